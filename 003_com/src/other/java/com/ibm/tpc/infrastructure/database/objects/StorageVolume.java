/*
 * Maps one row of the T_RES_STORAGE_VOLUME table to a Java object and runs insert, update, delete
 * and retrieve for it through DBQueryAssistant. A row is identified by three key columns, NAME,
 * NAME_FORMAT and SUBSYSTEM_ID; every other column is written only when its field holds something
 * other than an "unset" marker (the type's MIN_VALUE for numbers, the DBConstants invalid value
 * for strings and timestamps). Instance methods build their SQL maps in the inherited
 * htColsAndValues and htWhereClause fields, while the Hashtable-based overloads take
 * column-to-value maps straight from the caller. A nested cursor walks multi-row results and turns
 * each row into a StorageVolume through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class to encapsulate and perform database operations
 */
public class StorageVolume extends TResStorageVolumeTable {

	/**
	 * Creates an empty object by calling the inherited clear(); the key fields must then be set
	 * before insert, update, delete or retrieve, or those methods throw SQLException.
	 */
	public StorageVolume(){
		clear();
	}

	/**
	 * Takes a value for every column in table order and assigns each to its field after clear().
	 * Passing a marker value still counts as unset later: for example, passing Integer.MIN_VALUE
	 * for PoolId leaves POOL_ID out of the maps that insert and update build.
	 */
	public StorageVolume(int Svid,long Capacity,short PackageRedundancy,short DataRedundancy,float SizeAllocated,long BlockSize,long ConsumableBlocks,short NativeStatus,long NumberOfBlocks,long Throttle,short VdiskType,String Name,short NameFormat,int SubsystemId,int PoolId,String LogicalDiskType,short MirrorCount,String IsSwap,short UseCount,int SnapSourceId,String IsVcmdb,String ReplicationMode,String NotExposed,long Overhead,String LunIdentity,int Lss,String SerialNumber,String DisplayName,int Vcid,short Detectable,int OperationalStatus,short ConsolidatedStatus,String UserAttrib1,String UserAttrib2,String UserAttrib3,Timestamp UpdateTimestamp,short UnderlyingRedundancy,int DeltaReservation,int IoGroupId,short Redundancy,long LogicalCapacity,long LogicalFree,short Format,short IsAssigned,String FlashCopyId,String FlashCopyName,String MetroMirrorId,String MetroMirrorName,int FastWriteState,String PreferredNode,String UniqueId,int MdiskId,short IsFormatted,String ElementName,short NoSinglePtFailure,short VolumeNumber,short CopyRelationship,String VpdPage83Data,String VolumeId,short IsSeVolume,long UsedSpace,short IsEncrypted,short IsEncryptable,int GrainSize,short WarningLevel,short IsAutoexpand,short Reserved,short IsCompressed,short PropagatedStatus,long RealCapacity,short AckStatus,long UnallocatableSpace,long UncompressedUsedCapacity,short RcRelationship,int ChildPoolId) {
		clear();
		m_Svid 								= Svid;
		m_Capacity 								= Capacity;
		m_PackageRedundancy 								= PackageRedundancy;
		m_DataRedundancy 								= DataRedundancy;
		m_SizeAllocated 								= SizeAllocated;
		m_BlockSize 								= BlockSize;
		m_ConsumableBlocks 								= ConsumableBlocks;
		m_NativeStatus 								= NativeStatus;
		m_NumberOfBlocks 								= NumberOfBlocks;
		m_Throttle 								= Throttle;
		m_VdiskType 								= VdiskType;
		m_Name 								= Name;
		m_NameFormat 								= NameFormat;
		m_SubsystemId 								= SubsystemId;
		m_PoolId 								= PoolId;
		m_LogicalDiskType 								= LogicalDiskType;
		m_MirrorCount 								= MirrorCount;
		m_IsSwap 								= IsSwap;
		m_UseCount 								= UseCount;
		m_SnapSourceId 								= SnapSourceId;
		m_IsVcmdb 								= IsVcmdb;
		m_ReplicationMode 								= ReplicationMode;
		m_NotExposed 								= NotExposed;
		m_Overhead 								= Overhead;
		m_LunIdentity 								= LunIdentity;
		m_Lss 								= Lss;
		m_SerialNumber 								= SerialNumber;
		m_DisplayName 								= DisplayName;
		m_Vcid 								= Vcid;
		m_Detectable 								= Detectable;
		m_OperationalStatus 								= OperationalStatus;
		m_ConsolidatedStatus 								= ConsolidatedStatus;
		m_UserAttrib1 								= UserAttrib1;
		m_UserAttrib2 								= UserAttrib2;
		m_UserAttrib3 								= UserAttrib3;
		m_UpdateTimestamp 								= UpdateTimestamp;
		m_UnderlyingRedundancy 								= UnderlyingRedundancy;
		m_DeltaReservation 								= DeltaReservation;
		m_IoGroupId 								= IoGroupId;
		m_Redundancy 								= Redundancy;
		m_LogicalCapacity 								= LogicalCapacity;
		m_LogicalFree 								= LogicalFree;
		m_Format 								= Format;
		m_IsAssigned 								= IsAssigned;
		m_FlashCopyId 								= FlashCopyId;
		m_FlashCopyName 								= FlashCopyName;
		m_MetroMirrorId 								= MetroMirrorId;
		m_MetroMirrorName 								= MetroMirrorName;
		m_FastWriteState 								= FastWriteState;
		m_PreferredNode 								= PreferredNode;
		m_UniqueId 								= UniqueId;
		m_MdiskId 								= MdiskId;
		m_IsFormatted 								= IsFormatted;
		m_ElementName 								= ElementName;
		m_NoSinglePtFailure 								= NoSinglePtFailure;
		m_VolumeNumber 								= VolumeNumber;
		m_CopyRelationship 								= CopyRelationship;
		m_VpdPage83Data 								= VpdPage83Data;
		m_VolumeId 								= VolumeId;
		m_IsSeVolume 								= IsSeVolume;
		m_UsedSpace 								= UsedSpace;
		m_IsEncrypted 								= IsEncrypted;
		m_IsEncryptable 								= IsEncryptable;
		m_GrainSize 								= GrainSize;
		m_WarningLevel 								= WarningLevel;
		m_IsAutoexpand 								= IsAutoexpand;
		m_Reserved 								= Reserved;
		m_IsCompressed 								= IsCompressed;
		m_PropagatedStatus 								= PropagatedStatus;
		m_RealCapacity 								= RealCapacity;
		m_AckStatus 								= AckStatus;
		m_UnallocatableSpace 								= UnallocatableSpace;
		m_UncompressedUsedCapacity 								= UncompressedUsedCapacity;
		m_RcRelationship 								= RcRelationship;
		m_ChildPoolId 								= ChildPoolId;
	}

	/**
	 * Adds every non-key column whose field is set to the given map, keyed by the column
	 * descriptor from getColumnInfo. Numbers are stored as strings via String.valueOf, so a
	 * capacity of 1024 becomes "1024". NAME, NAME_FORMAT and SUBSYSTEM_ID are deliberately absent,
	 * so the same output can serve as the INSERT column list and the UPDATE SET list without
	 * touching keys.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){

		// SVID is handled here as an ordinary column, not a key, so update(con) rewrites it
		// whenever it is set.
		if (m_Svid != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
	
		if (m_Capacity != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
	
		if (m_PackageRedundancy != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PACKAGE_REDUNDANCY"), String.valueOf(m_PackageRedundancy));
	
		if (m_DataRedundancy != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY"), String.valueOf(m_DataRedundancy));
	
		// The float column uses Float.MIN_VALUE as its unset marker, matching the pattern the
		// other numeric columns follow with their own MIN_VALUE.
		if (m_SizeAllocated != Float.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SIZE_ALLOCATED"), String.valueOf(m_SizeAllocated));
	
		if (m_BlockSize != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BLOCK_SIZE"), String.valueOf(m_BlockSize));
	
		if (m_ConsumableBlocks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONSUMABLE_BLOCKS"), String.valueOf(m_ConsumableBlocks));
	
		if (m_NativeStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NATIVE_STATUS"), String.valueOf(m_NativeStatus));
	
		if (m_NumberOfBlocks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUMBER_OF_BLOCKS"), String.valueOf(m_NumberOfBlocks));
	
		if (m_Throttle != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("THROTTLE"), String.valueOf(m_Throttle));
	
		if (m_VdiskType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDISK_TYPE"), String.valueOf(m_VdiskType));
	
		if (m_PoolId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
	
		// String columns are tested against the DBConstants.INVALID_STRING_VALUE marker with !=
		// and, when set, stored as-is with no String.valueOf conversion.
		if (m_LogicalDiskType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LOGICAL_DISK_TYPE"), m_LogicalDiskType);
	
		if (m_MirrorCount != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MIRROR_COUNT"), String.valueOf(m_MirrorCount));
	
		if (m_IsSwap != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("IS_SWAP"), m_IsSwap);
	
		if (m_UseCount != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
	
		if (m_SnapSourceId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAP_SOURCE_ID"), String.valueOf(m_SnapSourceId));
	
		if (m_IsVcmdb != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("IS_VCMDB"), m_IsVcmdb);
	
		if (m_ReplicationMode != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("REPLICATION_MODE"), m_ReplicationMode);
	
		if (m_NotExposed != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NOT_EXPOSED"), m_NotExposed);
	
		if (m_Overhead != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead));
	
		if (m_LunIdentity != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LUN_IDENTITY"), m_LunIdentity);
	
		if (m_Lss != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LSS"), String.valueOf(m_Lss));
	
		if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
	
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
	
		if (m_Vcid != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VCID"), String.valueOf(m_Vcid));
	
		if (m_Detectable != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
	
		if (m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
	
		if (m_ConsolidatedStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
	
		if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
	
		if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
	
		if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
	
		// The timestamp is the only value put into the map as an object rather than a string;
		// performInsert and performUpdate receive the Timestamp itself.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	
		if (m_UnderlyingRedundancy != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UNDERLYING_REDUNDANCY"), String.valueOf(m_UnderlyingRedundancy));
	
		if (m_DeltaReservation != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DELTA_RESERVATION"), String.valueOf(m_DeltaReservation));
	
		if (m_IoGroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_GROUP_ID"), String.valueOf(m_IoGroupId));
	
		if (m_Redundancy != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REDUNDANCY"), String.valueOf(m_Redundancy));
	
		if (m_LogicalCapacity != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOGICAL_CAPACITY"), String.valueOf(m_LogicalCapacity));
	
		if (m_LogicalFree != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOGICAL_FREE"), String.valueOf(m_LogicalFree));
	
		if (m_Format != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FORMAT"), String.valueOf(m_Format));
	
		if (m_IsAssigned != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_ASSIGNED"), String.valueOf(m_IsAssigned));
	
		if (m_FlashCopyId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FLASH_COPY_ID"), m_FlashCopyId);
	
		if (m_FlashCopyName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FLASH_COPY_NAME"), m_FlashCopyName);
	
		if (m_MetroMirrorId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("METRO_MIRROR_ID"), m_MetroMirrorId);
	
		if (m_MetroMirrorName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("METRO_MIRROR_NAME"), m_MetroMirrorName);
	
		if (m_FastWriteState != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FAST_WRITE_STATE"), String.valueOf(m_FastWriteState));
	
		if (m_PreferredNode != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PREFERRED_NODE"), m_PreferredNode);
	
		if (m_UniqueId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("UNIQUE_ID"), m_UniqueId);
	
		if (m_MdiskId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
	
		if (m_IsFormatted != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_FORMATTED"), String.valueOf(m_IsFormatted));
	
		if (m_ElementName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ELEMENT_NAME"), m_ElementName);
	
		if (m_NoSinglePtFailure != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NO_SINGLE_PT_FAILURE"), String.valueOf(m_NoSinglePtFailure));
	
		if (m_VolumeNumber != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOLUME_NUMBER"), String.valueOf(m_VolumeNumber));
	
		if (m_CopyRelationship != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COPY_RELATIONSHIP"), String.valueOf(m_CopyRelationship));
	
		if (m_VpdPage83Data != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("VPD_PAGE83_DATA"), m_VpdPage83Data);
	
		if (m_VolumeId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
	
		if (m_IsSeVolume != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_SE_VOLUME"), String.valueOf(m_IsSeVolume));
	
		if (m_UsedSpace != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
	
		if (m_IsEncrypted != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"), String.valueOf(m_IsEncrypted));
	
		if (m_IsEncryptable != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE"), String.valueOf(m_IsEncryptable));
	
		if (m_GrainSize != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GRAIN_SIZE"), String.valueOf(m_GrainSize));
	
		if (m_WarningLevel != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WARNING_LEVEL"), String.valueOf(m_WarningLevel));
	
		if (m_IsAutoexpand != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_AUTOEXPAND"), String.valueOf(m_IsAutoexpand));
	
		if (m_Reserved != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RESERVED"), String.valueOf(m_Reserved));
	
		if (m_IsCompressed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_COMPRESSED"), String.valueOf(m_IsCompressed));
	
		if (m_PropagatedStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
	
		if (m_RealCapacity != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
	
		if (m_AckStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	
		if (m_UnallocatableSpace != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
	
		if (m_UncompressedUsedCapacity != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UNCOMPRESSED_USED_CAPACITY"), String.valueOf(m_UncompressedUsedCapacity));
	
		if (m_RcRelationship != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RC_RELATIONSHIP"), String.valueOf(m_RcRelationship));
	
		// CHILD_POOL_ID is the last column; a new table column needs a matching check here, a
		// constructor parameter and a line in setFields to be saved and loaded.
		if (m_ChildPoolId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CHILD_POOL_ID"), String.valueOf(m_ChildPoolId));
	
	}

	/**
	 * Inserts this object's fields as a new row. The three keys must be set or SQLException is
	 * thrown before any SQL runs; returns whatever performInsert reports.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// The map is reused by every instance call, so it is emptied first; otherwise columns from
		// an earlier insert or update would be written again.
		htColsAndValues.clear();

		// Each key is checked and added in turn, so the first missing key in the order NAME,
		// NAME_FORMAT, SUBSYSTEM_ID is the one named in the exception.
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key "+ "NAME"+" not found");
		htColsAndValues.put(getColumnInfo("NAME"), m_Name);
	
		if (m_NameFormat == Short.MIN_VALUE)
			throw new SQLException("ERROR: key "+ "NAME_FORMAT"+" not found");
		htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
	
		if (m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key "+ "SUBSYSTEM_ID"+" not found");
		htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
	
		// Keys go in first and the remaining set columns follow, giving a map such as NAME "vol1",
		// NAME_FORMAT "2", SUBSYSTEM_ID "7" plus any filled columns.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_STORAGE_VOLUME",con,htColsAndValues);
	}

	/**
	 * Inserts a row built from a caller-supplied map of column descriptor to value. Only the
	 * presence of the three keys is checked; the map is passed on unchanged, so its values must
	 * already be in the form performInsert expects.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

		if((con==null) || (htinput==null))
			throw new SQLException("ERROR invalid input");

		// Lookups use getColumnInfo("NAME") as the key, so the caller's map must be keyed by those
		// same descriptors, not by plain column-name strings.
		if(htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key "+ "NAME"+" not found");

		if(htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key "+ "NAME_FORMAT"+" not found");

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key "+ "SUBSYSTEM_ID"+" not found");

		return DBQueryAssistant.performInsert("T_RES_STORAGE_VOLUME",con,htinput);
	}

	/**
	 * Updates the row matched by the three key fields, writing every set non-key column; key
	 * columns go only into the WHERE map, so this method can never change a row's keys. Returns
	 * the count from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key "+ "NAME"+" not found");
		// Key values form the WHERE clause, the numeric ones as strings, mirroring how insert
		// writes them.
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
	
		if (m_NameFormat == Short.MIN_VALUE)
			throw new SQLException("ERROR: key "+ "NAME_FORMAT"+" not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
	
		if (m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key "+ "SUBSYSTEM_ID"+" not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
	
		// The SET map is filled only after all keys have passed validation, so a missing key
		// aborts before any column work is done.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates the row whose keys match those in htinput. The whole input map, keys included,
	 * becomes the SET list, so key columns are written back with the same values that select the
	 * row.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {

		if((con==null) || (htinput==null))
			throw new SQLException("ERROR invalid input");

		// Only the WHERE map is reset here; htColsAndValues is untouched because htinput serves as
		// the SET list.
		htWhereClause.clear();

		if(htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key "+ "NAME"+" not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if(htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key "+ "NAME_FORMAT"+" not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key "+ "SUBSYSTEM_ID"+" not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// The key values are copied from htinput as given, with no string conversion, unlike the
		// instance update.
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row matched by this object's three key fields and returns the count from
	 * performDelete; no other field affects which row is removed.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key "+ "NAME"+" not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
	
		if (m_NameFormat == Short.MIN_VALUE)
			throw new SQLException("ERROR: key "+ "NAME_FORMAT"+" not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
	
		if (m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key "+ "SUBSYSTEM_ID"+" not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME", con, htWhereClause);
	}

	/**
	 * Deletes the row whose three keys appear in htinput; other entries in the map are ignored
	 * because only the keys are copied into the WHERE clause.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if((con==null) || (htinput==null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if(htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key "+ "NAME"+" not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if(htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key "+ "NAME_FORMAT"+" not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key "+ "SUBSYSTEM_ID"+" not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME", con, htWhereClause);
	}

	/**
	 * Loads the row matched by this object's keys into this same object and returns true, or
	 * returns false and leaves the fields unchanged when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key "+ "NAME"+" not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
	
		if (m_NameFormat == Short.MIN_VALUE)
			throw new SQLException("ERROR: key "+ "NAME_FORMAT"+" not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
	
		if (m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key "+ "SUBSYSTEM_ID"+" not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		// The try/finally closes the statement behind the result set even when setFields throws.
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLUME", con, htWhereClause, null);
			// Only the first row is read; the three keys identify a single row, so further rows
			// are not expected.
			if(DBrs.next()) {
			 	setFields(con,DBrs);
			 	res = true;
			}
		} finally {
			// The statement is closed rather than just the result set, which releases the result
			// set along with it.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static lookup by the keys in htinput. Returns a new, fully populated StorageVolume, or null
	 * when no row matches, so callers must check for null.
	 */
	public static StorageVolume retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		if((con==null) || (htinput==null))
			throw new SQLException("ERROR invalid input");

		// A local WHERE map is used because a static method has no access to the instance maps;
		// this also keeps concurrent static calls from sharing state.
		Hashtable htWhereClause = new Hashtable();

		StorageVolume el = null;

		if(htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key "+ "NAME"+" not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if(htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key "+ "NAME_FORMAT"+" not found");
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key "+ "SUBSYSTEM_ID"+" not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLUME", con, htWhereClause, null);
			if(DBrs.next()) {
				// A fresh object is created only when a row exists, which is what makes the null
				// return mean "not found".
				el = new StorageVolume();
				el.setFields(con,DBrs);
			}
		} finally {
			if (DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Static bulk update with caller-built SET and WHERE maps. No key check is made, so the WHERE
	 * map alone decides how many rows change; returns that count from performUpdate.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{

		if((con==null) || (htinput==null) || (htWhereClause==null))
				throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME", con, htinput, htWhereClause);
	}

	/**
	 * Static bulk delete driven only by the caller's WHERE map; unlike delete, no key columns are
	 * required, so one call can remove many rows.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{

		if((con==null) || (htWhereClause==null))
				throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME", con, htWhereClause);
	}

	/**
	 * Copies every column of the current result-set row into this object through the inherited
	 * setters, reading each column by name. Used by both retrieve methods and the cursor; the con
	 * parameter is not read here.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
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
		// The key columns are loaded like any other, so after a retrieve the object is ready for
		// update or delete.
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
		// The timestamp is read with getTimestamp to match the Timestamp field the constructor and
		// setNonKeyValues use.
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
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setRealCapacity(DBrs.getLong("REAL_CAPACITY"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
		setUncompressedUsedCapacity(DBrs.getLong("UNCOMPRESSED_USED_CAPACITY"));
		setRcRelationship(DBrs.getShort("RC_RELATIONSHIP"));
		setChildPoolId(DBrs.getInt("CHILD_POOL_ID"));

	}

	/**
	 * Cursor over rows matching a WHERE map; the inherited DBCursor runs the query and holds the
	 * current row in DBrs, and this class converts that row into StorageVolume objects.
	 */
	public static class StorageVolumeCursor extends DBCursor {

		/**
		 * A single reusable instance that getAttributes fills on each call.
		 */
		private StorageVolume element = new StorageVolume();
		private DBConnection con;
		
		/**
		 * The connection is kept so it can be passed to setFields for each row the cursor returns.
		 */
		public StorageVolumeCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
			super("T_RES_STORAGE_VOLUME", con, htWhereClause,columns);
			this.con = con;
		}
		
		/**
		 * Returns a new StorageVolume for the current row, or null when there is no result set, so
		 * objects gathered from successive rows stay independent.
		 */
		public StorageVolume getObject() throws SQLException {
			StorageVolume el = null;
			if(DBrs != null) {
				el = new StorageVolume();
				el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * Refills and returns the same shared instance on every call, avoiding one allocation per
		 * row; a caller that keeps the result across rows must copy it, because the next call
		 * overwrites its fields.
		 */
		public StorageVolume getAttributes() throws SQLException {
			if(DBrs != null) {
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory that opens a StorageVolumeCursor for the given WHERE map and column list; the query
	 * is issued by the DBCursor constructor.
	 */
	public static StorageVolumeCursor getCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
		 return new StorageVolumeCursor(con,htWhereClause,columns);
	}

}
