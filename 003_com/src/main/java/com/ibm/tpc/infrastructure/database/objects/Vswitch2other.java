package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVswitch2otherTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * <p>The Vswitch2other table is a representation of the table in the database.
 * <br>It contains elements that let you work with this table.
 *
 * <p>This object is handled similar to the Java one. 
 * <br>That means the instance is an element from this table  (a database row).
 * <br>If you want to work with sets of these elements, put all them in Vectors and 
 * <br>retrieve the results store in a Vector.
 *
 */

public class Vswitch2other extends TViewVswitch2otherTable {
	
	/**
	 * The Vswitch2otherCursor puts methods around a DBCursor and
	 * handles the resultset by internally instantiating 'Vswitch2others'.
	 *
	 */
	public static class Vswitch2otherCursor extends DBCursor {
		
		/**
		 * A single instance of the Vswitch2other used for returning an 
		 * attribute set of the cursor
		 *
		 */
		private Vswitch2other element = new Vswitch2other();
		
		/**
		 * The DBConnection used for retrieving elements from the database
		 *
		 */
		private DBConnection con;
		
		/**
		 *  The constructor builds the cursor to on the table and its columns and 
		 * where clause. After setting it up it opens the cursor as well.
		 * <br><i>htWhereClause</i> holding the columnnames as keys and value.
		 * 
		 * @param con
		 *				DBConnection
		 * @param htWhereClause
		 *				Hashtable with columnnames as keys and value
		 * @param columns
		 *				Vector with column names
		 *
		 * @exception java.sql.SQLException
		 *					SQLException
		 */
		public Vswitch2otherCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			// The table name passed here names the view this cursor reads from, so the cursor and
			// every statement in this class use the same source.
			super("T_VIEW_VSWITCH2OTHER",con,htWhereClause,columns);
			// The connection is kept because setFields takes it on each row read, after the
			// constructor has returned.
			this.con=con;
		}
		
		/**
		 * This method returns an Vswitch2other object if there was a next element in the resultset
		 * or otherwise null
		 *
		 * @return el
		 *				Vswitch2other object when new element or null
		 *
		 * @exception java.sql.SQLException
		 *					SQLException
		 */
		public Vswitch2other getObject() throws SQLException {
			// The result stays null when the cursor holds no result set, so callers must check for
			// null before using it.
			Vswitch2other el = null;
			if (DBrs != null) {
				// A new instance is built for each call, so objects returned earlier keep their
				// values when the cursor moves on.
				el = new Vswitch2other();
				el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * The getAttributes method returns an Vswitch2other object without retrieving a new 
		 * element from the database. If the cursor is not on a position on the resultset 
		 * (null) an null is returned. 
		 *
		 * @return Vswitch2other object with current Vswitch2other attributes
		 *
		 */
		public Vswitch2other getAttributes() throws SQLException {
			// A null result set makes this method return null rather than a stale row.
			if (DBrs != null) {
				// The same shared element is filled on every call, so a reference from an earlier
				// call changes when the next row is read. Callers that keep rows should use
				// getObject instead.
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}	
	
	/**
	 * The getCursor method returns a Vswitch2otherCursor object created on 
	 * the specified columns and where clause.
	 *
	 * @param con
	 *				DBConnection
	 * @param htWhereClause
	 * @param columns
	 * @return DBCursor object
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	public static Vswitch2otherCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
		// This only wraps the cursor constructor, which opens the cursor at once, so an
		// SQLException can come from here.
		return new Vswitch2otherCursor(con,htWhereClause,columns);
	}
	
	
	
	/**
	 * The constructor simply creates an Vswitch2other object with the default values.
	 */
	public Vswitch2other() {
		// clear() resets the fields to their default values so that an object built this way
		// starts with no column marked as set.
		clear();
	}
	
	/**
	 * This constructor is available to instantiate an Vswitch2other by setting all the columns.
	 *
	 */
	public Vswitch2other(int OtherId, String OtherPrefixId, int OtherPortId, int SwitchPortId, int Port2portId, short Detectable, String SwitchPrefixId, int SwitchId) {
		
		// clear() runs before the assignments, so any field not listed below keeps its reset
		// value. The listed fields always take the arguments, including sentinel values.
		clear();
		m_OtherId = OtherId;
		m_OtherPrefixId = OtherPrefixId;
		m_OtherPortId = OtherPortId;
		m_SwitchPortId = SwitchPortId;
		m_Port2portId = Port2portId;
		m_Detectable = Detectable;
		m_SwitchPrefixId = SwitchPrefixId;
		m_SwitchId = SwitchId;
	}
	
	
	
	/**
	 * This method maps the object to the hashtable.
	 * It makes that the object can be stored in the database.
	 * <br>Only used fields will be stored.
	 *
	 * @param htColsAndValues
	 *				Hashtable to fill in with columnname and value
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE marks an unset int field, so such a column is left out of the table. A
		// real column value equal to Integer.MIN_VALUE can never be written through this method.
		if (m_OtherId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("OTHER_ID"), String.valueOf(m_OtherId));
		// The string is compared by reference, not with equals, so only the exact sentinel
		// instance counts as unset. An equal but separate string would be stored.
		if (m_OtherPrefixId != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("OTHER_PREFIX_ID"), m_OtherPrefixId);
		if (m_OtherPortId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("OTHER_PORT_ID"), String.valueOf(m_OtherPortId));
		if (m_SwitchPortId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SWITCH_PORT_ID"), String.valueOf(m_SwitchPortId));
		if (m_Port2portId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PORT2PORT_ID"), String.valueOf(m_Port2portId));
		// DETECTABLE is a short, so its unset marker is Short.MIN_VALUE rather than the int
		// sentinel.
		if (m_Detectable != Short.MIN_VALUE)	htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if (m_SwitchPrefixId != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("SWITCH_PREFIX_ID"), m_SwitchPrefixId);
		if (m_SwitchId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SWITCH_ID"), String.valueOf(m_SwitchId));
	}
	
	
	
	/**
	 * This method tries to insert a record in the database for this object.
	 *
	 * @param con
	 *				DBConnection
	 *
	 * @return true when succesfully inserted or otherwise false
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		
		// The shared table is cleared first so that columns from an earlier call do not leak into
		// this insert.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert(
											  "T_VIEW_VSWITCH2OTHER"
											  ,con
											  ,htColsAndValues
											  );
	}
	
	/**
	 * This method tries to insert a record for the table in the database.
	 *
	 * @param con
	 *				DBConnection
	 * @param htinput
	 *				Hashtable with columnnames and values
	 *
	 * @return true when succesfully inserted or otherwise false
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	@Override
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
		
		// A null connection or null input is turned into an SQLException before any database call
		// is made.
		if(con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		return DBQueryAssistant.performInsert(
											  "T_VIEW_VSWITCH2OTHER"
											  ,con
											  ,htinput
											  );
	}
	
	
	/**
	 * This method tries to update an object in the database to these field values.
	 *
	 * @param con
	 *				DBConnection
	 *
	 * @return integer with number of affected rows after update
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		
		int updated;
		
		// Both shared tables are cleared first so that values from an earlier call cannot end up
		// in the SET part or the WHERE part of this update.
		htColsAndValues.clear();
		
		// First determine table key columns from table 
		htWhereClause.clear();
		
		setNonKeyValues(htColsAndValues);
		
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		
		updated = DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2OTHER",con,htColsAndValues,htWhereClause);
		
		return updated;
	}
	
	
	/**
	 * This method updates a record for the table in the database.
	 *
	 * @param con
	 *				DBConnection
	 * @param htinput
	 *				Hashtable with columnnames and values
	 *
	 * @return integer with number of affected rows after update
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	@Override
	public int update(DBConnection con,Hashtable htinput) throws SQLException {
		if(con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}
		
		int updated;
		
		// First determine table key columns from table 
		htWhereClause.clear();
		
		
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		
		updated = DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2OTHER",con,htinput,htWhereClause);
		
		return updated;
	}
	
	
	/**
	 * This method tries to delete this object from the table.
	 * It only works by using the primary key fields.
	 *
	 * @param con
	 *				DBConnection
	 *
	 * @return integer with number of affected rows after delete
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		
		// First determine table key columns from table 
		htWhereClause.clear();
		
		
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		
		int deleted  = DBQueryAssistant.performDelete("T_VIEW_VSWITCH2OTHER",con,htWhereClause);
		
		// This method works by primary key fields set into the internal hashtable
		// So not needed for parameter input
		
		return deleted;
		
	}
	
	
	/**
	 * This method tries to delete an object in this table.
	 * It only works by using the primary key fields.
	 *
	 * @param con
	 *				DBConnection
	 * @param htinput
	 *				Hashtable with columnnames and values to use in the where clause or join where clause
	 *
	 * @return integer with number of affected rows after delete
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	@Override
	public int delete(DBConnection con,Hashtable htinput) throws SQLException {
		
		if(con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}
		
		// First determine table key columns from table 
		htWhereClause.clear();
		
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		
		int deleted = DBQueryAssistant.performDelete("T_VIEW_VSWITCH2OTHER",con,htWhereClause);
		
		return deleted;
	}
	
	
	
	
	
	/**
	 * This method tries to retrieve an object of this type from the database.
	 * It works based on the primary key set in the object.
	 *
	 * @param con
	 *					DBConnection
	 *
	 * @return boolean set to false when resultset is empty
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		
		// First determine table key columns from table 
		htWhereClause.clear();
		
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		
		// DBrs starts as null so the finally block can tell whether performRetrieve returned a
		// result set before it failed.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2OTHER",con,htWhereClause,null);
			// Only the first row is read. Any further matching rows are ignored, and the object's
			// fields change only when a row exists.
			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		}		
		finally {
			// The statement is closed even when next() or setFields throws, so it is not left open
			// on the connection.
			if(DBrs != null) {
				DBrs.getStatement().close();
			}	
		}
		
		return res;
	}
	
	
	
	
	
	/**
	 * This method retrieves ONLY one element from the database.
	 *
	 * @param con
	 *				DBConnection
	 *
	 * @param htinput
	 *				Hashtable with columnnames and values to use in the where clause or join where clause
	 *
	 * @return Vswitch2other object
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	public static Vswitch2other retrieve(DBConnection con,Hashtable htinput) throws SQLException {
		
		if(con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}
		
		// First determine table key columns from table 
		Hashtable htWhereClause = new Hashtable();
		
		// el stays null when no row matches, so callers must check for null.
		Vswitch2other el = null;
		
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2OTHER",con,htWhereClause,null);
			if (DBrs.next()) {
				el = new Vswitch2other();
				el.setFields(con,DBrs);
			}
		}		
		finally {
			if(DBrs != null) {
				// The statement is closed on every exit path, including exceptions from next() or
				// setFields.
				DBrs.getStatement().close();
			}	
		}
		
		return el;
		
	}
	
	
	/**
	 * This method updates record(s) of this table.
	 *
	 * @param con
	 *				DBConnection
	 *
	 * @param htinput
	 *				Hashtables with columnnames and values to set
	 *
	 * @param htWhereClause
	 *				Hashtables with columnnames and values to use in the where clause
	 *
	 * @return integer with number of affected rows after update
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException {
		
		// A null WHERE table is rejected here. An empty one is passed on to performUpdate as it
		// is.
		if(con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
		
		int updated = DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2OTHER",con,htinput,htWhereClause);
		
		return updated;
	}
	
	
	/**
	 * This method tries to delete this object in this table.
	 * It works based on the given hashtable that contains
	 * the needed fields as columnnames and value.
	 *
	 *
	 * @param con
	 *				DBConnection
	 * @param htWhereClause
	 *				Hashtable with columnnames and value as key value
	 *
	 * @return integer with number of affected rows after delete
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
		
		// Only null is rejected here. The contents of the WHERE table are passed to performDelete
		// as they are.
		if(con == null || htWhereClause == null ) {
			throw new SQLException("ERROR invalid input");
		}
		
		int deleted  = DBQueryAssistant.performDelete("T_VIEW_VSWITCH2OTHER",con,htWhereClause);
		
		return deleted;
		
	}
	
	
	/**
	 * Copies the values from the resultset to the corresponding fields of this object.
	 *
	 * @param con
	 *				DBConnection
	 * @param DBrs
	 *				DBResultSet with the resultset from the fetch
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	@Override
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
		// Each column is read by name through the setters, so the order of the columns in the
		// result set does not matter.
		setOtherId(DBrs.getInt("OTHER_ID"));
		setOtherPrefixId(DBrs.getString("OTHER_PREFIX_ID"));
		setOtherPortId(DBrs.getInt("OTHER_PORT_ID"));
		setSwitchPortId(DBrs.getInt("SWITCH_PORT_ID"));
		setPort2portId(DBrs.getInt("PORT2PORT_ID"));
		// DETECTABLE is read as a short to match the type of its field.
		setDetectable(DBrs.getShort("DETECTABLE"));
		setSwitchPrefixId(DBrs.getString("SWITCH_PREFIX_ID"));
		setSwitchId(DBrs.getInt("SWITCH_ID"));
		
		
	}
	
	
}
