package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.algorithms.sorters.PoolSelector;
import com.ibm.tpc.optimization.algorithms.sorters.VolumeSelector;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.CompositeStorageVolumeModel;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.PerformanceData;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class set up proper data structures needed and invoke the actual utilization balancing algorithm on pool
 * 
 */
public class FIFO_Pool_Utilization_Balance_Algorithm extends OptimizationBalanceAlgorithm {
	/**
	 * Constructor for utilization balance algorithm class for pool.
	 * 
	 * @param entity
	 *            - Entity in hierarchical forms for which utilization needs to be balanced. It can be any of
	 *            the entity like site, floor etc above the pool or if it is pool model directly.
	 * @param analyzer
	 *            - DataModel analyzer for input hierarchical entities model.
	 * @param balanceDeviationThreshold
	 *            - user defined threshold value specifying deviation from mean above which a pool is considered
	 *            to be out of balance.
	 * @param maxDeviationThreshold
	 *            - user defined threshold factor
	 */
	public FIFO_Pool_Utilization_Balance_Algorithm(EntityModel entity, ModelAnalyzer analyzer,
	                                               int balanceDeviationThreshold, 
	                                               int maxDeviationThreshold) {
		super(entity, analyzer);

		// deviation threshold above which a pool is out of balance
		maxAllowedDeviationForBalance = balanceDeviationThreshold;

		// threshold factor relative to the current worst case
		minAllowedDeviationFromCurrentWorstCase = maxDeviationThreshold;

		// Sort the pool list by deviation
		getPoolSorter().setComparisonMetric(PoolSelector.POOL_COMPARISON_METRIC.POOL_DEVIATION);
	}

	@Override
	public boolean isEntityOverUtilized(EntityModel em) {
		// Only pools with performance data can be over utilized; any other entity, or a pool
		// without data, reports false. The deviation must be strictly greater than the threshold,
		// so a deviation equal to it counts as balanced.
		if (em instanceof StoragePoolModel) {
			PerformanceData pd = em.getModelPerformanceData();
			if (pd != null) {
				return pd.getDeviation() > maxAllowedDeviationForBalance;
			}
		}

		return false;
	}

	@Override
	public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException {
		super.allNecessaryInformationProvided();
		// -1 means no balance threshold was specified
		if (maxAllowedDeviationForBalance == -1) {
			throw new OptimizationAnalysisMissingInputException(
			                                                    OptimizationAnalysisMissingInputException.MISSING_PARAMETER.POOL_UTILIZATION_THRESHOLD);
		}
	}

	@Override
	protected boolean balancePool(StoragePoolModel spm, List<StoragePoolModel> availablePools)
	                                                                                      throws OptimizationAnalysisException {

		String methodName = "balancePool"; //$NON-NLS-1$

		if (OptimizationAnalysisUtil.isLogging()) {
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(),
			                                           methodName, new Object[] { spm, availablePools });
		}
		
		boolean logColocation = false;
		
		// Check if there is a pre-defined limit per tier
		Double maxAllowedActivity = maxAllowedActivityPerTier.get(spm.getTierValue());
		// When no limit is configured for this pool's tier, the placement algorithm's
		// invalid-threshold marker is passed instead of a number.
		double maxActivityLimit = maxAllowedActivity == null ?
		                NaiveLeastUtilizedPool_PlacementAlgorithm.INVALID_THRESHOLD :
		                maxAllowedActivity;

		// One placement analyzer is reused for every volume of this pool, so its recommendations
		// accumulate across the loop and are collected once after it. Destinations are limited to
		// availablePools, and the per-tier activity cap is passed as the limit.
		NaiveLeastUtilizedPool_PlacementAlgorithm nlup_placement = new NaiveLeastUtilizedPool_PlacementAlgorithm(
		                                                                                                         topLevelEntity,
		                                                                                                         analyzer,
		                                                                                                         null,
		                                                                                                         availablePools,
		                                                                                                         maxAllowedDeviation,
		                                                                                                         maxActivityLimit);
		nlup_placement.setEnforceGroupBoundaries(isEnforceGroupBoundaries());
		// Service class boundaries are always enforced here, while group boundaries follow this
		// algorithm's own setting.
		nlup_placement.setEnforceServiceClassBoundaries(true);
		nlup_placement.setAnalysisAlgorithm(OptimizationConstants.OPTIMIZATION_ALGORITHMS.BALANCE);

		Map<OptimizationConstants.DESTINATION_EVALUATION_RESULT, Integer> evaluationResultMap = new HashMap<OptimizationConstants.DESTINATION_EVALUATION_RESULT, Integer>();

		// Go through the sorted list of volumes and, for each volume,
		// find a pool that can accept the volume
		
		ArrayList<StorageVolumeModel> volumesToEvaluate = new ArrayList<StorageVolumeModel>(
		                                                                                    spm.getMemberVolumes()
		                                                                                       .values());
		// Visit the pool's member volumes in the order VolumeSelector gives for these arguments;
		// volumes are tried one at a time until the pool is no longer over utilized, so the order
		// decides which volumes get moved.
		Collections.sort(volumesToEvaluate, new VolumeSelector(true, (short) 2));
		Iterator<StorageVolumeModel> volumeListIterator = volumesToEvaluate.iterator();

		// The over-utilization test is re-evaluated after every volume, so the loop stops as soon
		// as earlier placements bring the pool's deviation down to the threshold. If every volume
		// is tried and the pool is still over, the loop ends and the warnings below are logged.
		while (volumeListIterator.hasNext() && isEntityOverUtilized(spm)) {

			StorageVolumeModel svm = volumeListIterator.next();

			// Check if we have valid data for this volume
			if (validateEntityForAnalysis(svm).equals(OptimizationConstants.INPUT_VALIDATION_RESULT.VALID) &&
			    (svm.getModelPerformanceData() != null) &&
			    (svm.getModelPerformanceData().getIORate() > 0)) {

				nlup_placement.setVolumeToAnalyze(svm);

				nlup_placement.runAnalysis();

				// get evaluation result from the placement analysis
				OptimizationConstants.DESTINATION_EVALUATION_RESULT evaluationResult = nlup_placement.getPlacementEvaluationError();

				// If the recommendation is not acceptable, then
				// track the evaluation result in a map and update count.
				// It will be used to send appropriate message in log file.
				if (evaluationResult != OptimizationConstants.DESTINATION_EVALUATION_RESULT.ACCEPTABLE) {
				    
				    // Remember that a composite volume was rejected while colocation is on, so an
				    // extra colocation warning can be added to the log.
				    if (isColocateVolumes() && 
					   (svm instanceof CompositeStorageVolumeModel)) {
				        
				        logColocation = true; 
				    }
				    
					// Count rejections per evaluation result. The first occurrence stores 1, and
					// each later one increments the stored count.
					Integer evaluationResultCount = evaluationResultMap.get(evaluationResult);
					if (evaluationResultCount != null) {
						evaluationResultMap.put(evaluationResult, ++evaluationResultCount);
					} else {
						evaluationResultMap.put(evaluationResult, 1);
					}
				}
			}
		}

		// collect recommendations, if any, from utilization balance analyzer
		getRecommendations().addAll(nlup_placement.getRecommendations());

		// Add log messages in case the pool is still over utilized

		if (isEntityOverUtilized(spm) && (jobLogger != null)) {
			String msg = null;
			// Log one warning per distinct rejection reason, with its count and the pool name.
			// Results that have no specific message fall back to a generic warning id.
			Iterator<OptimizationConstants.DESTINATION_EVALUATION_RESULT> it = evaluationResultMap.keySet().iterator();
			while (it.hasNext()) {
				OptimizationConstants.DESTINATION_EVALUATION_RESULT key = it.next();
				int val = evaluationResultMap.get(key);
				switch (key) {
					case INSUFFICIENT_SPACE:
						msg = "HWN024075W"; //$NON-NLS-1$
						break;
					case DESTINATION_NOT_IN_CORRECT_GROUP:
						msg = "HWN024076W"; //$NON-NLS-1$
						break;
					case EXCEEDS_DESIRED_DEVIATION:
						msg = "HWN024077W"; //$NON-NLS-1$
						break;
					case POOL_ALREADY_CONTAINS_A_VOLUME_COPY:
						msg = "HWN024078W"; //$NON-NLS-1$
						break;
					case DESTINATION_NOT_IN_CORRECT_SERVICE_CLASS:
						msg = "HWN024090W"; //$NON-NLS-1$
						break;
					default:
						msg = "HWN024079W"; //$NON-NLS-1$
						break;
				}
				jobLogger.message(IRecordType.TYPE_WARN, this, methodName, msg,
				                  new String[] { Integer.toString(val), spm.getName() });
				
				// The colocation warning and the pool summary warning are written inside the loop,
				// so they repeat once for each distinct rejection reason. If the map is empty,
				// nothing is logged at all.
				if(logColocation) {
				    jobLogger.message(IRecordType.TYPE_WARN, this, methodName,
				                      "HWN024087W"); //$NON-NLS-1$
				}
				
				jobLogger.message(IRecordType.TYPE_WARN, this, methodName, "HWN024021W", //$NON-NLS-1$
				                  new String[] { spm.getName(), Integer.toString(spm.getTierValue()),
				                                spm.getParentSubsystem().getName() });
			}
		}

		// The pool counts as balanced only when its deviation no longer exceeds the balance
		// threshold after all placements.
		boolean entityBalanced = !isEntityOverUtilized(spm);

		if (OptimizationAnalysisUtil.isLogging()) {
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(),
			                                          methodName, entityBalanced);
		}

		return entityBalanced;
	}

	@Override
	public OptimizationConstants.INPUT_VALIDATION_RESULT validateEntityForAnalysis(EntityModel entity) {
		// Ensure volume has performance data
		if ((entity instanceof StorageVolumeModel) && (entity.getModelPerformanceData() == null)) {
			return OptimizationConstants.INPUT_VALIDATION_RESULT.GENERIC_INVALID;
		}

		// Then check base class
		return super.validateEntityForAnalysis(entity);
	}
}
