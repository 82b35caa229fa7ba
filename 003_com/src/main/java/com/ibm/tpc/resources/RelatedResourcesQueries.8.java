package com.ibm.tpc.resources;
import java.util.Calendar;
import java.util.HashMap;

// Builds SQL query strings for related resources, optionally against the snapshot tables
// and restricted to a time range.
public class RelatedResourcesQueries {

    private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String, String>();

        public static String getVolumeToModule(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        String query = "SELECT DISTINCT "
                + " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MODULE:DISPLAY_NAME") + ", R.NAME_FORMAT,"
                + "  R.PROPAGATED_STATUS, R.ACK_STATUS "
                + "FROM"
                + "  T_RES_REDUNDANCY" + tlSuffix + " R"
                + (fHistory ? joinSnapshotRange("R", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME" + tlSuffix + " SV"
                + "    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID "
                + (fHistory ? getSnapshotRange("SV") : " ")
                + "WHERE"
                + "  SV.SVID IN (" + ids + ")";
        String filterForUI = getFilterClause(filterMap, "MODULE", UICOLUMN2SQLCOLUMN_MAP);

        if (filterForUI != null && !filterForUI.equals("")) {
            query = query + " AND " + filterForUI + " ";
        }

        return query;
    }

    public static String getVolumeToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        String query = "SELECT DISTINCT "
                + " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME")+ " "
                + "FROM"
                + "  T_RES_IO_GROUP" + tlSuffix + " IOG"
                + (fHistory ? joinSnapshotRange("IOG", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME" + tlSuffix + " SV"
                + "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID "
                + (fHistory ? getSnapshotRange("SV") : " ")
                + "WHERE"
                + "  SV.SVID IN (" + ids + ")";

        String filterForUI = getFilterClause(filterMap, "IO_GROUP", UICOLUMN2SQLCOLUMN_MAP);

        if (filterForUI != null && !filterForUI.equals("")) {
            query = query + " AND " + filterForUI + " ";
        }

        return query;
    }

    public static String getVolumeToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        String query = "SELECT DISTINCT "
                + " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", P.PRIMORDIAL,"
                + "  P.PROPAGATED_STATUS, P.ACK_STATUS "
                + "FROM"
                + "  T_RES_STORAGE_POOL" + tlSuffix + " P"
                + "  JOIN "
                + ((bSnapshot == true) ? " T_RES_STORAGE_VOLUME_SNAPSHOT SV" : " T_VIEW_VOLUME_VDISK_COPY SV ")
                + "    ON SV.POOL_ID = P.POOL_ID "
                + (fHistory ? joinSnapshotRange(new String[] { "P", "SV" }, startTime, endTime) : " ")
                + "WHERE"
                + "  SV.SVID IN (" + ids + ") ";
        String filterForUI = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);

        if (filterForUI != null && !filterForUI.equals("")) {
            query = query + "AND " + filterForUI + " ";
        }

        return query;
    }

    public static String getBackendVolumeToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        String query = "SELECT DISTINCT "
                + " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") +","
                + "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
                + "FROM"
                + "  T_RES_STORAGE_EXTENT" + tlSuffix + " SE"
                + "  JOIN T_RES_STORAGE_VOLUME" + tlSuffix + " SV"
                + "    ON SV.MDISK_ID = SE.STORAGE_EXTENT_ID "
                + (fHistory ? joinSnapshotRange(new String[] {"SE", "SV"}, startTime, endTime) : " ")
                + "WHERE"
                + "  SV.SVID IN (" + ids + ") ";
        String filterForUI = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);

        if (filterForUI != null && !filterForUI.equals("")) {
            query = query + "AND " + filterForUI + " ";
        }

        return query;
    }

    public static String getVDiskToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        String query = "SELECT DISTINCT "
                + " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
                + "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
                + "FROM"
                + "  T_RES_STORAGE_EXTENT" + tlSuffix + " SE"
                + "  JOIN T_RES_VOLUME2EXTENT" + tlSuffix + " V2E"
                + "    ON V2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
                + (fHistory ? joinSnapshotRange(new String[] {"SE", "V2E"}, startTime, endTime) : " ")
                + "WHERE"
                + "  V2E.VOLUME_ID IN (" + ids + ") ";
        String filterForUI = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);

        if (filterForUI != null && !filterForUI.equals("")) {
            query = query + "AND " + filterForUI + " ";
        }

        return query;
    }

    public static String getVolumeToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        String query = "SELECT DISTINCT "
                + " DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME") + " "
                + "FROM"
                + "  T_RES_DISK_GROUP" + tlSuffix + " DG"
                + "  JOIN T_RES_STORAGE_EXTENT" + tlSuffix + " SE"
                + "    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID"
                + "  JOIN T_RES_VOLUME2EXTENT" + tlSuffix + " V2E"
                + "    ON V2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
                + (fHistory ? joinSnapshotRange(new String[] {"DG", "SE", "V2E"}, startTime, endTime) : " ")
                + "WHERE"
                + "  V2E.VOLUME_ID IN (" + ids + ") ";
        String filterForUI = getFilterClause(filterMap, "ARRAY", UICOLUMN2SQLCOLUMN_MAP);

        if (filterForUI != null && !filterForUI.equals("")) {
            query = query + "AND " + filterForUI + " ";
        }

        return query;
    }

    public static String getVolumeToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        String query = "SELECT DISTINCT "
                + " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", PV.DISPLAY_NAME,"
                + "  PV.PROPAGATED_STATUS, PV.ACK_STATUS "
                + "FROM"
                + "  T_RES_PHYSICAL_VOLUME" + tlSuffix + " PV"
                + (fHistory ? joinSnapshotRange("PV", startTime, endTime) : " ")
                + "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + tlSuffix + " P2E"
                + "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"
                + (fHistory ? getSnapshotRange("P2E") : " ")
                + "  JOIN T_RES_VOLUME2EXTENT" + tlSuffix + " V2E"
                + "    ON V2E.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID"
                + (fHistory ? getSnapshotRange("V2E") : " ")
                + "  JOIN T_RES_STORAGE_VOLUME" + tlSuffix + " SV"
                + "    ON SV.SVID = V2E.VOLUME_ID "
                + (fHistory ? getSnapshotRange("SV") : " ")
                + "WHERE"
                + "  SV.SVID IN (" + ids + ") ";
        String filterForUI = getFilterClause(filterMap, "DISK", UICOLUMN2SQLCOLUMN_MAP);

        if (filterForUI != null && !filterForUI.equals("")) {
            query = query + "AND " + filterForUI + " ";
        }

        return query;
    }

    public static String getVolumeToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        String query = "SELECT DISTINCT "
                + " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
                + "  MI.COLLECTION_NAME, VG.NAME "
                + "FROM" + "  T_RES_MASKING_INFO" + tlSuffix + " MI"
                + (fHistory ? joinSnapshotRange("MI", startTime, endTime) : " ")
                + "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + tlSuffix + " VG"
                + "    ON MI.SUBSYSTEM_ID = VG.SSID AND"
                + "       MI.HOST_CAPTION = VG.ID "
                + (fHistory ? getSnapshotRange("VG") : " ")
                + "  JOIN T_RES_STORAGE_VOLMAP" + tlSuffix + " VM"
                + "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID"
                + (fHistory ? getSnapshotRange("VM") : " ")
                + "  JOIN T_RES_STORAGE_VOLUME" + tlSuffix + " SV"
                + "    ON SV.SVID = VM.SVID "
                + (fHistory ? getSnapshotRange("SV") : " ")
                + "WHERE"
                + "  SV.SVID IN (" + ids + ") ";
        String filterForUI = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);

        if (filterForUI != null && !filterForUI.equals("")) {
            query = query + "AND " + filterForUI + " ";
        }

        return query;
    }

    public static String getVolumeToHost(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        String query = "SELECT DISTINCT "
                + " COALESCE(H.COMPUTER_ID, -1) AS COMPUTER_ID, "
                + " COALESCE(H.OS_TYPE, 0) AS OS_TYPE, "
                + " H.IP_ADDRESS, "
                + " COALESCE(H.HOST_NAME, MI.HOST_ELEMENT_NAME) AS HOST_NAME, "
                + " COALESCE(H.PROPAGATED_STATUS, -1) AS PROPAGATED_STATUS, "
                + " COALESCE(H.ACK_STATUS, 0) AS ACK_STATUS "
                + "FROM "
                + " T_RES_STORAGE_VOLMAP" + tlSuffix + " VM"
                + (fHistory ? joinSnapshotRange("VM", startTime, endTime) : " ")
                + "  JOIN T_RES_MASKING_INFO" + tlSuffix + " MI"
                + "    ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID"
                + (fHistory ? getSnapshotRange("MI") : " ")
                + "  LEFT JOIN T_RES_VIEW_SSLUNCMP SSL"
                + "    ON SSL.SVID = VM.SVID"
                + "  LEFT JOIN T_RES_HOST H"
                + "    ON H.COMPUTER_ID = SSL.COMPUTER_ID "
                + "WHERE"
                + "  VM.SVID IN (" + ids + ")";

        return query;
    }

    public static String getDiskToDsController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        // Even LSS numbers map to the lowest redundancy id of the subsystem, odd ones to the highest
        String query = "SELECT DISTINCT "
                + " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, R.DISPLAY_NAME, R.NAME_FORMAT, "
                + " R.PROPAGATED_STATUS, R.ACK_STATUS "
                + "FROM"
                + "  T_RES_REDUNDANCY" + tlSuffix + " R"
                + (fHistory ? joinSnapshotRange("R", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME" + tlSuffix + " SV"
                + "    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID"
                + (fHistory ? getSnapshotRange("SV") : " ")
                + "  JOIN T_RES_STORAGE_EXTENT" + tlSuffix + " SE"
                + "    ON SE.POOL_ID = SV.POOL_ID"
                + (fHistory ? getSnapshotRange("SE") : " ")
                + "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + tlSuffix + " P2E"
                + "    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
                + (fHistory ? getSnapshotRange("P2E") : " ")
                + "  JOIN T_RES_PHYSICAL_VOLUME" + tlSuffix + " PV"
                + "    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID "
                + (fHistory ? getSnapshotRange("PV") : " ")
                + "WHERE"
                + "  R.REDUNDANCY_ID = (SELECT"
                + "                       CASE MOD(SV.LSS, 2)"
                + "                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
                + "                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
                + "                       END"
                + "                     FROM T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1" : " R1 ")
                + (fHistory ? joinSnapshotRange("R1", startTime, endTime) : " ")
                + "                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"
                + "  PV.PHYSICAL_VOLUME_ID IN (" + ids + ")";

        return query;
    }

    public static String getDiskToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {

        boolean fHistory = false;

        String tlSuffix = bSnapshot ? "_SNAPSHOT" : "";
        if (bSnapshot == true
                && startTime != null
                && endTime != null) {

            fHistory = true;
        }

        String query = "SELECT DISTINCT "
                + " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + ", R.NAME_FORMAT,"
                + "  R.PROPAGATED_STATUS, R.ACK_STATUS "
                + "FROM"
                + "  T_RES_REDUNDANCY" + tlSuffix + " R"
                + (fHistory ? joinSnapshotRange("R", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME" + tlSuffix + " SV"
                + "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID"
                + (fHistory ? getSnapshotRange("SV") : " ")
                + "  JOIN T_RES_STORAGE_EXTENT" + tlSuffix + " SE"
                + "    ON SE.POOL_ID = SV.POOL_ID"
                + (fHistory ? getSnapshotRange("SE") : " ")
                + "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + tlSuffix + " P2E"
                + "    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
                + (fHistory ? getSnapshotRange("P2E") : " ")
                + "  JOIN T_RES_PHYSICAL_VOLUME" + tlSuffix + " PV"
                + "    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (fHistory ? getSnapshotRange("PV") : " ")
                + "WHERE"
                + "  PV.PHYSICAL_VOLUME_ID IN (" + ids + ")";
        String filterForUI = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);

        if (filterForUI != null && !filterForUI.equals("")) {
            query = query + " AND " + filterForUI + " ";
        }

        return query;
    }

}
