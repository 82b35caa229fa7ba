/*
 * DS8K variant of the ESS capability update post process that changes only the process name, the
 * registration data and the volume count.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

/**
 * Capability data update post process for DS8K subsystems.
 * 
 * @see com.ibm.tpc.disk.collection.ESSCapabilityUpdatePostProcess
 */
public class DS8KCapabilityUpdatePostProcess extends ESSCapabilityUpdatePostProcess {

	public DS8KCapabilityUpdatePostProcess() {
		super("DS8K CapabilityData Update Post Processing");
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "DS8KCapabilityUpdatePostProcess", null);

		mLTH.exit(null);
	}
	
	public static DiscoverProcess.RegistrationData[] getRegistrationData() 	{
		
		// Builds DS8K registration entries through the helper under the name
		// CapabilityUpdatePostProcess, passing null as the second argument.
		DiscoverProcess.RegistrationData[] mRD1 = 
			IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData("CapabilityUpdatePostProcess", null);
		
		return mRD1;
	}
    
	/*
	 * @see com.ibm.tpc.disk.collection.ESSCapabilityUpdatePostProcess#getNumberOfVolumes(com.ibm.tpc.infrastructure.database.DBConnection, com.ibm.tpc.infrastructure.database.objects.StorageSubsystem)
	 */
	@Override
	protected int getNumberOfVolumes(DBConnection pCon, StorageSubsystem pSubSystem) {
		// Returns a fixed 0x10000 for every DS8K subsystem, ignoring both the connection and the
		// subsystem argument.
		final int mNumberOfVolumes = 0x10000;
        return mNumberOfVolumes;
	}
}
