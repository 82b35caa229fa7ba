/*
 * Holds one row of the T_RES_TAPE_MEDIA_CHANGER table in memory as typed fields, alongside a
 * static registry of column metadata that all instances share. The static initializer builds one
 * ColumnInfo per column and stores it under the column name, recording the table name, the column
 * name and its java.sql.Types code; getColumnInfo looks up one entry and getColumns returns a copy
 * of the whole map. Row values are held in plain fields and read and written through matching
 * getters and setters. clear() resets all 23 fields to sentinel values, and toString prints every
 * column in declaration order, one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so rows are only created through subclasses, which inherit the fields, accessors and
 * shared column registry defined here.
 */
public abstract class TResTapeMediaChangerTable extends DBTable {

		/**
		 * The static block below writes the same table name as a separate literal into each
		 * ColumnInfo, so a rename has to change that block as well as this constant.
		 */
		protected final static String TABLE_NM = "T_RES_TAPE_MEDIA_CHANGER";
	    
		/**
		 * Static and shared by every instance and subclass. It is filled once during class
		 * initialization and then only read, and keys are compared as exact, case-sensitive
		 * strings. Hashtable synchronizes each call, so concurrent lookups need no extra locking.
		 */
		private static Hashtable m_colList = new Hashtable();

		/**
		 * Each field's Java type follows its registered SQL type: INTEGER maps to int, SMALLINT to
		 * short, VARCHAR to String and TIMESTAMP to Timestamp. The primitive fields cannot hold
		 * null, so clear() uses MIN_VALUE to mark them empty.
		 */
		protected int m_TapeMediaChangerId;

		protected short m_SystemCreationClassNameId;

		protected short m_CreationClassNameId;

		protected short m_SystemNamesId;

		protected String m_DeviceId;

		protected int m_OperationalStatus;

		protected String m_ElementName;

		protected int m_TapeLibraryId;

		protected short m_MediaFlipSupported;

		protected String m_Caption;

		protected String m_Description;

		protected int m_NodeId;

		protected String m_FirmwareVersion;

		protected int m_LocationId;

		/**
		 * The getter returns this reference directly, so a caller that mutates the returned
		 * Timestamp also changes the value held in this row.
		 */
		protected Timestamp m_UpdateTimestamp;

		protected short m_ConsolidatedStatus;

		protected short m_Detectable;

		protected String m_DisplayName;

		protected short m_PropagatedStatus;

		protected String m_UserAttrib1;

		protected String m_UserAttrib2;

		protected String m_UserAttrib3;

		protected short m_AckStatus;

		/**
		 * These constants have the same text as the keys in m_colList, so passing one of them to
		 * getColumnInfo always finds an entry.
		 */
		public static final String TAPE_MEDIA_CHANGER_ID = "TAPE_MEDIA_CHANGER_ID";

		public static final String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID";

		public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";

		public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID";

		public static final String DEVICE_ID = "DEVICE_ID";

		public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

		public static final String ELEMENT_NAME = "ELEMENT_NAME";

		public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";

		public static final String MEDIA_FLIP_SUPPORTED = "MEDIA_FLIP_SUPPORTED";

		public static final String CAPTION = "CAPTION";

		public static final String DESCRIPTION = "DESCRIPTION";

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

		public static final String ACK_STATUS = "ACK_STATUS";

	    static {
	        // Each column gets a new ColumnInfo with the same three setters and is stored under
	        // its name. Putting a second entry under an existing key would silently replace the
	        // first. Adding a column means adding a field, a constant, an entry here, a getter and
	        // setter, and lines in toString and clear.
	        ColumnInfo colInfo;
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("TAPE_MEDIA_CHANGER_ID");
	        // java.sql.Types.INTEGER goes with the int field m_TapeMediaChangerId; other INTEGER
	        // columns follow the same pairing with int fields.
	        colInfo.setDataType(java.sql.Types.INTEGER);
	        m_colList.put("TAPE_MEDIA_CHANGER_ID", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("SYSTEM_CREATION_CLASS_NAME_ID");
	        // SMALLINT entries, such as this one, correspond to the short fields, whose cleared
	        // value is Short.MIN_VALUE, which is -32768.
	        colInfo.setDataType(java.sql.Types.SMALLINT);
	        m_colList.put("SYSTEM_CREATION_CLASS_NAME_ID", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("CREATION_CLASS_NAME_ID");
	        colInfo.setDataType(java.sql.Types.SMALLINT);
	        m_colList.put("CREATION_CLASS_NAME_ID", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("SYSTEM_NAMES_ID");
	        colInfo.setDataType(java.sql.Types.SMALLINT);
	        m_colList.put("SYSTEM_NAMES_ID", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("DEVICE_ID");
	        colInfo.setDataType(java.sql.Types.VARCHAR);
	        m_colList.put("DEVICE_ID", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("OPERATIONAL_STATUS");
	        colInfo.setDataType(java.sql.Types.INTEGER);
	        m_colList.put("OPERATIONAL_STATUS", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("ELEMENT_NAME");
	        colInfo.setDataType(java.sql.Types.VARCHAR);
	        m_colList.put("ELEMENT_NAME", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("TAPE_LIBRARY_ID");
	        colInfo.setDataType(java.sql.Types.INTEGER);
	        m_colList.put("TAPE_LIBRARY_ID", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("MEDIA_FLIP_SUPPORTED");
	        colInfo.setDataType(java.sql.Types.SMALLINT);
	        m_colList.put("MEDIA_FLIP_SUPPORTED", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("CAPTION");
	        colInfo.setDataType(java.sql.Types.VARCHAR);
	        m_colList.put("CAPTION", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("DESCRIPTION");
	        colInfo.setDataType(java.sql.Types.VARCHAR);
	        m_colList.put("DESCRIPTION", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("NODE_ID");
	        colInfo.setDataType(java.sql.Types.INTEGER);
	        m_colList.put("NODE_ID", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("FIRMWARE_VERSION");
	        colInfo.setDataType(java.sql.Types.VARCHAR);
	        m_colList.put("FIRMWARE_VERSION", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("LOCATION_ID");
	        colInfo.setDataType(java.sql.Types.INTEGER);
	        m_colList.put("LOCATION_ID", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("UPDATE_TIMESTAMP");
	        // The only TIMESTAMP column; it matches the Timestamp field m_UpdateTimestamp and is
	        // the only column that clear() resets to DBConstants.INVALID_TIMESTAMP_VALUE.
	        colInfo.setDataType(java.sql.Types.TIMESTAMP);
	        m_colList.put("UPDATE_TIMESTAMP", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("CONSOLIDATED_STATUS");
	        colInfo.setDataType(java.sql.Types.SMALLINT);
	        m_colList.put("CONSOLIDATED_STATUS", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("DETECTABLE");
	        colInfo.setDataType(java.sql.Types.SMALLINT);
	        m_colList.put("DETECTABLE", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("DISPLAY_NAME");
	        colInfo.setDataType(java.sql.Types.VARCHAR);
	        m_colList.put("DISPLAY_NAME", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("PROPAGATED_STATUS");
	        colInfo.setDataType(java.sql.Types.SMALLINT);
	        m_colList.put("PROPAGATED_STATUS", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("USER_ATTRIB1");
	        colInfo.setDataType(java.sql.Types.VARCHAR);
	        m_colList.put("USER_ATTRIB1", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("USER_ATTRIB2");
	        colInfo.setDataType(java.sql.Types.VARCHAR);
	        m_colList.put("USER_ATTRIB2", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("USER_ATTRIB3");
	        colInfo.setDataType(java.sql.Types.VARCHAR);
	        m_colList.put("USER_ATTRIB3", colInfo);
	        
	        colInfo = new ColumnInfo();
	        colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER");
	        colInfo.setName("ACK_STATUS");
	        colInfo.setDataType(java.sql.Types.SMALLINT);
	        m_colList.put("ACK_STATUS", colInfo);
	        
	    }

		

		/**
		 * Getters return the stored field as is, with no check. After clear() this one returns
		 * Integer.MIN_VALUE (-2147483648) rather than signalling that the value is missing.
		 */
		public int getTapeMediaChangerId() {
			return m_TapeMediaChangerId;
		}

		

		public short getSystemCreationClassNameId() {
			return m_SystemCreationClassNameId;
		}

		

		public short getCreationClassNameId() {
			return m_CreationClassNameId;
		}

		

		public short getSystemNamesId() {
			return m_SystemNamesId;
		}

		

		/**
		 * String getters can return null if a setter stored null, or
		 * DBConstants.INVALID_STRING_VALUE after clear().
		 */
		public String getDeviceId() {
			return m_DeviceId;
		}

		

		public int getOperationalStatus() {
			return m_OperationalStatus;
		}

		

		public String getElementName() {
			return m_ElementName;
		}

		

		public int getTapeLibraryId() {
			return m_TapeLibraryId;
		}

		

		public short getMediaFlipSupported() {
			return m_MediaFlipSupported;
		}

		

		public String getCaption() {
			return m_Caption;
		}

		

		public String getDescription() {
			return m_Description;
		}

		

		public int getNodeId() {
			return m_NodeId;
		}

		

		public String getFirmwareVersion() {
			return m_FirmwareVersion;
		}

		

		public int getLocationId() {
			return m_LocationId;
		}

		

		public Timestamp getUpdateTimestamp() {
			return m_UpdateTimestamp;
		}

		

		public short getConsolidatedStatus() {
			return m_ConsolidatedStatus;
		}

		

		public short getDetectable() {
			return m_Detectable;
		}

		

		public String getDisplayName() {
			return m_DisplayName;
		}

		

		public short getPropagatedStatus() {
			return m_PropagatedStatus;
		}

		

		public String getUserAttrib1() {
			return m_UserAttrib1;
		}

		

		public String getUserAttrib2() {
			return m_UserAttrib2;
		}

		

		public String getUserAttrib3() {
			return m_UserAttrib3;
		}

		

		public short getAckStatus() {
			return m_AckStatus;
		}

		

		/**
		 * Setters store the argument without validation. Passing Integer.MIN_VALUE here produces a
		 * state that looks the same as a cleared field.
		 */
		public void setTapeMediaChangerId(int TapeMediaChangerId) {
			m_TapeMediaChangerId = TapeMediaChangerId;
		}

		

		public void setSystemCreationClassNameId(short SystemCreationClassNameId) {
			m_SystemCreationClassNameId = SystemCreationClassNameId;
		}

		

		public void setCreationClassNameId(short CreationClassNameId) {
			m_CreationClassNameId = CreationClassNameId;
		}

		

		public void setSystemNamesId(short SystemNamesId) {
			m_SystemNamesId = SystemNamesId;
		}

		

		/**
		 * Accepts null. toString would then print the text "null" for DEVICE_ID, because
		 * StringBuffer.append(String) writes "null" for a null reference.
		 */
		public void setDeviceId(String DeviceId) {
			m_DeviceId = DeviceId;
		}

		

		public void setOperationalStatus(int OperationalStatus) {
			m_OperationalStatus = OperationalStatus;
		}

		

		public void setElementName(String ElementName) {
			m_ElementName = ElementName;
		}

		

		public void setTapeLibraryId(int TapeLibraryId) {
			m_TapeLibraryId = TapeLibraryId;
		}

		

		public void setMediaFlipSupported(short MediaFlipSupported) {
			m_MediaFlipSupported = MediaFlipSupported;
		}

		

		public void setCaption(String Caption) {
			m_Caption = Caption;
		}

		

		public void setDescription(String Description) {
			m_Description = Description;
		}

		

		public void setNodeId(int NodeId) {
			m_NodeId = NodeId;
		}

		

		public void setFirmwareVersion(String FirmwareVersion) {
			m_FirmwareVersion = FirmwareVersion;
		}

		

		public void setLocationId(int LocationId) {
			m_LocationId = LocationId;
		}

		

		public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
			m_UpdateTimestamp = UpdateTimestamp;
		}

		

		public void setConsolidatedStatus(short ConsolidatedStatus) {
			m_ConsolidatedStatus = ConsolidatedStatus;
		}

		

		public void setDetectable(short Detectable) {
			m_Detectable = Detectable;
		}

		

		public void setDisplayName(String DisplayName) {
			m_DisplayName = DisplayName;
		}

		

		public void setPropagatedStatus(short PropagatedStatus) {
			m_PropagatedStatus = PropagatedStatus;
		}

		

		public void setUserAttrib1(String UserAttrib1) {
			m_UserAttrib1 = UserAttrib1;
		}

		

		public void setUserAttrib2(String UserAttrib2) {
			m_UserAttrib2 = UserAttrib2;
		}

		

		public void setUserAttrib3(String UserAttrib3) {
			m_UserAttrib3 = UserAttrib3;
		}

		

		public void setAckStatus(short AckStatus) {
			m_AckStatus = AckStatus;
		}

		

		/**
		 * Builds one line per column in the form NAME, a colon, two tabs, the value, then a
		 * newline, following field declaration order. For example, after clear() the first line
		 * reads "TAPE_MEDIA_CHANGER_ID:" followed by two tabs and -2147483648. Short fields are
		 * widened to int when appended, so a cleared short prints -32768.
		 */
		public String toString() {
			StringBuffer output = new StringBuffer();
			output.append("TAPE_MEDIA_CHANGER_ID:\t\t");
			output.append(getTapeMediaChangerId());
			output.append("\n");
			output.append("SYSTEM_CREATION_CLASS_NAME_ID:\t\t");
			output.append(getSystemCreationClassNameId());
			output.append("\n");
			output.append("CREATION_CLASS_NAME_ID:\t\t");
			output.append(getCreationClassNameId());
			output.append("\n");
			output.append("SYSTEM_NAMES_ID:\t\t");
			output.append(getSystemNamesId());
			output.append("\n");
			output.append("DEVICE_ID:\t\t");
			// String values are appended directly, so null prints as "null" and a cleared value
			// prints as whatever DBConstants.INVALID_STRING_VALUE contains.
			output.append(getDeviceId());
			output.append("\n");
			output.append("OPERATIONAL_STATUS:\t\t");
			output.append(getOperationalStatus());
			output.append("\n");
			output.append("ELEMENT_NAME:\t\t");
			output.append(getElementName());
			output.append("\n");
			output.append("TAPE_LIBRARY_ID:\t\t");
			output.append(getTapeLibraryId());
			output.append("\n");
			output.append("MEDIA_FLIP_SUPPORTED:\t\t");
			output.append(getMediaFlipSupported());
			output.append("\n");
			output.append("CAPTION:\t\t");
			output.append(getCaption());
			output.append("\n");
			output.append("DESCRIPTION:\t\t");
			output.append(getDescription());
			output.append("\n");
			output.append("NODE_ID:\t\t");
			output.append(getNodeId());
			output.append("\n");
			output.append("FIRMWARE_VERSION:\t\t");
			output.append(getFirmwareVersion());
			output.append("\n");
			output.append("LOCATION_ID:\t\t");
			output.append(getLocationId());
			output.append("\n");
			output.append("UPDATE_TIMESTAMP:\t\t");
			// A Timestamp is appended through its own toString, in the JDBC escape form of date
			// and time with fractional seconds; null prints as "null".
			output.append(getUpdateTimestamp());
			output.append("\n");
			output.append("CONSOLIDATED_STATUS:\t\t");
			output.append(getConsolidatedStatus());
			output.append("\n");
			output.append("DETECTABLE:\t\t");
			output.append(getDetectable());
			output.append("\n");
			output.append("DISPLAY_NAME:\t\t");
			output.append(getDisplayName());
			output.append("\n");
			output.append("PROPAGATED_STATUS:\t\t");
			output.append(getPropagatedStatus());
			output.append("\n");
			output.append("USER_ATTRIB1:\t\t");
			output.append(getUserAttrib1());
			output.append("\n");
			output.append("USER_ATTRIB2:\t\t");
			output.append(getUserAttrib2());
			output.append("\n");
			output.append("USER_ATTRIB3:\t\t");
			output.append(getUserAttrib3());
			output.append("\n");
			output.append("ACK_STATUS:\t\t");
			output.append(getAckStatus());
			output.append("\n");
			return output.toString();
		}

		

		/**
		 * Resets every column to a sentinel value instead of to Java defaults, so a zero or null
		 * stored by a setter can be told apart from a field that was cleared. Numeric fields get
		 * their type's MIN_VALUE; strings and the timestamp get the invalid values from
		 * DBConstants.
		 */
		public void clear() {
			// For int columns the marker is -2147483648; code that reads these fields has to
			// compare against Integer.MIN_VALUE rather than 0 to detect a cleared field.
			m_TapeMediaChangerId = Integer.MIN_VALUE;
			// For short columns the marker is -32768, so a real SMALLINT value of -32768 cannot be
			// told apart from a cleared field.
			m_SystemCreationClassNameId = Short.MIN_VALUE;
			m_CreationClassNameId = Short.MIN_VALUE;
			m_SystemNamesId = Short.MIN_VALUE;
			// The string fields share the DBConstants.INVALID_STRING_VALUE object, so an equality
			// check against that constant identifies a cleared string.
			m_DeviceId = DBConstants.INVALID_STRING_VALUE;
			m_OperationalStatus = Integer.MIN_VALUE;
			m_ElementName = DBConstants.INVALID_STRING_VALUE;
			m_TapeLibraryId = Integer.MIN_VALUE;
			m_MediaFlipSupported = Short.MIN_VALUE;
			m_Caption = DBConstants.INVALID_STRING_VALUE;
			m_Description = DBConstants.INVALID_STRING_VALUE;
			m_NodeId = Integer.MIN_VALUE;
			m_FirmwareVersion = DBConstants.INVALID_STRING_VALUE;
			m_LocationId = Integer.MIN_VALUE;
			// The timestamp also uses a shared DBConstants value. A caller that mutates the
			// Timestamp returned by getUpdateTimestamp after clear() would be changing that shared
			// object.
			m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
			m_ConsolidatedStatus = Short.MIN_VALUE;
			m_Detectable = Short.MIN_VALUE;
			m_DisplayName = DBConstants.INVALID_STRING_VALUE;
			m_PropagatedStatus = Short.MIN_VALUE;
			m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
			m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
			m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
			m_AckStatus = Short.MIN_VALUE;
			
		}

		/**
		 * Static, so it returns the same name regardless of which subclass it is called through.
		 */
		public static String getTablename() {
			return TABLE_NM;
		}

	    /**
	     * Looks the name up exactly as given. An unknown or differently cased name, such as
	     * "device_id", returns null. Passing a null name throws NullPointerException, because
	     * Hashtable rejects null keys. The cast is needed because the map is a raw type.
	     */
	    public static ColumnInfo getColumnInfo(String colName) {
	        return (ColumnInfo) m_colList.get(colName);
	    }
	    
	    /**
	     * The clone is shallow: callers can add or remove entries in the returned table without
	     * affecting the registry, but the ColumnInfo objects in it are the shared ones, so
	     * changing one through the copy changes it for every caller.
	     */
	    public static Hashtable getColumns() {
	        return (Hashtable) m_colList.clone();
	    }
}
