/*
 * Moves a storage system's performance (PM) and full-probe collection schedules from the legacy
 * collection service to the multi-tenant scheduler service. A caller first asks
 * performanceMigrationNeeded or probeMigrationNeeded, which check the collector's build
 * capabilities and whether the T_SCHEDULE row is already flagged as collector-managed, then calls
 * the matching migrate method. Each migrate method works on one connection with autocommit off: it
 * flags the schedule row, fetches the schedule from the scheduler service, stops legacy PM
 * collection and starts the job in the new scheduler. The flag is committed only when every step
 * succeeds and is rolled back otherwise, so a failed attempt leaves the "needed" check still true.
 * Errors are logged and swallowed rather than thrown.
 */
package com.ibm.tpc.perf.base;

import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.srm.datacollectormanager.api.constants.CollectorCapabilities;
import com.ibm.srm.scheduler.api.ISchedulerService;
import com.ibm.srm.scheduler.api.SchedulerException;
import com.ibm.srm.service.accessor.SchedulerServiceReference;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.ibm.tpc.perf.api.collector.PerfCollectionException;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;

public class MigrateToNewScheduler {

    private static final String CLASSNAME = MigrateToNewScheduler.class.getCanonicalName();
    private static final ITracer tracer = LogAndTraceManager
            .getComponentTracer(ComponentType.DATA_COLLECTOR_MANAGER);

    /**
     * Flags as collector-managed the schedule rows whose ids are listed as attribute ids for the
     * given attribute type (parameter 1) and resource id (parameter 2) with resource type 117.
     * Both migrate methods expect exactly one such row.
     */
    private static final String UPDATE_UPGRADED_SQL = "UPDATE T_SCHEDULE set ARGUMENTS = 'scheduleManagedByCollector = true' WHERE SCHEDULE_ID in "
            +
            "(select ATTRIBUTE_ID from T_RES_ATTRIBUTE where ATTRIBUTE_TYPE = ? and RESOURCE_ID = ?  and RESOURCE_TYPE = 117)";

    private static final String SELECT_SYSTEM_UUID = "SELECT UUID from T_STORAGE_SYSTEM where ID = ?";

    /**
     * Job type code passed to retrieveDeviceSchedule when fetching the PM schedule.
     */
    private static final String JOB_TYPE_PM = "R";

    /**
     * Job type code passed to retrieveDeviceSchedule when fetching the full probe schedule.
     */
    private static final String JOB_TYPE_PROBE = "3";

    /**
     * Returns true only when the collector qualifies for PM migration and the PM schedule
     * (attribute type 112) is not yet collector-managed. Example: a collector with
     * PERF_LEGACY_ST_FW only, on a SaaS install with phase 1 on, fails both capability branches
     * and gets false without a database read. A SQLException also yields false, so no migration is
     * attempted on that call.
     */
    public static boolean performanceMigrationNeeded (int subsystemId, String primaryCollectorBuildVersion){
        String methodName = "performanceMigrationNeeded";

        // Stays false unless the capability check passes and the database read succeeds.
        boolean migrate = false;

        if (CollectorCapabilities.hasCapability(primaryCollectorBuildVersion,
                CollectorCapabilities.PERF_MGMT)
                ||
                // Legacy SnT framework collectors are only migrated on a SaaS install
                // before multi-tenant PM phase 1 is switched on.
                (CollectorCapabilities.hasCapability(primaryCollectorBuildVersion,
                        CollectorCapabilities.PERF_LEGACY_ST_FW)
                        && Toggles.isSaaSInstall() && !Toggles.MultiTenantPM_Phase1.isToggleOn())) {
            // check the DB to see if I have already converted.
            try {
                // 112: attribute type of the PM schedule
                migrate = !CollectorTaskManagerUtils.isScheduleManagedByCollector(subsystemId,
                        (short) 112);
            }
            catch (SQLException e) {
                tracer.error(CLASSNAME, methodName, "Error while checking if the schedule is managed by the collector", e);
            }
        }

        tracer.debug(CLASSNAME, methodName, "Migrating PM schedules for device " + subsystemId + "?", migrate);

        return migrate;
    }

    /**
     * Probe counterpart of performanceMigrationNeeded. It needs only the PROBE_MGMT capability,
     * has no SaaS or toggle branch, and checks attribute type 16 instead of 112. A SQLException
     * likewise yields false.
     */
    public static boolean probeMigrationNeeded (int subsystemId, String primaryCollectorBuildVersion){
        String methodName = "probeMigrationNeeded";

        boolean migrate = false;

        if (CollectorCapabilities.hasCapability(primaryCollectorBuildVersion,CollectorCapabilities.PROBE_MGMT)) {
            // check the DB to see if I have already converted.
            try {
                // 16: attribute type of the full probe schedule
                migrate = !CollectorTaskManagerUtils.isScheduleManagedByCollector(subsystemId,
                        (short) 16);
            }
            catch (SQLException e) {
                tracer.error(CLASSNAME, methodName, "Error while checking if the schedule is managed by the collector", e);
            }
        }

        tracer.debug(CLASSNAME, methodName, "Migrating full probe schedules for device " + subsystemId + "?", migrate);

        return migrate;
    }

    /**
     * Migrates one system's PM schedule inside a single transaction. The row flag is written
     * first. If fetching, stopping or starting then fails, the rollback clears it, so
     * performanceMigrationNeeded keeps returning true for this device. db2ID is both the resource
     * id in the flag update and the device id used to stop legacy collection.
     */
    public static void migratePmToMultiTenantScheduler (TopLevelSystem topLevelSystem,
            int db2ID){
        String methodName = "migratePmToMultiTenantScheduler";

        String systemUUID = topLevelSystem.getSystemID().getSystemUUID();
        try (DBConnection dbc = ServiceUtils.getConnectionOrException()) {
            // Autocommit is off so the flag update stays pending until the outcome of the
            // scheduler calls decides commit or rollback.
            dbc.setAutoCommit(false);

            tracer.info(CLASSNAME, methodName, "Migrating schedule for device", systemUUID);
            boolean migrationSucceeded = false;

            // Proceeds only if exactly one schedule row was flagged. Zero or several rows leave
            // migrationSucceeded false, which causes a rollback.
            if (setScheduleManagedByCollector(db2ID, dbc, (short) 112)){

                Schedule runningSchedule = null;

                // Separates a scheduler failure, signalled by IllegalStateException, from a
                // successful call that returns null because nothing is scheduled.
                boolean scheduleRetrieved = true;
                try {
                    runningSchedule = getRunningPMSchedule(systemUUID);
                }
                catch (IllegalStateException e) {
                    scheduleRetrieved = false;
                }

                if (!scheduleRetrieved) {
                    tracer.error(CLASSNAME, methodName, "Could not retrieve the PM schedule for device", systemUUID);
                }
                else if (runningSchedule != null){
                    // On a SaaS install before multi-tenant PM phase 1 the schedule is not removed from the legacy scheduler
                    if (Toggles.isSaaSInstall() && !Toggles.MultiTenantPM_Phase1.isToggleOn()){
                        // Just add it to the new scheduler then
                        migrationSucceeded = startWithNewScheduler(runningSchedule, topLevelSystem);
                    }
                    else {
                        // Ok. We have one schedule that needs to be removed from the old service and added to the new one
                        // Remove the schedule from the old scheduler, and if that succeeds start it with the new scheduler.
                        migrationSucceeded = removeFromOldScheduler(db2ID, dbc)
                                && startWithNewScheduler(runningSchedule, topLevelSystem);
                    }
                }
                else {
                    // Not running, nothing more to migrate.
                    migrationSucceeded = true;
                }

            }
            else {
                tracer.error(CLASSNAME, methodName, "Failed to mark the PM schedule that is it managed by the collector.");
            }

            // Commit or rollback covers only the flag update on this connection. The scheduler and
            // collection-service calls are made outside it.
            if (migrationSucceeded) {
                tracer.debug(CLASSNAME, methodName, "Schedule migration succeeded for device", systemUUID);
                dbc.commit();
            }
            else {
                tracer.error(CLASSNAME, methodName, "Failed to migrate PM schedule for device", systemUUID);
                dbc.rollback();
            }

        }
        catch (SQLException e) {
            tracer.error(CLASSNAME, methodName, "Failed to migrate schedules to new scheduler.", e, systemUUID);
        }

    }

    /**
     * Same transaction pattern as the PM migration, but for the full probe schedule (attribute
     * type 16). There is no SaaS branch: an enabled schedule is always stopped in the legacy
     * service and then started in the new scheduler. A missing or disabled schedule commits only
     * the flag.
     */
    public static void migrateProbeToMultiTenantScheduler (TopLevelSystem topLevelSystem,
            int db2ID){
        String methodName = "migrateProbeToMultiTenantScheduler";

        String systemUUID = topLevelSystem.getSystemID().getSystemUUID();
        try (DBConnection dbc = ServiceUtils.getConnectionOrException()) {
            dbc.setAutoCommit(false);

            tracer.info(CLASSNAME, methodName, "Migrating probe schedule for device", systemUUID);
            boolean migrationSucceeded = false;

            // Exactly one flagged row is required, as in the PM path. Otherwise the transaction is
            // rolled back.
            if (setScheduleManagedByCollector(db2ID, dbc, (short) 16)){
                Schedule probeSchedule = null;

                boolean scheduleRetrieved = true;
                try {
                    probeSchedule = getProbeSchedule(systemUUID);
                }
                catch (IllegalStateException e) {
                    scheduleRetrieved = false;
                }

                if (!scheduleRetrieved) {
                    tracer.error(CLASSNAME, methodName, "Could not retrieve the probe schedule for device", systemUUID);
                }
                else if (probeSchedule != null && probeSchedule.isEnabled()){
                    // Ok. We have one schedule that needs to be removed from the old service and added to the new one
                    // Remove the schedule from the old scheduler, and if that succeeds start it with the new scheduler.
                    migrationSucceeded = removeFromOldScheduler(db2ID, dbc)
                            && startProbeWithNewScheduler(probeSchedule, topLevelSystem);
                }
                else {
                    // No enabled probe schedule, nothing more to migrate.
                    migrationSucceeded = true;
                }

            }
            else {
                tracer.error(CLASSNAME, methodName, "Failed to mark the full probe schedule that is it managed by the collector.");
            }

            if (migrationSucceeded) {
                tracer.debug(CLASSNAME, methodName, "Schedule probe migration succeeded for device", systemUUID);
                dbc.commit();
            }
            else {
                tracer.error(CLASSNAME, methodName, "Failed to migrate full probe schedule for device", systemUUID);
                dbc.rollback();
            }

        }
        catch (SQLException e) {
            tracer.error(CLASSNAME, methodName, "Failed to migrate probe schedules to new scheduler.", e, systemUUID);
        }

    }

    /**
     * Wraps the schedule as the performance part of a DataCollectionSchedule and submits a
     * START_PERFORMANCE action for the system. Returns true only when startJob reports SUCCESS. A
     * null scheduler reference, a non-success status or a SchedulerException all return false,
     * which makes the caller roll back.
     */
    private static boolean startWithNewScheduler(Schedule scheduleToMigrate,
            TopLevelSystem system) {
        String methodName = "startWithNewScheduler";

        boolean addedToNewScheduler = false;
        ISchedulerService scheduler;
        try {
            scheduler = SchedulerServiceReference.getInstance().getReference();
            if (scheduler != null) {
                DataCollectionSchedule schedule = DataCollectionSchedule.newBuilder()
                        .setPerformanceSchedule(scheduleToMigrate).build();

                // The legacy flag is true exactly when the caller took the SaaS-before-phase-1
                // path that leaves the old schedule in place.
                SystemAction startPmAction = SystemAction.newBuilder()
                        .setActionType(SystemActionType.START_PERFORMANCE).setSystem(system)
                        .setDataCollectionSchedule(schedule)
                        .setLegacy(Toggles.isSaaSInstall()
                                && !Toggles.MultiTenantPM_Phase1.isToggleOn())
                        .build();

                tracer.debug(CLASSNAME, methodName, "Issuing start PM.",
                        system.getSystemID().getSystemUUID(), startPmAction);

                // Any status other than SUCCESS is logged with the full Result and counts as
                // failure.
                Result result = scheduler.startJob(startPmAction);
                if (result.getStatus() == Result.Status.SUCCESS) {
                    tracer.info(CLASSNAME, methodName,
                            "Started PM schedule for subsystem as part of the migration from legacy PM to new scheduler.",
                            system.getSystemID().getSystemUUID());
                    addedToNewScheduler = true;
                }
                else {
                    tracer.error(CLASSNAME, methodName,
                            "Failed to start PM schedule for subsystem as part of the migration from legacy PM to new scheduler.",
                            system.getSystemID().getSystemUUID(), result);
                }
            }
            else {
                tracer.error(CLASSNAME,
                        methodName,
                        "Failed to submit new PM schedule for subsystem as part of the migration from legacy PM to new scheduler. Migration will be suspended at this time.",
                        system.getSystemID().getSystemUUID());
            }
        }
        catch (SchedulerException e) {
            tracer.error(CLASSNAME,
                    methodName,
                    "Failed to submit new PM schedule for subsystem as part of the migration from legacy PM to new scheduler. Migration will be suspended at this time.",
                    e, system.getSystemID().getSystemUUID());
        }
        return addedToNewScheduler;
    }

    /**
     * Probe counterpart of startWithNewScheduler. The schedule goes into the probe slot of
     * DataCollectionSchedule, and the action type is START_FULLPROBE with no legacy flag set.
     * Success again requires a SUCCESS status from startJob.
     */
    private static boolean startProbeWithNewScheduler(Schedule scheduleToMigrate,
            TopLevelSystem system) {
        String methodName = "startProbeWithNewScheduler";

        boolean addedToNewScheduler = false;
        ISchedulerService scheduler;
        try {
            scheduler = SchedulerServiceReference.getInstance().getReference();
            if (scheduler != null) {
                DataCollectionSchedule schedule = DataCollectionSchedule.newBuilder()
                        .setProbeSchedule(scheduleToMigrate).build();

                SystemAction startProbeAction = SystemAction.newBuilder()
                        .setActionType(SystemActionType.START_FULLPROBE).setSystem(system)
                        .setDataCollectionSchedule(schedule).build();

                tracer.debug(CLASSNAME, methodName, "Issuing start full probe.",
                        system.getSystemID().getSystemUUID(), startProbeAction);

                Result result = scheduler.startJob(startProbeAction);
                if (result.getStatus() == Result.Status.SUCCESS) {
                    tracer.info(CLASSNAME, methodName,
                            "Started full probe schedule for subsystem as part of the migration from legacy probe to new scheduler.",
                            system.getSystemID().getSystemUUID());
                    addedToNewScheduler = true;
                }
                else {
                    tracer.error(CLASSNAME, methodName,
                            "Failed to start full probe schedule for subsystem as part of the migration from legacy probe to new scheduler.",
                            system.getSystemID().getSystemUUID(), result);
                }
            }
            else {
                tracer.error(CLASSNAME,
                        methodName,
                        "Failed to submit new full probe schedule for subsystem as part of the migration from legacy probe to new scheduler. Migration will be suspended at this time.",
                        system.getSystemID().getSystemUUID());
            }
        }
        catch (SchedulerException e) {
            tracer.error(CLASSNAME,
                    methodName,
                    "Failed to submit new full probe schedule for subsystem as part of the migration from legacy probe to new scheduler. Migration will be suspended at this time.",
                    e, system.getSystemID().getSystemUUID());
        }
        return addedToNewScheduler;
    }

    /**
     * Stops legacy collection for the device through the locally bound PerformanceManagerService.
     * Both the PM and the probe migration call it, and both use stopPerfCollection. Returns true
     * only when the stop return code is at most 4. Example: rc 0 or 4 gives true, while rc 8 gives
     * false and makes the caller roll back.
     */
    private static boolean removeFromOldScheduler(int deviceId, DBConnection dbc) {
        String methodName = "removeFromOldScheduler";

        boolean result = false;
        // The device id is converted using the caller's connection, so the lookup runs inside the
        // same open transaction.
        SubsystemId subsystemId = ConversionUtil.createSubsystemId(deviceId, dbc);

        // If no SubsystemId can be built, the stop is not attempted and false is returned.
        if (subsystemId != null) {
            IPerfCollectionService collectionProxy;
            try {
                // Binding failures surface as PerfCollectionException or TPCRemoteException and
                // are logged as a failed stop.
                collectionProxy = (IPerfCollectionService) ServiceRegistry
                        .bindLocal("PerformanceManagerService",
                                IPerfCollectionService.class);
                TPCResult resultOfStop = collectionProxy.stopPerfCollection(subsystemId);
                // return codes up to 4 count as success
                if (resultOfStop.getRc() <= 4) {
                    tracer.info(CLASSNAME, methodName, "Stopped legacy PM collection.", deviceId);
                    result = true;
                }
                else {
                    tracer.error(CLASSNAME, methodName, "Failed to stop legacy PM collection.",
                            resultOfStop, deviceId);
                }
            }
            catch (PerfCollectionException | TPCRemoteException e) {
                tracer.error(CLASSNAME, methodName, "Failed to stop legacy PM collection.", e,
                        deviceId);
            }

        }
        else {
            tracer.error(CLASSNAME, methodName,
                    "Failed to remove schedule from old scheduler, SubsystemId is null", deviceId);
        }

        return result;
    }

    /**
     * Runs UPDATE_UPGRADED_SQL on the caller's connection without committing, so the flag takes
     * effect only if the caller commits. Returns true only when exactly one row changed. Example:
     * no matching schedule attribute gives 0 rows and false, and two matches give 2 rows and also
     * false. A SQLException is logged and returns false.
     */
    private static boolean setScheduleManagedByCollector(int subsystemId, DBConnection dbc,
            short attrType) {
        String methodName = "setScheduleManagedByCollector";

        boolean result = false;

        try (DBPreparedStatement ps = dbc.prepareStatement(UPDATE_UPGRADED_SQL);) {
            ps.setShort(1, attrType);
            ps.setInt(2, subsystemId);
            if (ps.executeUpdate() == 1) {
                result = true;
            }
            else {
                tracer.error(CLASSNAME, methodName, "No rows updated", UPDATE_UPGRADED_SQL,
                        subsystemId);
            }
        }
        catch (SQLException e) {
            tracer.error(CLASSNAME, methodName, "Failed to mark schedule entry to use MT scheduler.",
                    subsystemId, e);
        }

        return result;
    }

    /**
     * Asks the scheduler service for the device's PM schedule. A null result is passed through to
     * the caller, which treats it as "not running" and commits only the flag.
     */
    private static Schedule getRunningPMSchedule(String systemUUID) {

        String methodName = "getPMSchedulesToMigrate";

        Schedule schedule = null;

        ISchedulerService scheduler = SchedulerServiceReference.getInstance().getReference();

        try {
            // Uses job type JOB_TYPE_PM with the boolean argument true, while getProbeSchedule
            // passes false. A SchedulerException is reported to the caller as an
            // IllegalStateException, so the caller rolls back.
            schedule = scheduler.retrieveDeviceSchedule(systemUUID, true, JOB_TYPE_PM);
        }
        catch (SchedulerException e) {
            tracer.error(CLASSNAME, methodName,
                    "Error calling the scheduler service to retrieve schedule for device "
                            + systemUUID,
                    e);
            // The caller catches this as "could not retrieve", so the flag update is rolled back.
            throw new IllegalStateException("Failed to retrieve PM schedule", e);
        }

        return schedule;
    }

    /**
     * Fetches the device's full probe schedule with the probe job type. The result may be null or
     * disabled, and the caller checks both before migrating.
     */
    private static Schedule getProbeSchedule(String systemUUID) {

        String methodName = "getProbeSchedule";

        Schedule schedule = null;

        ISchedulerService scheduler = SchedulerServiceReference.getInstance().getReference();

        try {
            // A SchedulerException is reported to the caller as an IllegalStateException, so the
            // caller rolls back.
            schedule = scheduler.retrieveDeviceSchedule(systemUUID, false, JOB_TYPE_PROBE);
        }
        catch (SchedulerException e) {
            tracer.error(CLASSNAME, methodName,
                    "Error calling the scheduler service to retrieve probe schedule for device "
                            + systemUUID,
                    e);
            // As in the PM path, the caller turns this exception into a rollback of the flag
            // update.
            throw new IllegalStateException("Failed to retrieve probe schedule", e);
        }

        return schedule;
    }
}
