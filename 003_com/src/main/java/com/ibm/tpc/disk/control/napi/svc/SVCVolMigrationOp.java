/*
 * Builds the external-process request that migrates or transforms volumes on SVC-family systems
 * from optimizer recommendations. Each VolumeMigrationOD is validated, and its recommendation is
 * written as properties suffixed with its one-based position and appended to getRecommendations().
 * Only the first entry supplies the subsystem id, the loaded subsystem object, the task type
 * (TRANSFORM or MIGRATION), the concurrency and sync-rate settings, and the parent job log
 * location. The post-process data map is attached to the external process and also copied key by
 * key into its supplemental data.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.VolumeMigrationData;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.VolumeMigrationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimization.entities.OptimizationInputs;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SVCVolMigrationOp extends SVCVolCreationOp {
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = {DiskManagerConstants.ControlOperation.VOL_MIGRATION};
	/**
	 * getSupportedTypes exposes these five system types, a wider set than the deletion strategy
	 * handles.
	 */
	private static final StorageSubsystemType[] SUPPORTED_TYPES = {
		StorageSubsystemType.SVC4, StorageSubsystemType.SVC5, 
		StorageSubsystemType.SVC6_SVC7_1, StorageSubsystemType.STORWIZE, 
		StorageSubsystemType.IFS };	
	
	private static final int MAX_CONCURRENT_SYNCHRONIZATIONS = 10;
	
	public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
		return Arrays.asList(SUPPORTED_OPS);
	}
	
	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}
	
	/**
	 * Method used to construct postprocessing object
	 */
	public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
		// Shares cPostProcessDataForSubsystem, which getEPInfo fills with the subsystem id before
		// this map is useful.
		return new SVCVolMigrationPostProcess(cPostProcessDataForSubsystem);
	}
		
	protected BasicExternalProcess getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData) 
	throws TPCServerException, InvalidParameterException, MissingParameterException  {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)", new Object[] {pToken, pOpData});
		final LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
		SVCControlExternalProcess mReturn = null;
		try {
			int i = 0;
			for ( ; i < pOpData.size(); i++) 
			{			
				DiskManagerOperation bOD = pOpData.get(i);
				if (!(bOD instanceof VolumeMigrationOD)) 
				{
					// A wrong type stops the build. Recommendations from earlier entries are
					// already added to getRecommendations().
					throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[]{"instance type"}));
				}
				VolumeMigrationOD volModOD = (VolumeMigrationOD) bOD;

				volModOD.validatePreExecution(DiskManagerConstants.ControlOperation.VOL_MIGRATION);
				
				// Suffix i+1 numbers tasks from 1, so the second entry's keys end in "_2".
				convertRecommendationToEPProperties(volModOD, propsMap, i+1);
				// Only the first recommendation supplies the subsystem, transform, settings and
				// log fields. Those values in later entries are ignored.
				if (i == 0) {				
					int subsystemID = ((VolumeMigrationData)volModOD.getDataObj()).getRecommendation().getSubsystemId();
					cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", Integer.toString(subsystemID));
					
					// Sets the loaded subsystem on the first entry only.
					retrieveSubsystemObject(subsystemID, volModOD, mLTH);
					
					TransformData td = ((VolumeMigrationData)volModOD.getDataObj()).getRecommendation().getTransformCriteria();
					// A transform recommendation adds the transform_ keys. Without one, the task
					// is MIGRATION and no transform keys are written.
					if (td != null) {
						convertTransformDataToEPProperties(td, propsMap);
						propsMap.put("rec_task", "TRANSFORM");
					} else {
						propsMap.put("rec_task", "MIGRATION");
					}

					OptimizationInputs configDataSettings = ((VolumeMigrationData)volModOD.getDataObj()).getRecommendation().getConfigDefaults();
					// When there are no config defaults, task_max_count and task_sync_rate are
					// left out of the map.
					if (configDataSettings != null) {
						propsMap.put("task_max_count", Integer.toString(configDataSettings.getMaxConcurrentSyncPerTask())) ;
						propsMap.put("task_sync_rate", Integer.toString(configDataSettings.getDefaultSyncRate()));
					}
					String parentJobFileName = ((VolumeMigrationData)volModOD.getDataObj()).getRecommendation().getParentJobLogFileName();
					String parentJobFileDirectory = ((VolumeMigrationData)volModOD.getDataObj()).getRecommendation().getParentJobLogFileDirectory();
					// The log location is passed only when both name and directory are present.
					if(parentJobFileName != null && parentJobFileDirectory != null){
						propsMap.put("parent_job_log_name", parentJobFileName);
						propsMap.put("parent_job_log_directory", parentJobFileDirectory);
					}
				}
			}
			
			// An empty pOpData fails here with IndexOutOfBoundsException.
			NAPI mAPI = (NAPI)pOpData.get(0).getDeviceConnection();
			mReturn = new SVCControlExternalProcess(pToken, mAPI, DiskManagerConstants.ControlOperation.VOL_MIGRATION, i);
			mReturn.setOpsData(propsMap);
			mReturn.setPostProcessData(cPostProcessDataForSubsystem);
				
			// Copies every post-process entry, including ref_toplevelsystem_id, into the
			// supplemental data as well.
			for (String key : cPostProcessDataForSubsystem.keySet()) {
				mReturn.addSupplementalData(key, cPostProcessDataForSubsystem.get(key));
			}
		} 
		finally
		{
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * Every value is stored as a string, and the grain size as the number from its getValue().
	 */
	private void convertTransformDataToEPProperties(TransformData tp, LinkedHashMap<String, String> propsMap) {
		propsMap.put("transform_thinProvisioningOn", Boolean.toString(tp.isThinProvisioningOn()));
		propsMap.put("transform_compressionOn", Boolean.toString(tp.isCompressionOn()));
		propsMap.put("transform_autoExpandOn", Boolean.toString(tp.isAutoExpand()));
		propsMap.put("transform_virtualCapacity", Long.toString(tp.getVirtualCapacity()));
		propsMap.put("transform_warningLevel", Long.toString(tp.getWarningLevel()));
		propsMap.put("transform_grainSize", Integer.toString(tp.getGrainSize().getValue()));
	}
	
	/**
	 * Loads the subsystem row for subsystemID and sets it on the operation. An SQLException
	 * becomes a TPCServerException with HWN021802E, and close failures are ignored.
	 */
	private void retrieveSubsystemObject(int subsystemID, VolumeMigrationOD vmd, LogTraceHelper mLTH) throws TPCServerException {
		DBConnection conn = null;
		try {
			conn = ServiceUtils.getConnectionOrException();
			StorageSubsystem ss = new StorageSubsystem();
			ss.setSubsystemId(subsystemID);
			ss.retrieve(conn, subsystemID);
			vmd.setStorageSubsystem(ss);
		} catch (SQLException e) {				
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			if (conn !=null) {
				try {
					conn.close();
				} catch (Exception ignore) {
					
				}
			}
		}		
	}

	private void convertRecommendationToEPProperties(VolumeMigrationOD migrationData, LinkedHashMap<String, String> propsMap, int taskCount) {
		// Keys are built by plain concatenation, for example "rec_id_3" for taskCount 3, not
		// through ExternalProcessUtil.buildKey.
		String recommendationSuffix = "_" + (taskCount);
		
		VirtualizerExecutableRecommendationData rd = ((VolumeMigrationData)migrationData.getDataObj()).getRecommendation();
		// getRecommendations() collects one entry per call.
		getRecommendations().add(rd);
		
		propsMap.put("rec_id" + recommendationSuffix, Integer.toString(rd.getRecommendId()));
		propsMap.put("rec_vdisk_id" + recommendationSuffix, Integer.toString(rd.getVdisk_id()));
		propsMap.put("rec_vdisk_name" + recommendationSuffix, rd.getVolume_name());
		propsMap.put("rec_src_pool_name" + recommendationSuffix, rd.getSourcePoolName());
		propsMap.put("rec_dest_pool_name" + recommendationSuffix, rd.getTargetPoolName());
		propsMap.put("rec_is_copy_primary" + recommendationSuffix, Boolean.toString(rd.isCopyPrimary()));
		propsMap.put("rec_remove_copy_id" + recommendationSuffix, Integer.toString(rd.getRemoveCopyId()));
		// A copy source pool id of -1 means the volume is not mirrored. Any other id, such as 12,
		// gives "true".
		boolean isMirrored = (rd.getCopySourcePoolId() != -1) ? true : false;
		propsMap.put("rec_is_mirrored" + recommendationSuffix, Boolean.toString(isMirrored));
		propsMap.put("rec_is_elevate_to_primary" + recommendationSuffix, Boolean.toString(rd.isElevateToPrimary()));
		propsMap.put("rec_vdisk_iogrp" + recommendationSuffix, (rd.getIo_group_name()));
		propsMap.put("rec_recovery_mode" + recommendationSuffix, Boolean.toString(rd.isRecoveryMode()));
	}
}
