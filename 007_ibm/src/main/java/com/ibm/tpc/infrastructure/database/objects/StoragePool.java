/*
 * Maps rows of the T_RES_STORAGE_POOL table to StoragePool objects and back. It builds hashtables
 * of column info to value, which DBQueryAssistant turns into insert, update, delete and select
 * calls. A row is identified by three key columns: SUBSYSTEM_ID, INSTANCE_ID and CLASS_NAME_ID.
 * The class ID may be given as a class name; Normalizer turns the name into its numeric ID before
 * a query runs, and setFields turns the loaded ID back into a name. Instance methods work from the
 * object's fields, where a type minimum (or a DBConstants invalid marker) means unset and keeps
 * that column out of the written maps. The hashtable overloads work on caller-built maps, and the
 * nested cursor walks filtered rows, handing each out as a new object or as one reused object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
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

/**
 * This class provides methods to query and modify the table T_RES_STORAGE_POOL
 */
public class StoragePool extends TResStoragePoolTable
{
    /**
     * Holds class name text set by setClassName or loaded by setFields. When it is non-null,
     * insert, update, delete and retrieve look it up through Normalizer and overwrite
     * m_ClassNameId with the result, so a non-null name wins over any ID set directly through
     * setClassNameId.
     */
    private String m_ClassNameId_str;

    /**
     * Sets the class name; it is resolved to its CLASS_NAME_ID when the
     * row is written, updated, deleted or retrieved.
     *
     * @param className class name
     */
    public void setClassName(String className)
    {
       // Only stores the text; the lookup to a numeric ID is deferred until one of the key-based
       // operations runs.
       m_ClassNameId_str = className;
    }

    /**
     * @return class name
     */
    public String getClassName()
    {
       // Returns the stored text, not a name derived from m_ClassNameId; after setFields it is the
       // name Normalizer gave for the loaded ID.
       return m_ClassNameId_str;
    }

    /**
     * Cursor object that retrieves rows from the T_RES_STORAGE_POOL
     * table.
     *
     * @see DBCursor
     * @see StoragePool
     * @see TResStoragePoolTable
     */

    public static class StoragePoolCursor extends DBCursor
    {
        /**
         * One element that getAttributes refills for each row. Any reference handed out earlier
         * sees the newer row's values after the next call.
         */
        private StoragePool element;
        /**
         * Kept for the setFields calls, which need a connection to turn CLASS_NAME_ID back into a
         * class name.
         */
        private DBConnection con;

        /**
         * Rewrites a filter's CLASS_NAME_ID entry from a class name into the numeric ID the table
         * stores, changing the caller's hashtable in place. It is static because it runs inside
         * the super(...) argument list, before this cursor object exists.
         */
        private static Hashtable normalize(DBConnection con,Hashtable htWhereClause) throws SQLException
        {
            // A null filter is passed through as null, which the constructor docs treat as no
            // filtering.
            if(htWhereClause == null)
            {
                return null;
            }

            // Runs only when the filter has a CLASS_NAME_ID entry, and that entry must hold a
            // String class name because it is cast before the lookup. Example: a value "X" for
            // which Normalizer returns 12 is replaced by the string "12".
            if(htWhereClause.get(TResStoragePoolTable.getColumnInfo("CLASS_NAME_ID")) != null)
            {
                htWhereClause.put(TResStoragePoolTable.getColumnInfo("CLASS_NAME_ID"),String.valueOf(Normalizer.ClassNameGetID(con,(String)htWhereClause.get(TResStoragePoolTable.getColumnInfo("CLASS_NAME_ID")))));
            }

            return htWhereClause;
        }
        /**
         * Creates an instance of this class using a connection and a
         * filter.
         * @param con the connection that is used to connect to the
         * database.
         * @param htWhereClause filter criteria.
         *  A null reference argument means that the method
         *  does not take filter criteria into account.
         * @param columns is a Vector that contains fully qualified
         * names of all columns that must be retrieved. The columns must
         * be fully qualified. If columns is null then every column in the
         * table is retrieved.
         *
         * @throws SQLException @see SQLException
         * @see DBConnection
         */

        public StoragePoolCursor(DBConnection con,Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException
        {
            // The filter is normalized before the base cursor receives it, so the query compares
            // CLASS_NAME_ID against the stored numeric ID rather than the name.
            super("T_RES_STORAGE_POOL",con,normalize(con,htWhereClause),columns);
            // Created once here and reused by getAttributes for every row, so walking many rows
            // allocates no further StoragePool objects through that method.
            element = new StoragePool();
            this.con = con;
        }

        /**
         * Returns access to a new StoragePool object that
         * has been populated with the values of the row that the
         * pointer points to. This method can be used to examine
         * the values of all columns in the current row.
         * @return a populated StoragePool object, or null if there
         * is no current row.
         *
         * @throws SQLException @see SQLException
         *
         * @see StoragePool
         */

        public StoragePool getObject() throws SQLException
        {
            // Stays null when the base cursor has no current row in DBrs.
            StoragePool el = null;

            if(DBrs!= null)
            {
                el=new StoragePool();
                // A new object per call, so objects from earlier rows stay unchanged as the cursor
                // moves on, at the cost of one allocation and one class-name lookup per row.
                el.setFields(con,DBrs);
            }

            return el;
        }

        /**
         * Returns access to an element whose <code>setFields()</code>
         * method has been run.
         * The getAttributes() acts as a cache.
         *
         * @return An instance of the element that is kept by the cursor.
         * @throws SQLException @see SQLException
         *
         * @see StoragePool
         */
        public StoragePool getAttributes() throws SQLException
        {
            // Uses the same null test as getObject, but overwrites the one cached element instead
            // of allocating, so the returned reference only holds this row until the next call.
            if(DBrs!= null)
            {
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }

    }
    /**
     * Returns access to a StoragePool cursor.
     *
     * @param con
     * The connection that is used to get connected to the database.
     * @param columns is a Vector that contains fully qualified
     * names of all columns that must be retrieved. The columns must
     * be fully qualified. If columns is null then every column in the
     * table is retrieved.
     * @param htWhereClause filter criteria.
     * A null reference argument means that any filter criteria is not taken
     * into account
     *
     * @return A <code>StoragePoolCursor</code> object.
     *
     * @throws SQLException @see SQLException
     *
     * @see StoragePoolCursor
     *
     */

    public static StoragePoolCursor getCursor(DBConnection con,Hashtable<ColumnInfo,Object> htWhereClause,Vector<String> columns) throws SQLException
    {
        // Forwards to the cursor constructor, which may change the CLASS_NAME_ID entry of
        // htWhereClause in place.
        return new StoragePoolCursor(con,htWhereClause,columns);
    }

    /**
     * Constructs an empty StoragePool object.
     *
     * @see StoragePool
     * @see #setFields
     */
    public StoragePool()
    {
        clear();
    }

    /**
     * Builds a populated object in one call. Arguments are copied to fields after clear(), so
     * passing a type minimum such as Integer.MIN_VALUE for a field leaves that column out of later
     * writes, just like a field that was never set. m_ClassNameId_str keeps its default null, so
     * the ClassNameId argument is used as the key unless setClassName is called later.
     */
    public StoragePool(int PoolId,long TotalManagedSpace,long RemainingManagedSpace,short Primordial,double Capacity,int ExtentSize,short NativeStatus,int NumberOfBackendVolumes,int NumberOfStorageVolumes,long TotalAvailableSpace,short ElementType,String RaidLevel,String InstanceId,int SubsystemId,short VolGroupType,int Lss,short Config,int DiskGroupId,short Format,long SurfacedLunCap,long UnsurfacedLunCap,Timestamp DiscoveredTime,Timestamp LastProbeTime,short Detectable,int OperationalStatus,short ConsolidatedStatus,short PropagatedStatus,String UserAttrib1,String UserAttrib2,String UserAttrib3,Timestamp UpdateTimestamp,String Name,int DataRedundancyMin,int DataRedundancyMax,int DataRedundancyDef,int PckRedundancyMin,int PckRedundancyMax,int PckRedundancyDef,int DeltaResMin,int DeltaResMax,int DeltaResDef,String DisplayName,short RankGroup,short ClassNameId,short IsSePool,double ConfiguredSpace,long FreeSpace,short IsEncrypted,short IsEncryptable,String EncryptionGroupId,short IsSolidState,String LockBehavior,long RealCapacity,long VirtualCapacity,long UsedCapacity,int WarningLevel,long OverallocationPercentage,long RepositoryCapacity,long UsedRepositoryCap,int TheoreticalIoCapability,short AckStatus,long UnallocatableSpace,short IsCompressionActive,long CompressionVirtualCapacity,long CompressionCompressedCapacity,long CompressionUncompressedCapacity,int PoolTierId,short NumberOfTiers,String DiskTypes,int ParentPoolId,short OwnerType,String OwnerName,int CapWarning,short LimitWarning,int CapCritical,short LimitCritical,int CapZero,double PredQuality,int RaCount,double RaSlope,double RaIntercept,short TechnologyModel,short ManualLicense,long UnreducedCapacity,double CompressionFactor,String DatasourceId,short IsDatareduction,double DeduplicationFactor,long ReclaimableCapacity,int SiteId,String SiteName,long DriveCompressionSavings,double DriveCompressionSavingPercent,double MonthlyGrowthPct,long MonthlyGrowthGib,long OverheadCapacity)
    {
        clear();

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
        // Stored as given; insert, update, delete and retrieve use this ID as the key only while
        // no class name text is set.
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
        m_DatasourceId = DatasourceId;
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
     * Copies each set non-key column into the given map. SUBSYSTEM_ID, INSTANCE_ID and
     * CLASS_NAME_ID are never added here; insert adds them to the same map itself, while update,
     * delete and retrieve put them in the where clause. POOL_ID is treated as an ordinary column.
     * Numbers are stored as text via String.valueOf, and timestamps as Timestamp objects.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues)
    {
        // Each test skips a field that still holds its unset marker. Example: m_PoolId of 5 is put
        // as "5", while Integer.MIN_VALUE leaves POOL_ID out of the map entirely.
        if(m_PoolId != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("POOL_ID"),String.valueOf(m_PoolId));
        }
        if(m_TotalManagedSpace != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("TOTAL_MANAGED_SPACE"),String.valueOf(m_TotalManagedSpace));
        }
        if(m_RemainingManagedSpace != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("REMAINING_MANAGED_SPACE"),String.valueOf(m_RemainingManagedSpace));
        }
        // -32768 is Short.MIN_VALUE, the unset marker for short fields. Example: an m_Primordial
        // of 0 counts as set and is put as "0".
        if(m_Primordial != -32768)
        {
        htColsAndValues.put(getColumnInfo("PRIMORDIAL"),String.valueOf(m_Primordial));
        }
        // Double.MIN_VALUE is the smallest positive double, not the most negative one. So a
        // CAPACITY of 0.0 or any negative value counts as set and is written, and only that exact
        // tiny value is skipped.
        if(m_Capacity != Double.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("CAPACITY"),String.valueOf(m_Capacity));
        }
        if(m_ExtentSize != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("EXTENT_SIZE"),String.valueOf(m_ExtentSize));
        }
        if(m_NativeStatus != -32768)
        {
        htColsAndValues.put(getColumnInfo("NATIVE_STATUS"),String.valueOf(m_NativeStatus));
        }
        if(m_NumberOfBackendVolumes != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("NUMBER_OF_BACKEND_VOLUMES"),String.valueOf(m_NumberOfBackendVolumes));
        }
        if(m_NumberOfStorageVolumes != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("NUMBER_OF_STORAGE_VOLUMES"),String.valueOf(m_NumberOfStorageVolumes));
        }
        if(m_TotalAvailableSpace != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("TOTAL_AVAILABLE_SPACE"),String.valueOf(m_TotalAvailableSpace));
        }
        if(m_ElementType != -32768)
        {
        htColsAndValues.put(getColumnInfo("ELEMENT_TYPE"),String.valueOf(m_ElementType));
        }
        // String fields are compared by reference with DBConstants.INVALID_STRING_VALUE, so only
        // that marker object itself counts as unset. An equal string built elsewhere is written.
        if(m_RaidLevel != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("RAID_LEVEL"),m_RaidLevel);
        }
        if(m_VolGroupType != -32768)
        {
        htColsAndValues.put(getColumnInfo("VOL_GROUP_TYPE"),String.valueOf(m_VolGroupType));
        }
        if(m_Lss != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("LSS"),String.valueOf(m_Lss));
        }
        if(m_Config != -32768)
        {
        htColsAndValues.put(getColumnInfo("CONFIG"),String.valueOf(m_Config));
        }
        if(m_DiskGroupId != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DISK_GROUP_ID"),String.valueOf(m_DiskGroupId));
        }
        if(m_Format != -32768)
        {
        htColsAndValues.put(getColumnInfo("FORMAT"),String.valueOf(m_Format));
        }
        if(m_SurfacedLunCap != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("SURFACED_LUN_CAP"),String.valueOf(m_SurfacedLunCap));
        }
        if(m_UnsurfacedLunCap != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("UNSURFACED_LUN_CAP"),String.valueOf(m_UnsurfacedLunCap));
        }
        // Timestamp fields are tested by reference against DBConstants.INVALID_TIMESTAMP_VALUE
        // and, when set, put as the Timestamp object rather than text.
        if(m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"),m_DiscoveredTime);
        }
        if(m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
        htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"),m_LastProbeTime);
        }
        if(m_Detectable != -32768)
        {
        htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
        }
        if(m_OperationalStatus != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
        }
        if(m_ConsolidatedStatus != -32768)
        {
        htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
        }
        if(m_PropagatedStatus != -32768)
        {
        htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),String.valueOf(m_PropagatedStatus));
        }
        if(m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("USER_ATTRIB1"),m_UserAttrib1);
        }
        if(m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("USER_ATTRIB2"),m_UserAttrib2);
        }
        if(m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("USER_ATTRIB3"),m_UserAttrib3);
        }
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
        htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
        }
        // NAME follows the same rule as the other string columns: it is written unless the field
        // still holds the invalid-string marker.
        if(m_Name != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("NAME"),m_Name);
        }
        if(m_DataRedundancyMin != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_MIN"),String.valueOf(m_DataRedundancyMin));
        }
        if(m_DataRedundancyMax != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_MAX"),String.valueOf(m_DataRedundancyMax));
        }
        if(m_DataRedundancyDef != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DATA_REDUNDANCY_DEF"),String.valueOf(m_DataRedundancyDef));
        }
        if(m_PckRedundancyMin != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_MIN"),String.valueOf(m_PckRedundancyMin));
        }
        if(m_PckRedundancyMax != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_MAX"),String.valueOf(m_PckRedundancyMax));
        }
        if(m_PckRedundancyDef != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("PCK_REDUNDANCY_DEF"),String.valueOf(m_PckRedundancyDef));
        }
        if(m_DeltaResMin != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DELTA_RES_MIN"),String.valueOf(m_DeltaResMin));
        }
        if(m_DeltaResMax != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DELTA_RES_MAX"),String.valueOf(m_DeltaResMax));
        }
        if(m_DeltaResDef != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DELTA_RES_DEF"),String.valueOf(m_DeltaResDef));
        }
        if(m_DisplayName != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),m_DisplayName);
        }
        if(m_RankGroup != -32768)
        {
        htColsAndValues.put(getColumnInfo("RANK_GROUP"),String.valueOf(m_RankGroup));
        }
        if(m_IsSePool != -32768)
        {
        htColsAndValues.put(getColumnInfo("IS_SE_POOL"),String.valueOf(m_IsSePool));
        }
        // CONFIGURED_SPACE uses the Double.MIN_VALUE marker, so zero is written like any other
        // value.
        if(m_ConfiguredSpace != Double.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("CONFIGURED_SPACE"),String.valueOf(m_ConfiguredSpace));
        }
        if(m_FreeSpace != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("FREE_SPACE"),String.valueOf(m_FreeSpace));
        }
        if(m_IsEncrypted != -32768)
        {
        htColsAndValues.put(getColumnInfo("IS_ENCRYPTED"),String.valueOf(m_IsEncrypted));
        }
        if(m_IsEncryptable != -32768)
        {
        htColsAndValues.put(getColumnInfo("IS_ENCRYPTABLE"),String.valueOf(m_IsEncryptable));
        }
        if(m_EncryptionGroupId != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("ENCRYPTION_GROUP_ID"),m_EncryptionGroupId);
        }
        if(m_IsSolidState != -32768)
        {
        htColsAndValues.put(getColumnInfo("IS_SOLID_STATE"),String.valueOf(m_IsSolidState));
        }
        if(m_LockBehavior != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("LOCK_BEHAVIOR"),m_LockBehavior);
        }
        if(m_RealCapacity != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("REAL_CAPACITY"),String.valueOf(m_RealCapacity));
        }
        if(m_VirtualCapacity != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("VIRTUAL_CAPACITY"),String.valueOf(m_VirtualCapacity));
        }
        if(m_UsedCapacity != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("USED_CAPACITY"),String.valueOf(m_UsedCapacity));
        }
        if(m_WarningLevel != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("WARNING_LEVEL"),String.valueOf(m_WarningLevel));
        }
        if(m_OverallocationPercentage != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("OVERALLOCATION_PERCENTAGE"),String.valueOf(m_OverallocationPercentage));
        }
        if(m_RepositoryCapacity != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("REPOSITORY_CAPACITY"),String.valueOf(m_RepositoryCapacity));
        }
        if(m_UsedRepositoryCap != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("USED_REPOSITORY_CAP"),String.valueOf(m_UsedRepositoryCap));
        }
        if(m_TheoreticalIoCapability != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("THEORETICAL_IO_CAPABILITY"),String.valueOf(m_TheoreticalIoCapability));
        }
        if(m_AckStatus != -32768)
        {
        htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(m_AckStatus));
        }
        if(m_UnallocatableSpace != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"),String.valueOf(m_UnallocatableSpace));
        }
        if(m_IsCompressionActive != -32768)
        {
        htColsAndValues.put(getColumnInfo("IS_COMPRESSION_ACTIVE"),String.valueOf(m_IsCompressionActive));
        }
        if(m_CompressionVirtualCapacity != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("COMPRESSION_VIRTUAL_CAPACITY"),String.valueOf(m_CompressionVirtualCapacity));
        }
        if(m_CompressionCompressedCapacity != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("COMPRESSION_COMPRESSED_CAPACITY"),String.valueOf(m_CompressionCompressedCapacity));
        }
        if(m_CompressionUncompressedCapacity != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("COMPRESSION_UNCOMPRESSED_CAPACITY"),String.valueOf(m_CompressionUncompressedCapacity));
        }
        if(m_PoolTierId != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("POOL_TIER_ID"),String.valueOf(m_PoolTierId));
        }
        if(m_NumberOfTiers != -32768)
        {
        htColsAndValues.put(getColumnInfo("NUMBER_OF_TIERS"),String.valueOf(m_NumberOfTiers));
        }
        if(m_DiskTypes != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DISK_TYPES"),m_DiskTypes);
        }
        if(m_ParentPoolId != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("PARENT_POOL_ID"),String.valueOf(m_ParentPoolId));
        }
        if(m_OwnerType != -32768)
        {
        htColsAndValues.put(getColumnInfo("OWNER_TYPE"),String.valueOf(m_OwnerType));
        }
        if(m_OwnerName != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("OWNER_NAME"),m_OwnerName);
        }
        if(m_CapWarning != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("CAP_WARNING"),String.valueOf(m_CapWarning));
        }
        if(m_LimitWarning != -32768)
        {
        htColsAndValues.put(getColumnInfo("LIMIT_WARNING"),String.valueOf(m_LimitWarning));
        }
        if(m_CapCritical != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("CAP_CRITICAL"),String.valueOf(m_CapCritical));
        }
        if(m_LimitCritical != -32768)
        {
        htColsAndValues.put(getColumnInfo("LIMIT_CRITICAL"),String.valueOf(m_LimitCritical));
        }
        if(m_CapZero != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("CAP_ZERO"),String.valueOf(m_CapZero));
        }
        // The double columns PRED_QUALITY, RA_SLOPE and RA_INTERCEPT follow the same
        // Double.MIN_VALUE rule, so a slope or intercept of 0.0 is still sent.
        if(m_PredQuality != Double.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("PRED_QUALITY"),String.valueOf(m_PredQuality));
        }
        if(m_RaCount != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("RA_COUNT"),String.valueOf(m_RaCount));
        }
        if(m_RaSlope != Double.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("RA_SLOPE"),String.valueOf(m_RaSlope));
        }
        if(m_RaIntercept != Double.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("RA_INTERCEPT"),String.valueOf(m_RaIntercept));
        }
        if(m_TechnologyModel != -32768)
        {
        htColsAndValues.put(getColumnInfo("TECHNOLOGY_MODEL"),String.valueOf(m_TechnologyModel));
        }
        if(m_ManualLicense != -32768)
        {
        htColsAndValues.put(getColumnInfo("MANUAL_LICENSE"),String.valueOf(m_ManualLicense));
        }
        if(m_UnreducedCapacity != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("UNREDUCED_CAPACITY"),String.valueOf(m_UnreducedCapacity));
        }
        if(m_CompressionFactor != Double.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("COMPRESSION_FACTOR"),String.valueOf(m_CompressionFactor));
        }
        if(m_DatasourceId != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DATASOURCE_ID"),m_DatasourceId);
        }
        if(m_IsDatareduction != -32768)
        {
        htColsAndValues.put(getColumnInfo("IS_DATAREDUCTION"),String.valueOf(m_IsDatareduction));
        }
        if(m_DeduplicationFactor != Double.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DEDUPLICATION_FACTOR"),String.valueOf(m_DeduplicationFactor));
        }
        if(m_ReclaimableCapacity != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("RECLAIMABLE_CAPACITY"),String.valueOf(m_ReclaimableCapacity));
        }
        if(m_SiteId != Integer.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("SITE_ID"),String.valueOf(m_SiteId));
        }
        if(m_SiteName != DBConstants.INVALID_STRING_VALUE)
        {
        htColsAndValues.put(getColumnInfo("SITE_NAME"),m_SiteName);
        }
        if(m_DriveCompressionSavings != Long.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DRIVE_COMPRESSION_SAVINGS"),String.valueOf(m_DriveCompressionSavings));
        }
        if(m_DriveCompressionSavingPercent != Double.MIN_VALUE)
        {
        htColsAndValues.put(getColumnInfo("DRIVE_COMPRESSION_SAVING_PERCENT"),String.valueOf(m_DriveCompressionSavingPercent));
        }
        if(m_MonthlyGrowthPct != Double.MIN_VALUE)
        {
        htColsAndValues.put(StoragePoolSnapshot.getColumnInfo("MONTHLY_GROWTH_PCT"),String.valueOf(m_MonthlyGrowthPct));
        }
        if(m_MonthlyGrowthGib != Long.MIN_VALUE)
        {
        htColsAndValues.put(StoragePoolSnapshot.getColumnInfo("MONTHLY_GROWTH_GIB"),String.valueOf(m_MonthlyGrowthGib));
        }
        if(m_OverheadCapacity != Long.MIN_VALUE)
        {
        htColsAndValues.put(StoragePoolSnapshot.getColumnInfo("OVERHEAD_CAPACITY"),String.valueOf(m_OverheadCapacity));
        }
    }

    /**
     * Inserts a row in the table T_RES_STORAGE_POOL.
     *
     *
     * @throws SQLException @see SQLException
     *
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // Clears the inherited map first, so no column left from an earlier operation on this
        // object is written.
        htColsAndValues.clear();
        // A set class name is resolved now and replaces m_ClassNameId, so the key check below
        // tests the numeric ID rather than whatever ID was set before.
        if(m_ClassNameId_str != null)
        {
           m_ClassNameId = Normalizer.ClassNameGetID(con, m_ClassNameId_str);
        }
        // All three key columns must be set before anything is sent. A missing key throws
        // SQLException and no insert is attempted.
        if(m_SubsystemId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }

        // Keys go into the same map as the data columns, since an insert writes them as ordinary
        // values.
        htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));

        if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key INSTANCE_ID not found");
        }

        htColsAndValues.put(getColumnInfo("INSTANCE_ID"),m_InstanceId);

        if(m_ClassNameId == -32768)
        {
            throw new SQLException("ERROR: key CLASS_NAME_ID not found");
        }

        htColsAndValues.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(m_ClassNameId));

        // Non-key columns are added after the keys, and only those that are set, so columns left
        // unset are not part of the insert.
        setNonKeyValues(htColsAndValues);

        // Returns whatever boolean DBQueryAssistant reports for the insert.
        return DBQueryAssistant.performInsert("T_RES_STORAGE_POOL",con,htColsAndValues);
    }
     /**
      * Inserts a row in the table T_RES_STORAGE_POOL.
      * T_RES_STORAGE_POOL has a primary key which allows
      * clause-based operations.
      *
      * @param con A connection to a database.
      *
      * @param htinput A Hashtable object that specifies
      * column values (if any) and the corresponding primary keys that
      * uniquely identify an table row.
      *
      * @return <code>true</code> if successful.
      *
      * @throws SQLException @see SQLException
      *
      * @see DBQueryAssistant
      * @see ColumnInfo
      */

    @Override
    public boolean insert(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException
    {
        // Works on the caller's map directly: it is checked and, for CLASS_NAME_ID, rewritten in
        // place, then sent as the full column list without adding anything from this object's
        // fields.
        if(con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        // Converts a class name to its ID string before the key check, so the entry must be a
        // String class name. A string that is already numeric would be looked up as a name.
        // Example: "X" resolving to 12 becomes "12".
        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(Normalizer.ClassNameGetID(con,(String)htinput.get(getColumnInfo("CLASS_NAME_ID")))));
        }

        // Only the presence of each key is checked; its value and type are passed to performInsert
        // unchanged.
        if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
        {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }

        if(htinput.get(getColumnInfo("INSTANCE_ID")) == null)
        {
            throw new SQLException(" ERROR: key INSTANCE_ID not found");
        }

        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
        {
            throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        }

        return DBQueryAssistant.performInsert("T_RES_STORAGE_POOL",con,htinput);
    }
     /**
      * Updates a row in the table T_RES_STORAGE_POOL.
      * The row is identified by the key values of this object; its
      * other set values are written to the row.
      *
      * @param con A connection to a database.
      *
      * @return number of rows affected(1 if successful).
      *
      * @throws SQLException @see SQLException
      *
      * @see DBQueryAssistant
      * @see DBConstants
      *
      */

    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both inherited maps are cleared: set values go into htColsAndValues and the key into
        // htWhereClause.
        htColsAndValues.clear();
        htWhereClause.clear();

        // As in insert, a non-null class name is resolved and overrides m_ClassNameId before the
        // key is built.
        if(m_ClassNameId_str != null)
        {
           m_ClassNameId = Normalizer.ClassNameGetID(con, m_ClassNameId_str);
        }
        if(m_SubsystemId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }

        // Key columns select the row and are not written as new values, so this overload cannot
        // change a row's keys; use the static update for that.
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));

        if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key INSTANCE_ID not found");
        }

        htWhereClause.put(getColumnInfo("INSTANCE_ID"),m_InstanceId);

        if(m_ClassNameId == -32768)
        {
            throw new SQLException("ERROR: key CLASS_NAME_ID not found");
        }

        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(m_ClassNameId));

        // Only set non-key fields become new values. After a retrieve, every loaded field counts
        // as set, so the whole row is written back.
        setNonKeyValues(htColsAndValues);

        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // The affected-row count comes straight from performUpdate.
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_POOL",con,htColsAndValues,htWhereClause);
    }

     /**
      * Updates a row in the table T_RES_STORAGE_POOL.
      * A hashtable input (keys and values) is used.
      *
      * @param con A connection to a database.
      * @param htinput A Hashtable object that specifies
      * column values (if any) and the corresponding primary keys that
      * uniquely identify a row.
      *
      * @return number of rows affected(1 in a successful operation).
      *
      * @throws SQLException @see SQLException
      *
      * @see ColumnInfo
      * @see DBQueryAssistant
      *
      */

    @Override
    public int update(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException
    {
        // The caller's map serves both as the list of new values and as the source of the keys, so
        // the three key columns are also written back with their own values.
        if(con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        // Only the inherited where clause is reset; htColsAndValues is not used by this overload.
        htWhereClause.clear();

        // The name-to-ID rewrite happens before the key is copied into the where clause, so both
        // maps hold the numeric ID string.
        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(Normalizer.ClassNameGetID(con,(String)htinput.get(getColumnInfo("CLASS_NAME_ID")))));
        }

        if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
        {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }

        // Key values are copied as given, without the String.valueOf conversion that the
        // field-based overload applies.
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));

        if(htinput.get(getColumnInfo("INSTANCE_ID")) == null)
        {
            throw new SQLException(" ERROR: key INSTANCE_ID not found");
        }

        htWhereClause.put(getColumnInfo("INSTANCE_ID"),htinput.get(getColumnInfo("INSTANCE_ID")));

        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
        {
            throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        }

        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),htinput.get(getColumnInfo("CLASS_NAME_ID")));
        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_RES_STORAGE_POOL",con,htinput,htWhereClause);
    }
     /**
      * Deletes a row in the table T_RES_STORAGE_POOL.
      * The method uses specified keys to locate the row to be deleted.
      *
      * @param con A connection to a database.
      *
      * @return number of rows affected (1 or 0).
      *
      * @throws SQLException @see SQLException
      *
      */

    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Only htWhereClause is reset, because a delete sends no column values.
        htWhereClause.clear();

        // As in update, a set class name takes precedence over m_ClassNameId.
        if(m_ClassNameId_str != null)
        {
           m_ClassNameId = Normalizer.ClassNameGetID(con, m_ClassNameId_str);
        }
        if(m_SubsystemId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }

        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));

        if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key INSTANCE_ID not found");
        }

        htWhereClause.put(getColumnInfo("INSTANCE_ID"),m_InstanceId);

        if(m_ClassNameId == -32768)
        {
            throw new SQLException("ERROR: key CLASS_NAME_ID not found");
        }

        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(m_ClassNameId));

        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Deletes by the three-column key built above; the result is performDelete's count.
        return DBQueryAssistant.performDelete("T_RES_STORAGE_POOL",con,htWhereClause);
    }

    /**
      * Deletes a row in the table T_RES_STORAGE_POOL.
      * The method operates using key and value pairs.
      *
      * @param con A connection to a database.
      * @param htinput A Hashtable object that specifies the primary
      * keys of the row to be deleted.
      *
      * @return number of rows affected(1 in a successful operation).
      *
      * @throws SQLException @see SQLException
      *
      * @see ColumnInfo
      * @see DBQueryAssistant
      *
      */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
    {
        // Only the three key entries of htinput reach the database, because only htWhereClause is
        // passed on. Any other columns in htinput are ignored.
        if(con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        // The caller's map is rewritten in place, so after this call its CLASS_NAME_ID holds the
        // ID string rather than the name. Passing the same map to a second call would look that
        // string up as a name.
        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(Normalizer.ClassNameGetID(con,(String)htinput.get(getColumnInfo("CLASS_NAME_ID")))));
        }

        if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
        {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }

        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));

        if(htinput.get(getColumnInfo("INSTANCE_ID")) == null)
        {
            throw new SQLException(" ERROR: key INSTANCE_ID not found");
        }

        htWhereClause.put(getColumnInfo("INSTANCE_ID"),htinput.get(getColumnInfo("INSTANCE_ID")));

        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
        {
            throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        }

        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),htinput.get(getColumnInfo("CLASS_NAME_ID")));
        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_RES_STORAGE_POOL",con,htWhereClause);
    }

    /**
     * Attempts to retrieve a row from the table T_RES_STORAGE_POOL.
     * The key values of this object select the row, whose values are
     * then loaded into this object.
     *
     * @param con A connection to the database.
     *
     * @return <code>true</code> if successful.
     *
     * @throws SQLException @see SQLException
     *
     */

    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Loads the row matched by this object's keys into this same object, overwriting each
        // field that setFields sets.
        htWhereClause.clear();
        // Resolving the name first lets a caller set only SUBSYSTEM_ID, INSTANCE_ID and the class
        // name, then call retrieve.
        if(m_ClassNameId_str != null)
        {
           m_ClassNameId = Normalizer.ClassNameGetID(con, m_ClassNameId_str);
        }

        if(m_SubsystemId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }

        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));

        if(m_InstanceId == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key INSTANCE_ID not found");
        }

        htWhereClause.put(getColumnInfo("INSTANCE_ID"),m_InstanceId);

        if(m_ClassNameId == -32768)
        {
            throw new SQLException("ERROR: key CLASS_NAME_ID not found");
        }

        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(m_ClassNameId));

        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Declared before the try block so the finally block can reach it and close its statement.
        DBResultSet DBrs = null;
        boolean res=false;

        try
        {
            // Passes null for the column list, and setFields below reads every column by name.
            DBrs= DBQueryAssistant.performRetrieve("T_RES_STORAGE_POOL",con,htWhereClause,null);

            // Only the first returned row is read. When none matches, this object keeps its
            // earlier values and false is returned.
            if(DBrs.next())
            {
                // setFields also replaces m_ClassNameId_str with the name for the loaded ID.
                setFields(con,DBrs);
                res=true;
            }
        }

        finally
        {
            // The statement is closed even if setFields throws. If performRetrieve itself throws,
            // DBrs is still null and nothing is closed here.
            if(DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }

        return res;
    }

     /**
      * Attempts to retrieve a row from the table T_RES_STORAGE_POOL
      * using a key value pair. Primary keys must be passed as a hashtable
      * key value pair (Method does not require the row to
      * be represented with an object instance).
      *
      *
      * @param con A connection to a database.
      * @param htinput A Hashtable object that specifies values of the
      * primary keys that uniquely identify the table row.
      *
      * @return A StoragePool object.
      * null is returned if unsuccessful
      *
      * @throws SQLException @see SQLException
      *
      */

    public static StoragePool retrieve(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException
    {
        // Unlike the instance version, this returns a new object and changes no instance state. It
        // builds a local where clause because a static method cannot use the inherited
        // htWhereClause.
        if(con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        Hashtable<ColumnInfo,Object> htWhereClause =  new Hashtable<ColumnInfo,Object>();
        StoragePool el = null;

        // Rewrites the caller's CLASS_NAME_ID entry in place from a name to its ID string, as the
        // other hashtable overloads do.
        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(Normalizer.ClassNameGetID(con,(String)htinput.get(getColumnInfo("CLASS_NAME_ID")))));
        }

        if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
        {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }

        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID")));

        if(htinput.get(getColumnInfo("INSTANCE_ID")) == null)
        {
            throw new SQLException(" ERROR: key INSTANCE_ID not found");
        }

        htWhereClause.put(getColumnInfo("INSTANCE_ID"),htinput.get(getColumnInfo("INSTANCE_ID")));

        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) == null)
        {
            throw new SQLException(" ERROR: key CLASS_NAME_ID not found");
        }

        htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),htinput.get(getColumnInfo("CLASS_NAME_ID")));
        if(htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;

        try
        {
            DBrs= DBQueryAssistant.performRetrieve("T_RES_STORAGE_POOL",con,htWhereClause,null);

            // el stays null when no row matches, so a miss is reported by a null return rather
            // than by an exception.
            if(DBrs.next())
            {
                el = new StoragePool();
                el.setFields(con,DBrs);
            }
        }

        finally
        {
            // Closes the statement as the instance retrieve does, even when setFields throws.
            if(DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }

        return el;
    }

    /**
      * Attempts to update the values in the table T_RES_STORAGE_POOL using a hashtable
      * input (keys and values). The method also requires
      * a where-clause hashtable to select the rows.
      *
      * @param con A connection to a database.
      * @param htinput A Hashtable object that specifies column values
      * to be updated.
      *
      * @param htWhereClause A search condition selecting the rows to
      * update.
      *
      * @return number of rows affected.
      *
      * @throws SQLException @see SQLException
      *
      * @see ColumnInfo
      * @see DBQueryAssistant
      *
      */


    public static int update(DBConnection con,Hashtable<ColumnInfo,Object> htinput,Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
    {
        // Neither map is checked for key columns, so htWhereClause can select any number of rows,
        // and htinput may change key columns too.
        if(con == null || htinput == null || htWhereClause == null )
        {
            throw new SQLException("ERROR invalid input");
        }

        // CLASS_NAME_ID is converted in each map separately, since it may be a new value in
        // htinput and a filter in htWhereClause. Example: moving rows from class "A" to class "B"
        // turns each name into its own ID before the update.
        if(htinput.get(getColumnInfo("CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(Normalizer.ClassNameGetID(con,(String)htinput.get(getColumnInfo("CLASS_NAME_ID")))));
        }
        if(htWhereClause.get(getColumnInfo("CLASS_NAME_ID")) != null)
        {
            htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(Normalizer.ClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CLASS_NAME_ID")))));
        }

        // Returns performUpdate's row count unchanged.
        return DBQueryAssistant.performUpdate("T_RES_STORAGE_POOL",con,htinput,htWhereClause);
    }

    /**
      * Deletes rows that satisfy a criteria condition. The method
      * does not require primary keys for deletion, any valid key can be
      * used.
      *
      * @param con A connection to a database.
      *
      * @param htWhereClause A search condition.
      * Search conditions must be passed in as a valid <code>Hashtable</code>
      * object.
      *
      * @return number of rows affected.
      *
      * @throws SQLException @see SQLException
      *
      * @see DBQueryAssistant
      *
      */

    public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
    {
        // Filters on whatever columns the caller supplies, with no key check, so one call can
        // remove many rows.
        if(con == null || htWhereClause == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        // The conversion changes the caller's map, so reusing that map later means the ID string,
        // not the name, is what gets looked up.
        if(htWhereClause.get(getColumnInfo("CLASS_NAME_ID")) != null)
        {
            htWhereClause.put(getColumnInfo("CLASS_NAME_ID"),String.valueOf(Normalizer.ClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CLASS_NAME_ID")))));
        }

        // Returns the number of rows performDelete reports.
        return DBQueryAssistant.performDelete("T_RES_STORAGE_POOL",con,htWhereClause);
    }

     /**
      * Initializes the attributes from a row of the current ResultSet
      * object.
      * @param con
      * A connection to the database.
      * @param DBrs
      * A <code>DBResultSet</code> object.
      *
      * @throws SQLException @see SQLException
      *
      * @see DBResultSet
      *
      */

    @Override
    protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
    {
        // Reads every column of the current row by name and stores it through the setters. The
        // result set must already be positioned on a row, as retrieve ensures by calling next()
        // first.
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
        // The key fields are loaded too, so after a retrieve this object can be passed to update
        // or delete without setting its keys again.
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
        // Order matters: the ID must be stored before the next line, which passes m_ClassNameId to
        // Normalizer to get the name.
        setClassNameId(DBrs.getShort("CLASS_NAME_ID"));
        // Because the name is now set, a later key-based operation on this object resolves it back
        // to an ID, so calling setClassNameId alone afterwards does not change the key that is
        // used.
        setClassName(Normalizer.ClassNameGetName(con,m_ClassNameId));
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
        setDatasourceId(DBrs.getString("DATASOURCE_ID"));
        setIsDatareduction(DBrs.getShort("IS_DATAREDUCTION"));
        setDeduplicationFactor(DBrs.getDouble("DEDUPLICATION_FACTOR"));
        setReclaimableCapacity(DBrs.getLong("RECLAIMABLE_CAPACITY"));
        setSiteId(DBrs.getInt("SITE_ID"));
        setSiteName(DBrs.getString("SITE_NAME"));
        setDriveCompressionSavings(DBrs.getLong("DRIVE_COMPRESSION_SAVINGS"));
        setDriveCompressionSavingPercent(DBrs.getDouble("DRIVE_COMPRESSION_SAVING_PERCENT"));
        // The last three columns are read from this same result set by name, like the rest.
        setMonthlyGrowthPct(DBrs.getDouble("MONTHLY_GROWTH_PCT"));
        setMonthlyGrowthGib(DBrs.getLong("MONTHLY_GROWTH_GIB"));
        setOverheadCapacity(DBrs.getLong("OVERHEAD_CAPACITY"));
    }

}
