/*
 * Maps rows of the T_RES_TSM_DEVCLASS table to objects and back. Each row is identified by the
 * pair TSM_SERVER_ID and DEVCLASS_NAME. Instance methods build a column map or where clause from
 * the inherited m_ fields, or from a caller's Hashtable, and hand it to DBQueryAssistant for
 * insert, update, delete or retrieve. The inherited htColsAndValues and htWhereClause maps are
 * cleared and refilled by each instance call, so one object should not be used by two calls at
 * once. Rows read back, by retrieve or by the nested cursor, are copied into fields through
 * setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmDevclassTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TsmDevclass extends TResTsmDevclassTable {

    /**
     * Calls clear() so that fields start in the state the key checks and setNonKeyValues treat as
     * unset.
     */
    public TsmDevclass() {

        this.clear();

    }

    /**
     * Walks a query on T_RES_TSM_DEVCLASS built by DBCursor from a where clause and a column list,
     * and turns the current row into a TsmDevclass.
     */
    public static class TsmDevclassCursor extends DBCursor {
        /**
         * Reused by getAttributes for every row, so a reference it returned is overwritten by the
         * next call.
         */
        private TsmDevclass element = new TsmDevclass();
        /**
         * Kept because setFields takes the connection as an argument.
         */
        private DBConnection con;
        public TsmDevclassCursor(DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException {
            super("T_RES_TSM_DEVCLASS", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object for the current row on each call, so results can be kept across
         * rows; returns null when there is no result set.
         */
        public TsmDevclass getObject() throws SQLException {
            TsmDevclass el = null;
            if (DBrs != null) {
                el = new TsmDevclass();
                el.setFields(con, DBrs);
            }
            return el;
       }

       /**
        * Refills the single shared element instead of allocating, which is cheaper but means
        * callers must copy values they need before the next call; returns null when there is no
        * result set.
        */
       public TsmDevclass getAttributes() throws SQLException {
           if (DBrs != null) {
               element.setFields(con, DBrs);
               return element;
           }
           return null;
       }
    }

    public static TsmDevclassCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new TsmDevclassCursor(con, htWhereClause, columns);
    }


    /**
     * Calls clear() first and then assigns every column field, so the object starts fully set from
     * the arguments.
     */
    public TsmDevclass(int TsmDevclassId, int TsmServerId,
        String DevclassName, String AccessStrategy, int StgpoolCount,
        String Devtype, int TsmLibraryId, String Directory, short Detectable,
        Timestamp UpdateTimestamp) {

        this.clear();
        m_TsmDevclassId = TsmDevclassId;
        m_TsmServerId = TsmServerId;
        m_DevclassName = DevclassName;
        m_AccessStrategy = AccessStrategy;
        m_StgpoolCount = StgpoolCount;
        m_Devtype = Devtype;
        m_TsmLibraryId = TsmLibraryId;
        m_Directory = Directory;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;

    }

    /**
     * Adds each non-key column whose field is set to the map; the two key columns are left for the
     * caller to place. Int and short values are turned into strings, so m_StgpoolCount = 3 is
     * stored as "3", while the timestamp is stored as a Timestamp object.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        // Integer.MIN_VALUE marks an unset int, so a real value equal to it can never be written.
        if (m_TsmDevclassId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("TSM_DEVCLASS_ID"), String.valueOf(m_TsmDevclassId));

        }
        if (m_AccessStrategy != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("ACCESS_STRATEGY"), m_AccessStrategy);

        }
        if (m_StgpoolCount != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("STGPOOL_COUNT"), String.valueOf(m_StgpoolCount));

        }
        if (m_Devtype != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("DEVTYPE"), m_Devtype);

        }
        if (m_TsmLibraryId != Integer.MIN_VALUE) {
            htColsAndValues.put(this.getColumnInfo("TSM_LIBRARY_ID"), String.valueOf(m_TsmLibraryId));

        }
        if (m_Directory != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(this.getColumnInfo("DIRECTORY"), m_Directory);

        }
        // -32768 is Short.MIN_VALUE, the unset marker for the short column.
        if (m_Detectable != -32768) {
            htColsAndValues.put(this.getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));

        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(this.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

        }
    }

    /**
     * Needs both key fields set, otherwise it throws before any database work; returns the result
     * of performInsert.
     */
    public boolean insert(DBConnection con) throws SQLException {

        // Emptied first so columns from an earlier call on this object are not written again.
        htColsAndValues.clear();
        if (m_TsmServerId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TSM_SERVER_ID not found");
        } else {
            htColsAndValues.put(this.getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
        }
        if (m_DevclassName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DEVCLASS_NAME not found");
        } else {
            htColsAndValues.put(this.getColumnInfo("DEVCLASS_NAME"), m_DevclassName);
        }
        // Key columns go in first, then every set non-key column, so an insert with only keys set
        // writes just those two columns.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_TSM_DEVCLASS", con, htColsAndValues);
    }



    /**
     * Inserts the caller's map as is; only the two key columns are checked for presence, and their
     * values and the other entries are not validated.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        if (htinput.get(this.getColumnInfo("TSM_SERVER_ID")) == null) {
            throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
        }
        if (htinput.get(this.getColumnInfo("DEVCLASS_NAME")) == null) {
            throw new SQLException(" ERROR: key DEVCLASS_NAME not found");
        }
        return DBQueryAssistant.performInsert("T_RES_TSM_DEVCLASS", con, htinput);
    }



    /**
     * Keys go into the where clause and set non-key fields become the new values, so unset fields
     * keep their stored values and the key columns are never changed.
     */
    public int update(DBConnection con) throws SQLException {

        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TsmServerId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TSM_SERVER_ID not found");
        } else {
            htWhereClause.put(this.getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
        }
        if (m_DevclassName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DEVCLASS_NAME not found");
        } else {
            htWhereClause.put(this.getColumnInfo("DEVCLASS_NAME"), m_DevclassName);
        }
        // Filled after the key checks, so a missing key throws before any values are gathered.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_TSM_DEVCLASS", con, htColsAndValues, htWhereClause);
    }



    /**
     * Reads the key values from htinput for the where clause but passes all of htinput as the new
     * values, so the key columns are also written with the same values they are matched on.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null ||htinput == null)
            throw new SQLException("ERROR invalid input");

        // Only the where clause is reset; htColsAndValues is not used on this path.
        htWhereClause.clear();
        if (htinput.get(this.getColumnInfo("TSM_SERVER_ID")) == null) {
            throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
        } else {
            htWhereClause.put(this.getColumnInfo("TSM_SERVER_ID"), htinput.get(this.getColumnInfo("TSM_SERVER_ID")));
        }
        if (htinput.get(this.getColumnInfo("DEVCLASS_NAME")) == null) {
            throw new SQLException(" ERROR: key DEVCLASS_NAME not found");
        } else {
            htWhereClause.put(this.getColumnInfo("DEVCLASS_NAME"), htinput.get(this.getColumnInfo("DEVCLASS_NAME")));
        }
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_TSM_DEVCLASS", con, htinput, htWhereClause);
    }



    /**
     * Deletes the row matching this object's two key fields and returns the count from
     * performDelete.
     */
    public int delete(DBConnection con) throws SQLException {

        htWhereClause.clear();
        if (m_TsmServerId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TSM_SERVER_ID not found");
        } else {
            htWhereClause.put(this.getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
        }
        if (m_DevclassName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DEVCLASS_NAME not found");
        } else {
            htWhereClause.put(this.getColumnInfo("DEVCLASS_NAME"), m_DevclassName);
        }
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_TSM_DEVCLASS", con, htWhereClause);
    }



    /**
     * Like delete(con) but takes both key values from htinput; other entries in the map are
     * ignored.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null ||htinput == null)
            throw new SQLException("ERROR invalid input");

        htWhereClause.clear();
        if (htinput.get(this.getColumnInfo("TSM_SERVER_ID")) == null) {
            throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
        } else {
            htWhereClause.put(this.getColumnInfo("TSM_SERVER_ID"), htinput.get(this.getColumnInfo("TSM_SERVER_ID")));
        }
        if (htinput.get(this.getColumnInfo("DEVCLASS_NAME")) == null) {
            throw new SQLException(" ERROR: key DEVCLASS_NAME not found");
        } else {
            htWhereClause.put(this.getColumnInfo("DEVCLASS_NAME"), htinput.get(this.getColumnInfo("DEVCLASS_NAME")));
        }
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_TSM_DEVCLASS", con, htWhereClause);
    }



    /**
     * Loads the row matching this object's keys into its fields and returns true, or leaves the
     * fields untouched and returns false when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_TsmServerId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TSM_SERVER_ID not found");
        } else {
            htWhereClause.put(this.getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
        }
        if (m_DevclassName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DEVCLASS_NAME not found");
        } else {
            htWhereClause.put(this.getColumnInfo("DEVCLASS_NAME"), m_DevclassName);
        }
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");


        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // A null column list is passed to performRetrieve, and setFields then reads all ten
            // columns by name from the result.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_DEVCLASS", con, htWhereClause, null);
            // Only the first row is read, since the two keys together identify one row.
            if (DBrs.next()) {
                this.setFields(con, DBrs);
                res = true;
            }
        }
        finally {
            // Closing the statement in finally releases it whether or not setFields throws; if
            // performRetrieve itself throws, DBrs stays null and nothing is closed here.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }



    /**
     * Static form that builds its own where clause, so it touches no shared instance maps; returns
     * a new object, or null when no row matches.
     */
    public static TsmDevclass retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null ||htinput == null)
            throw new SQLException("ERROR invalid input");

        Hashtable htWhereClause = new Hashtable();
        TsmDevclass el = null;
        if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null) {
            throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
        }
        if (htinput.get(getColumnInfo("DEVCLASS_NAME")) == null) {
            throw new SQLException(" ERROR: key DEVCLASS_NAME not found");
        } else {
            htWhereClause.put(getColumnInfo("DEVCLASS_NAME"), htinput.get(getColumnInfo("DEVCLASS_NAME")));
        }
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");


        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_DEVCLASS", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new TsmDevclass();
                el.setFields(con, DBrs);
            }
        }
        finally {
                if (DBrs != null)
                      DBrs.getStatement().close();
        }
        return el;
    }



    /**
     * Updates every row matching the caller's where clause with htinput's values; no key check is
     * made, so the where clause alone decides how many rows change.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{

        if (con == null ||htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_RES_TSM_DEVCLASS", con, htinput, htWhereClause);
    }



    /**
     * Deletes every row matching the given where clause with no key check and returns the count
     * from performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{

        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_RES_TSM_DEVCLASS", con, htWhereClause);
    }

    /**
     * Copies all ten columns from the current result row into the fields through their setters;
     * used by both retrieve methods and by the cursor.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
            throws SQLException {

        this.setTsmDevclassId(DBrs.getInt("TSM_DEVCLASS_ID"));
        this.setTsmServerId(DBrs.getInt("TSM_SERVER_ID"));
        this.setDevclassName(DBrs.getString("DEVCLASS_NAME"));
        this.setAccessStrategy(DBrs.getString("ACCESS_STRATEGY"));
        this.setStgpoolCount(DBrs.getInt("STGPOOL_COUNT"));
        this.setDevtype(DBrs.getString("DEVTYPE"));
        this.setTsmLibraryId(DBrs.getInt("TSM_LIBRARY_ID"));
        this.setDirectory(DBrs.getString("DIRECTORY"));
        this.setDetectable(DBrs.getShort("DETECTABLE"));
        // Timestamp is read last, in the same order as the columns are listed in setNonKeyValues.
        this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
