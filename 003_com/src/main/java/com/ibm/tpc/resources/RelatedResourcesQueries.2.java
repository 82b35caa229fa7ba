package com.ibm.tpc.resources;

import com.ibm.tpc.featuretoggle.Toggles;
import java.util.Calendar;
import java.util.HashMap;

/**

 * This class contains query strings for related resources.

 */

public class RelatedResourcesQueries {
    private static HashMap<String,String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String,String>();
    private static HashMap<String,String> UICOLUMN2SQLGROUPBY_MAP = new HashMap<String,String>();

    public static String getSubsystemToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String,String> filterMap, HashMap<String, String> sortMap) {
        String sql;

        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        sql = "SELECT " +
              "  P.SUBSYSTEM_ID, " +
              "P.POOL_ID, " +
              "P.INSTANCE_ID, " +
              "P.NAME, " +
              UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", " +
              "P.PRIMORDIAL," +
              "  P.PROPAGATED_STATUS, " +
              "P.ACK_STATUS " +
              "FROM" +
              "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P") +
              (bTimeRange ? joinSnapshotRange("P", startTime, endTime) : " ") +
              "WHERE" +
              "  P.SUBSYSTEM_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals(""))
            sql += "AND " + filterClause + " ";

        sql += "GROUP BY " +
               "P.SUBSYSTEM_ID, " +
               "P.POOL_ID, " +
               "P.INSTANCE_ID, " +
               "P.NAME, " +
               UICOLUMN2SQLGROUPBY_MAP.get("POOL:DISPLAY_NAME") + ", " +
               "P.PRIMORDIAL, " +
               "P.PROPAGATED_STATUS, " +
               "P.ACK_STATUS" +
               (bSnapshot ? ", P.SNAPSHOT_ID " : " ") +
               (bSnapshot ? "ORDER BY P.SNAPSHOT_ID DESC" : "");

        return sql;
    }

    public static String getSubsystemToRank(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String,String> filterMap, HashMap<String, String> sortMap) {
        String sql;

        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        sql = "SELECT " +
              "  SE.SUBSYSTEM_ID, " +
              "SE.STORAGE_EXTENT_ID, " +
              "SE.DEVICE_ID, " +
              "SE.NAME, " +
              UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + "," +
              "  SE.PROPAGATED_STATUS, " +
              "SE.ACK_STATUS " +
              "FROM" +
              "  T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE") +
              (bTimeRange ? joinSnapshotRange("SE", startTime, endTime) : " ") +
              "WHERE" +
              "  SE.SUBSYSTEM_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals(""))
            sql += "AND " + filterClause + " ";

        sql += "GROUP BY " +
               "SE.SUBSYSTEM_ID, " +
               "SE.STORAGE_EXTENT_ID, " +
               "SE.DEVICE_ID, " +
               "SE.NAME, " +
               UICOLUMN2SQLGROUPBY_MAP.get("MDISK:DISPLAY_NAME") + ", " +
               "SE.PROPAGATED_STATUS, " +
               "SE.ACK_STATUS" +
               (bSnapshot ? ", SE.SNAPSHOT_ID " : " ") +
               (bSnapshot ? "ORDER BY SE.SNAPSHOT_ID DESC" : "");

        return sql;
    }

    public static String getSubsystemToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String,String> filterMap, HashMap<String, String> sortMap) {
        String sql;

        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        sql = "SELECT " +
              "  DG.SUBSYSTEM_ID, " +
              "DG.DISK_GROUP_ID, " +
              UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME") + " " +
              "FROM" +
              "  T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG") +
              (bTimeRange ? joinSnapshotRange("DG", startTime, endTime) : " ") +
              "WHERE" +
              "  DG.SUBSYSTEM_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(filterMap, "ARRAY", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals(""))
            sql += "AND " + filterClause + " ";

        sql += "GROUP BY " +
               "DG.SUBSYSTEM_ID, " +
               "DG.DISK_GROUP_ID, " +
               UICOLUMN2SQLGROUPBY_MAP.get("ARRAY:DISPLAY_NAME") +
               (bSnapshot ? ", DG.SNAPSHOT_ID " : " ") +
               (bSnapshot ? "ORDER BY DG.SNAPSHOT_ID DESC" : "");

        return sql;
    }

    public static String getSubsystemToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String,String> filterMap, HashMap<String, String> sortMap) {
        String sql;
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        boolean orderBy = false;
        String orderByClause = getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
        if (orderByClause != null && !orderByClause.equals("")) {
            orderBy = true;
        }

        sql = "SELECT " +
              "  SV.SUBSYSTEM_ID, " +
              "SV.SVID, " +
              "SV.VOLUME_ID, " +
              "SV.NAME, " +
              UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", " +
              "SV.NAME_FORMAT," +
              "  SV.PROPAGATED_STATUS, " +
              "SV.ACK_STATUS " +
              (bSnapshot ? ", MAX(SV.SNAPSHOT_ID) max_ss_id " : " ") +
              "FROM" +
              "  T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
              (bTimeRange ? joinSnapshotRange("SV", startTime, endTime) : " ") +

              joinToSM("SV", "SV.SUBSYSTEM_ID", 1, bSnapshot) +

              "WHERE" +
              "  SV.SUBSYSTEM_ID IN (" + ids + ") " +
              detectable("SV", bSnapshot);

        String filterClause = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals(""))
            sql += "AND " + filterClause + " ";

        sql += "GROUP BY " +
               "SV.SUBSYSTEM_ID, " +
               "SV.SVID, " +
               "SV.VOLUME_ID, " +
               "SV.NAME, " +
               UICOLUMN2SQLGROUPBY_MAP.get("VOLUME:DISPLAY_NAME") + ", " +
               "SV.NAME_FORMAT, " +
               "SV.PROPAGATED_STATUS, " +
               "SV.ACK_STATUS" +
               (bSnapshot ? ", SV.SNAPSHOT_ID " : " ");

        if(orderBy && bSnapshot) orderByClause += " , ";
        // an empty ORDER BY is not valid SQL
        if (orderBy || bSnapshot)
            sql += "ORDER BY " + (orderBy ? orderByClause : "") + (bSnapshot ? " max_ss_id DESC " : "");

        return sql;
    }

    public static String getSubsystemToVolumeBySortOnVolumeUIColumn(String sysIds, boolean bSnapshot, Calendar startTime, Calendar endTime) {
        String sql;
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        sql = "SELECT " +
              "  SV.SVID AS ID, "+
              " SV.SUBSYSTEM_ID" +
              (bSnapshot ? ", MAX(SV.SNAPSHOT_ID) " : " ") +
              "FROM" +
              "  T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
              (bTimeRange ? joinSnapshotRange("SV", startTime, endTime) : " ") +
              "WHERE" +
              "  SV.SUBSYSTEM_ID IN (" + sysIds + ") ";

        return sql;
    }

    public static String getSubsystemToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String,String> filterMap, HashMap<String, String> sortMap) {
        String sql;

        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        sql = "SELECT " +
              "  PV.SUBSYSTEM_ID, " +
              "PV.PHYSICAL_VOLUME_ID, " +
              "PV.DEVICE_ID, " +
              UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", " +
              "PV.DISPLAY_NAME," +
              "  PV.PROPAGATED_STATUS, " +
              "PV.ACK_STATUS " +
              "FROM" +
              "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV") +
              (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ") +
              "WHERE" +
              "  PV.SUBSYSTEM_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(filterMap, "DISK", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals(""))
            sql += "AND " + filterClause + " ";

        sql += "GROUP BY " +
               "PV.SUBSYSTEM_ID, " +
               "PV.PHYSICAL_VOLUME_ID, " +
               "PV.DEVICE_ID, " +
               UICOLUMN2SQLGROUPBY_MAP.get("DISK:DISPLAY_NAME") + ", " +
               "PV.DISPLAY_NAME, " +
               "PV.PROPAGATED_STATUS, " +
               "PV.ACK_STATUS" +
               (bSnapshot ? ", PV.SNAPSHOT_ID " : " ") +
               (bSnapshot ? "ORDER BY PV.SNAPSHOT_ID DESC" : "");

        return sql;
    }

    public static String getSubsystemToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        String sql;

        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        boolean matchSnapRange = bSnapshot && !bTimeRange;

        sql = "SELECT " +
              "  MI.SUBSYSTEM_ID, " +
              "MI.MASKING_INFO_ID, " +
              UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", " +
              "  MI.COLLECTION_NAME, " +
              "VG.NAME " +
              ", MI.wwpn " + maxSSId("MI", bSnapshot)[0] +
              " FROM" +
              "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI") +
              (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ") +

              // left outer join with T_RES_SUBSYSTEM_VOLUME_GROUP for the volume group name
              "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG") +
              "    ON MI.SUBSYSTEM_ID = VG.SSID AND" +
              "       MI.HOST_CAPTION = VG.ID " +
              (bTimeRange ? getSnapshotRange("VG") : " ") +
              (matchSnapRange ? " AND " + genSnapshotQuery("MI", "VG") + " " : "") +

              joinToSM("MI", "MI.SUBSYSTEM_ID", bSnapshot) +
              "WHERE" +
              "  MI.SUBSYSTEM_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals(""))
            sql += "AND " + filterClause + " ";

        sql += "GROUP BY " +
               "MI.SUBSYSTEM_ID, " +
               "MI.MASKING_INFO_ID, " +
               UICOLUMN2SQLGROUPBY_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", " +
               "MI.COLLECTION_NAME, " +
               "VG.NAME" +
               ", MI.wwpn " + maxSSId("MI", bSnapshot)[1];

        return sql;
    }

    public static String getSubsystemToManagedHostConnection(String ids) {
        String sql;

        sql = " SELECT COALESCE(COALESCE(q1.computer_id, q2.computer_id), q3.computer_id) AS COMPUTER_ID " +
              " FROM ( " +

              // SSLUNCMP lookup
              " SELECT DISTINCT ssluncmp.computer_id AS computer_id " +
              " FROM t_res_view_ssluncmp ssluncmp " +
              " JOIN t_res_physical_volume volume ON " +
              " ssluncmp.physical_volume_id = volume.physical_volume_id " +
              " WHERE ssluncmp.subsystem_id in (" + ids + ") " +
              " AND ssluncmp.computer_id not in (select computer_id from t_res_host where os_type in (" + 20 + "," + 34 + ")) " +
              " AND ( volume.detectable IS NULL OR volume.detectable = 1 ) " +

              " UNION " +

              // controller WWPN lookup
              " SELECT " +
              " host.computer_id " +
              " FROM T_RES_HOST HOST " +
              " INNER JOIN T_RES_CONTROLLER CTLR ON " +
              " ( " +
              (Toggles.ISCSI_SUPPORT.isToggleOn()?" (CTLR.CONTROLLER_TYPE = 5 or CTLR.CONTROLLER_TYPE = 6 or CTLR.CONTROLLER_TYPE = 15) " :" (CTLR.CONTROLLER_TYPE = 5 OR CTLR.CONTROLLER_TYPE = 6) ") +
              " ) " +
              " AND HOST.COMPUTER_ID = CTLR.COMPUTER_ID " +
              " INNER JOIN " +
              " ( " +
              " SELECT " +
              " VOLMAP.SVID, VOLMAP.MASKING_INFO_ID, MINFO.WWPN " +
              " FROM T_RES_STORAGE_VOLMAP VOLMAP, T_RES_MASKING_INFO MINFO " +
              " WHERE MINFO.MASKING_INFO_ID = VOLMAP.MASKING_INFO_ID " +
              " ) " +
              " SS_CTLR ON SS_CTLR.WWPN = CTLR.WWN_STR " +
              " INNER JOIN T_VIEW_VOLUME_VDISK_COPY VOL ON SS_CTLR.SVID = VOL.SVID " +
              " INNER JOIN T_RES_STORAGE_SUBSYSTEM SS ON VOL.SUBSYSTEM_ID = SS.SUBSYSTEM_ID " +
              " LEFT OUTER JOIN T_RES_VIEW_SSLUNCMP SSLUNCMP ON VOL.SVID = SSLUNCMP.SVID " +
              " WHERE SS.SUBSYSTEM_ID In (" + ids + ") " +
              " And ( " +
              " HOST.DETECTABLE <> 0 OR HOST.COMPUTER_ID IN " +
              " ( " +
              " SELECT " +
              " T_STAT_COMPUTER.COMPUTER_ID " +
              " FROM T_STAT_COMPUTER " +
              " ) " +
              " ) " +
              " AND SSLUNCMP.SVID IS NULL " +
              " AND HOST.OS_TYPE NOT IN (" + 20 + "," + 34 + ") " +
              " ) " +
              " AS q1 FULL OUTER " +

              // export/share lookup
              " JOIN ( " +
              " SELECT " +
              " DISTINCT S.computer_id " +
              " FROM t_res_device_personality DP, " +
              " t_res_export E , " +
              " t_found_filesystem F , " +
              " t_res_share S " +
              " WHERE E.PATH = F.mount_point " +
              " AND E.computer_id = F.computer_id " +
              " AND F.filesystem_id = S.resource_id " +
              " AND S.resource_type = 68 " +
              " AND YEAR(S.removed_time) <= 1970 " +
              " AND ( DP.subsystem_id in (" + ids + ") OR DP.computer_id in (" + ids + ") ) " +
              " AND E.computer_id = DP.computer_id " +
              " AND ( E.detectable IS NULL OR E.detectable = 1 ) " +
              " ) AS q2 ON q1.computer_id = q2.computer_id FULL OUTER " +

              // redundancy node lookup
              " JOIN ( " +
              " SELECT DISTINCT NODE.COMPUTER_ID " +
              " FROM T_RES_DEVICE_PERSONALITY DP " +
              " INNER JOIN T_RES_REDUNDANCY RED ON RED.COMPUTER_ID = DP.COMPUTER_ID " +
              " INNER JOIN T_RES_HOST NODE ON (RED.COMPONENT_ID = NODE.HOST_NAME OR RED.COMPONENT_ID = NODE.HOST_URL OR RED.IP_ADDRESS = NODE.IP_ADDRESS) " +
              " LEFT JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID " +
              " WHERE DP.SUBSYSTEM_ID in (" + ids + ") AND SS.OS_TYPE = " + 40 + " ) AS q3 on q2.computer_id = q3.computer_id ";

        return sql;
    }

    public static String getSubsystemToSubsystemPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String,String> filterMap, HashMap<String, String> sortMap) {
        String sql;

        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        boolean matchSnapRange = bSnapshot && !bTimeRange;

        boolean isFilterNeeded = false;
        String filterClause = getFilterClause(filterMap, "SUBSYSTEM_PORT", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals(""))
            isFilterNeeded = true;

        sql = "SELECT " +
              "  P.SUBSYSTEM_ID, " +
              "P.PORT_ID, " +
              "P.NAME, " +
              "P.DISPLAY_NAME, " +
              "P.NAME_FORMAT, " +
              " P.PROPAGATED_STATUS, " +
              "P.ACK_STATUS, " +
              "P.DEVICE_ID, " +
              "R.DISPLAY_NAME AS NODE_NAME, " +
              "P.PORT_NUMBER " +
              maxSSId("P", bSnapshot)[0] +
              "FROM" +
              "  T_RES_PORT" + (bSnapshot ? "_SNAPSHOT P " : " P ") +
              (bTimeRange ? joinSnapshotRange("P", startTime, endTime) : " ") +

              // join with T_RES_STORAGE_SUBSYSTEM only when a filter is set
              (isFilterNeeded ? " JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot ? "_SNAPSHOT S " : " S ") +
               "  ON P.SUBSYSTEM_ID = S.SUBSYSTEM_ID " +
               detectable("S", bSnapshot) +
               (bTimeRange ? getSnapshotRange("S") : " ") +
               (matchSnapRange ? " AND " + genSnapshotQuery("P", "S") + " " : "") : " ") +

              // always left outer join with T_RES_PORT2REDUNDANCY
              " LEFT OUTER JOIN T_RES_PORT2REDUNDANCY" + (bSnapshot ? "_SNAPSHOT P2R " : " P2R ") +
              "  ON P.PORT_ID=P2R.PORT_ID " +
              (bTimeRange ? getSnapshotRange("P2R") : " ") +
              (matchSnapRange ? " AND " + genSnapshotQuery("P", "P2R") + " " : "") +

              // left outer join with T_RES_REDUNDANCY for the node display name
              " LEFT OUTER JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R " : " R ") +
              "  ON R.REDUNDANCY_ID=P2R.REDUNDANCY_ID " +
              detectable("R", bSnapshot) +
              (bTimeRange ? getSnapshotRange("R") : " ") +
              (matchSnapRange ? " AND " + genSnapshotQuery("R", "P2R") + " " : "") +

              joinToSM("P", "P.SUBSYSTEM_ID", new int[] { 1, 7 }, bSnapshot) +

              " WHERE P.SUBSYSTEM_ID IN (" + ids + ") " + detectable("P", bSnapshot);

        if (isFilterNeeded)
            sql += "AND " + filterClause + " ";

        sql += (bSnapshot ?
                "GROUP BY P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.NAME_FORMAT, P.PROPAGATED_STATUS, P.ACK_STATUS, " +
                UICOLUMN2SQLGROUPBY_MAP.get("SUBSYSTEM_PORT:DISPLAY_NAME") : " ") +
               maxSSId("P", bSnapshot)[1];

        return sql;
    }

}
