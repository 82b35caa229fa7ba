/*
 * Builds end-to-end storage report data that links hosts and logical disks to subsystem disks,
 * LUNs and disk arrays, returned as a linked list of RespEndToEnd nodes chained through reeNext.
 * getReportData turns the request's reportSubtype and bySubtype into a major and a minor subtype.
 * It hands group reports to RptGroup and runs one of six local builders for the rest. Each builder
 * adds a selection condition to fixed SQL (sometimes a UNION of several variants), runs it through
 * the inherited statement and result-set fields, and most of them fold adjacent rows sharing a key
 * into one node. lvToDisk and lvToDiskArray then pass their list through getFSAndLVInfo, and the
 * final list is filtered by the request's column filters and packed into a Serializable.
 */
package com.syrerio.itsrm.San.repository;

import com.syrerio.itsrm.San.server.guireq.RespEndToEnd;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Its only own instance field is rpGroup; the query methods share the inherited connection,
 * statement and result-set fields, and each closes its result set in a finally block before
 * another query reuses those fields.
 */
public class RptEndToEnd extends RepositoryAccessor implements GuiDataProvider
{
    public static final boolean USE_SMART_TOTAL_ADJUST = false;

	/**
	 * Resource type value compared with share.resource_type wherever a share is joined to a
	 * logical disk in the queries below.
	 */
	private final static short LD              = 11;
	/**
	 * Resource type value FILESYSTEM_INFO uses to join shares to filesystems.
	 */
	private final static short FS              = 3;
	/**
	 * Produces a quoted SQL literal, the digit 3 inside single quotes, compared with
	 * statistic_type to limit the disk history join to that one type.
	 */
	private final static String MOST_RECENT    = "'" + Integer.toString(3) + "'";
	/**
	 * Localized text stored as the LUN WWN when no WWN is known; it is loaded once, when the class
	 * initializes.
	 */
	private final static String UNKNOWN        = MessageLog.getMessageNoID("GUI0129T");

	/**
	 * Has no leading AND and no alias: it is always concatenated after a prefix such as "c." or
	 * "host." inside an AND chain, so os_type resolves to that table.
	 */
	private final static String REMOVE_AGENTLESS_SERVERS = "os_type not in (46, 47, 48, 49, 50, 51) ";

	/**
	 * One row per chunk of a subsystem disk behind a host's LUN, in the column order
	 * computerToDisk reads: computer, disk, host name, chunk size, OS type, display name, name,
	 * vendor, device ID, model, serial, offset, unique ID, virtual info, host OS type, virtual
	 * flag. The constant 0 keeps the column count equal to the extent variant for the UNION, and
	 * the offset, though skipped on read, keeps equal-sized chunks at different offsets from
	 * collapsing under DISTINCT and UNION.
	 */
	private final static String COMPUTER_TO_DISK_SS             = " select distinct " +
	         "c.computer_id, sd.disk_id, c.host_name, ss_chunk.chunk_size,  " +
	         " ss.os_type, case when ss.user_provided_name is not null " +
	         " and ss.user_provided_name not in '' " +
	         " then ss.user_provided_name else ss.display_name end display_name, ss.name, " +
	         " vendor.vendor_name,  " +
	         " ss_pv.device_id, model.model_name, ss_pv.serial_number,  " +
	         "ss_chunk.offset, sv.unique_id , " +
	         generateSelectVirtualInfo("c.computer_id") + ", c.os_type " +  // extra SQL function to retrieve virtual info
	         ", " + 0 +
	         " from  t_stat_disk sd , t_res_vendor vendor , t_res_model model , " +
	         "      t_res_chunk ss_chunk , t_res_storage_subsystem ss , t_res_host c , " +
	         "      t_res_view_ssluncmp ssluncmp , " +
	         "      t_res_storage_volume sv , t_res_physical_volume ss_pv " +
	         " where ssluncmp.svid = sv.svid " +
	         "      and ssluncmp.computer_id = c.computer_id " +
	         "      and ssluncmp.subsystem_id = ss.subsystem_id " +
	         "      and ss_pv.vendor_id=vendor.vendor_id " +
	         "      and ss_pv.model_id=model.model_id " +
	         "      and ss_pv.physical_volume_id = sd.disk_id " +
             "      and ss_chunk.logical_disk_id = sv.svid " +
             "      and ss_chunk.disk_id = ss_pv.physical_volume_id " +
	         "      and c." + REMOVE_AGENTLESS_SERVERS;

	/**
	 * Same column layout as COMPUTER_TO_DISK_SS, reaching the disk through storage extents. The
	 * closing OR accepts a chunk either when the extent name equals the share path from its sixth
	 * character on and that share is the chunk's logical disk, or when the extent itself is the
	 * chunk's logical disk.
	 */
	private final static String COMPUTER_TO_DISK_NETAPP = " select distinct " +
    "c.computer_id, sd.disk_id, c.host_name, ss_chunk.chunk_size,  " +
    " ss.os_type, case when ss.user_provided_name is not null " +
    " and ss.user_provided_name not in '' " +
    " then ss.user_provided_name else ss.display_name end display_name, ss.name, " +
    " vendor.vendor_name,  " + 
    " ss_pv.device_id, model.model_name, ss_pv.serial_number,  " +
   "ss_chunk.offset, sv.unique_id , " +
    generateSelectVirtualInfo("c.computer_id") + ", c.os_type " +  // extra SQL function to retrieve virtual info
	", " + 0 +
    " from  t_stat_disk sd , t_res_vendor vendor , t_res_model model , " +
    "      t_res_chunk ss_chunk , t_res_storage_subsystem ss , t_res_host c , " +
    "      t_res_view_ssluncmp ssluncmp , " +
    "      t_res_storage_volume sv , t_res_physical_volume ss_pv , " +
    "      t_res_storage_extent se , t_res_physicalvolume2extent pve , t_res_volume2extent ve , t_res_share trs " +
    " where ssluncmp.svid = sv.svid " +
    "      and ssluncmp.computer_id = c.computer_id " +
    "      and ssluncmp.subsystem_id = ss.subsystem_id " +
    "      and ve.volume_id = sv.svid " +
    "      and ss_pv.vendor_id=vendor.vendor_id " +
    "      and ss_pv.model_id=model.model_id " +
    "      and ve.storage_extent_id = se.storage_extent_id " +
    "      and se.storage_extent_id = pve.storage_extent_id " +
    "      and pve.physical_volume_id = ss_pv.physical_volume_id " +
    "      and ss_pv.physical_volume_id = sd.disk_id " +
    "      and se.subsystem_id = ss.subsystem_id " +
    "      and ss_chunk.disk_id = ss_pv.physical_volume_id " +
	" \t   and c." + REMOVE_AGENTLESS_SERVERS +
    "      and (( se.name = SUBSTR(trs.path, 6) and trs.resource_id = ss_chunk.logical_disk_id) or  " +
    "          (se.storage_extent_id = ss_chunk.logical_disk_id))";
	
	
	
	/**
	 * Storage-extent variant: the extent's element_name fills the device ID slot, a null cast to
	 * char fills the serial slot so the UNION columns line up, and the last column is 1 only when
	 * svc_se.is_virtual is 1. Vendor and model come from the subsystem, not from a physical
	 * volume.
	 */
	private final static String COMPUTER_TO_DISK_SVC             = " select distinct " +
	         "c.computer_id, sd.disk_id, c.host_name, svc_chunk.chunk_size,  " +
	         " ss.os_type, case when ss.user_provided_name is not null " +
	         " and ss.user_provided_name not in '' " +
	         " then ss.user_provided_name else ss.display_name end display_name, ss.name, " +
	         " vendor.vendor_name,  " + 
	         " svc_se.element_name, model.model_name, cast(null as char), " +
	         " svc_chunk.offset, sv.unique_id , " +
	         generateSelectVirtualInfo("c.computer_id") + ", c.os_type " +  // extra SQL function to retrieve virtual info
	         ", case when svc_se.is_virtual = 1 then 1 else 0 end is_virtual " +
	         " from  t_stat_disk sd , t_res_vendor vendor , t_res_model model , " +
	         "      t_res_chunk svc_chunk , t_res_storage_subsystem ss , t_res_host c , " +
	         "      t_res_view_ssluncmp ssluncmp , " +
	         "      t_res_storage_volume sv , t_res_storage_extent svc_se " +
	         " where ssluncmp.svid = sv.svid " +
	         "      and ssluncmp.computer_id = c.computer_id " +
	         "      and ssluncmp.subsystem_id = ss.subsystem_id " +
	         "      and ss.vendor_id=vendor.vendor_id " +
	         "      and ss.model_id=model.model_id " +
	         "      and svc_se.storage_extent_id = sd.disk_id " +
             "      and svc_chunk.logical_disk_id = sv.svid " +
             "      and svc_chunk.disk_id = svc_se.storage_extent_id " +
	         " \t  and c." + REMOVE_AGENTLESS_SERVERS;
	
	
	/**
	 * Simple logical disk to subsystem disk query for lvToDisk with columns computer, logical
	 * disk, chunk size, OS type, display name, name, subsystem disk, device ID, vendor, model,
	 * serial, offset, unique ID, virtual info, host OS type and a constant 0 flag. The host OS
	 * type comes from a subselect because t_res_host is not joined here, and the text ends on a
	 * join term so lvToDiskSQL can append the selection condition.
	 */
	private final static String LVID_SIMPLE_TO_DISK_SS           = " select distinct ssluncmp.computer_id, ld.logical_disk_id, " +
	        "ss_chunk.chunk_size, ss.os_type, "+ 
			" case when ss.user_provided_name is not null " +
			" and ss.user_provided_name not in '' " +
			" then ss.user_provided_name " +
	        " else ss.display_name end display_name, ss.name, ss_pv.physical_volume_id, " +
	        " ss_pv.device_id, vendor.vendor_name, " + 
			" model.model_name, ss_pv.serial_number, ss_chunk.offset, sv.unique_id , " +
			generateSelectVirtualInfo("ssluncmp.computer_id") + ", " +
	        generateSelectOsType("ssluncmp.computer_id") + ", " + 
	        0 +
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
	 * Extent variant of LVID_SIMPLE_TO_DISK_SS with the same layout: the extent ID takes the disk
	 * slot, element_name the device ID slot, a null the serial slot, and svc_se.is_virtual is
	 * returned as the flag lvToDisk tests for 1.
	 */
	private final static String LVID_SIMPLE_TO_DISK_SVC           = " select distinct ssluncmp.computer_id, ld.logical_disk_id, " +
	        "svc_chunk.chunk_size, ss.os_type, "+ 
			" case when ss.user_provided_name is not null " +
			" and ss.user_provided_name not in '' " +
			" then ss.user_provided_name " +
	        " else ss.display_name end display_name, ss.name, svc_se.storage_extent_id, " +
	        " svc_se.element_name,  " + 
	        " vendor.vendor_name, " + 
			" model.model_name, cast(null as char), svc_chunk.offset, sv.unique_id , " +
			generateSelectVirtualInfo("ssluncmp.computer_id") + ", " +
	        generateSelectOsType("ssluncmp.computer_id") + ", svc_se.is_virtual " + 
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
	 * Compound variant that starts from top-level logical disks l2 (parent ID zero or below) and
	 * reaches chunks through their child disks l. The host name fills the display name slot and
	 * the vendor and model slots carry vendor_id and model_id. The serial is subsystem serial and
	 * volume serial joined by '/', so A and B give A/B, or the volume serial alone when the
	 * subsystem serial is null.
	 */
	private final static String LVID_COMPOUND_TO_DISK            = "select distinct c.computer_id, l2.logical_disk_id, h1.chunk_size, c.os_type," +
	    " c.host_name, cast(null as char), d1.disk_id, a.path, v.vendor_id, v.model_id, " +
	    " case when v.subsystem_serial_number is not null then " +
	    "      v.subsystem_serial_number || '/' || v.serial_number " +
	    " else v.serial_number end, " +
	    " h1.offset, cast(null as char), " + generateSelectVirtualInfo("c.computer_id") + ", c.os_type " + ", " + 
	    0 +
	    " from" +
	    " t_res_logical_disk l2, t_res_logical_disk l, t_res_chunk h1,"+
	    " t_res_chunk h2, t_stat_disk d1, t_stat_disk d2, t_res_share s,"+
	    " t_res_physical_volume v, t_res_dev_access a," +
	    " t_res_host c" +
	    " where" +
	    " (l2.parent_logdisk_id <= 0) and" +
	    " (l.parent_logdisk_id = l2.logical_disk_id) and" +
	    " (h2.logical_disk_id = l.logical_disk_id) and (d2.disk_id = h2.disk_id)"+
	    " and (s.resource_type = " + LD + ") and" +
	    " (s.resource_id = d2.logical_disk_id) and" +
	    " (h1.logical_disk_id = s.resource_id) and" +
	    " (h1.logical_disk_id = d2.logical_disk_id) and" +
	    " (c.computer_id = s.computer_id) and" +
	    " (d1.disk_id = h1.disk_id) and (v.physical_volume_id = h1.disk_id) and"+
	    " (v.physical_volume_id = d1.disk_id) and (a.device_id = v.physical_volume_id) and"+
	    " (a.device_id = d1.disk_id)";


	// have host_name, mount_point, capacity, free_space, filesystem ID, vendor name
	private final static String FILESYSTEM_INFO = 
	" select distinct c.host_name, fs.mount_point, fs.capacity, fs.free_space, " + 
	"  fs.filesystem_id, vendor.vendor_name " +
	" from  t_res_host c " +
	" , t_res_filesystem fs " +
	" , t_res_chunk chunk " +
	" , t_res_share sh " +
	" , t_res_physical_volume pv " +
	" , t_res_vendor vendor " +
	" where " +
	"   (fs.logical_disk_id = ?) " +
	" and (sh.computer_id = ?) " +
	" and (sh.resource_id = fs.filesystem_id) " +
	" and (sh.resource_type = " + FS + ") " +
	" and (c.computer_id = sh.computer_id) " +
	" and (fs.logical_disk_id = chunk.logical_disk_id) " +
	" and (chunk.disk_id = pv.physical_volume_id) " +
	" and (pv.vendor_id = vendor.vendor_id) ";
	
	// ?1 is the computer ID, ?2 and ?3 are the logical disk ID
	private final static String LV_INFO =
		"select c.host_name, s.path,  l.capacity " +
		"from t_res_host c, t_res_share s, t_res_logical_disk l " +
		"where (s.resource_type = " + LD + ") and (s.computer_id = ?) " +
		"and (l.logical_disk_id = s.resource_id) and (l.logical_disk_id = ?) and " +
		"(s.resource_id = ?) and (l.parent_logdisk_id <= 0) and (c.computer_id = s.computer_id)";



	/**
	 * Filesystem to LUN rows for lvToLUN, read with map null so the free space and filesystem ID
	 * columns are consumed. The fourth column is the literal -1, which makes extractVirtualInfo
	 * mark each node with computer ID -100 until a logical volume pass fills in real virtual info.
	 * The left outer join supplies vpd_page83_data, which overrides the LUN WWN when present.
	 */
	private final static String FILESYSTEM_SIMPLE_TO_LUN = 

	"   select distinct fs2lun.computer_id, fs2lun.logical_disk_id, fs2lun.sd_disk_id " + 
	"    ,  -1 " + 
	"   ,  fs2lun.host_name " + 
	" \t,  fs2lun.ss_vendor_name, fs2lun.mount_point, fs2lun.fs_capacity " + 
	"  \t,  fs2lun.fs_free_space, fs2lun.filesystem_id , share.path " +
	"  \t,  fs2lun.ss_os_type,  fs2lun.ss_display_name, fs2lun.ss_name,  fs2lun.sd_capacity " +
	"   \t, fs2lun.sv_unique_id, fs2lun.sv_display_name, fs2lun.cimv_device_id " +
	"    , " + generateSelectOsType("fs2lun.computer_id") +
	"   , sv.vpd_page83_data from   " +
	"   t_res_share share, " +
	" t_res_fs2lun fs2lun " +
	" join t_res_lv2lun as lv2lun on (fs2lun.logical_disk_id = lv2lun.logical_disk_id) " +
	" join t_res_view_ssluncmp as ssluncmp on (ssluncmp.physical_volume_id = lv2lun.physical_volume_id ) " +
	" left outer join t_res_storage_volume as sv on (fs2lun.subsystem_id = sv.subsystem_id and fs2lun.sv_unique_id = sv.unique_id) " +
	"   where fs2lun.logical_disk_id = share.resource_id " +
	"   \tand share.resource_type = " + LD;



	/**
	 * Compound filesystem variant with the FILESYSTEM_SIMPLE_TO_LUN layout, except that the fourth
	 * column carries vmcount instead of the literal -1, so extractVirtualInfo reads a value from
	 * the table.
	 */
	private final static String FILESYSTEM_COMPOUND_TO_LUN       = "select distinct fscomp2lun.computer_id, logical_disk_id, disk_id ," +
	" vmcount, host_name, ss_vendor_name,  mount_point, fs_capacity, fs_free_space," +
			"  filesystem_id, da_path, ss_os_type, ss_display_name, " +
			" ss_name, sd_capacity, sv_unique_id, sv_display_name, cimv_device_id , " +
	generateSelectOsType("fscomp2lun.computer_id") +
	", sv.vpd_page83_data " +
	" from t_res_share share, t_res_fscompound2lun fscomp2lun " +
	" join t_res_view_ssluncmp as ssluncmp on (ssluncmp.physical_volume_id = fscomp2lun.disk_id) " +
	" left outer join t_res_storage_volume as sv on " +
	" (fscomp2lun.subsystem_id = sv.subsystem_id and fscomp2lun.sv_unique_id = sv.unique_id) " +
	" where fscomp2lun.logical_disk_id = share.resource_id " +
	" and share.resource_type = " + LD;

	/**
	 * Logical volume to LUN rows, read with a non-null map. This layout lacks the free space and
	 * filesystem ID columns of the filesystem queries, which is why lvToLUN skips those two reads
	 * when map is set. Volumes whose ld_capacity is zero or less are left out, and the share must
	 * belong to the volume's own computer.
	 */
	private final static String LV_SIMPLE_TO_LUN =
	"   select distinct lv2lun.computer_id, lv2lun.logical_disk_id, lv2lun.physical_volume_id  , " +
	generateSelectVirtualInfo("lv2lun.computer_id") +  // extra SQL function to retrieve virtual info
	"    , host_name " +
	"  \t, ss_vendor_name, share.path ,ld_capacity " +
	"   \t, da_path, ss_os_type, ss_display_name, ss_name " +
	"   \t, sd_capacity, sv_unique_id, sv_display_name,  " +
	" cimv_device_id " +
	", " + generateSelectOsType("lv2lun.computer_id") +
	", sv.vpd_page83_data " +
	" from t_res_share share, t_res_lv2lun lv2lun " +
	" join t_res_view_ssluncmp as ssluncmp on (ssluncmp.physical_volume_id = lv2lun.physical_volume_id ) " +
	" left outer join t_res_storage_volume sv " +	
	" on (lv2lun.subsystem_id = sv.subsystem_id and lv2lun.sv_unique_id = sv.unique_id) " +
	" where   share.resource_id = lv2lun.logical_disk_id " +
	" and share.computer_id = lv2lun.computer_id and ld_capacity > 0 ";



	/**
	 * Compound logical volume variant with the LV_SIMPLE_TO_LUN layout, joining top-level disks l2
	 * through child disks l down to chunks, device access paths, controllers and subsystem
	 * volumes; the vendor slot carries c1.vendor_id.
	 */
	private final static String LV_COMPOUND_TO_LUN               =  "select distinct c2.computer_id, l2.logical_disk_id, d.disk_id , " +
	generateSelectVirtualInfo("c2.computer_id") +  // extra SQL function to retrieve virtual info
	" , c2.host_name, c1.vendor_id, s2.path, l.capacity" +
	", a.path, c1.os_type, case when c1.user_provided_name is not null " +
	" and c1.user_provided_name not in '' " +
	" then c1.user_provided_name else c1.display_name end display_name, c1.name, " +
	" d.capacity, sv.unique_id, sv.display_name, cimv.device_id " +           // storage volume info
	", c2.os_type " +
	", sv.vpd_page83_data " +
	" from" +
	" t_res_logical_disk l2, t_res_logical_disk l, t_res_storage_subsystem c1,"+
	" t_res_host c2, t_res_share share, t_res_share s2, t_res_dev_access a,"+
	" t_res_chunk h, t_stat_disk d, t_res_controller n" +
	" , t_res_vendor vendor " +
	" , t_res_view_ssluncmp ssluncmp " +
	" , t_res_storage_volume sv " +
	" , t_res_cimkey_volume cimv " +
	" where" +
	" (l2.parent_logdisk_id <= 0) and" +
	" (l.parent_logdisk_id = l2.logical_disk_id) and"+
	" (s2.resource_type = " + LD + ") and" +
	" (s2.resource_id = l2.logical_disk_id) and" +
	" (s2.resource_id = l.parent_logdisk_id) and" +
	" (c2.computer_id = s2.computer_id) and"+
	" (h.logical_disk_id = l.logical_disk_id) and (d.disk_id = h.disk_id)"+
	" and (a.device_id = d.disk_id) and (a.device_id = h.disk_id) and"+
	" (n.computer_id = c2.computer_id) and (n.computer_id = s2.computer_id)" +
	" and ssluncmp.computer_id = c2.computer_id " +
	" and ssluncmp.svid = sv.svid " +
	" and sv.svid = cimv.volume_id " +
	" and ssluncmp.subsystem_id = c1.subsystem_id " +
	" and c1.vendor_id = vendor.vendor_id " +
	" and ssluncmp.physical_volume_id = d.disk_id " +
	" and ssluncmp.physical_volume_id = a.device_id " +
	" and (a.controller_id = n.controller_id) and" +
	" (share.resource_type = " + LD + ") and (c1.subsystem_id = share.computer_id)" +
	" and (share.resource_id = d.logical_disk_id)";



	/**
	 * Host to LUN rows for computerToLUN, in the order computer, disk, host name, OS type, display
	 * name, name, vendor, capacity, free space, unique ID, volume display name, CIM device ID,
	 * virtual info, host OS type and vpd_page83_data. The ANSI joins bind before the comma-listed
	 * share and host tables, whose join terms sit in WHERE.
	 */
	private final static String COMPUTER_TO_LUN = 
	"  select \tdistinct comp2lun.computer_id, sd_disk_id, comp2lun.host_name " +
	"  \t, ss_os_type, ss_display_name " +
	"   \t, ss_name, ss_vendor_name " +
	"   \t, sd_capacity, sdh_free_space " +
	"   \t, sv_unique_id, sv_display_name, cimv_device_id " +
	"    , " + generateSelectVirtualInfo("comp2lun.computer_id") +  // extra SQL function to retrieve virtual info
	"    , " + generateSelectOsType("comp2lun.computer_id") +
	"    , sv.vpd_page83_data " +
	"  from t_res_comp2lun comp2lun " +
	"  join t_res_view_ssluncmp as vlun " +
	"  on (vlun.physical_volume_id = comp2lun.physical_volume_id ) " +
	"  left outer join t_res_storage_volume as sv " +
	"  on (comp2lun.sv_unique_id = sv.unique_id and comp2lun.subsystem_id = sv.subsystem_id) " +
	"   \t, t_res_share share, t_res_host host " +
	"  where \tcomp2lun.physical_volume_id = share.resource_id " +
	"    and share.computer_id = host.computer_id " +
	"\tand host." + REMOVE_AGENTLESS_SERVERS;

	
	/**
	 * Lists every controller path to one device on one computer; getPathName binds the computer
	 * first, then the device.
	 */
	private final static String DISK_PATH_NAME = " select  c.controller_type, da.path  " +
	"from t_res_controller c, t_res_dev_access da  " + 
	"where c.controller_id = da.controller_id    and c.computer_id = ?    and da.device_id = ?";


	private final static String COMPUTER_TO_LUN_OLD              = "select   c.computer_id, sd.disk_id, c.host_name, "+
	"da.path, ss.os_type, case when ss.user_provided_name is not null " +
	" and ss.user_provided_name not in '' " +
	" then ss.user_provided_name else ss.display_name end display_name, " +
	" ss.name, ss.vendor_id, pv.serial_number, share.path, sd.capacity, " +
	" sdh.free_space, sv.unique_id, sv.display_name, cimv.device_id , " +           // storage volume info
	generateSelectVirtualInfo("c.computer_id") +  // extra SQL function to retrieve virtual info
	", c.os_type " +
	" from  t_res_view_ssluncmp ssluncmp " +
	" , t_res_dev_access da " +
	" , t_res_host   c " +
	" , t_res_storage_subsystem ss " +
	" , t_res_share share " +
	" , t_res_storage_volume sv " +
	" , t_res_physical_volume pv " +
	" , t_stat_disk sd " +
	" , t_stat_disk_hist sdh " +
	" , t_res_cimkey_volume cimv " +
	" where ssluncmp.computer_id = c.computer_id " +
	" and ssluncmp.subsystem_id = ss.subsystem_id " +
	" and ssluncmp.physical_volume_id = pv.physical_volume_id " +
	" and pv.physical_volume_id = da.device_id " +
	" and pv.physical_volume_id = share.resource_id " +
	" and pv.physical_volume_id = sd.disk_id " +
	" and pv.physical_volume_id = sdh.disk_id " +
	" and sdh.statistic_type = " + MOST_RECENT + " " +
	" and ssluncmp.svid = sv.svid " +
	" and sv.svid = cimv.volume_id";

	/**
	 * Simple logical disk to array rows for lvToDiskArray, in the order computer, logical disk, OS
	 * type, display name, name, vendor, virtual info, host OS type; each row becomes one node.
	 */
	private final static String LVID_SIMPLE_TO_DISK_ARRAY        =  " select distinct c.computer_id, ldisk.logical_disk_id,"+
	"  ss.os_type, case when ss.user_provided_name is not null " +
	" and ss.user_provided_name not in '' " +
	" then ss.user_provided_name else ss.display_name end display_name, " +
	" ss.name, vendor.vendor_name , " +                          // extra disk array information  vendor/manuf.
	generateSelectVirtualInfo("c.computer_id") +  // extra SQL function to retrieve virtual info
	", c.os_type " +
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
	 * Compound variant with the same layout; the subsystem is matched through a share whose
	 * computer_id equals its subsystem ID, and the host through a second share on the top-level
	 * disk l2.
	 */
	private final static String LVID_COMPOUND_TO_DISK_ARRAY      = "select distinct c.computer_id, l2.logical_disk_id, " +
	"ss.os_type, case when ss.user_provided_name  is not null " +
	"then ss.user_provided_name else ss.display_name end " +
	" display_name, ss.name, vendor.vendor_name , " +
	generateSelectVirtualInfo("c.computer_id") +  // extra SQL function to retrieve virtual info
	", c.os_type " +
	" from" +
	" t_res_logical_disk l2, t_res_logical_disk l, t_res_storage_subsystem ss,"+
	" t_stat_disk d, t_res_chunk h, t_res_share s, " +
	" t_res_vendor vendor, " +
	" t_res_share share, "+
	" t_res_host c " +
	" where" +
	" (l2.parent_logdisk_id <= 0) and"+
	" (l.parent_logdisk_id = l2.logical_disk_id) and"+
	" (h.logical_disk_id = l.logical_disk_id) and" +
	" (d.disk_id = h.disk_id) and (s.resource_type = " + LD + ") and" +
	" (s.resource_id = d.logical_disk_id) and" +
	" (ss.subsystem_id = s.computer_id)" +
	" and vendor.vendor_id = ss.vendor_id " +
	" and share.computer_id = c.computer_id " +
	" and share.resource_id =  l2.logical_disk_id " +
	" and share.resource_type = " + LD;


	/**
	 * Host to array rows for computerToDiskArray, in the order computer, subsystem, LUN ID, chunk
	 * size, capacity, free space, host name, OS type, display name, name, offset, chunk disk,
	 * virtual info, host OS type. The left outer join keeps volumes that have no chunk, with the
	 * chunk columns null.
	 */
	private final static String COMPUTER_TO_DISK_ARRAY_SS        =  " select distinct c.computer_id, ss.subsystem_id, " +
	    "ssluncmp.lun_id,  ss_chunk.chunk_size,  computer_sd.capacity, " +
	    "computer_sdh.free_space, c.host_name, ss.os_type, " +
	    " case when ss.user_provided_name is not null and ss.user_provided_name not in '' " +
	    " then ss.user_provided_name else ss.display_name end display_name, " +
	    " ss.name, ss_chunk.offset, ss_chunk.disk_id , " +
	    generateSelectVirtualInfo("c.computer_id") +  // extra SQL function to retrieve virtual info
	    ", c.os_type " +
	    " from t_res_host c,  t_res_storage_subsystem ss, "+
	    " t_res_view_ssluncmp ssluncmp, "+
	    " t_res_physical_volume computer_pv, " +
	    " t_stat_disk computer_sd, " +
	    " t_stat_disk_hist computer_sdh, " +
	    " t_res_storage_volume sv " +
	    " left outer join " +
	    "(" +
	    " select "+
	    " chunk.chunk_size, "+
	    " chunk.offset, "+
	    " chunk.disk_id, "+
	    " chunk.logical_disk_id "+
	    " from "+
	    " t_res_chunk chunk, "+
	    " t_res_physical_volume ss_pv "+
	    " where " +
	    " ss_pv.physical_volume_id = chunk.disk_id " +
	    " ) ss_chunk " +
	    " on " +
	    " sv.svid = ss_chunk.logical_disk_id " +
	    " where ssluncmp.subsystem_id = ss.subsystem_id  and ssluncmp.computer_id = c.computer_id  and " +
	    " ssluncmp.svid = sv.svid  and ssluncmp.physical_volume_id = computer_pv.physical_volume_id and " +
	    " computer_pv.physical_volume_id = computer_sd.disk_id  and " +
	    " computer_pv.physical_volume_id = computer_sdh.disk_id  and computer_sdh.statistic_type = " +
	    MOST_RECENT +
	    " and c." + REMOVE_AGENTLESS_SERVERS;

	
	/**
	 * Array variant through storage extents and shares, with the COMPUTER_TO_DISK_ARRAY_SS layout.
	 * The closing OR matches a chunk either by extent name against the share path from its sixth
	 * character, or by the extent being the chunk's logical disk on the host's own volume.
	 */
	private final static String COMPUTER_TO_DISK_ARRAY_SS_NETAPP    = " select distinct " +
    "c.computer_id, ss.subsystem_id, " +
    "ssluncmp.lun_id,  ss_chunk.chunk_size, " +
    "computer_sd.capacity, computer_sdh.free_space,  " +
    "c.host_name, ss.os_type, " + 
    "case when ss.user_provided_name is not null " +
    " and ss.user_provided_name not in '' " +
    " then ss.user_provided_name else ss.display_name end display_name, " +
    " ss.name, ss_chunk.offset, ss_chunk.disk_id , " +
    generateSelectVirtualInfo("c.computer_id") +  // extra SQL function to retrieve virtual info
    ", c.os_type " +
    " from t_res_host c, " +
    " t_res_storage_subsystem ss, " +
    " t_res_storage_volume sv, " +
    " t_res_chunk ss_chunk, " +
    " t_res_view_ssluncmp ssluncmp, " +
    " t_res_physical_volume computer_pv, " +
    " t_stat_disk computer_sd, " +
    " t_stat_disk_hist computer_sdh, " +
    " t_res_storage_extent se, " +
    " t_res_share trs, " +
    " t_res_physicalvolume2extent pve, " +
    " t_res_volume2extent ve " +
    " where ssluncmp.subsystem_id = ss.subsystem_id " +
    " and ssluncmp.computer_id = c.computer_id " +
    " and ssluncmp.computer_id = trs.computer_id " +
    " and ssluncmp.svid = sv.svid " +
    " and ssluncmp.physical_volume_id = computer_pv.physical_volume_id " +
    " and computer_pv.physical_volume_id = computer_sd.disk_id " +
    " and computer_pv.physical_volume_id = computer_sdh.disk_id " +
    " and computer_sdh.statistic_type = " + MOST_RECENT + " " +
    " and ve.volume_id = sv.svid " +
    " and ve.storage_extent_id = se.storage_extent_id " +
    " and se.storage_extent_id = pve.storage_extent_id " +
    " and pve.physical_volume_id = computer_pv.physical_volume_id " +
    " and se.subsystem_id = ss.subsystem_id " +
    " and c." + REMOVE_AGENTLESS_SERVERS +
    " and ((se.name = SUBSTR(trs.path, 6) and trs.resource_id = ss_chunk.logical_disk_id) or " +
    "     (ss_chunk.disk_id = computer_pv.physical_volume_id and se.storage_extent_id = ss_chunk.logical_disk_id)) "; 

	
	/**
	 * Extent-backed array variant with the same layout; chunks are tied to the volume through
	 * svc_chunk.logical_disk_id and to an extent through their disk ID.
	 */
	private final static String COMPUTER_TO_DISK_ARRAY_SVC    = " select distinct " +
    "c.computer_id, ss.subsystem_id, " +
    "ssluncmp.lun_id,  svc_chunk.chunk_size, " +
    "computer_sd.capacity, computer_sdh.free_space,  " +
    "c.host_name, ss.os_type, " +  
    "case when ss.user_provided_name is not null " +
    " and ss.user_provided_name not in '' " +
    " then ss.user_provided_name else ss.display_name end display_name, " +
    " ss.name, svc_chunk.offset, svc_chunk.disk_id , " +
    generateSelectVirtualInfo("c.computer_id") +  // extra SQL function to retrieve virtual info
    ", c.os_type " +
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
    " and sv.svid = svc_chunk.logical_disk_id " +
    " and  c." + REMOVE_AGENTLESS_SERVERS;


	/**
	 * Serves every group variant; getReportData hands it the request before each dispatch, group
	 * or not.
	 */
	private RptGroup rpGroup;

	public RptEndToEnd(Connection pDBC)
	{
		// The inherited dbc connection that RptGroup is built on below is available only after
		// this call.
		super(pDBC);
		tableName = "t_res_storage_subsystem+";
		rpGroup = new RptGroup(dbc);
	}


	/**
	 * Adds filesystem details, or failing that logical volume details, to the nodes of an lvToDisk
	 * or lvToDiskArray list and returns the rebuilt list. In the first pass, nodes whose
	 * filesystem lookup finds a row take its host, path, sizes and ID and move to fsHead, and the
	 * rest move to head. In the second pass, head nodes take host, path and capacity from LV_INFO
	 * or are unlinked when it finds nothing. The result is the kept head nodes followed by fsHead,
	 * each reversed relative to the input.
	 */
	private RespEndToEnd getFSAndLVInfo(RespEndToEnd ree) throws GeneralException
	{
		RespEndToEnd head = null; RespEndToEnd fsHead = null;
		RespEndToEnd last = null;
		int lastLDID = -1;
		int lastComputerID = -1;
		// Prepared once and rebound for each new pair of logical disk and computer; closeSelect
		// releases it after the loop.
		selectStmt = prepareStmt(FILESYSTEM_INFO);
		RespEndToEnd next;
		while (ree != null)
		{
			// Saved first because ree.reeNext is overwritten when ree is moved onto head or
			// fsHead.
			next = ree.reeNext;
			// A node with the same logical disk and computer as the node before it reuses that
			// lookup, still held in last; a repeat that isn't adjacent queries again.
			if ((ree.reeLogicalDiskID != lastLDID) || (ree.reeComputerID != lastComputerID))
			{
				lastLDID = ree.reeLogicalDiskID;
				lastComputerID = ree.reeComputerID;
				last = null;
				setPhase();
				try
				{
					// Bound in FILESYSTEM_INFO's placeholder order: logical disk first, then
					// computer.
					setInt(selectStmt, lastLDID);
					setInt(selectStmt, lastComputerID);
					stmtPhase = 3;
					resultSet = selectStmt.executeQuery();
					// Each row replaces last, so when one logical disk holds several filesystems
					// only the final row's values reach the nodes.
					while (true)
					{
						if (! nextResult()) break;
						getPhase();
						last = new RespEndToEnd();
						last.reeComputer       = getString(resultSet);
						last.reeLVFSPath       = getString(resultSet);
						last.reeCapacity       = getLong(resultSet);
						last.reeFreeSpace      = getLong(resultSet);
						last.reeFilesystemID   = getLong(resultSet);
						last.reeManufacturer   = getString(resultSet);
                        // One vendor spelling is replaced by its long form; any other value, null
                        // included, is kept as read.
                        if (last.reeManufacturer != null && last.reeManufacturer.equals("HP"))
                        {
                            last.reeManufacturer = "Hewlett-Packard";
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
					closeResultSet();
				}
			}
			// Entries without a filesystem are checked for a logical volume below
			if (last == null)
			{
				ree.reeNext = head;
				head = ree;
			}
			else
			{
				ree.reeComputer       = last.reeComputer;
				ree.reeLVFSPath       = last.reeLVFSPath;
				ree.reeCapacity       = last.reeCapacity;
				ree.reeFreeSpace      = last.reeFreeSpace;
				ree.reeFilesystemID   = last.reeFilesystemID;
                // The node's own manufacturer wins unless it is null or only whitespace.
                if (ree.reeManufacturer == null || ree.reeManufacturer.trim().length() == 0)
                {
                    ree.reeManufacturer = last.reeManufacturer;
                }
				ree.reeNext = fsHead;
				fsHead = ree;
			}
			ree = next;
		}
		closeSelect();
		// Every node had a filesystem, so the logical volume pass and its statement are skipped.
		if (head == null) return(fsHead);
		last = null;
		lastLDID = -1;
		lastComputerID = -1;
		boolean ldFound = false;
		selectStmt = prepareStmt(LV_INFO);
		// From here on last is the last node still kept in head, which lets an unlinked node be
		// bypassed.
		for (ree = head; ree != null; ree = ree.reeNext)
		{
			// ldFound still holds the lookup result for this pair, made at the first node of the
			// run.
			if ((ree.reeLogicalDiskID == lastLDID) && (ree.reeComputerID == lastComputerID))
			{
				// Same logical disk and computer as the previous entry
				if (ldFound)
				{
					ree.reeComputer      = last.reeComputer;
					ree.reeLVFSPath      = last.reeLVFSPath;
					ree.reeCapacity      = last.reeCapacity;
					last = ree;
				}
				else if (last != null)
					last.reeNext = ree.reeNext;
				else
					head = ree.reeNext;
			}
			else
			{
				lastLDID = ree.reeLogicalDiskID;
				lastComputerID = ree.reeComputerID;
				setPhase();
				try
				{
					// Bound as LV_INFO expects: computer, then the logical disk twice.
					setInt(selectStmt, lastComputerID);
					setInt(selectStmt, lastLDID);
					setInt(selectStmt, lastLDID);
					stmtPhase = 3;
					resultSet = selectStmt.executeQuery();
					// Only the first row is used; whether one exists decides if this whole run of
					// nodes is kept.
					ldFound = nextResult();
					// Unlinking bypasses ree without moving last, so the next kept node still
					// links from the last kept one.
					if (! ldFound)
					{
						if (last != null)
						{
							last.reeNext = ree.reeNext;
						}
						else
						{
							head = ree.reeNext;
						}
					}
					else
					{
						getPhase();
						ree.reeComputer      = getString(resultSet);
						ree.reeLVFSPath      = getString(resultSet);
						ree.reeCapacity      = getLong(resultSet);
						last = ree;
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
				}
			}
		}
		closeSelect();
		// Appends the filesystem nodes after the last kept node; if every node in head was
		// unlinked, the result is just fsHead.
		if (last != null)
			last.reeNext = fsHead;
		else
			head = fsHead;
		return(head);
	}



	/**
	 * Appends one lvToDisk query to buf, joined by UNION after the first, with a selection on a
	 * column that depends on the report. For reportSubtype 76 the compound query filters on its
	 * top-level logical disk, the extent query on svc_se.storage_extent_id and the subsystem query
	 * on ss_pv.physical_volume_id; any other subtype filters on the logical disk ID. Example:
	 * subtype 76 with compound false and SVC true filters on svc_se.storage_extent_id.
	 */
	private StringBuffer lvToDiskSQL(String sqlText, GuiReportReq req, String ldCorrelationName, StringBuffer buf, boolean compound, boolean SVC) {
		if (buf == null)
		{
			// First query.
			buf = new StringBuffer(1000);
		}
		else
		{
			buf.append(" UNION ");
		}
		buf.append(sqlText);
		String qualifiedColumn;
		if (req.reportSubtype == 76)
		{
			if (compound)
				qualifiedColumn = ldCorrelationName + ".logical_disk_id";
			else if (SVC) {
				qualifiedColumn = "svc_se.storage_extent_id";
			} else {
				qualifiedColumn = "ss_pv.physical_volume_id";
			}
		}
		else
		{
			qualifiedColumn = ldCorrelationName + ".logical_disk_id";
		}
		// The condition is built from req.selectedResources and req.isResourceInList and follows
		// the query's last WHERE term, so each UNION part carries its own filter.
		SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		return buf;
	}


	/**
	 * Without compound, this runs the simple queries for subsystem and storage-extent backends as a
	 * UNION. Otherwise it runs the compound query and prepends its rows to head. Result columns
	 * are read by position, so the SELECT lists must keep the shared layout: computer, logical
	 * disk, chunk size, OS type, display name, name, disk, path, vendor, model, serial, offset,
	 * unique ID, virtual info, host OS type, virtual flag.
	 */
	private RespEndToEnd lvToDisk(GuiReportReq req, RespEndToEnd head, boolean compound) throws GeneralException
	{
		StringBuffer buf = null;
		if (!compound)
		{
			// Each simple variant is filtered on its own; UNION then also drops rows repeated
			// across the two.
			buf = lvToDiskSQL(LVID_SIMPLE_TO_DISK_SS, req, "ld", null, false, false);
		    buf = lvToDiskSQL(LVID_SIMPLE_TO_DISK_SVC, req, "ld", buf, false, true);
		}
		else
			buf = lvToDiskSQL(LVID_COMPOUND_TO_DISK, req, "l2", null, true, false);

		// Sorts by logical disk, then display name, then computer, then disk. Rows for one structure are only
		// merged when they are adjacent, so this order decides how many structures get built.
		buf.append(" order by 2, 5, 1, 7");
		String sqlText = buf.toString();
		buf = null;
		String diskArrayName = null;
		String diskArrayUniqueName = null;
		int lastLdID = -1;
		int lastDiskID = -1;
		int lastComputerID = -1;
		int compID;
		int ldID;
		int diskID;
		int isVirtualized = -1;
		short osType;
		long chunkSize;

		setSQLText(sqlText);
		RespEndToEnd structure = null;
		try
		{
			//Create the statement
			staticStmt = createStatement();
			stmtPhase = 3;
			resultSet = staticStmt.executeQuery(sqlText);

			//Process the result set
			while (true)
			{
				if (! nextResult()) break;
				getPhase();
				compID         = getInt(resultSet);
				ldID           = getInt(resultSet);
				chunkSize      = getLong(resultSet);
				osType         = getShort(resultSet);
				diskArrayName = getString(resultSet);
				diskArrayUniqueName = getString(resultSet);
				diskID         = getInt(resultSet);
				// A new node starts whenever the logical disk, disk or computer differs from the
				// previous row, and the rest of the row is read only then, so repeated rows add
				// just their chunk size. Example: two rows for logical disk 5, disk 9 and computer
				// 2 with chunks 100 and 50 give one node with reePhysicalAlloc 150.
				if ((ldID != lastLdID) || (diskID != lastDiskID) || (compID != lastComputerID))
				{
					lastLdID       = ldID;
					lastDiskID     = diskID;
					lastComputerID = compID;
					// The finished node is prepended, so nodes end up in reverse SQL order, in
					// front of any nodes passed in as head.
					if (structure != null)
					{
						structure.reeNext = head;
						head              = structure;
					}
					structure                             = new RespEndToEnd();
					structure.reeComputerID               = compID;
					structure.reeLogicalDiskID            = ldID;
					structure.reeDiskArray                = diskArrayName;
					structure.reeDiskArrayName            = diskArrayUniqueName;
					structure.reeOSType                   = osType;
					structure.reeArraySidePath            = getString(resultSet);
					structure.reeManufacturer             = getString(resultSet);
					structure.reeModel                    = getString(resultSet);
					structure.reeSerialNumber             = getString(resultSet);
					// Skips the chunk offset column.
					getLong(resultSet);
					structure.reeUniqueID                 = getString(resultSet);
					// This added just for virtual 
					extractVirtualInfo(structure, resultSet);
					structure.reeComputerOSType = getShort(resultSet);
					// mark the virtualized flag
					isVirtualized = getShort(resultSet);
					if (isVirtualized == 1) {
						structure.reeIsVirtualized = true;
					}
				}

				// Added for every row, the row that opened the node included.
				structure.reePhysicalAlloc += chunkSize;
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
		// Pushes the last node, which the loop always leaves pending.
		if (structure != null)
		{
			structure.reeNext = head;
			head              = structure;
		}
		return(head);
	}


	/**
	 * Runs the simple queries, prepends the compound results, and when anything was found hands
	 * the list to getFSAndLVInfo, which drops nodes that have neither filesystem nor logical
	 * volume details.
	 */
	private RespEndToEnd lvToDisk(GuiReportReq req) throws GeneralException
	{
		RespEndToEnd result = lvToDisk(req, null, false);
		result = lvToDisk(req, result, true);
		if (result != null)
			result = getFSAndLVInfo(result);
		return(result);
	}


	/**
	 * Runs one logical disk to array query and prepends one node per row with no merging; for
	 * reportSubtype 74 the selection applies to ss.subsystem_id, otherwise to the logical disk
	 * column under ldCorrelName.
	 */
	private RespEndToEnd lvToDiskArray(GuiReportReq req, String sqlText, String ldCorrelName, RespEndToEnd head)
		throws GeneralException
	{
		StringBuffer buf = new StringBuffer(1000);
		buf.append(sqlText);
		String qualifiedColumn;
		if (req.reportSubtype == 74)
			qualifiedColumn = "ss.subsystem_id";
		else
			qualifiedColumn = ldCorrelName + ".logical_disk_id";
		SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		// Sorted by logical disk, then computer; prepending reverses the order but keeps nodes of
		// one pair adjacent, which lets getFSAndLVInfo reuse a lookup for the whole run.
		buf.append(" order by 2, 1");
		sqlText = buf.toString();
		buf = null;

		setSQLText(sqlText);

		RespEndToEnd structure;
		try
		{
			//Create the statement
			staticStmt = createStatement();
			stmtPhase = 3;
			resultSet = staticStmt.executeQuery(sqlText);

			//Process the result set
			while (true)
			{
				if (! nextResult()) break;
				getPhase();
				structure                        = new RespEndToEnd();
				structure.reeComputerID          = getInt(resultSet);
				structure.reeLogicalDiskID       = getInt(resultSet);
				structure.reeOSType              = getShort(resultSet);
				structure.reeDiskArray           = getString(resultSet);
				structure.reeDiskArrayName       = getString(resultSet);
				structure.reeManufacturer        = getString(resultSet);
				// This added just for virtual
				extractVirtualInfo(structure, resultSet);
				structure.reeComputerOSType = getShort(resultSet);
				structure.reeNext                = head;
				head                          = structure;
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
		return(head);
	}


	/**
	 * The compound nodes are prepended to the simple ones before the combined list goes through
	 * getFSAndLVInfo.
	 */
	private RespEndToEnd lvToDiskArray(GuiReportReq req) throws GeneralException
	{
		RespEndToEnd result;
		result = lvToDiskArray(req, LVID_SIMPLE_TO_DISK_ARRAY, "ldisk", null);
		result = lvToDiskArray(req, LVID_COMPOUND_TO_DISK_ARRAY, "l2", result);
		if (result != null)
			result = getFSAndLVInfo(result);
		return(result);
	}



	/**
	 * Runs one logical disk to LUN query and prepends a node for each run of rows with equal
	 * logical disk, disk and computer. map is null for the filesystem queries, whose rows carry
	 * free space and filesystem ID. For the logical volume queries it maps logical disk IDs that
	 * already have a node, and rows for those disks only complete that node's virtual info.
	 */
	private RespEndToEnd lvToLUN(GuiReportReq req, String sqlText, String correlationName, RespEndToEnd head, Map map)
		throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(RptEndToEnd.class.getName(), "lvToLUN");
		StringBuffer buf = new StringBuffer(1000);
		buf.append(sqlText);
		String qualifiedColumn;
		if (req.reportSubtype == 75)
			qualifiedColumn = "ssluncmp.svid";
		else
			qualifiedColumn = correlationName + ".logical_disk_id";
		SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		// Sorted by logical disk, disk and computer so rows of one triple are adjacent and folded
		// into a single node.
		buf.append(" order by 2, 3, 1");
		sqlText = buf.toString();
		buf = null;

		setSQLText(sqlText);

		RespEndToEnd structure;
		int diskID;
		int lastLDID = -1;
		int lastDiskID = -1;
		int lastCompID = -1;
		int compID;
		int ldID;
		// One key object is reused for every lookup by changing its value; lookups can match only
		// if MutableInteger keys compare by value, since lvToLUN(req) stores them under separate
		// objects.
		MutableInteger key = new MutableInteger();
		String volumeWWN = null;
		try
		{
			//Create the statement
			staticStmt = createStatement();
			stmtPhase = 3;
			resultSet = staticStmt.executeQuery(sqlText);

			//Process the result set
			while (true)
			{
				if (! nextResult()) break;
				getPhase();
				compID       = getInt(resultSet);
				ldID         = getInt(resultSet);
				diskID       = getInt(resultSet);
				if ((ldID != lastLDID) || (diskID != lastDiskID) || (compID != lastCompID))
				{
					lastCompID     = compID;
					lastLDID       = ldID;
					lastDiskID     = diskID;
					// Logical disks already reported through a filesystem only get
					// their virtual info filled in.
					if (map != null)
					{
						key.value = ldID;
						structure = (RespEndToEnd)map.get(key);
						if (structure != null)
						{
							// -100 is the marker extractVirtualInfo leaves when a filesystem row
							// carried -1; this row's virtual column then fills the node and its
							// computer ID becomes 0. Nodes already filled are left as they are.
							if (structure.reeComputerID == -100)
							{
								structure.reeComputerID = 0;
								extractVirtualInfo(structure, resultSet);
							}
							// The triple is already recorded above, so further rows for it are
							// skipped as well.
							continue;
						}
					}
					structure = new RespEndToEnd();
					// Set before extractVirtualInfo, which overwrites it with -100 when the
					// virtual column is -1.
					structure.reeComputerID = compID;
					structure.reeLogicalDiskID = ldID;
					extractVirtualInfo(structure, resultSet);
					structure.reeComputer        = getString(resultSet);
					structure.reeManufacturer    = getString(resultSet);
					structure.reeLVFSPath        = getString(resultSet);
					structure.reeCapacity        = getLong(resultSet);
					// Only the filesystem layout has these two columns; reading them for the
					// logical volume layouts would shift every later column.
					if (map == null)
					{
						structure.reeFreeSpace      = getLong(resultSet);
						structure.reeFilesystemID   = getLong(resultSet);
					}
					structure.reeCompLUNPath     = getString(resultSet);
					structure.reeOSType          = getShort(resultSet);
					structure.reeDiskArray       = getString(resultSet);
					structure.reeDiskArrayName   = getString(resultSet);
					structure.reeLUNCapacity     = getLong(resultSet);
					structure.reeUniqueID         = getString(resultSet);
					String arrayLUNName            = getString(resultSet);
					String arrayLUNWWN             = getString(resultSet);
					structure.reeArraySidePath   = arrayLUNName;
					structure.reeLUNWWN          = null;
					// For OS types 25, 27 and 12 the volume display name and CIM device ID are
					// split: with no name the device ID becomes the array-side path and no WWN is
					// set, otherwise the name is the path and the device ID the WWN. Other types
					// keep the name as path and no WWN.
					if (structure.reeOSType == 25 ||
						structure.reeOSType == 27 ||
						structure.reeOSType == 12)
					{
						if (SQLUtil.isNullString(arrayLUNName))
						{
							structure.reeArraySidePath   = arrayLUNWWN;
							structure.reeLUNWWN          = null;
						}
						else
						{
							structure.reeArraySidePath   = arrayLUNName;
							structure.reeLUNWWN          = arrayLUNWWN;
						}
					}

					// A WWN still null or blank shows the UNKNOWN text until a usable
					// vpd_page83_data value read below replaces it.
					if (structure.reeLUNWWN == null || structure.reeLUNWWN.trim().length()  == 0)
				 	    structure.reeLUNWWN = UNKNOWN;

					structure.reeComputerOSType = getShort(resultSet);
					// Read after the host OS type to match the last SELECT column; when usable it
					// wins over both the CIM device ID and UNKNOWN.
					volumeWWN = getString(resultSet);
					if (! SQLUtil.isNullString(volumeWWN))
					{
						structure.reeLUNWWN = volumeWWN;
					}
					structure.reeNext = head;
					head                     = structure;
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
			closeResultSet();
			closeStaticStmt();
		}
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(RptEndToEnd.class.getName(), "lvToLUN");
		}
		return(head);
	}

	/**
	 * Filesystem queries run first without a map; the map built from their nodes then stops the
	 * logical volume queries from adding a second node for a logical disk that already has one.
	 */
	private RespEndToEnd lvToLUN(GuiReportReq req) throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(RptEndToEnd.class.getName(), "lvToLUN");

		RespEndToEnd result;
		result = lvToLUN(req, FILESYSTEM_SIMPLE_TO_LUN, "fs2lun", null, null);
		result = lvToLUN(req, FILESYSTEM_COMPOUND_TO_LUN, "fscomp2lun", result, null);
		int lastLDID = -1;
		Map map = new HashMap();
		RespEndToEnd structure = result;
		
		// Indexes the first node of each run of equal logical disk IDs; a later run of the same ID
		// that isn't adjacent replaces the entry.
		while (structure != null)
		{
			if (structure.reeLogicalDiskID != lastLDID)
			{
				lastLDID = structure.reeLogicalDiskID;
				MutableInteger key = new MutableInteger(lastLDID);
				map.put(key, structure);
			}
			structure = structure.reeNext;
		}
		// Both logical volume passes prepend to the same list against the same map; nodes added by
		// the first pass are not in the map.
		result = lvToLUN(req, LV_SIMPLE_TO_LUN, "lv2lun", result, map);
		result = lvToLUN(req, LV_COMPOUND_TO_LUN, "l2", result, map);
		if (TraceLogger.enableTrace) TraceLogger.exit(RptEndToEnd.class.getName(), "lvToLUN");
		return(result);
	}

	/**
	 * Appends one host to disk query, joined by UNION after the first, selecting by sd.disk_id for
	 * reportSubtype 76 and by c.computer_id otherwise; the condition lands in that variant's own
	 * WHERE clause.
	 */
	private StringBuffer computerToDiskSQL(String sqlText, GuiReportReq req, StringBuffer buf)
	{
		if (buf == null)
		{
			// First query.
			buf = new StringBuffer(1000);
		}
		else
		{
			buf.append(" UNION ");
		}
		buf.append(sqlText);
		String qualifiedColumn = null;
		if (req.reportSubtype == 76)
		{
			qualifiedColumn = "sd.disk_id";
		}
		else
		{
			qualifiedColumn = "c.computer_id";
		}
		SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		return buf;
	}


	/**
	 * Unions the three COMPUTER_TO_DISK variants sorted by computer and disk, and folds each run
	 * of rows for one computer and disk into a node whose reePhysicalAlloc is the sum of their
	 * chunk sizes.
	 */
	private RespEndToEnd computerToDisk(GuiReportReq req) throws GeneralException
	{

		StringBuffer buf = computerToDiskSQL(COMPUTER_TO_DISK_SS, req, null);
		buf = computerToDiskSQL(COMPUTER_TO_DISK_SVC, req, buf);
		buf = computerToDiskSQL(COMPUTER_TO_DISK_NETAPP, req, buf);
		buf.append(" order by 1, 2");
		String sqlText = buf.toString();
		buf = null;
		RespEndToEnd head = null;
		RespEndToEnd structure = null;
		int lastComputerID = -1;
		int lastDiskID     = -1;
		int computerID;
		int diskID;
		String computerName;
		long chunkSize;
		setSQLText(sqlText);
		try
		{
			//Create the statement
			staticStmt = createStatement();
			stmtPhase = 3;
			resultSet = staticStmt.executeQuery(sqlText);

			//Process the result set
			while (true)
			{
				if (! nextResult()) break;
				getPhase();
				computerID        = getInt(resultSet);
				diskID            = getInt(resultSet);
				computerName     = getString(resultSet);
				chunkSize         = getLong(resultSet);
				// Example: rows for computer 4 and disk 7 with chunks 30 and 20, then computer 4
				// and disk 8 with chunk 10, give two nodes holding 50 and 10.
				if ((computerID != lastComputerID) || (diskID != lastDiskID))
				{
					lastComputerID = computerID;
					lastDiskID     = diskID;
					if (structure != null)
					{
						structure.reeNext = head;
						head              = structure;
					}
					structure                      = new RespEndToEnd();
					structure.reeComputer         = computerName;
					structure.reeOSType            = getShort(resultSet);
					structure.reeDiskArray         = getString(resultSet);
					structure.reeDiskArrayName     = getString(resultSet);
					structure.reeManufacturer      = getString(resultSet);
					structure.reeArraySidePath      = getString(resultSet);
					structure.reeModel             = getString(resultSet);
					structure.reeSerialNumber      = getString(resultSet);
					// Skips the chunk offset column.
					getLong(resultSet);
					structure.reeUniqueID        = getString(resultSet);
					// This added just for virtual
					extractVirtualInfo(structure, resultSet);
					structure.reeComputerOSType = getShort(resultSet);
					// mark the virtualized flag
					int isVirtualized = getShort(resultSet);
					// The flag is the constant 0 in the subsystem variants or the extent's
					// is_virtual; only 1 sets reeIsVirtualized.
					if (isVirtualized == 1) {
						structure.reeIsVirtualized = true;
					}
				}
				structure.reePhysicalAlloc     += chunkSize;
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
		if (structure != null)
		{
			structure.reeNext = head;
			head               = structure;
		}
		return(head);
	}


	/**
	 * Runs COMPUTER_TO_LUN, selecting by vlun.svid for reportSubtype 75 or by comp2lun.computer_id
	 * otherwise, and prepends one node for each run of rows with the same computer and disk; later
	 * rows of a run are ignored.
	 */
	private RespEndToEnd computerToLUN(GuiReportReq req) throws GeneralException
	{
		StringBuffer buf = new StringBuffer(1000);
		buf.append(COMPUTER_TO_LUN);
		RespEndToEnd head = null;
		String qualifiedColumn;
		if (req.reportSubtype == 75)
			qualifiedColumn = "vlun.svid";
		else
			qualifiedColumn = "comp2lun.computer_id";
		SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		buf.append(" order by 1, 2");
		String sqlText = buf.toString();
		buf = null;
		int lastComputerID = -1;
		// Disk IDs are kept as strings so that a null ID can be compared with the previous one.
		String lastDiskID = "-1";

		setSQLText(sqlText);

		RespEndToEnd structure;

		try
		{
			//Create the statement
			staticStmt = createStatement();
			stmtPhase = 3;
			resultSet = staticStmt.executeQuery(sqlText);

			//Process the result set
			while (true)
			{
				if (! nextResult()) break;
				getPhase();
				int computerID = getInt(resultSet);
				String diskID = getString(resultSet);
				// Null-safe compare: a null disk ID matches only a null previous ID.
				if ((computerID != lastComputerID) || (diskID == null ? lastDiskID != null : !diskID.equals(lastDiskID)))
				{
					lastComputerID       = computerID;
					lastDiskID           = diskID;
					structure            = new RespEndToEnd();
					// getPathName, called between column reads, turns diskID into an int with new
					// Integer, so a non-numeric ID throws NumberFormatException; a null ID gives
					// no path.
					structure.reeComputer = getString(resultSet);
					// Look up the host-side path of the disk
					if (diskID != null)
					   structure.reeCompLUNPath    = getPathName(computerID, (new Integer(diskID)).intValue());
					else
						structure.reeCompLUNPath    = null;
					structure.reeOSType          = getShort(resultSet);
					structure.reeDiskArray       = getString(resultSet);
					structure.reeDiskArrayName   = getString(resultSet);
					structure.reeManufacturer    = getString(resultSet);
					structure.reeCapacity        = getLong(resultSet);
					structure.reeFreeSpace       = getLong(resultSet);
					structure.reeUniqueID        = getString(resultSet);
					String arrayLUNName            = getString(resultSet);
					String arrayLUNWWN             = getString(resultSet);
					structure.reeArraySidePath   = arrayLUNName;
					structure.reeLUNWWN          = null;
					// This added just for virtual
					extractVirtualInfo(structure, resultSet);
					structure.reeComputerOSType = getShort(resultSet);

					// Same split of display name and CIM device ID as in lvToLUN for OS types 25,
					// 27 and 12.
					if (structure.reeOSType == 25 ||
						structure.reeOSType == 27 ||
						structure.reeOSType == 12)
					{
						if (SQLUtil.isNullString(arrayLUNName))
						{
							structure.reeArraySidePath   = arrayLUNWWN;
							structure.reeLUNWWN          = null;
						}
						else
						{
							structure.reeArraySidePath   = arrayLUNName;
							structure.reeLUNWWN          = arrayLUNWWN;
						}
					}
					if (structure.reeLUNWWN == null || structure.reeLUNWWN.trim().length() == 0)
					    structure.reeLUNWWN = UNKNOWN;

					String volumeWWN = getString(resultSet);
					if (! SQLUtil.isNullString(volumeWWN))
					{
						structure.reeLUNWWN = volumeWWN;
					}

					// Free space is capped at capacity: capacity 100 with free 120 stores free
					// 100.
					if (structure.reeFreeSpace > structure.reeCapacity) structure.reeFreeSpace = structure.reeCapacity;
					structure.reeNext = head;
					head                     = structure;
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
			closeResultSet();
			closeStaticStmt();
		}
		return(head);
	}


	/**
	 * Appends one host to array query, joined by UNION after the first; reportSubtype 74 selects
	 * by ss.subsystem_id and any other by c.computer_id.
	 */
	private StringBuffer computerToDiskArraySQL(String sqlText, GuiReportReq req, StringBuffer buf)
	{
		if (buf == null)
		{
			// First query.
			buf = new StringBuffer(1000);
		}
		else
		{
			buf.append(" UNION ");
		}
		buf.append(sqlText);
		String qualifiedColumn = null;
		if (req.reportSubtype == 74)
		{
			qualifiedColumn = "ss.subsystem_id";
		}
		else
		{
			qualifiedColumn = "c.computer_id";
		}
		SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		return buf;
	}



	/**
	 * Unions the three array queries sorted by computer, subsystem and LUN ID, and folds each run
	 * of rows for one computer and subsystem into a single node.
	 */
	private RespEndToEnd computerToDiskArray(GuiReportReq req) throws GeneralException
	{
		StringBuffer buf = computerToDiskArraySQL(COMPUTER_TO_DISK_ARRAY_SS, req, null);
		buf = computerToDiskArraySQL(COMPUTER_TO_DISK_ARRAY_SVC, req, buf);
		buf = computerToDiskArraySQL(COMPUTER_TO_DISK_ARRAY_SS_NETAPP, req, buf);
		buf.append(" order by 1, 2, 3");
		String sqlString = buf.toString();
		buf = null;
		RespEndToEnd head = null;
		int lastComputerID = -1;
		int lastArrayID    = -1;
		String lastLdId = "-1";
		RespEndToEnd structure = null;

		// Capacity and free space are added once per LUN, chunk sizes for every row.
		int computerID;
		int arrayID;
		String ldId;
		long chunkSize;
		long capacity;
		long freespace;
		setSQLText(sqlString);
		try
		{
			staticStmt = createStatement();
			stmtPhase = 3;
			resultSet = staticStmt.executeQuery(sqlString);

			//Process the result set
			while (true)
			{
				if (! nextResult()) break;
				getPhase();
				computerID       = getInt(resultSet);
				arrayID          = getInt(resultSet);
				ldId             = getString(resultSet);
				chunkSize        = getLong(resultSet);
				capacity         = getLong(resultSet);
				freespace        = getLong(resultSet);
				if ((computerID != lastComputerID) || (arrayID != lastArrayID))
				{
					lastComputerID = computerID;
					lastArrayID    = arrayID;
					// Reset so the first LUN of a new node always adds its capacity, even when its
					// ID equals the previous node's last LUN.
					lastLdId = "-1";
					if (structure != null)
					{
						structure.reeNext = head;
						head              = structure;
					}
					structure                      = new RespEndToEnd();
					structure.reeComputer         = getString(resultSet);
					structure.reeOSType            = getShort(resultSet);
					structure.reeDiskArray         = getString(resultSet);
					structure.reeDiskArrayName     = getString(resultSet);
				}
				else
				{
					// skip host name, OS type and array names
					String tempStr;
					// These reads still have to happen so that the reads below land on the offset,
					// disk and virtual info columns.
					tempStr = getString(resultSet);
					short tempShort = getShort(resultSet);
					tempStr = getString(resultSet);
					tempStr = getString(resultSet);
				}

				// skip chunk offset and disk ID
				getLong(resultSet);
				getInt(resultSet);
				// Virtual info and host OS type are read on every row, so a node keeps the values
				// of its last row.
				extractVirtualInfo(structure, resultSet);
				structure.reeComputerOSType = getShort(resultSet);
				// LUN IDs arrive sorted within a node, so each LUN counts once: LUN a with chunks
				// 10 and 20, capacity 100 and free 40, then LUN b with chunk 5, capacity 50 and
				// free 10, total capacity 150 and free space 50.
				if (ldId.compareTo(lastLdId) != 0)
				{
					lastLdId = ldId;
					structure.reeCapacity      += capacity;
					structure.reeFreeSpace     += freespace;
				}
				
				// For the example above this gives 10 + 20 + 5 = 35.
				structure.reePhysicalAlloc     += chunkSize;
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
		if (structure != null)
		{
			structure.reeNext = head;
			head              = structure;
		}
		
		return(head);
	}


	/**
	 * Picks a builder for the request and returns its list, filtered and packed. When
	 * reportSubtype is 12, 73, 13 or 11 it is the major subtype and bySubtype the minor one;
	 * otherwise the roles swap. Major 11 and 13 go to RptGroup, 73 to the local logical disk
	 * builders and the rest to the local computer builders, with minor 75 picking LUN, 76 disk and
	 * anything else disk array.
	 */
	public Serializable getReportData(GuiReportReq req) throws GeneralException
	{
		RespEndToEnd unfiltered;
		boolean isGroup = false;
		// Runs for every request, group or not, before any builder.
		rpGroup.setResources(req);
		isGroup = req.reportSubtype == 13 || req.reportSubtype == 11
			|| req.reportSubtype == 145;
		int majorSubtype;
		int minorSubtype;
		if (req.reportSubtype == 12
			|| req.reportSubtype == 73
			|| req.reportSubtype == 13
			|| req.reportSubtype == 11)
		{
			majorSubtype = req.reportSubtype;
			minorSubtype = req.bySubtype;
		}
		else
		{
			// Example: reportSubtype 75 with bySubtype 73 becomes major 73 and minor 75, which
			// runs lvToLUN.
			majorSubtype = req.bySubtype;
			minorSubtype = req.reportSubtype;
		}
		if (majorSubtype == 11)
		{
			switch (minorSubtype)
			{
				case 75:
					unfiltered = rpGroup.lvToLUNg(req);
					break;

				case 76:
					unfiltered = rpGroup.lvToDiskg(req);
					break;

				default:
					unfiltered = rpGroup.lvToDiskArrayg(req);
					break;
			}
		}
		else if (majorSubtype == 13)
		{
			switch (minorSubtype)
			{
				case 75:
					unfiltered = rpGroup.computerToLUNg(req);
					break;

				case 76:
					unfiltered = rpGroup.computerToDiskg(req);
					break;

				default:
					unfiltered = rpGroup.computerToDiskArrayg(req);
					break;
			}
		}
		else if (isGroup)
		{
			// Reached only when reportSubtype is 145 and bySubtype is neither 11 nor 13, because
			// those two are caught as major subtypes first; bySubtype 12 picks the computer array
			// report, anything else the logical disk one.
			switch (majorSubtype)
			{
				case 12:
					unfiltered = rpGroup.computerToDiskArrayg(req);
					break;

				default:
					unfiltered = rpGroup.lvToDiskArrayg(req);
					break;
			}
		}
		else if (majorSubtype == 73)
		{
			switch (minorSubtype)
			{
				case 75:
					unfiltered = lvToLUN(req);
					break;

				case 76:
					unfiltered = lvToDisk(req);
					break;

				default:
					unfiltered = lvToDiskArray(req);
					break;
			}
		}
		else
		{
			switch (minorSubtype)
			{
				case 75:
					unfiltered = computerToLUN(req);
					break;

				case 76:
					unfiltered = computerToDisk(req);
					break;

				default:
					unfiltered = computerToDiskArray(req);
					break;
			}
		}

		RespEndToEnd unpacked = unfiltered;
		RespEndToEnd node;
		if (unfiltered != null)
		{
			// Keep only the structures accepted by the column filters.
			if (req.columnFilters != null)
			{
				// Kept nodes are prepended, so the filtered list runs in reverse order; without
				// column filters the builder's list is returned as built.
				unpacked = null;
				ReportFilter filter = new ReportFilter(req, unfiltered);
				node = unfiltered;
				while (unfiltered != null)
				{
					node     = unfiltered;
					unfiltered = node.reeNext;
					// Each node is tested through its clone, while the node itself is what gets
					// kept.
					RespEndToEnd clone = (RespEndToEnd)node.clone();
					if (filter.isSelected(clone))
					{
						node.reeNext = unpacked;
						unpacked = node;
					}
				}
			}
		}
		// A null list, from no rows or no matches, is packed as given.
		return((Serializable)Packer.pack(unpacked));
	}


	/**
	 * Builds a subselect returning the OS type of the host identified by the given column.
	 * 
	 * @param serverIdOrVolumeNameColumn qualified computer ID column
	 */
	private static String generateSelectOsType(String serverIdOrVolumeNameColumn)
	{
		// Correlated scalar subquery that yields null when no host has that ID; the hhh alias
		// keeps it clear of the outer query's aliases.
		String clause = 
			"(select hhh.os_type from t_res_host hhh where hhh.computer_id = " + 
			serverIdOrVolumeNameColumn + ")";
		return clause;
	}
	
	/**
	 * Builds the SQL expression returning the virtual info of the host identified by the given column.
	 * 
	 * @param serverIdOrVolumeNameColumn qualified computer ID column
	 */
	private static String generateSelectVirtualInfo(String serverIdOrVolumeNameColumn)
	{
		// Called while the static query strings are built, so it runs during class initialization.
		return VMWareRptUtilities.isVirtualQuery(serverIdOrVolumeNameColumn);
	}
	
	/**
	 * Consumes exactly one column, so each caller invokes it where its SELECT list holds the
	 * virtual info. Any value other than -1 sets reeVirtual, true only above zero: 0 gives false
	 * and 3 gives true; -1 leaves reeVirtual unchanged.
	 */
	private void extractVirtualInfo(RespEndToEnd s, ResultSet rs) throws SQLException
	{
		int result = getInt(rs);
		// -1 marks the host ID with -100
		if (result == -1) {
			s.reeComputerID = -100;
		} else {
			s.reeVirtual = (result > 0);
		}
	}


	// Returns the access path of a disk on a computer, stopping at the first
	// controller of type 10.
	private String getPathName(int computerId, int devid) throws GeneralException
	{
		// Without a type 10 row the path of the last row read is returned, or null when there are
		// no rows; the query has no ORDER BY, so that last row is whichever the database returns
		// last.
		String result = null;
		PreparedStatement getNameStmt = null;
		ResultSet getNameResultSet = null;
		StringBuffer buf = new StringBuffer(1000);
		new TResComputer(dbc);
		buf.append(DISK_PATH_NAME);
		String sqlText = buf.toString();

		try
		{
			// Uses its own statement and result set instead of the shared fields, so it can run
			// while computerToLUN still has its result set open.
			getNameStmt = dbc.prepareStatement(sqlText);
			getNameStmt.setInt(1, computerId);
			getNameStmt.setInt(2, devid);
			getNameResultSet = getNameStmt.executeQuery();
			while (getNameResultSet.next())
			{
				short ctrlType = getNameResultSet.getShort(1);
				String ctrlPath  = getNameResultSet.getString(2);

				result = ctrlPath;
				if (ctrlType == 10)
				{
				    break;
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
		    // Closing the statement also closes its result set under JDBC, so the second close has
		    // nothing left to release.
		    try
		    {
			    if (getNameStmt != null)
			    	getNameStmt.close();
		    }
		    catch (SQLException sqle) {}			// ignore errors on close
		    try
		    {
		        if (getNameResultSet != null)
		        	getNameResultSet.close();
		    }
		    catch (SQLException sqle) {}			// ignore errors on close
		}
		return result;
	}

}
