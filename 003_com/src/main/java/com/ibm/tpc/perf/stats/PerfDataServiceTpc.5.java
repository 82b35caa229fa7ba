package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.PrfTimeindex;
import com.ibm.tpc.infrastructure.database.objects.PrfTimestamp;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimeindexTable;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsysControllerId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdMetric;
import com.ibm.tpc.perf.meta.MdThresholdException;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public class PerfDataServiceTpc implements IPerfDataService
{

    private ILoggingService log;
    private IConfigDataService configService;
    private static final String T_PRF_TIMESTAMP =
        TPrfTimestampTable.getTablename();
    private static final String T_PRF_TIMEINDEX =
        TPrfTimeindexTable.getTablename();
    private int iPassId = -1;

    /**
     * Adds one batch of statistics or threshold-exception rows to dbPst and runs it. Returns the
     * number of statements in the batch that ran; this method never commits.
     */
    private int batchInsert( Object[] aobjIn, int iBegIdx, int iEndIdx,
                                  DBConnection con,
                                  DBPreparedStatement dbPst, int iTimeId,
                                  int sumType, int devType, int compType, 
                                  boolean hasDevId )
        throws PerfStatsException, LockingConflictException,
        TransactionTooLargeException
    {
        int iRow = 0;
        int retry = 0;
        do
        {
            // Only rows in [iBegIdx, iEndIdx) are added, with iEndIdx clamped to the array length.
            // Null entries skip loading, but addBatch still runs for them with the statement's
            // current parameters.
            for (int i = iBegIdx; (i < iEndIdx) && (i < aobjIn.length); i++)
            {
                try
                {
                    if (aobjIn[i] != null)
                    {
                        // A non-negative sumType means the array holds PdPerfStatsData. A negative
                        // sumType means it holds MdThresholdException rows; the cast fails on any
                        // other element type.
                        if (sumType >= 0)
                        {
                            PdPerfDataLoad.loadPerfData( dbPst,
                                                         (PdPerfStatsData) aobjIn[i],
                                                         iTimeId, sumType, devType,
                                                         compType, hasDevId );
                        }
                        else
                        {
                            PdPerfDataLoad.loadExcData( dbPst,
                                                        (MdThresholdException) aobjIn[i],
                                                        iTimeId );
                        }
                    }
                }
                catch (SQLException e)
                {
                    log.traceException( this, "batchInsert", e,
                                           "Exception in loadPreparedStatement" );
                    throw new PerfStatsException( "Exception in loadData in batchInsert", e );
                }
                try
                {
                    dbPst.addBatch();
                }
                catch (SQLException e)
                {
                    log.traceException( this, "batchInsert", e,
                                           "Exception in addBatch" );
                    throw new PerfStatsException( "Exception in addBatch in batchInsert", e );
                }
            }
            try
            {
                int[] iRst = dbPst.executeBatch();
                // The row count is the length of the executeBatch result for this batch, not the
                // sum of its per-statement update counts.
                iRow += iRst.length;
                break;
            }
            catch (SQLException e)
            {
                log.traceException( this, "batchInsert", e,
                                       "Exception in executeBatch" );
                int err = e.getErrorCode();
                String msg = e.getMessage();
                log.traceMsg( this, "insertData", "the error code is " + err );
                log.traceMsg( this, "insertdata", "the msg is " + msg );
                if (msg.indexOf( "getNextException()" ) != -1)
                {
                    // The driver message text is checked for a hint to call getNextException(),
                    // which holds the per-row cause of a failed batch; only that chained exception
                    // is logged here.
                    log.traceException( this, "batchInsert",
                                           e.getNextException(),
                                           "getNextException in executeBatch" );
                }
                // Error -911 is split by reason code: 2 becomes LockingConflictException, 68
                // becomes TransactionTooLargeException. Both roll back first and are thrown at
                // once with no retry, so the caller decides what to do next.
                if (err == -911)
                {
                    if ((msg.indexOf( "Reason code \"2\"" ) != -1) ||
                        (msg.indexOf( "SQLERRMC: 2" ) != -1))
                    {
                        try
                        {
                            con.rollback();
                        }
                        catch (SQLException ex)
                        {
                            throw new PerfStatsException( "Exception in roll back", ex );
                        }
                        throw new LockingConflictException( 3500, null, e );
                    }
                    else if (msg.indexOf( "Reason code \"68\"" ) != -1)
                    {
                        try
                        {
                            con.rollback();
                        }
                        catch (SQLException ex)
                        {
                            throw new PerfStatsException( "Exception in roll back", ex );
                        }
                        throw new TransactionTooLargeException( 3501, null, e );
                    }
                }
                // Any other batch failure is retried up to two more times, three attempts in all,
                // before rolling back and throwing PerfStatsException. On each retry the loop
                // above runs again and every row from iBegIdx is bound and added to the batch a
                // second time.
                retry++;
                if (retry <= 2)
                    continue;
                try
                {
                    con.rollback();
                }
                catch (SQLException ex)
                {
                    throw new PerfStatsException( "Exception in roll back", ex );
                }
                throw new PerfStatsException( "Exception in batchInsert", e );
            }
        }
        while (retry <= 2);
        return iRow;
    } // batchInsert
    /**
     * Writes the timestamp row for one interval and inserts or updates the matching time-index
     * row, then commits. Returns how many rows were inserted: 1 when the index row already
     * existed, otherwise 2.
     */
    private int runTimeStampInsert( DBConnection con, PdPerfStatsData pd,
                                   int iTimeId, boolean bIncomplete,
                                   int iElemRows, int iExcpRows )
        throws PerfStatsException, LockingConflictException,
        TransactionTooLargeException
    {
        int iRow = 0;
        short sumLevel = pd.getSummLevel();
        int iIntervalLen = pd.getIntervalLen();
        ComponentId compId = pd.getCompId();
        boolean bTIExists = false;
        // Summary levels 2 and 3 override the sample's interval with fixed lengths of 3600 and
        // 86400 seconds; every other level keeps pd.getIntervalLen().
        if (sumLevel == 2)
            iIntervalLen = 3600;
        else if (sumLevel == 3)
            iIntervalLen = 86400;

        PerfTimestamp dev = pd.getDevTime();
        PerfTimestamp srv = pd.getSrvTime();
        PerfTimestamp utc = pd.getUtcTime();
        Timestamp prfTimestamp =
            new Timestamp( srv.getTimeInMillis() );

        PrfTimeindex ti = new PrfTimeindex();
        ti.setSummType( sumLevel );
        ti.setDevId( compId.getDeviceId().getDeviceKey() );
        ti.setCompType( compId.getCompType() );

        try
        {
            // The time index is looked up by summary type, device key and component type, so there
            // is at most one index row for each such combination.
            bTIExists = ti.retrieve( con );
        }
        catch (SQLException se)
        {
            // When the lookup fails, the index row is assumed to exist and an update is tried
            // later instead of an insert.
            bTIExists = true;
            log.traceException( this, "runTimeStampInsert", se,
                                   "Exception in TIMEINDEX retrieval" );
        }
        ti.setTimeId( iTimeId );
        ti.setPassId( iPassId );
        ti.setStartDateDev( PerfTimestamp.convertTimestampToDateEnc( dev,
                                                                     false ) );
        ti.setStartTimeDev( PerfTimestamp.convertTimestampToTimeEnc( dev,
                                                                     false ) );
        ti.setStartDateSrv( PerfTimestamp.convertTimestampToDateEnc( srv,
                                                                     false ) );
        ti.setStartTimeSrv( PerfTimestamp.convertTimestampToTimeEnc( srv,
                                                                     false ) );
        ti.setStartDateUtc( PerfTimestamp.convertTimestampToDateEnc( utc, true ) );
        ti.setStartTimeUtc( PerfTimestamp.convertTimestampToTimeEnc( utc, true ) );
        ti.setIntervalLen( iIntervalLen );
        ti.setIncomplete( bIncomplete ? (short) 1 : (short) 0 );
        ti.setSnapshotId( compId.getDeviceId().getSnapshotId() );
        ti.setDevType( compId.getDeviceId().getDeviceType() );
        // The zone offset arrives in milliseconds and is stored in minutes, for example 3600000 /
        // 1000 / 60 = 60.
        ti.setTzOffsetDev( (short) (dev.getZoneOffset() / 1000 / 60) );
        ti.setTzOffsetSrv( (short) (srv.getZoneOffset() / 1000 / 60) );
        ti.setNumElements( iElemRows );
        ti.setNumExceptions( iExcpRows );
        ti.setPrfTimestamp( prfTimestamp );

        // The timestamp row reuses the encoded UTC, device and server dates and times just set on
        // the index, so both rows hold identical values.
        PrfTimestamp ts =
            new PrfTimestamp( iTimeId, iPassId, ti.getStartDateUtc(),
                                  ti.getStartTimeUtc(), iIntervalLen,
                                  bIncomplete ? (short) 1
                                      : (short) 0, sumLevel,
                                  compId.getDeviceId().getDeviceType(),
                                  compId.getCompType(),
                                  compId.getDeviceId().getSnapshotId(),
                                  compId.getDeviceId().getDeviceKey(),
                                  ti.getStartDateDev(),
                                  ti.getStartTimeDev(),
                                  ti.getStartDateSrv(),
                                  ti.getStartTimeSrv(), ti.getTzOffsetDev(),
                                  ti.getTzOffsetSrv(), iElemRows, iExcpRows,
                                  prfTimestamp );
        int retry = 0;
        do
        {
            try
            {
                ts.insert( con );
                iRow++;
                // The timestamp insert and the index write share one commit, so a failure on
                // either rolls back both.
                if (bTIExists)
                {
                    ti.update( con );
                }
                else
                {
                    ti.insert( con );
                    iRow++;
                }
                con.commit();
                break;
            }
            catch (SQLException e)
            {
                log.traceException( this, "runTimeStampInsert", e,
                                       "Exception in TIMESTAMP insertion" );
                int err = e.getErrorCode();
                String msg = e.getMessage();
                if (err == -911)
                {
                    if ((msg.indexOf( "Reason code \"2\"" ) != -1) ||
                        (msg.indexOf( "SQLERRMC: 2" ) != -1))
                    {
                        try
                        {
                            con.rollback();
                        }
                        catch (SQLException ex)
                        {
                            throw new PerfStatsException( "Exception in roll back", ex );
                        }
                        throw new LockingConflictException( 3500, null, e );
                    }
                    else if (msg.indexOf( "Reason code \"68\"" ) != -1)
                    {
                        try
                        {
                            con.rollback();
                        }
                        catch (SQLException ex)
                        {
                            throw new PerfStatsException( "Exception in roll back", ex );
                        }
                        throw new TransactionTooLargeException( 3501, null, e );
                    }
                }
                // On any error other than the two -911 reasons, the insert is tried up to three
                // times in all. If ts.insert already succeeded before a later failure in the same
                // attempt, iRow keeps counting across retries.
                retry++;
                if (retry <= 2)
                    continue;
                try
                {
                    con.rollback();
                }
                catch (SQLException ex)
                {
                    throw new PerfStatsException( "Exception in roll back", ex );
                }
                throw new PerfStatsException(
                                                 "Exception in TIMESTAMP insertion", e );
            }
        }
        while (retry <= 2);
        return iRow;
    } // runTimeStampInsert
    /**
     * Builds and runs a SELECT that joins a time table (alias v) with the performance table for
     * the given summary level, device type and component type (alias s). Returns the open result
     * set. Entries in tempTables are used only by the temp table helper.
     */
    private DBResultSet createPerfStatsData( DBConnection dbCon,
                                                 short sSummLev,
                                                 short sCompType,
                                                 short sDevType,
                                                 DeviceId[] adid,
                                                 ComponentId[] aciComps,
                                                 PerfActivityTime patTime,
                                                 MdCounter[] acMetrics,
                                                 PdReportFilter[] lofFilts,
                                                 String[] astrSortOrd,
                                                 int iMaxRows,
                                                 ArrayList<String> tempTables )
        throws LockingConflictException, PerfStatsException
    {
        String methodName = "createPerfStatsData";
        DBResultSet dbRes = null;
        String tableName = "";
        String concat = "";
        String orderBy = "";
        String compList = "";
        String devIDList = "";
        String metricColName = "";
        String metricTableName = "";
        String timeTableName = "";
        String prfTable = "";
        String colNames = "";
        int compLen = 0;
        int acMetricSize = 0;

        log.traceEntry( this, methodName );

        try
        {
            colNames =
                "v.START_DATE_UTC" +
                    ",v.START_TIME_UTC" +
                    ",v.TZ_OFFSET_DEV" +
                    ",v.TZ_OFFSET_SRV" +
                    ",v.INCOMPLETE" +
                    ",v.DEV_TYPE" +
                    ",v.DEV_ID" +
                    ",v.COMP_TYPE" +
                    ",v.SUMM_TYPE";
            // SNAPSHOT_ID is read from the time table for levels 1 and 4; for the other levels it
            // comes from the stats table in the metric branch below.
            if ((sSummLev == 1) ||
                (sSummLev == 4))
                colNames += ",v.SNAPSHOT_ID";

            // A time range selects the per-interval timestamp table; with no range, the time index
            // table is used.
            if (patTime != null)
            {
                timeTableName = T_PRF_TIMESTAMP;
            }
            else
            {
                timeTableName = T_PRF_TIMEINDEX;
            }
            if (acMetrics == null)
            {
                colNames += ",s.*";
                tableName += (timeTableName + " v,");
                // The first index into the table map is 0 for levels 1 and 4, and 1 for levels 2
                // and 3. So levels 2 and 3 look up the same table, and so do levels 1 and 4.
                if ( sSummLev == 3 )
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 2 ][ sDevType ][ sCompType ] );
                else if ( sSummLev == 4 )
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 4 ][ sDevType ][ sCompType ] );
                else
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 1 ][ sDevType ][ sCompType ] );
                if ((prfTable == null) || (prfTable.equals( "" )))
                {
                    throw new PerfStatsException( "createPerfStatsData" +
                        "Exception in finding the performance table name." );
                }
                tableName += (prfTable + " s");
            }
            else
            {
                colNames += ",s.INTERVAL_LEN" +
                    ",s.ELEMENT_ID";
                if ((sSummLev != 1) &&
                    (sSummLev != 4))
                    colNames += (",s.SNAPSHOT_ID");
                acMetricSize = acMetrics.length;
                for (int acMetricLoop = 0; acMetricLoop < acMetricSize; ++acMetricLoop)
                {
                    if (acMetrics[acMetricLoop] == null)
                    {
                        // A null metric still yields a column, NULLIF(1,1), which is always NULL,
                        // so result columns stay aligned with acMetrics.
                        colNames += ",NULLIF(1,1)";
                    }
                    else if (acMetrics[acMetricLoop] instanceof MdMetric)
                    {
                        metricColName =
                            (
                                (MdMetric) (MdMetric) acMetrics[acMetricLoop] ).getPmQuery();
                        metricTableName =
                            ( (MdMetric) (MdMetric) acMetrics[acMetricLoop] ).getTableName().trim();
                        // The metric's own table name in its query text is replaced by the alias
                        // s, so the expression can run against the joined stats table.
                        colNames += "," + metricColName.replaceAll( metricTableName, "s" );

                    }
                    else if (acMetrics[acMetricLoop] instanceof MdCounter)
                    {
                        MdCounter ctr = (MdCounter) acMetrics[acMetricLoop];
                        metricColName = ctr.getColName();

                        // For device type 7, counter types 3, 19 and 25 return the read value only
                        // when the matching write value is non-negative, and -1 otherwise.
                        if (ctr.getDeviceType() == 7)
                        {
                            switch (ctr.getCounterType())
                            {
                                case 3:
                                    colNames +=
                                        ",CASE WHEN(s.WRITE_IO>=0) THEN(s.READ_IO) ELSE(-1) END";
                                    break;

                                case 19:
                                    colNames +=
                                        ",CASE WHEN(s.WRITE_KB>=0) THEN(s.READ_KB) ELSE(-1) END";
                                    break;

                                case 25:
                                    colNames +=
                                        ",CASE WHEN(s.WRITE_TIME>=0) THEN(s.READ_TIME) ELSE(-1) END";
                                    break;

                                default:
                                    colNames += (",s." + metricColName);
                            }
                        }
                        else
                        {
                            colNames += (",s." + metricColName);
                        }
                    }
                }
                // For device type 4, component types 16, 17, 18 and 21 add one extra identifying
                // column at the end of the list.
                if (sDevType == 4)
                {
                    switch (sCompType)
                    {

                        case 16:
                            colNames += ",s.NODE_ID";
                            break;

                        case 17:
                            colNames += ",s.MDISK_ID";
                            break;

                        case 18:
                            colNames += ",s.VDISK_ID";
                            break;

                        case 21:
                            colNames += ",s.LDISK_ID";
                            break;
                    } // Switch(sCompType)
                }
                tableName += (timeTableName + " v,");
                if ( sSummLev == 3 )
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 2 ][ sDevType ][ sCompType ] );
                else if ( sSummLev == 4 )
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 4 ][ sDevType ][ sCompType ] );
                else
                    prfTable =
                        ( PmConstants.TAB_SUMLEV_DEV_COMP_MAP
                            [ sSummLev - 1 ][ sDevType ][ sCompType ] );
                if ((prfTable == null) || (prfTable.equals( "" )))
                {
                    throw new PerfStatsException( "createPerfStatsData" +
                        "Exception in finding the performance table name." );
                }
                tableName += (prfTable + " s");
            }
        }
        catch (Exception e)
        {
            log.traceException( this, methodName, e,
                                   "Exception in building the column name and table name" );
            throw new PerfStatsException(
                                             "Exception in building the column name and table name", e );
        }

        boolean hasDevId = false;
        ResultSet rs = null;
        try
        {
            DatabaseMetaData dmd = dbCon.getConnection().getMetaData();
            // hasDevId is true only if the metadata reports a DEV_ID column on the chosen table.
            // Metadata errors leave it false, so the join then uses only TIME_ID.
            rs = dmd.getColumns( null, dbCon.getSchema(), prfTable, "DEV_ID" );
            if (rs != null && rs.next())
                hasDevId = true;
        }
        catch (SQLException se)
        {
            // Ignore.
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException se)
                {
                    // Ignore
                }
            }
        }

        String tempTable = "";
        try
        {
            if (hasDevId)
            {
                // Component types 1 and 13 join the device on ELEMENT_ID instead of DEV_ID
                if (sCompType != 1 && sCompType != 13)
                    concat += (" AND v.DEV_ID" +
                    " = s.DEV_ID" );
                else
                    concat += (" AND v.DEV_ID" +
                            " = s.ELEMENT_ID" );

            }
            concat += (" AND v.TIME_ID" +
                           " = s.TIME_ID");
            if ((adid != null) && (aciComps == null))
                concat = concatDevIDList( adid, concat );
            if (aciComps != null)
            {
                compLen = aciComps.length;
                // Component type 3 gets its own OR-based clause below; every other type filters on
                // ELEMENT_ID.
                if (sCompType != 3)
                {
                    tempTable = "SESSION.T" + System.currentTimeMillis();
                    // With 20000 or more components, the code tries to load the keys into a temp
                    // table and join on it. If that setup fails, or the list is smaller, the keys
                    // are inlined into an IN list.
                    if (compLen >= 20000 &&
                        setupTempTableWithOnCommitPreserveRows( dbCon,
                                                                tempTable,
                                                                aciComps,
                                                                tempTables ))
                    {
                        if (log.isTracing( 4 ))
                        {
                            log.debugMax( this, methodName,
                                          "Successfully created temp table " +
                                          tempTable + " with " + compLen +
                                          " records" );
                        }
                        tableName += (", " + tempTable + " tmptbl ");
                        concat = concat + " AND s.ELEMENT_ID" +
                            " = tmptbl.COMPONENT_ID" + " ";
                    }
                    else
                    {
                        if (log.isTracing( 4 ))
                        {
                            log.debugMax( this, methodName,
                                          "Adding " + compLen + " component IDs to the query." );
                        }
                        for (int compNum = 0; compNum < compLen; ++compNum)
                        {
                            compList += aciComps[compNum].getCompKey();
                            if (compNum != compLen - 1)
                                compList += ",";
                        }
                        concat = concat + " AND s.ELEMENT_ID" +
                             " IN (" + compList + ") ";
                        // With exactly one component, the device is pinned as well, using that
                        // component's device key.
                        if (compLen == 1)
                        {
                            devIDList = new Integer(
                                                        aciComps[0].getDeviceId().getDeviceKey() ).toString();
                            concat = concat + " AND v.DEV_ID" +  
                                          "=" + devIDList + " ";
                        }
                    }
                }
                else
                {
                    concat += " AND (";
                    // If the first component has no internal name, the whole array is replaced by
                    // the populated copy from the config service before building the clause.
                    if (aciComps.length > 0 &&
                        aciComps[0].getInternalName() == null)
                    {
                        aciComps =
                            configService.populateComponentIds( aciComps );
                    }

                    for (int compNum = 0; compNum < compLen; ++compNum)
                    {
                        compList = String.valueOf(
                                                      aciComps[compNum].getCompKey() );
                        devIDList = String.valueOf(
                                                       aciComps[compNum].getDeviceId().getDeviceKey() );
                        int contrNum = -1;
                        if (aciComps[compNum] instanceof SubsysControllerId)
                        {
                            contrNum =
                                ( (SubsysControllerId) aciComps[compNum] ).getControllerNumber();
                        }
                        // For a controller with a number of zero or more, the row also matches on
                        // that controller number together with its device. The component key
                        // alternative is ORed inside the same parentheses.
                        if (contrNum >= 0)
                        {
                            concat += ("(s.ELEMENT_ID" +
                                           "=" + contrNum + " AND");
                            concat += (" v.DEV_ID" +
                                           "=" + devIDList + " OR ");
                        }
                        concat += ("s.ELEMENT_ID" + "=" +
                            compList);
                        if (contrNum >= 0)
                        {
                            concat += ")";
                        }
                        if (compNum != compLen - 1)
                            concat += " OR ";
                    }
                    concat += ")";
                }
            }
            if (patTime != null)
                concat = concatTimeRange( patTime, concat );
            if (lofFilts != null)
                concat = concatFilter( lofFilts, concat );
            if (astrSortOrd != null)
            {
                orderBy += " ORDER BY ";
                orderBy = createOrderBy( astrSortOrd, orderBy );
            }
            concat += orderBy;
        }
        catch (Exception e)
        {
            log.traceException( this, methodName, e,
                                   "Exception in building the where clause" );
            throw new PerfStatsException(
                                             "Exception in building the where clause", e );
        }
        String perfStatsDataSql =
            "SELECT " + colNames + " FROM " + tableName + " WHERE v." +
                "SUMM_TYPE" + " = " + sSummLev +
                " AND v." + "COMP_TYPE" + " = " +
                sCompType + " AND " + "DEV_TYPE" +
                " = " + sDevType + concat;
        log.debugMax( this, methodName, perfStatsDataSql );
        try
        {
            DBPreparedStatement smt =
                dbCon.prepareStatement( perfStatsDataSql,
                                                   ResultSet.TYPE_FORWARD_ONLY,
                                                   ResultSet.CONCUR_READ_ONLY );
            smt.setFetchSize( 100 );
            dbRes = smt.executeQuery();
            // The commit right after executeQuery releases locks taken by the read. The returned
            // result set must still be readable after that commit.
            dbCon.commit();
        }
        catch (SQLException eSQL)
        {
            int err = eSQL.getErrorCode();
            String msg = eSQL.getMessage();
            if (err == -911)
            {
                if ((msg.indexOf( "Reason code \"2\"" ) != -1) ||
                    (msg.indexOf( "SQLERRMC: 2" ) != -1))
                {
                    try
                    {
                        dbCon.rollback();
                    }
                    catch (SQLException e)
                    {
                        throw new PerfStatsException( "Exception in roll back", e );
                    }
                    throw new LockingConflictException( 3500, null, eSQL );
                }
                else if (msg.indexOf( "Reason code \"68\"" ) != -1)
                {
                    try
                    {
                        dbCon.rollback();
                    }
                    catch (SQLException e)
                    {
                        throw new PerfStatsException( "Exception in roll back", e );
                    }
                    // Unlike batchInsert, reason code 68 here is reported as
                    // LockingConflictException with code 3501.
                    throw new LockingConflictException( 3501, null, eSQL );
                }
            }
            log.traceException( this, methodName, eSQL,
                                   "Exception in query the performance data" );
            throw new PerfStatsException(
                                             "Exception in query the performance data", eSQL );
        }
        log.traceExit( this, methodName );
        return dbRes;

    } // createPerfStatsData
    /**
     * Drops the named table and commits. Returns true on success and false on any exception, so
     * callers never get an exception from this method.
     */
    public static boolean cleanupTempTable( DBConnection con, String tempTableName )
    {
        boolean itWorked = false;
        DBPreparedStatement stmt = null;
        String dropDGTT = "DROP TABLE " + tempTableName;
        try
        {
            stmt = con.prepareStatement( dropDGTT );
            stmt.executeUpdate();
            con.commit();
            itWorked = true;
            return itWorked;
        }
        catch (Exception e)
        {
            itWorked = false;
            return itWorked;
        }
        finally
        {
            try
            {
                stmt.close();
            }
            catch (Exception e)
            {
            }
        }
    }
    /**
     * Valid summary levels are 1 to 4 inclusive.
     */
    private boolean isSummTypeValid( short sSummLev )
    {
        if (sSummLev <= 0 || sSummLev > 4)
            return false;
        return true;
    }
    private boolean isCompTypeValid( final short compType )
    {
        if ((compType <= 0) || (compType > 23))
            return false;
        return true;
    }
    /**
     * Returns true only for component types -1 to -4, which lie outside the range accepted by
     * isCompTypeValid.
     */
    private boolean isSonasCompType(short compType) {
        if (compType != -1 && 
            compType != -2 &&
            compType != -3 &&
            compType != -4) 
            return false;
        return true;
    }
    /**
     * Valid device types are 1 to 11 inclusive.
     */
    private boolean isDevTypeValid( final short devType )
    {
        if (devType <= 0 || devType > 11)
            return false;
        return true;
    }

}
