package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResourceLockTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Object Definition for the TPC Repository Table T_RESOURCE_LOCK
 */
public class Lock extends TResourceLockTable {

    /**
     * Cursor for T_RESOURCE_LOCK
     */
    public static class LockCursor extends DBCursor {
        /**
         * Shared instance refilled by getAttributes; a caller that keeps it across rows sees it
         * overwritten on the next fetch.
         */
        private Lock element = new Lock();
        private DBConnection con;

        public LockCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RESOURCE_LOCK", con, htWhereClause, columns);
            this.con = con;
        }
        /**
         * Allocates a new Lock per row, so returned objects survive later cursor movement; null
         * when there is no result set.
         */
        public Lock getObject() throws SQLException {
            Lock el = null;
            if (DBrs != null) {
                el = new Lock();
                el.setFields(con, DBrs);
            }
            return el;
        }
        public Lock getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Method used to get a cursor for T_RESOURCE_LOCK
     *
     * @param con - open DBConnection
     * @param htWhereClause - Hashtable containing column constraints
     * @param columns - Vector containing columns to retrieve. Null means all columns
     * @return LockCursor
     * @throws SQLException
     */
    public static LockCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new LockCursor(con, htWhereClause, columns);
    }

    /**
     * Constructor for Lock
     */
    public Lock() {
        super();
        // clear() sets the unset markers that setNonKeyValues and the RESOURCE_ID checks compare
        // against.
        this.clear();
    }

    /**
     * Constructor for Lock
     *
     * @param ResourceId
     * @param ResType
     * @param ResName
     * @param ScheduleId
     * @param UserId
     * @param LastModified
     */
    public Lock(
        int ResourceId,
        short ResType,
        String ResName,
        int ScheduleId,
        String UserId,
        double LastModified) {
        super();
        this.clear();
        m_ResourceId = ResourceId;
        m_ResType = ResType;
        m_ResName = ResName;
        m_ScheduleId = ScheduleId;
        m_UserId = UserId;
        m_LastModified = LastModified;
    }

    /**
     * Each non-key column is written only when its field differs from its unset marker, so an
     * update changes just the fields that were set.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // -32768 is Short.MIN_VALUE, the unset marker for RES_TYPE; that value can never be stored
        // through this path.
        if (m_ResType != -32768) {
            htColsAndValues.put(getColumnInfo("RES_TYPE"), String.valueOf(m_ResType));
        }
        // The string checks compare references, so only the INVALID_STRING_VALUE object itself
        // counts as unset.
        if (m_ResName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RES_NAME"), m_ResName);
        }
        if (m_ScheduleId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
        }
        if (m_UserId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_ID"), m_UserId);
        }
        // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
        // one, so zero and negative LAST_MODIFIED values are still written.
        if (m_LastModified != Double.MIN_VALUE) {
            // String.valueOf on a double may give exponent notation, for example 1.0E10 for
            // 10000000000.0, and that text is what reaches the column map.
            htColsAndValues.put(getColumnInfo("LAST_MODIFIED"), String.valueOf(m_LastModified));
        }
    }

    /**
     * Method used to insert this element into T_RESOURCE_LOCK
     *
     * @param con - open DBConnection
     * @return true - success
     * @throws SQLException
     */
    public boolean insert (DBConnection con)
        throws SQLException {
        // The map is shared per instance and cleared so columns from an earlier call are not
        // inserted again.
        htColsAndValues.clear();
        if (m_ResourceId == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key RESOURCE_ID not found");
        } else {
            htColsAndValues.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
        }
        setNonKeyValues (htColsAndValues);
        // insert into table without returning the primary key
        return DBQueryAssistant.performInsert("T_RESOURCE_LOCK", con, htColsAndValues);
   }

    /**
     * Method used to insert data into T_RESOURCE_LOCK
     *
     * @param con - open DBConnection
     * @param htinput - Hashtable containing column values
     * @return true - success
     * @throws SQLException
     */
    public boolean insert (DBConnection con, Hashtable htinput)
        throws SQLException {
            // Only RESOURCE_ID is required; every other column in htinput is inserted as supplied.
            if (con != null && htinput != null) {
                if (htinput.get(getColumnInfo("RESOURCE_ID")) == null) {
                    throw new SQLException (" ERROR: key RESOURCE_ID not found");
                }
                // insert into table without returning the primary key
                return  DBQueryAssistant.performInsert ("T_RESOURCE_LOCK", con, htinput);
            } else {
                throw new SQLException("ERROR invalid input");
            }
   }

    /**
     * Method used to update this element in T_RESOURCE_LOCK
     *
     * @param con - open DBConnection
     * @return number of rows updated
     * @throws SQLException
     */
    public int update (DBConnection con)
        throws SQLException {
        // Both inherited maps are reset so state from earlier operations on this Lock cannot
        // change this statement.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_ResourceId == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key RESOURCE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
        }
        setNonKeyValues (htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RESOURCE_LOCK", con, htColsAndValues, htWhereClause);
    }

    /**
     * Method used to update data into T_RESOURCE_LOCK
     *
     * @param con - open DBConnection
     * @param htinput - Hashtable containing column values
     * @return number of rows updated
     * @throws SQLException
     */
    public int update (DBConnection con, Hashtable htinput)
        throws SQLException {
        // htinput, key included, becomes the SET list, while the WHERE clause takes RESOURCE_ID
        // from that same map.
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("RESOURCE_ID")) == null) {
                throw new SQLException (" ERROR: key RESOURCE_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get(getColumnInfo("RESOURCE_ID")));
            }
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performUpdate("T_RESOURCE_LOCK", con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Method used to delete this element from T_RESOURCE_LOCK
     *
     * @param con - open DBConnection
     * @return number of rows deleted
     * @throws SQLException
     */
    public int delete (DBConnection con)
        throws SQLException {
        // The WHERE clause holds only RESOURCE_ID, so this deletes at most the row for that id.
        htWhereClause.clear();
        if (m_ResourceId == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key RESOURCE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RESOURCE_LOCK", con, htWhereClause);
    }

    /**
     * Method used to delete this element from T_RESOURCE_LOCK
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
            if (htinput.get(getColumnInfo("RESOURCE_ID")) == null) {
                throw new SQLException (" ERROR: key RESOURCE_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get(getColumnInfo("RESOURCE_ID")));
            }
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performDelete("T_RESOURCE_LOCK", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Method used to retrieve this element from T_RESOURCE_LOCK
     *
     * @param con - open DBConnection
     * @return true - one row found
     * @throws SQLException
     */
    public boolean retrieve (DBConnection con)
        throws SQLException {
        // Fills this object from the row with the current RESOURCE_ID and returns false, leaving
        // fields unchanged, when there is none.
        htWhereClause.clear();
        if (m_ResourceId == Integer.MIN_VALUE) {
            throw new SQLException ("ERROR: key RESOURCE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RESOURCE_LOCK", con, htWhereClause, null);
            if (DBrs.next()) {
                setFields (con, DBrs);
                res = true;
            }
        }
        finally {
            // Closing the statement in finally frees the result set on both success and failure.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
   }

    /**
     * Method used to retrieve data from T_RESOURCE_LOCK
     *
     * @param con - open DBConnection
     * @param htinput - Hashtable containing column values
     * @return Lock instance - null if no record was found
     * @throws SQLException
     */
    public static Lock retrieve (DBConnection con, Hashtable htinput)
        throws SQLException {
        if (con != null && htinput != null) {
            // A new map is needed because the static context cannot use the instance field of the
            // same name.
            Hashtable htWhereClause = new Hashtable();
            Lock el = null;
            if (htinput.get(getColumnInfo("RESOURCE_ID")) == null) {
                throw new SQLException (" ERROR: key RESOURCE_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get(getColumnInfo("RESOURCE_ID")));
            }
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RESOURCE_LOCK", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new Lock ();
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
     * Method used to update records in T_RESOURCE_LOCK
     *
     * @param con - open DBConnection
     * @param htinput - Hashtable containing column values
     * @param htWhereClause - Hashtable containing where constraints
     * @return number of rows updated
     * @throws SQLException
     */
    public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause)
        throws SQLException {
        // The WHERE map is forwarded without a key check, so callers decide how many rows may
        // change.
        if (con != null && htinput != null && htWhereClause != null) {
            return  DBQueryAssistant.performUpdate ("T_RESOURCE_LOCK", con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Method used to delete records in T_RESOURCE_LOCK
     *
     * @param con - open DBConnection
     * @param htWhereClause - Hashtable containing where constraints
     * @return number of rows deleted
     * @throws SQLException
     */
    public static int deletes (DBConnection con, Hashtable htWhereClause)
        throws SQLException {
        // An empty WHERE map is not rejected here; its effect depends on
        // DBQueryAssistant.performDelete.
        if (con != null && htWhereClause != null) {
            return DBQueryAssistant.performDelete("T_RESOURCE_LOCK", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Column names must match T_RESOURCE_LOCK. SQL NULLs come back as JDBC defaults (0, null,
     * 0.0), not as the unset markers, so a reloaded row writes them back on the next update.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setResourceId(DBrs.getInt("RESOURCE_ID"));
        setResType(DBrs.getShort("RES_TYPE"));
        setResName(DBrs.getString("RES_NAME"));
        setScheduleId(DBrs.getInt("SCHEDULE_ID"));
        setUserId(DBrs.getString("USER_ID"));
        setLastModified(DBrs.getDouble("LAST_MODIFIED"));
    }
}
