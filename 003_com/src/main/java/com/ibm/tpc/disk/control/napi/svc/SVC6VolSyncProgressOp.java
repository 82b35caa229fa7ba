/*
 * Adapts the volume synchronization-progress query to SVC6_SVC7_1, STORWIZE and IFS subsystems
 * with VDISK_SYNC_PROGRESS as its only operation. It installs SVC6ProvisioningUtils and formats
 * the volume's display name before the parent builds the common external-process properties.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.DiskManagerConstants;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SVC6VolSyncProgressOp extends SVCVolSyncProgressOp {
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = {	
		DiskManagerConstants.ControlOperation.VDISK_SYNC_PROGRESS};
	
	private static final StorageSubsystemType[] SUPPORTED_TYPES = {StorageSubsystemType.SVC6_SVC7_1,StorageSubsystemType.STORWIZE,StorageSubsystemType.IFS, };
	
	public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
		return Arrays.asList(SUPPORTED_OPS);
	}

	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}
	
	@Override
	public void initProvisioningUtils(){
		provisioningUtils = new SVC6ProvisioningUtils();
	}
	
	
	@Override
	protected void convertCommonEpProps(SVCVolModificationOD volModOD,LinkedHashMap<String, String> propsMap, int taskCount) {
		
		// With no volume set, formatting is skipped; otherwise the display name is replaced in
		// place, so the parent call below reads the formatted name.
		if(null != volModOD.getStorageVolume()) {
			String vdiskName = volModOD.getStorageVolume().getDisplayName();
			vdiskName = new SVC6ProvisioningUtils().formatStringValue(vdiskName);
			volModOD.getStorageVolume().setDisplayName(vdiskName);
		}
	
		
		super.convertCommonEpProps(volModOD, propsMap, taskCount);
	}


}
