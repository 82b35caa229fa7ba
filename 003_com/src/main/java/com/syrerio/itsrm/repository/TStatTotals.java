/*
 * Collects the dashboard totals by running a fixed series of SQL count and sum queries against the
 * resource, statistic and alert tables, and stores them as rows of t_stat_totals. aggregate builds
 * a head DashTotalsRow with statistic type 1 and pushes child rows of types 2 to 5 onto its
 * dtrNext chain. It then adds the t_res_ru_* summaries through getRUSummary and, under a named
 * lock, deletes the table and inserts the head and every child. select rebuilds the chain from the
 * stored rows, keeping only the caller's per-user alert count. Every query shares the inherited
 * staticStmt and resultSet fields, and select relies on the agentCount field that
 * getDecommAgentCount fills, so that call must come first.
 */
package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.TStorm.repository.RptDiskCapacity;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.TStorm.server.svp.UnmanagedCompHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 *******************************************************************************
 * Contains methods to access the "totals" table (the table containing values
 * shown on the Dashboard GUI display).
 ******************************************************************************
 */
public class TStatTotals extends RepositoryAccessor {

    /**
     * Name passed to LockManager as both lock identifiers; aggregate holds it around the
     * delete-and-insert so two refreshes do not rewrite the table at the same time.
     */
    private static final String TOTALS_LOCK = "TOTALLER";

    /**
     * Quoted value compared with t_stat_disk_hist.statistic_type in SELECT_DISK_COUNT; the quotes
     * make it a string literal, so the comparison text reads statistic_type = '3'.
     */
    private static final String MOST_RECENT = "'"
            + Integer.toString(3) + "'";

    /**
     * Fragment placed after an os_type column, so each query that uses it drops hosts whose OS
     * type code is one of the six listed values.
     */
    private static final String NOT_AGENTLESS_SERVER = " not in (46, 47, 48, 49, 50, 51) ";
   
    // selects for t_stat_totals
    private static String SELECT_FILESYSTEM_STATS = "select "
            + "sum(capacity), sum(free_space), sum(used_space), "
            + "sum(case when directory_count is not null and directory_count > 0 then directory_count else 0 end), "
            + "sum(case when file_count is not null and file_count > 0 then file_count else 0 end) "
            + "from t_res_filesystem where filesystem_id in "
            + " (select distinct f.filesystem_id "
            + "  from t_res_filesystem f, t_res_share s "
            + "  where f.filesystem_id = s.resource_id "
            + "  and s.resource_type = 3 "
			+ " and year(s.removed_time) <= 1970 "
            + "  and f.filesystem_type <> 10 "
            + " and f.remote_mount = 0)";
    /**
     * Capacity of the same shared, locally mounted filesystems as SELECT_FILESYSTEM_STATS, limited
     * to computers for which isVirtualQuery yields 0 and without the filesystem_type test;
     * aggregate stores this sum as the head row's filesystem capacity.
     */
    private static String SELECT_FILESYSTEM_STATS_NON_VIRTUAL = "select "
            + "sum(capacity) "
            + " from t_res_filesystem "
            + " where filesystem_id in "
            + " (select distinct f.filesystem_id "
            + "  from t_res_filesystem f, t_res_share s "
            + "  where f.filesystem_id = s.resource_id "
            + "  and s.resource_type = 3 "
    		+ " and year(s.removed_time) <= 1970 "
            + "  and f.remote_mount = 0 "
            + "  and "
            + VMWareRptUtilities.isVirtualQuery("f.computer_id")
            + "=0 )";
    /**
     * Counts locally mounted filesystems that have a share row of resource type 3 with a
     * removed_time year of 1970 or earlier; unlike SELECT_FILESYSTEM_STATS it keeps
     * filesystem_type 10, so this count can include filesystems left out of those sums.
     */
    private static String SELECT_FILESYSTEM_COUNT = "select count(*) "
            + "from t_res_filesystem where filesystem_id in "
            + " (select distinct f.filesystem_id "
            + "  from t_res_filesystem f, t_res_share s "
            + "  where f.filesystem_id = s.resource_id "
            + "  and s.resource_type = 3 "
            + " and year(s.removed_time) <= 1970 "
            + "  and f.remote_mount = 0)";
    
    /**
     * Counts t_stat_computer rows that pass both exclusion fragments from TStatComputer; aggregate
     * subtracts the decommissioned hosts from this number to get total agents.
     */
    private static String SELECT_MANAGED_COMPUTER_COUNT = "select count(*) "
            + "from t_stat_computer s where "
            + TStatComputer.EXCLUDE_UNMANAGED_OSTYPES
            + " and "
            + TStatComputer.EXCLUDE_UNMANAGED_SERVERS;
    
    /**
     * Each user id with any t_stat_user row is counted once, whatever statistic it has.
     */
    private static String SELECT_USER_COUNT = "select count(distinct user_id) from t_stat_user";
    /**
     * Counts disk ids from three sets: share-linked disks of resource type 10 with a MOST_RECENT
     * history row that are not in t_res_view_ssluncmp, detectable subsystem disks with such a row,
     * and detectable logical disks of type 'N'. The UNION between the first two sets removes ids
     * found in both, while UNION ALL keeps every logical disk id even when it equals a physical
     * one.
     */
    private static String SELECT_DISK_COUNT =
            " select count(*) from (select physical_volume_id from t_res_physical_volume "
    		+ " where physical_volume_id in "
    		+ " (select h.disk_id "
    		+ " from t_stat_disk_hist h, t_res_share s, t_res_physical_volume pv "
    		+ " where h.disk_id = pv.physical_volume_id "
    		+ " and h.statistic_type = " + MOST_RECENT
    		+ " and pv.device_type = 0"
    		+ " and h.disk_id = s.resource_id "
    		+ " and s.resource_type = 10"
    		+ " and year(s.removed_time) <= 1970"
    		+ " and h.disk_id not in "        
    		+ " (select distinct physical_volume_id from t_res_view_ssluncmp) "
    		+ " group by h.disk_id "
    		+ " union "
    		+ " select h.disk_id "			
    		+ " from t_stat_disk_hist h, t_res_physical_volume pv, "
    		+ " t_res_storage_subsystem ss "
    	    +" where ss.subsystem_id = pv.subsystem_id "
    		+ " and pv.physical_volume_id = h.disk_id "
    		+ " and h.statistic_type = " + MOST_RECENT
            + " and pv.detectable = 1 "
            + " group by h.disk_id)"
            + " union all " 
    		+ " select ld.logical_disk_id as disk_id "
    		+ " from t_res_logical_disk ld, "
    		+ " t_res_volgroup vg, t_res_device_personality dp "
    		+ " where dp.computer_id = vg.computer_id "
    		+ " and vg.volgroup_id = ld.volgroup_id "
    		+ " and ld.detectable = 1 "
    		+ " and ld.logical_disk_type = 'N' "
    		+" group by ld.logical_disk_id)";
    		

    /**
     * Counts every storage subsystem row, with no detectable or removal filter.
     */
    private static String SELECT_SS_COUNT = "select count (subsystem_id) "
            + " from t_res_storage_subsystem ";
    /**
     * Counts only detectable storage volumes; the result becomes the head row's LUN total.
     */
    private static String SELECT_SS_VOLUME_COUNT = " select count(svid) "
            + " from t_res_storage_volume sv where sv.detectable = 1 ";
    /**
     * Sums detectable volume capacity, skipping negative values and any volume whose mdisk_id is
     * positive.
     */
    private static String SELECT_SS_VOLUME_CAPACITY = " select sum(capacity) "
    // should never get negative values
    		+ " from t_res_storage_volume sv where sv.detectable = 1 and capacity >= 0 "
    		+ "  and (mdisk_id is null or mdisk_id <= 0) ";   //  only normal volumes
    
    // usable lun capacity
    private static String SELECT_SS_USABLE_LUN_CAP = 
    		" select sum(capacity) "
    		+ " from  t_res_storage_volume sv, t_res_storage_subsystem ss "
    		+ " where   sv.subsystem_id = ss.subsystem_id "
    		+ " and snap_source_id < 0 "
    		+ " and is_vcmdb = '0' " 
    		+ " and replication_mode <> '" + Integer.toString(2) + "'"  
    		+ " and sv.copy_relationship <> " + Integer.toString(2) 
    		+ " and sv.copy_relationship <> " + Integer.toString(3) 
    		+ " and sv.capacity >= 0 "
    		+ " and sv.detectable = 1"
    		+ " and (sv.mdisk_id is null or sv.mdisk_id <= 0) ";
    /**
     * Sums detectable, non-negative volumes with snap_source_id below zero, is_vcmdb '0' and
     * copy_relationship 2 or 3, which are exactly the copy relationships SELECT_SS_USABLE_LUN_CAP
     * leaves out; aggregate stores it as dtrFCCap.
     */
    private static final String SELECT_SUBSYS_FCTARGET =
            " select sum(l.capacity) "
            + " from t_res_storage_volume l, t_res_storage_subsystem ss "
            + " where l.subsystem_id = ss.subsystem_id "
            + " and l.snap_source_id < 0 "
            + " and l.is_vcmdb = '0' " 
            + " and ( l.copy_relationship = " + Integer.toString(2)
            + " or l.copy_relationship = " + Integer.toString(3)
            + " ) "
            + " and l.detectable = 1 "
            + " and l.capacity >= 0 ";
    
    /**
     * Quoted alert state compared against t_alert_log.state; every alert count in this class
     * counts only rows in this state.
     */
    private static String ACTIVE_ALERT = "'0'";
    /**
     * Base text for the all-products alert counts; the computer, hard disk and filesystem
     * condition suffixes are appended to it directly.
     */
    private static String SELECT_ALL_ALERT_COUNT = "select count(1) from t_alert_log "
            + "where state = " + ACTIVE_ALERT;
    /**
     * Variant of the all-alerts count that joins t_alert_definition and drops alerts whose
     * definition has is_client_alert set; aggregate switches to it when TAlertLog.hideClientAlerts
     * returns true.
     */
    private static String SELECT_ALL_ALERT_COUNT_HIDE_CLIENT_ALERTS = 
    	"select count(1) from t_alert_log l,t_alert_definition d "
    	+ "where d.alert_id = l.alert_id and "
    	+ "l.state = " + ACTIVE_ALERT +  " AND d.is_client_alert = 0 ";
    /**
     * Ends with "product_id = " so each product-scoped suffix below must begin with the product
     * value, for example "0" followed by an alert_condition filter.
     */
    private static String SELECT_ALERT_COUNT = "select count(1) from t_alert_log "
            + "where state = " + ACTIVE_ALERT + " and product_id = ";
    /**
     * Client-alert-hiding form of SELECT_ALERT_COUNT; it also ends open at product_id, so the same
     * suffixes work with either base query.
     */
    private static String SELECT_ALERT_COUNT_HIDE_CLIENT_ALERTS = 
    	"select count(1) from t_alert_log l,t_alert_definition d "
    	+ "where d.alert_id = l.alert_id and "
    	+ "l.state = " + ACTIVE_ALERT +  " AND d.is_client_alert = 0 and l.product_id = ";
    
    /**
     * Suffix with no product value, meant for the all-alerts base query; it keeps only the
     * computer condition codes.
     */
    private static String SELECT_COMPUTER_ALERT_COUNT = buildAlertConditionFilter(
            TAlertLog.computerConditions);
    /**
     * Hard disk alerts cover the disk and the Nsd condition codes together, merged into one IN
     * list by concatenateArrays while the class is being initialized.
     */
    private static String SELECT_HARD_DISK_ALERT_COUNT = buildAlertConditionFilter(
    		concatenateArrays(TAlertLog.diskConditions,
					TAlertLog.NsdConditions));
    /**
     * Filesystem alerts are likewise counted across all products.
     */
    private static String SELECT_FILESYSTEM_ALERT_COUNT =
            buildAlertConditionFilter(TAlertLog.filesystemConditions);
    /**
     * Starts with "3" to complete the product_id comparison, then filters on the subsystem
     * condition codes plus the performance codes merged by TAlertLog.concatAll; the text reads
     * "... product_id = 3 and alert_condition in (...)".
     */
    private static String SELECT_STORAGE_SUBSYTEM_ALERT_COUNT = Integer.toString(3) +
    		buildAlertConditionFilter(TAlertLog.concatAll(TAlertLog.subsystemConditions,
																new short[][]{TAlertLog.performanceConditions}
																 )
											);
    /**
     * Product 0 suffix for switch alerts; the fabric, tape library, endpoint, external and
     * directory suffixes that follow have the same shape with their own condition arrays.
     */
    private static String SELECT_SWITCH_ALERT_COUNT = Integer.toString(0) +
    		buildAlertConditionFilter(TAlertLog.switchConditions);
    private static String SELECT_FABRIC_ALERT_COUNT = Integer.toString(0) +
    		buildAlertConditionFilter(TAlertLog.fabricConditions);
    private static String SELECT_TAPE_LIBRARY_ALERT_COUNT = Integer.toString(0) +
    		buildAlertConditionFilter(TAlertLog.tapeConditions);
    private static String SELECT_ENDPOINT_DEVICE_ALERT_COUNT = Integer.toString(0) +
    		buildAlertConditionFilter(TAlertLog.endpointConditions);
    private static String SELECT_EXTERNAL_ALERT_COUNT = Integer.toString(0) +
    		buildAlertConditionFilter(TAlertLog.externalConditions);
    private static String SELECT_DIRECTORY_ALERT_COUNT =  Integer.toString(0) +
    		buildAlertConditionFilter(TAlertLog.directoryConditions);
    /**
     * Puts a violator_type test between the product value and the condition list, so user and
     * group quota alerts share quotaConditions and differ only in violator_type 7 or 9, giving "0
     * and violator_type = 7 and alert_condition in (...)".
     */
    private static String SELECT_USER_QUOTA_ALERT_COUNT = Integer.toString(0) + " and violator_type = 7"
    		+ buildAlertConditionFilter(TAlertLog.quotaConditions);
    private static String SELECT_GROUP_QUOTA_ALERT_COUNT =  Integer.toString(0) + " and violator_type = 9"
    		+ buildAlertConditionFilter(TAlertLog.quotaConditions);
    /**
     * One row per notify_user with its number of alerts in the ACTIVE_ALERT state; it ignores the
     * client-alert setting, and aggregate turns each row into a type 2 node.
     */
    private static String SELECT_USER_ALERT_COUNT = "select notify_user, count(*) "
            + "from t_alert_log where state = " + ACTIVE_ALERT
            + " group by notify_user";
    
    /**
     * Hypervisor, authentication, replication and configuration analysis suffixes use product 0,
     * while the NAS node, NAS fileset and export suffixes below use product 3.
     */
    private static String SELECT_HYPERVISOR_ALERT_COUNT = Integer.toString(0) +
    		buildAlertConditionFilter(TAlertLog.hypervisorConditions);
    private static String SELECT_AUTHCONFIG_ALERT_COUNT = Integer.toString(0) +
    		buildAlertConditionFilter(TAlertLog.authenticationConditions);
    private static String SELECT_REPLICATION_ALERT_COUNT = Integer.toString(0) +
    		buildAlertConditionFilter(TAlertLog.replicationConditions);
    
    private static String SELECT_CONFIGURATION_ANALYSIS_ALERT_COUNT = Integer.toString(0) +
    		buildAlertConditionFilter(TAlertLog.policyViolationConditions);  
    private static String SELECT_NAS_NODE_ALERT_COUNT =  Integer.toString(3) +
			buildAlertConditionFilter(TAlertLog.nasNodeConditions);
    private static String SELECT_NAS_FILESET_ALERT_COUNT =  Integer.toString(3) +
			buildAlertConditionFilter(TAlertLog.nasFilesetConditions);
    private static String SELECT_EXPORT_ALERT_COUNT =  Integer.toString(3) +
			buildAlertConditionFilter(TAlertLog.exportConditions);

    /**
     * One row per os_type with its computer count; these become the type 5 nodes that the two
     * capacity-by-OS-type steps later fill in.
     */
    private static String SELECT_COMPUTER_TYPES = "select os_type, count(*) "
            + "from t_stat_computer group by os_type";
    /**
     * Sums locally mounted filesystem capacity per os_type over share rows of resource type 3 with
     * a removed year of 1970 or earlier, and requires the share and the filesystem to belong to
     * the same computer.
     */
    private static String SELECT_FS_CAPACITY_BY_OSTYPE =
            "select c.os_type, sum(f.capacity) "
            + "from t_res_share s, t_stat_computer c, t_res_filesystem f "
            + "where s.resource_type = 3"
            + " and s.computer_id = c.computer_id "
            + "and s.resource_id = f.filesystem_id "
            + "and remote_mount = 0 "
            + " and s.computer_id = f.computer_id"
            + " and year(s.removed_time) <= 1970 "
            + "group by c.os_type";           
    /**
     * Returns single disk rows rather than sums, ordered by os_type and then disk_id, because one
     * disk can appear once per matching share row of resource type 10 or 11; aggregate adds each
     * disk only once per OS type while walking this order.
     */
    private static String SELECT_DISK_CAPACITY_BY_OSTYPE =
    		"select c.os_type, d.disk_id, d.capacity, s.removed_time "
    		+ "from t_res_share s, t_stat_computer c, t_stat_disk d "
    		+ "where (s.resource_type = 10"
    		+ " or s.resource_type = 11"
    		+ ") and year(s.removed_time) <= 1970 "
    		+ "and s.computer_id = c.computer_id "
    		+ "and s.resource_id = d.disk_id "
    		+ "order by c.os_type, d.disk_id";
    		
    
    /**
     * Lists each eligible filesystem with its free percentage, capacity, host name and mount point
     * in ascending percentage order; the subquery keeps only filesystems with free plus used above
     * zero, so the divisor is never zero. Example: free 25 and used 75 give 25 * 100 / 100 = 25.
     */
    private static String SELECT_FILESYSTEM_PERCENTS =
            "select (f.free_space * 100) / (f.free_space + f.used_space), "
            + "f.capacity, c.host_name, f.mount_point "
            + "from t_res_filesystem f, t_res_host c "
            + "where f.computer_id = c.computer_id "
            + "and f.filesystem_id in "
            + " (select distinct f.filesystem_id "
            + "  from t_res_filesystem f, t_res_share s "
            + "  where f.filesystem_id = s.resource_id "
            + "  and s.resource_type = 3 "
            + " and year(s.removed_time) <= 1970 "
            + "  and f.remote_mount = 0 "
            + "  and ((f.free_space + f.used_space) > 0)) "
            + "order by 1";
    /**
     * Sums total_size for statistic_id 12 per domain id and user name, largest first, so
     * aggregate's first rows are the biggest users.
     */
    private static String SELECT_USER_SPACE =
            "select u.domain_id, u.user_name, sum(s.total_size) as used_space "
            + "from t_stat_user s, t_res_comp_user u "
            + "where s.statistic_id = 12"
            + " and s.user_id = u.user_id "
            + "group by u.domain_id, u.user_name "
            + "order by used_space desc";
    // raw capacity of the detectable storage subsystem disks
    private static final String SS_PHYSICAL_DISK_SPACE = "select sum(capacity) "
            + " from (select d.disk_id, d.capacity from t_stat_disk d, "
            + "  t_res_physical_volume dev,  t_res_storage_subsystem r "
            + " where d.disk_id = dev.physical_volume_id "
            + " and dev.detectable = 1 "
            + " and dev.subsystem_id = r.subsystem_id "
            + "and d.capacity >= 0 "
            + " union  "
            + " select physical_volume_id as disk_id, capacity "
            + "  from t_res_physical_volume where detectable = 1 "
            + "  and subsystem_id <> -1 "
            + "  and capacity >= 0 "
            + "  and physical_volume_id not in (select disk_id from t_stat_disk))";
    /**
     * Sums capacity over distinct (capacity, disk_id) pairs for device_type 0 disks reached
     * through a controller of type 5 or 6 on a host for which isVirtualQuery yields 0 and whose OS
     * type passes NOT_AGENTLESS_SERVER. The DISTINCT stops a disk seen through several access
     * paths from being added more than once.
     */
    private static String COMPUTER_FIBRE_DISK_SPACE ="select sum(daccess.capacity) from "
    		+ " (select distinct d.capacity, d.disk_id "
    		+ " from t_res_dev_access a, t_res_controller c, t_stat_disk d, t_res_physical_volume dev, t_res_host r" 
    		+ " where d.disk_id = a.device_id"
    		+ " and d.disk_id = dev.physical_volume_id"
    		+ " and a.controller_id = c.controller_id and "
    		+ " (c.controller_type = 6"
    		+ " or "
    		+ "  c.controller_type = 5"
    		+ ") "
    		+ " and r.computer_id = c.computer_id and "
    		+ VMWareRptUtilities.isVirtualQuery("r.computer_id") + "=0"
    		+ " and d.capacity >= 0 "
    		+ " and dev.device_type = 0"
    		+ " and r.os_type " +  NOT_AGENTLESS_SERVER 
    		+ ") daccess ";

    /**
     * Same sum for controllers of any type other than 5, 6 and 10. Its exclusion subquery drops
     * every disk reachable through a type 5 or 6 controller on any host, without the virtual-host
     * or OS-type tests, so no disk is in both this sum and COMPUTER_FIBRE_DISK_SPACE.
     */
    private static String COMPUTER_NON_FIBRE_DISK_SPACE ="select sum(daccess.capacity) from "
    		+ " (select distinct d.capacity, d.disk_id "
    		+ " from t_res_dev_access a, t_res_controller c,"
    		+ " t_stat_disk d, t_res_physical_volume dev, t_res_host r"
    		+ " where d.disk_id = a.device_id"
    		+ " and d.disk_id = dev.physical_volume_id"
    		+ " and a.controller_id = c.controller_id and "
    		// the following statement differs from fibre attached above
    		+ " (c.controller_type != 6"
    		+ " and "
    		+ "  c.controller_type != 10"
    		+ " and "
    		+ "  c.controller_type != 5"
    		+ ") "
    		+ " and r.computer_id = c.computer_id "
    		+ " and "
    		+ VMWareRptUtilities.isVirtualQuery("r.computer_id") + "=0"
    		+ " and d.capacity >= 0 "
    		+ " and dev.device_type = 0"
    		// Next bit really just excludes any previously counted above for fibre attached
    		+ " and d.disk_id not in "
    		+ " (select distinct d.disk_id "
    		+ "  from t_res_dev_access a, t_res_controller c,"
    		+ "  t_stat_disk d, t_res_physical_volume dev, t_res_host r"
    		+ "  where d.disk_id = a.device_id"
    		+ "  and d.disk_id = dev.physical_volume_id"
    		+ "  and a.controller_id = c.controller_id and "
    		+ "  (c.controller_type = 6" 
    		+ " or "
    		+ "   c.controller_type = 5"
    		+ ") "
    		+ "  and r.computer_id = c.computer_id"
    		+ "  and d.capacity >= 0 "
    		+ "  and dev.device_type = 0" + ")) daccess";
    		
    
    
    /**
     * Domain id and name pairs used to append " @ " and the domain name to the user-space node
     * names.
     */
    private static String SELECT_DOMAINS = "select domain_id, name from t_res_domain";

    /**
     * Removes every stored totals row, so after aggregate's rewrite the table holds only the rows
     * of one refresh.
     */
    private static String DELETE = "delete from t_stat_totals";
    /**
     * 47 columns and 47 placeholders; insert binds values in exactly this order, so a new column
     * needs a placeholder here and a setter at the same position in insert.
     */
    private static String INSERT = "insert into t_stat_totals (statistic_type, "
            + "update_time, fs_capacity, used_space, free_space, disk_capacity, "
            + "disk_unallocated, total_directories, total_files, total_filesystems, "
            + "total_agents, total_computers, total_users, "
            + "total_disks, all_alerts, computer_alerts, hard_disk_alerts, "
            + "filesystem_alerts, directory_alerts, user_quota_alerts, grp_quota_alerts, "
            + "user_alerts, computer_type, user_name, filesystem_name, "
            + "total_ss, total_luns, lun_capacity, usable_lun_cap, ss_alerts, "
            + "switch_alerts, fabric_alerts, endpt_alerts, tape_lib_alerts, external_alerts, "
            + "fc_cap, raw_disk_capacity, not_usable_capacity, fibre_attached_capacity, "
            + "other_attached_capacity, hypervisor_alerts, auth_config_alerts, "
            + "replication_alerts, configuration_analysis_alerts, nas_node_alerts, "
            + "nas_fileset_alerts, export_alerts) "
            + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The order is what select reads: statistic_type, user_name and user_alerts come first so a
     * type 2 row is handled after three reads, then the columns every other node uses, then the
     * head-only columns.
     */
    private static String SELECT = "select statistic_type, user_name, "
            + "user_alerts, filesystem_name, used_space, "
            + "fs_capacity, free_space, computer_type, "
            + "total_computers, disk_capacity, "
            + "update_time, disk_unallocated, "
            + "total_directories, total_files, total_filesystems, "
            + "total_agents, total_users, total_disks, all_alerts, "
            + "computer_alerts, hard_disk_alerts, filesystem_alerts, directory_alerts, "
            + "user_quota_alerts, grp_quota_alerts, total_ss, total_luns, lun_capacity, usable_lun_cap, "
            + "ss_alerts, switch_alerts, fabric_alerts, "
            + "endpt_alerts, tape_lib_alerts, external_alerts, fc_cap, "
            + "raw_disk_capacity, not_usable_capacity, fibre_attached_capacity, other_attached_capacity, "
            + "hypervisor_alerts, auth_config_alerts, replication_alerts, configuration_analysis_alerts,"
            + " nas_node_alerts, nas_fileset_alerts, export_alerts "          
            + "from t_stat_totals";
    /**
     * getDecommAgentCount reads these four columns in this order, storing host_name, host_url and
     * network_name in its three name variables and then os_type.
     */
    private static String DECOMMSELECT = "SELECT host_name, host_url,"
            + " network_name, os_type from t_res_host";
    
    // To make sure we calculate the capacity for non-VM RU servers only
    private static String SELECT_NON_VM_RU_CAPACITY = 
    		"select sum(fs_capacity), sum(disk_capacity) " 
    		+ "from t_res_ru_computer where is_vm=0 " + " and os_type "
			+ NOT_AGENTLESS_SERVER 
    		+ " and (latest='y' or latest='Y')";

    /**
     * Sums over the rows marked latest in either letter case, excluding the NOT_AGENTLESS_SERVER
     * OS types; the second sum is the unadjusted filesystem capacity that getRUSummary passes to
     * Util.calcAdjustedUsedSpace.
     */
    private static String SELECT_CAPACITY_FREESPACE_FROM_RU_COMPUTER = 
        "select sum(disk_freespace), sum(fs_capacity), sum(fs_freespace), "
            + "sum(fs_usedspace) , "
            + "sum(tot_fc_attached_cap), sum(tot_fc_attached_unalloc_sp) "
            + "from t_res_ru_computer "
            + "where (latest ='y' or latest='Y') "
            + "and os_type " +  NOT_AGENTLESS_SERVER;
           
    // skip negative capacities
    private static String SELECT_CAPACITY_FROM_RU_SS = "select "
        + "sum(case when physical_disk_capacity > 0 then physical_disk_capacity else 0 end), "
    	+ "sum(disk_unalloc_space), "
        + "sum(lun_capacity), sum(usable_lun_capacity), "
        + "sum(case when backend_capacity > 0 then backend_capacity else 0 end) "
        + "from t_res_ru_storage_subsystem where latest='y' or latest='Y'";
    
    /**
     * Counts slave server rows, leaving out any whose server_id is -1.
     */
    private static String SELECT_MONITORED_SLAVE_SERVER_COUNT =
    	"select count(*) from t_res_ru_slave_servers where server_id <> -1";
   	    
   /**
    * Applies the same TStatComputer exclusions as SELECT_MANAGED_COMPUTER_COUNT, but to the latest
    * rows of t_res_ru_computer.
    */
   private static String SELECT_MONITORED_COMPUTER_COUNT = 
	   "select count(*) from t_res_ru_computer s where "
	   + TStatComputer.EXCLUDE_UNMANAGED_OSTYPES
       + " and "
       + TStatComputer.EXCLUDE_UNMANAGED_SERVERS
       + " and (latest='y' or latest='Y') ";

  // Total Storage Subsystems count
  private static String SELECT_COUNT_FROM_RU_SS = "select "
      + "count(distinct tpc_subsystem_id) "  
      + "from t_res_ru_storage_subsystem";

    /**
     * Passes the connection to RepositoryAccessor and sets tableName; no query runs until
     * aggregate or select is called.
     */
    public TStatTotals(Connection dbc) {
        super(dbc);

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTotals.class.getName(),
                    "TStatTotals", "dbc");
        }
        tableName = "t_stat_totals";

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTotals.class.getName(),
                    "TStatTotals");
        }
    }

    /**
     * Build a string containing a conditional selection containing alert
     * condition types.
     *
     * @param conditions an array containing shorts representing the alert
     *          condition types
     * @return a string containing a conditional selection containing alert
     *          condition types
     */
    private static String buildAlertConditionFilter(short[] conditions) {
        // Builds " and alert_condition in (...)" from the codes, separated by ", "; for example
        // {4, 9} gives " and alert_condition in (4, 9)".
        StringBuffer buf = new StringBuffer();

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TAlertLog.class.getName(),
                    "buildAlertConditionFilter", "conditions");
        }

        // A null array yields an empty string, so appending the result leaves the base query
        // without any condition filter.
        if (conditions != null) {
            boolean commaNeeded = false;

            buf.append(" and alert_condition in (");
            for (int i = 0, length = conditions.length; i < length; i++) {
                // commaNeeded is false only before the first code, so separators go between codes
                // and never ahead of the first one.
                if (commaNeeded) {
                    buf.append(", ");
                }
                commaNeeded = true;
                buf.append(Short.toString(conditions[i]));
            }
            buf.append(')');
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TAlertLog.class.getName(),
                    "buildAlertConditionFilter");
        }
        return(buf.toString());
    }


    /**
     * Aggregate information and save this in the "totals" table.
     *
     * @param userID  the name of the user currently logged on
     * @return  a DashTotalsRow object containing the updated totals
     *          information
     * @exception GeneralException
     */
    public DashTotalsRow aggregate(String userID) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTotals.class.getName(),
                    "aggregate", "userID");
        }

        boolean OK;
        long nonAdjustedCap;
        RespFSspace fsNode;
        DashTotalsRow node;
        DashTotalsRow totalsRow;
        UnmanagedCompHndlr foundAccessor;		
        FoundComputer[] array;
        RptDiskCapacity diskAccessor;
        
        // Used only to ask whether client alerts are hidden; the answer picks the pair of base
        // queries that every alert count below is built on.
        TAlertLog alertLog = new TAlertLog(dbc);
        String select_all = SELECT_ALL_ALERT_COUNT;
        String select_product = SELECT_ALERT_COUNT;
        if (alertLog.hideClientAlerts()) {
        	select_all = SELECT_ALL_ALERT_COUNT_HIDE_CLIENT_ALERTS;
        	select_product = SELECT_ALERT_COUNT_HIDE_CLIENT_ALERTS;
        }  


        // Head of the returned chain; statistic type 1 marks the single row holding the global
        // totals, while the children added below use types 2 to 5.
        totalsRow = new DashTotalsRow();
        totalsRow.dtrNext = null;
        totalsRow.dtrStatisticType = 1;
//      get the Totals table desired completion time as the update time
        try {
            // Only the head row gets this update time. If the timestamp cannot be read, the stack
            // trace is printed, no query runs and null is returned.
            totalsRow.dtrUpdateTime = SQLUtil.getTimestamp(dbc).getTime();
            // OK must be definitely assigned before the later test; it becomes true only when the
            // whole query block finishes, and only then is the table rewritten.
            OK = false;

        }
        catch (Exception e) {
            e.printStackTrace();

            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatTotals.class.getName(),
                        "aggregator", e);
            }
            return(null);
        }
        try {
            // One statement serves every query in turn; each executeQuery replaces resultSet, and
            // the finally block closes the last ones.
            staticStmt = createStatement();

            resultSet = staticStmt.executeQuery(SELECT_FILESYSTEM_STATS_NON_VIRTUAL);
            // nextResult moves to the single aggregate row and getPhase is called before its first
            // read; the get helpers then take the columns left to right, as in every query here,
            // and a query with no row leaves the field as DashTotalsRow set it.
            if (nextResult()) {
                getPhase();
                totalsRow.dtrFilesystemCapacity = getLong(resultSet);
            }
            // Sums over shared, locally mounted filesystems other than filesystem_type 10, taking
            // null or non-positive directory and file counts as zero; its capacity sum goes into
            // nonAdjustedCap, not onto the row.
            resultSet = staticStmt.executeQuery(SELECT_FILESYSTEM_STATS);
//          nonAdjustedCap as an indirect indication of overhead
            nonAdjustedCap = 0L;
            if (nextResult()) {
                getPhase();
                // Columns arrive as capacity, free, used, directories and files, matching the
                // order of the five reads.
                nonAdjustedCap = getLong(resultSet);      
                totalsRow.dtrFreeSpace = getLong(resultSet);              
                totalsRow.dtrUsedSpace = getLong(resultSet);
                totalsRow.dtrTotalDirectories = getInt(resultSet);       
                totalsRow.dtrTotalFiles = getLong(resultSet);                                                               
            }
            
    		// Overhead is capacity not covered by used plus free in those sums; used is then
    		// recomputed from the non-virtual capacity, set to 0 if negative, otherwise reduced by
    		// overhead. Example: sums of 1000 capacity, 600 used and 300 free give overhead 100;
    		// with non-virtual capacity 900, used is 900 - 300 = 600, then 900 - 300 - 100 = 500.
    		totalsRow.dtrOverhead = nonAdjustedCap - totalsRow.dtrUsedSpace - totalsRow.dtrFreeSpace;
    		totalsRow.dtrUsedSpace = totalsRow.dtrFilesystemCapacity - totalsRow.dtrFreeSpace;
    		if (totalsRow.dtrUsedSpace < 0L) {
                totalsRow.dtrUsedSpace = 0L;
    		} else {
    			totalsRow.dtrUsedSpace = totalsRow.dtrFilesystemCapacity - totalsRow.dtrFreeSpace 
    			  - totalsRow.dtrOverhead;
    		}

            fsNode = new RespFSspace();
            diskAccessor = new RptDiskCapacity(dbc);
            // getNetworkValues fills the RespFSspace, and only its capacity and unallocated values
            // are copied onto the head row.
            diskAccessor.getNetworkValues(fsNode);
            
            totalsRow.dtrDiskCapacity = fsNode.capacity; 
            totalsRow.dtrDiskUnallocated = fsNode.unallocated;
            
            resultSet = staticStmt.executeQuery(SELECT_FILESYSTEM_COUNT);        
            if (nextResult()) {
            	getPhase();
            	totalsRow.dtrTotalFilesystems = getInt(resultSet);
            }
            
            // The managed computer count is read before the decommissioned hosts are subtracted on
            // the next statement; that call also reassigns resultSet, which is safe because this
            // row has already been read.
            resultSet = staticStmt.executeQuery(SELECT_MANAGED_COMPUTER_COUNT); 
            if (nextResult()) {
            	getPhase();
            	totalsRow.dtrTotalAgents = getInt(resultSet); 
            }
            
            // Take off decommissioned agents
            totalsRow.dtrTotalAgents -= getDecommAgentCount();
                   
            // Total computers is the length of the array getUnmanaged returns, not a SQL count.
            foundAccessor = new UnmanagedCompHndlr(dbc);
            array = foundAccessor.getUnmanaged();
            totalsRow.dtrTotalComputers = array.length; 
            
            resultSet = staticStmt.executeQuery(SELECT_USER_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrTotalUsers = getInt(resultSet);
            }

            resultSet = staticStmt.executeQuery(SELECT_SS_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrTotalStorageSubsystems = getInt(resultSet);
            }

            resultSet = staticStmt.executeQuery(SELECT_SS_VOLUME_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrTotalLUNs = getInt(resultSet);
            }

            resultSet = staticStmt.executeQuery(SELECT_SS_VOLUME_CAPACITY);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrLunCapacity = getLong(resultSet);
            }
            resultSet = staticStmt.executeQuery(SELECT_SS_USABLE_LUN_CAP);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrUsableLunCap = getLong(resultSet);
            }
            resultSet = staticStmt.executeQuery(SS_PHYSICAL_DISK_SPACE);
            if (nextResult()) {
                getPhase();
            	totalsRow.dtrRawDiskCapacity = getLong(resultSet);
            	// Unavailable capacity is raw disk space minus usable LUN capacity, so it depends
            	// on the usable LUN query having run first; 5000 raw and 3500 usable give 1500.
            	totalsRow.dtrUnavDiskCapacity = totalsRow.dtrRawDiskCapacity - totalsRow.dtrUsableLunCap;
            }
            
            // computer disk capacity attached via fibre
            resultSet = staticStmt.executeQuery(COMPUTER_FIBRE_DISK_SPACE);
            
            if (nextResult()) {
                getPhase();
                totalsRow.dtrFibreDiskCapacity = getLong(resultSet);
            }
            
            // computer disk capacity not attached via fibre
            resultSet = staticStmt.executeQuery(COMPUTER_NON_FIBRE_DISK_SPACE);
        
            if (nextResult()) {
                getPhase();
                totalsRow.dtrOtherDiskCapacity = getLong(resultSet);
            }
            
            // Capacity in copy relationships 2 and 3, which the usable LUN sum above excludes.
            resultSet = staticStmt.executeQuery(SELECT_SUBSYS_FCTARGET);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrFCCap = getLong(resultSet);
            }

            // The disk count runs last among the capacity queries and affects no other field.
            resultSet = staticStmt.executeQuery(SELECT_DISK_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrTotalDisks = getInt(resultSet);
            }


 //           alert counters
            resultSet = staticStmt.executeQuery(select_all);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrAllAlerts = getInt(resultSet);
            }
             
            // Computer, hard disk and filesystem counts append their filter straight to the
            // all-alerts query, so they span every product; the other categories append to
            // select_product, whose suffix supplies the product value.
            resultSet = staticStmt.executeQuery(select_all +
                    SELECT_COMPUTER_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrComputerAlerts = getInt(resultSet);
                
            }
            resultSet = staticStmt.executeQuery(select_all +
                    SELECT_HARD_DISK_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrHardDiskAlerts = getInt(resultSet);
            }
            
            // With the suffix appended the text reads "... product_id = 3 and alert_condition in
            // (...)" over the subsystem and performance codes.
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_STORAGE_SUBSYTEM_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrStorageSubsystemAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_SWITCH_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrSwitchAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_FABRIC_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrFabricAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_ENDPOINT_DEVICE_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrEndpointDeviceAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_TAPE_LIBRARY_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrTapeLibraryAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_EXTERNAL_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrExternalAlerts = getInt(resultSet);
            }  
            
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_HYPERVISOR_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrHypervisorAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_AUTHCONFIG_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrAuthConfigAlerts = getInt(resultSet);
            }  
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_REPLICATION_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrReplicationAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_CONFIGURATION_ANALYSIS_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrConfigurationAnalysisAlerts = getInt(resultSet);
            }       
          
            resultSet = staticStmt.executeQuery(select_all +
                    SELECT_FILESYSTEM_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrFilesystemAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_DIRECTORY_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrDirectoryAlerts = getInt(resultSet);
            }
            // User and group quota counts use the same quotaConditions and are told apart only by
            // the violator_type inside their suffixes.
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_USER_QUOTA_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrUserQuotaAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_GROUP_QUOTA_ALERT_COUNT);
            if (nextResult()) {
                getPhase();
                totalsRow.dtrGroupQuotaAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
            		SELECT_NAS_NODE_ALERT_COUNT);
		    if (nextResult()) {
		        getPhase();
		        totalsRow.dtrNasNodeAlerts = getInt(resultSet);
		    }
		    resultSet = staticStmt.executeQuery(select_product +
                    SELECT_NAS_FILESET_ALERT_COUNT);
            if (nextResult()) {
            	getPhase();
            	totalsRow.dtrNasFilesetAlerts = getInt(resultSet);
            }
            resultSet = staticStmt.executeQuery(select_product +
                    SELECT_EXPORT_ALERT_COUNT);
            if (nextResult()) {
            	getPhase();
            	totalsRow.dtrExportAlerts = getInt(resultSet);
            }

            // user alert counters
            resultSet = staticStmt.executeQuery(SELECT_USER_ALERT_COUNT);
            // Each row from the alert count grouped by notify user becomes a type-2 node. The
            // caller's own count is also copied to the head row. A row with no notify user keeps a
            // null name and never matches the caller.
            while (nextResult()) {
                node = new DashTotalsRow();
                node.dtrStatisticType = 2;
                getPhase();
                node.dtrUserName = getString(resultSet);
                node.dtrUserAlerts = getInt(resultSet);
                // equals is called on the row's name, not on userID, so a null userID matches no
                // row and the head keeps its user alert count unchanged.
                if (node.dtrUserName != null && node.dtrUserName.equals(userID)) {
                    totalsRow.dtrUserAlerts = node.dtrUserAlerts;
                }
                // Each node is pushed on the front, so children end up in reverse order of their
                // result rows while the head row stays first.
                node.dtrNext = totalsRow.dtrNext;
                totalsRow.dtrNext = node;
            }

            // computer types
            resultSet = staticStmt.executeQuery(SELECT_COMPUTER_TYPES);
            // These type 5 nodes must exist before the two capacity passes below, because those
            // passes only update existing type 5 nodes and never create one.
            while (nextResult()) {
                node = new DashTotalsRow();
                node.dtrStatisticType = 5;
                getPhase();
                node.dtrComputerType = getShort(resultSet);
                node.dtrTotalComputers = getInt(resultSet);
                node.dtrNext = totalsRow.dtrNext;
                totalsRow.dtrNext = node;
            }

            // disk and filesystem capacity by computer type
            resultSet = staticStmt.executeQuery(SELECT_FS_CAPACITY_BY_OSTYPE);
            while (nextResult()) {
                getPhase();
                
                short osType = getShort(resultSet);
                long capacity = getLong(resultSet);
                // Linear search from the first child for the type 5 node of this OS type, stopping
                // at the first match; an OS type with filesystem capacity but no type 5 node is
                // ignored.
                node = totalsRow.dtrNext;
                while (node != null) {
                    if (node.dtrStatisticType == 5 &&
                            (int)node.dtrComputerType == (int)osType) {
                        node.dtrFilesystemCapacity = capacity;
                        break;
                    }
                    node = node.dtrNext;
                }
            }
           
            // rows are ordered by OS type and disk; each disk is counted once
            // and only when its removed time lies within the first day of the epoch
            long  removedTime = 0L;
            // 24 * 3600 * 1000 = 86,400,000 milliseconds; a removed time at or above this value
            // stops the disk from being counted.
            long  millisOneDay = 24 * 3600L * 1000L;
            // -777 marks that no OS type or disk has been seen yet; a first row with any other OS
            // type triggers a flush of this marker with a zero total before counting starts.
            int   nsdServerOsType = -777;
            int   thisOsType = -777;
            int   rawDiskID = -777;
            int   oldDiskID = -777;
            long  capacity = 0L;

            long totalCapacity = 0L;
           
            resultSet = staticStmt.executeQuery(SELECT_DISK_CAPACITY_BY_OSTYPE);
            while (nextResult()) {
                getPhase();
               
                thisOsType = getShort(resultSet);
                rawDiskID = getInt(resultSet);
                capacity = getLong(resultSet);
                removedTime = getTimestamp(resultSet);
                 // Trace with all removed times below one day: rows (os 1, disk 5, 100), (1, 5,
                 // 100), (1, 7, 50), (2, 3, 30). Row one leaves the marker and adds 100, row two
                 // repeats disk 5 and is skipped, row three reaches 150, row four stores 150 for
                 // OS 1 and restarts at 30, and the call after the loop stores 30 for OS 2.
                 if (thisOsType != nsdServerOsType) {
                   updateDiskCapacity(totalsRow.dtrNext, nsdServerOsType, totalCapacity);
                   nsdServerOsType = thisOsType;
                   oldDiskID = -777;
                   totalCapacity = 0L;
                   }
                 // Duplicates are found only by comparing with the previous disk id, which works
                 // because the query orders by disk_id within each OS type; a disk failing the
                 // time test adds nothing and its id is not recorded.
                 if (rawDiskID != oldDiskID && removedTime < millisOneDay) {
                   totalCapacity += capacity;
                   oldDiskID = rawDiskID;
                    }
            }
                            
            // Needed because the loop only stores a total when the OS type changes, so without
            // this call the last OS type would get no disk capacity; with no rows it passes the
            // marker with zero.
            updateDiskCapacity(totalsRow.dtrNext, nsdServerOsType, totalCapacity);

            // filesystem usages
            int fsCount = 0;
            resultSet = staticStmt.executeQuery(SELECT_FILESYSTEM_PERCENTS);
            // Only the first ten rows, which are the ten lowest free percentages, become type 4
            // nodes; nextResult is evaluated before the count test, so the cursor moves once past
            // the tenth row before the loop stops.
            while (nextResult() && fsCount < 10) {
                node = new DashTotalsRow();
                node.dtrStatisticType = 4;
                getPhase();
                // the free space percentage is stored as free space
                double temp = getDouble(resultSet);
                // Math.round turns the percentage into a whole number, for example 33.6 becomes
                // 34.
                node.dtrFreeSpace = Math.round(temp);
                
                node.dtrFilesystemCapacity = getLong(resultSet);
                // The name is the host name, a dot and the mount point, so host "h1" with mount
                // point "/data" becomes "h1./data".
                node.dtrFilesystemName = getString(resultSet) + "." + getString(resultSet);     
                node.dtrNext = totalsRow.dtrNext;
                totalsRow.dtrNext = node;
                fsCount++;
            }

            // user space
            int userCount = 0;
            int domainCount = 0;
            resultSet = staticStmt.executeQuery(SELECT_USER_SPACE);
            // Names starting with "Administrators" are still added as nodes but do not count
            // toward the ten, so the chain can hold more than ten type 3 nodes.
            while (nextResult() && userCount < 10) {
                node = new DashTotalsRow();
                node.dtrStatisticType = 3;
                getPhase();
                node.dtrDomainID = getInt(resultSet);
                node.dtrUserName = getString(resultSet);
                node.dtrUsedSpace = getLong(resultSet);
                // domainCount counts the nodes with a positive domain id, which is what lets the
                // domain pass below skip its query when none exist and stop early otherwise.
                if (node.dtrDomainID > 0) {
                    domainCount++;
                }
                if (!node.dtrUserName.startsWith("Administrators")) {
                    userCount++;
                }
                node.dtrNext = totalsRow.dtrNext;
                totalsRow.dtrNext = node;
            }

            // fill in domain names
            if (domainCount > 0) {
                resultSet = staticStmt.executeQuery(SELECT_DOMAINS);
                // For each domain row the whole chain is walked and " @ " plus the domain name is
                // appended to every type 3 node of that domain, decrementing domainCount per node;
                // reading stops once every counted node has a name. Example: "user1" in domain 4
                // named "D1" becomes "user1 @ D1".
                while (nextResult() && domainCount > 0) {
                    getPhase();
                    int domainID = getInt(resultSet);
                    String domainName = getString(resultSet);
                    node = totalsRow;
                    while (node != null) {
                        if (node.dtrStatisticType == 3 &&
                                node.dtrDomainID == domainID) {
                            node.dtrUserName += " @ " + domainName;
                            domainCount--;
                        }
                        node = node.dtrNext;
                    }
                }
            }
            
            // if we have computed totals updte the summary values with
            // the RU data
            
            if (totalsRow != null){
            	// Adds the t_res_ru_* summaries to the head row while staticStmt is still open; it
            	// runs before OK is set, so an SQL error there also prevents the rewrite.
            	totalsRow = getRUSummary(staticStmt, totalsRow);
            }

            OK = true;

        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatTotals.class.getName(),
                        "aggregate", e);
            }
            // The query block sets stmtType to 0 before sqlError, as select does, while insert
            // sets 1.
            stmtType = 0;
            sqlError(e);
        }
        finally {
			// Closes the last result set and the statement whether or not a query failed, so the
			// write step creates a statement of its own.
			closeResultSet();            
        	closeStaticStmt();
        }
        // flow into if no exception
        if (OK) {
            try {
                // The first attempt passes false as the last argument; the fallback below passes
                // true so it waits for the holder to finish, then returns what that refresh stored
                // instead of writing again.
                boolean gotLock = LockManager.lock(
                        (short) 0, TOTALS_LOCK, TOTALS_LOCK,
                        (byte) 1, false);
                if (gotLock) {   // LOCK ACQUIRED
                    staticStmt = createStatement();
                    // Deleting first and inserting the whole chain before one commit call keeps
                    // the table holding exactly the rows of this refresh.
                    staticStmt.executeUpdate(DELETE);
                    closeStaticStmt();

                    insertStmt = prepareStmt(INSERT);

                    // The walk starts at the head, so the type 1 row is written first and each
                    // child follows in chain order.
                    node = totalsRow;
                    while (node != null) {
                        insert(node);
                        node = node.dtrNext;
                    }
                    insertStmt.close();  
                    dbc.commit();
                }
                else { // LOCK NOT ACQUIRED 
                    // block and wait for totals refresh to complete
                    LockManager.lock(
                            (short) 0, TOTALS_LOCK, TOTALS_LOCK,
                            (byte) 1, true);
                    // The locally built chain is discarded and replaced by the stored one,
                    // including this caller's user alert count read from its type 2 row.
                    totalsRow = select(userID);
                }
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(TStatTotals.class.getName(),
                            "aggregate", e);
                }
                sqlError(e);
            }
            finally {
                // Runs in both branches and after an SQL error, so the named lock is not left
                // held.
                LockManager.unLock(
                        (short) 0, TOTALS_LOCK, TOTALS_LOCK);
            }

            // count the agents that are down from the agent manager
            getAgentsDown(totalsRow);

        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTotals.class.getName(),
                    "aggregate", totalsRow);
        }
        // When the query block failed and sqlError returned, this is the partly filled head row,
        // t_stat_totals is left as it was, and the agents-down count is not computed.
        return(totalsRow);
    }

    /**
     * Update disk capacity information for a specific computer.
     *
     * @param node  the node to update
     * @param osType  the OS type of the computer
     * @param capacity  the capacity to update
     */
    private void updateDiskCapacity(DashTotalsRow node, int osType,
            long capacity) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTotals.class.getName(),
                    "updateDiskCapacity", "node, osType, capacity");
        }

        // Sets disk capacity on the first type 5 node whose computer type, widened to int, equals
        // osType; when no node matches, as for the -777 marker, nothing changes.
        while (node != null) {
            if (node.dtrStatisticType == 5 &&
                    (int)node.dtrComputerType == osType) {
                node.dtrDiskCapacity = capacity;
                break;
            }
            node = node.dtrNext;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTotals.class.getName(),
                    "updateDiskCapacity");
        }
    }

    /*
     * add a row to the database table
     *
     * @param totalsRow  a DashTotalsRow object containing totals information
     */
    private void insert(DashTotalsRow totalsRow) throws GeneralException {        

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTotals.class.getName(),
                    "insert", "totalsRow");
        }

        try {

            // The setters take no index argument, so positions come from colIndex, reset to 1 here
            // for each row because the same insertStmt is reused for every node of the chain.
            stmtPhase = 0;
            colIndex = 1;
            // Every node is written with all 47 columns, so child rows also store their unset
            // totals and alert counts as whatever DashTotalsRow holds for them.
            setShort(insertStmt, totalsRow.dtrStatisticType);
            setTimestamp(insertStmt, totalsRow.dtrUpdateTime);
            setLong(insertStmt, totalsRow.dtrFilesystemCapacity);
            setLong(insertStmt, totalsRow.dtrUsedSpace);
            setLong(insertStmt, totalsRow.dtrFreeSpace);
            setLong(insertStmt, totalsRow.dtrDiskCapacity);
            setLong(insertStmt, totalsRow.dtrDiskUnallocated);
            setInt(insertStmt, totalsRow.dtrTotalDirectories);
            setLong(insertStmt, totalsRow.dtrTotalFiles);
            setInt(insertStmt, totalsRow.dtrTotalFilesystems);
            setInt(insertStmt, totalsRow.dtrTotalAgents);
            setInt(insertStmt, totalsRow.dtrTotalComputers); 
            setInt(insertStmt, totalsRow.dtrTotalUsers);
            setInt(insertStmt, totalsRow.dtrTotalDisks);

            setInt(insertStmt, totalsRow.dtrAllAlerts);
            setInt(insertStmt, totalsRow.dtrComputerAlerts);
            setInt(insertStmt, totalsRow.dtrHardDiskAlerts);
            setInt(insertStmt, totalsRow.dtrFilesystemAlerts);
            setInt(insertStmt, totalsRow.dtrDirectoryAlerts);
            setInt(insertStmt, totalsRow.dtrUserQuotaAlerts);
            setInt(insertStmt, totalsRow.dtrGroupQuotaAlerts);
            setInt(insertStmt, totalsRow.dtrUserAlerts);
            setShort(insertStmt, totalsRow.dtrComputerType);
            setString(insertStmt, totalsRow.dtrUserName);
            setString(insertStmt, totalsRow.dtrFilesystemName);
            setInt(insertStmt, totalsRow.dtrTotalStorageSubsystems);
            setInt(insertStmt, totalsRow.dtrTotalLUNs);
            setLong(insertStmt, totalsRow.dtrLunCapacity);
            setLong(insertStmt, totalsRow.dtrUsableLunCap);
            setInt(insertStmt, totalsRow.dtrStorageSubsystemAlerts);
            setInt(insertStmt, totalsRow.dtrSwitchAlerts);
            setInt(insertStmt, totalsRow.dtrFabricAlerts);
            setInt(insertStmt, totalsRow.dtrEndpointDeviceAlerts);
            setInt(insertStmt, totalsRow.dtrTapeLibraryAlerts);
            setInt(insertStmt, totalsRow.dtrExternalAlerts);
            setLong(insertStmt, totalsRow.dtrFCCap); 
            setLong(insertStmt, totalsRow.dtrRawDiskCapacity);
            setLong(insertStmt, totalsRow.dtrUnavDiskCapacity);
            setLong(insertStmt, totalsRow.dtrFibreDiskCapacity);
            setLong(insertStmt, totalsRow.dtrOtherDiskCapacity);
            setInt(insertStmt, totalsRow.dtrHypervisorAlerts);
            setInt(insertStmt, totalsRow.dtrAuthConfigAlerts);
            setInt(insertStmt, totalsRow.dtrReplicationAlerts);
            setInt(insertStmt, totalsRow.dtrConfigurationAnalysisAlerts);
            setInt(insertStmt, totalsRow.dtrNasNodeAlerts);
            setInt(insertStmt, totalsRow.dtrNasFilesetAlerts);
            setInt(insertStmt, totalsRow.dtrExportAlerts);


            // One execution per node; aggregate commits once after the last node has been
            // inserted.
            executeUpdate(insertStmt);
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatTotals.class.getName(),
                        "insert", e);
            }
            // The insert path sets stmtType to 1 before sqlError, where the query paths use 0.
            stmtType = 1;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTotals.class.getName(),
                    "insert");
        }
    }


    /**
     * Get results from the last aggregation. This method will create a result
     * set and fill in all of the defined totals.
     *
     * @return  the last totals saved
     * @exception GeneralException
     */
    public DashTotalsRow select(String userID) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TStatTotals.class.getName(),
                    "select", "userID");
        }

        // userAlerts collects the caller's count from the type 2 rows and is put on the head row
        // after the loop, defaulting to 0 when none match.
        int userAlerts = 0;
        DashTotalsRow head = null;
        DashTotalsRow totalsRow = null;
        DashTotalsRow node;
        String userName;
        int workAlerts;
        short statisticType;

        // A statement is created, and later closed, only when none is open; when aggregate's wait
        // branch calls this, whatever statement is set is reused and left open.
        boolean staticStmtCreatedHere = false;
        try {
            if (staticStmt == null) {
                staticStmt = createStatement();
                staticStmtCreatedHere = true;
            }
            resultSet = staticStmt.executeQuery(SELECT);
            while (nextResult()) {
                getPhase();
                // These three columns are read for every row; a type 2 row needs nothing more.
                statisticType = getShort(resultSet);
                userName = getString(resultSet);
                workAlerts = getInt(resultSet);

                // Type 2 rows are not rebuilt as nodes; only the row whose user name equals userID
                // supplies a count, and a null name never matches.
                if (statisticType == 2) {
                    if (userName != null && userName.equals(userID)) {
                        userAlerts = workAlerts;
                    }
                    continue;
                }

                // Columns shared by all non-type-2 rows are read here, in SELECT order, before the
                // head-only columns.
                node = new DashTotalsRow();
                node.dtrStatisticType = statisticType;
                node.dtrUserName = userName;
                node.dtrFilesystemName = getString(resultSet);
                node.dtrUsedSpace = getLong(resultSet);
                node.dtrFilesystemCapacity = getLong(resultSet);
                node.dtrFreeSpace = getLong(resultSet);
                node.dtrComputerType = getShort(resultSet);
                node.dtrTotalComputers = getInt(resultSet);
                node.dtrDiskCapacity = getLong(resultSet);
              
                // Types 3, 4 and 5 are pushed onto a separate list that is attached to the head
                // after the loop, so their order is reversed relative to the result rows.
                if (statisticType != 1) {
                    node.dtrNext = head;
                    head = node;
                    continue;
                }
              
                // The type 1 row reads the remaining head-only columns; if several type 1 rows
                // were stored, the last one read becomes the head and earlier ones are dropped.
                totalsRow = node;
                totalsRow.dtrUpdateTime = getTimestamp(resultSet);
                totalsRow.dtrDiskUnallocated = getLong(resultSet);
               
                totalsRow.dtrTotalDirectories = getInt(resultSet);
                totalsRow.dtrTotalFiles = getLong(resultSet); 
                totalsRow.dtrTotalFilesystems = getInt(resultSet);
                totalsRow.dtrTotalAgents = getInt(resultSet);
              
                totalsRow.dtrTotalUsers = getInt(resultSet);
                totalsRow.dtrTotalDisks = getInt(resultSet);

                totalsRow.dtrAllAlerts = getInt(resultSet);
                totalsRow.dtrComputerAlerts = getInt(resultSet);
                totalsRow.dtrHardDiskAlerts = getInt(resultSet);
                totalsRow.dtrFilesystemAlerts = getInt(resultSet);
                totalsRow.dtrDirectoryAlerts = getInt(resultSet);
                totalsRow.dtrUserQuotaAlerts = getInt(resultSet);
                totalsRow.dtrGroupQuotaAlerts = getInt(resultSet);
                totalsRow.dtrTotalStorageSubsystems = getInt(resultSet);
                totalsRow.dtrTotalLUNs = getInt(resultSet);
                totalsRow.dtrLunCapacity = getLong(resultSet);
                totalsRow.dtrUsableLunCap = getLong(resultSet);
                totalsRow.dtrStorageSubsystemAlerts = getInt(resultSet);
                totalsRow.dtrSwitchAlerts = getInt(resultSet);
                totalsRow.dtrFabricAlerts = getInt(resultSet);
                totalsRow.dtrEndpointDeviceAlerts = getInt(resultSet);
                totalsRow.dtrTapeLibraryAlerts = getInt(resultSet);
                totalsRow.dtrExternalAlerts = getInt(resultSet);
                totalsRow.dtrFCCap = getLong(resultSet);
                totalsRow.dtrRawDiskCapacity = getLong(resultSet);
                totalsRow.dtrUnavDiskCapacity = getLong(resultSet);
                totalsRow.dtrFibreDiskCapacity = getLong(resultSet);
                totalsRow.dtrOtherDiskCapacity = getLong(resultSet);
                totalsRow.dtrHypervisorAlerts = getInt(resultSet);
                totalsRow.dtrAuthConfigAlerts = getInt(resultSet);
                totalsRow.dtrReplicationAlerts = getInt(resultSet);
                totalsRow.dtrConfigurationAnalysisAlerts = getInt(resultSet);
                totalsRow.dtrNasNodeAlerts = getInt(resultSet);
                totalsRow.dtrNasFilesetAlerts = getInt(resultSet);
                totalsRow.dtrExportAlerts = getInt(resultSet);

            }
            
            // The ru fields are not part of t_stat_totals, so they are recomputed from the
            // t_res_ru_* tables on each select.
            if (totalsRow != null) {
                totalsRow = getRUSummary(staticStmt, totalsRow);
            }
            
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TStatTotals.class.getName(),
                        "select", e);
            }
            stmtType = 0;
            sqlError(e);
        }
        finally {
        	// A statement supplied by the caller stays open along with its result set, leaving
        	// closing to the code that created it.
        	if(staticStmtCreatedHere) {
        		// close the static statement and result set only if created here
        		closeResultSet();
        		closeStaticStmt();
        	}
        }

        // With no type 1 row the method returns null and skips the agent adjustments and
        // agents-down count.
        if (totalsRow != null) {
            totalsRow.dtrNext = head;
            totalsRow.dtrUserAlerts = userAlerts;
            
            // take off decommissioned agents
            decomTemp = getDecommAgentCount();
            // getDecommAgentCount resets its instance counts on each call, so a second call on
            // the same object counts again from zero.
            if (decomTemp > 0) {
            	// agentCount comes from the call just made. Example: stored 12, agentCount 12 and
            	// 2 decommissioned give 12 - 2 = 10; stored 10, agentCount 12 and 2 decommissioned
            	// give 12 - 2 = 10 as well.
            	if (agentCount == totalsRow.dtrTotalAgents) {
            		totalsRow.dtrTotalAgents -= decomTemp;
            	} else {
            		totalsRow.dtrTotalAgents = agentCount - decomTemp;
            	}
            }      
            // The agents-down count comes from the running AgentManager list, not from the stored
            // table, so it is current at each read.
            getAgentsDown(totalsRow);
            
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTotals.class.getName(),
                    "select", totalsRow);
        }
        return (totalsRow);
    }

    /**
     * Get Agents Down value from the Agent Manager list
     *
     * @param totalsRow  a DashTotalsRow object containing totals information
     */
        
    private void getAgentsDown(DashTotalsRow totalsRow) {
    	
    	if (TraceLogger.enableTrace) {  
            TraceLogger.entry(TStatTotals.class.getName(),
                    "getAgentsDown", "totalsRow");
        }
    	// Reset first, so a head row that already carries a count from an earlier pass is counted
    	// again from zero.
    	totalsRow.dtrTotalAgentsDown = 0;
        AgentManager.AgentAddress agent;
        // Walks every agent known to the shared Server.agentMgr at the time of the call.
        Iterator i = Server.agentMgr.listAgents();
        while (i.hasNext()) {
            agent = (AgentManager.AgentAddress) i.next();
            // Agents with a computerID of 0 or below are never counted.
            if (agent.computerID > 0) {
            // State 0 or 2 always counts as down; state 1 counts only with at least one
            // consecutive error, and any other state never counts.
            if ( (agent.getState() == 0)  ||
                 (agent.getState()== 2) ||
                 (agent.getState() == 1  && agent.getConsecutiveErrors() > 0)) {
                totalsRow.dtrTotalAgentsDown += 1;
            }
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatTotals.class.getName(),
                    "getAgentsDown");
        }
    }
    
    
    /**
     * Count the decommissioned agents in the host table. Also counts the
     * hosts with an OS type of 7 or lower. Used to adjust the total agents
     * shown on the dashboard.
     */
    
    private int deComAgents = 0;
    /**
     * Number of hosts with os_type 7 or lower from the most recent getDecommAgentCount call;
     * select compares it with the stored agent total.
     */
    private int agentCount = 0;
    /**
     * Counts hosts whose host_name, host_url and network_name all start with "DECOMM-" and returns
     * that number, and also counts into agentCount the hosts with os_type 7 or lower. On an
     * SQLException or GeneralException the error is only traced and the counts reached so far are
     * returned.
     */
    public int getDecommAgentCount()
    {
        String  hostName;
        String  networkName;
        String  agentName;
        int     agentOsType;
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(TStatTotals.class.getName(),
            "getDecommAgentCount", "");
            }
        
        deComAgents = 0;
        agentCount = 0;
        
        boolean staticStmtCreatedHere = false;
        try {
            // Reuses an open statement the way select does, but always reassigns resultSet, so it
            // must be called only after the current result set has been fully read, as both
            // callers do.
            if (staticStmt == null) {
                staticStmt = createStatement();
               staticStmtCreatedHere = true;
            }
            resultSet = staticStmt.executeQuery(DECOMMSELECT);
                while (nextResult()) {
                    getPhase();
                    //fetch values from the host table
                    agentName = getString(resultSet);
                    hostName = getString(resultSet);
                    networkName = getString(resultSet);
                    agentOsType = getInt(resultSet);
                    
                    // All three prefixes must match; a host with only one or two of them prefixed
                    // is not counted as decommissioned.
                    if ( (agentName.startsWith("DECOMM-")) &&
                         (hostName.startsWith("DECOMM-")) &&
                         (networkName.startsWith("DECOMM-"))    )
                    {
                        deComAgents += 1;
                    }
                    // Counted independently of the DECOMM test, so a decommissioned host with
                    // os_type 7 or lower adds to both counts.
                    if (agentOsType <= 7){
                        agentCount += 1;
                    }
                   
                    }
                
        }
        catch (SQLException sqle)
        {
            if( TraceLogger.enableTrace )
                TraceLogger.exception(TStatTotals.class.getName(),
                            "getDecommAgentCount", sqle);
        } catch (GeneralException e) {
        	if( TraceLogger.enableTrace )
        		TraceLogger.exception(TStatTotals.class.getName(),
        				"getDecommAgentCount", e);
			
		} finally{
			// close the static statement and result set only if created here
			try{
				// Errors while closing are swallowed so the count is still returned.
				if(staticStmtCreatedHere){
					closeResultSet();
					closeStaticStmt();
				}
			} catch(Exception ex){}// Eat up the exception
		}
        return deComAgents;
    }
    
    /**
     * Holds the decommissioned count read by the last select, and is used only inside select.
     */
    private int decomTemp = 0;

 	/**
 	 * Adds the t_res_ru_* totals to the head row using the caller's statement and replacing
 	 * resultSet with each query; the caller closes them, and SQL errors pass up to the caller.
 	 */
 	private DashTotalsRow getRUSummary(Statement staticStmt, DashTotalsRow totalsRow) 
 		throws SQLException, GeneralException {

 		// get summary values from the RU tables
 		resultSet = staticStmt.executeQuery(SELECT_NON_VM_RU_CAPACITY);
 		if (nextResult()) {
 			getPhase();
 			// Both sums count only rows with is_vm 0 that are latest and not excluded by
 			// NOT_AGENTLESS_SERVER.
 			totalsRow.ruFSCapacity = getLong(resultSet);
 			totalsRow.ruCompDiskCapacity = getLong(resultSet);
 		}
 		//
 		resultSet = staticStmt.executeQuery(SELECT_CAPACITY_FREESPACE_FROM_RU_COMPUTER);
 		if (nextResult()) {
 			getPhase();
 			totalsRow.ruCompDiskUnallocated = getLong(resultSet);
 			// Used Space for RU - subtract out adjustment
 			long nonAdjustedCap = getLong(resultSet);
 			totalsRow.ruFSFreeSpace = getLong(resultSet);
 			totalsRow.ruFSUsedSpace = getLong(resultSet);
 			
 			// Used space becomes the result of Util.calcAdjustedUsedSpace on the unadjusted
 			// capacity, the non-VM capacity from the first query, and the free and used sums, so
 			// the first query must run before this one.
 			totalsRow.ruFSUsedSpace = Util.calcAdjustedUsedSpace(nonAdjustedCap,
 					totalsRow.ruFSCapacity, totalsRow.ruFSFreeSpace, totalsRow.ruFSUsedSpace);
 			
 			// The fifth and sixth sums of this query become the two computer disk space values.
 			totalsRow.ruCompFibreAttachedDiskSpace = getLong(resultSet);
 			totalsRow.ruCompNonFibreAttachedDiskSpace = getLong(resultSet);
 		}

 		resultSet = staticStmt.executeQuery(SELECT_CAPACITY_FROM_RU_SS);
 		if (nextResult()) {
 			getPhase();
 			// Physical disk and backend sums count non-positive values as zero, so a negative
 			// entry cannot reduce them.
 			totalsRow.ruSSDiskCapacity = getLong(resultSet);
 			totalsRow.ruSSDiskUnallocated = getLong(resultSet);
 			totalsRow.ruLunCapacity = getLong(resultSet);
 			
 			totalsRow.ruUsableLunCapacity = getLong(resultSet);
 			// take the backend capacity off both the lun capacity and the usable lun capacity
 			long backend_capacity = getLong(resultSet);
 			// Backend capacity comes off both LUN figures; lun 1000, usable 800 and backend 200
 			// give 800 and 600.
 			totalsRow.ruLunCapacity -= backend_capacity;
 			totalsRow.ruUsableLunCapacity -= backend_capacity;
 		}
 		
 		// Slave servers whose server_id is not -1 are reported as monitored servers of this type.
 		resultSet = staticStmt.executeQuery(SELECT_MONITORED_SLAVE_SERVER_COUNT);
 		if (nextResult()) {
 			getPhase();
 			totalsRow.ruMonitoredTPCServers = getInt(resultSet);
 		}
 		
 		// Latest computer rows passing the TStatComputer exclusions become the monitored server
 		// count.
 		resultSet = staticStmt.executeQuery(SELECT_MONITORED_COMPUTER_COUNT);
 		if (nextResult()) {
 			getPhase();
 			totalsRow.ruMonitoredServers = getInt(resultSet);
 		}
 		
 		// Counts distinct subsystem ids over all rows of the table, latest or not.
 		resultSet = staticStmt.executeQuery(SELECT_COUNT_FROM_RU_SS);
 		if (nextResult()) {
 			getPhase();
 			totalsRow.ruStorageSubsystems = getInt(resultSet);
 		}
 		return totalsRow;

 	}
    
	/**
	 * Returns a new array holding array1's elements followed by array2's, so {1, 2} and {5} give
	 * {1, 2, 5}; neither argument may be null, since both lengths are read.
	 */
	public static short[] concatenateArrays(final short[] array1, final short[] array2) {
		final short[] returnArray = new short[array1.length + array2.length];

		// The first loop fills positions from 0 to array1.length - 1, and the second starts at
		// array1.length, so the two copies never overlap.
		for (int i = 0; i < array1.length; i++)
			returnArray[i] = array1[i];

		for (int j = 0; j < array2.length; j++)
			returnArray[array1.length + j] = array2[j];

		return returnArray;
	}
    
}
