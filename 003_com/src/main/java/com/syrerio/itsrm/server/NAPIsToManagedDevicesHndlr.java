/*
 * Maps each registered CLI whose device IP is in the request array to a NAPIDeviceInfo that lists
 * the storage subsystem names it manages. handle puts a connection into the shared dbc field and
 * calls getCliManagedDevicesSys. That method runs two queries over the same placeholder list from
 * buildSQLTail. The first creates one map entry per REG_CLI_ID, and the second adds each managed
 * device name to the entry with that ID, so the first must run before the second.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.NAPIManagedDeviceReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Takes an array of CLI IP addresses and then,
 * according to those CLI's, looks up the devices managed by that CLI.
 * The result map is keyed by the registered CLI id:
 *              clid -> NAPIDeviceInfo (CLI IP address, managed device names)
 *
 */
public class NAPIsToManagedDevicesHndlr implements RequestHandler, ThreadSafe {
  /**
   * Written by handle and read by getCliManagedDevicesSys; handle is synchronized so concurrent
   * calls on a shared instance cannot replace each other's connection.
   */
  Connection dbc = null;

  public synchronized Response handle(Request request, Transceiver comm) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(NAPIManagedDeviceHndlr.class.getName(), "handle", "request, comm"); //$NON-NLS-1$    //$NON-NLS-2$
      Response response = Response.getResponse((short) 0, null);
      // Request data must be a String[] of CLI IP addresses; no request type check comes before
      // this cast.
      String[] data = (String[]) request.requestData;
      dbc = Server.getConnection();
      if(dbc == null) {
          Server.setResponseError(response, "GEN0050E"); //$NON-NLS-1$
      }
      else{
          try {
              HashMap cliToManagedDevicesList = getCliManagedDevicesSys(data);
              response.responseData = cliToManagedDevicesList;
          }
          catch(SQLException e) {
              Server.setResponseError(response, "SRV0712E", e); //$NON-NLS-1$
          }
          finally {
              // The connection goes back even when the lookup throws. This includes the
              // IllegalArgumentException for a null or empty array, which handle does not catch
              // and which propagates to its caller.
              Server.returnConnection(dbc);
          }
      }

      if(TraceLogger.enableTrace)
          TraceLogger.exit(NAPIManagedDeviceHndlr.class.getName(), "handle", response); //$NON-NLS-1$
      return response;
  }

  /**
   * Relies on dbc having been set by handle. Throws IllegalArgumentException for a null or empty
   * array, since the IN list needs at least one placeholder.
   */
  public HashMap getCliManagedDevicesSys(String[] clis) throws SQLException {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(NAPIsToManagedDevicesHndlr.class.getName(), "getCliManagedDevicesSys", "cliID"); //$NON-NLS-1$    //$NON-NLS-2$

      if (clis == null || clis.length == 0)
          throw new IllegalArgumentException("The list of CLIs is null."); //$NON-NLS-1$


          ResultSet rs = null;
          PreparedStatement stmt = null;
          String SQL = null;
          String sqlTail = buildSQLTail(clis);

          HashMap cliListHash = new HashMap();

          String cliIP = null;
          String cliID = null;

          SQL = "select RC.REG_CLI_ID, RC.DEVICE_IP_ADDRESS from T_RES_REGISTERED_CLI as RC "
              + " where RC.DEVICE_IP_ADDRESS IN ( ";
          SQL += sqlTail;

          try {
              stmt  = dbc.prepareStatement(SQL);
              // Parameters are 1-based, so address p is bound at p + 1; buildSQLTail produced
              // exactly one placeholder per address.
              for (int p = 0; p < clis.length; p++)
                  stmt.setString(p + 1, clis[p]);
              stmt.execute();
              rs = stmt.getResultSet();

              while(rs.next()) {
                  int i=1;
                  cliID = rs.getString(i++);
                  cliIP = rs.getString(i++);

                  NAPIManagedDeviceReq.NAPIDeviceInfo dev_temp = (new NAPIManagedDeviceReq()).new NAPIDeviceInfo(cliIP, cliID);
                  // If two rows share a REG_CLI_ID, the later one replaces the earlier entry.
                  cliListHash.put(cliID, dev_temp);
              }
          }
          catch(SQLException sqle) {
              String[] args = {SQL, "(" + clis + ")"};
              MessageLog.logMessage("DBA0140I", args); //$NON-NLS-1$
              sqle.printStackTrace(MessageLog.getThreadLog());
              throw sqle;
          }
          finally {
              if(stmt != null)
                  try {stmt.close();} catch(Exception ignore) {}
          }

          // Now get the devices that this connection CLI manages
          SQL = "select RC.REG_CLI_ID, SYS.DISPLAY_NAME from T_RES_REGISTERED_CLI as RC, T_RES_STORAGE_SUBSYSTEM as SYS "
              + " where  RC.DEVICE_ID = SYS.SUBSYSTEM_ID and "
              + " RC.DEVICE_IP_ADDRESS IN ( ";

          String deviceName = null;

          // Same tail and same bindings as the first query, so this query only matches CLIs that
          // the first query also matched and put in the map.
          SQL += sqlTail;

          try {
              stmt  = dbc.prepareStatement(SQL);
              for (int p = 0; p < clis.length; p++)
                  stmt.setString(p + 1, clis[p]);
              stmt.execute();
              rs = stmt.getResultSet();

              while(rs.next()) {
                  int i=1;
                  cliID = rs.getString(i++);
                  deviceName = rs.getString(i++);

                  // now we get the NAPIDeviceInfo object for the current cliID
                  NAPIManagedDeviceReq.NAPIDeviceInfo cimtemp = (NAPIManagedDeviceReq.NAPIDeviceInfo)cliListHash.get(cliID);
                  // Each joined subsystem row adds one name, so a CLI managing three subsystems
                  // ends with three names, while a CLI with none keeps its entry with no names
                  // added here.
                  cimtemp.addManagedDevice(deviceName);
              }
          }
          catch(SQLException sqle) {
              String[] args = {SQL, "(" + clis + ")"};  //$NON-NLS-2$
              MessageLog.logMessage("DBA0140I", args); //$NON-NLS-1$
              sqle.printStackTrace(MessageLog.getThreadLog());
              throw sqle;
          }
          finally {
              if(stmt != null)
                  try {stmt.close();} catch(Exception ignore) {}
          }

      return cliListHash;
  }


  // Builds the closing part of the IN list with one bind parameter per CLI.
  private String buildSQLTail(String[] clis) {
      // Example: three addresses give " ? , ? , ?  )", which closes the "IN ( " that both queries
      // end with.
      String sqlTail = " ? ";
      StringBuffer buf = new StringBuffer();
      buf.append(sqlTail);

      for(int i = 1; i < clis.length; i++){
          buf.append(", ? ");
      }
      buf.append(" )");
      sqlTail = buf.toString();

      return sqlTail;
  }
}
