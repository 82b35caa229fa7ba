package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Row holder for T_RES_OBJECT_MIRROR with one field, one column-name constant and one ColumnInfo
 * entry per column. Adding a column means adding it in all of these places, plus in toString and
 * clear, or the row and its metadata drift apart.
 */
public abstract class TResObjectMirrorTable extends DBTable {

    //	The MetaData variables
    protected static final String TABLE_NM 				= "T_RES_OBJECT_MIRROR";
    /**
     * Filled once by the static block below and shared by every instance and subclass. Each key
     * equals the column name stored in its ColumnInfo, so lookups by constant and by database
     * column name give the same entry.
     */
    private static Hashtable<String, ColumnInfo> m_colList 						= new Hashtable<String, ColumnInfo>();
    
    //  The table attributes
    protected int m_ObjectMirrorId;
    protected int m_UniqueId;
    protected String m_Name;
    protected String m_DisplayName;
    protected String m_Description;
    /**
     * The short fields below correspond to the SMALLINT columns in the metadata, and the int
     * fields to the INTEGER columns.
     */
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected short m_AckStatus;
    protected int m_OperationalStatus;
    protected short m_ReadThreshold;
    protected short m_WriteThreshold;
    protected int m_SourceVaultId;
    protected String m_SourceVaultName;
    protected int m_SourceSiteId;
    protected String m_SourceSiteName;
    protected int m_SourceStoragePoolId;
    protected String m_SourceStoragePoolName;
    protected int m_TargetVaultId;
    protected String m_TargetVaultName;
    protected int m_TargetSiteId;
    protected String m_TargetSiteName;
    protected int m_TargetStoragePoolId;
    protected String m_TargetStoragePoolName;
    protected short m_AccesserCount;
    protected int m_AccesserId;
    protected String m_AccesserName;
    protected int m_SubsystemId;
    /**
     * This field holds its Timestamp by reference, so a caller that later mutates the same object
     * also changes this row.
     */
    protected Timestamp m_UpdateTimestamp;

    //	Definition for the table columns
    public static final String OBJECT_MIRROR_ID = "OBJECT_MIRROR_ID";
    public static final String UNIQUE_ID = "UNIQUE_ID";
    public static final String NAME = "NAME";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String READ_THRESHOLD = "READ_THRESHOLD";
    public static final String WRITE_THRESHOLD = "WRITE_THRESHOLD";
    public static final String SOURCE_VAULT_ID = "SOURCE_VAULT_ID";
    public static final String SOURCE_VAULT_NAME = "SOURCE_VAULT_NAME";
    public static final String SOURCE_SITE_ID = "SOURCE_SITE_ID";
    public static final String SOURCE_SITE_NAME = "SOURCE_SITE_NAME";
    public static final String SOURCE_STORAGE_POOL_ID = "SOURCE_STORAGE_POOL_ID";
    public static final String SOURCE_STORAGE_POOL_NAME = "SOURCE_STORAGE_POOL_NAME";
    public static final String TARGET_VAULT_ID = "TARGET_VAULT_ID";
    public static final String TARGET_VAULT_NAME = "TARGET_VAULT_NAME";
    public static final String TARGET_SITE_ID = "TARGET_SITE_ID";
    public static final String TARGET_SITE_NAME = "TARGET_SITE_NAME";
    public static final String TARGET_STORAGE_POOL_ID = "TARGET_STORAGE_POOL_ID";
    public static final String TARGET_STORAGE_POOL_NAME = "TARGET_STORAGE_POOL_NAME";
    public static final String ACCESSER_COUNT = "ACCESSER_COUNT";
    public static final String ACCESSER_ID = "ACCESSER_ID";
    public static final String ACCESSER_NAME = "ACCESSER_NAME";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    // Static Initializer
    static{
        
        //	Initializer for the column metadata
        
        //	The MetaData variables
        ColumnInfo colInfo;

        //		The _ObjectMirrorId variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        // The literal repeats the OBJECT_MIRROR_ID constant. Both must change together, because
        // the constant is the map key and this literal is the stored column name.
        colInfo.setName("OBJECT_MIRROR_ID");
        // The data types set here must match the field types: INTEGER for int fields, SMALLINT for
        // short fields, VARCHAR for String fields and TIMESTAMP for Timestamp fields.
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(OBJECT_MIRROR_ID, colInfo);

        //		The _UniqueId variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("UNIQUE_ID");
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(UNIQUE_ID, colInfo);

        //		The _Name variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NAME");
        colInfo.setDataType(Types.VARCHAR);

        //		Assign the information to the MetaData
        m_colList.put(NAME, colInfo);

        //		The _DisplayName variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISPLAY_NAME");
        colInfo.setDataType(Types.VARCHAR);

        //		Assign the information to the MetaData
        m_colList.put(DISPLAY_NAME, colInfo);

        //		The _Description variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DESCRIPTION");
        colInfo.setDataType(Types.VARCHAR);

        //		Assign the information to the MetaData
        m_colList.put(DESCRIPTION, colInfo);

        //		The _ConsolidatedStatus variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CONSOLIDATED_STATUS");
        // The status columns are SMALLINT and held as short. Only the operational status is
        // declared INTEGER and held as int.
        colInfo.setDataType(Types.SMALLINT);

        //		Assign the information to the MetaData
        m_colList.put(CONSOLIDATED_STATUS, colInfo);

        //		The _PropagatedStatus variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROPAGATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);

        //		Assign the information to the MetaData
        m_colList.put(PROPAGATED_STATUS, colInfo);

        //		The _AckStatus variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACK_STATUS");
        colInfo.setDataType(Types.SMALLINT);

        //		Assign the information to the MetaData
        m_colList.put(ACK_STATUS, colInfo);

        //		The _OperationalStatus variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OPERATIONAL_STATUS");
        // Unlike the other status columns, this one is INTEGER, which matches the int type of
        // m_OperationalStatus.
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(OPERATIONAL_STATUS, colInfo);

        //		The _ReadThreshold variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_THRESHOLD");
        // The read and write thresholds are SMALLINT, so any value assigned to them must fit in a
        // short, from -32768 to 32767.
        colInfo.setDataType(Types.SMALLINT);

        //		Assign the information to the MetaData
        m_colList.put(READ_THRESHOLD, colInfo);

        //		The _WriteThreshold variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_THRESHOLD");
        colInfo.setDataType(Types.SMALLINT);

        //		Assign the information to the MetaData
        m_colList.put(WRITE_THRESHOLD, colInfo);

        //		The _SourceVaultId variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SOURCE_VAULT_ID");
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(SOURCE_VAULT_ID, colInfo);

        //		The _SourceVaultName variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SOURCE_VAULT_NAME");
        colInfo.setDataType(Types.VARCHAR);

        //		Assign the information to the MetaData
        m_colList.put(SOURCE_VAULT_NAME, colInfo);

        //		The _SourceSiteId variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SOURCE_SITE_ID");
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(SOURCE_SITE_ID, colInfo);

        //		The _SourceSiteName variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SOURCE_SITE_NAME");
        colInfo.setDataType(Types.VARCHAR);

        //		Assign the information to the MetaData
        m_colList.put(SOURCE_SITE_NAME, colInfo);

        //		The _SourceStoragePoolId variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SOURCE_STORAGE_POOL_ID");
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(SOURCE_STORAGE_POOL_ID, colInfo);

        //		The _SourceStoragePoolName variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SOURCE_STORAGE_POOL_NAME");
        colInfo.setDataType(Types.VARCHAR);

        //		Assign the information to the MetaData
        m_colList.put(SOURCE_STORAGE_POOL_NAME, colInfo);

        //		The _TargetVaultId variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TARGET_VAULT_ID");
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(TARGET_VAULT_ID, colInfo);

        //		The _TargetVaultName variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TARGET_VAULT_NAME");
        colInfo.setDataType(Types.VARCHAR);

        //		Assign the information to the MetaData
        m_colList.put(TARGET_VAULT_NAME, colInfo);

        //		The _TargetSiteId variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TARGET_SITE_ID");
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(TARGET_SITE_ID, colInfo);

        //		The _TargetSiteName variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TARGET_SITE_NAME");
        colInfo.setDataType(Types.VARCHAR);

        //		Assign the information to the MetaData
        m_colList.put(TARGET_SITE_NAME, colInfo);

        //		The _TargetStoragePoolId variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TARGET_STORAGE_POOL_ID");
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(TARGET_STORAGE_POOL_ID, colInfo);

        //		The _TargetStoragePoolName variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TARGET_STORAGE_POOL_NAME");
        colInfo.setDataType(Types.VARCHAR);

        //		Assign the information to the MetaData
        m_colList.put(TARGET_STORAGE_POOL_NAME, colInfo);

        //		The _AccesserCount variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACCESSER_COUNT");
        // The count column is SMALLINT, matching the short type of m_AccesserCount, while the
        // accesser id beside it is INTEGER.
        colInfo.setDataType(Types.SMALLINT);

        //		Assign the information to the MetaData
        m_colList.put(ACCESSER_COUNT, colInfo);

        //		The _AccesserId variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACCESSER_ID");
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(ACCESSER_ID, colInfo);

        //		The _AccesserName variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACCESSER_NAME");
        colInfo.setDataType(Types.VARCHAR);

        //		Assign the information to the MetaData
        m_colList.put(ACCESSER_NAME, colInfo);

        //		The _SubsystemId variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SUBSYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);

        //		Assign the information to the MetaData
        m_colList.put(SUBSYSTEM_ID, colInfo);

        //		The _UpdateTimestamp variable
        colInfo = new ColumnInfo();

        //		Assign the information to the MetaData
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("UPDATE_TIMESTAMP");
        // This is the only TIMESTAMP column, and it maps to the java.sql.Timestamp field
        // m_UpdateTimestamp.
        colInfo.setDataType(Types.TIMESTAMP);

        //		Assign the information to the MetaData
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }

    //	Access methods
    public int getObjectMirrorId() {
        return m_ObjectMirrorId;
    }

    public int getUniqueId() {
        return m_UniqueId;
    }

    public String getName() {
        return m_Name;
    }

    public String getDisplayName() {
        return m_DisplayName;
    }

    public String getDescription() {
        return m_Description;
    }

    public short getConsolidatedStatus() {
        return m_ConsolidatedStatus;
    }

    public short getPropagatedStatus() {
        return m_PropagatedStatus;
    }

    public short getAckStatus() {
        return m_AckStatus;
    }

    public int getOperationalStatus() {
        return m_OperationalStatus;
    }

    public short getReadThreshold() {
        return m_ReadThreshold;
    }

    public short getWriteThreshold() {
        return m_WriteThreshold;
    }

    public int getSourceVaultId() {
        return m_SourceVaultId;
    }

    public String getSourceVaultName() {
        return m_SourceVaultName;
    }

    public int getSourceSiteId() {
        return m_SourceSiteId;
    }

    public String getSourceSiteName() {
        return m_SourceSiteName;
    }

    public int getSourceStoragePoolId() {
        return m_SourceStoragePoolId;
    }

    public String getSourceStoragePoolName() {
        return m_SourceStoragePoolName;
    }

    public int getTargetVaultId() {
        return m_TargetVaultId;
    }

    public String getTargetVaultName() {
        return m_TargetVaultName;
    }

    public int getTargetSiteId() {
        return m_TargetSiteId;
    }

    public String getTargetSiteName() {
        return m_TargetSiteName;
    }

    public int getTargetStoragePoolId() {
        return m_TargetStoragePoolId;
    }

    public String getTargetStoragePoolName() {
        return m_TargetStoragePoolName;
    }

    public short getAccesserCount() {
        return m_AccesserCount;
    }

    public int getAccesserId() {
        return m_AccesserId;
    }

    public String getAccesserName() {
        return m_AccesserName;
    }

    public int getSubsystemId() {
        return m_SubsystemId;
    }

    /**
     * The getter returns the stored Timestamp instance, so changes made through the returned
     * object alter this row.
     */
    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    //	Setter methods
    public void setObjectMirrorId(int ObjectMirrorId) {
        m_ObjectMirrorId = ObjectMirrorId;
    }

    public void setUniqueId(int UniqueId) {
        m_UniqueId = UniqueId;
    }

    /**
     * The setters store values exactly as given, with no check for range, null or the invalid
     * markers.
     */
    public void setName(String Name) {
        m_Name = Name;
    }

    public void setDisplayName(String DisplayName) {
        m_DisplayName = DisplayName;
    }

    public void setDescription(String Description) {
        m_Description = Description;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus) {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setPropagatedStatus(short PropagatedStatus) {
        m_PropagatedStatus = PropagatedStatus;
    }

    public void setAckStatus(short AckStatus) {
        m_AckStatus = AckStatus;
    }

    public void setOperationalStatus(int OperationalStatus) {
        m_OperationalStatus = OperationalStatus;
    }

    public void setReadThreshold(short ReadThreshold) {
        m_ReadThreshold = ReadThreshold;
    }

    public void setWriteThreshold(short WriteThreshold) {
        m_WriteThreshold = WriteThreshold;
    }

    public void setSourceVaultId(int SourceVaultId) {
        m_SourceVaultId = SourceVaultId;
    }

    public void setSourceVaultName(String SourceVaultName) {
        m_SourceVaultName = SourceVaultName;
    }

    public void setSourceSiteId(int SourceSiteId) {
        m_SourceSiteId = SourceSiteId;
    }

    public void setSourceSiteName(String SourceSiteName) {
        m_SourceSiteName = SourceSiteName;
    }

    public void setSourceStoragePoolId(int SourceStoragePoolId) {
        m_SourceStoragePoolId = SourceStoragePoolId;
    }

    public void setSourceStoragePoolName(String SourceStoragePoolName) {
        m_SourceStoragePoolName = SourceStoragePoolName;
    }

    public void setTargetVaultId(int TargetVaultId) {
        m_TargetVaultId = TargetVaultId;
    }

    public void setTargetVaultName(String TargetVaultName) {
        m_TargetVaultName = TargetVaultName;
    }

    public void setTargetSiteId(int TargetSiteId) {
        m_TargetSiteId = TargetSiteId;
    }

    public void setTargetSiteName(String TargetSiteName) {
        m_TargetSiteName = TargetSiteName;
    }

    public void setTargetStoragePoolId(int TargetStoragePoolId) {
        m_TargetStoragePoolId = TargetStoragePoolId;
    }

    public void setTargetStoragePoolName(String TargetStoragePoolName) {
        m_TargetStoragePoolName = TargetStoragePoolName;
    }

    public void setAccesserCount(short AccesserCount) {
        m_AccesserCount = AccesserCount;
    }

    public void setAccesserId(int AccesserId) {
        m_AccesserId = AccesserId;
    }

    public void setAccesserName(String AccesserName) {
        m_AccesserName = AccesserName;
    }

    public void setSubsystemId(int SubsystemId) {
        m_SubsystemId = SubsystemId;
    }

    /**
     * The setter keeps the caller's Timestamp instance rather than a copy, so later changes to
     * that object show through getUpdateTimestamp.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    //   Implementation of the functionality to provide a String representation of the information
    @Override
    public String toString() {
        // Prints one "COLUMN:<two tabs>value" line per column, in the same order as the field
        // list, for example "UNIQUE_ID:\t\t42\n". Null string or timestamp fields print as "null",
        // and cleared numeric fields print their MIN_VALUE markers, such as -2147483648.
        StringBuffer output = new StringBuffer();

        //   Append the class val in string representation
        output.append(OBJECT_MIRROR_ID + ":\t\t");
        output.append(getObjectMirrorId());
        output.append("\n");

        //   Append the class val in string representation
        output.append(UNIQUE_ID + ":\t\t");
        output.append(getUniqueId());
        output.append("\n");

        //   Append the class val in string representation
        output.append(NAME + ":\t\t");
        output.append(getName());
        output.append("\n");

        //   Append the class val in string representation
        output.append(DISPLAY_NAME + ":\t\t");
        output.append(getDisplayName());
        output.append("\n");

        //   Append the class val in string representation
        output.append(DESCRIPTION + ":\t\t");
        output.append(getDescription());
        output.append("\n");

        //   Append the class val in string representation
        output.append(CONSOLIDATED_STATUS + ":\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");

        //   Append the class val in string representation
        output.append(PROPAGATED_STATUS + ":\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");

        //   Append the class val in string representation
        output.append(ACK_STATUS + ":\t\t");
        output.append(getAckStatus());
        output.append("\n");

        //   Append the class val in string representation
        output.append(OPERATIONAL_STATUS + ":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");

        //   Append the class val in string representation
        output.append(READ_THRESHOLD + ":\t\t");
        output.append(getReadThreshold());
        output.append("\n");

        //   Append the class val in string representation
        output.append(WRITE_THRESHOLD + ":\t\t");
        output.append(getWriteThreshold());
        output.append("\n");

        //   Append the class val in string representation
        output.append(SOURCE_VAULT_ID + ":\t\t");
        output.append(getSourceVaultId());
        output.append("\n");

        //   Append the class val in string representation
        output.append(SOURCE_VAULT_NAME + ":\t\t");
        output.append(getSourceVaultName());
        output.append("\n");

        //   Append the class val in string representation
        output.append(SOURCE_SITE_ID + ":\t\t");
        output.append(getSourceSiteId());
        output.append("\n");

        //   Append the class val in string representation
        output.append(SOURCE_SITE_NAME + ":\t\t");
        output.append(getSourceSiteName());
        output.append("\n");

        //   Append the class val in string representation
        output.append(SOURCE_STORAGE_POOL_ID + ":\t\t");
        output.append(getSourceStoragePoolId());
        output.append("\n");

        //   Append the class val in string representation
        output.append(SOURCE_STORAGE_POOL_NAME + ":\t\t");
        output.append(getSourceStoragePoolName());
        output.append("\n");

        //   Append the class val in string representation
        output.append(TARGET_VAULT_ID + ":\t\t");
        output.append(getTargetVaultId());
        output.append("\n");

        //   Append the class val in string representation
        output.append(TARGET_VAULT_NAME + ":\t\t");
        output.append(getTargetVaultName());
        output.append("\n");

        //   Append the class val in string representation
        output.append(TARGET_SITE_ID + ":\t\t");
        output.append(getTargetSiteId());
        output.append("\n");

        //   Append the class val in string representation
        output.append(TARGET_SITE_NAME + ":\t\t");
        output.append(getTargetSiteName());
        output.append("\n");

        //   Append the class val in string representation
        output.append(TARGET_STORAGE_POOL_ID + ":\t\t");
        output.append(getTargetStoragePoolId());
        output.append("\n");

        //   Append the class val in string representation
        output.append(TARGET_STORAGE_POOL_NAME + ":\t\t");
        output.append(getTargetStoragePoolName());
        output.append("\n");

        //   Append the class val in string representation
        output.append(ACCESSER_COUNT + ":\t\t");
        output.append(getAccesserCount());
        output.append("\n");

        //   Append the class val in string representation
        output.append(ACCESSER_ID + ":\t\t");
        output.append(getAccesserId());
        output.append("\n");

        //   Append the class val in string representation
        output.append(ACCESSER_NAME + ":\t\t");
        output.append(getAccesserName());
        output.append("\n");

        //   Append the class val in string representation
        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(getSubsystemId());
        output.append("\n");

        //   Append the class val in string representation
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");


        return output.toString();
    }

    //	To set the invalid value for each column
    public void clear() {
        //	Initializer for the member variables
        m_ObjectMirrorId = Integer.MIN_VALUE;
        m_UniqueId = Integer.MIN_VALUE;
        // String and timestamp fields share the DBConstants invalid markers, so code checking for
        // "unset" must compare against those same constants rather than against null.
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ReadThreshold = Short.MIN_VALUE;
        m_WriteThreshold = Short.MIN_VALUE;
        m_SourceVaultId = Integer.MIN_VALUE;
        m_SourceVaultName = DBConstants.INVALID_STRING_VALUE;
        m_SourceSiteId = Integer.MIN_VALUE;
        m_SourceSiteName = DBConstants.INVALID_STRING_VALUE;
        m_SourceStoragePoolId = Integer.MIN_VALUE;
        m_SourceStoragePoolName = DBConstants.INVALID_STRING_VALUE;
        m_TargetVaultId = Integer.MIN_VALUE;
        m_TargetVaultName = DBConstants.INVALID_STRING_VALUE;
        m_TargetSiteId = Integer.MIN_VALUE;
        m_TargetSiteName = DBConstants.INVALID_STRING_VALUE;
        m_TargetStoragePoolId = Integer.MIN_VALUE;
        m_TargetStoragePoolName = DBConstants.INVALID_STRING_VALUE;
        // The accesser count is a short, so its marker is Short.MIN_VALUE (-32768) rather than the
        // int marker used for the ids.
        m_AccesserCount = Short.MIN_VALUE;
        m_AccesserId = Integer.MIN_VALUE;
        m_AccesserName = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        // The timestamp field also gets a shared marker instead of null, so toString prints that
        // marker's value after a clear.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

    }

    //	Methods to return the Table Name
    public static String getTablename() {
        // This is the same table name that the static block stores in every ColumnInfo entry.
        return TABLE_NM;
    }

    /**
     * Retrieve the Meta Data related to the column
     *@param colName column name
     *@return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Keys are the column-name constants of this class, matched case-sensitively by Hashtable,
        // so "name" finds nothing where NAME would. An unknown name returns null, and a null name
        // throws NullPointerException because Hashtable does not accept null keys.
        return m_colList.get(colName);
    }

    /**
     * Retrieve the Meta Data related to all columns
     *@return Hashtable<String, ColumnInfo>
     */
    public static Hashtable<String, ColumnInfo>getColumns(){
        // Returns a shallow copy of the column map, so callers can add or remove entries without
        // changing this class's map. The ColumnInfo objects inside are the same instances, so
        // changing one through the copy changes the shared metadata for every caller.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }


} // End abstract class
