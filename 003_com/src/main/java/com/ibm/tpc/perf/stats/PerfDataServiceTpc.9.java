package com.ibm.tpc.perf.stats;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Performance data service backed by the TPC database.
 */
public class PerfDataServiceTpc implements IPerfDataService {

    //Logging service
    private ILoggingService log;

    /**
     * The table name is read once when the class loads.
     */
    private static final String T_PRF_TIMESTAMP = TPrfTimestampTable.getTablename();
    
    /**
     * This constructs the inner query that is used within other query construdcitons.
     * 
     * @param dbCon DBConnection the database connection for the query
     * @param sCompType short the component type
     * @param sSummLev short the summary level
     * @return String the inner query string for the passed in query segments.
     * @throws PerfStatsException
     */
    private String constructInnerQuery(DBConnection dbCon, String outerQueryColNames, String baseTabNames,
            String baseWhereCondition, PerfActivityTime patTime, short sCompType, Short devType,
            short sSummLev) throws PerfStatsException {
        //Method name for log
        final String methodName = "constructInnerQuery";
        //The return string
        String query = "";
        //The performance data table name corresponding to the summary level
        String prfTabName = null;
        PerfActivityTime[] sliceTimeRange = null;

        try {
            // The five slices are 0 the rest of the first partial hour, 1 whole hours up to
            // midnight, 2 whole days, 3 whole hours after the days and 4 the remainder; each
            // non-null slice adds one union branch below.
            sliceTimeRange = sliceTimeRange(patTime, sSummLev);
            // day slice
            if(sliceTimeRange[2] != null) {
                query += " select ";
                // Hour and day rows store SAMPLE_TIME in minutes, so it is turned into seconds and
                // exposed as INTERVAL_LEN, and the plain SAMPLE_TIME column is dropped so the
                // union branches have the same columns.
                query += getInnerColumnsFromOuterColumns(outerQueryColNames).replace("s.INTERVAL_LEN", 
                        "s.SAMPLE_TIME * 60 AS INTERVAL_LEN").replace("s.SAMPLE_TIME, ", "");
                query += " from ";
                // Devtype is unboxed here, so a null device type throws and is rethrown as a
                // PerfStatsException by the catch below. Index 1 of the map selects the table that
                // holds both the day and hour summaries.
                prfTabName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[1][devType][sCompType]; 
                query += baseTabNames + ", " + prfTabName + " s ";
                query += " where ";
                query += baseWhereCondition;
                query += " and v.summ_type = 3 ";
                // add the time window
                query = concatTimeRange(sliceTimeRange[2], query);
            }
            
            // hour windows
            if(sSummLev != 3 &&
                    (sliceTimeRange[1] != null || sliceTimeRange[3] != null)) {
                // A union keyword is only added when an earlier branch exists, so the query never
                // starts with union.
                if(query.length() > 0) {
                    query += " union ";
                }
                query += " select ";
                query += getInnerColumnsFromOuterColumns(outerQueryColNames).replace("s.INTERVAL_LEN", 
                        "s.SAMPLE_TIME * 60 AS INTERVAL_LEN").replace("s.SAMPLE_TIME, ", "");
                query += " from ";
                prfTabName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[1][devType][sCompType]; 
                query += baseTabNames + ", " + prfTabName + " s ";
                query += " where ";
                query += baseWhereCondition;
                query += " and v.summ_type = 2 ";
                // add the time window(s)
                if(sliceTimeRange[1] != null && sliceTimeRange[3] != null) {
                    query += " AND ((";
                    // This removes the first AND from the first window's condition and turns the
                    // second window's first AND into ") OR (", so both windows end up inside one
                    // AND ((...) OR (...)) group.
                    query += concatTimeRange(sliceTimeRange[1], "").replaceFirst("AND", "");
                    query += concatTimeRange(sliceTimeRange[3], "").replaceFirst("AND", ") OR (");
                    query += "))";
                } else if(sliceTimeRange[1] == null){ // only fourth slice
                    query = concatTimeRange(sliceTimeRange[3], query);
                } else { // only second slice
                    query = concatTimeRange(sliceTimeRange[1], query);
                }
            }

            // remaining windows at the requested summary level
            if(sSummLev != 3 &&
                    sSummLev != 2 &&
                    (sliceTimeRange[0] != null || sliceTimeRange[4] != null)) {
                if(query.length() > 0) {
                    query += " union ";
                }
                query += " select ";
                // This branch reads the requested summary level itself, so INTERVAL_LEN is taken
                // as stored with no minute conversion.
                query += getInnerColumnsFromOuterColumns(outerQueryColNames).replace("s.SAMPLE_TIME, ", "");
                query += " from ";
                // Index 0 of the map selects the table for the requested summary level, unlike the
                // hour and day branches.
                prfTabName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[0][devType][sCompType]; 
                query += baseTabNames + ", " + prfTabName + " s ";
                query += " where ";
                query += baseWhereCondition;
                query += " and v.summ_type = "+sSummLev+" ";

                // add the time window(s)
                if(sliceTimeRange[0] != null && sliceTimeRange[4] != null) {
                    query += " AND ((";
                    query += concatTimeRange(sliceTimeRange[0], "").replaceFirst("AND", "");
                    query += concatTimeRange(sliceTimeRange[4], "").replaceFirst("AND", ") OR (");
                    query += "))";
                } else if(sliceTimeRange[0] == null){ // only fifth slice
                    query = concatTimeRange(sliceTimeRange[4], query);
                } else { // only first slice
                    query = concatTimeRange(sliceTimeRange[0], query);
                }
            }

            //return the inner query
            return query;
        } catch (Exception e) {
            // Any failure, including a bad map index, reaches the caller as a PerfStatsException.
            log.traceException(this, methodName,e,"Exception in building the inner query");
            throw new PerfStatsException("Exception in building the inner query", e);
        } 
    }

    /**
     * Slices a time range for requesting performance summary data correctly.
     * @param origRange the time range to split
     * @param sSummLev the summary level associated with the range
     * @return array with different parts of the original time window, null where a part is not used
     */
    private static PerfActivityTime[] sliceTimeRange(final PerfActivityTime origRange, 
            final short sSummLev) {
        // Index i holds slice i; an unused slice stays null.
        PerfActivityTime[] retVal = new PerfActivityTime[]{null, null, null, null, null}; 
        PerfTimestamp nextStart = origRange.getStart();
        int iRemDur = origRange.getDuration();
        boolean bUtc = origRange.getZoneOption() == 3;
        int iCurDur = 0;
        int iTimeEnc = 0;
        boolean bConsider = false;
        int iLastOneHourAddition = 0;
        
        /* rules:
         * - summary is available in this order: sample, hour, day
         * - for client usage, only step size of 1 hour must be allowed
         */
        // check whether we can report more than 1h of hourly data, update iRemDur to handle last 1h from hourly data
        if((sSummLev == 1 || sSummLev == 4) &&
                iRemDur >= 3600) {
            // For summary levels 1 and 4 the last full hour is held back from the hour and day
            // slices and added to slice 4 later, so the most recent hour is always read at the
            // requested level.
            iRemDur -= 3600;
            iLastOneHourAddition = 3600; // save for special case below
        }

        // loop over the 5 potentially available slices
        for(int i=0; i<5; i++) {
            // Only slices 0 and 1 use the encoded time of day, and nextStart only changes between
            // them, so there is no need to recompute it for slices 2 to 4.
            if(i<2) { // need to reload start due to changing nextStart timestamp
                iTimeEnc = PerfTimestamp.convertTimestampToTimeEnc(nextStart, bUtc);
            }
            switch(i) {
                case 0:
                    // Iteimeenc is HHMMSS. For a start at 10:15:30 the value is 101530;
                    // 101530%10000 is 1530, so the start is not on the hour and the slice runs
                    // (60-15)*60-30 = 2670 seconds up to 11:00:00, or less if less time remains. A
                    // zero duration also makes this slice used, giving a single empty window.
                    bConsider = iTimeEnc%10000 > 0 || iRemDur == 0;
                    iCurDur = Math.min(iRemDur, (60-iTimeEnc%10000/100)*60 - iTimeEnc%100);
                    break;
                case 1:
                    // After slice 0 the start is on the hour. At 11:00:00 with 30000 seconds left,
                    // this takes min(8*3600, 13*3600) = 28800 seconds, which is only whole hours
                    // and never goes past midnight.
                    bConsider = iTimeEnc>0 && iRemDur >= 3600;
                    iCurDur = Math.min(
                            iRemDur/3600*60*60,
                            (24-iTimeEnc/10000)*60*60);
                    break;
                case 2:
                    bConsider = iRemDur >= 86400;
                    // Only whole days are taken; a partial day falls to slices 3 and 4.
                    iCurDur = iRemDur/86400*24*60*60;
                    break;
                case 3:
                    bConsider = iRemDur >= 3600;
                    iCurDur = iRemDur/3600*60*60;
                    break;
                case 4:
                    bConsider = iRemDur>0;
                    iCurDur = iRemDur;
                    break;
            }
            // check whether this time window is applicable or valid (remaining duration)
            if(bConsider) {
                // create object with current start timestamp and preliminary duration
                retVal[i] = new PerfActivityTime(nextStart, iCurDur,
                        origRange.getTimeOfDayStartOffset(),
                        origRange.getTimeOfDayDuration(),
                        origRange.getZoneOption());
                // update start and remaining duration
                nextStart = new PerfTimestamp(nextStart.getTimeInMillis()+iCurDur*1000L, nextStart.getZoneOffset());
                // Each used slice starts where the one before it ended, so the slices cover the
                // original range without gaps or overlap.
                iRemDur -= iCurDur; 
            }
        }
            
        // need to handle last one hour over hourly rules
        if(iLastOneHourAddition > 0) {
            // The held-back hour goes after every other slice and is either a new slice 4 or an
            // extension of it.
            if(retVal[4] == null) {
                retVal[4] = new PerfActivityTime(nextStart, iLastOneHourAddition,
                        origRange.getTimeOfDayStartOffset(),
                        origRange.getTimeOfDayDuration(),
                        origRange.getZoneOption());
            } else {
                retVal[4].setDuration(retVal[4].getDuration() + iLastOneHourAddition);
            }
        }

        // special handling for hourly depending on rules in comment above
        if(sSummLev == 2) {
            // concat sample and hour
            if(retVal[0] != null) {
                if(retVal[1] == null) {
                    // For summary level 2 the partial first hour is read from the hour data. The
                    // merged slice keeps slice 0's object and start time with the two durations
                    // added, so slice 0 and slice 1 then share one object.
                    retVal[1] = retVal[0];
                } else {
                    int iDur = retVal[0].getDuration() + retVal[1].getDuration();
                    retVal[1] = retVal[0];
                    retVal[1].setDuration(iDur);
                }
            }
            // concat last hours and remainder
            if(retVal[4] != null) {
                if(retVal[3] == null) {
                    retVal[3] = retVal[4]; 
                } else {
                    // For the same reason the remainder is added to the last whole hours; slice 3
                    // then has slice 4's start only when it was null before.
                    retVal[3].setDuration(retVal[3].getDuration() + retVal[4].getDuration());
                }
            }
        }

        /* general clean-up */
        // concat the hour slices if there is no day slice
        if(retVal[2] == null && retVal[1] != null && retVal[3] != null) {
            // Without a day slice in between, slices 1 and 3 are next to each other and become one
            // hour window.
            retVal[1].setDuration(retVal[1].getDuration() + retVal[3].getDuration());
            retVal[3] = null;
        }
        // concat first and last slice if no hour or day slice is set
        if(retVal[1] == null && retVal[2] == null && retVal[3] == null &&
                retVal[0] != null && retVal[4] != null) {
            // Without any hour or day slice, slices 0 and 4 are next to each other and are read as
            // one window.
            retVal[0].setDuration(retVal[0].getDuration() + retVal[4].getDuration());
            retVal[4] = null;
        }
        
        // return the sliced entities
        return retVal;
    }

    /**
     * Checks if the given table has the column DEV_ID
     *
     * @return boolean containing true if the table has the DEV_ID column, else false
     */
    private boolean hasDeviceIdColumn(DBConnection dbCon, String prfTabName) {
        boolean hasDevId = false;
        ResultSet rs = null;

        try {
            DatabaseMetaData dmd = dbCon.getConnection().getMetaData();
            rs = dmd.getColumns(null, dbCon.getSchema(), prfTabName, "DEV_ID");
            // A row from the metadata lookup means DEV_ID exists in the given schema and table;
            // any SQLException is treated as no column.
            if (rs!=null && rs.next()) { // result set should hold the "DEV_ID" column info
                hasDevId = true;
            }
        } catch (SQLException se) {
            // Just return false
        } finally {
            if(rs != null) {
                try {
                    rs.close();
                } catch(SQLException e) {
                    // no action
                }
            }
        }

        return hasDevId;
    }

    /**
     * Method to allow sorting by column values of a list of PerfFuncColumn objects
     * @param columnList the PerfFuncColumn objects list
     * @return an int array holding, for each sort position (first, second, ...), the index
     *   of the sorted PerfFuncColumn plus 8, negated for a descending sort. null if no sort was
     *   specified in any PerfFuncColumn.
     * @exception IllegalArgumentException thrown if any two columns have the same sort order specification
     */
    private int[] getSortOrderList(final PerfFuncColumn[] columnList) {
        log.traceEntry(this, "getSortOrderList");

        ArrayList<Integer> sortOrder = new ArrayList<Integer>();
        HashMap<Integer, Integer> sortColumn = new HashMap<Integer, Integer>();
        int[] ret = null;

        if(columnList == null || columnList.length == 0) {
            return ret;
        }

        for(int i = 0; i < columnList.length; i++) { // put the relevant data into list objects
            final int iSortOrder = columnList[i].getSortOrder();

            if(iSortOrder != 0) { // process the sort order
                // The sign sets the direction and the absolute value the position, so 1 and -1 on
                // two columns count as a duplicate.
                final int absSortOrder = Math.abs(iSortOrder);
                if(sortColumn.containsKey(absSortOrder)) {
                    throw new IllegalArgumentException("List of PerfFuncColumn has multiple entries with the same sort key: "+absSortOrder); 
                }
                // Each entry is the column index plus 8, negated for descending. Columns with sort
                // orders 2 at index 0 and -1 at index 2 give [-10, 8].
                sortColumn.put(new Integer(absSortOrder), iSortOrder>0?new Integer(i+8):new Integer(-1*(i+8))); // add 8 to each column index
                sortOrder.add(new Integer(absSortOrder));
            }
        }

        if(sortOrder.size() > 0) { // sort found, set ret
            Integer[] sortList = sortOrder.toArray(new Integer[0]);
            Arrays.sort(sortList); // sort based on sort order indicators

            ret = new int[sortList.length];
            for(int i=0; i<sortList.length; i++) { // fill into return array in sort order
                ret[i] = sortColumn.get(sortList[i]).intValue();
            }
        }

        log.traceExit(this, "getSortOrderList");

        return ret;
    } // end of getSortOrderList

    /**
     * get data set positions for selected performance functions
     * @param perfFuncCol the selected performance function columns
     * @return the performance function of each column, null if no columns were given
     */
    private ApiConstants.PerfFunc[] getPerfFuncDataPositions(final PerfFuncColumn[] perfFuncCol) {
        log.traceEntry(this, "getPerfFuncDataPositions");

        ApiConstants.PerfFunc[] perfFuncDataPositions = null;
        if(perfFuncCol == null || perfFuncCol.length == 0) {
            return perfFuncDataPositions;
        }
        perfFuncDataPositions = new ApiConstants.PerfFunc[perfFuncCol.length];
        // gather all perf func ID's
        for(int m=0; m<perfFuncCol.length; m++) {
            final ApiConstants.PerfFunc perfFunc = perfFuncCol[m].getPerfFunc();
            if(perfFunc == null) {
                // A column with no performance function is rejected rather than left as a null
                // entry.
                throw new IllegalArgumentException(perfFuncCol[m]+ "has NULL performance function.");
            }
            // store the selected performance function
            perfFuncDataPositions[m] = perfFunc;
        }// end get perf func ID's
        log.traceExit(this, "getPerfFuncDataPositions");

        return perfFuncDataPositions;
    }

    // setup ON COMMIT PRESERVE ROWS temporary table, insert rows and commit
    private boolean setupTempTableWithOnCommitPreserveRows(final DBConnection con, final String tempTableName,
            final ComponentId[] compIds, final ArrayList<String> tempTables) {
        final String method = "setupTempTableWithOnCommitPreserveRows";
        log.traceEntry(this, method);

        final String createDGTT = "DECLARE GLOBAL TEMPORARY TABLE "+tempTableName+" ( " +
                "COMPONENT_ID INTEGER NOT NULL ) " +
                "IN "+"TPCTBSPUSRTMP"+" ON COMMIT PRESERVE ROWS";
        final String insertSql = "INSERT INTO " + tempTableName +
                " (component_id) VALUES(?)";
        boolean itWorked = false;
        DBPreparedStatement stmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            log.traceMsg(this, method, "Process to create temp table " + tempTableName + " was started.");
            // create temp table
            stmt = con.prepareStatement(createDGTT);
            stmt.executeUpdate();
            // The table is committed before rows go in, and only then added to the list, so the
            // cleanup list only names tables that were really created.
            con.commit();
            log.traceMsg(this, method, tempTableName + " was created.");
            tempTables.add(tempTableName); // add the temporary table name to the list for cleanup

            // insert records into temp table
            insertStmt = con.prepareStatement(insertSql);
            for(int ctr = 0 ; ctr< compIds.length; ctr++) {
                insertStmt.setInt(1, compIds[ctr].getCompKey());
                insertStmt.addBatch();
            }
            log.traceMsg(this, method, "Batch processing to insert data to " + tempTableName + " was started.");
            // ON COMMIT PRESERVE ROWS keeps the inserted rows after this commit, so later queries
            // on the same connection can still read them.
            insertStmt.executeBatch();
            con.commit();
            log.traceMsg(this, method, "Batch processing to insert data to " + tempTableName + " was completed.");
            // remember this worked out
            itWorked = true;

        } catch (Exception e) {
            // Any failure is only traced; the caller learns of it from the false return value.
            itWorked = false;
            log.traceException(this, method, e);
        } finally { // cleanup some resources
            // A statement that was never prepared is null here; the exception from close is caught
            // and ignored.
            try { insertStmt.close(); } catch (Exception ex) { }
            try { stmt.close(); } catch (Exception ex) { }
        }

        log.traceExit(this, method, "itWorked="+itWorked);
        return itWorked;
    }
    
    /**
     * Extracts all column names that are prefaced with "s." or "v." from the
     * outer query column name setting. Under it's scope suche column names are
     * assumed to relate to columns in the performance data tables and In the
     * performance data set.
     * 
     * @param outerQueryColNames the passed in column names (ie
     *        comp.ID COMP_KEY, comp.COMPONENT_TYPE, ... ; from PerfFuncColumn[] content)
     * @return String for use in the inner select
     */
    private String getInnerColumnsFromOuterColumns(final String outerQueryColNames) {
        // The return string
        String columns = "";
        // column name or alias
        String column = null;
        // regex groups for getting the column names
        Matcher matcher;

        // check whether input is usable
        if(outerQueryColNames == null || outerQueryColNames.length()<2
                || outerQueryColNames.indexOf("s.")<0) {
            // Without any "s." text there is nothing to select, and an empty string is returned.
            return columns;
        }
        
        // find all performance data columns
        matcher = Pattern.compile("s.\\s*(\\w+)").matcher(outerQueryColNames);
        while(matcher.find()) {
            column = matcher.group(1);
            // A column is added once only, and the word "null" after a prefix is never taken as a
            // column. For "s.READ_IO, v.DEV_ID, s.READ_IO" the result is "s.READ_IO, v.DEV_ID".
            if(columns.indexOf("s."+column)==-1 && !column.equals("null")) {
                columns += "s."+column+", ";
            }
        }
        // find all performance summary columns
        matcher = Pattern.compile("v.\\s*(\\w+)").matcher(outerQueryColNames);
        while(matcher.find()) {
            column = matcher.group(1);
            if(columns.indexOf("v."+column)==-1 && !column.equals("null")) {
                columns += "v."+column+", ";
            }
        }
        // remove last ", " if needed
        if(columns.length()>2) {
            // This drops the trailing ", " left by the last added column.
            columns = columns.substring(0, columns.length() - 2);
        }
        
        // once we reach that point, we should be done
        return columns;
    }
    
    /**
     * Query the timestamps of the Passes Container for a given device.
     * 
     * @param deviceId the device ID of the performance instance
     * @param summaryLevel the summary level of the requested performance data
     * @param startTimestamp may be null to indicate all passes, else only passes
     *        starting after this timestamp are returned
     * @return array of PerfTimestamps, which may be empty
     * @throws PerfStatsException when problem occurs during work in database
     * @throws MissingParameterException when the device ID is null
     * @throws IllegalArgumentException when summaryLevel is not valid
     */
    public PerfTimestamp[] queryPerfTimestamps(DeviceId deviceId, short summaryLevel, 
            PerfTimestamp startTimestamp)
            throws PerfStatsException, MissingParameterException, IllegalArgumentException {
        final String methodName = "queryPerfTimestamps";
        log.traceEntry(this, "queryPerfTimestamps", startTimestamp!=null?startTimestamp.toString():"null");
        
        // connection for the query
        DBConnection con = null;
        // results for queries
        DBResultSet resultSet = null;
        // temp variable
        PerfTimestamp rowTime = null;
        // store the various time stamps found in the cache table
        ArrayList timestampList = new ArrayList();

        /* checking of parameters */
        if(summaryLevel != 1 &&
           summaryLevel != 4 &&
           summaryLevel != 3 &&
           summaryLevel != 2) {
            log.traceExit(this, "queryPerfTimestamps", "summaryLevel is invalid.");
            throw new IllegalArgumentException("queryPerfTimestamps summaryLevel is invalid.");
        }
        if(deviceId == null) {
            log.traceExit(this, "queryPerfTimestamps", "device ID is null");
            TPCMessage tm = MsgUtil.getMsg(8, 'E');
            throw new MissingParameterException(1, tm);
        }
        // end parameter checks
        
        String queryTimes
        = "select distinct(PASS_ID), START_DATE_UTC, START_TIME_UTC from ";
        // specify the performance summary header table type to be queried
        queryTimes += T_PRF_TIMESTAMP
            + " where DEV_ID="+deviceId.getDeviceKey()
            + " and SUMM_TYPE="+summaryLevel;
        // restrict to component type 1 for these device types
        if(deviceId.getDeviceType()==3 ||
           deviceId.getDeviceType()==2) {
            // Component type 1 is the only one read for device types 2 and 3.
            queryTimes += " and COMP_TYPE=1";
        }
        if(startTimestamp != null) {
            int startDate = PerfTimestamp.convertTimestampToDateEnc(startTimestamp, true);
            int startTime = PerfTimestamp.convertTimestampToTimeEnc(startTimestamp, true);
            // Only passes strictly after the start timestamp are returned: a later UTC date, or
            // the same date with a later encoded time.
            queryTimes +=
                " and (((START_DATE_UTC="+startDate+") and "+
                    " (START_TIME_UTC>"+startTime+")) or "+
                " (START_DATE_UTC>"+startDate+"))";
        } // end constraint by startTimestamp
        // The order makes the returned timestamps ascending.
        queryTimes += " order by START_DATE_UTC, START_TIME_UTC";
        log.debugMax(this, "queryPerfTimestamps", queryTimes);
        
        try {
            // get the database connection
            con = PerfStatsUtils.getDBConnection(log, 2, false);

            // query the pass timestamps
            resultSet = ComplexQuery.sqlQuery(con, queryTimes, null);
            if(resultSet!=null){
                while(resultSet.next()) {
                    // The stored date and time are UTC, so the encoded values are converted with
                    // the UTC flag.
                    rowTime = PerfTimestamp.convertDateTimeEncToTimestamp(resultSet.getInt(2),
                            resultSet.getInt(3), 0, true);
                    timestampList.add(rowTime);
                }
            }

        } catch (SQLException sqle) {
            log.traceException(this, "queryPerfTimestamps", sqle);
            // Only SQLException is wrapped here; the result set and connection are closed in the
            // finally block either way.
            throw new PerfStatsException("Exception in retrieving database connection", sqle);

        } finally {
            // close the result set
            if(resultSet!=null) {
                try {
                    resultSet.close();

                } catch(Exception e) {
                    // we can just continue in this case...
                }
            }

            // close the connection
            if(con!=null) {
                try {
                    con.close();

                } catch(Exception e) {
                    // we can just continue in this case...
                }
            }
        }

        
        log.traceExit(this, "queryPerfTimestamps", timestampList.toString());
        // No matching pass gives an empty array, never null.
        return (PerfTimestamp[])timestampList.toArray(new PerfTimestamp[timestampList.size()]);
    }
}
