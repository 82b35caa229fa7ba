/*
 * Maps one row of the T_RES_PHYSICAL_VOLUME table to an object and runs insert, update, delete and
 * retrieve against that table, either from the object's own fields or from caller-built hashtables
 * of column to value. Five columns (vendor, model, system creation class name, creation class
 * name, system names) are stored as short ids but can also be handled as readable names. Every
 * write and lookup path first passes any supplied name through Normalizer to get its id, and
 * setFields turns the ids read back into names again. The instance methods share the inherited
 * htColsAndValues and htWhereClause tables, each clearing the one it fills before use, and treat
 * DEVICE_ID together with SYSTEM_NAMES_ID as the row key. The nested cursor applies the same
 * name-to-id step to its filter before it opens, and builds objects from rows through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_PHYSICAL_VOLUME; the numeric column fields, their setters, the column
 * lookup getColumnInfo and the shared htColsAndValues/htWhereClause tables all come from the
 * superclass, while this class adds the name-based fields and the database operations.
 */
public class PhysicalVolume extends TResPhysicalVolumeTable{
	/**
	 * These five fields hold readable names for the matching short id columns; when one is
	 * non-null, insert, update, delete and retrieve replace the numeric id with Normalizer's
	 * lookup of the name before building any SQL, so a name set here wins over an id set directly.
	 */
	private String m_VendorId_str;
	private String m_ModelId_str;
	private String m_SystemCreationClassNameId_str;
	private String m_CreationClassNameId_str;
	private String m_SystemNamesId_str;

	/**
	 *  	@param vendor - the VENDOR_ID
	 */
	public void setVendor(String vendor)
	{
		// Passing null means the next write uses m_VendorId exactly as it was set through
		// setVendorId or read by setFields.
		m_VendorId_str = vendor;
	}

	/**
	 *  	@return a vendor
	 */
	public String getVendor()
	{
		return m_VendorId_str;
	}

	/**
	 *  	@param model - the MODEL_ID
	 */
	public void setModel(String model)
	{
		m_ModelId_str = model;
	}

	/**
	 *  	@return a model
	 */
	public String getModel()
	{
		return m_ModelId_str;
	}

	/**
	 *  	@param systemCreationClassName - the SYSTEM_CREATION_CLASS_NAME_ID
	 */
	public void setSystemCreationClassName(String systemCreationClassName)
	{
		m_SystemCreationClassNameId_str = systemCreationClassName;
	}

	/**
	 *  	@return a system creation class name
	 */
	public String getSystemCreationClassName()
	{
		return m_SystemCreationClassNameId_str;
	}

	/**
	 *  	@param creationClassName - the CREATION_CLASS_NAME_ID
	 */
	public void setCreationClassName(String creationClassName)
	{
		m_CreationClassNameId_str = creationClassName;
	}

	/**
	 *  	@return a creation class name
	 */
	public String getCreationClassName()
	{
		return m_CreationClassNameId_str;
	}

	/**
	 *  	@param systemNames - the SYSTEM_NAMES_ID
	 */
	public void setSystemNames(String systemNames)
	{
		m_SystemNamesId_str = systemNames;
	}

	/**
	 *  	@return a system names
	 */
	public String getSystemNames()
	{
		return m_SystemNamesId_str;
	}

	/**
	* Inner class which is extending DBCursor
	**/
	public static class PhysicalVolumeCursor extends DBCursor {
		/**
		 * One instance reused by getAttributes for every row, so callers of that method must copy
		 * what they need before moving the cursor on.
		 */
		private PhysicalVolume element = new PhysicalVolume();
		/**
		 * Kept so that setFields can run its id-to-name lookups on the same connection the cursor
		 * reads from.
		 */
		private DBConnection con;

        // 	enum fields to be integers
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
		{
			// A null filter is handed to DBCursor unchanged; otherwise the caller's table is
			// rewritten in place and returned, so passing the same table again would send the id
			// strings back through the name lookups.
			if (htWhereClause == null)
			{
				return null;
			}
			// Each filter value for these five columns must be a String name (it is cast); it is
			// replaced by the id as a string, for example a vendor name whose id is 7 becomes "7".
			if (htWhereClause.get(PhysicalVolume.getColumnInfo("VENDOR_ID")) != null)
			{
				htWhereClause.put(PhysicalVolume.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("VENDOR_ID")))));
			}
			if (htWhereClause.get(PhysicalVolume.getColumnInfo("MODEL_ID")) != null)
			{
				htWhereClause.put(PhysicalVolume.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("MODEL_ID")))));
			}
			if (htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
			{
				htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
			}
			if (htWhereClause.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			{
				htWhereClause.put(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}
			if (htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) != null)
			{
				htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")))));
			}
			return htWhereClause;
        }
		public PhysicalVolumeCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			// normalize is static because it runs inside the super(...) argument list, before the
			// instance exists, so the DBCursor opens with ids rather than names in its filter.
			super("T_RES_PHYSICAL_VOLUME", con, normalize(con, htWhereClause), columns);
			// Stored after super returns; nothing in the superclass constructor can see it.
			this.con=con;
		}
		public PhysicalVolume getObject() throws SQLException {
			PhysicalVolume el = null;
			// DBrs is the inherited current-row result set; with none present, null is returned
			// rather than an empty object.
			if (DBrs != null) {
				// A fresh object per call, unlike getAttributes, so results can be kept across
				// rows.
				el = new PhysicalVolume();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public PhysicalVolume getAttributes() throws SQLException {
			if (DBrs != null) {
				// Overwrites and returns the shared element, so two calls on different rows give
				// the same reference holding only the later row.
				element.setFields(con, DBrs);
				return element;
			}
			else return null;
		}
	}
  /**
	* Getter of the DBCursor
	* @param con db connection
	* @param htWhereClause where clause
	**/
	public static PhysicalVolumeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		// The caller's where table is normalized in place by the cursor constructor before the
		// query opens.
		return new PhysicalVolumeCursor(con, htWhereClause, columns);
	}
	/**
	* 	Constructor.
	* 	Creates a new empty PhysicalVolume.
	* 	The internal class variables are set to the invalid value
	**/
	public PhysicalVolume(){
		super();
		// clear() runs after the superclass setup so this object starts from the unset state that
		// setNonKeyValues skips.
		clear();
	}
	/**
	* 	Constructor.
	* 	Creates a new filled PhysicalVolume.
	* 	@param PhysicalVolumeId	the S_PHYSICAL_VOLUME_ID field
	* @param VendorId	the S_VENDOR_ID field
	* @param ModelId	the S_MODEL_ID field
	* @param SerialNumber	the S_SERIAL_NUMBER field
	* @param FirmwareRev	the S_FIRMWARE_REV field
	* @param ManufactureDate	the S_MANUFACTURE_DATE field
	* @param UseCount	the S_USE_COUNT field
	* @param DeviceType	the S_DEVICE_TYPE field
	* @param UnsupportedModel	the S_UNSUPPORTED_MODEL field
	* @param Flags	the S_FLAGS field
	* @param RemovableMedium	the S_REMOVABLE_MEDIUM field
	* @param MultiPort	the S_MULTI_PORT field
	* @param DiscoveredTime	the S_DISCOVERED_TIME field
	* @param StorageSystemType	the S_STORAGE_SYSTEM_TYPE field
	* @param DiskGroupId	the S_DISK_GROUP_ID field
	* @param UpdateTimestamp	the S_UPDATE_TIMESTAMP field
	* @param SystemCreationClassNameId	the S_SYSTEM_CREATION_CLASS_NAME_ID field
	* @param CreationClassNameId	the S_CREATION_CLASS_NAME_ID field
	* @param SystemNamesId	the S_SYSTEM_NAMES_ID field
	* @param SubsystemId	the S_SUBSYSTEM_ID field
	* @param DeviceId	the S_DEVICE_ID field
	* @param Name	the S_NAME field
	* @param Tag	the S_TAG field
	* @param DisplayName	the S_DISPLAY_NAME field
	* @param Capacity	the S_CAPACITY field
	* @param SubsystemSerialNumber	the S_SUBSYSTEM_SERIAL_NUMBER field
	* @param Detectable	the S_DETECTABLE field
	* @param OperationalStatus	the S_OPERATIONAL_STATUS field
	* @param ConsolidatedStatus	the S_CONSOLIDATED_STATUS field
	* @param Lunssid	the S_LUNSSID field
	* @param HypervisorId	the S_HYPERVISOR_ID field
	* @param IsEncrypted	the S_IS_ENCRYPTED field
	* @param IsEncryptable	the S_IS_ENCRYPTABLE field
	* @param DiskType	the S_DISK_TYPE field
	* @param IsSolidState	the S_IS_SOLID_STATE field
	* @param Speed	the S_SPEED field
	* @param PropagatedStatus	the S_PROPAGATED_STATUS field
	* @param AckStatus	the S_ACK_STATUS field

	**/
	public PhysicalVolume(int PhysicalVolumeId, short VendorId, short ModelId, String SerialNumber, String FirmwareRev, Timestamp ManufactureDate, short UseCount, short DeviceType, String UnsupportedModel, short Flags, String RemovableMedium, String MultiPort, Timestamp DiscoveredTime, short StorageSystemType, int DiskGroupId, Timestamp UpdateTimestamp, short SystemCreationClassNameId, short CreationClassNameId, short SystemNamesId, int SubsystemId, String DeviceId, String Name, String Tag, String DisplayName, long Capacity, String SubsystemSerialNumber, short Detectable, int OperationalStatus, short ConsolidatedStatus, String Lunssid, int HypervisorId, short IsEncrypted, short IsEncryptable, short DiskType, short IsSolidState, String Speed, short PropagatedStatus, short AckStatus){
		super();
		// clear() comes before the assignments so that every field listed below overrides it; the
		// name fields stay null, so writes use these ids as given.
		clear();
		this.m_PhysicalVolumeId = PhysicalVolumeId;
		this.m_VendorId = VendorId;
		this.m_ModelId = ModelId;
		this.m_SerialNumber = SerialNumber;
		this.m_FirmwareRev = FirmwareRev;
		this.m_ManufactureDate = ManufactureDate;
		this.m_UseCount = UseCount;
		this.m_DeviceType = DeviceType;
		this.m_UnsupportedModel = UnsupportedModel;
		this.m_Flags = Flags;
		this.m_RemovableMedium = RemovableMedium;
		this.m_MultiPort = MultiPort;
		this.m_DiscoveredTime = DiscoveredTime;
		this.m_StorageSystemType = StorageSystemType;
		this.m_DiskGroupId = DiskGroupId;
		this.m_UpdateTimestamp = UpdateTimestamp;
		this.m_SystemCreationClassNameId = SystemCreationClassNameId;
		this.m_CreationClassNameId = CreationClassNameId;
		this.m_SystemNamesId = SystemNamesId;
		this.m_SubsystemId = SubsystemId;
		this.m_DeviceId = DeviceId;
		this.m_Name = Name;
		this.m_Tag = Tag;
		this.m_DisplayName = DisplayName;
		this.m_Capacity = Capacity;
		this.m_SubsystemSerialNumber = SubsystemSerialNumber;
		this.m_Detectable = Detectable;
		this.m_OperationalStatus = OperationalStatus;
		this.m_ConsolidatedStatus = ConsolidatedStatus;
		this.m_Lunssid = Lunssid;
		this.m_HypervisorId = HypervisorId;
		this.m_IsEncrypted = IsEncrypted;
		this.m_IsEncryptable = IsEncryptable;
		this.m_DiskType = DiskType;
		this.m_IsSolidState = IsSolidState;
		this.m_Speed = Speed;
		this.m_PropagatedStatus = PropagatedStatus;
		this.m_AckStatus = AckStatus;
	}
   /**
	* Puts every non-key field that holds a valid value into the given table
	* @param htColsAndValues 	columns and values to fill
	**/
  private void setNonKeyValues(Hashtable htColsAndValues)
     {
        // Each numeric field counts as set only if it differs from its type's minimum, so for
        // example m_UseCount 3 is written as "3" while Short.MIN_VALUE (-32768) is left out; a
        // real column value equal to that minimum can therefore never be written from here.
        // DEVICE_ID and SYSTEM_NAMES_ID are not added here, since the callers put them as keys.
        if (m_PhysicalVolumeId!=Integer.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
        if (m_VendorId!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
        if (m_ModelId!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
        // String and Timestamp fields are compared with != against the DBConstants marker objects,
        // so only that exact instance counts as unset; any other string, including an equal one,
        // is written.
        if (m_SerialNumber!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        if (m_FirmwareRev!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("FIRMWARE_REV"), m_FirmwareRev);
        // Timestamps go into the table as Timestamp objects, whereas numbers are converted to
        // strings first.
        if (m_ManufactureDate!=DBConstants.INVALID_TIMESTAMP_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("MANUFACTURE_DATE"), m_ManufactureDate);
        if (m_UseCount!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
        if (m_DeviceType!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("DEVICE_TYPE"), String.valueOf(m_DeviceType));
        if (m_UnsupportedModel!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("UNSUPPORTED_MODEL"), m_UnsupportedModel);
        if (m_Flags!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("FLAGS"), String.valueOf(m_Flags));
        if (m_RemovableMedium!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("REMOVABLE_MEDIUM"), m_RemovableMedium);
        if (m_MultiPort!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("MULTI_PORT"), m_MultiPort);
        if (m_DiscoveredTime!=DBConstants.INVALID_TIMESTAMP_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
        if (m_StorageSystemType!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("STORAGE_SYSTEM_TYPE"), String.valueOf(m_StorageSystemType));
        if (m_DiskGroupId!=Integer.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("DISK_GROUP_ID"), String.valueOf(m_DiskGroupId));
        if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        if (m_SystemCreationClassNameId!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(m_SystemCreationClassNameId));
        if (m_CreationClassNameId!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
        if (m_SubsystemId!=Integer.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_Name!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("NAME"), m_Name);
        if (m_Tag!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("TAG"), m_Tag);
        if (m_DisplayName!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        // Capacity is a long, so its unset marker is Long.MIN_VALUE rather than the short or int
        // minimum.
        if (m_Capacity!=Long.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
        if (m_SubsystemSerialNumber!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("SUBSYSTEM_SERIAL_NUMBER"), m_SubsystemSerialNumber);
        if (m_Detectable!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        if (m_OperationalStatus!=Integer.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
        if (m_ConsolidatedStatus!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
        if (m_Lunssid!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("LUNSSID"), m_Lunssid);
        if (m_HypervisorId!=Integer.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
        if (m_IsEncrypted!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("IS_ENCRYPTED"), String.valueOf(m_IsEncrypted));
        if (m_IsEncryptable!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("IS_ENCRYPTABLE"), String.valueOf(m_IsEncryptable));
        if (m_DiskType!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("DISK_TYPE"), String.valueOf(m_DiskType));
        if (m_IsSolidState!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("IS_SOLID_STATE"), String.valueOf(m_IsSolidState));
        if (m_Speed!=DBConstants.INVALID_STRING_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("SPEED"), m_Speed);
        if (m_PropagatedStatus!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
        if (m_AckStatus!=Short.MIN_VALUE)
           htColsAndValues.put(PhysicalVolume.getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
     }

	/**
	* Data insertion
	* @param con 		DBConnection
	* @throws SQLException
	**/
   @Override
   public boolean insert(DBConnection con)
     throws SQLException
   {
      // The shared table may still hold columns from an earlier call on this object, so it is
      // emptied before this row is built.
      htColsAndValues.clear();
      // Each name is resolved to its id on the given connection; the result replaces the numeric
      // field, so it also stays on the object after the insert.
      if (m_VendorId_str != null)
      {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      if (m_ModelId_str != null)
      {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
      }
      if (m_SystemCreationClassNameId_str != null)
      {
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
      }
      if (m_CreationClassNameId_str != null)
      {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
      }
      // The system names lookup has to run before the key check below, so a row given only by
      // setSystemNames still passes as having SYSTEM_NAMES_ID.
      if (m_SystemNamesId_str != null)
      {
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
      }					    if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key DEVICE_ID not found");
      // DEVICE_ID must differ from the string marker and SYSTEM_NAMES_ID from Short.MIN_VALUE; if
      // either is missing an SQLException is thrown before anything is sent.
      htColsAndValues.put(PhysicalVolume.getColumnInfo("DEVICE_ID"), m_DeviceId);				    if (m_SystemNamesId==Short.MIN_VALUE)
         throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
      htColsAndValues.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
      // Adds every other set column; it adds neither key column, so no entry put above is
      // overwritten.
      this.setNonKeyValues(htColsAndValues);

      // Returns whatever performInsert reports for the built column table.
      return DBQueryAssistant.performInsert("T_RES_PHYSICAL_VOLUME", con, htColsAndValues);
   }

	/**
	* Data insertion
	* @param con 		DBConnection
	* @param htinput 	input hashtable
	* @throws SQLException
	**/
   @Override
   public boolean insert(DBConnection con, Hashtable htinput)
     throws SQLException
   {
      // Works only from htinput and ignores the object's own fields.
      if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");

      // htinput is changed in place: each of the five name columns, if present, must hold a String
      // name and is replaced by its id as a string.
      if (htinput.get(PhysicalVolume.getColumnInfo("VENDOR_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("VENDOR_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("MODEL_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("MODEL_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")))));
      // Keys are checked after normalization, so SYSTEM_NAMES_ID may be supplied as a name; the
      // table, with both keys and all other columns, is inserted as it stands.
      if (htinput.get(PhysicalVolume.getColumnInfo("DEVICE_ID")) == null)
         throw new SQLException(" ERROR: key DEVICE_ID not found");
     if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) == null)
         throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
      return DBQueryAssistant.performInsert("T_RES_PHYSICAL_VOLUME", con, htinput);
   }

    /**
	* Data update
	* @param con 		DBConnection
	*/
   @Override
   public int update(DBConnection con)
     throws SQLException
   {
      // Both shared tables are emptied: column values go into htColsAndValues and the key into
      // htWhereClause.
      htColsAndValues.clear();
      htWhereClause.clear();
      if (m_VendorId_str != null)
      {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      if (m_ModelId_str != null)
      {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
      }
      if (m_SystemCreationClassNameId_str != null)
      {
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
      }
      if (m_CreationClassNameId_str != null)
      {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
      }
      if (m_SystemNamesId_str != null)
      {
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
      }					    if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key DEVICE_ID not found");
      // Key columns go only into the where table, so this update never changes DEVICE_ID or
      // SYSTEM_NAMES_ID of the row it matches.
      htWhereClause.put(PhysicalVolume.getColumnInfo("DEVICE_ID"), m_DeviceId);				    if (m_SystemNamesId==Short.MIN_VALUE)
         throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
      htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));

      // Only columns whose fields are set are written; unset fields leave the stored values
      // untouched.
      this.setNonKeyValues(htColsAndValues);

      if (htWhereClause.size()==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      // Returns what performUpdate returns for the row selected by DEVICE_ID and SYSTEM_NAMES_ID.
      return DBQueryAssistant.performUpdate("T_RES_PHYSICAL_VOLUME", con, htColsAndValues, htWhereClause);
   }

	/**
	* Data update
	* @param con 		DBConnection
	* @param htinput 	input hashtable
	* @throws SQLException
	**/
   @Override
   public int update(DBConnection con, Hashtable htinput)
     throws SQLException
   {
      // Like insert(con, htinput), this uses only the given table, but still empties the shared
      // where table of this object before filling it.
      if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

      // The same in-place rewrite of name columns to id strings as in the other table-based
      // methods.
      if (htinput.get(PhysicalVolume.getColumnInfo("VENDOR_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("VENDOR_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("MODEL_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("MODEL_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("DEVICE_ID")) == null)
         throw new SQLException(" ERROR: key DEVICE_ID not found");
     // The where clause copies the key values from htinput after normalization, so SYSTEM_NAMES_ID
     // there is the id string.
     htWhereClause.put(PhysicalVolume.getColumnInfo("DEVICE_ID"), htinput.get(PhysicalVolume.getColumnInfo("DEVICE_ID")));
     if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) == null)
         throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
     htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")));

      if (htWhereClause.size()==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      // htinput itself is the set of new values, key columns included, so the keys are set to the
      // same values they are matched on.
      return DBQueryAssistant.performUpdate("T_RES_PHYSICAL_VOLUME", con, htinput, htWhereClause);
   }

    /**
	* Data delete
	* @param con 		DBConnection
	* @throws SQLException
	**/
   @Override
   public int delete(DBConnection con)
     throws SQLException
   {
      // Only the where table is needed for a delete; it is cleared so no key from a previous call
      // remains.
      htWhereClause.clear();
      if (m_VendorId_str != null)
      {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      if (m_ModelId_str != null)
      {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
      }
      if (m_SystemCreationClassNameId_str != null)
      {
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
      }
      if (m_CreationClassNameId_str != null)
      {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
      }
      if (m_SystemNamesId_str != null)
      {
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
      }					    if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key DEVICE_ID not found");
      // The same key rule as insert: missing DEVICE_ID or SYSTEM_NAMES_ID throws before the delete
      // is sent, so this method removes only rows matching both keys.
      htWhereClause.put(PhysicalVolume.getColumnInfo("DEVICE_ID"), m_DeviceId);				    if (m_SystemNamesId==Short.MIN_VALUE)
         throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
      htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));

      if (htWhereClause.size()==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      // Returns what performDelete returns for the key match.
      return DBQueryAssistant.performDelete("T_RES_PHYSICAL_VOLUME", con, htWhereClause);
   }

	/**
	* Data delete
	* @param con 		DBConnection
	* @param htinput 	input hashtable
	* @throws SQLException
	**/
   @Override
   public int delete(DBConnection con, Hashtable htinput)
     throws SQLException
   {
      // Non-key columns in htinput are normalized but not used; only the two key columns end up in
      // the where clause.
      if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");
      htWhereClause.clear();

      if (htinput.get(PhysicalVolume.getColumnInfo("VENDOR_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("VENDOR_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("MODEL_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("MODEL_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("DEVICE_ID")) == null)
         throw new SQLException(" ERROR: key DEVICE_ID not found");
     // Both keys are copied after normalization, so a SYSTEM_NAMES_ID given as a name is matched
     // by its id.
     htWhereClause.put(PhysicalVolume.getColumnInfo("DEVICE_ID"), htinput.get(PhysicalVolume.getColumnInfo("DEVICE_ID")));
     if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) == null)
         throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
     htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")));
      if (htWhereClause.size()==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_PHYSICAL_VOLUME", con, htWhereClause);
   }

	 /**
	 * Data retrieve
	 * @param con 		DBConnection
	 * @throws SQLException
	 **/
   @Override
   public  boolean retrieve(DBConnection con)
     throws SQLException
   {
      // Looks a row up by the two key columns and, if one is found, overwrites this object's
      // fields with it.
      htWhereClause.clear();
      if (m_VendorId_str != null)
      {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      if (m_ModelId_str != null)
      {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
      }
      if (m_SystemCreationClassNameId_str != null)
      {
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
      }
      if (m_CreationClassNameId_str != null)
      {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
      }
      if (m_SystemNamesId_str != null)
      {
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
      }					    if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key DEVICE_ID not found");
      htWhereClause.put(PhysicalVolume.getColumnInfo("DEVICE_ID"), m_DeviceId);				    if (m_SystemNamesId==Short.MIN_VALUE)
         throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
      htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));

      if (htWhereClause.size()==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
			// Declared outside the try so the finally block can close the statement even when next
			// or setFields throws.
			DBResultSet DBrs = null;
      boolean res = false;
      try {
        // A null column list is passed, and setFields then reads every column by name from the
        // row.
        DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICAL_VOLUME", con, htWhereClause, null);
        // Only the first matching row is used; if there is none the object keeps its current
        // fields and false is returned.
        if (DBrs.next()) {
          setFields(con, DBrs);
          res = true;
        }
      } finally {
        // Closing the statement that produced the result set is done whether or not a row was
        // found.
        if (DBrs != null)
          DBrs.getStatement().close();
      }
			// True only when a row was read into this object.
			return res;
   }

   /**
	 * Data retrieve
	 * @param con 		DBConnection
	 * @param htinput 	input hashtable
	 * @throws SQLException
	 **/
   static public  PhysicalVolume retrieve(DBConnection con, Hashtable htinput)
     throws SQLException
   {
      // Static, so it cannot use the inherited where table and builds its own; htinput is still
      // normalized in place.
      if ((con==null) || (htinput==null)) throw new SQLException("ERROR invalid input");
      // A fresh table per call, so concurrent static calls do not share where clauses.
      Hashtable htWhereClause = new Hashtable();
			// Stays null unless a row is found, so callers get null rather than an empty object on
			// no match.
			PhysicalVolume el = null;
      if (htinput.get(PhysicalVolume.getColumnInfo("VENDOR_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("VENDOR_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("MODEL_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("MODEL_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("DEVICE_ID")) == null)
         throw new SQLException(" ERROR: key DEVICE_ID not found");
     htWhereClause.put(PhysicalVolume.getColumnInfo("DEVICE_ID"), htinput.get(PhysicalVolume.getColumnInfo("DEVICE_ID")));
     if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) == null)
         throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
     htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")));
      if (htWhereClause.size()==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
      try {
        // Only DEVICE_ID and SYSTEM_NAMES_ID filter the query; other columns in htinput have no
        // effect on which row is returned.
        DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICAL_VOLUME", con, htWhereClause, null);
        // Only the first matching row becomes an object; setFields also fills its five name fields
        // from the ids.
        if (DBrs.next()) {
           el = new PhysicalVolume();
           el.setFields(con, DBrs);
        }
      } finally {
        if (DBrs != null)
          DBrs.getStatement().close();
      }
			// Null when no row matched the two keys.
			return el;
   }

   	/**
	* static methods
	**/
   static public int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
     throws SQLException
   {
      // Unlike the instance methods, this takes any where clause with no key check, so one call
      // can update every row matching the given columns.
      if ((con==null) || (htinput==null)|| (htWhereClause==null)) throw new SQLException("ERROR invalid input");
      if (htinput.get(PhysicalVolume.getColumnInfo("VENDOR_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("VENDOR_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("MODEL_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("MODEL_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      if (htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) != null)
	htinput.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")))));
      // The where table is normalized the same way as the values, so filters on vendor, model and
      // the other named columns may be given as names.
      if (htWhereClause.get(PhysicalVolume.getColumnInfo("VENDOR_ID")) != null)
	htWhereClause.put(PhysicalVolume.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("VENDOR_ID")))));
      if (htWhereClause.get(PhysicalVolume.getColumnInfo("MODEL_ID")) != null)
	htWhereClause.put(PhysicalVolume.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("MODEL_ID")))));
      if (htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
	htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      if (htWhereClause.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	htWhereClause.put(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      if (htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) != null)
	htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")))));

      // Both tables are passed as rewritten; the caller's maps now hold ids in place of names.
      return DBQueryAssistant.performUpdate("T_RES_PHYSICAL_VOLUME", con, htinput, htWhereClause);
   }

   /**
    * Static delete by any column match, with no key requirement, so the number of rows removed
    * depends only on the given filter.
    */
   static public int deletes(DBConnection con, Hashtable htWhereClause)
     throws SQLException
   {
      // Both connection and filter must be non-null; an empty filter is passed on to performDelete
      // as it is.
      if ((con==null)|| (htWhereClause==null)) throw new SQLException("ERROR invalid input");
      if (htWhereClause.get(PhysicalVolume.getColumnInfo("VENDOR_ID")) != null)
	htWhereClause.put(PhysicalVolume.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("VENDOR_ID")))));
      if (htWhereClause.get(PhysicalVolume.getColumnInfo("MODEL_ID")) != null)
	htWhereClause.put(PhysicalVolume.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("MODEL_ID")))));
      if (htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
	htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      if (htWhereClause.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	htWhereClause.put(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      if (htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")) != null)
	htWhereClause.put(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htWhereClause.get(PhysicalVolume.getColumnInfo("SYSTEM_NAMES_ID")))));
      // Returns what performDelete reports; the caller's table has been rewritten to ids.
      return DBQueryAssistant.performDelete("T_RES_PHYSICAL_VOLUME", con, htWhereClause);
   }

    /**
     *       Fills all fields from the current row of the result set and resolves
     *       the normalized ids to their names.
     *       @exception SQLException 
     **/
   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
       // Reads each column by name from the current row, so the column list given to a cursor must
       // include every column read here.
       setPhysicalVolumeId(DBrs.getInt("PHYSICAL_VOLUME_ID"));
       setVendorId(DBrs.getShort("VENDOR_ID"));
	   // Each name lookup reads the id field written by the setter just before it, so every id and
	   // name pair has to stay in this order.
	   setVendor(Normalizer.VendorGetName(con, m_VendorId));
       setModelId(DBrs.getShort("MODEL_ID"));
	   setModel(Normalizer.ModelGetName(con, m_ModelId));
       setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
       setFirmwareRev(DBrs.getString("FIRMWARE_REV"));
       setManufactureDate(DBrs.getTimestamp("MANUFACTURE_DATE"));
       setUseCount(DBrs.getShort("USE_COUNT"));
       setDeviceType(DBrs.getShort("DEVICE_TYPE"));
       setUnsupportedModel(DBrs.getString("UNSUPPORTED_MODEL"));
       setFlags(DBrs.getShort("FLAGS"));
       setRemovableMedium(DBrs.getString("REMOVABLE_MEDIUM"));
       setMultiPort(DBrs.getString("MULTI_PORT"));
       setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
       setStorageSystemType(DBrs.getShort("STORAGE_SYSTEM_TYPE"));
       setDiskGroupId(DBrs.getInt("DISK_GROUP_ID"));
       setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
       setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
	   setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con, m_SystemCreationClassNameId));
       setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
	   setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
       // The name fields filled here are used again by a later insert, update, delete or retrieve
       // on this object, which turns them back into ids and so overrides any id set in between.
       setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
	   setSystemNames(Normalizer.SystemNamesGetName(con, m_SystemNamesId));
       setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
       // The two key fields are filled like any other, so after a retrieve or cursor read the
       // object carries the keys needed for update or delete.
       setDeviceId(DBrs.getString("DEVICE_ID"));
       setName(DBrs.getString("NAME"));
       setTag(DBrs.getString("TAG"));
       setDisplayName(DBrs.getString("DISPLAY_NAME"));
       // Capacity is read as a long, matching the Long.MIN_VALUE test that setNonKeyValues applies
       // to it.
       setCapacity(DBrs.getLong("CAPACITY"));
       setSubsystemSerialNumber(DBrs.getString("SUBSYSTEM_SERIAL_NUMBER"));
       setDetectable(DBrs.getShort("DETECTABLE"));
       setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
       setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
       setLunssid(DBrs.getString("LUNSSID"));
       setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
       setIsEncrypted(DBrs.getShort("IS_ENCRYPTED"));
       setIsEncryptable(DBrs.getShort("IS_ENCRYPTABLE"));
       setDiskType(DBrs.getShort("DISK_TYPE"));
       setIsSolidState(DBrs.getShort("IS_SOLID_STATE"));
       setSpeed(DBrs.getString("SPEED"));
       setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
       setAckStatus(DBrs.getShort("ACK_STATUS"));

   }
}
