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
import java.util.List;
import java.util.Set;

/**
 * Base for balancing: pools are grouped by tier, and load moves only between pools of the same
 * tier.
 */
public abstract class OptimizationBalanceAlgorithm extends OptimizationAlgorithm {

	public final String CLASSNAME = "OptimizationBalanceAlgorithm"; //$NON-NLS-1$
	
	private PoolSelector poolSorter = new PoolSelector(true);
	/**
	 * Constructor for the Balance algorithm
	 */
	public OptimizationBalanceAlgorithm(EntityModel entity, ModelAnalyzer analyzer) {
		super(entity, analyzer);
	}

	/**
	 * Check to make sure that all necessary information has been provided
	 * 
	 * This includes verifying that the subsystem model contains the respective source pools
	 * Will throw an exception as soon as it finds that a necessary value has not been retrieved. 
	 * 
	 * @throws OptimizationAnalysisMissingInputException
	 */
	@Override
	public void allNecessaryInformationProvided()  throws OptimizationAnalysisMissingInputException{
		super.allNecessaryInformationProvided();
		//check to be sure that the entity is able to be used as input to the method
		if (!(topLevelEntity instanceof StorageSubsystemModel)){
			throw new OptimizationAnalysisMissingInputException(MISSING_PARAMETER.UNSUPPORTED_TOP_LEVEL_ENTITY_MODEL);
		}

		if (getObjectsToAnalyze() != null && getObjectsToAnalyze().size() > 0){
			for (Integer objectID : getObjectsToAnalyze()){
				StoragePoolModel spm = ((StorageSubsystemModel)topLevelEntity).getStoragePool(objectID);
				//check to see if the parent subsystem has that pool
				if (spm == null){ 
					throw new OptimizationAnalysisMissingInputException(MISSING_PARAMETER.STORAGE_POOL_NOT_FOUND); 
				}
			}
		}
	}
	
	

	/**
	 * Run the balance analysis, produces the set of recommendations for the model provided
	 */
	@Override
	public int runAnalysis() throws OptimizationAnalysisException {
		String methodName = "runAnalysis";		 //$NON-NLS-1$
		
		if ( OptimizationAnalysisUtil.isLogging() ) 
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		
		int rc = 0;
		boolean producedSolution = true;

		//will exception if anything is amiss
		allNecessaryInformationProvided();

		//now the model is filled with the set of ranges, performance data, and the model is in a valid state
		analyzeOriginalModel();
		
		//check to see if there is a list of source pools. If not, then we want to consider all entities
		if (getObjectsToAnalyze() == null){
			// Happens after validation, so with no source list validation checks no pool IDs, and
			// every pool in the subsystem is then balanced.
			setObjectsToAnalyze(((StorageSubsystemModel)topLevelEntity).getStoragePoolIDs());
		}

		if (jobLogger != null){
			if (isColocateVolumes())
				jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName,
						"HWN024088I"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			else
				jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName,
						"HWN024089I"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		}
		
		//maintain a tier-to-set of pool models for balancing purposes, ignore pools with undefined tier values
		HashMap< Integer, Set<StoragePoolModel> > tierToPoolSet = new HashMap<Integer, Set<StoragePoolModel>>();
		StoragePoolModel spm;
		//group the pools to analyze by tier
		for (Integer poolID : getObjectsToAnalyze()){
			spm = ((StorageSubsystemModel)topLevelEntity).getStoragePool(poolID);
			if (spm != null){
				//store the pool in the tier set
				
				int tier = spm.getTierValue();
				if (tier == Integer.MIN_VALUE) {
					if ( jobLogger != null )						
						jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName,
							"HWN024085W", 						//$NON-NLS-1$ 
							new String[]{spm.getName()});
					// Pools with no tier are left out of balancing; rc is set here, but it is
					// replaced by -10010 whenever any tier fails to produce a solution.
					rc = -10007; //return limited rc for this case
				}
				else {
					Set<StoragePoolModel> poolSet = tierToPoolSet.get(tier);
					if (poolSet == null) {
						poolSet = new HashSet<StoragePoolModel>();
						tierToPoolSet.put(tier, poolSet);
					}
					poolSet.add(spm);
				}
			}
		}
		
		// now go through all of the tiers
		for (Integer tier: tierToPoolSet.keySet()) {
			//check to make sure that there are actually targets within this tier
			if (jobLogger != null){
				jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName,
						"HWN024020I", //$NON-NLS-1$
						new String[]{Integer.toString(tier.intValue())});
			}
			Set<StoragePoolModel> spmSet = tierToPoolSet.get(tier);
			// The continue here only moves on to the next pool in spmSet, so this block changes
			// nothing for the tier.
			if (spmSet.size() == 1){
				for (StoragePoolModel candidateTarget : spmSet){
					if (candidateTarget.getContainingGroupID() == -1){ // definitely a problem, because we don't enforce group boundaries
						continue; // Write something saying that the source relocation is not possible, so there will be nothing to perform.								
					}
				}
			}

			if (!isEnforceGroupBoundaries()){

				// Without group boundaries, a tier with only one pool has nowhere to move load, so
				// it is skipped and counts as unsolved. The skip happens only when a logger is
				// present.
				if (spmSet.size() == 1 && jobLogger != null){
					String poolName = spmSet.iterator().next().getName(); 
					jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName,
							"HWN024073W",						 //$NON-NLS-1$
							new String[]{poolName, Integer.toString(tier.intValue())});
					producedSolution = false; 
					continue; 
				}
			}
			else {			
				//check to make sure that the compute path has more than one target, if all from the same compute path
				StringKeyMultiMap<String> cpMap = new StringKeyMultiMap<String>();  				
				for (StoragePoolModel sp : spmSet){
					// Pools with group ID -1 are not counted, so they raise no single-pool
					// warning.
					if (sp.getContainingGroupID() > -1)
						cpMap.put(sp.getContainingGroupName(), sp.getName());
				}				
				for (String cpName : cpMap.keySet()){ 					
					List<String> spList = cpMap.get(cpName);
					// A group holding only one pool in this tier is only warned about; the tier is
					// still balanced.
					if (spList.size() == 1 && jobLogger != null) { 						
						jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName,
								"HWN024074W",							 //$NON-NLS-1$
								new String[]{spList.get(0), Integer.toString(tier.intValue()), cpName});
						producedSolution = false;
					}					
				}
			}
			
			// perform the balancing within a tier
			producedSolution &=  balanceTier(tierToPoolSet.get(tier));
		}
		
	    if (!producedSolution){
	    	rc = -10010;
	    }
	    
		if ( OptimizationAnalysisUtil.isLogging() )
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, rc);

		return rc; 
	}
	

	/**
	 * This balances a tier, given the set of pools within that tier
	 * @param poolSet, the pools of the tier to be balanced
	 * @return true if a solution was produced for every over-utilized pool
	 * @throws OptimizationAnalysisException 
	 */
	protected boolean balanceTier(Set<StoragePoolModel> poolSet)
			throws OptimizationAnalysisException {
		String methodName = "balanceTier"; //$NON-NLS-1$
		if ( OptimizationAnalysisUtil.isLogging() )
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, 
					new Object[] {poolSet});
		
		boolean producedSolution = true; 

		// prune out the source set of anything that is not over-utilized
		List<StoragePoolModel> overUtilizedPools = new ArrayList<StoragePoolModel>();
		// Get the list of over-utilized source pools
		for (StoragePoolModel spm : poolSet){
			//only consider those with utilization within threshold
			if (spm.getModelPerformanceData() != null && spm.getModelPerformanceData().getDeviation() > 0
					&& isEntityOverUtilized(spm)){
					overUtilizedPools.add(spm);
			}
		}
		if (overUtilizedPools.size() == 0) {
			//no balancing needs to be done, because no pools are over-utilized in the tier
			producedSolution = true;
		}
		else {
			// The sort puts the worst pool first, and the threshold below is taken from index 0.
			Collections.sort(overUtilizedPools, getPoolSorter());

			if (minAllowedDeviationFromCurrentWorstCase != 1){
				//update the pool utilization threshold
				//reduce the deviation of the worst over-utilized pool by the allowed percentage
				maxAllowedDeviation = (overUtilizedPools.get(0).getModelPerformanceData().getDeviation() * (100 - minAllowedDeviationFromCurrentWorstCase)) / 100;
			}
			
		
			// call back to each of the respective algorithms so that spefic processing can happen during balance
			StringKeyMultiMap<String> systemToNotBalancedPools = new StringKeyMultiMap<String>();
			int tier = -1;
			for (StoragePoolModel spm : overUtilizedPools){
				// Each source gets a fresh copy of the tier's pools minus itself, so one source's
				// balancePool cannot change another source's list.
				List<StoragePoolModel> destinationPools = new ArrayList<StoragePoolModel>(poolSet); 
				destinationPools.remove(spm);
				producedSolution &= balancePool(spm, destinationPools);
				// producedSolution stays false after the first failure, so every later source pool
				// is also listed as not balanced, even if its own balancing worked.
				if (!producedSolution){
					systemToNotBalancedPools.put(spm.getParentSubsystem().getName(), spm.getName());
					// Only the tier of the first failed pool is kept; all pools in poolSet share
					// one tier.
					if (tier == -1)
						tier = spm.getTierValue();
				}
				
			}
			
			//Log the information about the pools that were not able to be balanced
			for (String ssName : systemToNotBalancedPools.keySet()){
				String poolNames = systemToNotBalancedPools.get(ssName).toString(); 
				// Removes the list brackets from toString so the names appear as a plain
				// comma-separated list.
				poolNames = poolNames.replaceFirst("\\[", ""); //$NON-NLS-1$ //$NON-NLS-2$
	    		poolNames = poolNames.replaceFirst("\\]", ""); //$NON-NLS-1$ //$NON-NLS-2$
	    		if (jobLogger != null)
	    			jobLogger.message(IRecordType.TYPE_WARN, this,
	    					methodName, "HWN024019W",//$NON-NLS-1$  
	    					new String[]{Integer.toString(tier), ssName, poolNames});
			}

		}
		
		if ( OptimizationAnalysisUtil.isLogging() )
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, producedSolution); 

		return producedSolution;	
	}
	/**
	 * This balances the source pools, one at a time to the destination pools that were provided as input
	 * @param sourcePool
	 * @param destinationPools
	 * @throws OptimizationAnalysisException 
	 */
	protected abstract boolean balancePool(StoragePoolModel sourcePool, List<StoragePoolModel> destinationPools)
			throws OptimizationAnalysisException;

	public abstract boolean isEntityOverUtilized(EntityModel entity);

	public PoolSelector getPoolSorter() {
		return poolSorter;
	}

	public void setPoolSorter(PoolSelector poolSorter) {
		this.poolSorter = poolSorter;
	}
}
