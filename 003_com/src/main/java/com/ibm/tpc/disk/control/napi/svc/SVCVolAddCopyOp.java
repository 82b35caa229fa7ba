/*
 * Builds the external-process request that adds a copy to an existing SVC VDisk (VDISK_ADD_COPY)
 * on SVC4 and SVC5. For each SVCVolModificationOD, getEPInfo first completes the operation from
 * the database in prepareOpData, then validates it and writes numbered per-task properties into
 * one ordered map. The first operation's subsystem data is put into the shared post-process map
 * through SVCPoolModificationOp.getPostProcessData. That map is attached both to the external
 * process and to SVCVolAddCopyPostProcess.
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
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SVCVolAddCopyOp extends SVCVolCreationOp {

	/**
	 * Holds only VDISK_ADD_COPY, which getEPInfo passes directly when it validates and builds the
	 * process.
	 */
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = { 
		DiskManagerConstants.ControlOperation.VDISK_ADD_COPY };
	
	private static final StorageSubsystemType[] SUPPORTED_TYPES = { 
		StorageSubsystemType.SVC4, 
		StorageSubsystemType.SVC5 };

	@Override
	public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
		return Arrays.asList(SUPPORTED_OPS);
	}

	@Override
	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}
	
	@Override
	public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
		// opData is ignored; the post process gets the shared map that getEPInfo fills from the
		// first operation.
		return new SVCVolAddCopyPostProcess(cPostProcessDataForSubsystem);
	}

	@Override
	protected BasicExternalProcess getEPInfo(Token pToken,
			List <? extends DiskManagerOperation> pOpData) 
	throws TPCServerException, InvalidParameterException, MissingParameterException 
	{
		// The finally block below closes this trace with mReturn, which is still null if an
		// exception was thrown.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, 
				"getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)", new Object[] {pToken, pOpData});

		LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
		SVCControlExternalProcess mReturn = null;
		try {
		
			int i;
			for(i=0;i<pOpData.size();i++) {			
				DiskManagerOperation bOD = pOpData.get(i);
				// The type check comes before prepareOpData, so a wrong-typed element is rejected
				// before any database work is done for it.
				if(!(bOD instanceof SVCVolModificationOD)) {				
					throw new InvalidParameterException(i, 
							                     new TPCMessage("HWN020003E", new String[] {"instance type"}));
				}
				
				SVCVolModificationOD volModOD = (SVCVolModificationOD) bOD;
				// The operation is completed from the database before validation, so the checks
				// see the looked-up pools, I/O group and sizes.
				prepareOpData(volModOD);
	
				volModOD.validatePreExecution(DiskManagerConstants.ControlOperation.VDISK_ADD_COPY);
				convertToEPProps(volModOD, propsMap, i + 1);
				if(i == 0) {
					// Only the first operation's subsystem is recorded, so all operations are
					// treated as acting on that one cluster.
					SVCPoolModificationOp.getPostProcessData(bOD, cPostProcessDataForSubsystem);
				}
			}
	
			// An empty pOpData skips the loop, so get(0) throws IndexOutOfBoundsException and the
			// trace exits with null.
			NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
			
			mReturn = new SVCControlExternalProcess(pToken,
					                              mAPI, 
					                              DiskManagerConstants.ControlOperation.VDISK_ADD_COPY,
					                              i);
			mReturn.setOpsData(propsMap);
			
			// The subsystem data is set on the external process here as well as being handed to
			// the post process.
			mReturn.setPostProcessData(cPostProcessDataForSubsystem);
			
		} finally {
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	protected void convertToEPProps(SVCVolModificationOD volModOD,
			LinkedHashMap<String, String> propsMap, int taskCount) {
		//add copy
		String taskKey = ExternalProcessUtil.buildKey(
				"DEVICE_TASK", taskCount);      
		// Each task is tagged VDISK_ADD_COPY, and the existing volume ID is then stored under the
		// key built from "task_delete_vdisk_vdisk_id".
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.VDISK_ADD_COPY.toString());
		//vdisk id
		String vdiskIdKey = ExternalProcessUtil.buildKey(
				"task_delete_vdisk_vdisk_id", taskCount);
		String  vdiskId  = volModOD.getStorageVolume().getVolumeId();
		propsMap.put(vdiskIdKey, vdiskId);
		
		//task name
		String vdiskNameKey = ExternalProcessUtil.buildKey(
				"task_create_vdisk_name", taskCount);
		String  vdiskName  = volModOD.getStorageVolume().getDisplayName();
		propsMap.put(vdiskNameKey, vdiskName);
		
		//task size
		String vdiskSizeKey = ExternalProcessUtil.buildKey(
				"task_create_vdisk_size", taskCount);
		// The volume's current capacity is sent as a decimal string, for example 1073741824
		// becomes "1073741824".
		String  vdiskSize  = String.valueOf(volModOD.getStorageVolume().getCapacity());
		propsMap.put(vdiskSizeKey, vdiskSize);
		
		//pass the subsystem display name, if set
		String displayName = volModOD.getStorageSubsystem().getDisplayName();
		if (displayName != null) {
			String nameKey = ExternalProcessUtil.buildKey(
					"task_create_vdisk_display_name", taskCount);
			propsMap.put(nameKey, displayName);
		}

		
		// common attributes
		convertCommonEpProps(volModOD, propsMap, taskCount);

		// The format key is written only when format and in-sync creation are both set, and its
		// value is then always "true". For example, format=true with in-sync=false writes no key.
		if(volModOD.isFormat()) {
			// format is only passed on when the copies are created in sync
			if(volModOD.isCreateCopiesInSync()) {
				// the resulting VDisk will be formatted
				String isFormatKey = ExternalProcessUtil.buildKey(
						"task_create_vdisk_format", taskCount);
				propsMap.put(isFormatKey, volModOD.isFormat() + "");
			}
		}
	}
	
	
	
	/**
	 * Rejects a copy count of 1 or less (1 fails, 2 passes), then fills the operation in order.
	 * The DBHelper opened here is closed in finally even if a lookup or the copy check throws.
	 */
	private void prepareOpData(SVCVolModificationOD volModOD) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData( SVCVolModificationOD volModOD)",
				new Object[] {volModOD} );
		
		DBHelper dbHelper = null;
		try {
			dbHelper = new DBHelper();
			
			// adding a copy needs more than one copy
			if(volModOD.getNumberOfCopies() <= 1) {
				mLTH.traceWarning("getNumberOfCopies must be > 1 for adding a VDisk copy");
				// The parameter index is fixed at 1 rather than the element's position in the
				// list.
				throw new InvalidParameterException(1, 
						new TPCMessage("HWN020003E", new String[] {"getNumberOfCopies()"}));
			}
			populateCopyStoragePools(volModOD, dbHelper);
			populateStorageExtents(volModOD, dbHelper);
			populatePrimaryPool(volModOD, dbHelper);
			populateIOGroup(volModOD, dbHelper);
			adjustVDiskSizes(volModOD);
		} finally {
			if(dbHelper != null) {
				dbHelper.close();
			}
			mLTH.exit(null);
		}	
	}
	
	@Override
	protected void  populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper)",
				null );
		
		// The I/O group is taken from the existing volume's own record rather than from caller
		// input.
		int ioGroupId = volModOD.getStorageVolume().getIoGroupId();
		IoGroup iogrp = dbHelper.getIOGroupObject(ioGroupId);
		volModOD.setIOGroup(iogrp);
		mLTH.exit(null);
	}
	
	private void populatePrimaryPool(SVCVolModificationOD volModOD, DBHelper dbHelper) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePrimaryPool(SVCVolModificationOD volModOD, DBHelper dbHelper)",
				null );
		try {
			// The primary pool is looked up from the volume's current pool and overwrites whatever
			// pool the operation carried.
			StoragePool storagePool = dbHelper.getStoragePool(volModOD.getStorageVolume());
			volModOD.setStoragePool(storagePool);
		} finally {
			mLTH.exit(null);
		}
	}

}
