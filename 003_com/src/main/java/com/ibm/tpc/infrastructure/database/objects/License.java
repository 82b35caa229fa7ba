package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLicenseTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Object Definition for the TPC Repository Table T_RES_LICENSE
 */
public class License extends TResLicenseTable {

    /**
     * Cursor for T_RES_LICENSE
     */
    public static class LicenseCursor extends DBCursor {
        /**
         * One reusable instance that getAttributes refills on every call, so a caller that keeps
         * the returned object sees it overwritten by the next row.
         */
        private License element = new License();
        private DBConnection con;

        public LicenseCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_LICENSE", con, htWhereClause, columns);
            this.con = con;
        }
        /**
         * Builds a fresh License for the current row, so each returned object stays independent of
         * later cursor movement. Returns null when the cursor has no result set.
         */
        public License getObject() throws SQLException {
            License el = null;
            if (DBrs != null) {
                el = new License();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Copies the current row into the shared element instead of allocating. Cheaper in a loop,
         * but the result must be used before the next fetch.
         */
        public License getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Method used to get a cursor for T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @param htWhereClause - Hashtable containing column constraints
     * @param columns - Vector containing columns to retrieve. Null means all columns
     * @return LicenseCursor
     * @throws SQLException
     */
    public static LicenseCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new LicenseCursor(con, htWhereClause, columns);
    }

    /**
     * Constructor for License
     */
    public License() {
        super();
        // clear() is expected to reset every field to its "unset" marker, which setNonKeyValues
        // and the key checks below rely on.
        this.clear();
    }

    /**
     * Constructor for License
     *
     * @param ProductIndex
     * @param ProductName
     * @param Licensed
     */
    public License(
        int ProductIndex,
        String ProductName,
        short Licensed) {
        super();
        this.clear();
        m_ProductIndex = ProductIndex;
        m_ProductName = ProductName;
        m_Licensed = Licensed;
    }

    /**
     * Adds only the columns that hold a real value. A field still at its unset marker is left out
     * of the map, so an update leaves that column untouched rather than writing the marker.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Reference comparison: only the exact INVALID_STRING_VALUE object counts as unset, so an
        // equal string built elsewhere would still be written.
        if (m_ProductName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PRODUCT_NAME"), m_ProductName);
        }
        // -32768 is Short.MIN_VALUE, used as the unset marker for short columns, so a real
        // LICENSED value of -32768 can never be stored through this path.
        if (m_Licensed != -32768) {
            htColsAndValues.put(getColumnInfo("LICENSED"), String.valueOf(m_Licensed));
        }
    }

    /**
     * Method used to insert this element into T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @return true - success
     * @throws SQLException
     */
    public boolean insert (DBConnection con)
        throws SQLException {
        // The map is an inherited field shared by every call on this object, so it is emptied
        // first to drop columns left from an earlier operation.
        htColsAndValues.clear();
        // Integer.MIN_VALUE marks an unset key; inserting without PRODUCT_INDEX is refused before
        // any SQL is built.
        if (m_ProductIndex == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key PRODUCT_INDEX not found");
        } else {
            htColsAndValues.put(getColumnInfo("PRODUCT_INDEX"), String.valueOf(m_ProductIndex));
        }
        setNonKeyValues (htColsAndValues);
        // insert into table without returning the primary key
        return DBQueryAssistant.performInsert("T_RES_LICENSE", con, htColsAndValues);
   }

    /**
     * Method used to insert data into T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @param htinput - Hashtable containing column values
     * @return true - success
     * @throws SQLException
     */
    public boolean insert (DBConnection con, Hashtable htinput)
        throws SQLException {
            // Only the key column is checked. Other entries in htinput go to the insert unchecked,
            // and a null connection or map is reported as an SQLException rather than a
            // NullPointerException.
            if (con != null && htinput != null) {
                if (htinput.get(getColumnInfo("PRODUCT_INDEX")) == null) {
                    throw new SQLException (" ERROR: key PRODUCT_INDEX not found");
                }
                // insert into table without returning the primary key
                return  DBQueryAssistant.performInsert ("T_RES_LICENSE", con, htinput);
            } else {
                throw new SQLException("ERROR invalid input");
            }
   }

    /**
     * Method used to update this element in T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @return number of rows updated
     * @throws SQLException
     */
    public int update (DBConnection con)
        throws SQLException {
        // Both inherited maps are cleared so values from a previous update, delete or retrieve on
        // this instance cannot leak into this statement.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_ProductIndex == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key PRODUCT_INDEX not found");
        } else {
            htWhereClause.put(getColumnInfo("PRODUCT_INDEX"), String.valueOf(m_ProductIndex));
        }
        // If every non-key field is unset the column map stays empty; what performUpdate does with
        // an empty SET list depends on DBQueryAssistant.
        setNonKeyValues (htColsAndValues);
        // The key was just added above, so with a single-column key this branch cannot be reached
        // here.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_LICENSE", con, htColsAndValues, htWhereClause);
    }

    /**
     * Method used to update data into T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @param htinput - Hashtable containing column values
     * @return number of rows updated
     * @throws SQLException
     */
    public int update (DBConnection con, Hashtable htinput)
        throws SQLException {
        // The whole htinput map, including PRODUCT_INDEX itself, is passed as the SET list, so the
        // key column is also written with its own value.
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("PRODUCT_INDEX")) == null) {
                throw new SQLException (" ERROR: key PRODUCT_INDEX not found");
            } else {
                htWhereClause.put(getColumnInfo("PRODUCT_INDEX"), htinput.get(getColumnInfo("PRODUCT_INDEX")));
            }
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performUpdate("T_RES_LICENSE", con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Method used to delete this element from T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @return number of rows deleted
     * @throws SQLException
     */
    public int delete (DBConnection con)
        throws SQLException {
        // Only the key goes into the WHERE clause, so at most the row for this PRODUCT_INDEX is
        // deleted.
        htWhereClause.clear();
        if (m_ProductIndex == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key PRODUCT_INDEX not found");
        } else {
            htWhereClause.put(getColumnInfo("PRODUCT_INDEX"), String.valueOf(m_ProductIndex));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_LICENSE", con, htWhereClause);
    }

    /**
     * Method used to delete this element from T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @param htinput - Hashtable containing column values
     * @return number of rows deleted
     * @throws SQLException
     */
    public int delete (DBConnection con, Hashtable htinput)
        throws SQLException {
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("PRODUCT_INDEX")) == null) {
                throw new SQLException (" ERROR: key PRODUCT_INDEX not found");
            } else {
                htWhereClause.put(getColumnInfo("PRODUCT_INDEX"), htinput.get(getColumnInfo("PRODUCT_INDEX")));
            }
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performDelete("T_RES_LICENSE", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Method used to retrieve this element from T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @return true - one row found
     * @throws SQLException
     */
    public boolean retrieve (DBConnection con)
        throws SQLException {
        // Loads the row for the current PRODUCT_INDEX into this object. Returns false, with fields
        // unchanged, when no row matches.
        htWhereClause.clear();
        if (m_ProductIndex == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key PRODUCT_INDEX not found");
        } else {
            htWhereClause.put(getColumnInfo("PRODUCT_INDEX"), String.valueOf(m_ProductIndex));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_LICENSE", con, htWhereClause, null);
            // Only the first row is read; PRODUCT_INDEX as the sole key should match at most one.
            if (DBrs.next()) {
                setFields (con, DBrs);
                res = true;
            }
        }
        finally {
            // Closing the statement in finally also releases the result set, even when setFields
            // throws.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
   }

    /**
     * Method used to retrieve data from T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @param htinput - Hashtable containing column values
     * @return License instance - null if no record was found
     * @throws SQLException
     */
    public static License retrieve (DBConnection con, Hashtable htinput)
        throws SQLException {
        if (con != null && htinput != null) {
            // A local map is used because a static method has no access to the instance's shared
            // htWhereClause.
            Hashtable htWhereClause = new Hashtable();
            License el = null;
            if (htinput.get(getColumnInfo("PRODUCT_INDEX")) == null) {
                throw new SQLException (" ERROR: key PRODUCT_INDEX not found");
            } else {
                htWhereClause.put(getColumnInfo("PRODUCT_INDEX"), htinput.get(getColumnInfo("PRODUCT_INDEX")));
            }
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_LICENSE", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new License ();
                    el.setFields(con, DBrs);
                }
            }
            finally {
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }
            return el;
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Method used to update records in T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @param htinput - Hashtable containing column values
     * @param htWhereClause - Hashtable containing where constraints
     * @return number of rows updated
     * @throws SQLException
     */
    public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause)
        throws SQLException {
        // No key check: an empty htWhereClause is passed through, and its effect on how many rows
        // change depends on DBQueryAssistant.
        if (con != null && htinput != null && htWhereClause != null) {
            return  DBQueryAssistant.performUpdate ("T_RES_LICENSE", con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Method used to delete records in T_RES_LICENSE
     *
     * @param con - open DBConnection
     * @param htWhereClause - Hashtable containing where constraints
     * @return number of rows deleted
     * @throws SQLException
     */
    public static int deletes (DBConnection con, Hashtable htWhereClause)
        throws SQLException {
        // As with the static update, the WHERE map is not checked for a key, so an empty map is
        // forwarded unchanged.
        if (con != null && htWhereClause != null) {
            return DBQueryAssistant.performDelete("T_RES_LICENSE", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Column names must match T_RES_LICENSE exactly. A SQL NULL comes back through getInt,
     * getString or getShort as the JDBC default, not as the unset marker.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setProductIndex(DBrs.getInt("PRODUCT_INDEX"));
        setProductName(DBrs.getString("PRODUCT_NAME"));
        setLicensed(DBrs.getShort("LICENSED"));
    }
}
