/*
 * Reads details about hosts, filesystems, logical volumes, volume groups, disks and LUNs for the
 * storage API from repository tables. It uses fixed or assembled SQL and returns String arrays,
 * Hashtables keyed by uppercase names, or small scalars. Every query method works through the
 * statement and result-set fields inherited from RepositoryAccessor in the same order: prepare,
 * bind any parameters in ? order, set stmtPhase, execute, read columns in select order, then close
 * the result set and statement in finally. Because those fields are shared, a method that needs
 * another query (getLVVG, getSSOsType) runs it to completion before preparing its own. Empty
 * results come back as null rather than empty arrays or maps, and each SQLException is traced and
 * passed to sqlError.
 */
package com.ibm.totalstorage.storageclient.data.api.repository;

import com.ibm.totalstorage.storageclient.data.api.APIConstants;
import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.repository.TResVolGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.repository.TResVendorModel;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds no state of its own beyond the inherited statement fields, which every method overwrites;
 * calls on one instance therefore must not overlap.
 */
public class APIFSAccessor extends RepositoryAccessor {

    /**
     * Host URLs of computers that have an agent row. The join has no distinct, so a host joined to
     * several agent rows is listed once per row.
     */
    private static final String GET_HOSTS = 
    	"select c.host_url from t_res_host c, t_res_agent a " +
    	"where (c.computer_id = a.computer_id)";
    /**
     * getHostAttrs reads these columns in this order: os_type as an index into
     * APIConstants.OS_TYPES, then os_version, then guid.
     */
    private static final String GET_HOST_ATTRS = 
    	"select s.os_type, s.os_version, c.guid " +
    	"from t_stat_computer s, t_res_host c " +
    	"where (c.computer_id = s.computer_id) and (c.host_url = ?)";
    /**
     * Mount points of every filesystem recorded for the host URL bound to the single parameter.
     */
    private static final String GET_HOST_FS =
        "select f.mount_point from t_res_filesystem f, t_res_host c " +
        "where (c.computer_id = f.computer_id) and (c.host_url = ?)";
    /**
     * Lists shares of resource_type 11 whose logical disk has parent_logdisk_id -1 and carries no
     * filesystem on the same computer. It returns the volume group id first and the share path
     * second, which is the order getHostLV reads them in.
     */
    private static final String GET_HOST_LV =
        "select l.volgroup_id, s.path from t_res_share s, t_res_logical_disk l, " +
        "t_res_host c where (s.computer_id = c.computer_id) and " +
        "(s.resource_type = 11) and (s.resource_id = l.logical_disk_id) and " +
        "(l.parent_logdisk_id = -1) and " +
        "l.logical_disk_id not in (select logical_disk_id from t_res_filesystem ff  " +
        "where (ff.computer_id = c.computer_id)) and " +
        "(c.host_url = ?)";
    /**
     * Volume group name by id; used only by getVG.
     */
    private static final String GET_VG =
        "select v.name from t_res_volgroup v where (v.volgroup_id = ?)";
    /**
     * getFSAttrs reads these five columns by position; capacity becomes FS_CURRENT_SIZE and
     * filesystem_type is shifted by one before indexing FS_TYPES.
     */
    private static final String GET_FS_ATTRS =
        "select f.physical_size, f.capacity, f.used_space, " +
        "f.free_space, f.filesystem_type from " +
        "t_res_filesystem f, t_res_host c where (c.computer_id = f.computer_id) " +
        "and (c.host_url = ?) and (f.mount_point = ?)";
    /**
     * Volume group type reached from a mount point through its logical disk. A filesystem whose
     * logical disk has no matching volume group yields no row, so getFSVGType keeps its default of
     * -1.
     */
    private static final String GET_FS_VG_TYPE =
        "select v.volgroup_type " +
        "from t_res_filesystem f, t_res_logical_disk l, t_res_volgroup v, t_res_host c where " +
        "(f.logical_disk_id = l.logical_disk_id) and (l.volgroup_id = v.volgroup_id) and" +
        "(c.computer_id = f.computer_id) and (c.host_url = ?)  and (f.mount_point = ?)" ;  
    /**
     * Share path and volume group id of the logical disk under a mount point, bound as host URL
     * then mount point.
     */
    private static final String GET_FS_LV =
        "select s.path, l.volgroup_id from " +
        "t_res_filesystem f, t_res_host c, t_res_share s, " +
        "t_res_logical_disk l where (l.logical_disk_id = f.logical_disk_id) and " +
        "(f.logical_disk_id = s.resource_id) and " +
        "(f.computer_id = c.computer_id) and " +
        "(c.host_url = ?) and (f.mount_point = ?) ";
    /**
     * Holds only the select and from lists. getLVAttrs appends VG_TABLE when filtering by group,
     * then WHERE, GET_LV_ATTRS_1_1 and BY_VG, so the v alias that BY_VG uses exists only in that
     * branch.
     */
    private static final String GET_LV_ATTRS_1 =
    	"select l.capacity, l.logical_disk_type from t_res_logical_disk l, " +
    	"t_res_share s, t_res_host c";
    /**
     * Join conditions without a leading where; the two placeholders are host URL then share path.
     */
    private static final String GET_LV_ATTRS_1_1 =
    	"(s.resource_id = l.logical_disk_id) and " +
    	"(s.computer_id = c.computer_id) and " +
    	"(c.host_url = ?) and (s.path = ?)";
    /**
     * Volume group id of the logical disk behind a share path; getLVVG reads only the first row.
     */
    private static final String GET_LV_VG =
    	"select v.volgroup_id from t_res_logical_disk l, " +
    	"t_res_share s, t_res_host c, t_res_volgroup v where " +
    	"(v.volgroup_id = l.volgroup_id) and " +
    	"(l.logical_disk_id = s.resource_id) and " +
    	"(s.computer_id = c.computer_id) and " +
    	"(c.host_url = ?) and (s.path = ?)";
    /**
     * getVGAttrs reads these in select order; volgroup_type is shifted by one into VG_TYPES and
     * the two counts become Integers.
     */
    private static final String GET_VG_ATTRS =
        "select v.freespace, v.capacity, v.volgroup_type, v.nbrvolumes, v.nbrdisks " +
        "from t_res_volgroup v, t_res_host c where " +
        "(v.computer_id = c.computer_id) and (c.host_url = ?) and (v.name = ?)";
    /**
     * Access path and device id of each disk in the named group, sorted by path. getVGDisks keeps
     * the first path per device id, so the sort decides which path survives.
     */
    private static final String GET_VG_DISKS =
        "select a.path, a.device_id from t_res_dev_access a,  t_stat_disk d, " +
        "t_res_volgroup v, t_res_host c where " +
        "(a.device_id = d.disk_id) and (d.volgroup_id = v.volgroup_id)  and " +
        "(v.computer_id = c.computer_id) and (c.host_url = ?) and (v.name = ?) order by 1";
    /**
     * Capacity, vendor id, model id and serial number of the disk reached by its access path on
     * the host. getDiskAttrs turns the ids into names through TResVendorModel.
     */
    private static final String GET_DISK_ATTRS =
        "select sd.capacity, rd.vendor_id, " +
        "rd.model_id, rd.serial_number from t_stat_disk sd, " +
        "t_res_physical_volume rd, " +
        "t_res_dev_access a, t_res_host c, t_res_controller ct " +
        "where (a.device_id = rd.physical_volume_id) and " +
        "(a.device_id = sd.disk_id) and " +
        "(a.controller_id = ct.controller_id) and " +
        "(ct.computer_id = c.computer_id) and " +
        "(c.host_url = ?) and (a.path = ?)";  
    /**
     * Share name, share path, subsystem name and subsystem os_type for one disk path; getDiskLUN
     * derives the LUN value from the first two and the os type.
     */
    private static final String GET_DISK_LUN =
        "select s.name, s.path, c1.name, c1.os_type " +
        "from t_res_share s, " +
        "t_stat_disk sd, " +
        "t_res_physical_volume rd, t_res_storage_subsystem c1, " +
        "t_res_dev_access a, t_res_host c, t_res_controller ct " +
        "where (a.device_id = rd.physical_volume_id) and " +
        "(a.device_id = sd.disk_id) and " +
        "(a.controller_id = ct.controller_id) and " +
        "(sd.logical_disk_id = s.resource_id) and " +
        "(c1.subsystem_id = s.computer_id) and " +
        "(ct.computer_id = c.computer_id) and " +
        "(c.host_url = ?) and (a.path = ?)";     
    /**
     * Two branches joined by union, each ending in host URL then mount point placeholders. The
     * first follows the chunks of the filesystem's own logical disk, the second the chunks of
     * child logical disks whose parent is that disk. Both end at the disk's share and subsystem,
     * so four parameters are bound in the order host, fs, host, fs.
     */
    private static final String GET_FS_LUNS =
    	"select distinct s1.name, s1.path, c1.name, c1.os_type from " +
    	"t_res_filesystem f, t_res_storage_subsystem c1, t_res_host c2, " +
    	"t_res_share s1, t_res_logical_disk l, t_res_chunk h, t_stat_disk d, " +
    	"t_res_dev_access a, t_res_controller n where " +
    	"(l.parent_logdisk_id <= 0) and " +
    	"(f.logical_disk_id = l.logical_disk_id) and " +
    	"(h.logical_disk_id = l.logical_disk_id) and " +
    	"(h.logical_disk_id = f.logical_disk_id) and " +
    	"(c2.computer_id = f.computer_id) and " +
    	"(d.disk_id = h.disk_id) and " +
    	"(a.device_id = d.disk_id) and " +
    	"(a.device_id = h.disk_id) and " +
    	"(n.computer_id = f.computer_id) and " +
    	"(n.computer_id = c2.computer_id) and " +
    	"(a.controller_id = n.controller_id) and " +
    	"(s1.resource_type = 11) and " +
    	"(s1.resource_id = d.logical_disk_id) and " +
    	"(c1.subsystem_id = s1.computer_id) and " +
    	"(c2.host_url = ?) and (f.mount_point = ?)" +
    	" union " +
    	"select distinct s1.name, s1.path, c1.name, c1.os_type from " +
    	"t_res_filesystem f, t_res_storage_subsystem c1, t_res_host c2, " +
    	"t_res_share s1, t_res_logical_disk l2, t_res_logical_disk l, " +
    	"t_res_chunk h, t_stat_disk d, " +
    	"t_res_dev_access a, t_res_controller n  where " +
    	"(l2.parent_logdisk_id <= 0) and " +
    	"(f.logical_disk_id = l2.logical_disk_id) and " +
    	"(l.parent_logdisk_id = l2.logical_disk_id) and " +
    	"(l.parent_logdisk_id = f.logical_disk_id) and " +
    	"(h.logical_disk_id = l.logical_disk_id) and " +
    	"(c2.computer_id = f.computer_id) and " +
    	"(d.disk_id = h.disk_id) and " +
    	"(a.device_id = d.disk_id) and " +
    	"(a.device_id = h.disk_id) and " +
    	"(n.computer_id = f.computer_id) and " +
    	"(n.computer_id = c2.computer_id) and " +
    	"(a.controller_id = n.controller_id) and " +
    	"(s1.resource_type = 11) and " +
    	"(s1.resource_id = d.logical_disk_id) and " +
    	"(c1.subsystem_id = s1.computer_id) and " +
    	"(c2.host_url = ?) and (f.mount_point = ?)";
    /**
     * First half of the logical volume LUN query, holding only the select and from lists.
     * getLVLuns appends an optional VG_TABLE, then WHERE, GET_LV_LUNS1_1 and an optional BY_VG.
     */
    private static final String GET_LV_LUNS1 =
    	"select distinct s1.name, s1.path, c1.name, c1.os_type " +
    	"from t_res_storage_subsystem c1, t_res_host c, " +
    	"t_res_logical_disk l, t_res_share s1, t_res_share s2, " +
    	"t_res_dev_access a, t_res_chunk h, t_stat_disk d, t_res_controller n";  
    /**
     * Conditions for a top-level logical disk (parent_logdisk_id <= 0) reached through share s2 by
     * its path. Share s1 maps each chunk's disk to its LUN share and subsystem.
     */
    private static final String GET_LV_LUNS1_1 =
    	"(l.parent_logdisk_id <= 0) and " +
    	"(s2.resource_type = 11) and " +
    	"(s2.resource_id = l.logical_disk_id) and " +
    	"(c.computer_id = s2.computer_id) and " +
    	"(h.logical_disk_id = l.logical_disk_id) and " +
    	"(h.logical_disk_id = s2.resource_id) and " +
    	"(d.disk_id = h.disk_id) and " +
    	"(a.device_id = d.disk_id) and " +
    	"(a.device_id = h.disk_id) and " +
    	"(n.computer_id = c.computer_id) and " +
    	"(n.computer_id = s2.computer_id) and " +
    	"(a.controller_id = n.controller_id) and " +
    	"(s1.resource_type = 11) and " +
    	"(c1.subsystem_id = s1.computer_id) and " +
    	"(s1.resource_id = d.logical_disk_id) and " + 
    	"(c.host_url = ?) and (s2.path = ?)";
    /**
     * Appended after a condition list that ends in a placeholder. It needs VG_TABLE in the from
     * list and adds one more placeholder, the group name, which callers bind after host and path.
     */
    private static final String BY_VG = 
    	"and (l.volgroup_id = v.volgroup_id) and " +
    	"(v.computer_id = c.computer_id) and (v.name = ?) ";
    /**
     * Variant for getLVDisks that joins through the extra alias l1 from LD_TABLE, tying the
     * share's logical disk to the named group; it needs both VG_TABLE and LD_TABLE in the from
     * list.
     */
    private static final String BY_VG2 = 
    	"and (l1.volgroup_id = v.volgroup_id) and " +
    	"(v.computer_id = c.computer_id) and " +
    	"(s2.resource_id = l1.logical_disk_id) and (v.name = ?) ";
    /**
     * Sorts the whole union by its first column, the access path.
     */
    private static final String ORDER_BY_1 = 
    	" order by 1";
    /**
     * Spaces on both sides let this fragment sit between a from list and a condition list without
     * extra separators.
     */
    private static final String WHERE = " where ";
    /**
     * Each from-list extension starts with a comma so it can follow the last table of a base
     * select.
     */
    private static final String VG_TABLE = ", t_res_volgroup v";
    private static final String LD_TABLE = ", t_res_logical_disk l1";
    /**
     * Second half, starting with union: child logical disks whose parent is the share's disk.
     * getLVLuns gives it its own from-list extension and WHERE.
     */
    private static final String GET_LV_LUNS2 =
    	" union select distinct s1.name, s1.path, c1.name, c1.os_type from " +
    	" t_res_storage_subsystem c1, t_res_host c, " +
    	"t_res_logical_disk l2, t_res_logical_disk l, " +
    	"t_res_share s1, t_res_share s2, t_res_dev_access a, " +
    	"t_res_chunk h, t_stat_disk d, t_res_controller n";
    /**
     * Matches children l of a top-level disk l2 that is the share's resource, then follows l's
     * chunks to disks and their LUN shares. The placeholders are host URL then share path.
     */
    private static final String GET_LV_LUNS2_1 =
    	"(l2.parent_logdisk_id <= 0) and " +
    	"(l.parent_logdisk_id = l2.logical_disk_id) and " +
    	"(s2.resource_type = 11) and " +
    	"(s2.resource_id = l2.logical_disk_id) and " +
    	"(s2.resource_id = l.parent_logdisk_id) and " +
    	"(c.computer_id = s2.computer_id) and " +
    	"(h.logical_disk_id = l.logical_disk_id) and " +
    	"(d.disk_id = h.disk_id) and " +
    	"(a.device_id = d.disk_id) and " +
    	"(a.device_id = h.disk_id) and " +
    	"(n.computer_id = c.computer_id) and " +
    	"(n.computer_id = s2.computer_id) and " +
    	"(a.controller_id = n.controller_id) and " +
    	"(s1.resource_type = 11) and " +
    	"(c1.subsystem_id = s1.computer_id) and " +
    	"(s1.resource_id = d.logical_disk_id) and " + 
    	"(c.host_url = ?) and (s2.path = ?)";
    /**
     * getLVDisks uses this select and from list twice, once per union branch, each time followed
     * by that branch's own extensions and conditions.
     */
    private static final String GET_LV_DISKS1 =
    	"select distinct a.path, a.device_id " + 
    	"from t_res_logical_disk l, t_res_host c, " +
    	"t_res_share s2, t_res_dev_access a, " +
    	"t_res_chunk h, t_stat_disk d, t_res_controller n";
    
    /**
     * Branch for a top-level logical disk (parent_logdisk_id <= 0) that is itself the share's
     * resource.
     */
    private static final String GET_LV_DISKS1_1 =
    	"(l.parent_logdisk_id <= 0) and " +
    	"(s2.resource_type = 11) and " +
    	"(s2.resource_id = l.logical_disk_id) and " +
    	"(c.computer_id = s2.computer_id) and " +
    	"(h.logical_disk_id = l.logical_disk_id) and " +
    	"(h.logical_disk_id = s2.resource_id) and " +
    	"(d.disk_id = h.disk_id) and " +
    	"(a.device_id = d.disk_id) and " +
    	"(a.device_id = h.disk_id) and " +
    	"(n.computer_id = c.computer_id) and " +
    	"(n.computer_id = s2.computer_id) and " +
    	"(a.controller_id = n.controller_id) and " +
    	"(c.host_url = ?) and (s2.path=?) ";
    private static final String UNION = " union ";
    /**
     * Branch for child logical disks whose parent is the share's resource. Through the union, a
     * volume's disks are gathered both from its own chunks and from its children's chunks.
     */
    private static final String GET_LV_DISKS1_2 =
    	"(l.parent_logdisk_id > 0) and " +
    	"(s2.resource_type = 11) and " +
    	"(s2.resource_id = l.parent_logdisk_id) and " +
    	"(c.computer_id = s2.computer_id) and " +
    	"(h.logical_disk_id = l.logical_disk_id) and " +
    	"(d.disk_id = h.disk_id) and " +
    	"(a.device_id = d.disk_id) and " +
    	"(a.device_id = h.disk_id) and " +
    	"(n.computer_id = c.computer_id) and " +
    	"(n.computer_id = s2.computer_id) and " +
    	"(a.controller_id = n.controller_id) and " +
    	"(c.host_url = ?) and (s2.path=?) ";
    /**
     * Same two-branch shape as the logical volume disk query, but keyed by mount point. It has
     * four placeholders, host and fs twice, and is ordered by path for the de-duplication in
     * getFSDisks.
     */
    private static final String GET_FS_DISKS =
    	"select distinct a.path, a.device_id " +
    	"from t_res_filesystem f, t_res_host c1, " +
    	"t_res_logical_disk l, t_res_chunk h, " +
    	"t_stat_disk d, t_res_dev_access a, t_res_controller n where " +
    	"(l.parent_logdisk_id <= 0) and " +
    	"(f.logical_disk_id = l.logical_disk_id) and " +
    	"(h.logical_disk_id = l.logical_disk_id) and " +
    	"(h.logical_disk_id = f.logical_disk_id) and " +
    	"(c1.computer_id = f.computer_id) and " +
    	"(d.disk_id = h.disk_id) and " +
    	"(a.device_id = d.disk_id) and " +
    	"(a.device_id = h.disk_id) and " +
    	"(n.computer_id = f.computer_id) and " +
    	"(n.computer_id = c1.computer_id) and " +
    	"(a.controller_id = n.controller_id) and " +
    	"(c1.host_url = ?) and (f.mount_point = ?)" +
    	" union " +
    	"select distinct a.path, a.device_id " +
    	"from t_res_filesystem f, t_res_host c1, " +
    	"t_res_logical_disk l, t_res_chunk h, " +
    	"t_stat_disk d, t_res_dev_access a, t_res_controller n where " +
    	"(l.parent_logdisk_id > 0) and " +
    	"(f.logical_disk_id = l.parent_logdisk_id) and " +
    	"(h.logical_disk_id = l.logical_disk_id) and " +
    	"(c1.computer_id = f.computer_id) and " +
    	"(d.disk_id = h.disk_id) and " +
    	"(a.device_id = d.disk_id) and " +
    	"(a.device_id = h.disk_id) and " +
    	"(n.computer_id = f.computer_id) and " +
    	"(n.computer_id = c1.computer_id) and " +
    	"(a.controller_id = n.controller_id) and " +
    	"(c1.host_url = ?) and (f.mount_point = ?) order by 1";
    /**
     * Matches the LUN by share name s.name and serves as the fallback in getLunAttrs. The case
     * expression prefers c1.user_provided_name over c1.display_name.
     */
    private static final String GET_LUN_ATTRS_UD_NAME = 
    	"select distinct " +
    	" case when c1.user_provided_name is not null " +
        " and c1.user_provided_name not in '' " +
    	" then c1.user_provided_name " +
    	" else c1.display_name end display_name, " +
    	" c1.os_type, l.capacity from " +
    	"t_res_storage_subsystem c1, t_res_host c2, t_res_dev_access a, " +
    	"t_res_share s, t_res_controller n, t_stat_disk d, t_res_storage_volume l where " +
        "(c2.computer_id = n.computer_id) and " +
        "(a.controller_id = n.controller_id) and " +
        "(d.disk_id = a.device_id) and " +
    	"(s.resource_type = 11) and " +
        "(s.resource_id = d.logical_disk_id) " +
    	" and (s.resource_id = l.svid) and " +
        "(c1.subsystem_id = s.computer_id) and " +
        "(c2.host_url=?) and (s.name = ?) and (c1.name = ?)";
    /**
     * Same as GET_LUN_ATTRS_UD_NAME except that the LUN is matched by share path s.path;
     * getLunAttrs tries it first.
     */
    private static final String GET_LUN_ATTRS_NAME = 
    	"select distinct " +
    	" case when c1.user_provided_name is not null " +
        " and c1.user_provided_name not in '' " +
    	" then c1.user_provided_name " +
    	" else c1.display_name end display_name, " +
    	" c1.os_type, l.capacity from " +
    	"t_res_storage_subsystem c1, t_res_host c2, t_res_dev_access a, " +
    	"t_res_share s, t_res_controller n, t_stat_disk d, t_res_storage_volume l where " +
        "(c2.computer_id = n.computer_id) and " +
        "(a.controller_id = n.controller_id) and " +
        "(d.disk_id = a.device_id) and " +
    	"(s.resource_type = 11) and " +
        "(s.resource_id = d.logical_disk_id) " +
    	" and (s.resource_id = l.svid) and " +
        "(c1.subsystem_id = s.computer_id) and " +
        "(c2.host_url=?) and (s.path = ?) and (c1.name = ?)";
    /**
     * os_type of a subsystem by name; getSSOsType returns -1 when no row matches.
     */
    private static final String GET_SS_OS = 
    	"select c.os_type from t_res_storage_subsystem c where (c.name = ?)";

    /**
     * Passes the connection to RepositoryAccessor. The helper accessors created in getHostLV,
     * getFSLV and getDiskAttrs are built on the inherited dbc.
     */
    public APIFSAccessor(Connection dbc) {
        super(dbc);
    }

    /**
     * Returns the host URLs from GET_HOSTS in result order, or null when there are none, so
     * callers must test for null rather than for a zero length.
     */
    public String[] getHosts() throws DataException, GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getHosts", "");

        Vector hosts = new Vector();
        String results[] = null;

        try {
            // There are no parameters to bind, so no setPhase call comes before execution.
            selectStmt = prepareStmt(GET_HOSTS);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            while (nextResult()) {
                getPhase();
                hosts.add(getString(resultSet));
            }

            
            int i = hosts.size();
            // The array is created only for a non-empty list, which is why an empty result stays
            // null instead of becoming a zero-length array.
            if (i > 0) {
                results = new String[i];
                hosts.toArray(results);
            }
        }
        catch (SQLException e) {             
        	if (TraceLogger.enableTrace) 
                TraceLogger.exception(APIFSAccessor.class.getName(), "getHosts", e);
        	// stmtType is cleared before sqlError reports the failure. results is still null at
        	// that point, so if sqlError returns normally the method returns null.
        	stmtType = 0;
            sqlError(e);
        }
        finally {
            // Closing in finally releases the shared statement fields on every path, so the next
            // query method starts from closed fields.
            closeResultSet();
            closeSelect();
        }

        String[] traceResult = results;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getHosts", traceResult);

        return traceResult;
    }

    /**
     * Returns OS_TYPE, OS_VERSION and, when present, GUID from the first matching row, or null if
     * no row matches.
     */
    public Hashtable getHostAttrs(String hostName) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getHostAttrs",
                    "hostName");

        Hashtable ht = new Hashtable();

        try {
            selectStmt = prepareStmt(GET_HOST_ATTRS);

            setPhase();
            // Binds one value, the host URL, for the single placeholder.
            setString(selectStmt, hostName);
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            if (nextResult()) {
                getPhase();
                // The stored os_type is used directly as an array index, so a value outside
                // OS_TYPES throws ArrayIndexOutOfBoundsException, which only the finally block
                // sees here.
                ht.put("OS_TYPE", APIConstants.OS_TYPES[getShort(resultSet)]);
                ht.put("OS_VERSION", getString(resultSet));
                // The guid is read last to match the select column order, and it is skipped when
                // Util.isEmpty reports it empty.
                String guid = getString(resultSet);
                if (!Util.isEmpty(guid))
                	ht.put("GUID", guid);
            }
        }
        catch (SQLException e) {
        	 if (TraceLogger.enableTrace)
                 TraceLogger.exception(APIFSAccessor.class.getName(), "getHostAttrs", 
                 		e);   
        	stmtType = 0;
            sqlError(e);
        }
        finally {
            closeResultSet();
            closeSelect();
        }

        // An empty table, whether from no row or from a caught SQL error, is turned into null.
        if (ht.isEmpty()) {
            Hashtable traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(APIFSAccessor.class.getName(), "getHostAttrs",
                        traceResult);

            return traceResult;
        }

        Hashtable traceResult = ht;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getHostAttrs",
                    traceResult);

        return traceResult;
    }

    /**
     * Returns every mount point recorded for the host, in result order, or null when there is
     * none.
     */
    public String[] getHostFS(String hostName) throws DataException,
    GeneralException {

    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(APIFSAccessor.class.getName(), "getHostFS",
    		"hostName");

    	Vector fs = new Vector();
    	String results[] = null;

    	try {
    		selectStmt = prepareStmt(GET_HOST_FS);   

    		setPhase();
    		setString(selectStmt, hostName);
    		stmtPhase = 3;

    		resultSet = selectStmt.executeQuery();

    		// Each row carries one column, the mount point.
    		while (nextResult()) {
    			getPhase();
    			fs.add(getString(resultSet));
    		}

    		int i = fs.size();
    		if ( i > 0) {
    			results = new String[i];
    			fs.toArray(results);
    		}
    	}
    	catch (SQLException e) {
    		if (TraceLogger.enableTrace)
    			TraceLogger.exception(APIFSAccessor.class.getName(), "getHostFS", e);
    		stmtType = 0;
    		sqlError(e);
    	}
    	finally {
    		closeResultSet();
    		closeSelect();
    	}

    	String[] traceResult = results;
    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(APIFSAccessor.class.getName(), "getHostFS",
    				traceResult);

    	return traceResult;
    }

    /**
     * Looks up a volume group name by numeric id and returns null when the id matches nothing.
     */
    public String getVG(int id) throws DataException,
    GeneralException {

    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(APIFSAccessor.class.getName(), "getVG", "id");

    	String vg = null;

    	try {
    		selectStmt = prepareStmt(GET_VG);
    		setPhase();
    		setInt(selectStmt, id);          
    		stmtPhase = 3;

    		resultSet = selectStmt.executeQuery();

    		// Only the first row is read.
    		if (nextResult()) {
    			getPhase();
    			vg = getString(resultSet);
    		}

    	}
    	catch (SQLException e) {
    		if (TraceLogger.enableTrace)
    			TraceLogger.exception(APIFSAccessor.class.getName(), "getVG", e);
    		stmtType = 0;
    		sqlError(e);
    	}
    	finally {
    		closeResultSet();
    		closeSelect();
    	}

    	String traceResult = vg;

    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(APIFSAccessor.class.getName(), "getVG",
    				traceResult);

    	return traceResult;
    }

    /**
     * Builds one Hashtable per row of GET_HOST_LV, always with LV_NAME and with LV_VG only when
     * the group id is positive and its VolGroup has a name. Returns null when no row is found.
     */
    public Hashtable[] getHostLV(String hostName) throws DataException,
    GeneralException {

    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(APIFSAccessor.class.getName(), "getHostLV",
    		"hostName");

    	Vector lv = new Vector();
    	Hashtable results[] = null;

    	try {
    		selectStmt = prepareStmt(GET_HOST_LV);

    		setPhase();
    		setString(selectStmt, hostName);
    		stmtPhase = 3;

    		resultSet = selectStmt.executeQuery();

    		while (nextResult()) {
    			getPhase();
    			String vg = null;
    			Hashtable lvAttrs = new Hashtable();
               
    			// Columns are read by position: the group id first, then the path for LV_NAME.
    			int vgId = getInt(resultSet);
    			// A non-positive id skips the group lookup. Otherwise the computer id is looked up
    			// again for this row and passed with the group id to TResVolGroup; both helpers
    			// are separate accessor objects on dbc rather than this object's statement fields.
    			if (vgId > 0) {
    				TResVolGroup accessor = new TResVolGroup(dbc);
    				TResComputer compAccessor = new TResComputer(dbc);
    				int cmpID = compAccessor.selectID(hostName);
    				VolGroup volGrp = accessor.getVolGroupByID(vgId, cmpID);
    				// The null check keeps a null name out of the Hashtable, which rejects null
    				// values.
    				if (volGrp != null && volGrp.vgName != null) {
                       lvAttrs.put("LV_VG", volGrp.vgName);
    				}
    			}
    			
    			lvAttrs.put("LV_NAME", getString(resultSet));
    			lv.add(lvAttrs);
    		}

    		// results is built only after the loop completes. If any exception other than
    		// SQLException cuts the loop short, the catch below swallows it and the method returns
    		// null.
    		int i = lv.size();
    		if ( i > 0) {
                results = new Hashtable[i];
                lv.toArray(results);
    		}
    	}
    	catch (SQLException e) {
    		if (TraceLogger.enableTrace)
    			TraceLogger.exception(APIFSAccessor.class.getName(), "getHostLV", e);
    		stmtType = 0;
    		sqlError(e);
        }
        catch (Exception ex) {
        	// Do nothing
        } 
    	finally {
    		closeResultSet();
    		closeSelect();
    	}

    	Hashtable[] traceResult = results;
    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(APIFSAccessor.class.getName(), "getHostLV",
    				traceResult);

    	return traceResult;
    }

    /**
     * Returns sizes and type for one mount point on the host, or null when it is not found.
     */
    public Hashtable getFSAttrs(String hostName, String fs) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getFSAttrs",
                    "hostName, fs");

        Hashtable ht = new Hashtable();

        try {
            selectStmt = prepareStmt(GET_FS_ATTRS); 

            setPhase();
            setString(selectStmt, hostName);
            // Parameters are bound in ? order: host URL, then mount point.
            setString(selectStmt, fs);
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            if (nextResult()) {
                getPhase();
                ht.put("FS_PHYSICAL_SIZE", new Long(getLong(resultSet)));
                ht.put("FS_CURRENT_SIZE", new Long(getLong(resultSet)));
                ht.put("FS_USED_SPACE", new Long(getLong(resultSet)));
                ht.put("FS_FREE_SPACE", new Long(getLong(resultSet)));
                // filesystem_type is shifted by one before indexing, so a stored -1 maps to
                // FS_TYPES[0] and a stored 0 to FS_TYPES[1].
                ht.put("FS_TYPE", APIConstants.FS_TYPES[getShort(resultSet) + 1]);
            }
        }
        catch (SQLException e) {
        	if (TraceLogger.enableTrace)
        		TraceLogger.exception(APIFSAccessor.class.getName(), "getFSAttrs", e);
        	stmtType = 0;
        	sqlError(e);
        }
        finally {
            closeResultSet();
            closeSelect();
        }

        if (ht.isEmpty()) {
            Hashtable traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(APIFSAccessor.class.getName(), "getFSAttrs",
                        traceResult);

            return traceResult;
        }

        Hashtable traceResult = ht;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getFSAttrs",
                    traceResult);

        return traceResult;
    }
    /**
     * Takes HOST_NAME and FS_NAME from the given table and returns the volume group type of that
     * filesystem. It returns -1 for a null or empty table, for a missing or empty name, for no
     * matching row, and when a SQL error reaches sqlError and that call returns.
     */
    public short getFSVGType(Hashtable in) throws DataException,
    GeneralException {

    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(APIFSAccessor.class.getName(), "getFSVGType",
    		"in");

    	String host = null;
    	String fs = null;
    	short vgType = -1;

    	if (in == null || in.isEmpty()) {
    		short traceResult = vgType;
    		if (TraceLogger.enableTrace)
    			TraceLogger.exit(APIFSAccessor.class.getName(), "getFSVGType",
    					traceResult);

    		return traceResult;
    	}
    	// The values are cast to String, so a non-String under either key throws
    	// ClassCastException before any query runs.
    	host = (String)in.get("HOST_NAME");
    	fs = (String)in.get("FS_NAME");
    	if (Util.isEmpty(host) || Util.isEmpty(fs)) {
    		short traceResult = vgType;
    		if (TraceLogger.enableTrace)
    			TraceLogger.exit(APIFSAccessor.class.getName(), "getFSVGType",
    					traceResult);

    		return traceResult;
    	}

    	try {
    		selectStmt = prepareStmt(GET_FS_VG_TYPE);   
    		setPhase();
    		setString(selectStmt, host);
    		setString(selectStmt, fs);
    		stmtPhase = 3;

    		resultSet = selectStmt.executeQuery();

    		if (nextResult()) {
    			getPhase();
    			// The stored type is returned raw, without the +1 shift that getVGAttrs applies
    			// before indexing VG_TYPES.
    			vgType = getShort(resultSet);
    		}
    	}
    	catch (SQLException e) {
    		if (TraceLogger.enableTrace)
    			TraceLogger.exception(APIFSAccessor.class.getName(), "getFSVGType", e);
    		stmtType = 0;
    		sqlError(e);
    	}
    	finally {
    		closeResultSet();
    		closeSelect();
    	}

    	short traceResult = vgType;
    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(APIFSAccessor.class.getName(), "getFSVGType",
    				traceResult);

    	return traceResult;
    }

    /**
     * Returns LV_NAME and, when it can be resolved, LV_VG for the logical disk under a mount
     * point, or null when the mount point is not found.
     */
    public Hashtable getFSLV(String hostName, String fs) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getFSLV",
                    "hostName, fs");

        Hashtable ht = new Hashtable();
        String lv = null;

        try {
            selectStmt = prepareStmt(GET_FS_LV);   

            setPhase();
            setString(selectStmt, hostName);
            setString(selectStmt, fs);
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            if (nextResult()) {
                getPhase();
               
               // The path is read before the group id, matching GET_FS_LV's column order.
               lv = getString(resultSet);
               // LV_NAME is stored before the group lookup. If that lookup throws, the swallowed
               // exception leaves a table holding LV_NAME alone, which is still returned.
               ht.put("LV_NAME", lv);
               int vgId = getInt(resultSet);
               if ( vgId > 0) {
                   TResVolGroup accessor = new TResVolGroup(dbc);
                   TResComputer compAccessor = new TResComputer(dbc);
                   int cmpID = compAccessor.selectID(hostName);
                   VolGroup volGrp = accessor.getVolGroupByID(vgId, cmpID);
                   if (volGrp != null && volGrp.vgName != null) {
                      ht.put("LV_VG", volGrp.vgName);
                   }
               }
            }
            
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getFSLV", e);
            stmtType = 0;
            sqlError(e);
        }
        catch (Exception ex) {
        	// Do nothing	
        }
        finally {
            closeResultSet();
            closeSelect();
        }

        if (ht.isEmpty()) {
            Hashtable traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(APIFSAccessor.class.getName(), "getFSLV",
                        traceResult);

            return traceResult;
        }

        Hashtable traceResult = ht;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getFSLV",
                    traceResult);

        return traceResult;
    }

    /**
     * Returns LV_CURRENT_SIZE and LV_TYPE for a logical volume identified by host and share path,
     * narrowed to one volume group when vg is given.
     */
    public Hashtable getLVAttrs(String hostName, String lv,
                                String vg) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getLVAttrs",
                    "hostName, lv, vg");

        Hashtable ht = new Hashtable();
        
        // Without a group name, getLVVG runs to completion before this method prepares its own
        // statement on the shared fields. If that call finds the volume in a group, null is
        // returned without querying, so such a volume is described only when its group name is
        // passed.
        if (vg  == null) {
        	Vector lvVG = null;
        	lvVG = getLVVG(hostName, lv);
            if (lvVG != null) {
            	Hashtable traceResult = null;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(APIFSAccessor.class.getName(), "getLVAttrs",
                            traceResult);
                return traceResult;
            }
        }
        try {
            StringBuffer buf = new StringBuffer();
            // The SQL is assembled from fragments. With vg the text is GET_LV_ATTRS_1, VG_TABLE,
            // WHERE, GET_LV_ATTRS_1_1 and BY_VG, and host, path and group name are bound in that
            // order.
            buf.append(GET_LV_ATTRS_1);
            if (vg != null) {
            	buf.append(VG_TABLE);
                buf.append(WHERE);
                buf.append(GET_LV_ATTRS_1_1);
                buf.append(BY_VG);
            	selectStmt = prepareStmt(buf.toString());   
                setPhase();
                setString(selectStmt, hostName);
                setString(selectStmt, lv);
                setString(selectStmt, vg);
            }
            else {
                // Without vg, only WHERE and the base conditions are added, leaving two
                // placeholders.
                buf.append(WHERE);
                buf.append(GET_LV_ATTRS_1_1);
            	selectStmt = prepareStmt(buf.toString());   
                setPhase();
                setString(selectStmt, hostName);
                setString(selectStmt, lv);
            }

            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            if (nextResult()) {
                getPhase();
                ht.put("LV_CURRENT_SIZE", new Long(getLong(resultSet)));
                // LV_TYPES is indexed with the stored type unshifted, unlike FS_TYPES and
                // VG_TYPES.
                ht.put("LV_TYPE", APIConstants.LV_TYPES[getShort(resultSet)]);
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getLVAttrs", e);
            stmtType = 0;
            sqlError(e);
        }
        finally {
            closeResultSet();
            closeSelect();
        }

        if (ht.isEmpty()) {
            Hashtable traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(APIFSAccessor.class.getName(), "getLVAttrs",
                        traceResult);

            return traceResult;
        }

        Hashtable traceResult = ht;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getLVAttrs",
                    traceResult);

        return traceResult;
    }

    /**
     * Returns free space, size, type and the volume and disk counts for a named volume group on
     * the host, or null when it is not found.
     */
    public Hashtable getVGAttrs(String hostName, String vg) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getVGAttrs",
                    "hostName, vg");

        Hashtable ht = new Hashtable();

        try {
            selectStmt = prepareStmt(GET_VG_ATTRS);   

            setPhase();
            setString(selectStmt, hostName);
            setString(selectStmt, vg);
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            if (nextResult()) {
                getPhase();
                ht.put("VG_FREE_SPACE", new Long(getLong(resultSet)));
                ht.put("VG_CURRENT_SIZE", new Long(getLong(resultSet)));
                // Uses the same +1 shift as the filesystem type, so a stored -1 selects
                // VG_TYPES[0].
                ht.put("VG_TYPE", APIConstants.VG_TYPES[getShort(resultSet) + 1]);
                ht.put("VG_NUM_VOLUMES", new Integer(getInt(resultSet)));
                ht.put("VG_NUM_DISKS", new Integer(getInt(resultSet)));
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getVGAttrs", e);
            stmtType = 0;
            sqlError(e);
        }
        finally {
            closeResultSet();
            closeSelect();
        }

        if (ht.isEmpty()) {
            Hashtable traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(APIFSAccessor.class.getName(), "getVGAttrs",
                        traceResult);

            return traceResult;
        }

        Hashtable traceResult = ht;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getVGAttrs",
                    traceResult);

        return traceResult;
    }

    /**
     * Returns one access path per distinct disk of the named group, or null when there is none.
     */
    public String[] getVGDisks(String hostName, String vg) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getVGDisks",
                    "hostName, vg");

        Vector disks = new Vector();
        Vector diskIDs = new Vector();
        String results[] = null;

        try {
            selectStmt = prepareStmt(GET_VG_DISKS);   

            setPhase();
            setString(selectStmt, hostName);
            setString(selectStmt, vg);
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            while (nextResult()) {
                getPhase();
                String disk = getString(resultSet);
                int diskID = getInt(resultSet);
                Integer ID = new Integer(diskID);
                // A device reached by several access paths appears in several rows, and only its
                // first row, the lowest path under the query's order, is kept. For example, rows
                // (pathA, 7), (pathB, 7), (pathC, 9) give pathA and pathC.
                if (!diskIDs.contains(ID)) {
                	diskIDs.add(ID);
                    disks.add(disk);
                }
            }

            int i = disks.size();
            if ( i > 0) {
                results = new String[i];
                disks.toArray(results);
            }
        }
        catch (SQLException e) {
        	if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getVGDisks", e);
            stmtType = 0;
            sqlError(e);
        }
        finally {
            closeResultSet();
            closeSelect();
        }

        String[] traceResult = results;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getVGDisks",
                    traceResult);

        return traceResult;
    }

    /**
     * Returns capacity, manufacturer, model and serial number for a disk identified by its access
     * path on the host, or null when it is not found.
     */
    public Hashtable getDiskAttrs(String hostName, String disk) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getDiskAttrs",
                    "hostName, disk");

        Hashtable ht = new Hashtable();

        try {
            selectStmt = prepareStmt(GET_DISK_ATTRS);   

            setPhase();
            setString(selectStmt, hostName);
            setString(selectStmt, disk);
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            if (nextResult()) {
                getPhase();
                ht.put("DISK_CAPACITY", new Long(getLong(resultSet)));
                TResVendorModel accessor = new TResVendorModel(dbc);
                // The vendor and model ids are read in column order and turned into names by
                // TResVendorModel on the inherited connection.
                short vendor_id = getShort(resultSet);
                String vendor = accessor.getVendorName(vendor_id);
                ht.put("DISK_MANUFACTURER", vendor);
                String model = accessor.getModelName(getShort(resultSet));
                ht.put("DISK_MODEL", model);
                ht.put("DISK_SERIAL_NUM", getString(resultSet));
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getDiskAttrs", e);
            stmtType = 0;
            sqlError(e);
        }
        finally {
            closeResultSet();
            closeSelect();
        }

        if (ht.isEmpty()) {
            Hashtable traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(APIFSAccessor.class.getName(), "getDiskAttrs",
                        traceResult);

            return traceResult;
        }

        Hashtable traceResult = ht;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getDiskAttrs",
                    traceResult);

        return traceResult;
    }

    /**
     * Returns LUN_SN, which holds the subsystem name, and LUN for the first share that backs the
     * disk, or null when none is found.
     */
    public Hashtable getDiskLUN(String hostName, String disk) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getDiskLUN",
                    "hostName, disk");

        Hashtable ht = new Hashtable();

        try {
            selectStmt = prepareStmt(GET_DISK_LUN);   

            setPhase();
            setString(selectStmt, hostName);
            setString(selectStmt, disk);  
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            if (nextResult()) {
                getPhase();
                String name = getString(resultSet);
                String path = getString(resultSet);
                ht.put("LUN_SN", getString(resultSet));
                short os = getShort(resultSet);
                // The LUN is the share name unless Util.isEmpty reports it empty. Otherwise it is
                // the path without its first character for subsystem os_type 12, and the full path
                // for any other type. getLunAttrs adds a leading "1" for the same os type when it
                // matches by path.
                if (!Util.isEmpty(name)) {
                	ht.put("LUN", name);
                }
                else if (os == 12) {
                	// For example, with os type 12 and no name, a path "X9" is stored as "9".
                	ht.put("LUN", path.substring(1));
                }
                else {
                	ht.put("LUN", path);  
                }
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getDiskLUN", e);
            stmtType = 0;
            sqlError(e);
        }
        finally {
            closeResultSet();
            closeSelect();
        }

        if (ht.isEmpty()) {
            Hashtable traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(APIFSAccessor.class.getName(), "getDiskLUN",
                        traceResult);

            return traceResult;
        }

        Hashtable traceResult = ht;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getDiskLUN",
                    traceResult);

        return traceResult;
    }

    /**
     * Returns one table per LUN row that backs the filesystem through its own logical disk or its
     * child disks, or null when there is none.
     */
    public Hashtable[] getFSLuns(String hostName, String fs) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getFSLuns",
                    "hostName, fs");

        Vector luns = new Vector();
        Hashtable results[] = null;

        try {
            selectStmt = prepareStmt(GET_FS_LUNS);   

            setPhase();
            // GET_FS_LUNS has four placeholders, two per union branch, so host and mount point are
            // bound twice in the same order.
            setString(selectStmt, hostName);
            setString(selectStmt, fs);
            setString(selectStmt, hostName);
            setString(selectStmt, fs);
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            while (nextResult()) {
                getPhase();
                String name = getString(resultSet);
                String path = getString(resultSet);
                Hashtable lun = new Hashtable();
                lun.put("LUN_SN", getString(resultSet));
                short os = getShort(resultSet);
                // Uses the same naming rule as getDiskLUN: share name, else the path minus its
                // first character for os type 12, else the path.
                if (!Util.isEmpty(name)) {
                	lun.put("LUN", name);
                }
                else if (os == 12) {
                	lun.put("LUN", path.substring(1));
                }
                else {
                	lun.put("LUN", path);  
                }
                luns.add(lun);
            }

            int i = luns.size();
            if ( i > 0) {
                results = new Hashtable[i];
                luns.toArray(results);
            }
        }
        catch (SQLException e) {
        	if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getFSLuns", e);
            stmtType = 0;
            sqlError(e);
        }
        finally {
            closeResultSet();
            closeSelect();
        }

        Hashtable[] traceResult = results;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getFSLuns",
                    traceResult);

        return traceResult;
    }

    /**
     * Returns the distinct access paths of the disks under a mount point, de-duplicated by device
     * id as in getVGDisks, or null when there is none.
     */
    public String[] getFSDisks(String hostName, String fs) throws DataException,
    GeneralException {

    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(APIFSAccessor.class.getName(), "getFSDisks",
    		"hostName, fs");

    	Vector disks = new Vector();
    	Vector diskIDs = new Vector();
    	String results[] = null;

    	try {
    		selectStmt = prepareStmt(GET_FS_DISKS);   

    		setPhase();
    		// Binds four values, host and mount point for each union branch.
    		setString(selectStmt, hostName);
    		setString(selectStmt, fs);
    		setString(selectStmt, hostName);
    		setString(selectStmt, fs);
    		stmtPhase = 3;

    		resultSet = selectStmt.executeQuery();

    		while (nextResult()) {
    			getPhase();
    			String disk = getString(resultSet);
    			int diskID = getInt(resultSet);
    			Integer ID = new Integer(diskID);
    			if (!diskIDs.contains(ID)) {
                	diskIDs.add(ID);
                    disks.add(disk);
                }
    		}

    		int i = disks.size();
    		if ( i > 0) {
    			results = new String[i];
    			disks.toArray(results);
    		}
    	}
    	catch (SQLException e) {
    		if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getFSDisks", e);
    		stmtType = 0;
    		sqlError(e);
    	}
    	finally {
    		closeResultSet();
    		closeSelect();
    	}

    	String[] traceResult = results;
    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(APIFSAccessor.class.getName(), "getFSDisks",
    				traceResult);

    	return traceResult;
    }

    public Hashtable[] getLVLuns(String hostName, String lv, String vg) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getLVLuns",
                    "hostName, lv, vg");

        Vector luns = new Vector();
        Hashtable results[] = null;
        
        // Uses the same gate as getLVAttrs: without vg, a volume that getLVVG places in a group
        // gets null instead of its LUNs.
        if (vg  == null) {
        	Vector lvVG = null;
        	lvVG = getLVVG(hostName, lv);
            if (lvVG != null) {
            	Hashtable[] traceResult = null;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(APIFSAccessor.class.getName(), "getLVLuns",
                            traceResult);
                return traceResult;
            }
        }
        
        try {
            StringBuffer buf = new StringBuffer();
            // With vg the text is GET_LV_LUNS1, VG_TABLE, WHERE, GET_LV_LUNS1_1, BY_VG, then
            // GET_LV_LUNS2, VG_TABLE, WHERE, GET_LV_LUNS2_1, BY_VG. Each half has host, path and
            // group placeholders, hence six bindings.
            buf.append(GET_LV_LUNS1);
            if (vg != null) {
            	buf.append(VG_TABLE);
            	buf.append(WHERE);
            	buf.append(GET_LV_LUNS1_1);
            	buf.append(BY_VG);
            	buf.append(GET_LV_LUNS2);
            	buf.append(VG_TABLE);
            	buf.append(WHERE);
            	buf.append(GET_LV_LUNS2_1);
            	buf.append(BY_VG);
                selectStmt = prepareStmt(buf.toString());
                setPhase();
                setString(selectStmt, hostName);
                setString(selectStmt, lv);
                setString(selectStmt, vg);
                setString(selectStmt, hostName);
                setString(selectStmt, lv);
                setString(selectStmt, vg);
            }
            
            else {
            	// Without vg each half has only host and path placeholders, so four bindings
            	// follow.
            	buf.append(WHERE);
            	buf.append(GET_LV_LUNS1_1);
            	buf.append(GET_LV_LUNS2);
            	buf.append(WHERE);
            	buf.append(GET_LV_LUNS2_1);
            	selectStmt = prepareStmt(buf.toString());
            	setPhase();
            	setString(selectStmt, hostName);
            	setString(selectStmt, lv);
            	setString(selectStmt, hostName);
            	setString(selectStmt, lv);
            }
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            while (nextResult()) {
                getPhase();
                String name = getString(resultSet);
                String path = getString(resultSet);
                Hashtable lun = new Hashtable();
                lun.put("LUN_SN", getString(resultSet));
                short os = getShort(resultSet);
                // LUN naming follows getDiskLUN, with one table per row.
                if (!Util.isEmpty(name)) {
                	lun.put("LUN", name);
                }
                else if (os == 12) {
                	lun.put("LUN", path.substring(1));
                }
                else {
                	lun.put("LUN", path);  
                }
                luns.add(lun);
            }

            int i = luns.size();
            if ( i > 0) {
                results = new Hashtable[i];
                luns.toArray(results);
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getLVLuns", e);
            stmtType = 0;
            sqlError(e);
        }
        finally {
            closeResultSet();
            closeSelect();
        }

        Hashtable[] traceResult = results;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getLVLuns",
                    traceResult);

        return traceResult;
    }

    /**
     * Returns the distinct access paths of the disks behind a logical volume share, optionally
     * limited to a named group, or null when there is none or when the vg gate below applies.
     */
    public String[] getLVDisks(String hostName, String lv, String vg) throws DataException,
    GeneralException {

    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(APIFSAccessor.class.getName(), "getLVDisks",
    		"hostName, lv, vg");

    	Vector disks = new Vector();
    	Vector diskIDs = new Vector();
    	String results[] = null;
    	
    	if (vg  == null) {
        	Vector lvVG = null;
        	lvVG = getLVVG(hostName, lv);
            if (lvVG != null) {
            	String[] traceResult = null;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(APIFSAccessor.class.getName(), "getLVDisks",
                            traceResult);
                return traceResult;
            }
        }
    	
        try {
            StringBuffer buf = new StringBuffer();
            // Both union branches use the same select head. With vg each branch also gets
            // VG_TABLE, LD_TABLE and BY_VG2, and ORDER_BY_1 is appended once at the end so that it
            // sorts the whole union.
            buf.append(GET_LV_DISKS1);
            if (vg != null) {
            	buf.append(VG_TABLE);
            	buf.append(LD_TABLE);
            	buf.append(WHERE);
            	buf.append(GET_LV_DISKS1_1);
            	buf.append(BY_VG2);
            	buf.append(UNION);
            	buf.append(GET_LV_DISKS1);
            	buf.append(VG_TABLE);
            	buf.append(LD_TABLE);
            	buf.append(WHERE);
            	buf.append(GET_LV_DISKS1_2);
            	buf.append(BY_VG2);
                buf.append(ORDER_BY_1);
                selectStmt = prepareStmt(buf.toString());
                setPhase();
                // Bound in placeholder order: host, path and group for the first branch, then the
                // same three for the second.
                setString(selectStmt, hostName);
                setString(selectStmt, lv);
                setString(selectStmt, vg);
                setString(selectStmt, hostName);
                setString(selectStmt, lv);
                setString(selectStmt, vg);
            }
            else {
                buf.append(WHERE);
                buf.append(GET_LV_DISKS1_1);
                buf.append(UNION);
                buf.append(GET_LV_DISKS1);
                buf.append(WHERE);
                buf.append(GET_LV_DISKS1_2);
                buf.append(ORDER_BY_1);
                selectStmt = prepareStmt(buf.toString());
                setPhase();
                setString(selectStmt, hostName);
                setString(selectStmt, lv);
                setString(selectStmt, hostName);
                setString(selectStmt, lv);
            }
    		stmtPhase = 3;

    		resultSet = selectStmt.executeQuery();

    		while (nextResult()) {
    			getPhase();
    			String disk = getString(resultSet);
    			int diskID = getInt(resultSet);
    			Integer ID = new Integer(diskID);
    			// As in getVGDisks, the first path per device id in path order is kept.
    			if (!diskIDs.contains(ID)) {
                	diskIDs.add(ID);
                    disks.add(disk);
                }
    		}

    		int i = disks.size();
    		if ( i > 0) {
    			results = new String[i];
    			disks.toArray(results);
    		}
    	}
    	catch (SQLException e) {
    		if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getLVDisks", e);
    		stmtType = 0;
    		sqlError(e);
    	}
    	finally {
    		closeResultSet();
    		closeSelect();
    	}

    	String[] traceResult = results;
    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(APIFSAccessor.class.getName(), "getLVDisks",
    				traceResult);

    	return traceResult;
    }

    /**
     * Returns the subsystem display name, subsystem type and LUN size for a LUN named the way the
     * LUN methods return it. It first matches the LUN as a share path, then as a share name, and
     * returns null if neither matches.
     */
    public Hashtable getLunAttrs(String hostName, String lun, String ss) throws DataException,
            GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIFSAccessor.class.getName(), "getLunAttrs",
                    "hostName, lun, ss");

        Hashtable ht = new Hashtable();

        try {
        	// getSSOsType runs its query to completion before this method prepares its own, since
        	// both use the shared statement fields. An unknown subsystem yields -1, so no prefix
        	// is added.
        	short os = getSSOsType(ss);
        	
        	String lunPath = lun;
        	if (os == 12) {
        		// For os type 12 the path form is tried with "1" prefixed, the counterpart of the
        		// LUN methods dropping the first character of such paths; for example, lun "5" is
        		// searched as path "15".
        		lunPath = "1" + lun;
        	}
                       
            selectStmt = prepareStmt(GET_LUN_ATTRS_NAME);   

            setPhase();
            setString(selectStmt, hostName);
            setString(selectStmt, lunPath);
            setString(selectStmt, ss);  
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            if (nextResult()) {
                getPhase();
                ht.put("LUN_SS_NAME", getString(resultSet));
                // OS_TYPES is indexed with the raw os_type, as in getHostAttrs.
                ht.put("LUN_SS_TYPE", APIConstants.OS_TYPES[getShort(resultSet)]);
                ht.put("LUN_SIZE", new Long(getLong(resultSet)));
            }
            else {
            	// No match by path, retry by the user-defined share name
            	closeResultSet();
            	closeSelect();
            	// The result set and statement were closed just above, so reassigning the shared
            	// fields leaves nothing open. The fallback binds the unprefixed lun.
            	selectStmt = prepareStmt(GET_LUN_ATTRS_UD_NAME);   

            	setPhase();
            	setString(selectStmt, hostName);
            	setString(selectStmt, lun);
            	setString(selectStmt, ss);  
            	stmtPhase = 3;

            	resultSet = selectStmt.executeQuery();
            	if (nextResult()) {
            		getPhase();
            		ht.put("LUN_SS_NAME", getString(resultSet));
            		ht.put("LUN_SS_TYPE", APIConstants.OS_TYPES[getShort(resultSet)]);
            		ht.put("LUN_SIZE", new Long(getLong(resultSet)));
            	}
            }       	
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(APIFSAccessor.class.getName(), "getLunAttrs", e);
            stmtType = 0;
            sqlError(e);
        }
        finally {
            // This closes whichever statement ran last, the path query or the name query.
            closeResultSet();
            closeSelect();
        }

        if (ht.isEmpty()) {
            Hashtable traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(APIFSAccessor.class.getName(), "getLunAttrs",
                        traceResult);

            return traceResult;
        }

        Hashtable traceResult = ht;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(APIFSAccessor.class.getName(), "getLunAttrs",
                    traceResult);

        return traceResult;
    }	

    /**
     * Returns a Vector holding the volume group id of the share's logical disk, or null when no
     * row matches. Only the first row is read, so the Vector never has more than one element;
     * getLVAttrs, getLVLuns and getLVDisks use it as a test of group membership.
     */
    public Vector getLVVG(String host, String lv) throws DataException,

    GeneralException {

    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(APIFSAccessor.class.getName(), "getLVVG",
    		"host, lv");

    	Vector vg = null;

    	try {
    		selectStmt = prepareStmt(GET_LV_VG);   
    		setPhase();
    		setString(selectStmt, host); 
    		setString(selectStmt, lv);  
    		stmtPhase = 3;

    		resultSet = selectStmt.executeQuery();

    		if (nextResult()) {
    			getPhase();
    			// The Vector is created only when a row exists, so no match leaves vg null, the
    			// value callers test for.
    			if (vg == null)
    				vg = new Vector();
    			vg.add(new Integer(getInt(resultSet)));
    		}

    	}
    	catch (SQLException e) {
    		if (TraceLogger.enableTrace)
    			TraceLogger.exception(APIFSAccessor.class.getName(), "getLVVG", e);
    		stmtType = 0;
    		sqlError(e);
    	}
    	finally {
    		closeResultSet();
    		closeSelect();
    	}

    	Vector traceResult = vg;

    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(APIFSAccessor.class.getName(), "getLVVG",
    				traceResult);

    	return traceResult;
    }

    /**
     * Returns the os_type of the storage subsystem with the given name, or -1 when none matches;
     * getLunAttrs compares the result with 12.
     */
    public short getSSOsType(String ssName) throws DataException,
    GeneralException {

    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(APIFSAccessor.class.getName(), "getSSOsType",
    		"ssName");

    	short os = (short)-1;

    	try {
    		selectStmt = prepareStmt(GET_SS_OS);   
    		setPhase();
    		setString(selectStmt, ssName);  
    		stmtPhase = 3;

    		resultSet = selectStmt.executeQuery();

    		if (nextResult()) {
    			getPhase();
    			// Only the first row is read if several subsystems share the name.
    			os = getShort(resultSet);
    		}

    	}
    	catch (SQLException e) {
    		if (TraceLogger.enableTrace)
    			TraceLogger.exception(APIFSAccessor.class.getName(), "getSSOsType", e);
    		stmtType = 0;
    		sqlError(e);
    	}
    	finally {
    		closeResultSet();
    		closeSelect();
    	}

    	short traceResult = os;

    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(APIFSAccessor.class.getName(), "getSSOsType",
    				traceResult);

    	return traceResult;
    }
}
