package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.PrfTimeindex;
import com.ibm.tpc.infrastructure.database.objects.PrfTimestamp;
import com.ibm.tpc.infrastructure.database.objects.Threshold;
import com.ibm.tpc.infrastructure.database.sql.SqlException;
import com.ibm.tpc.infrastructure.database.tables.TPrfExceptionTable;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

/**
 * Serves threshold and threshold-exception metadata from the performance tables. Every public
 * method opens its own DBConnection and releases it before returning.
 */
public class MetaDataServiceTpc
         implements IMetaDataService
{
  private ILoggingService ils;

  /**
   * Modify an existing threshold
   * 
   * @param threshold
   *          the threshold
   * @param nameKey
   *          Name key of the threshold, used only for tracing.
   * @param descKey
   *          Description key of the threshold, used only for tracing.
   * @param ascending
   *          Indicates whether the threshold is an ascending threshold or not.
   * @param enabled
   *          Indicates whether the threshold is active or not.
   * @param critStress
   *          The critical stress level of the threshold.
   * @param warnStress
   *          The warning stress level of the threshold.
   * @param warnIdle
   *          The warning idle level of the threshold.
   * @param criticalIdle
   *          The critical idle level of the threshold.
   * @param eventLevel
   *          This indicates what type of alert will be generated if the
   *          threshold is exceeded.
   * @param suppressType
   *          This indicates whether an alert will be displayed or not.
   * @param suppressInterval
   *          The suppression interval for the threshold.
   * @return MdThreshold threshold that was modified
   */
  public MdThreshold modifyThreshold(MdThreshold threshold, String nameKey,
           String descKey, short ascending, short enabled, double critStress,
           double warnStress, double warnIdle, double criticalIdle,
           short eventLevel, short suppressType, int suppressInterval)
  {
    final String methodName = "modifyThreshold()";
    ils.traceEntry(this, methodName, "nameKey=" + nameKey + 
                 ",descKey=" + descKey + ",ascending=" + ascending + 
                 ",enabled=" + enabled + ",critStress=" + critStress + 
                 ",warnStress=" + warnStress + ",warnIdle=" + warnIdle + 
                 ",criticalIdle=" + criticalIdle + ",eventLevel=" + eventLevel + 
                 ",suppressType=" + suppressType, ",suppressInterval=" + suppressInterval);

    // A null threshold is rejected before a connection is opened, so nothing has to be closed on
    // this path.
    if (threshold == null)
    {
      ils.traceExit(this, methodName, "Threshold is null");
      throw new IllegalArgumentException();
    }

    DBConnection con = getDbConnection();

    boolean found = false;
    // The stored row is found by policy id, component type and threshold type only. The other
    // fields of the incoming threshold do not take part in the lookup.
    Threshold t = new Threshold();
    t.setPolicyId(threshold.getPolicyId());
    t.setCompType(threshold.getCompType());
    t.setThreshType(threshold.getThreshType());
    try
    {
      found = t.retrieve(con);
    }
    catch (SQLException s)
    {
      throwServerException(con, 4508, methodName, 
               "failure on retrieve()", s);
    }

    // A threshold that is not already stored is reported as an error. This method only modifies
    // and never inserts.
    if (found == false)
    {
      throwServerException(con, 4508, methodName, 
               "did not find threshold", null);
    }

    // If the caller left the key unset, its name and description are stored in the key columns
    // instead.
    t.setNameKey(threshold.getNameKey() != null ? threshold.getNameKey()
             : threshold.getName());
    t.setDescKey(threshold.getDescKey() != null ? threshold.getDescKey()
             : threshold.getDesc());
    t.setAscending(ascending);
    t.setEnabled(enabled);
    t.setCritStress(critStress);
    t.setWarnStress(warnStress);
    t.setWarnIdle(warnIdle);
    t.setCritIdle(criticalIdle);
    t.setEventLevel(eventLevel);
    t.setSuppress(suppressType);
    t.setSuppressIntvl(suppressInterval);

    // The commit and close in the finally block run whether or not update() succeeds.
    try
    {
      t.update(con);
    }
    catch (SQLException s)
    {
      throwServerException(con, 4503, methodName, 
               "failure in update()", s);
    }
    finally
    {
      commitAndCloseDbConnection(con);
      con = null;
    }

    ils.traceExit(this, methodName);
    // The threshold that was passed in is returned as given. The values written to the database
    // are not copied back into it.
    return threshold;
  }

  /**
   * Get the DeviceIds of those devices that have threshold exceptions
   * 
   * @return DeviceId[] An array of DeviceIds that have threshold exceptions.
   * 
   */

  public DeviceId[] getDeviceIds()
  {
    final String methodName = "getDeviceIds()";
    ils.traceEntry(this, methodName);

    DBConnection con = getDbConnection();
    DBResultSet rs = null;
    try
    {
      // predefined query returning device type and device id
      rs = SqlException.sqlQuery(con, 0, null);
    }
    catch (SQLException s)
    {
      throwServerException(con, 4510, methodName, 
               "failed on getCursor()", s);
    }

    if (rs == null)
    {
      closeDbConnection(con);
      ils.traceExit(this, methodName, "rs=null");
      return null;

    }

    // count always equals the vector size, so each add() appends at the end.
    int count;
    Vector v_DeviceIds = new Vector();
    count = 0;
    try
    {
      while (rs.next())
      {
        short deviceType = rs.getShort(1);
        int deviceId = rs.getInt(2);
        // the secondary key is unknown at this point
        DeviceId did = new DeviceId(-1, deviceType, deviceId, (short) 0, null,
                 null);
        v_DeviceIds.add(count++, did);
      }
    }
    catch (SQLException s)
    {
      // The result set is closed here and set to null, so the finally block does not close it a
      // second time.
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException t)
      {
      }
      rs = null;

      throwServerException(con, 4506, methodName, 
               "failed on next()", s);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      closeDbConnection(con);
      con = null;
    }

    // If no device has exceptions, the result is an empty array, not null. Null is returned only
    // when the query gives no result set.
    DeviceId a_Did[] = new DeviceId[v_DeviceIds.size()];
    for (int i = 0; i < a_Did.length; i++)
    {
      a_Did[i] = (DeviceId) v_DeviceIds.get(i);
    }

    ils.traceExit(this, methodName, "DeviceIds returned = " + 
             v_DeviceIds.size());
    return a_Did;
  }

  /**
   * Get an array of the comp ids for those components of the specified type that
   * have threshold exceptions present for those components overlapping in
   * time with the specified time interval. The metadata may be sensitive to the
   * client's time zone.
   * 
   * @param did
   *          The id of the device that has threshold exceptions
   * @param compType
   *          The Perf component type of the component
   * @param timeInterval
   *          A PerfActivityTime object containing the start time and duration
   *          which defines the time interval.
   * 
   * @return ComponentId[] An array of comp ids.
   * 
   * 
   */

  public ComponentId[] getCompIds(DeviceId did, short compType, 
           PerfActivityTime timeInterval)
  {
    final String methodName = "getCompIds(DeviceId,short,PerfActivityTime)";
    ils.traceEntry(this, methodName, "did=" + ((did == null) ? "null"
             : did.toString()) + ",compType=" + compType + ",timeInterval=" + 
             timeInterval.toString());

    if (did == null)
    {
      ils.traceExit(this, methodName, "DeviceId is null");
      throw new IllegalArgumentException();
    }
    // The zone option indexes this table to choose the column suffix. Options 0 and 3 have no
    // column and are rejected. A value below 0 or above 4 fails the array access instead.
    final String[] sqlSuffix = {
        "", "DEV", "SRV", "", "UTC"
    };

    int sqlIndex = timeInterval.getZoneOption();
    if (sqlSuffix[sqlIndex].length() == 0)
    {
      ils.traceExit(this, methodName, "zone not supported = " + 
               sqlIndex);
      throw new IllegalArgumentException();
    }

    // The same Calendar is used for the start bound and then moved forward for the end bound. The
    // start clause must therefore be built before it is advanced.
    Calendar cal = timeInterval.getStartAsCalendar();
    if (sqlIndex == 3)
    {
      cal.setTimeInMillis(cal.getTimeInMillis() + timeInterval.getZoneOffset());
    }

    // The start bound takes rows on the start date at or after the start time, or on any later
    // date. AND binds tighter than OR, so the parentheses keep the OR from escaping the device and
    // component filters.
    String sql = new StringBuilder().append("SELECT DISTINCT(").append(
             "COMP_ID").append(") FROM T_PRF_EXCEPTION e, ").append(
             " T_PRF_TIMESTAMP t WHERE e.TIME_ID=t.TIME_ID ").append(" AND  ").
             append("DEV_TYPE").append(" = ").append(Integer.
             toString(did.getDeviceType())).append(" ").append(" AND  ").append(
             "DEV_ID").append(" = ").append(Integer.toString(did.
             getDeviceKey())).append(" ").append(" AND  ").append(
             "COMP_TYPE").append(" = ").append(Integer.toString(compType)).append(
             " ").append(" AND  ( ").append("START_DATE_").append(sqlSuffix[
             sqlIndex]).append(" = ").append(MdThresholdException.
             calendarToDateString(cal)).append(" AND    ").append(
             "START_TIME_").append(sqlSuffix[sqlIndex]).append(" >= ").
             append(MdThresholdException.calendarToTimeString(cal)).append(" OR ").
             append("         ").append("START_DATE_").append(sqlSuffix[
             sqlIndex]).append(" > ").append(MdThresholdException.calendarToDateString(
             cal)).append(" ) ").toString();

    // A duration of -1 leaves the interval open-ended, with no upper bound. Otherwise the duration
    // is in seconds. For example, 3600 adds 3,600,000 ms to the start.
    if (timeInterval.getDuration() != -1)
    {
      cal.setTimeInMillis(cal.getTimeInMillis() + timeInterval.getDuration() * 
               1000L);

      // The end bound mirrors the start bound. It takes rows on the end date at or before the end
      // time, or on any earlier date.
      String concat = new StringBuilder().append(" AND        ( ").append(
               "START_DATE_").append(sqlSuffix[sqlIndex]).append(
               " = ").append(MdThresholdException.calendarToDateString(cal)).append(
               " AND ").append("         ").append("START_TIME_").append(
               sqlSuffix[sqlIndex]).append(" <= ").append(MdThresholdException.
               calendarToTimeString(cal)).append(" OR ").append(
               "         ").append("START_DATE_").append(sqlSuffix[
               sqlIndex]).append(" < ").append(MdThresholdException.
               calendarToDateString(cal)).append(" ) ").toString();

      sql += concat;
    }

    DBConnection con = null;
    DBResultSet rs = null;
    try
    {
      con = getDbConnection();
      ils.traceMsg(this, methodName, sql);
      rs = ComplexQuery.sqlQuery(con, sql, null);
    }
    catch (SQLException s)
    {
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException t)
      {
      }
      rs = null;

      throwServerException(con, 4510, methodName, 
               "failed on sqlquery()", s);
    }

    // A missing result set gives null. An empty one gives a zero-length array.
    if (rs == null)
    {
      closeDbConnection(con);
      con = null;
      ils.traceExit(this, methodName, "rs=null");
      return null;
    }

    int compId;
    Vector v_CompIds = new Vector();
    try
    {
      while (rs.next())
      {
        compId = rs.getInt(1);
        // Every returned component shares the caller's DeviceId and the requested component type.
        // Only the component id comes from the row.
        ComponentId comp = new ComponentId(did, compType, compId, null, null);
        v_CompIds.add(comp);
      }
    }
    catch (SQLException s)
    {
      // Here the statement behind the result set is closed, not just the result set itself.
      try
      {
        if (rs != null)
          rs.getStatement().close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      throwServerException(con, 4506, methodName, 
               "failed on next()", s);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.getStatement().close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      closeDbConnection(con);
      con = null;
    }

    ComponentId a_CompId[] = new ComponentId[v_CompIds.size()];
    for (int i = 0; i < a_CompId.length; i++)
    {
      a_CompId[i] = (ComponentId) v_CompIds.get(i);
    }

    ils.traceExit(this, methodName, "CompIds returned = " + 
             v_CompIds.size());
    return a_CompId;
  }

  /**
   * Get an array of the comp ids for those components that have threshold
   * exceptions present for those components overalpping in time with the
   * specified time interval. The metadata may be sensitive to the client's time
   * zone.
   * 
   * @param timeInterval
   *          A PerfActivityTime object containing the start time and duration
   *          which defines the time interval.
   * 
   * @return ComponentId[] An array of comp ids.
   * 
   * 
   */

  public ComponentId[] getCompIds(PerfActivityTime timeInterval)
  {
    final String methodName = "getCompIds()";
    ils.traceEntry(this, methodName, "timeInterval=" + 
             timeInterval.toString());

    // This uses the same zone-option table as the device-specific overload. Options 0, 3 and
    // values outside 0 to 4 are not accepted.
    final String[] sqlSuffix = {
        "", "DEV", "SRV", "", "UTC"
    };

    int sqlIndex = timeInterval.getZoneOption();
    if (sqlSuffix[sqlIndex].length() == 0)
    {
      ils.traceExit(this, methodName, "zone not supported = " + 
               sqlIndex);
      throw new IllegalArgumentException();
    }

    Calendar cal = timeInterval.getStartAsCalendar();
    if (sqlIndex == 3)
    {
      cal.setTimeInMillis(cal.getTimeInMillis() + timeInterval.getZoneOffset());
    }

    // DISTINCT applies to the whole selected row. A component can therefore appear more than once
    // if it has exceptions under different snapshot ids.
    String sql = new StringBuilder().append(
             "SELECT DISTINCT(COMP_ID), COMP_TYPE, DEV_TYPE, DEV_ID, SNAPSHOT_ID ").append(
             "FROM T_PRF_EXCEPTION e, T_PRF_TIMESTAMP t ").append(
             " WHERE e.TIME_ID=t.TIME_ID ").append(" AND   ( ").append(
             "START_DATE_").append(sqlSuffix[sqlIndex]).append(" = ").
             append(MdThresholdException.calendarToDateString(cal)).append(
             " AND ").append("         ").append("START_TIME_").append(
             sqlSuffix[sqlIndex]).append(" >= ").append(MdThresholdException.
             calendarToTimeString(cal)).append(" OR ").append("         ").append(
             "START_DATE_").append(sqlSuffix[sqlIndex]).append(" > ").
             append(MdThresholdException.calendarToDateString(cal)).append(" ) ").
             toString();

    // As in the other overload, -1 means no end bound. Otherwise the duration is taken in seconds
    // and added to the start held in cal.
    if (timeInterval.getDuration() != -1)
    {
      cal.setTimeInMillis(cal.getTimeInMillis() + timeInterval.getDuration() * 
               1000L);

      String concat = new StringBuilder().append(" AND        ( ").append(
               "START_DATE_").append(sqlSuffix[sqlIndex]).append(
               " = ").append(MdThresholdException.calendarToDateString(cal)).append(
               " AND ").append("         ").append("START_TIME_").append(
               sqlSuffix[sqlIndex]).append(" <= ").append(MdThresholdException.
               calendarToTimeString(cal)).append(" OR ").append(
               "         ").append("START_DATE_").append(sqlSuffix[
               sqlIndex]).append(" < ").append(MdThresholdException.
               calendarToDateString(cal)).append(" ) ").toString();

      sql += concat;
    }

    DBConnection con = null;
    DBResultSet rs = null;
    try
    {
      con = getDbConnection();
      ils.traceMsg(this, methodName, sql);
      rs = ComplexQuery.sqlQuery(con, sql, null);
    }
    catch (SQLException s)
    {
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      throwServerException(con, 4510, methodName, 
               "failed on sqlquery()", s);
    }

    if (rs == null)
    {
      closeDbConnection(con);
      con = null;
      ils.traceExit(this, methodName, "rs=null");
      return null;
    }

    int compId;
    int snapShotId;
    short compType;
    short deviceType;
    int deviceId;
    Vector v_CompIds = new Vector();
    int compCount = 0;
    try
    {
      while (rs.next())
      {

        compId = rs.getInt(1);
        compType = rs.getShort(2);
        deviceType = rs.getShort(3);
        deviceId = rs.getInt(4);
        snapShotId = rs.getInt(5);

        // The secondary key for the device is also needed
        DeviceId did = new DeviceId(snapShotId, deviceType, deviceId, (short) 0,
                 null, null);
        ComponentId comp = new ComponentId(did, compType, compId, null, null);
        v_CompIds.add(compCount++, comp);
      }
    }
    catch (SQLException s)
    {
      try
      {
        if (rs != null)
          rs.getStatement().close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      throwServerException(con, 4506, methodName, 
               "failed on next()", s);
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.getStatement().close();
      }
      catch (SQLException t)
      {
      }
      rs = null;
      closeDbConnection(con);
      con = null;
    }

    ComponentId a_CompId[] = new ComponentId[v_CompIds.size()];
    for (int i = 0; i < a_CompId.length; i++)
    {
      a_CompId[i] = (ComponentId) v_CompIds.get(i);
    }

    ils.traceExit(this, methodName, "CompIds returned = " + 
             v_CompIds.size());
    return a_CompId;
  }

  /**
   * Get an array of the time intervals recorded for components of the
   * specified type on the device.
   * 
   * @param did
   *          The id of the device that has threshold exceptions
   * @param compType
   *          The Perf component type of the component
   * @param compIds
   *          The comp ids of the components of the specified type that have
   *          threshold exceptions. If null or the empty array, all components
   *          of the specified type on the device are searched.
   * 
   * @return PerfTimeRange[] An array of time intervals.
   * 
   * 
   */

  public PerfTimeRange[] getTimeRanges(DeviceId did, short compType,
           ComponentId compIds[])
  {
    final String methodName = "getTimeRanges(DeviceId,short,ComponentId)";
    Vector<PerfTimeRange> vecRet = new Vector<PerfTimeRange>();

    ils.traceEntry(this, methodName, "did=" + ((did == null) ? "null"
             : did.toString()) + ",compType=" + compType + ",compIds=" + 
             ((compIds == null) ? "0"
                      : Integer.toString(compIds.length)));

    if (did == null)
    {
      ils.traceExit(this, methodName, "DeviceId is null");
      throw new IllegalArgumentException();
    }

    // Device type, device key and component type are written into the SQL text as numbers. Only
    // the composite key from the DeviceId is used for the match.
    StringBuffer sb = new StringBuffer(512);
    sb.append("select ").append("START_DATE_UTC").append(',').append(
             "START_TIME_UTC").append(',').append(
             "TZ_OFFSET_DEV").append(',').append(
             "INTERVAL_LEN").append(" from ").append(
             TPrfTimestampTable.getTablename()).append(" where ").append(
             "DEV_TYPE").append('=').append(did.getDeviceType()).append(
             " and ").append("DEV_ID").append('=').append(did.
             getDeviceKey()).append(" and ").append("COMP_TYPE").
             append('=').append(compType);
    // A null or empty compIds array leaves out the component filter. All components of the type on
    // the device then contribute time ranges.
    if (compIds != null && compIds.length > 0)
    {
      sb.append(" and ").append("TIME_ID").append(" in (").append(
               " select ").append("TIME_ID").append(" from ").append(
               TPrfExceptionTable.getTablename()).append(" where ").append(
               "COMP_ID").append(" in (");
      // The component keys become a comma-separated list with no leading comma. For example, keys
      // 7, 9 and 12 produce "in (7,9,12)".
      for (int i = 0; i < compIds.length; i++)
      {
        if (i == 0)
        {
          sb.append(compIds[i].getCompKey());
        }
        else
        {
          sb.append(',').append(compIds[i].getCompKey());
        }
      }
      sb.append("))");
    }

    DBConnection con = getDbConnection();
    DBPreparedStatement pst = null;
    DBResultSet rs = null;
    try
    {
      pst = con.prepareStatement(sb.toString());
      rs = pst.executeQuery();
      while (rs.next())
      {
        // The start is read as the UTC date and time columns plus the device zone offset. These
        // are turned into one timestamp, and the interval length from the row is attached to it.
        int iDate = rs.getInt(1);
        int iTime = rs.getInt(2);
        int iZone = rs.getShort(3);
        int iLen = rs.getInt(4);
        PerfTimestamp stamp = PerfTimestamp.convertDateTimeEncToTimestamp(iDate,
                 iTime, iZone, true);
        vecRet.add(new PerfTimeRange(stamp, iLen));
      }
    }
    catch (SQLException s)
    {
      throwServerException(con, 4506, methodName, 
               "failed on getCursor()", s);
    }
    finally
    {
      closeDbResultSet(rs);
      closeDbStatement(pst);
      // The connection is closed in the finally block, so it is released even when reading the
      // rows fails.
      closeDbConnection(con, true);
    }

    ils.traceExit(this, "getTimeRanges(DeviceId,short,ComponentId[])",
             "Time ranges returned = " + vecRet.size());
    return vecRet.toArray(new PerfTimeRange[vecRet.size()]);
  }

  /**
   * Get a array of ints containg the total exceptions for each of the device
   * ids passed in the device ids array
   * 
   * @param adid
   *          the array of devices
   * @param timeRange
   *          This is an optional parameter for specifying a time range to
   *          search on.
   * @return A array of ints containg the total exceptions for each of the
   *         device ids passed in the device id array.
   * 
   */

  public int[] getThresholdExceptionCounts(DeviceId[] adid,
           PerfActivityTime timeRange)
  {
    int[] aiRetVal = null;
    int[] aiTimeId = null;
    String strSql = null;
    String strTable = null;
    String strDevs = "";
    final String METHOD = "getThresholdExceptionCounts";
    ils.traceEntry(this, METHOD, "did=" + 
             ((adid == null) ? "null" : Integer.valueOf(adid.length)) + 
             ",timeRange=" + ((timeRange == null) ? "null"
                      : timeRange.toString()));

    // A null or empty device array is reported as a missing parameter, before any SQL is built.
    if (adid == null || adid.length == 0)
      throw new MissingParameterException(1, MsgUtil.getMsg(8, 'E'));

    // Without a time range, counts come from the time-index table. With one, they come from the
    // timestamp table, and the range is added as an extra condition.
    if (timeRange == null)
      strTable = PrfTimeindex.getTablename();
    else
      strTable = PrfTimestamp.getTablename();

    // Only the device keys go into the IN list. Device type is not part of the filter, so two
    // devices that share a key are counted together.
    for (int i = 0; i < adid.length; i++)
    {
      strDevs += ((i == 0 ? "" : ",") + adid[i].getDeviceKey());
    }

    // Summary types 1 and 4 are both queried. Each row carries the newest TIME_ID and the
    // exception total for one device and summary type.
    strSql = new StringBuilder().append("SELECT DEV_ID, SUMM_TYPE, ").append(
             "max(TIME_ID), sum(NUM_EXCEPTIONS) FROM ").append(strTable).append(
             " WHERE ").append("DEV_ID").append(" IN(").append(
             strDevs).append(") and ").append("SUMM_TYPE").append(
             " IN(1,4)").toString();
    if (timeRange != null)
      strSql += getTimeRangeSql(timeRange);

    strSql += " GROUP BY DEV_ID, SUMM_TYPE";

    DBConnection con = getDbConnection();
    DBPreparedStatement pst = null;
    DBResultSet rs = null;
    try
    {
      pst = con.prepareStatement(strSql);
      rs = pst.executeQuery();
      // Devices that return no rows keep a count of 0. The array always has the same length and
      // order as adid.
      aiRetVal = new int[adid.length];
      aiTimeId = new int[adid.length];
      // Each device keeps the count from the row with the highest TIME_ID seen so far. Counts from
      // the two summary types are never added together. For example, rows (tid 5, count 3) and
      // (tid 8, count 2) for the same device give 2. Because the starting TIME_ID is 0, rows whose
      // TIME_ID is 0 or lower are never taken.
      Arrays.fill(aiTimeId, 0);
      while (rs.next())
      {
        int iKey = rs.getInt(1);
        int iTid = rs.getInt(3);
        int iCnt = rs.getInt(4);
        // Every position whose key matches is updated, so a device listed twice in adid gets the
        // same count at both positions.
        for (int i = 0; i < adid.length; i++)
        {
          if (adid[i].getDeviceKey() == iKey && iTid > aiTimeId[i])
          {
            aiRetVal[i] = iCnt;
            aiTimeId[i] = iTid;
          }
        }
      }
    }
    catch (SQLException s)
    {
      ils.traceException(this, "getThresholdExceptionCounts", s, 
               "Query failed for: " + strSql);
      throwServerException(con, 4506, 
               "getThresholdExceptionCounts", "failed on getCursor()", s);
    }
    finally
    {
      closeDbResultSet(rs);
      closeDbStatement(pst);
      closeDbConnection(con, true);
    }

    return aiRetVal;
  }
}
