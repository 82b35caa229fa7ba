/*
 * Holds one row of the T_RES_TAPE_DRIVE_SNAPSHOT table as typed fields, and keeps a static map,
 * shared by every instance, that gives each column's JDBC type by column name. The static
 * initializer fills that map once, when the class is initialized, so the static lookup methods
 * work before any instance exists. Each instance carries one row's values through paired getters
 * and setters. clear() puts every field into a sentinel "invalid" value, and toString() writes
 * every column as one name/value line. The class is abstract, so rows are built as subclasses that
 * inherit these fields and the DBTable base.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Every column appears in six places that must stay in step: a field, a name constant, a map entry
 * in the static block, a getter and setter pair, a toString block and a clear() line. A new column
 * needs all six, and the field's Java type must agree with the JDBC type registered for it.
 */
public abstract class TResTapeDriveSnapshotTable extends DBTable 
{ 
	/**
	 * Table name stamped on every ColumnInfo in the map and returned by getTablename(), so both
	 * report the same value.
	 */
	protected static final String TABLE_NM = "T_RES_TAPE_DRIVE_SNAPSHOT";
	/**
	 * A raw Hashtable held in a static field, so all instances and subclasses share one map; its
	 * methods are synchronized. Keys are the column-name constants below and values are ColumnInfo
	 * objects; putting a second entry under the same key replaces the first.
	 */
	private static Hashtable m_colList = new Hashtable();

	
    /**
     * Java sets these fields to 0, 0L or null when an object is created; clear() replaces those
     * defaults with the MIN_VALUE or DBConstants sentinels. Each trailing comment gives the column
     * and SQL type, and that type decides the Java type: integer maps to int, smallint to short,
     * bigint to long, varchar to String and timestamp to Timestamp.
     */
    protected int m_SnapshotId; // SNAPSHOT_ID integer
    protected int m_TapeDriveId; // TAPE_DRIVE_ID integer
    protected short m_SystemCreationClassNameId; // SYSTEM_CREATION_CLASS_NAME_ID smallint
    protected short m_CreationClassNameId; // CREATION_CLASS_NAME_ID smallint
    protected short m_SystemNamesId; // SYSTEM_NAMES_ID smallint
    protected String m_DeviceId; // DEVICE_ID varchar
    protected int m_OperationalStatus; // OPERATIONAL_STATUS integer
    protected short m_NeedsCleaning; // NEEDS_CLEANING smallint
    protected long m_MountCount; // MOUNT_COUNT bigint
    protected short m_Availability; // AVAILABILITY smallint
    protected long m_PowerOnHours; // POWER_ON_HOURS bigint
    protected long m_TotalPowerOnHours; // TOTAL_POWER_ON_HOURS bigint
    protected int m_TapeLibraryId; // TAPE_LIBRARY_ID integer
    protected String m_ElementName; // ELEMENT_NAME varchar
    protected int m_NodeId; // NODE_ID integer
    protected String m_FirmwareVersion; // FIRMWARE_VERSION varchar
    protected int m_LocationId; // LOCATION_ID integer
    /**
     * A mutable java.sql.Timestamp held by reference, because the setter and getter assign and
     * return the object itself rather than a copy.
     */
    protected Timestamp m_UpdateTimestamp; // UPDATE_TIMESTAMP timestamp
    protected short m_ConsolidatedStatus; // CONSOLIDATED_STATUS smallint
    protected short m_Detectable; // DETECTABLE smallint
    protected String m_DisplayName; // DISPLAY_NAME varchar
    protected short m_PropagatedStatus; // PROPAGATED_STATUS smallint
    protected String m_UserAttrib1; // USER_ATTRIB1 varchar
    protected String m_UserAttrib2; // USER_ATTRIB2 varchar
    protected String m_UserAttrib3; // USER_ATTRIB3 varchar
    protected String m_SerialNumber; // SERIAL_NUMBER varchar
    protected int m_SnapshotToId; // SNAPSHOT_TO_ID integer
    protected short m_AckStatus; // ACK_STATUS smallint
    

	/**
	 * Column-name constants serve three uses: keys into m_colList, arguments to getColumnInfo, and
	 * labels in toString. Renaming one changes all three, so callers that look up by a literal
	 * string must change with it.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID"; 
	public static final String TAPE_DRIVE_ID = "TAPE_DRIVE_ID"; 
	public static final String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID"; 
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID"; 
	public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID"; 
	public static final String DEVICE_ID = "DEVICE_ID"; 
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS"; 
	public static final String NEEDS_CLEANING = "NEEDS_CLEANING"; 
	public static final String MOUNT_COUNT = "MOUNT_COUNT"; 
	public static final String AVAILABILITY = "AVAILABILITY"; 
	public static final String POWER_ON_HOURS = "POWER_ON_HOURS"; 
	public static final String TOTAL_POWER_ON_HOURS = "TOTAL_POWER_ON_HOURS"; 
	public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID"; 
	public static final String ELEMENT_NAME = "ELEMENT_NAME"; 
	public static final String NODE_ID = "NODE_ID"; 
	public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION"; 
	public static final String LOCATION_ID = "LOCATION_ID"; 
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP"; 
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS"; 
	public static final String DETECTABLE = "DETECTABLE"; 
	public static final String DISPLAY_NAME = "DISPLAY_NAME"; 
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS"; 
	public static final String USER_ATTRIB1 = "USER_ATTRIB1"; 
	public static final String USER_ATTRIB2 = "USER_ATTRIB2"; 
	public static final String USER_ATTRIB3 = "USER_ATTRIB3"; 
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER"; 
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID"; 
	public static final String ACK_STATUS = "ACK_STATUS"; 


	/**
	 * Runs once, at class initialization, before any static method or constructor of this class
	 * can run, so the map is complete the first time it is read. Each step builds a new
	 * ColumnInfo, sets its table, name and java.sql.Types code, then stores it under the column
	 * name. The result is 28 entries, one per column constant.
	 */
	static
	{
		// initialize column names
		ColumnInfo colInfo = new ColumnInfo();

		// The table name is set on each ColumnInfo, so a single entry taken out of the map still
		// tells which table it belongs to.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		// java.sql.Types.INTEGER matches the int field m_SnapshotId; keeping these codes in line
		// with the field types lets callers that read getColumnInfo pick the matching JDBC get or
		// set call.
		colInfo.setDataType(Types.INTEGER);

		// The same ColumnInfo reference is stored in the map, so any later change to this object
		// would be seen by every reader of the map.
		m_colList.put(SNAPSHOT_ID, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(Types.INTEGER);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TAPE_DRIVE_ID);
		colInfo.setDataType(Types.INTEGER);

		// A fresh ColumnInfo was created just above for TAPE_DRIVE_ID; reusing the previous object
		// would overwrite the SNAPSHOT_ID entry's name and type through the shared reference.
		m_colList.put(TAPE_DRIVE_ID, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYSTEM_CREATION_CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(SYSTEM_CREATION_CLASS_NAME_ID, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(CREATION_CLASS_NAME_ID, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYSTEM_NAMES_ID);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(SYSTEM_NAMES_ID, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_ID);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(DEVICE_ID, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(OPERATIONAL_STATUS, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NEEDS_CLEANING);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(NEEDS_CLEANING, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MOUNT_COUNT);
		// MOUNT_COUNT, POWER_ON_HOURS and TOTAL_POWER_ON_HOURS are registered as BIGINT to match
		// their long fields, which hold values past the int limit of 2147483647.
		colInfo.setDataType(Types.BIGINT);

		m_colList.put(MOUNT_COUNT, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVAILABILITY);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(AVAILABILITY, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POWER_ON_HOURS);
		colInfo.setDataType(Types.BIGINT);

		m_colList.put(POWER_ON_HOURS, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_POWER_ON_HOURS);
		colInfo.setDataType(Types.BIGINT);

		m_colList.put(TOTAL_POWER_ON_HOURS, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TAPE_LIBRARY_ID);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(TAPE_LIBRARY_ID, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_NAME);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(ELEMENT_NAME, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_ID);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(NODE_ID, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FIRMWARE_VERSION);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(FIRMWARE_VERSION, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCATION_ID);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(LOCATION_ID, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// Registered as TIMESTAMP to match the java.sql.Timestamp field; it is the only column of
		// that type.
		colInfo.setDataType(Types.TIMESTAMP);

		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(DETECTABLE, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(DISPLAY_NAME, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);

		m_colList.put(PROPAGATED_STATUS, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(USER_ATTRIB1, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(USER_ATTRIB2, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(USER_ATTRIB3, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(Types.VARCHAR);

		m_colList.put(SERIAL_NUMBER, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);

		m_colList.put(SNAPSHOT_TO_ID, colInfo);
		
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);

		// Last entry; the map now holds one ColumnInfo for each of the 28 name constants, and
		// nothing in this class adds to it or removes from it afterwards.
		m_colList.put(ACK_STATUS, colInfo);
		

	}


	/**
	 * return SnapshotId
	 * @return int
	 */
	public int getSnapshotId()
	{
		// Returns the field as stored. After clear() that is Integer.MIN_VALUE (-2147483648), and
		// before clear() or any setter call it is 0.
		return m_SnapshotId;
	}
	
	/**
	 * return TapeDriveId
	 * @return int
	 */
	public int getTapeDriveId()
	{
		return m_TapeDriveId;
	}
	
	/**
	 * return SystemCreationClassNameId
	 * @return short
	 */
	public short getSystemCreationClassNameId()
	{
		return m_SystemCreationClassNameId;
	}
	
	/**
	 * return CreationClassNameId
	 * @return short
	 */
	public short getCreationClassNameId()
	{
		return m_CreationClassNameId;
	}
	
	/**
	 * return SystemNamesId
	 * @return short
	 */
	public short getSystemNamesId()
	{
		return m_SystemNamesId;
	}
	
	/**
	 * return DeviceId
	 * @return String
	 */
	public String getDeviceId()
	{
		return m_DeviceId;
	}
	
	/**
	 * return OperationalStatus
	 * @return int
	 */
	public int getOperationalStatus()
	{
		return m_OperationalStatus;
	}
	
	/**
	 * return NeedsCleaning
	 * @return short
	 */
	public short getNeedsCleaning()
	{
		return m_NeedsCleaning;
	}
	
	/**
	 * return MountCount
	 * @return long
	 */
	public long getMountCount()
	{
		return m_MountCount;
	}
	
	/**
	 * return Availability
	 * @return short
	 */
	public short getAvailability()
	{
		return m_Availability;
	}
	
	/**
	 * return PowerOnHours
	 * @return long
	 */
	public long getPowerOnHours()
	{
		return m_PowerOnHours;
	}
	
	/**
	 * return TotalPowerOnHours
	 * @return long
	 */
	public long getTotalPowerOnHours()
	{
		return m_TotalPowerOnHours;
	}
	
	/**
	 * return TapeLibraryId
	 * @return int
	 */
	public int getTapeLibraryId()
	{
		return m_TapeLibraryId;
	}
	
	/**
	 * return ElementName
	 * @return String
	 */
	public String getElementName()
	{
		return m_ElementName;
	}
	
	/**
	 * return NodeId
	 * @return int
	 */
	public int getNodeId()
	{
		return m_NodeId;
	}
	
	/**
	 * return FirmwareVersion
	 * @return String
	 */
	public String getFirmwareVersion()
	{
		return m_FirmwareVersion;
	}
	
	/**
	 * return LocationId
	 * @return int
	 */
	public int getLocationId()
	{
		return m_LocationId;
	}
	
	/**
	 * return UpdateTimestamp
	 * @return Timestamp
	 */
	public Timestamp getUpdateTimestamp()
	{
		// Returns the stored Timestamp object itself, so a caller that changes it, for example
		// with setTime, changes this row's value too. It is null if neither clear() nor the setter
		// has run.
		return m_UpdateTimestamp;
	}
	
	/**
	 * return ConsolidatedStatus
	 * @return short
	 */
	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}
	
	/**
	 * return Detectable
	 * @return short
	 */
	public short getDetectable()
	{
		return m_Detectable;
	}
	
	/**
	 * return DisplayName
	 * @return String
	 */
	public String getDisplayName()
	{
		return m_DisplayName;
	}
	
	/**
	 * return PropagatedStatus
	 * @return short
	 */
	public short getPropagatedStatus()
	{
		return m_PropagatedStatus;
	}
	
	/**
	 * return UserAttrib1
	 * @return String
	 */
	public String getUserAttrib1()
	{
		return m_UserAttrib1;
	}
	
	/**
	 * return UserAttrib2
	 * @return String
	 */
	public String getUserAttrib2()
	{
		return m_UserAttrib2;
	}
	
	/**
	 * return UserAttrib3
	 * @return String
	 */
	public String getUserAttrib3()
	{
		return m_UserAttrib3;
	}
	
	/**
	 * return SerialNumber
	 * @return String
	 */
	public String getSerialNumber()
	{
		return m_SerialNumber;
	}
	
	/**
	 * return SnapshotToId
	 * @return int
	 */
	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}
	
	/**
	 * return AckStatus
	 * @return short
	 */
	public short getAckStatus()
	{
		return m_AckStatus;
	}
	
	/**
	 * set SnapshotId
	 * @param SnapshotId int
	 */
	public void setSnapshotId(int SnapshotId)
	{
		// Plain assignment with no range or sentinel check; passing Integer.MIN_VALUE stores the
		// same value that clear() uses.
		m_SnapshotId = SnapshotId;
	}
	
	/**
	 * set TapeDriveId
	 * @param TapeDriveId int
	 */
	public void setTapeDriveId(int TapeDriveId)
	{
		m_TapeDriveId = TapeDriveId;
	}
	
	/**
	 * set SystemCreationClassNameId
	 * @param SystemCreationClassNameId short
	 */
	public void setSystemCreationClassNameId(short SystemCreationClassNameId)
	{
		// The parameter is a short, so callers holding an int must cast. A cast wraps out-of-range
		// values: (short)40000 becomes -25536, and that is what gets stored.
		m_SystemCreationClassNameId = SystemCreationClassNameId;
	}
	
	/**
	 * set CreationClassNameId
	 * @param CreationClassNameId short
	 */
	public void setCreationClassNameId(short CreationClassNameId)
	{
		m_CreationClassNameId = CreationClassNameId;
	}
	
	/**
	 * set SystemNamesId
	 * @param SystemNamesId short
	 */
	public void setSystemNamesId(short SystemNamesId)
	{
		m_SystemNamesId = SystemNamesId;
	}
	
	/**
	 * set DeviceId
	 * @param DeviceId String
	 */
	public void setDeviceId(String DeviceId)
	{
		// Stores the reference as given, including null. toString then prints it as the text
		// "null", because StringBuffer.append does that for a null String.
		m_DeviceId = DeviceId;
	}
	
	/**
	 * set OperationalStatus
	 * @param OperationalStatus int
	 */
	public void setOperationalStatus(int OperationalStatus)
	{
		m_OperationalStatus = OperationalStatus;
	}
	
	/**
	 * set NeedsCleaning
	 * @param NeedsCleaning short
	 */
	public void setNeedsCleaning(short NeedsCleaning)
	{
		m_NeedsCleaning = NeedsCleaning;
	}
	
	/**
	 * set MountCount
	 * @param MountCount long
	 */
	public void setMountCount(long MountCount)
	{
		m_MountCount = MountCount;
	}
	
	/**
	 * set Availability
	 * @param Availability short
	 */
	public void setAvailability(short Availability)
	{
		m_Availability = Availability;
	}
	
	/**
	 * set PowerOnHours
	 * @param PowerOnHours long
	 */
	public void setPowerOnHours(long PowerOnHours)
	{
		m_PowerOnHours = PowerOnHours;
	}
	
	/**
	 * set TotalPowerOnHours
	 * @param TotalPowerOnHours long
	 */
	public void setTotalPowerOnHours(long TotalPowerOnHours)
	{
		m_TotalPowerOnHours = TotalPowerOnHours;
	}
	
	/**
	 * set TapeLibraryId
	 * @param TapeLibraryId int
	 */
	public void setTapeLibraryId(int TapeLibraryId)
	{
		m_TapeLibraryId = TapeLibraryId;
	}
	
	/**
	 * set ElementName
	 * @param ElementName String
	 */
	public void setElementName(String ElementName)
	{
		m_ElementName = ElementName;
	}
	
	/**
	 * set NodeId
	 * @param NodeId int
	 */
	public void setNodeId(int NodeId)
	{
		m_NodeId = NodeId;
	}
	
	/**
	 * set FirmwareVersion
	 * @param FirmwareVersion String
	 */
	public void setFirmwareVersion(String FirmwareVersion)
	{
		m_FirmwareVersion = FirmwareVersion;
	}
	
	/**
	 * set LocationId
	 * @param LocationId int
	 */
	public void setLocationId(int LocationId)
	{
		m_LocationId = LocationId;
	}
	
	/**
	 * set UpdateTimestamp
	 * @param UpdateTimestamp Timestamp
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		// Keeps the caller's Timestamp reference rather than a copy, so later changes the caller
		// makes to that object show up in this row.
		m_UpdateTimestamp = UpdateTimestamp;
	}
	
	/**
	 * set ConsolidatedStatus
	 * @param ConsolidatedStatus short
	 */
	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		m_ConsolidatedStatus = ConsolidatedStatus;
	}
	
	/**
	 * set Detectable
	 * @param Detectable short
	 */
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	
	/**
	 * set DisplayName
	 * @param DisplayName String
	 */
	public void setDisplayName(String DisplayName)
	{
		m_DisplayName = DisplayName;
	}
	
	/**
	 * set PropagatedStatus
	 * @param PropagatedStatus short
	 */
	public void setPropagatedStatus(short PropagatedStatus)
	{
		m_PropagatedStatus = PropagatedStatus;
	}
	
	/**
	 * set UserAttrib1
	 * @param UserAttrib1 String
	 */
	public void setUserAttrib1(String UserAttrib1)
	{
		m_UserAttrib1 = UserAttrib1;
	}
	
	/**
	 * set UserAttrib2
	 * @param UserAttrib2 String
	 */
	public void setUserAttrib2(String UserAttrib2)
	{
		m_UserAttrib2 = UserAttrib2;
	}
	
	/**
	 * set UserAttrib3
	 * @param UserAttrib3 String
	 */
	public void setUserAttrib3(String UserAttrib3)
	{
		m_UserAttrib3 = UserAttrib3;
	}
	
	/**
	 * set SerialNumber
	 * @param SerialNumber String
	 */
	public void setSerialNumber(String SerialNumber)
	{
		m_SerialNumber = SerialNumber;
	}
	
	/**
	 * set SnapshotToId
	 * @param SnapshotToId int
	 */
	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}
	
	/**
	 * set AckStatus
	 * @param AckStatus short
	 */
	public void setAckStatus(short AckStatus)
	{
		// Last setter. Like the others, it changes only this instance's field and never touches
		// the shared column map.
		m_AckStatus = AckStatus;
	}

	
	/**
	 * For Debug purpose or Trace support
	 * @returns Data value from this objects as one "colname:\t\tvalue" line per column
	 */
	@Override
	public String toString() 
	{
		// StringBuffer is synchronized, unlike StringBuilder; the result is local to this call
		// either way. The columns are written in the same order as the fields are declared.
		StringBuffer output = new StringBuffer();

		// Each column yields one line of the form NAME, a colon, two tabs, the value and a
		// newline. With m_MountCount set to 42, for example, that column's line is
		// "MOUNT_COUNT:\t\t42\n".
		output.append(SNAPSHOT_ID);
		output.append(":\t\t");
		output.append(getSnapshotId());
		output.append("\n");

		output.append(TAPE_DRIVE_ID);
		output.append(":\t\t");
		output.append(getTapeDriveId());
		output.append("\n");

		output.append(SYSTEM_CREATION_CLASS_NAME_ID);
		output.append(":\t\t");
		// StringBuffer has no append(short), so the short widens to int and prints as a plain
		// decimal. After clear() this shows -32768.
		output.append(getSystemCreationClassNameId());
		output.append("\n");

		output.append(CREATION_CLASS_NAME_ID);
		output.append(":\t\t");
		output.append(getCreationClassNameId());
		output.append("\n");

		output.append(SYSTEM_NAMES_ID);
		output.append(":\t\t");
		output.append(getSystemNamesId());
		output.append("\n");

		output.append(DEVICE_ID);
		output.append(":\t\t");
		// String values are appended as is; a null field prints as "null" and does not throw.
		output.append(getDeviceId());
		output.append("\n");

		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");

		output.append(NEEDS_CLEANING);
		output.append(":\t\t");
		output.append(getNeedsCleaning());
		output.append("\n");

		output.append(MOUNT_COUNT);
		output.append(":\t\t");
		output.append(getMountCount());
		output.append("\n");

		output.append(AVAILABILITY);
		output.append(":\t\t");
		output.append(getAvailability());
		output.append("\n");

		output.append(POWER_ON_HOURS);
		output.append(":\t\t");
		output.append(getPowerOnHours());
		output.append("\n");

		output.append(TOTAL_POWER_ON_HOURS);
		output.append(":\t\t");
		output.append(getTotalPowerOnHours());
		output.append("\n");

		output.append(TAPE_LIBRARY_ID);
		output.append(":\t\t");
		output.append(getTapeLibraryId());
		output.append("\n");

		output.append(ELEMENT_NAME);
		output.append(":\t\t");
		output.append(getElementName());
		output.append("\n");

		output.append(NODE_ID);
		output.append(":\t\t");
		output.append(getNodeId());
		output.append("\n");

		output.append(FIRMWARE_VERSION);
		output.append(":\t\t");
		output.append(getFirmwareVersion());
		output.append("\n");

		output.append(LOCATION_ID);
		output.append(":\t\t");
		output.append(getLocationId());
		output.append("\n");

		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		// Goes through append(Object), which prints the result of Timestamp.toString (yyyy-mm-dd
		// hh:mm:ss.fffffffff) or "null" when the field is null.
		output.append(getUpdateTimestamp());
		output.append("\n");

		output.append(CONSOLIDATED_STATUS);
		output.append(":\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");

		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(getDetectable());
		output.append("\n");

		output.append(DISPLAY_NAME);
		output.append(":\t\t");
		output.append(getDisplayName());
		output.append("\n");

		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");

		output.append(USER_ATTRIB1);
		output.append(":\t\t");
		output.append(getUserAttrib1());
		output.append("\n");

		output.append(USER_ATTRIB2);
		output.append(":\t\t");
		output.append(getUserAttrib2());
		output.append("\n");

		output.append(USER_ATTRIB3);
		output.append(":\t\t");
		output.append(getUserAttrib3());
		output.append("\n");

		output.append(SERIAL_NUMBER);
		output.append(":\t\t");
		output.append(getSerialNumber());
		output.append("\n");

		output.append(SNAPSHOT_TO_ID);
		output.append(":\t\t");
		output.append(getSnapshotToId());
		output.append("\n");

		output.append(ACK_STATUS);
		output.append(":\t\t");
		output.append(getAckStatus());
		// The last column also ends in "\n", so the returned text always ends with a newline.
		output.append("\n");

		return output.toString();
	}

	/**
	 * Reset all values to INVALID state of each column.
	 */
	public void clear()
	{
		// Numeric fields are reset to the minimum of their type: Integer.MIN_VALUE (-2147483648),
		// Short.MIN_VALUE (-32768) or Long.MIN_VALUE, not 0. A zero value therefore stays distinct
		// from a cleared one.
		m_SnapshotId = Integer.MIN_VALUE;
		m_TapeDriveId = Integer.MIN_VALUE;
		m_SystemCreationClassNameId = Short.MIN_VALUE;
		m_CreationClassNameId = Short.MIN_VALUE;
		m_SystemNamesId = Short.MIN_VALUE;
		// String columns take the shared DBConstants.INVALID_STRING_VALUE marker, not null, so
		// code that compares against that constant can spot a cleared text field.
		m_DeviceId = DBConstants.INVALID_STRING_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_NeedsCleaning = Short.MIN_VALUE;
		m_MountCount = Long.MIN_VALUE;
		m_Availability = Short.MIN_VALUE;
		m_PowerOnHours = Long.MIN_VALUE;
		m_TotalPowerOnHours = Long.MIN_VALUE;
		m_TapeLibraryId = Integer.MIN_VALUE;
		m_ElementName = DBConstants.INVALID_STRING_VALUE;
		m_NodeId = Integer.MIN_VALUE;
		m_FirmwareVersion = DBConstants.INVALID_STRING_VALUE;
		m_LocationId = Integer.MIN_VALUE;
		// The timestamp column takes DBConstants.INVALID_TIMESTAMP_VALUE by reference, so every
		// cleared row points at the same object.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		// Every field declared in this class is reset here; the static column map is left
		// untouched.
		m_AckStatus = Short.MIN_VALUE;
	}

	


	
	/**
	 * Static, so the table name can be read without an instance; it returns the same constant
	 * stored in every ColumnInfo.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Looks up the shared map by exact, case-sensitive column name. An unknown name returns null,
	 * and a null name throws NullPointerException, as Hashtable.get does. The ColumnInfo returned
	 * is the shared object held in the map.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Hashtable.clone makes a shallow copy. Callers may add or remove entries in the returned
	 * table without affecting m_colList, but its ColumnInfo values are the same objects the map
	 * holds, so changing one changes what getColumnInfo returns.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
		
	}

}
