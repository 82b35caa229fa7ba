package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.MaskingInfoSnapshot;
import com.ibm.tpc.infrastructure.database.objects.RedundancySnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystemSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageVolmapSnapshot;
import com.ibm.tpc.infrastructure.database.objects.SubsystemVolumeGroupSnapshot;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoSnapshotTable;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;

public class ConfigDataServiceTpc extends Object implements IConfigDataService
{
  //==== Constants ====
  
  /**
   * The trace/logging service.
   */
  private static final ILoggingService logging = LoggingServiceFactory.getInstance();
  
  //==== Methods ====
  
  
  /**
   * This function returns an array containing the configuration for each port of the specified
   * switch (detectable ports only) or subsystem.
   * 
   * @param deviceId The device identifier.
   * 
   * @return An array of CdPortConfig objects.
   * 
   * @throws IllegalArgumentException If the deviceId is not of SSID or Switch_Id category.
   */
  public CdPortConfig[] getPortConfig(DeviceId deviceId)
    throws IllegalArgumentException, TPCServerException
  {
    //==== Constants and Declarations ====
    final String METHOD = "getPortConfig()";
    
    CdPortConfig portConfig = null;
    ArrayList portConfigList = new ArrayList();
    String portId = "";
    String portNumber = "";
    String name = "";
    String display = "";
    String slot = "";
    String deviceid = null;
    long speed = -1;
    int enabledState = -1;
    short clusterId = 0;
    DBResultSet resultSet1 = null;
    DBResultSet resultSet2 = null;
    
    logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);
    
    // Check that we have a valid deviceId of SSID or Switch_Id category.
    if (!checkDeviceId(deviceId, (short) 2) && !checkDeviceId(deviceId, (short) 1))
    {
      logging.traceExit(this, METHOD, "DeviceId is invalid.");
      throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
    }
    
    // The connection is released in the finally block below, even when a query fails.
    DBConnection con = dbConnect();
    try
    {
      if (deviceId.getDeviceCategory() == 2)
      {
        // Make an SQL statement that will return and array of T_RES_PORT_SNAPSHOT objects.
        // This SQL joins the T_RES_PORT_SNAPSHOT, T_RES_BLADE2PORT_SNAPSHOT, T_RES_SWITCH_BLADE_SNAPSHOT,
        // T_RES_SWITCH2PORT_SNAPSHOT and T_RES_SWITCH_SNAPSHOT tables for the switch of the DeviceId we were passed.
        StringBuilder switchPortSql = new StringBuilder();
        switchPortSql.append("SELECT P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, P.PORT_NUMBER, ")
                     .append("P.INDEX, SB.SLOT, P.PORT_SPEED, P.ENABLED_STATE, P.TYPE ")
                     .append("FROM T_RES_PORT_SNAPSHOT P ")
                     .append("LEFT OUTER JOIN T_RES_BLADE2PORT_SNAPSHOT B2P ")
                     .append("ON P.PORT_ID = B2P.PORT_ID AND ")
                     .append(genSnapshotQuery("B2P", deviceId.getSnapshotId()))
                     .append("LEFT OUTER JOIN T_RES_SWITCH_BLADE_SNAPSHOT SB ")
                     .append("ON B2P.SWITCH_BLADE_ID = SB.SWITCH_BLADE_ID AND ")
                     .append(genSnapshotQuery("SB", deviceId.getSnapshotId()))
                     .append("JOIN T_RES_SWITCH2PORT_SNAPSHOT S2P ")
                     .append("ON P.PORT_ID = S2P.PORT_ID AND ")
                     .append(genSnapshotQuery("S2P", deviceId.getSnapshotId()))
                     .append("JOIN T_RES_SWITCH_SNAPSHOT S ")
                     .append("ON S2P.SWITCH_WWN = S.SWITCH_WWN AND ")
                     .append(genSnapshotQuery("S", deviceId.getSnapshotId()))
                     .append("WHERE ")
                     .append("S.SWITCH_ID = ").append(deviceId.getDeviceKey()).append(" AND ")
                     .append("P.DETECTABLE = 1 AND ").append(genSnapshotQuery("P", deviceId.getSnapshotId()));
    
        logging.debugMax(this, METHOD, switchPortSql.toString());
        
        try
        {
          DBPreparedStatement switchPortStatement = con.prepareStatement(switchPortSql.toString());
          resultSet1 = switchPortStatement.executeQuery();
          
          // Cycle through the ResultSet and get the port data for each message (port).
          while (resultSet1.next())
          {
            portNumber = resultSet1.getString("PORT_NUMBER");
            if (portNumber != null)
            {
              // PORT_NUMBER is read as a decimal string and stored as hex text. For example, "20"
              // becomes "14". A value that is not a decimal integer throws NumberFormatException,
              // which the SQLException handler does not catch.
              portId = Integer.toHexString(Integer.parseInt(portNumber));
            }
            name = resultSet1.getString("NAME");
            display = resultSet1.getString("DISPLAY_NAME");
            slot = resultSet1.getString("SLOT");
            
            // When the display name is the same as the name, build one from the slot and port number.
            if (name.equals(display))
              if ((portNumber != null) && (portNumber.length() > 0))
                if ((slot != null) && (slot.length() > 0))
                  display = "Blade " + slot + ", Port " + portNumber;
                else
                  display = "Port " + portNumber;
              else
                display = null;
            
            // Get the speed and handle the case where it is null.
            speed = resultSet1.getLong("PORT_SPEED");
            // A null, zero or negative speed is stored as -1.
            if (resultSet1.wasNull() || speed <= 0) speed = -1;
            
            // Get the state and handle the case where it is null.
            enabledState = resultSet1.getInt("ENABLED_STATE");
            // A null state is stored as -1. getInt alone would return 0 for a null state.
            if (resultSet1.wasNull()) enabledState = -1;
  
            // Create a new CdPortConfig object and add it to the list.
            portConfig = new CdPortConfig(deviceId,
                                          resultSet1.getInt("PORT_ID"), name, display, 
                                          resultSet1.getShort("NAME_FORMAT"), portId, 
                                          resultSet1.getString("INDEX"), slot, speed, enabledState, resultSet1.getShort("TYPE"));
            portConfigList.add(portConfig);
          }
        }
        catch (SQLException e)
        {
          // throwServerException is expected to raise, so no port list is returned after a failed
          // query.
          throwServerException(METHOD, "HWNPM3002E", "Problem with the switchPort query. (SQL: " + switchPortSql + ")", con, e);
        }
      }
      else if (deviceId.getDeviceCategory() == 1)
      {
        // Make an SQL statement that will return and array of T_RES_PORT_SNAPSHOT objects.
        // This SQL joins the T_RES_PORT_SNAPSHOT, T_RES_PORT2REDUNDANCY_SNAPSHOT, and T_RES_REDUNDANCY_SNAPSHOT tables 
        // and T_RES_CIMKEY_PORT_SNAPSHOT tables for all objects that reference the DeviceId we were passed.
        StringBuilder subsystemPortSql = new StringBuilder();
        subsystemPortSql.append("SELECT P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, P.PORT_NUMBER, ")
                        .append("P.DEVICE_ID, P.PORT_SPEED, R.REDUNDANCY_ID, R.DISPLAY_NAME as NODE_NAME, CKP.DEVICE_ID as CIMDEVID, P.ENABLED_STATE ")
                        .append("FROM T_RES_PORT_SNAPSHOT P ")
                        .append("LEFT OUTER JOIN T_RES_PORT2REDUNDANCY_SNAPSHOT P2R ")
                        .append("ON P.PORT_ID = P2R.PORT_ID AND ")
                        .append(genSnapshotQuery("P2R", deviceId.getSnapshotId()))
                        .append("LEFT OUTER JOIN T_RES_REDUNDANCY_SNAPSHOT R ")
                        .append("ON P2R.REDUNDANCY_ID = R.REDUNDANCY_ID AND ")
                        .append(genSnapshotQuery("R", deviceId.getSnapshotId()))
                        .append("LEFT OUTER JOIN T_RES_CIMKEY_PORT_SNAPSHOT CKP ")
                        .append("ON P.PORT_ID = CKP.PORT_ID AND ")
                        .append(genSnapshotQuery("CKP", deviceId.getSnapshotId()))
                        .append("WHERE ")
                        .append("P.SUBSYSTEM_ID = ").append(deviceId.getDeviceKey()).append(" AND ")
                        .append(genSnapshotQuery("P", deviceId.getSnapshotId()));
      
        logging.debugMax(this, METHOD, subsystemPortSql.toString());
        
        try
        {
          DBPreparedStatement subsystemPortStatement = con.prepareStatement(subsystemPortSql.toString());
          resultSet2 = subsystemPortStatement.executeQuery();
          
          // Cycle through the ResultSet and get the port data for each message (port).
          while (resultSet2.next())
          {
            // Get the data from the db. Handle null data.
            speed = resultSet2.getLong("PORT_SPEED");
            if (resultSet2.wasNull() || speed <= 0) speed = -1;

            // As in the switch branch, a null state is stored as -1.
            enabledState = resultSet2.getInt("ENABLED_STATE");
            if (resultSet2.wasNull()) enabledState = -1;

            deviceid = resultSet2.getString("DEVICE_ID");
            // When the port row has no DEVICE_ID, the value from the left-joined CIM key table is
            // used. It may still be null.
            if ((deviceid == null) || (deviceid.length() == 0))
              deviceid = resultSet2.getString("CIMDEVID");
            
            // Device types 2 and 3 get no cluster id (-1), device type 1 derives its
            // cluster from the display name, and device type 4 builds the display name
            // from the node name.

            display = resultSet2.getString("DISPLAY_NAME"); 
            // The cluster id is set only for types 1, 2 and 3. For other types, the value from the
            // previous row stays in the variable but is not used, because types 4 and 7 take the
            // SVC branch.
            if ( (deviceId.getDeviceType() == 2) ||
                             (deviceId.getDeviceType() == 3) ) {   
                // cluster_id not used for these device types
                clusterId = -1; 
            }
            // The second character of the display name is the bay; bays 1 and 2 are cluster 0.
            else if (deviceId.getDeviceType() == 1) {  
                // The display name must be at least two characters long, and its second character
                // must be a digit. Otherwise this throws StringIndexOutOfBoundsException or
                // NumberFormatException. For example, a second character of '3' gives bay 3 and
                // cluster 1.
                int bay = Integer.parseInt(display.substring(1, 2));
                if ( (bay == 1) || (bay == 2) ) clusterId = 0;
                else clusterId = 1;
            }
            // Get the node name and the port number.
            else if (deviceId.getDeviceType() == 4) {
                String node_name = resultSet2.getString("NODE_NAME");
                portNumber = resultSet2.getString("PORT_NUMBER");
                
                // Make the display name.
                if ((node_name != null) && (node_name.length() > 0))
                  display = node_name + ", Port " + portNumber;
            } 
            
            // Create a new CdPortConfig object and add it to the list.
            if ( (deviceId.getDeviceType() == 4) 
                 || (deviceId.getDeviceType() == 7) )
              portConfig = new CdPortConfigSVC(deviceId, 
                      resultSet2.getInt("PORT_ID"), resultSet2.getString("NAME"), 
                      display, resultSet2.getShort("NAME_FORMAT"), 
                      deviceid, speed, enabledState, resultSet2.getInt("REDUNDANCY_ID"));
            else
            {
              portConfig = new CdPortConfig(deviceId, 
                      resultSet2.getInt("PORT_ID"), resultSet2.getString("NAME"), display, 
                      resultSet2.getShort("NAME_FORMAT"), deviceid, speed, enabledState);
              // The cluster id is set after construction, on the component id of the new object.
              portConfig.getComponentId().setClusterId(clusterId);
            }
            
            portConfigList.add(portConfig);
          }
        }
        catch (SQLException se)
        {
          throwServerException(METHOD, "HWNPM3002E", "Could not parse Port DB result set. (SQL: " + subsystemPortSql + ")", con, se);
        }
      }
    }
    finally
    {
      try
      {
        // Closing the statement also closes its result set. At most one of the two result sets is
        // ever non-null.
        if (resultSet1 != null)
          resultSet1.getStatement().close();

        if (resultSet2 != null)
          resultSet2.getStatement().close();
      }
      catch (SQLException e) { logging.traceException(this, METHOD, e); }
      
      dbDisconnect(con);
    }

    logging.traceExit(this, METHOD, portConfigList.size() + " Ports.");
    // An empty array is returned for categories with no branch, and for devices that have no
    // matching ports.
    return (CdPortConfig[])portConfigList.toArray(new CdPortConfig[portConfigList.size()]);
  }
  
  /**
   * This function returns an array containing the configuration for each host port
   * (masking info entry) that is defined for the specified subsystem.
   * 
   * @param deviceId The device identifier.
   * 
   * @return An array of CdPortConfig objects.
   * 
   * @throws IllegalArgumentException If the deviceId is not of SSID category.
   * @throws TPCServerException If there is an error.
   */
  public CdPortConfig[] getHostPortConfig(DeviceId deviceId)
  throws IllegalArgumentException, TPCServerException {

  //==== Constants and Declarations ====
  final String METHOD = "getHostPortConfig()";

  CdPortConfig portConfig = null;
  ArrayList portConfigList = new ArrayList();
  DBResultSet resultSet = null;

  // The device key is read before the id is validated.
  int deviceKey = deviceId.getDeviceKey();
  
  logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);

  // Check that we have a valid deviceId from a SSID category.
  if (!checkDeviceId(deviceId, (short) 1)) {
      logging.traceExit(this, METHOD, "DeviceId is invalid.");
      throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
  }

  DBConnection con = dbConnect();
  try {
      // checkDeviceId above has already required category 1, so this branch always runs.
      if (deviceId.getDeviceCategory() == 1) { 
          // Make an SQL statement. This SQL selects the masking_info_id, 
          // host_element_name, and contoller_cop from the masking_info_snapshot table 
          // for the subsystem that we're interested in.
          String sql = "SELECT MASKING_INFO_ID, HOST_ELEMENT_NAME, CONTOLLER_COP FROM " + 
          TResMaskingInfoSnapshotTable.getTablename() + " WHERE " +
          "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)" + 
          "  AND  " + "SUBSYSTEM_ID" + "=?" ;
          
          logging.debugMax(this, METHOD, sql);

          // Cycle through the ResultSet and get the port data for each message
          // (host).
          try {
              DBPreparedStatement subsystemPortStatement = con.prepareStatement(sql);
              subsystemPortStatement.setInt(1, deviceId.getSnapshotId());
              subsystemPortStatement.setInt(2, deviceId.getSnapshotId());
              subsystemPortStatement.setInt(3, deviceKey);
              
              resultSet = subsystemPortStatement.executeQuery();
              while (resultSet.next()) {
                  // The display name has the form "host (cop)". A null column shows as "null".
                  String displayName = resultSet.getString(2) + " (" + resultSet.getString(3) + ")";
                  // The controller port is used as the name, with name format 1. No port id is
                  // given, and speed and state are -1.
                  portConfig = new CdPortConfig(deviceId, resultSet.getInt(1), resultSet.getString(3), displayName,
                          (short) 1, null, -1, -1);
                  // The component type is overridden to 19 after construction.
                  portConfig.getComponentId().setCompType((short) 19);
                  portConfigList.add(portConfig);
              }
          } catch (SQLException se) {
              throwServerException(METHOD, "HWNPM3002E",
                      "Could not parse Port DB result set. SQL=" + sql, con, se);
          }
      }
  } finally {
      try {
          if (resultSet != null)
              resultSet.getStatement().close();
      } catch (SQLException e) {
          logging.traceException(this, METHOD, e);
      }

      dbDisconnect(con);
  }

  logging.traceExit(this, METHOD, portConfigList.size() + " Ports.");
  return (CdPortConfig[]) portConfigList.toArray(new CdPortConfig[portConfigList
          .size()]);
  }
  
  /**
   * This function returns an array containing the configuration for each 
   * host that has volume mappings on the specified subsystem.
   * 
   * @param deviceId The device identifier.
   * 
   * @return An array of CdHostConfig objects.
   * 
   * @throws IllegalArgumentException If the deviceId is not of SSID category.
   * 
   */
  public CdHostConfig[] getHostConnConfig(DeviceId deviceId)
    throws IllegalArgumentException, TPCServerException
  {
    //==== Constants and Declarations ====
    final String METHOD = "getHostConnConfig()";
    
    CdHostConfig hostConfig = null;
    ArrayList hostConfigList = new ArrayList();
    DBResultSet resultSet = null;
    // groupName carries the group computed for the current row. It is compared against the group
    // of the previous host.
    String groupName = null; // container (aka host, group, server) name
    ArrayList portList = null; // values of the masking_info_snapshot column CONTOLLER_COP
    String sql = null;
    
    logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);
    
    // Check that we have a valid deviceId from a SSID category.
    if (!checkDeviceId(deviceId, (short) 1))
    {
      logging.traceExit(this, METHOD, "DeviceId is invalid.");
      throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
    }
    
    DBConnection con = dbConnect();
    DBPreparedStatement stmt = null;
    try
    {

          // Make an SQL statement. This SQL selects the masking_info_id, 
          // host_element_name, collection_name and contoller_cop from the 
          // masking_info_snapshot table, and the matching volume group name,
          // for the mapped hosts of the subsystem that we're interested in.
          sql = "SELECT mi." + "MASKING_INFO_ID" + ", mi." +
        		"HOST_ELEMENT_NAME" + ", mi." + "COLLECTION_NAME" + ", mi." + 
        		"CONTOLLER_COP" + ", vg." + "NAME" + 
        		" FROM " + MaskingInfoSnapshot.getTablename() + " mi" +
        		" LEFT OUTER JOIN " 
        		+ SubsystemVolumeGroupSnapshot.getTablename() + " vg" + 
        		" ON mi." + "SUBSYSTEM_ID" + "=" + "vg." + "SSID" + 
        		" and mi." + "HOST_CAPTION" + "=" + "vg." + "ID" + " and " + 
        		genSnapshotQuery("vg", deviceId.getSnapshotId()) + 
        		" WHERE mi." + "SUBSYSTEM_ID" + "=" + deviceId.getDeviceKey() + 
        		" and " + genSnapshotQuery("mi", deviceId.getSnapshotId()) + 
        		" and " + "MASKING_INFO_ID" + " in" + 
        		" (SELECT distinct " + "MASKING_INFO_ID" + 
        		" FROM " + StorageVolmapSnapshot.getTablename() + 
        		" WHERE " + genSnapshotQuery("", deviceId.getSnapshotId()) + ") " +
          		" ORDER BY " + "HOST_ELEMENT_NAME" + ", " + "MASKING_INFO_ID";

          logging.debugMax(this, METHOD, sql);
          
          try
          {
            stmt = con.prepareStatement(sql);
            resultSet = stmt.executeQuery();
              
            // Cycle through the resultSet and compile the data for each message (host).
            while (resultSet.next())
            {
            	
                String internalName = resultSet.getString(2);
                String clusterName = resultSet.getString(3);
                String vgName = resultSet.getString(5);
                
                // determine the name for the container (aka host, group, server)
                // Is it the host or a group?
                
                if (clusterName != null && (!clusterName.equals(internalName)))
                	groupName = clusterName;
                else if (vgName != null && vgName.length() > 0)
                	groupName = vgName;
                else 
                	groupName = null;
                
                // If this host is not the same as the last, then we have a new host.
                // For device types 2 and 3 a different group also means a 
                // different host instance...
                if (hostConfig == null || !internalName.equals(hostConfig.getComponentId().getInternalName())
                		|| 
                	((deviceId.getDeviceType() == 2 
                			|| deviceId.getDeviceType() == 3) &&
                	(groupName == null || !groupName.equals(hostConfig.getGroupName())) 
                	))
                {
                  // We got a new host, so create it and add it to the configList.
                  portList = new ArrayList();
                  // This list is passed to the new CdHostConfig. Later rows of the same host
                  // append to it through portList, so it must be the same instance and must not be
                  // copied.
                  portList.add(resultSet.getString(4));
                  
                  // The masking id of the first row of the group identifies the host.
                  hostConfig = new CdHostConfig(deviceId, resultSet.getInt(1), internalName, 
                                                null, groupName, portList);
                  hostConfigList.add(hostConfig);
                }
                else
                {
                  // We are the same host as the previous row.
                  // Add the port (for the host) to our list.
                  portList.add(resultSet.getString(4));
                } 
            }
            
        }
        catch (SQLException se)
        {
          throwServerException(METHOD, "HWNPM3002E", "Could not parse MaskingInfo DB result set. SQL="+ sql, con, se);
        }

    }
    finally
    {
        // The result set and statement are closed separately, and each failure is only traced, so
        // the connection is always released.
        if (resultSet != null)
        {
          try
          {
            resultSet.close();
          }
          catch (Exception e) { logging.traceException(this, METHOD, e); }
        }
        
        if (stmt != null)
        {
          try
          {
            stmt.close();
          }
          catch (Exception e) { logging.traceException(this, METHOD, e); }
        }
        
      dbDisconnect(con);
    }

    logging.traceExit(this, METHOD, hostConfigList.size() + " Hosts.");
    return (CdHostConfig[])hostConfigList.toArray(new CdHostConfig[hostConfigList.size()]);
  }
  
  
  /**
   * This function returns the storage controller configurations.
   * 
   * @param deviceId The device identifier.
   * 
   * @return CdStorageControllerConfig objects
   * 
   * @throws IllegalArgumentException If the deviceId is not of SSID category.
   * @throws TPCServerException If there is an error.
   */
  public CdStorageControllerConfig[] getStorageControllerConfig(DeviceId deviceId)
    throws IllegalArgumentException, TPCServerException
  {
    //==== Constants and Declarations ====
    final String METHOD = "getStorageControllerConfig()";

    // The array always has two slots. A slot stays null when fewer than two controller rows exist.
    CdStorageControllerConfig [] controllerConfig = new CdStorageControllerConfig[2];
    int deviceIdKey = deviceId.getDeviceKey();
    int snapshotId = deviceId.getSnapshotId();
    
    DBConnection con = null;
    DBResultSet resultSet = null;
    DBPreparedStatement sqlStmt = null;

    // Search for the Cache and NVS
    long cache = -1;
    long nvs = -1;
    
    String CACHE_NVS_QUERY = "select NVS, CACHE from " + StorageSubsystemSnapshot.getTablename() +
            " where " + "SUBSYSTEM_ID" + " = " + deviceIdKey +
            " and SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

    // Search for the controllers (redundancy rows)
    String REDUNDANCY_QUERY = "select REDUNDANCY_ID, NAME, NAME_FORMAT, DISPLAY_NAME from " + RedundancySnapshot.getTablename() +
            " where " + "SUBSYSTEM_ID" + " = " + deviceIdKey +
            " and SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
    
    logging.traceEntry(this, METHOD, "DeviceId="+deviceId);
    
    // Check that we have a valid deviceId of the SSID category.
    if (!checkDeviceId(deviceId, (short) 1))
    {
      logging.traceExit(this, METHOD, "DeviceId is invalid.");
      throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
    }
    
    // This storage controller configuration is only available on ESS/DS/BSP (device types 1, 2, 3 and 5).
    if ((deviceId.getDeviceType() != 1) && 
        (deviceId.getDeviceType() != 2) && 
        (deviceId.getDeviceType() != 3) && 
        (deviceId.getDeviceType() != 5))
    {
      logging.traceExit(this, METHOD, "DeviceId type is not ESS/DS or BSP.");
      throw new IllegalArgumentException(METHOD + " DeviceId type is not ESS/DS or BSP.");
    }
    
    // Connect to the DB.
    con = dbConnect();
    
    try
    {
      try
      {
        // Get the NVS and cache info.
        // ResultSet columns: NVS, CACHE
        sqlStmt = con.prepareStatement(CACHE_NVS_QUERY);
        sqlStmt.setInt(1, snapshotId);
        sqlStmt.setInt(2, snapshotId);
        resultSet = sqlStmt.executeQuery();       
      }
      catch (SQLException e)
      {
        throwServerException(METHOD, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT resultset.", con, e);
      }
      
      try
      {
        if (resultSet.next()) {
            // Only the first subsystem row is read. The totals are halved, and the same halved
            // value is given to each controller entry. For example, a cache of 8192 becomes 4096.
            nvs = resultSet.getLong(1) / 2;
            cache = resultSet.getLong(2) / 2;
        }
      }
      catch (SQLException e)
      {
        throwServerException(METHOD, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT rows.", con, e);
      }
      
      //
      // Get the information for the storage controller.
      // ResultSet columns: REDUNDANCY_ID, NAME, NAME_FORMAT, DISPLAY_NAME
      //
      try
      {
        // close the 'query' from above
        try { sqlStmt.close(); } catch (Exception e) { }
        
        sqlStmt = con.prepareStatement(REDUNDANCY_QUERY);
        sqlStmt.setInt(1, snapshotId);
        sqlStmt.setInt(2, snapshotId);
        resultSet = sqlStmt.executeQuery();               
      }
      catch (SQLException e)
      {
        throwServerException(METHOD, "HWNPM3002E", "Could not get the T_RES_REDUNDANCY_SNAPSHOT resultset.", con, e);
      }
      
      try
      { 
        // At most two redundancy rows are read. next() is called before i is checked, so a third
        // row is advanced to but not used.
        for (int i=0; resultSet.next() && i < 2; i++) {  
            int conKey = resultSet.getInt(1);
            String conName = resultSet.getString(2);
            String disName = resultSet.getString(4);
            int conNum = -1;

            // Device type 5 takes the controller number from the display name,
            // the other types from the name.
            if (deviceId.getDeviceType() != 5 ) {       
              // A name ending in '0' is controller 0, and any other ending is controller 1. An
              // empty name throws StringIndexOutOfBoundsException.
              conNum = (conName.charAt(conName.length()-1) == '0') ? 0 : 1;
            } else {
              // For type 5, a display name ending in 'A' is controller 0, and any other ending is
              // controller 1.
              conNum = (disName.charAt(disName.length()-1) == 'A') ? 0 : 1;
            }
          
            // Number is 'which node this is'
            controllerConfig[i] = new CdStorageControllerConfig(deviceId, conKey, conName, disName, 
                                                                  (short)conNum, cache, nvs); 
        }
      }
      catch (SQLException e)
      {
        throwServerException(METHOD, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT rows.", con, e);
      }
    }
    finally
    {

      try
      {
        // Only the statement of the last query is closed here. The first statement was closed
        // before the second one was prepared.
        if (resultSet != null)
          resultSet.getStatement().close();
      }
      catch (Throwable t) { logging.traceException(this, METHOD, t); }      
        
      // Disconnect from the DB.
      dbDisconnect(con);
    }
    
    logging.traceExit(this, METHOD);
    return controllerConfig;
  }
  
}
