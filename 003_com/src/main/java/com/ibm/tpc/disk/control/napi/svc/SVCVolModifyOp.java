/*
 * Turns a list of vdisk modification requests for SVC4 and SVC5 subsystems into one external
 * process that runs VDISK_MODIFY tasks. getEPInfo walks the requests in order. For each request,
 * prepareOpData loads the database objects it needs: the IO group, the primary pool and, when
 * there is more than one copy, the copy pools. The request is then validated and flattened into
 * one shared ordered property map, under keys numbered from 1. Only the first request fills the
 * inherited post-process data, and its device connection backs the process.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements the vdisk modify operations.
 */
public class SVCVolModifyOp extends SVCVolCreationOp {

	/**
	 * Supported ops
	 */
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = { DiskManagerConstants.ControlOperation.VDISK_MODIFY };

	/**
	 * Supported types
	 */
	private static final StorageSubsystemType[] SUPPORTED_TYPES = { StorageSubsystemType.SVC4, StorageSubsystemType.SVC5 };

	/**
	 * Returns a fixed-size list backed by the static array, so callers cannot add or remove
	 * entries.
	 */
	@Override
	public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
		return Arrays.asList(SUPPORTED_OPS);
	}

	@Override
	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}
	
	@Override
	protected BasicExternalProcess getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)
			throws TPCServerException, InvalidParameterException, MissingParameterException {
		// The arguments are logged on entry, and the finally block logs the result on exit, which
		// is null if any step throws.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, 
				"getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)", new Object[]{pToken, pOpData});
		
		// A LinkedHashMap keeps insertion order, so each task's properties stay grouped in the
		// order they were added.
		LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
		SVCControlExternalProcess mReturn = null;
		try {
			// i is declared outside the loop because its final value, the number of requests,
			// becomes the task count.
			int i;
			for (i = 0; i < pOpData.size(); i++) {
				DiskManagerOperation bOD = pOpData.get(i);
	
				// Validate
				if (!(bOD instanceof SVCVolModificationOD))
					throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[]{"instance type"}));
	
				// Convert data objects to name-value pairs
				SVCVolModificationOD volModOD = (SVCVolModificationOD) bOD;
				// Population must come before validation and conversion, because convertToEPProps
				// reads the IO group and pool objects set here.
				prepareOpData(volModOD);
				volModOD.validatePreExecution(DiskManagerConstants.ControlOperation.VDISK_MODIFY);
				// Keys are numbered from 1: the first request writes keys built with 1, the second
				// with 2, and so on.
				convertToEPProps(volModOD, propsMap, i+1);
				// Only the first request supplies post-process data, so the batch is treated as
				// belonging to one subsystem.
				if (i == 0)
					SVCPoolModificationOp.getPostProcessData(bOD, cPostProcessDataForSubsystem);	
			}

			// Build the external process
			NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
			// After the loop, i equals pOpData.size(). With three requests, the process gets task
			// count 3 and keys numbered 1 to 3.
			mReturn = new SVCControlExternalProcess(pToken, mAPI, DiskManagerConstants.ControlOperation.VDISK_MODIFY, i);
			mReturn.setOpsData(propsMap);
			mReturn.setPostProcessData(cPostProcessDataForSubsystem);
		} finally {
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	protected void convertToEPProps(SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount) {
		// Each task starts with a DEVICE_TASK entry that names the NAPI operation for that task
		// number.
		String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount);
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.VDISK_MODIFY.toString());

		String vdiskIdKey = ExternalProcessUtil.buildKey("task_delete_vdisk_vdisk_id", taskCount);
		String vdiskId = volModOD.getStorageVolume().getVolumeId();
		propsMap.put(vdiskIdKey, vdiskId);
		
		String vdiskNameKey = ExternalProcessUtil.buildKey("task_create_vdisk_name", taskCount);
		String vdiskName = volModOD.getStorageVolume().getDisplayName();
		propsMap.put(vdiskNameKey, vdiskName);

		String poolIdKey = ExternalProcessUtil.buildKey("task_create_vdisk_pool_id", taskCount);
		// The pool value is the display name of the primary pool that prepareOpData found.
		propsMap.put(poolIdKey, volModOD.getStoragePool().getDisplayName());
		
		String ioGroupKey = ExternalProcessUtil.buildKey("task_create_vdisk_iogrp", taskCount);
		// getIOGroup() must already have been set by populateIOGroup, or this line throws
		// NullPointerException.
		propsMap.put(ioGroupKey, volModOD.getIOGroup().getName());
		
		// This value is the subsystem's display name, and it is added only when it is non-null.
		String displayName = volModOD.getStorageSubsystem().getDisplayName();
		if (displayName != null) {
			String nameKey = ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
			propsMap.put(nameKey, displayName);
		}
		
		// Copies
		if (volModOD.getNumberOfCopies() > 1) {
			String copiesKey = ExternalProcessUtil.buildKey("task_create_vdisk_copies", taskCount);
			propsMap.put(copiesKey, volModOD.getNumberOfCopies() + "");
		
			String copyPoolsKey = ExternalProcessUtil.buildKey("task_create_vdisk_copy_pool_ids", taskCount);
			// Reads the pool objects that populateCopyStoragePools stored on the request.
			String copyPools = convertToDelimitedString(volModOD.getCopyStoragePools());
			propsMap.put(copyPoolsKey, copyPools);
		}
		
		short synchRate = volModOD.getSyncronisationRate();
		// A negative sync rate leaves the key out, so only values of zero or more reach the
		// external process.
		if (synchRate >= 0) {	
			String synchRateKey = ExternalProcessUtil.buildKey("task_create_vdisk_synch_rate", taskCount);
			propsMap.put(synchRateKey, synchRate + "");
		}
		
		// Change primary
		String copyId = volModOD.getCopyID();
		// The copy ID key is written only when a copy ID is present.
		if (copyId != null) {
			String copyIdKey = ExternalProcessUtil.buildKey("task_modify_vdisk_copy_id", taskCount);
			propsMap.put(copyIdKey, copyId);
		}
	}

	
	/**
	 * Get the various objects that are needed to modify a vdisk
	 * 
	 * @param volModOD {@link SVCVolModificationOD}
	 */
	private void prepareOpData(SVCVolModificationOD volModOD) {		
		// Loads objects through one DBHelper, which the finally block closes on every path,
		// including when an exception is thrown.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData( SVCVolModificationOD volModOD)",
				new Object[]{volModOD});
		
		DBHelper dbHelper = null;
		try {
			dbHelper = new DBHelper();
			
			// Get IO group
			populateIOGroup(volModOD, dbHelper);
			// Get pool
			populatePrimaryPool(volModOD, dbHelper);
			
			// With more than one copy, the copy pools are loaded. Otherwise, a non-empty copy ID
			// is rejected; a null or empty copy ID passes.
			if (volModOD.getNumberOfCopies() > 1) {
				populateCopyStoragePools(volModOD, dbHelper);
			} else if (volModOD.getCopyID() != null) {
				String copyID = volModOD.getCopyID();
				// convert secondary copy to primary
				if (!copyID.isEmpty()) {
					mLTH.traceWarning("getNumberOfCopies must be > 1 for changing secondary vdisk to primary");
					// The first argument, 1, is passed as the parameter position, whatever the
					// request's index in the batch.
					throw new InvalidParameterException(1,
							new TPCMessage("HWN020003E",
									new String[]{"getNumberOfCopies(), getCopyID()"}));
				}
			}

		} finally {
			if (dbHelper != null)
				dbHelper.close();
			mLTH.exit((Object) null);
		}
	}
	
	@Override
	protected void populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper) {			
		LogTraceHelper mLTH = LogTraceHelper.entry(this, 
				"populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper)", (Object[]) null);
		
		// The IO group is looked up by the ID stored on the request's storage volume, not taken
		// from the caller.
		int ioGroupId = volModOD.getStorageVolume().getIoGroupId();
		IoGroup iogrp = dbHelper.getIOGroupObject(ioGroupId);
		volModOD.setIOGroup(iogrp);
		
		mLTH.exit((Object) null);
	}
	

	private void populatePrimaryPool(SVCVolModificationOD volModOD,	DBHelper dbHelper) 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"populatePrimaryPool(SVCVolModificationOD volModOD, DBHelper dbHelper)", (Object[]) null);
		
		try {
			// Get pool
			StoragePool storagePool = dbHelper.getStoragePool(volModOD.getStorageVolume());
			volModOD.setStoragePool(storagePool);
		}
		finally {
			
			mLTH.exit((Object) null);
		}
		
		return;
	}

	@Override
	protected void populateCopyStoragePools(SVCVolModificationOD volModOD, 
			DBHelper dbHelper) 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"populateCopyStoragePools(SVCVolModificationOD volModOD, DBHelper dbHelper)", (Object[]) null);

		List<StoragePool> poolList = null;
		try {
			List<String> copiesPool = volModOD.getCopiesPoolIds();
			// A null pool ID list throws before any lookup happens.
			if (copiesPool == null || copiesPool.size() != copiesPool.size())
				throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E",
					"getNumberOfCopies | getCopiesPoolIds()", mLTH);
		
			poolList = new ArrayList<StoragePool>(copiesPool.size());
			
			// Each ID is looked up within the request's subsystem, so the result list has the same
			// size and order as the ID list.
			for (String strPoolId : copiesPool) {
				// get subsystem ids
				int subsystemId = volModOD.getStorageSubsystem().getSubsystemId();
				// get pools
				StoragePool storagePool = dbHelper.getStoragePool(strPoolId, subsystemId);		
				poolList.add(storagePool);
			}
			volModOD.setCopyStoragePools(poolList);
		}
		finally {
			// Logs the list as built so far, which is null if the lookup failed before the list
			// was created.
			mLTH.exit(poolList);
		}
		
		return;
	}

}
