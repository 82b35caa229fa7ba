/*
 * Maps rows of the T_RES_REPLN_DEPLOYMENTS table to Deployments objects and back, passing
 * column-to-value Hashtables to DBQueryAssistant for inserts, updates, deletes and retrieves.
 * setNonKeyValues turns the object's fields into that Hashtable and skips any field still holding
 * its MIN_VALUE or INVALID_STRING_VALUE marker. setFields does the reverse, filling the fields
 * from a DBResultSet row. The nested cursor and the retrieve methods both use setFields. The
 * static methods take column values and where clauses straight from the caller rather than from an
 * object's fields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TReplnDeploymentsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Deployments extends TReplnDeploymentsTable
{
    /** Implements a cursor interface to the table returning an Deployments */
    public static class DeploymentsCursor extends DBCursor
    {
        /**
         * Shared by every getAttributes call on this cursor; getObject never touches it.
         */
        private Deployments element = new Deployments();
        /**
         * Kept because setFields takes the connection along with the result set.
         */
        private DBConnection con;

        /** Creates a new <code>Deployments</code> Cursor */
        public DeploymentsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The table name is fixed here; the where clause and column list go to DBCursor
            // unchanged.
            super("T_RES_REPLN_DEPLOYMENTS", con, htWhereClause, columns);
            this.con = con;
        }

        /** Gets the current Deployments the cursor points to */
        public Deployments getObject() throws SQLException
        {
            Deployments el = null;
            // DBrs is the result set inherited from DBCursor; when it is null both getters return
            // null without reading a row.
            if(DBrs != null)
            {
                // A fresh object per call, so objects returned earlier keep their values as the
                // cursor moves on.
                el = new Deployments();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /** Gets the current Deployments the cursor points to */
        public Deployments getAttributes() throws SQLException
        {
            if(DBrs != null)
            {
                // Overwrites the shared element and returns the same instance each time, so a
                // caller that keeps the reference sees it change on the next call; use getObject
                // to keep rows apart.
                element.setFields(con, DBrs);
                return element;
            }
            else
            {
                return null;
            }
        }
    }

    /** Gets a <code>Deployments</code> Cursor */
    public static DeploymentsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        // Each call opens a new cursor; nothing is cached between calls.
        return new DeploymentsCursor(con, htWhereClause, columns);
    }

    /** Creates a new <code>Deployments</code> object */
    public Deployments()
    {
        clear();
    }

    /** Creates a new <code>Deployments</code> object */
    public Deployments(int GroupId, int ReplnSesTypeId, short ReplnRole, int SessionId, short SessionDriver, String SessionName, short SyncRate, short Status)
    {
        // clear() runs before the assignments so it cannot overwrite the values passed in.
        clear();
        m_GroupId = GroupId;
        m_ReplnSesTypeId = ReplnSesTypeId;
        m_ReplnRole = ReplnRole;
        m_SessionId = SessionId;
        m_SessionDriver = SessionDriver;
        m_SessionName = SessionName;
        m_SyncRate = SyncRate;
        m_Status = Status;
    }

    /** Sets the non key values */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // MIN_VALUE marks an unset field, which is then left out of the map; for example,
        // m_GroupId = 7 stores the string "7" under the GROUP_ID column info. Each numeric value
        // is stored as text through String.valueOf.
        if(m_GroupId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
        }

        if(m_ReplnSesTypeId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("REPLN_SES_TYPE_ID"), String.valueOf(m_ReplnSesTypeId));
        }

        if(m_ReplnRole != Short.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("REPLN_ROLE"), String.valueOf(m_ReplnRole));
        }

        if(m_SessionId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SESSION_ID"), String.valueOf(m_SessionId));
        }

        if(m_SessionDriver != Short.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SESSION_DRIVER"), String.valueOf(m_SessionDriver));
        }

        // The test uses != on references, so only the INVALID_STRING_VALUE object itself counts as
        // unset; a null name reaches Hashtable.put, which throws NullPointerException.
        if(m_SessionName != DBConstants.INVALID_STRING_VALUE)
        {
            // Stored as the String itself, with no conversion.
            htColsAndValues.put(getColumnInfo("SESSION_NAME"), m_SessionName);
        }

        if(m_SyncRate != Short.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SYNC_RATE"), String.valueOf(m_SyncRate));
        }

        if(m_Status != Short.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));
        }

    }

    /** Insert the values stored in this object into a table */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // htColsAndValues is shared instance state, so it is emptied first; otherwise columns set
        // in an earlier call would carry into this insert.
        htColsAndValues.clear();

        // get the non key values
        setNonKeyValues(htColsAndValues);

        // Perform the insert
        return(DBQueryAssistant.performInsert("T_RES_REPLN_DEPLOYMENTS", con, htColsAndValues));
    }

    /** Insert a set of values into a table */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Null arguments fail here as an SQLException instead of further down in DBQueryAssistant.
        if(con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        // The caller's map is used exactly as given; this object's fields play no part.
        return(DBQueryAssistant.performInsert("T_RES_REPLN_DEPLOYMENTS", con, htinput));
    }


    /** Updates the current row in the table */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both shared maps are emptied so no entries from an earlier call carry over.
        htColsAndValues.clear();
        htWhereClause.clear();

        // get the non key values
        setNonKeyValues(htColsAndValues);

        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return(DBQueryAssistant.performUpdate("T_RES_REPLN_DEPLOYMENTS", con, htColsAndValues, htWhereClause));
    }
    /** Updates a row in the table */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();
        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return(DBQueryAssistant.performUpdate("T_RES_REPLN_DEPLOYMENTS", con, htinput, htWhereClause));
    }

    /** Deletes the current row in the table */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return(DBQueryAssistant.performDelete("T_RES_REPLN_DEPLOYMENTS", con, htWhereClause));
    }

    /** Deletes a row in the table */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();
        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return(DBQueryAssistant.performDelete("T_RES_REPLN_DEPLOYMENTS", con, htWhereClause));
    }

    /** Retrieves a row from the table and populates this object */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        DBResultSet DBrs = null;
        boolean res = false;
        htWhereClause.clear();
        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_REPLN_DEPLOYMENTS", con, htWhereClause, null);
            // Only the first matching row is read; any further rows are ignored.
            if(DBrs.next())
            {
                // Fills this object in place and overwrites all eight fields.
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            if(DBrs != null)
            {
                // Runs in finally, so the statement behind the result set is closed even when
                // setFields throws.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /** Retrieves a row from the table and returns this object */
    public static Deployments retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Null arguments are rejected before any statement is prepared.
        if(con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        DBResultSet DBrs = null;
        Hashtable htWhereClause = new Hashtable();
        Deployments el = null;

        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_REPLN_DEPLOYMENTS", con, htWhereClause, null);
            if(DBrs.next())
            {
                // A new object is created only when a row exists; otherwise the method returns
                // null.
                el = new Deployments();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if(DBrs != null)
            {
                // Closes the statement on every exit path, as the instance retrieve does.
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /** Updates rows in the table */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // The caller supplies both the new values and the row filter, so this can change many rows
        // at once; the int comes straight from performUpdate.
        if(con == null || htinput == null || htWhereClause == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return(DBQueryAssistant.performUpdate("T_RES_REPLN_DEPLOYMENTS", con, htinput, htWhereClause));
    }
    /** Deletes rows in the table */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Only null is rejected here; an empty where clause is passed on to performDelete as it
        // is.
        if(con == null || htWhereClause == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        // The where clause goes through as given, so which rows are deleted depends entirely on
        // the caller's Hashtable.
        return(DBQueryAssistant.performDelete("T_RES_REPLN_DEPLOYMENTS", con, htWhereClause));
    }
    /** Sets this object based on the values in the Result Set */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Reads every column by name through the setters, in the same order setNonKeyValues writes
        // them.
        setGroupId( DBrs.getInt("GROUP_ID") );
        setReplnSesTypeId( DBrs.getInt("REPLN_SES_TYPE_ID") );
        setReplnRole( DBrs.getShort("REPLN_ROLE") );
        setSessionId( DBrs.getInt("SESSION_ID") );
        setSessionDriver( DBrs.getShort("SESSION_DRIVER") );
        // getString may return null for a NULL column, and that null then sits in m_SessionName,
        // where setNonKeyValues would pass it to Hashtable.put.
        setSessionName( DBrs.getString("SESSION_NAME") );
        setSyncRate( DBrs.getShort("SYNC_RATE") );
        setStatus( DBrs.getShort("STATUS") );
    }
}
