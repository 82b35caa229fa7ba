package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskPath;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
  Accesses the t_stat_disk table
 */
public class TStatDisk extends RepositoryAccess
{
	// Physical attributes of a disk - ordered by dskXxx to make sure that
	// get/set operations always use the same order

	private static final String GET_DISK_BY_ID = "select heads, " +
												 "cylinders, " +
												 "rpm, " +
												 "sector_size, " +
	     										 "sectors_avg_track, " +
	     										 "sectors_outr_track, " +
	     										 "sectors_innr_track, " +
	      										 "logical_block_size, " +
	      										 "minutes_powered_on, " +
	      										 "write_protected, " +
	      										 "write_cache_enable, " +
	      										 "read_cache_disable, " +
	      										 "auto_write_realloc, " +
	      										 "auto_read_realloc, " +
	      										 "no_error_recovery, " +
	      										 "failure_predicted, " +
	      										 "capacity, " +
	      										 "spare_blocks, " +
	      										 "volgroup_id, " +
	      										 "desired_awre, " +
	      										 "desired_arre, " +
	      										 "desired_noerrrcvry " +
	      										 "from t_stat_disk where disk_id = ?";

	/** Selects a list of of LUNs attached to a computer */
	private static final String SELECT_HOST_LUNS_PREAMBLE =
		"select v.serial_number, s.disk_id, s.logical_disk_id " +
		"from t_stat_disk s, " +
		"t_res_physical_volume v " +
		"where s.disk_id = v.physical_volume_id " +
		"and ";

	private static final String SELECT_PATHS_FOR_HOST_DISK =
		"select distinct c.host_name, c.os_type, a.path, a.lun, a.target, " +
		" ctlr.controller_id, ctlr.instance_number, ctlr.bus_number, " +
		" ctlr.controller_type, ctlr.driver_name " +
		" from t_res_host c, " +
		"t_res_dev_access a, " +
		"t_res_controller ctlr, " +
		"t_stat_disk d " +
		"where c.computer_id = ctlr.computer_id " +
		"and ctlr.controller_id = a.controller_id " +
		"and a.device_id = d.disk_id " +
		"and d.disk_id = ?";

	private static final String SELECT_PATHS_FOR_HOST_LD =
		"select c.host_name, c.host_url, c.os_type, a.path " +
		 "from t_res_host c, " +
		 "t_res_dev_access a, " +
		 "t_res_controller n, " +
		 "t_stat_disk d " +
		 "where c.computer_id = n.computer_id " +
		 "and n.controller_id = a.controller_id " +
		 "and a.device_id = d.disk_id " +
		 "and d.disk_id = ?";

	/**
	 * The subsystem name is selected twice so that the result has the same column layout as the
	 * host query: canonical name, local name, type, path.
	 */
	private static final String SELECT_PATHS_FOR_SUBSYSTEM_DISK =
		"select ss.name, ss.name, ss.os_type, pv.device_id " +
		"from t_res_storage_subsystem ss, " +
		"t_res_physical_volume pv " +
		"where ss.subsystem_id = pv.subsystem_id " +
		"and pv.physical_volume_id = ?";

	private static final String SELECT_PATHS_FOR_SVC_MDISK =
		"select ss.name, ss.name, ss.os_type, se.element_name " +
		"from t_res_storage_subsystem ss, " +
		"t_res_storage_extent se " +
		"where ss.subsystem_id = se.subsystem_id " +
		"and se.storage_extent_id = ?";

	/** Selects a list of all the LUN definitions that include the specified disk */
	private static final String SELECT_LUN_DEFINITION_GIVEN_DISK =
		"select svid from t_res_view_ssluncmp where physical_volume_id = ?";

	/** Selects a list of all the LUN definitions that include the specified MDisk */
	private static final String SELECT_LUN_DEFINITION_GIVEN_MDISK =
		"select svid from t_res_storage_volume where mdisk_id = ?";

	/** Inserts a row into t_stat_disk */
	private static final String INSERT_DISK =
		"insert into t_stat_disk "
		+ "(disk_id, heads, cylinders, rpm, sector_size, sectors_avg_track, "
		+ "sectors_outr_track, sectors_innr_track, logical_block_size, "
		+ "minutes_powered_on, "
		+ "write_protected, write_cache_enable, read_cache_disable, "
		+ "auto_write_realloc, auto_read_realloc, no_error_recovery, "
		+ "failure_predicted, capacity, spare_blocks, volgroup_id, "
		+ "desired_awre, desired_arre, desired_noerrrcvry, logical_disk_id, "
		+ "disk_identity) "
		+ "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,-1,?)";

	/** Updates a row into t_stat_disk */
	private static final String UPDATE_DISK =
		"update t_stat_disk set sector_size = ?, sectors_avg_track = ?, "
		+ "sectors_outr_track = ?, sectors_innr_track = ?, "
		+ "logical_block_size=?, minutes_powered_on = ?, "
		+ "write_protected = ?, write_cache_enable = ?, "
		+ "read_cache_disable = ?, auto_write_realloc = ?, auto_read_realloc=?, "
		+ "no_error_recovery = ?, failure_predicted = ?, "
		+ "capacity = ?, spare_blocks = ?, volgroup_id = ?, "
		+ "desired_awre = ?, desired_arre = ?, desired_noerrrcvry = ?"
		+ ", disk_identity = ? "
		+ "where disk_id = ?";

	/** Updates the desired settings */
	private static final String UPDATE_DISK_DESIRED_SETTINGS =
		"update t_stat_disk set desired_awre = ?, desired_arre = ?, "
		+ "desired_noerrrcvry = ? "
		+ "where disk_id = ?";

	/** Gets the logical_disk_id for a disk_id. */
	private static final String GET_LOGICAL_DISK_ID =
		"select logical_disk_id from t_stat_disk where disk_id = ?";

	private static final String UPDATE_LOGICAL_DISK_ID =
		"update t_stat_disk set logical_disk_id = ? where disk_id = ?";

	private static final String UPDATE_VOLGROUP_ID =
		"update t_stat_disk set volgroup_id = ? where disk_id = ?";

	/**
	 * Changes every disk that has an access row through the given controller, not a single disk.
	 */
	private static final String UPDATE_SVC_DISK_IDENTITY =
		"update t_stat_disk set disk_identity = ? "
		+ "where disk_id in (select device_id from t_res_dev_access where controller_id = ?)";

	/** Deletes a row from t_stat_disk */
	private static final String DELETE_DISK =
		"delete from t_stat_disk where disk_id = ?";

	/**
	 * Creates default rows for physical volumes that have no row yet, so repeated runs add only
	 * new volumes. The text ends in "and " and must be completed with a condition, here an in
	 * clause on pv.subsystem_id.
	 */
	private static final String INSERT_SS_DISK_DATA =
		"insert into t_stat_disk (DISK_ID, "
		+ "HEADS, "
		+ "CYLINDERS, "
		+ "RPM, "
		+ "SECTOR_SIZE, "
		+ "SECTORS_AVG_TRACK, "
		+ "SECTORS_OUTR_TRACK, "
		+ "SECTORS_INNR_TRACK, "
		+ "LOGICAL_BLOCK_SIZE, "
		+ "MINUTES_POWERED_ON, "
		+ "WRITE_PROTECTED, "
		+ "WRITE_CACHE_ENABLE, "
		+ "READ_CACHE_DISABLE, "
		+ "AUTO_WRITE_REALLOC, "
		+ "AUTO_READ_REALLOC, "
		+ "NO_ERROR_RECOVERY, "
		+ "FAILURE_PREDICTED, "
		+ "CAPACITY, "
		+ "SPARE_BLOCKS, "
		+ "VOLGROUP_ID, "
		+ "DESIRED_AWRE, "
		+ "DESIRED_ARRE, "
		+ "DESIRED_NOERRRCVRY, "
		+ "LOGICAL_DISK_ID, "
		+ "DISK_IDENTITY) "
		+ "select pv.PHYSICAL_VOLUME_ID, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "CASE WHEN pv.capacity "
		+ " IS NULL "
		+ " THEN 0 "
		+ " ELSE pv.capacity "
		+ " END, "
		+ "-1, "
		+ "0, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "-1, "
		+ "'0' "
		+ "from t_res_physical_volume pv "
		+ "where pv.physical_volume_id NOT IN (select disk_id from t_stat_disk) and ";

	/**
	 * Same defaults as the storage subsystem insert, keyed by logical disk. The join through the
	 * volume group to the device personality lets the appended in clause filter on
	 * dp.subsystem_id. "unique" keeps a logical disk reached through several personality rows from
	 * being inserted twice.
	 */
	private static final String INSERT_SONAS_DISK_DATA =
		"insert into t_stat_disk "
		+ "(DISK_ID, "
		+ "HEADS, "
		+ "CYLINDERS, "
		+ "RPM, "
		+ "SECTOR_SIZE, "
		+ "SECTORS_AVG_TRACK, "
		+ "SECTORS_OUTR_TRACK, "
		+ "SECTORS_INNR_TRACK, "
		+ "LOGICAL_BLOCK_SIZE, "
		+ "MINUTES_POWERED_ON, "
		+ "WRITE_PROTECTED, "
		+ "WRITE_CACHE_ENABLE, "
		+ "READ_CACHE_DISABLE, "
		+ "AUTO_WRITE_REALLOC, "
		+ "AUTO_READ_REALLOC, "
		+ "NO_ERROR_RECOVERY, "
		+ "FAILURE_PREDICTED, "
		+ "CAPACITY, "
		+ "SPARE_BLOCKS, "
		+ "VOLGROUP_ID, "
		+ "DESIRED_AWRE, "
		+ "DESIRED_ARRE, "
		+ "DESIRED_NOERRRCVRY, "
		+ "LOGICAL_DISK_ID, "
		+ "DISK_IDENTITY) "
		+ "select unique ld.logical_disk_id, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "CASE WHEN ld.physical_size"
		+ " IS NULL " 
		+ " THEN 0 "
		+ " ELSE ld.physical_size"
		+ " END, "
		+ "-1, "
		+ "0, " 
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "-1, "
		+ "'0' "
		+ "from t_res_logical_disk ld, "
		+ "t_res_volgroup vg, "
		+ "t_res_device_personality dp "
		+ "where ld.logical_disk_id NOT IN (select disk_id from t_stat_disk) "
		+ "and ld.volgroup_id = vg.volgroup_id "
		+ "and vg.computer_id = dp.computer_id and ";

	/**
	 * Default rows for storage extents without a row yet; capacity comes from total_capacity, null
	 * becoming 0. The trailing "and " must be completed by the caller.
	 */
	private static final String INSERT_SVC_MDISK_DATA =
		"insert into t_stat_disk "
		+ "(DISK_ID, "
		+ "HEADS, "
		+ "CYLINDERS, "
		+ "RPM, "
		+ "SECTOR_SIZE, "
		+ "SECTORS_AVG_TRACK, "
		+ "SECTORS_OUTR_TRACK, "
		+ "SECTORS_INNR_TRACK, "
		+ "LOGICAL_BLOCK_SIZE, "
		+ "MINUTES_POWERED_ON, "
		+ "WRITE_PROTECTED, "
		+ "WRITE_CACHE_ENABLE, "
		+ "READ_CACHE_DISABLE, "
		+ "AUTO_WRITE_REALLOC, "
		+ "AUTO_READ_REALLOC, "
		+ "NO_ERROR_RECOVERY, "
		+ "FAILURE_PREDICTED, "
		+ "CAPACITY, "
		+ "SPARE_BLOCKS, "
		+ "VOLGROUP_ID, "
		+ "DESIRED_AWRE, "
		+ "DESIRED_ARRE, "
		+ "DESIRED_NOERRRCVRY, "
		+ "LOGICAL_DISK_ID, "
		+ "DISK_IDENTITY) "
		+ "select se.STORAGE_EXTENT_ID, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "CASE WHEN se.total_capacity "
		+ " IS NULL " 
		+ " THEN 0 "
		+ " ELSE se.total_capacity "
		+ " END, "
		+ "-1, "
		+ "0, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "-1, "
		+ "'0' "
		+ " from t_res_storage_extent se "
		+ "where "
	    + " se.storage_extent_id NOT IN (select disk_id from t_stat_disk) "
		+ "and ";
	
	/**
	 * Like the storage subsystem insert but limited to solid-state physical volumes; the trailing
	 * "and " must be completed by the caller.
	 */
	private static final String INSERT_SVC_LOCAL_51_SSD_DATA =
		"insert into t_stat_disk "
		+ "(DISK_ID, "
		+ "HEADS, "
		+ "CYLINDERS, "
		+ "RPM, "
		+ "SECTOR_SIZE, "
		+ "SECTORS_AVG_TRACK, "
		+ "SECTORS_OUTR_TRACK, "
		+ "SECTORS_INNR_TRACK, "
		+ "LOGICAL_BLOCK_SIZE, "
		+ "MINUTES_POWERED_ON, "
		+ "WRITE_PROTECTED, "
		+ "WRITE_CACHE_ENABLE, "
		+ "READ_CACHE_DISABLE, "
		+ "AUTO_WRITE_REALLOC, "
		+ "AUTO_READ_REALLOC, "
		+ "NO_ERROR_RECOVERY, "
		+ "FAILURE_PREDICTED, "
		+ "CAPACITY, "
		+ "SPARE_BLOCKS, "
		+ "VOLGROUP_ID, "
		+ "DESIRED_AWRE, "
		+ "DESIRED_ARRE, "
		+ "DESIRED_NOERRRCVRY, "
		+ "LOGICAL_DISK_ID, "
		+ "DISK_IDENTITY) "
		+ "select pv.PHYSICAL_VOLUME_ID, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "CASE WHEN pv.capacity "
		+ " IS NULL "
		+ " THEN 0 "
		+ " ELSE pv.capacity "
		+ " END, "
		+ "-1, "
		+ "0, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "-1, "
		+ "'0' "
		+ " from t_res_physical_volume pv "
		+ "where pv.is_solid_state = 1 and "
	    + " pv.physical_volume_id NOT IN (select disk_id from t_stat_disk) "
		+ "and ";

	/**
	 * Select texts ending in "and " are completed with an in clause before use; the single
	 * returned column is the disk_id fed to the per-disk updates.
	 */
	private static final String SELECT_SS_DISKS =
		"select disk_id from "
		+ "t_stat_disk stat, t_res_physical_volume pv "
		+ "where stat.disk_id = pv.physical_volume_id "
		+ "and ";
	
	private static final String SELECT_SONAS_NSDS =
			"select disk_id from "
			+ "t_stat_disk stat, t_res_logical_disk ld, t_res_volgroup vg, t_res_device_personality dp "
			+ " where stat.disk_id = ld.logical_disk_id "
			+ "and ld.volgroup_id = vg.volgroup_id "
			+ "and vg.computer_id = dp.computer_id and ";

	/**
	 * Only physical volumes that belong to a disk group are returned, so the rpm update always
	 * finds a disk group row.
	 */
	private static final String SELECT_SS_DG_DISKS =
			"select disk_id from "
			+ "t_stat_disk stat, t_res_physical_volume pv, t_res_disk_group dg "
			+ "where stat.disk_id = pv.physical_volume_id "
			+ "and dg.disk_group_id = pv.disk_group_id "
			+ "and pv.disk_group_id is not null "
			+ "and ";

	private static final String SELECT_SVC_DISKS =
			"select disk_id from t_stat_disk stat, t_res_storage_extent se "
			+ "where stat.disk_id = se.storage_extent_id "
			+ "and "
			+ " ";

	private static final String SELECT_SVC_DISKS_LOCAL_51_SSD = 
			"select disk_id from t_stat_disk stat, t_res_physical_volume pv, t_res_physicalvolume2extent pv2e "
			+ "where stat.disk_id = pv.physical_volume_id "
			+ "and pv.physical_volume_id = pv2e.physical_volume_id "
			+ "and "
			+ " ";

	/**
	 * Sector and block size are reset to 512 and the other geometry and flag columns to -1 or '0'.
	 * Only capacity comes from the physical volume, with null stored as 0. heads, cylinders, rpm
	 * and logical_disk_id are not part of the set list.
	 */
	private static final String UPDATE_SS_DISK_DATA =
		"update t_stat_disk set (SECTOR_SIZE, "
		+ "SECTORS_AVG_TRACK, "
		+ "SECTORS_OUTR_TRACK, "
		+ "SECTORS_INNR_TRACK, "
		+ "LOGICAL_BLOCK_SIZE, "
		+ "MINUTES_POWERED_ON, "
		+ "WRITE_PROTECTED, "
		+ "WRITE_CACHE_ENABLE, "
		+ "READ_CACHE_DISABLE, "
		+ "AUTO_WRITE_REALLOC, "
		+ "AUTO_READ_REALLOC, "
		+ "NO_ERROR_RECOVERY, "
		+ "FAILURE_PREDICTED, "
		+ "CAPACITY, "
		+ "SPARE_BLOCKS, "
		+ "VOLGROUP_ID, "
		+ "DESIRED_AWRE, "
		+ "DESIRED_ARRE, "
		+ "DESIRED_NOERRRCVRY, "
		+ "DISK_IDENTITY) "
		+ " = (select "
		+ "512, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "CASE WHEN pv.capacity "
		+ " IS NULL "
		+ " THEN 0 "
		+ " ELSE pv.capacity "
		+ " END, "
		+ "-1, "
		+ "0, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0' "
		+ "from t_res_physical_volume pv, t_stat_disk sdisk "
		+ "where pv.physical_volume_id = sdisk.disk_id "
		+ "and pv.physical_volume_id = ?) "
		+ "where disk_id = ?";

	private static final String UPDATE_SONAS_DISK_DATA =
			"update t_stat_disk set (SECTOR_SIZE, "
			+ "SECTORS_AVG_TRACK, "
			+ "SECTORS_OUTR_TRACK, "
			+ "SECTORS_INNR_TRACK, "
			+ "LOGICAL_BLOCK_SIZE, "
			+ "MINUTES_POWERED_ON, "
			+ "WRITE_PROTECTED, "
			+ "WRITE_CACHE_ENABLE, "
			+ "READ_CACHE_DISABLE, "
			+ "AUTO_WRITE_REALLOC, "
			+ "AUTO_READ_REALLOC, "
			+ "NO_ERROR_RECOVERY, "
			+ "FAILURE_PREDICTED, "
			+ "CAPACITY, "
			+ "SPARE_BLOCKS, "
			+ "VOLGROUP_ID, "
			+ "DESIRED_AWRE, "
			+ "DESIRED_ARRE, "
			+ "DESIRED_NOERRRCVRY, "
			+ "DISK_IDENTITY) "
			+ " = (select "
			+ "512, "
			+ "-1, "
			+ "-1, "
			+ "-1, "
			+ "512, "
			+ "-1, "
			+ "'0', "
			+ "'0', "
			+ "'0', "
			+ "'0', "
			+ "'0', "
			+ "'0', "
			+ "'0', "
			+ "CASE WHEN ld.physical_size"
			+ " IS NULL "
			+ " THEN 0"
			+ " ELSE ld.physical_size"
			+ " END, "
			+ "-1, "
			+ "0, "
			+ "'0', "
			+ "'0', "
			+ "'0', "
			+ "'0' "
			+ "from t_res_logical_disk ld, t_stat_disk sdisk "
			+ "where ld.logical_disk_id = sdisk.disk_id "
			+ "and ld.logical_disk_id = ?) "
			+ "where disk_id = ?";

	/**
	 * The right-hand side must yield exactly one row. The first branch covers a storage extent
	 * whose id equals the disk id; the second covers a physical volume mapped to an extent. UNION
	 * drops identical rows, so a disk matched by both with equal values still yields one row. Both
	 * disk ids and the final where clause are bound to the same value by executeUpdateDisks.
	 */
	private static final String UPDATE_SVC_MDISK_DATA =
		"update t_stat_disk set (SECTOR_SIZE, "
		+ "SECTORS_AVG_TRACK, "
		+ "SECTORS_OUTR_TRACK, "
		+ "SECTORS_INNR_TRACK, "
		+ "LOGICAL_BLOCK_SIZE, "
		+ "MINUTES_POWERED_ON, "
		+ "WRITE_PROTECTED, "
		+ "WRITE_CACHE_ENABLE, "
		+ "READ_CACHE_DISABLE, "
		+ "AUTO_WRITE_REALLOC, "
		+ "AUTO_READ_REALLOC, "
		+ "NO_ERROR_RECOVERY, "
		+ "FAILURE_PREDICTED, "
		+ "CAPACITY, "
		+ "SPARE_BLOCKS, "
		+ "VOLGROUP_ID, "
		+ "DESIRED_AWRE, "
		+ "DESIRED_ARRE, "
		+ "DESIRED_NOERRRCVRY, "
		+ "DISK_IDENTITY) "
		+ " = (" 		
		+ "(select "
		+ "512, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "CASE WHEN se.total_capacity "
		+ " IS NULL "
		+ " THEN 0 "
		+ " ELSE se.total_capacity "
		+ " END, "
		+ "-1, "
		+ "0, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0' "
		+ "from t_res_storage_extent se, t_stat_disk sdisk "
		+ "where (se.storage_extent_id = sdisk.disk_id "
		+ "and se.storage_extent_id = ?)"
		+ ") "
		+ " UNION "
		+ "(select "
		+ "512, "
		+ "-1, "
		+ "-1, "
		+ "-1, "
		+ "512, "
		+ "-1, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "CASE WHEN pv.capacity "
		+ " IS NULL "
		+ " THEN 0 "
		+ " ELSE pv.capacity "
		+ " END, "
		+ "-1, "
		+ "0, "
		+ "'0', "
		+ "'0', "
		+ "'0', "
		+ "'0' "
		+ "from t_res_physical_volume pv, t_stat_disk sdisk, t_res_physicalvolume2extent pv2e "
		+ "where (sdisk.disk_id = pv2e.physical_volume_id "
		+ "and pv2e.physical_volume_id = pv.physical_volume_id "
		+ "and pv.physical_volume_id = ?)"
		+ ") "
		+ ") "
		+ "where disk_id = ? ";

	/**
	 * Only the rpm column is changed. A null ddm_speed is stored as -1; otherwise the speed is
	 * cast to an integer. Both placeholders take the same physical volume id.
	 */
	private static final String UPDATE_DGDISK_RPM_DATA = 
			"update t_stat_disk "
			+ "set rpm = " 
			+ " (select case when dg.ddm_speed is null "
			+ "then -1 " 
			+ "              else cast(dg.ddm_speed as integer) "
			+ "end "
			+ " from t_res_disk_group dg, t_res_physical_volume pv "
			+ " where dg.disk_group_id = pv.disk_group_id and pv.physical_volume_id = ?) " 
			+ " where disk_id = ? ";


	/*************************************************************************
	 * Constructor
	 *************************************************************************/
	public TStatDisk(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatDisk.class.getName(), "TStatDisk", "dbc");
		// The table name is set for use by the inherited repository code.
		tableName = "t_stat_disk";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatDisk.class.getName(), "TStatDisk");
	}

	
	/*************************************************************************
	 * Updates t_stat_disk rows with default disk data for the storage
	 * extents of the given SVC subsystems and the physical volumes of the
	 * given storage subsystems. The capacity is taken from the extent or
	 * physical volume; for disks in a disk group the rpm is taken from
	 * the disk group's ddm speed.
	 * 
	 * @param svcIDs SVC subsystem IDs
	 * @param ssIDs Storage subsystem IDs
	 * @return Number of rows updated
	 * @throws GeneralException 
	 */
	public int updateSSandSVCDisks(int[] svcIDs, int[] ssIDs) throws GeneralException {
		// Each id array is handled only when non-empty, so an empty array adds nothing and runs no
		// SQL.
		int updatedRows = 0;
		// SVC - Update MDisks
		if(svcIDs.length > 0)
		{
			//------------------------------------
			// Select disks that we're updating for MDisks
			//------------------------------------			
			StringBuffer selectSVCMDisks = new StringBuffer();
			selectSVCMDisks.append(SELECT_SVC_DISKS);												
			SQLUtil.appendInClause(selectSVCMDisks, "se.subsystem_id", svcIDs);		
			//------------------------------------
			// TStatDisk update MDisks
			//------------------------------------		
			StringBuffer updateTStatDiskMDisk = new StringBuffer();
			updateTStatDiskMDisk.append(UPDATE_SVC_MDISK_DATA);								
			//------------------------------------
			// Execute executeUpdateDisks
			//------------------------------------
			updatedRows += executeUpdateDisks(selectSVCMDisks.toString(), updateTStatDiskMDisk.toString(), svcIDs);
		}
		
		// Storage Subsystem - Update LUN
		if(ssIDs.length > 0)
		{				
			//------------------------------------
			// Select disks that we're updating for LUNs
			//------------------------------------
			StringBuffer selectSSDisks = new StringBuffer();
			selectSSDisks.append(SELECT_SS_DISKS);												
			SQLUtil.appendInClause(selectSSDisks, "pv.subsystem_id", ssIDs);
			//------------------------------------
			// TStatDisk update LUNs
			//------------------------------------
			StringBuffer updateTStatDiskSS = new StringBuffer();				
			updateTStatDiskSS.append(UPDATE_SS_DISK_DATA);		
			//------------------------------------
			// Execute executeUpdateDisks
			//------------------------------------				
			updatedRows += executeUpdateDisks( selectSSDisks.toString(), updateTStatDiskSS.toString(), ssIDs);

			//------------------------------------
			// Select disks that we're updating for DGs
			//------------------------------------			
			StringBuffer selectSSDGDisks = new StringBuffer();
			selectSSDGDisks.append(SELECT_SS_DG_DISKS);													
			SQLUtil.appendInClause(selectSSDGDisks, "pv.subsystem_id", ssIDs);
			//------------------------------------
			// TStatDisk update DG Disks
			//------------------------------------				
			StringBuffer updateTStatDiskSSDG = new StringBuffer();
			updateTStatDiskSSDG.append(UPDATE_DGDISK_RPM_DATA);
			//------------------------------------
			// Execute executeUpdateDisks
			//------------------------------------
			updatedRows += executeUpdateDisks(selectSSDGDisks.toString(), updateTStatDiskSSDG.toString(), ssIDs); //UPDATE_DGDISK_RPM_DATA			
		}
		return updatedRows;
	}

	/*************************************************************************
	 * Runs the update statement once for each disk returned by the select,
	 * binding the disk_id to every parameter of the update.
	 *************************************************************************/
	private int executeUpdateDisks(String selectSql, String updateSql, int[] ids) throws GeneralException {
		int updatedRows = 0;
		Statement selectStmt = null;
		ResultSet selectDisksRS = null;
		PreparedStatement updateDisksStmt = null;
		// Every placeholder in the update is bound to the same disk_id, so the number of '?'
		// characters in the SQL text decides how many parameters are set. A literal '?' anywhere
		// in the update text would be counted too.
		int numQM = countCharactersInString('?', updateSql);
		try{
			selectStmt = dbc.createStatement();
			selectDisksRS = selectStmt.executeQuery(selectSql);
			
			updateDisksStmt = dbc.prepareStatement(updateSql);
			
			int idindex = 0;
			int disk_id = -1; // to hold the disk_id values (there might be several of those for each idindex value above)
			// A select returning no rows leaves the table untouched, but the commit below still
			// runs.
			while (selectDisksRS.next()) {
				disk_id = selectDisksRS.getInt(1);
				for (int i = 1; i <= numQM; i++) {
					updateDisksStmt.setInt(i, disk_id);
				}
				idindex++;
				updatedRows += updateDisksStmt.executeUpdate();
			}
			dbc.commit();
		}
		catch (SQLException sqle) 
		{
			sqlError(sqle);
		}
		finally  
		{
			if(selectDisksRS != null) 
				try{selectDisksRS.close(); } catch(SQLException sqle1) { }
			if(selectStmt != null) 
				try{selectStmt.close(); } catch(SQLException sqle1) { }
			if(updateDisksStmt != null) 
				try{updateDisksStmt.close(); } catch(SQLException sqle1) { }
		}
		return updatedRows;
	}

	/**
	 * COUNTS THE CHARACTERS IN A STRING
	 */
	private int countCharactersInString(char pChar, String pString){
		int numQM = 0;
		int oldIndex = 0;
		int newIndex = 0;
		try{
			do{
				newIndex = pString.indexOf(pChar, oldIndex);
				if(newIndex >= 0){
					numQM++;
					// Searching resumes one past the last match, so adjacent characters such as
					// "??" count as 2.
					oldIndex = newIndex +1;
				}
			}while(newIndex >= 0);
		}catch(RuntimeException e){}
		return numQM;
	}

	/**
	 * Inserts rows into t_stat_disk for the storage extents of the given
	 * SVC subsystems and the physical volumes of the given storage subsystems
	 * 
	 * @param svcIDs SVC subsystem IDs
	 * @param ssIDs Storage subsystem IDs
	 * @return Number of rows inserted
	 * @throws GeneralException 
	 */
	public int insertSSandSVCDisks(int[] svcIDs, int[] ssIDs) throws GeneralException {
		int insertedRows = 0;
		// SVC - Insert MDisks
		if(svcIDs.length > 0)
		{
			//------------------------------------
			// Insert MDisks
			//------------------------------------			
			StringBuffer insertTStatDiskMDisk = new StringBuffer();
			insertTStatDiskMDisk.append(INSERT_SVC_MDISK_DATA);												
			SQLUtil.appendInClause(insertTStatDiskMDisk, "se.subsystem_id", svcIDs);
			//------------------------------------
			// Execute executeInsertDisks
			//------------------------------------			
			insertedRows += executeInsertDisks(insertTStatDiskMDisk.toString());
		}

		// Storage Subsystem - Insert LUNs
		if(ssIDs.length > 0)
		{
			//------------------------------------
			// Insert LUNs
			//------------------------------------
			StringBuffer insertTStatDiskSS = new StringBuffer();
			insertTStatDiskSS.append(INSERT_SS_DISK_DATA);												
			SQLUtil.appendInClause(insertTStatDiskSS, "pv.subsystem_id", ssIDs);
			//------------------------------------
			// Execute executeInsertDisks
			//------------------------------------			
			insertedRows += executeInsertDisks(insertTStatDiskSS.toString());			
		}
		return insertedRows;
	}


	/**
	 * Performs the actual inserts
	 * @param sqlText 
	 * @throws GeneralException 
	 */
	private int executeInsertDisks(String sqlText) throws GeneralException {
		int insertedRows = 0;
		try {
			Statement insertStatement = dbc.createStatement();
			insertedRows = insertStatement.executeUpdate(sqlText);
			insertStatement.close();
			dbc.commit();
		} catch (SQLException sqle) {
			sqlError(sqle);
		}	
		return insertedRows;
	}

	/**
	  Gets disk data for a list of devices. Fixed disks without a row are
	dropped; other devices are passed through unchanged.
	@param devListIn Disks to get
	@return A list of devices with their disk data set
	*/

	public Device getDiskByID(Device devListIn)
		throws com.syrerio.itsrm.common.GeneralException
	{
		// The result list is built by prepending, so devices come back in reverse order of the
		// input.
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "getDiskByID", "devListIn");
		Device devListOut = null;
		try
		{
			selectStmt = prepareStmt(GET_DISK_BY_ID);
			while (devListIn != null)
			{
				Device dev = devListIn;
				devListIn = dev.devNext;
				// Only fixed disks are looked up; a fixed disk without a row is skipped and does
				// not appear in the result.
				if (dev.isFixedDisk())
				{
					stmtPhase = 0;
					colIndex = 1;
					setInt(selectStmt, dev.devID);
					stmtPhase = 3;
					resultSet = selectStmt.executeQuery();
					if (!getDisk((Disk)dev))
					{
						continue;
					}
				}
				// Non-disk devices and found disks are relinked onto the output list; the input
				// list is consumed as it is walked.
				dev.devNext = devListOut;
				devListOut = dev;
			}
			closeSelect();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "getDiskByID", e);
			sqlError(e);
		}
		Device traceResult = devListOut;
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "getDiskByID", traceResult);
		return traceResult;
	}


	/**
	  Gets a row of disk data. The caller has already set up the prepared statement
	and is responsible for closing it.
	  @param disk Disk to set
	  @return true if the disk was found
	  @exception SQLException
	  @exception com.syrerio.itsrm.common.GeneralException
	*/

	private boolean getDisk(Disk disk)
		throws SQLException, com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "getDisk", "disk");
	
		// Reads one row; returns false and leaves the disk untouched when no row exists.
		stmtPhase = 0;
		if (nextResult() == false)
		{
			boolean traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "getDisk", traceResult);
			return traceResult;
		}
		colIndex = 1;
		disk.dskHeads = getInt(resultSet);
		disk.dskCylinders = getInt(resultSet);
		disk.dskRPM = getInt(resultSet);
		disk.dskSectorSize = getInt(resultSet);
		disk.dskSectorsPerAvgTrack = getInt(resultSet);
		disk.dskSectorsPerOuterTrack = getInt(resultSet);
		disk.dskSectorsPerInnerTrack = getInt(resultSet);
		disk.dskLogicalBlockSize = getInt(resultSet);
		disk.dskMinutesPoweredOn = getInt(resultSet);
		disk.dskWriteProtected = getBoolean(resultSet);
		disk.dskWriteCacheEnabled = getBoolean(resultSet);
		disk.dskReadCacheDisabled = getBoolean(resultSet);
		disk.dskAutoWriteRealloc = getBoolean(resultSet);
		disk.dskAutoReadRealloc = getBoolean(resultSet);
		disk.dskNoErrorRecovery = getBoolean(resultSet);
		disk.dskFailurePredicted = getBoolean(resultSet);
		// Capacity is read as a long; all other numeric columns are ints or bytes.
		disk.dskCapacity = getLong(resultSet);
		disk.dskSpareBlocks = getInt(resultSet);
		disk.dskVolgroupID = getInt(resultSet);
		disk.dskDesiredAWRE = getByte(resultSet);
		disk.dskDesiredARRE = getByte(resultSet);
		disk.dskDesiredNoErrRcvry = getByte(resultSet);

		boolean traceResult = true;
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "getDisk", traceResult);
		return traceResult;
	}


	/**
	  Selects LUN numbers for a host
	@param computer Computer to select for
	@return List of LUNs (null if none)
	@exception com.syrerio.itsrm.common.GeneralException
	*/

	public NameList selectHostLUNs(Computer computer)
		throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "selectHostLUNs", "computer");
	
		// Number of leading characters stripped from each returned serial number
		int daLength = 0;
		// Builds a list of serial number, disk id and logical disk id for LUNs of the computer's
		// storage system type.
		NameList head = null;
		StringBuffer buf = new StringBuffer(300);
		buf.append(SELECT_HOST_LUNS_PREAMBLE + "v.storage_system_type = " + computer.cmpOSType);
		
		// When computer OS type = 18 the LUN names are matched exactly against the serial number.
		if(computer.cmpOSType == 18) 
		{
			// For OS type 18 each logical disk path is matched exactly against the serial number,
			// one query per logical disk.
			buf.append(" and v.serial_number = ?");
			String sqlText = buf.toString();
			buf = null;
			setSQLText(sqlText);
			try {
				selectStmt = prepareStmt(sqlText);

				String wrkLun = null;				
				
				// Loop through the disks and run the query on each one.
				for (LogicalDisk ld = computer.cmpLogicalDisk; ld != null; ld = ld.ldNext) {
					setPhase();
					if(computer.cmpOSType == 14 || computer.cmpOSType == 53)
					{
						// Characters 9-15 of the path, a slash, then the rest of the path
						wrkLun = ld.ldPath.substring(9,16);
						wrkLun += "/";
						wrkLun += ld.ldPath.substring(16);
					}
					else
					{
						wrkLun = ld.ldPath;
					}
					setString(selectStmt, wrkLun);
					stmtPhase = 3;
					resultSet = selectStmt.executeQuery();
					if (nextResult()) {
						NameList element = new NameList();
						getPhase();
						element.nlName = getString(resultSet);

						if(computer.cmpOSType == 14 || computer.cmpOSType == 53)
						{
							element.nlName = element.nlName.substring(8);
						}

						element.nlID = getInt(resultSet);
						element.nlID2 = getInt(resultSet);
						// Each match is prepended, so the list is in reverse order of the logical
						// disks.
						element.nlNext = head;
						head = element;
					}
				} // END loop to next logical disk			
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "selectHostLUNs", e);
				sqlError(e);
			}
			closeSelect();
		}
		else
		{
			// For all other types, serial numbers are matched by a prefix, then a slash, then
			// anything; daLength is the length of that prefix plus the slash, stripped from each
			// returned name.
			buf.append(" and v.serial_number like '");

			if (computer.cmpOSType == 12 || computer.cmpOSType == 25 || computer.cmpOSType == 27)
			{
				int i = computer.cmpNasFiler.nfName.indexOf(".");
				if (i > 0)
				{
					// For example, a filer name "filer.abc" gives i = 5 and the prefix "abc", and
					// daLength = 9 - 5 = 4, which is the length of "abc/".
					buf.append(quoteLiteral(computer.cmpNasFiler.nfName.substring(i + 1)));
					daLength = computer.cmpNasFiler.nfName.length() - i;
				}
				else
					buf.append("-1");
			}
			else if (computer.cmpOSType == 21 || computer.cmpOSType == 38 ||
					 computer.cmpOSType == 44 || computer.cmpOSType == 54)
			{
				// When the network name is null nothing is appended, so the pattern is just "/%"
				// and nothing is stripped.
				if (computer.cmpNasFiler.nfNetworkName != null)
				{
					buf.append(quoteLiteral(computer.cmpNasFiler.nfNetworkName));
					daLength = computer.cmpNasFiler.nfNetworkName.length() + 1;
				}
			}
			else if (computer.cmpOSType == 14 || computer.cmpOSType == 53)
			{
				// If a manufacturer is reported, only Hewlett-Packard filers are matched,
				// with the full filer name as prefix. Otherwise the part of the name after
				// the dot is used: longer values drop their first four characters, shorter
				// ones are converted to hex.
				if (computer.cmpNasFiler.nfManufacturer != null &&
					computer.cmpNasFiler.nfManufacturer.length() > 1)
				{
					// When a manufacturer is reported but does not start with "HEWLETT", no prefix
					// is appended and the pattern is "/%".
					if (computer.cmpNasFiler.nfManufacturer.toUpperCase().startsWith("HEWLETT"))
					{
						buf.append(quoteLiteral(computer.cmpNasFiler.nfName));
						daLength = computer.cmpNasFiler.nfName.length() + 1;
					}
				}
				else
				{
					int i = computer.cmpNasFiler.nfName.indexOf(".");
					if (i > 0)
					{
						String serialDec = computer.cmpNasFiler.nfName.substring(i + 1);
						// For example, "filer.1234567" gives serialDec "1234567", so "567" is
						// used; daLength is the prefix length plus the slash, 5 for the hex form.
						if (serialDec.length() > 5)
						{
							buf.append(quoteLiteral(serialDec.substring(4)));
							daLength = serialDec.length() - 3;
						}
						else
						{
							buf.append(Util.charToHex(serialDec, 4));
							daLength = (short)5;
						}
					}
					else
						buf.append("-1");
				}
			}
			else
			{
				buf.append(quoteLiteral(computer.cmpNasFiler.nfName));
				daLength = computer.cmpNasFiler.nfName.length() + 1;
			}
			buf.append("/%'");
			String sqlText = buf.toString();
			buf = null;
			setSQLText(sqlText);
			staticStmt = createStatement();
			stmtPhase = 3;
			try
			{
				resultSet = staticStmt.executeQuery(sqlText);
			}
			catch (SQLException e)
			{
				if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "selectHostLUNs", e);
				sqlError(e);
			}
			while (nextResult())
			{
				getPhase();
				NameList element = new NameList();
				try
				{
					element.nlName = getString(resultSet);
					element.nlID = getInt(resultSet);
					element.nlID2 = getInt(resultSet);
				}
				catch (SQLException e)
				{
					if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "selectHostLUNs", e);
					sqlError(e);
				}
				// Strips the prefix and slash counted in daLength from each serial number.
				element.nlName = element.nlName.substring(daLength);
				element.nlNext = head;
				head = element;
			}
		}
		closeStaticStmt();
		NameList traceResult = head;
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "selectHostLUNs", traceResult);
		return traceResult;
	}


	/**
	  Doubles single quotes so a value can be placed inside an SQL string literal.
	*/

	private static String quoteLiteral(String value)
	{
		// A null value stays null.
		return value == null ? null : value.replace("'", "''");
	}


	/**
	  Get the logical disk ID for a disk.
	@param disk Disk to get for
	@exception com.syrerio.itsrm.common.GeneralException
	  If the row is not found, disk.dskLogicalDiskID is set to -1.
	*/

	public void getLogicalDiskID(Disk disk)
		throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "getLogicalDiskID", "disk");
	
		// Preset to -1 so a missing row leaves -1; only the first returned row is used.
		disk.dskLogicalDiskID = -1;
		selectStmt = prepareStmt(SELECT_LUN_DEFINITION_GIVEN_DISK);
		execQueryByID(disk.devID);
		try
		{
			if (nextResult())
			{
				getPhase();
				disk.dskLogicalDiskID = getInt(resultSet);
			}
			closeSelect();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "getLogicalDiskID", e);
			stmtType = 0;
			sqlError(e);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "getLogicalDiskID");
	}

	/**
	Get the storage volume ID for an MDisk.
@param disk Disk to get for
@exception com.syrerio.itsrm.common.GeneralException
  If the row is not found, disk.dskLogicalDiskID is set to -1.
*/

public void getStorageVolumeIDForMDisk(Disk disk)
throws com.syrerio.itsrm.common.GeneralException
	{
	String methodName = "getStorageVolumeIDForVirtualMDisk";
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TStatDisk.class.getName(), methodName, "disk");

	// Preset to -1 so a missing row leaves -1; only the first svid returned is used.
	disk.dskLogicalDiskID = -1;
	selectStmt = prepareStmt(SELECT_LUN_DEFINITION_GIVEN_MDISK);
	execQueryByID(disk.devID); 
	try
		{
		if (nextResult())
			{
			getPhase();
			disk.dskLogicalDiskID = getInt(resultSet); 
			}
		closeSelect();
		}
	catch (SQLException e)
		{
		if (TraceLogger.enableTrace)
			TraceLogger.exception(TStatDisk.class.getName(), methodName, e);
		stmtType = 0;
		sqlError(e);
		}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TStatDisk.class.getName(), methodName);
	}


	/**
	  Select paths for a given disk (given the logicalDiskID).
	@param logicalDiskID Disk ID to select for
	@param isStorageSubsystemDisk True if we are dealing with a storage subsystem
	@param isMDisk - If we're dealing with an SVC MDisk
	@return List of paths (could be null)
	@exception com.syrerio.itsrm.common.GeneralException
	*/

	public Share selectHostPaths(int logicalDiskID, boolean isStorageSubsystemDisk, boolean isMDisk)
		throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "selectHostPaths", "logicalDiskID");
	
		// The storage subsystem case takes precedence when both flags are true.
		if (isStorageSubsystemDisk)
			selectStmt = prepareStmt(SELECT_PATHS_FOR_SUBSYSTEM_DISK);		
		else if (isMDisk)
			selectStmt = prepareStmt(SELECT_PATHS_FOR_SVC_MDISK);		
		else
			selectStmt = prepareStmt(SELECT_PATHS_FOR_HOST_LD);		
		try
		{
			setPhase();
			setInt(selectStmt, logicalDiskID);
			resultSet = selectStmt.executeQuery();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "selectHostPaths", e);
			stmtPhase = 3;
			sqlError(e);
		}
		Share head = null;
		while (nextResult())
		{
			getPhase();
			try
			{
				String canonicalName = getString(resultSet);
				String localName = getString(resultSet);
				Share sh = new Share();
				sh.shResourceType = getShort(resultSet);
				// Disk arrays use the local name column, other resources the canonical host name;
				// the type comes from the third column of whichever query ran.
				if (Constants.isDiskArray(sh.shResourceType))
					sh.shComputerName = localName;
				else
					sh.shComputerName = canonicalName; 
				sh.shPath = getString(resultSet);
				// Paths are prepended, so they come back in reverse order of the result set.
				sh.shNext = head;
				head = sh;
			}
			catch (SQLException e)
			{
				if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "selectHostPaths", e);
				sqlError(e);
			}
		}
		closeResultSet();
		closeSelect();
	
		Share traceResult = head;
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "selectHostPaths", traceResult);
		return traceResult;
	}


	/**
	  Select list of paths to a disk
	@param diskID Disk ID to select for
	@return List of paths (could be null)
	@exception com.syrerio.itsrm.common.GeneralException
	*/

	public DiskPath selectHostPaths(int diskID)
		throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "selectHostPaths", "diskID");
		selectStmt = prepareStmt(SELECT_PATHS_FOR_HOST_DISK);
		try
		{
			setPhase();
			setInt(selectStmt, diskID);
			resultSet = selectStmt.executeQuery();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "selectHostPaths", e);
			stmtPhase = 3;
			sqlError(e);
		}
		// Each row becomes one DiskPath; the read order must match the column order of
		// SELECT_PATHS_FOR_HOST_DISK.
		DiskPath head = null;
		while (nextResult())
		{
			getPhase();
			try
			{
				DiskPath dp = new DiskPath();
				dp.dpComputerName = getString(resultSet);
				dp.dpOSType = getShort(resultSet);
				dp.dpPathName = getString(resultSet);
				dp.dpLUN = getInt(resultSet);
				dp.dpTarget = getInt(resultSet);
				dp.dpCtlrID = getInt(resultSet);
				dp.dpInstance = getShort(resultSet);
				dp.dpBusNumber = getShort(resultSet);
				dp.dpCtlrType = getShort(resultSet);
				dp.dpCtlrName = getString(resultSet);
	
				dp.dpNext = head;
				head = dp;
			}
			catch (SQLException e)
			{
				if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "selectHostPaths", e);
				sqlError(e);
			}
		}
		closeResultSet();
		closeSelect();
	
		DiskPath traceResult = head;
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "selectHostPaths", traceResult);
		return traceResult;
	}


	/**
	  Prepares to save disks
	@exception com.syrerio.itsrm.common.GeneralException
	*/

	public void prepSave() throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "prepSave", "");
	
		// Both statements stay open for repeated saveDisk calls until closeSave.
		insertStmt = prepareStmt(INSERT_DISK);
		updateStmt = prepareStmt(UPDATE_DISK);
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "prepSave");
	}


	/**
	  Closes prepared statements
	@exception com.syrerio.itsrm.common.GeneralSQLException
	*/

	public void closeSave()
		throws com.syrerio.itsrm.common.GeneralSQLException 
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "closeSave", "");
		closeInsert();
		closeUpdate();
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "closeSave");
	}


	/**
	  Saves data for a disk
	@param disk The disk whose data is to be saved
	@exception com.syrerio.itsrm.common.GeneralException
	*/

	public void saveDisk(Disk disk) throws com.syrerio.itsrm.common.GeneralException
	{
		// Requires prepSave to have been called so the insert and update statements exist.
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "saveDisk", "disk");
		try
		{
			// Flag 4 marks a disk that still has to be inserted
			if ((disk.devFlags & 4) == 0)
				updateDisk(disk);
			else
				insertDisk(disk);
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "saveDisk", e);
			sqlError(e);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "saveDisk");
	}


	/**
	  Inserts a disk record
	@param disk The disk whose data is to be saved
	@exception java.sql.SQLException
	*/

	private void insertDisk(Disk disk)
		throws java.sql.SQLException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "insertDisk", "disk");
	
		stmtType = 1;
		stmtPhase = 0;
		colIndex = 1;
		// heads, cylinders and rpm are only written on insert; later updates keep the stored
		// values.
		setInt(insertStmt, disk.devID);
		setInt(insertStmt, disk.dskHeads);
		setInt(insertStmt, disk.dskCylinders);
		setInt(insertStmt, disk.dskRPM);
		setDiskAttrs(insertStmt, disk);
		setByte(insertStmt, disk.dskIdentity);
		executeUpdate(insertStmt);
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "insertDisk");
	}


	/**
	  Sets up the disk attributes for a prepared statement
	@param stmt The statement
	@param disk The disk whose data is to be saved
	@exception java.sql.SQLException
	*/

	private void setDiskAttrs(PreparedStatement stmt, Disk disk)
		throws java.sql.SQLException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "setDiskAttrs", "stmt, disk");
	
		// Shared by insert and update, so the order of these calls fixes the order of the middle
		// columns in both statements.
		setInt(stmt, disk.dskSectorSize);
		setInt(stmt, disk.dskSectorsPerAvgTrack);
		setInt(stmt, disk.dskSectorsPerOuterTrack);
		setInt(stmt, disk.dskSectorsPerInnerTrack);
		setInt(stmt, disk.dskLogicalBlockSize);
		setInt(stmt, disk.dskMinutesPoweredOn);
		setBoolean(stmt, disk.dskWriteProtected);
		setBoolean(stmt, disk.dskWriteCacheEnabled);
		setBoolean(stmt, disk.dskReadCacheDisabled);
		setBoolean(stmt, disk.dskAutoWriteRealloc);
		setBoolean(stmt, disk.dskAutoReadRealloc);
		setBoolean(stmt, disk.dskNoErrorRecovery);
		setBoolean(stmt, disk.dskFailurePredicted);
		setLong(stmt, disk.dskCapacity);
		setInt(stmt, disk.dskSpareBlocks);
		setInt(stmt, disk.dskVolgroupID);
		setDiskDesired(stmt, disk);
	
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "setDiskAttrs");
	}


	/**
	  Set the desired settings of a disk for a prepared statement
	@param stmt The statement
	@param disk The disk whose data is to be saved
	@exception java.sql.SQLException
	*/

	private void setDiskDesired(PreparedStatement stmt, Disk disk)
		throws java.sql.SQLException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "setDiskDesired", "stmt, disk");
	
		setByte(stmt, disk.dskDesiredAWRE);
		setByte(stmt, disk.dskDesiredARRE);
		setByte(stmt, disk.dskDesiredNoErrRcvry);
	
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "setDiskDesired");
	}


	/**
	  Updates a disk record
	@param disk The disk whose data is to be saved
	@exception java.sql.SQLException
	*/

	private void updateDisk(Disk disk)
		throws java.sql.SQLException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "updateDisk", "disk");
	
		stmtType = 2;
		stmtPhase = 0;
		colIndex = 1;
		// colIndex is reset to 1 so the parameters start at the first placeholder; disk_id goes
		// last for the where clause.
		setDiskAttrs(updateStmt, disk);
		setByte(updateStmt, disk.dskIdentity);
		setInt(updateStmt, disk.devID);
		executeUpdate(updateStmt);
	
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "updateDisk");
	}


	/**
	  Updates only the desired settings of a disk.
	@param disk Disk to update. The disk does not have to be in the repository
	@exception com.syrerio.itsrm.common.GeneralException
	*/

	public void updateDiskDesiredSettings(Disk disk)
		throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "updateDiskDesiredSettings", "disk");
	
		try
		{
			// Commits at once; a disk without a row updates nothing and raises no error.
			updateStmt = prepareStmt(UPDATE_DISK_DESIRED_SETTINGS);
			stmtType = 2;
			stmtPhase = 0;
			colIndex = 1;
			setDiskDesired(updateStmt, disk);
			setInt(updateStmt, disk.devID);
			executeUpdate(updateStmt);
			commit();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "updateDiskDesiredSettings", e);
			sqlError(e);
		}
		closeUpdate();
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "updateDiskDesiredSettings");
	}


	/**
	  Prepares to update logical disk IDs
	@exception com.syrerio.itsrm.common.GeneralException
	*/
	
	public void prepUpdateLogicalDiskID()
		throws com.syrerio.itsrm.common.GeneralException
	{
		// Must be called before updateLogicalDiskID; it replaces any statement held in updateStmt.
		updateStmt = prepareStmt(UPDATE_LOGICAL_DISK_ID);
	}


	/**
	  Updates a disk's logical disk ID
	@param diskID Disk to update
	@param logicalDiskID Value to set
	@param doCommit True to commit after the update
	@exception com.syrerio.itsrm.common.GeneralException
	*/
	
	public int updateLogicalDiskID(int diskID, int logicalDiskID, boolean doCommit)
		throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "updateLogicalDiskID", "diskID, logicalDiskID, doCommit");
	
		int rowsUpdated = -1;
		setPhase();
		try
		{
			setInt(updateStmt, logicalDiskID);
			setInt(updateStmt, diskID);
			rowsUpdated = executeUpdate(updateStmt);
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "updateLogicalDiskID", e);
			stmtType = 2;
			sqlError(e);
		}
		// With doCommit false the caller is responsible for committing, which allows batching
		// several updates.
		if (doCommit) {
			commit();
		}
	
		int traceResult = rowsUpdated;
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "updateLogicalDiskID", traceResult);
		return traceResult;
	}
	
	
	/**
	  Prepares to update volume group IDs
	@exception com.syrerio.itsrm.common.GeneralException
	*/
	
	public void prepUpdateVolGroupID()
		throws com.syrerio.itsrm.common.GeneralException
	{
		// Must be called before updateVolGroupID; it replaces any statement held in updateStmt.
		updateStmt = prepareStmt(UPDATE_VOLGROUP_ID);
	}
	
	
	/**
	  Updates a disk's volume group ID
	@param diskID Disk to update
	@param VolGroupID Value to set
	@exception com.syrerio.itsrm.common.GeneralException
	*/
	
	public int updateVolGroupID(int diskID, int VolGroupID)
		throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "updateVolGroupID", "diskID, VolGroupID");
			
		int rowsUpdated = -1;
		setPhase();
		try
		{
			setInt(updateStmt, VolGroupID);
			setInt(updateStmt, diskID);
			rowsUpdated = executeUpdate(updateStmt);
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "updateVolGroupID", e);
			stmtType = 2;
			sqlError(e);
		}
		// Unlike updateLogicalDiskID, this method always commits after each update.
		commit();
			
		int traceResult = rowsUpdated;
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "updateVolGroupID", traceResult);
		return traceResult;
	}
	
	/**
	  Updates the identity of all disks reached through a controller
	@param entityID Controller whose disks are updated
	@param diskIdentity Value to set
	@exception com.syrerio.itsrm.common.GeneralException
	*/
	
	public int updateSVCDiskIdentity(int entityID, byte diskIdentity)
		throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "updateSVCDiskIdentity", "entityID, diskIdentity");
	
		int rowsUpdated = -1;
		updateStmt = prepareStmt(UPDATE_SVC_DISK_IDENTITY);
		setPhase();
		try
		{
			setByte(updateStmt, diskIdentity);
			setInt(updateStmt, entityID);
			rowsUpdated = executeUpdate(updateStmt);
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "updateSVCDiskIdentity", e);
			stmtType = 2;
			sqlError(e);
		}
		commit();
	
		int traceResult = rowsUpdated;
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "updateDiskIdentity", traceResult);
		return traceResult;
	}

	
	/**
	  Prepare to delete a row
	@exception com.syrerio.itsrm.common.GeneralException
	*/

	public void prepDelete() throws com.syrerio.itsrm.common.GeneralException
	{
		// Must be called before deleteDisk; deleteDisk does not commit.
		deleteStmt = prepareStmt(DELETE_DISK);
	}


	/**
	  Deletes a disk. The caller must have prepared the statement.
	@param device Disk to delete
	@exception com.syrerio.itsrm.common.GeneralException
	*/

	public void deleteDisk(Device device)
		throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TStatDisk.class.getName(), "deleteDisk", "device");
		try
		{
			stmtPhase = 0;
			colIndex = 1;
			setInt(deleteStmt, device.devID);
			executeUpdate(deleteStmt);
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TStatDisk.class.getName(), "deleteDisk", e);
			stmtType = 3;
			sqlError(e);
		}
	
		if (TraceLogger.enableTrace) TraceLogger.exit(TStatDisk.class.getName(), "deleteDisk");
	}
	/*************************************************************************
	 * Updates t_stat_disk rows with disk data for all SoNAS NSDs
	 * 
	 * @param ssIDs Storage subsystem IDs
	 * @return Number of rows updated
	 * @throws GeneralException 
	 */
	public int updateSoNASNSDs(int[] ssIDs) throws GeneralException {
		int updatedRows = 0;
		if(ssIDs.length > 0)
		{				
			//------------------------------------
			// Select disks that we're updating for LUNs
			//------------------------------------
			StringBuffer selectSSDisks = new StringBuffer();
			selectSSDisks.append(SELECT_SONAS_NSDS);												
			// Only the in clause on dp.subsystem_id completes the trailing "and " of the select;
			// the update is used as is.
			SQLUtil.appendInClause(selectSSDisks, "dp.subsystem_id", ssIDs);
			//------------------------------------
			// TStatDisk update LUNs
			//------------------------------------
			StringBuffer updateTStatDiskSS = new StringBuffer();				
			updateTStatDiskSS.append(UPDATE_SONAS_DISK_DATA);		
			//------------------------------------
			// Execute executeUpdateDisks
			//------------------------------------				
			updatedRows += executeUpdateDisks( selectSSDisks.toString(), updateTStatDiskSS.toString(), ssIDs);	
		}
		return updatedRows;
	}


	/**
	 * Inserts rows into t_stat_disk for all SoNAS NSDs
	 * @param ssIDs Storage subsystem IDs
	 * @return Number of rows inserted
	 * @throws GeneralException 
	 */
	public int insertSoNASNSDs(int[] ssIDs) throws GeneralException {
		int insertedRows = 0;
		if(ssIDs.length > 0)
		{
			//------------------------------------
			// Insert LUNs
			//------------------------------------
			StringBuffer insertTStatDiskSS = new StringBuffer();
			insertTStatDiskSS.append(INSERT_SONAS_DISK_DATA);												
			SQLUtil.appendInClause(insertTStatDiskSS, "dp.subsystem_id", ssIDs);
			//------------------------------------
			// Execute executeInsertDisks
			//------------------------------------			
			insertedRows += executeInsertDisks(insertTStatDiskSS.toString());			
		}
		return insertedRows;
	}

}
