/*
 * Maps one row of T_RES_REDUNDANCY_SNAPSHOT to an object and runs insert, update, delete and
 * retrieve on that table through DBQueryAssistant. The row is keyed by SUBSYSTEM_ID, COMPONENT_ID
 * and SNAPSHOT_ID. The instance methods build their column and where tables from the m_ fields and
 * leave out any field that still holds its unset marker. The Hashtable overloads and the static
 * methods instead take tables the caller builds, keyed by ColumnInfo. Wherever a creation class
 * name appears, it is first swapped for its numeric id through Normalizer, and setFields does the
 * reverse when it reads a row. The nested cursor walks query results and fills objects through the
 * same setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancySnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class RedundancySnapshot extends TResRedundancySnapshotTable {
	/**
	 * Creation class name as text. When it is non-null, insert, update, delete and retrieve
	 * resolve it to an id and overwrite m_CreationClassNameId before they build their tables.
	 * setFields fills it from the id read from each row.
	 */
	private String m_CreationClassNameId_str;

	public void setCreationClassName(String creationClassName)
	{
		m_CreationClassNameId_str = creationClassName;
	}

	public String getCreationClassName()
	{
		return m_CreationClassNameId_str;
	}

	/**
	 * Cursor over the rows of the same table that match an optional where table. DBrs, the current
	 * row, is inherited from DBCursor, and each read method returns null while it is null.
	 */
	public static class RedundancySnapshotCursor extends DBCursor {

        /**
         * One reusable object that getAttributes refills on every call. A caller that keeps its
         * result sees it overwritten by the next row.
         */
        private RedundancySnapshot element = new RedundancySnapshot();
        private DBConnection con;

		/**
		 * Static so it can run inside the super(...) argument list, before instance fields exist.
		 * It rewrites the caller's table in place. A CREATION_CLASS_NAME_ID value must be a class
		 * name String, since any other type fails the cast. It is replaced by String.valueOf of
		 * its id, so a name whose lookup gives 12 becomes "12". A null table is passed on as null.
		 */
		private static Hashtable<ColumnInfo, Object> normalize(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
		{
			if (htWhereClause == null)
				return null;
			if (htWhereClause.get(TResRedundancySnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			{
				htWhereClause.put(TResRedundancySnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")
				,String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(TResRedundancySnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}
			return htWhereClause;
		}

	    public RedundancySnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
	        super("T_RES_REDUNDANCY_SNAPSHOT", con, normalize(con, htWhereClause), columns);
	        // Stored after super returns because setFields needs the connection to turn the stored
	        // id back into a class name.
	        this.con = con;
	    }

	    /**
	     * Builds a fresh object on each call, so the results stay valid across rows, unlike those
	     * of getAttributes.
	     */
	    public RedundancySnapshot getObject() throws SQLException {
	        RedundancySnapshot el = null;
	        if( DBrs != null) {
	            el = new RedundancySnapshot();
	            el.setFields(con, DBrs);
	        }
	        return el;
	    }

	    /**
	     * Refills and returns the shared element field. It avoids an allocation per row, but it
	     * returns the same reference on every call.
	     */
	    public RedundancySnapshot getAttributes() throws SQLException {
	        if( DBrs != null) {
	            element.setFields(con, DBrs);
	            return element;
	        }
	        return null;
	    }
	}

	/**
	 * Factory for the cursor. The where table passed in is changed in place by normalize when it
	 * holds a class name.
	 */
	public static RedundancySnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
	    return new RedundancySnapshotCursor(con, htWhereClause, columns);
	}

	public RedundancySnapshot()
	{
		super();
		// Every object starts from clear(), so any field the caller never sets keeps the value
		// clear() assigns. setNonKeyValues and the key checks compare against those values.
		clear();
	}


	/**
	 * Creates a RedundancySnapshot with the given key and column values.
	 */
	public RedundancySnapshot(
		int SnapshotId,
		int RedundancyId,
		int SubsystemId,
		String ComponentId,
		String IpAddress,
		int NodeId,
		Timestamp UpdateTimestamp,
		short CreationClassNameId,
		String Name,
		short NameFormat,
		int OperationalStatus,
		String Wwn,
		String DisplayName,
		int IoGroupId,
		String Status,
		String Hardware,
		String ConfigNode,
		String InterfaceNode,
		String StorageNode,
		String Version,
		short Detectable,
		short ConsolidatedStatus,
		short PropagatedStatus,
		int ComputerId,
		int SnapshotToId,
		short AckStatus,
		short IsCache,
		int ObjectAccessPoolId,
		String ObjectAccessPoolName,
		int SiteId,
		String SiteName,
		long AllocatedCapacity,
		long TotalCapacity,
		int ObjectDeviceSetId,
		short CloudGatewayStatus,
		String CloudGatewayStatusMsgKey,
		String PanelName,
		String SerialNumber,
		short StorageRisk,
		short StorageRiskStatus,
		short DriveErrorCount,
		short DriveErrorThreshold,
		short DriveWarningThreshold,
		short IsSpare,
		int FailoverSource
	)
	{
		// Runs clear() first so that every field assigned below overwrites the cleared state. Only
		// the numeric class id is taken here; a later setCreationClassName call overrides it on
		// the next insert, update, delete or retrieve.
		clear();
		m_SnapshotId = SnapshotId;
		m_RedundancyId = RedundancyId;
		m_SubsystemId = SubsystemId;
		m_ComponentId = ComponentId;
		m_IpAddress = IpAddress;
		m_NodeId = NodeId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_CreationClassNameId = CreationClassNameId;
		m_Name = Name;
		m_NameFormat = NameFormat;
		m_OperationalStatus = OperationalStatus;
		m_Wwn = Wwn;
		m_DisplayName = DisplayName;
		m_IoGroupId = IoGroupId;
		m_Status = Status;
		m_Hardware = Hardware;
		m_ConfigNode = ConfigNode;
		m_InterfaceNode = InterfaceNode;
		m_StorageNode = StorageNode;
		m_Version = Version;
		m_Detectable = Detectable;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_ComputerId = ComputerId;
		m_SnapshotToId = SnapshotToId;
		m_AckStatus = AckStatus;
		m_IsCache = IsCache;
		m_ObjectAccessPoolId = ObjectAccessPoolId;
		m_ObjectAccessPoolName = ObjectAccessPoolName;
		m_SiteId = SiteId;
		m_SiteName = SiteName;
		m_AllocatedCapacity = AllocatedCapacity;
		m_TotalCapacity = TotalCapacity;
		m_ObjectDeviceSetId = ObjectDeviceSetId;
		m_CloudGatewayStatus = CloudGatewayStatus;
		m_CloudGatewayStatusMsgKey = CloudGatewayStatusMsgKey;
		m_PanelName = PanelName;
		m_SerialNumber = SerialNumber;
		m_StorageRisk = StorageRisk;
		m_StorageRiskStatus = StorageRiskStatus;
		m_DriveErrorCount = DriveErrorCount;
		m_DriveErrorThreshold = DriveErrorThreshold;
		m_DriveWarningThreshold = DriveWarningThreshold;
		m_IsSpare = IsSpare;
		m_FailoverSource = FailoverSource;
	}
	/**
	 * Adds each non-key column whose field differs from its unset marker, so unset columns are
	 * left out of the INSERT or UPDATE rather than written. The markers are Integer.MIN_VALUE,
	 * Long.MIN_VALUE, -32768 (the smallest short), DBConstants.INVALID_STRING_VALUE or
	 * DBConstants.INVALID_TIMESTAMP_VALUE. Numbers go in as String.valueOf text, while strings and
	 * the timestamp go in as objects. For example, m_NodeId 7 adds NODE_ID -> "7", but
	 * Integer.MIN_VALUE adds nothing. A real value equal to a marker therefore cannot be written
	 * this way.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	{
		if (m_RedundancyId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"),
						 String.valueOf(m_RedundancyId));
		}
		if (m_IpAddress != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IP_ADDRESS"),
						 m_IpAddress);
		}
		if (m_NodeId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NODE_ID"),
						 String.valueOf(m_NodeId));
		}
		// The timestamp is stored as the Timestamp object itself, not as text, unlike the numeric
		// columns.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
						 m_UpdateTimestamp);
		}
		// CREATION_CLASS_NAME_ID goes in as the numeric id. Every caller first resolves
		// m_CreationClassNameId_str into m_CreationClassNameId when a name is set.
		if (m_CreationClassNameId != -32768)
		{
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
						 String.valueOf(m_CreationClassNameId));
		}
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NAME"),
						 m_Name);
		}
		if (m_NameFormat != -32768)
		{
			htColsAndValues.put(getColumnInfo("NAME_FORMAT"),
						 String.valueOf(m_NameFormat));
		}
		if (m_OperationalStatus != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),
						 String.valueOf(m_OperationalStatus));
		}
		if (m_Wwn != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WWN"),
						 m_Wwn);
		}
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),
						 m_DisplayName);
		}
		if (m_IoGroupId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IO_GROUP_ID"),
						 String.valueOf(m_IoGroupId));
		}
		if (m_Status != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("STATUS"),
						 m_Status);
		}
		if (m_Hardware != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HARDWARE"),
						 m_Hardware);
		}
		if (m_ConfigNode != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CONFIG_NODE"),
						 m_ConfigNode);
		}
		if (m_InterfaceNode != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INTERFACE_NODE"),
						 m_InterfaceNode);
		}
		if (m_StorageNode != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("STORAGE_NODE"),
						 m_StorageNode);
		}
		if (m_Version != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VERSION"),
						 m_Version);
		}
		if (m_Detectable != -32768)
		{
			htColsAndValues.put(getColumnInfo("DETECTABLE"),
						 String.valueOf(m_Detectable));
		}
		if (m_ConsolidatedStatus != -32768)
		{
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),
						 String.valueOf(m_ConsolidatedStatus));
		}
		if (m_PropagatedStatus != -32768)
		{
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),
						 String.valueOf(m_PropagatedStatus));
		}
		if (m_ComputerId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"),
						 String.valueOf(m_ComputerId));
		}
		if (m_SnapshotToId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),
						 String.valueOf(m_SnapshotToId));
		}
		if (m_AckStatus != -32768)
		{
			htColsAndValues.put(getColumnInfo("ACK_STATUS"),
						 String.valueOf(m_AckStatus));
		}
		if (m_IsCache != -32768)
		{
			htColsAndValues.put(getColumnInfo("IS_CACHE"),
						 String.valueOf(m_IsCache));
		}
		if (m_ObjectAccessPoolId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OBJECT_ACCESS_POOL_ID"),
						 String.valueOf(m_ObjectAccessPoolId));
		}
		if (m_ObjectAccessPoolName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OBJECT_ACCESS_POOL_NAME"),
						 m_ObjectAccessPoolName);
		}
		if (m_SiteId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SITE_ID"),
						 String.valueOf(m_SiteId));
		}
		if (m_SiteName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SITE_NAME"),
						 m_SiteName);
		}
		// Capacities are long, so their unset marker is Long.MIN_VALUE instead of the int marker.
		if (m_AllocatedCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"),
						 String.valueOf(m_AllocatedCapacity));
		}
		if (m_TotalCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"),
						 String.valueOf(m_TotalCapacity));
		}
		if (m_ObjectDeviceSetId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OBJECT_DEVICE_SET_ID"),
						 String.valueOf(m_ObjectDeviceSetId));
		}
		if (m_CloudGatewayStatus != -32768)
		{
			htColsAndValues.put(getColumnInfo("CLOUD_GATEWAY_STATUS"),
						 String.valueOf(m_CloudGatewayStatus));
		}
		if (m_CloudGatewayStatusMsgKey != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CLOUD_GATEWAY_STATUS_MSG_KEY"),
						 m_CloudGatewayStatusMsgKey);
		}
		if (m_PanelName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PANEL_NAME"),
						 m_PanelName);
		}
		if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"),
						 m_SerialNumber);
		}
		if (m_StorageRisk != -32768)
		{
			htColsAndValues.put(getColumnInfo("STORAGE_RISK"),
						 String.valueOf(m_StorageRisk));
		}
		if (m_StorageRiskStatus != -32768)
		{
			htColsAndValues.put(getColumnInfo("STORAGE_RISK_STATUS"),
						 String.valueOf(m_StorageRiskStatus));
		}
		if (m_DriveErrorCount != -32768)
		{
			htColsAndValues.put(getColumnInfo("DRIVE_ERROR_COUNT"),
						 String.valueOf(m_DriveErrorCount));
		}
		if (m_DriveErrorThreshold != -32768)
		{
			htColsAndValues.put(getColumnInfo("DRIVE_ERROR_THRESHOLD"),
						 String.valueOf(m_DriveErrorThreshold));
		}
		if (m_DriveWarningThreshold != -32768)
		{
			htColsAndValues.put(getColumnInfo("DRIVE_WARNING_THRESHOLD"),
						 String.valueOf(m_DriveWarningThreshold));
		}
		if (m_IsSpare != -32768)
		{
			htColsAndValues.put(getColumnInfo("IS_SPARE"),
						 String.valueOf(m_IsSpare));
		}
		if (m_FailoverSource != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FAILOVER_SOURCE"),
						 String.valueOf(m_FailoverSource));
		}
	}
	/**
	 * @param con DBConnection : database connection
	 * @return true if the row got inserted successfully, otherwise false.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// Shared instance table reused across calls. Clearing it drops columns left over from an
		// earlier insert or update on this object.
		htColsAndValues.clear();

		// A class name set through setCreationClassName takes precedence over any numeric id
		// already in m_CreationClassNameId, including one from the constructor or from setFields.
		if(m_CreationClassNameId_str != null)
		{
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
		}

		// All three key columns must be set. They are checked before setNonKeyValues, so a missing
		// key throws before any database call, with the table holding only the keys added so far.
		if(m_SubsystemId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),
						 String.valueOf(m_SubsystemId));
		if(m_ComponentId == DBConstants.INVALID_STRING_VALUE) {
			throw new java.sql.SQLException("ERROR: key COMPONENT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("COMPONENT_ID"),
						 m_ComponentId);
		if(m_SnapshotId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
						 String.valueOf(m_SnapshotId));

		// Non-key columns are added after the keys, into the same table, so one map describes the
		// whole row for performInsert.
		setNonKeyValues(htColsAndValues);
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_RES_REDUNDANCY_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * @param con DBConnection : database connection
	 * @param htinput Hashtable : column names and column values for the row to be inserted 
	 * @return true if the row got inserted successfully, otherwise false.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object> htinput) throws SQLException
	{
		// This overload sends the caller's table as-is after the class name swap, and that swap
		// modifies it in place. Passing the same table again would look up the id text as if it
		// were a name.
		if (con == null || htinput == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			{
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), 
				            String.valueOf(Normalizer.CreationClassNameGetID(con,
			                (String)(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
			}
		// Keys are only checked for presence, not for type or marker values. A Hashtable cannot
		// hold null values, so a null from get means the key column is absent.
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		if(htinput.get(getColumnInfo("COMPONENT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key COMPONENT_ID not found");
		}
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_RES_REDUNDANCY_SNAPSHOT", con, htinput);
	}
	/**
	 * @param con DBConnection : database connection
	 * @return the number of rows that were updated.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared tables are reset: htColsAndValues receives the SET columns and htWhereClause
		// the three keys.
		htColsAndValues.clear();
		htWhereClause.clear();

		if(m_CreationClassNameId_str != null)
		{
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
		}
		if(m_SubsystemId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
						 String.valueOf(m_SubsystemId));
		if(m_ComponentId == DBConstants.INVALID_STRING_VALUE) {
			throw new java.sql.SQLException("ERROR: key COMPONENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("COMPONENT_ID"),
						 m_ComponentId);
		if(m_SnapshotId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
						 String.valueOf(m_SnapshotId));

		// Keys go only into the where table, and setNonKeyValues adds the rest. An object with
		// only its keys set therefore produces an empty SET list.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Returns the row count reported by performUpdate.
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_RES_REDUNDANCY_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * @param con DBConnection : database connection
	 * @param htinput Hashtable : values to be updated and based on which updated
	 * @return the number of rows that were updated.
	 */
	@Override
	public int update(DBConnection con, Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object> htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		// Only the where table is reset, because this overload sends htinput itself as the SET
		// list and never uses htColsAndValues.
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
		{
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), 
			            String.valueOf(Normalizer.CreationClassNameGetID(con,
													(String)(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
		}
				
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		// Key values are copied into the where table but also stay in htinput. They are therefore
		// sent among the values to set as well, writing each key back with its own value.
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if(htinput.get(getColumnInfo("COMPONENT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key COMPONENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("COMPONENT_ID"),htinput.get(getColumnInfo("COMPONENT_ID")));
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}

		// The class name swap has already been applied to htinput, so the SET list carries the id
		// text, not the name.
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_RES_REDUNDANCY_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	 * @param con DBConnection : database connection
	 * @return the number of rows that were deleted.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Non-key fields play no part in a delete; only the three keys form the where table.
		htWhereClause.clear();
		// The class name is still resolved here, although CREATION_CLASS_NAME_ID is not part of
		// the where table. A lookup therefore happens on every delete while a name is set.
		if(m_CreationClassNameId_str != null)
		{
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
		}
		if(m_SubsystemId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
						 String.valueOf(m_SubsystemId));
		if(m_ComponentId == DBConstants.INVALID_STRING_VALUE) {
			throw new java.sql.SQLException("ERROR: key COMPONENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("COMPONENT_ID"),
						 m_ComponentId);
		if(m_SnapshotId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
						 String.valueOf(m_SnapshotId));

		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_RES_REDUNDANCY_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * @param con DBConnection : database connection
	 * @param htinput Hashtable : values based on which row is deleted
	 * @return the number of rows that were deleted.
	 */
	@Override
	public int delete(DBConnection con, Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object> htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		// Other columns in htinput, including a resolved CREATION_CLASS_NAME_ID, are ignored; only
		// the three keys restrict the delete.
		htWhereClause.clear();

			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			{
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), 
				            String.valueOf(Normalizer.CreationClassNameGetID(con,
			(String)(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
			}
				
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if(htinput.get(getColumnInfo("COMPONENT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key COMPONENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("COMPONENT_ID"),htinput.get(getColumnInfo("COMPONENT_ID")));
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_RES_REDUNDANCY_SNAPSHOT", con, htWhereClause);
	}
	/**
	 * @param con DBConnection : database connection
	 * @return true if the row was found, otherwise false.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Only the where table is used. The retrieved values come back through setFields into this
		// object's own fields.
		htWhereClause.clear();
		if(m_CreationClassNameId_str != null)
		{
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
		}
		if(m_SubsystemId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
						 String.valueOf(m_SubsystemId));
		if(m_ComponentId == DBConstants.INVALID_STRING_VALUE) {
			throw new java.sql.SQLException("ERROR: key COMPONENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("COMPONENT_ID"),
						 m_ComponentId);
		if(m_SnapshotId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
						 String.valueOf(m_SnapshotId));

		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}
		com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
		boolean res = false;
		try
		{

			// A null column list is passed, and only the first matching row is read. On a hit,
			// setFields overwrites every mapped field of this object, including the keys and the
			// class name string.
			DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_RES_REDUNDANCY_SNAPSHOT", con, htWhereClause, null);
			if (DBrs.next()) 
			{
				setFields(con, DBrs);
				res = true;
			}
		} finally
		{
		// Closes the statement behind the result set whether a row was found or setFields threw.
		// If performRetrieve itself threw, DBrs is still null and nothing is closed.
		if (DBrs != null) DBrs.getStatement().close();
		}
		// A false result leaves the object's fields as they were before the call, apart from a
		// class id resolved from the name.
		return res;
	}

	/**
	 * @param con connection to the database
	 * @param htinput column names and their values based on which the row is searched
	 * @return the RedundancySnapshot row that was found, otherwise null
	 */
	public static com.ibm.tpc.infrastructure.database.objects.RedundancySnapshot retrieve(DBConnection con, Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object> htinput) throws java.sql.SQLException
	{
		// Static lookup that builds its own where table, so no shared instance state is touched.
		// It returns a new object for the first matching row, or null when none matches.
		if (con == null || htinput == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object> htWhereClause = new Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object>();
		com.ibm.tpc.infrastructure.database.objects.RedundancySnapshot el = null;

			// The class name in htinput is swapped, but only the three keys go into the where
			// table, so it does not narrow the search.
			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			{
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), 
				            String.valueOf(Normalizer.CreationClassNameGetID(con,
				            (String)(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
			}
				
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if(htinput.get(getColumnInfo("COMPONENT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key COMPONENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("COMPONENT_ID"),htinput.get(getColumnInfo("COMPONENT_ID")));
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}
		com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
		try
		{
			DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_RES_REDUNDANCY_SNAPSHOT", con, htWhereClause, null);
			if (DBrs.next()) 
			{		
				el = new RedundancySnapshot();
				el.setFields(con, DBrs);
			}
		} finally
		{
			// The statement is closed in finally, so it is released even when setFields throws
			// partway through a row.
			if (DBrs != null) 
				DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * @param con connection to the database
	 * @param htinput column names and their values which are to be updated
	 * @param htWhereClause column names and their values based on which the rows are updated
	 * @return int the number of rows that were updated
	 */
	public static int update(DBConnection con, Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object> htinput, Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object> htWhereClause) throws java.sql.SQLException
	{
		// Unlike the instance overloads, no key column is required here. Whatever htWhereClause
		// holds decides which rows change, so one call can update several rows.
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		
			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			{
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), 
					        String.valueOf(Normalizer.CreationClassNameGetID(con,
				(String)(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
			}
					
			// Both tables get the class name swap, so callers can both filter and set by name.
			// Each table is modified in place.
			if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			{
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), 
					              String.valueOf(Normalizer.CreationClassNameGetID(con,
			  (String)(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
			}
			
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_RES_REDUNDANCY_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	 * @param con connection to the database
	 * @param htWhereClause column names and their values based on which the rows are deleted
	 * @return int the number of rows that were deleted
	 */
	public static int deletes(DBConnection con, Hashtable<com.ibm.tpc.infrastructure.database.ColumnInfo, Object> htWhereClause) throws java.sql.SQLException
	{
		// Deletes the rows matching htWhereClause with no key check. The class name swap modifies
		// the caller's table in place.
		if (con == null || htWhereClause == null)
		{
			throw new java.sql.SQLException("ERROR invalid input");
		}
		
			if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			{
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), 
				                  String.valueOf(Normalizer.CreationClassNameGetID(con,
			(String)(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));
			}
					
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_RES_REDUNDANCY_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * @param con connection to database
	 * @param DBrs contains the rows recently retrieved.
	 */
	@Override
	protected void setFields(DBConnection con, 
		com.ibm.tpc.infrastructure.database.DBResultSet DBrs)
		throws SQLException
	{
			// Reads the columns by name from the current row, so the caller must have positioned
			// DBrs on a row first, as retrieve does with next().
			setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
			setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));
			setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
			setComponentId(DBrs.getString("COMPONENT_ID"));
			setIpAddress(DBrs.getString("IP_ADDRESS"));
			setNodeId(DBrs.getInt("NODE_ID"));
			setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
			// The name lookup that follows reads m_CreationClassNameId, so the id must be stored
			// first. With the order reversed, the name would come from the id held before this
			// row.
			setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
			// Filling the name string means a later insert, update, delete or retrieve on this
			// object resolves the name back to an id rather than using the numeric field directly.
			setCreationClassName(Normalizer.CreationClassNameGetName(con,m_CreationClassNameId));
			setName(DBrs.getString("NAME"));
			setNameFormat(DBrs.getShort("NAME_FORMAT"));
			setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
			setWwn(DBrs.getString("WWN"));
			setDisplayName(DBrs.getString("DISPLAY_NAME"));
			setIoGroupId(DBrs.getInt("IO_GROUP_ID"));
			setStatus(DBrs.getString("STATUS"));
			setHardware(DBrs.getString("HARDWARE"));
			setConfigNode(DBrs.getString("CONFIG_NODE"));
			setInterfaceNode(DBrs.getString("INTERFACE_NODE"));
			setStorageNode(DBrs.getString("STORAGE_NODE"));
			setVersion(DBrs.getString("VERSION"));
			setDetectable(DBrs.getShort("DETECTABLE"));
			setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
			setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
			setComputerId(DBrs.getInt("COMPUTER_ID"));
			setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
			setAckStatus(DBrs.getShort("ACK_STATUS"));
			setIsCache(DBrs.getShort("IS_CACHE"));
			setObjectAccessPoolId(DBrs.getInt("OBJECT_ACCESS_POOL_ID"));
			setObjectAccessPoolName(DBrs.getString("OBJECT_ACCESS_POOL_NAME"));
			setSiteId(DBrs.getInt("SITE_ID"));
			setSiteName(DBrs.getString("SITE_NAME"));
			// Capacities are read with getLong to match their long fields and the Long.MIN_VALUE
			// marker used when writing.
			setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
			setTotalCapacity(DBrs.getLong("TOTAL_CAPACITY"));
			setObjectDeviceSetId(DBrs.getInt("OBJECT_DEVICE_SET_ID"));
			setCloudGatewayStatus(DBrs.getShort("CLOUD_GATEWAY_STATUS"));
			setCloudGatewayStatusMsgKey(DBrs.getString("CLOUD_GATEWAY_STATUS_MSG_KEY"));
			setPanelName(DBrs.getString("PANEL_NAME"));
			setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
			setStorageRisk(DBrs.getShort("STORAGE_RISK"));
			setStorageRiskStatus(DBrs.getShort("STORAGE_RISK_STATUS"));
			setDriveErrorCount(DBrs.getShort("DRIVE_ERROR_COUNT"));
			setDriveErrorThreshold(DBrs.getShort("DRIVE_ERROR_THRESHOLD"));
			setDriveWarningThreshold(DBrs.getShort("DRIVE_WARNING_THRESHOLD"));
			setIsSpare(DBrs.getShort("IS_SPARE"));
			// FAILOVER_SOURCE is the last column read. Every column that setNonKeyValues can
			// write, plus the three keys, is refreshed by this method.
			setFailoverSource(DBrs.getInt("FAILOVER_SOURCE"));
	}
}
