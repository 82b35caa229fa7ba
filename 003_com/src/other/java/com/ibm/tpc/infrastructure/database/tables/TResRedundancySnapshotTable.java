/*
 * Holds one row of the T_RES_REDUNDANCY_SNAPSHOT table as an abstract record base: one protected
 * field per column, plain getters and setters, a text dump and a reset. A static initializer runs
 * once per class load and builds a shared Hashtable keyed by the column-name constants. Each
 * ColumnInfo entry in it records the table name, the column name and a java.sql.Types code, and
 * getColumnInfo and getColumns only read that map. Instances hold no link to the map, so column
 * metadata and row values meet only where a caller pairs a constant such as NAME with its getter.
 * clear() puts every field into a sentinel state that differs from the Java defaults a new object
 * starts with.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;

/**
 * Declared abstract, so row objects must come from a subclass; the accessors, clear and toString
 * below need nothing from a subclass to work.
 */
public abstract class TResRedundancySnapshotTable extends com.ibm.tpc.infrastructure.database.DBTable 
{

	/**
	 * Value stamped into every ColumnInfo by the static block and returned by getTablename, so
	 * changing it renames the table for all metadata lookups at once.
	 */
	protected static final String TABLE_NM = "T_RES_REDUNDANCY_SNAPSHOT";
	
	/**
	 * Static and shared by every instance and subclass, filled only in the static block and keyed
	 * by the column-name constants, so each key equals the name stored in its ColumnInfo.
	 * Hashtable rejects null keys and values, and its methods are synchronized.
	 */
	private static java.util.Hashtable m_colList = new java.util.Hashtable();
		
	
	
	/**
	 * Row values: INTEGER columns map to int, SMALLINT columns to short, CHAR and VARCHAR columns
	 * to String, and the TIMESTAMP column to java.sql.Timestamp, matching the codes registered in
	 * the static block. Until clear() runs they hold Java defaults (0 or null), not the sentinels
	 * clear() assigns.
	 */
	protected int m_SnapshotId;
	protected int m_RedundancyId;
	protected int m_SubsystemId;
	protected String m_ComponentId;
	protected String m_IpAddress;
	protected int m_NodeId;
	protected java.sql.Timestamp m_UpdateTimestamp;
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
	protected int m_SnapshotToId;
	protected short m_AckStatus;
	protected short m_IsCache;
	/** 
	* Table field constants.
	*/ 
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";	
	/**
	 * Each constant serves as the SQL column name, the key into m_colList and the label printed by
	 * toString, so editing one changes it on all three paths together.
	 */
	public static final String REDUNDANCY_ID = "REDUNDANCY_ID";	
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
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";	
	public static final String ACK_STATUS = "ACK_STATUS";	
	public static final String IS_CACHE = "IS_CACHE";	
	
	

	/**
	 * Runs once when the class is initialized, before any static method can be called, so
	 * getColumnInfo and getColumns see a filled map. Each column gets a fresh ColumnInfo; reusing
	 * one object would leave every key pointing at the settings of the last column written.
	 */
	static
	{
		
		
		// Same three steps for each column: table name, column name, then a java.sql.Types code
		// that matches the field's Java type, e.g. SNAPSHOT_ID backs int m_SnapshotId and is
		// registered as INTEGER.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		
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
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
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
		
		// WWN is registered as CHAR, as are CONFIG_NODE, INTERFACE_NODE and STORAGE_NODE, while
		// other text columns are VARCHAR; the difference lives only in this metadata, since the
		// Java fields are plain Strings either way.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WWN);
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
		colInfo.setDataType(java.sql.Types.INTEGER);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_CACHE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_CACHE, colInfo);
		
		
	}
	
	
	/**
	*  Returns the snapshotId
	*/
	public int getSnapshotId(){ return m_SnapshotId;}
	/**
	*  Returns the redundancyId
	*/
	public int getRedundancyId(){ return m_RedundancyId;}
	/**
	*  Returns the subsystemId
	*/
	public int getSubsystemId(){ return m_SubsystemId;}
	/**
	*  Returns the componentId
	*/
	public String getComponentId(){ return m_ComponentId;}
	/**
	*  Returns the ipAddress
	*/
	public String getIpAddress(){ return m_IpAddress;}
	/**
	*  Returns the nodeId
	*/
	public int getNodeId(){ return m_NodeId;}
	/**
	*  Returns the updateTimestamp
	*/
	public java.sql.Timestamp getUpdateTimestamp(){ return m_UpdateTimestamp;}
	/**
	*  Returns the creationClassNameId
	*/
	public short getCreationClassNameId(){ return m_CreationClassNameId;}
	/**
	*  Returns the name
	*/
	public String getName(){ return m_Name;}
	/**
	*  Returns the nameFormat
	*/
	public short getNameFormat(){ return m_NameFormat;}
	/**
	*  Returns the operationalStatus
	*/
	public int getOperationalStatus(){ return m_OperationalStatus;}
	/**
	*  Returns the wwn
	*/
	public String getWwn(){ return m_Wwn;}
	/**
	*  Returns the displayName
	*/
	public String getDisplayName(){ return m_DisplayName;}
	/**
	*  Returns the ioGroupId
	*/
	public int getIoGroupId(){ return m_IoGroupId;}
	/**
	*  Returns the status
	*/
	public String getStatus(){ return m_Status;}
	/**
	*  Returns the hardware
	*/
	public String getHardware(){ return m_Hardware;}
	/**
	*  Returns the configNode
	*/
	public String getConfigNode(){ return m_ConfigNode;}
	/**
	*  Returns the interfaceNode
	*/
	public String getInterfaceNode(){ return m_InterfaceNode;}
	/**
	*  Returns the storageNode
	*/
	public String getStorageNode(){ return m_StorageNode;}
	/**
	*  Returns the version
	*/
	public String getVersion(){ return m_Version;}
	/**
	*  Returns the detectable
	*/
	public short getDetectable(){ return m_Detectable;}
	/**
	*  Returns the consolidatedStatus
	*/
	public short getConsolidatedStatus(){ return m_ConsolidatedStatus;}
	/**
	*  Returns the propagatedStatus
	*/
	public short getPropagatedStatus(){ return m_PropagatedStatus;}
	/**
	*  Returns the computerId
	*/
	public int getComputerId(){ return m_ComputerId;}
	/**
	*  Returns the snapshotToId
	*/
	public int getSnapshotToId(){ return m_SnapshotToId;}
	/**
	*  Returns the ackStatus
	*/
	public short getAckStatus(){ return m_AckStatus;}
	/**
	*  Returns the isCache
	*/
	public short getIsCache(){ return m_IsCache;}
	/**
	*  Sets the snapshotId
	*/
	public void setSnapshotId(int SnapshotId)
	{
		// Setters store the argument as given, with no range or null check; passing
		// Integer.MIN_VALUE here yields the same value clear() uses as its sentinel.
		m_SnapshotId = SnapshotId;
	}
	/**
	*  Sets the redundancyId
	*/
	public void setRedundancyId(int RedundancyId)
	{
		m_RedundancyId = RedundancyId;
	}
	/**
	*  Sets the subsystemId
	*/
	public void setSubsystemId(int SubsystemId)
	{
		m_SubsystemId = SubsystemId;
	}
	/**
	*  Sets the componentId
	*/
	public void setComponentId(String ComponentId)
	{
		// A null String is accepted and stored; toString then prints the word null for this
		// column.
		m_ComponentId = ComponentId;
	}
	/**
	*  Sets the ipAddress
	*/
	public void setIpAddress(String IpAddress)
	{
		m_IpAddress = IpAddress;
	}
	/**
	*  Sets the nodeId
	*/
	public void setNodeId(int NodeId)
	{
		m_NodeId = NodeId;
	}
	/**
	*  Sets the updateTimestamp
	*/
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
	{
		// Stores the caller's reference, not a copy, so later changes made through that Timestamp
		// object show up in this row.
		m_UpdateTimestamp = UpdateTimestamp;
	}
	/**
	*  Sets the creationClassNameId
	*/
	public void setCreationClassNameId(short CreationClassNameId)
	{
		m_CreationClassNameId = CreationClassNameId;
	}
	/**
	*  Sets the name
	*/
	public void setName(String Name)
	{
		m_Name = Name;
	}
	/**
	*  Sets the nameFormat
	*/
	public void setNameFormat(short NameFormat)
	{
		m_NameFormat = NameFormat;
	}
	/**
	*  Sets the operationalStatus
	*/
	public void setOperationalStatus(int OperationalStatus)
	{
		m_OperationalStatus = OperationalStatus;
	}
	/**
	*  Sets the wwn
	*/
	public void setWwn(String Wwn)
	{
		m_Wwn = Wwn;
	}
	/**
	*  Sets the displayName
	*/
	public void setDisplayName(String DisplayName)
	{
		m_DisplayName = DisplayName;
	}
	/**
	*  Sets the ioGroupId
	*/
	public void setIoGroupId(int IoGroupId)
	{
		m_IoGroupId = IoGroupId;
	}
	/**
	*  Sets the status
	*/
	public void setStatus(String Status)
	{
		m_Status = Status;
	}
	/**
	*  Sets the hardware
	*/
	public void setHardware(String Hardware)
	{
		m_Hardware = Hardware;
	}
	/**
	*  Sets the configNode
	*/
	public void setConfigNode(String ConfigNode)
	{
		m_ConfigNode = ConfigNode;
	}
	/**
	*  Sets the interfaceNode
	*/
	public void setInterfaceNode(String InterfaceNode)
	{
		m_InterfaceNode = InterfaceNode;
	}
	/**
	*  Sets the storageNode
	*/
	public void setStorageNode(String StorageNode)
	{
		m_StorageNode = StorageNode;
	}
	/**
	*  Sets the version
	*/
	public void setVersion(String Version)
	{
		m_Version = Version;
	}
	/**
	*  Sets the detectable
	*/
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	/**
	*  Sets the consolidatedStatus
	*/
	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		m_ConsolidatedStatus = ConsolidatedStatus;
	}
	/**
	*  Sets the propagatedStatus
	*/
	public void setPropagatedStatus(short PropagatedStatus)
	{
		m_PropagatedStatus = PropagatedStatus;
	}
	/**
	*  Sets the computerId
	*/
	public void setComputerId(int ComputerId)
	{
		m_ComputerId = ComputerId;
	}
	/**
	*  Sets the snapshotToId
	*/
	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}
	/**
	*  Sets the ackStatus
	*/
	public void setAckStatus(short AckStatus)
	{
		m_AckStatus = AckStatus;
	}
	/**
	*  Sets the isCache
	*/
	public void setIsCache(short IsCached)
	{
		// Accepts any short; Short.MIN_VALUE matches the value clear() assigns to this field.
		m_IsCache = IsCached;
	}
	
	/**
	* Display the field members
	*/
	public String toString()
	{
		// Builds one line per column in constant order, each as the column name, a colon, two
		// tabs, the value and a newline; for example a snapshot id of 7 yields the first line
		// SNAPSHOT_ID:\t\t7 followed by a newline. The buffer is local to this call.
		StringBuffer output = new StringBuffer();
		output.append(SNAPSHOT_ID);
		output.append(":\t\t");
		// Reads through the getters rather than the fields, so a subclass that overrides a getter
		// changes what is printed.
		output.append(getSnapshotId());
		output.append("\n");
		output.append(REDUNDANCY_ID);
		output.append(":\t\t");
		output.append(getRedundancyId());
		output.append("\n");
		output.append(SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append(COMPONENT_ID);
		output.append(":\t\t");
		// A null String or Timestamp is appended as the text null instead of throwing.
		output.append(getComponentId());
		output.append("\n");
		output.append(IP_ADDRESS);
		output.append(":\t\t");
		output.append(getIpAddress());
		output.append("\n");
		output.append(NODE_ID);
		output.append(":\t\t");
		output.append(getNodeId());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append(CREATION_CLASS_NAME_ID);
		output.append(":\t\t");
		output.append(getCreationClassNameId());
		output.append("\n");
		output.append(NAME);
		output.append(":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(NAME_FORMAT);
		output.append(":\t\t");
		output.append(getNameFormat());
		output.append("\n");
		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append(WWN);
		output.append(":\t\t");
		output.append(getWwn());
		output.append("\n");
		output.append(DISPLAY_NAME);
		output.append(":\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append(IO_GROUP_ID);
		output.append(":\t\t");
		output.append(getIoGroupId());
		output.append("\n");
		output.append(STATUS);
		output.append(":\t\t");
		output.append(getStatus());
		output.append("\n");
		output.append(HARDWARE);
		output.append(":\t\t");
		output.append(getHardware());
		output.append("\n");
		output.append(CONFIG_NODE);
		output.append(":\t\t");
		output.append(getConfigNode());
		output.append("\n");
		output.append(INTERFACE_NODE);
		output.append(":\t\t");
		output.append(getInterfaceNode());
		output.append("\n");
		output.append(STORAGE_NODE);
		output.append(":\t\t");
		output.append(getStorageNode());
		output.append("\n");
		output.append(VERSION);
		output.append(":\t\t");
		output.append(getVersion());
		output.append("\n");
		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append(CONSOLIDATED_STATUS);
		output.append(":\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		output.append(COMPUTER_ID);
		output.append(":\t\t");
		output.append(getComputerId());
		output.append("\n");
		output.append(SNAPSHOT_TO_ID);
		output.append(":\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append(ACK_STATUS);
		output.append(":\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append(IS_CACHE);
		output.append(":\t\t");
		output.append(getIsCache());
		output.append("\n");
		
		
		// The result always ends with a newline after the IS_CACHE line, so concatenating several
		// rows keeps each column on its own line.
		return output.toString();
	}	

	/**
	* Clear all the field members.
	*/
	public void clear()
	{
		
		
		// Numeric fields get the minimum of their type, -2147483648 for int and -32768 for short,
		// which differ from the 0 a fresh object holds; a caller comparing against these values
		// can tell a cleared row from one holding real zeros.
		m_SnapshotId = Integer.MIN_VALUE;		
		m_RedundancyId = Integer.MIN_VALUE;		
		m_SubsystemId = Integer.MIN_VALUE;		
		// String fields take DBConstants.INVALID_STRING_VALUE and the timestamp takes
		// DBConstants.INVALID_TIMESTAMP_VALUE; these are shared references, so changing the
		// Timestamp returned by getUpdateTimestamp on a cleared row would change it for every
		// cleared row.
		m_ComponentId = DBConstants.INVALID_STRING_VALUE;		
		m_IpAddress = DBConstants.INVALID_STRING_VALUE;		
		m_NodeId = Integer.MIN_VALUE;		
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;		
		m_CreationClassNameId = Short.MIN_VALUE;		
		m_Name = DBConstants.INVALID_STRING_VALUE;		
		m_NameFormat = Short.MIN_VALUE;		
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
		m_Detectable = Short.MIN_VALUE;		
		m_ConsolidatedStatus = Short.MIN_VALUE;		
		m_PropagatedStatus = Short.MIN_VALUE;		
		m_ComputerId = Integer.MIN_VALUE;		
		m_SnapshotToId = Integer.MIN_VALUE;		
		m_AckStatus = Short.MIN_VALUE;		
		m_IsCache = Short.MIN_VALUE;
	}
	/** 
	*  Returns the table name
	*/ 
	public static String getTablename()
	{
		// Static, so callers get the name without an instance; it is the same string stored in
		// every ColumnInfo of m_colList.
		return TABLE_NM;
	} 
		
	
	/**
	* Returns the column info object.
	* String colName- The name of the constant defined in this class 
	*/
	public static ColumnInfo getColumnInfo(String colName) 
	{
		// Looks up by the exact constant string, e.g. getColumnInfo(NAME) returns the VARCHAR
		// entry for NAME. An unknown or differently cased name returns null, and a null argument
		// makes Hashtable throw NullPointerException. The returned ColumnInfo is the shared object
		// itself, so changing it changes what all later callers see.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	* Returns a copy of the java.util.Hashtable that maps
	* column names to their column information.
	*/
	public static java.util.Hashtable getColumns() 
	{
		// Hashtable.clone makes a shallow copy: callers may add or remove keys without touching
		// m_colList, but the ColumnInfo values inside are the same objects held in the shared map.
		return (java.util.Hashtable)m_colList.clone();
	}
}
