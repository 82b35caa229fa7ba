package com.ibm.tpc.infrastructure.database.objects;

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

/**
 * <p/>
 * Data access object for rows of T_RES_STORAGE_SUBSYSTEM.
 *
 */
public class StorageSubsystem extends TResStorageSubsystemTable {
    /**
     * These hold the vendor and model names rather than ids. When non-null, they override
     * m_VendorId and m_ModelId in every insert, update, delete and retrieve of this instance.
     * setFields refills them from the ids it reads.
     */
    private String m_VendorId_str;
    private String m_ModelId_str;

    public void setVendor(String el) {
        m_VendorId_str = el;
    }

    public String getVendor() {
        return m_VendorId_str;
    }

    public void setModel(String el) {
        m_ModelId_str = el;
    }

    public String getModel() {
        return m_ModelId_str;
    }

    /**
     * This is a cursor over T_RES_STORAGE_SUBSYSTEM rows. Vendor and model names in the where
     * clause are converted to ids before the query is built.
     */
    public static class StorageSubsystemCursor extends DBCursor {
        // The cached StorageSubsystem object for this cursor
        private final StorageSubsystem element = new StorageSubsystem();

        // The DB connection needed by this cursor
        private final DBConnection con;

        /*
         *  Replaces vendor and model names in htWhereClause with their normalized ids.
         * @param con             database connection
         * @param htWhereClause   where clause that contains value(s) for normalization
         * @return the hashtable where cause with the normalized values
         * @throws SQLException if a database access error occurs
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
            // A null where clause is passed through unchanged, and no normalization is attempted.
            if (htWhereClause == null) return null;

            // The caller passes a vendor name in the VENDOR_ID slot, and it is swapped in place
            // for the id's string form. The caller's table is changed by this call. A value that
            // is not a String fails the cast with a ClassCastException.
            if (htWhereClause.get(TResStorageSubsystemTable.getColumnInfo("VENDOR_ID")) != null) {
                htWhereClause.put(TResStorageSubsystemTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(TResStorageSubsystemTable.getColumnInfo("VENDOR_ID")))));
            }
            // The model column is normalized the same way, and only when a value is present for
            // it.
            if (htWhereClause.get(TResStorageSubsystemTable.getColumnInfo("MODEL_ID")) != null) {
                htWhereClause.put(TResStorageSubsystemTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(TResStorageSubsystemTable.getColumnInfo("MODEL_ID")))));
            }

            return htWhereClause;
        }

        /**
         * Creating a query object to view.
         *
         * @param con     - The database connection associated with this cursor
         * @param htWhereClause  - SQL where clause related information.
         * @param columns - Attributes to be retrieved.
         * @throws SQLException Exception while performing database query.
         */
        public StorageSubsystemCursor(DBConnection con, Hashtable htWhereClause,
                                  Vector columns) throws SQLException {
            // normalize is static and runs inside the super call because nothing may touch the
            // instance before super returns. The base cursor therefore only ever sees ids, not
            // names.
            super("T_RES_STORAGE_SUBSYSTEM", con, normalize(con, htWhereClause), columns);

            // Keep the connection for later use
            this.con = con;
        }

        /**
         * Returns a copy of the current object that the cursor is pointing to.  It is up to
         * the caller to then modify and/or store this object as needed.
         * 
         * @return   - A StorageSubsystem object or null if there is no current row
         * @throws SQLException Exception while performing query operation.
         */
        public StorageSubsystem getObject() throws SQLException {
            // The result stays null when the cursor has no current row.
            StorageSubsystem el = null;
            if (DBrs != null) {
                el = new StorageSubsystem();
                // A fresh object is built on every call, so callers may keep it after the cursor
                // moves on.
                el.setFields(con, DBrs);
            }
            return el;
        }
      
        /**
         * Fills the cached object of this cursor with the current row.
         * 
         * @return the cached StorageSubsystem or null if there is no current row
         * @throws SQLException Exception while performing query operation.
         */
        public StorageSubsystem getAttributes() throws SQLException {
            if (DBrs != null) {
                // The one cached element is refilled each time. A reference returned earlier
                // changes when this is called again on another row; use getObject to keep a row.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * A convenience method for creating a cursor over a StorageSubsystem
     *
     * @param   con           - A valid DBConnection object
     * @param   htWhereClause - SQL where clause related information.
     * @param   columns       - A Vector object that contains the column names along
     *                        with the attributes' qualifiers (if any).
     * @return  A cursor over StorageSubsystem
     * @throws SQLException Exception while performing query operation.
     */
    public static StorageSubsystemCursor getCursor(final DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {

        // Vendor and model names in htWhereClause are replaced by ids in the caller's own table.
        return new StorageSubsystemCursor(con, htWhereClause, columns);
    }

    /**
     * Creates an empty StorageSubsystem.
     */
    public StorageSubsystem() {
        // Every field starts from what clear() sets, so anything never set afterwards is skipped
        // on write.
        clear();
    }

    /**
     * Used for creating an StorageSubsystem where we will be updating values.
     * Fields left at their invalid marker values are skipped when writing to the database.
     *
     * @param   SubsystemId  subsystem id
     * @param   AllocatedCapacity The allocated capacity
     * @param   AvailableCapacity The available capacity
     * @param   BackendStorageCapacity The backend storage capacity
     * @param   VendorId  vendor id
     * @param   ModelId  model id
     * @param   Name  system name
     * @param   NameFormat  the format of the name
     * @param   Cache  Cache
     * @param   Nvs  Nvs
     * @param   DgFreespace  DgFreespace
     * @param   NDisks  number of disks
     * @param   NLuns  number of LUNs
     * @param   LastProbeTime  last probe time
     * @param   ProbeStatus  last probing status
     * @param   GroupId  group ID
     * @param   ProbingHostId  ProbingHostId
     * @param   VgCapacity  VgCapacity
     * @param   VgFreespace  VgFreespace
     * @param   OsType  OsType
     * @param   ProductStates  ProductStates
     * @param   Type  Type of storage device
     * @param   IpAddress  IpAddress
     * @param   CodeLevel  Code Level
     * @param   SerialNumber  Serial Number
     * @param   PhysicalPackageId  PhysicalPackageId
     * @param   LgldiskAssignedCapacity  LgldiskAssignedCapacity
     * @param   LunCapacityZos  LunCapacityZos
     * @param   DisplayName  DisplayName
     * @param   Detectable  Detectable
     * @param   OperationalStatus  OperationalStatus
     * @param   ConsolidatedStatus  ConsolidatedStatus
     * @param   PropagatedStatus  PropagatedStatus
     * @param   UserAttrib1  UserAttrib1
     * @param   UserAttrib2  UserAttrib2
     * @param   UserAttrib3  UserAttrib3
     * @param   ChangedTimestamp  ChangedTimestamp
     * @param   AccessInfo  AccessInfo
     * @param   UserProvidedName  UserProvidedName
     * @param   UserProvidedLocation  UserProvidedLocation
     * @param   CollectionStatus  CollectionStatus
     * @param   UpdateTimestamp  UpdateTimestamp
     * @param   TimeZone  TimeZone
     * @param   VgRealConfiguredSpace  VgRealConfiguredSpace
     * @param   VgRealFreeSpace  VgRealFreeSpace
     * @param   SfConfiguration  SfConfiguration
     * @param   CredentialStatus  CredentialStatus
     * @param   NameAlias  NameAlias
     * @param   DiskCapacity  DiskCapacity
     * @param   LunCapacity  LunCapacity
     * @param   ProvidedBackendCapacity  ProvidedBackendCapacity
     * @param   Overhead  Overhead
     * @param   UsableLunCapacity  UsableLunCapacity
     * @param   PhysicalDiskCapacity  PhysicalDiskCapacity
     * @param   DatamgrVisibleLunCapacity  DatamgrVisibleLunCapacity
     * @param   AckStatus  AckStatus
     * @param   UnusedBackendCapacity  UnusedBackendCapacity
     * @param   UnallocatableSpace  UnallocatableSpace
     * @param   isCompressionActive is compression active
     * @param   UsedVolumeSpace  UsedVolumeSpace
     * @param   VolumeSpace  VolumeSpace
     * @param   DisplayProductLabel  DisplayProductLabel
     * @param   DisplayMachineType  DisplayMachineType
     * @param   DisplayModelNumber  DisplayModelNumber
     * @param   NCPUs  NCPUs
     * @param   CabType  CabType
     */
    public StorageSubsystem(final int SubsystemId, final long AllocatedCapacity, final long AvailableCapacity,
                            final long BackendStorageCapacity, final short VendorId, final short ModelId,
                            final String Name, final short NameFormat, final long Cache, final long Nvs,
                            final long DgFreespace, final int NDisks, final int NLuns,
                            final Timestamp LastProbeTime, final String ProbeStatus, final int GroupId,
                            final int ProbingHostId, final long VgCapacity, final long VgFreespace,
                            final short OsType, final String ProductStates, final String Type,
                            final String IpAddress, final String CodeLevel, final String SerialNumber,
                            final int PhysicalPackageId, final double LgldiskAssignedCapacity, final double LunCapacityZos,
                            final String DisplayName, final short Detectable, final int OperationalStatus,
                            final short ConsolidatedStatus, final short PropagatedStatus, final String UserAttrib1, 
                            final String UserAttrib2,final String UserAttrib3, final Timestamp ChangedTimestamp,
                            final String AccessInfo, final String UserProvidedName,final String UserProvidedLocation,
                            final int CollectionStatus,final Timestamp UpdateTimestamp,
                            final String TimeZone, final long VgRealConfiguredSpace, 
                            final long VgRealFreeSpace, final short SfConfiguration, final short CredentialStatus,
                            final String NameAlias, final double DiskCapacity, final long LunCapacity,
                            final long ProvidedBackendCapacity, final long Overhead, final long UsableLunCapacity,
                            final double PhysicalDiskCapacity, final double DatamgrVisibleLunCapacity, 
                            final short AckStatus, final long UnusedBackendCapacity, final long UnallocatableSpace,
                            final short isCompressionActive, final long UsedVolumeSpace, final long VolumeSpace,
                            final String DisplayProductLabel, final String DisplayMachineType,
                            final String DisplayModelNumber, final int NCPUs, final String CabType) {

        // Perform the general creation of the object
        clear();

        // Now initialize the object with specified values
        m_SubsystemId = SubsystemId;
        // Every column except TURBO_PERFORMANCE is taken from the arguments. That field keeps
        // whatever clear() gave it.
        m_AllocatedCapacity = AllocatedCapacity;
        m_AvailableCapacity = AvailableCapacity;
        m_BackendStorageCapacity = BackendStorageCapacity;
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
        m_AckStatus = AckStatus;
        m_UnusedBackendCapacity = UnusedBackendCapacity;
        m_UnallocatableSpace = UnallocatableSpace;
        m_IsCompressionActive = isCompressionActive;
        m_UsedVolumeSpace = UsedVolumeSpace;
        m_VolumeSpace = VolumeSpace;
        m_DisplayProductLabel = DisplayProductLabel;
        m_DisplayMachineType = DisplayMachineType;
        m_DisplayModelNumber = DisplayModelNumber;
        m_NCPUs = NCPUs;
        m_CabType = CabType;
    }

    /**
     * puts every set non key column into the given hashtable
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        // A field is written only when it differs from its type's unset marker. Those markers are
        // Integer.MIN_VALUE, Long.MIN_VALUE and -32768 for short, and the DBConstants invalid
        // values for strings and timestamps. Numeric values go in as strings, while timestamps and
        // strings go in as they are. SUBSYSTEM_ID is treated as an ordinary column here, not as a
        // key.
        if (m_SubsystemId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

        if (m_AllocatedCapacity != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));

        if (m_AvailableCapacity != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("AVAILABLE_CAPACITY"), String.valueOf(m_AvailableCapacity));

        if (m_BackendStorageCapacity != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("BACKEND_STORAGE_CAPACITY"), String.valueOf(m_BackendStorageCapacity));

        // -32768 is Short.MIN_VALUE, the unset marker for every short column.
        if (m_VendorId != -32768)
            htColsAndValues.put(getColumnInfo("VENDOR_ID"),  String.valueOf(m_VendorId));

        if (m_ModelId != -32768)
            htColsAndValues.put(getColumnInfo("MODEL_ID"),  String.valueOf(m_ModelId));

        if (m_Cache != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CACHE"), String.valueOf(m_Cache));

        if (m_Nvs != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NVS"), String.valueOf(m_Nvs));

        if (m_DgFreespace != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DG_FREESPACE"), String.valueOf(m_DgFreespace));

        if (m_NDisks != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("N_DISKS"), String.valueOf(m_NDisks));

        if (m_NLuns != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("N_LUNS"), String.valueOf(m_NLuns));

        if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);

        if (m_ProbeStatus != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_STATUS"), m_ProbeStatus);

        if (m_GroupId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));

        if (m_ProbingHostId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PROBING_HOST_ID"), String.valueOf(m_ProbingHostId));

        if (m_VgCapacity != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VG_CAPACITY"), String.valueOf(m_VgCapacity));

        if (m_VgFreespace != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VG_FREESPACE"), String.valueOf(m_VgFreespace));

        if (m_OsType != -32768)
            htColsAndValues.put(getColumnInfo("OS_TYPE"),  String.valueOf(m_OsType));

        if (m_ProductStates != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PRODUCT_STATES"), m_ProductStates);

        if (m_Type != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("TYPE"), m_Type);

        if (m_IpAddress != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);

        if (m_CodeLevel != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("CODE_LEVEL"), m_CodeLevel);

        if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);

        if (m_PhysicalPackageId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PHYSICAL_PACKAGE_ID"), String.valueOf(m_PhysicalPackageId));

        // The double columns use Double.MIN_VALUE as their unset marker. That is the smallest
        // positive double, not the most negative one.
        if (m_LgldiskAssignedCapacity != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LGLDISK_ASSIGNED_CAPACITY"), String.valueOf(m_LgldiskAssignedCapacity));

        if (m_LunCapacityZos != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LUN_CAPACITY_ZOS"), String.valueOf(m_LunCapacityZos));

        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);

        if (m_Detectable != -32768)
            htColsAndValues.put(getColumnInfo("DETECTABLE"),  String.valueOf(m_Detectable));

        if (m_OperationalStatus != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));

        if (m_ConsolidatedStatus != -32768)
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),  String.valueOf(m_ConsolidatedStatus));

        if (m_PropagatedStatus != -32768)
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),  String.valueOf(m_PropagatedStatus));

        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);

        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);

        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);

        if (m_ChangedTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("CHANGED_TIMESTAMP"), m_ChangedTimestamp);

        if (m_AccessInfo != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("ACCESS_INFO"), m_AccessInfo);

        if (m_UserProvidedName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_PROVIDED_NAME"), m_UserProvidedName);

        if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);

        if (m_CollectionStatus != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COLLECTION_STATUS"), String.valueOf(m_CollectionStatus));

        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

        if (m_TimeZone != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("TIME_ZONE"), m_TimeZone);

        if (m_VgRealConfiguredSpace != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VG_REAL_CONFIGURED_SPACE"), String.valueOf(m_VgRealConfiguredSpace));

        if (m_VgRealFreeSpace != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VG_REAL_FREE_SPACE"), String.valueOf(m_VgRealFreeSpace));

        if (m_SfConfiguration != -32768)
            htColsAndValues.put(getColumnInfo("SF_CONFIGURATION"),  String.valueOf(m_SfConfiguration));

        if (m_CredentialStatus != -32768)
            htColsAndValues.put(getColumnInfo("CREDENTIAL_STATUS"),  String.valueOf(m_CredentialStatus));

        if (m_NameAlias != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("NAME_ALIAS"), m_NameAlias);

        if (m_DiskCapacity != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DISK_CAPACITY"), String.valueOf(m_DiskCapacity));

        if (m_LunCapacity != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LUN_CAPACITY"), String.valueOf(m_LunCapacity));

        if (m_ProvidedBackendCapacity != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PROVIDED_BACKEND_CAPACITY"), String.valueOf(m_ProvidedBackendCapacity));

        if (m_Overhead != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead));

        if (m_UsableLunCapacity != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("USABLE_LUN_CAPACITY"), String.valueOf(m_UsableLunCapacity));

        if (m_PhysicalDiskCapacity != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PHYSICAL_DISK_CAPACITY"), String.valueOf(m_PhysicalDiskCapacity));

        if (m_DatamgrVisibleLunCapacity != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DATAMGR_VISIBLE_LUN_CAPACITY"), String.valueOf(m_DatamgrVisibleLunCapacity));

        if (m_AckStatus != -32768)
            htColsAndValues.put(getColumnInfo("ACK_STATUS"),  String.valueOf(m_AckStatus));

        if (m_UnusedBackendCapacity != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("UNUSED_BACKEND_CAPACITY"), String.valueOf(m_UnusedBackendCapacity));

        if (m_UnallocatableSpace != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));

        if (m_IsCompressionActive != -32768)
            htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"),  String.valueOf(m_IsCompressionActive));

        if (m_UsedVolumeSpace != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("USED_VOLUME_SPACE"), String.valueOf(m_UsedVolumeSpace));

        if (m_VolumeSpace != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VOLUME_SPACE"), String.valueOf(m_VolumeSpace));

        if (m_DisplayProductLabel != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DISPLAY_PRODUCT_LABEL"), m_DisplayProductLabel);

        if (m_DisplayMachineType != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DISPLAY_MACHINE_TYPE"), m_DisplayMachineType);

        if (m_DisplayModelNumber != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DISPLAY_MODEL_NUMBER"), m_DisplayModelNumber);

        if (m_TurboPerformance != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("TURBO_PERFORMANCE"), m_TurboPerformance);

        if (m_NCPUs != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("N_CPUS"), String.valueOf(m_NCPUs));

        if (m_CabType != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("CAB_TYPE"), String.valueOf(m_CabType));

    }

    /*****************************************************************************
     * insert method
     *****************************************************************************/
    /**
     * Inserts this object into the database; all fields of this object that are set
     * are stored.
     *
     * @param   con  A valid DBConnection object
     * @throws SQLException Exception while performing database insertion.
     * @return  true if it was successfully inserted
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // fill the hashtable
        htColsAndValues.clear();

        // A vendor name given through setVendor wins over any numeric vendor id. It is turned into
        // an id here, before setNonKeyValues runs, so the resolved id is what gets written. This
        // resolution needs a live connection, so it cannot happen earlier in the setter.
        if (m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }

        // The same rule applies to the model: a non-null model name replaces m_ModelId with its
        // normalized id.
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str) ;
        }

        // check if the primary key is set
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        else
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);

        // NAME and NAME_FORMAT together form the row key. Insert refuses to run without both, and
        // the key check comes before any non-key columns are added.
        if (m_NameFormat == -32768)
            throw new SQLException("ERROR: key NAME_FORMAT not found");
        else
            htColsAndValues.put(getColumnInfo("NAME_FORMAT"),  String.valueOf(m_NameFormat));

        // This runs after the keys, so the non-key columns are added to the same table the insert
        // uses.
        setNonKeyValues(htColsAndValues);

        // now try to insert 
        return DBQueryAssistant.performInsert("T_RES_STORAGE_SUBSYSTEM", con, htColsAndValues);
    }

    /**
     * A convenience method  for inserting row into the database.
     *
     * @param   con  A valid DBConnection object
     * @param   htinput - A Hashtable object that contains the column names along
     *                with the attributes'values to be inserted.
     * @throws SQLException Exception while performing database insertion.
     * @return  true if it was successfully inserted
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // A null connection or table is reported as an SQLException rather than a
        // NullPointerException.
        if ((con != null) && (htinput != null)) {
            // Both htinput overloads of insert, update and delete change the caller's table in
            // place, turning vendor and model names into ids.
            if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }
            if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
            }

            // The key columns are only checked for presence. Their values go to the insert exactly
            // as the caller supplied them.
            if (htinput.get(getColumnInfo("NAME")) == null) {
                throw new SQLException(" ERROR: key NAME not found");
            }


            if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
                throw new SQLException(" ERROR: key NAME_FORMAT not found");
            }


            return DBQueryAssistant.performInsert("T_RES_STORAGE_SUBSYSTEM", con, htinput);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /*****************************************************************************
     * update method
     *****************************************************************************/
    /**
     * Updates the current object values in the database, identified by the
     * primary keys.  Fields that are not set are not updated.
     *
     * @param   con   A valid DBConnection object
     * @throws SQLException Exception while performing database update.
     * @return  number of rows updated
     */
    @Override
    public int update(DBConnection con) throws SQLException {


        // fill the hashtable
        htColsAndValues.clear();
        // The key columns go only into the where clause. This method therefore never changes NAME
        // or NAME_FORMAT of an existing row.
        htWhereClause.clear();

        if (m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }

        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str) ;
        }

        // check if the primary key is set
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), m_Name);

        if (m_NameFormat == -32768)
            throw new SQLException("ERROR: key NAME_FORMAT not found");
        else
            htWhereClause.put(getColumnInfo("NAME_FORMAT"),  String.valueOf(m_NameFormat));

        // Only fields that are set end up in the SET list; every other column keeps its stored
        // value.
        setNonKeyValues(htColsAndValues);

        // now try to update the db
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM", con, htColsAndValues,
                htWhereClause);
    }

    /**
     * A convenience method  for updating a row in the database, identified by the
     * primary keys contained in htinput.
     *
     * @param   con  A valid DBConnection object
     * @param   htinput - A Hashtable object that contains the column names along
     *                with the attributes'values to be updated
     * @throws SQLException Exception while performing database update.
     * @return   The number of rows updated
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {

            // htWhereClause is an instance field shared by all instance methods. Clearing it keeps
            // keys from an earlier call out of this one.
            htWhereClause.clear();

            if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }
            if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
            }

            if (htinput.get(getColumnInfo("NAME")) == null) {
                throw new SQLException(" ERROR: key NAME not found");
            }
            // The key values are copied into the where clause, but they also stay in htinput. That
            // means they are also part of the SET list and are rewritten with the same values.
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));


            if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
                throw new SQLException(" ERROR: key NAME_FORMAT not found");
            }
            htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

            // now try to update the db
            if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");

            // htinput supplies every column it contains, keys included, as the values to write.
            return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM", con, htinput, htWhereClause);
        } else {
          throw new SQLException("ERROR invalid input");
        }
    }

    /*****************************************************************************
     * delete method
     *****************************************************************************/
    /**
     * Deletes the current object from the database using only primary keys.
     *
     * @param   con   A valid DBConnection object
     * @throws SQLException Exception while performing database delete.
     * @return   The number of rows deleted
     */
    @Override
    public int delete(DBConnection con) throws SQLException {


        // Only the where clause is used for a delete; htColsAndValues is left as it was.
        htWhereClause.clear();

        if (m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }

        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str) ;
        }

        // check if the primary key is set
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), m_Name);

        if (m_NameFormat == -32768)
            throw new SQLException("ERROR: key NAME_FORMAT not found");
        else
            htWhereClause.put(getColumnInfo("NAME_FORMAT"),  String.valueOf(m_NameFormat));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // delete the row
        return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM", con, htWhereClause);
    }

    /**
     * A convenience method  for deleting row of rows from the database.
     *
     * @param   con  A valid DBConnection object
     * @param   htinput - A Hashtable object that contains the column names along
     *                with the attributes'values to be used in the where clause
     * @throws SQLException Exception while performing database delete.
     * @return   The number of rows deleted
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {

            htWhereClause.clear();

            if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }
            if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
            }

            if (htinput.get(getColumnInfo("NAME")) == null) {
                throw new SQLException(" ERROR: key NAME not found");
            }
            // Only NAME and NAME_FORMAT reach the where clause. Any other columns in htinput,
            // including the normalized vendor and model, play no part in the delete.
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));


            if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
                throw new SQLException(" ERROR: key NAME_FORMAT not found");
            }
            htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

            // now try to delete the row
            if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            // At most the row matching both key values is deleted.
            return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /*****************************************************************************
     * retrieve method
     *****************************************************************************/
    /**
     * Looks up a row in the database that is identified by ALL the primary
     * keys as set in this object.  If more rows match, the first one is used.
     *
     * @param  conn  A valid DBConnection object
     * @throws SQLException Exception while performing database retrieve.
     * @return  true if it was able to set the values for the object.
     */
    @Override
    public boolean retrieve(DBConnection conn) throws SQLException {
        DBResultSet DBrs = null;

        htWhereClause.clear();

        if (m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(conn, m_VendorId_str);
        }

        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(conn, m_ModelId_str) ;
        }

        // check if the primary key is set
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), m_Name);

        if (m_NameFormat == -32768)
            throw new SQLException("ERROR: key NAME_FORMAT not found");
        else
            htWhereClause.put(getColumnInfo("NAME_FORMAT"),  String.valueOf(m_NameFormat));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // otherwise perform the query
        boolean res = false;
        // The finally block closes the statement even when setFields throws. DBrs stays null if
        // performRetrieve itself throws, so there is nothing to close in that case.
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM", conn, htWhereClause, null);
            // Only the first matching row is loaded. If no row matches, the object keeps its
            // current values and false is returned.
            if (DBrs.next()) {
                setFields(conn, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return (res);
    }

    /**
     * Looks up a row in the database that is identified by the given
     * subsystem id.  If more rows match, the first one is used.
     *
     * @param  conn   A valid DBConnection object
     * @param  SUBSYSTEM_ID the subsystem id to look up
     * @return  true if it was able to set the values for the object.
     * @throws SQLException Exception while performing database retrieve.
     */
    public boolean retrieve(DBConnection conn, int SUBSYSTEM_ID) throws SQLException {
        DBResultSet DBrs = null;

        htWhereClause.clear();

        if (m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(conn, m_VendorId_str);
        }

        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(conn, m_ModelId_str) ;
        }


        // This lookup is by SUBSYSTEM_ID alone, and NAME and NAME_FORMAT on this object are
        // ignored. The id is stored as an Integer here, not as its string form.
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), SUBSYSTEM_ID);


        // otherwise perform the query
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM", conn, htWhereClause, null);
            // A successful lookup overwrites every column of this object, key fields included.
            if (DBrs.next()) {
                setFields(conn, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return (res);
    }

    /**
     * A convenience method  for retrieving the row identified by the
     * primary keys contained in htinput.
     *
     * @param   con  A valid DBConnection object
     * @param   htinput - A Hashtable object that contains the column names along
     *                with the attributes'values to look up.
     * @return  A StorageSubsystem for the first matching row, or null if none matched
     * @throws SQLException Exception while performing database retrieve.
     */
    public static StorageSubsystem retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            // A local table is used because this method is static and has no instance where
            // clause.
            Hashtable htWhereClause = new Hashtable();
            StorageSubsystem el = null;

            if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }
            if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
            }

            if (htinput.get(getColumnInfo("NAME")) == null) {
                throw new SQLException(" ERROR: key NAME not found");
            }
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));


            if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
                throw new SQLException(" ERROR: key NAME_FORMAT not found");
            }
            htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));

            // now try to query the db
            if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM", con, htWhereClause,  null);
                // A new object is created only when a row is found, so null means no match.
                if (DBrs.next()) {
                  el = new StorageSubsystem();
                  el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null)
                    DBrs.getStatement().close();
            }
            return (el);

        } else {
            throw new SQLException("ERROR invalid input");
        }

    }


    /**
     * A convenience method  for updating row of rows from the database.
     *
     * @param   conn  A valid DBConnection object
     * @param   htinput - A Hashtable object that contains the column names along
     *                with the attributes'values to be updated.
     * @param   htWhereClause  column names and values for creating the where clause
     * @throws SQLException Exception while performing database update.
     * @return   The number of rows updated
     */
    public static int update(DBConnection conn, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // All three arguments are required. A null in any of them ends in an SQLException before
        // anything is normalized.
        if ((conn != null) && (htinput != null) && (htWhereClause != null)) {

            if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(conn, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }
            if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(conn, (String)htinput.get(getColumnInfo("MODEL_ID")))));
            }

            // Vendor and model names are resolved in the where clause as well as in the new
            // values. Both caller tables are changed in place.
            if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
            htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(conn, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
            }
            if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
            htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(conn, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
            }
            // Unlike the instance update methods, the where clause is used as given, with no check
            // for NAME or NAME_FORMAT. It can therefore match any number of rows.
            return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM", conn, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }




    /**
     * A convenience method  for deleting row of rows from the database.
     *
     * @param   con  A valid DBConnection object
     * @param   htWhereClause  column names and values for creating the where clause
     * @throws SQLException Exception while performing database delete.
     * @return   The number of rows deleted
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // No key columns are required here. Whatever columns the caller supplies form the where
        // clause, and every matching row is deleted.
        if ((con != null) && (htWhereClause != null)) {

            if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
            htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
            }
            if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
            htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
            }


            // The return value is the number of rows removed, which can be more than one.
            return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /*****************************************************************************
     * set the attributes of this class from the database
     *****************************************************************************/
    @Override
    protected void setFields(DBConnection conn, DBResultSet DBrs)
            throws SQLException {
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
        setAvailableCapacity(DBrs.getLong("AVAILABLE_CAPACITY"));
        setBackendStorageCapacity(DBrs.getLong("BACKEND_STORAGE_CAPACITY"));
        setVendorId(DBrs.getShort("VENDOR_ID"));
        // The vendor name is looked up from m_VendorId, so setVendorId must run first. Otherwise
        // the name would belong to whatever id the object held before.
        setVendor(Normalizer.VendorGetName(conn, m_VendorId)) ;
        setModelId(DBrs.getShort("MODEL_ID"));
        // The same ordering applies here: the model name is resolved from the id set on the line
        // above.
        setModel(Normalizer.ModelGetName(conn, m_ModelId));

        // The key fields are loaded after vendor and model, so a later update or delete on this
        // object targets the row that was read.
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
        // The double columns are read with getDouble, matching the double fields that
        // setNonKeyValues writes.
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
        setTurboPerformance(DBrs.getString("TURBO_PERFORMANCE"));
        setNCPUs(DBrs.getInt("N_CPUS"));
        setCabType(DBrs.getString("CAB_TYPE"));
        setTurboPerformance(DBrs.getString("TURBO_PERFORMANCE"));
    }

}
