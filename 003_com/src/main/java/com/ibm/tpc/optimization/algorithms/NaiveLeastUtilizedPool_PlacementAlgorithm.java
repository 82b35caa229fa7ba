package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT;
import com.ibm.tpc.optimization.OptimizationConstants.INPUT_VALIDATION_RESULT;
import com.ibm.tpc.optimization.OptimizationConstants.OPTIMIZATION_ALGORITHMS;
import com.ibm.tpc.optimization.OptimizationConstants.OPTIMIZATION_RECOMMEND_REASON;
import com.ibm.tpc.optimization.OptimizationConstants.OPTIMIZATION_RECOMMEND_TYPE;
import com.ibm.tpc.optimization.algorithms.sorters.PoolSelector;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.CompositeStorageVolumeModel;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.PerformanceData;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An implementation of a placement algorithm for a volume to place it in the pool that is currently least utilized in
 * the storage subsystem. This algorithm is naive in that it does not take into account performance needs of the
 * volume being evaluated or the performance capabilities of the storage devices backing the pools.
 */
public class NaiveLeastUtilizedPool_PlacementAlgorithm extends PlacementAlgorithm {

    /**
     * Constant value indicating that no threshold value was provided.
     */
    public static double INVALID_THRESHOLD = -1;

    /**
     * Maximum desired deviation in utilization level among the pools in the subsystem. This translates into how fair do
     * we want the algorithm to be. Not required input.
     */
    private double deviationThreshold = NaiveLeastUtilizedPool_PlacementAlgorithm.INVALID_THRESHOLD;

    /**
     * Maximum desired overall activity score among the pools in the
     * subsystem.
     */
    private double activityScoreThreshold = NaiveLeastUtilizedPool_PlacementAlgorithm.INVALID_THRESHOLD;

    /**
     * Indicates whether volume migrations between pools in different subsystems are allowed. All migrations are
     * intra-subsystem by default.
     */
    private boolean allowCrossSubsystemMigrations = false;

    /**
     * Map that holds, for each reason, how many pools could not be recommended for use because of it.
     */
    private final Map<DESTINATION_EVALUATION_RESULT, Integer> evaluationResultMap = new HashMap<DESTINATION_EVALUATION_RESULT, Integer>();

    /**
     * Map that contains the last reason a given pool was rejected
     * as a valid migration destination.
     */
    private final Map<String, DESTINATION_EVALUATION_RESULT> poolRejectedReasonMap = new HashMap<String, DESTINATION_EVALUATION_RESULT>();

    /**
     * Flag indicating whether the reason map should be populated
     */
    private boolean populateReasonMap = false;

    /**
     * Constructs an object that can be used to run whether it is appropriate to place a storage volume in a
     * storage pool. No deviation or activity score thresholds are set, so fairness is not an issue, and the volume
     * will be placed on the first valid pool, in order of utilization.
     *
     * @param subsystemModel
     *            modeling object that contains all the information about the state of the storage subsystem that can
     *            be used during this placement analysis
     * @param analyzer
     *            modeler analysis object that is required to be used to analyze the subsystem after changes are made
     * @param volumeToAnalyze
     *            the storage volume to evaluate for placement
     * @param potentialDestinations
     *            the potential list of destinations where the source volume could be placed
     */
    public NaiveLeastUtilizedPool_PlacementAlgorithm(EntityModel subsystemModel, ModelAnalyzer analyzer,
            StorageVolumeModel volumeToAnalyze, List<StoragePoolModel> potentialDestinations) {
        super(subsystemModel, analyzer, volumeToAnalyze, potentialDestinations);
    }

    /**
     * Constructs an object that can be used to run whether it is appropriate to place a storage volume in a storage
     * pool given the floating point percentage threshold of allowed utilization deviation. The deviation
     * percentage indicates how much of a difference in utilization between each pool in the storage subsystem would be
     * allowed after running the algorithm. Additionally, it specifies how much activity score is allowed to be allocated
     * to any one pool on the subsystem after running the algorithm.
     *
     * @param subsystemModel
     *            modeling object that contains all the information about the state of the storage subsystem that can
     *            be used during this placement analysis
     * @param analyzer
     *            modeler analysis object that is required to be used to analyze the subsystem after changes are made
     * @param volumeToAnalyze
     *            the storage volume to evaluate for placement
     * @param potentialDestinations
     *            the potential list of destinations where the source volume could be placed
     * @param deviationThreshold
     *            how much deviation in utilization is allowed after running the algorithm. If fairness is not important,
     *            the value can be set to the invalid value i.e.
     *            NaiveLeastUtilizedPool_PlacementAlgorithm.INVALID_THRESHOLD
     * @param activityScoreThreshold
     *            how much activity score is allowed to be allocated to any one pool after running the algorithm. If
     *            performance allocations are not important, the value can be set to the invalid value i.e.
     *            NaiveLeastUtilizedPool_PlacementAlgorithm.INVALID_THRESHOLD
     */
    public NaiveLeastUtilizedPool_PlacementAlgorithm(EntityModel subsystemModel, ModelAnalyzer analyzer,
            StorageVolumeModel volumeToAnalyze, List<StoragePoolModel> potentialDestinations,
            double deviationThreshold, double activityScoreThreshold) {
        super(subsystemModel, analyzer, volumeToAnalyze, potentialDestinations);

        this.deviationThreshold = deviationThreshold;
        this.activityScoreThreshold = activityScoreThreshold;
    }

    /**
     * Validates that all required input has been provided to the object.
     *
     * @throws OptimizationAnalysisMissingInputException
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException {

        // ensure minimum necessary input has been provided
        super.allNecessaryInformationProvided();
    }

    /**
     * A check is performed to ensure that a pool is valid as a potential destination for a volume. This check ensures
     * that the configuration of the storage volume does not conflict with supported configurations on the storage
     * device.
     *
     * @param svm
     *            the storage volume to attempt to place
     * @param spm
     *            the storage pool that is being evaluated as a valid destination for storage volume
     * @return reason the specified pool is invalid, defined by the return of type DESTINATION_EVALUATION_RESULT.
     *         Returns DESTINATION_EVALUATION_RESULT.ACCEPTABLE if the specified pool can be used as a destination pool.
     */
    @Override
    @SuppressWarnings("synthetic-access")
    protected DESTINATION_EVALUATION_RESULT isValidDestinationPoolForStorageVolume(StorageVolumeModel svm,
            StoragePoolModel spm) {

        DESTINATION_EVALUATION_RESULT evaluationResult = super.isValidDestinationPoolForStorageVolume(svm, spm);

        // Cross-subsystem moves are rejected unless allowed, but only when the base check passed,
        // so the base reason keeps priority.
        if ((evaluationResult == DESTINATION_EVALUATION_RESULT.ACCEPTABLE) && !allowCrossSubsystemMigrations
                && (!spm.getParentSubsystem().equals(svm.getParentSubsystem()))) {
            evaluationResult = DESTINATION_EVALUATION_RESULT.WRONG_SUBSYSTEM;
        }

        // Runs even if an earlier check already rejected the pool, so a group mismatch replaces a
        // WRONG_SUBSYSTEM or base-class result. Group IDs are compared with !=, so the check
        // depends on the type getContainingGroupID returns.
        if (isEnforceGroupBoundaries()
                && (svm.getParentStoragePool().getContainingGroupID() != spm.getContainingGroupID())) {
            evaluationResult = DESTINATION_EVALUATION_RESULT.DESTINATION_NOT_IN_CORRECT_GROUP;
        }

        // check for volume copies already in the pool and, for co-located volumes, the service class
        if (evaluationResult == DESTINATION_EVALUATION_RESULT.ACCEPTABLE) {
            // For a composite volume being co-located, each co-located member is checked. A pool
            // holding any mirrored member's second copy is rejected. A pool missing from the
            // composite's service-class compliant set is also rejected. A null or empty compliant
            // set rejects every pool.
            if (isColocateVolumes() && (svm instanceof CompositeStorageVolumeModel)) {
                CompositeStorageVolumeModel csvm = (CompositeStorageVolumeModel) svm;
                for (Iterator<StorageVolumeModel> affiliatedIterator = csvm.getCoLocatedStorageVolumes().values()
                        .iterator(); affiliatedIterator.hasNext();) {
                    StorageVolumeModel affiliatedSvm = affiliatedIterator.next();
                    if (affiliatedSvm.isMirroredVolume()
                            && (spm.getID() == affiliatedSvm.getSecondVdiskCopyPoolId())) {
                        evaluationResult = DESTINATION_EVALUATION_RESULT.POOL_ALREADY_CONTAINS_A_VOLUME_COPY;
                        break;
                    } else if (csvm.isAssociatedWithServiceClass()) {
                        Set<Integer> compliantPoolIds = csvm.getServiceClassCompliantPoolIds();
                        if ((compliantPoolIds == null) || compliantPoolIds.isEmpty()
                                || !compliantPoolIds.contains(spm.getID())) {
                            evaluationResult = DESTINATION_EVALUATION_RESULT.DESTINATION_NOT_IN_CORRECT_SERVICE_CLASS;
                            break;
                        }
                    }
                }
            } else if (svm.isMirroredVolume() && (spm.getID() == svm.getSecondVdiskCopyPoolId())) {
                evaluationResult = DESTINATION_EVALUATION_RESULT.POOL_ALREADY_CONTAINS_A_VOLUME_COPY;
            }
        }

        // if pool is valid for use so far, check for service class
        if ((evaluationResult == DESTINATION_EVALUATION_RESULT.ACCEPTABLE) && svm.isAssociatedWithServiceClass()) {
            Set<Integer> compliantPoolIds = svm.getServiceClassCompliantPoolIds();
            if ((compliantPoolIds == null) || compliantPoolIds.isEmpty()
                    || !compliantPoolIds.contains(spm.getID())) {
                evaluationResult = DESTINATION_EVALUATION_RESULT.DESTINATION_NOT_IN_CORRECT_SERVICE_CLASS;
            }
        }

        return evaluationResult;
    }

    /**
     * Tries the potential destination pools in the order given by the pool selector. For each valid pool, the storage
     * volume is moved to that pool, simulating how the subsystem would look after the move:
     * <ul>
     * <li>If no thresholds were specified, or the projected deviation and activity score stay within the specified
     * thresholds, a migration to this pool is recommended and the analysis stops.
     * <li>Otherwise, the volume is moved back and the next pool is tried.
     * </ul>
     *
     * @throws OptimizationAnalysisException
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public int runAnalysis() throws OptimizationAnalysisException {

        final String methodName = "runAnalysis"; //$NON-NLS-1$
        if (OptimizationAnalysisUtil.isLogging()) {
            OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName);
        }

        int rc = 0;
        boolean analysisSucceeded = false;
        boolean analysisSucceededWithWarning = false;
        DESTINATION_EVALUATION_RESULT warningEvaluationResult = DESTINATION_EVALUATION_RESULT.ACCEPTABLE;

        // Counts are cleared on each run. poolRejectedReasonMap is not cleared, so its entries
        // carry over between runs.
        evaluationResultMap.clear();

        // ensure there is enough information to execute the algorithm
        allNecessaryInformationProvided();

        // add information for the algorithm as necessary
        if (isColocateVolumes() && (getVolumeToAnalyze() instanceof CompositeStorageVolumeModel)) {
            CompositeStorageVolumeModel csvm = (CompositeStorageVolumeModel) getVolumeToAnalyze();
            if (csvm.isAssociatedWithServiceClass()) {
                csvm.setServiceClassCompliantCommonPoolIds();
            }
        } else {
            if (getVolumeToAnalyze().isAssociatedWithServiceClass()) {
                getVolumeToAnalyze().setServiceClassCompliantPoolIds();
            }
        }

        // order pool list
        final List<StoragePoolModel> orderedPoolList = getPotentialDestinations();
        // Sorts the list returned by getPotentialDestinations in place, so the caller's list order
        // changes. The loop stops at the first pool that passes, so this order decides which pool
        // wins.
        Collections.sort(orderedPoolList, new PoolSelector(false));
        for (final Iterator<StoragePoolModel> poolListIterator = orderedPoolList.iterator(); poolListIterator.hasNext()
                && !analysisSucceeded;) {
            final StoragePoolModel spm = poolListIterator.next();

            DESTINATION_EVALUATION_RESULT trueEvaluationResult = isValidDestinationPoolForStorageVolume(
                    getVolumeToAnalyze(), spm);
            DESTINATION_EVALUATION_RESULT evaluationResult = trueEvaluationResult;
            // Only the first pool whose rejection may be ignored is turned into ACCEPTABLE. Once
            // analysisSucceededWithWarning is set, later pools with the same result are counted as
            // rejections, not accepted.
            if (!analysisSucceededWithWarning) {
                analysisSucceededWithWarning = isIgnoreWithWarningResult(trueEvaluationResult);
                if (analysisSucceededWithWarning) {
                    // The warning result is kept so it can be reported as the placement evaluation
                    // error if the analysis succeeds. If that pool later fails a threshold, the
                    // flag and the -10012 return code remain set.
                    warningEvaluationResult = evaluationResult;
                    evaluationResult = DESTINATION_EVALUATION_RESULT.ACCEPTABLE;
                    // need to be noted in return code
                    rc = -10012;
                }
            }
            if (evaluationResult == DESTINATION_EVALUATION_RESULT.ACCEPTABLE) {
                // take original pool move storage volume to pool
                final StoragePoolModel originalPool = getVolumeToAnalyze().getParentStoragePool();
                if (isColocateVolumes() && (getVolumeToAnalyze() instanceof CompositeStorageVolumeModel)) {
                    CompositeStorageVolumeModel csvm = (CompositeStorageVolumeModel) getVolumeToAnalyze();
                    for (StorageVolumeModel svm : csvm.getCoLocatedStorageVolumes().values()) {
                        svm.moveStorageVolume(spm);
                    }
                } else {
                    getVolumeToAnalyze().moveStorageVolume(spm);
                }

                // analyze subsystem after making the storage volume movement
                analyzer.analyzeModel((StorageSubsystemModel) topLevelEntity);

                // Reached only after the move and the re-analysis, so with no thresholds the first
                // acceptable pool in sorted order is recommended and the volume stays in the new
                // pool in the model.
                if ((deviationThreshold == INVALID_THRESHOLD) && (activityScoreThreshold == INVALID_THRESHOLD)) {
                    analysisSucceeded = true;
                } else {
                    // if the thresholds are not exceeded, migration is appropriate
                    final PerformanceData pd = ((StorageSubsystemModel) topLevelEntity)
                            .getStoragePool(spm.getID()).getModelPerformanceData();
                    final double deviation = (pd != null) ? pd.getDeviation() : 0.0;
                    final double score = (pd != null) ? pd.getScore() : 0.0;
                    // reject the migration unless the projected values stay within the provided thresholds
                    if ((deviation != -100.0)
                            && !((deviationThreshold != INVALID_THRESHOLD)
                                    && (activityScoreThreshold != INVALID_THRESHOLD)
                                    && (deviation <= Math.abs(deviationThreshold))
                                    && (score <= Math.abs(activityScoreThreshold)))
                            && !((deviationThreshold == INVALID_THRESHOLD)
                                    && (activityScoreThreshold != INVALID_THRESHOLD)
                                    && (score <= Math.abs(activityScoreThreshold)))
                            && !((activityScoreThreshold == INVALID_THRESHOLD)
                                    && (deviationThreshold != INVALID_THRESHOLD)
                                    && (deviation <= Math.abs(deviationThreshold)))) {
                        if (OptimizationAnalysisUtil.isLogging()) {
                            String msg = getVolumeToAnalyze().getName()
                                    + " could not be moved to the destination storage pool " //$NON-NLS-1$
                                    + spm.getName() + " because"; //$NON-NLS-1$
                            if ((deviationThreshold != INVALID_THRESHOLD) && (deviation > Math.abs(deviationThreshold))) {
                                msg += " projected deviation(" + deviation + ") would have exceeded deviation threshold(" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                        + deviationThreshold + ")"; //$NON-NLS-1$
                            }
                            if ((activityScoreThreshold != INVALID_THRESHOLD)
                                    && (score > Math.abs(activityScoreThreshold))) {
                                msg += " projected activity(" + score + ") would have exceeded activity threshold(" //$NON-NLS-1$ //$NON-NLS-2$
                                        + activityScoreThreshold + ")"; //$NON-NLS-1$
                            }
                            OptimizationAnalysisUtil.traceLogger.text(IRecordType.TYPE_INFO, getClass().getSimpleName(),
                                    methodName, msg);
                        }

                        // the migration should not be counted, move the volume back to its original pool
                        if (isColocateVolumes() && (getVolumeToAnalyze() instanceof CompositeStorageVolumeModel)) {
                            CompositeStorageVolumeModel csvm = (CompositeStorageVolumeModel) getVolumeToAnalyze();
                            for (StorageVolumeModel svm : csvm.getCoLocatedStorageVolumes().values()) {
                                svm.moveStorageVolume(originalPool);
                            }
                        } else {
                            getVolumeToAnalyze().moveStorageVolume(originalPool);
                        }

                        // analyze subsystem after the test migration is complete (i.e., volume movement removed)
                        analyzer.analyzeModel((StorageSubsystemModel) topLevelEntity);

                        // recommendation was rejected because of the deviation or activity threshold
                        final Integer evaluationResultCount = evaluationResultMap
                                .get(DESTINATION_EVALUATION_RESULT.EXCEEDS_DESIRED_DEVIATION);
                        if (evaluationResultCount != null) {
                            evaluationResultMap.put(DESTINATION_EVALUATION_RESULT.EXCEEDS_DESIRED_DEVIATION,
                                    (evaluationResultCount + 1));
                        } else {
                            evaluationResultMap.put(DESTINATION_EVALUATION_RESULT.EXCEEDS_DESIRED_DEVIATION, 1);
                        }

                        if (isPopulateReasonMap()) {
                            poolRejectedReasonMap.put(spm.getName(), DESTINATION_EVALUATION_RESULT.EXCEEDS_DESIRED_DEVIATION);
                        }
                    } else {
                        // store migration as a recommendation
                        analysisSucceeded = true;
                    }
                }

                if (analysisSucceeded) {
                    // for co-located volumes and CSVMs, add a recommendation for each StorageVolumeModel object
                    if (isColocateVolumes() && (getVolumeToAnalyze() instanceof CompositeStorageVolumeModel)) {
                        CompositeStorageVolumeModel csvm = (CompositeStorageVolumeModel) getVolumeToAnalyze();
                        for (StorageVolumeModel svm : csvm.getCoLocatedStorageVolumes().values()) {
                            final ExecutableRecommendationData rd = new ExecutableRecommendationData(
                                    svm.getID(), originalPool.getID(), spm.getID());
                            rd.setSrc_tier_level(originalPool.getTierValue());
                            rd.setTgt_tier_level(spm.getTierValue());
                            rd.setSubsystemId(((StorageSubsystemModel) topLevelEntity).getID());
                            rd.setReason(OPTIMIZATION_RECOMMEND_REASON.COLOCATION.getValue());
                            rd.setRecommendType(OPTIMIZATION_RECOMMEND_TYPE.MIGRATE_TO_POOL.getValue());
                            addRecommendation(rd);
                        }
                    } else {
                        // recommend migrating the volume to the pool
                        final ExecutableRecommendationData rd = new ExecutableRecommendationData(
                                getVolumeToAnalyze().getID(), originalPool.getID(), spm.getID());
                        rd.setSrc_tier_level(originalPool.getTierValue());
                        rd.setTgt_tier_level(spm.getTierValue());
                        rd.setSubsystemId(((StorageSubsystemModel) topLevelEntity).getID());
                        // The reason depends on the analysis algorithm; BALANCE gives UTILIZATION,
                        // and TIERING gives HOT or COLD.
                        rd.setReason(buildRecommendReason(originalPool, spm));
                        rd.setRecommendType(OPTIMIZATION_RECOMMEND_TYPE.MIGRATE_TO_POOL.getValue());
                        addRecommendation(rd);
                    }
                }
            } else {
                // something was preventing the pool from being a valid destination
                final Integer evaluationResultCount = evaluationResultMap.get(evaluationResult);
                if (evaluationResultCount != null) {
                    evaluationResultMap.put(evaluationResult, (evaluationResultCount + 1));
                } else {
                    evaluationResultMap.put(evaluationResult, 1);
                }

                if (isPopulateReasonMap()) {
                    poolRejectedReasonMap.put(spm.getName(), evaluationResult);
                }
            }
        }
        if (analysisSucceeded) {
            if (analysisSucceededWithWarning) {
                setPlacementEvaluationError(warningEvaluationResult);
            } else {
                setPlacementEvaluationError(DESTINATION_EVALUATION_RESULT.ACCEPTABLE);
            }
        } else {
            // determine the default error code
            int count = 0;
            DESTINATION_EVALUATION_RESULT evaluationError = DESTINATION_EVALUATION_RESULT.EVALUATION_FAILED;
            for (Iterator<DESTINATION_EVALUATION_RESULT> it = evaluationResultMap.keySet().iterator(); it
                    .hasNext();) {
                final DESTINATION_EVALUATION_RESULT key = it.next();
                final int val = evaluationResultMap.get(key);
                if (val > count) {
                    count = val;
                    evaluationError = key;
                }
            }
            setPlacementEvaluationError(evaluationError);

            // The same -10012 code is used for both failure and success with warning, so callers
            // must check the placement evaluation error to tell them apart.
            rc = -10012;
        }

        if (OptimizationAnalysisUtil.isLogging()) {
            OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName, rc);
        }
        return rc;
    }

    private boolean isIgnoreWithWarningResult(DESTINATION_EVALUATION_RESULT evaluationResult) {
        boolean result = false;

        // && binds tighter than ||, so a result is ignored when it is a volume-copy conflict and
        // that rule is not enforced, or when it is a service-class mismatch and service-class
        // boundaries are not enforced.
        if (!isEnforceVDiskCopyNotInSamePool()
                && (evaluationResult == DESTINATION_EVALUATION_RESULT.POOL_ALREADY_CONTAINS_A_VOLUME_COPY)
                || !isEnforceServiceClassBoundaries()
                        && (evaluationResult == DESTINATION_EVALUATION_RESULT.DESTINATION_NOT_IN_CORRECT_SERVICE_CLASS)) {
            result = true;
        }

        return result;
    }

    /**
     * Returns 0 for algorithms other than BALANCE and TIERING.
     */
    private short buildRecommendReason(StoragePoolModel sourcePool, StoragePoolModel destPool) {
        short reason = 0;
        OPTIMIZATION_ALGORITHMS algorithm = getAnalysisAlgorithm();

        switch (algorithm) {
        case BALANCE:
            reason = OPTIMIZATION_RECOMMEND_REASON.UTILIZATION.getValue();
            break;
        case TIERING:
            // A lower tier value on the destination is reported as HOT. An equal or higher value
            // is reported as COLD, so a move within the same tier counts as COLD.
            if (destPool.getTierValue() < sourcePool.getTierValue()) {
                reason = OPTIMIZATION_RECOMMEND_REASON.HOT.getValue();
            } else {
                reason = OPTIMIZATION_RECOMMEND_REASON.COLD.getValue();
            }
            break;
        default:
            break;
        }

        return reason;
    }

    /**
     * Gets whether a volume can be migrated between pools in different subsystems.
     *
     * @return true if migrating between storage subsystems is allowed, false otherwise
     */
    public boolean isAllowCrossSubsystemMigrations() {
        return allowCrossSubsystemMigrations;
    }

    /**
     * Sets whether a volume can be migrated between pools in different subsystems.
     *
     * @param allowCrossSubsystemMigrations
     */
    public void setAllowCrossSubsystemMigrations(boolean allowCrossSubsystemMigrations) {
        this.allowCrossSubsystemMigrations = allowCrossSubsystemMigrations;
    }

    /**
     * Accepts every entity; no entity-level check applies to this algorithm.
     */
    @Override
    public OptimizationConstants.INPUT_VALIDATION_RESULT validateEntityForAnalysis(EntityModel modelObject) {
        return INPUT_VALIDATION_RESULT.VALID;
    }

    /**
     * Gets the value of deviationThreshold
     *
     * @return the deviationThreshold
     */
    public double getDeviationThreshold() {
        return deviationThreshold;
    }

    /**
     * Sets the value of deviationThreshold
     *
     * @param deviationThreshold
     */
    public void setDeviationThreshold(double deviationThreshold) {
        this.deviationThreshold = deviationThreshold;
    }

    /**
     * Gets the value of evaluationResultMap
     *
     * @return the evaluationResultMap
     */
    public Map<DESTINATION_EVALUATION_RESULT, Integer> getEvaluationResultMap() {
        // Returns the live map, so it reflects only the latest run and changes if the analysis
        // runs again.
        return evaluationResultMap;
    }

    /**
     * Gets a map containing the pool name and the last evaluation result of the pool.
     *
     * @return a mapping of pool names to evaluation results
     */
    public Map<String, DESTINATION_EVALUATION_RESULT> getPoolRejectedReasonMap() {
        // Returns the live map. It keeps the last reason for each pool name across runs and is
        // filled only while populateReasonMap is true.
        return poolRejectedReasonMap;
    }

    /**
     * Sets whether the reason is to be stored in the pool rejected reason map
     *
     * @param populateReasonMap
     */
    public void setPopulateReasonMap(boolean populateReasonMap) {
        this.populateReasonMap = populateReasonMap;
    }

    /**
     * Gets whether the pool rejected reason map is populated with the last rejection reason for the given pool
     *
     * @return true if the reason map is populated with the evaluation result reason, false otherwise
     */
    public boolean isPopulateReasonMap() {
        return populateReasonMap;
    }

    /**
     * Gets the value of activityScoreThreshold
     *
     * @return the activityScoreThreshold
     */
    public double getActivityScoreThreshold() {
        return activityScoreThreshold;
    }

    /**
     * Sets the value of activityScoreThreshold
     *
     * @param activityScoreThreshold
     */
    public void setActivityScoreThreshold(double activityScoreThreshold) {
        this.activityScoreThreshold = activityScoreThreshold;
    }
}
