/*
 * Holds one row of the T_RES_PORT_SNAPSHOT table as a plain in-memory object. It has one typed
 * field per column, a public name constant for each column, and get/set pairs that read and write
 * the fields without any checks. A static initializer builds a shared map from each column-name
 * constant to a ColumnInfo that records the table name, the column name and a java.sql.Types code,
 * and the static lookup methods expose that map to callers. clear() resets every field to a
 * sentinel for its type, and toString() dumps all columns in declaration order. Adding a column
 * means changing the field, the constant, the map entry, the accessors, toString and clear
 * together.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * The class declares no abstract methods, so abstract only stops direct instantiation and
 * instances come from subclasses. All column metadata is static, so every subclass and every
 * instance shares it.
 */
public abstract class TResPortSnapshotTable extends DBTable {

	/**
	 * This table name is set into every ColumnInfo below and is returned by getTablename(). It is
	 * protected, so subclasses and the package can read it directly.
	 */
	protected static final String TABLE_NM = "T_RES_PORT_SNAPSHOT";

	/**
	 * The map is keyed by the column-name constants and holds ColumnInfo values. It is filled once
	 * during class initialization, and getColumns() hands out a copy rather than this map. It is a
	 * raw Hashtable, so lookups need a cast.
	 */
	private static Hashtable	 m_colList = new Hashtable(); // column information

	/**
	 * Each field mirrors one column, and its Java type matches the SQL type registered for it in
	 * the static block: int to INTEGER, short to SMALLINT, long to BIGINT, String to VARCHAR and
	 * Timestamp to TIMESTAMP.
	 */
	protected int m_SnapshotId;

	protected int m_PortId;

	protected String m_Name;

	protected short m_NameFormat;

	protected String m_PortNumber;

	protected short m_Type;

	protected int m_NodeId;

	protected String m_DisplayName;

	protected short m_DisplayIconType;

	protected int m_RioLoopId;

	protected short m_Detectable;

	protected int m_OperationalStatus;

	protected short m_ConsolidatedStatus;

	protected Timestamp m_UpdateTimestamp;

	protected String m_NetworkAddresses;

	/**
	 * This is the only long field and pairs with BIGINT. Its cleared sentinel is therefore
	 * Long.MIN_VALUE, not Integer.MIN_VALUE.
	 */
	protected long m_PortSpeed;

	protected int m_FcPortId;

	protected int m_SubsystemId;

	protected String m_Index;

	protected short m_EnabledState;

	protected String m_HostUrlBySubsystem;

	protected int m_HbaId;

	protected short m_UsageRestriction;

	protected String m_DeviceId;

	protected int m_SnapshotToId;

	protected short m_PropagatedStatus;

	protected short m_AckStatus;

	protected int m_TrunkId;


	/*
	 *	Static column names
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	/**
	 * These constants are both the column names stored in ColumnInfo and the exact keys of
	 * m_colList. Keys are compared as case-sensitive strings, so getColumnInfo(PORT_ID) finds an
	 * entry while "port_id" returns null.
	 */
	public static final String PORT_ID = "PORT_ID";

	public static final String NAME = "NAME";

	public static final String NAME_FORMAT = "NAME_FORMAT";

	public static final String PORT_NUMBER = "PORT_NUMBER";

	public static final String TYPE = "TYPE";

	public static final String NODE_ID = "NODE_ID";

	public static final String DISPLAY_NAME = "DISPLAY_NAME";

	public static final String DISPLAY_ICON_TYPE = "DISPLAY_ICON_TYPE";

	public static final String RIO_LOOP_ID = "RIO_LOOP_ID";

	public static final String DETECTABLE = "DETECTABLE";

	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	public static final String NETWORK_ADDRESSES = "NETWORK_ADDRESSES";

	public static final String PORT_SPEED = "PORT_SPEED";

	public static final String FC_PORT_ID = "FC_PORT_ID";

	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

	public static final String INDEX = "INDEX";

	public static final String ENABLED_STATE = "ENABLED_STATE";

	public static final String HOST_URL_BY_SUBSYSTEM = "HOST_URL_BY_SUBSYSTEM";

	public static final String HBA_ID = "HBA_ID";

	public static final String USAGE_RESTRICTION = "USAGE_RESTRICTION";

	public static final String DEVICE_ID = "DEVICE_ID";

	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";

	public static final String ACK_STATUS = "ACK_STATUS";

	public static final String TRUNK_ID = "TRUNK_ID";

    /**
     *	Column information -- populated here for every column of the table
     */
	static{
		// One local is reused, but each block creates a fresh ColumnInfo before filling it, so no
		// two entries share an object. Reusing a single instance without new would leave every key
		// pointing at the last column configured.
		ColumnInfo colInfo;

		// Each entry gets its table name, then its column name, then its java.sql.Types code
		// before insertion. put uses the same constant as the key, so each key equals its
		// ColumnInfo's name.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(PORT_ID, colInfo);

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
		colInfo.setName(PORT_NUMBER);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(PORT_NUMBER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NODE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_ICON_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DISPLAY_ICON_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RIO_LOOP_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(RIO_LOOP_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);

		// This is the only TIMESTAMP column, and it corresponds to the Timestamp-typed
		// m_UpdateTimestamp field.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NETWORK_ADDRESSES);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NETWORK_ADDRESSES, colInfo);

		// BIGINT matches the long m_PortSpeed field. For example, a speed of 4000000000 exceeds
		// the int maximum of 2147483647 and would not fit an INTEGER column.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_SPEED);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(PORT_SPEED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FC_PORT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(FC_PORT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INDEX);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(INDEX, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENABLED_STATE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ENABLED_STATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(java.sql.Types.INTEGER);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_URL_BY_SUBSYSTEM);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(HOST_URL_BY_SUBSYSTEM, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HBA_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(HBA_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USAGE_RESTRICTION);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(USAGE_RESTRICTION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DEVICE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TRUNK_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(TRUNK_ID, colInfo);
	}


	/*
	 *	get (return) the value
	 */
	public int getSnapshotId() {return m_SnapshotId;}

	/**
	 * Getters return the raw field, including any sentinel left by clear(). A caller that must
	 * tell an unset column from real data has to compare against Integer.MIN_VALUE,
	 * Short.MIN_VALUE, Long.MIN_VALUE or the DBConstants invalid values.
	 */
	public int getPortId() {return m_PortId;}

	public String getName() {return m_Name;}

	public short getNameFormat() {return m_NameFormat;}

	public String getPortNumber() {return m_PortNumber;}

	public short getType() {return m_Type;}

	public int getNodeId() {return m_NodeId;}

	public String getDisplayName() {return m_DisplayName;}

	public short getDisplayIconType() {return m_DisplayIconType;}

	public int getRioLoopId() {return m_RioLoopId;}

	public short getDetectable() {return m_Detectable;}

	public int getOperationalStatus() {return m_OperationalStatus;}

	public short getConsolidatedStatus() {return m_ConsolidatedStatus;}

	public Timestamp getUpdateTimestamp() {return m_UpdateTimestamp;}

	public String getNetworkAddresses() {return m_NetworkAddresses;}

	public long getPortSpeed() {return m_PortSpeed;}

	public int getFcPortId() {return m_FcPortId;}

	public int getSubsystemId() {return m_SubsystemId;}

	public String getIndex() {return m_Index;}

	public short getEnabledState() {return m_EnabledState;}

	public String getHostUrlBySubsystem() {return m_HostUrlBySubsystem;}

	public int getHbaId() {return m_HbaId;}

	public short getUsageRestriction() {return m_UsageRestriction;}

	public String getDeviceId() {return m_DeviceId;}

	public int getSnapshotToId() {return m_SnapshotToId;}

	public short getPropagatedStatus() {return m_PropagatedStatus;}

	public short getAckStatus() {return m_AckStatus;}

	public int getTrunkId() {return m_TrunkId;}

	/*
	 *	assign (set) a value
	 */
	public void setSnapshotId(int SnapshotId) {m_SnapshotId = SnapshotId;}

	public void setPortId(int PortId) {m_PortId = PortId;}

	public void setName(String Name) {m_Name = Name;}

	/**
	 * Short setters take a short, so an int argument needs a cast, as in setNameFormat((short) 2).
	 * A narrowing cast wraps silently: (short) 40000 becomes -25536.
	 */
	public void setNameFormat(short NameFormat) {m_NameFormat = NameFormat;}

	public void setPortNumber(String PortNumber) {m_PortNumber = PortNumber;}

	public void setType(short Type) {m_Type = Type;}

	public void setNodeId(int NodeId) {m_NodeId = NodeId;}

	public void setDisplayName(String DisplayName) {m_DisplayName = DisplayName;}

	public void setDisplayIconType(short DisplayIconType) {m_DisplayIconType = DisplayIconType;}

	public void setRioLoopId(int RioLoopId) {m_RioLoopId = RioLoopId;}

	public void setDetectable(short Detectable) {m_Detectable = Detectable;}

	public void setOperationalStatus(int OperationalStatus) {m_OperationalStatus = OperationalStatus;}

	public void setConsolidatedStatus(short ConsolidatedStatus) {m_ConsolidatedStatus = ConsolidatedStatus;}

	/**
	 * The setter stores the caller's Timestamp reference as is, so mutating that object afterwards
	 * also changes this row. It accepts null, which toString() later prints as "null".
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {m_UpdateTimestamp = UpdateTimestamp;}

	public void setNetworkAddresses(String NetworkAddresses) {m_NetworkAddresses = NetworkAddresses;}

	public void setPortSpeed(long PortSpeed) {m_PortSpeed = PortSpeed;}

	public void setFcPortId(int FcPortId) {m_FcPortId = FcPortId;}

	public void setSubsystemId(int SubsystemId) {m_SubsystemId = SubsystemId;}

	public void setIndex(String Index) {m_Index = Index;}

	public void setEnabledState(short EnabledState) {m_EnabledState = EnabledState;}

	public void setHostUrlBySubsystem(String HostUrlBySubsystem) {m_HostUrlBySubsystem = HostUrlBySubsystem;}

	public void setHbaId(int HbaId) {m_HbaId = HbaId;}

	public void setUsageRestriction(short UsageRestriction) {m_UsageRestriction = UsageRestriction;}

	public void setDeviceId(String DeviceId) {m_DeviceId = DeviceId;}

	public void setSnapshotToId(int SnapshotToId) {m_SnapshotToId = SnapshotToId;}

	public void setPropagatedStatus(short PropagatedStatus) {m_PropagatedStatus = PropagatedStatus;}

	public void setAckStatus(short AckStatus) {m_AckStatus = AckStatus;}

	public void setTrunkId(int TrunkId) {m_TrunkId = TrunkId;}

	/**
	 * Builds a multi-line dump with one "NAME:\t\tvalue\n" line per column, in the same order as
	 * the fields. Values are not escaped, so a string containing a newline spills onto extra
	 * lines.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		// Primitive fields go through StringBuffer's numeric append. For example, a cleared
		// SNAPSHOT_ID prints as "SNAPSHOT_ID:\t\t-2147483648".
		output.append(SNAPSHOT_ID).append(":\t\t").append(getSnapshotId()).append("\n");
		output.append(PORT_ID).append(":\t\t").append(getPortId()).append("\n");
		// StringBuffer appends a null string field as the text "null" rather than throwing. A
		// cleared string field prints whatever DBConstants.INVALID_STRING_VALUE holds.
		output.append(NAME).append(":\t\t").append(getName()).append("\n");
		output.append(NAME_FORMAT).append(":\t\t").append(getNameFormat()).append("\n");
		output.append(PORT_NUMBER).append(":\t\t").append(getPortNumber()).append("\n");
		output.append(TYPE).append(":\t\t").append(getType()).append("\n");
		output.append(NODE_ID).append(":\t\t").append(getNodeId()).append("\n");
		output.append(DISPLAY_NAME).append(":\t\t").append(getDisplayName()).append("\n");
		output.append(DISPLAY_ICON_TYPE).append(":\t\t").append(getDisplayIconType()).append("\n");
		output.append(RIO_LOOP_ID).append(":\t\t").append(getRioLoopId()).append("\n");
		output.append(DETECTABLE).append(":\t\t").append(getDetectable()).append("\n");
		output.append(OPERATIONAL_STATUS).append(":\t\t").append(getOperationalStatus()).append("\n");
		output.append(CONSOLIDATED_STATUS).append(":\t\t").append(getConsolidatedStatus()).append("\n");
		// A null timestamp goes through append(Object) and also prints "null", without any
		// exception.
		output.append(UPDATE_TIMESTAMP).append(":\t\t").append(getUpdateTimestamp()).append("\n");
		output.append(NETWORK_ADDRESSES).append(":\t\t").append(getNetworkAddresses()).append("\n");
		output.append(PORT_SPEED).append(":\t\t").append(getPortSpeed()).append("\n");
		output.append(FC_PORT_ID).append(":\t\t").append(getFcPortId()).append("\n");
		output.append(SUBSYSTEM_ID).append(":\t\t").append(getSubsystemId()).append("\n");
		output.append(INDEX).append(":\t\t").append(getIndex()).append("\n");
		output.append(ENABLED_STATE).append(":\t\t").append(getEnabledState()).append("\n");
		output.append(HOST_URL_BY_SUBSYSTEM).append(":\t\t").append(getHostUrlBySubsystem()).append("\n");
		output.append(HBA_ID).append(":\t\t").append(getHbaId()).append("\n");
		output.append(USAGE_RESTRICTION).append(":\t\t").append(getUsageRestriction()).append("\n");
		output.append(DEVICE_ID).append(":\t\t").append(getDeviceId()).append("\n");
		output.append(SNAPSHOT_TO_ID).append(":\t\t").append(getSnapshotToId()).append("\n");
		output.append(PROPAGATED_STATUS).append(":\t\t").append(getPropagatedStatus()).append("\n");
		output.append(ACK_STATUS).append(":\t\t").append(getAckStatus()).append("\n");
		output.append(TRUNK_ID).append(":\t\t").append(getTrunkId()).append("\n");
		return output.toString();
	}

	/**
	 * Overwrites every field with a sentinel instead of 0 or null, so a real zero stays
	 * distinguishable from a cleared column. Call it before reusing an instance for another row,
	 * so that columns the new row never sets do not keep the previous row's values.
	 */
	public void clear() {
		// Numeric sentinels are the minimum of each type: Integer.MIN_VALUE (-2147483648) for int
		// columns and Short.MIN_VALUE (-32768) for short columns.
		m_SnapshotId = Integer.MIN_VALUE;

		m_PortId = Integer.MIN_VALUE;

		// String columns take DBConstants.INVALID_STRING_VALUE rather than null, so getters on a
		// cleared row return that value instead of null.
		m_Name = DBConstants.INVALID_STRING_VALUE;

		m_NameFormat = Short.MIN_VALUE;

		m_PortNumber = DBConstants.INVALID_STRING_VALUE;

		m_Type = Short.MIN_VALUE;

		m_NodeId = Integer.MIN_VALUE;

		m_DisplayName = DBConstants.INVALID_STRING_VALUE;

		m_DisplayIconType = Short.MIN_VALUE;

		m_RioLoopId = Integer.MIN_VALUE;

		m_Detectable = Short.MIN_VALUE;

		m_OperationalStatus = Integer.MIN_VALUE;

		m_ConsolidatedStatus = Short.MIN_VALUE;

		// The timestamp column takes DBConstants.INVALID_TIMESTAMP_VALUE, so each cleared instance
		// refers to that same shared constant.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

		m_NetworkAddresses = DBConstants.INVALID_STRING_VALUE;

		// PORT_SPEED uses Long.MIN_VALUE (-9223372036854775808) because its field is a long.
		m_PortSpeed = Long.MIN_VALUE;

		m_FcPortId = Integer.MIN_VALUE;

		m_SubsystemId = Integer.MIN_VALUE;

		m_Index = DBConstants.INVALID_STRING_VALUE;

		m_EnabledState = Short.MIN_VALUE;

		m_HostUrlBySubsystem = DBConstants.INVALID_STRING_VALUE;

		m_HbaId = Integer.MIN_VALUE;

		m_UsageRestriction = Short.MIN_VALUE;

		m_DeviceId = DBConstants.INVALID_STRING_VALUE;

		m_SnapshotToId = Integer.MIN_VALUE;

		m_PropagatedStatus = Short.MIN_VALUE;

		m_AckStatus = Short.MIN_VALUE;

		m_TrunkId = Integer.MIN_VALUE;
	}

	/**
	 * The method is static, so it can be called without an instance. It returns the same name that
	 * the static block sets into each ColumnInfo.
	 */
	public static String getTablename() { return TABLE_NM; }

	/**
	 * Looks up the column by exact constant name. An unknown name returns null, and a null name
	 * throws NullPointerException because Hashtable rejects null keys. The returned ColumnInfo is
	 * the shared instance, so changes to it are seen by every later caller.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Hashtable.clone makes a shallow copy. Callers can add or remove entries without affecting
	 * the static map, but the ColumnInfo values are the same objects that m_colList holds.
	 */
	public static Hashtable getColumns() {
		return (Hashtable)m_colList.clone();
	}
}
