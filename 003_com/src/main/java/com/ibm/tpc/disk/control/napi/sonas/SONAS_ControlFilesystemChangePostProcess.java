/*
 * Finishes a SONAS filesystem change by bringing database state up to date from the run's results.
 * doPostProcess first asks FileSystemPostProcessor whether the change altered the filesystem's
 * disks. It then resolves the storage subsystem from the first result's first filesystem key,
 * using a connection it opens and closes itself. For IFS systems it updates NSD data and, after a
 * successful disk add or remove, refreshes SVC data. Share processing, an event snapshot when
 * disks changed, and capacity alerts follow. The three private helpers classify the run by
 * prefixes of the opsData keys of the external process.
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
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;
import com.ibm.tpc.policy.changerover.EventSnapshotProcessor;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Perform Post Processing for SONAS_Control filesystem change actions.
 *
 */
public class SONAS_ControlFilesystemChangePostProcess extends
        SONAS_ControlPostProcess {
    /**
     * Both helpers are created once per instance and reused by every doPostProcess call on it.
     */
    private SharePostProcessor sharePostProcessor = new SharePostProcessor();
    private FileSystemPostProcessor fileSystemPostProcessor = new FileSystemPostProcessor();

    public SONAS_ControlFilesystemChangePostProcess(
            Map<String, Object> pPostProcessData) {
        super(pPostProcessData);
    }

    @Override
    protected void doPostProcess(
            final BasicExternalProcess bEp,
            final NAPIProcessor np,
            final HashMap pParameters,
            final List<TPCAsyncResult> pResult) throws ParameterException, SQLException {

        // check whether the change operation has changed the disks of this filesystem
        final Timestamp timestamp = (Timestamp) pParameters.get("TIMESTAMP");
        // Evaluated before the subsystem lookup, and its answer decides the event snapshot at the
        // end; if TIMESTAMP is not in pParameters, null is passed on.
        final boolean diskChanged =
            fileSystemPostProcessor.handleFilesystemAfterChange(np, pResult, timestamp);

        // Retrieve the storage subsystem
        final String[] filesystems = (String[])pResult.get(0).getResults();
        // Only the first filesystem of the first result picks the subsystem, so all results are
        // treated as belonging to it; an empty result list fails just above with
        // IndexOutOfBoundsException before any update. The key is split into three parts and the
        // third, mKey[2], is what the subsystem lookup uses.
        String[] mKey = NASReportingOperationsHelper.splitKey(filesystems[0],3);
        StorageSubsystem system = null;
        // The connection serves only this lookup and is closed in the finally block; any lookup
        // failure becomes a RuntimeException, and errors while closing are ignored.
        final DBConnection mCon = ServiceUtils.getConnection();
        try {
            system = ExternalKeyManager.getStorageSubsystem(mKey[2], mCon);
        }
        catch (final Exception e) {
            throw new RuntimeException("Failed to retrieve subsystem.");
        }
        finally {
            if (mCon != null) {
                try {
                    if (!mCon.isClosed()) {
                        mCon.close();
                    }
                }
                catch (final SQLException ingore) {}
            }
        }

        // systemID is the database subsystem id; the event snapshot and alerts further down use
        // bEp.getDeviceID() instead.
        int systemID = system.getSubsystemId();
        // If IFS, update the NSD information and, after a successful disk add/remove,
        // the SVC information in the DB
        if (SONASDBHelper.isIFS(systemID)) {
            NsdPostProcessor nsdpostprocessor = new NsdPostProcessor();
            nsdpostprocessor.process(pResult);

            // Both branches need at least one result with status 1: a run with an rmdisks task
            // whose results have statuses 0 and 1 qualifies, while one with only failed results
            // skips the SVC refresh.
            if ((hasDiskRemoveCmd(bEp) && oneOrMoreSuccessful(pResult)) ||
                    (isDiskCreateCmd(bEp) && oneOrMoreSuccessful(pResult))) {
                // These entries are written into the caller's pParameters map and handed to
                // dbPostProcess; they stay in the map after this method returns.
                pParameters.put("SUBSYSTEMID", mKey[2]);
                pParameters.put("DEVICEID", "" + systemID);
                pParameters.put("CAPABILITY", new CapabilityData());
                SVC_CLI_PostProcess svcPostProcess =
                    new SVC_CLI_PostProcess(null, false);
                try {
                    svcPostProcess.dbPostProcess(null,pParameters);
                } catch (final Exception e) {
                    throw new RuntimeException("SVC post process failed");
                }
            }
        }

        // Runs for every system type, after the IFS-only steps, and only looks at results with
        // status 1.
        sharePostProcessor.process(pResult);
        // Notify Event Snapshot
        if (diskChanged) {
            // The snapshot is tied to the device id of the external process, not to the systemID
            // looked up above.
            EventSnapshotProcessor.createEventSnapshot(bEp.getDeviceID(), 1);
        }

        // alert on filesystem change and/or threshold violation if either filesystem capacity
        // is being increased or decreased AND it was successful
        int subsystemID = bEp.getDeviceID();
        boolean isCapacityChangeCmd = isCapacityChangeCmd(bEp);
        boolean oneOrMoreSuccessful = oneOrMoreSuccessful(pResult);
        // Alerts are raised once per call, for the device of the external process, and only when a
        // capacity command ran and at least one result succeeded.
        if (isCapacityChangeCmd && oneOrMoreSuccessful) {
            SonasAlertingHelper sonasAlertingHelper =
                    SonasAlertingHelper.getInstance();
            sonasAlertingHelper.alertOnFilesystemChangesAndThresholdViolations(subsystemID);
        }
    }

    /**
     * Determine if the command(s) being issued are to either add capacity to a filesystem or
     * remove capacity from  a filesystem
     *
     * @param bEp The process being executed
     * @return true if command is either increasing or decreasing the capacity of a filesystem
     */
    private boolean isCapacityChangeCmd(BasicExternalProcess bEp) {
        // Prefix match on opsData keys, so a key such as task_change_filesystem_rmdisks_1 counts;
        // task_change_filesystem_create_disks matches neither prefix, so a disk-create change
        // raises no alert, and a null bEp yields false.
        boolean isCapacityChange = false;
        SONAS_ControlExternalProcess sEp =  null; // Control Specific external process data

        if (bEp != null) {
            sEp =   (SONAS_ControlExternalProcess)bEp;

            final Set<String> keys = sEp.opsData.keySet();
            if (keys != null) {
                for (String key : keys) {
                    if (key.startsWith("task_change_filesystem_disks")
                            || key.startsWith("task_change_filesystem_rmdisks")) {
                        isCapacityChange = true;
                        break;
                    }
                }
            }
        }
        return isCapacityChange;
    }

    /**
     * Returns true when any opsData key starts with task_change_filesystem_rmdisks; a null bEp
     * gives false and a process that is not a SONAS_ControlExternalProcess throws
     * ClassCastException.
     */
    private boolean hasDiskRemoveCmd(BasicExternalProcess bEp) {
        boolean isDiskRemoveCmd = false;
        SONAS_ControlExternalProcess sEp =  null; // Control Specific external process data

        if (bEp != null) {
            sEp =   (SONAS_ControlExternalProcess)bEp;

            final Set<String> keys = sEp.opsData.keySet();
            if (keys != null) {
                for (String key : keys) {
                    if (key.startsWith("task_change_filesystem_rmdisks")) {
                        isDiskRemoveCmd = true;
                        break;
                    }
                }
            }
        }
        return isDiskRemoveCmd;
    }

    /**
     * Same prefix scan for task_change_filesystem_create_disks, the key that marks disks being
     * created as part of a change.
     */
    private boolean isDiskCreateCmd(BasicExternalProcess bEp) {
        boolean isDiskCreateCmd = false;
        SONAS_ControlExternalProcess sEp =  null; // Control Specific external process data

        if (bEp != null) {
            sEp =   (SONAS_ControlExternalProcess)bEp;

            final Set<String> keys = sEp.opsData.keySet();
            if (keys != null) {
                for (String key : keys) {
                    if (key.startsWith("task_change_filesystem_create_disks")) {
                        isDiskCreateCmd = true;
                        break;
                    }
                }
            }
        }
        return isDiskCreateCmd;
    }
}
