/*
 * Reads and cleans up inventory rows for storage-network entities (fabrics, switches, ports,
 * nodes, hosts, HBAs, zones, aliases, zone sets, subsystems and their parts) that discovery has
 * marked missing with detectable = 0. The getters build SQL text, run it through ComplexQuery on a
 * caller's DBConnection and hand back an open DBResultSet or a Vector of id strings.
 * getExpiredMissingEntities joins the retention days from getKeepRemovedSettings with each row's
 * UPDATE_TIMESTAMP to pick ids old enough to purge. Removal helpers delete rows one table at a
 * time, and removeStorageResourceGroupMember then prunes storage resource groups left empty. Ids
 * spliced into SQL first pass through sqlIntegerId, sqlIntegerList or quoteSqlString.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.Alias2member;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias2member;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone2alias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone2member;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZoneMember;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset2zone;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Group2res;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.StormSettings;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy;
import com.ibm.tpc.infrastructure.database.objects.Volgroup;
import com.ibm.tpc.infrastructure.database.objects.Zone;
import com.ibm.tpc.infrastructure.database.objects.Zone2alias;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.objects.ZoneMember;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.infrastructure.database.tables.TQuotaDefinitionTable;
import com.ibm.tpc.infrastructure.database.tables.TResHbaTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResHypervisorTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTable;
import com.ibm.tpc.infrastructure.database.tables.TResNode2hbaTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPe2nodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhyPeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmTable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * Only static members, so every method works on the connection it is given or opens itself; the
 * one shared state is the loggers and the settings field.
 */
public class RemoveMissingUtils {
 /**
  * Fully qualified class name, passed as the source class to every trace, audit and log call
  * below.
  */
 private static final String className = RemoveMissingUtils.class.getName();

 /**
  * The product 1000 * 60 * 60 * 24 = 86,400,000 is computed in int arithmetic, fits, and is
  * widened to long. getKeepRemovedSettings multiplies a day count by it, so a 30-day setting
  * becomes 2,592,000,000 ms.
  */
 private static final long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
 
 public static StormSettings settings;

 //---------------Trace and Audit Loggers------------------
 public static final String TRACE_NAME = "san.logger.trace.RemoveMissingTraceLogger";
 public static final String AUDIT_NAME = "san.auditLogger";
 /**
  * Both loggers come from LogManagerFactory.getTraceLogger, one per name; auditLogger is written
  * only when an SRG member or an empty SRG is removed.
  */
 private static ILogger traceLogger = null;
 private static ILogger auditLogger = null;
 static {
     // A static initializer runs once at class load, so the loggers are set before any static
     // method can reach them.
     traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
     auditLogger = LogManagerFactory.getTraceLogger(AUDIT_NAME);
 }

 // Deadlock retries
 /** Minimum retry interval when a deadlock occurs */
 public static final long MIN_RETRY_INTERVAL = 100l;  // mSec
 /** Multiplier for the retry interval when a deadlock occurs */
 public static final long MULT_RETRY_INTERVAL = 500l; // mSec
 /** Allowed retries when deadlock occurs */
 public static final int ALLOWED_RETRIES = 3;
 
 /**
  * Borrows a connection from the DBConnPoolDataSource singleton. Any failure is only printed and
  * null comes back, so callers must test the result with isBadConnection before use. Whoever takes
  * a connection this way also has to close it, as isHostRemovable, getKeepRemovedSettings,
  * isPhysicalFabric and the WWN lookups do.
  */
 public static DBConnection getDBConnection(){
	  DBConnection dbConn = null;
	  
	  try{
	  //get a connection
	   
	  	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
	  	// The pool hands out a generic pooled connection; the cast to DBConnection is needed for
	  	// the schema, commit and query helpers used across this class.
	  	dbConn = (DBConnection)(ds.getPooledConnection());
	  }catch (Exception e){
		 e.printStackTrace();		 
	  }
	  
	  return dbConn;
 }
 
 /**
  * Closes a connection while swallowing any error, so cleanup code can call it unconditionally; a
  * null argument does nothing.
  */
 public static void closeConnection(DBConnection dbConn){
	  if (dbConn != null){
		  try{
			  dbConn.close();
		  }catch (Exception e){
			  e.printStackTrace();
		  }	 
	  	 dbConn = null;
	  }
 }
 
 /**
  * Lists a switch's ports by walking switch to T_RES_SWITCH2PORT by switch_wwn and on to
  * T_RES_PORT, giving columns portId, state (the detectable flag) and time. Like every getter in
  * this group it returns the result set still open, so the caller must close it and its statement;
  * it returns null when the connection is bad or the query or id conversion fails.
  */
 public static DBResultSet getPortsForSwitch(String switchId, DBConnection connection){
	 final String methodName = "getPortsForSwitch";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 // sqlIntegerId reduces switchId to plain digits before it is spliced in; a non-numeric id
		 // throws SQLException, which the catch below prints, leaving dbr null.
		 String sql = " select distinct port.port_id as portId, port.detectable as state, "
			          + "port.update_timestamp as time "
			          + "from T_RES_PORT port, T_RES_SWITCH2PORT s2p, T_RES_SWITCH switch "
			          + " where port.port_id = s2p.port_id "
			          + " and s2p.switch_wwn = switch.switch_wwn "
			          + " and switch.switch_id = " + sqlIntegerId(switchId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 // The commit runs on the caller's connection even though the result set is returned;
		 // whether its cursor survives a commit depends on the driver's holdability, the same as
		 // in the sibling getters.
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * Ports that belong directly to a node through t_res_port.node_id, with portId, state and time
  * columns; null on a bad connection or an invalid nodeId.
  */
 public static DBResultSet getPortsForNode(String nodeId, DBConnection connection){
	 final String methodName = "getPortsForNode";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct port.port_id as portId, port.detectable as state, port.update_timestamp as time "
		          + " from t_res_node node, t_res_port port"
		          + " where node.node_id = port.node_id "
		          + " and node.node_id = " + sqlIntegerId(nodeId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * Finds the switch blade a node sits on through node.blade_id, giving bladeId and state; a node
  * with no blade gives an empty result set, not null.
  */
 public static DBResultSet getBladesForNode(String nodeId, DBConnection connection){
	 final String  methodName = "getPortsBladesForNode";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct blade.switch_blade_id as bladeId, blade.detectable as state "
		          + "from t_res_node node, t_res_switch_blade blade "
		          + "where node.blade_id = blade.switch_blade_id "
		          + " and node.node_id = " + sqlIntegerId(nodeId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * Opens and closes its own pooled connection and returns true only when the query finds no
  * matching host row, which is logged as a host without installed agents. Any failure, including a
  * non-numeric hostId, leaves the answer false, so an error never marks a host removable.
  */
 public static boolean isHostRemovable(String hostId){
	 final String  methodName = "getPortsForSwitch";
	 DBResultSet dbr = null;
     boolean removable = false;
     
     DBConnection connection = getDBConnection();
	 if(isBadConnection(methodName, connection)){
		 return removable;
	 }
	 try {
		 // The OR joins both agent tables in one statement; a row appears when either a device
		 // agent or a data agent points at this computer_id.
		 String sql = " select distinct host.computer_id "
                + "from t_res_host host, t_res_device_agent deviceAgent, t_res_agent dataAgent "
                + "where ( deviceAgent.host_id = host.computer_id "
                + " or dataAgent.computer_id = host.computer_id ) "
                + "and host.computer_id = " + sqlIntegerId(hostId); 
         try{
        	 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
         	 
         // A null result set or no first row both count as removable; a row means the host still
         // has an agent.
         if (dbr == null || !dbr.next()){
             
             if (TraceLogger.enableTrace) {
                 String msg = "Host " + hostId + " has no agents installed and is removable.";
                 TraceLogger.traceMessage(1, className, methodName, msg);
             }
             removable = true;
         }else {
             removable = false;
         }
       }catch(Exception e){
    	   e.printStackTrace();
       }
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 // Closing the statement before commit and close releases the cursor first; all three
		 // steps run even after a failed query because they sit in finally.
		 if (dbr != null) { 
			 try {
				 dbr.getStatement().close();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 }
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
        	 try{
        		 connection.close();
        	 }catch(Exception e){
        		 e.printStackTrace();
        	 }
         }
	 }
	 return removable;
 }
 
 /**
  * Lists a host's HBAs by joining t_res_hba.host_id to the host's computer_id, giving wwn, hbaId,
  * hostId, state and time columns.
  */
 public static DBResultSet getHBAsForHost(String hostId, DBConnection connection){
	 final String methodName = "getHBAsForHost";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct hba.hba_wwn as wwn, hba.hba_id as hbaId, hba.host_id as hostId, hba.detectable as state, hba.update_timestamp as time "
		          + "from t_res_hba hba, t_res_host host "
		          + "where hba.host_id = host.computer_id "
		          + " and host.computer_id = " + sqlIntegerId(hostId); 
		 try{
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
         }
	 }
	 return dbr;
 }

 /**
  * Finds nodes linked to one HBA through t_res_node2hba, giving each node's id and detectable flag
  * (state1) together with the link row's id and flag (state2), so the caller can judge both the
  * node and the link.
  */
 public static DBResultSet getNodesForHBA(String hbaId, DBConnection connection){
	 final String methodName = "getNodesForHBA";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct node.node_id as nodeId, node.detectable as state1, h2n.node2hba_id as node2hbaId, h2n.detectable as state2 "
		          + " from  t_res_node node, " 
		          + " t_res_node2hba h2n, "  
		          + " t_res_hba hba"
		          + " where node.node_id = h2n.node_id "
		          + " and h2n.hba_id = hba.hba_id " 
		          + " and hba.hba_id = " + sqlIntegerId(hbaId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
         	 try {
         		 connection.commit();
         	 } catch (Exception e) {
         		 e.printStackTrace();
         	 }
          }
	 }
	 return dbr;
  }


 /**
  * Lists the node2hba link rows of one node with their detectable flag and update time.
  */
 public static DBResultSet getNode2HBAForNode(String nodeId, DBConnection connection) {
	 final String methodName = "getNode2HBAForNode";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct n2h.node2hba_id as node2hbaId, n2h.detectable as state, n2h.update_timestamp as time from " 
			          + " t_res_node node, " 
			          + " t_res_node2hba n2h "
			          + "where node.node_id = n2h.node_id "
			          + " and node.node_id = " + sqlIntegerId(nodeId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
         	 try {
         		 connection.commit();
         	 } catch (Exception e) {
         		 e.printStackTrace();
         	 }
          }
	 }
	 return dbr;
 }
 
 /**
  * Reads t_res_blade2port rows for one port directly, without a join, giving blade2port_id, state
  * and time.
  */
 public static DBResultSet getBlade2PortForPort(String portId, DBConnection connection){
	 final String methodName = "getPortsForSwitch";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct b2p.blade2port_id as blade2port_id, b2p.detectable as state, b2p.update_timestamp as time "
		          + "from  t_res_blade2port b2p "
		          + " where b2p.port_id = " + sqlIntegerId(portId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * A port2port row can name the port at either end, so both port_id1 and port_id2 are matched; the
  * throws clause is never exercised here because exceptions are caught and printed.
  */
 public static DBResultSet getPort2portForPort(String portId, DBConnection connection) throws SQLException{
	 final String methodName = "getPort2portForPort";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct p2p.port2port_id  as port2portId, p2p.detectable as state, p2p.update_timestamp as time "
		          + "from  t_res_port2port p2p "
		          + " where p2p.port_id1 = " + sqlIntegerId(portId) 
		          + " OR p2p.port_id2 = " + sqlIntegerId(portId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * Zone-set membership rows (t_res_zset2zone) that refer to one zone, giving only zset2zoneId.
  */
 public static DBResultSet getZoneSet2ZonesForZone(String zoneId, DBConnection connection) {
	 final String methodName = "getZoeSet2ZoneForZone";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct zset2zone.zset2zone_id as zset2zoneId " 
		          + " from  t_res_zset2zone zset2zone, " 
		          + " t_res_zone zone "
		          + "where zset2zone.zone_id =  zone.zone_id "
		          + " and zone.zone_id = " +  sqlIntegerId(zoneId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * The zone2member link rows of one zone. Integer.parseInt accepts only values in int range and
  * throws NumberFormatException for anything else, which the catch prints, so dbr stays null.
  */
 public static DBResultSet getZone2MembersForZone(String zoneId, DBConnection connection){
	 final String methodName = "getZone2MembersForZone";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct  zone2member.zone2member_id as zone2memberId" 
		          + " from  t_res_zone2member zone2member, " 
		          + " t_res_zone zone "
		          + "where zone2member.zone_id =  zone.zone_id "
		          + " and zone.zone_id = " +  Integer.parseInt(zoneId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
       	 try {
       		 connection.commit();
       	 } catch (Exception e) {
       		 e.printStackTrace();
       	 }
        }
	 }
	 return dbr;
 }
 
 /**
  * The fabric or fabrics a switch belongs to, reached through t_res_fabric2switch by WWN, with
  * fabricId and state.
  */
 public static DBResultSet getFabricForSwitch(String switchId, DBConnection connection) throws SQLException{
	 final String methodName = "getZone2MembersForZone";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct fabric.fabric_id as fabricId, fabric.detectable as state " 
		          + "from  t_res_fabric fabric, " 
		          + " t_res_fabric2switch f2s, "  
		          + " t_res_switch switch"
		          + " where fabric.fabric_wwn = f2s.fabric_wwn "
		          + " and f2s.switch_wwn = switch.switch_wwn "
		          + " and switch.switch_id = " +  sqlIntegerId(switchId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * The fabric2switch link rows of one switch, with their detectable flag and update time, for
  * deciding whether the links themselves are missing.
  */
 public static DBResultSet getFabric2SwitchForSwitch(String switchId, DBConnection connection){
	 final String methodName = "getFabric2SwitchForSwitch";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct f2s.fabric2switch_id as fabric2switchId, f2s.detectable as state, f2s.update_timestamp as time "
		          + " from " 
		          + " t_res_fabric2switch f2s, " 
		          + " t_res_switch switch "
		          + " where "
		          + " f2s.switch_wwn = switch.switch_wwn "
		          + " and switch.switch_id = " + sqlIntegerId(switchId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
         }
	 }
	 return dbr;
 }

 /**
  * The switch2port link rows of one switch with detectable flag and update time.
  */
 public static DBResultSet getSwitch2PortForSwitch(String switchId, DBConnection connection){
	 final String methodName = "getFabric2SwitchForSwitch";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct s2p.switch2port_id as switch2portId, s2p.detectable as state, s2p.update_timestamp as time "
		          + " from " 
		          + " t_res_switch2port s2p, " 
		          + " t_res_switch switch "
		          + " where "
		          + " s2p.switch_wwn = switch.switch_wwn "
		          + " and switch.switch_id = " + sqlIntegerId(switchId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
        	 try {
        		 connection.commit();
        	 } catch (Exception e) {
        		 e.printStackTrace();
        	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * Zone sets of one fabric. fabricId is matched against fabric_wwn and appended to the SQL text
  * exactly as given, so the caller passes it in the literal form that column comparison needs.
  */
 public static DBResultSet getAllZoneSetsForFabric(String fabricId, DBConnection connection){
	 final String methodName = "getAllZoneSetsForFabric";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct  zset.zset_id  as zsetId " 
		          + " from  t_res_zset zset, " 
		          + " t_res_fabric fabric "
		          + " where zset.fabric_wwn = fabric.fabric_wwn "
		          + "and fabric.fabric_wwn = " + fabricId; 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
           	 try {
           		 connection.commit();
           	 } catch (Exception e) {
           		 e.printStackTrace();
           	 }
         }
	 }
	 return dbr;
 }

 /**
  * Zones of one fabric, matched the same way as getAllZoneSetsForFabric: fabricId is compared with
  * fabric_wwn and appended as given.
  */
 public static DBResultSet getAllZonesForFabric(String fabricId, DBConnection connection){
	 final String methodName = "getAllZoneSetsForFabric";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct  zone.zone_id  as zoneId " 
		          + " from  t_res_zone zone, " 
		          + " t_res_fabric fabric "
		          + " where zone.fabric_wwn = fabric.fabric_wwn "
		          + "and fabric.fabric_wwn = " + fabricId; 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
           	 try {
           		 connection.commit();
           	 } catch (Exception e) {
           		 e.printStackTrace();
           	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * Zone members used by any zone of the fabric, joining zone2member to the member and zone tables;
  * unlike the two methods above, this one keys on the numeric fabric_id.
  */
 public static DBResultSet getAllZoneMembersForFabric(String fabricId, DBConnection connection){
	 final String methodName = "getAllZoneMembersForFabric";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct  zonemember.zone_member_id  as zonememberId " 
		          + " from   t_res_zone2member zone2member, " 
		          + " t_res_zone_member zonemember, "
		          + " t_res_zone zone, "
		          + " t_res_fabric fabric "
		          + " where zone2member.zone_id = zone.zone_id "
		          + " and zone2member.zone_member_id = zonemember.zone_member_id "
		          + " and zone.fabric_wwn = fabric.fabric_wwn "
		          + "and fabric.fabric_id = " + sqlIntegerId(fabricId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
           	 try {
           		 connection.commit();
           	 } catch (Exception e) {
           		 e.printStackTrace();
           	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * Blades mounted in a switch, joined by switch_wwn, with bladeId, state and time.
  */
 public static DBResultSet getBladesForSwitch(String switchId, DBConnection connection){
	 final String methodName = "getBladesForSwitch";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct  blade.switch_blade_id as bladeId, blade.detectable as state, blade.update_timestamp as time "
		          + "from  t_res_switch_blade blade, "
		          + " t_res_switch switch " 
		          + " where blade.switch_wwn =  switch.switch_wwn "
		          + "and switch.switch_id = " + sqlIntegerId(switchId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
            	 try {
            		 connection.commit();
            	 } catch (Exception e) {
            		 e.printStackTrace();
            	 }
          }
	 }
	 return dbr;
 }
 
 /**
  * Trunks touching any port of the switch: trunk to port by TRUNK_ID, port to switch through
  * T_RES_SWITCH2PORT. DISTINCT folds a trunk that spans several ports of the same switch into one
  * row.
  */
 public static DBResultSet getTrunksForSwitch(String switchId, DBConnection connection){
	 final String methodName = "getTrunksForSwitch";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = "SELECT DISTINCT TRUNK.TRUNK_ID AS trunkId, TRUNK.DETECTABLE AS state, TRUNK.UPDATE_TIMESTAMP AS time "
		 + "FROM   T_RES_FABRIC_TRUNK TRUNK, T_RES_PORT PORT, T_RES_SWITCH2PORT S2P, T_RES_SWITCH SWITCH "
		 + "WHERE  TRUNK.TRUNK_ID = PORT.TRUNK_ID AND        " 
		 + "PORT.PORT_ID = S2P.PORT_ID AND        "
		 + "S2P.SWITCH_WWN = SWITCH.SWITCH_WWN AND        "
		 + "SWITCH.SWITCH_ID = " + sqlIntegerId(switchId);
		 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
            	 try {
            		 connection.commit();
            	 } catch (Exception e) {
            		 e.printStackTrace();
            	 }
          }
	 }
	 return dbr;
 }
 
 /**
  * Reads only the detectable flag and update time of one fabric row, so an unknown fabricId gives
  * an empty result set.
  */
 public static DBResultSet getStatusForFabric(String fabricId, DBConnection connection){
	 final String methodName = "getStatusForFabric";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct  fabric.detectable as state, fabric.update_timestamp as time " 
		          + " from  t_res_fabric fabric " 
		          + "where fabric.fabric_id = " + sqlIntegerId(fabricId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
                	 try {
                		 connection.commit();
                	 } catch (Exception e) {
                		 e.printStackTrace();
                	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * Each row pairs a switch in the fabric with the fabric2switch link that places it there, giving
  * separate state and time columns for the switch (state1, time1) and the link (state2, time2).
  */
 public static DBResultSet getSwitchesForFabric(String fabricId, DBConnection connection){
	 final String methodName = "getBladesForSwitch";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct  switch.switch_id as switchId, switch.detectable as state1, switch.update_timestamp as time1, "
                 + " f2s.fabric2switch_id as fabric2switchId, "
                 + " f2s.detectable as state2, f2s.update_timestamp as time2 "
                 + " from  t_res_fabric fabric, " 
                 + " t_res_switch switch, "
                 + " t_res_fabric2switch f2s"
                 + " where f2s.fabric_wwn = fabric.fabric_wwn "
                 + " and switch.switch_wwn = f2s.switch_wwn "
                 + " and fabric.fabric_id = " + sqlIntegerId(fabricId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
                	 try {
                		 connection.commit();
                	 } catch (Exception e) {
                		 e.printStackTrace();
                	 }
         }
	 }
	 return dbr;
 }
 
 /**
  * Probe status for one element: scanner_id and update_timestamp from t_res_element_probe_status,
  * keyed by element_id. Any element id can be passed even though the parameter is called fabricId.
  */
 public static DBResultSet getScannerIDForElement(String fabricId, DBConnection connection){
	 final String methodName = "getScannerIDForSwitch";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct  scanner_id, update_timestamp from  t_res_element_probe_status where element_id = " + sqlIntegerId(fabricId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
            	 try {
            		 connection.commit();
            	 } catch (Exception e) {
            		 e.printStackTrace();
            	 }
          }
	 }
	 return dbr;
 }
 
 /**
  * Hosts whose HBA nodes are cabled into the fabric. The path runs host to hba to node2hba to node
  * to port1, port1 to port2 through port2port, then port2 to switch2port to switch to
  * fabric2switch to fabric.
  */
 public static DBResultSet getHostsForFabric(String fabricId, DBConnection connection){
	 final String methodName = "getHostsForFabric";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 // fabricId is normalized once here because the long SQL below appends it in only one
		 // place.
		 fabricId = sqlIntegerId(fabricId);
		 String sql = " select distinct  host.computer_id as hostId, host.detectable as state, host.update_timestamp as time "
                 + " from  t_res_hba hba, " 
                 + " t_res_node2hba n2h, "
                 + " t_res_node node, "
                 + "  "
                 + " t_res_port port1, "
                 + " t_res_port port2, "
                 + " t_res_port2port p2p, "
                 + "  "
                 + " t_res_switch switch, "
                 + " t_res_switch2port s2p, "
                 + "  "
                 + " t_res_fabric2switch f2s, "
                 + " t_res_fabric fabric,"
                 + " t_res_host host "
                 + " where host.computer_id = hba.host_id "
                 + " and hba.hba_id = n2h.hba_id "
                 + " and n2h.node_id = node.node_id "
                 + " and node.node_id = port1.node_id " 
                 + " and ( (port1.port_id = p2p.port_id1 and port2.port_id = p2p.port_id2) "
                 + " OR (port1.port_id = p2p.port_id2 and port2.port_id = p2p.port_id1) )"
                 + " and port2.port_id = s2p.port_id "
                 + " and s2p.switch_wwn = switch.switch_wwn "
                 + " and switch.switch_wwn = f2s.switch_wwn "
                 + " and f2s.fabric_wwn = fabric.fabric_wwn "
                 + " and fabric.fabric_id = " + fabricId; 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
                         try {
                                 connection.commit();
                         } catch (Exception e) {
                                 e.printStackTrace();
                         }
                 }
	 }
	 return dbr;
 }
 
 /**
  * Physical PEs reachable from the fabric over the same port-to-port path as getHostsForFabric,
  * starting from t_res_pe2node instead of the host and HBA tables.
  */
 public static DBResultSet getPEsForFabric(String fabricId, DBConnection connection){
	 final String methodName = "getPEsForFabric";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 fabricId = sqlIntegerId(fabricId);
		 String sql = " select distinct  pe.phy_pe_id as peId, pe.detectable as state, pe.update_timestamp as time "
                 + " from  t_res_phy_pe pe, " 
                 + " t_res_pe2node p2n, "
                 + " t_res_node node, "
                 + "  "
                 + " t_res_port port1, "
                 + " t_res_port port2, "
                 + " t_res_port2port p2p, "
                 + "  "
                 + " t_res_switch switch, "
                 + " t_res_switch2port s2p, "
                 + "  "
                 + " t_res_fabric2switch f2s, "
                 + " t_res_fabric fabric "
                 + " where pe.phy_pe_id = p2n.phy_pe_id "
                 + " and p2n.node_id = node.node_id "
                 + " and node.node_id = port1.node_id " 
                 + " and ( (port1.port_id = p2p.port_id1 and port2.port_id = p2p.port_id2) "
                 + " OR (port1.port_id = p2p.port_id2 and port2.port_id = p2p.port_id1) )"
                 + " and port2.port_id = s2p.port_id "
                 + " and s2p.switch_wwn = switch.switch_wwn "
                 + " and switch.switch_wwn = f2s.switch_wwn "
                 + " and f2s.fabric_wwn = fabric.fabric_wwn "
                 + " and fabric.fabric_id = " + fabricId; 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
                	 try {
                		 connection.commit();
                	 } catch (Exception e) {
                		 e.printStackTrace();
                	 }
                } 
	 }
	 return dbr;
 }
 
 /**
  * Nodes with at least one port linked by port2port to a port of a switch in this fabric; this is
  * the node-level part of the path used by the host and PE queries.
  */
 public static DBResultSet getNodesForFabric(String fabricId, DBConnection connection){
	 final String methodName = "getNodesForFabric";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 fabricId = sqlIntegerId(fabricId);
		 String sql = " select distinct  node.node_id as nodeId, node.detectable as state, node.update_timestamp as time "
                 + " from  t_res_node node, "  
                 + " t_res_port port1, "
                 + " t_res_port port2, "
                 + " t_res_port2port p2p, "
                 + "  "
                 + " t_res_switch2port s2p, " 
                 + " t_res_switch switch, " 
                 + " t_res_fabric2switch f2s, "
                 + " t_res_fabric fabric "
                 + " where node.node_id = port1.node_id " 
                 + " and ( (port1.port_id = p2p.port_id1 and port2.port_id = p2p.port_id2) "
                 + " OR (port1.port_id = p2p.port_id2 and port2.port_id = p2p.port_id1) )"
                 + " and port2.port_id = s2p.port_id "
                 + " and s2p.switch_wwn = switch.switch_wwn "
                 + " and switch.switch_wwn = f2s.switch_wwn "
                 + " and f2s.fabric_wwn = fabric.fabric_wwn "
                 + " and fabric.fabric_id = " + fabricId; 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
                	 try {
                		 connection.commit();
                	 } catch (Exception e) {
                		 e.printStackTrace();
                	 }
               } 
	 }
	 return dbr;
 }
 
 /**
  * Nodes attached to one physical PE with both the node's detectable flag (state1) and the pe2node
  * link's flag (state2), so link and node can be judged separately.
  */
 public static DBResultSet getNodesForPE(String peId, DBConnection connection) throws SQLException{
	 final String methodName = "getNodesForFabric";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct  node.node_id as nodeId, node.detectable state1, p2n.pe2node_id as pe2nodeId, p2n.detectable as state2 "
                 + " from  "  
                 + " t_res_node node, "
                 + " t_res_phy_pe pe, "
                 + " t_res_pe2node p2n"
                 + " where p2n.phy_pe_id = pe.phy_pe_id "
                 + " and p2n.node_id = node.node_id "
                 + " and pe.phy_pe_id = " + sqlIntegerId(peId); 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
                	 try {
                		 connection.commit();
                	 } catch (Exception e) {
                		 e.printStackTrace();
                	 }
               } 
	 }
	 return dbr;
 }
  
 
 /**
  * Members of one storage resource group: each t_group2res row's resource_id and res_type, with no
  * detectable filter. Entry and exit are traced around the query.
  */
 public static DBResultSet getSRGEntities(String srgId, DBConnection connection) throws SQLException{
	  final String methodName = "getSRGEntities";
      if (traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      DBResultSet dbr = null;
      
      if(isBadConnection(methodName, connection)){
    	  return dbr;
      }
      
      try {
            String sql = " select  group2res.resource_id RESOURCE_ID,  group2res.res_type    RESOURCE_TYPE from "
	            + " t_group2res group2res "
	            + "where group2res.group_id = " + sqlIntegerId(srgId); 
	        dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
      } catch (Exception e) {
    	 e.printStackTrace();
      } finally {
    	 if (connection != null) { 
  			try{
              	  connection.commit();
  			}catch(Exception e){
  				e.printStackTrace();
  			}
    	 }
        }
      if (traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return dbr;
 }
 
 /**
  * Every switch with detectable = 0. timeStamp is not used in the query, so every missing switch
  * comes back whatever its age, and getExpiredMissingEntities does the age test.
  */
 public static DBResultSet getAllMissingSwitches(String timeStamp, DBConnection connection){
	 final String methodName = "getNodesForFabric";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return dbr;
	 }
	 try {
		 String sql = " select distinct  switch.switch_id as switchId "
                 + " from  t_res_switch switch "  
                 + " where switch.detectable = 0"; 
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
			 try {
				 connection.commit();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 } 
	 }
	 return dbr;
 }

 /**
  * Every fabric with detectable = 0; as with switches, timeStamp does not take part in the query.
  */
 public static DBResultSet getAllMissingFabrics(String timeStamp, DBConnection connection){
	 final String methodName = "getAllMissinfFabrics";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return null;
	 }
	 try {
		 String sql = " select distinct  fabric.fabric_id as fabricId "
                 + " from  t_res_fabric fabric "  
		 		 + " where fabric.detectable = 0";
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
			 try {
				 connection.commit();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 } 
	 }
	 return dbr;
 }

 /**
  * Every tape library with detectable = 0; timeStamp does not take part in the query.
  */
 public static DBResultSet getAllMissingTapeLibraries(String timeStamp, DBConnection connection){
	 final String methodName = "getAllMissingTapeLibraries";
	 DBResultSet dbr = null;
	 
	 if(isBadConnection(methodName, connection)){
		 return null;
	 }
	 try {
		 String sql = " select distinct  lib.tape_library_id as libId "
                 + " from  t_res_tape_library lib "  
		 		 + " where lib.detectable = 0";
		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	 } catch (Exception e) {
		 e.printStackTrace();
	 } finally {
		 if (connection != null) { 
			 try {
				 connection.commit();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 } 
	 }
	 return dbr;
 }
 
 /**
  * Turns the retention setting for one entity category into milliseconds, using its own pooled
  * connection, which it commits and closes in finally. Only the first StormSettings row is read.
  * An unknown type, a missing row or any exception leaves the result at 0, which makes every
  * missing entity count as expired at once. Example: getKeepRemovedSubsystems() returning 14 gives
  * 14 × 86,400,000 = 1,209,600,000 ms.
  */
 public static long getKeepRemovedSettings(String type) {
	 final String methodName = "getKeepRemovedSettings";

	 DBConnection dbConn = getDBConnection();
	 String schemaName = dbConn.getSchema();
	 long keepRemovedValue = 0l;
	 Hashtable htElements = new Hashtable();
	 
	 StormSettings.StormSettingsCursor cursor = null;
	 
	 try{
		 // A cursor with no selection arguments reads the whole settings table, and only its first
		 // row is used.
		 cursor = StormSettings.getCursor(dbConn, null, null);
		 if(cursor.next()){
			 StormSettings stormSettings = cursor.getObject();
			 
			 // Types are matched case-insensitively. The hypervisor-scoped file system and
			 // physical volume types share the general file system and device settings, so a
			 // change to one changes the other.
			 if (type.equalsIgnoreCase("fabric")){
	        	keepRemovedValue = stormSettings.getKeepRemovedFabric() * MILLIS_PER_DAY; 
	         }else if (type.equalsIgnoreCase("tapelibrary")){
	        	keepRemovedValue = stormSettings.getKeepRemovedTape() * MILLIS_PER_DAY;
	         }else if (type.equalsIgnoreCase("subsystem")){
	        	keepRemovedValue = stormSettings.getKeepRemovedSubsystems() * MILLIS_PER_DAY;
	         }else if (type.equalsIgnoreCase("hypervisor")){
	        	keepRemovedValue = stormSettings.getKeepRemovedHv() * MILLIS_PER_DAY;
	         }else if (type.equalsIgnoreCase("vm")){
	        	keepRemovedValue = stormSettings.getKeepRemovedVm() * MILLIS_PER_DAY;
	         }
	         else if(type.equalsIgnoreCase("filesystemforhypervisor")){
	        	keepRemovedValue = stormSettings.getKeepRemovedFs() * MILLIS_PER_DAY;
	         }
	         else if(type.equalsIgnoreCase("physicalvolumeforhypervisor")){
	        	keepRemovedValue = stormSettings.getKeepRemovedDev() * MILLIS_PER_DAY;
	         }
			 else if (type.equalsIgnoreCase("filer")){
	        	keepRemovedValue = stormSettings.getKeepRemovedFilers() * MILLIS_PER_DAY;
	         }else if(type.equalsIgnoreCase("device")) {
	        	keepRemovedValue = stormSettings.getKeepRemovedDev() * MILLIS_PER_DAY;
	         }
	         else if(type.equalsIgnoreCase("filesystem")) {
	        	keepRemovedValue = stormSettings.getKeepRemovedFs() * MILLIS_PER_DAY;
	         }
	     }
	 }catch(Exception e){
		 if (traceLogger.isLogging()) {
             traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
             traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,"Exception while retrieving keepRemovedSettings for type " + type);
         }
	 }finally{
		 if (cursor != null) {
	           try {
	               cursor.close();
	           } catch (Exception e) {
	               if (traceLogger.isLogging()) {
	                   traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
	                   traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,"Could not close TStormSettings cursor");
	               }
	           }
	       }
	       if (dbConn != null) {
	           try {
	               dbConn.commit();
	           } catch (Exception e) {
	               if (traceLogger.isLogging()) {
	                   traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
	                   traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,"Error committing connection");
	               }
	           }
	           try {
	               dbConn.close();
	           } catch (Exception e) {
	               if (traceLogger.isLogging()) {
	                   traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
	                   traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,"Could not close connection");
	               }
	           }
	       }
	 }
	 if (traceLogger.isLogging()) {
		 traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"keepRemovedValue for type " + type + " is " + keepRemovedValue);
	 }
	 return  keepRemovedValue;
 }
 
 /**
  * Convenience form that leaves keepRemoved null, which selects the default retention key for
  * fabric-side types and the non-scoped branches for host and port.
  */
 public static ArrayList<Integer> getExpiredMissingEntities(String type, DBConnection dbConn, int[] topLevelEntityIDs) {		
	 return getExpiredMissingEntities(type, null, dbConn, topLevelEntityIDs);
 }
 
 /**
  * Joins the top-level ids into a comma list and delegates. A null or empty array returns an empty
  * list at once, so no query runs and no "in ()" clause is built.
  */
 public static ArrayList<Integer> getExpiredMissingEntities(String type, String keepRemoved, DBConnection dbConn, int[] topLevelEntityIDs) {		
	 StringBuilder topLevelElementList = new StringBuilder();
	 if (topLevelEntityIDs == null || topLevelEntityIDs.length == 0) {
		 return new ArrayList<>();
	 }
	 for (int position = 0; position < topLevelEntityIDs.length; position++) {
		 topLevelElementList.append(topLevelEntityIDs[position]);
		 topLevelElementList.append(",");
	 }
	 // The loop leaves a trailing comma, removed here: {5, 7, 9} becomes "5,7,9".
	 if (topLevelElementList.length() > 0) {
		 topLevelElementList.deleteCharAt(topLevelElementList.length()-1);
	 }
	 return getExpiredMissingEntities(type, keepRemoved, dbConn, topLevelElementList.toString());
  
 }
  
 /**
  * Returns the ids of missing rows of the given type whose last update is older than the retention
  * window. Each type branch chooses the table, the id column, an optional parent column used to
  * limit rows to topLevelElementList, the retention key, and sometimes a custom query. keepRemoved
  * is both an input and a working variable: for host and port a non-null value switches to the
  * per-parent branch, and most branches then overwrite it with their own retention key. The
  * connection is committed but never closed, so it stays with the caller.
  */
 public static ArrayList<Integer> getExpiredMissingEntities(String type, String keepRemoved, DBConnection dbConn, String topLevelElementList) {		
	   final String methodName = "getExpiredMissingEntities";

	   String tableName;
	  
       if (traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_API, className, methodName,type);
       }
       
       ArrayList<Integer> expiredEntities = new ArrayList<Integer>();
    		   
       String elementId = null, topLevelElementId = null;
       boolean idIsInteger = false, isSubEntity = false;
       String specialSql = null;
   	  
   	  if(isBadConnection(methodName, dbConn)){
   		  return expiredEntities;
   	  }

   	  try {
   		  // The list is normalized before the branches because several custom queries splice it
   		  // straight into their SQL; one bad id makes the whole call return an empty list.
   		  topLevelElementList = sqlIntegerList(topLevelElementList);
   	  } catch (SQLException e) {
   		  if(traceLogger.isLogging()) {
   			  traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
   		  }
   		  return expiredEntities;
   	  }
	  
   	  // Type names here are compared case-sensitively, unlike getKeepRemovedSettings, so "Fabric"
   	  // falls through to the unsupported branch.
   	  if (type.equals("fabric")){
   		  tableName = "t_res_fabric";
   		  elementId = "fabric_id";
   		  keepRemoved = "fabric";
   	  }else if (type.equals("fabric2switch")){
   		  tableName = "t_res_fabric2switch";
   		  elementId = "fabric2switch_id";
   		  keepRemoved = "fabric";
   	  }else if(type.equals("switch")){
   		  tableName = "t_res_switch";
   		  elementId = "switch_id";
   		  keepRemoved = "fabric";
   	  }else if(type.equals("blade")){
   		  tableName = TResSwitchBladeTable.getTablename();
   		  elementId = "SWITCH_BLADE_ID";
   		  keepRemoved = "fabric";
   	  }else if(type.equals("switch2port")){
   		  tableName = TResSwitch2portTable.getTablename();
   		  elementId = "SWITCH2PORT_ID";
   		  keepRemoved = "fabric";
   	  }else if(type.equals("host")){
   		// With keepRemoved null, missing hosts are chosen over the whole table under the fabric
   		// retention; otherwise they are limited to the listed COMPUTER_IDs and the caller's
   		// keepRemoved value picks the retention setting.
   		if (keepRemoved == null) {
	     	  tableName = TResHostTable.getTablename();
	     	  elementId = "COMPUTER_ID";
	     	  keepRemoved = "fabric";
   		} else {
	     	  tableName = TResHostTable.getTablename();
	     	  elementId = "COMPUTER_ID";
	     	  topLevelElementId = "COMPUTER_ID";
	     	  isSubEntity = true;
   		}
   	 }else if(type.equals("hba")){
   		  tableName = TResHbaTable.getTablename();
   		  elementId = "HBA_ID";
   		  keepRemoved = "fabric";
   	  }else if(type.equals("node2hba")){
   		  tableName = TResNode2hbaTable.getTablename();
   		  elementId = "NODE2HBA_ID";
   		  keepRemoved = "fabric";
   	  }else if(type.equals("pe")){
   		  tableName = TResPhyPeTable.getTablename();
   		  elementId = "PHY_PE_ID";
   		  keepRemoved = "fabric";
   	  }else if(type.equals("pe2node")){
   		  tableName = TResPe2nodeTable.getTablename();
   		  elementId = "PE2NODE_ID";
   		  keepRemoved = "fabric";
   	  }else if(type.equals("node")){
   		  tableName = TResNodeTable.getTablename();
   		  elementId = "NODE_ID";
   		  keepRemoved = "fabric";
   	  }else if(type.equals("port")){
   		  tableName = TResPortTable.getTablename();
     	  elementId = "PORT_ID";
     	  if (keepRemoved == null) {
     		  keepRemoved = "fabric";
     	  } else {
     		  idIsInteger = true;
     		  topLevelElementId = "SUBSYSTEM_ID";
     	  }
     	  // Ports are always chosen with this query, which drops any port id present in
     	  // T_RES_ELEMENT_PROBE_STATUS with ELEMENT_TYPE 999; being set as specialSql, it replaces
     	  // the generic query built further down.
     	  specialSql =  " Select distinct  device."+elementId+", device.UPDATE_TIMESTAMP "
			  + " from " + tableName + " device "
			  + " where device.DETECTABLE = 0 " 
			  + " and device."+elementId+" not in " 
			  + "( select distinct epd.element_id "
			  + " from T_RES_ELEMENT_PROBE_STATUS epd "
			  + " where epd.ELEMENT_TYPE = 999 )";
        }else if(type.equals("port2port")){
   		  tableName = TResPort2portTable.getTablename();
   		  elementId = "PORT2PORT_ID";
   		  keepRemoved = "fabric";
   	  }else if(type.equals("subsystem")){
   		  // A subsystem is its own top-level element, so the listed ids filter SUBSYSTEM_ID on the
   		  // subsystem table itself.
   		  tableName = TResStorageSubsystemTable.getTablename();
   		  elementId = "SUBSYSTEM_ID";
   		  topLevelElementId = "SUBSYSTEM_ID";
   		  keepRemoved = "subsystem";
   		  idIsInteger = true;
   	  }else if (type.equals("storagevolume")) {
   		  // For the subsystem and tape parts in this and the next branches, keepRemoved is not
   		  // reassigned, so the caller's value picks the retention setting, while the listed parent
   		  // ids filter SUBSYSTEM_ID or TAPE_LIBRARY_ID.
   		  tableName = StorageVolume.getTablename();
   		  elementId = "SVID";
   		  idIsInteger = true;
       	  topLevelElementId = "SUBSYSTEM_ID";
   	  }else if (type.equals("vdisk_copy")) {
   		  tableName = VdiskCopy.getTablename();
   		  elementId = "VDISK_COPY_ID";
   		  idIsInteger = true;
       	  topLevelElementId = "SUBSYSTEM_ID";
   	  }else if (type.equals("redundancy")) {
   		  tableName = Redundancy.getTablename();
   		  elementId = "REDUNDANCY_ID";
   		  idIsInteger = true;
       	  topLevelElementId = "SUBSYSTEM_ID";
   	  }else if (type.equals("storagepool")) {
   		  tableName = StoragePool.getTablename();
   		  elementId = "POOL_ID";
   		  idIsInteger = true;
       	  topLevelElementId = "SUBSYSTEM_ID";
   	  }else if (type.equals("physicalvolume")) {
   		  tableName = PhysicalVolume.getTablename();
   		  elementId = "PHYSICAL_VOLUME_ID";
   		  idIsInteger = true;
       	  topLevelElementId = "SUBSYSTEM_ID";
   	  }else if(type.equals("tapelibrary")){
   		  tableName = TResTapeLibraryTable.getTablename();
   		  elementId = "TAPE_LIBRARY_ID";
   		  keepRemoved = "tapelibrary";
   		  topLevelElementId = "TAPE_LIBRARY_ID";
   	  }else if(type.equals("tapedrive")){
   		  tableName = TapeDrive.getTablename();
   		  elementId = "TAPE_DRIVE_ID";
   		  idIsInteger = true;
       	  topLevelElementId = "TAPE_LIBRARY_ID";
   	  }else if(type.equals("tapemediachanger")){
   		  tableName = TapeMediaChanger.getTablename();
   		  elementId = "TAPE_MEDIA_CHANGER_ID";
   		  idIsInteger = true;
       	  topLevelElementId = "TAPE_LIBRARY_ID";
   	  }else if(type.equals("hypervisor")){
   		  tableName = TResHypervisorTable.getTablename();
   		  elementId = "HYPERVISOR_ID";
   		  topLevelElementId = "HYPERVISOR_ID";
   		  keepRemoved = "hypervisor";
   	  }else if(type.equals("vm")){
   		  tableName = TResVmwareVmTable.getTablename();
   		  elementId = "VM_ID";
   		  topLevelElementId = "HYPERVISOR_ID";
   		  keepRemoved = "vm";
   	  }else if(type.equals("filesystemforhypervisor")){
   		  tableName = "t_view_fs_hyp";
   		  elementId = "filesystem_id";
   		  topLevelElementId = "computer_id";
   		  keepRemoved = "filesystemforhypervisor";
   		  // File systems seen by hypervisors come from the view, limited to ids that t_res_share
   		  // lists with resource_type 3 for one of the given computer_ids.
   		  specialSql = "select distinct f." + elementId + ", f.update_timestamp " +
  						"from " + tableName + " f " +
   						"where f.detectable = 0 and f." + elementId + " in (" +
   						"select distinct s.resource_id from t_res_share s " +
   						"where s.resource_type = 3 " +
   						"  and s." + topLevelElementId + " in (" + topLevelElementList + ")) ";	  
  	  }else if(type.equals("physicalvolumeforhypervisor")){
   		  tableName = "t_view_phvol_hyp";
   		  elementId = "physical_volume_id";
   		  topLevelElementId = "hypervisor_id";
   		  keepRemoved = "physicalvolumeforhypervisor";
   		  // Physical volumes are filtered directly by the view's hypervisor_id, with no share
   		  // lookup.
   		  specialSql = "select distinct device." + elementId + ", device.update_timestamp " +
				  		"from " + tableName + " device " +
				  		"where device.detectable = 0 and device.hypervisor_id in (" + topLevelElementList + ") ";	  
   	 }else if(type.equals("statdiskforhypervisor")){
   		  // No custom query is set here, so the generic form filters the view by hypervisor_id and
   		  // uses the physical-volume retention.
   		  tableName = "t_view_stat_disk_hyp";
   		  elementId = "disk_id";
   		  topLevelElementId = "hypervisor_id";
   		  keepRemoved = "physicalvolumeforhypervisor";
   		  
   	 }else if(type.equals("logicaldiskforhypervisor")){
   		  tableName = TResLogicalDiskTable.getTablename();
   		  elementId = "logical_disk_id";
   		  topLevelElementId = "computer_id";
   		  keepRemoved = "logicaldiskforhypervisor";
   		  // Logical disks are limited to ids that t_res_share lists with resource_type 11 for one
   		  // of the given computer_ids.
   		  specialSql = "select distinct ld." + elementId + ", ld.update_timestamp " +
  				"from " + tableName + " ld " +
				"where ld.detectable = 0 and ld." + elementId + " in (" + 
						"select distinct s.resource_id from t_res_share s " + 
						"where s.resource_type = 11 " +
						"  and s." + topLevelElementId + " in (" + topLevelElementList + ")) ";
   		  
      }else if(type.equals("redundancy")){
   		  tableName = Redundancy.getTablename();
   		  elementId = "REDUNDANCY_ID";
   		  topLevelElementId = "SUBSYSTEM_ID";
   		  isSubEntity = true;
      }else if(type.equals("filesystem")){
   		  tableName = Filesystem.getTablename();
   		  elementId = "FILESYSTEM_ID";
   		  idIsInteger = true;
   		  topLevelElementId = "COMPUTER_ID";
   		  isSubEntity = true;
      }else if(type.equals("volgroup")){
   		  tableName = Volgroup.getTablename();
   		  elementId = "VOLGROUP_ID";
   		  idIsInteger = true;
   		  topLevelElementId = "COMPUTER_ID";
   		  isSubEntity = true;
      }else if(type.equals("sonas_logical_disk")){
   		  tableName = LogicalDisk.getTablename();
   		  elementId = "LOGICAL_DISK_ID";
   		  idIsInteger = true;
   		  topLevelElementId = "VOLGROUP_ID";
   		  isSubEntity = true;
      }else if(type.equals("export")){
   		  tableName = Export.getTablename();
   		  elementId = "EXPORT_ID";
   		  idIsInteger = true;
   		  topLevelElementId = "COMPUTER_ID";
   		  isSubEntity = true;
      }else if(type.equals("sonas_fileset")){
    	  tableName = TResNasFilesetTable.getTablename();
    	  elementId = "NAS_FILESET_ID";
    	  idIsInteger = true;
    	  topLevelElementId = "SUBSYSTEM_ID";
    	  isSubEntity = true;
      }else if(type.equals("quota")){
    	  tableName = TQuotaDefinitionTable.getTablename();
    	  elementId = "QUOTA_ID";
    	  idIsInteger = true;
    	  topLevelElementId = "FILER_ID";
    	  isSubEntity = true;
      }else{
		if (TraceLogger.enableTrace) {
	        String msg = type + " is not supported as individual remove.";
	        TraceLogger.traceMessage(1, className, methodName, msg);
	    }
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, type + " is not supported for individual removal.");
		}
		return expiredEntities;
      }
	  // Resolved once per call, not per row; it opens and closes a separate pooled connection, so
	  // the caller's transaction is not affected by this lookup.
	  long keepDuration = getKeepRemovedSettings(keepRemoved);
	  
	  if (traceLogger.isLogging()) {
		  traceLogger.text(IRecordType.TYPE_INFO, className, methodName," retention for type " 
				  				+ type + " is "+ keepDuration);
	  }
      
      DBResultSet dbr = null;
      try{
	      String sql = specialSql;
	      // The generic query adds the parent filter only when a top-level column was chosen;
	      // otherwise every detectable = 0 row in the table counts.
	      if (sql == null) {
		      if (topLevelElementId != null) {
		      	sql = " Select distinct  device."+elementId+", device.UPDATE_TIMESTAMP "
		      		   + " from " + tableName + " device "
					   + " where device.DETECTABLE = 0 " 
					   + " and device."+ topLevelElementId + " in (" + topLevelElementList + ")";
		      } else {		      	  
		      	sql = " Select distinct  device."+elementId+", device.UPDATE_TIMESTAMP "
		                     + " from " + tableName + " device "
		                     + " where device.DETECTABLE = 0 " ;		      
		      }
	      }
         
         dbr = ComplexQuery.sqlQuery(dbConn, sql, null);
         
         long timeExpired = 0l;
         String deviceId = null;
         int subEntityID = -1;
         
  	     // Every query form puts the id in column 1 and UPDATE_TIMESTAMP in column 2, which the
  	     // reads below depend on.
  	     while (dbr.next()) {
  	    	 subEntityID  = dbr.getInt(1);
  	    	 
  	     	/** 
  	    	 * Add an additional logic to find whether the Host is removable or not 
  	    	 */            
  	    	
  	    	 if (type.equals("host") && !( isHostRemovable(deviceId) )){
  	    		if (traceLogger.isLogging()) 
                   traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " The host with device Id : " + deviceId + " is not removable.");
  	    		continue;
  	    	}
  	    	
 			Timestamp lastDiscoveryTimeStamp = (Timestamp)dbr.getObject(2);
 			// The current time is read from the database for every row, so the comparison uses
 			// database time rather than the JVM clock.
 			long currentTime = CurrentTime.getTimestamp(dbConn).getTime();
 			long lastDiscoveryTime = lastDiscoveryTimeStamp.getTime();
 			timeExpired = currentTime - lastDiscoveryTime;
 				
 			// Ages equal to the window count as expired. Example: window 30 days = 2,592,000,000
 			// ms, row last updated 31 days ago = 2,678,400,000 ms, so the id is added.
 			if (timeExpired >= keepDuration) {
 				expiredEntities.add(new Integer(subEntityID));
 				// The long division truncates before Math.round, so 31.9 days is logged as 31.
 				int expiredDays = Math.round(timeExpired/(1000 * 60 * 60 * 24));
 				if (TraceLogger.enableTrace) {
 					String msg = type + deviceId + " has missed for " + expiredDays + " days.";
 					TraceLogger.traceMessage(1, className, methodName, msg);
 				}
 				if (traceLogger.isLogging()) {
 					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,type + deviceId + " has been missing for "+ expiredDays + " days.");
 				}
 			}
  	     }
      }catch (Exception e){
   	   // Any failure is only logged; ids already collected are still returned, so a partial list
   	   // is possible.
   	   if (TraceLogger.enableTrace) {
   		   TraceLogger.exception(className, methodName, e);
          }
          if(traceLogger.isLogging()) {
             traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
             traceLogger.text(IRecordType.TYPE_ERR, className, methodName,"Exception while getting expired missing entities");
          }
      }finally{
        	// Only the statement is closed and the connection committed; closing the connection is
        	// left to the caller.
        	if(dbr != null){
		    	try{
		    		dbr.getStatement().close();
		    	}catch(Exception e){
		    		if (TraceLogger.enableTrace) {
		    			   TraceLogger.exception(className, methodName, e);
		    	       }
		    	       if(traceLogger.isLogging()) {
		    	           traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
		    	           traceLogger.text(IRecordType.TYPE_ERR, className, methodName,"Exception while closing DBResultSet.");
		    	       }
		    	}
        	}
        	if(dbConn != null){
		    	try{
		    		dbConn.commit();
		    	}catch(Exception e){
		    		if (TraceLogger.enableTrace) {
		    			   TraceLogger.exception(className, methodName, e);
		    	       }
		    	       if(traceLogger.isLogging()) {
		    	           traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
		    	           traceLogger.text(IRecordType.TYPE_ERR, className, methodName,"Exception while committing connection.");
		    	       }
		    		
		    	}
        	}
        }
      
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, methodName, "Found " +expiredEntities.size() + " expired entities of type " + type);
        }
      
    return expiredEntities;
 }
 
 /**
  * Runs one query and retries it only when SQLExceptionHelper reports a deadlock; every other
  * exception is rethrown unchanged.
  */
 public static DBResultSet executeSqlQuery(DBConnection dbConn, String sql) throws Exception {
	 final String methodName = "executeSqlQuery";
 	 boolean toRetry = false;
	 int numRetries = 0;
	 DBResultSet dbr = null;
 
	 do {
	  try{
   	   dbr = ComplexQuery.sqlQuery(dbConn, sql, new Hashtable());
   	   toRetry = false;
     } catch (SQLException e) {
   	  if (SQLExceptionHelper.isDeadlock(dbConn, e)) {
	   	   e.printStackTrace();
   	   // The rollback releases the failed transaction's locks before the retry, so any earlier
   	   // uncommitted work on this connection is lost as well.
   	   dbConn.rollback(); // roll back current transaction
   	   numRetries++;
   	   // numRetries is raised before this test, so the fourth deadlock (numRetries = 4) is
   	   // rethrown instead of retried.
   	   if (numRetries > ALLOWED_RETRIES) {
   		   throw e;
	   	  }
   	   if (TraceLogger.enableTrace) {
   		   String msg = " Retry " + numRetries + "after deadlock";
   		   TraceLogger.traceMessage(1, className, methodName, msg);
   	   }
	   	  toRetry = true;
        Random randGen = new Random();
	   	  // Randomized wait so that concurrent retries are spread out
	   	  long msWaitPeriod = (long) (randGen.nextDouble() * MULT_RETRY_INTERVAL * numRetries);
	   	  // Example: on the second retry with nextDouble() = 0.3 the wait is 0.3 × 500 × 2 = 300
	   	  // ms; on the first retry with 0.1 it would be 50 ms, raised here to 100 ms.
	   	  if (msWaitPeriod < MIN_RETRY_INTERVAL) {
	   		msWaitPeriod = MIN_RETRY_INTERVAL;
	   	  }
	   	  Thread.sleep(msWaitPeriod);
   	  }else {
   		  throw e;
   	  }
     } catch (Exception e) {
   	  throw e;
     }
	 }while (toRetry);
	 return dbr;
 }
 
 /**
  * Only null counts as bad; a closed or broken connection is not detected. The warning is logged
  * under the caller's method name so the log points to where the null came from.
  */
 public static boolean isBadConnection(String methodName, DBConnection connection){
  boolean isBad = false;
  final String  method = "isBadConnection";
	
  if (connection == null) {
      if (TraceLogger.enableTrace) {
          String msg = "WARNING:" + methodName + " call has invalid DBConnection.";
          TraceLogger.traceMessage(1, className, method, msg);
      }
      if (traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "WARNING:" + methodName + " call has invalid DBConnection.");
      }
      isBad = true;
  }
    
  return isBad;
 }

 /**
  * Normalizes an id to the decimal digits of a long before it is spliced into SQL: " 042 " becomes
  * "42". Null, blank, non-numeric or out-of-range input raises a RuntimeException from trim or
  * parseLong, which is turned into SQLException.
  */
 private static String sqlIntegerId(String id) throws SQLException {
  try {
   return String.valueOf(Long.parseLong(id.trim()));
  } catch (RuntimeException e) {
   throw new SQLException("ERROR invalid id: " + id);
  }
 }

 /**
  * Normalizes each comma-separated id and joins them again: " 5, 7 " becomes "5,7". Null or blank
  * input is returned as is; an empty element such as the middle of "5,,7" fails the whole list.
  */
 private static String sqlIntegerList(String list) throws SQLException {
  if (list == null || list.trim().length() == 0) {
   return list;
  }
  StringBuilder ids = new StringBuilder();
  for (String id : list.split(",")) {
   if (ids.length() > 0) {
    ids.append(",");
   }
   ids.append(sqlIntegerId(id));
  }
  return ids.toString();
 }

 /**
  * Wraps a value in single quotes after doubling embedded quotes: O'Neil becomes 'O''Neil'.
  * String.valueOf turns null into the text null, so a null value becomes the literal 'null'.
  */
 private static String quoteSqlString(String value) {
  return "'" + String.valueOf(value).replace("'", "''") + "'";
 }
 
 /**
  * Uses its own pooled connection and returns true when the fabric row has is_Physical = 1 and no
  * parent_fabric_wwn. Errors, including a non-numeric id, give false. The connection is closed
  * without a commit.
  */
 public static boolean isPhysicalFabric(String fabricId){
	  final String methodName = "isPhysicalFabric";
	  boolean physical = false;
      String isPhysical = "1";
      DBConnection connection = getDBConnection();
      DBResultSet dbr = null;
          
      if(isBadConnection(methodName, connection)){
    	  return physical;
      }
      
      try {   
	        String sql = "select * from t_res_fabric fabric where fabric.fabric_id = "+ sqlIntegerId(fabricId) 
	                    +" and fabric.is_Physical ="+isPhysical+" and fabric.parent_fabric_wwn is null ";
	        dbr = ComplexQuery.sqlQuery(connection, sql, null);
	        if(dbr != null && dbr.next()){
	        	physical = true;
	        }
	       
	   }catch(Exception e) {
	    	
	    	if (traceLogger.isLogging()) {
	    		traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
	    		traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error determining whether the given fabric : " +fabricId 
	                                                                             + " is a physical SAN or not. The DB Query failed");
	    	}
	   } finally {
		   if (dbr != null) {
			   try {
				   dbr.getStatement().close();
		       } catch (Exception e) {
		           if(traceLogger.isLogging()) {
		               traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
		        	   traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error while closing DB ResultSet");
		           }
		       }
		   }
	   }
      
    	// The close runs after the finally block, so it is reached even when the query failed.
    	if (connection != null) {
    		try {
    			connection.close();
    		} catch (Exception e) {
    			if(traceLogger.isLogging()) {
    				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
        			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error closing DB connection");
    			}
    		}
    	}    	
      
      if (traceLogger.isLogging()) {
    	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, physical);  
      }
      return physical;
 }
 
 /**
  * Two steps on the caller's connection: read the fabric's WWN, then return fabrics whose
  * parent_fabric_wwn equals it, as vsanId and vsanState. The returned result set is the second
  * query's.
  */
 public static DBResultSet getVsansForFabric(String fabricId, DBConnection connection){
	 final String methodName = "getVsansForFabric";
     if (traceLogger.isLogging()) {
         traceLogger.entry(IRecordType.TYPE_API, className, methodName, fabricId);
     }	  
     DBResultSet dbr = null;
     String sqlGetWwn = "select fabric.fabric_WWN from t_res_fabric fabric where fabric.fabric_id = ";
     String sqlGetVsans = " select distinct  fabric.fabric_id as vsanId, fabric.detectable as vsanState "
                        + " from  t_res_fabric fabric "
                        + " where fabric.parent_fabric_wwn = ";

     if(isBadConnection(methodName, connection)){
    	return dbr;
     }
     
     try {
    		dbr = ComplexQuery.sqlQuery(connection, sqlGetWwn + sqlIntegerId(fabricId), null);
    		String physicalSanWWN = null;
    		// If several rows came back, the last WWN read is the one used.
    		while (dbr.next()) {
    			physicalSanWWN = dbr.getString("fabric_WWN");
    		}
    		sqlGetVsans = sqlGetVsans + quoteSqlString(physicalSanWWN);
    		
    		dbr = ComplexQuery.sqlQuery(connection, sqlGetVsans, new Hashtable());
    	} catch (Exception e) {
    		if(traceLogger.isLogging()) {
    			traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
       		    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not retrieve VSANs for physical SAN with fabric id: "+fabricId);
    		}
     }
     if (traceLogger.isLogging()) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
     }
     return dbr;
 }     
 
 /**
  * Detaches all VSANs from a physical fabric: it looks up the fabric's WWN, then sets
  * parent_fabric_wwn to an empty string and is_physical to null on every fabric whose parent is
  * that WWN. Commits in finally whether or not the update succeeded.
  */
 public static void markChildVsansAsRegular(String physicalFabricId, DBConnection connection){
	  final String methodName = "markChildVsansAsRegular";
      if (traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_API, className, methodName, physicalFabricId);
      }	  
      int rows = 0;
      DBResultSet dbr = null;
      String sqlGetWwn = "select fabric.fabric_WWN from t_res_fabric fabric where fabric.fabric_id = ";
      String sqlUpdateVsans = " update  t_res_fabric fabric "
                            + " set fabric.parent_fabric_wwn = '', fabric.is_physical = null "
                            + " where fabric.parent_fabric_wwn = ";

      if(isBadConnection(methodName, connection)){
    	  return;
      }
      
      try {
    	  dbr = ComplexQuery.sqlQuery(connection, sqlGetWwn + sqlIntegerId(physicalFabricId), null);
    	  String physicalSanWWN = null;
    	  while (dbr.next()) {
    		  physicalSanWWN = dbr.getString("fabric_WWN");
    	  }
    	  // The WWN goes through quoteSqlString because, unlike ids, it is compared as a character
    	  // value.
    	  sqlUpdateVsans = sqlUpdateVsans + quoteSqlString(physicalSanWWN);
    	  rows = ComplexQuery.sqlUpdate(connection, sqlUpdateVsans, new Hashtable());
          if (traceLogger.isLogging()) {
        	  traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "marked "+ rows + " vsans as regular SANs ");
          }
       } catch (Exception e) {
          if(traceLogger.isLogging()) {
           traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
           traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not mark VSANs as regular SANs during the physical infrastructure removal");
          }
       } finally {
    	   if (connection != null) {
    		   try {
    			   connection.commit();
    		   } catch (Exception e) {
    			   if (traceLogger.isLogging()) {
    				   traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
    	               traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Error committing updated vsan records.");
    	           }
    		   }
    	   }
      }
      if(traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rows);
      }
 }
 
 /**
  * Clears hba_id on every port that points to the given HBA, so those ports no longer count as HBA
  * ports, and commits in finally.
  */
 public static void markHBAPortAsNormalPort(String hbaId, DBConnection connection){
	  final String methodName = "markHBAPortAsNormalPort";
	  if (traceLogger.isLogging()) {
		  traceLogger.entry(IRecordType.TYPE_API, className, methodName, hbaId);
	  }	  
      int rows = 0;
      DBResultSet dbr = null;
      String sqlUpdates = " update  t_res_port port "
                        + " set port.hba_id = null "
                        + " where port.hba_id = ";
      
      if(isBadConnection(methodName, connection)){
    	  return;
      }
      
      try {
    		rows = ComplexQuery.sqlUpdate(connection, sqlUpdates + sqlIntegerId(hbaId), new Hashtable());
            if (traceLogger.isLogging()) {
            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "marked "+ rows + " HBAPORT as Normal PORT ");
            }
       } catch (Exception e) {
          if (traceLogger.isLogging()) {
              traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
              traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not mark hba port as normal port.");
          }
       } finally {
           if (connection != null) {
               try {
                   connection.commit();
               } catch (Exception e) {
                   if (traceLogger.isLogging()) {
                       traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
                       traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Error committing updated ports records.");
                   }
              }
           }
    	   
      }
      if(traceLogger.isLogging()) {
    	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rows);
      }
 }
  
 /**
  * Deletes the attribute-snapshot rows of one missing entity: only rows with detectable = 0 and a
  * matching key are removed, and the work is committed in finally. Types without a snapshot table
  * are logged and ignored.
  */
 public static void deleteAttributeSnapshot(String deviceType, String deviceId, DBConnection dbConn) {
	 final String methodName = "deleteAttributeSnapshot";
 	 String tableName;
 	 if (traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_API, className, methodName,deviceType+deviceId);
      }
       
 	 String tableAlias = deviceType;
 	 String elementId = null;
 	 
 	  if(isBadConnection(methodName, dbConn)){
   		  return;
   	  }

 	 // Fabric and switch snapshots are keyed by WWN, so their ids are quoted here; every other
 	 // type is keyed by a numeric id, normalized later.
 	 if (deviceType.equals("fabric")){
 	   tableName = "t_res_fabric_attribute_snapshot";
 	   elementId = "fabric_wwn";
 	   deviceId = quoteSqlString(deviceId);
 	 }else if (deviceType.equals("fabric2switch")){
 	   tableName = "t_res_fabric2switch_attribute_snapshot";
 	   elementId = "fabric2switch_id";
 	 }else if(deviceType.equals("switch")){
 	   tableName = "t_res_switch_attribute_snapshot";
 	   elementId = "switch_wwn";
 	   deviceId = quoteSqlString(deviceId);
 	 }else if(deviceType.equals("blade")){
 	   tableName = "t_res_switch_blade_attribute_snapshot";
 	   elementId = "switch_blade_id";
 	 }else if(deviceType.equals("switch2port")){
 	   tableName = "t_res_switch2port_attribute_snapshot";
 	   elementId = "switch2port_id";
 	 }else if(deviceType.equals("host")){
 	   tableName = "t_res_host_attribute_snapshot";
 	   elementId = "computer_id";
 	 }else if(deviceType.equals("hba")){
 	   tableName = "t_res_hba_attribute_snapshot";
 	   elementId = "hba_id";
      }else if(deviceType.equals("node2hba")){
       tableName = "t_view_node2computer_attribute_snapshot";
       elementId = "node2hba_id";
      }else if(deviceType.equals("pe")){
       tableName = "t_res_phy_pe_attribute_snapshot";
       elementId = "phy_pe_id";
      }else if(deviceType.equals("pe2node")){
       tableName = "t_res_pe2node_attribute_snapshot";
       elementId = "pe2node_id";
      }else if(deviceType.equals("node")){
       tableName = "t_res_node_attribute_snapshot";
       elementId = "node_id";
      }else if(deviceType.equals("port")){
       tableName = "t_view_port2parent_attribute_snapshot";
       elementId = "port_id";
      }else if(deviceType.equals("port2port")){
       tableName = "t_view_port2port2fabric_attribute_snapshot";
       elementId = "port2port_id";
      }else if(deviceType.equals("blade2port")){
       tableName = "t_res_blade2port_attribute_snapshot";
       elementId = "blade2port_id";
     }else{
      		if (TraceLogger.enableTrace) {
      	        String msg = deviceType + " is not supported as individual remove.";
      	        TraceLogger.traceMessage(1, className, methodName, msg);
      	    }
      		if (traceLogger.isLogging()) {
      			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, deviceType + " is not supported for individual removal.");
      		}
      		return;
     }
  
  try {
        // The _wwn suffix of the key column decides the literal form: switch "1000ABC" was quoted
        // to '1000ABC' above, while blade " 12" becomes 12 through sqlIntegerId.
        String sqlDeletes = " delete from " +tableName +" device "  
                       + " where device.detectable=0" 
                       + " and device."+elementId+"="+(elementId.endsWith("_wwn") ? deviceId : sqlIntegerId(deviceId)); 
            int rows = ComplexQuery.sqlUpdate(dbConn, sqlDeletes, new Hashtable());
            
            if(traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "delete " + rows + " from " + tableName + deviceId);
            }
      } catch (Exception e) {
           if (traceLogger.isLogging()) {
               traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
               traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not mark hba port as normal port.");
           }
      } finally {
          if (dbConn != null) {
              try {
                  dbConn.commit();
              } catch (Exception e) {
                  if (traceLogger.isLogging()) {
                      traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
                      traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Error committing updated ports records.");
                  }
             }
          }
     }
      if(traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
 }
 
  /**
   * Looks up the WWN of a fabric by its numeric id on its own pooled connection, which it closes;
   * returns null when the id is invalid, no row exists or the query fails.
   */
  public static String getFabricWWNById(String fabricId) {
	 final String methodName = "getFabricWWNById";
    	  boolean exitValue = false;
    	  String fabricWWN = null;
        DBConnection connection = getDBConnection();
        DBResultSet dbr = null;
        String sql = "select fabric_wwn from t_res_fabric fabric where fabric.fabric_id = ";
            
        if(isBadConnection(methodName, connection)){
      	  return null;
        }
        
        try {   
  	        dbr = ComplexQuery.sqlQuery(connection, sql + sqlIntegerId(fabricId), null);
  	        if(dbr != null && dbr.next()){
  	        	fabricWWN = dbr.getString("fabric_wwn");
  	        }
  	       
  	   }catch(Exception e) {
  	    	
  	    	if (traceLogger.isLogging()) {
  	    		traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
  	    	}
  	   } finally {
  		   if (dbr != null) {
  			   try {
  				   dbr.getStatement().close();
  		       } catch (Exception e) {
  		           if(traceLogger.isLogging()) {
  		               traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
  		        	   traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error while closing DB ResultSet");
  		           }
  		       }
  		   }
  	   }
        
      	if (connection != null) {
      		try {
      			connection.close();
      		} catch (Exception e) {
      			if(traceLogger.isLogging()) {
      				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
          			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error closing DB connection");
      			}
      		}
      	}    	
        if (traceLogger.isLogging()) {
      	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, exitValue);  
        }
        return fabricWWN;
  }
  
  /**
   * Same lookup as getFabricWWNById, applied to the switch table: the WWN of a switch by its id,
   * or null.
   */
  public static String getSwitchWWNById(String switchId) {
		 final String methodName = "getSwitchWWNById";
	    	  boolean exitValue = false;
	    	  String switchWWN = null;
	        DBConnection connection = getDBConnection();
	        DBResultSet dbr = null;
	        String sql = "select switch_wwn from t_res_switch switch where switch.switch_id = ";
	            
	        if(isBadConnection(methodName, connection)){
	      	  return null;
	        }
	        
	        try {   
	  	        dbr = ComplexQuery.sqlQuery(connection, sql + sqlIntegerId(switchId), null);
	  	        if(dbr != null && dbr.next()){
	  	        	switchWWN = dbr.getString("switch_wwn");
	  	        }
	  	       
	  	   }catch(Exception e) {
	  	    	
	  	    	if (traceLogger.isLogging()) {
	  	    		traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
	  	    	}
	  	   } finally {
	  		   if (dbr != null) {
	  			   try {
	  				   dbr.getStatement().close();
	  		       } catch (Exception e) {
	  		           if(traceLogger.isLogging()) {
	  		               traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
	  		        	   traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error while closing DB ResultSet");
	  		           }
	  		       }
	  		   }
	  	   }
	        
	      	if (connection != null) {
	      		try {
	      			connection.close();
	      		} catch (Exception e) {
	      			if(traceLogger.isLogging()) {
	      				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
	          		traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error closing DB connection");
	      			}
	      		}
	      	}    	
	        if (traceLogger.isLogging()) {
	      	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, exitValue);  
	        }
	        return switchWWN;
	}
  
  /**
   * Stand-alone harness: connects through JDBC with the user name and password from args[0] and
   * args[1], sets the schema, turns auto-commit off and runs removeStorageResourceGroupMember
   * once, then prints the elapsed seconds.
   */
  public static void main(String[] args) {
	  
	  Connection con = null;
	  try{
		  long initial = System.currentTimeMillis();
		  Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance(); 
		  con = DriverManager.getConnection("jdbc:db2://localhost:50000/TPCDB", args[0],args[1]);
		  con.prepareStatement("SET SCHEMA TPC").execute();
		  // Auto-commit is off, so the commit and rollback calls inside
		  // removeStorageResourceGroupMember are what decide what persists.
		  con.setAutoCommit(false);
		  
		  removeStorageResourceGroupMember(DBConnection.getDBConnection(con), 189, "2332");
		  
		  System.out.println("Total="+(System.currentTimeMillis()-initial)/(1000.0)+" seconds");
		  
	  } catch (Exception e) {		  
		  e.printStackTrace();
		  
	  } finally {
        	if (con != null) { 
	         try {
	        	 con.close();
	         } catch (Exception e) {}
        	}
	  }
  }
     
  /**
   * Removes the given entity from all Storage Resource Groups and then removes SRGs left empty.
   * 
   * @param dbCon     DB connection to use when removing.
   * @param resourceType   Integer value representing the SRG resource type of the entity.
   * @param resourceId    String value representing the resource id; it must be an integer id. The field is String
   *                  so that it can be passed directly to the query without conversion.  
   */
  public static void removeStorageResourceGroupMember(DBConnection dbCon, int resourceType, String resourceId) {
      // Validation runs before any SQL, so bad input returns quietly without touching the
      // database.
      final String methodName = "removeStorageResourceGroupMember";
      
      if(traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }

      if(isBadConnection(methodName, dbCon)){
    	  return;
      }

      if (resourceId == null || resourceId.equals("")){
    	  return;
      }

      // Check whether resource id is an integer so that exception does not occur later 
      try {
          // Integer.parseInt rejects anything that is not an int, so only a signed decimal
          // integer, such as "2332" or "-5", reaches the SQL text, where resourceId is appended
          // unchanged.
          Integer.parseInt(resourceId);
      } catch (NumberFormatException ex) {
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
    	  traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "The provided resourceId (" + resourceId + ") is not a valid integer id.");
          return;
      }
      
      String resourceTypeForAuditLog = "";
      
      boolean isGoodResourceType = true;
      // Check whether resource type is a valid SRG resource type  
      switch (resourceType) {
    	case 185 : resourceTypeForAuditLog = "Fabric"; break;
    	case 186 : resourceTypeForAuditLog = "Switch"; break;
    	case 187 : resourceTypeForAuditLog = "Server"; break;
    	case 188 : resourceTypeForAuditLog = "Other"; break;
    	case 189 : resourceTypeForAuditLog = "Subsystem"; break;
    	case 190 : resourceTypeForAuditLog = "Pool"; break;
    	case 191 : resourceTypeForAuditLog = "Tape Library"; break;
    	case 192 : resourceTypeForAuditLog = "Tape Drive"; break;
    	case 193 : resourceTypeForAuditLog = "Media Changer"; break;
    	case 194 : resourceTypeForAuditLog = "Volume"; break;
    	case 195 : resourceTypeForAuditLog = "Host Disk"; break;
    	case 196 : resourceTypeForAuditLog = "VMDisk"; break;
    	case 197 : resourceTypeForAuditLog = "MDisk"; break;
    	case 198 : resourceTypeForAuditLog = "Disk"; break;
    	default: isGoodResourceType = false; break;
	  }
      if (!isGoodResourceType){
    	  traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "The provided resourceType (" + resourceType + ") is not a valid SRG resource type.");
          return;
      }
      
      int numMembersDeleted = 0;
      try {
    		  String sqlDeletes = 
    				  " delete from t_group2res group2res " +
    				  "  where group2res.resource_id = " + resourceId + " " +
    				  "       and group2res.res_type = " + resourceType;

    		  numMembersDeleted = ComplexQuery.sqlUpdate(dbCon, sqlDeletes, new Hashtable());

    		  if(traceLogger.isLogging()) {
    			  traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "deleted " + numMembersDeleted + " from t_group2res where resource_id = " + resourceId + " and res_type = " + resourceType);
    		  } 

    		  // Audit entries are written only when rows were actually removed, so a call for a
    		  // resource in no group leaves no audit trail.
    		  if (numMembersDeleted > 0) {
    			  String auditMsg = "Removed " + numMembersDeleted + " MISSING (undetectable) Storage Resource Group members with resource ID of '" + resourceId + "' and type '" + resourceTypeForAuditLog + "' from all groups.";

    			  if (TraceLogger.enableAudit) {
    				  TraceLogger.auditMessage(className, methodName, auditMsg);
    			  }
    			  if (auditLogger.isLogging()) {
    				  auditLogger.text(IRecordType.TYPE_INFO, className, methodName, auditMsg);
    			  }  		  
    		  }
      } catch (Exception e) {
    	  if(traceLogger.isLogging()) {
    		  traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
    		  traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not remove an entity from SRGs.");
    	  }
    	  // On failure the delete is rolled back; the commit in finally still runs afterwards.
    	  if (dbCon != null) {
    		  try {
    			  dbCon.rollback();
    		  }
    		  catch (Exception ex) {
    			  if(traceLogger.isLogging()) {
    				  traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
    				  traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not rollback SRG entity removal transaction after failure occurred.");
    			  }
    		  }
    	  }
      } finally {
    	  if (dbCon != null) 
    		  try {
    			  dbCon.commit();
    		  } catch (Exception e) {
    			  if(traceLogger.isLogging()) {
    				  traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
    				  traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Error committing SRG member removal transaction.");
    			  }
    		  }
      }

		// Empty-group cleanup runs only after a successful removal, because only then can a group
		// have become empty.
		if (numMembersDeleted > 0) {
			removeEmptySRG(dbCon);
		}

      if(traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }

  }

	  /**
	   * Deletes every storage resource group left with no members, unlinking it from parent groups
	   * and detaching its child groups from those parents. When a pass deletes a group it calls
	   * itself again, because removing a child can empty its parent; recursion stops after a pass
	   * that deletes nothing. Each pass commits in finally, or rolls back on failure.
	   */
	  private static void removeEmptySRG(DBConnection dbCon) {		  
		  final String methodName = "removeEmptySRG";
		  if(traceLogger.isLogging()) {
			  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		  }

		  DBResultSet rsEmptySRGs = null, rsParentSRGs = null, rsChildSRGs = null;
		  
		  boolean isSRGRemoved = false;
		  try {
			  // A left outer join counts a group's member rows with res_indicator 1 or 2 among
			  // groups with group_type 179 and flags 0; groups whose count is below 1 are the
			  // empty ones.
			  String sqlEmptySRGs = "" +
								  	"SELECT calculation.group_id, calculation.group_name " +
								  	"FROM ( " +
								  	"SELECT group.group_id group_id, group.name group_name, count(group2res.resource_id) number_of_group_entities " +
								  	"FROM t_group group " +
								  	"LEFT OUTER JOIN t_group2res group2res " +
								  	"ON group.group_id = group2res.group_id " +
								  	"WHERE group.group_type = 179 " +
								  	"AND group.flags = 0 " +
								  	"AND (group2res.res_indicator = 1 " +
								  	" OR group2res.res_indicator = 2 " +
								  	"OR group2res.res_indicator IS NULL) " +
								  	"GROUP BY group.group_id, group.name " +
								  	") calculation " +
								  	"WHERE calculation.number_of_group_entities < 1 ";
			  
			  rsEmptySRGs = ComplexQuery.sqlQuery(dbCon, sqlEmptySRGs, new Hashtable());
			  
			  ArrayList alEmptySRGs = new ArrayList();
			  // All empty group ids are gathered and audited before any delete runs, so the
			  // deletes below never act while this cursor is still being read.
			  while(rsEmptySRGs.next()) {
				  // keep track of the empty SRG for later processing
				  alEmptySRGs.add(rsEmptySRGs.getString("group_id"));
				  
				  String auditMsg = "Removing empty SRG named '"+ rsEmptySRGs.getString("group_name") +"'";
				  
				  if (traceLogger.isLogging()) {
					  traceLogger.text(IRecordType.TYPE_INFO, className, methodName, auditMsg);
				  }

				  if (TraceLogger.enableAudit) {
					  TraceLogger.auditMessage(className, methodName, auditMsg);
				  }
				  if (auditLogger.isLogging()) {
					  auditLogger.text(IRecordType.TYPE_INFO, className, methodName, auditMsg);
				  }  		  
			  }
			  
			  for (int i = 0; i < alEmptySRGs.size(); i++) {				  
				  if (alEmptySRGs.get(i) != null && alEmptySRGs.get(i) instanceof String 
						  && !((String)alEmptySRGs.get(i)).equals("")) {
					  ArrayList alParentSRGs = new ArrayList();
					  ArrayList alChildSRGs = new ArrayList();

					  // retrieve parent SRGs so that they can be modified later
					  rsParentSRGs = ComplexQuery.sqlQuery(dbCon, "SELECT group_id, ancestors FROM t_group2res WHERE resource_id = "+ (String)alEmptySRGs.get(i), new Hashtable());
					  while (rsParentSRGs.next()) {
						  Group2res g2r = new Group2res();
						  g2r.setGroupId(rsParentSRGs.getInt("group_id"));
						  g2r.setAncestors(rsParentSRGs.getString("ancestors"));						  
						  alParentSRGs.add(g2r);
					  }

					  // retrieve child SRGs so that they can be modified later
					  rsChildSRGs = ComplexQuery.sqlQuery(dbCon, "SELECT resource_id, ancestors FROM t_group2res WHERE group_id = "+ (String)alEmptySRGs.get(i) +" AND (res_indicator = 3 OR res_indicator = 4)", new Hashtable());
					  while (rsChildSRGs.next()) {
						  Group2res g2r = new Group2res();
						  g2r.setResourceId(rsChildSRGs.getInt("resource_id"));
						  g2r.setAncestors(rsChildSRGs.getString("ancestors"));
						  alChildSRGs.add(g2r);
					  }

					  int rows = 0;
					  
					  // update parent SRG(s)
					  for (int parentCtr = 0; parentCtr < alParentSRGs.size(); parentCtr++) {
						  Group2res g2rParent = (Group2res)alParentSRGs.get(parentCtr);
						  
						  // remove parent SRG reference to the empty SRG in t_group2res
						  String sqlDeletes = 
							  "DELETE FROM t_group2res " +
							  "WHERE group_id = "+ g2rParent.getGroupId() +" " +
							  "AND ancestors = "+ quoteSqlString(g2rParent.getAncestors() +":"+ (String)alEmptySRGs.get(i));
						  rows = ComplexQuery.sqlUpdate(dbCon, sqlDeletes, new Hashtable());

						  // remove parent SRG reference to the child SRGs from the now empty SRG
						  for (int childCtr = 0; childCtr < alChildSRGs.size(); childCtr++) {
							  Group2res g2rChild = (Group2res)alChildSRGs.get(childCtr);
							  
							  // Removes the parent's rows that reached a child through the empty
							  // group: child ancestors "40" and child resource 55 under parent
							  // ancestors "7" give the path "7:40:55".
							  sqlDeletes = "DELETE FROM t_group2res WHERE group_id = "+ g2rParent.getGroupId() +" AND ancestors = "+ quoteSqlString(g2rParent.getAncestors() +":"+ g2rChild.getAncestors() +":"+ g2rChild.getResourceId());
							  rows = ComplexQuery.sqlUpdate(dbCon, sqlDeletes, new Hashtable());							  
						  }
					  }

					  // remove empty SRG as a child of its parent(s) in t_group2res
					  rows = ComplexQuery.sqlUpdate(dbCon, "DELETE FROM t_group2res WHERE resource_id = "+ (String)alEmptySRGs.get(i), new Hashtable());

					  // remove the remaining rows of the empty SRG in t_group2res
					  rows = ComplexQuery.sqlUpdate(dbCon, "DELETE FROM t_group2res WHERE group_id = "+ (String)alEmptySRGs.get(i), new Hashtable());		    		  

					  // Remove all profiles assigned to group.
					  rows = ComplexQuery.sqlUpdate(dbCon, "DELETE FROM t_group2profile WHERE group_id = "+ (String)alEmptySRGs.get(i), new Hashtable());

					  // remove empty SRG from t_group
					  rows = ComplexQuery.sqlUpdate(dbCon, "DELETE FROM t_group WHERE group_id = "+ (String)alEmptySRGs.get(i), new Hashtable());

					  // Only the final delete on t_group decides success; once set, the flag stays
					  // true for the rest of the pass and so triggers another pass.
					  if (rows > 0) {
						  isSRGRemoved = true;
					  }					  
				  }
			  }
		  } catch (Exception e) {
			  if(traceLogger.isLogging()) {
				  traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
				  traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not remove an entity from SRGs.");
			  }
			  if (dbCon != null) {
				  try {
					  dbCon.rollback();
				  }
				  catch (Exception ex) {
					  if(traceLogger.isLogging()) {
						  traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
						  traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not rollback SRG removal transaction after failure occurred.");
					  }
				  }
			  }
		  } finally {
			  if (rsEmptySRGs != null) 
				  try {
					  rsEmptySRGs.close();
				  } catch (Exception e) {}				  
			  if (rsParentSRGs != null) 
				  try {
					  rsParentSRGs.close();
				  } catch (Exception e) {}				  
			  if (rsChildSRGs != null) 
				  try {
					  rsChildSRGs.close();
				  } catch (Exception e) {}				  

			  if (dbCon != null) 
				  try {
					  dbCon.commit();
				  } catch (Exception e) {
					  if(traceLogger.isLogging()) {
						  traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
						  traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Error committing SRG member removal transaction.");
					  }
				  }
		  }
		  
			// The recursive call comes after this pass's commit, so each pass works on committed
			// data.
			if (isSRGRemoved) {
				// check for more empty SRGs generated by the SRG removal
				removeEmptySRG(dbCon);
			}
		  
		  if(traceLogger.isLogging()) {
			  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		  }
	  }		  
	  
	 /**
	 * This function generates the condition part of an SQL "where" clause using an "in" clause.
	 * 
	 * @param columnForIn: either a parameter of type {@code String} (representing the column name) or of type {@code ColumnInfo} 
	 * @param valuesForIn:
	 *            either an int [] or Number[] or String[] or List (elements String or Number)
	 *            containing the column values to be matched in the "in" clause, 
	 *            or null
	 * @param entityType: used only if the values to be used in the in clause have objectUID strings;
	 *            if null, all objectUIDs found in valuesForIn are used
	 *            else only the objectUIDs for the corresponding entityType from valuesForIn are used in the "in" clause             
	 * @return the generated condition
	 * @throws SQLException if the "in" clause cannot be generated
	 */
	public static String generateConditionForInClause(Object columnForIn, Object valuesForIn, String entityType) throws SQLException {
	  
		String methodName = "generateConditionForInClause";

		// columnForIn may be a column name or a ColumnInfo; only a ColumnInfo whose type is CHAR
		// or VARCHAR switches the values to quoted string literals.
		String columnNameForIn = null;
		boolean useStringType = false;
		if (columnForIn != null) {
			if (columnForIn instanceof String) {
				columnNameForIn = (String) columnForIn;
			} else if (columnForIn instanceof ColumnInfo) {
				ColumnInfo columnInfoForIn = (ColumnInfo) columnForIn;
				columnNameForIn = columnInfoForIn.getName();
				useStringType = (columnInfoForIn.getDataType() == Types.CHAR)
						|| (columnInfoForIn.getDataType() == Types.VARCHAR);
			}
		}
		if (columnNameForIn == null || columnNameForIn.trim().length() == 0) {
			throw new SQLException("ERROR invalid value for parameter columnForIn");
		}

		// Accepted value containers are int[], any Object[] and List. An Object[] that is neither
		// Number[] nor String[] passes this check but counts as zero values below, which yields
		// "1=0".
		if (valuesForIn != null 
				&& (!(valuesForIn instanceof int[])) 
				&& (!(valuesForIn instanceof Object[])) 
				&& (!(valuesForIn instanceof List<?>)))
		{
			throw new SQLException("ERROR invalid value for parameter valuesForIn");
		}

		columnNameForIn = columnNameForIn.trim();

		// A blank entityType is treated like null, so no values are filtered by prefix.
		if (entityType != null) {
			entityType = entityType.trim();
			if (entityType.length() == 0) {
				entityType = null;
			}
		}

		int n = 0;
		if (valuesForIn != null) {
			if (valuesForIn instanceof int[]) {
				n = ((int[])valuesForIn).length;
			} else if (valuesForIn instanceof Number[]) {
				n = ((Number[])valuesForIn).length;
			} else if (valuesForIn instanceof String[]) {
				n = ((String[])valuesForIn).length;
			} else if (valuesForIn instanceof List<?>) {
				// Lists are read by size and index, element by element.
				n = ((ArrayList<?>)valuesForIn).size();
			}
		}

		int m = 0;
		StringBuffer vallst = new StringBuffer();

		for (int i = 0; i < n; i++) {
			Object obj = null;
			if (valuesForIn instanceof int[]) {
				obj = Integer.valueOf(((int[])valuesForIn)[i]);
			} else if (valuesForIn instanceof Number[]) {
				obj = ((Number[])valuesForIn)[i];
			} else if (valuesForIn instanceof String[]) {
				obj = ((String[])valuesForIn)[i];
			} else if (valuesForIn instanceof List<?>) {
				obj = ((ArrayList<?>)valuesForIn).get(i);
			}
			if (obj != null) {
				if (obj instanceof String) { 
					String valStr = (String) obj;
					// String values may carry an "entity:" prefix. With entityType "port",
					// "port:12" gives 12 and "switch:7" is skipped; a value without ':' (poz = -1)
					// is kept whole, because substring(0) returns the full string.
					int poz = valStr.indexOf(':');
					if (entityType == null || poz < 0 || entityType.equalsIgnoreCase(valStr.substring(0, poz).trim())) {
						valStr = valStr.substring(poz+1);
						// String columns keep empty values and quote each one, so "" becomes ''.
						if (useStringType) {
							// cannot skip the empty string values ...
							vallst.append((m > 0) ? ", " : "").append(quoteSqlString(valStr));
							m++;
						} else {
							valStr = valStr.trim();
							// skipping empty string values
							if (valStr.length() > 0) {
								try {
									// For numeric columns each non-empty string must parse as a
									// BigDecimal, so "12", "12.5" and "1e3" pass while "abc"
									// throws SQLException.
									new BigDecimal(valStr);
								} catch (NumberFormatException e) {
									throw new SQLException("ERROR invalid value for object(s) contained in parameter valuesForIn");
								}
								vallst.append((m > 0) ? ", " : "").append(valStr);
								m++;
							}
						}
					}
				} else if (obj instanceof Number) { 
					Number valNumber = (Number) obj;
					if (useStringType) {
						// A number bound for a string column is wrapped in quotes: 5 becomes '5'.
						vallst.append((m > 0) ? ", '" : "'").append(valNumber).append("'");
					} else {
						vallst.append((m > 0) ? ", " : "").append(valNumber);
					}
					m++;
				} else {
					throw new SQLException("ERROR invalid value for object(s) contained in parameter valuesForIn");
				}
			}
		}

		StringBuffer generatedCondition = new StringBuffer();
		// Two or more values give "COL in (3, 4)", exactly one gives "COL = 3", and none gives
		// "1=0", which matches no row.
		if (m > 1) {
			generatedCondition.append(columnNameForIn).append(" in (").append(vallst).append(")");
		} else if (m == 1) {
			generatedCondition.append(columnNameForIn).append(" = ").append(vallst);
		} else {
			generatedCondition.append("1=0");
		}
		return generatedCondition.toString();
	}	

	/**
	 * This method retrieves from the given database table from the database connection, all rows having in 'columnToRetrieve' columns 
	 * values which match all the values contained in 'valuesForIn' object from 'columnForIn' column, using an "in" clause.
	 * 
	 * @param dbConn: database connection
	 * @param tableName: table name, as string
	 * @param columnToRetrieve: list of column names or ColumnInfo objects (no wildcards allowed)
	 * @param columnForIn: the column for "in" clause, created taking into account the type of the valid values contained in valuesForIn parameter; 
	 * 		valid value for this parameter: string containing column name or ColumnInfo object  
	 * @param valuesForIn:
	 * 		either an int [] or Number[] or String[] or List (elements String or Number)
	 * 		representing all the column values to be matched
	 *      or "null" to have no rows returned
	 * @param entityType: used only if the values to be used in the in clause have objectUID strings;
	 *            if null, all objectUIDs found in valuesForIn are used
	 *            else only the objectUIDs for the corresponding entityType from valuesForIn are used in the "in" clause
	 * @param additionalWhereCondition: if != null, this additional condition is used (together with the condition for in clause) to generate the where clause
	 * @param onlyIfNotDetectable: if it is true, only rows for which the "detectable" column has the value 0 (i.e. entities with the true value of the
	 * 			attribute 'detectable' equal to false) are retrieved
	 * @exception SQLException should be thrown by the caller
	 * @return DBResultSet the result set of the SQL query that was run to select the desired rows from the given database table
	 *            (caller has to close the result set and the corresponding statement after processing)             
	 */
	public static  DBResultSet retieveRowsUsingInClause(
			DBConnection dbConn,
			String tableName,	
			Object[] columnToRetrieve,
			Object columnForIn, 
			Object valuesForIn, 
			String entityType, 
			String additionalWhereCondition,
			boolean onlyIfNotDetectable) throws SQLException
	{
		final String methodName = "retieveRowsUsingInClause";

		// check input
		
		StringBuffer sbColumnsToRetrieve = new StringBuffer();
		boolean badColumnSpecification = false;
		
		// Column names are joined for the select list even when one is invalid; the flag set here
		// rejects the call below, before any SQL runs.
		for (int i=0; i<(columnToRetrieve != null ? columnToRetrieve.length: 0); i++){
			if ( (columnToRetrieve[i] == null) 	|| (  (!(columnToRetrieve[i] instanceof String)) &&
								(!(columnToRetrieve[i] instanceof ColumnInfo))    ) ) {
				badColumnSpecification = true;
			}
			sbColumnsToRetrieve.append( (i>0) ? ", " : "" )
					.append( ((columnToRetrieve[i] != null ) && (columnToRetrieve[i] instanceof ColumnInfo))? 
							((ColumnInfo)columnToRetrieve[i]).getName() : columnToRetrieve[i] );
		}
		String strColumnsToRetrieve = sbColumnsToRetrieve.toString();
		if (traceLogger.isLogging()) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName, new Object [] {
					tableName,
					strColumnsToRetrieve,
					((columnForIn != null) && (columnForIn instanceof ColumnInfo))? ((ColumnInfo)columnForIn).getName() : columnForIn});
		}

		// These input checks throw instead of returning null, unlike the getters above.
		if ( (dbConn == null) 
				|| (tableName == null) || (tableName.trim().length() == 0)
				|| (columnToRetrieve == null) || (columnToRetrieve.length == 0)
				|| badColumnSpecification ) 
		{
			throw new SQLException("ERROR invalid input");
		}
		if (entityType != null) {
			entityType = entityType.trim();
			if (entityType.length() == 0) {
				entityType = null;
			}				
		}
		
		DBResultSet rs = null;
		StringBuffer sql = new StringBuffer();
		// Example: table T, columns A and B, onlyIfNotDetectable true and extra condition "X>1"
		// give "select A, B from T where detectable=0 and (X>1) and " followed by the generated in
		// condition.
		sql.append("select "+ strColumnsToRetrieve + " from ").append(tableName).append(" where ");
		if (onlyIfNotDetectable) {
			sql.append("detectable=0 and ");
		}
		if (additionalWhereCondition != null  && additionalWhereCondition.trim().length() > 0) {
			sql.append("(").append(additionalWhereCondition.trim()).append(") and ");
		}
		
		sql.append(generateConditionForInClause(columnForIn, valuesForIn, entityType));

		if (TraceLogger.enableTrace) {
			String msg = "Executing sql statement: " + sql;
			TraceLogger.traceMessage(3, className, methodName, msg);
		}

		// The result set goes back open; the caller must close it and its statement, for instance
		// with closeResultSetAndStatement.
		rs = ComplexQuery.sqlQuery(dbConn, sql.toString(), new Hashtable());

		if (TraceLogger.enableTrace) {
			String msg = "Successfully retrieved from " + tableName;
			TraceLogger.traceMessage(3, className, methodName, msg);
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return rs;
	}
	

	/**
	 * This method deletes from the given database table from the database connection, all rows having in one column values which match all the values 
	 * contained in 'valuesForIn' object, using an "in" clause.
	 * 
	 * @param dbConn: database connection
	 * @param tableName: table name, as string
	 * @param columnForIn: the column for "in" clause, created taking into account the type of the valid values contained in valuesForIn parameter; 
	 * 		valid value for this parameter: string containing column name or ColumnInfo object 
	 * @param valuesForIn:
	 * 		either an int [] or Number[] or String[] or List (elements String or Number)
	 * 		representing all the column values to be matched
	 *      or "null" to have no rows deleted
	 * @param entityType: used only if the values to be used in the in clause have objectUID strings;
	 *            if null, all objectUIDs found in valuesForIn are used
	 *            else only the objectUIDs for the corresponding entityType from valuesForIn are used in the "in" clause
	 * @param additionalWhereCondition: if != null, this additional condition is used (together with the condition for in clause) to generate the where clause
	 * @param onlyIfNotDetectable: if it is true, only rows for which the "detectable" column has the value 0 are deleted
	 * @return the number of deleted rows
	 * @exception SQLException should be thrown by the caller
	 */
	public static  int deleteRowsUsingInClause(
			DBConnection dbConn,
			String tableName,	
			Object columnForIn, 
			Object valuesForIn, 
			String entityType,
			String additionalWhereCondition, 
			boolean onlyIfNotDetectable) throws SQLException
	{
		final String methodName = "deleteRowsUsingInClause";
		if (traceLogger.isLogging()) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName, new Object [] {
					tableName,
					((columnForIn != null) && (columnForIn instanceof ColumnInfo))? ((ColumnInfo)columnForIn).getName() : columnForIn});
		}

		// The column and values are not checked here; generateConditionForInClause rejects a bad
		// column or container with SQLException before any SQL runs.
		if ( (dbConn == null) 
				|| (tableName == null) || (tableName.trim().length() == 0) ) 
		{
			throw new SQLException("ERROR invalid input");
		}
		if (entityType != null) {
			entityType = entityType.trim();
			if (entityType.length() == 0) {
				entityType = null;
			}				
		}
		
		// The -1 is replaced by the row count from sqlUpdate, which otherwise throws.
		int nrRowsDeleted = -1;
		StringBuffer sql = new StringBuffer();
		sql.append("delete from ").append(tableName).append(" where ");
		
		if (onlyIfNotDetectable) {
			sql.append("detectable=0 and ");
		}

		if (additionalWhereCondition != null  && additionalWhereCondition.trim().length() > 0) {
			sql.append("(").append(additionalWhereCondition.trim()).append(") and ");
		}
		
		// With null or no usable values the condition is "1=0", so the delete removes nothing.
		sql.append(generateConditionForInClause(columnForIn, valuesForIn, entityType));

		if (TraceLogger.enableTrace) {
			String msg = "Executing sql statement: " + sql;
			TraceLogger.traceMessage(3, className, methodName, msg);
		}
		
		nrRowsDeleted = ComplexQuery.sqlUpdate(dbConn, sql.toString(), new Hashtable());
		 
		
		if (TraceLogger.enableTrace) {
			String msg = "Deleted " + nrRowsDeleted + " rows from " + tableName;
			TraceLogger.traceMessage(3, className, methodName, msg);
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return nrRowsDeleted;
	}	
	

	/**
	 * This method retrieves from the given database table from the database connection, all rows having in 'columnToRetrieve' column 
	 * all values which match all the values contained in 'valuesForIn' object from 'columnForIn' column, using an "in" clause.
	 * 
	 * @param dbConn: database connection
	 * @param tableName: table name, as string
	 * @param columnToRetrieve: either an instance of ColumnInfo or a String (which should be the column name; wildcards are not allowed)
	 * @param columnForIn: the column for "in" clause, created taking into account the type of the valid values contained in valuesForIn parameter; 
	 * 		valid value for this parameter: string containing column name or ColumnInfo object 
	 * @param valuesForIn:
	 * 		either an int [] or Number[] or String[] or List (elements String or Number)
	 * 		representing all the column values to be matched
	 *      or "null" to have no rows returned
	 * @param entityType: used only if the values to be used in the in clause have objectUID strings;
	 *            if null, all objectUIDs found in valuesForIn are used
	 *            else only the objectUIDs for the corresponding entityType from valuesForIn are used in the "in" clause
	 * @param additionalWhereCondition: if != null, this additional condition is used (together with the condition for in clause) to generate the where clause
	 * @param onlyIfNotDetectable: if it is true, only rows for which the "detectable" column has the value 0 are retrieved
	 * @param commit: if true, a commit is issued for the current transaction after the data has been retrieved
	 * @exception SQLException should be thrown by the caller
	 * @return the value of the retrieved column, stored in an ArrayList 
	 */
	public static  ArrayList retieveColumnAsArrayListUsingInClause(
			DBConnection dbConn,
			String tableName,	
			Object columnToRetrieve,
			Object columnForIn, 
			Object valuesForIn, 
			String entityType, 
			String additionalWhereCondition,
			boolean onlyIfNotDetectable,
			boolean commit) throws SQLException
	{
		final String methodName = "retieveColumnAsArrayListUsingInClause";
		// ColumnInfo supplies its name, anything else its toString(), purely for the trace
		// messages; the column object itself goes to retieveRowsUsingInClause.
		String colName = ((columnToRetrieve != null) && (columnToRetrieve instanceof ColumnInfo))? 
				((ColumnInfo)columnToRetrieve).getName() :  ((columnToRetrieve != null)? columnToRetrieve.toString() : null);
		if (traceLogger.isLogging()) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName, new Object [] {
					tableName,
					colName,
					((columnForIn != null) && (columnForIn instanceof ColumnInfo))? ((ColumnInfo)columnForIn).getName() : columnForIn});
		}

		DBResultSet dbr = null;

		ArrayList rez = new ArrayList();
		try {
			// The single column is wrapped in a one-element array so the row query builds a
			// one-column select.
			dbr = retieveRowsUsingInClause(dbConn, tableName, new Object[]{columnToRetrieve}, columnForIn, valuesForIn, entityType, additionalWhereCondition, onlyIfNotDetectable);
			while (dbr.next()) {
				rez.add(dbr.getObject(1));
			}
		} finally {
			// close result set
			closeResultSetAndStatement(dbr, className, methodName, true);
			dbr = null;
		}
		
		// The commit runs only after all rows are read; a failure propagates before this line, so
		// no commit happens then.
		if (commit) {
			dbConn.commit();			
		}
		
		if (TraceLogger.enableTrace) {
			String msg = "Successfully retrieved column " + colName + " from " + tableName;
			TraceLogger.traceMessage(3, className, methodName, msg);
		}
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return rez;
	}	
	
	/**
	 * Closes the statement and then the result set, each in its own try, so a failure closing one
	 * still lets the other close; failures are traced only when logException is true.
	 */
	public static void closeResultSetAndStatement(DBResultSet dbr, String className, String methodName, boolean logException) {
		if (dbr!=null) {
			try {
				DBPreparedStatement stmt = (DBPreparedStatement) dbr.getStatement();
				if (stmt!=null) {
					stmt.close();
				}
			} catch (Exception e){
				if (logException) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(3, className, methodName, "Exception when closing DBPreparedStatement: " + e.toString());
					}
				}
			}
			try {
				dbr.close();
			} catch (Exception e){
				if (logException) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(3, className, methodName, "Exception when closing DBResultSet: " + e.toString());
					}
				}
			}
		}
	}
	
	/**
	 * Zone ids of the fabric with the given WWN, returned as decimal strings in a Vector. An SQL
	 * failure is traced and leaves the Vector empty or partly filled; the statement is closed and
	 * the connection committed either way.
	 */
	public static Vector getZoneIds(DBConnection dbConn, String fabricWWN) {
		
		final String methodName = "getZoneIds";
		
		Vector result = new Vector();
		
		if(isBadConnection(methodName, dbConn)) {
			return result;
		}
		
		DBResultSet dbr = null;

		try {
			String sql = "select distinct ";
			sql += "ZONE_ID";
			sql += " from ";
			sql += Zone.getTablename();
			sql += " where ";
			sql += "FABRIC_WWN";
			sql += " = ";
			sql += quoteSqlString(fabricWWN);

			dbr = ComplexQuery.sqlQuery(dbConn, sql, new Hashtable());

			while (dbr.next()) {
				// Ids are read with getInt and stored as strings, the form the remove methods
				// below take as input.
				String zoneId = ""+dbr.getInt("ZONE_ID");
				result.add(zoneId);
			}
			
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		} finally {
	    	if (dbr != null) { 
	       	 	try {
	       	 		dbr.getStatement().close();
	       	 	} catch (Exception e) {
	       	 		e.printStackTrace();
	       	 	}
	        }
	        if (dbConn != null) {
	            try {
	                dbConn.commit();
	            } catch (Exception e) {
	           	 	e.printStackTrace();
	            }
	        }				
		}
		
		return result;		
		
	}
	
	/**
	 * Zone member ids linked to one zone through the zone2member table, as strings; a non-numeric
	 * zoneId fails in sqlIntegerId and gives an empty Vector.
	 */
	public static Vector getZoneMemberIds(DBConnection dbConn, String zoneId) {
		
		final String methodName = "getZoneMemberIds";
		
		Vector result = new Vector();
		
		if(isBadConnection(methodName, dbConn)) {
			return result;
		}
		
		DBResultSet dbr = null;
		
		try {
			String sql = "select distinct ";
			sql += "ZONE_MEMBER_ID";
			sql += " from ";
			sql += Zone2member.getTablename();
			sql += " where ";
			sql += "ZONE_ID";
			sql += " = ";
			sql += sqlIntegerId(zoneId);
			
			dbr = ComplexQuery.sqlQuery(dbConn, sql, new Hashtable());
			
			while (dbr.next()) {
				String zoneMemberId = ""+dbr.getInt("ZONE_MEMBER_ID");
				result.add(zoneMemberId);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		} finally {
	    	if (dbr != null) { 
	       	 	try {
	       	 		dbr.getStatement().close();
	       	 	} catch (Exception e) {
	       	 		e.printStackTrace();
	       	 	}
	        }
	        if (dbConn != null) {
	            try {
	                dbConn.commit();
	            } catch (Exception e) {
	           	 	e.printStackTrace();
	            }
	        }				
		}
		
		return result;
	}
	
	/**
	 * Zone member ids linked to one alias through the alias2member table, as strings.
	 */
	public static Vector getAliasMemberIds(DBConnection dbConn, String aliasId) {
		
		final String methodName = "getAliasMemberIds";
		
		Vector result = new Vector();
		
		if(isBadConnection(methodName, dbConn)) {
			return result;
		}
		
		DBResultSet dbr = null;
		
		try {
			String sql = "select distinct ";
			sql += "ZONE_MEMBER_ID";
			sql += " from ";
			sql += Alias2member.getTablename();
			sql += " where ";
			sql += "ALIAS_ID";
			sql += " = ";
			sql += sqlIntegerId(aliasId);
			
			dbr = ComplexQuery.sqlQuery(dbConn, sql, new Hashtable());
			
			while (dbr.next()) {
				String aliasMemberId = ""+dbr.getInt("ZONE_MEMBER_ID");
				result.add(aliasMemberId);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		} finally {
	    	if (dbr != null) { 
	       	 	try {
	       	 		dbr.getStatement().close();
	       	 	} catch (Exception e) {
	       	 		e.printStackTrace();
	       	 	}
	        }
	        if (dbConn != null) {
	            try {
	                dbConn.commit();
	            } catch (Exception e) {
	           	 	e.printStackTrace();
	            }
	        }				
		}
		
		return result;
	}
	
	/**
	 * Alias ids of the fabric with the given WWN, as strings.
	 */
	public static Vector getAliasIds(DBConnection dbConn, String fabricWWN) {
		
		final String methodName = "getAliasIds";
		
		Vector result = new Vector();
		
		if(isBadConnection(methodName, dbConn)) {
			return result;
		}
		
		DBResultSet dbr = null;

		try {
			String sql = "select distinct ";
			sql += "ALIAS_ID";
			sql += " from ";
			sql += Alias.getTablename();
			sql += " where ";
			sql += "FABRIC_WWN";
			sql += " = ";
			sql += quoteSqlString(fabricWWN);

			dbr = ComplexQuery.sqlQuery(dbConn, sql, new Hashtable());

			while (dbr.next()) {
				String aliasId = ""+dbr.getInt("ALIAS_ID");
				result.add(aliasId);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		} finally {
	    	if (dbr != null) { 
	       	 	try {
	       	 		dbr.getStatement().close();
	       	 	} catch (Exception e) {
	       	 		e.printStackTrace();
	       	 	}
	        }
	        if (dbConn != null) {
	            try {
	                dbConn.commit();
	            } catch (Exception e) {
	           	 	e.printStackTrace();
	            }
	        }				
		}
		
		return result;
	}
	
	/**
	 * Zone set ids of the fabric with the given WWN, as strings.
	 */
	public static Vector getZsetIds(DBConnection dbConn, String fabricWWN) {
		
		final String methodName = "getZsetIds";
		
		Vector result = new Vector();
		
		if(isBadConnection(methodName, dbConn)) {
			return result;
		}
		
		DBResultSet dbr = null;

		try {
			String sql = "select distinct ";
			sql += "ZSET_ID";
			sql += " from ";
			sql += Zset.getTablename();
			sql += " where ";
			sql += "FABRIC_WWN";
			sql += " = ";
			sql += quoteSqlString(fabricWWN);

			dbr = ComplexQuery.sqlQuery(dbConn, sql, new Hashtable());

			while (dbr.next()) {
				String zsetId = ""+dbr.getInt("ZSET_ID");
				result.add(zsetId);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		} finally {
	    	if (dbr != null) { 
	       	 	try {
	       	 		dbr.getStatement().close();
	       	 	} catch (Exception e) {
	       	 		e.printStackTrace();
	       	 	}
	        }
	        if (dbConn != null) {
	            try {
	                dbConn.commit();
	            } catch (Exception e) {
	           	 	e.printStackTrace();
	            }
	        }				
		}
		
		return result;
	}	
	
	/**
	 * CIMKEY_ZONE_ID values recorded for one zone, as strings.
	 */
	public static Vector getCimkeyZoneIds(DBConnection dbConn, String zoneId) {
		
		final String methodName = "getCimkeyZoneIds";
		
		Vector result = new Vector();
		
		if(isBadConnection(methodName, dbConn)) {
			return result;
		}
		
		DBResultSet dbr = null;

		try {
			String sql = "select distinct ";
			sql += "CIMKEY_ZONE_ID";
			sql += " from ";
			sql += CimkeyZone.getTablename();
			sql += " where ";
			sql += "ZONE_ID";
			sql += " = ";
			sql += sqlIntegerId(zoneId);

			dbr = ComplexQuery.sqlQuery(dbConn, sql, new Hashtable());

			while (dbr.next()) {
				String cimkeyZoneId = ""+dbr.getInt("CIMKEY_ZONE_ID");
				result.add(cimkeyZoneId);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		} finally {
	    	if (dbr != null) { 
	       	 	try {
	       	 		dbr.getStatement().close();
	       	 	} catch (Exception e) {
	       	 		e.printStackTrace();
	       	 	}
	        }
	        if (dbConn != null) {
	            try {
	                dbConn.commit();
	            } catch (Exception e) {
	           	 	e.printStackTrace();
	            }
	        }				
		}
		
		return result;
	}	
	
	
	/**
	 * CIMKEY_ALIAS_ID values recorded for one alias, as strings.
	 */
	public static Vector getCimkeyAliasIds(DBConnection dbConn, String aliasId) {
		
		final String methodName = "getCimkeyAliasIds";
		
		Vector result = new Vector();
		
		if(isBadConnection(methodName, dbConn)) {
			return result;
		}
		
		DBResultSet dbr = null;

		try {
			String sql = "select distinct ";
			sql += "CIMKEY_ALIAS_ID";
			sql += " from ";
			sql += CimkeyAlias.getTablename();
			sql += " where ";
			sql += "ALIAS_ID";
			sql += " = ";
			sql += sqlIntegerId(aliasId);

			dbr = ComplexQuery.sqlQuery(dbConn, sql, new Hashtable());

			while (dbr.next()) {
				String cimkeyAliasId = ""+dbr.getInt("CIMKEY_ALIAS_ID");
				result.add(cimkeyAliasId);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		} finally {
	    	if (dbr != null) { 
	       	 	try {
	       	 		dbr.getStatement().close();
	       	 	} catch (Exception e) {
	       	 		e.printStackTrace();
	       	 	}
	        }
	        if (dbConn != null) {
	            try {
	                dbConn.commit();
	            } catch (Exception e) {
	           	 	e.printStackTrace();
	            }
	        }				
		}
		
		return result;
	}
	
	
	/**
	 * CIMKEY_ZSET_ID values recorded for one zone set, as strings.
	 */
	public static Vector getCimkeyZsetIds(DBConnection dbConn, String zsetId) {
		
		final String methodName = "getCimkeyZsetIds";
		
		Vector result = new Vector();
		
		if(isBadConnection(methodName, dbConn)) {
			return result;
		}
		
		DBResultSet dbr = null;

		try {
			String sql = "select distinct ";
			sql += "CIMKEY_ZSET_ID";
			sql += " from ";
			sql += CimkeyZset.getTablename();
			sql += " where ";
			sql += "ZSET_ID";
			sql += " = ";
			sql += sqlIntegerId(zsetId);
			
			dbr = ComplexQuery.sqlQuery(dbConn, sql, new Hashtable());
			
			while (dbr.next()) {
				String cimkeyZsetId = ""+dbr.getInt("CIMKEY_ZSET_ID");
				result.add(cimkeyZsetId);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		} finally {
	    	if (dbr != null) { 
	       	 	try {
	       	 		dbr.getStatement().close();
	       	 	} catch (Exception e) {
	       	 		e.printStackTrace();
	       	 	}
	        }
	        if (dbConn != null) {
	            try {
	                dbConn.commit();
	            } catch (Exception e) {
	           	 	e.printStackTrace();
	            }
	        }				
		}
		
		return result;
	}	
	

	/**
	 * Deletes one zone row through Zone.deletes with ZONE_ID as the only condition. Like every
	 * remove method below it does not commit, so the deletes join the caller's transaction; SQL
	 * errors are only traced.
	 */
	public static void removeZone(DBConnection dbConn, String zoneId) {
		final String methodName = "removeZone";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Zone.getColumnInfo("ZONE_ID"), zoneId);
		
		try {		 
			Zone.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}

	/**
	 * Deletes one zone member row by ZONE_MEMBER_ID, without committing.
	 */
	public static void removeZoneMember(DBConnection dbConn, String zoneMemberId) {
		final String methodName = "removeZoneMember";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(ZoneMember.getColumnInfo("ZONE_MEMBER_ID"), zoneMemberId);
		
		try {		 
			ZoneMember.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}

	/**
	 * Deletes one alias row by ALIAS_ID, without committing.
	 */
	public static void removeAlias(DBConnection dbConn, String aliasId) {
		final String methodName = "removeAlias";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Alias.getColumnInfo("ALIAS_ID"), aliasId);
		
		try {		 
			Alias.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}
	
	/**
	 * Deletes one zone set row by ZSET_ID, without committing.
	 */
	public static void removeZset(DBConnection dbConn, String zsetId) {
		final String methodName = "removeZset";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Zset.getColumnInfo("ZSET_ID"), zsetId);
		
		try {		 
			Zset.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}	
	
	
	/**
	 * Deletes all zone-to-alias link rows of one zone by ZONE_ID.
	 */
	public static void removeZone2Aliases(DBConnection dbConn, String zoneId) {
		final String methodName = "removeZone2Aliases";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Zone2alias.getColumnInfo("ZONE_ID"), zoneId);
		
		try {		 
			Zone2alias.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}

	/**
	 * Deletes all zone-to-member link rows of one zone by ZONE_ID.
	 */
	public static void removeZone2Members(DBConnection dbConn, String zoneId) {
		final String methodName = "removeZone2Members";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Zone2member.getColumnInfo("ZONE_ID"), zoneId);
		
		try {		 
			Zone2member.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}
	
	/**
	 * Deletes all alias-to-member link rows of one alias by ALIAS_ID.
	 */
	public static void removeAlias2Members(DBConnection dbConn, String aliasId) {
		final String methodName = "removeAlias2Members";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Alias2member.getColumnInfo("ALIAS_ID"), aliasId);
		
		try {		 
			Alias2member.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}
	
	/**
	 * Deletes all zone set to zone link rows of one zone set by ZSET_ID.
	 */
	public static void removeZset2Zones(DBConnection dbConn, String zsetId) {
		final String methodName = "removeZset2Zones";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Zset2zone.getColumnInfo("ZSET_ID"), zsetId);
		
		try {		 
			Zset2zone.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}	
	
	
	/**
	 * Deletes the CIM key rows of one zone by CIMKEY_ZONE_ID.
	 */
	public static void removeCimkeyZone(DBConnection dbConn, String cimkeyZoneId) {
		final String methodName = "removeCimkeyZone";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(CimkeyZone.getColumnInfo("CIMKEY_ZONE_ID"), cimkeyZoneId);

		try {		 
			CimkeyZone.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}

	
	
	/**
	 * Deletes the CIM key rows of one zone member in every fabric; the overload further down
	 * limits the delete to a single fabric.
	 */
	public static void removeCimkeyZoneMembers(DBConnection dbConn, String zoneMemberId) {
		final String methodName = "removeCimkeyZoneMembers";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(CimkeyZoneMember.getColumnInfo("ZONE_MEMBER_ID"), zoneMemberId);
		
		try {		 
			CimkeyZoneMember.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
		
	}

	
	/**
	 * Deletes the CIM key rows of one alias by CIMKEY_ALIAS_ID.
	 */
	public static void removeCimkeyAlias(DBConnection dbConn, String cimkeyAliasId) {
		final String methodName = "removeCimkeyAlias";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(CimkeyAlias.getColumnInfo("CIMKEY_ALIAS_ID"), cimkeyAliasId);

		try {		
			CimkeyAlias.deletes(dbConn, htWhereClause);		
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}
	
	
	/**
	 * Deletes the CIM key rows of one zone set by CIMKEY_ZSET_ID.
	 */
	public static void removeCimkeyZset(DBConnection dbConn, String cimkeyZsetId) {
		final String methodName = "removeCimkeyZset";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(CimkeyZset.getColumnInfo("CIMKEY_ZSET_ID"), cimkeyZsetId);
		
		try {		 
			CimkeyZset.deletes(dbConn, htWhereClause);		
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
	}

	
	/**
	 * Deletes the zone-to-alias CIM key rows that belong to one CIM key zone.
	 */
	public static void removeCimkeyZone2Aliases(DBConnection dbConn, String cimkeyZoneId) {
		final String methodName = "removeCimkeyZone2Aliases";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(CimkeyZone2alias.getColumnInfo("CIMKEY_ZONE_ID"), cimkeyZoneId);
		
		try {		 
			CimkeyZone2alias.deletes(dbConn, htWhereClause);
			
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 			
	}
	
	/**
	 * Deletes the zone-to-member CIM key rows that belong to one CIM key zone.
	 */
	public static void removeCimkeyZone2Members(DBConnection dbConn, String cimkeyZoneId) {
		final String methodName = "removeCimkeyZone2Members";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(CimkeyZone2member.getColumnInfo("CIMKEY_ZONE_ID"), cimkeyZoneId);
		
		try {		 
			CimkeyZone2member.deletes(dbConn, htWhereClause);
			
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 		
	}
	
	
	/**
	 * Deletes the alias-to-member CIM key rows that belong to one CIM key alias.
	 */
	public static void removeCimkeyAlias2Members(DBConnection dbConn, String cimkeyAliasId) {
		final String methodName = "removeCimkeyAlias2Members";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(CimkeyAlias2member.getColumnInfo("CIMKEY_ALIAS_ID"), cimkeyAliasId);
		
		try {		 
			CimkeyAlias2member.deletes(dbConn, htWhereClause);
			
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 		
	}
	

	/**
	 * Deletes the zone set to zone CIM key rows that belong to one CIM key zone set.
	 */
	public static void removeCimkeyZset2Zones(DBConnection dbConn, String cimkeyZsetId) {
		final String methodName = "removeCimkeyZset2Zones";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(CimkeyZset2zone.getColumnInfo("CIMKEY_ZSET_ID"), cimkeyZsetId);
		
		try {		 
			CimkeyZset2zone.deletes(dbConn, htWhereClause);
			
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 		
	}
	
	
	/**
	 * Zone member ids still used by a zone or an alias of any other fabric, so callers can tell
	 * which members of the given fabric are shared. The two halves of the UNION cover zone and
	 * alias membership separately.
	 */
	public static Vector getZoneMemberIdsFrmDifferentFabric(DBConnection dbConn, String fabricWWN) {
		
		final String methodName = "getZoneMemberIdsFrmDifferentFabric";
		
		Vector result = new Vector();
		
		if (isBadConnection(methodName, dbConn)) {
			return result;
	    }		
		DBResultSet dbr = null;

		try {
			String sql = "select distinct";
			sql += " zone2member.ZONE_MEMBER_ID";
			sql += " from";
			sql += " " + Zone2member.getTablename() + " zone2member, " + Zone.getTablename() + " zone";
			sql += " where";
			sql += " zone2member.ZONE_ID = zone.ZONE_ID and ";
			// Rows whose FABRIC_WWN is NULL fail the != test in SQL and so are never counted as
			// another fabric.
			sql += " zone.FABRIC_WWN != " + quoteSqlString(fabricWWN);
			sql += " UNION ";
			sql += " select distinct";
			sql += " alias2member.ZONE_MEMBER_ID";
			sql += " from";
			sql += " " + Alias2member.getTablename() + " alias2member, " + Alias.getTablename() + " alias";
			sql += " where";
			sql += " alias2member.ALIAS_ID = alias.ALIAS_ID and ";
			sql += " alias.FABRIC_WWN != " + quoteSqlString(fabricWWN);

			dbr = ComplexQuery.sqlQuery(dbConn, sql, new Hashtable());

			while (dbr.next()) {
				String zoneMemberId = ""+dbr.getInt(1);
				// The contains check keeps each id once in the returned Vector, though the UNION
				// already removes duplicate rows.
				if (!result.contains(zoneMemberId)) {
					result.add(zoneMemberId);
				}
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
		} finally {
	    	if (dbr != null) { 
	       	 	try {
	       	 		dbr.getStatement().close();
	       	 	} catch (Exception e) {
	       	 		e.printStackTrace();
	       	 	}
	        }
	        if (dbConn != null) {
	            try {
	                dbConn.commit();
	            } catch (Exception e) {
	           	 	e.printStackTrace();
	            }
	        }				
		}
		
		return result;
	}
	
	
	/**
	 * Same delete as the one-argument version, but both ZONE_MEMBER_ID and FABRIC_WWN must match,
	 * so the member's CIM key rows in other fabrics remain.
	 */
	public static void removeCimkeyZoneMembers(DBConnection dbConn, String zoneMemberId, String fabricWWN) {
		final String methodName = "removeCimkeyZoneMembers";
		
		if (isBadConnection(methodName, dbConn)) {
			return;
	    }
		
		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(CimkeyZoneMember.getColumnInfo("ZONE_MEMBER_ID"), zoneMemberId);
		htWhereClause.put(CimkeyZoneMember.getColumnInfo("FABRIC_WWN"), fabricWWN);
		
		try {		 
			CimkeyZoneMember.deletes(dbConn, htWhereClause);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			} 
		} 	
		
	}
		  
	
}
