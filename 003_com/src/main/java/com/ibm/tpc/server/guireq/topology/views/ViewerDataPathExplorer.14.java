package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerDataPathExplorer extends ViewerSanL1 {

	protected static final String className = ViewerDataPathExplorer.class.getName();

	/**
	 * Get Initiator SVCs.
	 * 
	 * @param con
	 * @param model
	 * @param entityMap
	 * @param focusType
	 * @param focusId
	 * @param withPerformance
	 * @throws SQLException
	 */
	public void getInitaitorSVCs(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId,
			boolean withPerformance) throws SQLException {
		// Adds one subsystem node per distinct initiator on the data paths of the focus entity,
		// keyed by prefix plus id in entityMap, so an initiator already present in the map or
		// added earlier in the loop is not built twice. focusType selects which data path column
		// is matched against the temporary topology rows whose ID equals focusId. The caller owns
		// the connection, and it is not closed here.
		final String methodName = "getInitaitorSVCs";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "");
		}

		String querySVCs = null;
		// Each query binds exactly one parameter, TMP.ID, and only returns initiators whose prefix
		// is 'subsystem:'. Capacities are multiplied by a decimal 512, so a stored 2048 comes back
		// as 1048576. Because of the decimal operand, large values are computed as decimal instead
		// of integer.
		String sql_OS = "SELECT DISTINCT " + "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
				+ "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
				+ "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
				+ "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " + "\t\tEND  DISPLAY_NAME, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
				+ "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "
				+ "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "
				+ "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
				+ "\t\tVENDOR.VENDOR_NAME VENDOR, " + "\t\tMODEL.MODEL_NAME MODEL, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " + "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " + "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
				+ "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
				+ "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME      END  " + "SERIAL_NUMBER, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," + "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , "
				+ "\t'subsystem:' PREFIX_ID, " + "\tDATAPATH.INITIATOR_ID SVC_ID " + "FROM "
				+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
				+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
				+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
				+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " + "WHERE " + "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
				+ "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
				+ "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
				+ "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
				+ "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

		// The four queries select the same columns and differ only in how the temporary entity row
		// is joined to the data path.
		switch (focusType) {
		// The focus rows are themselves initiators, so both the prefix and the entity id must
		// match the initiator columns.
		case 1:
			// the focus entity is the initiator itself
			String sql_WinInitiator = sql_OS;

			querySVCs = sql_WinInitiator;

			break;
		case 2:
			// The focus is matched on DISK_ID alone, with no prefix check, so any disk id equal to
			// a temporary entity id qualifies.
			String sql_Container = "SELECT DISTINCT " + "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
					+ "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
					+ "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
					+ "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " + "\t\tEND  DISPLAY_NAME, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
					+ "\t\tVENDOR.VENDOR_NAME VENDOR, " + "\t\tMODEL.MODEL_NAME MODEL, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
					+ "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
					+ "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME      END  " + "SERIAL_NUMBER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," + "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , "
					+ "\t'subsystem:' PREFIX_ID, " + "\tDATAPATH.INITIATOR_ID SVC_ID " + "FROM "
					+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
					+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
					+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
					+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " + "WHERE " + "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
					+ "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
					+ "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

			querySVCs = sql_Container;
			break;

		case 3:
			// The focus is matched on the subsystem prefix and id of the data path, which yields
			// the initiators in front of that subsystem.
			String sql_subsystem = "SELECT DISTINCT " + "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
					+ "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
					+ "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
					+ "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " + "\t\tEND  DISPLAY_NAME, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
					+ "\t\tVENDOR.VENDOR_NAME VENDOR, " + "\t\tMODEL.MODEL_NAME MODEL, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
					+ "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
					+ "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME      END  " + "SERIAL_NUMBER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," + "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , "
					+ "\t'subsystem:' PREFIX_ID, " + "\tDATAPATH.INITIATOR_ID SVC_ID " + "FROM "
					+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
					+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
					+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
					+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " + "WHERE " + "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
					+ "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
					+ "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
					+ "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

			querySVCs = sql_subsystem;
			break;

		case 4:
			// The focus is matched on VOLUME_ID alone, without a prefix check.
			String sql_Volume = "SELECT DISTINCT " + "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
					+ "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
					+ "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
					+ "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " + "\t\tEND  DISPLAY_NAME, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
					+ "\t\tVENDOR.VENDOR_NAME VENDOR, " + "\t\tMODEL.MODEL_NAME MODEL, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
					+ "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
					+ "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME      END  " + "SERIAL_NUMBER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," + "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , "
					+ "\t'subsystem:' PREFIX_ID, " + "\tDATAPATH.INITIATOR_ID SVC_ID " + "FROM "
					+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
					+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
					+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
					+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " + "WHERE " + "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
					+ "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
					+ "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

			querySVCs = sql_Volume;
			break;

		}

		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {
			stmt = con.prepareStatement(querySVCs);
			// The single placeholder is TMP.ID, so focusId picks which set of temporary topology
			// rows drives the query.
			stmt.setObject(1, focusId);

			resultSet = stmt.executeQuery();

			GraphSubsystem gSVC = null;
			while (resultSet.next()) {
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				// SVC_ID comes from DATAPATH.INITIATOR_ID. A row with no initiator produces no
				// node.
				Integer svcId = (Integer) resultSet.getObject("SVC_ID");
				if (svcId == null) {
					// no need to construct svc node
					continue;
				}
				// The key joins the prefix and id with no separator, so "subsystem:" and 42 give
				// "subsystem:42". This must match the key format used elsewhere in entityMap for
				// the lookup to detect existing nodes.
				String svcKey = prefixId + svcId;
				// SELECT DISTINCT still returns one row per differing column value, so the same
				// initiator can appear more than once. The map check keeps it to a single node,
				// and entityMap is shared with the caller across calls.
				if (entityMap.get(svcKey) == null) {
					// The node is built by ViewerSubsystemL1 with an invalid snapshot id, then
					// stored in both the map and the model so later lookups see it.
					gSVC = ViewerSubsystemL1.getSubsystem(con, model, entityMap, populator, prefixId, svcId,
							withPerformance, ViewerConstants.INVALID_SNAPSHOT_ID);
					// add to entityMap and model
					entityMap.put(svcKey, gSVC);
					model.put(gSVC);
				} else {
					// A repeated key is only traced. The existing node is kept unchanged.
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, methodName, "Duplicated svc entry:" + svcKey);
					}
				}
			}
		} finally {
			// The result set is closed before its statement, each in its own try, so a failure
			// closing one does not skip the other. Close errors are swallowed and only traced when
			// tracing is on, so they never hide an exception from the query.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName, e);
				}
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName, e);
				}
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, "");
		}
	}

}
