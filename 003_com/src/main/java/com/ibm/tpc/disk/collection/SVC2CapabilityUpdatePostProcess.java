/*
 * Registers a capability-update post-process for IBM in-band virtualization subsystems and reports
 * a fixed volume limit, with no database query.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

public class SVC2CapabilityUpdatePostProcess extends CapabilityUpdatePostProcess {

    public SVC2CapabilityUpdatePostProcess() {
        super("SVC 2 CapabilityData Update Post Processing");
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "SVC2CapabilityUpdatePostProcess", (Object[]) null);
        mLTH.exit((Object) null);
    }

    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        return (new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData(
            "CapabilityUpdatePostProcess", null, "In Band Virtualization", "IBM", null, "2.1.0.7") });
    }

    /**
     * Both arguments are ignored, so every subsystem gets 1024 regardless of its node count, and
     * no SQLException can arise.
     */
    protected int getNumberOfVolumes(DBConnection pCon, StorageSubsystem pSubSystem) {
        // we support max 1024 volumes for svc 2
        return 1024;
    }

}
