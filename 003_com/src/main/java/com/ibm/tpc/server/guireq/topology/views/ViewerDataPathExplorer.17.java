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
	protected static final String className = ViewerDataPathExplorer.class
			.getName();

	/*
	 * Adds the storage subsystems reached by the datapaths of the focus
	 * entity to the entity map and the graph model.
	 */
	public void getTargets(Connection con, GraphModel model,
			HashMap entityMap, int focusType, Integer focusId, boolean withPerformance)
			throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getTargets", "");

		String query = null;

		// pick the datapath column that the focus entity is matched against
		switch (focusType) {
            case 1:
				// Focus type 1 matches the focus entity as the datapath initiator, on both its
				// prefix and its id. The four queries differ only in this WHERE clause, so a
				// change to the selected columns has to be made in all four.
				query = "SELECT DISTINCT " +
						"		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
						"		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
						"			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
						"			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"		END  DISPLAY_NAME, " +
						"		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
						"		VENDOR.VENDOR_NAME VENDOR, " +
						"		MODEL.MODEL_NAME MODEL, " +
						"		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
						"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
						"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"     END  SERIAL_NUMBER, " +
						"		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
						"		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
						"	'subsystem:' PREFIX_ID " +
						"FROM " +
						"	T_VIEW_VDISKDATAPATH DATAPATH, " +
						"	T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM " +
						"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +
						"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, " +
						"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
						"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
						"	'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
				break;

			case 2:
				// Focus type 2 matches the focus entity against DATAPATH.DISK_ID on the id alone,
				// with no prefix check.
				query = "SELECT DISTINCT " +
						"		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
						"		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
						"			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
						"			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"		END  DISPLAY_NAME, " +
						"		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
						"		VENDOR.VENDOR_NAME VENDOR, " +
						"		MODEL.MODEL_NAME MODEL, " +
						"		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
						"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
						"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"     END  SERIAL_NUMBER, " +
						"		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
						"		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
						"	'subsystem:' PREFIX_ID " +
						"FROM " +
						"	T_VIEW_VDISKDATAPATH DATAPATH, " +
						"	T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM " +
						"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +
						"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, " +
						"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
						"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
						"	TMP.ENTITY_ID = DATAPATH.DISK_ID and " +
						"	'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
				break;
			case 3:
				// Focus type 3 matches the focus entity as the datapath's own subsystem, on both
				// prefix and id, so the result can include the focus subsystem itself.
				query = "SELECT DISTINCT " +
						"		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
						"		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
						"			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
						"			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"		END  DISPLAY_NAME, " +
						"		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
						"		VENDOR.VENDOR_NAME VENDOR, " +
						"		MODEL.MODEL_NAME MODEL, " +
						"		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
						"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
						"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"     END  SERIAL_NUMBER, " +
						"		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
						"		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
						"	'subsystem:' PREFIX_ID " +
						"FROM " +
						"	T_VIEW_VDISKDATAPATH DATAPATH, " +
						"	T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM " +
						"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +
						"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, " +


						"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
						"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
						"	'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
				break;
			case 4:
				// Focus type 4 matches the focus entity against DATAPATH.VOLUME_ID on the id
				// alone, with no prefix check.
				query = "SELECT DISTINCT " +
						"		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
						"		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
						"			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
						"			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"		END  DISPLAY_NAME, " +
						"		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
						"		VENDOR.VENDOR_NAME VENDOR, " +
						"		MODEL.MODEL_NAME MODEL, " +
						"		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
						"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
						"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"     END  SERIAL_NUMBER, " +
						"		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
						"		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
						"	'subsystem:' PREFIX_ID " +
						"FROM " +
						"	T_VIEW_VDISKDATAPATH DATAPATH, " +
						"	T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM " +
						"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +
						"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, " +


						"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
						"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
						"	'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
				break;
			default:
				break;
		}

		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		try {
			// When focusType is not 1 to 4, query stays null and prepareStatement receives null,
			// so the call fails before any row is read. Callers must pass one of the four handled
			// types.
			stmt = con.prepareStatement(query);
			// The single parameter is TMP.ID, the id of the temporary topology entity set, not the
			// entity's own id. Since DATAPATH.ID must equal TMP.ID, only datapath rows recorded
			// under the same set can match.
			stmt.setObject(1, focusId);
			resultSet = stmt.executeQuery();

			// process result set
			while (resultSet.next())  {
				// get the name key to use as key for the entity map
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				// Every query returns the literal 'subsystem:' as PREFIX_ID, so a subsystem with
				// id 42 is keyed "subsystem:42". That matches the key form the rest of the entity
				// map uses for subsystems, so an entry already added elsewhere is reused here.
				Integer subsystem_id = (Integer) resultSet.getObject("SUBSYSTEM_ID");
				String subsystemKey = prefixId + subsystem_id;

				// if the graph subsystem does not exist create it
				if (entityMap.get(subsystemKey) == null)   {
					// The map is checked first so a subsystem reached by several datapaths, or
					// already on the graph, gets built and added to the model only once. SELECT
					// DISTINCT alone cannot ensure this, because entityMap can already hold
					// entries from earlier calls.
					GraphSubsystem gSubsystem = ViewerSubsystemL1.getSubsystem(con, model, entityMap, populator, prefixId, subsystem_id, withPerformance, ViewerConstants.INVALID_SNAPSHOT_ID);
					// update the entity Map
					entityMap.put(subsystemKey, gSubsystem);
					// update the graph model
					model.put(gSubsystem);
				}						
			}

		} finally {
			// clean up
			try {
				// The result set is closed before its statement, and each close has its own catch.
				// A failure closing one therefore still lets the other close, and close errors are
				// traced rather than thrown, so they never hide an exception coming out of the try
				// block.
				if (resultSet != null)
					resultSet.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getTargets", e);
			}

			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getTargets", e);
			}
		}

		// The exit trace runs only on a normal return. When an SQLException leaves the method,
		// only the cleanup in finally runs.
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getTargets", "");
	}

}
