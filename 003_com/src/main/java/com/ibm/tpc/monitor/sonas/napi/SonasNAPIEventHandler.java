/*
 * Maps incoming trap events to event metadata and resolves the database records that a trap refers
 * to, for use by concrete handlers. Each lookup takes a pooled connection, runs one parameterized
 * query, reads only the first row and closes the result set, statement and connection before
 * returning. If no row matches or the query fails, the lookup returns a sentinel (-1 or an empty
 * string). Two static maps are keyed by trap number. One gives the resource type code that chooses
 * the query in getSonasResourceID. The other gives a resource-name index, FIRST or NONE, for that
 * trap.
 */
package com.ibm.tpc.monitor.sonas.napi;

import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.ibm.tpc.monitor.snmp.sonas.SonasParseVariableValueFromTrapMsg;
import com.ibm.tpc.monitor.snmp.sonas.SonasSnmpTrap;
import com.ibm.tpc.monitor.snmp.sonas.SonasSnmpUtils;
import com.ibm.tpc.monitor.snmp.sonas.SonasTrapMetaData;
import com.ibm.tpc.monitor.snmp.sonas.SonasTrapMetaDataLookup;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * SoNAS event processing specific functionality
 *
 */
public abstract class SonasNAPIEventHandler extends NAPIEventHandler{
	   /*SQL to retrive SoNAS subsystem ID filtered by its cluster guid*/
    public static final String SQL_GET_SUBSYSTEMID_BY_CLUSTERUID = "select t1.subsystem_id from t_res_device_personality t1, t_res_host t2 where t1.computer_id = t2.computer_id and t2.guid = ?";
   
    /*SQL to retrive RedundancyID filtered by its componentID*/
    public static final String SQL_GET_REDUNDANCYID_BY_COMPONENTID = "select redundancy_id from t_res_redundancy where component_id = ?";

    /*SQL to retrive FileSystem ID filtered by its mount point*/
    public static final String SQL_GET_FILESYSTEMID_BY_NAME = "select filesystem_id from t_res_filesystem where mount_point = ?";
    
    /*SQL to retrive SoNAS computer ID filtered by its computerGUID*/
    public static final String SQL_GET_COMPUTERID_BY_CLUSTERUID = "select computer_id from t_res_host where guid = ?";
    
    /*SQL to retrive LogicalDiskID filtered by its name*/
    public static final String SQL_GET_LOGICALDISKID_BY_NAME = "select logical_disk_id from t_res_logical_disk where name = ?";

    /*SQL to retrive SoNAS cluster display name filtered by cluster guid*/
    public static final String SQL_GET_CLUSTER_DISPLAY_NAME_BY_CLUSTERGUID = "select concat((concat(ss.display_name, ': ')), h.host_name) as cluster_display_name from t_res_host h, t_res_storage_subsystem ss, t_res_device_personality dp where h.computer_id = dp.computer_id and ss.subsystem_id = dp.subsystem_id and guid = ?";

    /*SQL to retrive SoNAS subsystem display name filtered by cluster guid*/
    public static final String SQL_GET_SUBSYSTEM_DISPLAY_NAME_BY_CLUSTERGUID = "select ss.display_name from t_res_host h, t_res_storage_subsystem ss, t_res_device_personality dp where h.computer_id = dp.computer_id and ss.subsystem_id = dp.subsystem_id and guid = ?";

 	/**
 	 * Trap number to resource type code: 3 for file system, 206 (0xCE) for redundancy, 11 (0xB)
 	 * for logical disk, and 205 (0xCD). Keys that are not listed look up to null.
 	 */
 	private static HashMap<Short, Short> sonasTrapResourceTypeMap = null;
 	/**
 	 * Trap number to resource-name index: FIRST (0) for file system, redundancy and logical disk
 	 * traps, NONE (-1) for the type 205 traps 224 to 235.
 	 */
 	private static HashMap<Short, Short> sonasTrapResourceNameIndexMap = null;
 	private static short NONE = (short)-1;
 	private static short FIRST = (short)0;
 	
    static{
    	// Filled once when the class loads; in the shown code the map is afterwards only read by
    	// getSonasResourceAttirbuteType.
    	sonasTrapResourceTypeMap = new HashMap<Short, Short>();
    	
        // resource type 3 == file system
    	sonasTrapResourceTypeMap.put((short)221, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)222, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)223, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)236, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)237, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)238, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)239, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)240, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)241, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)242, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)243, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)244, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)245, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)246, (short)0x00000003); 
    	// Keys 236, 237, 244, 245 and 246 are put again with the same value 3, so the map's
    	// contents stay as set above.
    	sonasTrapResourceTypeMap.put((short)236, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)237, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)244, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)245, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)246, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)278, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)279, (short)0x00000003); 
    	sonasTrapResourceTypeMap.put((short)280, (short)0x00000003); 
    	
        // resource type 206 == redundancy
    	sonasTrapResourceTypeMap.put((short)247, (short)0x000000CE); 
    	sonasTrapResourceTypeMap.put((short)248, (short)0x000000CE); 
    	sonasTrapResourceTypeMap.put((short)249, (short)0x000000CE); 

        // resource type 11 == logical disk
    	sonasTrapResourceTypeMap.put((short)275, (short)0x0000000B); 
    	sonasTrapResourceTypeMap.put((short)276, (short)0x0000000B); 
    	sonasTrapResourceTypeMap.put((short)277, (short)0x0000000B); 
    	
        // resource type 205
    	sonasTrapResourceTypeMap.put((short)224, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)225, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)226, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)227, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)228, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)229, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)230, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)231, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)232, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)233, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)234, (short)0x000000CD); 
    	sonasTrapResourceTypeMap.put((short)235, (short)0x000000CD); 
    }
    
    static{
    	sonasTrapResourceNameIndexMap = new HashMap<Short, Short>();
    	
        // file system traps
    	sonasTrapResourceNameIndexMap.put((short)221, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)222, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)223, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)236, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)237, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)238, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)239, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)240, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)241, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)242, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)243, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)244, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)245, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)246, FIRST);
    	// These five keys repeat the puts above with FIRST, leaving their entries unchanged.
    	sonasTrapResourceNameIndexMap.put((short)236, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)237, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)244, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)245, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)246, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)278, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)279, FIRST);
    	sonasTrapResourceNameIndexMap.put((short)280, FIRST);
    	
        // resource type 205 traps carry no resource name
    	sonasTrapResourceNameIndexMap.put((short)224, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)225, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)226, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)227, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)228, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)229, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)233, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)234, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)235, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)230, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)231, NONE); 
    	sonasTrapResourceNameIndexMap.put((short)232, NONE); 

        // redundancy traps
    	sonasTrapResourceNameIndexMap.put((short)247, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)248, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)249, FIRST); 
    	
        // logical disk traps
    	sonasTrapResourceNameIndexMap.put((short)275, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)276, FIRST); 
    	sonasTrapResourceNameIndexMap.put((short)277, FIRST); 
    }

    
	/**
	 * Uses the trap's unique ID when the wrapped event is a SonasSnmpTrap; otherwise it uses the
	 * current time in milliseconds as a decimal string. The data source ID comes from the event's
	 * source name.
	 */
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		// default event id to current time if not SonasTrap
		String eventID = String.valueOf(System.currentTimeMillis());
		
		// Any other event type, null included, fails the instanceof test and keeps the timestamp
		// ID.
		Object srcEvent = event.getEvent();
		if(srcEvent instanceof SonasSnmpTrap){
			SonasSnmpTrap sonasTrap = (SonasSnmpTrap)srcEvent;
			eventID = sonasTrap.getUniqueID();
		}
		
		NAPIEventMetaData metaData = new NAPIEventMetaData();
		
		metaData.setDataSourceID(event.getEventSourceName());
		// The eventID above is stored as the event ID and also as the event type. Two non-trap
		// events in the same millisecond get the same event ID.
		metaData.setEventID(eventID);
		metaData.setEventType(eventID);
		return metaData;
	}
	
    /**
     * Looks up the trap's metadata by its message key and returns the trap variable values in the
     * order given by that metadata's SNMP binding mapping.
     */
    protected String[] getAlertParams(SonasSnmpTrap sonasTrap){
        String msgKey = sonasTrap.getMsgKey();
        SonasTrapMetaData adb = SonasTrapMetaDataLookup.getMetaData(msgKey);
        Map<String, String> trapVars = sonasTrap.getTrapVariables();
        // The parser receives the same trap variables map, together with the message key and text,
        // before getTrapVariableValues reads it. Any entries the parser adds to that map are
        // therefore seen by the final lookup.
        SonasParseVariableValueFromTrapMsg.parseVariableValuesFromTrapMsg(trapVars, sonasTrap.getMsgKey(), sonasTrap.getMsgText());

    	String[] snmpBindingMapping = adb.getSnmpBindingMapping();
    	
        return SonasSnmpUtils.getTrapVariableValues(trapVars, snmpBindingMapping);
    }

    /**
     * Returns the computer_id of the host whose guid equals computerGUID, or -1 when there is no
     * such host or the query throws SQLException.
     */
    protected int getSoNASComputerID(String computerGUID)
    {
        DBConnection dbConnection = null;
        DBPreparedStatement preparedStatement = null;
        DBResultSet resultSet = null;
        int computerID = -1;

        try {
            dbConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
        	preparedStatement = dbConnection.prepareStatement(SQL_GET_COMPUTERID_BY_CLUSTERUID);
        	preparedStatement.setString(1, computerGUID);
        	resultSet = preparedStatement.executeQuery();
            // Only the first matching row is read; further rows are ignored.
            if (resultSet.next())
            {
                computerID = resultSet.getInt(1);
            }
        }
        catch (SQLException ex) {
        // The exception is printed and swallowed, so the caller sees the default -1, the same as
        // for "not found".
        ex.printStackTrace();
        } finally {
    		// Each close has its own try block, so a failure closing the result set still lets the
    		// statement and the connection be closed and the connection returned to the pool.
    		try {
    			if(resultSet != null){
    				resultSet.close();
    			}
    		} catch (SQLException e) {} // ignore
    		
    		try {
    			if(preparedStatement != null){
    				preparedStatement.close();
    			}
    		} catch (SQLException e) {} // ignore
    		
    		try {
    			if(dbConnection != null){
    				dbConnection.close();
    			}
    		} catch (SQLException e) {} // ignore
        }
        return computerID;
    }
    
    /**
     * Joins host, device personality and storage subsystem on the guid and builds "<subsystem
     * display name>: <host name>". For example, display name "ss1" and host "node1" give "ss1:
     * node1". Returns "" when no row matches or an SQLException occurs.
     */
    protected String getNASClusterDisplayName(String computerGUID)
    {
        DBConnection dbConnection = null;
        DBPreparedStatement preparedStatement = null;
        DBResultSet resultSet = null;
        String clusterDisplayName = "";

        try {
            dbConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
        	preparedStatement = dbConnection.prepareStatement(SQL_GET_CLUSTER_DISPLAY_NAME_BY_CLUSTERGUID);
        	preparedStatement.setString(1, computerGUID);
        	resultSet = preparedStatement.executeQuery();
            // With several matching rows, only the first row's name is returned.
            if (resultSet.next())
            {
                clusterDisplayName = resultSet.getString(1);
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
    		try {
    			if(resultSet != null){
    				resultSet.close();
    			}
    		} catch (SQLException e) {} // ignore
    		
    		try {
    			if(preparedStatement != null){
    				preparedStatement.close();
    			}
    		} catch (SQLException e) {} // ignore
    		
    		try {
    			if(dbConnection != null){
    				dbConnection.close();
    			}
    		} catch (SQLException e) {} // ignore
        }
        
        return clusterDisplayName;
    }
    
    /**
     * Uses the same join as getNASClusterDisplayName, but returns only the subsystem display name,
     * without the host name. Returns "" on no match or SQLException.
     */
    protected String getNASSubsystemDisplayName(String computerGUID)
    {
        DBConnection dbConnection = null;
        DBPreparedStatement preparedStatement = null;
        DBResultSet resultSet = null;
        String subsystemDisplayName = "";

        try {
            dbConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
        	preparedStatement = dbConnection.prepareStatement(SQL_GET_SUBSYSTEM_DISPLAY_NAME_BY_CLUSTERGUID);
        	preparedStatement.setString(1, computerGUID);
        	resultSet = preparedStatement.executeQuery();
            if (resultSet.next())
            {
                subsystemDisplayName = resultSet.getString(1);
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
    		try {
    			if(resultSet != null){
    				resultSet.close();
    			}
    		} catch (SQLException e) {} // ignore
    		
    		try {
    			if(preparedStatement != null){
    				preparedStatement.close();
    			}
    		} catch (SQLException e) {} // ignore
    		
    		try {
    			if(dbConnection != null){
    				dbConnection.close();
    			}
    		} catch (SQLException e) {} // ignore
        }
        
        return subsystemDisplayName;
    }
    
    /**
     * Chooses a query by resourceType and binds resourceName as its only parameter. For 0x4E,
     * resourceName is matched against the host guid to find the subsystem ID. For 206, it is the
     * component ID; for 3, the mount point; for 11, the logical disk name. Returns the first row's
     * ID, or -1.
     */
    protected int getSonasResourceID(String resourceName, short resourceType)
    {
        int resourceID = -1;
        DBConnection dbConnection = null;
        DBPreparedStatement preparedStatement = null;
        DBResultSet resultSet = null;

        try {
            dbConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
            
            // The chain compares exact short codes, so a code with no branch here, such as 205,
            // leaves preparedStatement null.
            if( resourceType == (short)0x0000004E)
        		preparedStatement = dbConnection.prepareStatement(SQL_GET_SUBSYSTEMID_BY_CLUSTERUID);
            else if( resourceType == (short)0x000000CE)
        		preparedStatement = dbConnection.prepareStatement(SQL_GET_REDUNDANCYID_BY_COMPONENTID);
            else if( resourceType == (short)0x00000003)
        		preparedStatement = dbConnection.prepareStatement(SQL_GET_FILESYSTEMID_BY_NAME);
            else if( resourceType == (short)0x0000000B)
        		preparedStatement = dbConnection.prepareStatement(SQL_GET_LOGICALDISKID_BY_NAME);

            // With no statement prepared, no query runs and -1 is returned. The finally block
            // still closes the pooled connection.
            if(preparedStatement != null)
            {
                preparedStatement.setString(1, resourceName);
            	resultSet = preparedStatement.executeQuery();
                if (resultSet.next())
                {
                    resourceID = resultSet.getInt(1);
                }
            }
        }
        catch (SQLException ex) {
        ex.printStackTrace();
        } finally {
    		try {
    			if(resultSet != null){
    				resultSet.close();
    			}
    		} catch (SQLException e) {} // ignore
    		
    		try {
    			if(preparedStatement != null){
    				preparedStatement.close();
    			}
    		} catch (SQLException e) {} // ignore
    		
    		try {
    			if(dbConnection != null){
    				dbConnection.close();
    			}
    		} catch (SQLException e) {} // ignore
        }
        return resourceID;
    }

    /**
     * The map holds Short values, so an unmapped key gives null, and unboxing it to the short
     * return type throws NullPointerException. Callers must pass one of the trap numbers filled in
     * above.
     */
    protected short getSonasResourceAttirbuteType(short SoNASTrapResourceKey)
    {
    	return sonasTrapResourceTypeMap.get(SoNASTrapResourceKey);
    }

    /**
     * Same precondition as getSonasResourceAttirbuteType: a trap number absent from the name-index
     * map causes a NullPointerException on unboxing.
     */
    protected short getSonasResourceNameIndex(short SoNASTrapResourceKey)
    {
    	return sonasTrapResourceNameIndexMap.get(SoNASTrapResourceKey);
    }
}
