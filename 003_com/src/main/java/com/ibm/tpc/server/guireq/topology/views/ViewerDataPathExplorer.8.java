package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerDataPathExplorer extends ViewerSanL1 {

	// Trace record identification
	protected static final String className = ViewerDataPathExplorer.class.getName();


	/**
	 * Adds to the model the switches in the fabrics on the data paths of the focus entity, using
	 * the query chosen by focusType. The withPerformance flag picks which loader runs that query.
	 */
	public void getSwitchesFromFabrics(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId, boolean withPerformance) throws SQLException {
		if (TraceLogger.enableTrace) TraceLogger.entry(className, "getSwitchesFromFabrics", "");

		String query = null;
		switch (focusType) {
		// The four queries differ only in how the data path row is tied to the focus entity: by
		// initiator prefix and id here, by disk id in case 2, by subsystem prefix and id in case
		// 3, and by volume id in case 4.
		case 1:
			// The display name falls back from a non-blank display name to a non-blank logical
			// name, and then to the switch WWN.
			query = "SELECT DISTINCT " +
			"\t T_RES_SWITCH.PREFIX_ID, " +
			"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
			"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
		    "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
		    "\t END DISPLAY_NAME, " +
		    "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
		    "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
		    "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
		    "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
		    "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
		    "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
		    "    T_RES_SWITCH.DOMAIN DOMAIN, " +
		    "    T_RES_SWITCH.VERSION VERSION, " +
		    "    MODEL.MODEL_NAME MODEL, " +
		    "    VENDOR.VENDOR_NAME VENDOR," +
			" \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN," +
			" \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER," +
			" \t T_RES_SWITCH.DETECTABLE DETECTABLE," +
			" \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
			" \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
			" \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS," +
			" \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1," +
			" \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2," +
			" \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
			",\tSWITCH2FABRIC.FABRIC_ID FROM " +
			"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
			"\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
			"\tT_VIEW_VSWITCH T_RES_SWITCH " +
			"\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_SWITCH.MODEL_ID " +
			"\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_SWITCH.VENDOR_ID,  " +
			"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
			"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
			"\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
			"\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
			"\tSWITCH2FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID and" +
			"\tT_RES_SWITCH.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and " +
			"\tT_RES_SWITCH.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID";
			break;
		// Unlike cases 1 and 3, this query does not match on prefix, only on the entity id.
		case 2:
			query = "SELECT DISTINCT " +
				"\t T_RES_SWITCH.PREFIX_ID, " +
				"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
				"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
			    "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
			    "\t END DISPLAY_NAME, " +
			    "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
			    "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
			    "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
			    "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
			    "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
			    "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
			    "    T_RES_SWITCH.DOMAIN DOMAIN, " +
			    "    T_RES_SWITCH.VERSION VERSION, " +
			    "    MODEL.MODEL_NAME MODEL, " +
			    "    VENDOR.VENDOR_NAME VENDOR," +
				" \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN," +
				" \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER," +
				" \t T_RES_SWITCH.DETECTABLE DETECTABLE," +
				" \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
				" \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
				" \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS," +
				" \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1," +
				" \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2," +
				" \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
				",\tSWITCH2FABRIC.FABRIC_ID FROM " +
				"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
				"\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
				"\tT_VIEW_VSWITCH T_RES_SWITCH " +
				"\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_SWITCH.MODEL_ID " +
				"\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_SWITCH.VENDOR_ID,  " +
				"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
				"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
				"\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
				"\tSWITCH2FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID and" +
				"\tT_RES_SWITCH.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and " +
				"\tT_RES_SWITCH.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID";
			break;
		case 3:
			query = "SELECT DISTINCT " +
				"\t T_RES_SWITCH.PREFIX_ID, " +
				"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
				"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
			    "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
			    "\t END DISPLAY_NAME, " +
			    "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
			    "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
			    "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
			    "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
			    "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
			    "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
			    "    T_RES_SWITCH.DOMAIN DOMAIN, " +
			    "    T_RES_SWITCH.VERSION VERSION, " +
			    "    MODEL.MODEL_NAME MODEL, " +
			    "    VENDOR.VENDOR_NAME VENDOR," +
				" \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN," +
				" \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER," +
				" \t T_RES_SWITCH.DETECTABLE DETECTABLE," +
				" \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
				" \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
				" \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS," +
				" \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1," +
				" \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2," +
				" \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
				",\tSWITCH2FABRIC.FABRIC_ID FROM " +
				"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
				"\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
				"\tT_VIEW_VSWITCH T_RES_SWITCH " +
				"\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_SWITCH.MODEL_ID " +
				"\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_SWITCH.VENDOR_ID,  " +
				"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
				"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
				"\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
				"\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
				"\tSWITCH2FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID and" +
				"\tT_RES_SWITCH.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and " +
				"\tT_RES_SWITCH.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID";
			break;
		// As in case 2, only the entity id is matched, here against the volume column.
		case 4:
			query = "SELECT DISTINCT " +
				"\t T_RES_SWITCH.PREFIX_ID, " +
				"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
				"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
			    "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
			    "\t END DISPLAY_NAME, " +
			    "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
			    "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
			    "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
			    "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
			    "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
			    "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
			    "    T_RES_SWITCH.DOMAIN DOMAIN, " +
			    "    T_RES_SWITCH.VERSION VERSION, " +
			    "    MODEL.MODEL_NAME MODEL, " +
			    "    VENDOR.VENDOR_NAME VENDOR," +
				" \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN," +
				" \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER," +
				" \t T_RES_SWITCH.DETECTABLE DETECTABLE," +
				" \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
				" \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
				" \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS," +
				" \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1," +
				" \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2," +
				" \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
				",\tSWITCH2FABRIC.FABRIC_ID FROM " +
				"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
				"\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
				"\tT_VIEW_VSWITCH T_RES_SWITCH " +
				"\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_SWITCH.MODEL_ID " +
				"\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_SWITCH.VENDOR_ID,  " +
				"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
				"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
				"\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
				"\tSWITCH2FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID and" +
				"\tT_RES_SWITCH.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and " +
				"\tT_RES_SWITCH.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID";
			break;
		}

		// Every query has exactly one placeholder, bound to the focus id, so both paths pass only
		// that value.
		if (!withPerformance)
			this.getSwitch(con, model, entityMap, query, new Integer[] {focusId}, ViewerConstants.INVALID_SNAPSHOT_ID);
		else
			getSwitchesAndPerformance(con, model, entityMap, query, focusId);

		if (TraceLogger.enableTrace) TraceLogger.exit(className, "getSwitchesFromFabrics", "");
	}

    /*
     * Gets all the switches associated with the focus id and adds each switch's link to its fabric to the model.
     */
    public static void getSwitchesAndPerformance(Connection con, GraphModel model, HashMap entityMap, String query, Integer focusId) throws SQLException {

    	// Adds each switch found for the focus id to the model, together with its fabric and a
    	// link between the two. Fabrics and switches already in the entity map are reused, not
    	// built again.
    	final String methodName = "getSwitchesAndPerformance";
    	if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");

		// Create query statement
    	PreparedStatement stmt = null;
    	ResultSet resultSet = null;
		try {

			// The query string comes from the caller and must take the focus id as its only
			// parameter.
			stmt = con.prepareStatement(query);

			// Execute query
			stmt.setObject(1, focusId);
			resultSet = stmt.executeQuery();

			// Looping over all rows that the query returned.
			while (resultSet.next()) {

				GraphFabric gFabric = null;

		    	// Read row fields
		    	String prefixId = (String)resultSet.getObject("PREFIX_ID");
		    	// The casts rely on the column types the query returns, with PREFIX_ID as a string
		    	// and SWITCH_ID and FABRIC_ID as integers.
		    	Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
		    	Integer fabricId = (Integer)resultSet.getObject("FABRIC_ID");

		    	// Look up the fabric in the entity map
				gFabric = (GraphFabric) entityMap.get("fabric:" + fabricId);

				// A fabric is built and registered only the first time its id appears, so many
				// switch rows in one fabric share the one GraphFabric from the entity map.
				if (gFabric == null) {
					// Not in the map yet, so create it
					gFabric = new ViewerSanL1().getFabric(con, model, entityMap, fabricId.intValue(), null);
				}

				// The fabric lookup runs before this check, so a row without a switch still puts
				// its fabric into the model.
				if (switchId == null)
					continue;

				// The switch key joins prefix and id with no separator, and the link key below
				// adds the fabric id after a comma, as in "fabric2switch:7,P12" for fabric 7,
				// prefix "P" and switch 12.
				String switchKey = prefixId + switchId;
				GraphSwitch gSwitch = ViewerSwitchL2.getSwitch(con, model, entityMap, populator, prefixId, switchId.intValue(), true, ViewerConstants.INVALID_SNAPSHOT_ID);

				// When the switch cannot be built, no fabric-to-switch link is added, because the
				// link needs the entity ids of both ends.
				if (gSwitch == null)
					continue;

				String san2hostKey = "fabric2switch:" + fabricId + ',' + switchKey;
				GraphFabric2Switch gSan2switch = new GraphFabric2Switch(san2hostKey);
				gSan2switch.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
				gSan2switch.setFabricID((GraphFabric.ID)gFabric.getEntityID());
				model.put(gSan2switch);
				// Putting the link into the entity map under the same key as in the model lets
				// later lookups find it by that key.
				entityMap.put(san2hostKey, gSan2switch);
			}
		} finally {
			// Close all resources
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
    }
}
