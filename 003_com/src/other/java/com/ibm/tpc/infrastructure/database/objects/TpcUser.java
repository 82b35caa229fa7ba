/*
 * Maps one user row, keyed by its TPC_USER_ID column, to an object holding the id, user name and
 * realm, with insert, update, delete and retrieve built on DBQueryAssistant. Instance methods fill
 * the inherited htColsAndValues and htWhereClause tables from the m_ fields. They treat
 * Integer.MIN_VALUE as an unset id, and null or DBConstants.INVALID_STRING_VALUE as an unset
 * string. The Hashtable overloads and the static methods work from maps the caller builds. Rows
 * come back into objects only through setFields, which serves both retrieve and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTpcUserTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TpcUser extends TResTpcUserTable
{

    /**
     * Iterates the rows chosen by the where clause and column list passed to DBCursor, keeping the
     * connection so setFields can be called with it.
     */
    public static class TpcUserCursor extends DBCursor
    {
        private TpcUser element = new TpcUser();
        private DBConnection con;

        public TpcUserCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_RES_TPC_USER", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new user on each call, or null when DBrs is null, so earlier results are never
         * changed by later rows.
         */
        public TpcUser getObject() throws SQLException
        {
            TpcUser el = null;
            if (DBrs != null)
            {
                el = new TpcUser();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Reuses one held element, refilled on every call, so a reference the caller keeps changes
         * when this is called again.
         */
        public TpcUser getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static TpcUserCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new TpcUserCursor(con, htWhereClause, columns);
    }

    public TpcUser()
    {
        clear();
    }

    /**
     * Because Integer.MIN_VALUE marks an unset id, a user whose real id is that value cannot be
     * inserted, updated, deleted or retrieved through the instance methods.
     */
    public TpcUser(int TpcUserId, String UserName, String Realm)
    {
        clear();
        m_TpcUserId = TpcUserId;
        m_UserName = UserName;
        m_Realm = Realm;
    }

    /**
     * The name and realm are added only when neither null nor the sentinel. For example, new
     * TpcUser(42, "admin", null) contributes USER_NAME="admin" and no REALM entry, so an update
     * leaves REALM as it is in the row.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_UserName != null && m_UserName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("USER_NAME"), m_UserName);
        }
        if (m_Realm != null && m_Realm != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("REALM"), m_Realm);
        }
    }

    /**
     * Requires a set id and writes it as a decimal string, so 42 becomes TPC_USER_ID="42",
     * followed by any set name and realm; the map is cleared first so no earlier values remain.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        if (m_TpcUserId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TPC_USER_ID not found");
        }
        htColsAndValues.put(getColumnInfo("TPC_USER_ID"), String.valueOf(m_TpcUserId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_TPC_USER", con, htColsAndValues);
    }

    /**
     * Inserts htinput unchanged after checking only for an id value under the mapped column key;
     * this object's fields are ignored.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("TPC_USER_ID")) == null)
        {
            throw new SQLException(" ERROR: key TPC_USER_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_TPC_USER", con, htinput);
    }

    /**
     * Matches on the id and sets the name and realm where they are set; with both unset, the
     * column map passed on is empty.
     */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TpcUserId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TPC_USER_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_USER_ID"), String.valueOf(m_TpcUserId));
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_TPC_USER", con, htColsAndValues, htWhereClause);
    }

    /**
     * The id from htinput becomes the where key, and all of htinput, id included, is the set of
     * columns written.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TPC_USER_ID")) == null)
        {
            throw new SQLException(" ERROR: key TPC_USER_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_USER_ID"), htinput.get(getColumnInfo("TPC_USER_ID")));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_TPC_USER", con, htinput, htWhereClause);
    }

    /**
     * Only the id selects the row to delete; the name and realm play no part.
     */
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (m_TpcUserId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TPC_UER_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_USER_ID"), String.valueOf(m_TpcUserId));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TPC_USER", con, htWhereClause);
    }

    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TPC_USER_ID")) == null)
        {
            throw new SQLException(" ERROR: key TPC_USER_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_USER_ID"), htinput.get(getColumnInfo("TPC_USER_ID")));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TPC_USER", con, htWhereClause);
    }

    /**
     * Fills this object from the first row with its id and returns true, or returns false and
     * leaves the fields untouched when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (m_TpcUserId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TPC_USER_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_USER_ID"), String.valueOf(m_TpcUserId));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TPC_USER", con, htWhereClause, null);
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Closing the statement in finally frees it on both paths and when next or setFields
            // throws; the null check covers performRetrieve throwing before DBrs is set.
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Static lookup that builds a local where table, since there is no instance to reuse, and
     * returns a new user for the first match or null.
     */
    public static TpcUser retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable htWhereClause = new Hashtable();
        TpcUser el = null;
        if (htinput.get(getColumnInfo("TPC_USER_ID")) == null)
        {
            throw new SQLException(" ERROR: key TPC_USER_ID not found");
        }
        htWhereClause.put(getColumnInfo("TPC_USER_ID"), htinput.get(getColumnInfo("TPC_USER_ID")));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TPC_USER", con, htWhereClause, null);
            if (DBrs.next())
            {
                el = new TpcUser();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * No id check is made here: whatever htWhereClause holds decides which rows are updated.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        if ((con == null) || (htinput == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_TPC_USER", con, htinput, htWhereClause);
    }

    /**
     * Deletes all rows the caller's where clause matches, without requiring an id.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if ((con == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_TPC_USER", con, htWhereClause);
    }

    /**
     * Sets the id, user name and realm from the current row through the setters, overwriting
     * whatever this object held.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setTpcUserId(DBrs.getInt("TPC_USER_ID"));
        setUserName(DBrs.getString("USER_NAME"));
        setRealm(DBrs.getString("REALM"));
    }

}
