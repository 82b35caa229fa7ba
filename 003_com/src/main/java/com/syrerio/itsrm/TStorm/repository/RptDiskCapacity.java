/*
 * Builds the data for the disk capacity reports. getReportData picks one SQL text by report type
 * and subtype, runs it, and turns each result row into a RespFSspace node linked behind an empty
 * head node. Subsystem reports (type 72, subtypes 77 and 146) also run three prepared sums per row
 * through getUseable, getFCTargetTotal and getSRMKnown, and by-disk rows (subtype 27) get their
 * names, serials and flags worked out in Java. The network wide row (subtype 15) is recomputed by
 * getNetworkValues after the main query, and rows pass a ReportFilter when column filters exist.
 * setResources runs first because it can replace the request's selection with a group's
 * subsystems.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResVendorModel;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// Supplies the GUI with the data for the disk capacity reports
// (computers, computer groups, clusters, domains, network wide,
// disks and storage subsystems).

public class RptDiskCapacity extends com.syrerio.itsrm.TStorm.repository.RepositoryAccess
    implements com.syrerio.itsrm.TStorm.repository.GuiDataProvider {
    /**
     * Holds the main report SQL. The switch in getReportData and the two by-disk query builders
     * append to this one buffer, and its text is prepared once building ends.
     */
    private StringBuffer buf = new StringBuffer(2000);
    /**
     * The request of the current getReportData call. createByDiskQuery, createByDiskDrillDownQuery
     * and getComputerNames read it, so getReportData stores it before calling any of them.
     */
    private com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq grr;
    /**
     * Sum statements that run once per row for subsystem reports. They are prepared with either
     * the single-subsystem SQL or the group SQL, bound with each row's id, and closed in
     * getReportData's finally block.
     */
    private PreparedStatement subsysUseable;
    private PreparedStatement subsysSRM;
    private PreparedStatement subsysFCTarget;
    /**
     * Localized label that getComputerNames puts on the network wide row as its name.
     */
    private static final String NETWORK = com.syrerio.itsrm.xmsg.MessageLog.
        getMessageNoID("STG5048L");
    private TResVendorModel vmAccessor = null;
    /**
     * Start times and running totals in milliseconds. getReportData writes them to the trace log
     * when it ends.
     */
    private long countTimeReportStart = 0L;
    private long countTimeFilterStart = 0L;
    private long countTimeFilterTotal = 0L;
    private long countTimeInitFilterStart = 0L;
    private long countTimeInitFilterTotal = 0L;
    private long countTimeInFilterStart = 0L;
    private long countTimeInFilterTotal = 0L;

    /**
     * Passes the connection to the base class, sets tableName and opens a TResVendorModel on the
     * same connection.
     */
    public RptDiskCapacity(Connection dbc) {
        super(dbc);
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                       getName(), "RptDiskCapacity", "dbc");
        }
        this.tableName = "t_stat_disk+";
        this.vmAccessor = new TResVendorModel(dbc);
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .exit(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                      getName(), "RptDiskCapacity");
        }
        }

    /**
     * Kept in quotes so the SQL compares against a character literal: statistic_type is matched as
     * '3' and in_active as '1'.
     */
    private static final String MOST_RECENT = "'" +
        Integer.toString(3) + "'";
    private static final String IN_ACTIVE = "'" +
        Integer.toString(1) +
        "'";
    /**
     * Resource type codes put into the SQL without quotes. HARD_DISK picks the disk shares out of
     * t_res_share.
     */
    private static final String LOGICAL_DISK = Integer.toString(11);
    private static final String HARD_DISK = Integer.toString(10);
    /**
     * Appended right after a table alias and a dot, so it tests os_type of that table. Hosts whose
     * os_type is one of the listed codes are left out.
     */
    private static final String REMOVE_AGENTLESS_SERVERS = " os_type not in (46, 47, 48, 49, 50, 51) ";
    /**
     * Host disk rows for the by-disk report, in 22 columns in the order subtype 27 decodes them.
     * These are computer id, disk id, a NULL name (getPathName fills it later), capacity and free
     * space, and the two defect counts. Then come vendor and model by subquery, the two serials,
     * flags, os type, the virtual flag, and isfc (1 when any accessing controller has type 5 or
     * 6). Last are subsystem type, detectable (999 when null), removal time, a constant 0, and the
     * solid-state and encryption flags.
     */
    private static final String DISK_SELECT = " s.computer_id, h.disk_id," +
        " CAST(NULL AS CHARACTER)" +
        ", h.capacity," +
        " h.free_space, h.primary_defects, h.grown_defects," +
        " (select vendor_name from t_res_vendor where vendor_id = dev.vendor_id)," +
        " (select model_name from t_res_model where model_id = dev.model_id)," +
        " dev.serial_number, dev.subsystem_serial_number," +
        " dev.flags, r.os_type, " + com.syrerio.itsrm.common.VMWareRptUtilities.
        isVirtualQuery("r.computer_id") +
        ", (case when (select count(*) from t_res_dev_access da, t_res_controller ctlr " +
        "  where da.device_id = h.disk_id " +
        "  and da.controller_id = ctlr.controller_id " +
        "  and (ctlr.controller_type = 5" +
        "       or ctlr.controller_type = 6" +
        "  )) > 0 then 1 else 0 end) isfc, dev.storage_system_type, " +
        " case when dev.detectable is not null " +
        " then dev.detectable else 999 end detectable, " +
        " s.removed_time, 0" + ", " +
        " dev.is_solid_state, dev.is_encryptable, dev.is_encrypted " +
        " from t_res_share s, t_stat_disk_hist h, t_res_physical_volume dev, t_res_host r" +
        " where s.computer_id = r.computer_id" +
        " and h.disk_id = dev.physical_volume_id" +
        " and h.statistic_type = " + MOST_RECENT + " and dev.device_type = 0" +
        " and s.resource_id = h.disk_id" + " and s.resource_type = " +
        HARD_DISK + " and r." + REMOVE_AGENTLESS_SERVERS;

    /**
     * Uses the same 22 columns for type 'N' logical disks on a host that is linked to a storage
     * subsystem. The serial column holds ld.UID and the subsystem serial is empty. Flags are -3
     * when the subsystem's os_type is 44 and 0 otherwise, while isfc, subsystem type and the three
     * drive flags are all 0.
     */
    private static final String SONAS_NSD_SELECT = " s.computer_id, h.disk_id," +
        " CAST(NULL AS CHARACTER)" +
        ", h.capacity," +
        " h.free_space, h.primary_defects, h.grown_defects," +
        " (select vendor_name from t_res_vendor where vendor_id = 0)," +
        " (select model_name from t_res_model where model_id = 0)," +
        " ld.UID, '', case when ss.os_type = 44" +
        " then -3 else 0 end, r.os_type, " +
        com.syrerio.itsrm.common.VMWareRptUtilities.isVirtualQuery(
            "r.computer_id") + ", " +
        "(0) isfc, 0" +
        ", case when ld.detectable is not null " +
        " then ld.detectable else 999 end detectable, " +
        " s.removed_time, 0" +
        ", " +
        " 0, 0, 0 " +
        " from t_res_share s, t_stat_disk_hist h, t_res_logical_disk ld, t_res_host r," +
        " t_res_volgroup vg, t_res_device_personality p, t_res_storage_subsystem ss" +
        " where s.computer_id = r.computer_id" + " and r.computer_id = p.computer_id" +
        " and p.subsystem_id = ss.subsystem_id" +
        " and h.disk_id = ld.logical_disk_id " +
        " and h.statistic_type = " + MOST_RECENT + " and s.resource_id = h.disk_id" +
        " and s.resource_type = " + HARD_DISK +
        " and ld.volgroup_id = vg.volgroup_id" +
        " and vg.computer_id = r.computer_id" +
        " and ld.logical_disk_type = 'N'";
    /**
     * Disks inside storage subsystems. The first column is the subsystem id, not a computer id,
     * and the name comes from display_name. Constant columns (virtual 0, isfc -1, subsystem type
     * 0, a fixed timestamp, is_virtual 0) keep the row aligned with DISK_SELECT in the union.
     */
    private static final String SS_DISK_SELECT = " dev.subsystem_id, h.disk_id," +
        " dev.display_name" +
        ", h.capacity," +
        " h.free_space, h.primary_defects, h.grown_defects," +
        " (select vendor_name from t_res_vendor where vendor_id = dev.vendor_id)," +
        " (select model_name from t_res_model where model_id = dev.model_id)," +
        " dev.serial_number, dev.subsystem_serial_number," +
        " dev.flags, r.os_type," +
        " 0, -1, 0," +
        " dev.detectable, '1969-12-31-16.00.00.000000', 0, " +
        " dev.is_solid_state, dev.is_encryptable, dev.is_encrypted " +
        " from t_stat_disk_hist h, " +
        " t_res_physical_volume dev, t_res_storage_subsystem r" +
        " where h.disk_id = dev.physical_volume_id and r.subsystem_id = dev.subsystem_id" +
        " and h.statistic_type = " + MOST_RECENT;

    /**
     * Physical volumes of subsystems whose type matches either LIKE pattern and that have no row
     * in t_stat_disk. With no statistics row, capacity comes from the volume, free space and both
     * defect counts are -1, and flags are -2.
     */
    private static final String INTERNAL_DISK_SELECT = " dev.subsystem_id, dev.physical_volume_id, dev.display_name" +
        ", dev.capacity, -1, -1, -1," +
        " (select vendor_name from t_res_vendor where vendor_id = dev.vendor_id), (select model_name from t_res_model where model_id = dev.model_id), dev.serial_number, dev.subsystem_serial_number,-2, r.os_type" +
        ", 0, -1, 26" +
        ", 1, '1969-12-31-16.00.00.000000',0 , dev.is_solid_state, dev.is_encryptable, dev.is_encrypted " +
        " from t_res_physical_volume dev, t_res_storage_subsystem r" +
        " where r.subsystem_id = dev.subsystem_id and dev.physical_volume_id not in (select disk_id from t_stat_disk)" +
        " and (r.type like '%SVC%' or r.type like '%Storwize%')";

    /**
     * Virtual storage extents, each joined to its latest statistics and its subsystem. The drive
     * flags come from a DISTINCT derived table that maps each extent to its physical volumes. The
     * where clause tests h.statistic_type, so only extents that have a latest-statistics row come
     * back.
     */
    private static final String SVC_DISK_SELECT = " dev.subsystem_id, h.disk_id," +
        " dev.element_name" +
        ", h.capacity," +
        " h.free_space, h.primary_defects, h.grown_defects," +
        " (select vendor_name from t_res_vendor where vendor_id = r.vendor_id)," +
        "(select model_name from t_res_model where model_id = r.model_id)," +
        "dev.serial_number, '', pv.flags," +
        "r.os_type, 0, -1, 26" +
        ", 1, '1969-12-31-16.00.00.000000', " +
        "dev.is_virtual , pv.is_solid_state, pv.is_encryptable, pv.is_encrypted " +
        "from t_res_storage_extent dev " +
        "LEFT OUTER JOIN  t_stat_disk_hist h ON h.disk_id = dev.storage_extent_id " +
        "LEFT OUTER JOIN  t_res_storage_subsystem r ON dev.subsystem_id = r.subsystem_id " +
        "LEFT OUTER JOIN  (select DISTINCT pv2e.storage_extent_id, is_encrypted, is_encryptable, is_solid_state, flags  " +
        "\t\tfrom t_res_physical_volume pv, t_res_physicalvolume2extent pv2e  " +
        "\t\twhere pv.physical_volume_id = pv2e.physical_volume_id ) " +
        " pv on dev.storage_extent_id = pv.storage_extent_id " +
        " where dev.is_virtual = 1 and " +
        " h.statistic_type = " + MOST_RECENT;

    /**
     * One row per block-storage subsystem, with its aggregates taken from t_view_ss_aggrinfo. The
     * name is user_provided_name when that is set and not empty, otherwise display_name, and a
     * null disk count becomes 0. The column order matches the decoding used for subtype 77 and
     * report type 72.
     */
    private static final String SUBSYSTEM_PROBED_SELECT = " d.subsystem_id, " +
        " case when d.user_provided_name is not null " +
        " and d.user_provided_name not in ''  " +
        "then d.user_provided_name else d.display_name end display_name" +
        ", d.os_type, " +
        " case when v.n_disks is NULL then 0 else v.n_disks end , v.disk_capacity," +
        " v.physical_disk_capacity, v.disk_freespace, v.n_luns," +
        " v.lun_capacity, v.backend_capacity, v.overhead," +
        " d.vg_capacity, d.vg_freespace, d.dg_freespace, d.cache," +
        " vendor.vendor_name," +
        " model.model_name," +
        " d.name," +
        " d.code_level," +
        " v.lgldisk_assigned_capacity," +
        " v.lun_capacity_zos, " +
        " d.vg_real_configured_space, d.vg_real_free_space " +
        " from t_res_storage_subsystem d, t_view_ss_aggrinfo v, t_res_device_personality dp, " +
        " t_res_vendor vendor, t_res_model model " +
        " where d.subsystem_id = v.subsystem_id " +
        " and d.subsystem_id = dp.subsystem_id and dp.is_block_storage = '1'" +
        " and d.vendor_id = vendor.vendor_id and d.model_id = model.model_id ";

    /**
     * Sums the same aggregates per group. The text ends after "from t_view_ss_aggrinfo v,", so the
     * caller must append the derived table tmp and its join on subsystem_id. It has no os type,
     * vendor, model, name or code level columns, which is why subtype 146 skips those reads.
     */
    private static final String SUBSYSTEM_GROUP_SELECT = " tmp.group_id, tmp.creator, tmp.name," +
        " sum(case when v.n_disks is NULL then 0 else v.n_disks end), "
        + " sum(v.disk_capacity), sum(v.physical_disk_capacity), "
        + " sum(v.disk_freespace), sum(v.n_luns), sum(v.lun_capacity), "
        + " sum(v.backend_capacity), sum(v.overhead), "
        + " sum(tmp.vg_capacity), sum(tmp.vg_freespace), sum(tmp.dg_freespace),"
        +
            " sum(tmp.cache), " + " sum(v.lgldisk_assigned_capacity)," +
            " sum(v.lun_capacity_zos), " +
            " sum(tmp.vg_real_configured_space), sum(tmp.vg_real_free_space) " +
            " from t_view_ss_aggrinfo v,";
    /**
     * Capacity of non-snapshot volumes (snap_source_id below 0, not vcmdb, detectable, capacity
     * not negative) whose copy_relationship is 2 or 3. It covers the one subsystem whose id is
     * bound to the placeholder.
     */
    private static final String SUBSYS_FCTARGET = " select sum(l.capacity) from t_res_storage_volume l where l.snap_source_id < 0 " +
        " and l.is_vcmdb = '0' and l.detectable = 1 and l.capacity >= 0 and (l.copy_relationship = 2" +
        " or l.copy_relationship = 3" +
        " )" + " and l.subsystem_id = ?";
    /**
     * Same sum taken over every subsystem that t_group2res links to the bound group id.
     */
    private static final String SUBSYS_FCTARGET_FOR_GROUP =  " select sum(l.capacity) from t_res_storage_volume l where l.snap_source_id < 0 " +
        " and l.is_vcmdb = '0' and l.detectable = 1 and l.capacity >= 0 and ( l.copy_relationship = 2" +
        " or l.copy_relationship = 3" +
        " ) and l.subsystem_id in " +
        "( select distinct g2r.resource_id from t_group2res g2r " +
        " where g2r.group_id = ?)";

    /**
     * The same volume filter as SUBSYS_FCTARGET, but it excludes copy relationships 2 and 3 and
     * replication_mode '2'. getUseable stores the result in fs_capacity.
     */
    private static final String SUBSYS_USABLE = " select sum(l.capacity) from t_res_storage_volume l where l.snap_source_id < 0 " +
        " and l.is_vcmdb = '0' and l.detectable = 1 and l.capacity >= 0 and l.replication_mode <> '2" +
        "' and l.copy_relationship <> 2" +
        " and l.copy_relationship <> 3" +
        " and l.subsystem_id = ?";
    /**
     * Group form of SUBSYS_USABLE, where the placeholder takes the group id.
     */
    private static final String SUBSYS_USABLE_FOR_GROUP = " select sum(l.capacity) from t_res_storage_volume l where l.snap_source_id < 0 " +
        " and l.is_vcmdb = '0' and l.detectable = 1 and l.capacity >= 0 and l.replication_mode <> '2" +
        "' and l.copy_relationship <> 2" +
        " and l.copy_relationship <> 3" +
        " and l.subsystem_id in " +
        "( select distinct g2r.resource_id from t_group2res g2r " +
        " where g2r.group_id = ?)";
    /**
     * Union of two sets of (id, capacity) pairs for one subsystem. The first is host disks on
     * non-virtual computers with current shares, matched to its volumes through
     * t_res_view_ssluncmp. The second is its volumes that map to a storage extent through
     * mdisk_id. UNION drops any pair that appears in both sets before the sum, and both
     * placeholders take the same subsystem id.
     */
    private static final String SUBSYS_SRM = " select sum(l.capacity) from " +
        " (select distinct d.disk_id, d.capacity " +
        " from t_res_storage_volume sv1, t_res_view_ssluncmp corr, t_stat_disk d, t_res_share sh " +
        " where sv1.svid = corr.svid " +
        " and d.disk_id = corr.physical_volume_id " +
        " and d.capacity >= 0 " +
        " and sh.resource_id = d.disk_id " +
        " and year(sh.removed_time) <= 1970 " +
        " and sh.resource_type = " +
        HARD_DISK +
        "  and " + com.syrerio.itsrm.common.VMWareRptUtilities.isVirtualQuery("sh.computer_id") + " = 0" +
        "  and sv1.subsystem_id = ?" +
        "  union " +
        "  select distinct sv2.svid as disk_id, sv2.capacity" +
        "  from t_res_storage_volume sv2, t_res_storage_extent ext" +
        "  where sv2.detectable = 1 and sv2.capacity >=0" +
        "  and sv2.mdisk_id = ext.storage_extent_id" +
        "  and sv2.mdisk_id is not null and sv2.mdisk_id > 0" +
        "  and sv2.subsystem_id = ?" +
        ") l";

    /**
     * Group form of SUBSYS_SRM. Its first half has no share or virtual-computer filter, and both
     * placeholders take the group id.
     */
    private static final String SUBSYS_SRM_FOR_GROUP = " select sum(l.capacity) from " +
        " (select distinct d.disk_id, d.capacity " +
        " from t_res_storage_volume l, t_res_view_ssluncmp corr, t_stat_disk d " +
        " where l.svid = corr.svid " +
        " and d.disk_id = corr.physical_volume_id " +
        " and d.capacity >= 0 " +
        " and l.subsystem_id in " +
        "(  select distinct g2r.resource_id from t_group2res g2r " +
        "  where g2r.group_id = ?)" +
        "  union " +
        "  select distinct svid as disk_id, capacity" +
        "  from t_res_storage_volume " +
        " where detectable = 1 and capacity >=0 " +
        " and mdisk_id is not null and mdisk_id > 0 " +
        " and subsystem_id in " +
        "(  select distinct g2r.resource_id from t_group2res g2r " +
        "  where g2r.group_id = ?)) l";

    /**
     * Leading id, creator and name columns for the grouped reports. Computers get a blank creator
     * and a constant name, which getComputerNames can replace. The network row uses id -3.
     */
    private static final String COMPUTER_LIST = " g.computer_id, ' ', '2'";
    private static final String COMPUTER_GROUP_LIST = " g.group_id, g.creator, g.name";
    private static final String DOMAIN_LIST = " d.domain_id, ' ', d.name";
    private static final String NETWORK_LIST = " -3, ' ', 'network wide'";


    /**
     * Eight sums per computer, in the order decoded for subtypes 12, 82 and 13: capacity and free
     * space in total, for owned disks, for non-FC disks (isfc 0) and for FC disks. Negative
     * capacity counts as 0. owned is 0 when device_type is 5 or when a controller on this computer
     * has an access with in_active '1'; otherwise it is 1. Example: a disk with capacity 100, free
     * 40, isfc 1 and owned 1 adds to the total, owned and FC sums only.
     */
    private static final String SELECT_COMPSUM_FROM =
        ", sum(case when g.capacity > 0 then g.capacity else 0 end)" +
        " , sum(case when g.free_space >= 0 then g.free_space else 0 end)" +
        " , sum(case when owned > 0 then" +
        " (case when g.capacity > 0 then g.capacity else 0 end) else 0 end)" +
        " , sum(case when owned > 0 then" +
        " (case when g.free_space > 0 then g.free_space else 0 end) else 0 end)" +
        " , sum(case when isfc = 0 then" +
        " (case when g.capacity > 0 then g.capacity else 0 end) else 0 end)" +
        " , sum(case when isfc = 0 then" +
        " (case when g.free_space > 0 then g.free_space else 0 end) else 0 end)" +
        " , sum(case when isfc > 0 then" +
        " (case when g.capacity > 0 then g.capacity else 0 end) else 0 end)" +
        " , sum(case when isfc > 0 then" +
        " (case when g.free_space > 0 then g.free_space else 0 end) else 0 end) " +
        " from " +
        " (select distinct sh.computer_id, d.disk_id, d.capacity, d.free_space, " +
        " (case when (select count(*) from t_res_dev_access da, t_res_controller ctlr " +
        "  where da.device_id = d.disk_id " +
        "  and da.controller_id = ctlr.controller_id " +
        "  and (ctlr.controller_type = 5" +
        "       or ctlr.controller_type = 6" +
        "  )) > 0 then 1 else 0 end) isfc, " +
        " (case when ((dev.device_type = 5" +
        "  ) or (select count(*) from t_res_dev_access da, t_res_controller ctlr " +
        "  where da.device_id = d.disk_id " +
        "  and da.controller_id = ctlr.controller_id " +
        "  and ctlr.computer_id = sh.computer_id " +
        "  and da.in_active = " +
        IN_ACTIVE +
        "  ) > 0) then 0 else 1 end) owned " +
        " from t_res_share sh, t_stat_disk_hist d, t_res_physical_volume dev, " +
        " t_res_host r " +
        " where  year(sh.removed_time) <= 1970 " +
        " and sh.resource_id = d.disk_id " +
        " and dev.physical_volume_id = d.disk_id " +
        " and sh.resource_type = " + HARD_DISK + " and d.statistic_type = " +
        MOST_RECENT +
        " and sh.computer_id = r.computer_id " + " and r." +
        REMOVE_AGENTLESS_SERVERS;

    /**
     * Union branch for type 'N' logical disks, using the same six inner columns fixed as not FC
     * and owned. These disks therefore add to the total, owned and non-FC sums. The text ends open
     * so the caller can add its selection.
     */
    private static final String SELECT_SONAS = " union " +
        " select distinct sh.computer_id, d.disk_id, d.capacity, d.free_space,  " +
        " (0) isfc, " +
        " (1) owned " +
        "  from t_res_share sh, t_res_logical_disk ld, t_stat_disk_hist d, " +
        " t_res_host cmp, t_res_volgroup vg " +
        " where sh.resource_id = ld.logical_disk_id " +
        " and ld.logical_disk_id = d.disk_id and ld.volgroup_id = vg.volgroup_id " +
        " and vg.computer_id = cmp.computer_id and d.statistic_type = " +
        MOST_RECENT + " and ld.logical_disk_type = 'N'"
    ;

    /**
     * Cluster form of the sums, limited to group_type 99. Groups are joined to their member
     * computers through t_view_group2res, and DISTINCT on group and disk counts a disk once when
     * several members reach it with the same column values.
     */
    private static final String SELECT_CLUSTER_FROM =
            ", sum(case when g.capacity > 0 then g.capacity else 0 end)" +
            " , sum(case when g.free_space >= 0 then g.free_space else 0 end)" +
            " , sum(case when owned > 0 then" +
            " (case when g.capacity > 0 then g.capacity else 0 end) else 0 end)" +
            " , sum(case when owned > 0 then" +
            " (case when g.free_space > 0 then g.free_space else 0 end) else 0 end)" +
            " , sum(case when isfc = 0 then" +
            " (case when g.capacity > 0 then g.capacity else 0 end) else 0 end)" +
            " , sum(case when isfc = 0 then" +
            " (case when g.free_space > 0 then g.free_space else 0 end) else 0 end)" +
            " , sum(case when isfc > 0 then" +
            " (case when g.capacity > 0 then g.capacity else 0 end) else 0 end)" +
            " , sum(case when isfc > 0 then" +
            " (case when g.free_space > 0 then g.free_space else 0 end) else 0 end) " +
            " from " +
            " (select distinct g.group_id, g.creator, g.name, d.disk_id, d.capacity, d.free_space, " +
            " (case when (select count(*) from t_res_dev_access da, t_res_controller ctlr " +
            "  where da.device_id = d.disk_id " +
            "  and da.controller_id = ctlr.controller_id " +
            "  and (ctlr.controller_type = 5" +
            "       or ctlr.controller_type = 6" +
            "  )) > 0 then 1 else 0 end) isfc, " +
            " (case when ((dev.device_type = 5" +
            "  ) or (select count(*) from t_res_dev_access da, t_res_controller ctlr " +
            "  where da.device_id = d.disk_id " +
            "  and da.controller_id = ctlr.controller_id " +
            "  and ctlr.computer_id = sh.computer_id " +
            "  and sh.computer_id = gr.resource_id " +
            "  and da.in_active = " +
            IN_ACTIVE +
            "  ) > 0) then 0 else 1 end) owned " +
            " from t_res_share sh, t_stat_disk_hist d, t_group g, t_view_group2res gr, t_res_physical_volume dev " +
            " where  year(sh.removed_time) <= 1970 " +
            " and sh.resource_id = d.disk_id " +
            " and dev.physical_volume_id = d.disk_id " +
            " and sh.resource_type = " + HARD_DISK + " and d.statistic_type = " +
            MOST_RECENT +
            " and gr.group_id = g.group_id " + " and sh.computer_id = gr.resource_id " + " and g.group_type = 99";

    /**
     * Computer-group form, for group_type other than 99. Each capacity sum counts 0 for disks on a
     * virtual computer, but the free-space sums still include them. Example: a physical disk of
     * 100 with free 10 plus a virtual-host disk of 50 with free 5 gives capacity 100 and free
     * space 15.
     */
    private static final String SELECT_COMPGROUPSUM_FROM =
        ", sum(case when g.virtual > 0 then 0 else" +
        " (case when g.capacity > 0 then g.capacity else 0 end) end)" +
        " , sum(case when g.free_space >= 0 then g.free_space else 0 end)" +
        " , sum(case when g.virtual > 0 then 0 else " +
        "  (case when owned > 0 then" +
        " (case when g.capacity > 0 then g.capacity else 0 end) else 0 end) end)" +
        " , sum(case when owned > 0 then" +
        " (case when g.free_space > 0 then g.free_space else 0 end) else 0 end)" +
        " , sum(case when g.virtual > 0 then 0 else " +
        "  (case when isfc = 0 then" +
        " (case when g.capacity > 0 then g.capacity else 0 end) else 0 end) end)" +
        " , sum(case when isfc = 0 then" +
        " (case when g.free_space > 0 then g.free_space else 0 end) else 0 end)" +
        " , sum(case when g.virtual > 0 then 0 else " +
        "  (case when isfc > 0 then" +
        " (case when g.capacity > 0 then g.capacity else 0 end) else 0 end) end)" +
        " , sum(case when isfc > 0 then" +
        " (case when g.free_space > 0 then g.free_space else 0 end) else 0 end) " +
        " from " +
        " (select distinct g.group_id, g.creator, g.name, d.disk_id, d.capacity, d.free_space, " +
        " (case when (select count(*) from t_res_dev_access da, t_res_controller ctlr " +
        "  where da.device_id = d.disk_id " +
        "  and da.controller_id = ctlr.controller_id " +
        "  and (ctlr.controller_type = 5" +
        "       or ctlr.controller_type = 6" +
        "  )) > 0 then 1 else 0 end) isfc, " +
        " (case when ((dev.device_type = 5" +
        "  ) or (select count(*) from t_res_dev_access da, t_res_controller ctlr " +
        "  where da.device_id = d.disk_id " +
        "  and da.controller_id = ctlr.controller_id " +
        "  and ctlr.computer_id = sh.computer_id " +
        "  and sh.computer_id = gr.resource_id " +
        "  and da.in_active = " +
        IN_ACTIVE +
        "  ) > 0) then 0 else 1 end) owned " +
        ", " + com.syrerio.itsrm.common.VMWareRptUtilities.isVirtualQuery(
            "sh.computer_id") + " virtual " +
        " from t_res_share sh, t_stat_disk_hist d, t_group g, t_view_group2res gr, t_res_physical_volume dev " +
        " where  year(sh.removed_time) <= 1970 " +
        " and sh.resource_id = d.disk_id " +
        " and dev.physical_volume_id = d.disk_id " +
        " and sh.resource_type = " + HARD_DISK + " and d.statistic_type = " +
        MOST_RECENT +
        " and gr.group_id = g.group_id " + " and sh.computer_id = gr.resource_id " + " and g.group_type <> 99";

    /**
     * Capacity and free space per domain, taken from distinct disk rows of computers in that
     * domain, using latest statistics and current shares only. Capacity comes from t_stat_disk and
     * free space from the history row. The text ends after the derived table so getReportData can
     * add a where and the group by.
     */
    private static final String DOMAIN_SELECT = "select " +
        " d.domain_id, ' ', d.name," +
        "sum(d.capacity), " +
        " sum(d.free_space) " +
        " from (select distinct o.domain_id, o.name, d.disk_id, c.is_vm, d.capacity, h.free_space " +
        " from t_stat_disk d, t_stat_disk_hist h, t_stat_computer c, t_res_share sh, t_res_domain o where " +
        " d.disk_id = h.disk_id and h.statistic_type = " +
        MOST_RECENT +
        " and sh.resource_id = d.disk_id " +
        " and sh.resource_type = " + HARD_DISK + " and year(sh.removed_time) <= 1970" +
        " and c.computer_id = sh.computer_id " +
        " and c.domain_id = o.domain_id " +
        " and c." + REMOVE_AGENTLESS_SERVERS + ") d ";

    /**
     * The single network row. It unions host disks not matched to subsystem LUNs (capacity counted
     * only when is_vm is 0), detectable physical volumes, and type 'N' logical disks.
     * getNetworkValues later overwrites its capacity and fills in the other network fields.
     */
    private static final String NETWORK_SELECT = "select " +
        " -3, ' ', 'network wide'," +
        "sum(case d.is_vm when 0 then d.capacity else 0 end)," +
        " sum(d.free_space) " +
        " from (select distinct d.disk_id, c.is_vm, d.capacity, h.free_space " +
        " from  t_stat_disk d, t_stat_disk_hist h, t_stat_computer c, t_res_share sh where d.disk_id = h.disk_id " +
        " and sh.resource_id = d.disk_id " +
        " and sh.resource_type = " + HARD_DISK
        + " and year(sh.removed_time) <= 1970 " +
        " and h.statistic_type = " + MOST_RECENT +
        " and sh.computer_id = c.computer_id " +
        " and c." + REMOVE_AGENTLESS_SERVERS +
        " and h.disk_id not in " +
        " (select distinct (physical_volume_id) from t_res_view_ssluncmp) " +
        " union " +
        " select distinct d.disk_id, 0 is_vm, d.capacity, h.free_space " +
        " from " +
        " t_stat_disk d, t_stat_disk_hist h" +
        " where d.disk_id = h.disk_id " +
        " and h.statistic_type = " + MOST_RECENT +
        " and h.disk_id in " +
        " (select distinct (physical_volume_id) from t_res_physical_volume where detectable = 1) " +
        " union " +
        "select distinct d.disk_id, 0 is_vm, d.capacity, h.free_space " +
        " from t_stat_disk d, t_stat_disk_hist h, t_res_share sh, t_res_logical_disk ld," +
        " t_res_volgroup vg " +
        " where sh.resource_id = ld.logical_disk_id " +
        " and ld.logical_disk_id = d.disk_id and ld.volgroup_id = vg.volgroup_id " +
        " and  d.disk_id = h.disk_id " +
        " and ld.detectable = 1 " +
        " and h.statistic_type = " + MOST_RECENT +
        " and ld.logical_disk_type = 'N') d";

    /**
     * Subsystems that are members of a group. setResources appends the condition on gr.group_id.
     */
    private static final String GET_SS_RESOURCES = " select distinct ss.subsystem_id " +
        " from t_res_storage_subsystem ss, t_group g, t_view_group2res gr " +
        " where ss.subsystem_id = gr.resource_id ";

    /**
     * Drops host disks that appear as a physical volume in t_res_view_ssluncmp.
     */
    private static final String REMOVE_LUNS = " and dev.physical_volume_id not in " +
        " (select physical_volume_id from t_res_view_ssluncmp) ";

    /**
     * Drops extents that some storage volume uses as its mdisk.
     */
    private static final String REMOVE_BACKEND_LUNS = " and dev.storage_extent_id not in " +
        " (select distinct (mdisk_id) from t_res_storage_volume where mdisk_id > 0)";

    //  Paths of a disk as seen from a computer
    private static final String DISK_PATH_NAME = " select " + " t_res_controller.controller_type," +
        "        t_res_dev_access.path " + " from t_res_controller t_res_controller, " + "      t_res_dev_access t_res_dev_access " +
        " where t_res_controller.controller_id = t_res_dev_access.controller_id " +
        "      and t_res_controller.computer_id = ? " + "      and t_res_dev_access.device_id = ?";

    //  get SONAS NSD name
    private static final String SONAS_NSD_NAME = " select -1, ld.name from t_res_logical_disk ld, t_res_volgroup vg" +
        " where ld.volgroup_id = vg.volgroup_id and vg.computer_id = ? and logical_disk_id = ?";

    /**
     * Entry point for the GUI. It stores the request and lets setResources rewrite the selection,
     * then either hands subtype 28 to another class or builds, runs and decodes one query. It
     * returns the packed list. SQL errors go to sqlError, and an unknown subtype throws
     * GeneralException with message GEN0125E.
     */
    public Serializable getReportData(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq grr)
        throws com.syrerio.itsrm.common.GeneralException {
        countTimeReportStart = System.currentTimeMillis();
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                       getName(), "getReportData", "grr");
        }
        this.grr = grr;
        // Must run before the query is built. When a request is 146 turned into 77, it swaps the
        // group id for that group's subsystem ids.
        setResources(grr);

        // Subtype 28 is answered entirely by RptDiskHist on the same connection; nothing below
        // runs.
        if (grr.reportSubtype == 28) {
            com.syrerio.itsrm.TStorm.repository.RptDiskHist histRtn = new com.syrerio.itsrm.
                TStorm.repository.RptDiskHist(dbc);
            Serializable traceResult = histRtn.getReportData(grr);
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
                com.syrerio.itsrm.logging.TraceLogger
                    .exit(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.
                          class.getName(), "getReportData", traceResult);
            }
            return traceResult;
        }

        // head is an empty sentinel. Rows are appended at last.next, so head.next is the first
        // real row and stays null when no row is kept.
        com.syrerio.itsrm.TStorm.server.guireq.RespFSspace head = new com.syrerio.
            itsrm.TStorm.server.guireq.RespFSspace();
        com.syrerio.itsrm.TStorm.server.guireq.RespFSspace curr = null;
        com.syrerio.itsrm.TStorm.server.guireq.RespFSspace last = head;
        int totalRows = 0;
        // Stays true when there is no filter, so every row is kept.
        boolean rowSelected = true;
        com.syrerio.itsrm.TStorm.server.svp.ReportFilter filter = null;

        countTimeInitFilterStart = System.currentTimeMillis();
        countTimeInitFilterTotal = 0;
        // the network wide report is filtered after its values are computed
        if ((grr.columnFilters != null) && grr.reportSubtype != 15) {
            filter = new com.syrerio.itsrm.TStorm.server.svp.ReportFilter(grr, head);
        }
        countTimeInitFilterTotal += System.currentTimeMillis() -
            countTimeInitFilterStart;

        try {
            // Report type 72 takes the subsystem query whatever its subtype.
            if (grr.reportType == 72) {
                buf.append("select");
                buf.append(SUBSYSTEM_PROBED_SELECT);

                // Adds the request's selection against d.subsystem_id.
                SQLUtil.appendInClause(buf, "d.subsystem_id",
                    grr.selectedResources, grr.isResourceInList, true);

                // Prepared once here and then executed for each row by getUseable,
                // getFCTargetTotal and getSRMKnown.
                subsysUseable = prepareStmt(SUBSYS_USABLE);
                subsysFCTarget= prepareStmt(SUBSYS_FCTARGET);
                subsysSRM = prepareStmt(SUBSYS_SRM);
            }
            else {
                switch (grr.reportSubtype) {
                    case 27:
                        // A positive idSubtype means drilling into a single host or subsystem
                        // given by grrID1. Otherwise every selected disk is listed.
                        if (grr.idSubtype > 0) {
                            createByDiskDrillDownQuery(buf);
                        }
                        else {
                            createByDiskQuery(buf);
                        }
                        break;
                    case 12:
                        buf.append("select distinct");
                        buf.append(COMPUTER_LIST);
                        buf.append(SELECT_COMPSUM_FROM);
                        // The same selection goes into both union branches, so logical disks of
                        // computers that were not selected are left out too.
                        SQLUtil.appendInClause(buf,
                            "sh.computer_id", grr.selectedResources,
                            grr.isResourceInList, true);
                        buf.append(SELECT_SONAS);
                        SQLUtil.appendInClause(buf,
                            "sh.computer_id", grr.selectedResources,
                            grr.isResourceInList, true);
                        // Closes the derived table g opened in SELECT_COMPSUM_FROM and folds its
                        // disk rows into one row per computer.
                        buf.append(
                            ") g group by g.computer_id order by g.computer_id");
                        break;
                    case 82:
                        buf.append("select distinct");
                        buf.append(COMPUTER_GROUP_LIST);
                        buf.append(SELECT_CLUSTER_FROM);

                        // Adds the group selection against the alias gr used inside the cluster
                        // subquery.
                        com.syrerio.itsrm.common.Group2ResSqlUtil.appendG2RWhere(
                            buf, grr.selectedResources,
                            grr.isResourceInList, true, grr.reportSubtype, "gr");
                        buf.append(") g group by ");
                        buf.append(" g.name, g.creator, g.group_id ");
                        break;
                    case 13:
                        buf.append("select distinct");
                        buf.append(COMPUTER_GROUP_LIST);
                        buf.append(SELECT_COMPGROUPSUM_FROM);
                        com.syrerio.itsrm.common.Group2ResSqlUtil.appendG2RWhere(
                            buf, grr.selectedResources,
                            grr.isResourceInList, true, grr.reportSubtype, "gr");
                        buf.append(") g group by ");
                        buf.append(" g.name, g.creator, g.group_id ");
                        break;
                    case 14:
                        buf.append(DOMAIN_SELECT);
                        // A where is added only when a selection exists, because DOMAIN_SELECT
                        // ends after its derived table. This call passes false, while the calls
                        // that extend an existing where pass true.
                        if (grr.selectedResources != null) {
                            buf.append(" where ");
                            SQLUtil.appendInClause(buf,
                                "d.domain_id", grr.selectedResources,
                                grr.isResourceInList, false);
                        }
                        buf.append(" group by d.domain_id, d.name");
                        break;
                    case 15:
                        // No selection is applied; the network row always covers everything.
                        buf.append(NETWORK_SELECT);
                        break;

                    case 77:
                        buf.append("select");
                        buf.append(SUBSYSTEM_PROBED_SELECT);

                        SQLUtil.appendInClause(buf,
                            "d.subsystem_id", grr.selectedResources,
                            grr.isResourceInList, true);
                        subsysUseable = prepareStmt(SUBSYS_USABLE);
                        subsysFCTarget = prepareStmt(SUBSYS_FCTARGET);
                        subsysSRM = prepareStmt(SUBSYS_SRM);
                        break;

                    case 146:
                        buf.append("select distinct");
                        buf.append(SUBSYSTEM_GROUP_SELECT);
                        // Derived table tmp holds one row per group and block-storage subsystem,
                        // for groups of type 168 or 77. It carries the subsystem's own capacity
                        // columns, which the outer query sums per group.
                        buf.append(" ( SELECT distinct g.group_id, d.subsystem_id, g.creator," +
                            " g.name," +
                            " d.vg_capacity, d.vg_freespace, d.dg_freespace, d.cache," +
                            " d.vg_real_configured_space, d.vg_real_free_space" +
                            " from t_res_storage_subsystem d, t_group g, t_view_group2res gr," +
                            " t_res_device_personality dp" +
                            " where d.subsystem_id = gr.resource_id" +
                            " AND gr.group_id = g.group_id" +
                            " and d.subsystem_id = dp.subsystem_id and dp.is_block_storage = '1'" +
                            " and g.group_type in (168, 77)");
                        com.syrerio.itsrm.common.Group2ResSqlUtil.appendG2RWhere(
                            buf, grr.selectedResources,
                            grr.isResourceInList, true, grr.reportSubtype, "gr");
                        buf.append(" ) as tmp");
                        // Joins each member subsystem to its row in the aggregate view.
                        buf.append(
                            " where tmp.subsystem_id = v.subsystem_id");
                        buf.append(" group by ");
                        buf.append(" tmp.name, tmp.creator, tmp.group_id ");

                        // Group forms: the id that the helpers bind on each row is the group id
                        // read from the first column.
                        subsysUseable = prepareStmt(SUBSYS_USABLE_FOR_GROUP);
                        subsysFCTarget = prepareStmt(SUBSYS_FCTARGET_FOR_GROUP);
                        subsysSRM = prepareStmt(SUBSYS_SRM_FOR_GROUP);
                        break;

                    default:
                        // Report type and subtype go into message GEN0125E, and the trace exit is
                        // written before the throw.
                        Object[] args = {
                            new Integer(grr.reportType),
                            new Integer(grr.reportSubtype)
                        };
                        String errmsg = com.syrerio.itsrm.xmsg.MessageLog.
                            getMessage("GEN0125E",
                                       args);
                        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
                            com.syrerio.itsrm.logging.TraceLogger
                                .exit(com.syrerio.itsrm.TStorm.repository.
                                      RptDiskCapacity.
                                      class.getName(), "getReportData");
                        }
                        throw new com.syrerio.itsrm.common.GeneralException(errmsg
                            );
                }
            }

            // Prepare SQL.
            String sqlText = buf.toString();
            // The statement and result set go into the base-class fields selectStmt and resultSet,
            // so closeResultSet and closeSelect in the finally block release them.
            selectStmt = prepareStmt(sqlText);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            // Create RespFSspace nodes and link to head
            while (nextResult()) {
                // entityId stays 0 for grouped rows, so the tiering lookup below then gets only
                // the first id.
                int entityId = 0;
                int ssID = 0;
                // A new node is made only after the previous one was linked. A row the filter
                // rejects leaves curr in place for reuse.
                if (curr == null) {
                    curr = new com.syrerio.itsrm.TStorm.server.guireq.RespFSspace();
                }
                // Columns are read in SELECT order from colIndex, which is reset to 1 for every
                // row.
                colIndex = 1;
                if (grr.reportSubtype == 146
                    || grr.reportSubtype == 77
                    || grr.reportType == 72)
                {
                    // Subsystem rows and subsystem-group rows share this decoding. Subtype 146
                    // adds the creator column and has no os type column.
                    curr.id = getInt(resultSet); //subsystem id
                    entityId = curr.id;

                    if (grr.reportSubtype == 146) {
                        curr.creator = getString(resultSet);
                    }

                    curr.setName(getString(resultSet));
                    if (grr.reportSubtype != 146) {
                        curr.osType = getShort(resultSet); //subsystem type
                    }

                    curr.disks = getInt(resultSet);
                    curr.capacity = getLong(resultSet);
                    curr.physical_disk_capacity = getLong(resultSet);
                    curr.freeSpace = getLong(resultSet);
                    curr.luns = getInt(resultSet);
                    curr.lun_capacity = getLong(resultSet);
                    curr.backend_capacity = getLong(resultSet);
                    curr.overhead = getLong(resultSet);
                    curr.vs_capacity = getLong(resultSet);
                    curr.vs_freespace = getLong(resultSet);
                    curr.dg_freecap = getLong(resultSet);
                    // A null dg_freespace is stored as -1 so it can be told apart from a real
                    // zero.
                    if (resultSet.wasNull()) {
                        curr.dg_freecap = -1L;
                    }
                    // Cache is divided by 1048576, so 2147483648 becomes 2048. Values of 0 or less
                    // give -1.
                    long tempCache = getLong(resultSet);
                    if (tempCache > 0) {
                        curr.cache = tempCache / 1048576L;
                    }
                    else {
                        curr.cache = -1L;
                    }

                    // Only the single-subsystem query has these four columns. d.name fills
                    // serialNumber and code_level fills firmware.
                    if (grr.reportSubtype != 146) {
                        curr.manufacturer = getString(resultSet);
                        curr.model = getString(resultSet);
                        curr.serialNumber = getString(resultSet);
                        curr.firmware = getString(resultSet);
                    }

                    curr.disk_assigned_capacity = getLong(resultSet);
                    // Example: lun_capacity 1000 and assigned 600 give unassigned 400. With
                    // vs_freespace 150 the total formatted free space is 550.
                    curr.disk_unassigned_capacity = curr.lun_capacity -
                        curr.disk_assigned_capacity;

                    curr.disk_total_formatted_free_space =
                        curr.disk_unassigned_capacity +
                        curr.vs_freespace;

                    curr.zos_lun_capacity = getLong(resultSet);

                    curr.real_configured_space = getLong(resultSet);
                    curr.real_free_space = getLong(resultSet);

                    //if number was not fetched - initialize to 0
                    if (curr.zos_lun_capacity == -1 &&
                        (curr.osType == 12 || curr.osType == 25
                         || curr.osType == 27
                     )) {
                        curr.zos_lun_capacity = 0;
                    }

                    // Example: lun_capacity 1000 and zos_lun_capacity 200 give 800. A -1 on os
                    // type 12 is first turned into 0, which gives 1000. Other os types keep -1,
                    // which gives 1001.
                    curr.open_sys_lun_capacity = curr.lun_capacity -
                        curr.zos_lun_capacity;
                    // Each helper binds curr.id and stores one sum: usable capacity in
                    // fs_capacity, copy-target capacity in fs_FCTargetCapacity, and host-known
                    // capacity in fsFreeSpace.
                    getUseable(curr);
                    getFCTargetTotal(curr);
                    getSRMKnown(curr);
                }
                else {
                    // Grouped rows read id, creator and name. By-disk rows read id, disk id and
                    // name.
                    curr.id = getInt(resultSet);
                    if (grr.reportSubtype == 27) {
                        curr.fs_id = getInt(resultSet);
                        entityId = curr.fs_id;
                    }
                    else {
                        curr.creator = getString(resultSet);
                    }

                    // A null name leaves the node's name as it was unless the subtype-27 lookup
                    // below fills it in.
                    String pathName = getString(resultSet);
                    if (pathName != null) {
                        curr.setName(pathName);
                    }
                    // no name in the row: look up the disk path on the computer
                    if (grr.reportSubtype == 27 && pathName == null) {
                        // Here curr.id is the computer id and fs_id is the disk id, matching the
                        // two parameters of getPathName.
                        curr.setName(getPathName(curr.id, curr.fs_id));
                    }
                    curr.capacity = getLong(resultSet);
                    curr.freeSpace = getLong(resultSet);

                    // Only the three summed subtypes have these six owned, SCSI and FC columns.
                    if (grr.reportSubtype == 12 || grr.reportSubtype == 82
                        || grr.reportSubtype == 13) {
                        curr.owned_capacity = getLong(resultSet);
                        curr.owned_freeSp = getLong(resultSet);
                        curr.SCSI_capacity = getLong(resultSet);
                        curr.SCSI_freespace = getLong(resultSet);
                        curr.FC_capacity = getLong(resultSet);
                        curr.FC_freespace = getLong(resultSet);
                    }

                    if (grr.reportSubtype == 27) {
                        curr.primaryDefects = getInt(resultSet);
                        curr.grownDefects = getInt(resultSet);
                        // A null vendor or model becomes an empty string. The vendor also decides
                        // below whether the subsystem serial is put in front.
                        String vendor = getString(resultSet);
                        if (vendor == null) {
                            vendor = "";
                        }
                        curr.manufacturer = vendor;
                        String model = getString(resultSet);
                        if (model == null) {
                            model = "";
                        }
                        curr.model = model;

                        // A missing serial is generated only when TResDevice reports a subsystem
                        // disk or an isSVCMDisk disk; otherwise it stays null. prepGetDevByID must
                        // come before getDevByID, and closeSelect releases the accessor's
                        // statement.
                        String serialNumber = getString(resultSet);
                        if (serialNumber == null) {
                            TResDevice devAccessor = new TResDevice(dbc);
                            boolean isStorageSubsystemDisk = devAccessor.isStorageSubsystemDisk(curr.fs_id);
                            boolean isSVCMdisk = devAccessor.isSVCMDisk(curr.fs_id);
                            devAccessor.prepGetDevByID(isSVCMdisk);
                            Disk disk = (Disk) devAccessor.getDevByID(curr.fs_id);
                            devAccessor.closeSelect();
                            if (isStorageSubsystemDisk || isSVCMdisk) {
                                TStatDisk diskAccessor = new TStatDisk(dbc);
                                Share share = diskAccessor.selectHostPaths(curr.fs_id,
                                    isStorageSubsystemDisk, isSVCMdisk);
                                serialNumber = TResDevice.getGeneratedSerialNumber(disk, share);
                            }
                        }
                        // Example: subsystem serial "ABC" and disk serial "12" give "ABC/12". An
                        // empty or null subsystem serial, or a vendor equal to either excluded
                        // string, keeps the disk serial alone.
                        String ssSerialNumber = getString(resultSet);
                        if (!SQLUtil.isNullString(ssSerialNumber)
                            && !"NETWORK APPLIANCE".equals(vendor)
                            && !"NETAPP".equals(vendor)) {
                            curr.serialNumber = ssSerialNumber + "/" + serialNumber;
                        }
                        else {
                            curr.serialNumber = serialNumber;
                        }
                        curr.flags = getShort(resultSet);
                        curr.osType = getShort(resultSet);

                        // directoryCount holds a 0 or 1 indicator here. It is 1 for a disk array,
                        // or for a subsystem that getStorageSubsystem finds, and 0 otherwise.
                        if (Constants.isCimomAndSNMPManaged(curr.osType)) {
                            // the subsystem serial number sits between the first two ':' of the name
                            String ss_serialNo = " ";
                            TResDiskArray storageSubSystem = new TResDiskArray(dbc);
                            String devName = curr.getName();
                            // Example: the name "x:AB12:y" gives start 1 and end 6, so the serial
                            // is "AB12". A name that starts with ':' or has only one colon keeps
                            // the one-space default.
                            int start = devName.indexOf(":");
                            int end = devName.indexOf(":", start + 1);
                            if (start > 0 && end > start) {
                                ss_serialNo = devName.substring(start + 1, end);
                            }
                            // Looks up the literal prefix plus the extracted serial; -1 means no
                            // such subsystem exists.
                            if (storageSubSystem.getStorageSubsystem("ONTAP:" + ss_serialNo) == -1) {
                                curr.directoryCount = 0L;
                            }
                            else {
                                curr.directoryCount = 1L;
                            }
                        }
                        else if (Constants.isDiskArray(curr.osType)) {
                            curr.directoryCount = 1L;
                        }
                        else {
                            curr.directoryCount = 0L;
                        }

                        // Bit 1 hides the manufacturer and bit 2 hides the serial behind message
                        // GUI0129T. Flags -2 (internal disks) has bit 2 set in two's complement,
                        // so it is excluded by name, and its bit 1 is clear. Flags -3 (logical
                        // disk rows) sets bit 1 only, so only the manufacturer is hidden.
                        if ((curr.flags & 1) != 0) {
                            curr.manufacturer = MessageLog.getMessageNoID("GUI0129T");
                        }
                        if (curr.flags != -2 && (curr.flags & 2) != 0) {
                            curr.serialNumber = MessageLog.getMessageNoID("GUI0129T");
                        }

                        // A positive virtual flag negates capacity, so 500 becomes -500, and it
                        // also sets isVirtualized below.
                        int vmFlag = getInt(resultSet);
                        if (vmFlag > 0) {
                            curr.capacity *= -1L;
                        }
                        // The isfc value -1 from the subsystem branches gives false.
                        short isFC = getShort(resultSet);
                        curr.FC_Connected = isFC > 0;
                        short ssType = getShort(resultSet);
                        if (Constants.isDiskArray(ssType)) {
                            curr.isMapped = true;
                        }
                        else {
                            curr.isMapped = false;
                        }
                        // The timestamp is always read so that the later columns keep their
                        // positions, even when detectable is not 999.
                        short isDetectable = getShort(resultSet);
                        long timeID = getTimestamp(resultSet);
                        // 999: detectability unknown, derived from the removal time
                        if (isDetectable == 999) {
                            curr.isDetectable = Constants.isFSLVDetectable(timeID);
                        }
                        else {
                            curr.isDetectable = isDetectable > 0;
                        }
                        short isVirtual = getShort(resultSet);
                        // Either the extent's own is_virtual column or a virtual computer sets
                        // isVirtualized.
                        curr.isVirtualized = isVirtual == 1 || vmFlag > 0;
                        short isSolidState = getShort(resultSet);
                        curr.isSolidState = isSolidState == 1;
                        short isEncryptable = getShort(resultSet);
                        curr.isEncryptable = isEncryptable == 1;
                        short isEncrypted = getShort(resultSet);
                        curr.isEncrypted = isEncrypted == 1;
                    }
                }
                // Tiering info is looked up for every row with a new accessor. It passes subsystem
                // id and 0 for grouped rows, the subsystem id twice for subsystem rows, and the
                // first id plus the disk id for by-disk rows. A null result leaves tieringInfo as
                // it was.
                ssID = curr.id;
                com.syrerio.itsrm.TStorm.common.TieringInfo ti;
                com.syrerio.itsrm.TStorm.repository.TResTieringInfo accessorTI =
                    new com.syrerio.itsrm.TStorm.repository.TResTieringInfo(dbc);
                ti = accessorTI.getTieringInfo(ssID, entityId);
                if (null != ti) {
                    curr.tieringInfo = ti;
                }
                // Names are filled onto the clone so the filter can match on them. Subsystem rows
                // already carry their names from the query.
                if (null != filter) {
                    com.syrerio.itsrm.TStorm.server.guireq.RespFSspace clone =
                        (com.syrerio.itsrm.TStorm.server.guireq.RespFSspace) curr.
                        clone();
                    if (grr.reportSubtype != 146
                        && 
                        grr.reportSubtype != 77
                        &&
                        grr.reportType != 72
                        )
                        {
                        countTimeInFilterStart = System.
                            currentTimeMillis();
                        getComputerNames(clone);
                    }
                    countTimeInFilterTotal += System.currentTimeMillis() -
                        countTimeInFilterStart;
                    countTimeFilterStart = System.currentTimeMillis();
                    rowSelected = filter.isSelected(clone);
                    countTimeFilterTotal += System.currentTimeMillis() -
                        countTimeFilterStart;
                }
                // Only selected rows are linked and counted, and totalRows is the count given to
                // packItUp.
                if (rowSelected) {
                    last.next = curr;
                    last = curr;
                    // curr is set to null only after it is linked, so a rejected node is reused
                    // for the next row. Fields set by a rejected row (such as tieringInfo) can
                    // carry over into the next one.
                    curr = null;
                    totalRows++;
                }
            }

            // Closes two of the per-row statements here. The finally block closes all three again,
            // and closing a JDBC statement that is already closed has no effect.
            if (grr.reportSubtype == 146
                || grr.reportSubtype == 77
                || grr.reportType == 72)
            {
                if (subsysUseable != null) {
                    subsysUseable.close();
                }
                if (subsysSRM != null) {
                    subsysSRM.close();
                }
            }
        }
        catch (SQLException e) {
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
                com.syrerio.itsrm.logging.TraceLogger
                    .exception(com.syrerio.itsrm.TStorm.repository.
                               RptDiskCapacity.class.getName(), "getReportData",
                               e);
            }
            stmtType = 0;
            sqlError(e);
        }
        finally {
            // Close errors are ignored so that closeResultSet and closeSelect still run.
            try {
                if (subsysFCTarget != null) {
                    subsysFCTarget.close();
                }
                if (subsysUseable != null) {
                    subsysUseable.close();
                }
                if (subsysSRM != null) {
                    subsysSRM.close();
                }
            }
            catch (SQLException e) {
            }
            closeResultSet();
            closeSelect();
        }

        // Poke network information
        if ((grr.reportSubtype == 15) &&
            (head.next != null)) {
            // getNetworkValues overwrites the single row's capacity and adds the computed fields.
            // The filter is then built with head and tested on a clone with names set. A rejected
            // row empties the list and sets the count to 0.
            getNetworkValues(head.next);
            if (grr.columnFilters != null) {
                filter = new com.syrerio.itsrm.TStorm.server.svp.ReportFilter(grr,
                    head);
                com.syrerio.itsrm.TStorm.server.guireq.RespFSspace clone =
                    (com.syrerio.itsrm.TStorm.server.guireq.RespFSspace) head.next.
                    clone();
                getComputerNames(clone);
                if (!filter.isSelected(clone)) {
                    head.next = null;
                    totalRows = 0;
                }
            }
        }

        // Batch reports get names resolved across the whole list. Interactive reports keep the
        // name and creator columns from the query.
        if ((grr.reportSubtype != 77) &&
            (grr.reportSubtype != 146) &&
            (grr.reportType != 72)
                && grr.isBatchReport) {
            getComputerNames(head.next);
        }

        
    // These three timing lines, and the total below, are written through TraceLogger.entry with no
    // enableTrace check.
    TraceLogger.entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.getName(),
                      "getReportData","Time spent initializing filter:"+countTimeInitFilterTotal);
    TraceLogger.entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.getName(),
                      "getReportData","Time spent executing filter:"+countTimeFilterTotal);
    TraceLogger.entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.getName(),
                      "getReportData","Time spent with getComputerNames in filter:"+countTimeInFilterTotal);
        
        // head.next skips the sentinel, so an empty report passes null with a count of 0.
        Serializable traceResult = com.syrerio.itsrm.TStorm.repository.
            RptFilesystemSpc.packItUp(head.next, totalRows);
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .exit(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                      getName(), "getReportData", traceResult);
        }
    TraceLogger.entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.getName(),
                      "getReportData","Time spent in report:"+(System.currentTimeMillis()-
                                                               countTimeReportStart));
        
        return traceResult;
    }

    /**
     * Runs SUBSYS_USABLE, or its group form, for curr.id and stores the sum in curr.fs_capacity.
     * Execution and reading have separate handlers: if execution fails, sqlError is called and the
     * method returns without reading. With no row, fs_capacity keeps the value it had.
     */
    private void getUseable(com.syrerio.itsrm.TStorm.server.guireq.RespFSspace curr) throws
        com.syrerio.itsrm.common.GeneralException {
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                       getName(), "getUseable", "curr");
        }

        ResultSet rs = null;

        try {
            stmtPhase = 0;
            // colIndex is reset so the single placeholder is bound from position 1.
            colIndex = 1;

            //fill in the id parameter
            setInt(subsysUseable, curr.id);
            stmtPhase = 3;
            rs = subsysUseable.executeQuery();
        }
        catch (SQLException e) {
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
                com.syrerio.itsrm.logging.TraceLogger
                    .exception(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.
                               class.getName(), "getUseable", e);
            }
            stmtType = 0;
            sqlError(e);
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
                com.syrerio.itsrm.logging.TraceLogger
                    .exit(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.
                          class.getName(), "getUseable");
            }
            return;
        }

        try {
            if (rs.next()) {
                getPhase();
                curr.fs_capacity = getLong(rs);
            }
        }
        catch (SQLException e) {
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
                com.syrerio.itsrm.logging.TraceLogger
                    .exception(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.
                               class.getName(), "getUseable", e);
            }
            stmtType = 0;
            sqlError(e);
        } finally {
            try {
                if (null != rs) {
                    rs.close();
                }
            } catch (SQLException ignore) {
            }
        }
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .exit(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                      getName(), "getUseable");
        }
        }
		
	/**
	 * Works like getUseable but stores the copy-target sum in curr.fs_FCTargetCapacity. Execution
	 * and reading share one try, so any SQL error reaches sqlError and the result set is still
	 * closed in finally.
	 */
	private void getFCTargetTotal(com.syrerio.itsrm.TStorm.server.guireq.RespFSspace
	                                curr) throws
	    com.syrerio.itsrm.common.GeneralException {
	    if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
	        com.syrerio.itsrm.logging.TraceLogger
	            .entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
	                   getName(), "getFCTargetTotal", "curr");
	    }

	    ResultSet rs = null;

	    try {
	        stmtPhase = 0;
	        colIndex = 1;

	        //fill in the id parameter
	        setInt(subsysFCTarget, curr.id);
	        stmtPhase = 3;
	        rs = subsysFCTarget.executeQuery();

	        if (rs.next()) {
	            getPhase();
	            curr.fs_FCTargetCapacity = getLong(rs);
	        }
	    }
	    catch (SQLException e) {
	        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
	            com.syrerio.itsrm.logging.TraceLogger
	                .exception(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.
	                           class.getName(), "getFCTargetTotal", e);
	        }
	        stmtType = 0;
	        sqlError(e);
	    }
	    finally {
	        try {
	            if (null != rs) {
	                rs.close();
	            }
	        }
	        catch (SQLException ignore) {
	        }
	    }
	    if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
	        com.syrerio.itsrm.logging.TraceLogger
	            .exit(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
	                  getName(), "getFCTargetTotal");
	    }
	}

    /**
     * Runs the host-known sum (host-matched disks plus mdisk-mapped volumes) for curr.id and
     * stores it in curr.fsFreeSpace. It uses the same two-stage error handling as getUseable.
     */
    private void getSRMKnown(com.syrerio.itsrm.TStorm.server.guireq.RespFSspace curr) throws
        com.syrerio.itsrm.common.GeneralException {
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                       getName(), "getSRMKnown", "curr");
        }

        ResultSet rs = null;

        try {
            stmtPhase = 0;
            colIndex = 1;

            //fill in the id parameter
            setInt(subsysSRM, curr.id);
            // Both placeholders of SUBSYS_SRM, and of its group form, take the same id, bound in
            // order after colIndex was reset to 1.
            setInt(subsysSRM, curr.id);

            stmtPhase = 3;
            rs = subsysSRM.executeQuery();
        }
        catch (SQLException e) {
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
                com.syrerio.itsrm.logging.TraceLogger
                    .exception(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.
                               class.getName(), "getSRMKnown", e);
            }
            stmtType = 0;
            sqlError(e);
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
                com.syrerio.itsrm.logging.TraceLogger
                    .exit(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.
                          class.getName(), "getSRMKnown");
            }
            return;
        }

        try {
            if (rs.next()) {
                getPhase();
                curr.fsFreeSpace = getLong(rs);
            }
        }
        catch (SQLException e) {
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
                com.syrerio.itsrm.logging.TraceLogger
                    .exception(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.
                               class.getName(), "getSRMKnown", e);
            }
            stmtType = 0;
            sqlError(e);
        } finally {
            try {
                if (null != rs) {
                    rs.close();
                }
            } catch (SQLException ignore) {
            }
        }
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .exit(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                      getName(), "getSRMKnown");
        }
    }

    /**
     * Sums over distinct local file systems (remote_mount 0) with current shares. In order these
     * are total capacity, capacity on non-virtual computers, used space and free space.
     */
    private static final String TOTAL_FS_CAPACITY =
        "select sum(c.capacity), sum(case c.virtual when 0 then c.capacity else 0 end), "
            + " sum(c.used_space), sum(c.free_space) " +
            " from " +
                " (select distinct f.filesystem_id, f.capacity, f.free_space, f.used_space, "
                + " case when "
                + com.syrerio.itsrm.common.VMWareRptUtilities.isVirtualQuery(
                    "f.computer_id")
                + " > 0 then 1 else 0 end virtual "
                + " from t_res_filesystem f, t_res_share s "
                + " where f.filesystem_id = s.resource_id "
                + " and s.resource_type = 3"
                + " and year(s.removed_time) <= 1970 "
                +
                " and f.remote_mount = 0 " + " ) c";

    /**
     * Allocated space of host disks on non-virtual computers, leaving out the listed os types and
     * disks matched to subsystem LUNs. Each disk counts capacity minus free space, with negative
     * free counted as 0. Example: capacity 100 with free -1 gives 100; with free 30 it gives 70.
     */
    private static final String NET_DISK_SPACE_SELECT =
        "select sum(d.allocated) " +
            " from " +
            " (select dh.disk_id, " +
            " (dh.capacity - (case when dh.free_space >=0 then dh.free_space " +
            "else 0 end)) as allocated  " + " from t_stat_disk_hist dh, t_res_share s, t_res_host h " +
            " where s.resource_type = " + HARD_DISK + " and h." +
            REMOVE_AGENTLESS_SERVERS +
            " and   year(s.removed_time) <= 1970" +
            " and " +
            com.syrerio.itsrm.common.VMWareRptUtilities.isVirtualQuery(
                "s.computer_id")
            + " = 0 " +
            " and s.resource_id = dh.disk_id" + " and dh.statistic_type = " +
            MOST_RECENT +
            " and dh.disk_id not in (" +
            " select physical_volume_id from t_res_view_ssluncmp group by physical_volume_id) " +
            " group by dh.disk_id, dh.capacity, dh.free_space) d";

    /**
     * Full capacity of host-visible disks that are matched to a subsystem LUN, summed over their
     * share rows on hosts outside the listed os types.
     */
    private static final String NET_CORRELATED_SPACE_SELECT =
        "select sum(capacity) " +
            " from t_stat_disk d, t_res_share sh, t_res_host h " +
            " where capacity >= 0 " + " and d.disk_id = sh.resource_id " +
            " and sh.computer_id = h.computer_id " +
            " and h." + REMOVE_AGENTLESS_SERVERS +
            " and disk_id in (select distinct (physical_volume_id) from t_res_view_ssluncmp)";

    /**
     * Capacity of detectable, assigned volumes that are not backed by an mdisk. It leaves out
     * volumes in t_res_view_ssluncmp, whose capacity the matched-disk query already adds through
     * their host disks.
     */
    private static final String NET_ASSIGNED_SPACE_SELECT =
        "select sum(capacity)" +
            " from t_res_storage_volume where detectable = 1 " +
            " and is_assigned = 1 and capacity >= 0 " +
            " and (mdisk_id is null or mdisk_id <= 0) " +
            " and svid not in (select distinct (svid) from t_res_view_ssluncmp)";

    private static final String NET_OVERHEAD_SELECT =
        " select sum(overhead) from t_res_storage_volume where detectable = 1 and overhead >=0";

    /**
     * The detectable, capacity and is_assigned conditions apply to every replication mode and copy
     * relationship match.
     */
    private static final String NET_REPLICATION_SELECT =
        "select sum(capacity) from " +
            " t_res_storage_volume where (replication_mode = '2' or " +
            "   copy_relationship = 2 or " +
            "   copy_relationship = 3)" +
            " and   detectable = 1 and" +
            "   capacity >= 0 and   is_assigned = 0";

    /**
     * Unassigned, detectable volumes outside replication mode '2' and copy relationships 2 and 3
     * that are not matched to host disks. The result becomes node.unknown.
     */
    private static final String NET_UNSURFACED_SELECT =
        "select sum(l.capacity) from " +
            " t_res_storage_volume l " +
            " where l.is_assigned = 0 " +
            " and   l.detectable = 1 and " +
            "  l.capacity >= 0 and   l.replication_mode <> '2" +
            "' and l.copy_relationship <> 2" +
            " and l.copy_relationship <> 3" +
            " and l.svid not in (select distinct (svid) from t_res_view_ssluncmp) ";

    /**
     * Capacity of distinct host disks on computers with is_vm 0 and current shares, leaving out
     * disks matched to LUNs.
     */
    private static final String NET_DISK_SELECT =
        "select sum(case d.is_vm when 0 then d.capacity else 0 end) " +
            " from (select distinct d.disk_id, c.is_vm, d.capacity " +
            " from  t_stat_disk d, t_stat_computer c, t_res_share sh where sh.resource_id = d.disk_id " +
            " and d.capacity >= 0 " + " and sh.resource_type = " + HARD_DISK +
            " and year(sh.removed_time) <= 1970 " +
            " and sh.computer_id = c.computer_id " +
            " and d.disk_id not in " +
                " (select distinct (physical_volume_id) from t_res_view_ssluncmp)) d";

    /**
     * Subsystem disk capacity. It unions detectable subsystem volumes that are in t_stat_disk with
     * no host access path and detectable subsystem volumes with no t_stat_disk row, whose capacity
     * comes from the volume.
     */
    private static final String NET_SS_DISK_SELECT =
        "select  sum(d.capacity) " +
            " from " +
                " (select distinct d.disk_id, d.capacity " +
                "  from   t_stat_disk d" +
                "   where d.capacity >= 0" +
                "   and d.disk_id in " +
                    " (select distinct (physical_volume_id)" +
                    "   from t_res_physical_volume where detectable = 1" +
                    "   and subsystem_id <> -1" +
                    "   and physical_volume_id not in (select device_id from t_res_dev_access))" +
                "  union " +
                " select distinct physical_volume_id as disk_id, capacity " +
                "  from t_res_physical_volume where detectable = 1" +
                "   and capacity >= 0" +
                "   and subsystem_id <> -1" +
                "   and physical_volume_id not in (select disk_id from t_stat_disk)" +
                " ) d";

    /**
     * Runs eight aggregate queries on one static statement, closing each result set before the
     * next one runs, and derives the network row's fields from them. SQL errors go to sqlError.
     * Values not yet read stay 0, and the derivation below still runs whenever sqlError returns.
     */
    public void getNetworkValues(com.syrerio.itsrm.TStorm.server.guireq.RespFSspace
                                 node) throws
        com.syrerio.itsrm.common.GeneralException {
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                       getName(), "getNetworkValues", "node");
        }

        long totalFSCapacity = 0;
        long nonVMFSCapacity = 0;
        long totalFSFreespace = 0;
        long totalFSUsedSpace = 0;

        long rawCapacity = 0;
        long overhead = 0;
        long replicationCapacity = 0;
        long unassignedlunCapacity = 0;

        long diskCapacityWithoutVirtualCapacity = 0;

        try {
            staticStmt = createStatement();
            resultSet = staticStmt.executeQuery(TOTAL_FS_CAPACITY);

            if (nextResult()) {
                getPhase();
                totalFSCapacity = getLong(resultSet);
                nonVMFSCapacity = getLong(resultSet);
                totalFSUsedSpace = getLong(resultSet);
                totalFSFreespace = getLong(resultSet);
            }
            closeResultSet();
            resultSet = staticStmt.executeQuery(NET_DISK_SPACE_SELECT);
            if (nextResult()) {
                getPhase();
                // rawCapacity adds up allocated host space, matched-disk capacity and assigned
                // volume capacity.
                rawCapacity += getLong(resultSet);
            }
            closeResultSet();
            resultSet = staticStmt.executeQuery(NET_CORRELATED_SPACE_SELECT);
            if (nextResult()) {
                getPhase();
                rawCapacity += getLong(resultSet);
            }
            closeResultSet();
            resultSet = staticStmt.executeQuery(NET_ASSIGNED_SPACE_SELECT);
            if (nextResult()) {
                getPhase();
                rawCapacity += getLong(resultSet);
            }
            closeResultSet();

            resultSet = staticStmt.executeQuery(NET_OVERHEAD_SELECT);
            if (nextResult()) {
                getPhase();
                overhead = getLong(resultSet);
                // If the statement returns a second row, that row's overhead is added as well.
                if (nextResult()) {
                    getPhase();
                    overhead += getLong(resultSet);
                }
            }
            closeResultSet();

            resultSet = staticStmt.executeQuery(NET_REPLICATION_SELECT);
            if (nextResult()) {
                getPhase();
                replicationCapacity = getLong(resultSet);
            }
            closeResultSet();

            resultSet = staticStmt.executeQuery(NET_UNSURFACED_SELECT);
            if (nextResult()) {
                getPhase();
                unassignedlunCapacity = getLong(resultSet);
            }
            closeResultSet();

            resultSet = staticStmt.executeQuery(NET_SS_DISK_SELECT);
            long diskCapacitySS = 0;
            if (nextResult()) {
                getPhase();
                diskCapacitySS = getLong(resultSet);

            }
            closeResultSet();
            resultSet = staticStmt.executeQuery(NET_DISK_SELECT);
            if (nextResult()) {
                getPhase();
                // Disk capacity is subsystem disk capacity plus non-VM host disk capacity. It is
                // set only when this last query returns a row.
                diskCapacityWithoutVirtualCapacity = diskCapacitySS +
                    getLong(
                    resultSet);

            }
        }
        catch (SQLException e) {
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
                com.syrerio.itsrm.logging.TraceLogger
                    .exception(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                               getName(), "getNetworkValues", e);
            }
            stmtType = 0;
            sqlError(e);
        }
        finally {
            closeResultSet();
            closeStaticStmt();
        }
        //the network wide values are calcualted by taking sum of desired columns
        node.capacity = diskCapacityWithoutVirtualCapacity;
        node.fsFreeSpace = totalFSFreespace;

        // Example: total 1200, used 800 and free 300 give fsOverhead 100. With nonVM 1000,
        // usedSpace is 1000-300-100 = 600. When nonVM minus free is negative, usedSpace is 0 and
        // fsOverhead is not taken off.
        long fsOverhead = totalFSCapacity - totalFSFreespace -
            totalFSUsedSpace;
        node.usedSpace = nonVMFSCapacity - totalFSFreespace;
        if (node.usedSpace < 0) {
            node.usedSpace = 0;
        }
        else {
            node.usedSpace = nonVMFSCapacity - totalFSFreespace -
                fsOverhead;
        }
        node.fs_capacity = rawCapacity;
        node.overhead = overhead + replicationCapacity;
        node.unknown = unassignedlunCapacity;
        // Example: capacity 5000, raw 3000, overhead 400 (300 plus 100 replication) and unknown
        // 200 leave 1400 unallocated. The result is negative whenever the parts add up to more
        // than the disk total.
        node.unallocated = diskCapacityWithoutVirtualCapacity -
            (rawCapacity + node.overhead + node.unknown);

        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .exit(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.getName(),
                      "getNetworkValues");
        }
    }

    /**
     * Walks the list from node, setting name and creator by report subtype. Subtypes without a
     * case leave their nodes unchanged. Computer names come from AgentManager, looked up by
     * node.id.
     */
    private void getComputerNames(com.syrerio.itsrm.TStorm.server.guireq.RespFSspace
                                  node) {
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .entry(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                       getName(), "getComputerNames", "node");
        }
        AgentManager agentManager = Server.getAgentManager();
        while (node != null) {
            switch (grr.reportSubtype) {
                case 12:
                    // Case 12 has no break, so computer rows also get the blank creator from case
                    // 14.
                    node.setName(agentManager.getAgentName(node.id));
                case 14:
                    node.creator = " ";
                    break;
                case 15:
                    node.creator = " ";
                    node.setName(NETWORK);
                    break;
                case 27:
                    // By-disk rows show the agent name for their first id in the creator field.
                    node.creator = agentManager.getAgentName(node.id);
                    break;
            }
            node = node.next;
        }
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
            com.syrerio.itsrm.logging.TraceLogger
                .exit(com.syrerio.itsrm.TStorm.repository.RptDiskCapacity.class.
                      getName(), "getComputerNames");
        }
    }

    /**
     * Appends the by-disk SQL as a UNION of up to five branches, each given the selection on its
     * own disk id column. Report type 125 skips the two host branches, leaving subsystem disks,
     * virtual extents and internal disks. Every branch yields the same 22 columns in the order
     * subtype 27 decodes them.
     */
    private void createByDiskQuery(StringBuffer buf) {
        buf.append("select");
        if (grr.reportType != 125) {
            buf.append(
                DISK_SELECT);
            buf.append(
                REMOVE_LUNS);

            SQLUtil.appendInClause(buf, "h.disk_id", grr.selectedResources, grr.isResourceInList, true);
            buf.append(" union select ");
            buf.append(
                SONAS_NSD_SELECT); 

            SQLUtil.appendInClause(buf, "h.disk_id", grr.selectedResources, grr.isResourceInList, true);
            buf.append(" union select ");
        }

            buf.append(SS_DISK_SELECT);
            SQLUtil.appendInClause(buf, "h.disk_id", grr.selectedResources, grr.isResourceInList, true);
            buf.append(" union select ");
            buf.append(SVC_DISK_SELECT);
            // REMOVE_BACKEND_LUNS must directly follow SVC_DISK_SELECT because it refers to that
            // branch's dev.storage_extent_id.
            buf.append(REMOVE_BACKEND_LUNS);

            SQLUtil.appendInClause(buf, "h.disk_id", grr.selectedResources, grr.isResourceInList, true);
            buf.append(" union select ");
            buf.append(INTERNAL_DISK_SELECT);
            // INTERNAL_DISK_SELECT has no h alias, so the selection is applied to
            // dev.physical_volume_id.
            SQLUtil.appendInClause(buf, "dev.physical_volume_id", grr.selectedResources, grr.isResourceInList, true);
    }


    /**
     * Appends the SQL for one host or subsystem, given by grrID1. A positive subsystem type picks
     * the subsystem branches, and any other value picks the host branches. Every path ends with an
     * open equality that the final append of grrID1 completes.
     */
    private void createByDiskDrillDownQuery(StringBuffer buf) throws
        com.syrerio.itsrm.common.GeneralException {

        buf.append("select");
        com.syrerio.itsrm.repository.TResComputer cmpAccessor = new com.syrerio.itsrm.repository.
            TResComputer(dbc);
        short ssType = cmpAccessor.getStorageSubsystemType(grr.grrID1);
        // Subsystem types outside the six listed get subsystem disks only. The six listed types
        // also get virtual extents and internal disks, for example type 14 gives SVC_DISK_SELECT,
        // SS_DISK_SELECT and INTERNAL_DISK_SELECT.
        if (ssType > 0) { // for sans & ss only
            if ((ssType != 14) &&
                    (ssType != 53) &&
                    (ssType != 21) &&
                    (ssType != 38) &&
                    (ssType != 44) &&
                    (ssType != 54))
            {
                buf.append(
                    SS_DISK_SELECT);
                buf.append(" and dev.detectable = 1 ");
            }
            else {
                buf.append(
                    SVC_DISK_SELECT);
                buf.append(" and dev.subsystem_id = ");

                buf.append(grr.grrID1);
                buf.append(" union select");
                buf.append(
                    SS_DISK_SELECT);
                buf.append(" and dev.detectable = 1 ");
                buf.append(
                    " and dev.subsystem_id = "
                    + grr.grrID1);

                buf.append(" union select " + INTERNAL_DISK_SELECT);
            }
            // This applies to the last branch appended, either SS_DISK_SELECT or
            // INTERNAL_DISK_SELECT.
            buf.append(" and dev.subsystem_id = ");
        }

        else { // for hosts
            buf.append(DISK_SELECT);
            // The host branch keeps current shares only, and REMOVE_LUNS is not added here as it
            // is in createByDiskQuery.
            buf.append(" and year(s.removed_time) <= 1970");
            buf.append(" and s.computer_id = ");
            buf.append(grr.grrID1);
            buf.append(" union select ");
            buf.append(SONAS_NSD_SELECT);
            // Completed by the grrID1 appended after the if.
            buf.append(" and s.computer_id = ");
        }
        buf.append(grr.grrID1);
    }

    /**
     * Returns a display name for a disk as seen from a computer, or null when the query returns no
     * row. SQL errors go to sqlError, and both JDBC objects are closed here.
     */
    private String getPathName(int computerID, int diskID) throws
        com.syrerio.itsrm.common.GeneralException {
        String result = null;
        java.sql.PreparedStatement getNameStmt = null;
        java.sql.ResultSet getNameResultSet = null;

        StringBuffer buf = new StringBuffer(1000);

        //check to see if the server is sonas...
         com.syrerio.itsrm.repository.TResComputer cmpAccessor = new com.syrerio.itsrm.repository.
                TResComputer(dbc);
         // When Constants.isSoNasBox accepts the computer's os type, the logical-disk name query
         // is used. Both queries take the computer id and then the disk id.
         if (Constants.isSoNasBox(cmpAccessor.getOSType(computerID))) {
             buf.append(SONAS_NSD_NAME);
         } 
         else {
             buf.append(DISK_PATH_NAME);
         }

        String sqlText = buf.toString();

        try {
            getNameStmt = dbc.prepareStatement(sqlText);
            getNameStmt.setInt(1, computerID);
            getNameStmt.setInt(2, diskID);
            getNameResultSet = getNameStmt.executeQuery();

            while (getNameResultSet.next()) {
                // keep the last path read, stop at the first controller of type 10
                short ctlrType = getNameResultSet.getShort(1);

                // Example: rows of type 5, 10 and 6 with paths p1, p2 and p3 return p2. With no
                // type-10 row the last path is returned. The name query reports type -1, so its
                // last name is returned.
                result = getNameResultSet.getString(2);
                if (ctlrType == 10) {
                    break;
                }
            }
        }
        catch (SQLException e) {
            stmtType = 0;
            sqlError(e);
        }
        finally {
            // Close errors are ignored, and the nested finally still tries the result set after
            // the statement.
            try {
                if (getNameStmt != null) {
                    getNameStmt.close();
                }
            }
            catch (SQLException sqle) {
            }
            finally {
                try {
                    if (getNameResultSet != null) {
                        getNameResultSet.close();
                    }
                }
                catch (SQLException sqle) {
                }
            }
        }
        return result;
    }

    /**
     * Acts only when the original subtype was 146 and the current subtype is 77. The group id in
     * grrID1 becomes the selection, GET_SS_RESOURCES lists that group's subsystems, and their ids
     * replace selectedResources. Other requests are left unchanged.
     */
    private void setResources(GuiReportReq req) throws GeneralException
    {
      boolean isResource = false;
      String resource = "";

    if ((req.reportSubtypeOrig == 146) &&
        (req.reportSubtype == 77))
        {
      resource = GET_SS_RESOURCES;
      isResource = true;
    }

   if(isResource) {
      // The selection briefly holds only the group id so that appendInClause filters gr.group_id.
      req.selectedResources = new int[] { req.grrID1 };

      StringBuffer buf = new StringBuffer(1000);
      String qualifiedColumn = "gr.group_id";

      buf.append(resource);
      SQLUtil.appendInClause(buf, qualifiedColumn,
        req.selectedResources, req.isResourceInList, true);
      String sqlText = buf.toString();
      buf = null;
      int resource_id = -1;
      int last_ld = -1;
      setSQLText(sqlText);
      java.util.Vector tempV = new java.util.Vector();
      try
      {
        staticStmt = createStatement();
        stmtPhase = 3;
        resultSet = staticStmt.executeQuery(sqlText);
        while(nextResult())
        {
          getPhase();
          // Repeats of the id just added are skipped through last_ld, and id -1 (the starting
          // resource_id) is never added. Example: rows 4, 4 and 9 give {4, 9}.
          int lgd = getInt(resultSet);
          if (lgd != last_ld)
          {
          if (lgd != resource_id)
          {
            tempV.addElement(new Integer(lgd));
            last_ld = lgd;
          }
          }
          }
        // The new array replaces selectedResources only once the query has finished. If sqlError
        // returns after an SQL error, the selection stays the single group id.
        int[] tempArray = new int[tempV.size()];
        for (int i = 0; i< tempV.size();i++)
        {
          tempArray[i] = ((Integer) tempV.elementAt(i)).intValue();
      }
          req.selectedResources= tempArray;

        }
      catch(SQLException e)
    {
      stmtType = 0;
      sqlError(e);
    }
      finally
      {
        closeResultSet();
      closeStaticStmt();
      }
    }
    }
}
