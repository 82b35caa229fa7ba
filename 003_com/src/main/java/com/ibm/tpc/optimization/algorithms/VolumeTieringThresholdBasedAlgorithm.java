/*
 * Produces tier-migration recommendations for the volumes of one storage subsystem, based on
 * per-tier threshold policies. runAnalysis first checks that the subsystem has performance data,
 * has tiers and has at least one tier with a usable IODENSITY or IORATE threshold. It then asks
 * getRecommendedTier for each eligible volume and passes any result to
 * generateRecommendationForVolume. That method records a RecommendationData and moves the volume
 * in the model, either into the first pool of the target tier with room or into an overflow pool
 * for that tier that is created on demand. The tier list comes from the keys of the
 * tier-to-policies map, and runAnalysis sorts it before volumes are evaluated.
 */
package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationPolicy;
import com.ibm.tpc.optimization.data.RecommendationData;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VolumeTieringThresholdBasedAlgorithm extends OptimizationTieringAlgorithm {

    /**
     * Constructor.
     */
    public VolumeTieringThresholdBasedAlgorithm(EntityModel entity, ModelAnalyzer analyzer,
        Set<Integer> destinationsToConsider, HashMap<Integer, List<OptimizationPolicy>> tierToPoliciesMap) {

        // The destinations given to the superclass are replaced two lines below by the keys of the
        // policy map, so only tiers that have policies become destinations.
        super(entity, analyzer, destinationsToConsider);

        this.tierToPoliciesMap = tierToPoliciesMap;
        // The tiers are appended in the map's key order; runAnalysis sorts tierList before any
        // tier lookups rely on it.
        getTierList().addAll(tierToPoliciesMap.keySet());
        setDestinationsToConsider(tierToPoliciesMap.keySet());
    }

    /**
     * All necessary information is provided
     */
    @Override
    public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException {
    }

    @Override
    public int generateRecommendationForVolume(StorageVolumeModel svm, int recommendedTier) throws OptimizationAnalysisException {
        StorageSubsystemModel ssm = svm.getParentSubsystem();

        int currentTier = svm.getParentStoragePool().getTierValue();

        RecommendationData rd = null;

        if (svm.isMirroredVolume()) { // mirrored volume: the copy is moved by the same tier leap where possible
            // The copy keeps the same relative move: a volume going from tier 2 to tier 1 gives a
            // leap of -1, so a copy in tier 3 is recommended for tier 2.
            int tierLeap = recommendedTier - currentTier;
            int copyVolTier = ssm.getStoragePool(svm.getSecondVdiskCopyPoolId()).getTierValue();
            int copyVolRecommendedTier = Integer.MIN_VALUE;
            // A copy tier of zero or below is not shifted; the MIN_VALUE left here is never in
            // tierList, so the copy keeps its current tier.
            if (copyVolTier > 0) {
                copyVolRecommendedTier = copyVolTier + tierLeap;
            }

            // A shifted tier that does not exist also falls back to the copy's current tier: a
            // copy in tier 1 with a leap of -1 would give 0.
            if (!tierList.contains(copyVolRecommendedTier)) {
                copyVolRecommendedTier = copyVolTier;
            }

            rd = new RecommendationData(svm.getID(), currentTier, recommendedTier, copyVolTier, copyVolRecommendedTier);
            rd.setRecommendType(OptimizationConstants.OPTIMIZATION_RECOMMEND_TYPE.MIGRATE_TO_TIER.getValue());
            rd.setSubsystemId(ssm.getID());
            rd.setMirrored(true);
            // The value is 0 when this volume is the secondary copy and 1 otherwise.
            rd.setSourceVolIsPrimary(((svm.isSecondaryCopy())) ? 0 : 1);
            rd.setSourcePoolId(svm.getParentStoragePool().getID());
            rd.setCopySourcePoolId(svm.getSecondVdiskCopyPoolId());
        } else {
            rd = new RecommendationData(svm.getID(), currentTier, recommendedTier);
            rd.setRecommendType(OptimizationConstants.OPTIMIZATION_RECOMMEND_TYPE.MIGRATE_TO_TIER.getValue());
            rd.setSubsystemId(ssm.getID());
            rd.setMirrored(false);
            rd.setSourcePoolId(svm.getParentStoragePool().getID());
        }

        // The recommendation is registered before its target pool is known; setTargetPoolId below
        // updates the same object.
        addRecommendation(rd);
        Set<Integer> poolIdsForTier = ssm.getStoragePoolsForTier(recommendedTier);
        if (poolIdsForTier != null) {
            for (int poolId : poolIdsForTier) {
                StoragePoolModel spm = ssm.getStoragePool(poolId);
                // Only pools whose remaining space is strictly greater than the volume's capacity
                // qualify; the first match in the set's iteration order wins.
                if ((spm != null) && (spm.getRemainingManagedSpace() > svm.getCapacity())) {
                    svm.moveStorageVolume(ssm.getStoragePool(poolId));   // moves the volume to the first pool in the tier with enough remaining space
                    rd.setTargetPoolId(spm.getID());
                    break;
                }
            }
        }

        // Create an overflow pool if no pool with enough capacity is found in the tier; the volume is placed in this
        // overflow pool instead.
        if (rd.getTargetPoolId() == -1) {
            // Each tier has at most one overflow pool, whose id is the negated tier number, so
            // tier 3 uses pool -3 and later volumes for that tier accumulate in it.
            StoragePoolModel spm = ssm.getStoragePool(-recommendedTier);
            if (spm == null) {
                spm = new StoragePoolModel(-recommendedTier, "Tier " + recommendedTier + " Overflow pool", ssm);
                spm.setTierValue(recommendedTier);
                spm.setExtentSize(svm.getParentStoragePool().getExtentSize());
                // The capacity is multiplied by 512 for computeTargetVolumeSize and the result is
                // divided by 512, so the size stays in getCapacity's units.
                long targetVolSize = OptimizationAnalysisUtil.computeTargetVolumeSize(svm.getCapacity() * 512L, spm.getExtentSize()) / 512;
                // When the extent sizes match, the volume's own capacity is counted; otherwise the
                // size from computeTargetVolumeSize is counted.
                spm.setUsedCapacity((spm.getExtentSize() == svm.getParentStoragePool().getExtentSize()) ? svm.getCapacity() : targetVolSize);
                ssm.addStoragePool(spm);
                // Registering the id under the tier lets later getStoragePoolsForTier calls for
                // this tier return the overflow pool.
                ssm.addStoragePoolIdToTierLevel(recommendedTier, -recommendedTier);
            } else {
                long targetVolSize = OptimizationAnalysisUtil.computeTargetVolumeSize(svm.getCapacity() * 512L, spm.getExtentSize()) / 512;
                spm.setUsedCapacity(spm.getUsedCapacity() + ((spm.getExtentSize() == svm.getParentStoragePool().getExtentSize()) ? svm.getCapacity() : targetVolSize));
            }

            // The overflow placement updates both pools directly, and used capacity is adjusted
            // above instead of through moveStorageVolume.
            svm.getParentStoragePool().removeStorageVolume(svm);
            spm.addStorageVolume(svm, false);
        }

        // Each path returns 0, so this call never replaces a nonzero code in runAnalysis.
        return 0;
    }

    @Override
    public int runAnalysis() throws OptimizationAnalysisException {
        String methodName = "runAnalysis";
        if (OptimizationAnalysisUtil.isLogging())
            OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, "OptimizationTieringAlgorithm", methodName);

        // The top-level entity must be a StorageSubsystemModel, or this cast fails.
        StorageSubsystemModel ssm = (StorageSubsystemModel) topLevelEntity;
        int rc = 0;
        // The three checks return distinct negative codes before the model is analyzed or changed.
        if (!ssm.isAnyPmData()) {
            rc = -10015;
            return rc;
        }

        if (ssm.getTiers().size() < 1) {
            rc = -10013;
            return rc;
        }

        if (!isAtLeastOneExistingTierWithValidThreshold()) {
            rc = -10014;
            return rc;
        }

        analyzeOriginalModel();

        HashMap<Integer, StorageVolumeModel> allVolumes = ssm.getAllStorageVolumes();
        // When no objects were chosen, every volume of the subsystem is analyzed.
        if (getObjectsToAnalyze() == null)
             setObjectsToAnalyze(allVolumes.keySet());

        Collections.sort(tierList);

        logPolicies();

        Set<Integer> volumes = getObjectsToAnalyze();

        HashSet<StorageVolumeModel> volumesToAnalyze = getVolumesToAnalyze(volumes, allVolumes);
        int noCapacityVolCount = 0;
        int noTierOrTierThresholdVolCount = 0;

        for (StorageVolumeModel svm : volumesToAnalyze) {

            // Zero-capacity volumes are only counted, for the summary message below.
            if (svm.getCapacity() == 0) {
                noCapacityVolCount++;
                continue;
            }

            int currentTier = svm.getParentStoragePool().getTierValue();

            // A pool tier of MIN_VALUE means the pool has no tier.
            if (currentTier == Integer.MIN_VALUE) {
                noTierOrTierThresholdVolCount++;
                // Only the first problem code is kept; later skipped volumes do not overwrite it.
                if (rc == 0)
                    rc = -10016;
                continue;
            }
            if (!(hasValidThreshold(currentTier))) {
                noTierOrTierThresholdVolCount++;
                if (rc == 0)
                    rc = -10017;
                continue;
            }

            OptimizationConstants.DESTINATION_EVALUATION_RESULT destEvalResultForCurrentTier = doesVolumeMeetCriteriaForTier(svm, currentTier);
            boolean isVolAcceptableForCurrentTier = (destEvalResultForCurrentTier.equals(OptimizationConstants.DESTINATION_EVALUATION_RESULT.ACCEPTABLE)) ? true : false;

            int recommendedTier = getRecommendedTier(svm, destEvalResultForCurrentTier);
            // MIN_VALUE from getRecommendedTier means no move is proposed for this volume.
            if (recommendedTier != Integer.MIN_VALUE) {
                int rc1 = generateRecommendationForVolume(svm, recommendedTier);
                if (rc == 0)
                    rc = rc1;
            }
        }
        // Skipped volumes are reported once per category, with the subsystem name and count, and
        // only when a job logger is set.
        if ((noCapacityVolCount > 0) && (jobLogger != null)) {
            jobLogger.message(IRecordType.TYPE_INFO, this, "runAnalysis", "HWN024100I",
                new String[] { ((StorageSubsystemModel) topLevelEntity).getName(), Integer.toString(noCapacityVolCount) });
        }
        if ((noTierOrTierThresholdVolCount > 0) && (jobLogger != null)) {
            jobLogger.message(IRecordType.TYPE_INFO, this, "runAnalysis", "HWN024101I",
                new String[] { ((StorageSubsystemModel) topLevelEntity).getName(), Integer.toString(noTierOrTierThresholdVolCount) });
        }

        if (OptimizationAnalysisUtil.isLogging())
            OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, "OptimizationTieringAlgorithm", methodName, rc);

        return rc;
    }

    /**
     * This applies the rule of hasValidThreshold to each tier of the subsystem and stops at the
     * first tier that passes.
     */
    private boolean isAtLeastOneExistingTierWithValidThreshold() {
        StorageSubsystemModel ssm = (StorageSubsystemModel) topLevelEntity;
        for (int tier : ssm.getTiers()) {
            List<OptimizationPolicy> opList = tierToPoliciesMap.get(tier);

            if (opList != null) {
                for (OptimizationPolicy op : opList) {
                    if ((op.getPolicyType() == OptimizationConstants.OPTIMIZATION_POLICY_TYPE.IODENSITY || op
                        .getPolicyType() == OptimizationConstants.OPTIMIZATION_POLICY_TYPE.IORATE) && op.getValue1() != -1)
                        return true;
                }
            }
        }
        return false;
    }

    private boolean hasValidThreshold(int tier) {

        // A tier with no policy list has no threshold.
        List<OptimizationPolicy> opList = tierToPoliciesMap.get(tier);

        if (opList == null)
            return false;

        for (OptimizationPolicy op : opList) {
            // Only IODENSITY and IORATE policies count, and a value1 of -1 is treated as an unset
            // threshold.
            if ((op.getPolicyType() == OptimizationConstants.OPTIMIZATION_POLICY_TYPE.IODENSITY || op
                .getPolicyType() == OptimizationConstants.OPTIMIZATION_POLICY_TYPE.IORATE) && op.getValue1() != -1)
                return true;
        }
        return false;
    }

}
