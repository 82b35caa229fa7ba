/*
 * Runs a one-pass database clean-up after a NAPI upgrade, as a Runnable that uses one pooled
 * connection with auto-commit turned off. run first deletes DS2 probe statuses for the NAPI_TYPES
 * codes and reads the migration log into a list of subsystem ids. It then renames each os_type 21
 * subsystem whose name holds a colon to its serial number, and records its id, first IP and serial
 * number in three parallel lists. Those lists drive the static helpers that swap the IP text for
 * the serial number in performance-monitor log names, resource tables and snapshot tables. Finally
 * it breaks CIMOM-to-subsystem links, clears the detectable flag on subsystems that require
 * credentials and restores element probe status for the migrated ids, committing along the way.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.server.guireq.napi.migration.UpdateNapiCredentialsHndlr;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Background  thread performing post-NAPI upgrade processing for NAPI.
 *
  */

public class NAPIUpgradeLogUpdater implements Runnable
{
    /**
     * Reads every subsystem id recorded in the migration log; run deletes each id with
     * SQL_DEL_MIGRATED_SS right after reading it, so the log is emptied as it is read.
     */
    private static String SQL_GET_MIGRATED_SS = "select subsystem_id from t_res_napi_migration_log for read only";
    private static String SQL_DEL_MIGRATED_SS = "delete from t_res_napi_migration_log where subsystem_id=?";    
    /**
     * Joins the registered NAPI table to its device links and ends with a bare ' in ', so a caller
     * must append a parenthesised id list such as (5,7) before preparing it, as
     * updateElementProbeStatus does.
     */
    private static String SQL_GET_NAPI_SS_INFO = "select rn."+"IP_ADDRESS"+
    ", n2d."+"DEVICE_ID"+" from "+RegisteredNapi.getTablename()+" rn, "+Napi2device.getTablename()+
    " n2d  where rn."+"NAPI_ID"+"=n2d."+"NAPI_ID"+" and n2d."+"DEVICE_ID"+" in ";

    
    /**
     * Selects only subsystems with os_type 21. run reads name, os_type, ip_address and
     * serial_number by column name but reads the id by position 1, so subsystem_id must stay the
     * first column.
     */
    public static final String SQL_GET_SVC  = "select subsystem_id,name,os_type, ip_address, serial_number " +
            "from t_res_storage_subsystem where os_type in (" + 21 + ")";
    /**
     * Both name updates take the new name first and the subsystem id second; run passes the same
     * value to each, so the live row and the snapshot row end up with matching names.
     */
    public static final String SQL_UPDATE_SS_NAME = "update t_res_storage_subsystem set name=? where subsystem_id=?";
    public static final String SQL_UPDATE_SS_SNAPSHOT_NAME = "update t_res_storage_subsystem_snapshot set name=? where subsystem_id=?";
    /**
     * Selects the monitor rows of one device whose dev_type is 4 and whose state is 2 to 6. The
     * start_time read here is later used, together with dev_id, as the key for
     * SQL_UPDATE_PM_LOGFILE.
     */
    public static final String SQL_GET_PM_LOGFILE = "select logfile_name,start_time,scheduler_id"
            + " from t_pmm_monitor_state where dev_type = "
            + 4 + " and state in(2,3,4,5,6) and dev_id=?";
    /**
     * Matches a single monitor row by device id and start time, so the Timestamp read by
     * SQL_GET_PM_LOGFILE must be passed back unchanged.
     */
    public static final String SQL_UPDATE_PM_LOGFILE = "update t_pmm_monitor_state set logfile_name = ?"
            + " where dev_type = " + 4 + " and dev_id=? and start_time=?";
    /**
     * Keeps the job-run log name in step with the monitor log name; the job run number comes from
     * the tail of scheduler_id.
     */
    public static final String SQL_UPDATE_RUNJOB_LOGFILE =
        "update t_run_jobs set log_file_name = ? where job_run_number=?";


    /*
     * NAPI subsystem types and the SQL used to reset their detectable flag and
     * to delete their element probe status
     */
    static final String NAPI_TYPES = new StringBuffer("(").append(21).append(",")
        .append(25).append(",").append(36).append(",")
        .append(54).append(")").toString(); // in SQL, not Java
    /**
     * The credential status value that SQL_UPDATE_NAPI_SS_DETECTABLE matches; it is embedded in
     * that statement as a literal.
     */
    static final short CREDENTIAL_STATUS_REQUIRED = 1;

 
    /**
     * Built once at class load from NAPI_TYPES, giving 'update t_res_storage_subsystem set
     * detectable=0 where os_type in (21,25,36,54) and credential_status=1'.
     */
    public static final String SQL_UPDATE_NAPI_SS_DETECTABLE= new StringBuffer(
        "update t_res_storage_subsystem ").append("set detectable=0 ").append("where os_type in ")
        .append(NAPI_TYPES).append(" and credential_status=").append(CREDENTIAL_STATUS_REQUIRED)
        .toString();
    /**
     * Deletes probe statuses whose SCANNER_ID starts with DS2 and whose ELEMENT_ID is either a
     * subsystem with a NAPI_TYPES os_type or the CIM key subsystem id linked to such a subsystem;
     * the two subqueries are joined by or inside the outer parentheses.
     */
    public static final String SQL_DELETE_NAPI_DS2_PROBE_STATUS = new StringBuffer("delete from ")
        .append(ElementProbeStatus.getTablename()).append(" where ")
        .append("SCANNER_ID").append(" like '").append("DS2")
        .append("%' and (").append("ELEMENT_ID").append(" in (select ")
        .append("SUBSYSTEM_ID").append(" from ")
        .append(StorageSubsystem.getTablename()).append(" where ")
        .append("OS_TYPE").append(" in ").append(NAPI_TYPES).append(") ")
        .append("or ").append("ELEMENT_ID").append(" in (select ")
        .append("CIMKEY_SUBSYSTEM_ID").append(" from ")
        .append(CimkeySubsystem.getTablename()).append(" cs, ")
        .append(StorageSubsystem.getTablename()).append(" ss where cs.")
        .append("SUBSYSTEM_ID").append("=ss.")
        .append("SUBSYSTEM_ID").append(" and ss.")
        .append("OS_TYPE").append(" in ").append(NAPI_TYPES).append(") )")
        .toString();




    // for tracing purposes
    static final String className = NAPIUpgradeLogUpdater.class.getName();

    /**
     * Main method for command-line execution
     * @param args None
     */

    public static void main(String []args) {
        // Fixed connection settings for running the updater by hand; all six values go to
        // DBConnPoolDataSource.initialize below.
        String driver = "com.ibm.db2.jcc.DB2Driver";
        String url = "jdbc:db2://localhost:50000/TPCDB";
        String schema = "TPC";
        String user = "db2admin";
        String password = "XXX";
        int poolMax = 5;

        // These properties are set before the pool is initialized and before the thread starts, so
        // code that reads them during start-up sees these values.
        System.setProperty("tpc.environment", "Device_Server");
        System.setProperty("tsnm.baseDir", "c:\\program files\\ibm\\TPC\\device");

        // run gets the data source through DBConnPoolDataSource.getInstance, so the pool has to be
        // initialized before the thread starts.
        DBConnPoolDataSource.initialize(driver, url, schema, user, password, poolMax);

        NAPIUpgradeLogUpdater jobThread = new NAPIUpgradeLogUpdater();
        // main returns right after start; all the work happens on the TSThread, which gets the
        // name shown.
        Thread actionThread = new TSThread(jobThread, "NAPIUpgradeLogUpdater");
        actionThread.start();
    }



    /**
     * Performs the whole upgrade pass on one connection. Most stages catch their own errors, but
     * an exception from deleteElementProbeStatus, from preparing the migration-log query, from the
     * commit after the rename loop or from updateElementProbeStatus skips every later stage and
     * lands in the outer catch.
     */
    public void run() 
    {
        DBConnPoolDataSource ds = null;
        DBConnection connection = null;
        DBResultSet rs = null;
        DBResultSet rs1 = null;

        DBPreparedStatement ps = null;
        DBPreparedStatement stmt1 = null;
        DBPreparedStatement stmt3 = null;
        DBPreparedStatement stmt4 = null;
        DBPreparedStatement stmt5 = null;

        // Parallel lists that the rename loop fills together: index i in each list holds the id,
        // the trimmed IP and the serial number of the same subsystem, and the update helpers rely
        // on that alignment.
        ArrayList<Integer> svcIDList = new ArrayList<Integer>();
        ArrayList<String> svcIPList = new ArrayList<String>();
        ArrayList<String> svcCIDList = new ArrayList<String>();
        // Ids read from the migration log. They are kept after the log rows are deleted so that
        // updateElementProbeStatus can use them at the end.
        ArrayList<Integer> migrSsIds = new ArrayList<Integer>();

        String method = "run";

        logEnter(method, null);


        boolean autocommit;

        try {
            // This one pooled connection is passed to every helper, so each helper's commit or
            // rollback also covers any uncommitted work left on it by the stage before.
            ds = DBConnPoolDataSource.getInstance();
            connection = (DBConnection)ds.getPooledConnection();
            // The original auto-commit setting is saved so it can be put back before the
            // connection is closed; while it is off, every change waits for an explicit commit.
            autocommit = connection.getAutoCommit();
            connection.setAutoCommit(false);


            // delete the element probe status for NAPI for subsystems and cimom associated with NAPI's
            deleteElementProbeStatus(connection);


            /*
             * Collect the migrated subsystems and remove them from the migration log.
             */
            ps = connection.prepareStatement(SQL_GET_MIGRATED_SS);
            // A failure here, for example when the migration log table does not exist, is only
            // logged. migrSsIds keeps the ids read before the failure, and run carries on.
            try {
                rs = ps.executeQuery();
                int ssID;
                if(rs != null) {
                    while(rs.next()) {
                        ssID = rs.getInt(1);
                        migrSsIds.add(new Integer(ssID));
                        // The delete statement is prepared on the first row only, so an empty log
                        // prepares nothing.
                        if (stmt1==null)
                            stmt1 = connection.prepareStatement(SQL_DEL_MIGRATED_SS);
                        stmt1.setInt(1, ssID);
                        stmt1.executeUpdate();
                        // Each delete is committed on its own, so rows already removed stay
                        // removed if a later row fails.
                        connection.commit();
                    }
                }
            } catch (Exception e) {
                logMessage("run", " Error in updating migration table. " +
                    " The t_res_napi_migration_log might not exist");
            } finally {
                // Each close swallows its own error, so one failed close does not stop the others
                // from running.
                if (rs != null) {
                    try { rs.close(); } catch (Exception ignore) {}
                }
                if (ps != null) {
                    try { ps.close(); } catch (Exception ignore) {}
                }
                if (stmt1 != null) {
                    try { stmt1.close(); } catch (Exception ignore) {}
                }
            }

            //This is to get new ip address and colon strip off cluster name

            try
            {
                String name = null;
                short osType;
                String ipAdd = null;
                String clusterId = null;
                int ssID;

                // stmt3 is still null at this point, so SQL_GET_SVC is prepared once per run.
                if (stmt3==null)
                    stmt3 = connection.prepareStatement(SQL_GET_SVC);


                rs1 = stmt3.executeQuery();
                while(rs1.next())
                {
                    name = rs1.getString("name");
                    osType = rs1.getShort("os_type");
                    ipAdd = rs1.getString("ip_address");
                    clusterId = rs1.getString("serial_number");
                    // Column 1 of SQL_GET_SVC is subsystem_id.
                    ssID = rs1.getInt(1);
                    logMessage("run", " ssId" + ssID + "name=" + name + " ip_address =" + ipAdd + " Serial_number=" + clusterId);

                    // Only names that contain a colon are rewritten, and the new name is the row's
                    // serial_number value, not the text after the colon.
                    if (shouldUpdateName(name, osType)) 
                    {
                        // Both update statements are prepared on the first matching row and then
                        // reused with new parameters for later rows.
                        if (stmt4==null)
                            stmt4 = connection.prepareStatement(SQL_UPDATE_SS_NAME);

                        if (stmt5==null)
                            stmt5 = connection.prepareStatement(SQL_UPDATE_SS_SNAPSHOT_NAME);

                        stmt4.setString(1, clusterId);
                        stmt4.setInt(2, ssID);
                        stmt4.executeUpdate();

                        stmt5.setString(1, clusterId);
                        stmt5.setInt(2, ssID);

                        stmt5.executeUpdate();

                        // Keeps only the text before the first comma, so 'a,b' becomes 'a'; a
                        // value with no comma, or a null value, is left as it is.
                        if (ipAdd != null && ipAdd.indexOf(',') != -1)
                            ipAdd = ipAdd.substring(0, ipAdd.indexOf(','));
                        logMessage("run", "new Ip address=" + ipAdd);

                        // The three adds happen together, so the lists stay the same length and
                        // stay aligned by index.
                        svcIDList.add(Integer.valueOf(ssID));
                        svcIPList.add(ipAdd);
                        svcCIDList.add(clusterId);

                    }
                }


            } catch (Exception e) {
                // Errors are logged here, and the lists keep the subsystems handled so far, so the
                // later stages still run for those subsystems.
                logMessage("run", " Error in updating svc name in t_res_storage_subsystem ");
                e.printStackTrace();
            } finally {
                if (rs1 != null) {
                    try { rs1.close(); } catch (Exception ignore) {}
                }
                if (stmt3 != null) {
                    try { stmt3.close(); } catch (Exception ignore) {}
                }
                if (stmt4 != null) {
                    try { stmt4.close(); } catch (Exception ignore) {}
                }
                if (stmt5 != null) {
                    try { stmt5.close(); } catch (Exception ignore) {}
                }
            }

            // Commits the subsystem renames made above, including any done before an error in that
            // loop, since the catch does not roll them back.
            connection.commit();

            int svcIDListSize = svcIDList.size();
            // The three helpers run only when at least one subsystem was renamed, and each one
            // commits its own work on the shared connection.
            if (svcIDListSize > 0)
            {
                //This is to update pmlog file name which contains ip address so that it doesn't contain ip address
                updatePMLogFileName(svcIDList, svcIPList, svcCIDList, connection);

                //This is to update resource summary tables which contains ip address so that it doesn't contain ip address
                updateResTables(svcIDList, svcIPList, svcCIDList, connection);

                //This is to update snapshot tables which contains ip address so that it doesn't contain ip address
                updateSnapshotTables(svcIDList, svcIPList, svcCIDList, connection);
            }
            // Break the NAPI-related CIMOM-to-subsystem links
            breakCimom2SubsystemLinks(connection);
            
            /*
             *  Set all NAPI devices to not detectable if they require credentials.
             */
            updateDetectable(connection);
            // Skipped when the migration log was empty or unreadable, which also keeps
            // updateElementProbeStatus from building an empty '()' in-list.
            if (migrSsIds.size() > 0)
                updateElementProbeStatus(connection, migrSsIds);

            
            // Restores the saved auto-commit setting before the finally below closes the
            // connection.
            connection.setAutoCommit(autocommit);
        }
        catch(Exception e)
        {
            // Any exception that escapes the stages ends the pass here. It is logged and printed,
            // not rethrown, so the thread simply finishes.
            logMessage("run", " Error in updating svc name in database tables ");
            e.printStackTrace();
        }
        finally 
        {
            if (connection != null) { try {  connection.close(); } catch (Exception ignore) {} }
        }
    }

    /**
     *
     * @param name
     * @param osType
     * @return true if name has colon, otherwise return false
     */
    public static boolean shouldUpdateName(String name, short osType) {
        // Returns true only for a non-empty name of os_type 21, 38 or 54 that contains a colon.
        // For example, 'ab:cd' with type 21 gives lastIndexOf 2 and returns true, while a null
        // name, an empty name or any other type returns false.
        boolean shouldUpdate = false;

        if (name !=null && name.length() > 0 && (osType == 21 ||
            osType == 38 || osType == 54)){
            int lastColon = name.lastIndexOf(':');
            if (lastColon != -1)
                shouldUpdate = true;
        }
        return shouldUpdate;
    }

    /**
     *
     * @param name  svc old name
     * @param osType
     * @return new name
     */
    public static String getUpdatedName(String name, short osType) {
        // Returns the text after the last colon for os_type 21, 38 or 54, so 'a:b:c' gives 'c' and
        // 'abc:' gives an empty string; other types, and names with no colon, come back unchanged.
        // Unlike shouldUpdateName it does not check for null, so a null name with one of those
        // types throws NullPointerException.
        String updatedName = name;

        if (osType == 21 ||
            osType == 38 || osType == 54){
            int lastColon = name.lastIndexOf(':');
            if (lastColon != -1){
                String part2 = name.substring(lastColon + 1);
                updatedName = part2;
            }
        }
        return updatedName;
    }

    // Doubles single quotes so the value can be embedded in a SQL string literal
    private static String escapeSql(String value) {
        // Turns each single quote into two, so it's becomes it''s inside the quoted literal; null
        // stays null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     *
     * @param svcIDList - svc device id array
     * @param svcIPList - svc IP array
     * @param svcCIDList - svc cluster name array
     * @param connection:  the db connection where the resource table's will be updated
     */
    public static void updateResTables(ArrayList<Integer> svcIDList, ArrayList<String> svcIPList, ArrayList<String> svcCIDList,
                                       DBConnection connection) {
        String method = "updateResTables";
        DBPreparedStatement stmt1 = null;
        DBPreparedStatement stmt2 = null;
        DBPreparedStatement stmt3 = null;

        int svcID = 0;
        String svcIP = null;
        String svcCID = null;

        String update_pool_instanceID = null;
        String update_redundancy_compID = null;
        String update_masking_info_hostID = null;
        int rowUpdated = 0;

        logEnter(method, null);
        try {
            try {
                // Walks the three parallel lists by index, so each list must be at least as long
                // as svcIDList. For each subsystem it replaces every occurrence of the IP text
                // with the serial number in three tables.
                for (int i = 0; i < svcIDList.size(); i++)
                {
                    svcID = svcIDList.get(i).intValue();
                    svcIP = svcIPList.get(i);
                    svcCID = svcCIDList.get(i);

                    rowUpdated = 0;
                    // The escaped IP and serial number are quoted into the SQL text, while the id
                    // goes in as an int. For IP A and serial C, an instance_id of 'x:A:1' becomes
                    // 'x:C:1', and only for that subsystem.
                    update_pool_instanceID = "update t_res_storage_pool set instance_id = replace(instance_id,'" +
                            escapeSql(svcIP) + "','" + escapeSql(svcCID) + "') where subsystem_id = " + svcID;

                    // A new statement is prepared for each table and each subsystem, because the
                    // SQL text differs from one subsystem to the next.
                    stmt1 = connection.prepareStatement(update_pool_instanceID);
                    rowUpdated = stmt1.executeUpdate();
                    if (rowUpdated > 0) {
                        logMessage("updateResTables", rowUpdated + " Instance id got updated in T_RES_STORAGE_POOL table for device id = " + svcID);
                    }

                    rowUpdated = 0;
                    update_redundancy_compID = "update t_res_redundancy set component_id = replace(component_id,'" + escapeSql(svcIP) + "','" + escapeSql(svcCID) + "') where subsystem_id = " + svcID;
                    stmt2 = connection.prepareStatement(update_redundancy_compID);

                    rowUpdated = stmt2.executeUpdate();

                    if (rowUpdated > 0) {

                        logMessage("updateResTables", rowUpdated + " component id got updated in T_RES_REDUNDANCY table for device id = " + svcID);
                    }

                    rowUpdated = 0;
                    // One statement rewrites both host_id and collection_id in the same rows.
                    update_masking_info_hostID = "update t_res_masking_info set host_id = replace(host_id,'" + escapeSql(svcIP) + "','" + escapeSql(svcCID) + "'), " +
                            "collection_id = replace(collection_id,'" + escapeSql(svcIP) + "','" + escapeSql(svcCID) + "') where subsystem_id = " + svcID;
                    stmt3 = connection.prepareStatement(update_masking_info_hostID);

                    rowUpdated = stmt3.executeUpdate();

                    if (rowUpdated > 0) {

                        logMessage("updateResTables", rowUpdated + " host and collection id got updated in T_RES_MASKING_INFO table for device id = " + svcID);
                    }
                }

                //We are done with the updates so inform DB of the same
                connection.commit();
            } catch (Exception e) {
                // Any failure rolls back all uncommitted work on the connection, including updates
                // already made for earlier subsystems in this call.
                logMessage("updateResTables", "Error in updating SVC tables");

                if (connection != null) {
                    connection.rollback();
                }
                e.printStackTrace();
            } finally {
                if (stmt1 != null) { try { stmt1.close(); } catch (Exception ignore) { } }
                if (stmt2 != null) { try { stmt2.close(); } catch (Exception ignore) { } }
                if (stmt3 != null) { try { stmt3.close(); } catch (Exception ignore) { } }
            }
        } catch (Exception e) {
            // The outer catch only sees failures from the rollback itself, and it logs them
            // instead of passing them to run.
            logMessage("updateResTables", " Error in updateResTables ");
            e.printStackTrace();
        }
    }

    /**
     *
     * @param svcIDList - svc device id array
     * @param svcIPList - svc IP array
     * @param svcCIDList - svc cluster name array
     * @param connection:  the db connection where the log file names will be updated
     */
    public static void updatePMLogFileName(ArrayList<Integer> svcIDList, ArrayList<String> svcIPList, ArrayList<String> svcCIDList,
                                           DBConnection connection){
        String method = "updatePMLogFileName";

        DBPreparedStatement stmt = null;
        DBPreparedStatement stmt1 = null;
        DBPreparedStatement stmt2 = null;
        DBResultSet rs = null;

        Timestamp startTime = null;
        int svcID = 0;
        int rowUpdated = 0;
        int jobRunNum = 0;
        String svcIP = null;
        String svcCID = null;
        String oldPmLog = null;
        String pmLog = null;
        String schID = null;
        boolean needUpdate = false;

        logEnter(method, null);
        try {
            try {
                // For each subsystem it reads the monitor rows. Where a log name holds 'IP-serial'
                // or 'serial-serial', it rewrites that part to the serial alone in both tables and
                // renames the file on disk.
                for (int i = 0; i < svcIDList.size(); i++)
                {
                    svcID = svcIDList.get(i).intValue();
                    svcIP = svcIPList.get(i);
                    svcCID = svcCIDList.get(i);


                    stmt = connection.prepareStatement(SQL_GET_PM_LOGFILE);
                    stmt.setInt(1, svcID);
                    rs = stmt.executeQuery();
                    while (rs.next())
                    {
                        pmLog = rs.getString("logfile_name");
                        startTime = rs.getTimestamp("start_time");
                        schID = rs.getString("scheduler_id");
                        // The job run number is the text after the last comma of scheduler_id, so
                        // 'a,b,42' gives 42. With no comma the whole value is parsed, and a null
                        // or non-numeric value throws and sends the method to its rollback.
                        jobRunNum = Integer.parseInt(schID.substring(schID.lastIndexOf(',')+1));
                        logMessage("updatePMLogFileName", "pmLog=" + pmLog);
                        logMessage("updatePMLogFileName", "jobRunNum=" + jobRunNum);
                        if (pmLog.contains(svcIP + "-" + svcCID))//name contains the ip address
                        {
                            oldPmLog = pmLog;
                            needUpdate = true;
                            // For IP A and serial C, a name 'pm_A-C.log' becomes 'pm_C.log'.
                            pmLog = pmLog.replace(svcIP + "-" + svcCID, svcCID);
                            logMessage("updatePMLogFileName", "log name after change=" + pmLog);
                        }
                        // Collapses a doubled serial, so 'pm_C-C.log' becomes 'pm_C.log'.
                        if (pmLog.contains(svcCID + "-" + svcCID))//name contains the cluster id twice
                        {
                            oldPmLog = pmLog;
                            needUpdate = true;
                            pmLog = pmLog.replace(svcCID + "-" + svcCID, svcCID);
                            logMessage("updatePMLogFileName", "log name after change=" + pmLog);
                        }
                        rowUpdated = 0;
                        if (needUpdate)
                        {
                            logMessage("updatePMLogFileName", "needUpdate is true");
                            // The monitor row is matched by device id and by the start_time read
                            // from this same row.
                            stmt1 = connection.prepareStatement(SQL_UPDATE_PM_LOGFILE);
                            stmt1.setString(1, pmLog);
                            stmt1.setInt(2, svcID);
                            stmt1.setTimestamp(3, startTime);
                            rowUpdated = stmt1.executeUpdate();
                            logMessage("updatePMLogFileName", " Number of log file name which got updated in T_PMM_MONITOR_STATE table:" + rowUpdated);
                            rowUpdated = 0;
                            stmt2 = connection.prepareStatement(SQL_UPDATE_RUNJOB_LOGFILE);
                            stmt2.setString(1, pmLog);
                            stmt2.setInt(2, jobRunNum);
                            rowUpdated = stmt2.executeUpdate();
                            logMessage("updatePMLogFileName", " Number of log file name which got updated in T_RUN_JOBS table:" + rowUpdated);
                            // Only an existing old file is renamed to the new path; the database
                            // rows are updated whether or not the file is there.
                            File file = new File(oldPmLog);
                            if (file.exists())
                            {
                                logMessage("updatePMLogFileName", "The old file exists so its name needs to be changed ");
                                file.renameTo(new File(pmLog));
                            }
                            // The flag is reset after each update so that it reflects only the
                            // current row.
                            needUpdate = false;
                        }
                    }
                }


                // A single commit covers every subsystem handled in this call.
                connection.commit();
            } catch (Exception e) {
                // A failure rolls back every uncommitted row change of this call; files already
                // renamed on disk stay renamed.
                logMessage("updatePMLogFileName", " Error in updating PM log file name ");
                if (connection != null)
                    connection.rollback();
                e.printStackTrace();
            } finally {
                if (rs != null) { try { rs.close(); } catch (Exception ignore) {} }
                if (stmt != null) { try { stmt.close(); } catch (Exception ignore) {} }
                if (stmt1 != null) { try { stmt1.close(); } catch (Exception ignore) {} }
                if (stmt2 != null) { try { stmt2.close(); } catch (Exception ignore) {} }
            }
        } catch (Exception e) {
            logMessage("updatePMLogFileName", " Error in updatePMLogFileName ");
            e.printStackTrace();
        }
    }

    /**
     *
     * @param svcIDList - svc device id array
     * @param svcIPList - svc IP array
     * @param svcCIDList - svc cluster name array
     * @param connection:  the db connection where the snapshot tables will be updated
     */
    public static void updateSnapshotTables(ArrayList<Integer> svcIDList, ArrayList<String> svcIPList, ArrayList<String> svcCIDList,
                                            DBConnection connection) {
        String method = "updateSnapshotTables";
        DBPreparedStatement stmt1 = null;
        DBPreparedStatement stmt2 = null;

        int svcID = 0;
        String svcIP = null;
        String svcCID = null;

        String update_pool_snapshot_instanceID = null;
        String update_redundancy_snapshot_compID = null;
        int rowUpdated = 0;


        logEnter(method, null);
        try {
            try {
                // Applies the same IP-to-serial replacement as updateResTables to the pool and
                // redundancy snapshot tables, for each subsystem in the parallel lists.
                for (int i = 0; i < svcIDList.size(); i++)
                {
                    svcID = svcIDList.get(i).intValue();
                    svcIP = svcIPList.get(i);
                    svcCID = svcCIDList.get(i);

                    rowUpdated = 0;
                    // For IP A and serial C, an instance_id of 'x:A' becomes 'x:C' for that
                    // subsystem_id.
                    update_pool_snapshot_instanceID = "update t_res_storage_pool_snapshot set instance_id = replace(instance_id,'" +
                            escapeSql(svcIP) + "','" + escapeSql(svcCID) + "') where subsystem_id = " + svcID;
                    stmt1 = connection.prepareStatement(update_pool_snapshot_instanceID);
                    rowUpdated = stmt1.executeUpdate();
                    if (rowUpdated > 0) {

                        logMessage("updateSnapshotTables", rowUpdated + " instance id got updated in T_RES_STORAGE_POOL_SNAPSHOT table for device id = " + svcID);
                    }

                    rowUpdated = 0;
                    update_redundancy_snapshot_compID = "update t_res_redundancy_snapshot set component_id = replace(component_id,'" + escapeSql(svcIP) + "','" + escapeSql(svcCID) + "') where subsystem_id = " + svcID;
                    stmt2 = connection.prepareStatement(update_redundancy_snapshot_compID);
                    rowUpdated = stmt2.executeUpdate();
                    if (rowUpdated > 0)
                    {
                        logMessage("updateSnapshotTables", rowUpdated + " component id got updated in T_RES_REDUNDANCY_SNAPSHOT table for device id = " + svcID);
                    }
                }
                // Commits all the snapshot rewrites together once the loop ends.
                connection.commit();
            } catch (Exception e) {
                logMessage("updateSnapshotTables", "Error in updating SVC tables");
                e.printStackTrace();
            } finally {
                if (stmt1 != null) { try { stmt1.close(); } catch (Exception ignore) {} }
                if (stmt2 != null) { try { stmt2.close(); } catch (Exception ignore) {} }
            }
        } catch (Exception e) {
            // Handles only what escapes the inner handlers, and logs it instead of passing it to
            // run.
            logMessage("updateSnapshotTables", " Error in updateSnapshotTables");
            e.printStackTrace();
        }
    }

    /**
     * Entry and exit tracing is skipped unless TraceLogger.enableTrace is set, so the arguments
     * are turned into strings only while tracing is on.
     */
    protected static final void logEnter(String method, Object arg1)
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, method, asString(arg1));
        }
    }

    protected static final void logExit(String method, Object ret)
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, method, asString(ret));
        }
    }

    /**
     * Never throws: null becomes 'Null ', and if toString fails the class name is returned
     * instead.
     */
    private static final String asString(Object obj)
    {
        if (obj == null) {
            return "Null ";
        }
        try {
            return obj.toString();
        } catch (Exception e) { }
        return obj.getClass().getName();
    }

    /**
     * Writes at trace level 1 under this class name; like logEnter, it does nothing when tracing
     * is off.
     */
    protected static final void logMessage(String method, Object msg1)
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, className,
                                     method, asString(msg1));
        }
    }

    /**
     * Delete all the NAPI-related CIMOM-Subsystem links.
     */
    private void breakCimom2SubsystemLinks(DBConnection dbConnection)
    {
        String methodName = "breakCIMOM2SSLinks";
        logEnter(className, "breakCIMOM2SSLinks");

        boolean ret = false;
        try {
          // A savepoint is taken only when auto-commit is off, which is how run calls this method,
          // so a failed cleanup can be undone back to this point.
          boolean autoCommit = dbConnection.getAutoCommit();
          Savepoint savepoint = null;
          if (!autoCommit) {
              savepoint = dbConnection.getConnection().setSavepoint(methodName);
          }
          try {
              // The task's boolean result decides the outcome: false rolls back to the savepoint,
              // and true commits.
              ret = new Napi2CimomCleanupTask().execute(dbConnection);
              if (!ret) {
                  if (savepoint != null && !autoCommit) {
                      dbConnection.getConnection().rollback(savepoint);
                  }
              } else {
                  if (!autoCommit) {
                      dbConnection.commit();
                  }
              }
          } catch (Exception e) {
               if (savepoint != null && !autoCommit) {
                    dbConnection.getConnection().rollback(savepoint);
               }
               // The rethrown exception reaches the outer catch below, which logs its stack trace
               // and prints it to standard error, so run carries on.
               throw e; // rethrow it to outer catch
          } finally {
              // The savepoint is released in every case, and any error from the release is
              // ignored.
              if (savepoint != null) {
                  try { dbConnection.getConnection().releaseSavepoint(savepoint); 
                  } catch (SQLException ignore) {}
              }
          }
        } catch (Exception e) {

            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            logMessage("Error in breakCIMOM2SSLinks", (sw.toString()));
            System.err.println(sw);

        } finally {
            // The exit trace records the task result, which stays false when the task failed or
            // threw.
            logExit("breakCIMOM2SSLinks", Boolean.toString(ret));
        }

    }

    /**
     * Set the detectable column of t_res_storage_subsystem to 0 for NAPI subsystems
     * that require credentials.
     *
     */
    private void updateDetectable(DBConnection dbConnection) {
        String methodName = "updateDetectable";
        logEnter(className, "updateDetectable");
        DBPreparedStatement ps = null;

        boolean ret = true;
        try {
            boolean autoCommit = dbConnection.getAutoCommit();
            Savepoint savepoint = null;
            // Uses the same savepoint pattern as breakCimom2SubsystemLinks: the update runs inside
            // the savepoint, and the change is committed on the underlying connection.
            if (!autoCommit) {
                savepoint = dbConnection.getConnection().setSavepoint(methodName);
            }
            ps = dbConnection.prepareStatement(SQL_UPDATE_NAPI_SS_DETECTABLE);
            
            

            try {
                // rows is the number of subsystems that match the NAPI_TYPES codes with
                // credential_status 1.
                int rows = ps.executeUpdate();
                logMessage("updateDetectable ", rows + " updated.");
                if (!ret) {
                    if (savepoint != null && !autoCommit) {
                        dbConnection.getConnection().rollback(savepoint);
                    }
                } else {
                    if (!autoCommit) {
                        dbConnection.getConnection().commit();
                    }
                }
            } finally {
                if (savepoint != null) {
                    try {
                        dbConnection.getConnection().releaseSavepoint(savepoint);
                    } catch (SQLException ignore) {
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged with its stack trace and printed to standard error, not
            // rethrown, so run moves on to restoring probe status.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            logMessage("Error in updateDetectable", (sw.toString()));
            System.err.println(sw);
        } finally {
            // The statement is closed here, after the inner finally has released the savepoint.
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {

                }
            }
            logExit(className, "updateDetectable");
        }
    }

    /**
     * Delete the DS2 scanner statuses of the NAPI subsystems and of their CIM key subsystems
     *
     */
    private int deleteElementProbeStatus(DBConnection dbConnection)
            throws SQLException {

        // Runs first in run and commits straight away, so the deletes stay in place even if later
        // stages fail. A SQLException is not caught here and aborts the rest of run.
        DBPreparedStatement ps = dbConnection
                .prepareStatement(SQL_DELETE_NAPI_DS2_PROBE_STATUS);

        try {
            int rows = ps.executeUpdate();
            dbConnection.commit();

            logMessage("deleteElementProbeStatus ", rows + " deleted.");
            return rows;

        } finally {

            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }

        }
    }


    /*
     *  Put the element probe status back for the NAPI subsystems that were migrated.
     */
    private boolean updateElementProbeStatus(DBConnection conn, ArrayList<Integer> alMigrSsIds) throws SQLException
    {
        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        // Builds a comma list from the ids, so [5, 7] becomes '5,7' and then '(5,7)'. Callers must
        // pass at least one id, as run does, or the in-list is empty.
        String sqlInClause = "";
        ArrayList<NAPI> migratedNapis = new ArrayList<NAPI>();

        Iterator<Integer> itr = alMigrSsIds.iterator();
        while (itr.hasNext())
            sqlInClause = sqlInClause + ((sqlInClause.length()== 0) ? "" : ",")  +
                (itr.next()).toString();

        sqlInClause = "(" + sqlInClause + ")";
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, getClass().getName(),
                "updateElementProbeStatus()", "subsystems: " + sqlInClause);
        }

        String ipAddr;
        int devId;
        try {
            // The in-list is appended to the joined query, which returns one row for each NAPI
            // device link among the migrated ids. A SQLException here goes to run's outer catch
            // once the finally has closed the result set and the statement.
            ps = conn.prepareStatement(SQL_GET_NAPI_SS_INFO + sqlInClause);
            rs = ps.executeQuery();
            while (rs != null && rs.next())
            {
                ipAddr = rs.getString(1);
                devId = rs.getInt(2);
                // Each row becomes a NAPI object whose data-source IP and NAPI IP are both the
                // registered IP, and whose subsystem id is the linked device id.
                NAPI napi = new NAPI();
                napi.setDataSourceIpAddress(ipAddr);
                napi.setNapiIP(ipAddr);
                napi.setSubsystemId(devId);
                migratedNapis.add(napi);
            }
        } finally {
            if (rs != null) { try {  rs.close(); } catch (Exception ignore) {}
            }
            if (ps != null) {  try { ps.close(); } catch (Exception ignore) {}
            }
        }

        // The shared handler and the commit run only when some migrated id matched a registered
        // NAPI; the method returns true whenever no exception is thrown.
        if (migratedNapis.size() > 0) {
            UpdateNapiCredentialsHndlr.updateElemProbeStatus(migratedNapis, conn);
            conn.commit();
        }
        return true;
    }

}
