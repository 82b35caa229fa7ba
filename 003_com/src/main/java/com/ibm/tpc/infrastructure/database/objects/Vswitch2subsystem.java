/*
 * Maps rows of the T_VIEW_VSWITCH2SUBSYSTEM view onto objects whose eight column fields (subsystem
 * and switch prefixes, ids and ports, plus DETECTABLE and PORT2PORT_ID) are inherited from the
 * table class. Writes turn every field that is not at its unset marker into a column-to-value map
 * and pass it with the view name to DBQueryAssistant. Reads go through setFields, which copies one
 * result row into the fields. The nested cursor wraps a DBCursor over the same view and turns its
 * current row into objects. The instance update, delete and retrieve methods and the static
 * retrieve all test an empty where clause and throw, so rows are reached through insert, the
 * static update, deletes and the cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVswitch2subsystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vswitch2subsystem extends TViewVswitch2subsystemTable {

	//////////////cursor support//////////////

	public static class Vswitch2subsystemCursor extends DBCursor{
		/**
		 * Single reusable instance returned by getAttributes; each call overwrites its fields with
		 * the current row, so a caller that keeps a result across rows must use getObject instead.
		 */
		private Vswitch2subsystem element = new Vswitch2subsystem();
		/**
		 * Kept so that setFields receives the same connection the cursor was opened with.
		 */
		private DBConnection con;
		public Vswitch2subsystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException{
			super("T_VIEW_VSWITCH2SUBSYSTEM", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Builds a fresh object from the row the cursor is on, so objects taken from earlier rows
		 * stay unchanged; returns null when the inherited result set DBrs is null.
		 */
		public Vswitch2subsystem  getObject() throws SQLException{
			Vswitch2subsystem el = null;
			if (DBrs != null){
				el = new Vswitch2subsystem();
				el.setFields(con,DBrs);
			}
			return el;
		}
		/**
		 * Saves an allocation per row, but the returned reference is the same element on every
		 * call.
		 */
		public Vswitch2subsystem  getAttributes() throws SQLException{
			if (DBrs != null){
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}//end inner class

	/**
	 * The where clause and column list go to DBCursor unchanged, so they decide which rows and
	 * columns the cursor reads.
	 */
	public static Vswitch2subsystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException{
		return (new Vswitch2subsystemCursor(con,htWhereClause,columns));
	}

	public Vswitch2subsystem() {
		super();
		clear();
	}

	/**
	 * All eight columns are assigned, and a value equal to Integer.MIN_VALUE, Short.MIN_VALUE or
	 * DBConstants.INVALID_STRING_VALUE is later treated as unset by setNonKeyValues.
	 */
	public Vswitch2subsystem(String SubsystemPrefixId, int SubsystemId, int SubsystemPortId, int SwitchPortId, String SwitchPrefixId, int SwitchId, short Detectable, int Port2portId)
	{
		super();
		clear();
		m_SubsystemPrefixId = SubsystemPrefixId;
		m_SubsystemId = SubsystemId;
		m_SubsystemPortId = SubsystemPortId;
		m_SwitchPortId = SwitchPortId;
		m_SwitchPrefixId = SwitchPrefixId;
		m_SwitchId = SwitchId;
		m_Detectable = Detectable;
		m_Port2portId = Port2portId;
	}

	/**
	 * Adds one entry per column whose field differs from its unset marker, keyed by getColumnInfo
	 * for the column name, with numbers stored as strings. For example a SubsystemId of 42 adds
	 * "42", while Integer.MIN_VALUE adds nothing, so that column is absent from the map.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_SubsystemPrefixId != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_PREFIX_ID"), m_SubsystemPrefixId);
		}
		if (m_SubsystemId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		if (m_SubsystemPortId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_PORT_ID"), String.valueOf(m_SubsystemPortId));
		}
		if (m_SwitchPortId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SWITCH_PORT_ID"), String.valueOf(m_SwitchPortId));
		}
		if (m_SwitchPrefixId != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("SWITCH_PREFIX_ID"), m_SwitchPrefixId);
		}
		if (m_SwitchId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SWITCH_ID"), String.valueOf(m_SwitchId));
		}
		if (m_Detectable != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}
		if (m_Port2portId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PORT2PORT_ID"), String.valueOf(m_Port2portId));
		}
	}

	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an inherited field shared across calls; clearing it first keeps
		// columns from an earlier insert or update out of this one.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_VSWITCH2SUBSYSTEM",con,htColsAndValues);
	}

	/**
	 * Inserts the caller's map as given; this object's own fields are not used.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performInsert("T_VIEW_VSWITCH2SUBSYSTEM",con,htinput);
	}

	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		// setNonKeyValues fills only the value map and the where clause was just cleared, so this
		// check throws on every call, in line with the message that the view has no primary key.
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2SUBSYSTEM",con,htColsAndValues,htWhereClause);
	}

	/**
	 * htinput would supply the new values, but the where clause is emptied before the same check,
	 * so any non-null input ends in SQLException.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2SUBSYSTEM",con,htinput,htWhereClause);
	}

	/**
	 * The where clause is empty when tested, so this throws on every call.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_VSWITCH2SUBSYSTEM",con,htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_VSWITCH2SUBSYSTEM",con,htWhereClause);
	}

	/**
	 * Past the key check, which throws on every call as in update, the first matching row would be
	 * copied into this object with true returned, or false if none; the finally block closes the
	 * statement even when setFields fails.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2SUBSYSTEM",con,htWhereClause,null);
			if (DBrs.next()){
				setFields(con, DBrs);
				res = true;
			}
		}finally{
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	public static Vswitch2subsystem retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// A new empty map is tested, not htinput, so the method throws after the null check.
		Hashtable htWhereClause = new Hashtable();
		Vswitch2subsystem el = null;
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2SUBSYSTEM",con,htWhereClause,null);

			if (DBrs.next()){
				el = new Vswitch2subsystem();
				el.setFields(con, DBrs);
			}
		}
		finally{
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Update with a caller-built where clause; both maps go to performUpdate unchanged, and only
	 * null arguments are rejected.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2SUBSYSTEM",con,htinput,htWhereClause);
	}

	/**
	 * Deletes rows matching the caller's where clause; only null arguments are rejected here.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_VIEW_VSWITCH2SUBSYSTEM",con,htWhereClause);
	}

	/**
	 * Reads all eight columns by name through the setters; used by both retrieve methods and by
	 * the cursor, so the result set must already be on a row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSubsystemPrefixId(DBrs.getString("SUBSYSTEM_PREFIX_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setSubsystemPortId(DBrs.getInt("SUBSYSTEM_PORT_ID"));
		setSwitchPortId(DBrs.getInt("SWITCH_PORT_ID"));
		setSwitchPrefixId(DBrs.getString("SWITCH_PREFIX_ID"));
		setSwitchId(DBrs.getInt("SWITCH_ID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setPort2portId(DBrs.getInt("PORT2PORT_ID"));
	}

}
