package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationPolicy;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.entities.OptimizationInputs;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Represents an optimization analysis algorithm that generates storage volume transform
 * recommendations. The transform will either be into a thin-provisioned, thick-provisioned,
 * or compressed volume depending on the transform policy settings.
 */
public class BasicTransformAlgorithm extends OptimizationTransformAlgorithm
{
	private OptimizationInputs inputs = null;
	private OptimizationPolicy forceMovePolicy = null;
	private OptimizationPolicy imageModePolicy = null;
	private OptimizationPolicy tpPolicy = null;
	private OptimizationPolicy disableTPPolicy = null;
	private OptimizationPolicy compressionPolicy = null;
	private OptimizationPolicy disableCompressionPolicy = null;
	private boolean inPlace; 
	private boolean inPlaceTransform;
	
	/**
	 * Constructs a {@link BasicTransformAlgorithm}.
	 * @param entity - the entity model containing what objects to consider during the optimization analysis
	 * @param analyzer - the model analyzer provides helper functions to retrieve, organize, and sort entity model objects
	 * @param destinationsToConsider - the set of destinations to consider when looking for space to allocate recommended entities
	 * @param inputs - the optimization analysis inputs holding the transform policies
	 */
	public BasicTransformAlgorithm(EntityModel entity, ModelAnalyzer analyzer, Set<Integer> destinationsToConsider, OptimizationInputs inputs)
	{
		super(entity, analyzer, destinationsToConsider);
		this.inputs = inputs;
		retrieveTransformPolicies();
	}
	
	public void retrieveTransformPolicies()
	{
		// Tier -1 is the key under which the tier-independent policy list is stored;
		// allNecessaryInformationProvided checks the same key.
		int tierID = -1; // use same policy for all tiers
		this.forceMovePolicy = inputs.retrievePolicyForTier(tierID, OptimizationConstants.OPTIMIZATION_POLICY_TYPE.FORCE_MOVE);
		this.imageModePolicy = inputs.retrievePolicyForTier(tierID, OptimizationConstants.OPTIMIZATION_POLICY_TYPE.IMAGE_TO_MANAGED_TRANSFORM);
		this.tpPolicy = inputs.retrievePolicyForTier(tierID, OptimizationConstants.OPTIMIZATION_POLICY_TYPE.THIN_PROVISIONING);
		this.disableTPPolicy = inputs.retrievePolicyForTier(tierID, OptimizationConstants.OPTIMIZATION_POLICY_TYPE.DISABLE_THIN_PROVISIONING);
		this.compressionPolicy = inputs.retrievePolicyForTier(tierID, OptimizationConstants.OPTIMIZATION_POLICY_TYPE.COMPRESSION);
		this.disableCompressionPolicy = inputs.retrievePolicyForTier(tierID, OptimizationConstants.OPTIMIZATION_POLICY_TYPE.DISABLE_COMPRESSION);
		this.inPlace = inputs.isOptimizeInPlace();
		
		// inPlaceTransform is only set once here and never reset, so a later setInputs call does
		// not change it.
		if (forceMovePolicy == null && inPlace) // volumes will stay in same pool but might transform
		{
			this.inPlaceTransform = true;
		}
	}
	
	/**
	 * Writes the transformation policies and parameters to the optimization job log.
	 */
	@Override
	public void logTransformPoliciesAndParameters(int scheduleID)
	{
		final String methodName = "logTransformPolicies";
		if (jobLogger != null)
		{
			TransformData transformInput = null;
			try
			{
				transformInput = OptimizationDataHelper.retrieveTransformInputByScheduleID(scheduleID);
			}
			catch (Exception ignore) { /*ignore any error, transformInput will be null*/ }
			
			if (transformInput != null)
			{
				if (tpPolicy != null)
				{
					jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024054I", new String[]{new Long(transformInput.getVirtualCapacity()).toString(), OptimizationAnalysisUtil.getCapacityUnit(transformInput.getCapacityUnits())});
					jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024055I", new String[]{transformInput.isAutoExpand() ? GuiUtil.getString("GUI0121T") : GuiUtil.getString("GUI0122T")});
					jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024056I", new String[]{new Long(transformInput.getWarningLevel()).toString()});
					// Grain size is logged only for non-compressed thin provisioning and only when
					// the flash copy setting was given; a null setting skips the message.
					if (!transformInput.isCompressionOn() && inputs.getFlashCopy() != null)
					{
						if (inputs.getFlashCopy()) // grain size taken from the transform input
						{
							jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024057I", new String[]{new Integer(OptimizationAnalysisUtil.getGrainSize(transformInput.getGrainSize())).toString()});
						}
						else // fixed 256 KB grain size
						{
							jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024095I", new String[]{new Integer(OptimizationAnalysisUtil.getGrainSize(OptimizationConstants.GRAIN_SIZE.KB_256)).toString()});
						}
					}
				}
				else if (compressionPolicy != null)
				{
					jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024058I", new String[]{new Long(transformInput.getVirtualCapacity()).toString(), OptimizationAnalysisUtil.getCapacityUnit(transformInput.getCapacityUnits())});
					jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024059I", new String[]{transformInput.isAutoExpand() ? GuiUtil.getString("GUI0121T") : GuiUtil.getString("GUI0122T")});				
					jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024060I", new String[]{new Long(transformInput.getWarningLevel()).toString()});
				}
			}
		}
	}
	
	/**
	 * Confirms the required inputs for the transform algorithm are set.
	 * @throws OptimizationAnalysisMissingInputException - if one of the required input parameters is missing
	 */
	@Override
	public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException
	{
		super.allNecessaryInformationProvided();
		
		// The transform policy list for tier -1 must exist and be non-empty, otherwise analysis
		// cannot start.
		if (inputs == null || inputs.getTierToPoliciesMap() == null || inputs.getTierToPoliciesMap().get(-1) == null ||
		    ((List) inputs.getTierToPoliciesMap().get(-1)).isEmpty())
		{
			throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.TRANSFORM_POLICIES);
		}
	}
	
	/** Checks if the volume meets the transform policy settings. For an in-place transform
	 *  the volume's own pool becomes the only destination to consider.
	 * @param svm - the volume to evaluate
	 * @return OptimizationConstants.TRANSFORM_EVALUATION_RESULT - the evaluation result based on transform policy settings
	 */
	@Override
	public OptimizationConstants.TRANSFORM_EVALUATION_RESULT doesVolumeSatisfyTransformPolicies(StorageVolumeModel svm)
	{
		final String methodName = "doesVolumeSatisfyTransformPolicies";
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName, new Object[]{svm});
		}
		
		OptimizationConstants.TRANSFORM_EVALUATION_RESULT evaluationResult = OptimizationConstants.TRANSFORM_EVALUATION_RESULT.ACCEPTABLE;
		// For an in-place transform the destination set is rewritten to hold only the volume's own
		// pool. This mutates the shared set on every call, so after each evaluation it holds
		// exactly one pool ID.
		if (forceMovePolicy == null && inPlace)
		{
			if (getDestinationsToConsider() == null)
			{
				Set<Integer> destinationsToConsider = new HashSet<Integer>();
				setDestinationsToConsider(destinationsToConsider);
			}
			else
			{
				getDestinationsToConsider().clear();
			}
			// The parent pool must be non-null here; a volume without a parent pool throws a
			// NullPointerException outside the try block.
			getDestinationsToConsider().add(svm.getParentStoragePool().getID());
		}
		DBConnection dbCon = null;
		try
		{
			// If the connection cannot be obtained, dbCon stays null; the lookups below then fail
			// on it and the caught exception turns the result into EVALUATION_FAILED.
			dbCon = OptimizationAnalysisUtil.getTPCDBConnection();
		}
		catch (SQLException e)
		{
			if (OptimizationAnalysisUtil.isLogging())
			{
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), "OptimizationAnalysisUtil.getTPCDBConnection", e);
			}
		}
		try
		{
			evaluationResult = isValidTransform(svm, dbCon, forceMovePolicy, disableTPPolicy, disableCompressionPolicy, tpPolicy, compressionPolicy, imageModePolicy, inPlace, getDestinationsToConsider());
		}
		catch (Exception ex)
		{
			// Any failure, including a database error, is reported as EVALUATION_FAILED rather
			// than thrown, so callers always get a result.
			evaluationResult = OptimizationConstants.TRANSFORM_EVALUATION_RESULT.EVALUATION_FAILED;
		}
		finally
		{
			if (dbCon != null)
			{
				try
				{
					dbCon.close();
				}
				catch (Exception ignore) { /* ignore any closing errors */ }
			}
		}
		
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName, evaluationResult);
		}
		return evaluationResult;
	}
	
	/** Generates a storage volume allocation recommendation for the volume.
	 * @param svm - the volume to allocate recommendations for
	 * @param destinationsToConsider - the IDs of the candidate destination pools
	 * @return int - 0 for generated recommendation, else return code on not being able to generate a recommendation
	 * @throws OptimizationAnalysisException - if the analysis fails
	 */
	@Override
	public int generateRecommendationForVolume(StorageVolumeModel svm, Set<Integer> destinationsToConsider) throws OptimizationAnalysisException
	{
		final String methodName = "generateRecommendationForVolume";
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName, new Object[]{svm, destinationsToConsider});
		}
		
		int rc = 0; // assume recommendation is generated
		List<StoragePoolModel> destinationPools = new ArrayList<StoragePoolModel>();
		
		// Pool IDs not found in the subsystem are skipped, so an empty result means no
		// recommendation is attempted and rc stays 0.
		Iterator<Integer> studioTierIter = destinationsToConsider.iterator();
		while(studioTierIter.hasNext()) 
		{
			Integer objectID = studioTierIter.next();
			// The top-level entity is assumed to be a storage subsystem; any other type causes a
			// ClassCastException.
			StoragePoolModel spm = ((StorageSubsystemModel)topLevelEntity).getStoragePool(objectID);
			if (spm != null)
			{	
				destinationPools.add(spm);
			}
		}

		if (!destinationPools.isEmpty())
		{
			NaiveLeastUtilizedPool_PlacementAlgorithm nlup_placement = new NaiveLeastUtilizedPool_PlacementAlgorithm(topLevelEntity, analyzer, svm, destinationPools);
			nlup_placement.setPopulateReasonMap(true); // get rejection reasons
			nlup_placement.setEnforceServiceClassBoundaries(false); // don't enforce service class boundaries for volume transform recommendation
			nlup_placement.setAnalysisAlgorithm(OptimizationConstants.OPTIMIZATION_ALGORITHMS.TRANSFORM);
			// With a single destination, or an in-place transform, the only candidate may be the
			// volume's own pool, so the rule against a copy in the same pool is relaxed; otherwise
			// every such volume would be rejected.
			if (this.inPlaceTransform || destinationPools.size() == 1)
			{
				nlup_placement.setEnforceVDiskCopyNotInSamePool(false);
			}
            
			rc = nlup_placement.runAnalysis();
			// rc values below 10000 are treated as partial failures whose recommendations are
			// still kept; only rc of 10000 or more discards what the placement produced. The rc ==
			// 0 test is already covered by rc < 10000.
			if (rc == 0 || rc < 10000)
			{   // some errors still create valid recommendations
				getRecommendations().addAll(nlup_placement.getRecommendations());
			}
			// Messages are only written for the partial-failure band (non-zero and below 10000);
			// rc of 10000 or more returns silently.
			if (jobLogger != null && rc != 0 && rc < 10000)
			{   // log a message as to why no valid pool was found
				if (nlup_placement.getRecommendations().size() > 0)
				{
					// POOL_ALREADY_CONTAINS_A_VOLUME_COPY reason code must be on the same pool
					if (nlup_placement.getPlacementEvaluationError() == OptimizationConstants.DESTINATION_EVALUATION_RESULT.POOL_ALREADY_CONTAINS_A_VOLUME_COPY)
					{
						if (!inPlaceTransform)
						{
							jobLogger.message(IRecordType.TYPE_WARN, getClass().getSimpleName(), methodName, "HWN024080W", new String[]{destinationPools.get(0).getName(), svm.getName()});
						}
						else
						{
							// For an in-place transform the volume stays in its own pool, so this
							// reason is expected and the generated recommendation counts as a
							// success.
							rc = 0; // reason is set to POOL_ALREADY_CONTAINS_A_VOLUME_COPY, but recommendation was generated so set rc back to 0
						}
					}
					else if (nlup_placement.getPlacementEvaluationError() == OptimizationConstants.DESTINATION_EVALUATION_RESULT.DESTINATION_NOT_IN_CORRECT_SERVICE_CLASS)
					{
						// Only the first destination pool is named in the message, even when
						// several were considered.
						jobLogger.message(IRecordType.TYPE_WARN, this, methodName, "HWN024091W", new String[]{destinationPools.get(0).getName(), svm.getName()});
					}
				}
				else // did not generate a recommendation
				{
					String msg = null;
					// One message is logged per rejected pool, with the message chosen by that
					// pool's rejection reason.
					Iterator<String> it = nlup_placement.getPoolRejectedReasonMap().keySet().iterator();
					while (it.hasNext())
					{
						String pool = it.next();
						OptimizationConstants.DESTINATION_EVALUATION_RESULT reason = nlup_placement.getPoolRejectedReasonMap().get(pool);											
						switch (reason)
						{
							case INSUFFICIENT_SPACE:
							{
								msg = "HWN024081W";
								break;
							}
							case POOL_ALREADY_CONTAINS_A_VOLUME_COPY:
							{
								msg = "HWN024082W";
								break;
							}
							default:
							{
								msg = "HWN024083W";
								break;
							}
						}
						jobLogger.message(IRecordType.TYPE_INFO, this, methodName, msg, new String[]{svm.getName(), svm.getParentStoragePool().getName(), pool});
					}
				}
			}
		}
		
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName, Integer.valueOf(rc));
		}
		return rc;
	}
	
	/** Sets the {@link OptimizationInputs} required for running the analysis.
	 * @param inputs - run optimization analysis inputs
	 */
	public void setInputs(OptimizationInputs inputs)
	{
		this.inputs = inputs;
	}
	
	/** Returns the {@link OptimizationInputs} used to run the analysis.
	 * @return OptimizationInputs - run optimization analysis inputs
	 */
	public OptimizationInputs getInputs()
	{
		return this.inputs;
	}
	
	/**Validates whether all the transformation policies are satisfied.
	 * @param svm the volume to evaluate
	 * @param conn DB connection
	 * @param candidateDestinationPoolIDs Set<Integer> 
	 * @return OptimizationConstants.TRANSFORM_EVALUATION_RESULT result
	 * @throws SQLException Sql error
	 * @throws Exception Generic error
	 */
	private OptimizationConstants.TRANSFORM_EVALUATION_RESULT isValidTransform(StorageVolumeModel svm, DBConnection conn,
			                                                                   OptimizationPolicy forceMovePolicy, OptimizationPolicy disableTPPolicy, OptimizationPolicy disableCompressionPolicy,
			                                                                   Object tpPolicy, OptimizationPolicy compressionPolicy, OptimizationPolicy imageModePolicy,  boolean inPlace,
			                                                                   Set<Integer> candidateDestinationPoolIDs) throws SQLException, Exception
	{
		final String methodName ="isValidTransform";
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(),
					                                   methodName, new Object[]{svm, forceMovePolicy, disableTPPolicy, disableCompressionPolicy, tpPolicy, compressionPolicy, imageModePolicy, inPlace, candidateDestinationPoolIDs});
		}
			
		OptimizationConstants.TRANSFORM_EVALUATION_RESULT result = OptimizationConstants.TRANSFORM_EVALUATION_RESULT.ACCEPTABLE;
		int volId = svm.getID();
		int poolId = svm.getParentStoragePool().getID();
		
		// A forced move whose only destination is the volume's current pool has nothing to do, so
		// it is rejected before any database lookup.
		if (forceMovePolicy != null && candidateDestinationPoolIDs != null)
		{
			int numOfDestinationPools = candidateDestinationPoolIDs.size();
			boolean sourceIsAlsoDestination = candidateDestinationPoolIDs.contains(poolId);
			
			if(numOfDestinationPools == 1 && sourceIsAlsoDestination)
			{
				result = OptimizationConstants.TRANSFORM_EVALUATION_RESULT.ALREADY_IN_TARGET_POOL;
				return result;
			}
		}
		
		// The provisioning checks apply only without a forced move; a forced move skips them and
		// is acceptable unless caught above.
		if (forceMovePolicy == null)
		{
			//determine whether the volume is already compressed or thin-provisioned.
			boolean isCmpVolume = isCompressedVolume(volId, conn);
			// A compressed volume also counts as thin-provisioned, which saves the second query.
			boolean isTPVolume = isCmpVolume || isThinProvisionedVolume(volId, conn);
			
			if (disableCompressionPolicy != null)
			{
				//check if the volume is already compressed or thin-provisioned.
				if (!isCmpVolume && !isTPVolume)
				{
					result = OptimizationConstants.TRANSFORM_EVALUATION_RESULT.NOT_COMPRESSED_AND_TP;
					return result;
				}
			}
			else if (disableTPPolicy != null)
			{
				// Without a compression-disable policy, disabling thin provisioning requires the
				// volume to be thin-provisioned or compressed already.
				if (!isTPVolume)
				{
					result = OptimizationConstants.TRANSFORM_EVALUATION_RESULT.NOT_THIN_PROVISIONED;
					return result;
				}
			}
			
			// The image-mode requirement applies only to a pure in-place transform with no
			// provisioning or compression policy at all.
			if (tpPolicy == null && disableTPPolicy == null && compressionPolicy == null && disableCompressionPolicy == null && inPlace == true)
			{
				if (imageModePolicy != null && !isImageModeVolume(volId, conn))
				{
					result = OptimizationConstants.TRANSFORM_EVALUATION_RESULT.NOT_IMAGE_MODE;
					return result;
				}
			}
		}
		
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(),
                                                       methodName, result);
		}
		return result;
	}
	
	/** Determines whether a volume is compressed.
	 * @param volID Volume id
	 * @param conn DBConnection
	 * @return true if the volume is compressed; false otherwise
	 * @throws SQLException DB error
	 */
	private boolean isCompressedVolume(int volID, DBConnection conn) throws SQLException
	{
		final String methodName ="isCompressedVolume";
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(),
					methodName, new String[]{Integer.toString(volID)});
		}
		boolean isCompressed = false;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		String QUERYSQL = "select IS_COMPRESSED from T_VIEW_VOLUME_VDISK_COPY where SVID = ?";
		try
		{
			dbps = conn.prepareStatement(QUERYSQL);
			dbps.setInt(1, volID);
			dbrs = dbps.executeQuery();
			// Only the first vdisk copy row is read; a volume with several copies is judged by
			// whichever row comes first, and no row means false.
			if (dbrs.next())
			{
				short compressed = dbrs.getShort(1);
				if (compressed == 1)
				{
					isCompressed = true;
				}
			}
		}
		finally
		{
			// Both closes run even if the query failed; a null result set or statement just throws
			// into the ignored catch.
			try
			{
				dbrs.close();
			}
			catch (Exception ignore) { /* ignore error */ }

			try
			{
				dbps.close();
			}
			catch (Exception ignore) { /* ignore error */ }
		} 
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(),
                                                       methodName, Boolean.valueOf(isCompressed));
		}
		return isCompressed;
	}
	
	/**Determines whether a volume is thin-provisioned.
	 * @param volID Volume id
	 * @param conn DBConnection
	 * @return true if the volume is thin-provisioned; false otherwise
	 * @throws SQLException DB error
	 */
	private boolean isThinProvisionedVolume(int volID, DBConnection conn) throws SQLException
	{
		final String methodName ="isThinProvisionedVolume";
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(),
					methodName, new String[]{Integer.toString(volID)});
		}
		boolean isThinProvisioned = false;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		String QUERYSQL = "select IS_SE_VOLUME from T_VIEW_VOLUME_VDISK_COPY where SVID = ?";
		try
		{
			dbps = conn.prepareStatement(QUERYSQL);
			dbps.setInt(1, volID);
			dbrs = dbps.executeQuery();
			// As with compression, only the first copy row is checked, and a missing row means not
			// thin-provisioned.
			if (dbrs.next())
			{
				short thinVolume = dbrs.getShort(1);
				if (thinVolume == 1)
				{
					isThinProvisioned = true;
				}
			}
		}
		finally
		{
			try
			{
				dbrs.close();
			}
			catch (Exception ignore) { /* ignore error */ }

			try
			{
				dbps.close();
			}
			catch (Exception ignore) { /* ignore error */ }
		} 
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(),
                                                       methodName, Boolean.valueOf(isThinProvisioned));
		}
		return isThinProvisioned;
	}
	
	/**Determines whether a volume is in image mode.
	 * @param volID Volume id
	 * @param conn DBConnection
	 * @return true if the volume is image mode; false otherwise
	 * @throws SQLException DB error
	 */
	private boolean isImageModeVolume(int volID, DBConnection conn) throws SQLException
	{
		final String methodName ="isImageModeVolume";
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(),
					methodName, new String[]{Integer.toString(volID)});
		}
		boolean isImageMode = false;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		String QUERYSQL = "select VDISK_TYPE from T_VIEW_VOLUME_VDISK_COPY where SVID = ?";
		try
		{
			dbps = conn.prepareStatement(QUERYSQL);
			dbps.setInt(1, volID);
			dbrs = dbps.executeQuery();
			if (dbrs.next())
			{
				short type = dbrs.getShort(1);
				// The volume counts as image mode only when the first copy row's VDISK_TYPE equals
				// 3.
				if (type == Short.parseShort("3"))
				{
					isImageMode = true;
				}
			}
		}
		finally
		{
			try
			{
				dbrs.close();
			}
			catch (Exception ignore) { /* ignore error */ }

			try
			{
				dbps.close();
			}
			catch (Exception ignore) { /* ignore error */ }
		} 
		if (OptimizationAnalysisUtil.isLogging())
		{
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(),
                                                       methodName, Boolean.valueOf(isImageMode));
		}
		return isImageMode;
	}
}
