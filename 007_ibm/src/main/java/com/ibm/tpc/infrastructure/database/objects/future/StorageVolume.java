/*
 * Maps one row of the T_STORAGE_VOLUME table onto a StorageVolume object and moves it to and from
 * the database through DBQueryAssistant. Instance methods build their column maps from the
 * object's own fields and use the ID field as the key. The static methods take maps built by the
 * caller. Instance calls share the inherited htColsAndValues and htWhereClause maps: each call
 * clears them first, so a call overwrites what the previous one left. Fields that still hold a
 * sentinel value count as unset and are left out of inserts and updates, while setFields reads
 * rows back in for retrieve and for the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStorageVolumeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * StorageVolume database object is used to read, insert, update and delete
 * records from the T_STORAGE_VOLUME table in the Infrastructure database.
 */
public class StorageVolume extends TStorageVolumeTable {

/**
 * DB Cursor for the StorageVolume table
 */
    public static class StorageVolumeCursor extends DBCursor {
        /**
         * A single instance reused by getAttributes. Each call overwrites its fields with the
         * current row and returns the same reference, so a caller that keeps an earlier result
         * will see it change on the next call.
         */
        private StorageVolume element = new StorageVolume();
        /**
         * Kept from the constructor because both getObject and getAttributes must pass a
         * connection to setFields.
         */
        private DBConnection con;

    /**
     * Create a db cursor with a connection, where clause hashtable, and attributes vector
     *
     * @param con					a DBConnection object that defines the connection to the db
     * @param htWhereClause		    a hash table with ColumnInfo as key and Object as the value. This hash table will include the conditions to be matched in the where clause of the query.
     * @param v						a vector of attribute and attribute operators to be retrieved
     *
     * @exception SQLException		if the driver encounters problems.
     */
        public StorageVolumeCursor( DBConnection con,
                                    Hashtable<ColumnInfo, Object> htWhereClause,
                                    Vector<String> v ) throws SQLException
        {
            // DBCursor receives the table name, the caller's where map and the attribute vector;
            // rows are then read from the inherited DBrs result set.
            super("T_STORAGE_VOLUME", con, htWhereClause, v);
            this.con = con;
        }
    
        /**
         * Will return the next object in the list
         */
        public StorageVolume getObject() throws SQLException
        {
            // Builds a fresh StorageVolume for the row DBrs is on, so the caller may keep each
            // result. The method does not call next(), so it reads the current row only and does
            // not move the cursor.
            StorageVolume el =  null;
    
            // When DBrs is null no row can be read, and null is returned instead of an empty
            // object.
            if(DBrs != null)
            {
                el = new StorageVolume();
                // Copies every column of the current row into the new object, using the cursor's
                // stored connection.
                el.setFields( con, DBrs );
            }
    
            return el;
        }

        /**
         * Works like getObject but fills the shared element instead of allocating a new object per
         * row. The returned reference is the same on every call and holds only the most recent
         * row.
         */
        public StorageVolume getAttributes() throws SQLException
        {
            if(DBrs != null)
            {
                element.setFields( con, DBrs );
                return element;
            }
    
            // Null here means the result set is absent, the same case getObject reports with null.
            return null;
        }
    }

/**
 * Creates a DB Cursor with the given WhereClause.
 *
 * @param con					a DBConnection object that defines the connection to the db
 * @param htWhereClause		    a hash table with ColumnInfo as key and Object as the value. This hash table will include the conditions to be matched in the where clause of the query.
 * @param v						a vector of attribute and attribute operators to be retrieved
 *
 * @exception SQLException		if the driver encounters problems.
 */
    public static StorageVolumeCursor getCursor(DBConnection con,
                Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> v ) throws SQLException
    {
        // Thin factory that passes its arguments straight to the cursor constructor; the query is
        // built by DBCursor from the where map and attribute vector.
        return new StorageVolumeCursor(con,htWhereClause,v);
    }

    /**
    * Creates an empty StorageVolume object.
    */
    public StorageVolume()
    {
        // clear() sets the starting state. The checks in setNonKeyValues and the key checks treat
        // only Integer.MIN_VALUE, -32768, Long.MIN_VALUE, Double.MIN_VALUE and the DBConstants
        // invalid values as unset. A plain Java default such as 0 would count as a real value.
        clear();
    }

    /**
     * Creates a StorageVolume object with all its required members.
     */
    public StorageVolume( int Id, int PrimaryVolumeId, String UpdateId,
         String Name, short ConsolidatedStatus, short AckStatus,
         short IsAssigned, short IsCompressed, short IsReserved,
         short IsCompliant, short IsFormatted, short IsAutoexpand,
         short IsPrimary, short IsCopySync, short IsMeta, short IsPrivate,
         short Encryption, short RaidLevel, short ThinProvisioned,
         short Format, short VdiskType, String DeviceId, int VolumeNumber,
         int LogicalSsOrControlUnit, int StorageSystemId, short StorageSystemOsType,
         String StorageSystemName, int PoolId, String PoolName,
         int PoolNumChildPools, String FilePoolName,  int FilePoolId, int ChildPoolId,
         String ChildPoolName, int NumHosts, int ConnectedDeviceId, String ConnectedDeviceName,
         short ConnectedDeviceOsType, short ConnectedDeviceIsVm, short ConnectedDeviceIsCluster,
         int AssignedNodeId, String AssignedNodeName, int AssignedIoGroupId,
         String AssignedIoGroupName, String VirtualizerName, int VirtualizerId,
         short VirtualizerType, String VirtualizerDiskName, int VirtualizerDiskId,
         int FastWriteState, int NumMirrorCopies, short FlashCopyRelationship,
         short RemoteCopyRelationship, long BlockSize, int GrainSize,
         int WarningLevel, short NameFormat, String VpdPage83Data,
         int NumSonasNsd, int LogicalDiskId, short CopyId, short Sync ,
         short SyncRate, int IsMirrorInSync, String EasyTier, String EasyTierStatus,
         String UserAttrib1, String UserAttrib2, String UserAttrib3,
         long Capacity, long UsedSpace, long SvcUnusedSpace,
         long UncompressedUsedSpace, long AllocatedSpace, long UnallocatedSpace,
         long UnallocatableSpace, long UnreducedSpace, long SsdAllocatedSpace ,
         long EnterpriseHddAllocatedSpace, long NearlineHddAllocatedSpace,
         double PhysicalAllocationPercent, double UsedAllocatedSpacePercent,
         double CompressionSavingPercent, double AllocatableSpacePercent,
         double ShortfallPercent, double VirtualAllocationPercent, double SsdAllocatedSpacePercent ,
         double EnterpriseHddAllocatedSpacePercent, double NearlineHddAllocatedSpacePercent,
         long NumBlocks, long NumConsumableBlocks,
         int ServiceClassId, String ServiceClassName, int CapacityPoolId,
         String CapacityPoolName, int TicketId, Timestamp UpdateTimestamp,short DetailedStatus,
         long SsdRiAllocatedSpace, double SsdRiAllocatedSpacePercent, short IsDataReduction )
    {
        // clear() runs before the assignments so that the base state is reset first and the
        // arguments then overwrite the fields. The arguments follow the same column order that
        // setFields uses.
        clear();

        // ID is the only key used by insert, update, delete and retrieve. Passing
        // Integer.MIN_VALUE here makes each of those methods throw SQLException before any
        // database work.
        m_Id = Id;
        m_PrimaryVolumeId = PrimaryVolumeId;
        m_UpdateId = UpdateId;
        m_Name = Name;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_AckStatus = AckStatus;
        m_IsAssigned = IsAssigned;
        m_IsCompressed = IsCompressed;
        m_IsReserved = IsReserved;
        m_IsCompliant = IsCompliant;
        m_IsFormatted = IsFormatted;
        m_IsAutoexpand = IsAutoexpand;
        m_IsPrimary = IsPrimary;
        m_IsCopySync = IsCopySync;
        m_IsMeta = IsMeta;
        m_IsPrivate = IsPrivate;
        m_Encryption = Encryption;
        m_RaidLevel = RaidLevel; 
        m_ThinProvisioned = ThinProvisioned; 
        m_Format = Format; 
        m_VdiskType = VdiskType;
        m_DeviceId = DeviceId;
        m_VolumeNumber = VolumeNumber;
        m_LogicalSsOrControlUnit = LogicalSsOrControlUnit;
        m_StorageSystemId = StorageSystemId;
        m_StorageSystemOsType = StorageSystemOsType;
        m_StorageSystemName = StorageSystemName;
        m_PoolId = PoolId;
        m_PoolName = PoolName;
        m_PoolNumChildPools = PoolNumChildPools;
        m_FilePoolName = FilePoolName;
        m_FilePoolId = FilePoolId;
        m_ChildPoolId = ChildPoolId;
        m_ChildPoolName = ChildPoolName;
        m_NumHosts = NumHosts;
        m_ConnectedDeviceId = ConnectedDeviceId;
        m_ConnectedDeviceName = ConnectedDeviceName;
        m_ConnectedDeviceOsType = ConnectedDeviceOsType;
        m_ConnectedDeviceIsVm = ConnectedDeviceIsVm;
        m_ConnectedDeviceIsCluster = ConnectedDeviceIsCluster;
        m_AssignedNodeId = AssignedNodeId;
        m_AssignedNodeName = AssignedNodeName;
        m_AssignedIoGroupId = AssignedIoGroupId;
        m_AssignedIoGroupName = AssignedIoGroupName;
        m_VirtualizerName = VirtualizerName;
        m_VirtualizerId = VirtualizerId;
        m_VirtualizerType = VirtualizerType;
        m_VirtualizerDiskName = VirtualizerDiskName;
        m_VirtualizerDiskId = VirtualizerDiskId;
        m_FastWriteState = FastWriteState;
        m_NumMirrorCopies = NumMirrorCopies;
        m_FlashCopyRelationship = FlashCopyRelationship;
        m_RemoteCopyRelationship = RemoteCopyRelationship;
        m_BlockSize = BlockSize;
        m_GrainSize = GrainSize;
        m_WarningLevel = WarningLevel;
        m_NameFormat = NameFormat;
        m_VpdPage83Data = VpdPage83Data;
        m_NumSonasNsd = NumSonasNsd;
        m_LogicalDiskId = LogicalDiskId;
        m_CopyId = CopyId;
        m_Sync = Sync;
        m_SyncRate = SyncRate;
        m_IsMirrorInSync = IsMirrorInSync;
        m_EasyTier = EasyTier;
        m_EasyTierStatus = EasyTierStatus;
        m_UserAttrib1 = UserAttrib1;
        m_UserAttrib2 = UserAttrib2;
        m_UserAttrib3 = UserAttrib3;
        m_Capacity = Capacity;
        m_UsedSpace = UsedSpace;
        m_SvcUnusedSpace = SvcUnusedSpace;
        m_UncompressedUsedSpace = UncompressedUsedSpace;
        m_AllocatedSpace = AllocatedSpace;
        m_UnallocatedSpace = UnallocatedSpace;
        m_UnallocatableSpace = UnallocatableSpace;
        m_UnreducedSpace = UnreducedSpace;
        m_SsdAllocatedSpace = SsdAllocatedSpace;
        m_EnterpriseHddAllocatedSpace = EnterpriseHddAllocatedSpace;
        m_NearlineHddAllocatedSpace = NearlineHddAllocatedSpace;
        m_PhysicalAllocationPercent = PhysicalAllocationPercent;
        m_UsedAllocatedSpacePercent = UsedAllocatedSpacePercent;
        m_CompressionSavingPercent = CompressionSavingPercent;
        m_AllocatableSpacePercent = AllocatableSpacePercent;
        m_ShortfallPercent = ShortfallPercent;
        m_VirtualAllocationPercent = VirtualAllocationPercent;
        m_SsdAllocatedSpacePercent = SsdAllocatedSpacePercent;
        m_EnterpriseHddAllocatedSpacePercent = EnterpriseHddAllocatedSpacePercent;
        m_NearlineHddAllocatedSpacePercent = NearlineHddAllocatedSpacePercent;
        m_NumBlocks = NumBlocks;
        m_NumConsumableBlocks = NumConsumableBlocks;
        m_ServiceClassId = ServiceClassId;
        m_ServiceClassName = ServiceClassName;
        m_CapacityPoolId = CapacityPoolId;
        m_CapacityPoolName = CapacityPoolName;
        m_TicketId = TicketId;
        m_UpdateTimestamp = UpdateTimestamp;
        m_DetailedStatus = DetailedStatus;
        m_SsdRiAllocatedSpace = SsdRiAllocatedSpace;
        m_SsdRiAllocatedSpacePercent = SsdRiAllocatedSpacePercent;
        m_IsDataReduction = IsDataReduction;
    }

    /**
     * Puts every non-key column whose field is set (not the sentinel value) into the given map.
     */
    private void setNonKeyValues( Hashtable<ColumnInfo, Object> htColsAndValues) {
        // ID is never added here; the calling method puts it in the values map (insert) or in the
        // where map (update). Each int column is written as its decimal string only when it is not
        // Integer.MIN_VALUE, so a PRIMARY_VOLUME_ID of 15 is stored as "15" and an unset one is
        // left out.
        if (m_PrimaryVolumeId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PRIMARY_VOLUME_ID"), String.valueOf(m_PrimaryVolumeId));
        } 
        // String columns are stored as they are, without conversion. The check uses !=, which
        // compares object identity, so only the exact DBConstants.INVALID_STRING_VALUE object
        // counts as unset. If the field is null while that constant is some other object,
        // Hashtable.put throws NullPointerException, because Hashtable rejects null values.
        if (m_UpdateId !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);
        } 
        if (m_Name !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        } 
        // -32768 equals Short.MIN_VALUE and acts as the sentinel for short columns. For example,
        // CONSOLIDATED_STATUS 2 is written as "2", and 0 is also written, because only -32768 is
        // skipped.
        if (m_ConsolidatedStatus != -32768){
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
        } 
        if (m_AckStatus != -32768){
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
        } 
        if (m_IsAssigned != -32768){
            htColsAndValues.put(getColumnInfo("IS_ASSIGNED"), String.valueOf(m_IsAssigned));
        } 
        if (m_IsCompressed != -32768){
            htColsAndValues.put(getColumnInfo("IS_COMPRESSED"), String.valueOf(m_IsCompressed));
        } 
        if (m_IsReserved != -32768){
            htColsAndValues.put(getColumnInfo("IS_RESERVED"), String.valueOf(m_IsReserved));
        } 
        if (m_IsCompliant != -32768){
            htColsAndValues.put(getColumnInfo("IS_COMPLIANT"), String.valueOf(m_IsCompliant));
        } 
        if (m_IsFormatted != -32768){
            htColsAndValues.put(getColumnInfo("IS_FORMATTED"), String.valueOf(m_IsFormatted));
        } 
        if (m_IsAutoexpand != -32768){
            htColsAndValues.put(getColumnInfo("IS_AUTOEXPAND"), String.valueOf(m_IsAutoexpand));
        } 
        if (m_IsPrimary != -32768){
            htColsAndValues.put(getColumnInfo("IS_PRIMARY"), String.valueOf(m_IsPrimary));
        } 
        if (m_IsCopySync != -32768){
            htColsAndValues.put(getColumnInfo("IS_COPY_SYNC"), String.valueOf(m_IsCopySync));
        } 
        if (m_IsMeta != -32768){
            htColsAndValues.put(getColumnInfo("IS_META"), String.valueOf(m_IsMeta));
        } 
        if (m_IsPrivate != -32768){
            htColsAndValues.put(getColumnInfo("IS_PRIVATE"), String.valueOf(m_IsPrivate));
        } 
        if (m_Encryption != -32768){
            htColsAndValues.put(getColumnInfo("ENCRYPTION"), String.valueOf(m_Encryption));
        } 
        if (m_RaidLevel != -32768){
            htColsAndValues.put(getColumnInfo("RAID_LEVEL"), String.valueOf(m_RaidLevel));
        } 
        if (m_ThinProvisioned != -32768){
            htColsAndValues.put(getColumnInfo("THIN_PROVISIONED"), String.valueOf(m_ThinProvisioned));
        } 
        if (m_Format != -32768){
            htColsAndValues.put(getColumnInfo("FORMAT"), String.valueOf(m_Format));
        } 
        if (m_VdiskType != -32768){
            htColsAndValues.put(getColumnInfo("VDISK_TYPE"), String.valueOf(m_VdiskType));
        } 
        // DEVICE_ID follows the same identity check as the other string columns, so a string with
        // the same content as the invalid constant but a different object is still written.
        if (m_DeviceId !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
        } 
        if (m_VolumeNumber != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VOLUME_NUMBER"), String.valueOf(m_VolumeNumber));
        } 
        if (m_LogicalSsOrControlUnit != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LOGICAL_SS_OR_CONTROL_UNIT"), String.valueOf(m_LogicalSsOrControlUnit));
        } 
        if (m_StorageSystemId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_ID"), String.valueOf(m_StorageSystemId));
        } 
        if (m_StorageSystemOsType != -32768){
            htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_OS_TYPE"), String.valueOf(m_StorageSystemOsType));
        } 
        if (m_StorageSystemName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"), m_StorageSystemName);
        } 
        if (m_PoolId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
        } 
        if (m_PoolName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("POOL_NAME"), m_PoolName);
        } 
        if (m_PoolNumChildPools != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("POOL_NUM_CHILD_POOLS"), String.valueOf(m_PoolNumChildPools));
        } 
        if (m_FilePoolName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("FILE_POOL_NAME"), m_FilePoolName);
        } 
        if (m_FilePoolId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("FILE_POOL_ID"), String.valueOf(m_FilePoolId));
        } 
        if (m_ChildPoolId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CHILD_POOL_ID"), String.valueOf(m_ChildPoolId));
        } 
        if (m_ChildPoolName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("CHILD_POOL_NAME"), m_ChildPoolName);
        } 
        if (m_NumHosts != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NUM_HOSTS"), String.valueOf(m_NumHosts));
        } 
        if (m_ConnectedDeviceId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_ID"), String.valueOf(m_ConnectedDeviceId));
        } 
        if (m_ConnectedDeviceName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_NAME"), m_ConnectedDeviceName);
        } 
        if (m_ConnectedDeviceOsType != -32768){
            htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_OS_TYPE"), String.valueOf(m_ConnectedDeviceOsType));
        } 
        if (m_ConnectedDeviceIsVm != -32768){
            htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_IS_VM"), String.valueOf(m_ConnectedDeviceIsVm));
        } 
        if (m_ConnectedDeviceIsCluster != -32768){
            htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_IS_CLUSTER"), String.valueOf(m_ConnectedDeviceIsCluster));
        } 
        if (m_AssignedNodeId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("ASSIGNED_NODE_ID"), String.valueOf(m_AssignedNodeId));
        } 
        if (m_AssignedNodeName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("ASSIGNED_NODE_NAME"), m_AssignedNodeName);
        } 
        if (m_AssignedIoGroupId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("ASSIGNED_IO_GROUP_ID"), String.valueOf(m_AssignedIoGroupId));
        } 
        if (m_AssignedIoGroupName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("ASSIGNED_IO_GROUP_NAME"), m_AssignedIoGroupName);
        } 
        if (m_VirtualizerName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("VIRTUALIZER_NAME"), m_VirtualizerName);
        } 
        if (m_VirtualizerId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VIRTUALIZER_ID"), String.valueOf(m_VirtualizerId));
        } 
        if (m_VirtualizerType != -32768){
            htColsAndValues.put(getColumnInfo("VIRTUALIZER_TYPE"), String.valueOf(m_VirtualizerType));
        } 
        if (m_VirtualizerDiskName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("VIRTUALIZER_DISK_NAME"), m_VirtualizerDiskName);
        } 
        if (m_VirtualizerDiskId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VIRTUALIZER_DISK_ID"), String.valueOf(m_VirtualizerDiskId));
        } 
        if (m_FastWriteState != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("FAST_WRITE_STATE"), String.valueOf(m_FastWriteState));
        } 
        if (m_NumMirrorCopies != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NUM_MIRROR_COPIES"), String.valueOf(m_NumMirrorCopies));
        } 
        if (m_FlashCopyRelationship != -32768){
            htColsAndValues.put(getColumnInfo("FLASH_COPY_RELATIONSHIP"), String.valueOf(m_FlashCopyRelationship));
        } 
        if (m_RemoteCopyRelationship != -32768){
            htColsAndValues.put(getColumnInfo("REMOTE_COPY_RELATIONSHIP"), String.valueOf(m_RemoteCopyRelationship));
        } 
        // Long columns use Long.MIN_VALUE as the sentinel. A BLOCK_SIZE of 512 becomes "512", and
        // String.valueOf keeps the full 64-bit value with no truncation.
        if (m_BlockSize != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("BLOCK_SIZE"), String.valueOf(m_BlockSize));
        } 
        if (m_GrainSize != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("GRAIN_SIZE"), String.valueOf(m_GrainSize));
        } 
        if (m_WarningLevel != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("WARNING_LEVEL"), String.valueOf(m_WarningLevel));
        } 
        if (m_NameFormat != -32768){
            htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
        } 
        if (m_VpdPage83Data !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("VPD_PAGE83_DATA"), m_VpdPage83Data);
        } 
        if (m_NumSonasNsd != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NUM_SONAS_NSD"), String.valueOf(m_NumSonasNsd));
        } 
        if (m_LogicalDiskId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
        } 
        if (m_CopyId != -32768){
            htColsAndValues.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
        } 
        if (m_Sync != -32768){
            htColsAndValues.put(getColumnInfo("SYNC"), String.valueOf(m_Sync));
        } 
        if (m_SyncRate != -32768){
            htColsAndValues.put(getColumnInfo("SYNC_RATE"), String.valueOf(m_SyncRate));
        } 
        if (m_IsMirrorInSync != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("IS_MIRROR_IN_SYNC"), String.valueOf(m_IsMirrorInSync));
        } 
        if (m_EasyTier !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("EASY_TIER"), m_EasyTier);
        } 
        if (m_EasyTierStatus !=   DBConstants.INVALID_STRING_VALUE){
            // String.valueOf returns its String argument unchanged here, since the field already
            // passed the invalid-value check, so EASY_TIER_STATUS is stored just like the other
            // string columns.
            htColsAndValues.put(getColumnInfo("EASY_TIER_STATUS"), String.valueOf(m_EasyTierStatus));
        } 
        if (m_UserAttrib1 !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
        } 
        if (m_UserAttrib2 !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
        } 
        if (m_UserAttrib3 !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
        } 
        // The space columns use the same Long.MIN_VALUE rule. Zero and negative sizes are written
        // as they are; only the sentinel is left out.
        if (m_Capacity != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
        } 
        if (m_UsedSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
        } 
        if (m_SvcUnusedSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SVC_UNUSED_SPACE"), String.valueOf(m_SvcUnusedSpace));
        } 
        if (m_UncompressedUsedSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("UNCOMPRESSED_USED_SPACE"), String.valueOf(m_UncompressedUsedSpace));
        } 
        if (m_AllocatedSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("ALLOCATED_SPACE"), String.valueOf(m_AllocatedSpace));
        } 
        if (m_UnallocatedSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("UNALLOCATED_SPACE"), String.valueOf(m_UnallocatedSpace));
        } 
        if (m_UnallocatableSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
        } 
        if (m_UnreducedSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("UNREDUCED_SPACE"), String.valueOf(m_UnreducedSpace));
        } 
        if (m_SsdAllocatedSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SSD_ALLOCATED_SPACE"), String.valueOf(m_SsdAllocatedSpace));
        } 
        if (m_EnterpriseHddAllocatedSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("ENTERPRISE_HDD_ALLOCATED_SPACE"), String.valueOf(m_EnterpriseHddAllocatedSpace));
        } 
        if (m_NearlineHddAllocatedSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NEARLINE_HDD_ALLOCATED_SPACE"), String.valueOf(m_NearlineHddAllocatedSpace));
        } 
        // Double.MIN_VALUE is the smallest positive double, not the most negative one. Any percent
        // of 0.0 or below is therefore written. For example, 37.5 becomes "37.5", and only a value
        // exactly equal to Double.MIN_VALUE is skipped.
        if (m_PhysicalAllocationPercent != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PHYSICAL_ALLOCATION_PERCENT"), String.valueOf(m_PhysicalAllocationPercent));
        } 
        if (m_UsedAllocatedSpacePercent != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("USED_ALLOCATED_SPACE_PERCENT"), String.valueOf(m_UsedAllocatedSpacePercent));
        } 
        if (m_CompressionSavingPercent != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMPRESSION_SAVING_PERCENT"), String.valueOf(m_CompressionSavingPercent));
        } 
        if (m_AllocatableSpacePercent != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("ALLOCATABLE_SPACE_PERCENT"), String.valueOf(m_AllocatableSpacePercent));
        } 
        if (m_ShortfallPercent != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SHORTFALL_PERCENT"), String.valueOf(m_ShortfallPercent));
        } 
        if (m_VirtualAllocationPercent != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VIRTUAL_ALLOCATION_PERCENT"), String.valueOf(m_VirtualAllocationPercent));
        } 
        if (m_SsdAllocatedSpacePercent != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SSD_ALLOCATED_SPACE_PERCENT"), String.valueOf(m_SsdAllocatedSpacePercent));
        } 
        if (m_EnterpriseHddAllocatedSpacePercent != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT"), String.valueOf(m_EnterpriseHddAllocatedSpacePercent));
        } 
        if (m_NearlineHddAllocatedSpacePercent != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NEARLINE_HDD_ALLOCATED_SPACE_PERCENT"), String.valueOf(m_NearlineHddAllocatedSpacePercent));
        } 
        // Block counts use the long sentinel, like the space columns above.
        if (m_NumBlocks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NUM_BLOCKS"), String.valueOf(m_NumBlocks));
        } 
        if (m_NumConsumableBlocks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NUM_CONSUMABLE_BLOCKS"), String.valueOf(m_NumConsumableBlocks));
        } 
        if (m_ServiceClassId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SERVICE_CLASS_ID"), String.valueOf(m_ServiceClassId));
        } 
        if (m_ServiceClassName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("SERVICE_CLASS_NAME"), m_ServiceClassName);
        } 
        if (m_CapacityPoolId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CAPACITY_POOL_ID"), String.valueOf(m_CapacityPoolId));
        } 
        if (m_CapacityPoolName !=   DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("CAPACITY_POOL_NAME"), m_CapacityPoolName);
        } 
        if (m_TicketId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("TICKET_ID"), String.valueOf(m_TicketId));
        } 
        // Unlike every other column, the timestamp goes into the map as a Timestamp object rather
        // than a string. The check compares identity with DBConstants.INVALID_TIMESTAMP_VALUE.
        if (m_UpdateTimestamp !=   DBConstants.INVALID_TIMESTAMP_VALUE){
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        } 
        if (m_DetailedStatus != -32768){
            htColsAndValues.put(getColumnInfo("DETAILED_STATUS"), String.valueOf(m_DetailedStatus));
        } 
       // Same Long.MIN_VALUE rule as the other space columns; its percent counterpart follows with
       // the double rule.
       if (m_SsdRiAllocatedSpace != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SSD_RI_ALLOCATED_SPACE"), String.valueOf(m_SsdRiAllocatedSpace));
        } 
        if (m_SsdRiAllocatedSpacePercent != Double.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("SSD_RI_ALLOCATED_SPACE_PERCENT"), String.valueOf(m_SsdRiAllocatedSpacePercent));
        } 
        // Last of the non-key columns. Adding a new table column means adding a matching block
        // here as well as a line in setFields and a constructor argument.
        if (m_IsDataReduction != -32768){
            htColsAndValues.put(getColumnInfo("IS_DATAREDUCTION"), String.valueOf(m_IsDataReduction));
        } 

    }

    /**
     * Inserts the current StorageVolume object into the Infrastructure
     * database.
     *
     * @param    con    a connection to the Infrastructure database
     *
     * @return True, if the StorageVolume was inserted, false otherwise.
     * @exception SQLException if there was a database error.
     */
    @Override
    public boolean insert( DBConnection con )
        throws SQLException
    {
        // The map is inherited and shared by the instance methods, so it is cleared to keep
        // entries from an earlier insert or update out of this row.
        htColsAndValues.clear();
    
        // Without a key the insert is rejected with SQLException before the connection is used.
        if (m_Id == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key ID not found");
        }
        else{
            // The key is stored as a decimal string, so an Id of 42 becomes "42", in the same form
            // the non-key int columns use.
            htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));
        }

        // Adds every set non-key field after the key. Columns still at their sentinel are left out
        // of the INSERT entirely.
        setNonKeyValues(htColsAndValues);
    
        // Returns whatever performInsert reports for the built map of ID plus set columns.
        return DBQueryAssistant.performInsert("T_STORAGE_VOLUME", con, htColsAndValues);
    }
    
    /**
     * Inserts the caller's map exactly as given. This object's fields and the shared maps are
     * neither read nor changed; the only requirement is an entry for ID.
     */
    @Override
    public boolean insert( DBConnection con, Hashtable<ColumnInfo, Object> htinput )
        throws SQLException
    {
        // Both arguments are checked before use, so a null connection or map fails with
        // SQLException instead of a NullPointerException deeper down.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // Hashtable cannot hold null values, so get returns null only when there is no ID entry at
        // all.
        if(htinput.get(getColumnInfo("ID")) == null){
            throw new SQLException(" ERROR: key ID not found");
        }
    
        return DBQueryAssistant.performInsert("T_STORAGE_VOLUME", con, htinput);
    }

    /**
     * Updates the values of the current StorageVolume object in the
     * Infrastructure database. PrimaryKey is used to find the record in the
     * database.
     *
     * @param    con    a connection to the Infrastructure database
     *
     * @return The number of rows that were updated in the database.
     * @exception SQLException if there was a database error.
     */
    @Override
    public int update( DBConnection con )
        throws SQLException
    {
        // Both shared maps are reset, because update fills the SET list and the where clause
        // separately.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_Id == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key ID not found");
        }
        else{
            // Rows are matched by ID alone, using the decimal string of m_Id.
            htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
        }

        // The SET list gets only non-key columns, so the ID of the row itself is never changed.
        // For example, with Id 7 and only Name set, the update sets NAME where ID is "7".
        setNonKeyValues(htColsAndValues);

        if(htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    
        // The result is the row count reported by performUpdate; 0 means no row had this ID.
        return DBQueryAssistant.performUpdate("T_STORAGE_VOLUME", con, htColsAndValues, htWhereClause);
    }
    
    @Override
    public int update( DBConnection con, Hashtable<ColumnInfo, Object> htinput )
        throws SQLException
    {
        // Here the caller's map is both the SET list and the source of the key. Because it must
        // contain ID, the SET list also assigns ID its own current value.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
    
        // Only the where map is cleared; htColsAndValues is left as it is, since the caller's map
        // is used instead.
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("ID")) == null){
            throw new SQLException(" ERROR: key ID not found");
        }
        else{
            // The ID value object is copied as it is, without conversion to a string, so the where
            // clause carries whatever type the caller used.
            htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
        }
    
        if(htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Returns the number of rows changed, as reported by performUpdate.
        return DBQueryAssistant.performUpdate("T_STORAGE_VOLUME", con, htinput, htWhereClause);
    }

    /**
     * Deletes the current StorageVolume object from the Infrastructure
     * database. The primary key (ID) is used to delete the
     * record in the database.  Note: The key attribute(s) of this object must be set.
     *
     * @param    con    a connection to the Infrastructure database
     *
     * @return The number of rows in the database that were deleted.
     * @exception SQLException if there was a database error.
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Only the where map is needed for a delete, so htColsAndValues is not touched.
        htWhereClause.clear();
        if (m_Id == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key ID not found");
        }
        else{
            // Deletion matches on ID only; every other field of this object is ignored.
            htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
        }

        if(htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

       // Returns performDelete's count, which is 0 when no row has this ID.
       return DBQueryAssistant.performDelete("T_STORAGE_VOLUME", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) 
        throws SQLException
    {
        // Only the ID entry of the caller's map is used; any other entries in htinput have no
        // effect on which rows are deleted.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("ID")) == null){
            throw new SQLException(" ERROR: key ID not found");
        }
        else{
            // The ID value is passed through unchanged, like the where value in the map-based
            // update.
            htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
        }
        if(htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    
        return DBQueryAssistant.performDelete("T_STORAGE_VOLUME", con, htWhereClause);
    }

    /**
     * Loads the record matching the ID of the current object and sets its values.
     *
     * @param    con		a connection to the Infrastructure database
     *
     * @return True, if a matching record was found, false otherwise.
     * @exception SQLException if there was a database error.
     */
    @Override
    public boolean retrieve( DBConnection con ) throws SQLException
    {
        // The shared where map is rebuilt from m_Id so that a previous call's conditions cannot
        // narrow or widen this lookup.
        htWhereClause.clear();
        if (m_Id == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key ID not found");
        }
        else{
            htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
        }

        if(htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    
        // The result set is declared outside the try so the finally block can close its statement.
        DBResultSet DBrs = null;
        boolean res = false;
    
        try {
            // Passes null for the attribute vector; the where map holds only the ID condition.
            DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_VOLUME",  con,htWhereClause,null);
            // Only the first matching row is read; any further rows are ignored.
            if (DBrs.next()) {
                // Overwrites this object's fields with the row. When no row matches, the fields
                // stay as they were and false is returned.
                setFields( con, DBrs );
                res = true;
            }
        }finally {
            // Closes the statement behind the result set even if setFields throws. If
            // performRetrieve itself throws, DBrs is still null and nothing is closed here.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static form of retrieve that returns a new object, or null when no row matches, instead of
     * filling an existing one.
     */
    public static StorageVolume retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
        throws SQLException
    {
        if (con == null || htinput == null)
                throw new SQLException("ERROR invalid input");
        // A local map is used because a static method cannot reach the inherited instance maps, so
        // this lookup touches no shared state.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
    
        StorageVolume el =  null;
    
        if(htinput.get(getColumnInfo("ID")) == null){
            throw new SQLException(" ERROR: key ID not found");
        }
        else{
            // As in the instance methods, the ID value from the caller's map is used unchanged in
            // the where clause.
            htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
        }
    
        if(htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    
        DBResultSet DBrs = null;
    
        try {
            // Same query as the instance retrieve, with null for the attribute vector.
            DBrs = DBQueryAssistant.performRetrieve("T_STORAGE_VOLUME",  con,htWhereClause,null);
                    // A new object is created only when a row exists, so el stays null when
                    // nothing matches.
                    if (DBrs.next()) {
            el = new StorageVolume();
                        el.setFields( con, DBrs );
                    }
        }finally {
                    // The statement is closed in every path once a result set was obtained, as in
                    // the instance retrieve.
                    if (DBrs != null)
                        DBrs.getStatement().close();
                }
    
        // Callers must check for null, which stands for "no row with this ID".
        return el;
    }
    
    /**
     * Updates all rows that match the caller's where map. No ID entry is required, so the where
     * map alone decides how many rows change.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
       // Passes the caller's SET and where maps straight to performUpdate and returns its row
       // count.
       return DBQueryAssistant.performUpdate("T_STORAGE_VOLUME",  con, htinput, htWhereClause);
    }
    
    /**
     * Deletes by an arbitrary where map. Unlike delete, it requires no ID entry, so every row
     * matching the given conditions is removed.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) 
        throws SQLException
    {
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
       // Returns the number of rows performDelete reports as removed.
       return DBQueryAssistant.performDelete("T_STORAGE_VOLUME", con, htWhereClause);
    }

    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs )
        throws java.sql.SQLException
    {
        // Reads the current row by column name and routes each value through its setter. The order
        // matches the constructor arguments, and both cursor methods and both retrieve methods
        // rely on this single mapping.
        setId(DBrs.getInt("ID"));
        setPrimaryVolumeId(DBrs.getInt("PRIMARY_VOLUME_ID"));
        setUpdateId(DBrs.getString("UPDATE_ID"));
        setName(DBrs.getString("NAME"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setAckStatus(DBrs.getShort("ACK_STATUS"));
        setIsAssigned(DBrs.getShort("IS_ASSIGNED"));
        setIsCompressed(DBrs.getShort("IS_COMPRESSED"));
        setIsReserved(DBrs.getShort("IS_RESERVED"));
        setIsCompliant(DBrs.getShort("IS_COMPLIANT"));
        setIsFormatted(DBrs.getShort("IS_FORMATTED"));
        setIsAutoexpand(DBrs.getShort("IS_AUTOEXPAND"));
        setIsPrimary(DBrs.getShort("IS_PRIMARY"));
        setIsCopySync(DBrs.getShort("IS_COPY_SYNC"));
        setIsMeta(DBrs.getShort("IS_META"));
        setIsPrivate(DBrs.getShort("IS_PRIVATE"));
        setEncryption(DBrs.getShort("ENCRYPTION"));
        setRaidLevel(DBrs.getShort("RAID_LEVEL")); 
        setThinProvisioned(DBrs.getShort("THIN_PROVISIONED")); 
        setFormat(DBrs.getShort("FORMAT")); 
        setVdiskType(DBrs.getShort("VDISK_TYPE"));
        // String columns are read with getString and passed to their setters as they are.
        setDeviceId(DBrs.getString("DEVICE_ID"));
        setVolumeNumber(DBrs.getInt("VOLUME_NUMBER"));
        setLogicalSsOrControlUnit(DBrs.getInt("LOGICAL_SS_OR_CONTROL_UNIT"));
        setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
        setStorageSystemOsType(DBrs.getShort("STORAGE_SYSTEM_OS_TYPE"));
        setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
        setPoolId(DBrs.getInt("POOL_ID"));
        setPoolName(DBrs.getString("POOL_NAME"));
        setPoolNumChildPools(DBrs.getInt("POOL_NUM_CHILD_POOLS"));
        setFilePoolName(DBrs.getString("FILE_POOL_NAME"));
        setFilePoolId(DBrs.getInt("FILE_POOL_ID"));
        setChildPoolId(DBrs.getInt("CHILD_POOL_ID"));
        setChildPoolName(DBrs.getString("CHILD_POOL_NAME"));
        setNumHosts(DBrs.getInt("NUM_HOSTS"));
        setConnectedDeviceId(DBrs.getInt("CONNECTED_DEVICE_ID"));
        setConnectedDeviceName(DBrs.getString("CONNECTED_DEVICE_NAME"));
        setConnectedDeviceOsType(DBrs.getShort("CONNECTED_DEVICE_OS_TYPE"));
        setConnectedDeviceIsVm(DBrs.getShort("CONNECTED_DEVICE_IS_VM"));
        setConnectedDeviceIsCluster(DBrs.getShort("CONNECTED_DEVICE_IS_CLUSTER"));
        setAssignedNodeId(DBrs.getInt("ASSIGNED_NODE_ID"));
        setAssignedNodeName(DBrs.getString("ASSIGNED_NODE_NAME"));
        setAssignedIoGroupId(DBrs.getInt("ASSIGNED_IO_GROUP_ID"));
        setAssignedIoGroupName(DBrs.getString("ASSIGNED_IO_GROUP_NAME"));
        setVirtualizerName(DBrs.getString("VIRTUALIZER_NAME"));
        setVirtualizerId(DBrs.getInt("VIRTUALIZER_ID"));
        setVirtualizerType(DBrs.getShort("VIRTUALIZER_TYPE"));
        setVirtualizerDiskName(DBrs.getString("VIRTUALIZER_DISK_NAME"));
        setVirtualizerDiskId(DBrs.getInt("VIRTUALIZER_DISK_ID"));
        setFastWriteState(DBrs.getInt("FAST_WRITE_STATE"));
        setNumMirrorCopies(DBrs.getInt("NUM_MIRROR_COPIES"));
        setFlashCopyRelationship(DBrs.getShort("FLASH_COPY_RELATIONSHIP"));
        setRemoteCopyRelationship(DBrs.getShort("REMOTE_COPY_RELATIONSHIP"));
        // BLOCK_SIZE is read as a long, matching the long field and the Long.MIN_VALUE check used
        // when writing.
        setBlockSize(DBrs.getLong("BLOCK_SIZE"));
        setGrainSize(DBrs.getInt("GRAIN_SIZE"));
        setWarningLevel(DBrs.getInt("WARNING_LEVEL"));
        setNameFormat(DBrs.getShort("NAME_FORMAT"));
        setVpdPage83Data(DBrs.getString("VPD_PAGE83_DATA"));
        setNumSonasNsd(DBrs.getInt("NUM_SONAS_NSD"));
        setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
        setCopyId(DBrs.getShort("COPY_ID"));
        setSync(DBrs.getShort("SYNC")) ;
        setSyncRate(DBrs.getShort("SYNC_RATE"));
        setIsMirrorInSync(DBrs.getInt("IS_MIRROR_IN_SYNC"));
        setEasyTier(DBrs.getString("EASY_TIER"));
        setEasyTierStatus(DBrs.getString("EASY_TIER_STATUS"));
        setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
        setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
        setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
        setCapacity(DBrs.getLong("CAPACITY"));
        setUsedSpace(DBrs.getLong("USED_SPACE"));
        setSvcUnusedSpace(DBrs.getLong("SVC_UNUSED_SPACE"));
        setUncompressedUsedSpace(DBrs.getLong("UNCOMPRESSED_USED_SPACE"));
        setAllocatedSpace(DBrs.getLong("ALLOCATED_SPACE"));
        setUnallocatedSpace(DBrs.getLong("UNALLOCATED_SPACE"));
        setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
        setUnreducedSpace(DBrs.getLong("UNREDUCED_SPACE"));
        setSsdAllocatedSpace(DBrs.getLong("SSD_ALLOCATED_SPACE")) ;
        setEnterpriseHddAllocatedSpace(DBrs.getLong("ENTERPRISE_HDD_ALLOCATED_SPACE"));
        setNearlineHddAllocatedSpace(DBrs.getLong("NEARLINE_HDD_ALLOCATED_SPACE"));
        // Percent columns are read with getDouble, so they keep their fractional part on the way
        // in.
        setPhysicalAllocationPercent(DBrs.getDouble("PHYSICAL_ALLOCATION_PERCENT"));
        setUsedAllocatedSpacePercent(DBrs.getDouble("USED_ALLOCATED_SPACE_PERCENT"));
        setCompressionSavingPercent(DBrs.getDouble("COMPRESSION_SAVING_PERCENT"));
        setAllocatableSpacePercent(DBrs.getDouble("ALLOCATABLE_SPACE_PERCENT"));
        setShortfallPercent(DBrs.getDouble("SHORTFALL_PERCENT"));
        setVirtualAllocationPercent(DBrs.getDouble("VIRTUAL_ALLOCATION_PERCENT"));
        setSsdAllocatedSpacePercent(DBrs.getDouble("SSD_ALLOCATED_SPACE_PERCENT")) ;
        setEnterpriseHddAllocatedSpacePercent(DBrs.getDouble("ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT"));
        setNearlineHddAllocatedSpacePercent(DBrs.getDouble("NEARLINE_HDD_ALLOCATED_SPACE_PERCENT"));
        setNumBlocks(DBrs.getLong("NUM_BLOCKS"));
        setNumConsumableBlocks(DBrs.getLong("NUM_CONSUMABLE_BLOCKS"));
        setServiceClassId(DBrs.getInt("SERVICE_CLASS_ID"));
        setServiceClassName(DBrs.getString("SERVICE_CLASS_NAME"));
        setCapacityPoolId(DBrs.getInt("CAPACITY_POOL_ID"));
        setCapacityPoolName(DBrs.getString("CAPACITY_POOL_NAME"));
        setTicketId(DBrs.getInt("TICKET_ID"));
        // The timestamp is read as a Timestamp object, matching the way it is written as an object
        // rather than a string.
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setDetailedStatus(DBrs.getShort("DETAILED_STATUS"));
        setSsdRiAllocatedSpace(DBrs.getLong("SSD_RI_ALLOCATED_SPACE")) ;
        setSsdRiAllocatedSpacePercent(DBrs.getDouble("SSD_RI_ALLOCATED_SPACE_PERCENT"));
        // Last column read. A column added to the table needs a line here so that retrieve and the
        // cursor fill it.
        setIsDataReduction(DBrs.getShort("IS_DATAREDUCTION"));
    }
}
