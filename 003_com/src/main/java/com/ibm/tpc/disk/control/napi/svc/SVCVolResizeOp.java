/*
 * Builds the external process that resizes SVC volumes on the SVC4 and SVC5 subsystem types.
 * getEPInfo checks that every operation is an SVCVolModificationOD. For each one it loads the IO
 * group and storage pool from the database, validates it for VOL_MODIFY_SIZE and writes its
 * numbered properties into one shared LinkedHashMap. Post-process data from the first operation
 * goes into cPostProcessDataForSubsystem. That same map is given both to the external process and
 * to the SVCVolCreationPostProcess returned by getPostProcess.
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
import com.ibm.tpc.disk.api.impl.param.IDiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolResizeOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SVCVolResizeOp extends VolResizeOpStrategy {
	
	private static final StorageSubsystemType[] SUPPORTED_TYPES = {
		StorageSubsystemType.SVC4,
		StorageSubsystemType.SVC5 
	};

	@Override
	public List<StorageSubsystemType> getSupportedTypes() {
		// Arrays.asList gives a fixed-size view backed by the static array, so callers cannot add
		// or remove types.
		return Arrays.asList(SUPPORTED_TYPES);
	}

	@Override
	public INAPIControlPostProcess getPostProcess(
			final List<? extends DiskManagerOperation> opData) {
		// The post process is built from the same map object that getEPInfo fills with the first
		// operation's data.
		return new SVCVolCreationPostProcess(this.cPostProcessDataForSubsystem);
	}
	
	@Override
	protected BasicExternalProcess getEPInfo(Token pToken,
			List<? extends DiskManagerOperation> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)", new Object[] { pToken, pOpData });
		SVCControlExternalProcess mReturn = null;
		try {
			LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();

			// i is declared outside the loop so that after it ends i equals the number of
			// operations, which becomes the task count; with three operations the properties use
			// task numbers 1 to 3 and the count is 3.
			int i=0;
			for(i=0; i < pOpData.size(); i++) {
				DiskManagerOperation bOD = pOpData.get(i);
				if(!(bOD instanceof SVCVolModificationOD)) {
					// The exception carries the zero-based position of the operation that has the
					// wrong type.
					throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[]{"instance type"}));
				}
				
				SVCVolModificationOD volModOD = (SVCVolModificationOD) bOD;
				// The IO group and pool are loaded before validation, so both are already set on
				// the operation when it is validated and converted.
				prepareOpData (volModOD);
				volModOD.validatePreExecution(DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE);					
				// Task numbers are one-based, so the operation at index 0 writes the keys built
				// with 1.
				convertToEPProps(volModOD,propsMap,i+1);
				if(i==0) {
					// Save post process data to subsystem object
					SVCPoolModificationOp.getPostProcessData(bOD,this.cPostProcessDataForSubsystem);
				}
			}
			// The external process uses the device connection of the first operation for every
			// task in the list.
			NAPI mAPI = (NAPI)pOpData.get(0).getDeviceConnection();
			mReturn = new SVCControlExternalProcess(pToken, mAPI, DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE, i);
			mReturn.setOpsData(propsMap);
			mReturn.setPostProcessData(this.cPostProcessDataForSubsystem);
		} finally {
			mLTH.exit(mReturn);
		}
		return mReturn;
	}


	/**
	 * One DBHelper serves both lookups and is closed in finally, even when a lookup throws.
	 */
	private void prepareOpData(SVCVolModificationOD volModOD) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"prepareOpData(SVCVolModificationOD volModOD)", new Object[] { volModOD });
		DBHelper dbHelper = null;
		try {
			dbHelper = new DBHelper();
			populateIOGroup(volModOD,dbHelper);
			populatePrimaryPool(volModOD,dbHelper);
		} finally {
			if(dbHelper!=null)
				dbHelper.close();
			mLTH.exit(null);
		}
		
	}
	
	/**
	 * Convert the Operational data into a set of external process properties.
	 * @param _volModOD - the operation data object to be converted
	 * @param propsMap - the external process properties list
	 * @param taskCount - 1 based number of the operation data object that is being converted 
	 */
	protected void convertToEPProps(IDiskManagerOperation _volModOD, LinkedHashMap<String, String> propsMap, int taskCount) {
		SVCVolModificationOD volModOD = (SVCVolModificationOD) _volModOD;
		final String methodName = "convertToEPProps(SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount)";
		LogTraceHelper mLTH = LogTraceHelper.entry(this,methodName, new Object[] { volModOD, taskCount });
		try {
			// Add the device task
			String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK",taskCount);
			propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.VOL_RESIZE.toString());		
		
			// Add vdiskname.
			String vdiskName = volModOD.getStorageVolume().getElementName();
			String vdiskIdKey = ExternalProcessUtil.buildKey("task_modify_vdisk_vdisk_id", taskCount);
			propsMap.put(vdiskIdKey, vdiskName);
			
			// Add original size 
			long oldSize = volModOD.getOriginalSize();
			String oldSizeKey = ExternalProcessUtil.buildKey("task_modify_volume_orgsize",taskCount);
			propsMap.put(oldSizeKey, Long.toString(oldSize));
			
			// Add new size
			long newSize = volModOD.getSize();
			String newSizeKey = ExternalProcessUtil.buildKey("task_create_vdisk_size", taskCount);
			propsMap.put(newSizeKey, Long.toString(newSize));

			// Add iogrp
			String ioGroupKey = ExternalProcessUtil.buildKey("task_create_vdisk_iogrp", taskCount);
			// Uses the IO group that populateIOGroup set on the operation, so prepareOpData must
			// run first.
			propsMap.put(ioGroupKey, volModOD.getIOGroup().getName());
			
			// Add pool						
			String poolIdKey = ExternalProcessUtil.buildKey("task_create_vdisk_pool_id", taskCount);
			// The pool is sent by its display name, taken from the pool that populatePrimaryPool
			// loaded.
			String poolId = volModOD.getStoragePool().getDisplayName();
			propsMap.put(poolIdKey, poolId);
			
			// Add device alias
			String displayName = volModOD.getStorageSubsystem().getDisplayName();
			// The alias key is written only when the subsystem has a display name; otherwise that
			// task has no alias entry.
			if (displayName!=null){
				String nameKey = ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
				propsMap.put(nameKey, displayName);
			}
		
		} finally {
			mLTH.exit(null);
		}
	}
	
	protected void populateIOGroup(SVCVolModificationOD volModOD,
			DBHelper dbHelper) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper)", null);	
		// The IO group is resolved from the ID stored on the volume itself and then replaces
		// whatever IO group the operation held.
		int ioGroupId = volModOD.getStorageVolume().getIoGroupId();
		IoGroup iogrp = dbHelper.getIOGroupObject( ioGroupId );
		volModOD.setIOGroup(iogrp);
		mLTH.exit(null);
	}
	
	protected void populatePrimaryPool(SVCVolModificationOD volModOD,
			DBHelper dbHelper) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"populatePrimaryPool(SVCVolModificationOD volModOD, DBHelper dbHelper)", null);
		try {
			
			// The pool is looked up from the volume, so the request always names the volume's
			// current primary pool.
			StoragePool storagePool = dbHelper.getStoragePool(volModOD.getStorageVolume());
			volModOD.setStoragePool(storagePool);
		} finally {
			mLTH.exit(null);
		}
	}
}
