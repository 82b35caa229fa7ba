package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Builds the server-level topology queries and loads host and hypervisor nodes into a GraphModel
 * and an entity map keyed by prefix plus numeric id.
 */
public class ViewerServerL2 extends ViewerServerL1 
{

	public static boolean debug = false;
	 
	/**
	 * The only positional parameter is the hypervisor id; any others come from the snapshot clause
	 * appended by ViewerCRCommon. A hypervisor with no VMs or disks still yields one row of nulls
	 * because every join is a left outer join.
	 */
	public static String SELECT_VMDISK_FROM_HYPERVISOR ( Integer snapshot)
	{
		return new String(
		"SELECT DISTINCT " +  
		"       VMDISK.VMDISK_ID, " +
		"        VMFILE.VMWARE_FILE_ID, " +
		"        VMFILE.PATH, " +
		"        HYPERVISOR.NAME HYPERVISOR_NAME, " +
		"        case when VMDISK.TYPE in (3,4) " +
		"        then PHYSVOL.CAPACITY*512 " +
		"        else VMFILE.LOGICAL_SIZE end LOGICAL_SIZE, " +
		"        CASE WHEN VMDISK.NAME IS NOT NULL " +
		"             THEN VM.VM_NAME || ': ' || VMDISK.NAME " +
		"            ELSE VMFILE.PATH " +
		"        END DISPLAY_NAME, " +
		"        HOSTDISK.PATH DISK_PATH, " +
		"        HOSTDISK.CONTROLLER_ID, " +
		"        PHYSVOL.PHYSICAL_VOLUME_ID DISK_ID, " +
	    "        case when VMDISK.TYPE in (3,4) " +
	    "        then PHYSVOL.DETECTABLE else FS.DETECTABLE end DETECTABLE, " +
		"        PHYSVOL.OPERATIONAL_STATUS, " +
		"        PHYSVOL.CONSOLIDATED_STATUS" +
		" FROM " + ViewerCRCommon.getTableName("T_RES_HYPERVISOR",snapshot) + " HYPERVISOR " +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_VMWARE_VM",snapshot) +" VM " + 
		"ON      HYPERVISOR.HYPERVISOR_ID = VM.HYPERVISOR_ID " + ViewerCRCommon.snapshotEquijoin("HYPERVISOR","VM",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_VMWARE_VMDISK",snapshot) +" VMDISK " + 
		"ON      VM.VM_ID = VMDISK.VM_ID " + ViewerCRCommon.snapshotEquijoin("VM","VMDISK",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_VMWARE_FILE",snapshot) +" VMFILE " + 
		"ON      VMDISK.VMWARE_FILE_ID = VMFILE.VMWARE_FILE_ID " +
		"AND     HYPERVISOR.HYPERVISOR_ID = VMFILE.HYPERVISOR_ID " + ViewerCRCommon.snapshotEquijoin("VMDISK","VMFILE",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_FILESYSTEM",snapshot) +" FS " + 
		"ON      VMDISK.TYPE = 2 AND VMFILE.FILESYSTEM_ID = FS.FILESYSTEM_ID " + ViewerCRCommon.snapshotEquijoin("VMFILE","FS",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_CHUNK",snapshot) +" CHUNK " + 
		"ON      VMDISK.TYPE = 2 AND CHUNK.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID " + ViewerCRCommon.snapshotEquijoin("CHUNK","FS",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_PHYSICAL_VOLUME",snapshot) +" PHYSVOL " + 
		"ON      ((VMDISK.TYPE = 2 AND CHUNK.DISK_ID = PHYSVOL.PHYSICAL_VOLUME_ID) " +
		"OR      (VMDISK.TYPE in (3,4) AND VMDISK.PHYSICAL_VOLUME_ID = PHYSVOL.PHYSICAL_VOLUME_ID)) " + ViewerCRCommon.snapshotEquijoin("VMDISK","PHYSVOL",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK",snapshot) +" HOSTDISK " + 
		"ON      HOSTDISK.DISK_ID = PHYSVOL.PHYSICAL_VOLUME_ID " +
		"AND HOSTDISK.HOST_ID = HYPERVISOR.HYPERVISOR_ID " + ViewerCRCommon.snapshotEquijoin("HOSTDISK","PHYSVOL",snapshot) + 
		"WHERE   HYPERVISOR.HYPERVISOR_ID    = ?  " +
		 ViewerCRCommon.getSnapshotIdWhereClause("HYPERVISOR",snapshot) +
		"ORDER BY VMDISK_ID ASC, DETECTABLE DESC");
	}

	/**
	 * Takes two positional parameters in order, host prefix id then host id, followed by any
	 * snapshot parameters.
	 */
	public static String SELECT_DISK_FROM_HOST ( Integer snapshot)
	{
		return new String(
			"SELECT distinct "+
			"\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,"+
			"   HOSTDISK.HOST_ID,"+
			"    HOSTDISK.CONTROLLER_ID,"+
			"    HOSTDISK.DRIVER_NAME,"+
			"    HOSTDISK.DRIVER_DESC,"+
			"    HOSTDISK.PORT_WWN,"+
			"    HOSTDISK.DISK_ID,"+
			"    HOSTDISK.VENDOR,"+
			"    HOSTDISK.MODEL,"+
			"    HOSTDISK.SERIAL_NUMBER,"+
			"    HOSTDISK.FLAGS,"+
			"    CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY"+
			"    \t ELSE HOSTDISK.DISK_CAPACITY"+
			"    END CAPACITY,"+
			"    CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL" +
			"         THEN HOSTDISK.DISK_CONSOLIDATED_STATUS"+
			"         ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS"+
			"    END CONSOLIDATED_STATUS,"+
			"    CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS"+
			"    \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS"+
			"    END OPERATIONAL_STATUS,"+
			"    HOSTDISK.ADAPTER,"+
			"    HOSTDISK.BUS,"+
			"    HOSTDISK.TARGET,"+
			"    HOSTDISK.LUN,"+
			" \tHOSTDISK.PATH,"+
			"    HOSTDISK.VOLUME_ID,"+
			"    HOSTDISK.SUBSYSTEM_ID ,"+
			" HOSTDISK.CONTROLLER_TYPE ,"+
			" HOSTDISK.OS_TYPE"+
			" FROM  "  + ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK",snapshot) + " HOSTDISK " +
			"WHERE  " +
			"\t ? = HOSTDISK.HOST_PREFIX_ID AND " +
			"\t ? = HOSTDISK.HOST_ID" + ViewerCRCommon.getSnapshotIdWhereClause("HOSTDISK",snapshot));
}
	
	/**
	 * COMPUTER_ID is the single parameter. Unlike its siblings, no snapshot filter is added to the
	 * WHERE clause, although the table name still depends on the snapshot.
	 */
	private static final String SELECT_CONTROLLER_FROM_HOST(Integer snapshot)
	{
		return new String("SELECT CONTROLLER_ID, COMPUTER_ID, DRIVER_NAME FROM " + ViewerCRCommon.getTableName("T_RES_CONTROLLER",snapshot) + " CONTROLLER " +
						" WHERE COMPUTER_ID = ?");
	}

	public static String SELECT_VOLUME_FROM_HOST ( Integer snapshot) 
	{
		
		return new String(
			"SELECT distinct" +
			"      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME "+
			"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) "+
			"\t END DISPLAY_NAME," +
			" T_RES_STORAGE_VOLUME.SVID SVID," +
			" T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY," +
			" (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY," +
			" (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE," +
			" T_RES_STORAGE_VOLUME.POOL_ID POOL_ID," +
			" T_RES_STORAGE_VOLUME.FORMAT FORMAT," +
			" T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED," +
			" T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1," +
			" T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2," +
			" T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3," +
			" T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME," +
			" T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE," +
			" T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
			" T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
			" T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS," +
			" T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE," +
			" T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED , " +

			"\tT_RES_STORAGE_VOLUME.HOST_PREFIX_ID HOST_PREFIX_ID, " +
			"\tT_RES_STORAGE_VOLUME.HOST_ID " + 
			"FROM  " + ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK_VOLUMEDETAILS" ,snapshot) +  " T_RES_STORAGE_VOLUME " +
			"WHERE  " +
			"\t? = T_RES_STORAGE_VOLUME.HOST_PREFIX_ID AND " +
			"\t? = T_RES_STORAGE_VOLUME.HOST_ID " + ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_VOLUME",snapshot));
	}
	
	/**
	 * Subsystems are reached through the host's disks, so a subsystem appears once for each
	 * distinct VOLUME_ID it serves to that host.
	 */
	public static String SELECT_ARRAY_FROM_HOST ( Integer snapshot) 
	{
		
		return new String(
			"SELECT distinct  " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
			"\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "+
			"\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "+
			"\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME "+
			"\t\tEND  DISPLAY_NAME, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
			"\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
			"\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
			"\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
			"\t\tVENDOR.VENDOR_NAME VENDOR, " +
			"\t\tMODEL.MODEL_NAME MODEL, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +  
			"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
			"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
			"     END  SERIAL_NUMBER, " +
			""+
			"\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
			"\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
			"\tHOSTDISK.VOLUME_ID " +
			"FROM  " + ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK",snapshot) + " HOSTDISK, "+
			ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM",snapshot) + " T_RES_STORAGE_SUBSYSTEM left outer join " + 
			ViewerCRCommon.getTableName("T_RES_MODEL",snapshot) + " MODEL on " +
			"MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +ViewerCRCommon.snapshotEquijoin("MODEL","T_RES_STORAGE_SUBSYSTEM",snapshot) +
			" left outer join "+ ViewerCRCommon.getTableName("T_RES_VENDOR",snapshot) + " VENDOR on " +
			"VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID " +ViewerCRCommon.snapshotEquijoin("VENDOR","T_RES_STORAGE_SUBSYSTEM",snapshot) +" "+
			"WHERE  " +
			"\t? = HOSTDISK.HOST_PREFIX_ID AND " +
			"\t? = HOSTDISK.HOST_ID AND " +
			"\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = HOSTDISK.SUBSYSTEM_ID AND " +
			"\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID = 'subsystem:' " + ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM","HOSTDISK",snapshot) + ViewerCRCommon.getSnapshotIdWhereClause("HOSTDISK",snapshot) );

	}

	
	/**
	 * Returns the last computer built from the query, or null when every row was skipped or none
	 * matched. Rows whose key is already in entityMap are skipped, so callers can merge several
	 * loads into one map without duplicates.
	 */
	public GraphComputer getHost(Connection con, GraphModel model, HashMap entityMap, String prefixId, int hostId, Integer snapshot) throws SQLException
	{	
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug)
		{
			System.out.println("host...");
		}
	
		GraphComputer gHost = null;
 		int i=0;
		try {
			// Parameter order matters: prefix is 1 and host id is 2, and snapshot parameters are
			// bound after index 2.
			String sqlStmt = SELECT_HOST(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(1, prefixId);
			stmt.setInt(2, hostId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt,2,snapshot);
			
			resultSet = stmt.executeQuery();
			while(resultSet.next())
			{
				// The prefix argument is overwritten by each row's own prefix, and the key is
				// formed from that value.
				prefixId = (String)resultSet.getObject("PREFIX_ID");
				Integer hostIdNew = (Integer)resultSet.getObject("HOST_ID");
				// A null HOST_ID would produce a key ending in "null", so such rows are dropped.
				if ( hostIdNew == null ) 
				{
					 if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSubsystem", "Host ID is NULL");
					}
				    continue;
				}
				// The key is a plain concatenation with no separator, so the prefix must carry its
				// own delimiter, as in "server:" + 5 giving "server:5".
				String hostKey = prefixId + hostIdNew;
				
				// Checking the map before creating the node keeps the first instance. The model
				// and map therefore always hold the same object for a key.
				if (entityMap != null && entityMap.get(hostKey) != null) 
				{
					if (TraceLogger.enableTrace) 
					{
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSubsystem", "Duplicated Host entry:" + hostKey);
					}
					continue;
				}
					
				gHost = new GraphComputer(hostKey);
				
				populator.populateHost(resultSet, gHost);
				
				if(model!= null)
				{	
					model.put(gHost);
				}	
				if(entityMap!=null)
				{	
					entityMap.put(hostKey,gHost);
				}
				
			}
		}
		finally
		{
			// Each close has its own try so a failure closing the result set still lets the
			// statement close. Close errors are only traced and never propagated.
			try
			{ 
				if( resultSet != null )
				{
					resultSet.close();
				}
			}catch (SQLException e)
			{
				if (TraceLogger.enableTrace) 
				{
					 TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
				}				
			}
			try
			{ 
				if( stmt != null)
				{
					stmt.close();
					
				}
			}catch (SQLException e)
			{
				if (TraceLogger.enableTrace) 
				{
					 TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
	
				}
			}
		}
		
		if (debug)
		{
			System.out.println("array totalTime: " + (System.currentTimeMillis() - init)/1000.0);
		}
		return gHost;
	}

	/**
	 * The caller supplies the SQL. It must bind the host id as parameter 1 and return PREFIX_ID
	 * and HOST_ID columns. Snapshot parameters follow index 1.
	 */
	public GraphComputer getHypervisorOrVMs(Connection con, GraphModel model, HashMap entityMap, String prefixId, int hostId, Integer snapshot,String sqlStmt) throws SQLException
	{	
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug)
		{
			System.out.println("HypervisorOrVMs...");
		}
		
		// This looks up the already-loaded server node under its "server:" key. It is null when
		// entityMap is null or the server was not loaded first.
		String thisHostKey = "server:" + hostId;
	
		GraphComputer gThisHost = entityMap != null ? (GraphComputer) entityMap.get(thisHostKey) : null;
		GraphComputer gHost = null;
 		int i=0;
		try {
			
			stmt = con.prepareStatement(sqlStmt);
			stmt.setInt(1, hostId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt,1,snapshot);
			
			resultSet = stmt.executeQuery();
			while(resultSet.next())
			{
				// The row's prefix is read into a separate variable, leaving the prefixId argument
				// unchanged.
				String this_prefixId = (String)resultSet.getObject("PREFIX_ID");
				Integer hostIdNew = (Integer)resultSet.getObject("HOST_ID");
				if ( hostIdNew == null ) 
				{
					 if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getHypervisor", "Host ID is NULL");
					}
				    continue;
				}
				String hostKey = this_prefixId + hostIdNew;
				
				// A hypervisor or VM already in the map, including the server itself when the row
				// returns it, is skipped rather than replaced.
				if (entityMap != null && entityMap.get(hostKey) != null) 
				{
					if (TraceLogger.enableTrace) 
					{
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSubsystem", "Duplicated Host entry:" + hostKey);
					}
					continue;
				}
					
				gHost = new GraphComputer(hostKey);
				
				populator.populateHost(resultSet, gHost);
				
				if(model!= null)
				{	
					model.put(gHost);
				}	
				if(entityMap!=null)
				{	
					entityMap.put(hostKey,gHost);
				}
				
			}
		}
		finally
		{
			try
			{ 
				if( resultSet != null )
				{
					resultSet.close();
				}
			}catch (SQLException e)
			{
				if (TraceLogger.enableTrace) 
				{
					 TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
				}				
			}
			try
			{ 
				if( stmt != null)
				{
					stmt.close();
					
				}
			}catch (SQLException e)
			{
				if (TraceLogger.enableTrace) 
				{
					 TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
	
				}
			}
		}
		
		if (debug)
		{
			System.out.println("array totalTime: " + (System.currentTimeMillis() - init)/1000.0);
		}
		// Like getHost, this returns only the last node added. Every added node is reachable
		// through model and entityMap.
		return gHost;
	}
	
}
