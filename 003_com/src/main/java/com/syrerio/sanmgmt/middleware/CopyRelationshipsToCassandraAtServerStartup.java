package com.syrerio.sanmgmt.middleware;

import com.ibm.srm.service.accessor.TimeSeriesDataWriterReference;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.Environment;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.DBUtil;
import com.ibm.tpc.resources.configlookup.ConfigurationLookupRelationshipPopulator;

import java.io.File;
import java.util.HashMap;
import java.util.Optional;

/**
 * Startup task that copies the storage system relationships into Cassandra.
 * If the MultiTenantPM_Phase1 toggle is on and a file called mustCopyRelationshipsToCassandra.txt
 * exists in the home directory, this class reads the OS type, SUBSYSTEM_ID, name and UUID of the
 * storage systems from the T_RES_STORAGE_SUBSYSTEM and T_STORAGE_SYSTEM tables, waits for the
 * time series data writer to become available, and then for each supported subsystem calls
 * ConfigurationLookupRelationshipPopulator.writeTopLevelSystem() with the SUBSYSTEM_ID, logging
 * the subsystem name, SUBSYSTEM_ID and UUID at INFO level. After all of them are done, the file
 * is deleted.
 */
public class CopyRelationshipsToCassandraAtServerStartup implements Runnable
{
    private static String className = CopyRelationshipsToCassandraAtServerStartup.class.getName();
    private ITracer tracer = null;


    public CopyRelationshipsToCassandraAtServerStartup()
    {
        tracer = LogAndTraceManager.getProcessTracer();
    }


    /**
     * Copies the relationships into Cassandra if the marker file is present.
     */
    public void run()
    {
        String methodName = "run";

        // Nothing is done, not even checking for the marker file, unless this toggle is on.
        if (!(Toggles.MultiTenantPM_Phase1.isToggleOn()))
            return; //if the toggle is off, then just get out

        // The marker file sits in the home directory. It is deleted only after every subsystem is
        // written, so any early return leaves it in place and the copy runs again on the next
        // start.
        final File mustCopyRelationshipsToCassandraFile = new File(new File
                (Environment.getHomeDirectory()), "mustCopyRelationshipsToCassandra.txt")
                .getAbsoluteFile();

        if (!mustCopyRelationshipsToCassandraFile.exists()) //if the file does not exist, then just get out
            return;

        ITracer.info(tracer, className, methodName, "Found the \"" + mustCopyRelationshipsToCassandraFile.getAbsolutePath() + "\" file, so we will copy the relationships into Cassandra.");

        DBConnection conn = ServiceUtils.getConnection();

        if (conn == null) {
            ITracer.error(tracer, className, methodName, "Could not get a DB connection.");
            return;
        }

        HashMap<Integer, String> supportedSubsystemNames = new HashMap<Integer, String>();
        HashMap<Integer, String> supportedSubsystemUUIDs = new HashMap<Integer, String>();

        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        try {
            // Name fallback: a non-empty user-provided name, then a non-empty display name, then
            // NAME. Empty strings count as missing because of NULLIF.
            String selectSql = "SELECT SS.OS_TYPE, SS.SUBSYSTEM_ID, COALESCE(NULLIF(SS.USER_PROVIDED_NAME, ''), NULLIF(SS.DISPLAY_NAME, ''), NAME) AS NAME, SYS.UUID FROM T_RES_STORAGE_SUBSYSTEM SS JOIN T_STORAGE_SYSTEM SYS ON SS.SUBSYSTEM_ID = SYS.ID";
            ps = conn.prepareStatement(selectSql);

            // The full list is read and the connection closed before any Cassandra writes, so no
            // connection is held during the wait below.
            for (rs = ps.executeQuery(); rs.next();) {
                final Optional<Short> osType = Optional.ofNullable(
                        ConfigurationLookupRelationshipPopulator.osTypeToDevType.get(rs.getShort(1)));
                // Rows whose OS type is not in osTypeToDevType are unsupported and skipped.
                if (osType.isPresent()) {
                    int subsystemId = rs.getInt(2);
                    String name = rs.getString(3);
                    String uuid = rs.getString(4);
                    if (uuid != null) { //ignore storage systems whose UUID is null
                        // If a SUBSYSTEM_ID appears twice, the later row overwrites the earlier
                        // one in both maps.
                        supportedSubsystemNames.put(subsystemId, name);
                        supportedSubsystemUUIDs.put(subsystemId, uuid);
                    }
                }
            }

        } catch (Exception e) {
            ITracer.error(tracer, className, methodName, "Exception when retrieving the supported storage subsystems list: " + e.toString());
            // The finally block still closes the result set, statement and connection before this
            // return.
            return;
        } finally {
            DBUtil.close(rs, ps, conn);
        }

        boolean canGetReferenceToTimeSeriesDataWriter = false;

        try { //the TimeSeriesDataWriter might not be accessible yet, so retry with a 12x5s=60s timeout
            // Up to 12 checks with a 5000 ms sleep between them, about 60 seconds at most.
            for (int i = 0; i < 12; i++) {
                // Thread.interrupted() clears the interrupt flag. Returning here leaves the marker
                // file, so the copy is retried later.
                if (Thread.interrupted())
                    return;
                if (TimeSeriesDataWriterReference.getInstance().getReference() != null) {
                    canGetReferenceToTimeSeriesDataWriter = true;
                    break;
                }
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        } catch (Throwable t) {
            // A throwable ends the wait, and the flag is still false, so the error below causes a
            // return.
            ITracer.error(tracer, className, methodName, "Throwable when trying to get reference to time series data writer: " + t.toString());
        }

        if (!canGetReferenceToTimeSeriesDataWriter) {
            ITracer.error(tracer, className, methodName, "Unable to get reference to time series data writer");
            return;
        }

        // The UUID map drives the loop. The names map always has the same keys, because both are
        // filled together.
        for (int subsystemId : supportedSubsystemUUIDs.keySet()) { //for each supported storage subsystem...

            if (Thread.interrupted())
                return;

            String infoMsg = "Copying into Cassandra the relationships for subsystem " + supportedSubsystemNames.get(subsystemId) + " (SUBSYSTEM_ID = " + subsystemId + ", UUID = " + supportedSubsystemUUIDs.get(subsystemId) + ")";
            ITracer.info(tracer, className, methodName, infoMsg);

            // An exception thrown here leaves this method, skips the remaining subsystems and
            // keeps the marker file.
            ConfigurationLookupRelationshipPopulator.writeTopLevelSystem(subsystemId, tracer); //write the relationships
        }

        boolean successfullyDeleted = false;

        try {
            // The file is deleted only after every subsystem has been written.
            successfullyDeleted = mustCopyRelationshipsToCassandraFile.delete();
        }
        catch (Exception e) {}

        if (successfullyDeleted)
            ITracer.info(tracer, className, methodName, "Successfully deleted the \"" + mustCopyRelationshipsToCassandraFile.getAbsolutePath() + "\" file.");
        else
            ITracer.error(tracer, className, methodName, "Failed to delete the \"" + mustCopyRelationshipsToCassandraFile.getAbsolutePath() + "\" file.");

        return;
    }
}
