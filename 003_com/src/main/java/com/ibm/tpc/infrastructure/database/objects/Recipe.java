/*
 * Maps rows of T_SMAC_RECIPE to objects, whose key is made of the three columns SC_ID,
 * FULLY_QUALIFIED_CLASS_NAME and TYPE and whose only other column is PARAMETER_STRING. Instance
 * methods build column-value tables from the inherited fields in the inherited htColsAndValues and
 * htWhereClause, which they clear first, and hand them to DBQueryAssistant. The hashtable variants
 * pull the same three key parts out of the caller's table, looked up by getColumnInfo of each
 * column name. Each key-based operation checks the three key parts in a fixed order and throws an
 * SQLException naming the first one missing before any database call. A nested cursor and static
 * helpers cover multi-row reads and criteria-based updates and deletes.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacRecipeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Recipe extends TSmacRecipeTable {

    /**
     * Walks the rows that DBCursor selects from T_SMAC_RECIPE and turns the current row into a
     * Recipe, passing the kept connection on to setFields.
     */
    public static class RecipeCursor extends DBCursor {
    	
    	/**
    	 * Shared instance that getAttributes overwrites on every call, so earlier references
    	 * change along with it.
    	 */
    	private Recipe 		element	= new Recipe();
        private DBConnection 	con		= null;

        public RecipeCursor(DBConnection conn, Hashtable whereClause, Vector columns) throws SQLException {
            super("T_SMAC_RECIPE", conn, whereClause, columns);
            con = conn;
        }

        /**
         * Returns a fresh Recipe per call, independent of later rows, or null while the inherited
         * DBrs is null.
         */
        public Recipe getObject() throws SQLException {
            Recipe el = null;
            if (DBrs != null) {
                el = new Recipe();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Reuses the single element instead of allocating, so the caller must copy the values
         * before moving to another row.
         */
        public Recipe getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static RecipeCursor getCursor(DBConnection conn, Hashtable whereClause, Vector columns) throws SQLException {
        return new RecipeCursor(conn, whereClause, columns);
    }

    /**
     * Construct Recipe object with initial values
     */
    public Recipe() {
        clear();
    }

    /**
     * Construct Recipe object with passed in key(s) and value(s)
     */
    public Recipe ( 
                  int ScId,
                  String FullyQualifiedClassName,
                  short Type,
                  String ParameterString
                ) {
        // clear() runs first, then the four arguments set every column field, so a Recipe built
        // here holds all three key parts unless an argument equals its sentinel.
        clear();
        m_ScId = ScId;
        m_FullyQualifiedClassName = FullyQualifiedClassName;
        m_Type = Type;
        m_ParameterString = ParameterString;
	}

    /**
     * Sets the values(Strings) for the non primary key columns for Recipe table
     * @param htColsAndValues hashtable with column names as the key
     * and the associated column values as its value
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // PARAMETER_STRING is the only non-key column, so at most one entry is added. The sentinel
        // test compares references, and a null string passes it and makes Hashtable.put throw
        // NullPointerException.
        if (m_ParameterString != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PARAMETER_STRING"),m_ParameterString);
    }

    /**
     * Inserts this Recipe entry into the Recipe table
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Every key part must be set, or the insert stops with an exception before anything is
        // sent; SC_ID is checked first, then FULLY_QUALIFIED_CLASS_NAME, then TYPE, so only the
        // first missing one is reported. Example: m_ScId 7, class name "a.B", m_Type 2 and
        // parameter string "p" give four entries, with 7 and 2 stored as "7" and "2".
        htColsAndValues.clear();
        if (m_ScId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
        else throw new SQLException("ERROR: key SC_ID not found");
        if (m_FullyQualifiedClassName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME"),m_FullyQualifiedClassName);
        else throw new SQLException("ERROR: key FULLY_QUALIFIED_CLASS_NAME not found");
        // TYPE is a short, so its unset marker is Short.MIN_VALUE, not Integer.MIN_VALUE.
        if (m_Type != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TYPE"),String.valueOf(m_Type));
        else throw new SQLException("ERROR: key TYPE not found");
        // Added after the keys; a parameter string still at its sentinel leaves a three-column
        // insert instead of an error.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_SMAC_RECIPE", con, htColsAndValues);
    }

    /**
     * Inserts a entry into the Recipe table for the column-value
     * pairs specified in the given hashtable
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // Only the presence of the three key entries is checked, not their values or types; the
        // whole caller table, including any other entries, is inserted as given.
        if (con != null && htinput != null) {
            if (htinput.get(getColumnInfo("SC_ID")) == null)
                throw new SQLException(" ERROR: key SC_ID not found");
            if (htinput.get(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME")) == null)
                throw new SQLException(" ERROR: key FULLY_QUALIFIED_CLASS_NAME not found");
            if (htinput.get(getColumnInfo("TYPE")) == null)
                throw new SQLException(" ERROR: key TYPE not found");
            return DBQueryAssistant.performInsert("T_SMAC_RECIPE", con, htinput);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Update the existing Recipe entry in table Recipe
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // The key parts go to the where clause and only PARAMETER_STRING to the set list, so this
        // method can never change a key column.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_ScId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
        else throw new SQLException("ERROR: key SC_ID not found");
        if (m_FullyQualifiedClassName != DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME"),m_FullyQualifiedClassName);
        else throw new SQLException("ERROR: key FULLY_QUALIFIED_CLASS_NAME not found");
        if (m_Type != Short.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TYPE"),String.valueOf(m_Type));
        else throw new SQLException("ERROR: key TYPE not found");
        // When the parameter string is still its sentinel, htColsAndValues stays empty here.
        setNonKeyValues(htColsAndValues);
        // After three successful puts the where clause holds three entries, so this test always
        // passes.
        if (htWhereClause.size() != 0)
            return DBQueryAssistant.performUpdate("T_SMAC_RECIPE", con, htColsAndValues, htWhereClause);
        else throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    /**
     * Update the existing Recipe entry in table Recipe with the
     * column-value given in the hashtable
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        // The three key values are copied from htinput into the where clause, but the whole
        // htinput, keys included, is also passed as the values to set, so matched rows get their
        // keys written back unchanged. Example: {SC_ID "5", FULLY_QUALIFIED_CLASS_NAME "a.B", TYPE
        // "1", PARAMETER_STRING "x"} matches on the first three entries and sets all four.
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("SC_ID")) != null)
                htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
            else throw new SQLException(" ERROR: key SC_ID not found");
            if (htinput.get(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME")) != null)
                htWhereClause.put(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME"), htinput.get(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME")));
            else throw new SQLException(" ERROR: key FULLY_QUALIFIED_CLASS_NAME not found");
            if (htinput.get(getColumnInfo("TYPE")) != null)
                htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
            else throw new SQLException(" ERROR: key TYPE not found");
            if (htWhereClause.size() != 0)
                return DBQueryAssistant.performUpdate("T_SMAC_RECIPE", con, htinput, htWhereClause);
            else throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes the Recipe entry from table Recipe
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // All three key parts are required, so the delete is limited to rows matching the whole
        // key; the size test after them cannot fail.
        htWhereClause.clear();
        if (m_ScId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
        else throw new SQLException("ERROR: key SC_ID not found");
        if (m_FullyQualifiedClassName != DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME"),m_FullyQualifiedClassName);
        else throw new SQLException("ERROR: key FULLY_QUALIFIED_CLASS_NAME not found");
        if (m_Type != Short.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TYPE"),String.valueOf(m_Type));
        else throw new SQLException("ERROR: key TYPE not found");
        if (htWhereClause.size() != 0)
            return DBQueryAssistant.performDelete("T_SMAC_RECIPE", con, htWhereClause);
        else throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    /**
     * Deletes a entry from the Recipe table that matches the
     * column-value pairs specified in the given hashtable
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        // Only the three key entries of htinput form the where clause; any other entries, such as
        // PARAMETER_STRING, are ignored.
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("SC_ID")) != null)
                htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
            else throw new SQLException(" ERROR: key SC_ID not found");
            if (htinput.get(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME")) != null)
                htWhereClause.put(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME"), htinput.get(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME")));
            else throw new SQLException(" ERROR: key FULLY_QUALIFIED_CLASS_NAME not found");
            if (htinput.get(getColumnInfo("TYPE")) != null)
                htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
            else throw new SQLException(" ERROR: key TYPE not found");
            if (htWhereClause.size() != 0)
                return DBQueryAssistant.performDelete("T_SMAC_RECIPE", con, htWhereClause);
            else throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Retrieves Recipe entry from the Recipe table
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // The full key is required before querying. Only the first matching row is copied into
        // this object; a false result means no row matched, and then setFields was not called and
        // the fields are untouched.
        htWhereClause.clear();
        if (m_ScId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("SC_ID"),String.valueOf(m_ScId));
        else throw new SQLException("ERROR: key SC_ID not found");
        if (m_FullyQualifiedClassName != DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME"),m_FullyQualifiedClassName);
        else throw new SQLException("ERROR: key FULLY_QUALIFIED_CLASS_NAME not found");
        if (m_Type != Short.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TYPE"),String.valueOf(m_Type));
        else throw new SQLException("ERROR: key TYPE not found");
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_SMAC_RECIPE", con, htWhereClause, null);
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement through the result set frees it whether or not a row was found
            // and even if setFields threw; if performRetrieve itself throws, DBrs is still null
            // and nothing is closed.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Retrieves a entry from the Recipe table that matches the
     * column-value pairs specified in the given hashtable
     */
    public static Recipe retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        // Uses a local where clause instead of the inherited one because the method is static;
        // returns a new Recipe built from the first matching row, or null when no row matches.
        if (con != null && htinput != null) {
            Hashtable htWhereClause = new Hashtable();
            Recipe el = null;
            if (htinput.get(getColumnInfo("SC_ID")) != null)
                htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
            else throw new SQLException(" ERROR: key SC_ID not found");
            if (htinput.get(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME")) != null)
                htWhereClause.put(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME"), htinput.get(getColumnInfo("FULLY_QUALIFIED_CLASS_NAME")));
            else throw new SQLException(" ERROR: key FULLY_QUALIFIED_CLASS_NAME not found");
            if (htinput.get(getColumnInfo("TYPE")) != null)
                htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
            else throw new SQLException(" ERROR: key TYPE not found");
            if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_SMAC_RECIPE", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new Recipe();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null)
                    DBrs.getStatement().close();
            }
            return el;
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Updates entries in the Recipe table that matches the
     * column-value pairs specified in the given hashtable
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // No key columns are required here, so the caller's where clause may use any columns and
        // may match many rows.
        if (con != null && htinput != null && htWhereClause != null) {
            return DBQueryAssistant.performUpdate("T_SMAC_RECIPE", con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes entries from the Recipe table that matches the
     * column-value pairs specified in the given hashtable
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // The caller's where clause is passed unchecked apart from null, so it decides how many
        // rows are removed.
        if (con != null && htWhereClause != null) {
            return DBQueryAssistant.performDelete("T_SMAC_RECIPE", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Sets every column field from the current row of the given result set
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Overwrites all four fields from the current row, key parts included, so the object ends
        // up with the stored values; the row must already be positioned by next().
        setScId((int)DBrs.getInt("SC_ID"));
        setFullyQualifiedClassName(DBrs.getString("FULLY_QUALIFIED_CLASS_NAME"));
        setType((short)DBrs.getShort("TYPE"));
        setParameterString(DBrs.getString("PARAMETER_STRING"));
    }

}
