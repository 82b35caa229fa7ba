/*
 * Maps rows of the T_STAT_STORAGE_POOL_HIST table to objects and back, on top of an inherited
 * table class that holds one field per column. A row is identified by three key columns: POOL_ID,
 * STATISTIC_TIME and STATISTIC_TYPE. The instance methods build their key from the object's own
 * fields and throw SQLException when any key field still holds its "unset" value, while the
 * Hashtable overloads take ready-made column-to-value maps keyed by getColumnInfo. Every statement
 * is run through DBQueryAssistant, and setFields is the one path from a result row back into the
 * fields, used by both retrieve and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatStoragePoolHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Only the persistence logic is here; the m_ fields, their setters, clear(), getColumnInfo and the
 * shared htColsAndValues and htWhereClause maps are inherited from TStatStoragePoolHistTable.
 */
public class StoragePoolHist extends TStatStoragePoolHistTable{

    /**
     * Walks a multi-row query over the table, with rows selected by htWhereClause and columns
     * limited by the columns vector; the row position itself is handled by DBCursor.
     */
    public static class StoragePoolHistCursor extends DBCursor {
        /**
         * A single instance reused by getAttributes, so every object it returns is the same one,
         * overwritten on each call.
         */
        private StoragePoolHist element = new StoragePoolHist();
        /**
         * Kept because setFields takes the connection as well as the result set.
         */
        private DBConnection con;
        public StoragePoolHistCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_STAT_STORAGE_POOL_HIST", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh StoragePoolHist from the current row, so callers may keep each returned
         * object; returns null when DBrs is null.
         */
        public StoragePoolHist getObject() throws SQLException{
            StoragePoolHist el = null;
            if (DBrs != null) {
                el = new StoragePoolHist();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * A lighter variant of getObject that refills the one shared element instead of
         * allocating; a caller that keeps the result across rows will see its values change.
         */
        public StoragePoolHist getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Static factory, equivalent to calling the cursor constructor directly.
     */
    public static StoragePoolHistCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException {
        return new StoragePoolHistCursor(con, htWhereClause, columns);
    }

    /**
     * clear() resets the inherited state so the object starts with every column unset.
     */
    public StoragePoolHist() {
        clear();
    }

    /**
     * Assigns every column field after clear(), so no field keeps an "unset" value unless the
     * caller passes one, such as Integer.MIN_VALUE for an id.
     */
    public StoragePoolHist(int PoolId,Timestamp StatisticTime,String StatisticType,long Capacity,long FreeSpace,long UsedCapacity,long ConfiguredSpace,long RepositoryCapacity,long RepositoryUsedCapacity,long RealCapacity,long VirtualCapacity,long AssignedCapacity,long UnassignedCapacity,long OverallocationPct,int NumberOfBackendVolumes,int NumberOfVolumes,int SubsystemId) {
        clear();
        m_PoolId = PoolId;
        m_StatisticTime = StatisticTime;
        m_StatisticType = StatisticType;
        m_Capacity = Capacity;
        m_FreeSpace = FreeSpace;
        m_UsedCapacity = UsedCapacity;
        m_ConfiguredSpace = ConfiguredSpace;
        m_RepositoryCapacity = RepositoryCapacity;
        m_RepositoryUsedCapacity = RepositoryUsedCapacity;
        m_RealCapacity = RealCapacity;
        m_VirtualCapacity = VirtualCapacity;
        m_AssignedCapacity = AssignedCapacity;
        m_UnassignedCapacity = UnassignedCapacity;
        m_OverallocationPct = OverallocationPct;
        m_NumberOfBackendVolumes = NumberOfBackendVolumes;
        m_NumberOfVolumes = NumberOfVolumes;
        m_SubsystemId = SubsystemId;
    }

    /**
     * Adds each non-key column whose field is not at its type's MIN_VALUE sentinel, as a decimal
     * string. For example, with m_Capacity = 500 and m_FreeSpace = Long.MIN_VALUE, CAPACITY maps
     * to "500" and FREE_SPACE is left out of the map. The key columns are not handled here; insert
     * and update add them to different maps.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_Capacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
        }
        if (m_FreeSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));
        }
        if (m_UsedCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("USED_CAPACITY"), String.valueOf(m_UsedCapacity));
        }
        if (m_ConfiguredSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONFIGURED_SPACE"), String.valueOf(m_ConfiguredSpace));
        }
        if (m_RepositoryCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REPOSITORY_CAPACITY"), String.valueOf(m_RepositoryCapacity));
        }
        if (m_RepositoryUsedCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REPOSITORY_USED_CAPACITY"), String.valueOf(m_RepositoryUsedCapacity));
        }
        if (m_RealCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
        }
        if (m_VirtualCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VIRTUAL_CAPACITY"), String.valueOf(m_VirtualCapacity));
        }
        if (m_AssignedCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ASSIGNED_CAPACITY"), String.valueOf(m_AssignedCapacity));
        }
        if (m_UnassignedCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UNASSIGNED_CAPACITY"), String.valueOf(m_UnassignedCapacity));
        }
        if (m_OverallocationPct != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OVERALLOCATION_PCT"), String.valueOf(m_OverallocationPct));
        }
        if (m_NumberOfBackendVolumes != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUMBER_OF_BACKEND_VOLUMES"), String.valueOf(m_NumberOfBackendVolumes));
        }
        if (m_NumberOfVolumes != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUMBER_OF_VOLUMES"), String.valueOf(m_NumberOfVolumes));
        }
        if (m_SubsystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        }
    }

    /**
     * Builds the full value map from the fields and inserts one row; the result is passed straight
     * through from performInsert.
     */
    public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues is an inherited map shared by this object's methods, so entries from an
        // earlier call must be removed before it is refilled.
        htColsAndValues.clear();
        // Each key must be set before anything is sent. The checks run in column order, so a
        // missing key stops the insert at the first gap.
        if (m_PoolId== Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key POOL_ID not found");
        }
        htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
        if (m_StatisticTime== DBConstants.INVALID_TIMESTAMP_VALUE) {
            throw new SQLException("ERROR: key STATISTIC_TIME not found");
        }
        // Unlike the numeric columns, the timestamp and the type string go into the map as
        // objects, not through String.valueOf.
        htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
        if (m_StatisticType== DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key STATISTIC_TYPE not found");
        }
        htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);

        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_STAT_STORAGE_POOL_HIST", con, htColsAndValues);
    }

    /**
     * Inserts exactly what the map holds. Only the three key columns are required to be present;
     * every other entry goes through unchecked.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("POOL_ID")) == null) {
            throw new SQLException(" ERROR: key POOL_ID not found");
        }
        if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
            throw new SQLException(" ERROR: key STATISTIC_TIME not found");
        }
        if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
            throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
        }
        return DBQueryAssistant.performInsert("T_STAT_STORAGE_POOL_HIST", con, htinput);
    }

    /**
     * Uses the three key fields as the WHERE clause and the non-key fields as the SET list.
     * Columns whose fields are at their sentinel are left out of the SET list. Returns the count
     * from performUpdate.
     */
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are cleared because a previous insert, update or retrieve on this
        // object may have filled them.
        htColsAndValues.clear(); htWhereClause.clear();
        if (m_PoolId== Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key POOL_ID not found");
        }
        htWhereClause.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
        if (m_StatisticTime== DBConstants.INVALID_TIMESTAMP_VALUE) {
            throw new SQLException("ERROR: key STATISTIC_TIME not found");
        }
        htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
        if (m_StatisticType== DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key STATISTIC_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);

        // Keys go only into htWhereClause here, so the key columns are not among the updated
        // values.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_STAT_STORAGE_POOL_HIST", con, htColsAndValues,htWhereClause);
    }

    /**
     * The where clause is copied from the key entries of htinput, and the whole htinput, keys
     * included, is passed as the values to set.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Only htWhereClause is cleared; htColsAndValues is not touched, because htinput supplies
        // the values.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("POOL_ID")) == null) {
            throw new SQLException(" ERROR: key POOL_ID not found");
        } htWhereClause.put(getColumnInfo("POOL_ID"), htinput.get(getColumnInfo("POOL_ID")));
        if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
            throw new SQLException(" ERROR: key STATISTIC_TIME not found");
        } htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
        if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
            throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
        } htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
        if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_STAT_STORAGE_POOL_HIST", con, htinput,htWhereClause);
    }

    /**
     * Deletes the single row named by the three key fields; no other field is read.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_PoolId== Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key POOL_ID not found");
        }
        htWhereClause.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
        if (m_StatisticTime== DBConstants.INVALID_TIMESTAMP_VALUE) {
            throw new SQLException("ERROR: key STATISTIC_TIME not found");
        }
        htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
        if (m_StatisticType== DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key STATISTIC_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
        if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_STAT_STORAGE_POOL_HIST", con, htWhereClause);
    }

    /**
     * Same as delete(con), but takes the three key values from htinput; any other entries in the
     * map are ignored.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("POOL_ID")) == null) {
            throw new SQLException(" ERROR: key POOL_ID not found");
        } htWhereClause.put(getColumnInfo("POOL_ID"), htinput.get(getColumnInfo("POOL_ID")));
        if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
            throw new SQLException(" ERROR: key STATISTIC_TIME not found");
        } htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
        if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
            throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
        } htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
        if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_STAT_STORAGE_POOL_HIST", con, htWhereClause);
    }

    /**
     * Looks up the row named by the key fields and, if one is found, overwrites every field of
     * this object from it; returns false and leaves the fields as they were when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_PoolId== Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key POOL_ID not found");
        }
        htWhereClause.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
        if (m_StatisticTime== DBConstants.INVALID_TIMESTAMP_VALUE) {
            throw new SQLException("ERROR: key STATISTIC_TIME not found");
        }
        htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
        if (m_StatisticType== DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key STATISTIC_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
        if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
          // Declared outside the try so the finally block can close the statement even when next()
          // or setFields throws.
          DBResultSet DBrs = null;
          boolean res = false;
          try {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_STORAGE_POOL_HIST", con, htWhereClause, null);
            // Only the first row is read; with all three key columns in the WHERE clause, at most
            // one row is expected.
            if (DBrs.next()) {
                setFields(con,DBrs);
                res = true;
            }
        } finally {
            if(DBrs != null) {
                // The statement is closed rather than only the result set, which frees the query's
                // database resources on both the success path and the failure path.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Static lookup that returns a new object, or null when no row matches. It uses a local where
     * map because a static method cannot use the inherited instance maps.
     */
    public static StoragePoolHist retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Raw Hashtable as in the rest of the file; the values are passed through from htinput as
        // they are, with no String conversion.
        Hashtable htWhereClause = new Hashtable();
        StoragePoolHist el = null;
        if (htinput.get(getColumnInfo("POOL_ID")) == null) {
            throw new SQLException(" ERROR: key POOL_ID not found");
        } htWhereClause.put(getColumnInfo("POOL_ID"), htinput.get(getColumnInfo("POOL_ID")));
        if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
            throw new SQLException(" ERROR: key STATISTIC_TIME not found");
        } htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
        if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
            throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
        } htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
        if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_STORAGE_POOL_HIST", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new StoragePoolHist();
                el.setFields(con,DBrs);
            }
        } finally {
            // DBrs stays null if performRetrieve itself throws, so nothing is closed in that case.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * No key check is made, so htWhereClause alone decides how many rows are changed, and it may
     * match more than one row.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_STAT_STORAGE_POOL_HIST", con, htinput,htWhereClause);
    }

    /**
     * Bulk delete by any where map. Only null arguments are rejected; an empty map is passed on to
     * performDelete as it is.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_STAT_STORAGE_POOL_HIST", con, htWhereClause);
    }

    /**
     * Reads every column by name through the matching setter. The getters must match the column
     * types: int for the ids and counts, and long for the capacity and percentage columns.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setPoolId(DBrs.getInt("POOL_ID"));
        setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
        setStatisticType(DBrs.getString("STATISTIC_TYPE"));
        setCapacity(DBrs.getLong("CAPACITY"));
        setFreeSpace(DBrs.getLong("FREE_SPACE"));
        setUsedCapacity(DBrs.getLong("USED_CAPACITY"));
        setConfiguredSpace(DBrs.getLong("CONFIGURED_SPACE"));
        setRepositoryCapacity(DBrs.getLong("REPOSITORY_CAPACITY"));
        setRepositoryUsedCapacity(DBrs.getLong("REPOSITORY_USED_CAPACITY"));
        setRealCapacity(DBrs.getLong("REAL_CAPACITY"));
        setVirtualCapacity(DBrs.getLong("VIRTUAL_CAPACITY"));
        setAssignedCapacity(DBrs.getLong("ASSIGNED_CAPACITY"));
        setUnassignedCapacity(DBrs.getLong("UNASSIGNED_CAPACITY"));
        setOverallocationPct(DBrs.getLong("OVERALLOCATION_PCT"));
        setNumberOfBackendVolumes(DBrs.getInt("NUMBER_OF_BACKEND_VOLUMES"));
        setNumberOfVolumes(DBrs.getInt("NUMBER_OF_VOLUMES"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    }

}
