/*
 * Reads and writes device-access path rows, keyed by controller, target and LUN, in
 * t_res_dev_access, and builds disk name lists for hosts and storage subsystems. Reads take two
 * steps: a prep method stores a statement in the inherited selectStmt, then a fetch method binds
 * its parameters and walks the rows into a linked list by prepending each one. Writes prepare a
 * statement, bind the key and attribute columns for each DevAccess in the chain, and commit after
 * every row. After inserts and updates, a display name is copied onto t_res_physical_volume.
 * getDiskList picks host or subsystem SQL from the type that cmpAccessor reports, then flags
 * virtual disks; the pool, LUN and rank queries return open result sets to the caller.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResComputer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

/**
 * Accesses to Dev Access records.
 *
 * Active paths are tracked with the detectable flag
 * (true=currently detected, false=currently NOT detected).
 * <p>
 * The following sql statements are used:
 * select
 * insert
 * update
 * delete
 * update detectability
 * delete controller
 * query by device/computer
 * query path by id
 * query disk name by id
 */

public class TResDevAccess extends RepositoryAccess implements NameListQueryable {
	/**
	 * Created in the constructor on the same connection; getDiskList uses it to get the subsystem
	 * type, and deleteByComputer uses it to choose which delete to run.
	 */
	public TResComputer cmpAccessor = null;

	/**
	 * Column order here is the read order in both getDevAccess methods: fourteen columns, of which
	 * the last two (ack_status, is_working) are read only by getDevAccess(int).
	 */
	private static final String FETCH =
		"select controller_id, device_id, target, lun, path, in_active, "
			+ "wwn_target, path_name, path_state, path_mode, is_preferred_path, "
			+ "detectable, ack_status , is_working"
			+ " from t_res_dev_access";

	/**
	 * Joins share, controller and access rows, so only devices shared to a computer through one of
	 * that computer's controllers come back. It ends inside a where clause so that the optional
	 * computer filter and BY_DEVICE can be appended with and. It returns the first twelve FETCH
	 * columns.
	 */
	private static final String FETCH_BY_DEVICE =
		"select da.controller_id, da.device_id, da.target, da.lun, da.path, da.in_active, "
			+ "da.wwn_target, da.path_name, da.path_state, da.path_mode, da.is_preferred_path, "
			+ "da.detectable from  t_res_share s,  t_res_controller c,"
			+ "t_res_dev_access da where s.resource_type = 10 and s.resource_id = da.device_id "
			+ "and s.computer_id=c.computer_id and da.controller_id = c.controller_id";

	/**
	 * A null detectable counts as detectable. The descending order is reversed by the prepend in
	 * getDevAccess, so the returned chain runs in ascending target, lun, path order.
	 */
	private static final String BY_CONTROLLER =
		" where controller_id = ? and (detectable = 1 or detectable is null) order by target "
			+ "desc, lun desc, path desc";

	/**
	 * Ascending here, so after the prepend the chain comes out in descending controller, target,
	 * lun, path order.
	 */
	private static final String BY_HYPERVISOR =
		" where hypervisor_id  = ? and (detectable = 1 or detectable is null) order by controller_id, target, lun, path";

	/**
	 * Starts with and, so it only fits after a statement that already has a where clause, such as
	 * FETCH_BY_DEVICE.
	 */
	private static final String BY_DEVICE = " and device_id = ?";

	/**
	 * Parameter order is device, then controller, matching the binding order in getDevAccess(int,
	 * int).
	 */
	private static final String BY_DEVICE_AND_CONTROLLER =
		" where device_id = ? and controller_id = ?";

	/**
	 * Union of two joins: devices reached through host controllers, and devices reached through
	 * disk groups of the sharing subsystem. The union drops duplicate rows. It takes no
	 * parameters.
	 */
	private static final String GET_ALL_DISKS =
		"select d.device_id, d.path, s.computer_id " +
			" from t_res_dev_access d, t_res_share s," +
			" t_res_controller c where s.resource_type = 10" +
			"   and s.resource_id = d.device_id" +
			"   and s.computer_id = c.computer_id" +
			"   and d.controller_id = c.controller_id union " +
			" select d.device_id, d.path, s.computer_id " +
			" from t_res_dev_access d, t_res_share s," +
			" t_res_disk_group c where s.resource_type = 10" +
			"   and s.resource_id = d.device_id" +
			"   and s.computer_id = c.subsystem_id" +
			"   and d.controller_id = c.disk_group_id";

	/**
	 * Binds one parameter, the computer ID. prepDiskListStmtHost appends the extra and-clauses and
	 * the order by. The third and fourth columns feed the controller-type branch of getDiskList.
	 */
	private static final String GET_DISKS_BY_COMPUTER =
		"select device_id, d.path, c.controller_type, c.controller_id " +
			" from t_res_dev_access d, t_res_share s," +
			" t_res_controller c," +
			"       t_stat_disk x where s.computer_id = ? and s.resource_type = 10 " +
			"  and s.resource_id = d.device_id " +
			"  and s.computer_id = c.computer_id " +
			"  and d.device_id   = x.disk_id " +
			"  and d.controller_id = c.controller_id";

	private static final String GET_VIRTUALIZER_DISKS_BY_SS =
		"select storage_extent_id, element_name, 0 " +
			" from t_res_storage_extent se " +
			" where subsystem_id = ? and se.is_virtual = 1";

	private static final String GET_SVC_DISKS_BY_SS =
		"select storage_extent_id, element_name, 0, is_virtual " +
			" from t_res_storage_extent se " +
			" where subsystem_id = ? ";

	/**
	 * Each half takes the subsystem ID, so updateSVAndSSQueryParams binds it twice when
	 * unionOnDisks is set. The fourth column is is_virtual for extents and a constant 0 for
	 * physical volumes. The t_stat_disk join limits both halves to disks that have a row there.
	 */
	private static final String GET_SVC_DISKS_WITHSDD_BY_SS =
		"select storage_extent_id as disk_id, element_name as Name, 0, is_virtual " +
			" from t_res_storage_extent se , t_stat_disk dkh " +
			"where se.subsystem_id = ? AND se.storage_extent_id = dkh.disk_id" +
			" UNION " +
			"select physical_volume_id as disk_id, name as Name, 0, 0 " +
			"from t_res_physical_volume dev , t_stat_disk dkh " +
			"where dev.subsystem_id = ? AND dev.physical_volume_id = dkh.disk_id";

	/**
	 * INT(device_id) sorts numerically: device IDs 10, 9 and 2 come back in that order, where a
	 * text sort would give 9, 2, 10. The name column falls back from display_name to name to
	 * device_id, skipping nulls and empty strings.
	 */
	private static final String GET_INTERNAL_DISKS_BY_SS =
		"select physical_volume_id, " +
			" case when (display_name is not null and display_name <> '') then display_name " +
			"     when (name is not null and name <> '') then name " +
			"     else device_id end, 0, 0 " +
			" from t_res_physical_volume where subsystem_id = ? order by INT(device_id) desc";

	/**
	 * Lists only rows with detectable = 1. It takes one parameter, the subsystem ID.
	 */
	private static final String GET_DISKS_BY_SS =
		"select physical_volume_id, " +
			" case when (display_name is not null and display_name <> '') then display_name " +
			"     when (name is not null and name <> '') then name " +
			"     else device_id end, 0 " +
			" from t_res_physical_volume where detectable = 1 and subsystem_id = ?";

	/**
	 * Two parameters, both the subsystem ID: first the virtual extents, then the detectable
	 * physical volumes. It has three columns and no is_virtual column.
	 */
	private static final String GET_SV_AND_SS_DISKS_BY_SS =
		"select storage_extent_id, element_name, 0 " +
			" from t_res_storage_extent se " +
			" where subsystem_id = ? and se.is_virtual = 1" +
			" union " +
			"select physical_volume_id, " +
			" case when (display_name is not null and display_name <> '') then display_name " +
			"     when (name is not null and name <> '') then name " +
			"     else device_id end, 0 " +
			" from t_res_physical_volume where detectable = 1 and subsystem_id = ?";

	/**
	 * One parameter, the subsystem ID; prepDiskListStmtSS appends the disk group filter as literal
	 * text. When pv.detectable is null, the removed_time year test on the disk's share row decides
	 * whether the disk is listed.
	 */
	private static final String GET_DISKS_BY_DISK_GROUP =
		"select pv.physical_volume_id, " +
			" case when (pv.display_name is not null and pv.display_name <> '') then pv.display_name " +
			"     when (pv.name is not null and pv.name <> '') then pv.name " +
			"     else pv.device_id end, 0  " +
			" from t_res_physical_volume pv, t_res_disk_group dg where pv.subsystem_id = ? and " +
			"pv.disk_group_id = dg.disk_group_id and " +
			" ((case when pv.detectable is not null then pv.detectable else  " +
			" (select (case when year(sh.removed_time) <= 1970 then 1 else 0 end)  " +
			"  from t_res_share sh where sh.resource_id = pv.physical_volume_id and  " +
			"  sh.resource_type = 10) " +
			" end) = 1)";

	/**
	 * The caller appends the extent (mdisk) filter and a numeric device_id order. It has four
	 * columns, the last two a constant 0.
	 */
	private static final String GET_INTERNAL_DISKS_BY_MDISK =
		"select pv.physical_volume_id, pv.device_id, 0, 0" +
			" from t_res_physical_volume pv, t_res_physicalvolume2extent ve where " +
			"ve.physical_volume_id = pv.physical_volume_id and pv.subsystem_id = ? ";

	/**
	 * Used by getPoolDisks when local storage is shown: the physical volumes behind the pool's
	 * extents, ordered by serial number. A disk mapped to several extents in the pool appears once
	 * per extent.
	 */
	private static final String GET_DISKS_IN_POOL_FOR_CHUNK_COLLECTION =
		"select pv.physical_volume_id, pv.device_id, 0 " +
			" from t_res_physical_volume pv, t_res_physicalvolume2extent pve, " +
			"t_res_storage_extent se where pv.subsystem_id = ? and " +
			"pv.physical_volume_id = pve.physical_volume_id and " +
			"pve.storage_extent_id = se.storage_extent_id and " +
			"se.pool_id = ? " +
			" order by pv.serial_number";

	/**
	 * The form of getPoolDisks used when local storage is not shown: the pool's storage extents
	 * themselves, with element_name as the name.
	 */
	private static final String GET_HDS_VIRTUAL_DISKS_IN_POOL_FOR_CHUNK_COLLECTION =
		"select se.storage_extent_id, se.element_name, 0 " +
			" from t_res_storage_extent se " +
			"where se.subsystem_id = ? and se.pool_id = ? ";

	/**
	 * Same join as GET_DISKS_IN_POOL_FOR_CHUNK_COLLECTION but with distinct, so each disk appears
	 * once. There is no order by, so row order is left to the database.
	 */
	private static final String GET_DISTINCT_DISKS_IN_POOL_FOR_CHUNK_COLLECTION =
		"select distinct pv.physical_volume_id, pv.device_id, 0 " +
			" from t_res_physical_volume pv, t_res_physicalvolume2extent pve, " +
			"t_res_storage_extent se where pv.subsystem_id = ? and " +
			"pv.physical_volume_id = pve.physical_volume_id and " +
			"pve.storage_extent_id = se.storage_extent_id and " +
			"se.pool_id = ? ";

	/**
	 * Walks from a volume (svid) through volume2extent to its extents, and on to the physical
	 * volumes behind them. Parameters are the subsystem ID, then the volume ID. Only the disk ID
	 * column is returned.
	 */
	private static final String GET_DISKS_FOR_LUN =
		"select pv.physical_volume_id " +
			" from t_res_physical_volume pv, t_res_physicalvolume2extent pve, " +
			"t_res_storage_extent se,  " +
			"t_res_volume2extent v2e, t_res_storage_volume sv " +
			"where pv.subsystem_id = ? and " +
			"pv.physical_volume_id = pve.physical_volume_id and " +
			"pve.storage_extent_id = se.storage_extent_id  and " +
			"v2e.storage_extent_id = se.storage_extent_id  and " +
			"sv.svid = v2e.volume_id  and " +
			"sv.svid = ? " +
			"order by pv.serial_number";

	/**
	 * Stops at the extents mapped to the volume instead of going on to physical volumes. It takes
	 * the same two parameters as GET_DISKS_FOR_LUN.
	 */
	private static final String GET_HDS_VIRTUAL_DISKS_FOR_LUN =
		"select se.storage_extent_id " +
			" from t_res_storage_extent se,  " +
			"t_res_volume2extent v2e, t_res_storage_volume sv " +
			"where se.subsystem_id = ? " +
			" and v2e.storage_extent_id = se.storage_extent_id  and " +
			"sv.svid = v2e.volume_id  and " +
			"sv.svid = ?";

	/**
	 * Three parameters: the subsystem ID, the pool ID, and the pool ID again for the second half,
	 * which matches disks by t_stat_disk.volgroup_id. updateStandardQueryParams binds the third
	 * one only when unionQuery is set.
	 */
	private static final String GET_DISKS_BY_POOL =
		"select pv.physical_volume_id, " +
			" case when (pv.display_name is not null and pv.display_name <> '') then pv.display_name " +
			"     when (pv.name is not null and pv.name <> '') then pv.name " +
			"     else pv.device_id end, 0 " +
			" from t_res_physical_volume pv, t_res_physicalvolume2extent pve, " +
			"t_res_storage_extent se where pv.subsystem_id = ? and " +
			"pv.physical_volume_id = pve.physical_volume_id and " +
			"pve.storage_extent_id = se.storage_extent_id and " +
			"se.pool_id = ? and pv.detectable = 1 " +
			"UNION " +
			"select pv.physical_volume_id, " +
			" case when (pv.display_name is not null and pv.display_name <> '') then pv.display_name " +
			"     when (pv.name is not null and pv.name <> '') then pv.name " +
			"     else pv.device_id end, 0" +
			" from t_res_physical_volume pv, t_stat_disk sd where " +
			"pv.physical_volume_id = sd.disk_id and sd.volgroup_id = ?";

	/**
	 * Two parameters, the subsystem ID and the pool ID. Four columns, including is_virtual.
	 */
	private static final String GET_SVC_DISKS_BY_POOL =
		"select storage_extent_id, element_name, 0, is_virtual " +
			" from t_res_storage_extent se " +
			" where subsystem_id = ? " +
			" and pool_id  = ? ";

	/**
	 * Five parameters in order: subsystem ID, pool ID, subsystem ID, pool ID, pool ID. That is the
	 * order updateSVAndSSQueryParams binds when a pool is given and isSVCOnly is false.
	 */
	private static final String GET_SV_AND_SS_DISKS_BY_POOL =
		"select storage_extent_id, element_name, 0 " +
			" from t_res_storage_extent se " +
			" where subsystem_id = ? and se.is_virtual = 1 and pool_id  = ? " +
			" UNION " +
			"select pv.physical_volume_id, " +
			" case when (pv.display_name is not null and pv.display_name <> '') then pv.display_name " +
			"     when (pv.name is not null and pv.name <> '') then pv.name " +
			"     else pv.device_id end, 0 " +
			" from t_res_physical_volume pv, t_res_physicalvolume2extent pve, " +
			"t_res_storage_extent se where pv.subsystem_id = ? and " +
			"pv.physical_volume_id = pve.physical_volume_id and " +
			"pve.storage_extent_id = se.storage_extent_id and " +
			"se.pool_id = ? and pv.detectable = 1 " +
			"UNION " +
			"select pv.physical_volume_id, " +
			" case when (pv.display_name is not null and pv.display_name <> '') then pv.display_name " +
			"     when (pv.name is not null and pv.name <> '') then pv.name " +
			"     else pv.device_id end, 0" +
			" from t_res_physical_volume pv, t_stat_disk sd where " +
			"pv.physical_volume_id = sd.disk_id and sd.volgroup_id = ?";

	/**
	 * Sorts by the second select column, the disk name; appended after a union, it orders the
	 * whole result. getDiskList prepends each row, so the final chain is in ascending name order.
	 */
	private static final String ORDER_BY_DISK_NAME =
		" order by 2 desc";

	/**
	 * The literal 0 in the third column lands in nlID2 in getDiskList.
	 */
	private static final String GET_DISKS_BY_CONTROLLER =
		"select device_id, path, 0 " +
			" from t_res_dev_access " +
			" where controller_id = ? " +
			" order by path desc";

	/**
	 * Two parameters, device ID then computer ID, matching the binding order in
	 * getPathByDeviceComputer.
	 */
	private static final String GET_PATH_BY_DEVICE_COMPUTER =
		"select a.path from t_res_dev_access a, t_res_controller c where a.device_id = ? and c.computer_id = ?" +
			" and a.controller_id = c.controller_id";

	/**
	 * Also takes device ID then subsystem ID, so getPathByDeviceComputer can run it after
	 * prepPathDevSSQuery. Only a null display_name falls back to device_id; an empty one is
	 * returned as it is.
	 */
	private static final String GET_PATH_BY_DEVICE_SS =
		"select case when display_name is not null then display_name " +
			" else device_id end from t_res_physical_volume where physical_volume_id = ?" +
			" and subsystem_id = ? and detectable = 1";

	/**
	 * Same two-parameter shape as GET_PATH_BY_DEVICE_SS, but over storage extents and without a
	 * detectable filter.
	 */
	private static final String GET_PATH_BY_DEVICE_SVC =
		"select case when display_name is not null then display_name " +
			" else device_id end from t_res_storage_extent where storage_extent_id = ?" +
			" and subsystem_id = ?";

	/**
	 * nullif turns empty strings into null so that coalesce skips them. With display_name '' and
	 * multipath name 'mpatha', 'mpatha' is returned; with both empty, the access path is returned.
	 * The left join keeps devices that have no multipath row, and a device with several access
	 * rows yields several rows.
	 */
	private static final String GET_DISK_NAME_BY_DEVICE =
		" select coalesce(nullif(pv.display_name,''), nullif(mpdev.name,''), devaccess.path) as disk_name " +
			" from t_res_physical_volume pv " +
			" inner join t_res_dev_access devaccess on pv.physical_volume_id = devaccess.device_id " +
			" left join t_res_multipath_device mpdev on mpdev.multipath_device_id=devaccess.device_id " +
			" where devaccess.device_id = ? ";

	/**
	 * Sixteen parameters: setKey binds the first three (controller, target, lun), and
	 * setAttributes binds the other thirteen in this column order.
	 */
	private static final String INSERT =
		"insert into t_res_dev_access (controller_id, target, " +
			"lun, device_id, path, in_active, wwn_target, " +
			"wwn_target_str, path_name, path_state, path_mode, is_preferred_path, " +
			"is_working, detectable, update_timestamp, ack_status) " +
			"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * setAttributes binds the first twelve parameters and setKey the last three, so the two calls
	 * must run in that order. detectable is forced to 1 here. Rows already marked not detectable
	 * (0) are not matched, so an update leaves them unchanged.
	 */
	private static final String UPDATE =
		"update t_res_dev_access set " +
			"device_id = ?, path = ?, in_active = ?, " +
			"wwn_target = ?, wwn_target_str = ?, path_name = ?, path_state = ?, " +
			"path_mode = ?, is_preferred_path = ?, " +
			"is_working = ?, update_timestamp = ?, ack_status = ?, detectable = 1" +
			" where controller_id = ? and " +
			"target = ? and lun = ?" +
			" and (detectable = 1 or detectable is null)";

	private static final String DELETE_BY_KEY =
		"delete from t_res_dev_access where controller_id = ? and " +
			"target = ? and lun = ?";

	private static final String DELETE_BY_CONTROLLER =
		"delete from t_res_dev_access where controller_id = ?";

	/**
	 * Used for hosts: all access rows on the computer's controllers.
	 */
	private static final String DELETE_BY_COMPUTER =
		"delete from t_res_dev_access where controller_id in " +
			"(select controller_id from t_res_controller where " +
			"computer_id = ?)";

	/**
	 * Used for storage subsystems: rows whose controller_id appears in the subsystem's disk group
	 * rows.
	 */
	private static final String DELETE_BY_SS =
		"delete from t_res_dev_access where controller_id in " +
			"(select controller_id from t_res_disk_group where " +
			"subsystem_id = ?)";

	/**
	 * Binds detectable first, then the key, which is the order updateDevAccessDetectability
	 * follows. The where clause has no detectable filter, so this can mark a row detectable again.
	 */
	private static final String UPDATE_DETECTABILITY =
		"update t_res_dev_access set detectable = ? where controller_id = ? and " +
			"target = ? and lun = ?";

	/**
	 * updatePhysicalVolume binds the name, then the physical volume ID, which it takes from the
	 * access row's device ID.
	 */
	private static final String UPDATE_PHYSICAL_VOLUME_DISPLAY_NAME =
		"update t_res_physical_volume set display_name = ? where physical_volume_id = ?";

	/**
	 * Read once from the database in the constructor. Every insert and update by this instance
	 * writes it as update_timestamp, so all rows one instance writes share the same timestamp.
	 */
	private long currentTime;

	/**
	 * DISK_LIST appears twice, and fillInVirtualDiskAttribute replaces both with a comma-separated
	 * ID list. The first half returns the vendor with an empty model, the second an empty vendor
	 * with the model. A disk can therefore yield two rows, each tested alone; union all keeps
	 * both.
	 */
	private static final String GET_VIRTUAL_DISK_LIST =
		"select p.physical_volume_id, v.vendor_name, '' from t_res_physical_volume p, " +
			"t_res_vendor v where p.vendor_id=v.vendor_id and p.physical_volume_id in (DISK_LIST) " +
			"union all " +
			"select p.physical_volume_id, '', m.model_name from t_res_physical_volume p, " +
			"t_res_model m where p.model_id=m.model_id and p.physical_volume_id in (DISK_LIST)";

	/**
	 * Hands the connection to RepositoryAccess and then builds a TResComputer on the same
	 * connection.
	 */
	public TResDevAccess(Connection dbc) {
		super(dbc);

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "TResDevAccess", "dbc");
		}

		try {
			// The timestamp comes from the database, not the local clock. If fetching it throws,
			// the constructor returns here, and tableName and cmpAccessor are left unset.
			currentTime = SQLUtil.getTimestamp(dbc).getTime();
		} catch (Exception e) {
			e.printStackTrace();
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "TResDevAccess", e);
			}
			return;
		}
		tableName = "t_res_dev_access";
		cmpAccessor = new TResComputer(dbc);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "TResDevAccess");
		}
	}

	/**
	 * Pairs with getDevAccess(int), which binds a controller ID.
	 */
	public void prepSelectByCtlr() throws GeneralException {
		selectStmt = prepareStmt(FETCH + BY_CONTROLLER);
	}

	/**
	 * The computer filter is added as literal text only when computerID is positive; with 0 or
	 * less, the device is matched across all computers. The one remaining parameter is the device
	 * ID.
	 */
	public void prepSelectByDevice(int computerID) throws GeneralException {
		String strCompId = "";
		if (computerID > 0) {
			strCompId = " and s.computer_id=" + computerID + " ";
		}
		selectStmt = prepareStmt(FETCH_BY_DEVICE + strCompId + BY_DEVICE);
	}

	/**
	 * Pairs with getDevAccess(int, int).
	 */
	public void prepSelectByDeviceAndCtlr() throws GeneralException {
		selectStmt = prepareStmt(FETCH + BY_DEVICE_AND_CONTROLLER);
	}

	/**
	 * Pairs with getDevAccess(int), which binds a hypervisor ID.
	 */
	public void prepSelectByHyp()  throws GeneralException {
		selectStmt = prepareStmt(FETCH + BY_HYPERVISOR);
	}

	/**
	 * Rows hold a disk ID, a name and a literal 0. On success the statement is not closed: the
	 * caller owns the returned ResultSet and must close it and its statement. On an SQLException
	 * the statement is closed before sqlError is called.
	 */
	public ResultSet getPoolDisks(int ss_id, int pool_id, boolean show_local_storage) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "getPoolDisks", "ss_id, pool_id, show_local_storage");
		}

		ResultSet disks = null;
		PreparedStatement statement = null;
		try {
			// true lists the physical volumes behind the pool's extents, ordered by serial number;
			// false lists the pool's extents themselves.
			if (show_local_storage) {
				statement = dbc.prepareStatement(GET_DISKS_IN_POOL_FOR_CHUNK_COLLECTION);
			} else {
				statement = dbc.prepareStatement(GET_HDS_VIRTUAL_DISKS_IN_POOL_FOR_CHUNK_COLLECTION);
			}

			statement.setInt(1, ss_id);
			statement.setInt(2, pool_id);
			disks = statement.executeQuery();
		} catch (SQLException sqle) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "getPoolDisks", sqle);
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e2) {
				}
			}
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "getPoolDisks", disks);
		}
		return disks;
	}

	/**
	 * Like getPoolDisks with local storage shown, except that each physical volume appears once
	 * and no order is applied. The caller closes the returned ResultSet and its statement.
	 */
	public ResultSet getDistinctPoolDisks(int ss_id, int pool_id) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "getPoolDisks", "ss_id, pool_id");
		}

		ResultSet disks = null;
		PreparedStatement statement = null;
		try {
			statement = dbc.prepareStatement(GET_DISTINCT_DISKS_IN_POOL_FOR_CHUNK_COLLECTION);
			statement.setInt(1, ss_id);
			statement.setInt(2, pool_id);
			disks = statement.executeQuery();
		} catch (SQLException sqle) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "getPoolDisks", sqle);
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e2) {
				}
			}
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "getPoolDisks", disks);
		}
		return disks;
	}

	/**
	 * Rows hold only the disk ID: the physical volumes behind the volume's extents when
	 * show_local_storage is true, and the extents themselves otherwise. The caller closes the
	 * returned ResultSet and its statement.
	 */
	public ResultSet getLUNDisks(int ss_id, int sv_id, boolean show_local_storage) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "getLUNDisks", "ss_id, pool_id, sv_id");
		}

		ResultSet disks = null;
		PreparedStatement statement = null;
		try {
			if (show_local_storage) {
				statement = dbc.prepareStatement(GET_DISKS_FOR_LUN);
			} else {
				statement = dbc.prepareStatement(GET_HDS_VIRTUAL_DISKS_FOR_LUN);
			}

			statement.setInt(1, ss_id);
			statement.setInt(2, sv_id);
			disks = statement.executeQuery();
		} catch (SQLException sqle) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "getLUNDisks", sqle);
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e2) {
				}
			}
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "getLUNDisks", disks);
		}
		return disks;
	}

	/**
	 * Fetch device access by ID and controller.
	 */
	public DevAccess getDevAccess(int diskID, int ctlrID) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "getDevAccess", "id, ctlrID");
		}
		DevAccess daList = null;

		try {
			// Needs the selectStmt from prepSelectByDeviceAndCtlr. colIndex restarts at 1, so the
			// device ID binds to the first parameter and the controller ID to the second.
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, diskID);
			setInt(selectStmt, ctlrID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			// Each row reads the first twelve FETCH columns; ack_status and is_working are not
			// read here.
			while (nextResult()) {
				colIndex = 1;
				DevAccess da = new DevAccess();

				da.daControllerID = getInt(resultSet);
				da.daDeviceID = getInt(resultSet);
				// Target and LUN go into the new-value fields, and the current-value fields get
				// the -999 marker. setKey then uses the new values as the key, so a row read with
				// target 5 is later keyed on target 5.
				da.daNewTarget = getInt(resultSet);
				da.daTarget = -999;    // daNewTarget holds target from resultSet
				da.daNewLUN = getInt(resultSet);
				da.daLUN = -999;    // daNewLUN holds lun from resultSet
				da.daPath = getString(resultSet);
				da.daInactive = getBoolean(resultSet);
				da.daTargetPortWWN = getLong(resultSet);
				da.daPathName = getString(resultSet);
				da.daState = getString(resultSet);
				da.daMode = getString(resultSet);
				// daPreferred has three values: SQL null or a negative number gives null, 1 gives
				// true, and any other non-negative number gives false. wasNull must be checked
				// right after getShort, before the next column is read.
				short temp = getShort(resultSet);

				da.daPreferred = !resultSet.wasNull() && temp >= 0 ? temp == 1 : null;
				// Only the value 1 maps to true.
				da.detectable = getShort(resultSet) == 1;

				// Prepending reverses the row order: rows fetched as A, B, C come back as the
				// chain C, B, A.
				da.daNextDevice = daList;
				daList = da;
			}

			closeResultSet();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(),
					"getDevAccess", e);
			}
			stmtType = 0;
			sqlError(e);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(TResDevAccess.class.getName(),
			"getDevAccess", daList);
		return daList;
	}

	/**
	 * Fetch device access by ID
	 */
	public DevAccess getDevAccess(int id) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "getDevAccess", "id");
		}
		DevAccess daList = null;

		try {
			// Needs a one-parameter selectStmt from prepSelectByCtlr, prepSelectByHyp or
			// prepSelectByDevice.
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, id);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			while (nextResult()) {
				colIndex = 1;
				DevAccess da = new DevAccess();

				da.daControllerID = getInt(resultSet);
				da.daDeviceID = getInt(resultSet);
				da.daNewTarget = getInt(resultSet);
				da.daTarget = -999;    // daNewTarget holds target from resultSet
				da.daNewLUN = getInt(resultSet);
				da.daLUN = -999;    // daNewLUN holds lun from resultSet
				da.daPath = getString(resultSet);
				da.daInactive = getBoolean(resultSet);
				da.daTargetPortWWN = getLong(resultSet);
				da.daPathName = getString(resultSet);
				da.daState = getString(resultSet);
				da.daMode = getString(resultSet);
				short temp = getShort(resultSet);

				da.daPreferred = !resultSet.wasNull() && temp >= 0 ? temp == 1 : null;
				da.detectable = getShort(resultSet) == 1;
				// ack_status and is_working are the last two FETCH columns. isWorking becomes -1
				// when the column is SQL null, so callers can tell an unknown value from 0.
				da.ackStatus = getShort(resultSet);
				short isWorking = getShort(resultSet);

				da.isWorking = resultSet.wasNull() ? -1 : isWorking;
				da.daNextDevice = daList;
				daList = da;
			}

			closeResultSet();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "getDevAccess", e);
			}
			stmtType = 0;
			sqlError(e);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(TResDevAccess.class.getName(), "getDevAccess", daList);
		return daList;
	}

	//----------------------------------------------------------------

	public NameList selectNames(GuiListReq glr) throws GeneralException {
		return getDiskList(glr.computerID, glr.controllerID, glr.qualifier, glr.groupID);
	}

	/**
	 * Fetches a disk list based on criteria.
	 * Criteria are the computer ID, controller ID, qualifier,
	 * the storage subsystem type of the computer (if any),
	 * and the volume group ID.
	 */
	public NameList getDiskList(int computerID, int controllerID, short qualifier, int volgroupID) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "getDiskList", "computerID, controllerID, qualifier, volgroupID");
		}
		NameList diskList = null;
		boolean getCtlrType = false;

		try {
			stmtPhase = 0;
			colIndex = 1;
			// cmpAccessor must be set. A negative subsystem type selects the host statements; any
			// other type selects the subsystem statements.
			short ssType = cmpAccessor.getStorageSubsystemType(computerID);

			if (ssType < 0) {
				prepDiskListStmtHost(computerID, controllerID, qualifier, volgroupID);
				// Only GET_DISKS_BY_COMPUTER, chosen for a positive computer ID with no
				// controller, returns controller_type and controller_id as its third and fourth
				// columns, so only then are they read.
				if (computerID > 0 && controllerID <= 0) {
					getCtlrType = true;
				}
			} else {
				prepDiskListStmtSS(computerID, controllerID, volgroupID, qualifier, ssType);
			}

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			while (nextResult()) {
				colIndex = 1;
				NameList disk = new NameList();
				disk.nlID = getInt(resultSet);
				disk.nlName = getString(resultSet);

				if (getCtlrType) {
					short ctlrType = getShort(resultSet);

					// Controller type 10 is reported to the caller as nlID2 = 1, and every other
					// type as 0.
					if (ctlrType == 10) {
						disk.nlID2 = 1;
					} else {
						disk.nlID2 = 0;
					}

					disk.nlCtlrID = getInt(resultSet);
				} else {
					// The other statements return a literal 0 as their third column, so nlID2 ends
					// up 0 and nlCtlrID is cleared.
					disk.nlID2 = getInt(resultSet);
					disk.nlCtlrID = 0;
				}

				// For these subsystem types a fourth column is read into nlID3; from the extent
				// tables this is is_virtual.
				if (ssType == 21 || ssType == 38 || ssType == 44 || ssType == 54) {
					disk.nlID3 = getInt(resultSet);
				}

				// The queries sort descending, and prepending reverses that, so the chain is in
				// ascending order.
				disk.nlNext = diskList;
				diskList = disk;
			}

			closeSelect();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "getDiskList", e);
			}
			stmtType = 0;
			sqlError(e);
		}

		// Runs after the select is closed, because it prepares its own statement into selectStmt.
		// It sets bit 128 of nlID3 on virtual disks.
		fillInVirtualDiskAttribute(diskList);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "getDiskList", diskList);
		}
		return diskList;
	}


	/**
	 * Prepare the disk list statement for a storage subsystem.
	 * This uses parameters to decide what to prepare:
	 * 1) If there is a controller, get the disks of that disk group (or mdisk when qualifier is -2).
	 * 2) If there is a storage pool specified, get the disks of that storage pool.
	 * 3) Otherwise get all disks related to the subsystem.
	 * The subsystem type selects which tables are queried.
	 */
	private void prepDiskListStmtSS(int computerID, int controllerID, int volgroupID, short qualifier,
		short ssType) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(),
				"prepareDiskListStatementSS", "computerID, controllerID, volgroupID, qualifier, ssType");
		}

		boolean storagePoolSpecified = false;
		boolean unionQuery = false;
		boolean isSVAndSS = false;
		boolean isSVCOnly = false;
		boolean unionOnDisks = false;
		StringBuffer buffer = new StringBuffer(500);

		// Here the controller ID is a disk group, or an extent when qualifier is -2. It is
		// appended as literal text, so the subsystem ID is the only bound parameter.
		if (controllerID > 0) {
			if (qualifier == -2) {    // internal disks of the given mdisk
				buffer.append(GET_INTERNAL_DISKS_BY_MDISK);
				buffer.append(" and ve.storage_extent_id = " + controllerID);
				buffer.append(" order by INT(pv.device_id) desc");
			} else {
				buffer.append(GET_DISKS_BY_DISK_GROUP);
				buffer.append(" and dg.disk_group_id = " + controllerID);
			}
		}
		else if ((ssType == 21) || (ssType == 38)|| (ssType == 44) || (ssType == 54)) {
			isSVCOnly = true;
			if (volgroupID > 0) {
				buffer.append(GET_SVC_DISKS_BY_POOL);
				storagePoolSpecified = true;
				isSVAndSS = true;
			} else if (qualifier == -2) {
				buffer.append(GET_INTERNAL_DISKS_BY_SS);
			} else {
				buffer.append(GET_SVC_DISKS_WITHSDD_BY_SS);
				isSVAndSS = true;
				unionOnDisks = true;
			}
		}
		else if ((ssType == 14) || (ssType == 53)) {
			if (volgroupID > 0) {
				buffer.append(GET_SV_AND_SS_DISKS_BY_POOL);
				storagePoolSpecified = true;
				isSVAndSS = true;
			} else {
				buffer.append(GET_SV_AND_SS_DISKS_BY_SS);
				isSVAndSS = true;
			}
		}
		else {
			if (volgroupID > 0) {
				buffer.append(GET_DISKS_BY_POOL);
				storagePoolSpecified = true;
				unionQuery = true;
			} else {
				buffer.append(GET_DISKS_BY_SS);
			}
		}

		// Queries chosen with qualifier -2 carry either their own numeric device_id order or no
		// order; every other query is ordered by disk name.
		if (qualifier != -2) {
			buffer.append(ORDER_BY_DISK_NAME);
		}

		String sqlText = buffer.toString();
		selectStmt = prepareStmt(sqlText);

		// The flags set above decide how many parameters are bound, and the count must match the
		// placeholders. For example, GET_SV_AND_SS_DISKS_BY_POOL binds subsystem, pool, subsystem,
		// pool, pool.
		if (isSVAndSS) {
			updateSVAndSSQueryParams(selectStmt, computerID, storagePoolSpecified, isSVCOnly, volgroupID, unionOnDisks);
		} else {
			updateStandardQueryParams(selectStmt, computerID, storagePoolSpecified, unionQuery, volgroupID);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "prepareDiskListStatementSS");
		}
	}

	/**
	 * Binds the subsystem ID, then the pool ID when a pool is given, then the pool ID once more
	 * for the union in GET_DISKS_BY_POOL: one, two or three parameters. The selectStmt parameter
	 * shadows the inherited field.
	 */
	private void updateStandardQueryParams(PreparedStatement selectStmt, int computerID, boolean storagePoolSpecified, boolean unionQuery, int volgroupID) throws SQLException {
		setInt(selectStmt, computerID);
		if (storagePoolSpecified) {
			setInt(selectStmt, volgroupID);
			if (unionQuery) {
				setInt(selectStmt, volgroupID);
			}
		}
	}


	/**
	 * Binding order by case: isSVCOnly with a pool gives subsystem, pool; isSVCOnly with unionOnSS
	 * gives subsystem, subsystem; the mixed pool query gives subsystem, pool, subsystem, pool,
	 * pool; the mixed subsystem query gives subsystem, subsystem.
	 */
	private void updateSVAndSSQueryParams(PreparedStatement selectStmt, int computerID,
		boolean storagePoolSpecified,
		boolean isSVCOnly,
		int volgroupID,
		boolean unionOnSS) throws SQLException {
		setInt(selectStmt, computerID);
		if (unionOnSS) {
			setInt(selectStmt, computerID);
		}
		if (storagePoolSpecified) {
			setInt(selectStmt, volgroupID);
			if (!isSVCOnly) {
				setInt(selectStmt, computerID);
				setInt(selectStmt, volgroupID);
				setInt(selectStmt, volgroupID);
			}
		} else if (!isSVCOnly) {
			setInt(selectStmt, computerID);
		}
	}

	/**
	 * Prepare select statement for host.
	 */
	private void prepDiskListStmtHost(int computerID, int controllerID, short qualifier, int volgroupID) throws SQLException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevAccess.class.getName(),
				"prepareDiskListStatementHost", "computerID, controllerID, qaulifier, volgroupID");

		// A controller ID takes priority over a computer ID. With neither positive, every disk is
		// listed through GET_ALL_DISKS, which has no parameters.
		if (controllerID > 0) {
			selectStmt = prepareStmt(GET_DISKS_BY_CONTROLLER);
			setInt(selectStmt, controllerID);
		} else if (computerID > 0)    // prepare select statement
		{
			StringBuffer buffer = new StringBuffer(500);
			buffer.append(GET_DISKS_BY_COMPUTER);
			// A positive qualifier keeps only controllers of type 8, a negative one excludes them,
			// and 0 applies no filter.
			if (qualifier != 0) {
				buffer.append(" and c.controller_type ");
				if (qualifier > 0) {
					buffer.append("= ");
				} else {
					buffer.append("<> ");
				}
				buffer.append(8);
			}

			// volgroupID is appended as literal text, so the computer ID stays the only bound
			// parameter.
			if (volgroupID > 0) {
				buffer.append(" and x.volgroup_id = " + volgroupID);
			}

			buffer.append(" order by d.path desc");
			String sqlText = buffer.toString();
			selectStmt = prepareStmt(sqlText);
			setInt(selectStmt, computerID);
		} else {
			selectStmt = prepareStmt(GET_ALL_DISKS);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(TResDevAccess.class.getName(), "prepareDiskListStatementHost");
	}

	public void prepPathDevCompQuery() throws GeneralException {
		selectStmt = prepareStmt(GET_PATH_BY_DEVICE_COMPUTER);
	}

	public void prepPathDevSSQuery() throws GeneralException {
		selectStmt = prepareStmt(GET_PATH_BY_DEVICE_SS);
	}

	public void prepPathDevSVCQuery() throws GeneralException {
		selectStmt = prepareStmt(GET_PATH_BY_DEVICE_SVC);
	}

	public void prepDiskNameDevQuery() throws GeneralException {
		selectStmt = prepareStmt(GET_DISK_NAME_BY_DEVICE);
	}

	/**
	 * Given a device id and a computer id, get the path of the device.
	 * Queries repository device access record to find path.
	 */
	public String getPathByDeviceComputer(int deviceID, int computerID) throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "getPathByDeviceComputer", "deviceID, computerID");
		}
		String result = null;

		// Needs the selectStmt from prepPathDevCompQuery, or from prepPathDevSSQuery or
		// prepPathDevSVCQuery, which take the same two parameters in device-first order.
		stmtPhase = 0;
		colIndex = 1;
		try {
			setInt(selectStmt, deviceID);
			setInt(selectStmt, computerID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			// Only the first row is read. If there is no row, the result stays null.
			if (nextResult()) {
				stmtPhase = 1;
				colIndex = 1;
				result = getString(resultSet);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "getPathByDeviceComputer", e);
			}
			stmtType = 0;
			sqlError(e);
		}

		// Runs outside the try, so the result set is closed whether or not a row was found.
		closeResultSet();

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "getPathByDeviceComputer", result);
		}
		return result;
	}


	public String getDiskNameByDevice(int deviceID) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "getDiskNameByDevice", "deviceID");
		}

		String result = null;

		// Needs the selectStmt from prepDiskNameDevQuery. Only the first row's coalesced name is
		// returned, or null when the device has no access row.
		stmtPhase = 0;
		colIndex = 1;
		try {
			setInt(selectStmt, deviceID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			if (nextResult()) {
				stmtPhase = 1;
				colIndex = 1;
				result = getString(resultSet);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "getDiskNameByDevice", e);
			}
			stmtType = 0;
			sqlError(e);
		}

		closeResultSet();

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "getDiskNameByDevice", result);
		}
		return result;
	}


	/**
	 * Insert device access records.
	 */
	public void insertDevAccess(DevAccess daList) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "insertDevAccess", "daList");
		}

		try {
			// The key is bound first, then the attributes, matching the INSERT column order. Each
			// row is committed on its own, so rows inserted before a failing one stay inserted.
			insertStmt = prepareStmt(INSERT);

			for (DevAccess da = daList; da != null; da = da.daNextDevice) {
				stmtPhase = 0;
				colIndex = 1;
				setKey(insertStmt, da);
				setAttributes(insertStmt, da, INSERT);
				executeUpdate(insertStmt);
				dbc.commit();
			}

			closeInsert();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(),
					"insertDevAccess", e);
			}
			stmtType = 1;
			sqlError(e);
		}

		// Runs after the insert loop and copies a display name onto each distinct device's
		// physical volume.
		updatePhysicalVolume(daList);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "insertDevAccess");
		}
	}


	/**
	 * Set a key in an insert/update/delete
	 */
	private void setKey(PreparedStatement stmt, DevAccess da) throws SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "setKey", "stmt, da");
		}

		// Binds controller, target and lun in that order. A -999 current value marks a fetched
		// record, so its new value becomes the key; otherwise the current value is used. For
		// example, daTarget 3 with daNewTarget 4 binds 3, the stored target.
		setInt(stmt, da.daControllerID);

		int targetID;
		if (da.daTarget == -999) {
			targetID = da.daNewTarget;
		} else {
			targetID = da.daTarget;
		}

		setInt(stmt, targetID);

		int lunID;
		if (da.daLUN == -999) {
			lunID = da.daNewLUN;
		} else {
			lunID = da.daLUN;
		}

		setInt(stmt, lunID);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "setKey");
		}
	}


	/**
	 * Set attributes in an insert or update statement.
	 */
	private void setAttributes(PreparedStatement stmt, DevAccess da, String sql) throws SQLException {
		String wwn_str = "";
		String state = "";
		String mode = "";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "setAttributes", "stmt, da");
		}

		setInt(stmt, da.daDeviceID);
		setString(stmt, da.daPath);
		setBoolean(stmt, da.daInactive);
		// The WWN is stored twice, as a number and as upper-case hex: 255 becomes "FF" and 0
		// becomes "0". A negative long gives sixteen hex digits in two's complement.
		if (da.daTargetPortWWN != 0) {
			wwn_str = Long.toHexString(da.daTargetPortWWN);
			wwn_str = wwn_str.toUpperCase();
		} else {
			wwn_str = "0";
		}

		setLong(stmt, da.daTargetPortWWN);
		setString(stmt, wwn_str);

		// A null path name is stored as an empty string.
		if (da.daPathName != null) {
			setString(stmt, da.daPathName);
		} else {
			setString(stmt, "");
		}

		// State and mode are stored with a leading capital and the rest in lower case. A null
		// value stays an empty string, which isWorking then treats as working.
		if (da.daState != null) {
			state = formatFirstUpper(da.daState);
		}

		setString(stmt, state);

		if (da.daMode != null) {
			mode = formatFirstUpper(da.daMode);
		}

		setString(stmt, mode);

		// A null preference is written as SQL NULL, so getDevAccess reads it back as null.
		if (da.daPreferred == null) {
			setNull(stmt, Types.SMALLINT);
		} else if (da.daPreferred) {
			setShort(stmt, (short) 1);
		} else {
			setShort(stmt, (short) 0);
		}

		short working = isWorking(state, mode);
		setShort(stmt, working);

		// Only INSERT binds detectable, because UPDATE sets it to 1 in its SQL text. equals
		// compares the SQL text, so callers pass the INSERT or UPDATE constant.
		if (sql.equals(INSERT)) {
			setInt(stmt, 1);
		}

		setTimestamp(stmt, currentTime);


		// A new row starts with ack_status 0. On update, ack_status stays 1 only while an
		// acknowledged path is still not working; once the path works again it resets to 0. Any
		// other sql string binds no ack_status.
		if (sql.equals(INSERT)) {
			setShort(stmt, (short) 0);
		} else if (sql.equals(UPDATE)) {
			if (da.ackStatus == 1 && working == 0) {
				setShort(stmt, (short) 1);
			} else {
				setShort(stmt, (short) 0);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "setAttributes");
		}
	}

	/*
	 *   Format first letter to upper case
	 */
	private String formatFirstUpper(String str) {

		// For example, "OPEN" becomes "Open" and "stand BY" becomes "Stand by"; null and empty
		// strings come back unchanged.
		if (str != null && !str.isEmpty()) {
			str = str.toLowerCase();
			str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
		}

		return str;
	}


	/*
	 *   Returns 1 if the path state and mode describe a working path, 0 otherwise.
	 *   A missing state or mode counts as working.
	 */
	private short isWorking(String state, String mode) {

		short working = 0;

		// Every check ignores case. State Open with mode Normal gives 1, state Active with mode
		// Optimized gives 1, state Standby gives 1 whatever the mode, and state Dead with mode
		// Normal gives 0.
		if (state == null || mode == null || state.trim().equals("") || mode.trim().equals("")) {
			working = 1;
		}
		else if (((state.equalsIgnoreCase("OPEN") || state.equalsIgnoreCase("CLOSE")) && (mode.equalsIgnoreCase("NORMAL"))) || ((mode.equalsIgnoreCase("active") || mode.equalsIgnoreCase("running")) && (state.equalsIgnoreCase("active") || state.equalsIgnoreCase("ready") || state.equalsIgnoreCase("ghost") || state.equalsIgnoreCase("undef")))) {
			working = 1;
		}
		else if (mode.equalsIgnoreCase("Available") && (state.equalsIgnoreCase("Enabled") || state.equalsIgnoreCase("Closed"))) {
			working = 1;
		}
		else if ((state.equalsIgnoreCase("Active") && (mode.equalsIgnoreCase("Optimized") || mode.equalsIgnoreCase("Unoptimized"))) || state.equalsIgnoreCase("Standby")) {
			working = 1;
		} else {
			working = 0;
		}

		return working;
	}


	/**
	 * Update device access records.
	 */
	public void updateDevAccess(DevAccess daList) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "updateDevAccess", "daList");
		}

		try {
			// Attributes are bound before the key, matching UPDATE's placeholder order. Each row
			// commits separately.
			updateStmt = prepareStmt(UPDATE);

			for (DevAccess da = daList; da != null; da = da.daNextDevice) {
				stmtPhase = 0;
				colIndex = 1;
				setAttributes(updateStmt, da, UPDATE);
				setKey(updateStmt, da);
				executeUpdate(updateStmt);
				dbc.commit();
			}

			closeUpdate();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "updateDevAccess", e);
			}
			stmtType = 2;
			sqlError(e);
		}

		// Works from the given chain, so it also runs for rows that the UPDATE did not match, such
		// as rows marked not detectable.
		updatePhysicalVolume(daList);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "updateDevAccess");
		}
	}


	/**
	 * Sets each device's physical volume display name to the multipath name when that is
	 * non-empty, otherwise to the access path. When a device has several paths, the one sorting
	 * first by daTarget then daLUN supplies the name.
	 */
	private void updatePhysicalVolume(DevAccess daList) throws GeneralException {
		final String METHOD = "updatePhysicalVolume";

		if (TraceLogger.enableTrace) 
			TraceLogger.entry(TResDevAccess.class.getName(), METHOD, "daList");
		
		try {
			// Reuses the updateStmt field, which insertDevAccess and updateDevAccess have already
			// closed before calling here.
			updateStmt = prepareStmt(UPDATE_PHYSICAL_VOLUME_DISPLAY_NAME);
			ArrayList<DevAccess> pathList = new ArrayList<>();
			
			for (DevAccess da = daList; da != null; da = da.daNextDevice) {
				pathList.add(da);				
			}
			
			// Sorting groups equal device IDs together, so the loop can skip repeats by comparing
			// each ID with the previous one. Device 7 lun 2, device 3, device 7 lun 0 sorts to 3,
			// 7/lun 0, 7/lun 2, so 3 and 7 are each updated once, 7 with its lun 0 path.
			Collections.sort(pathList, new Comparator<DevAccess>() {
				public int compare(DevAccess n1, DevAccess n2) {
					int retVal = n1.daDeviceID - n2.daDeviceID;
					
					if (retVal == 0) {
						retVal = n1.daTarget - n2.daTarget;
					}
					
					if (retVal == 0) {
						retVal = n1.daLUN - n2.daLUN;
					}
					
					// Turns the difference into -1, 0 or 1.
					return retVal < 0 ? -1 : (retVal > 0 ? 1 : 0);
				}
			});

			int lastDevId = -1;
			
			for (DevAccess da : pathList) {
				
				if (lastDevId == da.daDeviceID) {
					continue;
				}
				lastDevId = da.daDeviceID;
								
				stmtPhase = 0;
				colIndex = 1;
				setString(updateStmt, da.daMultipathName != null && !da.daMultipathName.isEmpty() ? da.daMultipathName : da.daPath);
				setInt(updateStmt, da.daDeviceID);
				executeUpdate(updateStmt);
				dbc.commit();				
			}
			
			closeUpdate();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), METHOD, e);
			}
			stmtType = 2;
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace) 
			TraceLogger.exit(TResDevAccess.class.getName(), METHOD);
	}


	/**
	 * Sets detectable to 1 or 0 on each keyed row in the chain, with one commit per row. The flag
	 * is bound before setKey to match UPDATE_DETECTABILITY.
	 */
	public void updateDevAccessDetectability(DevAccess daList, boolean detectable) throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "updateDevAccessDetectability", "daList, detectable");
		}

		try {
			updateStmt = prepareStmt(UPDATE_DETECTABILITY);

			for (DevAccess da = daList; da != null; da = da.daNextDevice) {
				stmtPhase = 0;
				colIndex = 1;
				if (detectable) {
					setInt(updateStmt, 1);
				} else {
					setInt(updateStmt, 0);
				}

				setKey(updateStmt, da);
				executeUpdate(updateStmt);
				dbc.commit();
			}

			closeUpdate();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "updateDevAccessDetectability", e);
			}
			stmtType = 2;
			sqlError(e);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "updateDevAccessDetectability");
		}
	}


	/**
	 * Deletes each keyed row in the chain with its own commit. Failures go to deleteError rather
	 * than sqlError.
	 */
	public void deleteDevAccess(DevAccess daList) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "deleteDevAccess", "daList");
		}

		try {
			deleteStmt = prepareStmt(DELETE_BY_KEY);

			for (DevAccess da = daList; da != null; da = da.daNextDevice) {
				stmtPhase = 0;
				colIndex = 1;
				setKey(deleteStmt, da);
				executeUpdate(deleteStmt);
				dbc.commit();
			}

			closeDelete();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "deleteDevAccess", e);
			}
			stmtType = 3;
			deleteError(e);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "deleteDevAccess");
		}
	}

	/**
	 * Delete controller list
	 */
	public void deleteDevAccess(Controller ctlrList) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "deleteDevAccess", "ctlrList");
		}

		try {
			deleteStmt = prepareStmt(DELETE_BY_CONTROLLER);

			// Each controller in the ctlrNext chain loses all of its access rows, one commit per
			// controller.
			for (Controller ctlr = ctlrList; ctlr != null; ctlr = ctlr.ctlrNext) {
				stmtPhase = 0;
				colIndex = 1;
				setInt(deleteStmt, ctlr.ctlrID);
				executeUpdate(deleteStmt);
				dbc.commit();
			}

			closeDelete();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "deleteDevAccess", e);
			}
			stmtType = 3;
			deleteError(e);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "deleteDevAccess");
		}
	}

	/**
	 * Delete all computer device access records.
	 */
	public void deleteByComputer(int computerID) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "deleteByComputer", "computerID");
		}

		try {
			// cmpAccessor decides whether the ID belongs to a storage subsystem, which selects the
			// disk-group form of the delete. One commit covers all matching rows.
			boolean isSS = cmpAccessor.isStorageSubsystem(computerID);

			if (!isSS) {
				deleteStmt = prepareStmt(DELETE_BY_COMPUTER);
			} else {
				deleteStmt = prepareStmt(DELETE_BY_SS);
			}

			stmtPhase = 0;
			colIndex = 1;
			setInt(deleteStmt, computerID);
			executeUpdate(deleteStmt);
			dbc.commit();
			closeDelete();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "deleteByComputer", e);
			}
			stmtType = 3;
			deleteError(e);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "deleteByComputer");
		}
	}

	/**
	 * Marks disks whose vendor name starts with vmware, or whose model name starts with virtual
	 * disk, by setting bit 128 of nlID3; both names are compared in lower case. With a null list
	 * nothing is queried, so the ID list built below always holds at least one ID.
	 */
	private void fillInVirtualDiskAttribute(NameList diskList) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "fillInVirtualDiskAttribute", "");
		}

		if (diskList != null) {
			try {
				StringBuffer devList = new StringBuffer();
				NameList disk;

				// IDs 12, 7 and 3 build the text 12,7,3, which fills both IN lists.
				for (disk = diskList; disk != null; disk = disk.nlNext) {
					if (devList.length() > 0) {
						devList.append(',');
					}

					devList.append(disk.nlID);
				}

				stmtPhase = 0;
				String sqlText = GET_VIRTUAL_DISK_LIST;
				// replaceAll treats DISK_LIST as a regular expression, which here matches only
				// that literal word.
				sqlText = sqlText.replaceAll("DISK_LIST", devList.toString());
				selectStmt = prepareStmt(sqlText);

				stmtPhase = 3;

				resultSet = selectStmt.executeQuery();
				stmtPhase = 1;
				// Used as a set of matching volume IDs; the stored values are never read.
				Hashtable hash = new Hashtable();

				while (nextResult()) {
					colIndex = 1;

					int physicalVolumeID = getInt(resultSet);
					String vendorName = getString(resultSet);

					if (vendorName == null) {
						vendorName = "";
					}

					String modelName = getString(resultSet);

					if (modelName == null) {
						modelName = "";
					}

					if (vendorName.toLowerCase().startsWith("vmware") || modelName.toLowerCase().startsWith("virtual disk")) {
						hash.put(Integer.valueOf(physicalVolumeID), "");
					}
				}

				// The select is closed before the flags are set, since the loop below needs only
				// the hash.
				closeSelect();

				for (disk = diskList; disk != null; disk = disk.nlNext) {
					if (hash.containsKey(Integer.valueOf(disk.nlID))) {
						// The OR keeps the bits already in nlID3, so an is_virtual of 1 becomes
						// 129.
						disk.nlID3 |= 128;    //virtual disk
					}
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TResDevAccess.class.getName(), "getDiskList", e);
				}
				stmtType = 0;
				sqlError(e);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "fillInVirtualDiskAttribute", "");
		}
	}

	/**
	 * Rows hold the extent ID, the physical volume ID and the device_id for every extent in the
	 * pool, ordered by extent and then by device. The caller closes the returned ResultSet and its
	 * statement.
	 */
	public ResultSet getRankDisks(int pool_id) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResDevAccess.class.getName(), "getRankDisks", "pool_id = " + pool_id);
		}
		ResultSet disks = null;
		PreparedStatement statement = null;
		try {
			statement = dbc.prepareStatement(GET_DISKS_IN_RANK_FOR_CHUNK_COLLECTION);
			statement.setInt(1, pool_id);
			disks = statement.executeQuery();
		} catch (SQLException sqle) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResDevAccess.class.getName(), "getRankDisks", sqle);
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e2) {
				}
			}
			sqlError(sqle);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResDevAccess.class.getName(), "getRankDisks", disks);
		}
		return disks;
	}

	// ===== Private Class Members & Constants =====
	private static final String GET_DISKS_IN_RANK_FOR_CHUNK_COLLECTION =
			"select stext.storage_extent_id ," +
					"pv2ext.physical_volume_id, pv.device_id " +
					" from t_res_storage_extent stext, t_res_physicalvolume2extent pv2ext, t_res_physical_volume pv " +
					"  where stext.pool_id = ? and pv2ext.storage_extent_id = stext.storage_extent_id and " +
					"pv2ext.physical_volume_id = pv.physical_volume_id " +
					" order by stext.storage_extent_id, pv.device_id";
}
