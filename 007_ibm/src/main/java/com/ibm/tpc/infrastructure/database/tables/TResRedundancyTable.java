/*
 * Holds one row of the T_RES_REDUNDANCY table as a mutable bean and publishes that table's column
 * metadata. A class-wide map is filled once in the static initializer. It pairs each column-name
 * constant with a ColumnInfo that carries the table name, the column name and a java.sql.Types
 * code, and getColumnInfo and getColumns hand out cloned results rather than the map itself. Each
 * column has a protected field with a plain getter and setter. clear() puts every field to a
 * type-specific sentinel, and toString() prints every column as a name/value line in declaration
 * order. The class is abstract, so concrete subclasses extending it through DBTable are what get
 * instantiated.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so it is never instantiated directly; every field, getter, setter, clear and toString
 * here is inherited by subclasses, while the column map and the three static methods belong to
 * this class, and a subclass that declares a static method with the same signature hides rather
 * than overrides it.
 */
public abstract class TResRedundancyTable extends DBTable
{
    /**
     * Table name stamped into every ColumnInfo built by the static initializer and returned by
     * getTablename; every entry reads this one constant, so changing it renames the table in all
     * column metadata at once.
     */
    protected static final String TABLE_NM = "T_RES_REDUNDANCY";
    /**
     * Column metadata keyed by the exact column-name string, for example "NAME" maps to a
     * ColumnInfo typed Types.VARCHAR. It is static, so all instances share one map, it is written
     * only in the static block, and neither public reader returns it directly. Its initializer
     * must stay textually above the static block, because static initializers run in source order
     * and the block would otherwise call put on a null reference.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    
    //COLUMN VALUES
    protected int m_RedundancyId;
    /**
     * Maps to the INTEGER column SUBSYSTEM_ID; like the other int fields it is set to
     * Integer.MIN_VALUE by clear() rather than to zero, so zero stays an ordinary value.
     */
    protected int m_SubsystemId;
    
	/**
	 The component ID of the redundancy node.
	*/
    protected String m_ComponentId;
    
	/**
	 The IP address of this node.
	*/
    protected String m_IpAddress;
    
	/**
	 The node ID.
	*/
    protected int m_NodeId;
    
    /**
     * Maps to UPDATE_TIMESTAMP, the only TIMESTAMP column; being an object reference it can hold
     * null, and clear() sets it to DBConstants.INVALID_TIMESTAMP_VALUE.
     */
    protected Timestamp m_UpdateTimestamp;
    
	/**
	 The ID for the classname that represents the redundancy node.
	*/
    protected short m_CreationClassNameId;
    
	/**
	 The name of this redundancy node.
	*/
    protected String m_Name;
    
	/**
	 The format of the 'Name' property.
	*/
    protected short m_NameFormat;
    
	/**
	 The operational status for this redundancy node.
	*/
    protected int m_OperationalStatus;
    
	/**
	 The WWN of the redundancy node.
	*/
    protected String m_Wwn;
    
	/**
	 The display name of the redundancy node.
	*/
    protected String m_DisplayName;
    
	/**
	 The I/O group ID of the node.
	*/
    protected int m_IoGroupId;
    
	/**
	 The status of the node.
	*/
    protected String m_Status;
    
	/**
	 The hardware of the node.
	*/
    protected String m_Hardware;
    
	/**
	 The config node of the node.
	*/
    protected String m_ConfigNode;
    
	/**
	 The interface node of the node.
	*/
    protected String m_InterfaceNode;
    
	/**
	 The storage node of the node.
	*/
    protected String m_StorageNode;
    
	/**
	 The version of the node.
	*/
    protected String m_Version;
    
	/**
	 The detectable flag of the node.
	*/
    protected short m_Detectable;
    
	/**
	 Node's consolidated status
	*/
    protected short m_ConsolidatedStatus;
    
	/**
	 Node's propagated status
	*/
    protected short m_PropagatedStatus;
    
	/**
	 Computer ID
	*/
    protected int m_ComputerId;
    
	/**
	 Acknowledgement status
	*/
    protected short m_AckStatus;
    
	/**
	 Cache flag
	*/
    protected short m_IsCache;
    
	/**
	 Object access pool id
	*/
    protected int m_ObjectAccessPoolId;
    
	/**
	 Object access pool name
	*/
    protected String m_ObjectAccessPoolName;
    
	/**
	 Node's site id
	*/
    protected int m_SiteId;
    
	/**
	 Node's site name
	*/
    protected String m_SiteName;
    
	/**
	 Node's Allocated capacity
	*/
    protected long m_AllocatedCapacity;
    
	/**
	 Node's total capacity
	*/
    protected long m_TotalCapacity;
    
	/**
	 Object device set ID
	*/
    protected int m_ObjectDeviceSetId;
    
	/**
	 The cloud gateway status of the node.
	*/
    protected short m_CloudGatewayStatus;
    
	/**
	 The cloud gateway status message key of the node.
	*/
    protected String m_CloudGatewayStatusMsgKey;
    
	/**
	 The panel name of the node.
	*/
    protected String m_PanelName;
    
	/**
	 The serial number of the node.
	*/
    protected String m_SerialNumber;
    
	/**
	 The datasource id of the node.
	*/
    protected String m_DatasourceId;
    
	/**
	 The storage risk of the node.
	*/
    protected short m_StorageRisk;
    
	/**
	 The storage risk status of the node
	*/
    protected short m_StorageRiskStatus;
    
	/**
	 The drive error count on the node.
	*/
    protected short m_DriveErrorCount;
    
	/**
	 The drive error threshold of the node
	*/
    protected short m_DriveErrorThreshold;
    
	/**
	 The drive warning threshold of the node
	*/
    protected short m_DriveWarningThreshold;
    
	/**
	 The operating system type of the node
	*/
    protected short m_OsType;
    
	/**
	 The type of the node.
	*/
    protected String m_Type;
    
	/**
	 Node partner Id
	*/
    protected int m_PartnerNodeId;
    
	/**
	 Country code
	*/
    protected String m_CountryCode;
    
	/**
	 is spare
	*/
    protected short m_IsSpare;
    
    /**
     * Maps to the INTEGER column FAILOVER_SOURCE and, like every int field, is reset to
     * Integer.MIN_VALUE by clear().
     */
    protected int m_FailoverSource;
    
	/**
	 The enclosure id of the node.
	*/
    protected short m_EnclosureId;
    
    
    //STATIC FINALS
    public static final String REDUNDANCY_ID = "REDUNDANCY_ID";
    /**
     * Each constant's string equals the name it is declared under and serves three roles: the key
     * in m_colList, the name stored in its ColumnInfo, and the label printed by toString. Lookups
     * in getColumnInfo are exact and case-sensitive, so callers must pass these constants or
     * identical strings.
     */
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String COMPONENT_ID = "COMPONENT_ID";
    public static final String IP_ADDRESS = "IP_ADDRESS";
    public static final String NODE_ID = "NODE_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
    public static final String NAME = "NAME";
    public static final String NAME_FORMAT = "NAME_FORMAT";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String WWN = "WWN";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String IO_GROUP_ID = "IO_GROUP_ID";
    public static final String STATUS = "STATUS";
    public static final String HARDWARE = "HARDWARE";
    public static final String CONFIG_NODE = "CONFIG_NODE";
    public static final String INTERFACE_NODE = "INTERFACE_NODE";
    public static final String STORAGE_NODE = "STORAGE_NODE";
    public static final String VERSION = "VERSION";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String COMPUTER_ID = "COMPUTER_ID";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String IS_CACHE = "IS_CACHE";
    public static final String OBJECT_ACCESS_POOL_ID = "OBJECT_ACCESS_POOL_ID";
    public static final String OBJECT_ACCESS_POOL_NAME = "OBJECT_ACCESS_POOL_NAME";
    public static final String SITE_ID = "SITE_ID";
    public static final String SITE_NAME = "SITE_NAME";
    public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
    public static final String TOTAL_CAPACITY = "TOTAL_CAPACITY";
    public static final String OBJECT_DEVICE_SET_ID = "OBJECT_DEVICE_SET_ID";
    public static final String CLOUD_GATEWAY_STATUS = "CLOUD_GATEWAY_STATUS";
    public static final String CLOUD_GATEWAY_STATUS_MSG_KEY = "CLOUD_GATEWAY_STATUS_MSG_KEY";
    public static final String PANEL_NAME = "PANEL_NAME";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String DATASOURCE_ID = "DATASOURCE_ID";
    public static final String STORAGE_RISK = "STORAGE_RISK";
    public static final String STORAGE_RISK_STATUS = "STORAGE_RISK_STATUS";
    public static final String DRIVE_ERROR_COUNT = "DRIVE_ERROR_COUNT";
    public static final String DRIVE_ERROR_THRESHOLD = "DRIVE_ERROR_THRESHOLD";
    public static final String DRIVE_WARNING_THRESHOLD = "DRIVE_WARNING_THRESHOLD";
    public static final String OS_TYPE = "OS_TYPE";
    public static final String TYPE = "TYPE";
    public static final String PARTNER_NODE_ID = "PARTNER_NODE_ID";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    public static final String IS_SPARE = "IS_SPARE";
    public static final String FAILOVER_SOURCE = "FAILOVER_SOURCE";
    /**
     * Last constant. A new column needs a constant here, a field, an entry in the static block, a
     * getter and setter, a line in toString and a sentinel in clear, because none of these is
     * derived from another.
     */
    public static final String ENCLOSURE_ID = "ENCLOSURE_ID";
    
  
    /**
     * Runs once when the class is initialized and builds one ColumnInfo per column constant, in
     * the same order as the fields. The Java field types line up with the SQL types recorded here:
     * int with INTEGER, short with SMALLINT, long with BIGINT, String with VARCHAR or CHAR, and
     * Timestamp with TIMESTAMP. Keep that pairing when a column's type changes.
     */
    static
    {
        
        // Used only as a holder. A fresh ColumnInfo is assigned before each entry because the map
        // stores the reference itself; reusing one object would leave every key pointing at the
        // last column's settings.
        ColumnInfo colInfo;
        
        // REDUNDANCY_ID
        colInfo = new ColumnInfo();
        // Each entry records TABLE_NM, so metadata taken out through getColumnInfo still says
        // which table the column belongs to.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REDUNDANCY_ID);
        // INTEGER here matches the int field m_RedundancyId.
        colInfo.setDataType(Types.INTEGER);
        // put replaces any earlier value under the same key, so a duplicated constant string would
        // silently drop the earlier ColumnInfo rather than fail.
        m_colList.put(REDUNDANCY_ID, colInfo);
        
        // SUBSYSTEM_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);
        
        // COMPONENT_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPONENT_ID);
        // Recorded as VARCHAR. The only CHAR columns in this block are WWN, CONFIG_NODE,
        // INTERFACE_NODE, STORAGE_NODE and TYPE, and both kinds back String fields, so the
        // difference lives only in this metadata.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(COMPONENT_ID, colInfo);
        
        // IP_ADDRESS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(IP_ADDRESS, colInfo);
        
        // NODE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NODE_ID, colInfo);
        
        // UPDATE_TIMESTAMP
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // The one TIMESTAMP entry, paired with the only java.sql.Timestamp field.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
        
        // CREATION_CLASS_NAME_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATION_CLASS_NAME_ID);
        // SMALLINT entries back short fields, whose cleared value -32768 is the smallest short.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CREATION_CLASS_NAME_ID, colInfo);
        
        // NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);
        
        // NAME_FORMAT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_FORMAT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NAME_FORMAT, colInfo);
        
        // OPERATIONAL_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);
        
        // WWN
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WWN);
        // WWN is recorded as CHAR, one of the fixed-length character columns, though its field is
        // an ordinary String.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(WWN, colInfo);
        
        // DISPLAY_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);
        
        // IO_GROUP_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IO_GROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(IO_GROUP_ID, colInfo);
        
        // STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATUS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(STATUS, colInfo);
        
        // HARDWARE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HARDWARE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HARDWARE, colInfo);
        
        // CONFIG_NODE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONFIG_NODE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(CONFIG_NODE, colInfo);
        
        // INTERFACE_NODE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERFACE_NODE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(INTERFACE_NODE, colInfo);
        
        // STORAGE_NODE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_NODE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(STORAGE_NODE, colInfo);
        
        // VERSION
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VERSION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(VERSION, colInfo);
        
        // DETECTABLE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);
        
        // CONSOLIDATED_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);
        
        // PROPAGATED_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);
        
        // COMPUTER_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COMPUTER_ID, colInfo);
        
        // ACK_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);
        
        // IS_CACHE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_CACHE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_CACHE, colInfo);
        
        // OBJECT_ACCESS_POOL_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_ACCESS_POOL_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_ACCESS_POOL_ID, colInfo);
        
        // OBJECT_ACCESS_POOL_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_ACCESS_POOL_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(OBJECT_ACCESS_POOL_NAME, colInfo);
        
        // SITE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SITE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SITE_ID, colInfo);
        
        // SITE_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SITE_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SITE_NAME, colInfo);
        
        // ALLOCATED_CAPACITY
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALLOCATED_CAPACITY);
        // ALLOCATED_CAPACITY and TOTAL_CAPACITY are the only BIGINT entries; both are stored in
        // long fields and cleared to Long.MIN_VALUE.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(ALLOCATED_CAPACITY, colInfo);
        
        // TOTAL_CAPACITY
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_CAPACITY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_CAPACITY, colInfo);
        
        // OBJECT_DEVICE_SET_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_DEVICE_SET_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_DEVICE_SET_ID, colInfo);
        
        // CLOUD_GATEWAY_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLOUD_GATEWAY_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CLOUD_GATEWAY_STATUS, colInfo);
        
        // CLOUD_GATEWAY_STATUS_MSG_KEY
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLOUD_GATEWAY_STATUS_MSG_KEY);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CLOUD_GATEWAY_STATUS_MSG_KEY, colInfo);
        
        // PANEL_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PANEL_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PANEL_NAME, colInfo);
        
        // SERIAL_NUMBER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERIAL_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SERIAL_NUMBER, colInfo);
        
        // DATASOURCE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATASOURCE_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DATASOURCE_ID, colInfo);
        
        // STORAGE_RISK
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_RISK);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(STORAGE_RISK, colInfo);
        
        // STORAGE_RISK_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_RISK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(STORAGE_RISK_STATUS, colInfo);
        
        // DRIVE_ERROR_COUNT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DRIVE_ERROR_COUNT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DRIVE_ERROR_COUNT, colInfo);
        
        // DRIVE_ERROR_THRESHOLD
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DRIVE_ERROR_THRESHOLD);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DRIVE_ERROR_THRESHOLD, colInfo);
        
        // DRIVE_WARNING_THRESHOLD
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DRIVE_WARNING_THRESHOLD);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DRIVE_WARNING_THRESHOLD, colInfo);
        
        // OS_TYPE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OS_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(OS_TYPE, colInfo);
        
        // TYPE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TYPE);
        // TYPE is recorded as CHAR, although its neighbours OS_TYPE and PARTNER_NODE_ID are
        // numeric; its field m_Type is a String.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(TYPE, colInfo);
        
        // PARTNER_NODE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PARTNER_NODE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PARTNER_NODE_ID, colInfo);
        
        // COUNTRY_CODE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COUNTRY_CODE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(COUNTRY_CODE, colInfo);
        
        // IS_SPARE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_SPARE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_SPARE, colInfo);
        
        // FAILOVER_SOURCE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FAILOVER_SOURCE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FAILOVER_SOURCE, colInfo);
        
        // ENCLOSURE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENCLOSURE_ID);
        colInfo.setDataType(Types.SMALLINT);
        // Last entry. No other code in this class writes to the map, so after class initialization
        // its set of keys stays fixed.
        m_colList.put(ENCLOSURE_ID, colInfo);
    }
    
    /**
     * Method for column(s) getter
     **/
    public int getRedundancyId(){
        // Plain field read with no check; after clear() this returns Integer.MIN_VALUE, not zero.
        return m_RedundancyId;
    }
    
    public int getSubsystemId(){
        return m_SubsystemId;
    }
    
    public String getComponentId(){
        // Returns the stored String as is. That is null if a setter stored null, or
        // DBConstants.INVALID_STRING_VALUE after clear().
        return m_ComponentId;
    }
    
    public String getIpAddress(){
        return m_IpAddress;
    }
    
    public int getNodeId(){
        return m_NodeId;
    }
    
    public Timestamp getUpdateTimestamp(){
        // Hands back the stored Timestamp reference itself. Timestamp is mutable, so changing the
        // returned object changes this bean's value too.
        return m_UpdateTimestamp;
    }
    
    public short getCreationClassNameId(){
        // short getter; a cleared value reads as -32768.
        return m_CreationClassNameId;
    }
    
    public String getName(){
        // Returns m_Name, the NAME column of this row; this is unrelated to getTablename, which
        // reports the table.
        return m_Name;
    }
    
    public short getNameFormat(){
        return m_NameFormat;
    }
    
    public int getOperationalStatus(){
        return m_OperationalStatus;
    }
    
    public String getWwn(){
        // String from the CHAR column WWN; the bean does no trimming or padding of its own.
        return m_Wwn;
    }
    
    public String getDisplayName(){
        return m_DisplayName;
    }
    
    public int getIoGroupId(){
        // int getter for IO_GROUP_ID; clear() leaves it at Integer.MIN_VALUE.
        return m_IoGroupId;
    }
    
    public String getStatus(){
        return m_Status;
    }
    
    public String getHardware(){
        return m_Hardware;
    }
    
    public String getConfigNode(){
        return m_ConfigNode;
    }
    
    public String getInterfaceNode(){
        return m_InterfaceNode;
    }
    
    public String getStorageNode(){
        return m_StorageNode;
    }
    
    public String getVersion(){
        return m_Version;
    }
    
    public short getDetectable(){
        return m_Detectable;
    }
    
    public short getConsolidatedStatus(){
        return m_ConsolidatedStatus;
    }
    
    public short getPropagatedStatus(){
        return m_PropagatedStatus;
    }
    
    public int getComputerId(){
        return m_ComputerId;
    }
    
    public short getAckStatus(){
        return m_AckStatus;
    }
    
    public short getIsCache(){
        // IS_CACHE is a SMALLINT held as a short, not a boolean, and this class gives no meaning
        // to particular values.
        return m_IsCache;
    }
    
    public int getObjectAccessPoolId(){
        return m_ObjectAccessPoolId;
    }
    
    public String getObjectAccessPoolName(){
        return m_ObjectAccessPoolName;
    }
    
    public int getSiteId(){
        return m_SiteId;
    }
    
    public String getSiteName(){
        return m_SiteName;
    }
    
    public long getAllocatedCapacity(){
        // long getter; the cleared value is Long.MIN_VALUE, which is -9223372036854775808.
        return m_AllocatedCapacity;
    }
    
    public long getTotalCapacity(){
        return m_TotalCapacity;
    }
    
    public int getObjectDeviceSetId(){
        return m_ObjectDeviceSetId;
    }
    
    public short getCloudGatewayStatus(){
        return m_CloudGatewayStatus;
    }
    
    public String getCloudGatewayStatusMsgKey(){
        return m_CloudGatewayStatusMsgKey;
    }
    
    public String getPanelName(){
        return m_PanelName;
    }
    
    public String getSerialNumber(){
        return m_SerialNumber;
    }
    
    public String getDatasourceId(){
        return m_DatasourceId;
    }
    
    public short getStorageRisk(){
        return m_StorageRisk;
    }
    
    public short getStorageRiskStatus(){
        return m_StorageRiskStatus;
    }
    
    public short getDriveErrorCount(){
        // DRIVE_ERROR_COUNT is held as a short, so it ranges from -32768 to 32767, and -32768 also
        // serves as the cleared sentinel.
        return m_DriveErrorCount;
    }
    
    public short getDriveErrorThreshold(){
        return m_DriveErrorThreshold;
    }
    
    public short getDriveWarningThreshold(){
        return m_DriveWarningThreshold;
    }
    
    public short getOsType(){
        return m_OsType;
    }
    
    public String getType(){
        return m_Type;
    }
    
    public int getPartnerNodeId(){
        return m_PartnerNodeId;
    }
    
    public String getCountryCode(){
        return m_CountryCode;
    }
    
    public short getIsSpare(){
        // IS_SPARE is also a short rather than a boolean; any short value comes back unchanged.
        return m_IsSpare;
    }
    
    public int getFailoverSource(){
        return m_FailoverSource;
    }
    
    public short getEnclosureId(){
        // Last getter. Every getter in the class is a direct field read with no side effects, so
        // toString can call them all without altering the bean.
        return m_EnclosureId;
    }
    
    
    /**
     * Method for column(s) setter
     **/

    public void setRedundancyId(int RedundancyId)
    {
        // Setters store the argument unchanged. There is no range check and no null check for
        // String or Timestamp parameters, and a caller can store a sentinel such as
        // Integer.MIN_VALUE directly.
        this.m_RedundancyId = RedundancyId;
    }
    public void setSubsystemId(int SubsystemId)
    {
        this.m_SubsystemId = SubsystemId;
    }
    public void setComponentId(String ComponentId)
    {
        // Accepts null; toString would then print null for COMPONENT_ID.
        this.m_ComponentId = ComponentId;
    }
    public void setIpAddress(String IpAddress)
    {
        this.m_IpAddress = IpAddress;
    }
    public void setNodeId(int NodeId)
    {
        this.m_NodeId = NodeId;
    }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        // Stores the caller's Timestamp reference, so later changes the caller makes to that
        // object show through getUpdateTimestamp.
        this.m_UpdateTimestamp = UpdateTimestamp;
    }
    public void setCreationClassNameId(short CreationClassNameId)
    {
        // The parameter is a short, so an int must be cast by the caller; casting 40000 wraps to
        // -25536.
        this.m_CreationClassNameId = CreationClassNameId;
    }
    public void setName(String Name)
    {
        this.m_Name = Name;
    }
    public void setNameFormat(short NameFormat)
    {
        this.m_NameFormat = NameFormat;
    }
    public void setOperationalStatus(int OperationalStatus)
    {
        this.m_OperationalStatus = OperationalStatus;
    }
    public void setWwn(String Wwn)
    {
        // No length or format check is made here against the CHAR column.
        this.m_Wwn = Wwn;
    }
    public void setDisplayName(String DisplayName)
    {
        this.m_DisplayName = DisplayName;
    }
    public void setIoGroupId(int IoGroupId)
    {
        this.m_IoGroupId = IoGroupId;
    }
    public void setStatus(String Status)
    {
        this.m_Status = Status;
    }
    public void setHardware(String Hardware)
    {
        this.m_Hardware = Hardware;
    }
    public void setConfigNode(String ConfigNode)
    {
        this.m_ConfigNode = ConfigNode;
    }
    public void setInterfaceNode(String InterfaceNode)
    {
        this.m_InterfaceNode = InterfaceNode;
    }
    public void setStorageNode(String StorageNode)
    {
        this.m_StorageNode = StorageNode;
    }
    public void setVersion(String Version)
    {
        this.m_Version = Version;
    }
    public void setDetectable(short Detectable)
    {
        this.m_Detectable = Detectable;
    }
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        this.m_ConsolidatedStatus = ConsolidatedStatus;
    }
    public void setPropagatedStatus(short PropagatedStatus)
    {
        this.m_PropagatedStatus = PropagatedStatus;
    }
    public void setComputerId(int ComputerId)
    {
        this.m_ComputerId = ComputerId;
    }
    public void setAckStatus(short AckStatus)
    {
        this.m_AckStatus = AckStatus;
    }
    public void setIsCache(short IsCache)
    {
        this.m_IsCache = IsCache;
    }
    public void setObjectAccessPoolId(int ObjectAccessPoolId)
    {
        this.m_ObjectAccessPoolId = ObjectAccessPoolId;
    }
    public void setObjectAccessPoolName(String ObjectAccessPoolName)
    {
        this.m_ObjectAccessPoolName = ObjectAccessPoolName;
    }
    public void setSiteId(int SiteId)
    {
        this.m_SiteId = SiteId;
    }
    public void setSiteName(String SiteName)
    {
        this.m_SiteName = SiteName;
    }
    public void setAllocatedCapacity(long AllocatedCapacity)
    {
        // Takes a long, so capacities above Integer.MAX_VALUE (2147483647) fit without loss.
        this.m_AllocatedCapacity = AllocatedCapacity;
    }
    public void setTotalCapacity(long TotalCapacity)
    {
        this.m_TotalCapacity = TotalCapacity;
    }
    public void setObjectDeviceSetId(int ObjectDeviceSetId)
    {
        this.m_ObjectDeviceSetId = ObjectDeviceSetId;
    }
    public void setCloudGatewayStatus(short CloudGatewayStatus)
    {
        this.m_CloudGatewayStatus = CloudGatewayStatus;
    }
    public void setCloudGatewayStatusMsgKey(String CloudGatewayStatusMsgKey)
    {
        this.m_CloudGatewayStatusMsgKey = CloudGatewayStatusMsgKey;
    }
    public void setPanelName(String PanelName)
    {
        this.m_PanelName = PanelName;
    }
    public void setSerialNumber(String SerialNumber)
    {
        this.m_SerialNumber = SerialNumber;
    }
    public void setDatasourceId(String DatasourceId)
    {
        this.m_DatasourceId = DatasourceId;
    }
    public void setStorageRisk(short StorageRisk)
    {
        this.m_StorageRisk = StorageRisk;
    }
    public void setStorageRiskStatus(short StorageRiskStatus)
    {
        this.m_StorageRiskStatus = StorageRiskStatus;
    }
    public void setDriveErrorCount(short DriveErrorCount)
    {
        // Count held in a short; passing (short) 32768 stores -32768, the same value clear() uses
        // for unset.
        this.m_DriveErrorCount = DriveErrorCount;
    }
    public void setDriveErrorThreshold(short DriveErrorThreshold)
    {
        this.m_DriveErrorThreshold = DriveErrorThreshold;
    }
    public void setDriveWarningThreshold(short DriveWarningThreshold)
    {
        this.m_DriveWarningThreshold = DriveWarningThreshold;
    }
    public void setOsType(short OsType)
    {
        this.m_OsType = OsType;
    }
    public void setType(String Type)
    {
        // Stores the String for the CHAR column TYPE unchanged.
        this.m_Type = Type;
    }
    public void setPartnerNodeId(int PartnerNodeId)
    {
        this.m_PartnerNodeId = PartnerNodeId;
    }
    public void setCountryCode(String CountryCode)
    {
        this.m_CountryCode = CountryCode;
    }
    public void setIsSpare(short IsSpare)
    {
        // Any short value is accepted here, not only 0 and 1.
        this.m_IsSpare = IsSpare;
    }
    public void setFailoverSource(int FailoverSource)
    {
        this.m_FailoverSource = FailoverSource;
    }
    public void setEnclosureId(short EnclosureId)
    {
        // Last setter. No setter touches m_colList, which describes columns rather than holding
        // row values.
        this.m_EnclosureId = EnclosureId;
    }

    
    /**
     *  public String toString()
     * This method is responsible for returning a string that lists the data in this bean
     *
     * @param - None
     * @return - String
     **/
    public String toString()
    {
        // Builds the text in a local buffer, one line per column, in the same order as the
        // constants.
        StringBuffer output = new StringBuffer();

        // Each line is the column name, a colon, two tab characters, the value and a newline; a
        // redundancy id of 7 yields REDUNDANCY_ID, a colon, two tabs, 7 and a line break.
        output.append(REDUNDANCY_ID + ":\t\t");
        output.append(getRedundancyId());
        output.append("\n");
        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append(COMPONENT_ID + ":\t\t");
        // StringBuffer appends a null String as the four characters null, so a null field prints
        // instead of throwing.
        output.append(getComponentId());
        output.append("\n");
        output.append(IP_ADDRESS + ":\t\t");
        output.append(getIpAddress());
        output.append("\n");
        output.append(NODE_ID + ":\t\t");
        output.append(getNodeId());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        // The Timestamp goes through append(Object), which uses String.valueOf, so null prints as
        // null and any other value prints in Timestamp's own toString form.
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(CREATION_CLASS_NAME_ID + ":\t\t");
        // short values widen to int for append, so a cleared field prints -32768.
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
        output.append(OBJECT_ACCESS_POOL_ID + ":\t\t");
        output.append(getObjectAccessPoolId());
        output.append("\n");
        output.append(OBJECT_ACCESS_POOL_NAME + ":\t\t");
        output.append(getObjectAccessPoolName());
        output.append("\n");
        output.append(SITE_ID + ":\t\t");
        output.append(getSiteId());
        output.append("\n");
        output.append(SITE_NAME + ":\t\t");
        output.append(getSiteName());
        output.append("\n");
        output.append(ALLOCATED_CAPACITY + ":\t\t");
        // A cleared capacity prints as -9223372036854775808, the Long.MIN_VALUE sentinel.
        output.append(getAllocatedCapacity());
        output.append("\n");
        output.append(TOTAL_CAPACITY + ":\t\t");
        output.append(getTotalCapacity());
        output.append("\n");
        output.append(OBJECT_DEVICE_SET_ID + ":\t\t");
        output.append(getObjectDeviceSetId());
        output.append("\n");
        output.append(CLOUD_GATEWAY_STATUS + ":\t\t");
        output.append(getCloudGatewayStatus());
        output.append("\n");
        output.append(CLOUD_GATEWAY_STATUS_MSG_KEY + ":\t\t");
        output.append(getCloudGatewayStatusMsgKey());
        output.append("\n");
        output.append(PANEL_NAME + ":\t\t");
        output.append(getPanelName());
        output.append("\n");
        output.append(SERIAL_NUMBER + ":\t\t");
        output.append(getSerialNumber());
        output.append("\n");
        output.append(DATASOURCE_ID + ":\t\t");
        output.append(getDatasourceId());
        output.append("\n");
        output.append(STORAGE_RISK + ":\t\t");
        output.append(getStorageRisk());
        output.append("\n");
        output.append(STORAGE_RISK_STATUS + ":\t\t");
        output.append(getStorageRiskStatus());
        output.append("\n");
        output.append(DRIVE_ERROR_COUNT + ":\t\t");
        output.append(getDriveErrorCount());
        output.append("\n");
        output.append(DRIVE_ERROR_THRESHOLD + ":\t\t");
        output.append(getDriveErrorThreshold());
        output.append("\n");
        output.append(DRIVE_WARNING_THRESHOLD + ":\t\t");
        output.append(getDriveWarningThreshold());
        output.append("\n");
        output.append(OS_TYPE + ":\t\t");
        output.append(getOsType());
        output.append("\n");
        output.append(TYPE + ":\t\t");
        output.append(getType());
        output.append("\n");
        output.append(PARTNER_NODE_ID + ":\t\t");
        output.append(getPartnerNodeId());
        output.append("\n");
        output.append(COUNTRY_CODE + ":\t\t");
        output.append(getCountryCode());
        output.append("\n");
        output.append(IS_SPARE + ":\t\t");
        output.append(getIsSpare());
        output.append("\n");
        output.append(FAILOVER_SOURCE + ":\t\t");
        output.append(getFailoverSource());
        output.append("\n");
        output.append(ENCLOSURE_ID + ":\t\t");
        output.append(getEnclosureId());
        // The last column also gets a newline, so the result ends with a line break.
        output.append("\n");
        

        // Returns a new String; the bean's fields are only read.
        return output.toString();
    }
    
    
    
    /**
     * Method for clearing out all bean values
     **/
    public void clear()
    {
        // Sets every field to the minimum of its Java type, or to a DBConstants invalid value,
        // instead of 0 or null, so a cleared numeric field can be told apart from a real zero. For
        // example, after clear() getNodeId() returns -2147483648.
        this.m_RedundancyId = Integer.MIN_VALUE;
        this.m_SubsystemId = Integer.MIN_VALUE;
        // String columns take DBConstants.INVALID_STRING_VALUE rather than null; that constant is
        // defined outside this class.
        this.m_ComponentId = DBConstants.INVALID_STRING_VALUE;
        this.m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        this.m_NodeId = Integer.MIN_VALUE;
        // The timestamp sentinel also comes from DBConstants, so a cleared timestamp is that
        // object rather than null.
        this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        // -32768 is the smallest short, written as a literal; an int constant within short range
        // assigns to a short field without a cast.
        this.m_CreationClassNameId = -32768;
        this.m_Name = DBConstants.INVALID_STRING_VALUE;
        this.m_NameFormat = -32768;
        this.m_OperationalStatus = Integer.MIN_VALUE;
        this.m_Wwn = DBConstants.INVALID_STRING_VALUE;
        this.m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        this.m_IoGroupId = Integer.MIN_VALUE;
        this.m_Status = DBConstants.INVALID_STRING_VALUE;
        this.m_Hardware = DBConstants.INVALID_STRING_VALUE;
        this.m_ConfigNode = DBConstants.INVALID_STRING_VALUE;
        this.m_InterfaceNode = DBConstants.INVALID_STRING_VALUE;
        this.m_StorageNode = DBConstants.INVALID_STRING_VALUE;
        this.m_Version = DBConstants.INVALID_STRING_VALUE;
        this.m_Detectable = -32768;
        this.m_ConsolidatedStatus = -32768;
        this.m_PropagatedStatus = -32768;
        this.m_ComputerId = Integer.MIN_VALUE;
        this.m_AckStatus = -32768;
        this.m_IsCache = -32768;
        this.m_ObjectAccessPoolId = Integer.MIN_VALUE;
        this.m_ObjectAccessPoolName = DBConstants.INVALID_STRING_VALUE;
        this.m_SiteId = Integer.MIN_VALUE;
        this.m_SiteName = DBConstants.INVALID_STRING_VALUE;
        // Long.MIN_VALUE for both capacity fields, matching their BIGINT columns.
        this.m_AllocatedCapacity = Long.MIN_VALUE;
        this.m_TotalCapacity = Long.MIN_VALUE;
        this.m_ObjectDeviceSetId = Integer.MIN_VALUE;
        this.m_CloudGatewayStatus = -32768;
        this.m_CloudGatewayStatusMsgKey = DBConstants.INVALID_STRING_VALUE;
        this.m_PanelName = DBConstants.INVALID_STRING_VALUE;
        this.m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        this.m_DatasourceId = DBConstants.INVALID_STRING_VALUE;
        this.m_StorageRisk = -32768;
        this.m_StorageRiskStatus = -32768;
        this.m_DriveErrorCount = -32768;
        this.m_DriveErrorThreshold = -32768;
        this.m_DriveWarningThreshold = -32768;
        this.m_OsType = -32768;
        this.m_Type = DBConstants.INVALID_STRING_VALUE;
        this.m_PartnerNodeId = Integer.MIN_VALUE;
        this.m_CountryCode = DBConstants.INVALID_STRING_VALUE;
        this.m_IsSpare = -32768;
        this.m_FailoverSource = Integer.MIN_VALUE;
        // The static column map is left alone; clear resets only this instance's row values.
        this.m_EnclosureId = -32768;
        
    }
    
    
    
    /**
     * Method for getting the table name.
     **/
    public static String getTablename()
    {
        // Static, so it can be called without an instance, and it returns TABLE_NM every time.
        return TABLE_NM;
    }
    
    
    /**
     * Method for getting the specified column information.
     **/
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Lookup is by exact key. An unknown or differently cased name such as name gives null
        // from get, and a null argument makes Hashtable.get throw NullPointerException.
        ColumnInfo columnInfo =m_colList.get(colName);
        // A found entry is returned as the result of calling clone() on the stored ColumnInfo, not
        // as the stored reference; the cast narrows that result to ColumnInfo, and a missing key
        // returns null.
        return (columnInfo != null) ? (ColumnInfo) columnInfo.clone() : null;
    
    }
    
    /**
     * Method for getting the columns.
     **/
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Hashtable.clone makes a shallow copy. Adding or removing keys in the returned table
        // leaves m_colList unchanged, but its values are the same ColumnInfo objects the static
        // map holds, so calling setters on them alters the shared metadata. The cast is unchecked
        // because clone returns Object.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
    
    
}
