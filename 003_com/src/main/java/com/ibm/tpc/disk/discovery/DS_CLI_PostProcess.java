/*
 * Post-processes a DS8K probe on the NAPI path: parse sets the device model and passes the CLI
 * output to NAPI_DS_SVC_Parser, which fills the DiskCIMProcessor. dbPostProcess then runs a fixed
 * chain of database update steps. Each step is gated on the return code of the step before it, so
 * the first nonzero result skips every later gated step and is returned. updateCopyRelationship
 * resets and then recomputes the rc_relationship and copy_relationship columns of one subsystem's
 * volumes. It reads the subsystem id and the source and target volume id sets from the
 * DBAttributeMapper thread-local cache, so it must run on the thread that filled that cache.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_Parser;
import com.ibm.tpc.disk.collection.BackendControllerUpdatePostProcess;
import com.ibm.tpc.disk.collection.BackendStorageUpdatePostProcess;
import com.ibm.tpc.disk.collection.DS8KCapabilityUpdatePostProcess;
import com.ibm.tpc.disk.collection.DS8KEasyTierUpdatePostProcess;
import com.ibm.tpc.disk.collection.DSPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.ExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.IBMOverheadUpdatePostProcess;
import com.ibm.tpc.disk.collection.IBMPostCollectionProcess;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.NsdToVolumeUpdatePostProcess;
import com.ibm.tpc.disk.collection.OverheadUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.SQLException;
import java.util.Map;
import java.util.Set;

public class DS_CLI_PostProcess extends NAPIProbePostProcess
{
	public DS_CLI_PostProcess(String description, boolean isMainProcess)
	{
		super(description, isMainProcess);
	}

	@Override
	protected void parse(Reader pOutputFile, DiskCIMProcessor  pDiskCIMProcessor, LogTraceHelper pLTH)
			throws com.ibm.tpc.disk.discovery.DiscoveryException
	{
		// The model is set on the processor before parsing starts, so it is already there while
		// the parser populates the processor.
		pDiskCIMProcessor.setDeviceModel("NAPI_DS8K");
		NAPI_DS_SVC_Parser parser = new NAPI_DS_SVC_Parser(pDiskCIMProcessor);
		parser.setJobLogger(pLTH);
		// The caller's Reader is wrapped for line-based reading and is not closed here.
		parser.processOutputFile(new BufferedReader(pOutputFile));
	}

	@Override
	protected TPCResult dbPostProcess(Request pDiscoverRequest, Map pParameters) throws Exception
	{
		// Starting at rc 0 lets the first step run. A nonzero rc from any step stops the later
		// gated steps, and that rc is what gets returned. For example, if the extent update
		// returns 1, the NSD, IS-assigned, pool, chunk, backend storage, IBM post-collection and
		// Easy Tier steps are all skipped.
		TPCResult mResult = new TPCResult(0);

		OverheadUpdatePostProcess pOverheadUpdatePostProcess = new IBMOverheadUpdatePostProcess();
		if (mResult.getRc() == 0) {
			mResult = pOverheadUpdatePostProcess.process(pDiscoverRequest, pParameters);
		}
		
		DS8KCapabilityUpdatePostProcess pDS8KCapabilityUpdatePostProcess = new DS8KCapabilityUpdatePostProcess();
		if (mResult.getRc() == 0) {
			mResult = pDS8KCapabilityUpdatePostProcess.process(pDiscoverRequest, pParameters);
		}
		
		BackendControllerUpdatePostProcess pBackendControllerUpdatePostProcess = new BackendControllerUpdatePostProcess();
		if (mResult.getRc() == 0) {
			mResult = pBackendControllerUpdatePostProcess.process(pDiscoverRequest, pParameters);
		}

		ExtentUpdatePostProcess pExtentUpdatePostProcess = new ExtentUpdatePostProcess();
		if (mResult.getRc() == 0) {
			mResult = pExtentUpdatePostProcess.process(pDiscoverRequest, pParameters);
		}

		NsdToVolumeUpdatePostProcess pNsdToVolumeUpdatePostProcess = new NsdToVolumeUpdatePostProcess();	
		if (mResult.getRc() == 0) {
			mResult = pNsdToVolumeUpdatePostProcess.process(pDiscoverRequest, pParameters);
		}

		ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
		if (mResult.getRc() == 0) {
			mResult = pISAssignedGenericUpdatePostProcess.process(pDiscoverRequest, pParameters);
		}

		// The DS-specific pool subclass is used through the generic StoragePoolUpdatePostProcess
		// type.
		StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new DSPoolUpdatePostProcess();
		if (mResult.getRc() == 0) {
			mResult = pStoragePoolUpdatePostProcess.process(pDiscoverRequest, pParameters);
		}
		
		ChunkAndDiskHistoryProcessing chunkproc = new ChunkAndDiskHistoryProcessing();
		// ssPostProcessing reports success as a boolean, so false is turned into rc 1, which stops
		// the chain like a failing step.
		if (mResult.getRc() == 0 && !chunkproc.ssPostProcessing(pParameters))
		{
			mResult = new TPCResult(1);
		}
		
		BackendStorageUpdatePostProcess beStoragePrpc = new BackendStorageUpdatePostProcess();
		// Same boolean-to-rc conversion as the chunk step, and it runs only while rc is still 0.
		if (mResult.getRc() == 0 && !beStoragePrpc.ssPostProcessing(pDiscoverRequest,pParameters))
		{
			mResult = new TPCResult(1);
		}

		IBMPostCollectionProcess pIBMPostCollectionProcess = new IBMPostCollectionProcess();	
		if (mResult.getRc() == 0) {
			mResult = pIBMPostCollectionProcess.process(pDiscoverRequest, pParameters);
		}

		// Failures of the agentless server post-processing are ignored
		try
		{
			// This step is not gated on mResult, so it runs even after an earlier step has failed,
			// and it never changes the returned rc.
			IAgentlessServerManagerService agentlessServerService = (IAgentlessServerManagerService) ServiceRegistry.bindLocal(
					"AgentlessServerService", IAgentlessServerManagerService.class);
			agentlessServerService.subsystemPostProcessing(pParameters);
		}
		catch (Exception e)
		{
		}
		
		// Easy Tier runs last, after the ungated agentless step, and only if the whole chain still
		// has rc 0.
		DS8KEasyTierUpdatePostProcess pEasyTierUpdatePostProcess = new DS8KEasyTierUpdatePostProcess();		
		if (mResult.getRc() == 0)
		{
			mResult = pEasyTierUpdatePostProcess.process(pDiscoverRequest, pParameters);
		}	

		return mResult;
	}

	@Override
	protected void updateCopyRelationship() throws Exception
	{
		DBConnection mDBConn = ServiceUtils.getConnection();
		try {
			// Unboxing throws NullPointerException if the cache holds no subsystem id; the finally
			// block still closes the connection.
			int subsystemId = (Integer) DBAttributeMapper.getThreadLocalCache().get("ref_toplevelsystem_id");
			@SuppressWarnings("unchecked")
			Set<String> sourceVdisksIds = (Set<String>) DBAttributeMapper.getThreadLocalCache().get("ref_rcmap_source_volume_id");
			@SuppressWarnings("unchecked")
			Set<String> targetVdisksIds = (Set<String>) DBAttributeMapper.getThreadLocalCache().get("ref_rcmap_target_volume_id");

			// Both columns are reset to NONE for every volume of the subsystem and committed
			// first, so volumes that are no longer in a relationship are cleared before new flags
			// are set.
			String sqlUpdateNone = "update t_res_storage_volume set rc_relationship = " + DBConstants.CopyRelationship.NONE.getValue() +
							   ", copy_relationship = " + DBConstants.CopyRelationship.NONE.getValue() +
							   " where subsystem_id = " + String.valueOf(subsystemId);
			DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateNone, null);
			mDBConn.commit();
			
			// When both id sets are null, only the FlashCopy updates further down run.
			if((sourceVdisksIds != null) || (targetVdisksIds != null)) {
				// Volumes that are both source and target go into "both"
				StringBuffer sources = new StringBuffer();
				StringBuffer targets = new StringBuffer();
				StringBuffer both = new StringBuffer();
				if(sourceVdisksIds != null)
				for (String el : sourceVdisksIds) {
					if (targetVdisksIds != null && targetVdisksIds.contains(el)) {
						// Each id becomes a SQL literal with any single quote doubled, followed by
						// a comma that is stripped once the list is built. For example, ids A and
						// B'1 give 'A','B''1'.
						both.append("'" + String.valueOf(el).replace("'", "''") + "',");
					} else
						sources.append("'" + String.valueOf(el).replace("'", "''") + "',");
				}
				
				if(targetVdisksIds != null)
				for (String el : targetVdisksIds) {
					// Only targets that are not also sources are listed, because shared ids were
					// already placed in both.
					if (sourceVdisksIds == null || !sourceVdisksIds.contains(el)) {
						targets.append("'" + String.valueOf(el).replace("'", "''") + "',");
					}

				}
				 
				// rc_relationship: 1 = source, 2 = target, 3 = source and target
				if (sources.length() > 0) {
					// Only non-empty lists reach here, so removing the last character always
					// removes a trailing comma and never leaves an empty IN list.
					sources = sources.deleteCharAt(sources.length() - 1);
					
					// Volumes are matched by serial number. Each group is its own update and
					// commit, so a failure on a later group leaves the earlier groups already set.
					String sqlUpdateSource = "update " + StorageVolume.getTablename() + " set " +
							   "RC_RELATIONSHIP" + " = 1 " +
							   " where " + "SUBSYSTEM_ID" + " = " + String.valueOf(subsystemId) + " and " +
							   "SERIAL_NUMBER" + " IN " + "(" + sources + ") ";
					DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateSource, null);
					mDBConn.commit();
				}

				if (targets.length() > 0) {
					targets = targets.deleteCharAt(targets.length() - 1);
					String sqlUpdateTarget = "update " + StorageVolume.getTablename() + " set " +
							   "RC_RELATIONSHIP" + " = 2 " +
							   " where " + "SUBSYSTEM_ID" + " = " + String.valueOf(subsystemId) + " and " +
							   "SERIAL_NUMBER" + " IN " + "(" + targets + ") ";
					DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateTarget, null);
					mDBConn.commit();
				}

				if (both.length() > 0) {
					both = both.deleteCharAt(both.length() - 1);
					String sqlUpdateBoth = "update " + StorageVolume.getTablename() + " set " +
							   "RC_RELATIONSHIP" + " = 3 " +
							   " where " + "SUBSYSTEM_ID" + " = " + String.valueOf(subsystemId) + " and " +
							   "SERIAL_NUMBER" + " IN " + "(" + both + ") ";
					DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateBoth, null);
					mDBConn.commit();
				}
			}
			// FlashCopy flags come from detectable t_res_copy_pair rows of FlashCopy type, matched
			// to volumes by svid.
			String sqlUpdateSource = "update t_res_storage_volume set copy_relationship = " + DBConstants.CopyRelationship.SOURCE.getValue() +
					   " where subsystem_id = " + String.valueOf(subsystemId) +
					   " and exists (SELECT copy_pair_id from t_res_copy_pair where source_svid=t_res_storage_volume.svid and detectable=1 and copy_type = " +
					   DBConstants.CopyType.FLASH_COPY.getType() + ")";

			DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateSource, null);
			mDBConn.commit();
			String sqlUpdateTarget = "update t_res_storage_volume set copy_relationship = " + DBConstants.CopyRelationship.TARGET.getValue() +
					   " where subsystem_id = " + String.valueOf(subsystemId) +
					   " and exists (SELECT copy_pair_id from t_res_copy_pair where target_svid=t_res_storage_volume.svid and detectable=1 and copy_type = " +
					   DBConstants.CopyType.FLASH_COPY.getType() + ")";
			DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateTarget, null);
			mDBConn.commit();
			// This update must run after the source and target updates. A volume that is both
			// source and target is first set to SOURCE and then to TARGET, and only this update
			// leaves it as SOURCE_AND_TARGET.
			String sqlUpdateBoth = "update t_res_storage_volume set copy_relationship = " + DBConstants.CopyRelationship.SOURCE_AND_TARGET.getValue() +
					   " where subsystem_id = " + String.valueOf(subsystemId) +
					   " and exists (SELECT copy_pair_id from t_res_copy_pair where source_svid=t_res_storage_volume.svid and detectable=1 and copy_type = " +
					   DBConstants.CopyType.FLASH_COPY.getType() +
					   ") and exists (SELECT copy_pair_id from t_res_copy_pair where target_svid=t_res_storage_volume.svid and detectable=1 and copy_type = " +
					   DBConstants.CopyType.FLASH_COPY.getType() + ")";
			DiskCIMProcessor.updateComplexQueryDeadlockRetry(mDBConn, sqlUpdateBoth, null);
			mDBConn.commit();
		} finally {

			// Errors on close are swallowed so they cannot replace an exception thrown from the
			// try block.
			if (mDBConn != null) {
				try {
					mDBConn.close();
				}
				catch (SQLException pEx) {
}
			}
		}
	}
	
	@Override
	protected void invokeOptimizationAnalysisTasks(int subsystemID)
	{		
		// Volume reclamation is started before tier planning for the same subsystem.
		invokeVolumeReclamationTask(subsystemID);
		invokeTierPlanningTask(subsystemID);
	}
}
