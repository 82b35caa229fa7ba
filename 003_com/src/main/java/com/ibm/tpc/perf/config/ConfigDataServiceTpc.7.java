package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.BspBlockManifest;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class ConfigDataServiceTpc implements IConfigDataService {
  private static final ILoggingService logging = LoggingServiceFactory.getInstance();

  public CdAgentConfig[] getAgents(DeviceId devId)
    throws TPCServerException {
	
	CdAgentConfig[] retVal = null;
    if (devId != null) {
	  // The map groups agents by a key. Only the first group is used, which fits a single device.
	  HashMap hmAll = getAllAgents(devId, devId.getDeviceCategory());

	  // Take the first group of agents from the map.
	  retVal = (CdAgentConfig[])((CdAgentConfig[])(hmAll.values().iterator()).next());
	}
	// A null device id gives an empty array rather than null.
	return (retVal != null) ? retVal : new CdAgentConfig[0];
  }

  public int[][] getAgentPriority(DeviceId devId, short sDevCat) throws TPCServerException {
    final String strSubsysActiveSql = "SELECT "+
                           " ss."+"SUBSYSTEM_ID"+
                           ", rc."+"REG_CIMOM_ID"+
                           ", cs."+"ACTIVE"+
                           " FROM "+StorageSubsystem.getTablename()+" ss "+
                           " left outer join "+CimkeySubsystem.getTablename()+" cs "+
                           " on ss."+"SUBSYSTEM_ID"+"=cs."+"SUBSYSTEM_ID"+
                           " left outer join "+Cimom2namespace.getTablename()+" cn "+
                           " on cs."+"CIM_NAMESPACE_ID"+"=cn."+"CIM_NAMESPACE_ID"+
                           " left outer join "+RegisteredCimom.getTablename()+" rc "+
                           " on cn."+"CIMOM_ID"+"=rc."+"REG_CIMOM_ID";
    final String strSubsysWhereClause = " WHERE  ss."+"SUBSYSTEM_ID"+"=";
    final String strSwitchActiveSql = "SELECT "+
                           " ss."+"SWITCH_ID"+
                           ", rc."+"REG_CIMOM_ID"+
                           ", cs."+"ACTIVE"+
                           " FROM "+Switch.getTablename()+" ss "+
                           " left outer join "+CimkeySwitch.getTablename()+" cs "+
                           " on ss."+"SWITCH_WWN"+"=cs."+"SWITCH_WWN"+
                           " left outer join "+Cimom2namespace.getTablename()+" cn "+
                           " on cs."+"CIM_NAMESPACE_ID"+"=cn."+"CIM_NAMESPACE_ID"+
                           " left outer join "+RegisteredCimom.getTablename()+" rc "+
                           " on cn."+"CIMOM_ID"+"=rc."+"REG_CIMOM_ID";
    final String strSwitchWhereClause = " WHERE  ss."+"SWITCH_ID"+"=";
    
    final String strSwitchProbeSql = "SELECT  ss."+"SWITCH_ID"+
                  ", rc."+"REG_CIMOM_ID"+
                  ", count(ep."+"ELEMENT_ID"+") "+
                  " FROM "+ElementProbeStatus.getTablename()+" ep "+
                  " inner join "+Switch2port.getTablename()+" sp "+
                  " on ep."+"ELEMENT_ID"+"=sp."+"PORT_ID"+
                  " inner join "+Switch.getTablename()+" ss "+
                  " on sp."+"SWITCH_WWN"+"=ss."+"SWITCH_WWN"+
                  " inner join "+CimkeySwitch.getTablename()+" cs "+
                  " on ss."+"SWITCH_WWN"+"=cs."+"SWITCH_WWN"+
                  " inner join "+Cimom2namespace.getTablename()+" cn "+
                  " on cs."+"CIM_NAMESPACE_ID"+"=cn."+"CIM_NAMESPACE_ID"+
                  " inner join "+RegisteredCimom.getTablename()+" rc "+
                  " on cn."+"CIMOM_ID"+"=rc."+"REG_CIMOM_ID"+
                  " WHERE        ep."+"FOUND"+"=1 "+
                  " AND length(ep."+"SCANNER_ID"+")>=length(rc."+"SERVICE_URL"+")+"+("PFST".length()+1)+
                  " AND substr(ep."+"SCANNER_ID"+",1,"+"length(rc."+"SERVICE_URL"+")+"+("PFST".length()+1)+")='"+"PFST"+":'||rc."+"SERVICE_URL";
    final String strSwitchGroupByClause = " GROUP BY     ss."+"SWITCH_ID"+
                              ", rc."+"REG_CIMOM_ID";
    
    int[][]   retVal = (int[][]) null;
    HashMap   hmKeys = null;
    int[]     aiTemp = null;
    String    sql    = null;
    long      lKey;
    DBConnection con = null;
    DBPreparedStatement  ps = null;
    DBResultSet  rs = null;
    String METHOD = "getAgentPriority()"; //$NON-NLS-1$
    
    logging.traceEntry(this, METHOD, (devId != null) ? devId.getTraceName() : null);
    
    hmKeys = new HashMap();

    try{
        // Open a database connection.
        con = dbConnect();
        
        // Get priority for subsystems (-1 selects all categories).
        if(sDevCat == -1 ||
           sDevCat == 1){
    
            try{
                sql = strSubsysActiveSql;
                if(devId != null) {
                    // Without a device id, every subsystem is included.
                    sql += strSubsysWhereClause+devId.getDeviceKey();
                }
                ps = con.prepareStatement(sql);
                rs = ps.executeQuery();
                while(rs.next()){
                    // The outer joins can give rows with no registered agent. Reading column 2
                    // first lets wasNull() tell those rows apart so they can be skipped.
                    rs.getInt(2);
                    if(rs.wasNull()) {
                        continue;
                    }
                    aiTemp = new int[] {  rs.getInt(1), rs.getInt(2), rs.getInt(3) };
                    // Here wasNull() refers to column 3, the last one read. A missing ACTIVE value
                    // becomes Integer.MAX_VALUE, so that agent ranks last.
                    if(rs.wasNull()) {
                        aiTemp[2] = Integer.MAX_VALUE;
                    }
                    // Packs the device id into the high 32 bits and the agent id into the low 32
                    // bits, so each device and agent pair gets its own key. For example, device 5
                    // and agent 7 give 5 * 2^32 + 7 = 21474836487. A later row for the same pair
                    // replaces the earlier one.
                    lKey = ((long)aiTemp[0]<<32) + aiTemp[1];
                    hmKeys.put(new Long(lKey), aiTemp);
                }
            }
            catch(SQLException se){
                logging.traceException(this, METHOD, se,
                   "Failure processing Subsystem Agents.  SQL=" + sql); //$NON-NLS-1$
            }
            finally{
                if(rs != null) {
                    try{rs.close();}catch(Exception exc){}
                }
                if(ps != null) {
                    try{ps.close();}catch(Exception exc){}
                }
                rs = (DBResultSet) null;
                ps = (DBPreparedStatement) null;
            }
        }
    
        // Get priority for switches.
        if(sDevCat == -1 ||
           sDevCat == 2){
            try{
                sql = strSwitchActiveSql;
                if(devId != null) {
                    sql += strSwitchWhereClause+devId.getDeviceKey();
                }
                ps = con.prepareStatement(sql);
                rs = ps.executeQuery();
                while(rs.next()){
                    // Same as for subsystems: switch rows without a registered agent are skipped.
                    rs.getInt(2);
                    if(rs.wasNull()) {
                        continue;
                    }
                    aiTemp = new int[] {  rs.getInt(1), rs.getInt(2), rs.getInt(3) };
                    // A null ACTIVE flag for a switch agent also becomes Integer.MAX_VALUE.
                    if(rs.wasNull()) {
                        aiTemp[2] = Integer.MAX_VALUE;
                    }
                    lKey = ((long)aiTemp[0]<<32) + aiTemp[1];
                    hmKeys.put(new Long(lKey), aiTemp);
                }
                // The result set and statement are closed here so the variables can be reused for
                // the probe query. The finally block still closes whatever is open if the probe
                // query fails.
                rs.close();
                ps.close();
                // Get probe status for switches.
                sql = strSwitchProbeSql;
                if(devId != null) {
                    // The probe filter is appended before GROUP BY, so this must come before
                    // strSwitchGroupByClause is added.
                    sql += " AND "+"SWITCH_ID"+"="+devId.getDeviceKey();
                }
                sql += strSwitchGroupByClause;
                ps = con.prepareStatement(sql);
                rs = ps.executeQuery();
                while(rs.next()){
                    aiTemp = new int[] {  rs.getInt(1), rs.getInt(2), rs.getInt(3) };
                    // A switch whose ports were found by a scanner of this agent moves to priority
                    // 0. This replaces whatever the active query stored under the same key, so
                    // this pass must run after the active query.
                    if(aiTemp[2] > 0){
                        lKey = ((long)aiTemp[0]<<32) + aiTemp[1];
                        aiTemp[2] = 0;         // Set the priority back to the normal
                        hmKeys.put(new Long(lKey), aiTemp);
                    }
                }
            }
            catch(SQLException se){
                logging.traceException(this, METHOD, se,
                   "Failure processing Switch Agents.  SQL="+sql); //$NON-NLS-1$
            }
            finally{
                if(rs != null) {
                    try{rs.close();}catch(Exception exc){}
                }
                if(ps != null) {
                    try{ps.close();}catch(Exception exc){}
                }
                rs = (DBResultSet) null;
                ps = (DBPreparedStatement) null;
            }
        }
    }
    
    catch(TPCServerException tse){
      logging.traceException(this, METHOD, tse);
      logging.traceExit(this, METHOD, "Error exit - throwing a "+tse.getClass().getName()); //$NON-NLS-1$
      throw tse;
    }
    catch(RuntimeException exc){
      logging.traceException(this, METHOD, exc);
      logging.traceExit(this, METHOD, "Error exit - throwing a "+exc.getClass().getName()); //$NON-NLS-1$
      throw exc;
    }
    catch(Error err){
      logging.traceException(this, METHOD, err);
      logging.traceExit(this, METHOD, "Error exit - throwing a "+err.getClass().getName()); //$NON-NLS-1$
      throw err;
    }
    finally{
        if(con != null) {
            try{con.close();}catch(Exception exc){}
        }
        con = (DBConnection) null;
    }

    // Each row is an array of device id, agent id and priority. Rows come out in HashMap iteration
    // order, so callers must not depend on any ordering.
    int iCnt=0;
    // Create the array returned by this operation.
    retVal = new int[hmKeys.size()][3];
    Iterator itr = hmKeys.values().iterator();
    while(itr.hasNext()){
        aiTemp = (int[])itr.next();
        retVal[iCnt][0] = aiTemp[0];
        retVal[iCnt][1] = aiTemp[1];
        retVal[iCnt][2] = aiTemp[2];
        iCnt++;
    }

    logging.traceExit(this, METHOD, "Returning "+iCnt+" priority values."); //$NON-NLS-1$ //$NON-NLS-2$
    return retVal;
  }

    
  /**
   * This method returns the BspCapabilities for a given subsystem.
   * 
   * @param devId
   *     the subsystem, or null for all subsystems
   * @param namespaceId
   *     the CIM namespace id, or -1 for any namespace
   * @return the matching BspCapabilities
   * @throws TPCServerException
   *     if the database cannot be accessed
   */

  public BspCapabilities[] getBspCapabilities(DeviceId devId, int namespaceId) throws TPCServerException {
      BspCapabilities bspCapabilities = null;
      Hashtable dbParams = new Hashtable();
      DBConnection connection = null;
      BspCapabilities.BspCapabilitiesCursor bspCapCursor = null;
      ArrayList tempList = new ArrayList();
      String METHOD = "getBspCapabilities"; //$NON-NLS-1$

      logging.traceEntry(this, METHOD, "devId="+(devId != null ? devId.getTraceName() : null), "namespaceId="+namespaceId); //$NON-NLS-1$ //$NON-NLS-2$

      connection = dbConnect();
      try  {
          // The namespace filter applies only together with a device id. With a null devId,
          // namespaceId is ignored and every row is returned.
          if ( devId != null) {
              dbParams.put(BspCapabilities.getColumnInfo("SUBSYSTEM_ID"),  new Integer(devId.getDeviceKey()).toString());
              if (namespaceId != -1) {
                  dbParams.put(BspCapabilities.getColumnInfo("CIM_NAMESPACE_ID"), Integer.toString(namespaceId));
              }
          }
          // An empty parameter table places no filter on the query.
          bspCapCursor = BspCapabilities.getCursor(connection, dbParams, null);
          while(bspCapCursor.next()) {
              bspCapabilities = bspCapCursor.getObject();
              // Null objects from the cursor are dropped, so the returned array never contains
              // null.
              if (bspCapabilities != null) {
                  tempList.add(bspCapabilities);
              }
          }
          // The commit ends the read transaction before the connection is released.
          connection.commit();
      } catch (SQLException se) {
          logging.traceException(this, METHOD, se, "Error accessing the T_PMM_BSP_CAPABILITIES table."); //$NON-NLS-1$
          try  {
              // If the rollback fails, that is only traced. The original failure is still reported
              // as HWNPM3002E.
              connection.rollback();
          } catch (SQLException exc){
              logging.traceException(this, METHOD, exc);
          }
          throw new TPCServerException(new TPCMessage("HWNPM3002E", null)); //$NON-NLS-1$

      } finally {
          // The cursor is closed before the connection is released. A close failure is traced and
          // not rethrown.
          if (bspCapCursor != null) {
              try  {
                  bspCapCursor.close();
              } catch (SQLException se) {
                  logging.traceException(this, METHOD, se);
              }
          }
          if (connection != null) {
              dbDisconnect(connection);
          }
      }
      return (BspCapabilities[]) tempList.toArray(new BspCapabilities[tempList.size()]);
  }

  /**
   * This method returns the BspBlockManifest entries for a given subsystem.
   * 
   * @param devId
   *     the subsystem, or null for all subsystems
   * @param namespaceId
   *     the CIM namespace id, or -1 for any namespace
   * @return the matching BspBlockManifest entries
   * @throws TPCServerException
   *     if the database cannot be accessed
   */

  public BspBlockManifest[] getBspManifests(DeviceId devId, int namespaceId) throws TPCServerException {
      BspBlockManifest bspManifest = null;
      Hashtable dbParams = new Hashtable();
      DBConnection connection = null;
      BspBlockManifest.BspBlockManifestCursor bspManCursor = null;
      ArrayList tempList = new ArrayList();
      String METHOD = "getBspManifests"; //$NON-NLS-1$

      logging.traceEntry(this, METHOD, "devId="+(devId != null ? devId.getTraceName() : null), "namespaceId="+namespaceId); //$NON-NLS-1$ //$NON-NLS-2$

      connection = dbConnect();
      try  {
          // The namespace filter applies only together with a device id. With a null devId,
          // namespaceId is ignored and every row is returned.
          if ( devId != null) {
              dbParams.put(BspBlockManifest.getColumnInfo("SUBSYSTEM_ID"),  new Integer(devId.getDeviceKey()).toString());
              if (namespaceId != -1) {
                  dbParams.put(BspBlockManifest.getColumnInfo("CIM_NAMESPACE_ID"), Integer.toString(namespaceId));
              }
          }
          bspManCursor = BspBlockManifest.getCursor(connection, dbParams, null);
          while(bspManCursor.next()) {
              bspManifest = bspManCursor.getObject();
              // Null objects from the cursor are dropped, so the returned array never contains
              // null.
              if (bspManifest != null) {
                  tempList.add(bspManifest);
              }
          }
          // The commit ends the read transaction before the connection is released.
          connection.commit();
      } catch (SQLException se) {
          logging.traceException(this, METHOD, se, "Error accessing the T_PMM_BSP_BLOCK_MANIFEST table."); //$NON-NLS-1$
          try  {
              // If the rollback fails, that is only traced. The original failure is still reported
              // as HWNPM3002E.
              connection.rollback();
          } catch (SQLException exc){
              logging.traceException(this, METHOD, exc);
          }
          throw new TPCServerException(new TPCMessage("HWNPM3002E", null)); //$NON-NLS-1$

      } finally {
          if (bspManCursor != null) {
              try  {
                  bspManCursor.close();
              } catch (SQLException se) {
                  logging.traceException(this, METHOD, se);
              }
          }
          if (connection != null) {
              dbDisconnect(connection);
          }
      }
      return (BspBlockManifest[]) tempList.toArray(new BspBlockManifest[tempList.size()]);
  }
  
  /**
   * Reads the snapshot configuration of a switch and its detectable ports.
   * @param deviceId the switch
   * @return the switch configuration, or null if no data was found
   */
  public CdSwitchConfig getSwitchConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
    final String methodName = "getSwitchConfig()"; //$NON-NLS-1$
    CdSwitchConfig switchConfig = null;
    ArrayList portList = new ArrayList();
    boolean   bHaveSwitchInfo = false;
    DBResultSet rs = null;
    int[] portKeys = null;
    // Switch Info.
    short vendor = 0;
    short model = 0;
    String serialNum = ""; //$NON-NLS-1$
    String version = ""; //$NON-NLS-1$
    String parentWwn = null;

    logging.traceEntry(this, methodName, "DeviceId="+deviceId ); //$NON-NLS-1$

    // Validate the passed device ID (category 2 is a switch).
    if (!checkDeviceId(deviceId, (short) 2)) {
      logging.traceExit(this, methodName, "DeviceId is invalid." );
      throw new IllegalArgumentException("getSwitchConfig() DeviceId is invalid."); //$NON-NLS-1$
    }
    
    // Get a database connection.
    DBConnection con = dbConnect();

    // Generate the SQL query.
    String switchSql = "SELECT S2P.PORT_ID, S.VENDOR_ID, S.MODEL_ID, S.SERIAL_NUMBER, S.VERSION, S.PARENT_SWITCH_WWN"
        + " FROM " + "T_RES_SWITCH_SNAPSHOT S" + ", " + "T_RES_SWITCH2PORT_SNAPSHOT S2P" + " WHERE S.SWITCH_WWN = S2P.SWITCH_WWN AND " + "S2P."
        + "DETECTABLE" + " = 1 AND " + genSnapshotQuery("S", deviceId.getSnapshotId()) + " AND " + genSnapshotQuery("S2P", deviceId.getSnapshotId()) + " AND "
        + "S" + "." + "SWITCH_ID" + " = ?";
      logging.debugMax( this, methodName, switchSql );
      
      // Query the switch configuration data.
      try {
        DBPreparedStatement switchStatement = con.prepareStatement( switchSql );
        
        // Set the switch ID in the query.
        switchStatement.setInt(1, deviceId.getDeviceKey());
        
        // Query the database.
        rs = switchStatement.executeQuery();
        while( rs.next() ) {
          // Get all of snapshot ports for this switch.
          portList.add(new Integer(rs.getInt("PORT_ID")));
          // The switch fields are taken from the first row only, since they are the same on every
          // row.
          if (!bHaveSwitchInfo) {
            vendor    = rs.getShort("VENDOR_ID");
            model     = rs.getShort("MODEL_ID");
            serialNum = rs.getString("SERIAL_NUMBER");
            version   = rs.getString("VERSION");
            parentWwn = rs.getString("PARENT_SWITCH_WWN");
            bHaveSwitchInfo = true;
          }
        }
        
        portKeys = arrayListToIntArray( portList );
        // A switch with no detectable ports in the snapshot returns no rows, so the method returns
        // null rather than a config with no ports.
        if (bHaveSwitchInfo) {
         switchConfig = new CdSwitchConfig( deviceId, vendor, model, serialNum, version, parentWwn, null, portKeys );
        }
      } catch( SQLException e ) {
        throwServerException( methodName, "HWNPM3002E", "Problem with the switch query.", con, e ); //$NON-NLS-1$ //$NON-NLS-2$
      }finally{
        try{
            // Closing the statement that created the result set also releases the result set. If
            // the prepare call fails, rs is still null and nothing is closed here.
            if( rs != null ) {
                // Close the statement that created this result set.
                rs.getStatement().close();
            }
        }catch( SQLException e ){
            logging.traceException( this, methodName, e );
        }
        
        // The connection is released on every path, including after an SQL failure.
        dbDisconnect( con );
      }
      logging.traceExit( this, methodName, "Switch: "+switchConfig );
      return switchConfig;
  }
  
}
