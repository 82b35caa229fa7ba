/*
 * Maps rows of the T_RES_STORAGE_POOL_SNAPSHOT table to objects and back, using the column fields
 * and setters inherited from TResStoragePoolSnapshotTable. The instance methods insert, update,
 * delete and retrieve build column/value maps from the object's own fields and pass them to
 * DBQueryAssistant, and they require the key columns SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID and
 * CLASS_NAME_ID. Their overloads and the static methods work on maps supplied by the caller
 * instead. A numeric field holding its type's MIN_VALUE, or a string or timestamp field holding
 * the DBConstants invalid marker, counts as unset. Callers may give CLASS_NAME_ID as a class name
 * string; it is turned into its numeric id through Normalizer before any write or where clause,
 * and setFields turns it back into a name on read.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Beyond the inherited fields, each instance shares two maps, htColsAndValues and htWhereClause,
 * with the instance write methods. Each call clears and refills them, so calls that overlap on one
 * object would mix their contents.
 */
public class StoragePoolSnapshot extends TResStoragePoolSnapshotTable {

	/**
	* set the class name
	*
	* @param el the class name
	*
	*/
	public void setClassName(String el){
		// Once this string is non-null, every instance insert, update, delete and retrieve
		// resolves it through Normalizer.ClassNameGetID and overwrites m_ClassNameId with the
		// result. A name set here therefore wins over a numeric id passed to the constructor or to
		// setClassNameId.
		m_ClassNameId_str = el;
	}

	/**
	* get the value for class name
	*
	* @return the Class name
	*
	*/
	public String getClassName(){
		// Returns null until setClassName or setFields stores a value. The field is private to
		// this class, so the inherited clear() cannot reset it.
		return m_ClassNameId_str;
	}

	/**
	* The Cursor Class for <code>StoragePoolSnapshot</code>
	*
	*
	*/
	public static class StoragePoolSnapshotCursor extends DBCursor {
		/**
		* Internal element
		*/
		private StoragePoolSnapshot element;
		/**
		* Holds the db connection
		*/
		private DBConnection con;

		/**
		* Normalize the user input
		*
		* @param con DBcon the active connection
		*
		* @param htWhereClause input
		*
		* @return normalized input
		*
		* @throws SQLException Unable to perform the action
		*/
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException{
			// A null where clause is passed on to DBCursor as null, and no conversion is
			// attempted.
			if(htWhereClause == null)
				return null;
			// The CLASS_NAME_ID entry must be a String class name, because of the cast on the next
			// line. It is replaced in the caller's own map by the numeric id as a string. For
			// example, a name whose id is 12 becomes "12".
			if(htWhereClause.get(StoragePoolSnapshot.getColumnInfo("CLASS_NAME_ID")) != null){
				htWhereClause.put(StoragePoolSnapshot.getColumnInfo("CLASS_NAME_ID"),String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con, ((String)htWhereClause.get(StoragePoolSnapshot.getColumnInfo("CLASS_NAME_ID"))))));
			}
			return htWhereClause;
		}

		/**
		 * prepare <code>StoragePoolSnapshotCursor</code>
		 *
		 * @param con the database connection
		 *
		 * @param htWhereClause the where clause parameters
		 *
		 * @param columns
		 *            The columns to be included in the result set. Can be null
		 *            but has to be specified for long columns
		 */
		public StoragePoolSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
				Vector<String> columns) throws SQLException {
			// Java requires the super call to come first, so the class name conversion runs inside
			// the argument list. The base cursor therefore only ever sees numeric ids.
			super("T_RES_STORAGE_POOL_SNAPSHOT", con, normalize(con,htWhereClause), columns);
			// A single reusable instance that getAttributes fills again for each row. getObject
			// does not use it.
			element = new StoragePoolSnapshot();
			this.con = con;
		}

		/**
		 * Get a new object from the current cursor position. All columns in the table
		 * will be set. Be careful when working with long columns and this method
		 *
		 * @return StoragePoolSnapshot
		 *
		 * @throws SQLException
		 *             Unable to get the object
		 */
		public StoragePoolSnapshot getObject() throws SQLException {
			// A new object is built on each call, so a result stays valid after the cursor moves
			// on.
			StoragePoolSnapshot el = null;
			// DBrs is the result set held by DBCursor. When it is null, the method returns null
			// instead of an object.
			if (this.DBrs != null) {
				el = new StoragePoolSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Get the current object from the current cursor position. All columns that have
		 * been inlcuded into the result set will be set. Never use this method if long
		 * fields are part of the table.
		 *
		 * @return StoragePoolSnapshot
		 *
		 * @throws SQLException
		 *             Unable to get the object
		 */
		public StoragePoolSnapshot getAttributes() throws SQLException {
			// Returns the same element instance on every call and overwrites its fields with the
			// current row. A caller that keeps a reference across rows will see the values of the
			// latest row only.
			if (this.DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else
				return null;
		}
	}

	/**
	 * Return a cursor on <code>StoragePoolSnapshot</code>
	 *
	 * @param con  the conction the user works on
	 * @param htWhereClause  the where clause parameters
	 * @param columns
	 *            The columns to be included in the result set. Can be null
	 *            but has to be specified for long columns
	 *
	 */
	public static StoragePoolSnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,Vector<String> columns) throws SQLException {
		// Creates a cursor over the rows that match the where clause. The CLASS_NAME_ID entry in
		// the caller's map is converted in place by normalize.
		return (new StoragePoolSnapshotCursor(con, htWhereClause,columns));
	}

	/**
	 * An empty constructor
	 */
	public StoragePoolSnapshot() {
		// The inherited clear() runs after the superclass constructor, so the fields start in
		// whatever state clear() defines. m_ClassNameId_str stays null.
		super();
		clear();
	}

	/**
	 * A constructor that initializes all fields
	 */
	public StoragePoolSnapshot(int SnapshotId,int PoolId,long TotalManagedSpace,long RemainingManagedSpace,short Primordial,double Capacity,int ExtentSize,short NativeStatus,int NumberOfBackendVolumes,int NumberOfStorageVolumes,long TotalAvailableSpace,short ElementType,String RaidLevel,String InstanceId,int SubsystemId,short VolGroupType,int Lss,short Config,int DiskGroupId,short Format,long SurfacedLunCap,long UnsurfacedLunCap,Timestamp DiscoveredTime,Timestamp LastProbeTime,short Detectable,int OperationalStatus,short ConsolidatedStatus,short PropagatedStatus,String UserAttrib1,String UserAttrib2,String UserAttrib3,Timestamp UpdateTimestamp,String Name,int DataRedundancyMin,int DataRedundancyMax,int DataRedundancyDef,int PckRedundancyMin,int PckRedundancyMax,int PckRedundancyDef,int DeltaResMin,int DeltaResMax,int DeltaResDef,String DisplayName,short RankGroup, short ClassNameId,short IsSePool,double ConfiguredSpace,long FreeSpace,short IsEncrypted,short IsEncryptable,String EncryptionGroupId,short IsSolidState,String LockBehavior,long RealCapacity,long VirtualCapacity,long UsedCapacity,int WarningLevel,long OverallocationPercentage,long RepositoryCapacity,long UsedRepositoryCap,int TheoreticalIoCapability,int SnapshotToId,short AckStatus,long UnallocatableSpace,short IsCompressionActive,long CompressionVirtualCapacity,long CompressionCompressedCapacity,long CompressionUncompressedCapacity,int PoolTierId,short NumberOfTiers,String DiskTypes,int ParentPoolId,short OwnerType,String OwnerName,int CapWarning,short LimitWarning, int CapCritical,short LimitCritical,int CapZero,double PredQuality,int RaCount,double RaSlope,double RaIntercept,short TechnologyModel,short ManualLicense,long UnreducedCapacity,double CompressionFactor,short IsDatareduction,double DeduplicationFactor,long ReclaimableCapacity,int SiteId,String SiteName,long DriveCompressionSavings,double DriveCompressionSavingPercent,double MonthlyGrowthPct,long MonthlyGrowthGib,long OverheadCapacity) {
		// All fields are first reset by clear() and then set from the arguments. m_ClassNameId_str
		// is not set, so writes use ClassNameId exactly as given.
		super();
		clear();

		// SnapshotId, InstanceId, SubsystemId and ClassNameId are the values that insert, update,
		// delete and retrieve check as keys. If one of them is passed as its MIN_VALUE or invalid
		// marker, those calls throw.
		m_SnapshotId = SnapshotId;
		m_PoolId = PoolId;
		m_TotalManagedSpace = TotalManagedSpace;
		m_RemainingManagedSpace = RemainingManagedSpace;
		m_Primordial = Primordial;
		m_Capacity = Capacity;
		m_ExtentSize = ExtentSize;
		m_NativeStatus = NativeStatus;
		m_NumberOfBackendVolumes = NumberOfBackendVolumes;
		m_NumberOfStorageVolumes = NumberOfStorageVolumes;
		m_TotalAvailableSpace = TotalAvailableSpace;
		m_ElementType = ElementType;
		m_RaidLevel = RaidLevel;
		m_InstanceId = InstanceId;
		m_SubsystemId = SubsystemId;
		m_VolGroupType = VolGroupType;
		m_Lss = Lss;
		m_Config = Config;
		m_DiskGroupId = DiskGroupId;
		m_Format = Format;
		m_SurfacedLunCap = SurfacedLunCap;
		m_UnsurfacedLunCap = UnsurfacedLunCap;
		m_DiscoveredTime = DiscoveredTime;
		m_LastProbeTime = LastProbeTime;
		m_Detectable = Detectable;
		m_OperationalStatus = OperationalStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_UserAttrib1 = UserAttrib1;
		m_UserAttrib2 = UserAttrib2;
		m_UserAttrib3 = UserAttrib3;
		m_UpdateTimestamp = UpdateTimestamp;
		m_Name = Name;
		m_DataRedundancyMin = DataRedundancyMin;
		m_DataRedundancyMax = DataRedundancyMax;
		m_DataRedundancyDef = DataRedundancyDef;
		m_PckRedundancyMin = PckRedundancyMin;
		m_PckRedundancyMax = PckRedundancyMax;
		m_PckRedundancyDef = PckRedundancyDef;
		m_DeltaResMin = DeltaResMin;
		m_DeltaResMax = DeltaResMax;
		m_DeltaResDef = DeltaResDef;
		m_DisplayName = DisplayName;
		m_RankGroup = RankGroup;
		m_ClassNameId = ClassNameId;
		m_IsSePool = IsSePool;
		m_ConfiguredSpace = ConfiguredSpace;
		m_FreeSpace = FreeSpace;
		m_IsEncrypted = IsEncrypted;
		m_IsEncryptable = IsEncryptable;
		m_EncryptionGroupId = EncryptionGroupId;
		m_IsSolidState = IsSolidState;
		m_LockBehavior = LockBehavior;
		m_RealCapacity = RealCapacity;
		m_VirtualCapacity = VirtualCapacity;
		m_UsedCapacity = UsedCapacity;
		m_WarningLevel = WarningLevel;
		m_OverallocationPercentage = OverallocationPercentage;
		m_RepositoryCapacity = RepositoryCapacity;
		m_UsedRepositoryCap = UsedRepositoryCap;
		m_TheoreticalIoCapability = TheoreticalIoCapability;
		m_SnapshotToId = SnapshotToId;
		m_AckStatus = AckStatus;
		m_UnallocatableSpace = UnallocatableSpace;
		m_IsCompressionActive = IsCompressionActive;
		m_CompressionVirtualCapacity = CompressionVirtualCapacity;
		m_CompressionCompressedCapacity = CompressionCompressedCapacity;
		m_CompressionUncompressedCapacity = CompressionUncompressedCapacity;
		m_PoolTierId = PoolTierId;
		m_NumberOfTiers = NumberOfTiers;
		m_DiskTypes = DiskTypes;
		m_ParentPoolId = ParentPoolId;
		m_OwnerType = OwnerType;
		m_OwnerName = OwnerName;
		m_CapWarning = CapWarning;
		m_LimitWarning = LimitWarning;
		m_CapCritical = CapCritical;
		m_LimitCritical = LimitCritical;
		m_CapZero = CapZero;
		m_PredQuality = PredQuality;
		m_RaCount = RaCount;
		m_RaSlope = RaSlope;
		m_RaIntercept = RaIntercept;
		m_TechnologyModel = TechnologyModel;
		m_ManualLicense = ManualLicense;
		m_UnreducedCapacity = UnreducedCapacity;
		m_CompressionFactor = CompressionFactor;
		m_IsDatareduction = IsDatareduction;
		m_DeduplicationFactor = DeduplicationFactor;
		m_ReclaimableCapacity = ReclaimableCapacity;
		m_SiteId = SiteId;
		m_SiteName = SiteName;
		m_DriveCompressionSavings = DriveCompressionSavings;
		m_DriveCompressionSavingPercent = DriveCompressionSavingPercent;
		m_MonthlyGrowthPct = MonthlyGrowthPct;
		m_MonthlyGrowthGib = MonthlyGrowthGib;
		m_OverheadCapacity = OverheadCapacity;
	}

	/**
	* set the values in a hashtable
	*
	* @param htColsAndValues
	*
	*/
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

		// Puts each non-key field that differs from its unset marker into the map. Numbers go in
		// as strings; for example, m_PoolId 42 becomes "42", while Integer.MIN_VALUE leaves
		// POOL_ID out of the map. SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID and CLASS_NAME_ID are
		// never added here, so the callers set them separately.
		if(m_PoolId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
		if(m_TotalManagedSpace != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_MANAGED_SPACE"), String.valueOf(m_TotalManagedSpace));
		if(m_RemainingManagedSpace != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("REMAINING_MANAGED_SPACE"), String.valueOf(m_RemainingManagedSpace));
		if(m_Primordial != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("PRIMORDIAL"), String.valueOf(m_Primordial));
		// Double.MIN_VALUE is the smallest positive double, not a negative number. A capacity of
		// 0.0 or a negative value therefore differs from the marker and is written.
		if(m_Capacity != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
		if(m_ExtentSize != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("EXTENT_SIZE"), String.valueOf(m_ExtentSize));
		if(m_NativeStatus != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("NATIVE_STATUS"), String.valueOf(m_NativeStatus));
		if(m_NumberOfBackendVolumes != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("NUMBER_OF_BACKEND_VOLUMES"), String.valueOf(m_NumberOfBackendVolumes));
		if(m_NumberOfStorageVolumes != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("NUMBER_OF_STORAGE_VOLUMES"), String.valueOf(m_NumberOfStorageVolumes));
		if(m_TotalAvailableSpace != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_AVAILABLE_SPACE"), String.valueOf(m_TotalAvailableSpace));
		if(m_ElementType != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("ELEMENT_TYPE"), String.valueOf(m_ElementType));
		// String columns are stored as the String itself, not through String.valueOf. The test
		// compares against the DBConstants marker with != rather than equals.
		if(m_RaidLevel != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("RAID_LEVEL"),
				(m_RaidLevel));
		if(m_VolGroupType != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("VOL_GROUP_TYPE"), String.valueOf(m_VolGroupType));
		if(m_Lss != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("LSS"), String.valueOf(m_Lss));
		if(m_Config != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("CONFIG"), String.valueOf(m_Config));
		if(m_DiskGroupId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DISK_GROUP_ID"), String.valueOf(m_DiskGroupId));
		if(m_Format != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("FORMAT"), String.valueOf(m_Format));
		if(m_SurfacedLunCap != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("SURFACED_LUN_CAP"), String.valueOf(m_SurfacedLunCap));
		if(m_UnsurfacedLunCap != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UNSURFACED_LUN_CAP"), String.valueOf(m_UnsurfacedLunCap));
		// Timestamp columns are stored as Timestamp objects, so the map holds a mix of String and
		// Timestamp values.
		if(m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"),
				(m_DiscoveredTime));
		if(m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"),
				(m_LastProbeTime));
		if(m_Detectable != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if(m_OperationalStatus != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if(m_ConsolidatedStatus != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if(m_PropagatedStatus != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		if(m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("USER_ATTRIB1"),
				(m_UserAttrib1));
		if(m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("USER_ATTRIB2"),
				(m_UserAttrib2));
		if(m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("USER_ATTRIB3"),
				(m_UserAttrib3));
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
				(m_UpdateTimestamp));
		if(m_Name != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("NAME"),
				(m_Name));
		if(m_DataRedundancyMin != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_MIN"), String.valueOf(m_DataRedundancyMin));
		if(m_DataRedundancyMax != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_MAX"), String.valueOf(m_DataRedundancyMax));
		if(m_DataRedundancyDef != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_DEF"), String.valueOf(m_DataRedundancyDef));
		if(m_PckRedundancyMin != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_MIN"), String.valueOf(m_PckRedundancyMin));
		if(m_PckRedundancyMax != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_MAX"), String.valueOf(m_PckRedundancyMax));
		if(m_PckRedundancyDef != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_DEF"), String.valueOf(m_PckRedundancyDef));
		if(m_DeltaResMin != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DELTA_RES_MIN"), String.valueOf(m_DeltaResMin));
		if(m_DeltaResMax != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DELTA_RES_MAX"), String.valueOf(m_DeltaResMax));
		if(m_DeltaResDef != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DELTA_RES_DEF"), String.valueOf(m_DeltaResDef));
		if(m_DisplayName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),
				(m_DisplayName));
		if(m_RankGroup != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("RANK_GROUP"), String.valueOf(m_RankGroup));
		if(m_IsSePool != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IS_SE_POOL"), String.valueOf(m_IsSePool));
		if(m_ConfiguredSpace != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("CONFIGURED_SPACE"), String.valueOf(m_ConfiguredSpace));
		if(m_FreeSpace != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));
		if(m_IsEncrypted != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"), String.valueOf(m_IsEncrypted));
		if(m_IsEncryptable != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE"), String.valueOf(m_IsEncryptable));
		if(m_EncryptionGroupId != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("ENCRYPTION_GROUP_ID"),
				(m_EncryptionGroupId));
		if(m_IsSolidState != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IS_SOLID_STATE"), String.valueOf(m_IsSolidState));
		if(m_LockBehavior != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("LOCK_BEHAVIOR"),
				(m_LockBehavior));
		if(m_RealCapacity != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
		if(m_VirtualCapacity != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("VIRTUAL_CAPACITY"), String.valueOf(m_VirtualCapacity));
		if(m_UsedCapacity != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("USED_CAPACITY"), String.valueOf(m_UsedCapacity));
		if(m_WarningLevel != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("WARNING_LEVEL"), String.valueOf(m_WarningLevel));
		if(m_OverallocationPercentage != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("OVERALLOCATION_PERCENTAGE"), String.valueOf(m_OverallocationPercentage));
		if(m_RepositoryCapacity != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("REPOSITORY_CAPACITY"), String.valueOf(m_RepositoryCapacity));
		if(m_UsedRepositoryCap != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("USED_REPOSITORY_CAP"), String.valueOf(m_UsedRepositoryCap));
		if(m_TheoreticalIoCapability != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("THEORETICAL_IO_CAPABILITY"), String.valueOf(m_TheoreticalIoCapability));
		if(m_SnapshotToId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		if(m_AckStatus != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		if(m_UnallocatableSpace != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
		if(m_IsCompressionActive != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"), String.valueOf(m_IsCompressionActive));
		if(m_CompressionVirtualCapacity != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("COMPRESSION_VIRTUAL_CAPACITY"), String.valueOf(m_CompressionVirtualCapacity));
		if(m_CompressionCompressedCapacity != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("COMPRESSION_COMPRESSED_CAPACITY"), String.valueOf(m_CompressionCompressedCapacity));
		if(m_CompressionUncompressedCapacity != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("COMPRESSION_UNCOMPRESSED_CAPACITY"), String.valueOf(m_CompressionUncompressedCapacity));
		if(m_PoolTierId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("POOL_TIER_ID"), String.valueOf(m_PoolTierId));
		if(m_NumberOfTiers != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("NUMBER_OF_TIERS"), String.valueOf(m_NumberOfTiers));
		if(m_DiskTypes != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("DISK_TYPES"),
				(m_DiskTypes));
		if(m_ParentPoolId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PARENT_POOL_ID"), String.valueOf(m_ParentPoolId));
		if(m_OwnerType != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("OWNER_TYPE"), String.valueOf(m_OwnerType));
		if(m_OwnerName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("OWNER_NAME"),
				(m_OwnerName));
		if(m_CapWarning != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("CAP_WARNING"), String.valueOf(m_CapWarning));
		if(m_LimitWarning != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("LIMIT_WARNING"), String.valueOf(m_LimitWarning));
		if(m_CapCritical != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("CAP_CRITICAL"), String.valueOf(m_CapCritical));
		if(m_LimitCritical != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("LIMIT_CRITICAL"), String.valueOf(m_LimitCritical));
		if(m_CapZero != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("CAP_ZERO"), String.valueOf(m_CapZero));
		if(m_PredQuality != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("PRED_QUALITY"), String.valueOf(m_PredQuality));
		if(m_RaCount != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("RA_COUNT"), String.valueOf(m_RaCount));
		if(m_RaSlope != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("RA_SLOPE"), String.valueOf(m_RaSlope));
		if(m_RaIntercept != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("RA_INTERCEPT"), String.valueOf(m_RaIntercept));
		if(m_TechnologyModel != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TECHNOLOGY_MODEL"), String.valueOf(m_TechnologyModel));
		if(m_ManualLicense != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("MANUAL_LICENSE"), String.valueOf(m_ManualLicense));
		if(m_UnreducedCapacity != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UNREDUCED_CAPACITY"), String.valueOf(m_UnreducedCapacity));
		if(m_CompressionFactor != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("COMPRESSION_FACTOR"), String.valueOf(m_CompressionFactor));
		if(m_IsDatareduction != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IS_DATAREDUCTION"), String.valueOf(m_IsDatareduction));
		if(m_DeduplicationFactor != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEDUPLICATION_FACTOR"), String.valueOf(m_DeduplicationFactor));
		if(m_ReclaimableCapacity != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("RECLAIMABLE_CAPACITY"), String.valueOf(m_ReclaimableCapacity));
		if(m_SiteId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SITE_ID"), String.valueOf(m_SiteId));
		if(m_SiteName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("SITE_NAME"),
				(m_SiteName));
		if(m_DriveCompressionSavings != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DRIVE_COMPRESSION_SAVINGS"), String.valueOf(m_DriveCompressionSavings));
		if(m_DriveCompressionSavingPercent != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("DRIVE_COMPRESSION_SAVING_PERCENT"), String.valueOf(m_DriveCompressionSavingPercent));
		if(m_MonthlyGrowthPct != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("MONTHLY_GROWTH_PCT"), String.valueOf(m_MonthlyGrowthPct));
		if(m_MonthlyGrowthGib != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("MONTHLY_GROWTH_GIB"), String.valueOf(m_MonthlyGrowthGib));
		if(m_OverheadCapacity != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("OVERHEAD_CAPACITY"), String.valueOf(m_OverheadCapacity));
		
	}

	/*
	 * Inserts this object; all key columns must be set.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// Clearing first stops columns left over from an earlier call on this object from being
		// inserted again.
		htColsAndValues.clear();

		/* class_name_id does not correspond to class_name mapping, normalize! */
		if(m_ClassNameId_str != null)
			m_ClassNameId = com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,m_ClassNameId_str);

		// The keys are checked in a fixed order: SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID,
		// CLASS_NAME_ID. The first unset key throws, and nothing is sent to the database.
		if(m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key INSTANCE_ID not found");
		htColsAndValues.put(getColumnInfo("INSTANCE_ID"), (m_InstanceId));
		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_ClassNameId == Short.MIN_VALUE)
			throw new SQLException("ERROR: key CLASS_NAME_ID not found");
		htColsAndValues.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(m_ClassNameId));
		// Non-key columns are added after the keys. setNonKeyValues never writes a key column, so
		// it cannot overwrite them.
		setNonKeyValues(htColsAndValues);
		// Returns the boolean reported by DBQueryAssistant.performInsert.
		return DBQueryAssistant.performInsert("T_RES_STORAGE_POOL_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * insert user specified attributes
	 * <ul>
	 * <li>The key columns SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID and CLASS_NAME_ID are required.
	 * <p>
	 *
	 *@param con current connection
	 *@param htinput column values
	 *
	*/
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		// A null connection or map fails at once with an SQLException, not with a
		// NullPointerException later on.
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// The conversion writes into the caller's map. Afterwards the entry holds the numeric id
		// string, so passing the same map again would send that id string to ClassNameGetID as if
		// it were a name.
		if(htinput.get(getColumnInfo("CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,((String)htinput.get(getColumnInfo("CLASS_NAME_ID"))))));

		// Only the presence of each key is checked; the values are not checked for type or range.
		// The conversion above runs first, so a CLASS_NAME_ID given as a name also passes.
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		if(htinput.get(getColumnInfo("INSTANCE_ID")) == null)
			throw new SQLException(" ERROR: key INSTANCE_ID not found");
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
			throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
		// The caller's map, including its key entries, is inserted as it stands. No fields of this
		// object are used.
		return DBQueryAssistant.performInsert("T_RES_STORAGE_POOL_SNAPSHOT", con, htinput);

	}

	/*
	 * Updates the row identified by the key columns of this object.
	 */
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are emptied, so that keys and values from a previous call cannot reach
		// this statement.
		htColsAndValues.clear();
		htWhereClause.clear();

		/* class_name_id does not correspond to class_name mapping, normalize! */
		if(m_ClassNameId_str != null)
			m_ClassNameId = com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,m_ClassNameId_str);

		// The same fixed key order as insert. Each key goes into the where map, not into the value
		// map, so key columns are used only to find the row.
		if(m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key INSTANCE_ID not found");
		htWhereClause.put(getColumnInfo("INSTANCE_ID"), (m_InstanceId));
		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_ClassNameId == Short.MIN_VALUE)
			throw new SQLException("ERROR: key CLASS_NAME_ID not found");
		// The CLASS_NAME_ID used here is the one resolved just above when a class name string was
		// set. Otherwise it is the numeric field as stored.
		htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(m_ClassNameId));

		// Unset non-key fields are left out of the value map, so only fields that hold real values
		// are passed to performUpdate as new column values.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Returns the int reported by DBQueryAssistant.performUpdate.
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_POOL_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * update user specified attributes
	 * <ul>
	 * <li>The key columns SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID and CLASS_NAME_ID are required.
	 * <p>
	 *
	 *@param con current connection
	 *@param htinput column values
	 *
	*/
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
        // Only the instance where map is cleared. The values are taken straight from the caller's
        // map, and this object's fields are not read.
        htWhereClause.clear();

		if(htinput.get(getColumnInfo("CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,((String)htinput.get(getColumnInfo("CLASS_NAME_ID"))))));

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        // Key values are copied as they appear in htinput, whether String or another type, without
        // any conversion except for CLASS_NAME_ID.
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if(htinput.get(getColumnInfo("INSTANCE_ID")) == null)
			throw new SQLException(" ERROR: key INSTANCE_ID not found");
        htWhereClause.put(getColumnInfo("INSTANCE_ID"), htinput.get(getColumnInfo("INSTANCE_ID")));
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
			throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), htinput.get(getColumnInfo("CLASS_NAME_ID")));
        
        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        // htinput is also passed as the value map, so its key columns appear both as new values
        // and in the where clause.
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_POOL_SNAPSHOT", con, htinput, htWhereClause);

	}

	/*
	 * Deletes the row identified by the key columns of this object.
	 */
	public int delete(DBConnection con) throws SQLException {
		// Only the where map is needed for a delete, so htColsAndValues is left as it was.
		htWhereClause.clear();

		/* class_name_id does not correspond to class_name mapping, normalize! */
		if(m_ClassNameId_str != null)
			m_ClassNameId = com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,m_ClassNameId_str);

		// The keys are checked in the same order as insert and update. A missing key throws before
		// any delete is sent.
		if(m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key INSTANCE_ID not found");
		htWhereClause.put(getColumnInfo("INSTANCE_ID"), (m_InstanceId));
		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_ClassNameId == Short.MIN_VALUE)
			throw new SQLException("ERROR: key CLASS_NAME_ID not found");
		htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(m_ClassNameId));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Returns the int reported by DBQueryAssistant.performDelete for the row matching all four
		// keys.
		return DBQueryAssistant.performDelete("T_RES_STORAGE_POOL_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * delete user specified attributes
	 * <ul>
	 * <li>The key columns SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID and CLASS_NAME_ID are required.
	 * <p>
	 *
	 *@param con current connection
	 *@param htinput key values
	 *
	*/
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
        // Any non-key entries in htinput are ignored. Only the four key columns are copied into
        // the where map.
        htWhereClause.clear();

		if(htinput.get(getColumnInfo("CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,((String)htinput.get(getColumnInfo("CLASS_NAME_ID"))))));

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        // The key value is copied as given; its presence was checked on the line above.
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if(htinput.get(getColumnInfo("INSTANCE_ID")) == null)
			throw new SQLException(" ERROR: key INSTANCE_ID not found");
        htWhereClause.put(getColumnInfo("INSTANCE_ID"), htinput.get(getColumnInfo("INSTANCE_ID")));
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
			throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), htinput.get(getColumnInfo("CLASS_NAME_ID")));
        
        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        // The delete is limited to rows that match all four key values taken from the caller's
        // map.
        return DBQueryAssistant.performDelete("T_RES_STORAGE_POOL_SNAPSHOT", con, htWhereClause);
	}

	/*
	 * Loads this object from the row identified by its key columns.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		// Clears the shared where map and builds it from the key fields, in the same way as update
		// and delete.
		htWhereClause.clear();

		/* class_name_id does not correspond to class_name mapping, normalize! */
		if(m_ClassNameId_str != null)
			m_ClassNameId = com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,m_ClassNameId_str);

		// The keys are checked in the same order as the other instance methods. A missing key
		// throws before any query runs.
		if(m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key INSTANCE_ID not found");
		htWhereClause.put(getColumnInfo("INSTANCE_ID"), (m_InstanceId));
		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_ClassNameId == Short.MIN_VALUE)
			throw new SQLException("ERROR: key CLASS_NAME_ID not found");
		htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(m_ClassNameId));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// The result set is kept outside the try block so that the finally block can close its
		// statement.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// A null column list is passed, so the query is not limited to chosen columns;
			// setFields then reads every column by name.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_POOL_SNAPSHOT", con, htWhereClause, null);
			// Only the first returned row is read. When there is no row, this object's fields stay
			// as they were.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed in finally, so it is released even when setFields throws
			// partway through the row.
			if (DBrs != null){
				DBrs.getStatement().close();
			}
		}
		// Returns true only if a row was found and loaded into this object.
		return res;
	}

	/**
	 * Retrieve by user specified attributes
	 * <ul>
	 * <li>The key columns SUBSYSTEM_ID, INSTANCE_ID, SNAPSHOT_ID and CLASS_NAME_ID are required.
	 * <p>
	 *
	 * @param con current connection
	 * @param htinput key values
	 *
	*/
	public static StoragePoolSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
        // A static method has no instance maps, so it builds a local where map instead of using
        // the shared htWhereClause.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        StoragePoolSnapshot el = null;

		// Converts the class name in the caller's map in place, just as the other map-taking
		// methods do.
		if(htinput.get(getColumnInfo("CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,((String)htinput.get(getColumnInfo("CLASS_NAME_ID"))))));

		// The four keys are checked and copied in the same order as in the other map-taking
		// methods. Any other entries in htinput do not narrow the query.
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if(htinput.get(getColumnInfo("INSTANCE_ID")) == null)
			throw new SQLException(" ERROR: key INSTANCE_ID not found");
        htWhereClause.put(getColumnInfo("INSTANCE_ID"), htinput.get(getColumnInfo("INSTANCE_ID")));
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
			throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), htinput.get(getColumnInfo("CLASS_NAME_ID")));

        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

        /* now perform the query */
		DBResultSet DBrs = null;
		try {
			// Only the first matching row becomes an object; any further rows are not read.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_POOL_SNAPSHOT", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new StoragePoolSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			// The statement is closed in finally whether or not a row was found.
			if (DBrs != null){
				DBrs.getStatement().close();
			}
		}
		// Returns null when no row matches, or else a new object filled from the first row.
		return el;
	}

	/**
	 * Update
	 * <ul>
	 * <li>
	 * <p>
	 *
	 * @param con current connection
	 * @param htinput input values
	 * @param htWhereClause clause
	 *
	 * @return number of affected rows
	*/
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		// Unlike the instance update methods, this one requires no key columns. The caller's where
		// map alone decides which rows are changed.
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		// CLASS_NAME_ID is converted from a name to an id in both maps, in place, so the caller
		// can use class names in both the new values and the conditions.
		if(htinput.get(getColumnInfo("CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,((String)htinput.get(getColumnInfo("CLASS_NAME_ID"))))));
		if(htWhereClause.get(getColumnInfo("CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,((String)htWhereClause.get(getColumnInfo("CLASS_NAME_ID"))))));

		// Returns the int reported by performUpdate; the javadoc above calls it the number of
		// affected rows.
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_POOL_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	 * Remove instances by user specified attributes
	 * <ul>
	 * <li>
	 * <p>
	 *
	 * @param con current connection
	 * @param htWhereClause clause
	 *
	 * @return number of affected rows
	*/
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		// No key columns are required, so the where map alone decides how many rows are removed.
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		// A class name in the where map is converted to its id in place before the delete.
		if(htWhereClause.get(getColumnInfo("CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetID(con,((String)htWhereClause.get(getColumnInfo("CLASS_NAME_ID"))))));

		// Returns the int reported by performDelete; the javadoc above calls it the number of
		// affected rows.
		return DBQueryAssistant.performDelete("T_RES_STORAGE_POOL_SNAPSHOT", con, htWhereClause);
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.tables.TResStoragePoolSnapshotTable#setFields(com.ibm.tpc.infrastructure.database.DBConnection, com.ibm.tpc.infrastructure.database.DBResultSet)
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Copies every column of the current row into the inherited fields by column name, using
		// getters that match each column's Java type. retrieve and both cursor methods call this,
		// so adding a column means adding a line here as well.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setPoolId(DBrs.getInt("POOL_ID"));
		setTotalManagedSpace(DBrs.getLong("TOTAL_MANAGED_SPACE"));
		setRemainingManagedSpace(DBrs.getLong("REMAINING_MANAGED_SPACE"));
		setPrimordial(DBrs.getShort("PRIMORDIAL"));
		setCapacity(DBrs.getDouble("CAPACITY"));
		setExtentSize(DBrs.getInt("EXTENT_SIZE"));
		setNativeStatus(DBrs.getShort("NATIVE_STATUS"));
		setNumberOfBackendVolumes(DBrs.getInt("NUMBER_OF_BACKEND_VOLUMES"));
		setNumberOfStorageVolumes(DBrs.getInt("NUMBER_OF_STORAGE_VOLUMES"));
		setTotalAvailableSpace(DBrs.getLong("TOTAL_AVAILABLE_SPACE"));
		setElementType(DBrs.getShort("ELEMENT_TYPE"));
		setRaidLevel(DBrs.getString("RAID_LEVEL"));
		setInstanceId(DBrs.getString("INSTANCE_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setVolGroupType(DBrs.getShort("VOL_GROUP_TYPE"));
		setLss(DBrs.getInt("LSS"));
		setConfig(DBrs.getShort("CONFIG"));
		setDiskGroupId(DBrs.getInt("DISK_GROUP_ID"));
		setFormat(DBrs.getShort("FORMAT"));
		setSurfacedLunCap(DBrs.getLong("SURFACED_LUN_CAP"));
		setUnsurfacedLunCap(DBrs.getLong("UNSURFACED_LUN_CAP"));
		setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
		setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
		setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
		setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setName(DBrs.getString("NAME"));
		setDataRedundancyMin(DBrs.getInt("DATA_REDUNDANCY_MIN"));
		setDataRedundancyMax(DBrs.getInt("DATA_REDUNDANCY_MAX"));
		setDataRedundancyDef(DBrs.getInt("DATA_REDUNDANCY_DEF"));
		setPckRedundancyMin(DBrs.getInt("PCK_REDUNDANCY_MIN"));
		setPckRedundancyMax(DBrs.getInt("PCK_REDUNDANCY_MAX"));
		setPckRedundancyDef(DBrs.getInt("PCK_REDUNDANCY_DEF"));
		setDeltaResMin(DBrs.getInt("DELTA_RES_MIN"));
		setDeltaResMax(DBrs.getInt("DELTA_RES_MAX"));
		setDeltaResDef(DBrs.getInt("DELTA_RES_DEF"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setRankGroup(DBrs.getShort("RANK_GROUP"));
		// The CLASS_NAME_ID column is stored before the next line reads m_ClassNameId, so these
		// two lines must keep their order.
		setClassNameId(DBrs.getShort("CLASS_NAME_ID"));
		// Turns the stored id back into a class name and saves it through setClassName. A later
		// instance insert, update, delete or retrieve then resolves that name to an id again, so a
		// loaded row keeps its class when written back.
		setClassName(com.ibm.tpc.infrastructure.database.Normalizer.ClassNameGetName(con, m_ClassNameId));
		setIsSePool(DBrs.getShort("IS_SE_POOL"));
		setConfiguredSpace(DBrs.getDouble("CONFIGURED_SPACE"));
		setFreeSpace(DBrs.getLong("FREE_SPACE"));
		setIsEncrypted(DBrs.getShort("IS_ENCRYPTED"));
		setIsEncryptable(DBrs.getShort("IS_ENCRYPTABLE"));
		setEncryptionGroupId(DBrs.getString("ENCRYPTION_GROUP_ID"));
		setIsSolidState(DBrs.getShort("IS_SOLID_STATE"));
		setLockBehavior(DBrs.getString("LOCK_BEHAVIOR"));
		setRealCapacity(DBrs.getLong("REAL_CAPACITY"));
		setVirtualCapacity(DBrs.getLong("VIRTUAL_CAPACITY"));
		setUsedCapacity(DBrs.getLong("USED_CAPACITY"));
		setWarningLevel(DBrs.getInt("WARNING_LEVEL"));
		setOverallocationPercentage(DBrs.getLong("OVERALLOCATION_PERCENTAGE"));
		setRepositoryCapacity(DBrs.getLong("REPOSITORY_CAPACITY"));
		setUsedRepositoryCap(DBrs.getLong("USED_REPOSITORY_CAP"));
		setTheoreticalIoCapability(DBrs.getInt("THEORETICAL_IO_CAPABILITY"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
		setIsCompressionActive(DBrs.getShort("IS_COMPRESSION_ACTIVE"));
		setCompressionVirtualCapacity(DBrs.getLong("COMPRESSION_VIRTUAL_CAPACITY"));
		setCompressionCompressedCapacity(DBrs.getLong("COMPRESSION_COMPRESSED_CAPACITY"));
		setCompressionUncompressedCapacity(DBrs.getLong("COMPRESSION_UNCOMPRESSED_CAPACITY"));
		setPoolTierId(DBrs.getInt("POOL_TIER_ID"));
		setNumberOfTiers(DBrs.getShort("NUMBER_OF_TIERS"));
		setDiskTypes(DBrs.getString("DISK_TYPES"));
		setParentPoolId(DBrs.getInt("PARENT_POOL_ID"));
		setOwnerType(DBrs.getShort("OWNER_TYPE"));
		setOwnerName(DBrs.getString("OWNER_NAME"));
		setCapWarning(DBrs.getInt("CAP_WARNING"));
		setLimitWarning(DBrs.getShort("LIMIT_WARNING"));
		setCapCritical(DBrs.getInt("CAP_CRITICAL"));
		setLimitCritical(DBrs.getShort("LIMIT_CRITICAL"));
		setCapZero(DBrs.getInt("CAP_ZERO"));
		setPredQuality(DBrs.getDouble("PRED_QUALITY"));
		setRaCount(DBrs.getInt("RA_COUNT"));
		setRaSlope(DBrs.getDouble("RA_SLOPE"));
		setRaIntercept(DBrs.getDouble("RA_INTERCEPT"));
		setTechnologyModel(DBrs.getShort("TECHNOLOGY_MODEL"));
		setManualLicense(DBrs.getShort("MANUAL_LICENSE"));
		setUnreducedCapacity(DBrs.getLong("UNREDUCED_CAPACITY"));
		setCompressionFactor(DBrs.getDouble("COMPRESSION_FACTOR"));
		setIsDatareduction(DBrs.getShort("IS_DATAREDUCTION"));
		setDeduplicationFactor(DBrs.getDouble("DEDUPLICATION_FACTOR"));
		setReclaimableCapacity(DBrs.getLong("RECLAIMABLE_CAPACITY"));
		setSiteId(DBrs.getInt("SITE_ID"));
		setSiteName(DBrs.getString("SITE_NAME"));
		setDriveCompressionSavings(DBrs.getLong("DRIVE_COMPRESSION_SAVINGS"));
		setDriveCompressionSavingPercent(DBrs.getDouble("DRIVE_COMPRESSION_SAVING_PERCENT"));
		setMonthlyGrowthPct(DBrs.getDouble("MONTHLY_GROWTH_PCT"));
		setMonthlyGrowthGib(DBrs.getLong("MONTHLY_GROWTH_GIB"));
		// OVERHEAD_CAPACITY is the last column read. Any column added to the table needs both a
		// line here and an entry in setNonKeyValues so that it is both read and written.
		setOverheadCapacity(DBrs.getLong("OVERHEAD_CAPACITY"));
	}



	/**
	 * class name, resolved to CLASS_NAME_ID before writes
	 */
	private String m_ClassNameId_str;
}
