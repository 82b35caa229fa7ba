/*
 * Maps rows of T_RES_STORAGE_POOL to StoragePool objects and turns their fields back into
 * column-to-value Hashtables for insert, update, delete and retrieve through DBQueryAssistant.
 * Rows are identified by the three key columns SUBSYSTEM_ID, INSTANCE_ID and CLASS_NAME_ID. Each
 * key operation first turns a class name string into its numeric CLASS_NAME_ID with Normalizer,
 * then checks that all three keys are set. The instance methods reuse the inherited
 * htColsAndValues and htWhereClause tables, so they clear them before filling them. The nested
 * cursor and setFields fill objects from result rows, resolving the class id back to a name.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class StoragePool extends TResStoragePoolTable
{
	/**
	 * Class name as text, kept next to the numeric m_ClassNameId; when non-null, each instance key
	 * operation converts it to an id and overwrites m_ClassNameId before using the keys.
	 */
	private String m_ClassNameId_str;

    /**
     * Stores only the name; the matching id is looked up later, at the next insert, update, delete
     * or retrieve, so no connection is needed here.
     */
    public void setClassName(String className) {m_ClassNameId_str = className;
	}

	/**
	 * Returns the name set by setClassName or resolved by setFields; null if neither has run on
	 * this object.
	 */
	public String getClassName()
	{
		return m_ClassNameId_str;
	}

	/**
	 * Iterates over T_RES_STORAGE_POOL rows matching a where table, using the result set DBrs
	 * inherited from DBCursor and the connection given at construction.
	 */
	public static class StoragePoolCursor extends DBCursor
	{
		/**
		 * Single reusable instance returned by getAttributes; each call overwrites it with the
		 * current row.
		 */
		private StoragePool element = new StoragePool ();
		/**
		 * Kept so setFields can resolve the class name of each row through Normalizer.
		 */
		private DBConnection con;

		/**
		 * Replaces a class name under CLASS_NAME_ID with its numeric id as a string, in the
		 * caller's table itself; for example, a name that maps to id 12 becomes "12". A null table
		 * is returned as null, and a table without that column comes back unchanged. A non-String
		 * value there fails the cast with ClassCastException.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause)
		throws SQLException
		{
		    if (htWhereClause == null)
			{
				return null;
			}
			if (htWhereClause.get(TResStoragePoolTable.getColumnInfo("CLASS_NAME_ID")) != null) {
				htWhereClause.put(TResStoragePoolTable.getColumnInfo("CLASS_NAME_ID"), String.valueOf(Normalizer.ClassNameGetID(con, (String) htWhereClause.get(TResStoragePoolTable.getColumnInfo("CLASS_NAME_ID")))));
			}
			return htWhereClause;
		}


		/**
		 * Normalization runs inside the super call because it must finish before DBCursor receives
		 * the where table.
		 */
		public StoragePoolCursor (DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException
		{
			super ("T_RES_STORAGE_POOL", con, normalize(con, htWhereClause),columns);
			this.con = con;
		}

		/**
		 * Builds a new StoragePool for the current row, so each returned object stays independent
		 * of later rows; returns null when DBrs is null.
		 */
		public StoragePool getObject ()
				throws SQLException
		{
			StoragePool el = null;
			if (DBrs != null)
			{
				el = new StoragePool ();
				el.setFields (con, DBrs);
			}
			return (el);
		}

		/**
		 * Unlike getObject, fills and returns the same shared element each time, so an object kept
		 * from an earlier call changes to match the current row; returns null when DBrs is null.
		 */
		public StoragePool getAttributes ()
				throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields (con,DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Creates a StoragePoolCursor for the where table and column list; the table is normalized in
	 * place as described for the cursor.
	 */
	public static StoragePoolCursor getCursor (DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
	{
		return new StoragePoolCursor(con, htWhereClause, columns);
	}

	/**
	 * Empty object whose fields hold whatever clear() sets; callers set the keys before using the
	 * key operations.
	 */
	public StoragePool ()
	{
      clear();
    }

	/**
	 * Sets every column field directly after clear(); m_ClassNameId_str is not assigned, so the
	 * key operations use ClassNameId as passed until setClassName is called.
	 */
	public StoragePool (int PoolId, long TotalManagedSpace, long RemainingManagedSpace, short Primordial,
	double Capacity, int ExtentSize, short NativeStatus, int NumberOfBackendVolumes, int NumberOfStorageVolumes,
	long TotalAvailableSpace, short ElementType, String RaidLevel, String InstanceId, int SubsystemId, short VolGroupType,
	int Lss, short Config, int DiskGroupId, short Format, long SurfacedLunCap, long UnsurfacedLunCap,
	Timestamp DiscoveredTime, Timestamp LastProbeTime, short Detectable, int OperationalStatus, short ConsolidatedStatus,
	short PropagatedStatus, String UserAttrib1, String UserAttrib2, String UserAttrib3, Timestamp UpdateTimestamp,
	String Name, int DataRedundancyMin, int DataRedundancyMax, int DataRedundancyDef, int PckRedundancyMin,
	int PckRedundancyMax, int PckRedundancyDef, int DeltaResMin, int DeltaResMax, int DeltaResDef, String DisplayName,
	short RankGroup,
						short ClassNameId,
						short IsSePool, double ConfiguredSpace, long FreeSpace,
						short IsEncrypted, short IsEncryptable, String EncryptionGroupId, short IsSolidState, String LockBehavior,
						long RealCapacity, long VirtualCapacity, long UsedCapacity,
						int WarningLevel, long OverallocationPercentage, long RepositoryCapacity, long UsedRepositoryCap,
						int TheoreticalIoCapability, short AckStatus, long UnallocatableSpace,
						short IsCompressionActive, long CompressionVirtualCapacity, long CompressionCompressedCapacity, long CompressionUncompressedCapacity,
						int PoolTierId,
						int ParentPoolId,
						String OwnerType,
						String OwnerName
)
	{
		// Runs first so the assignments below set the final values.
		clear();
		m_PoolId=PoolId;
		m_TotalManagedSpace=TotalManagedSpace;
		m_RemainingManagedSpace=RemainingManagedSpace;
		m_Primordial=Primordial;
		m_Capacity=Capacity;
		m_ExtentSize=ExtentSize;
		m_NativeStatus=NativeStatus;
		m_NumberOfBackendVolumes=NumberOfBackendVolumes;
		m_NumberOfStorageVolumes=NumberOfStorageVolumes;
		m_TotalAvailableSpace=TotalAvailableSpace;
		m_ElementType=ElementType;
		m_RaidLevel=RaidLevel;
		m_InstanceId=InstanceId;
		m_SubsystemId=SubsystemId;
		m_VolGroupType=VolGroupType;
		m_Lss=Lss;
		m_Config=Config;
		m_DiskGroupId=DiskGroupId;
		m_Format=Format;
		m_SurfacedLunCap=SurfacedLunCap;
		m_UnsurfacedLunCap=UnsurfacedLunCap;
		m_DiscoveredTime=DiscoveredTime;
		m_LastProbeTime=LastProbeTime;
		m_Detectable=Detectable;
		m_OperationalStatus=OperationalStatus;
		m_ConsolidatedStatus=ConsolidatedStatus;
		m_PropagatedStatus=PropagatedStatus;
		m_UserAttrib1=UserAttrib1;
		m_UserAttrib2=UserAttrib2;
		m_UserAttrib3=UserAttrib3;
		m_UpdateTimestamp=UpdateTimestamp;
		m_Name=Name;
		m_DataRedundancyMin=DataRedundancyMin;
		m_DataRedundancyMax=DataRedundancyMax;
		m_DataRedundancyDef=DataRedundancyDef;
		m_PckRedundancyMin=PckRedundancyMin;
		m_PckRedundancyMax=PckRedundancyMax;
		m_PckRedundancyDef=PckRedundancyDef;
		m_DeltaResMin=DeltaResMin;
		m_DeltaResMax=DeltaResMax;
		m_DeltaResDef=DeltaResDef;
		m_DisplayName=DisplayName;
		m_RankGroup=RankGroup;
		m_ClassNameId=ClassNameId;
		m_IsSePool=IsSePool;
		m_ConfiguredSpace=ConfiguredSpace;
		m_FreeSpace=FreeSpace;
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
		m_AckStatus = AckStatus;
		m_UnallocatableSpace = UnallocatableSpace;
		m_IsCompressionActive = IsCompressionActive;
		m_CompressionVirtualCapacity = CompressionVirtualCapacity;
		m_CompressionCompressedCapacity = CompressionCompressedCapacity;
		m_CompressionUncompressedCapacity = CompressionUncompressedCapacity;
		m_PoolTierId = PoolTierId;
		m_parentPoolID = ParentPoolId;
		m_OwnerType = OwnerType;
		m_OwnerName = OwnerName;
 }

	/**
	 * Adds each non-key column whose field is not at its unset marker: Integer.MIN_VALUE,
	 * Long.MIN_VALUE, -32768 (the smallest short), Double.MIN_VALUE, or the DBConstants invalid
	 * string and timestamp values. The three key columns are left to the callers, which place them
	 * in the values table or the where table. For example, m_PoolId 7 adds "POOL_ID" -> "7", and
	 * m_PoolId Integer.MIN_VALUE adds nothing.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// POOL_ID is handled as an ordinary column here, not as a key, so an update can overwrite
		// it.
		if (m_PoolId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("POOL_ID"),  String.valueOf(m_PoolId));
		}

		if (m_TotalManagedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_MANAGED_SPACE"),  String.valueOf(m_TotalManagedSpace));
		}

		if (m_RemainingManagedSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("REMAINING_MANAGED_SPACE"),  String.valueOf(m_RemainingManagedSpace));
		}

		if (m_Primordial != -32768) {
			htColsAndValues.put(getColumnInfo("PRIMORDIAL"),  String.valueOf(m_Primordial));
		}
		// Doubles are compared exactly with the sentinel, so only the value Double.MIN_VALUE
		// itself counts as unset.
		if (m_Capacity != (Double.MIN_VALUE)) {
			htColsAndValues.put(getColumnInfo("CAPACITY"),  String.valueOf(m_Capacity));
		}
		if (m_ExtentSize != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("EXTENT_SIZE"),  String.valueOf(m_ExtentSize));
		}
		if (m_NativeStatus != -32768) {
			htColsAndValues.put(getColumnInfo("NATIVE_STATUS"),  String.valueOf(m_NativeStatus));
		}
		if (m_NumberOfBackendVolumes != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUMBER_OF_BACKEND_VOLUMES"),  String.valueOf(m_NumberOfBackendVolumes));
		}
		if (m_NumberOfStorageVolumes != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUMBER_OF_STORAGE_VOLUMES"),  String.valueOf(m_NumberOfStorageVolumes));
		}

		if (m_TotalAvailableSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_AVAILABLE_SPACE"),  String.valueOf(m_TotalAvailableSpace));
		}

		if (m_ElementType != -32768) {
			htColsAndValues.put(getColumnInfo("ELEMENT_TYPE"),  String.valueOf(m_ElementType));
		}
		// String columns go in as they are; numeric columns are turned into strings with
		// String.valueOf.
		if (m_RaidLevel != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("RAID_LEVEL"), m_RaidLevel);
		}

		if (m_VolGroupType != -32768) {
			htColsAndValues.put(getColumnInfo("VOL_GROUP_TYPE"),  String.valueOf(m_VolGroupType));
		}

		if (m_Lss != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LSS"),  String.valueOf(m_Lss));
		}
		if (m_Config != -32768) {
			htColsAndValues.put(getColumnInfo("CONFIG"),  String.valueOf(m_Config));
		}
		if (m_DiskGroupId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_GROUP_ID"),  String.valueOf(m_DiskGroupId));
		}

		if (m_Format != -32768) {
			htColsAndValues.put(getColumnInfo("FORMAT"),  String.valueOf(m_Format));
		}

		if (m_SurfacedLunCap != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SURFACED_LUN_CAP"),  String.valueOf(m_SurfacedLunCap));
		}

		if (m_UnsurfacedLunCap != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("UNSURFACED_LUN_CAP"), String.valueOf(m_UnsurfacedLunCap));
		}

		// Timestamps are stored as Timestamp objects, not strings, so the values table mixes the
		// two types.
		if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"),  m_DiscoveredTime);
		}

		if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"),  m_LastProbeTime);
		}

		if (m_Detectable != -32768) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"),  String.valueOf(m_Detectable));
		}

		if (m_OperationalStatus != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),  String.valueOf(m_OperationalStatus));
		}

		if (m_ConsolidatedStatus != -32768) {
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),  String.valueOf(m_ConsolidatedStatus));
		}

		if (m_PropagatedStatus != -32768) {
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}

		if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
		}

		if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
		}

		if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
		}

		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}

		if (m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"),  m_Name);
		}

		if (m_DataRedundancyMin != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_MIN"),  String.valueOf(m_DataRedundancyMin));
		}

		if (m_DataRedundancyMax != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_MAX"),  String.valueOf(m_DataRedundancyMax));
		}

		if (m_DataRedundancyDef != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_DEF"),  String.valueOf(m_DataRedundancyDef));
		}

		if (m_PckRedundancyMin != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_MIN"),  String.valueOf(m_PckRedundancyMin));
		}

		if (m_PckRedundancyMax != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_MAX"),  String.valueOf(m_PckRedundancyMax));
		}

		if (m_PckRedundancyDef != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_DEF"),  String.valueOf(m_PckRedundancyDef));
		}

		if (m_DeltaResMin != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DELTA_RES_MIN"),  String.valueOf(m_DeltaResMin));
		}

		if (m_DeltaResMax != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DELTA_RES_MAX"),  String.valueOf(m_DeltaResMax));
		}

		if (m_DeltaResDef != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DELTA_RES_DEF"),  String.valueOf(m_DeltaResDef));
		}

		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),  m_DisplayName);
		}

		if (m_RankGroup != -32768) {
			htColsAndValues.put(getColumnInfo("RANK_GROUP"),  String.valueOf(m_RankGroup));
		}

		if(m_IsSePool != -32768)
		{
				htColsAndValues.put(getColumnInfo("IS_SE_POOL"),String.valueOf(m_IsSePool));

		}

		if(m_ConfiguredSpace != (Double.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("CONFIGURED_SPACE"),String.valueOf(m_ConfiguredSpace));

		}

		if(m_FreeSpace != (Long.MIN_VALUE))
		{
			htColsAndValues.put(getColumnInfo("FREE_SPACE"),String.valueOf(m_FreeSpace));

		}

		if (m_IsEncrypted != -32768) {
			htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"), String.valueOf(m_IsEncrypted));
		}

		if (m_IsEncryptable != -32768) {
			htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE"), String.valueOf(m_IsEncryptable));
		}

		if (m_EncryptionGroupId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("ENCRYPTION_GROUP_ID"), m_EncryptionGroupId);
		}

		if (m_IsSolidState != -32768) {
			htColsAndValues.put(getColumnInfo("IS_SOLID_STATE"), String.valueOf(m_IsSolidState));
		}

		if (m_LockBehavior != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("LOCK_BEHAVIOR"), m_LockBehavior);
		}

		if (m_RealCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
		}

		if (m_VirtualCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VIRTUAL_CAPACITY"), String.valueOf(m_VirtualCapacity));
		}

		if (m_UsedCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("USED_CAPACITY"), String.valueOf(m_UsedCapacity));
		}

		if (m_WarningLevel!= Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WARNING_LEVEL"), String.valueOf(m_WarningLevel));
		}

		if (m_OverallocationPercentage != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OVERALLOCATION_PERCENTAGE"), String.valueOf(m_OverallocationPercentage));
		}

		if (m_RepositoryCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("REPOSITORY_CAPACITY"), String.valueOf(m_RepositoryCapacity));
		}

		if (m_UsedRepositoryCap != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("USED_REPOSITORY_CAP"), String.valueOf(m_UsedRepositoryCap));
		}

		if (m_TheoreticalIoCapability!= Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("THEORETICAL_IO_CAPABILITY"), String.valueOf(m_TheoreticalIoCapability));
		}

		if (m_AckStatus != -32768) {
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}

		if (m_UnallocatableSpace != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
		}

		if (m_IsCompressionActive != -32768) {
			htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"), String.valueOf(m_IsCompressionActive));
		}

		if (m_CompressionVirtualCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMPRESSION_VIRTUAL_CAPACITY"), String.valueOf(m_CompressionVirtualCapacity));
		}

		if (m_CompressionCompressedCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMPRESSION_COMPRESSED_CAPACITY"), String.valueOf(m_CompressionCompressedCapacity));
		}

		if (m_CompressionUncompressedCapacity != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMPRESSION_UNCOMPRESSED_CAPACITY"), String.valueOf(m_CompressionUncompressedCapacity));
		}

		if (m_PoolTierId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("POOL_TIER_ID"), String.valueOf(m_PoolTierId));
		}

		if (m_parentPoolID != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PARENT_POOL_ID"), String.valueOf(m_parentPoolID));
		}

		// The owner columns follow the same rule as the other strings: each is skipped while it
		// still holds the invalid string marker.
		if (m_OwnerType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("OWNER_TYPE"), String.valueOf(m_OwnerType));
		}

		if (m_OwnerName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("OWNER_NAME"), String.valueOf(m_OwnerName));
		}
		}

	// insert
	@Override
	public boolean insert (DBConnection con)
			throws SQLException {
		// Clears entries left in the shared inherited table by an earlier call on this object.
		htColsAndValues.clear ();

		// normalize values
		if (m_ClassNameId_str != null) {
				// Runs before the key checks, so a name set through setClassName satisfies the
				// CLASS_NAME_ID check even when the numeric id was never set.
				m_ClassNameId = Normalizer.ClassNameGetID(con,  m_ClassNameId_str);
		}

		// Each missing key throws before anything is written, so a failed check performs no
		// insert.
		if(m_SubsystemId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}

		if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key INSTANCE_ID not found");
		}
		else
		{
			htColsAndValues.put(getColumnInfo("INSTANCE_ID"), m_InstanceId);
		}

		// Checked after normalization, so this reflects the id found for the name, or the directly
		// set id when no name was given.
		if(m_ClassNameId == -32768)
		{
			throw new SQLException("ERROR: key CLASS_NAME_ID not found");
		}
		else
		{
			htColsAndValues.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(m_ClassNameId));
		}

		// Non-key columns are added after the keys; they use different column names, so no key
		// entry is overwritten.
		setNonKeyValues(htColsAndValues);
		// Returns whatever performInsert reports for the single-row insert.
		return DBQueryAssistant.performInsert("T_RES_STORAGE_POOL", con, htColsAndValues);
}

	@Override
	public boolean insert (DBConnection con, Hashtable htinput)
			throws SQLException
	{
		// The caller's table is used directly as the column values, with no copy.
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		// Changes the caller's table: a class name under CLASS_NAME_ID is replaced by its id
		// string before the insert.
		if (htinput.get(getColumnInfo("CLASS_NAME_ID")) != null) {
				htinput.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(Normalizer.ClassNameGetID(con, (String) htinput.get(getColumnInfo("CLASS_NAME_ID")))));
		}

		// A Hashtable cannot hold null values, so a null get here means the key column is absent
		// from the input.
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}

		if (htinput.get(getColumnInfo("INSTANCE_ID")) == null)
		{
			throw new SQLException(" ERROR: key INSTANCE_ID not found");
		}

		if (htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
		{
			throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
		}

		// Columns absent from htinput are not part of the insert, and no sentinel filtering is
		// applied.
		return ( DBQueryAssistant.performInsert ("T_RES_STORAGE_POOL",con, htinput));
	}

	// update
	@Override
	public int update (DBConnection con)
			throws SQLException {
		// Both shared tables are reset, because keys go to the where table and non-key columns to
		// the values table.
		htColsAndValues.clear ();
		htWhereClause.clear ();

		// normalize values
		if (m_ClassNameId_str != null) {
				m_ClassNameId = Normalizer.ClassNameGetID(con,  m_ClassNameId_str);
		}

		if(m_SubsystemId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			// Keys only select the row; they are not in htColsAndValues, so an update cannot
			// change a key.
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),  String.valueOf(m_SubsystemId));
		}

		if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key INSTANCE_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("INSTANCE_ID"), m_InstanceId);
		}

		if(m_ClassNameId == -32768)
		{
			throw new SQLException("ERROR: key CLASS_NAME_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(m_ClassNameId));
		}
		// Only fields with real values are written, so unset fields keep their stored column
		// values.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size () == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Returns the count reported by performUpdate, which is the number of rows updated when
		// the three keys match a row.
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_POOL", con, htColsAndValues, htWhereClause);
	}

	@Override
	public int update (DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		// Only the where table is reset; htinput itself is used as the set clause.
		htWhereClause.clear ();

		// Normalizes before copying, so the where clause receives the numeric id string, not the
		// name.
		if (htinput.get(getColumnInfo("CLASS_NAME_ID")) != null) {
				htinput.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(Normalizer.ClassNameGetID(con, (String) htinput.get(getColumnInfo("CLASS_NAME_ID")))));
		}

		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			// The key entries are copied into the where table and also stay in htinput, so they
			// are written back with their own values.
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		}

		if (htinput.get(getColumnInfo("INSTANCE_ID")) == null)
		{
			throw new SQLException(" ERROR: key INSTANCE_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("INSTANCE_ID"), htinput.get(getColumnInfo("INSTANCE_ID")));
		}

		if (htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
		{
			throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), htinput.get(getColumnInfo("CLASS_NAME_ID")));
		}

		if (htWhereClause.size () == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Any column present in htinput is updated, including keys, with no sentinel filtering.
		return ( DBQueryAssistant.performUpdate ("T_RES_STORAGE_POOL",con, htinput, htWhereClause));
	}

	// delete
	@Override
	public int delete (DBConnection con)
			throws SQLException {
		// Only the where table is needed, since delete has no column values.
		htWhereClause.clear ();
		// normalize values
		if (m_ClassNameId_str != null) {
				m_ClassNameId = Normalizer.ClassNameGetID(con,  m_ClassNameId_str);
		}

		if(m_SubsystemId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),  String.valueOf(m_SubsystemId));
		}

		if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key INSTANCE_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("INSTANCE_ID"), m_InstanceId);
		}

		if(m_ClassNameId == -32768)
		{
			throw new SQLException("ERROR: key CLASS_NAME_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(m_ClassNameId));
		}

		if (htWhereClause.size () == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Deletes the rows matching all three keys and returns the count from performDelete.
		return DBQueryAssistant.performDelete ("T_RES_STORAGE_POOL", con, htWhereClause);
	}

	@Override
	public int delete (DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		// Resets the shared where table, then fills it from htinput after converting the class
		// name to its id.
		htWhereClause.clear ();
		if (htinput.get(getColumnInfo("CLASS_NAME_ID")) != null) {
				htinput.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(Normalizer.ClassNameGetID(con, (String) htinput.get(getColumnInfo("CLASS_NAME_ID")))));
		}

		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		}

		if (htinput.get(getColumnInfo("INSTANCE_ID")) == null)
		{
			throw new SQLException(" ERROR: key INSTANCE_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("INSTANCE_ID"), htinput.get(getColumnInfo("INSTANCE_ID")));
		}

		if (htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
		{
			throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), htinput.get(getColumnInfo("CLASS_NAME_ID")));
		}

		if (htWhereClause.size () == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// htinput is only read for the three keys; other entries in it do not narrow the delete.
		return ( DBQueryAssistant.performDelete ("T_RES_STORAGE_POOL",con, htWhereClause));
	}

	// retrieve
	@Override
	public boolean retrieve (DBConnection con)
			throws SQLException {
		// Builds the full key from this object's fields; the row found then overwrites all column
		// fields through setFields.
		htWhereClause.clear ();
		// normalize values
		if (m_ClassNameId_str != null) {
				m_ClassNameId = Normalizer.ClassNameGetID(con,  m_ClassNameId_str);
		}

		if(m_SubsystemId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),  String.valueOf(m_SubsystemId));
		}

		if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
		{
			throw new SQLException("ERROR: key INSTANCE_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("INSTANCE_ID"), m_InstanceId);
		}

		if(m_ClassNameId == -32768)
		{
			throw new SQLException("ERROR: key CLASS_NAME_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(m_ClassNameId));
		}

		if (htWhereClause.size () == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Local result set, separate from any cursor, closed through its statement in the finally
		// block.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve ("T_RES_STORAGE_POOL",con, htWhereClause,null);
			// Only the first matching row is read; with no match, the fields keep their current
			// values and false is returned.
			if (DBrs.next ())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closes the statement even when setFields throws; if performRetrieve throws, DBrs
			// stays null and there is nothing to close.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return(res);
	}
	/**
	 * Static lookup that uses a local where table instead of the inherited one; it returns a new
	 * object for the first matching row, or null when none matches.
	 */
	public static StoragePool retrieve (DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		// A fresh table per call, so this static method touches no instance state.
		Hashtable htWhereClause = new Hashtable ();

		StoragePool el = null;

		// As in the other key methods, the caller's htinput is changed in place to hold the id
		// string.
		if (htinput.get(getColumnInfo("CLASS_NAME_ID")) != null) {
				htinput.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(Normalizer.ClassNameGetID(con, (String) htinput.get(getColumnInfo("CLASS_NAME_ID")))));
		}

		if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
		{
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		}

		if (htinput.get(getColumnInfo("INSTANCE_ID")) == null)
		{
			throw new SQLException(" ERROR: key INSTANCE_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("INSTANCE_ID"), htinput.get(getColumnInfo("INSTANCE_ID")));
		}

		if (htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
		{
			throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), htinput.get(getColumnInfo("CLASS_NAME_ID")));
		}

		if (htWhereClause.size () == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve (
					"T_RES_STORAGE_POOL",
					con,
					htWhereClause,null);
			// A missing row leaves el null, which callers must check for.
			if (DBrs.next ())
			{
				el = new StoragePool ();
				el.setFields (con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return(el);

	}

	/**
	 * Updates the rows chosen by any caller-supplied where table; unlike the key methods, no key
	 * columns are required, so the where table alone decides which rows change.
	 */
	public static int update (DBConnection con, Hashtable htinput,Hashtable htWhereClause )
			throws SQLException
	{
		if ((con == null) || (htinput == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		// Class name entries are normalized in both the set table and the where table, since
		// either may hold CLASS_NAME_ID.
		if (htinput.get(getColumnInfo("CLASS_NAME_ID")) != null) {
				htinput.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(Normalizer.ClassNameGetID(con, (String) htinput.get(getColumnInfo("CLASS_NAME_ID")))));
		}

		if (htWhereClause.get(getColumnInfo("CLASS_NAME_ID")) != null) {
				htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(Normalizer.ClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CLASS_NAME_ID")))));
		}


		// Both tables go to performUpdate as given, without sentinel filtering.
		return ( DBQueryAssistant.performUpdate ("T_RES_STORAGE_POOL",con, htinput, htWhereClause));
	}


	/**
	 * Deletes the rows matching an arbitrary where table; only a class name entry is converted,
	 * and no key columns are required.
	 */
	public static int deletes (DBConnection con, Hashtable htWhereClause )
			throws SQLException
	{
		if ((con == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		if (htWhereClause.get(getColumnInfo("CLASS_NAME_ID")) != null) {
				htWhereClause.put(getColumnInfo("CLASS_NAME_ID"), String.valueOf(Normalizer.ClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CLASS_NAME_ID")))));
		}


		// The caller's table, with any class name already replaced by its id, selects the rows to
		// delete.
		return ( DBQueryAssistant.performDelete ("T_RES_STORAGE_POOL",con, htWhereClause));
	}


	/**
	 * Copies each column of the current row into the matching field by column name, using the
	 * typed getter for the column's Java type.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException
	{
		// POOL_ID is read like any other column; the identity of the object comes from
		// SUBSYSTEM_ID, INSTANCE_ID and CLASS_NAME_ID.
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
		// Must come before setClassName, which reads m_ClassNameId; swapping the two lines would
		// resolve the previous row's id.
		setClassNameId(DBrs.getShort("CLASS_NAME_ID"));
		// Also sets m_ClassNameId_str, so a later insert, update, delete or retrieve on this
		// object converts the name again instead of using the id as read.
		setClassName(Normalizer.ClassNameGetName(con,  m_ClassNameId)); // resolve the class name from its id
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
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
		setIsCompressionActive(DBrs.getShort("IS_COMPRESSION_ACTIVE"));
		setCompressionVirtualCapacity(DBrs.getLong("COMPRESSION_VIRTUAL_CAPACITY"));
		setCompressionCompressedCapacity(DBrs.getLong("COMPRESSION_COMPRESSED_CAPACITY"));
		setCompressionUncompressedCapacity(DBrs.getLong("COMPRESSION_UNCOMPRESSED_CAPACITY"));
		setPoolTierId(DBrs.getInt("POOL_TIER_ID"));
		setParentPoolID(DBrs.getInt("PARENT_POOL_ID"));
		setOwnerType(DBrs.getString("OWNER_TYPE"));
		// OWNER_NAME is the last column copied, so the object matches the row only after this call
		// has finished.
		setOwnerName(DBrs.getString("OWNER_NAME"));
	}
}
