package com.ibm.tpc.resources;
import java.util.Calendar;
import java.util.HashMap;

public class RelatedResourcesQueries {
    private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<>();
    private static HashMap<String, String> UICOLUMN2SQLGROUPBY_MAP = new HashMap<>();

    /** returns pool query for host connection relation */
    public static String getHostConnectionToPool(String ids,
            boolean bSnapshot, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        String sql =
                "SELECT DISTINCT "
                        + " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, "
                        + UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME")
                        + ", P.PRIMORDIAL,"
                        + "  P.PROPAGATED_STATUS, P.ACK_STATUS "
                        + "FROM"
                        + "  T_RES_STORAGE_POOL"
                        + (bSnapshot ? "_SNAPSHOT P" : " P")
                        + "  JOIN T_RES_STORAGE_VOLUME"
                        + (bSnapshot ? "_SNAPSHOT SV" : " SV")
                        + "    ON SV.POOL_ID = P.POOL_ID"
                        + "  JOIN T_RES_STORAGE_VOLMAP"
                        + (bSnapshot ? "_SNAPSHOT VM" : " VM")
                        + "    ON VM.SVID = SV.SVID "
                        + (bTimeRange ? joinSnapshotRange(new String[]{ "P", "SV", "VM" },
                                startTime, endTime) : " ") + "WHERE"
                        + "  VM.MASKING_INFO_ID IN (" + ids + ") ";

        String filterClause =
                getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        return sql;
    }

    /** returns mdisk query for host connection relation */
    public static String getHostConnectionToMDisk(String ids,
            boolean bSnapshot, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        String sql =
                "SELECT DISTINCT "
                        + " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, "
                        + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME")
                        + ","
                        + "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
                        + "FROM"
                        + "  T_RES_STORAGE_EXTENT"
                        + (bSnapshot ? "_SNAPSHOT SE" : " SE")
                        + "   JOIN T_RES_VOLUME2EXTENT"
                        + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
                        + "  on SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "
                        + "  JOIN T_RES_STORAGE_VOLUME"
                        + (bSnapshot ? "_SNAPSHOT SV" : " SV")
                        + "    ON SV.SVID = V2E.VOLUME_ID "
                        + "  JOIN T_RES_STORAGE_VOLMAP"
                        + (bSnapshot ? "_SNAPSHOT VM" : " VM")
                        + "    ON VM.SVID = SV.SVID "
                        + (bTimeRange ? joinSnapshotRange(new String[]{ "SE", "V2E", "SV",
                                "VM" }, startTime, endTime) : " ") + "WHERE"
                        + "  VM.MASKING_INFO_ID IN (" + ids + ") ";

        String filterClause =
                getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        return sql;
    }

    /** returns array query for host connection relation */
    public static String getHostConnectionToArray(String ids,
            boolean bSnapshot, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        String sql =
                "SELECT DISTINCT "
                        + " DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, "
                        + UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME")
                        + " "
                        + "FROM"
                        + "  T_RES_DISK_GROUP"
                        + (bSnapshot ? "_SNAPSHOT DG" : " DG")
                        + "  JOIN T_RES_STORAGE_EXTENT"
                        + (bSnapshot ? "_SNAPSHOT SE" : " SE")
                        + "    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID"
                        + "  JOIN T_RES_STORAGE_VOLUME"
                        + (bSnapshot ? "_SNAPSHOT SV" : " SV")
                        + "    ON SV.POOL_ID = SE.POOL_ID"
                        + "  JOIN T_RES_STORAGE_VOLMAP"
                        + (bSnapshot ? "_SNAPSHOT VM" : " VM")
                        + "    ON VM.SVID = SV.SVID "
                        + (bTimeRange ? joinSnapshotRange(new String[]{ "DG", "SE", "SV", "VM" },
                                startTime, endTime) : " ") + "WHERE"
                        + "  VM.MASKING_INFO_ID IN (" + ids + ") ";

        String filterClause =
                getFilterClause(filterMap, "ARRAY", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        return sql;
    }

    /** returns volume query for host connection relation */
    public static String getHostConnectionToVolume(String ids,
            boolean bSnapshot, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        String sql =
                "SELECT DISTINCT "
                        + " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "
                        + UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME")
                        + ", SV.NAME_FORMAT,"
                        + "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
                        + "FROM"
                        + "  T_RES_STORAGE_VOLUME"
                        + (bSnapshot ? "_SNAPSHOT SV" : " SV")
                        + "  JOIN T_RES_STORAGE_VOLMAP"
                        + (bSnapshot ? "_SNAPSHOT VM" : " VM")
                        + "    ON VM.SVID = SV.SVID "
                        + (bTimeRange ? joinSnapshotRange(new String[]{ "SV", "VM" }, startTime,
                                endTime) : " ") + "WHERE"
                        + "  VM.MASKING_INFO_ID IN (" + ids + ") ";

        String filterClause =
                getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }

        String orderByClause =
                getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
        if (orderByClause != null && !orderByClause.equals("")) {
            sql += "ORDER BY " + orderByClause;
        }

        return sql;
    }

    /** returns disk query for host connection relation */
    public static String getHostConnectionToDisk(String ids,
            boolean bSnapshot, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        String sql =
                "SELECT DISTINCT "
                        + " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, "
                        + UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME")
                        + ", PV.DISPLAY_NAME,"
                        + "  PV.PROPAGATED_STATUS, PV.ACK_STATUS "
                        + "FROM"
                        + "  T_RES_PHYSICAL_VOLUME"
                        + (bSnapshot ? "_SNAPSHOT PV" : " PV")
                        + (bTimeRange ? joinSnapshotRange("PV", startTime,
                                endTime) : " ")
                        + "  JOIN T_RES_PHYSICALVOLUME2EXTENT"
                        + (bSnapshot ? "_SNAPSHOT P2E" : " P2E")
                        + "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"
                        + (bTimeRange ? getSnapshotRange("P2E") : " ")
                        + "  JOIN T_RES_VOLUME2EXTENT"
                        + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
                        + "    ON P2E.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID  "
                        + (bTimeRange ? getSnapshotRange("V2E") : " ")
                        + "  JOIN T_RES_STORAGE_EXTENT"
                        + (bSnapshot ? "_SNAPSHOT SE" : " SE")
                        + "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID"
                        + (bTimeRange ? getSnapshotRange("SE") : " ")
                        + "  JOIN T_RES_STORAGE_VOLMAP"
                        + (bSnapshot ? "_SNAPSHOT VM" : " VM")
                        + "    ON VM.SVID = V2E.VOLUME_ID "
                        + (bTimeRange ? getSnapshotRange("VM") : " ") + "WHERE"
                        + "  VM.MASKING_INFO_ID IN (" + ids + ") ";

        String filterClause =
                getFilterClause(filterMap, "DISK", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }

        return sql;
    }

    /** returns host query for host connection relation */
    public static String getHostConnectionToHost(String ids,
            boolean bSnapshot, Calendar startTime, Calendar endTime) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        String sql =
                "SELECT DISTINCT "
                        + " COALESCE(H.COMPUTER_ID, -1) AS COMPUTER_ID, "
                        + " COALESCE(H.OS_TYPE, 0) AS OS_TYPE, "
                        + " H.IP_ADDRESS, "
                        + " COALESCE(H.HOST_NAME, MI.HOST_ELEMENT_NAME) AS HOST_NAME, "
                        + " COALESCE(H.PROPAGATED_STATUS, -1) AS PROPAGATED_STATUS, "
                        + " COALESCE(H.ACK_STATUS, 0) AS ACK_STATUS "
                        + "FROM "
                        + " T_RES_STORAGE_VOLMAP"
                        + (bSnapshot ? "_SNAPSHOT VM" : " VM")
                        + (bTimeRange ? joinSnapshotRange("VM", startTime,
                                endTime) : " ")
                        + "  JOIN T_RES_MASKING_INFO"
                        + (bSnapshot ? "_SNAPSHOT MI" : " MI")
                        + "    ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID"
                        + (bTimeRange ? getSnapshotRange("MI") : " ")
                        + "  LEFT JOIN T_RES_VIEW_SSLUNCMP SSL"
                        + "    ON SSL.SVID = VM.SVID"
                        + "  LEFT JOIN T_RES_HOST H"
                        + "    ON H.COMPUTER_ID = SSL.COMPUTER_ID "
                        + "WHERE" + "  MI.MASKING_INFO_ID IN (" + ids + ")";
        return sql;
    }

    /** returns node query for subsystem port relation */
    public static String getSubsystemPortToNode(String ids,
            boolean bSnapshot, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        String sql =
                "SELECT DISTINCT "
                        + " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
                        + UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME")
                        + ", R.NAME_FORMAT,"
                        + "  R.PROPAGATED_STATUS, R.ACK_STATUS "
                        + "FROM"
                        + "  T_RES_REDUNDANCY"
                        + (bSnapshot ? "_SNAPSHOT R" : " R")
                        + (bTimeRange ? joinSnapshotRange("R", startTime,
                                endTime) : " ")
                        + "  JOIN T_RES_PORT2REDUNDANCY"
                        + (bSnapshot ? "_SNAPSHOT P2R" : " P2R")
                        + "    ON P2R.REDUNDANCY_ID = R.REDUNDANCY_ID "
                        + (bTimeRange ? getSnapshotRange("P2R") : " ")
                        + "WHERE"
                        + "  P2R.PORT_ID IN (" + ids + ")";

        String filterClause =
                getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }

        return sql;
    }

    /** returns io_group query for subsystem port relation */
    public static String getSubsystemPortToIoGroup(String ids,
            boolean bSnapshot, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        String sql =
                "SELECT DISTINCT "
                        + " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, "
                        + UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME")
                        + " "
                        + "FROM"
                        + "  T_RES_IO_GROUP"
                        + (bSnapshot ? "_SNAPSHOT IOG" : " IOG")
                        + (bTimeRange ? joinSnapshotRange("IOG", startTime,
                                endTime) : " ")
                        + "  JOIN T_RES_REDUNDANCY"
                        + (bSnapshot ? "_SNAPSHOT R" : " R")
                        + "    ON R.IO_GROUP_ID = IOG.IO_GROUP_ID"
                        + (bTimeRange ? getSnapshotRange("R") : " ")
                        + "  JOIN T_RES_PORT2REDUNDANCY"
                        + (bSnapshot ? "_SNAPSHOT P2R" : " P2R")
                        + "    ON P2R.REDUNDANCY_ID = R.REDUNDANCY_ID "
                        + (bTimeRange ? getSnapshotRange("P2R") : " ")
                        + "WHERE"
                        + "  P2R.PORT_ID IN (" + ids + ")";

        String filterClause =
                getFilterClause(filterMap, "IO_GROUP", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }

        return sql;
    }

    /** returns switch_port query for subsystem port relation */
    public static String getSubsystemPortToSwitchPort(String ids,
            boolean bSnapshot, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        String sql =
                "SELECT DISTINCT "
                        + " S.SWITCH_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, "
                        + " P.NAME_FORMAT, "
                        + UICOLUMN2SQLCOLUMN_MAP
                                .get("SWITCH_PORT:PORT_NUMBER")
                        + ", P.INDEX, SB.SLOT,"
                        + "  P.PROPAGATED_STATUS, P.ACK_STATUS " + "FROM"
                        + "  T_RES_PORT" + (bSnapshot ? "_SNAPSHOT P1" : " P1")
                        + (bTimeRange ? joinSnapshotRange("P1", startTime,
                                endTime) : " ")
                        + "  JOIN T_VIEW_PORT2PORT"
                        + (bSnapshot ? "_SNAPSHOT P2P" : " P2P")
                        + "    ON P2P.PORT_ID1 = P1.PORT_ID AND"
                        + "       P2P.DETECTABLE = 1"
                        + (bTimeRange ? getSnapshotRange("P2P") : " ")
                        + "  JOIN T_RES_PORT"
                        + (bSnapshot ? "_SNAPSHOT P" : " P")
                        + "    ON P.PORT_ID = P2P.PORT_ID2"
                        + (bTimeRange ? getSnapshotRange("P") : " ")
                        + "  JOIN T_RES_SWITCH2PORT"
                        + (bSnapshot ? "_SNAPSHOT S2P" : " S2P")
                        + "    ON S2P.PORT_ID = P.PORT_ID"
                        + (bTimeRange ? getSnapshotRange("S2P") : " ")
                        + "  JOIN T_RES_SWITCH"
                        + (bSnapshot ? "_SNAPSHOT S" : " S")
                        + "    ON S.SWITCH_WWN = S2P.SWITCH_WWN"
                        + (bTimeRange ? getSnapshotRange("S") : " ")
                        + "  LEFT OUTER JOIN T_RES_BLADE2PORT"
                        + (bSnapshot ? "_SNAPSHOT B2P" : " B2P")
                        + "    ON P.PORT_ID = B2P.PORT_ID"
                        + (bTimeRange ? getSnapshotRange("B2P") : " ")
                        + "  LEFT OUTER JOIN T_RES_SWITCH_BLADE"
                        + (bSnapshot ? "_SNAPSHOT SB" : " SB")
                        + "    ON SB.SWITCH_BLADE_ID = B2P.SWITCH_BLADE_ID "
                        + (bTimeRange ? getSnapshotRange("SB") : " ") + "WHERE"
                        + "  P1.PORT_ID IN (" + ids + ") ";
        String filterClause =
                getFilterClause(filterMap, "SWITCH_PORT",
                        UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        return sql;
    }

    /** returns switch_port query for switch relation */
    public static String getSwitchToSwitchPort(String ids,
            boolean bSnapshot, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {

        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        boolean matchSnapRange = (bSnapshot && !bTimeRange);

        String sql = "SELECT " + "  S.SWITCH_ID, P.PORT_ID, P.NAME, "
                + "P.DISPLAY_NAME,  P.NAME_FORMAT, "
                + UICOLUMN2SQLCOLUMN_MAP.get("SWITCH_PORT:PORT_NUMBER")
                + ", P.INDEX, SB.SLOT, " + " P.PROPAGATED_STATUS, "
                + "P.ACK_STATUS "
                + maxSSId("P", bSnapshot)[0] + "FROM " + "  T_RES_PORT"
                + (bSnapshot ? "_SNAPSHOT P" : " P")
                + (bTimeRange ? joinSnapshotRange("P", startTime, endTime)
                        : " ")
                + "  LEFT OUTER JOIN T_RES_BLADE2PORT"
                + (bSnapshot ? "_SNAPSHOT B2P" : " B2P")
                + "    ON P.PORT_ID = B2P.PORT_ID"
                + detectable("B2P", bSnapshot)
                + (bTimeRange ? getSnapshotRange("B2P") : " ")
                + (matchSnapRange ? " AND "
                        + genSnapshotQuery("P", "B2P") + " " : "")

                + "  LEFT OUTER JOIN T_RES_SWITCH_BLADE"
                + (bSnapshot ? "_SNAPSHOT SB" : " SB")
                + "    ON B2P.SWITCH_BLADE_ID = SB.SWITCH_BLADE_ID"
                + detectable("SB", bSnapshot)
                + (bTimeRange ? getSnapshotRange("SB") : " ")
                + (matchSnapRange ? " AND "
                        + genSnapshotQuery("P", "SB") + " " : "")

                + "  INNER JOIN T_RES_SWITCH2PORT"
                + (bSnapshot ? "_SNAPSHOT S2P" : " S2P")
                + "    ON S2P.PORT_ID = P.PORT_ID"
                + detectable("S2P", bSnapshot)
                + (bTimeRange ? getSnapshotRange("S2P") : " ")
                + (matchSnapRange ? " AND "
                        + genSnapshotQuery("P", "S2P") + " " : "")

                + "  INNER JOIN T_RES_SWITCH"
                + (bSnapshot ? "_SNAPSHOT S" : " S")
                + "    ON S.SWITCH_WWN = S2P.SWITCH_WWN"
                + detectable("S", bSnapshot)
                + (bTimeRange ? getSnapshotRange("S") : " ")
                + (matchSnapRange ? " AND "
                        + genSnapshotQuery("P", "S") + " " : "")
                + joinToSM("P", "S.SWITCH_ID", 2, bSnapshot) + "WHERE "
                + "  S.SWITCH_ID IN (" + ids + ") "
                + detectable("P", bSnapshot);

        String filterClause =
                getFilterClause(filterMap, "SWITCH_PORT",
                        UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }

        sql += " GROUP BY S.SWITCH_ID, P.PORT_ID,"
                + (bSnapshot ? "P.SNAPSHOT_ID, " : " ")
                + "P.NAME, P.DISPLAY_NAME,  "
                + "P.NAME_FORMAT, "
                + UICOLUMN2SQLGROUPBY_MAP.get("SWITCH_PORT:PORT_NUMBER")
                + ", P.INDEX, SB.SLOT, " + " P.PROPAGATED_STATUS, "
                + "P.ACK_STATUS "
                + maxSSId("P", bSnapshot)[1];

        return sql;
    }

}
