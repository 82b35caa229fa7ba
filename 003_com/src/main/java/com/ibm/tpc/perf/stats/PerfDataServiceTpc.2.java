package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.PrfTimeindex;
import com.ibm.tpc.infrastructure.database.objects.PrfTimestamp;
import com.ibm.tpc.infrastructure.database.sql.SqlPrfTimestamp;
import com.ibm.tpc.infrastructure.database.tables.TPrfExceptionTable;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.CacheMap;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

/**
 * The performance data service on the TPC database: deletes performance data
 * and queries device IDs and time ranges.
 */
public class PerfDataServiceTpc implements IPerfDataService {
  private ILoggingService log = null;

  // The cache for DeviceId instances
  private CacheMap cmDevIdCache;


  // Public interface implementation


  /**
   * The implementation of the "IPerfDataService.deleteData" method.
   * See the interface definition for the method semantics.
   * <p/>
   * Note:
   * The data, its threshold exceptions, its time stamps and its time indices
   * are deleted in separate transactions.
   */
  @Override
  public int deleteData(
      short sSummLev, DeviceId did, PerfTimestamp[] aptsStart)
      throws TransactionTooLargeException, LockingConflictException, PerfStatsException {
    // Check the input argument validity
    if (!(sSummLev > 0 && sSummLev <= 4))
      throw new IllegalArgumentException("The specified summarization level (" + sSummLev + ") is invalid.");
    if (null == did)
      throw new NullPointerException("The specified DeviceId is null.");
    if (null == aptsStart)
      throw new NullPointerException("The specified time list is null.");
    // An empty list is rejected here, so the WHERE clause built below always has at least one date
    // group and is never "()".
    if (0 == aptsStart.length)
      throw new NullPointerException("The specified time list is empty.");
    // At most 256 time stamps are accepted. This caps the number of values in the generated IN
    // lists.
    if (256 < aptsStart.length)
      throw new IllegalArgumentException("The specified time list is too long (" + aptsStart.length + ").");

    final String METHOD = "deleteData";
    log.traceEntry(this, METHOD, sSummLev + "", did.toString());
    if (log.isTracing(4)) log.debugMax(this, METHOD, aptsStart[0].toString() + "");

    int iRow = 0;
    DBConnection con = null;
    DBPreparedStatement stmt = null;
    DBResultSet res = null;

    try {
      // Obtain the database connection
      try {
        con = PerfStatsUtils.getDBConnection(log, 2, false);
      } catch (SQLException e) {
        log.traceException(this, METHOD, e, "Exception in retrieving database connection");
        throw new PerfStatsException("Exception in retrieving database connection", e);
      }

      // Obtain the time IDs
      int iTimeId = -1;
      short sCompType = 0;
      ArrayList timeLst = new ArrayList ();
      ArrayList comLst = new ArrayList ();
      String strWhere = "";
      // Maps the UTC start date number and a list of UTC start time numbers
      HashMap<Integer,ArrayList<Integer>> hmDatLst  = new HashMap<Integer,ArrayList<Integer>> ();

      // Create the maps of utc dates and times
      for (PerfTimestamp pts : aptsStart) {
        // Each time stamp is split into an encoded UTC date and an encoded UTC time. Times are
        // grouped under their date so each date produces only one condition.
        int id1 = new Integer(PerfTimestamp.convertTimestampToDateEnc(pts, true));
        int id2 = new Integer(PerfTimestamp.convertTimestampToTimeEnc(pts, true));
        // timeLst holds the list of the current date inside the map, so adding to it updates the
        // map entry. For example, two stamps on date D at times T1 and T2 give D -> [T1, T2].
        timeLst = hmDatLst.get(id1);
        if (null == timeLst)
          hmDatLst.put(id1, (timeLst = new ArrayList<Integer>()));
        timeLst.add(id2);
      }

      // Create the conditional part of the query
      for (Map.Entry<Integer, ArrayList<Integer>> me : hmDatLst.entrySet()) {
        // This builds "START_DATE_UTC=D1 AND START_TIME_UTC IN (T1,T2) OR START_DATE_UTC=D2 AND
        // ...". AND binds tighter than OR, so each date pairs only with its own times.
        strWhere += (strWhere.isEmpty() ? "" : " OR ");
        strWhere += "START_DATE_UTC";
        strWhere += "=" + me.getKey() + " AND ";
        strWhere += "START_TIME_UTC";
        strWhere += " IN (";
        for (Integer i : me.getValue())
          strWhere += (strWhere.endsWith("(") ? "" : ",") + i;
        strWhere += ")";
      }

      // Construct the time stamp query
      String strQuery = "SELECT "
          + "TIME_ID" + ", "
          + "COMP_TYPE"
          + " FROM " + PrfTimestamp.getTablename()
          + " WHERE "
          + "DEV_ID" + " = " + did.getDeviceKey()
          + " AND "
          + "SUMM_TYPE" + " = " + sSummLev
          + " AND (" + strWhere + ")";

      log.debugMax(this, METHOD, "Time Stamp query: " + strQuery);

      // Retrieve the time IDs
      try {
        stmt = con.prepareStatement(strQuery);
        res = stmt.executeQuery();
      } catch (SQLException se) {
        log.traceException(this, METHOD, se, "Time Stamp query failed.  " + strQuery);
        throw new PerfStatsException("Time Stamp query failed.", se);
      }

      try {
        // Complete running the query and save time IDs and component types
        timeLst.clear();
        while (res.next()) {
          iTimeId = res.getInt(1);
          sCompType = res.getShort(2);
          timeLst.add(new Integer(iTimeId));
          comLst.add(new Short(sCompType));
        }
      } catch (SQLException se) {
        log.traceException(this, METHOD, se, "Failed to iterate through result set of Time Stamp query.");
        throw new PerfStatsException("Time Stamp iteration failed.", se);
      }

      // Close the DBResultSet and DBPreparedStatement resources early
      if (res != null) {
        try {
          res.close();
          res = null;
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBResultSet");
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBPreparedStatement");
        }
      }
      stmt = null;

      // Delete the Detail or Hourly data
      for (int i = 0; i < comLst.size(); i++) {
        if (comLst.get(i) != null) {
          sCompType = (Short) comLst.get(i);
          strWhere = ((Integer) timeLst.get(i)).toString();
          comLst.set(i, null);
          // Build the where clause and set null for marking consolidation
          for (int j = i + 1; j < comLst.size(); j++) {
            if (comLst.get(j) != null && sCompType == ((Short) comLst.get(j)).shortValue()) {
              strWhere += "," + ((Integer) timeLst.get(j)).toString();
              comLst.set(j, null);
            }
          }

          // The data table comes from the summarization level group, the device type and the
          // component type. All three must be valid indices into the constant map.
          strQuery = "DELETE FROM "
              + PmConstants.TAB_SUMLEV_DEV_COMP_MAP[(sSummLev == 1
              || sSummLev == 4) ? 0 : 1][did.getDeviceType()][sCompType]
              + " WHERE "
              + "TIME_ID" + " IN (" + strWhere + ")";

          // Execute the query
          int retryCount = 0;
          // There are at most three attempts. handleException either returns the incremented
          // count, or throws on a locking or log-full error or on the third failure.
          while (retryCount <= 2) {
            try {
              // The statement is prepared only once per loop, so a retry re-executes the same
              // prepared statement.
              if (stmt == null)
                stmt = con.prepareStatement(strQuery);
              iRow += stmt.executeUpdate();
              break;
            } catch (SQLException eD) {
              retryCount = handleException(con, retryCount, eD, METHOD,
                  "Performance data deletion failed.  " + strQuery);
            }
          }

          if (stmt != null) {
            try {
              stmt.close();
            } catch (SQLException se) {
              log.traceException(this, METHOD, se, "Exception in closing DBPreparedStatement");
            }
          }
          stmt = null;

          // Each component type's deletion is committed on its own, so rows already deleted stay
          // deleted if a later step fails.
          if (con != null) {
            try {
              con.commit();
            } catch (SQLException se) {
              log.traceException(this, METHOD, se, "Exception in committing changes");
            }
          }
        }
      }

      // Convert the List of TIME_ID's to a comma separated string to use in Where clause
      if (timeLst.size() > 0) {
        strWhere = ((Integer) timeLst.get(0)).toString();
        for (int i = 1; i < timeLst.size(); i++)
          strWhere += "," + ((Integer) timeLst.get(i)).toString();
      }

      // Delete the time stamps from the threshold exceptions only for interval or detail data
      if (timeLst.size() > 0 &&
          (sSummLev == 1 || sSummLev == 4)) {
        int retryCount = 0;
        while (retryCount <= 2) {
          try {
            strQuery = "DELETE FROM "
                + TPrfExceptionTable.getTablename()
                + " WHERE "
                + "TIME_ID" + " IN (" + strWhere + ")";

            if (stmt == null)
              stmt = con.prepareStatement(strQuery);
            iRow += stmt.executeUpdate();
            break;
          } catch (SQLException eD) {
            retryCount = handleException(con, retryCount, eD, METHOD,
                "Threshold exception deletion failed.  " + strQuery);
          }
        }

        try {
          stmt.close();
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBPreparedStatement");
        }
        stmt = null;

        try {
          con.commit();
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in committing changes");
        }
      }

      // Delete the time stamps and the time indices
      if (timeLst.size() > 0) {
        // Time stamp
        int retryCount = 0;
        while (retryCount <= 2) {
          try {
            strQuery = "DELETE FROM "
                + PrfTimestamp.getTablename()
                + " WHERE "
                + "TIME_ID" + " IN (" + strWhere + ")";

            if (stmt == null)
              stmt = con.prepareStatement(strQuery);
            iRow += stmt.executeUpdate();
            break;
          } catch (SQLException eD) {
            retryCount = handleException(con, retryCount, eD, METHOD,
                "Performance time stamp deletion failed.  " + strQuery);
          }
        }

        try {
          stmt.close();
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBPreparedStatement");
        }
        stmt = null;

        try {
          con.commit();
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in committing changes");
        }

        // Time index
        retryCount = 0;
        while (retryCount <= 2) {
          try {
            strQuery = "DELETE FROM "
                + PrfTimeindex.getTablename()
                + " WHERE "
                + "TIME_ID" + " IN (" + strWhere + ")";

            if (stmt == null)
              stmt = con.prepareStatement(strQuery);
            iRow += stmt.executeUpdate();
            break;
          } catch (SQLException eD) {
            retryCount = handleException(con, retryCount, eD, METHOD,
                "Performance time index deletion failed.  " + strQuery);
          }
        }
      }
    } finally {
      // Release the remaining DBResultSet, DBPreparedStatement and DBConnection resources
      if (res != null) {
        try {
          res.close();
          res = null;
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBResultSet");
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
          stmt = null;
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing DBPreparedStatement");
        }
      }

      if (con != null) {
        try {
          con.close();
          con = null;
        } catch (SQLException se) {
          log.traceException(this, METHOD, se, "Exception in closing database connection");
        }
      }
    }

    // Log the trace exit
    log.traceExit(this, METHOD, iRow + "");

    // The returned count is the sum of rows deleted across the data, exception, time stamp and
    // time index tables.
    return iRow;
  }

  /**
   * Processes the database exception, relays the corresponding exceptions to the
   * level higher, and determines if the operation should be reattempted.
   *
   * @param rtCount The retry count for DB connectivity failures
   * @param exc     The SQLException to be handled
   * @param msg     The message for tracing
   * @return The retry count at return
   * @throws PerfStatsException             (The wrapped SQL exception)
   * @throws LockingConflictException       The relayed one from SQL exception
   * @throws TransactionTooLargeException   The relayed one from SQL exception
   */
  private int handleException(
      DBConnection con, int rtCount, SQLException exc, String method, String msg)
      throws TransactionTooLargeException, LockingConflictException, PerfStatsException {
    log.traceException(this, method, exc, msg);

    // Deadlock, lock timeout and log-full errors roll back and throw at once without a retry. Any
    // other error is retried until rtCount reaches 2, and then it rolls back and throws.
    int err = exc.getErrorCode();
    String str = exc.getMessage();

    // Conditional retry attempts for the rest
    if (err == -911
        && (str.indexOf("Reason code \"2\"") != -1 || str.indexOf("SQLERRMC: 2") != -1)) {
      // Deadlock error reason code 2
      try {
        con.rollback();
      } catch (SQLException e) {
        throw new PerfStatsException("Exception in roll back", e);
      }
      throw new LockingConflictException(3500, null, exc);
    } else if (err == -911
        && str.indexOf("Reason code \"68\"") != -1) {
      // Timeout error reason code 68
      try {
        con.rollback();
      } catch (SQLException e) {
        throw new PerfStatsException("Exception in roll back", e);
      }
      throw new LockingConflictException(3501, null, exc);
    } else if (err == -964) {
      // Transaction log full
      try {
        con.rollback();
      } catch (SQLException e) {
        throw new PerfStatsException("Exception in roll back", e);
      }
      throw new TransactionTooLargeException(3502, null, exc);
    } else if (rtCount >= 2) {
      try {
        con.rollback();
      } catch (SQLException e) {
        throw new PerfStatsException("Exception in roll back", e);
      }
      throw new PerfStatsException(msg, exc);
    } else
      return ++rtCount;
  }

  /**
   * The public query method for returning the unique device IDs that have
   * time stamps of the specified summarization level.
   *
   * @param sSummLev  the specified summarization level
   * @return The DeviceId of the devices
   * @throws LockingConflictException  The time out occurred while waiting for the lock
   * @throws PerfStatsException  The generic problems other than the ones covered separately
   */
  public DeviceId[] queryDeviceIds(short sSummLev)
      throws LockingConflictException, PerfStatsException {
    // Define a method internal labels
    String methodName = "queryDeviceIds";

    // Create and zero initialize the DB connection and DB result set
    DBConnection dbCon = null;
    DBResultSet dbRes = null;
    DeviceId deviceIDTemp = null;
    DeviceId[] retDeviceID = null;
    Hashtable params = null;

    short devType = 0;
    int devId = 0;
    int snapShotID = 0;
    int deviceIDSize = 0;

    // Create and zero initialize the vectors for the query parameters
    Vector colName = new Vector();
    Vector colVal = new Vector();
    Vector deviceIDVec = new Vector();

    // Log the trace entry
    log.traceEntry(this, methodName, "sSummLev=" + String.valueOf(sSummLev));

    // Obtain the database connection
    try {
      // The connection is taken before the arguments are validated. The finally block below closes
      // it even when an invalid level is rejected.
      dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
    } catch (SQLException e) {
      log.traceException(this, methodName, e, "Exception in retrieving database connection");
      throw new PerfStatsException("Exception in retrieving database connection", e);
    }

    try {
      // Check if the input parameters are valid
      if (!isSummTypeValid(sSummLev))
        throw new IllegalArgumentException("queryDeviceIdsSpecified summarization level is invalid");

      // Search the timestamp table to find the unique device IDs associated
      // with the input summarization level from the user
      colName.add(TPrfTimestampTable.getColumnInfo("SUMM_TYPE"));
      colVal.add(String.valueOf(sSummLev));

      try {
        params = ComplexQuery.generateHashtable(colName, colVal);
      } catch (SQLException eSQL) {
        log.traceException(this, methodName, eSQL,
            "Exception in building the query parameter for retrieving the device IDs");
        throw new PerfStatsException("Exception in building the query parameter for retrieving the device IDs", eSQL);
      }

      try {
        dbRes = SqlPrfTimestamp.sqlQuery(dbCon, SqlPrfTimestamp.QUERY_DEVICE_ID, params);
        // Finish the DB transaction of retrieving the device IDs
        dbCon.commit();
      } catch (SQLException eSQL) {
        int err = eSQL.getErrorCode();
        String str = eSQL.getMessage();

        // Only deadlock and timeout are mapped to LockingConflictException. Every other SQL error
        // becomes a PerfStatsException without a rollback.
        if (err == -911
            && (str.indexOf("Reason code \"2\"") != -1 || str.indexOf("SQLERRMC: 2") != -1)) {
          // Deadlock error reason code 2
          try {
            dbCon.rollback();
          } catch (SQLException e) {
            throw new PerfStatsException("Exception in roll back", e);
          }
          throw new LockingConflictException(3500, null, eSQL);
        } else if (err == -911
            && str.indexOf("Reason code \"68\"") != -1) {
          // Timeout error reason code 68
          try {
            dbCon.rollback();
          } catch (SQLException e) {
            throw new PerfStatsException("Exception in roll back", e);
          }
          throw new LockingConflictException(3501, null, eSQL);
        }

        log.traceException(this, methodName, eSQL, "Exception in query the device IDs from TIMESTAMP table");
        throw new PerfStatsException("Exception in query the device IDs from TIMESTAMP table", eSQL);
      }

      try {
        while (dbRes.next()) {
          devId = dbRes.getInt(1);
          devType = dbRes.getShort(2);
          snapShotID = dbRes.getInt(3);
          if (log.isTracing(4))
            log.debugMax(this, methodName, "Retrieved device ID from TIMESTAMP table is " + devId
                + " with device" + "type " + devType + "and snapShotId " + snapShotID);
          // The cache key puts snapShotID in the high 32 bits and devId in the low 32 bits. devId
          // is masked so a negative value does not sign-extend over the high half. For example,
          // snapShotID 1 and devId -1 give 0x1FFFFFFFF.
          Long lngKey = new Long(((long) snapShotID << 32) | (0xffffffffL & (long) devId));

          // Cached instances are shared, so the same device key always returns the same DeviceId
          // object across calls.
          deviceIDTemp = (DeviceId) cmDevIdCache.get(lngKey);
          if (deviceIDTemp == null) {
            deviceIDTemp = new DeviceId(snapShotID, devType, devId, (short) 0, null, null);
            cmDevIdCache.put(lngKey, deviceIDTemp);
          }

          deviceIDVec.addElement(deviceIDTemp);
        }
      } catch (Exception e) {
        log.traceException(this, methodName, e, "Exception in retrieving the device IDs from the DbResultSet");
        throw new PerfStatsException("Exception in retrieving the device IDs from the DbResultSet", e);
      }

      // Construct the result array.
      try {
        deviceIDSize = deviceIDVec.size();
        retDeviceID = new DeviceId[deviceIDSize];

        for (int vecRow = 0; vecRow < deviceIDSize; vecRow++) {
          retDeviceID[vecRow] = (DeviceId) deviceIDVec.elementAt(vecRow);
        }

        log.traceMsg(this, methodName, "Database result size is " + deviceIDSize);
      } catch (Exception e) {
        log.traceException(this, methodName, e, "Exception in building the DeviceID array");
        throw new PerfStatsException("Exception in building the DeviceID array", e);
      }
    } finally {
      // Close the DBResultSet early
      try {
        if (dbRes != null) {
          // The result set is released by closing its statement.
          dbRes.getStatement().close();
        }
      } catch (SQLException e) {
        log.traceException(this, methodName, e, "Exception in closing DBResultSet");
      }

      // Close the DBConnection resources now
      try {
        dbCon.close();
      } catch (SQLException e) {
        log.traceException(this, methodName, e, "Exception in closing database connection");
      }
    }

    // Log the trace exit
    log.traceExit(this, methodName);

    // Return the device ID array back to the calling method
    return retDeviceID;
  }

  /**
   * The public query method for returning the time ranges of data that matches
   * the input parameters.
   *
   * @param sSummLev    The specified summarization level
   * @param sCompType   The specified component type
   * @param sDevType    The specified device type
   * @param adid    Optional parameter containing device IDs
   * @param aciComps    Optional parameter indicating specific component IDs
   * @param sTimeOpt    The type of time returned: 1 or 2 for local time, 3 for UTC.
   * @param tzTimeZone  Optional parameter indicating the client time zone for UTC times.
   * @return The time ranges of the matching data
   * @throws LockingConflictException  The time out occurred while waiting for the lock
   * @throws PerfStatsException  The generic problems other than the ones covered separately
   */
  public PerfTimeRange[] queryTimeRanges(
      short sSummLev, short sCompType, short sDevType, DeviceId[] adid,
      ComponentId[] aciComps, short sTimeOpt, TimeZone tzTimeZone)
      throws LockingConflictException, PerfStatsException {
    // Define a method internal labels
    String methodName = "queryTimeRanges";

    // Create and zero initialize the DB connection and DB result set
    DBConnection dbCon = null;
    DBResultSet dbRes = null;

    int dateVal = 0;
    int timeVal = 0;
    int iZoneOffs = 0;
    int interval = 0;
    int timeRangeSize = 0;
    Vector timeRangeVec = new Vector();

    PerfTimestamp t = null;
    PerfTimeRange[] retTimeRange = null;

    // Log the trace entry
    log.traceEntry(this, methodName, "sSummLev=" + String.valueOf(sSummLev), "sCompType=" + String.valueOf(sCompType), "sDevType=" + String.valueOf(sDevType));

    // Obtain the database connection
    try {
      dbCon = PerfStatsUtils.getDBConnection(log, 1, false);
    } catch (SQLException e) {
      log.traceException(this, methodName, e, "Exception in retrieving database connection");
      throw new PerfStatsException("Exception in retrieving database connection", e);
    }

    try {
      // Query the time ranges
      dbRes = queryTimeRangesShare(sSummLev, sCompType, sDevType, adid, aciComps, sTimeOpt, tzTimeZone, null, dbCon);

      try {
        // Options 1 and 2 use the stored local time and zone offset. Any option other than 1, 2 or
        // 3 reads no rows and returns an empty array.
        if (sTimeOpt == 1
            || sTimeOpt == 2) {
          while (dbRes.next()) {
            // Format of DbResultSet
            // Order:            1:dateVal 2:timeVal 3:iZoneOffs 4:interval
            dateVal       = dbRes.getInt(1);
            timeVal       = dbRes.getInt(2);
            // The stored offset is in minutes and is converted to milliseconds. For example, 60
            // becomes 3,600,000.
            iZoneOffs    = dbRes.getShort(3) * 60 * 1000;
            interval   = dbRes.getInt(4);

            if (log.isTracing(4))
              log.debugMax(this, methodName, "Date=" + dateVal + " Time=" + timeVal + " Zone=" + iZoneOffs + " Interval=" + interval);

            t = PerfTimestamp.convertDateTimeEncToTimestamp(dateVal, timeVal, iZoneOffs, false);
            timeRangeVec.addElement(new PerfTimeRange(t, interval));
          }
        } else if (sTimeOpt == 3) {
          while (dbRes.next()) {
            // Format of DbResultSet
            // Order:            1:dateVal 2:timeVal 4:interval
            dateVal       = dbRes.getInt(1);
            timeVal       = dbRes.getInt(2);
            interval      = dbRes.getInt(4);
            if (log.isTracing(4))
              log.debugMax(this, methodName, "UTCDate=" + dateVal + " UTCTime=" + timeVal + " Interval=" + interval);

            t = PerfTimestamp.convertDateTimeEncToTimestamp(dateVal, timeVal, 0, true);
            // When a client zone is given, the UTC instant is re-expressed with that zone's offset
            // at that instant, so daylight saving is taken into account per time stamp.
            if (tzTimeZone != null)
              t = new PerfTimestamp(t.getTimeInMillis(), tzTimeZone.getOffset(t.getTimeInMillis()));

            timeRangeVec.addElement(new PerfTimeRange(t, interval));
          }
        }
      } catch (SQLException e) {
        log.traceException(this, methodName, e, "Exception in retrieving the time range from the DbResultSet");
        throw new PerfStatsException("Exception in retrieving the time ranges from the DbResultSet", e);
      }

      // Construct the result array.
      try {
        timeRangeSize = timeRangeVec.size();
        log.traceMsg(this, methodName, "Database result size is " + timeRangeSize);
        retTimeRange = new PerfTimeRange[timeRangeSize];
        for (int vecRow = 0; vecRow < timeRangeSize; vecRow++) {
          retTimeRange[vecRow] = (PerfTimeRange) timeRangeVec.elementAt(vecRow);
        }
      } catch (Exception e) {
        log.traceException(this, methodName, e, "Exception in building the time range array");
        throw new PerfStatsException("Exception in building the time range array", e);
      }
    } finally {
      // Close the DBResultSet early
      try {
        if (dbRes != null) {
          dbRes.getStatement().close();
        }
      } catch (SQLException e) {
        log.traceException(this, methodName, e, "Exception in closing DBResultSet");
      }

      // Close the DBConnection resources now
      try {
        dbCon.close();
      } catch (SQLException e) {
        log.traceException(this, methodName, e, "Exception in closing database connection");
      }
    }

    // Log the trace exit
    log.traceExit(this, methodName);

    // Return the time range array back to the calling method
    return retTimeRange;
  }
}
