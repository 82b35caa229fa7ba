package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.ParameterizedSql;
import com.ibm.tpc.infrastructure.database.sql.SqlPrfTimestamp;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimeindexTable;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.CacheMap;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdMetric;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class PerfDataServiceTpc implements IPerfDataService
{
	private ILoggingService log;
	private IConfigDataService configService;

	private CacheMap cmTimestampCache;
	private CacheMap cmDevIdCache;
	private CacheMap cmCompIdCache;

	private static final String T_PRF_TIMESTAMP = TPrfTimestampTable.getTablename();
	private static final String T_PRF_TIMEINDEX = TPrfTimeindexTable.getTablename();


	/**
	 * Retrieves component ids
	 * @param sSummLev summarization level
	 * @param sCompType component type
	 * @param sDevType device type
	 * @param adid device ids
	 * @param patTime activity time
	 * @return component ids
	 * @throws PerfStatsException if a fatal error occurs
	 * @throws LockingConflictException if a locking conflict occurs
	 */
    @SuppressWarnings("unchecked")
    public ComponentId[] queryComponentIds(short sSummLev, short sCompType,
			short sDevType, DeviceId[] adid, PerfActivityTime patTime)
			throws LockingConflictException, PerfStatsException
    {
        String methodName = "queryComponentIds";
        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        String TABLENAME_TOKEN = "<<TABLENAME>>";

        //query
        String paramSql = "";
        String tableName = "";
        String concat = "";

        //attributes for building component ID
        int devID = 0;
        int elemID = 0;
        int snapShotID = 0;
        int compIDSize = 0;

        Vector colName = new Vector();
        Vector colVal = new Vector();

        Vector compIDVec = new Vector();
        Hashtable tokenParams = new Hashtable();
        Hashtable params = null;
        ComponentId[] retCompID = null;
        ComponentId tempCompID = null;

        log.traceEntry(this, methodName,
                 "sSummLev=" + String.valueOf(sSummLev),
                 "sCompType=" + String.valueOf(sCompType),
                 "sDevType=" + String.valueOf(sDevType));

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
            if (!isSummTypeValid(sSummLev))
            {
                throw new IllegalArgumentException (methodName +   " Specified summarization level is invalid");
            }

            if (!isCompTypeValid(sCompType))
            {
                throw new IllegalArgumentException (methodName + " Specified component type is invalid");
            }

            if (!isDevTypeValid(sDevType))
            {
                throw new IllegalArgumentException (methodName + " Specified device type is invalid");
            }

            //Building the query parameter
            try
            {
                // The time index table is queried when no activity time is given, and the
                // timestamp table when one is. The token in the FROM clause is swapped for the
                // component table name through tokenParams. The three '?' markers bind in the
                // order the columns are added to colName below (SUMM_TYPE, COMP_TYPE, DEV_TYPE),
                // so the two must stay in step.
                paramSql = "SELECT DISTINCT(v.DEV_ID),s.ELEMENT_ID, MAX(v.SNAPSHOT_ID) FROM " +
                ((patTime != null) ? T_PRF_TIMESTAMP : T_PRF_TIMEINDEX) + " v," +
                TABLENAME_TOKEN + " s " +
                "WHERE " +
                "v." + "SUMM_TYPE" +
                " = ? AND v." +
                "COMP_TYPE" +
                "= ? AND v." +
                "DEV_TYPE" +
                "= ? "+
                "AND ";
                //Get tablename from PmConstants
                if(sSummLev == 3)
               {
                    // The first index of the map is not always level minus one. Level 3 reads row
                    // 1 and level 4 reads row 0, so they share rows with levels 2 and 1. Any other
                    // level reads row sSummLev - 1, e.g. level 2 gives row 1. An index outside the
                    // map throws, and the catch below wraps that as a PerfStatsException.
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev - 2][sDevType][sCompType];
                }  else if(sSummLev == 4)  {
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev - 4][sDevType][sCompType];
                } else
                 {
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev - 1][sDevType][sCompType];
                }                
                
                // When no table is mapped for this level, device type and component type, an empty
                // array is returned rather than null. The finally block still closes the
                // connection, and populateComponentIds is never called for this result.
                if(tableName == null || tableName.equals(""))
                {
                  log.traceExit(this, methodName);
                    retCompID = new ComponentId[0];
                    return retCompID;

                }
                log.debugMin(this, methodName, "tableName for SQL query is "+tableName);

                tokenParams.put(TABLENAME_TOKEN, tableName);

                // For the case of a missing device id column in some tables.
                boolean hasDevId = false;
                ResultSet rs = null;
                try
                {
                    DatabaseMetaData dmd = dbCon.getConnection().getMetaData();
                    // The metadata lookup decides whether the join can use DEV_ID. A missing
                    // column, a null result or a SQLException all leave hasDevId false, and the
                    // join then falls back to TIME_ID alone.
                    rs = dmd.getColumns(null, dbCon.getSchema(), tableName.toString(), "DEV_ID");
                    if ((rs != null) && rs.next()) {
                        hasDevId = true;
                    }
                } catch (SQLException se) {
                } finally {
                    if (rs != null) {
                        try {
                            rs.close();
                        } catch (SQLException se) {
                        }
                    }
                }

                // Summary data from TIMESTAMP table
                colName.add(TPrfTimestampTable.getColumnInfo("SUMM_TYPE"));
                colVal.add(String.valueOf(sSummLev));

                colName.add(TPrfTimestampTable.getColumnInfo("COMP_TYPE"));
                colVal.add(String.valueOf(sCompType));

                colName.add(TPrfTimestampTable.getColumnInfo("DEV_TYPE"));
                colVal.add(String.valueOf(sDevType));

                // Append component data query (concat)
                if (hasDevId) {
                    // For component types 1 and 13 the device id is matched against the component
                    // table's ELEMENT_ID column. All other types match it against that table's own
                    // DEV_ID column.
                    if((sCompType == 1) || (sCompType == 13))
                    {
                        concat += "v.DEV_ID = s.ELEMENT_ID AND ";
                    } else {
                        concat += "v.DEV_ID = s.DEV_ID AND ";
                    }
                }
                // TIME_ID is always joined, whether or not a device column exists. Device list,
                // time range and GROUP BY are appended after it in that order, so the grouping
                // clause stays last.
                concat +=
                "v.TIME_ID = s.TIME_ID";

                //Add device id list
                if (adid != null)
                    concat = concatDevIDList(adid, concat);

                //Add activity time
                if (patTime != null)
                    concat = concatTimeRange( patTime, concat);

                //Add grouping
                concat += " Group By v.DEV_ID,s.ELEMENT_ID";

                log.debugMin(this, methodName, "concat for SQL query is "+concat);
            }
            catch (Exception e)
            {
                log.traceException(this, methodName, e, "Exception in building the query parameter in retrieving the component Ids");
                throw new PerfStatsException("Exception in building the query parameter in retrieving the component Ids", e);
            }

            //Constructing the Hashtable
            try
            {
                params = ComplexQuery.generateHashtable(colName, colVal);
            }
            catch (SQLException eSQL)
            {
                log.traceException(this, methodName, eSQL, "Exception in building the query parameter for retrieving the component Ids");
                throw new PerfStatsException("Exception in building the query parameter for retrieving the component Ids", eSQL);
            }

            //Getting the DB result set
            try
            {
                dbRes = ParameterizedSql.sqlQuery(dbCon, paramSql, tokenParams, concat, params);
                // The read is committed straight away so the unit of work ends before the rows are
                // walked.
                dbCon.commit();
            }
            catch(SQLException eSQL)
            {
                int err = eSQL.getErrorCode();
                String msg = eSQL.getMessage();

                // Only SQL error -911 with reason code 2 becomes LockingConflictException 3500,
                // and reason code 68 becomes 3501. The message text is checked in both quoted and
                // SQLERRMC forms. The connection is rolled back first. If that rollback fails, a
                // PerfStatsException is thrown in place of the locking conflict.
                if (err == -911 && ((msg.indexOf("Reason code \"2\"") != -1) || (msg.indexOf("SQLERRMC: 2") != -1)))
                {
                    try {
                        dbCon.rollback();
                    } catch (SQLException e1) {
                        throw new PerfStatsException("Exception in roll back", e1);
                    }
                    throw new LockingConflictException(3500, null, eSQL);
                }
                else if (err == -911 && (msg.indexOf("Reason code \"68\"") != -1))
                {
                    try {
                        dbCon.rollback();
                    } catch (SQLException e1) {
                        throw new PerfStatsException("Exception in roll back", e1);
                    }
                    throw new LockingConflictException(3501, null, eSQL);
                }
                else
                {
                    log.traceException(this, methodName, eSQL, "Exception in query the component Ids from TIMESTAMP table");
                    throw new PerfStatsException("Exception in query the component Ids from TIMESTAMP table", eSQL);
                }
            }

            //Building the component ids array
            try
            {
                while (dbRes.next())
                {
                    devID = dbRes.getInt(1);
                    elemID = dbRes.getInt(2);
                    snapShotID = dbRes.getInt(3);

                    if (log.isTracing(4))
                        log.debugMax(this, methodName, "devID="+devID+" elemID="+elemID+" snapShotID="+snapShotID);

                    // Try to find component id in the cache.
                    // Cache id is snapshotid and compid.
                    Long lngKey = new Long((((long)snapShotID) << 32) | (elemID & 0xFFFFFFFFL));
                    // The cache key above packs the snapshot id into the upper 32 bits and the
                    // element id into the lower 32. The element id is masked so a negative id does
                    // not sign-extend over the snapshot bits. For example, snapshot 5 with element
                    // -1 gives 0x00000005FFFFFFFF. Equal keys return the same ComponentId instance
                    // across calls.
                    tempCompID = (ComponentId)cmCompIdCache.get(lngKey);

                    if (tempCompID == null)
                    {
                        // Not in cache so now we need a DeviceId object.
                        // Try to find device id in the cache.
                        // Cache id is snapshotid and devid.
                        Long key2 = new Long((((long)snapShotID) << 32) | (devID & 0xFFFFFFFFL));
                        // Device objects are cached by the same packing of snapshot id and device
                        // id, so components of one device in one snapshot share a single DeviceId.
                        DeviceId did = (DeviceId)cmDevIdCache.get(key2);
                        if (did == null)
                        {
                            // Not in cache so create it,
                            // then stick it in the cache using the key
                            // that is snapshot id and dev id.
                            did = new DeviceId ( snapShotID, sDevType, devID, (short)0, null, null);
                            // Devices created here carry only snapshot, type and id. Any further
                            // detail is filled in later by populateComponentIds on the component
                            // array.
                            cmDevIdCache.put(key2, did);
                        }
                        // Now we have a DeviceId object, create a ComponentId object.
                        tempCompID = new ComponentId( did, sCompType, elemID, null, null);
                        // Put it in the cache using the key that is snapshot id and component id.

                        cmCompIdCache.put(lngKey, tempCompID);
                    }

                    // Insert into vector to hold all the component ids.
                    compIDVec.addElement(tempCompID);
                }
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in retrieving the component Ids from the DbResultSet");
                throw new PerfStatsException("Exception in retrieving the component Ids from the DbResultSet", e);
            }

            try
            {
                // The vector keeps query order. Two rows that map to the same cache key add the
                // same object twice.
                compIDSize = compIDVec.size();
                log.traceMsg(this, methodName, "Database result size is "+compIDSize);

                retCompID = new ComponentId[compIDSize];
                for (int vecRow=0; vecRow < compIDSize; vecRow++)
                {
                    retCompID[vecRow] = (ComponentId)compIDVec.elementAt(vecRow);
                }
            }
            catch (Exception e)
            {
                log.traceException(this, methodName, e, "Exception in building the component Ids array");
                throw new PerfStatsException("Exception in building the component Ids array", e);
            }
        }
        finally
        {
            try
            {
                // Closing the statement rather than the result set also releases the result set it
                // produced.
                if (dbRes != null)
                    dbRes.getStatement().close();
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing DBResultSet");
            }
            try
            {
                dbCon.close();
            }
            catch(SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing database connection");
            }
        }


        // Population is skipped for an empty array, so callers get an empty array without a config
        // service round trip.
        if ( (retCompID != null) && (retCompID.length > 0) )
        {
            retCompID = configService.populateComponentIds( retCompID );
        }

        log.traceExit(this, methodName);
        return retCompID;
    }


    /**
     * Checks whether the performance data is complete.
     * @param sSummLev summarization level
     * @param sCompType component type
     * @param sDevType device type
     * @param adid device ids
     * @param patTime activity time
     * @return whether the performance is complete
     * @throws PerfStatsException if a fatal error occurs
     * @throws LockingConflictException if a locking conflict occurs
     */
    public boolean isDataComplete(short sSummLev, short sCompType,
			short sDevType, DeviceId[] adid,
			PerfActivityTime patTime)
	throws LockingConflictException, PerfStatsException
    {
    	String methodName = "isDataComplete";
    	DBConnection dbCon = null;
    	DBResultSet dbRes = null;
    	String concat = "";
    	boolean complete = false;
    	short incomplete = 0;

    	Vector colName = new Vector();
    	Vector colVal = new Vector();
    	Hashtable params = null;

    	log.traceEntry(this, methodName,
    			"sSummLev=" + String.valueOf(sSummLev),
    			"sCompType=" + String.valueOf(sCompType),
    			"sDevType=" + String.valueOf(sDevType));

    	try
    	{
    		// Component and data queries use connection kind 1, while this check uses kind 2.
    		dbCon = PerfStatsUtils.getDBConnection(log, 2, false);
    	}
    	catch (SQLException e)
    	{
    		log.traceException(this, methodName, e, "Exception in retrieving database connection");
    		throw new PerfStatsException("Exception in retrieving database connection", e);
    	}

    	try
    	{
    		if (!isSummTypeValid(sSummLev))
    		{
    			throw new IllegalArgumentException (methodName +
    			"Specified summarization level is invalid");
    		}

    		if (!isCompTypeValid(sCompType))
    		{
    			throw new IllegalArgumentException (methodName +
    			"Specified component type is invalid");
    		}

    		if (!isDevTypeValid(sDevType))
    		{
    			throw new IllegalArgumentException (methodName +
    			" Specified device type is invalid");
    		}

            //Building the query parameter
            try
            {
                colName.add(TPrfTimestampTable.getColumnInfo("SUMM_TYPE"));
                colVal.add(String.valueOf(sSummLev));

                colName.add(TPrfTimestampTable.getColumnInfo("COMP_TYPE"));
                colVal.add(String.valueOf(sCompType));

                colName.add(TPrfTimestampTable.getColumnInfo("DEV_TYPE"));
                colVal.add(String.valueOf(sDevType));

                if (adid != null)
                    concat = concatDevIDList(adid, concat);
                concat = concatTimeRange( patTime, concat);
                log.traceMsg(this, methodName, "concat for SQL query is "+concat);
            }
            catch (Exception e)
            {
                log.traceException(this, methodName, e, "Exception in building the query parameter");
                throw new PerfStatsException("Exception in building the query parameter", e);
            }

            try
            {
                params = ComplexQuery.generateHashtable(colName, colVal);
            }
            catch (SQLException eSQL)
            {
                log.traceException(this, methodName, eSQL, "Exception in building the query parameter for retrieving the complete status");
                throw new PerfStatsException("Exception in building the query parameter for retrieving the complete status", eSQL);
            }

            //Getting the DB result set
            try
            {
                // Only the first column of each row is read, as a short incomplete flag.
                dbRes = SqlPrfTimestamp.sqlQuery(dbCon, SqlPrfTimestamp.QUERY_INCOMPLETE, concat, params);
                dbCon.commit();
            }
            catch(SQLException eSQL)
            {
                int err = eSQL.getErrorCode();
                String msg = eSQL.getMessage();

                if (err == -911 && ((msg.indexOf("Reason code \"2\"") != -1) || (msg.indexOf("SQLERRMC: 2") != -1)))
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
                else if (err == -911 && (msg.indexOf("Reason code \"68\"") != -1))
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
                else
                {
                    log.traceException(this, methodName, eSQL, "Exception in query the complete status from TIMESTAMP table");
                    throw new PerfStatsException("Exception in query the complete status from TIMESTAMP table", eSQL);
                }
            }

            try
            {
                // complete starts false and is only set true by a row, so an empty result reports
                // incomplete. The first row flagged 1 stops the loop with false. Otherwise the
                // result is true only if every row carries another value.
                while (dbRes.next())
                {
                    incomplete = dbRes.getShort(1);

                    if (log.isTracing(4))
                        log.debugMax(this, methodName, "incomplete="+incomplete);
                    if (incomplete == 1)
                    {
                        complete = false;
                        break;
                    }
                    else
                        complete = true;
                }
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in retrieving the complete status from the DbResultSet");
                throw new PerfStatsException("Exception in retrieving the complete status from the DbResultSet", e);
            }
        }
        finally
        {
            try
            {
                if (dbRes != null)
                    dbRes.getStatement().close();
            }
            catch (SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing DBResultSet");
            }
            try
            {
                dbCon.close();
            }
            catch(SQLException e)
            {
                log.traceException(this, methodName, e, "Exception in closing database connection");
            }
        }

        log.traceExit(this, methodName);
        return complete;
    }


    /**
     * Returns the specified performance data, sorted by the given column names.
     *
     * @param sSummLev the summarization level id.
     * @param sCompType the component type id.
     * @param sDevType the device type id.
     * @param adid device identifiers.
     * @param aciComps component identifiers.
     * @param patTime time range.
     * @param lofFilts report filters.
     * @param astrSortOrd sort order column names.
     * @param iMaxRows Maximum number of rows in the result set.
     * @return An iterator of the specified data from the summary table.
     * @throws LockingConflictException - If a locking conflict occured.
     * @throws PerfStatsException if an error occurs.
     */
    public Iterator queryPerfStatsData
    (
        short sSummLev,
        short sCompType,
        short sDevType,
        DeviceId adid[],
        ComponentId aciComps[],
        PerfActivityTime patTime,
        PdReportFilter[] lofFilts,
        String[] astrSortOrd,
        int iMaxRows
    ) throws LockingConflictException, PerfStatsException
    {
        String methodName = "queryPerfStatsData";

        PdPerfDataIterator retVal = null;
        DBResultSet dbRes = null;
        DBConnection dbCon = null;

        log.traceEntry(this, methodName,
                  "sSummLev=" + String.valueOf(sSummLev),
                  "sCompType=" + String.valueOf(sCompType),
                  "sDevType=" + String.valueOf(sDevType));

        try
        {
            dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
        }
        catch (SQLException e)
        {
            log.traceException
            (
                this,
                methodName,
                e,
                "Exception in retrieving database connection"
            );
            throw new PerfStatsException("Exception in retrieving database connection", e);
        }

        try
        {
            if (!isSummTypeValid(sSummLev))
            {
                throw new IllegalArgumentException (methodName +
                "Specified summarization level is invalid");
            }

            if (!isCompTypeValid(sCompType))
            {
                throw new IllegalArgumentException (methodName +
                "Specified component level is invalid");
            }

            if (!isDevTypeValid(sDevType))
            {
                throw new IllegalArgumentException (methodName +
                " Specified device type is invalid");
            }

            // createPerfStatsData fills this list with the temporary tables it creates. The
            // iterator takes ownership of the list so it can handle those tables when it finishes.
            ArrayList<String> tempTablesUsed = new ArrayList<String>();
            try
            {
                dbRes = createPerfStatsData(dbCon, sSummLev, sCompType, sDevType, adid, aciComps, patTime,
                        null, lofFilts, astrSortOrd, iMaxRows, tempTablesUsed);
            }
            catch (LockingConflictException e)
            {
                // Both checked exceptions are rethrown unchanged so callers can tell a locking
                // conflict from other failures.
                throw e;
            }
            catch (PerfStatsException e)
            {
                throw e;
            }

            //Building the iterator
            try
            {
                // The iterator is handed the open result set and connection and the three caches,
                // so reads later in the iteration reuse the same component and device objects.
                retVal = new PdPerfDataIterator(dbRes, dbCon, patTime, null, iMaxRows, tempTablesUsed,
                		                        cmTimestampCache, cmDevIdCache, cmCompIdCache);
            }
            catch (Exception e)
            {
                throw new PerfStatsException("Exception in building the iterator from the result set", e);
            }
        }
        finally
        {
            // The connection is closed here only when no iterator was built. Once the iterator
            // exists it owns the connection, and closing it here would cut off the rows still to
            // be read.
            if (retVal == null && dbCon != null)
            {
                try
                {
                    dbCon.close();
                }
                catch(SQLException se)
                {
                    log.traceException
                    (
                        this,
                        methodName,
                        se,
                        "Exception in closing database connection"
                    );
                }
            }
        }

        log.traceExit(this, methodName);
        return retVal;
    }


    /**
     * Returns the specified all of the performance data. The counter or metrics are included.
     *
     * @param sSummLev the summarization level id.
     * @param sCompType the component type id.
     * @param sDevType the device type id.
     * @param adid device identifiers.
     * @param aciComps component identifiers.
     * @param patTime time range.
     * @param amcMetrics counters or metrics to include.
     * @param lofFilts report filters.
     * @param aiSortOrd sort order as 1-based indexes into amcMetrics; a negative index prefixes the column with "-".
     * @param iMaxRows Maximum number of rows in the result set.
     * @return An iterator of the specified data from the summary table.
     *
     * <p>Returns detailed performance data of the specified component according to the summarization level,
     * device ids, activity time and metric and filter restrictions. The result set is sorted by the sort order metric list.
     *
     * @throws LockingConflictException - If a locking conflict occured.
     * @throws PerfStatsException if an error occurs.
     */
    public Iterator queryPerfStatsData
    (
        short sSummLev,
        short sCompType,
        short sDevType,
        DeviceId adid[],
        ComponentId aciComps[],
        PerfActivityTime patTime,
        MdCounter[] amcMetrics,
        PdReportFilter[] lofFilts,
        int[] aiSortOrd,
        int iMaxRows
    ) throws LockingConflictException, PerfStatsException
    {
        String methodName = "queryPerfStatsData";

        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        PdPerfDataIterator retVal = null;
        int sortOrdLen = 0;
        String[] astrSortOrd = null;
        String tempColName = "";
        String tempTableName = "";

        log.traceEntry(this, methodName,
                  "sSummLev=" + String.valueOf(sSummLev),
                  "sCompType=" + String.valueOf(sCompType),
                  "sDevType=" + String.valueOf(sDevType));

        try
        {
            dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
        }
        catch (SQLException e)
        {
            log.traceException
            (
                this,
                methodName,
                e,
                "Exception in retrieving database connection"
            );
            throw new PerfStatsException("Exception in retrieving database connection", e);
        }

        try
        {
            if (!isSummTypeValid(sSummLev))
            {
                throw new IllegalArgumentException (methodName +
                "Specified summarization level is invalid");
            }

            if (!isCompTypeValid(sCompType))
            {
                throw new IllegalArgumentException (methodName +
                "Specified component level is invalid");
            }

            if (!isDevTypeValid(sDevType))
            {
                throw new IllegalArgumentException (methodName +
                " Specified device type is invalid");
            }

            // aiSortOrd holds 1-based positions into amcMetrics. A negative entry selects the same
            // position and marks the column with a leading '-'. For example, -2 maps to
            // amcMetrics[1] and yields "-" plus that column name. A zero or out-of-range entry, or
            // a null amcMetrics, throws and is wrapped as a PerfStatsException.
            if (aiSortOrd != null)
            {
                try
                {

                    sortOrdLen = aiSortOrd.length;
                    astrSortOrd = new String[sortOrdLen];

                    for (int sortOrdNum = 0; sortOrdNum < sortOrdLen; sortOrdNum++)
                    {
                        if(aiSortOrd[sortOrdNum] < 0)
                        {

                            // For MdMetric the query text includes the table prefix, so the table
                            // name plus '.' is stripped to leave the bare column name. For a plain
                            // MdCounter the column name is used as is.
                            if(amcMetrics[(Math.abs(aiSortOrd[sortOrdNum]))-1] instanceof MdMetric)
                            {
                                //MdMetric.getPmQuery() returns the column name with table name concadinated
                                //eg: TPRF_XXX.REQS_TOTAL
                                tempColName = ((MdMetric)amcMetrics[(Math.abs(aiSortOrd[sortOrdNum]))-1]).getPmQuery();

                                //store the table name in tempTableName
                                tempTableName = amcMetrics[(Math.abs(aiSortOrd[sortOrdNum]))-1].getTableName().trim();
                                // The trailing dot is added so only the "TABLE." prefix is removed
                                // and not the table name wherever else it occurs.
                                tempTableName = tempTableName + ".";

                                //tempColName now would have only the column names
                                tempColName = tempColName.replaceAll(tempTableName, "");

                            }
                            else if(amcMetrics[(Math.abs(aiSortOrd[sortOrdNum]))-1] instanceof MdCounter)
                                //if the argument is of type MdCounter directly
                                tempColName = amcMetrics[(Math.abs(aiSortOrd[sortOrdNum]))-1].getColName();

                            //pass this array as the sorting order
                            astrSortOrd[sortOrdNum] =  "-" + tempColName.trim();

                        }
                        else
                        {
                            //aiSortOrd[sortOrdNum] is positive
                            if(amcMetrics[aiSortOrd[sortOrdNum] - 1] instanceof MdMetric)
                            {
                                //MdMetric.getPmQuery() returns the column name with table name concadinated
                                //eg: TPRF_XXX.REQS_TOTAL
                                tempColName = ((MdMetric)amcMetrics[aiSortOrd[sortOrdNum] - 1]).getPmQuery();

                                //store the table name in tempTableName
                                tempTableName = amcMetrics[aiSortOrd[sortOrdNum] - 1].getTableName().trim();
                                tempTableName = tempTableName + ".";

                                //tempColName now would have only the column names
                                tempColName = tempColName.replaceAll(tempTableName, "");


                            }
                            else if(amcMetrics[aiSortOrd[sortOrdNum] - 1] instanceof MdCounter)
                            {
                                //if the argument is of type MdCounter directly
                                tempColName = amcMetrics[aiSortOrd[sortOrdNum] - 1].getColName();
                            }

                            //pass this array as the sorting order
                            astrSortOrd[sortOrdNum] =  (tempColName).trim();

                        }
                    }
                } catch (Exception e) {
                    log.traceException
                    (
                            this,
                            methodName,
                            e,
                            "Exception in building the sorting order coulmns"
                    );
                    throw new PerfStatsException("Exception in building the sorting order coulmns", e);
                }
            }

            // A zero-length time with a non-zero start is widened to the stored activity time for
            // the first component's device. aciComps must then be non-null and non-empty. If no
            // activity time is found, patTime stays as given.
            if (patTime != null && patTime.getDuration() == 0
               && patTime.getStart().getTimeInMillis() != 0 )
            {
               PerfActivityTime patT = getActivityTime(dbCon, patTime, sSummLev, sCompType,
                 sDevType, aciComps[0].getDeviceId());
               if (patT != null)
                  patTime = new PerfActivityTime(patT);
            }

            ArrayList<String> tempTablesUsed = new ArrayList<String>();
            try
            {
                dbRes = createPerfStatsData(dbCon, sSummLev, sCompType, sDevType, adid, aciComps, patTime,
                        amcMetrics, lofFilts, astrSortOrd, iMaxRows, tempTablesUsed);
            }
            catch (LockingConflictException e)
            {
                throw e;
            }
            catch (PerfStatsException e)
            {
                throw e;
            }

            //Building the iterator
            try
            {
                retVal = new PdPerfDataIterator(dbRes, dbCon, patTime, amcMetrics, iMaxRows, tempTablesUsed,
                		                        cmTimestampCache, cmDevIdCache, cmCompIdCache);
            }
            catch (Exception e)
            {
                throw new PerfStatsException("Exception in building the iterator from the result set", e);
            }
        }
        finally
        {
            // As in the other overload, the connection belongs to the returned iterator once it
            // exists, so it is closed only on failure.
            if (retVal == null && dbCon != null)
            {
                try
                {
                    dbCon.close();
                }
                catch(SQLException se)
                {
                    log.traceException
                    (
                        this,
                        methodName,
                        se,
                        "Exception in closing database connection"
                    );
                }
            }
        }

        log.traceExit(this, methodName);
        return retVal;
    }
}
