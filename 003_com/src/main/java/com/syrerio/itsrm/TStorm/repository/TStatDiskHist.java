/*
 * Records per-disk history rows in t_stat_disk_hist, holding capacity, free space, error counters
 * and temperature, and ages old rows off by retention settings. A disk's current row has
 * statistic_type '3'; each save path first turns the existing current row into a daily ('0') row,
 * then inserts the new one, then deletes daily, weekly and monthly rows older than cutoffs
 * computed from the settings. Rows come from probed device lists, from bulk INSERT ... SELECT
 * copies out of subsystem resource tables, and from aggregate queries. The aggregate queries sum
 * free space and capacity per computer, group, cluster, domain, subsystem group and network. For
 * subsystem disks the free space is computed after the bulk insert, either from allocated chunks
 * or, for one subsystem type, by spreading pool space across working disks. The insert, update,
 * delete and select statements live in inherited fields, so prepSaveHist must run before any
 * reset, insert or age-off, and closeSaveHist must run after.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TStatDiskHist extends RepositoryAccess
{
	/**
	 * Settings last passed to prepSaveHist or loaded by a bulk insert method; setRetentionTimes
	 * and ageHist read its retention counts, so it must be assigned before either runs.
	 */
	private Settings settings;
	/**
	 * Cutoff in epoch milliseconds; ageHist deletes daily rows for a disk whose statistic_time is
	 * earlier than this.
	 */
	private long     oldestDaily;
	/**
	 * These weekly and monthly cutoffs are set only when the matching setting is nonzero, and
	 * ageHist reads them only under the same condition, so a stale or zero value is never used.
	 */
	private long     oldestWeekly;
	private long     oldestMonthly;
	/**
	 * Written to the temperature column by the bulk inserts and by aggregateHist in place of a
	 * measured reading.
	 */
	private static final int NULL_TEMPERATURE = -274;

	/**
	 * Class name passed to the trace calls in getDisksGrownDefects.
	 */
	private static final String className = TStatDiskHist.class.getName();
        

	/**
	 * Builds an accessor over the given connection; every statement below is prepared and
	 * committed on this same connection.
	 */
	public TStatDiskHist(Connection dbc)
	{
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), 
                                          "TStatDiskHist", "dbc");

		// Names the table this accessor writes to for the inherited repository code.
		tableName = "t_stat_disk_hist";
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "TStatDiskHist");
	}
	
	// used by the aggregate and fetch methods
	private static final String MOST_RECENT =
				"'" + Integer.toString(3) + "'";

	// the first part of the select statement used by the fetch methods
	private static final String FETCH =
			"select disk_id, statistic_time, statistic_type"
			+ ", primary_defects, grown_defects, recovrd_wrt_errs"
			+ ", unrecovrd_wrt_errs, bytes_written, recovrd_rd_errs"
			+ ", unrecovrd_rd_errs, bytes_read, recovrd_vfy_errs"
			+ ", unrecovrd_vfy_errs, non_medium_errs, temperature"
			+ ", free_space, capacity"
			+ " from t_stat_disk_hist where";

	/**
	 * Returns the grown defects and free space of a disk's current row; the caller binds the disk
	 * id and reads only the first column.
	 */
	private static final String FETCH_GROWN_DEFECTS =
			"select grown_defects, free_space"
			+ " from t_stat_disk_hist"
			+ " where disk_id = ?"
			+ " and statistic_type = '" + Integer.toString(3)
			+ "'";

	// insert statement used by the insert, save, and aggregate methods
	private static final String INSERT_HIST =
			"insert into t_stat_disk_hist"
			+ " (disk_id, statistic_time, statistic_type"
			+ ", primary_defects, grown_defects, recovrd_wrt_errs"
			+ ", unrecovrd_wrt_errs, bytes_written, recovrd_rd_errs"
			+ ", unrecovrd_rd_errs, bytes_read, recovrd_vfy_errs"
			+ ", unrecovrd_vfy_errs, non_medium_errs, temperature"
			+ ", free_space, capacity)"
			+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Selects id and capacity of history rows joined to physical volumes; it ends in "and " so
	 * SQLUtil.appendInClause can append the subsystem id filter.
	 */
	private static final String SELECT_SS_DISKS =
		"select h.disk_id, h.capacity " +
		"from t_stat_disk_hist h, t_res_physical_volume pv  " +
		"where h.disk_id = pv.physical_volume_id " +
		"and ";

	// do a join on t_res_volgroup and t_res_device_personality so that
	// we only get disks in vgs whose computer belongs to the given
	// subsystems
	private static final String SELECT_SONAS_NSDS =
            "select h.disk_id, h.capacity " +
            "from t_stat_disk_hist h, t_res_logical_disk ld, t_res_volgroup vg, t_res_device_personality dp  " +
            "where h.disk_id = ld.logical_disk_id and ld.volgroup_id = vg.volgroup_id and vg.computer_id = dp.computer_id and ";
	
	// count all working disks in the subsystem
	private static final String COUNT_WORKING_XIV_DISKS =
        "select count(*) from t_res_physical_volume pv where pv.operational_status = " +
            Integer.toString(4) + 
                " and pv.detectable = " + Integer.toString(1) + " and ";
	                            
	// find all not detectable disks in the subsystem
	private static final String SELECT_NOT_DETECTABLE_XIV_DISKS =
		"select pv.physical_volume_id from t_res_physical_volume pv where pv.detectable = " +
			Integer.toString(0) + " and ";
	
	// fetch last free space value for the not detectable disk
	private static final String GET_LAST_FS_FOR_XIV_DISK = "select h.free_space"
        + " from t_stat_disk_hist h"
        + " where h.disk_id = ? "
        + " and h.statistic_type != '" + Integer.toString(3) + "' "
        + "order by h.statistic_time desc fetch first 1 rows only";
	
	// update free space for the not detectable disk
	private static final String UPDATE_FREESPACE_4_XIV_NOT_DETECTABLE_DISK =
		"update t_stat_disk_hist h " +
			"set h.free_space = ? " +
			"where h.disk_id = ? and h.statistic_type = '" +
			Integer.toString(3) + "'";
	
	/**
	 * Sets one free space value on the current row of every disk in a subsystem that the query
	 * counts as working and detectable; parameter 1 is the value and parameter 2 the subsystem id.
	 */
	private static final String UPDATE_FREESPACE_4_XIV_WORKING_DISKS = 
        "update t_stat_disk_hist h " +
        "set h.free_space = ? " +
        "where h.statistic_type = '" + Integer.toString(3) + "' and h.disk_id in " +
                        "(select pv.physical_volume_id from t_res_physical_volume pv " +
                        "where pv.operational_status = " + Integer.toString(4) +
                        " and pv.detectable = " + Integer.toString(1) +
                        " and pv.subsystem_id = ?)";
	
	// 	update free space by one for the first n working disks within subsystem, 
	// 	n is the reminder from the division of the free space for the whole subsystem
	// 	and the total number of working disks on this subsystem, 
	// 	where: 
	// 	n = (remaining subsystem space * redundancy) % total working disks 
    private static final String UPDATE_FREESPACE1P_4_XIV_WORKING_DISKS = 
        "update t_stat_disk_hist h " +
        "set h.free_space = ? " +
        "where h.statistic_type = '" + Integer.toString(3) + "' and h.disk_id in " +
                        "(select pv.physical_volume_id from t_res_physical_volume pv " +
                        "where pv.detectable = " + Integer.toString(1) +
                        " and pv.operational_status = " + Integer.toString(4) +
                        " and pv.subsystem_id = ? " +
                        "order by pv.physical_volume_id asc fetch first ";
        
    // update free space for all detectable but not working disks in subsystem
private static final String UPDATE_FREESPACE_4_XIV_NON_WORKING_DISKS = 
                        "update t_stat_disk_hist h " +
                        "set h.free_space = ? " +
                        "where h.statistic_type = '" + Integer.toString(3) + "' and h.disk_id in " +
                                        "(select pv.physical_volume_id from t_res_physical_volume pv " +
                                        "where pv.operational_status != " + Integer.toString(4) +
                                        " and pv.detectable = " + Integer.toString(1) +
                                        " and pv.subsystem_id = ?)";

    /**
     * Sums configured space of the detectable primordial pools of one subsystem; with no matching
     * pools the sum is NULL, which JDBC getLong reads as 0.
     */
    private static final String SELECT_XIV_TOTAL_PR_POOL_SPACE =
        "select sum(sp.configured_space) from t_res_storage_pool sp " +
                "where sp.subsystem_id = ? and " +
                "sp.primordial = " + Integer.toString(1) +
                " and sp.detectable = " + Integer.toString(1);;
                
    /**
     * Sums used space of the detectable volumes of one subsystem; a NULL sum also reads as 0.
     */
    private static final String SELECT_XIV_VOLUMES_USED_SPACE =
                "select sum(sv.used_space) from t_res_storage_volume sv " +
                "where sv.subsystem_id = ? " +
                "and sv.detectable = " + Integer.toString(1);;
                                            
    /**
     * Reads the redundancy factor from the subsystem's primordial pool; the caller takes only the
     * first row returned.
     */
    private static final String GET_XIV_REDUNDANCY =
                        "select sp.data_redundancy_def from t_res_storage_pool sp " +
                        "where sp.subsystem_id = ? and " +
                        "sp.primordial = " + Integer.toString(1) +
                        " and sp.detectable = " + Integer.toString(1);;

    // do a join on t_res_storage_extent so that we get the mdisks
    // of the given subsystems
    private static final String SELECT_SVC_MDISKS =
            "select h.disk_id, h.capacity " +
            "from t_stat_disk_hist h, t_res_storage_extent se  " +
            "where h.disk_id = se.storage_extent_id and ";     

    // do a join on t_res_physical_volume so that we get 
    // solid state physical volumes
    private static final String SELECT_SVC_LOCAL_51_SSD =
            "select h.disk_id, h.capacity " + 
            "from t_stat_disk_hist h, t_res_physical_volume pv  " +
            "where h.disk_id = pv.physical_volume_id " +
            "and pv.is_solid_state = 1 " +
            "and ";

	// used by getAllocatedDiskSpace() to get allocated mdisk space
    private static final String SELECT_SVC_ALLOCATED_MDISK_SPACE =
		"select ( sum((chunk_size * 1024 * 1024) / 512) ) from t_res_chunk where disk_id = ?";

    // used by getAllocatedDiskSpace() to get allocated disk space for FastT subsystems
    private static final String SELECT_FASTT_ALLOCATED_DISK_SPACE =
		"select ( sum(chunk_size) ) from t_res_chunk where disk_id = ?";

    // used by getAllocatedDiskSpace() and getNetAppAllocatedDiskSpace() to get allocated disk space
    private static final String SELECT_SS_ALLOCATED_DISK_SPACE =
		"select (chunk_size + offset) from t_res_chunk " +
		"where disk_id = ? " +
		"and offset = (select MAX(offset) from t_res_chunk where disk_id = ?)";

	// used by setDiskFreeSpace()
    private static final String UPDATE_DISK_FREE_SPACE =
		    "update t_stat_disk_hist  set free_space = ? " +
		    "where statistic_type = '3' and disk_id = ?";

	// insert statement used by insertSSandSVCDisks()
	
	private static final String INSERT_SS_DISK_HIST =
			"insert into t_stat_disk_hist" 
			+ " (disk_id, statistic_time, statistic_type"
			+ ", primary_defects, grown_defects, recovrd_wrt_errs" 
			+ ", unrecovrd_wrt_errs, bytes_written, recovrd_rd_errs"
			+ ", unrecovrd_rd_errs, bytes_read, recovrd_vfy_errs"
			+ ", unrecovrd_vfy_errs, non_medium_errs, capacity" 
			+ ", free_space, temperature)"
			+ " select pv.PHYSICAL_VOLUME_ID,"
			+ " pv.update_timestamp, '3', -1,"
			+ " -1, -1, -1, -1.0, -1, -1, -1.0, -1, -1, -1,"
			+ " CASE WHEN pv.capacity " 
			+ " IS NULL " 
			+ " THEN 0 "
			+ " ELSE pv.capacity "
			+ " END,"
			+ " CASE WHEN pv.capacity "
			+ " IS NULL "
			+ " THEN 0 "
			+ " ELSE pv.capacity "
			+ " END, "
			+ NULL_TEMPERATURE
			+ " from t_res_physical_volume pv where ";
	
	
	// insert statement used by insertSoNASNSDs()
	
    private static final String INSERT_SONAS_DISK_HIST =
            "insert into t_stat_disk_hist" 
            + " (disk_id, statistic_time, statistic_type"
            + ", primary_defects, grown_defects, recovrd_wrt_errs" 
            + ", unrecovrd_wrt_errs, bytes_written, recovrd_rd_errs"
            + ", unrecovrd_rd_errs, bytes_read, recovrd_vfy_errs"
            + ", unrecovrd_vfy_errs, non_medium_errs, capacity" 
            + ", free_space, temperature)"
            + " select unique ld.logical_disk_id,"
            + " ld.update_timestamp, '3', -1,"
            + " -1, -1, -1, -1.0, -1, -1, -1.0, -1, -1, -1,"
            + " CASE WHEN ld.physical_size IS NULL " 
            + " THEN 0 "
            + " ELSE ld.physical_size END,"
            // add up available_size and fragments size
            + " CASE WHEN ld.available_size IS NULL THEN (CASE WHEN"
            + " n.avail_fragments is NULL THEN 0 ELSE"
            + " n.avail_fragments END)"
            + " ELSE (CASE WHEN n.avail_fragments is NULL THEN"
            + " ld.available_size ELSE (ld.available_size +"
            + " n.avail_fragments) END) END, "
            + NULL_TEMPERATURE
            + " from t_res_logical_disk ld, t_res_volgroup vg, t_res_device_personality dp, t_res_sonas_nsd n where "
            + "ld.volgroup_id = vg.volgroup_id and "
            + "vg.computer_id = dp.computer_id and "
            + " ld.logical_disk_id = n.logical_disk_id and ";

	// insert statement used by insertSSandSVCDisks()
	// initial free space for SVC mdisk is the free space, or the capacity
	// if no free space is known

	private static final String INSERT_SVC_MDISK_HIST =
			"insert into t_stat_disk_hist" 
			+ " (disk_id, statistic_time, statistic_type"
			+ ", primary_defects, grown_defects, recovrd_wrt_errs" 
			+ ", unrecovrd_wrt_errs, bytes_written, recovrd_rd_errs"
			+ ", unrecovrd_rd_errs, bytes_read, recovrd_vfy_errs"
			+ ", unrecovrd_vfy_errs, non_medium_errs, capacity" 
			+ ", free_space, temperature)"
			+ " select se.storage_extent_id,"
			+ " se.update_timestamp, '3', -1,"
			+ " -1, -1, -1, -1.0, -1, -1, -1.0, -1, -1, -1,"
			+ " CASE WHEN se.total_capacity " 
			+ " IS NULL " 
			+ " THEN 0 "
			+ " ELSE se.total_capacity "
			+ " END,"
			+ " CASE WHEN se.free_space     " 
			+ " IS NULL " 
			+ " THEN (CASE WHEN se.total_capacity "
			+ " IS NULL "
			+ " THEN 0 "
			+ " ELSE se.total_capacity "
			+ " END)  "
			+ " ELSE se.free_space     "
			+ " END, "
			+ NULL_TEMPERATURE
			+ " from t_res_storage_extent se where  ";

	
    /**
     * Current-row insert for solid state physical volumes that are not virtual: capacity and free
     * space come from the storage extent linked through t_res_physicalvolume2extent, and free
     * space falls back to capacity, then 0, when missing.
     */
    private static final String INSERT_SVC__LOCAL_51_SSD_HIST =
        "insert into t_stat_disk_hist" 
        + " (disk_id, statistic_time, statistic_type"
        + ", primary_defects, grown_defects, recovrd_wrt_errs" 
        + ", unrecovrd_wrt_errs, bytes_written, recovrd_rd_errs"
        + ", unrecovrd_rd_errs, bytes_read, recovrd_vfy_errs"
        + ", unrecovrd_vfy_errs, non_medium_errs, capacity" 
        + ", free_space, temperature)"
        + " select pv.physical_volume_id,"
        + " pv.update_timestamp, '3', -1,"
        + " -1, -1, -1, -1.0, -1, -1, -1.0, -1, -1, -1,"
        + " CASE WHEN se.total_capacity " 
        + " IS NULL " 
        + " THEN 0 "
        + " ELSE se.total_capacity "
        + " END,"
        + " CASE WHEN se.free_space     " 
        + " IS NULL " 
        + " THEN (CASE WHEN se.total_capacity "
        + " IS NULL "
        + " THEN 0 "
        + " ELSE se.total_capacity "
        + " END)  "
        + " ELSE se.free_space     "
        + " END, "
        + NULL_TEMPERATURE
        + " from t_res_storage_extent se, t_res_physical_volume pv, " +
        "t_res_physicalvolume2extent pv2e "
        + " where is_virtual = 0 and pv.is_solid_state = 1  and "
        + "pv.physical_volume_id = pv2e.physical_volume_id and pv2e.storage_extent_id = "
        + "se.storage_extent_id  and ";

	// update statement used by the insert and save methods
	private static final String RESET_CURRENT =
			"update t_stat_disk_hist"
			+ " set statistic_type = '0'"
			+ " where disk_id = ?"
			+ " and statistic_type = '3'";

	// delete statement used by the age off and save methods
	private static final String AGE_OFF_HIST =
			"delete from t_stat_disk_hist"
			+ " where disk_id = ?"
			+ " and statistic_time < ?"
			+ " and statistic_type = ?";

	// delete statement used by the delete method
	private static final String DELETE_BY_DISK =
			"delete from t_stat_disk_hist where disk_id = ?";

	/**
	 * Leading space is required because the fragment is appended directly after FETCH or " and ".
	 */
	private static final String BY_ID =
			" disk_id = ?";

	/**
	 * Newest rows come first, which fetchByDiskID reverses when it builds its list.
	 */
	private static final String ORDER_BY_TIME =
			" order by statistic_time desc";

	// select statement used by the aggregate methods
	private static final String AGGREGATE_BY_COMPUTER =
			" select s.computer_id, sum(h.free_space), sum(d.capacity) "
			+ " from t_stat_disk_hist h, t_res_share s, t_stat_disk d"
			+ " where s.resource_type = "
                        + 10
			+ " and s.resource_id = h.disk_id "
			+ " and year(s.removed_time) <= 1970 "
			+ " and h.statistic_type = "
			+ MOST_RECENT
			+ " and d.disk_id = h.disk_id "
			+ " group by s.computer_id"
			+ " UNION "
			// we want aggregate level free space and capacity for the
			// sub-systems
			+ "select ss.subsystem_id, sum(h.free_space), sum(h.capacity)"
			+ " from "
			+ " (select ss.subsystem_id, pv.physical_volume_id as disk_id "
			+ "    from t_res_storage_subsystem ss, t_res_physical_volume pv "
			+ "    where pv.subsystem_id = ss.subsystem_id "
            + "    and pv.detectable = 1 "
			+ "  UNION "
			+ "  select ss.subsystem_id, se.storage_extent_id as disk_id "
			+ "    from t_res_storage_subsystem ss, t_res_storage_extent se "
			+ "    where se.subsystem_id = ss.subsystem_id"
			+ "  UNION "
			+ "  select ss.subsystem_id, n.logical_disk_id as disk_id "
			+ "    from t_res_storage_subsystem ss, t_res_sonas_nsd n "
			+ "    where n.subsystem_id = ss.subsystem_id) ss, "
			+ "  t_stat_disk_hist h "
			+ "  where h.disk_id = ss.disk_id "
			+ "  and h.statistic_type = "
			+ MOST_RECENT
			+ " group by ss.subsystem_id";


	/**
	 * Per-group sums for the two listed group types. The inner distinct keeps one row per group
	 * and disk, so a disk shared by two hosts in a group counts once. Negative free space counts
	 * as 0. Capacity counts as 0 when the disk's computer is flagged virtual or the capacity is
	 * not positive; for example, capacities 100 (virtual) and 50 (not virtual) give 50.
	 */
	private static final String AGGREGATE_BY_COMPUTER_GROUP = 
			// make the disk distinct since it could belong to 2 hosts, then count once
			// computer and LPAR level groups, available and capacity
			" select distinct g.group_id " +
			", sum(case when g.free_space >= 0 then g.free_space else 0 end) "
			+ ", sum(case when g.virtual > 0 then 0 else (case when g.capacity > 0 then g.capacity else 0 end) end) " +
			// if the disk is virtual, count 0 capacity
			" from " +
					" (select distinct g.group_id, d.disk_id, d.capacity, d.free_space, " + 
					VMWareRptUtilities.isVirtualQuery("sh.computer_id") + " virtual " +
					" from t_res_share sh, t_stat_disk_hist d, t_group g, t_view_group2res gr " +
					" where  year(sh.removed_time) <= 1970 " +
					" and sh.resource_id = d.disk_id "  +
					" and sh.resource_type = " + 10 + 
					" and d.statistic_type = " + MOST_RECENT + 						
					" and gr.group_id = g.group_id " +
					" and sh.computer_id = gr.resource_id " +
					" and g.group_type in (" + 0 +
					", " + 89 + ") ) g " +
					"group by g.group_id";

	
	/**
	 * Same shape as the computer group query but for the cluster group type: the virtual flag is
	 * computed yet not used in the sums, so capacity of virtual hosts is included, and only
	 * positive capacity is added.
	 */
	private static final String AGGREGATE_BY_CLUSTER =
	// make the disk distinct since it could belong to 2 hosts, then count once
	// for cluster groups, capacity and available, only capacity > 0
	" select distinct g.group_id , sum(case when g.free_space >= 0 then g.free_space"
	+ " else 0 end) , "
	+ "sum(case when g.capacity > 0 then g.capacity else 0 end) "
	+ " from "
			+ " (select distinct g.group_id, d.disk_id, d.capacity, d.free_space, "
			+ VMWareRptUtilities.isVirtualQuery("sh.computer_id")
			+ " virtual "
			+ " from t_res_share sh, t_stat_disk_hist d, t_group g, t_view_group2res gr "
			+ " where  year(sh.removed_time) <= 1970 "
			+ " and sh.resource_id = d.disk_id "
			+ " and sh.resource_type = "
                        + 10
			+ " and d.statistic_type = " + MOST_RECENT	
			+ " and gr.group_id = g.group_id " 				
			+ " and sh.computer_id = gr.resource_id " 
			+ " and g.group_type in (" + 99
			+ ")"
			+ ") g group by g.group_id";
	
	
    /**
     * Sums the per-subsystem free space and capacity from t_view_ss_aggrinfo for each group; the
     * distinct on group and subsystem keeps a subsystem reached through both resource types from
     * counting twice.
     */
    private static final String AGGREGATE_BY_SS_GROUP =
			// make the disk distinct since it could belong to 2 subsystems
			// then only count once
			"select tmp.group_id, sum(tmp.disk_freespace), sum(tmp.disk_capacity) "
					+ "from  "
					+ " (select distinct g.group_id, ssview.subsystem_id, ssview.disk_freespace, ssview.disk_capacity " +
					"from t_view_group2res g2r, " +
					"t_group g, t_view_ss_aggrinfo ssview " +
					"where  g2r.resource_id = ssview.subsystem_id " +
					" and g2r.group_id = g.group_id " +
					"and g2r.res_type in (78, 170)) as tmp" +
					" group by tmp.group_id";
	
	/**
	 * Per-domain sums over current rows of shared disks whose computer has a domain; the distinct
	 * keeps one row per domain and disk before summing.
	 */
	private static final String AGGREGATE_BY_DOMAIN =
			// only ones with a domain
			" select d.domain_id, sum(d.free_space), sum(d.capacity) " +
			" from (select distinct o.domain_id, d.disk_id, d.capacity, h.free_space" +
			", c.is_vm " +
			" from t_stat_disk d, " +
			"t_stat_disk_hist h, " +
			"t_stat_computer c, " +
			"t_res_share s, " +
			"t_res_domain o" +
			" where h.statistic_type = " + MOST_RECENT +  
			" and h.disk_id = d.disk_id " +
			" and s.resource_id = d.disk_id " +
			
			" and s.resource_type = "
			+ 10 +
			
			" and year(s.removed_time) <= 1970 " +
			" and s.computer_id = c.computer_id " +
			" and c.domain_id = o.domain_id) d " +
			" group by d.domain_id";
			   
		
	/**
	 * Returns only two columns, free space and capacity, with no id, which is why aggregateHist
	 * calls aggregate with fetchID false and a fixed id. The substring drops the leading space.
	 * The first half takes shared disks not listed in t_res_view_ssluncmp; the second adds
	 * detectable physical volumes whose flags are null, marked is_vm 0. Capacity counts only for
	 * is_vm 0 rows, and UNION merges identical rows appearing in both halves.
	 */
	private static final String AGGREGATE_BY_NETWORK =
			// we use the free_space and capacity at this level because a shared disk
			// would be represented twice, once as a real disk if local, once as a faked
			// shared disk
			" select sum(d.free_space), sum(case d.is_vm when 0 then d.capacity else 0 end) ".substring(1) +
            " from (select distinct d.disk_id, c.is_vm, d.capacity, h.free_space " +
                    " from " +
			" t_stat_disk d, " +
			"t_stat_disk_hist h, " +
			"t_stat_computer c, " +
			"t_res_share sh" +
			" where d.disk_id = h.disk_id " +
			" and d.capacity >= 0 " +
			" and sh.resource_id = d.disk_id " +
			" and sh.resource_type = "
                        + 10 +
			" and year(sh.removed_time) <= 1970 " +
			" and h.statistic_type = " + MOST_RECENT +
			" and sh.computer_id = c.computer_id " +
			// remove the shared disks for a ssl account
			" and h.disk_id not in " +
			" (select distinct (physical_volume_id) from t_res_view_ssluncmp) " +
			
			" union " +
			// disks not SVC luned that are not in view
			" select distinct d.disk_id, 0 is_vm, d.capacity, h.free_space " +
			" from " +
			" t_stat_disk d, t_stat_disk_hist h" +
			" where d.disk_id = h.disk_id " +
			" and h.statistic_type = " + MOST_RECENT +
			" and d.capacity >= 0" +
			" and h.disk_id in " +
			" (select distinct (physical_volume_id) from t_res_physical_volume " +
				" where detectable = 1 " +
				"and flags is null)) d ";
			
		
	/**
	 * Builds the mdisk selection for the given subsystem ids by appending an in clause on
	 * se.subsystem_id to SELECT_SVC_MDISKS.
	 */
	private String getSelectSVCMDisks(int[] svcIDs) throws GeneralException
	{
		StringBuffer selectSVCDisks = new StringBuffer();
		selectSVCDisks.append(SELECT_SVC_MDISKS);
		SQLUtil.appendInClause(selectSVCDisks, "se.subsystem_id", svcIDs);
		
		return selectSVCDisks.toString();
	}	
	
	
	/**
	 * Builds the physical volume selection for the given subsystem ids with an in clause on
	 * pv.subsystem_id.
	 */
	private String getSelectSSDisks(int[] ssIDs) throws GeneralException
	{		
		StringBuffer selectSSDisks = new StringBuffer();
		selectSSDisks.append(SELECT_SS_DISKS);
		SQLUtil.appendInClause(selectSSDisks, "pv.subsystem_id", ssIDs);
		
		return selectSSDisks.toString();
		
		
	}
	
	/**
	 * Static, so the reset below is serialized across every instance in the JVM, not only within
	 * one accessor.
	 */
	private static final Object lock = new Object();
	/**
	 * Runs the given disk selection and demotes each returned disk's current row to daily through
	 * resetCurrentToDaily. It uses the inherited update statement, so prepSaveHist must have been
	 * called first. Running it before the bulk insert keeps the old current row from remaining
	 * alongside the new one, where the aggregate sums would count it twice.
	 */
	private void resetSubsystemDiskHistory(String selectText) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), 
							  "resetSubsystemDiskHistory","selectText");
		synchronized(lock)
		{
		PreparedStatement disksStmt = null;
		ResultSet         disksRS   = null; 
		
		int disk_id = -1;
		
		try
		{ 
			disksStmt = dbc.prepareStatement(selectText);
			disksRS   = disksStmt.executeQuery();
				
			while(disksRS.next())
			{
				// reset the current entry to daily
				disk_id = disksRS.getInt(1);
				// A fresh history object per disk carries only the id that RESET_CURRENT binds.
				DiskHistory dh = new DiskHistory();
				dh.dkhDiskID = disk_id;
				resetCurrentToDaily(dh);
			}
			
		} catch (SQLException sqle) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
									  "resetSubsystemDiskHistory",
									  sqle);
			sqlError(sqle);
		}finally {
			try {

			    
				if (disksStmt != null) disksStmt.close();
				if (disksRS != null) disksRS.close();
			    
			} catch (SQLException sqle) {
				// ignore this
			}
		}
		}//sync

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "resetSubsystemDiskHistory");		
	}

	/**
	 * Loads new current rows for the disks of the given SVC and storage subsystem ids and returns
	 * how many rows were inserted. Settings are reloaded and prepSaveHist is called with -1 so the
	 * database clock supplies the retention cutoffs. For each group the steps run as reset old
	 * rows, bulk insert, then per-subsystem free space update. Both arrays are read for their
	 * length, so neither may be null; an empty array skips its group.
	 */
	public int insertSSandSVCDisks(int[] svcIDs, int[] ssIDs) throws GeneralException
	{
		TStormSettings setAccessor = null;
		TResComputer   cmpAccessor = null;
		int insertedRows = 0;
		short ssType = -1;
		String selectSVCDisks = null;
		String selectSSDisks  = null;
		
		// Get the insert query strings
		StringBuffer insertTStatDiskHistMDisk = new StringBuffer();
		StringBuffer insertTStatDiskHistSS  = new StringBuffer();
		
		
		// create a settings accessor
		setAccessor = new TStormSettings(dbc);
		cmpAccessor = new TResComputer(dbc);
		
	    // get settings
		settings = setAccessor.getSettings(true);
		
		// prepare the STAT_DISK_HIST queries
		prepSaveHist(settings, -1);

		// The bulk insert seeds free space from the extent's own free space, or its capacity when
		// missing; the loop below then overwrites it from allocated chunks.
		if (svcIDs.length > 0)
		{
			selectSVCDisks = getSelectSVCMDisks(svcIDs);
			
			// reset the subsystem devices first
			resetSubsystemDiskHistory(selectSVCDisks);
			
			insertTStatDiskHistMDisk.append(INSERT_SVC_MDISK_HIST);
			SQLUtil.appendInClause(insertTStatDiskHistMDisk, "se.subsystem_id", svcIDs);
			// executeInsertDisks commits, so the new rows are visible to the per-subsystem selects
			// that follow.
			int rowsInserted = executeInsertDisks(insertTStatDiskHistMDisk.toString());
			insertedRows +=rowsInserted;			
			
			// now that we've inserted the new disks, update the free space
			for (int i =0; i<svcIDs.length; i++)
			{
			    // The type chooses the allocated-space query inside getAllocatedDiskSpace; every
			    // SVC id goes through the same default branch.
			    ssType = cmpAccessor.getStorageSubsystemType(svcIDs[i]);
			    switch (ssType)
			    {
			    default:
			    // treat all subsystems the same as far as free space
		            selectSVCDisks = getSelectSVCMDisks(new int[] {svcIDs[i]});
		            setDiskFreeSpace(selectSVCDisks, ssType);
		        }
		    }
		}

		// Now that we've processed all the SVC's as a group, we can
		// take care of the storage subsystem
		if (ssIDs.length > 0)
		{
			// build the select string used to find the disks
			selectSSDisks = getSelectSSDisks(ssIDs);
			
			// reset the subsystem devices first
			resetSubsystemDiskHistory(selectSSDisks);
			
			insertTStatDiskHistSS.append(INSERT_SS_DISK_HIST);
			SQLUtil.appendInClause(insertTStatDiskHistSS, "pv.subsystem_id", ssIDs);
			int rowsInserted = executeInsertDisks(insertTStatDiskHistSS.toString());
			insertedRows +=rowsInserted;
			
			// loop through each SS & update the free space
			for (int i=0; i<ssIDs.length; i++)
			{
				// Each subsystem is handled alone, so the XIV calculation and the chunk-based
				// calculation each see only that subsystem's disks.
				ssType = cmpAccessor.getStorageSubsystemType(ssIDs[i]);
				switch (ssType)
				{
					
					// Subsystems of this type get free space by spreading pool space across
					// working disks rather than reading chunk allocations.
					case 36:
						selectSSDisks  = getSelectSSDisks(new int[] {ssIDs[i]});
						setDiskFreeSpace4XIV(selectSSDisks, ssIDs[i]);
						break;
			            
                    default:
					// The default path overwrites the capacity-seeded free space with capacity
					// minus allocated space; see getAllocatedDiskSpace for how the type picks the
					// query.
					selectSSDisks  = getSelectSSDisks(new int[] {ssIDs[i]});

                    // update current free space for disks, based on allocated space
					setDiskFreeSpace(selectSSDisks, ssType);
					break;
				}
			}

		}
		
		// clean up after the loops
		closeSaveHist();		
		
		return insertedRows;
		
	}

// ***********************************************************
// designed to calculate disk free space approximately
// **********************************************************
	private void setDiskFreeSpace4XIV(String selectDisks, int ssID)
	throws GeneralException
{
	// Approximates per-disk free space for one subsystem. It first ages off history for the
	// selected disks, then takes remaining pool space (primordial configured space minus volume
	// used space, floored at 0) times redundancy. That amount is divided among the working disks,
	// the remainder goes one unit at a time to the lowest-id working disks, and the other disks'
	// current rows are then stamped.
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TStatDiskHist.class.getName(),
				"setXIVDiskFreeSpace", "ssID");
	
	int[] ssIDs = new int[] {ssID};
	StringBuffer sqlStmt = null;
	StringBuffer dkSqlStmt = null;
	PreparedStatement prepStmt = null;
	PreparedStatement dkPrepStmt = null;
	ResultSet rs = null;
	ResultSet dkRs = null;
	int  diskCount = 0;
	int disk_id  = -1;
	// Default used when GET_XIV_REDUNDANCY returns no row.
	int redundancy = 2;
	long remSpace = 0, priPoolSpace = 0, volUsedSpace = 0;
	long freeDiskSpace = 0;
	long freeDiskSpaceDiff = 0;	
	try
	{
		prepStmt = dbc.prepareStatement(selectDisks);
		rs   = prepStmt.executeQuery();

		while(rs.next())
		{
			disk_id = rs.getInt(1);
			DiskHistory dh = new DiskHistory();
			dh.dkhDiskID = disk_id;
			// Ages off history here because this path does not go through setDiskFreeSpace, which
			// does the age-off for other subsystem types.
			ageHist(dh);
		}
		
		rs.close();
		prepStmt.close();
	
		// count working disks in xiv subsystem
		sqlStmt = new StringBuffer();
		sqlStmt.append(COUNT_WORKING_XIV_DISKS);
		SQLUtil.appendInClause(sqlStmt, "pv.subsystem_id", ssIDs);
		prepStmt = dbc.prepareStatement(sqlStmt.toString());
		rs = prepStmt.executeQuery();
		
		// count(*) always returns one row, so diskCount is 0 only when no disk matches.
		if(rs.next())
		{
			diskCount = rs.getInt(1);
		}
	
		rs.close();
		prepStmt.close();

		// get xiv primordial pool configured space
		sqlStmt = new StringBuffer();
		sqlStmt.append(SELECT_XIV_TOTAL_PR_POOL_SPACE);
		prepStmt  = dbc.prepareStatement(sqlStmt.toString());
		prepStmt.setInt(1, ssID);
		rs = prepStmt.executeQuery();

		if(rs.next())
		{
			priPoolSpace = rs.getLong(1);
		}

		rs.close();
		prepStmt.close();
		
		// get used space for logical volumes
		sqlStmt = new StringBuffer();
		sqlStmt.append(SELECT_XIV_VOLUMES_USED_SPACE);
		prepStmt  = dbc.prepareStatement(sqlStmt.toString());
		prepStmt.setInt(1, ssID);
		rs = prepStmt.executeQuery();

		if(rs.next())
		{
			volUsedSpace = rs.getLong(1);
		}

		rs.close();
		prepStmt.close();

		// remaining space
		remSpace = priPoolSpace - volUsedSpace;
		// Used space can exceed configured space, and a negative remainder would otherwise give
		// negative per-disk free space.
		if(remSpace<0)
			remSpace = 0;
				
		// get redundancy value
		sqlStmt = new StringBuffer();
		sqlStmt.append(GET_XIV_REDUNDANCY);
		prepStmt  = dbc.prepareStatement(sqlStmt.toString());
		prepStmt.setInt(1, ssID);
		rs = prepStmt.executeQuery();

		if(rs.next())
		{
			redundancy = rs.getInt(1);
		}

		rs.close();
		prepStmt.close();
		
		// With pool space 1000, used 400, redundancy 2 and 7 working disks: remSpace 600, total
		// 1200, each disk gets 171 and the remainder is 3. With no working disks both values stay
		// 0 and the remainder update is skipped.
		if(diskCount>0)
		{
			freeDiskSpace = (remSpace * redundancy)/diskCount;
			freeDiskSpaceDiff = (remSpace * redundancy)%diskCount;
		}
		
		// reset free space for detectable disks on subsystem that are not working
		sqlStmt = new StringBuffer();
		// Detectable disks that are not working get -1 first, so they never keep a share of the
		// pool computed for working disks.
		sqlStmt.append(UPDATE_FREESPACE_4_XIV_NON_WORKING_DISKS);
		prepStmt = dbc.prepareStatement(sqlStmt.toString());
		prepStmt.setLong(1, -1);
		prepStmt.setInt(2, ssID);
		prepStmt.executeUpdate();
		prepStmt.close();
	
		// stamp free space for working disks
		sqlStmt = new StringBuffer();
		// Every working disk gets the base share; continuing the example, all 7 disks get 171.
		sqlStmt.append(UPDATE_FREESPACE_4_XIV_WORKING_DISKS);
		prepStmt = dbc.prepareStatement(sqlStmt.toString());
		prepStmt.setLong(1, freeDiskSpace);
		prepStmt.setInt(2, ssID);
		prepStmt.executeUpdate();
		prepStmt.close();

		//	update free space by one for the first n working disks within subsystem, 
		// 	n is the reminder from the division of the free space for the whole subsystem
		// 	and the total number of working disks on this subsystem, 
		// 	where: 
		// 	n = (remaining subsystem space * redundancy) % total working disks 
		if(freeDiskSpaceDiff > 0)
		{
			// The statement ends in "fetch first " so the count is appended as text, closing the
			// subquery: with remainder 3 the first three working disks by physical_volume_id get
			// 172, and 4 times 171 plus 3 times 172 gives 1200.
			sqlStmt = new StringBuffer();
			sqlStmt.append( UPDATE_FREESPACE1P_4_XIV_WORKING_DISKS);
			sqlStmt.append(Long.toString(freeDiskSpaceDiff));
			sqlStmt.append(" rows only)");
			prepStmt = dbc.prepareStatement(sqlStmt.toString());
			prepStmt.setLong(1, freeDiskSpace + 1);
			prepStmt.setInt(2, ssID);
			prepStmt.executeUpdate();
			prepStmt.close();
		}
		
		// find all not detectable disks
		sqlStmt = new StringBuffer();
		sqlStmt.append(SELECT_NOT_DETECTABLE_XIV_DISKS);
		SQLUtil.appendInClause(sqlStmt, "pv.subsystem_id", ssIDs);
		prepStmt = dbc.prepareStatement(sqlStmt.toString());
		
		rs = prepStmt.executeQuery();
		
		while(rs.next())
		{
			disk_id = rs.getInt(1);
			
			dkSqlStmt = new StringBuffer();
			dkSqlStmt.append(GET_LAST_FS_FOR_XIV_DISK);
			dkPrepStmt = dbc.prepareStatement(dkSqlStmt.toString());
			dkPrepStmt.setInt(1, disk_id);
			dkRs = dkPrepStmt.executeQuery();

			// A disk that is no longer detectable keeps its last free space from any non-current
			// row, newest first, or -1 when it has no older history.
			freeDiskSpace = -1;
			if (dkRs.next())
			{
				freeDiskSpace = dkRs.getLong(1);
			}
			dkRs.close();
			dkPrepStmt.close();

			// stamp free space for disk
			dkSqlStmt = new StringBuffer();
			dkSqlStmt.append(UPDATE_FREESPACE_4_XIV_NOT_DETECTABLE_DISK);
			dkPrepStmt = dbc.prepareStatement(dkSqlStmt.toString());
			dkPrepStmt.setLong(1, freeDiskSpace);
			dkPrepStmt.setInt(2, disk_id);
			dkPrepStmt.executeUpdate();
			dkPrepStmt.close();

		}

		rs.close();
		prepStmt.close();
		
	} catch (SQLException e) {
		
		if (TraceLogger.enableTrace)
			TraceLogger.exception(TStatDiskHist.class.getName(),
								  "setXIVDiskFreeSpace",
								  e);
		sqlError(e);
	}finally {
		try {

			if(prepStmt != null) prepStmt.close();
			if(dkPrepStmt != null) dkPrepStmt.close();
			if(rs != null) rs.close();
			if(dkRs != null) dkRs.close();
		    
		} catch (SQLException sqle) {
			// ignore this
		}
	}
	
	if (TraceLogger.enableTrace)
		TraceLogger.exit(TStatDiskHist.class.getName(), "setXIVDiskFreeSpace");           	
}

	/**
	 * Runs a complete SQL text, built by appending an in clause to a bulk insert, through a plain
	 * Statement and commits, returning the number of rows the database reports inserted.
	 */
	public int executeInsertDisks(String sqlText) throws GeneralException
	{
		int insertedRows = 0;				

		try
		{
			Statement insertStatement = dbc.createStatement();
			insertedRows = insertStatement.executeUpdate(sqlText);
			insertStatement.close();
			dbc.commit();
		} catch (SQLException sqle) 
			{				
				sqlError(sqle);
			}

		return insertedRows;		
	}	
	
        /***************************************************************
         * Saves a current history entry for each fixed disk in the list.
         * 
         * @param settings
         * @param devList
         * @param probeTime
         * @param NetApp
         * @throws GeneralException
         ***************************************************************/
	public void saveDailyHist(Settings settings, Device devList,
			long probeTime, boolean NetApp) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "saveDailyHist",
					"settings, devList, probeTime");
                
		// Statements and retention cutoffs are set up from the caller's probe time, so the
		// inserted rows and the age-off cutoffs share one clock.
		prepSaveHist(settings, probeTime);

		// prepare to fetch the grown defects
		selectStmt = prepareStmt(FETCH_GROWN_DEFECTS);

		long allocatedFromChunks = 0;

		// process the linked list of devices
		for (Device device = devList; device != null; device = device.devNext)
		{ 
                    if (device.isFixedDisk())
                    {
                        Disk disk = (Disk) device;
                        
                        // Reset per disk so a previous NetApp disk's allocation is never reused.
                        allocatedFromChunks = 0;
                        if (NetApp)
                            allocatedFromChunks = getNetAppAllocatedDiskSpace(disk.
                                                          devID);
                        // the device has a history object from process common
                        // creates only if the device has a "connection"
                        if (disk.dskHistory != null){
                            // get the history object for this device
                            DiskHistory hist = disk.dskHistory;
                            hist.dkhTimestamp = probeTime;
                            hist.dkhType = 3;
                            hist.dkhDiskID = disk.devID;
                            // the disk may have changed this is the case of a
                            // drive letter being swapped if the device was not
                            // flagged as one that can't be checked.
                            if ((device.devFlags & 4) == 0) {
                                // Reads the grown defects of the current row before
                                // resetCurrentToDaily demotes it; after the reset the '3' row
                                // would no longer be found.
                                hist.dkhOldGrownDefects = getGrownDefects(hist);
                            }
                            else{
                                // Devices with flag bit 4 set skip the lookup and get the same
                                // value getGrownDefects returns when no row exists.
                                hist.dkhOldGrownDefects = Integer.MAX_VALUE;
                            }

                            // For NetApp, free space is capacity minus the end of the last chunk:
                            // capacity 500 with allocation 120 gives 380, while allocation 620
                            // gives -120, which the next check replaces with 500.
                            if (NetApp)
                                hist.dkhFreeSpace = hist.dkhCapacity
                                                    - allocatedFromChunks;
                            // free space not available, so set it to the same as capacity
                            if (hist.dkhFreeSpace < 0)
                                hist.dkhFreeSpace = hist.dkhCapacity;
                            // Demote, insert, then age; ageHist overwrites hist's timestamp and
                            // type with cutoff values, so disk.dskHistory holds those values when
                            // the loop moves on.
                            resetCurrentToDaily(hist);
                            insertHist(hist);
                            ageHist(hist);
                         }
                    }
                }
		// clean up after the loop
		closeSelect();
		closeSaveHist();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "saveDailyHist");
	}

	//
	// get the grownDefects for the disks
	//
	public void getDisksGrownDefects(Device devList) 
			throws GeneralException 
	{		
		// Fills dkhGrownDefects on each fixed disk's history from its current row, creating the
		// history object when absent. Disks with no current row get Integer.MAX_VALUE. The select
		// statement is closed in finally even if a lookup fails.
		String methodName = "getDiskGrownDefects";

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "devList");
                try{
                    // prepare to fetch the grown defects
                    selectStmt = prepareStmt(FETCH_GROWN_DEFECTS);

                    // process the linked list of devices
                    for (Device device = devList; device != null; device = device.devNext) {
                        if (device.isFixedDisk()) {
                            Disk disk = (Disk) device;
                            // create a history object if the device has none
                            if (disk.dskHistory == null) {
                                // Attaching a new object here means a later saveDailyHist will
                                // treat this disk as having a history to save.
                                disk.dskHistory = new DiskHistory();
                            }
                            // get the history object for this device
                            DiskHistory hist = disk.dskHistory;
                            hist.dkhType = 3;
                            hist.dkhDiskID = disk.devID;
                            hist.dkhGrownDefects = getGrownDefects(hist);
                        }
                    }
                } finally {
                // clean up after the loop
                    closeSelect();
                }
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
	}

	// prepare to use the save history method
	private void prepSaveHist(Settings settings, long probeTime)
			throws GeneralException
	{               
		// Must run before any reset, insert or age-off: it fixes the probe time, sets the
		// retention cutoffs, and prepares the insert, reset and age-off statements into the
		// inherited fields.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "prepSaveHist",
					"settings, probeTime");

		// if the time was not supplied, get it from the database
		if (probeTime == -1)
		{
			try
			{
				// A probe time of -1 means the caller has none, so the database's current
				// timestamp is used.
				Timestamp now = SQLUtil.getTimestamp(dbc);
				probeTime = now.getTime();
			} catch (SQLException sqle)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(TStatDiskHist.class.getName(),
							"prepSaveHist", sqle);
				sqlError(sqle);
			}
		}

		// set up for the save
		this.settings = settings;
		// Depends on this.settings having been assigned just above.
		setRetentionTimes(probeTime);

		// prepare update and insert statements
		insertStmt = prepareStmt(INSERT_HIST);
		// RESET_CURRENT demotes every '3' row of one disk to '0', the daily type used by ageHist.
		updateStmt = prepareStmt(RESET_CURRENT);

		// prepare to age off old history
		deleteStmt = prepareStmt(AGE_OFF_HIST);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "prepSaveHist");
	}

	/**
	 * Closes the three statements prepSaveHist opened; the prepared select is left for
	 * closeSelect.
	 */
	private void closeSaveHist() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "closeSaveHist",
					"");
               
		closeInsert();
		closeUpdate();
		closeDelete();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "closeSaveHist");
	}

	// set the oldest date allowed for each type of historical value
	private void setRetentionTimes(long probeTime)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(),
					"setRetentionTimes", "probeTime");

		// Each cutoff is computed by stepping back from the probe time: daily 30 gives 30 days
		// earlier, weekly 4 gives 28 days earlier, monthly 6 gives six calendar months earlier.
		GregorianCalendar calendar = new GregorianCalendar();
		Date probeDate = new Date(probeTime);
		calendar.setTime(probeDate);

		// daily history does not have to be retained forever
		if (settings.seDiskDailyHist != 0)
			calendar.add(Calendar.DATE, -settings.seDiskDailyHist);
		// With a daily setting of 0 no days are subtracted, so the cutoff equals the probe time
		// itself.
		oldestDaily = calendar.getTime().getTime();

		// only do this if looking at weekly history
		if (settings.seDiskWeeklyHist != 0)
		{
			// The calendar is reset to the probe date before each step so the weekly and monthly
			// offsets are not added on top of the daily one.
			calendar.setTime(probeDate);
			calendar.add(Calendar.DATE, -(7 * settings.seDiskWeeklyHist));
			oldestWeekly = calendar.getTime().getTime();
		}

		// only do this if looking at monthly history
		if (settings.seDiskMonthlyHist != 0)
		{
			calendar.setTime(probeDate);
			calendar.add(Calendar.MONTH, -settings.seDiskMonthlyHist);
			oldestMonthly = calendar.getTime().getTime();
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(),
					"setRetentionTimes");
	}

	// get the most recent grown device defects for the disk
	public int getGrownDefects(DiskHistory hist) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "getGrownDefects",
					"hist");

		// Returned when the disk has no current row, the same value saveDailyHist uses for disks
		// it may not check.
		int grownDefects = Integer.MAX_VALUE; 

		boolean success = false;
		// On deadlock the loop retries up to three times, waiting two seconds between attempts, so
		// a query runs at most four times.
		int deadlockRetries = 3;

		do
		{
			try
			{
				stmtPhase = 0;
				colIndex = 1;
				setInt(selectStmt, hist.dkhDiskID);

				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				if (nextResult())
				{
					colIndex = 1;
					grownDefects = getInt(resultSet);
				}
				resultSet.close();
				success = true;
			}
			catch (SQLException sqle)
			{
				// see if we should retry
				if (TraceLogger.enableTrace)
					TraceLogger.exception(TStatDiskHist.class.getName(),
							"getGrownDefects", sqle);
				if (SQLUtil.isDeadlock(sqle))
				{
					// The counter goes 3 to 2, 2 to 1, 1 to 0 on the first three deadlocks; the
					// fourth makes it -1 and falls through to the error report, as does an
					// interrupted sleep.
					if (--deadlockRetries >= 0)
					{
						try
						{
							Thread.sleep(2000);
							// In a do-while, continue jumps to the condition; success is still
							// false, so the query runs again.
							continue;
						}
						catch (InterruptedException ie)
						{
							// report the error below
						}
					}
				}
				stmtType = 0;
				sqlError(sqle);
			}
		} while (!success);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "getGrownDefects",
					grownDefects);
                
		return grownDefects;
	}

	// change the most recent history to a daily history entry
	public void resetCurrentToDaily(DiskHistory hist) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(),
					"resetCurrentToDaily", "hist");

		try
		{
			// Demotes the disk's current row to daily through the statement prepared by
			// prepSaveHist; only the disk id from hist is used. No commit is issued here, so the
			// change is committed by the next commit on the connection.
			stmtPhase = 0;
			colIndex = 1;
			setInt(updateStmt, hist.dkhDiskID);
			executeUpdate(updateStmt);
		}
		catch (SQLException sqle)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
						"resetCurrentToDaily", sqle);
			stmtType = 2;
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(),
					"resetCurrentToDaily");
	}

	// insert an entry into the disk history table
	public void insertHist(DiskHistory hist) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "insertHist",
					"hist");

		try
		{
			stmtPhase = 0;
			colIndex = 1;
			// Parameters are bound in INSERT_HIST column order, with setKey filling the first
			// three; reordering either side would store values in the wrong columns.
			setKey(insertStmt, hist);
			setInt(insertStmt, hist.dkhPrimaryDefects);
			setInt(insertStmt, hist.dkhGrownDefects);
			setInt(insertStmt, hist.dkhRecoveredWriteErrors);
			setInt(insertStmt, hist.dkhUnrecoveredWriteErrors);
			// The byte counters are widened to double for setDouble, matching the -1.0 literals
			// the bulk inserts place in these columns.
			double byteCount = hist.dkhBytesWritten;
			setDouble(insertStmt, byteCount);
			setInt(insertStmt, hist.dkhRecoveredReadErrors);
			setInt(insertStmt, hist.dkhUnrecoveredReadErrors);
			byteCount = hist.dkhBytesRead;
			setDouble(insertStmt, byteCount);
			setInt(insertStmt, hist.dkhRecoveredVerifyErrors);
			setInt(insertStmt, hist.dkhUnrecoveredVerifyErrors);
			setInt(insertStmt, hist.dkhNonMediumErrors);
			setShort(insertStmt, hist.dkhTemperature);
			setLong(insertStmt, hist.dkhFreeSpace);
			setLong(insertStmt, hist.dkhCapacity);
			executeUpdate(insertStmt);
			commit();
		}
		catch (SQLException sqle)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
						"insertHist", sqle);
			// Writes every non-key value to the thread log before reporting, so the rejected
			// values can be seen.
			PrintWriter p = MessageLog.getThreadLog();
			p.println("PrimaryDefects: " + hist.dkhPrimaryDefects);
			p.println("GrownDefects: " + hist.dkhGrownDefects);
			p.println("RecoveredWriteErrors: " + hist.dkhRecoveredWriteErrors);
			p.println("UnrecoveredWriteErrors: "
					+ hist.dkhUnrecoveredWriteErrors);
			p.println("BytesWritten: " + hist.dkhBytesWritten);
			p.println("RecoveredReadErrors: " + hist.dkhRecoveredReadErrors);
			p.println("UnrecoveredReadErrors: " + hist.dkhUnrecoveredReadErrors);
			p.println("BytesRead: " + hist.dkhBytesRead);
			p.println("RecoveredVerifyErrors: " + hist.dkhRecoveredVerifyErrors);
			p.println("UnrecoveredVerifyErrors: "
					+ hist.dkhUnrecoveredVerifyErrors);
			p.println("NonMediumErrors: " + hist.dkhNonMediumErrors);
			p.println("Temperature: " + hist.dkhTemperature);
			p.println("FreeSpace: " + hist.dkhFreeSpace);
			p.println("Capacity: " + hist.dkhCapacity);
			stmtType = 1;
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "insertHist");
	}

	// set the value of the primary key columns
	private void setKey(PreparedStatement pStmt, DiskHistory hist)
			throws SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "setKey",
					"pStmt, hist");

		// Binds disk id, time and type in that order, which matches both INSERT_HIST and the where
		// clause of AGE_OFF_HIST; for age-off, the timestamp is the cutoff and the type selects
		// which history to delete.
		setInt(pStmt, hist.dkhDiskID);
		setTimestamp(pStmt, hist.dkhTimestamp);
		setByte(pStmt, hist.dkhType);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "setKey");
	}

	// age off old snapshots
	private void ageHist(DiskHistory hist) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "ageHist",
					"hist");

		// Daily rows are always aged off; weekly and monthly only when their retention setting is
		// nonzero, so a zero setting keeps those rows indefinitely. hist's timestamp and type are
		// overwritten with the cutoffs, so callers must set them again before reusing hist for an
		// insert.
		try
		{
			// age off old daily records
			hist.dkhTimestamp = oldestDaily;
			hist.dkhType = 0;
			ageOff(hist);

			if (settings.seDiskWeeklyHist != 0)
			{
				// age off old weekly records
				hist.dkhTimestamp = oldestWeekly;
				hist.dkhType = 1;
				ageOff(hist);
			}

			if (settings.seDiskMonthlyHist != 0)
			{
				// age off old monthly records
				hist.dkhTimestamp = oldestMonthly;
				hist.dkhType = 2;
				ageOff(hist);
			}
		}
		catch (SQLException sqle)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(), "ageHist",
						sqle);
			stmtType = 3;
			MessageLog
					.logMessage("STS0027E");
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "ageHist");
	}

	// age off old history for a given type
	private void ageOff(DiskHistory hist) throws SQLException,
			GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "ageOff", "hist");

		// Deletes rows of one disk and type that are older than the cutoff in hist, then commits
		// right away.
		stmtPhase = 0;
		colIndex = 1;
		setKey(deleteStmt, hist);
		executeUpdate(deleteStmt);
		commit();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "ageOff");
	}

	// delete the disk history for the given disks
	public void deleteHist(Device devList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "deleteHist",
					"devList");

		try
		{
			// prepare the statement used to delete old histories
			deleteStmt = prepareStmt(DELETE_BY_DISK);

			// process the linked list of devices
			for (Device device = devList; device != null; device = device.devNext)
			{
				// Each fixed disk's rows of every type are deleted and committed one disk at a
				// time, so a failure leaves the earlier disks already deleted.
				if (device.isFixedDisk())
				{
					stmtPhase = 0;
					colIndex = 1;
					setInt(deleteStmt, device.devID);
					executeUpdate(deleteStmt);
					dbc.commit();
				}
			}

			// clean up after the loops
			closeDelete();
		}
		catch (SQLException sqle)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
						"deleteHist", sqle);
			stmtType = 3;
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "deleteHist");
	}

	// prepare to take snapshots
	public void prepSnapShots() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "prepSnapShots",
					"");

		// Opens a cursor over every current row in FETCH column order; fetchMostRecent then steps
		// through it, and closeSnapShots must be called to release the cursor and both statements.
		insertStmt = prepareStmt(INSERT_HIST);
		selectStmt = prepareStmt(FETCH + " statistic_type = " + MOST_RECENT);
		try
		{
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
		}
		catch (SQLException sqle)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
						"prepSnapShots", sqle);
			stmtType = 0;
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "prepSnapShots");
	}

	// close snapshot statements and result set
	public void closeSnapShots() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "closeSnapShots",
					"");
		closeResultSet();
		closeSelect();
		closeInsert();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "closeSnapShots");
	}

	// get the next most recent disk history
	public boolean fetchMostRecent(DiskHistory hist) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(),
					"fetchMostRecent", "hist");

		boolean status = false;

		try
		{
			// Assigns and tests in one step: when the cursor is past its last row, status stays
			// false and hist is left unchanged.
			if (status = nextResult())
				// get the next entry of the result set
				getHistory(hist);
		}
		catch (SQLException sqle)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
						"fetchMostRecent", sqle);
			stmtType = 0;
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "fetchMostRecent",
					status);

		return status;
	}

	// prepare to fetch the most recent history by disk id
	public void prepFetchMostRecentByDiskID() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(),
					"prepFetchMostRecentByDiskID", "");

		// Prepares a select for a disk's current row only; fetchByDiskID binds the disk id into
		// the single BY_ID marker.
		StringBuffer sb = new StringBuffer(1000);

		sb = sb.append(FETCH);
		sb = sb.append(" statistic_type = " + MOST_RECENT);
		sb = sb.append(" and ");
		sb = sb.append(BY_ID);

		selectStmt = prepareStmt(sb.toString());

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(),
					"prepFetchMostRecentByDiskID");
	}

	// prepare to fetch history by disk id
	public void prepFetchAllByDiskID() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(),
					"prepFetchAllByDiskID", "");

		// Prepares a select for all rows of a disk, newest first, for fetchByDiskID.
		StringBuffer sb = new StringBuffer(1000);

		sb = sb.append(FETCH);
		sb = sb.append(BY_ID);
		sb = sb.append(ORDER_BY_TIME);

		selectStmt = prepareStmt(sb.toString());

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(),
					"prepFetchAllByDiskID");
	}

	// fetch the disk history for the given disk ID
	public DiskHistory fetchByDiskID(int diskID) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "fetchByDiskID",
					"diskID");

		DiskHistory dkhList = null;
		DiskHistory dkh = null;

		try
		{
			stmtPhase = 0;
			colIndex = 1;
			// Needs a select prepared by one of the two prep methods above; the select is closed
			// after the loop, so the prep must be repeated before the next call.
			setInt(selectStmt, diskID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			while (nextResult())
			{
				dkh = new DiskHistory();
				getHistory(dkh);
				// Each row is pushed onto the front of the list, reversing query order: with rows
				// newest first, the returned list runs from oldest to newest, and it is null when
				// the disk has no rows.
				dkh.dkhNext = dkhList;
				dkhList = dkh;
			}

			// clean up after the loop
			closeSelect();
		}
		catch (SQLException sqle)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
						"fetchByDiskID", sqle);
			stmtType = 0;
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "fetchByDiskID",
					dkhList);

		return dkhList;
	}

	private void getHistory(DiskHistory hist) throws SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "getHistory",
					"hist");

		// Reads the seventeen columns in FETCH order; any change to FETCH must be mirrored here.
		stmtPhase = 1;
		colIndex = 1;
		hist.dkhDiskID = getInt(resultSet);
		hist.dkhTimestamp = getTimestamp(resultSet);
		hist.dkhType = getByte(resultSet);
		hist.dkhPrimaryDefects = getInt(resultSet);
		hist.dkhGrownDefects = getInt(resultSet);
		hist.dkhRecoveredWriteErrors = getInt(resultSet);
		hist.dkhUnrecoveredWriteErrors = getInt(resultSet);
		// The cast drops any fraction, so 12.9 bytes becomes 12.
		hist.dkhBytesWritten = (long) getDouble(resultSet);
		hist.dkhRecoveredReadErrors = getInt(resultSet);
		hist.dkhUnrecoveredReadErrors = getInt(resultSet);
		hist.dkhBytesRead = (long) getDouble(resultSet);
		hist.dkhRecoveredVerifyErrors = getInt(resultSet);
		hist.dkhUnrecoveredVerifyErrors = getInt(resultSet);
		hist.dkhNonMediumErrors = getInt(resultSet);
		hist.dkhTemperature = getShort(resultSet);
		hist.dkhFreeSpace = getLong(resultSet);
		hist.dkhCapacity = getLong(resultSet);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "getHistory");
	}

	/**
	 * Aggregates computer, group, cluster, domain, subsystem group and
	 * network level disk history records.
	 * 
	 * @param settings
	 * @param runTime
	 *            (date stamp)
	 * @throws GeneralException
	 */
	public void aggregateHist(Settings settings, long runTime)
			throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "aggregateHist",
					"settings, runTime");

		// initialize the insert statement and the settings
		prepSaveHist(settings, runTime);

		// create a history object that we reuse
		DiskHistory hist = new DiskHistory();
		// Counters are set to -1 once because aggregate rows have no per-disk error data; only id,
		// free space, capacity, timestamp and type change per row.
		hist.dkhPrimaryDefects = -1;
		hist.dkhGrownDefects = -1;
		hist.dkhRecoveredWriteErrors = -1;
		hist.dkhUnrecoveredWriteErrors = -1;
		hist.dkhBytesWritten = -1;
		hist.dkhRecoveredReadErrors = -1;
		hist.dkhUnrecoveredReadErrors = -1;
		hist.dkhBytesRead = -1;
		hist.dkhRecoveredVerifyErrors = -1;
		hist.dkhUnrecoveredVerifyErrors = -1;
		hist.dkhNonMediumErrors = -1;
		hist.dkhTemperature = NULL_TEMPERATURE;

		// computer and subsystem level history
		aggregate(AGGREGATE_BY_COMPUTER, 
                           hist, runTime, true);

		// computer group level history
		aggregate(AGGREGATE_BY_COMPUTER_GROUP, hist, runTime, true);

		// cluster level history
		aggregate(AGGREGATE_BY_CLUSTER, hist, runTime, true);
		
		// domain level history
		aggregate(AGGREGATE_BY_DOMAIN, hist, runTime, true);

		// storage subsystem group level
		aggregate(AGGREGATE_BY_SS_GROUP, hist, runTime, true);

		// network level history
		hist.dkhDiskID = -3;
		// The network query returns no id column, so every network row is stored under the fixed
		// id -3 set just above.
		aggregate(AGGREGATE_BY_NETWORK, hist, runTime, false);

		// clean up after the loop
		closeSaveHist();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "aggregateHist");
	}

	// Collect the set of aggregations specified by the sql text
	private void aggregate(String sqlText, DiskHistory hist, long runTime,
			boolean fetchID) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "aggregate",
					"sqlText, hist, runTime, fetchID");

		// Runs one aggregate query and writes one current row per result row, using the resource
		// id from the first column as the disk id when fetchID is true. Computer, subsystem, group
		// and domain ids thus share the disk_id column. Uses the statements prepared by
		// prepSaveHist.
		selectStmt = prepareStmt(sqlText);

		try
		{
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;

			while (nextResult())
			{
				colIndex = 1;
				// When fetchID is false the first column is free space, so colIndex must not
				// advance for an id.
				if (fetchID)
				// the first column holds the id of the aggregated resource
				{
					hist.dkhDiskID = getInt(resultSet);
				}
				hist.dkhFreeSpace = getLong(resultSet);
				hist.dkhCapacity = getLong(resultSet);

				// Timestamp and type must be reset on every row because ageHist on the previous
				// row replaced them with cutoff values.
				hist.dkhTimestamp = runTime;
				hist.dkhType = 3;

				// insert a history record for aggregation record we have
				resetCurrentToDaily(hist);
				// Demoting first leaves exactly one new current row per aggregated id.
				insertHist(hist);

				// age old snapshots out of the database
				ageHist(hist);
			}

			// clean up after the loop
			closeSelect();

		}
		catch (SQLException sqle)
		{
			// handle aggregation problem
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
						"aggregate", sqle);
			stmtType = 0;
			sqlError(sqle);

		} // end try-catch

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDiskHist.class.getName(), "aggregate");
	}

	private void setDiskFreeSpace(String selectDisks, short ssType)
			throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDiskHist.class.getName(), "setDiskFreeSpace",
					"selectDisks, ssType");
		// Sets free space of each selected disk's current row to capacity minus allocated space,
		// floored at 0, ageing off that disk's history on the way. The select must return disk id
		// and capacity as its first two columns.
		PreparedStatement disksStmt = null;
		PreparedStatement updateDisksStmt = null;
		ResultSet disksRS  = null;

		int disk_id        = -1;
		long capacity      = 0L;
		long allocatedSpace = 0L;
		long freespace     = 0L;
				
		// loop through each disk and set the free space
		try
		{ 		
			disksStmt       = dbc.prepareStatement(selectDisks);
			updateDisksStmt = dbc.prepareStatement(UPDATE_DISK_FREE_SPACE);
			disksRS         = disksStmt.executeQuery();
			
			int rowsUpdated = 0;
			while(disksRS.next())
			{
				// get allocated disk space
				disk_id = disksRS.getInt(1);
				capacity = disksRS.getLong(2);
				// The subsystem type chooses how allocated space is summed; a disk with no chunks
				// reports 0 allocated.
				allocatedSpace = getAllocatedDiskSpace(disk_id, ssType);
				
				DiskHistory dh = new DiskHistory();
				dh.dkhDiskID = disk_id;
				ageHist(dh);
				
				// Capacity 1000 with 250 allocated gives 750; 1200 allocated gives 0 rather than a
				// negative value.
				if (capacity >= allocatedSpace)
					freespace = capacity - allocatedSpace;
				else
					freespace = 0;
				
				if (TraceLogger.enableTrace) {
					StringBuffer buf = new StringBuffer();
					buf.append("disk_id: " + disk_id);
					buf.append("   capacity: " + capacity);
					buf.append("   allocatedSpace: " + allocatedSpace);
					buf.append("   free space: " + freespace);
					TraceLogger.traceMessage(3, 
							TStatDiskHist.class.getName(), "setDiskFreeSpace", buf.toString());
                }

				updateDisksStmt.setLong(1, freespace);
				updateDisksStmt.setInt(2, disk_id);
				updateDisksStmt.executeUpdate();
				rowsUpdated++;
				
				// Commits after the 10th, 20th and later updates so a long run does not hold one
				// large transaction.
				if ( (rowsUpdated % 10) == 0)
				{
					// put a commit in here just in case we've a
					// *very* large number of rows to update
					commit();
				}
			}
			
		} catch (SQLException sqle) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
						"setDiskFreeSpace",
						sqle);
			stmtType = 2;
			sqlError(sqle);
		}finally {
			try {

			    
				if (disksStmt != null) disksStmt.close();
				if (updateDisksStmt != null) updateDisksStmt.close();
				if (disksRS != null) disksRS.close();
			    
			} catch (SQLException sqle) {
				// ignore this
			}
		}
		
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TStatDiskHist.class.getName(), 
                             "setDiskFreeSpace");
        }
	}

	/**
	 * Returns the space allocated on one disk from t_res_chunk, using one of three queries picked
	 * by subsystem type, and 0 when no row comes back or the sum is NULL.
	 */
	private long getAllocatedDiskSpace(int disk_id, short ssType) throws GeneralException
	{
		long allocatedSpace = 0;
		PreparedStatement allocatedSpaceStmt = null;
		ResultSet rs = null;
        boolean diskIDSubQuery = false;
        
        if (TraceLogger.enableTrace)
	        TraceLogger.entry(TStatDiskHist.class.getName(), "getAllocatedDiskSpace", "disk_id, ssType");

		try
		{
			// create the query string for the device type
			String selectAllocatedSpace = null;

			switch (ssType) {
			case 21:
			case 38:
			case 44:
			case 54:
				// These types sum chunk_size*1024*1024/512 per chunk, so a chunk_size of 3 adds
				// 6144.
				selectAllocatedSpace = SELECT_SVC_ALLOCATED_MDISK_SPACE;
				break;
			case 15:
			case 37:
				// These types sum chunk_size as stored.
				selectAllocatedSpace = SELECT_FASTT_ALLOCATED_DISK_SPACE;
				break;
			default:
			    // Other types take the end of the last chunk, chunk_size plus offset of the chunk
			    // with the largest offset: offset 800 and size 200 give 1000.
			    selectAllocatedSpace = SELECT_SS_ALLOCATED_DISK_SPACE;
				diskIDSubQuery = true;
			}
			
			allocatedSpaceStmt = dbc.prepareStatement(selectAllocatedSpace);
			allocatedSpaceStmt.setInt(1, disk_id);
            // Only the default query has the second marker, in its MAX(offset) subquery; binding
            // it for the other queries would fail.
            if(diskIDSubQuery)
            {
            	allocatedSpaceStmt.setInt(2, disk_id);
            }
			rs = allocatedSpaceStmt.executeQuery();
			
			if (rs.next())
			{
				allocatedSpace = rs.getLong(1);
			}			
		} catch (SQLException sqle) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
						"getAllocatedDiskSpace",
						sqle);
			stmtType = 2;
			sqlError(sqle);
		}finally {
			try {

				if (allocatedSpaceStmt != null) allocatedSpaceStmt.close();
				if (rs != null) rs.close();
			    
			} catch (SQLException sqle) {
				// ignore this
			}
		}		
		
		if (TraceLogger.enableTrace)
	        TraceLogger.exit(TStatDiskHist.class.getName(), "getAllocatedDiskSpace", allocatedSpace);			
		
		return allocatedSpace;
	}


	// allocated space of a disk, taken from the end of its last chunk
	private long getNetAppAllocatedDiskSpace(int disk_id) throws GeneralException
	{
		long allocatedSpace = 0;
		PreparedStatement allocatedSpaceStmt = null;
		ResultSet rs = null;		
		
        if (TraceLogger.enableTrace)
	        TraceLogger.entry(TStatDiskHist.class.getName(), "getNetAppAllocatedDiskSpace", "disk_id");

        // Always uses the end-of-last-chunk query, whatever the subsystem type.
        String selectAllocatedSpace = SELECT_SS_ALLOCATED_DISK_SPACE;
		try
		{
			allocatedSpaceStmt = dbc.prepareStatement(selectAllocatedSpace);
			allocatedSpaceStmt.setInt(1, disk_id);
			allocatedSpaceStmt.setInt(2, disk_id);
			rs = allocatedSpaceStmt.executeQuery();
			
			if (rs.next())
			{
				allocatedSpace = rs.getLong(1);
			}			
		} catch (SQLException sqle) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatDiskHist.class.getName(),
						"getNetAppAllocatedDiskSpace",
						sqle);
			stmtType = 2;
			sqlError(sqle);
		}finally {
			try {

				if (allocatedSpaceStmt != null) allocatedSpaceStmt.close();
				if (rs != null) rs.close();
			    
			} catch (SQLException sqle) {
				// ignore this
			}
		}		
		
		if (TraceLogger.enableTrace)
	        TraceLogger.exit(TStatDiskHist.class.getName(), "getNetAppAllocatedDiskSpace", allocatedSpace);			
		
		return allocatedSpace;
	}
	 
    /**
     * Loads new current rows for the NSDs of the given subsystem ids and returns the number
     * inserted. Settings are reloaded and prepSaveHist is called with -1, as in
     * insertSSandSVCDisks; then old current rows are demoted, new ones are bulk inserted and
     * committed, and history is aged off. An empty array inserts nothing but still opens and
     * closes the save statements.
     */
    public int insertSoNASNSDs(int[] ssIDs) throws GeneralException
    {
        TStormSettings setAccessor = null;

        int insertedRows = 0;

        String selectSoNASNSDs = null;

        // create a settings accessor
        setAccessor = new TStormSettings(dbc);

        // get settings
        settings = setAccessor.getSettings(true);

        // prepare the STAT_DISK_HIST queries
        prepSaveHist(settings, -1);

        // The same selection is built before and after the insert, so the age-off pass below sees
        // the newly inserted rows too.
        if (ssIDs.length > 0)
        {

            // build the select string used to find the disks
            selectSoNASNSDs = getSelectSoNASNSDs(ssIDs);

            // reset the subsystem devices first
            resetSoNASNSDHistory(selectSoNASNSDs);

            // build the insert string to load in disk history records
            StringBuffer insertTStatDiskHistSoNAS = new StringBuffer();
 
            // Free space is available_size plus avail_fragments, with a NULL term counted as 0:
            // 300 and 20 give 320, NULL and 20 give 20, and both NULL give 0. "select unique"
            // drops duplicate rows the joins produce.
            insertTStatDiskHistSoNAS.append(INSERT_SONAS_DISK_HIST);
            SQLUtil.appendInClause(insertTStatDiskHistSoNAS,
                                   "dp.subsystem_id",
                                   ssIDs);

            // insert the new disk history records
            int rowsInserted =
                executeInsertDisks(insertTStatDiskHistSoNAS.toString());

            insertedRows += rowsInserted;

            // now age off old history for each of these disks
            String selectSONASNSDs = getSelectSoNASNSDs(ssIDs);

            PreparedStatement disksStmt = null;
            ResultSet disksRS = null;

            // Each NSD's age-off is committed by ageOff itself; closeSaveHist below runs even when
            // this block reports an error.
            try {
                disksStmt = dbc.prepareStatement(selectSONASNSDs);
                disksRS = disksStmt.executeQuery();

                int disk_id = -1;

                while (disksRS.next())
                {
                    disk_id = disksRS.getInt(1);

                    DiskHistory dh = new DiskHistory();
                    dh.dkhDiskID = disk_id;
                    ageHist(dh);
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TStatDiskHist.class.getName(),
                                          "insertSoNASNSDs", e);
                stmtType = 2;
                sqlError(e);
            } finally {
                try {
                    if (disksStmt != null)
                        disksStmt.close();
                    if (disksRS != null)
                        disksRS.close();
                } catch (SQLException sqle) {
                    // ignore this
                }
            }
        }

        closeSaveHist();

        return insertedRows;
    }
    
    /**
     * Builds the NSD selection for the given subsystem ids with an in clause on dp.subsystem_id.
     */
    private String getSelectSoNASNSDs(int[] ssIDs) throws GeneralException
    {
        StringBuffer selectSSDisks = new StringBuffer();
        selectSSDisks.append(SELECT_SONAS_NSDS);
        SQLUtil.appendInClause(selectSSDisks, "dp.subsystem_id", ssIDs);

        return selectSSDisks.toString();

    }

    /**
     * Demotes the current row of each NSD the selection returns, like resetSubsystemDiskHistory
     * but without the static lock; it also needs prepSaveHist to have run.
     */
    private void resetSoNASNSDHistory(String selectText) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TStatDiskHist.class.getName(),
                              "resetSoNASNSDHistory", selectText);

        PreparedStatement disksStmt = null;
        ResultSet disksRS = null;

        int disk_id = -1;

        try {
            disksStmt = dbc.prepareStatement(selectText);
            disksRS = disksStmt.executeQuery();

            while (disksRS.next())
            {
                // reset the current entry to daily
                disk_id = disksRS.getInt(1);
                DiskHistory dh = new DiskHistory();
                dh.dkhDiskID = disk_id;
                resetCurrentToDaily(dh);
            }

        } catch (SQLException sqle) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatDiskHist.class.getName(),
                                      "resetSoNASNSDHistory",
                                      sqle);
            sqlError(sqle);
        }finally {
            try {


                if (disksStmt != null) disksStmt.close();
                if (disksRS != null) disksRS.close();

            } catch (SQLException sqle) {
                // ignore this
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TStatDiskHist.class.getName(), "resetSoNASNSDHistory");
    }

    // split a comma separated list of filesystem ids
    private static int[] parseIDList(String idList)
    {
        // "1, 2,3" gives {1,2,3}; null or empty gives an empty array; a non-numeric or empty token
        // such as the middle of "1,,2" makes Integer.parseInt throw NumberFormatException.
        if (idList == null || idList.length() == 0)
            return new int[0];
        String[] tokens = idList.split(",");
        int[] ids = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++)
            ids[i] = Integer.parseInt(tokens[i].trim());
        return ids;
    }

    // build a list of parameter markers for an in clause
    private static String parameterMarkers(int count)
    {
        // 3 gives "?,?,?" and 0 gives an empty string.
        StringBuffer markers = new StringBuffer();
        for (int i = 0; i < count; i++)
        {
            if (i > 0)
                markers.append(",");
            markers.append("?");
        }
        return markers.toString();
    }

    // bind the ids to the parameter markers, starting at the first one
    private static void bindIDs(PreparedStatement stmt, int[] ids) throws SQLException
    {
        // JDBC parameters are numbered from 1, so id i goes to marker i + 1; the markers must come
        // first in the statement for this to line up.
        for (int i = 0; i < ids.length; i++)
            stmt.setInt(i + 1, ids[i]);
    }

    /**
     * Refreshes current rows for the NSDs under the comma separated filesystem ids and returns the
     * number of rows inserted. Demotes the current rows of NSDs already in history, inserts new
     * current rows, then re-runs the selection to age off and commit each disk. The same id list
     * binds both statements, whose only markers are the in clause.
     */
    public int insertNSDInFilesystems(String filesystemList) throws GeneralException
    {
        int[] filesystemIDs = parseIDList(filesystemList);
        String filesystemMarkers = parameterMarkers(filesystemIDs.length);

        // Joins history, so only NSDs that already have rows are returned; group by gives one row
        // per disk even though a disk has many history rows.
        String selectNSDStmtInFilesystem = "select h.disk_id from " + 
                                            "  t_stat_disk_hist h, t_res_logical_disk ld, t_res_filesystem fs where " +
                                            " h.disk_id = ld.logical_disk_id and" +
                                            "        ld.parent_logdisk_id = fs.logical_disk_id and" +
                                            "        fs.filesystem_id in (" + filesystemMarkers + ")" +
                                            " group by h.disk_id";

        // Same free space rule as INSERT_SONAS_DISK_HIST, but NSDs are reached through their
        // parent logical disk's filesystem instead of subsystem ids.
        String insetNSDStmtInFilesystem  = "insert into t_stat_disk_hist (disk_id, statistic_time, statistic_type, " +
                                            " primary_defects, grown_defects, recovrd_wrt_errs, unrecovrd_wrt_errs, " +
                                            " bytes_written, recovrd_rd_errs, unrecovrd_rd_errs, bytes_read, " +
                                            " recovrd_vfy_errs, unrecovrd_vfy_errs, non_medium_errs, capacity, " +
                                            " free_space, temperature) select unique ld.logical_disk_id, ld.update_timestamp, '3'," +
                                            " -1, -1, -1, -1, -1.0, -1, -1, -1.0, -1, -1, -1, CASE WHEN ld.physical_size IS NULL " +
                                            " THEN 0 ELSE ld.physical_size END, CASE WHEN ld.available_size IS NULL" +
                                            " THEN (CASE WHEN n.avail_fragments is NULL THEN 0 ELSE n.avail_fragments" +
                                            " END) ELSE (CASE WHEN n.avail_fragments is NULL THEN ld.available_size ELSE" +
                                            " (ld.available_size + n.avail_fragments) END) END, -274 from " +
                                            " t_res_logical_disk ld, " +
                                            "      t_res_filesystem fs, " +
                                            "      t_res_sonas_nsd n where ld.logical_disk_id = n.logical_disk_id and" +
                                            "       ld.parent_logdisk_id = fs.logical_disk_id and" +
                                            "       fs.filesystem_id in (" + filesystemMarkers + ") ";
        
        PreparedStatement disksStmt = null;
        PreparedStatement insertStatement = null ;
        ResultSet disksRS = null;

        int disk_id = -1;
        int insertedRows = 0;


        // An empty list returns 0 before settings are loaded or any statement is prepared.
        if (filesystemList == null || filesystemList.length() == 0)
            return insertedRows;



        TStormSettings setAccessor = null;
        // create a settings accessor
        setAccessor = new TStormSettings(dbc);

        // get settings
        settings = setAccessor.getSettings(true);

        // prepare the STAT_DISK_HIST queries
        prepSaveHist(settings, -1);

        try {
            disksStmt = dbc.prepareStatement(selectNSDStmtInFilesystem);
            bindIDs(disksStmt, filesystemIDs);
            disksRS   = disksStmt.executeQuery();
            while(disksRS.next())
            {
                // reset the current entry to daily
                disk_id = disksRS.getInt(1);
                DiskHistory dh = new DiskHistory();
                dh.dkhDiskID = disk_id;
                resetCurrentToDaily(dh);
            }
            // The insert itself is not committed here; the commits in the age-off loop below
            // commit it along with the deletes.
            insertStatement = dbc.prepareStatement(insetNSDStmtInFilesystem);
            bindIDs(insertStatement, filesystemIDs);
            insertedRows += insertStatement.executeUpdate();

            disksRS.close();
            disksStmt.close();
            // Re-run after the insert so NSDs that had no history before now also get their old
            // rows aged off.
            disksStmt = dbc.prepareStatement(selectNSDStmtInFilesystem);
            bindIDs(disksStmt, filesystemIDs);
            disksRS   = disksStmt.executeQuery();
            while(disksRS.next())
            {
                // ageHist and commit
                disk_id = disksRS.getInt(1);
                DiskHistory dh = new DiskHistory();
                dh.dkhDiskID = disk_id;
                ageHist(dh);
                // Commits after each disk; ageOff has already committed its deletes, so this
                // mainly covers the insert above.
                dbc.commit();

            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TStatDiskHist.class.getName(),
                                      "insertNSDInFilesystems", e);
             stmtType = 2;
             sqlError(e);
        } finally {
             try {
                  if (disksStmt != null) disksStmt.close();
                  if (disksRS != null) disksRS.close();
                  if (insertStatement != null) insertStatement.close();
             } catch (SQLException sqle) {
              // ignore this
             }
        }

        closeSaveHist();

        return insertedRows;
             
    }
}
