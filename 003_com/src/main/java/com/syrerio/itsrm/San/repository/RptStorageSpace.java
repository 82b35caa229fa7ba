/*
 * Builds the rows of storage space reports. It runs SQL over the host, share, logical disk, chunk,
 * physical volume and file system tables and turns each result row into a RespStorageSpace node
 * linked through rssNext. getReportData picks a path from the request's report subtype, report
 * type and by-subtype: most cases go to grouping methods on rpGroup, and the rest go to three
 * private builders. Those builders relate disks to computers, relate logical volumes and file
 * systems to disks, or list volumes and file systems that have no disk. Each builder first asks
 * rpGroup.rpUtil for lookup maps of volume, disk and hypervisor space, then uses the same helper
 * to fill space figures, expand hypervisor shared disks into extra rows and decide through
 * addSegment which rows are kept. Column filters from the request are applied last, and the
 * surviving list is packed into the Serializable result.
 */
package com.syrerio.itsrm.San.repository;

import com.ibm.tpc.featuretoggle.Toggles;
import com.syrerio.itsrm.San.common.LogicalVolumeInfo;
import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Report repository methods for storage space reports.
 */

public class RptStorageSpace
extends RepositoryAccessor
implements GuiDataProvider
{
	  public static final String COPYRIGHT =
	    "Licensed Materials - Property of Acme Software\n" +
	    "5608-VC3\n" +
	    "(C)Copyright Acme Software 2008 All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication \n" +
	    "or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	  /**
	   * Resource type value for logical disk rows in t_res_share; it is spliced into the SQL below
	   * as a literal, both for the share join and for the parent path lookup.
	   */
	  private static final short LV = 11;
	  /**
	   * Resource type value that SS_TO_COMPUTER_DISKS requires on the share row joined to each
	   * physical volume.
	   */
	  private static final short HD = 10;
  /**
   * Upper bound for YEAR(removed_time) on share rows: a share row whose removal time falls in a
   * later year is left out of each query that uses this value, while a year of 1970 or earlier
   * passes.
   */
  private static final String EPOCH_YEAR = "1970";
  /**
   * Resource type value for file system shares, used where a file system is matched to the host
   * that shares it.
   */
  private static final short FS = 3;
  /* OS types excluded from the logical volume and file system queries */
  private static final String SONAS = "(41,43,42)";
  
  /* OS types of servers without an agent */
  private static final String AGENTLESS_SERVER = "46, 47, 48, 49, 50, 51";
  
  // statistics generated to use the most recent records
  private static final String MOST_RECENT = "'" +java.lang.Integer.toString(3) + "'";

  /** SQL to query all disks for each server(or each selected disk) in discovered storage subsystem */
  private static final String SS_TO_COMPUTER_DISKS = "SELECT  DISTINCT " +
		  	 "T_RES_PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER " +
		  	 ",T_RES_PHYSICAL_VOLUME.STORAGE_SYSTEM_TYPE " +
		  	 ",T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID " +
		  	 ",TPCREPORT.GET_VENDOR_NAME(T_RES_PHYSICAL_VOLUME.VENDOR_ID) " +
		  	 ",TPCREPORT.GET_MODEL_NAME(T_RES_PHYSICAL_VOLUME.MODEL_ID) " +
		  	 ",T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER " +
		  	 ",T_STAT_DISK_HIST.PRIMARY_DEFECTS AS PRIMARY_DEFECTS " +
		  	 ",T_STAT_DISK_HIST.GROWN_DEFECTS AS GROWN_DEFECTS " +
		  	 ",T_RES_HOST.COMPUTER_ID " +
		  	 ",T_RES_HOST.HOST_NAME " +
		  	 ",T_RES_HOST.OS_TYPE " +
		  	 ",CASE " +
		  	 "    WHEN T_STAT_DISK_HIST.CAPACITY > 0 " +
		  	 "    THEN T_STAT_DISK_HIST.CAPACITY " +
		  	 "    ELSE COALESCE(T_RES_PHYSICAL_VOLUME.CAPACITY,0) " + 
		  	 " END AS CAPACITY " +
		  	 ",COALESCE(T_STAT_DISK_HIST.FREE_SPACE,0) AS FREESPACE " +
		  	 ",(" +
		  	 "     SELECT " +
		  	 "            SUM(CH.CHUNK_SIZE * CH.UNIT_SIZE) " +
		  	 "        FROM " +
		  	 "            T_RES_LOGICAL_DISK LD " +
		  	 "            ,T_RES_CHUNK CH " +
		  	 "            ,T_RES_SHARE S " +
		  	 "        WHERE " +
		  	 "           LD.LOGICAL_DISK_ID = CH.LOGICAL_DISK_ID " +
		  	 "            AND CH.DISK_ID = T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID " +
		  	 "            AND S.COMPUTER_ID = T_RES_HOST.COMPUTER_ID " +
		  	 "            AND S.RESOURCE_ID = LD.LOGICAL_DISK_ID " + 
		  	 "            AND S.RESOURCE_TYPE =  " + LV + "), " +
		  	 VMWareRptUtilities.isVirtualQuery("t_res_host.computer_id") +
		  	 ",CASE " +
		  	 "    WHEN SSLUNCMP.PHYSICAL_VOLUME_ID IS NOT NULL " +
		  	 "    THEN 1 " +
		  	 "    ELSE 0 " +
		  	 "END CORRELATED " +
		  	 ",T_RES_PHYSICAL_VOLUME.FLAGS " +
		  	 ",CASE " +
		  	 "    WHEN ( " +
		  	 "        SELECT " +
		  	 "                DA.DEVICE_ID " +
		  	 "            FROM " +
		  	 "                T_RES_DEV_ACCESS DA " +
		  	 "                ,T_RES_CONTROLLER CTLR " +
		  	 "            WHERE " +
		  	 "                DA.DEVICE_ID = T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID " +
		  	 "                AND DA.CONTROLLER_ID = CTLR.CONTROLLER_ID " +
		  	 "                AND ( " +
		  	 "                    CTLR.CONTROLLER_TYPE = " + 5 +
		  	 "                    OR CTLR.CONTROLLER_TYPE = " + 6 +
			  (Toggles.ISCSI_SUPPORT.isToggleOn() ? "                    OR CTLR.CONTROLLER_TYPE = " + 15 : "") +
		  	 "                ) " +
		  	 "            GROUP BY " +
		  	 "                DA.DEVICE_ID " +
		  	 "    ) IS NOT NULL THEN 1 " +
		  	 "    ELSE 0 " +
		  	 "END FIBRE_ATTACHED " +
		  	 ",CASE WHEN HYPERVISOR.HYPERVISOR_ID IS NOT NULL THEN 1 " +
		  	 "    ELSE 0 " +
		  	 "END " +
		  	 "FROM " +
		  	 " T_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME " +
		  	 " JOIN T_RES_SHARE T_RES_SHARE ON T_RES_SHARE.RESOURCE_ID = T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID " + 
		  	 " AND T_RES_SHARE.RESOURCE_TYPE = " + HD + " AND YEAR(T_RES_SHARE.REMOVED_TIME) <= " +
		  	 EPOCH_YEAR +
		  	 " JOIN T_RES_HOST T_RES_HOST ON T_RES_SHARE.COMPUTER_ID = T_RES_HOST.COMPUTER_ID AND " +
		  	 "(T_RES_HOST.DETECTABLE <> 0 OR T_RES_HOST.COMPUTER_ID IN (SELECT COMPUTER_ID FROM T_STAT_COMPUTER)) " +
		  	 " LEFT OUTER JOIN T_STAT_DISK_HIST T_STAT_DISK_HIST ON " +
		  	 "T_STAT_DISK_HIST.DISK_ID=T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID " + 
		  	 "AND T_STAT_DISK_HIST.STATISTIC_TYPE = " + MOST_RECENT +
		  	 " LEFT OUTER JOIN T_RES_VIEW_SSLUNCMP SSLUNCMP ON " + 
		  	 "SSLUNCMP.PHYSICAL_VOLUME_ID=T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID " +
		  	 " LEFT OUTER JOIN T_RES_HYPERVISOR HYPERVISOR ON " +
		  	 "HYPERVISOR.HYPERVISOR_ID = T_RES_HOST.COMPUTER_ID ";
  /** SQL to query volume groups info for logical volumes in discovered storage subsystem */
  private static final String SS_TO_LOGICAL_VOLUME =
		" select t_res_physical_volume.subsystem_serial_number, " +
      "      t_res_physical_volume.storage_system_type, " +
      "      t_res_logical_disk.logical_disk_id, " +
      "      t_res_logical_disk.parent_logdisk_id, " +
      "      (select fs.filesystem_id from t_res_filesystem fs, t_res_share fs_share " +
      "where (fs.logical_disk_id = t_res_logical_disk.logical_disk_id " +
      "       or (fs.logical_disk_id = t_res_logical_disk.parent_logdisk_id and t_res_logical_disk.parent_logdisk_id > 0)) " +
      "       and fs_share.resource_id = fs.filesystem_id and fs_share.computer_id = t_res_host.computer_id and fs_share.resource_type = " + FS +
      "       and year(fs_share.removed_time) <= " + EPOCH_YEAR + " " +
      "       group by fs.filesystem_id), " +
	  "      (select fs.filesystem_type from t_res_filesystem fs, t_res_share fs_share " +
      "where (fs.logical_disk_id = t_res_logical_disk.logical_disk_id " +
      "       or (fs.logical_disk_id = t_res_logical_disk.parent_logdisk_id and t_res_logical_disk.parent_logdisk_id > 0)) " +
      "       and fs_share.resource_id = fs.filesystem_id and fs_share.computer_id = t_res_host.computer_id and fs_share.resource_type = " + FS +
      "       and year(fs_share.removed_time) <= " + EPOCH_YEAR + " " +
      "       group by fs.filesystem_type), " +
	  "      t_res_physical_volume.physical_volume_id, " +
	  "      t_res_physical_volume.serial_number, " +
	  "      (select vendor_name from t_res_vendor where vendor_id = t_res_physical_volume.vendor_id group by vendor_name), " +
	  "      t_res_physical_volume.vendor_id, " +
	  "      (select model_name from t_res_model where model_id = t_res_physical_volume.model_id group by model_name), " +
	  "      t_res_physical_volume.model_id, " +
	  "      case when t_res_logical_disk.volgroup_id > 0 then " +
	  "      (select name from t_res_volgroup where volgroup_id = t_res_logical_disk.volgroup_id group by name) " +
	  "      else " +
	  "      case when t_res_logical_disk.parent_logdisk_id > 0 " +
	  "           then " +
	  "      (select name from t_res_volgroup where volgroup_id = (select volgroup_id from t_res_logical_disk ld " +
	  "                                                                            where ld.logical_disk_id=t_res_logical_disk.parent_logdisk_id " +
	  "                                                                                                     ) group by name) " +
	  "            end " +
	  "		 end volgroup_name, " +
	  "      case when t_res_logical_disk.volgroup_id > 0 then " +
	  "          (case when (select volgroup_type from t_res_volgroup " +
	  "                      where volgroup_id = t_res_logical_disk.volgroup_id group by volgroup_type) is not null " +
	  "           then (select volgroup_type from t_res_volgroup " +
	  "                 where volgroup_id = t_res_logical_disk.volgroup_id group by volgroup_type) " +
	  "           else -1 end) " +
	  "      else " +
	  "       (case when (select volgroup_type from t_res_volgroup where volgroup_id = (select volgroup_id from t_res_logical_disk ld " +
	  "              											      						   where ld.logical_disk_id=t_res_logical_disk.parent_logdisk_id  " +
	  "                                    															) group by volgroup_type) is not null " +
	  "          then (select volgroup_type from t_res_volgroup " +
	  "                 where volgroup_id = (select volgroup_id from t_res_logical_disk ld " +
	  "              											      						   where ld.logical_disk_id=t_res_logical_disk.parent_logdisk_id  " +
	  "                                    															) group by volgroup_type) " +
	  "           else -1 end) " +
	  "		 end volgroup_type,  " +
	  "       case when t_res_logical_disk.parent_logdisk_id > 0 then " +
	  "      (select path from t_res_share where resource_id = t_res_logical_disk.parent_logdisk_id and " +
	  "       resource_type = " + LV+ " " +
	  "      group by path) else t_res_share.path end ld_path, " +
	  "      t_res_host.computer_id, " +
	  "      t_res_host.host_name, " +
	  "      t_res_host.os_type, " +
	  VMWareRptUtilities.isVirtualQuery("t_res_host.computer_id") +
	  ",     case when t_res_physical_volume.physical_volume_id in " +
	  "                (select physical_volume_id from t_res_view_ssluncmp group by physical_volume_id) " +
	  "           then 1 else 0 end correlated, " +
	  "      t_res_physical_volume.flags, " +
	  "      case when (select da.device_id from t_res_dev_access da, t_res_controller ctlr where " +
	  "                 da.device_id = t_res_physical_volume.physical_volume_id and " +
	  "                 da.controller_id = ctlr.controller_id and " +
	  "                 (ctlr.controller_type = " + 5 + " or " +
	  " ctlr.controller_type = " + 6 +
	  (Toggles.ISCSI_SUPPORT.isToggleOn() ? "                  or ctlr.controller_type = " + 15 : "") +
	  "                 ) group by da.device_id) is not null " +
	  "           then 1 else 0 end fibre_attached, " +
	  " case when t_res_host.computer_id in (select hypervisor_id from t_res_hypervisor group by hypervisor_id) then 1 else 0 end " +
     " from t_res_logical_disk t_res_logical_disk, " +
     "      t_res_chunk t_res_chunk, " +
     "      t_res_physical_volume t_res_physical_volume, " +
     "      t_res_host t_res_host, " +
     "      t_res_share t_res_share " +
     " where t_res_logical_disk.logical_disk_id = t_res_chunk.logical_disk_id " +
     "       and t_res_chunk.disk_id = t_res_physical_volume.physical_volume_id " +
     "       and t_res_share.resource_id = t_res_logical_disk.logical_disk_id " +
     "       and t_res_share.resource_type = " + LV +
     "       and Year(t_res_share.REMOVED_TIME) <= " + EPOCH_YEAR + " " +
     "       and (t_res_host.detectable <> 0 " +
     "       or t_res_host.computer_id in (select computer_id from t_stat_computer))" +
     "       and t_res_share.computer_id = t_res_host.computer_id";


  /**
   * Grouping clause that ssToFileSystem appends after every WHERE condition. The base query joins
   * through t_res_chunk, so a logical disk with two chunks on the same physical volume would give
   * two identical rows, and this GROUP BY folds them into one. It must stay after the IN clauses,
   * which are added as AND conditions.
   */
  private static final String GROUP_SS_TO_LOGICAL_VOLUME =
	  " group by " +
      "      t_res_physical_volume.subsystem_serial_number, t_res_physical_volume.storage_system_type, " +
      "      t_res_logical_disk.logical_disk_id, t_res_logical_disk.parent_logdisk_id, " +
      "      t_res_physical_volume.physical_volume_id, t_res_physical_volume.vendor_id, " +
      "      t_res_physical_volume.model_id, t_res_physical_volume.serial_number, " +
      "      t_res_logical_disk.volgroup_id, t_res_share.path, t_res_physical_volume.flags, " +
      "      t_res_host.computer_id, " +
      "      t_res_host.host_name, " +
      "      t_res_host.os_type ";


/** SQL to query logical volumes that have no corresponding physical disk in discovered storage subsystem */
 private static final String NO_DISK_LV_MAP =
	 " select t_res_logical_disk.logical_disk_id, " +
		 "        t_res_logical_disk.parent_logdisk_id, " +
		 "        -1, -1, -1, " +
		 "        case when t_res_logical_disk.volgroup_id > 0 then " +
		 "        (select name from t_res_volgroup where volgroup_id = t_res_logical_disk.volgroup_id group by name) " +
		 "        else null end volgroup_name, " +
		 "        case when t_res_logical_disk.volgroup_id > 0 then " +
		 "             (case when (select volgroup_type from t_res_volgroup " +
		 "                         where volgroup_id = t_res_logical_disk.volgroup_id group by volgroup_type) is not null " +
		 "              then (select volgroup_type from t_res_volgroup " +
		 "                    where volgroup_id = t_res_logical_disk.volgroup_id group by volgroup_type) " +
		 "              else -1 end) " +
		 "         else -1 end volgroup_type, " +
		 "         case when t_res_logical_disk.parent_logdisk_id > 0 then " +
		 "        (select path from t_res_share where resource_id = t_res_logical_disk.parent_logdisk_id and " +
		 "         resource_type = " + LV + " " +
		 "        group by path) else t_res_share.path end ld_path, " +
		 "        t_res_host.computer_id, " +
		 "        t_res_host.host_name, " +
		 "        t_res_host.os_type, " +        
		 VMWareRptUtilities.isVirtualQuery("t_res_host.computer_id") +  
		 " from t_res_logical_disk t_res_logical_disk, " +
		 "      t_res_share t_res_share, " +
		 "      t_res_host t_res_host " +
		 " where t_res_share.resource_id = t_res_logical_disk.logical_disk_id " +
		 "       and t_res_share.resource_type = " + LV +
		 "       and t_res_host.computer_id = t_res_share.computer_id " +
		 "		  and t_res_host.os_type not in " + SONAS +
		 "       and (t_res_host.detectable <> 0 " +
		 "            or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +
		 "       and (t_res_logical_disk.logical_disk_id in " +
		 "            (select logical_disk_id from t_res_chunk where " +
		 "             logical_disk_id = t_res_share.resource_id and disk_id <= 0 group by logical_disk_id) or " +
		 "            t_res_logical_disk.logical_disk_id not in " +
		 "            (select logical_disk_id from t_res_chunk)) " +
		 "       and t_res_logical_disk.logical_disk_id not in " +
		 "          (select parent_logdisk_id from t_res_logical_disk where " +
		 "           parent_logdisk_id > 0 group by parent_logdisk_id) " +
		 "       and t_res_logical_disk.logical_disk_id not in " +
		 "          (select logical_disk_id from t_res_filesystem where logical_disk_id > 0) " +
		 "       and t_res_logical_disk.parent_logdisk_id not in " +
		 "          (select logical_disk_id from t_res_filesystem where logical_disk_id > 0) ";

  /**
   * Grouping clause for the first of the three queries in noDiskToFileSystem; it is appended after
   * that query's optional host and logical disk filters and before the shared ORDER BY.
   */
  private static final String GROUP_NO_DISK_LV_MAP =
	  " group by " +
      "      t_res_logical_disk.logical_disk_id, t_res_logical_disk.parent_logdisk_id, " +
      "      t_res_logical_disk.volgroup_id, t_res_share.path, " +
      "      t_res_host.computer_id, " +
      "      t_res_host.host_name, " +
      "      t_res_host.os_type ";
  

/** SQL to query file systems that have no corresponding logical volume in discovered storage subsystem */
private static final String NO_LV_FS_MAP =
	" select " +
   "        -1, -1, " +
   "        t_res_filesystem.filesystem_id, -1, " +
   "        t_res_filesystem.filesystem_type, " +
   "        '', -1, " +
   "        t_res_filesystem.mount_point, " +
   "        t_res_host.computer_id, " +
   "        t_res_host.host_name, " +
   "        t_res_host.os_type, " +
   VMWareRptUtilities.isVirtualQuery("t_res_host.computer_id") +
   " from t_res_filesystem t_res_filesystem, " +
   "      t_res_share t_res_share, " +
   "      t_res_host t_res_host " +
   " where t_res_filesystem.logical_disk_id <= 0 " +
   "       and t_res_share.resource_id = t_res_filesystem.filesystem_id " +
   "       and t_res_share.resource_type =  " + FS +
   "	      and t_res_host.computer_id = t_res_share.computer_id " +
   "       and (t_res_host.detectable <> 0 " +
   "            or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +
   "       and year(t_res_share.removed_time) <= " + EPOCH_YEAR + " " +
   "		  and t_res_host.os_type not in	" + SONAS ;

/**
 * Grouping clause for the third query in noDiskToFileSystem, which lists file systems whose
 * logical_disk_id is zero or negative.
 */
private static final String GROUP_NO_LV_FS_MAP =
	 " group by " +
    "      t_res_filesystem.filesystem_id, t_res_filesystem.filesystem_type, " +
    "      t_res_filesystem.mount_point, " +
    "      t_res_host.computer_id, " +
    "      t_res_host.host_name, " +
    "      t_res_host.os_type ";
  
/**
 * Selects logical volumes that have no chunk on a positive disk id (their chunks have disk_id <=
 * 0, or they have no chunk at all) and are not the parent of another volume. Each is joined to the
 * file system on the volume itself when it has no parent, or on its parent when it has one. Its
 * columns line up with NO_DISK_LV_MAP and NO_LV_FS_MAP, with a constant -1 in the physical volume
 * position, so one reader loop in noDiskToFileSystem can take rows from all three.
 */
private static final String NO_DISK_FSLV_MAP =
	" select " +
   "        t_res_logical_disk.logical_disk_id, " +
   "        t_res_logical_disk.parent_logdisk_id, " +
   "        t_res_filesystem.filesystem_id, -1, " +
   "        t_res_filesystem.filesystem_type, " +
   "        case when t_res_logical_disk.volgroup_id > 0 then " +
   "        (select name from t_res_volgroup where volgroup_id = t_res_logical_disk.volgroup_id group by name) " +
   "        else null end volgroup_name, " +
   "        case when t_res_logical_disk.volgroup_id > 0 then " +
   "             (case when (select volgroup_type from t_res_volgroup " +
   "                         where volgroup_id = t_res_logical_disk.volgroup_id group by volgroup_type) is not null " +
   "              then (select volgroup_type from t_res_volgroup " +
   "                    where volgroup_id = t_res_logical_disk.volgroup_id group by volgroup_type) " +
   "              else -1 end) " +
   "         else -1 end volgroup_type, " +
   "         case when t_res_logical_disk.parent_logdisk_id > 0 then " +
   "        (select path from t_res_share where resource_id = t_res_logical_disk.parent_logdisk_id and " +
   "         resource_type = " + LV + " " +
   "        group by path) else t_res_share.path end ld_path, " +
   "        t_res_host.computer_id, " +
   "        t_res_host.host_name, " +
   "        t_res_host.os_type, " +
   VMWareRptUtilities.isVirtualQuery("t_res_host.computer_id") +
   " from t_res_filesystem t_res_filesystem, " +
   "      t_res_logical_disk t_res_logical_disk, " +
   "      t_res_share t_res_share, " +
   "      t_res_host t_res_host " +
   " where t_res_share.resource_id = t_res_logical_disk.logical_disk_id " +
   "       and t_res_share.resource_type = " + LV +
   "       and t_res_host.computer_id = t_res_share.computer_id " +
   "		  and t_res_host.os_type not in " + SONAS  +
   "       and (t_res_host.detectable <> 0 " +
   "            or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +
   "       and (t_res_logical_disk.logical_disk_id in " +
   "            (select logical_disk_id from t_res_chunk where " +
   "             logical_disk_id = t_res_share.resource_id and disk_id <= 0 group by logical_disk_id) or " +
   "            t_res_logical_disk.logical_disk_id not in " +
   "            (select logical_disk_id from t_res_chunk)) " +
   "       and t_res_logical_disk.logical_disk_id not in " +
   "          (select parent_logdisk_id from t_res_logical_disk where " +
   "           parent_logdisk_id > 0 group by parent_logdisk_id) " +
   "       and ((t_res_logical_disk.logical_disk_id = t_res_filesystem.logical_disk_id " +
   "             and t_res_logical_disk.parent_logdisk_id <= 0) " +
   "            or (t_res_logical_disk.parent_logdisk_id = t_res_filesystem.logical_disk_id " +
   "                and t_res_logical_disk.parent_logdisk_id > 0)) ";


/**
 * Grouping clause for the second query in noDiskToFileSystem; it also groups by mount_point, which
 * the SELECT list does not return.
 */
private static final String GROUP_NO_DISK_FSLV_MAP =
	" group by " +
    "      t_res_filesystem.filesystem_id, t_res_filesystem.filesystem_type, " +
    "      t_res_logical_disk.logical_disk_id, t_res_logical_disk.parent_logdisk_id, " +
    "      t_res_logical_disk.volgroup_id, t_res_share.path, " +
    "      t_res_filesystem.mount_point, " +
    "      t_res_host.computer_id, " +
    "      t_res_host.host_name, " +
    "      t_res_host.os_type ";

  /**
   * Helper created in the constructor on the same connection. Its rpUtil member builds the lookup
   * maps and post-processes rows for the private builders, and its grouping methods serve most
   * report subtypes in getReportData.
   */
  private RptStorageSpaceGroup rpGroup;

  /**
   * The constructor
   */
  public RptStorageSpace(Connection pDBC)
  {
    // Runs before the next two lines, so the inherited dbc field handed to RptStorageSpaceGroup is
    // read only after the superclass constructor has finished.
    super(pDBC);
    tableName = "t_res_storage_subsystem";
    rpGroup = new RptStorageSpaceGroup(dbc);
  }

  /**
   * Generates the list of disks of discovered storage subsystems per computer,
   * including the rows of hypervisor disks shared with other computers.
   */
  
  private RespStorageSpace ssToComputer(GuiReportReq req,
		  				int[] pvResources,
		  				int[] lvResources,
		  				int[] fsResources,
		  				boolean distributeSpace)  throws GeneralException {
	    			// Starts empty and is handed to createVMFSMap where vmFSMap is built below.
	    			HashMap vmfsShareMap = new HashMap();
	    			// pvlvMap is built in three passes, each receiving the map returned by the
	    			// pass before, so the parent volume and file system steps see the entries made
	    			// by createPvLvMap. The disk and hypervisor maps below are all derived from
	    			// the final result.
	    			HashMap pvlvMap = rpGroup.rpUtil.createPvLvMap(req);
	    			pvlvMap = rpGroup.rpUtil.createParentLVMap(req, pvlvMap);
	    			pvlvMap = rpGroup.rpUtil.createFSMap(req, pvlvMap);
	    			// Keyed by a physical volume id wrapped in MutableInteger, as the per-row
	    			// lookup further down shows; vmdiskMap, made from it on the next line, is
	    			// looked up with the same key.
	    			HashMap diskMap = rpGroup.rpUtil.createDiskMap(pvlvMap);
	    			HashMap vmdiskMap = rpGroup.rpUtil.createVMDiskMap(diskMap);
	    			HashMap vmFSMap = rpGroup.rpUtil.createVMFSMap(vmfsShareMap);
	    			// Storage system map passed to identifyExternalStorage for every row built
	    			// below, including hypervisor clone rows.
	    			HashMap systemMap = rpGroup.rpUtil.createSSMap(req, false);

	    			// Needs vmdiskMap, vmFSMap, diskMap and pvlvMap together, so it runs only
	    			// after every map exists; its return value replaces vmdiskMap for the per-row
	    			// lookups.
	    			vmdiskMap = rpGroup.rpUtil.distributeVMDiskSpace(vmdiskMap, vmFSMap, diskMap, pvlvMap);
	    			
	    			// Rows are prepended to head, so the returned list runs in the reverse of the
	    			// order in which the query returns them.
	    			RespStorageSpace head = null; 
	    			RespStorageSpace structure = null;
	    			MutableInteger pvID;
	    			LogicalVolumeInfo disk, vmDisk;
	    			short IsVirtual, IsCorrelated, IsFibreAttached, IsHypervisor, isUnknown;

	    		   	// SS_TO_COMPUTER_DISKS ends with its joins and has no WHERE clause. The first
	    		   	// optional filter therefore writes " where ", and appendAnd records that a
	    		   	// condition is already present for the filters that follow.
	    		   	StringBuffer buf = new StringBuffer(1000);
	    		   	buf.append(SS_TO_COMPUTER_DISKS);
	    		   	boolean appendAnd=false;
	    		   	// Drops hosts whose os_type is in the AGENTLESS_SERVER list when the request
	    		   	// asks to leave out unmanaged servers.
	    		   	if (req.excludeUnmanagedServers) {
	    		   		buf.append(" where " );
						buf.append(" t_res_host.os_type not in (" + AGENTLESS_SERVER + ")");
						appendAnd=true;
	    		   	}
	    		   	// A null or empty pvResources adds no filter. Otherwise the physical volume
	    		   	// ids go in as an IN clause, and appendAnd is passed so the clause knows
	    		   	// whether a condition already precedes it.
	    		   	if (pvResources != null && pvResources.length > 0)  {
	    		   		if (!appendAnd)
	    		   			buf.append(" where " );
	    		   		SQLUtil.appendInClause(buf, "t_res_physical_volume.physical_volume_id",
	    		   				pvResources, true, appendAnd);
	    				appendAnd=true;
	    			}
	    		   	// The host filter is added only for reportSubtype 12 or an original subtype of
	    		   	// 155, and only when selectedResources has at least one entry;
	    		   	// isResourceInList is passed through to appendInClause unchanged.
	    		   	if ((req.reportSubtype == 12  ||
	    		   			req.reportSubtypeOrig == 155) &&
	    			   	req.selectedResources != null && req.selectedResources.length > 0)  {
	    		   		if (!appendAnd)
		   		   			buf.append(" where " );
	      			SQLUtil.appendInClause(buf, "t_res_host.computer_id",
	      	  				req.selectedResources, req.isResourceInList, appendAnd);
	      		}
	    				   			
	    		   	// Orders by subsystem serial number, storage system type, physical volume id,
	    		   	// computer id, host name and OS type, which are SELECT columns 1, 2, 3, 9, 10
	    		   	// and 11. Since rows are prepended later, the list ends up in the reverse of
	    		   	// this order.
	    		   	buf.append(" order by 1, 2, 3, 9, 10, 11");
	    		   	String sqlText = buf.toString();
	    		   	setSQLText(sqlText);

					try {
						staticStmt = createStatement();
						stmtPhase = 3;
						resultSet = staticStmt.executeQuery(sqlText);

						while (nextResult()) {
							getPhase();
							// The system maps are used to identify external storage systems
							structure = new RespStorageSpace();
							// The getters take no column index and read the next column on each
							// call. Every get call in this loop must therefore keep the exact
							// order of the SELECT list; adding or moving a SQL column means moving
							// the matching call here.
							structure.rssSubsystemSerialNumber = getString(resultSet);
							structure.rssSubsystemType = getShort(resultSet);
							structure.rssPhysicalVolumeID = getInt(resultSet);
							structure.rssManufacturer = getString(resultSet);
					  	  	structure.rssModel = getString(resultSet);
					  	  	structure.rssSerialNumber = getString(resultSet);
					  	  	structure.rssPrimaryDefects = getInt(resultSet);
					  	  	structure.rssGrownDefects = getInt(resultSet);
					  	  	structure.rssComputerID = getInt(resultSet);
					  	  	structure.rssComputer = getString(resultSet);
					  	  	structure.rssOSType = getShort(resultSet);
					  	  	// Capacity and free space are multiplied by 512 as long values, so a
					  	  	// capacity of 2,000 gives 1,024,000. CAPACITY falls back to the
					  	  	// physical volume capacity, or 0, when the statistics value is not
					  	  	// positive, and FREESPACE is 0 when no statistics row joined.
					  	  	structure.rssDiskSpace = getLong(resultSet) * 512L;
					  	  	structure.rssDiskAvailableSpace = getLong(resultSet) * 512L;
					  	  	// size on disk could be bigger than total space
					  	  structure.rssSizeOnDisk = getLong(resultSet);
					  	  // The chunk-size sum is read without the 512 factor. When it exceeds
					  	  // disk space, it becomes the disk space and available space drops to 0:
					  	  // disk space 1,024,000 against a sum of 1,500,000 gives disk space
					  	  // 1,500,000 with 0 available.
					  	  if (structure.rssDiskSpace < structure.rssSizeOnDisk) {
					  		structure.rssDiskSpace = structure.rssSizeOnDisk;
					  		structure.rssDiskAvailableSpace = 0;
					  	  }
					  	  	// Clamps available space: a value above disk space, or below zero, is
					  	  	// set to the disk space itself, so -5 becomes the full disk space
					  	  	// rather than 0.
					  	  	if (structure.rssDiskSpace < structure.rssDiskAvailableSpace ||
					  	  			structure.rssDiskAvailableSpace < 0)
					  	  		structure.rssDiskAvailableSpace = structure.rssDiskSpace;
		//			  	  allocated space from disk to lv
					  	  	pvID = new MutableInteger(structure.rssPhysicalVolumeID);
					  	  	// A disk found in diskMap gives this row its logical volume space
					  	  	// through setlvSpace. When that entry has lvResetAvailableSpace set,
					  	  	// available space is recomputed as disk space minus rssLVSpace and
					  	  	// floored at zero, so 10,000 minus 12,000 gives 0.
					  	  	disk = (LogicalVolumeInfo)diskMap.get(pvID);
					  	  	if (disk != null) {
					  	  		rpGroup.rpUtil.setlvSpace(structure, disk);
					  	  		if (disk.lvResetAvailableSpace == true) {
					  	  			structure.rssDiskAvailableSpace = (structure.rssDiskSpace - structure.rssLVSpace);
					  	  			if (structure.rssDiskAvailableSpace < 0)
					  				  	structure.rssDiskAvailableSpace = 0;
					  	  		}
					  	  	}
					  	  	// The remaining columns come in SELECT order: the virtual flag,
					  	  	// CORRELATED, FLAGS, FIBRE_ATTACHED and the hypervisor flag. Each
					  	  	// numeric flag counts as true only when it is greater than zero.
					  	  	IsVirtual = getShort(resultSet);
					  	  	if (IsVirtual > 0)
					  	  		structure.rssIsVirtual = true;
					  	  	else
					  	  		structure.rssIsVirtual = false;
		
					  	  	IsCorrelated = getShort(resultSet);
					  	  	if (IsCorrelated > 0)
					  	  		structure.rssIsCorrelated = true;
					  	  	else
					  	  		structure.rssIsCorrelated = false;
		
					  	  	// FLAGS is read into isUnknown and tested bit by bit. Bit value 2
					  	  	// replaces the serial number with the GUI0129T message text and marks
					  	  	// the row unknown; otherwise the row is unknown only when
					  	  	// isEmptyString reports the serial number empty. Bit value 1 replaces
					  	  	// the manufacturer with the same text, so FLAGS 3 triggers both
					  	  	// replacements and 0 triggers neither.
					  	  	isUnknown = getShort(resultSet);
			  	  			if ((isUnknown & 2) != 0) {
								structure.rssSerialNumber = MessageLog.getMessageNoID("GUI0129T");
								structure.rssIsUnknown = true;
							}
							else {
								if (rpGroup.rpUtil.isEmptyString(structure.rssSerialNumber))
									structure.rssIsUnknown = true;
								else
									structure.rssIsUnknown = false;
							}
				  	  		if ((isUnknown & 1) != 0) {
								structure.rssManufacturer =  MessageLog.getMessageNoID("GUI0129T");
				  	  		}
				  	  		
				  	  		IsFibreAttached = getShort(resultSet);
					  	  	if (IsFibreAttached > 0)
					  	  		structure.rssIsFibreAttached = true;
					  	  	else
					  	  		structure.rssIsFibreAttached = false;
					  	  	
					  	  	IsHypervisor = getShort(resultSet);
					  	  	if (IsHypervisor > 0)
					  	  		structure.rssIsHypervisor = true;
					  	  	else
					  	  		structure.rssIsHypervisor = false;

					  	  	// The disk path comes from getPathName for this computer and physical
					  	  	// volume; a null result is replaced by the GUI0129T message text, so
					  	  	// the field is not left null.
					  	  	structure.rssDiskPath = rpGroup.rpUtil.getPathName(structure.rssComputerID,
					  	  															structure.rssPhysicalVolumeID);

					  	  	if (structure.rssDiskPath == null) {
					  	  		structure.rssDiskPath = MessageLog.getMessageNoID("GUI0129T");
					  	  	}

					  	  	// check if this is hypervisor shared storage in vmfsdisk
			  vmDisk = (LogicalVolumeInfo)vmdiskMap.get(pvID);
					  	  	// vmdiskMap is looked up with the same pvID key as diskMap. A hit
					  	  	// applies hypervisor values first, then takes either the direct-attach
					  	  	// branch or the shared-disk branch.
					  	  	if (vmDisk != null) {
						  	  	rpGroup.rpUtil.setHypervisorValues(structure, vmDisk);
						  	  	if (vmDisk.lvVMDirectAttach == true) {
						  	  		rpGroup.rpUtil.resetVMDirectAttachDisk(structure);
									// For a direct-attach disk the row can only grow. If the
									// hypervisor entry reports more space, disk space takes that
									// value and available space is recomputed as disk space minus
									// rssLVSpace, floored at zero; a smaller entry leaves the
									// space fields as they were.
									if (vmDisk.lvDiskSpace > structure.rssDiskSpace) {
										structure.rssDiskSpace = vmDisk.lvDiskSpace;
										structure.rssDiskAvailableSpace = (structure.rssDiskSpace - structure.rssLVSpace);
										if (structure.rssDiskAvailableSpace < 0)
								  				structure.rssDiskAvailableSpace = 0;
									}
						  	  	}
						  	  	else {
						  	  		// The shared-disk branch runs only when rssHypervisorFSID is
						  	  		// positive once setHypervisorValues has run; otherwise the row
						  	  		// keeps its own values and no clone rows are made.
						  	  		if (structure.rssHypervisorFSID > 0) {
										// Captures disk and available space before
										// setHypervisorDiskValues runs, so the values written into
										// vmDisk below are the row's own figures as they stood
										// before that call.
										long diskSpace = structure.rssDiskSpace;
						  	    		long diskAvailableSpace = structure.rssDiskAvailableSpace;
										rpGroup.rpUtil.setHypervisorDiskValues(structure, vmDisk, false);
										
										// For by-subtype 152 or 159, the manufacturer shown is the
										// hypervisor entry's lvVMFSManufacturer instead of the
										// disk vendor.
										if ((req.bySubtype == 152) ||
							  				  					(req.bySubtype == 159))
							  				structure.rssManufacturer = vmDisk.lvVMFSManufacturer;
										// These writes change the object held in vmdiskMap, so a
										// later query row with the same physical volume id finds
										// the updated values. distributeVMDiskSpace then works
										// from them, and its result replaces the local vmDisk.
										vmDisk.lvDiskSpace = diskSpace;
										vmDisk.lvDiskAvailableSpace = diskAvailableSpace;
										// distribute shared disk space if any
										vmDisk = rpGroup.rpUtil.distributeVMDiskSpace(vmDisk);
										// setdiskSpace is applied only in the distributing case,
										// which getReportData selects for some by-subtypes such as
										// 158 and 159.
										if (distributeSpace == true)
							  				rpGroup.rpUtil.setdiskSpace(structure, vmDisk);
										// Every entry after vmDisk in its lvNext chain becomes an
										// extra row: a clone of the row as built so far, given
										// that entry's hypervisor values with the flag true. With
										// a chain vmDisk, X, Y, the loop makes clones for X and
										// then Y.
										LogicalVolumeInfo _vmInfo = vmDisk.lvNext;


										while (_vmInfo != null) {
											RespStorageSpace newStructure = (RespStorageSpace)structure.clone();
											rpGroup.rpUtil.setHypervisorDiskValues(newStructure, _vmInfo, true);
											
											if ((req.bySubtype == 152) ||
								  				  					(req.bySubtype == 159))
								  				newStructure.rssManufacturer = _vmInfo.lvVMFSManufacturer;
											
											if (distributeSpace == true)
									  			rpGroup.rpUtil.setdiskSpace(newStructure, _vmInfo);

											// Each clone goes through the same space calculation,
											// external storage check and addSegment test as the
											// original. Accepted clones are prepended before the
											// original row is, so in the final list the original
											// sits ahead of its clones.
											rpGroup.rpUtil.calculateDiskSpace(newStructure, pvlvMap, false);
											rpGroup.rpUtil.identifyExternalStorage(req, newStructure, systemMap, false);

											if (rpGroup.rpUtil.addSegment(req, newStructure)) {
												newStructure.rssNext = head;
												head = newStructure;
											}
											_vmInfo = _vmInfo.lvNext;
										}
						  	  		}
						  	  	}
					  	  	}

					  	  	// Space calculation and external storage identification run after any
					  	  	// hypervisor changes, so they see the row's final space fields.
					  	  	rpGroup.rpUtil.calculateDiskSpace(structure, pvlvMap, false);
					  	  	rpGroup.rpUtil.identifyExternalStorage(req, structure, systemMap, false);

							// addSegment decides whether the row enters the report; a rejected row
							// is dropped and not kept anywhere.
							if (rpGroup.rpUtil.addSegment(req, structure)) {
								structure.rssNext = head;
								head = structure;
							}
						}
					}	/* try query */
					catch (SQLException e) {
						// On an SQL failure, stmtType is reset and the exception goes to sqlError;
						// if sqlError returns normally, the method still returns the rows gathered
						// before the failure.
						stmtType = 0;
						sqlError(e);
					} finally {
						// Runs in every case, so the result set and statement are closed whether
						// the loop ends, the query fails or an exception leaves the method.
						closeResultSet();
						closeStaticStmt();
					}
					// Null when the query returned no rows or addSegment rejected all of them.
					return head;
	    		}

  /**
   * Turns the merged rows held in a map into a linked list, passing each through addSegment once
   * more. Rows are prepended, so the list follows the reverse of HashMap iteration order, which
   * the map does not define.
   */
  private RespStorageSpace returnLVFS(GuiReportReq req, HashMap lvfsMap)  throws GeneralException {
	    		RespStorageSpace rssSegment = null, head = null;
	    			Collection lvfsCollection;
	    			Iterator lvfsIterator;
	    		   	lvfsCollection = lvfsMap.values();
	    		   	lvfsIterator = lvfsCollection.iterator();
	    		   	// Counting up to size() while calling next() visits each value once; an empty
	    		   	// map gives no iterations and a null head.
	    		   	for (int i = 0; i < lvfsMap.size(); i++) {
						rssSegment = (RespStorageSpace)lvfsIterator.next();
		
						if (rpGroup.rpUtil.addSegment(req, rssSegment)) {
							rssSegment.rssNext = head;
							head = rssSegment;
						}
		
	    		   	}
	    			return head;
	    		}

  
  /**
   * Relates logical volumes and their file systems to the physical disks of storage subsystems.
   * Rows from SS_TO_LOGICAL_VOLUME get volume space from pvlvMap or fslvMap, and hypervisor shared
   * disks add clone rows. Rows with the same unique id are merged in diskfslvMap before returnLVFS
   * builds the list.
   */
  private RespStorageSpace ssToFileSystem(GuiReportReq req,
		  				int[] lvResources, int[] fsResources, boolean distributeSpace) throws GeneralException {
	    			RespStorageSpace head = null;
	    			RespStorageSpace structure = null;
	    			// For an original subtype of 11 or 155 with no logical volume list, nothing is
	    			// queried and null is returned.
	    			if ((req.reportSubtypeOrig == 11 ||
		    		   			req.reportSubtypeOrig == 155) &&
			    		   		lvResources ==null)
	    				return head;
	    			// fslvMap stays empty unless distributeSpace is false, which matches the
	    			// lookups below: the distributing path reads pvlvMap by pvlvId, and the other
	    			// path reads fslvMap by fslvID. diskfslvMap holds the first row seen for each
	    			// unique id.
	    			HashMap fslvMap = new HashMap();
	    			HashMap diskfslvMap = new HashMap();
	    			// Passed to createVMFSMap and later looked up by a row's rssFSLVPath to mark
	    			// hypervisor rows as shared.
	    			HashMap vmfsShareMap = new HashMap();
	    			HashMap pvlvMap = rpGroup.rpUtil.createPvLvMap(req);
	    			pvlvMap = rpGroup.rpUtil.createParentLVMap(req, pvlvMap);
	    			pvlvMap = rpGroup.rpUtil.createFSMap(req, pvlvMap);
	    			if (distributeSpace == false)
	    				fslvMap = rpGroup.rpUtil.createFSLVMap(pvlvMap);
	    			HashMap diskMap = rpGroup.rpUtil.createDiskMap(pvlvMap);
	    			HashMap vmdiskMap = rpGroup.rpUtil.createVMDiskMap(diskMap);
	    			HashMap vmfsMap = rpGroup.rpUtil.createVMFSMap(vmfsShareMap);
	    			HashMap vmlvMap = rpGroup.rpUtil.createVMLVMap();
	    			HashMap systemMap = rpGroup.rpUtil.createSSMap(req, false);
	    			
	    			// Combines the hypervisor disk, file system and logical volume maps with
	    			// pvlvMap into vmfslvMap, which is looked up per row with the pvlvId string.
	    			HashMap vmfslvMap = rpGroup.rpUtil.distributeVMFSSpace(vmdiskMap, vmfsMap, vmlvMap, pvlvMap);
 
	    			String ssfslvID;
	    			String pvlvId;
	    			MutableInteger fslvID;
	    			RespStorageSpace fslvInfo;
	    			LogicalVolumeInfo lv, vmlv;
	    			
	    			short IsVirtual, IsCorrelated, IsFibreAttached, IsHypervisor, isUnknown;
	    			int manufacturer, model;
	    		   	StringBuffer buf = new StringBuffer(1000);
	    		   	buf.append(SS_TO_LOGICAL_VOLUME);
	    		   	
	    		   	// SS_TO_LOGICAL_VOLUME already has a WHERE clause, so both optional filters
	    		   	// are passed true as the last argument and follow it as further conditions.
	    		   	if (lvResources != null) {
		    		   	SQLUtil.appendInClause(buf, "t_res_logical_disk.logical_disk_id",
		    		   										lvResources, true, true);
	    		   	}
	    		   	// For reportSubtype 12, the query is limited by the hosts in
	    		   	// selectedResources, with isResourceInList passed through.
	    		   	if (req.reportSubtype == 12) {
		    			SQLUtil.appendInClause(buf, "t_res_host.computer_id",
		  	  										req.selectedResources, req.isResourceInList, true);	
	    		   	}
	    		   	// The GROUP BY must follow every WHERE condition and precede the ORDER BY.
	    		   	// That clause orders by parent logical disk id, logical disk id and then file
	    		   	// system id, which are SELECT columns 4, 3 and 5.
	    		   	buf.append(GROUP_SS_TO_LOGICAL_VOLUME);
	    	    	buf.append(" order by 4, 3, 5 ");
	    			String sqlText = buf.toString();
	    			setSQLText(sqlText);

					try {
						staticStmt = createStatement();
						stmtPhase = 3;
						resultSet = staticStmt.executeQuery(sqlText);

						while (nextResult()) {
							getPhase();
							// The system maps are used to identify external storage systems
							structure = new RespStorageSpace();

							// Columns are read in SELECT order; the vendor and model ids are kept
							// in locals because they feed generateUniqueFSLVid rather than the
							// row.
							structure.rssSubsystemSerialNumber = getString(resultSet);
							structure.rssSubsystemType = getShort(resultSet);
							structure.rssLogicalVolID = getInt(resultSet);
							structure.rssParentLogicalVolID = getInt(resultSet);
							structure.rssFilesystemID = getInt(resultSet);
							structure.rssFSType = getShort(resultSet);
							
							structure.rssPhysicalVolumeID = getInt(resultSet);
							structure.rssSerialNumber = getString(resultSet);
							structure.rssManufacturer = getString(resultSet);
							manufacturer = getInt(resultSet);
				  	  	  	structure.rssModel = getString(resultSet);
				  	  	  	model = getInt(resultSet);
				  	  	  	
				  	  	  	structure.rssVolGroupName = getString(resultSet);
				  	  	 	structure.rssVolGroupType = getShort(resultSet);
				  	  	  	structure.rssFSLVPath = getString(resultSet);
				  	  	  	structure.rssComputerID = getInt(resultSet);
				  	  	  	structure.rssComputer = getString(resultSet);
				  	  	  	structure.rssOSType = getShort(resultSet);
								   
								   // Two keys are built from the row just read: fslvID for
								   // fslvMap, and pvlvId for pvlvMap and vmfslvMap.
								   // distributeSpace chooses which map supplies the volume space.
								   fslvID = rpGroup.rpUtil.generatefslvIdentifier(structure);
								   pvlvId = rpGroup.rpUtil.generatepvlvIdentifier(structure);
								   lv = null;
								   if (distributeSpace == true) {
									   	lv = (LogicalVolumeInfo)pvlvMap.get(pvlvId);
									   	if (lv != null)
									   		rpGroup.rpUtil.setlvSpace(structure, lv);
								   }
								   else {
									   lv = (LogicalVolumeInfo)fslvMap.get(fslvID);
									   if (lv != null)
										   rpGroup.rpUtil.setlvSpace(structure, lv);
								   }
				  	  	  	
					  	  	// Flag columns follow in the same order as in ssToComputer; as there,
					  	  	// FLAGS is read into isUnknown and tested for bit values 2 and 1.
					  	  	IsVirtual = getShort(resultSet);
					  	  	if (IsVirtual > 0)
					  	  		structure.rssIsVirtual = true;
					  	  	else
					  	  		structure.rssIsVirtual = false;
		
					  	  	IsCorrelated = getShort(resultSet);
					  	  	if (IsCorrelated > 0)
					  	  		structure.rssIsCorrelated = true;
					  	  	else
					  	  		structure.rssIsCorrelated = false;
		
					  	  	isUnknown = getShort(resultSet);
			  	  			if ((isUnknown & 2) != 0) {
								structure.rssSerialNumber = MessageLog.getMessageNoID("GUI0129T");
								structure.rssIsUnknown = true;
							}
							else {
								if (rpGroup.rpUtil.isEmptyString(structure.rssSerialNumber))
									structure.rssIsUnknown = true;
								else
									structure.rssIsUnknown = false;
							}
				  	  		if ((isUnknown & 1) != 0) {
								structure.rssManufacturer =  MessageLog.getMessageNoID("GUI0129T");
				  	  		}
				  	  		
				  	  		IsFibreAttached = getShort(resultSet);
					  	  	if (IsFibreAttached > 0)
					  	  		structure.rssIsFibreAttached = true;
					  	  	else
					  	  		structure.rssIsFibreAttached = false;
					  	  	
					  	  	IsHypervisor = getShort(resultSet);
					  	  	if (IsHypervisor > 0)
					  	  		structure.rssIsHypervisor = true;
					  	  	else
					  	  		structure.rssIsHypervisor = false;
					  	  	// A hypervisor row is marked shared when vmfsShareMap holds an entry
					  	  	// under the row's path; a row that is not a hypervisor keeps
					  	  	// rssIsShared unchanged.
					  	  	if (structure.rssIsHypervisor == true) {
					  	  		String hypervisorFS = (String)vmfsShareMap.get(structure.rssFSLVPath);
					  	  		if (hypervisorFS != null)
					  	  			structure.rssIsShared = true;
					  	  	}
				  			head = structure;
				  			vmlv = (LogicalVolumeInfo)vmfslvMap.get(pvlvId);
				  					
				  			// A vmfslvMap hit applies hypervisor values. A direct-attach entry
				  			// only resets the row, while a shared entry with a positive
				  			// rssHypervisorFSID also sets disk values, may swap the manufacturer
				  			// and adds one clone row per lvNext entry.
				  			if (vmlv != null) {
					  			rpGroup.rpUtil.setHypervisorValues(structure, vmlv);
					  			if (vmlv.lvVMDirectAttach == true)
					  				rpGroup.rpUtil.resetVMDirectAttachDisk(structure);
					  			else {
					  				if (structure.rssHypervisorFSID > 0) {
					  					rpGroup.rpUtil.setHypervisorDiskValues(structure, vmlv, false);
					  					// Display local disk/lun info, and shared disk/lun+VMFS info
					  					if ((req.bySubtype == 152) ||
					  						(req.bySubtype == 159))
					  						structure.rssManufacturer = vmlv.lvVMFSManufacturer;
					  					// In the distributing case, the hypervisor entry's volume
					  					// space is set over what pvlvMap supplied earlier.
					  					if (distributeSpace == true)
					  						rpGroup.rpUtil.setlvSpace(structure, vmlv);
					  					
					  					LogicalVolumeInfo vmInfo = vmlv.lvNext;
					  					// Each clone is checked by identifyExternalStorage and
					  					// addSegment like the original. Its own rssVMFSDiskID goes
					  					// into the unique id together with the vendor id, model id
					  					// and fslvID.
					  					while (vmInfo != null) {
					  						RespStorageSpace newStructure = (RespStorageSpace)structure.clone();
					  						rpGroup.rpUtil.setHypervisorDiskValues(newStructure, vmInfo, true);
					  						if ((req.bySubtype == 152) ||
							  					(req.bySubtype == 159))
							  					newStructure.rssManufacturer = vmInfo.lvVMFSManufacturer;
					  						if (distributeSpace == true)
					  							rpGroup.rpUtil.setlvSpace(newStructure, vmInfo);
							  				
					  						rpGroup.rpUtil.identifyExternalStorage(req, newStructure, systemMap, false);		
		  									if (rpGroup.rpUtil.addSegment(req, newStructure)) {
		  										ssfslvID = rpGroup.rpUtil.generateUniqueFSLVid(newStructure, manufacturer, model, fslvID, newStructure.rssVMFSDiskID);
		  										fslvInfo = (RespStorageSpace)diskfslvMap.get(ssfslvID);
		  										// The first row for a unique id is stored. A later
		  										// row with the same id is added into the stored one
		  										// through accumulateTotal only when distributeSpace
		  										// is true, and is otherwise discarded.
		  										if (fslvInfo == null) {
		  											diskfslvMap.put(ssfslvID, newStructure);
		  										}
		  										else {
		  											if (distributeSpace == true)
						  								rpGroup.rpUtil.accumulateTotal(fslvInfo, newStructure,
						  																false, true);
		  										}
		  									}
					  						vmInfo = vmInfo.lvNext;
					  					}
					  				}
					  			}
		  					}
		  					// The original row is handled after its clones with the same merge
		  					// rule, so when a clone already claimed the unique id, the original is
		  					// folded into that clone or dropped.
		  					rpGroup.rpUtil.identifyExternalStorage(req, structure, systemMap, false);	
		  					if (rpGroup.rpUtil.addSegment(req, structure)) {
		  						ssfslvID = rpGroup.rpUtil.generateUniqueFSLVid(structure, manufacturer, model, fslvID, structure.rssVMFSDiskID);
		  						fslvInfo = (RespStorageSpace)diskfslvMap.get(ssfslvID);
		  						fslvInfo = (RespStorageSpace)diskfslvMap.get(ssfslvID);
		  						if (fslvInfo == null) {
									diskfslvMap.put(ssfslvID, structure);
		  						}
		  						else {
		  							if (distributeSpace == true)
		  								rpGroup.rpUtil.accumulateTotal(fslvInfo, structure,
		  																false, true);
		  						}
		  					}
				  			
						}  // end while
		
						} catch (SQLException e) {
							// As in ssToComputer, a handled SQL failure still lets the rows merged
							// so far reach returnLVFS.
							stmtType = 0;
							sqlError(e);
						} finally {
							closeResultSet();
							closeStaticStmt();
						}
						
						// Builds the final list from the merged rows; addSegment runs a second
						// time on each of them inside returnLVFS.
						head = returnLVFS(req, diskfslvMap);
						
						return head;
	    		}

  /**
   * Lists logical volumes and file systems that are not on a discovered disk. It runs three
   * queries in turn and merges their rows by key into diskFSLVMap, which returnLVFS then turns
   * into the list.
   */
  private RespStorageSpace noDiskToFileSystem(GuiReportReq req,
		  				int[] lvResources,
		  				int[] fsResources, boolean distributeSpace) 	throws GeneralException {
	    			RespStorageSpace head = null;
	    			RespStorageSpace structure = null;
	    			short IsVirtual;
	    			// Same early exit as ssToFileSystem: an original subtype of 11 or 155 without
	    			// a logical volume list returns null before any map is built.
	    			if ((req.reportSubtypeOrig == 11 ||
		    		   			req.reportSubtypeOrig == 155) &&
			    		   		lvResources ==null)
	    				return head;
	    			HashMap fslvMap = new HashMap();
	    			HashMap diskFSLVMap = new HashMap();
	    			HashMap pvlvMap = rpGroup.rpUtil.createPvLvMap(req);
	    			pvlvMap = rpGroup.rpUtil.createParentLVMap(req, pvlvMap);
	    			pvlvMap = rpGroup.rpUtil.createFSMap(req, pvlvMap);
	    			// Only the non-distributing path needs fslvMap; the distributing path looks
	    			// rows up in pvlvMap instead.
	    			if (distributeSpace == false)
	    				fslvMap = rpGroup.rpUtil.createFSLVMap(pvlvMap);
 
	    			MutableInteger fslvID;
	    			String pvlvId;
	    			RespStorageSpace fslvInfo;
	    			LogicalVolumeInfo lvInfo;

	    		   	StringBuffer buf;
	    		   // Query 0 lists volumes whose own id and parent id carry no file system, query
	    		   // 1 lists volumes with one, and query 2 lists file systems without a volume.
	    		   // Only the first row per key is kept, so a row from an earlier query wins over
	    		   // a later row with the same key.
	    		   for (int queryNo = 0; queryNo < 3; queryNo++) {
	    		    buf = new StringBuffer(1000);
	    		    if (queryNo == 0) {
	    		    	buf.append(NO_DISK_LV_MAP);
	    		    	if (req.reportSubtype == 12) {
	    		    		SQLUtil.appendInClause(buf, "t_res_host.computer_id",
	    		  	  										req.selectedResources, req.isResourceInList, true);	
	    		    	}
	    		    	// With a logical volume list, the ids are filtered by it; with only a file
	    		    	// system list, logical_disk_id <= 0 is added, so volumes with positive ids
	    		    	// are left out of this query.
	    		    	if (lvResources != null) {
		    		    	SQLUtil.appendInClause(buf, "t_res_logical_disk.logical_disk_id",
		    		  	  										lvResources, true, true);
	    		    	}
	    		    	else {
	    		    		if (fsResources != null)
		    		    		buf.append(" and t_res_logical_disk.logical_disk_id <= 0 ");
	    		    	}
	    		    	buf.append(GROUP_NO_DISK_LV_MAP);
	    		    }
	    		    else if (queryNo == 1) {
	    		    	buf.append(NO_DISK_FSLV_MAP);
	    		    	if (req.reportSubtype == 12) {
	    		    		SQLUtil.appendInClause(buf, "t_res_host.computer_id",
	    		  	  										req.selectedResources, req.isResourceInList, true);	
	    		    	}
	    		    	if (lvResources != null){
		    		    	SQLUtil.appendInClause(buf, "t_res_logical_disk.logical_disk_id",
		    		  	  										lvResources, true, true);
	    		    	}
	    		    	else {
	    		    		if (fsResources != null)
		    		    		buf.append(" and t_res_logical_disk.logical_disk_id <= 0 ");
	    		    	}
	    		    	buf.append(GROUP_NO_DISK_FSLV_MAP);
	    		    }
	    		    else if (queryNo == 2) {
	    		    	buf.append(NO_LV_FS_MAP);
	    		    	// In the third query, a subtype 12 host filter replaces the resource
	    		    	// filters. Only without it does the file system list apply; when only a
	    		    	// logical volume list is given, filesystem_id <= 0 keeps file systems with
	    		    	// positive ids out.
	    		    	if (req.reportSubtype == 12) {
	    		    		SQLUtil.appendInClause(buf, "t_res_host.computer_id",
	    		  	  										req.selectedResources, req.isResourceInList, true);
	    		    	}
	    		    	else {
		    		    	if (fsResources != null) {
		    		    		SQLUtil.appendInClause(buf, "t_res_filesystem.filesystem_id",
		    		  	  										fsResources, true, true);
		    		    	}
		    		    	else {
		    		    		if (lvResources != null)
			    		    		buf.append(" and t_res_filesystem.filesystem_id <= 0 ");
		    		    	}
	    		    	}
		    		    
	    		    	buf.append(GROUP_NO_LV_FS_MAP);
	    		    }
	    		    // All three queries order by their second and then first columns: parent and
	    		    // logical volume ids for the first two queries, and the constant -1 pair for
	    		    // the third.
	    		    buf.append(" order by 2, 1 ");
	    		   	String sqlText = buf.toString();
					setSQLText(sqlText);

	    			try {
	    				staticStmt = createStatement();
	    				stmtPhase = 3;
	    				resultSet = staticStmt.executeQuery(sqlText);

	    				while (nextResult()) {
	    					getPhase();

	    					// The system maps are used to identify external storage systems
	    					structure = new RespStorageSpace();
	    	
	    					// The three queries share one column layout, so this single read
	    					// sequence fits them all; in the third query the mount point arrives
	    					// as rssFSLVPath and the volume ids as -1.
	    					structure.rssLogicalVolID = getInt(resultSet);
	    					structure.rssParentLogicalVolID = getInt(resultSet);
	    					structure.rssFilesystemID = getInt(resultSet);
	    					structure.rssPhysicalVolumeID = getInt(resultSet);
	    					structure.rssFSType = getShort(resultSet);
									  	 
	    	  	  	  	  	structure.rssVolGroupName = getString(resultSet);
	    	  	  	  	  	structure.rssVolGroupType = getShort(resultSet);
	    	  	  	  	  	structure.rssFSLVPath = getString(resultSet);
	    	  	  	  	  	structure.rssComputerID = getInt(resultSet);
	    	  	  	  	  	structure.rssComputer = getString(resultSet);
	    	  	  	  	  	structure.rssOSType = getShort(resultSet);
	    	  	  	  	  	IsVirtual = getShort(resultSet);
						  	  	if (IsVirtual > 0)
						  	  		structure.rssIsVirtual = true;
						  	  	else
						  	  		structure.rssIsVirtual = false;
			
									   // distributeSpace picks the key for both the merge map and
									   // the space lookup: fslvID with fslvMap when false, pvlvId
									   // with pvlvMap when true.
									   fslvID = rpGroup.rpUtil.generatefslvIdentifier(structure);
									   pvlvId = rpGroup.rpUtil.generatepvlvIdentifier(structure);
									   fslvInfo = null;
									   lvInfo = null;
										   
									   if (distributeSpace == false)
										   fslvInfo = (RespStorageSpace)diskFSLVMap.get(fslvID);
									   else
										   fslvInfo = (RespStorageSpace)diskFSLVMap.get(pvlvId);
	    		  	  	  	  	
	    		  	  	  	  	// Only the first row for a key is filled in and stored; a later
	    		  	  	  	  	// row with the same key, in this or a following query, is ignored
	    		  	  	  	  	// rather than accumulated.
	    		  	  	  	  	if (fslvInfo ==null) {
	    		  	  	  	  		if (distributeSpace == false)
	    		  	  	  	  			lvInfo = (LogicalVolumeInfo)fslvMap.get(fslvID);
	    		  	  	  	  		else
	    		  	  	  	  			lvInfo = (LogicalVolumeInfo)pvlvMap.get(pvlvId);
				  	  	  	  		if (lvInfo != null) {
				  	  	  	  			// A path type of 1 on the lookup entry replaces the path
				  	  	  	  			// read from SQL and sets rssPathType; other types keep the
				  	  	  	  			// SQL path.
				  	  	  	  			if (lvInfo.lvPathType == 1) {
				  	  	  	  				structure.rssFSLVPath = lvInfo.lvPathName;
				  	  	  	  				structure.rssPathType = lvInfo.lvPathType;
				  	  	  	  			}

				  	  	  	  		    // Volume space is copied unconditionally, while available,
				  	  	  	  		    // consumed and unavailable space are copied only when zero
				  	  	  	  		    // or more. A negative value therefore leaves the row's
				  	  	  	  		    // field as new RespStorageSpace set it.
				  	  	  	  		    structure.rssLVSpace = lvInfo.lvSpace;
			  	  	  	  				if (lvInfo.lvAvailableSpace >= 0)
			  	  	  	  					structure.rssFSLVAvailableSpace = lvInfo.lvAvailableSpace;
			  	  	  	  				if (lvInfo.lvConsumedSpace >= 0)
			  	  	  	  					structure.rssFSLVConsumedSpace = lvInfo.lvConsumedSpace;
			  	  	  	  				if (lvInfo.lvUnavailableSpace >=0)
			  	  	  	  					structure.rssLVUnavailableSpace = lvInfo.lvUnavailableSpace;
				  	  	  	  		}
				  	  	  	  		if (distributeSpace == false)
				  	  	  	  			diskFSLVMap.put(fslvID, structure);
				  	  	  	  		else
				  	  	  	  			diskFSLVMap.put(pvlvId, structure);
	    		  	  	  	  	}
	    					
	    				}
	    			} catch (SQLException e) {
	    				stmtType = 0;
	    				sqlError(e);
	    			} finally {
	    				closeResultSet();
	    				closeStaticStmt();
	    			}
	    		   }
	    		   // Builds the list after all three queries, so rows from every query pass
	    		   // through addSegment together.
	    		   head = returnLVFS(req, diskFSLVMap);
	    		   return head;
	    		}
	   
  /**
   * Chooses the builder from reportSubtype, then reportType and bySubtype, and returns the packed
   * list, narrowed by column filters when the request has any.
   */
  public Serializable getReportData(GuiReportReq req) throws GeneralException
  {
	// The three resource arrays are computed once here and passed to whichever builder is chosen;
	// in the private builders, a null array adds no filter for that kind of resource.
	int[] lvResources = rpGroup.setLVResources(req);
	int[] pvResources = rpGroup.setPVResources(req);
	int[] fsResources = rpGroup.setFSResources(req);
	
	int majorSubtype = req.reportSubtype;
	int minorSubtype = req.bySubtype;
	RespStorageSpace rssHead;
	
	// Subtypes 11, 145, 155 and 13 go to rpGroup grouping methods. For 11, 155 and 13, a
	// reportType of 129 selects the no-disk grouping, and by-subtype 153 passes true as the
	// distributing flag.
	if (majorSubtype == 11) {	  	 
		if (req.reportType == 129) {
			
			switch (minorSubtype) { 
				case 153:
					rssHead = rpGroup.noDiskFSLVToGroup(req, true, lvResources, fsResources);
					break;
				default:
					rssHead = rpGroup.noDiskFSLVToGroup(req, false, lvResources, fsResources);
					break;
			}
		}
		else {
			
	  	  	switch (minorSubtype) {  	 
	  	  		case 153:
	  	  			rssHead = rpGroup.FSLVToGroup(req, true, lvResources, fsResources);
	  	  			break;
	  	  		default:
	  	  			rssHead = rpGroup.FSLVToGroup(req, false, lvResources, fsResources);
	  	  			break;
	  	  	}
		}
	}
	else if (majorSubtype == 145) {
		  	  	switch (minorSubtype) {  	 
	  	  			case 152:
	  	  			case 158:
	  	  			case 159:
	  	  				rssHead = rpGroup.diskToGroup(req, pvResources, lvResources, fsResources, true);
	  	  				break;
	  	  			case 153:
	  	  				rssHead = rpGroup.FSLVToGroup(req, true, lvResources, fsResources);
	  	  				break;
	  	  			case 154:
	  		  	  	  	rssHead = rpGroup.FSLVToGroup(req, false, lvResources, fsResources);
	  		  	  	  	break; 
	  	  			default:
	  		  	  	  	rssHead = rpGroup.diskToGroup(req, pvResources, lvResources, fsResources, false);
	  		  	  	  	break;
	  	  		}
	}
	  	else if (majorSubtype == 155) {	  	 
			if (req.reportType == 129) {
			
				switch (minorSubtype) { 
					case 153:
						rssHead = rpGroup.noDiskFSLVToGroup(req, true, lvResources, fsResources);
						break;
					default:
						rssHead = rpGroup.noDiskFSLVToGroup(req, false, lvResources, fsResources);
						break;
				}
			}
			else {		  	  	 	
	  	  	  	switch (minorSubtype) {  	 
	  	  			case 153:
	  	  				rssHead = rpGroup.FSLVToGroup(req, true, lvResources, fsResources);
	  	  				break;
	  	  			case 154:
	  		  	  	  	rssHead = rpGroup.FSLVToGroup(req, false, lvResources, fsResources);
	  		  	  	  	break;
	  	  			case 158:
	  	  				rssHead = rpGroup.diskToGroup(req, pvResources, lvResources, fsResources, true);
	  	  				break;
	  	  			default:
	  	  				rssHead = rpGroup.diskToGroup(req, pvResources, lvResources, fsResources, false);
	  	  				break;
	  	  		}
			}
	}
	else if (majorSubtype == 13) {
			if (req.reportType == 129) {
			
				switch (minorSubtype) { 
					case 153:
						rssHead = rpGroup.noDiskFSLVToGroup(req, true, lvResources, fsResources);
						break;
					default:
						rssHead = rpGroup.noDiskFSLVToGroup(req, false, lvResources, fsResources);
						break;
				}
			}
			else {
		  	  	switch (minorSubtype) {  	 
	  	  			case 153:
	  	  				rssHead = rpGroup.FSLVToGroup(req, true, lvResources, fsResources);
	  	  				break;
	  	  			case 154:
	  		  	  	  	rssHead = rpGroup.FSLVToGroup(req, false, lvResources, fsResources);
	  		  	  	  	break; 
	  	  			case 158:
	  	  			case 159:
	  	  				rssHead = rpGroup.diskToGroup(req, pvResources, lvResources, fsResources, true);
	  	  				break;
	  	  			default:
	  		  	  	  	rssHead = rpGroup.diskToGroup(req, pvResources, lvResources, fsResources, false);
	  		  	  	  	break;
	  	  		}
			}
	}
	  	else if (req.reportType == 129) {
	  		rpGroup.setGroupResources(req);
		  	switch (minorSubtype) { 
	  	  		case 153:
	  			rssHead = noDiskToFileSystem(req, lvResources, fsResources, true);
	  			break;
	  	  		default:
	  			rssHead = noDiskToFileSystem(req, lvResources, fsResources, false);
	  			break;
	  	  	}
	  	}
	  	else {
	  		rpGroup.setGroupResources(req);
	  		// Subtype 73 relates volumes and file systems to disks for every by-subtype,
	  		// distributing only for 153; 74 and the remaining subtypes choose between the
	  		// disk-per-computer and file system builders by bySubtype.
	  		if (majorSubtype == 73) {
		  	  	switch (minorSubtype) { 
		  	  		case 153:
		  	  			rssHead = ssToFileSystem(req, lvResources, fsResources, true);
		  	  			break;
		  	  		default:
		  	  			rssHead = ssToFileSystem(req, lvResources, fsResources, false);
		  	  			break;
		  	  	}
	  		}
		  	else if (majorSubtype == 74) {		
			   	// Under 74, by-subtypes 152, 158 and 159 distribute disk space per computer, 153
			   	// and 154 give the file system view with and without distribution, and the rest
			   	// give undistributed disks per computer.
			   	switch (minorSubtype) { 
				case 152:
	  	  		case 158:
	  	  		case 159:
					rssHead = ssToComputer(req, pvResources, lvResources, fsResources, true);
					break;
				case 153:
					rssHead = ssToFileSystem(req, lvResources, fsResources, true);
					break;
				case 154:
					rssHead = ssToFileSystem(req, lvResources, fsResources, false);
					break;
				default:
					rssHead = ssToComputer(req, pvResources, lvResources, fsResources, false);
				    break;
				}
		  	}
		  	else {
		  		// Same as 74, except that 152 is not in the distributing group and so falls to the
		  		// undistributed default.
		  		switch (minorSubtype) {
		  			case 153:
		  				rssHead = ssToFileSystem(req, lvResources, fsResources, true);
		  				break;
		  			case 154:
		  				rssHead = ssToFileSystem(req, lvResources, fsResources, false);
		  				break;
	  				case 158:
	  				case 159:
	  					rssHead = ssToComputer(req, pvResources, lvResources, fsResources, true);
	  					break;
	  					
	  				default:
	  					rssHead = ssToComputer(req, pvResources, lvResources, fsResources, false);
	  		  			break;
		  		}
		  	}
	  	}

	// An empty list, or a request without column filters, is packed as it is; filtering happens
	// only when both a list and filters are present.
	if (rssHead == null || req.columnFilters == null)
		return (Serializable)Packer.pack(rssHead);

	RespStorageSpace rssNext = rssHead;
	// The filter is built with the whole list before the walk below unlinks and relinks its nodes.
	ReportFilter filter = new ReportFilter(req, rssHead);

	// rebuild the list from the rows selected by the column filters
	RespStorageSpace selected = null;
	// Each node is taken off the front and, when selected, prepended to the new list, which
	// reverses the order: from A, B, C with A and C selected, the result is C, A. Unselected nodes
	// are left out.
	while (rssHead != null) {
		rssNext = rssHead;
		rssHead = rssNext.rssNext;
		// isSelected is given a clone rather than the node itself, while the node is what gets
		// relinked into the selected list.
		RespStorageSpace rssClone = (RespStorageSpace)rssNext.clone();

		if (filter.isSelected(rssClone)) {
			rssNext.rssNext = selected;
			selected = rssNext;
		}
	}
	// Null when no row passed the filters.
	return (Serializable)Packer.pack(selected);
  }
}
