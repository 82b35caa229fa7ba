/*
 * Adapts the volume resize operation to SVC6_SVC7_1, STORWIZE and IFS subsystems by formatting
 * names before the parent operation uses them. After the parent resolves the I/O group, its name
 * goes through formatStringValue. The primary pool's display name is formatted in place on
 * volModOD.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Arrays;
import java.util.List;

public class SVC6VolResizeOp extends SVCVolResizeOp {
	
	private static final StorageSubsystemType[] SUPPORTED_TYPES = {
		StorageSubsystemType.SVC6_SVC7_1,StorageSubsystemType.STORWIZE,StorageSubsystemType.IFS, };
	

	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}
	
	@Override
	protected void populateIOGroup(SVCVolModificationOD volModOD,DBHelper dbHelper) {
		super.populateIOGroup(volModOD, dbHelper);
		IoGroup cIoGroup = volModOD.getIOGroup();
		if(null != cIoGroup) {
			String name = cIoGroup.getName();
			name = new SVC6ProvisioningUtils().formatStringValue(name);
			cIoGroup.setName(name);
			
			volModOD.setIOGroup(cIoGroup);
		}
	}
	
	@Override
	protected void populatePrimaryPool(SVCVolModificationOD volModOD,DBHelper dbHelper) {
		 // This override does not call the parent and does not use dbHelper, so it only formats a
		 // pool already set on volModOD; with no pool set, it does nothing.
		 LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePrimaryPool(SVCVolModificationOD volModOD, DBHelper dbHelper)", null);
		 try{
		if(null != volModOD.getStoragePool()) {
			StoragePool storagePool = volModOD.getStoragePool();
			if(null != storagePool) {
				String stPoolname = storagePool.getDisplayName();
				stPoolname = new SVC6ProvisioningUtils().formatStringValue(stPoolname);
				storagePool.setDisplayName(stPoolname);
				volModOD.setStoragePool(storagePool);
			}
		}
		 }finally
		 {
			mLTH.exit(null);
		 }

	}
}
