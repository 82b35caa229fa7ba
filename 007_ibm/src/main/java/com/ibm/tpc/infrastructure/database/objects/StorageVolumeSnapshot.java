/*
 * Maps one row of T_RES_STORAGE_VOLUME_SNAPSHOT to a set of typed fields and runs insert, update,
 * delete and retrieve through DBQueryAssistant. The four columns NAME, NAME_FORMAT, SUBSYSTEM_ID
 * and SNAPSHOT_ID act as the key. The instance methods take the key from the object's fields and
 * throw SQLException while a key field still holds its sentinel; the overloads that take a
 * Hashtable take it from that map instead. setNonKeyValues turns each other field not at its
 * sentinel into a column-to-value entry, and setFields does the reverse from a result row. The
 * instance methods reuse the object's htColsAndValues and htWhereClause maps, clearing them first.
 * The nested cursor walks query results and builds an object from each row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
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
 * This class is to set and get contents of T_RES_STORAGE_VOLUME_SNAPSHOT
 */
public class StorageVolumeSnapshot extends TResStorageVolumeSnapshotTable
{
    /** This Class is a cursor for Fetching T_RES_STORAGE_VOLUME_SNAPSHOT */
    public static class StorageVolumeSnapshotCursor extends DBCursor
    {
        /**
         * The object returned by getAttributes is this same instance on every call, so it holds
         * only the latest row. A caller that keeps rows across calls must use getObject instead.
         */
        private StorageVolumeSnapshot element = new StorageVolumeSnapshot(); /* reused by getAttributes() */
        /**
         * Kept because setFields takes the connection along with the result set for each row.
         */
        private DBConnection con;
                
        /**
         * This Constructor should be called from the static method getCursor()
         *
         * @param con
         * @param htWhereClause
         * @param columns
         * @throws SQLException
         */
        public StorageVolumeSnapshotCursor(DBConnection con,  Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException 
        {
	    // The table name is fixed here, so this cursor only reads T_RES_STORAGE_VOLUME_SNAPSHOT.
	    // The where clause and the column list are passed through as given.
	    super("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htWhereClause, columns);
	    this.con = con;
        }
        
        /**
         * This method constructs and returns a new storage volume snapshot object from the current row
         *	
         * @throws SQLException
         */
         public StorageVolumeSnapshot getObject() throws SQLException
         {
	   // Stays null when DBrs is null, so the caller gets null rather than an empty object.
	   StorageVolumeSnapshot el = null;
	   if (DBrs != null){
	     // A fresh object on each call, so an earlier result keeps its values after the cursor
	     // moves to another row.
	     el = new StorageVolumeSnapshot();
	     el.setFields(con , DBrs);	
	   }
	   return el;
    	}

        /**
         * This method fills the cursor's shared storage volume snapshot object from the current row and returns it
         *	
         * @throws SQLException
         */
         public StorageVolumeSnapshot getAttributes() throws SQLException
         {
	   if (DBrs != null){
	     // No new object is made: the shared element is overwritten. Two calls on different rows
	     // return the same reference, and it holds the second row's values.
	     element.setFields(con , DBrs);
	     return element;
	   }
	   // Mirrors getObject: a null DBrs gives null here too.
	   return null;
    	}

    }
        
    /**
     * This static method is to create an instance of the cursor
     *
     * @param con
     * @param htWhereClause
     * @param columns
     * @throws SQLException
     */
    public static StorageVolumeSnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
    {
        // Same as calling the cursor constructor directly, with the same arguments in the same
        // order.
        return new StorageVolumeSnapshotCursor(con, htWhereClause, columns);
    }


    public StorageVolumeSnapshot() 
    {
        // Starts every field from clear() before any setter runs. The key checks in the instance
        // methods look for a key field still at its sentinel (Integer.MIN_VALUE, Short.MIN_VALUE
        // or INVALID_STRING_VALUE).
        clear();
    }

    /**
     * clear() runs first, then each argument overwrites its field. Passing a sentinel such as
     * Integer.MIN_VALUE for a non-key column leaves that column out of insert and update. Passing
     * one for SnapshotId, Name, NameFormat or SubsystemId makes the key-based methods throw.
     */
    public StorageVolumeSnapshot(int SnapshotId, int Svid, long Capacity, short PackageRedundancy, short DataRedundancy, float SizeAllocated, long BlockSize, long ConsumableBlocks, short NativeStatus, long NumberOfBlocks, long Throttle, short VdiskType, String Name, short NameFormat, int SubsystemId, int PoolId, String LogicalDiskType, short MirrorCount, String IsSwap, short UseCount, int SnapSourceId, String IsVcmdb, String ReplicationMode, String NotExposed, long Overhead, String LunIdentity, int Lss, String SerialNumber, String DisplayName, int Vcid, short Detectable, int OperationalStatus, short ConsolidatedStatus, String UserAttrib1, String UserAttrib2, String UserAttrib3, java.sql.Timestamp UpdateTimestamp, short UnderlyingRedundancy, int DeltaReservation, int IoGroupId, short Redundancy, long LogicalCapacity, long LogicalFree, short Format, short IsAssigned, String FlashCopyId, String FlashCopyName, String MetroMirrorId, String MetroMirrorName, int FastWriteState, String PreferredNode, String UniqueId, int MdiskId, short IsFormatted, String ElementName, short NoSinglePtFailure, short VolumeNumber, short CopyRelationship, String VpdPage83Data, String VolumeId, short IsSeVolume, long UsedSpace, short IsEncrypted, short IsEncryptable, int GrainSize, short WarningLevel, short IsAutoexpand, short Reserved, int SnapshotToId, short IsCompressed, short PropagatedStatus, short AckStatus, long RealCapacity, long UnallocatableSpace, long UncompressedUsedCapacity, short RcRelationship, int ChildPoolId, long UnreducedCapacity, double CompressionFactor, short IsMeta, short IsDataReduction)
      {
        clear();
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
        m_AckStatus = AckStatus;
        m_RealCapacity = RealCapacity;
        m_UnallocatableSpace = UnallocatableSpace;
        m_UncompressedUsedCapacity = UncompressedUsedCapacity;
        m_RcRelationship = RcRelationship;
        m_ChildPoolId = ChildPoolId;
        m_UnreducedCapacity = UnreducedCapacity;
        m_CompressionFactor = CompressionFactor;
        m_IsMeta = IsMeta;
        m_IsDataReduction = IsDataReduction;
      }

/**
 * Adds each non-key field whose value differs from its type's sentinel. Numbers go in as
 * String.valueOf text, strings as they are, and the timestamp as a Timestamp object. Example:
 * m_Capacity of 1073741824 adds CAPACITY -> "1073741824", while m_PoolId left at Integer.MIN_VALUE
 * adds no POOL_ID entry. The four key columns are never added here; each caller places them
 * itself.
 */
private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
{
    // Each int field uses Integer.MIN_VALUE as "unset", so an actual value of Integer.MIN_VALUE
    // can't be stored through this path.
    if( m_Svid != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
    }
    if( m_Capacity != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
    }
    if( m_PackageRedundancy != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("PACKAGE_REDUNDANCY"), String.valueOf(m_PackageRedundancy));
    }
    if( m_DataRedundancy != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY"), String.valueOf(m_DataRedundancy));
    }
    // For this float field only the exact value Float.MIN_VALUE counts as unset; 0.0f and negative
    // values are still added.
    if( m_SizeAllocated != Float.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("SIZE_ALLOCATED"), String.valueOf(m_SizeAllocated));
    }
    if( m_BlockSize != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("BLOCK_SIZE"), String.valueOf(m_BlockSize));
    }
    if( m_ConsumableBlocks != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("CONSUMABLE_BLOCKS"), String.valueOf(m_ConsumableBlocks));
    }
    if( m_NativeStatus != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("NATIVE_STATUS"), String.valueOf(m_NativeStatus));
    }
    if( m_NumberOfBlocks != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("NUMBER_OF_BLOCKS"), String.valueOf(m_NumberOfBlocks));
    }
    if( m_Throttle != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("THROTTLE"), String.valueOf(m_Throttle));
    }
    if( m_VdiskType != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("VDISK_TYPE"), String.valueOf(m_VdiskType));
    }
    if( m_PoolId != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
    }
    // String fields are compared by reference with INVALID_STRING_VALUE, so a field is skipped
    // only while it still holds that constant object.
    if( m_LogicalDiskType != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("LOGICAL_DISK_TYPE"), m_LogicalDiskType);
    }
    if( m_MirrorCount != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("MIRROR_COUNT"), String.valueOf(m_MirrorCount));
    }
    if( m_IsSwap != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("IS_SWAP"), m_IsSwap);
    }
    if( m_UseCount != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
    }
    if( m_SnapSourceId != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("SNAP_SOURCE_ID"), String.valueOf(m_SnapSourceId));
    }
    if( m_IsVcmdb != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("IS_VCMDB"), m_IsVcmdb);
    }
    if( m_ReplicationMode != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("REPLICATION_MODE"), m_ReplicationMode);
    }
    if( m_NotExposed != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("NOT_EXPOSED"), m_NotExposed);
    }
    if( m_Overhead != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead));
    }
    if( m_LunIdentity != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("LUN_IDENTITY"), m_LunIdentity);
    }
    if( m_Lss != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("LSS"), String.valueOf(m_Lss));
    }
    if( m_SerialNumber != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
    }
    if( m_DisplayName != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
    }
    if( m_Vcid != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("VCID"), String.valueOf(m_Vcid));
    }
    if( m_Detectable != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    }
    if( m_OperationalStatus != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
    }
    if( m_ConsolidatedStatus != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
    }
    if( m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
    }
    if( m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
    }
    if( m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
    }
    // The timestamp is put as the Timestamp object itself, not converted to text like the numeric
    // columns.
    if( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }
    if( m_UnderlyingRedundancy != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("UNDERLYING_REDUNDANCY"), String.valueOf(m_UnderlyingRedundancy));
    }
    if( m_DeltaReservation != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("DELTA_RESERVATION"), String.valueOf(m_DeltaReservation));
    }
    if( m_IoGroupId != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("IO_GROUP_ID"), String.valueOf(m_IoGroupId));
    }
    if( m_Redundancy != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("REDUNDANCY"), String.valueOf(m_Redundancy));
    }
    if( m_LogicalCapacity != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("LOGICAL_CAPACITY"), String.valueOf(m_LogicalCapacity));
    }
    if( m_LogicalFree != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("LOGICAL_FREE"), String.valueOf(m_LogicalFree));
    }
    if( m_Format != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("FORMAT"), String.valueOf(m_Format));
    }
    if( m_IsAssigned != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("IS_ASSIGNED"), String.valueOf(m_IsAssigned));
    }
    if( m_FlashCopyId != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("FLASH_COPY_ID"), m_FlashCopyId);
    }
    if( m_FlashCopyName != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("FLASH_COPY_NAME"), m_FlashCopyName);
    }
    if( m_MetroMirrorId != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("METRO_MIRROR_ID"), m_MetroMirrorId);
    }
    if( m_MetroMirrorName != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("METRO_MIRROR_NAME"), m_MetroMirrorName);
    }
    if( m_FastWriteState != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("FAST_WRITE_STATE"), String.valueOf(m_FastWriteState));
    }
    if( m_PreferredNode != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("PREFERRED_NODE"), m_PreferredNode);
    }
    if( m_UniqueId != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("UNIQUE_ID"), m_UniqueId);
    }
    if( m_MdiskId != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
    }
    if( m_IsFormatted != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("IS_FORMATTED"), String.valueOf(m_IsFormatted));
    }
    if( m_ElementName != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("ELEMENT_NAME"), m_ElementName);
    }
    if( m_NoSinglePtFailure != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("NO_SINGLE_PT_FAILURE"), String.valueOf(m_NoSinglePtFailure));
    }
    if( m_VolumeNumber != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("VOLUME_NUMBER"), String.valueOf(m_VolumeNumber));
    }
    if( m_CopyRelationship != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("COPY_RELATIONSHIP"), String.valueOf(m_CopyRelationship));
    }
    if( m_VpdPage83Data != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("VPD_PAGE83_DATA"), m_VpdPage83Data);
    }
    if( m_VolumeId != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
    }
    if( m_IsSeVolume != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("IS_SE_VOLUME"), String.valueOf(m_IsSeVolume));
    }
    if( m_UsedSpace != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
    }
    if( m_IsEncrypted != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"), String.valueOf(m_IsEncrypted));
    }
    if( m_IsEncryptable != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE"), String.valueOf(m_IsEncryptable));
    }
    if( m_GrainSize != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("GRAIN_SIZE"), String.valueOf(m_GrainSize));
    }
    if( m_WarningLevel != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("WARNING_LEVEL"), String.valueOf(m_WarningLevel));
    }
    if( m_IsAutoexpand != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("IS_AUTOEXPAND"), String.valueOf(m_IsAutoexpand));
    }
    if( m_Reserved != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("RESERVED"), String.valueOf(m_Reserved));
    }
    if( m_SnapshotToId != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
    }
    if( m_IsCompressed != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("IS_COMPRESSED"), String.valueOf(m_IsCompressed));
    }
    if( m_PropagatedStatus != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
    }
    if( m_AckStatus != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
    }
    if( m_RealCapacity != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
    }
    if( m_UnallocatableSpace != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
    }
    if( m_UncompressedUsedCapacity != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("UNCOMPRESSED_USED_CAPACITY"), String.valueOf(m_UncompressedUsedCapacity));
    }
    if( m_RcRelationship != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("RC_RELATIONSHIP"), String.valueOf(m_RcRelationship));
    }
    if( m_ChildPoolId != Integer.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("CHILD_POOL_ID"), String.valueOf(m_ChildPoolId));
    }
    if( m_UnreducedCapacity != Long.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("UNREDUCED_CAPACITY"), String.valueOf(m_UnreducedCapacity));
    }
    // Same rule for the double: only Double.MIN_VALUE exactly is skipped, so a compression factor
    // of 0.0 is still written.
    if( m_CompressionFactor != Double.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("COMPRESSION_FACTOR"), String.valueOf(m_CompressionFactor));
    }
    if( m_IsMeta != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("IS_META"), String.valueOf(m_IsMeta));
    }
    if( m_IsDataReduction != Short.MIN_VALUE ){
      htColsAndValues.put(getColumnInfo("IS_DATAREDUCTION"), String.valueOf(m_IsDataReduction));
    }
}

   /**
    * Builds the whole row in the shared htColsAndValues: the keys first, in the order NAME,
    * NAME_FORMAT, SUBSYSTEM_ID, SNAPSHOT_ID, and then every set non-key field. The result is
    * whatever performInsert reports.
    */
   public boolean insert(DBConnection con) throws SQLException
   {
      // Cleared so entries from an earlier insert or update on this object can't leak into this
      // row.
      htColsAndValues.clear();

      // Each key check comes before its put, so a failure leaves the earlier keys in the map until
      // the next clear. Example: Name set and NameFormat unset throws "key NAME_FORMAT not found"
      // with NAME already added.
      if (m_Name == DBConstants.INVALID_STRING_VALUE){
          throw new SQLException("ERROR: key NAME not found"); 
          }
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);
     if (m_NameFormat == Short.MIN_VALUE){
          throw new SQLException("ERROR: key NAME_FORMAT not found"); 
          }
      htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
     if (m_SubsystemId == Integer.MIN_VALUE){
          throw new SQLException("ERROR: key SUBSYSTEM_ID not found"); 
          }
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
     if (m_SnapshotId == Integer.MIN_VALUE){
          throw new SQLException("ERROR: key SNAPSHOT_ID not found"); 
          }
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        // Runs only after all four keys have passed, so a missing key throws before any non-key
        // work is done.
        setNonKeyValues(htColsAndValues);
     return DBQueryAssistant.performInsert("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htColsAndValues );
   }

   /**
    * Uses the caller's map as the row and does not touch this object's fields or maps. Only the
    * presence of the four key columns is checked, not their types or any other column. A Hashtable
    * can't hold null values, so a null from get means the column is absent.
    */
   public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
   {
     if (con == null || htinput == null)
        throw new SQLException("ERROR invalid input"); 
               
     if (htinput.get(getColumnInfo("NAME")) == null){
       throw new SQLException(" ERROR: key NAME not found"); 
          }
     if (htinput.get(getColumnInfo("NAME_FORMAT")) == null){
       throw new SQLException(" ERROR: key NAME_FORMAT not found"); 
          }
     if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null){
       throw new SQLException(" ERROR: key SUBSYSTEM_ID not found"); 
          }
     if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
       throw new SQLException(" ERROR: key SNAPSHOT_ID not found"); 
          }
    // The map goes to performInsert unchanged, extra columns included.
    return DBQueryAssistant.performInsert("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htinput );
   }

   /**
    * Splits the object in two. The four keys go into htWhereClause to select the row, and
    * setNonKeyValues fills htColsAndValues with the columns to change. This method therefore never
    * changes the key columns themselves.
    */
   public int update(DBConnection con) throws SQLException
   {
        // Both maps are cleared because this object reuses them across calls; stale entries would
        // otherwise widen the update or narrow its match.
        htColsAndValues.clear();
        htWhereClause.clear();
      if (m_Name == DBConstants.INVALID_STRING_VALUE){
          throw new SQLException("ERROR: key NAME not found"); 
          }
      htWhereClause.put(getColumnInfo("NAME"), m_Name);
     if (m_NameFormat == Short.MIN_VALUE){
          throw new SQLException("ERROR: key NAME_FORMAT not found"); 
          }
      htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
     if (m_SubsystemId == Integer.MIN_VALUE){
          throw new SQLException("ERROR: key SUBSYSTEM_ID not found"); 
          }
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
     if (m_SnapshotId == Integer.MIN_VALUE){
          throw new SQLException("ERROR: key SNAPSHOT_ID not found"); 
          }
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        // Called after the key checks. If no non-key field is set, the value map is still passed,
        // but it is empty.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0){
          throw new SQLException ("Method does not work as no primary keys are specified for this table");
          }
      return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htColsAndValues, htWhereClause);
   }

   /**
    * Builds the where clause from the four key entries of htinput. htinput itself, key columns
    * included, is passed as the column-value map. htColsAndValues is left untouched; only
    * htWhereClause is reused.
    */
   public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
   {
       if (con == null || htinput == null)
        throw new SQLException("ERROR invalid input"); 
        
       // Cleared first because htWhereClause is an instance map that the other key methods also
       // fill.
       htWhereClause.clear();
     if (htinput.get(getColumnInfo("NAME")) == null){
       throw new SQLException(" ERROR: key NAME not found"); 
          }
       // The key value is copied as the object held in htinput, with no conversion to text as in
       // the field-based update.
       htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
     if (htinput.get(getColumnInfo("NAME_FORMAT")) == null){
       throw new SQLException(" ERROR: key NAME_FORMAT not found"); 
          }
       htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
     if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null){
       throw new SQLException(" ERROR: key SUBSYSTEM_ID not found"); 
          }
       htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
     if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
       throw new SQLException(" ERROR: key SNAPSHOT_ID not found"); 
          }
       htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
       
        if (htWhereClause.size() == 0){
          throw new SQLException ("Method does not work as no primary keys are specified for this table");
          }
       return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htinput, htWhereClause);

   }
   /**
    * Needs only the four key fields. Non-key fields play no part in which row is chosen, and
    * htColsAndValues is not touched.
    */
   public int delete(DBConnection con) throws SQLException
   {
       htWhereClause.clear();
      if (m_Name == DBConstants.INVALID_STRING_VALUE){
          throw new SQLException("ERROR: key NAME not found"); 
          }
      htWhereClause.put(getColumnInfo("NAME"), m_Name);
     if (m_NameFormat == Short.MIN_VALUE){
          throw new SQLException("ERROR: key NAME_FORMAT not found"); 
          }
      htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
     if (m_SubsystemId == Integer.MIN_VALUE){
          throw new SQLException("ERROR: key SUBSYSTEM_ID not found"); 
          }
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
     if (m_SnapshotId == Integer.MIN_VALUE){
          throw new SQLException("ERROR: key SNAPSHOT_ID not found"); 
          }
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
       if (htWhereClause.size() == 0){
          throw new SQLException ("Method does not work as no primary keys are specified for this table");
          }
       // The result is the count that performDelete returns.
       return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htWhereClause);
   }
 
 
 /**
  * Copies only the four key entries of htinput into the where clause. Any other columns in htinput
  * are ignored and can't narrow the delete.
  */
 public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
 {
        if (con == null || htinput == null)
        throw new SQLException("ERROR invalid input"); 
        
       htWhereClause.clear();
     if (htinput.get(getColumnInfo("NAME")) == null){
       throw new SQLException(" ERROR: key NAME not found"); 
          }
       htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
     if (htinput.get(getColumnInfo("NAME_FORMAT")) == null){
       throw new SQLException(" ERROR: key NAME_FORMAT not found"); 
          }
       htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
     if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null){
       throw new SQLException(" ERROR: key SUBSYSTEM_ID not found"); 
          }
       htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
     if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
       throw new SQLException(" ERROR: key SNAPSHOT_ID not found"); 
          }
       htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
       
        if (htWhereClause.size() == 0){
          throw new SQLException ("Method does not work as no primary keys are specified for this table");
          }
     return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htWhereClause );  
 
 }

    /**
     * Loads the row matching this object's keys into the same object. setFields overwrites the
     * fields only when a row is found. On false the object keeps its earlier values, keys
     * included.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
       htWhereClause.clear();
      if (m_Name == DBConstants.INVALID_STRING_VALUE){
          throw new SQLException("ERROR: key NAME not found"); 
          }
      htWhereClause.put(getColumnInfo("NAME"), m_Name);
     if (m_NameFormat == Short.MIN_VALUE){
          throw new SQLException("ERROR: key NAME_FORMAT not found"); 
          }
      htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
     if (m_SubsystemId == Integer.MIN_VALUE){
          throw new SQLException("ERROR: key SUBSYSTEM_ID not found"); 
          }
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
     if (m_SnapshotId == Integer.MIN_VALUE){
          throw new SQLException("ERROR: key SNAPSHOT_ID not found"); 
          }
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
       if (htWhereClause.size() == 0){
          throw new SQLException ("Method does not work as no primary keys are specified for this table");
          }
       // Declared outside the try so the finally block can reach it and close its statement.
       DBResultSet DBrs = null;
       boolean res = false;
       try{
          DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htWhereClause, null);
          // Only the first row is read; any further matching rows are ignored.
          if (DBrs.next()){
             setFields(con, DBrs);
             res = true;
           }
       }finally{
          // Closes the statement behind the result set whether setFields succeeds or throws. If
          // performRetrieve itself throws, DBrs is still null and nothing is closed here.
          if (DBrs != null)
            DBrs.getStatement().close();
       }
       // True only when a row was found and copied into this object.
       return res;
    }
/**
 * Static form: it keeps no state in any instance and returns a new object for the first matching
 * row, or null when none matches, instead of a boolean.
 */
public static StorageVolumeSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
{
   if (con == null || htinput == null)
        throw new SQLException("ERROR invalid input"); 
          
      // A local map is needed because a static method has no instance htWhereClause to use. It
      // also keeps concurrent calls apart.
      Hashtable<ColumnInfo, Object> htWhereClause= new Hashtable<ColumnInfo, Object>();
      StorageVolumeSnapshot el = null;
     // Same four key checks as the instance overloads, in the same order. The key values are
     // copied as htinput holds them.
     if (htinput.get(getColumnInfo("NAME")) == null){
       throw new SQLException(" ERROR: key NAME not found"); 
          }
       htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
     if (htinput.get(getColumnInfo("NAME_FORMAT")) == null){
       throw new SQLException(" ERROR: key NAME_FORMAT not found"); 
          }
       htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
     if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null){
       throw new SQLException(" ERROR: key SUBSYSTEM_ID not found"); 
          }
       htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
     if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
       throw new SQLException(" ERROR: key SNAPSHOT_ID not found"); 
          }
       htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
       
        if (htWhereClause.size() == 0){
          throw new SQLException ("Method does not work as no primary keys are specified for this table");
          }

       DBResultSet DBrs = null;
       try{
          DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htWhereClause, null);
          if (DBrs.next()){
             // Created only when a row exists, so an empty result leaves el null for the caller to
             // test.
             el = new StorageVolumeSnapshot();
             el.setFields(con, DBrs);
           }
       }finally{
          if (DBrs != null)
            DBrs.getStatement().close();
       }
       return el;

}

/**
 * No key columns are required: the caller's where clause is used as given and may match any number
 * of rows. Only null arguments are rejected.
 */
public static int update(DBConnection con, Hashtable<ColumnInfo, Object>htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
{
   if ((con == null || htinput == null) || htWhereClause == null)
        throw new SQLException("ERROR invalid input"); 
   
   // Returns the row count from performUpdate without further checks.
   return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htinput, htWhereClause);

}
/**
 * Same as the static update, but for deletes: any caller-built where clause, with only null
 * arguments rejected. The name differs from delete because a static method can't share the
 * signature of the instance delete(con, htinput).
 */
public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
{
   if (con == null ||  htWhereClause == null)
        throw new SQLException("ERROR invalid input"); 
   
   return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME_SNAPSHOT", con, htWhereClause);

}

/**
 * Reads every column by name with the getter for its type and passes it to the matching setter.
 * The column names here must match those in setNonKeyValues and the key checks, so a column added
 * to one list needs adding to the others.
 */
protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
{
       // The keys are read along with the other columns, so after retrieve or a cursor fetch the
       // object can be passed straight to update or delete.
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
       // Read as a Timestamp to match the object that setNonKeyValues puts into the map for this
       // column.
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
       setAckStatus(DBrs.getShort("ACK_STATUS"));
       setRealCapacity(DBrs.getLong("REAL_CAPACITY"));
       setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
       setUncompressedUsedCapacity(DBrs.getLong("UNCOMPRESSED_USED_CAPACITY"));
       setRcRelationship(DBrs.getShort("RC_RELATIONSHIP"));
       setChildPoolId(DBrs.getInt("CHILD_POOL_ID"));
       setUnreducedCapacity(DBrs.getLong("UNREDUCED_CAPACITY"));
       // Read with getDouble, so the value keeps the double precision that setNonKeyValues writes
       // back through String.valueOf.
       setCompressionFactor(DBrs.getDouble("COMPRESSION_FACTOR"));
       setIsMeta(DBrs.getShort("IS_META"));
       setIsDataReduction(DBrs.getShort("IS_DATAREDUCTION"));
}

}
