/*
 * Asks SVC4 and SVC5 subsystems for the synchronization progress of volume copies, the only
 * operation being VDISK_SYNC_PROGRESS. It reuses SVCVolCreationOp but overrides getEPInfo and
 * convertToEPProps. Each operation must be an SVCVolModificationOD and is validated and turned
 * into numbered properties without any database lookup. The first operation's post-process data is
 * kept in cPostProcessDataForSubsystem, which the returned SVCVolSyncProgressPostProcess shares.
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
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SVCVolSyncProgressOp extends SVCVolCreationOp {

	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = {
		DiskManagerConstants.ControlOperation.VDISK_SYNC_PROGRESS 
	};

	@Override
	public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
		// The list is backed by the static array, so it always holds just VDISK_SYNC_PROGRESS.
		return Arrays.asList(SUPPORTED_OPS); 
	}
	
	private static final StorageSubsystemType[] SUPPORTED_TYPES = {
		StorageSubsystemType.SVC4,
		StorageSubsystemType.SVC5 
	};

	@Override
	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES); 
	}

	public SVCVolSyncProgressOp() {
		super();
	}
	
	@Override
	public INAPIControlPostProcess getPostProcess(
			final List<? extends DiskManagerOperation> opData) {
		// The post process shares the map that getEPInfo fills, so the parsed progress is handled
		// with the first operation's subsystem data.
		return new SVCVolSyncProgressPostProcess(this.cPostProcessDataForSubsystem);
	}

	@Override
	protected BasicExternalProcess getEPInfo(Token pToken,
			List<? extends DiskManagerOperation> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)", new Object[] { pToken, pOpData });
		LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
		SVCControlExternalProcess mReturn = null;

		try {
			// After the loop i equals the number of operations and is passed as the task count of
			// the external process.
			int i=0;
			for(i=0; i < pOpData.size(); i++) {
				DiskManagerOperation bOD = pOpData.get(i);
				if(!(bOD instanceof SVCVolModificationOD)) {
					throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[]{"instance type"}));
				}
				SVCVolModificationOD volModOD = (SVCVolModificationOD) bOD;
				// Unlike the resize operation, no IO group or pool is loaded; validation and
				// conversion use the operation object as it was passed in.
				volModOD.validatePreExecution(DiskManagerConstants.ControlOperation.VDISK_SYNC_PROGRESS);
				this.convertToEPProps(volModOD,propsMap,i+1);
				if(i==0) {
					// Save post process data to subsystem object
					SVCPoolModificationOp.getPostProcessData(bOD,this.cPostProcessDataForSubsystem);
				}
			}
			// The connection of the first operation carries every task in the list.
			NAPI mAPI = (NAPI)pOpData.get(0).getDeviceConnection();
			mReturn = new SVCControlExternalProcess(pToken, mAPI, DiskManagerConstants.ControlOperation.VDISK_SYNC_PROGRESS, i);

			mReturn.setOpsData(propsMap);
			mReturn.setPostProcessData(this.cPostProcessDataForSubsystem);
		} finally {
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Writes one task's properties under keys ending in its one-based number, reusing delete,
	 * create and modify key names. The volume ID goes under the vdisk_id key, the display name
	 * under the name key, and the copy ID under the copy_id key; for taskCount 2 every key is
	 * built with 2.
	 */
	@Override
	protected void convertToEPProps(SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount) {
		// Add the device task
		String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK",taskCount);
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.VDISK_SYNC_PROGRESS.toString());	
		
		// Add vdiskid.
		String vdiskIdKey = ExternalProcessUtil.buildKey("task_delete_vdisk_vdisk_id", taskCount);
		String vdiskId = volModOD.getStorageVolume().getVolumeId();
		propsMap.put(vdiskIdKey, vdiskId);
		
		// Add the vdisk name.
		String vdiskNameKey = ExternalProcessUtil.buildKey("task_create_vdisk_name", taskCount);
		String vdiskName = volModOD.getStorageVolume().getDisplayName();
		propsMap.put(vdiskNameKey, vdiskName);
		
		// Add copy id.
		String copyIdKey = ExternalProcessUtil.buildKey("task_modify_vdisk_copy_id", taskCount);
		String copyId = volModOD.getCopyID();
		propsMap.put(copyIdKey, copyId);
		
		// Add device alias
		String displayName = volModOD.getStorageSubsystem().getDisplayName();
		// The alias is added only when the subsystem has a display name.
		if (displayName!=null){
			String nameKey = ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
			propsMap.put(nameKey, displayName);
		}
		
	
	}
	
}
