package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVswitch2fabricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class enables applications to write object oriented code while accessing the TPC database. This is a
 * specialized wrapper to represent a row in a view. It provides the pre-defined elements of the view as its
 * attributes.
 */
public class Vswitch2fabric extends TViewVswitch2fabricTable
{

    /**
     * The cursor class for the view aimed to assist the loading logic.
     */
    public static class Vswitch2fabricCursor extends DBCursor
    {
        /**
         * One reusable instance that getAttributes refills for each row, so callers that keep the
         * returned reference will see it change when the cursor moves.
         */
        private Vswitch2fabric element = new Vswitch2fabric();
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
        public Vswitch2fabricCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The view name given here is the source the base cursor queries. It must match the
            // name used by the other methods of this class.
            super("T_VIEW_VSWITCH2FABRIC", con, htWhereClause, columns);
            // Kept so that setFields can be passed the same connection the cursor was opened on.
            this.con = con;
        }

        /**
         * Gets the local objects to return its elements.
         *
         * @return An object to represent the next row's data
         * @throws SQLException
         */
        public Vswitch2fabric getObject() throws SQLException
        {
            // Stays null when the base cursor holds no result set, so callers must check for null
            // before use.
            Vswitch2fabric el = null;
            if (DBrs != null)
            {
                // A fresh object per call, unlike getAttributes, so each returned row can be kept
                // safely after the cursor advances.
                el = new Vswitch2fabric();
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
        public Vswitch2fabric getAttributes() throws SQLException
        {
            // Without a result set there is no current row to copy, so null is returned rather
            // than the stale shared element.
            if (DBrs != null)
            {
                // Overwrites the shared element in place. Any reference handed out earlier now
                // shows this row's values.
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
     * @return A cursor on table 'T_VIEW_VSWITCH2FABRIC'
     * @throws SQLException
     */
    public static Vswitch2fabricCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        // Only a convenience factory. All query setup happens in the cursor constructor.
        return new Vswitch2fabricCursor(con, htWhereClause, columns);
    }

    /**
     * Constructor which initializes all the class variables to their invalid values
     *
     */
    public Vswitch2fabric()
    {
        // Marks every field with its invalid sentinel, so that setNonKeyValues skips fields that
        // were never assigned.
        clear();
    }

    /**
     * Constructor which initializes the member variables to the value as provided from the corresponding table
     *
     */
    public Vswitch2fabric(java.lang.String PrefixId,
            int SwitchId,
            int FabricId)
    {
        // Resets first so that any base field not covered by these arguments still holds its
        // invalid sentinel.
        clear();
        m_PrefixId = PrefixId;
        m_SwitchId = SwitchId;
        m_FabricId = FabricId;
    }

    /**
     * Copies only the fields that differ from their invalid sentinel into the given table, keyed
     * by column info. A field left at Integer.MIN_VALUE or the invalid string is therefore omitted
     * from the statement rather than written.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // This is a reference comparison with the sentinel constant, not an equals check.
        if (m_PrefixId != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo(
                    "PREFIX_ID"), m_PrefixId);
        }

        // Integer.MIN_VALUE marks an unset int, so that value itself can never be written through
        // this object.
        if (m_SwitchId != Integer.MIN_VALUE)
        {
            // Integer values are passed as decimal text, for example 42 becomes "42".
            htColsAndValues.put(getColumnInfo(
                    "SWITCH_ID"), String.valueOf(m_SwitchId));
        }

        if (m_FabricId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo(
                    "FABRIC_ID"), String.valueOf(m_FabricId));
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
        // Cleared first so that columns from an earlier call on this object do not leak into this
        // insert.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_VSWITCH2FABRIC", con, htColsAndValues);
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
        // Null input is rejected up front, before any statement is built.
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performInsert("T_VIEW_VSWITCH2FABRIC", con, htinput);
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
        // The view defines no primary key columns, so nothing is added to the where clause after
        // clearing it.
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);

        // Because the where clause is always empty here, this check always throws. It prevents an
        // update with no condition from touching every row.
        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        retVal = DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2FABRIC", con, htColsAndValues, htWhereClause);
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
        // Left empty on purpose. The size check below then always throws, so this method never
        // reaches the database.
        htWhereClause.clear();

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        retVal = DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2FABRIC", con, htinput, htWhereClause);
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
        // With no key columns, the where clause stays empty and the delete below is never reached.
        htWhereClause.clear();

        // Guards against a delete with no condition, which would remove every row.
        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        retVal = DBQueryAssistant.performDelete("T_VIEW_VSWITCH2FABRIC", con, htWhereClause);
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
        // The given table is not used to build the condition. The empty where clause makes the
        // check below always throw.
        htWhereClause.clear();

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        retVal = DBQueryAssistant.performDelete("T_VIEW_VSWITCH2FABRIC", con, htWhereClause);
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
        // No key values are available for the view, so retrieval by this object's identity is
        // always refused by the check below.
        htWhereClause.clear();

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;

        try
        {
            // Passing null for the columns selects the whole row, which setFields needs for every
            // column it reads.
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2FABRIC", con, htWhereClause, null);

            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        } finally
        {
            // Closing the statement in finally also releases the result set when setFields throws.
            if (DBrs != null)
            {
                // Closes through the statement so that its result set is released together with
                // it.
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
    public static Vswitch2fabric retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        // A new, empty local table. The input is not copied into it, so the check below always
        // throws.
        Hashtable htWhereClause = new Hashtable();
        Vswitch2fabric el = null;

        if (htWhereClause.size() == 0)
        {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;

        try
        {
            // Only the first matching row is read. Any further matches are ignored.
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSWITCH2FABRIC", con, htWhereClause, null);

            if (DBrs.next())
            {
                el = new Vswitch2fabric();
                el.setFields(con, DBrs);
            }
        } finally
        {
            // Runs even when next or setFields throws, so the statement is never left open.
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
        // The caller supplies the condition, so this is the only way to update rows through this
        // view.
        if ((con == null) || (htinput == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        // An empty but non-null where clause is passed through unchanged. Its effect depends on
        // performUpdate.
        return DBQueryAssistant.performUpdate("T_VIEW_VSWITCH2FABRIC", con, htinput, htWhereClause);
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
        // Only null is rejected here. An empty table still reaches performDelete.
        if ((con == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_VIEW_VSWITCH2FABRIC", con, htWhereClause);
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
        // Column names must match the view's columns exactly. A renamed column makes the getter
        // fail with SQLException.
        setPrefixId(DBrs.getString("PREFIX_ID"));
        // getInt is used for the integer columns, matching the int fields set by the constructor.
        setSwitchId(DBrs.getInt("SWITCH_ID"));
        setFabricId(DBrs.getInt("FABRIC_ID"));
    }
}
