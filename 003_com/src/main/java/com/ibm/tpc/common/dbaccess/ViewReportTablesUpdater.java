/*
 * Rebuilds, for one computer or storage subsystem, the report tables that link hosts, physical
 * volumes, storage volumes, file systems and logical volumes. It then refreshes names in snapshot
 * tables, requests MQT refreshes and runs rollup post-processing. updateViewTables drives
 * everything: it picks a where clause by resource type, and for each report table handleUpdate
 * deletes that resource's rows and re-inserts them. Each insert is a SQL constant ending in "and
 * ", which the where clause completes. handleSnapshotTableUpdate and handleLoopTableUpdate select
 * a list of ids and call a handleUpdate overload once per id, and each handleUpdate call commits
 * on its own.
 */
package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.rollup.RULatestPostProcessingInfo;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import com.ibm.tpc.rollup.RUProcessingInfoSS;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.DeviceServerManager;
import com.syrerio.sanmgmt.dbconnparms.interfaces.IConfigService;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import java.sql.SQLException;

/**
 * Refreshes the report view tables and snapshot tables of a single resource instance
 * (computer or storage subsystem), as they depend on the physical environment configuration.
 * <p>
 * This class is responsible with the updating of all of these tables.
 *
 */
public class ViewReportTablesUpdater {

    /**
     * Passed with each method name to TraceLogger so that traced exceptions show the class they
     * came from.
     */
    private static final String className = ViewReportTablesUpdater.class.getName();
   
    // FastT VSCSI constants
    private static final int FASTT_VSCSI_SN_LENGTH = 32;
    /**
     * Prefix length taken from a storage volume unique_id when
     * UPDATE_FASTT_VSCSI_STORAGE_SUBSYSTEM_SERIAL_NUMBER fills a missing subsystem serial; a
     * 40-character unique_id yields its first 32 characters.
     */
    private static final int FASTT_SUBSYSTEM_SN_LENGTH = 32;
    /**
     * The serial-number match has four alternatives, and UPDATE_LUNSSID repeats them inline, so
     * both copies must change together. Case 1 compares "subsystemSerial/serial" with unique_id
     * ignoring case ('AB12' and '0007' match 'ab12/0007'). Case 3 matches when device_id equals
     * the unique_id text after its first '/' plus ':NETAPP'. Case 4 matches a 32-character volume
     * serial to sv.serial_number for storage system types 15 and 37. Case 2, also for those types,
     * needs a subsystem serial of at least this many characters, so a 7-character one never
     * matches through it.
     */
    private static final int FASTT_HYPERVISOR_SUBSYSTEM_SN_MIN_LENGTH = 8;
    /**
     * In Case 2 a subsystem serial of at least this length matches when its first 30 characters
     * equal the first 30 of unique_id. A subsystem serial of 8 or more characters also matches
     * when it is a full prefix of unique_id. Either way the volume serial must equal the unique_id
     * text after its first '/'. Example: subsystem serial 'ABCDEFGH', serial '0123456789ABCDEF'
     * and unique_id 'ABCDEFGH99/0123456789ABCDEF' match through the prefix rule, though Case 1
     * fails.
     */
    private static final int FASTT_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH = 30;
    
    /*
     * Match between physical volumes and storage volumes by serial number
     */
    private static final String MATCH_SN_SSLUNCMP = "(" +
            // Case 1
            "lower(pv.subsystem_serial_number || '/' || pv.serial_number) = lower(sv.unique_id) or " +
            // Case 2
            "(pv.storage_system_type in (15, 37) and " +
            "pv.subsystem_serial_number is not null and " +
            "pv.serial_number is not null and " + 
            "sv.unique_id is not null and " +
            "length(pv.subsystem_serial_number) >= " + FASTT_HYPERVISOR_SUBSYSTEM_SN_MIN_LENGTH + " and " +
            "length(pv.serial_number) >= 16 and " +
            "length(sv.unique_id) >= length(pv.subsystem_serial_number) "
             + "and " +
            "((" +
                "length(pv.subsystem_serial_number) >= " + FASTT_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH + " and " +
                "lower(substr(pv.subsystem_serial_number, 1, "+ FASTT_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH +")) = lower(substr(sv.unique_id, 1, "+ FASTT_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH +"))" +
             ") or (" +
                "lower(pv.subsystem_serial_number) = lower(substr(sv.unique_id, 1, length(pv.subsystem_serial_number)))" + 
            ")" +
            ") and " +
            "lower(pv.serial_number) = lower(substr(sv.unique_id, posstr(sv.unique_id,'/')+1))" + 
            ") " +
            // Case 3
            "or (lower(pv.device_id) = lower(substr(sv.unique_id," +
            "posstr(sv.unique_id,'/')+1)  || ':NETAPP')" +
            ") " +
            // Case 4
            "or (pv.storage_system_type in (15, 37) " +       
            " and pv.serial_number is not null " +
            " and length(pv.serial_number) = 32 " +
            " and sv.serial_number is not null " +
            " and lower(pv.serial_number) = lower(sv.serial_number)" +
            ")" +
            ")";
    
    // Update statements for the subsystem / LUN / computer view table
    private static final String INSERT_SSLUNCMP =
            " insert into t_res_view_ssluncmp " +
            " ( COMPUTER_ID, SUBSYSTEM_ID, PHYSICAL_VOLUME_ID, LUN_ID, SVID ) " +
            " select distinct c.computer_id, ss.subsystem_id, pv.physical_volume_id, pv.serial_number, sv.svid" +
            " from t_res_host c, t_res_storage_subsystem ss, t_res_storage_volume sv, t_res_physical_volume pv, t_res_dev_access da, t_res_controller ctl" +
            " where " + MATCH_SN_SSLUNCMP +
            " and sv.subsystem_id = ss.subsystem_id and (sv.detectable = 1 or sv.detectable is null) " +
            " and pv.physical_volume_id = da.device_id and da.controller_id = ctl.controller_id and ctl.computer_id = c.computer_id and ";
    
    /*
     * Update of the lunssid of physical volumes
     */
    private static final String UPDATE_LUNSSID =
            " update t_res_physical_volume pvu set lunssid = ("+
            "select max(sv.unique_id) from t_res_storage_volume sv, t_res_storage_subsystem ss, t_res_physical_volume pv where pvu.physical_volume_id = pv.physical_volume_id and sv.unique_id is not null and sv.subsystem_id = ss.subsystem_id and (sv.detectable = 1 or sv.detectable is null) and (ss.detectable = 1 or ss.detectable is null) and " +
            "(" +
            // Case 1
            "lower(pv.subsystem_serial_number || '/' || pv.serial_number) = lower(sv.unique_id) or " +
            // Case 2
            "(pv.storage_system_type in (15, 37) and " +
            "pv.subsystem_serial_number is not null and " +
            "pv.serial_number is not null and " +
            "sv.unique_id is not null and " +
            "length(pv.subsystem_serial_number) >= " + FASTT_HYPERVISOR_SUBSYSTEM_SN_MIN_LENGTH + " and " +
            "length(pv.serial_number) >= 16 and " +
            "length(sv.unique_id) >= length(pv.subsystem_serial_number) "
             + "and " +
            "((" +
                "length(pv.subsystem_serial_number) >= " + FASTT_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH + " and " +
                "lower(substr(pv.subsystem_serial_number, 1, "+ FASTT_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH +")) = lower(substr(sv.unique_id, 1, "+ FASTT_DATA_AGENT_SUBSYSTEM_SN_MIN_MATCH +"))" +
             ") or (" +
                "lower(pv.subsystem_serial_number) = lower(substr(sv.unique_id, 1, length(pv.subsystem_serial_number)))" +
            ")" +
            ") and " +
            "lower(pv.serial_number) = lower(substr(sv.unique_id, posstr(sv.unique_id,'/')+1))" +
            ") " +
            // Case 3
            "or (lower(pv.device_id) = lower(substr(sv.unique_id," +
            "posstr(sv.unique_id,'/')+1)  || ':NETAPP')" + 
            ") " +
            // Case 4
            "or (pv.storage_system_type in (15, 37) " +
            " and pv.serial_number is not null " +
            " and length(pv.serial_number) = 32 " +
            " and sv.serial_number is not null " +
            " and lower(pv.serial_number) = lower(sv.serial_number)" +
            ")" + 
            ")" + 
            ") where pvu.physical_volume_id in (" +
            "select pv.physical_volume_id from t_res_host c, t_res_storage_subsystem ss, t_res_storage_volume sv, t_res_physical_volume pv, t_res_dev_access da, t_res_controller ctl where sv.unique_id is not null and (pv.detectable = 1 or pv.detectable is null) and (sv.detectable = 1 or sv.detectable is null) and (ss.detectable = 1 or ss.detectable is null) and (c.detectable = 1 or c.detectable is null) and " +
            MATCH_SN_SSLUNCMP +
            " and sv.subsystem_id = ss.subsystem_id and pv.physical_volume_id = da.device_id and da.controller_id = ctl.controller_id and ctl.computer_id = c.computer_id and " +
            "(pv.hypervisor_id is not null or " + 
            "pv.storage_system_type = 15 or " +
            "pv.storage_system_type = 37 or " +
            "pv.storage_system_type = 30) and " +
            "(pv.lunssid is null or pv.lunssid <> sv.unique_id) and ";
    
    
    /*
     * Statements for FastT/DS vscsi
     */
    private static final String FASTT_VSCSI_MATCH_SN_CMP =
      " (pv.storage_system_type in (15, 37) " +                    
            " and (pv.subsystem_serial_number = '' or pv.subsystem_serial_number is null) " +
            " and pv.serial_number is not null " +
            " and length(pv.serial_number) = " + FASTT_VSCSI_SN_LENGTH + " " +
            " and sv.serial_number is not null " +
            " and lower(pv.serial_number) = lower(sv.serial_number)" +
            ")";
    
    /**
     * Targets physical volumes of type 15 or 37 with an empty or null subsystem serial and a
     * 32-character serial equal to a storage volume's serial. It copies the first 32 characters of
     * the largest matching unique_id into subsystem_serial_number; max collapses several matches
     * to one value. The outer IN list repeats the match, joined through dev_access and controller
     * to the host, and skips non-detectable rows. It stays open, so updateViewTables appends the
     * resource clause, which holds the only '?', and the closing parenthesis.
     */
    private static final String UPDATE_FASTT_VSCSI_STORAGE_SUBSYSTEM_SERIAL_NUMBER =
            "update t_res_physical_volume pvu set subsystem_serial_number = (" +
            "select max(substr(sv.unique_id, 1," + FASTT_SUBSYSTEM_SN_LENGTH + ")) from t_res_storage_volume sv, t_res_storage_subsystem ss, t_res_physical_volume pv where pvu.physical_volume_id = pv.physical_volume_id and sv.unique_id is not null and sv.subsystem_id = ss.subsystem_id and (sv.detectable = 1 or sv.detectable is null) and (ss.detectable = 1 or ss.detectable is null) and " +
            FASTT_VSCSI_MATCH_SN_CMP +
            ") where pvu.physical_volume_id in (" +
            "select pv.physical_volume_id from t_res_host c, t_res_storage_subsystem ss, t_res_storage_volume sv, t_res_physical_volume pv, t_res_dev_access da, t_res_controller ctl where sv.unique_id is not null and (pv.detectable = 1 or pv.detectable is null) and (sv.detectable = 1 or sv.detectable is null) and (ss.detectable = 1 or ss.detectable is null) and (c.detectable = 1 or c.detectable is null) and " +
            FASTT_VSCSI_MATCH_SN_CMP +
            " and sv.subsystem_id = ss.subsystem_id and pv.physical_volume_id = da.device_id and da.controller_id = ctl.controller_id and ctl.computer_id = c.computer_id and (pv.storage_system_type = 15" +
        " or pv.storage_system_type = 37) and ";
       
    /*
     * Where clauses by resource
     */    
    private static final String BYCOMPUTER = "computer_id = ?";
    /**
     * Resource filters, each with the single '?' that handleUpdate binds to the resource id.
     * Delete statements use them bare; inserts and updates prefix them with 'c.' or 'ss.' to
     * select the joined host or subsystem alias.
     */
    private static final String BYSS = "subsystem_id= ?";
        
    // Update statements for ComputerToLun view table
    private static final String DEL_COMP2LUN = "delete from t_res_comp2lun where ";
    /**
     * Rebuilds t_res_comp2lun from the rows just placed in t_res_view_ssluncmp, adding host,
     * subsystem, vendor, disk statistics, disk history rows of statistic_type '3' and CIM volume
     * data. The subsystem display name prefers a non-empty user_provided_name. All joins are
     * inner, so a LUN lacking any of these rows, such as a history row of that type, gets no
     * comp2lun row.
     */
    private static final String INSERT_COMPUTER_TO_LUN = 
                " insert into t_res_comp2lun " + 
                " ( SD_DISK_ID, HOST_NAME, DA_PATH, SS_OS_TYPE, SS_DISPLAY_NAME, SS_NAME, SS_VENDOR_ID, SS_VENDOR_NAME, PV_SERIAL_NUMBER, SD_CAPACITY, SDH_FREE_SPACE, SV_UNIQUE_ID, SV_DISPLAY_NAME, CIMV_DEVICE_ID, COMPUTER_ID, SUBSYSTEM_ID, PHYSICAL_VOLUME_ID, AGTLUN_ID ) " +
                "select   distinct sd.disk_id, c.host_name, " +
                "       da.path, ss.os_type, case when ss.user_provided_name is not null " +
                "        and ss.user_provided_name not in '' " +
                "        then ss.user_provided_name else ss.display_name end display_name, " +
                "         ss.name, ss.vendor_id, vendor.vendor_name, pv.serial_number " +
                "      ,  sd.capacity, " +
                "        sdh.free_space, sv.unique_id, sv.display_name, cimv.device_id " +
                "        , c.computer_id, ss.subsystem_id, pv.physical_volume_id, " + 
                "       ssluncmp.lun_id " +
                "       from  t_res_view_ssluncmp ssluncmp " +
                "        , t_res_dev_access da " +
                "        , t_res_host   c " +
                "        , t_res_storage_subsystem ss " +
                "        , t_res_storage_volume sv " +
                "        , t_res_physical_volume pv " +
                "        , t_stat_disk sd " +
                "        , t_stat_disk_hist sdh " +
                "        , t_res_cimkey_volume cimv " +
                "        , t_res_vendor vendor " +
                " where ssluncmp.computer_id = c.computer_id " +
                "        and ssluncmp.subsystem_id = ss.subsystem_id " +
                "        and ssluncmp.physical_volume_id = pv.physical_volume_id " +
                "        and pv.physical_volume_id = da.device_id " +
                "        and pv.physical_volume_id = sd.disk_id " +
                "        and pv.physical_volume_id = sdh.disk_id " +
                "        and sdh.statistic_type =   '" + Integer.toString(3) + "'" +
                "       and ssluncmp.svid = sv.svid  " +
                "       and sv.svid = cimv.volume_id " +
                "       and ss.vendor_id = vendor.vendor_id and "; 
                
    
    /**
     * Delete prefixes end in "where " so the bare resource filter completes them, e.g. "delete
     * from t_res_fs2lun where computer_id = ?".
     */
    private static final String DEL_FS2LUN = "delete from t_res_fs2lun where ";
    /**
     * A file system reaches its disks through the chunks of its logical disk, and its host through
     * t_res_share rows whose resource_type is 3. Each disk must also appear in t_res_view_ssluncmp
     * for that host, which supplies the LUN id, storage volume and subsystem.
     */
    private static final String INSERT_FILESYSTEM_SIMPLE_TO_LUN = 
                    " insert into t_res_fs2lun " +
                    " ( LOGICAL_DISK_ID, SD_DISK_ID, HOST_NAME, SS_VENDOR_NAME, MOUNT_POINT, FS_CAPACITY, FS_FREE_SPACE, FILESYSTEM_ID, DA_PATH, SS_OS_TYPE, SS_DISPLAY_NAME, SS_NAME, AGTLUN_ID, SD_CAPACITY, SV_UNIQUE_ID, SV_DISPLAY_NAME, CIMV_DEVICE_ID, COMPUTER_ID, SUBSYSTEM_ID ) " +
                "select distinct fs.logical_disk_id, sd.disk_id, c.host_name, " + 
                "     vendor.vendor_name, fs.mount_point, fs.capacity, " + 
                "     fs.free_space, fs.filesystem_id, da.path, ss.os_type, " + 
                "    case when ss.user_provided_name is not null " + 
                " \t\tand ss.user_provided_name not in ''  then " + 
                "       \t\tss.user_provided_name " + 
                " else " + 
                "      \t\tss.display_name end display_name " +
                "   , ss.name, ssluncmp.lun_id, " +
                " sd.capacity, sv.unique_id, " + 
                " sv.display_name, cimv.device_id, c.computer_id, ss.subsystem_id " +
                " from     t_res_host c " +
                " , t_res_storage_subsystem ss    " + 
                " , t_res_dev_access da " +
                " , t_stat_disk sd   " +
                " , t_res_chunk chunk " +
                " , t_res_filesystem fs, t_res_share sh " +
                 " , t_res_logical_disk ld " +
                 " , t_res_vendor vendor    " +
                 " , t_res_view_ssluncmp ssluncmp  " +
                 " , t_res_storage_volume sv    " +
                 " , t_res_cimkey_volume cimv  " +
                 " where  ssluncmp.computer_id = c.computer_id    " +
                 "  and ssluncmp.svid = sv.svid    " + 
                 "  and sv.svid = cimv.volume_id   " +
                 "      and ssluncmp.subsystem_id = ss.subsystem_id    " + 
                 "  and ss.vendor_id = vendor.vendor_id    " + 
                 "  and ssluncmp.physical_volume_id = sd.disk_id    " + 
                 "  and sd.disk_id  = chunk.disk_id  " +
                 " and ssluncmp.physical_volume_id = da.device_id    " + 
                 " and c.computer_id = sh.computer_id    " + 
                 " and sh.resource_id = fs.filesystem_id and sh.resource_type = " + 
                 3 +
                 "  and ld.logical_disk_id = chunk.logical_disk_id   " + 
                 "   and ld.logical_disk_id = fs.logical_disk_id and ";     
             
    /**
     * Delete prefix for the logical-volume-to-LUN table, completed by the bare resource filter.
     */
    private static final String DEL_LV2LUN = "delete from t_res_lv2lun where ";
    /**
     * Maps logical disks to LUNs through their chunks and the rows of t_res_view_ssluncmp. Unlike
     * the other inserts, the display name takes user_provided_name whenever it is not null, even
     * when it is empty.
     */
    private static final String INSERT_LV_SIMPLE_TO_LUN = 
            " insert into t_res_lv2lun " +   
             " ( LOGICAL_DISK_ID, PHYSICAL_VOLUME_ID, HOST_NAME, SS_VENDOR_NAME, LD_CAPACITY, DA_PATH, SS_OS_TYPE, SS_DISPLAY_NAME, SS_NAME, AGTLUN_ID, SD_CAPACITY, SV_UNIQUE_ID, SV_DISPLAY_NAME, CIMV_DEVICE_ID, COMPUTER_ID, SUBSYSTEM_ID ) " +
             "select distinct ld.logical_disk_id, ssluncmp.physical_volume_id " +
             "     , c.host_name,  vendor.vendor_name " +         
             "    ,ld.capacity,  da.path, ss.os_type, case when ss.user_provided_name " + 
             "     is not null then ss.user_provided_name else ss.display_name end " + 
             "     display_name, ss.name, ssluncmp.lun_id, sd.capacity, sv.unique_id, " +  
             "     sv.display_name, cimv.device_id, c.computer_id, ss.subsystem_id " +    
             "   from     t_res_host c " +
             "     , t_res_storage_subsystem ss " +
             "     , t_res_dev_access da " +
             "     , t_stat_disk sd " +
             "     , t_res_chunk chunk " +
             "     , t_res_vendor vendor " +
             "     , t_res_logical_disk ld " +
             "     , t_res_view_ssluncmp ssluncmp " + 
             "     , t_res_storage_volume sv " + 
             "     , t_res_cimkey_volume cimv " + 
             "     where  " +
             "    ssluncmp.computer_id = c.computer_id  " +
             "     and ssluncmp.subsystem_id = ss.subsystem_id  " +
             "     and ssluncmp.svid = sv.svid  " +
             "     and sv.svid = cimv.volume_id  " +
             "     and ss.vendor_id =vendor.vendor_id  " +
             "     and ssluncmp.physical_volume_id = sd.disk_id  " +
             "     and sd.disk_id  = chunk.disk_id  " +
             "     and ssluncmp.physical_volume_id = da.device_id  " +            
             "     and ld.logical_disk_id = chunk.logical_disk_id and ";
    
    
    /**
     * Delete prefix for the compound file system table, completed by the bare resource filter.
     */
    private static final String DEL_FSCOMPOUND2LUN = "delete from t_res_fscompound2lun where ";
    /**
     * The file system sits on a top-level logical disk l2 (parent_logdisk_id <= 0), whose child l
     * owns the chunks that lead to disks. A share row of resource_type 11 must name l. Controller
     * n must belong to the same host as the access path a. VMCOUNT takes the SQL expression that
     * VMWareRptUtilities.isVirtualQuery builds for c.computer_id.
     */
    private static final String INSERT_FILESYSTEM_COMPOUND_TO_LUN =
        "insert into t_res_fscompound2lun " +
        " ( LOGICAL_DISK_ID, DISK_ID, HOST_NAME, SS_VENDOR_NAME, MOUNT_POINT, FS_CAPACITY, " +
        "FS_FREE_SPACE, FILESYSTEM_ID, DA_PATH, SS_OS_TYPE, SS_DISPLAY_NAME, SS_NAME, " + 
        "SHARE_NAME, SHARE_PATH, SD_CAPACITY, SV_UNIQUE_ID, SV_DISPLAY_NAME, CIMV_DEVICE_ID, VMCOUNT, " + 
        "COMPUTER_ID, SUBSYSTEM_ID ) " +       
        "select distinct f.logical_disk_id, d.disk_id, c.host_name, " +  
        "vendor.vendor_name, f.mount_point, f.capacity, " +
        "f.free_space, f.filesystem_id, a.path, ss.os_type, " + 
        "case when ss.user_provided_name is not null " +  
        " and ss.user_provided_name not in '' " +
        " then ss.user_provided_name " +  
        " else ss.display_name end display_name, ss.name, share.name, " +
        " share.path, d.capacity, sv.unique_id, sv.display_name, cimv.device_id, "        
        + VMWareRptUtilities.isVirtualQuery("c.computer_id") + ", c.computer_id, ss.subsystem_id " + 

       " from t_res_filesystem f, t_res_share sh, t_res_storage_subsystem ss, t_res_host c, " +
       " t_res_share share, t_res_logical_disk l2, t_res_logical_disk l, " + 
       " t_res_chunk h, t_stat_disk d, t_res_dev_access a, t_res_controller n " + 
       " , t_res_vendor vendor " + 
       " , t_res_view_ssluncmp ssluncmp " + 
       " , t_res_storage_volume sv " +
       " , t_res_cimkey_volume cimv  " +
       " where " +
       " (l2.parent_logdisk_id <= 0) and " + 
       " (f.logical_disk_id = l2.logical_disk_id) and " + 
       " (l.parent_logdisk_id = l2.logical_disk_id) and " + 
       " (l.parent_logdisk_id = f.logical_disk_id) and " + 
       " (h.logical_disk_id = l.logical_disk_id) and " + 
       " (f.filesystem_id = sh.resource_id and sh.resource_type = " + 3 + ") and " + 
       " (c.computer_id = sh.computer_id) and (d.disk_id = h.disk_id) and " +  
       " (a.device_id = d.disk_id) and (a.device_id = h.disk_id) and " +  
       " (n.computer_id = sh.computer_id) and (n.computer_id = c.computer_id)" +
       " and ssluncmp.computer_id = c.computer_id " +
       " and ssluncmp.svid = sv.svid " +
       " and sv.svid = cimv.volume_id " + 
       " and ssluncmp.subsystem_id = ss.subsystem_id " +
       " and ss.vendor_id = vendor.vendor_id " +
       " and ssluncmp.physical_volume_id = d.disk_id " +
       " and ssluncmp.physical_volume_id = a.device_id " +
       " and (a.controller_id = n.controller_id) and " + 
       " (share.resource_type = " + 
       11 + ") and " +
       " (share.resource_id = l.logical_disk_id) and ";  
    
    // Statements for snapshot tables
    private static final String SELECT_VOLUMES =
        " select SVID " +
        " from t_res_storage_volume " +
        " where subsystem_id = ?";
    
    /**
     * Each snapshot select returns the ids of one kind of entity owned by the subsystem.
     * handleSnapshotTableUpdate binds the subsystem id, then runs a rename update once per
     * returned id.
     */
    private static final String SELECT_EXTENTS =
        " select storage_extent_id " +
        " from t_res_storage_extent " +
        " where subsystem_id = ?";
    
    /**
     * Pool ids of the subsystem, fed one at a time to UPDATE_POOL_NAMES.
     */
    private static final String SELECT_POOLS =
        " select pool_id " +
        " from t_res_storage_pool " +
        " where subsystem_id = ?";
    
    /**
     * Copies the live volume display_name onto snapshot rows of one svid. Only rows whose snapshot
     * metadata has snapshot_type 1 and whose stored name differs are touched; when no row
     * qualifies nothing changes. The single '?' takes an svid from SELECT_VOLUMES.
     */
    private static final String UPDATE_VOLUME_NAMES =
        " update t_res_storage_volume_snapshot volsnap set display_name=(" +
        "    select display_name" +
        "    from t_res_storage_volume vol" +
        "    where volsnap.svid = vol.svid) " +
        " where volsnap.svid =(" +
        "    select volsnap.svid" +
        "    from  t_res_storage_volume  vol, t_res_snapshot_metadata md" +
        "    where md.snapshot_id = volsnap.snapshot_id and" +
        "          md.snapshot_type = 1 and" +
        "          volsnap.svid = vol.svid and" +
        "          volsnap.display_name != vol.display_name and" +
        "          vol.svid = ? )";
    
    /**
     * Same shape as UPDATE_VOLUME_NAMES but for element_name; it runs over the same SELECT_VOLUMES
     * ids.
     */
    private static final String UPDATE_VOLUME_ELELEMNT_NAMES =
        " update t_res_storage_volume_snapshot volsnap set element_name=(" +
        "    select element_name" +
        "    from t_res_storage_volume vol" +
        "    where volsnap.svid = vol.svid) " +
        " where volsnap.svid =(" +
        "    select volsnap.svid" +
        "    from  t_res_storage_volume  vol, t_res_snapshot_metadata md" +
        "    where md.snapshot_id = volsnap.snapshot_id and" +
        "          md.snapshot_type = 1 and" +
        "          volsnap.svid = vol.svid and" +
        "          volsnap.element_name != vol.element_name and" +
        "          vol.svid = ? )";
    
    /**
     * Extent counterpart: refreshes display_name on extent snapshot rows of snapshot_type 1 whose
     * name differs, for one storage_extent_id from SELECT_EXTENTS.
     */
    private static final String UPDATE_EXTENT_NAMES =
        " update t_res_storage_extent_snapshot extentsnap set display_name=(" +
        "    select display_name" +
        "    from t_res_storage_extent extent" +
        "    where extentsnap.storage_extent_id = extent.storage_extent_id) " +
        " where extentsnap.storage_extent_id =(" +
        "    select extentsnap.storage_extent_id" +
        "    from  t_res_storage_extent  extent, t_res_snapshot_metadata md" +
        "    where md.snapshot_id = extentsnap.snapshot_id and" +
        "          md.snapshot_type = 1 and" +
        "          extentsnap.storage_extent_id = extent.storage_extent_id and" +
        "          extentsnap.display_name != extent.display_name and" +
        "          extent.storage_extent_id = ? )";
    
    /**
     * Pool counterpart: refreshes display_name on pool snapshot rows of snapshot_type 1 whose name
     * differs, for one pool_id from SELECT_POOLS.
     */
    private static final String UPDATE_POOL_NAMES =
        " update t_res_storage_pool_snapshot poolsnap set display_name=(" +
        "    select display_name" +
        "    from t_res_storage_pool pool" +
        "    where poolsnap.pool_id = pool.pool_id) " +
        " where poolsnap.pool_id =(" +
        "    select poolsnap.pool_id" +
        "    from  t_res_storage_pool  pool, t_res_snapshot_metadata md" +
        "    where md.snapshot_id = poolsnap.snapshot_id and" +
        "          md.snapshot_type = 1 and" +
        "          poolsnap.pool_id = pool.pool_id and" +
        "          poolsnap.display_name != pool.display_name and" +
        "          pool.pool_id = ? )";
    
    /**
     * Update both view and snapshot tables.
     * 
     * @param resourceID The ID of the resource for which the tables should be refreshed
     * @param resourceType The type of the resource: It can be COMPUTER or STORAGE_SUBSYSTEM
     * @return true if update was successful and false otherwise.
     */
    public boolean updateViewTables(
                int resourceID,
                short resourceType) {
        
        // Default path: refreshes both the view tables and the rollup data.
        return updateViewTables(resourceID, resourceType, true, true);
    }

    /**
     * Update both view and snapshot tables.
     * 
     * @param resourceID The ID of the resource for which the tables should be refreshed
     * @param resourceType The type of the resource: It can be COMPUTER or STORAGE_SUBSYSTEM
     * @param updateViews: True if we need to update view tables, false if we don't
     * @param updateRollup: True if we need to update rollup tables, false if we don't
     * @return true if update was successful and false otherwise.
     */
    public boolean updateViewTables(
                        int resourceID,
                        short resourceType,
                        boolean updateViews,
                        boolean updateRollup) {
        
        final String methodName = "updateViewTables(int, short, boolean, boolean)";
        
        // Starts true and turns false only when a SQLException from the view steps, or any
        // exception from rollup processing, is caught. MQT refresh failures are traced without
        // changing it.
        boolean rez = true;
        // Obtained only when views are updated; the finally block closes it whichever path ran.
        DBConnection connection = null;
        
        try {
            // When updateViews is false no connection is taken, and only the rollup step below can
            // run.
            if(updateViews){
                DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
                connection = (DBConnection) ds.getPooledConnection();
               
                // contactConfigService traces and swallows its own errors and returns null on
                // failure. The service calls below each sit inside their own try blocks.
                IMQTRefresherService mqtService = contactConfigService();

                String delWhere = null;
                String insWhere = null;
                
                // resource type 1 is a computer
                if (resourceType == 1) {
                    // For a computer the delete filter is "computer_id = ?" and the insert filter
                    // "c.computer_id = ?"; every other resource type uses the subsystem filters.
                    delWhere = BYCOMPUTER;
                    insWhere = "c." + BYCOMPUTER;
                } else {
                    delWhere = BYSS;
                    insWhere = "ss." + BYSS;
                }
    
                // The ssluncmp view is rebuilt first because the fs2lun, lv2lun, comp2lun and
                // fscompound2lun inserts that follow all join t_res_view_ssluncmp; reordering
                // would build them from its previous contents. Example for computer 42: "delete
                // from t_res_view_ssluncmp where computer_id = ?" runs first, then the insert
                // ending "and c.computer_id = ?", both bound to 42.
                String delSql = "delete from t_res_view_ssluncmp where " + delWhere;
                String insertSql = INSERT_SSLUNCMP + insWhere;
                // Each handleUpdate commits on its own. If a later step throws, tables already
                // refreshed keep their new rows and the remaining steps are skipped.
                handleUpdate(connection, resourceID, delSql, insertSql);
                
                delSql = DEL_FS2LUN + delWhere;
                insertSql = INSERT_FILESYSTEM_SIMPLE_TO_LUN + insWhere;
                handleUpdate(connection, resourceID, delSql, insertSql);
    
                delSql = DEL_LV2LUN + delWhere;
                insertSql = INSERT_LV_SIMPLE_TO_LUN + insWhere;
                handleUpdate(connection, resourceID, delSql, insertSql);
                
                delSql = DEL_COMP2LUN + delWhere;
                insertSql = INSERT_COMPUTER_TO_LUN + insWhere;
                handleUpdate(connection, resourceID, delSql, insertSql);
                
                delSql = DEL_FSCOMPOUND2LUN + delWhere;
                insertSql = INSERT_FILESYSTEM_COMPOUND_TO_LUN + insWhere;
                handleUpdate(connection, resourceID, delSql, insertSql);
                
                /*
                 * Special update statements for FastT/DS VIO devices
                 */
                String updateFastTSql =              
                    UPDATE_FASTT_VSCSI_STORAGE_SUBSYSTEM_SERIAL_NUMBER + 
                    insWhere + ")";                                               
                // A null delete statement makes handleUpdate run only the update, and the appended
                // ')' closes the statement's open IN list. This update fills
                // subsystem_serial_number before the lunssid update below, whose Case 1 and Case 2
                // matches read that column.
                handleUpdate(connection, resourceID, null, updateFastTSql);
                
                // Sets lunssid to the largest matching unique_id, and the trailing ')' again
                // closes the IN list. It touches only the resource's volumes that have a
                // hypervisor_id or storage system type 15, 37 or 30, and whose lunssid is null or
                // different.
                String updateSql = UPDATE_LUNSSID + insWhere + ")";                 
                handleUpdate(connection, resourceID, null, updateSql);            
             
                /*
                 * Take care of snapshot tables only for the StorageSubsystem 
                 */ 
                if (resourceType != 1) {
                    // For a subsystem, each call selects the subsystem's volume, extent or pool
                    // ids and pushes current names into the matching snapshot rows, with one
                    // committed update per id.
                    handleSnapshotTableUpdate(connection, resourceID, UPDATE_VOLUME_NAMES, SELECT_VOLUMES);
                    handleSnapshotTableUpdate(connection, resourceID, UPDATE_VOLUME_ELELEMNT_NAMES, SELECT_VOLUMES);
                    handleSnapshotTableUpdate(connection, resourceID, UPDATE_EXTENT_NAMES, SELECT_EXTENTS);
                    handleSnapshotTableUpdate(connection, resourceID, UPDATE_POOL_NAMES, SELECT_POOLS);
                }
                
                /*
                 * This method updates the VIEW tables only, update also MQTs 
                 * if resource type is computer
                 */
                    
                if (resourceType == 1) {            
                    // For a computer, links each disk of a VM whose HOST_ID or HYPERVISOR_ID
                    // equals the computer id to the host device it maps to, stored in
                    // HOST_PHYSICAL_VOLUME_ID.
                    handleLoopTableUpdate(connection,
                            resourceID,
                            UPDATE_HOST_PHYSICAL_VOLUME_ID_FOR_VMDISK_ID,
                            SELECT_VMDISK_IDS_FOR_HYPERVISOR_ID_OR_SRA_HOST_ID);               
     
                    // Update MQTs tables used for reports
                    try{
                        // Computers call performMQTRefresh, while the subsystem and group cases
                        // call requestMQTRefresh; a failure here is only traced.
                        mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.Server);
                    } catch (Exception e) {
                        TraceLogger.traceMessage(3,
                                className, methodName, "Could not refresh Cognos MQT Tables for Server reports");
                        if (TraceLogger.enableTrace) {
                            TraceLogger.exception(className, methodName, e);
                        }
                    }
                }
                
                // Only type 78 requests the subsystem refresh; other non-computer types pass this
                // block without any request.
                try{
                    // resource type 78 is a storage subsystem
                    if (resourceType == 78) {
                        mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageSubsystem);
                    }
                }catch (Exception e) {
                    TraceLogger.traceMessage(3,
                                className, methodName, "Could not refresh MQT Tables for Storage Subsystem");
                    
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(className, methodName, e);
                    }
                }
                
                try{
                    // Both group refreshes are requested for every resource type; if the first
                    // request throws, the second is skipped.
                    mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
                    mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);
                }catch (Exception e) {
                    TraceLogger.traceMessage(3,
                                className, methodName, "Could not refresh MQT Tables for Groups");
                    
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(className, methodName, e);
                    }
                }
            }
                        
            // Reached after the view steps only if none threw a SQLException, since that exception
            // jumps to the outer catch. It also runs alone when updateViews is false.
            if(updateRollup){
                /*
                 * Rollup post processing for the probed resource.
                 */
            
                RULatestPostProcessingInfo info = null;
                try{
                    // Type 1 gets computer processing info and types 78 or 170 get subsystem info.
                    // Any other type leaves info null and skips rollup.
                    if (resourceType == 1) {
                        info = new RUProcessingInfoComputer(resourceID);
                    }else if(resourceType == 78 ||
                            resourceType == 170){
                        
                        info = new RUProcessingInfoSS(resourceID);
                    }
                    
                    if(info != null){
                        RUPostProcessingManager ruppm = RUPostProcessingManager.getInstance();
                        // The wait below synchronizes on the returned object, not on the one
                        // passed in.
                        info = ruppm.processAfterRegularProbe(info);
                        
                        /*
                         * Check if we should wait for the computation to end.
                         * The should wait takes care for the synchronization.
                         */
                        synchronized (info) {
                            // The flag is read while holding info's monitor, which wait()
                            // requires; the thread then blocks until notified on info. An
                            // interrupt ends the wait and is traced, and the method carries on
                            // without changing the result.
                            if(info.isShouldWait()){
                                try {
                                    info.wait();
                                } catch (InterruptedException ie) {
                                    if (TraceLogger.enableTrace) {
                                        TraceLogger
                                                .exception(className, methodName, ie);
                                    }
                                }
                            }
                        }
                    }
                }catch(Exception e){
                    // An exception from rollup processing marks the call as failed but leaves
                    // committed view tables as they are.
                    rez = false;
                    
                    if(TraceLogger.enableTrace){
                        TraceLogger.exception(className, methodName, e);
                    }
                }
            }
        } catch (SQLException e) {
            // A SQLException from any view step lands here after handleUpdate has rolled back its
            // own step; steps committed earlier stay.
            rez = false;
            
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName,  e);
            }
            
        }  finally {
            try {
                if (connection != null) {
                    // Releases the pooled connection; a close failure is only traced and does not
                    // change the result.
                    connection.close();
                }        
            } catch (SQLException e1) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName,  e1);
                }
            }
        }
        
        return rez;
    }
    
    /**
     * Delete (if a delete statement is given) and refresh the rows of a resource, then commit.
     * 
     * @param conn
     * @param resourceID
     * @param delSql
     * @param insertSql
     * @throws SQLException
     */
    private void handleUpdate(DBConnection conn, int resourceID, String delSql, String insertSql) throws SQLException {
        final String methodName = "handleUpdate(DBConnection, int, String, String)";    
        DBPreparedStatement ps = null;
        try {            
            // Delete and insert both bind the single id to parameter 1, so each statement must
            // contain exactly one '?'. commit is called only after both have run, and any
            // SQLException triggers rollback and is rethrown to the caller.
            if (delSql != null)                 
            {   
                //Delete and refresh table 
                ps = conn.prepareStatement(delSql);
                ps.setInt(1, resourceID);
                ps.executeUpdate();
                ps.close();
            }    
            ps = conn.prepareStatement(insertSql);
            ps.setInt(1, resourceID);
            ps.executeUpdate();
            conn.commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            conn.rollback();
            throw e;
        } finally {
            // Closes the last prepared statement on both the success and the failure path.
            if (ps != null) {
                ps.close();
            }
        }
    }
    
    /**
     * Update snapshot table
     * 
     * @param conn
     * @param resourceID
     * @param insertSql
     * @param selectSql
     * @throws SQLException
     */
    private void handleSnapshotTableUpdate(DBConnection conn,
                                                int resourceID, 
                                                String insertSql, 
                                                String selectSql) throws SQLException {
        
        final String methodName = "handleSnapshotTableUpdate(DBConnection, int, String, String)";
        
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        
        // Holds the id of the current row; each one becomes the resource id of a separate update.
        int entityID = 0;
        
        try {
            // The select is bound to the subsystem id. Each returned id goes to handleUpdate with
            // no delete statement, so the rename runs and commits once per id. An error stops the
            // loop, leaving earlier ids committed.
            ps = conn.prepareStatement(selectSql);
            ps.setInt(1, resourceID);
            rs = ps.executeQuery();
            
            while (rs != null && rs.next()) {
                entityID = rs.getInt(1);
                handleUpdate(conn, entityID, null, insertSql);
            }
            
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            throw e;
        } finally {
            // Cleanup closes the statement behind the result set, then ps; a close failure is
            // traced and rethrown.
            if (rs != null) {
                try {
                    rs.getStatement().close();
                }catch (SQLException e1) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(className, methodName, e1);
                    }
                    throw e1;
                }
            }
            if (ps != null) {
                ps.close();
            }
        }
    }
    
    /**
     * Run the update statement for every id returned by the select statement.
     * 
     * @param conn
     * @param resourceID
     * @param updateSql
     * @param selectSql
     * @throws SQLException
     */
    private void handleLoopTableUpdate(DBConnection conn,
            int resourceID, 
            String updateSql, 
            String selectSql) throws SQLException {

        final String methodName = "handleLoopTableUpdate(DBConnection, int, String, String)";
        
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        
        int entityID = 0;
        
        try {
            // Both parameters of the select take the computer id, one for HOST_ID and one for
            // HYPERVISOR_ID.
            ps = conn.prepareStatement(selectSql);
            ps.setInt(1, resourceID);
            ps.setInt(2, resourceID);
            rs = ps.executeQuery();
            
            while (rs != null && rs.next()) {
                entityID = rs.getInt(1);
                // The same VM disk id is passed twice because
                // UPDATE_HOST_PHYSICAL_VOLUME_ID_FOR_VMDISK_ID has two '?': one in the device
                // lookup and one in its outer WHERE. Example: vmdisk 17 binds 17 to both, so disk
                // 17's column is set from its own lookup.
                handleUpdate(conn, entityID, entityID, null, updateSql);
            }
            
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            throw e;
            
        } finally {
            if (rs != null) {
                try {
                    rs.getStatement().close();
                } catch (SQLException e1) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(className, methodName, e1);
                    }
                    throw e1;
                }
            }
            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     * Delete (if a delete statement is given) and update rows using two bound ids, then commit.
     * 
     * @param conn
     * @param resourceID1
     * @param resourceID2
     * @param delSql
     * @param updateSql
     * @throws SQLException
     */
    private void handleUpdate(DBConnection conn, int resourceID1, int resourceID2, String delSql, String updateSql) throws SQLException {
        final String methodName = "handleUpdate(DBConnection, int, int, String, String)";    
        DBPreparedStatement ps = null;
        try {            
            // Same flow as the single-id overload, but every statement gets resourceID1 at
            // parameter 1 and resourceID2 at parameter 2. Each statement passed must therefore
            // contain exactly two '?'.
            if (delSql != null)                 
            {   
                //Delete and refresh table 
                ps = conn.prepareStatement(delSql);
                ps.setInt(1, resourceID1);
                ps.setInt(2, resourceID2);
                ps.executeUpdate();
                ps.close();
            }    
            ps = conn.prepareStatement(updateSql);
            ps.setInt(1, resourceID1);
            ps.setInt(2, resourceID2);
            ps.executeUpdate();
            conn.commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            conn.rollback();
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
    
    /**
     * Returns the service bound under the name "ConfigService", or null when anything fails, since
     * every exception is traced and swallowed.
     */
    private IConfigService contactConfigService() {

        final String methodName = "contactConfigService";
        IConfigService configService = null;
        
        try {
            
            /*
             * Detect if we are running inside the device server
             */
            boolean localServiceRegistry = false;
            
            try {
                // The system property tpc.environment, compared with Device_Server ignoring case,
                // chooses between the local registry and a remote bind; an unset property means
                // remote.
                String envType = System.getProperty("tpc.environment");
                
                localServiceRegistry = (envType != null) &&
                                                envType.equalsIgnoreCase("Device_Server");
                
            } catch(Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, e);
                }
            }
            
            /*
             * Bind locally inside the device server, otherwise remotely
             * with the device server credentials
             */
            if (localServiceRegistry) {
                
                configService = (IConfigService)
                    ServiceRegistry.bindLocal("ConfigService", IConfigService.class);
            
            } else {
                
                // Outside the device server, the registered device server supplies host, port and
                // password. The password is decrypted with SRMCrypto and installed as the default
                // SystemSecurityContext before the remote bind, so the bind runs under that
                // context.
                Server ds =
                    DeviceServerManager.getDeviceServerManager().getDeviceServer();
            
                SecurityContext.setDefaultContext(new SystemSecurityContext(SRMCrypto
                        .decrypt(ds.getPassword())));
            
                configService = (IConfigService)
                    ServiceRegistry.bind(ds.getServerName(),
                                          ds.getPortNumber(),
                                          "ConfigService",
                                          IConfigService.class);
            } 
        } catch (Exception e) {
            if (TraceLogger.enableTrace) { 
                TraceLogger.exception(className, methodName, e);
            }
        }
        
        
        return configService;
    }    
    
    /**
     * Returns the disks of VMs whose HOST_ID matches the first parameter and of VMs whose
     * HYPERVISOR_ID matches the second; UNION drops disks found by both.
     */
    private static final String SELECT_VMDISK_IDS_FOR_HYPERVISOR_ID_OR_SRA_HOST_ID = 
        "SELECT VMDISK_ID FROM T_RES_VMWARE_VMDISK WHERE VM_ID IN (SELECT VM_ID FROM T_RES_VMWARE_VM WHERE HOST_ID = ?) " +
        "UNION " +
        "SELECT VMDISK_ID FROM T_RES_VMWARE_VMDISK WHERE VM_ID IN (SELECT VM_ID FROM T_RES_VMWARE_VM WHERE HYPERVISOR_ID = ?)";
    
    /**
     * Finds the host device for one VM disk. The controller's instance number, minus the lowest
     * instance number among CONTROLLER_TYPE 0 controllers on the VM's host, must equal the disk's
     * SCSI adapter number, and the access path target must equal its SCSI target. Example: a
     * lowest instance of 4 and a controller instance of 6 give adapter 2. The controller may
     * belong to the VM's host, or to a computer whose T_STAT_COMPUTER row has NODE_HOSTED_ID equal
     * to that host.
     */
    private static final String SELECT_DEVICE_ID_FOR_VMDISK_ID=
        "SELECT " + 
        "   DISTINCT DA.DEVICE_ID "+
        "FROM " + 
        "   T_RES_CONTROLLER AS CO  " +
        " ,T_RES_DEV_ACCESS AS DA  " + 
        " ,T_RES_VMWARE_VM AS VM  " + 
        " ,T_RES_VMWARE_VMDISK AS VD" + 
        " ,T_STAT_COMPUTER SC" +
        " WHERE " +
        "   VD.VMDISK_ID = ? " +
        "   AND " + 
        "   CO.CONTROLLER_ID = DA.CONTROLLER_ID " +
        "   AND VD.VM_ID = VM.VM_ID " +
        "   AND VD.SCSI_ADAPTER_NO = CO.INSTANCE_NUMBER - (\n" + 
        "       SELECT\n" + 
        "               MIN(C.INSTANCE_NUMBER) " + 
        "           FROM\n" + 
        "               T_RES_CONTROLLER AS C " + 
        "           WHERE\n" + 
        "               C.CONTROLLER_TYPE = 0\n" + 
        "               AND C.COMPUTER_ID = VM.HOST_ID\n" + 
        "   ) " + 
        "   AND VD.SCSI_TARGET = DA.TARGET " + 
        "   AND (   " + 
        "      CO.COMPUTER_ID = VM.HOST_ID " +
        "       OR (" + 
        "           CO.COMPUTER_ID = SC.COMPUTER_ID " + 
        "           AND SC.NODE_HOSTED_ID = VM.HOST_ID " +
        "       )" + 
        "   )";
    /**
     * Sets HOST_PHYSICAL_VOLUME_ID of one VM disk to the device the lookup finds. When the lookup
     * finds no row, the scalar subquery yields null and the column becomes null.
     */
    private static final String UPDATE_HOST_PHYSICAL_VOLUME_ID_FOR_VMDISK_ID = 
        "UPDATE T_RES_VMWARE_VMDISK VMDK\n" + 
        "SET HOST_PHYSICAL_VOLUME_ID = (\n" + 
        SELECT_DEVICE_ID_FOR_VMDISK_ID + 
        ") WHERE VMDK.VMDISK_ID = ?";
}
