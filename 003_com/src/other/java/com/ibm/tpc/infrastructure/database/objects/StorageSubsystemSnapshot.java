/*
 * Maps rows of the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT table to objects and back, on top of the
 * inherited table class that holds the m_ column fields, the shared htColsAndValues and
 * htWhereClause tables and the getColumnInfo lookup. Vendor and model are kept both as short IDs
 * and as cached name strings. Before any instance write or lookup, a cached name is turned into an
 * ID through Normalizer; when a row is read, the ID is turned back into a name. Instance methods
 * find the row by the NAME, NAME_FORMAT and SNAPSHOT_ID fields, and static methods take
 * caller-built hashtables instead. The nested cursor fills objects from its current result-set row
 * through setFields. setNonKeyValues leaves out every field that still holds its type's "unset"
 * value.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemSnapshotTable;

import java.util.Hashtable;

/**
 * Row object for one storage subsystem snapshot. Column fields and accessors come from the
 * superclass; this class adds the vendor and model name cache, the cursor and the CRUD methods.
 */
public class StorageSubsystemSnapshot
 extends TResStorageSubsystemSnapshotTable
{

	// Foreign key field(s) normalized values cached

		private String m_VendorId_str;
		/**
		 * m_ModelId_str, like m_VendorId_str above it, holds a name rather than an ID. When
		 * non-null, insert, update, delete and retrieve overwrite m_ModelId (or m_VendorId) with
		 * Normalizer's ID for that name before building their hashtables. setFields fills both
		 * from the IDs of the row it reads.
		 */
		private String m_ModelId_str;

		/**
		 * A non-null name here takes precedence over any vendor ID set directly. The next insert,
		 * update, delete or retrieve replaces m_VendorId with the ID looked up for this name.
		 * Passing null leaves m_VendorId as it is.
		 */
		public void setVendor(String el)
		{
			m_VendorId_str = el;
		}

		/**
		 * Returns the cached name: whatever setVendor stored, or the name setFields looked up from
		 * the row's VENDOR_ID. It is null until one of those runs.
		 */
		public String getVendor()
		{
			return m_VendorId_str;
		}

		/**
		 * Same rule as setVendor: a non-null model name overrides m_ModelId at the next write or
		 * lookup. null leaves the numeric ID alone.
		 */
		public void setModel(String el)
		{
			m_ModelId_str = el;
		}

		/**
		 * Returns the model name set by setModel or resolved by setFields from MODEL_ID. It is
		 * null until one of them runs.
		 */
		public String getModel()
		{
			return m_ModelId_str;
		}



	/**
	 * Cursor over matching rows of the snapshot table. The where clause is normalized before the
	 * inherited DBCursor runs the query. Rows come back either as fresh objects (getObject) or in
	 * one reused object (getAttributes).
	 */
	public static class StorageSubsystemSnapshotCursor
		extends com.ibm.tpc.infrastructure.database.DBCursor
	{

		/**
		 * The single instance that getAttributes refills on every call. A caller that keeps the
		 * returned reference sees it change as the cursor moves on.
		 */
		private StorageSubsystemSnapshot element = new StorageSubsystemSnapshot();

		/**
		 * Kept so that setFields can resolve vendor and model IDs to names for each row.
		 */
		private DBConnection con;

		/**
		* This method normalizes the input hashtable whereclause parameters.
		*
		*/
		private static java.util.Hashtable normalize( DBConnection con, java.util.Hashtable htWhereClause )
			throws java.sql.SQLException
		{
			// A null where clause goes to DBCursor as null. Otherwise the caller's hashtable is
			// edited in place and the same object is returned.
			if (htWhereClause==null) { return null; }

			// normalize foreign key attributes that are parents
			if ( htWhereClause.get(TResStorageSubsystemSnapshotTable.getColumnInfo("VENDOR_ID"))!=null ) {
				// Expects a vendor name as a String under VENDOR_ID and replaces it with the
				// decimal text of its ID. For example, a name that Normalizer maps to 7 becomes
				// "7", so the query compares against the stored numeric column.
				htWhereClause.put(TResStorageSubsystemSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(TResStorageSubsystemSnapshotTable.getColumnInfo("VENDOR_ID")) ) ));
			}
			if ( htWhereClause.get(TResStorageSubsystemSnapshotTable.getColumnInfo("MODEL_ID"))!=null ) {
				// Same name-to-ID replacement for MODEL_ID. Keys other than vendor and model pass
				// through unchanged.
				htWhereClause.put(TResStorageSubsystemSnapshotTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(TResStorageSubsystemSnapshotTable.getColumnInfo("MODEL_ID")) ) ));
			}
			return htWhereClause;
		}


		/**
		 * normalize runs as an argument to super, so the vendor and model names are already
		 * converted before the inherited cursor uses the where clause.
		 */
		public StorageSubsystemSnapshotCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns)
			throws java.sql.SQLException
		{

			super("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, normalize(con, htWhereClause), columns);
			// Assigned after super returns; getObject and getAttributes need it for the name
			// lookups in setFields.
			this.con=con;
		}

		/**
		 * Builds a new object for each call, so results can be kept across cursor moves. Returns
		 * null when the inherited DBrs is null.
		 */
		public StorageSubsystemSnapshot getObject()
			throws java.sql.SQLException
		{
			StorageSubsystemSnapshot el = null;
			if ( DBrs!=null ) {
				el = new StorageSubsystemSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills and returns the shared element instead of allocating a new one. Returns null
		 * when DBrs is null, and then element keeps whatever it last held.
		 */
		public StorageSubsystemSnapshot getAttributes()
			throws java.sql.SQLException
		{
			if ( DBrs!=null ) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	/**
	* This method creates and returns a cursor over the StorageSubsystemSnapshot rows.
	*
	*/
	public static StorageSubsystemSnapshotCursor getCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns)
		throws java.sql.SQLException
	{
		// Only constructs the cursor. Note that the caller's htWhereClause is rewritten in place
		// by normalize during construction.
		return new StorageSubsystemSnapshotCursor(con, htWhereClause, columns);
	}

	/**
	* This method creates and returns an empty instance of the StorageSubsystemSnapshot class.
	*
	*/

	public StorageSubsystemSnapshot()
	{
		// Starts from the state set by the inherited clear(). Fields never assigned afterwards
		// keep the values clear() gives them, and setNonKeyValues then decides from those values
		// whether to write each column.
		clear();
	}

	/**
	* This method creates and returns a populated instance of the StorageSubsystemSnapshot class.
	*
	*/

	public StorageSubsystemSnapshot(int SnapshotId, int SubsystemId, long AllocatedCapacity, long AvailableCapacity, long BackendStorageCapacity, short VendorId, short ModelId, String Name, short NameFormat, long Cache, long Nvs, long DgFreespace, int NDisks, int NLuns, java.sql.Timestamp LastProbeTime, String ProbeStatus, int GroupId, int ProbingHostId, long VgCapacity, long VgFreespace, short OsType, String ProductStates, String Type, String IpAddress, String CodeLevel, String SerialNumber, int PhysicalPackageId, double LgldiskAssignedCapacity, double LunCapacityZos, String DisplayName, short Detectable, int OperationalStatus, short ConsolidatedStatus, short PropagatedStatus, String UserAttrib1, String UserAttrib2, String UserAttrib3, java.sql.Timestamp ChangedTimestamp, String AccessInfo, String UserProvidedName, String UserProvidedLocation, int CollectionStatus, java.sql.Timestamp UpdateTimestamp, String TimeZone, long VgRealConfiguredSpace, long VgRealFreeSpace, short SfConfiguration, short CredentialStatus, String NameAlias, double DiskCapacity, long LunCapacity, long ProvidedBackendCapacity, long Overhead, long UsableLunCapacity, double PhysicalDiskCapacity, double DatamgrVisibleLunCapacity, int SnapshotToId, short AckStatus, long UnallocatableSpace, short IsCompressionActive, long UsedVolumeSpace, long VolumeSpace, String DisplayProductLabel, String DisplayMachineType, String DisplayModelNumber, int NCPUs, String CabType )
	{

		// clear() runs first so that m_TurboPerf, which has no parameter here, still holds its
		// cleared value rather than a default.
		clear();

		// SnapshotId, Name and NameFormat form the key that the instance insert, update, delete
		// and retrieve require. Passing the sentinel value for any of them makes those methods
		// throw.
		m_SnapshotId = SnapshotId;
		m_SubsystemId = SubsystemId;
		m_AllocatedCapacity = AllocatedCapacity;
		m_AvailableCapacity = AvailableCapacity;
		m_BackendStorageCapacity = BackendStorageCapacity;
		// Numeric vendor and model IDs are stored as given. If setVendor or setModel later
		// supplies a non-null name, that name's ID replaces these at the next write or lookup.
		m_VendorId = VendorId;
		m_ModelId = ModelId;
		m_Name = Name;
		m_NameFormat = NameFormat;
		m_Cache = Cache;
		m_Nvs = Nvs;
		m_DgFreespace = DgFreespace;
		m_NDisks = NDisks;
		m_NLuns = NLuns;
		m_LastProbeTime = LastProbeTime;
		m_ProbeStatus = ProbeStatus;
		m_GroupId = GroupId;
		m_ProbingHostId = ProbingHostId;
		m_VgCapacity = VgCapacity;
		m_VgFreespace = VgFreespace;
		m_OsType = OsType;
		m_ProductStates = ProductStates;
		m_Type = Type;
		m_IpAddress = IpAddress;
		m_CodeLevel = CodeLevel;
		m_SerialNumber = SerialNumber;
		m_PhysicalPackageId = PhysicalPackageId;
		m_LgldiskAssignedCapacity = LgldiskAssignedCapacity;
		m_LunCapacityZos = LunCapacityZos;
		m_DisplayName = DisplayName;
		m_Detectable = Detectable;
		m_OperationalStatus = OperationalStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_UserAttrib1 = UserAttrib1;
		m_UserAttrib2 = UserAttrib2;
		m_UserAttrib3 = UserAttrib3;
		m_ChangedTimestamp = ChangedTimestamp;
		m_AccessInfo = AccessInfo;
		m_UserProvidedName = UserProvidedName;
		m_UserProvidedLocation = UserProvidedLocation;
		m_CollectionStatus = CollectionStatus;
		m_UpdateTimestamp = UpdateTimestamp;
		m_TimeZone = TimeZone;
		m_VgRealConfiguredSpace = VgRealConfiguredSpace;
		m_VgRealFreeSpace = VgRealFreeSpace;
		m_SfConfiguration = SfConfiguration;
		m_CredentialStatus = CredentialStatus;
		m_NameAlias = NameAlias;
		m_DiskCapacity = DiskCapacity;
		m_LunCapacity = LunCapacity;
		m_ProvidedBackendCapacity = ProvidedBackendCapacity;
		m_Overhead = Overhead;
		m_UsableLunCapacity = UsableLunCapacity;
		m_PhysicalDiskCapacity = PhysicalDiskCapacity;
		m_DatamgrVisibleLunCapacity = DatamgrVisibleLunCapacity;
		m_SnapshotToId = SnapshotToId;
		m_AckStatus = AckStatus;
		m_UnallocatableSpace = UnallocatableSpace;
		m_IsCompressionActive = IsCompressionActive;
		m_UsedVolumeSpace = UsedVolumeSpace;
		m_VolumeSpace = VolumeSpace;
		m_DisplayProductLabel = DisplayProductLabel;
		m_DisplayMachineType = DisplayMachineType;
		m_DisplayModelNumber = DisplayModelNumber;
		m_NCPUs = NCPUs;
		m_CabType = CabType;
	}

	/**
	* This method constructs the values hashtable; using the non-key field values.
	*
	*/
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Each non-key column is put only when its field differs from the sentinel for its type.
		// The sentinels are Integer.MIN_VALUE for int, Long.MIN_VALUE for long, -32768 for short,
		// Double.MIN_VALUE (the smallest positive double) for double, and the DBConstants INVALID
		// objects for strings and timestamps. For example, m_NDisks = 0 is written as "0", while
		// m_NDisks = Integer.MIN_VALUE leaves N_DISKS out of the insert or update entirely.
		if ( m_SubsystemId != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId) );
		}
		if ( m_AllocatedCapacity != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity) );
		}
		if ( m_AvailableCapacity != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("AVAILABLE_CAPACITY"), String.valueOf(m_AvailableCapacity) );
		}
		if ( m_BackendStorageCapacity != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("BACKEND_STORAGE_CAPACITY"), String.valueOf(m_BackendStorageCapacity) );
		}
		// Vendor and model IDs are written as numbers. Any cached names have already been
		// converted into m_VendorId and m_ModelId by the caller before this runs.
		if ( m_VendorId != -32768 )
		{
			htColsAndValues.put( getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId) );
		}
		if ( m_ModelId != -32768 )
		{
			htColsAndValues.put( getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId) );
		}
		if ( m_Cache != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("CACHE"), String.valueOf(m_Cache) );
		}
		if ( m_Nvs != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("NVS"), String.valueOf(m_Nvs) );
		}
		if ( m_DgFreespace != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("DG_FREESPACE"), String.valueOf(m_DgFreespace) );
		}
		if ( m_NDisks != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("N_DISKS"), String.valueOf(m_NDisks) );
		}
		if ( m_NLuns != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("N_LUNS"), String.valueOf(m_NLuns) );
		}
		// Timestamps are put as the Timestamp objects themselves, not through String.valueOf. Both
		// timestamps and strings are compared with != against the DBConstants object, so only that
		// exact object counts as unset.
		if ( m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE )
		{
			htColsAndValues.put( getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime );
		}
		// String columns go in unchanged. Because the check is on identity, a different String
		// object with equal content is still written.
		if ( m_ProbeStatus != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("PROBE_STATUS"), m_ProbeStatus );
		}
		if ( m_GroupId != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId) );
		}
		if ( m_ProbingHostId != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("PROBING_HOST_ID"), String.valueOf(m_ProbingHostId) );
		}
		if ( m_VgCapacity != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("VG_CAPACITY"), String.valueOf(m_VgCapacity) );
		}
		if ( m_VgFreespace != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("VG_FREESPACE"), String.valueOf(m_VgFreespace) );
		}
		if ( m_OsType != -32768 )
		{
			htColsAndValues.put( getColumnInfo("OS_TYPE"), String.valueOf(m_OsType) );
		}
		if ( m_ProductStates != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("PRODUCT_STATES"), m_ProductStates );
		}
		if ( m_Type != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("TYPE"), m_Type );
		}
		if ( m_IpAddress != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("IP_ADDRESS"), m_IpAddress );
		}
		if ( m_CodeLevel != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("CODE_LEVEL"), m_CodeLevel );
		}
		if ( m_SerialNumber != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("SERIAL_NUMBER"), m_SerialNumber );
		}
		if ( m_PhysicalPackageId != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("PHYSICAL_PACKAGE_ID"), String.valueOf(m_PhysicalPackageId) );
		}
		// The double check is an exact equality test against Double.MIN_VALUE, so any other value,
		// including 0.0 and negatives, is written.
		if ( m_LgldiskAssignedCapacity != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("LGLDISK_ASSIGNED_CAPACITY"), String.valueOf(m_LgldiskAssignedCapacity) );
		}
		if ( m_LunCapacityZos != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("LUN_CAPACITY_ZOS"), String.valueOf(m_LunCapacityZos) );
		}
		if ( m_DisplayName != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("DISPLAY_NAME"), m_DisplayName );
		}
		if ( m_Detectable != -32768 )
		{
			htColsAndValues.put( getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable) );
		}
		if ( m_OperationalStatus != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus) );
		}
		if ( m_ConsolidatedStatus != -32768 )
		{
			htColsAndValues.put( getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus) );
		}
		if ( m_PropagatedStatus != -32768 )
		{
			htColsAndValues.put( getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus) );
		}
		if ( m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("USER_ATTRIB1"), m_UserAttrib1 );
		}
		if ( m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("USER_ATTRIB2"), m_UserAttrib2 );
		}
		if ( m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("USER_ATTRIB3"), m_UserAttrib3 );
		}
		if ( m_ChangedTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE )
		{
			htColsAndValues.put( getColumnInfo("CHANGED_TIMESTAMP"), m_ChangedTimestamp );
		}
		if ( m_AccessInfo != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("ACCESS_INFO"), m_AccessInfo );
		}
		if ( m_UserProvidedName != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("USER_PROVIDED_NAME"), m_UserProvidedName );
		}
		if ( m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation );
		}
		if ( m_CollectionStatus != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("COLLECTION_STATUS"), String.valueOf(m_CollectionStatus) );
		}
		if ( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE )
		{
			htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp );
		}
		if ( m_TimeZone != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("TIME_ZONE"), m_TimeZone );
		}
		if ( m_VgRealConfiguredSpace != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("VG_REAL_CONFIGURED_SPACE"), String.valueOf(m_VgRealConfiguredSpace) );
		}
		if ( m_VgRealFreeSpace != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("VG_REAL_FREE_SPACE"), String.valueOf(m_VgRealFreeSpace) );
		}
		if ( m_SfConfiguration != -32768 )
		{
			htColsAndValues.put( getColumnInfo("SF_CONFIGURATION"), String.valueOf(m_SfConfiguration) );
		}
		if ( m_CredentialStatus != -32768 )
		{
			htColsAndValues.put( getColumnInfo("CREDENTIAL_STATUS"), String.valueOf(m_CredentialStatus) );
		}
		if ( m_NameAlias != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("NAME_ALIAS"), m_NameAlias );
		}
		if ( m_DiskCapacity != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("DISK_CAPACITY"), String.valueOf(m_DiskCapacity) );
		}
		if ( m_LunCapacity != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("LUN_CAPACITY"), String.valueOf(m_LunCapacity) );
		}
		if ( m_ProvidedBackendCapacity != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("PROVIDED_BACKEND_CAPACITY"), String.valueOf(m_ProvidedBackendCapacity) );
		}
		if ( m_Overhead != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead) );
		}
		if ( m_UsableLunCapacity != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("USABLE_LUN_CAPACITY"), String.valueOf(m_UsableLunCapacity) );
		}
		if ( m_PhysicalDiskCapacity != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("PHYSICAL_DISK_CAPACITY"), String.valueOf(m_PhysicalDiskCapacity) );
		}
		if ( m_DatamgrVisibleLunCapacity != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("DATAMGR_VISIBLE_LUN_CAPACITY"), String.valueOf(m_DatamgrVisibleLunCapacity) );
		}
		if ( m_SnapshotToId != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId) );
		}
		if ( m_AckStatus != -32768 )
		{
			htColsAndValues.put( getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus) );
		}
		if ( m_UnallocatableSpace != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace) );
		}
		if ( m_IsCompressionActive != -32768 )
		{
			htColsAndValues.put( getColumnInfo("IS_COMPRESSION_ACTIVE"), String.valueOf(m_IsCompressionActive) );
		}
		if ( m_UsedVolumeSpace != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("USED_VOLUME_SPACE"), String.valueOf(m_UsedVolumeSpace) );
		}
		if ( m_VolumeSpace != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("VOLUME_SPACE"), String.valueOf(m_VolumeSpace) );
		}
		if ( m_DisplayProductLabel != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("DISPLAY_PRODUCT_LABEL"), m_DisplayProductLabel );
		}
		if ( m_DisplayMachineType != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("DISPLAY_MACHINE_TYPE"), m_DisplayMachineType );
		}
		if ( m_DisplayModelNumber != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("DISPLAY_MODEL_NUMBER"), m_DisplayModelNumber );
		}
		if ( m_NCPUs != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("N_CPUS"), String.valueOf(m_NCPUs) );
		}
		if ( m_CabType != DBConstants.INVALID_STRING_VALUE )
		{
			// CAB_TYPE is passed through String.valueOf, unlike the other string columns, which
			// are put as they are.
			htColsAndValues.put( getColumnInfo("CAB_TYPE"), String.valueOf(m_CabType) );
		}
		// m_TurboPerf comes from the superclass and is filled by setFields. The full-argument
		// constructor does not assign it.
		if ( m_TurboPerf != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("TURBO_PERFORMANCE"), String.valueOf(m_TurboPerf) );
		}

		return;
	}

	/**
	* This method inserts the Non-Null Field Values in the column=value pair method using the Primary Key Values.
	*
	*/

	public boolean insert(DBConnection con)
		throws java.sql.SQLException
	{
		// The inherited htColsAndValues is shared across calls on this object, so it is emptied
		// first to drop columns left over from an earlier insert or update.
		htColsAndValues.clear();

		// convert the foreign key attribute values to IDs and store them for insert
		if ( m_VendorId_str!=null ) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if ( m_ModelId_str!=null ) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		// Keys are checked in the order NAME, NAME_FORMAT, SNAPSHOT_ID. The first one still at its
		// sentinel throws, and the partly filled hashtable is left as is.
		if ( m_Name != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put(getColumnInfo("NAME"), m_Name );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key NAME not found"));
		}

		if ( m_NameFormat != -32768 )
		{
			htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat) );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key NAME_FORMAT not found"));
		}

		if ( m_SnapshotId != Integer.MIN_VALUE )
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found"));
		}

		// Non-key columns are added after the three keys. setNonKeyValues puts none of the key
		// columns, so nothing added here overwrites them.
		setNonKeyValues(htColsAndValues);

		// Returns whatever DBQueryAssistant.performInsert reports for the insert.
		return DBQueryAssistant.performInsert("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htColsAndValues);
	}

	/**
	* This method inserts the Non-Null Field Values in the column=value pair method using the Passed Values.
	*/

	public boolean insert(DBConnection con, Hashtable htinput)
		throws java.sql.SQLException
	{
		// Uses only the passed hashtable. None of this object's fields, names included, take part
		// in this insert.
		if ( (con==null) || (htinput==null) )
		{
			throw(new java.sql.SQLException("ERROR invalid input"));

		}

		// convert the foreign key attribute values to IDs in case they were passed in
		if ( htinput.get(getColumnInfo("VENDOR_ID"))!=null ) {
			// Rewrites the caller's htinput in place, so after the call VENDOR_ID, and MODEL_ID
			// below, hold ID strings rather than the names that were passed.
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")) ) ));
		}
		if ( htinput.get(getColumnInfo("MODEL_ID"))!=null ) {
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")) ) ));
		}

		// The key columns are checked only for presence. Their values are sent exactly as the
		// caller supplied them.
		if ( htinput.get(getColumnInfo("NAME")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key NAME not found"));
		}

		if ( htinput.get(getColumnInfo("NAME_FORMAT")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key NAME_FORMAT not found"));
		}

		if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found"));
		}

		// htinput goes to performInsert whole, including any columns beyond the keys.
		return DBQueryAssistant.performInsert("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htinput);
	}

	/**
	* This method updates the  Non-Null Field Values in the column=value pair method using the Primary Key Values.
	*
	*/

	public int update(DBConnection con)
		throws java.sql.SQLException
	{
		// Both shared hashtables are cleared, because this method fills both: key columns go to
		// the where clause and the other columns to the values.
		htColsAndValues.clear();
		htWhereClause.clear();

		// convert the foreign key attribute values to IDs and store them for update
		if ( m_VendorId_str!=null ) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if ( m_ModelId_str!=null ) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		// The keys go only into the where clause. This update locates the row by NAME, NAME_FORMAT
		// and SNAPSHOT_ID and cannot change those three columns.
		if ( m_Name != DBConstants.INVALID_STRING_VALUE )
		{
			htWhereClause.put(getColumnInfo("NAME"), m_Name );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key NAME not found"));
		}

		if ( m_NameFormat != -32768 )
		{
			htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat) );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key NAME_FORMAT not found"));
		}

		if ( m_SnapshotId != Integer.MIN_VALUE )
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found"));
		}

		// Only fields that are not at their sentinel are SET, so columns that were never assigned
		// keep their stored values.
		setNonKeyValues(htColsAndValues);

		if ( htWhereClause.size()==0 )
		{
			throw(new java.sql.SQLException("Method does not work as no primary keys are specified for this table"));
		}
		// Returns performUpdate's int result for the rows matched by the three key values.
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	* This method updates the  Non-Null Field Values in the column=value pair method using the Passed Values.
	*
	*/

	public int update(DBConnection con, Hashtable htinput)
		throws java.sql.SQLException
	{
		if ( (con==null) || (htinput==null) )
		{
			throw(new java.sql.SQLException("ERROR invalid input"));

		}
		// Only the where clause is rebuilt here. The SET values are htinput itself, so the key
		// columns are also sent as SET values, equal to the values they are matched on.
		htWhereClause.clear();

		// convert the foreign key attribute values to IDs in case they were passed in
		if ( htinput.get(getColumnInfo("VENDOR_ID"))!=null ) {
			// Converts names in the caller's hashtable to ID strings in place, as insert does.
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")) ) ));
		}
		if ( htinput.get(getColumnInfo("MODEL_ID"))!=null ) {
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")) ) ));
		}

		if ( htinput.get(getColumnInfo("NAME")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key NAME not found"));
		}
		// Each key value is copied unchanged from htinput into the where clause once its presence
		// is confirmed.
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if ( htinput.get(getColumnInfo("NAME_FORMAT")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key NAME_FORMAT not found"));
		}
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

		if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found"));
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if ( htWhereClause.size()==0 )
		{
			throw(new java.sql.SQLException("Method does not work as no primary keys are specified for this table"));
		}
		// Passes the full htinput as the columns to set and the three-key hashtable as the row
		// selector.
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	* This method deletes a row in the column=value pair method using the Primary Key Values.
	*
	*/

	public int delete(DBConnection con)
		throws java.sql.SQLException
	{
		// Only the where clause is used, so htColsAndValues is left untouched.
		htWhereClause.clear();

		// convert the foreign key attribute values to IDs and store them for delete
		if ( m_VendorId_str!=null ) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if ( m_ModelId_str!=null ) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		// The row to delete is identified by the three key fields alone. Non-key fields have no
		// effect on which row is removed.
		if ( m_Name != DBConstants.INVALID_STRING_VALUE )
		{
			htWhereClause.put(getColumnInfo("NAME"), m_Name );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key NAME not found"));
		}

		if ( m_NameFormat != -32768 )
		{
			htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat) );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key NAME_FORMAT not found"));
		}

		if ( m_SnapshotId != Integer.MIN_VALUE )
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found"));
		}

		if ( htWhereClause.size()==0 )
		{
			throw(new java.sql.SQLException("Method does not work as no primary keys are specified for this table"));
		}
		// Returns performDelete's int result for the key match.
		return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htWhereClause);
	}

	/**
	* This method deletes a row in the column=value pair method using the Passed Values.
	*
	*/

	public int delete(DBConnection con, Hashtable htinput)
		throws java.sql.SQLException
	{
		if ( (con==null) || (htinput==null) )
		{
			throw(new java.sql.SQLException("ERROR invalid input"));

		}
		htWhereClause.clear();

		// convert the foreign key attribute values to IDs in case they were passed in
		if ( htinput.get(getColumnInfo("VENDOR_ID"))!=null ) {
			// Converts names in the caller's htinput in place. Only NAME, NAME_FORMAT and
			// SNAPSHOT_ID are copied into the where clause, so any other entries are ignored by
			// the delete.
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")) ) ));
		}
		if ( htinput.get(getColumnInfo("MODEL_ID"))!=null ) {
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")) ) ));
		}

		if ( htinput.get(getColumnInfo("NAME")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key NAME not found"));
		}
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if ( htinput.get(getColumnInfo("NAME_FORMAT")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key NAME_FORMAT not found"));
		}
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

		if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found"));
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if ( htWhereClause.size()==0 )
		{
			throw(new java.sql.SQLException("Method does not work as no primary keys are specified for this table"));
		}
		// Only the three-key where clause is sent. htinput itself is not passed to performDelete.
		return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htWhereClause);
	}

	/**
	* This method retrieves a row in the column=value pair method using the Primary Key Values.
	*
	*/

	public boolean retrieve(DBConnection con)
		throws java.sql.SQLException
	{
		// The shared where clause is reset, and after the key checks it holds exactly the three
		// key columns of this object.
		htWhereClause.clear();

		// convert the foreign key attribute values to IDs and store them for retrieve
		if ( m_VendorId_str!=null ) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if ( m_ModelId_str!=null ) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		if ( m_Name != DBConstants.INVALID_STRING_VALUE )
		{
			htWhereClause.put(getColumnInfo("NAME"), m_Name );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key NAME not found"));
		}

		if ( m_NameFormat != -32768 )
		{
			htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat) );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key NAME_FORMAT not found"));
		}

		if ( m_SnapshotId != Integer.MIN_VALUE )
		{
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
		}
		else
		{
			throw(new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found"));
		}

		if ( htWhereClause.size()==0 )
		{
			throw(new java.sql.SQLException("Method does not work as no primary keys are specified for this table"));
		}
		// Declared outside the try so the finally block can close its statement.
		DBResultSet DBrs = null;
		boolean res=false;
	  try
	  {
		DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT",con, htWhereClause, null);

		// Reads at most one row. If nothing matches, this object's fields stay unchanged and false
		// is returned.
		if (DBrs.next())
		{
			// Overwrites every column field from the row, and also the cached vendor and model
			// names.
			setFields(con,DBrs);
			res=true;
		}
	  }
	  finally
	  {
		// The statement is closed even when setFields throws. DBrs is null here only if
		// performRetrieve itself failed.
		if (DBrs!=null)
		{
			DBrs.getStatement().close();
		}
	  }
		return res;
	}

	/**
	* This method retrieves a row in the column=value pair method using the Passed Values.
	*
	*/

	public static StorageSubsystemSnapshot retrieve(DBConnection con, Hashtable htinput)
		throws java.sql.SQLException
	{
		// Static version: it builds its own where clause and returns a new object, so no existing
		// instance's state is touched.
		if ( (con==null) || (htinput==null) )
		{
			throw(new java.sql.SQLException("ERROR invalid input"));
		}
		Hashtable htWhereClause = new Hashtable();
		StorageSubsystemSnapshot el = null;
		// convert the foreign key attribute values to IDs in case they were passed in
		if ( htinput.get(getColumnInfo("VENDOR_ID"))!=null ) {
			// The caller's htinput is edited in place, although only the three key columns are
			// then copied into the where clause.
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")) ) ));
		}
		if ( htinput.get(getColumnInfo("MODEL_ID"))!=null ) {
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")) ) ));
		}

		if ( htinput.get(getColumnInfo("NAME")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key NAME not found"));
		}
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")) );

		if ( htinput.get(getColumnInfo("NAME_FORMAT")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key NAME_FORMAT not found"));
		}
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")) );

		if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null )
		{
			throw(new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found"));
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")) );


		if ( htWhereClause.size()==0 )
		{
			throw(new java.sql.SQLException("Method does not work as no primary keys are specified for this table"));
		}
		DBResultSet DBrs = null;
	  try
	  {
		DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT",con, htWhereClause, null);
		// Returns null when no row matches, and otherwise a new object filled from the first row
		// only.
		if (DBrs.next())
		{
			el = new StorageSubsystemSnapshot();
			el.setFields(con,DBrs);

		}
	  }
	  finally
	  {
		if (DBrs!=null)
		{
			// Closes the statement whether or not a row was found or setFields failed.
			DBrs.getStatement().close();
		}
	  }
		return el;
	}

	/**
	* This method updates the table column=value pair method using the Passed Values.
	*
	*/

	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
		throws java.sql.SQLException
	{
		// Unlike the instance methods, no key columns are required. The where clause is used as
		// given, so it selects whatever rows it matches.
		if ( (con==null) || (htinput==null)  || (htWhereClause==null))
		{
			throw(new java.sql.SQLException("ERROR invalid input"));
		}

		// convert the foreign key attribute values to IDs in case they were passed in
		if ( htinput.get(getColumnInfo("VENDOR_ID"))!=null ) {
			// Names in the values hashtable are converted in place first.
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")) ) ));
		}
		if ( htinput.get(getColumnInfo("MODEL_ID"))!=null ) {
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")) ) ));
		}

		// convert the foreign key attribute values to IDs in case they were passed in
		if ( htWhereClause.get(getColumnInfo("VENDOR_ID"))!=null ) {
			// Names in the where clause are converted too, so both filtering and setting by vendor
			// or model can use names.
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")) ) ));
		}
		if ( htWhereClause.get(getColumnInfo("MODEL_ID"))!=null ) {
			htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")) ) ));
		}

		// Returns performUpdate's int result for the caller-defined selection.
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	* This method deletes the rows in the table using the Passed Values of the whereclause.
	*
	*/

	public static int deletes(DBConnection con, Hashtable htWhereClause)
		throws java.sql.SQLException
	{
		// Deletes every row matching the given where clause. No key column is required, so the
		// caller's hashtable alone decides the scope.
		if ( (con==null) || (htWhereClause==null) )
		{
			throw(new java.sql.SQLException("ERROR invalid input"));
		}
		// convert the foreign key attribute values to IDs in case they were passed in
		if ( htWhereClause.get(getColumnInfo("VENDOR_ID"))!=null ) {
			// VENDOR_ID and MODEL_ID names in the where clause are replaced with their ID strings
			// in place before the delete.
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")) ) ));
		}
		if ( htWhereClause.get(getColumnInfo("MODEL_ID"))!=null ) {
			htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")) ) ));
		}

		return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htWhereClause);
	}


	/**
	* This method is called inside the cursor class and the retrieve method to
	* set the attribute values based on the result set.
	*
	*/
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws java.sql.SQLException
	{
		// Reads every column by name from the current result-set row. DBrs must already be
		// positioned on a row, as retrieve and the cursor ensure before calling.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
		setAvailableCapacity(DBrs.getLong("AVAILABLE_CAPACITY"));
		setBackendStorageCapacity(DBrs.getLong("BACKEND_STORAGE_CAPACITY"));
		setVendorId(DBrs.getShort("VENDOR_ID"));

		// Must follow setVendorId, because the lookup reads m_VendorId. For example, a row with
		// VENDOR_ID 5 stores 5 and then the name for 5. A later update on this object converts
		// that name back to 5, so the ID and the name stay consistent.
		setVendor(Normalizer.VendorGetName(con, m_VendorId)); // set the parent name
		setModelId(DBrs.getShort("MODEL_ID"));

		// Same order rule for the model: MODEL_ID is stored before ModelGetName reads m_ModelId.
		setModel(Normalizer.ModelGetName(con, m_ModelId)); // set the parent name
		setName(DBrs.getString("NAME"));
		setNameFormat(DBrs.getShort("NAME_FORMAT"));
		setCache(DBrs.getLong("CACHE"));
		setNvs(DBrs.getLong("NVS"));
		setDgFreespace(DBrs.getLong("DG_FREESPACE"));
		setNDisks(DBrs.getInt("N_DISKS"));
		setNLuns(DBrs.getInt("N_LUNS"));
		setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
		setProbeStatus(DBrs.getString("PROBE_STATUS"));
		setGroupId(DBrs.getInt("GROUP_ID"));
		setProbingHostId(DBrs.getInt("PROBING_HOST_ID"));
		setVgCapacity(DBrs.getLong("VG_CAPACITY"));
		setVgFreespace(DBrs.getLong("VG_FREESPACE"));
		setOsType(DBrs.getShort("OS_TYPE"));
		setProductStates(DBrs.getString("PRODUCT_STATES"));
		setType(DBrs.getString("TYPE"));
		setIpAddress(DBrs.getString("IP_ADDRESS"));
		setCodeLevel(DBrs.getString("CODE_LEVEL"));
		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setPhysicalPackageId(DBrs.getInt("PHYSICAL_PACKAGE_ID"));
		setLgldiskAssignedCapacity(DBrs.getDouble("LGLDISK_ASSIGNED_CAPACITY"));
		setLunCapacityZos(DBrs.getDouble("LUN_CAPACITY_ZOS"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
		setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
		setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
		setChangedTimestamp(DBrs.getTimestamp("CHANGED_TIMESTAMP"));
		setAccessInfo(DBrs.getString("ACCESS_INFO"));
		setUserProvidedName(DBrs.getString("USER_PROVIDED_NAME"));
		setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
		setCollectionStatus(DBrs.getInt("COLLECTION_STATUS"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setTimeZone(DBrs.getString("TIME_ZONE"));
		setVgRealConfiguredSpace(DBrs.getLong("VG_REAL_CONFIGURED_SPACE"));
		setVgRealFreeSpace(DBrs.getLong("VG_REAL_FREE_SPACE"));
		setSfConfiguration(DBrs.getShort("SF_CONFIGURATION"));
		setCredentialStatus(DBrs.getShort("CREDENTIAL_STATUS"));
		setNameAlias(DBrs.getString("NAME_ALIAS"));
		setDiskCapacity(DBrs.getDouble("DISK_CAPACITY"));
		setLunCapacity(DBrs.getLong("LUN_CAPACITY"));
		setProvidedBackendCapacity(DBrs.getLong("PROVIDED_BACKEND_CAPACITY"));
		setOverhead(DBrs.getLong("OVERHEAD"));
		setUsableLunCapacity(DBrs.getLong("USABLE_LUN_CAPACITY"));
		setPhysicalDiskCapacity(DBrs.getDouble("PHYSICAL_DISK_CAPACITY"));
		setDatamgrVisibleLunCapacity(DBrs.getDouble("DATAMGR_VISIBLE_LUN_CAPACITY"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
		setIsCompressionActive(DBrs.getShort("IS_COMPRESSION_ACTIVE"));
		setUsedVolumeSpace(DBrs.getLong("USED_VOLUME_SPACE"));
		setVolumeSpace(DBrs.getLong("VOLUME_SPACE"));
		setDisplayProductLabel(DBrs.getString("DISPLAY_PRODUCT_LABEL"));
		setDisplayMachineType(DBrs.getString("DISPLAY_MACHINE_TYPE"));
		setDisplayModelNumber(DBrs.getString("DISPLAY_MODEL_NUMBER"));
		setNCPUs(DBrs.getInt("N_CPUS"));
		setCabType(DBrs.getString("CAB_TYPE"));
		// TURBO_PERFORMANCE is read here even though the full-argument constructor takes no value
		// for it, so only rows loaded from the table carry it.
		setTurboPerf(DBrs.getString("TURBO_PERFORMANCE"));
	}


}
