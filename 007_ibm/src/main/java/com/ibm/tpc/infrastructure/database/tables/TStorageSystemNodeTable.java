/*
 * Holds one row of the T_STORAGE_SYSTEM_NODE table as a mutable object, with one protected typed
 * field per column and one public name constant per column that other code can use to refer to
 * that column. A static initializer runs once when the class is initialized and fills a shared
 * Hashtable that maps each of the 58 column names to a ColumnInfo carrying the table name and a
 * java.sql.Types code. getColumnInfo and getColumns hand out copies of that map's contents, and no
 * shown code writes to the map after that block. Instance state is read and written through plain
 * getters and setters, reset to per-type sentinel values by clear(), and printed in column order
 * by toString. Each column appears in seven places: field, name constant, map entry, getter,
 * setter, toString line and clear line. Adding, renaming or retyping a column therefore means
 * changing all seven together.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 *  Contains all the methods to access the Database table T_STORAGE_SYSTEM_NODE. <BR>
 *
 */

public abstract class TStorageSystemNodeTable extends DBTable {
	
	/**
     * The name of the database table for this class
     */
	protected static final String TABLE_NM = "T_STORAGE_SYSTEM_NODE";
				
	
	/**
     * The metadata information for the columns
     */
    private static Hashtable<String,ColumnInfo> m_colList = 
    	new Hashtable<String,ColumnInfo>();
	
	/**
     * The data in the columns
     */   	
		
	/**
     * ID
     */
	protected int m_Id;
	
	/**
     * UPDATE_ID
     */
	protected String m_UpdateId;
	
	/**
     * DEVICE_NAME
     */
	protected String m_DeviceName;
	
	/**
     * CONSOLIDATED_STATUS
     */
	protected short m_ConsolidatedStatus;
	
	/**
     * ACK_STATUS
     */
	protected short m_AckStatus;
	
	/**
     * STORAGE_SYSTEM_ID
     */
	protected int m_StorageSystemId;
	
	/**
     * STORAGE_SYSTEM_NAME
     */
	protected String m_StorageSystemName;
	
	/**
     * STORAGE_SYSTEM_OS_TYPE
     */
	protected short m_StorageSystemOsType;
	
	/**
     * COMPUTER_ID
     */
	protected int m_ComputerId;
	
	/**
     * HOST_NAME
     */
	protected String m_HostName;
	
	/**
     * IP_ADDRESS
     */
	protected String m_IpAddress;
	
	/**
     * WWN
     */
	protected String m_Wwn;
	
	/**
     * MODEL
     */
	protected String m_Model;
	
	/**
     * VERSION
     */
	protected String m_Version;
	
	/**
     * NODE_ID
     */
	protected int m_NodeId;
	
	/**
     * IO_GROUP_ID
     */
	protected int m_IoGroupId;
	
	/**
     * IO_GROUP_NAME
     */
	protected String m_IoGroupName;
	
	/**
     * CANISTER_ID
     */
	protected int m_CanisterId;
	
	/**
     * IS_COMPRESSION_ENABLED
     */
	protected short m_IsCompressionEnabled;
	
	/**
     * IS_COMPRESSION_SUPPORTED
     */
	protected short m_IsCompressionSupported;
	
	/**
     * IS_MANAGER
     */
	protected short m_IsManager;
	
	/**
     * IS_QUORUM
     */
	protected short m_IsQuorum;
	
	/**
     * IS_NSD_SERVER
     */
	protected short m_IsNsdServer;
	
	/**
     * IS_CACHE_GATEWAY
     */
	protected short m_IsCacheGateway;
	
	/**
     * CES_PROTOCOLS
     */
	protected String m_CesProtocols;
	
	/**
     * SERVER_ID
     */
	protected int m_ServerId;
	
	/**
     * SERVER_HOST_NAME
     */
	protected String m_ServerHostName;
	
	/**
     * SERVER_OS_TYPE
     */
	protected short m_ServerOsType;
	
	/**
     * SERVER_IS_VM
     */
	protected short m_ServerIsVm;
	
	/**
     * INTERFACE_NODE
     */
	protected String m_InterfaceNode;
	
	/**
     * CONFIG_NODE
     */
	protected String m_ConfigNode;
	
	/**
     * STORAGE_NODE
     */
	protected String m_StorageNode;
	
	/**
     * CLOUD_GATEWAY_STATE
     */
	protected short m_CloudGatewayState;
	
	/**
     * CLOUD_GATEWAY_STATE_MSG_KEY
     */
	protected short m_CloudGatewayStateMsgKey;
	
	/**
     * CLOUD_GATEWAY_MOUNTED_FS_ID
     */
	protected int m_CloudGatewayMountedFsId;
	
	/**
     * CLOUD_GATEWAY_MOUNTED_FS_NAME
     */
	protected String m_CloudGatewayMountedFsName;
	
	/**
     * NUM_MOUNTED_FS
     */
	protected int m_NumMountedFs;
	
	/**
     * NUM_FC_PORTS
     */
	protected int m_NumFcPorts;
	
	/**
     * NUM_SERVED_NSDS
     */
	protected int m_NumServedNsds;
	
	/**
     * NUM_DISK_DRIVES
     */
	protected int m_NumDiskDrives;
	
	/**
     * MOUNTED_FS_ID
     */
	protected int m_MountedFsId;
	
	/**
     * MOUNTED_FS_NAME
     */
	protected String m_MountedFsName;
	
	/**
     * SERVED_NSD_CONN_STATUS
     */
	protected short m_ServedNsdConnStatus;
	
	/**
     * SERVED_NSD_ID
     */
	protected int m_ServedNsdId;
	
	/**
     * SERVED_NSD_NAME
     */
	protected String m_ServedNsdName;
	
	/**
     * PANEL_NAME
     */
	protected String m_PanelName;
	
	/**
     * OBJECT_ASSESS_POOL_ID
     */
	protected int m_ObjectAssessPoolId;
	
	/**
     * OBJECT_ACCESS_POOL_NAME
     */
	protected String m_ObjectAccessPoolName;
	
	/**
     * SITE_ID
     */
	protected int m_SiteId;
	
	/**
     * SITE_NAME
     */
	protected String m_SiteName;
	
	/**
     * OBJECT_STORAGE_POOL_ID
     */
	protected int m_ObjectStoragePoolId;
	
	/**
     * OBJECT_STORAGE_POOL_NAME
     */
	protected String m_ObjectStoragePoolName;
	
	/**
     * OBJECT_DEVICE_SET_ID
     */
	protected int m_ObjectDeviceSetId;
	
	/**
     * OBJECT_DEVICE_SET_NAME
     */
	protected String m_ObjectDeviceSetName;
	
	/**
     * ALLOCATED_SPACE
     */
	protected long m_AllocatedSpace;
	
	/**
     * CAPACITY
     */
	protected long m_Capacity;
	
	/**
     * SERIAL_NUMBER
     */
	protected String m_SerialNumber;
	
	/**
     * UPDATE_TIMESTAMP
     */
	protected java.sql.Timestamp m_UpdateTimestamp;
	
	/**
    * The names of the database columns
	*/
	public static final String ID = 
		"ID";
				
	/**
	 * Each name constant is used twice: as the key in the static metadata map and as the name
	 * stored in that entry's ColumnInfo. The string must therefore match the database column
	 * exactly. Hashtable lookups compare keys with String.equals, so a lowercase "update_id" finds
	 * no entry.
	 */
	public static final String UPDATE_ID = 
		"UPDATE_ID";
				
	public static final String DEVICE_NAME = 
		"DEVICE_NAME";
				
	/**
	 * CONSOLIDATED_STATUS and ACK_STATUS are SMALLINT codes held as short. This class stores and
	 * prints them but gives none of their numeric values a meaning.
	 */
	public static final String CONSOLIDATED_STATUS = 
		"CONSOLIDATED_STATUS";
				
	public static final String ACK_STATUS = 
		"ACK_STATUS";
				
	/**
	 * The _ID columns are INTEGER and held as int, so they range from -2147483648 to 2147483647.
	 * The lowest of those values is taken by clear() as the unset marker.
	 */
	public static final String STORAGE_SYSTEM_ID = 
		"STORAGE_SYSTEM_ID";
				
	public static final String STORAGE_SYSTEM_NAME = 
		"STORAGE_SYSTEM_NAME";
				
	/**
	 * The OS type code is stored as a raw short. Nothing here translates it into a name or checks
	 * it against a list of allowed values.
	 */
	public static final String STORAGE_SYSTEM_OS_TYPE = 
		"STORAGE_SYSTEM_OS_TYPE";
				
	public static final String COMPUTER_ID = 
		"COMPUTER_ID";
				
	/**
	 * HOST_NAME and IP_ADDRESS are free-form VARCHAR strings. The class does not check or
	 * normalise their format when they are set or printed.
	 */
	public static final String HOST_NAME = 
		"HOST_NAME";
				
	public static final String IP_ADDRESS = 
		"IP_ADDRESS";
				
	/**
	 * WWN is registered as CHAR, not VARCHAR. In SQL a CHAR column has a fixed length, so a value
	 * read back may carry trailing blanks that a compare against an unpadded string would have to
	 * allow for.
	 */
	public static final String WWN = 
		"WWN";
				
	public static final String MODEL = 
		"MODEL";
				
	public static final String VERSION = 
		"VERSION";
				
	public static final String NODE_ID = 
		"NODE_ID";
				
	public static final String IO_GROUP_ID = 
		"IO_GROUP_ID";
				
	public static final String IO_GROUP_NAME = 
		"IO_GROUP_NAME";
				
	public static final String CANISTER_ID = 
		"CANISTER_ID";
				
	/**
	 * The IS_ columns, and SERVER_IS_VM further down, are SMALLINT held as short rather than
	 * boolean. This lets them carry the Short.MIN_VALUE sentinel written by clear(). The class
	 * defines no mapping from these numbers to true or false.
	 */
	public static final String IS_COMPRESSION_ENABLED = 
		"IS_COMPRESSION_ENABLED";
				
	public static final String IS_COMPRESSION_SUPPORTED = 
		"IS_COMPRESSION_SUPPORTED";
				
	public static final String IS_MANAGER = 
		"IS_MANAGER";
				
	public static final String IS_QUORUM = 
		"IS_QUORUM";
				
	public static final String IS_NSD_SERVER = 
		"IS_NSD_SERVER";
				
	public static final String IS_CACHE_GATEWAY = 
		"IS_CACHE_GATEWAY";
				
	/**
	 * CES_PROTOCOLS is one VARCHAR value. If it lists several protocols, splitting it up is left
	 * to the caller, since this class keeps it as a single string.
	 */
	public static final String CES_PROTOCOLS = 
		"CES_PROTOCOLS";
				
	public static final String SERVER_ID = 
		"SERVER_ID";
				
	public static final String SERVER_HOST_NAME = 
		"SERVER_HOST_NAME";
				
	public static final String SERVER_OS_TYPE = 
		"SERVER_OS_TYPE";
				
	public static final String SERVER_IS_VM = 
		"SERVER_IS_VM";
				
	/**
	 * INTERFACE_NODE, CONFIG_NODE and STORAGE_NODE are CHAR columns held as String. Like WWN, they
	 * may come back padded to the column's fixed length, and no length is recorded in their
	 * ColumnInfo.
	 */
	public static final String INTERFACE_NODE = 
		"INTERFACE_NODE";
				
	public static final String CONFIG_NODE = 
		"CONFIG_NODE";
				
	public static final String STORAGE_NODE = 
		"STORAGE_NODE";
				
	public static final String CLOUD_GATEWAY_STATE = 
		"CLOUD_GATEWAY_STATE";
				
	public static final String CLOUD_GATEWAY_STATE_MSG_KEY = 
		"CLOUD_GATEWAY_STATE_MSG_KEY";
				
	public static final String CLOUD_GATEWAY_MOUNTED_FS_ID = 
		"CLOUD_GATEWAY_MOUNTED_FS_ID";
				
	public static final String CLOUD_GATEWAY_MOUNTED_FS_NAME = 
		"CLOUD_GATEWAY_MOUNTED_FS_NAME";
				
	/**
	 * The NUM_ columns are INTEGER counts kept as int. Nothing here enforces a lower bound, so a
	 * negative count or the cleared value -2147483648 can be stored and printed like any other
	 * number.
	 */
	public static final String NUM_MOUNTED_FS = 
		"NUM_MOUNTED_FS";
				
	public static final String NUM_FC_PORTS = 
		"NUM_FC_PORTS";
				
	public static final String NUM_SERVED_NSDS = 
		"NUM_SERVED_NSDS";
				
	public static final String NUM_DISK_DRIVES = 
		"NUM_DISK_DRIVES";
				
	public static final String MOUNTED_FS_ID = 
		"MOUNTED_FS_ID";
				
	public static final String MOUNTED_FS_NAME = 
		"MOUNTED_FS_NAME";
				
	public static final String SERVED_NSD_CONN_STATUS = 
		"SERVED_NSD_CONN_STATUS";
				
	public static final String SERVED_NSD_ID = 
		"SERVED_NSD_ID";
				
	public static final String SERVED_NSD_NAME = 
		"SERVED_NSD_NAME";
				
	public static final String PANEL_NAME = 
		"PANEL_NAME";
				
	public static final String OBJECT_ASSESS_POOL_ID = 
		"OBJECT_ASSESS_POOL_ID";
				
	public static final String OBJECT_ACCESS_POOL_NAME = 
		"OBJECT_ACCESS_POOL_NAME";
				
	public static final String SITE_ID = 
		"SITE_ID";
				
	public static final String SITE_NAME = 
		"SITE_NAME";
				
	public static final String OBJECT_STORAGE_POOL_ID = 
		"OBJECT_STORAGE_POOL_ID";
				
	public static final String OBJECT_STORAGE_POOL_NAME = 
		"OBJECT_STORAGE_POOL_NAME";
				
	public static final String OBJECT_DEVICE_SET_ID = 
		"OBJECT_DEVICE_SET_ID";
				
	public static final String OBJECT_DEVICE_SET_NAME = 
		"OBJECT_DEVICE_SET_NAME";
				
	/**
	 * ALLOCATED_SPACE and CAPACITY are BIGINT and held as long, because an int stops at
	 * 2147483647. A size of 3000000000 fits in a long but would overflow an int.
	 */
	public static final String ALLOCATED_SPACE = 
		"ALLOCATED_SPACE";
				
	public static final String CAPACITY = 
		"CAPACITY";
				
	public static final String SERIAL_NUMBER = 
		"SERIAL_NUMBER";
				
	/**
	 * UPDATE_TIMESTAMP is the only TIMESTAMP column and the only field held as an object other
	 * than String. That matters for reference sharing in its getter, setter and clear().
	 */
	public static final String UPDATE_TIMESTAMP = 
		"UPDATE_TIMESTAMP";
    
    static {
    	// Java runs static initializers in source order, so m_colList, declared above, already
    	// exists when this block runs. Because the map is static, every instance and every
    	// subclass of this class sees the same single set of entries.
    	ColumnInfo colInfo = new ColumnInfo();
    	// Each entry gets its own setTableName call because each ColumnInfo is a separate object.
    	// Entries are not derived from a shared template.
    	colInfo.setTableName(TABLE_NM);
    	// Type codes line up with the field types: INTEGER for int fields, SMALLINT for short,
    	// BIGINT for long, VARCHAR or CHAR for String, and TIMESTAMP for java.sql.Timestamp.
    	// Changing a field's Java type without changing its code here leaves the metadata
    	// describing a different type.
    	colInfo.setName(ID); colInfo.setDataType(Types.INTEGER);
    	// The key is the same constant passed to setName, so getColumnInfo(ID) returns an entry
    	// whose name is "ID". Hashtable.put replaces an existing key, so a repeated constant here
    	// would silently overwrite the earlier entry; all 58 keys in this block are distinct.
    	m_colList.put(ID, colInfo);
    	// A fresh ColumnInfo is built for every column before its setters are called. Reusing the
    	// previous object would leave every key pointing at one shared object holding whatever
    	// name and type were set last.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(UPDATE_ID); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(UPDATE_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(DEVICE_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(DEVICE_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	// SMALLINT entries like this one pair with short fields. clear() resets those fields to
    	// Short.MIN_VALUE, which is -32768.
    	colInfo.setName(CONSOLIDATED_STATUS); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(CONSOLIDATED_STATUS, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(ACK_STATUS); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(ACK_STATUS, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(STORAGE_SYSTEM_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(STORAGE_SYSTEM_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(STORAGE_SYSTEM_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(STORAGE_SYSTEM_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(STORAGE_SYSTEM_OS_TYPE); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(STORAGE_SYSTEM_OS_TYPE, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMPUTER_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(COMPUTER_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(HOST_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(HOST_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(IP_ADDRESS); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(IP_ADDRESS, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	// WWN is one of four CHAR entries; the other three are the node-role columns. A change to
    	// the column's SQL type has to be mirrored in this data type code, because the map is
    	// built only from these literal values.
    	colInfo.setName(WWN); colInfo.setDataType(Types.CHAR);
    	m_colList.put(WWN, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MODEL); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(MODEL, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VERSION); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(VERSION, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(NODE_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(NODE_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(IO_GROUP_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(IO_GROUP_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(IO_GROUP_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(IO_GROUP_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CANISTER_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(CANISTER_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(IS_COMPRESSION_ENABLED); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(IS_COMPRESSION_ENABLED, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(IS_COMPRESSION_SUPPORTED); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(IS_COMPRESSION_SUPPORTED, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(IS_MANAGER); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(IS_MANAGER, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(IS_QUORUM); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(IS_QUORUM, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(IS_NSD_SERVER); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(IS_NSD_SERVER, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(IS_CACHE_GATEWAY); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(IS_CACHE_GATEWAY, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CES_PROTOCOLS); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(CES_PROTOCOLS, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SERVER_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(SERVER_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SERVER_HOST_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(SERVER_HOST_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SERVER_OS_TYPE); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(SERVER_OS_TYPE, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SERVER_IS_VM); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(SERVER_IS_VM, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	// The three node-role columns are registered as CHAR even though their fields are ordinary
    	// Strings. No trimming happens anywhere in this class.
    	colInfo.setName(INTERFACE_NODE); colInfo.setDataType(Types.CHAR);
    	m_colList.put(INTERFACE_NODE, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CONFIG_NODE); colInfo.setDataType(Types.CHAR);
    	m_colList.put(CONFIG_NODE, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(STORAGE_NODE); colInfo.setDataType(Types.CHAR);
    	m_colList.put(STORAGE_NODE, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CLOUD_GATEWAY_STATE); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(CLOUD_GATEWAY_STATE, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CLOUD_GATEWAY_STATE_MSG_KEY); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(CLOUD_GATEWAY_STATE_MSG_KEY, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CLOUD_GATEWAY_MOUNTED_FS_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(CLOUD_GATEWAY_MOUNTED_FS_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CLOUD_GATEWAY_MOUNTED_FS_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(CLOUD_GATEWAY_MOUNTED_FS_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(NUM_MOUNTED_FS); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(NUM_MOUNTED_FS, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(NUM_FC_PORTS); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(NUM_FC_PORTS, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(NUM_SERVED_NSDS); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(NUM_SERVED_NSDS, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(NUM_DISK_DRIVES); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(NUM_DISK_DRIVES, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MOUNTED_FS_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(MOUNTED_FS_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MOUNTED_FS_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(MOUNTED_FS_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SERVED_NSD_CONN_STATUS); colInfo.setDataType(Types.SMALLINT);
    	m_colList.put(SERVED_NSD_CONN_STATUS, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SERVED_NSD_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(SERVED_NSD_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SERVED_NSD_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(SERVED_NSD_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PANEL_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(PANEL_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(OBJECT_ASSESS_POOL_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(OBJECT_ASSESS_POOL_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(OBJECT_ACCESS_POOL_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(OBJECT_ACCESS_POOL_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SITE_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(SITE_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SITE_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(SITE_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(OBJECT_STORAGE_POOL_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(OBJECT_STORAGE_POOL_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(OBJECT_STORAGE_POOL_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(OBJECT_STORAGE_POOL_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(OBJECT_DEVICE_SET_ID); colInfo.setDataType(Types.INTEGER);
    	m_colList.put(OBJECT_DEVICE_SET_ID, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(OBJECT_DEVICE_SET_NAME); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(OBJECT_DEVICE_SET_NAME, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	// BIGINT here marks the two 64-bit size columns. Treating them as INTEGER would cut off
    	// any value above 2147483647.
    	colInfo.setName(ALLOCATED_SPACE); colInfo.setDataType(Types.BIGINT);
    	m_colList.put(ALLOCATED_SPACE, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CAPACITY); colInfo.setDataType(Types.BIGINT);
    	m_colList.put(CAPACITY, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(SERIAL_NUMBER); colInfo.setDataType(Types.VARCHAR);
    	m_colList.put(SERIAL_NUMBER, colInfo);
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	// This is the last put. After this block the shown code only reads m_colList, so
    	// getColumns and getColumnInfo always work from these 58 entries.
    	colInfo.setName(UPDATE_TIMESTAMP); colInfo.setDataType(Types.TIMESTAMP);
    	m_colList.put(UPDATE_TIMESTAMP, colInfo);
    }	


	/**
     * The getter functions for the data in the columns
	 */

	public int getId() {
		// Getters return the field exactly as stored, with no check against the clear() sentinels.
		// After clear() this returns -2147483648 rather than 0, so a caller wanting to know
		// whether ID is set must compare against Integer.MIN_VALUE.
		return m_Id;
	}
	
	/**
	 * A String getter can return null, which is Java's default before clear() or any setter runs,
	 * or DBConstants.INVALID_STRING_VALUE after clear(). A caller may need to handle both.
	 */
	public String getUpdateId() {
		return m_UpdateId;
	}
	
	public String getDeviceName() {
		return m_DeviceName;
	}
	
	/**
	 * Short getters widen nothing and check nothing. A cleared status comes back as -32768.
	 */
	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}
	
	public short getAckStatus() {
		return m_AckStatus;
	}
	
	public int getStorageSystemId() {
		return m_StorageSystemId;
	}
	
	public String getStorageSystemName() {
		return m_StorageSystemName;
	}
	
	public short getStorageSystemOsType() {
		return m_StorageSystemOsType;
	}
	
	public int getComputerId() {
		return m_ComputerId;
	}
	
	public String getHostName() {
		return m_HostName;
	}
	
	public String getIpAddress() {
		return m_IpAddress;
	}
	
	public String getWwn() {
		return m_Wwn;
	}
	
	public String getModel() {
		return m_Model;
	}
	
	public String getVersion() {
		return m_Version;
	}
	
	public int getNodeId() {
		return m_NodeId;
	}
	
	public int getIoGroupId() {
		return m_IoGroupId;
	}
	
	public String getIoGroupName() {
		return m_IoGroupName;
	}
	
	public int getCanisterId() {
		return m_CanisterId;
	}
	
	/**
	 * The IS_ getters return the raw short, not a boolean. Turning the number into a yes/no answer
	 * is left to the caller.
	 */
	public short getIsCompressionEnabled() {
		return m_IsCompressionEnabled;
	}
	
	public short getIsCompressionSupported() {
		return m_IsCompressionSupported;
	}
	
	public short getIsManager() {
		return m_IsManager;
	}
	
	public short getIsQuorum() {
		return m_IsQuorum;
	}
	
	public short getIsNsdServer() {
		return m_IsNsdServer;
	}
	
	public short getIsCacheGateway() {
		return m_IsCacheGateway;
	}
	
	public String getCesProtocols() {
		return m_CesProtocols;
	}
	
	public int getServerId() {
		return m_ServerId;
	}
	
	public String getServerHostName() {
		return m_ServerHostName;
	}
	
	public short getServerOsType() {
		return m_ServerOsType;
	}
	
	public short getServerIsVm() {
		return m_ServerIsVm;
	}
	
	/**
	 * The node-role getters return the CHAR column value as held, so any padding that came with it
	 * is passed on unchanged.
	 */
	public String getInterfaceNode() {
		return m_InterfaceNode;
	}
	
	public String getConfigNode() {
		return m_ConfigNode;
	}
	
	public String getStorageNode() {
		return m_StorageNode;
	}
	
	public short getCloudGatewayState() {
		return m_CloudGatewayState;
	}
	
	public short getCloudGatewayStateMsgKey() {
		return m_CloudGatewayStateMsgKey;
	}
	
	public int getCloudGatewayMountedFsId() {
		return m_CloudGatewayMountedFsId;
	}
	
	public String getCloudGatewayMountedFsName() {
		return m_CloudGatewayMountedFsName;
	}
	
	/**
	 * Count getters can return the cleared value -2147483648. Adding counts from several instances
	 * without first checking for that value would produce a large negative total.
	 */
	public int getNumMountedFs() {
		return m_NumMountedFs;
	}
	
	public int getNumFcPorts() {
		return m_NumFcPorts;
	}
	
	public int getNumServedNsds() {
		return m_NumServedNsds;
	}
	
	public int getNumDiskDrives() {
		return m_NumDiskDrives;
	}
	
	public int getMountedFsId() {
		return m_MountedFsId;
	}
	
	public String getMountedFsName() {
		return m_MountedFsName;
	}
	
	public short getServedNsdConnStatus() {
		return m_ServedNsdConnStatus;
	}
	
	public int getServedNsdId() {
		return m_ServedNsdId;
	}
	
	public String getServedNsdName() {
		return m_ServedNsdName;
	}
	
	public String getPanelName() {
		return m_PanelName;
	}
	
	public int getObjectAssessPoolId() {
		return m_ObjectAssessPoolId;
	}
	
	public String getObjectAccessPoolName() {
		return m_ObjectAccessPoolName;
	}
	
	public int getSiteId() {
		return m_SiteId;
	}
	
	public String getSiteName() {
		return m_SiteName;
	}
	
	public int getObjectStoragePoolId() {
		return m_ObjectStoragePoolId;
	}
	
	public String getObjectStoragePoolName() {
		return m_ObjectStoragePoolName;
	}
	
	public int getObjectDeviceSetId() {
		return m_ObjectDeviceSetId;
	}
	
	public String getObjectDeviceSetName() {
		return m_ObjectDeviceSetName;
	}
	
	/**
	 * Long getters return Long.MIN_VALUE, -9223372036854775808, after clear(). Any sum of sizes
	 * must skip that value, or it will wrap or come out negative.
	 */
	public long getAllocatedSpace() {
		return m_AllocatedSpace;
	}
	
	public long getCapacity() {
		return m_Capacity;
	}
	
	public String getSerialNumber() {
		return m_SerialNumber;
	}
	
	/**
	 * Returns the stored Timestamp reference itself. java.sql.Timestamp is mutable, so calling
	 * setTime or setNanos on the result changes this object's state as well.
	 */
	public java.sql.Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}
		
	/**
     * The setter functions for the data in the columns
	 */

    public void setId(int Id) {
        // Setters assign without validation. Any value, including a sentinel such as
        // Integer.MIN_VALUE or a negative id, is accepted and later shown by toString as given.
        m_Id = Id;
    }	

    /**
     * String setters store the given reference, including null. Null and
     * DBConstants.INVALID_STRING_VALUE are separate states, and clear() produces only the second.
     */
    public void setUpdateId(String UpdateId) {
        m_UpdateId = UpdateId;
    }	

    public void setDeviceName(String DeviceName) {
        m_DeviceName = DeviceName;
    }	

    public void setConsolidatedStatus(short ConsolidatedStatus) {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }	

    public void setAckStatus(short AckStatus) {
        m_AckStatus = AckStatus;
    }	

    public void setStorageSystemId(int StorageSystemId) {
        m_StorageSystemId = StorageSystemId;
    }	

    public void setStorageSystemName(String StorageSystemName) {
        m_StorageSystemName = StorageSystemName;
    }	

    public void setStorageSystemOsType(short StorageSystemOsType) {
        m_StorageSystemOsType = StorageSystemOsType;
    }	

    public void setComputerId(int ComputerId) {
        m_ComputerId = ComputerId;
    }	

    public void setHostName(String HostName) {
        m_HostName = HostName;
    }	

    public void setIpAddress(String IpAddress) {
        m_IpAddress = IpAddress;
    }	

    /**
     * No trimming or padding is applied here for the CHAR column. The string is kept exactly as
     * passed.
     */
    public void setWwn(String Wwn) {
        m_Wwn = Wwn;
    }	

    public void setModel(String Model) {
        m_Model = Model;
    }	

    public void setVersion(String Version) {
        m_Version = Version;
    }	

    public void setNodeId(int NodeId) {
        m_NodeId = NodeId;
    }	

    public void setIoGroupId(int IoGroupId) {
        m_IoGroupId = IoGroupId;
    }	

    public void setIoGroupName(String IoGroupName) {
        m_IoGroupName = IoGroupName;
    }	

    public void setCanisterId(int CanisterId) {
        m_CanisterId = CanisterId;
    }	

    /**
     * Any short is accepted for a flag column, not just two values. Whatever number is passed is
     * what toString prints.
     */
    public void setIsCompressionEnabled(short IsCompressionEnabled) {
        m_IsCompressionEnabled = IsCompressionEnabled;
    }	

    public void setIsCompressionSupported(short IsCompressionSupported) {
        m_IsCompressionSupported = IsCompressionSupported;
    }	

    public void setIsManager(short IsManager) {
        m_IsManager = IsManager;
    }	

    public void setIsQuorum(short IsQuorum) {
        m_IsQuorum = IsQuorum;
    }	

    public void setIsNsdServer(short IsNsdServer) {
        m_IsNsdServer = IsNsdServer;
    }	

    public void setIsCacheGateway(short IsCacheGateway) {
        m_IsCacheGateway = IsCacheGateway;
    }	

    public void setCesProtocols(String CesProtocols) {
        m_CesProtocols = CesProtocols;
    }	

    public void setServerId(int ServerId) {
        m_ServerId = ServerId;
    }	

    public void setServerHostName(String ServerHostName) {
        m_ServerHostName = ServerHostName;
    }	

    public void setServerOsType(short ServerOsType) {
        m_ServerOsType = ServerOsType;
    }	

    public void setServerIsVm(short ServerIsVm) {
        m_ServerIsVm = ServerIsVm;
    }	

    public void setInterfaceNode(String InterfaceNode) {
        m_InterfaceNode = InterfaceNode;
    }	

    public void setConfigNode(String ConfigNode) {
        m_ConfigNode = ConfigNode;
    }	

    public void setStorageNode(String StorageNode) {
        m_StorageNode = StorageNode;
    }	

    public void setCloudGatewayState(short CloudGatewayState) {
        m_CloudGatewayState = CloudGatewayState;
    }	

    public void setCloudGatewayStateMsgKey(short CloudGatewayStateMsgKey) {
        m_CloudGatewayStateMsgKey = CloudGatewayStateMsgKey;
    }	

    public void setCloudGatewayMountedFsId(int CloudGatewayMountedFsId) {
        m_CloudGatewayMountedFsId = CloudGatewayMountedFsId;
    }	

    public void setCloudGatewayMountedFsName(String CloudGatewayMountedFsName) {
        m_CloudGatewayMountedFsName = CloudGatewayMountedFsName;
    }	

    /**
     * Counts are plain ints with no lower bound enforced. Passing -1 stores -1.
     */
    public void setNumMountedFs(int NumMountedFs) {
        m_NumMountedFs = NumMountedFs;
    }	

    public void setNumFcPorts(int NumFcPorts) {
        m_NumFcPorts = NumFcPorts;
    }	

    public void setNumServedNsds(int NumServedNsds) {
        m_NumServedNsds = NumServedNsds;
    }	

    public void setNumDiskDrives(int NumDiskDrives) {
        m_NumDiskDrives = NumDiskDrives;
    }	

    public void setMountedFsId(int MountedFsId) {
        m_MountedFsId = MountedFsId;
    }	

    public void setMountedFsName(String MountedFsName) {
        m_MountedFsName = MountedFsName;
    }	

    public void setServedNsdConnStatus(short ServedNsdConnStatus) {
        m_ServedNsdConnStatus = ServedNsdConnStatus;
    }	

    public void setServedNsdId(int ServedNsdId) {
        m_ServedNsdId = ServedNsdId;
    }	

    public void setServedNsdName(String ServedNsdName) {
        m_ServedNsdName = ServedNsdName;
    }	

    public void setPanelName(String PanelName) {
        m_PanelName = PanelName;
    }	

    public void setObjectAssessPoolId(int ObjectAssessPoolId) {
        m_ObjectAssessPoolId = ObjectAssessPoolId;
    }	

    public void setObjectAccessPoolName(String ObjectAccessPoolName) {
        m_ObjectAccessPoolName = ObjectAccessPoolName;
    }	

    public void setSiteId(int SiteId) {
        m_SiteId = SiteId;
    }	

    public void setSiteName(String SiteName) {
        m_SiteName = SiteName;
    }	

    public void setObjectStoragePoolId(int ObjectStoragePoolId) {
        m_ObjectStoragePoolId = ObjectStoragePoolId;
    }	

    public void setObjectStoragePoolName(String ObjectStoragePoolName) {
        m_ObjectStoragePoolName = ObjectStoragePoolName;
    }	

    public void setObjectDeviceSetId(int ObjectDeviceSetId) {
        m_ObjectDeviceSetId = ObjectDeviceSetId;
    }	

    public void setObjectDeviceSetName(String ObjectDeviceSetName) {
        m_ObjectDeviceSetName = ObjectDeviceSetName;
    }	

    /**
     * Takes a long so sizes beyond 2147483647 survive. An int argument widens automatically, so
     * calling code may pass either type.
     */
    public void setAllocatedSpace(long AllocatedSpace) {
        m_AllocatedSpace = AllocatedSpace;
    }	

    public void setCapacity(long Capacity) {
        m_Capacity = Capacity;
    }	

    public void setSerialNumber(String SerialNumber) {
        m_SerialNumber = SerialNumber;
    }	

    /**
     * Keeps the caller's Timestamp reference rather than a copy. If the caller later changes that
     * object, the change shows up through getUpdateTimestamp and toString.
     */
    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }	

	
	
	/**
	 * Returns the state of the class in String form.
	 * 
	 * @return The current instance state
	 */
	public String toString ( ) {
		// Builds one line per column, in the same order as the name constants: the column name, a
		// colon, two tabs, the value and a newline. For an instance with ID 42, the output starts
		// with "ID:\t\t42\n".
		StringBuffer output = new StringBuffer();
		
		// Values are read through the getters rather than the fields. A subclass that overrides a
		// getter therefore changes what is printed here.
		output.append("ID:\t\t");  output.append(getId()); output.append("\n");
		// StringBuffer.append(String) writes the text null for a null reference. An unset string
		// column prints as "UPDATE_ID:\t\tnull" instead of throwing.
		output.append("UPDATE_ID:\t\t");  output.append(getUpdateId()); output.append("\n");
		output.append("DEVICE_NAME:\t\t");  output.append(getDeviceName()); output.append("\n");
		// A short is widened to int when appended, so a cleared status prints as -32768.
		output.append("CONSOLIDATED_STATUS:\t\t");  output.append(getConsolidatedStatus()); output.append("\n");
		output.append("ACK_STATUS:\t\t");  output.append(getAckStatus()); output.append("\n");
		output.append("STORAGE_SYSTEM_ID:\t\t");  output.append(getStorageSystemId()); output.append("\n");
		output.append("STORAGE_SYSTEM_NAME:\t\t");  output.append(getStorageSystemName()); output.append("\n");
		output.append("STORAGE_SYSTEM_OS_TYPE:\t\t");  output.append(getStorageSystemOsType()); output.append("\n");
		output.append("COMPUTER_ID:\t\t");  output.append(getComputerId()); output.append("\n");
		output.append("HOST_NAME:\t\t");  output.append(getHostName()); output.append("\n");
		output.append("IP_ADDRESS:\t\t");  output.append(getIpAddress()); output.append("\n");
		output.append("WWN:\t\t");  output.append(getWwn()); output.append("\n");
		output.append("MODEL:\t\t");  output.append(getModel()); output.append("\n");
		output.append("VERSION:\t\t");  output.append(getVersion()); output.append("\n");
		output.append("NODE_ID:\t\t");  output.append(getNodeId()); output.append("\n");
		output.append("IO_GROUP_ID:\t\t");  output.append(getIoGroupId()); output.append("\n");
		output.append("IO_GROUP_NAME:\t\t");  output.append(getIoGroupName()); output.append("\n");
		output.append("CANISTER_ID:\t\t");  output.append(getCanisterId()); output.append("\n");
		output.append("IS_COMPRESSION_ENABLED:\t\t");  output.append(getIsCompressionEnabled()); output.append("\n");
		output.append("IS_COMPRESSION_SUPPORTED:\t\t");  output.append(getIsCompressionSupported()); output.append("\n");
		output.append("IS_MANAGER:\t\t");  output.append(getIsManager()); output.append("\n");
		output.append("IS_QUORUM:\t\t");  output.append(getIsQuorum()); output.append("\n");
		output.append("IS_NSD_SERVER:\t\t");  output.append(getIsNsdServer()); output.append("\n");
		output.append("IS_CACHE_GATEWAY:\t\t");  output.append(getIsCacheGateway()); output.append("\n");
		output.append("CES_PROTOCOLS:\t\t");  output.append(getCesProtocols()); output.append("\n");
		output.append("SERVER_ID:\t\t");  output.append(getServerId()); output.append("\n");
		output.append("SERVER_HOST_NAME:\t\t");  output.append(getServerHostName()); output.append("\n");
		output.append("SERVER_OS_TYPE:\t\t");  output.append(getServerOsType()); output.append("\n");
		output.append("SERVER_IS_VM:\t\t");  output.append(getServerIsVm()); output.append("\n");
		output.append("INTERFACE_NODE:\t\t");  output.append(getInterfaceNode()); output.append("\n");
		output.append("CONFIG_NODE:\t\t");  output.append(getConfigNode()); output.append("\n");
		output.append("STORAGE_NODE:\t\t");  output.append(getStorageNode()); output.append("\n");
		output.append("CLOUD_GATEWAY_STATE:\t\t");  output.append(getCloudGatewayState()); output.append("\n");
		output.append("CLOUD_GATEWAY_STATE_MSG_KEY:\t\t");  output.append(getCloudGatewayStateMsgKey()); output.append("\n");
		output.append("CLOUD_GATEWAY_MOUNTED_FS_ID:\t\t");  output.append(getCloudGatewayMountedFsId()); output.append("\n");
		output.append("CLOUD_GATEWAY_MOUNTED_FS_NAME:\t\t");  output.append(getCloudGatewayMountedFsName()); output.append("\n");
		output.append("NUM_MOUNTED_FS:\t\t");  output.append(getNumMountedFs()); output.append("\n");
		output.append("NUM_FC_PORTS:\t\t");  output.append(getNumFcPorts()); output.append("\n");
		output.append("NUM_SERVED_NSDS:\t\t");  output.append(getNumServedNsds()); output.append("\n");
		output.append("NUM_DISK_DRIVES:\t\t");  output.append(getNumDiskDrives()); output.append("\n");
		output.append("MOUNTED_FS_ID:\t\t");  output.append(getMountedFsId()); output.append("\n");
		output.append("MOUNTED_FS_NAME:\t\t");  output.append(getMountedFsName()); output.append("\n");
		output.append("SERVED_NSD_CONN_STATUS:\t\t");  output.append(getServedNsdConnStatus()); output.append("\n");
		output.append("SERVED_NSD_ID:\t\t");  output.append(getServedNsdId()); output.append("\n");
		output.append("SERVED_NSD_NAME:\t\t");  output.append(getServedNsdName()); output.append("\n");
		output.append("PANEL_NAME:\t\t");  output.append(getPanelName()); output.append("\n");
		output.append("OBJECT_ASSESS_POOL_ID:\t\t");  output.append(getObjectAssessPoolId()); output.append("\n");
		output.append("OBJECT_ACCESS_POOL_NAME:\t\t");  output.append(getObjectAccessPoolName()); output.append("\n");
		output.append("SITE_ID:\t\t");  output.append(getSiteId()); output.append("\n");
		output.append("SITE_NAME:\t\t");  output.append(getSiteName()); output.append("\n");
		output.append("OBJECT_STORAGE_POOL_ID:\t\t");  output.append(getObjectStoragePoolId()); output.append("\n");
		output.append("OBJECT_STORAGE_POOL_NAME:\t\t");  output.append(getObjectStoragePoolName()); output.append("\n");
		output.append("OBJECT_DEVICE_SET_ID:\t\t");  output.append(getObjectDeviceSetId()); output.append("\n");
		output.append("OBJECT_DEVICE_SET_NAME:\t\t");  output.append(getObjectDeviceSetName()); output.append("\n");
		// Long values print in full. A cleared size shows as -9223372036854775808.
		output.append("ALLOCATED_SPACE:\t\t");  output.append(getAllocatedSpace()); output.append("\n");
		output.append("CAPACITY:\t\t");  output.append(getCapacity()); output.append("\n");
		output.append("SERIAL_NUMBER:\t\t");  output.append(getSerialNumber()); output.append("\n");
		// A non-null timestamp prints through Timestamp.toString in its yyyy-mm-dd
		// hh:mm:ss.fffffffff form, and a null one prints as null.
		output.append("UPDATE_TIMESTAMP:\t\t");  output.append(getUpdateTimestamp()); output.append("\n");
		// The result always has 58 lines, each ending in a newline, including the last.
		return output.toString();
	}	
	/*
     * Reset the column variables to invalid values.
	 *
     */
	public void clear ( ) {
		// Primitive fields cannot be null, so each type's minimum value marks an unset column:
		// -2147483648 for int, -32768 for short, -9223372036854775808 for long. These sentinels
		// are in place only after clear() runs; before that, Java leaves numbers at 0 and
		// references at null. The assignments do not depend on each other, so their order does not
		// matter.
		m_Id = Integer.MIN_VALUE ;
		// Strings and the timestamp get their unset markers from DBConstants instead of null. What
		// those constants hold is defined in DBConstants, so any check for a cleared string should
		// compare against the constant rather than a literal.
		m_UpdateId = DBConstants.INVALID_STRING_VALUE ;
		m_DeviceName = DBConstants.INVALID_STRING_VALUE ;
		// A row whose SMALLINT column really holds -32768 looks the same as a cleared field to any
		// code that compares against Short.MIN_VALUE.
		m_ConsolidatedStatus = Short.MIN_VALUE ;
		m_AckStatus = Short.MIN_VALUE ;
		m_StorageSystemId = Integer.MIN_VALUE ;
		m_StorageSystemName = DBConstants.INVALID_STRING_VALUE ;
		m_StorageSystemOsType = Short.MIN_VALUE ;
		m_ComputerId = Integer.MIN_VALUE ;
		m_HostName = DBConstants.INVALID_STRING_VALUE ;
		m_IpAddress = DBConstants.INVALID_STRING_VALUE ;
		m_Wwn = DBConstants.INVALID_STRING_VALUE ;
		m_Model = DBConstants.INVALID_STRING_VALUE ;
		m_Version = DBConstants.INVALID_STRING_VALUE ;
		m_NodeId = Integer.MIN_VALUE ;
		m_IoGroupId = Integer.MIN_VALUE ;
		m_IoGroupName = DBConstants.INVALID_STRING_VALUE ;
		m_CanisterId = Integer.MIN_VALUE ;
		m_IsCompressionEnabled = Short.MIN_VALUE ;
		m_IsCompressionSupported = Short.MIN_VALUE ;
		m_IsManager = Short.MIN_VALUE ;
		m_IsQuorum = Short.MIN_VALUE ;
		m_IsNsdServer = Short.MIN_VALUE ;
		m_IsCacheGateway = Short.MIN_VALUE ;
		m_CesProtocols = DBConstants.INVALID_STRING_VALUE ;
		m_ServerId = Integer.MIN_VALUE ;
		m_ServerHostName = DBConstants.INVALID_STRING_VALUE ;
		m_ServerOsType = Short.MIN_VALUE ;
		m_ServerIsVm = Short.MIN_VALUE ;
		m_InterfaceNode = DBConstants.INVALID_STRING_VALUE ;
		m_ConfigNode = DBConstants.INVALID_STRING_VALUE ;
		m_StorageNode = DBConstants.INVALID_STRING_VALUE ;
		m_CloudGatewayState = Short.MIN_VALUE ;
		m_CloudGatewayStateMsgKey = Short.MIN_VALUE ;
		m_CloudGatewayMountedFsId = Integer.MIN_VALUE ;
		m_CloudGatewayMountedFsName = DBConstants.INVALID_STRING_VALUE ;
		m_NumMountedFs = Integer.MIN_VALUE ;
		m_NumFcPorts = Integer.MIN_VALUE ;
		m_NumServedNsds = Integer.MIN_VALUE ;
		m_NumDiskDrives = Integer.MIN_VALUE ;
		m_MountedFsId = Integer.MIN_VALUE ;
		m_MountedFsName = DBConstants.INVALID_STRING_VALUE ;
		m_ServedNsdConnStatus = Short.MIN_VALUE ;
		m_ServedNsdId = Integer.MIN_VALUE ;
		m_ServedNsdName = DBConstants.INVALID_STRING_VALUE ;
		m_PanelName = DBConstants.INVALID_STRING_VALUE ;
		m_ObjectAssessPoolId = Integer.MIN_VALUE ;
		m_ObjectAccessPoolName = DBConstants.INVALID_STRING_VALUE ;
		m_SiteId = Integer.MIN_VALUE ;
		m_SiteName = DBConstants.INVALID_STRING_VALUE ;
		m_ObjectStoragePoolId = Integer.MIN_VALUE ;
		m_ObjectStoragePoolName = DBConstants.INVALID_STRING_VALUE ;
		m_ObjectDeviceSetId = Integer.MIN_VALUE ;
		m_ObjectDeviceSetName = DBConstants.INVALID_STRING_VALUE ;
		m_AllocatedSpace = Long.MIN_VALUE ;
		m_Capacity = Long.MIN_VALUE ;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE ;
		// The timestamp field is pointed at the shared DBConstants object rather than a new one.
		// Every cleared instance then references that same object, so a Timestamp obtained from
		// getUpdateTimestamp after clear() must not be mutated.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE ;
	}	


	/**
	 * Return the name of the table for this class
	 * 
	 * @return String - the table name
	 */
	public static String getTablename() {
		// This method is static, so the call is bound at compile time to the class named in it. A
		// subclass can hide it with its own static getTablename but cannot override it.
		return TABLE_NM;
	}	
	
	/**
	 * Gets the metadata information for the column name sent in.
	 * 
	 * @param colName The name of the column
	 * @return The information about the column
	 */
	public static ColumnInfo getColumnInfo( String colName) {
		// Hashtable.get throws NullPointerException for a null key, so colName must not be null.
		// An unknown name, or one with different case such as "Id", returns null.
		ColumnInfo columnInfo = m_colList.get(colName);
		// A miss returns null directly, since calling clone on the null result would throw. A hit
		// returns the clone() result of the stored entry instead of the entry itself, and the cast
		// narrows that result back to ColumnInfo.
		return (columnInfo==null) ? null : (ColumnInfo) columnInfo.clone();
	}
	
	/**
	 * Gets the list of the database column names and information about the
	 * respective columns.
	 * 
	 * @return Hashtable The list of columns
	 */
	public static Hashtable<String,ColumnInfo> getColumns( ) {	
		// Hashtable.clone is shallow. Adding or removing keys in the returned table leaves
		// m_colList untouched. The ColumnInfo values, however, are the same objects held in
		// m_colList, so calling a setter on one changes the metadata that every later
		// getColumnInfo call clones. The cast is unchecked because clone returns Object.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}	

}
