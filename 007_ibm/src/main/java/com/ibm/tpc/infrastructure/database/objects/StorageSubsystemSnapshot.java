/*
 * Maps one row of the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT table to an object and runs insert, update,
 * delete and lookup against it through DBQueryAssistant. Rows are keyed by NAME, NAME_FORMAT and
 * SNAPSHOT_ID. The instance methods build the key from fields and throw SQLException when a key is
 * unset, while the static and map-taking forms work on caller-supplied ColumnInfo maps. Vendor and
 * model travel as names: before each write or lookup Normalizer turns a name into its numeric id,
 * and setFields turns the stored id back into a name when a row is read. The instance methods
 * share the inherited htColsAndValues and htWhereClause maps and clear them at the start of each
 * call, and a nested cursor walks multi-row results.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Table: T_RES_STORAGE_SUBSYSTEM_SNAPSHOT
 *
 */
public class StorageSubsystemSnapshot extends TResStorageSubsystemSnapshotTable {
    
    /**
     * Vendor name for this row. When it is non-null, insert, update, delete and retrieve pass it
     * to Normalizer.VendorGetID and overwrite m_VendorId with the result before building any
     * column map. setFields fills it from the stored id, so a row read from the table carries its
     * name.
     */
    private String m_VendorId_str;
    /**
     * Model name, handled like the vendor name but through Normalizer.ModelGetID on the way in and
     * Normalizer.ModelGetName on the way out.
     */
    private String m_ModelId_str;

    /**
     * A name set here takes precedence over any id given through setVendorId or the long
     * constructor. The instance write and lookup methods resolve the name and replace m_VendorId
     * with the resolved id.
     */
    public void setVendor(String el) {
        this.m_VendorId_str = el;
    }

    public String getVendor() {
        return this.m_VendorId_str;
    }

    /**
     * Same precedence rule as setVendor, applied to m_ModelId.
     */
    public void setModel(String el) {
        this.m_ModelId_str = el;
    }

    public String getModel() {
        return this.m_ModelId_str;
    }

    /**
     * Cursor over the rows that match a where-clause map. Vendor and model names in that map are
     * turned into ids before the inherited DBCursor builds the query. Reading each row goes
     * through setFields, which calls Normalizer twice more to restore the names.
     */
    public static class StorageSubsystemSnapshotCursor extends DBCursor {
        /**
         * Reusable holder returned by getAttributes. It is overwritten on every call, so callers
         * that keep rows must copy them or use getObject.
         */
        private StorageSubsystemSnapshot element = new StorageSubsystemSnapshot();
        /**
         * Kept for setFields, which needs the connection to resolve vendor and model names for
         * each row.
         */
        private DBConnection con;

        /**
         * Rewrites the caller's map in place and returns the same map: a VENDOR_ID or MODEL_ID
         * name is replaced with String.valueOf of its numeric id. A null map returns null, which
         * the super constructor then receives, and absent keys are left alone. Each present value
         * must be a String, or the cast throws ClassCastException. Example: an entry VENDOR_ID
         * mapped to a vendor name becomes VENDOR_ID mapped to that vendor's id as decimal text, so
         * the caller's map no longer holds the name afterward.
         */
        private static Hashtable normalize(DBConnection con,
                                           Hashtable htWhereClause) throws SQLException {
            if (htWhereClause == null) {
                return null;
            }
            if (htWhereClause.get(TResStorageSubsystemSnapshotTable.getColumnInfo("VENDOR_ID")) !=
                null) {
                htWhereClause.put(TResStorageSubsystemSnapshotTable.getColumnInfo("VENDOR_ID"),
                                  String.valueOf(Normalizer.VendorGetID(con,
                                                                        (String)htWhereClause.get(TResStorageSubsystemSnapshotTable.getColumnInfo("VENDOR_ID")))));
            }
            if (htWhereClause.get(TResStorageSubsystemSnapshotTable.getColumnInfo("MODEL_ID")) !=
                null) {
                htWhereClause.put(TResStorageSubsystemSnapshotTable.getColumnInfo("MODEL_ID"),
                                  String.valueOf(Normalizer.ModelGetID(con,
                                                                       (String)htWhereClause.get(TResStorageSubsystemSnapshotTable.getColumnInfo("MODEL_ID")))));
            }
            return htWhereClause;
        }

        public StorageSubsystemSnapshotCursor(DBConnection con,
                                       Hashtable<ColumnInfo, Object> htWhereClause,
                                       Vector<String> columns) throws SQLException {

            // normalize runs inside the super call because Java requires the super constructor to
            // be the first statement. The where clause therefore already holds ids when DBCursor
            // sees it.
            super("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con,
                  normalize(con, htWhereClause) ,columns);
            this.con = con;
        }

        /**
         * Builds a fresh object from the current row on each call, so the results stay independent
         * of later rows. Returns null when the inherited result set DBrs is null, and does not
         * move the cursor itself.
         */
        public StorageSubsystemSnapshot getObject() throws SQLException {
            StorageSubsystemSnapshot el = null;
            if (DBrs != null) {
                el = new StorageSubsystemSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Fills the single shared element instead of allocating a new object. Every call returns
         * the same instance, so a reference kept from an earlier row shows the latest row's values
         * after the next call.
         */
        public StorageSubsystemSnapshot getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }

            // No result set: null, the same signal getObject gives.
            return null;
        }
    }
    /**
     * Factory for the cursor. The where-clause map may be null and is rewritten in place by the
     * cursor's normalize step; the columns vector is handed on to DBCursor.
     */
    public static StorageSubsystemSnapshotCursor getCursor(DBConnection con,
                                                    Hashtable<ColumnInfo, Object> htWhereClause,
                                                    Vector<String> columns) throws SQLException {
        return new StorageSubsystemSnapshotCursor(con, htWhereClause, columns);
    }
    
    /**
     * Calls the inherited clear() before anything is set. Callers must then set NAME, NAME_FORMAT
     * and SNAPSHOT_ID before insert, update, delete or retrieve, because those methods throw
     * SQLException when a key holds its unset marker.
     */
    public StorageSubsystemSnapshot() {
        clear();
    }

    /**
     * Builds a fully populated row. clear() runs first, so inherited state is reset before the
     * assignments. Vendor and model are taken here as numeric ids and the two name fields stay
     * null, so later writes use these ids as given instead of looking names up. Passing a field's
     * unset marker, for example Long.MIN_VALUE for a long column, keeps that column out of insert
     * and update.
     */
    public StorageSubsystemSnapshot(int SnapshotId, int SubsystemId, long AllocatedCapacity,
                                    long AvailableCapacity, long BackendStorageCapacity,
                                    short VendorId, short ModelId, String Name, short NameFormat,
                                    long Cache, long Nvs, long DgFreespace, int NDisks, int NLuns,
                                    Timestamp LastProbeTime, String ProbeStatus, int GroupId,
                                    int ProbingHostId, long VgCapacity, long VgFreespace,
                                    short OsType, String ProductStates, String Type,
                                    String IpAddress, String CodeLevel, String SerialNumber,
                                    int PhysicalPackageId, double LgldiskAssignedCapacity,
                                    double LunCapacityZos, String DisplayName, short Detectable,
                                    int OperationalStatus, short ConsolidatedStatus,
                                    short PropagatedStatus, String UserAttrib1, String UserAttrib2,
                                    String UserAttrib3, Timestamp ChangedTimestamp,
                                    String AccessInfo, String UserProvidedName,
                                    String UserProvidedLocation, int CollectionStatus,
                                    Timestamp UpdateTimestamp, String TimeZone,
                                    long VgRealConfiguredSpace, long VgRealFreeSpace,
                                    short SfConfiguration, short CredentialStatus,
                                    String NameAlias, double DiskCapacity, long LunCapacity,
                                    long ProvidedBackendCapacity, long Overhead,
                                    long UsableLunCapacity, double PhysicalDiskCapacity,
                                    double DatamgrVisibleLunCapacity, int SnapshotToId,
                                    short AckStatus, long UnallocatableSpace,
                                    short IsCompressionActive, long UsedVolumeSpace,
                                    long VolumeSpace, String DisplayProductLabel,
                                    String DisplayMachineType, String DisplayModelNumber, int NCpus,
                                    short EasyTierMode, short EasyTierMonitorMode, String CabType,
                                    String TurboPerformance, int NumUnprotectedVolumes,
                                    int NumProtectedVolumes, int NumMirroredVolumes,
                                    long ProvidedBackendRealCapacity, int CapWarning,
                                    short LimitWarning, int CapCritical, short LimitCritical,
                                    int CapZero, double PredQuality, int RaCount, double RaSlope,
                                    double RaIntercept, short LicenseModel, short EnclosureCount,
                                    short UserDefinedLicense, double DeduplicationFactor,
                                    double CompressionFactor, long EffCapacityTotal,
                                    long EffCapacityAlloc, long UnreducedCapacity,
                                    short AllowCollectLogs, long ThinProvisioningSavings,
                                    long CompressionSavings, long DeduplicationSavings,
                                    long DataReductionSavings, long DriveCompressionSavings,
                                    double DriveCompressionSavingPercent, double MonthlyGrowthPct,
                                    long MonthlyGrowthGib, long OverheadCapacity) {
        clear();
        this.m_SnapshotId = SnapshotId;
        this.m_SubsystemId = SubsystemId;
        this.m_AllocatedCapacity = AllocatedCapacity;
        this.m_AvailableCapacity = AvailableCapacity;
        this.m_BackendStorageCapacity = BackendStorageCapacity;
        // Ids, not names: unlike the write methods, nothing here calls Normalizer.
        this.m_VendorId = VendorId;
        this.m_ModelId = ModelId;
        this.m_Name = Name;
        this.m_NameFormat = NameFormat;
        this.m_Cache = Cache;
        this.m_Nvs = Nvs;
        this.m_DgFreespace = DgFreespace;
        this.m_NDisks = NDisks;
        this.m_NLuns = NLuns;
        this.m_LastProbeTime = LastProbeTime;
        this.m_ProbeStatus = ProbeStatus;
        this.m_GroupId = GroupId;
        this.m_ProbingHostId = ProbingHostId;
        this.m_VgCapacity = VgCapacity;
        this.m_VgFreespace = VgFreespace;
        this.m_OsType = OsType;
        this.m_ProductStates = ProductStates;
        this.m_Type = Type;
        this.m_IpAddress = IpAddress;
        this.m_CodeLevel = CodeLevel;
        this.m_SerialNumber = SerialNumber;
        this.m_PhysicalPackageId = PhysicalPackageId;
        this.m_LgldiskAssignedCapacity = LgldiskAssignedCapacity;
        this.m_LunCapacityZos = LunCapacityZos;
        this.m_DisplayName = DisplayName;
        this.m_Detectable = Detectable;
        this.m_OperationalStatus = OperationalStatus;
        this.m_ConsolidatedStatus = ConsolidatedStatus;
        this.m_PropagatedStatus = PropagatedStatus;
        this.m_UserAttrib1 = UserAttrib1;
        this.m_UserAttrib2 = UserAttrib2;
        this.m_UserAttrib3 = UserAttrib3;
        this.m_ChangedTimestamp = ChangedTimestamp;
        this.m_AccessInfo = AccessInfo;
        this.m_UserProvidedName = UserProvidedName;
        this.m_UserProvidedLocation = UserProvidedLocation;
        this.m_CollectionStatus = CollectionStatus;
        this.m_UpdateTimestamp = UpdateTimestamp;
        this.m_TimeZone = TimeZone;
        this.m_VgRealConfiguredSpace = VgRealConfiguredSpace;
        this.m_VgRealFreeSpace = VgRealFreeSpace;
        this.m_SfConfiguration = SfConfiguration;
        this.m_CredentialStatus = CredentialStatus;
        this.m_NameAlias = NameAlias;
        this.m_DiskCapacity = DiskCapacity;
        this.m_LunCapacity = LunCapacity;
        this.m_ProvidedBackendCapacity = ProvidedBackendCapacity;
        this.m_Overhead = Overhead;
        this.m_UsableLunCapacity = UsableLunCapacity;
        this.m_PhysicalDiskCapacity = PhysicalDiskCapacity;
        this.m_DatamgrVisibleLunCapacity = DatamgrVisibleLunCapacity;
        this.m_SnapshotToId = SnapshotToId;
        this.m_AckStatus = AckStatus;
        this.m_UnallocatableSpace = UnallocatableSpace;
        this.m_IsCompressionActive = IsCompressionActive;
        this.m_UsedVolumeSpace = UsedVolumeSpace;
        this.m_VolumeSpace = VolumeSpace;
        this.m_DisplayProductLabel = DisplayProductLabel;
        this.m_DisplayMachineType = DisplayMachineType;
        this.m_DisplayModelNumber = DisplayModelNumber;
        this.m_NCpus = NCpus;
        this.m_EasyTierMode = EasyTierMode;
        this.m_EasyTierMonitorMode = EasyTierMonitorMode;
        this.m_CabType = CabType;
        this.m_TurboPerformance = TurboPerformance;
        this.m_NumUnprotectedVolumes = NumUnprotectedVolumes;
        this.m_NumProtectedVolumes = NumProtectedVolumes;
        this.m_NumMirroredVolumes = NumMirroredVolumes;
        this.m_ProvidedBackendRealCapacity = ProvidedBackendRealCapacity;
        this.m_CapWarning = CapWarning;
        this.m_LimitWarning = LimitWarning;
        this.m_CapCritical = CapCritical;
        this.m_LimitCritical = LimitCritical;
        this.m_CapZero = CapZero;
        this.m_PredQuality = PredQuality;
        this.m_RaCount = RaCount;
        this.m_RaSlope = RaSlope;
        this.m_RaIntercept = RaIntercept;
        this.m_LicenseModel = LicenseModel;
        this.m_EnclosureCount = EnclosureCount;
        this.m_UserDefinedLicense = UserDefinedLicense;
        this.m_DeduplicationFactor = DeduplicationFactor;
        this.m_CompressionFactor = CompressionFactor;
        this.m_EffCapacityTotal = EffCapacityTotal;
        this.m_EffCapacityAlloc = EffCapacityAlloc;
        this.m_UnreducedCapacity = UnreducedCapacity;
        this.m_AllowCollectLogs = AllowCollectLogs;
        this.m_ThinProvisioningSavings = ThinProvisioningSavings;
        this.m_CompressionSavings = CompressionSavings;
        this.m_DeduplicationSavings = DeduplicationSavings;
        this.m_DataReductionSavings = DataReductionSavings;
        this.m_DriveCompressionSavings = DriveCompressionSavings;
        this.m_DriveCompressionSavingPercent = DriveCompressionSavingPercent;
        this.m_MonthlyGrowthPct = MonthlyGrowthPct;
        this.m_MonthlyGrowthGib = MonthlyGrowthGib;
        this.m_OverheadCapacity = OverheadCapacity;
    }

    /**
     * Adds every non-key column whose field is not at its type's unset marker to the given map.
     * NAME, NAME_FORMAT and SNAPSHOT_ID are left to the callers, which put them in the right map
     * first. Numbers go in as decimal text, while strings and timestamps go in as the objects
     * themselves. insert and update both build their column list here, so skipping a field here
     * leaves it out of both.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        // SUBSYSTEM_ID is an int column, so its unset marker is Integer.MIN_VALUE. For example, 42
        // goes in as "42" and Integer.MIN_VALUE adds no entry.
        if (m_SubsystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),
                                String.valueOf(m_SubsystemId));
        }
        // Long columns use Long.MIN_VALUE as the unset marker. A field left at that value means
        // the column is omitted from the insert or update, not written as that number.
        if (m_AllocatedCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"),
                                String.valueOf(m_AllocatedCapacity));
        }
        if (m_AvailableCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("AVAILABLE_CAPACITY"),
                                String.valueOf(m_AvailableCapacity));
        }
        if (m_BackendStorageCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("BACKEND_STORAGE_CAPACITY"),
                                String.valueOf(m_BackendStorageCapacity));
        }
        // Short columns use -32768, which is Short.MIN_VALUE, as the unset marker. The id tested
        // here already reflects any name resolution, because insert and update resolve
        // m_VendorId_str before calling this method.
        if (m_VendorId != -32768) {
            htColsAndValues.put(getColumnInfo("VENDOR_ID"),
                                String.valueOf(m_VendorId));
        }
        if (m_ModelId != -32768) {
            htColsAndValues.put(getColumnInfo("MODEL_ID"),
                                String.valueOf(m_ModelId));
        }
        if (m_Cache != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CACHE"), String.valueOf(m_Cache));
        }
        if (m_Nvs != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NVS"), String.valueOf(m_Nvs));
        }
        if (m_DgFreespace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DG_FREESPACE"),
                                String.valueOf(m_DgFreespace));
        }
        if (m_NDisks != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("N_DISKS"),
                                String.valueOf(m_NDisks));
        }
        if (m_NLuns != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("N_LUNS"), String.valueOf(m_NLuns));
        }
        // Timestamps are put as Timestamp objects, not text. The != test compares references with
        // DBConstants.INVALID_TIMESTAMP_VALUE.
        if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"),
                                m_LastProbeTime);
        }
        // Strings go in unchanged, and != compares references. A string counts as unset only when
        // it is the DBConstants.INVALID_STRING_VALUE object itself, so an equal but distinct
        // string is written.
        if (m_ProbeStatus != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBE_STATUS"),
                                m_ProbeStatus);
        }
        if (m_GroupId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("GROUP_ID"),
                                String.valueOf(m_GroupId));
        }
        if (m_ProbingHostId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBING_HOST_ID"),
                                String.valueOf(m_ProbingHostId));
        }
        if (m_VgCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VG_CAPACITY"),
                                String.valueOf(m_VgCapacity));
        }
        if (m_VgFreespace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VG_FREESPACE"),
                                String.valueOf(m_VgFreespace));
        }
        // OS_TYPE follows the short rule: the value -32768 can never be written through this
        // method, while any other short, including 0, is.
        if (m_OsType != -32768) {
            htColsAndValues.put(getColumnInfo("OS_TYPE"),
                                String.valueOf(m_OsType));
        }
        if (m_ProductStates != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PRODUCT_STATES"),
                                m_ProductStates);
        }
        if (m_Type != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("TYPE"), m_Type);
        }
        if (m_IpAddress != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
        }
        if (m_CodeLevel != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CODE_LEVEL"), m_CodeLevel);
        }
        if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"),
                                m_SerialNumber);
        }
        if (m_PhysicalPackageId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PHYSICAL_PACKAGE_ID"),
                                String.valueOf(m_PhysicalPackageId));
        }
        // Double columns use Double.MIN_VALUE, the smallest positive double, as the unset marker,
        // so 0.0 and negative values are written.
        if (m_LgldiskAssignedCapacity != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LGLDISK_ASSIGNED_CAPACITY"),
                                String.valueOf(m_LgldiskAssignedCapacity));
        }
        if (m_LunCapacityZos != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LUN_CAPACITY_ZOS"),
                                String.valueOf(m_LunCapacityZos));
        }
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),
                                m_DisplayName);
        }
        if (m_Detectable != -32768) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"),
                                String.valueOf(m_Detectable));
        }
        if (m_OperationalStatus != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),
                                String.valueOf(m_OperationalStatus));
        }
        if (m_ConsolidatedStatus != -32768) {
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),
                                String.valueOf(m_ConsolidatedStatus));
        }
        if (m_PropagatedStatus != -32768) {
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),
                                String.valueOf(m_PropagatedStatus));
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
        if (m_ChangedTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("CHANGED_TIMESTAMP"),
                                m_ChangedTimestamp);
        }
        if (m_AccessInfo != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("ACCESS_INFO"),
                                m_AccessInfo);
        }
        if (m_UserProvidedName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_PROVIDED_NAME"),
                                m_UserProvidedName);
        }
        if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"),
                                m_UserProvidedLocation);
        }
        if (m_CollectionStatus != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COLLECTION_STATUS"),
                                String.valueOf(m_CollectionStatus));
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
                                m_UpdateTimestamp);
        }
        if (m_TimeZone != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("TIME_ZONE"), m_TimeZone);
        }
        if (m_VgRealConfiguredSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VG_REAL_CONFIGURED_SPACE"),
                                String.valueOf(m_VgRealConfiguredSpace));
        }
        if (m_VgRealFreeSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VG_REAL_FREE_SPACE"),
                                String.valueOf(m_VgRealFreeSpace));
        }
        if (m_SfConfiguration != -32768) {
            htColsAndValues.put(getColumnInfo("SF_CONFIGURATION"),
                                String.valueOf(m_SfConfiguration));
        }
        if (m_CredentialStatus != -32768) {
            htColsAndValues.put(getColumnInfo("CREDENTIAL_STATUS"),
                                String.valueOf(m_CredentialStatus));
        }
        if (m_NameAlias != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME_ALIAS"), m_NameAlias);
        }
        // DISK_CAPACITY is a double column while LUN_CAPACITY just below is a long, so each is
        // tested against its own type's marker.
        if (m_DiskCapacity != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_CAPACITY"),
                                String.valueOf(m_DiskCapacity));
        }
        if (m_LunCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LUN_CAPACITY"),
                                String.valueOf(m_LunCapacity));
        }
        if (m_ProvidedBackendCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROVIDED_BACKEND_CAPACITY"),
                                String.valueOf(m_ProvidedBackendCapacity));
        }
        if (m_Overhead != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OVERHEAD"),
                                String.valueOf(m_Overhead));
        }
        if (m_UsableLunCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("USABLE_LUN_CAPACITY"),
                                String.valueOf(m_UsableLunCapacity));
        }
        if (m_PhysicalDiskCapacity != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PHYSICAL_DISK_CAPACITY"),
                                String.valueOf(m_PhysicalDiskCapacity));
        }
        if (m_DatamgrVisibleLunCapacity !=
            Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DATAMGR_VISIBLE_LUN_CAPACITY"),
                                String.valueOf(m_DatamgrVisibleLunCapacity));
        }
        // SNAPSHOT_TO_ID is an ordinary non-key column here; only SNAPSHOT_ID belongs to the key.
        if (m_SnapshotToId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),
                                String.valueOf(m_SnapshotToId));
        }
        if (m_AckStatus != -32768) {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"),
                                String.valueOf(m_AckStatus));
        }
        if (m_UnallocatableSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"),
                                String.valueOf(m_UnallocatableSpace));
        }
        if (m_IsCompressionActive != -32768) {
            htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"),
                                String.valueOf(m_IsCompressionActive));
        }
        if (m_UsedVolumeSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("USED_VOLUME_SPACE"),
                                String.valueOf(m_UsedVolumeSpace));
        }
        if (m_VolumeSpace != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLUME_SPACE"),
                                String.valueOf(m_VolumeSpace));
        }
        if (m_DisplayProductLabel != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISPLAY_PRODUCT_LABEL"),
                                m_DisplayProductLabel);
        }
        if (m_DisplayMachineType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISPLAY_MACHINE_TYPE"),
                                m_DisplayMachineType);
        }
        if (m_DisplayModelNumber != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISPLAY_MODEL_NUMBER"),
                                m_DisplayModelNumber);
        }
        if (m_NCpus != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("N_CPUS"), String.valueOf(m_NCpus));
        }
        if (m_EasyTierMode != -32768) {
            htColsAndValues.put(getColumnInfo("EASY_TIER_MODE"),
                                String.valueOf(m_EasyTierMode));
        }
        if (m_EasyTierMonitorMode != -32768) {
            htColsAndValues.put(getColumnInfo("EASY_TIER_MONITOR_MODE"),
                                String.valueOf(m_EasyTierMonitorMode));
        }
        if (m_CabType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CAB_TYPE"), m_CabType);
        }
        if (m_TurboPerformance != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("TURBO_PERFORMANCE"),
                                m_TurboPerformance);
        }
        if (m_NumUnprotectedVolumes != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_UNPROTECTED_VOLUMES"),
                                String.valueOf(m_NumUnprotectedVolumes));
        }
        if (m_NumProtectedVolumes != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_PROTECTED_VOLUMES"),
                                String.valueOf(m_NumProtectedVolumes));
        }
        if (m_NumMirroredVolumes != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_MIRRORED_VOLUMES"),
                                String.valueOf(m_NumMirroredVolumes));
        }
        if (m_ProvidedBackendRealCapacity !=
            Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROVIDED_BACKEND_REAL_CAPACITY"),
                                String.valueOf(m_ProvidedBackendRealCapacity));
        }
        if (m_CapWarning != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CAP_WARNING"),
                                String.valueOf(m_CapWarning));
        }
        if (m_LimitWarning != -32768) {
            htColsAndValues.put(getColumnInfo("LIMIT_WARNING"),
                                String.valueOf(m_LimitWarning));
        }
        if (m_CapCritical != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CAP_CRITICAL"),
                                String.valueOf(m_CapCritical));
        }
        if (m_LimitCritical != -32768) {
            htColsAndValues.put(getColumnInfo("LIMIT_CRITICAL"),
                                String.valueOf(m_LimitCritical));
        }
        if (m_CapZero != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CAP_ZERO"),
                                String.valueOf(m_CapZero));
        }
        // PRED_QUALITY, RA_SLOPE and RA_INTERCEPT are doubles, and String.valueOf writes them in
        // Java's double text form. For example, 0.5 becomes "0.5" and 1e-7 becomes "1.0E-7".
        if (m_PredQuality != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PRED_QUALITY"),
                                String.valueOf(m_PredQuality));
        }
        // RA_COUNT is an int, so it uses Integer.MIN_VALUE, unlike the double columns around it.
        if (m_RaCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RA_COUNT"),
                                String.valueOf(m_RaCount));
        }
        if (m_RaSlope != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RA_SLOPE"),
                                String.valueOf(m_RaSlope));
        }
        if (m_RaIntercept != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RA_INTERCEPT"),
                                String.valueOf(m_RaIntercept));
        }
        if (m_LicenseModel != -32768) {
            htColsAndValues.put(getColumnInfo("LICENSE_MODEL"),
                                String.valueOf(m_LicenseModel));
        }
        if (m_EnclosureCount != -32768) {
            htColsAndValues.put(getColumnInfo("ENCLOSURE_COUNT"),
                                String.valueOf(m_EnclosureCount));
        }
        if (m_UserDefinedLicense != -32768) {
            htColsAndValues.put(getColumnInfo("USER_DEFINED_LICENSE"),
                                String.valueOf(m_UserDefinedLicense));
        }
        if (m_DeduplicationFactor != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEDUPLICATION_FACTOR"),
                                String.valueOf(m_DeduplicationFactor));
        }
        if (m_CompressionFactor != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPRESSION_FACTOR"),
                                String.valueOf(m_CompressionFactor));
        }
        if (m_EffCapacityTotal != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("EFF_CAPACITY_TOTAL"),
                                String.valueOf(m_EffCapacityTotal));
        }
        if (m_EffCapacityAlloc != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("EFF_CAPACITY_ALLOC"),
                                String.valueOf(m_EffCapacityAlloc));
        }
        if (m_UnreducedCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UNREDUCED_CAPACITY"),
                                String.valueOf(m_UnreducedCapacity));
        }
        if (m_AllowCollectLogs != -32768) {
            htColsAndValues.put(getColumnInfo("ALLOW_COLLECT_LOGS"),
                                String.valueOf(m_AllowCollectLogs));
        }
        if (m_ThinProvisioningSavings != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("THIN_PROVISIONING_SAVINGS"),
                                String.valueOf(m_ThinProvisioningSavings));
        }
        if (m_CompressionSavings != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPRESSION_SAVINGS"),
                                String.valueOf(m_CompressionSavings));
        }
        if (m_DeduplicationSavings != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEDUPLICATION_SAVINGS"),
                                String.valueOf(m_DeduplicationSavings));
        }
        if (m_DataReductionSavings != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DATA_REDUCTION_SAVINGS"),
                                String.valueOf(m_DataReductionSavings));
        }
        if (m_DriveCompressionSavings != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DRIVE_COMPRESSION_SAVINGS"),
                                String.valueOf(m_DriveCompressionSavings));
        }
        // The percentage is written as given; nothing here checks that it lies between 0 and 100.
        if (m_DriveCompressionSavingPercent !=
            Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DRIVE_COMPRESSION_SAVING_PERCENT"),
                                String.valueOf(m_DriveCompressionSavingPercent));
        }
        if (m_MonthlyGrowthPct != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MONTHLY_GROWTH_PCT"),
                                String.valueOf(m_MonthlyGrowthPct));
        }
        if (m_MonthlyGrowthGib != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MONTHLY_GROWTH_GIB"),
                                String.valueOf(m_MonthlyGrowthGib));
        }
        // Last column. A column added to the table needs its own check here as well as a line in
        // setFields, or insert and update leave it out.
        if (m_OverheadCapacity != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OVERHEAD_CAPACITY"),
                                String.valueOf(m_OverheadCapacity));
        }

    }

    /**
     * Inserts this object as one row, in a fixed order. The shared htColsAndValues map is cleared
     * so nothing from an earlier call leaks in, and vendor and model names are resolved to ids.
     * The three key columns are then checked and added, and setNonKeyValues adds every other
     * column that is not at its unset marker. Returns whatever DBQueryAssistant.performInsert
     * reports.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        // Name lookup happens before the key checks, so an object that lacks a key still makes its
        // Normalizer calls before the SQLException.
        if (this.m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, this.m_VendorId_str);
        }
        if (this.m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, this.m_ModelId_str);
        }
        // Keys are required. An unset NAME, NAME_FORMAT or SNAPSHOT_ID aborts with SQLException
        // before anything is sent, possibly leaving htColsAndValues partly filled with the keys
        // checked so far.
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        // NAME_FORMAT uses the short marker -32768 and is stored as decimal text; for example, 3
        // becomes "3".
        if (m_NameFormat == -32768)
            throw new SQLException("ERROR: key NAME_FORMAT not found");
        htColsAndValues.put(getColumnInfo("NAME_FORMAT"),
                            String.valueOf(m_NameFormat));
        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
                            String.valueOf(m_SnapshotId));
        // The key columns are not among those setNonKeyValues writes, so each appears once.
        // Example: keys set, m_Cache = 4096 and every other field at its marker gives NAME,
        // NAME_FORMAT, SNAPSHOT_ID and CACHE="4096".
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con,
                                               htColsAndValues);
    }
    
    /**
     * Map form of insert; this object's fields are not used. The caller's map is rewritten in
     * place so that vendor and model names become id text. Only the presence of the three keys is
     * checked before the whole map is inserted as given, and other entries are neither filtered
     * nor validated. Values under VENDOR_ID and MODEL_ID must be Strings holding names, or the
     * cast throws ClassCastException.
     */
    @Override
    public boolean insert(DBConnection con,
                          Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        // A null connection or map is rejected here, before any lookup.
        if (con == null || (htinput == null))
            throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"),
                        String.valueOf(Normalizer.VendorGetID(con,
                                                              (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        }
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"),
                        String.valueOf(Normalizer.ModelGetID(con,
                                                             (String)htinput.get(getColumnInfo("MODEL_ID")))));
        }
        // Presence only: a key mapped to any non-null value passes, whatever its type.
        if (htinput.get(getColumnInfo("NAME")) == null)
            throw new SQLException(" ERROR: key NAME not found");
        if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
            throw new SQLException(" ERROR: key NAME_FORMAT not found");
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        return DBQueryAssistant.performInsert("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con,
                                               htinput);
    }

    /**
     * Updates the row whose NAME, NAME_FORMAT and SNAPSHOT_ID match this object's fields, setting
     * every non-key column that is not at its unset marker. Both shared maps are cleared first.
     * The keys go only to the where clause, so this form cannot change them. Returns the int from
     * DBQueryAssistant.performUpdate.
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (this.m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, this.m_VendorId_str);
        }
        if (this.m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, this.m_ModelId_str);
        }
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (m_NameFormat == -32768)
            throw new SQLException("ERROR: key NAME_FORMAT not found");
        // NAME_FORMAT and SNAPSHOT_ID are matched as decimal text and NAME as the string itself,
        // the same forms insert writes.
        htWhereClause.put(getColumnInfo("NAME_FORMAT"),
                          String.valueOf(m_NameFormat));
        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                          String.valueOf(m_SnapshotId));
        // When every non-key field is at its marker, the set map passed below is empty.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con,
                                               htColsAndValues, htWhereClause);
    }

    /**
     * Map form of update. Names under VENDOR_ID and MODEL_ID are replaced with id text in the
     * caller's map, and the three keys are copied from that map into the shared htWhereClause. The
     * whole map, keys included, is then passed as the set list, so the key columns are set to the
     * same values they are matched on. Missing keys raise SQLException after the map has already
     * been rewritten.
     */
    @Override
    public int update(DBConnection con,
                      Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con == null || (htinput == null))
            throw new SQLException("ERROR invalid input");
        // Only the where map is cleared; htColsAndValues is untouched because the caller's map
        // serves as the set list.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"),
                        String.valueOf(Normalizer.VendorGetID(con,
                                                              (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        }
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"),
                        String.valueOf(Normalizer.ModelGetID(con,
                                                             (String)htinput.get(getColumnInfo("MODEL_ID")))));
        }
        // Checks run in key order, so when several keys are missing the message names the first
        // absent one of NAME, NAME_FORMAT and SNAPSHOT_ID.
        if (htinput.get(getColumnInfo("NAME")) == null)
            throw new SQLException(" ERROR: key NAME not found");
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
            throw new SQLException(" ERROR: key NAME_FORMAT not found");
        htWhereClause.put(getColumnInfo("NAME_FORMAT"),
                          htinput.get(getColumnInfo("NAME_FORMAT")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                          htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con,
                                               htinput, htWhereClause);
    }

    /**
     * Deletes the row identified by this object's three key fields. Non-key fields, including the
     * resolved vendor and model ids, are not part of the match.
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (this.m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, this.m_VendorId_str);
        }
        if (this.m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, this.m_ModelId_str);
        }
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (m_NameFormat == -32768)
            throw new SQLException("ERROR: key NAME_FORMAT not found");
        htWhereClause.put(getColumnInfo("NAME_FORMAT"),
                          String.valueOf(m_NameFormat));
        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                          String.valueOf(m_SnapshotId));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con,
                                               htWhereClause);
    }

    /**
     * Map form of delete. Only NAME, NAME_FORMAT and SNAPSHOT_ID from the caller's map reach the
     * where clause. Other entries, including the rewritten VENDOR_ID and MODEL_ID, do not restrict
     * the delete.
     */
    @Override
    public int delete(DBConnection con,
                      Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con == null || (htinput == null))
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"),
                        String.valueOf(Normalizer.VendorGetID(con,
                                                              (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        }
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"),
                        String.valueOf(Normalizer.ModelGetID(con,
                                                             (String)htinput.get(getColumnInfo("MODEL_ID")))));
        }
        if (htinput.get(getColumnInfo("NAME")) == null)
            throw new SQLException(" ERROR: key NAME not found");
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
            throw new SQLException(" ERROR: key NAME_FORMAT not found");
        htWhereClause.put(getColumnInfo("NAME_FORMAT"),
                          htinput.get(getColumnInfo("NAME_FORMAT")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                          htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con,
                                              htWhereClause);
    }

    /**
     * Loads the row that matches this object's three key fields into this object. When a row is
     * found it overwrites every field, vendor and model names included, and returns true.
     * Otherwise it returns false and leaves the fields as they were.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (this.m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, this.m_VendorId_str);
        }
        if (this.m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, this.m_ModelId_str);
        }
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key NAME not found");
        htWhereClause.put(getColumnInfo("NAME"), m_Name);
        if (m_NameFormat == -32768)
            throw new SQLException("ERROR: key NAME_FORMAT not found");
        htWhereClause.put(getColumnInfo("NAME_FORMAT"),
                          String.valueOf(m_NameFormat));
        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                          String.valueOf(m_SnapshotId));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // Declared outside try so that finally can close the statement. It stays null if
        // performRetrieve throws, and the null check then skips the close.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs =
                DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htWhereClause,
                                                 null);
            // next() is called once, so if the keys matched several rows only the first would be
            // loaded.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // The close runs whether a row was found, none matched, or setFields threw.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Static lookup by key map, using a fresh local where map. It returns a new object filled from
     * the first matching row, or null when nothing matches. The caller's map is still rewritten in
     * place for VENDOR_ID and MODEL_ID, and only the three keys are used to match.
     */
    public static StorageSubsystemSnapshot retrieve(DBConnection con,
                                                    Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if (con == null || (htinput == null))
            throw new SQLException("ERROR invalid input");
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        StorageSubsystemSnapshot el = null;
        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"),
                        String.valueOf(Normalizer.VendorGetID(con,
                                                              (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        }
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"),
                        String.valueOf(Normalizer.ModelGetID(con,
                                                             (String)htinput.get(getColumnInfo("MODEL_ID")))));
        }
        if (htinput.get(getColumnInfo("NAME")) == null)
            throw new SQLException(" ERROR: key NAME not found");
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
            throw new SQLException(" ERROR: key NAME_FORMAT not found");
        htWhereClause.put(getColumnInfo("NAME_FORMAT"),
                          htinput.get(getColumnInfo("NAME_FORMAT")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                          htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try {
            DBrs =
                DBQueryAssistant.performRetrieve("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htWhereClause,
                                                 null);
            // A new object is created only when a row exists, so a null return tells the caller
            // nothing matched.
            if (DBrs.next()) {
                el = new StorageSubsystemSnapshot();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * Bulk update with an arbitrary where clause. Names in both maps are rewritten to id text in
     * place. No key is required, so the where map alone decides which rows change, and it is
     * passed on as given.
     */
    public static int update(DBConnection con,
                             Hashtable<ColumnInfo, Object> htinput,
                             Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if (con == null || (htinput == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"),
                        String.valueOf(Normalizer.VendorGetID(con,
                                                              (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        }
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"),
                        String.valueOf(Normalizer.ModelGetID(con,
                                                             (String)htinput.get(getColumnInfo("MODEL_ID")))));
        }
        // The where map is normalized separately, so a match on a vendor or model name compares
        // against the stored id.
        if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
            htWhereClause.put(getColumnInfo("VENDOR_ID"),
                              String.valueOf(Normalizer.VendorGetID(con,
                                                                    (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
            htWhereClause.put(getColumnInfo("MODEL_ID"),
                              String.valueOf(Normalizer.ModelGetID(con,
                                                                   (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
        }
        // Returns performUpdate's result directly, with no key check or size check in this form.
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htinput,
                                               htWhereClause);
    }

    /**
     * Bulk delete that matches the caller's where map after vendor and model names are turned into
     * id text. Unlike delete, no key columns are required.
     */
    public static int deletes(DBConnection con,
                              Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if (con == null || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");
        if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
            htWhereClause.put(getColumnInfo("VENDOR_ID"),
                              String.valueOf(Normalizer.VendorGetID(con,
                                                                    (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
            htWhereClause.put(getColumnInfo("MODEL_ID"),
                              String.valueOf(Normalizer.ModelGetID(con,
                                                                   (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
        }
        return DBQueryAssistant.performDelete("T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Copies one row into this object by column name, through the inherited setters. It also
     * resolves vendor and model ids back to names, so each call makes two Normalizer calls on the
     * given connection. Because the name fields end up set, the next insert, update, delete or
     * retrieve on this object resolves those names to ids again.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
        setAvailableCapacity(DBrs.getLong("AVAILABLE_CAPACITY"));
        setBackendStorageCapacity(DBrs.getLong("BACKEND_STORAGE_CAPACITY"));
        setVendorId(DBrs.getShort("VENDOR_ID"));
        // Must stay after setVendorId, because the name lookup reads m_VendorId.
        this.setVendor(Normalizer.VendorGetName(con, this.m_VendorId));
        setModelId(DBrs.getShort("MODEL_ID"));
        // Same ordering rule: ModelGetName reads m_ModelId, so this line stays after setModelId.
        this.setModel(Normalizer.ModelGetName(con, this.m_ModelId));        
        // The key columns are read back as well, so after retrieve a later update or delete on
        // this object targets the same row.
        setName(DBrs.getString("NAME"));
        setNameFormat(DBrs.getShort("NAME_FORMAT"));
        setCache(DBrs.getLong("CACHE"));
        setNvs(DBrs.getLong("NVS"));
        setDgFreespace(DBrs.getLong("DG_FREESPACE"));
        setNDisks(DBrs.getInt("N_DISKS"));
        setNLuns(DBrs.getInt("N_LUNS"));
        // Timestamps are read as Timestamp objects, the same form setNonKeyValues puts into the
        // map.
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
        setNCpus(DBrs.getInt("N_CPUS"));
        setEasyTierMode(DBrs.getShort("EASY_TIER_MODE"));
        setEasyTierMonitorMode(DBrs.getShort("EASY_TIER_MONITOR_MODE"));
        setCabType(DBrs.getString("CAB_TYPE"));
        setTurboPerformance(DBrs.getString("TURBO_PERFORMANCE"));
        setNumUnprotectedVolumes(DBrs.getInt("NUM_UNPROTECTED_VOLUMES"));
        setNumProtectedVolumes(DBrs.getInt("NUM_PROTECTED_VOLUMES"));
        setNumMirroredVolumes(DBrs.getInt("NUM_MIRRORED_VOLUMES"));
        setProvidedBackendRealCapacity(DBrs.getLong("PROVIDED_BACKEND_REAL_CAPACITY"));
        setCapWarning(DBrs.getInt("CAP_WARNING"));
        setLimitWarning(DBrs.getShort("LIMIT_WARNING"));
        setCapCritical(DBrs.getInt("CAP_CRITICAL"));
        setLimitCritical(DBrs.getShort("LIMIT_CRITICAL"));
        setCapZero(DBrs.getInt("CAP_ZERO"));
        setPredQuality(DBrs.getDouble("PRED_QUALITY"));
        setRaCount(DBrs.getInt("RA_COUNT"));
        setRaSlope(DBrs.getDouble("RA_SLOPE"));
        setRaIntercept(DBrs.getDouble("RA_INTERCEPT"));
        setLicenseModel(DBrs.getShort("LICENSE_MODEL"));
        setEnclosureCount(DBrs.getShort("ENCLOSURE_COUNT"));
        setUserDefinedLicense(DBrs.getShort("USER_DEFINED_LICENSE"));
        setDeduplicationFactor(DBrs.getDouble("DEDUPLICATION_FACTOR"));
        setCompressionFactor(DBrs.getDouble("COMPRESSION_FACTOR"));
        setEffCapacityTotal(DBrs.getLong("EFF_CAPACITY_TOTAL"));
        setEffCapacityAlloc(DBrs.getLong("EFF_CAPACITY_ALLOC"));
        setUnreducedCapacity(DBrs.getLong("UNREDUCED_CAPACITY"));
        setAllowCollectLogs(DBrs.getShort("ALLOW_COLLECT_LOGS"));
        setThinProvisioningSavings(DBrs.getLong("THIN_PROVISIONING_SAVINGS"));
        setCompressionSavings(DBrs.getLong("COMPRESSION_SAVINGS"));
        setDeduplicationSavings(DBrs.getLong("DEDUPLICATION_SAVINGS"));
        setDataReductionSavings(DBrs.getLong("DATA_REDUCTION_SAVINGS"));
        setDriveCompressionSavings(DBrs.getLong("DRIVE_COMPRESSION_SAVINGS"));
        setDriveCompressionSavingPercent(DBrs.getDouble("DRIVE_COMPRESSION_SAVING_PERCENT"));
        setMonthlyGrowthPct(DBrs.getDouble("MONTHLY_GROWTH_PCT"));
        setMonthlyGrowthGib(DBrs.getLong("MONTHLY_GROWTH_GIB"));
        // Columns are read by name, so their order here matters only for the vendor and model
        // lookups. A new column needs a line here to be loaded by retrieve and by both cursor
        // getters.
        setOverheadCapacity(DBrs.getLong("OVERHEAD_CAPACITY"));
    }

}
