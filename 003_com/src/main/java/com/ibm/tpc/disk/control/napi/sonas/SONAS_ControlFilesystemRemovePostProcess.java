/*
 * Finishes a SONAS filesystem removal. It asks FileSystemPostProcessor whether the operation
 * changed the filesystem's disks, then resolves the storage subsystem from the first result's
 * first filesystem key with a short-lived connection. For IFS systems with at least one successful
 * command, it fills the caller's parameter map and runs the SVC database post process. Share
 * processing follows for every system, and an event snapshot for the process's device is created
 * last when disks changed.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.impl.NASReportingOperationsHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.disk.discovery.SVC_CLI_PostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.policy.changerover.EventSnapshotProcessor;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class SONAS_ControlFilesystemRemovePostProcess extends SONAS_ControlPostProcess {
    private SharePostProcessor sharePostProcessor = new SharePostProcessor();
    private FileSystemPostProcessor fileSystemPostProcessor = new FileSystemPostProcessor();

    public SONAS_ControlFilesystemRemovePostProcess(Map<String, Object> pPostProcessData) {
        super(pPostProcessData);
    }

    @Override
    protected void doPostProcess(final BasicExternalProcess bEp, final NAPIProcessor np, final HashMap pParameters,
            final List<TPCAsyncResult> pResult) throws ParameterException, SQLException {

        // check whether the operation has changed the disks of this filesystem
        final Timestamp timestamp = (Timestamp) pParameters.get("TIMESTAMP");
        // Evaluated first, before the subsystem lookup; a missing TIMESTAMP parameter is passed on
        // as null.
        boolean diskChanged = fileSystemPostProcessor.handleFilesystemAfterChange(np, pResult, timestamp);

        // Retrieve the storage subsystem
        String[] filesystems = (String[]) pResult.get(0).getResults();
        // mKey[2], the third of the three key parts, is what the subsystem lookup uses; an empty
        // result list fails just above.
        String[] mKey = NASReportingOperationsHelper.splitKey(filesystems[0], 3);
        StorageSubsystem system = null;

        // Closed in finally; lookup failures surface as a RuntimeException and close errors are
        // ignored.
        DBConnection mCon = ServiceUtils.getConnection();
        try {
            system = ExternalKeyManager.getStorageSubsystem(mKey[2], mCon);
        } catch (Exception e) {
            throw new RuntimeException("Failed to retrieve subsystem.");
        } finally {
            if (mCon != null) {
                try {
                    if (!mCon.isClosed()) {
                        mCon.close();
                    }
                } catch (SQLException ingore) {
                }
            }
        }

        int systemID = system.getSubsystemId();

        // If IFS, update the SVC information in the DB after a successful run
        if (SONASDBHelper.isIFS(systemID) && oneOrMoreSuccessful(pResult)) {
            pParameters.put("SUBSYSTEMID", mKey[2]);
            pParameters.put("DEVICEID", "" + systemID);
            pParameters.put("CAPABILITY", new CapabilityData());
            SVC_CLI_PostProcess svcPostProcess = new SVC_CLI_PostProcess(null, false);
            try {
                svcPostProcess.dbPostProcess(null, pParameters);
            } catch (Exception e) {
                throw new RuntimeException("SVC post process failed");
            }
        }

        sharePostProcessor.process(pResult);

        // Notify Event Snapshot
        if (diskChanged) {
            EventSnapshotProcessor.createEventSnapshot(bEp.getDeviceID(), 1);
        }

    }
}
