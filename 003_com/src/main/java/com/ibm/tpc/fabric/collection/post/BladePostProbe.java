/*
 * Fills derived columns of one switch blade row in T_RES_SWITCH_BLADE after a probe. These are its
 * port count and, for a single port, that port's id and name; a compact range string of its port
 * indexes; its count of trunks and inter-switch links and, for a single one, that link's id, name
 * and type; and the detectable flag of its switch. A static map ties each column name to the
 * reflective Method that computes it, and several columns share one method because that method
 * writes them together in one update. Each public postProcess method first reads through a private
 * query helper, then updates the row given by the inherited getWhereClause, commits, and returns
 * its main value. Every query and update commits on success, and on failure logs, attempts a
 * rollback and rethrows the original exception.
 */
package com.ibm.tpc.fabric.collection.post;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Post probe process that populates the following columns in the
 * T_RES_SWITCH_BLADE table:<ul>
 * <li>PORTS_COUNT</li>
 * <li>PORT_ID</li>
 * <li>PORT_NAME</li>
 * <li>ISC_COUNT</li>
 * <li>ISC_ID</li>
 * <li>ISC_NAME</li>
 * <li>ISC_TYPE</li>
 * <li>SWITCH_DETECTABLE</li>
 * <li>PORT_RANGE</li>
 * </ul>
 *
 */
public final class BladePostProbe extends FabricDBTablePostProbeProcess<SwitchBlade> {

  /**
   * Table name read once from SwitchBlade and returned by getTableName.
   */
  protected static final String mTableName;
  static {
    // The trace logger must be set in this earlier static block because the next block builds the
    // method map and logs through it, and static initializers run in textual order.
    traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.DiscoverRouterTraceLogger");
    mTableName = SwitchBlade.getTablename(); 
  }

  /**
   * Maps each post-processed column name to the method, taking only a DBConnection, that computes
   * and stores it; its key set is what getPostProcessFields returns.
   */
  protected static final Map<String, Method> mField2PostProcessMethodMap;
  static
  {
    mField2PostProcessMethodMap = createField2PostProcessMethodMap();
  }
  /**
   * Looks each method up by name with a single DBConnection parameter. If a name is not found, the
   * exception is logged and the map keeps only the entries put before the failure, so the later
   * columns get no method.
   */
  private static Map<String, Method> createField2PostProcessMethodMap()
  {
    final String methodName = "createField2PostProcessMethodMap";
    Map<String, Method> field2Method = new HashMap<String, Method>();
    try
    {
      // PORTS_COUNT, PORT_ID and PORT_NAME all map to postProcessPortsCount, which writes the
      // three columns in one update.
      field2Method.put("PORTS_COUNT", BladePostProbe.class.getDeclaredMethod("postProcessPortsCount", new Class[] { DBConnection.class }));
      field2Method.put("PORT_ID", BladePostProbe.class.getDeclaredMethod("postProcessPortsCount", new Class[] { DBConnection.class }));
      field2Method.put("PORT_NAME", BladePostProbe.class.getDeclaredMethod("postProcessPortsCount", new Class[] { DBConnection.class }));
      field2Method.put("PORT_RANGE", BladePostProbe.class.getDeclaredMethod("postProcessPortsRange", new Class[] { DBConnection.class }));
      // The four ISC columns share postProcessISCsCount for the same reason.
      field2Method.put("ISC_COUNT", BladePostProbe.class.getDeclaredMethod("postProcessISCsCount", new Class[] { DBConnection.class }));
      field2Method.put("ISC_ID", BladePostProbe.class.getDeclaredMethod("postProcessISCsCount", new Class[] { DBConnection.class }));
      field2Method.put("ISC_NAME", BladePostProbe.class.getDeclaredMethod("postProcessISCsCount", new Class[] { DBConnection.class }));
      field2Method.put("ISC_TYPE", BladePostProbe.class.getDeclaredMethod("postProcessISCsCount", new Class[] { DBConnection.class }));
      field2Method.put("SWITCH_DETECTABLE", BladePostProbe.class.getDeclaredMethod("postProcessSwitchDetectable", new Class[] { DBConnection.class }));
    }
    catch (NoSuchMethodException e)
    {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, "BladePostProbe", methodName, e);
      }
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, "BladePostProbe", methodName, field2Method);
    }
    return field2Method;
  }

  /**
   * Creates the post probe process for a blade
   * 
   * @param vendorID The vendor ID of the blade
   * @param serialNumber The serial number of the blade
   * @param swwn The WWN of the switch that the blade reside on
   */
  public BladePostProbe(String vendorID, String serialNumber, String swwn) {
    // Creates the row object held in the inherited dbTable field; every query in this class reads
    // the blade id or switch WWN from it.
    dbTable = new SwitchBlade();

    // Vendor id, serial number and switch WWN are the key columns handed to the inherited
    // initialize.
    Hashtable<ColumnInfo, Object> ht = new Hashtable<ColumnInfo, Object>();
    ht.put(TResSwitchBladeTable.getColumnInfo("VENDOR_ID"), vendorID);
    ht.put(TResSwitchBladeTable.getColumnInfo("SERIAL_NUMBER"), serialNumber);
    ht.put(TResSwitchBladeTable.getColumnInfo("SWITCH_WWN"), swwn);
    initialize(ht);
  }

  @Override
  public String getTableName() {
    return mTableName;
  }
  @Override
  public Set<String> getPostProcessFields() {
    // The returned set is a view of the static map's keys, not a copy.
    return mField2PostProcessMethodMap.keySet();
  }

  @Override
  protected Method getPostProcessMethod(String field) {
    // Returns null for a column name that is not in the map.
    return mField2PostProcessMethodMap.get(field);
  }

  /**
   * Perform post probe processing to update the ports count that the blade has
   * 
   * @param con The DB connection to use for querying and updating the DB
   * @return The number of ports that the blade supports
   * @throws Exception
   */
  public Integer postProcessPortsCount(DBConnection con) throws Exception {
    final String methodName = "postProcessPortsCount";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessPortsCount");
    }
    // The count is read before the try block, so a failed query propagates from getPortCount,
    // which has already logged and rolled back, and no update is attempted.
    int portCount = getPortCount(con);

    // Defaults written when the blade has zero or several ports: PORT_ID -1 and PORT_NAME an empty
    // string.
    int portId = -1;
    String portName = "";
    try {
      Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();

      updateColumns.put(SwitchBlade.getColumnInfo("PORTS_COUNT"), portCount);
      // Details are looked up only for exactly one port; e.g. a count of 3 stores PORTS_COUNT 3,
      // PORT_ID -1 and PORT_NAME ''.
      if (portCount == 1) {
        String[] details = getPortDetails(con);
        // getPortDetails always returns a two-element array, but both elements are null when no
        // row matches.
        if (details != null && details.length > 1) {
          try {
            // A null or non-numeric id raises NumberFormatException, which is logged and leaves
            // portId at -1; the name is still taken.
            portId = new Integer(details[0]).intValue();
          } catch (NumberFormatException nfe) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "postProcessPortsCount", nfe);
          }
          portName = details[1];
        }
      }
      updateColumns.put(SwitchBlade.getColumnInfo("PORT_ID"), portId);
      // A null name, from no matching row or from both name columns being null, is stored as SQL
      // NULL through the Null marker.
      updateColumns.put(SwitchBlade.getColumnInfo("PORT_NAME"), portName == null?new Null():portName);

      Hashtable<ColumnInfo, Object> whereClause = getWhereClause();

      // All three columns go into one update and are committed together on the next line.
      SwitchBlade.update(con, updateColumns, whereClause);

      con.commit();
    } catch (Exception e) {
      // Logs the values being written, tries a rollback whose own failure is ignored, and rethrows
      // the original exception.
      traceLogger.text(IRecordType.TYPE_ERROR, this,
          "postProcessPortsCount",
          "Error when update table: {0}, portCount={1}, portId={2}, portName={3}",
          new Object[] { SwitchBlade.getTablename(), portCount, portId, portName });

      try {
        con.rollback();
      } catch (Exception e1) {}

      throw e;
    }

    return new Integer(portCount);
  }

  /**
   * Counts this blade's ports that are also mapped to this blade's switch WWN through
   * T_RES_SWITCH2PORT, so a port with this blade id but another switch is not counted. Returns 0
   * when the query yields no row.
   */
  private int getPortCount(DBConnection con) throws Exception {
    final String methodName = "getPortCount";

    // The blade id is concatenated as is, while the WWN goes through toSqlStringLiteral to be
    // quoted.
    String query = 
        "SELECT COUNT(*) "
        + " FROM T_RES_PORT P "
        + " INNER JOIN T_RES_SWITCH2PORT S2P ON S2P.PORT_ID = P.PORT_ID"
        + " WHERE P.BLADE_ID = " + dbTable.getSwitchBladeId()
        + " AND S2P.SWITCH_WWN = " + toSqlStringLiteral(dbTable.getSwitchWwn());

    DBResultSet dbr = null;
    int count = 0;
    try {
      dbr = ComplexQuery.sqlQuery(con, query, new Hashtable<ColumnInfo, Object>());

      if (dbr.next()) {
        count = dbr.getInt(1);
      }

      // The read is committed, ending its transaction before the caller runs its update.
      con.commit();
    } catch (Exception e) {
      traceLogger.text(IRecordType.TYPE_ERROR, this, "getPortCount", "Error when running query: " + query);

      try {
        con.rollback();
      } catch (Exception e1) {}

      throw e;
    } finally {
      // A close failure is only logged, so it neither replaces an exception already being thrown
      // nor discards the count.
      try {
        if (dbr != null) {
          dbr.getStatement().close();
        }
      } catch (Exception e) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "getPortCount", e);
        }
      }
    }

    return count;
  }

  /**
   * Wraps the value in single quotes and doubles each embedded quote, e.g. ab'c becomes 'ab''c'. A
   * null value becomes the text 'null', since String.valueOf of a null Object returns "null".
   */
  private static String toSqlStringLiteral(Object value) {
    return "'" + String.valueOf(value).replace("'", "''") + "'";
  }

  /**
   * Runs the same join as getPortCount and keeps only the first row: the port id as a decimal
   * string and DISPLAY_NAME, falling back to NAME through COALESCE. Its caller uses it only when
   * the count is 1, so that row is the one expected.
   */
  private String[] getPortDetails(DBConnection con) throws Exception {
    final String methodName = "getPortDetails";

    String query = 
        "SELECT P.PORT_ID, COALESCE(P.DISPLAY_NAME, P.NAME) "
        + " FROM T_RES_PORT P "
        + " INNER JOIN T_RES_SWITCH2PORT S2P ON S2P.PORT_ID = P.PORT_ID"
        + " WHERE P.BLADE_ID = " + dbTable.getSwitchBladeId()
        + " AND S2P.SWITCH_WWN = " + toSqlStringLiteral(dbTable.getSwitchWwn());

    DBResultSet dbr = null;
    // The array always has length 2; with no row both elements stay null.
    String[] ret = new String[2];
    try {
      dbr = ComplexQuery.sqlQuery(con, query, new Hashtable<ColumnInfo, Object>());

      if (dbr.next()) {
        ret[0] = new Integer(dbr.getInt(1)).toString();
        ret[1] = dbr.getString(2);
      }

      con.commit();
    } catch (Exception e) {
      traceLogger.text(IRecordType.TYPE_ERROR, this, "getPortDetails", "Error when running query: " + query);

      try {
        con.rollback();
      } catch (Exception e1) {}

      throw e;
    } finally {
      try {
        if (dbr != null) {
          dbr.getStatement().close();
        }
      } catch (Exception e) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "getPortDetails", e);
        }
      }
    }

    return ret;
  }

  /**
   * Perform post probe processing to update the ports range that the blade has
   * 
   * @param con The DB connection to use for querying and updating the DB
   * @return The port range of the blade, e.g. "1-4, 6"
   * @throws Exception
   */
  public String postProcessPortsRange(DBConnection con) throws Exception {
    final String methodName = "postProcessPortsRange";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessPortsRange");
    }
    // Like the port count, the range is read before the try block, so a query failure skips the
    // update.
    String portRange = getPortRange(con);

    try {
      Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();

      // getPortRange returns an empty string, not null, for a blade with no usable indexes, so an
      // empty string is stored in that case.
      updateColumns.put(SwitchBlade.getColumnInfo("PORT_RANGE"), portRange == null ? new Null() : portRange);

      Hashtable<ColumnInfo, Object> whereClause = getWhereClause();

      SwitchBlade.update(con, updateColumns, whereClause);

      // Committed on its own, so a later failure in another post process does not undo this
      // column.
      con.commit();
    } catch (Exception e) {
      traceLogger.text(IRecordType.TYPE_ERROR, this,
          "postProcessPortsRange",
          "Error when update table:  {0}, portRange={1}",
          new Object[] { SwitchBlade.getTablename(), portRange });

      try {
        con.rollback();
      } catch (Exception e1) {}
      throw e;
    }

    return portRange;
  }

  private String getPortRange(DBConnection con) throws Exception {
    final String methodName = "getPortRange";

    // INTEGER(P.INDEX) converts the index in the query; only the blade id filters the rows, with
    // no switch WWN join as in the port count.
    String query = "SELECT INTEGER(P.INDEX) AS PORT_INDEX "
        + " FROM T_RES_PORT P "
        + " WHERE P.BLADE_ID = " + dbTable.getSwitchBladeId();

    DBResultSet dbr = null;
    List<Integer> portIndexList = new ArrayList<Integer>();
    String portRange = "";
    try {
      dbr = ComplexQuery.sqlQuery(con, query, new Hashtable<ColumnInfo, Object>());

      String portIndex = null;
      // Values are read as strings so that null, empty or non-numeric ones can be skipped one by
      // one.
      while(dbr.next()){
        portIndex =  dbr.getString(1);
        if(portIndex != null && portIndex.length()>0){

          try {
            int portIndexNumber = Integer.parseInt(portIndex);
            portIndexList.add(portIndexNumber);
          }catch (NumberFormatException nfe) {

            // An unparsable index is logged as a warning and left out of the range instead of
            // failing the whole query.
            traceLogger.message(IRecordType.TYPE_WARN, getClass().getName(), methodName, 
                "Blade id " + dbTable.getSwitchBladeId() + " has invalid port index value " + portIndex);            
          }
        }
      }

      // Built inside the try so a failure here is also logged and rolled back.
      portRange = createPortRange(portIndexList);

      con.commit();
    } catch (Exception e) {
      traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Error when running query: " + query);

      try {
        con.rollback();
      } catch (Exception e1) {}

      throw e;
    } finally {
      try {
        if (dbr != null) {
          dbr.getStatement().close();
        }
      } catch (Exception e) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), methodName, e);
        }
      }
    }

    return portRange;
  }

  /**
   * This method creates the string containing the groups of same consecutive value ranges.
   * @param portIndexList is a List containing the integer values
   * @return the String containing the consecutive values of ranges of portIndexList values.
   */
  String createPortRange(List<Integer> portIndexList){
    String methodName = "createPortRange";
    // Null or empty input yields "", which also guards the first next() call below.
    if(portIndexList == null || portIndexList.size()==0){
      return "";
    }
    StringBuilder portRange = new StringBuilder();
    // Sorts the caller's list in place, so the caller sees it reordered and the trace message
    // below logs the sorted list.
    Collections.sort(portIndexList);

    // start of a particular range	
    Iterator<Integer> portIndexIterator = portIndexList.iterator();
    // The first value opens the first range, with start and end both set to it.
    int currentPortIndex = portIndexIterator.next();
    int tempRangeStart = currentPortIndex;
    int tempRangeEnd = currentPortIndex;

    // Each outer pass reads one value; the inner loop extends tempRangeEnd while that value is the
    // next integer and more values remain, so afterwards currentPortIndex holds either the first
    // value after a gap or the last value of the list.
    while(portIndexIterator.hasNext()){
      currentPortIndex = portIndexIterator.next();

      // next value falls in same range
      while(portIndexIterator.hasNext() && (currentPortIndex == tempRangeEnd + 1)){
        tempRangeEnd=currentPortIndex;
        currentPortIndex = portIndexIterator.next();
      } 
      // close the current range unless the last value still extends it;
      // that last range is appended after the loop
      if((!portIndexIterator.hasNext() && currentPortIndex > tempRangeEnd + 1
          ) ||      portIndexIterator.hasNext()
          ){
        // E.g. for [1, 2, 3, 5] the inner loop ends at 5 with nothing left, 5 > 3 + 1, so "1-3" is
        // appended here and a range reopens at 5; for [1, 2, 4, 5] it stops at 4 with 5 still
        // left, so "1-2" is appended.
        portRange= updatePortRange(portRange, tempRangeStart, tempRangeEnd);

        // The open range always ends at the last value read, which is why the final append uses
        // currentPortIndex as its end: [1, 3, 4] closes "1", then ends with 3 to 4, giving "1,
        // 3-4".
        tempRangeStart=currentPortIndex;
        tempRangeEnd = currentPortIndex;	
      }

    }
    // append the last open range
    portRange= updatePortRange(portRange, tempRangeStart, currentPortIndex);

    // The message is built only when tracing is on.
    if (traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName,
          "The generated portRange is: " + portRange + " for portIndexlist:" + portIndexList);
    }	
    return portRange.toString();
  }

  /**
   * Appends one range of consecutive values to the port range string.
   * @param portRange being the string being generated
   * @param tempRangeStart first value of the range
   * @param tempRangeEnd last value of the range
   * @return the string containing the defined ranges
   */
  private StringBuilder updatePortRange(StringBuilder portRange, int tempRangeStart, int tempRangeEnd){
    // Adds the ", " separator only when something was already appended, then writes "a-b" for a
    // multi-value range or the single value, e.g. (1, 3) gives "1-3" and (5, 5) gives "5"; the
    // same builder is returned.
    if(portRange.length()>0){
      portRange.append(", ");
    }
    if(tempRangeEnd>tempRangeStart){
      portRange.append(tempRangeStart+ "-"+ tempRangeEnd);	
    }else{
      portRange.append(tempRangeStart);
    }
    return portRange;
  }

  /**
   * Trunks of a blade: one end switch, or a switch whose PARENT_SWITCH_WWN is that end, is in a
   * fabric; the other end, or one of its children, is in the same fabric; and a trunk port lies on
   * a blade of either switch. Fabric membership is the union of T_RES_FABRIC2SWITCH and
   * T_VIEW_FABRIC2NPVSWITCH. All joined rows must be detectable, or all not detectable. The name
   * is the first non-empty of three name columns, else '', and a null type becomes -1. The text
   * ends inside its WHERE clause, so getIscDetails appends AND conditions.
   */
  private final String queryTrunksForBlade = 
      " SELECT DISTINCT"
          + " T.TRUNK_ID AS ISC_ID, "
          + "       CASE WHEN (T.USER_SUPPLIED_NAME IS NOT NULL AND T.USER_SUPPLIED_NAME <> '') THEN T.USER_SUPPLIED_NAME "
          + "\t      WHEN (T.DISPLAY_NAME IS NOT NULL AND T.DISPLAY_NAME <> '') THEN T.DISPLAY_NAME "
          + "\t      WHEN (T.NAME IS NOT NULL AND T.NAME <> '') THEN T.NAME "
          + "\t      ELSE '' END AS NAME, "
          + "       COALESCE(T.TYPE, -1) AS TYPE"
          + " FROM T_RES_FABRIC_TRUNK T"
          + " INNER JOIN T_RES_SWITCH AS SW1 ON (SW1.SWITCH_WWN = T.SWITCH1_WWN OR SW1.PARENT_SWITCH_WWN = T.SWITCH1_WWN)"
          + " INNER JOIN ("
          + " SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH"
          + " UNION"
          + " SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH"
          + " ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN"
          + " INNER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN "

          + " INNER JOIN ( "
          + " SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH"
          + " UNION"
          + " SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH"
          + " ) AS F2S2 ON (F2S2.FABRIC_WWN = F.FABRIC_WWN AND "
          + " \t(F2S2.SWITCH_WWN = T.SWITCH2_WWN OR F2S2.SWITCH_WWN IN ("
          + "  \t\tSELECT SWITCH_WWN FROM T_RES_SWITCH WHERE PARENT_SWITCH_WWN = T.SWITCH2_WWN))" 
          + " )"
          + " INNER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = F2S2.SWITCH_WWN"
          + " INNER JOIN T_RES_PORT AS P1 ON P1.TRUNK_ID = T.TRUNK_ID"
          + " INNER JOIN T_RES_SWITCH_BLADE AS BLD ON BLD.SWITCH_BLADE_ID = P1.BLADE_ID AND (BLD.SWITCH_WWN = SW1.SWITCH_WWN OR BLD.SWITCH_WWN = SW2.SWITCH_WWN)"
          + " WHERE ((SW2.DETECTABLE = 1 AND P1.DETECTABLE = 1 AND "
          + " SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1 AND T.DETECTABLE = 1"
          + "     AND BLD.DETECTABLE = 1) " 
          + "    OR (SW2.DETECTABLE = 0 AND P1.DETECTABLE = 0 AND "
          + " SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0 AND T.DETECTABLE = 0"
          + "    AND BLD.DETECTABLE = 0))";

  /**
   * Port-to-port links from a port P1 on the blade to a different port P2; P2's blade, switch and
   * fabric are outer-joined, so a far end without them still matches. Near-side rows and P2 must
   * be all detectable or all not. Ports must be type 14 on both ends, or 15 on P1 with SW2.MODE 3,
   * and either both ports appear in T_VIEW_SWITCH_PORT_NOT_IN_TRUNK, or P1 has no trunk and P2 has
   * neither a view row nor a switch mapping. TYPE is 8 for the listed P1.TYPE values, else 6.
   */
  private final String queryISLsForBlade =
      " SELECT DISTINCT "
          + " P2P.PORT2PORT_ID AS ISC_ID, "
          + " \t\tCASE WHEN (P2P.USER_SUPPLIED_NAME IS NOT NULL AND P2P.USER_SUPPLIED_NAME <> '') THEN P2P.USER_SUPPLIED_NAME   "
          + " \t\tWHEN (P2P.DISPLAY_NAME IS NOT NULL AND P2P.DISPLAY_NAME <> '') THEN P2P.DISPLAY_NAME   "
          + " \t\tELSE '' END AS NAME, "
          + "       CASE WHEN (P1.TYPE IN (10, 15, 22222, 22223, 22224)) THEN 8 ELSE 6 END AS TYPE "
          + " FROM T_RES_SWITCH_BLADE AS SWBLD1"
          + " INNER JOIN T_RES_PORT AS P1 ON P1.BLADE_ID = SWBLD1.SWITCH_BLADE_ID"
          + " INNER JOIN T_RES_PORT2PORT AS P2P ON (P2P.PORT_ID1 = P1.PORT_ID OR P2P.PORT_ID2 = P1.PORT_ID)"
          + " INNER JOIN T_RES_SWITCH AS SW1 ON SW1.SWITCH_WWN = SWBLD1.SWITCH_WWN"
          + " INNER JOIN ( "
          + " SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_RES_FABRIC2SWITCH"
          + " UNION"
          + " SELECT FABRIC_WWN, SWITCH_WWN, DETECTABLE FROM T_VIEW_FABRIC2NPVSWITCH"
          + " ) F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN"
          + " INNER JOIN T_RES_FABRIC F ON F.FABRIC_WWN = F2S.FABRIC_WWN " 
          + " INNER JOIN T_RES_PORT AS P2 ON ((P2.PORT_ID = P2P.PORT_ID2 OR P2.PORT_ID = P2P.PORT_ID1) AND P2.PORT_ID <> P1.PORT_ID)"
          + " LEFT OUTER JOIN T_RES_SWITCH_BLADE AS SWBLD2 ON SWBLD2.SWITCH_BLADE_ID = P2.BLADE_ID" 
          + " LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.PORT_ID = P2.PORT_ID "
          + " LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = S2P2.SWITCH_WWN " 
          + " LEFT OUTER JOIN T_RES_FABRIC2SWITCH F2S2 ON F2S2.SWITCH_WWN = SW2.SWITCH_WWN"
          + " LEFT OUTER JOIN T_RES_FABRIC F2 ON F2.FABRIC_WWN = F2S2.FABRIC_WWN"
          + "	LEFT OUTER JOIN T_VIEW_SWITCH_PORT_NOT_IN_TRUNK AS PORT_NOT_IN_TRUNK ON P1.PORT_ID = PORT_NOT_IN_TRUNK.PORT_ID"
          + "	LEFT OUTER JOIN T_VIEW_SWITCH_PORT_NOT_IN_TRUNK AS PORT_NOT_IN_TRUNK2 ON P2.PORT_ID = PORT_NOT_IN_TRUNK2.PORT_ID"
          + " WHERE ((SW1.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND P1.DETECTABLE = 1 AND "
          + " SW1.DETECTABLE = 1 AND F2S.DETECTABLE = 1 AND F.DETECTABLE = 1"
          + "    AND SWBLD1.DETECTABLE = 1 AND P2.DETECTABLE = 1)"
          + "    OR "
          + " (SW1.DETECTABLE = 0 AND P2P.DETECTABLE = 0 AND P1.DETECTABLE = 0 AND "
          + " SW1.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND F.DETECTABLE = 0"
          + "    AND SWBLD1.DETECTABLE = 0 AND P2.DETECTABLE = 0))" 
          + " AND ( "
          + " (P1.TYPE = 14 AND P2.TYPE = 14)"
          + " OR \t\t"
          + " (P1.TYPE = 15 AND SW2.MODE = 3)"
          + " ) " 

          + " \tAND ((PORT_NOT_IN_TRUNK.PORT_ID IS NOT NULL AND PORT_NOT_IN_TRUNK2.PORT_ID IS NOT NULL)"
          + " OR" 
          + "	      (P1.TRUNK_ID IS NULL AND PORT_NOT_IN_TRUNK2.PORT_ID IS NULL AND S2P2.PORT_ID IS NULL))";

  /**
   * Returns one {id, name, type} string triple per trunk or link of this blade on its switch; the
   * list is empty, never null, when nothing matches.
   */
  private List<String[]> getIscDetails(DBConnection con) throws Exception {
    final String methodName = "getIscDetails";

    // trunks of the blade, followed by its ISLs
    String query = "";
    // Both queries end inside their WHERE clause, so the blade id and quoted switch WWN are
    // appended with AND to each part.
    query += queryTrunksForBlade + " AND BLD.SWITCH_BLADE_ID = " + dbTable.getSwitchBladeId()
        + " AND BLD.SWITCH_WWN = " + toSqlStringLiteral(dbTable.getSwitchWwn());
    // Both selects list id, name and type in the same order, which UNION needs; UNION also drops
    // rows identical in both parts.
    query += " UNION";
    query += queryISLsForBlade + " AND SWBLD1.SWITCH_BLADE_ID = " + dbTable.getSwitchBladeId()
        + " AND SWBLD1.SWITCH_WWN = " + toSqlStringLiteral(dbTable.getSwitchWwn());
    DBResultSet dbr = null;
    List<String[]> ret = new ArrayList<String[]>();

    try {
      dbr = ComplexQuery.sqlQuery(con, query, new Hashtable<ColumnInfo, Object>());

      while (dbr.next()) {
        String[] isc = new String[3];
        isc[0] = new Integer(dbr.getInt(1)).toString();
        isc[1] = dbr.getString(2);
        // TYPE is read as a short, so the trunk default -1 and the link values 6 and 8 arrive as
        // "-1", "6" and "8".
        isc[2] = new Short(dbr.getShort(3)).toString();
        ret.add(isc);
      }

      con.commit();
    } catch (Exception e) {
      traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Error when running query: " + query);

      try {
        con.rollback();
      } catch (Exception e1) {}

      throw e;
    } finally {
      try {
        if (dbr != null) {
          dbr.getStatement().close();
        }
      } catch (Exception e) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), methodName, e);
        }
      }
    }
    // Only when tracing, all triples are joined into one message.
    if(traceLogger.isLogging()){
      StringBuilder s = new StringBuilder();
      for(int i=0; i < ret.size(); ++i){
        s.append(Arrays.toString(ret.get(i))).append(" ");
      }
      traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, 
          "Inter-Switch Connections for the blade:" + s.toString());
    }
    return ret;
  }

  /**
   * Perform post probe processing to update the inter-switch connectivity that the blade has
   * 
   * @param con The DB connection to use for querying and updating the DB
   * @return The number ISL and trunk that the blade has
   * @throws Exception
   */
  public Integer postProcessISCsCount(DBConnection con) throws Exception {
    final String methodName = "postProcessISCsCount";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessISCsCount");
    }
    // Connections are read before the try block, so a query failure propagates from getIscDetails
    // and no update is made.
    List<String[]> iscDetailsList = getIscDetails(con);

    // Defaults for zero or several connections: e.g. two rows store ISC_COUNT 2, ISC_ID -1,
    // ISC_NAME '' and ISC_TYPE -1.
    int iscId = -1;
    short iscType = -1;
    String iscName = "";
    try {
      Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();

      updateColumns.put(SwitchBlade.getColumnInfo("ISC_COUNT"), iscDetailsList != null ? iscDetailsList.size() : 0);
      // Only a single connection fills id, name and type; a parse failure of id or type is logged
      // and leaves that field at -1 without affecting the other fields.
      if (iscDetailsList != null && iscDetailsList.size() == 1) {
        String[] details = iscDetailsList.get(0);
        if (details != null && details.length > 2) {
          try {
            iscId = new Integer(details[0]).intValue();
          } catch (NumberFormatException nfe) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), methodName, nfe);
          }
          iscName = details[1];
          try {
            iscType = new Short(details[2]).shortValue();
          } catch (NumberFormatException nfe) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), methodName, nfe);
          }
        }
      }
      updateColumns.put(SwitchBlade.getColumnInfo("ISC_ID"), iscId);
      // A null name becomes SQL NULL through Null; ISC_ID and ISC_TYPE are primitives and always
      // get a number.
      updateColumns.put(SwitchBlade.getColumnInfo("ISC_NAME"), iscName == null ? new Null() : iscName);
      updateColumns.put(SwitchBlade.getColumnInfo("ISC_TYPE"), iscType);

      Hashtable<ColumnInfo, Object> whereClause = getWhereClause();

      // All four ISC columns go into one update, committed together.
      SwitchBlade.update(con, updateColumns, whereClause);

      con.commit();
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
            "Updated table: {0} with values: iscCount={1}, iscId={2}, iscName={3}, iscType={4}",
            new Object[] { SwitchBlade.getTablename(), iscDetailsList != null ? iscDetailsList.size() : 0,
                iscId, iscName, iscType });            
      }

    } catch (Exception e) {
      traceLogger.text(IRecordType.TYPE_ERROR, this,
          "postProcessISCsCount",
          "Error when update table: {0}, iscCount={1}, iscId={2}, iscName={3}, iscType={4}",
          new Object[] { SwitchBlade.getTablename(), iscDetailsList != null ? iscDetailsList.size() : 0,
              iscId, iscName, iscType });

      try {
        con.rollback();
      } catch (Exception e1) {}

      throw e;
    }

    // getIscDetails never returns null, so this size equals the stored ISC_COUNT.
    return new Integer(iscDetailsList.size());
  }

  /**
   * Reads DETECTABLE of the switch joined to this blade by SWITCH_ID, not by WWN, taking the first
   * row; with no row it returns 0, so the result is never null.
   */
  private Short getSwitchDetectable(DBConnection con) throws Exception {
    final String methodName = "getSwitchDetectable";

    String query = "SELECT S.DETECTABLE "
        + " FROM T_RES_SWITCH S "
        + " INNER JOIN T_RES_SWITCH_BLADE B ON B.SWITCH_ID = S.SWITCH_ID"
        + " WHERE B.SWITCH_BLADE_ID = " + dbTable.getSwitchBladeId();
    DBResultSet dbr = null;
    Short d = null;
    try {
      dbr = ComplexQuery.sqlQuery(con, query, new Hashtable<ColumnInfo, Object>());

      if (dbr.next()) {
        d = dbr.getShort(1);
      }

      con.commit();
    } catch (Exception e) {
      traceLogger.text(IRecordType.TYPE_ERROR, this, "getSwitchDetectable", "Error when running query: " + query);

      try {
        con.rollback();
      } catch (Exception e1) {}

      throw e;
    } finally {
      try {
        if (dbr != null) {
          dbr.getStatement().close();
        }
      } catch (Exception e) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "getSwitchDetectable", e);
        }
      }
    }

    // A blade with no matching switch row is reported as 0.
    if (d == null) {
      d = new Short((short)0);
    }

    return d;
  }

  /**
   * Perform post probe processing to update the switch detectable (whether the switch is currently reachable or not)
   * 
   * @param con The DB connection to use for querying and updating the DB
   * @return 1 for detectable switch, else 0 
   * @throws Exception
   */  
  public Short postProcessSwitchDetectable(DBConnection con) throws Exception {
    final String methodName = "postProcessSwitchDetectable";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), "postProcessSwitchDetectable");
    }
    // Read before the try block; a missing switch already comes back as 0, which is what gets
    // stored then.
    Short switchDetectable = getSwitchDetectable(con);

    try {
      Hashtable<ColumnInfo, Object> updateColumns = new Hashtable<ColumnInfo, Object>();

      // The value is written as is, so the column mirrors the switch's own DETECTABLE.
      updateColumns.put(SwitchBlade.getColumnInfo("SWITCH_DETECTABLE"), switchDetectable != null ? switchDetectable : new Null());

      Hashtable<ColumnInfo, Object> whereClause = getWhereClause();

      SwitchBlade.update(con, updateColumns, whereClause);

      con.commit();
    } catch (Exception e) {
      traceLogger.text(IRecordType.TYPE_ERROR, this,
          "postProcessSwitchDetectable",
          "Error when update table:  {0}, SWITCH_DETECTABLE={1}",
          new Object[] { SwitchBlade.getTablename(), switchDetectable });

      try {
        con.rollback();
      } catch (Exception e1) {}
      throw e;
    }

    return switchDetectable;
  }

}
