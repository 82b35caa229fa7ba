/*
 * Turns one record of the flash_enclosure_list section into two database rows: a storage extent
 * row and a disk group row that points back to it. The outer persist fills the parameter table
 * with derived values. These are the names, the RAID level, the subsystem key from the
 * thread-local cache, and the RAID and consolidated status worked out from the three status
 * fields. It then persists the extent, copies the generated extent ID into the same table and
 * hands that table to the inner DiskGroupDBMapper. The inner mapper derives the enclosure number
 * and tag, persists the disk group, and records the new disk group ID per enclosure number in the
 * thread-local cache.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;

public class A9KCLI_FlashEnclosureListToStorageExtentDBMapper extends
                                                             DBAttributeMapper {
    /**
     * Section of the device data this mapper registers for in getRegistrationData.
     */
    private static final String section_name = "flash_enclosure_list";

    /**
     * Keys of the incoming record as read from pParams; fru_identity is also the attribute mapped
     * to the DEVICE_ID key column, and fru_part_number is mapped to the disk group ARRAY column.
     */
    private static final String nCOMPONENT_ID = "component_id";
    private static final String nFRU_IDENTITY = "fru_identity";
    private static final String nFRU_PART_NUM = "fru_part_number";
    private static final String nHAS_SPARE = "has_spare";
    private static final String nREDUNDANCY_STATE = "redundancy_state";
    private static final String nSTATUS = "status";

    /**
     * Fixed class names written under the creation-class keys for every record.
     */
    private static final String vSysCreatCls = "IBMTSDS_StorageSystem";
    private static final String vCreatCls = "IBMTSDS_DiskDrive";

    /**
     * Keys that persist writes into pParams itself, so that the base mapper and the inner disk
     * group mapper pick the values up through their attribute mappings.
     */
    private static final String gSystemName = "system_name";
    private static final String gSysCreatCls = "sys_creation_class";
    private static final String gCreatCls = "creation_class";
    private static final String gSubsystemId = "subsystem_id";
    private static final String gExtentId = "extent_id";
    private static final String gEnclosureNum = "enclosure_num";

    // ------------------------------------------------

    protected static enum Status {UNEQUIPPED, INITIALIZING, OK, FAILED, UNKNOWN};

    /**
     * Consolidated status code for each device status; getLowerConsolidatedStatus combines these
     * strings, skipping "3" and otherwise keeping the larger number.
     */
    protected final static HashMap<Status, String> statusToConsStatus =
        new HashMap<Status, String>() {{
            put(Status.UNEQUIPPED, "2");
            put(Status.INITIALIZING, "0");
            put(Status.OK, "0");
            put(Status.FAILED, "2");
            put(Status.UNKNOWN, "3");
        }};

    protected static enum RedundancyState {OFFLINE, ONLINE, DEGRADED, INITTING, SYNCING, UNKNOWN};

    /**
     * Redundancy states use the same code scale: DEGRADED and SYNCING give "1", OFFLINE gives "2",
     * UNKNOWN gives "3".
     */
    protected final static HashMap<RedundancyState, String>redundStateToConsStatus =
        new HashMap<RedundancyState, String>() {{
            put(RedundancyState.OFFLINE, "2");
            put(RedundancyState.ONLINE, "0");
            put(RedundancyState.DEGRADED, "1");
            put(RedundancyState.INITTING, "0");
            put(RedundancyState.SYNCING, "1");
            put(RedundancyState.UNKNOWN, "3");
        }};

    protected static enum HasSpare{YES, NO, UNKNOWN};

    /**
     * A missing spare counts as "1", the same level as a degraded redundancy state.
     */
    protected final static HashMap<HasSpare, String> hasSpareToConsStatus =
        new HashMap<HasSpare, String>() {{
            put(HasSpare.YES, "0");
            put(HasSpare.NO, "1");
            put(HasSpare.UNKNOWN, "3");
        }};

    /**
     * Values written lowercased into RAID_STATUS; they reuse the RedundancyState names and add
     * NO_SPARE.
     */
    protected static enum RaidStatus {OFFLINE, ONLINE, DEGRADED, INITTING, SYNCING, NO_SPARE, UNKNOWN};

    /**
     * OFFLINE wins over the spare state. Otherwise any spare state other than YES gives NO_SPARE,
     * and with a spare the redundancy state name is carried over. So DEGRADED with YES gives
     * DEGRADED, DEGRADED with NO gives NO_SPARE, and UNKNOWN with YES gives UNKNOWN.
     */
    protected static RaidStatus getRaidStatus(RedundancyState redundState,
                                              HasSpare hasSpare) {
        RaidStatus ret = RaidStatus.UNKNOWN;
        if (redundState == RedundancyState.OFFLINE) {
            ret = RaidStatus.OFFLINE;
        } else { // OFFLINE check
           if (hasSpare == HasSpare.YES) {
               try {
                   // Every RedundancyState name also exists in RaidStatus, so valueOf finds a
                   // match here; if it did not, the catch keeps UNKNOWN.
                   ret = RaidStatus.valueOf(redundState.toString());
               } catch (IllegalArgumentException e) {
                   ret = RaidStatus.UNKNOWN;
               }
           } else {
               ret = RaidStatus.NO_SPARE;
           }
        } // !OFFLINE

        return ret;
    }

    // ------------------------------------------------

    public static DBAttributeMapper.RegistrationData[]
        getRegistrationData() {
            String deviceType = "NAPI_XIV";
            String version = null;
            DBAttributeMapper.RegistrationData mR1 =
                new DBAttributeMapper.RegistrationData(section_name, version,
                        deviceType, null);
            // A single registration: this mapper handles the flash_enclosure_list section for the
            // NAPI_XIV device type.
            return new DBAttributeMapper.RegistrationData[] {mR1};
        }

    // -------------------------------------------------------------------------
    public A9KCLI_FlashEnclosureListToStorageExtentDBMapper() {
        super();

        mapperVersion = 2;

        // assign specialized storage extent ID (auto-generated)
        ColumnInfo storageExtentId =
            TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID");
        // The extent ID is produced on insert; persist later reads it back from the result rows to
        // link the disk group to this extent.
        storageExtentId.setAutoGenerated();
        addSpecializedMapping(storageExtentId,
                              3);

        // ----------------------------------------------------------------
        // simple mappings
        // ----------------------------------------------------------------
        m_htAttribToMapperInfo.put("ELEMENT_NAME".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("ELEMENT_NAME")));
        m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("DISPLAY_NAME")));
        m_htAttribToMapperInfo.put("NAME".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("NAME")));

        ColumnInfo deviceId =
            TResStorageExtentTable.getColumnInfo("DEVICE_ID");
        // Marked as a key column, together with SUBSYSTEM_ID below; its value comes from the
        // fru_identity field of the record.
        deviceId.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(nFRU_IDENTITY,
                                   new MapperInfo(deviceId));

        // RAID level and RAID status have no source field in the record; persist and
        // populateStatusValues put them into pParams under these lowercase names.
        m_htAttribToMapperInfo.put("RAID_LEVEL".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("RAID_LEVEL")));
        m_htAttribToMapperInfo.put("RAID_STATUS".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("RAID_STATUS")));

        ColumnInfo subsystemId =
            TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID");
        subsystemId.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(gSubsystemId,
                                   new MapperInfo(subsystemId));

        m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("CONSOLIDATED_STATUS")));
        m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("SERIAL_NUMBER")));

        // ----------------------------------------------------------------
        // specialized mappings
        // ----------------------------------------------------------------
        addSpecializedMapping(TResStorageExtentTable.getColumnInfo("UPDATE_TIMESTAMP"),
                              2);

        // SYSTEM_NAMES
        ColumnInfo mSysNameInfo =
            TResStorageExtentTable.getColumnInfo("SYSTEM_NAMES_ID");
        // The system name, built in persist as part number and serial joined by a colon, is mapped
        // to SYSTEM_NAMES_ID through a specialized mapping.
        addSpecializedMapping(gSystemName,
                              mSysNameInfo,
                              5);

        // SYSTEM_CREATION_CLASS_NAMES
        ColumnInfo mSysClassNameInfo =
            TResStorageExtentTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID");
        addSpecializedMapping(gSysCreatCls,
                              mSysClassNameInfo,
                              5);

        // CREATION_CLASS_NAMES
        ColumnInfo mClassNameInfo =
            TResStorageExtentTable.getColumnInfo("CREATION_CLASS_NAME_ID");
        addSpecializedMapping(gCreatCls,
                              mClassNameInfo,
                              4);
    }

    /**
     * Order matters: the extent must be persisted before the disk group, because the disk group
     * row and its tag use the extent ID generated here. pParams is changed in place and the same
     * table is passed to the inner mapper, so every value set here is visible to it.
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
    throws SQLException {
        final String methodName = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
        logEntry(myClassname, methodName,
                new Object[] {pConn, pParams, pScanID});

        MapperResult mapperResult = new MapperResult();

        // ----------------------------------------------------------------
        // RAID_LEVEL is set to RAID-5
        // ----------------------------------------------------------------
        pParams.put("RAID_LEVEL".toLowerCase(), "raid5");

        // The subsystem ID is read from the thread-local cache under ref_toplevelsystem_id, not
        // from the record; checkKey receives the key name along with the value.
        String subsystemId =
            MapperUtilities.checkKey((String)getThreadLocalCache().get("ref_toplevelsystem_id"),
                "ref_toplevelsystem_id");

        String model = (String)pParams.get(nFRU_PART_NUM);
        String serial = (String)pParams.get(nFRU_IDENTITY);

        String componentId = (String)pParams.get(nCOMPONENT_ID);

        pParams.put(gSubsystemId.toLowerCase(), subsystemId);

        // The display name is the raw component ID, and the element name and name add a fixed
        // prefix. For example, component ID "a:b:2" gives "StorageExtent for DiskGroup a:b:2".
        pParams.put("DISPLAY_NAME".toLowerCase(),
                componentId);
        pParams.put("ELEMENT_NAME".toLowerCase(),
                "StorageExtent for DiskGroup " + componentId);
        pParams.put("NAME".toLowerCase(),
                "StorageExtent for DiskGroup " + componentId);

        // serial number
        pParams.put("SERIAL_NUMBER".toLowerCase(),
        		serial);

        // Must run before super.persist so that RAID_STATUS and the consolidated status are
        // already in pParams.
        populateStatusValues(pParams);

        // Example: part number "P1" and serial "S9" give "P1:S9"; a missing field appears as
        // "null" through string concatenation.
        pParams.put(gSystemName, model + ":" + serial);
        pParams.put(gSysCreatCls, vSysCreatCls);
        pParams.put(gCreatCls, vCreatCls);

        // ----------------------------------------------------------------
        // persist the storage extent
        // ----------------------------------------------------------------
        mapperResult =
            super.persist(pConn,
                    pParams,
                    pScanID);

        // retrieve the auto-generated storage extent ID
        String autoGeneratedStorageExtentId =
            (String)((Hashtable)mapperResult.getAllRows().
                     get(TResStorageExtentTable.getTablename())).
                      get(TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"));
        // The generated ID is taken from the all-rows result for the extent table by its
        // ColumnInfo and stored under extent_id. The disk group mapper maps it to its own
        // STORAGE_EXTENT_ID column and puts it into TAG.
        pParams.put(gExtentId,
                autoGeneratedStorageExtentId);

        // ----------------------------------------------------------------
        // persist the disk group
        // ----------------------------------------------------------------
        DiskGroupDBMapper mDiskGroupMappper = new DiskGroupDBMapper();
        // The disk group result is not merged in; the method returns only the extent mapper's
        // result.
        mDiskGroupMappper.persist(pConn,
                pParams,
                pScanID);

        logExit(myClassname, methodName,
                mapperResult); 
        return mapperResult;
    }

    /**
     * Reads the three status fields and falls back to UNKNOWN for any value that is missing or is
     * not an enum name; a null value fails at toUpperCase and is caught the same way. It then
     * writes the RAID status and the consolidated status.
     */
    protected void populateStatusValues(Hashtable pParams) {
        final String methodName = "populateStatusValues";

        String hasSpareZ = (String)pParams.get(nHAS_SPARE);
        HasSpare hasSpare;
        try {
            // Matching ignores case because the text is uppercased first, e.g. "yes" becomes YES.
            hasSpare = HasSpare.valueOf(hasSpareZ.toUpperCase());
        } catch (Exception e) {
            logException("A9KCLI_FlashEnclosureListToStorageExtentDBMapper", methodName, e,
                    "has_spare value not recognized: " + hasSpareZ);
            hasSpare = HasSpare.UNKNOWN;
        }

        String redunStateZ = (String)pParams.get(nREDUNDANCY_STATE);
        RedundancyState redunState;
        try {
            redunState = RedundancyState.valueOf(redunStateZ.toUpperCase());
        } catch (Exception e) {
            logException("A9KCLI_FlashEnclosureListToStorageExtentDBMapper", methodName, e,
                    "redundancy_state value not recognized: " + redunStateZ);
            redunState = RedundancyState.UNKNOWN;
        }

        RaidStatus raidStatus = getRaidStatus(redunState, hasSpare);
        pParams.put("RAID_STATUS".toLowerCase(),
                raidStatus.toString().toLowerCase());

        String statusZ = (String)pParams.get(nSTATUS);
        Status status;
        try {
            status = Status.valueOf(statusZ.toUpperCase());
        } catch (Exception e) {
            logException("A9KCLI_FlashEnclosureListToStorageExtentDBMapper", methodName, e,
                    "status value not recognized: " + statusZ);
            status = Status.UNKNOWN;
        }

        String conStat1 = redundStateToConsStatus.get(redunState);
        String conStat2 = hasSpareToConsStatus.get(hasSpare);
        String conStat3 = statusToConsStatus.get(status);
        // Folds the three codes pairwise. For example, DEGRADED ("1"), YES ("0") and an
        // unrecognised status ("3") give max(1, 0) = "1" in the first step, and the second step
        // skips "3" and keeps "1".
        String conStat = getLowerConsolidatedStatus(getLowerConsolidatedStatus(conStat1, conStat2), conStat3);

        pParams.put("CONSOLIDATED_STATUS", conStat);
    }

    /**
     * A "3" on either side is ignored in favour of the other value; otherwise the numerically
     * larger code is returned. Two "3" values therefore give "3".
     */
    private String getLowerConsolidatedStatus(String cStatus1, String cStatus2) {
        if (cStatus1 == "3") {
            return cStatus2;
        }
        else if (cStatus2 == "3") {
            return cStatus1;
        }
        else {
            return Integer.toString(Math.max(Integer.parseInt(cStatus1), Integer.parseInt(cStatus2)));
        }
    }

    // -------------------------------------------------------------------------
    protected class DiskGroupDBMapper
    extends DBAttributeMapper {

        /**
         * Builds the mapping for the disk group row; the outer persist creates one per call, and
         * it reads the parameter table that the outer mapper has already filled.
         */
        public DiskGroupDBMapper() {
            mapperVersion = 2;

            ColumnInfo mTagInfo =
                TResDiskGroupTable.getColumnInfo("TAG");
            // TAG is the only key column of the disk group row; persist builds it from the cached
            // serial number and the extent ID.
            mTagInfo.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("TAG".toLowerCase(),
                    new MapperInfo(mTagInfo));

            m_htAttribToMapperInfo.put(gSubsystemId, new MapperInfo(
                    TResDiskGroupTable.getColumnInfo("SUBSYSTEM_ID")));

            // The component ID becomes the disk group NAME, and the part number becomes its ARRAY
            // value.
            m_htAttribToMapperInfo.put(nCOMPONENT_ID, new MapperInfo(
                    TResDiskGroupTable.getColumnInfo("NAME")));
            m_htAttribToMapperInfo.put("DESCRIPTION".toLowerCase(), new MapperInfo(
                    TResDiskGroupTable.getColumnInfo("DESCRIPTION")));

            m_htAttribToMapperInfo.put("RAID_LEVEL".toLowerCase(), new MapperInfo(
                    TResDiskGroupTable.getColumnInfo("RAID_LEVEL")));
            m_htAttribToMapperInfo.put(nFRU_PART_NUM, new MapperInfo(
                    TResDiskGroupTable.getColumnInfo("ARRAY")));

            m_htAttribToMapperInfo.put(gExtentId, new MapperInfo(
                    TResDiskGroupTable.getColumnInfo("STORAGE_EXTENT_ID")));
            // Filled only when persist can split an enclosure number out of the component ID.
            m_htAttribToMapperInfo.put(gEnclosureNum, new MapperInfo(
                    TResDiskGroupTable.getColumnInfo("DISK_GROUP_NUMBER")));

            // ----------------------------------------------------------------
            // specialized mappings
            // ----------------------------------------------------------------

            // CREATION_CLASS_NAMES
            ColumnInfo mClassNameInfo =
                TResDiskGroupTable.getColumnInfo("CREATION_CLASS_NAME_ID");
            addSpecializedMapping(gCreatCls,
                                  mClassNameInfo,
                                  4);

            // UPDATE TIMESTAMP
            addSpecializedMapping(TResDiskGroupTable.getColumnInfo("UPDATE_TIMESTAMP"),
                                  2);

            // assign specialized DISK_GROUP_ID (auto-generated)
            addSpecializedMapping(TResDiskGroupTable.getColumnInfo("DISK_GROUP_ID"),
                    3);

        } 

        /**
         * Sets the fixed description and RAID level, builds TAG, derives the enclosure number and
         * persists the row. It then records the disk group ID for this enclosure in the
         * thread-local cache.
         */
        @Override
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
        throws SQLException {
            final String methodName = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
            logEntry(myClassname, methodName, 
                    new Object[] {pConn, pParams, pScanID});

            MapperResult mapperResult = new MapperResult();

            pParams.put("DESCRIPTION".toLowerCase(),
            		"Flash Enclosure");
            // Example: cached serial "S1" and extent ID "42" give TAG "S1-42".
            pParams.put("TAG".toLowerCase(),
            		(String)getThreadLocalCache().get("ref_serial_num") + "-" + 
            		pParams.get(gExtentId));

            pParams.put("RAID_LEVEL".toLowerCase(),
                        "raid5");

            // ----------------------------------------------------------------
            // fill out enclosure number, the third ':' separated part of the
            // component id
            // ----------------------------------------------------------------
            String enclosureNum = "-1";
            // The enclosure number is the third colon-separated part, e.g. "a:b:7" gives "7". With
            // fewer than three parts or no component ID, nothing is put under enclosure_num and
            // the local value stays "-1".
            String componentID = (String)pParams.get(nCOMPONENT_ID);
            if (componentID != null)
            {
            	String[] parts = componentID.split(":");
            	if (null != parts && parts.length > 2)
            	{
            			enclosureNum = parts[2];
            			pParams.put(gEnclosureNum,
            						enclosureNum);
            	}
            }

            // persist
            mapperResult = super.persist(pConn, 
                                         pParams, 
                                         pScanID);

            //Save the disk_group_id in a hashtable to refer back to later
        	if (!mapperResult.getModifiedRows().isEmpty()) {
        		// Runs only when the base persist reports modified rows; the DISK_GROUP_ID is then
        		// read from the modified row of the disk group table.
        		ColumnInfo ci = TResDiskGroupTable.getColumnInfo("DISK_GROUP_ID");
        		Hashtable<ColumnInfo, Object> modifiedRow = (Hashtable) mapperResult.getModifiedRows().get(TResDiskGroupTable.getTablename());
        		String diskGroupID = (String) modifiedRow.get(ci);
        		// The enclosure-to-disk-group map is created on first use and stored back under
        		// the same cache key, so later records on this thread add to it. An enclosure
        		// whose number could not be parsed is stored under "-1".
        		Hashtable<String, String> enclosure2DGID = (Hashtable) getThreadLocalCache().get("ref_a9kenclosure_to_diskgroup_id");
        		if (null == enclosure2DGID)
        		{
        			enclosure2DGID = new Hashtable<String, String>();
        		}
        		enclosure2DGID.put(enclosureNum,diskGroupID);
        		//Put it back in the cache
        		getThreadLocalCache().put("ref_a9kenclosure_to_diskgroup_id",enclosure2DGID);
        	}

            logExit(myClassname, methodName,
                    mapperResult);
            return mapperResult;
        }
    } 
}
