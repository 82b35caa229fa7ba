/*
 * Maps rows of T_RES_RM_SERVER, whose key is the HOST and PORT pair, to objects and back. Instance
 * methods turn the fields into a column map, skipping those still at their unset marker, and hand
 * it with a HOST plus PORT filter to DBQueryAssistant. The Hashtable overloads take a map the
 * caller builds and require both key columns in it. htColsAndValues and htWhereClause are
 * inherited per-object maps that each instance method clears first, so calls on one object must
 * not overlap. Rows come back through setFields, whether from a retrieve or from the nested
 * cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRmServerTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class RmServer extends TResRmServerTable
{
    /**
     * Reads rows of T_RES_RM_SERVER that match a where map, limited to a column list. The getters
     * read the base cursor's current row, DBrs, and return null while it is null.
     */
    public static class RmServerCursor extends DBCursor
    {
		/**
		 * Refilled by getAttributes on every call, so it always holds the latest row read.
		 */
		private RmServer element = new RmServer();
		private DBConnection con = null;
		public RmServerCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_RM_SERVER", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new object from the cursor's current row.
		 */
		public RmServer getObject() throws SQLException {
			// A new object per call, so results stay valid after the cursor moves on.
			RmServer el = null;
			if (DBrs != null) {
				el = new RmServer();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fills the cursor's shared object from the current row.
		 */
		public RmServer getAttributes() throws SQLException {
			// Returns the shared element, so a caller that keeps it sees its fields replaced on
			// the next call.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static RmServerCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new RmServerCursor(con, htWhereClause, columns);
	}

    public RmServer()
    {
        clear();
    }
	
	/**
	 * clear() runs first, then all thirteen fields are assigned, HOST and PORT included, so the
	 * object is ready for insert or the key-based methods.
	 */
	public RmServer( int RmServerId, int RmDomainId, String Host, int Port, String UserName, String Password, String Label, String Description, String Role, short ConnectionStatus, short Detectable, Timestamp UpdateTimestamp, short HaStatus)
	{
	    clear();
	
        m_RmServerId = RmServerId;
        m_RmDomainId = RmDomainId;
        m_Host = Host;
        m_Port = Port;
        m_UserName = UserName;
        m_Password = Password;
        m_Label = Label;
        m_Description = Description;
        m_Role = Role;
        m_ConnectionStatus = ConnectionStatus;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
        m_HaStatus = HaStatus;
	}
    

    /**
     * Collects every non-key field not at its unset marker. Ints and shorts are stored as strings,
     * while UPDATE_TIMESTAMP is passed as the Timestamp object itself. HOST and PORT are left out
     * because callers add them as values on insert and as filters elsewhere. For example,
     * RmDomainId 5, Label "a" and ConnectionStatus 1 with the rest unset yield RM_DOMAIN_ID → "5",
     * LABEL → "a" and CONNECTION_STATUS → "1".
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_RmServerId!=Integer.MIN_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("RM_SERVER_ID"), String.valueOf(m_RmServerId));
        }
        if (m_RmDomainId!=Integer.MIN_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("RM_DOMAIN_ID"), String.valueOf(m_RmDomainId));
        }
        // Strings are compared with !=, so only the INVALID_STRING_VALUE instance itself is
        // treated as unset.
        if (m_UserName!=DBConstants.INVALID_STRING_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("USER_NAME"), m_UserName);
        }
        if (m_Password!=DBConstants.INVALID_STRING_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("PASSWORD"), m_Password);
        }
        if (m_Label!=DBConstants.INVALID_STRING_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("LABEL"), m_Label);
        }
        if (m_Description!=DBConstants.INVALID_STRING_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
        }
        if (m_Role!=DBConstants.INVALID_STRING_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("ROLE"), m_Role);
        }
        if (m_ConnectionStatus!=Short.MIN_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("CONNECTION_STATUS"), String.valueOf(m_ConnectionStatus));
        }
        if (m_Detectable!=Short.MIN_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        // The timestamp is likewise compared by reference against INVALID_TIMESTAMP_VALUE.
        if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_HaStatus!=Short.MIN_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("HA_STATUS"), String.valueOf(m_HaStatus));
        }
    }

    /**
     * Insert an object
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        // Cleared so that columns from an earlier insert or update on this object are not sent
        // again.
        htColsAndValues.clear();

        // Both key columns must be set before anything is written. For example, Host "h1" and Port
        // 9443 put HOST → "h1" and PORT → "9443" ahead of the non-key fields.
        if (m_Host == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key HOST not found");
        }
        else
        {
            htColsAndValues.put(getColumnInfo("HOST"), m_Host);
        }
        if (m_Port == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key PORT not found");
        }
        else
        {
            htColsAndValues.put(getColumnInfo("PORT"), String.valueOf(m_Port));
        }
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_RM_SERVER", con, htColsAndValues);
    }


    /**
     * Sends the caller's map as the row and ignores the fields. Both key lookups use getColumnInfo
     * objects as map keys, so a map keyed by any other objects fails the HOST check.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
	        throw new SQLException("ERROR invalid input");
	
        if (htinput.get(getColumnInfo("HOST")) == null)
	        throw new SQLException(" ERROR: key HOST not found"); 
        if (htinput.get(getColumnInfo("PORT")) == null)
	        throw new SQLException(" ERROR: key PORT not found"); 

	    return DBQueryAssistant.performInsert("T_RES_RM_SERVER", con, htinput);
    }


    /**
     * Update an object
     */
    public int update(DBConnection con) throws SQLException
    {
        // HOST and PORT are only the filter, so this update cannot move a row to another host or
        // port. All other set fields, including RM_SERVER_ID, are written.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_Host == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key HOST not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("HOST"), m_Host);
        }
        if (m_Port == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key PORT not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("PORT"), String.valueOf(m_Port));
        }
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_RES_RM_SERVER", con, htColsAndValues, htWhereClause);
    }


    /**
     * The input map is the SET list as given, keys included, and its HOST and PORT values are
     * copied into the filter without conversion. So the filter's PORT value is whatever object the
     * caller stored, unlike the instance methods, which always pass String.valueOf(m_Port).
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
	        throw new SQLException("ERROR invalid input");
	
	    htWhereClause.clear();

        if (htinput.get(getColumnInfo("HOST")) == null)
	        throw new SQLException(" ERROR: key HOST not found"); 
        else
            htWhereClause.put(getColumnInfo("HOST"), htinput.get(getColumnInfo("HOST")));
        if (htinput.get(getColumnInfo("PORT")) == null)
	        throw new SQLException(" ERROR: key PORT not found"); 
        else
            htWhereClause.put(getColumnInfo("PORT"), htinput.get(getColumnInfo("PORT")));

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

	    return DBQueryAssistant.performUpdate("T_RES_RM_SERVER", con, htinput, htWhereClause);
    }


    /**
     * Delete an object
     */
    public int delete(DBConnection con) throws SQLException
    {
        // Only m_Host and m_Port choose the row; the other fields are not read.
        htWhereClause.clear();

        if (m_Host == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key HOST not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("HOST"), m_Host);
        }
        if (m_Port == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key PORT not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("PORT"), String.valueOf(m_Port));
        }

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_RES_RM_SERVER", con, htWhereClause);
    }


    /**
     * Both key values are taken from the caller's map as stored; no other entry in it is used.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
	        throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("HOST")) == null)
	        throw new SQLException(" ERROR: key HOST not found");
        else
            htWhereClause.put(getColumnInfo("HOST"), htinput.get(getColumnInfo("HOST")));
        if (htinput.get(getColumnInfo("PORT")) == null)
	        throw new SQLException(" ERROR: key PORT not found");
        else
            htWhereClause.put(getColumnInfo("PORT"), htinput.get(getColumnInfo("PORT")));

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

	    return DBQueryAssistant.performDelete("T_RES_RM_SERVER", con, htWhereClause);
    }


    /**
     * Retrieve an object
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // When a row matches HOST and PORT, all thirteen fields are overwritten and true is
        // returned. With no match the object is left unchanged and false is returned.
        htWhereClause.clear();

        if (m_Host == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key HOST not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("HOST"), m_Host);
        }
        if (m_Port == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key PORT not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("PORT"), String.valueOf(m_Port));
        }

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
	    boolean res = false;

	    try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_RM_SERVER", con, htWhereClause, null);
            if(DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing in finally frees the statement whether or not setFields succeeds. DBrs is
            // still null if performRetrieve throws, so the null check skips the close.
            if (DBrs!=null) {
                DBrs.getStatement().close();
            }
        }

        return res;
    }


    /**
     * Static, so it works on a local where map and leaves every object's shared maps alone. It
     * returns a new object, or null when no row has this HOST and PORT.
     */
    public static RmServer retrieve(DBConnection con,  Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
	        throw new SQLException("ERROR invalid input");

	    Hashtable htWhereClause = new Hashtable();
	    RmServer el = null;

        if (htinput.get(getColumnInfo("HOST")) == null)
	        throw new SQLException(" ERROR: key HOST not found");
        else
            htWhereClause.put(getColumnInfo("HOST"), htinput.get(getColumnInfo("HOST")));
        if (htinput.get(getColumnInfo("PORT")) == null)
	        throw new SQLException(" ERROR: key PORT not found");
        else
            htWhereClause.put(getColumnInfo("PORT"), htinput.get(getColumnInfo("PORT")));

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;

	    try { 
	        DBrs = DBQueryAssistant.performRetrieve("T_RES_RM_SERVER", con, htWhereClause, null);
            if(DBrs.next()) {
        		el = new RmServer();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs!=null) {
                DBrs.getStatement().close();
            }
        }

        return el;
    }

    /**
     * Update objects
     */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
	    // No key columns are required; the caller's filter is applied as given and may match many
	    // rows or none.
	    if ((con == null) || (htinput == null) || (htWhereClause == null))
	        throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_RES_RM_SERVER", con, htinput, htWhereClause);
	}


    /**
     * Delete objects
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Takes any filter map, without the HOST and PORT check that delete makes.
        if ((con == null) || (htWhereClause == null))
	        throw new SQLException("ERROR invalid input");
	
	        return DBQueryAssistant.performDelete("T_RES_RM_SERVER", con, htWhereClause);
    }


    /**
     * Set object's fields from a DBResultSet
     */
    protected void setFields(DBConnection con,  DBResultSet DBrs) throws SQLException
    {
        // The single place where a result row becomes fields, used by both retrieve methods and
        // both cursor getters; the thirteen columns are read by name in the order the constructor
        // takes them.
        setRmServerId(DBrs.getInt("RM_SERVER_ID"));
        setRmDomainId(DBrs.getInt("RM_DOMAIN_ID"));
        setHost(DBrs.getString("HOST"));
        setPort(DBrs.getInt("PORT"));
        setUserName(DBrs.getString("USER_NAME"));
        setPassword(DBrs.getString("PASSWORD"));
        setLabel(DBrs.getString("LABEL"));
        setDescription(DBrs.getString("DESCRIPTION"));
        setRole(DBrs.getString("ROLE"));
        setConnectionStatus(DBrs.getShort("CONNECTION_STATUS"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setHaStatus(DBrs.getShort("HA_STATUS"));
    }
}
