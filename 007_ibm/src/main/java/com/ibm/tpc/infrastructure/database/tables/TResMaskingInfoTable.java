/*
 * Holds one row of the T_RES_MASKING_INFO table as mutable fields and describes that table's
 * fifteen columns in a static registry. A static initializer runs once at class load and fills the
 * registry with one ColumnInfo per column, keyed by the same name constants the class exposes. The
 * static lookups then hand out clones rather than the registry itself. Per-row state lives in
 * protected fields that plain accessors read and write, clear() resets to sentinel values and
 * toString() lists. The class is abstract, so rows exist only through subclasses, and all of them
 * share the single registry.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResMaskingInfoTable extends DBTable {
    /**
     * Table name stored in every registry entry and returned by getTablename(); it is protected,
     * so subclasses can read it directly.
     */
    protected static final String TABLE_NM = "T_RES_MASKING_INFO";
    /**
     * Column registry keyed by the column-name constants. Only the static initializer below puts
     * entries in it, and nothing in this class removes or replaces them afterwards. Hashtable
     * synchronizes each get and rejects null keys.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    
    /**
     * Row fields hold Java defaults (0 for ints, null for objects) until a setter or clear() runs.
     * clear() replaces those defaults with sentinel values instead.
     */
    protected int m_MaskingInfoId;
    protected String m_HostId;
    protected String m_HostCaption;
    protected String m_HostElementName;
    protected String m_CollectionId;
    protected String m_CollectionName;
    protected String m_ContollerCop;
    protected int m_SubsystemId;
    protected int m_SettingDataId;
    protected java.sql.Timestamp m_UpdateTimestamp;
    protected String m_Wwpn;
    /**
     * This is a boxed Short, unlike the primitive numeric fields, so it can hold null. A fresh
     * instance reports null here, and toString prints "null" for it.
     */
    protected Short m_TpcCreated;
    protected int m_SiteId;
    protected String m_SiteName;
    protected String m_Iqn;
    

    /**
     * Each constant is both the database column name and the registry key, so
     * getColumnInfo(HOST_ID) finds the HOST_ID entry. Changing a constant's value changes the
     * lookup key and the stored column name together.
     */
    public static final String MASKING_INFO_ID = "MASKING_INFO_ID";
    public static final String HOST_ID = "HOST_ID";
    public static final String HOST_CAPTION = "HOST_CAPTION";
    public static final String HOST_ELEMENT_NAME = "HOST_ELEMENT_NAME";
    public static final String COLLECTION_ID = "COLLECTION_ID";
    public static final String COLLECTION_NAME = "COLLECTION_NAME";
    public static final String CONTOLLER_COP = "CONTOLLER_COP";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String SETTING_DATA_ID = "SETTING_DATA_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String WWPN = "WWPN";
    public static final String TPC_CREATED = "TPC_CREATED";
    public static final String SITE_ID = "SITE_ID";
    public static final String SITE_NAME = "SITE_NAME";
    public static final String IQN = "IQN";
    

    static {
        // A new ColumnInfo is created for every column before it is stored. Reusing one object
        // would leave every key pointing at the last column's settings.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MASKING_INFO_ID);
        // Each entry records a java.sql.Types code that matches its Java field: INTEGER for the
        // int ids, VARCHAR for the String fields, TIMESTAMP for UPDATE_TIMESTAMP and SMALLINT for
        // the Short TPC_CREATED.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(MASKING_INFO_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_ID);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(HOST_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_CAPTION);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(HOST_CAPTION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_ELEMENT_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(HOST_ELEMENT_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COLLECTION_ID);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(COLLECTION_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COLLECTION_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(COLLECTION_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONTOLLER_COP);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(CONTOLLER_COP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SETTING_DATA_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SETTING_DATA_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WWPN);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(WWPN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TPC_CREATED);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(TPC_CREATED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SITE_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SITE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SITE_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(SITE_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IQN);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(IQN, colInfo);

    }

    public int getMaskingInfoId() {
        return m_MaskingInfoId;
    }

    public String getHostId() {
        return m_HostId;
    }

    public String getHostCaption() {
        return m_HostCaption;
    }

    public String getHostElementName() {
        return m_HostElementName;
    }

    public String getCollectionId() {
        return m_CollectionId;
    }

    public String getCollectionName() {
        return m_CollectionName;
    }

    public String getContollerCop() {
        return m_ContollerCop;
    }

    public int getSubsystemId() {
        return m_SubsystemId;
    }

    public int getSettingDataId() {
        return m_SettingDataId;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public String getWwpn() {
        return m_Wwpn;
    }

    public Short getTpcCreated() {
        return m_TpcCreated;
    }

    public int getSiteId() {
        return m_SiteId;
    }

    public String getSiteName() {
        return m_SiteName;
    }

    public String getIqn() {
        return m_Iqn;
    }

    public void setMaskingInfoId(int MaskingInfoId) {
        this.m_MaskingInfoId = MaskingInfoId;
    }

    public void setHostId(String HostId) {
        this.m_HostId = HostId;
    }

    public void setHostCaption(String HostCaption) {
        this.m_HostCaption = HostCaption;
    }

    public void setHostElementName(String HostElementName) {
        this.m_HostElementName = HostElementName;
    }

    public void setCollectionId(String CollectionId) {
        this.m_CollectionId = CollectionId;
    }

    public void setCollectionName(String CollectionName) {
        this.m_CollectionName = CollectionName;
    }

    public void setContollerCop(String ContollerCop) {
        this.m_ContollerCop = ContollerCop;
    }

    public void setSubsystemId(int SubsystemId) {
        this.m_SubsystemId = SubsystemId;
    }

    public void setSettingDataId(int SettingDataId) {
        this.m_SettingDataId = SettingDataId;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setWwpn(String Wwpn) {
        this.m_Wwpn = Wwpn;
    }

    public void setTpcCreated(Short TpcCreated) {
        this.m_TpcCreated = TpcCreated;
    }

    public void setSiteId(int SiteId) {
        this.m_SiteId = SiteId;
    }

    public void setSiteName(String SiteName) {
        this.m_SiteName = SiteName;
    }

    public void setIqn(String Iqn) {
        this.m_Iqn = Iqn;
    }
    

    /**
     * Builds one line per column in declaration order, each made of the column name, two tabs, the
     * current value and a newline. For example, a site id of 7 yields "SITE_ID:\t\t7". Null values
     * print as "null" because StringBuffer.append writes that text for a null reference.
     */
    @Override
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append(MASKING_INFO_ID);
        output.append(":\t\t");
        output.append(getMaskingInfoId());
        output.append("\n");
        output.append(HOST_ID);
        output.append(":\t\t");
        output.append(getHostId());
        output.append("\n");
        output.append(HOST_CAPTION);
        output.append(":\t\t");
        output.append(getHostCaption());
        output.append("\n");
        output.append(HOST_ELEMENT_NAME);
        output.append(":\t\t");
        output.append(getHostElementName());
        output.append("\n");
        output.append(COLLECTION_ID);
        output.append(":\t\t");
        output.append(getCollectionId());
        output.append("\n");
        output.append(COLLECTION_NAME);
        output.append(":\t\t");
        output.append(getCollectionName());
        output.append("\n");
        output.append(CONTOLLER_COP);
        output.append(":\t\t");
        output.append(getContollerCop());
        output.append("\n");
        output.append(SUBSYSTEM_ID);
        output.append(":\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append(SETTING_DATA_ID);
        output.append(":\t\t");
        output.append(getSettingDataId());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(WWPN);
        output.append(":\t\t");
        output.append(getWwpn());
        output.append("\n");
        output.append(TPC_CREATED);
        output.append(":\t\t");
        output.append(getTpcCreated());
        output.append("\n");
        output.append(SITE_ID);
        output.append(":\t\t");
        output.append(getSiteId());
        output.append("\n");
        output.append(SITE_NAME);
        output.append(":\t\t");
        output.append(getSiteName());
        output.append("\n");
        output.append(IQN);
        output.append(":\t\t");
        output.append(getIqn());
        output.append("\n");
        return output.toString();
    }

    /**
     * Resets every field to a sentinel meaning no value: Integer.MIN_VALUE for the ints,
     * DBConstants' invalid string and timestamp values for text and time, and -32768 for
     * TPC_CREATED. That last value is Short.MIN_VALUE, boxed into the Short field. These sentinels
     * differ from the 0/null defaults a new instance starts with.
     */
    public void clear() {
        m_MaskingInfoId = Integer.MIN_VALUE;
        m_HostId = DBConstants.INVALID_STRING_VALUE;
        m_HostCaption = DBConstants.INVALID_STRING_VALUE;
        m_HostElementName = DBConstants.INVALID_STRING_VALUE;
        m_CollectionId = DBConstants.INVALID_STRING_VALUE;
        m_CollectionName = DBConstants.INVALID_STRING_VALUE;
        m_ContollerCop = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_SettingDataId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_Wwpn = DBConstants.INVALID_STRING_VALUE;
        m_TpcCreated = (short) -32768;
        m_SiteId = Integer.MIN_VALUE;
        m_SiteName = DBConstants.INVALID_STRING_VALUE;
        m_Iqn = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * Static, so callers can get the table name without an instance.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Looks up the shared entry and returns a clone of it, so a caller can change the result
     * without touching the registry. An unknown name returns null, and a null name throws
     * NullPointerException because Hashtable rejects null keys.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        ColumnInfo columnInfo = m_colList.get(colName);
        return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
    }

    /**
     * Returns a shallow clone. The caller gets its own table, so adding or removing keys does not
     * affect the registry, but the ColumnInfo values are the same objects the registry holds.
     * Iteration follows hashing, not the column declaration order.
     */
    public static Hashtable<String, ColumnInfo> getColumns() {
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
}
