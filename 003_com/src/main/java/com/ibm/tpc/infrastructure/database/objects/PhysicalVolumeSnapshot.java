/*
 * Maps rows of the T_RES_PHYSICAL_VOLUME_SNAPSHOT table to objects and runs insert, update, delete
 * and retrieve against it, using DEVICE_ID, SYSTEM_NAMES_ID and SNAPSHOT_ID as the row key. Five
 * columns (vendor, model, system creation class name, creation class name and system names) are
 * stored as short IDs. Normalizer turns names into those IDs before each write or lookup, and
 * turns the IDs back into names when a row is read. Instance methods build their column and where
 * maps from the object's fields, leaving out any field still at its sentinel value. The Hashtable
 * overloads take caller maps whose ID columns hold names and rewrite those entries in place. Rows
 * are read one at a time through retrieve, which fills an object through setFields, or through the
 * nested cursor, which applies the same name translation to its filter.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;


/**
 * Column fields, getColumnInfo, clear and the htColsAndValues and htWhereClause maps are not
 * declared here and come from the superclass. This class adds the five name fields and the
 * Normalizer translation between names and IDs.
 */
public class PhysicalVolumeSnapshot extends TResPhysicalVolumeSnapshotTable {

	//Vendor
	private String m_Vendor;
	/**
	 * modifies Vendor
	 */
	public void setVendor(String vendor) { m_Vendor = vendor; } 
	public String getVendor() { return m_Vendor; } 

	//Model
	private String m_Model;
	/**
	 * modifies Model
	 */
	public void setModel(String model) { m_Model = model; } 
	public String getModel() { return m_Model; } 

	//SystemCreationClassName
	private String m_SystemCreationClassName;
	/**
	 * modifies SystemCreationClassName
	 */
	public void setSystemCreationClassName(String systemCreationClassName) { m_SystemCreationClassName = systemCreationClassName; } 
	public String getSystemCreationClassName() { return m_SystemCreationClassName; } 

	//CreationClassName
	private String m_CreationClassName;
	/**
	 * modifies CreationClassName
	 */
	public void setCreationClassName(String creationClassName) { m_CreationClassName = creationClassName; } 
	public String getCreationClassName() { return m_CreationClassName; } 

	//SystemNames
	private String m_SystemNames;
	/**
	 * modifies SystemNames
	 */
	public void setSystemNames(String systemNames) { m_SystemNames = systemNames; } 
	public String getSystemNames() { return m_SystemNames; } 

	/**
	 * Walks the rows that match a where map. DBCursor manages DBrs, the current row, and this
	 * subclass only turns that row into a PhysicalVolumeSnapshot with names filled in.
	 */
	public static class PhysicalVolumeSnapshotCursor extends DBCursor{
		/**
		 * This single instance is refilled by getAttributes on every call. An object returned
		 * earlier changes when getAttributes is called again after the cursor has moved.
		 */
		private PhysicalVolumeSnapshot element=new PhysicalVolumeSnapshot();
		/**
		 * Kept so that setFields can look up names for the ID columns of each row.
		 */
		private DBConnection con;      
		
		/**
		 * Static because it runs inside the super(...) argument list, before the instance exists.
		 * Each ID column present in the map is treated as a name and replaced by the decimal
		 * string of its looked-up ID; for example, a VENDOR_ID entry holding a vendor name becomes
		 * "7" when VendorGetID returns 7. The caller's map is changed in place, so passing the
		 * same map again would send "7" to the lookup as if it were a name.
		 */
		private static java.util.Hashtable normalize(DBConnection con, java.util.Hashtable htWhereClause) throws SQLException{
			// A null filter is handed to DBCursor as null without any lookups.
			if(htWhereClause == null){ return null; }
			if(htWhereClause.get(TResPhysicalVolumeSnapshotTable.getColumnInfo("VENDOR_ID")) != null)
				htWhereClause.put(TResPhysicalVolumeSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(TResPhysicalVolumeSnapshotTable.getColumnInfo("VENDOR_ID")))));
			if(htWhereClause.get(TResPhysicalVolumeSnapshotTable.getColumnInfo("MODEL_ID")) != null)
				htWhereClause.put(TResPhysicalVolumeSnapshotTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(TResPhysicalVolumeSnapshotTable.getColumnInfo("MODEL_ID")))));
			if(htWhereClause.get(TResPhysicalVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(TResPhysicalVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(TResPhysicalVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
			if(htWhereClause.get(TResPhysicalVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(TResPhysicalVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(TResPhysicalVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if(htWhereClause.get(TResPhysicalVolumeSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID")) != null)
				htWhereClause.put(TResPhysicalVolumeSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htWhereClause.get(TResPhysicalVolumeSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID")))));
			
			return htWhereClause;
		}      
		
		public PhysicalVolumeSnapshotCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws SQLException{
			// The filter is translated before DBCursor sees it, so the query compares stored IDs
			// rather than names.
			super("T_RES_PHYSICAL_VOLUME_SNAPSHOT", con, normalize(con, htWhereClause), columns);
			this.con = con;
		}
		
		/**
		 * Builds a new object for each call from the current row, or returns null when DBrs is
		 * null. Unlike getAttributes, each result stays independent after the cursor advances.
		 */
		public PhysicalVolumeSnapshot getObject() throws SQLException{
			PhysicalVolumeSnapshot el = null;
			if(DBrs != null)
			{
				el=new PhysicalVolumeSnapshot();
				el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * Fills the shared element from the current row and returns it, or returns null when DBrs
		 * is null. Every call returns the same object, so a caller must copy values it needs to
		 * keep.
		 */
		public PhysicalVolumeSnapshot getAttributes() throws SQLException{
			if(DBrs != null)
			{
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}
	
	/**
	 * Factory for the cursor. The where map is rewritten in place as described for normalize, and
	 * the column vector is passed to DBCursor unchanged.
	 */
	public static PhysicalVolumeSnapshotCursor getCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws SQLException{
		return new PhysicalVolumeSnapshotCursor(con, htWhereClause, columns);
	}
	
	/**
	 * Calls the inherited clear(). The five name fields are private to this class, so they keep
	 * their Java default of null.
	 */
	public PhysicalVolumeSnapshot(){
		clear();
	}
	
	/**
	 * Sets every ID and column field directly but no name field, so later writes use the IDs given
	 * here unless a name setter is called first. Passing a sentinel such as -32768 for a short, or
	 * Integer.MIN_VALUE for an int, marks that column as absent for setNonKeyValues and the key
	 * checks.
	 */
	public PhysicalVolumeSnapshot(
			int SnapshotId,
			int PhysicalVolumeId,
			short VendorId,
			short ModelId,
			String SerialNumber,
			String FirmwareRev,
			Timestamp ManufactureDate,
			short UseCount,
			short DeviceType,
			String UnsupportedModel,
			short Flags,
			String RemovableMedium,
			String MultiPort,
			Timestamp DiscoveredTime,
			short StorageSystemType,
			int DiskGroupId,
			Timestamp UpdateTimestamp,
			short SystemCreationClassNameId,
			short CreationClassNameId,
			short SystemNamesId,
			
			
			int SubsystemId,
			
	        String DeviceId,
			String Name,
			String Tag,
			String DisplayName,
			long Capacity,
			String SubsystemSerialNumber,
			short Detectable,
			int OperationalStatus,
			short ConsolidatedStatus,
			String Lunssid,
			int HypervisorId,
			short IsEncrypted,
			short IsEncryptable,
			short DiskType,
			short IsSolidState,
			String Speed,
			int SnapshotToId,
			short PropagatedStatus,
			short AckStatus)
	{
		// clear() runs before the assignments so that it cannot overwrite the values passed in.
		clear();

		// SnapshotId, together with DeviceId and SystemNamesId below, forms the key that the
		// instance insert, update, delete and retrieve methods require.
		m_SnapshotId = SnapshotId;
		m_PhysicalVolumeId = PhysicalVolumeId;
		m_VendorId = VendorId;
		m_ModelId = ModelId;
		m_SerialNumber = SerialNumber;
		m_FirmwareRev = FirmwareRev;
		m_ManufactureDate = ManufactureDate;
		m_UseCount = UseCount;
		m_DeviceType = DeviceType;
		m_UnsupportedModel = UnsupportedModel;
		m_Flags = Flags;
		m_RemovableMedium = RemovableMedium;
		m_MultiPort = MultiPort;
		m_DiscoveredTime = DiscoveredTime;
		m_StorageSystemType = StorageSystemType;
		m_DiskGroupId = DiskGroupId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_SystemCreationClassNameId = SystemCreationClassNameId;
		m_CreationClassNameId = CreationClassNameId;
		m_SystemNamesId = SystemNamesId;
 		
		m_SubsystemId = SubsystemId;
		
		m_DeviceId = DeviceId;
		m_Name = Name;
		m_Tag = Tag;
		m_DisplayName = DisplayName;
		m_Capacity = Capacity;
		m_SubsystemSerialNumber = SubsystemSerialNumber;
		m_Detectable = Detectable;
		m_OperationalStatus = OperationalStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_Lunssid = Lunssid;
		m_HypervisorId = HypervisorId;
		m_IsEncrypted = IsEncrypted;
		m_IsEncryptable = IsEncryptable;
		m_DiskType = DiskType;
		m_IsSolidState = IsSolidState;
		m_Speed = Speed;
		m_SnapshotToId = SnapshotToId;
		m_PropagatedStatus = PropagatedStatus;
		m_AckStatus = AckStatus;
	}
	
	
	/**
	 * Adds each non-key column whose field is not at its sentinel: -32768 for shorts,
	 * Integer.MIN_VALUE for ints, Long.MIN_VALUE for CAPACITY, and the DBConstants invalid values
	 * for strings and timestamps. For example, m_UseCount = 3 adds USE_COUNT -> "3", while
	 * m_UseCount = -32768 adds nothing, so an update leaves that column as stored. DEVICE_ID,
	 * SNAPSHOT_ID and SYSTEM_NAMES_ID are never added here because callers handle the keys
	 * themselves.
	 */
	private void setNonKeyValues(java.util.Hashtable htColsAndValues){
		if(m_PhysicalVolumeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
		if(m_VendorId != -32768)
			htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		if(m_ModelId != -32768)
			htColsAndValues.put(getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
		if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		if(m_FirmwareRev != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FIRMWARE_REV"), m_FirmwareRev);
		// Timestamp values go into the map as Timestamp objects, while numeric columns go in as
		// decimal strings.
		if(m_ManufactureDate != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("MANUFACTURE_DATE"), m_ManufactureDate);
		if(m_UseCount != -32768)
			htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
		if(m_DeviceType != -32768)
			htColsAndValues.put(getColumnInfo("DEVICE_TYPE"), String.valueOf(m_DeviceType));
		if(m_UnsupportedModel != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("UNSUPPORTED_MODEL"), m_UnsupportedModel);
		if(m_Flags != -32768)
			htColsAndValues.put(getColumnInfo("FLAGS"), String.valueOf(m_Flags));
		if(m_RemovableMedium != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("REMOVABLE_MEDIUM"), m_RemovableMedium);
		if(m_MultiPort != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("MULTI_PORT"), m_MultiPort);
		if(m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
		if(m_StorageSystemType != -32768)
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_TYPE"), String.valueOf(m_StorageSystemType));
		if(m_DiskGroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_GROUP_ID"), String.valueOf(m_DiskGroupId));
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

		// Both class-name ID columns are written here as ordinary values. SYSTEM_NAMES_ID is also
		// resolved by Normalizer, but it is a key and is left out.
		if(m_SystemCreationClassNameId != -32768)
			htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(m_SystemCreationClassNameId));
		if(m_CreationClassNameId != -32768)
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));

		if(m_SubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

		if(m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if(m_Tag != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TAG"), m_Tag);
		if(m_DisplayName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		// CAPACITY is the only long column, so its sentinel is Long.MIN_VALUE rather than the
		// short or int one.
		if(m_Capacity != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
		if(m_SubsystemSerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_SERIAL_NUMBER"), m_SubsystemSerialNumber);
		if(m_Detectable != -32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if(m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if(m_ConsolidatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if(m_Lunssid != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LUNSSID"), m_Lunssid);
		if(m_HypervisorId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
		if(m_IsEncrypted != -32768)
			htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"), String.valueOf(m_IsEncrypted));
		if(m_IsEncryptable != -32768)
			htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE"), String.valueOf(m_IsEncryptable));
		if(m_DiskType != -32768)
			htColsAndValues.put(getColumnInfo("DISK_TYPE"), String.valueOf(m_DiskType));
		if(m_IsSolidState != -32768)
			htColsAndValues.put(getColumnInfo("IS_SOLID_STATE"), String.valueOf(m_IsSolidState));
		if(m_Speed != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SPEED"), m_Speed);
		if(m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		if(m_PropagatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		if(m_AckStatus != -32768)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	}
	
	/**
	 * Resolves any non-null name fields into their ID fields, requires all three keys, adds the
	 * non-key columns, and then inserts one row. The key checks come after name resolution, so a
	 * SystemNames name with no SystemNamesId still satisfies the SYSTEM_NAMES_ID check. The
	 * boolean returned is whatever DBQueryAssistant.performInsert returns.
	 */
	public boolean insert(DBConnection con)throws SQLException{
		// The map is shared with update and keeps entries between calls, so it is cleared first to
		// drop columns from an earlier call.
		htColsAndValues.clear();
	    if(m_Vendor != null)
	       m_VendorId = Normalizer.VendorGetID(con,m_Vendor);
	       
	    if(m_Model != null)
	    	m_ModelId = Normalizer.ModelGetID(con, m_Model);

	    if(m_SystemCreationClassName != null)
	    	m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassName);

	    if(m_CreationClassName != null)
	    	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassName);

	    if(m_SystemNames != null)
	    	m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNames);
	       

		// A key at its sentinel raises an SQLException before performInsert runs, although the
		// Normalizer lookups above have already been made by then.
		if(m_DeviceId != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
		}else{
			throw new SQLException("ERROR: key DEVICE_ID not found"); }
	    
		if(m_SystemNamesId != -32768){
			htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
		}else{
			throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found"); }
	    
		if(m_SnapshotId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}else{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found"); }
	

	    // Non-key columns are added after the keys. The two never collide because setNonKeyValues
	    // skips the key columns.
	    setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_PHYSICAL_VOLUME_SNAPSHOT", con, htColsAndValues);
	}
	
	/**
	 * Inserts the caller's map as the row after rewriting each present ID column from a name to
	 * its ID, in place. All three key columns must be present after that rewrite. A null
	 * connection or null map raises "ERROR invalid input". This object's fields are neither read
	 * nor changed.
	 */
	public boolean insert(DBConnection con, java.util.Hashtable htinput) throws SQLException{
		if((con != null)&&(htinput != null))
		{
			
			if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

			if(htinput.get(getColumnInfo("MODEL_ID")) != null)
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

			if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
				htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));

			
			// The key checks test only for presence. Apart from the name rewrite, the values reach
			// performInsert exactly as given.
			if(htinput.get(getColumnInfo("DEVICE_ID")) == null)throw new SQLException(" ERROR: key DEVICE_ID not found");
			if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			
			
			return DBQueryAssistant.performInsert("T_RES_PHYSICAL_VOLUME_SNAPSHOT", con, htinput);
		}
		throw new SQLException("ERROR invalid input"); 
	}
	
	
	/**
	 * Updates the row identified by the three key fields with every non-key field that is not at
	 * its sentinel, and returns the int from performUpdate. Keys go only into the where map and
	 * never into the SET map, so this method cannot change a row's key values.
	 */
	public int update(DBConnection con) throws SQLException{
		htColsAndValues.clear();
		// Both shared maps are cleared because each keeps the entries from the previous call on
		// this object.
		htWhereClause.clear();
	    if(m_Vendor != null)
		       m_VendorId = Normalizer.VendorGetID(con,m_Vendor);
		       
		    if(m_Model != null)
		    	m_ModelId = Normalizer.ModelGetID(con, m_Model);

		    if(m_SystemCreationClassName != null)
		    	m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassName);

		    if(m_CreationClassName != null)
		    	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassName);

		    if(m_SystemNames != null)
		    	m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNames);
		       

		if(m_DeviceId != DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
		else {
				throw new SQLException("ERROR: key DEVICE_ID not found");
			}
		    
		if(m_SystemNamesId != -32768)
			htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
		else {
				throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
			}
		    
		if(m_SnapshotId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else {
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			}
		
			// Only the SET map is filled here. Before performUpdate runs, every key has either
			// been placed in htWhereClause or caused an exception.
			setNonKeyValues(htColsAndValues);
	
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");	
	
			return DBQueryAssistant.performUpdate("T_RES_PHYSICAL_VOLUME_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * htinput serves both as the SET map and as the source of the where map, so each key column is
	 * also written back with the same value it is matched on. The name rewrite happens first, so
	 * the where map receives the resolved SYSTEM_NAMES_ID rather than the name.
	 */
	public int update(DBConnection con, java.util.Hashtable htinput) throws SQLException{
		if((con != null)&&(htinput != null))
		{
			// Only htWhereClause is reset here, because this overload does not use
			// htColsAndValues.
			htWhereClause.clear();
			
			if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

			if(htinput.get(getColumnInfo("MODEL_ID")) != null)
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

			if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
				htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));

			
			// Each key value is taken from htinput after normalization, and a missing key stops
			// the call before performUpdate runs.
			if(htinput.get(getColumnInfo("DEVICE_ID")) == null)throw new SQLException(" ERROR: key DEVICE_ID not found");
			else htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
			if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
			else htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(getColumnInfo("SYSTEM_NAMES_ID")));
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			else htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");	
			
			return DBQueryAssistant.performUpdate("T_RES_PHYSICAL_VOLUME_SNAPSHOT", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input"); 
	}
	
	
	/**
	 * Deletes the row identified by the three key fields, resolving any non-null names first as
	 * insert does. Non-key fields play no part. Returns the int from performDelete.
	 */
	public int delete(DBConnection con) throws SQLException{
		htWhereClause.clear();
	    if(m_Vendor != null)
		       m_VendorId = Normalizer.VendorGetID(con,m_Vendor);
		       
		    if(m_Model != null)
		    	m_ModelId = Normalizer.ModelGetID(con, m_Model);

		    if(m_SystemCreationClassName != null)
		    	m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassName);

		    if(m_CreationClassName != null)
		    	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassName);

		    if(m_SystemNames != null)
		    	m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNames);
		       

		if(m_DeviceId != DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
		else {
				throw new SQLException("ERROR: key DEVICE_ID not found");
			}
		    
		if(m_SystemNamesId != -32768)
			htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
		else {
				throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
			}
		    
		if(m_SnapshotId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else {
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			}
		
			
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");	
			
			return DBQueryAssistant.performDelete("T_RES_PHYSICAL_VOLUME_SNAPSHOT", con, htWhereClause);
	}
	
	/**
	 * Only the three key columns reach the where map. Other entries in htinput are rewritten from
	 * name to ID if they are ID columns, but have no effect on the delete.
	 */
	public int delete(DBConnection con, java.util.Hashtable htinput) throws SQLException{
		if((con != null)&&(htinput != null))
		{
			htWhereClause.clear();

			if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

			if(htinput.get(getColumnInfo("MODEL_ID")) != null)
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

			if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
				htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));

			
			if(htinput.get(getColumnInfo("DEVICE_ID")) == null)throw new SQLException(" ERROR: key DEVICE_ID not found");
			else htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
			if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
			else htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(getColumnInfo("SYSTEM_NAMES_ID")));
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			else htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			
			
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");	
			
			return DBQueryAssistant.performDelete("T_RES_PHYSICAL_VOLUME_SNAPSHOT", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input"); 
	}
	

	/**
	 * Loads the row matching the three key fields into this object and returns true. When no row
	 * matches, it returns false and leaves the fields as they were, apart from any ID fields just
	 * resolved from names. Only the first row of the result is read.
	 */
	public boolean retrieve(DBConnection con)throws SQLException{
		htWhereClause.clear();
	    if(m_Vendor != null)
		       m_VendorId = Normalizer.VendorGetID(con,m_Vendor);
		       
		    if(m_Model != null)
		    	m_ModelId = Normalizer.ModelGetID(con, m_Model);

		    if(m_SystemCreationClassName != null)
		    	m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassName);

		    if(m_CreationClassName != null)
		    	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassName);

		    if(m_SystemNames != null)
		    	m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNames);
		       

		if(m_DeviceId != DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
		else {
				throw new SQLException("ERROR: key DEVICE_ID not found");
			}
		    
		if(m_SystemNamesId != -32768)
			htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
		else {
				throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");
			}
		    
		if(m_SnapshotId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else {
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			}

			
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");	

		// A local result set, separate from the cursor's field of the same name.
		DBResultSet DBrs = null;
		boolean res = false;
		
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICAL_VOLUME_SNAPSHOT", con, htWhereClause, null);
			
			// Only the first matching row is copied; any further rows are not read.
			if(DBrs.next()){
				setFields(con, DBrs);
				res = true;
			}
		}finally{
		    if(DBrs != null)
		      DBrs.getStatement().close();
		}
		
		return res;
	}
	
	/**
	 * Static counterpart that builds a local where map from the three key entries of htinput. It
	 * returns a new object for the first matching row, or null when none matches. htinput is
	 * rewritten in place as in the other map overloads, and no instance maps are used.
	 */
	public static PhysicalVolumeSnapshot retrieve(DBConnection con, java.util.Hashtable htinput) throws SQLException{
		if((con != null)&&(htinput != null))
		{
			// This local map shadows the inherited htWhereClause, so the call shares no where map
			// with any object.
			java.util.Hashtable htWhereClause = new java.util.Hashtable();
			PhysicalVolumeSnapshot el = null;

			if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

			if(htinput.get(getColumnInfo("MODEL_ID")) != null)
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

			if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
				htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));

			
			if(htinput.get(getColumnInfo("DEVICE_ID")) == null)throw new SQLException(" ERROR: key DEVICE_ID not found");
			else htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
			if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");
			else htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(getColumnInfo("SYSTEM_NAMES_ID")));
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			else htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			
			
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");	
			
			DBResultSet DBrs = null;
			
			try{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICAL_VOLUME_SNAPSHOT", con, htWhereClause, null);

				if(DBrs.next()){
					el = new PhysicalVolumeSnapshot();
					el.setFields(con,DBrs);
				}
			}finally{
			    if(DBrs != null)
			      DBrs.getStatement().close();
			}
			
			return el;
		}
		throw new SQLException("ERROR invalid input"); 
	}
	
	
    /**
     * Updates every row that matches htWhereClause with the values in htinput, after rewriting
     * name entries to IDs in both maps in place. Unlike the instance overloads, it requires no key
     * columns, so a where map that holds only VENDOR_ID updates every row for that vendor.
     */
    public static  int update(DBConnection con,java.util.Hashtable htinput,java.util.Hashtable htWhereClause)
	throws java.sql.SQLException { 
		// Any null argument goes straight to "ERROR invalid input" before either map is touched.
		if((con != null)&&(htinput != null)&&(htWhereClause != null)){
			if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

			if(htinput.get(getColumnInfo("MODEL_ID")) != null)
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

			if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
				htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));


			// The where map is translated separately from the SET map, so a filter given as a name
			// matches the stored ID.
			if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
				htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));

			if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
				htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));

			if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));

			if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
				htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));

			return DBQueryAssistant.performUpdate("T_RES_PHYSICAL_VOLUME_SNAPSHOT",con,htinput,htWhereClause);
		}
		throw new java.sql.SQLException("ERROR invalid input");    
	}
	
	/**
	 * Deletes every row that matches htWhereClause, with no requirement for key columns, after
	 * rewriting name entries to IDs in place. A map holding only MODEL_ID removes all snapshots of
	 * that model. Returns the int from performDelete.
	 */
	public static	int deletes(DBConnection con,java.util.Hashtable htWhereClause)
	throws java.sql.SQLException {
		if((con != null)&&(htWhereClause != null)){
			if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
				htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));

			if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
				htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));

			if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));

			if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
				htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));

			return DBQueryAssistant.performDelete("T_RES_PHYSICAL_VOLUME_SNAPSHOT",con,htWhereClause);
		}
		throw new java.sql.SQLException("ERROR invalid input");
	} 
	
	/**
	 * Copies each column of the current row into the fields through the setters. After each of the
	 * five ID columns, it looks up the matching name with Normalizer and sets the name field. It
	 * does not advance the result set, so callers position the row first, as retrieve does with
	 * next(). Callers are retrieve, the static retrieve and both cursor accessors.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs)	throws SQLException
	{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setPhysicalVolumeId(DBrs.getInt("PHYSICAL_VOLUME_ID"));
		setVendorId(DBrs.getShort("VENDOR_ID"));
		// The name lookup reads m_VendorId rather than the row, so it must stay after setVendorId.
		// Once a non-null name is set, a later insert, update or delete resolves that name again
		// and overwrites any ID changed through setVendorId alone.
		setVendor(Normalizer.VendorGetName(con,m_VendorId));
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
		// This lookup follows the same order rule: the ID setter comes first, then the lookup by
		// that ID.
		setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con, m_SystemCreationClassNameId));

		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));

		// The key SYSTEM_NAMES_ID also gets its name here. A later instance update or delete
		// therefore derives the key from this name rather than from the stored ID.
		setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
		setSystemNames(Normalizer.SystemNamesGetName(con, m_SystemNamesId));


		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));

 		// DEVICE_ID, a key, is read among the plain columns. The order matters only where a
 		// Normalizer lookup depends on an ID set just before it.
 		setDeviceId(DBrs.getString("DEVICE_ID"));
		setName(DBrs.getString("NAME"));
		setTag(DBrs.getString("TAG"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		// CAPACITY is read with getLong to match its long field and the Long.MIN_VALUE sentinel.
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
		// The remaining setters copy plain values, and none of them is followed by a name lookup.
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
	}
}
