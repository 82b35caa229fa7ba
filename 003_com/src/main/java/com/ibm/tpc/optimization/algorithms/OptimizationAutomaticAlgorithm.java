package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.algorithms.OptimizationAnalysisMissingInputException.MISSING_PARAMETER;
import com.ibm.tpc.optimization.algorithms.sorters.PoolSelector;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Base for algorithms that build a tier-sorted list of source and destination pools and then hand
 * off to generateAutomaticRecommendations; runAnalysis fills tierList, tierToSourcePoolSet and
 * tierToDestPoolSet before that call.
 */
public abstract class OptimizationAutomaticAlgorithm extends OptimizationAlgorithm {

	public final String CLASSNAME = "OptimizationAutomaticAlgorithm"; //$NON-NLS-1$
	private PoolSelector poolSorter = new PoolSelector(true);
	/**
	 * Filled by runAnalysis and sorted ascending there; getNextTier walks it by index, so its
	 * order decides which tier counts as up or down.
	 */
	private ArrayList<Integer> tierList = new ArrayList<Integer>(); // Automatic algorithm needs an arraylist as it needs to keep the tiers in the order
	/**
	 *  hashmap (tier value, set of pools) - needed to get the set of pools for a tier value
	 *  Maintained list of source pools for each technology class. 
	 *  Also has a list of destination pools for each technology class. This could be a subset of all pools in the subsystem
	 *  The data passed is not guaranteteed to have that pools are from the same subsystem list
	 */
	HashMap < Integer, Set<StoragePoolModel> > tierToSourcePoolSet = null;
	HashMap < Integer, Set<StoragePoolModel> > tierToDestPoolSet = null;

	/**
	 * Filled only by checkTierValueAndOptionallyStoreParent when it is given a non-null pool;
	 * runAnalysis builds its own maps and does not read this one.
	 */
	private final Map <Integer, Set<StoragePoolModel> > tierToDestinationStoragePools = new HashMap<Integer, Set<StoragePoolModel> >(); 
	private Set<Integer> destinationsToConsider = null;
	
	/**
	 * Constructor for Automatic Algorithm that allows for a list of target pools
	 * Consturctor of possible target pool
	 * @param entity
	 * @param analyzer
	 * @param destinationsToConsider
	 */
	public OptimizationAutomaticAlgorithm(EntityModel entity, ModelAnalyzer analyzer, Set<Integer> destinationsToConsider){
		super(entity, analyzer);
		this.destinationsToConsider = destinationsToConsider;
	}
	
	public Set<Integer> getDestinationsToConsider(){
		return this.destinationsToConsider;
	}
	public void setDestinationsToConsider(Set<Integer> destinationsToConsider){
		this.destinationsToConsider = destinationsToConsider;
	}


	public ArrayList<Integer> getTierList() {
		return tierList;
	}

	public void setTierList(ArrayList<Integer> tierList) {
		this.tierList = tierList;
	}

	/**
	 * This method finds the next tier that has destination pools, based on given source tier
	 * 
	 * Tiers without destination pools are skipped.
	 * If the search runs past the start or the end of the tier list, no further tier exists.
	 * 
	 * @param currentTier
	 * @param upTierDirection true to move towards lower tier values (earlier in the sorted tier list), false to move towards higher tier values
	 * @return a valid tier value to continue a search, or Integer.MIN_VALUE if the tier value is invalid (no further searches will succeed)
	 * @throws OptimizationAnalysisMissingInputException if the currentTier can't be found in the list of tiers
	 */
	protected int getNextTier(int currentTier, boolean upTierDirection) throws OptimizationAnalysisMissingInputException {
		// tierList must already hold currentTier, so this is valid only after runAnalysis has
		// built and sorted the list.
		int tierPosition = tierList.indexOf(currentTier); 

		if (tierPosition == -1){//should never happen, because the source pool models must exist in the source pool list already
			throw new OptimizationAnalysisMissingInputException(MISSING_PARAMETER.TIER_THRESHOLDS); 
		}

		// The loop exits only by break, by return, or once the index leaves the list; each pass
		// moves exactly one position.
		while (tierPosition >= 0 && tierPosition < tierList.size()){
			if (upTierDirection){ // going up 
				tierPosition = tierPosition - 1; 
			}
			else { //going down
				tierPosition = tierPosition + 1;
			}

			if (tierPosition < 0 || tierPosition >= tierList.size()){ //reached the end of the list
				break;
			}

			// since we're in a different tier that we've seen before, see if there are eligible destination pools and a solution may be possible 	
			if (tierToDestPoolSet.containsKey(tierList.get(tierPosition))){
				return tierList.get(tierPosition).intValue(); 
			}
		}
		// Integer.MIN_VALUE is also the marker for a pool with no tier value, so callers must
		// treat it as "no further tier".
		return Integer.MIN_VALUE;
	}


	/**
	 * Check to see that the current state of the model is ready to have analysis done on it
	 */
	@Override
	public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException
	{
		super.allNecessaryInformationProvided();
		StoragePoolModel spm; 

		// Every later cast to StorageSubsystemModel in this class depends on this check having
		// passed.
		if (!(topLevelEntity instanceof StorageSubsystemModel)){
			throw new OptimizationAnalysisMissingInputException(MISSING_PARAMETER.UNSUPPORTED_TOP_LEVEL_ENTITY_MODEL);
		}

		if (getObjectsToAnalyze() != null && getObjectsToAnalyze().size() > 0){
			for (Integer objectID : getObjectsToAnalyze()){
				spm = ((StorageSubsystemModel)topLevelEntity).getStoragePool(objectID);
				if (spm == null){ 
					throw new OptimizationAnalysisMissingInputException(MISSING_PARAMETER.STORAGE_POOL_NOT_FOUND); 
				}
				// spm should have a non-null tier value
				checkTierValueAndOptionallyStoreParent (spm.getTierValue(), null); // map this to source pool list
			}
		}
		else { //objectsToAnalyze is null
			//go through the entire list of subsystem
			for (StoragePoolModel sp : ((StorageSubsystemModel)topLevelEntity).getStoragePools()){
				// Here the whole pool list is checked, so one pool without a tier fails validation
				// even when it is only a source.
				checkTierValueAndOptionallyStoreParent (sp.getTierValue(), sp); 
			}
		}
		
		//given a list of valid ids, make sure that they are in the model, and that each pool has a tier value
		if (getDestinationsToConsider() != null && getDestinationsToConsider().size() > 0){
			//check to see if the parent subsystem has that pool
			for (Integer objectID : getDestinationsToConsider()){
				spm = ((StorageSubsystemModel)topLevelEntity).getStoragePool(objectID);
				if (spm == null){ 
					throw new OptimizationAnalysisMissingInputException(MISSING_PARAMETER.STORAGE_POOL_NOT_FOUND); 
				}
				// need to relax this check, a defined list, but all the targets are invalid because they did not contain a tier value
				checkTierValueAndOptionallyStoreParent (spm.getTierValue(), spm); 
			}
		}
		else { //target pools did not have anything, so there is no valid destination
			throw new OptimizationAnalysisMissingInputException(MISSING_PARAMETER.NO_VALID_STORAGE_POOL);
		}
	}
	
	private void checkTierValueAndOptionallyStoreParent (int tier, StoragePoolModel spm) throws OptimizationAnalysisMissingInputException{
		//should be set as user defined
		if (tier == Integer.MIN_VALUE) {
			if (jobLogger != null && spm != null)
				jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, "checkTierValueAndOptionallyStoreParent", "HWN024086E", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						new String[]{spm.getName()});		
			throw new OptimizationAnalysisMissingInputException(MISSING_PARAMETER.TIER_LIST); //no object specific tiers
		}
		//If null storage pool, don't store the object
		if (spm != null){
			// store the pool 
			Set<StoragePoolModel> storagePoolsInTier = tierToDestinationStoragePools.get(tier);
			if (storagePoolsInTier == null) {            			
				storagePoolsInTier = new HashSet<StoragePoolModel>();
				tierToDestinationStoragePools .put(tier, storagePoolsInTier);
			}
			storagePoolsInTier.add(spm);
		}
	}
	
	/**
	 * Runs the analysis
	 */
	@Override
	public int runAnalysis() throws OptimizationAnalysisException {
		String methodName = "runAnalysis"; //$NON-NLS-1$
		if ( OptimizationAnalysisUtil.isLogging() ) 
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		
		int rc = 0;
		
		//used for automatic, becuase we search through all pools in the enterprise model
		if (getObjectsToAnalyze() == null){
			// Filled in before validation, so allNecessaryInformationProvided takes the per-ID
			// branch instead of the whole-subsystem branch.
			setObjectsToAnalyze(((StorageSubsystemModel)topLevelEntity).getStoragePoolIDs());
		}

		try {
			allNecessaryInformationProvided();
		} catch (OptimizationAnalysisMissingInputException e){
			// The original model is still analyzed for every missing input except a missing
			// top-level entity, which it cannot run without; the rethrow then keeps only the
			// parameter.
			if (e.getMissingParameter() != MISSING_PARAMETER.TOP_LEVEL_ENTITY_MODEL) {
				analyzeOriginalModel(); 
			}
			throw new OptimizationAnalysisMissingInputException(e.getMissingParameter());	
		}

		//now the model is filled with the set of ranges, performance data, and the model is in a valid state
		analyzeOriginalModel();

		if (jobLogger != null){
			if (isColocateVolumes())
				jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName,
						"HWN024088I"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			else
				jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName,
						"HWN024089I"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		}
		
		tierToSourcePoolSet = new HashMap < Integer, Set<StoragePoolModel> >(); 
		StoragePoolModel spm;
		
		//group the pools to analyze by tier
		for (Integer poolID : getObjectsToAnalyze()){
			spm =((StorageSubsystemModel)topLevelEntity). getStoragePool(poolID);

			// Unknown pool IDs are skipped silently; validation has already rejected them.
			if (spm != null){
				//store the pool in the tier set
				int tier = spm.getTierValue();
				Set<StoragePoolModel> poolSet = tierToSourcePoolSet.get(tier);
				if (poolSet == null) {
					poolSet = new HashSet<StoragePoolModel>();
					tierToSourcePoolSet.put(tier, poolSet);
				}
				poolSet.add(spm);
			}
		}

		tierToDestPoolSet = new HashMap < Integer, Set<StoragePoolModel> >(); 
		if (getDestinationsToConsider() != null){
			//go through pools from the list 
			for (Integer poolID : getDestinationsToConsider()){
				spm =((StorageSubsystemModel)topLevelEntity). getStoragePool(poolID);


				if (spm != null){
					//store the pool in the tier set
					int tier = spm.getTierValue();
					Set<StoragePoolModel> poolSet = tierToDestPoolSet.get(tier);
					if (poolSet == null) {
						poolSet = new HashSet<StoragePoolModel>();
						tierToDestPoolSet.put(tier, poolSet);
					}
					poolSet.add(spm);
				}
			}
		}

		//update the tier list
		getTierList().addAll(tierToSourcePoolSet.keySet());
		// Destination tiers that have no source pools are added so getNextTier can still reach
		// them; the contains check keeps each tier in the list once.
		for (Integer tier : tierToDestPoolSet.keySet()){
			if (!getTierList().contains(tier))
				getTierList().add(tier);
		}
		
		// Sorting ascending is what gives up and down in getNextTier their meaning: up means a
		// lower tier value.
		Collections.sort(tierList);

		rc = generateAutomaticRecommendations(); 

		if ( OptimizationAnalysisUtil.isLogging() )
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, rc);	

		return rc;
	}

	public PoolSelector getPoolSorter() {
		return poolSorter;
	}

	public void setPoolSorter(PoolSelector poolSorter) {
		this.poolSorter = poolSorter;
	}
	/**
	 * Generates the entire set of recommendations for analysis
	 * @return the return code of the analysis
	 * @throws OptimizationAnalysisException 
	 */
	protected abstract int generateAutomaticRecommendations() throws OptimizationAnalysisException;
}
