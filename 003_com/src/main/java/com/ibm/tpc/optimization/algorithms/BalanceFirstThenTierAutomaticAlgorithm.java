/*
 * Produces automatic volume-move recommendations for a storage subsystem by first balancing pool
 * utilization within each tier and then moving volumes out of pools that stay over-utilized into
 * the next higher or lower tier. generateAutomaticRecommendations drives the work tier by tier
 * through the shared balanceAlgorithm, calling moveVolumesToNextTier when a tier has a single pool
 * or cannot be balanced. moveVolumesToNextTier chooses volumes by I/O density and hands them to
 * generateRecommendationsForVolumes, which places them one at a time with a placement algorithm
 * until the source pool is no longer over-utilized. Return codes keep the first nonzero value
 * seen, and -10012 marks pools that remain over-utilized.
 */
package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.CompositeStorageVolumeModel;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BalanceFirstThenTierAutomaticAlgorithm extends OptimizationAutomaticAlgorithm{

	/**
	 * Stays -1 until the constructor sets it; allNecessaryInformationProvided treats -1 as a
	 * missing pool utilization threshold. It also bounds the deviation the placement algorithm
	 * accepts for each destination.
	 */
	private int maxAllowedDeviationForBalance = -1;
	/**
	 * Used only to build balanceAlgorithm; nothing in this class checks it for -1.
	 */
	private int minAllowedDeviationFromCurrentWorstCase = -1;
	/**
	 * Shared by every step: its balancing result picks tiers for cross-tier moves, and its
	 * isEntityOverUtilized test decides which pools to empty, when to stop placing volumes and
	 * which pools are reported as unbalanced.
	 */
	private final FIFO_Pool_Utilization_Balance_Algorithm balanceAlgorithm;
	
	public BalanceFirstThenTierAutomaticAlgorithm(EntityModel entity, ModelAnalyzer analyzer, 
			int balanceDeviationThreshold, int maxDeviationThreshold, Set<Integer> destinationsToConsider){
		super(entity, analyzer, destinationsToConsider);
		this.maxAllowedDeviationForBalance = balanceDeviationThreshold;
		this.minAllowedDeviationFromCurrentWorstCase = maxDeviationThreshold;
		this.balanceAlgorithm = new FIFO_Pool_Utilization_Balance_Algorithm(entity, analyzer, maxAllowedDeviationForBalance,minAllowedDeviationFromCurrentWorstCase);
	}
	
	@Override
	public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException {
		super.allNecessaryInformationProvided();
		// Only the balance threshold is validated here, so a constructor argument of -1 fails the
		// check.
		if( this.maxAllowedDeviationForBalance == -1)
			throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.POOL_UTILIZATION_THRESHOLD);
	}

	@Override
	public int generateAutomaticRecommendations() throws OptimizationAnalysisException {
		String methodName = "generateAutomaticRecommendations";
		if(OptimizationAnalysisUtil.isLogging())
		OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getSimpleName(), methodName);

		int rc =0;

		// The balance algorithm must get these settings before balanceTier is first called in the
		// loop below.
		balanceAlgorithm.setObjectsToAnalyze(getObjectsToAnalyze());
		balanceAlgorithm.setEnforceGroupBoundaries(isEnforceGroupBoundaries());
		balanceAlgorithm.setIgnoreMirroredVolumes(isIgnoreMirroredVolumes());
		
		for (Integer tier : tierToSourcePoolSet.keySet()) {
			// Clearing before each tier means the addAll at the end of the loop copies only this
			// tier's balance recommendations, with no duplicates from earlier tiers.
			balanceAlgorithm.getRecommendations().clear();
			Set<StoragePoolModel> poolSet = tierToSourcePoolSet.get(tier);
			// A single-pool tier has no peer to balance against, so it goes straight to cross-tier
			// moves; a multi-pool tier does so only when balanceTier returns false. An empty pool
			// set does neither.
			if(poolSet.size()==1 ||( (poolSet.size()>1) && (!balanceAlgorithm.balanceTier(poolSet))))
			{
				int rc2 = moveVolumesToNextTier(tier);
				
				// Keeps the first nonzero code. For example, with tier results 0, -10012 and 5, rc
				// ends as -10012.
				if( rc== 0 && rc != rc2)
					rc = rc2;
			}
			
			getRecommendations().addAll(balanceAlgorithm.getRecommendations());
		}
		
		// This second pass runs after every tier has been processed, so it reports pools that are
		// still over-utilized once all balance and cross-tier moves are counted.
		for (Integer tier : tierToSourcePoolSet.keySet()) {

			OptimizationAlgorithm.StringKeyMultiMap<String> systemToNotBalancedPools = new OptimizationAlgorithm.StringKeyMultiMap<String>();

			Set<StoragePoolModel> poolSet = tierToSourcePoolSet.get(tier);
			for (StoragePoolModel spm : poolSet) {				
				if (balanceAlgorithm.isEntityOverUtilized(spm)) {
					systemToNotBalancedPools.put(spm.getParentSubsystem().getName(),spm.getName());
					if (rc == 0) {
						rc = -10012;
					}

				}
			}
			
			for( String ssName : systemToNotBalancedPools.keySet())
			{
				String poolNames = systemToNotBalancedPools.get(ssName).toString();
				// Removes the first opening and first closing square bracket from the value's
				// string form, so a value shown as "[p1, p2]" is logged as "p1, p2".
				poolNames = poolNames.replaceFirst("\\[", "").replaceFirst("\\]", "");
				jobLogger.message(IRecordType.TYPE_WARN, (Object) this, methodName,"HWN024019W", new String[] { Integer.toString(tier), ssName, poolNames });
			}
		}
		if(OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getSimpleName(), methodName, rc);
		return rc;
	}
	
	protected int moveVolumesToNextTier(int currentTier) throws OptimizationAnalysisException {
		String methodName = "moveVolumesToNextTier";
		if(OptimizationAnalysisUtil.isLogging())
		OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getSimpleName(), methodName, new String[]{Integer.toString(currentTier)});

		int rc = 0;

		List<StoragePoolModel> overUtilizedPools = new ArrayList<StoragePoolModel>();
		
		// Only pools that are currently over-utilized become sources for moves to other tiers.
		Set<StoragePoolModel> poolSet = tierToSourcePoolSet.get(currentTier);
			
			for (StoragePoolModel spm : poolSet) {
				if (balanceAlgorithm.isEntityOverUtilized(spm)) {

					overUtilizedPools.add(spm);
				}
			}
			
			if( overUtilizedPools.size() != 0 )
			{
				DBConnection conn = null;
				try {
						// When the connection cannot be opened, the SQLException is only traced
						// and conn stays null for the calls below.
						conn = OptimizationAnalysisUtil.getTPCDBConnection();

				} catch (SQLException e) {
					if (OptimizationAnalysisUtil.isLogging()) {
						OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, this.getClass().getSimpleName(), "OptimizationAnalysisUtil.getTPCDBConnection", e);
					}
				}
			
			try
			{
			
				// Caps how many candidate volumes are fetched from each over-utilized pool.
				short maxVolumes = OptimizationAnalysisUtil.getOptimizationMaxRecommendations(conn);
				// Integer.MIN_VALUE from getNextTier means no tier exists in that direction.
				int higherTier = getNextTier(currentTier, true);
				int lowerTier = getNextTier(currentTier, false);
				
				
				for( StoragePoolModel overUtilizedPoolInCurrentTier : overUtilizedPools)
				{
					boolean triedHigherTier =false;
					// The higher tier receives the volumes with the highest I/O density (true
					// below); the lower tier receives the lowest (false).
					if( higherTier != Integer.MIN_VALUE )
					{
						List<StoragePoolModel> higherTierPoolSet = new ArrayList<StoragePoolModel>(tierToDestPoolSet.get(higherTier));
						if( higherTierPoolSet.size() != 0 )
						{
							triedHigherTier = true;
							List<Integer> highIODensityVolumes = OptimizationAnalysisUtil.getVolumesInPoolByIODensity(overUtilizedPoolInCurrentTier.getID(),
									true, isIgnoreMirroredVolumes(), maxVolumes,(StorageSubsystemModel)topLevelEntity, conn,getEntitiesToIgnoreDuringAnalysis());
							// rc is overwritten for each pool, so the value returned reflects the
							// last pool tried, not a combination of all of them.
							rc =generateRecommendationsForVolumes(highIODensityVolumes, overUtilizedPoolInCurrentTier, higherTierPoolSet);
						}
					}
					else if( rc != 0 )
					{
						// Reached only when no higher tier exists and the previous pool left a
						// nonzero rc.
						jobLogger.message(IRecordType.TYPE_WARN, (Object) this, methodName,"HWN024096W", new String[] { overUtilizedPoolInCurrentTier.getName(), Integer.toString(currentTier) });
					}
					
					// Fall back to the lower tier when the higher tier was not tried or did not succeed
					if( !triedHigherTier || (triedHigherTier && rc != 0 && rc < 10000) )
					{
						// Reached when the higher tier was skipped or returned a code below 10000
						// other than 0, including negative codes such as -10012.
						if( lowerTier != Integer.MIN_VALUE)
						{
							List<StoragePoolModel> lowerTierPoolSet = new ArrayList<StoragePoolModel>(tierToDestPoolSet.get(lowerTier));
							if( lowerTierPoolSet.size() != 0 )
							{
								List<Integer> lowIODensityVolumes = OptimizationAnalysisUtil.getVolumesInPoolByIODensity(overUtilizedPoolInCurrentTier.getID(),
										false, isIgnoreMirroredVolumes(), maxVolumes,(StorageSubsystemModel)topLevelEntity, conn,getEntitiesToIgnoreDuringAnalysis());
								rc =generateRecommendationsForVolumes(lowIODensityVolumes, overUtilizedPoolInCurrentTier, lowerTierPoolSet);
							}
						}
						else if( rc != 0)
						{
							// Reached only when no lower tier exists and rc is already nonzero.
							jobLogger.message(IRecordType.TYPE_WARN, (Object) this, methodName,"HWN024097W", new String[] { overUtilizedPoolInCurrentTier.getName(), Integer.toString(currentTier) });
						}
					}
				}
				}
				finally {
					// The connection is closed whether or not placement throws, and any error on
					// close is ignored.
					if (conn != null)
						try {
							conn.close();
						} catch (Exception ignore) {
						}
				}
			
			}


			if( OptimizationAnalysisUtil.isLogging())
		OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getSimpleName(), methodName, rc);

		return rc;
	}
	
	public int generateRecommendationsForVolumes(List<Integer> svms, StoragePoolModel currentPool,
			List<StoragePoolModel> potentialDestinations) throws OptimizationAnalysisException {
		String methodName = "generateRecommendationsForVolumes";
		if(OptimizationAnalysisUtil.isLogging())
		OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getSimpleName(),
				methodName, new Object[] { svms, currentPool, potentialDestinations });

		int rc = 0;
		
		HashMap<Integer, StorageVolumeModel> allVolumes = ((StorageSubsystemModel) topLevelEntity)
				.getAllStorageVolumes();

		// Only volumes whose IDs appear in svms and that exist in the subsystem's volume map are
		// placed.
		HashSet<StorageVolumeModel> volumesToAnalyze = getVolumesToAnalyze(new HashSet<Integer>(svms),
				allVolumes);

		OptimizationAlgorithm.IntegerKeyMultiMap<Integer> mirroredVolumesPerTierMap = new OptimizationAlgorithm.IntegerKeyMultiMap<Integer>();
		boolean logColocation = false;
		Map<OptimizationConstants.DESTINATION_EVALUATION_RESULT, Integer> evaluationResultMap = new HashMap<OptimizationConstants.DESTINATION_EVALUATION_RESULT, Integer>();
		
		for (StorageVolumeModel volume : volumesToAnalyze) {
			
			
			// A volume that fails validation is never placed, and it still sets rc to -10012
			// further down.
			OptimizationConstants.INPUT_VALIDATION_RESULT entityValidationResult = validateEntityForAnalysis(volume);
			
			if(entityValidationResult.equals(OptimizationConstants.INPUT_VALIDATION_RESULT.VALID))
			{
				if (potentialDestinations != null && potentialDestinations.size() > 0) {

					// The activity limit is looked up for the first destination's tier only, so
					// all destinations are expected to be in one tier. With no limit for that
					// tier, INVALID_THRESHOLD is passed instead.
					Double maxAllowedActivity = maxAllowedActivityPerTier.get(potentialDestinations.get(0).getTierValue());
					double maxActivityLimit = (maxAllowedActivity == null) ? NaiveLeastUtilizedPool_PlacementAlgorithm.INVALID_THRESHOLD : maxAllowedActivity;
					
					NaiveLeastUtilizedPool_PlacementAlgorithm nlup_placement = new NaiveLeastUtilizedPool_PlacementAlgorithm(
							topLevelEntity, analyzer,
							volume, potentialDestinations, maxAllowedDeviationForBalance, maxActivityLimit);

					// Always enforce service class boundaries here.
					nlup_placement.setEnforceServiceClassBoundaries(true);
					nlup_placement.setAnalysisAlgorithm(OptimizationConstants.OPTIMIZATION_ALGORITHMS.AUTOMATIC);
					// Each volume gets its own placement run against the same destination list.
					int rc2 = nlup_placement.runAnalysis();
						
						
					// Any code below 10000, including 0 and negative codes, keeps the placement's
					// recommendations. Codes of 10000 or more discard them.
					if ((rc2 == 0) || (rc2 < 10000)) {
						getRecommendations().addAll(nlup_placement.getRecommendations());	
						// Stops as soon as the source pool is no longer over-utilized, which skips
						// the rc and evaluation bookkeeping for this last volume.
						if (!balanceAlgorithm.isEntityOverUtilized(currentPool))
							break;
						}
	
			
				// Keeps the first nonzero placement code, as in generateAutomaticRecommendations.
				if( rc == 0 && rc != rc2)
					rc = rc2;
			

				OptimizationConstants.DESTINATION_EVALUATION_RESULT evaluationResult = nlup_placement.getPlacementEvaluationError();
				if (evaluationResult != OptimizationConstants.DESTINATION_EVALUATION_RESULT.ACCEPTABLE) {
					// Counts affected volumes per rejection reason. A composite volume with 2
					// co-located volumes adds 3 when co-location is on.
					int numAffectedVol = 1; // the volume itself
					if (isColocateVolumes() && (volume instanceof CompositeStorageVolumeModel)) {
						logColocation = true;
						numAffectedVol += ((CompositeStorageVolumeModel)volume).getCoLocatedStorageVolumes().size();
					}
					Integer evaluationResultCount = evaluationResultMap.get(evaluationResult);
					if (evaluationResultCount != null) {
						evaluationResultMap.put(evaluationResult, Integer.valueOf(evaluationResultCount.intValue() + numAffectedVol));
					}
					else {
						evaluationResultMap.put(evaluationResult, Integer.valueOf(numAffectedVol));
					}
				}

				}
			}
			else 
			{
				if(entityValidationResult.equals(OptimizationConstants.INPUT_VALIDATION_RESULT.HAS_MIRROR))
				{
					// Only the tier is of interest, so Integer.MIN_VALUE is stored as a
					// placeholder value under the volume's pool tier.
					mirroredVolumesPerTierMap.put(volume.getParentStoragePool().getTierValue(), Integer.MIN_VALUE);
					if (isColocateVolumes() && (volume instanceof CompositeStorageVolumeModel)) {
						logColocation = true;
					}	
				}
				if(rc == 0)
					rc = -10012;
			}
		}
		
		logMultiMap(mirroredVolumesPerTierMap, "HWN024093I", logColocation);
		// The destination tier is read from the first entry, so potentialDestinations must not be
		// empty when this line runs.
		logEvaluationResult(evaluationResultMap, currentPool.getTierValue(), potentialDestinations.get(0).getTierValue(), logColocation);

		
		// Even when every placement succeeded, a pool that is still over-utilized is reported as
		// -10012.
		if ((rc == 0) && (balanceAlgorithm.isEntityOverUtilized(currentPool))) {
			rc = -10012;
		}
		
		if(OptimizationAnalysisUtil.isLogging())
		OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getSimpleName(),
				methodName, rc);

		return rc;
	}
	
	private void logEvaluationResult(Map<OptimizationConstants.DESTINATION_EVALUATION_RESULT, Integer> evaluationResultMap, 
			int sourceTier, int destTier, boolean logColocation) {
		final String methodName = "EvaluationResult";
		// Nothing is logged without a job logger or result map.
		if (jobLogger != null && evaluationResultMap != null && evaluationResultMap.keySet() != null) {
			String msg = null;
			Iterator<OptimizationConstants.DESTINATION_EVALUATION_RESULT> it = evaluationResultMap.keySet().iterator();
			while (it.hasNext()) {
				OptimizationConstants.DESTINATION_EVALUATION_RESULT key = it.next();
				int val = evaluationResultMap.get(key).intValue();
				
				// Each rejection reason maps to one warning carrying the volume count, the source
				// tier and the destination tier; reasons without a mapping are not logged.
				switch (key) {
					case INSUFFICIENT_SPACE:
						msg = "HWN024069W";
						break;
						
					case EXCEEDS_DESIRED_DEVIATION:
						msg = "HWN024068W";
						break;

					case POOL_ALREADY_CONTAINS_A_VOLUME_COPY:
						msg = "HWN024084W";
						break;

					case DESTINATION_NOT_IN_CORRECT_SERVICE_CLASS:
						msg = "HWN024092W";
						break;

					default:
						msg = null;
				}
				
				if (msg != null) {
					jobLogger.message(IRecordType.TYPE_WARN, getClass().getSimpleName(), methodName, msg, new String[] {
							Integer.toString(val), Integer.toString(sourceTier), Integer.toString(destTier) });
				
				}
				
			}
			
			// The co-location warning is logged once, after the per-reason warnings, whenever any
			// counted or mirrored volume was a co-located composite.
			if (logColocation) {
				jobLogger.message(IRecordType.TYPE_WARN, getClass().getSimpleName(), methodName, "HWN024087W");
			}
		}
	}


}
