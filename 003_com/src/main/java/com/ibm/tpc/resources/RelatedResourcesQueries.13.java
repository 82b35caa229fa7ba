package com.ibm.tpc.resources;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Builds SQL query strings for related resources, together with the snapshot-range,
 * filter, sort and helper fragments those queries share.
 */
public class RelatedResourcesQueries {

    // DB2 special characters used in LIKE clause
    private static final String [] DB2_SPECIAL_CHAR = { "_", 
														"%" };
   
    // Map to register allowed UI Column to SQL column names
    private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String, String>();
    
    public static String getHostToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        String sql = "SELECT DISTINCT "
                + " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, "
                + UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", " // DISPLAY_NAME
                + "  MI.COLLECTION_NAME, VG.NAME "
                + "FROM"
                + "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI")
                + (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ")
                + "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG") + "    ON MI.SUBSYSTEM_ID = VG.SSID AND"
                + "       MI.HOST_CAPTION = VG.ID "
                + (bTimeRange ? getSnapshotRange("VG") : " ")
                + "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM") + "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID"
                + (bTimeRange ? getSnapshotRange("VM") : " ")
                // join T_RES_VIEW_SSLUNCMP for the connecting filter
                + "  JOIN T_RES_VIEW_SSLUNCMP SSL"
                + "    ON SSL.SVID = VM.SVID " + "WHERE"
                + "  SSL.COMPUTER_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP); // for Host connection
        if (filterClause != null && !filterClause.equals(""))
            sql += ("AND " + filterClause + " ");

        return sql;
    }

    public static String getHostWWPNToHost(String wwpns) {
        String sql = "SELECT DISTINCT " + " H.COMPUTER_ID, H.OS_TYPE, H.IP_ADDRESS, H.HOST_NAME, "
                + " H.PROPAGATED_STATUS, H.ACK_STATUS "
                + "FROM " + " T_RES_HOST H "
                + " JOIN T_RES_CONTROLLER C "
                + "   ON C.COMPUTER_ID = H.COMPUTER_ID " + "WHERE " + " C.WWN_STR IN ("
                + wwpns + ")";

        return sql;
    }

    public static String getVMToSubsystem(String ids) {

        String sql = "  Select "
                + "  SS.USER_PROVIDED_NAME, "
                + "  SS.DISPLAY_NAME, "
                + "  SS.NAME, "
                // available fields can serve as subsystem serial number
                + "  " + "COALESCE(NULLIF(DIRECT_ATTACHED_VOLUME.SUBSYSTEM_SERIAL_NUMBER, ''), NULLIF(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER,''))  as SUBSYSTEM_SERIAL_NUMBER, "
                + "  CASE when SS.SUBSYSTEM_ID IS NOT NULL THEN 1 ELSE 0 END AS IS_MANAGED, "
                + "" + "  case when ss.os_type is not null then ss.os_type else case when direct_attached_volume.storage_system_type is not null then direct_attached_volume.storage_system_type else physical_volume.storage_system_type end end as os_type, "
                + "\t COALESCE(NULLIF(SS.SERIAL_NUMBER, ''), NULLIF(DIRECT_ATTACHED_VOLUME.SUBSYSTEM_SERIAL_NUMBER, ''), NULLIF(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER, '')) AS SERIAL_NUMBER,"
                + "\t " + "  VM.VM_ID AS COMPUTER_ID, " + "  VM.VM_NAME, "
                + "  SS.SUBSYSTEM_ID, " + "  SS.PROPAGATED_STATUS, "
                + "  SS.ACK_STATUS " + "  FROM T_RES_HOST HOST "
                + "  INNER JOIN T_RES_VMWARE_VM AS VM ON VM.HOST_ID = HOST.COMPUTER_ID "
                + "  INNER JOIN T_RES_VMWARE_VMDISK AS VMDISK ON VMDISK.VM_ID = VM.VM_ID "

                // VMFS Datastore related tables
                + " "
                + "  INNER JOIN T_RES_PHYSICAL_VOLUME AS VM_VOLUME ON VM_VOLUME.PHYSICAL_VOLUME_ID = VMDISK.HOST_PHYSICAL_VOLUME_ID "
                + "  INNER JOIN T_RES_SHARE AS DISK_SHARE ON DISK_SHARE.COMPUTER_ID = HOST.COMPUTER_ID AND DISK_SHARE.RESOURCE_TYPE = 10 AND DISK_SHARE.RESOURCE_ID = VM_VOLUME.PHYSICAL_VOLUME_ID AND YEAR(DISK_SHARE.REMOVED_TIME) <= 1970 "
                + "  LEFT OUTER JOIN T_RES_VMWARE_FILE AS VMFILE ON VMFILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID AND VMDISK.PHYSICAL_VOLUME_ID <= 0  "
                + "  LEFT OUTER JOIN T_RES_FILESYSTEM AS FILESYSTEM ON FILESYSTEM.FILESYSTEM_ID = VMFILE.FILESYSTEM_ID  "
                + "  LEFT OUTER JOIN T_RES_LOGICAL_DISK AS LOGICAL_DISK ON (LOGICAL_DISK.LOGICAL_DISK_ID = FILESYSTEM.LOGICAL_DISK_ID "
                // localNAS? there is a one level of indirection: LOGICAL_DISK ==> (PARENT_LOGDISK_ID) LOGICAL_DISK ==> CHUNK ==> VOLUME
                + "      OR (LOGICAL_DISK.PARENT_LOGDISK_ID > 0 " + "      AND LOGICAL_DISK.PARENT_LOGDISK_ID = FILESYSTEM.LOGICAL_DISK_ID)) "

                // VM disk goes to physical disk through either PHYSICAL_VOLUME
                + "  LEFT OUTER JOIN T_RES_CHUNK AS CHUNK ON CHUNK.LOGICAL_DISK_ID = LOGICAL_DISK.LOGICAL_DISK_ID "
                + "  LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME AS PHYSICAL_VOLUME ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID "
                // or DIRECT_ATTACHED_VOLUME
                + "  LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME AS DIRECT_ATTACHED_VOLUME ON DIRECT_ATTACHED_VOLUME.PHYSICAL_VOLUME_ID = VMDISK.PHYSICAL_VOLUME_ID "

                + "  LEFT OUTER JOIN (" + "        SELECT SUBSYSTEM.SUBSYSTEM_ID, SUBSYSTEM.USER_PROVIDED_NAME, "
                + "            SUBSYSTEM.DISPLAY_NAME, SUBSYSTEM.NAME, SUBSYSTEM.PROPAGATED_STATUS, SUBSYSTEM.ACK_STATUS, SUBSYSTEM.OS_TYPE, SUBSTR(VOLUME.UNIQUE_ID, 1, LOCATE('/', VOLUME.UNIQUE_ID) - 1) AS SERIAL_NUMBER "
                + "            FROM " + "                 T_RES_STORAGE_SUBSYSTEM AS SUBSYSTEM "
                + "INNER JOIN T_RES_STORAGE_VOLUME AS VOLUME ON VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID "
                + "            GROUP BY SUBSYSTEM.SUBSYSTEM_ID, SUBSYSTEM.USER_PROVIDED_NAME, "
                + "              SUBSYSTEM.DISPLAY_NAME, SUBSYSTEM.NAME, SUBSYSTEM.PROPAGATED_STATUS, "
                + "              SUBSYSTEM.ACK_STATUS, SUBSYSTEM.OS_TYPE, SUBSTR(VOLUME.UNIQUE_ID, 1, LOCATE('/', VOLUME.UNIQUE_ID) - 1)) AS SS "
                + "ON (UPPER(SS.SERIAL_NUMBER) = UPPER(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER) "
                + "      OR UPPER(SS.SERIAL_NUMBER) = UPPER(DIRECT_ATTACHED_VOLUME.SUBSYSTEM_SERIAL_NUMBER)) "
                + "   LEFT OUTER JOIN T_RES_AUTODISCOVERED_DEVICES AS AD ON (AD.NAME = PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER "
                + "      OR AD.NAME = DIRECT_ATTACHED_VOLUME.SUBSYSTEM_SERIAL_NUMBER) " +

                "             WHERE (SS.SUBSYSTEM_ID IS NOT NULL OR AD.AUTODISCOVER_ID IS NOT NULL) " + "      and HOST.COMPUTER_ID In (" + ids
                + ") ";

        return sql;
    }

    /**
     * Generate snapshot range join condition fragment string
     * by given two prefix of range of interest
     * 
     * For 2 given snapshot ranges: [1~3] [2~4]
     * the join matching range should be [2~3]
     * 
     * Formula: range_1_begin <= range_2_end AND
     *          range_1_end >= range_2_begin
     * 
     * A range end of -1 means the range is still open, so it matches as well.
     * 
     * The partial SQL will like: (prefix1.SNAPSHOT_ID <= prefix2.SNAPSHOT_TO_ID or
     * prefix2.SNAPSHOT_TO_ID = -1) and
     * (prefix1.SNAPSHOT_TO_ID >= prefix2.SNAPSHOT_ID or prefix1.SNAPSHOT_TO_ID = -1)
     *  
     * @param prefix1 Prefix of the first table
     * @param prefix2 Prefix of the second table
     * @return SQL string containing snapshot range condition
     */
    private static String genSnapshotQuery(String prefix1, String prefix2) {
        if (prefix1 == null || prefix1.length() == 0 || prefix1.equals("."))
            prefix1 = "";
        else if (!prefix1.endsWith("."))
            prefix1 += ".";

        if (prefix2 == null || prefix2.length() == 0 || prefix2.equals("."))
            prefix2 = "";
        else if (!prefix2.endsWith("."))
            prefix2 += ".";

        String begin1 = prefix1 + "SNAPSHOT_ID";
        String end1 = prefix1 + "SNAPSHOT_TO_ID";
        String begin2 = prefix2 + "SNAPSHOT_ID";
        String end2 = prefix2 + "SNAPSHOT_TO_ID";

        StringBuffer frag = new StringBuffer(128);
        frag.append('(').append(begin1).append("<=").append(end2).append(" or ").append(end2).append('=').append("-1").append(") and (")
                .append(end1).append(">=").append(begin2).append(" or ").append(end1).append('=').append("-1").append(')');

        return frag.toString();
    }

    /**
     * Join snapshot range condition by given outer table prefix 
     * @param prefix SNAPSHOT table alias to prefix for an alias
     * @param startTime start time of time period of interest
     * @param endTime   end time of time period of interest
     * @return JOIN fragment restricting the table to the time period
     */
    private static String joinSnapshotRange(String prefix, Calendar startTime, Calendar endTime) {
        return joinSnapshotRange(new String[] { prefix }, startTime, endTime);

    }

    /**
     * Join snapshot range condition by given outer tables prefix array
     * @param prefix SNAPSHOT tables alias array to prefix for aliases
     * @param startTime start time of time period of interest
     * @param endTime   end time of time period of interest
     * @return JOIN fragment restricting the tables to the time period
     */
    private static String joinSnapshotRange(String prefix[], Calendar startTime, Calendar endTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String sqlJoin = "  JOIN (SELECT MAX(SNAPSHOT_ID) AS SNAPSHOT_END "
                + "       FROM T_RES_SNAPSHOT_METADATA "
                + "       WHERE SNAPSHOT_TYPE = 1 AND "
                + "             SNAPSHOT_TIME <= '" + dateFormat.format(endTime.getTime()) + "'"
                + ") S2";
        int count = 0;
        for (int i = 0; i < prefix.length; i++) {
            if (count == 0)
                sqlJoin += (" ON " + prefix[i] + ".SNAPSHOT_ID <= S2.SNAPSHOT_END");
            else
                sqlJoin += (" AND " + prefix[i] + ".SNAPSHOT_ID <= S2.SNAPSHOT_END");
            count++;
        }
        sqlJoin += "  JOIN (SELECT MIN(SNAPSHOT_ID) AS SNAPSHOT_START "
                + "       FROM T_RES_SNAPSHOT_METADATA "
                + "       WHERE SNAPSHOT_TYPE = 1 AND "
                + "             SNAPSHOT_TIME >= '" + dateFormat.format(startTime.getTime()) + "'"
                + ") S1";

        count = 0;
        for (int i = 0; i < prefix.length; i++) {
            if (count == 0)
                sqlJoin += (" ON ((" + prefix[i] + ".SNAPSHOT_TO_ID >= S1.SNAPSHOT_START) OR"
                        + " (" + prefix[i] + ".SNAPSHOT_TO_ID = -1)) ");
            else
                sqlJoin += (" AND ((" + prefix[i] + ".SNAPSHOT_TO_ID >= S1.SNAPSHOT_START) OR"
                        + " (" + prefix[i] + ".SNAPSHOT_TO_ID = -1)) ");
            count++;
        }
        return sqlJoin;
    }

    /**
     * Get snapshot condition for the 'WHERE' clause out of "JOIN S2 S1"
     *   joinSnapshotRange() should have been called before this method is invoked
     * @param prefix SNAPSHOT table alias to prefix for an alias
     * @return condition fragment starting with " AND "
     */
    private static String getSnapshotRange(String prefix) {
        return " AND " + prefix + ".SNAPSHOT_ID <= S2.SNAPSHOT_END AND " +
                "((" + prefix + ".SNAPSHOT_TO_ID >= S1.SNAPSHOT_START) OR" +
                " (" + prefix + ".SNAPSHOT_TO_ID = -1)) ";
    }

    /**
     * Get SQL query clause for WHERE statement filter part
     * 
     * @param filterMap  HashMap for given UI column name to user defined filter
     * @param keyToColumnMap Key for the second level lookup
     * @param uiColumnToSQLColumnMap  Key to SQL column name map
     * @return filter clause for WHERE statement
     */
    private static String getFilterClause(HashMap<String, String> filterMap, String keyToColumnMap,
            HashMap<String, String> uiColumnToSQLColumnMap) {
        String rst = "";

        if (filterMap == null || filterMap.isEmpty()) {
            return null;
        }

        int i = 0;
        String columnName = null;
        String newValue = null;
        String orgValue = null;

        for (String entry : filterMap.keySet()) {
            columnName = uiColumnToSQLColumnMap.get(keyToColumnMap.toUpperCase() + ":" + entry.toUpperCase());
            orgValue = filterMap.get(entry);
            newValue = handleDB2SpeicalChar(orgValue);

            if (columnName != null && newValue != null && newValue != "") {
                if (i > 0) {
                    rst += " AND ";
                }
                // single quotes are doubled so the value stays inside the SQL literal
                rst += ("UPPER (" + columnName + ") LIKE UPPER ('%" + newValue.replace("'", "''") + "%') "
                      + (newValue.length() > orgValue.length() ? " ESCAPE '\\' " : ""));
                i++;
            }
        }
        return rst;
    }

    /**
     * Escape DB2 special character for "_" and "%"
     * 
     * @param inputStr input String
     * @return escaped String
     */
    private static String handleDB2SpeicalChar(String inputStr) {
        String rst = "";
        String currChar = null;
        boolean found = false;

        for (int index = 0; index < inputStr.length(); index++) {
            found = false;
            currChar = "" + inputStr.charAt(index);
            for (int i = 0; i < DB2_SPECIAL_CHAR.length; i++) {
                if (DB2_SPECIAL_CHAR[i].equals(currChar)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                rst += ("\\" + currChar);
            } else
                rst += currChar;
        }
        return rst;
    }

    /**
     * Get SQL order by clause based on the sorting criteria provided in the sortMap
     * @param sortMap HashMap for given UI column name to user defined sorting criteria 
     * @param keyToColumnMap Key for the second level lookup
     * @param uiColumnToSQLColumnMap Key to SQL column name map
     * @return "order by" clause for SQL query
     */
    private static String getOrderByClause(HashMap<String, String> sortMap, String keyToColumnMap,
            HashMap<String, String> uiColumnToSQLColumnMap) {

        String rst = "";
        if (sortMap == null || sortMap.isEmpty()) {
            return null;
        }

        int i = 0;
        for (String entry : sortMap.keySet()) {
            String columnName = uiColumnToSQLColumnMap.get(keyToColumnMap.toUpperCase() + ":" + entry.toUpperCase());
            if (columnName != null) {
                if (i > 0)
                    rst += ", ";
                rst += (columnName + " " + sortDirection(sortMap.get(entry)));
                i++;
            }
        }

        return rst;
    }

    /**
     * Map a user defined sorting criteria to an SQL sort direction keyword
     * @param direction user defined sorting criteria
     * @return "ASC", "DESC", or an empty string for the default order
     */
    private static String sortDirection(String direction) {
        if (direction != null) {
            String dir = direction.trim().toUpperCase();
            if (dir.equals("ASC") || dir.equals("DESC"))
                return dir;
        }
        return "";
    }

    /**
     * Generate snapshot metadata join condition string
     * 
     * @param resPrefix
     *            prefix for snapshot resource table (e.g. SV: T_RES_STORAGE_VOLUME_SNAPSHOT)
     * @param metaPrefix
     *            prefix for snapshot metadata table
     * @return snapshot metadata condition string
     */
    private static String genSnapshotMetadataQuery(String resPrefix, String metaPrefix) {
        if (resPrefix == null || resPrefix.length() == 0 || resPrefix.equals("."))
            resPrefix = "";
        else if (!resPrefix.endsWith("."))
            resPrefix += ".";

        if (metaPrefix == null || metaPrefix.length() == 0 || metaPrefix.equals("."))
            metaPrefix = "";
        else if (!metaPrefix.endsWith("."))
            metaPrefix += ".";

        String snapId = metaPrefix + "SNAPSHOT_ID";
        String prefix = resPrefix;

        StringBuffer frag = new StringBuffer(128);
        frag.append(prefix)
                .append("SNAPSHOT_ID <= ").append(snapId).append(" AND ")
                .append("(")
                .append(prefix).append("SNAPSHOT_TO_ID >= ").append(snapId)
                .append(" OR ")
                .append(prefix).append("SNAPSHOT_TO_ID = ").append("-1").append(")");
        return frag.toString();
    }

    /**
     * In snapshot mode returns the select column holding the maximum snapshot id
     * and the matching order by clause; otherwise two empty strings.
     */
    private static String[] maxSSId(String prefix, boolean bSnapshot) {
        if (bSnapshot) {
            return new String[] { ", max(" + prefix + ".SNAPSHOT_ID) max_ss_id ",
                                  " order by max_ss_id DESC " };
        }
        return new String[] { "", "" };
    }

    private static String detectable(String prefix, boolean bSnapshot) {
        if (bSnapshot) {
            return " AND " + prefix + ".DETECTABLE = 1 ";
        }
        return "";
    }

    /**
     * join Snapshot_Metadata
     * @param prefix prefix of snapshot table
     * @param joinId column name to join on SM.SYSTEM_ID
     * @param bSnapshot in snapshot/tail mode
     * @return join fragment, or an empty string when not in snapshot mode
     */
    private static String joinToSM(String prefix, String joinId, boolean bSnapshot) {
        return joinToSM(prefix, joinId, "", bSnapshot);
    }

    /**
     * join Snapshot_Metadata based on system type
     */
    private static String joinToSM(String prefix, String joinId, int systemType, boolean bSnapshot) {
        return joinToSM(prefix, joinId, " AND SM.SYSTEM_TYPE = " + systemType + " ", bSnapshot);
    }

    /**
     * join Snapshot_Metadata based on a list of system types
     */
    private static String joinToSM(String prefix, String joinId, int[] systemTypes, boolean bSnapshot) {
        String systemTypeCond = " AND SM.SYSTEM_TYPE in (";
        for (int i = 0; i < systemTypes.length; i++) {
            systemTypeCond += systemTypes[i];
            if (i == (systemTypes.length - 1)) {
                systemTypeCond += ") ";
            } else
                systemTypeCond += ",";
        }
        return joinToSM(prefix, joinId, systemTypeCond, bSnapshot);
    }

    /**
     * join Snapshot_Metadata on joinId(or subsystem) of given table with SM table
     * 
     * @param prefix
     *            vol table alias
     * @param joinId
     *            joinId from vol table to join with SNAPSHOT_METADATA
     * @param systemTypeCond
     *            condition on the system type
     * @param bSnapshot
     *            in snapshot/tail mode
     * @return join fragment, or an empty string when not in snapshot mode
     */
    private static String joinToSM(String prefix, String joinId, String systemTypeCond, boolean bSnapshot) {
        if (bSnapshot) {
            return "INNER JOIN T_RES_SNAPSHOT_METADATA SM ON "
                    + " SM.SYSTEM_ID = " + joinId
                    + " AND SM.SNAPSHOT_TYPE IN (" + 1 + ") "
                    + systemTypeCond
                    + " AND " + genSnapshotMetadataQuery(prefix, "SM") + " ";
        }
        return "";
    }

    public static String getGroupToSubsystem(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        String sql = "SELECT DISTINCT "
                + " SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, "
                + " SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS "
                + "FROM" + "  T_RES_STORAGE_SUBSYSTEM" + (bSnapshot ? "_SNAPSHOT SS" : " SS")
                + "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
                + "  ON SV.SUBSYSTEM_ID = SS.SUBSYSTEM_ID "
                + "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP" + "  ON VOL2GRP.SVID = SV.SVID "
                + (bTimeRange ? joinSnapshotRange(new String[] { "SS", "SV" }, startTime, endTime) : " ")
                + "WHERE" + " (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1) AND"
                + "  VOL2GRP.GROUP_ID IN (" + ids + ") ";

        return sql;
    }

    /**
     * Generate SQL stmt for fetching Volumes related to a set of Groups
     * 
     * @param ids SQL INT value set of group identifier for getting its related volume
     * @param bSnapshot boolean indicating whether current table is a snapshot table
     * @param startTime starting time of the range of snapshot interested in UI or Null for all
     * @param endTime ending time of the range of snapshot interested in UI or Null for all
     * @param filterMap HashMap for given UI column name to user defined filter value
     * @param sortMap HashMap for given UI column name to user defined sorting criteria
     * @return SQL query stmt
     */
    public static String getGroupToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        String sql = "SELECT DISTINCT "
                + " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "
                + UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + " AS DISPLAY_NAME, "
                + " SV.NAME_FORMAT, SV.PROPAGATED_STATUS, SV.ACK_STATUS " + "FROM"
                + (bSnapshot ? " T_RES_STORAGE_VOLUME_SNAPSHOT SV" : " T_VIEW_VOLUME_VDISK_COPY SV")
                + "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP" + "  ON VOL2GRP.SVID = SV.SVID" + (bSnapshot ? "" : "ORIG")
                + (bTimeRange ? joinSnapshotRange("SV", startTime, endTime) : " ") + "WHERE"
                + " (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1) AND"
                + "  VOL2GRP.GROUP_ID IN (" + ids + ") ";

        // to apply filter first, and then sort
        String filterClause = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP); // for Volume
        if (filterClause != null && !filterClause.equals(""))
            sql += ("AND " + filterClause + " ");

        String orderByClause = getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP); // for Volume
        if (orderByClause != null && !orderByClause.equals(""))
            sql += ("ORDER BY " + orderByClause);

        return sql;
    }

    /**
     * query the modules related to given group
     * 
     * @param ids group id list, comma delimited
     * @param bSnapshot in snapshot mode
     * @param startTime starting time of the range of snapshot interested in UI or Null for all
     * @param endTime ending time of the range of snapshot interested in UI or Null for all
     * @param filterMap HashMap for given UI column name to user defined filter value
     * @param sortMap HashMap for given UI column name to user defined sorting criteria
     * @return SQL query stmt
     */
    public static String getGroupToModule(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
            HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
            bTimeRange = true;

        String sql = "SELECT DISTINCT "
                + " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
                + UICOLUMN2SQLCOLUMN_MAP.get("MODULE:DISPLAY_NAME") + " AS DISPLAY_NAME, R.NAME_FORMAT,"
                + "  R.PROPAGATED_STATUS, R.ACK_STATUS " + "FROM" + "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
                + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot ? "_SNAPSHOT SS" : " SS") + "    ON SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID"
                + (bTimeRange ? getSnapshotRange("SS") : " ")
                + "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") + "    ON SV.SUBSYSTEM_ID = SS.SUBSYSTEM_ID"
                + (bTimeRange ? getSnapshotRange("SV") : " ")
                + "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
                + "  ON VOL2GRP.SVID = SV.SVID AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)"
                + "WHERE" + "  SS.OS_TYPE = " + 36 + " AND" + "  VOL2GRP.GROUP_ID IN ("
                + ids + ")";

        String filterClause = getFilterClause(filterMap, "MODULE", UICOLUMN2SQLCOLUMN_MAP); // for Module
        if (filterClause != null && !filterClause.equals(""))
            sql += (" AND " + filterClause + " ");

        return sql;
    }

}
