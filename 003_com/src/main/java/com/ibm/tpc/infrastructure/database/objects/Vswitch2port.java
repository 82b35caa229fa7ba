package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVswitch2portTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * <p>The Vswitch2port table is a representation of the table in the database.
 * <br>It contains elements that let you work with this table.
 *
 * <p>This object is handled similar to the Java one. 
 * <br>That means the instance is an element from this table  (a database row).
 * <br>If you want to work with sets of these elements, put all them in Vectors and 
 * <br>retrieve the results store in a Vector.
 *
 */

public class Vswitch2port extends TViewVswitch2portTable {
	
	/**
	 * The Vswitch2portCursor puts methods around a DBCursor and
	 * handles the resultset by internally instantiating 'Vswitch2ports'.
	 *
	 */
	public static class Vswitch2portCursor extends DBCursor {
		
		/**
		 * A single instance of the Vswitch2port used for returning an 
		 * attribute set of the cursor
		 *
		 */
		private Vswitch2port element = new Vswitch2port();
		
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
		public Vswitch2portCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			// The table name passed here names the view this cursor reads from, so the cursor and
			// every statement in this class use the same source.
			super("T_VIEW_VSWITCH2PORT",con,htWhereClause,columns);
			// The connection is kept because setFields takes it on each row read.
			this.con=con;
		}
		
		/**
		 * This method returns an Vswitch2port object if there was a next element in the resultset
		 * or otherwise null
		 *
		 * @return el
		 *				Vswitch2port object when new element or null
		 *
		 * @exception java.sql.SQLException
		 *					SQLException
		 */
		public Vswitch2port getObject() throws SQLException {
			Vswitch2port el = null;
			if (DBrs != null) {
				// A fresh instance is built for each call, so objects returned earlier stay
				// unchanged when the cursor moves on.
				el = new Vswitch2port();
				el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * The getAttributes method returns an Vswitch2port object without retrieving a new 
		 * element from the database. If the cursor is not on a position on the resultset 
		 * (null) an null is returned. 
		 *
		 * @return Vswitch2port object with current Vswitch2port attributes
		 *
		 */
		public Vswitch2port getAttributes() throws SQLException {
			if (DBrs != null) {
				// The shared element is overwritten on each call, so callers that hold rows across
				// calls should use getObject instead.
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}	
	
	/**
	 * The getCursor method returns a Vswitch2portCursor object created on 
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
	public static Vswitch2portCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
		return new Vswitch2portCursor(con,htWhereClause,columns);
	}
	
	
	
	/**
	 * The constructor simply creates an Vswitch2port object with the default values.
	 */
	public Vswitch2port() {
		clear();
	}
	
	/**
	 * This constructor is available to instantiate an Vswitch2port by setting all the columns.
	 *
	 */
	public Vswitch2port(int PortId, String PrefixId, int SwitchId) {
		
		// clear() runs before the three assignments, so any other state starts from its reset
		// values.
		clear();
		m_PortId = PortId;
		m_PrefixId = PrefixId;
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
		// Integer.MIN_VALUE marks an unset id, so that column is left out of the table.
		if (m_PortId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		// This is a reference comparison, so only the sentinel instance itself is treated as
		// unset.
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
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
		
		// The shared table is cleared first so that columns from an earlier insert or update do
		// not carry over.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert(
											  "T_VIEW_VSWITCH2PORT"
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
		
		// A null connection or null input fails with an SQLException before any database access.
		if(con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		return DBQueryAssistant.performInsert(
											  "T_VIEW_VSWITCH2PORT"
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
		
		// The shared tables are cleared first so that no values are left over from earlier calls.
		htColsAndValues.clear();
		
		// First determine table key columns from table 
		htWhereClause.clear();
		
		setNonKeyValues(htColsAndValues);
		
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		
		updated = DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2PORT",con,htColsAndValues,htWhereClause);
		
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
		
		
		updated = DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2PORT",con,htinput,htWhereClause);
		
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
		
		
		int deleted  = DBQueryAssistant.performDelete("T_VIEW_VSWITCH2PORT",con,htWhereClause);
		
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
		
		
		int deleted = DBQueryAssistant.performDelete("T_VIEW_VSWITCH2PORT",con,htWhereClause);
		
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
		
		
		// DBrs starts as null so the finally block can skip closing when performRetrieve threw.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2PORT",con,htWhereClause,null);
			// Only the first matching row is copied into this object. When there is no match, the
			// method returns false and the fields stay unchanged.
			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		}		
		finally {
			if(DBrs != null) {
				// The statement is closed on every exit path, including exceptions.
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
	 * @return Vswitch2port object
	 *
	 * @exception java.sql.SQLException
	 *					SQLException
	 */
	public static Vswitch2port retrieve(DBConnection con,Hashtable htinput) throws SQLException {
		
		if(con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}
		
		// First determine table key columns from table 
		Hashtable htWhereClause = new Hashtable();
		
		// el stays null when no row matches.
		Vswitch2port el = null;
		
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2PORT",con,htWhereClause,null);
			if (DBrs.next()) {
				el = new Vswitch2port();
				el.setFields(con,DBrs);
			}
		}		
		finally {
			if(DBrs != null) {
				// The statement is closed whether the read succeeds or throws.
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
		
		// Null arguments are rejected here. Empty tables are passed to performUpdate as they are.
		if(con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
		
		int updated = DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2PORT",con,htinput,htWhereClause);
		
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
		
		// Only null is rejected here. The WHERE contents are passed through to performDelete
		// unchanged.
		if(con == null || htWhereClause == null ) {
			throw new SQLException("ERROR invalid input");
		}
		
		int deleted  = DBQueryAssistant.performDelete("T_VIEW_VSWITCH2PORT",con,htWhereClause);
		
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
		// Columns are read by name, so their order in the result set does not matter.
		setPortId(DBrs.getInt("PORT_ID"));
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setSwitchId(DBrs.getInt("SWITCH_ID"));
		
		
	}
	
	
}
