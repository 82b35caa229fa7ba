/*
 * Recommends moving storage volumes between the tiers of one storage subsystem by checking each
 * volume against the per-tier policies held in tierToPoliciesMap. runAnalysis first validates the
 * input through allNecessaryInformationProvided and sorts tierList. For each valid volume it then
 * evaluates the current tier with doesVolumeMeetCriteriaForTier, picks a target with
 * getRecommendedTier and hands that target to the subclass's generateRecommendationForVolume. Age
 * policies use last-access histograms read from the database by getLastAccessPercentage. Outcomes
 * are gathered per source tier in multimaps, written to the job log at the end, and the first
 * non-zero return code met is returned.
 */
package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT;
import com.ibm.tpc.optimization.OptimizationConstants.INPUT_VALIDATION_RESULT;
import com.ibm.tpc.optimization.OptimizationConstants.OPTIMIZATION_POLICY_AGE_UNIT;
import com.ibm.tpc.optimization.OptimizationPolicy;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.CompositeStorageVolumeModel;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.ACCEPTABLE;
import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.DESTINATION_NOT_EVALUATED;
import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.DESTINATION_NOT_IN_CORRECT_SERVICE_CLASS;
import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.EVALUATION_FAILED;
import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.EXCEEDS_DESIRED_DEVIATION;
import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.INSUFFICIENT_AGE;
import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.INSUFFICIENT_IO_DENSITY;
import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.INSUFFICIENT_IO_RATE;
import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.INSUFFICIENT_SPACE;
import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.NO_AGE_DATA_AVAILABLE;
import static com.ibm.tpc.optimization.OptimizationConstants.DESTINATION_EVALUATION_RESULT.POOL_ALREADY_CONTAINS_A_VOLUME_COPY;
import static com.ibm.tpc.optimization.OptimizationConstants.INPUT_VALIDATION_RESULT.HAS_MIRROR;
import static com.ibm.tpc.optimization.OptimizationConstants.INPUT_VALIDATION_RESULT.VALID;
import static com.ibm.tpc.optimization.algorithms.OptimizationAnalysisMissingInputException.MISSING_PARAMETER.STORAGE_VOLUME_NOT_FOUND;
import static com.ibm.tpc.optimization.algorithms.OptimizationAnalysisMissingInputException.MISSING_PARAMETER.TIER_LIST;
import static com.ibm.tpc.optimization.algorithms.OptimizationAnalysisMissingInputException.MISSING_PARAMETER.TIER_THRESHOLDS;
import static com.ibm.tpc.optimization.algorithms.OptimizationAnalysisMissingInputException.MISSING_PARAMETER.TOP_LEVEL_ENTITY_MODEL;

/**
 * Subclasses supply generateRecommendationForVolume and may set currentPlacementEvaluationResult,
 * which runAnalysis reads right after that call to classify a failed placement; tierList and the
 * per-tier policies must be in place before runAnalysis.
 */
public abstract class OptimizationTieringAlgorithm extends OptimizationAlgorithm
{
	/**
	 * Tier values to analyze. runAnalysis sorts this list ascending in place, so a lower index is
	 * a hotter tier for getNextTier, and every analyzed volume's pool tier must appear in it or
	 * validation fails.
	 */
	protected ArrayList<Integer> tierList = new ArrayList<Integer>();
	/**
	 * Destination pools grouped by tier, filled by checkTierValueAndOptionallyStoreParent only
	 * when it is passed a pool; each tier's set is created on first use.
	 */
	protected final Map<Integer, Set<StoragePoolModel>> tierToDestinationStoragePools = new HashMap<Integer, Set<StoragePoolModel>>();
	/**
	 * Destination IDs; runAnalysis stops early when the threshold-based subclass has fewer than
	 * two of them.
	 */
	private Set<Integer> destinationsToConsider = null;
	/**
	 * Containing group IDs of the analyzed volumes, added during validation only when group
	 * boundaries are enforced.
	 */
	protected final Set<Integer> relevantGroupIDs = new HashSet<Integer>();
	/**
	 * Read by runAnalysis after a non-zero generateRecommendationForVolume to choose the warning
	 * map; this class never assigns it, and null leaves the volume out of every warning map.
	 */
	protected DESTINATION_EVALUATION_RESULT currentPlacementEvaluationResult = null;
	
	public final String CLASSNAME = "OptimizationTieringAlgorithm";

	// For each tier number, the list of policies that should be applied to it
	protected HashMap<Integer, List<OptimizationPolicy>> tierToPoliciesMap = new HashMap<Integer, List<OptimizationPolicy>>();	
	
	/**
	 * destinationsToConsider may be replaced later through setDestinationsToConsider; runAnalysis
	 * reads whatever is set at call time.
	 */
	public OptimizationTieringAlgorithm(EntityModel entity, ModelAnalyzer analyzer, Set<Integer> destinationsToConsider)
	{
		super(entity, analyzer);
		this.destinationsToConsider = destinationsToConsider;
	}

	public Set<Integer> getDestinationsToConsider()
	{
		return destinationsToConsider;
	}

	public void setDestinationsToConsider(Set<Integer> destinationsToConsider)
	{
		this.destinationsToConsider = destinationsToConsider;
	}

	/**
	 * Throws a OptimizationAnalysisMissingInputException if anything is amiss with the input
	 */
	public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException
	{
		// Parent checks run first; the tier list and volumes are checked only if they pass.
		super.allNecessaryInformationProvided();

		// A null or empty tier list fails with TIER_LIST before any volume is looked at.
		if (tierList != null && !tierList.isEmpty())
		{
			// The top-level entity must be a StorageSubsystemModel here, or the cast throws.
			HashMap<Integer, StorageVolumeModel> allVolumes = ((StorageSubsystemModel) topLevelEntity).getAllStorageVolumes();

			// With explicit objects to analyze, each ID must name a volume of the subsystem or
			// STORAGE_VOLUME_NOT_FOUND is thrown; with none, every volume of the subsystem is
			// checked.
			if (getObjectsToAnalyze() != null && getObjectsToAnalyze().size() > 0)
			{
				for (Integer objectID : getObjectsToAnalyze())
				{
					StorageVolumeModel svm = allVolumes.get(objectID);
					
					if (svm == null)
					{	
						throw new OptimizationAnalysisMissingInputException(STORAGE_VOLUME_NOT_FOUND);
					}

					// Passing no pool makes this a pure membership test: the volume's current tier
					// must be in tierList, or TIER_LIST is thrown.
					checkTierValueAndOptionallyStoreParent(svm.getParentStoragePool().getTierValue(), null);
					
					if(isEnforceGroupBoundaries())
					{
						relevantGroupIDs.add(svm.getContainingGroupID());
					}
				}
			}
			else
			{
				for (Integer objectID : allVolumes.keySet())
				{
					StorageVolumeModel svm = allVolumes.get(objectID);
					checkTierValueAndOptionallyStoreParent(svm.getParentStoragePool().getTierValue(), null);
					
					if(isEnforceGroupBoundaries())
					{
						relevantGroupIDs.add(svm.getContainingGroupID());
					}
				}
			}
		}
		else
		{
			throw new OptimizationAnalysisMissingInputException(TIER_LIST);
		}			
	}	

	
	/**
	 * Checks that a tier value is a real tier listed in tierList and, when a pool is given,
	 * records that pool as a destination for the tier. Integer.MIN_VALUE counts as no tier and is
	 * always rejected. On rejection HWN024086E is logged only when both a job logger and a pool
	 * exist, but TIER_LIST is thrown in every case.
	 */
	protected void checkTierValueAndOptionallyStoreParent(int tier, StoragePoolModel spm) throws OptimizationAnalysisMissingInputException
	{
		if ((tier != Integer.MIN_VALUE) && tierList.contains(tier))
		{
			if (spm != null)
			{
				Set<StoragePoolModel> poolsInTier = tierToDestinationStoragePools.get(tier);
				if (poolsInTier == null)
				{
					poolsInTier = new HashSet<StoragePoolModel>();
					tierToDestinationStoragePools.put(tier, poolsInTier);
				}
	
				// The sets are HashSets, so adding the same pool twice keeps one entry.
				poolsInTier.add(spm);
			}
			
		} 
		else
		{
			if(jobLogger != null && spm != null)
			{
				jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, "checkTierValueAndOptionallyStoreParent", "HWN024086E", new String[] { spm.getName() });
			}
			throw new OptimizationAnalysisMissingInputException(TIER_LIST);
		}
	}	

	/**
	 * Runs the tiering analysis over the volumes to analyze.
	 * Returns 0 if successful, RC if a problem occurred
	 */
	public int runAnalysis() throws OptimizationAnalysisException
	{
		final String methodName = "runAnalysis";
		
		if(OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

		StorageSubsystemModel ssm = (StorageSubsystemModel) topLevelEntity;
		
		// The threshold-based subclass needs at least two destinations to move anything, so with
		// fewer it logs HWN024098I and returns 0 without validating or analyzing.
		if(this instanceof VolumeTieringThresholdBasedAlgorithm && getDestinationsToConsider().size() < 2)
		{
			if(jobLogger != null)
			{
				jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName, "HWN024098I", new String[] {ssm.getName()});
			}
			return 0;
		}

		int rc = 0;
		boolean logColocation = false;
		try
		{
			allNecessaryInformationProvided();
		}
		catch (OptimizationAnalysisMissingInputException e)
		{
			// When the subsystem model itself is missing there is nothing to analyze; otherwise
			// the original model is still analyzed before the failure is passed on as a new
			// exception carrying the same missing parameter.
			if (e.getMissingParameter() != TOP_LEVEL_ENTITY_MODEL)
			{
				analyzeOriginalModel();
			}

			throw new OptimizationAnalysisMissingInputException(e.getMissingParameter());
		}

		// Reached only after validation passed.
		analyzeOriginalModel();
		HashMap<Integer, StorageVolumeModel> allVolumes = ssm.getAllStorageVolumes();

		// Null means every volume of the subsystem is analyzed.
		if (getObjectsToAnalyze() == null)
		{
			setObjectsToAnalyze(allVolumes.keySet());
		}
		
		// Sorting ascending makes tier order follow numeric order, e.g. [3, 1, 2] becomes [1, 2,
		// 3], so getNextTier treats 1 as hotter than 2 and 3 as colder.
		Collections.sort(tierList);
		
		// Each multimap is keyed by the volume's current tier. analyzedVolumesPerTierMap holds
		// volume IDs, while the others hold recommended tiers, or Integer.MIN_VALUE where there is
		// none, with one entry per volume or per colocated member.
		IntegerKeyMultiMap<Integer> analyzedVolumesPerTierMap = new IntegerKeyMultiMap<Integer>();
		IntegerKeyMultiMap<Integer> maxPoolUtilizationMap = new IntegerKeyMultiMap<Integer>();
		IntegerKeyMultiMap<Integer> notEnoughSpaceMap = new IntegerKeyMultiMap<Integer>();
		IntegerKeyMultiMap<Integer> recommendedTierMap = new IntegerKeyMultiMap<Integer>();
		IntegerKeyMultiMap<Integer> noRecommendedTierMap = new IntegerKeyMultiMap<Integer>();
		IntegerKeyMultiMap<Integer> poolWithVolumeCopiesMap = new IntegerKeyMultiMap<Integer>();
		IntegerKeyMultiMap<Integer> notServiceClassCompliantMap = new IntegerKeyMultiMap<Integer>();
		IntegerKeyMultiMap<Integer> mirroredVolumesPerTierMap = new IntegerKeyMultiMap<Integer>();
		
		logPolicies();
		
		if(jobLogger != null)
		{
			if(isColocateVolumes())
			{
				jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName, "HWN024088I");
			}
			else
			{
				jobLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName, "HWN024089I");
			}
		}

		Set<Integer> volumes = getObjectsToAnalyze();
		// The iteration order of this HashSet decides which volume's return code is reported when
		// several fail.
		HashSet<StorageVolumeModel> volumesToAnalyze = getVolumesToAnalyze(volumes, allVolumes);
		
		for (StorageVolumeModel svm : volumesToAnalyze)
		{			
			Integer volumeID = svm.getID();
			int currentTier = svm.getParentStoragePool().getTierValue();
			
			//see if the volume is compatible with the criteria
			INPUT_VALIDATION_RESULT entityValidationResult = validateEntityForAnalysis(svm);
			
			// An invalid volume is skipped. Mirrored ones are counted under their tier, and the
			// problem sets rc to -10012 only if no earlier code is already set.
			if (!entityValidationResult.equals(VALID))
			{
				if (entityValidationResult.equals(HAS_MIRROR))
				{
					mirroredVolumesPerTierMap.put(currentTier, Integer.MIN_VALUE);
					
					// A mirrored composite volume in colocation mode switches the later warnings
					// to colocation wording.
					if(isColocateVolumes() && (svm instanceof CompositeStorageVolumeModel))
					{
						logColocation = true;
					}
				}

				if(rc == 0)
				{
					rc = -10012;
				}
				continue;
			}

			// In colocation mode a composite volume stands for its colocated members, which are
			// counted and reported individually but evaluated and recommended as one unit.
			CompositeStorageVolumeModel csvm = null;
			if(isColocateVolumes() && (svm instanceof CompositeStorageVolumeModel))
			{
				csvm = (CompositeStorageVolumeModel) svm;
			}
			
			if (csvm != null)
			{
				for(StorageVolumeModel colocatedSv : csvm.getCoLocatedStorageVolumes().values())
				{
					analyzedVolumesPerTierMap.put(currentTier, colocatedSv.getID());	
				}
			}
			else
			{
				analyzedVolumesPerTierMap.put(currentTier, volumeID);
			}

			// see if the volume meets criteria for the current tier
			DESTINATION_EVALUATION_RESULT destEvalResultForCurrentTier = doesVolumeMeetCriteriaForTier(svm, currentTier);
			boolean meetsCurrentTier = destEvalResultForCurrentTier.equals(ACCEPTABLE);
	
			// determine the tier the volume should be moved to, if any
			int recommendedTier = getRecommendedTier(svm, destEvalResultForCurrentTier);
			
			// Integer.MIN_VALUE means no target tier was found.
			if (recommendedTier != Integer.MIN_VALUE)
			{
				int rc2 = generateRecommendationForVolume(svm, recommendedTier);
				
				// Only the first non-zero code is kept, so rc reflects whichever problem came
				// first across all volumes.
				if(rc == 0 && rc2 != 0)
				{
					rc = rc2;
				}
				
				if (rc2 == 0)
				{
					// One identical entry is added per colocated member so that the logged counts
					// reflect member volumes.
					if (csvm != null)
					{
						for(StorageVolumeModel colocatedSv : csvm.getCoLocatedStorageVolumes().values())
						{
							recommendedTierMap.put(currentTier, recommendedTier);
						}
					}
					else
					{
						recommendedTierMap.put(currentTier, recommendedTier);
					}					
				}
				else if (currentPlacementEvaluationResult != null)
				{
					if (currentPlacementEvaluationResult.equals(EXCEEDS_DESIRED_DEVIATION))
					{
						// Any failed placement of a colocated group turns on colocation wording
						// for all warning messages.
						if (csvm != null)
						{
							logColocation = true;
							for(StorageVolumeModel colocatedSv : csvm.getCoLocatedStorageVolumes().values())
							{
								maxPoolUtilizationMap.put(currentTier, recommendedTier);
							}
						}
						else
						{
							maxPoolUtilizationMap.put(currentTier, recommendedTier);
						}
					}
					else if (currentPlacementEvaluationResult.equals(INSUFFICIENT_SPACE))
					{
						if (csvm != null)
						{
							logColocation = true;
							for(StorageVolumeModel colocatedSv : csvm.getCoLocatedStorageVolumes().values())
							{
								notEnoughSpaceMap.put(currentTier, recommendedTier);
							}
						}
						else
						{
							notEnoughSpaceMap.put(currentTier, recommendedTier);
						}
					}
					else if (currentPlacementEvaluationResult.equals(POOL_ALREADY_CONTAINS_A_VOLUME_COPY))
					{
						if (csvm != null)
						{
							logColocation = true;
							for(StorageVolumeModel colocatedSv : csvm.getCoLocatedStorageVolumes().values())
							{
								poolWithVolumeCopiesMap.put(currentTier, recommendedTier);
							}
						}
						else
						{
							poolWithVolumeCopiesMap.put(currentTier, recommendedTier);
						}
					}
					else if (currentPlacementEvaluationResult.equals(DESTINATION_NOT_IN_CORRECT_SERVICE_CLASS))
					{
						if (csvm != null)
						{
							logColocation = true;
							for(StorageVolumeModel colocatedSv : csvm.getCoLocatedStorageVolumes().values())
							{
								notServiceClassCompliantMap.put(currentTier, recommendedTier);
							}
						}
						else
						{
							notServiceClassCompliantMap.put(currentTier, recommendedTier);
						}
					}
				}
			}
			else if (!meetsCurrentTier)
			{
				if (csvm != null)
				{
					logColocation = true;
					for(StorageVolumeModel colocatedSv : csvm.getCoLocatedStorageVolumes().values())
					{
						noRecommendedTierMap.put(currentTier, recommendedTier);
					}
				} 
				else
				{
					noRecommendedTierMap.put(currentTier, recommendedTier);
				}
			}
		}
		
		// Log everything
		for (int sourceTier : analyzedVolumesPerTierMap.keySet())
		{
			// Per source tier, logs how many volume IDs were analyzed, counting colocated members
			// individually.
			List<Integer> analyzedVolumesList = analyzedVolumesPerTierMap.get(sourceTier);
			if(jobLogger != null)
			{
				jobLogger.message(IRecordType.TYPE_INFO, this, "runAnalysis", "HWN024003I", new String[]
							  { Integer.toString(analyzedVolumesList.size()), Integer.toString(sourceTier), ((StorageSubsystemModel) topLevelEntity).getName() });
			}
		}
		
		// Successful recommendations are always logged without colocation wording; every other map
		// uses the flag gathered during the loop.
		logMultiMap(mirroredVolumesPerTierMap, "HWN024093I", logColocation);
		logMultiMap(recommendedTierMap, "HWN024012I", false);
		logMultiMap(noRecommendedTierMap, "HWN024067W", logColocation);
		logMultiMap(maxPoolUtilizationMap, "HWN024068W", logColocation);
		logMultiMap(notEnoughSpaceMap, "HWN024069W", logColocation);
		logMultiMap(poolWithVolumeCopiesMap, "HWN024084W", logColocation);
		logMultiMap(notServiceClassCompliantMap, "HWN024092W", logColocation);
		
		if(OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, rc);
		}
		
		// 0 only when all volumes were valid and every recommendation succeeded.
		return rc;
	}

	/**
	 * Check to determine if the particular volume meets the IO rate, IO density and age policies defined for a tier.
	 * IO density is the IO rate per second divided by the capacity in GiB.
	 *
	 * @param tier - Tier value to check volume against
	 * @param svm - the volume to check
	 * @return ACCEPTABLE if the volume meets requirements of this tier, DESTINATION_NOT_EVALUATED if the tier has no policies,
	 *         else another DESTINATION_EVALUATION_RESULT value 
	 */
	protected DESTINATION_EVALUATION_RESULT doesVolumeMeetCriteriaForTier(StorageVolumeModel svm, int tier)
	{
		final String methodName = "doesVolumeMeetCriteriaForTier";
		if(OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName, new Object[]{svm, tier});
		}

		List<OptimizationPolicy> tierPolicies = tierToPoliciesMap.get(tier);

		// A tier with no policies is reported as not evaluated rather than acceptable, which
		// getRecommendedTier and runAnalysis treat as not meeting the tier.
		if(tierPolicies == null || tierPolicies.isEmpty())
		{
			return DESTINATION_NOT_EVALUATED;
		}

		DESTINATION_EVALUATION_RESULT evaluationResult = ACCEPTABLE;
		
		// Iterate policies in tier until one of them is not met
		Iterator<OptimizationPolicy> policyIterator = tierPolicies.iterator();
		// The loop stops at the first policy that is not met, so the result names the first
		// failing policy in list order.
		while(policyIterator.hasNext() && evaluationResult.equals(ACCEPTABLE))
		{
			OptimizationPolicy policy = policyIterator.next();
			
			double ioRate = svm.getModelPerformanceData().getIORate();
			
			// Run the candidate volume through the gauntlet of evaluations
			switch(policy.getPolicyType())
			{
				case IODENSITY:
				
					long capacityIn512ByteBlocks = svm.getCapacity();
					// Capacity is in 512-byte blocks: 2,097,152 blocks times 512 is exactly 1 GiB,
					// so an IO rate of 150 gives a density of 150.
					double capacityInGiB = (((double) capacityIn512ByteBlocks) * 512.0) / 1024.0 / 1024.0 / 1024.0;
					double ioDensity = 0.0;
					// Zero capacity leaves the density at 0, which passes only a threshold of 0 or
					// less.
					if(capacityInGiB > 0.0)
					{
						ioDensity = ioRate / capacityInGiB;
					}
					if(ioDensity >= policy.getValue1())
					{
						evaluationResult = ACCEPTABLE;
					}
					else
					{
						evaluationResult = INSUFFICIENT_IO_DENSITY;
					}
					
					break;
					
				case IORATE:
				
					if(ioRate >= policy.getValue1())
					{
						evaluationResult = ACCEPTABLE;
					}
					else
					{
						evaluationResult = INSUFFICIENT_IO_RATE;
					}
					
					break;
					
				case AGE:
				
					// This continue applies to the policy loop, so for the threshold-based
					// subclass an age policy leaves the result unchanged.
					if(this instanceof VolumeTieringThresholdBasedAlgorithm)
					{
						continue; //threshold based tiering ignores age policies
					}
					
					OPTIMIZATION_POLICY_AGE_UNIT ageUnit = OPTIMIZATION_POLICY_AGE_UNIT.getEnum(policy.getValue2());
					// The age unit in value2 selects a histogram bucket, and the percentage counts
					// only accesses in buckets before it, because less is true.
					int bucket = ageUnit.getBucketNumber();
					
					try
					{
						Double percentage = getLastAccessPercentage(svm, bucket, true);

						if(percentage != null)
						{
							// The threshold is truncated to an int, e.g. 75.9 becomes 75, so a
							// measured 75.5 percent passes.
							int desiredPercentage = new Double(policy.getValue1()).intValue();

							if(percentage >= desiredPercentage)
							{
								evaluationResult = ACCEPTABLE;
							}
							else
							{
								evaluationResult = INSUFFICIENT_AGE;
							}
						}
						else
						{
							// Missing history and database failures both end the evaluation with
							// NO_AGE_DATA_AVAILABLE.
							evaluationResult = NO_AGE_DATA_AVAILABLE;
						}
					}
					catch(TPCServerException e)
					{
						evaluationResult = NO_AGE_DATA_AVAILABLE;
					}

					break;
					
				case ACTIVITY_LIMIT:
				
					// Activity limits are not checked here and leave the result as it was.
					break;
					
				default:
					
					// An unknown policy type fails the evaluation and ends the loop.
					evaluationResult = EVALUATION_FAILED;
			}
		}
		
		if(OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName, evaluationResult);
		}
		return evaluationResult;
	}
	
	/**
	 * Write out policies to log file in a user-readable format.
	 */
	protected void logPolicies()
	{
		final String methodName = "logPolicies";
		
		if(jobLogger == null)
		{
			return;
		}
		
		// Tiers come from tierList, so policies for an unlisted tier are not logged. Each listed
		// tier needs a policy list in tierToPoliciesMap, since that list is iterated without a
		// null check.
		for (int tier : getTierList())
		{
			List<OptimizationPolicy> tierPolicies = tierToPoliciesMap.get(tier);

			Iterator<OptimizationPolicy> policyIterator = tierPolicies.iterator();
			while(policyIterator.hasNext())
			{
				OptimizationPolicy policy = policyIterator.next();
				
				switch(policy.getPolicyType())
				{
					case IODENSITY:
					
						jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024052I", new String[]
						        {Integer.toString(tier), Double.toString(policy.getValue1())});
						break;
						
					case IORATE:
					
						jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024066I", new String[]
						        {Integer.toString(tier), Double.toString(policy.getValue1())});						
						break;
						
					case AGE:
						
						// The unit's friendly name is lowercased before the spacing step below.
						String timeAndTimeUnit = OPTIMIZATION_POLICY_AGE_UNIT.getEnum(policy.getValue2()).getUserFriendlyName().toLowerCase();

						// this takes a string like '6months' and turns it into '6 months'
						if(timeAndTimeUnit.matches("\\d\\w+"))
						{
							timeAndTimeUnit = timeAndTimeUnit.replaceFirst("(\\d)", "$1 ");
						}
						
						jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024053I", new String[]
			                   {Integer.toString(tier), Double.toString(policy.getValue1()), timeAndTimeUnit});
					    break;
					    
					// Activity limits and any other policy types are not logged.
					default:
				}
			}
		}		
	}
	
	/**
	 * Generate the recommendation needed to move a volume to the recommended tier
	 * 
	 * @param svm
	 * @param recommendedTier
	 * @return - 0 if all went well, else a non-zero return code if something went awry
	 * @throws OptimizationAnalysisException
	 */
	public abstract int generateRecommendationForVolume(StorageVolumeModel svm, int recommendedTier) throws OptimizationAnalysisException;
	
	/** 
	 * Get the tier either above or below the current tier in the ordered tier list, if it exists
	 * 
	 * @param currentTier
	 * @param upTierDirection - if true, will get the hotter tier, if false, will get the next colder tier
	 * @return the next tier in the desired direction, or Integer.MIN_VALUE if it does not exist
	 * @throws OptimizationAnalysisMissingInputException 
	 */
	protected int getNextTier(int currentTier, boolean upTierDirection) throws OptimizationAnalysisMissingInputException
	{
		// Position in the sorted tierList; a tier that is not in the list is reported as missing
		// TIER_THRESHOLDS.
		int tierPosition = tierList.indexOf(currentTier);
		
		if(tierPosition == -1)
		{
			throw new OptimizationAnalysisMissingInputException(TIER_THRESHOLDS);
		}
		
		// Up means one position toward the front of the list, i.e. the smaller tier value: with
		// [1, 2, 3], up from 2 gives 1, down from 2 gives 3, and up from 1 gives
		// Integer.MIN_VALUE.
		if (upTierDirection)
		{
			tierPosition--;
		} 
		else
		{
			tierPosition++;
		}

		if (tierPosition < 0 || tierPosition >= tierList.size())
		{
			return Integer.MIN_VALUE;
		}
		
		return tierList.get(tierPosition);
	}

	public ArrayList<Integer> getTierList()
	{
		return tierList;
	}

	public void setTierList(ArrayList<Integer> tierList)
	{
		this.tierList = tierList;
	}

	/**
	 * Histogram column names in order; index i names RANGE(i+1)_COUNT, and that index is what the
	 * bucket number is compared against.
	 */
	private static final String[] countBuckets = {"RANGE1_COUNT","RANGE2_COUNT","RANGE3_COUNT", "RANGE4_COUNT","RANGE5_COUNT","RANGE6_COUNT","RANGE7_COUNT","RANGE8_COUNT","RANGE9_COUNT","RANGE10_COUNT"};
	
	/**
	 * SQL to get the percentage of last access counts in the specified buckets for a certain volume
	 * @param volUid : Storage Volume ID
	 * @param bucket : Last Access Time bucket
	 * @param less : true if we need to count for data equal or less than the bucket.
	 * @return percentage
	 * @throws TPCServerException
	 */
	private Double getLastAccessPercentage(int volUid, int bucket, boolean less) throws TPCServerException
	{
		final String methodName = "getLastAccessPercentage";
		
		if(OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName, new String[]{Integer.toString(volUid), Integer.toString(bucket), Boolean.toString(less)});
		}

		DBConnection dbCon = null;
		try
		{
			// A failure to connect is only traced. dbCon then stays null, the statement step below
			// fails inside the try, and the failure surfaces as the TPCServerException.
			dbCon = OptimizationAnalysisUtil.getTPCDBConnection();
		}
		catch (SQLException e)
		{
			if(OptimizationAnalysisUtil.isLogging())
			{
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), "OptimizationAnalysisUtil.getTPCDBConnection", e);
			}
		}
		Double percentage = null;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		try 
		{
			// Reads the histogram rows of statistic 14, type '0', for every file system mapped to
			// the volume, keeping rows whose time equals the latest time of some such file system;
			// both placeholders take the volume ID.
			String dbStmt = "SELECT RANGE1_COUNT, RANGE2_COUNT, RANGE3_COUNT, RANGE4_COUNT, RANGE5_COUNT, RANGE6_COUNT, RANGE7_COUNT, RANGE8_COUNT, RANGE9_COUNT, RANGE10_COUNT" +
	    				" FROM T_STAT_TIME_HIST STAT, T_RES_FS2LUN F2L, T_RES_STORAGE_VOLUME sv" +
	    				" WHERE STAT.FILESYSTEM_ID = F2L.FILESYSTEM_ID" +
	    				" AND STAT.STATISTIC_ID = 14" +
	    				" AND STAT.STATISTIC_TYPE = '0'" +
	    				" AND SV.SVID = ?" +
	    				" AND F2L.SV_UNIQUE_ID = sv.unique_id" +
	    				" AND STAT.STATISTIC_TIME in" +
	    				" ( SELECT MAX(STAT.STATISTIC_TIME) " + 
	    				" FROM T_STAT_TIME_HIST STAT, T_RES_FS2LUN F2L, T_RES_STORAGE_VOLUME sv  " +
	    				" WHERE STAT.FILESYSTEM_ID = F2L.FILESYSTEM_ID" +
	    				" AND STAT.STATISTIC_ID = 14" +
	    				" AND STAT.STATISTIC_TYPE = '0'" +
	    				" AND SV.SVID = ? " + 
	    				" AND F2L.SV_UNIQUE_ID = sv.unique_id" +
	    				" GROUP BY STAT.FILESYSTEM_ID" +
	    				" )";

			dbps = dbCon.prepareStatement(dbStmt);
			dbps.setInt(1, volUid);
			dbps.setInt(2, volUid);
			dbrs = dbps.executeQuery();

			int numerator = 0;
			int denominator = 0;
			
			// Counts are summed over all returned rows, so several file systems on one volume are
			// combined.
			while(dbrs.next())
			{
				for(int i = 0; i < countBuckets.length; i++)
				{
					// With less, the numerator takes the buckets below the index and the
					// denominator takes all ten: for bucket 3 and counts 10, 20, 30, 40 with the
					// rest 0, that is 60 of 100, giving 60.0.
					if(less)
					{
						if(i < bucket)
						{
							numerator += dbrs.getInt(countBuckets[i]);
						}
					}
					else
					{
						if(i >= bucket)
						{
							numerator += dbrs.getInt(countBuckets[i]);
						}
					}
					denominator += dbrs.getInt(countBuckets[i]);
				}
			}
			
			// No rows, or counts that are all zero, give null instead of a percentage, which
			// avoids division by zero.
			if(denominator > 0)
			{
				percentage = (numerator * 100.0) / denominator;
			}
		}
		catch (Exception e)
    	{
    		// Any failure is wrapped in one TPCServerException carrying message HWN021503E.
    		throw new TPCServerException(new TPCMessage("HWN021503E", null), e);
    	}
    	finally
    	{
    		// Resources are closed in reverse order of opening, and close failures are ignored so
    		// they cannot replace the result or an earlier exception.
    		try {if (dbrs != null) dbrs.close();} catch (Exception ignore) {}
    		try {if (dbps != null) dbps.close();} catch (Exception ignore) {}
    		try {if (dbCon != null) dbCon.close();} catch (Exception ignore) {}
    	}
		
		if(OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName, percentage);
		}
    	return percentage;
	}
	
	
	/**
	 * Method to get the percentage of last access counts in the specified buckets for a certain volume;
	 * for colocated volumes the highest percentage among them is used
	 * @param svm : Storage Volume
	 * @param bucket : Last Access Time bucket
	 * @param less : true if we need to count for data equal or less than the bucket.
	 * @return percentage, or NULL if this could not be obtained
	 * @throws TPCServerException 
	 */
	private Double getLastAccessPercentage(StorageVolumeModel svm, int bucket, boolean less) throws TPCServerException
	{		
		final String methodName = "getLastAccessPercentage";
		
		if(OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName, new String[]{svm.getName(), Integer.toString(bucket), Boolean.toString(less)});
		}
		
		Double percentage = null;
		
		// In colocation mode a composite volume takes the highest percentage among its colocated
		// members. Members without data are logged with HWN024072W and skipped, and null is
		// returned only if no member has data.
		if(isColocateVolumes() && (svm instanceof CompositeStorageVolumeModel))
		{
			CompositeStorageVolumeModel csvm = (CompositeStorageVolumeModel) svm;
			
			for(StorageVolumeModel colocatedSv : csvm.getCoLocatedStorageVolumes().values())
			{
				Double svmPercentage = null;
				try
				{
					svmPercentage = getLastAccessPercentage(colocatedSv.getID(), bucket, less);
				}
				catch(TPCServerException ex){} //fine, we want the svmPercentage to be null in this case
				if(svmPercentage == null)
				{
					// Not fatal to jobs, just could make the output less complete
					if(jobLogger != null)
					{
						jobLogger.message(IRecordType.TYPE_INFO, this, "getLastAccessPercentage", "HWN024072W", new String[] {colocatedSv.getName()});
					}
				}
				else
				{
					if(percentage == null || svmPercentage >= percentage)
					{
						percentage = svmPercentage;
					}
				}
			}
		}
		else
		{
			Double svmPercentage = null;
			try
			{
				// A database error is swallowed so it is handled the same way as missing data.
				svmPercentage = getLastAccessPercentage(svm.getID(), bucket, less);
			}
			catch(TPCServerException ex){} //fine, we want the svmPercentage to be null in this case
			if(svmPercentage == null)
			{
				// Not fatal to jobs, just could make the output less complete
				if(jobLogger != null)
				{
					jobLogger.message(IRecordType.TYPE_INFO, this, "getLastAccessPercentage", "HWN024072W", new String[] {svm.getName()});
				}
			}
			else
			{
				percentage = svmPercentage;
			}
		}
	
		if(OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName, percentage);
		}
		return percentage;
	}
	
	/**
	 * Chooses a target tier from the current tier's evaluation result, or Integer.MIN_VALUE for
	 * none. A volume that meets its tier checks every hotter tier and keeps the hottest acceptable
	 * one, even past tiers it fails: with [1, 2, 3], current tier 3 acceptable, tier 2 failing and
	 * tier 1 acceptable gives 1. A volume that fails its tier moves down and stops at the first
	 * acceptable colder tier. getNextTier throws if the current tier is not in tierList.
	 */
	protected int getRecommendedTier(StorageVolumeModel svm, DESTINATION_EVALUATION_RESULT destEvalResultForCurrentTier) throws OptimizationAnalysisMissingInputException
	{
		int currentTier = svm.getParentStoragePool().getTierValue();
		
		//see if the volume currently meets criteria for its current tier
		boolean meetsCurrentTier = destEvalResultForCurrentTier.equals(ACCEPTABLE);
		
		// see if the volume could be moved up, and if so, determine the hottest tier whose criteria it meets
		int recommendedTier = Integer.MIN_VALUE;
		
		if (meetsCurrentTier)
		{
			for (int nextTier = getNextTier(currentTier, true); nextTier != Integer.MIN_VALUE; nextTier = getNextTier(nextTier, true))
			{
				DESTINATION_EVALUATION_RESULT destEvalResultForNextTier = doesVolumeMeetCriteriaForTier(svm, nextTier);
				
				if (destEvalResultForNextTier.equals(ACCEPTABLE))
				{
					recommendedTier = nextTier;
				}
			}
		} 
		else
		{
			// see if the volume could be moved down a tier (when we find an acceptable tier in this direction, we're done)
			for (int nextTier = getNextTier(currentTier, false); nextTier != Integer.MIN_VALUE && recommendedTier == Integer.MIN_VALUE; nextTier = getNextTier(
			        nextTier, false))
			{
				DESTINATION_EVALUATION_RESULT destEvalResultForNextTier = doesVolumeMeetCriteriaForTier(svm, nextTier);
				
				if (destEvalResultForNextTier.equals(ACCEPTABLE))
				{
					recommendedTier = nextTier;
				}
			}
		}
		
		return recommendedTier;
	}
}
