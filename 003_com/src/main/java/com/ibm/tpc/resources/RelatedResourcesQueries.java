package com.ibm.tpc.resources;

import com.ibm.tpc.perf.identifier.ComponentId;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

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

}
