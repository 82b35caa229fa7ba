package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;

public class ViewerDataPathExplorer extends ViewerSanL1 {

	protected static final String className = ViewerDataPathExplorer.class.getName();

	/**
	 * Reads the inter-switch connections on the data path of the focus entity and adds the
	 * matching ports, switch-to-port links, port-to-port links and switch-to-switch links to the model.
	 */
	public void getISC(Connection con, GraphModel model, HashMap entityMap,
			int focusType, Integer focusId) throws SQLException {
		String method = "getISC";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, method, "");
	
		String query = null;
		switch (focusType)
		{
			// initiator focus
			case 1: {
				// Initiator focus matches the temporary entity on both initiator prefix and
				// initiator id; only switch-to-switch rows whose ends are both "switch:" are kept.
				query = "SELECT DISTINCT "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID1,"
					+ "	SWITCH2SWITCH.SWITCH_ID1, "
					+ "	CASE WHEN PORT1.DISPLAY_NAME IS NOT NULL and RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
					+ "		ELSE PORT1.NAME "
					+ "	END DISPLAY_NAME1, "
					+ "	PORT1.PORT_ID PORT_ID1, "
					+ "	PORT1.NAME NAME1, "
					+ "	PORT1.NAME_FORMAT NAME_FORMAT1, "
					+ "	PORT1.PORT_NUMBER PORT_NUMBER1, "
					+ "	PORT1.TYPE TYPE1, "
					+ "	PORT1.PORT_SPEED PORT_SPEED1, "
					+ "	PORT1.INDEX INDEX1, "
					+ "	PORT1.DETECTABLE DETECTABLE1, "
					+ "	PORT1.OPERATIONAL_STATUS OPERATIONAL_STATUS1, "
					+ "	PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID2,"
					+ "	SWITCH2SWITCH.SWITCH_ID2, "
					+ "   CASE WHEN PORT2.DISPLAY_NAME IS NOT NULL and RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
					+ "	    ELSE PORT2.NAME "
					+ "	END DISPLAY_NAME2, "
					+ "	PORT2.PORT_ID PORT_ID2, "
					+ "	PORT2.NAME NAME2, "
					+ "	PORT2.NAME_FORMAT NAME_FORMAT2, "
					+ "	PORT2.PORT_NUMBER PORT_NUMBER2, "
					+ "	PORT2.TYPE TYPE2, "
					+ "	PORT2.PORT_SPEED PORT_SPEED2, "
					+ "	PORT2.INDEX INDEX2, "
					+ "	PORT2.DETECTABLE DETECTABLE2, "
					+ "	PORT2.OPERATIONAL_STATUS OPERATIONAL_STATUS2, "
					+ "	PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
					+ "  SWITCH2SWITCH.PORT2PORT_ID,"
					+ "	SWITCH2SWITCH.DETECTABLE FROM "
					+ "	T_VIEW_VDISKDATAPATH DATAPATH, "
					+ "	T_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH,"
					+ "	T_RES_PORT PORT1, "
					+ "	T_RES_PORT PORT2,  "
					+ "	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "
					+ "	TMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
					+ "	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
					+ "	SWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and"
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and "
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and "
					+ "	PORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and "
					+ "	PORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
				break;
			}
			// disk focus
			case 2: {
				// Disk focus matches the temporary entity on disk id only, with no prefix
				// condition.
				query = "SELECT DISTINCT "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID1,"
					+ "	SWITCH2SWITCH.SWITCH_ID1, "
					+ "	CASE WHEN PORT1.DISPLAY_NAME IS NOT NULL and RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
					+ "		ELSE PORT1.NAME "
					+ "	END DISPLAY_NAME1, "
					+ "	PORT1.PORT_ID PORT_ID1, "
					+ "	PORT1.NAME NAME1, "
					+ "	PORT1.NAME_FORMAT NAME_FORMAT1, "
					+ "	PORT1.PORT_NUMBER PORT_NUMBER1, "
					+ "	PORT1.TYPE TYPE1, "
					+ "	PORT1.PORT_SPEED PORT_SPEED1, "
					+ "	PORT1.INDEX INDEX1, "
					+ "	PORT1.DETECTABLE DETECTABLE1, "
					+ "	PORT1.OPERATIONAL_STATUS OPERATIONAL_STATUS1, "
					+ "	PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID2,"
					+ "	SWITCH2SWITCH.SWITCH_ID2, "
					+ "   CASE WHEN PORT2.DISPLAY_NAME IS NOT NULL and RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
					+ "	    ELSE PORT2.NAME "
					+ "	END DISPLAY_NAME2, "
					+ "	PORT2.PORT_ID PORT_ID2, "
					+ "	PORT2.NAME NAME2, "
					+ "	PORT2.NAME_FORMAT NAME_FORMAT2, "
					+ "	PORT2.PORT_NUMBER PORT_NUMBER2, "
					+ "	PORT2.TYPE TYPE2, "
					+ "	PORT2.PORT_SPEED PORT_SPEED2, "
					+ "	PORT2.INDEX INDEX2, "
					+ "	PORT2.DETECTABLE DETECTABLE2, "
					+ "	PORT2.OPERATIONAL_STATUS OPERATIONAL_STATUS2, "
					+ "	PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
					+ "  SWITCH2SWITCH.PORT2PORT_ID,"
					+ "	SWITCH2SWITCH.DETECTABLE FROM "
					+ "	T_VIEW_VDISKDATAPATH DATAPATH, "
					+ "	T_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH,"
					+ "	T_RES_PORT PORT1, "
					+ "	T_RES_PORT PORT2,  "
					+ "	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "
					+ "	TMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "	TMP.ENTITY_ID = DATAPATH.DISK_ID and "
					+ "	SWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and"
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and "
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and "
					+ "	PORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and "
					+ "	PORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
				break;
			}
			// subsystem focus
			case 3: {
				// Subsystem focus matches the temporary entity on both subsystem prefix and
				// subsystem id.
				query = "SELECT DISTINCT "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID1,"
					+ "	SWITCH2SWITCH.SWITCH_ID1, "
					+ "	CASE WHEN PORT1.DISPLAY_NAME IS NOT NULL and RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
					+ "		ELSE PORT1.NAME "
					+ "	END DISPLAY_NAME1, "
					+ "	PORT1.PORT_ID PORT_ID1, "
					+ "	PORT1.NAME NAME1, "
					+ "	PORT1.NAME_FORMAT NAME_FORMAT1, "
					+ "	PORT1.PORT_NUMBER PORT_NUMBER1, "
					+ "	PORT1.TYPE TYPE1, "
					+ "	PORT1.PORT_SPEED PORT_SPEED1, "
					+ "	PORT1.INDEX INDEX1, "
					+ "	PORT1.DETECTABLE DETECTABLE1, "
					+ "	PORT1.OPERATIONAL_STATUS OPERATIONAL_STATUS1, "
					+ "	PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID2,"
					+ "	SWITCH2SWITCH.SWITCH_ID2, "
					+ "   CASE WHEN PORT2.DISPLAY_NAME IS NOT NULL and RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
					+ "	    ELSE PORT2.NAME "
					+ "	END DISPLAY_NAME2, "
					+ "	PORT2.PORT_ID PORT_ID2, "
					+ "	PORT2.NAME NAME2, "
					+ "	PORT2.NAME_FORMAT NAME_FORMAT2, "
					+ "	PORT2.PORT_NUMBER PORT_NUMBER2, "
					+ "	PORT2.TYPE TYPE2, "
					+ "	PORT2.PORT_SPEED PORT_SPEED2, "
					+ "	PORT2.INDEX INDEX2, "
					+ "	PORT2.DETECTABLE DETECTABLE2, "
					+ "	PORT2.OPERATIONAL_STATUS OPERATIONAL_STATUS2, "
					+ "	PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
					+ "  SWITCH2SWITCH.PORT2PORT_ID,"
					+ "	SWITCH2SWITCH.DETECTABLE FROM "
					+ "	T_VIEW_VDISKDATAPATH DATAPATH, "
					+ "	T_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH,"
					+ "	T_RES_PORT PORT1, "
					+ "	T_RES_PORT PORT2,  "
					+ "	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "
					+ "	TMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
					+ "	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
					+ "	SWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and"
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and "
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and "
					+ "	PORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and "
					+ "	PORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
				break;
			}
			// volume focus
			case 4: {
				// Volume focus matches the temporary entity on volume id only, with no prefix
				// condition.
				query = "SELECT DISTINCT "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID1,"
					+ "	SWITCH2SWITCH.SWITCH_ID1, "
					+ "	CASE WHEN PORT1.DISPLAY_NAME IS NOT NULL and RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
					+ "		ELSE PORT1.NAME "
					+ "	END DISPLAY_NAME1, "
					+ "	PORT1.PORT_ID PORT_ID1, "
					+ "	PORT1.NAME NAME1, "
					+ "	PORT1.NAME_FORMAT NAME_FORMAT1, "
					+ "	PORT1.PORT_NUMBER PORT_NUMBER1, "
					+ "	PORT1.TYPE TYPE1, "
					+ "	PORT1.PORT_SPEED PORT_SPEED1, "
					+ "	PORT1.INDEX INDEX1, "
					+ "	PORT1.DETECTABLE DETECTABLE1, "
					+ "	PORT1.OPERATIONAL_STATUS OPERATIONAL_STATUS1, "
					+ "	PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID2,"
					+ "	SWITCH2SWITCH.SWITCH_ID2, "
					+ "   CASE WHEN PORT2.DISPLAY_NAME IS NOT NULL and RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
					+ "	    ELSE PORT2.NAME "
					+ "	END DISPLAY_NAME2, "
					+ "	PORT2.PORT_ID PORT_ID2, "
					+ "	PORT2.NAME NAME2, "
					+ "	PORT2.NAME_FORMAT NAME_FORMAT2, "
					+ "	PORT2.PORT_NUMBER PORT_NUMBER2, "
					+ "	PORT2.TYPE TYPE2, "
					+ "	PORT2.PORT_SPEED PORT_SPEED2, "
					+ "	PORT2.INDEX INDEX2, "
					+ "	PORT2.DETECTABLE DETECTABLE2, "
					+ "	PORT2.OPERATIONAL_STATUS OPERATIONAL_STATUS2, "
					+ "	PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
					+ "  SWITCH2SWITCH.PORT2PORT_ID,"
					+ "	SWITCH2SWITCH.DETECTABLE FROM "
					+ "	T_VIEW_VDISKDATAPATH DATAPATH, "
					+ "	T_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH,"
					+ "	T_RES_PORT PORT1, "
					+ "	T_RES_PORT PORT2,  "
					+ "	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "
					+ "	TMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "	TMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
					+ "	SWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and"
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and "
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and "
					+ "	PORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and "
					+ "	PORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
				break;
			}
		}
	
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		
		try {
			// The switch has no default branch, so query stays null for any focusType outside 1 to
			// 4 and prepareStatement is handed null.
			stmt = con.prepareStatement(query);
			// The single parameter binds TMP.ID; DATAPATH.ID is then tied to the same value, so
			// only data paths recorded for this focus are read.
			stmt.setObject(1, focusId);
			
			// Use hash set to quickly determine if port2port handling is required
			HashSet p2pHS = new HashSet();
			
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				// 1. Look up the two switches joined by port2port
				// Key of switch 1
				String switchPrefix1 = (String)resultSet.getObject("SWITCH_PREFIX_ID1");
				// The id columns are cast straight to Integer, so the driver must return them as
				// that type or a ClassCastException ends the read.
				Integer switchID1 = (Integer)resultSet.getObject("SWITCH_ID1");
				
				// Key of switch 2
				String switchPrefix2 = (String)resultSet.getObject("SWITCH_PREFIX_ID2");
				Integer switchID2 = (Integer)resultSet.getObject("SWITCH_ID2");

				
				// use switch2switch to get unique port2portID for linkage between switch2switch and port2port
				// there is no way to construct port2port or switch2switch bean id otherwise
				Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");

				// The result set may hold duplicates if there are multiple inter-switch connections from the initiator
				Integer portId1 = (Integer)resultSet.getObject("PORT_ID1");
				Integer portId2 = (Integer)resultSet.getObject("PORT_ID2");
				// Check on whether we already processed switch2switch and port2port
				if (p2pHS.contains(port2portId)) {
					// Skip creating none unique switch 2 switch and port 2 port
					continue;
				} else {
					p2pHS.add(port2portId);
				}

				// Retrieve switches to attach port2port bean to
				String switch1Key = switchPrefix1+switchID1;
				String switch2Key = switchPrefix2+switchID2;
				GraphSwitch gSwitch1 = (GraphSwitch)entityMap.get(switch1Key);
				GraphSwitch gSwitch2 = (GraphSwitch)entityMap.get(switch2Key);
				if (gSwitch1 == null || gSwitch2 == null) {
					// Every switch on both ends must already be in entityMap under prefix plus id,
					// so switches are expected to be loaded before this method runs; a missing one
					// aborts the whole read.
					throw new IllegalStateException("switch not found");
				} 

				// One key names both the switch-to-switch bean and the port-to-port bean; for
				// switches "switch:1" and "switch:2" with link 7 it reads
				// "port2port:switch:1,switch:2,7".
				String switch2switchKey = "port2port:"+switch1Key+','+switch2Key+','+port2portId;
				GraphSwitch2Switch gSwitch2Switch = new GraphSwitch2Switch(switch2switchKey);

				// 2. Create two FCPorts with FCPort2FCPort
				GraphFCPort gPort1 = new GraphFCPort("Port:" + portId1);
				GraphFCPort gPort2 = new GraphFCPort("Port:" + portId2);
				// The suffixes "1" and "2" select the PORT1 and PORT2 column groups of the query,
				// such as PORT_ID1 or DISPLAY_NAME2, so renaming those aliases breaks population.
				populator.populatePort(resultSet, gPort1, "1");
				populator.populatePort(resultSet, gPort2, "2");
				// A port that joins several links is put again with the same "Port:" id on each
				// row, so the model is expected to accept repeated keys.
				model.put(gPort1);
				model.put(gPort2);

				// Hook port 1 to switch1 
				GraphSwitch2FCPort gSwitch2port1 = new GraphSwitch2FCPort("switch2fcport:" + switch1Key + ',' + portId1);
				gSwitch2port1.setSwitchID(gSwitch1);
				gSwitch2port1.setFCPortID(gPort1);
				model.put(gSwitch2port1);

				// Hook port 2 to switch2  
				GraphSwitch2FCPort gSwitch2port2 = new GraphSwitch2FCPort("switch2fcport:" + switch2Key + ',' + portId2);
				gSwitch2port2.setSwitchID(gSwitch2);
				gSwitch2port2.setFCPortID(gPort2);
				model.put(gSwitch2port2);
				
				// Build FCPort2FCPort relation to port1 and port2
				GraphFCPort2FCPort gPort2port = new GraphFCPort2FCPort(switch2switchKey);
				gPort2port.setFCPort1ID(gPort1);
				gPort2port.setFCPort2ID(gPort2);
				populator.populatePort2Port(resultSet, gPort2port);
				
				// add to entity map under the switch2switch key with a "p2p" suffix
				entityMap.put(switch2switchKey+"p2p", gPort2port);
				model.put(gPort2port);
	
				// 3. Create switch2switch
				// set relation to switch1, switch2
				gSwitch2Switch.setSwitch1ID(gSwitch1);
				gSwitch2Switch.setSwitch2ID(gSwitch2);
				// The same row fills the switch-to-switch bean as well as the port-to-port bean,
				// so both carry the link's DETECTABLE value from this row.
				populator.populatePort2Port(resultSet, gSwitch2Switch);
				model.put(gSwitch2Switch);
			}
		} finally {
			// Each close is guarded on its own so a failure closing the result set still lets the
			// statement close; close errors are only traced, never rethrown.
			try {
				if (resultSet != null) resultSet.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, method, e);
			}
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, method, e);
			}
		}
	
		// The exit trace runs only on normal completion; a thrown SQLException or
		// IllegalStateException skips it.
		if (TraceLogger.enableTrace) TraceLogger.exit(className, method, "");
	
	}
}
