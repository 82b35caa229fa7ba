/*
 * Maps rows of the T_RES_AUTH_ROLES table, keyed on ROLE_ID, onto AuthRoles objects. The instance
 * insert, update, delete and retrieve methods build column/value hashtables from the object's own
 * fields. Overloads that take a Hashtable pass the caller's column map straight to
 * DBQueryAssistant. Each keyed operation first rejects a missing ROLE_ID, then fills the inherited
 * htColsAndValues or htWhereClause, which every call clears and refills, so one instance should
 * run one operation at a time. Rows read back from the database, by retrieve or by the nested
 * cursor, are copied into objects through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAuthRolesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class AuthRoles extends TResAuthRolesTable
{

    public static class AuthRolesCursor extends DBCursor   
    {
        /**
         * One object reused by every getAttributes call, so each call overwrites the values handed
         * out for the previous row; callers that keep rows should use getObject instead.
         */
        private AuthRoles element = new AuthRoles() ;
        private DBConnection con ;

        /**
         * @param con
         * @param ob
         * @param columns
         * @throws SQLException
         */
        public AuthRolesCursor(DBConnection con, Hashtable ob, Vector columns) throws SQLException
        {
            // The base cursor builds the query from the table name, the criteria in ob and the
            // extra columns; con is also kept here because setFields needs it for each row.
            super("T_RES_AUTH_ROLES", con, ob, columns);
            this.con = con;
        }

        /**
         * @return A new AuthRoles object for the current row, or null if
         * the cursor has no DBResultSet
         */
        public AuthRoles getObject() throws SQLException
        {
            AuthRoles el = null;
            // DBrs is the result set inherited from DBCursor; when it is null there is no row to
            // copy.
            if (DBrs != null)
            {
                el = new AuthRoles();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * @return The cursor's shared AuthRoles object filled in with the values of
         * the current row in the cursors associated DBResultSet, or null
         */
        public AuthRoles getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
           return null;
        }
    }

    /**
     * A factory method for the creation of a new AuthRolesCursor object.
     * @param The connection object to the database
     * @param A hashtable of <columnName, value> pairs.  The criteria for the
     * query is specified by these values.
     * @param A list of columns to add to columns to the list of columns to be
     * returned in the query.
     */
    public static AuthRolesCursor getCursor(DBConnection con, Hashtable htWhereClause,
            Vector columns) throws SQLException
    {
        AuthRolesCursor crs = new AuthRolesCursor(con, htWhereClause, columns);
        return crs;       
    }

    public AuthRoles()
    {
    	clear();
    }

    public AuthRoles(int RoleId, String RoleName, String GroupName, short GroupType)
    {
    	// Calling clear() first lets the base class reset all fields before the four values below
    	// are assigned.
    	clear();
        m_RoleId = RoleId;
        m_RoleName = RoleName;
        m_GroupName = GroupName;
        m_GroupType = GroupType;
    }

/******************* private setNonKeyValues method ******************/

    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // A column is written only when its field differs from its unset marker; the String checks
        // compare references, so only the DBConstants.INVALID_STRING_VALUE instance itself counts
        // as unset.
        if (m_RoleName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("ROLE_NAME"), m_RoleName);
        if (m_GroupName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("GROUP_NAME"), m_GroupName);
        // The short value -32768 acts as the unset marker for GroupType. Set values are sent as
        // text, so a GroupType of 5 is stored in the map as "5".
        if (m_GroupType != (short) -32768)
            htColsAndValues.put(getColumnInfo("GROUP_TYPE"), String.valueOf(m_GroupType));
    }

    public boolean insert(DBConnection con) throws SQLException
    {
        // Clearing first stops columns left over from an earlier call on this object from being
        // inserted again.
        htColsAndValues.clear();

        // Integer.MIN_VALUE is treated as an unset ROLE_ID, so no insert runs without a key.
        if (m_RoleId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ROLE_ID not found");
        }
        // For insert the key goes into the column map itself, unlike update and delete, where it
        // goes only into the where clause.
        htColsAndValues.put(getColumnInfo("ROLE_ID"), String.valueOf(m_RoleId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_AUTH_ROLES", con, htColsAndValues);
    }

	/**
	 * @param con
	 * @param htinput
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");		
		// Only the key's presence is checked; every other entry in htinput is inserted as given.
		if(htinput.get(getColumnInfo("ROLE_ID"))==null)
		{
			throw new SQLException(" ERROR: key ROLE_ID not found");
		}
		return DBQueryAssistant.performInsert("T_RES_AUTH_ROLES", con, htinput);
	}

    public int update(DBConnection con) throws SQLException 
    {
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_RoleId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ROLE_ID not found");
        }
        // ROLE_ID appears only in the where clause, so this update never changes the key and sets
        // only the non-key columns that setNonKeyValues added.
        htWhereClause.put(getColumnInfo("ROLE_ID"), String.valueOf(m_RoleId));
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
           {
              throw new SQLException("Method does not work as no primary keys are specified for this table");
           }
        return DBQueryAssistant.performUpdate("T_RES_AUTH_ROLES", con, htColsAndValues, htWhereClause);
    }

    /**
     * @param con
     * @param htinput
     * @throws SQLException
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
		if((con == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
    	if(htinput.get(getColumnInfo("ROLE_ID")) == null)
		{
			throw new SQLException(" ERROR: key ROLE_ID not found");
		}
    		// The where clause reuses the caller's ROLE_ID value object unchanged. The whole of
    		// htinput, including that key entry, is also passed as the values to set.
    		htWhereClause.put(getColumnInfo("ROLE_ID"), htinput.get(getColumnInfo("ROLE_ID")));
    		if (htWhereClause.size() == 0)
            {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
    		return DBQueryAssistant.performUpdate("T_RES_AUTH_ROLES", con, htinput, htWhereClause);
    }

    /**
     * Deletes a row in the database with the primary key
     * corresponding to this class.
     *
     * @param The connection object to the database
     * @return The number of rows deleted.
     */
    public int delete(DBConnection con) throws SQLException 
    {
        // Clearing first stops stale criteria from an earlier call from narrowing or widening the
        // delete.
        htWhereClause.clear();
        if (m_RoleId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ROLE_ID not found");
        }
        htWhereClause.put(getColumnInfo("ROLE_ID"), String.valueOf(m_RoleId));
        if (htWhereClause.size() == 0)
           {
              throw new SQLException("Method does not work as no primary keys are specified for this table");
           }
        return DBQueryAssistant.performDelete("T_RES_AUTH_ROLES", con, htWhereClause);
    }

    /**
     * @param con
     * @param htinput
     * @throws java.sql.SQLException 
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if((con == null)||(htinput == null))
    		throw new SQLException("ERROR invalid input");
    	htWhereClause.clear();
    	if(htinput.get(getColumnInfo("ROLE_ID")) == null)
		{
			throw new SQLException(" ERROR: key ROLE_ID not found");
		}
    		// Only ROLE_ID from htinput forms the where clause; any other entries are ignored by
    		// the delete.
    		htWhereClause.put(getColumnInfo("ROLE_ID"), htinput.get(getColumnInfo("ROLE_ID")));
    		if (htWhereClause.size() == 0)
            {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
    		return DBQueryAssistant.performDelete("T_RES_AUTH_ROLES", con, htWhereClause);
    }

    public boolean retrieve(DBConnection con) throws SQLException         
    {
        htWhereClause.clear();
        if (m_RoleId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ROLE_ID not found");
        }
        htWhereClause.put(getColumnInfo("ROLE_ID"), String.valueOf(m_RoleId));
        if (htWhereClause.size() == 0)
           {
              throw new SQLException("Method does not work as no primary keys are specified for this table");
           }
        DBResultSet DBrs = null;
        boolean res = false;
        try 
        {
            // A null column list is passed, and only the first returned row is read; ROLE_ID is
            // the sole criterion, so one match is expected.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_AUTH_ROLES", con, htWhereClause, null);
            if (DBrs.next())
            {
                // Copies the matched row into this object's own fields, replacing the key and any
                // values set earlier.
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
           // The statement is closed in finally, so it is released even when next() or setFields
           // throws; if performRetrieve itself throws, DBrs stays null and nothing is closed.
           if (DBrs != null)
               DBrs.getStatement().close();
        }
        return res;
    }

	/**
	 * @param con
	 * @param htinput
	 * @return The matching row, or null if none was found
	 * @throws SQLException
	 */
	public static AuthRoles retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");
		// A static method has no inherited where-clause field, so it builds a fresh local
		// Hashtable on each call.
		Hashtable htWhereClause = new Hashtable();
		AuthRoles el = null;
		if(htinput.get(getColumnInfo("ROLE_ID"))==null)
		{
			throw new SQLException(" ERROR: key ROLE_ID not found");
		}
		htWhereClause.put(getColumnInfo("ROLE_ID"), htinput.get(getColumnInfo("ROLE_ID")));
		if (htWhereClause.size() == 0)
				  {
					 throw new SQLException("Method does not work as no primary keys are specified for this table");
				  }
		DBResultSet DBrs = null;
		try 
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_AUTH_ROLES", con, htWhereClause, null);
			if (DBrs.next())
			{
				// A new object is created only when a row exists, so the caller gets null for a
				// missing ROLE_ID rather than an empty object.
				el = new AuthRoles();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
		   if (DBrs != null)
			   DBrs.getStatement().close();
		}
		return el;  
	}	
    /**
     * @param con
     * @param htinput
     * @param htWhereClause
     * @throws java.sql.SQLException 
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
		// No key check is made here: the caller's where clause is used as given and may match any
		// number of rows.
		if((con == null)||(htinput == null)|| (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_AUTH_ROLES", con, htinput, htWhereClause);
    }

	/**
	 * @param con
	 * @param htWhereClause
	 * @throws java.sql.SQLException 
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
	{
		// Deletes every row matching the caller's criteria, which need not include ROLE_ID.
		if((con == null)|| (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_AUTH_ROLES", con, htWhereClause);
	}

	/**
	 * Reads the four columns by name from the current row. It serves both the cursor's getObject
	 * and getAttributes and both retrieve methods, so a column rename must be reflected here.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setRoleId(DBrs.getInt("ROLE_ID"));
        setRoleName(DBrs.getString("ROLE_NAME"));
        setGroupName(DBrs.getString("GROUP_NAME"));
        setGroupType(DBrs.getShort("GROUP_TYPE"));
    }
}
