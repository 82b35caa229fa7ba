package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.sql.SqlPrfTimestamp;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfSummTimeRange;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.Vector;

public class PerfDataServiceTpc implements IPerfDataService {

    private ILoggingService log;

    /**
     * Returns time ranges from the timestamp table for a summary level, filtered optionally by
     * component type, device type, devices, components and a time range. sTimeOpt chooses the
     * clock used: 1 is device time, 2 is server time, 3 is UTC. Lock conflicts surface as
     * LockingConflictException.
     */
    public PerfSummTimeRange[] queryTimeRanges(short sSummLev, short sCompType, short sDevType, DeviceId[] adid,
            ComponentId[] aciComps, short sTimeOpt, TimeZone tzTimeZone, PerfTimeRange inputTimeRange)
                    throws LockingConflictException, PerfStatsException {

        String methodName = "queryTimeRanges";
        DBConnection dbCon = null;
        DBResultSet dbRes = null;
        int dateVal = 0;
        int timeVal = 0;
        int iZoneOffs = 0;
        int interval = 0;
        int timeRangeSampleSize = 0;
        int timeRangeOneMinuteSampleSize = 0;
        Vector timeRangeSampleVec = new Vector();
        Vector timeRangeOneMinuteSampleVec = new Vector();
        PerfTimestamp t = null;
        PerfSummTimeRange[] retSumTimeRange = null;
        PerfTimeRange[] retTimeRangeSample = null;
        PerfTimeRange[] retTimeRangeOneMinuteSample = null;
        short summType = 0;
        log.traceEntry(this, methodName, "sSummLev=" + sSummLev, "sCompType=" + sCompType, "sDevType=" + sDevType);

        try {
            dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
        } catch (SQLException e) {
            log.traceException(this, methodName, e, "Exception in retrieving database connection");
            throw new PerfStatsException("Exception in retrieving database connection", e);
        }

        try {
            dbRes = this.queryTimeRangesShare(sSummLev, sCompType, sDevType, adid, aciComps, sTimeOpt, tzTimeZone,
                    inputTimeRange, dbCon);

            try {
                // Any other sTimeOpt already made queryTimeRangesShare throw, so this chain covers
                // every value that can get here.
                if (sTimeOpt == 1 || sTimeOpt == 2) {
                    while (dbRes.next()) {
                        // get the date, time, zone and interval from the
                        // result set, create a timestamp
                        dateVal = dbRes.getInt(1);
                        timeVal = dbRes.getInt(2);
                        // Column 3 holds the zone offset in minutes. Multiply by 60000 to get
                        // milliseconds; for example, -300 becomes -18000000.
                        iZoneOffs = (dbRes.getShort(3)) * 60000;
                        interval = dbRes.getInt(4);
                        summType = dbRes.getShort(5);

                        if (log.isTracing(4)) {
                            log.debugMax(this, methodName,
                                    "Date=" + dateVal + " Time=" + timeVal + " Zone=" + iZoneOffs + " Interval="
                                            + interval);
                        }

                        t = PerfTimestamp.convertDateTimeEncToTimestamp(dateVal, timeVal, iZoneOffs, false);
                        // Rows of any summary type other than 1 or 4 are dropped silently.
                        if (summType == 1) {
                            // Add the time range to the Vector
                            timeRangeSampleVec.addElement(new PerfTimeRange(t, interval));
                        } else if (summType == 4) {
                            timeRangeOneMinuteSampleVec.addElement(new PerfTimeRange(t, interval));
                        }

                    } // end of while loop
                } else if (sTimeOpt == 3) {
                    while (dbRes.next()) {
                        // get the date, time and interval from the
                        // result set, create a timestamp
                        dateVal = dbRes.getInt(1);
                        timeVal = dbRes.getInt(2);
                        interval = dbRes.getInt(4);
                        summType = dbRes.getShort(5);

                        if (log.isTracing(4)) {
                            log.debugMax(this, methodName,
                                    "UTCDate=" + dateVal + " UTCTime=" + timeVal + " Interval=" + interval);
                        }

                        // UTC columns carry no zone, so the value is decoded with offset 0 and the
                        // UTC flag set. It is then re-expressed in tzTimeZone using that zone's
                        // offset at that instant, so daylight saving is applied per row. With a
                        // null zone, the timestamp stays in UTC.
                        t = PerfTimestamp.convertDateTimeEncToTimestamp(dateVal, timeVal, 0, true);
                        // Shift the timestamp into the specified time zone.
                        if (tzTimeZone != null) {
                            t = new PerfTimestamp(t.getTimeInMillis(), tzTimeZone.getOffset(t.getTimeInMillis()));
                        }

                        if (summType == 1) {
                            // Add the time range to the Vector
                            timeRangeSampleVec.addElement(new PerfTimeRange(t, interval));
                        } else if (summType == 4) {
                            timeRangeOneMinuteSampleVec.addElement(new PerfTimeRange(t, interval));
                        }

                    } // end of while loop
                } // end of else if
            } catch (SQLException e) {
                log.traceException(this, methodName, e, "Exception in retrieving the time range from the DbResultSet");
                throw new PerfStatsException("Exception in retrieving the time ranges from the DbResultSet", e);
            }

            try {
                // The result always has two entries: index 0 holds samples (type 1) and index 1
                // holds one-minute samples (type 4). Either entry may hold an empty array when no
                // rows match.
                retSumTimeRange = new PerfSummTimeRange[2];
                // Get the size of the Vector
                timeRangeSampleSize = timeRangeSampleVec.size();
                timeRangeOneMinuteSampleSize = timeRangeOneMinuteSampleVec.size();

                retTimeRangeSample = new PerfTimeRange[timeRangeSampleSize];
                retTimeRangeOneMinuteSample = new PerfTimeRange[timeRangeOneMinuteSampleSize];

                log.traceMsg(this, methodName, "Database result size for sample is " + timeRangeSampleSize
                        + " and for one-minute sample is " + timeRangeOneMinuteSampleSize);

                for (int vecRow = 0; vecRow < timeRangeSampleSize; vecRow++) {
                    retTimeRangeSample[vecRow] = (PerfTimeRange) timeRangeSampleVec.elementAt(vecRow);
                }

                for (int vecRow = 0; vecRow < timeRangeOneMinuteSampleSize; vecRow++) {
                    retTimeRangeOneMinuteSample[vecRow] = (PerfTimeRange) timeRangeOneMinuteSampleVec.elementAt(vecRow);
                }

                retSumTimeRange[0] = new PerfSummTimeRange(retTimeRangeSample, (short) 1,
                        timeRangeSampleSize);
                retSumTimeRange[1] = new PerfSummTimeRange(retTimeRangeOneMinuteSample, (short) 4,
                        timeRangeOneMinuteSampleSize);

            } catch (Exception e) {
                log.traceException(this, methodName, e, "Exception in building the time range array");
                throw new PerfStatsException("Exception in building the time range array", e);
            }

        } finally {
            try {
                if (dbRes != null) {
                    // Closing the statement also releases its result set.
                    dbRes.getStatement().close();

                }
            } catch (SQLException e) {
                log.traceException(this, methodName, e, "Exception in closing DBResultSet");
            }

            try {
                // The connection is always non-null here, because a failed open throws before the
                // try block.
                dbCon.close();
            } catch (SQLException e) {
                log.traceException(this, methodName, e, "Exception in closing database connection");
            }
        }
        log.traceExit(this, methodName);
        return retSumTimeRange;
    }

    /**
     * Validates the arguments, builds the WHERE and ORDER BY text, and runs the query. The caller
     * owns the returned result set and must close its statement.
     */
    private DBResultSet queryTimeRangesShare(short sSummLev, short sCompType, short sDevType, DeviceId[] adid,
            ComponentId[] aciComps, short sTimeOpt, TimeZone tzTimeZone, PerfTimeRange inputTimeRange,
            DBConnection dbCon) throws PerfStatsException, LockingConflictException {
        String methodName = "queryTimeRanges";
        String orderBy = "";
        String concat = "";
        String tableName = "";
        int sqlIndex = 0;
        DBResultSet dbRes = null;

        // Check for valid summType
        if (!isSummTypeValid(sSummLev)) {
            throw new IllegalArgumentException("queryTimeRangesSpecified summarization level is invalid");
        }

        // Check for valid component type
        if ((sCompType != -1) || (aciComps != null)) {
            if (!isCompTypeValid(sCompType)) {
                throw new IllegalArgumentException("queryTimeRangesSpecified component type is invalid");
            }
        }

        // Check for valid device type
        if ((sDevType != -1) || (aciComps != null)) {
            if (!isDevTypeValid(sDevType)) {
                throw new IllegalArgumentException("queryTimeRanges Specified device type is invalid");
            }
        }

        // Without a time range, the plain query filters on the requested level only. With a time
        // range, the one-minute query variants are used.
        if (inputTimeRange == null) {
            // Get the specific query based on the timeOpt
            if (sTimeOpt == 1) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_DEV;
                orderBy = " ORDER BY START_DATE_DEV,START_TIME_DEV";
            } else if (sTimeOpt == 2) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_SRV;
                orderBy = " ORDER BY START_DATE_SRV,START_TIME_SRV";
            } else if (sTimeOpt == 3) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_UTC;
                orderBy = " ORDER BY START_DATE_UTC,START_TIME_UTC";
            } else {
                throw new IllegalArgumentException("queryTimeRangesSpecified time zone is invalid");
            }
            concat = " v.SUMM_TYPE=" + sSummLev;
            if (sCompType != -1) {
                concat = concat + " AND v.COMP_TYPE = " + sCompType;
            }
            if (sDevType != -1) {
                concat = concat + " AND v.DEV_TYPE = " + sDevType;
            }
        } else {
            // Get the specific query based on the timeOpt
            if (sTimeOpt == 1) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_DEV_ONE_MINUTE;
                // Sort by SUMM_TYPE first so that rows of both summary types come back grouped.
                // The caller splits them into two lists by type, and each list stays in time
                // order.
                orderBy = " ORDER BY SUMM_TYPE,START_DATE_DEV,START_TIME_DEV";
            } else if (sTimeOpt == 2) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_SRV_ONE_MINUTE;
                orderBy = " ORDER BY SUMM_TYPE,START_DATE_SRV,START_TIME_SRV";
            } else if (sTimeOpt == 3) {
                sqlIndex = SqlPrfTimestamp.QUERY_TIME_UTC_ONE_MINUTE;
                orderBy = " ORDER BY SUMM_TYPE,START_DATE_UTC,START_TIME_UTC";
            } else {
                throw new IllegalArgumentException("queryTimeRangesSpecified time zone is invalid");
            }

            // if summarization level is sample and a time range is
            // given then query both sample data and one-minute sample data

            if (sSummLev == 1 && inputTimeRange != null) {
                concat = " (v.SUMM_TYPE=" + String.valueOf(1) + " OR " + " v."
                        + "SUMM_TYPE" + "=" + String.valueOf(4) + ")";
            } else {
                concat = " v.SUMM_TYPE=" + String.valueOf(1);
            }

            if (sCompType != -1) {
                concat = concat + " AND v.COMP_TYPE = " + sCompType;
            }
            if (sDevType != -1) {
                concat = concat + " AND v.DEV_TYPE = " + sDevType;
            }

        }

        // Build the part of query
        try {
            // Build a string of all deviceIds
            if ((adid != null) && (aciComps == null)) {
                // Device ids are ignored when components are given. The component filter takes
                // their place.
                concat = concatDevIDList(adid, concat);
            }
            // devType and compType determine the table for the summarization level
            if (aciComps != null) {
                if (sSummLev == 3) {
                    // The first index of the map is derived from the level, and the levels do not
                    // map to consecutive slots. Level 3 uses slot 1, level 4 uses slot 0, and any
                    // other level L uses slot L-1, so level 1 uses slot 0 and level 2 uses slot 1.
                    // sDevType and sCompType index the map directly, so they must be non-negative
                    // when aciComps is given. The checks above enforce that validation whenever
                    // aciComps is non-null.
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[(sSummLev - 2)][sDevType][sCompType];
                } else if (sSummLev == 4) {
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[(sSummLev - 4)][sDevType][sCompType];
                } else {
                    tableName = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[(sSummLev - 1)][sDevType][sCompType];
                }
                // A null or empty entry means no table exists for this device and component
                // combination at this level, so the query cannot be built.
                if (tableName == null || tableName.equals("")) {
                    throw new PerfStatsException("queryTimeRangesException in finding the performance table name.");
                }
                concat = concatCompList(tableName, aciComps, concat, sCompType);
            }

            // Restrict the query to the given time range
            if (inputTimeRange != null) {
                // The duration and the time option come from the caller. The two zeros are passed
                // as they stand to PerfActivityTime.
                PerfActivityTime patTime = new PerfActivityTime(inputTimeRange.getStart(), inputTimeRange.getDuration(),
                        0, 0, sTimeOpt);
                concat = concatTimeRange(patTime, concat);
            }
            concat = concat + orderBy;
            log.traceMsg(this, methodName, "concat for SQL query is " + concat);

        } catch (Exception e) {
            log.traceException(this, methodName, e,
                    "Exception in building the query parameter in retrieving the time ranges");
            throw new PerfStatsException(
                    "Exception in building the query parameter in retrieving the time ranges", e);
        }

        try {
            // Make the query.
            dbRes = SqlPrfTimestamp.sqlQuery(dbCon, sqlIndex, concat, null);
            // Commit right after the query so the read does not hold locks while the caller walks
            // the result set. The result set must stay open after the commit; the caller closes it
            // through its statement.
            dbCon.commit();

        } catch (SQLException eSQL) {
            int err = eSQL.getErrorCode();
            String msg = eSQL.getMessage();

            // DB2 error -911 is a deadlock or timeout rollback. The reason code is read from the
            // message text, so both "Reason code \"2\"" and "SQLERRMC: 2" are accepted for the
            // same condition. Codes 2 and 68 map to separate LockingConflictException ids (3500
            // and 3501) so callers can tell them apart. Any other failure, including other -911
            // reason codes, becomes a PerfStatsException.
            if ((err == -911) && ((msg.indexOf("Reason code \"2\"") != -1) || (msg.indexOf("SQLERRMC: 2") != -1))) {
                try {
                    // Roll back before throwing the locking exception, so the connection does not
                    // keep the failed unit of work. If the rollback itself fails, that failure is
                    // thrown in place of the locking exception.
                    dbCon.rollback();
                } catch (SQLException e1) {
                    throw new PerfStatsException("Exception in roll back", e1);
                }
                throw new LockingConflictException(3500, null, eSQL);
            } else if ((err == -911) && (msg.indexOf("Reason code \"68\"") != -1)) {
                try {
                    dbCon.rollback();
                } catch (SQLException e1) {
                    throw new PerfStatsException("Exception in roll back", e1);
                }
                throw new LockingConflictException(3501, null, eSQL);
            } else {
                log.traceException(this, methodName, eSQL,
                        "Exception in query the time ranges from TIMESTAMP table");
                throw new PerfStatsException("Exception in query the time ranges from TIMESTAMP table",
                        eSQL);
            }
        }

        log.traceExit(this, methodName);
        return dbRes;
    }

    /**
     * Returns the distinct UTC start times for a device and level that fall strictly before
     * purgeTime, in ascending order. Only levels 1 to 4 are accepted.
     */
    public PerfTimestamp[] queryPurgeTimes(DeviceId deviceId, short summaryLevel, PerfTimestamp purgeTime)
            throws IllegalArgumentException, PerfStatsException {

        String methodName = "queryPurgeTimes()";
        DBResultSet resultSet = null;
        DBConnection con = null;
        PerfTimestamp rowTime = null;
        ArrayList purgeList = new ArrayList();

        log.debugMax(this, methodName,
                "deviceId=" + deviceId + ", summaryLevel=" + summaryLevel + ", purgeTime=" + purgeTime.getTimeAsDate());

        if ((summaryLevel != 1) && (summaryLevel != 4)
                && (summaryLevel != 3)
                && (summaryLevel != 2)) {
            log.traceExit(this, methodName, "summaryLevel is invalid.");
            throw new IllegalArgumentException(methodName + " summaryLevel is invalid.");
        }

        // Build the query.
        String query = "SELECT START_DATE_UTC, START_TIME_UTC FROM " + TPrfTimestampTable.getTablename() + " WHERE "
                + "DEV_ID" + " = " + deviceId.getDeviceKey() + " AND "
                + "SUMM_TYPE" + " = " + summaryLevel + " ORDER BY "
                + "START_DATE_UTC" + ", " + "START_TIME_UTC";

        log.debugMax(this, methodName, "Query: " + query);

        try {
            try {
                con = PerfStatsUtils.getDBConnection(log, 2, false);
            } catch (SQLException e) {
                log.traceException(this, methodName, e, "Exception in retrieving database connection");
                throw new PerfStatsException("Exception in retrieving database connection", e);
            }

            // Make the query
            try {
                resultSet = ComplexQuery.sqlQuery(con, query, null);
            } catch (SQLException e) {
                log.traceException(this, methodName, e);
                throw new PerfStatsException("Exception in retrieving database connection", e);
            }

            if (resultSet != null) {
                try {
                    while (resultSet.next()) {
                        rowTime = PerfTimestamp.convertDateTimeEncToTimestamp(resultSet.getInt(1), resultSet.getInt(2),
                                0, true);

                        // Collect only unique timestamps prior to the purgeTime.
                        if (rowTime.compareTo(purgeTime) < 0) {
                            // A list lookup makes the duplicate check linear per row. Duplicates
                            // arise because several rows can share a start time.
                            if (!(purgeList.contains(rowTime))) {
                                purgeList.add(rowTime);
                            }
                        } else {
                            // Rows are ordered by UTC start time, so the first row at or after
                            // purgeTime ends the scan.
                            break;
                        }
                    }
                } catch (SQLException e) {
                    log.traceException(this, methodName, e);
                    throw new PerfStatsException("Exception in retrieving database connection", e);
                }
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
                if (con != null) {
                    con.close();
                }
            } catch (SQLException e) {
                log.traceException(this, methodName, e);
                // A failure to close is rethrown here. If the try block is already throwing, this
                // replaces that exception.
                throw new PerfStatsException("Exception in retrieving database connection", e);
            }
        }
        return (PerfTimestamp[]) purgeList.toArray(new PerfTimestamp[purgeList.size()]);
    }
}
