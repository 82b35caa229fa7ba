package com.ibm.tpc.disk;

/**
 * <p>
 * The DiskManagerConstants interface defines some constants
 * that are used throughout the code.
 * <p>
 *
 */
public interface DiskManagerConstants {

    // Default values -------------------------------------------------------------

    static boolean DMS_MONITOR_SELF_TEST = false;

    /**
     * These defaults are separate from DM_DEFAULT_CONFIG; changing one does not change the other,
     * and some values already differ, such as JC_POOL_SIZE 250 against the table's 100 for
     * JobContext.PoolSize and DMS_MONITOR_SELF_TEST false against "true".
     */
    static long CM_CONTEST_TIMEOUT =     150000L; // 2.5 min contest time out

    static int  LTH_POOL_SIZE   =        250; // thread pool size for logger helper
    static int  DMT_POOL_SIZE   =        50;  // thread pool size for disk threads
    /**
     * 250 here, while DM_DEFAULT_CONFIG gives "100" for JOB_POOLSIZE.
     */
    static int  JC_POOL_SIZE    =        250; // thread pool size for IBM Director job context
    static int  CCW_POOL_SIZE   =        50;  // thread pool size for the CIM client
                                              // (UnicastRemoteObject) export
    static long CCW_DEF_TIMEOUT =        600000L; // default timeout for cim client in ms

    /**
     * Same numbers as the Probe commit threshold and deadlock defaults in DM_DEFAULT_CONFIG (1, 2
     * and 5000), kept as separate literals.
     */
    static int  DEF_COMMIT_TRESHOLD =    1;
    static int  DEF_PROBE_DEADLOCK_RETRIES = 2;
    static int  DEF_MAX_PROBE_DL_RETRY_INTERVAL = 5000;

    // Logger names  --------------------------------------------------------------

    static String DM_MSG_LOGGER_NAME =   "san.DiskManager";
    static String DM_TRC_LOGGER_NAME =   "san.logger.trace.disk.DiskManagerTrace";
    static String SMAC_TRC_LOGGER_NAME=  "san.logger.trace.analytics.ControlTraceLogger";

    // Operation parameter names --------------------------------------------------

    static String STORAGE_POOL_ID =      "StoragePoolID";
    static String STORAGE_POOL_IDS =     "StoragePoolIDs";
    static String SIZES =                "Sizes";
    static String NEW_SIZE =             "NewSize";
    static String VOLUME_NAMES =         "VolumeNames";
    static String STORAGE_VOLUME_ID =    "StorageVolumeID";
    static String STORAGE_VOLUME_IDS =   "StorageVolumeIDs";
    static String STORAGE_EXTENT_IDS_TO_ADD = "StorageExtentIDsToAdd";
    static String STORAGE_EXTENT_IDS_TO_REMOVE = "StorageExtentIDsToRemove";
    static String SVC_MDISK_GROUP_IDS =  "SVCMDiskGroupIDs";
    static String SVC_VDISK_NAMES =      "SVCVDiskNames";
    static String SVC_MDISK_IDS =        "SVCMDiskIDs";
    static String VIRTUALIZATION_TYPE =  "VirtualizationType";

    /**
     * The combined names join two parameter names with ", ", for example "Sizes, StoragePoolIDs";
     * renaming a base constant changes every combination built from it.
     */
    static String SIZES_AND_STORAGEPOOLIDS = SIZES + ", " + STORAGE_POOL_IDS;
    static String STORAGEPOOLIDS_AND_VOLUMENAMES = STORAGE_POOL_IDS +
                                                ", " + VOLUME_NAMES;
    static String STORAGEEXTENTIDSTOADD_AND_STORAGEEXTENTIDSTOREMOVE =
        STORAGE_EXTENT_IDS_TO_ADD + ", " + STORAGE_EXTENT_IDS_TO_REMOVE;

    static String SIZES_AND_SVCMDISKGROUPIDS =
        SIZES + ", " + SVC_MDISK_GROUP_IDS;
    /**
     * "RealSizes", "WarningSizes" and "GrainSizes" appear only as literals inside these
     * combinations, with no constant of their own.
     */
    static String SIZES_AND_REALSIZES =
        SIZES + ", " + "RealSizes";
    static String REALSIZES_AND_WARNINGSIZES =
        "RealSizes" + ", " + "WarningSizes";
    static String REALSIZES_AND_GRAINSIZES =
        "RealSizes" + ", " + "GrainSizes";

    /**
     * Lower-case "warningSizes" is a different string from "WarningSizes" used in
     * REALSIZES_AND_WARNINGSIZES; Java string comparison is case sensitive.
     */
    static String WARNING_SIZES =        "warningSizes";

    static String SVCMDISKGROUPIDS_AND_SVCVDISKNAMES =
        SVC_MDISK_GROUP_IDS + ", " + SVC_VDISK_NAMES;

    static String THIN_VOLUME_TYPE =     "ThinVolume";

    static String SVCMDISKGROUPIDS_AND_SVCMDISKIDS =
        SVC_MDISK_GROUP_IDS + ", " + SVC_MDISK_IDS;

    static String SVCVDISKNAMES_AND_SVCMDISKIDS =
        SVC_VDISK_NAMES + ", " + SVC_MDISK_IDS;

    // Operation names --------------------------------------------------

    static String CREATE_STORAGE_VOLUMES = "CreateStorageVolumes";
    static String CREATE_SE_STORAGE_VOLUMES = "CreateSpaceEfficientStorageVolumes";
    static String DELETE_STORAGE_VOLUMES = "DeleteStorageVolumes";
    static String MODIFY_STORAGE_POOL_SIZE = "ModifyStoragePoolSize";
    /**
     * Unlike the other operation names this one starts lower case; the exact text is the operation
     * name.
     */
    static String MODIFY_STORAGE_VOLUME_SIZE = "modifyStorageVolumeSize";

    // Volume migration data origin names --------------------------------------------------
    //
    // Values of the UserData column of Volume  object in TPC DB For a volume involved in volume
    // migration (move).
    //

    static String VMD_CIMOM     = "CIMOM";        // volume provisioned via CIMOM
    /**
     * These strings are stored values in the volume UserData column, so changing one makes rows
     * written with the old text no longer match.
     */
    static String VMD_SS_COP    = "SS_COP";       // volume from storage subsystem
    static String VMD_POOL_COP  = "POOL_COP";     // copy of a volume from pool belonging to
                                                  // another storage subsystem
    static String VMD_VOL_COP   = "VOL_COP";      // copy of another volume
    static String VMD_CAP_DATA  = "CAP_DATA";     // volume has capacity data
    static String VMD_EXT_ADD   = "EXT_ADD";      // storage extents added for pool
    static String VMD_EXT_REM   = "EXT_REM";      // storage extents removed for pool
    static String VMD_VAD       = "VAD";          // alternative virtual disk volume

    // ----------------------------------------------------------------------------------------

    /**
     * <p>
     * Constants for SVC support
     * <p>
     */

    static long MAX_SEVDISK_SIZE_BYTES      = 2199023255552L; // 2^11*2^30 = 2TB
    /**
     * 2048 and 1024 fit in a short, whose maximum is 32767.
     */
    static short MAX_VDISKS_PER_IOGROUP_SVC43   = 2048;       // SVC 4.3
    static short MAX_VDISKS_PER_IOGROUP_PRE_SVC43 = 1024;     // before SVC 4.3

    /**
     * 256 TB = 2^18 × 2^30 = 281474976710656 bytes, 128 times the earlier 2 TB limit of 2^41 =
     * 2199023255552.
     */
    static long MAX_SEVDISK_SIZE_BYTES_SVC51 = 281474976710656L;    // 2^18*2^30 = 256TB
    static short MAX_VDISKS_PER_IOGROUP_SVC51 = 2048;         // SVC 5.1
    
    /**
     * Enumeration of the possible control operations on dssdisk
     */
    static enum ControlOperation {
        /**
         * Enum constants get ordinals from their declaration order; inserting or reordering
         * entries changes ordinal() and compareTo results for every later constant.
         */
        VOL_CREATE,
        VOL_DELETE,
        VOL_ASSIGN,
        VOL_UNASSIGN,
        VOL_MODIFY_SIZE,
        VOL_MIGRATION,
        POOL_MODIFY_SIZE,
        VDISK_MODIFY,
        VDISK_ADD_COPY,
        VDISK_REMOVE_COPY,
        VDISK_SPLIT_COPY,
        VDISK_SYNC_PROGRESS,
        VOL_COPY,
        MINI_PROBE,
        EXPORT_CREATE,
        EXPORT_CHANGE,
        EXPORT_REMOVE,
        QUOTA_SET,
        QUOTA_CHECK,
        FILESET_CREATE,
        FILESET_REMOVE,
        FILESET_MODIFY,
        FILESET_LINK,
        FILESET_UNLINK,
        FILESYSTEM_CREATE,
        FILESYSTEM_CHANGE,
        FILESYSTEM_MOUNT,
        FILESYSTEM_UNMOUNT,
        FILESYSTEM_REMOVE,
        CACHESOURCE_CREATE,
        CACHESOURCE_MODIFY,
        CACHESOURCE_REMOVE,
        CACHENODE_CREATE,
        CACHENODE_CHANGE,
        CACHENODE_CONTROL,
        CACHENODE_REMOVE,
        CACHE_CREATE,
        CACHE_MODIFY,
        CACHE_REMOVE,
        CACHE_CONTROL,
        PREPOP_RUN,
        PREPOP_LIST;
    }
}
