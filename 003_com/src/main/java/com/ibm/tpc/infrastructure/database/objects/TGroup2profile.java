package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TGroup2profileTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_GROUP2PROFILE, which defines no key columns. Insert works, but the instance
 * update, delete and retrieve methods always throw. The static update and deletes methods with an
 * explicit WHERE map are the ways to change or remove rows.
 */
public class TGroup2profile	extends TGroup2profileTable {

	/** Cursor Class allowing a user a chance to retrieve one row at a time
	* using 1 db access.
	*/
	public static class TGroup2profileCursor extends DBCursor    {

	    /**
	     * The same instance is returned by every getAttributes call and refilled each time.
	     */
	    private TGroup2profile element = new TGroup2profile();
	    private DBConnection con;

	    public TGroup2profileCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException    {
		super("T_GROUP2PROFILE",con, htWhereClause, columns);
		this.con = con;
	    }
	    /** Returns a new instance of the TGroup2profile object with all fields set.
	    * This call creates a new object per call.
	    */
	    public TGroup2profile getObject() throws SQLException  {
		TGroup2profile el = null;
		// Null when there is no result set. Each other call yields a separate object.
		if (DBrs != null)    {
		    el = new TGroup2profile();
		    el.setFields(con, DBrs);
		}
		return el;
	    }
	    /** This method returns the same object, filling attribute fields one call at a time.
	    */
	    public TGroup2profile getAttributes()  throws SQLException  {
		// No allocation per row. Any reference kept from an earlier call is overwritten.
		if (DBrs != null)    {
		    element.setFields(con, DBrs);
		    return element;
		}
		return null;
	    }
	}

	public static TGroup2profileCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException    {
	    return new TGroup2profileCursor(con, htWhereClause, columns);
	}

	public TGroup2profile() {
		// All four fields start at MIN_VALUE, which marks them unset for insert.
		clear();
	}

	public TGroup2profile(int GroupId, short ProfileType, int ProfileId, short ProfileRole)	{
		// Passing Integer.MIN_VALUE or Short.MIN_VALUE for a field leaves that column out of the
		// insert.
		clear();
		m_GroupId = GroupId;
		m_ProfileType = ProfileType;
		m_ProfileId = ProfileId;
		m_ProfileRole = ProfileRole;
	}

	// Adds every column that is set; MIN_VALUE marks unset fields.
	private void setNonKeyValues(final Hashtable htColsAndValues) {
		// With no key columns, all four fields are plain values. Each one is written only when it
		// differs from its MIN_VALUE sentinel.
		if (m_GroupId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		}
		if (m_ProfileType != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROFILE_TYPE"), String.valueOf(m_ProfileType));
		}
		if (m_ProfileId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROFILE_ID"), String.valueOf(m_ProfileId));
		}
		if (m_ProfileRole != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROFILE_ROLE"), String.valueOf(m_ProfileRole));
		}
	}

	/** Inserts one row into the T_GROUP2PROFILE table using the instance's
	* column values.
	*
	* @param   con       the opened connection to the db
	*
	* @return  true if the insert was successful.
	*
	* @exception SQLException Problems executing SQL
	*/
	@Override
	public boolean insert(final DBConnection con)	throws SQLException {
		// The shared map is reset first, so values from an earlier call are not inserted.
		htColsAndValues.clear();
		// No field is required. An object with nothing set produces an empty column list.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_GROUP2PROFILE", con, htColsAndValues);
	}


	/** Inserts one row into the T_GROUP2PROFILE table using the column
	* values from the input Hashtable.
	*
	* @param   con       the opened connection to the db
	* @param   htinput   Hashtable of column name(s)/value(s) pairs which
	*                    may be any set of values that matches columns
	*                    in the table.
	*
	* @return  true  if the insert was successful.
	*
	* @exception SQLException Problems executing SQL or null input
	*/
	@Override
	public boolean insert(final DBConnection con, final Hashtable htinput) throws SQLException {
		// Only null arguments are rejected. The content of htinput is not checked.
		if (con != null && htinput != null) {
			return DBQueryAssistant.performInsert("T_GROUP2PROFILE", con, htinput);
		} else
			throw new SQLException("ERROR invalid input");
	}


	/** Updates one row into the T_GROUP2PROFILE table based on values 
	* within this object only.  The table has no primary keys, so this
	* always fails.
	*
	* @param   con       the opened connection to the db
	* @return  the number of rows updated (should be 0 or 1)
	*
	* @exception SQLException no primary keys are specified for this table
	*/
	@Override
	public int update(final DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		// htWhereClause was just emptied and nothing refills it, so this throws before the
		// database is contacted.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_GROUP2PROFILE", con, htColsAndValues, htWhereClause);
	}


	/** Updates one row in the T_GROUP2PROFILE table with the supplied column values.
	* The table has no primary keys, so this always fails.
	*
	* @param   con       the opened connection to the db
	* @param   htinput   Hashtable of column name(s)/value(s) pairs which
	*                    may be any set of values that matches columns
	*                    in the table.
	* @return  the number of rows updated (should be 0 or 1)
	*
	* @exception SQLException null input or no primary keys are specified for this table
	*/
	@Override
	public int update(final DBConnection con, final Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			// The WHERE clause stays empty. The following check throws whatever htinput contains.
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_GROUP2PROFILE", con, htinput, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}


	/** Deletes one row from the T_GROUP2PROFILE table using the instance's key values
	* as the key.  The table has no primary keys, so this always fails.
	*
	* @param   con       the opened connection to the db
	* @return  the number of rows deleted (should be 0 or 1)
	*
	* @exception SQLException no primary keys are specified for this table
	*/
	@Override
	public int delete(final DBConnection con) throws SQLException {
		// Nothing is added after the clear, so the size check below always throws.
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_GROUP2PROFILE", con, htWhereClause);
	}


	/** Deletes one or more rows from the T_GROUP2PROFILE table based on the primary
	* key value(s) in the input Hashtable.  The table has no primary keys, so this
	* always fails.
	*
	* @param   con       the opened connection to the db
	* @param   htinput   Hashtable of column name(s)/value(s) pairs
	* @return  the number of rows deleted (should be 0 or 1)
	*
	* @exception SQLException null input or no primary keys are specified for this table
	*/
	@Override
	public int delete(final DBConnection con, final Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_GROUP2PROFILE", con, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");

	}

	/** Retrieves one row from the T_GROUP2PROFILE table to fill in this objects values.
	* The table has no primary keys, so this always fails.
	*
	* @param   con       the opened connection to the db
	* @return  true if the object exists in the db.
	*
	* @exception SQLException no primary keys are specified for this table
	*/
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Emptied and never filled, so this method throws before any query runs. The instance's
		// fields are left unchanged.
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_GROUP2PROFILE", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}


	/** Retrieves one row from the T_GROUP2PROFILE table as a new instance.
	* The table has no primary keys, so this always fails.
	*
	* @param   con       the opened connection to the db
	* @param   htinput   Hashtable of column name(s)/value(s) pairs
	*
	* @return  one instance of TGroup2profile created from the result set or null if no match
	*
	* @exception SQLException null input or no primary keys are specified for this table
	*/
	public static TGroup2profile retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con!=null && htinput!=null) {
			// A new local map is empty, so the check below throws and htinput is never read.
			Hashtable htWhereClause = new Hashtable();
			TGroup2profile el = null;
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
		    try {
			    DBrs = DBQueryAssistant.performRetrieve("T_GROUP2PROFILE", con, htWhereClause, null);
			    if (DBrs.next()) {
				    el = new TGroup2profile();
					el.setFields(con, DBrs);
	    		}
			} finally {
			    if (DBrs != null)
				    DBrs.getStatement().close();
		    }
			return el;
		} else
			throw new SQLException("ERROR invalid input");
	}

	/** Updates the rows of the T_GROUP2PROFILE table that match the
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
		// The caller's WHERE map is the only way to choose rows in this table. It is passed
		// through without checks.
		if (con!=null && htinput!=null && htWhereClause!=null) {
			return DBQueryAssistant.performUpdate("T_GROUP2PROFILE", con, htinput, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/** Deletes rows from the T_GROUP2PROFILE table based on the input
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
		// Every row matching htWhereClause is removed, which may be all of a group's links.
		if (con!=null && htWhereClause!=null) {
			return DBQueryAssistant.performDelete("T_GROUP2PROFILE", con, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)  throws SQLException {
		setGroupId(DBrs.getInt(("GROUP_ID")));
		setProfileType(DBrs.getShort(("PROFILE_TYPE")));
		setProfileId(DBrs.getInt(("PROFILE_ID")));
		setProfileRole(DBrs.getShort(("PROFILE_ROLE")));
	}
}
