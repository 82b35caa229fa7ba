package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TReplnVdiskCopypairsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_REPLN_VDISK_COPYPAIRS. A field left at its sentinel value
 * (Integer.MIN_VALUE for int columns, -32768 for STATUS) counts as unset and is left out of
 * inserts.
 */
public class VdiskCopypairs extends TReplnVdiskCopypairsTable {

	/**
	 * Cursor over T_RES_REPLN_VDISK_COPYPAIRS that turns the current row of DBrs into
	 * VdiskCopypairs objects.
	 */
	public static class VdiskCopypairsCursor extends DBCursor {
	    /**
	     * A single instance is reused by getAttributes, so every call overwrites the object
	     * returned by the one before.
	     */
	    private VdiskCopypairs element = new VdiskCopypairs();
	    /**
	     * Kept because setFields takes the connection as well as the result set.
	     */
	    private DBConnection con;

	    public VdiskCopypairsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		super("T_RES_REPLN_VDISK_COPYPAIRS", con, htWhereClause, columns);
		this.con = con;
	    }

	    /**
	     * Returns the data for a row in a new VdiskCopypairs
	     * object, or null if no more data exists.
	     * @return  VdiskCopypairs object.
	     * @exception SQLException
	     */
	    public VdiskCopypairs getObject() throws SQLException {
		// A fresh object per call, so callers may keep the rows they collect; getAttributes does
		// not give that guarantee.
		VdiskCopypairs el = null;
		if (DBrs != null) {
		    el = new VdiskCopypairs();
		    el.setFields(con, DBrs);
		}
		return el;
	    }

	    /**
	     * Returns a VdiskCopypairs object containing the data retrieved
	     * by the cursor at the current row.  If no row exists, it will
	     * return null.
	     * @return VdiskCopypairs object.
	     * @exception SQLException
	     */
	    public VdiskCopypairs getAttributes() throws SQLException {
		// The object is shared; copy its values before moving the cursor if they must outlive the
		// current row.
		if (DBrs != null) {
		    element.setFields(con, DBrs);
		    return element;
		}
		return null;
	    }
	}

	/**
	 * This method provides a cursor on T_RES_REPLN_VDISK_COPYPAIRS table
	* @param  con   Database Connection.
	* @param  htWhereClause  Map object with Column name as key and data to be compared as values.
	* @param  columns  Vector object with column names as the value.
	* @return  A Cursor Object for T_RES_REPLN_VDISK_COPYPAIRS Table.
	* @exception SQLException as thrown by database.
	 */
	public static VdiskCopypairsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		// The cursor is built on the given connection; callers own both the cursor and the
		// connection.
		return new VdiskCopypairsCursor(con, htWhereClause, columns);
	}

	/**
	* This constructor initializes all the column values.
	 */
	public VdiskCopypairs() {
		// Sets every field to its sentinel, so an object made this way writes no columns on insert
		// until setters are called.
		clear();
	}
		
	/**
	 * This is the constructor to initialize all the column values.<br>
	 * The table has no primary keys.<br>
	*/
	public VdiskCopypairs(int SessionId,int SrcVolId,int SrcMirrorMdgId,int TgtMirrorMdgId, short Status) {
		// Resets to sentinels first so fields not passed here still hold defined values.
		clear();
		m_SessionId  = SessionId;
		m_SrcVolId   = SrcVolId;
		m_SrcMirrorMdgId   = SrcMirrorMdgId;
		m_TgtMirrorMdgId   = TgtMirrorMdgId;
		m_Status   = Status;
	}
	
	/**
	 * This method adds the non-key columns of T_RES_REPLN_VDISK_COPYPAIRS table
	* @param  htColsAndValues  Map object with Column name as key and data to be compared as values.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE marks an unset int column. A session id of 7 is written as "7"; a
		// value of Integer.MIN_VALUE is never written.
		if (m_SessionId != Integer.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("SESSION_ID"), String.valueOf(m_SessionId));
		}
		if (m_SrcVolId!= Integer.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("SRC_VOL_ID"), String.valueOf(m_SrcVolId));
		}
		if (m_SrcMirrorMdgId != Integer.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("SRC_MIRROR_MDG_ID"), String.valueOf(m_SrcMirrorMdgId));
		}
		if (m_TgtMirrorMdgId != Integer.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TGT_MIRROR_MDG_ID"), String.valueOf(m_TgtMirrorMdgId));
		}
		// -32768 is Short.MIN_VALUE, the unset marker for the short STATUS column. A value of
		// exactly -32768 therefore can never be stored through this path.
		if (m_Status  != -32768) {
			htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));
		}
	}

	/**
	 * This method insert the data to T_RES_REPLN_VDISK_COPYPAIRS table
	* @param  con   Database Connection.
	* @return  true if insertion is successful else return false.
	* @exception SQLException as thrown by database.
	 */ 
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The shared map is cleared first so that columns from an earlier insert or update on this
		// object do not leak into this one.
		htColsAndValues.clear();
		// Only the columns that are set are added; columns left unset are omitted from the INSERT
		// entirely.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_REPLN_VDISK_COPYPAIRS", con, htColsAndValues);
	}
	
	/**
	 * This method insert the data into T_RES_REPLN_VDISK_COPYPAIRS table
	* @param  con   Database Connection.
	* @param  htinput  Map object with Column name as key and data to be compared as values.
	* @return  true if insertion is successful else return false.
	* @exception SQLException as thrown by database.
	 */ 
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// The caller's map goes to the insert as it is, with no sentinel filtering and no key
		// check.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		return DBQueryAssistant.performInsert("T_RES_REPLN_VDISK_COPYPAIRS", con, htinput);
	}
	
	/**
	 * This method updates the data to T_RES_REPLN_VDISK_COPYPAIRS table
	* @param  con   Database Connection.
	* @return  number of rows updates.
	* @exception SQLException as thrown by database.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_REPLN_VDISK_COPYPAIRS", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * This method updates the data to T_RES_REPLN_VDISK_COPYPAIRS table.
	* @param  con   Database Connection.
	* @param  htinput   Map object with Column name as key and data to be compared as values.
	* @return  number of rows updates.
	* @exception SQLException as thrown by database.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
			
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_REPLN_VDISK_COPYPAIRS", con, htinput, htWhereClause);
	}

	/**
	 * This method deletes the data from T_RES_REPLN_VDISK_COPYPAIRS table.
	* @param  con   Database Connection.
	* @return  number of rows deleted.
	* @exception SQLException as thrown by database.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_REPLN_VDISK_COPYPAIRS", con, htWhereClause);
	}
	
	/**
	 * This method deletes the data from T_RES_REPLN_VDISK_COPYPAIRS table.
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
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_REPLN_VDISK_COPYPAIRS", con, htWhereClause);
	}

	/**
	 * This method retrieves the data from T_RES_REPLN_VDISK_COPYPAIRS table.
	* @param  con   Database Connection.
	* @return  true if retrieval is successful else return false.
	* @exception SQLException as thrown by database.
	 */ 
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		// The statement is closed in finally so that it is released even if next() or setFields
		// throws.
		try {
		    DBrs = DBQueryAssistant.performRetrieve("T_RES_REPLN_VDISK_COPYPAIRS", con, htWhereClause, null);
		    if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
		    }
		} finally {
		    // DBrs stays null when performRetrieve itself throws, so there is nothing to close
		    // then.
		    if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * This method retrieves the data from T_RES_REPLN_VDISK_COPYPAIRS table.
	* @param  con   Database Connection.
	* @param  htinput    Map object with Column name as key and data to be compared as values.
	* @return  VdiskCopypairs Object.
	* @exception SQLException
	 */ 
	public static VdiskCopypairs retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
	
	    // A local map is used because a static method cannot reach the instance htWhereClause.
	    Hashtable htWhereClause = new Hashtable();
	    VdiskCopypairs el = null;
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
		    DBrs = DBQueryAssistant.performRetrieve("T_RES_REPLN_VDISK_COPYPAIRS", con, htWhereClause, null);
		    // Only the first matching row is read; any further matches are ignored.
		    if (DBrs.next()) {
				el = new VdiskCopypairs();
				el.setFields(con, DBrs);
		    }
		} finally {
		    if (DBrs != null)
				DBrs.getStatement().close();
		}
		// Null means that no row matched.
		return el;
	}
	
	/**
	 * This method updates the data to T_RES_REPLN_VDISK_COPYPAIRS table.
	* @param  con   Database Connection.
	* @param  htinput   Map object with Column name as key and data to be compared as values for values to be updated.
	* @param  htWhereClause  Map object with Column name as key and data to be compared as values for WHERE clause.
	* @return  number of rows updates.
	* @exception SQLException as thrown by database.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException {
		// The caller supplies both the SET and WHERE maps; whatever rows the WHERE map matches are
		// all changed.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
			
		return DBQueryAssistant.performUpdate("T_RES_REPLN_VDISK_COPYPAIRS", con, htinput, htWhereClause);
	}
	
	/**
	 * This method deletes the data from T_RES_REPLN_VDISK_COPYPAIRS table.
	* @param  con   Database Connection.
	* @param  htWhereClause    Map object with Column name as key and data to be compared as values.
	* @return  number of rows delete.
	* @exception SQLException as thrown by database.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// The rows removed are decided only by the caller's map, with no key check here.
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		return DBQueryAssistant.performDelete("T_RES_REPLN_VDISK_COPYPAIRS", con, htWhereClause);
	}
	
	/**
	 * This method sets the data from DBResultSet to different member variable.
	* @param  con   Database Connection.
	* @param  DBrs  DBResultSet object  .
	* @exception SQLException
	 */ 
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Column names must match the result set exactly. Reading STATUS as short matches the
		// -32768 sentinel used in setNonKeyValues.
		setSessionId(DBrs.getInt("SESSION_ID"));
		setSrcVolId(DBrs.getInt("SRC_VOL_ID"));
		setSrcMirrorMdgId(DBrs.getInt("SRC_MIRROR_MDG_ID"));
		setTgtMirrorMdgId(DBrs.getInt("TGT_MIRROR_MDG_ID"));
		setStatus(DBrs.getShort("STATUS"));
	}
}
