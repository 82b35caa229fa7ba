/*
 * Maps rows of the T_RES_STORAGE_VOLUME_SNAPSHOT table to objects and back, with insert, update,
 * delete and retrieve on top of DBQueryAssistant. Fields inherited from
 * TResStorageVolumeSnapshotTable hold one row, and MIN_VALUE numbers or the DBConstants invalid
 * values mark a field as unset. Four key columns (NAME, NAME_FORMAT, SUBSYSTEM_ID, SNAPSHOT_ID) go
 * into a where clause or the insert map, and set non-key fields are added by setNonKeyValues. Rows
 * read back from a result set pass through setFields, both for single lookups and for the nested
 * cursor that walks many rows.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the snapshot table. The instance methods write into the inherited htColsAndValues
 * and htWhereClause maps, clearing them first, so one instance should not run two of these calls
 * at the same time.
 */
public class StorageVolumeSnapshot extends TResStorageVolumeSnapshotTable
{
	/**
	 * Cursor over table rows that match a where clause, with a chosen column list. It hands back
	 * each current row from the inherited DBrs result set as a StorageVolumeSnapshot.
	 */
	public static class StorageVolumeSnapshotCursor extends DBCursor
	{
		
		/**
		 * Reused by getAttributes for every row, so each call overwrites the object returned by
		 * the call before it.
		 */
		private StorageVolumeSnapshot element = new StorageVolumeSnapshot();
		/**
		 * Kept so that setFields can be given the same connection the cursor was opened with.
		 */
		private DBConnection con = null;
		
		/**
		 * Passes the table name, connection, where clause and columns to DBCursor. It keeps its
		 * own reference to the connection for later setFields calls.
		 */
		public StorageVolumeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_RES_STORAGE_VOLUME_SNAPSHOT",con,htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a new object on each call, so callers may keep every row it returns. Returns null
		 * when the inherited DBrs is null.
		 */
		public StorageVolumeSnapshot getObject() throws SQLException 
		{
			StorageVolumeSnapshot el = null;
			if (DBrs!=null)   {
				el = new StorageVolumeSnapshot();
				el.setFields(con, DBrs);
			}
			return el; 
		}
		
		/**
		 * Fills the one shared element instead of allocating. A caller that keeps two results
		 * holds the same object twice, both showing the later row, so copy or use getObject if
		 * rows must outlive the next call. Returns null when DBrs is null.
		 */
		public StorageVolumeSnapshot getAttributes() throws SQLException 
		{
			if (DBrs!=null)   {
				element.setFields(con, DBrs);
				return element;
			}
			return null; 
		}
		
	}
	/**
	 * Factory that opens a cursor for this table. Its arguments go straight to the
	 * StorageVolumeSnapshotCursor constructor.
	 */
	public static StorageVolumeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return (new StorageVolumeSnapshotCursor(con,htWhereClause, columns)); 
	}
	/**
	 * Leaves the field values to the inherited clear(). The methods below treat a MIN_VALUE
	 * number, INVALID_STRING_VALUE or INVALID_TIMESTAMP_VALUE as unset.
	 */
	public StorageVolumeSnapshot()   
	{
		clear(); 
	}
	
	
	
	
	/**
	 * Sets every column field in one call, key and non-key alike. To leave a column out of later
	 * inserts and updates, pass the matching MIN_VALUE or DBConstants invalid value; for example,
	 * Capacity = Long.MIN_VALUE makes setNonKeyValues skip CAPACITY.
	 */
	public StorageVolumeSnapshot( 
					int SnapshotId, 
int Svid, 
long Capacity, 
short PackageRedundancy, 
short DataRedundancy, 
float SizeAllocated, 
long BlockSize, 
long ConsumableBlocks, 
short NativeStatus, 
long NumberOfBlocks, 
long Throttle, 
short VdiskType, 
final 
String Name, 
short NameFormat, 
int SubsystemId, 
int PoolId, 
final 
String LogicalDiskType, 
short MirrorCount, 
final 
String IsSwap, 
short UseCount, 
int SnapSourceId, 
final 
String IsVcmdb, 
final 
String ReplicationMode, 
final 
String NotExposed, 
long Overhead, 
final 
String LunIdentity, 
int Lss, 
final 
String SerialNumber, 
final 
String DisplayName, 
int Vcid, 
short Detectable, 
int OperationalStatus, 
short ConsolidatedStatus, 
final 
String UserAttrib1, 
final 
String UserAttrib2, 
final 
String UserAttrib3, 
final 
Timestamp UpdateTimestamp, 
short UnderlyingRedundancy, 
int DeltaReservation, 
int IoGroupId, 
short Redundancy, 
long LogicalCapacity, 
long LogicalFree, 
short Format, 
short IsAssigned, 
final 
String FlashCopyId, 
final 
String FlashCopyName, 
final 
String MetroMirrorId, 
final 
String MetroMirrorName, 
int FastWriteState, 
final 
String PreferredNode, 
final 
String UniqueId, 
int MdiskId, 
short IsFormatted, 
final 
String ElementName, 
short NoSinglePtFailure, 
short VolumeNumber, 
short CopyRelationship, 
final 
String VpdPage83Data, 
final 
String VolumeId, 
short IsSeVolume, 
long UsedSpace, 
short IsEncrypted, 
short IsEncryptable, 
int GrainSize, 
short WarningLevel, 
short IsAutoexpand, 
short Reserved, 
int SnapshotToId, 
short IsCompressed, 
short PropagatedStatus, 
long RealCapacity, 
short AckStatus, 
long UnallocatableSpace, 
long UncompressedUsedCapacity, 
short RcRelationship, 
int ChildPoolId) 
{ 
		// Runs the same reset as the default constructor before the parameters are copied in.
		clear();
		
		
		
		// Copies the parameters one to one into the inherited fields. The String and Timestamp
		// arguments are stored as the very references passed.
		m_SnapshotId = SnapshotId; 
m_Svid = Svid; 
m_Capacity = Capacity; 
m_PackageRedundancy = PackageRedundancy; 
m_DataRedundancy = DataRedundancy; 
m_SizeAllocated = SizeAllocated; 
m_BlockSize = BlockSize; 
m_ConsumableBlocks = ConsumableBlocks; 
m_NativeStatus = NativeStatus; 
m_NumberOfBlocks = NumberOfBlocks; 
m_Throttle = Throttle; 
m_VdiskType = VdiskType; 
m_Name = Name; 
m_NameFormat = NameFormat; 
m_SubsystemId = SubsystemId; 
m_PoolId = PoolId; 
m_LogicalDiskType = LogicalDiskType; 
m_MirrorCount = MirrorCount; 
m_IsSwap = IsSwap; 
m_UseCount = UseCount; 
m_SnapSourceId = SnapSourceId; 
m_IsVcmdb = IsVcmdb; 
m_ReplicationMode = ReplicationMode; 
m_NotExposed = NotExposed; 
m_Overhead = Overhead; 
m_LunIdentity = LunIdentity; 
m_Lss = Lss; 
m_SerialNumber = SerialNumber; 
m_DisplayName = DisplayName; 
m_Vcid = Vcid; 
m_Detectable = Detectable; 
m_OperationalStatus = OperationalStatus; 
m_ConsolidatedStatus = ConsolidatedStatus; 
m_UserAttrib1 = UserAttrib1; 
m_UserAttrib2 = UserAttrib2; 
m_UserAttrib3 = UserAttrib3; 
m_UpdateTimestamp = UpdateTimestamp; 
m_UnderlyingRedundancy = UnderlyingRedundancy; 
m_DeltaReservation = DeltaReservation; 
m_IoGroupId = IoGroupId; 
m_Redundancy = Redundancy; 
m_LogicalCapacity = LogicalCapacity; 
m_LogicalFree = LogicalFree; 
m_Format = Format; 
m_IsAssigned = IsAssigned; 
m_FlashCopyId = FlashCopyId; 
m_FlashCopyName = FlashCopyName; 
m_MetroMirrorId = MetroMirrorId; 
m_MetroMirrorName = MetroMirrorName; 
m_FastWriteState = FastWriteState; 
m_PreferredNode = PreferredNode; 
m_UniqueId = UniqueId; 
m_MdiskId = MdiskId; 
m_IsFormatted = IsFormatted; 
m_ElementName = ElementName; 
m_NoSinglePtFailure = NoSinglePtFailure; 
m_VolumeNumber = VolumeNumber; 
m_CopyRelationship = CopyRelationship; 
m_VpdPage83Data = VpdPage83Data; 
m_VolumeId = VolumeId; 
m_IsSeVolume = IsSeVolume; 
m_UsedSpace = UsedSpace; 
m_IsEncrypted = IsEncrypted; 
m_IsEncryptable = IsEncryptable; 
m_GrainSize = GrainSize; 
m_WarningLevel = WarningLevel; 
m_IsAutoexpand = IsAutoexpand; 
m_Reserved = Reserved; 
m_SnapshotToId = SnapshotToId; 
m_IsCompressed = IsCompressed; 
m_PropagatedStatus = PropagatedStatus; 
m_RealCapacity = RealCapacity; 
m_AckStatus = AckStatus; 
m_UnallocatableSpace = UnallocatableSpace; 
m_UncompressedUsedCapacity = UncompressedUsedCapacity; 
m_RcRelationship = RcRelationship; 
m_ChildPoolId = ChildPoolId; 

		
	}
	
	/**
	 * Adds each set non-key field to the given map under its column info, skipping any field that
	 * still holds its unset value. The key columns are never written here, because insert and
	 * update handle them separately. Numbers are stored as decimal strings: with m_Svid = 42 the
	 * SVID entry is "42", and with m_Svid = Integer.MIN_VALUE no SVID entry is made.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) 
	{
		
		
		// Each check compares the field against the unset value for its type: Integer, Long or
		// Short MIN_VALUE for whole numbers, Float.MIN_VALUE for the float, and the DBConstants
		// invalid values for strings and the timestamp.
		if (m_Svid!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
		}
		if (m_Capacity!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
		}
		if (m_PackageRedundancy!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("PACKAGE_REDUNDANCY"), String.valueOf(m_PackageRedundancy));
		}
		if (m_DataRedundancy!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY"), String.valueOf(m_DataRedundancy));
		}
		// The float is unset only when it equals Float.MIN_VALUE exactly. Any other value,
		// including 0.0f, is written, and 2.5f becomes "2.5".
		if (m_SizeAllocated!= Float.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("SIZE_ALLOCATED"), String.valueOf(m_SizeAllocated));
		}
		if (m_BlockSize!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("BLOCK_SIZE"), String.valueOf(m_BlockSize));
		}
		if (m_ConsumableBlocks!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("CONSUMABLE_BLOCKS"), String.valueOf(m_ConsumableBlocks));
		}
		if (m_NativeStatus!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("NATIVE_STATUS"), String.valueOf(m_NativeStatus));
		}
		if (m_NumberOfBlocks!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("NUMBER_OF_BLOCKS"), String.valueOf(m_NumberOfBlocks));
		}
		if (m_Throttle!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("THROTTLE"), String.valueOf(m_Throttle));
		}
		if (m_VdiskType!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("VDISK_TYPE"), String.valueOf(m_VdiskType));
		}
		
		// NAME, NAME_FORMAT and SUBSYSTEM_ID come in column order between VDISK_TYPE and POOL_ID
		// but are left out on purpose, as key columns. SNAPSHOT_ID is left out as well.
		if (m_PoolId!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
		}
		// String fields are checked with != against the sentinel object, so a field counts as set
		// unless it holds that very reference. Set strings go into the map unchanged, with no
		// conversion.
		if (m_LogicalDiskType!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("LOGICAL_DISK_TYPE"), m_LogicalDiskType);
		}
		if (m_MirrorCount!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("MIRROR_COUNT"), String.valueOf(m_MirrorCount));
		}
		if (m_IsSwap!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("IS_SWAP"), m_IsSwap);
		}
		if (m_UseCount!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
		}
		if (m_SnapSourceId!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("SNAP_SOURCE_ID"), String.valueOf(m_SnapSourceId));
		}
		if (m_IsVcmdb!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("IS_VCMDB"), m_IsVcmdb);
		}
		if (m_ReplicationMode!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("REPLICATION_MODE"), m_ReplicationMode);
		}
		if (m_NotExposed!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("NOT_EXPOSED"), m_NotExposed);
		}
		if (m_Overhead!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead));
		}
		if (m_LunIdentity!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("LUN_IDENTITY"), m_LunIdentity);
		}
		if (m_Lss!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("LSS"), String.valueOf(m_Lss));
		}
		if (m_SerialNumber!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		}
		if (m_DisplayName!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		}
		if (m_Vcid!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("VCID"), String.valueOf(m_Vcid));
		}
		if (m_Detectable!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}
		if (m_OperationalStatus!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		}
		if (m_ConsolidatedStatus!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		}
		if (m_UserAttrib1!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
		}
		if (m_UserAttrib2!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
		}
		if (m_UserAttrib3!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
		}
		// Unlike the other columns, the timestamp goes into the map as a Timestamp object rather
		// than a string.
		if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE ) 
		{
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
		if (m_UnderlyingRedundancy!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("UNDERLYING_REDUNDANCY"), String.valueOf(m_UnderlyingRedundancy));
		}
		if (m_DeltaReservation!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("DELTA_RESERVATION"), String.valueOf(m_DeltaReservation));
		}
		if (m_IoGroupId!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("IO_GROUP_ID"), String.valueOf(m_IoGroupId));
		}
		if (m_Redundancy!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("REDUNDANCY"), String.valueOf(m_Redundancy));
		}
		if (m_LogicalCapacity!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("LOGICAL_CAPACITY"), String.valueOf(m_LogicalCapacity));
		}
		if (m_LogicalFree!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("LOGICAL_FREE"), String.valueOf(m_LogicalFree));
		}
		if (m_Format!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("FORMAT"), String.valueOf(m_Format));
		}
		if (m_IsAssigned!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("IS_ASSIGNED"), String.valueOf(m_IsAssigned));
		}
		if (m_FlashCopyId!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("FLASH_COPY_ID"), m_FlashCopyId);
		}
		if (m_FlashCopyName!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("FLASH_COPY_NAME"), m_FlashCopyName);
		}
		if (m_MetroMirrorId!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("METRO_MIRROR_ID"), m_MetroMirrorId);
		}
		if (m_MetroMirrorName!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("METRO_MIRROR_NAME"), m_MetroMirrorName);
		}
		if (m_FastWriteState!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("FAST_WRITE_STATE"), String.valueOf(m_FastWriteState));
		}
		if (m_PreferredNode!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("PREFERRED_NODE"), m_PreferredNode);
		}
		if (m_UniqueId!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("UNIQUE_ID"), m_UniqueId);
		}
		if (m_MdiskId!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
		}
		if (m_IsFormatted!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("IS_FORMATTED"), String.valueOf(m_IsFormatted));
		}
		if (m_ElementName!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("ELEMENT_NAME"), m_ElementName);
		}
		if (m_NoSinglePtFailure!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("NO_SINGLE_PT_FAILURE"), String.valueOf(m_NoSinglePtFailure));
		}
		if (m_VolumeNumber!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("VOLUME_NUMBER"), String.valueOf(m_VolumeNumber));
		}
		if (m_CopyRelationship!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("COPY_RELATIONSHIP"), String.valueOf(m_CopyRelationship));
		}
		if (m_VpdPage83Data!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("VPD_PAGE83_DATA"), m_VpdPage83Data);
		}
		if (m_VolumeId!=DBConstants.INVALID_STRING_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
		}
		if (m_IsSeVolume!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("IS_SE_VOLUME"), String.valueOf(m_IsSeVolume));
		}
		if (m_UsedSpace!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
		}
		if (m_IsEncrypted!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"), String.valueOf(m_IsEncrypted));
		}
		if (m_IsEncryptable!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE"), String.valueOf(m_IsEncryptable));
		}
		if (m_GrainSize!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("GRAIN_SIZE"), String.valueOf(m_GrainSize));
		}
		if (m_WarningLevel!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("WARNING_LEVEL"), String.valueOf(m_WarningLevel));
		}
		if (m_IsAutoexpand!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("IS_AUTOEXPAND"), String.valueOf(m_IsAutoexpand));
		}
		if (m_Reserved!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("RESERVED"), String.valueOf(m_Reserved));
		}
		if (m_SnapshotToId!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}
		if (m_IsCompressed!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("IS_COMPRESSED"), String.valueOf(m_IsCompressed));
		}
		if (m_PropagatedStatus!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}
		if (m_RealCapacity!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
		}
		if (m_AckStatus!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}
		if (m_UnallocatableSpace!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
		}
		if (m_UncompressedUsedCapacity!= Long.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("UNCOMPRESSED_USED_CAPACITY"), String.valueOf(m_UncompressedUsedCapacity));
		}
		if (m_RcRelationship!= Short.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("RC_RELATIONSHIP"), String.valueOf(m_RcRelationship));
		}
		if (m_ChildPoolId!= Integer.MIN_VALUE  ) 
		{
			htColsAndValues.put(getColumnInfo("CHILD_POOL_ID"), String.valueOf(m_ChildPoolId));
		}
		
	}
	/**
	 * Builds the insert map from scratch: the four key columns first, then every set non-key
	 * field. Returns the result of performInsert.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// Clears the map so that columns from an earlier call on this instance do not slip into
		// this insert.
		htColsAndValues.clear();
		
		
		// Each key is checked before it is added, and an unset key throws. When an earlier key has
		// already passed, the map is left holding part of the keys, for example NAME and
		// NAME_FORMAT if SUBSYSTEM_ID is Integer.MIN_VALUE.
		if (m_Name==DBConstants.INVALID_STRING_VALUE ) 
		{
			throw new SQLException("ERROR: key NAME not found");
		}
		htColsAndValues.put(getColumnInfo("NAME"),m_Name);
		if (m_NameFormat==Short.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		}
		htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		if (m_SubsystemId==Integer.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_SnapshotId==Integer.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		
		
		// Runs only after all four keys pass, so the map never reaches performInsert without them.
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_RES_STORAGE_VOLUME_SNAPSHOT",con,htColsAndValues));
	}
	
	/**
	 * Inserts a map built by the caller. It must be keyed by the same getColumnInfo results this
	 * class uses, or the key lookups below find nothing and the insert is refused.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// A null connection or map throws at once, before any lookup.
		if (con==null || htinput ==null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("NAME"))==null)
			throw new SQLException(" ERROR: key NAME not found");
		
		if (htinput.get(getColumnInfo("NAME_FORMAT"))==null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		
		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		
		// Each key column is only checked for a non-null entry, and its value is not inspected.
		// The caller's map goes to performInsert unchanged, extra columns included.
		return (DBQueryAssistant.performInsert("T_RES_STORAGE_VOLUME_SNAPSHOT",con,htinput));
	}
	
	/**
	 * Updates the single row found by the four key fields, setting every non-key field that holds
	 * a value. Returns the count reported by performUpdate.
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are cleared first, so neither carries leftovers from an earlier insert,
		// update or lookup on this instance.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if (m_Name==DBConstants.INVALID_STRING_VALUE ) 
		{
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"),m_Name);
		if (m_NameFormat==Short.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		}
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		if (m_SubsystemId==Integer.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_SnapshotId==Integer.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		
		// The key columns go only into the where clause, never into the set list, so this method
		// cannot change the key columns of a row.
		setNonKeyValues(htColsAndValues);
		
		if (htWhereClause.size()==0) 
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// If no non-key field is set, htColsAndValues is empty when it reaches performUpdate.
		return (DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME_SNAPSHOT",con, htColsAndValues,htWhereClause));
	}
	/**
	 * Builds the where clause from the four key entries of the caller's map, and uses that same
	 * map as the set list.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con==null || htinput ==null)
			throw new SQLException("ERROR invalid input");
		
		// Only the where clause is cleared. The caller's map is passed as the set list, and
		// htColsAndValues is not used here.
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("NAME"))==null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"),htinput.get(getColumnInfo("NAME")));
		
		if (htinput.get(getColumnInfo("NAME_FORMAT"))==null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"),htinput.get(getColumnInfo("NAME_FORMAT")));
		
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		
		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
		
		if (htWhereClause.size()==0) 
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Because htinput is the set list, its key columns are also assigned in the SET part, with
		// the same values they match in the where clause.
		return (DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME_SNAPSHOT",con, htinput,htWhereClause));
	}
	/**
	 * Deletes by the four key fields of this instance. Each must be set, or an SQLException names
	 * the first one missing. Returns the count from performDelete.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		
		if (m_Name==DBConstants.INVALID_STRING_VALUE ) 
		{
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"),m_Name);
		if (m_NameFormat==Short.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		}
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		if (m_SubsystemId==Integer.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_SnapshotId==Integer.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		
		if (htWhereClause.size()==0) 
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return (DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME_SNAPSHOT",con,htWhereClause));
	}
	/**
	 * Takes the four key values from the caller's map into the where clause. Any other entries in
	 * the map are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con==null || htinput ==null)
			throw new SQLException("ERROR invalid input");
		
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("NAME"))==null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"),htinput.get(getColumnInfo("NAME")));
		
		if (htinput.get(getColumnInfo("NAME_FORMAT"))==null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"),htinput.get(getColumnInfo("NAME_FORMAT")));
		
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		
		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
		
		if (htWhereClause.size()==0) 
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Only the four key columns reach the delete, whatever else htinput holds.
		return (DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME_SNAPSHOT",con,htWhereClause));
	}
	/**
	 * Looks up a row by the four key fields and, if one is found, loads every column into this
	 * instance through setFields. Returns true when a row was loaded, and false when none matched,
	 * in which case the fields keep their current values.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		
		if (m_Name==DBConstants.INVALID_STRING_VALUE ) 
		{
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"),m_Name);
		if (m_NameFormat==Short.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		}
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		if (m_SubsystemId==Integer.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		}
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_SnapshotId==Integer.MIN_VALUE  ) 
		{
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		
		
		if (htWhereClause.size()==0) 
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// DBrs is declared outside the try so that the finally block can close its statement.
		DBResultSet DBrs =null;
		boolean res = false;
		try   {
			// Passing null as the column list hands DBQueryAssistant no column list; setFields
			// below then reads every column by name.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLUME_SNAPSHOT",con,htWhereClause,null);
			// Only the first row is used. The keys are meant to identify at most one row, and any
			// further rows are neither read nor reported.
			if (DBrs.next())
			{
				setFields(con,DBrs);     
				res = true;
			}
		} finally 
		{
			// Closes the statement behind the result set whether the read succeeded or threw. If
			// performRetrieve itself throws, DBrs is still null and there is nothing to close.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		
		return res;
	}
	/**
	 * Static lookup by the four key entries of the caller's map. Returns a new loaded object, or
	 * null when no row matches.
	 */
	public static StorageVolumeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con==null || htinput ==null)
			throw new SQLException("ERROR invalid input");
		
		// Uses a local where clause instead of an instance map, since a static method has no
		// instance and a fresh map keeps calls apart.
		Hashtable htWhereClause = new Hashtable(); 
		StorageVolumeSnapshot el = null; 
		
		if (htinput.get(getColumnInfo("NAME"))==null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"),htinput.get(getColumnInfo("NAME")));
		
		if (htinput.get(getColumnInfo("NAME_FORMAT"))==null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"),htinput.get(getColumnInfo("NAME_FORMAT")));
		
		if (htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		
		if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
		
		if (htWhereClause.size()==0) 
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		
		try   {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLUME_SNAPSHOT",con,htWhereClause,null);
			if (DBrs.next())      
			{
				// The object is created only after a row is found, which is why el stays null when
				// the key matches nothing.
				el = new StorageVolumeSnapshot();
				el.setFields(con,DBrs);
			}
		} finally 
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		
		// The statement is already closed here, so the object is fully loaded and does not depend
		// on the result set.
		return (el);
	}
	
	/**
	 * Static bulk update with caller-built set and where maps. Unlike the instance update methods,
	 * no key column is required, so the where clause given may match many rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
	{
		if (con==null || htinput ==null || htWhereClause ==null)
			throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME_SNAPSHOT",con,htinput,htWhereClause));
		
	}
	
	/**
	 * Static bulk delete. Only null arguments are refused, and the where clause is passed on as
	 * given, with no key check, so it may match and remove many rows.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause ) throws SQLException
	{
		if (con==null || htWhereClause ==null)
			throw new SQLException("ERROR invalid input");
		
		return (DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME_SNAPSHOT",con,htWhereClause));
		
	}
	
	/**
	 * Copies every column of the current result set row into this object through the inherited
	 * setters. Each column is read by name with the getter for its type: int, long, short, float,
	 * String or Timestamp.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
	{
		
		
		
		// The key columns SNAPSHOT_ID, NAME, NAME_FORMAT and SUBSYSTEM_ID are loaded here like any
		// other column. After this call the object can go straight to update, delete or retrieve.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID")); 
		setSvid(DBrs.getInt("SVID")); 
		setCapacity(DBrs.getLong("CAPACITY")); 
		setPackageRedundancy(DBrs.getShort("PACKAGE_REDUNDANCY")); 
		setDataRedundancy(DBrs.getShort("DATA_REDUNDANCY")); 
		setSizeAllocated(DBrs.getFloat("SIZE_ALLOCATED")); 
		setBlockSize(DBrs.getLong("BLOCK_SIZE")); 
		setConsumableBlocks(DBrs.getLong("CONSUMABLE_BLOCKS")); 
		setNativeStatus(DBrs.getShort("NATIVE_STATUS")); 
		setNumberOfBlocks(DBrs.getLong("NUMBER_OF_BLOCKS")); 
		setThrottle(DBrs.getLong("THROTTLE")); 
		setVdiskType(DBrs.getShort("VDISK_TYPE")); 
		// String columns are passed to the setters exactly as getString returns them.
		setName(DBrs.getString("NAME")); 
		setNameFormat(DBrs.getShort("NAME_FORMAT")); 
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID")); 
		setPoolId(DBrs.getInt("POOL_ID")); 
		setLogicalDiskType(DBrs.getString("LOGICAL_DISK_TYPE")); 
		setMirrorCount(DBrs.getShort("MIRROR_COUNT")); 
		setIsSwap(DBrs.getString("IS_SWAP")); 
		setUseCount(DBrs.getShort("USE_COUNT")); 
		setSnapSourceId(DBrs.getInt("SNAP_SOURCE_ID")); 
		setIsVcmdb(DBrs.getString("IS_VCMDB")); 
		setReplicationMode(DBrs.getString("REPLICATION_MODE")); 
		setNotExposed(DBrs.getString("NOT_EXPOSED")); 
		setOverhead(DBrs.getLong("OVERHEAD")); 
		setLunIdentity(DBrs.getString("LUN_IDENTITY")); 
		setLss(DBrs.getInt("LSS")); 
		setSerialNumber(DBrs.getString("SERIAL_NUMBER")); 
		setDisplayName(DBrs.getString("DISPLAY_NAME")); 
		setVcid(DBrs.getInt("VCID")); 
		setDetectable(DBrs.getShort("DETECTABLE")); 
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS")); 
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS")); 
		setUserAttrib1(DBrs.getString("USER_ATTRIB1")); 
		setUserAttrib2(DBrs.getString("USER_ATTRIB2")); 
		setUserAttrib3(DBrs.getString("USER_ATTRIB3")); 
		// The timestamp column is read with getTimestamp and passed to setUpdateTimestamp as it
		// is.
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
		setUnderlyingRedundancy(DBrs.getShort("UNDERLYING_REDUNDANCY")); 
		setDeltaReservation(DBrs.getInt("DELTA_RESERVATION")); 
		setIoGroupId(DBrs.getInt("IO_GROUP_ID")); 
		setRedundancy(DBrs.getShort("REDUNDANCY")); 
		setLogicalCapacity(DBrs.getLong("LOGICAL_CAPACITY")); 
		setLogicalFree(DBrs.getLong("LOGICAL_FREE")); 
		setFormat(DBrs.getShort("FORMAT")); 
		setIsAssigned(DBrs.getShort("IS_ASSIGNED")); 
		setFlashCopyId(DBrs.getString("FLASH_COPY_ID")); 
		setFlashCopyName(DBrs.getString("FLASH_COPY_NAME")); 
		setMetroMirrorId(DBrs.getString("METRO_MIRROR_ID")); 
		setMetroMirrorName(DBrs.getString("METRO_MIRROR_NAME")); 
		setFastWriteState(DBrs.getInt("FAST_WRITE_STATE")); 
		setPreferredNode(DBrs.getString("PREFERRED_NODE")); 
		setUniqueId(DBrs.getString("UNIQUE_ID")); 
		setMdiskId(DBrs.getInt("MDISK_ID")); 
		setIsFormatted(DBrs.getShort("IS_FORMATTED")); 
		setElementName(DBrs.getString("ELEMENT_NAME")); 
		setNoSinglePtFailure(DBrs.getShort("NO_SINGLE_PT_FAILURE")); 
		setVolumeNumber(DBrs.getShort("VOLUME_NUMBER")); 
		setCopyRelationship(DBrs.getShort("COPY_RELATIONSHIP")); 
		setVpdPage83Data(DBrs.getString("VPD_PAGE83_DATA")); 
		setVolumeId(DBrs.getString("VOLUME_ID")); 
		setIsSeVolume(DBrs.getShort("IS_SE_VOLUME")); 
		setUsedSpace(DBrs.getLong("USED_SPACE")); 
		setIsEncrypted(DBrs.getShort("IS_ENCRYPTED")); 
		setIsEncryptable(DBrs.getShort("IS_ENCRYPTABLE")); 
		setGrainSize(DBrs.getInt("GRAIN_SIZE")); 
		setWarningLevel(DBrs.getShort("WARNING_LEVEL")); 
		setIsAutoexpand(DBrs.getShort("IS_AUTOEXPAND")); 
		setReserved(DBrs.getShort("RESERVED")); 
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID")); 
		setIsCompressed(DBrs.getShort("IS_COMPRESSED")); 
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS")); 
		setRealCapacity(DBrs.getLong("REAL_CAPACITY")); 
		setAckStatus(DBrs.getShort("ACK_STATUS")); 
		setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE")); 
		setUncompressedUsedCapacity(DBrs.getLong("UNCOMPRESSED_USED_CAPACITY")); 
		setRcRelationship(DBrs.getShort("RC_RELATIONSHIP")); 
		// Every column that setNonKeyValues writes is also read back here, along with the four key
		// columns. A new column must be added in both places and in the full constructor.
		setChildPoolId(DBrs.getInt("CHILD_POOL_ID")); 

		
	}
	
}
