package com.ibm.tpc.resources;

import com.ibm.tpc.perf.identifier.ComponentId;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import com.ibm.tpc.featuretoggle.Toggles;
import java.text.SimpleDateFormat;

public class RelatedResourcesQueries {

    @SuppressWarnings("unused")
    private static final String[] DB2_SPECIAL_CHAR = { "_", "%" };
    @SuppressWarnings("unused")
    private static final String DB2_STRING_MATCH_ESCAPE = "\\";

    private static final String DISPLAY_NAME = "DISPLAY_NAME";
    private static final String PORT_NUMBER = "PORT_NUMBER";

    // row keys
    private static final String VOLUME = "VOLUME";
    private static final String POOL = "POOL";
    private static final String MDISK = "MDISK";
    private static final String ARRAY = "ARRAY";
    private static final String SWITCH_PORT = "SWITCH_PORT";
    private static final String SUBSYSTEM_PORT = "SUBSYSTEM_PORT";
    private static final String HOST_CONNECTION = "HOST_CONNECTION";
    private static final String DISK = "DISK";
    private static final String MODULE = "MODULE";
    private static final String NODE = "NODE";
    private static final String CONTROLLER = "CONTROLLER";
    private static final String IO_GROUP = "IO_GROUP";

    /**
     * Keys have the form "ENTITY:COLUMN", for example "CONTROLLER:DISPLAY_NAME". This map gives
     * the SELECT or filter expression for a UI column. UICOLUMN2SQLGROUPBY_MAP must list every
     * base column that expression reads, so both maps have to change together.
     */
    private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<>();
    /**
     * Holds the GROUP BY columns for the same keys as UICOLUMN2SQLCOLUMN_MAP. The ":SVC:" and
     * ":XIV:" subsystem port keys appear only in the column map.
     */
    private static HashMap<String, String> UICOLUMN2SQLGROUPBY_MAP = new HashMap<>();

    static {
        // A non-empty ELEMENT_NAME wins. An empty one is turned into NULL so COALESCE falls back
        // to DISPLAY_NAME.
        UICOLUMN2SQLCOLUMN_MAP.put(VOLUME + ":" + DISPLAY_NAME, "COALESCE((CASE WHEN LENGTH(SV.ELEMENT_NAME)>0 THEN SV.ELEMENT_NAME ELSE NULL END), SV.DISPLAY_NAME)");
        UICOLUMN2SQLCOLUMN_MAP.put(POOL + ":" + DISPLAY_NAME, "P.DISPLAY_NAME");
        UICOLUMN2SQLCOLUMN_MAP.put(MDISK + ":" + DISPLAY_NAME, "SE.DISPLAY_NAME");
        // If ARRAY is NULL, TAG is used. Otherwise the text after the first '-' is taken, so
        // 'A1-7' gives '7', and a value with no '-' is kept whole.
        UICOLUMN2SQLCOLUMN_MAP.put(ARRAY + ":" + DISPLAY_NAME, "CASE WHEN DG.ARRAY IS NULL THEN DG.TAG " + "  WHEN LOCATE('-',DG.ARRAY) > 0 THEN SUBSTR(DG.ARRAY, LOCATE('-', DG.ARRAY) + 1) " + "  ELSE DG.ARRAY END ");
        UICOLUMN2SQLCOLUMN_MAP.put(SWITCH_PORT + ":" + PORT_NUMBER, "P.PORT_NUMBER");
        // The label depends on OS_TYPE: DEVICE_ID for one set of types, "<R.DISPLAY_NAME>, Port
        // <n>" for another, and P.DISPLAY_NAME for any other non-null type. A NULL OS_TYPE yields
        // NULL.
        UICOLUMN2SQLCOLUMN_MAP.put(SUBSYSTEM_PORT + ":" + DISPLAY_NAME, "CASE WHEN S.OS_TYPE in (12, 25, 27) THEN P.DEVICE_ID" + "     ELSE CASE WHEN S.OS_TYPE IN (21, 38, 44, 54)" + "               THEN CONCAT(CONCAT(R.DISPLAY_NAME, ', Port '), P.PORT_NUMBER)" + "               ELSE CASE WHEN S.OS_TYPE IS NOT NULL THEN P.DISPLAY_NAME END END END");
        UICOLUMN2SQLCOLUMN_MAP.put(SUBSYSTEM_PORT + ":SVC:" + DISPLAY_NAME, "CONCAT(CONCAT(R.DISPLAY_NAME, ', Port '), P.PORT_NUMBER)");
        UICOLUMN2SQLCOLUMN_MAP.put(SUBSYSTEM_PORT + ":XIV:" + DISPLAY_NAME, "P.DISPLAY_NAME");
        UICOLUMN2SQLCOLUMN_MAP.put(HOST_CONNECTION + ":" + DISPLAY_NAME, "MI.HOST_ELEMENT_NAME");
        UICOLUMN2SQLCOLUMN_MAP.put(DISK + ":" + DISPLAY_NAME, "PV.NAME");
        // A NULL or empty DISPLAY_NAME falls back to NAME, which is why R.NAME is also in the
        // GROUP BY entry.
        UICOLUMN2SQLCOLUMN_MAP.put(MODULE + ":" + DISPLAY_NAME, "CASE WHEN (R.DISPLAY_NAME IS NOT NULL AND R.DISPLAY_NAME <> '') THEN R.DISPLAY_NAME ELSE R.NAME END");
        UICOLUMN2SQLCOLUMN_MAP.put(NODE + ":" + DISPLAY_NAME, "CASE WHEN (R.DISPLAY_NAME IS NOT NULL AND R.DISPLAY_NAME <> '') THEN R.DISPLAY_NAME ELSE R.NAME END");
        UICOLUMN2SQLCOLUMN_MAP.put(CONTROLLER + ":" + DISPLAY_NAME, "CASE WHEN (R.DISPLAY_NAME IS NOT NULL AND R.DISPLAY_NAME <> '') THEN R.DISPLAY_NAME ELSE R.NAME END");
        UICOLUMN2SQLCOLUMN_MAP.put(IO_GROUP + ":" + DISPLAY_NAME, "IOG.NAME");
    }

    static {
        UICOLUMN2SQLGROUPBY_MAP.put(VOLUME + ":" + DISPLAY_NAME, "SV.ElEMENT_NAME, SV.DISPLAY_NAME");
        UICOLUMN2SQLGROUPBY_MAP.put(POOL + ":" + DISPLAY_NAME, "P.DISPLAY_NAME");
        UICOLUMN2SQLGROUPBY_MAP.put(MDISK + ":" + DISPLAY_NAME, "SE.DISPLAY_NAME");
        UICOLUMN2SQLGROUPBY_MAP.put(ARRAY + ":" + DISPLAY_NAME, "DG.ARRAY, DG.TAG");
        UICOLUMN2SQLGROUPBY_MAP.put(SWITCH_PORT + ":" + PORT_NUMBER, "P.PORT_NUMBER");
        UICOLUMN2SQLGROUPBY_MAP.put(SUBSYSTEM_PORT + ":" + DISPLAY_NAME, "P.DEVICE_ID, P.DISPLAY_NAME, P.PORT_NUMBER, R.DISPLAY_NAME");
        UICOLUMN2SQLGROUPBY_MAP.put(HOST_CONNECTION + ":" + DISPLAY_NAME, "MI.HOST_ELEMENT_NAME");
        UICOLUMN2SQLGROUPBY_MAP.put(DISK + ":" + DISPLAY_NAME, "PV.NAME");
        UICOLUMN2SQLGROUPBY_MAP.put(MODULE + ":" + DISPLAY_NAME, "R.DISPLAY_NAME, R.NAME");
        UICOLUMN2SQLGROUPBY_MAP.put(NODE + ":" + DISPLAY_NAME, "R.DISPLAY_NAME, R.NAME");
        UICOLUMN2SQLGROUPBY_MAP.put(CONTROLLER + ":" + DISPLAY_NAME, "R.DISPLAY_NAME, R.NAME");
        UICOLUMN2SQLGROUPBY_MAP.put(IO_GROUP + ":" + DISPLAY_NAME, "IOG.NAME");
    }

    // SQL fragments that relate group members to servers and hypervisors
    public static final String FROM_G2R_AND_HOST = " from t_group2res g2ra "
            + " inner join t_res_host host on host.computer_id = g2ra.resource_id "
            + " and g2ra.res_type = 187";
    /**
     * Server hosts are the group's hosts of res_type 187 minus the listed os_type values.
     */
    public static final String FROM_RES_SERVER = FROM_G2R_AND_HOST + " and host.os_type not in (28,34,20,24,8,9,10,23,41,42,43,40)";
    /**
     * Each UNION branch yields (computer_id, group_id), mapping one kind of group member to the
     * server it belongs to. UNION drops duplicate pairs when several paths reach the same server.
     * The whole query is wrapped in parentheses so callers can use it as a derived table. Branches
     * that take a share or ssluncmp computer exclude ids found in t_res_hypervisor, keeping this
     * set apart from SELECT_HYPERVISOR2GROUP. Share rows count only when the year of removed_time
     * is 1970 or earlier.
     */
    public static final String SELECT_SERVER2GROUP =
            "( select computer_id, g2ra.group_id " + FROM_RES_SERVER

            + " UNION " + " select ssluncmp.computer_id, g2ra.group_id"
            + " from t_group2res g2ra " + " inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id "
            + " and g2ra.res_type = 194" + " inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid"
            + " and (sv.detectable is null or sv.detectable = 1)"
            + " and ssluncmp.computer_id not in (select hypervisor_id from t_res_hypervisor)"

            + " UNION " + " select vm.host_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id "
            + " and g2ra.res_type = 172"

            + " UNION " + " select vm.host_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_vmware_vm vm on vm.hypervisor_id = g2ra.resource_id "
            + " and g2ra.res_type = 187"

            + " UNION " + " select vm.host_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join T_RES_VMWARE_VOLUME vv on vv.LOGICAL_DISK_ID = g2ra.resource_id "
            + " and g2ra.res_type = 265" + " inner join T_RES_FILESYSTEM fs on (vv.LOGICAL_DISK_ID = fs.LOGICAL_DISK_ID) "
            + " inner join T_RES_VMWARE_FILE file on (fs.FILESYSTEM_ID = file.FILESYSTEM_ID) "
            + " inner join T_RES_VMWARE_VMDISK vdisk on (file.VMWARE_FILE_ID = vdisk.VMWARE_FILE_ID) "
            + " inner join T_RES_VMWARE_VM vm on vm.VM_ID = vdisk.VM_ID "

            + " UNION " + " select volgrp.computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_volgroup volgrp on volgrp.volgroup_id = g2ra.resource_id "
            + " and g2ra.res_type = 248"

            + " UNION " + " select share.computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_export e on e.filesystem_id = g2ra.resource_id"
            + " and g2ra.res_type = 3" + " inner join t_found_filesystem ff"
            + " on ff.computer_id = e.computer_id and ff.mount_point = e.path"
            + " inner join t_res_share share on share.resource_id = ff.filesystem_id "
            + " and share.resource_type = 68 and Year(share.removed_time) <= 1970"
            + " inner join t_res_share sh on sh.resource_id = ff.computer_id "
            + " and Year(sh.removed_time) <= 1970" + " and (sh.resource_type = 1"
            + " or sh.resource_type = 103)  and sh.computer_id = share.computer_id "
            + " and share.computer_id not in (select hypervisor_id from t_res_hypervisor)"

            + " UNION " + " select share.computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_export e on e.export_id = g2ra.resource_id"
            + " and g2ra.res_type = 12" + " inner join t_found_filesystem ff"
            + " on ff.computer_id = e.computer_id and ff.mount_point = e.path"
            + " inner join t_res_share share on share.resource_id = ff.filesystem_id "
            + " and share.resource_type = 68 and Year(share.removed_time) <= 1970"
            + " inner join t_res_share sh on sh.resource_id = ff.computer_id "
            + " and Year(sh.removed_time) <= 1970" + " and (sh.resource_type = 1"
            + " or sh.resource_type = 103)  and sh.computer_id = share.computer_id "
            + " and share.computer_id not in (select hypervisor_id from t_res_hypervisor)"

            // mount
            + " UNION " + " select e.computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_export e on e.export_id = g2ra.resource_id"
            + " and g2ra.res_type = 12" + " where e.computer_id not in (select computer_id from t_res_device_personality)"

            // share
            + " UNION " + " select share.computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id"
            + " and g2ra.res_type = 3" + " inner join t_res_share share on share.resource_id = f.filesystem_id "
            + " and share.resource_type = 3 and Year(share.removed_time) <= 1970"
            + " where share.computer_id not in (select computer_id from t_res_device_personality)"

            + " UNION " + " select share.computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_found_filesystem ff on ff.filesystem_id = g2ra.resource_id"
            + " and g2ra.res_type = 3" + " inner join t_res_share share on share.resource_id = ff.filesystem_id "
            + " and share.resource_type = 68 and Year(share.removed_time) <= 1970"
            + " where share.computer_id not in (select computer_id from t_res_device_personality))";

    /**
     * Hypervisors are group hosts of res_type 187 whose id appears in t_res_hypervisor. The
     * ssluncmp branch below uses the same membership test, but non-negated.
     */
    public static final String FROM_RES_HYPERVISOR = " from t_group2res g2ra " + " inner join t_res_host host on host.computer_id = g2ra.resource_id "
            + " and g2ra.res_type = 187 and host.computer_id in (select hypervisor_id from t_res_hypervisor)";

    /**
     * Every branch aliases its id to computer_id so the UNION columns line up. The last branch
     * matches a NAS host against r.ip_address either exactly or as one entry of a comma-separated
     * list, at its start, end or middle.
     */
    public static final String SELECT_HYPERVISOR2GROUP = "( select computer_id, g2ra.group_id " + FROM_RES_HYPERVISOR

            + " UNION " + " select ssluncmp.computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id "
            + " and g2ra.res_type = 194" + " inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid"
            + " and (sv.detectable is null or sv.detectable = 1)"
            + " and ssluncmp.computer_id in (select hypervisor_id from t_res_hypervisor)"

            + " UNION " + " select vm.hypervisor_id computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id "
            + " and g2ra.res_type = 172"

            + " UNION " + " select vm.hypervisor_id computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_host h on h.computer_id = g2ra.resource_id "
            + " and g2ra.res_type = 187" + " inner join t_res_vmware_vm vm on vm.host_id = h.computer_id "

            + " UNION " + " select vm.hypervisor_id computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_export e on e.export_id = g2ra.resource_id"
            + " and (e.detectable is null or e.detectable = 1) and g2ra.res_type = 12"
            + " inner join t_res_vmware_vm vm on vm.host_id = e.computer_id "

            + " UNION " + " select vm.hypervisor_id computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id"
            + " and g2ra.res_type = 3" + " inner join t_res_share share on share.resource_id = f.filesystem_id "
            + " and share.resource_type = 3 and Year(share.removed_time) <= 1970"
            + " inner join t_res_vmware_vm vm on vm.host_id = share.computer_id "

            + " UNION " + " select vv.hypervisor_id computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_vmware_volume vv on vv.logical_disk_id = g2ra.resource_id "
            + " and g2ra.res_type = 265"

            + " UNION " + " select vv.hypervisor_id computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_export e on " + "(e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3"
            + " or e.export_id = g2ra.resource_id and g2ra.res_type = 12)"
            + " inner join t_res_host h on e.computer_id = h.computer_id"
            + " inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path"
            + " and (vv.nas_remote_host = h.host_name" + " or vv.nas_remote_host = h.ip_address"
            + " or h.host_url = vv.nas_remote_host" + " or h.network_name = vv.nas_remote_host)"

            + " UNION " + " select vv.hypervisor_id computer_id, g2ra.group_id" + " from t_group2res g2ra "
            + " inner join t_res_export e on " + "(e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3"
            + " or e.export_id = g2ra.resource_id and g2ra.res_type = 12)"
            + " inner join t_res_redundancy r on e.computer_id = r.computer_id"
            + " and (r.detectable is null or r.detectable=1)" + " inner join t_res_vmware_volume vv"
            + " on vv.nas_remote_path = e.path and (vv.nas_remote_host = r.ip_address"
            + " or r.ip_address like CONCAT(vv.nas_remote_host, ',%')"
            + " or r.ip_address like CONCAT(',%', vv.nas_remote_host)"
            + " or r.ip_address like CONCAT(',%', CONCAT(vv.nas_remote_host, ',%')))" + ")";

    /**
     * The single parameter is the group id. The join to T_GROUP2RES accepts a volume group through
     * its own id, its computer, a filesystem, an export or an ssluncmp volume. One volume group
     * can therefore match through several rows, and DISTINCT collapses them.
     */
    public static final String VG2GROUP = "SELECT DISTINCT VOLGRP.VOLGROUP_ID, VOLGRP.PROPAGATED_STATUS, VOLGRP.ACK_STATUS " + "FROM T_RES_VOLGROUP VOLGRP " + "JOIN T_RES_LOGICAL_DISK L ON VOLGRP.VOLGROUP_ID = L.VOLGROUP_ID "
            + "AND (VOLGRP.DETECTABLE = 1 OR VOLGRP.DETECTABLE IS NULL) " + "LEFT OUTER JOIN T_RES_FILESYSTEM F ON F.LOGICAL_DISK_ID = L.LOGICAL_DISK_ID "
            + "LEFT OUTER JOIN T_RES_EXPORT E ON E.FILESYSTEM_ID = F.FILESYSTEM_ID "
            + "LEFT OUTER JOIN T_STAT_DISK STATDISK ON STATDISK.VOLGROUP_ID = VOLGRP.VOLGROUP_ID "
            + "AND (STATDISK.DETECTABLE = 1 OR STATDISK.DETECTABLE IS NULL) "
            + "LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME PV ON STATDISK.DISK_ID = PV.PHYSICAL_VOLUME_ID "
            + "AND (PV.DETECTABLE = 1 OR PV.DETECTABLE IS NULL) "
            + "LEFT OUTER JOIN T_RES_VIEW_SSLUNCMP SSLUNCMP ON SSLUNCMP.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID "
            + "JOIN T_GROUP2RES G2R ON (G2R.RESOURCE_ID = VOLGRP.VOLGROUP_ID OR " + " G2R.RESOURCE_ID = VOLGRP.COMPUTER_ID OR "
            + "G2R.RESOURCE_ID = F.FILESYSTEM_ID OR " + "G2R.RESOURCE_ID = E.EXPORT_ID OR " + "G2R.RESOURCE_ID = SSLUNCMP.SVID) " + "AND G2R.GROUP_ID = ?";

    /**
     * SQL query generated for 'Controllers' list in
     * 'Related Resources -> Subsystem List' pages, to relate storage
     * subsystems to controllers.
     * 
     * @param ids: List of subsystemIds for which related resources are required. Should be comma separated with no leading or trailing ','.
     *      e.g.  subsystemId1, subsystemId2 etc.
     * @param bSnapshot: Indicates if historical data is requested.
     * @param startTime: StartTime of the timeband selected for historical data.
     * @param endTime: EndTime of the timeband selected for historical data. 
     * @param filterMap: Filter criteria turned into an additional WHERE condition.
     * @param sortMap: Not used.
     * @return SQL query that can be executed to retrieve required data.
     */
    public static String getSubsystemToController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        // A snapshot time range is joined only when snapshot data is requested and both ends are
        // given. Otherwise the snapshot table is read without a time limit.
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        // bSnapshot switches the table to its _SNAPSHOT form, keeping the alias R so the shared
        // column expressions still resolve.
        String sql = "SELECT  " + " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get(CONTROLLER + ":" + DISPLAY_NAME) + ", R.NAME_FORMAT," + "  R.PROPAGATED_STATUS, R.ACK_STATUS " + "FROM"
                + "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ") + "WHERE" + "  R.SUBSYSTEM_ID IN (" + checkIdList(ids) + ") ";

        // The filter is applied through the same column expressions as the SELECT. It is appended
        // only when non-empty so no dangling AND is produced.
        String filterClause = getFilterClause(filterMap, CONTROLLER, UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals(""))
            sql += " AND " + filterClause + " ";

        // GROUP BY has to repeat every selected base column, including those inside the
        // display-name expression. With snapshots, SNAPSHOT_ID keeps each snapshot's rows
        // separate, and the rows are ordered by it in descending order.
        sql += "GROUP BY " + "R.SUBSYSTEM_ID, R.REDUNDANCY_ID, " + UICOLUMN2SQLGROUPBY_MAP.get(CONTROLLER + ":" + DISPLAY_NAME) + ", R.NAME_FORMAT, R.PROPAGATED_STATUS, R.ACK_STATUS" + (bSnapshot ? ", R.SNAPSHOT_ID " : " ")
                + (bSnapshot ? "ORDER BY R.SNAPSHOT_ID DESC" : "");

        return sql;
    }

    /**
     * Like getSubsystemToController, but selects each controller by its subsystem
     * and a name ending in the component key.
     */
    public static String getLegacySubsystemToController(List<ComponentId> ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        String sql = "SELECT  " + " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get(CONTROLLER + ":" + DISPLAY_NAME) + ", R.NAME_FORMAT," + "  R.PROPAGATED_STATUS, R.ACK_STATUS " + "FROM"
                + "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ") + "WHERE (";
        for (int i=0; i < ids.size(); i++) {
            ComponentId cid = ids.get(i);
            // Terms are joined with OR, so a row matches if it fits any one of the requested
            // components.
            if (i > 0)
                sql += " OR ";
            // Each term matches one subsystem and a controller whose NAME ends with the component
            // key, because the leading '%' makes the LIKE a suffix match. Single quotes in the key
            // are doubled so it stays inside its SQL literal, so O'B becomes O''B. The device key
            // is concatenated without quotes and must be numeric SQL text.
            sql += "(R.SUBSYSTEM_ID=" + cid.getDeviceId().getDeviceKey() + " and R.NAME like '%" + String.valueOf(cid.getCompKey()).replace("'", "''") + "')";
        }
        // This closes the parenthesis opened after WHERE, so the filter clause appended next is
        // ANDed with the whole OR group rather than with its last term.
        sql += ")";
        String filterClause = getFilterClause(filterMap, CONTROLLER, UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals(""))
            sql += " AND " + filterClause + " ";

        sql += "GROUP BY " + "R.SUBSYSTEM_ID, R.REDUNDANCY_ID, " + UICOLUMN2SQLGROUPBY_MAP.get(CONTROLLER + ":" + DISPLAY_NAME) + ", R.NAME_FORMAT, R.PROPAGATED_STATUS, R.ACK_STATUS" + (bSnapshot ? ", R.SNAPSHOT_ID " : " ")
                + (bSnapshot ? "ORDER BY R.SNAPSHOT_ID DESC" : "");

        return sql;
    }
    
    /**
     * SQL query generated for 'IO Groups' list in
     * 'Related Resources -> Subsystem List' pages, to relate storage
     * subsystems to io groups.
     *
     * @param ids: List of subsystemIds for which related resources are required. Should be comma separated with no leading or trailing ','.
     *                e.g.  subsystemId1, subsystemId2 etc.
     * @param bSnapshot: Indicates if historical data is requested.
     * @param startTime: StartTime of the timeband selected for historical data.
     * @param endTime: EndTime of the timeband selected for historical data.
     * @return SQL query that can be executed to retrieve required data.
     */
    public static String getSubsystemToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }
        // IO groups use the same table, snapshot and filter pattern as controllers, keyed on
        // IOG.SUBSYSTEM_ID.
        String sql = "SELECT  " + " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, " + UICOLUMN2SQLCOLUMN_MAP.get(IO_GROUP + ":" + DISPLAY_NAME) + " "
                + "FROM"
                + "  T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG")
                + (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ") + "WHERE" + "  IOG.SUBSYSTEM_ID IN (" + checkIdList(ids) + ") ";

        String filterClause = getFilterClause(filterMap, IO_GROUP, UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals(""))
            sql += " AND " + filterClause + " ";

        // IOG.NAME comes from the group-by map so it matches the selected display expression.
        // SNAPSHOT_ID is added only for snapshot reads.
        sql += "GROUP BY "
                + "IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, "
                + UICOLUMN2SQLGROUPBY_MAP.get(IO_GROUP + ":" + DISPLAY_NAME)
                + (bSnapshot ? ", IOG.SNAPSHOT_ID "
                : " ")
                + (bSnapshot ? "ORDER BY IOG.SNAPSHOT_ID DESC"
                : "");

        return sql;
    }

    /**
     * Each comma-separated token must parse as a long after trimming, or a NumberFormatException
     * escapes to the caller and no SQL is built. A list like "3, 17" passes, while "3,,17" fails
     * on its empty token. A null or blank list is returned as-is without any check. The string is
     * returned unchanged, not rebuilt from the parsed values.
     */
    private static String checkIdList(String ids) {
        if (ids == null || ids.trim().isEmpty())
            return ids;
        for (String id : ids.split(",")) {
            Long.parseLong(id.trim());
        }
        return ids;
    }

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

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 */
	public static String getSubsystemToVirtualizer(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT" + 
						"  SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " + 
						" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS" +
						" FROM" +
						"  T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS") + (bTimeRange ?(joinSnapshotRange("SS", startTime, endTime)):" ")+ 
						"  JOIN T_RES_BACKEND_CONTROLLER BC" + 
						"    ON BC.OWNING_SUBSYSTEM_ID = SS.SUBSYSTEM_ID "+ 
						"  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot?"_SNAPSHOT SE":" SE") + 
						"    ON SE.BACKEND_CONTROLLER_ID = BC.BACKEND_CONTROLLER_ID" + (bTimeRange ?(getSnapshotRange("SE")):" ")+ 
						"WHERE" + 
						"  BC.REFERENCED_SUBSYSTEM_ID IN (" + ids + ")";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 */
	public static String getSubsystemToSwitch(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {

		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT" + 
						"  S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME, " + 
						" S.PROPAGATED_STATUS, S.ACK_STATUS" +
						" FROM" + 
						"  T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S":" S")+ (bTimeRange ?(joinSnapshotRange("S", startTime, endTime)):" ")+ 
						"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P":" S2P") + 
						"    ON S2P.SWITCH_WWN = S.SWITCH_WWN "+ (bTimeRange ?(getSnapshotRange("S2P")):" ")+ 
						"  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P") + 
						"    ON P2P.PORT_ID2 = S2P.PORT_ID AND" + 
						"       P2P.DETECTABLE = 1" + (bTimeRange ?(getSnapshotRange("P2P")):" ")+ 
						"  JOIN T_RES_PORT"+ (bSnapshot?"_SNAPSHOT P":" P") + "" + 
						"    ON P.PORT_ID = P2P.PORT_ID1 "+ (bTimeRange ?(getSnapshotRange("P")):" ")+ 
						"WHERE" + 
						"  P.SUBSYSTEM_ID IN (" + ids + ")";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * List of unmanaged hosts connected to the storage subsystem.
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * 
	 */
	public static String getSubsystemToUnamanagedHostConnection(String ids) {
		String sql = "SELECT DISTINCT controller.computer_id, hostConn.masking_info_id FROM (" +
				getSubsystemToHostConnection(ids, false, null, null, null, null) + " ) as hostConn " +
				" inner join t_res_storage_volmap volmap on volmap.masking_info_id = hostConn.masking_info_id " +
				" left outer join t_res_controller controller on controller.wwn_str = hostConn.wwpn " + 
				" where controller.computer_id is null";

		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * 
	 */
	//computer id IN (select hypervisor id from T_RES_HYPERVISOR)
	public static String getSubsystemToHypervisor(String ids) {
		String sql = " SELECT DISTINCT hosts.computer_id " +  
				" FROM  ( " + getSubsystemToManagedHostConnection(ids) + " ) as hosts " + 
				" where hosts.computer_id in (select hypervisor_id from T_RES_HYPERVISOR) ";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * 
	 */
	//computer id NOT IN (select hypervisor id from T_RES_HYPERVISOR)
	public static String getSubsystemToServer(String ids) {
		String sql = " SELECT DISTINCT hosts.computer_id " +  
				" FROM  ( " + getSubsystemToManagedHostConnection(ids) + " ) as hosts " + 
				" where hosts.computer_id not in (select hypervisor_id from T_RES_HYPERVISOR) ";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystems id
	 * 
	 */
	public static String getSubsystemToFabric(String ids) {
		String sql = 
				"SELECT distinct " + 
						"SWITCH2SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " + 
						"SWITCH2FABRIC.FABRIC_ID FABRIC_ID " + 
						"FROM " + 
						"   ( SELECT SWITCH.SWITCH_ID SWITCH_ID, FABRIC.FABRIC_ID FABRIC_ID, " +  
						"     FABRIC2SWITCH.DETECTABLE FABRIC2SWITCH_DETECTABLE, " + 
						"\t\t\tFABRIC.DETECTABLE FABRIC_DETECTABLE, SWITCH.DETECTABLE SWITCH_DETECTABLE " + 
						"          FROM T_RES_FABRIC2SWITCH FABRIC2SWITCH, " + 
						"\t\t\tT_RES_FABRIC FABRIC, T_RES_SWITCH SWITCH " + 
						"\t\t\tWHERE SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN " + 
						"\t\t\tand FABRIC2SWITCH.FABRIC_WWN = FABRIC.FABRIC_WWN " + 
						"\t  ) AS SWITCH2FABRIC, " + 
						"   ( SELECT SUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, SUBSYSTEM2PORT.PORT_ID SUBSYSTEM_PORT_ID, " + 
						"       SWITCH2PORT.PORT_ID SWITCH_PORT_ID, SWITCH.SWITCH_ID SWITCH_ID, PORT2PORT.DETECTABLE PORT2PORT_DETECTABLE, " + 
						"       SWITCH2PORT.DETECTABLE SWITCH_PORT_DETECTABLE, " + 
						"       PORT2PORT.PORT2PORT_ID PORT2PORT_ID FROM T_VIEW_SUBSYSTEM2PORT SUBSYSTEM2PORT, T_VIEW_PORT2PORT PORT2PORT, " + 
						"       T_RES_SWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH " + 
						"       WHERE SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN " + 
						"       and SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1 " + 
						"and PORT2PORT.PORT_ID2 = SUBSYSTEM2PORT.PORT_ID " + 
						"  ) AS SWITCH2SUBSYSTEM " + 
						"WHERE SWITCH2FABRIC.SWITCH_ID = SWITCH2SUBSYSTEM.SWITCH_ID " + 
						"    AND ((SWITCH2SUBSYSTEM.PORT2PORT_DETECTABLE = 1 AND SWITCH2SUBSYSTEM.SWITCH_PORT_DETECTABLE = 1 " +  
						"        AND SWITCH2FABRIC.SWITCH_DETECTABLE = 1 " + 
						"        AND SWITCH2FABRIC.FABRIC2SWITCH_DETECTABLE = 1 AND SWITCH2FABRIC.FABRIC_DETECTABLE = 1) " + 
						"    OR (SWITCH2SUBSYSTEM.PORT2PORT_DETECTABLE = 0 AND SWITCH2SUBSYSTEM.SWITCH_PORT_DETECTABLE = 0 " + 
						"        AND SWITCH2FABRIC.SWITCH_DETECTABLE = 0 " + 
						"        AND SWITCH2FABRIC.FABRIC2SWITCH_DETECTABLE = 0 AND SWITCH2FABRIC.FABRIC_DETECTABLE = 0)) " + 
						"    AND SUBSYSTEM_ID IN (" + ids + ")";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of virtualizer id
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 */
	public static String getVirtualizerToSubsystem(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT " + 
						"  SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " + 
						" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS, BC.BACKEND_CONTROLLER_ID " +
						" FROM " +
						"  T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS")+ (bTimeRange ?(joinSnapshotRange("SS", startTime, endTime)):" ")+ 
						"  JOIN T_RES_BACKEND_CONTROLLER BC" + 
						"    ON BC.REFERENCED_SUBSYSTEM_ID = SS.SUBSYSTEM_ID "+ 
						"  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot?"_SNAPSHOT SE":" SE") + 
						"    ON SE.BACKEND_CONTROLLER_ID = BC.BACKEND_CONTROLLER_ID" + (bTimeRange ?(getSnapshotRange("SE")):" ")+ 
						" WHERE " + 
						"  BC.OWNING_SUBSYSTEM_ID IN (" + ids + ")";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of elastic ids
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 */
	public static String getElasticToSubsystem(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT " + 
						" SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " + 
						" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS, NULL AS BACKEND_CONTROLLER_ID ," + 
						" NSD.SUBSYSTEM_ID AS OWNING_SUBSYSTEM_ID " + 
						" FROM " + 
						"  T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS")+ (bTimeRange ?(joinSnapshotRange("SS", startTime, endTime)):" ")+ 
						"  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT VOL":" VOL") + 
						"    ON SS.SUBSYSTEM_ID = VOL.SUBSYSTEM_ID "+ (bTimeRange ?(getSnapshotRange("VOL")):" ")+ 
						"  JOIN T_RES_SONAS_NSD" + (bSnapshot?"_SNAPSHOT NSD":" NSD") + 
						"    ON NSD.SVID = VOL.SVID "+ (bTimeRange ?(getSnapshotRange("NSD")):" ")+ 
						" WHERE " + 
						"  NSD.DETECTABLE = 1 AND " + 
						"  NSD.SUBSYSTEM_ID IN (" + ids + ")";
		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of subsystem ids
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 */
	public static String getSubsystemToElastic(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = "" + 
				"SELECT DISTINCT " + 
				" SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " + 
				" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS, NULL AS BACKEND_CONTROLLER_ID ," + 
				" VOL.SUBSYSTEM_ID AS REFERENCING_SUBSYSTEM_ID " + 
				" FROM " + 
				" T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS")+ (bTimeRange ?(joinSnapshotRange("SS", startTime, endTime)):" ")+ 
				"  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT VOL":" VOL") + 
				"    ON SS.SUBSYSTEM_ID = VOL.SUBSYSTEM_ID "+ (bTimeRange ?(getSnapshotRange("VOL")):" ")+ 
				"  JOIN T_RES_SONAS_NSD " + (bSnapshot?"_SNAPSHOT NSD":" NSD") + 
				"    ON NSD.SVID = VOL.SVID "+ (bTimeRange ?(getSnapshotRange("NSD")):" ")+ 
				"WHERE" + 
				"  NSD.DETECTABLE = 1 AND " + 
				"  NSD.SUBSYSTEM_ID <> VOL.SUBSYSTEM_ID AND " + 
				"  VOL.SUBSYSTEM_ID IN (" + ids + ")"; 

		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of DS controller redundancy ids
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 * @param filterMap filter map
	 * @param sortMap sort map (not used)
	 */
	public static String getDsControllerToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT" + 
						"  P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " +
						UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", P.PRIMORDIAL," +
						"  P.PROPAGATED_STATUS, P.ACK_STATUS " +
						"FROM" + 
						"  T_RES_STORAGE_POOL" + (bSnapshot?"_SNAPSHOT P":" P") + 
						"  JOIN (SELECT DISTINCT" + 
						"          CASE MOD(SV.LSS, 2)" + 
						"            WHEN 0 THEN R.MIN" + 
						"            WHEN 1 THEN R.MAX" + 
						"          END AS REDUNDANCY_ID," + 
						"          SV.POOL_ID" + 
						"        FROM" + 
						"          T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV":" SV") + (bTimeRange ?(joinSnapshotRange("SV", startTime, endTime)):" ")+ 
						"          JOIN (SELECT" + 
						"                  SUBSYSTEM_ID, MIN(REDUNDANCY_ID) AS MIN, MAX(REDUNDANCY_ID) AS MAX" + 
						"                FROM" + 
						"                  T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R1":" R1") + (bTimeRange ?(joinSnapshotRange("R1", startTime, endTime)):" ")+ 
						"                GROUP BY SUBSYSTEM_ID) R" + 
						"            ON R.SUBSYSTEM_ID = SV.SUBSYSTEM_ID) P2" + 
						"    ON P2.POOL_ID = P.POOL_ID " + (bTimeRange ?(joinSnapshotRange("P", startTime, endTime)):" ")+ 
						"WHERE" + 
						"  P2.REDUNDANCY_ID IN (" + ids + ") " ;

		String filter = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);

		if (filter != null && !filter.equals("")) {
			sql += "AND " + filter + " ";
		}

		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of DS controller redundancy ids
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 * @param filterMap filter map
	 * @param sortMap sort map (not used)
	 */
	public static String getDsControllerToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT" + 
						"  DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, " +
						UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME") + " " +
						"FROM" + 
						"  T_RES_DISK_GROUP" + (bSnapshot?"_SNAPSHOT DG":" DG") + 
						"  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot?"_SNAPSHOT SE":" SE") + 
						"    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID" + 
						"  JOIN (SELECT DISTINCT" + 
						"          CASE MOD(SV.LSS, 2)" + 
						"            WHEN 0 THEN R.MIN" + 
						"            WHEN 1 THEN R.MAX" + 
						"          END AS REDUNDANCY_ID," + 
						"          SV.POOL_ID" + 
						"        FROM" + 
						"          T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV ":" SV ") +  (bTimeRange ?(joinSnapshotRange("SV", startTime, endTime)):" ")+ 
						"          JOIN (SELECT" + 
						"                  SUBSYSTEM_ID, MIN(REDUNDANCY_ID) AS MIN, MAX(REDUNDANCY_ID) AS MAX" + 
						"                FROM" + 
						"                  T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R1 ":" R1 ") + (bTimeRange ?(joinSnapshotRange("R1", startTime, endTime)):" ")+ 
						"                GROUP BY SUBSYSTEM_ID) R" + 
						"            ON R.SUBSYSTEM_ID = SV.SUBSYSTEM_ID) P" + 
						"    ON P.POOL_ID = SE.POOL_ID " + (bTimeRange?joinSnapshotRange(new String[]{"DG","SE"}, startTime, endTime):" ")+ 
						"WHERE" + 
						"  P.REDUNDANCY_ID IN (" + ids + ") " ;

		String filter = getFilterClause(filterMap, "ARRAY", UICOLUMN2SQLCOLUMN_MAP);

		if (filter != null && !filter.equals("")) {
			sql += "AND " + filter + " ";
		}

		return sql;
	}

	/*******************************************************************************
	 * 
	 * @param ids DISTINCT Comma delimited List of DS controller redundancy ids
	 * @param bSnapshot Is the source produced from snapshot.
	 * @param startTime use snapshot within time range
	 * @param endTime use snapshot within time range
	 * @param filterMap filter map
	 * @param sortMap sort map
	 */
	public static String getDsControllerToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) bTimeRange = true;

		String sql = 
				"SELECT DISTINCT" + 
						"  SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, " +
						UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", SV.NAME_FORMAT," +
						"  SV.PROPAGATED_STATUS, SV.ACK_STATUS " +
						"FROM" + 
						"  T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV":" SV") + 
						"  JOIN (SELECT DISTINCT" + 
						"          CASE MOD(V.LSS, 2)" + 
						"            WHEN 0 THEN R.MIN" + 
						"            WHEN 1 THEN R.MAX" + 
						"          END AS REDUNDANCY_ID," + 
						"          V.SVID" + 
						"        FROM" + 
						"          T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT V":" V") +  (bTimeRange ?(joinSnapshotRange("V", startTime, endTime)):" ")+ 
						"          JOIN (SELECT" + 
						"                  SUBSYSTEM_ID, MIN(REDUNDANCY_ID) AS MIN, MAX(REDUNDANCY_ID) AS MAX" + 
						"                FROM" + 
						"                  T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R1 ":" R1 ") + (bTimeRange ?(joinSnapshotRange("R1", startTime, endTime)):" ")+ 
						"                GROUP BY SUBSYSTEM_ID) R" + 
						"            ON R.SUBSYSTEM_ID = V.SUBSYSTEM_ID) SV2" + 
						"    ON SV2.SVID = SV.SVID " + (bTimeRange ?(joinSnapshotRange("SV", startTime, endTime)):" ")+ 
						"WHERE" + 
						"  SV2.REDUNDANCY_ID IN (" + ids + ") " ;

		String filter = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);

		if (filter != null && !filter.equals("")) {
			sql += "AND " + filter + " ";
		}

		String order = getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if (order != null && !order.equals("")) {
			sql += "ORDER BY " + order;
		}

		return sql;
	}    
    
    /**
     *--------------------------------------------------------------------------------------------
     * Get the Disks related to the DS controllers. 
     */
    public static String getDsControllerToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
        "SELECT DISTINCT " +
        " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, PV.NAME, PV.DISPLAY_NAME, " +
        	" PV.PROPAGATED_STATUS, PV.ACK_STATUS FROM " +
        " T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV") + (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ") +

        "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E") +
        "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID" + (bTimeRange ? getSnapshotRange("P2E") : " ") +

        "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE") +
        "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID" + (bTimeRange ? getSnapshotRange("SE") : " ") +

        "  JOIN (SELECT DISTINCT" + 
        "          CASE MOD(SV.LSS, 2)" + 
        "            WHEN 0 THEN R.MIN" + 
        "            WHEN 1 THEN R.MAX" + 
        "          END AS REDUNDANCY_ID," + 
        "          SV.POOL_ID" + 
        "        FROM" + 
        "          T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") + (bTimeRange ? joinSnapshotRange("SV", startTime, endTime) : " ") +

        "          JOIN (SELECT" + 
        "                  SUBSYSTEM_ID, MIN(REDUNDANCY_ID) AS MIN, MAX(REDUNDANCY_ID) AS MAX" + 
        "                FROM" + 
        "                  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ") + (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ") +

        "                GROUP BY SUBSYSTEM_ID) R" + 
        "            ON R.SUBSYSTEM_ID = SV.SUBSYSTEM_ID) P" + 
        "    ON P.POOL_ID = SE.POOL_ID " +

        "WHERE" + 
        "  P.REDUNDANCY_ID IN (" + ids + ")";

        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the Host Connections related to the DS controllers
     */
    public static String getDsControllerToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
            "SELECT DISTINCT " +
            " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", " + 
            "  MI.COLLECTION_NAME, VG.NAME " +

            "FROM" + 
            "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI") + (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ") +
            "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG") +
            "    ON MI.SUBSYSTEM_ID = VG.SSID AND" + 
            "       MI.HOST_CAPTION = VG.ID " + (bTimeRange ? getSnapshotRange("VG") : " ") +
            "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM") +
            "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID" + (bTimeRange ? getSnapshotRange("VM") : " ") +

            "  JOIN (SELECT DISTINCT" + 
            "          CASE MOD(V.LSS, 2)" + 
            "            WHEN 0 THEN R.MIN" + 
            "            WHEN 1 THEN R.MAX" + 
            "          END AS REDUNDANCY_ID," + 
            "          V.SVID" + 
            "        FROM" + 
            "          T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT V" : " V") + (bTimeRange ? joinSnapshotRange("V", startTime, endTime) : " ") +

            "          JOIN (SELECT" + 
            "                  SUBSYSTEM_ID, MIN(REDUNDANCY_ID) AS MIN, MAX(REDUNDANCY_ID) AS MAX" + 
            "                FROM" + 
            "                  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ") + (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ") +

            "                GROUP BY SUBSYSTEM_ID) R" + 
            "            ON R.SUBSYSTEM_ID = V.SUBSYSTEM_ID) SV" + 
            "    ON SV.SVID = VM.SVID " +

            "WHERE" + 
            "  SV.REDUNDANCY_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(
                filterMap, 
                "HOST_CONNECTION", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }

        return sql;
    }       

    /**
     *--------------------------------------------------------------------------------------------
     * Get the I/O Groups related to the Node
     */
    public static String getNodeToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
            "SELECT DISTINCT " +
            " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME") + " " +
            "FROM" + 
            "  T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG") + (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ") +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.IO_GROUP_ID = IOG.IO_GROUP_ID " + (bTimeRange ? getSnapshotRange("R") : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ")";

        String filterClause = getFilterClause(
                filterMap, 
                "IO_GROUP", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += " AND " + filterClause + " ";
        }
        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the MDisk Groups related to the Node
     */
    public static String getNodeToMDiskGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }
        
        String sql = 
            "SELECT DISTINCT " +
            " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", P.PRIMORDIAL," +
            "  P.PROPAGATED_STATUS, P.ACK_STATUS " +
            "FROM" + 
            "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P") +
            "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
            "    ON SV.POOL_ID = P.POOL_ID" +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? joinSnapshotRange(new String[]{"P", "SV", "R"}, startTime, endTime) : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(
                filterMap, 
                "POOL", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the MDisks related to the Node
     */
    public static String getNodeToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }
        
        String sql = 
            "SELECT DISTINCT " +
            " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + "," + 
            "  SE.PROPAGATED_STATUS, SE.ACK_STATUS " +
            "FROM" + 
            "  T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE") +        
            "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
            "    ON SV.POOL_ID = SE.POOL_ID" +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") + 
            "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? joinSnapshotRange(new String[]{"SE", "SV", "R"}, startTime, endTime) : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(
                filterMap, 
                "MDISK", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        return sql;
    }
    
    /**
     *--------------------------------------------------------------------------------------------
     * Get the Disk Groups related to the Node
     */
    public static String getNodeToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
        "SELECT DISTINCT " +
        " DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, DG.ARRAY, DG.TAG" +
        " FROM" + 
        "  T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG") + (bTimeRange ? joinSnapshotRange("DG", startTime, endTime) : " ") +
        "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE") + 
        "    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID" + (bTimeRange ? getSnapshotRange("SE") : " ") +
        "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
        "    ON SV.POOL_ID = SE.POOL_ID" + (bTimeRange ? getSnapshotRange("SV") : " ") +
        "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
        "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? getSnapshotRange("R") : " ") +
        "WHERE" +
        "  R.REDUNDANCY_ID IN (" + ids + ")";

        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the Volumes related to the Node
     */
    public static String getNodeToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }
        
        String sql = 
            "SELECT DISTINCT " +       
            " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", SV.NAME_FORMAT," + 
            "  SV.PROPAGATED_STATUS, SV.ACK_STATUS " +
            "FROM" + 
            "  T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? joinSnapshotRange(new String[]{"SV", "R"}, startTime, endTime) : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";
        
        String filterClause = getFilterClause(
                filterMap, 
                "VOLUME", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        
        String orderByClause = getOrderByClause(
                sortMap, 
                "VOLUME", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (orderByClause != null && !orderByClause.equals(""))
        {
            sql += "ORDER BY " + orderByClause;
        }
        
        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the Disks related to the Node
     */
    public static String getNodeToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }
        
        String sql = 
            "SELECT DISTINCT " +
            " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", PV.DISPLAY_NAME," + 
            "  PV.PROPAGATED_STATUS, PV.ACK_STATUS " +
            "FROM" + 
            "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV") + (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ") +
            "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E") +
            "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID" + (bTimeRange ? getSnapshotRange("P2E") : " ") +
            "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE") +
            "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID" + (bTimeRange ? getSnapshotRange("SE") : " ") +
            "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
            "    ON SV.POOL_ID = SE.POOL_ID" + (bTimeRange ? getSnapshotRange("SV") : " ") +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? getSnapshotRange("R") : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";
        
        String filterClause = getFilterClause(
                filterMap, 
                "DISK", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        
        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the Host Connections related to the Node
     */
    public static String getNodeToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
            "SELECT DISTINCT " +
            " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", " +  
            "  MI.COLLECTION_NAME, VG.NAME " +

            "FROM" + 
            "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI") + (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ") +
            "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG") +
            "    ON MI.SUBSYSTEM_ID = VG.SSID AND" + 
            "       MI.HOST_CAPTION = VG.ID " + (bTimeRange ? getSnapshotRange("VG") : " ") +
            "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM") +
            "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID" + (bTimeRange ? getSnapshotRange("VM") : " ") +
            "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
            "    ON SV.SVID = VM.SVID" + (bTimeRange ? getSnapshotRange("SV") : " ") +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? getSnapshotRange("R") : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";
        
        String filterClause = getFilterClause(
                filterMap, 
                "HOST_CONNECTION", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        
        return sql;
    }
    
    /**
     *--------------------------------------------------------------------------------------------
     * Get the Svc Ports related to the Node
     */
    public static String getNodeToSvcPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
            "SELECT DISTINCT " +
            " P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, " + 
            " P.PROPAGATED_STATUS, P.ACK_STATUS, P.DEVICE_ID, R.DISPLAY_NAME AS NODE_NAME, P.PORT_NUMBER " +

            "FROM" + 
            "  T_RES_PORT" + (bSnapshot ? "_SNAPSHOT P" : " P") +
            "  JOIN T_RES_PORT2REDUNDANCY" + (bSnapshot ? "_SNAPSHOT P2R" : " P2R") +
            "    ON P2R.PORT_ID = P.PORT_ID " +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID " + (bTimeRange ? joinSnapshotRange(new String[]{"P", "P2R", "R"}, startTime, endTime) : " ") +
            "WHERE" + 
            "  P2R.REDUNDANCY_ID IN (" + ids + ") ";
        
        String filterClause = getFilterClause(
                filterMap, 
                "SUBSYSTEM_PORT:SVC", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }
        
        return sql;
    }            
    
    /**
     *--------------------------------------------------------------------------------------------
     * Get the Storage Pools related to the Module
     */
    public static String getModuleToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }
        
        String sql = 
            "SELECT DISTINCT " +
            " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", P.PRIMORDIAL," + 
            "  P.PROPAGATED_STATUS, P.ACK_STATUS " +
            "FROM" + 
            "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P") +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.SUBSYSTEM_ID = P.SUBSYSTEM_ID " + (bTimeRange ? joinSnapshotRange(new String[]{"P", "R"}, startTime, endTime) : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";
        
        String filterClause = getFilterClause(
                filterMap, 
                "POOL", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        
        return sql;
    }
	/************************* METHODS *******************************************/

	/**
	 * Get query string to get the volumes of the subsystems of the given module (redundancy) IDs
	 * @param ids The redundancy IDs of the given modules.
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Map(key:sorted value) for all columns that to be sorted. The order inside the map is undetermined, and we should all sortBy the value then.
	 *
	 * @return The query string
	 */
	public static String getModuleToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "  
				+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", " 
				+ "SV.NAME_FORMAT,"
				+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "  JOIN T_RES_REDUNDANCY"  + ( bSnapshot ? "_SNAPSHOT R" : " R") 
				+ "    ON R.SUBSYSTEM_ID = SV.SUBSYSTEM_ID "
				+ ( bTimeRange ? joinSnapshotRange(new String[]{"SV", "R"},startTime, endTime) : " " )
				+ "WHERE"
				+ "  R.REDUNDANCY_ID IN (" + ids + ") "
				;
		
		String filterClause = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		String orderByClause =  getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if(orderByClause != null && !orderByClause.equals("")){
			sql = sql + "ORDER BY " + orderByClause;
		}
		return sql;  
	}

	/**
	 * Get query string to get the host connections of the subsystems of the given module (redundancy) IDs
	 * @param ids The redundancy IDs of the given modules.
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getModuleToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
				+ "  MI.COLLECTION_NAME, VG.NAME "	
				+ "FROM"
				+ "  T_RES_MASKING_INFO"             + (bSnapshot ? "_SNAPSHOT MI" : " MI" ) 
				+                                    (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " " )
				+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP"      + (bSnapshot ? "_SNAPSHOT VG" : " VG" ) 
				+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"   	
				+ "       MI.HOST_CAPTION = VG.ID "   	
				+ (bTimeRange ? getSnapshotRange("VG") : " " )
				+ "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R" ) 
				+ "    ON R.SUBSYSTEM_ID = MI.SUBSYSTEM_ID "  
				+ (bTimeRange ? getSnapshotRange("R") : " " )
				+ "WHERE"
				+ "  R.REDUNDANCY_ID IN (" + ids + ") "
				;

		String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);

		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the ports of the given module (redundancy) IDs (XIV)
	 * @param ids The redundancy IDs of the given modules.
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getModuleToXivPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, " 
				+ " P.PROPAGATED_STATUS, P.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_PORT" + (bSnapshot ? "_SNAPSHOT P" : " P") 
				+ "  JOIN T_RES_PORT2REDUNDANCY" + (bSnapshot ? "_SNAPSHOT P2R" : " P2R" )  
				+ "    ON P2R.PORT_ID = P.PORT_ID "
				+ (bTimeRange ? joinSnapshotRange(new String[]{"P", "P2R"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  P2R.REDUNDANCY_ID IN (" + ids + ") "
				;
		String filterClause = getFilterClause(filterMap, 
				  "SUBSYSTEM_PORT:XIV", 
				  UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}
	
	/**
	 * Get query string to get the nodes of the given I/O group IDs
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + ", "
				+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
				+ "WHERE"
				+ "  R.IO_GROUP_ID IN (" + ids + ")"
				;
		String filterClause = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the pools (MDisk groups) holding volumes of the given I/O group IDs (SVC)
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToMDiskGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", "
				+ "P.PRIMORDIAL,"
				+ "  P.PROPAGATED_STATUS, P.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV" ) 
				+ "    ON SV.POOL_ID = P.POOL_ID "
				+ (bTimeRange ? joinSnapshotRange(new String[]{"P", "SV"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  SV.IO_GROUP_ID IN (" + ids + ") "
		        ;
		String filterClause = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);
		
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the MDisks in the pools holding volumes of the given I/O group IDs (SVC)
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		
		String sql = 
				"SELECT DISTINCT "
				+ " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
				+ "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_EXTENT" + (bSnapshot? "_SNAPSHOT SE" : " SE" )
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.POOL_ID = SE.POOL_ID "
				+ (bTimeRange ? joinSnapshotRange(new String[]{"SE", "SV"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  SV.IO_GROUP_ID IN (" + ids + ") "
				;
		
		String filterClause = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);
		
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the arrays in the pools holding volumes of the given I/O group IDs
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, DG.ARRAY, DG.TAG "
				+ "FROM"
				+ "  T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG" )
				+ (bTimeRange ? joinSnapshotRange("DG", startTime, endTime) : " ")
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE" ) 
				+ "    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID" 
				+ (bTimeRange ? getSnapshotRange("SE") : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV" )
				+ "    ON SV.POOL_ID = SE.POOL_ID " 
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "WHERE"
				+ "  SV.IO_GROUP_ID IN (" + ids + ")"
				;
		return sql;  
	}

	/**
	 * Get query string to get the volumes of the given I/O group IDs
	 * @param ids The I/O group IDs of the given I/O groups.
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Map(key:sorted value) for all columns that to be sorted. The order inside the map is undetermined, and we should all sortBy the value then.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "  
				+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", " 
				+ "SV.NAME_FORMAT,"
				+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV" )
				+ (bTimeRange ? joinSnapshotRange("SV", startTime, endTime) : " ")
				+ "WHERE"
				+ "  SV.IO_GROUP_ID IN (" + ids + ") "
				;
		String filterClause = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		String orderByClause =  getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if(orderByClause != null && !orderByClause.equals("")){
			sql = sql + "ORDER BY " + orderByClause;
		}
		return sql;  
	}

	/**
	 * Get query string to get the disks behind the pools holding volumes of the given I/O group IDs
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", " 
				+ "PV.DISPLAY_NAME,"
				+ "  PV.PROPAGATED_STATUS, PV.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV" )
				+ (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")
				+ "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E" ) 
				+ "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID" 
				+ (bTimeRange ? getSnapshotRange("P2E") : " ")
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE" )
				+ "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID" 
				+ (bTimeRange ? getSnapshotRange("SE") : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.POOL_ID = SE.POOL_ID" 
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "  JOIN T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG")
				+ "    ON IOG.IO_GROUP_ID = SV.IO_GROUP_ID " 
				+ (bTimeRange ? getSnapshotRange("IOG") : " ")
				+ "WHERE"
				+ "  IOG.IO_GROUP_ID IN (" + ids + ") "
		        ;
		String filterClause = getFilterClause(filterMap, "DISK", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the host connections mapped to volumes of the given I/O group IDs
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
				+ "  MI.COLLECTION_NAME, VG.NAME "	
				+ "FROM"
				+ "  T_RES_MASKING_INFO"             + (bSnapshot ? "_SNAPSHOT MI" : " MI" ) 
				+                                    (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " " )
				+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP"      + (bSnapshot ? "_SNAPSHOT VG" : " VG" ) 
				+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"   	
				+ "       MI.HOST_CAPTION = VG.ID "   	
				+ (bTimeRange ? getSnapshotRange("VG") : " " )
				+ "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM" )  
				+ "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID" 
				+ (bTimeRange ? getSnapshotRange("VM") : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV" ) 
				+ "    ON SV.SVID = VM.SVID " 
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "WHERE"
				+ "  SV.IO_GROUP_ID IN (" + ids + ") "
				;
		String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the ports of the nodes of the given I/O group IDs (SVC)
	 * @param ids
	 * 			The I/O group IDs of the given I/O groups
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getIoGroupToSvcPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		String sql = 
				"SELECT DISTINCT "
				+ " P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, " 
				+ " P.PROPAGATED_STATUS, P.ACK_STATUS, P.DEVICE_ID, R.DISPLAY_NAME AS NODE_NAME, P.PORT_NUMBER "
				+ "FROM"
				+ "  T_RES_PORT" + (bSnapshot? "_SNAPSHOT P" : " P")  
				+ "  JOIN T_RES_PORT2REDUNDANCY" + (bSnapshot ? "_SNAPSHOT P2R" : " P2R") 
				+ "    ON P2R.PORT_ID = P.PORT_ID" 
				+ "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") 
				+ "    ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID " 
				+ (bTimeRange ? joinSnapshotRange(new String[]{"P", "P2R", "R"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  R.IO_GROUP_ID IN (" + ids + ") "
				;
		
		String filterClause = getFilterClause(filterMap, "SUBSYSTEM_PORT:SVC", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + "AND " + filterClause + " ";
		}
		
		return sql;  
	}

	/**
	 * Get query string to get the controllers of the volumes in the given pool IDs (DS)
	 * @param ids
	 * 			The pool IDs of the given pools
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getPoolToDsController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		
		// An even LSS belongs to the controller with the lowest redundancy ID, an odd LSS to the highest
		String sql = 
				"SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME") + ", "
				+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")  
				+ "    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID " 
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "WHERE"
				+ "  R.REDUNDANCY_ID = (SELECT"
				+ "                       CASE MOD(SV.LSS, 2)"
				+ "                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
				+ "                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
				+ "                       END"
				+ "                     FROM T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ")
				+ (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ")
				+ "                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"
				+ "  SV.POOL_ID IN (" + ids + ")"
				;
		
		String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
		
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;  
	}

	/**
	 * Get query string to get the modules of the subsystems of the given pool IDs
	 * @param ids
	 * 			The pool IDs of the given pools
	 * @param bSnapshot Whether the snapshot tables are queried.
	 * @param startTime Start of the snapshot time range, used only with snapshot tables.
	 * @param endTime End of the snapshot time range, used only with snapshot tables.
	 * @param filterMap
	 * 			Map(key:filtered value) for all columns that to be filtered. Value could be more than one.
	 * @param sortMap
	 * 			Not used by this query.
	 *
	 * @return The query string
	 */
	public static String getPoolToModule(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, 
			HashMap<String, String> filterMap, HashMap<String, String> sortMap){
		boolean bTimeRange = false;
		if(bSnapshot && startTime != null && endTime != null){
			bTimeRange = true;
		}
		
		String sql =
				"SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " 
				+ UICOLUMN2SQLCOLUMN_MAP.get("MODULE:DISPLAY_NAME") + ", " 
					+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R" )
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
				+ "  JOIN T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
				+ "    ON P.SUBSYSTEM_ID = R.SUBSYSTEM_ID " 
				+ (bTimeRange ? getSnapshotRange("P") : " ")
				+ "WHERE"
				+ "  P.POOL_ID IN (" + ids + ")"
				;
		
		String filterClause = getFilterClause(filterMap, "MODULE", UICOLUMN2SQLCOLUMN_MAP);
		if(filterClause != null && !filterClause.equals("")){
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;
	}

	public static String getPoolToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, "
			+ RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME") + " "
			+ "FROM "
			+ " T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID "
			+ (bTimeRange ? joinSnapshotRange(new String[] { "DG", "SE" }, startTime, endTime) : " ")
			+ "WHERE "
			+ " SE.POOL_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "ARRAY", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		return sql;
	} // END: getPoolToArray

	public static String getPoolToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", "
			+ "SV.NAME_FORMAT,"
			+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
			+ "FROM "
			+ " T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ (bTimeRange ? joinSnapshotRange("SV", startTime, endTime) : " ")
			+ "WHERE "
			+ " SV.POOL_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		String orderByClause;

		orderByClause = getOrderByClause(sortMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (orderByClause != null && !orderByClause.equals(""))
			sql += "ORDER BY " + orderByClause;

		return sql;
	} // END: getPoolToVolume

	public static String getPoolToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, PV.NAME, PV.DISPLAY_NAME, "
			+ " PV.PROPAGATED_STATUS, PV.ACK_STATUS "
			+ "FROM "
			+ " T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV")
			+ (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")
			+ "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E")
			+ "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"
			+ (bTimeRange ? getSnapshotRange("P2E") : " ")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID"
			+ (bTimeRange ? getSnapshotRange("SE") : " ")
			+ "  JOIN T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
			+ "    ON P.POOL_ID = SE.POOL_ID "
			+ (bTimeRange ? getSnapshotRange("P") : " ")
			+ "WHERE "
			+ " P.POOL_ID IN (" + ids + ")";

		return sql;
	} // END: getPoolToDisk

	public static String getPoolToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
			+ "  MI.COLLECTION_NAME, VG.NAME "
			+ "FROM "
			+ " T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI")
			+ (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ")
			+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG")
			+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"
			+ "       MI.HOST_CAPTION = VG.ID "
			+ (bTimeRange ? getSnapshotRange("VG") : " ")
			+ "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM")
			+ "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID"
			+ (bTimeRange ? getSnapshotRange("VM") : " ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "    ON SV.SVID = VM.SVID "
			+ (bTimeRange ? getSnapshotRange("SV") : " ")
			+ "WHERE "
			+ " SV.POOL_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "HOST_CONNECTION", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		return sql;
	} // END: getPoolToHostConnection

	public static String getMDiskGroupToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + ", "
			+ "R.NAME_FORMAT,"
			+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
			+ "FROM "
			+ " T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
			+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID "
			+ (bTimeRange ? getSnapshotRange("SV") : " ")
			+ "WHERE "
			+ " SV.POOL_ID IN (" + ids + ")";

		String filterClause;

		filterClause = getFilterClause(filterMap, "NODE", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += " AND " + filterClause + " ";

		return sql;
	} // END: getMDiskGroupToNode

	public static String getMDiskGroupToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME") + " "
			+ "FROM "
			+ " T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG")
			+ (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID "
			+ (bTimeRange ? getSnapshotRange("SV") : " ")
			+ "WHERE "
			+ " SV.POOL_ID IN (" + ids + ")";

		String filterClause;

		filterClause = getFilterClause(filterMap, "IO_GROUP", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += " AND " + filterClause + " ";

		return sql;
	} // END: getMDiskGroupToIoGroup

	public static String getMDiskGroupToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
			+ "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
			+ "FROM "
			+ " T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ (bTimeRange ? joinSnapshotRange("SE", startTime, endTime) : " ")
			+ "WHERE "
			+ " SE.POOL_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "MDISK", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		return sql;
	} // END: getMDiskGroupToMDisk

	public static String getMDiskGroupToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", "
			+ "PV.DISPLAY_NAME,"
			+ "  PV.PROPAGATED_STATUS, PV.ACK_STATUS "
			+ "FROM "
			+ " T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV")
			+ (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")
			+ "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E")
			+ "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"
			+ (bTimeRange ? getSnapshotRange("P2E") : " ")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID"
			+ (bTimeRange ? getSnapshotRange("SE") : " ")
			+ "  JOIN T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
			+ "    ON P.POOL_ID = SE.POOL_ID "
			+ (bTimeRange ? getSnapshotRange("P") : " ")
			+ "WHERE "
			+ " P.POOL_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "DISK", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		return sql;
	} // END: getMDiskGroupToDisk

	public static String getMDiskToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME") + " "
			+ "FROM "
			+ " T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG")
			+ (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID"
			+ (bTimeRange ? getSnapshotRange("SV") : " ")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.POOL_ID = SV.POOL_ID "
			+ (bTimeRange ? getSnapshotRange("SE") : " ")
			+ "WHERE "
			+ " SE.STORAGE_EXTENT_ID IN (" + ids + ")";

		String filterClause;

		filterClause = getFilterClause(filterMap, "IO_GROUP", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += " AND " + filterClause + " ";

		return sql;
	} // END: getMDiskToIoGroup

	public static String getMDiskToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + ", "
			+ "R.NAME_FORMAT,"
			+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
			+ "FROM "
			+ " T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
			+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID"
			+ (bTimeRange ? getSnapshotRange("SV") : " ")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.POOL_ID = SV.POOL_ID "
			+ (bTimeRange ? getSnapshotRange("SE") : " ")
			+ "WHERE "
			+ " SE.STORAGE_EXTENT_ID IN (" + ids + ")";

		String filterClause;

		filterClause = getFilterClause(filterMap, "NODE", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += " AND " + filterClause + " ";

		return sql;
	} // END: getMDiskToNode

	public static String getMDiskToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", "
			+ "P.PRIMORDIAL,"
			+ "  P.PROPAGATED_STATUS, P.ACK_STATUS "
			+ "FROM "
			+ " T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.POOL_ID = P.POOL_ID "
			+ (bTimeRange ? joinSnapshotRange(new String[] { "P", "SE" }, startTime, endTime) : " ")
			+ "WHERE "
			+ " SE.STORAGE_EXTENT_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "POOL", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		return sql;
	} // END: getMDiskToPool

	/**
	 * Query used to find the Volumes (VDisks) that use the given MDisks.
	 * <p>
	 * Input: MDisk ID list<br>
	 * Output: Volume list
	 */
	public static String getMDiskToVDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", "
			+ "SV.NAME_FORMAT,"
			+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
			+ "FROM "
			+ " T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
			+ "    ON V2E.VOLUME_ID = SV.SVID "
			+ (bTimeRange ? joinSnapshotRange(new String[] { "SV", "V2E" }, startTime, endTime) : " ")
			+ "WHERE "
			+ " V2E.STORAGE_EXTENT_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		String orderByClause;

		orderByClause = getOrderByClause(sortMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (orderByClause != null && !orderByClause.equals(""))
			sql += "ORDER BY " + orderByClause;

		return sql;
	} // END: getMDiskToVDisk
	
	public static String getMDiskToBackendVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
	{
		// LIMIT the search to the snapshot table, IF the startTime and endTime were not NULL
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null)
			bTimeRange = true;

		String sql = "SELECT DISTINCT "
			+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "
			+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", "
			+ "SV.NAME_FORMAT,"
			+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
			+ "FROM "
			+ " T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
			+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
			+ "    ON SE.STORAGE_EXTENT_ID = SV.MDISK_ID "
			+ (bTimeRange ? joinSnapshotRange(new String[] { "SV", "SE" }, startTime, endTime) : " ")
			+ "WHERE "
			+ " SE.STORAGE_EXTENT_ID IN (" + ids + ") ";

		String filterClause;

		filterClause = getFilterClause(filterMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals(""))
			sql += "AND " + filterClause + " ";

		String orderByClause;

		orderByClause = getOrderByClause(sortMap, "VOLUME", RelatedResourcesQueries.UICOLUMN2SQLCOLUMN_MAP);
		if (orderByClause != null && !orderByClause.equals(""))
			sql += "ORDER BY " + orderByClause;

		return sql;
	}

	public static String getMDiskToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", "
				+ "PV.DISPLAY_NAME,"
				+ "  PV.PROPAGATED_STATUS, PV.ACK_STATUS " 
				
				+ "FROM"
				+ "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV")
				+ (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")

				+ "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E")
				+ "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"
				+ (bTimeRange ? getSnapshotRange("P2E") : " ")
				
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID"
				+ (bTimeRange ? getSnapshotRange("SE") : " ")

				+ "WHERE"
				+ "  SE.STORAGE_EXTENT_ID IN (" 
				+ ids + ") "; 

		String filterClause = getFilterClause(filterMap, "DISK", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}
		return sql;
	}

	public static String getMDiskToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
				+ "  MI.COLLECTION_NAME, VG.NAME " 

				+ "FROM"
				+ "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI")
				+ (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ")

				+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG")
				+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"
				+ "       MI.HOST_CAPTION = VG.ID "
				+ (bTimeRange ? getSnapshotRange("VG") : " ")
				
				+ "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM")
				+ "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID"
				+ (bTimeRange ? getSnapshotRange("VM") : " ")
				
				+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
				+ "    ON V2E.VOLUME_ID = VM.SVID "
				+ (bTimeRange ? getSnapshotRange("V2E") : " ")
				
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "   ON SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID" 
				+ (bTimeRange ? getSnapshotRange("SE") : " ")

				+ "WHERE"
				+ "  V2E.STORAGE_EXTENT_ID IN ("
				+ ids + ") "; 

		String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}
		return sql;
	}

	public static String getArrayToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, IOG.NAME "
				
				+ "FROM"
				+ "  T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG")
				+ (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID"
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.POOL_ID = SV.POOL_ID"
				+ (bTimeRange ? getSnapshotRange("SE") : " ")
				
				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
				+ (bTimeRange ? getSnapshotRange("DG") : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ")"; 

		return sql;
	}

	public static String getArrayToDsController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME") + ", "
				+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS " 
				
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID"
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.POOL_ID = SV.POOL_ID"
				+ (bTimeRange ? getSnapshotRange("SE") : " ")
				
				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
				+ (bTimeRange ? getSnapshotRange("DG") : " ")

				+ "WHERE"
				+ "  R.REDUNDANCY_ID = (SELECT"
				+ "                       CASE MOD(SV.LSS, 2)"
				+ "                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
				+ "                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
				+ "                       END"
				+ "                     FROM T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ")
				+ (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ")
				+ "                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"

				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ")";

		String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}
		return sql;
		
	}

	public static String getArrayToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, R.DISPLAY_NAME, R.NAME_FORMAT, "
				+ " R.PROPAGATED_STATUS, R.ACK_STATUS "
				
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID"
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.POOL_ID = SV.POOL_ID"
				+ (bTimeRange ? getSnapshotRange("SE") : " ")
				
				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
				+ (bTimeRange ? getSnapshotRange("DG") : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ")"; 

				return sql;
	}

	public static String getArrayToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", "
				+ "P.PRIMORDIAL,"
				+ "  P.PROPAGATED_STATUS, P.ACK_STATUS " 

				+ "FROM"
				+ "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")

				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.POOL_ID = P.POOL_ID"

				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
				+ (bTimeRange ? joinSnapshotRange( new String[] { "P", "SE", "DG" }, startTime, endTime) : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ") "; 

		String filterClause = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}
		return sql;
	}

	public static String getArrayToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", "
				+ "SV.NAME_FORMAT,"
				+ "  SV.PROPAGATED_STATUS, SV.ACK_STATUS " 

				+ "FROM"
				+ "  T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")

				+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
				+ "    ON V2E.VOLUME_ID = SV.SVID"

				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "
				+ (bTimeRange ? joinSnapshotRange(new String[] { "SV", "V2E", "DG" }, startTime, endTime) : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ") "; 

		String filterClause = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		String orderByClause = getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
		if (orderByClause != null && !orderByClause.equals("")) {
			sql += "ORDER BY " + orderByClause;
		}

		return sql;
	}

	public static String getArrayToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, PV.NAME, PV.DISPLAY_NAME, "
				+ " PV.PROPAGATED_STATUS, PV.ACK_STATUS "

				+ "FROM"
				+ "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV")
				+ (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")

				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.DISK_GROUP_ID = PV.DISK_GROUP_ID "
				+ (bTimeRange ? getSnapshotRange("DG") : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ")"; 
		
		return sql;
	}

	public static String getArrayToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}

		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
				+ "  MI.COLLECTION_NAME, VG.NAME " 

				+ "FROM"
				+ "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI")
				+ (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ")

				+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG")
				+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"
				+ "       MI.HOST_CAPTION = VG.ID "
				+ (bTimeRange ? getSnapshotRange("VG") : " ")

				+ "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM")
				+ "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID"
				+ (bTimeRange ? getSnapshotRange("VM") : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SVID = VM.SVID "
				+ (bTimeRange ? getSnapshotRange("SV") : " ")

				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.POOL_ID = SV.POOL_ID"
				+ (bTimeRange ? getSnapshotRange("SE") : " ")

				+ "  JOIN T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "    ON DG.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
				+ (bTimeRange ? getSnapshotRange("DG") : " ")

				+ "WHERE"
				+ "  DG.DISK_GROUP_ID IN ("
				+ ids + ") "; 
		
		String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}
		return sql;
	}

	public static String getVolumeToDsController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		
		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME") + ", "
				+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS " 

				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID "
				+ (bTimeRange ? getSnapshotRange("SV") : " ")

				+ "WHERE"
				+ "  R.REDUNDANCY_ID = (SELECT"
				+ "                       CASE MOD(SV.LSS, 2)"
				+ "                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
				+ "                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
				+ "                       END"
				+ "                     FROM T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ")
				+ (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ")

				+ "                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"

				+ "  SV.SVID IN (" 
				+ ids + ")";

		String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}
		return sql;
		
	}

	public static String getVolumeToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot == true && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		
		// @formatter:off
		String sql = ""
				+ "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "
				+ UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + ", "
				+ "R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS " 
				
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")

				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID "
				+ (bTimeRange ? getSnapshotRange("SV") : " ")
				
				+ "WHERE"
				+ "  SV.SVID IN ("
				+ ids + ")";

		String filterClause = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}
		return sql;

	}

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
    
    /*
     * Returns the SQL for getting related I/O Group resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }
        }
        
        String sql =
                 "SELECT DISTINCT "
                +" IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, "+UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME")+" "
                +"FROM"
                +"  T_RES_IO_GROUP"+(bSnapshot?"_SNAPSHOT IOG":" IOG")
                + (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")
                + "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID"
                + (bTimeRange ? getSnapshotRange("SV" ): " ")
                + "  JOIN T_RES_STORAGE_EXTENT"+(bSnapshot?"_SNAPSHOT SE":" SE")
                + "    ON SE.POOL_ID = SV.POOL_ID"
                + (bTimeRange ? getSnapshotRange("SE" ): " ")
                + "  JOIN T_RES_PHYSICALVOLUME2EXTENT"+(bSnapshot?"_SNAPSHOT P2E":" P2E")
                + "    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "                
                + (bTimeRange ? getSnapshotRange("P2E" ): " " )
                + "  JOIN T_RES_PHYSICAL_VOLUME"+(bSnapshot?"_SNAPSHOT PV":" PV")
                + "    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? getSnapshotRange("PV" ) : " ")      
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+")";
        
        
        String filterClause = getFilterClause(filterMap, "IO_GROUP", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }
        
        return sql;
        
        
    }

    /*
     * Returns the SQL for getting related POOL resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }
        String sql =
                "SELECT DISTINCT "
                +" P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME")+", P.PRIMORDIAL,"
                +"  P.PROPAGATED_STATUS, P.ACK_STATUS "
                +"FROM"
                +"  T_RES_STORAGE_POOL"+(bSnapshot ? "_SNAPSHOT P":" P") 
                +"  JOIN T_RES_STORAGE_EXTENT"+(bSnapshot ? "_SNAPSHOT SE":" SE")
                +"    ON SE.POOL_ID = P.POOL_ID"    
                +"  JOIN T_RES_PHYSICALVOLUME2EXTENT"+ (bSnapshot ? "_SNAPSHOT P2E":" P2E")
                +"    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "              
                +"  JOIN T_RES_PHYSICAL_VOLUME"+ (bSnapshot ? "_SNAPSHOT PV":" PV") 
                +"    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? joinSnapshotRange(new String[]{"P","SE","P2E","PV"}, startTime, endTime) : " ")      
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+") "; 

        return sql;        	       
    }
   

    /*
     * Returns the SQL for getting related Pool resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToMDiskGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }
        }
        String sql =
                "SELECT DISTINCT "
                +" P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME")+", P.PRIMORDIAL,"
                +"  P.PROPAGATED_STATUS, P.ACK_STATUS "
                +"FROM"
                +"  T_RES_STORAGE_POOL"+(bSnapshot ? "_SNAPSHOT P":" P") 
                +"  JOIN T_RES_STORAGE_EXTENT"+(bSnapshot ? "_SNAPSHOT SE":" SE")
                +"    ON SE.POOL_ID = P.POOL_ID"
                +"  JOIN T_RES_PHYSICALVOLUME2EXTENT"+ (bSnapshot ? "_SNAPSHOT P2E":" P2E")
                +"    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
                +"  JOIN T_RES_PHYSICAL_VOLUME"+ (bSnapshot ? "_SNAPSHOT PV":" PV") 
                +"    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? joinSnapshotRange(new String[]{"P","SE","P2E","PV"}, startTime, endTime) : " ")  
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+") "; 

        String filterClause = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        return sql;   
       
    }

    /*
     * Returns the SQL for getting related Array resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }
        }        
        
        String sql =
                "SELECT DISTINCT "
                +" DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, DG.ARRAY, DG.TAG "
                +"FROM"
                +"  T_RES_DISK_GROUP"+ (bSnapshot ? "_SNAPSHOT DG":" DG") 
                + (bTimeRange ? joinSnapshotRange("DG", startTime, endTime) : " ")
                +"  JOIN T_RES_PHYSICAL_VOLUME"+(bSnapshot ? "_SNAPSHOT PV":" PV")
                +"    ON PV.DISK_GROUP_ID = DG.DISK_GROUP_ID "
                + (bTimeRange ? getSnapshotRange("PV" ) : " ")      
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+")"; 

        
        return sql;        	       
    }    
 
    
    /*
     * Returns the SQL for getting related MDisk resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        
        String sql =
                "SELECT DISTINCT "
                +" SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME")+","
                +"  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
                +"FROM"
                +"  T_RES_STORAGE_EXTENT"+(bSnapshot ? "_SNAPSHOT SE":" SE")    
                +"  JOIN T_RES_PHYSICALVOLUME2EXTENT"+ (bSnapshot ? "_SNAPSHOT P2E":" P2E")
                +"    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "              
                +"  JOIN T_RES_PHYSICAL_VOLUME"+(bSnapshot ? "_SNAPSHOT PV":" PV")
                +"    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? joinSnapshotRange(new String[]{"SE","P2E","PV"}, startTime, endTime) : " ")
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+") "; 

        String filterClause = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        return sql;        	       
        
    }


    /*
     * Returns the SQL for getting related Volume resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql =
                "SELECT DISTINCT "
                +" SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME")+", SV.NAME_FORMAT,"
                +"  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
                +"FROM"
                +"  T_RES_STORAGE_VOLUME"+ (bSnapshot ? "_SNAPSHOT SV":" SV") 
                +"  JOIN T_RES_VOLUME2EXTENT"+ (bSnapshot ? "_SNAPSHOT V2E":" V2E")
                +"    ON V2E.VOLUME_ID = SV.SVID"    
                +"  JOIN T_RES_PHYSICALVOLUME2EXTENT"+ (bSnapshot ? "_SNAPSHOT P2E":" P2E")
                +"    ON P2E.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "              
                +"  JOIN T_RES_PHYSICAL_VOLUME"+ (bSnapshot ? "_SNAPSHOT PV":" PV")
                +"    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? joinSnapshotRange(new String[]{"SV","V2E","P2E","PV"}, startTime, endTime) : " ")
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+") "; 

        String filterClause = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        
        String orderClause = getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
        if (orderClause != null && !orderClause.equals("")) {
            sql += "ORDER BY " + orderClause;
        }
        
        return sql;        	       
    }    
    

    /*
     * Returns the SQL for getting related Host Connections resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql =
                "SELECT DISTINCT "
                +" MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, "+UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME")+", "
                +"  MI.COLLECTION_NAME, VG.NAME "          
                +"FROM"
                +"  T_RES_MASKING_INFO"+ (bSnapshot?"_SNAPSHOT MI":" MI") 
                + (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ")
                +"  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot?"_SNAPSHOT VG":" VG")
                +"    ON MI.SUBSYSTEM_ID = VG.SSID AND"
                +"       MI.HOST_CAPTION = VG.ID "
                + (bTimeRange ? getSnapshotRange("VG") : " ")
                +"  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot?"_SNAPSHOT VM":" VM") 
                +"    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID"
                + (bTimeRange ? getSnapshotRange("VM") : " ")
                +"  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot?"_SNAPSHOT V2E":" V2E")
                +"    ON V2E.VOLUME_ID = VM.SVID "   
                +"  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot?"_SNAPSHOT SE":" SE")
                +"   ON SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID"
                + (bTimeRange ? getSnapshotRange("SE") : " ")
                +"  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot?"_SNAPSHOT P2E":" P2E")
                +"    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "   
                + (bTimeRange ? getSnapshotRange("P2E") : " ")
                +"  JOIN T_RES_PHYSICAL_VOLUME" + (bSnapshot?"_SNAPSHOT PV":" PV")
                +"    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? getSnapshotRange("PV" ) : " ")   
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+") "; 

        String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        
        return sql;        	       
        
    }    

    /*
     * Returns the SQL for getting related Redundancy (DS Controller) resources for a list of HOST identified by MASKING_INFO_IDs, passed in ids. 
     */  
    public static String getHostConnectionToDsController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql = 
                "SELECT DISTINCT "
                +" R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME")+", R.NAME_FORMAT,"
                +"  R.PROPAGATED_STATUS, R.ACK_STATUS "
                +"FROM"
                +"  T_RES_REDUNDANCY"+ (bSnapshot ? "_SNAPSHOT R":" R")
                + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
                +"  JOIN T_RES_STORAGE_VOLUME"+ (bSnapshot ? "_SNAPSHOT SV":" SV")
                +"    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID"
                + (bTimeRange ? getSnapshotRange("SV" ) : " ")      
                +"  JOIN T_RES_STORAGE_VOLMAP"+ (bSnapshot ? "_SNAPSHOT VM":" VM")
                +"    ON VM.SVID = SV.SVID "
                + (bTimeRange ? getSnapshotRange("VM") : " ")      
                +"WHERE"
                +"  R.REDUNDANCY_ID = (SELECT" 
                +"                       CASE MOD(SV.LSS, 2)"
                +"                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
                +"                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
                +"                       END" 
                +"                     FROM T_RES_REDUNDANCY"+ (bSnapshot ? "_SNAPSHOT R1 ":" R1 ")
                + (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ")
                +"                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"
                +"  VM.MASKING_INFO_ID IN ("+ids+")";


        String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }
                  
        return sql;        	       
        
    }  
    
    /*
     * Returns the SQL for getting related Redundancy (DS Node) resources for a list of HOST identified by MASKING_INFO_IDs, passed in ids. 
     */  
    public static String getHostConnectionToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql = 
                "SELECT DISTINCT "
                + " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME")+", R.NAME_FORMAT,"
                + "  R.PROPAGATED_STATUS, R.ACK_STATUS "
                + "FROM"
                + "  T_RES_REDUNDANCY"+ (bSnapshot ? "_SNAPSHOT R":" R")
                + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME"+ (bSnapshot ? "_SNAPSHOT SV":" SV")
                + "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID"
                + (bTimeRange ? getSnapshotRange("SV" ) : " ")      
                + "  JOIN T_RES_STORAGE_VOLMAP"+ (bSnapshot ? "_SNAPSHOT VM":" VM")
                + "    ON VM.SVID = SV.SVID "
                + (bTimeRange ? getSnapshotRange("VM") : " ")      
                + "WHERE"
                + "  VM.MASKING_INFO_ID IN ("+ids+")"; 

        
        String filterClause = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }
                
        return sql;        	       
        
    }  
    
    /*
     * Returns the SQL for getting related Redundancy (DS Module) resources for a list of HOST identified by MASKING_INFO_IDs, passed in ids. 
     */    
    public static String getHostConnectionToModule(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql = 
                "SELECT DISTINCT "
                +" R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("MODULE:DISPLAY_NAME")+", R.NAME_FORMAT,"
                +"  R.PROPAGATED_STATUS, R.ACK_STATUS "
                +"FROM"
                +"  T_RES_REDUNDANCY"+ (bSnapshot ? "_SNAPSHOT R":" R")
                + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME"+ (bSnapshot ? "_SNAPSHOT SV":" SV")
                +"    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID"
                + (bTimeRange ? getSnapshotRange("SV" ) : " ")      
                +"  JOIN T_RES_STORAGE_VOLMAP"+ (bSnapshot ? "_SNAPSHOT VM":" VM")
                +"    ON VM.SVID = SV.SVID "
                + (bTimeRange ? getSnapshotRange("VM") : " ")      
                +"WHERE"
                +"  VM.MASKING_INFO_ID IN ("+ids+")";        

        String filterClause = getFilterClause(filterMap, "MODULE", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }
        
        
        return sql;        	       
        
    }  
    
    /*
     * Returns the SQL for getting related I/O GROUP resources for a list of HOST identified by MASKING_INFO_IDs, passed in ids. 
     */    
    public static String getHostConnectionToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql = 
                "SELECT DISTINCT "
                +" IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, "+UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME")+" "
                +"FROM"
                +"  T_RES_IO_GROUP"+(bSnapshot?"_SNAPSHOT IOG":" IOG")
                +  (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")
                + "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID"
                + (bTimeRange ? getSnapshotRange("SV" ) : " ")
                + "  JOIN T_RES_STORAGE_VOLMAP"+(bSnapshot?"_SNAPSHOT VM":" VM")
                + "    ON VM.SVID = SV.SVID "
                + (bTimeRange ? getSnapshotRange("VM") : " ")      
                +"WHERE"
                +"  VM.MASKING_INFO_ID IN ("+ids+")";   
        
        String filterClause = getFilterClause(filterMap, "IO_GROUP", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }
        
        return sql;        	       
        
    }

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
	public static String getSwitchToFabricSwitch (String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT " +
			" S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME, " +
			" S.PROPAGATED_STATUS, S.ACK_STATUS " +
			"FROM " +
			" T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S":" S") +
			(bTimeRange?joinSnapshotRange("S", startTime, endTime):" ") +
			"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P1":" S2P1") +
			"    ON S2P1.SWITCH_WWN = S.SWITCH_WWN" + (bTimeRange?getSnapshotRange("S2P1"):" ") +
			"  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P") +
			"    ON P2P.PORT_ID1 = S2P1.PORT_ID AND" +
			"       P2P.DETECTABLE = 1" + (bTimeRange?getSnapshotRange("P2P"):" ") +
			"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P2":" S2P2") +
			"    ON S2P2.PORT_ID = P2P.PORT_ID2" + (bTimeRange?getSnapshotRange("S2P2"):" ") +
			"  JOIN T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S2":" S2") +
			"    ON S2.SWITCH_WWN = S2P2.SWITCH_WWN " + (bTimeRange?getSnapshotRange("S2"):" ") +
			"WHERE" +
			"  S2.SWITCH_ID IN (" + ids + ")";

		return sql;
	}
	
	public static String getSwitchToSubsystem (String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT " +
			" SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " +
			" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS " +
			"FROM " +
			" T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS") +
			(bTimeRange?joinSnapshotRange("SS", startTime, endTime):" ") +
			"  JOIN T_RES_PORT" + (bSnapshot?"_SNAPSHOT P":" P") +
			"    ON P.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" + (bTimeRange?getSnapshotRange("P"):" ") +
			"  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P") +
			"    ON P2P.PORT_ID1 = P.PORT_ID AND" +
			"       P2P.DETECTABLE = 1" + (bTimeRange?getSnapshotRange("P2P"):" ") +
			"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P":" S2P") +
			"    ON S2P.PORT_ID = P2P.PORT_ID2" + (bTimeRange?getSnapshotRange("S2P"):" ") +
			"  JOIN T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S":" S") +
			"    ON S.SWITCH_WWN = S2P.SWITCH_WWN " + (bTimeRange?getSnapshotRange("S"):" ") +
			"WHERE" +
			"  S.SWITCH_ID IN (" + ids + ")";

		return sql;
	}
	
	public static String getSwitchPortToSubsystemPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		
		boolean isFilterNeeded = false;
		String filterClause = getFilterClause(filterMap, "SUBSYSTEM_PORT", UICOLUMN2SQLCOLUMN_MAP);
		
		if ((filterClause != null) && !filterClause.equals("")) {
			isFilterNeeded = true;
		}
		// The subsystem table is joined only when a filter clause may refer to it
		String sql = 
			  "SELECT DISTINCT " 
			+ " P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, " 
			+ " P.PROPAGATED_STATUS, P.ACK_STATUS, P.DEVICE_ID, R.DISPLAY_NAME AS NODE_NAME, P.PORT_NUMBER "
			+ "FROM " 
			+ " T_RES_PORT" + (bSnapshot?"_SNAPSHOT P":" P") 
			+ (bTimeRange?joinSnapshotRange("P", startTime, endTime):" ")
			+ ((isFilterNeeded)?" JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT S ":" S ")
			+ "  ON P.SUBSYSTEM_ID = S.SUBSYSTEM_ID " + getSnapshotRange("S"): " ")
			+ "  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P")
			+ "    ON P2P.PORT_ID1 = P.PORT_ID AND"
			+ "       P2P.DETECTABLE = 1" + (bTimeRange?getSnapshotRange("P2P"):" ")
			+ "  JOIN T_RES_PORT" + (bSnapshot?"_SNAPSHOT P2":" P2")
			+ "    ON P2.PORT_ID = P2P.PORT_ID2" + (bTimeRange?getSnapshotRange("P2"):" ")
			+ "  LEFT OUTER JOIN T_RES_PORT2REDUNDANCY" + (bSnapshot?"_SNAPSHOT P2R":" P2R")
			+ "    ON P.PORT_ID=P2R.PORT_ID" + (bTimeRange?getSnapshotRange("P2R"):" ")
			+ "  LEFT OUTER JOIN T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R":" R")
			+ "    ON R.REDUNDANCY_ID=P2R.REDUNDANCY_ID " + (bTimeRange?getSnapshotRange("R"):" ")
			+ "WHERE"
			+ "  P2.PORT_ID IN (" + ids + ") ";
		
		if (isFilterNeeded) {
			sql = sql + "AND " + filterClause + " ";
		}
		return sql;
	}
	
	public static String getSwitchPortToFabricPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		
		String sql = 
			"SELECT DISTINCT " +
			" S.SWITCH_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, " +
			" P.NAME_FORMAT, " + UICOLUMN2SQLCOLUMN_MAP.get("SWITCH_PORT:PORT_NUMBER") + ", P.INDEX, SB.SLOT," +
			"  P.PROPAGATED_STATUS, P.ACK_STATUS " +
			"FROM" +
			"  T_RES_PORT" + (bSnapshot?"_SNAPSHOT P1":" P1") +
			(bTimeRange?joinSnapshotRange("P1", startTime, endTime):" ") +
			"  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P") +
			"    ON P2P.PORT_ID1 = P1.PORT_ID AND" +
			"       P2P.DETECTABLE = 1" + (bTimeRange?getSnapshotRange("P2P"):" ") +
			"  JOIN T_RES_PORT" + (bSnapshot?"_SNAPSHOT P":" P") +
			"    ON P.PORT_ID = P2P.PORT_ID2" + (bTimeRange?getSnapshotRange("P"):" ") +
			"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P":" S2P") +
			"    ON S2P.PORT_ID = P.PORT_ID" + (bTimeRange?getSnapshotRange("S2P"):" ") +
			"  JOIN T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S":" S") +
			"    ON S.SWITCH_WWN = S2P.SWITCH_WWN" + (bTimeRange?getSnapshotRange("S"):" ") +
			"  LEFT OUTER JOIN T_RES_BLADE2PORT" + (bSnapshot?"_SNAPSHOT B2P":" B2P") +
			"    ON P.PORT_ID = B2P.PORT_ID" + (bTimeRange?getSnapshotRange("B2P"):" ") +
			"  LEFT OUTER JOIN T_RES_SWITCH_BLADE" + (bSnapshot?"_SNAPSHOT SB":" SB") +
			"    ON SB.SWITCH_BLADE_ID = B2P.SWITCH_BLADE_ID " + (bTimeRange?getSnapshotRange("SB"):" ") +
			"WHERE" +
			"  P1.PORT_ID IN (" + ids + ") ";
		
		String filterClause = getFilterClause(filterMap, "SWITCH_PORT", UICOLUMN2SQLCOLUMN_MAP);
		if ((filterClause != null) && !filterClause.equals("")) {
			sql = sql + "AND " + filterClause + " ";
		}
		
		return sql;
	}
	
	public static String getHostToSubsystem (String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT " +
			" SS.SUBSYSTEM_ID, SS.TYPE, SS.OS_TYPE, SS.NAME, SS.DISPLAY_NAME, " +
			" SS.USER_PROVIDED_NAME, SS.NAME_FORMAT, SS.PROPAGATED_STATUS, SS.ACK_STATUS " +
			"FROM " +
			" T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS") +
			"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
			"    ON SSL.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" + 
			(bTimeRange?joinSnapshotRange("SS", startTime, endTime):" ") +
			"WHERE" +
			"  SSL.COMPUTER_ID IN (" + ids + ")";

		return sql;
	}
	
	public static String getServerToSubsystem(String ids) {
		String sql = 
			" SELECT DISTINCT " +
				"    SS.SUBSYSTEM_ID, " +
				"    SS.USER_PROVIDED_NAME, " +
				"    SS.DISPLAY_NAME, " +
				"    SS.NAME, " +
				"    PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER AS SUBSYSTEM_SERIAL_NUMBER, "+
				"    SS.PROPAGATED_STATUS, " +
				"    SS.ACK_STATUS, " +
				"    SS.OS_TYPE, " +
				"    HOST.COMPUTER_ID AS COMPUTER_ID, " +
				"    HOST.HOST_NAME AS HOST_NAME " +
				" FROM T_RES_HOST HOST " +
				" INNER JOIN T_RES_SHARE SHARE ON HOST.COMPUTER_ID = SHARE.COMPUTER_ID AND SHARE.RESOURCE_TYPE = 10 AND Year(SHARE.REMOVED_TIME) <= 1970 "+
				" INNER JOIN T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME ON SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID "+
				" LEFT OUTER JOIN T_RES_AUTODISCOVERED_DEVICES AD ON PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER = AD.NAME "+ 
				"   LEFT OUTER JOIN  (" +
				"SELECT " + 
				"  \t\tSUBSYSTEM.SUBSYSTEM_ID, " + 
				"  \t\tSUBSYSTEM.USER_PROVIDED_NAME, " + 
				"  \t\tSUBSYSTEM.DISPLAY_NAME, " + 
				"  \t\tSUBSYSTEM.NAME, " + 
				"  \t\tSUBSYSTEM.PROPAGATED_STATUS, " + 
				"  \t\tSUBSYSTEM.ACK_STATUS, " +
				"        SUBSYSTEM.OS_TYPE, " + 
				"  \t\tSUBSTR(VOLUME.UNIQUE_ID,1,LOCATE('/',VOLUME.UNIQUE_ID)-1) SERIAL_NUMBER "+ 
				"  FROM T_RES_STORAGE_SUBSYSTEM SUBSYSTEM INNER JOIN T_RES_STORAGE_VOLUME VOLUME ON VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID "+ 
				"  GROUP BY " + 
				"  \t\tSUBSYSTEM.SUBSYSTEM_ID, " + 
				"  \t\tSUBSYSTEM.USER_PROVIDED_NAME, " + 
				"  \t\tSUBSYSTEM.DISPLAY_NAME, " + 
				"  \t\tSUBSYSTEM.NAME, " + 
				"  \t\tSUBSYSTEM.PROPAGATED_STATUS, " + 
				"  \t\tSUBSYSTEM.ACK_STATUS, " + 
				"       SUBSYSTEM.OS_TYPE, " +
				"  \t\tSUBSTR(VOLUME.UNIQUE_ID,1,LOCATE('/',VOLUME.UNIQUE_ID)-1) "+ 
				") SS " + 
				" ON UPPER(SS.SERIAL_NUMBER) = UPPER(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER) "+
				"WHERE " +
				"  (SS.SUBSYSTEM_ID IS NOT NULL OR AD.AUTODISCOVER_ID IS NOT NULL) AND " +
				"    (HOST.COMPUTER_ID In (" + ids + ") And " +
				"    (HOST.DETECTABLE <> 0 Or " +
				" \tHOST.COMPUTER_ID In (Select " +
				"   \t\t\t\tT_STAT_COMPUTER.COMPUTER_ID " +
				" \t\t\t\tFrom T_STAT_COMPUTER))) " ;

		return sql;
	}
	
	public static String getHostToSwitch (String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT " +
			" S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME, " +
			" S.PROPAGATED_STATUS, S.ACK_STATUS " +
			"FROM " +
			" T_RES_CONTROLLER C " +
			" JOIN T_RES_PORT P" +
			"    ON P.NAME = C.WWN_STR" +
			"  JOIN T_VIEW_PORT2PORT" + (bSnapshot?"_SNAPSHOT P2P":" P2P") +
			"    ON (P2P.PORT_ID1 = P.PORT_ID AND" +
			"        P2P.DETECTABLE = 1)" + (bTimeRange?joinSnapshotRange("P2P", startTime, endTime):" ") +
			"  JOIN T_RES_SWITCH2PORT" + (bSnapshot?"_SNAPSHOT S2P":" S2P") +
			"    ON S2P.PORT_ID = P2P.PORT_ID2" + (bTimeRange?getSnapshotRange("S2P"):" ") +
			"  JOIN T_RES_SWITCH" + (bSnapshot?"_SNAPSHOT S":" S") +
			"    ON S.SWITCH_WWN = S2P.SWITCH_WWN" + (bTimeRange?getSnapshotRange("S"):" ") +
			"WHERE" +
			"  C.COMPUTER_ID IN (" + ids + ")";

		return sql;
	}
	
	public static String getHostToController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		// Picks the controller by the parity of the volume's LSS
		String sql = 
			  "SELECT DISTINCT "
			+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME") + " AS DISPLAY_NAME, R.NAME_FORMAT," 
			+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
			+ "FROM"
			+ "  T_RES_REDUNDANCY"+ (bSnapshot?"_SNAPSHOT R":" R")
			+ (bTimeRange?joinSnapshotRange("R", startTime, endTime):" ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV":" SV") + 
			"    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID" + (bTimeRange?getSnapshotRange("SV"):" ")+
			"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
			"    ON SSL.SVID = SV.SVID "+
			"WHERE"+
			"  R.REDUNDANCY_ID = " +
			"(SELECT" +
			"                       CASE MOD(SV.LSS, 2)" +
			"                         WHEN 0 THEN MIN(REDUNDANCY_ID)" +
			"                         WHEN 1 THEN MAX(REDUNDANCY_ID)" +
			"                       END" +
			"                     FROM T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R1 ":" R1 ") +
			(bTimeRange?joinSnapshotRange("R1", startTime, endTime):" ")+
			"                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND" +
			"  SSL.COMPUTER_ID IN (" + ids + ")";
		String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
		if ((filterClause != null) && !filterClause.equals("")) {
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;
	}		
	
	public static String getHostToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT "
			+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") + " AS DISPLAY_NAME, R.NAME_FORMAT,"
			+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
			+ "FROM" 
			+ "  T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R":" R")
			+ (bTimeRange?joinSnapshotRange("R", startTime, endTime):" ")
			+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV":" SV") + 
			"    ON SV.IO_GROUP_ID = R.IO_GROUP_ID" + (bTimeRange?getSnapshotRange("SV"):" ")+
			"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
			"    ON SSL.SVID = SV.SVID "+
			"WHERE"+
			"  SSL.COMPUTER_ID IN (" + ids + ")";	
		String filterClause = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
		if ((filterClause != null) && !filterClause.equals("")) {
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;
	}
	
	public static String getHostToModule(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = 
			"SELECT DISTINCT "
			+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MODULE:DISPLAY_NAME") + " AS DISPLAY_NAME, R.NAME_FORMAT,"
			+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
			+ "FROM" 
			+ "  T_RES_REDUNDANCY" + (bSnapshot?"_SNAPSHOT R":" R")
			+ (bTimeRange?joinSnapshotRange("R", startTime, endTime):" ")
			+ "  JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot?"_SNAPSHOT SS":" SS") +
			"    ON SS.SUBSYSTEM_ID = R.SUBSYSTEM_ID" + (bTimeRange?getSnapshotRange("SS"):" ")+
			"  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot?"_SNAPSHOT SV":" SV") + 
			"    ON SV.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" + (bTimeRange?getSnapshotRange("SV"):" ")+
			"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
			"    ON SSL.SVID = SV.SVID "+
			"WHERE"+
			"  SS.OS_TYPE = " + 36 + " AND" + 
			"  SSL.COMPUTER_ID IN (" + ids + ")";
		String filterClause = getFilterClause(filterMap, "MODULE", UICOLUMN2SQLCOLUMN_MAP);
		if ((filterClause != null) && !filterClause.equals("")) {
			sql = sql + " AND " + filterClause + " ";
		}
		return sql;
	}

    public static String getHostToIoGroup(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;

    	String sql = 
    	"SELECT DISTINCT " +
    	" IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME")+" "+
    	"FROM"+
    	"  T_RES_IO_GROUP"+(bSnapshot?"_SNAPSHOT IOG":" IOG")+
    	(bTimeRange?joinSnapshotRange("IOG", startTime, endTime):" ")+
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+
    	"    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID"+
    	(bTimeRange?getSnapshotRange("SV"):" ")+
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL"+
    	"    ON SSL.SVID = SV.SVID "+
    	"WHERE"+
    	"  SSL.COMPUTER_ID IN (" + ids + ")";
    	
    	String sCondition = getFilterClause(filterMap,"IO_GROUP",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + " AND " + sCondition + " ";
    	
    	return sql;
    }
    
    public static String getHostToPool(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql =
    	"SELECT DISTINCT " +
    	" P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME")+", P.PRIMORDIAL,"+
    	"  P.PROPAGATED_STATUS, P.ACK_STATUS " +
    	"FROM" +
    	"  T_RES_STORAGE_POOL"+(bSnapshot?"_SNAPSHOT P":" P")+
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+
    	"    ON SV.POOL_ID = P.POOL_ID"+
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL"+
    	"    ON SSL.SVID = SV.SVID "+
    	(bTimeRange?joinSnapshotRange(new String[]{"P","SV"}, startTime, endTime):" ")+
    	"WHERE" + 
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"POOL",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";
    	
    	return sql;
    }
    
    public static String getHostToMDisk(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql = 
    	"SELECT DISTINCT " +
    	" SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME")+","+
    	"  SE.PROPAGATED_STATUS, SE.ACK_STATUS, SS.DISPLAY_NAME DISPLAYED_NAME, SV.SVID SVID "+
    	"FROM"+
    	"  T_RES_STORAGE_EXTENT"+(bSnapshot?"_SNAPSHOT SE":" SE")+
    	"   JOIN T_RES_VOLUME2EXTENT"+(bSnapshot?"_SNAPSHOT V2E":" V2E")+ 
        "  on SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "+
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+
    	"    ON SV.SVID = V2E.VOLUME_ID "+
    	"  JOIN T_RES_STORAGE_SUBSYSTEM"+(bSnapshot?"_SNAPSHOT SS":" SS")+
    	"    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"+
    	"       SS.OS_TYPE IN (" + 21 +
        	", " + 38 +
        	", " + 44 +
        	", " + 54 + ")"+ 
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
    	"    ON SSL.SVID = SV.SVID "+
    	(bTimeRange?joinSnapshotRange(new String[]{"SE","V2E","SV","SS"}, startTime, endTime):" ")+
    	"WHERE" +
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"MDISK",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";
    	
    	return sql;
    }
    
    public static String getHostToExternalDisk(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	// Virtual extents seen directly through the volume's pool, plus those reached through thin child pools
    	String sql = 
    	"SELECT DISTINCT " +
    	" SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME")+","+
    	"  SE.PROPAGATED_STATUS, SE.ACK_STATUS " +
    	"FROM" +
    	"  T_RES_STORAGE_EXTENT"+(bSnapshot?"_SNAPSHOT SE":" SE") +
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+
    	"    ON SV.POOL_ID = SE.POOL_ID "+ 
    	"  JOIN T_RES_STORAGE_SUBSYSTEM"+(bSnapshot?"_SNAPSHOT SS":" SS")+
    	"    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"+
    	"       (SS.OS_TYPE IN ( "+ 14 +
    	", " + 53 +") "+ 
    	" \t\t\tAND SE.IS_VIRTUAL = 1) "+ 
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
    	"    ON SSL.SVID = SV.SVID "+
    	(bTimeRange?joinSnapshotRange(new String[]{"SE","SV","SS"}, startTime, endTime):" ")+
    	"WHERE" + 
    	"  SSL.COMPUTER_ID IN (" + ids + ") "+ 
    	" UNION "+
    	"SELECT DISTINCT" +
    	"  SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME")+","+
    	"  SE.PROPAGATED_STATUS, SE.ACK_STATUS " +
    	"FROM" +
    	"  T_RES_STORAGE_EXTENT"+(bSnapshot?"_SNAPSHOT SE":" SE")+
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV_THICK":" SV_THICK")+
    	"    ON SV_THICK.POOL_ID = SE.POOL_ID "+ 
    	"  JOIN T_RES_STORAGE_POOL"+(bSnapshot?"_SNAPSHOT POOL_THIN":" POOL_THIN")+
    	"    ON POOL_THIN.POOL_ID = SV_THICK.CHILD_POOL_ID "+ 
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV_THIN":" SV_THIN")+
    	"    ON SV_THIN.POOL_ID = POOL_THIN.POOL_ID "+ 
    	"  JOIN T_RES_STORAGE_SUBSYSTEM"+(bSnapshot?"_SNAPSHOT SS":" SS")+ 
    	"    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"+
    	"       (SS.OS_TYPE = "+ 53 + 
    	" \t\t\tAND SE.IS_VIRTUAL = 1 AND SV_THIN.IS_SE_VOLUME = 1) "+ 
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL"+ 
    	"    ON SSL.SVID = SV_THIN.SVID "+
    	(bTimeRange?joinSnapshotRange(new String[]{"SE","SV_THICK","POOL_THIN","SV_THIN","SS"}, startTime, endTime):" ")+
    	"WHERE" +
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"MDISK",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";
    	
    	return sql;
    }
    
    public static String getHostToArray(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql = 
    	"SELECT DISTINCT " +
    	" DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME")+" AS ARRAY, SE.PROPAGATED_STATUS, SE.ACK_STATUS "+
    	"FROM"+
    	"  T_RES_DISK_GROUP"+(bSnapshot?"_SNAPSHOT DG":" DG")+
    	"  JOIN T_RES_STORAGE_EXTENT"+(bSnapshot?"_SNAPSHOT SE":" SE")+
    	"    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID"+ 
    	"  JOIN T_RES_VOLUME2EXTENT"+(bSnapshot?"_SNAPSHOT V2E":" V2E")+
    	"  ON SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "+ 
    	"  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+
    	"    ON SV.SVID = V2E.VOLUME_ID"+
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
    	"    ON SSL.SVID = SV.SVID "+
     	(bTimeRange?joinSnapshotRange(new String[]{"DG","SE","V2E","SV"}, startTime, endTime):" ")+
    	"WHERE" + 
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"ARRAY",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";
    	
    	return sql;
    }
    
    public static String getHostToSubsystemPort(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	// The subsystem table is joined only when a filter is applied
    	boolean isFilterNeeded = false;
    	String sCondition = getFilterClause(filterMap,"SUBSYSTEM_PORT",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		isFilterNeeded = true;
    	
    	String sql = 
    	"SELECT DISTINCT " +
    	" P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT,"+ 
    	"  P.PROPAGATED_STATUS, P.ACK_STATUS, P.DEVICE_ID, R.DISPLAY_NAME AS NODE_NAME, P.PORT_NUMBER "+
    	"FROM" + 
    	"  T_RES_CONTROLLER C"+ 
    	"  JOIN T_RES_PORT P1"+ 
    	"    ON C.WWN_STR = P1.NAME"+ 
    	"  JOIN T_RES_DATA_PATH DP" +
    	"    ON P1.PORT_ID = DP.INITIATOR_PORT_ID"+ 
    	"  JOIN T_RES_PORT"+(bSnapshot?"_SNAPSHOT P":" P")+
    	"    ON DP.TARGET_PORT_ID = P.PORT_ID "+
    	 (bTimeRange?joinSnapshotRange("P", startTime, endTime):" ")+
    	 (isFilterNeeded?" JOIN T_RES_STORAGE_SUBSYSTEM"+(bSnapshot?"_SNAPSHOT S ":" S ")+
         "  ON P.SUBSYSTEM_ID = S.SUBSYSTEM_ID "+ 
         getSnapshotRange("S") : " ")+
         
        "  LEFT OUTER JOIN T_RES_PORT2REDUNDANCY"+(bSnapshot?"_SNAPSHOT P2R":" P2R")+
        "    ON P.PORT_ID=P2R.PORT_ID"+(bTimeRange?getSnapshotRange("P2R"):" ")+
        "  LEFT OUTER JOIN T_RES_REDUNDANCY"+(bSnapshot?"_SNAPSHOT R":" R")+
        "    ON R.REDUNDANCY_ID=P2R.REDUNDANCY_ID "+(bTimeRange?getSnapshotRange("R"):" ")+
    	"WHERE" +
    	"  C.COMPUTER_ID IN (" + ids + ") ";

    	if (isFilterNeeded)
    		sql = sql + "AND " + sCondition + " ";

    	return sql;
    }
    
    public static String getHostToSwitchPort(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime, 
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql = 
    	"SELECT DISTINCT " +
    	        " S.SWITCH_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, "+
    	        " P.NAME_FORMAT, "+
    	        UICOLUMN2SQLCOLUMN_MAP.get("SWITCH_PORT:PORT_NUMBER")+
    	        " AS PORT_NUMBER, P.INDEX, SB.SLOT,"+
    	        "  P.PROPAGATED_STATUS, P.ACK_STATUS "+
    	"FROM" +
    	"  T_RES_PORT P1"+
        "  JOIN T_RES_CONTROLLER C"+
        "    ON C.WWN_STR = P1.NAME"+
        "  JOIN T_VIEW_PORT2PORT"+(bSnapshot?"_SNAPSHOT P2P":" P2P")+
        "    ON (P2P.PORT_ID1 = P1.PORT_ID AND"+ 
        "        P2P.DETECTABLE = 1)"+(bTimeRange?joinSnapshotRange("P2P", startTime, endTime):" ")+
        "  JOIN T_RES_PORT"+(bSnapshot?"_SNAPSHOT P":" P")+  
        "    ON P.PORT_ID = P2P.PORT_ID2"+
        (bTimeRange?getSnapshotRange("P"):" ")+
        "  JOIN T_RES_SWITCH2PORT"+(bSnapshot?"_SNAPSHOT S2P":" S2P")+ 
        "    ON S2P.PORT_ID = P.PORT_ID"+
        (bTimeRange?getSnapshotRange("S2P"):" ")+
        "  JOIN T_RES_SWITCH"+(bSnapshot?"_SNAPSHOT S":" S")+ 
        "    ON S.SWITCH_WWN = S2P.SWITCH_WWN"+
        (bTimeRange?getSnapshotRange("S"):" ")+
        "  LEFT OUTER JOIN T_RES_BLADE2PORT"+(bSnapshot?"_SNAPSHOT B2P":" B2P")+
        "    ON P.PORT_ID = B2P.PORT_ID"+
        (bTimeRange?getSnapshotRange("B2P"):" ")+
        "  LEFT OUTER JOIN T_RES_SWITCH_BLADE"+(bSnapshot?"_SNAPSHOT SB":" SB")+
        "    ON B2P.SWITCH_BLADE_ID = SB.SWITCH_BLADE_ID "+(bTimeRange?getSnapshotRange("SB"):" ")+  
      	"WHERE" +
      	"  C.COMPUTER_ID IN (" + ids + ") ";
      	
      	String sCondition = getFilterClause(filterMap,"SWITCH_PORT",UICOLUMN2SQLCOLUMN_MAP);
      	if (sCondition != null && !sCondition.equals(""))
      		sql = sql + "AND " + sCondition + " ";
      	
      	return sql;
    }
    
    public static String getHostToVolume(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql =
    	"SELECT DISTINCT "+ 
    	" SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, " +
    	UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME")+
    	" AS DISPLAY_NAME,"+
    	"  SV.NAME_FORMAT, SV.PROPAGATED_STATUS, SV.ACK_STATUS "+
    	"FROM"+
    	"  T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")+ 
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL" +
    	"    ON SSL.SVID = SV.SVID "+
    	(bTimeRange?joinSnapshotRange("SV", startTime, endTime):" ")+
    	"WHERE" +
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"VOLUME",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";
    	
    	sCondition = getOrderByClause(sortMap,"VOLUME",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "ORDER BY " + sCondition;
    	
    	return sql;
    }
    
    public static String getHostToDisk(String ids,
    		boolean bSnapshot, Calendar startTime, Calendar endTime,
    		HashMap<String, String> filterMap,
    		HashMap<String, String> sortMap)
    {
    	boolean bTimeRange = false;
    	if (bSnapshot && startTime!=null && endTime!=null)
    		bTimeRange = true;
    	
    	String sql = 
    	"SELECT DISTINCT " +
    	" PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, "+ 
    	UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME")+", PV.DISPLAY_NAME,"+
    	"  PV.PROPAGATED_STATUS, PV.ACK_STATUS "+
    	"FROM"+ 
    	"  T_RES_PHYSICAL_VOLUME"+(bSnapshot?"_SNAPSHOT PV":" PV")+
    	(bTimeRange?joinSnapshotRange("PV", startTime, endTime):" ")+
    	"  JOIN T_RES_PHYSICALVOLUME2EXTENT"+(bSnapshot?"_SNAPSHOT P2E":" P2E")+
    	"    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"+
    	(bTimeRange?getSnapshotRange("P2E"):" ")+
    	"  JOIN T_RES_VOLUME2EXTENT"+(bSnapshot?"_SNAPSHOT V2E":" V2E")+  
    	"    ON P2E.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID  "+  
    	(bTimeRange?getSnapshotRange("V2E"):" ")+
    	"  JOIN T_RES_VIEW_SSLUNCMP SSL "+
    	"    ON SSL.SVID = V2E.VOLUME_ID "+
    	"WHERE"+ 
    	"  SSL.COMPUTER_ID IN (" + ids + ") ";
    	
    	String sCondition = getFilterClause(filterMap,"DISK",UICOLUMN2SQLCOLUMN_MAP);
    	if (sCondition != null && !sCondition.equals(""))
    		sql = sql + "AND " + sCondition + " ";

    	return sql;
    }
    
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
	
	/**
	 * @return String representation of query.
	 */
	public static String getGroupToController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME") + " AS DISPLAY_NAME, R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID" + (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVID AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)"
				+ "WHERE"
				+ "  R.REDUNDANCY_ID = (SELECT"
				+ "                       CASE MOD(SV.LSS, 2)"
				+ "                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
				+ "                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
				+ "                       END"
				+ "                     FROM T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ") + (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ")
				+ "                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ")";
		
		// Append filter clauses. Only handles added AND logic at this point.
		String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}
		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME") +" AS DISPLAY_NAME, R.NAME_FORMAT,"
				+ "  R.PROPAGATED_STATUS, R.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R")
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID"
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"R", "SV"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ")";
		
		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}

		return sql;
	}
	
	/**
	 * @return String representation of query.
	 */
	public static String getGroupToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME") + " "
				+ "FROM"
				+ "  T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG") + (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")
				+ "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID" + (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVID AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)"
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ")";
		
		// Append filter clauses for UI columns
		String filterClause = getFilterClause(filterMap, "IO_GROUP", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += " AND " + filterClause + " ";
		}

		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {	
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", P.PRIMORDIAL,"
				+ "  P.PROPAGATED_STATUS, P.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P")
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.POOL_ID = P.POOL_ID"
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"P", "SV"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  GROUP_ID IN (" + ids + ") ";

		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
				+ "  SE.PROPAGATED_STATUS, SE.ACK_STATUS, SS.DISPLAY_NAME DISPLAYED_NAME, SV.SVID SVID "				
				+ "FROM"
				+ "  T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
				+ "  on SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SVIDORIG = V2E.VOLUME_ID "
				+ "  JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot ? "_SNAPSHOT SS" : " SS")
				+ "    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"
				// subsystem OS type codes whose extents are listed
				+ "       SS.OS_TYPE IN (" + 21 + ", " + 38 + ", " + 44 + ", " + 54 + ")"
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"SE", "V2E", "SV", "SS"}, startTime, endTime) : " ")
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ") ";

		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

	
	/**
	 * @return String representation of query.
	 */
	public static String getGroupToExternalDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		
		String sql = "SELECT DISTINCT "
				+ " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
				+ "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.POOL_ID = SE.POOL_ID "
				+ "  JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot ? "_SNAPSHOT SS" : " SS")
				+ "    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"
				+ "       (SS.OS_TYPE IN ( " + 14 + ", " + 53 + ") "
								+ " \t\t\tAND SE.IS_VIRTUAL = 1) "
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"SE", "SV", "SS"}, startTime, endTime) : " ")				
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ") "
				
				// extents reached through the thin child pools of thick volumes
				+ " UNION SELECT DISTINCT"
				+ "  SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + ","
				+ "  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV_THICK" : " SV_THICK")
				+ "    ON SV_THICK.POOL_ID = SE.POOL_ID "
				+ "  JOIN T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT POOL_THIN" : " POOL_THIN")
				+ "    ON POOL_THIN.POOL_ID = SV_THICK.CHILD_POOL_ID "
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV_THIN" : " SV_THIN")
				+ "    ON SV_THIN.POOL_ID = POOL_THIN.POOL_ID "
				+ "  JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot ? "_SNAPSHOT SS" : " SS")
				+ "    ON SS.SUBSYSTEM_ID = SE.SUBSYSTEM_ID AND"
				+ "       (SS.OS_TYPE = " + 53  + " \t\t\tAND SE.IS_VIRTUAL = 1 AND SV_THIN.IS_SE_VOLUME = 1) "
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV_THIN.SVIDORIG AND (SV_THIN.DETECTABLE IS NULL OR SV_THIN.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"SE", "SV_THICK", "POOL_THIN", "SV_THIN", "SS"}, startTime, endTime) : " ")				
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ") ";
		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {		
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("ARRAY:DISPLAY_NAME") + " AS ARRAY, SE.PROPAGATED_STATUS, SE.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG")
				+ "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE")
				+ "    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID"
				+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
				+ "  on SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SVIDORIG = V2E.VOLUME_ID "
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange(new String[] {"DG", "SE", "V2E", "SV"}, startTime, endTime) : " ")				
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ") ";
		
		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "ARRAY", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", PV.DISPLAY_NAME,"
				+ "  PV.PROPAGATED_STATUS, PV.ACK_STATUS "
				+ "FROM"
				+ "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV") + (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ")
				+ "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E")
				+ "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID" + (bTimeRange ? getSnapshotRange("P2E") : " ")
				+ "  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT V2E" : " V2E")
				+ "    ON P2E.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID  " + (bTimeRange ? getSnapshotRange("V2E") : " ")
				+ "  JOIN T_VIEW_VOLUME_VDISK_COPY" + (bSnapshot ? "_SNAPSHOT SV" : " SV")
				+ "    ON SV.SVIDORIG = V2E.VOLUME_ID " + (bTimeRange ? getSnapshotRange("SV") : " ")
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = SV.SVIDORIG AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)"
				+ "WHERE"
				+ "  VOL2GRP.GROUP_ID IN (" + ids + ") ";
		
		// Append filter clauses for UI columns
		String filterClause = getFilterClause(filterMap, "DISK", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}

	/**
	 * @return String representation of query.
	 */
	public static String getGroupToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
		/* Is this request for snapshot data and is a time range provided?  */
		boolean bTimeRange = false;
		if (bSnapshot && startTime != null && endTime != null) {
			bTimeRange = true;
		}
		String sql = "SELECT DISTINCT "
				+ " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", "
				+ "  MI.COLLECTION_NAME, VG.NAME "
				+ "FROM"
				+ "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI") + (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ")
				+ "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG")
				+ "    ON MI.SUBSYSTEM_ID = VG.SSID AND"
				+ "       MI.HOST_CAPTION = VG.ID " + (bTimeRange ? getSnapshotRange("VG") : " ")
				+ "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM")
				+ "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID" + (bTimeRange ? getSnapshotRange("VM") : " ")
				+ "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
				+ "  ON VOL2GRP.SVID = VM.SVID "
				+ "WHERE"
				+ "  GROUP_ID IN (" + ids + ") ";

		// Append filter clauses for UI columns displayed in Table
		String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
		if (filterClause != null && !filterClause.equals("")) {
			sql += "AND " + filterClause + " ";
		}

		return sql;
	}
	public static String getGroupToServer(String id)
    {
		String sql = "SELECT DISTINCT HOST.COMPUTER_ID, HOST.PROPAGATED_STATUS, HOST.ACK_STATUS FROM "
				+ " T_RES_HOST HOST "
				+ " JOIN ( "
				// servers and datastores
				+ "select computer_id, g2ra.group_id "
				+ " from t_group2res g2ra "
				+ " inner join t_res_host host on host.computer_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 and host.os_type not in (28,34,20,24,8,9,10,23,41,42,43,40) "
				+ "UNION  "
				// volumes
				+ "select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id "
				+ " and g2ra.res_type = 194 "
				+ "inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid "
				+ "and (sv.detectable is null or sv.detectable = 1) "
				+ "and ssluncmp.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// virtual machines by virtual machine group
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id "
				+ " and g2ra.res_type = 172 "
				+ "UNION  "
				// virtual machines by hypervisors
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.hypervisor_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 "
				+ "UNION  "
				// virtual machines by datastore
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join T_RES_VMWARE_VOLUME vv on vv.LOGICAL_DISK_ID = g2ra.resource_id "
				+ " and g2ra.res_type = 265 "
				+ "inner join T_RES_FILESYSTEM fs on (vv.LOGICAL_DISK_ID = fs.LOGICAL_DISK_ID)  "
				+ "inner join T_RES_VMWARE_FILE file on (fs.FILESYSTEM_ID = file.FILESYSTEM_ID)  "
				+ "inner join T_RES_VMWARE_VMDISK vdisk on (file.VMWARE_FILE_ID = vdisk.VMWARE_FILE_ID)  "
				+ "inner join T_RES_VMWARE_VM vm on vm.VM_ID = vdisk.VM_ID  "
				+ "UNION  "
				// volume groups
				+ "select volgrp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_volgroup volgrp on volgrp.volgroup_id = g2ra.resource_id "
				+ " and g2ra.res_type = 248 "
				+ "UNION  "
				// file systems under NAS storage(TRP nas volume)
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_share sh on sh.resource_id = ff.computer_id "
				+ " and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103) "
				+ " and sh.computer_id = share.computer_id "
				+ " and share.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// file systems under NAS storage(TRP nas volume)
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and g2ra.res_type = 12 "
				+ "inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_share sh on sh.resource_id = ff.computer_id "
				+ " and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103) "
				+ " and sh.computer_id = share.computer_id "
				+ " and share.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				// shares(by directly selecting export globalization)
				+ "UNION  "
				+ "select e.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and g2ra.res_type = 12 "
				+ "where e.computer_id not in (select computer_id from t_res_device_personality) "
				// local file systems
				+ "UNION  "
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = f.filesystem_id "
				+ " and share.resource_type = 3 "
				+ "and Year(share.removed_time) <= 1970 " + "where share.computer_id "
				+ "not in (select computer_id from t_res_device_personality) "
				// file systems under NAS storage(TRP file system as NAS resource)
				+ "UNION  "
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_found_filesystem ff on ff.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "where share.computer_id "
				+ "not in (select computer_id from t_res_device_personality)) SRV2GRP "
				+ " ON SRV2GRP.COMPUTER_ID = HOST.COMPUTER_ID WHERE SRV2GRP.GROUP_ID = " + id;
		return sql;
	}

	public static String getGroupToHypervisor(String id)
    {
		String sql = "SELECT DISTINCT HOST.COMPUTER_ID, HOST.PROPAGATED_STATUS, HOST.ACK_STATUS FROM "
				+ " T_RES_HOST HOST "
				+ " JOIN ( "
				// servers and datastores
				+ "select computer_id, g2ra.group_id "
				+ " from t_group2res g2ra "
				+ " inner join t_res_host host on host.computer_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 and host.computer_id in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// volumes
				+ "select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id "
				+ " and g2ra.res_type = 194 "
				+ "inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid "
				+ "and (sv.detectable is null or sv.detectable = 1) "
				+ "and ssluncmp.computer_id in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// virtual machines by virtual machine group
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id "
				+ " and g2ra.res_type = 172 "
				+ "UNION  "
				// virtual machines by hypervisor
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_host h on h.computer_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 " + "inner join t_res_vmware_vm vm on vm.host_id = h.computer_id "
				// virtual machines by NAS storage
				+ " UNION  "
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and (e.detectable is null or e.detectable = 1) "
				+ "and g2ra.res_type = 12 "
				+ "inner join t_res_vmware_vm vm on vm.host_id = e.computer_id "
				// virtual machines by file systems under NAS storage(TRP file system as NAS storage)
				+ " UNION  "
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = f.filesystem_id "
				+ " and share.resource_type = 3 "
				+ "and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_vmware_vm vm on vm.host_id = share.computer_id "
				// datastore
				+ " UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_volume vv on vv.logical_disk_id = g2ra.resource_id "
				+ " and g2ra.res_type = 265 "
				// file systems(NAS storage) under host IP or host name
				+ "UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on (e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 "
				+ "or e.export_id = g2ra.resource_id and g2ra.res_type = 12) "
				+ "inner join t_res_host h on e.computer_id = h.computer_id "
				+ "inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path "
				+ "and (vv.nas_remote_host = h.host_name or vv.nas_remote_host = h.ip_address or "
				+ "h.host_url = vv.nas_remote_host or h.network_name = vv.nas_remote_host) "
				// file systems(NAS storage) under NAS address which NAS address registered on RBAC
				+ "UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on "
				+ "(e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 or e.export_id = g2ra.resource_id and g2ra.res_type = 12) "
				+ "inner join t_res_redundancy r on e.computer_id = r.computer_id and (r.detectable is null or r.detectable=1) "
				+ "inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path and ("
				+ "vv.nas_remote_host = r.ip_address "
				+ "or r.ip_address like CONCAT(vv.nas_remote_host, ',%') "
				+ "or r.ip_address like CONCAT(',%', vv.nas_remote_host) "
				+ "or r.ip_address like CONCAT(',%', CONCAT(vv.nas_remote_host, ',%'))"
				+ "))"
				+ " HYP2GRP "
				+ " ON HYP2GRP.COMPUTER_ID = HOST.COMPUTER_ID WHERE HYP2GRP.GROUP_ID = " + id;
		return sql;
	}

    /**
    * Get group-switch relationships
    */
    public static String getGroupToSwitch(String ids, boolean bSnapshot,
        Calendar startTime, Calendar endTime)
    {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
        {
            bTimeRange = true;
        }

        String sql = "SELECT DISTINCT "
                + " S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME, "
                + " S.PROPAGATED_STATUS, S.ACK_STATUS FROM "
                + " T_RES_CONTROLLER C "
                + " JOIN T_RES_PORT P   " + " ON P.NAME = C.WWN_STR "
                + " JOIN T_VIEW_PORT2PORT"
                + ((bSnapshot) ? "_SNAPSHOT P2P" : " P2P")
                + "    ON P2P.PORT_ID1 = P.PORT_ID "
                + ((bTimeRange) ? joinSnapshotRange("P2P", startTime, endTime) : " ")
                + "  JOIN T_RES_SWITCH2PORT" + ((bSnapshot) ? "_SNAPSHOT S2P" : " S2P")
                + "    ON S2P.PORT_ID = P2P.PORT_ID2"
                + ((bTimeRange) ? getSnapshotRange("S2P") : " ")
                + "  JOIN T_RES_SWITCH" + ((bSnapshot) ? "_SNAPSHOT S" : " S")
                + "    ON S.SWITCH_WWN = S2P.SWITCH_WWN"
                + ((bTimeRange) ? getSnapshotRange("S") : " ")
                + " LEFT JOIN T_RES_FABRIC2SWITCH" + ((bSnapshot) ? "_SNAPSHOT F2S" : " F2S")
                + " ON F2S.SWITCH_WWN=S.SWITCH_WWN "
                + ((bTimeRange) ? getSnapshotRange("F2S") : " ")
                + " LEFT JOIN T_RES_FABRIC" + ((bSnapshot) ? "_SNAPSHOT F" : " F")
                + " ON F2S.FABRIC_WWN=F.FABRIC_WWN "
                + ((bTimeRange) ? getSnapshotRange("F") : " ")
                + " WHERE "
                // Detectable or history
                + " ((S.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND S2P.DETECTABLE = 1)  "
                // RBAC
                + "  OR (f.DETECTABLE = 0 AND s.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND S2P.DETECTABLE = 0)) "
                + " AND "
                // RBAC
                + " C.COMPUTER_ID IN (SELECT COMPUTER_ID FROM "
				// servers and datastores
                + "( select computer_id, g2ra.group_id "
                + " from t_group2res g2ra "
                + " inner join t_res_host host on host.computer_id = g2ra.resource_id "
                + " and g2ra.res_type = 187 and host.os_type not in (28,34,20,24,8,9,10,23,41,42,43,40) "
				+ "UNION  "
				// volumes
				+ "select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id "
				+ " and g2ra.res_type = 194 "
				+ "inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid "
						+ "and (sv.detectable is null or sv.detectable = 1) "
				+ "and ssluncmp.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// virtual machines by virtual machine group
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id "
				+ " and g2ra.res_type = 172 "
				+ "UNION  "
				// virtual machines by hypervisors
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.hypervisor_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 "
				+ "UNION  "
				// virtual machines by datastore
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join T_RES_VMWARE_VOLUME vv on vv.LOGICAL_DISK_ID = g2ra.resource_id "
				+ " and g2ra.res_type = 265 "
				+ "inner join T_RES_FILESYSTEM fs on (vv.LOGICAL_DISK_ID = fs.LOGICAL_DISK_ID)  "
				+ "inner join T_RES_VMWARE_FILE file on (fs.FILESYSTEM_ID = file.FILESYSTEM_ID)  "
				+ "inner join T_RES_VMWARE_VMDISK vdisk on (file.VMWARE_FILE_ID = vdisk.VMWARE_FILE_ID)  "
				+ "inner join T_RES_VMWARE_VM vm on vm.VM_ID = vdisk.VM_ID  "
				+ "UNION  "
				// volume groups
				+ "select volgrp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_volgroup volgrp on volgrp.volgroup_id = g2ra.resource_id "
				+ " and g2ra.res_type = 248 "
				+ "UNION  "
				// file systems under NAS storage(TRP nas volume)
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_share sh on sh.resource_id = ff.computer_id "
				+ " and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103) "
				+ " and sh.computer_id = share.computer_id "
				+ " and share.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// file systems under NAS storage(TRP nas volume)
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and g2ra.res_type = 12 "
				+ "inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_share sh on sh.resource_id = ff.computer_id "
				+ " and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103) "
				+ " and sh.computer_id = share.computer_id "
				+ " and share.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				// shares(by directly selecting export globalization)
				+ "UNION  "
				+ "select e.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and g2ra.res_type = 12 "
				+ "where e.computer_id not in (select computer_id from t_res_device_personality) "
				// local file systems
				+ "UNION  "
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = f.filesystem_id "
				+ " and share.resource_type = 3 "
				+ "and Year(share.removed_time) <= 1970 " + "where share.computer_id "
				+ "not in (select computer_id from t_res_device_personality) "
				// file systems under NAS storage(TRP file system as NAS resource)
				+ "UNION  "
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_found_filesystem ff on ff.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "where share.computer_id "
                + "not in (select computer_id from t_res_device_personality))"
                + " WHERE GROUP_ID IN (" + ids + ")"
                + " UNION "
                + "SELECT COMPUTER_ID FROM "
                // servers and datastores
                + "( select computer_id, g2ra.group_id "
                + " from t_group2res g2ra "
                + " inner join t_res_host host on host.computer_id = g2ra.resource_id "
                + " and g2ra.res_type = 187 and host.computer_id in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// volumes
				+ "select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id "
				+ " and g2ra.res_type = 194 "
				+ "inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid "
				+ "and (sv.detectable is null or sv.detectable = 1) "
				+ "and ssluncmp.computer_id in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// virtual machines by virtual machine group
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id "
				+ " and g2ra.res_type = 172 "
				+ "UNION  "
				// virtual machines by hypervisor
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_host h on h.computer_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 " + "inner join t_res_vmware_vm vm on vm.host_id = h.computer_id "
				// virtual machines by NAS storage
				+ " UNION  "
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and (e.detectable is null or e.detectable = 1) "
				+ "and g2ra.res_type = 12 "
				+ "inner join t_res_vmware_vm vm on vm.host_id = e.computer_id "
				// virtual machines by file systems under NAS storage(TRP file system as NAS storage)
				+ " UNION  "
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = f.filesystem_id "
				+ " and share.resource_type = 3 "
				+ "and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_vmware_vm vm on vm.host_id = share.computer_id "
				// datastore
				+ " UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_volume vv on vv.logical_disk_id = g2ra.resource_id "
				+ " and g2ra.res_type = 265 "
				// file systems(NAS storage) under host IP or host name
				+ "UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on (e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 "
				+ "or e.export_id = g2ra.resource_id and g2ra.res_type = 12) "
				+ "inner join t_res_host h on e.computer_id = h.computer_id "
				+ "inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path "
				+ "and (vv.nas_remote_host = h.host_name or vv.nas_remote_host = h.ip_address or "
				+ "h.host_url = vv.nas_remote_host or h.network_name = vv.nas_remote_host) "
				// file systems(NAS storage) under NAS address which NAS address registered on RBAC
				+ "UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on "
				+ "(e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 or e.export_id = g2ra.resource_id and g2ra.res_type = 12) "
				+ "inner join t_res_redundancy r on e.computer_id = r.computer_id and "
				+ "(r.detectable is null or r.detectable=1) "
				+ "inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path and ("
				+ "vv.nas_remote_host = r.ip_address "
				+ "or r.ip_address like CONCAT(vv.nas_remote_host, ',%') "
				+ "or r.ip_address like CONCAT(',%', vv.nas_remote_host) "
				+ "or r.ip_address like CONCAT(',%', CONCAT(vv.nas_remote_host, ',%')))"
				+ ")"
                + " WHERE GROUP_ID IN (" + ids + "))"

                // switches connected to the subsystems of the volumes in the groups
                + "UNION "
                + "SELECT DISTINCT"
                + "  S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME,"
                + "  S.PROPAGATED_STATUS, S.ACK_STATUS "
                + "FROM"
                + "  T_RES_SWITCH" + ((bSnapshot) ? "_SNAPSHOT S" : " S")
                   + ((bTimeRange) ? joinSnapshotRange("S", startTime, endTime) : " ")
                + "  JOIN T_RES_SWITCH2PORT" + ((bSnapshot) ? "_SNAPSHOT S2P" : " S2P")
                + "    ON S2P.SWITCH_WWN = S.SWITCH_WWN "
                   + ((bTimeRange) ? getSnapshotRange("S2P") : " ")
                + "  JOIN T_VIEW_PORT2PORT" + ((bSnapshot) ? "_SNAPSHOT P2P" : " P2P")
                + "    ON P2P.PORT_ID2 = S2P.PORT_ID "
                   + ((bTimeRange) ? getSnapshotRange("P2P") : " ")
                + "  JOIN T_RES_PORT" + ((bSnapshot) ? "_SNAPSHOT P" : " P")
                + "    ON P.PORT_ID = P2P.PORT_ID1 "
                   + ((bTimeRange) ? getSnapshotRange("P") : " ")
                + " LEFT JOIN T_RES_FABRIC2SWITCH" + ((bSnapshot) ? "_SNAPSHOT F2S" : " F2S")
                + " ON F2S.SWITCH_WWN=S.SWITCH_WWN "
                   + ((bTimeRange) ? getSnapshotRange("F2S") : " ")
                + " LEFT JOIN T_RES_FABRIC" + ((bSnapshot) ? "_SNAPSHOT F" : " F")
                + " ON F2S.FABRIC_WWN=F.FABRIC_WWN "
                   + ((bTimeRange) ? getSnapshotRange("F") : " ")
                + "  JOIN T_RES_STORAGE_VOLUME" + ((bSnapshot) ? "_SNAPSHOT SV" : " SV")
                + "    ON SV.SUBSYSTEM_ID = P.SUBSYSTEM_ID "
                   + ((bTimeRange) ? getSnapshotRange("SV") : " ")
                + "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
                + "  ON VOL2GRP.SVID = SV.SVID AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)"
                + " WHERE "
                // Detectable or history
                + " ((S.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND S2P.DETECTABLE = 1)  "
                // RBAC
                + "  OR (f.DETECTABLE = 0 AND s.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND S2P.DETECTABLE = 0)) "
                + " AND "
                // volumes
                + " VOL2GRP.GROUP_ID IN (" + ids + ")";

        return sql;
    }

    public static String getGroupToSwitchPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }

        String sql = "SELECT DISTINCT  S.SWITCH_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME,  P.NAME_FORMAT, " + UICOLUMN2SQLCOLUMN_MAP.get("SWITCH_PORT:PORT_NUMBER") + " AS PORT_NUMBER, P.INDEX, SB.SLOT,  P.PROPAGATED_STATUS, P.ACK_STATUS FROM  T_RES_PORT P1  JOIN T_RES_CONTROLLER C    ON C.WWN_STR = P1.NAME  JOIN T_VIEW_PORT2PORT" + (bSnapshot ? "_SNAPSHOT P2P" : " P2P") + "    ON (P2P.PORT_ID1 = P1.PORT_ID AND" + "        P2P.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange("P2P", startTime, endTime) : " ") + "  JOIN T_RES_PORT" + (bSnapshot ? "_SNAPSHOT P" : " P") + "    ON P.PORT_ID = P2P.PORT_ID2" + (bTimeRange ? getSnapshotRange("P") : " ") + "  JOIN T_RES_SWITCH2PORT" + (bSnapshot ? "_SNAPSHOT S2P" : " S2P") + "    ON S2P.PORT_ID = P.PORT_ID" + (bTimeRange ? getSnapshotRange("S2P") : " ") + "  JOIN T_RES_SWITCH" + (bSnapshot ? "_SNAPSHOT S" : " S") + "    ON S.SWITCH_WWN = S2P.SWITCH_WWN" + (bTimeRange ? getSnapshotRange("S") : " ") + "  LEFT OUTER JOIN T_RES_BLADE2PORT" + (bSnapshot ? "_SNAPSHOT B2P" : " B2P") + "    ON P.PORT_ID = B2P.PORT_ID" + (bTimeRange ? getSnapshotRange("B2P") : " ") + "  LEFT OUTER JOIN T_RES_SWITCH_BLADE" + (bSnapshot ? "_SNAPSHOT SB" : " SB") + "    ON B2P.SWITCH_BLADE_ID = SB.SWITCH_BLADE_ID " + (bTimeRange ? getSnapshotRange("SB") : " ") + " where " + "C.COMPUTER_ID IN (SELECT COMPUTER_ID FROM " + "( select computer_id, g2ra.group_id  from t_group2res g2ra  inner join t_res_host host on host.computer_id = g2ra.resource_id  and g2ra.res_type = 187 and host.os_type not in (28,34,20,24,8,9,10,23,41,42,43,40) UNION  select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id  and g2ra.res_type = 194 inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid and (sv.detectable is null or sv.detectable = 1) and ssluncmp.computer_id not in (select hypervisor_id from t_res_hypervisor) UNION  select vm.host_id, g2ra.group_id from t_group2res g2ra  inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id  and g2ra.res_type = 172 UNION  select vm.host_id, g2ra.group_id from t_group2res g2ra  inner join t_res_vmware_vm vm on vm.hypervisor_id = g2ra.resource_id  and g2ra.res_type = 187 UNION  select vm.host_id, g2ra.group_id from t_group2res g2ra  inner join T_RES_VMWARE_VOLUME vv on vv.LOGICAL_DISK_ID = g2ra.resource_id  and g2ra.res_type = 265 inner join T_RES_FILESYSTEM fs on (vv.LOGICAL_DISK_ID = fs.LOGICAL_DISK_ID)  inner join T_RES_VMWARE_FILE file on (fs.FILESYSTEM_ID = file.FILESYSTEM_ID)  inner join T_RES_VMWARE_VMDISK vdisk on (file.VMWARE_FILE_ID = vdisk.VMWARE_FILE_ID)  inner join T_RES_VMWARE_VM vm on vm.VM_ID = vdisk.VM_ID  UNION  select volgrp.computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_volgroup volgrp on volgrp.volgroup_id = g2ra.resource_id  and g2ra.res_type = 248 UNION  select share.computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_export e on e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path inner join t_res_share share on share.resource_id = ff.filesystem_id  and share.resource_type = 68 and Year(share.removed_time) <= 1970 inner join t_res_share sh on sh.resource_id = ff.computer_id  and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103)  and sh.computer_id = share.computer_id  and share.computer_id not in (select hypervisor_id from t_res_hypervisor) UNION  select share.computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_export e on e.export_id = g2ra.resource_id and g2ra.res_type = 12 inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path inner join t_res_share share on share.resource_id = ff.filesystem_id  and share.resource_type = 68 and Year(share.removed_time) <= 1970 inner join t_res_share sh on sh.resource_id = ff.computer_id  and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103)  and sh.computer_id = share.computer_id  and share.computer_id not in (select hypervisor_id from t_res_hypervisor) UNION  select e.computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_export e on e.export_id = g2ra.resource_id and g2ra.res_type = 12 where e.computer_id not in (select computer_id from t_res_device_personality) UNION  select share.computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 inner join t_res_share share on share.resource_id = f.filesystem_id  and share.resource_type = 3 and Year(share.removed_time) <= 1970 where share.computer_id not in (select computer_id from t_res_device_personality) UNION  select share.computer_id, g2ra.group_id from t_group2res g2ra  inner join t_found_filesystem ff on ff.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 inner join t_res_share share on share.resource_id = ff.filesystem_id  and share.resource_type = 68 and Year(share.removed_time) <= 1970 where share.computer_id not in (select computer_id from t_res_device_personality))" + " WHERE GROUP_ID IN (" + ids + ")" + " UNION SELECT COMPUTER_ID FROM " + "( select computer_id, g2ra.group_id  from t_group2res g2ra  inner join t_res_host host on host.computer_id = g2ra.resource_id  and g2ra.res_type = 187 and host.computer_id in (select hypervisor_id from t_res_hypervisor) UNION  select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id  and g2ra.res_type = 194 inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid and (sv.detectable is null or sv.detectable = 1) and ssluncmp.computer_id in (select hypervisor_id from t_res_hypervisor) UNION  select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id  and g2ra.res_type = 172 UNION  select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_host h on h.computer_id = g2ra.resource_id  and g2ra.res_type = 187 inner join t_res_vmware_vm vm on vm.host_id = h.computer_id  UNION  select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_export e on e.export_id = g2ra.resource_id and (e.detectable is null or e.detectable = 1) and g2ra.res_type = 12 inner join t_res_vmware_vm vm on vm.host_id = e.computer_id  UNION  select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 inner join t_res_share share on share.resource_id = f.filesystem_id  and share.resource_type = 3 and Year(share.removed_time) <= 1970 inner join t_res_vmware_vm vm on vm.host_id = share.computer_id  UNION  select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_vmware_volume vv on vv.logical_disk_id = g2ra.resource_id  and g2ra.res_type = 265 UNION  select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_export e on (e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 or e.export_id = g2ra.resource_id and g2ra.res_type = 12) inner join t_res_host h on e.computer_id = h.computer_id inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path and (vv.nas_remote_host = h.host_name or vv.nas_remote_host = h.ip_address or h.host_url = vv.nas_remote_host or h.network_name = vv.nas_remote_host) UNION  select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra  inner join t_res_export e on (e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 or e.export_id = g2ra.resource_id and g2ra.res_type = 12) inner join t_res_redundancy r on e.computer_id = r.computer_id and (r.detectable is null or r.detectable=1) inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path and (vv.nas_remote_host = r.ip_address or r.ip_address like CONCAT(vv.nas_remote_host, ',%') or r.ip_address like CONCAT(',%', vv.nas_remote_host) or r.ip_address like CONCAT(',%', CONCAT(vv.nas_remote_host, ',%'))))" + " WHERE GROUP_ID IN (" + ids + "))" + "UNION " + "SELECT DISTINCT" + "  S.SWITCH_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME," + "  P.NAME_FORMAT, " + UICOLUMN2SQLCOLUMN_MAP.get("SWITCH_PORT:PORT_NUMBER") + " AS PORT_NUMBER, P.INDEX, SB.SLOT," + "  P.PROPAGATED_STATUS, P.ACK_STATUS " + "FROM" + "  T_RES_PORT P1" + "  JOIN T_RES_STORAGE_VOLUME SV" + "    ON SV.SUBSYSTEM_ID = P1.SUBSYSTEM_ID " + "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP" + "    ON VOL2GRP.SVID = SV.SVID AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + "  JOIN T_VIEW_PORT2PORT" + (bSnapshot ? "_SNAPSHOT P2P" : " P2P") + "    ON (P2P.PORT_ID1 = P1.PORT_ID AND" + "        P2P.DETECTABLE = 1)" + (bTimeRange ? joinSnapshotRange("P2P", startTime, endTime) : " ") + "  JOIN T_RES_PORT" + (bSnapshot ? "_SNAPSHOT P" : " P") + "    ON P.PORT_ID = P2P.PORT_ID2" + (bTimeRange ? getSnapshotRange("P") : " ") + "  JOIN T_RES_SWITCH2PORT" + (bSnapshot ? "_SNAPSHOT S2P" : " S2P") + "    ON S2P.PORT_ID = P.PORT_ID" + (bTimeRange ? getSnapshotRange("S2P") : " ") + "  JOIN T_RES_SWITCH" + (bSnapshot ? "_SNAPSHOT S" : " S") + "    ON S.SWITCH_WWN = S2P.SWITCH_WWN" + (bTimeRange ? getSnapshotRange("S") : " ") + "  LEFT OUTER JOIN T_RES_BLADE2PORT" + (bSnapshot ? "_SNAPSHOT B2P" : " B2P") + "    ON P.PORT_ID = B2P.PORT_ID" + (bTimeRange ? getSnapshotRange("B2P") : " ") + "  LEFT OUTER JOIN T_RES_SWITCH_BLADE" + (bSnapshot ? "_SNAPSHOT SB" : " SB") + "    ON B2P.SWITCH_BLADE_ID = SB.SWITCH_BLADE_ID " + (bTimeRange ? getSnapshotRange("SB") : " ") + " where " + "VOL2GRP.GROUP_ID IN (" + ids + ")";
        String filterClause = getFilterClause(filterMap, "SWITCH_PORT", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql = sql + "AND " + filterClause + " ";
        }

        return sql;
    }

    public static String getGroupToSubsystemPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null) {
            bTimeRange = true;
        }

        boolean matchSnapRange = bSnapshot && !bTimeRange;
        boolean isFilterNeeded = false;
        String filterClause = getFilterClause(filterMap, "SUBSYSTEM_PORT", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            isFilterNeeded = true;
        }

        String sql = "SELECT   P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT,  P.PROPAGATED_STATUS, P.ACK_STATUS, P.DEVICE_ID, R.DISPLAY_NAME AS NODE_NAME, P.PORT_NUMBER " + maxSSId("P", bSnapshot)[0] + "FROM" + "  T_RES_PORT" + (bSnapshot ? "_SNAPSHOT P " : " P ") + (bTimeRange ? joinSnapshotRange("P", startTime, endTime) : " ") + (isFilterNeeded ? " JOIN T_RES_STORAGE_SUBSYSTEM" + (bSnapshot ? "_SNAPSHOT S " : " S ") + "  ON P.SUBSYSTEM_ID = S.SUBSYSTEM_ID " + detectable("S", bSnapshot) + (bTimeRange ? getSnapshotRange("S") : " ") + (matchSnapRange ? " AND " + genSnapshotQuery("P", "S") + " " : "") : " ") + "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") + "    ON SV.SUBSYSTEM_ID = P.SUBSYSTEM_ID " + (bTimeRange ? getSnapshotRange("SV") : " ") + "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP" + "    ON VOL2GRP.SVID = SV.SVID AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)" + " LEFT OUTER JOIN T_RES_PORT2REDUNDANCY" + (bSnapshot ? "_SNAPSHOT P2R " : " P2R ") + "  ON P.PORT_ID=P2R.PORT_ID " + (bTimeRange ? getSnapshotRange("P2R") : " ") + (matchSnapRange ? " AND " + genSnapshotQuery("P", "P2R") + " " : "") + " LEFT OUTER JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R " : " R ") + "  ON R.REDUNDANCY_ID=P2R.REDUNDANCY_ID " + detectable("R", bSnapshot) + (bTimeRange ? getSnapshotRange("R") : " ") + (matchSnapRange ? " AND " + genSnapshotQuery("R", "P2R") + " " : "") + joinToSM("P", "P.SUBSYSTEM_ID", new int[]{1, 7}, bSnapshot) + " WHERE VOL2GRP.GROUP_ID IN (" + ids + ") " + detectable("P", bSnapshot);
        if (isFilterNeeded) {
            sql = sql + "AND " + filterClause + " ";
        }

        sql = sql + (bSnapshot ? "GROUP BY P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.NAME_FORMAT, P.PROPAGATED_STATUS, P.ACK_STATUS, " + UICOLUMN2SQLGROUPBY_MAP.get("SUBSYSTEM_PORT:DISPLAY_NAME") : " ") + maxSSId("P", bSnapshot)[1];
        return sql;
    }

    // Builds the query that returns FABRIC_ID, PROPAGATED_STATUS and ACK_STATUS of the fabrics
    // related to the given resource groups, both through their hosts and through their volumes.
    // @param ids - placed as is inside the "GROUP_ID IN (...)" clauses; this method adds the closing parentheses
    public static String getGroupToFabric(String ids) {
        String sql = new StringBuilder()
            .append("SELECT DISTINCT")
            .append("  F.FABRIC_ID,")
            .append("  F.PROPAGATED_STATUS, F.ACK_STATUS ")
            .append("FROM")
            .append("  T_RES_CONTROLLER C")
            .append("  JOIN T_RES_PORT P")
            .append("    ON P.NAME = C.WWN_STR")
            .append("  JOIN T_VIEW_PORT2PORT P2P")
            .append("    ON P2P.PORT_ID1 = P.PORT_ID ")
            .append("  JOIN T_RES_SWITCH2PORT S2P")
            .append("    ON S2P.PORT_ID = P2P.PORT_ID2")
            .append("  JOIN T_RES_SWITCH S")
            .append("    ON S.SWITCH_WWN = S2P.SWITCH_WWN")
            .append(" JOIN T_RES_FABRIC2SWITCH F2S ON F2S.SWITCH_WWN=S.SWITCH_WWN ")
            .append(" JOIN T_RES_FABRIC F ON F2S.FABRIC_WWN=F.FABRIC_WWN ")
            .append(" WHERE ")
            .append(" ((S.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND S2P.DETECTABLE = 1) ")
            .append("   OR (f.DETECTABLE = 0 AND s.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND S2P.DETECTABLE = 0)) ")
            .append(" AND ")
            .append(" C.COMPUTER_ID IN (")
            .append("SELECT COMPUTER_ID FROM ( ")
            .append("select computer_id, ")
            .append("g2ra.group_id  from t_group2res g2ra ")
            .append(" inner join t_res_host host on host.computer_id = g2ra.resource_id ")
            .append(" and g2ra.res_type = 187 and host.os_type not in (28,34,20,24,8,9,10,23,41,42,43,40")
            .append(")")
            .append(" UNION ")
            .append(" select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id ")
            .append(" and g2ra.res_type = 194 inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid and (sv.detectable is null or sv.detectable = 1) and ssluncmp.computer_id not in (select hypervisor_id from t_res_hypervisor)")
            .append(" UNION ")
            .append(" select vm.host_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id ")
            .append(" and g2ra.res_type = 172")
            .append(" UNION ")
            .append(" select vm.host_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_vmware_vm vm on vm.hypervisor_id = g2ra.resource_id ")
            .append(" and g2ra.res_type = 187")
            // hosts of the virtual machines whose disks lie on the group's VMware volumes
            .append(" UNION ")
            .append(" select vm.host_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join T_RES_VMWARE_VOLUME vv on vv.LOGICAL_DISK_ID = g2ra.resource_id ")
            .append(" and g2ra.res_type = 265 inner join T_RES_FILESYSTEM fs on (vv.LOGICAL_DISK_ID = fs.LOGICAL_DISK_ID) ")
            .append(" inner join T_RES_VMWARE_FILE file on (fs.FILESYSTEM_ID = file.FILESYSTEM_ID) ")
            .append(" inner join T_RES_VMWARE_VMDISK vdisk on (file.VMWARE_FILE_ID = vdisk.VMWARE_FILE_ID) ")
            .append(" inner join T_RES_VMWARE_VM vm on vm.VM_ID = vdisk.VM_ID ")
            .append(" UNION ")
            .append(" select volgrp.computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_volgroup volgrp on volgrp.volgroup_id = g2ra.resource_id ")
            .append(" and g2ra.res_type = 248")
            .append(" UNION ")
            .append(" select share.computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_export e on e.filesystem_id = g2ra.resource_id")
            .append(" and g2ra.res_type = 3 inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path inner join t_res_share share on share.resource_id = ff.filesystem_id ")
            .append(" and share.resource_type = 68 and Year(share.removed_time) <= 1970 inner join t_res_share sh on sh.resource_id = ff.computer_id ")
            .append(" and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103) ")
            .append(" and sh.computer_id = share.computer_id ")
            .append(" and share.computer_id not in (select hypervisor_id from t_res_hypervisor)")
            .append(" UNION ")
            .append(" select share.computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_export e on e.export_id = g2ra.resource_id")
            .append(" and g2ra.res_type = 12 inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path inner join t_res_share share on share.resource_id = ff.filesystem_id ")
            .append(" and share.resource_type = 68 and Year(share.removed_time) <= 1970 inner join t_res_share sh on sh.resource_id = ff.computer_id ")
            .append(" and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103) ")
            .append(" and sh.computer_id = share.computer_id ")
            .append(" and share.computer_id not in (select hypervisor_id from t_res_hypervisor)")

            .append(" UNION ")
            .append(" select e.computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_export e on e.export_id = g2ra.resource_id")
            .append(" and g2ra.res_type = 12 where e.computer_id not in (select computer_id from t_res_device_personality)")
            .append(" UNION ")
            .append(" select share.computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id")
            .append(" and g2ra.res_type = 3 inner join t_res_share share on share.resource_id = f.filesystem_id ")
            .append(" and share.resource_type = 3 and Year(share.removed_time) <= 1970 where share.computer_id not in (select computer_id from t_res_device_personality)")
            .append(" UNION ")
            .append(" select share.computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_found_filesystem ff on ff.filesystem_id = g2ra.resource_id")
            .append(" and g2ra.res_type = 3 inner join t_res_share share on share.resource_id = ff.filesystem_id ")
            .append(" and share.resource_type = 68 and Year(share.removed_time) <= 1970 where share.computer_id not in (select computer_id from t_res_device_personality)) ")
            .append("WHERE GROUP_ID IN (")
            .append(ids)
            .append(")")

            // hypervisors related to the groups
            .append(" UNION ")
            .append("SELECT COMPUTER_ID FROM ")
            .append("( select computer_id, ")
            .append("g2ra.group_id  from t_group2res g2ra ")
            .append(" inner join t_res_host host on host.computer_id = g2ra.resource_id ")
            .append(" and g2ra.res_type = 187 and host.computer_id in (select hypervisor_id from t_res_hypervisor)")
            .append(" UNION ")
            .append(" select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id ")
            .append(" and g2ra.res_type = 194 inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid and (sv.detectable is null or sv.detectable = 1) and ssluncmp.computer_id in (select hypervisor_id from t_res_hypervisor)")
            .append(" UNION ")
            .append(" select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id ")
            .append(" and g2ra.res_type = 172")
            .append(" UNION ")
            .append(" select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_host h on h.computer_id = g2ra.resource_id ")
            .append(" and g2ra.res_type = 187 inner join t_res_vmware_vm vm on vm.host_id = h.computer_id ")
            // NFS exports of a resource group
            .append(" UNION ")
            .append(" select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_export e on e.export_id = g2ra.resource_id")
            .append(" and (e.detectable is null or e.detectable = 1) and g2ra.res_type = 12 inner join t_res_vmware_vm vm on vm.host_id = e.computer_id ")
            // shares of a resource group
            .append(" UNION ")
            .append(" select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id")
            .append(" and g2ra.res_type = 3 inner join t_res_share share on share.resource_id = f.filesystem_id ")
            .append(" and share.resource_type = 3 and Year(share.removed_time) <= 1970 inner join t_res_vmware_vm vm on vm.host_id = share.computer_id ")
            // VMware volumes of a resource group
            .append(" UNION ")
            .append(" select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_vmware_volume vv on vv.logical_disk_id = g2ra.resource_id ")
            .append(" and g2ra.res_type = 265")
            // NFS exports and filesystems of a resource group mounted by a VMware hypervisor
            .append(" UNION ")
            .append(" select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_export e on (e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 or e.export_id = g2ra.resource_id and g2ra.res_type = 12) inner join t_res_host h on e.computer_id = h.computer_id inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path and (vv.nas_remote_host = h.host_name or vv.nas_remote_host = h.ip_address or h.host_url = vv.nas_remote_host or h.network_name = vv.nas_remote_host)")
            .append(" UNION ")
            .append(" select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra ")
            .append(" inner join t_res_export e on (e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 or e.export_id = g2ra.resource_id and g2ra.res_type = 12) inner join t_res_redundancy r on e.computer_id = r.computer_id and (r.detectable is null or r.detectable=1) inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path and (vv.nas_remote_host = r.ip_address or r.ip_address like CONCAT(vv.nas_remote_host, ',%') or r.ip_address like CONCAT(',%', vv.nas_remote_host) or r.ip_address like CONCAT(',%', CONCAT(vv.nas_remote_host, ',%'))))")
            .append(" WHERE GROUP_ID IN (")
            .append(ids)
            .append("))")

            // fabrics reached through the storage volumes of the groups
            .append("UNION ")
            .append("SELECT DISTINCT")
            .append("  F.FABRIC_ID,")
            .append("  F.PROPAGATED_STATUS, F.ACK_STATUS ")
            .append("FROM")
            .append("  T_RES_SWITCH S")
            .append("  JOIN T_RES_SWITCH2PORT S2P")
            .append("    ON S2P.SWITCH_WWN = S.SWITCH_WWN ")
            .append("  JOIN T_VIEW_PORT2PORT P2P")
            .append("    ON P2P.PORT_ID2 = S2P.PORT_ID ")
            .append("  JOIN T_RES_PORT P")
            .append("    ON P.PORT_ID = P2P.PORT_ID1 ")
            .append("  JOIN T_RES_FABRIC2SWITCH F2S")
            .append(" ON F2S.SWITCH_WWN=S.SWITCH_WWN ")
            .append(" JOIN T_RES_FABRIC F")
            .append(" ON F2S.FABRIC_WWN=F.FABRIC_WWN ")
            .append("  JOIN T_RES_STORAGE_VOLUME SV")
            .append("    ON SV.SUBSYSTEM_ID = P.SUBSYSTEM_ID ")
            .append("  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP")
            .append("  ON VOL2GRP.SVID = SV.SVID AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)")
            .append(" WHERE ")
            .append(" ((S.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND S2P.DETECTABLE = 1)  ")
            .append("  OR (f.DETECTABLE = 0 AND s.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND S2P.DETECTABLE = 0)) ")
            .append(" AND ")
            .append(" VOL2GRP.GROUP_ID IN (")
            .append(ids)
            .append(")")
            .toString();

        return sql;
    }

}
