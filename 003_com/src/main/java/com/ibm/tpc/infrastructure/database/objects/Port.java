/*
 * Maps rows of the T_RES_PORT table to Port objects and back, using the m_ fields inherited from
 * TResPortTable. A field counts as unset while it holds its sentinel: Integer.MIN_VALUE, -32768
 * for shorts, Long.MIN_VALUE, or the DBConstants invalid string or timestamp constant. The
 * instance CRUD methods build column maps from these fields. The Hashtable overloads take maps the
 * caller has already built. Every keyed operation first requires NAME and NAME_FORMAT. Rows coming
 * back, whether from retrieve or from the nested cursor, are copied into a Port through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Port extends TResPortTable {

	// -----------------CURSOR OBJECT BEGIN--------------------------------------
	
	public static class PortCursor extends DBCursor {
			
		/**
		 * One Port reused by getAttributes, so each call overwrites the same object and a Port
		 * returned earlier changes with it.
		 */
		private Port element;
		/**
		 * Kept so setFields gets the same connection the cursor was opened with.
		 */
		private DBConnection con;

		public PortCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
		{
			// Hands the table name, filter map and column list to DBCursor, which owns the DBrs
			// result set read below.
			super("T_RES_PORT", con, htWhereClause, columns);
			this.element = new Port();
			this.con=con;
		}

		/**
		 * Builds a new Port for each call, so results can be kept across rows. Returns null when
		 * there is no result set.
		 */
		public Port getObject() throws SQLException {
			Port el = null;
			if(DBrs != null) {
				el = new Port();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Unlike getObject, fills and returns the shared element instead of allocating, so it is
		 * cheaper but the caller must copy it before moving to the next row.
		 */
		public Port getAttributes()	throws SQLException {
			if(DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Opens a cursor on T_RES_PORT with the given filter and columns.
	 */
	public static PortCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new PortCursor(con, htWhereClause, columns);
	}
	
	// -----------------CURSOR OBJECT END--------------------------------------

	// -----------------CONSTRUCTOR OBJECT BEGIN--------------------------------------
	public Port() {
		clear();
	}

	public Port(
			int PortId, 
			String Name, 
			short NameFormat, 
			String PortNumber, 
			short Type, 
			int NodeId, 
			String DisplayName, 
			short DisplayIconType, 
			int RioLoopId, 
			short Detectable, 
			int OperationalStatus, 
			short ConsolidatedStatus, 
			Timestamp UpdateTimestamp, 
			String NetworkAddresses, 
			long PortSpeed, 
			int FcPortId, 
			String HostUrlBySubsystem, 
			int SubsystemId, 
			int HbaId, 
			String Index, 
			short EnabledState, 
			short UsageRestriction, 
			String DeviceId, 
			short PropagatedStatus, 
			short AckStatus, 
			int TrunkId
			)
	{
		// Runs clear() before assigning all 26 fields. Passing a sentinel, such as -32768 for
		// Type, leaves that column out of later inserts and updates.
		clear();
		m_PortId = PortId; 
		m_Name = Name; 
		m_NameFormat = NameFormat; 
		m_PortNumber = PortNumber; 
		m_Type = Type; 
		m_NodeId = NodeId; 
		m_DisplayName = DisplayName; 
		m_DisplayIconType = DisplayIconType; 
		m_RioLoopId = RioLoopId; 
		m_Detectable = Detectable; 
		m_OperationalStatus = OperationalStatus; 
		m_ConsolidatedStatus = ConsolidatedStatus; 
		m_UpdateTimestamp = UpdateTimestamp; 
		m_NetworkAddresses = NetworkAddresses; 
		m_PortSpeed = PortSpeed; 
		m_FcPortId = FcPortId; 
		m_HostUrlBySubsystem = HostUrlBySubsystem; 
		m_SubsystemId = SubsystemId; 
		m_HbaId = HbaId; 
		m_Index = Index; 
		m_EnabledState = EnabledState; 
		m_UsageRestriction = UsageRestriction; 
		m_DeviceId = DeviceId; 
		m_PropagatedStatus = PropagatedStatus; 
		m_AckStatus = AckStatus; 
		m_TrunkId = TrunkId; 
	}
	// -----------------CONSTRUCTOR OBJECT END--------------------------------------

	// -----------------NONKEY VALUES BEGIN--------------------------------------- 

	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Adds a column only when its field differs from its sentinel. Numbers become strings, so
		// m_Type 3 goes in as "3" under TYPE, while m_Type -32768 is skipped. Strings are compared
		// with != by reference, so only the exact DBConstants object counts as unset, and an equal
		// string built elsewhere would still be written. NAME and NAME_FORMAT are not added here,
		// because the callers place them themselves.
		if(m_PortId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		if(m_PortNumber != DBConstants.INVALID_STRING_VALUE) 
			htColsAndValues.put(getColumnInfo("PORT_NUMBER"), m_PortNumber);
		if(m_Type != -32768) 
			htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		if(m_NodeId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
		if(m_DisplayName != DBConstants.INVALID_STRING_VALUE) 
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		if(m_DisplayIconType != -32768) 
			htColsAndValues.put(getColumnInfo("DISPLAY_ICON_TYPE"), String.valueOf(m_DisplayIconType));
		if(m_RioLoopId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("RIO_LOOP_ID"), String.valueOf(m_RioLoopId));
		if(m_Detectable != -32768) 
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if(m_OperationalStatus != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if(m_ConsolidatedStatus != -32768) 
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		// The timestamp is stored as the Timestamp object itself, not as a string like the other
		// values.
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) 
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if(m_NetworkAddresses != DBConstants.INVALID_STRING_VALUE) 
			htColsAndValues.put(getColumnInfo("NETWORK_ADDRESSES"), m_NetworkAddresses);
		if(m_PortSpeed != Long.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("PORT_SPEED"), String.valueOf(m_PortSpeed));
		if(m_FcPortId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("FC_PORT_ID"), String.valueOf(m_FcPortId));
		if(m_HostUrlBySubsystem != DBConstants.INVALID_STRING_VALUE) 
			htColsAndValues.put(getColumnInfo("HOST_URL_BY_SUBSYSTEM"), m_HostUrlBySubsystem);
		if(m_SubsystemId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if(m_HbaId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
		if(m_Index != DBConstants.INVALID_STRING_VALUE) 
			htColsAndValues.put(getColumnInfo("INDEX"), m_Index);
		if(m_EnabledState != -32768) 
			htColsAndValues.put(getColumnInfo("ENABLED_STATE"), String.valueOf(m_EnabledState));
		if(m_UsageRestriction != -32768) 
			htColsAndValues.put(getColumnInfo("USAGE_RESTRICTION"), String.valueOf(m_UsageRestriction));
		if(m_DeviceId != DBConstants.INVALID_STRING_VALUE) 
			htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
		if(m_PropagatedStatus != -32768) 
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		if(m_AckStatus != -32768) 
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		if(m_TrunkId != Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("TRUNK_ID"), String.valueOf(m_TrunkId));
	}
	// -----------------NONKEY VALUES END---------------------------------------
	
	// ----------------OVERLOADED METHODS BEGIN----------------------------------
	// ----------------CRUD METHODS BEGIN-------------------------------------
	
	public boolean insert(DBConnection con) throws SQLException {
		// Cleared so that columns left over from an earlier call on this instance don't reach this
		// insert.
		htColsAndValues.clear();
		// mandatory primary keys
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		// For an insert, the key columns go into the same map as the values, because every column
		// is written.
		htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if(m_NameFormat == -32768)
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		// NAME_FORMAT is a short, so -32768 means missing; any other value, 0 included, is
		// accepted.
		htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_PORT", con,
				htColsAndValues);
	}

	/**
	 * Checks only that both key columns are present under their getColumnInfo keys; the whole
	 * caller map, values included, goes to the insert as it is.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if(con == null || htinput == null)	throw new SQLException("ERROR invalid input");
		// mandatory primary keys
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		return DBQueryAssistant.performInsert("T_RES_PORT", con,
				htinput);
	}

	/**
	 * Key columns go into the WHERE map and non-key columns into the SET map, so this update never
	 * changes NAME or NAME_FORMAT.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// Both shared maps are cleared first, because this instance reuses them across calls.
		htWhereClause.clear();
		// mandatory primary keys
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		if(m_NameFormat == -32768)
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		// If every non-key field is still a sentinel, htColsAndValues stays empty and is passed on
		// that way.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_PORT", con,
				htColsAndValues, htWhereClause);
	}

	/**
	 * The WHERE clause is copied from the key entries of htinput. htinput itself, keys included,
	 * is used as the SET map, so the key columns are written back with their own values.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if(con == null || htinput == null)	throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		// mandatory primary keys
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"),  htinput.get(getColumnInfo("NAME")));
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"),  htinput.get(getColumnInfo("NAME_FORMAT")));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_PORT", con,
				htinput, htWhereClause);
	}

	/**
	 * Deletes the row matched by this object's NAME and NAME_FORMAT and returns the count from
	 * performDelete.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// mandatory primary keys
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		if(m_NameFormat == -32768)
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_PORT", con,
				htWhereClause);
	}

	/**
	 * Only the two key entries of htinput are used; any other columns in it are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if(con == null || htinput == null)	throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		// mandatory primary keys
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"),  htinput.get(getColumnInfo("NAME")));
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"),  htinput.get(getColumnInfo("NAME_FORMAT")));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_PORT", con,
				htWhereClause);
	}

	/**
	 * Loads the row with this object's key into its own fields and returns true, or returns false
	 * and leaves the fields unchanged when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// mandatory primary keys
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		if(m_NameFormat == -32768)
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Declared outside try so that finally can close the statement. If performRetrieve throws,
		// DBrs stays null and nothing is closed.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PORT", con,
					htWhereClause, null);
			// Only the first row is read; with the full key given, at most one row is expected.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closes the statement behind the result set on every path, including when setFields
			// throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static form that uses its own local WHERE map, so it touches no instance state. It returns a
	 * new Port, or null when no row matches.
	 */
	public static Port retrieve(DBConnection con, Hashtable htinput)
		throws SQLException 
	{
		if(con == null || htinput == null)	throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable();
		Port el = null;
		// mandatory primary keys
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"),  htinput.get(getColumnInfo("NAME")));
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"),  htinput.get(getColumnInfo("NAME_FORMAT")));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve(
				"T_RES_PORT", con, htWhereClause, null);
			if(DBrs.next()) {
				el = new Port();
				el.setFields(con, DBrs);
			}
		} finally  {
				// As in the instance retrieve, the statement is closed in finally on both the
				// found and not-found paths.
				if(DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}
	
	/**
	 * Passes both maps straight through with only null checks. Neither key is required, so the
	 * WHERE map decides which rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
		throws SQLException
	{
		if(con == null || htinput == null || htWhereClause == null)	throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_PORT", con,
				htinput, htWhereClause);
		
	}

	/**
	 * Deletes every row that matches the caller's WHERE map, with no key check. The name differs
	 * from delete because that static signature would clash with the instance delete(DBConnection,
	 * Hashtable).
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
		throws SQLException
	{
		if(con == null || htWhereClause == null)	throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_PORT", con,
				htWhereClause);
	}
	
	// ----------------CRUD METHODS END----------------------------------------
	// ----------------METHODS BEGIN-------------------------------------------
	
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException {
		// Reads every column by name through the setters, in the same order as the full
		// constructor. It is shared by both retrieve methods and by the cursor, so a column added
		// to the table must be added here and in setNonKeyValues.
		setPortId(DBrs.getInt("PORT_ID"));
		setName(DBrs.getString("NAME"));
		setNameFormat(DBrs.getShort("NAME_FORMAT"));
		setPortNumber(DBrs.getString("PORT_NUMBER"));
		setType(DBrs.getShort("TYPE"));
		setNodeId(DBrs.getInt("NODE_ID"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setDisplayIconType(DBrs.getShort("DISPLAY_ICON_TYPE"));
		setRioLoopId(DBrs.getInt("RIO_LOOP_ID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		// Goes through setUpdateTimestamp, whose handling of a null column value is decided by
		// that setter.
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setNetworkAddresses(DBrs.getString("NETWORK_ADDRESSES"));
		setPortSpeed(DBrs.getLong("PORT_SPEED"));
		setFcPortId(DBrs.getInt("FC_PORT_ID"));
		setHostUrlBySubsystem(DBrs.getString("HOST_URL_BY_SUBSYSTEM"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setHbaId(DBrs.getInt("HBA_ID"));
		setIndex(DBrs.getString("INDEX"));
		setEnabledState(DBrs.getShort("ENABLED_STATE"));
		setUsageRestriction(DBrs.getShort("USAGE_RESTRICTION"));
		setDeviceId(DBrs.getString("DEVICE_ID"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setTrunkId(DBrs.getInt("TRUNK_ID"));
	}

	// ----------------METHODS END---------------------------------------------
	// ----------------OVERLOADED METHODS END------------------------------------
}
