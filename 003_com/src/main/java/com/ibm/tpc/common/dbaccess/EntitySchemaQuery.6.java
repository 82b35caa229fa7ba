package com.ibm.tpc.common.dbaccess;

/**
 * SQL text constants and helper methods that build SQL fragments for hypervisor, volume and
 * block storage subsystem queries.
 */
public class EntitySchemaQuery {

	/**
	 * One row per volume, or per VDisk copy when VC.IS_PRIMARY = 0, in which case the copy ID
	 * replaces the volume ID. Only the subquery row with ROW = 1 is joined, so a volume mapped to
	 * several devices still yields one row, and NUM_HOSTS carries the count of the rest.
	 */
	public static String SELECT_VOLUME_CONN_DEVICES_DETAILS = "   SELECT   " +
      	"CASE    WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID" +
      	"\t ELSE SV.SVID  END AS ID,  " +
      	"CD.NUM_HOSTS AS NUM_HOSTS,  " +
        "CD.CONNECTED_DEVICE_ID AS CONNECTED_DEVICE_ID,  " +
        "CD.CONNECTED_DEVICE_NAME AS CONNECTED_DEVICE_NAME,  " +
        "CD.CONNECTED_DEVICE_OS_TYPE AS CONNECTED_DEVICE_OS_TYPE,  " +
        "CD.CONNECTED_DEVICE_IS_VM AS CONNECTED_DEVICE_IS_VM,  " +
        " SV.IS_ASSIGNED AS IS_ASSIGNED  " +
        "FROM  T_RES_STORAGE_VOLUME SV  " +
        "LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = SV.SUBSYSTEM_ID  " +
        "LEFT OUTER JOIN T_RES_VDISK_COPY VC ON VC.SVID = SV.SVID  " +
        
        /* Volume to connected device mapping. The subquery can yield several rows per volume,
         * one for each mapped device; only the first row of each volume is joined.
         */
       
        "LEFT OUTER JOIN ( " +
          "SELECT   " +
            "VM.SVID AS SVID,   " +
                "MI.MASKING_INFO_ID AS MASKING_INFO_ID,   " +
                "ROW_NUMBER() OVER (PARTITION BY VM.SVID) AS ROW,   " +
            "MAX(DENSE_RANK() OVER (PARTITION BY VM.SVID ORDER BY MI.HOST_ID)) OVER (PARTITION BY VM.SVID) AS NUM_HOSTS,   " +
            
            // Computer ID, else storage subsystem ID, else the masking info ID
            "COALESCE(H.COMPUTER_ID, CSS.SUBSYSTEM_ID, MI.MASKING_INFO_ID) AS CONNECTED_DEVICE_ID,   " +
      
            // Computer or storage subsystem display name
            "COALESCE(H.HOST_NAME, CSS.USER_PROVIDED_NAME, CSS.DISPLAY_NAME, MI.HOST_ELEMENT_NAME) AS CONNECTED_DEVICE_NAME,   " +
            "COALESCE(H.OS_TYPE, CSS.OS_TYPE, 0) AS CONNECTED_DEVICE_OS_TYPE,   " +
            
            // VM flag taken from the computer statistics
            "SC.IS_VM AS CONNECTED_DEVICE_IS_VM " +
            
          "FROM   " +
            "T_RES_STORAGE_VOLMAP VM   " +
            "JOIN T_RES_MASKING_INFO MI      " +
              "ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID   " +
            "LEFT OUTER JOIN T_RES_CONTROLLER C     " +
              "ON C.WWN_STR = MI.WWPN OR C.WWN_STR = MI.IQN    " +
            "LEFT OUTER JOIN T_RES_HOST H     " +
              "ON H.COMPUTER_ID = C.COMPUTER_ID   " +
            "LEFT OUTER JOIN T_STAT_COMPUTER SC     " +
              "ON SC.COMPUTER_ID = H.COMPUTER_ID   " +
            "LEFT OUTER JOIN T_RES_PORT P     " +
              "ON P.NAME = MI.WWPN AND P.DETECTABLE = 1   " +
            "LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM CSS     " +
              "ON CSS.SUBSYSTEM_ID = P.SUBSYSTEM_ID " +
          "WHERE   " +
            "(H.COMPUTER_ID IS NOT NULL OR CSS.SUBSYSTEM_ID IS NOT NULL OR MI.MASKING_INFO_ID IS NOT NULL)) " +
            "CD ON CD.SVID = SV.SVID AND CD.ROW = 1";
	 
	/**
	 * Only the WHEN MATCHED clause of a MERGE; the caller must supply MERGE INTO ... VOLUME_TGT
	 * USING (...) VOLUME_CONN_DEVICES_SRC ON ..., with exactly these aliases. With no NOT MATCHED
	 * branch, volumes missing from the target are not inserted.
	 */
	public static String SELECT_VOLUME_CONN_DEVICES_MERGE = 
	"\tWHEN MATCHED THEN UPDATE SET" + 
	"\t\t  VOLUME_TGT.NUM_HOSTS = VOLUME_CONN_DEVICES_SRC.NUM_HOSTS," + 
	"\t\t  VOLUME_TGT.CONNECTED_DEVICE_ID = VOLUME_CONN_DEVICES_SRC.CONNECTED_DEVICE_ID," + 
	"\t\t  VOLUME_TGT.CONNECTED_DEVICE_NAME = VOLUME_CONN_DEVICES_SRC.CONNECTED_DEVICE_NAME," + 
	"\t\t  VOLUME_TGT.CONNECTED_DEVICE_OS_TYPE = VOLUME_CONN_DEVICES_SRC.CONNECTED_DEVICE_OS_TYPE," + 
	"\t\t  VOLUME_TGT.CONNECTED_DEVICE_IS_VM = VOLUME_CONN_DEVICES_SRC.CONNECTED_DEVICE_IS_VM, " + 
	"\t\t  VOLUME_TGT.IS_ASSIGNED = VOLUME_CONN_DEVICES_SRC.IS_ASSIGNED";
	
	/**
	 * One row per file and VM disk. Null and empty mount points are dropped before grouping, so
	 * NUMBER_OF_FILESYSTEMS counts only real mounts, and MIN picks one mount point to show; mounts
	 * "/a" and "/b" give 2 and "/a".
	 */
	public final static String HYPERVISOR_VMDK_CTE_FILESYSTEM_DATA = " (SELECT  " + 
			"VMDK_HOST.VMWARE_FILE_ID,  " +    
			"COUNT(VMDK_HOST.MOUNT_POINT) AS NUMBER_OF_FILESYSTEMS,  " +    
			"MIN(VMDK_HOST.MOUNT_POINT) AS MOUNT_POINT,  " + 
			"SUM(VMDK_HOST.USED_SPACE) AS USED_SPACE,  " +
			"VMDK_HOST.DISK_ON_VM_ID, VMDK_HOST.DISK_ON_VM " + 
			" FROM T_VMDK_HOST_BASE VMDK_HOST  " + 
			" WHERE VMDK_HOST.MOUNT_POINT IS NOT NULL AND VMDK_HOST.MOUNT_POINT <> ''   " +
			"GROUP BY VMDK_HOST.VMWARE_FILE_ID, VMDK_HOST.DISK_ON_VM_ID, VMDK_HOST.DISK_ON_VM)  " +
			"AS FS_DATA ";
	/**
	 * DISTINCT keeps one row per subsystem when several device personality rows flag it as block
	 * storage.
	 */
	public static final String SELECT_BLOCK_SUBSYSTEM_DETAILS = "SELECT DISTINCT SS.SUBSYSTEM_ID AS ID, SS.NAME AS UPDATE_ID, SS.NAME AS DEVICE_NAME, SS.USER_PROVIDED_LOCATION as USER_PROVIDED_LOCATION" + 
			" FROM T_RES_STORAGE_SUBSYSTEM AS SS" + 
			" JOIN T_RES_DEVICE_PERSONALITY DP ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID AND DP.IS_BLOCK_STORAGE = 1";
	/**
	 * WHEN MATCHED/NOT MATCHED fragment that expects the source aliased SUBSYSTEM.
	 * USER_PROVIDED_LOCATION is written only on insert; a match refreshes just UPDATE_ID and
	 * DEVICE_NAME.
	 */
	public static final String SELECT_BLOCK_SUBSYSTEM_MERGE = "WHEN MATCHED THEN UPDATE SET " + 
			" (UPDATE_ID, DEVICE_NAME) " + 
			" = " + 
			" (SUBSYSTEM.UPDATE_ID, SUBSYSTEM.DEVICE_NAME)" + 
			" WHEN NOT MATCHED THEN INSERT " + 
			" (ID, UPDATE_ID, DEVICE_NAME, USER_PROVIDED_LOCATION) " + 
			" VALUES " + 
			" (SUBSYSTEM.ID, SUBSYSTEM.UPDATE_ID, SUBSYSTEM.DEVICE_NAME, SUBSYSTEM.USER_PROVIDED_LOCATION)";

	/**
	 * Builds the subquery summing disk capacity per hypervisor server; when a specific server
	 * is wanted, a COMPUTER_ID parameter filter is added.
	 */
	private static String getHypervisorServerDiskTempCte(boolean specificHypervisorServerContext) {
		// The inner derived table is closed with ") " here, so any WHERE appended below filters
		// its rows and must come before the GROUP BY added last. Capacity falls back from the
		// history value to the physical volume value to 0 when neither is positive. The serial
		// number is the UNIQUE_ID text before the first '/', so "ABC/12" gives "ABC", and it is
		// matched case-insensitively. A REMOVED_TIME year of 1970 or earlier counts as not
		// removed. DISTINCT keeps each physical volume once per host before summing.
		String HYPERVISOR_SERVER_DISK_TEMP_CTE = " (SELECT COMPUTER_ID, SUM(CAPACITY) AS TOTAL_DISK_SPACE  FROM (SELECT DISTINCT HOST.HOST_NAME AS NAME, HOST.COMPUTER_ID AS COMPUTER_ID, PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID, " +
				"\tCASE WHEN HIST.CAPACITY > 0 THEN HIST.CAPACITY ELSE CASE WHEN PHYSICAL_VOLUME.CAPACITY > 0 THEN PHYSICAL_VOLUME.CAPACITY ELSE 0 END END AS CAPACITY  " +
				"\tFROM \tT_RES_HOST AS HOST " +
				"\tINNER JOIN T_RES_SHARE AS DISK_SHARE ON DISK_SHARE.COMPUTER_ID = HOST.COMPUTER_ID  " +
				"\t\tAND DISK_SHARE.RESOURCE_TYPE = 10 AND YEAR(DISK_SHARE.REMOVED_TIME) <= 1970 " +
				"\tINNER JOIN T_RES_PHYSICAL_VOLUME AS PHYSICAL_VOLUME ON DISK_SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID " +
				"\tINNER JOIN T_STAT_DISK_HIST HIST ON HIST.STATISTIC_TYPE = '3' AND PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = HIST.DISK_ID " +
				"\tLEFT OUTER JOIN (SELECT SUBSYSTEM.SUBSYSTEM_ID, MIN(SUBSTR(VOLUME.UNIQUE_ID, 1, LOCATE('/', VOLUME.UNIQUE_ID) - 1)) AS SERIAL_NUMBER " +
				"\t\tFROM  \t\tT_RES_STORAGE_SUBSYSTEM AS SUBSYSTEM  " +
				"\t\tINNER JOIN T_RES_STORAGE_VOLUME AS VOLUME ON VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID " +
				"\t\tGROUP BY SUBSYSTEM.SUBSYSTEM_ID) AS SS  " +
				"\t\tON UPPER(SS.SERIAL_NUMBER) = UPPER(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER) " +
				"\tLEFT OUTER JOIN T_RES_AUTODISCOVERED_DEVICES AS AD ON AD.NAME = PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER " +
				"\tWHERE (SS.SUBSYSTEM_ID IS NOT NULL OR AD.AUTODISCOVER_ID IS NOT NULL) ) ";
		// Adds one positional parameter only when true, so the caller binds a COMPUTER_ID only in
		// that case.
		if (specificHypervisorServerContext) {
			HYPERVISOR_SERVER_DISK_TEMP_CTE = HYPERVISOR_SERVER_DISK_TEMP_CTE + " WHERE COMPUTER_ID = ? ";
		}
		HYPERVISOR_SERVER_DISK_TEMP_CTE = HYPERVISOR_SERVER_DISK_TEMP_CTE + " GROUP BY COMPUTER_ID) AS DISK_TEMP ";
		return HYPERVISOR_SERVER_DISK_TEMP_CTE;
	}

	/**
	 * Builds the subquery summing filesystem capacity per hypervisor server; when a specific
	 * server is wanted, a COMPUTER_ID parameter filter is added.
	 */
	private static String getHypervisorServerFilesystemTempCte(Boolean specificHypervisorServerContext) {
		// Same shape as the disk subquery, summing filesystems instead. A filesystem matches its
		// own logical disk or the parent of a logical disk with PARENT_LOGDISK_ID > 0, and
		// DISTINCT stops one filesystem from counting once per chunk or disk it spans. It also
		// needs a live resource-type-3 share on the same host.
		String HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE = " (SELECT COMPUTER_ID, SUM(FILESYSTEM_CAPACITY) AS TOTAL_FILESYSTEM_SPACE  FROM (SELECT DISTINCT HOST.HOST_NAME AS NAME, HOST.COMPUTER_ID AS COMPUTER_ID, FILESYSTEM.FILESYSTEM_ID,  " +
				"\tFILESYSTEM.CAPACITY AS FILESYSTEM_CAPACITY      FROM T_RES_HOST AS HOST  " +
				"\tINNER JOIN T_RES_SHARE AS DISK_SHARE  " +
				"\tON DISK_SHARE.COMPUTER_ID = HOST.COMPUTER_ID AND DISK_SHARE.RESOURCE_TYPE = 10 AND YEAR(DISK_SHARE.REMOVED_TIME) <= 1970  " +
				"\tINNER JOIN T_RES_PHYSICAL_VOLUME AS PHYSICAL_VOLUME ON DISK_SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID  " +
				"\tINNER JOIN T_RES_CHUNK AS CHUNK ON CHUNK.DISK_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID  " +
				"\tINNER JOIN T_RES_LOGICAL_DISK AS LOGICAL_DISK ON LOGICAL_DISK.LOGICAL_DISK_ID = CHUNK.LOGICAL_DISK_ID  " +
				"\tINNER JOIN T_RES_FILESYSTEM AS FILESYSTEM  " +
				"\tON (LOGICAL_DISK.LOGICAL_DISK_ID = FILESYSTEM.LOGICAL_DISK_ID OR (LOGICAL_DISK.PARENT_LOGDISK_ID > 0  " +
				"\t\tAND LOGICAL_DISK.PARENT_LOGDISK_ID = FILESYSTEM.LOGICAL_DISK_ID))          INNER JOIN T_RES_SHARE AS FS_SHARE  " +
				"\tON FS_SHARE.COMPUTER_ID = HOST.COMPUTER_ID AND FS_SHARE.RESOURCE_TYPE = 3 AND FS_SHARE.RESOURCE_ID = FILESYSTEM.FILESYSTEM_ID  " +
				"\tAND YEAR(FS_SHARE.REMOVED_TIME) <= 1970         LEFT OUTER JOIN (SELECT SUBSYSTEM.SUBSYSTEM_ID, MIN(SUBSTR(VOLUME.UNIQUE_ID, 1, LOCATE('/', VOLUME.UNIQUE_ID) - 1)) AS SERIAL_NUMBER  " +
				"\t\tFROM  \t\tT_RES_STORAGE_SUBSYSTEM AS SUBSYSTEM  " +
				"\t\tINNER JOIN T_RES_STORAGE_VOLUME AS VOLUME ON VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID  " +
				"\t\tGROUP BY SUBSYSTEM.SUBSYSTEM_ID) AS SS  " +
				"\t\tON UPPER(SS.SERIAL_NUMBER) = UPPER(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER)          LEFT OUTER JOIN T_RES_AUTODISCOVERED_DEVICES AS AD ON AD.NAME = PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER  " +
				"\tWHERE (SS.SUBSYSTEM_ID IS NOT NULL OR AD.AUTODISCOVER_ID IS NOT NULL))  ";
		// The Boolean is unboxed here, so a null argument throws NullPointerException.
		if (specificHypervisorServerContext) {
			// No leading space is needed because the text before ends in spaces.
			HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE = HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE + "WHERE COMPUTER_ID = ?";
		}
		HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE = HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE
				+ " GROUP BY COMPUTER_ID) AS FILESYSTEM_TEMP ";
		return HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE;
	}

	/**
	 * Builds the subquery with the latest probe schedule and run information per device;
	 * when a specific server is wanted, a RESOURCE_ID parameter filter is added.
	 */
	private static String getHypervisorServerProbeInfoCte(boolean specificHypervisorServerContext) {
		// Assembly order matters: select list, then the shared FROM clause, then the optional
		// WHERE, then the closing parenthesis and alias.
		String HYPERVISOR_SERVER_PROBE_INFO_CTE = "(SELECT ATT.RESOURCE_ID AS DEVICE_ID, RS.STATUS AS PROBE_STATUS, RS.FINISH_TIME AS PROBE_FINISH_TIME, " +
				"SCH.ENABLED AS PROBE_ENABLED, SCH.JOB_TYPE AS PROBE_JOB_TYPE, SCH.SCHEDULE_TYPE AS PROBE_SCHEDULE_TYPE, " +
				"SCH.INTERVAL_TYPE AS PROBE_INTERVAL_TYPE, SCH.REPEAT_TYPE AS PROBE_REPEAT_TYPE, SCH.INTERVAL_NUMBER AS PROBE_INTERVAL_NUMBER, " +
				"SCH.START_YEAR AS PROBE_START_YEAR, SCH.START_MONTH AS PROBE_START_MONTH, SCH.START_DAY AS PROBE_START_DAY, " +
				"SCH.START_HOUR AS PROBE_START_HOUR, SCH.START_MINUTE AS PROBE_START_MINUTE, SCH.SCHEDULE_ID AS PROBE_SCHEDULE_ID, " +
				"RJ.JOB_RUN_NUMBER AS PROBE_JOB_RUN_NUMBER, SCH.AUTOMATIC AS PROBE_AUTOMATIC, RS.TIME_STAMP AS PROBE_TIME_STAMP, " +
				"SCH.HIGH_RUN_NUMBER AS PROBE_HIGH_RUN_NUMBER ";
		HYPERVISOR_SERVER_PROBE_INFO_CTE = HYPERVISOR_SERVER_PROBE_INFO_CTE
				+ getHypervisorServerProbeInfoJoinPredicate();
		if (specificHypervisorServerContext) {
			HYPERVISOR_SERVER_PROBE_INFO_CTE = HYPERVISOR_SERVER_PROBE_INFO_CTE + " WHERE ATT.RESOURCE_ID = ?";
		}
		HYPERVISOR_SERVER_PROBE_INFO_CTE = HYPERVISOR_SERVER_PROBE_INFO_CTE + ") AS PROBE_INFO  ";
		return HYPERVISOR_SERVER_PROBE_INFO_CTE;
	}

	/**
	 * FROM clause joining each device's most recently modified probe schedule with its latest run and job.
	 */
	public static String getHypervisorServerProbeInfoJoinPredicate() {
		// RowNumber = 1 keeps only the most recently modified type-'3' schedule per resource. The
		// run joined is the one whose RUN_NUMBER equals the schedule's HIGH_RUN_NUMBER. RJ takes,
		// per schedule and run, the highest job run number among jobs at the latest START_TIME.
		// All joins past the schedule are outer, so a schedule with no runs still appears, with
		// null run columns.
		return "FROM T_RES_ATTRIBUTE ATT " +
				"INNER JOIN (SELECT ROW_NUMBER() OVER (PARTITION BY RESOURCE_ID ORDER BY LAST_MODIFIED DESC) AS RowNumber, RESOURCE_ID AS DEVICE_ID, SCHEDULE_ID " +
				"FROM T_SCHEDULE INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 AND JOB_TYPE = '3' ) AS UNIQUE_SCH " +
				"ON (UNIQUE_SCH.SCHEDULE_ID = ATT.ATTRIBUTE_ID AND UNIQUE_SCH.RowNumber = 1) " +
				"INNER JOIN T_SCHEDULE SCH ON (SCH.SCHEDULE_ID = UNIQUE_SCH.SCHEDULE_ID) " +
				"LEFT JOIN T_RUNS RS ON RS.SCHEDULE_ID = ATT.ATTRIBUTE_ID AND RS.RUN_NUMBER = SCH.HIGH_RUN_NUMBER " +
				"LEFT JOIN (SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID AS DEVICE_ID FROM T_RUNS " +
				"INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 GROUP BY RESOURCE_ID) AS LAST_PROBE " +
				"ON LAST_PROBE.TIME_STAMP = RS.TIME_STAMP AND LAST_PROBE.DEVICE_ID = ATT.RESOURCE_ID " +
				"LEFT OUTER JOIN ( \tSELECT \tMAX(JOB_RUN_NUMBER) AS JOB_RUN_NUMBER, SCHEDULE_ID, SID_RUN_NUMBER, START_TIME " +
				"\tFROM T_RUN_JOBS \tWHERE (SCHEDULE_ID, SID_RUN_NUMBER, START_TIME) IN \t\t( " +
				"\t\t\tSELECT \t\t\tSCHEDULE_ID, SID_RUN_NUMBER, MAX(START_TIME) AS START_TIME " +
				"\t\t\tFROM T_RUN_JOBS \t\t\tGROUP BY SCHEDULE_ID, SID_RUN_NUMBER \t\t) " +
				"\tGROUP BY SCHEDULE_ID, SID_RUN_NUMBER, START_TIME ) RJ ON RJ.SID_RUN_NUMBER = RS.RUN_NUMBER AND RJ.SCHEDULE_ID = RS.SCHEDULE_ID ";
	}

	/**
	 * Builds a MERGE that copies the probe schedule state of one device (parameter) into the given table.
	 */
	public static String updateHypervisorServerProbeSchedulerInfo(String tableName) {
		// Takes one parameter, the device ID. PROBE_STATUS is 'z' for a disabled schedule,
		// otherwise the latest run status, or 'x' when there is none. A null ENABLED becomes '0'.
		// With only WHEN MATCHED, a device without a schedule or a row in tableName is left
		// unchanged.
		return "MERGE INTO " + tableName
				+ " T USING (SELECT ATT.RESOURCE_ID AS DEVICE_ID, "
				+ "CASE WHEN ATT.RESOURCE_ID IS NOT NULL AND SCH.ENABLED = '0' THEN 'z' ELSE  CASE WHEN RS.STATUS IS NOT NULL THEN RS.STATUS ELSE  \t'x' END  END AS PROBE_STATUS, "
				+ "CASE WHEN ATT.RESOURCE_ID IS NOT NULL THEN 1 ELSE 0 END AS PROBE_DEFINED, "
				+ "CASE WHEN SCH.ENABLED IS NOT NULL THEN SCH.ENABLED ELSE '0' END AS PROBE_ENABLED, "
				+ "SCH.INTERVAL_TYPE AS PROBE_INTERVAL_TYPE, SCH.REPEAT_TYPE AS PROBE_REPEAT_TYPE, SCH.INTERVAL_NUMBER AS PROBE_INTERVAL_NUMBER, "
				+ "SCH.START_YEAR AS PROBE_START_YEAR, SCH.START_MONTH AS PROBE_START_MONTH, SCH.START_DAY AS PROBE_START_DAY, "
				+ "SCH.START_HOUR AS PROBE_START_HOUR, SCH.START_MINUTE AS PROBE_START_MINUTE, SCH.SCHEDULE_ID AS PROBE_SCHEDULE_ID, "
				+ "SCH.AUTOMATIC AS PROBE_AUTOMATIC "
				+ getHypervisorServerProbeInfoJoinPredicate()
				+ " WHERE ATT.RESOURCE_ID = ?) AS PRB ON PRB.DEVICE_ID = T.ID "
				+ "WHEN MATCHED THEN UPDATE SET (PROBE_STATUS, PROBE_DEFINED, PROBE_ENABLED, PROBE_INTERVAL_TYPE, PROBE_REPEAT_TYPE, "
				+ "PROBE_INTERVAL_NUMBER, PROBE_START_YEAR, PROBE_START_MONTH, PROBE_START_DAY, PROBE_START_HOUR, PROBE_START_MINUTE, "
				+ "PROBE_SCHEDULE_ID, PROBE_AUTOMATIC) = (PRB.PROBE_STATUS, PRB.PROBE_DEFINED, PRB.PROBE_ENABLED, PRB.PROBE_INTERVAL_TYPE, "
				+ "PRB.PROBE_REPEAT_TYPE, PRB.PROBE_INTERVAL_NUMBER, PRB.PROBE_START_YEAR, PRB.PROBE_START_MONTH, PRB.PROBE_START_DAY, "
				+ "PRB.PROBE_START_HOUR, PRB.PROBE_START_MINUTE, PRB.PROBE_SCHEDULE_ID, PRB.PROBE_AUTOMATIC)";
	}

	/**
	 * Builds the subquery summing direct attached disk capacity per hypervisor; when a specific
	 * hypervisor is wanted, a COMPUTER_ID parameter filter is added.
	 */
	private static String getHypervisorDirectAttachedSpaceTempCte(boolean specificHypervisorContext) {
		// Counts disks of VMware VM disk type 3 or 4, shared as resource type 10 or 11, with
		// device_type 0 and a non-negative type-'3' capacity. The inner GROUP BY keeps one row per
		// disk, capacity and computer, so a disk shared through several rows is summed once per
		// computer. The optional filter and the outer GROUP BY are added after the closing
		// parenthesis, in that order.
		String HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE = " (SELECT COMPUTER_ID, SUM(CAPACITY) AS DIRECT_ATTACHED_SPACE FROM (select c.computer_id AS COMPUTER_ID, d.disk_id, d.capacity as capacity " +
				"\tfrom t_res_share s, t_stat_computer c, t_res_physical_volume dev, t_stat_disk_hist d, t_res_vmware_vmdisk vm     " +
				"\twhere vm.physical_volume_id = d.disk_id        and (vm.type = 3 or vm.type = 4)         " +
				"and (s.resource_type =  10         or s.resource_type =  11)         and year(s.removed_time) <= 1970        " +
				"and s.computer_id = c.computer_id and s.resource_id = d.disk_id        and d.disk_id = dev.physical_volume_id        " +
				"and d.statistic_type = '3'        and d.capacity >= 0        and dev.device_type = 0 " +
				"\tgroup by d.disk_id, d.capacity, c.computer_id) ";
		// Adds one positional COMPUTER_ID parameter only when true.
		if (specificHypervisorContext) {
			HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE = HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE
					+ "where COMPUTER_ID = ? ";
		}
		HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE = HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE
				+ " GROUP BY COMPUTER_ID) AS DIRECT_ATTACHED_SPACE_TEMP ";
		return HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE;
	}

}
