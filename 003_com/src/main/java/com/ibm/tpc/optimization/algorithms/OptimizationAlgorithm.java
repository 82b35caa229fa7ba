package com.ibm.tpc.optimization.algorithms;

import com.ibm.log.Level;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.data.RecommendationData;
import com.ibm.tpc.optimization.entities.StoragePoolAnalysisData;
import com.ibm.tpc.optimization.entities.TierAnalysisData;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.CompositeStorageVolumeModel;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.PerformanceData;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class represents the root of a class hierarchy which implement the
 * actual algorithms which perform the optimization functions.
 * 
 */
public abstract class OptimizationAlgorithm {

	/** The top-level Container Entity (Storage System) to which this algorithm applies */
	protected EntityModel topLevelEntity = null;
	
	/** The list of recommendations produced as results by this algorithm (Set of {@link RecommendationData}) */
	protected HashSet<RecommendationData> recommendations = new HashSet<RecommendationData>();
	
	/** 
	 * Will hold the per-pool statistics, keyed by pool ID, such as the original available capacity 
	 */
	private HashMap<Integer, StoragePoolAnalysisData> poolAnalysisData = new HashMap<Integer, StoragePoolAnalysisData>();
	/** Analysis data specific to service classes for this storage subsystem a.k.a. tiers */
	private HashMap<Integer, TierAnalysisData> tierAnalysisData = new HashMap<Integer, TierAnalysisData>();
	/** Entity model analyzer used to obtain the necessary metrics for all containers and their contents */
	protected ModelAnalyzer analyzer = null;
	
	/** Optional direct specification for the entities to analyze */
	private Set<Integer> objectsToAnalyze = null;
	
	/** Specifies the entities to ignore during analysis */
	private Set<EntityModel> entitiesToIgnoreDuringAnalysis = null;
	/** By default we allow inter storage pool moves */
	private boolean enforceGroupBoundaries = false;
	/** By default mirrored volumes are not ignored */
	private boolean ignoreMirroredVolumes = false;
	
	/** By default we enforce the rule that vdisk copies and their sources must not exist in the same pool */
	private boolean enforceVDiskCopyNotInSamePool = true;
	
	private boolean enforceServiceClassBoundaries = false;

    /**
     * The logger that the Job entity corresponding to this operation declares. Used to write messages related to
     * the result of the operation 
     */
	protected ILogger jobLogger = null;
	
	/** Colocated volumes */
	private boolean colocateVolumes = true;
	
	/** By default the subsystem model is needed */
	private boolean needsSubsystemModel = true;
	/** By default the subsystem performance model is also needed */
	private boolean needsSubsystemPerformanceModel = true;
	
	/**
	 * Allowed activity deviation threshold used when computing the set of pools that can receive 
	 * the capacity from a pool that is currently under-utilized for capacity
	 */
	protected int maxAllowedDeviationForBalance = 1;
	
	/**
	 * Allowed activity deviation threshold that represents minimum difference needed when 
	 * 'fixing' the imbalance created when moving volumes between pools
	 */
	protected int minAllowedDeviationFromCurrentWorstCase = 1;
	
	/**
	 * Specifies the maximum delta which can be considered when moving a volume between pools 
	 */
	protected int maxAllowedDeviation = 1;
	
	/** Specifies a map in which we configure for each tier level a maximum threshold which may not be exceeded */
	protected HashMap<Integer, Double> maxAllowedActivityPerTier = new HashMap<Integer, Double>();	
	
	public OptimizationAlgorithm(EntityModel entity, ModelAnalyzer analyzer) {
		this.topLevelEntity = entity;
		this.analyzer = analyzer;
	}

	/**
	 * Gets the generated recommendations
	 * @return
	 * 	The recommendations
	 */
	public HashSet<RecommendationData> getRecommendations() {
		
		return this.recommendations;
	}
	
	/**
	 * Adds a new recommendation for our internal list
	 * @param recommendation
	 * 	The recommendation to add
	 */
	protected synchronized void addRecommendation(RecommendationData recommendation) {
		
		this.recommendations.add(recommendation);
	}

	/**
	 * Clears the set of internally generated recommendations
	 */
	public synchronized void clearRecommendations() {
		
		this.recommendations.clear();
	}

    /**
     * Verifies that all the essential input parameters required by this
     * algorithm have been provided: the top-level entity model and the
     * model analyzer.
     * 
     * @throws OptimizationAnalysisMissingInputException
     */
	public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException {
		if (this.topLevelEntity == null) {
			
			throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.TOP_LEVEL_ENTITY_MODEL);
		}

		if (this.analyzer == null) {
			
			throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.MODEL_ANALYZER);
		}
	}
	
	/**
	 * Validates that the specified volume can be satisfied by the specified pool. In order for this method to return ACCEPTABLE, the space occupied by the volume must be smaller or equal to the remaining capacity of the candidate pool, also after subtracting the reserved space
	 * @param svm
	 * 	The volume to assess
	 * @param spm
	 * 	The candidate pool which could potentially accept the volume 
     * @return
     * 	Validation result.
	 */
	protected OptimizationConstants.DESTINATION_EVALUATION_RESULT isValidDestinationPoolForStorageVolume(StorageVolumeModel svm, StoragePoolModel spm) {
		// Starts as ACCEPTABLE and is only downgraded; both failing branches yield
		// INSUFFICIENT_SPACE, so callers cannot tell a reservation-only failure from a plain
		// shortage except through the trace.
		OptimizationConstants.DESTINATION_EVALUATION_RESULT evaluationResult = OptimizationConstants.DESTINATION_EVALUATION_RESULT.ACCEPTABLE;
		long necessaryCapacity = 0;
		
		// Capacities are in 512-byte blocks
		if (isColocateVolumes() == true &&
		    svm instanceof CompositeStorageVolumeModel) {
			CompositeStorageVolumeModel csvm = (CompositeStorageVolumeModel) svm;
			
			for (StorageVolumeModel affiliatedSvm : csvm.getCoLocatedStorageVolumes().values()) {
				// Each member is rounded up to the target pool's extent size separately before
				// summing, so a composite volume can need more than its raw total capacity.
				// Capacities are converted to bytes (x512), sized, then converted back to blocks.
				necessaryCapacity += OptimizationAnalysisUtil.computeTargetVolumeSize(affiliatedSvm.getCapacity() * 512L, spm.getExtentSize()) / 512L;
			}
		} else {
			// Example: a 1000-block volume is 512000 bytes; the returned target size in bytes
			// divided by 512 gives the blocks the pool must provide.
			necessaryCapacity = OptimizationAnalysisUtil.computeTargetVolumeSize(svm.getCapacity() * 512L, spm.getExtentSize()) / 512L;
		}

		// Check remaining space first, then remaining space minus reservations
		if (spm.getRemainingManagedSpace() < necessaryCapacity) {

			evaluationResult = OptimizationConstants.DESTINATION_EVALUATION_RESULT.INSUFFICIENT_SPACE;
		} else if (spm.getRemainingManagedSpace() - spm.getTotalReservedPhysicalSpace() < necessaryCapacity) {

			// Trace that the pool only fails because of the reservations
			OptimizationAnalysisUtil.traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getSimpleName(), "isValidDestinationPoolForStorageVolume", "Pool " + spm.getName() + " has sufficient available capacity for volume " + svm.getName() + " but not when existing capacity reservations are taken into account.");
			// Reached only when the raw remaining space fits but the space left after subtracting
			// reservations does not.
			evaluationResult = OptimizationConstants.DESTINATION_EVALUATION_RESULT.INSUFFICIENT_SPACE;
		}
		
		return evaluationResult;
	}
	
	/**
	 * Abstract method that performs the actual analysis according to this algorithm's specific rules.
     * This method, with some context-specific exceptions, contains all of the analysis logic that produces the available recommendations. 
     * @return
     * 	An implementation-specific result value; the recommendations are stored in the algorithm's internal <b>recommendations</b> list
     * @throws OptimizationAnalysisException 
     * 	Throws this exception if otherwise unable to calculate the recommendations
	 */
    public abstract int runAnalysis() throws OptimizationAnalysisException;

    /**
     * Analyzes the top-level storage subsystem model and builds the original statistics
     * for its storage pools and tiers, if they were not already provided.
     * 
     * @throws OptimizationAnalysisException
     */
	public void analyzeOriginalModel() throws OptimizationAnalysisException {
       	// The cast assumes the top-level entity is a StorageSubsystemModel; any other type throws
       	// ClassCastException here.
       	StorageSubsystemModel ssm = (StorageSubsystemModel) this.topLevelEntity;

        // Run the model analyzer on our top-level entity in order to obtain the statistics of all storage pools and volumes within this container
        this.analyzer.analyzeModel(ssm);
        
        // Used capacity per tier level
        HashMap<Integer, Long> tierToOriginalUsedCapacityMap = new HashMap<Integer, Long>();
        // Pool statistics are rebuilt when either map is empty, so preset pool data is overwritten
        // if only the tier data is missing.
        if (this.getPoolAnalysisData().isEmpty() == true ||
            this.getTierAnalysisData().isEmpty() == true) {
        	HashMap<Integer, StoragePoolAnalysisData> originalAndPredictedStatsForAllPools = new HashMap<Integer, StoragePoolAnalysisData>();
	
	        for (Integer poolID : ssm.getStoragePoolIDs()) {
	        	
				StoragePoolModel spm = ssm.getStoragePool(poolID);
				PerformanceData pd = spm.getModelPerformanceData();
				
				// Initialize first to the current statistics
				StoragePoolAnalysisData statsForPool = new StoragePoolAnalysisData(poolID, (pd!=null ? pd.newInstance() : null), null/*No predicted performance data*/);
				
				// Add the necessary capacity statistics to the global data containing all storage pools for this container
				{
					// Captured before any simulated moves, so it records the pool's free space as
					// it was originally.
					long originalAvailableCapacity = spm.getRemainingManagedSpace();
					
					statsForPool.setOriginalAvailableCapacity(originalAvailableCapacity);
				}
	
		        // Add current storage pool statistics to the global data containing all storage pools for this container
				originalAndPredictedStatsForAllPools.put(poolID, statsForPool);
				
				// Sum up the used capacity per tier level
				int crtTierValue = spm.getTierValue();
				// Integer.MIN_VALUE marks a pool without a tier; such pools get pool statistics
				// but add nothing to any tier total.
				if (crtTierValue != Integer.MIN_VALUE) {
					
					Long currentTierUsedCapacity = tierToOriginalUsedCapacityMap.get(crtTierValue);

					// The first pool of a tier starts the sum; later pools with the same tier
					// value add their used capacity to it.
					tierToOriginalUsedCapacityMap.put(spm.getTierValue(), (currentTierUsedCapacity == null ? spm.getUsedCapacity() : currentTierUsedCapacity + spm.getUsedCapacity()));
				}
	        }

	        // Finally, set the data structure containing the statistics for all pools in this container
	        this.setPoolAnalysisData(originalAndPredictedStatsForAllPools);
        }

        // If pool data was preset but tier data was not, the tier map filled above is empty, so
        // this builds an empty tier map.
        if (this.getTierAnalysisData().isEmpty() == true) {
        	HashMap<Integer, TierAnalysisData> originalAndPredictedStatsForAllTiers = new HashMap<Integer, TierAnalysisData>();

        	for (Integer tierLevel : tierToOriginalUsedCapacityMap.keySet()) {
        		
        		TierAnalysisData statsForTier = new TierAnalysisData(tierLevel);
        		
        		// Set the original statistics
        		statsForTier.setOriginalUsedCapacity(tierToOriginalUsedCapacityMap.get(tierLevel));
        		
        		statsForTier.setStorageSystemId(ssm.getID());
        		originalAndPredictedStatsForAllTiers.put(tierLevel, statsForTier);
        	}

	        // Finally, set the data structure containing the statistics for all tiers in this container
	        this.setTierAnalysisData(originalAndPredictedStatsForAllTiers);
        }
    }	

	/**
	 * Gets the top-level entity object
	 * @return
	 * 	The top-level container entity object
	 */
	public EntityModel getTopLevelEntity() {
		return this.topLevelEntity;
	}

	/**
	 * Sets the top-level entity object
	 * @param topLevelEntity
	 * 	The top-level entity
	 */
	public void setTopLevelEntity(EntityModel topLevelEntity) {
		this.topLevelEntity = topLevelEntity;
	}
	
	public Set<Integer> getObjectsToAnalyze() {
		return this.objectsToAnalyze;
	}

	public Set<EntityModel> getEntitiesToIgnoreDuringAnalysis() {
		
		return this.entitiesToIgnoreDuringAnalysis;
	}
	
	public void setEntitiesToIgnoreDuringAnalysis(Set<EntityModel> entitiesToIgnoreDuringAnalysis) {
		this.entitiesToIgnoreDuringAnalysis = entitiesToIgnoreDuringAnalysis;
	}

	public void setObjectsToAnalyze(Set<Integer> objectsToAnalyze) {
		this.objectsToAnalyze = objectsToAnalyze;
	}

	/**
	 * Sets the necessary {@link StoragePoolAnalysisData} instances as a
	 * key-value map, where the key is the pool ID
	 * 
	 * @param poolAnalysisData
	 *            the poolAnalysisData to set
	 */
	public void setPoolAnalysisData(HashMap<Integer, StoragePoolAnalysisData> poolAnalysisData) {
		this.poolAnalysisData = poolAnalysisData;
	}

	/**
	 * The original statistics computed for every storage pool. 
	 * @return
	 * 	key-value map, where the key is the pool ID
	 */
	public HashMap<Integer, StoragePoolAnalysisData> getPoolAnalysisData() {
		return this.poolAnalysisData;
	}
	
	/**
	 * The original statistics computed for every tier level.
	 * @return
	 * 	key-value map, where the key is the tier level (service class) value
	 */
	public HashMap<Integer, TierAnalysisData> getTierAnalysisData() {
		return this.tierAnalysisData;
	}

	public void setTierAnalysisData(HashMap<Integer, TierAnalysisData> tierAnalysisData) {
		this.tierAnalysisData = tierAnalysisData;
	}

	/**
	 * Performs basic validation checks on the candidate entity which may be in input for an optimization analysis operation. This method does not validate that the specified entity is part of the model for this {@link OptimizationAlgorithm} instance.
	 * @param entity
	 * 	The entity which is about to be the object of analysis
	 * @param handleColocation
	 * 	True to validate all member volumes of a composite volume when colocation is enabled
	 * @return
	 * 	The validation result. Must be {@link OptimizationConstants.INPUT_VALIDATION_RESULT#VALID} to continue analysis.
	 */
	public OptimizationConstants.INPUT_VALIDATION_RESULT validateEntityForAnalysis(EntityModel entity, boolean handleColocation) {

		// If we want to colocate volumes and this is a CompositeStorageVolume, then we validate ALL member volumes
		if (handleColocation == true &&
			this.isColocateVolumes() == true && 
			entity instanceof CompositeStorageVolumeModel) {
			CompositeStorageVolumeModel csvm = (CompositeStorageVolumeModel) entity;
			int noCapacityCount = 0;
			
			for (StorageVolumeModel svm : csvm.getCoLocatedStorageVolumes().values()) {
				
				// Members are checked with colocation off so the call does not recurse into
				// composite handling again.
				OptimizationConstants.INPUT_VALIDATION_RESULT validationResult = this.validateEntityForAnalysis(svm, false);
				
				if (validationResult.equals(OptimizationConstants.INPUT_VALIDATION_RESULT.NO_CAPACITY)) {
					// Instead of stopping instantly, count the volumes marked by this error
					noCapacityCount++;
				} else if (validationResult.equals(OptimizationConstants.INPUT_VALIDATION_RESULT.VALID) == false) {
										
					// If we get any other status besides VALID, we return
					return validationResult;
				}
			}
			
				// Only if ALL volumes are marked as NO_CAPACITY do we change the final result
				if (noCapacityCount == csvm.getCoLocatedStorageVolumes().size()) {

					return OptimizationConstants.INPUT_VALIDATION_RESULT.NO_CAPACITY;
				} else {

					return OptimizationConstants.INPUT_VALIDATION_RESULT.VALID;
				}
		} else if (this.getEntitiesToIgnoreDuringAnalysis() != null && 
					this.getEntitiesToIgnoreDuringAnalysis().contains(entity)) {
			
			return OptimizationConstants.INPUT_VALIDATION_RESULT.IGNORE;
		} else if (entity instanceof StorageVolumeModel) {

			StorageVolumeModel svm = (StorageVolumeModel) entity;
			
			// Checks run in order, so an IFS volume reports IFS even if it is also mirrored or has
			// zero capacity.
			if (svm.isIFSVolume()) {
				
				return OptimizationConstants.INPUT_VALIDATION_RESULT.IFS;
			} else if (isIgnoreMirroredVolumes() == true &&
					   svm.isMirroredVolume()) {
				
				return OptimizationConstants.INPUT_VALIDATION_RESULT.HAS_MIRROR;
			} else if (svm.getCapacity() == 0) {
				
				return OptimizationConstants.INPUT_VALIDATION_RESULT.NO_CAPACITY;
			}
		}
		
		return OptimizationConstants.INPUT_VALIDATION_RESULT.VALID;
	}
	
	/**
	 * Shortcut that validates with colocation handling enabled.
	 */
	public OptimizationConstants.INPUT_VALIDATION_RESULT validateEntityForAnalysis(EntityModel entity) {

		return this.validateEntityForAnalysis(entity, true);
	}

	/**
	 * @return the enforceGroupBoundaries
	 */
	public boolean isEnforceGroupBoundaries() {
		return this.enforceGroupBoundaries;
	}

	/**
	 * @param enforceGroupBoundaries the enforceGroupBoundaries to set
	 */
	public void setEnforceGroupBoundaries(boolean enforceGroupBoundaries) {
		this.enforceGroupBoundaries = enforceGroupBoundaries;
	}

	/**
	 * @param ignoreMirroredVolumes the ignoreMirroredVolumes to set
	 */
	public void setIgnoreMirroredVolumes(boolean ignoreMirroredVolumes) {
		this.ignoreMirroredVolumes = ignoreMirroredVolumes;
	}

	/**
	 * @return the ignoreMirroredVolumes
	 */
	public boolean isIgnoreMirroredVolumes() {
		return this.ignoreMirroredVolumes;
	}

	public void setJobLogger(ILogger jobLogger) {
		this.jobLogger = jobLogger;
	}
	
	/**
	 * @param enforceVDiskCopyNotInSamePool
	 * 	If set to false, then this will ignore the enforcement for a vdisk copy and its source to not exist in the same pool
	 */
	public void setEnforceVDiskCopyNotInSamePool(boolean enforceVDiskCopyNotInSamePool) {
		this.enforceVDiskCopyNotInSamePool = enforceVDiskCopyNotInSamePool;
	}

	/**
	 * @return the enforceVDiskCopyNotInSamePool
	 */
	public boolean isEnforceVDiskCopyNotInSamePool() {
		return this.enforceVDiskCopyNotInSamePool;
	}

	/**
	 * @param colocateVolumes the colocateVolumes to set
	 */
	public void setColocateVolumes(boolean colocateVolumes) {
		this.colocateVolumes = colocateVolumes;
	}

	/**
	 * @return the colocateVolumes
	 */
	public boolean isColocateVolumes() {
		return this.colocateVolumes;
	}

	/**
	 * Converts the specified list of IDs into valid {@link StorageVolumeModel} instances, ignoring volumes without performance data 
     * @return
     * 	A list of volumes which the current algorithm instance may consider when building recommendations
	 */
	public HashSet<StorageVolumeModel> getVolumesToAnalyze(Set<Integer> volumes, HashMap<Integer, StorageVolumeModel> allVolumes) {
		String methodName = "getVolumesToAnalyze";
		
		if (OptimizationAnalysisUtil.isLogging()) {
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getSimpleName(), methodName);
		}
		
		int noPMVolCount = 0;		
		HashSet<StorageVolumeModel> volumesToAnalyze = new HashSet<StorageVolumeModel>();
		
		// Convert them to volumes
		for (Integer volumeID : volumes) {
			
			// Assumes every ID is present in allVolumes; a missing ID makes svm null and throws
			// NullPointerException.
			StorageVolumeModel svm = allVolumes.get(volumeID);
			// Ignore any volumes which don't have performance data
			if (svm.getModelPerformanceData() == null) {
				noPMVolCount++;
				continue;
			} 
			
			// Threshold-based tiering always analyzes the individual volume; other algorithms do
			// so only when the volume is a direct member of its pool.
			if (this instanceof VolumeTieringThresholdBasedAlgorithm || 
				svm.getParentStoragePool().getMemberVolumes().containsValue(svm)) {
			
				volumesToAnalyze.add(svm);
			} else {
				// The volume may be part of a composite storage volume. We try to figure out what volume must be analyzed
				
				if (svm.getParentStoragePool().getCompositeStorageVolumes().isEmpty() == true) {
					// The pool has no composite volumes, so the volume itself is analyzed
					volumesToAnalyze.add(svm);
				} else {
					// Pick only one composite volume model
					for (CompositeStorageVolumeModel csvm : svm.getParentStoragePool().getCompositeStorageVolumes()) {
						
						if (csvm.getCoLocatedStorageVolumes().values().contains(svm)) {
							volumesToAnalyze.add(csvm);
							break;
						}						 
					}
				}
			}
		}
		
		// The cast assumes the top-level entity is a StorageSubsystemModel.
		if (noPMVolCount > 0 && 
			this.jobLogger != null) {
			
			// Log information on the number of ignored volumes due to the absence of performance data
			this.jobLogger.message(IRecordType.TYPE_INFO/*severity*/, this/*source*/, "getVolumesToAnalyze"/*methodName*/, "HWN024099I"/*messageID*/, new String[] {((StorageSubsystemModel) this.topLevelEntity).getName(), Integer.toString(noPMVolCount)}/*message arguments*/);
		}
				
		if (OptimizationAnalysisUtil.isLogging()) {
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getSimpleName(), methodName, volumesToAnalyze);
		}
		
		return volumesToAnalyze;		
	}

	/**
	 * Getter for activity deviation threshold used when computing the set of pools that can receive the capacity
	 * from a pool that is currently under-utilized for capacity
	 * @return
	 * 	Max allowed deviation
	 */
	public int getMaxAllowedDeviationForBalance() {
		
		return this.maxAllowedDeviationForBalance;
	}

	/**
	 * Setter for allowed activity deviation threshold used when computing the set of pools that can receive the capacity
	 * from a pool that is currently under-utilized for capacity
	 * @param maxAllowedDeviationForBalance
	 * 	Max allowed deviation
	 */
	public void setMaxAllowedDeviationForBalance(int maxAllowedDeviationForBalance) {

		this.maxAllowedDeviationForBalance = maxAllowedDeviationForBalance;
	}
	
	/**
	 * Getter for allowed activity threshold used when verifying the 'correction' value between 2 pools when moving a volume 
	 * @return
	 * 	the min allowed deviation from the current worst case
	 */
	public int getMinAllowedDeviationFromCurrentWorstCase() {
		
		return this.minAllowedDeviationFromCurrentWorstCase;
	}

	/**
	 * Setter for allowed activity threshold used when verifying the 'correction' value between 2 pools when moving a volume 
	 * @param minAllowedDeviationFromCurrentWorstCase
	 * 	the min allowed deviation from the current worst case
	 */
	public void setMinAllowedDeviationFromCurrentWorstCase(int minAllowedDeviationFromCurrentWorstCase) {

		this.minAllowedDeviationFromCurrentWorstCase = minAllowedDeviationFromCurrentWorstCase;
	}

	/**
	 * Getter for allowed deviation used when checking the delta between a pool and a candidate destination pool 
	 * @return
	 * 	the max allowed deviation
	 */
	public int getMaxAllowedDeviation() {
		
		return this.maxAllowedDeviation;
	}

	/**
	 * Setter for allowed deviation used when checking the delta between a pool and a candidate destination pool 
	 * @param maxAllowedDeviation
	 * 	the max allowed deviation
	 */
	public void setMaxAllowedDeviation(int maxAllowedDeviation) {

		this.maxAllowedDeviation = maxAllowedDeviation;
	}

	/**
	 * @return
	 * 	The service class (tier) boundary enforcement setting
	 */
	public boolean isEnforceServiceClassBoundaries() {
		
		return this.enforceServiceClassBoundaries;
	}

	/**
	 * @param enforceServiceClassBoundaries
	 * 	The service class (tier) boundary setting
	 */
	public void setEnforceServiceClassBoundaries(
			boolean enforceServiceClassBoundaries) {
		
		this.enforceServiceClassBoundaries = enforceServiceClassBoundaries;
	}

	/**
	 * Returns the max activity per tier configured for this algorithm
	 * @return
	 * 	Map containing the tier value along with the activity threshold
	 */
	public HashMap<Integer, Double> getMaxAllowedActivityPerTier() {
		
		return this.maxAllowedActivityPerTier;
	}

	public void setMaxAllowedActivityPerTier(HashMap<Integer, Double> maxAllowedActivityPerTier) {
		
		this.maxAllowedActivityPerTier = maxAllowedActivityPerTier;
	}
	
	/**
	 * Setter for the flag indicating whether subsystem modeling is needed
	 * @param needsSubsystemModel
	 * 	Flag for enabling subsystem modeling
	 */
	public void setNeedsSubsystemModel(boolean needsSubsystemModel) {

		this.needsSubsystemModel = needsSubsystemModel;
	}
	
	/**
	 * @return
	 * 	true if subsystem modeling is needed
	 */
	public boolean isNeedsSubsystemModel() {

		return this.needsSubsystemModel;
	}

	/**
     * Setter for the flag indicating whether subsystem performance modeling is needed
     * @param needsSubsystemPerformanceMode
     *  Flag for enabling subsystem performance modeling
     */
	public void setNeedsSubsystemPerformanceModel(boolean needsSubsystemPerformanceMode) {
		
		this.needsSubsystemPerformanceModel = needsSubsystemPerformanceMode;
	}
	
	public boolean isNeedsSubsystemPerformanceModel() {
		
		return this.needsSubsystemPerformanceModel;
	}

	/**
	 * Extension of HashMap where all values put under the same key are stored inside a list
	 *
	 * @param <T>
	 */
	protected class StringKeyMultiMap<T> extends HashMap<String, List<T>> {

		/**
		 * Both multimap classes share the same serialVersionUID value.
		 */
		private static final long serialVersionUID = 3892051534255272093L;
		
		/**
		 * Overloads HashMap.put rather than overriding it; calling put with a List value still
		 * replaces the whole list.
		 */
		public void put(String key, T value) {
			
			List<T> currentValues = get(key);
			
			if (currentValues == null) {
				currentValues = new ArrayList<T>();
				
				super.put(key, currentValues);
			}
			
			currentValues.add(value);
		}
	}

	/**
	 * Extension of HashMap where all values put under the same key are stored inside a list
	 *
	 * @param <T>
	 */
	protected class IntegerKeyMultiMap<T> extends HashMap<Integer, List<T>> {

		private static final long serialVersionUID = 3892051534255272093L;
		
		public void put(Integer key, T value) {
			
			List<T> currentValues = get(key);
			
			if (currentValues == null) {
				currentValues = new ArrayList<T>();
				
				super.put(key, currentValues);
			}
			
			currentValues.add(value);
		}
	}
	
	/**
	 * Logs, for each source tier, how many volumes go to each destination tier
	 * @param mm
	 * 	Multimap where the key represents the source tier, and the values represent the destination tier of each volume
	 * @param messageId
	 * 	The ID of the message to log; its trailing letter selects the severity
	 * @param logColocation
	 * 	True if the message should log a warning specifying that volume colocation is not taken into account when building the list
	 */
	protected void logMultiMap(IntegerKeyMultiMap<Integer> mm, String messageId, boolean logColocation) {

		Level messageType = IRecordType.TYPE_INFO;

		if (messageId.endsWith("W")) {
			// If the message-ID contains a trailing 'W', then the message type is warning.
			messageType = IRecordType.TYPE_WARN;
		} else if (messageId.endsWith("I")) {
			// If the message-ID contains a trailing 'I', then the message type is info
			messageType = IRecordType.TYPE_INFO;
		} else if (messageId.endsWith("E")) {
			// If the message-ID contains a trailing 'E', then the message type is error
			messageType = IRecordType.TYPE_ERROR;
		} 

		for (int sourceTier : mm.keySet()) {
			// Log the source tiers one by one
			List<Integer> volDestTierList = mm.get(sourceTier);
			
			// Sort the list of destination tiers in order to perform the compaction
			Collections.sort(volDestTierList);
			
			// The previous destination tier (used for comparison purposes)
			int previous = -2;
			// The number of volumes which are being moved from the source tier to the previous destination tier
			int sameTierCounter = 0;
			
			// Example: destinations [3,1,1] sort to [1,1,3]; the message is logged with count 2
			// for tier 1 when 3 appears, then count 1 for tier 3 after the loop.
			for (int destTier = 0; destTier < volDestTierList.size(); destTier++) {

				int current = volDestTierList.get(destTier);
				
				if (current == previous) {
					
					sameTierCounter++;
				} else {
					// When reaching a new destination tier, log the moves to the previous one
					if (previous != -2 &&
						this.jobLogger != null) {
						
						// Log the message; the counter is then set to 1 for the current volume
						this.jobLogger.message(messageType/*severity*/, this/*source*/, "runAnalysis"/*methodName*/, messageId/*messageID*/, new String[] {Integer.toString(sameTierCounter), Integer.toString(sourceTier), Integer.toString(previous)}/*message arguments*/);
						if (logColocation) {
							
							// Add warning log which indicates that composite storage volumes are not taken into account
							this.jobLogger.message(IRecordType.TYPE_WARN, this, "runAnalysis", "HWN024087W");
						}
					}
					// Reset to 1 because the current element starts the new run.
					sameTierCounter = 1;
				}
				
				previous = current;
			}

			// Log the last set of moves
			if (volDestTierList.isEmpty() == false &&
				this.jobLogger != null) {
				
				this.jobLogger.message(messageType/*severity*/, this/*source*/, "runAnalysis"/*methodName*/, messageId/*messageID*/, new String[] {Integer.toString(sameTierCounter), Integer.toString(sourceTier), Integer.toString(previous)}/*message arguments*/);
				if (logColocation) {
					
					// Add warning log which indicates that composite storage volumes are not taken into account
					this.jobLogger.message(IRecordType.TYPE_WARN, this, "runAnalysis", "HWN024087W");
				}
			}
		}
	}
	
}
