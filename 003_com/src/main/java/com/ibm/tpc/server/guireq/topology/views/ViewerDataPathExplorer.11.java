package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

// Loads the HBA entries linked to initiator hosts, disks, subsystems
// or volumes for a focus entity, and records the host-to-HBA relations in the model.
public class ViewerDataPathExplorer extends ViewerSanL1 {
	
	protected static final String className = ViewerDataPathExplorer.class.getName();

	/**
	 * Load the HBA entries linked to initiator hosts for a focus entity
	 * This method adds the HBAs to the graph model
	 * 
	 * @param con The database connection to use
	 * @param gMod The model that contains all the entities in the graph
	 * @param entityMap A map of all entities
	 * @param focusType The focus entity type
	 * @param focusId The focus entity ID
	 * @throws SQLException
	 */
	public void getHBAsFromInitiatorHosts(Connection con,
	                                      GraphModel gMod,
	                                      HashMap entityMap,
	                                      int focusType,
	                                      Integer focusId ) throws SQLException {
		final String METHOD_NAME = "getHBAsFromInitiatorHosts";		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, METHOD_NAME, ""); //$NON-NLS-1$	
		}
		String query = null;
		
		// Each case picks the datapath rows that match the focus entity in the temporary topology
		// table; type 1 matches on initiator prefix and ID, type 2 on disk, type 3 on subsystem
		// prefix and ID, and type 4 on volume. Every query keeps only rows whose initiator prefix
		// is 'server:'.
		switch(focusType) {
		case 1: {
			// DISPLAY_NAME is the WWN, followed by "-name" when a name is present and "(serial)"
			// when a serial number is present. PREFIX_ID is the constant 'server:' so that the row
			// can be matched to the host key.
			query = "SELECT DISTINCT " +
			"		(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " +
			"		T_RES_HBA.HBA_ID HBA_ID, " +
			"		T_RES_HBA.API_VERSION API_VERSION, " +
			"		T_RES_HBA.HBA_WWN HBA_WWN, " +
			"		T_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " +
			"		T_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " +
			"		T_RES_HBA.DRIVER_NAME DRIVER_NAME, " +
			"		T_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " +
			"		T_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"		T_RES_HBA.DETECTABLE DETECTABLE, " +
			"		T_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"		T_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"		VENDOR.VENDOR_NAME VENDOR, " +
			"		MODEL.MODEL_NAME MODEL ," +
			"	'server:' PREFIX_ID, " +
			"	DATAPATH.INITIATOR_ID HOST_ID " +
			"FROM " +
			"	T_RES_HBA " +
			"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID " +
			"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, " +
			"	T_VIEW_VDISKDATAPATH DATAPATH, " +
			"	T_RES_TMP_TOPOLOGY_ENTITY TMP " +
			"WHERE " +
			"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
			"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
			"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
			"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
			"	T_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";

			break;
		}
		case 4:{
			query = "SELECT DISTINCT " +
			"		(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " +
			"		T_RES_HBA.HBA_ID HBA_ID, " +
			"		T_RES_HBA.API_VERSION API_VERSION, " +
			"		T_RES_HBA.HBA_WWN HBA_WWN, " +
			"		T_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " +
			"		T_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " +
			"		T_RES_HBA.DRIVER_NAME DRIVER_NAME, " +
			"		T_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " +
			"		T_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"		T_RES_HBA.DETECTABLE DETECTABLE, " +
			"		T_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"		T_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"		VENDOR.VENDOR_NAME VENDOR, " +
			"		MODEL.MODEL_NAME MODEL ," +
			"	'server:' PREFIX_ID, " +
			"	DATAPATH.INITIATOR_ID HOST_ID " +
			"FROM " +
			"	T_RES_HBA " +
			"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID " +
			"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, " +
			"	T_VIEW_VDISKDATAPATH DATAPATH, " +
			"	T_RES_TMP_TOPOLOGY_ENTITY TMP " +
			"WHERE " +
			"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
			"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
			"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
			"	T_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
			break;
		}
		case 2:{
			query = "SELECT DISTINCT " +
			"		(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " +
			"		T_RES_HBA.HBA_ID HBA_ID, " +
			"		T_RES_HBA.API_VERSION API_VERSION, " +
			"		T_RES_HBA.HBA_WWN HBA_WWN, " +
			"		T_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " +
			"		T_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " +
			"		T_RES_HBA.DRIVER_NAME DRIVER_NAME, " +
			"		T_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " +
			"		T_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"		T_RES_HBA.DETECTABLE DETECTABLE, " +
			"		T_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"		T_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"		VENDOR.VENDOR_NAME VENDOR, " +
			"		MODEL.MODEL_NAME MODEL ," +
			"	'server:' PREFIX_ID, " +
			"	DATAPATH.INITIATOR_ID HOST_ID " +
			"FROM " +
			"	T_RES_HBA " +
			"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID " +
			"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, " +
			"	T_VIEW_VDISKDATAPATH DATAPATH, " +
			"	T_RES_TMP_TOPOLOGY_ENTITY TMP " +
			"WHERE " +
			"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
			"	TMP.ENTITY_ID = DATAPATH.DISK_ID and " +
			"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
			"	T_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
			break;
		}
		case 3: {
			query = "SELECT DISTINCT " +
			"		(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " +
			"		T_RES_HBA.HBA_ID HBA_ID, " +
			"		T_RES_HBA.API_VERSION API_VERSION, " +
			"		T_RES_HBA.HBA_WWN HBA_WWN, " +
			"		T_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " +
			"		T_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " +
			"		T_RES_HBA.DRIVER_NAME DRIVER_NAME, " +
			"		T_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " +
			"		T_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"		T_RES_HBA.DETECTABLE DETECTABLE, " +
			"		T_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"		T_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"		VENDOR.VENDOR_NAME VENDOR, " +
			"		MODEL.MODEL_NAME MODEL ," +
			"	'server:' PREFIX_ID, " +
			"	DATAPATH.INITIATOR_ID HOST_ID " +
			"FROM " +
			"	T_RES_HBA " +
			"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID " +
			"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, " +
			"	T_VIEW_VDISKDATAPATH DATAPATH, " +
			"	T_RES_TMP_TOPOLOGY_ENTITY TMP " +
			"WHERE " +
			"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
			"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
			"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
			"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
			"	T_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
			break;
		}
		}
		
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		
		GraphHBA gHBA = null;
		
		try {
			// Any focusType other than 1 to 4 leaves query null, and preparing it then fails.
			stmt = con.prepareStatement(query);
			// focusId fills the TMP.ID placeholder, which selects this request's rows in both the
			// temporary table and the datapath view.
			stmt.setObject(1, focusId);
			
			resultSet = stmt.executeQuery();
			
			while(resultSet.next()) {
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer hostID = (Integer) resultSet.getObject("HOST_ID");
				Integer hbaId = (Integer) resultSet.getObject("HBA_ID");
				
				// Builds the map key by joining prefix and ID with no separator, for example
				// "server:" and 42 give "server:42"; it must match the key format used when the
				// host was added to entityMap.
				String hostKey = prefixId + hostID;
				
				GraphComputer gHost = (GraphComputer) entityMap.get(hostKey);
			
				// HBA keys follow the same prefix-plus-ID form, for example ID 7 gives "hba:7", so
				// a later lookup finds this node.
				String hbaKey = "hba:" + hbaId;
				
				// Only the first row for a given HBA is turned into a node and linked to a host;
				// later rows for the same HBA (for example, the same HBA reached through another
				// host) are skipped, so each HBA gets at most one host relation.
				if (entityMap.get(hbaKey) == null){
					gHBA = new GraphHBA(hbaKey);
					// populateHBA reads the HBA columns from the current row, so it must be called
					// before resultSet.next() moves on.
					populator.populateHBA(resultSet, gHBA, true);
					gMod.put(gHBA);
					entityMap.put(hbaKey, gHBA);
					
					// The relation is keyed by the HBA key alone, which is only unique because
					// each HBA is linked to at most one host here.
					GraphComputer2HBA gHost2hba = new GraphComputer2HBA(hbaKey);
					
					gHost2hba.setHBAID((GraphHBA.ID) gHBA.getEntityID());
					// gHost comes from entityMap and is not checked; this assumes the host node
					// under the key "server:" + HOST_ID was put into the map before this method
					// runs, otherwise this line throws a NullPointerException.
					gHost2hba.setComputerID((GraphComputer.ID) gHost.getEntityID());
					
					gMod.put(gHost2hba);
				}
			}
		} finally {
			// Each close is tried separately so a failure closing the result set still lets the
			// statement close; close errors are only traced, never rethrown, so they cannot hide
			// an exception from the query.
			try {
				if (resultSet != null) resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, METHOD_NAME, e);
				}
			}
			try {
				if (stmt != null) stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, METHOD_NAME, e);
				}
			}
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, METHOD_NAME, "");
		}
	}

}
