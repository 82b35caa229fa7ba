/*
 * Maps one row of the admin-tool table, keyed by its NAME column, to an object and back, with
 * insert, update, delete and retrieve built on the column fields and helpers it inherits. Instance
 * methods read the m_ fields and treat Integer.MIN_VALUE and DBConstants.INVALID_STRING_VALUE as
 * unset. Those that build from the fields clear the inherited htColsAndValues and htWhereClause
 * tables, fill them, and hand them to DBQueryAssistant. The Hashtable overloads and the static
 * methods work from maps the caller builds. Rows read back, whether by retrieve or by the nested
 * cursor, reach objects only through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmAdminToolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TsmAdminTool extends TResTsmAdminToolTable
{

    /**
     * Walks the rows chosen by the where clause and column list given to DBCursor, turning the
     * current row into objects; the connection is kept so setFields can be called with it.
     */
    public static class TsmAdminToolCursor extends DBCursor
    {
        private TsmAdminTool element = new TsmAdminTool();
        private DBConnection con;

        public TsmAdminToolCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_RES_TSM_ADMIN_TOOL", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object on each call, so earlier results are never changed by later rows;
         * returns null when DBrs is null.
         */
        public TsmAdminTool getObject() throws SQLException
        {
            TsmAdminTool el = null;
            if (DBrs != null)
            {
                el = new TsmAdminTool();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills and returns the one element this cursor holds, so a reference kept by the caller
         * is overwritten by the next call; use getObject for objects that must outlive the row.
         */
        public TsmAdminTool getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static TsmAdminToolCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new TsmAdminToolCursor(con, htWhereClause, columns);
    }

    public TsmAdminTool()
    {
        clear();
    }

    /**
     * NAME is the key, so it must not be DBConstants.INVALID_STRING_VALUE or insert, update,
     * delete and retrieve throw.
     */
    public TsmAdminTool(int TsmAdminToolId, String Name, String Url)
    {
        clear();
        m_TsmAdminToolId = TsmAdminToolId;
        m_Name = Name;
        m_Url = Url;
    }

    /**
     * Adds the id and URL only when each is set, so unset fields are left out of an insert and
     * left unchanged by an update. NAME is not added here because callers place it themselves,
     * either as a column value or as the where key.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_TsmAdminToolId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("TSM_ADMIN_TOOL_ID"), String.valueOf(m_TsmAdminToolId));
        }
        if (m_Url != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("URL"), m_Url);
        }
    }

    /**
     * Writes NAME plus whichever of id and URL are set; for new TsmAdminTool(7, "backup", u) the
     * map holds NAME="backup", TSM_ADMIN_TOOL_ID="7" and URL=u. Clearing first keeps values from
     * an earlier call on this object out.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // The sentinel is compared by identity, so only that exact constant marks NAME as unset.
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_TSM_ADMIN_TOOL", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map as given, after checking only for a NAME value under the key
     * getColumnInfo returns; this object's fields play no part.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("NAME")) == null)
        {
            throw new SQLException(" ERROR: key NAME not found");
        }
        return DBQueryAssistant.performInsert("T_RES_TSM_ADMIN_TOOL", con, htinput);
    }

    /**
     * Matches the row by NAME and sets the id and URL from this object; if neither is set,
     * htColsAndValues is passed on empty.
     */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), m_Name);
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_TSM_ADMIN_TOOL", con, htColsAndValues, htWhereClause);
    }

    /**
     * The NAME value from htinput becomes the where key, while all of htinput, NAME included, is
     * passed as the columns to set; htColsAndValues is not used.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("NAME")) == null)
        {
            throw new SQLException(" ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_TSM_ADMIN_TOOL", con, htinput, htWhereClause);
    }

    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TSM_ADMIN_TOOL", con, htWhereClause);
    }

    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("NAME")) == null)
        {
            throw new SQLException(" ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TSM_ADMIN_TOOL", con, htWhereClause);
    }

    /**
     * Looks up this object's NAME and, when a row is found, overwrites all three fields from the
     * first row and returns true; otherwise the fields stay as they were and false is returned.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_ADMIN_TOOL", con, htWhereClause, null);
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Closing the statement in finally releases it even when next or setFields throws;
            // DBrs is still null if performRetrieve itself throws, hence the check.
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Static form of retrieve: it builds its own where table, having no instance fields to reuse,
     * and returns a new object for the first matching row or null.
     */
    public static TsmAdminTool retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable htWhereClause = new Hashtable();
        TsmAdminTool el = null;
        if (htinput.get(getColumnInfo("NAME")) == null)
        {
            throw new SQLException(" ERROR: key NAME not found");
        }
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_ADMIN_TOOL", con, htWhereClause, null);
            if (DBrs.next())
            {
                el = new TsmAdminTool();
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
     * Both caller maps pass straight through with no key check, so htWhereClause alone decides
     * which rows change.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        if ((con == null) || (htinput == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_TSM_ADMIN_TOOL", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row the caller's where clause matches; unlike delete, no NAME is required.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if ((con == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_TSM_ADMIN_TOOL", con, htWhereClause);
    }

    /**
     * Copies the id, NAME and URL columns of the current row into this object through its setters,
     * replacing whatever it held.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setTsmAdminToolId(DBrs.getInt("TSM_ADMIN_TOOL_ID"));
        setName(DBrs.getString("NAME"));
        setUrl(DBrs.getString("URL"));
    }

}
