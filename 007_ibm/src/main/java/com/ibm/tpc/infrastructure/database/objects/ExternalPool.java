/*
 * Maps rows of the T_RES_EXTERNAL_POOL table to ExternalPool objects and writes them back, with
 * insert, update, delete and retrieve all keyed on the EXTERNAL_POOL_ID column. The instance
 * methods build column-to-value tables from the object's fields in the inherited htColsAndValues
 * and htWhereClause maps, then hand them to DBQueryAssistant. The overloads that take an htinput
 * map send the caller's columns straight through, checking only that the key is present. The
 * static update and deletes take any where clause, and setFields fills an object back from a
 * result row. Each instance method clears the shared maps first, so calls on one instance must not
 * overlap.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResExternalPoolTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ExternalPool extends TResExternalPoolTable {

    /**
     * Walks the rows that DBCursor selects from T_RES_EXTERNAL_POOL, using the caller's where
     * clause and column list, and turns the current row into an ExternalPool. DBrs is the
     * inherited current result set.
     */
    public static class ExternalPoolCursor extends DBCursor {
        /**
         * Reusable holder that getAttributes refills on every call, so this cursor owns it and
         * overwrites it for each row.
         */
        private ExternalPool element = new ExternalPool();
        /**
         * Kept so setFields gets the same connection the cursor was opened on.
         */
        private DBConnection con;

        public ExternalPoolCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
            super("T_RES_EXTERNAL_POOL", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new ExternalPool from the current row each time, so returned objects stay valid
         * after the cursor moves on; returns null when there is no result set.
         */
        public ExternalPool getObject() throws SQLException {
            ExternalPool el = null;
            if (DBrs != null) {
                el = new ExternalPool();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because it refills the one shared element, but an object returned
         * for an earlier row is overwritten by this call, so callers must copy any values they
         * want to keep.
         */
        public ExternalPool getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    } // End of DBCursor subclass for ExternalPool

    /**
     * Static factory so callers can open a cursor without naming the nested class.
     */
    public static ExternalPoolCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
        return new ExternalPoolCursor(con, htWhereClause, columns);
    }

    /**
     * Resets the object through clear(), so unset fields start from whatever state clear() leaves
     * them in.
     */
    public ExternalPool() {
        clear();
    }

    public ExternalPool (
        int ExternalPoolId,
        String Name,
        int SubsystemId,
        int FilesystemId,
        short Type,
        String TypeMsgKey,
        short CloudType,
        String CloudTypeMsgKey,
        short Detectable,
        Timestamp UpdateTimestamp,
        String CloudAccountName,
        String ContainerName,
        int ContainerId,
        int ContainerMetaId,
        int ContainerSsId,
        double UsedSpace,
        double MigratedSpace,
        double PremigratedSpace
    ) {
        // The object is cleared first so any inherited state is reset before every column below is
        // assigned from the arguments.
        clear();
        m_ExternalPoolId = ExternalPoolId;
        m_Name = Name;
        m_SubsystemId = SubsystemId;
        m_FilesystemId = FilesystemId;
        m_Type = Type;
        m_TypeMsgKey = TypeMsgKey;
        m_CloudType = CloudType;
        m_CloudTypeMsgKey = CloudTypeMsgKey;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
        m_CloudAccountName = CloudAccountName;
        m_ContainerName = ContainerName;
        m_ContainerId = ContainerId;
        m_ContainerMetaId = ContainerMetaId;
        m_ContainerSsId = ContainerSsId;
        m_UsedSpace = UsedSpace;
        m_MigratedSpace = MigratedSpace;
        m_PremigratedSpace = PremigratedSpace;
    }

    /**
     * Copies each non-key field into the map only if it no longer holds its "unset" marker, so
     * unset columns are left out of an insert and keep their stored value on an update. Numbers
     * are sent as strings, so a SubsystemId of 42 becomes "42", while strings and the timestamp go
     * in as objects. Note that the string and timestamp checks compare references, not contents.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        if (m_Name != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        if (m_SubsystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        }
        if (m_FilesystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        }
        if (m_Type != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
        }
        if (m_TypeMsgKey != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("TYPE_MSG_KEY"), m_TypeMsgKey);
        }
        if (m_CloudType != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CLOUD_TYPE"), String.valueOf(m_CloudType));
        }
        if (m_CloudTypeMsgKey != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CLOUD_TYPE_MSG_KEY"), m_CloudTypeMsgKey);
        }
        if (m_Detectable != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_CloudAccountName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CLOUD_ACCOUNT_NAME"), m_CloudAccountName);
        }
        if (m_ContainerName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CONTAINER_NAME"), m_ContainerName);
        }
        if (m_ContainerId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONTAINER_ID"), String.valueOf(m_ContainerId));
        }
        if (m_ContainerMetaId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONTAINER_META_ID"), String.valueOf(m_ContainerMetaId));
        }
        if (m_ContainerSsId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONTAINER_SS_ID"), String.valueOf(m_ContainerSsId));
        }
        // For the doubles the marker is Double.MIN_VALUE, the smallest positive double, so a real
        // value of 0.0 is still written.
        if (m_UsedSpace != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
        }
        if (m_MigratedSpace != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MIGRATED_SPACE"), String.valueOf(m_MigratedSpace));
        }
        if (m_PremigratedSpace != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PREMIGRATED_SPACE"), String.valueOf(m_PremigratedSpace));
        }
    }

    @Override
    public boolean insert(DBConnection con) throws SQLException{
        htColsAndValues.clear();
        if (m_ExternalPoolId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key EXTERNAL_POOL_ID not found");
        }
        // The key goes in alongside the non-key columns because an insert must supply the primary
        // key.
        htColsAndValues.put(getColumnInfo("EXTERNAL_POOL_ID"), String.valueOf(m_ExternalPoolId));

        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_EXTERNAL_POOL", con, htColsAndValues);

    }

    //method to be used by other layers
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("EXTERNAL_POOL_ID")) == null){
            throw new SQLException(" ERROR: key EXTERNAL_POOL_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_EXTERNAL_POOL", con, htinput);
    }

    @Override
    public int update(DBConnection con) throws SQLException{
        // Both shared maps are cleared so nothing from an earlier insert or update leaks into this
        // statement.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_ExternalPoolId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key EXTERNAL_POOL_ID not found");
        }
        htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"), String.valueOf(m_ExternalPoolId)); //PRIMARY KEY + NOT NULL

        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_EXTERNAL_POOL", con, htColsAndValues, htWhereClause);
    }

    //method to be used by other layers
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("EXTERNAL_POOL_ID")) == null){
            throw new SQLException(" ERROR: key EXTERNAL_POOL_ID not found");
        }
        htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"), htinput.get(getColumnInfo("EXTERNAL_POOL_ID")));//PRIMARY KEY
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_EXTERNAL_POOL", con, htinput, htWhereClause);
    }

    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
	    if (m_ExternalPoolId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key EXTERNAL_POOL_ID not found");
        }
	    htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"), String.valueOf(m_ExternalPoolId)); //PRIMARY KEY + NOT NULL
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_EXTERNAL_POOL", con, htWhereClause);
    }

    //method to be used by other layers
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con == null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("EXTERNAL_POOL_ID")) == null){
            throw new SQLException(" ERROR: key EXTERNAL_POOL_ID not found");
        }
        htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"), htinput.get(getColumnInfo("EXTERNAL_POOL_ID")));//PRIMARY KEY
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_EXTERNAL_POOL", con, htWhereClause);
    }

    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
	    if (m_ExternalPoolId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key EXTERNAL_POOL_ID not found");
        }
	    htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"), String.valueOf(m_ExternalPoolId));//PRIMARY KEY + NOT NULL
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;
        // The statement is closed in finally so it is released even when setFields throws partway
        // through a row.
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_EXTERNAL_POOL", con, htWhereClause, null);
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    //method to be used by other layers
    public static ExternalPool retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
        if (con == null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }
        // A local where clause is used here because a static method has no inherited htWhereClause
        // to share.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        ExternalPool el = null;
        if (htinput.get(getColumnInfo("EXTERNAL_POOL_ID")) == null) {
            throw new SQLException(" ERROR: key EXTERNAL_POOL_ID not found");
        }
        htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"), htinput.get(getColumnInfo("EXTERNAL_POOL_ID")));//PRIMARY KEY
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_EXTERNAL_POOL", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new ExternalPool();
                el.setFields(con, DBrs);
            }
        }
        finally{
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    //method to update the matching records using the inputted where clause
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if (con == null || htinput == null || htWhereClause == null){
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_EXTERNAL_POOL", con, htinput, htWhereClause);
    }

    //method to delete the matching records using the inputted where clause
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null){
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_EXTERNAL_POOL", con, htWhereClause);
    }

    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setExternalPoolId(DBrs.getInt("EXTERNAL_POOL_ID"));
        setName(DBrs.getString("NAME"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
        setType(DBrs.getShort("TYPE"));
        setTypeMsgKey(DBrs.getString("TYPE_MSG_KEY"));
        setCloudType(DBrs.getShort("CLOUD_TYPE"));
        setCloudTypeMsgKey(DBrs.getString("CLOUD_TYPE_MSG_KEY"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setCloudAccountName(DBrs.getString("CLOUD_ACCOUNT_NAME"));
        setContainerName(DBrs.getString("CONTAINER_NAME"));
        setContainerId(DBrs.getInt("CONTAINER_ID"));
        setContainerMetaId(DBrs.getInt("CONTAINER_META_ID"));
        setContainerSsId(DBrs.getInt("CONTAINER_SS_ID"));
        setUsedSpace(DBrs.getDouble("USED_SPACE"));
        setMigratedSpace(DBrs.getDouble("MIGRATED_SPACE"));
        setPremigratedSpace(DBrs.getDouble("PREMIGRATED_SPACE"));
    }

}
