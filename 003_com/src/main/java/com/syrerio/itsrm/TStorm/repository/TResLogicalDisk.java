/*
 * Reads and writes rows of t_res_logical_disk and t_res_storage_volume for LogicalDisk objects,
 * and answers related lookups that join chunk, share, filesystem, extent, host-path and copy
 * tables. Most methods work through state inherited from RepositoryAccess. A prep method stores a
 * prepared statement in selectStmt, insertStmt, updateStmt or deleteStmt, and the matching action
 * method binds values in column order from colIndex and runs it, so the prep call must come first
 * on the same instance. Row mapping is centralised in fetchLogicalDisk, whose read order must
 * match COLUMNS or SV_COLUMNS, and the list methods chain results into NameList, DiskPath or
 * LogicalDisk links. The getLUNs, getLUNBySVID, getVDiskCopies and getSVCMDisks methods instead
 * prepare their own statements and return the open ResultSet to the caller. Statements, result
 * sets and column positions live in shared fields that each call overwrites, so calls on one
 * instance must not overlap.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.DiskPath;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResComputer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/** The TResLogicalDisk class provides the access to the T_RES_LOGICAL_DISK
 *  and T_RES_STORAGE_VOLUME tables for LogicalDisk objects in
 *  the Repository.
 *
 */
public class TResLogicalDisk
extends RepositoryAccess
{
  PreparedStatement selectMirrorsStmt;
  
  /**
   * Reset to false by each prepInsert and set there from the database's column metadata. When
   * true, insert binds mirror_count with setShort instead of setByte.
   */
  private boolean useSetShort = false;
  /**
   * Set only by prepInsertSV and never cleared in this class. While true, insert skips the parent
   * id so that its bindings line up with the 15 columns of INSERT_SV instead of the 16 of INSERT.
   */
  private boolean isSV = false;
  
  /**
   * Public column names for callers that build their own queries or read results by name.
   */
  public static final String CAPACITY_COLUMN = "capacity";
  public static final String ID_COLUMN = "logical_disk_id";
  public static final String SV_ID_COLUMN = "svid";
  /**
   * The 16 logical-disk columns in the exact order fetchLogicalDisk reads them when
   * isStorageSubsystem is false, and the same order as the INSERT column list. The leading space
   * lets it be appended straight after "select".
   */
  public static final String COLUMNS = " logical_disk_id, parent_logdisk_id, logical_disk_type, capacity, use_count, mirror_count, is_swap, snap_source_id, is_vcmdb, replication_mode, not_exposed, overhead, volgroup_id, lun_identity, ssraidl, storage_type";
  /**
   * The 27 storage-volume columns in the order fetchLogicalDisk reads them in storage-subsystem
   * mode. pool_id appears twice: the first fills ldParentLogicalDiskID, the second ldVolgroupID.
   * used_space fills ldRealCapacity, redundancy fills ldRaid and format fills ldStorageType.
   * device_id prefers the t_res_cimkey_volume value, then display_name, then name. The scalar
   * subqueries assume at most one distinct device_id per volume.
   */
  public static final String SV_COLUMNS = " v.svid, v.pool_id, v.logical_disk_type, v.capacity, v.used_space, "
                                        + " v.use_count, v.mirror_count, v.is_swap, v.snap_source_id, "
                                        + " v.is_vcmdb, v.replication_mode, v.not_exposed, v.overhead, "
                                        + " v.pool_id, v.lun_identity, v.redundancy, v.format, v.display_name, v.name, "
                                        + " v.package_redundancy, v.data_redundancy, v.is_assigned, v.copy_relationship, "
                                        + " (case when (select distinct device_id from t_res_cimkey_volume where volume_id = v.svid) is not null "
                                        + "  then (select distinct device_id from t_res_cimkey_volume where volume_id = v.svid) "
                                        + "  else (case when v.display_name is not null then v.display_name else v.name end) end) as device_id, "
                                        + " v.is_se_volume, v.is_encryptable, v.is_encrypted ";
  /**
   * Must be followed by a where clause such as BY_ID or BY_PARENT, since it has no filter of its
   * own.
   */
  private static final String FETCH_ALL = "select" + COLUMNS + " from t_res_logical_disk";
  /**
   * Walks from a logical disk to its chunks, then through the view to the storage volumes backing
   * those chunk disks. Several volumes can match, and getCopyRelationship reads only the first row
   * returned.
   */
  private static final String COPY_RELATIONSHIP = "select sv.copy_relationship "
    + " from t_res_view_ssluncmp slc, t_res_chunk c, t_res_storage_volume sv "
    + " where slc.physical_volume_id = c.disk_id and sv.svid = slc.svid and c.logical_disk_id = ?";
  /**
   * Two parameters: the computer id first, then the full share path. Only shares of resource_type
   * 11 whose resource_id is a logical disk id can match.
   */
  private static final String SELECT_NetApp_LD_FOR_VOL =
    "select logical_disk_id "
    + " from t_res_logical_disk ld, t_res_share sh where ld.logical_disk_id = sh.resource_id "
    + " and sh.resource_type = 11 and sh.computer_id = ? and sh.path = ?";
  private static final String FETCH_ALL_SV = "select " + SV_COLUMNS + " from t_res_storage_volume v ";
    
  /**
   * Each suffix below adds one placeholder, bound with the id being looked up.
   */
  private static final String BY_ID = " where logical_disk_id = ?";
  private static final String BY_SV_ID = " where svid = ?";
  /**
   * Selects the rows that name the given disk as parent. The ordering by id fixes the order of the
   * ldNextMirror chain that getMirrors builds.
   */
  private static final String BY_PARENT = " where parent_logdisk_id = ? order by logical_disk_id";
  /**
   * First half of the per-computer listing: filesystems reachable through shares of resource_type
   * 3 on the computer, and only share rows whose removed_time year is 1970 or earlier. The columns
   * are logical disk id, mount point, filesystem id and an empty fourth column, so the result has
   * the same shape as the second half.
   */
  private static final String SELECT_BY_COMPUTERID1 =
    "select f.logical_disk_id, f.mount_point, f.filesystem_id, '' "
    + " from t_res_filesystem f, t_res_share s where s.computer_id =  ?"
    + " and f.computer_id= s.computer_id and s.resource_id = f.filesystem_id "
    + " and s.resource_type = 3 and year(s.removed_time) <= 1970 ";
  /**
   * Begins with "union all", so it must come after SELECT_BY_COMPUTERID1 and any
   * BY_VOLGROUP_CLAUSE1. It adds top-level logical disks (parent -1, type not 'N' or 'S') shared
   * as resource_type 11, excluding disks already reached through a shared filesystem. It fills -1
   * for the filesystem id and uses the share name as the fourth column. It takes the computer id
   * twice.
   */
  private static final String SELECT_BY_COMPUTERID2 =
    "union all select l.logical_disk_id, s.path, -1, s.name "
    + " from t_res_share s, t_res_logical_disk l where s.computer_id = ?"
    + "   and s.resource_type = 11"
    + "   and s.resource_id = l.logical_disk_id"
    + "   and year(s.removed_time) <= 1970"
    + "   and l.parent_logdisk_id = -1"
    + "   and l.logical_disk_type not in ('N', 'S') "
    + "   and l.logical_disk_id not in "
    + " (select distinct logical_disk_id "
    + "  from t_res_filesystem f, t_res_share s "
    + "   where f.filesystem_id = s.resource_id "
    + "   and s.resource_type = 3"
    + "   and f.logical_disk_id > 0 and s.computer_id = ? and f.computer_id = s.computer_id "
    + " ) ";
  /**
   * Per-computer listing used when the computer is a storage subsystem. It lists detectable,
   * unreserved volumes of that subsystem in five columns: the fifth is device_id, which getLDlist
   * reads only in subsystem mode.
   */
  private static final String SELECT_BY_SS_COMPUTERID = 
    " select distinct "
    + " l.svid, l.display_name, -1, l.display_name, "
    + " (case when (select distinct device_id from t_res_cimkey_volume where volume_id = l.svid) is not null "
    + "  then (select distinct device_id from t_res_cimkey_volume where volume_id = l.svid) "
    + "  else (case when l.display_name is not null then l.display_name else l.name end) end) as device_id "
    + " from  t_res_storage_volume l "
    + " where subsystem_id = ? and l.detectable = 1 and (l.reserved = 0 or l.reserved is NULL) ";

  /**
   * Optional filter on the filesystem half. It keeps filesystems whose logical disk is in the
   * volume group, or is the parent of a disk that is. Both placeholders take the same volgroup id.
   */
  private static final String BY_VOLGROUP_CLAUSE1 =
    " and   ( (f.logical_disk_id in           (select logical_disk_id from t_res_logical_disk z"
    + "             where z.volgroup_id = ?))"
    + "       or (f.logical_disk_id in           (select parent_logdisk_id from t_res_logical_disk z"
    + "             where z.volgroup_id = ?)  )) ";

  /**
   * Applies to alias l in the second half. It can be appended after the closing parenthesis of
   * that half's subquery because the outer where clause is still open there.
   */
  private static final String BY_VOLGROUP_CLAUSE2 = " and l.volgroup_id = ? ";
  /**
   * Treats the volgroupID argument as a pool id for the storage-subsystem listing.
   */
  private static final String BY_SP_CLAUSE = " and l.pool_id = ? ";
  /**
   * Applies to the whole union: column 2 (mount point, path or display name) ascending, then
   * column 3 descending.
   */
  private static final String BY_COMPUTERID_ORDER = 
    " order by 2, 3 desc";
  /**
   * Volumes that map through volume-to-extent and physical-volume-to-extent rows to the given
   * physical volume. Only detectable, unreserved volumes are included.
   */
  private static final String SELECT_BY_SS_DISKID_QUERY1 =
    " (select distinct"
    + " sv.svid, sv.display_name, -1, sv.display_name, "
    + " (case when (select distinct device_id from t_res_cimkey_volume where volume_id = sv.svid) is not null "
    + "  then (select distinct device_id from t_res_cimkey_volume where volume_id = sv.svid) "
    + "  else (case when sv.display_name is not null then sv.display_name else sv.name end) end) as device_id "
    + " from  t_res_storage_volume sv,       t_res_volume2extent vte,       t_res_physicalvolume2extent pvte "
    + " where sv.svid = vte.volume_id and "
    + "  vte.storage_extent_id = pvte.storage_extent_id and "
    + "  sv.detectable = 1 and (sv.reserved = 0 or sv.reserved is NULL) "
    + " and   pvte.physical_volume_id = ?) ";

  // Query after the union
  private static final String SELECT_BY_SS_DISKID_QUERY2 =
    "(select sv.svid, sv.display_name, -1, sv.display_name,"
    + " (case when (select distinct device_id from t_res_cimkey_volume where volume_id = sv.svid) is not null "
    + " then (select distinct device_id from t_res_cimkey_volume where volume_id = sv.svid) "
    + " else (case when sv.display_name is not null then sv.display_name else sv.name end) end) as device_id "
    + " from t_res_chunk c, t_res_storage_volume sv "
    + " where c.disk_id = ? "
    + " and c.logical_disk_id = sv.svid and sv.detectable = 1 "
    + " and c.disk_id not in      (select physical_volume_id       from t_res_physicalvolume2extent      where physical_volume_id = ?)      ) ";

  /**
   * Three placeholders, all bound with the disk id: one for the extent-mapped half, then two for
   * the chunk-based half. The chunk half keeps only disks that have no physicalvolume2extent row,
   * so each disk is answered by one half, and UNION drops duplicate rows.
   */
  private static final String SELECT_BY_SS_DISKID =
    SELECT_BY_SS_DISKID_QUERY1
    + " UNION " +
    SELECT_BY_SS_DISKID_QUERY2;

  /**
   * Variant chosen by getLDlist for four specific subsystem types. The first half finds detectable
   * volumes in the pool of the given extent whose chunk collections have chunks on that extent.
   * The second half is the extent-mapped physical-volume query. Two placeholders, both bound with
   * the disk id.
   */
  private static final String SELECT_BY_SVC_SS_DISKID = 
    " select distinct"
    + " vdisk.svid, vdisk.display_name, -1, vdisk.name, "
    + " (case when (select distinct device_id from t_res_cimkey_volume where volume_id = vdisk.svid) is not null "
    + "  then (select distinct device_id from t_res_cimkey_volume where volume_id = vdisk.svid) "
    + "  else (case when vdisk.display_name is not null then vdisk.display_name else vdisk.name end) end) as device_id "
    + "  from t_res_storage_volume vdisk,      t_res_storage_pool mdiskgrp,      t_res_storage_extent mdisk "
    + " where vdisk.pool_id = mdiskgrp.pool_id and "
    + "  mdiskgrp.pool_id = mdisk.pool_id and "
    + "  vdisk.detectable = 1 "
    + " and vdisk.svid in (select logical_disk_id from T_RES_CHUNK_CLLCTN where collection_id in "
    + " ( select distinct collection_id from T_RES_CHUNK where disk_id = mdisk.storage_extent_id)) "
    + " and   mdisk.storage_extent_id = ? and (vdisk.reserved = 0 or vdisk.reserved is NULL) "
    + " UNION " +
    " (select distinct"
    + " sv.svid, sv.display_name, -1, sv.display_name, "
    + " (case when (select distinct device_id from t_res_cimkey_volume where volume_id = sv.svid) is not null "
    + "  then (select distinct device_id from t_res_cimkey_volume where volume_id = sv.svid) "
    + "  else (case when sv.display_name is not null then sv.display_name else sv.name end) end) as device_id "
    + " from  t_res_storage_volume sv,       t_res_volume2extent vte,       t_res_physicalvolume2extent pvte "
    + " where sv.svid = vte.volume_id and "
    + "  vte.storage_extent_id = pvte.storage_extent_id and "
    + "  sv.detectable = 1 and (sv.reserved = 0 or sv.reserved is NULL) "
    + " and   pvte.physical_volume_id = ?) ";

  /**
   * Sorts the subsystem disk queries by display name.
   */
  private static final String ORDER_BY_DISPLAY_NAME = " order by 2";
  /**
   * Five unions, each bound with the same disk id. They cover filesystems on chunks of the disk
   * directly, through an aggregate's collection, and through a parent logical disk, plus shares of
   * top-level disks and of parent disks that have no filesystem. Filesystem rows carry the
   * filesystem id; share rows carry -1 and the share name.
   */
  private static final String SELECT_BY_DISKID=
    "select distinct f.logical_disk_id, f.mount_point, f.filesystem_id, '' "
    + " from t_res_chunk c, t_res_filesystem f where c.disk_id = ?"
    + " and c.logical_disk_id = f.logical_disk_id"
    + " union all "
    + " select distinct f.logical_disk_id, f.mount_point, f.filesystem_id, ''"
    + " from t_res_chunk c, t_res_filesystem f, t_res_aggregate ag"
    + " where c.disk_id = ?"
    + " and c.collection_id = ag.collection_id"
    + " and ag.logical_disk_id = f.logical_disk_id"
    + " union all "
    + " select distinct f.logical_disk_id, f.mount_point, f.filesystem_id, '' "
    + " from t_res_chunk c, t_res_filesystem f, t_res_logical_disk l"
    + " where c.disk_id = ?"
    + "   and c.logical_disk_id = l.logical_disk_id "
    + "   and l.parent_logdisk_id > 0 "
    + "   and l.parent_logdisk_id = f.logical_disk_id"
    + " union all"
    + " select distinct c.logical_disk_id, s.path, -1, s.name "
    + " from t_res_chunk c, t_res_share s, t_res_logical_disk l"
    + " where c.disk_id = ?"
    + "   and c.logical_disk_id = s.resource_id"
    + "   and c.logical_disk_id = l.logical_disk_id"
    + "   and l.parent_logdisk_id = -1"
    + "   and l.logical_disk_id not in "
    + " (select logical_disk_id from t_res_filesystem)"
    + " union all"
    + " select distinct l.parent_logdisk_id, s.path, -1, s.name "
    + " from t_res_chunk c, t_res_share s, t_res_logical_disk l"
    + " where c.disk_id = ?"
    + "   and c.logical_disk_id = l.logical_disk_id"
    + "   and l.parent_logdisk_id = s.resource_id"
    + "   and l.parent_logdisk_id <> -1"
    + "   and l.parent_logdisk_id not in "
    + " (select logical_disk_id from t_res_filesystem)"
    + " order by 3, 2 desc";
  /**
   * Host paths to a storage volume: the view maps the svid to physical volumes, which are matched
   * to device access rows and their controllers and hosts. The nine columns are read in this order
   * by selectHostPaths.
   */
  private static final String SELECT_LUN_HOST_PATHS =
    "select distinct c.host_name, c.os_type, a.path, a.lun, a.target, " 
    + " ctlr.instance_number, ctlr.bus_number, ctlr.controller_type, ctlr.driver_name " 
    + " from " 
    + " t_res_host c " 
    + " , t_res_dev_access a " 
    + " , t_res_controller ctlr " 
    + " , t_res_view_ssluncmp ssluncmp " 
    + " where ssluncmp.svid = ? " 
    + " and ctlr.computer_id = c.computer_id " 
    + " and ssluncmp.physical_volume_id = a.device_id " 
    + " and a.controller_id = ctlr.controller_id ";
  
  /**
   * Column order matches COLUMNS, and insert binds values in this order.
   */
  private static final String INSERT = "insert into t_res_logical_disk"
    + " (logical_disk_id, parent_logdisk_id, logical_disk_type, capacity, use_count, mirror_count, is_swap, snap_source_id, is_vcmdb, replication_mode, not_exposed, overhead, volgroup_id, lun_identity, ssraidl, storage_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Has no parent column, which is why insert skips ldParentLogicalDiskID when isSV is set. The
   * twelfth column, pool_id, receives ldVolgroupID.
   */
  private static final String INSERT_SV = 
    "insert into t_res_storage_volume"
    + " (svid, "
    + " logical_disk_type, capacity, use_count, mirror_count, is_swap, snap_source_id, is_vcmdb,"
    + " replication_mode, not_exposed, overhead, pool_id, lun_identity, ssraidl, storage_type)"
    + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Binds the same id twice, so one call removes the disk's own row and every row naming it as
   * parent.
   */
  private static final String DELETE_BY_ID = 
    "delete from t_res_logical_disk"
    + " where logical_disk_id = ?"
    + " or parent_logdisk_id = ?";
  private static final String DELETE_BY_SVID = 
    "delete from t_res_storage_volume where svid = ?";         
  /**
   * Both use-count updates take the count first and the id second, so updateUseCount works with
   * either prepared form.
   */
  private static final String UPDATE_USE_COUNT = "update t_res_logical_disk"
    + " set use_count = ?"
    + " where logical_disk_id = ?";
  private static final String UPDATE_SV_USE_COUNT = "update t_res_storage_volume"
    + " set use_count = ?"
    + " where svid = ?";
  
  /**
   * The table and storage-volume forms share one placeholder order, so updateAttributes works with
   * either; volgroup_id or pool_id receives ldVolgroupID, and ssraidl receives ldRaid.
   */
  private static final String UPDATE_ATTRIBUTES = "update t_res_logical_disk"
    + " set use_count = ?"
    + ", snap_source_id = ?, is_vcmdb = ?, replication_mode = ?, not_exposed = ?, volgroup_id = ?, ssraidl = ?, storage_type = ?"
    + " where logical_disk_id = ?";
  private static final String UPDATE_SV_ATTRIBUTES = "update t_res_storage_volume"
    + " set use_count = ?"
    + ", snap_source_id = ?, is_vcmdb = ?, replication_mode = ?, not_exposed = ?, pool_id = ?, ssraidl = ?, storage_type = ?"
    + " where svid = ?";
  private static final String SELECT_USE_COUNT = 
    "select use_count from t_res_logical_disk"
    + " where logical_disk_id = ?";
  private static final String SELECT_SV_CAPACITY = 
    "select capacity from t_res_storage_volume"
    + " where svid = ?";
  /**
   * Exists only for storage volumes, and takes the identity byte first and the svid second.
   */
  private static final String UPDATE_LUN_IDENTITY = 
    "update t_res_storage_volume"
    + " set lun_identity = ?"
    + " where svid = ?";
  /**
   * Looks up the os_type of the subsystem that owns the given svid.
   */
  private static final String SELECT_SS_TYPE_FOR_LOGICAL_DISK = 
    "select ss.os_type from t_res_storage_volume sv, t_res_storage_subsystem ss" 
    + " where sv.subsystem_id = ss.subsystem_id and svid = ?";
  /**
   * Returns one is_virtual value per extent of the volume; a caller that reads only the first row
   * gets whichever extent the database returns first.
   */
  private static final String SELECT_ALLOCATION_TYPE_FOR_LOGICAL_DISK =
    "select se.is_virtual " 
    + " from t_res_storage_volume sv, t_res_storage_extent se, t_res_volume2extent v2e "
    + " where sv.svid = ? and sv.svid = v2e.volume_id and v2e.storage_extent_id = se.storage_extent_id"; 
  /**
   * Detectable volumes of a pool. Callers of getLUNs read the six columns in this order.
   */
  private static final String SELECT_SS_LUNS =
    "select svid, vdisk_type, capacity, mirror_count, is_se_volume, redundancy " 
    + " from t_res_storage_volume where detectable = 1 and pool_id = ?";
  private static final String SELECT_SS_LUN_BY_SVID =
    "select svid, vdisk_type, capacity, mirror_count" 
    + " from t_res_storage_volume where detectable = 1 and svid = ?";
  /**
   * Used when getLUNs is asked for local storage. It keeps volumes in the pool whose extents are
   * non-virtual and tie to physical volumes of the subsystem. The grouping collapses duplicates
   * from the multi-table join. The subsystem id is bound first, then the pool id.
   */
  private static final String SELECT_SS_LUNS_EXCLUDE_HDS_EXTERNAL_SE =
    "select sv.svid, sv.vdisk_type, sv.capacity, sv.mirror_count, sv.is_se_volume, sv.redundancy " 
    + " from t_res_storage_volume sv, t_res_physical_volume pv, t_res_physicalvolume2extent pve, t_res_storage_extent se, t_res_volume2extent v2e "
    + " where pv.subsystem_id = ? and pv.physical_volume_id = pve.physical_volume_id "
    + " and pve.storage_extent_id = se.storage_extent_id "
    + " and v2e.storage_extent_id = se.storage_extent_id "
    + " and sv.svid = v2e.volume_id "
    + " and se.is_virtual = 0 "
    + " and sv.detectable = 1 and sv.pool_id = ? "
    + " group by (sv.svid, sv.vdisk_type, sv.capacity, sv.mirror_count, sv.is_se_volume, sv.redundancy) ";
  /**
   * Counterpart for virtual extents that belong directly to the subsystem, with the same parameter
   * order and columns.
   */
  private static final String SELECT_SS_LUNS_EXCLUDE_HDS_INTERNAL_SE =
    "select sv.svid, sv.vdisk_type, sv.capacity, sv.mirror_count, sv.is_se_volume, sv.redundancy " 
    + " from t_res_storage_volume sv, t_res_storage_extent se, t_res_volume2extent v2e "
    + " where se.subsystem_id = ? "
    + " and v2e.storage_extent_id = se.storage_extent_id " 
    + " and sv.svid = v2e.volume_id " 
    + " and se.is_virtual = 1 " 
    + " and sv.detectable = 1 and sv.pool_id = ? "
    + " group by (sv.svid, sv.vdisk_type, sv.capacity, sv.mirror_count, sv.is_se_volume, sv.redundancy) ";
  private static final String UPDATE_SVID_TYPE =
    "update t_res_storage_volume set logical_disk_type = ? where svid = ?";
  /**
   * Changes the type of every volume in the subsystem at once, not of a single svid.
   */
  private static final String UPDATE_SS_SVID_TYPE =
     "update t_res_storage_volume set logical_disk_type = ? where subsystem_id = ?";
  private static final String UPDATE_SVID_OVERHEAD =
    "update t_res_storage_volume set overhead = ? where svid = ?";
  /**
   * For a volume, lists each virtual extent by its own id and each non-virtual extent by its
   * physical volume id, each with total_num_extents. It takes the svid twice.
   */
  private static final String GET_MDISKS_FOR_VDISK = 
    " select vte.storage_extent_id, total_num_extents from "
    + " t_res_storage_volume vol, t_res_volume2extent vte, t_res_storage_extent se"
    + " where vol.svid = vte.volume_id and vol.svid = ? and " 
    + " vte.storage_extent_id = se.storage_extent_id and se.is_virtual = 1" 
    + " union "
    + " select pv2e.physical_volume_id, total_num_extents from "
    + " t_res_storage_volume vol, t_res_volume2extent vte, t_res_storage_extent se, t_res_physicalvolume2extent pv2e "
    + " where vol.svid = vte.volume_id and vte.storage_extent_id = se.storage_extent_id and vol.svid = ? "  
    + " and se.is_virtual = 0 and se.storage_extent_id = pv2e.storage_extent_id";
  /**
   * Ends with "= " because deleteLogicalDisk appends the numeric id as text instead of binding a
   * placeholder.
   */
  private static final String DELETE_AGGREGATE_BY_LD = 
    "delete from t_res_aggregate where logical_disk_id = ";
  /**
   * Removes chunk collections left with logical disk -1 that no aggregate still references.
   */
  private static final String DELETE_FLEX_CHUNK_COLLECTION =
    "delete from t_res_chunk_cllctn where logical_disk_id = -1 and collection_id not in (select collection_id from t_res_aggregate)";
  /**
   * Same clean-up for individual chunk rows.
   */
  private static final String DELETE_FLEX_CHUNK =
    "delete from t_res_chunk where logical_disk_id = -1 and collection_id not in (select collection_id from t_res_aggregate)";
  /**
   * Both re-pointing updates take the new id first and the id to replace second.
   */
  private static final String UPDATE_COLLECTION_LD =
    "update t_res_chunk_cllctn set logical_disk_id = ? where logical_disk_id = ?";      
  private static final String UPDATE_CHUNK_LD =
    "update t_res_chunk set logical_disk_id = ? where logical_disk_id = ?";    
  /**
   * Detectable copies of one svid with their pool, copy id, type and primary flag.
   */
  private static final String GET_COPIES_FOR_VDISK =  
    " select pool_id, copy_id, vdisk_type, is_primary " + 
    " from t_res_vdisk_copy " +
    " where detectable = 1 and " + 
    " svid =  ? " ;
  private static final String GET_MDISKS_FOR_VDISK_COPY_51 = 
     " select cte.storage_extent_id, total_num_extents from "
     + " t_res_vdisk_copy copy, t_res_vdisk_copy2extent cte, t_res_storage_extent se"
     + " where copy.vdisk_copy_id = cte.vdisk_copy_id and cte.storage_extent_id = se.storage_extent_id and copy.svid = ? and copy.copy_id = ? "
     + " and se.is_virtual = 1" 
     + " union "
     + " select pv2e.physical_volume_id, total_num_extents from "
     + " t_res_vdisk_copy copy, t_res_vdisk_copy2extent cte, t_res_storage_extent se, t_res_physicalvolume2extent pv2e "
     + " where copy.vdisk_copy_id = cte.vdisk_copy_id and cte.storage_extent_id = se.storage_extent_id and copy.svid = ? and copy.copy_id = ? "  
     + " and se.is_virtual = 0 and se.storage_extent_id = pv2e.storage_extent_id";
  /**
   * Extents of one copy of a volume; the svid is bound first, then the copy id.
   */
  private static final String GET_MDISKS_FOR_VDISK_COPY = 
    " select cte.storage_extent_id, total_num_extents from "
    + " t_res_vdisk_copy copy, t_res_vdisk_copy2extent cte, t_res_storage_extent se"
    + " where copy.vdisk_copy_id = cte.vdisk_copy_id and cte.storage_extent_id = se.storage_extent_id and copy.svid = ? and copy.copy_id = ? ";
  /**
   * Base select for getVDiskCopiesList. The display name falls back to the volume name, and the
   * five columns are read in this order. It ends without a where clause, so exactly one of the
   * three where fragments below must follow.
   */
  private static final String SELECT_VDISK_AND_COPY = 
    " select copy.svid, case when vol.display_name is not null then vol.display_name else vol.name END as display_name," 
    + " copy.copy_id, copy.is_primary, copy.is_se_volume from t_res_vdisk_copy copy join t_res_storage_volume vol on copy.svid = vol.svid ";
  /**
   * Adds the extent joins and opens the where clause with the extent id.
   */
  private static final String JOIN_VDISK_COPY_MDISK = 
    "join t_res_vdisk_copy2extent c2e on copy.vdisk_copy_id = c2e.vdisk_copy_id"
    + " join t_res_storage_extent ext on c2e.storage_extent_id = ext.storage_extent_id"
    + " where ext.storage_extent_id = ? ";
  private static final String WHERE_BY_VDISK_COPY_GROUP = 
    "where vol.subsystem_id = ? and copy.pool_id = ? ";
  private static final String WHERE_BY_VDISK_COPY_SVID = 
    "where copy.svid = ? ";
  /**
   * Starts with "and", so it must follow one of the where fragments.
   */
  private static final String WHERE_IS_PRIMARY_COPY = 
    "and copy.is_primary = ? ";
  /**
   * Carries both detectable filters as well as the ordering, so it must be appended last in every
   * branch.
   */
  private static final String ORDER_BY_NAME_COPYID = 
    "and vol.detectable = 1 and copy.detectable = 1 order by display_name, copy_id ";
  /** Constructor
   * @param dbc The connection to the repository. This is shared with
   *      other users of the connection.
   */
  public TResLogicalDisk(
                         Connection dbc)
  {
    // RepositoryAccess receives the shared connection that every statement below is prepared on.
    super(dbc);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "TResLogicalDisk",
        "dbc");
    // Set for the inherited code, which refers to the table by this field.
    tableName = "t_res_logical_disk";
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "TResLogicalDisk");
  }
  
  /**
   * Must be called before getLogicalDisk with isStorSys false, since that method only binds and
   * runs selectStmt.
   */
  public void prepSelectByID() throws GeneralException {
    selectStmt = prepareStmt(FETCH_ALL + BY_ID);
  }
  
  /**
   * Must be called before getLogicalDisk with isStorSys true, so the 27 storage-volume columns
   * line up with fetchLogicalDisk.
   */
  public void prepSelectBySVID() throws GeneralException {
    selectStmt = prepareStmt(FETCH_ALL_SV + BY_SV_ID);
  }
  
  /**
   * Binds the disk's ldID as the svid and builds a DiskPath chain from the host-path rows. Each
   * row is pushed onto the head, so the chain runs in reverse of the rows' order: rows a, b, c
   * give c, b, a. Returns null when no path matches. Both the statement and the result set are
   * closed before returning.
   */
  public DiskPath selectHostPaths(LogicalDisk ld)
    throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatDisk.class.getName(),
        "selectHostPaths",
        "ld");
    try {
      selectStmt = prepareStmt(SELECT_LUN_HOST_PATHS);
      // Resets the phase and the column position so that setInt binds the first placeholder.
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, ld.ldID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TStatDisk.class.getName(),
          "selectHostPaths", e);
      stmtPhase = 3;
      sqlError(e);
    }
    DiskPath head = null;
    stmtPhase = 1;
    while (nextResult()) {
      // Each row is read from column position 1 in the order SELECT_LUN_HOST_PATHS lists its nine
      // columns.
      getPhase();
      try {
        DiskPath dp = new DiskPath();
        dp.dpComputerName = getString(resultSet);
        dp.dpOSType = getShort(resultSet);
        dp.dpPathName = getString(resultSet);
        dp.dpLUN = getInt(resultSet);
        dp.dpTarget = getInt(resultSet);
        dp.dpInstance = getShort(resultSet);
        dp.dpBusNumber = getShort(resultSet);
        dp.dpCtlrType = getShort(resultSet);
        dp.dpCtlrName = getString(resultSet);
        dp.dpNext = head;
        head = dp;
      } catch (SQLException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(TStatDisk.class.getName(),
            "selectHostPaths", e);
        sqlError(e);
      }
    }
    closeSelect();
    closeResultSet();
    DiskPath traceResult = head;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatDisk.class.getName(),
        "selectHostPaths", traceResult);
    return traceResult;
  }
  
 
  /**
   * Returns is_virtual from the first extent row of the volume, or -1 when the volume has no
   * extent rows. The statement and result set are closed in finally whether or not the query
   * succeeds.
   */
  public short getAllocationTypeForLogicalDisk(int logical_disk_id)
  throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
          "getAllocationTypeForLogicalDisk",
          "logical_disk_id");
      selectStmt = prepareStmt(SELECT_ALLOCATION_TYPE_FOR_LOGICAL_DISK);
      short traceResult = -1;
      try {
        stmtPhase = 0;
        colIndex = 1;
        setInt(selectStmt, logical_disk_id);
        stmtPhase = 3;
        resultSet = selectStmt.executeQuery();
        if(nextResult()) {
          traceResult = resultSet.getShort(1); 
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(TResComputer.class.getName(),
              "getAllocationTypeForLogicalDisk", e);
        }
        stmtType = 0;
        sqlError(e);
      } finally {
        closeResultSet();
        closeSelect();
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(TResLogicalDisk.class.getName(),
            "getAllocationTypeForLogicalDisk", traceResult);
      return traceResult;
  
  }
     
  /**
   * Return the type of the storage subsystem to which the specified
   * storage volume belongs. Otherwise return -1.
   * @param logical_disk_id the storage volume id.
   * @return the storage subsystem type
   * @throws GeneralException
   */
   public short getSSTypeForLogicalDisk(int logical_disk_id) throws GeneralException {
        if (TraceLogger.enableTrace) {
          TraceLogger.entry(TResComputer.class.getName(),
            "isStorageSubsystemLogicalDisk", "id");
        }
        selectStmt = prepareStmt(SELECT_SS_TYPE_FOR_LOGICAL_DISK);
        short traceResult = -1;
        try {
          stmtPhase = 0;
          colIndex = 1;
          setInt(selectStmt, logical_disk_id);
          stmtPhase = 3;
          resultSet = selectStmt.executeQuery();
          if(nextResult()) {
            traceResult = resultSet.getShort(1);
          }
        } catch (SQLException e) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(TResComputer.class.getName(),
                "isStorageSubsystemLogicalDisk", e);
          }
          stmtType = 0;
          sqlError(e);
        } finally {
          closeResultSet();
          closeSelect();
        }
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(TResComputer.class.getName(),
              "isStorageSubsystemLogicalDisk", traceResult);
        }
        return traceResult;
      }
   /**
    * Builds the share path by prefixing "/vol/" to the name, so "data1" is matched as "/vol/data1"
    * on the given computer. Returns the first matching logical disk id, or -1 when none matches.
    */
   public int getLDforNetAppVol(int SNMPComputerID, String vol_name)
   throws GeneralException {
     if (TraceLogger.enableTrace)
       TraceLogger.entry(TResComputer.class.getName(),
         "getLDforNetAppVol",
         "volName");
     selectStmt = prepareStmt(SELECT_NetApp_LD_FOR_VOL);
     int traceResult = -1;
     try {
       stmtPhase = 0;
       colIndex = 1;
       setInt(selectStmt, SNMPComputerID);
       setString(selectStmt, "/vol/" + vol_name);
       stmtPhase = 3;
       resultSet = selectStmt.executeQuery();
       if(nextResult()) {
         traceResult = resultSet.getInt(1); 
       }    
     } catch (SQLException e) {
       if (TraceLogger.enableTrace)
         TraceLogger.exception(TResComputer.class.getName(),
           "getLDforNetAppVol", e);
       stmtType = 0;
       sqlError(e);
     } finally {
       closeResultSet();
       closeSelect();
     }
     if (TraceLogger.enableTrace)
       TraceLogger.exit(TResComputer.class.getName(),
         "getLDforNetAppVol", traceResult);
     return traceResult;
   }
   
   /**
    * Fills ld.ldCopyServices from the first storage volume found behind the disk's chunks. Returns
    * true once the query has run, even when no row matched and ld is left unchanged.
    */
   public boolean getCopyRelationship(LogicalDisk ld)
   throws GeneralException {
     boolean status = false;
     if (TraceLogger.enableTrace)
       TraceLogger.entry(TResLogicalDisk.class.getName(),
         "getCopyRelationship",
         "ld");
     try {
       selectStmt = prepareStmt(TResLogicalDisk.COPY_RELATIONSHIP);
       stmtPhase = 0;
       colIndex = 1;
       setInt(selectStmt, ld.ldID);
       stmtPhase = 3;
       resultSet = selectStmt.executeQuery();
       if (nextResult()) {
         stmtPhase = 1;
         colIndex = 1;
         ld.ldCopyServices = getShort(resultSet);
         closeResultSet();
       }
       status = true;
     } catch (SQLException e) {
       if (TraceLogger.enableTrace)
         TraceLogger.exception(TResLogicalDisk.class.getName(),
           "getCopyRelationship", e);
       stmtType = 0;
       sqlError(e);
     }
     if (TraceLogger.enableTrace)
       TraceLogger.exit(TResLogicalDisk.class.getName(),
         "getCopyRelationship", status);
     return status;
   }
  /**
   * Runs the statement stored by prepSelectByID or prepSelectBySVID for ld.ldID and fills ld
   * through fetchLogicalDisk. isStorSys must agree with the prep used, because it decides whether
   * 16 or 27 columns are read. Returns false when no row exists, true otherwise.
   */
  public boolean getLogicalDisk(LogicalDisk ld, boolean isStorSys)
    throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "getLogicalDisk",
        "ld");
    try {
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, ld.ldID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      if (!nextResult()) {
            boolean traceResult = false;
            if (TraceLogger.enableTrace)
              TraceLogger.exit(TResLogicalDisk.class.getName(),
                "getLogicalDisk",
                traceResult);
            return traceResult;
      }
      stmtPhase = 1;
      // stmtPhase 1 marks the reading stage before the column values are fetched.
      fetchLogicalDisk(ld, resultSet, isStorSys);
      closeResultSet();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "getLogicalDisk", e);
      stmtType = 0;
      sqlError(e);
    }
    boolean traceResult = true;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "getLogicalDisk",
        traceResult);
    return traceResult;
  }
  
  /**
   * Maps the current row into ld, reading columns from position 1 in COLUMNS order, or SV_COLUMNS
   * order when isStorageSubsystem is true, and returns colIndex as left by the reads. Type letters
   * become numbers, RAID values are translated in subsystem mode, and not-exposed is taken from
   * is_assigned there.
   */
  public int fetchLogicalDisk(LogicalDisk ld,
                              ResultSet rs,
                              boolean isStorageSubsystem)
    throws SQLException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "fetchLogicalDisk",
        "ld, rs");
    String type = "";
    colIndex = 1;
    ld.ldID= getInt(rs);
    ld.ldParentLogicalDiskID = getInt(rs);
    type = getString(rs);
    // A null type column gives type 0. A trimmed "T", "F", "S", "N" or "R" maps to 11, 12, 83, 78
    // or 82. Anything else is parsed as an integer and narrowed to a byte: "7" gives 7 and "300"
    // gives 44. A non-numeric string makes Integer.parseInt throw NumberFormatException, which
    // this method does not catch.
    if(type == null) {
      ld.ldType = 0;
    } else {
      type = type.trim();
      if (type.compareTo("T") == 0)
        ld.ldType = 11;
      else if(type.compareTo("F") == 0)
        ld.ldType = 12;
      else if(type.compareTo("S") == 0)
        ld.ldType = 83;
      else if (type.compareTo("N") == 0)
        ld.ldType = 78;
      else if(type.compareTo("R") == 0) {
        ld.ldType = 82;
      }
      else
        ld.ldType = (byte)Integer.parseInt(type);
    }
    ld.ldCapacity = getLong(rs);
    // Only the storage-volume layout has used_space between capacity and use_count, so this read
    // keeps the later columns aligned.
    if(isStorageSubsystem)
      ld.ldRealCapacity = getLong(rs);
    ld.ldUseCount = getShort(rs);
    ld.ldMirrorCount = getByte(rs);
    ld.ldIsSwap = getBoolean(rs);
    ld.ldSnapSourceID = getInt(rs);
    boolean isVCMDB = getBoolean(rs);
    byte replicationMode = getByte(rs);
    boolean notExposed = getBoolean(rs);
    // Sets the flags from the table's not_exposed column; in subsystem mode they are set again
    // below from is_assigned.
    ld.setFlags((short)replicationMode, isVCMDB, notExposed);
    ld.ldOverhead = getLong(rs);
    ld.ldVolgroupID = getInt(rs);
    ld.lun_identity = getByte(rs);
    ld.ldRaid = getInt(rs);
    // wasNull reports on the last column read, so this check must come directly after the ldRaid
    // read. A null value becomes -1, and in subsystem mode -1 triggers the derivation from
    // redundancy counts.
    if(rs.wasNull())
      ld.ldRaid = -1;
    ld.ldStorageType = getShort(rs);
    if(isStorageSubsystem) {
      // A -1 storage type is stored as 0 for subsystem volumes.
      ld.ldStorageType = ld.ldStorageType == -1 ? (short)0 : ld.ldStorageType ;
      ld.ldPath = getString(rs);
      ld.ldName = getString(rs);
      // 11 is the fallback when neither the redundancy counts nor the stored value match a case
      // below.
      short raidLevel = 11;
      short pkgredundancy = getShort(rs);
      short dataredundancy = getShort(rs);
      // With no stored value, the level comes from the data and package redundancy counts. For
      // example, data 2 and package 1 gives 1, and data 1 and package 0 gives 3. A data count of 0
      // matches no case and keeps 11.
      if (ld.ldRaid == -1) {
        if (dataredundancy == 1 && pkgredundancy == 0)
          raidLevel = 3;
        else if (dataredundancy == 1 && pkgredundancy == 1)
          raidLevel = 0;
        //RAID 1 : 1011 : data > 1 && pkg == 1
        else if(dataredundancy > 1 && pkgredundancy == 1)
          raidLevel = 1;
        //RAID 10 : 1010 : data > 1 && pkg >1
        else if(dataredundancy > 1 && pkgredundancy > 1)
          raidLevel = 9;
        //RAID 6 : 0110 : data == 1 && pkg > 1
        else if(dataredundancy == 1 && pkgredundancy > 1)
          raidLevel = 8;
        ld.ldRaid = raidLevel;
      } else {
        // Translates a stored value into this class's level numbers: 5 becomes 0, 10 becomes 1, 51
        // becomes 9, and any value not listed becomes 11.
        switch(ld.ldRaid) {
          case 0:
            raidLevel = 3;
            break;
          case 1:
            raidLevel = 4;
            break;
          case 2:
            raidLevel = 5;
            break;
          case 3:
            raidLevel = 6;
            break;
          case 4:
            raidLevel = 7;
            break;
          case 5:
            raidLevel = 0;
            break;
          case 6:
            raidLevel = 8;
            break;
          case 10:
            raidLevel = 1;
            break;
          case 15:
            raidLevel = 10;
            break;
          case 51:
            raidLevel = 9;
            break;
          default:
            raidLevel = 11;
            break;
        }
        ld.ldRaid = raidLevel;
      }
      // Any is_assigned above 0 makes the volume exposed. The flags are then set again with the
      // same replication mode and VCMDB values, replacing the table's not_exposed value.
      short assigned = getShort(rs);
      ld.ldCopyServices = getShort(rs);
      boolean not_exposed = true;
      if(assigned > 0)
        not_exposed = false;
      ld.setFlags((short)replicationMode, isVCMDB, not_exposed);
      ld.ldDeviceId = getString(rs);
      short isSpaceEfficient = getShort(rs);
      // Each of the three trailing short columns counts as true when greater than 0.
      ld.ldSpaceEfficient = isSpaceEfficient > 0 ? true : false;
      short isEncryptable = getShort(rs);
      ld.ldIsEncryptable = isEncryptable > 0 ? true : false;
      short isEncrypted = getShort(rs);
      ld.ldIsEncrypted = isEncrypted > 0 ? true : false;
    } // if storage subsystem
    int traceResult = colIndex;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "fetchLogicalDisk",
        traceResult);
    return traceResult;
  }
  
  /**
   * Builds a NameList of disks, mount points or shares for a computer, optionally narrowed to a
   * volume group or pool, or for a single disk when diskID is 1 or more. The query and how many
   * parameters are bound depend on whether the computer's subsystem type is non-negative. nlID2
   * holds the third column: the filesystem id, or -1 for share and volume rows.
   */
  public NameList getLDlist(int computerID, int diskID, int volgroupID)
    throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "getLDlist",
        "computerID, diskID, volgroupID");
    NameList ldList = null;
    boolean ssQuery = false;
    boolean ssdAlso = false;
    // The helper shares this object's connection. It is consulted before the try block, so its
    // failures are not handled by the catch below.
    TResComputer cmpAccessor = new TResComputer(dbc);
    short ssType = cmpAccessor.getStorageSubsystemType(computerID);
    boolean isStorageSubsystem = ssType >= 0 ? true: false;
    try {
      StringBuffer buf = new StringBuffer(200);
      // Example: computerID 7 with volgroupID 5 on a plain computer binds 7, 5, 5, 7, 7, 5 in
      // query order; with volgroupID 0 it binds just 7, 7, 7.
      if (diskID < 1) {
        int id = computerID;
        if (!isStorageSubsystem) {
          buf.append(SELECT_BY_COMPUTERID1);
          if (volgroupID > 0)
            buf.append(BY_VOLGROUP_CLAUSE1);
          buf.append(SELECT_BY_COMPUTERID2);
          if (volgroupID > 0)
            buf.append(BY_VOLGROUP_CLAUSE2);
          buf.append(BY_COMPUTERID_ORDER);
          selectStmt = prepareStmt(buf.toString());
          stmtPhase = 0;
          colIndex = 1;
          setInt(selectStmt, id);
          // Binding order must follow text order: the computer id in the first half, both volgroup
          // placeholders of clause 1, the two computer ids of the second half, and finally clause
          // 2.
          if (volgroupID > 0) {
            setInt(selectStmt, volgroupID);
            setInt(selectStmt, volgroupID);
          }
          setInt(selectStmt, id);
          setInt(selectStmt, id);
          if (volgroupID > 0)
            setInt(selectStmt, volgroupID);
        } else {
          buf.append(SELECT_BY_SS_COMPUTERID);
          if (volgroupID > 0)
            buf.append(BY_SP_CLAUSE);
          buf.append(BY_COMPUTERID_ORDER);
          selectStmt = prepareStmt(buf.toString());
          stmtPhase = 0;
          colIndex = 1;
          setInt(selectStmt, id);
          if (volgroupID > 0)
            setInt(selectStmt, volgroupID);
        }
      } else {
        int id = diskID;
        if (!isStorageSubsystem) {
          selectStmt = prepareStmt(SELECT_BY_DISKID);
          stmtPhase = 0;
          colIndex = 1;
          setInt(selectStmt, id);
          setInt(selectStmt, id);
          setInt(selectStmt, id);
          setInt(selectStmt, id);
          setInt(selectStmt, id);
        } else {
          // These four subsystem types use the extent-and-chunk-collection query, which has two
          // placeholders. All other subsystem types use the three-placeholder union.
          if (ssType == 21
            || ssType == 38 
            || ssType == 44
            || ssType == 54 ) {
            buf.append(SELECT_BY_SVC_SS_DISKID);
            ssdAlso = true;
          } else {
            buf.append(SELECT_BY_SS_DISKID);
            ssQuery = true;
          }
          buf.append(ORDER_BY_DISPLAY_NAME);
          selectStmt = prepareStmt(buf.toString());
          stmtPhase = 0;
          colIndex = 1;
          setInt(selectStmt, id);
          if (ssdAlso)
            setInt(selectStmt, id);
          if (ssQuery) {
            setInt(selectStmt, id);
            setInt(selectStmt, id);
          }
        }
      }
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      // Each row is pushed onto the head of the list, so the returned list runs in reverse of the
      // query's order.
      while (nextResult()) {
        NameList ld = new NameList();
        colIndex = 1;
        // ld.nlID gets the logical disk id, the parent logical disk id
        //    or the storage volume id
        ld.nlID = getInt(resultSet);
        // ld.nlName gets the mount point, the share path
        //    or the storage volume display name
        ld.nlName = getString(resultSet);
        ld.nlID2 = getInt(resultSet);
        // ld.nlName2 gets the share name or the storage volume name
        ld.nlName2 = getString(resultSet);
        // Only subsystem queries return the fifth device_id column, so it is read only in that
        // mode.
        if (isStorageSubsystem) {
          String deviceId = getString(resultSet);
          // For these five subsystem types the displayed name is replaced with device_id; other
          // types keep the display name.
          if (ssType == 26 || ssType == 27
              || ssType == 25 || ssType == 15          
              || ssType == 37) {
            ld.nlName = deviceId;
          }
        } 
        
        ld.nlNext = ldList;
        ldList = ld;
      }
      closeResultSet();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "getLDlist", e);
      stmtType = 0;
      sqlError(e);
    } finally {
      // The select statement is closed in finally, so the next call must prepare a new one.
      closeSelect();
    }
    NameList traceResult = ldList;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "getLDlist", traceResult);
    return traceResult;
  }
  
  /**
   * Appends every row whose parent is ld.ldID to ld's ldNextMirror chain in ascending id order,
   * replacing any chain already hanging from ld. FETCH_ALL returns the 16 logical-disk columns,
   * the layout fetchLogicalDisk reads when isStorageSystem is false.
   */
  public void getMirrors(LogicalDisk ld, boolean isStorageSystem)
    throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "getMirrors",
        "ld");
    selectStmt = prepareStmt(FETCH_ALL + BY_PARENT);
    try {
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, ld.ldID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      while (nextResult()) {
        ld.ldNextMirror = new LogicalDisk();
        fetchLogicalDisk(ld.ldNextMirror, resultSet, isStorageSystem);
        // Advances the local reference so the next row links after the one just read; the caller's
        // ld still heads the chain.
        ld = ld.ldNextMirror;
      }
      closeResultSet();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "getMirrors", e);
      stmtType = 0;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
      "getMirrors");
  }

  /**
   * Prepares the 16-column insert and decides how insert binds mirror_count. When
   * SQLUtil.isSybase() is true, the column's JDBC type is read from a plain select's metadata, and
   * SMALLINT or INTEGER switches insert to setShort.
   */
  public void prepInsert() throws GeneralException {
    insertStmt = prepareStmt(INSERT);
    // on Sybase the mirror_count column may be a smallint or int, so find out
    useSetShort = false;
    if (SQLUtil.isSybase()) {
      Statement sybStmt = null;
      ResultSet sybRS = null;
      try {
        String sybSel = "select mirror_count from t_res_logical_disk";
        sybStmt = dbc.createStatement();
        sybRS = sybStmt.executeQuery(sybSel);
        ResultSetMetaData rsm = sybRS.getMetaData();
        int colType = rsm.getColumnType(1);
        if (colType == Types.SMALLINT || colType == Types.INTEGER)
          useSetShort = true;
      } catch (SQLException sqle) {
        sqlError(sqle);
      } finally {
        // The metadata statement and result set are closed here, and errors while closing are
        // ignored.
        if (sybRS != null) {
          try {
            sybRS.close();
          } catch (SQLException sqle) {
          }
        }
        if (sybStmt != null) {
          try {
            sybStmt.close();
          } catch (SQLException sqle) {
          }
        }
      }
    }
  }
  
  /**
   * The isSV flag makes insert skip the parent id so it matches INSERT_SV.
   */
  public void prepInsertSV() throws GeneralException {
    insertStmt = prepareStmt(INSERT_SV);
    isSV = true;
  }
  
  /**
   * Inserts ldList and every disk reached through ldNextMirror, committing after each row. If one
   * insert fails, the rows before it are already committed.
   */
  public void insertLogicalDisks(LogicalDisk ldList)
    throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "insertLogicalDisks",
        "ldList");
    try {
      LogicalDisk ld = ldList;
      while (ld != null) {
        insert(ld);
        dbc.commit();
        ld = ld.ldNextMirror;
      }
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "insertLogicalDisks", e);
      stmtType = 1;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
      "insertLogicalDisks");
  }
  
  /**
   * Binds one disk into insertStmt in column order, so prepInsert or prepInsertSV must have run
   * first. Types 11, 12, 78 and 82 are written back as the letters "T", "F", "N" and "R"; any
   * other type is written as a number with setByte.
   */
  private void insert(LogicalDisk ld)
    throws SQLException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "insert",
        "ld");
    stmtPhase = 0;
    colIndex = 1;
    setInt(insertStmt, ld.ldID);
    if(!isSV)
      setInt(insertStmt, ld.ldParentLogicalDiskID);
    if(ld.ldType == 11)
      setString(insertStmt, "T");
    else if(ld.ldType == 12)
      setString(insertStmt, "F");
    else if (ld.ldType == 78)
      setString(insertStmt, "N");
    else if (ld.ldType == 82)
      setString(insertStmt, "R");
    else
      setByte(insertStmt, ld.ldType);
    setLong(insertStmt, ld.ldCapacity);
    setShort(insertStmt, ld.ldUseCount);
    // useSetShort comes from prepInsert's metadata check and is false otherwise.
    if (useSetShort)
      setShort(insertStmt, (short)ld.ldMirrorCount);
    else
      setByte(insertStmt, ld.ldMirrorCount);
    setBoolean(insertStmt, ld.ldIsSwap);
    setInt(insertStmt, ld.ldSnapSourceID);
    setBoolean(insertStmt, ld.isVCMDB());
    setByte(insertStmt, ld.getReplicationMode());
    setBoolean(insertStmt, ld.notExposed());
    setLong(insertStmt, ld.ldOverhead);
    setInt(insertStmt, ld.ldVolgroupID);
    setByte(insertStmt, ld.lun_identity);
    setInt(insertStmt, ld.ldRaid);
    setShort(insertStmt, ld.ldStorageType);
    executeUpdate(insertStmt);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "insert");
  }
  
  public void prepUpdateUseCount() throws GeneralException {
    updateStmt = prepareStmt(UPDATE_USE_COUNT);
  }
  
  public void prepUpdateSVUseCount() throws GeneralException {
    updateStmt = prepareStmt(UPDATE_SV_USE_COUNT);
  }
  
  /**
   * Works with the statement from either prepUpdateUseCount or prepUpdateSVUseCount, since both
   * bind the count first and the id second.
   */
  public void updateUseCount(LogicalDisk lDisk)
    throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "updateUseCount",
        "lDisk");
    try {
      stmtPhase = 0;
      colIndex = 1;
      setShort(updateStmt, lDisk.ldUseCount);
      setInt(updateStmt, lDisk.ldID);
      executeUpdate(updateStmt);
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "updateUseCount", e);
      stmtType = 2;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
      "updateUseCount");
  }
  
  public void prepUpdateAttributes() throws GeneralException {
    updateStmt = prepareStmt(UPDATE_ATTRIBUTES);
  }
  
  public void prepUpdateSVAttributes() throws GeneralException {
    updateStmt = prepareStmt(UPDATE_SV_ATTRIBUTES);
  }
  
  /**
   * Binds nine values in the shared order of UPDATE_ATTRIBUTES and UPDATE_SV_ATTRIBUTES, so either
   * prep method works. For storage volumes, ldVolgroupID lands in pool_id.
   */
  public void updateAttributes(LogicalDisk lDisk)
  throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "updateAttributes",
        "lDisk");
    setPhase();
    try {
      setShort(updateStmt, lDisk.ldUseCount);
      setInt(updateStmt, lDisk.ldSnapSourceID);
      setBoolean(updateStmt, lDisk.isVCMDB());
      setByte(updateStmt, lDisk.getReplicationMode());
      setBoolean(updateStmt, lDisk.notExposed());
      setInt(updateStmt, lDisk.ldVolgroupID);
      setInt(updateStmt, lDisk.ldRaid);
      setShort(updateStmt, lDisk.ldStorageType);
      setInt(updateStmt, lDisk.ldID);
      executeUpdate(updateStmt);
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "updateAttributes", e);
      stmtType = 2;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "updateAttributes");
  }
  
  public void prepUpdateCollectionLDid() throws GeneralException {
    updateStmt = prepareStmt(UPDATE_COLLECTION_LD);
  }
  
  /**
   * Re-points collection rows from whereLDid to newLDid using the statement from
   * prepUpdateCollectionLDid. Returns the number of rows changed, or -1 if the update raised an
   * SQLException.
   */
  public int updateCollectionLDid(int newLDid, int whereLDid)
  throws GeneralException {
    int rowsUpdated = 0;
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "updateCOllectionLDid",
        "oldLDid, newLDid");
    setPhase();
    try {
      setInt(updateStmt, newLDid);
      setInt(updateStmt, whereLDid);
      rowsUpdated = executeUpdate(updateStmt);
    } catch (SQLException e) {
      rowsUpdated = -1;
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "updateCOllectionLDid", e);
      stmtType = 2;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "updateCOllectionLDid");
    return rowsUpdated;
  }
  
  public void prepUpdateChunkLDid() throws GeneralException {
    updateStmt = prepareStmt(UPDATE_CHUNK_LD);
  }
  
  /**
   * Same contract as updateCollectionLDid, for chunk rows, using the statement from
   * prepUpdateChunkLDid.
   */
  public int updateChunkLDid(int newLDid, int whereLDid)
  throws GeneralException {
    int rowsUpdated = 0;
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "updateChunkLDid",
        "oldLDid, newLDid");
    setPhase();
    try {
      setInt(updateStmt, newLDid);
      setInt(updateStmt, whereLDid);
      rowsUpdated = executeUpdate(updateStmt);
    } catch (SQLException e) {
      rowsUpdated = -1;
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "updateChunkLDid", e);
      stmtType = 2;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "updateChunkLDid");
    return rowsUpdated;
  }
  
  public void prepUpdateLUNIdentity() throws GeneralException {
    updateStmt = prepareStmt(UPDATE_LUN_IDENTITY);
  }
  
  /**
   * Requires prepUpdateLUNIdentity first. Returns the number of rows changed, or -1 on an
   * SQLException.
   */
  public int updateLUNIdentity(int lvID, byte lunIdentity)
  throws GeneralException {
    int rowsUpdated = 0;
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "updateLUNIdentity",
        "lvID, lunIdentity");
    setPhase();
    try {
      setByte(updateStmt, lunIdentity);
      setInt(updateStmt, lvID);
      rowsUpdated = executeUpdate(updateStmt);
    } catch (SQLException e) {
      rowsUpdated = -1;
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "updateLUNIdentity", e);
      stmtType = 2;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "updateLUNIdentity");
    return rowsUpdated;
  }
  
  public void prepDeleteLogicalDisk() throws GeneralException {
    deleteStmt = prepareStmt(DELETE_BY_ID);
  }
  
  public void prepDeleteSV() throws GeneralException {
    deleteStmt = prepareStmt(DELETE_BY_SVID);
  }
  
  /**
   * Deletes the disk and its child rows with the prepared deleteStmt, then commits. For type 12 it
   * also removes the disk's aggregate rows and any chunk collections and chunks at logical disk -1
   * that no aggregate still references.
   */
  public void deleteLogicalDisk(LogicalDisk lDisk)
    throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "deleteLogicalDisk",
        "lDisk");
    PreparedStatement stmt = null;
    try {
      stmtPhase = 0;
      colIndex = 1;
      setInt(deleteStmt, lDisk.ldID);
      setInt(deleteStmt, lDisk.ldID);
      executeUpdate(deleteStmt);
      // The aggregate rows go first so that the two clean-up deletes no longer see their
      // collection ids as referenced.
      if(lDisk.ldType == 12) {
        stmt = prepareStmt(DELETE_AGGREGATE_BY_LD + lDisk.ldID);
        executeUpdate(stmt);
        stmt = prepareStmt(DELETE_FLEX_CHUNK_COLLECTION);
        executeUpdate(stmt);
        stmt = prepareStmt(DELETE_FLEX_CHUNK);
        executeUpdate(stmt);
      }
      dbc.commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "deleteLogicalDisk", e);
      stmtType = 3;
      sqlError(e);
    } finally {
      if(stmt != null) {
        try {
          stmt.close();
        } catch(SQLException e) {
          
        }
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "deleteLogicalDisk");
  }
  
  /**
   * Returns use_count for the id, or -1 when no row exists. The statement is prepared here, so no
   * prep call is needed.
   */
  public int getUseCount(int logicalDiskID) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "getUseCount",
        "logicalDiskID");
    int use_count = -1;
    try {
      selectStmt = prepareStmt(SELECT_USE_COUNT);
      setPhase();
      setInt(selectStmt, logicalDiskID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      getPhase();
      if (nextResult()) 
        use_count = getInt(resultSet);
      } catch(SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "getUseCount", e);
      stmtType = 0;
      sqlError(e);
    } finally {
      closeResultSet();
      closeSelect();
    }
    int traceResult = use_count;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "getUseCount", traceResult);
    return traceResult;
  }
  
  /**
   * Returns the storage volume's capacity, or 0 when the svid has no row.
   */
  public long getSVCapacity(int logicalDiskID) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
          "getSVCapacity",
          "logicalDiskID");
    long capacity = 0;
    try {
      selectStmt = prepareStmt(SELECT_SV_CAPACITY);
      setPhase();
      setInt(selectStmt, logicalDiskID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      getPhase();
      if (nextResult()) 
        capacity = getLong(resultSet);
      } catch(SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
            "getSVCapacity", e);
      stmtType = 0;
      sqlError(e);
    } finally {
      closeResultSet();
      closeSelect();
    }
    long traceResult = capacity;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
          "getSVCCapacity", traceResult);
    return traceResult;
  }
  
  /**
   * Returns the open ResultSet of detectable volumes in the pool, in SELECT_SS_LUNS column order.
   * The caller owns it and the statement behind it, which JDBC exposes through getStatement(), and
   * must close both.
   */
  public ResultSet getLUNs(int pool_id) throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "getLUNs",
        "pool_id");
    }
    ResultSet luns = null;
    PreparedStatement statement = null;
    try {
      statement = dbc.prepareStatement(SELECT_SS_LUNS);
      statement.setInt(1, pool_id);
      luns = statement.executeQuery();
    } catch (SQLException sqle) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "getLUNs",
          sqle);
      if (statement != null) {
        try {
          statement.close();
        } catch (SQLException exc) {}
      }
      sqlError(sqle);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "getLUNs",
        luns);
    return luns;
  }
  
  /**
   * Picks the non-virtual-extent query when show_local_storage is true and the virtual-extent
   * query otherwise; both bind ss_id then pool_id. The caller closes the returned ResultSet and
   * its statement.
   */
  public ResultSet getLUNs(int ss_id, int pool_id, boolean show_local_storage) throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "getLUNs",
        "pool_id");
    }
    ResultSet luns = null;
    PreparedStatement statement = null;
    try {
      if (show_local_storage)
        statement = dbc.prepareStatement(SELECT_SS_LUNS_EXCLUDE_HDS_EXTERNAL_SE);
      else
        statement = dbc.prepareStatement(SELECT_SS_LUNS_EXCLUDE_HDS_INTERNAL_SE);
      statement.setInt(1, ss_id);
      statement.setInt(2, pool_id);
      luns = statement.executeQuery();
    } catch (SQLException sqle) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "getLUNs",
          sqle);
      if (statement != null) {
        try {
          statement.close();
        } catch (SQLException exc) {}
      }
      sqlError(sqle);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
        "getLUNs",
        luns);
    return luns;
  }
  
  /**
   * Updates and commits one volume's type with its own statement, which is closed afterwards.
   */
  public void setLogicalDiskType(int svid,byte ld_type)
  throws GeneralException  {  
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "setLogicalDiskType",
        "svid, ld_type");
    PreparedStatement updateStatement = null;
    try {
      updateStatement = dbc.prepareStatement(UPDATE_SVID_TYPE);
      updateStatement.setByte(1,ld_type);
      updateStatement.setInt(2,svid);
      updateStatement.executeUpdate();
      dbc.commit();
    } catch(SQLException sqle) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "setLogicalDiskType",
          sqle);
      sqlError(sqle);
    } finally {
      try {
        if (updateStatement != null) {
          updateStatement.close();
        }
      } catch(SQLException sqle) {
        
      }
      TraceLogger.exit(TResLogicalDisk.class.getName(),
          "setLogicalDiskType");
    }
    
  }
  
  /**
   * Applies ld_type to every volume of the subsystem and commits.
   */
  public void setSSLogicalDiskType(int ssid,byte ld_type)
  throws GeneralException  {  
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "setLogicalDiskType",
        "ssid,ld_type");
    PreparedStatement updateStatement = null;
    try {
      updateStatement = dbc.prepareStatement(UPDATE_SS_SVID_TYPE);
      updateStatement.setByte(1,ld_type);
      updateStatement.setInt(2,ssid);
      updateStatement.executeUpdate();
      dbc.commit();
    } catch(SQLException sqle) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "setLogicalDiskType",
          sqle);
      sqlError(sqle);
    } finally {
      try {
        if (updateStatement != null) {
          updateStatement.close();
        }
      } catch(SQLException sqle) {
        
      }
      TraceLogger.exit(TResLogicalDisk.class.getName(),
          "setLogicalDiskType");
    }
    
  }
  
 /**
  * Sets the overhead of one volume and commits.
  */
 public void setLogicalOverhead(int svid, long overhead)
 throws GeneralException  {  
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
        "setLogicalDiskType",
        "svid, overhead");
    PreparedStatement updateStatement = null;
    try {
      updateStatement = dbc.prepareStatement(UPDATE_SVID_OVERHEAD);
      updateStatement.setLong(1,overhead);
      updateStatement.setInt(2,svid);
      updateStatement.executeUpdate();
      dbc.commit();
    } catch(SQLException sqle) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
          "setLogicalOverhead",
          sqle);
      sqlError(sqle);
    } finally {
      try {
        if (updateStatement != null) {
          updateStatement.close();
        }
      } catch(SQLException sqle) {
        
      }
      TraceLogger.exit(TResLogicalDisk.class.getName(),
          "setLogicalOverhead");
    }
    
  }
  
  /**
   * Maps vdisk_type to a logical disk type: 0 gives 0, 1 gives 1, 2 gives 10, 3 gives 9, and every
   * other value, including negatives, gives 7.
   */
  public byte getSVCLogicalDiskType(short vdisk_type) {
    byte result = -1;
    if (vdisk_type == 0) {
      result = 0;
    }
    else if (vdisk_type == 1) {
      result = 1;
    }
    else if (vdisk_type == 2) {
      result = 10;
    }
    else if (vdisk_type == 3) {
      result = 9;
    }
    else
      result = 7;
    return result;
  }
 
 /**
  * Binds volume_id to both halves of GET_MDISKS_FOR_VDISK and returns the open ResultSet, which
  * the caller must close along with its statement.
  */
 public ResultSet getSVCMDisksForVDisk(int volume_id) throws GeneralException {
    
    if (TraceLogger.enableTrace)
      TraceLogger.entry((TResLogicalDisk.class).getName(),
                        "getSVCMDisksForVDisk",
                        "volume_id");
    ResultSet mdisks = null;
    PreparedStatement mdisksStatement = null;
    try {
      mdisksStatement = dbc.prepareStatement(GET_MDISKS_FOR_VDISK);
      mdisksStatement.setInt(1, volume_id);
      mdisksStatement.setInt(2, volume_id);
      mdisks = mdisksStatement.executeQuery();
    } catch (SQLException sqle) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception((TResLogicalDisk.class).getName(),
                              "getSVCMDisksForVDisk",
                              sqle);
      if (mdisksStatement != null) {
        try {
          mdisksStatement.close();
        } catch(SQLException exc) {
          
        }
      }
      sqlError(sqle);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit((TResLogicalDisk.class).getName(),
                       "getSVCMDisksForVDisk",
                       mdisks);
    return mdisks;

  }
 
  /**
   * Returns the open ResultSet of the volume's detectable copies for the caller to read and close.
   */
  public ResultSet getVDiskCopies(int svid) throws GeneralException {
    
    if (TraceLogger.enableTrace)
      TraceLogger.entry((TResLogicalDisk.class).getName(),
                        "getVDiskCopies",
                        "svid");
    ResultSet mCopies = null;
    PreparedStatement mStatement = null;
    try {
      mStatement = dbc.prepareStatement(GET_COPIES_FOR_VDISK);
      mStatement.setInt(1, svid);
      mCopies = mStatement.executeQuery();
    } catch (SQLException sqle) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception((TResLogicalDisk.class).getName(),
                              "getVDiskCopies",
                              sqle);
      if (mStatement != null) {
        try {
          mStatement.close();
        } catch(SQLException exc) {
          
        }
      }
      sqlError(sqle);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit((TResLogicalDisk.class).getName(),
                       "getVDiskCopies",mCopies);
    return mCopies;

  }
  /**
   * Returns the open ResultSet of extents for one copy, binding the svid then the copy id.
   */
  public ResultSet getSVCMDisksForVDiskCopy(int volume_id,short copy_id)
    throws GeneralException {
    
    if (TraceLogger.enableTrace)
      TraceLogger.entry((TResLogicalDisk.class).getName(),
                        "getSVCMDisksForVDiskCopy",
                        "volume_id");
    ResultSet mdisks = null;
    PreparedStatement mdisksStatement = null;
    try {
        
      mdisksStatement = dbc.prepareStatement(GET_MDISKS_FOR_VDISK_COPY);
      mdisksStatement.setInt(1, volume_id);
      mdisksStatement.setShort(2, copy_id);
      
      mdisks = mdisksStatement.executeQuery();
    } catch (SQLException sqle) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception((TResLogicalDisk.class).getName(),
                              "getSVCMDisksForVDiskCopy",
                              sqle);
      if (mdisksStatement != null) {
        try {
          mdisksStatement.close();
        } catch(SQLException exc) {
          
        }
      }
      sqlError(sqle);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit((TResLogicalDisk.class).getName(),
                       "getSVCMDisksForVDiskCopy",
                       mdisks);
    return mdisks;

  }
  /**
   * Lists volume copies by the first positive id among vdiskID, diskID and volgroupID; in the
   * volume group case computerID is matched against the subsystem id. resourceType 1 keeps only
   * primary copies (is_primary 1), 2 keeps only non-primary ones (0), and anything else applies no
   * filter. Rows are pushed onto the head, so the list is reversed from name and copy order.
   */
  public NameList getVDiskCopiesList(int computerID, int diskID, int volgroupID, int vdiskID, short resourceType)
      throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResLogicalDisk.class.getName(),
          "getVDiskCopiesList",
         "diskID, volgroupID, vdiskID, resourceType");
    NameList ldList = null;
    short filterOnCopy = -1;
    boolean primaryOnly = (resourceType == 1 ? true : false);
    boolean mirrorOnly = (resourceType == 2 ? true : false);
    if(primaryOnly)
        filterOnCopy = 1;
    else if(mirrorOnly)
        filterOnCopy = 0;
    
    try {
        StringBuffer buf = new StringBuffer(200);
        buf.append(SELECT_VDISK_AND_COPY);
        
        // Only these three branches prepare a statement, so callers must pass at least one
        // positive id.
        if (vdiskID > 0) {
            buf.append(WHERE_BY_VDISK_COPY_SVID);
            if (filterOnCopy != -1)
                buf.append(WHERE_IS_PRIMARY_COPY);
            buf.append(ORDER_BY_NAME_COPYID);
            selectStmt = prepareStmt(buf.toString());
            stmtPhase = 0;
            colIndex = 1;
            setInt(selectStmt, vdiskID);
            if (filterOnCopy != -1)
                setShort(selectStmt, filterOnCopy);
        }
        else if (diskID > 0) {
            buf.append(JOIN_VDISK_COPY_MDISK);
            if (filterOnCopy != -1)
                buf.append(WHERE_IS_PRIMARY_COPY);
            buf.append(ORDER_BY_NAME_COPYID);
            selectStmt = prepareStmt(buf.toString());
            stmtPhase = 0;
            colIndex = 1;
            setInt(selectStmt, diskID);
            if (filterOnCopy != -1)
                setShort(selectStmt, filterOnCopy);
        }
        else if (volgroupID > 0) {
            buf.append(WHERE_BY_VDISK_COPY_GROUP);

            if (filterOnCopy != -1)
                buf.append(WHERE_IS_PRIMARY_COPY);

            buf.append(ORDER_BY_NAME_COPYID);
            selectStmt = prepareStmt(buf.toString());
            stmtPhase = 0;
            colIndex = 1;

            setInt(selectStmt, computerID);

            setInt(selectStmt, volgroupID);

            if (filterOnCopy != -1)
                setShort(selectStmt, filterOnCopy);
        } 

        stmtPhase = 3;
        resultSet = selectStmt.executeQuery();
        while (nextResult()) {
            NameList ld = new NameList();
            colIndex = 1;
            ld.nlID = getInt(resultSet);
            ld.nlName = getString(resultSet);
            // nlID2 receives the copy id and nlID3 the is_primary flag.
            ld.nlID2 = getShort(resultSet);
            ld.nlID3 = getShort(resultSet);
            // space efficient copies are marked with a leading '*'
            short isSE = getShort(resultSet);
            // Example: "vd1" with isSE 1 becomes "*vd1", and "*vd1" with isSE 0 becomes "vd1", so
            // the marker always matches the current flag.
            if (isSE == 1 && !ld.nlName.startsWith("*")) {
                ld.nlName = "*" + ld.nlName;
            } 
            else if(isSE == 0 && ld.nlName.startsWith("*")) {
                ld.nlName = ld.nlName.substring(1);
            }
            // Rows found through an extent or a volume group are tagged with a Boolean true in
            // obj; rows found by svid are not.
            if(volgroupID > 0 || diskID > 0)
                ld.obj = new Boolean(true);
            ld.nlNext = ldList;
            ldList = ld;
        }
        closeResultSet();
    } 
    catch (SQLException e) {
        if (TraceLogger.enableTrace)
            TraceLogger.exception(TResLogicalDisk.class.getName(),
                "getVDiskCopiesList",
                e);
            stmtType = 0;
            sqlError(e);
      }
    NameList traceResult = ldList;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
          "getVDiskCopiesList",
          traceResult);
    return traceResult;
    }
  /**
   * Returns the open ResultSet with the four columns of one detectable volume. It is empty when
   * the svid is not detectable, and the caller must close it and its statement.
   */
  public ResultSet getLUNBySVID(int svid) throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResLogicalDisk.class.getName(),
          "getLUNBySVID",
          "svid");
    }
    ResultSet luns = null;
    PreparedStatement statement = null;
    try {
      statement = dbc.prepareStatement(SELECT_SS_LUN_BY_SVID);
      statement.setInt(1, svid);
      luns = statement.executeQuery();
    } catch (SQLException sqle) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResLogicalDisk.class.getName(),
            "getLUNBySVID",
            sqle);
      if (statement != null) {
        try {
          statement.close();
        } catch (SQLException exc) {}
      }
      sqlError(sqle);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLogicalDisk.class.getName(),
          "getLUNBySVID",
          luns);
    return luns;
  }
}
