/*
 * Plans migrations of storage volumes between pools of one subsystem, adding a grouped placement
 * when a deduplication policy is present. runAnalysis validates each requested volume and collects
 * those that pass the transform policies. It plans the largest of them through the inherited
 * per-volume planner, then sends every other valid volume to the pool chosen for that largest one
 * via createRecommendationData. The destination pool model keeps a running total of reserved
 * physical space that grows volume by volume, so later volumes are judged against space already
 * claimed by earlier ones. Without the policy, or with the feature toggle off, the inherited
 * analysis runs unchanged.
 */
package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationPolicy;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.RecommendationData;
import com.ibm.tpc.optimization.entities.OptimizationInputs;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.CompositeStorageVolumeModel;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DRPTransformAlgorithm extends BasicTransformAlgorithm {
    /**
     * When non-null, runAnalysis takes the grouped deduplication path; when null it defers
     * entirely to the inherited analysis.
     */
    private OptimizationPolicy deduplicationPolicy = null;
    private OptimizationPolicy disableDeduplicationPolicy = null;

    public DRPTransformAlgorithm(
            EntityModel entity,
            ModelAnalyzer analyzer,
            Set<Integer> destinationsToConsider,
            OptimizationInputs inputs) {
        super(entity, analyzer, destinationsToConsider, inputs);

        // Both policies are resolved once here, with tier argument -1, and kept for the life of
        // the object.
        this.deduplicationPolicy = getInputs().retrievePolicyForTier(-1, OptimizationConstants.OPTIMIZATION_POLICY_TYPE.DEDUPLICATION);
        this.disableDeduplicationPolicy = getInputs().retrievePolicyForTier(-1, OptimizationConstants.OPTIMIZATION_POLICY_TYPE.DISABLE_DEDUPLICATION);
    }

    @Override
    public void logTransformPoliciesAndParameters(int scheduleID){
        // Nothing is logged for this transform.
    }

    /**
     * Returns true only when a T_STORAGE_VOLUME row with this ID exists and its IS_DATAREDUCTION
     * value is 1; a missing row or any other value gives false. A SQLException from preparing or
     * running the query reaches the caller, and the connection is left open for the caller.
     */
    private boolean isDeduplicatedVolume(int volID, DBConnection conn) throws SQLException {
        boolean isDeduplicated = false;
        DBPreparedStatement dbps = null;
        DBResultSet dbrs = null;
        final String QUERYSQL = "select IS_DATAREDUCTION from T_STORAGE_VOLUME where ID = ?";
        try {
            dbps = conn.prepareStatement(QUERYSQL);
            dbps.setInt(1, volID);
            dbrs = dbps.executeQuery();
            if (dbrs.next()) {
                if (dbrs.getShort(1) == (short) 1) {
                    isDeduplicated = true;
                }
            }
        } finally {
            // Each handle is closed in its own try so that one failing close does not skip the
            // other. Errors here are discarded, including the one from a handle still null because
            // prepare or execute failed, so they cannot replace the query's own exception.
            try {
                dbrs.close();
            } catch (Exception e) {
                // ignore exceptions
            }
            try {
                dbps.close();
            } catch (Exception e) {
                // ignore exceptions
            }
        }
        return isDeduplicated;
    }

    @Override
    protected short getEnforcedMaxPoolLimit() {
        // The DRP capacity limit setting is parsed from text on every call, so "90" gives 90; a
        // non-numeric or out-of-range value throws NumberFormatException.
        return (short) Short.valueOf(
                OptimizationConstants.OPTIMIZATION_CONFIG_DATA_SETTINGS.DRP_CAPACITY_LIMIT.getAttributeValue());
    }

    /**
     * Picks the volume with the greatest capacity, for example 40 from capacities 10, 40 and 25.
     * An empty map returns null without logging.
     */
    public StorageVolumeModel getLargestVolume(HashMap<Integer, StorageVolumeModel> objectsToAnalyze) {
        StorageVolumeModel largestVolume = null;
        List<StorageVolumeModel> listOfVolumes = new ArrayList<>();
        if (!objectsToAnalyze.isEmpty()) {
            for (Integer volumeID : objectsToAnalyze.keySet()) {
                listOfVolumes.add(objectsToAnalyze.get(volumeID));
            }
            try {
                // On equal capacities the first volume in the map's iteration order wins. A null
                // volume in the map makes the comparison throw NullPointerException, which is
                // logged below and leaves the result null.
                largestVolume = listOfVolumes.stream().max(Comparator.comparingLong(StorageVolumeModel::getCapacity))
                        .orElseGet(() -> listOfVolumes.stream()
                                .max(Comparator.comparingLong(StorageVolumeModel::getVirtualCapacity)).orElseThrow(NullPointerException::new));
            } catch (NullPointerException npEx) {
                this.optimTracer.error(this.className, "getLargestVolume", "No volumes found to compare for larger volume space.", npEx);
            }
        }
        return largestVolume;
    }

    /**
     * Tries to place each listed volume into the pool spm, adding a migrate-to-pool recommendation
     * for each acceptable placement and logging a warning for each rejection. The result is the
     * outcome of the last evaluation made, or ACCEPTABLE when the set is empty.
     */
    public OptimizationConstants.DESTINATION_EVALUATION_RESULT createRecommendationData(
            Set<Integer> volumesValidForMigration,
            HashMap<Integer, StorageVolumeModel> allVolumes,
            StoragePoolModel spm) {
        long totalReservedCapacity = 0;
        OptimizationConstants.DESTINATION_EVALUATION_RESULT evaluationResult =
                OptimizationConstants.DESTINATION_EVALUATION_RESULT.ACCEPTABLE;
        for (Integer remainingValidSvmId : volumesValidForMigration) {
            StorageVolumeModel remainingValidSvm = allVolumes.get(remainingValidSvmId);
            // Re-read from the pool on each pass, so reservations from earlier volumes accumulate:
            // with 100 already reserved and volumes of 30 and 50, the pool holds 130 and then 180.
            totalReservedCapacity = spm.getTotalReservedPhysicalSpace();

            // With co-location on, a composite volume reserves its own capacity once and then each
            // co-located member volume is checked and recommended on its own. Every member uses
            // the composite's parent pool as its source.
            if (isColocateVolumes() && remainingValidSvm instanceof CompositeStorageVolumeModel ) {
                CompositeStorageVolumeModel csvm = (CompositeStorageVolumeModel) remainingValidSvm;
                StoragePoolModel originalPool = remainingValidSvm.getParentStoragePool();

                totalReservedCapacity += remainingValidSvm.getCapacity();
                // The reservation is stored before the evaluation, so the evaluation sees it, and
                // it remains on the pool whether or not the volume is accepted.
                spm.setTotalReservedPhysicalSpace(totalReservedCapacity);

                for (StorageVolumeModel svm : csvm.getCoLocatedStorageVolumes().values()) {
                    // Overwritten for each member, so the warning below reflects only the last
                    // member checked.
                    evaluationResult = isValidDestinationPoolForStorageVolume(svm, spm);

                    if (evaluationResult == OptimizationConstants.DESTINATION_EVALUATION_RESULT.ACCEPTABLE) {
                        ExecutableRecommendationData rd = new ExecutableRecommendationData(svm.getID(), originalPool.getID(), spm.getID());

                        rd.setSrc_tier_level(originalPool.getTierValue());
                        rd.setTgt_tier_level(spm.getTierValue());
                        // The top-level entity must be a StorageSubsystemModel, or this cast
                        // throws ClassCastException.
                        rd.setSubsystemId(((StorageSubsystemModel) this.topLevelEntity).getID());
                        rd.setRecommendType(OptimizationConstants.OPTIMIZATION_RECOMMEND_TYPE.MIGRATE_TO_POOL.getValue());
                        rd.setVolume_name(svm.getName());

                        addRecommendation(rd);
                    }

                }
            } else {
                totalReservedCapacity += remainingValidSvm.getCapacity();
                spm.setTotalReservedPhysicalSpace(totalReservedCapacity);

                evaluationResult = isValidDestinationPoolForStorageVolume(remainingValidSvm, spm);

                if (evaluationResult == OptimizationConstants.DESTINATION_EVALUATION_RESULT.ACCEPTABLE) {
                    StoragePoolModel originalPool = remainingValidSvm.getParentStoragePool();
                    ExecutableRecommendationData rd = new ExecutableRecommendationData(remainingValidSvm.getID(), originalPool.getID(), spm.getID());

                    rd.setSrc_tier_level(originalPool.getTierValue());
                    rd.setTgt_tier_level(spm.getTierValue());
                    rd.setSubsystemId(((StorageSubsystemModel) this.topLevelEntity).getID());
                    rd.setRecommendType(OptimizationConstants.OPTIMIZATION_RECOMMEND_TYPE.MIGRATE_TO_POOL.getValue());
                    rd.setVolume_name(remainingValidSvm.getName());

                    addRecommendation(rd);
                }
            }

            // Each rejection reason maps to its own warning message ID, with one shared ID for any
            // other reason. The message is given the volume name, its current pool name and the
            // destination pool name.
            if (evaluationResult != OptimizationConstants.DESTINATION_EVALUATION_RESULT.ACCEPTABLE) {

                String msg = null;

                switch (evaluationResult) {
                    case INSUFFICIENT_SPACE:
                        msg="HWN024081W";
                        break;
                    case POOL_ALREADY_CONTAINS_A_VOLUME_COPY:
                        msg="HWN024082W";
                        break;
                    case POOL_IS_OFFLINE:
                        msg="HWN024102W";
                        break;
                    default:
                        msg="HWN024083W";
                        break;
                }
                this.optimLogger.log(msg,  remainingValidSvm.getName(),
                        remainingValidSvm.getParentStoragePool().getName(),
                        spm.getName());
            }
        }
        return evaluationResult;
    }

    @Override
    public int runAnalysis() throws OptimizationAnalysisException {
        int rc = 0;

        // Without a deduplication policy, or with the toggle off, the standard transform runs and
        // its return code is returned.
        if (this.deduplicationPolicy == null) {
            rc = super.runAnalysis();
        } else {
            if(Toggles.Story185167_OptimisticDedupMigration.isToggleOn()) {
                final String methodName = "runAnalysis";

                // Pool capacity limits are set before any evaluation so that the destination
                // checks below use them.
                super.setPoolCapacityLimits();

                boolean analysisSucceeded = false;

                Set<Integer> objectsToAnalyze = getObjectsToAnalyze();
                HashMap<Integer, StorageVolumeModel> volumesValidForMigration = new HashMap<>();
                allNecessaryInformationProvided();
                // The original model is analysed before any volume is validated or evaluated.
                analyzeOriginalModel();

                HashMap<Integer, StorageVolumeModel> allVolumes = ((StorageSubsystemModel) this.topLevelEntity).getAllStorageVolumes();
                // rc is overwritten by each failing volume, so the last failure wins: an invalid
                // volume followed by one already in its target pool ends with -10009. Volumes
                // rejected for other policy reasons are skipped without a log or code.
                for (Integer volumeID : objectsToAnalyze) {
                    StorageVolumeModel svm = allVolumes.get(volumeID);

                    OptimizationConstants.INPUT_VALIDATION_RESULT validationResult = validateEntityForAnalysis(svm, false);

                    if (!validationResult.equals(OptimizationConstants.INPUT_VALIDATION_RESULT.VALID)) {
                        if (validationResult.equals(OptimizationConstants.INPUT_VALIDATION_RESULT.OFFLINE)) {
                            this.optimLogger.log("HWN024106W", svm.getName(), svm.getParentStoragePool().getName());
                        }
                        if (validationResult.equals(OptimizationConstants.INPUT_VALIDATION_RESULT.NO_CAPACITY)) {
                            this.optimLogger.log("HWN024203W", svm.getName());
                        }
                        rc = -10018;
                    } else {
                        OptimizationConstants.TRANSFORM_EVALUATION_RESULT evaluationResult = doesVolumeSatisfyTransformPolicies(svm);
                        if (!evaluationResult.equals(OptimizationConstants.TRANSFORM_EVALUATION_RESULT.ACCEPTABLE)) {
                            if (evaluationResult.equals(OptimizationConstants.TRANSFORM_EVALUATION_RESULT.ALREADY_IN_TARGET_POOL)) {
                                this.optimLogger.log("HWN024016W", svm.getName(), svm.getParentStoragePool().getName());
                                rc = -10009;
                            }
                        } else if (validationResult.equals(OptimizationConstants.INPUT_VALIDATION_RESULT.VALID)) {
                            if (evaluationResult.equals(OptimizationConstants.TRANSFORM_EVALUATION_RESULT.ACCEPTABLE)) {
                                volumesValidForMigration.put(volumeID, svm);
                            }
                        }
                    }
                }

                if (!volumesValidForMigration.isEmpty()) {
                    StorageVolumeModel largestSvm = getLargestVolume(volumesValidForMigration);
                    Integer targetPool = null;
                    // Only the largest valid volume goes through the inherited destination search;
                    // the rest follow it into whatever pool it receives.
                    int rc2 = super.generateRecommendationForVolume(largestSvm, getDestinationsToConsider());
                    // An earlier validation error in rc wins over this result; the follow-on
                    // placement still runs whenever the largest volume was planned.
                    if (rc == 0 && rc2 != 0) {
                        rc = rc2;
                    } else if (rc2 == 0) {
                        //set this so it doesn't get overwritten on failure.
                        analysisSucceeded = true;
                        //take this out.
                        Iterator<Map.Entry<Integer, StorageVolumeModel>> it = volumesValidForMigration.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<Integer, StorageVolumeModel> entry = it.next();
                            // The Integer key is unboxed for the comparison with the int ID, so
                            // this removes the entry for the largest volume and leaves only the
                            // others for createRecommendationData.
                            if (entry.getKey() == largestSvm.getID()) {
                                it.remove();
                            }
                        }
                        Set<RecommendationData> recommendations = getRecommendations();
                        // The target pool ends up as that of the last recommendation in the set's
                        // iteration order; after planning a single volume this is normally the
                        // pool chosen for it.
                        for (RecommendationData rd : recommendations) {
                            targetPool = rd.getTargetPoolId();
                        }
                    }

                    if (analysisSucceeded == true) {
                        StoragePoolModel spm = ((StorageSubsystemModel) this.topLevelEntity).getStoragePool(targetPool);
                        // The evaluation result returned here is not used; rejected volumes are
                        // reported only through the warnings logged inside
                        // createRecommendationData.
                        createRecommendationData(volumesValidForMigration.keySet(), volumesValidForMigration, spm);
                    } else {
                        // Reached when the largest volume could not be planned after an earlier
                        // validation failure had already set rc, so rc holds that earlier code.
                        this.optimTracer.error(className, methodName, "The planning for the largest volume failed.", rc);
                    }
                } else {
                    this.optimTracer.error(this.className, methodName, "No storage volumes are identified as valid for migration.");
                }
            }
            else {
                rc = super.runAnalysis();
            }
        }
        return rc;
    }

}
