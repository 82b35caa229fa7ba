package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.sql.SqlPrfTimeindex;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimeindexTable;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.MdThresholdException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.Vector;

public class PerfDataServiceTpc implements IPerfDataService
{

    private ILoggingService log;
    private static Hashtable hTablePartitions;  // Map of table partitions
    private static final String T_PRF_TIMESTAMP = TPrfTimestampTable.getTablename();

    private int iPassId = -1;

    private SortedMap<PerfTimestamp, Integer> hmTimeIds;

    /**
     * It queries the actual performance data gather time on a device based on
     * the user selected activity time
     *
     * @param dbCon
     *            database connection
     * @param patTime
     *            activity time that user selects
     * @param sSummLev
     *            summary level
     * @param sCompType
     *            component type
     * @param sDevType
     *            device type
     * @param aDid
     *            device identifier
     * @return PerfActivityTime
     * @exception PerfStatsException
     */
    private PerfActivityTime getActivityTime(
        DBConnection dbCon,
        PerfActivityTime patTime,
        short sSummLev,
        short sCompType,
        short sDevType,
        DeviceId aDid)
        throws PerfStatsException
    {

        String methodName = "getActivityTime";
        PerfActivityTime rst = new PerfActivityTime(patTime);
        short zoneOpt = patTime.getZoneOption();
        PerfTimestamp ptsStamp = patTime.getStart();
        // The start time is encoded as UTC date and time integers to match the START_DATE_UTC and
        // START_TIME_UTC columns.
        int utcDate = PerfTimestamp.convertTimestampToDateEnc(ptsStamp, true);
        int utcTime = PerfTimestamp.convertTimestampToTimeEnc(ptsStamp, true);
        log.traceMsg(this, methodName, "utcDate=" + utcDate + ", utcTime=" + utcTime);

        // The subquery finds the collection pass that contains this device sample; the outer query
        // returns the time of the same pass for the requested component type.
        String complexQueryStr =
            "SELECT "
                + "START_DATE_UTC"
                + "," + "START_TIME_UTC"
                + "," + "TZ_OFFSET_DEV"
                + "," + "TZ_OFFSET_SRV"
                + " FROM " + T_PRF_TIMESTAMP + " WHERE "
                + "COMP_TYPE" + "=" + sCompType
                + " AND " + "PASS_ID" + " IN (SELECT "
                + "PASS_ID" + " FROM " + T_PRF_TIMESTAMP
                + " WHERE " + "START_DATE_UTC" + "=" + utcDate
                + " AND " + "START_TIME_UTC" + "=" + utcTime
                + " AND " + "DEV_TYPE" + "=" + sDevType
                + " AND " + "SUMM_TYPE" + "=" + sSummLev
                + " AND " + "DEV_ID" + "=" + aDid.getDeviceKey()
                + " )";
        log.traceMsg(this, methodName, "complexQueryStr= " + complexQueryStr);

        DBResultSet resultSet = null;

        try
        {
            resultSet = ComplexQuery.sqlQuery(dbCon, complexQueryStr, null);
        }
        catch (SQLException e)
        {
            log.traceException(this, methodName, e, "Exception in query the performance data");
            throw new PerfStatsException("Exception in query the performance data", e);
        }

        try
        {
            if (resultSet != null)
            {
                // Only the first row is used; with no row the result keeps the user-selected start
                // time unchanged.
                if (resultSet.next())
                {
                    int iZoneOffset = 0;
                    utcDate = resultSet.getInt(1);
                    utcTime = resultSet.getInt(2);

                    // Zone option: 1 = device offset, 2 = server offset, 3 = user supplied offset
                    if (zoneOpt == 1)
                    {
                        // TZ offsets are stored in minutes and converted to milliseconds, so 60
                        // becomes 3,600,000; any other zone option leaves the offset at zero.
                        iZoneOffset = resultSet.getShort(3) * 60000;
                    }
                    else if (zoneOpt == 2)
                    {
                        iZoneOffset = resultSet.getShort(4) * 60000;
                    }
                    else if (zoneOpt == 3)
                    {
                        iZoneOffset = patTime.getZoneOffset();
                    }

                    log.traceMsg(this, methodName, "rstDate=" + utcDate + ", rstTime=" + utcTime);

                    ptsStamp = PerfTimestamp.convertDateTimeEncToTimestamp(utcDate, utcTime, iZoneOffset, true);
                    rst.setStart(ptsStamp);
                }
            }
        }
        catch (SQLException e)
        {
            log.traceException(this, methodName, e, "Exception in query the performance data");
            throw new PerfStatsException("Exception in getting performance data", e);
        }

        return rst;
    } // end of method getActivityTime(DBConnection, PerfActivityTime, short, short,
        // short, DeviceId)

    public int getPassId()
    {
        return iPassId;
    }


    public void generateTimeIds(PdPerfStatsData[] apdData, MdThresholdException[] aExc)
        throws PerfStatsException
    {
        final String METHOD = "generateTimeIds";

        hmTimeIds.clear();

        try
        {
            for (int i = 0; i < apdData.length; i++)
            {
                // Generate auto identifier for each unique time
                PerfTimestamp pdTime = apdData[i].getTime();
                int timeId;
                // Each distinct sample time gets one identifier, so records sharing a timestamp
                // share the same time ID; the map is cleared first so IDs from an earlier batch
                // are not reused.
                if (hmTimeIds.get(pdTime) == null)
                {
                    timeId =
                        AutoIdentifier.getIdentifier(
                            11, 1);
                    hmTimeIds.put(pdTime, timeId);
                    log.traceMsg(this, METHOD, "AutoIdentifier is " + timeId);
                }
            } // end for loop
        }
        catch (SQLException e)
        {
            log.traceException(
                this,
                METHOD,
                e,
                "Exception in retrieving auto identifier");
            throw new PerfStatsException(
                "Exception in retrieving auto identifier",
                e);
        }
    } // end of method generateTimeIds(PdPerfStatsData[], MdThresholdException[])

    /**
     * Discovers the names of partitioned tables and the existing partitions on
     * each of these tables.  This information is cached to reduce the number
     * of queries that are made against the
     * SYSIBM.SYSDATAPARTITIONS table.  Also, the cached information
     * allows us to quickly find out what new partitions need to be created.
     *
     * The table partition data stored in the hTablePartitions object uses
     * uppercase table names.
     */
    private void discoverTablePartitions()
        throws PerfStatsException
    {
        final String METHOD = "discoverTablePartitions";
        DBConnection conn = null;
        DBPreparedStatement dbps = null;
        DBResultSet dbr = null;
        String currentTable = null;
        Vector partitions = null;
        String tableName = null;
        String deviceId = null;

        log.traceEntry(this, METHOD);

        synchronized (PerfDataServiceTpc.class)
        {
            // The map is created before querying so that a failed or unlicensed query still leaves
            // a non-null cache and discovery is not retried on every call.
            if (hTablePartitions == null)
               hTablePartitions = new Hashtable(40);
        }

        // get database connection
        try
        {
            conn = PerfStatsUtils.getDBConnection(log, 2, false);
        }
        catch (SQLException se)
        {
            log.traceException(this, METHOD, se,
                "Exception in retrieving database connection");
            throw new PerfStatsException("Exception in retrieving database connection", se);
        }

        try
        {
            // Obtain a list of all the partitioned T_PRF tables and
            // the names of the current parition on each table.  Order the
            // list by table name and then by partition number.
            dbps = conn.prepareStatement("select TABNAME, LOWVALUE from SYSIBM.SYSDATAPARTITIONS where TABNAME like 'T_PRF%' order by TABNAME, LOWVALUE");
            dbr = dbps.executeQuery();

            // Create a list of partitions for each table.
            while (dbr.next())
            {
                tableName = dbr.getString(1);
                if (tableName == null)
                    continue;

                tableName = tableName.trim().toUpperCase();
                deviceId = dbr.getString(2);
                if (deviceId == null || deviceId.trim().equals("") == true)
                    continue;

                deviceId = deviceId.trim();
                // Rows arrive sorted by table name, so the vector is only looked up again when the
                // table changes, not for every row.
                if (currentTable == null || currentTable.equalsIgnoreCase(tableName) == false)
                {
                    partitions = (Vector)hTablePartitions.get(tableName);
                    if (partitions == null)
                    {
                        partitions = new Vector();
                        hTablePartitions.put(tableName, partitions);
                    }
                    currentTable = tableName;
                }

                // The default device ID is zero.  We don't need to worry
                // about managing partitions for that one.
                if (deviceId.equals("0") || partitions.contains(deviceId))
                    continue;

                partitions.add(deviceId);
                log.debugMax(this, METHOD,
                    "Partition " + deviceId + " added to table " + tableName);
            } // While there are partitions
        }
        catch (SQLException se)
        {
            // 8027: DB2 license for table partitioning is missing
            if (Math.abs(se.getErrorCode()) == 8027)
            {
                log.traceException(this, METHOD, se,
                        "Unable to check for partitioned tables due to missing DB2 license.");
                return;
            }
            else
            {
                log.traceException(this, METHOD, se,
                        "Exception in retrieving table partitions");
                throw new PerfStatsException(
                    "Exception in retrieving table partitions", se);
            }
        }
        finally
        {
            if (dbr != null)
            {
                try { dbr.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }

            if (dbps != null)
            {
                try { dbps.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }

            if (conn != null)
            {
                try { conn.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }

            log.traceExit(this, METHOD);
        }
    }

    /**
     * Creates a new partition on the passed in table if the table is partitioned,
     * and the partition doesn't already exist.  Also, adds the partition to the
     * cached list of partitioned tables managed by this class.
     *
     * @param   conn        Open database connection (null if the we need to open one).
     * @param   tableName   The name of the table to create the partition on.  The
     *                      table name is not case sensitive.
     * @param   partition   The table partition number to create.
     *
     * @return  A flag indicating whether or not the new partition was created.  True
     *          is returned if the partition was created and false is returned if the
     *          partition was not created.  False will be returned if the partition
     *          already existed or if DB2 was unable to create the partition.
     *
     * @throws  PerfStatsException  If a SQL exception occurs.  Note: SQLSTATE 42710 exceptions
     *                              for duplicate partitions, SQLSTATE 428FT exceptions
     *                              for non-partitioned tables and missing partitioning licenses
     *                              are handled with out throwing an exception.
     */
    private boolean createTablePartition(DBConnection conn, String tableName, int partition)
        throws PerfStatsException
    {
        final String METHOD = "createTablePartition";
        boolean closeConnection = false;
        Vector partitions = null;
        DBPreparedStatement dbps = null;
        DBResultSet rs = null;
        boolean partitionCreated = false;

        // The cache is built once on first use; discoverTablePartitions also allocates the map
        // under the same class lock, which is reentrant for this thread.
        synchronized (PerfDataServiceTpc.class)
        {
            if (hTablePartitions == null)
                discoverTablePartitions();
        }

        // Validate parms before going any futher.
        if (tableName == null)
        {
            log.debugMax(this, METHOD,
                "A null tableName was passed in for partition " + partition);
            return false;
        }
        // Partition numbers start at one; zero is the default device partition and is never
        // created here.
        if (partition < 1)
        {
            log.debugMax(this, METHOD,
                "An invalid parition (" + partition + ") was passed in for table " +
                tableName);
            return false;
        }

        // Cache keys are uppercase, so the name is normalized before lookup; a table missing from
        // the cache is treated as not partitioned.
        tableName = tableName.trim().toUpperCase();
        partitions = (Vector)hTablePartitions.get(tableName);
        if (partitions == null)
        {
            log.debugMax(this, METHOD, "The table, " + tableName
                + ", is not partitioned. " +
                "Partition " + partition + " cannot be created.");
            return false;
        }
        else if (partitions.contains(Integer.toString(partition)))
        {
            // We already know about this partition.
            return false;
        }

        // get database connection if we don't have one.
        if (conn == null)
        {
            try
            {
                conn = PerfStatsUtils.getDBConnection(log, 2, false);
                closeConnection = true;
            }
            catch (SQLException se)
            {
                log.traceException(this, METHOD, se,
                    "Exception in retrieving database connection");
                throw new PerfStatsException("Exception in retrieving database connection", se);
            }
        }

        try
        {
            // Each partition covers one device ID: partition 7 becomes "P7 starting 7 ending 8
            // exclusive", holding rows whose key is exactly 7.
            String createPartition = "alter table " + tableName + " add partition P" + partition +
                                     " starting " + partition + " ending " + (partition + 1) + " exclusive";
            // The catalog stores LOWVALUE as text, so the number is compared as a quoted string,
            // matching how discoverTablePartitions caches the values.
            String checkPartition = "select datapartitionname from sysibm.sysdatapartitions where "
                + "tabschema='" + conn.getSchema() + "' and tabname='" + tableName + "' and "
                + "lowvalue='" + partition + "'";
            int createAttempts = 0;

            log.debugMax(this, METHOD, "Creating partition " + partition + " on table " + tableName);
            log.debugMax(this, METHOD, createPartition);

            // Up to five rounds of ALTER then catalog check; the loop ends on the first round
            // whose check finds a non-blank partition name, and returns false after five misses
            // without throwing.
            while (partitionCreated == false && createAttempts < 5)
            {
                // Only one thread at a time alters the partitions of this table.
                synchronized(partitions)
                {
                    dbps = conn.prepareStatement(createPartition);
                    dbps.executeUpdate();
                    conn.commit();
                    dbps.close(); dbps = null;
                }

                // Check that the new partition exists before assuming
                // it has been created.
                dbps = conn.prepareStatement(checkPartition);
                rs = dbps.executeQuery();

                if (rs != null && rs.next() == true)
                {
                    String partitionName = rs.getString(1);
                    if (partitionName != null && partitionName.trim().equals("") == false)
                        partitionCreated = true;
                }

                rs.close(); rs = null;
                dbps.close(); dbps = null;

                if (partitionCreated == true)
                    break;

                // The partition wasn't created.  Try it again.
                if (createAttempts < 5)
                {
                    log.debugMid(this, METHOD, "Unable to create partition " + partition +
                        " on table " + tableName + ", attempting to create again.");
                }
                createAttempts++;
            } // Loop for creation attempts

            if (partitionCreated == true)
            {
                partitions.add(Integer.toString(partition));
                log.debugMid(this, METHOD, "Created partition " + partition + " on table " + tableName);
            }
            else
                log.debugMid(this, METHOD, "Unable to create partition " + partition +
                    " on table " + tableName + ". DB2 reason is unknown.");
        }
        catch (SQLException se)
        {
            // Catch and handle known errors.
            partitionCreated = false;

            log.debugMid(this, METHOD, "Unable to create partition " + partition +
                " on table " + tableName);

            // A duplicate-partition error means another process already created it, so the number
            // is still recorded in the cache to stop later calls from trying again.
            if (se.getSQLState().trim().equalsIgnoreCase("42710") == true)
            {
                // A partition already exists with the partition number specified.
                log.debugMid(this, METHOD, "The partition, " + partition + ", already exists on table " + tableName);
                // The partition vector is updated here outside its lock; Vector methods are
                // themselves synchronized, so each add is atomic.
                partitions.add(Integer.toString(partition));
            }
            else if (se.getSQLState().trim().equalsIgnoreCase("428FT") == true)
            {
                // The table isn't partitioned.
                log.debugMid(this, METHOD, "The table, " + tableName + ", is not partitioned; cannot create partition " + partition);
            }
            else if (Math.abs(se.getErrorCode()) == 8027)
            {
                log.debugMid(this, METHOD, "DB2 is missing a license for table partitioning; unable to create partition " + partition +
                    " on table " + tableName);
            }
            else
            {
                log.traceException(this, METHOD, se, "Exception in creating table partition");
                throw new PerfStatsException("Exception in creating table partition", se);
            }
        }
        finally
        {
            if (dbps != null)
            {
                try { dbps.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }

            if (rs != null)
            {
                try { rs.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }

            if (closeConnection && conn != null)
            {
                try { conn.close(); } catch (SQLException se2) { log.traceException(this, METHOD, se2); }
            }
        }

        return partitionCreated;
    } // end createTablePartition() method

    /**
     * Creates partitions on TPC DB2 performance tables that need to be partitioned.
     * Partitions are only created if the passed in device type and device ID indicate that
     * a partition doesn't already exist, and the table is partitioned.  Note that
     * this information is obtained from a small internal cache that saves
     * table meta data.
     *
     * Caution: This method does not verify device type or device ID.  It is
     * the responsibility of the calling method to obtain reasonable values.
     *
     * @param   conn        Open database connection (null if the we need to open one).
     * @param   devType     The device type.
     * @param   devId       The device ID, used as the partition number.
     *
     * @throws  PerfStatsException  If a failure occurs.
     */
    public void createPartitions(DBConnection conn, short devType, int devId)
        throws PerfStatsException
    {
        final String METHOD = "createPartitions";
        boolean closeConnection = false;

        synchronized (PerfDataServiceTpc.class)
        {
            if (hTablePartitions == null)
                discoverTablePartitions();
        }

        log.debugMax(this, METHOD,
            "Creating partitions for subsystem " + devId + " (type " + devType + ")");

        // get database connection if we don't have one.
        if (conn == null)
        {
            try
            {
                conn = PerfStatsUtils.getDBConnection(log, 2, false);
                closeConnection = true;
            }
            catch (SQLException se)
            {
                log.traceException(this, METHOD, se,
                    "Exception in retrieving database connection");
                throw new PerfStatsException("Exception in retrieving database connection", se);
            }
        }

        // Create a partition(s) as needed.  Note that calls to createTablePartition()
        // will first check to see if the table is partitioned before creating
        // the partition.  Table data is obtained from the class's cache.
        try
        {
            // Always create a partition in the TPRFTIMESTAMP table.
            createTablePartition(conn, T_PRF_TIMESTAMP, devId);

            // Are there other performance tables to check?
            if (devType > 0 && devType <= 11)
            {
                // Save a little time by only creating table names for device
                // types that are appropriate for the device.  The real gating
                // factor will be table name caching by the createTablePartition()
                // method above.
                String[][][] asTableMap = PmConstants.TAB_SUMLEV_DEV_COMP_MAP;

                HashSet hsTableNames = new HashSet();

                // Collect the table names from the mapping array
                for (int summType = 1; summType >= 0; summType--)
                {
                    for (int compType = 23; compType > 0; compType--)
                    {
                        if (asTableMap[summType][devType][compType] != null)
                            hsTableNames.add(asTableMap[summType][devType][compType]);
                    }
                }

                // Create a partition for each unique table
                Iterator itr = hsTableNames.iterator();
                while (itr.hasNext())
                    createTablePartition(conn, (String)itr.next(), devId);
            }
	}
        finally
        {
            // A connection passed in by the caller is left open; only one opened here is closed.
            if (closeConnection && conn != null)
            {
                try { conn.close(); } catch (SQLException se) { log.traceException(this, METHOD, se); }
            }
        }
    } // end createPartitions() method

    /**
     * Obtain the component sample time for all detail and summary component types.
     *
     * @param   did                 Device ID that identifies the device to query for.
     *
     * @return  PerfTimestamp[][]   A two dimensional array of performance timestamps
     *                              in [summary type][component type] format.  Entries
     *                              without time information for the device are null.
     *
     * @exception   LockingConflictException  Is thrown if the method fails because
     *                                        of locking conflicts.
     * @exception   PerfStatsException        Is thrown if errors retrieving sample time
     */
    public PerfTimestamp[][] queryCompSmpTime(DeviceId did)
        throws LockingConflictException, PerfStatsException
    {
        String methodName = "queryCompTime";
        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        Hashtable params = null;
        short summType = 0;
        short compType = 0;
        int devStartDate = 0;
        int devStartTime = 0;
        short devTZoneOff = 0;
        Vector colName = new Vector();
        Vector colVal = new Vector();
        PerfTimestamp[][] devCompTime = new PerfTimestamp[4][23];

        log.traceEntry(this, methodName, "deviceId=" + did.getDeviceKey());

        // get database connection
        try
        {
            dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
        }
        catch (SQLException e)
        {
            log.traceException(this, methodName, e, "Exception in retrieving database connection");
            throw new PerfStatsException("Exception in retrieving database connection", e);
        }

        try
        {
            colName.add(TPrfTimeindexTable.getColumnInfo("DEV_ID"));
            colVal.add(String.valueOf(did.getDeviceKey()));

            try
            {
                params = ComplexQuery.generateHashtable(colName, colVal);
            }
            catch (SQLException eSQL)
            {
                log.traceException(
                    this,
                    methodName,
                    eSQL,
                    "Exception in building the query parameter for retrieving the device component time");
                throw new PerfStatsException("Exception in building the query parameter for retrieving the device component time", eSQL);
            }

            try
            {
                // retrieve the device component times
                dbRes = SqlPrfTimeindex.sqlQuery(dbCon, SqlPrfTimeindex.GET_DEV_TIME, params);
                // Committing right after the read releases the read locks held on the time index
                // table.
                dbCon.commit();
            }
            catch (SQLException eSQL)
            {
                int err = eSQL.getErrorCode();
                String msg = eSQL.getMessage();

                // -911: deadlock or lock timeout
                if ((err == -911) &&
                    (msg.indexOf("Reason code \"2\"") != -1 || msg.indexOf("SQLERRMC: 2") != -1))
                {
                    try
                    {
                        dbCon.rollback();
                    }
                    catch (SQLException e1)
                    {
                        throw new PerfStatsException("Exception in roll back", e1);
                    }

                    throw new LockingConflictException(3500, null, eSQL);
                }
                else if ((err == -911) &&
                            (msg.indexOf("Reason code \"68\"") != -1))
                {
                    try
                    {
                        dbCon.rollback();
                    }
                    catch (SQLException e1)
                    {
                        throw new PerfStatsException("Exception in roll back", e1);
                    }

                    throw new LockingConflictException(3501, null, eSQL);
                }

                log.traceException(this, methodName, eSQL, "Exception in query the device component time from TIMEINDEX table");
                throw new PerfStatsException("Exception in query the device component time from TIMEINDEX table", eSQL);
            }

            try
            {
                while (dbRes.next())
                {
                    summType = dbRes.getShort(1);
                    compType = dbRes.getShort(2);
                    devStartDate = dbRes.getInt(3);
                    devStartTime = dbRes.getInt(4);
                    devTZoneOff = dbRes.getShort(5);

                    if(log.isTracing(4))
                    {
                        log.debugMax(
                                this,
                                methodName,
                                "Retrieved from TIMEINDEX table for device " + String.valueOf(did.getDeviceKey()) +
                                " summ type " + summType + " comp type " + compType +
                                " start date " + String.valueOf(devStartDate) + " start time " + String.valueOf(devStartTime) +
                                " time zone offset " + String.valueOf(devTZoneOff));
                    }

                    try
                    {
                        // The array is sized [4][23] and indexed from one, so summary type 1..4
                        // and component type 1..23 land in slots 0..3 and 0..22; a row outside
                        // that range throws and is skipped rather than failing the whole query.
                        // The stored offset is in minutes, so an offset of -300 becomes
                        // -18,000,000 ms.
                        devCompTime[summType - 1][compType - 1] = PerfTimestamp.convertDateTimeEncToTimestamp(devStartDate, devStartTime, devTZoneOff * 60000, false);
                    }
                    catch (ArrayIndexOutOfBoundsException e)
                    {
                        // Skip summary or component types outside the tracked range.
                    }
                }
            }
            catch (Exception e)
            {
                log.traceException(this, methodName, e, "Exception in retrieving the device IDs from the DbResultSet");
                throw new PerfStatsException("Exception in retrieving the device IDs from the DbResultSet", e);
            }
        }
        finally
        {
            try
            {
                if (dbRes != null)
                {
                    // close result set
                    dbRes.getStatement().close();
                }
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing DBResultSet");
            }

            // close connection
            try
            {
                dbCon.close();
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing database connection");
            }
        }

        log.traceExit(this, methodName);
        return devCompTime;
    } // end of method queryCompSmpTime(DeviceId)

} // end of class PerfDataServiceTpc
