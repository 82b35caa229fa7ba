/*
 * Maps rows of the T_RES_STORAGE_VOLUME table to and from StorageVolume objects, one field per
 * column, with the three key columns NAME, NAME_FORMAT and SUBSYSTEM_ID. Instance methods build
 * column maps from the object's own fields and pass them to DBQueryAssistant for insert, update,
 * delete and retrieve, while the static variants take maps the caller has built. A field holding
 * its type's MIN_VALUE, DBConstants.INVALID_STRING_VALUE or DBConstants.INVALID_TIMESTAMP_VALUE
 * counts as unset and is left out of any write. The inherited maps htColsAndValues and
 * htWhereClause are shared by the instance methods, so each of those methods clears them before
 * filling them. Reading a row goes through setFields, which the retrieve methods and the nested
 * cursor all call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A row is identified by NAME, NAME_FORMAT and SUBSYSTEM_ID together; every key-based method below
 * checks those three in that order and throws SQLException for the first one missing, before
 * anything is sent to the database.
 */
public class StorageVolume extends com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable {

   /**
    * Walks the rows that DBCursor selects from T_RES_STORAGE_VOLUME using the caller's where map
    * and column list, and turns the current row into a StorageVolume through setFields.
    */
   public static class StorageVolumeCursor extends com.ibm.tpc.infrastructure.database.DBCursor {

      /**
       * One instance, created with the cursor and refilled by each getAttributes call, so that
       * walking many rows does not allocate an object per row.
       */
      private StorageVolume     element = new StorageVolume();
      /**
       * Kept so that it can be handed to setFields for every row the cursor turns into an object.
       */
      private DBConnection con = null;

      public StorageVolumeCursor(DBConnection con, java.util.Hashtable<ColumnInfo, Object> htWhereClause, java.util.Vector<String> columns) throws java.sql.SQLException {
         // The table name is fixed here, so this cursor only ever reads T_RES_STORAGE_VOLUME; how
         // the where map and column list become a query is left to DBCursor.
         super("T_RES_STORAGE_VOLUME", con, htWhereClause, columns);
         this.con = con;
      }

      /**
       * Builds a new StorageVolume for each call, so objects returned earlier keep their values
       * and may be held by the caller; when the inherited result set DBrs is null it returns null
       * instead of an empty object.
       */
      public StorageVolume getObject() throws SQLException {
         StorageVolume el = null;
         if (DBrs != null) {
            el = new StorageVolume();
            el.setFields(con, DBrs);
         }
         return el;
      }

      /**
       * Refills and returns the same shared element on every call, so two calls hand back one
       * reference and the second row overwrites the first; callers that need to keep a row must
       * copy its values or use getObject instead.
       */
      public StorageVolume getAttributes() throws SQLException {
         if (DBrs != null) {
            element.setFields(con, DBrs);
            return element;
         }
         else {
            return null;
         }
      }
   }

   /**
    * Static factory that only forwards to the cursor constructor; the connection and the where map
    * go to DBCursor unchanged.
    */
   public static StorageVolumeCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
      return new StorageVolumeCursor(con, htWhereClause, columns);
   }

   /**
    * clear() sets the starting state of every field; before insert, update, delete or retrieve the
    * three key columns must be set through their setters, because those methods throw when a key
    * still holds its unset marker.
    */
   public StorageVolume() {
      clear();
   }

   public StorageVolume(int Svid, long Capacity, short PackageRedundancy, short DataRedundancy, float SizeAllocated
                           , long BlockSize, long ConsumableBlocks, short NativeStatus, long NumberOfBlocks, long Throttle
                           , short VdiskType, String Name, short NameFormat, int SubsystemId, int PoolId, String LogicalDiskType
                           , short MirrorCount, String IsSwap, short UseCount, int SnapSourceId, String IsVcmdb
                           , String ReplicationMode, String NotExposed, long Overhead, String LunIdentity, int Lss
                           , String SerialNumber, String DisplayName, int Vcid, short Detectable, int OperationalStatus
                           , short ConsolidatedStatus, String UserAttrib1, String UserAttrib2, String UserAttrib3, Timestamp UpdateTimestamp, short UnderlyingRedundancy
                           , int DeltaReservation, int IoGroupId, short Redundancy, long LogicalCapacity, long LogicalFree
                           , short Format, short IsAssigned, String FlashCopyId, String FlashCopyName, String MetroMirrorId
                           , String MetroMirrorName, int FastWriteState, String PreferredNode, String UniqueId, int MdiskId
                           , short IsFormatted, String ElementName, short NoSinglePtFailure, short VolumeNumber, short CopyRelationship
                           , String VpdPage83Data, String VolumeId, short IsSeVolume, long UsedSpace, short IsEncrypted
                           , short IsEncryptable, int GrainSize, short WarningLevel, short IsAutoexpand, short Reserved
                           , short IsCompressed, long RealCapacity, short PropagatedStatus, short AckStatus, long UnallocatableSpace
                           , long UncompressedUsedCapacity, short RcRelationship, int ChildPoolId, long UnreducedCapacity, double CompressionFactor
                           , short IsMeta, short IsPrivate, String DatasourceId, short IsDataReduction) {
      // clear() runs before the assignments, so whatever it sets is overwritten by the arguments;
      // passing a type's MIN_VALUE or DBConstants.INVALID_STRING_VALUE for a column keeps it
      // unset, and setNonKeyValues then leaves it out of writes.
      clear();
      this.m_Svid = Svid;
      this.m_Capacity = Capacity;
      this.m_PackageRedundancy = PackageRedundancy;
      this.m_DataRedundancy = DataRedundancy;
      this.m_SizeAllocated = SizeAllocated;
      this.m_BlockSize = BlockSize;
      this.m_ConsumableBlocks = ConsumableBlocks;
      this.m_NativeStatus = NativeStatus;
      this.m_NumberOfBlocks = NumberOfBlocks;
      this.m_Throttle = Throttle;
      this.m_VdiskType = VdiskType;
      this.m_Name = Name;
      this.m_NameFormat = NameFormat;
      this.m_SubsystemId = SubsystemId;
      this.m_PoolId = PoolId;
      this.m_LogicalDiskType = LogicalDiskType;
      this.m_MirrorCount = MirrorCount;
      this.m_IsSwap = IsSwap;
      this.m_UseCount = UseCount;
      this.m_SnapSourceId = SnapSourceId;
      this.m_IsVcmdb = IsVcmdb;
      this.m_ReplicationMode = ReplicationMode;
      this.m_NotExposed = NotExposed;
      this.m_Overhead = Overhead;
      this.m_LunIdentity = LunIdentity;
      this.m_Lss = Lss;
      this.m_SerialNumber = SerialNumber;
      this.m_DisplayName = DisplayName;
      this.m_Vcid = Vcid;
      this.m_Detectable = Detectable;
      this.m_OperationalStatus = OperationalStatus;
      this.m_ConsolidatedStatus = ConsolidatedStatus;
      this.m_UserAttrib1 = UserAttrib1;
      this.m_UserAttrib2 = UserAttrib2;
      this.m_UserAttrib3 = UserAttrib3;
      this.m_UpdateTimestamp = UpdateTimestamp;
      this.m_UnderlyingRedundancy = UnderlyingRedundancy;
      this.m_DeltaReservation = DeltaReservation;
      this.m_IoGroupId = IoGroupId;
      this.m_Redundancy = Redundancy;
      this.m_LogicalCapacity = LogicalCapacity;
      this.m_LogicalFree = LogicalFree;
      this.m_Format = Format;
      this.m_IsAssigned = IsAssigned;
      this.m_FlashCopyId = FlashCopyId;
      this.m_FlashCopyName = FlashCopyName;
      this.m_MetroMirrorId = MetroMirrorId;
      this.m_MetroMirrorName = MetroMirrorName;
      this.m_FastWriteState = FastWriteState;
      this.m_PreferredNode = PreferredNode;
      this.m_UniqueId = UniqueId;
      this.m_MdiskId = MdiskId;
      this.m_IsFormatted = IsFormatted;
      this.m_ElementName = ElementName;
      this.m_NoSinglePtFailure = NoSinglePtFailure;
      this.m_VolumeNumber = VolumeNumber;
      this.m_CopyRelationship = CopyRelationship;
      this.m_VpdPage83Data = VpdPage83Data;
      this.m_VolumeId = VolumeId;
      this.m_IsSeVolume = IsSeVolume;
      this.m_UsedSpace = UsedSpace;
      this.m_IsEncrypted = IsEncrypted;
      this.m_IsEncryptable = IsEncryptable;
      this.m_GrainSize = GrainSize;
      this.m_WarningLevel = WarningLevel;
      this.m_IsAutoexpand = IsAutoexpand;
      this.m_Reserved = Reserved;
      this.m_IsCompressed = IsCompressed;
      this.m_RealCapacity = RealCapacity;
      this.m_PropagatedStatus = PropagatedStatus;
      this.m_AckStatus = AckStatus;
      this.m_UnallocatableSpace = UnallocatableSpace;
      this.m_UncompressedUsedCapacity = UncompressedUsedCapacity;
      this.m_RcRelationship = RcRelationship;
      this.m_ChildPoolId = ChildPoolId;
      this.m_UnreducedCapacity = UnreducedCapacity;
      this.m_CompressionFactor = CompressionFactor;
      this.m_IsMeta = IsMeta;
      this.m_IsPrivate = IsPrivate;
      this.m_DatasourceId = DatasourceId;
      this.m_IsDataReduction = IsDataReduction;
   } // this closes the constructor

   /**
    * Adds an entry for each non-key field that holds a real value, converting numbers with
    * String.valueOf. For example, with m_Capacity = 500 and m_Throttle = Long.MIN_VALUE, CAPACITY
    * maps to "500" and THROTTLE gets no entry, so an update leaves THROTTLE unchanged in the row.
    * NAME, NAME_FORMAT and SUBSYSTEM_ID are never added here, which lets update use this map as
    * its SET part without touching the key.
    */
   private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
      // SVID is not part of the key, so it is written like any other column whenever it differs
      // from Integer.MIN_VALUE.
      if (m_Svid != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
      }
      if (m_Capacity != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
      }
      if (m_PackageRedundancy != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("PACKAGE_REDUNDANCY"), String.valueOf(m_PackageRedundancy));
      }
      if (m_DataRedundancy != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY"), String.valueOf(m_DataRedundancy));
      }
      // Float.MIN_VALUE is the smallest positive float, not the most negative, so it is the unset
      // marker here; 0.0f and negative sizes differ from it and are written.
      if (m_SizeAllocated != Float.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("SIZE_ALLOCATED"), String.valueOf(m_SizeAllocated));
      }
      if (m_BlockSize != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("BLOCK_SIZE"), String.valueOf(m_BlockSize));
      }
      if (m_ConsumableBlocks != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("CONSUMABLE_BLOCKS"), String.valueOf(m_ConsumableBlocks));
      }
      if (m_NativeStatus != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("NATIVE_STATUS"), String.valueOf(m_NativeStatus));
      }
      if (m_NumberOfBlocks != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("NUMBER_OF_BLOCKS"), String.valueOf(m_NumberOfBlocks));
      }
      if (m_Throttle != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("THROTTLE"), String.valueOf(m_Throttle));
      }
      if (m_VdiskType != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDISK_TYPE"), String.valueOf(m_VdiskType));
      }
      if (m_PoolId != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
      }
      // String fields are compared to DBConstants.INVALID_STRING_VALUE with != (by reference), so
      // only that exact constant object counts as unset; a null field passes this test and
      // Hashtable.put throws NullPointerException on a null value.
      if (m_LogicalDiskType != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("LOGICAL_DISK_TYPE"), m_LogicalDiskType);
      }
      if (m_MirrorCount != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MIRROR_COUNT"), String.valueOf(m_MirrorCount));
      }
      if (m_IsSwap != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_SWAP"), m_IsSwap);
      }
      if (m_UseCount != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
      }
      if (m_SnapSourceId != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("SNAP_SOURCE_ID"), String.valueOf(m_SnapSourceId));
      }
      if (m_IsVcmdb != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_VCMDB"), m_IsVcmdb);
      }
      if (m_ReplicationMode != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("REPLICATION_MODE"), m_ReplicationMode);
      }
      if (m_NotExposed != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("NOT_EXPOSED"), m_NotExposed);
      }
      if (m_Overhead != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead));
      }
      if (m_LunIdentity != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("LUN_IDENTITY"), m_LunIdentity);
      }
      if (m_Lss != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("LSS"), String.valueOf(m_Lss));
      }
      if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
      }
      if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
      }
      if (m_Vcid != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VCID"), String.valueOf(m_Vcid));
      }
      if (m_Detectable != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
      }
      if (m_OperationalStatus != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
      }
      if (m_ConsolidatedStatus != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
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
      // The timestamp goes into the map as a Timestamp object rather than a string, unlike every
      // numeric column in this method.
      if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
         htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
      }
      if (m_UnderlyingRedundancy != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("UNDERLYING_REDUNDANCY"), String.valueOf(m_UnderlyingRedundancy));
      }
      if (m_DeltaReservation != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("DELTA_RESERVATION"), String.valueOf(m_DeltaReservation));
      }
      if (m_IoGroupId != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IO_GROUP_ID"), String.valueOf(m_IoGroupId));
      }
      if (m_Redundancy != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("REDUNDANCY"), String.valueOf(m_Redundancy));
      }
      if (m_LogicalCapacity != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("LOGICAL_CAPACITY"), String.valueOf(m_LogicalCapacity));
      }
      if (m_LogicalFree != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("LOGICAL_FREE"), String.valueOf(m_LogicalFree));
      }
      if (m_Format != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("FORMAT"), String.valueOf(m_Format));
      }
      if (m_IsAssigned != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_ASSIGNED"), String.valueOf(m_IsAssigned));
      }
      if (m_FlashCopyId != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("FLASH_COPY_ID"), m_FlashCopyId);
      }
      if (m_FlashCopyName != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("FLASH_COPY_NAME"), m_FlashCopyName);
      }
      if (m_MetroMirrorId != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("METRO_MIRROR_ID"), m_MetroMirrorId);
      }
      if (m_MetroMirrorName != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("METRO_MIRROR_NAME"), m_MetroMirrorName);
      }
      if (m_FastWriteState != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("FAST_WRITE_STATE"), String.valueOf(m_FastWriteState));
      }
      if (m_PreferredNode != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("PREFERRED_NODE"), m_PreferredNode);
      }
      if (m_UniqueId != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("UNIQUE_ID"), m_UniqueId);
      }
      if (m_MdiskId != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
      }
      if (m_IsFormatted != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_FORMATTED"), String.valueOf(m_IsFormatted));
      }
      if (m_ElementName != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("ELEMENT_NAME"), m_ElementName);
      }
      if (m_NoSinglePtFailure != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("NO_SINGLE_PT_FAILURE"), String.valueOf(m_NoSinglePtFailure));
      }
      if (m_VolumeNumber != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VOLUME_NUMBER"), String.valueOf(m_VolumeNumber));
      }
      if (m_CopyRelationship != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("COPY_RELATIONSHIP"), String.valueOf(m_CopyRelationship));
      }
      if (m_VpdPage83Data != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("VPD_PAGE83_DATA"), m_VpdPage83Data);
      }
      if (m_VolumeId != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
      }
      if (m_IsSeVolume != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_SE_VOLUME"), String.valueOf(m_IsSeVolume));
      }
      if (m_UsedSpace != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
      }
      if (m_IsEncrypted != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"), String.valueOf(m_IsEncrypted));
      }
      if (m_IsEncryptable != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE"), String.valueOf(m_IsEncryptable));
      }
      if (m_GrainSize != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("GRAIN_SIZE"), String.valueOf(m_GrainSize));
      }
      if (m_WarningLevel != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("WARNING_LEVEL"), String.valueOf(m_WarningLevel));
      }
      if (m_IsAutoexpand != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_AUTOEXPAND"), String.valueOf(m_IsAutoexpand));
      }
      if (m_Reserved != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("RESERVED"), String.valueOf(m_Reserved));
      }
      if (m_IsCompressed != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_COMPRESSED"), String.valueOf(m_IsCompressed));
      }
      if (m_RealCapacity != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
      }
      if (m_PropagatedStatus != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
      }
      if (m_AckStatus != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
      }
      if (m_UnallocatableSpace != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
      }
      if (m_UncompressedUsedCapacity != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("UNCOMPRESSED_USED_CAPACITY"), String.valueOf(m_UncompressedUsedCapacity));
      }
      if (m_RcRelationship != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("RC_RELATIONSHIP"), String.valueOf(m_RcRelationship));
      }
      if (m_ChildPoolId != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("CHILD_POOL_ID"), String.valueOf(m_ChildPoolId));
      }
      if (m_UnreducedCapacity != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("UNREDUCED_CAPACITY"), String.valueOf(m_UnreducedCapacity));
      }
      // As with SIZE_ALLOCATED, Double.MIN_VALUE is the smallest positive double, so a factor of
      // 0.0 differs from the marker and is written.
      if (m_CompressionFactor != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("COMPRESSION_FACTOR"), String.valueOf(m_CompressionFactor));
      }
      if (m_IsMeta != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_META"), String.valueOf(m_IsMeta));
      }
      if (m_IsPrivate != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_PRIVATE"), String.valueOf(m_IsPrivate));
      }
      if (m_DatasourceId != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("DATASOURCE_ID"), m_DatasourceId);
      }
      if (m_IsDataReduction != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("IS_DATAREDUCTION"), String.valueOf(m_IsDataReduction));
      }
   }

   /**
    * Builds a full column map from this object and inserts it as a new row. With NAME = "v1",
    * NAME_FORMAT = 2, SUBSYSTEM_ID = 7 and only CAPACITY = 500 set otherwise, the map becomes
    * {NAME: "v1", NAME_FORMAT: "2", SUBSYSTEM_ID: "7", CAPACITY: "500"}, and every other column is
    * left to the database.
    */
   @Override
   public boolean insert(DBConnection con) throws java.sql.SQLException {
      // The map is inherited and shared with update, so it is cleared first; otherwise columns
      // from an earlier call would be inserted too.
      htColsAndValues.clear();
      if (m_Name != DBConstants.INVALID_STRING_VALUE ) {
         htColsAndValues.put(getColumnInfo("NAME"), m_Name);
      } else {
         // Throwing here stops the insert before any database call; the map may already hold NAME
         // when a later key check fails, but it is cleared again on the next call.
         throw new SQLException("ERROR: key NAME not found");
      }
      if (m_NameFormat != Short.MIN_VALUE ) {
         htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
      } else {
         throw new SQLException("ERROR: key NAME_FORMAT not found");
      }
      if (m_SubsystemId != Integer.MIN_VALUE ) {
         htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      } else {
         throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
      }
      // Non-key columns are added only after all three key checks have passed.
      setNonKeyValues(htColsAndValues);
      // The boolean comes from performInsert unchanged; a database failure surfaces as
      // SQLException from that call.
      return DBQueryAssistant.performInsert("T_RES_STORAGE_VOLUME", con, htColsAndValues);
   }

   @Override
   public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
      // A null connection or map is rejected with SQLException rather than passed on to
      // DBQueryAssistant.
      if (con != null && htinput != null) {
         // all primary key columns must be present
         if (htinput.get(getColumnInfo("NAME")) == null) {
            throw new SQLException(" ERROR: key NAME not found");
         }
         if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
            throw new SQLException(" ERROR: key NAME_FORMAT not found");
         }
         if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
         }

         return DBQueryAssistant.performInsert("T_RES_STORAGE_VOLUME", con, htinput);
      }
      else {
         throw new SQLException("ERROR invalid input");
      }
   }

   @Override
   public int update(DBConnection con) throws java.sql.SQLException {
      htColsAndValues.clear();
      // Both shared maps are cleared because the key goes into the where map and the values into
      // the set map, and a leftover entry in either would change which row is updated or what is
      // written.
      htWhereClause.clear();
      if (m_Name != DBConstants.INVALID_STRING_VALUE ) {
         htWhereClause.put(getColumnInfo("NAME"), m_Name);
      } else {
         throw new SQLException("ERROR: key NAME not found");
      }
      if (m_NameFormat != Short.MIN_VALUE ) {
         htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
      } else {
         throw new SQLException("ERROR: key NAME_FORMAT not found");
      }
      if (m_SubsystemId != Integer.MIN_VALUE ) {
         htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      } else {
         throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
      }
      // The SET part holds only non-key columns, so this path can never change NAME, NAME_FORMAT
      // or SUBSYSTEM_ID of a row.
      setNonKeyValues(htColsAndValues);
      if (htWhereClause.size() == 0) {
         throw new SQLException( "Method does not work as no primary keys are specified for this table");
      }
      // Returns whatever count performUpdate reports; 0 means no row had this key.
      return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME", con, htColsAndValues, htWhereClause);
   }

   @Override
   public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
      if (con != null && htinput != null) {
         htWhereClause.clear();
         // all primary key columns must be present
         if (htinput.get(getColumnInfo("NAME")) == null) {
            throw new SQLException(" ERROR: key NAME not found");
         }
         // The null check just above means put never receives null, which Hashtable would reject
         // with NullPointerException.
         htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

         if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
            throw new SQLException(" ERROR: key NAME_FORMAT not found");
         }
         htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

         if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
         }
         htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

         if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
         }
         return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME", con, htinput, htWhereClause);
      }
      else {
         throw new SQLException("ERROR invalid input");
      }
   }

   @Override
   public int delete(DBConnection con) throws SQLException {
      htWhereClause.clear();
      if (m_Name != DBConstants.INVALID_STRING_VALUE ) {
         htWhereClause.put(getColumnInfo("NAME"), m_Name);
      } else {
         throw new SQLException("ERROR: key NAME not found");
      }
      if (m_NameFormat != Short.MIN_VALUE ) {
         htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
      } else {
         throw new SQLException("ERROR: key NAME_FORMAT not found");
      }
      if (m_SubsystemId != Integer.MIN_VALUE ) {
         htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      } else {
         throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
      }

      if (htWhereClause.size() == 0) {
         throw new SQLException( "Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME", con, htWhereClause);
   }

   @Override
   public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
      if (con != null && htinput != null) {
         htWhereClause.clear();
         if (htinput.get(getColumnInfo("NAME")) == null) {
            throw new SQLException(" ERROR: key NAME not found");
         }
         htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

         if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
            throw new SQLException(" ERROR: key NAME_FORMAT not found");
         }
         htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

         if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
         }
         htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

         if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
         }
         return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME", con, htWhereClause);
      }
      else {
         throw new SQLException("ERROR invalid input");
      }
   }

   @Override
   public boolean retrieve(DBConnection con) throws java.sql.SQLException {
      htWhereClause.clear();
      if (m_Name != DBConstants.INVALID_STRING_VALUE ) {
         htWhereClause.put(getColumnInfo("NAME"), m_Name);
      } else {
         throw new SQLException("ERROR: key NAME not found");
      }
      if (m_NameFormat != Short.MIN_VALUE ) {
         htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
      } else {
         throw new SQLException("ERROR: key NAME_FORMAT not found");
      }
      if (m_SubsystemId != Integer.MIN_VALUE ) {
         htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      } else {
         throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
      }
      if (htWhereClause.size() == 0) {
         throw new SQLException( "Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      boolean res = false;
      try {
         // A null column list is passed, and setFields below reads every column, so what
         // performRetrieve selects for null must include all of them.
         DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLUME", con, htWhereClause, null);
         // Only the first returned row is copied; any further rows are never read.
         if (DBrs.next()) {
            // setFields overwrites every field, the key fields included, with the values read back
            // from the database.
            setFields(con, DBrs);
            res = true;
         }
      }
      finally {
         // Closing the statement in finally releases it even when next() or setFields throws; if
         // performRetrieve itself throws, DBrs is still null and nothing is closed here.
         if (DBrs != null) {
            DBrs.getStatement().close();
         }
      }
      // false means no row matched, and in that case the object's fields are left as they were
      // before the call.
      return res;
   }

   /**
    * Static, so there is no instance to hold the shared maps; it builds its own where map from the
    * caller's three key entries and returns a new object for the first matching row, or null when
    * none matches.
    */
   public static StorageVolume retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput ) throws SQLException {
      if (con != null && htinput != null) {
         Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
         StorageVolume el = null;
         // check for primary keys, then perform a retrieve
         if (htinput.get(getColumnInfo("NAME")) == null) {
            throw new SQLException(" ERROR: key NAME not found");
         }
         htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

         if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
            throw new SQLException(" ERROR: key NAME_FORMAT not found");
         }
         htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

         if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
         }
         htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

         if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
         }
         DBResultSet DBrs = null;
         try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLUME", con, htWhereClause, null);
            if (DBrs.next()) {
               // The object is created only after next() returns true, so a missing row yields
               // null rather than an object holding unset markers.
               el = new StorageVolume();
               el.setFields(con, DBrs);
            }
         }
         finally {
            if (DBrs != null) {
               DBrs.getStatement().close();
            }
         }
         return el;
      }
      else {
         throw new SQLException("ERROR invalid input");
      }

   }

   /**
    * Unlike the instance update, no key columns are required: the caller's where map is passed
    * through as is, so one call can change many rows, and an empty map still gets past the null
    * check.
    */
   public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
      if (con != null && htinput != null && htWhereClause != null) {
         return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME", con, htinput, htWhereClause);
      }
      else {
         throw new SQLException("ERROR invalid input");
      }
   }

   /**
    * Deletes every row that the caller's where map matches, without any key check; only null
    * arguments are rejected here, and an empty map is passed on as is.
    */
   public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
         if (con != null && htWhereClause != null) {
           return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME", con, htWhereClause);
         }
         else {
            throw new SQLException("ERROR invalid input");
         }
   }

   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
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
      // Read as a Timestamp object, matching how setNonKeyValues writes UPDATE_TIMESTAMP without
      // converting it to a string.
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
      setIsCompressed(DBrs.getShort("IS_COMPRESSED"));
      setRealCapacity(DBrs.getLong("REAL_CAPACITY"));
      setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
      setAckStatus(DBrs.getShort("ACK_STATUS"));
      setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
      setUncompressedUsedCapacity(DBrs.getLong("UNCOMPRESSED_USED_CAPACITY"));
      setRcRelationship(DBrs.getShort("RC_RELATIONSHIP"));
      setChildPoolId(DBrs.getInt("CHILD_POOL_ID"));
      setUnreducedCapacity(DBrs.getLong("UNREDUCED_CAPACITY"));
      // Read with getDouble, the only double column in the table; SIZE_ALLOCATED above is the only
      // float.
      setCompressionFactor(DBrs.getDouble("COMPRESSION_FACTOR"));
      setIsMeta(DBrs.getShort("IS_META"));
      setIsPrivate(DBrs.getShort("IS_PRIVATE"));
      setDatasourceId(DBrs.getString("DATASOURCE_ID"));
      // IS_DATAREDUCTION is read last; the order of these calls does not matter, since each setter
      // writes its own field.
      setIsDataReduction(DBrs.getShort("IS_DATAREDUCTION"));

   } // this closes the setFields function

} // this closes the class
