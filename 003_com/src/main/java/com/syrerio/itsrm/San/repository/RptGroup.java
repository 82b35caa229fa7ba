/*
 * Builds group-level storage report totals from repository SQL. Most report methods first run a
 * group query that yields one RespEndToEnd per group, chained through reeNext. They then run one
 * data query per group, restricted to the resource ids that getGroupResources finds, and sum
 * capacity, free space and chunk allocation into a new chain. Every query uses the inherited
 * staticStmt, selectStmt and resultSet fields, so statements run one at a time and each is closed
 * before the next. Columns are read by position in select-list order, so a query constant and its
 * reader must change together. setResources rewrites a request's selection from group ids to
 * resource ids, and lvToLUNg does its whole job in one query.
 */
package com.syrerio.itsrm.San.repository;

import com.syrerio.itsrm.San.server.guireq.RespEndToEnd;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Provides access to the repository tables for group reports
 * (computerToDiskg, computerToLUNg, lvToDiskg,
 * lvToDiskArrayg, and computerToDiskArrayg).
 */
public class RptGroup extends RepositoryAccessor {

  /**
   * Resource-type codes: 11 and 3 are the same literals that FILESYSTEM_SIMPLE_TO_LUN_G,
   * FILESYSTEM_INFO and LV_INFO write inline against t_res_share.resource_type.
   */
  private static final short LD = 11;
  private static final short FS = 3;
  /**
   * Quoted SQL literal '3', spliced straight into the query text and compared with
   * t_stat_disk_hist.statistic_type, so only history rows of that type join in.
   */
  private static final String MOST_RECENT = "'" + Integer.toString(3) + "'";

  // OS constants
  private static final int COMPUTER = 1;
  /**
   * The values 1 to 3 match the OStype codes that getGroupResources switches on: 1 reads computer
   * ids, 2 file system logical disk ids and 3 subsystem ids.
   */
  private static final int FILESYSTEM = 2;
  private static final int SUBSYSTEM = 3;

  private static final String COMPUTER_TO_DISK_G =
    " select distinct g.group_id, g.creator, g.name, sum(chunk.chunk_size) " +
    " from " +
    " t_group g, t_view_group2res gr, " +
    "      t_stat_disk sd , t_res_vendor vendor , t_res_model model , " +
    "      t_res_chunk chunk , t_res_storage_subsystem ss , t_res_host c , " +
    "      t_res_view_ssluncmp ssluncmp , " +
    "      t_res_storage_volume sv , t_res_physical_volume pv " +
    "  where c.computer_id = gr.resource_id " +
    "       and gr.group_id = g.group_id" +
    "      and ssluncmp.svid = sv.svid" +
    "      and ssluncmp.computer_id = c.computer_id" +
    "      and ssluncmp.subsystem_id = ss.subsystem_id" +
    "      and pv.vendor_id=vendor.vendor_id" +
    "      and pv.model_id=model.model_id" +
    "      and pv.physical_volume_id = sd.disk_id" +
    "      and chunk.logical_disk_id = sv.svid" +
    "      and chunk.disk_id = pv.physical_volume_id ";

  /**
   * Group query for groups whose resources are hosts. It returns group_id, creator and name, which
   * the group readers take in that order; callers append the filters and a group by.
   */
  private static final String COMPUTER_TO_DISK_G_GROUPS =
    " select distinct g.group_id, g.creator, g.name " +
    " from " +
    " t_group g, t_view_group2res gr, " +
    "      t_res_host c " +
    "  where c.computer_id = gr.resource_id " +
    "       and gr.group_id = g.group_id ";

  /**
   * Group query for host groups whose computers have t_res_comp2lun rows with a matching
   * t_res_share entry for the same computer and physical volume. Groups without such a mapping
   * never reach computerToLUNg_getData.
   */
  private static final String COMPUTER_TO_LUN_G_GROUP =
    " select distinct g.group_id, g.creator, g.name " +
    " from " +
    " t_group g, t_view_group2res gr " +
    " , t_res_comp2lun comp2lun " +
    " , t_res_share share " +
    " where comp2lun.computer_id = gr.resource_id " +
    "  and gr.group_id = g.group_id " +
    " and share.computer_id = comp2lun.computer_id " +
    " and comp2lun.physical_volume_id = share.resource_id ";

  /**
   * Per-group data query returning computer id, disk id, capacity, free space and the virtual flag
   * built by VMWareRptUtilities.isVirtualQuery, in that order. The caller appends the IN clause on
   * comp2lun.computer_id and orders by disk id, then computer id.
   */
  private static final String COMPUTER_TO_LUN_G_DATA =
    "  select \tdistinct comp2lun.computer_id, sd_disk_id " +
    "  , sd_capacity, sdh_free_space , " + VMWareRptUtilities.isVirtualQuery("comp2lun.computer_id") +
    "  from t_res_comp2lun comp2lun " +
    "  , t_res_share share " +
    "  where comp2lun.physical_volume_id = share.resource_id ";

  /**
   * Group query for the subsystem path. It ends on the statistic_type filter with no join from gr
   * to a resource, so computerToDiskArrayg_getGroup appends that join before the group filter. The
   * left outer join keeps storage volumes that have no chunk on a physical volume.
   */
  private static final String COMPUTER_TO_DISK_ARRAY_ESS_G =
    " select distinct g.group_id, g.creator, g.name " +
    "  from " +

    " t_group g, t_view_group2res gr, " +
    " t_res_host c, " +
    " t_res_storage_subsystem ss, " +

    " t_res_view_ssluncmp ssluncmp, " +

    " t_res_physical_volume computer_pv, " +
    " t_stat_disk computer_sd, " +
    " t_stat_disk_hist computer_sdh, " +
    " t_res_storage_volume sv left outer join " +

    " ( select  chunk.chunk_size, chunk.offset, " +
    " chunk.disk_id, chunk.logical_disk_id " +
    " from " +
    " t_res_chunk chunk, " +
    " t_res_physical_volume ss_pv " +
    " where " +
    " ss_pv.physical_volume_id = chunk.disk_id " +
    " ) ss_chunk " +
    " on " +
    " sv.svid = ss_chunk.logical_disk_id " +

    " where gr.group_id = g.group_id " +
    " and ssluncmp.subsystem_id = ss.subsystem_id " +
    " and ssluncmp.computer_id = c.computer_id " +
    " and ssluncmp.svid = sv.svid " +
    " and ssluncmp.physical_volume_id = computer_pv.physical_volume_id " +
    " and computer_pv.physical_volume_id = computer_sd.disk_id " +
    " and computer_pv.physical_volume_id = computer_sdh.disk_id " +
    " and computer_sdh.statistic_type = " + MOST_RECENT;

  /**
   * Group query for chunks that lie on storage extents instead of physical volumes. It has the
   * same three columns as the subsystem query so the two can be combined with UNION.
   */
  private static final String COMPUTER_TO_DISK_ARRAY_SVC_G =
    " select distinct g.group_id, g.creator, g.name " +
    " from " +
    " t_group g, t_view_group2res gr, " +
    " t_res_host c, " +
    " t_res_storage_subsystem ss, " +
    " t_res_storage_volume sv, " +
    " t_res_chunk svc_chunk, " +

    " t_res_view_ssluncmp ssluncmp, " +
    " t_res_storage_extent svc_se, " +
    " t_res_physical_volume computer_pv, " +
    " t_stat_disk computer_sd, " +
    " t_stat_disk_hist computer_sdh " +

    " where gr.group_id = g.group_id " +
    " and ssluncmp.subsystem_id = ss.subsystem_id " +
    " and ssluncmp.computer_id = c.computer_id " +
    " and ssluncmp.svid = sv.svid " +
    " and ssluncmp.physical_volume_id = computer_pv.physical_volume_id " +
    " and svc_se.storage_extent_id = svc_chunk.disk_id " +
    " and computer_pv.physical_volume_id = computer_sd.disk_id " +
    " and computer_pv.physical_volume_id = computer_sdh.disk_id " +
    " and computer_sdh.statistic_type = " + MOST_RECENT + " " +
    " and sv.svid = svc_chunk.logical_disk_id ";

  /**
   * Subsystem data query with 13 columns: computer id, subsystem id, LUN id, chunk size, disk
   * capacity, free space, host name, os type, display name (the user-provided name when set),
   * name, offset, chunk disk id and virtual flag. The SVC variant keeps the same count and order
   * because the two are joined by UNION and sorted by position.
   */
  private static final String COMPUTER_TO_DISK_ARRAY_SS_DATA =
    " select distinct c.computer_id, ss.subsystem_id, ssluncmp.lun_id, " +
    " ss_chunk.chunk_size, " +
    " computer_sd.capacity, computer_sdh.free_space, " +
    " c.host_name, ss.os_type, " +
    " case when ss.user_provided_name is not null " +
    " and ss.user_provided_name not in '' " +
    " then ss.user_provided_name else ss.display_name end display_name, " +
    " ss.name, ss_chunk.offset, ss_chunk.disk_id " + "," + VMWareRptUtilities.isVirtualQuery("c.computer_id") +

    " from t_res_host c, " +
    " t_res_storage_subsystem ss, " +

    " t_res_view_ssluncmp ssluncmp, " +

    " t_res_physical_volume computer_pv, " +
    " t_stat_disk computer_sd, " +
    " t_stat_disk_hist computer_sdh, " +
    " t_res_storage_volume sv " +
    " left outer join " +

    ("(" +
     " select " +
     " chunk.chunk_size, " +
     " chunk.offset, " +
     " chunk.disk_id, " +
     " chunk.logical_disk_id " +
     " from " +
     " t_res_chunk chunk, " +
     " t_res_physical_volume ss_pv " +
     " where " +
     " ss_pv.physical_volume_id = chunk.disk_id " +
     " ) ss_chunk ") +
    " on " +
    " sv.svid = ss_chunk.logical_disk_id " +

    " where ssluncmp.subsystem_id = ss.subsystem_id " +
    " and ssluncmp.computer_id = c.computer_id " +
    " and ssluncmp.svid = sv.svid " +
    " and ssluncmp.physical_volume_id = computer_pv.physical_volume_id " +
    " and computer_pv.physical_volume_id = computer_sd.disk_id " +
    " and computer_pv.physical_volume_id = computer_sdh.disk_id " +
    " and computer_sdh.statistic_type = " + MOST_RECENT;

  /**
   * Storage-extent data query. chunk_size is multiplied by 1024*2, except for os types 14 and 53
   * when unit_size is 512 or more. Example: chunk_size 3 with unit_size 1 gives 3*2048 = 6144.
   */
  private static final String COMPUTER_TO_DISK_ARRAY_SVC_DATA =
    " select distinct c.computer_id, ss.subsystem_id, ssluncmp.lun_id, " +
    "( case when ss.os_type in ( 14,53) then   " + // SVC
    " ( case when svc_chunk.unit_size < 512 then     " + // in blocks
    "svc_chunk.chunk_size * 1024 * 2 else svc_chunk.chunk_size end ) " +
    " else svc_chunk.chunk_size * 1024 * 2 end ) as chunk_size, " + // always in blocks
    " computer_sd.capacity, computer_sdh.free_space, " +
    " c.host_name, ss.os_type, " +
    "case when ss.user_provided_name is not null " +
    " and ss.user_provided_name not in '' " +
    " then ss.user_provided_name else ss.display_name end display_name, " +
    " ss.name, svc_chunk.offset, svc_chunk.disk_id " + "," + VMWareRptUtilities.isVirtualQuery("c.computer_id") +

    " from t_res_host c, " +
    " t_res_storage_subsystem ss, " +
    " t_res_storage_volume sv, " +
    " t_res_chunk svc_chunk, " +

    " t_res_view_ssluncmp ssluncmp, " +
    " t_res_storage_extent svc_se, " +

    " t_res_physical_volume computer_pv, " +
    " t_stat_disk computer_sd, " +
    " t_stat_disk_hist computer_sdh " +

    " where ssluncmp.subsystem_id = ss.subsystem_id " +
    " and ssluncmp.computer_id = c.computer_id " +
    " and ssluncmp.svid = sv.svid " +
    " and ssluncmp.physical_volume_id = computer_pv.physical_volume_id " +
    " and svc_se.storage_extent_id = svc_chunk.disk_id " +
    " and computer_pv.physical_volume_id = computer_sd.disk_id " +
    " and computer_pv.physical_volume_id = computer_sdh.disk_id " +
    " and computer_sdh.statistic_type = " + MOST_RECENT + " " +
    " and sv.svid = svc_chunk.logical_disk_id ";

  /**
   * Group query for file-system groups. The file system's logical disk must have chunks on a host
   * physical volume that ssluncmp maps to a storage volume, whose own chunks lie on subsystem
   * physical volumes with a vendor and model.
   */
  private static final String LVID_SIMPLE_TO_DISK_SS_G =
    " select distinct g.group_id, g.creator, g.name " +
    " from " +
    " t_group g, t_view_group2res gr " +
    " , t_res_filesystem fs " +
    " , t_res_logical_disk ld " +
    " , t_res_chunk ss_chunk " +
    " , t_res_chunk computer_chunk " +
    " , t_res_storage_subsystem ss " +
    " , t_res_vendor vendor " +
    " , t_res_model model " +
    " , t_res_view_ssluncmp ssluncmp " +
    " , t_res_physical_volume computer_pv " +
    " , t_res_physical_volume ss_pv " +
    " , t_res_storage_volume sv " +
    " where fs.filesystem_id = gr.resource_id and gr.group_id = g.group_id " +
    " and fs.logical_disk_id = ld.logical_disk_id " +
    " and ssluncmp.subsystem_id = ss.subsystem_id " +
    " and ssluncmp.svid = sv.svid " +
    " and ssluncmp.physical_volume_id = computer_pv.physical_volume_id " +
    " and computer_pv.physical_volume_id = computer_chunk.disk_id" +
    " and ld.logical_disk_id = computer_chunk.logical_disk_id " +
    " and sv.svid = ss_chunk.logical_disk_id " +
    " and ss_chunk.disk_id = ss_pv.physical_volume_id " +
    " and ss_pv.vendor_id = vendor.vendor_id " +
    " and ss_pv.model_id = model.model_id ";

  /**
   * Storage-extent version of the file-system group query. Here the storage volume's chunks lie on
   * storage extents, and vendor and model are joined from the subsystem rather than from a
   * physical volume.
   */
  private static final String LVID_SIMPLE_TO_DISK_SVC_G =
    " select distinct g.group_id, g.creator, g.name " +
    " from " +
    " t_group g, t_view_group2res gr " +
    " , t_res_filesystem fs " +
    " , t_res_logical_disk ld " +
    " , t_res_chunk svc_chunk " +
    " , t_res_chunk computer_chunk " +
    " , t_res_storage_subsystem ss " +
    " , t_res_vendor vendor " +
    " , t_res_model model " +
    " , t_res_view_ssluncmp ssluncmp " +
    " , t_res_physical_volume computer_pv " +
    " , t_res_storage_extent svc_se " +
    " , t_res_storage_volume sv " +
    " where fs.filesystem_id = gr.resource_id and gr.group_id = g.group_id " +
    " and fs.logical_disk_id = ld.logical_disk_id " +
    " and ssluncmp.subsystem_id = ss.subsystem_id " +
    " and ssluncmp.svid = sv.svid " +
    " and ssluncmp.physical_volume_id = computer_pv.physical_volume_id " +
    " and computer_pv.physical_volume_id = computer_chunk.disk_id" +
    " and ld.logical_disk_id = computer_chunk.logical_disk_id " +
    " and sv.svid = svc_chunk.logical_disk_id " +
    " and svc_chunk.disk_id = svc_se.storage_extent_id " +
    " and ss.vendor_id = vendor.vendor_id " +
    " and ss.model_id = model.model_id ";

  /**
   * Data query per logical disk reached through a subsystem physical volume, with 13 columns
   * starting with logical disk id, chunk size, os type and display name. lvToDiskg_getData reads
   * the first three positions and sorts on columns 1 and 4.
   */
  private static final String LVID_SIMPLE_TO_DISK_SS_DATA =
    " select distinct ld.logical_disk_id, ss_chunk.chunk_size, ss.os_type,  " +
    "  case when ss.user_provided_name is not null " +
    " and ss.user_provided_name not in '' " +
    " then ss.user_provided_name " +
    " else ss.display_name end display_name, ss.name, ss_pv.physical_volume_id, " +
    " ss_pv.device_id, vendor.vendor_name, " +
    " model.model_name, ss_pv.serial_number, ss_chunk.offset, sv.unique_id"
    + "," + VMWareRptUtilities.isVirtualQuery("ssluncmp.computer_id") +
    " from  t_res_logical_disk ld " +
    " , t_res_chunk ss_chunk " +
    " , t_res_chunk computer_chunk " +
    " , t_res_storage_subsystem ss " +
    " , t_res_vendor vendor " +
    " , t_res_model model " +
    " , t_res_view_ssluncmp ssluncmp " +
    " , t_res_physical_volume computer_pv " +
    " , t_res_physical_volume ss_pv " +
    " , t_res_storage_volume sv " +
    " where " +
    " ssluncmp.subsystem_id = ss.subsystem_id  " +
    " and ssluncmp.svid = sv.svid " +
    " and ssluncmp.physical_volume_id = computer_pv.physical_volume_id " +
    " and computer_pv.physical_volume_id = computer_chunk.disk_id" +
    " and ld.logical_disk_id = computer_chunk.logical_disk_id " +
    " and sv.svid = ss_chunk.logical_disk_id " +
    " and ss_chunk.disk_id = ss_pv.physical_volume_id " +
    " and ss_pv.vendor_id = vendor.vendor_id " +
    " and ss_pv.model_id = model.model_id ";

  /**
   * The storage extent id and element name take the physical volume id and device id positions.
   * The three null casts occupy the vendor, model and serial positions, so the column count and
   * order match LVID_SIMPLE_TO_DISK_SS_DATA for the UNION.
   */
  private static final String LVID_SIMPLE_TO_DISK_SVC_DATA =
    " select distinct ld.logical_disk_id, ( case when ss.os_type in ( 14,53) then   " + // SVC
    " ( case when svc_chunk.unit_size < 512 then     " + // in blocks
    "svc_chunk.chunk_size * 1024 * 2 else svc_chunk.chunk_size end ) " +
    " else svc_chunk.chunk_size * 1024 * 2 end ) as chunk_size, " + // always in blocks
    " ss.os_type, " +
    " case when ss.user_provided_name is not null " +
    " and ss.user_provided_name not in '' " +
    " then ss.user_provided_name " +
    " else ss.display_name end display_name, ss.name, svc_se.storage_extent_id, " +
    " svc_se.element_name, cast(null as char), " +
    " cast(null as char), cast(null as char), svc_chunk.offset, sv.unique_id"
    + "," + VMWareRptUtilities.isVirtualQuery("ssluncmp.computer_id") +
    " from  t_res_logical_disk ld " +
    " , t_res_chunk svc_chunk " +
    " , t_res_chunk computer_chunk " +
    " , t_res_storage_subsystem ss " +
    " , t_res_vendor vendor " +
    " , t_res_model model " +
    " , t_res_view_ssluncmp ssluncmp " +
    " , t_res_physical_volume computer_pv " +
    " , t_res_storage_extent svc_se " +
    " , t_res_storage_volume sv " +
    " where " +
    " ssluncmp.subsystem_id = ss.subsystem_id  " +
    " and ssluncmp.svid = sv.svid " +
    " and ssluncmp.physical_volume_id = computer_pv.physical_volume_id " +
    " and computer_pv.physical_volume_id = computer_chunk.disk_id" +
    " and ld.logical_disk_id = computer_chunk.logical_disk_id " +
    " and sv.svid = svc_chunk.logical_disk_id " +
    " and svc_chunk.disk_id = svc_se.storage_extent_id " +
    " and ss.vendor_id = vendor.vendor_id " +
    " and ss.model_id = model.model_id ";

  /**
   * The one query behind lvToLUNg, with eight columns: group id, creator, name, file system id,
   * its capacity and free space, disk id and disk capacity. The file system reaches a host through
   * a type-3 share and its chunk's logical disk through a type-11 share. The disk must also appear
   * in t_res_dev_access, and the volume in t_res_cimkey_volume.
   */
  private static final String FILESYSTEM_SIMPLE_TO_LUN_G =
    " select distinct g.group_id, g.creator, g.name, " +
    " fs.filesystem_id, fs.capacity, fs.free_space, sd.disk_id, sd.capacity" +
    " from " +
    " t_group g, t_view_group2res gr " +
    " , t_res_host c " +
    " , t_res_storage_subsystem ss " +
    " , t_res_dev_access da " +
    " , t_stat_disk sd " +
    " , t_res_filesystem fs " +
    " , t_res_chunk chunk " +
    " , t_res_share ld_share " +
    " , t_res_share fs_share " +
    " , t_res_vendor vendor " +
    " , t_res_view_ssluncmp ssluncmp " +
    " , t_res_storage_volume sv " +
    " , t_res_cimkey_volume cimv " +
    " where  " +
    " ssluncmp.computer_id = c.computer_id " +
    " and ssluncmp.svid = sv.svid " +
    " and sv.svid = cimv.volume_id " +
    " and ssluncmp.subsystem_id = ss.subsystem_id " +
    " and ss.vendor_id = vendor.vendor_id " +
    " and ssluncmp.physical_volume_id = sd.disk_id " +
    " and sd.disk_id = chunk.disk_id " +
    " and ssluncmp.physical_volume_id = da.device_id " +

    " and fs_share.resource_type = 3 and fs_share.resource_id = fs.filesystem_id " +
    " and c.computer_id = fs_share.computer_id " +
    " and fs.logical_disk_id = chunk.logical_disk_id " +

    " and ld_share.resource_type = 11 and ld_share.resource_id = chunk.logical_disk_id " +
    " and fs.filesystem_id = gr.resource_id " +
    " and gr.group_id = g.group_id ";

  /**
   * Group query for subsystem groups. gr.resource_id must be a subsystem holding a physical volume
   * that carries chunks of some logical disk.
   */
  private static final String LVID_SIMPLE_TO_DISK_ARRAY_G =
    " select distinct g.group_id, g.creator, g.name " +
    " from " +
    " t_group g, t_view_group2res gr " +
    " , t_res_logical_disk ldisk " +
    " , t_res_chunk chunk " +
    " , t_res_host c " +
    " , t_res_physical_volume pv " +
    " , t_res_storage_subsystem ss " +
    " , t_res_vendor vendor " +
    " , t_res_view_ssluncmp ssluncmp " +
    " where ssluncmp.computer_id = c.computer_id " +
    " and pv.physical_volume_id=ssluncmp.physical_volume_id " +
    " and ssluncmp.subsystem_id=ss.subsystem_id " +
    " and pv.physical_volume_id = chunk.disk_id " +
    " and chunk.logical_disk_id = ldisk.logical_disk_id " +
    " and pv.vendor_id = vendor.vendor_id " +
    " and gr.group_id = g.group_id " +
    " and ss.subsystem_id = gr.resource_id ";

  /**
   * Group query for file-system groups. The file system's logical disk must have chunks on a
   * physical volume that ssluncmp ties to a subsystem and host.
   */
  private static final String FS_LVID_SIMPLE_TO_DISK_ARRAY_G =
    " select distinct g.group_id, g.creator, g.name " +
    " from " +
    " t_group g, t_view_group2res gr " +
    " , t_res_filesystem fs " +
    " , t_res_logical_disk ldisk " +
    " , t_res_chunk chunk " +
    " , t_res_host c " +
    " , t_res_physical_volume pv " +
    " , t_res_storage_subsystem ss " +
    " , t_res_vendor vendor " +
    " , t_res_view_ssluncmp ssluncmp " +
    " where ssluncmp.computer_id = c.computer_id " +
    " and pv.physical_volume_id=ssluncmp.physical_volume_id " +
    " and ssluncmp.subsystem_id=ss.subsystem_id " +
    " and pv.physical_volume_id = chunk.disk_id " +
    " and chunk.logical_disk_id = ldisk.logical_disk_id " +
    " and pv.vendor_id = vendor.vendor_id " +
    " and gr.group_id = g.group_id " +
    " and fs.logical_disk_id = ldisk.logical_disk_id " +
    " and fs.filesystem_id = gr.resource_id ";

  /**
   * Data query for lvToDiskArrayg_getData, returning logical disk id, os type, display name, name,
   * vendor name and virtual flag. The caller appends the filter on logical disk id or subsystem
   * id.
   */
  private static final String LVID_SIMPLE_TO_DISK_ARRAY_DATA =
    " select distinct ldisk.logical_disk_id, " +
    " ss.os_type, " +
    "case when ss.user_provided_name is not null " +
    " and ss.user_provided_name not in '' " +
    " then ss.user_provided_name" +
    " else ss.display_name end display_name, " +
    " ss.name, vendor.vendor_name " + "," + VMWareRptUtilities.isVirtualQuery("c.computer_id") + // FIXME - if subsystems has virtual targets?
    " from  t_res_logical_disk ldisk " +
    " , t_res_chunk chunk " +
    " , t_res_host c " +
    " , t_res_physical_volume pv " +
    " , t_res_storage_subsystem ss " +
    " , t_res_vendor vendor " +
    " , t_res_view_ssluncmp ssluncmp " +
    " where ssluncmp.computer_id = c.computer_id " +
    " and pv.physical_volume_id=ssluncmp.physical_volume_id " +
    " and ssluncmp.subsystem_id=ss.subsystem_id " +
    " and pv.physical_volume_id = chunk.disk_id " +
    " and chunk.logical_disk_id = ldisk.logical_disk_id " +
    " and pv.vendor_id = vendor.vendor_id ";

  /**
   * Returns the logical disk ids of file systems in the groups chosen by the clause the caller
   * appends on gr.group_id. distinct keeps each id once.
   */
  private static final String GET_FS_RESOURCES =
    " select distinct fs.logical_disk_id " +
    " from t_res_filesystem fs, t_group g, t_view_group2res gr " +
    " where fs.filesystem_id = gr.resource_id ";

  /**
   * Returns subsystem ids in the groups chosen by the caller's clause on gr.group_id.
   */
  private static final String GET_SS_RESOURCES =
    " select distinct ss.subsystem_id " +
    " from t_res_storage_subsystem ss, t_group g, t_view_group2res gr " +
    " where ss.subsystem_id = gr.resource_id ";

  /**
   * Returns computer ids from t_stat_computer in the groups chosen by the caller's clause on
   * gr.group_id.
   */
  private static final String GET_COMPUTER_RESOURCES =
    " select distinct s.computer_id " +
    " from t_stat_computer s, t_group g, t_view_group2res gr " +
    " where s.computer_id = gr.resource_id ";

  /**
   * Gets capacity and free space of the file system on one logical disk, bound to the single
   * placeholder. The file system must be shared to a host as type 3 and lie on chunks of a
   * physical volume with a vendor. The chunk join can return several rows, and getCapFreeSp keeps
   * the last one.
   */
  private static final String FILESYSTEM_INFO =
    " select fs.capacity, fs.free_space " +
    " from " +
    " t_res_host c " +
    " , t_res_filesystem fs " +
    " , t_res_chunk chunk " +
    " , t_res_share sh " +
    " , t_res_physical_volume pv " +
    " , t_res_vendor vendor " +
    " where " +
    "   (fs.logical_disk_id = ?) " +
    " and (sh.resource_id = fs.filesystem_id) " +
    " and (sh.resource_type = 3) " +
    " and (c.computer_id = sh.computer_id) " +
    " and (fs.logical_disk_id = chunk.logical_disk_id) " +
    " and (chunk.disk_id = pv.physical_volume_id) " +
    " and (pv.vendor_id = vendor.vendor_id) ";

  /**
   * Gets the capacity of a logical disk shared as type 11. Both placeholders take the same logical
   * disk id, and only disks whose parent_logdisk_id is zero or below match.
   */
  private static final String LV_INFO =
    "select l.capacity from t_res_host c, t_res_share s, t_res_logical_disk l " +
    "where (s.resource_type = 11) and (l.logical_disk_id = s.resource_id) " +
    "and (l.logical_disk_id = ?) " +
    "and (s.resource_id = ?) " +
    "and (l.parent_logdisk_id <= 0) " +
    "and (c.computer_id = s.computer_id)";

  /**
   * Hands the connection to RepositoryAccessor, which holds the statement and result-set fields
   * that every query here reuses.
   */
  public RptGroup(Connection pDBC) {
    super(pDBC);
    tableName = "t_res_storage_subsystem+";
  }

//===============================================================================

  /**
  ====================================================================================================================
	Retrieves group data at the computer to disk detail level

	1) call computerToDiskg_getGroup
	2) call computerToDiskArrayg_getData

	  @param req group report request
	  @exception GeneralException
	  @return computer to diskg report list
  ====================================================================================================================
  */

  public RespEndToEnd computerToDiskg(GuiReportReq req) throws GeneralException {

    // The group list comes from the host group query, but the totals come from the disk-array data
    // path. Capacity, free space and physical allocation are therefore summed through subsystem
    // and storage-extent chunks.
    RespEndToEnd result = computerToDiskg_getGroup(req);
    result = computerToDiskArrayg_getData(req, result);

    return result;

  }

//============================================================== ===================================================
	/**
	Queries the t_group table for group information

	  @param req group report request
	  @exception GeneralException
	  @return group list
	*/
  private RespEndToEnd computerToDiskg_getGroup(GuiReportReq req) throws GeneralException {
    RespEndToEnd head = null;

    String groupType = "";
    StringBuffer buf = new StringBuffer(1000);

    buf.append(COMPUTER_TO_DISK_G_GROUPS);
    // For subtype 13, groups whose group_type is 99 are left out.
    if(req.reportSubtype == 13) {
      buf.append(" and g.group_type <> 99");
    }
    // The request's group filter goes after the type filter and before group by, so group by stays
    // the last clause.
    Group2ResSqlUtil.appendG2RWhere(buf, req.selectedResources, req.isResourceInList,true, req.reportSubtype, "gr");
    buf.append(" group by ");
    buf.append(" g.name, g.creator, g.group_id ");

    String sqlText = buf.toString();
    buf = null;

    RespEndToEnd structure = null;
    // Starting at -1 makes the first row always open a new node.
    int lastGroupID = -1;
    setSQLText(sqlText);

    try {

      staticStmt = createStatement();
      stmtPhase = 3;
      // The reads below take group_id, creator and name in select-list order.
      resultSet = staticStmt.executeQuery(sqlText);
      int test =0;
      while (nextResult()) {
        getPhase();
        int groupID = getInt(resultSet);
        String creator = getString(resultSet);
        String groupName = getString(resultSet);

        // A node opens only when the id differs from the previous row. group by already makes each
        // (name, creator, id) row unique, so this check merges only adjacent rows that share an
        // id.
        if (groupID != lastGroupID) {
          lastGroupID = groupID;

          // The finished node is pushed on the front, so the chain ends in reverse row order. The
          // data pass pushes again and restores row order.
          if (structure != null) {
            structure.reeNext = head;
            head = structure;
          }

          structure = new RespEndToEnd();
          structure.id        = groupID;
          structure.reeCreator = creator;
          structure.setName(groupName);
        }
      }
    }
    catch (SQLException e) {
      sqlError(e);
    }

    // The statement is closed after the loop, including after sqlError, and before the pending
    // node is pushed.
    closeStaticStmt();

    // The last node is still pending when the loop ends and is pushed here. With no rows, head
    // stays null and the data pass builds nothing.
    if (structure != null) {
      structure.reeNext = head;
      head = structure;
    }

    return head;

  }
//============================================================== ===================================================
  /**
  ====================================================================================================================
	Retrieves group data at the computer to LUN detail level

	1) call computerToLUNg_getGroup
	2) call computerToLUNg_getData

	  @param req group report request
	  @exception GeneralException
	  @return computer to LUN g report list
  ====================================================================================================================
  */

  public RespEndToEnd computerToLUNg(GuiReportReq req) throws GeneralException {

    // The group chain comes back reversed, and prepending in computerToLUNg_getData turns it
    // around. Example: rows for groups 5 then 7 give the chain 7→5; the data pass visits 7, then
    // 5, and returns 5→7.
    RespEndToEnd result = computerToLUNg_getGroup(req);

    result = computerToLUNg_getData(result);

    return result;

  }

//============================================================== ===================================================
	/**
	Queries the t_group table for group information

	  @param req group report request
	  @exception GeneralException
	  @return group list
	*/
  private RespEndToEnd computerToLUNg_getGroup(GuiReportReq req) throws GeneralException {

    StringBuffer buf = new StringBuffer(1000);
    buf.append(COMPUTER_TO_LUN_G_GROUP);

    RespEndToEnd head = null;

    // Subtype 13 also leaves out group_type 99 here.
    if(req.reportSubtype == 13) {
      buf.append(" and g.group_type <> 99");
    }
    // The group filter follows the optional type clause and precedes group by.
    Group2ResSqlUtil.appendG2RWhere(buf, req.selectedResources, req.isResourceInList,true, req.reportSubtype, "gr");
    buf.append(" group by ");
    buf.append(" g.name, g.creator, g.group_id ");

    String sqlText = buf.toString();
    buf = null;

    RespEndToEnd structure = null;
    // The -1 sentinel makes the first row open a node.
    int lastGroupID = -1;
    setSQLText(sqlText);

    try {

      staticStmt = createStatement();
      stmtPhase = 3;
      resultSet = staticStmt.executeQuery(sqlText);
      while (nextResult()) {
        getPhase();
        int groupID = getInt(resultSet);
        String creator = getString(resultSet);
        String groupName = getString(resultSet);

        // Adjacent rows with the same group id collapse into one node.
        if (groupID != lastGroupID) {
          lastGroupID = groupID;

          // Each completed node is pushed on the front, reversing row order.
          if (structure != null) {
            structure.reeNext = head;
            head = structure;
          }

          structure = new RespEndToEnd();
          structure.id        = groupID;
          structure.reeCreator = creator;
          structure.setName(groupName);
        }
      }
    }
    catch (SQLException e) {
      sqlError(e);
    }

    closeStaticStmt();

    // The last pending node is pushed; an empty result returns null.
    if (structure != null) {
      structure.reeNext = head;
      head = structure;
    }

    return head;

  }

//============================================================== ===================================================

  private RespEndToEnd computerToLUNg_getData(RespEndToEnd ree) throws GeneralException {

    RespEndToEnd head = null;
    // Set when any row is a virtual machine and never reset. It therefore holds across all groups
    // in this call and also switches off the free-space cap for later groups.
    boolean isVMEncountered = false;

    // Walks the reversed group chain. Each pass builds a fresh node, so input nodes are only read.
    while (ree != null) {
      long capacity = 0;
      long freespace = 0;
      int group_id = ree.id;

      // Type 1 resolves the group to its computer ids from t_stat_computer.
      int groupResource[] =   getGroupResources(group_id, 1);
      StringBuffer buf = new StringBuffer(1000);
      buf.append(COMPUTER_TO_LUN_G_DATA);
      String qualifiedColumn = "comp2lun.computer_id";

      // Restricts the data query to the group's computers.
      SQLUtil.appendInClause(buf, qualifiedColumn, groupResource, true, true);
      // Sorting by disk id first puts every row for one disk next to each other, which the
      // duplicate check below relies on.
      buf.append(" order by 2, 1");

      String sqlText = buf.toString();
      buf = null;

      // Disk ids are compared as strings. The -1 start lets the first disk count.
      String lastDiskID = "-1";

      setSQLText(sqlText);

      try {

        staticStmt = createStatement();
        stmtPhase = 3;
        resultSet = staticStmt.executeQuery(sqlText);

        while (nextResult()) {
          getPhase();
          //computer
          getInt(resultSet);
          String diskID = getString(resultSet);
          long rsCapacity = getLong(resultSet);
          long rsFreespace = getLong(resultSet);
          int vmState = getInt(resultSet);
          boolean isVirtualMachine = vmState > 0;

          // A disk seen through several computers counts once. Example: disk D on computers 1 and
          // 2 gives rows (D,1) and (D,2), and only the first adds its capacity and free space.
          if (diskID.compareTo(lastDiskID) == 0) {
            continue;
          }
          lastDiskID = diskID;

          // A virtual-machine disk adds free space but no capacity.
          if (isVirtualMachine == false) {
            capacity = capacity + rsCapacity;
          }else{
            isVMEncountered = true;
          }//if (isVirtualMachine == false)

          freespace = freespace + rsFreespace;

        }

        RespEndToEnd structure = new RespEndToEnd();
        structure.id        = group_id;
        structure.reeCreator = ree.reeCreator;
        structure.setName(ree.getName());
        structure.reeCapacity = capacity;
        structure.reeFreeSpace = freespace;

        // Free space is capped at capacity unless a virtual machine was seen, because VM rows add
        // free space without capacity. Example: capacity 100 and free 120 with no VM gives free
        // 100.
        if (isVMEncountered == false && structure.reeFreeSpace > structure.reeCapacity) {
          structure.reeFreeSpace = structure.reeCapacity;
        }
        // Prepending restores the group query's row order.
        structure.reeNext = head;
        head = structure;

        ree = ree.reeNext;

      }
      catch (SQLException e) {
        sqlError(e);

      }
    }

    closeStaticStmt();

    return head;
  }

  /**
  ====================================================================================================================
	Retrieves group data at the computer to disk array detail level

	1) call computerToDiskArrayg_getGroup
	2) call computerToDiskArrayg_getData

	  @param req group report request
	  @exception GeneralException
	  @return computer to disk array group report list
  ====================================================================================================================
  */

  public RespEndToEnd computerToDiskArrayg(GuiReportReq req) throws GeneralException {

    // Same two-pass shape as computerToLUNg: a reversed group chain, then per-group totals that
    // put the groups back in query order.
    RespEndToEnd result = computerToDiskArrayg_getGroup(req);
    result = computerToDiskArrayg_getData(req, result);

    return result;

  }

//============================================================== ===================================================
	/**
	Queries the t_group table for group information

	  @param req group report request
	  @exception GeneralException
	  @return group list
	*/

  private RespEndToEnd computerToDiskArrayg_getGroup(GuiReportReq req) throws GeneralException {
    RespEndToEnd head = null;

    String groupType = "";

    // The join from gr to a resource depends on the subtype: 13 ties groups to hosts, 145 to
    // subsystems, and other subtypes append no join.
    if (req.reportSubtype == 13) {
      groupType = " and c.computer_id = gr.resource_id ";
    }else if (req.reportSubtype == 145) {
      groupType = " and ss.subsystem_id = gr.resource_id ";
    }
    StringBuffer buf = new StringBuffer(1000);
    buf.append(COMPUTER_TO_DISK_ARRAY_ESS_G);
    buf.append(groupType);
    // The group_type 99 exclusion applies in each half of the UNION.
    if (req.reportSubtype == 13) {
      buf.append(" and g.group_type <> 99");
    }
    Group2ResSqlUtil.appendG2RWhere(buf, req.selectedResources, req.isResourceInList,true, req.reportSubtype, "gr");
    buf.append(" group by ");
    buf.append(" g.name, g.creator, g.group_id ");

    // Each half carries its own filter and group by before UNION, and UNION drops rows that both
    // halves return.
    buf.append(" UNION ");
    buf.append(COMPUTER_TO_DISK_ARRAY_SVC_G);
    buf.append(groupType);
    if (req.reportSubtype == 13) {
      buf.append(" and g.group_type <> 99");
    }
    Group2ResSqlUtil.appendG2RWhere(buf, req.selectedResources, req.isResourceInList,true, req.reportSubtype, "gr");
    buf.append(" group by ");
    buf.append(" g.name, g.creator, g.group_id ");

    String sqlText = buf.toString();
    buf = null;

    RespEndToEnd structure = null;
    // The -1 sentinel opens the first node.
    int lastGroupID = -1;
    setSQLText(sqlText);

    try {

      staticStmt = createStatement();
      stmtPhase = 3;
      resultSet = staticStmt.executeQuery(sqlText);
      int test =0;
      while (nextResult()) {
        getPhase();
        int groupID = getInt(resultSet);
        String creator = getString(resultSet);
        String groupName = getString(resultSet);

        // Adjacent rows with the same group id become one node.
        if (groupID != lastGroupID) {
          lastGroupID = groupID;

          // Nodes are pushed on the front, so the chain is reversed for the data pass.
          if (structure != null) {
            structure.reeNext = head;
            head = structure;
          }

          structure = new RespEndToEnd();
          structure.id        = groupID;
          structure.reeCreator = creator;
          structure.setName(groupName);
        }
      }
    }
    catch (SQLException e) {
      sqlError(e);
    }

    closeStaticStmt();

    // The last pending node is pushed; no rows means a null chain.
    if (structure != null) {
      structure.reeNext = head;
      head = structure;
    }

    return head;

  }
//============================================================== ===================================================

  private RespEndToEnd computerToDiskArrayg_getData(GuiReportReq req, RespEndToEnd ree) throws GeneralException {

    RespEndToEnd head = null;
    RespEndToEnd structure = null;
    boolean isVMEncountered = false;

    int OStype;

    // Subtype 13 groups hold computers (type 1), and every other subtype is treated as subsystem
    // groups (type 3). The same type chooses the column that computerToDiskArraySQLg filters on.
    if (req.reportSubtype == 13) {
      OStype = 1;
    }else{
      OStype = 3;
    }

    while (ree != null) {
      long capacityA = 0;
      long freespaceA = 0;
      long chunkSizeA = 0;

      int group_id = ree.id;

      // Resolves the group to computer or subsystem ids according to OStype.
      int groupResource[] =   getGroupResources(group_id, OStype);

      // The subsystem query goes in first with a null buffer, so it creates the buffer; the
      // storage-extent query is then joined onto it with UNION.
      StringBuffer buf = computerToDiskArraySQLg(COMPUTER_TO_DISK_ARRAY_SS_DATA, OStype, null, groupResource);

      buf = computerToDiskArraySQLg(COMPUTER_TO_DISK_ARRAY_SVC_DATA, OStype, buf, groupResource);
      // Sorts by LUN id, subsystem id, chunk disk id, then computer id. This keeps a LUN's rows on
      // one subsystem together and, within them, one disk's rows together, which both change
      // checks below need.
      buf.append(" order by 3, 2, 12, 1");
      String sqlString = buf.toString();
      buf = null;

      // The -1 and "-1" sentinels make the first row open a new LUN and a new disk.
      int lastArrayID = -1;
      String lastLdID = "-1";
      int lastDiskId = -1;

      setSQLText(sqlString);

      try {

        staticStmt = createStatement();
        stmtPhase = 3;
        resultSet = staticStmt.executeQuery(sqlString);

        while (nextResult()) {
          getPhase();
          //computer
          getInt(resultSet);
          // The computer id was read and dropped just above; subsystem id and LUN id come next in
          // select order.
          int arrayID = getInt(resultSet);
          String ldID = getString(resultSet);

          long chunkSize = getLong(resultSet);
          long capacity = getLong(resultSet);
          long freespace = getLong(resultSet);

          // host name, os type, display name, name
          getString(resultSet);
          // Host name, os type, display name and name are read only to move past them.
          getInt(resultSet);
          getString(resultSet);
          getString(resultSet);

          // offset
          getLong(resultSet);
          // Chunk disk id, column 12, is read after skipping the offset.
          int diskId = getInt(resultSet);
          // Any value above zero in the last column marks a virtual machine.
          boolean isVirtualMachine = getShort(resultSet) > 0 ? true : false;
          // Virtual-machine rows add nothing to capacity or allocation, but their free space is
          // still added below.
          if (isVirtualMachine) {
            isVMEncountered = true;
            chunkSize = 0;
            capacity  = 0;
          }

          // Disk capacity and free space are added once per LUN and subsystem pair, with the LUN
          // id compared case-insensitively. The disk tracker is reset so the pair's first chunk
          // disk always counts.
          if (lastLdID.compareToIgnoreCase(ldID) != 0 || arrayID != lastArrayID) {

            lastArrayID = arrayID;
            lastLdID = ldID;

            capacityA  += capacity;
            freespaceA += freespace;
            lastDiskId = -1;
          }

          // Chunk size is added once per run of rows with the same chunk disk. Example: rows (L1,
          // ss 1, disk 10, 100), (L1, ss 1, disk 10, 100), (L1, ss 1, disk 11, 50) add capacity
          // once and allocation 150.
          if (diskId != lastDiskId) {
            lastDiskId = diskId;
            chunkSizeA +=chunkSize;
          }

        }

        structure = new RespEndToEnd();
        structure.id = group_id;
        structure.reeCreator = ree.reeCreator;
        structure.setName(ree.getName());
        structure.reeCapacity = capacityA;
        structure.reeFreeSpace = freespaceA;
        structure.reePhysicalAlloc = chunkSizeA;

        // Free space is capped at capacity only while no virtual machine has been seen in this
        // call.
        if (isVMEncountered == false && structure.reeFreeSpace > structure.reeCapacity ) {
          structure.reeFreeSpace = structure.reeCapacity;
        }
        // Prepending restores the order the group query returned.
        structure.reeNext = head;
        head = structure;

        ree = ree.reeNext;

      }
      catch (SQLException e) {
        sqlError(e);
      }
    }

    closeStaticStmt();

    return head;
  }

  /**
   * Appends one data query and its IN clause to buf, creating buf when null and otherwise joining
   * with UNION, so the first call must pass null. Type 3 filters on ss.subsystem_id and types 1
   * and 2 on c.computer_id; any other type leaves the column name empty.
   */
  private StringBuffer computerToDiskArraySQLg(String sqlText, int type,  StringBuffer buf, int[] groupResource) {

    if (buf == null) {
      buf = new StringBuffer(1000);
    }else{
      buf.append(" UNION ");
    }
    buf.append(sqlText);

    String qualifiedColumn = "";

    if (type == 3) {
      qualifiedColumn = "ss.subsystem_id";
    }else if (type == 1) {
      qualifiedColumn = "c.computer_id";
    }else if (type == 2) {
      qualifiedColumn = "c.computer_id";
    }
    SQLUtil.appendInClause(buf, qualifiedColumn, groupResource, true, true);

    return buf;
  }

//============================================================== ===================================================

/**
====================================================================================================================
    Retrieves group data at the logical volume to disk detail level
    
    1) Call lvToDiskg_getGroup
    2) Call lvToDiskg_getData

    @param req group report request
    @exception GeneralException
    @return lv to disk g report list
====================================================================================================================
*/
  
  public RespEndToEnd lvToDiskg(GuiReportReq req) throws GeneralException {

    // The group query and data query both join a subsystem part and a storage-extent part with
    // UNION.
    RespEndToEnd result = lvToDiskg_getGroup(req);
    result = lvToDiskg_getData(req, result);

    return result;

  }

//============================================================== ===================================================
	/**
	Queries the T_GROUP table for group information

	  @param req group report request
	  @exception GeneralException
	  @return group list
	*/
  private RespEndToEnd lvToDiskg_getGroup(GuiReportReq req) throws GeneralException {

        StringBuffer buf = new StringBuffer(1000);

        // SS
        buf = lvToDiskSQLgroup(LVID_SIMPLE_TO_DISK_SS_G, null, req);

        // SVC
        buf = lvToDiskSQLgroup(LVID_SIMPLE_TO_DISK_SVC_G, buf, req);

        // The buffer now holds both group queries joined by UNION, each with its own filter and
        // group by.
        String sqlText = buf.toString();
        buf = null;

        RespEndToEnd head = null;
        RespEndToEnd structure = null;
        // The -1 sentinel opens the first node.
        int lastGroupID = -1;

        setSQLText(sqlText);

        try {

          staticStmt = createStatement();
          stmtPhase = 3;
          resultSet = staticStmt.executeQuery(sqlText);
          while (nextResult()) {
            getPhase();
            int groupID = getInt(resultSet);
            String creator = getString(resultSet);
            String groupName = getString(resultSet);

            // Adjacent rows with the same id collapse into one node; UNION already removed
            // identical rows.
            if (groupID != lastGroupID) {
              lastGroupID = groupID;

              // Nodes are pushed on the front, reversing row order for lvToDiskg_getData.
              if (structure != null) {
                structure.reeNext = head;
                head = structure;
              }

              structure = new RespEndToEnd();
              structure.id        = groupID;
              structure.reeCreator = creator;
              structure.setName(groupName);
            }

          }

        }
        catch (SQLException e) {
          sqlError(e);
        }

        closeStaticStmt();

        // The pending last node is pushed; no rows leaves head null.
        if (structure != null) {
          structure.reeNext = head;
          head = structure;
        }

        return head;

      }

//============================================================== ===================================================

  private StringBuffer lvToDiskSQLgroup(String sqlText, StringBuffer buf, GuiReportReq req) {

    // The first call gets a new buffer, and later calls join with UNION. Each part ends with its
    // own group by because the next UNION follows it.
    if (buf == null) {
      buf = new StringBuffer(1000);
    }else{
      buf.append(" UNION ");
    }
    buf.append(sqlText);

    Group2ResSqlUtil.appendG2RWhere(buf, req.selectedResources, req.isResourceInList,true, req.reportSubtype, "gr");
    buf.append(" group by ");
    buf.append(" g.name, g.creator, g.group_id ");

    return buf;

  }


  private RespEndToEnd lvToDiskg_getData(GuiReportReq req, RespEndToEnd ree) throws GeneralException {

    RespEndToEnd head = null;

    // Type 2 resolves each group to the logical disk ids of its file systems.
    int OStype = 2;

    while (ree != null) {
      long capacityA = 0;
      long freespaceA = 0;
      long chunkSizeA = 0;

      Vector ldIDV = new Vector();
      int group_id = ree.id;

      int groupResource[] =   getGroupResources(group_id, OStype);
      StringBuffer buf = new StringBuffer(1000);

      // Both data queries filter ld.logical_disk_id on those ids. The subsystem part goes first
      // with null so it creates the buffer.
      buf = lvToDiskSQLdata(LVID_SIMPLE_TO_DISK_SS_DATA, groupResource, "ld", null);
      buf = lvToDiskSQLdata(LVID_SIMPLE_TO_DISK_SVC_DATA, groupResource, "ld", buf);

      // Sorts by logical disk id, then display name.
      buf.append(" order by 1, 4");
      String sqlText = buf.toString();
      buf = null;

      int lastLDID = -1;
      int lastDiskID = -1;
      setSQLText(sqlText);
      RespEndToEnd structure = null;

      try {

        staticStmt = createStatement();
        stmtPhase = 3;
        resultSet = staticStmt.executeQuery(sqlText);

        while (nextResult()) {
          getPhase();
          int ldID = getInt(resultSet);
          long chunkSize = getLong(resultSet);
          int diskID = getInt(resultSet);

          // Rows are ordered by logical disk then display name, so rows for one logical disk are
          // adjacent and it is queued once, whatever subsystem it is reached through.
          if (ldID != lastLDID) {
            lastLDID = ldID;
            lastDiskID = diskID;
            ldIDV.addElement(new Integer(lastLDID));
          }
          // Allocation adds the chunk size of every row, including several rows for one logical
          // disk, while capacity below is taken once per logical disk.
          chunkSizeA +=chunkSize;

        }

        // Capacity and free space come from getCapFreeSp, once per distinct logical disk: the file
        // system figures when found, otherwise the logical disk capacity with free space 0.
        for (int i = 0; i < ldIDV.size(); i++) {

          int ldID = ((Integer)ldIDV.elementAt(i)).intValue();
          long capFreeSp[] = getCapFreeSp(ldID);
          capacityA += capFreeSp[0];
          freespaceA += capFreeSp[1];
        }

        structure = new RespEndToEnd();
        structure.id = group_id;
        structure.reeCreator = ree.reeCreator;
        structure.setName(ree.getName());
        structure.reeCapacity = capacityA;
        structure.reeFreeSpace = freespaceA;
        structure.reePhysicalAlloc = chunkSizeA;

        // Free space is always capped at capacity here, because this path reads no virtual flag.
        if (structure.reeFreeSpace > structure.reeCapacity) {
          structure.reeFreeSpace = structure.reeCapacity;
        }
        // Prepending restores the group query's order.
        structure.reeNext = head;
        head = structure;

        ree = ree.reeNext;

      }
      catch (SQLException e) {
        sqlError(e);
      }
    }

    closeStaticStmt();

    return head;

  }

//============================================================== ===================================================

  private StringBuffer lvToDiskSQLdata(String sqlText, int[] resourses, String ldCorrelationName, StringBuffer buf) {

    // A null buf starts a new buffer; a non-null one is joined with UNION.
    if (buf == null) {
      buf = new StringBuffer(1000);
    }else{
      buf.append(" UNION ");
    }

    buf.append(sqlText);
    // The IN clause targets the logical disk column of the alias the caller passes, "ld" in
    // lvToDiskg_getData.
    String qualifiedColumn  =  ldCorrelationName + ".logical_disk_id";
    SQLUtil.appendInClause(buf, qualifiedColumn, resourses, true, true);

    return buf;
  }

  /**
  ====================================================================================================================
	Retrieves group data at the logical volume to LUN level.

	Sums file system capacity and free space once per group and file system,
	and LUN capacity once per group and disk.

	  @param req group report request
	  @exception GeneralException
	  @return lv to lun list
  ====================================================================================================================
  */

  public RespEndToEnd lvToLUNg(GuiReportReq req) throws GeneralException {

    // One query and one pass. Rows come sorted by group, file system and disk, and three key lists
    // stop each total from counting the same item twice.
    StringBuffer buf = new StringBuffer(1000);
    buf.append(FILESYSTEM_SIMPLE_TO_LUN_G);

    RespEndToEnd head = null;

    Group2ResSqlUtil.appendG2RWhere(buf, req.selectedResources, req.isResourceInList,true, req.reportSubtype, "gr");
    // Sorting by group id keeps each group's rows together, which the node switch below needs.
    buf.append(" order by ");
    buf.append(" g.group_id, fs.filesystem_id, sd.disk_id ");

    String sqlText = buf.toString();
    buf = null;

    RespEndToEnd structure = null;
    int lastGroupID = -1;
    // Keys are the strings group+fs+disk, group+fs and group+disk. Vector.contains scans the whole
    // list, so the cost grows with the number of rows.
    Vector gr2fs2diskV = new Vector();
    Vector gr2fsV = new Vector();
    Vector gr2diskV = new Vector();
    setSQLText(sqlText);

    try {

      staticStmt = createStatement();
      stmtPhase = 3;
      resultSet = staticStmt.executeQuery(sqlText);

      while (nextResult()) {
        getPhase();
        int groupID = getInt(resultSet);
        String creator = getString(resultSet);
        String groupName = getString(resultSet);
        int fsID = getInt(resultSet);
        long capacity = getLong(resultSet);
        long freespace = getLong(resultSet);
        int diskID = getInt(resultSet);
        long volCapacity = getLong(resultSet);

        // group - fs - disks are unique
        String key = String.valueOf(groupID) + "+" + String.valueOf(fsID) + "+" + String.valueOf(diskID);

        // An exact repeat of group, file system and disk is skipped before any sum changes.
        if (gr2fs2diskV.contains(key)) {
          continue;
        }else{
          gr2fs2diskV.add(key);
        }

        // On a new group, the previous node is pushed on the front. No second pass reverses the
        // chain, so it is returned in descending group id order.
        if (groupID != lastGroupID) {
          lastGroupID = groupID;

          if (structure != null) {
            structure.reeNext = head;
            head = structure;
          }

          structure = new RespEndToEnd();
          structure.id        = groupID;
          structure.reeCreator = creator;
          structure.setName(groupName);
        }

        // group - fs are unique
        key = String.valueOf(groupID) + "+" + String.valueOf(fsID);
        // File system capacity and free space count once per group even when the file system spans
        // several disks. Example: group 4 with file system 9 on disks 20 and 21 adds the file
        // system once and both disk capacities.
        if (!gr2fsV.contains(key)) {
          gr2fsV.add(key);
          structure.reeCapacity += capacity;
          structure.reeFreeSpace +=freespace;
        }

        // group - disk are unique
        key = String.valueOf(groupID) + "+" + String.valueOf(diskID);
        // LUN capacity counts once per group and disk, even when several file systems share the
        // disk.
        if (!gr2diskV.contains(key)) {
          gr2diskV.add(key);
          structure.reeLUNCapacity +=volCapacity;
        }

      }

    }
    catch (SQLException e) {
      sqlError(e);
    }

    closeStaticStmt();

    // The last group's node is pushed; no rows returns null.
    if (structure != null) {
      structure.reeNext = head;
      head = structure;
    }

    return head;
  }
//============================================================== ===================================================

  public RespEndToEnd lvToDiskArrayg(GuiReportReq req) throws GeneralException {

    // "ldisk" is the logical disk alias in LVID_SIMPLE_TO_DISK_ARRAY_DATA and is used for the
    // filter when the subtype is not 145.
    RespEndToEnd result = lvToDiskArrayg_getGroup(req);
    result = lvToDiskArrayg_getData(req, "ldisk", result);

    return result;

  }

//============================================================== ===================================================

  private RespEndToEnd lvToDiskArrayg_getGroup(GuiReportReq req) throws GeneralException {

    RespEndToEnd head = null;
    RespEndToEnd structure = null;

    String groupType = "";

    StringBuffer buf = new StringBuffer(1000);

    // Subtype 11 selects file-system groups and 145 selects subsystem groups; only these two
    // subtypes append a base query.
    if (req.reportSubtype == 11) {
      buf.append(FS_LVID_SIMPLE_TO_DISK_ARRAY_G);

    }else if (req.reportSubtype == 145) {
      buf.append(LVID_SIMPLE_TO_DISK_ARRAY_G);
    }

    Group2ResSqlUtil.appendG2RWhere(buf, req.selectedResources, req.isResourceInList,true, req.reportSubtype, "gr");
    buf.append(" group by ");
    buf.append(" g.name, g.creator, g.group_id ");

    String sqlText = buf.toString();
    buf = null;
    // The -1 sentinel opens the first node.
    int lastGroupID = -1;
    setSQLText(sqlText);

    try {

      staticStmt = createStatement();
      stmtPhase = 3;
      resultSet = staticStmt.executeQuery(sqlText);
      while (nextResult()) {
        getPhase();
        int groupID = getInt(resultSet);
        String creator = getString(resultSet);
        String groupName = getString(resultSet);

        // Adjacent rows with the same group id collapse into one node.
        if (groupID != lastGroupID) {
          lastGroupID = groupID;

          // Nodes are pushed on the front, reversing row order for the data pass.
          if (structure != null) {
            structure.reeNext = head;
            head = structure;
          }

          structure = new RespEndToEnd();
          structure.id        = groupID;
          structure.reeCreator = creator;
          structure.setName(groupName);
        }
      }

    }
    catch (SQLException e) {
      sqlError(e);
    }

    closeStaticStmt();

    // The last pending node is pushed; no rows gives null.
    if (structure != null) {
      structure.reeNext = head;
      head = structure;
    }

    return head;
  }
//============================================================== ===================================================

  private RespEndToEnd lvToDiskArrayg_getData(GuiReportReq req, String ldCorrelName, RespEndToEnd ree) throws GeneralException {

    RespEndToEnd head = null;

    String qualifiedColumn;
    int OStype = 2;

    // For subsystem groups the data query filters on subsystem id using type-3 resources.
    // Otherwise it filters on the logical disk id using the logical disk ids of the group's file
    // systems (type 2).
    if (req.reportSubtype == 145) {
      qualifiedColumn = "ss.subsystem_id";
      OStype = 3;
    }else{
      qualifiedColumn = ldCorrelName + ".logical_disk_id";
    }

    while (ree != null) {
      long capacityA = 0;
      long freespaceA = 0;


      Vector ldIDV = new Vector();
      int group_id = ree.id;

      int groupResource[] =   getGroupResources(group_id,OStype);

      StringBuffer buf = new StringBuffer(1000);
      buf.append(LVID_SIMPLE_TO_DISK_ARRAY_DATA);

      SQLUtil.appendInClause(buf, qualifiedColumn, groupResource, true, true);
      // Sorting by logical disk id puts repeats next to each other, so the skip below queues each
      // disk once.
      buf.append(" order by 1");
      String sqlText = buf.toString();
      buf = null;

      int lastLDID = -1;
      int lastDiskID = -1;
      setSQLText(sqlText);
      RespEndToEnd structure = null;

      try {

        staticStmt = createStatement();
        stmtPhase = 3;
        resultSet = staticStmt.executeQuery(sqlText);

        while (nextResult()) {
          getPhase();
          int ldID = getInt(resultSet);
          int diskID = getInt(resultSet);

          // The second column of LVID_SIMPLE_TO_DISK_ARRAY_DATA is ss.os_type; rows are ordered by
          // column 1, so each logical disk is queued once whatever the subsystem type.
          if (ldID == lastLDID) {
            continue;
          }
          lastLDID = ldID;
          lastDiskID = diskID;
          ldIDV.addElement(new Integer(lastLDID));

        }

        // Totals come only from getCapFreeSp per logical disk; this path sets no physical
        // allocation.
        for (int i = 0; i < ldIDV.size(); i++) {
          int ldID = ((Integer)ldIDV.elementAt(i)).intValue();
          long capFreeSp[] = getCapFreeSp(ldID);
          capacityA  += capFreeSp[0];
          freespaceA += capFreeSp[1];
        }

        structure = new RespEndToEnd();
        structure.id = group_id;
        structure.reeCreator = ree.reeCreator;
        structure.setName(ree.getName());
        structure.reeCapacity = capacityA;
        structure.reeFreeSpace = freespaceA;

        // Free space is capped at capacity for every group.
        if (structure.reeFreeSpace > structure.reeCapacity)
          structure.reeFreeSpace = structure.reeCapacity;

        // Prepending restores the group query's order.
        structure.reeNext = head;
        head = structure;

        ree = ree.reeNext;

      }
      catch (SQLException e) {
        sqlError(e);
      }
    }

    closeStaticStmt();

    return head;
  }

//============================================================== ===================================================

  /**
  ====================================================================================================================
	When logical disk or subsystem groups are selected we need to find all the resources
	pointed to by the selection and get their resource_ids.

  	@param req structure containing the selected resources
	@exception GeneralException
  ====================================================================================================================
  */
  public void setResources(GuiReportReq req) throws GeneralException {

    // Only original subtypes 11 and 145 are rewritten; for any other subtype, req is left as it
    // is.
    boolean isResource = false;
    String resource = "";

    // logical disk and subsystem reports
    if (req.reportSubtypeOrig == 11) {
      resource = GET_FS_RESOURCES;
      isResource = true;

    }else if (req.reportSubtypeOrig == 145) {
      resource = GET_SS_RESOURCES;
      isResource = true;
    }

    if (isResource == true) {
      StringBuffer buf = new StringBuffer(1000);
      String qualifiedColumn = "gr.group_id";

      buf.append(resource);
      // The request's own selection and its in-or-not-in flag pick the groups. The result replaces
      // req.selectedResources, so later calls that read it see logical disk ids (11) or subsystem
      // ids (145) instead of group ids.
      SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
      String sqlText = buf.toString();
      buf = null;
      // resource_id stays -1, so an id of -1 is never kept.
      int resource_id = -1;
      int last_ld = -1;
      setSQLText(sqlText);
      Vector tempV = new Vector();

      try {

        staticStmt = createStatement();
        stmtPhase = 3;
        resultSet = staticStmt.executeQuery(sqlText);

        while (nextResult()) {
          getPhase();
          int lgd = getInt(resultSet);

          // Skips a repeat of the previous id; select distinct already keeps ids unique.
          if (lgd != last_ld && lgd != resource_id) {
            tempV.addElement(new Integer(lgd));
            last_ld = lgd;
          }

        }

        // The kept ids are copied into an int array of exactly that size. With no rows, the
        // selection becomes an empty array.
        int[] tempArray = new int[tempV.size()];

        for (int i = 0; i < tempV.size(); i++) {
          tempArray[i] =  ((Integer)tempV.elementAt(i)).intValue();
        }

        // resources for report
        req.selectedResources = tempArray;

      }
      catch (SQLException e) {
        sqlError(e);
      }

      closeStaticStmt();

    }

  }
//============================================================== ===================================================

  private int[] getGroupResources(int group_id, int OStype) throws GeneralException {

    // Wraps the single group id in an array so SQLUtil.appendInClause can build the clause.
    int[] groupId = new int[1];
    groupId[0] = group_id;

    int[] groupResource = null;
    boolean isResource = false;
    String resource = "";

    // Type 1 reads computer ids, 2 file system logical disk ids and 3 subsystem ids; any other
    // type returns null without running a query.
    switch (OStype) {

      case 1:
        resource = GET_COMPUTER_RESOURCES;
        break;
      case 2:
        resource = GET_FS_RESOURCES;
        break;
      case 3:
        resource = GET_SS_RESOURCES;
        break;
      default:
        resource = null;
        break;
    }

    if (resource != null) {
      StringBuffer buf = new StringBuffer(1000);
      String qualifiedColumn = "gr.group_id";

      buf.append(resource);
      // Always an inclusive clause on this one group, unlike setResources, which follows the
      // request's flag.
      SQLUtil.appendInClause(buf, qualifiedColumn, groupId, true, true);
      String sqlText = buf.toString();
      buf = null;
      int resource_id = -1;
      int last_ld = -1;
      setSQLText(sqlText);
      Vector tempV = new Vector();

      try {

        staticStmt = createStatement();
        stmtPhase = 3;
        resultSet = staticStmt.executeQuery(sqlText);

        while (nextResult()) {
          getPhase();
          int lgd = getInt(resultSet);

          // Same filtering as setResources: a repeat of the previous id and the value -1 are
          // skipped.
          if (lgd != last_ld && lgd != resource_id) {
            tempV.addElement(new Integer(lgd));
            last_ld = lgd;
          }

        }

        int[] tempArray = new int[tempV.size()];

        for (int i = 0; i < tempV.size(); i++) {
          tempArray[i] =  ((Integer)tempV.elementAt(i)).intValue();
        }

        // resources for report
        groupResource = tempArray;

      }
      catch (SQLException e) {
        sqlError(e);
      }

      closeStaticStmt();

    }//if (resource != null)

    // Returns null for an unknown type, otherwise the ids found, which may be an empty array.
    return groupResource;
  }
//============================================================== ===================================================

  private long[] getCapFreeSp(int logical_disk_id) throws GeneralException {
    // Tries the file system on the logical disk first, then falls back to the logical disk's own
    // capacity. The result is {capacity, free space}, both 0 when neither query matches.
    boolean isfound = false;
    long[] capFreeSp = new long[]{0, 0};
    // try FS capacity and free space
    selectStmt = prepareStmt(FILESYSTEM_INFO);
    setPhase();

    try {

      setInt(selectStmt, logical_disk_id);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      // Each row overwrites the pair, so when the chunk join returns several rows the last one
      // wins.
      while (nextResult()) {
        isfound = true;
        getPhase();
        capFreeSp[0] = getLong(resultSet);
        capFreeSp[1] = getLong(resultSet);
      }

    }
    catch (SQLException e) {
      stmtType = 0;
      sqlError(e);
    }

    // The result set and statement are closed before the fallback prepares a new statement into
    // the same field.
    closeResultSet();
    closeSelect();

    // try LV capacity
    if (isfound == false) {

      // Reached only when the file system query found no row; free space stays 0 on this path.
      selectStmt = prepareStmt(LV_INFO);
      setPhase();

      try {

        // setInt takes no index, so the two calls fill LV_INFO's two placeholders in order, both
        // with the logical disk id.
        setInt(selectStmt, logical_disk_id);
        setInt(selectStmt, logical_disk_id);
        stmtPhase = 3;
        resultSet = selectStmt.executeQuery();

        while (nextResult()) {
          getPhase();
          // Each row overwrites the capacity, so the last row's value is kept.
          capFreeSp[0] = getLong(resultSet);
        }

      }
      catch (SQLException e) {
        stmtType = 0;
        sqlError(e);
      }

      closeResultSet();
      closeSelect();

    }

    return capFreeSp;

  }

}
