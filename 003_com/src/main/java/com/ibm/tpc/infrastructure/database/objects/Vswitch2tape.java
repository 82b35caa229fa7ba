/*
 * Maps rows of the T_VIEW_VSWITCH2TAPE view onto objects whose eight column fields (tape prefix,
 * library and port, switch prefix, port and id, DETECTABLE and PORT2PORT_ID) are inherited from
 * the table class. Inserts and the static update collect each field not at its unset marker into a
 * column-to-value map for DBQueryAssistant, and every read funnels through setFields, which fills
 * the fields from the current result row. The nested cursor runs a DBCursor over the same view and
 * hands back either a new object or one shared object per row. The instance update, delete and
 * retrieve methods and the static retrieve check an empty where clause and throw, leaving insert,
 * the static update, deletes and the cursor as the paths to rows.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVswitch2tapeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vswitch2tape extends TViewVswitch2tapeTable {

	//////////////cursor support//////////////

	public static class Vswitch2tapeCursor extends DBCursor{
		/**
		 * Shared by every getAttributes call; its fields are overwritten row by row, so copy it or
		 * use getObject to keep a row.
		 */
		private Vswitch2tape element = new Vswitch2tape();
		/**
		 * Passed to setFields so rows are read with the connection the cursor was created on.
		 */
		private DBConnection con;
		public Vswitch2tapeCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException{
			super("T_VIEW_VSWITCH2TAPE", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * A new Vswitch2tape per call, filled from the current row; null if the inherited DBrs is
		 * null.
		 */
		public Vswitch2tape  getObject() throws SQLException{
			Vswitch2tape el = null;
			if (DBrs != null){
				el = new Vswitch2tape();
				el.setFields(con,DBrs);
			}
			return el;
		}
		/**
		 * Returns the shared element after refilling it, avoiding one allocation per row.
		 */
		public Vswitch2tape  getAttributes() throws SQLException{
			if (DBrs != null){
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}//end inner class

	/**
	 * htWhereClause and columns pass straight to DBCursor and choose the rows and columns read.
	 */
	public static Vswitch2tapeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException{
		return (new Vswitch2tapeCursor(con,htWhereClause,columns));
	}

	public Vswitch2tape() {
		super();
		clear();
	}

	/**
	 * Assigns every column directly; passing a marker value such as Integer.MIN_VALUE makes that
	 * column count as unset on insert.
	 */
	public Vswitch2tape(String TapePrefixId, int TapeLibraryId, int TapePortId, String SwitchPrefixId, int SwitchPortId, int SwitchId, short Detectable, int Port2portId)
	{
		super();
		clear();
		m_TapePrefixId = TapePrefixId;
		m_TapeLibraryId = TapeLibraryId;
		m_TapePortId = TapePortId;
		m_SwitchPrefixId = SwitchPrefixId;
		m_SwitchPortId = SwitchPortId;
		m_SwitchId = SwitchId;
		m_Detectable = Detectable;
		m_Port2portId = Port2portId;
	}

	/**
	 * Skips any field still equal to its marker (Integer.MIN_VALUE, Short.MIN_VALUE,
	 * DBConstants.INVALID_STRING_VALUE) and puts the rest under getColumnInfo keys, numbers via
	 * String.valueOf; a TapePortId of 7 becomes "7", while Short.MIN_VALUE in Detectable leaves
	 * DETECTABLE out.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_TapePrefixId != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("TAPE_PREFIX_ID"), m_TapePrefixId);
		}
		if (m_TapeLibraryId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
		}
		if (m_TapePortId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("TAPE_PORT_ID"), String.valueOf(m_TapePortId));
		}
		if (m_SwitchPrefixId != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("SWITCH_PREFIX_ID"), m_SwitchPrefixId);
		}
		if (m_SwitchPortId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SWITCH_PORT_ID"), String.valueOf(m_SwitchPortId));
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
		// Clears the inherited map first so no entry from a previous call on this object is
		// inserted again.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_VSWITCH2TAPE",con,htColsAndValues);
	}

	/**
	 * The caller's map is inserted unchanged and the object's fields play no part.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performInsert("T_VIEW_VSWITCH2TAPE",con,htinput);
	}

	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		// Nothing is put into htWhereClause after it is cleared, so the size test fails every time
		// and SQLException is thrown, as the message states for a view without primary keys.
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2TAPE",con,htColsAndValues,htWhereClause);
	}

	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// Only the null check depends on the arguments; the cleared where clause then triggers the
		// same exception as update(con).
		htWhereClause.clear();
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2TAPE",con,htinput,htWhereClause);
	}

	public int delete(DBConnection con) throws SQLException
	{
		// The cleared where clause makes this throw on every call.
		htWhereClause.clear();
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_VSWITCH2TAPE",con,htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_VSWITCH2TAPE",con,htWhereClause);
	}

	/**
	 * If the key check, which throws like update, were passed, the first row would fill this
	 * object and true would be returned, false for no row; finally closes the statement whether or
	 * not setFields succeeds.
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
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2TAPE",con,htWhereClause,null);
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

	public static Vswitch2tape retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// The where clause tested is this new empty map rather than htinput, so the call throws
		// once the null check passes.
		Hashtable htWhereClause = new Hashtable();
		Vswitch2tape el = null;
		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2TAPE",con,htWhereClause,null);

			if (DBrs.next()){
				el = new Vswitch2tape();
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
	 * Working update path: caller supplies both the values and the where clause, forwarded
	 * unchanged once none is null.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2TAPE",con,htinput,htWhereClause);
	}

	/**
	 * Deletes by the caller's where clause, forwarded once neither argument is null.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_VIEW_VSWITCH2TAPE",con,htWhereClause);
	}

	/**
	 * Fills the eight fields by column name from the current row; the cursor and both retrieve
	 * methods depend on it, so the row must already be selected.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setTapePrefixId(DBrs.getString("TAPE_PREFIX_ID"));
		setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
		setTapePortId(DBrs.getInt("TAPE_PORT_ID"));
		setSwitchPrefixId(DBrs.getString("SWITCH_PREFIX_ID"));
		setSwitchPortId(DBrs.getInt("SWITCH_PORT_ID"));
		setSwitchId(DBrs.getInt("SWITCH_ID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setPort2portId(DBrs.getInt("PORT2PORT_ID"));
	}

}
