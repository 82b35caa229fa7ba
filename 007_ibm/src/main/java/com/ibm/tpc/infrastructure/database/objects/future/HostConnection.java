package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.THostConnectionTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents a single row of the <b>T_HOST_CONNECTION</b> table.
 *
 */
public class HostConnection extends THostConnectionTable {
    /**
        * Provide access to the HostConnection objects in a result set of a query on the T_HOST_CONNECTION table. Like
        * the results themselves, the objects will not be materialized until they are requested.
        * 
        */
    public static class HostConnectionCursor extends DBCursor {
        /**
         * The single reusable object that getAttributes fills for each row.
         */
        private HostConnection element = new HostConnection();
        private DBConnection con;

        /**
         * Instantiates a new cursor object which can provide access to HostConnection objects in the result set.
         * takes the default constructor arguments with an additional column list restriction argument.
         */
        public HostConnectionCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
                Vector<String> columns) throws SQLException {
            super("T_HOST_CONNECTION", con, htWhereClause, columns);
            // The connection is kept so setFields can be given it for every row materialized.
            this.con = con;
        }

        /**
         * Materializes and returns the HostConnection object corresponding to the current row in the result set
         * 
         * @return a materialized copy of the HostConnection object
         */
        public HostConnection getObject() throws SQLException {
            // Each call builds a new object, so results stay valid after the cursor moves on.
            HostConnection el = null;
            // DBrs is null when the cursor has no current row. The method then returns null
            // instead of throwing.
            if (DBrs != null) {
                el = new HostConnection();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Returns the attributes of the current row as a non-materialized HostConnection object.
         * 
         * @return the non-materialized HostConnection object representing attributes in the current row
         */
        public HostConnection getAttributes() throws SQLException {
            // The same element instance is refilled and returned on every call. A caller that
            // keeps it across rows sees it overwritten, so it should use getObject to keep a row.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /** construct and return a HostConnectionCursor object */
    public static HostConnectionCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
            Vector<String> columns) throws SQLException {
        return new HostConnectionCursor(con, htWhereClause, columns);
    }

    // Default constructor
    public HostConnection() {
        // Starts with the values set by clear(). ID must be set before insert, update, delete or
        // retrieve, or those calls throw.
        clear();
    }

    // Constructor that instantiates required attributes
    public HostConnection(int Id, String UpdateId, String DeviceName, String ClusterName, String VolumeGroupName,
            int StorageSystemId, String StorageSystemName, short StorageSystemOsType, String Wwpns, String IscsiNames,
            String ConnectedDeviceName, int ConnectedDeviceId, int ConnectedDeviceType, short ConnectedDeviceOsType,
            String HostType, int NumPorts, int NumVolumes, String VolumeName, int VolumeId, short VolumeThinProvisioned,
            short VolumeEncryption, short VolumeIsPrimary, short VolumeIsCompressed, short VolumeIsMeta,
            Timestamp UpdateTimestamp) {
        // clear() runs first so the object starts from the same baseline as the default
        // constructor. Every field is then assigned, so all of them take part in insert and update
        // unless given a sentinel value.
        clear();

        m_Id = Id;
        m_UpdateId = UpdateId;
        m_DeviceName = DeviceName;
        m_ClusterName = ClusterName;
        m_VolumeGroupName = VolumeGroupName;
        m_StorageSystemId = StorageSystemId;
        m_StorageSystemName = StorageSystemName;
        m_StorageSystemOsType = StorageSystemOsType;
        m_Wwpns = Wwpns;
        m_IscsiNames = IscsiNames;
        m_ConnectedDeviceName = ConnectedDeviceName;
        m_ConnectedDeviceId = ConnectedDeviceId;
        m_ConnectedDeviceType = ConnectedDeviceType;
        m_ConnectedDeviceOsType = ConnectedDeviceOsType;
        m_HostType = HostType;
        m_NumPorts = NumPorts;
        m_NumVolumes = NumVolumes;
        m_VolumeName = VolumeName;
        m_VolumeId = VolumeId;
        m_VolumeThinProvisioned = VolumeThinProvisioned;
        m_VolumeEncryption = VolumeEncryption;
        m_VolumeIsPrimary = VolumeIsPrimary;
        m_VolumeIsCompressed = VolumeIsCompressed;
        m_VolumeIsMeta = VolumeIsMeta;
        m_UpdateTimestamp = UpdateTimestamp;
    }

    // Private method to set int he non key values in the hashtable to apply on
    // DML operations
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        // Each non-key field is included only when it differs from its sentinel. Strings and the
        // timestamp are compared by reference against the DBConstants values. Int and short fields
        // use Integer.MIN_VALUE and Short.MIN_VALUE, so those two numbers can never be stored
        // through this method.
        if (m_UpdateId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);
        }
        if (m_DeviceName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DEVICE_NAME"), m_DeviceName);
        }
        if (m_ClusterName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CLUSTER_NAME"), m_ClusterName);
        }
        if (m_VolumeGroupName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLUME_GROUP_NAME"), m_VolumeGroupName);
        }
        if (m_StorageSystemId != Integer.MIN_VALUE) {
            // Numeric values go into the hashtable as strings, for example 42 becomes "42". The
            // timestamp goes in as a Timestamp object.
            htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_ID"), String.valueOf(m_StorageSystemId));
        }
        if (m_StorageSystemName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"), m_StorageSystemName);
        }
        if (m_StorageSystemOsType != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_OS_TYPE"), String.valueOf(m_StorageSystemOsType));
        }
        if (m_Wwpns != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("WWPNS"), m_Wwpns);
        }
        if (m_IscsiNames != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("ISCSI_NAMES"), m_IscsiNames);
        }
        if (m_ConnectedDeviceName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_NAME"), m_ConnectedDeviceName);
        }
        if (m_ConnectedDeviceId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_ID"), String.valueOf(m_ConnectedDeviceId));
        }
        if (m_ConnectedDeviceType != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_TYPE"), String.valueOf(m_ConnectedDeviceType));
        }
        if (m_ConnectedDeviceOsType != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_OS_TYPE"), String.valueOf(m_ConnectedDeviceOsType));
        }
        if (m_HostType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("HOST_TYPE"), m_HostType);
        }
        if (m_NumPorts != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
        }
        if (m_NumVolumes != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_VOLUMES"), String.valueOf(m_NumVolumes));
        }
        if (m_VolumeName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLUME_NAME"), m_VolumeName);
        }
        if (m_VolumeId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
        }
        if (m_VolumeThinProvisioned != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLUME_THIN_PROVISIONED"), String.valueOf(m_VolumeThinProvisioned));
        }
        if (m_VolumeEncryption != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLUME_ENCRYPTION"), String.valueOf(m_VolumeEncryption));
        }
        if (m_VolumeIsPrimary != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLUME_IS_PRIMARY"), String.valueOf(m_VolumeIsPrimary));
        }
        if (m_VolumeIsCompressed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLUME_IS_COMPRESSED"), String.valueOf(m_VolumeIsCompressed));
        }
        if (m_VolumeIsMeta != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLUME_IS_META"), String.valueOf(m_VolumeIsMeta));
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
    }

    // Method to insert record into the corresponding table of the schema as per
    // the attributes set
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues is an instance field reused by every DML call on this object, so it is
        // cleared first; otherwise values from an earlier insert or update would leak into this
        // one.
        htColsAndValues.clear();
        // ID is the only key. Integer.MIN_VALUE marks it as unset, so an object built with the
        // default constructor and never given an ID cannot be inserted.
        if (m_Id == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ID not found");
        }
        htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));
        // Only non-key fields that differ from their "unset" sentinel are added. Unset columns are
        // left out of the INSERT, not written as NULL.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_HOST_CONNECTION", con, htColsAndValues);
    }

    /**
     * Insert entry into the corresponding table of the schema using the values provided in the hashtable argument.
     * 
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // The ID check looks only for presence. Any non-null value passes, and the rest of htinput
        // is inserted exactly as given.
        if (htinput.get(getColumnInfo("ID")) == null) {
            throw new SQLException(" ERROR: key ID not found");
        }
        return DBQueryAssistant.performInsert("T_HOST_CONNECTION", con, htinput);
    }

    // Method to update corresponding recrod from the table of the schema as per
    // the non key attributes set
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared hashtables are reset, so the SET list and the WHERE clause hold only this
        // call's values.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_Id == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ID not found");
        }
        htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
        // Non-key fields still at their sentinel are omitted from the SET list, so those columns
        // keep their stored values.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_HOST_CONNECTION", con, htColsAndValues, htWhereClause);
    }

    /**
     * Update corresponding recrod from the table of the schema with the values provided in the hashtable argument. The
     * key values must be specified.
     * 
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Only the WHERE clause is rebuilt here. The caller's htinput is used as the SET list
        // unchanged, so it includes ID and sets that column to its own value.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("ID")) == null) {
            throw new SQLException(" ERROR: key ID not found");
        }
        // The WHERE value is taken from htinput as it stands, so it keeps whatever type the caller
        // put in, not necessarily a string.
        htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_HOST_CONNECTION", con, htinput, htWhereClause);
    }

    // Method to delete record from the corresponding table of the schema as per
    // the key attributes set.
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Only the ID is used to pick the row. Other fields set on this object do not narrow the
        // delete.
        htWhereClause.clear();

        if (m_Id == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ID not found");
        }
        htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_HOST_CONNECTION", con, htWhereClause);
    }

    /**
     * Delete entry from the corresponding table of the schema using the values provided in the hashtable argument.
     * 
     */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // Entries other than ID in htinput are ignored. At most the row with that ID is deleted.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("ID")) == null) {
            throw new SQLException(" ERROR: key ID not found");
        }
        htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_HOST_CONNECTION", con, htWhereClause);
    }

    // Method to return the single record that matches the key attributes set.
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (m_Id == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ID not found");
        }
        htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // This local DBrs is separate from the cursor's field of the same name.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_HOST_CONNECTION", con, htWhereClause, null);
            // Only the first matching row is read. If there is none, this object's fields are left
            // as they were and false is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The statement is closed even when next() or setFields throws. DBrs stays null if
            // performRetrieve itself threw.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Retrieves a single HostConnection from the corresponding table of the schema using the values provided in the
     * hashtable argument.
     * 
     */
    public static HostConnection retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // A static method cannot use the instance htWhereClause, so it builds its own, and
        // concurrent static calls share no state.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

        HostConnection el = null;
        if (htinput.get(getColumnInfo("ID")) == null) {
            throw new SQLException(" ERROR: key ID not found");
        }
        htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_HOST_CONNECTION", con, htWhereClause, null);
            // Returns null when no row has the given ID. A new object is built only when a row
            // exists.
            if (DBrs.next()) {
                el = new HostConnection();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * Update values into the corresponding table of the schema using the values provided in the hashtable arguments.
     * This is a static method. Use hashtable to pass multiple values.
     * 
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
            Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        // No key is required here. Every row matching htWhereClause is updated, which may be many
        // rows.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate("T_HOST_CONNECTION", con, htinput, htWhereClause);
    }

    /**
     * Deletes records from the table based on the parameters provided in the hashtable.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        // Deletes every row matching htWhereClause, not just one keyed row.
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_HOST_CONNECTION", con, htWhereClause);
    }

    /**
     * Set attributes using non-materialized DBResultSet object
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Every column is read by name, so the result set must include all of these columns.
        setId(DBrs.getInt("ID"));
        setUpdateId(DBrs.getString("UPDATE_ID"));
        setDeviceName(DBrs.getString("DEVICE_NAME"));
        setClusterName(DBrs.getString("CLUSTER_NAME"));
        setVolumeGroupName(DBrs.getString("VOLUME_GROUP_NAME"));
        setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
        setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
        setStorageSystemOsType(DBrs.getShort("STORAGE_SYSTEM_OS_TYPE"));
        setWwpns(DBrs.getString("WWPNS"));
        setIscsiNames(DBrs.getString("ISCSI_NAMES"));
        setConnectedDeviceName(DBrs.getString("CONNECTED_DEVICE_NAME"));
        setConnectedDeviceId(DBrs.getInt("CONNECTED_DEVICE_ID"));
        setConnectedDeviceType(DBrs.getInt("CONNECTED_DEVICE_TYPE"));
        setConnectedDeviceOsType(DBrs.getShort("CONNECTED_DEVICE_OS_TYPE"));
        setHostType(DBrs.getString("HOST_TYPE"));
        setNumPorts(DBrs.getInt("NUM_PORTS"));
        setNumVolumes(DBrs.getInt("NUM_VOLUMES"));
        setVolumeName(DBrs.getString("VOLUME_NAME"));
        setVolumeId(DBrs.getInt("VOLUME_ID"));
        setVolumeThinProvisioned(DBrs.getShort("VOLUME_THIN_PROVISIONED"));
        setVolumeEncryption(DBrs.getShort("VOLUME_ENCRYPTION"));
        setVolumeIsPrimary(DBrs.getShort("VOLUME_IS_PRIMARY"));
        setVolumeIsCompressed(DBrs.getShort("VOLUME_IS_COMPRESSED"));
        setVolumeIsMeta(DBrs.getShort("VOLUME_IS_META"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
