/*
 * Maps one row of the T_RES_OBJECT_CONTAINER table onto an in-memory object. A static map, built
 * when the class loads, records each column's name and java.sql.Types code. Per-instance fields
 * hold one row's values. Since the class is abstract, subclasses carry that row state through the
 * getters and setters, while the static methods give column metadata without needing an instance.
 * clear resets every field to a marker value, and toString prints the fields in column order; the
 * public name constants match the map keys, so they can be passed straight to getColumnInfo.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so only a concrete subclass can be instantiated to hold row values, while the static
 * column metadata is shared by all instances and subclasses.
 */
public abstract class TResObjectContainerTable extends DBTable {
    /**
     * Table name stamped into every ColumnInfo built below and returned unchanged by getTablename.
     */
    protected static final String TABLE_NM = "T_RES_OBJECT_CONTAINER";
    /**
     * Shared column registry keyed by exact, case-sensitive column name; it is filled once by the
     * static block and only read afterwards in the code here, with getColumns handing out copies
     * rather than this table itself.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    
    /**
     * One field per registered column: INTEGER columns map to int, VARCHAR to String, DECIMAL to
     * double and TIMESTAMP to Timestamp. Unless a subclass or caller sets them, fields start at
     * Java defaults (0, 0.0, null), not the markers that clear assigns.
     */
    protected int m_ObjectContainerId;
    protected int m_ObjectAccountId;
    protected String m_ObjectAccountName;
    protected int m_NasFilesetId;
    protected String m_NasFilesetName;
    protected int m_SubsystemId;
    protected String m_Name;
    protected String m_PolicyName;
    /**
     * DECIMAL columns are held as double, which represents whole counts exactly only up to 2^53
     * (9,007,199,254,740,992); larger byte or object counts lose their low-order digits.
     */
    protected double m_NumObjects;
    protected double m_AvailableObjects;
    protected double m_UsedBytes;
    protected double m_AvailableSpace;
    protected double m_QuotaBytes;
    protected double m_QuotaObjects;
    protected double m_FilesetCapacity;
    protected double m_FilesetInodes;
    protected Timestamp m_UpdateTimestamp;
    
    static {
        // Runs once when the class is loaded, before any static method can be called. Each block
        // builds a fresh ColumnInfo, so no two keys share an object, and each map key always
        // equals the name set on its ColumnInfo.
        ColumnInfo colInfo = null;
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OBJECT_CONTAINER_ID");
        colInfo.setDataType(Types.INTEGER);
        // Hashtable keeps no insertion order, so this sequence decides nothing about the iteration
        // order of getColumns; only toString follows this order, written out by hand.
        m_colList.put("OBJECT_CONTAINER_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OBJECT_ACCOUNT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OBJECT_ACCOUNT_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NAS_FILESET_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("NAS_FILESET_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OBJECT_ACCOUNT_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("OBJECT_ACCOUNT_NAME", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NAS_FILESET_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NAS_FILESET_NAME", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SUBSYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SUBSYSTEM_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NAME", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("POLICY_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("POLICY_NAME", colInfo);
        
        // Every remaining numeric measure is DECIMAL. Adding a column means a new block here plus
        // a field, a constant, a getter, a setter, and lines in both toString and clear.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NUM_OBJECTS");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("NUM_OBJECTS", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("AVAILABLE_OBJECTS");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("AVAILABLE_OBJECTS", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("USED_BYTES");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("USED_BYTES", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("AVAILABLE_SPACE");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("AVAILABLE_SPACE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("QUOTA_BYTES");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("QUOTA_BYTES", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("QUOTA_OBJECTS");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("QUOTA_OBJECTS", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FILESET_CAPACITY");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("FILESET_CAPACITY", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FILESET_INODES");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("FILESET_INODES", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
        
    }
    
    /**
     * These names are identical to the registry keys, so passing OBJECT_ACCOUNT_ID to
     * getColumnInfo returns the INTEGER entry registered above; a misspelt literal would return
     * null instead.
     */
    public static final String OBJECT_CONTAINER_ID = "OBJECT_CONTAINER_ID";
    public static final String OBJECT_ACCOUNT_ID = "OBJECT_ACCOUNT_ID";
    public static final String NAS_FILESET_ID = "NAS_FILESET_ID";
    public static final String OBJECT_ACCOUNT_NAME = "OBJECT_ACCOUNT_NAME";
    public static final String NAS_FILESET_NAME = "NAS_FILESET_NAME";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String NAME = "NAME";
    public static final String POLICY_NAME = "POLICY_NAME";
    public static final String NUM_OBJECTS = "NUM_OBJECTS";
    public static final String AVAILABLE_OBJECTS = "AVAILABLE_OBJECTS";
    public static final String USED_BYTES = "USED_BYTES";
    public static final String AVAILABLE_SPACE = "AVAILABLE_SPACE";
    public static final String QUOTA_BYTES = "QUOTA_BYTES";
    public static final String QUOTA_OBJECTS = "QUOTA_OBJECTS";
    public static final String FILESET_CAPACITY = "FILESET_CAPACITY";
    public static final String FILESET_INODES = "FILESET_INODES";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    
    
    
    /**
     * Getters return fields unchanged. After clear, the int getters return Integer.MIN_VALUE
     * (-2147483648) rather than 0, so callers can tell a cleared id from a real zero.
     */
    public int getObjectContainerId() {
        return m_ObjectContainerId;
    }
    public int getObjectAccountId() {
        return m_ObjectAccountId;
    }
    public int getNasFilesetId() {
        return m_NasFilesetId;
    }
    public String getObjectAccountName() {
        return m_ObjectAccountName;
    }
    public String getNasFilesetName() {
        return m_NasFilesetName;
    }
    public int getSubsystemId() {
        return m_SubsystemId;
    }
    public String getName() {
        return m_Name;
    }
    public String getPolicyName() {
        return m_PolicyName;
    }
    public double getNumObjects() {
        return m_NumObjects;
    }
    public double getAvailableObjects() {
        return m_AvailableObjects;
    }
    public double getUsedBytes() {
        return m_UsedBytes;
    }
    public double getAvailableSpace() {
        return m_AvailableSpace;
    }
    public double getQuotaBytes() {
        return m_QuotaBytes;
    }
    public double getQuotaObjects() {
        return m_QuotaObjects;
    }
    public double getFilesetCapacity() {
        return m_FilesetCapacity;
    }
    public double getFilesetInodes() {
        return m_FilesetInodes;
    }
    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }
    
    
    
    /**
     * Setters store the argument with no validation or range check; a null String or Timestamp is
     * accepted and later printed as null by toString.
     */
    public void setObjectContainerId(int ObjectContainerId) {
        this.m_ObjectContainerId = ObjectContainerId;
    }
    public void setObjectAccountId(int ObjectAccountId) {
        this.m_ObjectAccountId = ObjectAccountId;
    }
    public void setNasFilesetId(int NasFilesetId) {
        this.m_NasFilesetId = NasFilesetId;
    }
    public void setObjectAccountName(String ObjectAccountName) {
        this.m_ObjectAccountName = ObjectAccountName;
    }
    public void setNasFilesetName(String NasFilesetName) {
        this.m_NasFilesetName = NasFilesetName;
    }
    public void setSubsystemId(int SubsystemId) {
        this.m_SubsystemId = SubsystemId;
    }
    public void setName(String Name) {
        this.m_Name = Name;
    }
    public void setPolicyName(String PolicyName) {
        this.m_PolicyName = PolicyName;
    }
    public void setNumObjects(double NumObjects) {
        this.m_NumObjects = NumObjects;
    }
    public void setAvailableObjects(double AvailableObjects) {
        this.m_AvailableObjects = AvailableObjects;
    }
    public void setUsedBytes(double UsedBytes) {
        this.m_UsedBytes = UsedBytes;
    }
    public void setAvailableSpace(double AvailableSpace) {
        this.m_AvailableSpace = AvailableSpace;
    }
    public void setQuotaBytes(double QuotaBytes) {
        this.m_QuotaBytes = QuotaBytes;
    }
    public void setQuotaObjects(double QuotaObjects) {
        this.m_QuotaObjects = QuotaObjects;
    }
    public void setFilesetCapacity(double FilesetCapacity) {
        this.m_FilesetCapacity = FilesetCapacity;
    }
    public void setFilesetInodes(double FilesetInodes) {
        this.m_FilesetInodes = FilesetInodes;
    }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }
    
    
    
    /**
     * Builds one line per column as label, two tabs, then value, each ending in a newline, so 17
     * lines in registration order. StringBuffer prints null references as null and doubles in
     * Java's default form, so a cleared double shows as 4.9E-324.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        
        output.append("OBJECT_CONTAINER_ID:\t\t");
        output.append(getObjectContainerId());
        output.append("\n");
        output.append("OBJECT_ACCOUNT_ID:\t\t");
        output.append(getObjectAccountId());
        output.append("\n");
        output.append("NAS_FILESET_ID:\t\t");
        output.append(getNasFilesetId());
        output.append("\n");
        output.append("OBJECT_ACCOUNT_NAME:\t\t");
        output.append(getObjectAccountName());
        output.append("\n");
        output.append("NAS_FILESET_NAME:\t\t");
        output.append(getNasFilesetName());
        output.append("\n");
        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");
        output.append("POLICY_NAME:\t\t");
        output.append(getPolicyName());
        output.append("\n");
        output.append("NUM_OBJECTS:\t\t");
        output.append(getNumObjects());
        output.append("\n");
        output.append("AVAILABLE_OBJECTS:\t\t");
        output.append(getAvailableObjects());
        output.append("\n");
        output.append("USED_BYTES:\t\t");
        output.append(getUsedBytes());
        output.append("\n");
        output.append("AVAILABLE_SPACE:\t\t");
        output.append(getAvailableSpace());
        output.append("\n");
        output.append("QUOTA_BYTES:\t\t");
        output.append(getQuotaBytes());
        output.append("\n");
        output.append("QUOTA_OBJECTS:\t\t");
        output.append(getQuotaObjects());
        output.append("\n");
        output.append("FILESET_CAPACITY:\t\t");
        output.append(getFilesetCapacity());
        output.append("\n");
        output.append("FILESET_INODES:\t\t");
        output.append(getFilesetInodes());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        
        return output.toString();
    }
    
    /**
     * Puts every field into its unset state: ints to Integer.MIN_VALUE, and Strings and the
     * timestamp to the DBConstants invalid markers. Doubles get Double.MIN_VALUE, which is the
     * smallest positive double (about 4.9E-324), not the most negative one. A cleared double
     * therefore compares greater than 0.0, and checks for the unset state must test that exact
     * value.
     */
    public void clear() {
        
        m_ObjectContainerId = Integer.MIN_VALUE;
        m_ObjectAccountId = Integer.MIN_VALUE;
        m_NasFilesetId = Integer.MIN_VALUE;
        m_ObjectAccountName = DBConstants.INVALID_STRING_VALUE;
        m_NasFilesetName = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_PolicyName = DBConstants.INVALID_STRING_VALUE;
        m_NumObjects = Double.MIN_VALUE;
        m_AvailableObjects = Double.MIN_VALUE;
        m_UsedBytes = Double.MIN_VALUE;
        m_AvailableSpace = Double.MIN_VALUE;
        m_QuotaBytes = Double.MIN_VALUE;
        m_QuotaObjects = Double.MIN_VALUE;
        m_FilesetCapacity = Double.MIN_VALUE;
        m_FilesetInodes = Double.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }
    
    
    
    /**
     * Static, so usable without an instance; it always returns T_RES_OBJECT_CONTAINER.
     */
    public static String getTablename() {
        
        return TABLE_NM;
    }
    
    /**
     * Looks up the exact, case-sensitive column name. An unknown name returns null, and a null
     * name makes Hashtable throw NullPointerException. The returned ColumnInfo is the shared
     * registry object, so changing it changes what every later caller sees.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        
        return m_colList.get(colName);
    }
    
    /**
     * Returns a shallow clone, so callers may add or remove keys without touching the registry,
     * but the ColumnInfo values are the same objects held in m_colList. The cast is unchecked
     * because Hashtable.clone returns Object.
     */
    public static Hashtable<String, ColumnInfo> getColumns() {
        
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
    
}
