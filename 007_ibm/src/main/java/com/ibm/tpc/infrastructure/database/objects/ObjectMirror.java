package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectMirrorTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectMirror extends TResObjectMirrorTable {

    /** Cursor class to iterate over object mirror rows */
    public static class ObjectMirrorCursor extends DBCursor {

        /**
         * A single instance is reused by getAttributes. Each call overwrites it, so a reference
         * kept from an earlier row changes when the cursor moves on.
         */
        private ObjectMirror element = new ObjectMirror();

        private DBConnection con;

        public ObjectMirrorCursor(
                DBConnection con,
                Hashtable<ColumnInfo, Object> htWhereClause,
                Vector<String> columns)
                        throws SQLException {
            super("T_RES_OBJECT_MIRROR", con, htWhereClause, columns);
            // The connection is kept so it can be passed to setFields for each row.
            this.con = con;
        }

        /**
         * Returns a new object for each call, which makes it suitable when rows are collected.
         * Returns null when the cursor has no result set.
         */
        public ObjectMirror getObject() throws SQLException {
            ObjectMirror el = null;
            if (DBrs != null) {
                el = new ObjectMirror();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Avoids one allocation per row by reusing element. Callers must copy any values they need
         * before reading the next row.
         */
        public ObjectMirror getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            else
                return null;
        }
    }

    /**
     * Opens a cursor over the object mirror table.
     * 
     * @param con DBConnection on which the query is to be performed.
     * @param htWhereClause Hashtable of keys, with the specific objects being the values to the
     *            keys. Only those rows for which each and every key matches the corresponding value
     *            would be returned in the cursor. If this parameter is null, all the rows would be
     *            returned.
     * @param columns Vector of columns to select in the Resultset. If this flag is null, all the
     *            columns in the rows would be returned.
     * @return Cursor with ResultSet branded as suggested by the parameters.
     * @throws SQLException if an error occurs in connecting to the db.
     */
    public static ObjectMirrorCursor getCursor(DBConnection con,
            Hashtable<ColumnInfo, Object> htWhereClause,
            Vector<String> columns)
                    throws SQLException {
        // The cursor runs its query in its constructor, so any SQLException comes from this call.
        return new ObjectMirrorCursor(con, htWhereClause, columns);
    }

    /**
     * clear() runs after the parent constructor, so the fields start from the state clear() sets
     * and not from Java defaults.
     */
    public ObjectMirror() {
        super();
        clear();
    }

    public ObjectMirror(int ObjectMirrorId, int UniqueId, String Name, String DisplayName,
            String Description, short ConsolidatedStatus, short PropagatedStatus,
            short AckStatus, int OperationalStatus, short ReadThreshold,
            short WriteThreshold, int SourceVaultId, String SourceVaultName,
            int SourceSiteId, String SourceSiteName,
            int SourceStoragePoolId, String SourceStoragePoolName,
            int TargetVaultId, String TargetVaultName, int TargetSiteId,
            String TargetSiteName, int TargetStoragePoolId, String TargetStoragePoolName,
            short AccesserCount, int AccesserId, String AccesserName, int SubsystemId,
            Timestamp UpdateTimestamp) {
        super();
        // clear() runs before the assignments, so every field that is passed in overrides what
        // clear() set. SubsystemId and UniqueId must not be Integer.MIN_VALUE if the object is to
        // be inserted, updated, deleted or retrieved.
        clear();
        m_ObjectMirrorId = ObjectMirrorId;
        m_UniqueId = UniqueId;
        m_Name = Name;
        m_DisplayName = DisplayName;
        m_Description = Description;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_PropagatedStatus = PropagatedStatus;
        m_AckStatus = AckStatus;
        m_OperationalStatus = OperationalStatus;
        m_ReadThreshold = ReadThreshold;
        m_WriteThreshold = WriteThreshold;
        m_SourceVaultId = SourceVaultId;
        m_SourceVaultName = SourceVaultName;
        m_SourceSiteId = SourceSiteId;
        m_SourceSiteName = SourceSiteName;
        m_SourceStoragePoolId = SourceStoragePoolId;
        m_SourceStoragePoolName = SourceStoragePoolName;
        m_TargetVaultId = TargetVaultId;
        m_TargetVaultName = TargetVaultName;
        m_TargetSiteId = TargetSiteId;
        m_TargetSiteName = TargetSiteName;
        m_TargetStoragePoolId = TargetStoragePoolId;
        m_TargetStoragePoolName = TargetStoragePoolName;
        m_AccesserCount = AccesserCount;
        m_AccesserId = AccesserId;
        m_AccesserName = AccesserName;
        m_SubsystemId = SubsystemId;
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Only fields that differ from their "unset" marker are copied into the map, so an update
     * writes just the columns that were set and leaves the others unchanged. The markers are
     * Integer.MIN_VALUE for int fields, -32768 (Short.MIN_VALUE) for short fields, and the
     * DBConstants invalid string and timestamp values for the rest. SUBSYSTEM_ID and UNIQUE_ID are
     * left out on purpose, because each caller places them in the column map or the where clause
     * itself.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        if (m_ObjectMirrorId != Integer.MIN_VALUE) {
            // Numeric values go in as their String.valueOf text, for example 42 becomes "42".
            // Strings and the timestamp go in as objects.
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("OBJECT_MIRROR_ID"), String.valueOf(m_ObjectMirrorId));
        }
        // Strings and the timestamp are compared with != against the DBConstants marker, which
        // checks identity. Only that exact marker instance is skipped; any other string, even one
        // with equal content, is written.
        if (m_Name != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("NAME"), m_Name);
        }
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        }
        if (m_Description != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("DESCRIPTION"), m_Description);
        }
        // -32768 is the lowest short value. A stored status of -32768 therefore can never be
        // written through this path.
        if (m_ConsolidatedStatus != -32768) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
        }
        if (m_PropagatedStatus != -32768) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
        }
        if (m_AckStatus != -32768) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
        }
        if (m_OperationalStatus != Integer.MIN_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
        }
        if (m_ReadThreshold != -32768) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("READ_THRESHOLD"), String.valueOf(m_ReadThreshold));
        }
        if (m_WriteThreshold != -32768) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("WRITE_THRESHOLD"), String.valueOf(m_WriteThreshold));
        }
        if (m_SourceVaultId != Integer.MIN_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("SOURCE_VAULT_ID"), String.valueOf(m_SourceVaultId));
        }
        if (m_SourceVaultName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("SOURCE_VAULT_NAME"), m_SourceVaultName);
        }
        if (m_SourceSiteId != Integer.MIN_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("SOURCE_SITE_ID"), String.valueOf(m_SourceSiteId));
        }
        if (m_SourceSiteName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("SOURCE_SITE_NAME"), m_SourceSiteName);
        }
        if (m_SourceStoragePoolId != Integer.MIN_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("SOURCE_STORAGE_POOL_ID"), String.valueOf(m_SourceStoragePoolId));
        }
        if (m_SourceStoragePoolName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("SOURCE_STORAGE_POOL_NAME"), m_SourceStoragePoolName);
        }
        if (m_TargetVaultId != Integer.MIN_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("TARGET_VAULT_ID"), String.valueOf(m_TargetVaultId));
        }
        if (m_TargetVaultName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("TARGET_VAULT_NAME"), m_TargetVaultName);
        }
        if (m_TargetSiteId != Integer.MIN_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("TARGET_SITE_ID"), String.valueOf(m_TargetSiteId));
        }
        if (m_TargetSiteName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("TARGET_SITE_NAME"), m_TargetSiteName);
        }
        if (m_TargetStoragePoolId != Integer.MIN_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("TARGET_STORAGE_POOL_ID"), String.valueOf(m_TargetStoragePoolId));
        }
        if (m_TargetStoragePoolName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("TARGET_STORAGE_POOL_NAME"), m_TargetStoragePoolName);
        }
        if (m_AccesserCount != -32768) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("ACCESSER_COUNT"), String.valueOf(m_AccesserCount));
        }
        if (m_AccesserId != Integer.MIN_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("ACCESSER_ID"), String.valueOf(m_AccesserId));
        }
        if (m_AccesserName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("ACCESSER_NAME"), m_AccesserName);
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
    }

    /**
     * It inserts the object to the data base
     * 
     * @param con The data base connection
     * @return Whether the insertion was successful or not
     * @throws SQLException If the operation could not be performed
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues is an instance field shared by every operation on this object, so it is
        // cleared first to drop columns left over from an earlier insert or update.
        htColsAndValues.clear();
        // Both key columns must be set before anything is sent. An unset key raises SQLException,
        // and nothing is inserted.
        if (m_SubsystemId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_UniqueId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key UNIQUE_ID not found");
        htColsAndValues.put(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
        // Key columns are added before the non-key columns. Because setNonKeyValues never writes
        // either key, no entry is overwritten.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_OBJECT_MIRROR", con,
                htColsAndValues);
    }

    /**
     * It inserts the object to the data base
     * 
     * @param con The data base connection
     * @param htinput The hashtable containing the key-value mapping off the data to be inserted
     * @return Whether the insertion was successful or not
     * @throws SQLException If the operation could not be performed
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        // Hashtable cannot hold null values, so a null from get() always means the key column is
        // absent from the caller's map.
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // Only the presence of the key columns is checked here. The rest of htinput is passed to
        // the insert unchanged, including any columns this table does not know.
        if (htinput.get(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID")) == null)
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        if (htinput.get(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID")) == null)
            throw new SQLException(" ERROR: key UNIQUE_ID not found");
        return DBQueryAssistant.performInsert("T_RES_OBJECT_MIRROR", con,
                htinput);
    }

    /**
     * It updates the object in the data base
     * 
     * @param con The data base connection
     * @return Number of rows updated in the data base
     * @throws SQLException if the operation could not be performed
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are cleared, because a previous retrieve, update or delete on this
        // object may have left entries in them.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_SubsystemId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        // The keys go into the where clause, not the SET columns. Only the row that matches both
        // SUBSYSTEM_ID and UNIQUE_ID is targeted, and the keys themselves are never changed by
        // this method.
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_UniqueId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key UNIQUE_ID not found");
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
        // Only fields holding a non-marker value are written. A field reset to its marker keeps
        // its current database value and is not set to NULL.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_OBJECT_MIRROR", con,
                htColsAndValues, htWhereClause);
    }

    /**
     * It updates the object in the data base
     * 
     * @param con The data base connection
     * @param htinput The hashtable containing the key-value mapping off the data to be updated
     * @return Number of rows updated in the data base
     * @throws SQLException if the operation could not be performed
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // Only htWhereClause is cleared here; htColsAndValues is not used. The SET columns come
        // directly from htinput.
        htWhereClause.clear();
        if (htinput.get(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID")) == null)
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        // The key values are taken from htinput as given (any object type), not converted to
        // String as in the field-based overloads.
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID"), htinput.get(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID")));
        if (htinput.get(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID")) == null)
            throw new SQLException(" ERROR: key UNIQUE_ID not found");
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID"), htinput.get(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        // htinput serves as the SET list as well, so it still contains both key columns. These are
        // rewritten with the values they are matched on.
        return DBQueryAssistant.performUpdate("T_RES_OBJECT_MIRROR", con, htinput,
                htWhereClause);
    }

    /**
     * It deletes the object from the data base
     * 
     * @param con The data base connection
     * @return Number of rows deleted in the data base
     * @throws SQLException if the operation could not be performed
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // The shared where clause is cleared so that stale conditions from an earlier call cannot
        // narrow or widen the delete.
        htWhereClause.clear();
        if (m_SubsystemId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_UniqueId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key UNIQUE_ID not found");
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_OBJECT_MIRROR", con,
                htWhereClause);
    }

    /**
     * It deletes the object from the data base
     * 
     * @param con The data base connection
     * @param htinput The hashtable containing the key-value mapping off the data to be deleted
     * @return Number of rows deleted in the data base
     * @throws SQLException if the operation could not be performed
     */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
            throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID")) == null)
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID"), htinput.get(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID")));
        if (htinput.get(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID")) == null)
            throw new SQLException(" ERROR: key UNIQUE_ID not found");
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID"), htinput.get(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_OBJECT_MIRROR", con,
                htWhereClause);
    }

    /**
     * It retrieves the values of the object from the data base
     * 
     * @param con The data base connection
     * @return Whether the retrieval was successful or not
     * @throws SQLException if the operation could not be performed
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // On success every field is overwritten from the row. If no row matches, the method
        // returns false and the fields keep their previous values.
        htWhereClause.clear();
        if (m_SubsystemId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_UniqueId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key UNIQUE_ID not found");
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_MIRROR", con,
                    htWhereClause, null);
            // Only the first matching row is read. The two key columns are used as the match, so
            // at most one row is expected.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally {
            // The statement is closed even when setFields throws. In that case this object may be
            // left with only some of its fields updated.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * It retrieves the values of the object from the data base
     * 
     * @param con The data base connection
     * @param htinput The hashtable containing the key-value mapping off the data to be retrieved
     * @return the object if retrieved successfully else null
     * @throws SQLException if the operation could not be performed
     */
    public static ObjectMirror retrieve(DBConnection con,
            Hashtable<ColumnInfo, Object> htinput)
                    throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // A local where clause is used instead of the instance field, because this method is
        // static and shares no state with any instance.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        ObjectMirror el = null;
        if (htinput.get(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID")) == null)
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID"), htinput.get(TResObjectMirrorTable.getColumnInfo("SUBSYSTEM_ID")));
        if (htinput.get(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID")) == null)
            throw new SQLException(" ERROR: key UNIQUE_ID not found");
        htWhereClause.put(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID"), htinput.get(TResObjectMirrorTable.getColumnInfo("UNIQUE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_MIRROR", con,
                    htWhereClause, null);
            // A fresh object is created only when a row exists. With no match the method returns
            // null and does not throw.
            if (DBrs.next()) {
                el = new ObjectMirror();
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
     * It updates the object in the data base
     * 
     * @param con The data base connection
     * @param htinput The hashtable containing the key-value mapping off the data to be updated
     * @param htWhereClause The hashtable containing the search criteria for update
     * @return Number of rows updated in the data base
     * @throws SQLException if the operation could not be performed
     */
    public static int update(DBConnection con,
            Hashtable<ColumnInfo, Object> htinput,
            Hashtable<ColumnInfo, Object> htWhereClause)
                    throws SQLException {
        // No key columns are required here. The rows affected depend entirely on the caller's
        // htWhereClause, which may match many rows.
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_OBJECT_MIRROR", con, htinput,
                htWhereClause);
    }

    /**
     * It deletes the matching objects from the data base
     * 
     * @param con The data base connection
     * @param htWhereClause The hashtable containing the search criteria for deletion
     * @return Number of rows deleted in the data base
     * @throws SQLException if the operation could not be performed
     */
    public static int deletes(DBConnection con,
            Hashtable<ColumnInfo, Object> htWhereClause)
                    throws SQLException {
        // Like the static update, this method does no key check. Every row matching htWhereClause
        // is deleted, and the return value gives how many.
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_OBJECT_MIRROR", con,
                htWhereClause);
    }

    /**
     * It sets the different fields(e.g attribute names, etc.) to the corresponding values of the
     * object from the data base
     * 
     * 
     * @param con The data base connection
     * @param DBrs The Resultset containing the data base values
     * @throws SQLException if the operation could not be performed
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
            throws SQLException {
        // Every column is read by name, and each value passes through its setter rather than being
        // assigned to the field directly. The result set must therefore contain all of these
        // columns; a cursor opened with a narrower column list would fail here.
        setObjectMirrorId(DBrs.getInt("OBJECT_MIRROR_ID"));
        setUniqueId(DBrs.getInt("UNIQUE_ID"));
        setName(DBrs.getString("NAME"));
        setDisplayName(DBrs.getString("DISPLAY_NAME"));
        setDescription(DBrs.getString("DESCRIPTION"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
        setAckStatus(DBrs.getShort("ACK_STATUS"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setReadThreshold(DBrs.getShort("READ_THRESHOLD"));
        setWriteThreshold(DBrs.getShort("WRITE_THRESHOLD"));
        setSourceVaultId(DBrs.getInt("SOURCE_VAULT_ID"));
        setSourceVaultName(DBrs.getString("SOURCE_VAULT_NAME"));
        setSourceSiteId(DBrs.getInt("SOURCE_SITE_ID"));
        setSourceSiteName(DBrs.getString("SOURCE_SITE_NAME"));
        setSourceStoragePoolId(DBrs.getInt("SOURCE_STORAGE_POOL_ID"));
        setSourceStoragePoolName(DBrs.getString("SOURCE_STORAGE_POOL_NAME"));
        setTargetVaultId(DBrs.getInt("TARGET_VAULT_ID"));
        setTargetVaultName(DBrs.getString("TARGET_VAULT_NAME"));
        setTargetSiteId(DBrs.getInt("TARGET_SITE_ID"));
        setTargetSiteName(DBrs.getString("TARGET_SITE_NAME"));
        setTargetStoragePoolId(DBrs.getInt("TARGET_STORAGE_POOL_ID"));
        setTargetStoragePoolName(DBrs.getString("TARGET_STORAGE_POOL_NAME"));
        setAccesserCount(DBrs.getShort("ACCESSER_COUNT"));
        setAccesserId(DBrs.getInt("ACCESSER_ID"));
        setAccesserName(DBrs.getString("ACCESSER_NAME"));
        // SUBSYSTEM_ID is read back like any other column, so after a retrieve the object holds
        // both keys and can be passed straight to update or delete.
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }

}
