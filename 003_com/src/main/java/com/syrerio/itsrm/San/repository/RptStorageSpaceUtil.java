/*
 * Builds the space-distribution maps behind storage space reports. It queries how logical volumes,
 * parent volumes and file systems sit on physical disks, and how VM disks sit on hypervisor file
 * systems, then splits each total across its disks in proportion to allocated bytes. The pv-lv map
 * from createPvLvMap is the shared structure: createParentLVMap and createFSMap update its entries
 * in place, so they must run after it on the same map, and the VM methods read it alongside the VM
 * maps. The remaining helpers build string keys, copy or add space fields onto RespStorageSpace
 * rows, and resolve subsystem names through createSSMap's map.
 */
package com.syrerio.itsrm.San.repository;

import com.ibm.tpc.featuretoggle.Toggles;
import com.syrerio.itsrm.San.common.LogicalVolumeInfo;
import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The map-building queries use the inherited staticStmt and resultSet fields, opening and closing
 * them within each call; resetSpace and getPathName instead prepare their own statements on dbc.
 */
public class RptStorageSpaceUtil extends RepositoryAccessor
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Storage Co\n5608-VC3\n(C)Copyright Example Storage Co 2008 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Storage Co.";
    
    /**
     * Value matched against t_res_share.resource_type in every logical-volume query below, and
     * spliced into the SQL text when the class is initialized.
     */
    private static final short LV  = 11;
    /**
     * Value matched against t_res_share.resource_type in the file system queries, spliced in the
     * same way as LV.
     */
    private static final short FS  = 3;
    /**
     * Parenthesized os_type list used in 'not in' filters. Only the queries for rows without disks
     * or without volumes (NO_DISK_LV_MAP, NO_DISK_PARENT_LV_MAP, NO_LV_FS_MAP, NO_DISK_FSLV_MAP)
     * exclude these host types; the chunk-based queries keep them.
     */
    private static final String SONAS = "(41, 43, 42)"; 
    /**
     * Quoted literal compared with t_stat_disk_hist.statistic_type in VMDISK_MAP. VM disk capacity
     * and free space are taken from that history row whenever it holds a positive value.
     */
    private static final String MOST_RECENT = "'" +
            Integer.toString(3) + "'";   
    /**
     * Both strings count as empty in isEmptyString, which compares them after upper-casing.
     * UNKNOWN is also written as the placeholder subsystem name and serial number in
     * identifyExternalStorage.
     */
    private final static String UNAVAILABLE = "UNAVAILABLE";
    private final static String UNKNOWN = "UNKNOWN";
    // Serial number prefix lengths used to match DS4K/DS5K subsystems:
    // data agents report a 30 character prefix, hypervisors an 8 character one.
    private static final int DS4K_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH = 30;
    /**
     * In createSSMap a long serial registers two keys, one cut to each of these lengths, so a
     * subsystem is found by either form of its serial.
     */
    private static final int DS4K_HYPERVISOR_SUBSYSTEM_SN_MIN_LENGTH = 8; 
    
    /**
     * Returns one row per storage volume joined to its subsystem. The serial column is the
     * upper-cased part of unique_id before the first '/'. The third column prefers a non-null,
     * non-empty user_provided_name over display_name, followed by os_type and subsystem_id. The
     * where clause ends open so createSSMap can append an IN clause before SS_MAP_GROUP.
     */
    private static final String SS_MAP = " select upper(substr(t_res_storage_volume.unique_id,1," +
                    "                     locate('/',t_res_storage_volume.unique_id)-1)) ss_serial, " +
                    "              t_res_storage_subsystem.display_name, " +
                    "              case when t_res_storage_subsystem.user_provided_name is not null " +
                    "               and t_res_storage_subsystem.user_provided_name not in '' " +
                    "               then t_res_storage_subsystem.user_provided_name " +
                    "               else t_res_storage_subsystem.display_name end ss_display_name, " +
                    "               t_res_storage_subsystem.os_type, " +
                    "               t_res_storage_subsystem.subsystem_id " +
                    " from t_res_storage_subsystem t_res_storage_subsystem, " +
                    "      t_res_storage_volume t_res_storage_volume " +
                    " where t_res_storage_volume.subsystem_id = t_res_storage_subsystem.subsystem_id ";

    /**
     * Groups by the full unique_id rather than by the extracted serial, so one subsystem can still
     * produce several rows with the same serial. updateSSMap keeps only the first value per key,
     * so the repeats change nothing.
     */
    private static final String SS_MAP_GROUP = " group by  t_res_storage_volume.unique_id, t_res_storage_subsystem.user_provided_name, " +
                                                "  t_res_storage_subsystem.display_name, t_res_storage_subsystem.os_type, " +
                                                "  t_res_storage_subsystem.subsystem_id ";
    /**
     * Gives the path of one device on one computer for each controller that reaches it.
     * getPathName binds the computer ID first and the device ID second, and may read several rows.
     */
    private static final String DISK_PATH_NAME = " select  t_res_controller.controller_type, " +
                "       t_res_dev_access.path " +
                " from t_res_controller t_res_controller, " +
                "      t_res_dev_access t_res_dev_access " +
                " where t_res_controller.controller_id = t_res_dev_access.controller_id " +
                "      and t_res_controller.computer_id = ? " + 
                "      and t_res_dev_access.device_id = ?";

    /**
     * Returns one row per logical volume, host computer and disk, with chunk_size*unit_size summed
     * over that volume's chunks on that disk as the allocated column. Capacity and overhead come
     * back unscaled; createPvLvMap multiplies them by 512. Only hosts with detectable not zero, or
     * listed in t_stat_computer, are kept. This query has no group by of its own, so LV_GROUP_MAP
     * must follow it.
     */
    private static final String LOGICAL_VOLUME_MAP = " select t_res_logical_disk.logical_disk_id, " +
                    "      t_res_share.computer_id, " +
                    "      t_res_chunk.disk_id, " +
                    "      t_res_logical_disk.parent_logdisk_id, " +
                    "      t_res_logical_disk.capacity, " +
                    "      t_res_logical_disk.overhead, " +
                    "      sum(t_res_chunk.chunk_size*t_res_chunk.unit_size)" +
                    " from t_res_logical_disk t_res_logical_disk, " +
                    "      t_res_chunk t_res_chunk, " +
                    "      t_res_share t_res_share, " +
                    "      t_res_host t_res_host " +
                    " where t_res_chunk.logical_disk_id = t_res_logical_disk.logical_disk_id " + 
                    "        and t_res_share.resource_id = t_res_logical_disk.logical_disk_id " +
                    "        and t_res_share.resource_type = " + LV +
                    "       and t_res_host.computer_id = t_res_share.computer_id " + 
                    "        and (t_res_host.detectable <> 0" +
                    "        or t_res_host.computer_id in (select computer_id from t_stat_computer))";


    /**
     * Lists every non-aggregate column of LOGICAL_VOLUME_MAP. SQL requires this, so the list must
     * change whenever that select list changes.
     */
    private static final String LV_GROUP_MAP = " group by  t_res_logical_disk.logical_disk_id, " +
                    "          t_res_share.computer_id, " +
                    "          t_res_chunk.disk_id, " +
                    "          t_res_logical_disk.parent_logdisk_id, " +
                    "          t_res_logical_disk.capacity, " +
                    "          t_res_logical_disk.overhead";

    /**
     * Supplies the same seven columns for volumes with no chunks that are not a parent of another
     * volume. It uses -1 as the disk and (capacity+overhead)*512 as allocated, counting negatives
     * as 0. Example: capacity 100 and overhead 8 give 108*512 = 55296. It is unioned after
     * LV_GROUP_MAP, so its columns must match LOGICAL_VOLUME_MAP in count and order.
     */
    private static final String NO_DISK_LV_MAP = " select t_res_logical_disk.logical_disk_id, " +
                    "        t_res_share.computer_id, -1, " +
                    "        t_res_logical_disk.parent_logdisk_id, " +
                    "        t_res_logical_disk.capacity, " +
                    "        t_res_logical_disk.overhead, " +
                    "        ((case when (t_res_logical_disk.capacity > 0) then t_res_logical_disk.capacity else 0 end) + " +
                    "         (case when (t_res_logical_disk.overhead > 0) then t_res_logical_disk.overhead else 0 end))*512 " + 
                    " from t_res_logical_disk t_res_logical_disk, " +
                    "      t_res_share t_res_share, " +
                    "      t_res_host t_res_host " +
                    " where t_res_share.resource_id = t_res_logical_disk.logical_disk_id " +
                    "        and t_res_share.resource_type = " + LV +
                    "       and t_res_host.computer_id = t_res_share.computer_id " +
                    "	  and t_res_host.os_type not in " + SONAS +
                    "       and (t_res_host.detectable <> 0" +
                    "             or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +
                    "        and t_res_logical_disk.logical_disk_id not in " +
                    "            (select logical_disk_id from t_res_chunk) " +
                    "        and t_res_logical_disk.logical_disk_id not in " +
                    "           (select parent_logdisk_id from t_res_logical_disk where " +
                    "            parent_logdisk_id > 0 group by parent_logdisk_id) ";

    /**
     * Returns rows of parent volume, child volume, the child's chunk disk, and the parent's
     * capacity and overhead. Only parents with no file system on them are included. The share and
     * host filters apply to the child, because the child is the resource shared to the computer.
     */
    private static final String PARENT_LV_MAP = " select parent_logical_disk.logical_disk_id, " +
                    "      child_logical_disk.logical_disk_id, " +
                    "      t_res_chunk.disk_id, " +
                    "      parent_logical_disk.capacity, " +
                    "      parent_logical_disk.overhead " +
                    " from t_res_logical_disk parent_logical_disk, " +
                    "      t_res_logical_disk child_logical_disk, " +
                    "      t_res_chunk t_res_chunk, " + 
                    "      t_res_share t_res_share, " +
                    "      t_res_host t_res_host " +
                    " where child_logical_disk.parent_logdisk_id > 0 " +
                    "      and parent_logical_disk.logical_disk_id = child_logical_disk.parent_logdisk_id " + 
                    "      and t_res_chunk.logical_disk_id = child_logical_disk.logical_disk_id " +
                    "      and t_res_share.resource_id = t_res_chunk.logical_disk_id " +
                    "      and t_res_share.resource_type = " + LV +
                    "     and t_res_host.computer_id = t_res_share.computer_id " +
                    "      and (t_res_host.detectable <> 0" +
                    "          or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +
                    "     and parent_logical_disk.logical_disk_id not in " +
                    "      (select logical_disk_id from t_res_filesystem where logical_disk_id > 0 group by logical_disk_id) ";

    /**
     * Supplies the same five columns, with -1 as the disk, for children that have no chunks. Host
     * os_type and detectability filters apply as in the other disk-less queries. It is unioned
     * after PARENT_LV_MAP.
     */
    private static final String NO_DISK_PARENT_LV_MAP = " select parent_logical_disk.logical_disk_id, " +
                    "      child_logical_disk.logical_disk_id, -1, " +
                    "      parent_logical_disk.capacity, " +
                    "      parent_logical_disk.overhead " +
                    " from t_res_logical_disk parent_logical_disk, " +
                    "      t_res_logical_disk child_logical_disk, " +
                    "      t_res_share t_res_share, " +
                    "      t_res_host t_res_host " +
                    " where child_logical_disk.parent_logdisk_id > 0 " +
                    "      and parent_logical_disk.logical_disk_id = child_logical_disk.parent_logdisk_id " +
                    "      and t_res_share.resource_id = child_logical_disk.logical_disk_id " +
                    "      and t_res_share.resource_type = " + LV +
                    "     and t_res_host.computer_id = t_res_share.computer_id " +
                    "	 and t_res_host.os_type not in " + SONAS +
                    "     and (t_res_host.detectable <> 0" +
                    "          or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +
                    "     and parent_logical_disk.logical_disk_id not in " +
                    "      (select logical_disk_id from t_res_filesystem where logical_disk_id > 0) " +
                    "      and child_logical_disk.logical_disk_id not in " +
                    "      (select logical_disk_id from t_res_chunk group by logical_disk_id) ";

    /**
     * Returns one row per file system and disk. Columns are filesystem_id, parent id, volume id,
     * chunk disk, mount point, file system capacity and free space, then capacity and overhead of
     * the holding volume (the parent's when parent_logdisk_id > 0). The final condition joins
     * either a top-level volume the file system sits on directly, or the children of the volume it
     * sits on. Shares whose removed_time year is after 1970 are dropped.
     */
    private static final String FILESYSTEM_MAP = " select t_res_filesystem.filesystem_id, " +
                    "      t_res_logical_disk.parent_logdisk_id, " +
                    "      t_res_logical_disk.logical_disk_id, " +
                    "      t_res_chunk.disk_id, " +
                    "      t_res_filesystem.mount_point, " +
                    "      t_res_filesystem.capacity, " +
                    "      t_res_filesystem.free_space, " +
                    "      case when (t_res_logical_disk.parent_logdisk_id > 0) " +
                    "           then (select pld.capacity from t_res_logical_disk pld where " +
                    "                  pld.logical_disk_id = t_res_logical_disk.parent_logdisk_id) " +
                    "           else t_res_logical_disk.capacity end, " +
                    "      case when (t_res_logical_disk.parent_logdisk_id > 0) " +
                    "           then (select pld.overhead from t_res_logical_disk pld where " +
                    "                  pld.logical_disk_id = t_res_logical_disk.parent_logdisk_id) " +
                    "           else t_res_logical_disk.overhead end " +
                    " from t_res_filesystem t_res_filesystem, " +
                    "      t_res_logical_disk t_res_logical_disk, " +
                    "      t_res_chunk t_res_chunk, " +
                    "      t_res_share t_res_share, " +
                    "      t_res_host t_res_host " +
                    " where t_res_filesystem.logical_disk_id > 0 " +
                    "     and t_res_chunk.logical_disk_id = t_res_logical_disk.logical_disk_id " +
                    "      and t_res_share.resource_id = t_res_filesystem.filesystem_id " +
                    "      and t_res_share.resource_type = " + FS +
                    "     and year(t_res_share.removed_time) <= 1970" +
                    "      and t_res_host.computer_id = t_res_share.computer_id " +
                    "      and (t_res_host.detectable <> 0" +
                    "          or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +
                    "     and ((t_res_logical_disk.logical_disk_id = t_res_filesystem.logical_disk_id " +
                    "            and t_res_logical_disk.parent_logdisk_id <= 0) " +
                    "          or (t_res_logical_disk.parent_logdisk_id = t_res_filesystem.logical_disk_id " +
                    "              and t_res_logical_disk.parent_logdisk_id > 0)) " +
                    " group by " +
                    "      t_res_filesystem.filesystem_id, t_res_logical_disk.parent_logdisk_id, " +
                    "      t_res_logical_disk.logical_disk_id, t_res_chunk.disk_id, " +
                    "      t_res_filesystem.mount_point, t_res_filesystem.capacity, " +
                    "      t_res_filesystem.free_space, t_res_logical_disk.capacity, " +
                    "      t_res_logical_disk.overhead ";

    /**
     * Covers file systems with no logical volume (logical_disk_id <= 0). All ids are -1, and the
     * volume capacity and overhead columns become the file system's own capacity and 0.
     * createFSMap therefore sizes such a file system by its own capacity.
     */
    private static final String NO_LV_FS_MAP = " select t_res_filesystem.filesystem_id, " +
                    "        -1, -1, -1, " +
                    "        t_res_filesystem.mount_point, " +
                    "        t_res_filesystem.capacity, " +
                    "        t_res_filesystem.free_space, " +
                    "        t_res_filesystem.capacity, " +
                    "        0 " +
                    " from t_res_filesystem t_res_filesystem, " +
                    "      t_res_share t_res_share, " +
                    "      t_res_host t_res_host " +
                    " where t_res_filesystem.logical_disk_id <= 0 " +
                    "       and t_res_share.resource_id = t_res_filesystem.filesystem_id " +
                    "       and t_res_share.resource_type = " + " " + FS + "\t" +
                    "      and t_res_host.computer_id = t_res_share.computer_id " +
                    "	  and t_res_host.os_type not in " + SONAS +
                    "      and (t_res_host.detectable <> 0" +
                    "            or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +
                    "       and year(t_res_share.removed_time) <= 1970 ";

    /**
     * Starts with its own ' union ', which lets createFSMap append it directly after NO_LV_FS_MAP.
     * It covers file systems on volumes that have no chunks and are not parents, using -1 as the
     * disk. It makes the same parent-or-own capacity choice as FILESYSTEM_MAP.
     */
    private static final String NO_DISK_FSLV_MAP =  " union " +
                    " select t_res_filesystem.filesystem_id, " +
                    "        t_res_logical_disk.parent_logdisk_id, " +
                    "        t_res_logical_disk.logical_disk_id, -1, " +
                    "        t_res_filesystem.mount_point, " +
                    "        t_res_filesystem.capacity, " +
                    "        t_res_filesystem.free_space, " +
                    "        case when (t_res_logical_disk.parent_logdisk_id > 0) " +
                    "             then (select pld.capacity from t_res_logical_disk pld where " +
                    "                    pld.logical_disk_id = t_res_logical_disk.parent_logdisk_id) " +
                    "             else t_res_logical_disk.capacity end, " +
                    "        case when (t_res_logical_disk.parent_logdisk_id > 0) " +
                    "             then (select pld.overhead from t_res_logical_disk pld where " +
                    "                    pld.logical_disk_id = t_res_logical_disk.parent_logdisk_id) " +
                    "             else t_res_logical_disk.overhead end " +
                    " from t_res_filesystem t_res_filesystem, " +
                    "      t_res_logical_disk t_res_logical_disk, " +
                    "      t_res_share t_res_share, " +
                    "      t_res_host t_res_host " +
                    " where t_res_share.resource_id = t_res_filesystem.filesystem_id " +
                    "       and t_res_share.resource_type = " + FS +
                    "      and year(t_res_share.removed_time) <= 1970" +
                    "       and t_res_host.computer_id = t_res_share.computer_id " +
                    "	  and t_res_host.os_type not in " + SONAS +
                    "      and (t_res_host.detectable <> 0" +
                    "            or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +
                    "       and t_res_logical_disk.logical_disk_id not in " +
                    "           (select logical_disk_id from t_res_chunk) " +
                    "       and t_res_logical_disk.logical_disk_id not in " +
                    "          (select parent_logdisk_id from t_res_logical_disk where " +
                    "           parent_logdisk_id > 0) " +
                    "       and ((t_res_logical_disk.logical_disk_id = t_res_filesystem.logical_disk_id " +
                    "             and t_res_logical_disk.parent_logdisk_id <= 0) " +
                    "            or (t_res_logical_disk.parent_logdisk_id = t_res_filesystem.logical_disk_id " +
                    "                and t_res_logical_disk.parent_logdisk_id > 0)) ";

    /**
     * Returns one row per VM disk device seen on the VM's host. Columns are device id, the
     * hypervisor file system and mount point holding the disk file, file id and path, hypervisor
     * id and host name, the hypervisor's physical volume, then capacity and free space. Capacity
     * prefers a positive history value, then a positive t_res_physical_volume capacity, else 0.
     * The adapter number is matched against controller instance number minus the host's smallest
     * type 0 instance number. The second half reaches the host through node_hosted_id.
     */
    private static final String VMDISK_MAP = " select da.device_id, " +
                     " case when vmd.vmware_file_id > 0 " +
                     "      then (select filesystem_id from t_res_vmware_file where vmware_file_id = vmd.vmware_file_id) " + 
                     "      else 0 end as filesystem_id, " +
                     " case when vmd.vmware_file_id > 0 " +
                     "      then (select fs.mount_point from t_res_vmware_file vmf, t_res_filesystem fs " +
                     "            where vmf.filesystem_id = fs.filesystem_id and vmf.vmware_file_id = vmd.vmware_file_id) " +
                     "      else null end as mount_point, " +
                     " vmd.vmware_file_id, " +
                     " case when vmd.vmware_file_id > 0 " +
                     "      then (select path from t_res_vmware_file where vmware_file_id = vmd.vmware_file_id) " +
                     "      else null end as file_name, " +
                     " vm.hypervisor_id, " +
                     " case when vm.hypervisor_id > 0 " +
                     "      then (select host_name from t_res_host where computer_id = vm.hypervisor_id) " +
                     "      else null end as host_name, " +
                     " vmd.physical_volume_id, " +
                     " case when (select capacity from t_stat_disk_hist where statistic_type = " + MOST_RECENT + 
                     "            and vmd.physical_volume_id = disk_id and disk_id > 0) > 0 " +
                     "      then (select capacity from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
                     "            and vmd.physical_volume_id = disk_id and disk_id > 0) " +
                     "      else case when (select capacity from t_res_physical_volume where " +
                     "                      vmd.physical_volume_id = physical_volume_id and physical_volume_id > 0) > 0 " +
                     "                then (select capacity from t_res_physical_volume where " +
                     "                      vmd.physical_volume_id = physical_volume_id and physical_volume_id > 0) " +
                     "                else 0 end end as capacity, " +
                     " case when (select free_space from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
                     "            and vmd.physical_volume_id = disk_id and disk_id > 0) > 0 " +
                     "      then (select free_space from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
                     "            and vmd.physical_volume_id = disk_id and disk_id > 0) " +
                     "      else 0 end as free_space " +
                     " from t_res_dev_access da, " +
                     "      t_res_controller ctlr, " +
                     "      t_res_vmware_vm vm, " +
                     "      t_res_vmware_vmdisk vmd " +
                     " where vmd.scsi_adapter_no = " +
                     "       ctlr.instance_number - (select min(c.instance_number) from t_res_controller c " +
                     "                               where c.controller_type = 0 and c.computer_id = vm.host_id) " +
                     "       and ctlr.controller_id = da.controller_id " +
                     "       and ctlr.computer_id = vm.host_id " +
                     "       and vmd.scsi_target = da.target " +
                     "       and vm.host_id > 0 " +
                     "       and vm.vm_id = vmd.vm_id " +
                     " union " +
                     " select da.device_id, " +
                     " case when vmd.vmware_file_id > 0 " +
                     "      then (select filesystem_id from t_res_vmware_file where vmware_file_id = vmd.vmware_file_id) " +
                     "      else 0 end as filesystem_id, " +
                     " case when vmd.vmware_file_id > 0 " +
                     "      then (select fs.mount_point from t_res_vmware_file vmf, t_res_filesystem fs " +
                     "            where vmf.filesystem_id = fs.filesystem_id and vmf.vmware_file_id = vmd.vmware_file_id) " +
                     "      else null end as mount_point, " +
                     " vmd.vmware_file_id, " +
                     " case when vmd.vmware_file_id > 0 " +
                     "      then (select path from t_res_vmware_file where vmware_file_id = vmd.vmware_file_id) " +
                     "      else null end as file_name, " +
                     " vm.hypervisor_id, " +
                     " case when vm.hypervisor_id > 0 " +
                     "      then (select host_name from t_res_host where computer_id = vm.hypervisor_id) " +
                     "      else null end as host_name, " +
                     " vmd.physical_volume_id, " +
                     " case when (select capacity from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
                     "            and vmd.physical_volume_id = disk_id and disk_id > 0) > 0 " +
                     "      then (select capacity from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
                     "            and vmd.physical_volume_id = disk_id and disk_id > 0) " +
                     "      else case when (select capacity from t_res_physical_volume where " +
                     "                      vmd.physical_volume_id = physical_volume_id and physical_volume_id > 0) > 0 " +
                     "                then (select capacity from t_res_physical_volume where " +
                     "                      vmd.physical_volume_id = physical_volume_id and physical_volume_id > 0) " +
                     "                else 0 end end as capacity, " +
                     " case when (select free_space from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
                     "            and vmd.physical_volume_id = disk_id and disk_id > 0) > 0 " +
                     "      then (select free_space from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
                     "            and vmd.physical_volume_id = disk_id and disk_id > 0) " +
                     "      else 0 end as free_space " +
                     " from t_res_dev_access da, " +
                     "      t_res_controller ctlr, " +
                     "      t_stat_computer sc, " +
                     "      t_res_vmware_vm vm, " +
                     "      t_res_vmware_vmdisk vmd " +
                     " where vmd.scsi_adapter_no = " +
                     "       ctlr.instance_number - (select min(c.instance_number) from t_res_controller c " +
                     "                               where c.controller_type = 0 and c.computer_id = sc.computer_id) " +
                     "       and ctlr.controller_id = da.controller_id " +
                     "       and ctlr.computer_id = sc.computer_id " +
                     "       and sc.node_hosted_id = vm.host_id " +
                     "       and vmd.scsi_target = da.target " +
                     "       and vm.host_id > 0 " +
                     "       and vm.vm_id = vmd.vm_id ";

    /**
     * Lists, for each file system holding VMware files, the disks and details beneath it. Columns
     * are volume, parent, file system, mount point, disk, subsystem serial and type, disk serial,
     * a correlated flag, flags, a fibre_attached flag and vendor name. Controller type 15 joins
     * the fibre check only when Toggles.ISCSI_SUPPORT is on. Being a static final string, that
     * toggle is read once at class initialization. The later unions cover file systems without a
     * volume, returning -1 ids, null strings and flags 2.
     */
    private static final String VMFS_MAP = " select l.logical_disk_id, " +
                     " l.parent_logdisk_id, " +
                     " fs.filesystem_id, " +
                     " fs.mount_point, " +
                     " ch.disk_id, " +
                     " dev.subsystem_serial_number, " +
                     " dev.storage_system_type, " +
                     " dev.serial_number, " +
                     " case when dev.physical_volume_id in " +
                     "           (select physical_volume_id from t_res_view_ssluncmp group by physical_volume_id) " +
                     "      then 1 else 0 end correlated, " +
                     " dev.flags, " +
                     " case when (select da.device_id from t_res_dev_access da, t_res_controller ctlr where " +
                     "            da.device_id = dev.physical_volume_id and " +
                     "            da.controller_id = ctlr.controller_id and " +
                     "            (ctlr.controller_type = 5 or ctlr.controller_type = 6" + 
                     ((Toggles.ISCSI_SUPPORT.isToggleOn()) ? "             or ctlr.controller_type = 15" : "") +
                     "            ) group by da.device_id) is not null " +
                     "      then 1 else 0 end fibre_attached, " +
                     " (select vendor_name from t_res_vendor where vendor_id = dev.vendor_id group by vendor_name) " +
                     " from t_res_filesystem fs, t_res_logical_disk l, t_res_chunk ch, t_res_physical_volume dev, " +
                     "      t_res_share sh, t_res_host host " +    
                     " where fs.filesystem_id in (select filesystem_id from t_res_vmware_file group by filesystem_id) " +
                     "       and sh.resource_id = fs.filesystem_id " +
                     "       and (fs.logical_disk_id = l.parent_logdisk_id or fs.logical_disk_id = l.logical_disk_id) " +
                     "       and l.logical_disk_id = ch.logical_disk_id " +
                     "       and ch.disk_id = dev.physical_volume_id " +
                     "       and sh.resource_type =  " + FS +
                     "       and host.computer_id = sh.computer_id " + 
                     "       and (host.detectable <> 0 " +  
                     "       or host.computer_id in (select computer_id from t_stat_computer)) " + 
                     "       and year(sh.removed_time) <= 1970 " +
                     " group by l.logical_disk_id, l.parent_logdisk_id, fs.filesystem_id, fs.mount_point, ch.disk_id, " +
                     "          dev.subsystem_serial_number, dev.storage_system_type, dev.serial_number, dev.physical_volume_id, " +
                     "          dev.flags, dev.vendor_id " +
                     " union " +
                     " select -1, -1, fs.filesystem_id, " +
                     " fs.mount_point, -1, CAST(NULL AS CHARACTER), -1, CAST(NULL AS CHARACTER), 0, 2" + 
                     ", 0, CAST(NULL AS CHARACTER) " +
                     " from t_res_filesystem fs, t_res_share sh, t_res_host host " +  
                     " where fs.filesystem_id in (select filesystem_id from t_res_vmware_file) " +
                     "       and fs.logical_disk_id <= 0 " +
                     "       and sh.resource_id = fs.filesystem_id " +
                     "       and sh.resource_type =  " + FS +
                     "       and host.computer_id = sh.computer_id " + 
                     "       and (host.detectable <> 0 " + 
                     "       or host.computer_id in (select computer_id from t_stat_computer)) " +
                     "       and year(sh.removed_time) <= 1970 " + 
                     " group by fs.filesystem_id, fs.mount_point " +
                     " union " + 
                     " select l.logical_disk_id, " +
                     " l.parent_logdisk_id, " +
                     " fs.filesystem_id, " +
                     " fs.mount_point, -1, CAST(NULL AS CHARACTER), -1, CAST(NULL AS CHARACTER), 0, 2" +
                     ", 0, CAST(NULL AS CHARACTER) " +
                     " from t_res_filesystem fs, t_res_share sh, t_res_host host, t_res_logical_disk l " +    
                     " where fs.filesystem_id in (select filesystem_id from t_res_vmware_file) " +
                     "       and fs.logical_disk_id <= 0 " +
                     "       and sh.resource_id = fs.filesystem_id " +
                     "       and sh.resource_type =  " + FS +
                     "       and host.computer_id = sh.computer_id " + 
                     "       and (host.detectable <> 0 " + 
                     "       or host.computer_id in (select computer_id from t_stat_computer)) " +
                     "       and year(sh.removed_time) <= 1970 " + 
                     "       and l.logical_disk_id not in " +
                     "          (select logical_disk_id from t_res_chunk group by logical_disk_id) " +    
                     "       and l.logical_disk_id not in " +
                     "          (select parent_logdisk_id from t_res_logical_disk where " +
                     "           parent_logdisk_id > 0 group by parent_logdisk_id) " +
                     "       and ((l.logical_disk_id = fs.logical_disk_id and l.parent_logdisk_id <= 0) " +
                     "            or (l.parent_logdisk_id = l.logical_disk_id and l.parent_logdisk_id > 0)) " +
                     " group by l.logical_disk_id, l.parent_logdisk_id, fs.filesystem_id, fs.mount_point ";

    /**
     * Returns disk, volume, parent volume and the file system on that volume or its parent. The
     * first half covers volumes shared to computers with is_vm > 0; the second covers computers
     * hosted on a node with is_vm > 0. The file system subquery is restricted to the same computer
     * as the share.
     */
    private static final String VMLV_MAP = " select ch.disk_id, " +
                     " ch.logical_disk_id, " +
                     " (select ld.parent_logdisk_id from t_res_logical_disk ld where ch.logical_disk_id = ld.logical_disk_id), " +
                     " (select filesystem_id from t_res_filesystem fs, t_res_logical_disk ld where ch.logical_disk_id = ld.logical_disk_id " +    
                     "   and (fs.logical_disk_id = ld.logical_disk_id or (fs.logical_disk_id = ld.parent_logdisk_id " +
                     "  and fs.logical_disk_id > 0)) " +
                     "  and fs.computer_id = sh.computer_id) " +
                     " from t_res_chunk ch, t_res_share sh, t_stat_computer sc " +
                     " where ch.logical_disk_id = sh.resource_id " +
                     " and sh.resource_type = " + LV + 
                     " and sh.computer_id = sc.computer_id " +
                     " and sc.is_vm > 0 " +
                     " and ch.disk_id > 0 " +
                     " group by ch.disk_id, ch.logical_disk_id, sh.computer_id " +
                     " union " +
                     "select ch.disk_id, " +
                     " ch.logical_disk_id, " +
                     " (select ld.parent_logdisk_id from t_res_logical_disk ld where ch.logical_disk_id = ld.logical_disk_id), " +
                     " (select filesystem_id from t_res_filesystem fs, t_res_logical_disk ld where ch.logical_disk_id = ld.logical_disk_id " +    
                     "   and (fs.logical_disk_id = ld.logical_disk_id or (fs.logical_disk_id = ld.parent_logdisk_id " +
                     "  and fs.logical_disk_id > 0)) " +
                     "  and fs.computer_id = sh.computer_id) " +
                     " from t_res_chunk ch, t_res_share sh, t_stat_computer sc, t_stat_computer sc_node " +
                     " where ch.logical_disk_id = sh.resource_id " +
                     " and sh.resource_type = " + LV + 
                     " and sh.computer_id = sc.computer_id " +
                     " and sc_node.computer_id = sc.node_hosted_id " +
                     " and sc_node.is_vm > 0 " +
                     " and ch.disk_id > 0 " +
                     " group by ch.disk_id, ch.logical_disk_id, sh.computer_id ";

    /**
     * Lists the volumes on one disk (first placeholder) shared to one computer (second), with each
     * volume's parent id and its chunk_size*unit_size summed. resetSpace binds the disk first and
     * the computer second.
     */
    private static final String DISK_TO_LV = " select ch.logical_disk_id, " +
                    " (select ld.parent_logdisk_id from t_res_logical_disk ld where ch.logical_disk_id = ld.logical_disk_id), " +
                    " sum(ch.chunk_size*ch.unit_size) " +
                    " from t_res_chunk ch, t_res_share sh " +
                    " where ch.disk_id = ? " +
                    " and ch.logical_disk_id = sh.resource_id " +
                    " and sh.resource_type = " + LV + " and sh.computer_id = ? " +
                    " group by ch.logical_disk_id ";

    //----------------------------------------------------------------------
    public RptStorageSpaceUtil(Connection pDBC)
    {
        super(pDBC);
        tableName = "t_res_storage_subsystem+";
    }

    //----------------------------------------------------------------------
    public HashMap createFSLVMap(HashMap pvlvMap)
        throws GeneralException
    {
        // Groups pv-lv entries under the generatefslvIdentifier key, which is the parent volume if
        // any, else the volume, else the file system. It totals their space, giving one entry per
        // file system or top volume across all its disks. A null input gives null; an empty map
        // gives an empty map.
        if(pvlvMap == null)
            return null;

        HashMap fslvMap = new HashMap();
        // Note: 
        // Since each LV can be on multiple PV, there can be more than one fslv info for those PVs.
        int i = 0;

        // The loop runs size() times and advances the values iterator once per pass, so each entry
        // is visited once. The totals are new objects and the input entries are not changed.
        Collection fslvCollection = pvlvMap.values();
        Iterator fslvIterator = fslvCollection.iterator();

        for(i = 0; i < pvlvMap.size(); i++)
        {
            LogicalVolumeInfo lvInfo;
            LogicalVolumeInfo fslvInfo;

            lvInfo = (LogicalVolumeInfo)fslvIterator.next();
            MutableInteger fslvId = generatefslvIdentifier(lvInfo); 

            // The first entry for a key seeds a fresh total through setTotal, and later ones are
            // added with accumulateTotal. Both take only positive figures, so -1 markers never
            // lower a total.
            fslvInfo = (LogicalVolumeInfo)fslvMap.get(fslvId);
            if(fslvInfo == null)
            {
                fslvInfo = new LogicalVolumeInfo();
                setTotal(fslvInfo, lvInfo);
                fslvMap.put(fslvId, fslvInfo);
            }
            else
                accumulateTotal(fslvInfo, lvInfo);
        }

        return fslvMap;
    }

    //----------------------------------------------------------------------
    public HashMap createDiskMap(HashMap pvlvMap)
        throws GeneralException
    {
        // Groups entries the same way as createFSLVMap but keys them by physical volume ID, giving
        // per-disk totals of the space each share places on that disk. Disk-less shares all carry
        // -1 as their disk and are totalled under the key built from -1.
        if(pvlvMap == null)
            return null;

        HashMap diskMap = new HashMap();
        // Note: 
        // Since each LV can be on multiple PV, there can be more than one distribution of allocated space by PV.
        // lvSpace should not be counted multiple times.

        int i = 0;

        Collection pvlvCollection = pvlvMap.values();
        Iterator pvlvIterator = pvlvCollection.iterator();

        for(i = 0; i < pvlvMap.size(); i++)
        {
            LogicalVolumeInfo lvInfo;
            LogicalVolumeInfo pvlvInfo;

            lvInfo = (LogicalVolumeInfo)pvlvIterator.next();
            MutableInteger pvID = new MutableInteger(lvInfo.lvPhysicalVolumeID);
            pvlvInfo = (LogicalVolumeInfo)diskMap.get(pvID);
            if(pvlvInfo == null)
            {
                pvlvInfo = new LogicalVolumeInfo();
                setTotal(pvlvInfo, lvInfo);
                diskMap.put(pvID, pvlvInfo);
            }
            else
                accumulateTotal(pvlvInfo, lvInfo);
        }

        return diskMap;
    }


    //----------------------------------------------------------------------
    private void resetSpace(RespStorageSpace spaceReset, HashMap pvlvMap)
        throws GeneralException
    {
        // Rebuilds a report row's volume fields from only the volumes this disk carries for this
        // computer. calculateDiskSpace calls it when the file system consumed space exceeds the
        // used part of the disk. A null row does nothing.
        if(spaceReset == null)
            return;

        long lvSpace = 0;
        long lvConsumedSpace = 0;
        long lvAvailableSpace = 0;
        long lvUnavailableSpace = 0;
        long lvAllocatedSpace = 0;

        PreparedStatement resetSpaceStmt = null;
        ResultSet resetSpaceResultSet = null;
        StringBuffer buf = new StringBuffer(1000);
        buf.append(DISK_TO_LV);
        String sqlText = buf.toString();

        try
        {
            // Placeholders are bound disk first and computer second, matching the order in
            // DISK_TO_LV.
            resetSpaceStmt = dbc.prepareStatement(sqlText);
            resetSpaceStmt.setInt(1, spaceReset.rssPhysicalVolumeID);
            resetSpaceStmt.setInt(2, spaceReset.rssComputerID);
            resetSpaceResultSet = resetSpaceStmt.executeQuery();

            while(resetSpaceResultSet.next())
            {
                LogicalVolumeInfo lvInfo;
                lvInfo = new LogicalVolumeInfo();
                lvInfo.lvLogicalVolumeID = resetSpaceResultSet.getInt(1);
                lvInfo.lvParentLogicalVolumeID = resetSpaceResultSet.getInt(2);

                long allocatedSpace = resetSpaceResultSet.getLong(3);
                // The result row supplies the volume and parent IDs, and the disk comes from the
                // report row. This lets generatepvlvIdentifier rebuild the same disk-volume-parent
                // key that createPvLvMap stored.
                lvInfo.lvPhysicalVolumeID = spaceReset.rssPhysicalVolumeID;

                String pvlvID = generatepvlvIdentifier(lvInfo);
                // Only volumes that have a pv-lv entry are summed. A volume found on the disk but
                // missing from pvlvMap adds neither its space nor its allocated bytes.
                lvInfo = (LogicalVolumeInfo)pvlvMap.get(pvlvID);
                if(lvInfo != null)
                {
                    lvSpace += lvInfo.lvSpace; 
                    lvConsumedSpace += lvInfo.lvConsumedSpace; 
                    lvAvailableSpace += lvInfo.lvAvailableSpace; 
                    lvUnavailableSpace += lvInfo.lvUnavailableSpace; 
                    lvAllocatedSpace += allocatedSpace;
                }

            }
        }
        catch (SQLException e)
        {
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            // Cleanup Goes Here
            try
            {
                if (resetSpaceStmt != null)
                    resetSpaceStmt.close();
                if (resetSpaceResultSet != null)
                    resetSpaceResultSet.close();
            }
            catch (SQLException sqle) {}
        }

        // The sums replace the row's volume fields outright. If no volume matched, all four fields
        // become 0.
        spaceReset.rssLVSpace = lvSpace;
        spaceReset.rssFSLVConsumedSpace  = lvConsumedSpace;
        spaceReset.rssFSLVAvailableSpace = lvAvailableSpace;
        spaceReset.rssLVUnavailableSpace = lvUnavailableSpace;

        // Example: a disk of 1000 whose volumes allocate 1200 becomes a disk of 1200 with 0
        // available. With 700 allocated, the disk stays at 1000 and available becomes 300.
        if(spaceReset.rssDiskSpace < lvAllocatedSpace)
        {
            spaceReset.rssDiskSpace = lvAllocatedSpace;
            spaceReset.rssDiskAvailableSpace = 0;
        }
        else
            spaceReset.rssDiskAvailableSpace = spaceReset.rssDiskSpace - lvAllocatedSpace;
    }

    //----------------------------------------------------------------------
    public void calculateDiskSpace(RespStorageSpace structure, HashMap pvlvMap, boolean recursive)
        throws GeneralException
    { 
        // Reconciles a report row's disk figures with the volume and file system figures already
        // on it. It sets disk available space, disk consumed space, volume unavailable space and
        // the overallocated flag. A null row does nothing.
        if(structure == null)
            return;

        // A disk with no positive size sets all four disk-side fields to -1, the value the
        // accumulate and update helpers skip.
        if((structure.rssDiskSpace <= 0))
        {
            structure.rssDiskSpace = -1;
            structure.rssDiskAvailableSpace = -1;
            structure.rssDiskConsumedSpace = -1;
            structure.rssLVUnavailableSpace = -1;
        }
        else
        {
            if(structure.rssDiskAvailableSpace < 0)
                structure.rssDiskAvailableSpace = 0;

            // consumeableSpace is what the volumes or file systems report as usable (consumed plus
            // available); diskConsumedSpace is what the disk reports as used. Example: disk 1000,
            // disk available 400, LV 800, FSLV consumed 400 and available 100 give 500 and 600.
            // Since LV 800 > 600 and 500 <= 600, unavailable becomes 100, disk available becomes
            // 500, and disk consumed becomes 1000-500-100 = 400.
            long consumeableSpace = structure.rssFSLVConsumedSpace + structure.rssFSLVAvailableSpace;
            long diskConsumedSpace = structure.rssDiskSpace - structure.rssDiskAvailableSpace;

            // Only a volume larger than the disk's used part requires correcting the disk's own
            // available figure. Otherwise the file system free space is simply added to the disk
            // free space.
            if(structure.rssLVSpace > diskConsumedSpace)
            {
                if(consumeableSpace > diskConsumedSpace)
                {
                    // Usable space exceeds the used part, so the disk is first treated as fully
                    // used, and only the part beyond the volume size stays available. Example:
                    // disk 1000 with LV 800 gives available 200 and used 800; LV 1200 gives
                    // available 0 and used 1000.
                    diskConsumedSpace = structure.rssDiskSpace;
                    if(structure.rssLVSpace > diskConsumedSpace)
                        structure.rssDiskAvailableSpace = 0;
                    else
                        structure.rssDiskAvailableSpace = diskConsumedSpace - structure.rssLVSpace;
                    diskConsumedSpace = structure.rssDiskSpace - structure.rssDiskAvailableSpace;

                    // If usable space still exceeds what the disk holds after that correction, the
                    // row is marked overallocated.
                    if(consumeableSpace > diskConsumedSpace)
                    {
                        // overallocated
                        structure.rssIsOverallocated = true;

                        if(structure.rssFSLVConsumedSpace > diskConsumedSpace)
                        {
                            // The recursive flag limits the rebuild through resetSpace to a single
                            // pass per row. If consumed space still exceeds the used part on the
                            // second pass, the else branch below settles the figures.
                            if(!recursive)
                            {
                                resetSpace(structure, pvlvMap);
                                // if after we reset resource to its own allocated space,     
                                // calculate again!
                                calculateDiskSpace(structure, pvlvMap, true);
                            }
                            else
                            {
                                // On the second pass nothing is left available on the volume side.
                                // The disk keeps as free only what it holds beyond the consumed
                                // space, or 0 when consumed exceeds the whole disk. Example: disk
                                // 1000 with consumed 700 leaves disk available 300.
                                if(structure.rssFSLVConsumedSpace > structure.rssDiskSpace)
                                {
                                    structure.rssLVUnavailableSpace = 0;
                                    structure.rssFSLVAvailableSpace = 0;
                                    structure.rssDiskAvailableSpace = 0;
                                }
                                else
                                {
                                    structure.rssLVUnavailableSpace = 0;
                                    structure.rssFSLVAvailableSpace = 0;
                                    structure.rssDiskAvailableSpace = structure.rssDiskSpace - structure.rssFSLVConsumedSpace;
                                }
                            }
                        }
                        else  
                        {
                            // Consumed space fits inside the used part, so file system available
                            // space is capped at the gap and added to disk free space. Example:
                            // used 1000 and consumed 900 give FSLV available 100.
                            structure.rssLVUnavailableSpace = 0;
                            structure.rssFSLVAvailableSpace = diskConsumedSpace - structure.rssFSLVConsumedSpace;
                            structure.rssDiskAvailableSpace += structure.rssFSLVAvailableSpace;
                        }
                    }
                    else
                    {
                        // Usable space fits after the correction, so the unused part of the used
                        // disk is counted as unavailable.
                        structure.rssLVUnavailableSpace = diskConsumedSpace - consumeableSpace;
                        structure.rssDiskAvailableSpace += structure.rssFSLVAvailableSpace;
                    }
                }
                else
                {
                    structure.rssLVUnavailableSpace = diskConsumedSpace - consumeableSpace;
                    structure.rssDiskAvailableSpace += structure.rssFSLVAvailableSpace;
                }
            }
            else
                structure.rssDiskAvailableSpace += structure.rssFSLVAvailableSpace;

            // Consumed is what remains of the disk after free and unavailable space. After a
            // recursive pass, this line runs again in the outer call on the same values and gives
            // the same result.
            structure.rssDiskConsumedSpace = structure.rssDiskSpace - 
                                   structure.rssDiskAvailableSpace -
                                   structure.rssLVUnavailableSpace;
        }
    }

    //----------------------------------------------------------------------
    public void calculatefilesystemSpace(LogicalVolumeInfo fsInfo)
        throws GeneralException
    { 
        // Lets a file system's own size and free space override the volume-derived figures of a
        // file system total. It then resets the remainder fields so distribution starts from these
        // values. Totals whose file system size is unknown (-1) keep the volume figures. A null
        // entry does nothing.
        if(fsInfo == null)
            return;

        if(fsInfo.lvFSSpace > 0)
        {
            if(fsInfo.lvFSAvailableSpace < 0)
                fsInfo.lvFSAvailableSpace = 0;
            // Example: volume 1000 and file system 1200 with 300 free give space 1200, available
            // 300, consumed 900. For the else branch, volume 1000 and file system 800 with 300
            // free give unavailable 200, available 300, consumed 500.
            if(fsInfo.lvFSSpace > fsInfo.lvSpace)
            {
                fsInfo.lvSpace = fsInfo.lvFSSpace;
                fsInfo.lvAvailableSpace = fsInfo.lvFSAvailableSpace;
                fsInfo.lvUnavailableSpace = 0;
                fsInfo.lvConsumedSpace = fsInfo.lvSpace - fsInfo.lvAvailableSpace;
            }
            else
            {
                fsInfo.lvUnavailableSpace = fsInfo.lvSpace - fsInfo.lvFSSpace;
                fsInfo.lvAvailableSpace = fsInfo.lvFSAvailableSpace;
                fsInfo.lvConsumedSpace = fsInfo.lvSpace - fsInfo.lvAvailableSpace - fsInfo.lvUnavailableSpace;
            }
        }

        resetRemainingSpace(fsInfo);
    }

    //----------------------------------------------------------------------
    public void calculatelvSpace(LogicalVolumeInfo lvInfo)
    {
        // Reconciles a size with the bytes allocated on disks, taking the larger as the space.
        // Extra allocation is added to unavailable space; a smaller allocation sets a floor on
        // unavailable. Example: size 1000 (capacity 900, overhead 100) with 1200 allocated gives
        // space 1200, unavailable 300, consumed 900. The same size with 800 allocated gives
        // unavailable 200 and consumed 800.
        long logicalSpace = lvInfo.lvSpace; // consumed + unavailable

        if(lvInfo.lvAllocatedSpace > logicalSpace)
        {
            lvInfo.lvSpace = lvInfo.lvAllocatedSpace;
            lvInfo.lvUnavailableSpace += (lvInfo.lvAllocatedSpace - logicalSpace);
        }
        else
        {
            lvInfo.lvSpace = lvInfo.lvSpace;
            long overhead = lvInfo.lvSpace - lvInfo.lvAllocatedSpace;
            if(lvInfo.lvUnavailableSpace < overhead)
                lvInfo.lvUnavailableSpace = overhead;
        }
        // This method always zeroes available space; for file systems, calculatefilesystemSpace,
        // called next in createFSMap, may then set it. If unavailable exceeds the space, consumed
        // would go negative, so instead the whole space becomes unavailable.
        lvInfo.lvAvailableSpace = 0;
        lvInfo.lvConsumedSpace = lvInfo.lvSpace - lvInfo.lvUnavailableSpace;
        if(lvInfo.lvConsumedSpace < 0)
        {
            lvInfo.lvUnavailableSpace = lvInfo.lvSpace;
            lvInfo.lvConsumedSpace = 0;
        }
        // Sets the remainder counters to the final figures before distributepvlvMap splits them.
        resetRemainingSpace(lvInfo);
    }
    //---------------------------------------------------------------------
    // Builds the map of physical volume / logical volume pairs with the space
    // each logical volume takes on each of its disks.
    public HashMap createPvLvMap(GuiReportReq req)
        throws GeneralException
    {
        // Reads every volume row and chains the rows of one volume into a list through lvNext.
        // When the volume ID changes, it finalizes the previous volume: the summed allocation sets
        // its total, calculatelvSpace reconciles it, and distributepvlvMap splits it over the
        // list. Each share is then stored under its disk-volume-parent key.
        HashMap pvlvMap = new HashMap();
        LogicalVolumeInfo lvInfo = null;
        LogicalVolumeInfo pvlvInfo = null;
        LogicalVolumeInfo head = null; 

        // lastCompID remembers the first computer seen for the current volume. A row from a
        // different computer marks the volume shared and is skipped, so a volume shared to several
        // hosts is counted once.
        int lastlvID = -1;
        int lastCompID = -1;
        long totalAllocatedSpace = 0;        // note: lvInfo will not contain this.

        // Get All logical Volume Space information
        StringBuffer buf = new StringBuffer(1000);
        buf.append(LOGICAL_VOLUME_MAP);
        buf.append(LV_GROUP_MAP);

        buf.append(" union ");
        buf.append(NO_DISK_LV_MAP);

        // The ordering keeps each volume's rows together, and within them each computer's rows,
        // which the change-of-ID grouping below relies on. Column 7 is the allocated byte count.
        buf.append(" order by 1, 2, 3, 7 desc ");

        String sqlText = buf.toString();
        setSQLText(sqlText);

        try 
        { 
            staticStmt = createStatement();
            stmtPhase = 3;
            resultSet = staticStmt.executeQuery(sqlText);

            while (nextResult())
            {
                getPhase();
                // Columns are fetched without indexes in select-list order: volume, computer,
                // disk, parent, capacity, overhead, allocated.
                int lvID = getInt(resultSet);
                if(lvID != lastlvID)
                {
                    // start with a new lv
                    if(head != null)
                    {
                        // need to take care of the previous one first!
                        lvInfo.lvAllocatedSpace = totalAllocatedSpace;
                        calculatelvSpace(lvInfo);
                        // distribute lv info to pv and lv combination
                        pvlvMap = distributepvlvMap(head, lvInfo, pvlvMap, true);
                        updateRemainingSpace(lvInfo);
                    }
                    lvInfo = new LogicalVolumeInfo();
                    head = null;            // note: reset head id here, don't move operation to the end of whil loop!
                    totalAllocatedSpace = 0;
                    lastCompID = -1;        // note : reset and initialize lastCompID when with a new LV.
                }
                pvlvInfo = new LogicalVolumeInfo();
                pvlvInfo.lvLogicalVolumeID = lvID;
                lvInfo.lvLogicalVolumeID = lvID;
                int compID = getInt(resultSet);
                pvlvInfo.lvPhysicalVolumeID = getInt(resultSet);
                lvInfo.lvParentLogicalVolumeID = pvlvInfo.lvParentLogicalVolumeID = getInt(resultSet);
                // Capacity and overhead arrive unscaled and are multiplied by 512 here. Allocated
                // arrives already scaled, as chunk_size*unit_size or (capacity+overhead)*512.
                // Negative values are treated as 0.
                long logicalCapacity = getLong(resultSet)*512L;                     // capacity
                long logicalOverhead = getLong(resultSet)*512L;                     // overhead
                long allocatedSpace = getLong(resultSet);                           // allocated

                if(logicalCapacity < 0)
                    logicalCapacity = 0;
                if(logicalOverhead < 0)
                    logicalOverhead = 0;
                lvInfo.lvSpace = logicalCapacity + logicalOverhead;                  // lvInfo does not need to know the allocated space
                lvInfo.lvConsumedSpace = logicalCapacity;
                lvInfo.lvUnavailableSpace = logicalOverhead;
                lvInfo.lvAvailableSpace = 0;                                        // no available space found for disk at this time 

                // lastCompID is -1 on a volume's first row, so only a later row from another
                // computer takes this branch. The continue leaves head, lastCompID and lastlvID
                // unchanged.
                if((lastCompID >= 0) && (lastCompID != compID))
                {
                    // now in a shared situation, set the fslvInfo share flag!
                    lvInfo.lvShared = true;
                    continue;
                }
                // lvSizeOnDisk is the allocation already counted from this volume's disk rows, and
                // the branch applies to a disk-less row whose allocation equals the whole size.
                // Example: size 1000 with 600 already on disks gives this row 400. It gives 0 when
                // the disks already hold 1000 or more.
                if((pvlvInfo.lvPhysicalVolumeID <= 0) && (lvInfo.lvSizeOnDisk > 0) && (lvInfo.lvSpace == allocatedSpace))
                {
                    // disk-less row carrying the whole logical volume size:
                    // only the part not yet counted on disks is allocated here.
                    if(allocatedSpace > lvInfo.lvSizeOnDisk)
                    {
                        allocatedSpace = lvInfo.lvSpace - lvInfo.lvSizeOnDisk;
                    }
                    else
                    {
                        allocatedSpace = 0;
                    }
                }
                if(allocatedSpace < 0)
                    allocatedSpace = 0;
                totalAllocatedSpace += allocatedSpace;
                lvInfo.lvSizeOnDisk += allocatedSpace;

                pvlvInfo.lvAllocatedSpace = allocatedSpace;
                // Each row becomes a new node pushed onto the front, so the list runs in reverse
                // of row order.
                pvlvInfo.lvNext = head;
                head = pvlvInfo;
                lastCompID = compID;
                lastlvID = lvID;
            }
        }
        catch (SQLException e)
        {
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            closeResultSet();
            closeStaticStmt();
        } 
        // The last volume has no following change of ID, so it is finalized here. If no row was
        // read, head stays null and the returned map is empty.
        if(head != null)
        {
            lvInfo.lvAllocatedSpace = totalAllocatedSpace;
            calculatelvSpace(lvInfo);
            pvlvMap = distributepvlvMap(head, lvInfo, pvlvMap, true);
            updateRemainingSpace(lvInfo);
        }
        return pvlvMap;
    }

    //----------------------------------------------------------------------
    public HashMap createParentLVMap(GuiReportReq req, HashMap pvlvMap)
        throws GeneralException
    {
        // Splits each parent volume's size over the existing pv-lv entries of its children. Each
        // row builds the child's disk-volume-parent key and links that entry from pvlvMap into a
        // list. When the parent ID changes, the parent total is reconciled and distributed over
        // those entries with addpvlv false, updating them in place. This needs the map filled by
        // createPvLvMap; a null map becomes an empty one where no row finds an entry.
        if(pvlvMap == null)
            pvlvMap = new HashMap();

        // Get All parent logical Volume Space information
        StringBuffer buf = new StringBuffer(1000);
        buf.append(PARENT_LV_MAP);

        buf.append(" union ");
        buf.append(NO_DISK_PARENT_LV_MAP);

        // Sorting by parent keeps each parent's rows adjacent for the change-of-ID grouping.
        buf.append(" order by 1, 2, 3 ");

        String sqlText = buf.toString();
        LogicalVolumeInfo plvInfo = new LogicalVolumeInfo();
        LogicalVolumeInfo lvInfo = null;
        LogicalVolumeInfo head = null;
        setSQLText(sqlText);
        int lastplvID = -1;  
        int plvID = 0;

        long totalAllocatedSpace = 0;        // note: lvInfo will not contain this.
        try 
        {
            staticStmt = createStatement();
            stmtPhase = 3;
            resultSet = staticStmt.executeQuery(sqlText);

            while (nextResult())
            {
                getPhase();

                plvID = getInt(resultSet);
                int lvID = getInt(resultSet);

                if(plvID != lastplvID)
                {
                    // start with a new parent lv
                    if(head != null)
                    {
                        // need to take care of the previous one first!
                        plvInfo.lvAllocatedSpace = totalAllocatedSpace;
                        calculatelvSpace(plvInfo);
                        pvlvMap = distributepvlvMap(head, plvInfo, pvlvMap, false);
                        updateRemainingSpace(plvInfo);
                    }
                    totalAllocatedSpace = 0;                // note: reset total allocated space here
                    head = null;
                    plvInfo = new LogicalVolumeInfo();
                }
                int pvID = getInt(resultSet);
                // The row's child ID, disk and parent are set on plvInfo only to build the lookup
                // key. The same object also serves as the parent total, and distributeSpace reads
                // no IDs from it.
                plvInfo.lvLogicalVolumeID = lvID;
                plvInfo.lvPhysicalVolumeID = pvID;
                plvInfo.lvParentLogicalVolumeID = plvID;
                // Parent capacity and overhead are scaled by 512, clamped at 0 and summed as the
                // parent size. Every row of a parent repeats these values, so later rows overwrite
                // them with the same numbers.
                plvInfo.lvConsumedSpace = getLong(resultSet)*512L;
                plvInfo.lvUnavailableSpace = getLong(resultSet)*512L;
                plvInfo.lvAvailableSpace = 0;

                if(plvInfo.lvConsumedSpace < 0)
                    plvInfo.lvConsumedSpace = 0;
                if(plvInfo.lvUnavailableSpace < 0)
                    plvInfo.lvUnavailableSpace = 0; 
                plvInfo.lvSpace = plvInfo.lvConsumedSpace + plvInfo.lvUnavailableSpace;
                String pvlvID = generatepvlvIdentifier(plvInfo);
                lvInfo = (LogicalVolumeInfo)pvlvMap.get(pvlvID);
                if(lvInfo != null)
                {
                    // Any lvNext left over from createPvLvMap's list is replaced by the current
                    // head, so only this parent's children are chained.
                    lvInfo.lvNext = null;

                    // Only positive allocations add to the parent total. Entries missing from the
                    // map add nothing and are not chained.
                    if(lvInfo.lvAllocatedSpace > 0)
                        totalAllocatedSpace += lvInfo.lvAllocatedSpace;

                    lvInfo.lvNext = head;
                    head = lvInfo;
                }
                lastplvID = plvID;

            }
        }
        catch (SQLException e)
        {
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            closeResultSet();
            closeStaticStmt();
        } 
        // Finalizes the last parent, since the loop only finalizes on a change of ID.
        if(head != null)
        {
            plvInfo.lvAllocatedSpace = totalAllocatedSpace;
            calculatelvSpace(plvInfo);
            pvlvMap = distributepvlvMap(head, plvInfo, pvlvMap, false);
            updateRemainingSpace(plvInfo);
        }
        return pvlvMap;
    }

    //----------------------------------------------------------------------
    public HashMap createFSMap(GuiReportReq req, HashMap pvlvMap)
        throws GeneralException
    {
        // Splits each file system's reconciled size over the pv-lv entries beneath it, grouping
        // rows by file system ID. Each row's key finds the existing entry for that disk and
        // volume. If none exists, a new entry is created, keyed by disk, -1 and the file system
        // ID, and added to pvlvMap. On a change of ID, the total passes through calculatelvSpace,
        // then calculatefilesystemSpace, then distributepvlvMap.
        if(pvlvMap == null)
            pvlvMap = new HashMap();

        // Get All file system Space information
        StringBuffer buf = new StringBuffer(1000);
        buf.append(FILESYSTEM_MAP);

        buf.append(" union ");
        buf.append(NO_LV_FS_MAP);

        // NO_DISK_FSLV_MAP begins with its own union, so no separator is appended before it.
        buf.append(NO_DISK_FSLV_MAP);

        // Rows are sorted by file system, then parent, then volume descending, which keeps each
        // file system's rows adjacent.
        buf.append(" order by 1, 2, 3 desc ");
       
        String sqlText = buf.toString();
        LogicalVolumeInfo fsInfo = new LogicalVolumeInfo();
        LogicalVolumeInfo lvInfo = null;
        LogicalVolumeInfo head = null;
        setSQLText(sqlText);
        int lastfsID = -1;  
        int fsID = 0;

        long totalAllocatedSpace = 0;        // note: lvInfo will not contain this.
        try 
        {
            staticStmt = createStatement();
            stmtPhase = 3;
            resultSet = staticStmt.executeQuery(sqlText);

            while (nextResult())
            {
                getPhase();

                fsID = getInt(resultSet);

                if(fsID != lastfsID)
                {
                    // start with a new file system
                    if(head != null)
                    {
                        // need to take care of the previous one first!
                        fsInfo.lvAllocatedSpace = totalAllocatedSpace;
                        calculatelvSpace(fsInfo);
                        calculatefilesystemSpace(fsInfo);
                        pvlvMap = distributepvlvMap(head, fsInfo, pvlvMap, false);
                        updateRemainingSpace(fsInfo);
                    }
                    totalAllocatedSpace = 0;                // note: reset total allocated space here
                    head = null;
                    fsInfo = new LogicalVolumeInfo();
                }
                fsInfo.lvFileSystemID = fsID;
                fsInfo.lvParentLogicalVolumeID = getInt(resultSet);
                fsInfo.lvLogicalVolumeID = getInt(resultSet);
                fsInfo.lvPhysicalVolumeID = getInt(resultSet);
                fsInfo.lvPathName = getString(resultSet);  

                // Columns 6 and 7 are the file system's own size and free space. Columns 8 and 9,
                // the holding volume's capacity and overhead, become consumed and unavailable, so
                // lvSpace is the volume size. All four are scaled by 512.
                long fsSpace = getLong(resultSet)*512L;
                long fsAvailableSpace = getLong(resultSet)*512L;
                fsInfo.lvConsumedSpace = getLong(resultSet)*512L;
                fsInfo.lvUnavailableSpace = getLong(resultSet)*512L;

                // Path type 1 marks lvPathName as a mount point. setlvSpace copies the path onto
                // report rows only for this type.
                fsInfo.lvPathType = 1;

                if(fsInfo.lvConsumedSpace < 0)
                    fsInfo.lvConsumedSpace = 0;
                if(fsInfo.lvUnavailableSpace < 0)
                    fsInfo.lvUnavailableSpace = 0; 
                fsInfo.lvAvailableSpace = 0;                                              // note : fill in the space while calculation
                fsInfo.lvSpace = fsInfo.lvConsumedSpace + fsInfo.lvUnavailableSpace;      // note : with the space on disk 
                // File system figures are kept only when consistent. A size that is not positive
                // sets both figures to -1, so calculatefilesystemSpace keeps the volume figures.
                // Negative free space with a positive size is taken as 0 free. Example: size 1000
                // with free 1200 becomes -1 and -1.
                if(fsSpace <= 0)
                {
                    fsInfo.lvFSSpace = -1;
                    fsInfo.lvFSAvailableSpace = -1;
                }
                else
                {
                    if(fsAvailableSpace < 0)
                    {
                        fsInfo.lvFSSpace = fsSpace;
                        fsInfo.lvFSAvailableSpace = 0;
                    }
                    else if(fsSpace < fsAvailableSpace)
                    {
                        // inconsistent file system values are treated as unknown
                        fsInfo.lvFSSpace = -1;
                        fsInfo.lvFSAvailableSpace = -1;
                    }
                    else
                    {
                        fsInfo.lvFSSpace = fsSpace;
                        fsInfo.lvFSAvailableSpace = fsAvailableSpace;
                    }
                }

                // A file system with no volume has volume and parent -1, so
                // generatelvplvIdentifier falls back to its file system ID for the key.
                String pvlvID = generatepvlvIdentifier(fsInfo);
                lvInfo = (LogicalVolumeInfo)pvlvMap.get(pvlvID);
                if(lvInfo != null)
                    lvInfo.lvNext = null;
                else 
                {
                    // filesystem on disk with no parent LV
                    lvInfo = new LogicalVolumeInfo();
                    lvInfo.lvLogicalVolumeID  = -1;
                    lvInfo.lvParentLogicalVolumeID  = -1;
                    lvInfo.lvFileSystemID = fsID;
                    lvInfo.lvPhysicalVolumeID = fsInfo.lvPhysicalVolumeID;      // note: let lvInfo comes with a defined disk ID!
                    // The new entry's allocation is the computed size, so it takes the whole total
                    // when that is distributed.
                    lvInfo.lvAllocatedSpace = fsInfo.lvSpace;
                    pvlvMap.put(pvlvID, lvInfo);   
                }
                lvInfo.lvPathName = fsInfo.lvPathName;
                lvInfo.lvPathType = fsInfo.lvPathType;

                // The positive allocations of all entries under a file system sum to its total
                // allocation, which is the denominator distributeSpace uses.
                if(lvInfo.lvAllocatedSpace > 0)
                    totalAllocatedSpace += lvInfo.lvAllocatedSpace;

                lvInfo.lvNext = head;
                head = lvInfo;
                lastfsID = fsID;
            }
        }
        catch (SQLException e)
        {
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            closeResultSet();
            closeStaticStmt();
        } 
        // Finalizes the last file system after the loop.
        if(head != null)
        {
            fsInfo.lvAllocatedSpace = totalAllocatedSpace;
            calculatelvSpace(fsInfo);
            calculatefilesystemSpace(fsInfo);
            pvlvMap = distributepvlvMap(head, fsInfo, pvlvMap, false);
            updateRemainingSpace(fsInfo);
        }
        return pvlvMap;
    }

    //----------------------------------------------------------------------
    // Note: 
    // 1.  updateRemainingSpace has to be called after calculatelvSpace
    // 2.  the remaining sapce happen when last space can not be fully distributed due to 
    //     rountup of the different big numbers
    private void updateRemainingSpace(LogicalVolumeInfo lvSpace)
    {
        // Adds what rounding left in each remainder counter to the last share that received a
        // positive value, then sets that share's own remainder to its new figure. Example: 1000
        // split over three equal allocations gives 333 each with 1 left, so the last positive
        // share becomes 334. When no share got a positive value, the pointer is null and nothing
        // is added.
        if(lvSpace.lvLastLVSpace != null)
        {
            lvSpace.lvLastLVSpace.lvSpace += lvSpace.lvRemainingSpace;
            lvSpace.lvLastLVSpace.lvRemainingSpace = lvSpace.lvLastLVSpace.lvSpace;
        }
        if(lvSpace.lvLastLVConsumedSpace != null)
        {
            lvSpace.lvLastLVConsumedSpace.lvConsumedSpace += lvSpace.lvRemainingConsumedSpace;
            lvSpace.lvLastLVConsumedSpace.lvRemainingConsumedSpace = lvSpace.lvLastLVConsumedSpace.lvConsumedSpace;
        }
        if(lvSpace.lvLastLVAvailableSpace != null)
        {
            lvSpace.lvLastLVAvailableSpace.lvAvailableSpace += lvSpace.lvRemainingAvailableSpace;
            lvSpace.lvLastLVAvailableSpace.lvRemainingAvailableSpace = lvSpace.lvLastLVAvailableSpace.lvAvailableSpace;
        }
        if(lvSpace.lvLastLVUnavailableSpace != null)
        {
            lvSpace.lvLastLVUnavailableSpace.lvUnavailableSpace += lvSpace.lvRemainingUnavailableSpace;
            lvSpace.lvLastLVUnavailableSpace.lvRemainingUnavailableSpace = lvSpace.lvLastLVUnavailableSpace.lvUnavailableSpace;
        }
    }

    //----------------------------------------------------------------------
    private void resetRemainingSpace(LogicalVolumeInfo lvSpace)
    {
        // Starts each remainder counter at the full figure and clears the last-share pointers. A
        // following distribution then subtracts from full totals and records new last shares.
        lvSpace.lvRemainingSpace = lvSpace.lvSpace;
        lvSpace.lvRemainingConsumedSpace = lvSpace.lvConsumedSpace;
        lvSpace.lvRemainingAvailableSpace = lvSpace.lvAvailableSpace;
        lvSpace.lvRemainingUnavailableSpace = lvSpace.lvUnavailableSpace;

        lvSpace.lvLastLVSpace = null;
        lvSpace.lvLastLVConsumedSpace = null;
        lvSpace.lvLastLVAvailableSpace = null;
        lvSpace.lvLastLVUnavailableSpace = null;
    }

    //----------------------------------------------------------------------
    private String generatepvlvIdentifier(LogicalVolumeInfo lvInfo)
    { 
        // Builds the pv-lv map key: the disk ID, a dash, then the volume-and-parent part. Disk 12
        // with volume 34 and parent 0 is built from 12, 34 and 0. The RespStorageSpace overload
        // below builds the same key from a report row, so the two must stay in step for rows to
        // find map entries.
        String lvplvId = generatelvplvIdentifier(lvInfo); 
        MutableInteger pvId = new MutableInteger(lvInfo.lvPhysicalVolumeID);
        String pvlvID = pvId.toString().trim() + "-" + lvplvId;
        return pvlvID;
    }

    //----------------------------------------------------------------------
    public String generatepvlvIdentifier(RespStorageSpace rss)
    { 
        String lvplvId = generatelvplvIdentifier(rss); 
        MutableInteger pvId = new MutableInteger(rss.rssPhysicalVolumeID);
        String pvlvID = pvId.toString().trim() + "-" + lvplvId;
        return pvlvID;
    }

    //----------------------------------------------------------------------
    private String generatelvplvIdentifier(LogicalVolumeInfo lvInfo)
    {
        int lvID = lvInfo.lvLogicalVolumeID;
        int plvID = lvInfo.lvParentLogicalVolumeID;

        // A file system with neither volume nor parent puts its file system ID in the parent slot.
        // Disk 12 with volume -1, parent -1 and file system 56 is built from 12, -1 and 56.
        if(lvID <= 0 && plvID <= 0)
            plvID = lvInfo.lvFileSystemID;

        MutableInteger lvId = new MutableInteger(lvID);
        MutableInteger plvId = new MutableInteger(plvID);
        String lvplvId = lvId.toString().trim() + "-" +
                         plvId.toString().trim();
        return lvplvId;
    }

    //----------------------------------------------------------------------
    private String generatelvplvIdentifier(RespStorageSpace rss)
    {
        // Applies the same rule as the LogicalVolumeInfo version to the report row's IDs.
        int lvID = rss.rssLogicalVolID;
        int plvID = rss.rssParentLogicalVolID;

        if(lvID <= 0 && plvID <= 0)
            plvID = rss.rssFilesystemID;

        MutableInteger lvId = new MutableInteger(lvID);
        MutableInteger plvId = new MutableInteger(plvID);
        String lvplvId = lvId.toString().trim() + "-" +
                         plvId.toString().trim();
        return lvplvId;
    }

    //----------------------------------------------------------------------
    private MutableInteger generatefslvIdentifier(LogicalVolumeInfo lvInfo)
    {
        // Picks the ID a share is grouped under: the parent when positive, else the volume, and
        // the file system if that is not positive. Example: volume 34 under parent 20 gives 20,
        // volume 34 alone gives 34, and volume -1 with parent -1 and file system 56 gives 56.
        int fslvID = lvInfo.lvLogicalVolumeID;

        if(lvInfo.lvParentLogicalVolumeID > 0)
            fslvID = lvInfo.lvParentLogicalVolumeID;

        if(fslvID <= 0)
            fslvID = lvInfo.lvFileSystemID;

        MutableInteger fslvId = new MutableInteger(fslvID);

        return fslvId;
    }

    //----------------------------------------------------------------------
    public MutableInteger generatefslvIdentifier(RespStorageSpace rss)
    {
        // Makes the same choice for a report row, so report rows and createFSLVMap keys agree.
        int fslvID = rss.rssLogicalVolID;

        if(rss.rssParentLogicalVolID > 0)
            fslvID = rss.rssParentLogicalVolID;

        if(fslvID <= 0)
            fslvID = rss.rssFilesystemID;

        MutableInteger fslvId = new MutableInteger(fslvID);

        return fslvId;
    }

    //----------------------------------------------------------------------
    public String createfslvIdentifier(RespStorageSpace rss)
    {
        // Makes the same ID choice, but a hypervisor row whose path isEmptyString accepts as
        // non-empty is named by that path instead of the number.
        int fslvID = rss.rssLogicalVolID;

        if(rss.rssParentLogicalVolID > 0)
            fslvID = rss.rssParentLogicalVolID;

        if(fslvID <= 0)
            fslvID = rss.rssFilesystemID;
        MutableInteger fslvId = new MutableInteger(fslvID);

        String fsName = rss.rssFSLVPath;
        if((!rss.rssIsHypervisor) || isEmptyString(fsName))
            fsName = fslvId.toString().trim();
        return fsName;
    }

    //----------------------------------------------------------------------
    public String generateUniqueFSLVid(RespStorageSpace rss, int manufacturer, int model, MutableInteger fslvID, int hpvID)
    {
        // Joins with dashes the file system or volume ID, computer ID, a subsystem part and the
        // hypervisor disk ID. External storage uses the trimmed subsystem serial and type; other
        // storage uses manufacturer and model. Example: an external row with ID 20, computer 7,
        // serial AB12, type 15 and hypervisor disk 0 is built from 20, 7, AB12, 15 and 0.
        String ssfslvID = null;
        Short ssType = new Short(rss.rssSubsystemType);

        MutableInteger manufacturerId = new MutableInteger(manufacturer);
        MutableInteger modelId = new MutableInteger(model);
        MutableInteger hpvId = new MutableInteger(hpvID);
        MutableInteger compId = new MutableInteger(rss.rssComputerID);
        if(rss.rssIsExternal)
        {
             ssfslvID = fslvID.toString().trim() + "-" +
                        compId.toString().trim() + "-" +
                        rss.rssSubsystemSerialNumber.trim() + "-" +
                        ssType.toString().trim() + "-" +
                        hpvId.toString().trim();
        }
        else
        {
            // no subsystem serial number, use manufacturer and model to identify instead.
            ssfslvID = fslvID.toString().trim() + "-" +
                       compId.toString().trim() + "-" +
                       manufacturerId.toString().trim() + "-" +
                       modelId.toString().trim() + "-" +
                       hpvId.toString();
        }
        return ssfslvID;
    }

    //----------------------------------------------------------------------
    private void distributeSpace(LogicalVolumeInfo lvTotal, LogicalVolumeInfo lvResult)
    {
        // nothing to distribute without allocated space
        if(lvTotal.lvAllocatedSpace <= 0)
            return;

        // Each figure of lvTotal is split in the ratio of this share's allocation to the total
        // allocation, rounded to the nearest whole number. Example: total space 1000 with total
        // allocation 300 gives a share allocated 100 round(333.33) = 333. A negative total figure
        // is not split, so the share keeps its own value for it.
        lvResult.lvSpace = Math.round(((double)lvTotal.lvSpace*lvResult.lvAllocatedSpace)/lvTotal.lvAllocatedSpace);
        // Only shares that receive a positive value are remembered as last, so
        // updateRemainingSpace puts the rounding remainder on a share that holds space.
        if(lvResult.lvSpace > 0)
            lvTotal.lvLastLVSpace = lvResult;

        if(lvTotal.lvAvailableSpace >= 0)
        {
            lvResult.lvAvailableSpace = Math.round(((double)lvTotal.lvAvailableSpace*lvResult.lvAllocatedSpace)/lvTotal.lvAllocatedSpace);
            if(lvResult.lvAvailableSpace > 0)
                lvTotal.lvLastLVAvailableSpace = lvResult;
        }

        if(lvTotal.lvConsumedSpace >= 0)
        {
            lvResult.lvConsumedSpace = Math.round(((double)lvTotal.lvConsumedSpace*lvResult.lvAllocatedSpace)/lvTotal.lvAllocatedSpace);
            if(lvResult.lvConsumedSpace > 0)
                lvTotal.lvLastLVConsumedSpace = lvResult;
        }

        if(lvTotal.lvUnavailableSpace >= 0)
        {
            lvResult.lvUnavailableSpace = Math.round(((double)lvTotal.lvUnavailableSpace*lvResult.lvAllocatedSpace)/lvTotal.lvAllocatedSpace);
            if(lvResult.lvUnavailableSpace > 0)
                lvTotal.lvLastLVUnavailableSpace = lvResult;
        }

        // always have number to deduct frm the total space because allocated space will
        // still be more reliable than space, available, and consumed
         lvTotal.lvRemainingSpace -= lvResult.lvSpace;
         lvTotal.lvRemainingAvailableSpace -= lvResult.lvAvailableSpace;
         lvTotal.lvRemainingConsumedSpace -= lvResult.lvConsumedSpace;
         lvTotal.lvRemainingUnavailableSpace -= lvResult.lvUnavailableSpace;
   }

    //----------------------------------------------------------------------
    private void accumulateTotal(LogicalVolumeInfo lvTotal, LogicalVolumeInfo lvInfo)
    {
        // Adds only positive figures, so -1 markers and zeros never lower the total. The remainder
        // fields are then reset to the new sums.
        if(lvInfo.lvSpace > 0)
            lvTotal.lvSpace += lvInfo.lvSpace;
        if(lvInfo.lvConsumedSpace > 0)
            lvTotal.lvConsumedSpace += lvInfo.lvConsumedSpace;
        if(lvInfo.lvAvailableSpace > 0)
            lvTotal.lvAvailableSpace += lvInfo.lvAvailableSpace;
        if(lvInfo.lvUnavailableSpace > 0)
            lvTotal.lvUnavailableSpace += lvInfo.lvUnavailableSpace;

        resetRemainingSpace(lvTotal);
    }

    //----------------------------------------------------------------------
    // Adds the space of rss to rsTotal.
    // if vm, do not add lv or disk space, only the consumable and available
    // fields, and those only when adjustVM is set.
    public void accumulateTotal(RespStorageSpace rsTotal, RespStorageSpace rss, boolean isVM, boolean adjustVM)
    {
        // Volume and disk sizes are added only when positive; the other fields are added when 0 or
        // more, skipping negative unknown markers. Example: a VM row with adjustVM false adds
        // nothing. With adjustVM true it adds only consumed, available and unavailable fields.
        if(rss.rssLVSpace > 0 && !isVM)
            rsTotal.rssLVSpace += rss.rssLVSpace; 
        if(rss.rssFSLVConsumedSpace >= 0 && (!isVM || adjustVM))
            rsTotal.rssFSLVConsumedSpace += rss.rssFSLVConsumedSpace; 
        if(rss.rssFSLVAvailableSpace >= 0 && (!isVM || adjustVM))
            rsTotal.rssFSLVAvailableSpace += rss.rssFSLVAvailableSpace; 

        if(rss.rssLVUnavailableSpace >= 0 && (!isVM || adjustVM))
            rsTotal.rssLVUnavailableSpace += rss.rssLVUnavailableSpace;

        if(rss.rssDiskSpace > 0 && !isVM)
            rsTotal.rssDiskSpace += rss.rssDiskSpace;
        if(rss.rssDiskConsumedSpace >= 0 && (!isVM || adjustVM))
            rsTotal.rssDiskConsumedSpace += rss.rssDiskConsumedSpace;
        if(rss.rssDiskAvailableSpace >= 0 && (!isVM || adjustVM))
            rsTotal.rssDiskAvailableSpace += rss.rssDiskAvailableSpace;

        // other than the space related fields, if you have other fields to accumulate
        // please take care of it here.
    }

    //----------------------------------------------------------------------
    // use this only when you need to fill a blank lvTotal with lvInfo value
    private void setTotal(LogicalVolumeInfo lvTotal, LogicalVolumeInfo lvInfo)
    {
        // Copies only positive figures, so a non-positive source figure leaves the target's
        // earlier value in place; hence the target must be blank. Flags, file system allocation
        // and path are copied unconditionally.
        if(lvInfo.lvSpace > 0)
            lvTotal.lvSpace = lvInfo.lvSpace;
        if(lvInfo.lvConsumedSpace > 0)
            lvTotal.lvConsumedSpace = lvInfo.lvConsumedSpace;
        if(lvInfo.lvAvailableSpace > 0)
            lvTotal.lvAvailableSpace = lvInfo.lvAvailableSpace;
        if(lvInfo.lvUnavailableSpace > 0)
            lvTotal.lvUnavailableSpace = lvInfo.lvUnavailableSpace;

        lvTotal.lvShared = lvInfo.lvShared;
        lvTotal.lvFSAllocatedSpace = lvInfo.lvFSAllocatedSpace;
        lvTotal.lvPathName = lvInfo.lvPathName;
        lvTotal.lvPathType = lvInfo.lvPathType;

        resetRemainingSpace(lvTotal);
    }

    //----------------------------------------------------------------------
    // Sets rsTotal from rss instead of adding to it, so that space already
    // accumulated is not counted twice.
    // if vm, do not update rss lv or disk space
    // if vm, since vm will not assign a lv fs value, you only have the option
    //        to set those consumable and available space fields.
    public void setTotal(RespStorageSpace rsTotal, RespStorageSpace rss, boolean isVM, boolean adjustVM)
    {
        // Follows the same field and VM rules as accumulateTotal, assigning instead of adding.
        if(rss.rssLVSpace > 0 && !isVM)
            rsTotal.rssLVSpace = rss.rssLVSpace; 
        if(rss.rssFSLVConsumedSpace >= 0 && (!isVM || adjustVM))
            rsTotal.rssFSLVConsumedSpace = rss.rssFSLVConsumedSpace; 
        if(rss.rssFSLVAvailableSpace >= 0 && (!isVM || adjustVM))
            rsTotal.rssFSLVAvailableSpace = rss.rssFSLVAvailableSpace; 

        if(rss.rssLVUnavailableSpace >= 0 && (!isVM || adjustVM))
            rsTotal.rssLVUnavailableSpace = rss.rssLVUnavailableSpace;

        if(rss.rssDiskSpace > 0 && !isVM)
            rsTotal.rssDiskSpace = rss.rssDiskSpace;
        if(rss.rssDiskConsumedSpace >= 0 && (!isVM || adjustVM))
            rsTotal.rssDiskConsumedSpace = rss.rssDiskConsumedSpace;
        if(rss.rssDiskAvailableSpace >= 0 && (!isVM || adjustVM))
            rsTotal.rssDiskAvailableSpace = rss.rssDiskAvailableSpace;
        // other than the space related fields, if you have other fields to accumulate
        // please take care of it here.
    }

    //----------------------------------------------------------------------
    private HashMap distributepvlvMap(LogicalVolumeInfo lvInfo, LogicalVolumeInfo fsInfo, HashMap pvlvMap, boolean addpvlv)
    {
        // note: this function will update the lvInfo value in the head linked list!
        for(; lvInfo != null; lvInfo = lvInfo.lvNext)
        {
            // Walks the list through lvNext and gives each node its share of fsInfo's totals. Each
            // node's remainders are reset so it can later act as a total itself. The shared flag
            // is or-ed in, so a shared volume marks every share. lvFSAllocatedSpace keeps the
            // whole allocation for the later VM ratios. With addpvlv false the nodes are already
            // in the map and are updated in place.
            distributeSpace(fsInfo, lvInfo);
            resetRemainingSpace(lvInfo);

            String pvlvID =  generatepvlvIdentifier(lvInfo);
                   
           lvInfo.lvShared = fsInfo.lvShared | lvInfo.lvShared;
           lvInfo.lvFSAllocatedSpace = fsInfo.lvAllocatedSpace;

           if(addpvlv)
               pvlvMap.put(pvlvID, lvInfo);
        }
        return pvlvMap;
    }
    
    //----------------------------------------------------------------------
    public HashMap createVMDiskMap(HashMap diskLVMap)
        throws GeneralException
    {
        // Returns a map from each VM disk's device ID to an entry holding its hypervisor file
        // system, disk file, hypervisor, hypervisor disk, and that disk's capacity and free space
        // scaled by 512. When the query repeats a device ID, the later row replaces the earlier
        // entry. A null diskLVMap is replaced by an empty map, which this method also writes to.
        if(diskLVMap == null)
            diskLVMap = new HashMap();

        HashMap vmDiskMap = new HashMap();
        // Get all VM disk information
        StringBuffer buf = new StringBuffer(1000);
        buf.append(VMDISK_MAP);
        buf.append(" order by 1 ");

        String sqlText = buf.toString();
        setSQLText(sqlText);

        try
        {
            staticStmt = createStatement();
            stmtPhase = 3;
            resultSet = staticStmt.executeQuery(sqlText);

            while (nextResult()) 
            {
                getPhase();

                LogicalVolumeInfo lvInfo = new LogicalVolumeInfo();
                lvInfo.lvPhysicalVolumeID = getInt(resultSet);
                lvInfo.lvHypervisorFSID = getInt(resultSet);
                lvInfo.lvVMFSMountPoint = getString(resultSet);      
                lvInfo.lvVMDiskFileID = getInt(resultSet);
                lvInfo.lvVMDiskName = getString(resultSet);
                lvInfo.lvHypervisorID = getInt(resultSet);           
                lvInfo.lvHypervisorName = getString(resultSet);
                lvInfo.lvVMFSDiskID = getInt(resultSet);
                lvInfo.lvDiskSpace = getLong(resultSet)*512L;
                lvInfo.lvDiskAvailableSpace = getLong(resultSet)*512L;

                // direct-attached disks first
                if(lvInfo.lvVMFSDiskID > 0)
                {
                    // A positive hypervisor disk ID marks a disk passed through to the VM. The VM
                    // disk's space from diskLVMap, keyed by the VM disk ID, is copied to a new
                    // entry stored under the hypervisor disk ID. That entry replaces any already
                    // there and has lvResetAvailableSpace set.
                    MutableInteger hypervisorDiskId = new MutableInteger(lvInfo.lvVMFSDiskID);
                    LogicalVolumeInfo hypervisorDisk = new LogicalVolumeInfo();

                    MutableInteger vmDiskId = new MutableInteger(lvInfo.lvPhysicalVolumeID);
                    LogicalVolumeInfo vmDisk = (LogicalVolumeInfo)diskLVMap.get(vmDiskId);

                    // copy the VM disk's space onto the hypervisor disk
                    if(vmDisk != null)
                    {
                        hypervisorDisk.lvSpace = vmDisk.lvSpace;
                        hypervisorDisk.lvAvailableSpace = vmDisk.lvAvailableSpace;
                        hypervisorDisk.lvConsumedSpace = vmDisk.lvConsumedSpace;
                        hypervisorDisk.lvUnavailableSpace = vmDisk.lvUnavailableSpace;
                        hypervisorDisk.lvResetAvailableSpace = true;
                        diskLVMap.put(hypervisorDiskId, hypervisorDisk);
                    }

                    // This is set even when diskLVMap has no entry for the VM disk. Both
                    // distributeVMDiskSpace and distributeVMFSSpace skip the hypervisor file
                    // system split for such disks.
                    lvInfo.lvVMDirectAttach = true;
                }

                MutableInteger pv = new MutableInteger(lvInfo.lvPhysicalVolumeID);
                vmDiskMap.put(pv, lvInfo);
            }
        }
        catch (SQLException e)
        {
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            // Cleanup Goes Here
            closeResultSet();
            closeStaticStmt();
        }

        return vmDiskMap;
    }

    //----------------------------------------------------------------------
    public HashMap createVMFSMap(HashMap shareMap)
        throws GeneralException
    {
        // Returns a map from file system ID to a list of entries linked by lvNext, one per row,
        // chaining consecutive rows that share a file system ID. Each entry records the disk and
        // subsystem details beneath a file system holding VM disk files. A non-empty mount-point
        // name seen a second time goes into the caller's shareMap; a null map is replaced by a
        // local one.
        if(shareMap == null)
            shareMap = new HashMap();

        HashMap vmFSMap = new HashMap();
        HashMap fsMap = new HashMap();

        int lastfsID = -1;

        LogicalVolumeInfo lv = null;

        // Get all VM file system information
        StringBuffer buf = new StringBuffer(1000);
        buf.append(VMFS_MAP);
        buf.append(" order by 1 ");
        String sqlText = buf.toString();
        setSQLText(sqlText);

        try
        {
            staticStmt = createStatement();
            stmtPhase = 3;
            resultSet = staticStmt.executeQuery(sqlText);

            while (nextResult()) 
            {
                getPhase();

                int lvID = getInt(resultSet);
                int plvID = getInt(resultSet);
                int fsID = getInt(resultSet);
                String fsName = getString(resultSet);    
                if(fsID != lastfsID)        // start a new fs
                {
                    lv = new LogicalVolumeInfo();
                    lastfsID = fsID;
                    MutableInteger filesystemID = new MutableInteger(fsID);
                    vmFSMap.put(filesystemID, lv);

                    // remember file system names, repeated ones go to the share map
                    String fsMountPoint = (String)fsMap.get(fsName);
                    // fsMap only records names already seen. isEmptyString keeps placeholder names
                    // such as UNKNOWN out of both maps.
                    if(fsMountPoint == null && (!isEmptyString(fsName)))
                        fsMap.put(fsName, fsName);
                    else if(!isEmptyString(fsName))
                        shareMap.put(fsName, fsName);
                }
                else
                {
                    LogicalVolumeInfo lvNew = new LogicalVolumeInfo();
                    lv.lvNext = lvNew;
                    lv = lvNew;
                }

                lv.lvLogicalVolumeID = lvID;
                lv.lvParentLogicalVolumeID = plvID;
                lv.lvPhysicalVolumeID = getInt(resultSet);
                lv.lvSubsystemSerialNumber = getString(resultSet);
                lv.lvSubsystemType = getShort(resultSet);
                lv.lvSerialNumber = getString(resultSet);
                // Column 9 is 1 when the disk appears in t_res_view_ssluncmp.
                short IsCorrelated = getShort(resultSet);
                if(IsCorrelated > 0)
                    lv.lvIsCorrelated = true;
                else
                    lv.lvIsCorrelated = false;
                short isUnknown = getShort(resultSet);
                // Bit 2 of the flags column marks the disk unknown and replaces its serial with
                // message GUI0129T. The unioned rows without a disk always carry flags 2, so they
                // always come out unknown. A missing or placeholder serial also counts as unknown.
                if((isUnknown&2) != 0)
                {
                    lv.lvSerialNumber = MessageLog.getMessageNoID("GUI0129T");
                    lv.lvIsUnknown = true;
                }
                else if(isEmptyString(lv.lvSerialNumber))
                {
                    lv.lvIsUnknown = true;
                }
                else
                    lv.lvIsUnknown = false;
                // Column 11 is 1 when the disk is reached through one of the controller types
                // listed in VMFS_MAP.
                short IsFibreAttached = getShort(resultSet);
                if(IsFibreAttached > 0)
                    lv.lvIsFibreAttached = true;
                else
                    lv.lvIsFibreAttached = false;

                lv.lvVMFSManufacturer = getString(resultSet);
            }
        }
        catch (SQLException e)
        {
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            // Cleanup Goes Here
            closeResultSet();
            closeStaticStmt();
        }

        return vmFSMap;
    }

    //----------------------------------------------------------------------
    public HashMap createVMLVMap()
        throws GeneralException
    {
        // Returns a map from a VM's disk ID to a list, linked by lvNext, of the volumes on that
        // disk with their parent and file system IDs. Rows are ordered by disk, and each change of
        // disk ID starts a new list.
        HashMap vmlvMap = new HashMap();

        int lastdiskID = -1;

        LogicalVolumeInfo lv = null;

        // Get the logical volumes on VM disks
        StringBuffer buf = new StringBuffer(1000);
        buf.append(VMLV_MAP);
        buf.append(" order by 1 ");
        String sqlText = buf.toString();
        setSQLText(sqlText);

        try
        {
            staticStmt = createStatement();
            stmtPhase = 3;
            resultSet = staticStmt.executeQuery(sqlText);

            while (nextResult()) 
            {
                getPhase();
                int diskID = getInt(resultSet);
                if(diskID != lastdiskID)
                {
                    lv = new LogicalVolumeInfo();
                    lastdiskID = diskID;
                    MutableInteger pvID = new MutableInteger(diskID);
                    vmlvMap.put(pvID, lv);
                }
                else
                {
                    LogicalVolumeInfo lvNew = new LogicalVolumeInfo();
                    lv.lvNext = lvNew;
                    lv = lvNew;
                }
                lv.lvPhysicalVolumeID = diskID;
                lv.lvLogicalVolumeID = getInt(resultSet);
                lv.lvParentLogicalVolumeID = getInt(resultSet);
                lv.lvFileSystemID = getInt(resultSet);
            }
        }
        catch (SQLException e)
        {
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            // Cleanup Goes Here
            closeResultSet();
            closeStaticStmt();
        }

        return vmlvMap;
    }

    //----------------------------------------------------------------------
    public HashMap distributeVMDiskSpace(HashMap vmdiskMap, HashMap vmfsMap, HashMap disklvMap, HashMap pvlvMap)
        throws GeneralException
    {
        // For each VM disk not passed through, splits that disk's totals from disklvMap over the
        // hypervisor volumes holding its disk file, looked up in vmfsMap by hypervisor file system
        // ID. Each hypervisor volume gets one entry: the first is the VM disk entry itself, and
        // the rest are copies chained through lvNext. Passed-through disks and disks with no
        // vmfsMap entry are returned unchanged. A null vmdiskMap, vmfsMap or pvlvMap gives null.
        HashMap newVMDiskMap = new HashMap();
        LogicalVolumeInfo lvTotal = null;
        LogicalVolumeInfo head = null;

        if(vmdiskMap == null)
            return null;
        if(vmfsMap == null)
            return null;
        if(pvlvMap == null)
            return null;

        Collection vmDiskCollection = vmdiskMap.values();
        Iterator vmdiskIterator = vmDiskCollection.iterator();

        for(int i = 0; i < vmdiskMap.size(); i++)
        {
            head = null;
            LogicalVolumeInfo vmdiskInfo = (LogicalVolumeInfo)vmdiskIterator.next();
            MutableInteger pvID = new MutableInteger(vmdiskInfo.lvPhysicalVolumeID);

            if(!vmdiskInfo.lvVMDirectAttach)
            {
                // find out the pv FS which commands this vm physical disk.
                MutableInteger hfsID = new MutableInteger(vmdiskInfo.lvHypervisorFSID);
                LogicalVolumeInfo hypervisorInfo = (LogicalVolumeInfo)vmfsMap.get(hfsID);

                // with the hypervisor vmfs next to vm disk, distributes disk allocated space
                // to lv.
                for(; hypervisorInfo != null; hypervisorInfo = hypervisorInfo.lvNext)
                {
                    // there are more than on lv attached to one vmdisk
                    if(head == null)
                    {
                        lvTotal = new LogicalVolumeInfo();
                        head = vmdiskInfo;              // now lv will be on the head map!
                        // If disklvMap has no entry for this VM disk, lvTotal keeps the values it
                        // was created with.
                        LogicalVolumeInfo diskInfo = (LogicalVolumeInfo)disklvMap.get(pvID);
                        if(diskInfo != null)
                            setTotal(lvTotal, diskInfo);
                    }

                    // fill vmdiskinfo with its underneath lv information
                    setHypervisorValues(vmdiskInfo, hypervisorInfo);
    
                    // find the lv info from the pvlvtree with the generated identifier after setDiskSpace
                    lvTotal.lvPhysicalVolumeID = vmdiskInfo.lvVMFSDiskID;
                    lvTotal.lvLogicalVolumeID = hypervisorInfo.lvLogicalVolumeID;
                    lvTotal.lvParentLogicalVolumeID = hypervisorInfo.lvParentLogicalVolumeID;
                    lvTotal.lvFileSystemID = hypervisorInfo.lvFileSystemID;

                    // calculate the PV LV ID string
                    String pvfsID = generatepvlvIdentifier(lvTotal);
                    LogicalVolumeInfo fsInfo = (LogicalVolumeInfo)pvlvMap.get(pvfsID);
                    if(fsInfo != null)
                    {
                        // The share's lvFSAllocatedSpace is the whole file system or volume
                        // allocation and becomes the denominator; its own allocation is the
                        // numerator. Example: a share holding 200 of 800 allocated bytes gives the
                        // entry a quarter of each VM disk total. With no matching share, lvTotal
                        // keeps whatever allocation it already had.
                        lvTotal.lvAllocatedSpace = fsInfo.lvFSAllocatedSpace;
                        vmdiskInfo.lvAllocatedSpace = fsInfo.lvAllocatedSpace;
                        vmdiskInfo.lvFSAllocatedSpace = fsInfo.lvFSAllocatedSpace;
                    }
    
                    distributeSpace(lvTotal, vmdiskInfo);

                    // chain a copy of the vm disk for the next hypervisor volume
                    if(hypervisorInfo.lvNext != null)
                    {
                        vmdiskInfo.lvNext = new LogicalVolumeInfo();
                        // The copy takes the identity fields through setHypervisorValues. The next
                        // hypervisor entry then overwrites them at the top of the loop.
                        setHypervisorValues(vmdiskInfo.lvNext, vmdiskInfo);
                        vmdiskInfo = vmdiskInfo.lvNext;
                    }
                }
                if(lvTotal != null)
                    resetRemainingSpace(lvTotal);
            }
            // The map keeps the VM disk ID as its key and stores either the list head or the
            // untouched entry when no hypervisor volume was found.
            if(head != null)
                newVMDiskMap.put(pvID, head);
            else
                newVMDiskMap.put(pvID, vmdiskInfo);
        }

        return newVMDiskMap;
    }

    //----------------------------------------------------------------------
    public HashMap distributeVMFSSpace(HashMap vmdiskMap, HashMap vmfsMap, HashMap vmlvMap, HashMap pvlvMap)
        throws GeneralException
    {
        // For each volume on a VM disk from vmlvMap, finds the volume's pv-lv share and copies its
        // figures as the total. It then builds a new list of entries carrying the VM disk's
        // hypervisor details, split over the hypervisor volumes when the disk is not passed
        // through. Results are keyed by the volume's pv-lv key. Volumes with no share or no VM
        // disk entry are left out, and any null input map gives null.
        HashMap newlvdiskMap = new HashMap();
        LogicalVolumeInfo head = null;
        LogicalVolumeInfo lvTotal = null;

        if(vmdiskMap == null)
            return null;
        if(vmfsMap == null)
            return null;
        if(vmlvMap == null)
            return null;
        if(pvlvMap == null)
            return null;

        Collection vmlvCollection = vmlvMap.values();
        Iterator vmlvIterator = vmlvCollection.iterator();
       for(int i = 0; i < vmlvMap.size(); i++)
       {
           LogicalVolumeInfo vmlvInfo = (LogicalVolumeInfo)vmlvIterator.next();

           for(;vmlvInfo != null; vmlvInfo = vmlvInfo.lvNext)
           {
                head = null;
                lvTotal = new LogicalVolumeInfo();
                LogicalVolumeInfo newvmlvInfo = new LogicalVolumeInfo();
     
                // vmlvInfo holds disk, volume, parent and file system IDs from VMLV_MAP. That is
                // enough for generatepvlvIdentifier to find the share stored by createPvLvMap or
                // createFSMap.
                String pvlvID = generatepvlvIdentifier(vmlvInfo);
                LogicalVolumeInfo pvlvInfo = (LogicalVolumeInfo)pvlvMap.get(pvlvID);
                if(pvlvInfo != null)
                {
                    setTotal(lvTotal, pvlvInfo);

                    // has the vm disk with pv fs allocatd spaces.
                    MutableInteger pvID = new MutableInteger(vmlvInfo.lvPhysicalVolumeID);
                    LogicalVolumeInfo vmdiskInfo = (LogicalVolumeInfo)vmdiskMap.get(pvID);
                    if(vmdiskInfo != null)
                    {
                        head = newvmlvInfo;                             // now vmdiskInfo will be on the head list
                        setHypervisorValues(newvmlvInfo, vmdiskInfo);

                        // now lv will get rounded value distributed from vm fs space
                        if(!vmdiskInfo.lvVMDirectAttach)
                        {
                            MutableInteger hfsID = new MutableInteger(vmdiskInfo.lvHypervisorFSID);
                            LogicalVolumeInfo hypervisorInfo = (LogicalVolumeInfo)vmfsMap.get(hfsID);
                            for(; hypervisorInfo != null; hypervisorInfo = hypervisorInfo.lvNext)
                            {
                                // get shared from a pv-lv whose fs are distributed
                                newvmlvInfo.lvShared = pvlvInfo.lvShared;

                                // fill vmdiskinfo with its underneath lv information
                                setHypervisorValues(newvmlvInfo, hypervisorInfo);
    
                                // find the lv info from the pvlvtree with the generated identifier after setDiskSpace
                                lvTotal.lvPhysicalVolumeID = newvmlvInfo.lvVMFSDiskID;
                                lvTotal.lvLogicalVolumeID = hypervisorInfo.lvLogicalVolumeID;
                                lvTotal.lvParentLogicalVolumeID = hypervisorInfo.lvParentLogicalVolumeID;
                                lvTotal.lvFileSystemID = hypervisorInfo.lvFileSystemID;
    
                                // calculate the PV LV ID string
                                String pvfsID = generatepvlvIdentifier(lvTotal);
                                LogicalVolumeInfo fsInfo = (LogicalVolumeInfo)pvlvMap.get(pvfsID);
                                if(fsInfo != null)
                                {
                                    // Uses the same ratio as distributeVMDiskSpace: the hypervisor
                                    // share's allocation over the whole allocation of its file
                                    // system or volume.
                                    lvTotal.lvAllocatedSpace = fsInfo.lvFSAllocatedSpace;
                                    newvmlvInfo.lvAllocatedSpace = fsInfo.lvAllocatedSpace;
                                    newvmlvInfo.lvFSAllocatedSpace = fsInfo.lvFSAllocatedSpace;
                                }

                                distributeSpace(lvTotal, newvmlvInfo);
    
                                if(hypervisorInfo.lvNext != null)
                                {
                                    newvmlvInfo.lvNext = new LogicalVolumeInfo();
                                    setHypervisorValues(newvmlvInfo.lvNext, newvmlvInfo);
                                    newvmlvInfo = newvmlvInfo.lvNext;
                                }
                            }
                            resetRemainingSpace(lvTotal);
                       }
                       // For a passed-through disk, the list holds a single copy of the VM disk
                       // details with no split figures.
                       newlvdiskMap.put(pvlvID, head);
                    }
                }
            }
        }

        return newlvdiskMap;
    }

    //----------------------------------------------------------------------
    // work with setHypervisorDiskValues
    private void setHypervisorValues(LogicalVolumeInfo vmInfo, LogicalVolumeInfo hypervisorInfo)
    {
        // Copies the VM disk and hypervisor identity fields, plus the volume ID, from one entry to
        // another. Space figures, parent and file system IDs are not copied, so callers set or
        // distribute those separately.
        vmInfo.lvPhysicalVolumeID = hypervisorInfo.lvPhysicalVolumeID;
        vmInfo.lvHypervisorFSID = hypervisorInfo.lvHypervisorFSID;
        vmInfo.lvVMFSMountPoint = hypervisorInfo.lvVMFSMountPoint;
        vmInfo.lvVMDiskFileID = hypervisorInfo.lvVMDiskFileID;
        vmInfo.lvVMDiskName = hypervisorInfo.lvVMDiskName;
        vmInfo.lvHypervisorID = hypervisorInfo.lvHypervisorID;
        vmInfo.lvHypervisorName = hypervisorInfo.lvHypervisorName;
        vmInfo.lvVMFSDiskID = hypervisorInfo.lvVMFSDiskID;
        vmInfo.lvVMDirectAttach = hypervisorInfo.lvVMDirectAttach;
        vmInfo.lvLogicalVolumeID = hypervisorInfo.lvLogicalVolumeID;
    }

    //----------------------------------------------------------------------
    // work with setHypervisorDiskValues
    public void setHypervisorValues(RespStorageSpace rss, LogicalVolumeInfo hypervisorInfo)
        throws GeneralException
    {
        // Copies hypervisor and VM disk details onto a report row, then looks up the hypervisor
        // disk's path on the hypervisor with getPathName, one query per call. If no path is found,
        // message GUI0129T is used.
        rss.rssHypervisorID = hypervisorInfo.lvHypervisorID;           
        rss.rssHypervisorName = hypervisorInfo.lvHypervisorName;
        rss.rssHypervisorFSID = hypervisorInfo.lvHypervisorFSID;
        rss.rssVMFSMountPoint = hypervisorInfo.lvVMFSMountPoint;

        rss.rssVMDiskFileID = hypervisorInfo.lvVMDiskFileID;
        rss.rssVMDiskName = hypervisorInfo.lvVMDiskName;

        rss.rssVMFSDiskID = hypervisorInfo.lvVMFSDiskID;
        rss.rssVMFSDiskName = getPathName(rss.rssHypervisorID, rss.rssVMFSDiskID);  // note: do not make rssVMFSDiskName reference to rssDiskName anymore!
        if(rss.rssVMFSDiskName == null)
            rss.rssVMFSDiskName = MessageLog.getMessageNoID("GUI0129T");            // fill UNKNOW value
    }

    //----------------------------------------------------------------------
    // work with setHypervisorValues.
    // set path name if you need the vmfs disk name!
    public void setHypervisorDiskValues(RespStorageSpace rss, LogicalVolumeInfo hypervisorInfo, boolean getPathName)
        throws GeneralException
    {
        // Copies the hypervisor disk's subsystem, serial and status details. With getPathName
        // true, the path lookup uses the rssHypervisorID already on the row, so
        // setHypervisorValues must run first for the lookup to use the right computer.
        rss.rssVMFSDiskID = hypervisorInfo.lvVMFSDiskID;
        rss.rssSubsystemType = hypervisorInfo.lvSubsystemType;
        rss.rssSubsystemSerialNumber = hypervisorInfo.lvSubsystemSerialNumber;
        rss.rssSerialNumber = hypervisorInfo.lvSerialNumber;
        rss.rssIsCorrelated = hypervisorInfo.lvIsCorrelated;
        rss.rssIsFibreAttached = hypervisorInfo.lvIsFibreAttached;
        rss.rssIsUnknown = hypervisorInfo.lvIsUnknown;

        if(getPathName)
        {
            rss.rssVMFSDiskName = getPathName(rss.rssHypervisorID, rss.rssVMFSDiskID);  // note: do not make rssVMFSDiskName reference to rssDiskName anymore!
            if(rss.rssVMFSDiskName == null)
                rss.rssVMFSDiskName = MessageLog.getMessageNoID("GUI0129T");            // fill UNKNOW value
        }
    }
    //----------------------------------------------------------------------
    public void resetVMDirectAttachDisk(RespStorageSpace structure)
    {
        // Makes a passed-through disk look like an ordinary disk row: the hypervisor disk becomes
        // the physical volume, and the VM file and file system links are cleared. createVolumeId
        // then keys the row by serial or disk ID rather than by file and hypervisor disk.
        structure.rssPhysicalVolumeID = structure.rssVMFSDiskID;
        structure.rssVMFSDiskID = 0;
        structure.rssVMDiskFileID = 0;
        structure.rssHypervisorFSID = 0;
        structure.rssIsVMDirectAttach = true;
    }

    //----------------------------------------------------------------------
    public LogicalVolumeInfo distributeVMDiskSpace(LogicalVolumeInfo vmInfo)
    {
        // Splits the disk size and free space recorded on the first entry across the list. Each
        // entry's share is lvAllocatedSpace over lvFSAllocatedSpace, rounded, and the rounding
        // remainder goes to the last entry with a positive share. Example: 1000 over three entries
        // each allocated 1 of 3 gives 333, 333 and 334. Entries with no positive
        // lvFSAllocatedSpace keep their values and subtract nothing.
        long diskSpace = 0;
        long diskAvailableSpace = 0;
        long remainingDiskSpace = 0;
        long remainingDiskAvailableSpace = 0; 
        long allocatedSpace = 0;
        long totalAllocatedSpace = 0; 
        LogicalVolumeInfo lastDiskSpace = null;
        LogicalVolumeInfo lastDiskAvailableSpace = null;

        LogicalVolumeInfo head = vmInfo;

        // The totals are captured before the loop because the first pass overwrites the first
        // entry's own figures with its share.
        diskSpace = remainingDiskSpace = vmInfo.lvDiskSpace;
        diskAvailableSpace = remainingDiskAvailableSpace = vmInfo.lvDiskAvailableSpace;

        for(; vmInfo != null; vmInfo = vmInfo.lvNext)
        {
            allocatedSpace =  vmInfo.lvAllocatedSpace;
            totalAllocatedSpace = vmInfo.lvFSAllocatedSpace;
            if(totalAllocatedSpace > 0)
            {
                vmInfo.lvDiskSpace = Math.round(((double)diskSpace*allocatedSpace)/totalAllocatedSpace);
                if(vmInfo.lvDiskSpace > 0)
                    lastDiskSpace = vmInfo;
                // A negative free space on the first entry leaves every entry's free space
                // unchanged. Only positive free shares are subtracted from the remainder.
                if(diskAvailableSpace >= 0)
                {
                    vmInfo.lvDiskAvailableSpace = Math.round(((double)diskAvailableSpace*allocatedSpace)/totalAllocatedSpace);
                    if(vmInfo.lvDiskAvailableSpace > 0)
                        lastDiskAvailableSpace = vmInfo;
                }

                remainingDiskSpace -= vmInfo.lvDiskSpace;
                if(vmInfo.lvDiskAvailableSpace > 0)
                    remainingDiskAvailableSpace -= vmInfo.lvDiskAvailableSpace;
            }
        }

        if(lastDiskSpace != null)
            lastDiskSpace.lvDiskSpace +=  remainingDiskSpace;
        if(lastDiskAvailableSpace != null)
            lastDiskAvailableSpace.lvDiskAvailableSpace += remainingDiskAvailableSpace;

        return head;
    }

    //----------------------------------------------------------------------
    public void updateUniqueSpace(RespStorageSpace rss, RespStorageSpace volSpace, HashMap volMap, boolean vm, boolean adjustVM)
    {
        // Adds a volume's disk figures to a report row. The total stored in volMap under
        // createVolumeId is preferred; otherwise the volume row's own figures are used. A negative
        // target field counts as unset and is replaced rather than added. Example: target disk -1,
        // adding 500 gives 500, then adding 300 gives 800. A null row or volume does nothing.
        if(rss == null || volSpace == null)
            return;

        RespStorageSpace totalSpace = null;
        String pvID = createVolumeId(volSpace);
        totalSpace = (RespStorageSpace)volMap.get(pvID);
        // nothing on the map, just use the volume's own value
        if(totalSpace == null)
            totalSpace = volSpace;
        // for vm, disk space is not added since it is already counted by the VM disk itself
        if(totalSpace.rssDiskSpace >= 0 && !vm)
        {
            if(rss.rssDiskSpace < 0)
                rss.rssDiskSpace = totalSpace.rssDiskSpace;
            else 
                rss.rssDiskSpace += totalSpace.rssDiskSpace;
        }
        if(totalSpace.rssDiskAvailableSpace >= 0 && (!vm || adjustVM))
        {
            if(rss.rssDiskAvailableSpace < 0)
                rss.rssDiskAvailableSpace = totalSpace.rssDiskAvailableSpace;
            else 
                rss.rssDiskAvailableSpace += totalSpace.rssDiskAvailableSpace;
        }
        if(totalSpace.rssLVUnavailableSpace >= 0 && (!vm || adjustVM))
        {
            if(rss.rssLVUnavailableSpace < 0)
                rss.rssLVUnavailableSpace = totalSpace.rssLVUnavailableSpace;
            else 
                rss.rssLVUnavailableSpace += totalSpace.rssLVUnavailableSpace;
        }
    }

    //----------------------------------------------------------------------
    public String createVolumeId(RespStorageSpace rss)
    {
        // Builds a key for one physical volume across report rows, normally the disk ID.
        // Hypervisor or passed-through rows with a usable disk serial use the subsystem serial (if
        // usable), a dash and the disk serial, or just the serial. VM disks on a hypervisor disk
        // use the file ID and hypervisor disk ID, which override both. Example: serial S1 on
        // subsystem X9 gives X9-S1.
        MutableInteger pvId = new MutableInteger(rss.rssPhysicalVolumeID);
        MutableInteger fileId = new MutableInteger(rss.rssVMDiskFileID); 
        MutableInteger hpvID = new MutableInteger(rss.rssVMFSDiskID); 

        String pvID = pvId.toString().trim();
        String filehpvID = fileId.toString().trim() + "-" +
                   hpvID.toString().trim();

        if((rss.rssIsHypervisor || rss.rssIsVMDirectAttach) && !isEmptyString(rss.rssSerialNumber))
        {
            if(!isEmptyString(rss.rssSubsystemSerialNumber))
                pvID = rss.rssSubsystemSerialNumber + "-";

            pvID += rss.rssSerialNumber;
        }

        if(rss.rssVMFSDiskID > 0)
            pvID = filehpvID;
        return pvID;
    }

    //----------------------------------------------------------------------
    public String createCompPvID(RespStorageSpace rss, boolean addVMFSDiskID)
    {
        // Joins computer ID, disk ID and either the hypervisor disk ID or 0, so the same disk seen
        // from two computers gets two different keys.
        MutableInteger pvID = new MutableInteger(rss.rssPhysicalVolumeID);
        MutableInteger compID = new MutableInteger(rss.rssComputerID);

        MutableInteger hpvID;
        if(addVMFSDiskID)
            hpvID = new MutableInteger(rss.rssVMFSDiskID);
        else
            hpvID = new MutableInteger(0);

        String comppvID = compID.toString().trim() + "-" +
                pvID.toString().trim() + "-" +
                hpvID.toString().trim();

        return comppvID;
    }

    //----------------------------------------------------------------------
    public void setlvSpace(RespStorageSpace rss, LogicalVolumeInfo lv)
    {
        // Copies the distributed volume figures to the report row. The path is copied only from
        // file system entries (path type 1); for other entries the row keeps its earlier path.
        rss.rssLVSpace = lv.lvSpace;
        rss.rssFSLVAvailableSpace = lv.lvAvailableSpace;
        rss.rssFSLVConsumedSpace = lv.lvConsumedSpace;
        rss.rssLVUnavailableSpace = lv.lvUnavailableSpace;
        rss.rssIsShared = lv.lvShared;
        if(lv.lvPathType == 1)
        {
            rss.rssFSLVPath = lv.lvPathName;
            rss.rssPathType = lv.lvPathType;
        }
    }
 
    //----------------------------------------------------------------------
    public boolean addSegment(GuiReportReq req, RespStorageSpace rss)
    {
        // Decides from the report type whether a row belongs in the report. Type 119 takes
        // external rows, 127 takes rows that are neither external nor unknown, and 128 takes
        // unknown rows. Types 126 and 129 take every row, and any other type takes none.
        boolean addSegment = false;
        if((req.reportType == 119) && rss.rssIsExternal)
        {
            addSegment = true;
        }
        else if((req.reportType == 127) && (!rss.rssIsExternal) && (!rss.rssIsUnknown))
        {
            addSegment = true; 
        }
        else if(req.reportType == 128 && rss.rssIsUnknown)
        { 
            addSegment = true;
        }
        else if(req.reportType == 126 || req.reportType == 129) 
        {
            addSegment = true;
        }

        return addSegment ;
    }

    //----------------------------------------------------------------------
    public void setdiskSpace(RespStorageSpace rss, LogicalVolumeInfo lv)
    {
        // rssSizeOnDisk receives the same disk size as rssDiskSpace, and setlvSpace then copies
        // the volume figures.
        rss.rssDiskSpace = lv.lvDiskSpace;
        rss.rssDiskAvailableSpace = lv.lvDiskAvailableSpace;
        rss.rssSizeOnDisk = lv.lvDiskSpace;
        setlvSpace(rss, lv);
    }

    //----------------------------------------------------------------------
    public boolean isEmptyString(String emptyString)
    {
        // Treats null, the empty string, a single space, and UNAVAILABLE or UNKNOWN in any letter
        // case as empty. Other blank strings, such as two spaces, are not empty.
        boolean isEmpty = false;

        if(emptyString == null)
            isEmpty = true;
        else if(emptyString.length() == 0)
            isEmpty = true;
        else if(emptyString.toUpperCase().equals(UNAVAILABLE))
            isEmpty = true;
        else if(emptyString.toUpperCase().equals(UNKNOWN))
            isEmpty = true;
        else if(emptyString.equals(" "))
            isEmpty = true;

        return isEmpty;
    }

    //----------------------------------------------------------------------
    private void updateSSMap(String ssIdentifier, int ssID, String ssDisplayName, boolean useSSID, HashMap systemMap)
    {
        // Keeps the first value stored for an identifier and ignores later ones; the value is
        // either the subsystem ID or the display name. A null identifier or name stores nothing.
        if((ssIdentifier == null) || (ssDisplayName == null))
            return;
        if(systemMap == null)
            systemMap = new HashMap();

        if(useSSID)
        {
            MutableInteger systemID = (MutableInteger)systemMap.get(ssIdentifier);
            if(systemID == null)
            {
                systemID = new MutableInteger(ssID);
                systemMap.put(ssIdentifier, systemID);
            }
        }
        else
        {
            String systemName = (String)systemMap.get(ssIdentifier);
            if(systemName == null)
                systemMap.put(ssIdentifier, ssDisplayName);
        }
        return;
    }

    //----------------------------------------------------------------------
    // Maps subsystem identifiers (serial-type) to either the subsystem ID
    // or the subsystem display name, depending on useSSID.
    public HashMap createSSMap(GuiReportReq req, boolean useSSID)
            throws GeneralException
        {
            // Builds a map from keys of serial, dash and subsystem type to either the subsystem ID
            // (when useSSID is set) or the preferred display name, for identifyExternalStorage. A
            // null request gives null. Report subtypes 74 and 145 restrict the query to the
            // request's selected subsystems through SQLUtil.appendInClause.
            if(req == null)
                return null;
    
            StringBuffer buf = new StringBuffer(1000);
            buf.append(SS_MAP);
            if(req.reportSubtype == 74 || req.reportSubtype == 145)
            {
                SQLUtil.appendInClause(buf, "t_res_storage_subsystem.subsystem_id", req.selectedResources, req.isResourceInList, true);
            }
            buf.append(SS_MAP_GROUP);
            String sqlText = buf.toString(); 
            HashMap systemMap = new HashMap();
            setSQLText(sqlText);
   
            try
            {    
                 staticStmt = createStatement();
                 stmtPhase = 3;
                 resultSet = staticStmt.executeQuery(sqlText);
    
                  while(nextResult())
                  {
                      getPhase();
                      String ssSerial = getString(resultSet);
                      String displayName = getString(resultSet);
                      String ssDisplayName = getString(resultSet);
                      short ssType = getShort(resultSet);
                      int ssID = getInt(resultSet);
    
                      // Volumes whose serial part comes back null are skipped.
                      if(ssSerial == null)
                          continue;
    
                      // subsystems of type 26 may be DS4K or DS5K; derive the type from the display name
                      Short tempType = 0;
                      // A type 26 row takes 15 or 37 when checkDS4KorDS5K finds such a prefix in
                      // its display name, and otherwise stays 26.
                      if(ssType == 26)
                          tempType = checkDS4KorDS5K(displayName);
                      if (tempType != 0)
                          ssType = tempType;
    
                      Short subsystemType = new Short(ssType);
                      // DS4K/DS5K systems are matched on the first 30 characters of the serial
                      if((ssType == 15 || ssType == 37) && ssSerial.length() >= DS4K_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH)
                          ssSerial = ssSerial.substring(0, DS4K_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH);
    
                      // Example: a 40-character serial of type 15 is cut to its first 30
                      // characters before the key is built. A serial shorter than 30 stays whole.
                      String ssIdentifier = ssSerial.trim() + "-" + subsystemType.toString().trim();
                      updateSSMap(ssIdentifier, ssID, ssDisplayName, useSSID, systemMap);
    
                      // also register the short serial reported by hypervisors for DS4K/DS5K
                      if(ssType == 15 || ssType == 37)
                      {
                          // After the first cut, a serial of 30 or more characters is cut again to
                          // 8 and registered as a second key. A shorter serial produces the same
                          // key as before, which updateSSMap ignores.
                          if(ssSerial.length() >= DS4K_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH) 
                              ssSerial = ssSerial.substring(0, DS4K_HYPERVISOR_SUBSYSTEM_SN_MIN_LENGTH);
    
                          ssIdentifier = ssSerial.trim() + "-" + subsystemType.toString().trim();
                          updateSSMap(ssIdentifier, ssID, ssDisplayName, useSSID, systemMap);
                      }
                  }
            } 
            catch (SQLException e)
            {
                stmtType = 0;
                sqlError(e);
            }
            finally 
            {
                // Cleanup Goes Here
                closeResultSet();
                closeStaticStmt(); 
            }
            return systemMap;
        }

    //----------------------------------------------------------------------
    public String getPathName(int computerID, int diskID)
        throws GeneralException
    {
        // Returns the disk's path on the computer. With several controller paths, the last row's
        // path is kept unless a type 10 controller row comes first, which stops the search with
        // its own path. No row gives null.
        String result = null;
        // find the path name of the disk on the given computer
        PreparedStatement getNameStmt = null; 
        ResultSet getNameResultSet = null;

        StringBuffer buf = new StringBuffer(1000);
        buf.append(DISK_PATH_NAME);
        String sqlText = buf.toString();
        try
        { 
            // Computer and disk are bound in the order of DISK_PATH_NAME's placeholders.
            getNameStmt = dbc.prepareStatement(sqlText);
            getNameStmt.setInt(1, computerID);
            getNameStmt.setInt(2, diskID);
            getNameResultSet = getNameStmt.executeQuery();

            while(getNameResultSet.next())
            {
                short ctlrType = getNameResultSet.getShort(1);
                result = getNameResultSet.getString(2);
                if(ctlrType == 10)
                    break;
            }
        } 
        catch (SQLException e)
        {
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            // Cleanup Goes Here
            try
            {
                if (getNameStmt != null)
                    getNameStmt.close();
                if (getNameResultSet != null)
                    getNameResultSet.close();
            }
            catch (SQLException sqle) {}
        }
        return result;
    }

    //----------------------------------------------------------------------
    public void identifyExternalStorage(GuiReportReq req, RespStorageSpace newStructure, HashMap systemMap, boolean isGroup)
    {
        // identify external!
        if(Constants.isDiskArray(newStructure.rssSubsystemType))
        {
            // Only subsystem types accepted by Constants.isDiskArray are examined. The values read
            // from systemMap are cast to MutableInteger when isGroup is set and to String
            // otherwise, so the map must come from createSSMap with useSSID equal to isGroup.
            newStructure.rssIsExternal = true;
            String subsystemSerialNumber = newStructure.rssSubsystemSerialNumber;
            Short ssType = new Short(newStructure.rssSubsystemType);
            // An empty serial or an unknown row gets UNKNOWN as both name and serial and loses the
            // unknown flag. For report subtype 74 with a selection, or subtype 145, such a row is
            // also not external.
            if((isEmptyString(subsystemSerialNumber)) || newStructure.rssIsUnknown)
            {
                newStructure.rssIsUnknown = false;
                newStructure.rssSubsystemName = UNKNOWN;
                newStructure.rssSubsystemSerialNumber = UNKNOWN;
                if((req.selectedResources != null && req.reportSubtype == 74) || req.reportSubtype == 145)
                    newStructure.rssIsExternal = false;  
            }
            else
            {
                // long serial number DS4K/DS5K system found.
                if((newStructure.rssSubsystemType == 15 || newStructure.rssSubsystemType == 37)
                        && subsystemSerialNumber.length() >= DS4K_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH)
                    subsystemSerialNumber = subsystemSerialNumber.substring(0, DS4K_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH);

                // The key matches createSSMap's: upper-cased serial (cut to 30 characters for
                // types 15 and 37), a dash and the type.
                String ssIdentifier = subsystemSerialNumber.toUpperCase().trim() + "-" + ssType.toString().trim();
                // Starts as a non-null 0 so that, when isGroup is false, only a missing name
                // triggers the fallback lookups.
                MutableInteger ssID = new MutableInteger(0);
                if(isGroup)
                    ssID = (MutableInteger)systemMap.get(ssIdentifier);
                else
                    newStructure.rssSubsystemName = (String)systemMap.get(ssIdentifier);

                // no match on the own type, try the related subsystem types
                if((!isGroup && newStructure.rssSubsystemName == null) || ssID == null)
                {
                    // The fallbacks retry under related types. Types accepted by
                    // Constants.isOtherSystem try type 26 with the uncut serial. Type 15 tries 37,
                    // and type 21 tries 38 and then, if neither ID nor name was found, 44.
                    if(Constants.isOtherSystem(newStructure.rssSubsystemType))
                    {
                        ssType = new Short((short)26);
                        ssIdentifier = newStructure.rssSubsystemSerialNumber.toUpperCase().trim() + "-" + ssType.toString().trim();

                        if(isGroup)
                            ssID = (MutableInteger)systemMap.get(ssIdentifier);
                        else
                            newStructure.rssSubsystemName = (String)systemMap.get(ssIdentifier);
                    }
                    else if(newStructure.rssSubsystemType == 15)
                    {
                        ssType = new Short((short)37);
                        ssIdentifier = subsystemSerialNumber.toUpperCase().trim() + "-" + ssType.toString().trim();
                        if(isGroup)
                            ssID = (MutableInteger)systemMap.get(ssIdentifier);
                        else
                            newStructure.rssSubsystemName = (String)systemMap.get(ssIdentifier);
                    }
                    else if(newStructure.rssSubsystemType == 21)
                    { 
                        ssType = new Short((short)38);
                        ssIdentifier = subsystemSerialNumber.toUpperCase().trim() + "-" + ssType.toString().trim();
                        if(isGroup)
                            ssID = (MutableInteger)systemMap.get(ssIdentifier);
                        else
                            newStructure.rssSubsystemName = (String)systemMap.get(ssIdentifier);

                        if((ssID == null || ssID.value == 0) && newStructure.rssSubsystemName == null)
                        {
                            ssType = new Short((short)44);
                            ssIdentifier = subsystemSerialNumber.toUpperCase().trim() + "-" + ssType.toString().trim();
                            if(isGroup)
                                ssID = (MutableInteger)systemMap.get(ssIdentifier);
                            else
                                newStructure.rssSubsystemName = (String)systemMap.get(ssIdentifier);
                        }
                    }

                    // If nothing matched, the upper-cased serial becomes the name, and the subtype
                    // 74/145 rule again clears the external flag. If a fallback matched, the row
                    // adopts that type and, with isGroup, its subsystem ID.
                    if((!isGroup && newStructure.rssSubsystemName == null) || ssID == null)
                    {
                        newStructure.rssSubsystemName = (newStructure.rssSubsystemSerialNumber).toUpperCase();
                        if((req.selectedResources != null && req.reportSubtype == 74) || req.reportSubtype == 145)
                            newStructure.rssIsExternal = false;  
                    }
                    else // matched on a related type, take that type
                    {
                        newStructure.rssSubsystemType = ssType;
                        if (isGroup)
                            newStructure.rssSubsystemID = ssID.value;
                    }
                }
                else
                {
                    if(isGroup)
                        newStructure.rssSubsystemID = ssID.value;
                }
            }
        }
    }
    private static short checkDS4KorDS5K(String ssname)
    {
        // Splits the display name on dashes and, if there are at least four parts, checks the
        // first four for a case-insensitive DS4 or DS5 prefix, returning 15 or 37. A later
        // matching part overrides an earlier one. Fewer parts, no match, null or an empty name
        // gives 0. Example: a name whose third of four parts starts with ds5 gives 37.
        short ssType = 0;
        if (ssname != null && ssname.length() > 0)
        {
            // Regular expression pattern
            String delimiter = "\\-";
            // split the display name on dashes
            String[] ssSplit = ssname.split(delimiter);
            if (ssSplit.length >= 4)
            {
                // Check the first 4 parts
                for (int i = 0; i < 4; i++)
                {
                    if (ssSplit[i].toUpperCase().startsWith("DS4"))
                    {
                        ssType = 15;
                    }
                    else if (ssSplit[i].toUpperCase().startsWith("DS5"))
                    {
                        ssType = 37;
                    }
                    
                }
            }
        }
        return ssType;
    }
}
