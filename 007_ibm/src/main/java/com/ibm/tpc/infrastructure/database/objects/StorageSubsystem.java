/*
 * Maps one row of T_RES_STORAGE_SUBSYSTEM to a Java object and runs insert, update, delete and
 * lookup on that table, plus a cursor that turns query rows into objects. The instance methods
 * build their column and where maps from the object's fields and skip any field still at its
 * marker value. They need NAME and NAME_FORMAT as the row key, while the Hashtable variants take
 * caller-built maps keyed by ColumnInfo. Vendor and model are held both as short ids and as names:
 * before each database call a name given through setVendor or setModel is turned into an id
 * through Normalizer, and after a read setFields turns the ids back into names. The instance
 * methods reuse the inherited htColsAndValues and htWhereClause maps and clear them at the start
 * of each call, so two concurrent calls on one object would share them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class StorageSubsystem extends TResStorageSubsystemTable
{
	/**
	 * Holds a vendor name, not an id. insert, update, delete and both instance retrieve methods
	 * turn it into m_VendorId through Normalizer.VendorGetID before building their maps, and
	 * setFields fills it again from the id it reads.
	 */
	public void setVendor(String el) { m_VendorId_str = el; }
	public String getVendor() { return m_VendorId_str; }
	/**
	 * Model counterpart of setVendor: the name is resolved to m_ModelId through
	 * Normalizer.ModelGetID before database access and rebuilt from the id by setFields.
	 */
	public void setModel(String el) { m_ModelId_str = el; }
	public String getModel() { return m_ModelId_str; }

	/**
	 * Cursor over T_RES_STORAGE_SUBSYSTEM that hands out the current row as a StorageSubsystem,
	 * either as a fresh object per call or as one shared element refilled in place. The DBrs
	 * result set it reads is inherited from DBCursor.
	 */
	public static class StorageSubsystemCursor extends DBCursor
	{
		/**
		 * Single object reused by getAttributes and created once in the constructor; each call
		 * overwrites its fields with the current row.
		 */
		private StorageSubsystem element;
		/**
		 * Kept so setFields can look up the vendor and model names for each row it converts.
		 */
		private DBConnection con;

		// normalization of search values
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause)
			throws SQLException
		{
			// A null map is returned as null at once, with no Normalizer lookup.
			if (htWhereClause == null) return null;

			// The VENDOR_ID entry must hold a vendor name as a String, and a value of any other
			// type fails the cast with ClassCastException. The name is replaced in the caller's
			// own map by the decimal text of its id; for example, a name whose id is 3 becomes
			// "3".
			if (htWhereClause.get(TResStorageSubsystemTable.getColumnInfo("VENDOR_ID")) != null)
			{
				htWhereClause.put(TResStorageSubsystemTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(TResStorageSubsystemTable.getColumnInfo("VENDOR_ID")))));
			}
			// Same conversion for MODEL_ID, using Normalizer.ModelGetID.
			if (htWhereClause.get(TResStorageSubsystemTable.getColumnInfo("MODEL_ID")) != null)
			{
				htWhereClause.put(TResStorageSubsystemTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(TResStorageSubsystemTable.getColumnInfo("MODEL_ID")))));
			}
			// Returns the same map object it received, now holding ids, so the caller's map has
			// been changed as a side effect.
			return htWhereClause;
		}

		// constructor
		public StorageSubsystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String>
														   columns) throws SQLException
		{
			// normalize is static and runs inside the super argument list because Java allows no
			// statement before super(...). This way the base cursor is opened with ids already in
			// place of names.
			super("T_RES_STORAGE_SUBSYSTEM", con, normalize(con, htWhereClause), columns);
			this.element = new StorageSubsystem();
			this.con = con;
		}

		/**
		 * Returns a new object on each call, so objects taken from earlier rows stay unchanged
		 * after the cursor moves on. It returns null when DBrs is null.
		 */
		public StorageSubsystem getObject() throws SQLException
		{
			StorageSubsystem el = null;
			// create element from resultset
			if (DBrs != null)
			{
				el = new StorageSubsystem();
				// setFields also makes two Normalizer lookups on con per row, to fill the vendor
				// and model names.
				el.setFields(con, DBrs);
			}
			return el;
		}

		// this method returns the cursor's reused element, filled from the current row
		public StorageSubsystem getAttributes() throws SQLException
		{
			// The same element is returned on every call, so a caller that keeps the reference
			// from one row sees the next row's values after the following call. Use getObject when
			// rows must be kept.
			if (DBrs != null)
			{
				// set element member variables from resultset
				element.setFields(con, DBrs);
				return element;
			}
			else return null;
		}
	}

	/**
	 * Factory for the cursor. VENDOR_ID and MODEL_ID names in htWhereClause are replaced by ids in
	 * place before the cursor is opened, and columns is handed unchanged to DBCursor.
	 */
	public static StorageSubsystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
												   Vector<String> columns) throws SQLException
	{
		return new StorageSubsystemCursor(con, htWhereClause, columns);
	}

	// vendor and model names, resolved to their ids before database access
	private String m_VendorId_str;
	/**
	 * Both name fields are used only when non-null; a null name leaves the matching short id as it
	 * is.
	 */
	private String m_ModelId_str;

	// these are the constructors
	public StorageSubsystem()
	{
		// Starts from whatever state clear() gives. insert and update then send only the fields
		// that differ from their marker values.
		clear();
	}

	/**
	 * Sets every column field from its argument. Passing a type's MIN_VALUE, or Double.MIN_VALUE
	 * for a double, keeps that field out of insert and update, since setNonKeyValues treats those
	 * values as unset.
	 */
	public StorageSubsystem(int SubsystemId, long AllocatedCapacity, long AvailableCapacity, long BackendStorageCapacity,
							short VendorId, short ModelId, String Name, short NameFormat, long Cache, long Nvs, long DgFreespace,
							int NDisks, int NLuns, Timestamp LastProbeTime, String ProbeStatus, int GroupId, int ProbingHostId,
							long VgCapacity, long VgFreespace, short OsType, String ProductStates, String Type, String IpAddress,
							String CodeLevel, String SerialNumber, int PhysicalPackageId, double LgldiskAssignedCapacity,
							double LunCapacityZos, String DisplayName, short Detectable, int OperationalStatus, short
							ConsolidatedStatus, short PropagatedStatus, String UserAttrib1, String UserAttrib2, String UserAttrib3, Timestamp
							ChangedTimestamp, String AccessInfo, String UserProvidedName, String UserProvidedLocation, int CollectionStatus,
							Timestamp UpdateTimestamp, String TimeZone, long VgRealConfiguredSpace, long VgRealFreeSpace, short
							SfConfiguration, short CredentialStatus, String NameAlias, double DiskCapacity, long LunCapacity, long
							ProvidedBackendCapacity, long Overhead, long UsableLunCapacity, double PhysicalDiskCapacity, double
							DatamgrVisibleLunCapacity, short AckStatus, long UnusedBackendCapacity, long UnallocatableSpace, short
							IsCompressionActive, long UsedVolumeSpace, long VolumeSpace, String DisplayProductLabel, String
							DisplayMachineType, String DisplayModelNumber, int NCpus, short EasyTierMode, short EasyTierMonitorMode,
							String CabType, String TurboPerformance, int NumUnprotectedVolumes, int NumProtectedVolumes, int
							NumMirroredVolumes, int CapWarning, short LimitWarning, int CapCritical, short LimitCritical, int CapZero,
							double PredQuality, int RaCount, double RaSlope, double RaIntercept, long ProvidedBackendRealCapacity,
							int NumFlashcopyVolumes, int NumReplicaSynchVolumes, int NumReplicaAsynchVolumes, short LicenseModel,
							short EnclosureCount, short UserDefinedLicense, double DeduplicationFactor, double CompressionFactor,
							long EffCapacityTotal, long EffCapacityAlloc, int NumRemoteRelationships, short IsCallhomeEnabled, short IsDatacollectorEnabled,
							long UnreducedCapacity, long ThinProvisioningSavings, long CompressionSavings, long DeduplicationSavings,
							long DataReductionSavings, Timestamp CallHomeMissedContact, short CallhomeEventStatus, short AllowCollectLogs, long LastSuccessfulProbe,
							long DriveCompressionSavings, double DriveCompressionSavingPercent, double MonthlyGrowthPct, long MonthlyGrowthGib, long OverheadCapacity)
	{
		// clear() runs before the assignments, so the two name fields, which are not assigned
		// here, keep their cleared value.
		clear();

		m_SubsystemId = SubsystemId;
		m_AllocatedCapacity = AllocatedCapacity;
		m_AvailableCapacity = AvailableCapacity;
		m_BackendStorageCapacity = BackendStorageCapacity;
		// Ids are stored directly with no Normalizer lookup, so getVendor and getModel do not
		// reflect them until setVendor, setModel or setFields runs.
		m_VendorId = VendorId;
		m_ModelId = ModelId;
		m_Name = Name;
		m_NameFormat = NameFormat;
		m_Cache = Cache;
		m_Nvs = Nvs;
		m_DgFreespace = DgFreespace;
		m_NDisks = NDisks;
		m_NLuns = NLuns;
		// The Timestamp reference is stored as given, so the caller and this object share the same
		// Timestamp instance.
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
		m_AckStatus = AckStatus;
		m_UnusedBackendCapacity = UnusedBackendCapacity;
		m_UnallocatableSpace = UnallocatableSpace;
		m_IsCompressionActive = IsCompressionActive;
		m_UsedVolumeSpace = UsedVolumeSpace;
		m_VolumeSpace = VolumeSpace;
		m_DisplayProductLabel = DisplayProductLabel;
		m_DisplayMachineType = DisplayMachineType;
		m_DisplayModelNumber = DisplayModelNumber;
		m_NCpus = NCpus;
		m_EasyTierMode = EasyTierMode;
		m_EasyTierMonitorMode = EasyTierMonitorMode;
		m_CabType = CabType;
		m_TurboPerformance = TurboPerformance;
		m_NumUnprotectedVolumes = NumUnprotectedVolumes;
		m_NumProtectedVolumes = NumProtectedVolumes;
		m_NumMirroredVolumes = NumMirroredVolumes;
		m_CapWarning = CapWarning;
		m_LimitWarning = LimitWarning;
		m_CapCritical = CapCritical;
		m_LimitCritical = LimitCritical;
		m_CapZero = CapZero;
		m_PredQuality = PredQuality;
		m_RaCount = RaCount;
		m_RaSlope = RaSlope;
		m_RaIntercept = RaIntercept;
		m_ProvidedBackendRealCapacity = ProvidedBackendRealCapacity;
		m_NumFlashcopyVolumes = NumFlashcopyVolumes;
		m_NumReplicaSynchVolumes = NumReplicaSynchVolumes;
		m_NumReplicaAsynchVolumes = NumReplicaAsynchVolumes;
		m_LicenseModel = LicenseModel;
		m_EnclosureCount = EnclosureCount;
		m_UserDefinedLicense = UserDefinedLicense;
		m_DeduplicationFactor = DeduplicationFactor;
		m_CompressionFactor = CompressionFactor;
		m_EffCapacityTotal = EffCapacityTotal;
		m_EffCapacityAlloc = EffCapacityAlloc;
		m_NumRemoteRelationships = NumRemoteRelationships;
		m_IsCallhomeEnabled = IsCallhomeEnabled;
		m_IsDatacollectorEnabled = IsDatacollectorEnabled;
		m_UnreducedCapacity = UnreducedCapacity;
		m_ThinProvisioningSavings = ThinProvisioningSavings;
		m_CompressionSavings = CompressionSavings;
		m_DeduplicationSavings = DeduplicationSavings;
		m_DataReductionSavings = DataReductionSavings;
		m_CallHomeMissedContact = CallHomeMissedContact;
		m_CallhomeEventStatus = CallhomeEventStatus;
		m_AllowCollectLogs = AllowCollectLogs;
		m_LastSuccessfulProbe = LastSuccessfulProbe;
		m_DriveCompressionSavings = DriveCompressionSavings;
		m_DriveCompressionSavingPercent = DriveCompressionSavingPercent;
		m_MonthlyGrowthPct = MonthlyGrowthPct;
		m_MonthlyGrowthGib = MonthlyGrowthGib;
		m_OverheadCapacity = OverheadCapacity;
	}

	// this method puts every set non-key value into the given table (used by insert and update)
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	{
		// Each field is written only when it differs from its marker: Integer, Long or Short
		// MIN_VALUE for whole numbers and Double.MIN_VALUE for doubles. A real value equal to its
		// marker can therefore never be stored. SUBSYSTEM_ID counts as non-key here, so
		// update(con) changes it whenever it is set. Numbers go in as decimal strings; for
		// example, an m_NDisks of 12 becomes "12".
		if (m_SubsystemId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		if (m_AllocatedCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
		}
		if (m_AvailableCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("AVAILABLE_CAPACITY"), String.valueOf(m_AvailableCapacity));
		}
		if (m_BackendStorageCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("BACKEND_STORAGE_CAPACITY"), String.valueOf(m_BackendStorageCapacity));
		}
		// VENDOR_ID and MODEL_ID come from the short fields, which every caller of this method has
		// already refreshed from any name set through setVendor or setModel.
		if (m_VendorId != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		}
		if (m_ModelId != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
		}
		if (m_Cache != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CACHE"), String.valueOf(m_Cache));
		}
		if (m_Nvs != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NVS"), String.valueOf(m_Nvs));
		}
		if (m_DgFreespace != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DG_FREESPACE"), String.valueOf(m_DgFreespace));
		}
		if (m_NDisks != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("N_DISKS"), String.valueOf(m_NDisks));
		}
		if (m_NLuns != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("N_LUNS"), String.valueOf(m_NLuns));
		}
		// Timestamp and String fields are compared with != against the DBConstants marker objects.
		// Only those exact instances count as unset, and an equal but separate object is written.
		// Timestamps go into the map as Timestamp objects, not as strings.
		if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
		}
		// String columns are put in as is, with no conversion.
		if (m_ProbeStatus != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PROBE_STATUS"), m_ProbeStatus);
		}
		if (m_GroupId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		}
		if (m_ProbingHostId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PROBING_HOST_ID"), String.valueOf(m_ProbingHostId));
		}
		if (m_VgCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VG_CAPACITY"), String.valueOf(m_VgCapacity));
		}
		if (m_VgFreespace != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VG_FREESPACE"), String.valueOf(m_VgFreespace));
		}
		if (m_OsType != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OS_TYPE"), String.valueOf(m_OsType));
		}
		if (m_ProductStates != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PRODUCT_STATES"), m_ProductStates);
		}
		if (m_Type != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TYPE"), m_Type);
		}
		if (m_IpAddress != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
		}
		if (m_CodeLevel != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CODE_LEVEL"), m_CodeLevel);
		}
		if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		}
		if (m_PhysicalPackageId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PHYSICAL_PACKAGE_ID"), String.valueOf(m_PhysicalPackageId));
		}
		// Double columns use String.valueOf, so 1.5 becomes "1.5", while values of ten million or
		// more come out in exponent form, such as "1.0E7".
		if (m_LgldiskAssignedCapacity != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LGLDISK_ASSIGNED_CAPACITY"), String.valueOf(m_LgldiskAssignedCapacity));
		}
		if (m_LunCapacityZos != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LUN_CAPACITY_ZOS"), String.valueOf(m_LunCapacityZos));
		}
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		}
		if (m_Detectable != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}
		if (m_OperationalStatus != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		}
		if (m_ConsolidatedStatus != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		}
		if (m_PropagatedStatus != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}
		if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
		}
		if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
		}
		if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
		}
		if (m_ChangedTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CHANGED_TIMESTAMP"), m_ChangedTimestamp);
		}
		if (m_AccessInfo != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ACCESS_INFO"), m_AccessInfo);
		}
		if (m_UserProvidedName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_NAME"), m_UserProvidedName);
		}
		if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);
		}
		if (m_CollectionStatus != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COLLECTION_STATUS"), String.valueOf(m_CollectionStatus));
		}
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
		if (m_TimeZone != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TIME_ZONE"), m_TimeZone);
		}
		if (m_VgRealConfiguredSpace != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VG_REAL_CONFIGURED_SPACE"), String.valueOf(m_VgRealConfiguredSpace));
		}
		if (m_VgRealFreeSpace != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VG_REAL_FREE_SPACE"), String.valueOf(m_VgRealFreeSpace));
		}
		if (m_SfConfiguration != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SF_CONFIGURATION"), String.valueOf(m_SfConfiguration));
		}
		if (m_CredentialStatus != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CREDENTIAL_STATUS"), String.valueOf(m_CredentialStatus));
		}
		if (m_NameAlias != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NAME_ALIAS"), m_NameAlias);
		}
		if (m_DiskCapacity != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DISK_CAPACITY"), String.valueOf(m_DiskCapacity));
		}
		if (m_LunCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LUN_CAPACITY"), String.valueOf(m_LunCapacity));
		}
		if (m_ProvidedBackendCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PROVIDED_BACKEND_CAPACITY"), String.valueOf(m_ProvidedBackendCapacity));
		}
		if (m_Overhead != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead));
		}
		if (m_UsableLunCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("USABLE_LUN_CAPACITY"), String.valueOf(m_UsableLunCapacity));
		}
		if (m_PhysicalDiskCapacity != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PHYSICAL_DISK_CAPACITY"), String.valueOf(m_PhysicalDiskCapacity));
		}
		if (m_DatamgrVisibleLunCapacity != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DATAMGR_VISIBLE_LUN_CAPACITY"), String.valueOf(m_DatamgrVisibleLunCapacity));
		}
		if (m_AckStatus != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}
		if (m_UnusedBackendCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UNUSED_BACKEND_CAPACITY"), String.valueOf(m_UnusedBackendCapacity));
		}
		if (m_UnallocatableSpace != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
		}
		if (m_IsCompressionActive != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"), String.valueOf(m_IsCompressionActive));
		}
		if (m_UsedVolumeSpace != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("USED_VOLUME_SPACE"), String.valueOf(m_UsedVolumeSpace));
		}
		if (m_VolumeSpace != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VOLUME_SPACE"), String.valueOf(m_VolumeSpace));
		}
		if (m_DisplayProductLabel != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DISPLAY_PRODUCT_LABEL"), m_DisplayProductLabel);
		}
		if (m_DisplayMachineType != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DISPLAY_MACHINE_TYPE"), m_DisplayMachineType);
		}
		if (m_DisplayModelNumber != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DISPLAY_MODEL_NUMBER"), m_DisplayModelNumber);
		}
		if (m_NCpus != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("N_CPUS"), String.valueOf(m_NCpus));
		}
		if (m_EasyTierMode != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("EASY_TIER_MODE"), String.valueOf(m_EasyTierMode));
		}
		if (m_EasyTierMonitorMode != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("EASY_TIER_MONITOR_MODE"), String.valueOf(m_EasyTierMonitorMode));
		}
		if (m_CabType != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CAB_TYPE"), m_CabType);
		}
		if (m_TurboPerformance != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TURBO_PERFORMANCE"), m_TurboPerformance);
		}
		if (m_NumUnprotectedVolumes != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NUM_UNPROTECTED_VOLUMES"), String.valueOf(m_NumUnprotectedVolumes));
		}
		if (m_NumProtectedVolumes != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NUM_PROTECTED_VOLUMES"), String.valueOf(m_NumProtectedVolumes));
		}
		if (m_NumMirroredVolumes != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NUM_MIRRORED_VOLUMES"), String.valueOf(m_NumMirroredVolumes));
		}
		if (m_CapWarning != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CAP_WARNING"), String.valueOf(m_CapWarning));
		}
		if (m_LimitWarning != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LIMIT_WARNING"), String.valueOf(m_LimitWarning));
		}
		if (m_CapCritical != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CAP_CRITICAL"), String.valueOf(m_CapCritical));
		}
		if (m_LimitCritical != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LIMIT_CRITICAL"), String.valueOf(m_LimitCritical));
		}
		if (m_CapZero != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CAP_ZERO"), String.valueOf(m_CapZero));
		}
		if (m_PredQuality != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PRED_QUALITY"), String.valueOf(m_PredQuality));
		}
		if (m_RaCount != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RA_COUNT"), String.valueOf(m_RaCount));
		}
		if (m_RaSlope != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RA_SLOPE"), String.valueOf(m_RaSlope));
		}
		if (m_RaIntercept != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RA_INTERCEPT"), String.valueOf(m_RaIntercept));
		}
		// Capacity and count columns continue the same pattern: each field has its own marker
		// check and a single put under its column name.
		if (m_ProvidedBackendRealCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PROVIDED_BACKEND_REAL_CAPACITY"), String.valueOf(m_ProvidedBackendRealCapacity));
		}
		if (m_NumFlashcopyVolumes != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NUM_FLASHCOPY_VOLUMES"), String.valueOf(m_NumFlashcopyVolumes));
		}
		if (m_NumReplicaSynchVolumes != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NUM_REPLICA_SYNCH_VOLUMES"), String.valueOf(m_NumReplicaSynchVolumes));
		}
		if (m_NumReplicaAsynchVolumes != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NUM_REPLICA_ASYNCH_VOLUMES"), String.valueOf(m_NumReplicaAsynchVolumes));
		}
		if (m_LicenseModel != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LICENSE_MODEL"), String.valueOf(m_LicenseModel));
		}
		if (m_EnclosureCount != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ENCLOSURE_COUNT"), String.valueOf(m_EnclosureCount));
		}
		if (m_UserDefinedLicense != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("USER_DEFINED_LICENSE"), String.valueOf(m_UserDefinedLicense));
		}
		if (m_DeduplicationFactor != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DEDUPLICATION_FACTOR"), String.valueOf(m_DeduplicationFactor));
		}
		if (m_CompressionFactor != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMPRESSION_FACTOR"), String.valueOf(m_CompressionFactor));
		}
		if (m_EffCapacityTotal != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("EFF_CAPACITY_TOTAL"), String.valueOf(m_EffCapacityTotal));
		}
		if (m_EffCapacityAlloc != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("EFF_CAPACITY_ALLOC"), String.valueOf(m_EffCapacityAlloc));
		}
		if (m_NumRemoteRelationships != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NUM_REMOTE_RELATIONSHIPS"), String.valueOf(m_NumRemoteRelationships));
		}
		if (m_IsCallhomeEnabled != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IS_CALLHOME_ENABLED"), String.valueOf(m_IsCallhomeEnabled));
		}
		if (m_IsDatacollectorEnabled != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("IS_DATACOLLECTOR_ENABLED"), String.valueOf(m_IsDatacollectorEnabled));
		}
		if (m_UnreducedCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UNREDUCED_CAPACITY"), String.valueOf(m_UnreducedCapacity));
		}
		if (m_ThinProvisioningSavings != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("THIN_PROVISIONING_SAVINGS"), String.valueOf(m_ThinProvisioningSavings));
		}
		if (m_CompressionSavings != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMPRESSION_SAVINGS"), String.valueOf(m_CompressionSavings));
		}
		if (m_DeduplicationSavings != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DEDUPLICATION_SAVINGS"), String.valueOf(m_DeduplicationSavings));
		}
		if (m_DataReductionSavings != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DATA_REDUCTION_SAVINGS"), String.valueOf(m_DataReductionSavings));
		}
		// Timestamp columns in this part of the table follow the same identity check against
		// DBConstants.INVALID_TIMESTAMP_VALUE.
		if (m_CallHomeMissedContact != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CALL_HOME_MISSED_CONTACT"), m_CallHomeMissedContact);
		}
		if (m_CallhomeEventStatus != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CALLHOME_EVENT_STATUS"), String.valueOf(m_CallhomeEventStatus));
		}
		if (m_AllowCollectLogs != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ALLOW_COLLECT_LOGS"), String.valueOf(m_AllowCollectLogs));
		}
		if (m_LastSuccessfulProbe != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LAST_SUCCESSFUL_PROBE"), String.valueOf(m_LastSuccessfulProbe));
		}
		if (m_DriveCompressionSavings != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DRIVE_COMPRESSION_SAVINGS"), String.valueOf(m_DriveCompressionSavings));
		}
		if (m_DriveCompressionSavingPercent != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DRIVE_COMPRESSION_SAVING_PERCENT"), String.valueOf(m_DriveCompressionSavingPercent));
		}
		if (m_MonthlyGrowthPct != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MONTHLY_GROWTH_PCT"), String.valueOf(m_MonthlyGrowthPct));
		}
		if (m_MonthlyGrowthGib != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MONTHLY_GROWTH_GIB"), String.valueOf(m_MonthlyGrowthGib));
		}
		if (m_OverheadCapacity != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OVERHEAD_CAPACITY"), String.valueOf(m_OverheadCapacity));
		}
	}

	// this public method inserts elements into the database
	// keys must be set namely name and nameFormat
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an inherited map shared by insert and update on this object, so it is
		// cleared first to drop entries left by the previous call.
		htColsAndValues.clear();

		// A name given through setVendor takes priority over any id already in m_VendorId: the
		// lookup result overwrites the field before the maps are built.
		if (m_VendorId_str != null)
		{
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if (m_ModelId_str != null)
		{
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
		// NAME and NAME_FORMAT form the row key. If either is still at its marker, the method
		// throws before any insert is attempted, though the vendor and model ids may already have
		// been refreshed.
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}
		else throw new SQLException("ERROR: key NAME not found");
		if (m_NameFormat != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		}
		else throw new SQLException("ERROR: key NAME_FORMAT not found");

		// Non-key values are added after the keys. setNonKeyValues never writes NAME or
		// NAME_FORMAT, so no key entry is overwritten.
		setNonKeyValues(htColsAndValues);

		// The boolean result comes straight from performInsert.
		return DBQueryAssistant.performInsert("T_RES_STORAGE_SUBSYSTEM", con, htColsAndValues);
	}

	// this method inserts elements into the database
	// keys must be set namely name and nameFormat
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		// A null connection or map is rejected with SQLException before any lookup is made.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		// The caller's map is changed in place, so a VENDOR_ID name becomes its id string. Calling
		// again with the same map passes that id string to VendorGetID as if it were a name.
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
		{
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if (htinput.get(getColumnInfo("MODEL_ID")) != null)
		{
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		}
		// The key checks come after the lookups, so a missing NAME still leaves VENDOR_ID and
		// MODEL_ID converted in the caller's map.
		if (htinput.get(getColumnInfo("NAME")) == null) throw new SQLException(" ERROR: key NAME not found");
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) throw new SQLException(" ERROR: key NAME_FORMAT not found");

		// The whole map is inserted as given, keys and every other column together.
		return DBQueryAssistant.performInsert("T_RES_STORAGE_SUBSYSTEM", con, htinput);
	}

	// this public method updates the database with the values set by the set() methods
	// only searches on primary keys (according to the schema), all others are dumped to the database in the fields
	// keys must be set namely name and nameFormat
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are cleared: htColsAndValues becomes the list of columns to set and
		// htWhereClause the match condition.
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
		// The key goes only into the where map, so this method never changes NAME and NAME_FORMAT
		// themselves.
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
		{
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		}
		else throw new SQLException("ERROR: key NAME not found");
		if (m_NameFormat != Short.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		}
		else throw new SQLException("ERROR: key NAME_FORMAT not found");

		// Every other field not at its marker is written, so an object filled by retrieve writes
		// back every such column, not just the ones changed since.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Returns the int from performUpdate unchanged.
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM", con, htColsAndValues, htWhereClause);
	}

	// this public method updates the database
	// keys must be set namely name and nameFormat
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		// A null connection or map is rejected with SQLException before any lookup is made.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		// Only the where map is shared state here; the caller's htinput serves directly as the
		// list of columns to set.
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
		{
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if (htinput.get(getColumnInfo("MODEL_ID")) != null)
		{
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		}
		if (htinput.get(getColumnInfo("NAME")) == null) throw new SQLException(" ERROR: key NAME not found");
		// NAME and NAME_FORMAT are copied into the where map and also stay in htinput, so they are
		// set to the same values they are matched on.
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) throw new SQLException(" ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM", con, htinput, htWhereClause);
	}

	// this public method deletes rows from the database
	// only searches on the primary keys (according to the schema), all others are ignored
	// keys must be set namely name and nameFormat
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Only htWhereClause is cleared, because delete builds no column list.
		htWhereClause.clear();

		// The vendor and model lookups still run and refresh the id fields, although the delete
		// matches on NAME and NAME_FORMAT alone.
		if (m_VendorId_str != null)
		{
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if (m_ModelId_str != null)
		{
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
		{
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		}
		else throw new SQLException("ERROR: key NAME not found");
		if (m_NameFormat != Short.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		}
		else throw new SQLException("ERROR: key NAME_FORMAT not found");

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Only the two key columns reach performDelete, so other set fields neither widen nor
		// narrow the match.
		return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM", con, htWhereClause);
	}

	// this public method deletes rows from the database
	// keys must be set namely name and nameFormat
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		// A null connection or map is rejected with SQLException before any lookup is made.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// VENDOR_ID and MODEL_ID in htinput are converted in place for the caller, but neither is
		// passed to the delete.
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
		{
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if (htinput.get(getColumnInfo("MODEL_ID")) != null)
		{
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		}
		if (htinput.get(getColumnInfo("NAME")) == null) throw new SQLException(" ERROR: key NAME not found");
		// Only the key values are copied out of htinput; every other entry is ignored.
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) throw new SQLException(" ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM", con, htWhereClause);
	}

	// this method fetches elements from the database
	// only searches on primary keys, others are ignored
	// keys must be set namely name and nameFormat
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// The where map is cleared so that values from an earlier call cannot add extra
		// conditions.
		htWhereClause.clear();

		if (m_VendorId_str != null)
		{
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if (m_ModelId_str != null)
		{
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
		{
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		}
		else throw new SQLException("ERROR: key NAME not found");
		if (m_NameFormat != Short.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		}
		else throw new SQLException("ERROR: key NAME_FORMAT not found");

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		// DBrs stays null if performRetrieve throws, and the finally block checks for that before
		// closing.
		DBResultSet DBrs = null;
		boolean res = false;

		try
		{
			// null is passed as the column list, and setFields then reads every column by name
			// from the row.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM", con, htWhereClause, null);
			// Only the first row is used. If no row matches, the fields keep their current values
			// and false is returned.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed in finally, so it is released whether setFields succeeds or
			// throws.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	// this method fetches elements from the database
	// only searches on subsystemId, others are ignored
	public boolean retrieve(DBConnection con, int subsystemID) throws SQLException
	{
		// Clearing drops NAME and NAME_FORMAT left from an earlier key-based call, which would
		// otherwise narrow this id lookup.
		htWhereClause.clear();

		if (m_VendorId_str != null)
		{
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if (m_ModelId_str != null)
		{
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		// The id is stored as an autoboxed Integer, not the String form the key-based methods put
		// in.
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), subsystemID);

		DBResultSet DBrs = null;
		boolean res = false;

		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM", con, htWhereClause, null);
			// A found row overwrites every field, including the vendor and model ids resolved just
			// above.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	// this static method fetches elements from the database
	// only searches on primary keys, others are ignored
	// keys must be set namely name and nameFormat
	// NOTE: returns the element that was retrieved, or null otherwise
	public static StorageSubsystem retrieve(DBConnection con, Hashtable<ColumnInfo,
		Object> htinput) throws SQLException
	{
		// A null connection or map is rejected with SQLException before any lookup is made.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		// A local where map is used because a static method has no instance maps. No existing
		// object is changed, though htinput's VENDOR_ID and MODEL_ID entries are converted in
		// place.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		StorageSubsystem el = null;

		if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
		{
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if (htinput.get(getColumnInfo("MODEL_ID")) != null)
		{
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		}
		if (htinput.get(getColumnInfo("NAME")) == null) throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) throw new SQLException(" ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;

		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM", con, htWhereClause, null);
			if (DBrs.next())
			{
				// An element is built only when a row exists, so a null result means no match,
				// while a failed query throws SQLException.
				el = new StorageSubsystem();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Updates every row matching a caller-built where map, after converting vendor and model names
	 * to ids in place in both maps. No key check is made, so whatever htWhereClause holds is
	 * passed to performUpdate as is.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

		if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
		{
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if (htinput.get(getColumnInfo("MODEL_ID")) != null)
		{
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		}
		// Names in the where map are converted too, so callers can match rows by vendor or model
		// name.
		if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
		{
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		}
		if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
		{
			htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
		}
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the rows matching a caller-built where map, after converting its VENDOR_ID and
	 * MODEL_ID names to ids in place. Unlike delete(con, htinput), it needs no NAME or
	 * NAME_FORMAT, so the map alone decides which rows are removed.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
		if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

		if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
		{
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		}
		if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
		{
			htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
		}

		return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM", con, htWhereClause);
	}

	// this method sets member variables with values from DBresultset
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Each column is read by name and passed through its setter, so every field, keys
		// included, is replaced with this row's values.
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
		setAvailableCapacity(DBrs.getLong("AVAILABLE_CAPACITY"));
		setBackendStorageCapacity(DBrs.getLong("BACKEND_STORAGE_CAPACITY"));
		setVendorId(DBrs.getShort("VENDOR_ID"));
		// VendorGetName takes the m_VendorId field rather than the value just read. It sits after
		// setVendorId so that the field already holds this row's id.
		setVendor(Normalizer.VendorGetName(con, m_VendorId));
		setModelId(DBrs.getShort("MODEL_ID"));
		// Same ordering for the model: the name lookup follows setModelId, so it takes this row's
		// id.
		setModel(Normalizer.ModelGetName(con, m_ModelId));
		setName(DBrs.getString("NAME"));
		setNameFormat(DBrs.getShort("NAME_FORMAT"));
		setCache(DBrs.getLong("CACHE"));
		setNvs(DBrs.getLong("NVS"));
		setDgFreespace(DBrs.getLong("DG_FREESPACE"));
		setNDisks(DBrs.getInt("N_DISKS"));
		setNLuns(DBrs.getInt("N_LUNS"));
		// Timestamp columns are read with getTimestamp and passed to their setters as is.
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
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setUnusedBackendCapacity(DBrs.getLong("UNUSED_BACKEND_CAPACITY"));
		setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
		setIsCompressionActive(DBrs.getShort("IS_COMPRESSION_ACTIVE"));
		setUsedVolumeSpace(DBrs.getLong("USED_VOLUME_SPACE"));
		setVolumeSpace(DBrs.getLong("VOLUME_SPACE"));
		setDisplayProductLabel(DBrs.getString("DISPLAY_PRODUCT_LABEL"));
		setDisplayMachineType(DBrs.getString("DISPLAY_MACHINE_TYPE"));
		setDisplayModelNumber(DBrs.getString("DISPLAY_MODEL_NUMBER"));
		setNCpus(DBrs.getInt("N_CPUS"));
		setEasyTierMode(DBrs.getShort("EASY_TIER_MODE"));
		setEasyTierMonitorMode(DBrs.getShort("EASY_TIER_MONITOR_MODE"));
		setCabType(DBrs.getString("CAB_TYPE"));
		setTurboPerformance(DBrs.getString("TURBO_PERFORMANCE"));
		setNumUnprotectedVolumes(DBrs.getInt("NUM_UNPROTECTED_VOLUMES"));
		setNumProtectedVolumes(DBrs.getInt("NUM_PROTECTED_VOLUMES"));
		setNumMirroredVolumes(DBrs.getInt("NUM_MIRRORED_VOLUMES"));
		setCapWarning(DBrs.getInt("CAP_WARNING"));
		setLimitWarning(DBrs.getShort("LIMIT_WARNING"));
		setCapCritical(DBrs.getInt("CAP_CRITICAL"));
		setLimitCritical(DBrs.getShort("LIMIT_CRITICAL"));
		setCapZero(DBrs.getInt("CAP_ZERO"));
		setPredQuality(DBrs.getDouble("PRED_QUALITY"));
		setRaCount(DBrs.getInt("RA_COUNT"));
		setRaSlope(DBrs.getDouble("RA_SLOPE"));
		setRaIntercept(DBrs.getDouble("RA_INTERCEPT"));
		setProvidedBackendRealCapacity(DBrs.getLong("PROVIDED_BACKEND_REAL_CAPACITY"));
		setNumFlashcopyVolumes(DBrs.getInt("NUM_FLASHCOPY_VOLUMES"));
		setNumReplicaSynchVolumes(DBrs.getInt("NUM_REPLICA_SYNCH_VOLUMES"));
		setNumReplicaAsynchVolumes(DBrs.getInt("NUM_REPLICA_ASYNCH_VOLUMES"));
		setLicenseModel(DBrs.getShort("LICENSE_MODEL"));
		setEnclosureCount(DBrs.getShort("ENCLOSURE_COUNT"));
		setUserDefinedLicense(DBrs.getShort("USER_DEFINED_LICENSE"));
		setDeduplicationFactor(DBrs.getDouble("DEDUPLICATION_FACTOR"));
		setCompressionFactor(DBrs.getDouble("COMPRESSION_FACTOR"));
		setEffCapacityTotal(DBrs.getLong("EFF_CAPACITY_TOTAL"));
		setEffCapacityAlloc(DBrs.getLong("EFF_CAPACITY_ALLOC"));
		setNumRemoteRelationships(DBrs.getInt("NUM_REMOTE_RELATIONSHIPS"));
		setIsCallhomeEnabled(DBrs.getShort("IS_CALLHOME_ENABLED"));
		setIsDatacollectorEnabled(DBrs.getShort("IS_DATACOLLECTOR_ENABLED"));
		setUnreducedCapacity(DBrs.getLong("UNREDUCED_CAPACITY"));
		setThinProvisioningSavings(DBrs.getLong("THIN_PROVISIONING_SAVINGS"));
		setCompressionSavings(DBrs.getLong("COMPRESSION_SAVINGS"));
		setDeduplicationSavings(DBrs.getLong("DEDUPLICATION_SAVINGS"));
		setDataReductionSavings(DBrs.getLong("DATA_REDUCTION_SAVINGS"));
		setCallHomeMissedContact(DBrs.getTimestamp("CALL_HOME_MISSED_CONTACT"));
		setCallhomeEventStatus(DBrs.getShort("CALLHOME_EVENT_STATUS"));
		setAllowCollectLogs(DBrs.getShort("ALLOW_COLLECT_LOGS"));
		setLastSuccessfulProbe(DBrs.getLong("LAST_SUCCESSFUL_PROBE"));
		setDriveCompressionSavings(DBrs.getLong("DRIVE_COMPRESSION_SAVINGS"));
		setDriveCompressionSavingPercent(DBrs.getDouble("DRIVE_COMPRESSION_SAVING_PERCENT"));
		setMonthlyGrowthPct(DBrs.getDouble("MONTHLY_GROWTH_PCT"));
		setMonthlyGrowthGib(DBrs.getLong("MONTHLY_GROWTH_GIB"));
		// OVERHEAD_CAPACITY is the last column read here, matching the last block in
		// setNonKeyValues. A column added to only one of the two lists would be written but never
		// read back, or read but never written.
		setOverheadCapacity(DBrs.getLong("OVERHEAD_CAPACITY"));
	}
}
