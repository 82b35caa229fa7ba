package com.ibm.tpc.common.dbaccess;

public class EntitySchemaQuery {

	/**
	 * Returns the path-detail SELECT with no ORDER BY. When specificServerContext is true, the
	 * caller must bind exactly one parameter, the computer id.
	 */
	public static String getServerPathDetails(boolean specificServerContext) {
		// The multipath subquery may match several names, so "fetch first row only" keeps it
		// scalar. An empty or missing name falls back to devaccess.path. Columns guarded by
		// SS.SUBSYSTEM_ID are NULL for volumes that have no storage subsystem row.
		String SERVER_PATH_DETAILS = "SELECT"
	+ " DISTINCT"
	+ " devaccess.t_res_dev_access_id AS ID,"
	+ " ctrl.controller_id AS CONTROLLER_ID,"
	+ " hba.hba_id AS HBA_ID,"
	+ " COALESCE(hba.name, ctrl.driver_name) AS CONTROLLER_NAME,"
	+ " " + "COALESCE( "
                    + "nullif( "
                        + "(SELECT DISTINCT(MULTIPATH.NAME)       "
                                + "FROM T_RES_MULTIPATH_DEVICE MULTIPATH, T_RES_HOST_APPLICATIONS HOSTAPP WHERE MULTIPATH.HOST_APPLICATION_ID = HOSTAPP.HOST_APPLICATION_ID AND HOSTAPP.COMPUTER_ID = HOST.COMPUTER_ID  AND MULTIPATH.MULTIPATH_DEVICE_ID = devaccess.device_id fetch first row only "
                        + ") "
                        + ", ''), "
                    + " devaccess.path ) AS PATH,"
	+ " devaccess.lun AS LUN,"
	+ " devaccess.target AS TARGET_IDENTIFIER,"
	+ " ctrl.instance_number AS INSTANCE,"
    + " " + "CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN "
    + "COALESCE(VOL.ELEMENT_NAME, VOL.DISPLAY_NAME, VOL.SERIAL_NUMBER, PHYSICAL_VOLUME.SERIAL_NUMBER) END AS VOLUME_NAME,"
	+ " " + "CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN vol.is_se_volume END AS IS_SPACE_EFFICIENT,"
    + " " + "vol.is_encryptable AS IS_ENCRYPTABLE,"
    + " " + "vol.is_encrypted AS IS_ENCRYPTED,"
    + " " + "vol.is_compressed as IS_COMPRESSED,"
    + " " + "CASE WHEN vol.is_encryptable IS NOT NULL AND vol.is_encryptable = 1 THEN "
    + "\t(CASE "
    + " \t\tWHEN vol.is_encrypted IS NULL THEN 8"
    + " \t\tWHEN vol.is_encrypted = 0 THEN 0"
    + " \t\tWHEN vol.is_encrypted = -1 THEN 8 "
    + " \t\tELSE 1"
    + " \tEND)"
    + " WHEN vol.is_encryptable IS NOT NULL AND vol.is_encryptable = -1 THEN 8"
    + " ELSE -1 END AS ENCRYPTION,"
	+ " COALESCE(ss.os_type, host.os_type) AS OS_TYPE,"
	+ " " + "CASE "
	+ " WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN "
    + "\t(CASE "
    + " \t\tWHEN ss.os_type = 25 AND vol.is_se_volume = 1 THEN 3"
    + " \t\tWHEN ss.os_type = 25 AND vol.is_se_volume = 2 THEN 2"
    + " \t\tELSE COALESCE(vol.is_se_volume, -1)"
    + " \tEND)"
    + " ELSE -1 END AS THIN_PROVISIONED,"
    + " " + "CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN "
    + "CASE WHEN (SELECT T_STAT_DISK_HIST.CAPACITY FROM T_STAT_DISK_HIST WHERE T_STAT_DISK_HIST.STATISTIC_TYPE = '3' AND PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID) > 0"
	+ " THEN (SELECT T_STAT_DISK_HIST.CAPACITY FROM T_STAT_DISK_HIST WHERE T_STAT_DISK_HIST.STATISTIC_TYPE = '3' AND PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID)"
	+ " ELSE CASE WHEN PHYSICAL_VOLUME.CAPACITY > 0 THEN PHYSICAL_VOLUME.CAPACITY ELSE 0 END "
	+ "END END AS VOLUME_CAPACITY,"
    + " " + "CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN "
    + "CASE WHEN (SELECT T_STAT_DISK_HIST.CAPACITY - T_STAT_DISK_HIST.FREE_SPACE FROM T_STAT_DISK_HIST WHERE T_STAT_DISK_HIST.STATISTIC_TYPE = '3' AND PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID) >= 0"
	+ " THEN (SELECT T_STAT_DISK_HIST.CAPACITY - T_STAT_DISK_HIST.FREE_SPACE FROM T_STAT_DISK_HIST WHERE T_STAT_DISK_HIST.STATISTIC_TYPE = '3' AND PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID)"
	+ " ELSE 0 "
	+ "END END AS VOLUME_REAL_SPACE_CAPACITY,"
	+ " " + "CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN COALESCE("
		+ "NULLIF(SS.USER_PROVIDED_NAME, ''), "
		+ "NULLIF(SS.DISPLAY_NAME, ''), "
		+ "NULLIF(SS.NAME, ''), "
		+ "NULLIF(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER, '')"
		+ ") END AS STORAGE_SUBSYSTEM_NAME,"
	+ " CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN vendor.vendor_name END AS MANUFACTURER,"
	+ " CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN model.model_name END AS MODEL,"
	+ " CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN ss.SERIAL_NUMBER END AS SUBSYSTEM_SERIAL_NUMBER,"
	+ " COALESCE(ss.subsystem_id, -1) AS STORAGE_SYSTEM_ID,"
	+ " physical_volume.physical_volume_id AS VOLUME_ID,"
	+ " COALESCE(vol.svid, -1) AS STORAGE_VOLUME_ID,"
    + " COALESCE(NULLIF(devaccess.path_name, ''), devaccess.path) AS NAME,"
	+ " devaccess.is_working AS IS_WORKING,"
	+ " devaccess.ACK_STATUS AS ACK_STATUS,"
	+ " " + "CASE "
    + "\tWHEN (devaccess.is_working IS NULL OR devaccess.is_working < 0 ) THEN SMALLINT(-1) "
    + "\tWHEN devaccess.is_working > 0 THEN SMALLINT(0) "
    + "\tWHEN devaccess.ACK_STATUS > 0 THEN SMALLINT(7) "
    + "\tELSE SMALLINT(2) END AS BASIC_STATUS,"
    + " CASE WHEN (devaccess.is_working IS NULL OR devaccess.is_working < 0 ) THEN SMALLINT(-1) "
    + "WHEN devaccess.is_working > 0 THEN SMALLINT(3) "
    + "WHEN devaccess.ACK_STATUS > 0 THEN SMALLINT(9) "
    + " ELSE SMALLINT(5) END AS CUSTOM_STATUS,"
    + " devaccess.is_preferred_path AS IS_PREFERRED_PATH,"
    + " host.computer_id AS COMPUTER_ID,"
    + " host.host_name as PARENT_SERVER_NAME,"
	+ " SC.IS_VM,"
    + " devaccess.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP,"
    + " host.os_type AS HOST_OS_TYPE"
	+ " " + "FROM"
	+ " " + "T_RES_controller ctrl"
	+ " " + "LEFT OUTER JOIN"
	+ " " + "T_RES_port p"
	+ " " + "ON"
	+ " (p.name = ctrl.wwn_str AND p.detectable = 1)"
	+ " " + "LEFT OUTER JOIN"
	+ " " + "T_RES_hba hba"
	+ " " + "ON"
	+ " (hba.hba_id = p.hba_id AND hba.detectable = 1),"
	+ " T_RES_dev_access devaccess,"
	+ " T_RES_host host,"
	+ " T_RES_share share,"
	+ " T_RES_physical_volume physical_volume"
	+ " " + "LEFT OUTER JOIN"
	+ " " + "T_RES_view_ssluncmp ssluncmp"
	+ " " + "ON ssluncmp.physical_volume_id = physical_volume.physical_volume_id"
	+ " " + "LEFT OUTER JOIN"
    + " " + "T_RES_storage_volume vol"
    + " ON ssluncmp.svid = vol.svid"
    + " " + "LEFT OUTER JOIN"
    + " " + "T_RES_storage_subsystem ss"
    + " ON ssluncmp.subsystem_id = ss.subsystem_id"
  	+ " " + "LEFT OUTER JOIN"
  	+ " " + "T_RES_vendor vendor"
  	+ " ON vendor.vendor_id = ss.vendor_id"
  	+ " " + "LEFT OUTER JOIN"
  	+ " " + "T_RES_model model"
  	+ " ON model.model_id = ss.model_id"
  	+ "," + " T_STAT_COMPUTER SC"
  	+ " WHERE SC.COMPUTER_ID = HOST.COMPUTER_ID AND ";
		// The previous fragment ends with "AND ", so this optional filter must also end with "AND
		// " to chain onto the conditions appended next.
		if (specificServerContext) {
             SERVER_PATH_DETAILS += "HOST.COMPUTER_ID = ? AND ";
		}
	     // These join conditions turn the comma-joined tables into inner joins. The ssluncmp
	     // condition still lets a volume with no subsystem mapping through as a NULL row rather
	     // than dropping it.
	     SERVER_PATH_DETAILS +=  " physical_volume.physical_volume_id = devaccess.device_id"
	     + " AND (devaccess.detectable = 1 OR devaccess.detectable IS NULL) AND "
	     + "host.computer_id = ctrl.computer_id AND "
	     + "ctrl.controller_type <> 10 AND "
	     + "ctrl.controller_id = devaccess.controller_id AND "
	     + "physical_volume.physical_volume_id = share.resource_id AND share.resource_type = 10 AND "
	     + "YEAR(share.removed_time) <= 1970 AND (physical_volume.detectable = 1 OR physical_volume.detectable IS NULL) AND "
	     + "share.computer_id = host.computer_id  AND ( ssluncmp.computer_id=ctrl.computer_id or ssluncmp.computer_id is null ) ";

         return SERVER_PATH_DETAILS;
	}

	/**
	 * Returns a parenthesised derived table for embedding. It needs one "?" bound when
	 * specificServerContext is true.
	 */
	public static String getServerDiskFsLvsStatusCte(boolean specificServerContext) {
		// The outer CASE order sets precedence. A stored GUI_STATUS of 2 or more always wins, then
		// "every counted path down" gives 2, then partial failures give 1. For example, GUI_STATUS
		// -1 with 3 counted paths and 1 working gives 1; with 0 working it gives 2. Only
		// detectable paths with ACK_STATUS 0 are counted, and a NULL IS_WORKING counts as working.
		String FSLVS_STATUS_QUERY = "(SELECT TMP.PHYSICAL_VOLUME_ID, TMP.COMPUTER_ID, (CASE WHEN (TMP.GUI_STATUS >= 2 ) THEN TMP.GUI_STATUS       "
				+ "WHEN (TMP.PATH_COUNT >= 1 AND TMP.WORKING_PATH_COUNT = 0) THEN 2       "
				+ "WHEN (TMP.GUI_STATUS = 1 ) THEN 1       "
				+ "WHEN (TMP.PATH_COUNT >= 1 AND TMP.WORKING_PATH_COUNT < TMP.PATH_COUNT) THEN 1       "
				+ "WHEN (TMP.GUI_STATUS = 0 ) THEN 0        "
				+ "WHEN (TMP.PATH_COUNT >= 1 AND TMP.WORKING_PATH_COUNT = TMP.PATH_COUNT) THEN 0       "
				+ "ELSE -1  "
				+ "END) AS PROPAGATED_STATUS  "
				+ "FROM (SELECT PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID, CONTROLLER."
                + "COMPUTER_ID,       "
				+ "(CASE WHEN PHYSICAL_VOLUME.DETECTABLE = 1 OR PHYSICAL_VOLUME.DETECTABLE IS NULL THEN             "
				+ "\tCASE WHEN PHYSICAL_VOLUME.CONSOLIDATED_STATUS IS NOT NULL THEN PHYSICAL_VOLUME.CONSOLIDATED_STATUS            "
				+ "\t ELSE -1 END             "
				+ "WHEN PHYSICAL_VOLUME.DETECTABLE = 0  THEN 3  ELSE -1        "
				+ "END)  AS GUI_STATUS,  "
				+ "\tSUM (CASE WHEN ((DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) AND DA.ACK_STATUS = 0 ) THEN 1 ELSE 0 END ) AS PATH_COUNT, "
				+ "\tSUM (CASE WHEN ((DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) AND DA.ACK_STATUS = 0 "
				+ "                  AND (DA.IS_WORKING = 1 OR DA.IS_WORKING IS NULL )) THEN 1 ELSE 0 END) AS WORKING_PATH_COUNT "
				+ "\tFROM T_RES_PHYSICAL_VOLUME AS PHYSICAL_VOLUME, T_RES_DEV_ACCESS AS DA, T_RES_CONTROLLER AS CONTROLLER    "
				+ "WHERE PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = DA.DEVICE_ID AND DA.CONTROLLER_ID=CONTROLLER.CONTROLLER_ID ";
		// Adds the single "?" of this subquery. It must stay before GROUP BY.
		if (specificServerContext) {
			FSLVS_STATUS_QUERY += "         AND CONTROLLER.COMPUTER_ID = ? ";
		}
		// CONSOLIDATED_STATUS and DETECTABLE are grouped because GUI_STATUS reads them outside the
		// aggregates.
		FSLVS_STATUS_QUERY +=  ""
				+ "   GROUP BY PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID, CONTROLLER.COMPUTER_ID, PHYSICAL_VOLUME.CONSOLIDATED_STATUS,             "
				+ "PHYSICAL_VOLUME.DETECTABLE) AS TMP )";

		return FSLVS_STATUS_QUERY;
	}

	/**
	 * Counts the distinct logical disks per computer and physical volume. Volumes with no logical
	 * disk count as 0, because COUNT ignores NULLs. The nested subquery adds one "?" when
	 * specificServerContext is true.
	 */
	public static String getServerDiskFsLvsCountCte(boolean specificServerContext) {
		String FSLVS_COUNT_QUERY = "(SELECT "
				+ " Count(DISTINCT P_VOL_QUERY.LOGICAL_DISK_ID) AS NUM_FSLVS,"
				+ " P_VOL_QUERY.COMPUTER_ID,"
				+ " P_VOL_QUERY.PHYSICAL_VOLUME_ID"
		+ "  FROM "+getServerDiskPhysicalVolumeCte(specificServerContext)+" P_VOL_QUERY"
		+ " GROUP BY P_VOL_QUERY.COMPUTER_ID, P_VOL_QUERY.PHYSICAL_VOLUME_ID ) " ;
		return FSLVS_COUNT_QUERY;
	}

	/**
	 * Lists one row per computer, volume, path and logical disk or file system. Share rows count
	 * only when their removal year is 1970 or earlier.
	 */
	public static String getServerDiskPhysicalVolumeCte(boolean specificServerContext) {
		// Only share resource types 3 and 11 are joined. The filesystem join matches through the
		// logical disk for type 11, and directly by filesystem id with LOGICAL_DISK_ID 0 for type
		// 3. The INNER JOIN on T_RES_CHUNK drops rows that the outer joins left without a matching
		// volume.
		String PHYSICAL_VOL_QUERY = "( SELECT DISTINCT "
				+ "HOST.COMPUTER_ID, PV."
				+ "PHYSICAL_VOLUME_ID AS PHYSICAL_VOLUME_ID, "
				+ "DEVACCESS.PATH, "
				+ "L."
				+ "LOGICAL_DISK_ID AS LOGICAL_DISK_ID, "
				+ "F."
				+ "FILESYSTEM_ID AS FILESYSTEM_ID, "
				+ "CASE WHEN HOST.COMPUTER_ID IN ( "
				+ "SELECT H."
				+ "HYPERVISOR_ID FROM T_RES_HYPERVISOR H"
				+ ") "
				+ "THEN S."
				+ "PATH      "
				+ "ELSE COALESCE (NULLIF((SELECT DISTINCT SHARE."
				+ "PATH FROM T_RES_SHARE SHARE WHERE SHARE."
				+ "RESOURCE_ID = F."
				+ "FILESYSTEM_ID       "
				+ "AND SHARE.COMPUTER_ID = HOST.COMPUTER_ID"
				+ " AND Year(SHARE.REMOVED_TIME) <= 1970), ''), "
				+ "F."
				+ "MOUNT_POINT, "
				+ "S."
				+ "PATH )      "
				+ "END AS FSLV_NAME "
				+ "FROM T_RES_HOST HOST      "
				+ "INNER JOIN T_RES_SHARE S ON S."
				+ "COMPUTER_ID = HOST."
				+ "COMPUTER_ID            "
				+ "AND Year(S.REMOVED_TIME) <= 1970 AND S."
				+ "RESOURCE_TYPE IN (3, 11)      "
				+ "LEFT OUTER JOIN T_RES_LOGICAL_DISK L ON S."
				+ "RESOURCE_ID = L."
				+ "LOGICAL_DISK_ID AND S."
				+ "RESOURCE_TYPE = 11      "
				+ "LEFT OUTER JOIN T_RES_FILESYSTEM F ON ((F."
				+ "LOGICAL_DISK_ID = L.LOGICAL_DISK_ID"
				+ " AND S.RESOURCE_TYPE = 11)                 "
				+ "OR "
				+ "(F."
				+ "LOGICAL_DISK_ID = 0 AND S."
				+ "RESOURCE_TYPE = 3 "
				+ "AND S."
				+ "RESOURCE_ID = F."
				+ "FILESYSTEM_ID))      "
				+ "LEFT OUTER JOIN T_RES_CONTROLLER CONTROLLER ON CONTROLLER."
				+ "COMPUTER_ID = HOST."
				+ "COMPUTER_ID      "
				+ "LEFT OUTER JOIN T_RES_DEV_ACCESS DEVACCESS ON DEVACCESS."
				+ "CONTROLLER_ID = CONTROLLER."
				+ "CONTROLLER_ID                 "
				+ "AND (DEVACCESS."
				+ "DETECTABLE = 1 OR DEVACCESS."
				+ "DETECTABLE IS NULL)      "
				+ "LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME PV ON PV."
				+ "PHYSICAL_VOLUME_ID = DEVACCESS."
				+ "DEVICE_ID           \t     "
				+ "AND (PV."
				+ "DETECTABLE = 1 OR PV."
				+ "DETECTABLE IS NULL) AND ((PV."
				+ "HYPERVISOR_ID IS NULL)                 "
				+ "OR (PV."
				+ "HYPERVISOR_ID = L."
				+ "HYPERVISOR_ID))      "
				+ "INNER JOIN T_RES_CHUNK C ON C."
				+ "LOGICAL_DISK_ID = S."
				+ "RESOURCE_ID AND C."
				+ "DISK_ID = PV."
				+ "PHYSICAL_VOLUME_ID ";
		// No WHERE clause exists before this point, so the filter must start with WHERE.
		if (specificServerContext) {
			PHYSICAL_VOL_QUERY += "WHERE HOST.COMPUTER_ID = ? ";
		}


		// The closing parenthesis lets callers embed the text as a derived table followed by an
		// alias.
		PHYSICAL_VOL_QUERY += " ) ";

		return PHYSICAL_VOL_QUERY;
	}

	/**
	 * Builds a parenthesised subquery that keeps only the file-system or logical-disk names of
	 * volumes backing exactly one distinct logical disk on a computer. The physical-volume
	 * subquery is embedded twice: once directly and once inside the count subquery. With
	 * specificServerContext true the text therefore holds two "?" markers, and both must be bound
	 * to the same computer id, in that order.
	 */
	public static String getServerDiskFsLvsDetailCte(boolean specificServerContext) {
		String FSLVS_DETAIL_QUERY = "(SELECT DISTINCT PHY_VOL_QUERY."
				+ "FSLV_NAME, PHY_VOL_QUERY."
                + "LOGICAL_DISK_ID, PHY_VOL_QUERY."
                + "PHYSICAL_VOLUME_ID, FSLVS_COUNT."
                + "COMPUTER_ID "
		+ " FROM " + getServerDiskPhysicalVolumeCte(specificServerContext) + " AS PHY_VOL_QUERY, "
				+ getServerDiskFsLvsCountCte(specificServerContext) + " AS FSLVS_COUNT "
		+ " WHERE FSLVS_COUNT.PHYSICAL_VOLUME_ID"
				+ " = PHY_VOL_QUERY.PHYSICAL_VOLUME_ID AND PHY_VOL_QUERY."
		+ "COMPUTER_ID=" + "FSLVS_COUNT.COMPUTER_ID"
		+ " and (FSLVS_COUNT.NUM_FSLVS = 1))" ;
		return FSLVS_DETAIL_QUERY;
	}
}
