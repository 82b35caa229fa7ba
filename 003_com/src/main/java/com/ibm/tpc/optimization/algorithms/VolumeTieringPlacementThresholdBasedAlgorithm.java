package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationPolicy;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tiering migration where the target pool within the recommended tier is picked by the
 * least-utilized placement run under activity limits.
 */
public class VolumeTieringPlacementThresholdBasedAlgorithm extends OptimizationTieringAlgorithm {

	// acceptable pool utilization, validated to lie between 0 and 100 percent
	private double PoolUtilizationThreshold = 100.0d;

	/**
	 * Tier-Based migration with Threshold-Based target placement
	 * @param entity top-level entity model for the algorithm TOPOLOGY PRECONDITION -
	 * The Entity Model provided is assumed to be a traversible hierarchy
	 * from each Subsystem to each respective Storage Pool model to 
	 * a Storage Volume model child.
	 *   
	 * @param analyzer model analyzer responsible for given model
	 * @param poolUtil threshold for acceptable pool utilization (aggregate of throughput and I/O)
	 * @param destinationsToConsider storage pools in which to consider
	 * @param tierToPoliciesMap map of tiers to their respective list of policies
	 */
	public VolumeTieringPlacementThresholdBasedAlgorithm(EntityModel entity, ModelAnalyzer analyzer, double poolUtil, Set<Integer> destinationsToConsider, HashMap<Integer, List<OptimizationPolicy>> tierToPoliciesMap) {
		super(entity, analyzer, destinationsToConsider);
		PoolUtilizationThreshold = poolUtil;
		this.tierToPoliciesMap = tierToPoliciesMap;
		// Tiers come from the policy map's keys, so a null map fails here with a
		// NullPointerException before the input check can report it.
		getTierList().addAll(tierToPoliciesMap.keySet());
	}
	
	@Override
	public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException {
		super.allNecessaryInformationProvided();
		
		// For the Tiering algorithm, storage pools may not be explicitly provided, 
		// but they are likely required to determine available tiers.
		if (getDestinationsToConsider() != null && getDestinationsToConsider().size() > 0) {
			for (Integer objectID : getDestinationsToConsider()) {
				
				StoragePoolModel spm = ((StorageSubsystemModel) topLevelEntity).getStoragePool(objectID);
				if (spm == null) {
					// An unknown pool ID stops the whole run instead of being skipped.
					throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.STORAGE_POOL_NOT_FOUND);
				}
				// With group boundaries off, every listed pool counts; with them on, only pools in
				// the relevant groups do.
				if (! isEnforceGroupBoundaries() || relevantGroupIDs.contains(spm.getContainingGroupID())) {
					checkTierValueAndOptionallyStoreParent(spm.getTierValue(), spm);
				}
			}
		}
		else if (isEnforceGroupBoundaries() && (relevantGroupIDs != null && (! relevantGroupIDs.isEmpty()))) {
			for (StoragePoolModel spm : ((StorageSubsystemModel) topLevelEntity).getStoragePools()) {
				if (isEnforceGroupBoundaries() && (! relevantGroupIDs.contains(spm.getContainingGroupID()))) {
					continue;
				}
				else {
					checkTierValueAndOptionallyStoreParent(spm.getTierValue(), spm);
				}
			}
		}
		else {
			throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.NO_VALID_STORAGE_POOL);
		}
	
		if (tierToPoliciesMap == null || tierToPoliciesMap.isEmpty()) {
			throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.TIER_THRESHOLDS);
		}
		else if (PoolUtilizationThreshold < 0.0 || PoolUtilizationThreshold > 100.0) {
			throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.POOL_UTILIZATION_THRESHOLD);
		}
	}

	//GETTERS AND SETTERS
	
	public Map<Integer, List<OptimizationPolicy>> getTierToPoliciesMap() {
		return tierToPoliciesMap;
	}
	
	public double getPoolUtilizationThreshold() {
		return PoolUtilizationThreshold;
	}

	public void setPoolUtilizationThreshold(double poolUtilizationThreshold) {
		PoolUtilizationThreshold = poolUtilizationThreshold;
	}
	
	@Override
	public int generateRecommendationForVolume(StorageVolumeModel svm, int recommendedTier) throws OptimizationAnalysisException {
		String methodName = "generateRecommendationForVolume"; //$NON-NLS-1$
		// A tier with no known destination pools produces no recommendation and returns 0.
		Set<StoragePoolModel> destinationPools = tierToDestinationStoragePools.get(recommendedTier);
		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getSimpleName(), methodName, new Object[]{svm, destinationPools});

		int rc = 0;
		
		if (destinationPools != null && destinationPools.size() > 0) {
			/*
			 * Use the *SINGLE* NaiveLUP Algorithm Analysis in order to determine where the Volume should go
			 */
			List<StoragePoolModel> potentialDestinations = new ArrayList<StoragePoolModel>();
			potentialDestinations.addAll(destinationPools);
			// The activity limit is looked up with the first pool of the tier as key, so all pools
			// in one tier are assumed to share it. A missing entry means no limit.
			Double maxAllowedActivity = maxAllowedActivityPerTier.get(potentialDestinations.get(0));
			double maxActivityLimit;
			if (maxAllowedActivity == null) {
				maxActivityLimit = NaiveLeastUtilizedPool_PlacementAlgorithm.INVALID_THRESHOLD;
			}
			else {
				maxActivityLimit = maxAllowedActivity;
			}
			NaiveLeastUtilizedPool_PlacementAlgorithm nlup_placement = new NaiveLeastUtilizedPool_PlacementAlgorithm(
					topLevelEntity, analyzer, svm, potentialDestinations, NaiveLeastUtilizedPool_PlacementAlgorithm.INVALID_THRESHOLD,
					maxActivityLimit);
			nlup_placement.setEnforceGroupBoundaries(isEnforceGroupBoundaries());
			nlup_placement.setEnforceServiceClassBoundaries(true); // once again - set to true --> default is false
			nlup_placement.setAnalysisAlgorithm(OptimizationConstants.OPTIMIZATION_ALGORITHMS.TIERING); // in order to be * this * algorithm implementation
			rc = nlup_placement.runAnalysis();
			
			// Read even on failure so the caller sees why this tier was rejected.
			currentPlacementEvaluationResult = nlup_placement.getPlacementEvaluationError(); // is set regardless
			// Results below 10000 keep the placement's recommendations, including the too-busy
			// case, so the message can be shown and the next tier tried; 10000 and above add
			// nothing.
			if (rc == 0 || (rc < 10000)) {
				// migration (tiering) recommendations are NOT added to the main list if the destination pool is too busy
				// however, placement needs them in order to display the message AND attempt to move to the next configured tier
				getRecommendations().addAll(nlup_placement.getRecommendations());
			}
		}

		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getSimpleName(), methodName, rc);
		return rc;
	}
}
