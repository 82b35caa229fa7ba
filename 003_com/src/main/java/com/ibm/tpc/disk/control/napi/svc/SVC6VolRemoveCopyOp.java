/*
 * Adapts the remove-copy volume operation to SVC6_SVC7_1, STORWIZE and IFS subsystems, and
 * advertises VDISK_REMOVE_COPY as its only operation. It swaps in SVC6ProvisioningUtils and passes
 * the volume, pool, copy-pool, subsystem and I/O group names through formatStringValue before the
 * parent class uses them. The names are rewritten in place on the objects that volModOD holds, so
 * later reads by the parent see the formatted values.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SVC6VolRemoveCopyOp extends SVCVolRemoveCopyOp {
	
	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = {	
		DiskManagerConstants.ControlOperation.VDISK_REMOVE_COPY};

	private static final StorageSubsystemType[] SUPPORTED_TYPES = {
		StorageSubsystemType.SVC6_SVC7_1,StorageSubsystemType.STORWIZE,StorageSubsystemType.IFS, };
	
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
	
	
	protected void convertToEPProps(SVCVolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount) {
		// The utils are created first so that the casts to SVC6ProvisioningUtils on the following
		// lines apply to an object of that type.
		initProvisioningUtils();
        String methodName = "convertToEPProps(SVC6VolModificationOD volModOD, LinkedHashMap<String, String> propsMap, int taskCount)";
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {volModOD, Integer.valueOf(taskCount)});
		try {
		// A null volume name, pool name or subsystem name is left untouched, and only non-null
		// names are formatted and written back.
		String vdiskName=volModOD.getStorageVolume().getElementName();
		if(vdiskName!=null){
			vdiskName=((SVC6ProvisioningUtils)provisioningUtils).formatStringValue(vdiskName);
			volModOD.getStorageVolume().setElementName(vdiskName);
		}
		
		String poolId=volModOD.getStoragePool().getDisplayName();
		if(poolId!=null){
			poolId=((SVC6ProvisioningUtils)provisioningUtils).formatStringValue(poolId);
			volModOD.getStoragePool().setDisplayName(poolId);
		}
		// Copy pools are only processed when more than one copy is requested, and then every pool
		// in the list has its display name replaced by the formatted one.
		if(volModOD.getNumberOfCopies()>1){
		List<StoragePool> poolList=volModOD.getCopyStoragePools();
		String poolName=null;
		if(poolList!=null) {
			for(int i=0;i<poolList.size();i++) {
				poolName=poolList.get(i).getDisplayName();
				poolName=new SVC6ProvisioningUtils().formatStringValue(poolName);
				poolList.get(i).setDisplayName(poolName);
			}
			volModOD.setCopyStoragePools(poolList);
		}
		}
		
		String displayName=volModOD.getStorageSubsystem().getDisplayName();
		if(displayName!=null){
			displayName=((SVC6ProvisioningUtils)provisioningUtils).formatStringValue(displayName);
			volModOD.getStorageSubsystem().setDisplayName(displayName);
		}
		

		
		// The parent conversion runs last, so the properties it builds from volModOD use the
		// formatted names.
		super.convertToEPProps(volModOD, propsMap, taskCount);
		} finally {
			// The exit trace sits in finally so that it is logged even when formatting or
			// conversion throws.
			mLTH.exit(null);
		}
	}
	
	@Override
	protected void populateIOGroup(SVCVolModificationOD volModOD,DBHelper dbHelper) {
		// The parent resolves the I/O group first; only a non-null group then has its name
		// formatted.
		super.populateIOGroup(volModOD, dbHelper);
		IoGroup cIoGroup = volModOD.getIOGroup();
		if(null != cIoGroup) {
			String name = cIoGroup.getName();
			name = new SVC6ProvisioningUtils().formatStringValue(name);
			cIoGroup.setName(name);
			
			volModOD.setIOGroup(cIoGroup);
		}
	}


}
