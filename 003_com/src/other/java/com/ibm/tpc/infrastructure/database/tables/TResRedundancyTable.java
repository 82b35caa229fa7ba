/*
 * Holds one row of the T_RES_REDUNDANCY table as typed fields, alongside a static catalogue that
 * describes each of the table's 25 columns with its JDBC type code. The static initializer fills
 * that catalogue once, when the class is loaded. From then on getTablename, getColumnInfo and
 * getColumns only read it, and every instance and subclass shares it. Per-row values live in
 * protected fields that are written through the setters, reset to sentinel values by clear() and
 * printed in column order by toString. The class is abstract, so rows exist only as instances of
 * subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * The getters, setters, clear and toString act on the instance fields of one row. The column
 * catalogue and the table name are static and the same for every instance.
 */
public abstract class TResRedundancyTable extends DBTable {
    /**
     * The static initializer stamps this name into every ColumnInfo entry, and getTablename
     * returns it. Changing it renames the table for all 25 column descriptions at once.
     */
    protected final static String TABLE_NM = "T_RES_REDUNDANCY";

    /**
     * Shared by all instances and subclasses. Keys are the column-name constants below and values
     * are ColumnInfo objects. Only the static block writes to it. Because it is a raw Hashtable,
     * getColumnInfo has to cast what it reads back.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * No initializers or constructor are present, so a new instance holds Java defaults (0 and
     * null) rather than the sentinels that clear() assigns. Each field pairs with the column
     * constant of the same name: int fields go with INTEGER, short with SMALLINT, String with
     * VARCHAR or CHAR, and Timestamp with TIMESTAMP.
     */
    protected int m_RedundancyId;
    protected int m_SubsystemId;
    protected String m_ComponentId;
    protected String m_IpAddress;
    protected int m_NodeId;
    protected Timestamp m_UpdateTimestamp;
    protected short m_CreationClassNameId;
    protected String m_Name;
    protected short m_NameFormat;
    protected int m_OperationalStatus;
    protected String m_Wwn;
    protected String m_DisplayName;
    protected int m_IoGroupId;
    protected String m_Status;
    protected String m_Hardware;
    protected String m_ConfigNode;
    protected String m_InterfaceNode;
    protected String m_StorageNode;
    protected String m_Version;
    protected short m_Detectable;
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected int m_ComputerId;
    protected short m_AckStatus;
    protected short m_IsCache;

    /**
     * Each constant serves as both the catalogue key and the label toString prints. Lookups
     * through getColumnInfo compare String keys exactly, so "redundancy_id" would not find this
     * column.
     */
    public final static String REDUNDANCY_ID = "REDUNDANCY_ID";
    public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public final static String COMPONENT_ID = "COMPONENT_ID";
    public final static String IP_ADDRESS = "IP_ADDRESS";
    public final static String NODE_ID = "NODE_ID";
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public final static String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
    public final static String NAME = "NAME";
    public final static String NAME_FORMAT = "NAME_FORMAT";
    public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public final static String WWN = "WWN";
    public final static String DISPLAY_NAME = "DISPLAY_NAME";
    public final static String IO_GROUP_ID = "IO_GROUP_ID";
    public final static String STATUS = "STATUS";
    public final static String HARDWARE = "HARDWARE";
    public final static String CONFIG_NODE = "CONFIG_NODE";
    public final static String INTERFACE_NODE = "INTERFACE_NODE";
    public final static String STORAGE_NODE = "STORAGE_NODE";
    public final static String VERSION = "VERSION";
    public final static String DETECTABLE = "DETECTABLE";
    public final static String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public final static String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public final static String COMPUTER_ID = "COMPUTER_ID";
    public final static String ACK_STATUS = "ACK_STATUS";
    public final static String IS_CACHE = "IS_CACHE";

    static {
        // A single variable is reused, but each block assigns it a new ColumnInfo before putting
        // it. Reusing one object would leave all 25 keys pointing at a single entry that describes
        // only the last column.
        ColumnInfo colInfo;

        // Every block follows the same steps: a new object, then the table name, the column name
        // and a java.sql.Types code. The map key equals the name passed to setName, so a lookup by
        // name returns the entry describing that same column.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REDUNDANCY_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(REDUNDANCY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPONENT_ID);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(COMPONENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IP_ADDRESS);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(IP_ADDRESS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(NODE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // TIMESTAMP is the only such entry and corresponds to the java.sql.Timestamp field
        // m_UpdateTimestamp.
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATION_CLASS_NAME_ID);
        // SMALLINT entries correspond to short fields. CREATION_CLASS_NAME_ID is stored as
        // m_CreationClassNameId.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_FORMAT);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(NAME_FORMAT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WWN);
        // WWN is declared as CHAR, unlike the VARCHAR strings. CONFIG_NODE, INTERFACE_NODE and
        // STORAGE_NODE are CHAR as well. On the Java side, all of these are String fields.
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(WWN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IO_GROUP_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(IO_GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATUS);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HARDWARE);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(HARDWARE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONFIG_NODE);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(CONFIG_NODE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERFACE_NODE);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(INTERFACE_NODE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_NODE);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(STORAGE_NODE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VERSION);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(VERSION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(COMPUTER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_CACHE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        // This is the last of the 25 entries. Adding a column requires a field, a constant, an
        // entry here, a getter and setter, a toString line and a clear line. Otherwise the
        // catalogue, the printout and the reset stop covering the same columns.
        m_colList.put(IS_CACHE, colInfo);
    }

    /**
     * The getters return the stored field itself, with no copy. For m_UpdateTimestamp, a caller
     * that mutates the returned java.sql.Timestamp therefore changes this row's value.
     */
    public int getRedundancyId() {
        return m_RedundancyId;
    }

    public int getSubsystemId() {
        return m_SubsystemId;
    }

    public String getComponentId() {
        return m_ComponentId;
    }

    public String getIpAddress() {
        return m_IpAddress;
    }

    public int getNodeId() {
        return m_NodeId;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public short getCreationClassNameId() {
        return m_CreationClassNameId;
    }

    public String getName() {
        return m_Name;
    }

    public short getNameFormat() {
        return m_NameFormat;
    }

    public int getOperationalStatus() {
        return m_OperationalStatus;
    }

    public String getWwn() {
        return m_Wwn;
    }

    public String getDisplayName() {
        return m_DisplayName;
    }

    public int getIoGroupId() {
        return m_IoGroupId;
    }

    public String getStatus() {
        return m_Status;
    }

    public String getHardware() {
        return m_Hardware;
    }

    public String getConfigNode() {
        return m_ConfigNode;
    }

    public String getInterfaceNode() {
        return m_InterfaceNode;
    }

    public String getStorageNode() {
        return m_StorageNode;
    }

    public String getVersion() {
        return m_Version;
    }

    public short getDetectable() {
        return m_Detectable;
    }

    public short getConsolidatedStatus() {
        return m_ConsolidatedStatus;
    }

    public short getPropagatedStatus() {
        return m_PropagatedStatus;
    }

    public int getComputerId() {
        return m_ComputerId;
    }

    public short getAckStatus() {
        return m_AckStatus;
    }

    public short getIsCache() {
        return m_IsCache;
    }

    /**
     * The setters store values as given, with no range or null check. A null String or Timestamp
     * is kept and later prints as "null" in toString.
     */
    public void setRedundancyId(int RedundancyId) {
        m_RedundancyId = RedundancyId;
    }

    public void setSubsystemId(int SubsystemId) {
        m_SubsystemId = SubsystemId;
    }

    public void setComponentId(String ComponentId) {
        m_ComponentId = ComponentId;
    }

    public void setIpAddress(String IpAddress) {
        m_IpAddress = IpAddress;
    }

    public void setNodeId(int NodeId) {
        m_NodeId = NodeId;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setCreationClassNameId(short CreationClassNameId) {
        m_CreationClassNameId = CreationClassNameId;
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    public void setNameFormat(short NameFormat) {
        m_NameFormat = NameFormat;
    }

    public void setOperationalStatus(int OperationalStatus) {
        m_OperationalStatus = OperationalStatus;
    }

    public void setWwn(String Wwn) {
        m_Wwn = Wwn;
    }

    public void setDisplayName(String DisplayName) {
        m_DisplayName = DisplayName;
    }

    public void setIoGroupId(int IoGroupId) {
        m_IoGroupId = IoGroupId;
    }

    public void setStatus(String Status) {
        m_Status = Status;
    }

    public void setHardware(String Hardware) {
        m_Hardware = Hardware;
    }

    public void setConfigNode(String ConfigNode) {
        m_ConfigNode = ConfigNode;
    }

    public void setInterfaceNode(String InterfaceNode) {
        m_InterfaceNode = InterfaceNode;
    }

    public void setStorageNode(String StorageNode) {
        m_StorageNode = StorageNode;
    }

    public void setVersion(String Version) {
        m_Version = Version;
    }

    public void setDetectable(short Detectable) {
        m_Detectable = Detectable;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus) {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setPropagatedStatus(short PropagatedStatus) {
        m_PropagatedStatus = PropagatedStatus;
    }

    public void setComputerId(int ComputerId) {
        m_ComputerId = ComputerId;
    }

    public void setAckStatus(short AckStatus) {
        m_AckStatus = AckStatus;
    }

    /**
     * The parameter is named IsCached, but it writes m_IsCache, the field that matches the
     * IS_CACHE column.
     */
    public void setIsCache(short IsCached) {
        m_IsCache = IsCached;
    }

    /**
     * Builds one line per column in the order the fields are declared, each shaped
     * "label:\t\tvalue\n". For example, a redundancy id of 7 gives "REDUNDANCY_ID:\t\t7\n". After
     * clear(), int columns print -2147483648 and short columns print -32768. A null String or
     * Timestamp prints as "null".
     */
    @Override
    public String toString() {
        StringBuffer output = new StringBuffer();

        output.append(REDUNDANCY_ID + ":\t\t");
        output.append(getRedundancyId());
        output.append("\n");
        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append(COMPONENT_ID + ":\t\t");
        output.append(getComponentId());
        output.append("\n");
        output.append(IP_ADDRESS + ":\t\t");
        output.append(getIpAddress());
        output.append("\n");
        output.append(NODE_ID + ":\t\t");
        output.append(getNodeId());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(CREATION_CLASS_NAME_ID + ":\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");
        output.append(NAME + ":\t\t");
        output.append(getName());
        output.append("\n");
        output.append(NAME_FORMAT + ":\t\t");
        output.append(getNameFormat());
        output.append("\n");
        output.append(OPERATIONAL_STATUS + ":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append(WWN + ":\t\t");
        output.append(getWwn());
        output.append("\n");
        output.append(DISPLAY_NAME + ":\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append(IO_GROUP_ID + ":\t\t");
        output.append(getIoGroupId());
        output.append("\n");
        output.append(STATUS + ":\t\t");
        output.append(getStatus());
        output.append("\n");
        output.append(HARDWARE + ":\t\t");
        output.append(getHardware());
        output.append("\n");
        output.append(CONFIG_NODE + ":\t\t");
        output.append(getConfigNode());
        output.append("\n");
        output.append(INTERFACE_NODE + ":\t\t");
        output.append(getInterfaceNode());
        output.append("\n");
        output.append(STORAGE_NODE + ":\t\t");
        output.append(getStorageNode());
        output.append("\n");
        output.append(VERSION + ":\t\t");
        output.append(getVersion());
        output.append("\n");
        output.append(DETECTABLE + ":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(CONSOLIDATED_STATUS + ":\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");
        output.append(PROPAGATED_STATUS + ":\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        output.append(COMPUTER_ID + ":\t\t");
        output.append(getComputerId());
        output.append("\n");
        output.append(ACK_STATUS + ":\t\t");
        output.append(getAckStatus());
        output.append("\n");
        output.append(IS_CACHE + ":\t\t");
        output.append(getIsCache());
        output.append("\n");
        // The result has 25 lines and ends with a trailing newline after IS_CACHE, so callers
        // concatenating output get no extra separator.
        return (output.toString());
    }

    /**
     * Sets every field to a sentinel: Integer.MIN_VALUE for int fields, -32768 for short fields,
     * and the DBConstants invalid values for String and Timestamp fields. A freshly created
     * instance is not in this state until clear() is called, because its fields start at 0 and
     * null.
     */
    public void clear() {
        m_RedundancyId = Integer.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_ComponentId = DBConstants.INVALID_STRING_VALUE;
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        m_NodeId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        // -32768 is Short.MIN_VALUE, the smallest short. As a compile-time constant within range
        // it is assigned to a short field without a cast.
        m_CreationClassNameId = -32768;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_NameFormat = -32768;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_Wwn = DBConstants.INVALID_STRING_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_IoGroupId = Integer.MIN_VALUE;
        m_Status = DBConstants.INVALID_STRING_VALUE;
        m_Hardware = DBConstants.INVALID_STRING_VALUE;
        m_ConfigNode = DBConstants.INVALID_STRING_VALUE;
        m_InterfaceNode = DBConstants.INVALID_STRING_VALUE;
        m_StorageNode = DBConstants.INVALID_STRING_VALUE;
        m_Version = DBConstants.INVALID_STRING_VALUE;
        m_Detectable = -32768;
        m_ConsolidatedStatus = -32768;
        m_PropagatedStatus = -32768;
        m_ComputerId = Integer.MIN_VALUE;
        m_AckStatus = -32768;
        m_IsCache = -32768;
    }

    /**
     * Static, so it returns the same name whichever subclass or instance it is reached through.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Returns the shared ColumnInfo from the catalogue, not a copy, so any change a caller makes
     * to it is seen by every later lookup. An unknown column name yields null. A null name makes
     * Hashtable.get throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Hashtable.clone is shallow. A caller may add or remove keys in the returned table without
     * touching the catalogue, but the ColumnInfo values are the same objects that getColumnInfo
     * hands out.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
