package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVendorTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_VENDOR, keyed by VENDOR_NAME. Every single-row operation refuses to run
 * without that key. DBConstants.INVALID_STRING_VALUE marks an unset string, and -32768 marks an
 * unset VENDOR_ID.
 */
public class Vendor  extends TResVendorTable {

	/**
	 * Cursor over T_RES_VENDOR that turns the current row of DBrs into Vendor objects.
	 */
	public static class VendorCursor extends DBCursor {
	    /**
	     * A single instance is reused by getAttributes, so every call overwrites the object
	     * returned by the one before.
	     */
	    private Vendor element = new Vendor();
	    /**
	     * Kept because setFields takes the connection as well as the result set.
	     */
	    private DBConnection con;

	    public VendorCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		super("T_RES_VENDOR", con, htWhereClause, columns);
		this.con = con;
	    }

	    /**
	     * Returns the data for a row in a new Vendor
	     * object, or null if no more data exists.
	     * @return  Vendor object.
	     * @exception SQLException
	     */
	    public Vendor getObject() throws SQLException {
		// A fresh object per call, safe to keep across cursor moves.
		Vendor el = null;
		if (DBrs != null) {
		    el = new Vendor();
		    el.setFields(con, DBrs);
		}
		return el;
	    }

	    /**
	     * Returns a Vendor object containing the data retrieved
	     * by the cursor at the current row.  If no row exists, it will
	     * return null.
	     * @return Vendor object.
	     * @exception SQLException
	     */
	    public Vendor getAttributes() throws SQLException {
		// The object is shared; copy its values before advancing if they must outlive the current
		// row.
		if (DBrs != null) {
		    element.setFields(con, DBrs);
		    return element;
		}
		return null;
	    }
	}

	/**
	 * This method provides a cursor on T_RES_VENDOR table
	* @param  con   Database Connection.
	* @param  htWhereClause  Map object with Column name as key and data to be compared as values.
	* @param  columns  Vector object with column names as the value.
	* @return  A Cursor Object for T_RES_VENDOR Table.
	* @exception SQLException as thrown by database.
	 */ 
	public static VendorCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		// Callers own the returned cursor and the connection it uses.
		return new VendorCursor(con, htWhereClause, columns);
	}

	/**
	 * This is the default constructor to initialize default values.
	 */
	public Vendor() {
		// Every field starts at its sentinel, so nothing is written and no key is present until it
		// is set.
		clear();
	}
		
	/**
	 * This is the constructor to initialize all the column values.<br>
	*   public  VendorName is the key column String <br>
	 */
	public Vendor(short VendorId, String VendorName, String VendorDescription) {
		// clear() runs first so the object starts from the sentinel state before the three given
		// values are applied.
		clear();
		m_VendorId = VendorId;
		m_VendorName = VendorName;
		m_VendorDescription = VendorDescription;
	}
	
	/**
	 * This method adds the non-key columns of T_RES_VENDOR table
	* @param  htColsAndValues  Map object with Column name as key and data to be compared as values.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// -32768 is Short.MIN_VALUE, the unset marker for VENDOR_ID. An id of 12 is written as
		// "12"; an id of -32768 is never written.
		if (m_VendorId != -32768) {
			htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		}
		// This is a reference comparison, so only the sentinel instance itself counts as unset.
		// Any other string, even with equal text, is written.
		if (m_VendorDescription != DBConstants.INVALID_STRING_VALUE) {
			// VENDOR_NAME is never added here; as the key, it is handled by each caller of this
			// method.
			htColsAndValues.put(getColumnInfo("VENDOR_DESCRIPTION"), m_VendorDescription);
		}
	}

	/**
	 * This method insert the data to T_RES_VENDOR table
	* @param  con   Database Connection.
	* @return  true if insertion is successful else return false.
	* @exception SQLException as thrown by database.
	 */ 
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The shared map is cleared so that columns from an earlier call on this object are not
		// reused.
		htColsAndValues.clear();
		
		// An insert without the key column is rejected before any SQL is sent.
		if (m_VendorName == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key VENDOR_NAME not found");
		}
		// The key is put in first; setNonKeyValues then adds only the columns that are set.
		htColsAndValues.put(getColumnInfo("VENDOR_NAME"), m_VendorName);
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_VENDOR", con, htColsAndValues);
	}
	
	/**
	 * This method insert the data into T_RES_VENDOR table
	* @param  con   Database Connection.
	* @param  htinput  Map object with Column name as key and data to be compared as values.
	* @return  true if insertion is successful else return false.
	* @exception SQLException as thrown by database.
	 */ 
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		// Only the presence of the key is checked here. The rest of the caller's map is inserted
		// unfiltered.
		if (htinput.get(getColumnInfo("VENDOR_NAME")) == null)
			throw new SQLException(" ERROR: key VENDOR_NAME not found");
		
		return DBQueryAssistant.performInsert("T_RES_VENDOR", con, htinput);
	}
	
	/**
	 * This method updates the data to T_RES_VENDOR table
	* @param  con   Database Connection.
	* @return  number of rows updates.
	* @exception SQLException as thrown by database.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared so that a previous call's SET or WHERE entries cannot widen
		// or change this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if (m_VendorName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key VENDOR_NAME not found");
		
		// The WHERE clause matches on VENDOR_NAME alone, so the name itself is never changed by
		// this method.
		htWhereClause.put(getColumnInfo("VENDOR_NAME"), m_VendorName);
		
		// Only the set non-key columns go into SET; fields left unset keep their stored values.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_VENDOR", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * This method updates the data to T_RES_VENDOR table.
	* @param  con   Database Connection.
	* @param  htinput   Map object with Column name as key and data to be compared as values.
	* @return  number of rows updates.
	* @exception SQLException as thrown by database.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
			
		// Only the WHERE map is cleared; the caller's map becomes the SET list unchanged, key
		// included.
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("VENDOR_NAME")) == null)
			throw new SQLException(" ERROR: key VENDOR_NAME not found");
		
		// The key value is copied from the input, so the row is matched by the name the input
		// carries.
		htWhereClause.put(getColumnInfo("VENDOR_NAME"), htinput.get(getColumnInfo("VENDOR_NAME")));
		
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_VENDOR", con, htinput, htWhereClause);
	}

	/**
	 * This method deletes the data from T_RES_VENDOR table.
	* @param  con   Database Connection.
	* @return  number of rows deleted.
	* @exception SQLException as thrown by database.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Cleared so that the WHERE clause contains only this object's key.
		htWhereClause.clear();
		
		if (m_VendorName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key VENDOR_NAME not found");
		
		// Deletes only the rows whose VENDOR_NAME equals this object's name.
		htWhereClause.put(getColumnInfo("VENDOR_NAME"), m_VendorName);
		
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_VENDOR", con, htWhereClause);
	}
	
	/**
	 * This method deletes the data from T_RES_VENDOR table.
	* @param  con   Database Connection.
	* @param  htinput    Map object with Column name as key and data to be compared as values.
	* @return  number of rows deleted.
	* @exception SQLException as thrown by database.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		htWhereClause.clear();
			
		// Only the key from the input is used; other entries in the map do not narrow the delete.
		if (htinput.get(getColumnInfo("VENDOR_NAME")) == null)
			throw new SQLException(" ERROR: key VENDOR_NAME not found");
		
		htWhereClause.put(getColumnInfo("VENDOR_NAME"), htinput.get(getColumnInfo("VENDOR_NAME")));
		
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_VENDOR", con, htWhereClause);
	}

	/**
	 * This method retrieves the data from T_RES_VENDOR table.
	* @param  con   Database Connection.
	* @return  true if retrieval is successful else return false.
	* @exception SQLException as thrown by database.
	 */ 
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// The lookup is by VENDOR_NAME only; on success setFields overwrites every field of this
		// object from the row.
		htWhereClause.clear();
		if (m_VendorName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key VENDOR_NAME not found");
		htWhereClause.put(getColumnInfo("VENDOR_NAME"), m_VendorName);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		// The statement is closed in finally, so it is released on an exception as well as on
		// success.
		try {
		    DBrs = DBQueryAssistant.performRetrieve("T_RES_VENDOR", con, htWhereClause, null);
		    if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
		    }
		} finally {
		    // DBrs stays null when performRetrieve throws, so there is nothing to close then.
		    if (DBrs != null)
				DBrs.getStatement().close();
		}
		// False leaves this object's fields untouched.
		return res;
	}

	/**
	 * This method retrieves the data from T_RES_VENDOR table.
	* @param  con   Database Connection.
	* @param  htinput    Map object with Column name as key and data to be compared as values.
	* @return  Vendor Object.
	* @exception SQLException
	 */ 
	public static Vendor retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
	
	    // A local map is used because the static method has no instance htWhereClause.
	    Hashtable htWhereClause = new Hashtable();
	    Vendor el = null;

		if (htinput.get(getColumnInfo("VENDOR_NAME")) == null)
			throw new SQLException(" ERROR: key VENDOR_NAME not found");
		
		// Only VENDOR_NAME from the input becomes the filter; other entries are ignored.
		htWhereClause.put(getColumnInfo("VENDOR_NAME"), htinput.get(getColumnInfo("VENDOR_NAME")));
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
		    DBrs = DBQueryAssistant.performRetrieve("T_RES_VENDOR", con, htWhereClause, null);
		    // Only the first matching row is used.
		    if (DBrs.next()) {
				el = new Vendor();
				el.setFields(con, DBrs);
		    }
		} finally {
		    if (DBrs != null)
				DBrs.getStatement().close();
		}
		// Null means that no vendor has that name.
		return el;
	}
	
	/**
	 * This method updates the data to T_RES_VENDOR table.
	* @param  con   Database Connection.
	* @param  htinput   Map object with Column name as key and data to be compared as values for values to be updated.
	* @param  htWhereClause  Map object with Column name as key and data to be compared as values for WHERE clause.
	* @return  number of rows updates.
	* @exception SQLException as thrown by database.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException {
		// No key check is made, so the caller's WHERE map alone decides which rows change.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
			
		return DBQueryAssistant.performUpdate("T_RES_VENDOR", con, htinput, htWhereClause);
	}
	
	/**
	 * This method deletes the data from T_RES_VENDOR table.
	* @param  con   Database Connection.
	* @param  htWhereClause    Map object with Column name as key and data to be compared as values.
	* @return  number of rows delete.
	* @exception SQLException as thrown by database.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// The rows deleted are decided solely by the caller's map.
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		return DBQueryAssistant.performDelete("T_RES_VENDOR", con, htWhereClause);
	}
	
	/**
	 * This method sets the data from DBResultSet to different member variable.
	* @param  con   Database Connection.
	* @param  DBrs  DBResultSet object  .
	* @exception SQLException
	 */ 
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// VENDOR_ID is read as short to match the -32768 unset marker used in setNonKeyValues.
		setVendorId(DBrs.getShort("VENDOR_ID"));
		setVendorName(DBrs.getString("VENDOR_NAME"));
		setVendorDescription(DBrs.getString("VENDOR_DESCRIPTION"));
	}
}
