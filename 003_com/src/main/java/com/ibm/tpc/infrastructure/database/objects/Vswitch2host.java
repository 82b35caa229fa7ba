package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVswitch2hostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class enables applications to write object oriented code while accessing the TPC database. This is a
 * specialized wrapper to represent a row in a view. It provides the pre-defined elements of the view as its
 * attributes.
 */
public class Vswitch2host extends TViewVswitch2hostTable
{

    /**
     * The cursor class for the view aimed to assist the loading logic.
     */
    public static class Vswitch2hostCursor extends DBCursor
    {
        /**
         * Shared instance reused across rows by getAttributes. Its contents change every time the
         * cursor moves.
         */
        private Vswitch2host element = new Vswitch2host();
        private DBConnection con;

        /**
         * Creates a cursor on the view based on the given parameters.
         *
         * @param con The open connection to perform the operation
         * @param htWhereClause A hashtable that contains the data, with column name as the key
         * and a String containing the corresponding value as value
         * @param columns A vector of the columns of the table to retrieve after the query is performed. If null is
         * passed, then it selects the entire row
         * @throws SQLException
         */
        public Vswitch2hostCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The view name given here must match the one used by the other methods of this class.
            super("T_VIEW_VSWITCH2HOST", con, htWhereClause, columns);
            // Saved for setFields, which receives the cursor's own connection.
            this.con = con;
        }

        /**
         * Gets the local objects to return its elements.
         *
         * @return An object to represent the next row's data
         * @throws SQLException
         */
        public Vswitch2host getObject() throws SQLException
        {
            Vswitch2host el = null;
            // Null when the base cursor has no result set.
            if (DBrs != null)
            {
                // A new object per row, so results stay valid after the cursor advances.
                el = new Vswitch2host();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Sets the attributes of this object of this class using the column name i.e., all the getters of this object
         * will return the values of the row retrieved using this function call.
         *
         * @return The object to represent the current row's data, in case of any error it returns 'null'.
         * @throws SQLException
         */
        public Vswitch2host getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                // Refills the shared element, so earlier references returned from this method now
                // reflect this row.
                element.setFields(con, DBrs);
                return element;
            } else
            {
                return null;
            }

        }
    }

    /**
     * Creates a cursor on the view based on the given parameters.
     *
     * @param con The open connection to perform the operation
     * @param htWhereClause A hashtable that contains the data, with column name as the key
     * and a String containing the corresponding value as value
     * @param columns A vector of the columns of the table to retrieve after the query is performed. If null is
     * passed, then it selects the entire row
     * @return A cursor on table 'T_VIEW_VSWITCH2HOST'
     * @throws SQLException
     */
    public static Vswitch2hostCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new Vswitch2hostCursor(con, htWhereClause, columns);
    }

    /**
     * Constructor which initializes all the class variables to their invalid values
     *
     */
    public Vswitch2host()
    {
        // Sets every field to its invalid sentinel so that only assigned fields are written.
        clear();
    }

    /**
     * Constructor which initializes the member variables to the value as provided from the corresponding table
     *
     */
    public Vswitch2host(java.lang.String HostPrefixId,
            int HostId,
            int HostPortId,
            java.lang.String SwitchPrefixId,
            int SwitchId,
            int Port2portId,
            short Detectable,
            int SwitchPortId)
    {
        // Resets first so that fields outside this argument list keep their invalid sentinels.
        clear();
        m_HostPrefixId = HostPrefixId;
        m_HostId = HostId;
        m_HostPortId = HostPortId;
        m_SwitchPrefixId = SwitchPrefixId;
        m_SwitchId = SwitchId;
        m_Port2portId = Port2portId;
        m_Detectable = Detectable;
        m_SwitchPortId = SwitchPortId;
    }

    /**
     * Adds only the fields that are not at their invalid sentinel. Columns left unset are omitted
     * from insert and update.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // This is a reference comparison with the sentinel string, not an equals check.
        if (m_HostPrefixId != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo(
                    "HOST_PREFIX_ID"), m_HostPrefixId);
        }

        if (m_HostId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo(
                    "HOST_ID"), String.valueOf(m_HostId));
        }

        if (m_HostPortId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo(
                    "HOST_PORT_ID"), String.valueOf(m_HostPortId));
        }

        if (m_SwitchPrefixId != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo(
                    "SWITCH_PREFIX_ID"), m_SwitchPrefixId);
        }

        if (m_SwitchId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo(
                    "SWITCH_ID"), String.valueOf(m_SwitchId));
        }

        if (m_Port2portId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo(
                    "PORT2PORT_ID"), String.valueOf(m_Port2portId));
        }

        // -32768 is Short.MIN_VALUE, the unset marker for the short field. That value itself can
        // therefore never be written.
        if (m_Detectable != -32768)
        {
            // The short value is sent as text, for example 1 becomes "1".
            htColsAndValues.put(getColumnInfo(
                    "DETECTABLE"), String.valueOf(m_Detectable));
        }

        if (m_SwitchPortId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo(
                    "SWITCH_PORT_ID"), String.valueOf(m_SwitchPortId));
        }

    }

    /**
     * Inserts the elements using object's variables into the table
     *
     * @param con The open connection to perform the operation
     * @return true if insert was successful
     * @throws SQLException
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // Cleared so that values from an earlier call do not carry over.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_VSWITCH2HOST", con, htColsAndValues);
    }

    /**
     * Inserts the elements in the given hashtable into the database
     *
     * @param con The open connection to perform the operation
     * @param htinput The Hashtable which contains the column names and their values to insert
     * @return true if insert was successful
     * @throws SQLException
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Null arguments are rejected before any statement is built.
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performInsert("T_VIEW_VSWITCH2HOST", con, htinput);
    }

    /**
     * Updates the elements using object's variables
     *
     * @param con The open connection to perform the operation
     * @return The number of updated rows
     * @throws SQLException
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        int retVal;
        htColsAndValues.clear();
        // No key columns exist for the view, so the where clause stays empty after this clear.
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);

        // Always true here, so this method always throws instead of running an update with no
        // condition.
        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        retVal = DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2HOST", con, htColsAndValues, htWhereClause);
        return retVal;
    }

    /**
     * Updates the elements in the given hashtable
     *
     * @param con The open connection to perform the operation
     * @param htinput The Hashtable which contains the column names and their values to update
     * @return The number of updated rows
     * @throws SQLException
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        int retVal;
        // The input table is never used for the condition. The check below always throws.
        htWhereClause.clear();

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        retVal = DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2HOST", con, htinput, htWhereClause);
        return retVal;
    }

    /**
     * Deletes the elements of this object
     *
     * @param con The open connection to perform the operation
     * @return The number of deleted rows
     * @throws SQLException
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        int retVal;
        // The empty where clause makes the next check always throw, so rows are never deleted
        // through this method.
        htWhereClause.clear();

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        retVal = DBQueryAssistant.performDelete("T_VIEW_VSWITCH2HOST", con, htWhereClause);
        return retVal;
    }

    /**
     * Deletes the rows of this object
     *
     * @param con The open connection to perform the operation
     * @param htinput The Hashtable which contains the column names and their values
     * @return The number of deleted rows
     * @throws SQLException
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        int retVal;
        // The input table is ignored for the condition. The check below always throws.
        htWhereClause.clear();

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        retVal = DBQueryAssistant.performDelete("T_VIEW_VSWITCH2HOST", con, htWhereClause);
        return retVal;
    }

    /**
     * Retrieves the row from the database corresponding to this object, into the object
     *
     * @param con The open connection to perform the operation
     * @return true if a row was retrieved
     * @throws SQLException
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Without key columns, this object cannot identify its row, so the check below always
        // refuses.
        htWhereClause.clear();

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;

        try
        {
            // A null column list selects the whole row for setFields.
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2HOST", con, htWhereClause, null);

            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        } finally
        {
            // The finally block closes the statement even if reading the row fails.
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }

        return res;
    }

    /**
     * Retrieves a row from the database into a new object
     *
     * @param con The open connection to perform the operation
     * @param htinput The row data
     * @return The object containing the data of the row retrieved
     * @throws SQLException
     */
    public static Vswitch2host retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        // A new, empty table that does not take the input's entries, so the check below always
        // throws.
        Hashtable htWhereClause = new Hashtable();
        Vswitch2host el = null;

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;

        try
        {
            // Only the first matching row is used.
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2HOST", con, htWhereClause, null);

            if (DBrs.next())
            {
                el = new Vswitch2host();
                el.setFields(con, DBrs);
            }
        } finally
        {
            // Releases the statement and its result set on every path.
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }

        // Null when no row matched.
        return el;
    }

    /**
     * Updates the rows in the database corresponding to the given constraints
     *
     * @param con The open connection to perform the operation
     * @param htinput The row data to update
     * @param htWhereClause The row data to use to construct the where clause
     * @return The number of updated rows
     * @throws SQLException
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // The caller provides the condition. This is the usable update path for the view.
        if ((con == null) || (htinput == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2HOST", con, htinput, htWhereClause);
    }

    /**
     * Deletes the rows in the database corresponding to the given constraints
     *
     * @param con The open connection to perform the operation
     * @param htWhereClause The row data to use to construct the where clause
     * @return The number of deleted rows
     * @throws SQLException
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Only null is rejected. An empty condition table is passed on as is.
        if ((con == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_VIEW_VSWITCH2HOST", con, htWhereClause);
    }

    /**
     * Sets the member variables of this class using the elements of the current row retrieved from the table
     *
     * @param con The open connection to perform the operation
     * @param DBrs The result set element using which the get() of the object elements are performed
     * @throws SQLException
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Column names must match the view exactly, or the read throws SQLException.
        setHostPrefixId(DBrs.getString("HOST_PREFIX_ID"));
        setHostId(DBrs.getInt("HOST_ID"));
        setHostPortId(DBrs.getInt("HOST_PORT_ID"));
        setSwitchPrefixId(DBrs.getString("SWITCH_PREFIX_ID"));
        setSwitchId(DBrs.getInt("SWITCH_ID"));
        setPort2portId(DBrs.getInt("PORT2PORT_ID"));
        // Read with getShort to match the short field and its -32768 sentinel.
        setDetectable(DBrs.getShort("DETECTABLE"));
        setSwitchPortId(DBrs.getInt("SWITCH_PORT_ID"));
    }
}
