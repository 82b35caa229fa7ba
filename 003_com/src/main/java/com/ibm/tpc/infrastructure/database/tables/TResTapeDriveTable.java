package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResTapeDriveTable extends DBTable 
{
	/**
	* Static value containing the table name for the table object.
	* Different from package level access.
	*/
   protected static final String TABLE_NM = "T_RES_TAPE_DRIVE";
   
   /**
    * Static object in each of the derived object. Different from package
    * level access.
    */
   private static Hashtable m_colList = new Hashtable();   

   /*
    * Table columns member variables.    
    */


	/** 
	 * DB column definition for TAPE_DRIVE_ID 
	 */
   protected int m_TapeDriveId;

	/** 
	 * DB column definition for SYSTEM_CREATION_CLASS_NAME_ID 
	 */
   protected short m_SystemCreationClassNameId;

	/** 
	 * DB column definition for CREATION_CLASS_NAME_ID 
	 */
   protected short m_CreationClassNameId;

	/** 
	 * DB column definition for SYSTEM_NAMES_ID 
	 */
   protected short m_SystemNamesId;

	/** 
	 * DB column definition for DEVICE_ID 
	 */
   protected String m_DeviceId;

	/** 
	 * DB column definition for OPERATIONAL_STATUS 
	 */
   protected int m_OperationalStatus;

	/** 
	 * DB column definition for NEEDS_CLEANING 
	 */
   protected short m_NeedsCleaning;

	/** 
	 * DB column definition for MOUNT_COUNT 
	 */
   protected long m_MountCount;

	/** 
	 * DB column definition for AVAILABILITY 
	 */
   protected short m_Availability;

	/** 
	 * DB column definition for POWER_ON_HOURS 
	 */
   protected long m_PowerOnHours;

	/** 
	 * DB column definition for TOTAL_POWER_ON_HOURS 
	 */
   protected long m_TotalPowerOnHours;

	/** 
	 * DB column definition for TAPE_LIBRARY_ID 
	 */
   protected int m_TapeLibraryId;

	/** 
	 * DB column definition for ELEMENT_NAME 
	 */
   protected String m_ElementName;

	/** 
	 * DB column definition for NODE_ID 
	 */
   protected int m_NodeId;

	/** 
	 * DB column definition for FIRMWARE_VERSION 
	 */
   protected String m_FirmwareVersion;

	/** 
	 * DB column definition for LOCATION_ID 
	 */
   protected int m_LocationId;

	/** 
	 * DB column definition for UPDATE_TIMESTAMP 
	 */
   protected Timestamp m_UpdateTimestamp;

	/** 
	 * DB column definition for CONSOLIDATED_STATUS 
	 */
   protected short m_ConsolidatedStatus;

	/** 
	 * DB column definition for DETECTABLE 
	 */
   protected short m_Detectable;

	/** 
	 * DB column definition for DISPLAY_NAME 
	 */
   protected String m_DisplayName;

	/** 
	 * DB column definition for PROPAGATED_STATUS 
	 */
   protected short m_PropagatedStatus;

	/** 
	 * DB column definition for USER_ATTRIB1 
	 */
   protected String m_UserAttrib1;

	/** 
	 * DB column definition for USER_ATTRIB2 
	 */
   protected String m_UserAttrib2;

	/** 
	 * DB column definition for USER_ATTRIB3 
	 */
   protected String m_UserAttrib3;

	/** 
	 * DB column definition for SERIAL_NUMBER 
	 */
   protected String m_SerialNumber;

	/** 
	 * DB column definition for ACK_STATUS 
	 */
   protected short m_AckStatus;



   /*
    * Static column kind constants.
    */


   public static final String TAPE_DRIVE_ID = "TAPE_DRIVE_ID";

   /**
    * Each column constant's value is the exact key registered for that column in the static block,
    * and also the label toString prints for it.
    */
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

   public static final String ACK_STATUS = "ACK_STATUS";


   /*
    * Column definitions; data types are java.sql.Types codes.
    */
   static
   {
		// A single static Hashtable is filled once when the class loads and is shared by every
		// subclass and instance. Each entry pairs a column name with its java.sql.Types code: 4 is
		// INTEGER, 5 SMALLINT, -5 BIGINT, 12 VARCHAR and 93 TIMESTAMP. These codes match the Java
		// field types, with int for INTEGER, short for SMALLINT, long for BIGINT, String for
		// VARCHAR and Timestamp for TIMESTAMP, so a type changed in one place must be changed in
		// the other. A fresh ColumnInfo is built for every column, because reusing one object
		// would leave every key pointing at the last definition.
		ColumnInfo colInfo = new ColumnInfo();
		// The literal table name has to stay equal to TABLE_NM, since it is repeated here instead
		// of using the constant.
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("TAPE_DRIVE_ID");
		colInfo.setDataType(4);
		// The map key is the literal column name and must equal the matching public constant, or
		// getColumnInfo called with that constant returns null. If a key were put twice, the later
		// definition would silently replace the earlier one.
		m_colList.put("TAPE_DRIVE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("SYSTEM_CREATION_CLASS_NAME_ID");
		colInfo.setDataType(5);
		m_colList.put("SYSTEM_CREATION_CLASS_NAME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("CREATION_CLASS_NAME_ID");
		colInfo.setDataType(5);
		m_colList.put("CREATION_CLASS_NAME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("SYSTEM_NAMES_ID");
		colInfo.setDataType(5);
		m_colList.put("SYSTEM_NAMES_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("DEVICE_ID");
		colInfo.setDataType(12);
		m_colList.put("DEVICE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(4);
		m_colList.put("OPERATIONAL_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("NEEDS_CLEANING");
		colInfo.setDataType(5);
		m_colList.put("NEEDS_CLEANING", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("MOUNT_COUNT");
		// -5 is BIGINT, so this counter is held in a long; an int field here would overflow past
		// 2147483647.
		colInfo.setDataType(-5);
		m_colList.put("MOUNT_COUNT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("AVAILABILITY");
		colInfo.setDataType(5);
		m_colList.put("AVAILABILITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("POWER_ON_HOURS");
		colInfo.setDataType(-5);
		m_colList.put("POWER_ON_HOURS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("TOTAL_POWER_ON_HOURS");
		colInfo.setDataType(-5);
		m_colList.put("TOTAL_POWER_ON_HOURS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("TAPE_LIBRARY_ID");
		colInfo.setDataType(4);
		m_colList.put("TAPE_LIBRARY_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("ELEMENT_NAME");
		colInfo.setDataType(12);
		m_colList.put("ELEMENT_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("NODE_ID");
		colInfo.setDataType(4);
		m_colList.put("NODE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("FIRMWARE_VERSION");
		colInfo.setDataType(12);
		m_colList.put("FIRMWARE_VERSION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("LOCATION_ID");
		colInfo.setDataType(4);
		m_colList.put("LOCATION_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("UPDATE_TIMESTAMP");
		// 93 is TIMESTAMP, read into and written from java.sql.Timestamp.
		colInfo.setDataType(93);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(5);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(5);
		m_colList.put("DETECTABLE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(12);
		m_colList.put("DISPLAY_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(5);
		m_colList.put("PROPAGATED_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("USER_ATTRIB1");
		colInfo.setDataType(12);
		m_colList.put("USER_ATTRIB1", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("USER_ATTRIB2");
		colInfo.setDataType(12);
		m_colList.put("USER_ATTRIB2", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("USER_ATTRIB3");
		colInfo.setDataType(12);
		m_colList.put("USER_ATTRIB3", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("SERIAL_NUMBER");
		colInfo.setDataType(12);
		m_colList.put("SERIAL_NUMBER", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TAPE_DRIVE");
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(5);
		m_colList.put("ACK_STATUS", colInfo);
   }

   /**
    * Get member
    */

	/**
	 * Returns the tape_drive_id.
	 * @return int
	 */
    public int getTapeDriveId() 
    {
		return m_TapeDriveId;
    }

   /**
    * Get member
    */

	/**
	 * Returns the system_creation_class_name_id.
	 * @return short
	 */
    public short getSystemCreationClassNameId() 
    {
		return m_SystemCreationClassNameId;
    }

   /**
    * Get member
    */

	/**
	 * Returns the creation_class_name_id.
	 * @return short
	 */
    public short getCreationClassNameId() 
    {
		return m_CreationClassNameId;
    }

   /**
    * Get member
    */

	/**
	 * Returns the system_names_id.
	 * @return short
	 */
    public short getSystemNamesId() 
    {
		return m_SystemNamesId;
    }

   /**
    * Get member
    */

	/**
	 * Returns the device_id.
	 * @return java.lang.String
	 */
    public String getDeviceId() 
    {
		return m_DeviceId;
    }

   /**
    * Get member
    */

	/**
	 * Returns the operational_status.
	 * @return int
	 */
    public int getOperationalStatus() 
    {
		return m_OperationalStatus;
    }

   /**
    * Get member
    */

	/**
	 * Returns the needs_cleaning.
	 * @return short
	 */
    public short getNeedsCleaning() 
    {
		return m_NeedsCleaning;
    }

   /**
    * Get member
    */

	/**
	 * Returns the mount_count.
	 * @return long
	 */
    public long getMountCount() 
    {
		return m_MountCount;
    }

   /**
    * Get member
    */

	/**
	 * Returns the availability.
	 * @return short
	 */
    public short getAvailability() 
    {
		return m_Availability;
    }

   /**
    * Get member
    */

	/**
	 * Returns the power_on_hours.
	 * @return long
	 */
    public long getPowerOnHours() 
    {
		return m_PowerOnHours;
    }

   /**
    * Get member
    */

	/**
	 * Returns the total_power_on_hours.
	 * @return long
	 */
    public long getTotalPowerOnHours() 
    {
		return m_TotalPowerOnHours;
    }

   /**
    * Get member
    */

	/**
	 * Returns the tape_library_id.
	 * @return int
	 */
    public int getTapeLibraryId() 
    {
		return m_TapeLibraryId;
    }

   /**
    * Get member
    */

	/**
	 * Returns the element_name.
	 * @return java.lang.String
	 */
    public String getElementName() 
    {
		return m_ElementName;
    }

   /**
    * Get member
    */

	/**
	 * Returns the node_id.
	 * @return int
	 */
    public int getNodeId() 
    {
		return m_NodeId;
    }

   /**
    * Get member
    */

	/**
	 * Returns the firmware_version.
	 * @return java.lang.String
	 */
    public String getFirmwareVersion() 
    {
		return m_FirmwareVersion;
    }

   /**
    * Get member
    */

	/**
	 * Returns the location_id.
	 * @return int
	 */
    public int getLocationId() 
    {
		return m_LocationId;
    }

   /**
    * Get member
    */

	/**
	 * Returns the update_timestamp.
	 * @return java.sql.Timestamp
	 */
    public Timestamp getUpdateTimestamp() 
    {
		return m_UpdateTimestamp;
    }

   /**
    * Get member
    */

	/**
	 * Returns the consolidated_status.
	 * @return short
	 */
    public short getConsolidatedStatus() 
    {
		return m_ConsolidatedStatus;
    }

   /**
    * Get member
    */

	/**
	 * Returns the detectable.
	 * @return short
	 */
    public short getDetectable() 
    {
		return m_Detectable;
    }

   /**
    * Get member
    */

	/**
	 * Returns the display_name.
	 * @return java.lang.String
	 */
    public String getDisplayName() 
    {
		return m_DisplayName;
    }

   /**
    * Get member
    */

	/**
	 * Returns the propagated_status.
	 * @return short
	 */
    public short getPropagatedStatus() 
    {
		return m_PropagatedStatus;
    }

   /**
    * Get member
    */

	/**
	 * Returns the user_attrib1.
	 * @return java.lang.String
	 */
    public String getUserAttrib1() 
    {
		return m_UserAttrib1;
    }

   /**
    * Get member
    */

	/**
	 * Returns the user_attrib2.
	 * @return java.lang.String
	 */
    public String getUserAttrib2() 
    {
		return m_UserAttrib2;
    }

   /**
    * Get member
    */

	/**
	 * Returns the user_attrib3.
	 * @return java.lang.String
	 */
    public String getUserAttrib3() 
    {
		return m_UserAttrib3;
    }

   /**
    * Get member
    */

	/**
	 * Returns the serial_number.
	 * @return java.lang.String
	 */
    public String getSerialNumber() 
    {
		return m_SerialNumber;
    }

   /**
    * Get member
    */

	/**
	 * Returns the ack_status.
	 * @return short
	 */
    public short getAckStatus() 
    {
		return m_AckStatus;
    }


   /**
    * Set member
    */

	/**
	 * Sets the tape_drive_id.
	 * @param tape_drive_id
	 */
    public void setTapeDriveId( int tape_drive_id ) 
    {
		m_TapeDriveId = tape_drive_id;
    }

   /**
    * Set member
    */

	/**
	 * Sets the system_creation_class_name_id.
	 * @param system_creation_class_name_id
	 */
    public void setSystemCreationClassNameId( short system_creation_class_name_id ) 
    {
		m_SystemCreationClassNameId = system_creation_class_name_id;
    }

   /**
    * Set member
    */

	/**
	 * Sets the creation_class_name_id.
	 * @param creation_class_name_id
	 */
    public void setCreationClassNameId( short creation_class_name_id ) 
    {
		m_CreationClassNameId = creation_class_name_id;
    }

   /**
    * Set member
    */

	/**
	 * Sets the system_names_id.
	 * @param system_names_id
	 */
    public void setSystemNamesId( short system_names_id ) 
    {
		m_SystemNamesId = system_names_id;
    }

   /**
    * Set member
    */

	/**
	 * Sets the device_id.
	 * @param device_id
	 */
    public void setDeviceId( String device_id ) 
    {
		m_DeviceId = device_id;
    }

   /**
    * Set member
    */

	/**
	 * Sets the operational_status.
	 * @param operational_status
	 */
    public void setOperationalStatus( int operational_status ) 
    {
		m_OperationalStatus = operational_status;
    }

   /**
    * Set member
    */

	/**
	 * Sets the needs_cleaning.
	 * @param needs_cleaning
	 */
    public void setNeedsCleaning( short needs_cleaning ) 
    {
		m_NeedsCleaning = needs_cleaning;
    }

   /**
    * Set member
    */

	/**
	 * Sets the mount_count.
	 * @param mount_count
	 */
    public void setMountCount( long mount_count ) 
    {
		m_MountCount = mount_count;
    }

   /**
    * Set member
    */

	/**
	 * Sets the availability.
	 * @param availability
	 */
    public void setAvailability( short availability ) 
    {
		m_Availability = availability;
    }

   /**
    * Set member
    */

	/**
	 * Sets the power_on_hours.
	 * @param power_on_hours
	 */
    public void setPowerOnHours( long power_on_hours ) 
    {
		m_PowerOnHours = power_on_hours;
    }

   /**
    * Set member
    */

	/**
	 * Sets the total_power_on_hours.
	 * @param total_power_on_hours
	 */
    public void setTotalPowerOnHours( long total_power_on_hours ) 
    {
		m_TotalPowerOnHours = total_power_on_hours;
    }

   /**
    * Set member
    */

	/**
	 * Sets the tape_library_id.
	 * @param tape_library_id
	 */
    public void setTapeLibraryId( int tape_library_id ) 
    {
		m_TapeLibraryId = tape_library_id;
    }

   /**
    * Set member
    */

	/**
	 * Sets the element_name.
	 * @param element_name
	 */
    public void setElementName( String element_name ) 
    {
		m_ElementName = element_name;
    }

   /**
    * Set member
    */

	/**
	 * Sets the node_id.
	 * @param node_id
	 */
    public void setNodeId( int node_id ) 
    {
		m_NodeId = node_id;
    }

   /**
    * Set member
    */

	/**
	 * Sets the firmware_version.
	 * @param firmware_version
	 */
    public void setFirmwareVersion( String firmware_version ) 
    {
		m_FirmwareVersion = firmware_version;
    }

   /**
    * Set member
    */

	/**
	 * Sets the location_id.
	 * @param location_id
	 */
    public void setLocationId( int location_id ) 
    {
		m_LocationId = location_id;
    }

   /**
    * Set member
    */

	/**
	 * Sets the update_timestamp.
	 * @param update_timestamp
	 */
    public void setUpdateTimestamp( Timestamp update_timestamp ) 
    {
		m_UpdateTimestamp = update_timestamp;
    }

   /**
    * Set member
    */

	/**
	 * Sets the consolidated_status.
	 * @param consolidated_status
	 */
    public void setConsolidatedStatus( short consolidated_status ) 
    {
		m_ConsolidatedStatus = consolidated_status;
    }

   /**
    * Set member
    */

	/**
	 * Sets the detectable.
	 * @param detectable
	 */
    public void setDetectable( short detectable ) 
    {
		m_Detectable = detectable;
    }

   /**
    * Set member
    */

	/**
	 * Sets the display_name.
	 * @param display_name
	 */
    public void setDisplayName( String display_name ) 
    {
		m_DisplayName = display_name;
    }

   /**
    * Set member
    */

	/**
	 * Sets the propagated_status.
	 * @param propagated_status
	 */
    public void setPropagatedStatus( short propagated_status ) 
    {
		m_PropagatedStatus = propagated_status;
    }

   /**
    * Set member
    */

	/**
	 * Sets the user_attrib1.
	 * @param user_attrib1
	 */
    public void setUserAttrib1( String user_attrib1 ) 
    {
		m_UserAttrib1 = user_attrib1;
    }

   /**
    * Set member
    */

	/**
	 * Sets the user_attrib2.
	 * @param user_attrib2
	 */
    public void setUserAttrib2( String user_attrib2 ) 
    {
		m_UserAttrib2 = user_attrib2;
    }

   /**
    * Set member
    */

	/**
	 * Sets the user_attrib3.
	 * @param user_attrib3
	 */
    public void setUserAttrib3( String user_attrib3 ) 
    {
		m_UserAttrib3 = user_attrib3;
    }

   /**
    * Set member
    */

	/**
	 * Sets the serial_number.
	 * @param serial_number
	 */
    public void setSerialNumber( String serial_number ) 
    {
		m_SerialNumber = serial_number;
    }

   /**
    * Set member
    */

	/**
	 * Sets the ack_status.
	 * @param ack_status
	 */
    public void setAckStatus( short ack_status ) 
    {
		m_AckStatus = ack_status;
    }


	/**
	 * Lists the column values of the object.
	 *
	 * @returns  <code>String</code> containing all the column names with their corresponding values.
	 */
   @Override
   public String toString() 
    {
		// Every column is written on its own line as the name, two tabs and then the value, in the
		// same order as the fields are declared. Null strings or timestamps print as "null", and
		// cleared numeric columns print their minimum values, for example -32768 for a short
		// column or -2147483648 for an int column. StringBuffer synchronizes each append, even
		// though the buffer never leaves this method.
		StringBuffer output = new StringBuffer();

		output.append("TAPE_DRIVE_ID:\t\t");
		output.append( getTapeDriveId() );
		output.append("\n");
		output.append("SYSTEM_CREATION_CLASS_NAME_ID:\t\t");
		output.append( getSystemCreationClassNameId() );
		output.append("\n");
		output.append("CREATION_CLASS_NAME_ID:\t\t");
		output.append( getCreationClassNameId() );
		output.append("\n");
		output.append("SYSTEM_NAMES_ID:\t\t");
		output.append( getSystemNamesId() );
		output.append("\n");
		output.append("DEVICE_ID:\t\t");
		output.append( getDeviceId() );
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append( getOperationalStatus() );
		output.append("\n");
		output.append("NEEDS_CLEANING:\t\t");
		output.append( getNeedsCleaning() );
		output.append("\n");
		output.append("MOUNT_COUNT:\t\t");
		output.append( getMountCount() );
		output.append("\n");
		output.append("AVAILABILITY:\t\t");
		output.append( getAvailability() );
		output.append("\n");
		output.append("POWER_ON_HOURS:\t\t");
		output.append( getPowerOnHours() );
		output.append("\n");
		output.append("TOTAL_POWER_ON_HOURS:\t\t");
		output.append( getTotalPowerOnHours() );
		output.append("\n");
		output.append("TAPE_LIBRARY_ID:\t\t");
		output.append( getTapeLibraryId() );
		output.append("\n");
		output.append("ELEMENT_NAME:\t\t");
		output.append( getElementName() );
		output.append("\n");
		output.append("NODE_ID:\t\t");
		output.append( getNodeId() );
		output.append("\n");
		output.append("FIRMWARE_VERSION:\t\t");
		output.append( getFirmwareVersion() );
		output.append("\n");
		output.append("LOCATION_ID:\t\t");
		output.append( getLocationId() );
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append( getUpdateTimestamp() );
		output.append("\n");
		output.append("CONSOLIDATED_STATUS:\t\t");
		output.append( getConsolidatedStatus() );
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append( getDetectable() );
		output.append("\n");
		output.append("DISPLAY_NAME:\t\t");
		output.append( getDisplayName() );
		output.append("\n");
		output.append("PROPAGATED_STATUS:\t\t");
		output.append( getPropagatedStatus() );
		output.append("\n");
		output.append("USER_ATTRIB1:\t\t");
		output.append( getUserAttrib1() );
		output.append("\n");
		output.append("USER_ATTRIB2:\t\t");
		output.append( getUserAttrib2() );
		output.append("\n");
		output.append("USER_ATTRIB3:\t\t");
		output.append( getUserAttrib3() );
		output.append("\n");
		output.append("SERIAL_NUMBER:\t\t");
		output.append( getSerialNumber() );
		output.append("\n");
		output.append("ACK_STATUS:\t\t");
		output.append( getAckStatus() );
		output.append("\n");
	return output.toString();
	}

	/**
	 * Resets all the table column variable values to their invalid markers.
	 */
    public void clear()
    {
		// Each column is set to the lowest value of its Java type, or to the DBConstants invalid
		// marker for strings and timestamps, so an unset column can be told apart from a real zero
		// or empty value. The marker must follow the field type: short columns take -32768
		// (Short.MIN_VALUE), int columns Integer.MIN_VALUE and long columns Long.MIN_VALUE. If a
		// field's type is changed, its marker here has to change with it.
		m_TapeDriveId  =  Integer.MIN_VALUE;
		// -32768 is Short.MIN_VALUE written out, and it fits a short with no cast. A literal one
		// lower would not compile against the short field.
		m_SystemCreationClassNameId  =  -32768;
		m_CreationClassNameId  =  -32768;
		m_SystemNamesId  =  -32768;
		m_DeviceId  =  DBConstants.INVALID_STRING_VALUE;
		m_OperationalStatus  =  Integer.MIN_VALUE;
		m_NeedsCleaning  =  -32768;
		m_MountCount  =  Long.MIN_VALUE;
		m_Availability  =  -32768;
		m_PowerOnHours  =  Long.MIN_VALUE;
		m_TotalPowerOnHours  =  Long.MIN_VALUE;
		m_TapeLibraryId  =  Integer.MIN_VALUE;
		m_ElementName  =  DBConstants.INVALID_STRING_VALUE;
		m_NodeId  =  Integer.MIN_VALUE;
		m_FirmwareVersion  =  DBConstants.INVALID_STRING_VALUE;
		m_LocationId  =  Integer.MIN_VALUE;
		m_UpdateTimestamp  =  DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ConsolidatedStatus  =  -32768;
		m_Detectable  =  -32768;
		m_DisplayName  =  DBConstants.INVALID_STRING_VALUE;
		m_PropagatedStatus  =  -32768;
		m_UserAttrib1  =  DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2  =  DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3  =  DBConstants.INVALID_STRING_VALUE;
		m_SerialNumber  =  DBConstants.INVALID_STRING_VALUE;
		m_AckStatus  =  -32768;
    }
	
	/**
	 * Return the table name.
	 *
	 * @returns	String containing the table name.
	 */
    public static String getTablename() 
    {
        // The same value as the literal passed to setTableName in every column definition.
        return TABLE_NM;
    }

	/**
	 * Return the column definition or <code>null</code> if the colName parameter
	 * isn't valid column name for table.
	 *
	 * @param	colName name of the table column.
	 * @returns	ColumnInfo reference to the object that defines the column.
	 */
    public static ColumnInfo getColumnInfo( String colName ) 
    {
        // Lookup is by exact, case-sensitive column name, so the public column constants are the
        // intended keys. Any name not registered in the static block gives null, and a null name
        // makes Hashtable throw NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }

	/**
	 * Convenience method to return the hashtable containing all the column definitions.
	 *
	 * @returns	Hashtable containing all the column definitions
	 */
    public static Hashtable getColumns() 
    {
        // Hands out a shallow copy: callers may add or remove entries without touching the shared
        // column map, but the ColumnInfo objects inside are the same instances the whole class
        // uses, so changing one changes it for every caller.
        return (Hashtable) m_colList.clone();
    }
}
