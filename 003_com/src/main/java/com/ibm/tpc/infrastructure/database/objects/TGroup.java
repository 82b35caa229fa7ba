package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_GROUP. CREATOR and NAME together form the key that the instance insert, update,
 * delete and retrieve methods require. The htColsAndValues and htWhereClause maps are instance
 * fields, so each method clears them before filling them again.
 */
public class TGroup	extends TGroupTable {

	/** Cursor Class allowing a user a chance to retrieve one row at a time
	* using 1 db access.
	*/
	public static class TGroupCursor extends DBCursor    {

	    /**
	     * The single instance that getAttributes refills for every row. A caller that keeps the
	     * returned reference sees it overwritten by the next call.
	     */
	    private TGroup element = new TGroup();
	    private DBConnection con;

	    public TGroupCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException    {
		super("T_GROUP",con, htWhereClause, columns);
		// The connection is kept here because setFields takes it along with the current result
		// set.
		this.con = con;
	    }
	    /** Returns a new instance of the TGroup object with all fields set.
	    * This call creates a new object per call.
	    */
	    public TGroup getObject() throws SQLException  {
		// Returns null when the cursor holds no result set. Otherwise the row's values go into a
		// fresh object, so earlier results stay untouched.
		TGroup el = null;
		if (DBrs != null)    {
		    el = new TGroup();
		    el.setFields(con, DBrs);
		}
		return el;
	    }
	    /** This method returns the same object, filling attribute fields one call at a time.
	    */
	    public TGroup getAttributes()  throws SQLException  {
		// Unlike getObject, this allocates nothing per row. The price is that every call returns
		// the same object.
		if (DBrs != null)    {
		    element.setFields(con, DBrs);
		    return element;
		}
		return null;
	    }
	}

	public static TGroupCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException    {
	    return new TGroupCursor(con, htWhereClause, columns);
	}

	public TGroup() {
		// clear() puts every field into its unset state (MIN_VALUE or INVALID_STRING_VALUE), so
		// only fields assigned later count as set.
		clear();
	}

	public TGroup(int GroupId, String Creator, String Name, String Description, double LastModified, String LastModUser, String ShareMode, short GroupType, int Flags, short PropagatedStatus, String UserAttrib1, String UserAttrib2, String UserAttrib3, short AckStatus)	{
		// Clearing first means any field not assigned below stays unset. Passing a MIN_VALUE
		// number keeps that column out of insert and update.
		clear();
		m_GroupId = GroupId;
		m_Creator = Creator;
		m_Name = Name;
		m_Description = Description;
		m_LastModified = LastModified;
		m_LastModUser = LastModUser;
		m_ShareMode = ShareMode;
		m_GroupType = GroupType;
		m_Flags = Flags;
		m_PropagatedStatus = PropagatedStatus;
		m_UserAttrib1 = UserAttrib1;
		m_UserAttrib2 = UserAttrib2;
		m_UserAttrib3 = UserAttrib3;
		m_AckStatus = AckStatus;
	}

	// Adds every non-key column that is set; MIN_VALUE and INVALID_STRING_VALUE mark unset fields.
	private void setNonKeyValues(final Hashtable htColsAndValues) {
		// GROUP_ID is not part of the key, so it goes into the value list here. An update can
		// therefore change it for the row matched by CREATOR and NAME.
		if (m_GroupId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		}
		// String fields count as unset only when they refer to the INVALID_STRING_VALUE constant
		// itself, because != compares references. An equal string built elsewhere still counts as
		// set.
		if (m_Description != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		}
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. A
		// LAST_MODIFIED of 0.0 or below is therefore still written.
		if (m_LastModified != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LAST_MODIFIED"), String.valueOf(m_LastModified));
		}
		if (m_LastModUser != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("LAST_MOD_USER"), m_LastModUser);
		}
		if (m_ShareMode != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SHARE_MODE"), m_ShareMode);
		}
		if (m_GroupType != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("GROUP_TYPE"), String.valueOf(m_GroupType));
		}
		if (m_Flags != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FLAGS"), String.valueOf(m_Flags));
		}
		if (m_PropagatedStatus != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}
		if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
		}
		if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
		}
		if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
		}
		if (m_AckStatus != Short.MIN_VALUE) {
			htColsAndValues.put(Group.getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}
	}

	/** Inserts one row into the T_GROUP table using the instance's key
	* values and instance's non-key column values.
	*
	* @param   con       the opened connection to the db
	*
	* @return  true if the insert was successful.
	*
	* @exception SQLException Problems executing SQL or a primary key is not set
	*/
	@Override
	public boolean insert(final DBConnection con)	throws SQLException {
		// Stale values from an earlier call on this instance would otherwise go into this insert.
		htColsAndValues.clear();
		// Each key is checked before anything is sent, so an object missing CREATOR or NAME never
		// reaches the database.
		if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key CREATOR not found");
		}
		htColsAndValues.put(getColumnInfo("CREATOR"), m_Creator);
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		htColsAndValues.put(getColumnInfo("NAME"), m_Name);

		// The non-key values are added after both keys, so the row carries the keys plus every set
		// field.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_GROUP", con, htColsAndValues);
	}


	/** Inserts one row into the T_GROUP table using the column
	* values from the input Hashtable.  The input (names, values) pairs
	* must have non-null values for the primary key columns in the
	* table.
	*
	* @param   con       the opened connection to the db
	* @param   htinput   Hashtable of column name(s)/value(s) pairs which
	*                    may be any set of values that matches columns
	*                    in the table.  Primary keys must have non-null
	*                    values.
	*
	* @return  true  if the insert was successful.
	*
	* @exception SQLException Problems executing SQL, null input or a missing primary key
	*/
	@Override
	public boolean insert(final DBConnection con, final Hashtable htinput) throws SQLException {
		// Only the presence of the key columns is checked. Every other entry in htinput is passed
		// on as it is.
		if (con != null && htinput != null) {
		    if (htinput.get(getColumnInfo("CREATOR")) == null) {
		        throw new SQLException(" "+"ERROR: key CREATOR not found");
		    }
		    if (htinput.get(getColumnInfo("NAME")) == null) {
		        throw new SQLException(" "+"ERROR: key NAME not found");
		    }
			return DBQueryAssistant.performInsert("T_GROUP", con, htinput);
		} else
			throw new SQLException("ERROR invalid input");
	}


	/** Updates one row into the T_GROUP table based on values 
	* within this object only.  The updated columns are the set
	* non-key columns.
	*
	* @param   con       the opened connection to the db
	* @return  the number of rows updated (should be 0 or 1)
	*
	* @exception SQLException Problems executing SQL or a primary key is not set
	*/
	@Override
	public int update(final DBConnection con) throws SQLException {
		// Both shared maps are reset so that nothing from an earlier operation ends up in the SET
		// list or the WHERE clause.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key CREATOR not found");
		}
		htWhereClause.put(getColumnInfo("CREATOR"), m_Creator);
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		// The key columns go only into the WHERE clause, and the set non-key fields form the SET
		// list. If no non-key field is set, the SET list is empty.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_GROUP", con, htColsAndValues, htWhereClause);
	}


	/** Updates one row in the T_GROUP table with the supplied column values.
	* The primary keys must have values for this operation to work.
	*
	* @param   con       the opened connection to the db
	* @param   htinput   Hashtable of column name(s)/value(s) pairs which
	*                    may be any set of values that matches columns
	*                    in the table.  Primary keys must not be null.
	* @return  the number of rows updated (should be 0 or 1)
	*
	* @exception SQLException Problems executing SQL, null input or a missing primary key
	*/
	@Override
	public int update(final DBConnection con, final Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			// htinput itself becomes the SET list. Its CREATOR and NAME entries are therefore
			// written back with the same values they are matched on.
			htWhereClause.clear();
		    if (htinput.get(getColumnInfo("CREATOR")) == null) {
		        throw new SQLException(" "+"ERROR: key CREATOR not found");
		    }
			htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")));
		    if (htinput.get(getColumnInfo("NAME")) == null) {
		        throw new SQLException(" "+"ERROR: key NAME not found");
		    }
			htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_GROUP", con, htinput, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}


	/** Deletes one row from the T_GROUP table using the instance's key values
	* as the key.
	*
	* @param   con       the opened connection to the db
	* @return  the number of rows deleted (should be 0 or 1)
	*
	* @exception SQLException Problems executing SQL or a primary key is not set
	*/
	@Override
	public int delete(final DBConnection con) throws SQLException {
		// Only the WHERE clause is needed for a delete. htColsAndValues is left as it is.
		htWhereClause.clear();
		if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key CREATOR not found");
		}
		htWhereClause.put(getColumnInfo("CREATOR"), m_Creator);
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_GROUP", con, htWhereClause);
	}


	/** Deletes one or more rows from the T_GROUP table based on the primary
	* key value(s) in the input Hashtable.
	*
	* @param   con       the opened connection to the db
	* @param   htinput   Hashtable of column name(s)/value(s) pairs which
	*                    must contain entries for all the primary keys.
	* @return  the number of rows deleted (should be 0 or 1)
	*
	* @exception SQLException Problems executing SQL, null input or a missing primary key
	*/
	@Override
	public int delete(final DBConnection con, final Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
		    if (htinput.get(getColumnInfo("CREATOR")) == null) {
		        throw new SQLException(" "+"ERROR: key CREATOR not found");
		    }
			htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")));
		    if (htinput.get(getColumnInfo("NAME")) == null) {
		        throw new SQLException(" "+"ERROR: key NAME not found");
		    }
			htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_GROUP", con, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");

	}

	/** Retrieves one row from the T_GROUP table to fill in this objects values.
	* If this instance does not exist in the database, then
	* false is returned.  The instances' key values must be set.
	*
	* @param   con       the opened connection to the db
	* @return  true if the object exists in the db.
	*
	* @exception SQLException Problems executing SQL or a primary key is not set
	*/
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Both keys must be set. All other fields are overwritten by setFields only when a
		// matching row exists.
		htWhereClause.clear();
		if (m_Creator == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key CREATOR not found");
		}
		htWhereClause.put(getColumnInfo("CREATOR"), m_Creator);
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_GROUP", con, htWhereClause, null);
			// Only the first row is read. CREATOR and NAME together identify one row.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		// False means no row matched. The instance keeps the values it had before.
		return res;
	}


	/** Retrieves one row from the T_GROUP table using the primary key
	* values in the input Hashtable and returns it as a new instance.
	* If no such row exists in the database, then
	* null is returned.
	*
	* @param   con       the opened connection to the db
	* @param   htinput   Hashtable of column name(s)/value(s) pairs containing all primary keys
	*
	* @return  one instance of TGroup created from the result set or null if no match
	*
	* @exception SQLException Problems executing SQL, null input or a missing primary key
	*/
	public static TGroup retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con!=null && htinput!=null) {
			// A local map is used because a static method has no instance fields to reuse. This
			// also leaves every TGroup instance untouched.
			Hashtable htWhereClause = new Hashtable();
			TGroup el = null;
		    if (htinput.get(getColumnInfo("CREATOR")) == null) {
		        throw new SQLException(" "+"ERROR: key CREATOR not found");
		    }
			htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")));
		    if (htinput.get(getColumnInfo("NAME")) == null) {
		        throw new SQLException(" "+"ERROR: key NAME not found");
		    }
			htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
		    try {
			    DBrs = DBQueryAssistant.performRetrieve("T_GROUP", con, htWhereClause, null);
			    if (DBrs.next()) {
				    el = new TGroup();
					el.setFields(con, DBrs);
	    		}
			} finally {
			    if (DBrs != null)
				    DBrs.getStatement().close();
		    }
			// Null when no row matched. Otherwise a new instance filled from the first row.
			return el;
		} else
			throw new SQLException("ERROR invalid input");
	}

	/** Updates the rows of the T_GROUP table that match the
	* where-clause values with the input Hashtable values.
	*
	* @param   con       the opened connection to the db
	* @param   htinput   Hashtable containing column values for rows to update
	* @param   htWhereClause   Hashtable containing column values for search key
	*
	* @return  the number of rows updated
	*
	* @exception SQLException Problems executing SQL or null input
	*/
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// No key check happens here. The caller's WHERE map decides how many rows are updated,
		// possibly many.
		if (con!=null && htinput!=null && htWhereClause!=null) {
			return DBQueryAssistant.performUpdate("T_GROUP", con, htinput, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/** Deletes rows from the T_GROUP table based on the input
	* Hashtable values
	*
	* @param   con       the opened connection to the db
	* @param   htWhereClause   Hashtable containing column values for search key
	*
	* @return  the number of rows deleted
	*
	* @exception SQLException Problems executing SQL or null input
	*/
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// Every row matching htWhereClause is removed. The key columns are not required.
		if (con!=null && htWhereClause!=null) {
			return DBQueryAssistant.performDelete("T_GROUP", con, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)  throws SQLException {
		setGroupId(DBrs.getInt(("GROUP_ID")));
		setCreator(DBrs.getString(("CREATOR")));
		setName(DBrs.getString(("NAME")));
		setDescription(DBrs.getString(("DESCRIPTION")));
		setLastModified(DBrs.getDouble(("LAST_MODIFIED")));
		setLastModUser(DBrs.getString(("LAST_MOD_USER")));
		setShareMode(DBrs.getString(("SHARE_MODE")));
		setGroupType(DBrs.getShort(("GROUP_TYPE")));
		setFlags(DBrs.getInt(("FLAGS")));
		setPropagatedStatus(DBrs.getShort(("PROPAGATED_STATUS")));
		setUserAttrib1(DBrs.getString(("USER_ATTRIB1")));
		setUserAttrib2(DBrs.getString(("USER_ATTRIB2")));
		setUserAttrib3(DBrs.getString(("USER_ATTRIB3")));
		setAckStatus(DBrs.getShort(("ACK_STATUS")));
	}
}
