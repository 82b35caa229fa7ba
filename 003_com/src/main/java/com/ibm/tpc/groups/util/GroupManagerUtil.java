package com.ibm.tpc.groups.util;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.data.api.SRG;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TGroup2Mask;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.ibm.tpc.monitor.eventcorrelator.PropagateStatus;
import com.ibm.tpc.server.guireq.srg.ProcessSRG;
import com.syrerio.itsrm.TStorm.common.Like;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.infrastructure.database.DBConstants.AppGroupResourceType;
import com.ibm.tpc.infrastructure.database.DBConstants.SRG_TYPE;
import com.syrerio.itsrm.logging.TraceLogger;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.data.api.ModifyAppGroupOperation;
import com.ibm.tpc.data.api.ModifyDeptGroupOperation;
import com.ibm.tpc.data.api.ModifyGroupOperation;
import com.ibm.tpc.data.api.ModifyPolicyGroupOperation;
import com.ibm.tpc.data.api.TagKeyAndValue;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.api.impl.DiskReportingOperationsBase;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.tape.TapeManagerService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.util.Hashtable;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.data.api.DataManagerConstants;
import com.ibm.tpc.fabric.ExternalKeyConverter;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.tables.TFoundFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVolumeTable;
import com.ibm.tpc.resources.RelatedResourcesQueries;

/**
 * Holds the shared SQL fragments and query templates used to look up groups, volumes,
 * shares and servers, along with the trace logger setup and the column-name
 * initialisation.
 */
public class GroupManagerUtil
{
	/**
	 * Recorded for logging along with the trace logger.
	 */
	private static final String className = GroupManagerUtil.class.getName();
	private static ILogger traceLogger = null;
	
	/**
	 * This is the logger name passed to LogManagerFactory in the static block.
	 */
	private static final String TRACE_NAME = "san.logger.trace.GroupManagerTraceLogger";
	private static boolean TRACE = false;

	/** Define string for namespace of User Defined Groups. */
	public static final String NAMESPACE_Application = "/Application";

	/** Define string for namespace of Department Groups. */
	public static final String NAMESPACE_Department = "/Department";

	/**
	 * Names of the user attribute columns.
	 */
	private final static String udp1Col = "USER_ATTRIB1";
	private final static String udp2Col = "USER_ATTRIB2";
	private final static String udp3Col = "USER_ATTRIB3";
	
	// SQL string for retrieving names of all data store in vmware hyperviosr
	public final static String SELECT_DATA_STORE_FROM_HYPERVISOR 
	    	= "SELECT DISTINCT " 
	    	  + "   DS.NAME " 
	    	  + "\t\t\t\t\t\t, "
	    	  + "   DS.LOGICAL_DISK_ID,"
	    	    // The hypervisor name is added to the selected columns
	    	    +"\t\t          \tHYPERVISOR.NAME HYPERVISOR_NAME" 
	    	    +"   FROM " 
	    	    +"   T_RES_HYPERVISOR HYPERVISOR " 
	    	    +"   JOIN T_RES_VMWARE_VOLUME DS " 
	    	    +"   ON " 
	    	    +"     HYPERVISOR.HYPERVISOR_ID = DS.HYPERVISOR_ID " ;

	
	// SQL string for retrieving data store name
	public final static String SELECT_DATA_STORE_NAME
	    	= " SELECT DS.NAME " 
	    	  + " FROM T_RES_VMWARE_VOLUME DS " ;
	    	  
	// Condition restricting data stores to one hypervisor
	public final static String SELECT_DATA_STORE_FROM_HYPERVISOR_BY_HYPERVISOR
    	= "WHERE HYPERVISOR.HYPERVISOR_ID = ? " ;

	/**
	 * The file system name falls back to the mount point when NAME is null. The outer joins keep
	 * file systems whose host has no subsystem, returning null SS_NAME and SS_FORMAT.
	 */
	public static final String SELECT_KEY_FROM_FILESYSTEM_ID 
		= "SELECT COALESCE(FILESYSTEM.NAME, FILESYSTEM.MOUNT_POINT) AS FS_NAME," 
          + "CLUSTER.HOST_NAME AS HOST_NAME, SUBSYSTEM.NAME AS SS_NAME, SUBSYSTEM.NAME_FORMAT AS SS_FORMAT " 
          + "FROM T_RES_FILESYSTEM FILESYSTEM"
          + "    JOIN T_RES_HOST CLUSTER" 
          + "    ON" 
          + "      CLUSTER.COMPUTER_ID = FILESYSTEM.COMPUTER_ID" 
          + "    LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DEVICE_PERSONALITY" 
          + "    ON" 
          + "      DEVICE_PERSONALITY.COMPUTER_ID = CLUSTER.COMPUTER_ID" 
          + "    LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SUBSYSTEM" 
          + "    ON" 
          + "      SUBSYSTEM.SUBSYSTEM_ID = DEVICE_PERSONALITY.SUBSYSTEM_ID WHERE FILESYSTEM.FILESYSTEM_ID = ?" ;

	// SQL string for retrieving file system names
	public final static String SELECT_NAME_FROM_FILESYSTEM_ID
	    	= " SELECT COALESCE(FS.NAME, FS.MOUNT_POINT) AS FS_NAME "
    	    + " FROM T_RES_FILESYSTEM FS " ;
	    	  
	/**
	 * Appended after SELECT_FROM_EXPORT, which ends with a trailing space, so the two can be
	 * concatenated directly.
	 */
	public final static String SELECT_FROM_EXPORT_WHERE = 
	    " WHERE EXPORT.EXPORT_ID = ?" ;
	
	/**
	 * Has no SELECT list; the caller adds the selected columns in front and
	 * SELECT_FROM_EXPORT_WHERE after it.
	 */
	public final static String SELECT_FROM_EXPORT = 
	 " FROM T_RES_EXPORT EXPORT"
  + "    JOIN T_RES_HOST CLUSTER" 
  + "    ON" 
  + "      CLUSTER.COMPUTER_ID = EXPORT.COMPUTER_ID" 
  + "    LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DEVICE_PERSONALITY" 
  + "    ON" 
  + "      DEVICE_PERSONALITY.COMPUTER_ID = CLUSTER.COMPUTER_ID" 
  + "    LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SUBSYSTEM" 
  + "    ON" 
  + "      SUBSYSTEM.SUBSYSTEM_ID = DEVICE_PERSONALITY.SUBSYSTEM_ID " ;

	/**
	 * SQL string for getting key attributes(export name, cluster name, subsystem name, subsystem name fromat) 
	 * of cifs/nfs share.
	 */
	public static final String SELECT_KEY_FROM_EXPORT_ID 
	    	= "SELECT EXPORT.EXPORT_NAME AS EXPORT_NAME," 
	    	  + "CLUSTER.HOST_NAME AS HOST_NAME, SUBSYSTEM.NAME AS SS_NAME, SUBSYSTEM.NAME_FORMAT AS SS_FORMAT "
	    	  + " FROM T_RES_EXPORT EXPORT" 
	    	  + "    JOIN T_RES_HOST CLUSTER" 
	    	  + "    ON" 
	    	  + "      CLUSTER.COMPUTER_ID = EXPORT.COMPUTER_ID" 
	    	  + "    LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DEVICE_PERSONALITY" 
	    	  + "    ON" 
	    	  + "      DEVICE_PERSONALITY.COMPUTER_ID = CLUSTER.COMPUTER_ID" 
	    	  + "    LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SUBSYSTEM" 
	    	  + "    ON" 
	    	  + "      SUBSYSTEM.SUBSYSTEM_ID = DEVICE_PERSONALITY.SUBSYSTEM_ID " 
	    	  + " WHERE EXPORT.EXPORT_ID = ?" ;

	// SQL string for retrieving export ids, data store disk ids and share removal years
	 public final static String SELECT_EXPORT_ID_FROM_SHARE_ID
	= " select distinct e.export_id,"
	+ "  vm_vol.logical_disk_id,"
	+ "  (case when sh1.removed_time is null then -1 else year(sh1.removed_time) end) as removed_time "
    + " from t_res_export e " 
	+ " left outer join (t_found_filesystem ff "
	+ "join t_res_share sh1 " 
	+ "on (ff.filesystem_id = sh1.resource_id "
	+ " and sh1.resource_type = 68) "
	+ " join t_res_share sh2 " 
	+ "on (ff.computer_id = sh2.resource_id and sh1.computer_id = sh2.computer_id  " 
	+ "and (sh2.resource_type = 1 or sh2.resource_type = 103 ))"
	+ ")" 
	+ "  on (e.computer_id = ff.computer_id and e.path = ff.mount_point)"
	+ "  left outer join t_res_vmware_volume vm_vol "	
	+ "on (e.path = vm_vol.nas_remote_path) "
	; 			
	
	// Result attribute Name
  public static String volumeNameColumn 
		= GroupResourcesFilter.GroupResFilterConditionType.STORAGE_VOLUME_NAME_CONDITION.getLabel();
	  
  /**
   * Column aliases come from the filter condition labels, so the result set column names stay
   * matched to the filter conditions that read them.
   */
  public static String ssNameColumn 
		= GroupResourcesFilter.GroupResFilterConditionType.STORAGE_SUBSYSTEM_NAME_CONDITION.getLabel();
	  
  public static String  poolNameColumn 
		= GroupResourcesFilter.GroupResFilterConditionType.POOL_NAME_CONDITION.getLabel();
	  
  public static String  serverNameColumn 
		= GroupResourcesFilter.GroupResFilterConditionType.SERVER_NAME_CONDITION.getLabel();
	  
  public static String shareNameColumn 
		= GroupResourcesFilter.GroupResFilterConditionType.SHARE_NAME_CONDITION.getLabel();
  
  /**
   * Matches the HOST_NAME alias used in the key lookup queries above.
   */
  public static String queryHostNameColumn
  		= "HOST_NAME"; 
  
  // SQL string for retrieving volume.
  public static String SELECT_VOLUME_RES_ATTRIBUTES_NAME_ATTR 
  = " COALESCE((CASE WHEN LENGTH(VOL.ELEMENT_NAME)>0 THEN VOL.ELEMENT_NAME ELSE NULL END), VOL.DISPLAY_NAME) AS " + volumeNameColumn;
  
  /**
   * Empty element and user-provided names are turned to NULL so COALESCE falls back to the display
   * name; an empty string alone would otherwise win.
   */
  public final static String SELECT_VOLUME_RES_ATTRIBUTES
  = " SELECT "
  + SELECT_VOLUME_RES_ATTRIBUTES_NAME_ATTR + ", "
  + " COALESCE((CASE WHEN LENGTH(SS.USER_PROVIDED_NAME)>0 THEN SS.USER_PROVIDED_NAME ELSE NULL END), SS.DISPLAY_NAME) AS " + ssNameColumn + ", "
  + " POOL.DISPLAY_NAME AS " + poolNameColumn
  + " FROM T_RES_STORAGE_VOLUME VOL "
  + " LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON VOL.SUBSYSTEM_ID=SS.SUBSYSTEM_ID "
  + " LEFT OUTER JOIN T_RES_STORAGE_POOL POOL ON VOL.POOL_ID=POOL.POOL_ID ";
  
  /**
   * SQL string for retrieving storage volume names.
   */
  public static String SELECT_VOLUME_NAME = " SELECT " + SELECT_VOLUME_RES_ATTRIBUTES_NAME_ATTR
                                                        + " FROM T_RES_STORAGE_VOLUME VOL ";                    

  
  //SQL string for get volume ids of specified storage subsystem.  
  public static final String SELECT_VOL_IDS_FROM_SS 
    	= " SELECT SV.SVID "
    	+ " FROM T_RES_STORAGE_VOLUME SV ";
    
  // SQL string for get volume id of specified SAN volume
  public static final String SELECT_VOL_ID_FROM_DATAPATH 
  	= " SELECT VOLUME_ID FROM T_RES_DATA_PATH ";

  //SQL string for get volume ids of specified pool.  
  public static final String SELECT_VOL_IDS_FROM_POOL 
    	= " SELECT VOL.SVID "
    	+ " FROM T_RES_STORAGE_VOLUME VOL "
    	+ " LEFT OUTER JOIN T_RES_STORAGE_POOL POOL ON VOL.POOL_ID = POOL.POOL_ID ";

  
  /**
   * This fragment already ends with a WHERE clause, so callers adding conditions must append with
   * AND, not WHERE. Share rows count only when REMOVED_TIME falls in 1970 or earlier. Host H joins
   * through either the share or the VMware volume, so one export can produce several rows.
   */
  public  final static String SELECT_SHARE_FROM  =
  " FROM  T_RES_EXPORT E LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DP ON DP.COMPUTER_ID = E.COMPUTER_ID "
  +" LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID "
  +" LEFT OUTER JOIN T_RES_HOST FILER ON FILER.COMPUTER_ID = E.COMPUTER_ID "
  +" LEFT OUTER JOIN (T_FOUND_FILESYSTEM FF "
  +" JOIN T_RES_SHARE SHARE ON SHARE.RESOURCE_ID = FF.FILESYSTEM_ID "
  +" AND SHARE.RESOURCE_TYPE = 68 AND YEAR(SHARE.REMOVED_TIME) <= 1970 "
  +" JOIN T_RES_SHARE SH ON SH.RESOURCE_ID = FF.COMPUTER_ID "
  +" AND YEAR(SH.REMOVED_TIME) <= 1970 AND (SH.RESOURCE_TYPE = 1 OR SH.RESOURCE_TYPE = 103) "
  +" AND SH.COMPUTER_ID = SHARE.COMPUTER_ID ) ON FF.COMPUTER_ID = E.COMPUTER_ID AND FF.MOUNT_POINT = E.PATH "
  +" LEFT OUTER JOIN T_RES_VMWARE_VOLUME VMWARE_VOLUME ON VMWARE_VOLUME.NAS_REMOTE_PATH = E.PATH "
  +" LEFT OUTER JOIN T_RES_HOST H ON (H.COMPUTER_ID = SHARE.COMPUTER_ID OR H.COMPUTER_ID = VMWARE_VOLUME.HYPERVISOR_ID) "
  +" LEFT OUTER JOIN T_STAT_COMPUTER SC ON SC.COMPUTER_ID = H.COMPUTER_ID "
  +" WHERE (E.DETECTABLE IS NULL OR E.DETECTABLE = 1) ";
  
  
  /**
   * Aliased to the share name column so its result lines up with SELECT_SHARE_RES_ATTRIBUTES.
   */
  public  final static String SELECT_SHARE_NAME  =
	    " SELECT EXPORT_NAME AS " + shareNameColumn 
	   + " FROM T_RES_EXPORT ";
	
  public  final static String SELECT_VOLGROUP_NAME  =
    " SELECT NAME FROM T_RES_VOLGROUP ";

  /**
   * The host name is preferred over the VM name when the VM is linked to a host.
   */
  public  final static String SELECT_VM_NAME  =
  		" SELECT  COALESCE(HOST.HOST_NAME, VM.VM_NAME) AS VM_NAME " +
  		" FROM T_RES_VMWARE_VM VM " +
  		" LEFT OUTER JOIN T_RES_HOST HOST ON VM.HOST_ID = HOST.COMPUTER_ID ";

  // SQL string for retrieving share.
  public  final static String SELECT_SHARE_RES_ATTRIBUTES  =
	    " SELECT "
     + " E.EXPORT_NAME AS "  + shareNameColumn  + ", "
	   +" COALESCE(SS.USER_PROVIDED_NAME, SS.DISPLAY_NAME, FILER.HOST_NAME, '') "
	   +  " AS " + ssNameColumn + ", "
	   + " COALESCE(H.HOST_NAME, '') AS " + serverNameColumn
	   + SELECT_SHARE_FROM ;
  
  /**
   * Shares the same joins and the same detectable filter as SELECT_SHARE_RES_ATTRIBUTES, so both
   * queries cover the same set of exports.
   */
  public  final static String SELECT_SHARES_FROM_SS =
		  " SELECT  E.EXPORT_ID " 
		  + SELECT_SHARE_FROM ;
  
  /**
   *   is server condition.
   */
  public static final String IS_SERVER_CONDITION = 
	" (h.os_type not in (34, 20, 24, 9, 8, 40, 10, 23, 41, 42, 43)) " ;
  
  // SQL string for retrieving server name.
  public static String SELECT_COMPUTER_RES_ATTRIBUTES = 
	  " SELECT h.HOST_NAME AS " + serverNameColumn
        + " FROM T_RES_HOST h"
        + " WHERE " + IS_SERVER_CONDITION;
  
  
  /**
   * Queries for reference IDs by tag, one for each of the four tables.
   */
  
  private static final String SELECT_GROUP_ID_BY_TAG = 
	  "select group_id from t_group where flags = ?  and "; 
  
  /**
   * Each of these ends with "where " (the group query with "and "), so the caller must append a
   * condition before running it.
   */
  private static final String SELECT_FS_ID_BY_TAG =
	  "select filesystem_id from t_res_filesystem where ";

  private static final String SELECT_SERVER_ID_BY_TAG =
	  "select computer_id from t_res_host where ";

  private static final String SELECT_VOL_ID_BY_TAG =
	  "select svid from t_res_storage_volume where ";

  
  /**
   * $VAR1 must be replaced by the caller with a VALUES list of group ids before execution. The
   * left outer join keeps every listed id, so an id with no matching user-defined group comes back
   * with a null name instead of being dropped.
   */
  private static String SELECT_APP_GROUPID 
  	  = " with temp (group_id) as (values $VAR1) " +
  	  		" select g.name, temp.group_id " +
  	  		" \tfrom temp left outer join t_group g on " +
  	  		" \t((temp.group_id = g.group_id) AND " +
  	  		" \t g.flags = " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId() + ")";
   
  /**
   * Same shape as SELECT_APP_GROUPID, but restricted to department groups.
   */
  private static String SELECT_DEPT_GROUPID
  	  = " with temp (group_id) as (values $VAR1) " +
  			" select g.name, temp.group_id " +
		    " \tfrom temp left outer join t_group g on " +
 			" \t((temp.group_id = g.group_id) AND " +
 			" \t g.flags = " + DBConstants.SRG_TYPE.DEPARTMENT.getTypeId() + ")";
  	  	
  /**
   * Names are matched case-insensitively against creator and name joined by a dot, so an input
   * like "admin.g1" matches creator ADMIN and name G1. Unmatched names return -1 as the id rather
   * than null, so callers can test for -1.
   */
  private static String SELECT_GROUPID
  		= " with temp (appgroup_name) as (values $VAR1) " +
  				" select temp.appgroup_name " + 
  				" , case when g.group_id is null then -1 else g.group_id end " +
  				" \tfrom temp left outer join t_group g on " +
  				" \t(lower(temp.appgroup_name) = lower(g.creator||'.'||g.name) AND " +
  				" \t g.flags = " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId() + ")" 
  				;
 
  /**
   * $VAR1 is replaced by a VALUES list of data store names, and the single ? is the hypervisor
   * host name. Names not found on that hypervisor return -1.
   */
  private static final String SELECT_DSID
  		= " with temp (ds_name) as (values $VAR1) " +
  				" select temp.ds_name " +
  				" , case when ds2hv.logical_disk_id is null then -1 else ds2hv.logical_disk_id end " +
  				" from temp left outer join " +
  				"  (select logical_disk_id, name " +
  				"   from t_res_vmware_volume ds, t_res_host h " +
  				"   where ds.hypervisor_id = h.computer_id and " +
  				"   lower(h.host_name) = lower(?) " +
  				" ) ds2hv on (lower(temp.ds_name) = lower(ds2hv.name)) ";
   
  // File system IDs by server name
  private static String SELECT_FSID_BY_SERVER_NAME
  		= " with temp (fs_name) as (values $VAR1) " +
  				" select temp.fs_name " +
                " , case when fs2h.filesystem_id is null then -1 " +
                " else fs2h.filesystem_id end " +
  				" from temp left outer join " +
  				" (select filesystem_id, mount_point " +
                "\tfrom t_res_filesystem fs, t_res_share sh, t_res_host h " +
                " where fs.filesystem_id= sh.resource_id and " + 
  				" sh.computer_id= h.computer_id and " +
  				"   lower(h.host_name) = lower(?) " +
  				" ) fs2h on (lower(temp.fs_name) = lower(fs2h.mount_point)) "                                
  				;
  
  // File system IDs by cluster name and subsystem name
  private static String SELECT_FSID_BY_CLUSTER_NAME
  		= " with temp (fs_name) as (values $VAR1) " +
  				" select temp.fs_name " +
				" , case when fs2h.filesystem_id is null then -1" + 
				" " +
				" else fs2h.filesystem_id end " +
				" from temp left outer join " +
			    " (select filesystem_id, fs.name " +
			    "\tfrom t_res_filesystem fs, t_res_host h, t_res_device_personality dp, t_res_storage_subsystem ss " +
			    " where fs.computer_id= h.computer_id and h.computer_id = dp.computer_id and dp.subsystem_id = ss.subsystem_id and " +
			    "   lower(h.host_name) = lower(?) and " +
			    "lower(ss.display_name) = lower(?) " +
			    " ) fs2h on (lower(temp.fs_name) = lower(fs2h.name)) "
  				;	
    
  /**
   * The ? is the hypervisor host name; VMs are matched by name among those on that hypervisor.
   */
  private static String SELECT_VMID
  	= " with temp (vm_name) as (values $VAR1) " +
	  			" select temp.vm_name " +
  				" , case when vm2hv.vm_id is null then -1 else vm2hv.vm_id end " +
	  			" from temp left outer join " +
	  			"  (select vm_id, vm_name " +
	  			"   from t_res_vmware_vm vm, t_res_host h " +
	  			"   where vm.hypervisor_id = h.computer_id AND " +
	  			"   lower(h.host_name) = lower(?) " +
	  			" ) vm2hv on (lower(temp.vm_name) = lower(vm2hv.vm_name)) "
				;
  
  /**
   * Besides the id (or -1 when not found), the stored volume group name is returned, null for
   * unmatched rows, so callers can tell the input name from the matched one.
   */
  private static String SELECT_VGID
  	= " with temp (vg_name) as (values $VAR1) " +
  				" select temp.vg_name " + 
  				" , case when vg2host.volgroup_ID is null then -1 " +
  				"   else vg2host.volgroup_id end, vg2host.name " +
  				" from temp left outer join " +
  				" (select volgroup_id, name " +
  				" from t_res_volgroup vg, t_res_host h " +
  				" where lower(h.host_name) = lower(?) AND " +
  				"  h.computer_id = vg.computer_id) vg2host on " +
  				" (lower(temp.vg_name) = lower(vg2host.name)) "
				;
  
  /**
   * The ? is the server host name; unmatched export names return -1.
   */
  private static String SELECT_EXPORTID_BY_SERVERNAME
  = " with temp (export_name) as (values $VAR1) " +
				" select temp.export_name, " +
				"   case when exp2h.export_id is null then -1 else exp2h.export_id end " +
				" from temp left outer join " +
				"   (select export_id, export_name " +
				"   from t_res_export exp, t_res_host h " +
				"   where exp.computer_id= h.computer_id AND " +
				"   lower(h.host_name) = lower(?) " +
                "   ) exp2h on (lower(temp.export_name) = lower(exp2h.export_name)) "
				;
  
  /**
   * Takes two parameters in order: the cluster host name, then the subsystem display name. Exports
   * on a cluster without a device personality and subsystem row never match and return -1.
   */
  private static String SELECT_EXPORTID_BY_CLUSTERNAME
  	= " with temp (export_name) as (values $VAR1) " +
				" select temp.export_name, " +
				"   case when exp2h.export_id is null then -1 else exp2h.export_id end, " +
				"   exp2h.export_name " +
				" from temp left outer join " +
				"   (select export_id, export_name " +
				"   from t_res_export exp, t_res_host h, t_res_device_personality dp, t_res_storage_subsystem ss " +
				"   where exp.computer_id = h.computer_id and h.computer_id = dp.computer_id and dp.subsystem_id = ss.subsystem_id and " +    				
				"   lower(h.host_name) = lower(?) and lower(ss.display_name) = lower(?) " +   				
				"   ) exp2h on (lower(temp.export_name) = lower(exp2h.export_name)) "
				;
  
  /**
   * Matches on host name alone with no filter on operating system type, so non-server hosts can
   * match too; unmatched names return -1 and a null host name.
   */
  private static String SELECT_SERVER_ID
  
  = " with temp (server_name) as (values $VAR1) " +
	    		"  select temp.server_name " +
	    		" , case when h.computer_id is null then -1 else h.computer_id end, h.host_name " +
	    		" from temp left outer join t_res_host h on " +
	    		" (lower(temp.server_name) = lower(h.host_name) ) "
				; 

  
  /**
   * The single ? is the subsystem display name; volumes are matched by display name within that
   * subsystem only.
   */
  private static String SELECT_VOL_ID
  			= "with temp (vol_name) as (values $VAR1) " + 
  				" select temp.vol_name " + 
  				" , case when v2ss.svid is null then -1 else v2ss.svid end, " +
				"\t\tv2ss.display_name " +
  				" from temp left outer join " + 
  				" \t(select svid, sv.display_name " +
				"\t\tfrom t_res_storage_volume sv, t_res_storage_subsystem ss " + 
				"\t\twhere sv.subsystem_id = ss.subsystem_id AND " +
				"\t\t\tlower(ss.display_name) = lower(?) " +
				"\t\t\t) v2ss on (lower(temp.vol_name) = lower(v2ss.display_name)) "
				;

	/**
	 * Runs once at class load, so TRACE reflects the logger state only at that moment; later
	 * changes to the logger's level are not picked up.
	 */
	static
	{
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		
		// A missing logger leaves traceLogger null and TRACE false, so code using the logger must
		// check TRACE or null before calling it.
		if (traceLogger != null) {
			TRACE = traceLogger.isLogging();
		}
	}

   /**
    * Parameter Validity Checker
    * 
    * Check for validness of String attributes like name, description, user provided attributes etc
    * 
    * @param srgName: String - Group name
    * @param description: String - Group description
    * @param sUDP1: String - Group User Provided Attribute 1
    * @param sUDP2: String - Group User Provided Attribute 2
    * @param sUDP3: String - Group User Provided Attribute 3
    *  
    * @throws InvalidParameterException
    */
   public static void checkParameterValidity(String srgName, String description,
         String sUDP1, String sUDP2, String sUDP3) {

      // Labels are passed as empty strings, which pass both the length and character checks.
      checkParameterValidity(srgName, description, sUDP1, sUDP2, sUDP3,
            "", "", null);
   }

   public static void checkParameterValidity(String srgName, String description,
         String sUDP1, String sUDP2, String sUDP3,
         String groupLabel, String subtypeLabel) {
      checkParameterValidity(srgName, description, sUDP1, sUDP2, sUDP3,
            groupLabel, subtypeLabel, null);
   }

   /**
    * Names and labels are limited to 60 characters, and descriptions and user attributes to 255.
    * All length checks run before any character checks, so an overlong name containing a slash
    * reports the length error. srgName must not be null; the other fields may be.
    */
   public static void checkParameterValidity(String srgName, String description,
         String sUDP1, String sUDP2, String sUDP3,
         String groupLabel, String subtypeLabel, String parentGroupName) {
      int allowableLength = 60;
      
      if (srgName.length() > allowableLength)
         throw new InvalidParameterException(1,  new TPCMessage("HWNDA0013E", new String[]{   
               srgName, "NAME", Integer.toString(allowableLength)}));
      
      if(parentGroupName!=null && parentGroupName.length() > allowableLength)
         throw new InvalidParameterException(
               8,
               new TPCMessage("HWNDA0013E", new String[]{   
                     parentGroupName, "PARENT_NAME", Integer.toString(allowableLength)}));
      if(groupLabel!=null) {
         if(groupLabel.length() > allowableLength)
            throw new InvalidParameterException(
                  6,
                  new TPCMessage("HWNDA0013E",   new String[]{   
                        groupLabel, "GROUPLABEL", Integer.toString(allowableLength)}));
      }
      if(subtypeLabel!=null) {
         if (subtypeLabel.length() > allowableLength)
            throw new InvalidParameterException(
                  7,
                  new TPCMessage("HWNDA0013E", new String[]{   
                        subtypeLabel, "SUBLABEL", Integer.toString(allowableLength)}));
      }
      allowableLength = 255;
      if(description!=null) {
         if(description.length() > allowableLength)
            throw new InvalidParameterException(2, 
               new TPCMessage("HWNDA0013E", new String[]{
                     description, "DESCRIPTION", Integer.toString(allowableLength)}));
      }
      if(sUDP1 != null) {
         if(sUDP1.length() > allowableLength)
            throw new InvalidParameterException(3, 
               new TPCMessage("HWNDA0013E", new String[]{   
                     sUDP1, "USER_ATTRIB1", Integer.toString(allowableLength)}));
      }
      if(sUDP2 != null) {
         if(sUDP2.length() > allowableLength)
            throw new InvalidParameterException(4, 
               new TPCMessage("HWNDA0013E", new String[]{   
                     sUDP2, "USER_ATTRIB2", Integer.toString(allowableLength)}));
      }
      if(sUDP3 != null) {
         if(sUDP3.length() > allowableLength)
            throw new InvalidParameterException(5, 
               new TPCMessage("HWNDA0013E", new String[]{   
                     sUDP3, "USER_ATTRIB3", Integer.toString(allowableLength)}));
      }

      if (containInvalidChars(srgName))
         throw new InvalidParameterException(1, new TPCMessage("HWNDA0014E", new String[]{   
               srgName, "NAME"}));
      if (containInvalidChars(groupLabel))
         throw new InvalidParameterException(6, new TPCMessage("HWNDA0014E", new String[]{   
               groupLabel, "GROUPLABEL"}));
      if (containInvalidChars(subtypeLabel))
         throw new InvalidParameterException(7, new TPCMessage("HWNDA0014E", new String[]{   
               subtypeLabel, "SUBLABEL"}));
      if (containInvalidChars(description))
         throw new InvalidParameterException(2, new TPCMessage("HWNDA0014E", new String[]{   
               description, "DESCRIPTION"}));
      if (containInvalidChars(sUDP1))
         throw new InvalidParameterException(3, new TPCMessage("HWNDA0014E", new String[]{   
               sUDP1, "USER_ATTRIB1"}));
      if (containInvalidChars(sUDP2))
         throw new InvalidParameterException(4, new TPCMessage("HWNDA0014E", new String[]{   
               sUDP2, "USER_ATTRIB2"}));
      if (containInvalidChars(sUDP3))
         throw new InvalidParameterException(5, new TPCMessage("HWNDA0014E", new String[]{   
               sUDP3, "USER_ATTRIB3"}));
      if (containInvalidChars(parentGroupName))
         throw new InvalidParameterException(8, new TPCMessage("HWNDA0014E", new String[]{   
               parentGroupName, "PARENT_NAME"}));
   }
   
   
   /**
    * Check for the presence of certain special characters.
    * 
    * @param input: String 
    * 
    */
   private static boolean containInvalidChars(String input)
   {
      // Null counts as valid. The period is rejected too, so names such as "a.b" fail.
      boolean invalidChars = input != null &&
            (input.indexOf('\\') != -1  // backslash
                  || input.indexOf('/') != -1  // forward slash
                  || input.indexOf(':') != -1  // colon
                  || input.indexOf('*') != -1  // asterisk (star)
                  || input.indexOf('?') != -1 // question mark
                  || input.indexOf('\42') != -1 // double quote
                  || input.indexOf('<') != -1  // left angle bracket
                  || input.indexOf('>') != -1  // right angle bracket
                  || input.indexOf('|') != -1  // pipe (vertical bar)
                  || input.indexOf('.') >= 0  // period
                  );
      return invalidChars;
   }

   /**
    * Basic input parameter validator for wizards
    * 
    * @param param : Object - Value of the param that has to be validated 
    * @param paramName : String - Name of the param to be logged
    * @param paramNumber : int - The number of the invalid param to be passed with the message 
    * @param methodName : String - Entry method name for traces
    * 
    * @throws MissingParameterException
    * @throws InvalidParameterException
    */
   public static void checkMandatoryParam(Object param, String paramName,
         int paramNumber, String methodName)
         throws MissingParameterException, InvalidParameterException
   {
      // The empty-string test catches only String values. For other types, any non-null value is
      // accepted.
      if (param == null || param.equals(""))
      {
         if (TRACE)
         {
            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter "+paramName);
         }
         throw new MissingParameterException(paramNumber,  new TPCMessage("HWNDA0002E", new String[]{   
                  paramName}));
      }
      else
         if (param instanceof String)
         {
            if (containInvalidChars((String) param))
            {
               if (TRACE)
               {
                  traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Invalid parameter "+paramName+" = "+(String) param);
               }
               throw new InvalidParameterException(paramNumber, new TPCMessage("HWNDA0014E", new String[]{   
                     (String) param, paramName}));
            }
         }
   }
   
   public static void checkMandatoryParam(String[] param, String paramName,
         int paramNumber, String methodName) throws MissingParameterException
   {
      // An array is checked only for presence, not its elements. Null and empty entries are
      // accepted.
      if (param == null || param.length == 0)
      {
         if (TRACE)
         {
            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter "+paramName);
         }
         throw new MissingParameterException(paramNumber,  new TPCMessage("HWNDA0002E", new String[]{   
                  paramName}));
      }
   }

   public static String getUserID()
   {
      return getUserID(false);
   }
   
   public static String getUserID(boolean toLowerCase)
   {
      // The lookup order is TPC_USER, then USER, then the literal "TPCUser", so this never returns
      // null or an empty string.
      String user = (String) ServiceUtils.getUserProperties().get("TPC_USER"); //$NON-NLS-1$   
      if (user == null || user.length() < 1)
         user = (String) ServiceUtils.getUserProperties().get("USER"); //$NON-NLS-1$
      if (user == null || user.length() < 1)
         user = "TPCUser"; //$NON-NLS-1$

      // The user name is lowered only if the underlying OS is Windows.
      if (toLowerCase)
      {
         String os = System.getProperty("os.name"); //$NON-NLS-1$
         // Lowercasing applies only on Windows, so "Admin" stays "Admin" on other systems even
         // when toLowerCase is true.
         if (os != null && os.toLowerCase().contains("windows")) //$NON-NLS-1$
            user = user.toLowerCase();
      }

      return user;
   }
   
   public static void convertException(Exception e) throws TPCServerException
   {
      // Only the SRV0166E message is kept distinct. Every other exception becomes HWNDA0004E. This
      // method always throws.
      if(e.getMessage()!=null && e.getMessage().contains("SRV0166E"))  //$NON-NLS-1$
         throw new TPCServerException(new TPCMessage("SRV0166E", null), e);  //$NON-NLS-1$
      
      throw new TPCServerException(new TPCMessage("HWNDA0004E", null),e); //$NON-NLS-1$
   }
   
   /**
    * Get group elements given the group id and optionally the element type
    * 
    * @param groupAutoID : int - Database auto id for the group
    * @param elementsOfType : DBConstants.SRG_TYPE - The type of the elements
    *             or null if you want all elements in the group
    * @return  An array of SRGElement instances if elements are found with
    *             the specified criteria; an empty array if no elements are found matching the criteria
    * @throws TPCRemoteException
    *             TPCServerException
    */
   public static SRGElement[] getGroupElements(int groupAutoID,
         DBConstants.SRG_TYPE elementsOfType) throws TPCRemoteException,
         TPCServerException, MissingParameterException,
         InvalidParameterException
   {
      String methodName = "getGroupElements"; //$NON-NLS-1$
      if (TRACE) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      ArrayList<SRGElement> srgElements = new ArrayList<SRGElement>();
      DBConnection dbCon = null;
      try
      {
         dbCon = ServiceUtils.getConnectionOrException();
         
         TGroup2Res g2rAccessor = new TGroup2Res(dbCon.getConnection());
         ArrayList<Group2Res> children = null;
         if (elementsOfType != null)
         {
            children = g2rAccessor.findChildResourcesOfType(groupAutoID,
                  elementsOfType.getTypeId(), false, false);
         }
         else
            children = g2rAccessor.findChildResources(groupAutoID, false,
                  false);
         if (children != null)
         {
            for (Group2Res child : children)
            {
               SRGElement elem = new SRGElement();
               
               elem.elementType = child.g2resResourceType;
               elem.dbId = child.g2resResourceID;
               elem.elementName = child.groupName;
               elem.indicator = child.g2resIndicator;
               // This is the requested type, not the element's own type. It is null when all types
               // were requested.
               elem.elementGroupType = elementsOfType; 
               
               // Include only elements whose indicator is 1, 3 or 5.
               if(elem.indicator == 1 || elem.indicator == 3
                     || elem.indicator == 5)   
               {
                  srgElements.add(elem);
               }
            }
         }

      }
      catch (SQLException e)
      {
         if (TRACE)
         {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); //$NON-NLS-1$ 
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e); 
         }
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); //$NON-NLS-1$
      }
      catch (GeneralException e)
      {
         if (TRACE)
         {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); //$NON-NLS-1$ 
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e); 
         }
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); //$NON-NLS-1$
      }
      finally
      {
         // Close failures are ignored so they cannot mask the result or the original exception.
         try
         {
            if (dbCon != null)
               dbCon.close();
         }
         catch (SQLException ignore)
         {}
      }
      if (TRACE) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }

      // Returns an empty array, never null, when no rows match.
      return srgElements.toArray(new SRGElement[0]);
   }
   
   /**
    * Get all groups of the given type.
    */
   public static SRG[] getAllSRGByType(DBConstants.SRG_TYPE srgType) throws TPCServerException {
      final String methodName = "getAllSRGByType";
      if (TRACE) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      
      ArrayList<SRG> srgs = new ArrayList<SRG>();
      DBConnection dbCon = null;
      
      try {
         dbCon = ServiceUtils.getConnectionOrException();

         TGroup accessor = new TGroup(dbCon.getConnection());
         // Any failure here, including a parent lookup, aborts the whole call. No partial list is
         // returned.
         Group[] groups = accessor.selectByType((short) 179, -1, Integer.valueOf(srgType.getTypeId()));
         if (groups != null) {
            for (Group group : groups) {
               SRG srg = new SRG(group.grpGroupID);

               srg.name = group.getGrpName();            
               srg.type = DBConstants.SRG_TYPE.getType(group.grpFlags);
               srg.hierarchy = accessor.getImmediateParents(group.grpGroupID, srg.type);   
               srg.description = group.getGrpDescription();
               srg.udp1 = group.grpUserAttrib1;
               srg.udp2 = group.grpUserAttrib2;
               srg.udp3 = group.grpUserAttrib3;
               srg.propagatedStatus = group.grpPropagatedStatus == null ? -1
                     : group.grpPropagatedStatus.intValue();
               srg.groupLabel = group.grpLabel;
               srg.subLabel = group.grpSubLabel;
               srg.flag = group.grpFlags;
               // For example, a department with auto ID 42 gets "/Department/42". Types other than
               // these two get "/42".
               srg.uri = getNameSpace(srg.type)+"/"+srg.getAutoId();
               srgs.add(srg);
            }
         }

      } catch (Exception e) {
         if (TRACE) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
         }
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); 
      }
      finally {
         try {
            if (dbCon != null)
               dbCon.close();
         }
         catch (SQLException ignore)
         {}
      }
      if (TRACE) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return srgs.toArray(new SRG[0]);
   }
   
   // return name space for the URI
   public static String getNameSpace(DBConstants.SRG_TYPE type)
   {
      // Any type other than the two cases below gets an empty namespace.
      String namespace = "";

      switch (type)
      {
         case USER_DEFINED_GROUP:
            namespace = "/Application"; //$NON-NLS-1$
            break;
         case DEPARTMENT:
            namespace = "/Department"; //$NON-NLS-1$
            break;
         default:
            break;
      }
      return namespace;
   }
   
   /**
    * Generic method to update groups for both Application Groups and Department Groups
    * 
    * @param grp - Object of the type Group
    * @param groupType - type of the group
    * @return boolean - true if OK else false
    * @throws InvalidParameterException, TPCServerException
    */
   public static boolean updateGroup(com.ibm.tpc.groups.Group grp, DBConstants.SRG_TYPE groupType) throws TPCRemoteException,
         TPCServerException, MissingParameterException,
         InvalidParameterException
   {
      String methodName = "updateGroup"; //$NON-NLS-1$
      if (TRACE) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }

      boolean ret = false;
      DBConnection dbCon = null;

      try {
         dbCon = ServiceUtils.getConnectionOrException();

         int groupId = grp.getGroupId();
         String groupName = grp.getName();    
         String creator = grp.getCreator();
         // A missing creator falls back to the current user ID. The value is not written to the
         // group below.
         if(creator == null || creator.isEmpty())
            creator = GroupManagerUtil.getUserID();
         String groupDescription = grp.getDescription();
         String sUDP1 = grp.getUserProvidedAttribute1();
         String sUDP2 = grp.getUserProvidedAttribute2();
         String sUDP3 = grp.getUserProvidedAttribute3();
         String groupLabel = grp.getType();
         String subtypeLabel = grp.getSubType();
         short icon = grp.getIcon();

         TGroup gAccessor = new TGroup(dbCon.getConnection());

         Group originalGroup = gAccessor.selectByID(groupId);
         if(originalGroup == null)
            throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{new Integer(groupId).toString()}));
         // This rejects a null or empty name and the special characters before the sibling check
         // uses the name.
         checkMandatoryParam(groupName, "NAME", 1, methodName);
         
         // check if the name exists among the immediate parents
         if(!originalGroup.getName().equals(groupName)) {
            boolean nameExists = gAccessor.nameExistsInImmediateParent(groupName, groupId, groupType);
            // If the name exists but the group is neither an application nor a department group,
            // no error is raised and the update proceeds.
            if(nameExists)
            {
               if(TGroup.isApplicationGroup(originalGroup)) {
                  throw new InvalidParameterException(1, new TPCMessage("HWNDA0064E", null)); // name exists among the siblings of the application group
               }
               if(TGroup.isDepartmentGroup(originalGroup)) {
                  throw new InvalidParameterException(1, new TPCMessage("HWNDA0065E", null)); // name exists among the siblings of the department group
               }
            }
         }

         // The 60 and 255 length limits are checked after the lookup. Nothing is written until all
         // checks pass.
         GroupManagerUtil.checkParameterValidity(groupName, groupDescription, sUDP1, sUDP2, sUDP3, groupLabel, subtypeLabel);      

         originalGroup.setGrpName(groupName);
         originalGroup.setGrpDescription(groupDescription);
         originalGroup.grpUserAttrib1 = sUDP1;
         originalGroup.grpUserAttrib2 = sUDP2;
         originalGroup.grpUserAttrib3 = sUDP3;
         originalGroup.grpLabel = groupLabel;
         originalGroup.grpSubLabel = subtypeLabel;
         originalGroup.grpIcon = icon;

         gAccessor.updateGroup(originalGroup);

         // Commit happens only after updateGroup succeeds. Any exception before it skips the
         // commit, and ret stays false only if control returns normally.
         dbCon.commit(); 
         ret = true;

      } catch (SQLException e) {
         if (TRACE) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); //$NON-NLS-1$ 
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
         }
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); //$NON-NLS-1$
      }
      catch (GeneralException e) {
         if (TRACE) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
         }
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); 
      }
      finally {
         try {
            if (dbCon != null)
               dbCon.close();
         }
         catch (SQLException ignore)
         {}
      }
      if (TRACE) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return ret;
   }
   
   /**
    * Add/Remove a resource to the app groups.
    * 
    * @param - resourceID : resource ID of the resource.
    * 
    * @return - none
    */
   public static void addRemoveToApplicationGroups(String resourceID,
         short resourceMaskType) {
      addRemoveToApplicationGroups(resourceID, resourceMaskType, null);
   }

   /**
    * Add/Remove a resource to or from the app groups whose filters match it. Also updates the
    * group_to_resource mapping.
    * 
    * @param - resourceID : resource ID of the resource.
    *        resMaskFilterType : Type of mask (volume mask, share mask ..etc)
    *        attributes : attributes of the resource, or null to read them from the database
    * 
    * @return - none
    */
   public static void addRemoveToApplicationGroups(String resourceID,
         short resMaskFilterType, HashMap<String, String> attributes)
   {
      
      String methodName = "addRemoveToApplicationGroups"; //$NON-NLS-1$
      if (TRACE) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }


      short groupType = 179;
      short groupFlag = (short) DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId();
      NameList resource_data = new NameList();
      // Throws NumberFormatException before the try block if resourceID is not an integer, so that
      // case is not wrapped in a TPCServerException.
      resource_data.nlID = Integer.parseInt(resourceID);
      resource_data.nlInfo = resMaskFilterType;
      DBConnection dbCon = null;
      
      try {
         short resourceType = 0;
         // Maps the mask filter type to the stored resource type. For example, mask type 266 maps
         // to resource type 187's sibling 194. Any other mask type leaves 0, and the method
         // returns before opening a connection.
         switch(resMaskFilterType)
         {
            case 95:
               resourceType = 187;
               break;
            case 266:
               resourceType = 194;
               break;
            case 267:
               resourceType = 12;
               break;
         }
         
         if(resourceType == 0)
            return;
         
         dbCon = ServiceUtils.getConnectionOrException();        
         
         // get list of groups with filters
         TGroup2Mask grp2MaskAccessor = new TGroup2Mask(dbCon.getConnection());
         int parameters[] = {groupType, groupFlag, resourceType};
         NameList maskList = grp2MaskAccessor.retrieveMasks("select g2m.group_id, masktype, mask from t_group2mask g2m, t_group g " +  //$NON-NLS-1$
         		"where g2m.group_id = g.group_id and g.group_type = ? and g.flags=? and g2m.masktype = ? ", parameters);   //$NON-NLS-1$
         // A null mask list means no application group has a filter for this resource type, and
         // the method returns without touching existing mappings.
         if(maskList == null)
            return;
         
         // get attributes of the resource
         switch(resMaskFilterType)
         {
            case 95:
               if(attributes == null)
                  attributes = getComputerResourceAttributes(resourceID);
               break;
            case 266:
               if(attributes == null)
                  attributes = getVolumeResourceAttributes(resourceID);
               break;
            case 267:
               if(attributes == null)
                  attributes = getShareResourceAttributes(resourceID);
               break;
         }

         // Attributes can still be null if the lookup finds nothing. In that case nothing is added
         // or removed.
         if(attributes == null)
            return;
         
         TGroup2Res grp2ResMapper = new TGroup2Res(dbCon.getConnection());
         
         // Get the list of groups matching the filtering criteria
         NameList matchingGroups = getGroupsMatchingFilter(resourceType, maskList, attributes);
         ArrayList<Integer> matchingGroupsList = new ArrayList<Integer>(); // to validate the list contains a particular element
         // The IDs are copied into a list so membership can be tested. matchingGroups itself is
         // walked again further below.
         for(NameList matchingGroupsCopy = matchingGroups; matchingGroupsCopy!=null; matchingGroupsCopy=matchingGroupsCopy.nlNext)
         {
            matchingGroupsList.add(matchingGroupsCopy.nlID);
         }
         
         // Get the old list of groups already existing in the DB and remove the resource from those that no longer match
         ArrayList<Group2Res> oldGroups = grp2ResMapper.getGroupsByResIDTypeAndIndicator(Integer.parseInt(resourceID), resourceType, (short) 5);
         ArrayList<Integer> oldGroupsList = new ArrayList<Integer>();
         boolean refreshMQT = false;
         if(oldGroups != null) {
            
            for(Group2Res grp : oldGroups) {
               oldGroupsList.add(grp.g2resGroupID);
               // Removes the resource from a group it belonged to whose filter no longer matches.
               // Groups that still match are left alone, so they are not re-added below.
               if (!matchingGroupsList.contains(grp.g2resGroupID)) {
                  grp2ResMapper.addRemoveResources(grp.g2resGroupID, groupType, null, resource_data, false, -1); 
                  refreshMQT = true;
               }
               
            }
         }
         
         // Add resource to the matching group(s) ONLY if it wasn't already in that group
         while(matchingGroups != null) 
         {
            // Skips groups the resource already belongs to, so running this twice for an unchanged
            // resource writes nothing and requests no refresh.
            if(!oldGroupsList.contains(matchingGroups.nlID))
            {
               grp2ResMapper.addRemoveResources(matchingGroups.nlID, groupType, resource_data, null, false, -1);
               refreshMQT = true;
            }
            matchingGroups = matchingGroups.nlNext;  
         }
         
         // refresh MQT service since we have updated the map
         if(refreshMQT) {
            IMQTRefresherService mqtService = MQTRefresher.getInstance();
            mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
            mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);
         }
      }
      catch (Exception e)
      {
         // Every failure, including the SQL and parsing errors above, is rethrown as an unchecked
         // server exception. No trace is written and nothing is rolled back explicitly here.
         throw new TPCServerException(new TPCMessage(
               "HWNDA0004E", new String[] {}), //$NON-NLS-1$
               e);
      }
      finally
      {
         try
         {
            if (dbCon != null)
               dbCon.close();
         }
         catch (SQLException ignore)
         {}
      }
      if (TRACE) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
   }
   
   /**
    * Get a list of groups matching the filtering criteria
    * 
    * @param - maskType : Type of filter mask
    *        - maskList : list of filter masks from the database
    *        - attributes : attributes to filter by
    * 
    * @return - list of group IDs matching the criteria
    */
   public static NameList getGroupsMatchingFilter(short maskType, NameList maskList, HashMap<String, String> attributes)
   {
      String methodName = "getGroupsMatchingFilter"; //$NON-NLS-1$
      if (TRACE) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      
      NameList matchingList = null;
      
      try
      {
         // Convert attributes to a GroupResourcesFilter object to compare with other GroupResourcesFilter objects
         String attributesAsMask = "";
         Iterator<Map.Entry<String,String>> it = attributes.entrySet().iterator();
         while (it.hasNext()) {
             Map.Entry<String, String> attribute = it.next();
             // Keys and values are concatenated with no separator, in the map's iteration order,
             // into one string that is then decoded like a stored group filter mask.
             attributesAsMask += attribute.getKey()+attribute.getValue();
             // Each entry is removed as it is read, so the caller's attributes map is left empty
             // when this returns.
             it.remove();
         }
         GroupResourcesFilter attributesAsGrpResFilter = new GroupResourcesFilter( maskType, attributesAsMask);
         attributesAsGrpResFilter.decodeMask();
         
         NameList element = null;  // intermediate place holder for the element of type NameList
         // Iterate over the list of group_ids and their filters and Compare the filters with the attributes of the resource
         while(maskList != null) {
            GroupResourcesFilter filter = new GroupResourcesFilter(maskList.nlID, maskType, maskList.nlName);
            filter.decodeMask();
            if(matchFilters(filter, attributesAsGrpResFilter)) {
               element = new NameList();
               element.nlID = maskList.nlID;
               element.nlName = maskList.nlName;
               // New matches are pushed on the front, so the returned list is in reverse order of
               // maskList. A null return means no filter matched.
               element.nlNext = matchingList;
               matchingList = element;
            }
            maskList = maskList.nlNext;
         }
      }
      catch (Exception e)
      {
         if (TRACE) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); 
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e); 
         }
         // Any failure, including a null attributes map or a decode error, is reported as the same
         // server exception.
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);  //$NON-NLS-1$
      }
      finally {
         
         if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         }
      }
      return matchingList;
   }

    /**
     * Determines whether a given resources attributes match the conditions
     * in a filter.
     * 
     * In order for a resource to match all the conditions of the
     * filter, each condition of the filter must match the given attributes.
     * 
     * Note that this method only considers the conditions closely
     * associated with the filter - it does not expand those conditions
     * to include Department Group membership, whether it be static or via
     * masks, of the resource attributes specified in the filter.
     *
     * @param filter the filter to determine whether the given resource attributes match.
     * @param attributesAsGrpResFilter a representation of the resources attributes that may match a filter.
     * @return true, if the filter matches all the conditions of the attributes; false, otherwise.
     */
    public static boolean matchFilters(GroupResourcesFilter filter, GroupResourcesFilter attributesAsGrpResFilter) {
        final String methodName = "matchFilters"; //$NON-NLS-1$

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        boolean result = false;
        Map<GroupResourcesFilter.GroupResFilterConditionType, String> resourceAttributes = attributesAsGrpResFilter.getMaskConditions();
        // Counters are shorts, so they assume a filter has far fewer than 32768 conditions.
        short entryCount = 0;
        short matchCount = 0;

        // Iterate through each condition in the filter.
        // Count the number of conditions that match the resource's attributes.
        for (Map.Entry<GroupResourcesFilter.GroupResFilterConditionType, String> entry : filter.getMaskConditions().entrySet()) {
            entryCount++;
            GroupResourcesFilter.GroupResFilterConditionType conditionType = entry.getKey();
            if (resourceAttributes.containsKey(conditionType)) {
                String attributeValue = resourceAttributes.get(conditionType);
                String maskValue = entry.getValue();
                // A resource attribute may hold several comma separated values. The condition
                // holds if any one of them matches. Tokens are not trimmed here, while mask tokens
                // are trimmed in match(), so a leading space stays part of the attribute token.
                String[] attributeValueTokens = attributeValue.split(","); //$NON-NLS-1$
                boolean tokenMatch = false;

                // The filters condition is true for the given resource's attribute
                // if any token matches the mask requirement.
                for (String token : attributeValueTokens) {
                    if (match(token, maskValue)) {
                        tokenMatch = true;
                    }
                }
                if (tokenMatch) {
                    matchCount++;
                }
            }
        }

        // If the number of conditions matched equals the number of conditions on the filter,
        // then the resource matches all conditions of the filter.
        if (entryCount > 0 && entryCount == matchCount) {
            result = true;
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return result;
    }

    /**
     * For a given resource's attribute value, resource, and a mask's value, maskValue,
     * returns true if resource's attribute value matches at least
     * one of the comma separated values in the mask's value;
     * returns false, otherwise.
     * 
     * The maskValue value supports the use of the '*' and '?' wildcard
     * characters for matching.
     *
     * @param resource the resource attribute value to determine whether there is a match.
     * @param maskValue the mask value.
     * @return true, if the resource's attribute value matches at least
     *  one of the comma separated values in the mask's value; false, otherwise.
     */
    private static boolean match(String resource, String maskValue) {
        final String methodName = "match"; //$NON-NLS-1$

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "resource=" + resource + ", maskValue=" + maskValue); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        boolean matchFound = false;
        // Wildcards are '*' for any run of characters and '?' for a single character. The third
        // argument is passed as true to every Like built here.
        Like like = new Like('*', '?', true);
        // The mask may list several alternatives separated by commas. Each one is trimmed before
        // matching, and the first hit stops the loop.
        String[] maskTokens = maskValue.split(","); //$NON-NLS-1$

        for (String maskToken : maskTokens) {
            if (like.isLike(resource, maskToken.trim())) {
                matchFound = true;
                break;
            }
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return matchFound;
    }

    /**
     * Adds a list of elements to a Group.
     *
     * @param srgID The Group id.
     * @param elements The list of elements.
     * @param srgType The type of the Group, from DBConstants.SRG_TYPE.
     * @param invokedFromCLI Flag indicating whether the operation was requested from the command line.
     * @return true if the operation was successful.
     *
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     */
    public static boolean addElementToGroup(int srgID, SRGElement[] elements, DBConstants.SRG_TYPE srgType,
                                            ArrayList<SRGElement> results, boolean invokedFromCLI)

    throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // Delegates with includeElementsInResult false, duplicate messages shown, and an MQT
        // refresh requested.
        return addElementToGroup(srgID, elements, srgType, results, false, invokedFromCLI, false, true);
    }

    /**
     * Adds a list of elements to a Group.
     *
     * @param srgID The Group id.
     * @param elements The list of elements.
     * @param srgType The type of the Group, from DBConstants.SRG_TYPE.
     * @return true if the operation was successful.
     *
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     */
    public static boolean addElementToGroup(int srgID, SRGElement[] elements, DBConstants.SRG_TYPE srgType,
                                            ArrayList<SRGElement> results)
    throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // Same as above, with invokedFromCLI false.
        return addElementToGroup(srgID, elements, srgType, results, false, false, false, true);
    }

    /**
     * Adds a list of elements to a Group.  If results is not null, then it
     * is populated with a list of the newly added elements.
     *
     * @param srgID The Group id.
     * @param elements The list of elements.
     * @param srgType The type of the Group, from DBConstants.SRG_TYPE.
     * @param results an optional list into which the list of newly added elements is copied.
     * @param includeElementsInResult flag indicating whether the names of added group elements are replaced by the group's name.
     * @param invokedFromCLI flag indicating whether the operation was requested from the command line.
     * @param suppressDulicateMsg flag indicating whether to suppress messages on duplicate group members.
     * @param requestMQTRefresh flag indicating whether an MQT refresh is requested after the elements were added.
     * @return true if the operation was successful.
     *
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     */
    public static boolean addElementToGroup(int srgID, SRGElement[] elements, DBConstants.SRG_TYPE srgType,
                                            ArrayList<SRGElement> results, boolean includeElementsInResult, boolean invokedFromCLI, boolean suppressDulicateMsg,
                                            boolean requestMQTRefresh)

    throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        final String methodName = "addElementToGroup"; //$NON-NLS-1$

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, String.valueOf(srgID) + ", elements, " + srgType + ", results, " + includeElementsInResult + ", " + invokedFromCLI + ", " + suppressDulicateMsg);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        }

        boolean ret = false;
        boolean isAppGroup = false;
        boolean isDeptGroup = false;
        DBConnection dbCon = null;
        int checkLevelsMode = -1;        //See TGroup2Res.addRemoveResources(...)

        try {
            dbCon = ServiceUtils.getConnectionOrException();
            TGroup gAccessor = new TGroup(dbCon.getConnection());
            TGroup2Res g2rAccessor = new TGroup2Res(dbCon.getConnection());

            Group group = gAccessor.selectByID(srgID); // Throws a SQLException...
            // The group must exist, have a nonzero id, and its flags must equal the requested
            // type. Otherwise the id is reported as invalid. For CLI callers it is shown in
            // namespace/id form.
            if (group == null || group.grpGroupID == 0 || group.grpFlags != srgType.getTypeId()) {
                String invalidParam = new Integer(srgID).toString();
                if (invokedFromCLI) {
                    invalidParam = getNameSpace(srgType) + "/" + srgID;
                }
                throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[] { invalidParam }));  //$NON-NLS-1$
            }

            String groupName = group.getName();
            if (invokedFromCLI) {
                groupName = getNameSpace(srgType) + "/" + srgID;
            }
            isAppGroup = TGroup.isApplicationGroup(group);
            isDeptGroup = TGroup.isDepartmentGroup(group);

            //For department groups, or application groups receiving groups, compare only
            //against current members of the type of the first element and choose the
            //level check mode.
            DBConstants.SRG_TYPE elementsOfType = null;
            // Only department groups, or application groups whose first element is itself a group
            // (type 179), compare against existing members of one type. That type is taken from
            // elements[0], so the batch is assumed to be all of one group type. If elements is
            // empty, elementsOfType stays null and checkLevelsMode stays -1.
            if (elements.length > 0 && (isDeptGroup || (isAppGroup && elements[0].elementType == 179))) {
                elementsOfType = elements[0].elementGroupType;
                checkLevelsMode = 0;
                // A department group receiving anything other than department groups goes back to
                // mode -1, the same value used when no level check applies.
                if (isDeptGroup && (elementsOfType != DBConstants.SRG_TYPE.DEPARTMENT)) {
                    checkLevelsMode = -1;
                }
            }
            SRGElement[] currentElements = getGroupElements(srgID, elementsOfType);

            HashMap<String, SRGElement> hmUniqueCache = new HashMap<String, SRGElement>(); //key: "elementType,dbId"
            StringBuffer duplicateElements = new StringBuffer();
            StringBuffer nonUniqueMemberNames = new StringBuffer();
            for (SRGElement element : elements) {
                boolean isMaskedElementType = true;
                boolean duplicate = false, nonUniqueMemberName = false;

                //Mask element types are mapped to their resource types while being checked
                switch (element.elementType) {
                    case 95:
                        element.elementType = (short) DBConstants.AppGroupResourceType.SERVER.getTypeId();
                        break;

                    case 266:
                        element.elementType = (short) DBConstants.AppGroupResourceType.STORAGE_VOLUME.getTypeId();
                        break;

                    case 267:
                        element.elementType = (short) DBConstants.AppGroupResourceType.EXPORT.getTypeId();
                        break;

                    default:
                        isMaskedElementType = false;
                } //end of switch (element.elementType)

                if (isDeptGroup && !DBConstants.GroupResourceType.isSupportedElement(element.elementGroupType.getTypeId())) {
                    throw new InvalidParameterException(2, new TPCMessage("HWNDA0025E", new String[] { Integer.toString(element.elementGroupType.getTypeId()) })); //$NON-NLS-1$
                }

                if (isAppGroup && !DBConstants.AppGroupResourceType.isSupportedElement(element.elementType)) {
                    throw new InvalidParameterException(2, new TPCMessage("HWNDA0025E", new String[] { Integer.toString(element.elementType) })); //$NON-NLS-1$
                }

                // A dbId of -1 means the id is not yet known. It is resolved from the external
                // key: by URI for department groups, otherwise by entity lookup. The resolved id
                // is written back into the caller's element.
                if (element.dbId == -1) {
                    if (isDeptGroup) {
                        element.dbId = TGroup.createIDFromURI(element.elementKey, element.elementGroupType, dbCon.getConnection());
                    } else {
                        element.dbId = getAutoIdForEntityExternalKey(dbCon, element.elementType, element.elementKey);
                    }
                }

                //Set Name
                if (element.elementName == null || element.elementName.length() < 1) {
                    element.elementName = getResourceName(dbCon, element.elementType, String.valueOf(element.dbId));
                }

                String elementName = element.elementName;
                if (element.elementType == 179) {
                    Group groupElement = gAccessor.selectByID(element.dbId); // Throws a SQLException...

                    if (invokedFromCLI) {
                        elementName = getNameSpace(element.elementGroupType) + "/" + element.dbId;
                    }

                    if (groupElement == null || groupElement.grpGroupID == 0) {
                        throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[] { elementName })); //$NON-NLS-1$ 
                    }

                    // When requested, a group member's reported name is replaced with the name of
                    // the target group, not the member's own name.
                    if (includeElementsInResult) {
                        element.elementName = group.getName();
                    }

                    if (isDeptGroup) {
                        if (!DBConstants.GroupResourceType.isSupportedElement(groupElement.grpFlags)) {
                            //Accept supported group types only.
                            throw new InvalidParameterException(2, new TPCMessage("HWNDA0062E", new String[] { elementName })); //$NON-NLS-1$
                        } else if (elementsOfType.getTypeId() != groupElement.grpFlags && invokedFromCLI) {
                            String type = "unknown"; //$NON-NLS-1$
                            switch (elementsOfType) {
                                case USER_DEFINED_GROUP:
                                    type = "appgroup"; //$NON-NLS-1$
                                    break;
                                case DEPARTMENT:
                                    type = "deptgroup"; //$NON-NLS-1$
                                    break;
                            }

                            throw new InvalidParameterException(2, new TPCMessage("HWNDA0057E", new String[] { elementName, type })); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }

                    if (isAppGroup && !TGroup.isApplicationGroup(groupElement)) {
                        //Accept application groups only.
                        throw new InvalidParameterException(2, new TPCMessage("HWNDA0026E", new String[] { elementName })); //$NON-NLS-1$
                    }

                    // A group cannot contain itself, either directly or through a chain of member
                    // groups. Both cases raise the same message.
                    if (srgID == element.dbId) {
                        throw new InvalidParameterException(2, new TPCMessage("HWNDA0012E", new String[] { elementName, groupName })); //$NON-NLS-1$
                    }

                    if (ProcessSRG.check4CircularRelationship(dbCon.getConnection(), new Integer(srgID), new Integer(element.dbId))) {
                        throw new InvalidParameterException(2, new TPCMessage("HWNDA0012E", new String[] { elementName, groupName })); //$NON-NLS-1$
                    }
                } //if (element.elementType == 179)

                //Ignore duplicate elements, but note and report them
                for (SRGElement currElement : currentElements) {
                    if (currElement.dbId == element.dbId && currElement.elementType == element.elementType) {
                        duplicate = true;
                    }
                    //Another member group of the same type has the same name but a different id
                    if (element.elementType == 179 && currElement.elementName.equals(element.elementName) && currElement.elementType == element.elementType && currElement.elementGroupType == element.elementGroupType && currElement.dbId != element.dbId) {
                        nonUniqueMemberName = true;
                    }

                    if (duplicate || nonUniqueMemberName) {
                        break;
                    }
                }

                if (!duplicate && !nonUniqueMemberName) {
                    // The key "elementType,dbId" collapses repeats within the same request, so the
                    // last occurrence wins. The key is built while a mask element still carries
                    // its resource type. Example: a mask of type 95 with id 7 is keyed by the
                    // SERVER type id and 7.
                    hmUniqueCache.put(element.elementType + "," + element.dbId, element); //$NON-NLS-1$

                    // This restores the original mask type on the cached element, so the type
                    // stored in the database and returned in results is the mask type.
                    if (isMaskedElementType) {
                        DBConstants.AppGroupResourceType resourcesType = DBConstants.AppGroupResourceType.getType(element.elementType);
                        switch (resourcesType) {
                            case SERVER:
                                element.elementType = 95;
                                break;
                            case STORAGE_VOLUME:
                                element.elementType = 266;
                                break;
                            case EXPORT:
                                element.elementType = 267;
                                break;
                        } //end of switch (resourcesType)
                    }
                } else {
                    if (duplicate && !suppressDulicateMsg) {
                        if (invokedFromCLI && element.elementType == 179) {
                            duplicateElements.append(getNameSpace(element.elementGroupType) + "/" + element.dbId);
                        } else {
                            duplicateElements.append(element.elementName);
                        }
                        duplicateElements.append(", "); //$NON-NLS-1$
                    }
                    if (nonUniqueMemberName) {
                        if (invokedFromCLI && element.elementType == 179) {
                            nonUniqueMemberNames.append(getNameSpace(element.elementGroupType) + "/" + element.dbId);
                        } else {
                            nonUniqueMemberNames.append(element.elementName);
                        }
                        nonUniqueMemberNames.append(", "); //$NON-NLS-1$
                    }
                }
            } //end of for (SRGElement element : elements)

            SRGElement[] uniqueElements = hmUniqueCache.values().toArray(new SRGElement[0]);
            if (uniqueElements.length > 0) {
                NameList addList = null;
                NameList currElem = null;
                for (SRGElement element : uniqueElements) {
                    // This builds a singly linked NameList in map iteration order. The order is
                    // not the input order.
                    NameList tmp = new NameList();
                    tmp.nlID = element.dbId;
                    tmp.nlInfo = element.elementType;
                    if (addList == null) {
                        //first element
                        addList = tmp;
                        currElem = tmp;
                    } else {
                        //not first element
                        currElem.nlNext = tmp;
                        currElem = tmp;
                    }
                }
                g2rAccessor.addRemoveResources(srgID, (short) 179, addList, null, false, checkLevelsMode);

                // The commit happens before the duplicate and name-clash exceptions below. Unique
                // elements therefore stay added even when the call ends by throwing.
                dbCon.commit();

                PropagateStatus propagateStatus = PropagateStatus.shareInstance();
                // Status propagation is requested and, when asked, an MQT refresh runs. Both
                // happen only when something was actually added.
                propagateStatus.addPropagatedStatusRequest(-1, -1);

                if (requestMQTRefresh) {
                    IMQTRefresherService mqtService = MQTRefresher.getInstance();
                    mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
                    mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);
                }

                if (results != null) {
                    for (SRGElement uniqueElement : uniqueElements) {
                        results.add(uniqueElement);
                    }
                }
            }

            // Name clashes are reported before duplicates. If both happen, only the clash message
            // is thrown.
            if (nonUniqueMemberNames.length() > 0) {
                // This trims the trailing ", " that follows the last name. The buffer is non-empty
                // here, so it holds at least those two characters.
                nonUniqueMemberNames.setLength(nonUniqueMemberNames.length() - 2);  //drop last separator(comma and space)
                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "The following groups have same names as existing members of the " + groupName + " Group:" + nonUniqueMemberNames.toString() + "."); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                }
                throw new TPCServerException(new TPCMessage("HWNDA0058W", new String[] { groupName, nonUniqueMemberNames.toString() })); //$NON-NLS-1$ 
            }

            if (duplicateElements.length() > 0) {
                duplicateElements.setLength(duplicateElements.length() - 2);  //drop last separator(comma and space)
                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "The following elements are already members of the " + groupName + " Group:" + duplicateElements.toString() + "."); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                }
                // Duplicates are reported by throwing, even though the others were added. In that
                // case the method never returns true, and results already holds the added
                // elements.
                throw new TPCServerException(new TPCMessage("HWNDA0010I", new String[] { groupName, duplicateElements.toString() })); //$NON-NLS-1$ 
            }

            ret = true;
        } catch (SQLException e) {
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); //$NON-NLS-1$
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); //$NON-NLS-1$
        } catch (GeneralException e) {
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); //$NON-NLS-1$
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            // GeneralException is handed to convertException. If that returns without throwing,
            // ret is still false.
            convertException(e);
        } finally {
            // The connection is always closed, even after a throw. A failure while closing is
            // ignored so that it does not hide the original outcome.
            try {
                if (dbCon != null) {
                    dbCon.close();
                }
            } catch (SQLException ignore) {
                // Ignore
            }
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
            }
        }
        return ret;
    }
//end of addElementToGroup(...)

    /**
     * Removes a list of elements from a Group.
     *
     * @param srgID The Group id.
     * @param elements The list of group elements.
     * @param srgType The type of the Group, from DBConstants.SRG_TYPE.
     * @param results an optional list into which the list of removed elements is copied.
     * @return true if the operation was successful.
     *
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     */
    public static boolean removeElementFromGroup(int srgID, SRGElement[] elements, DBConstants.SRG_TYPE srgType,
                                                 ArrayList<SRGElement> results, boolean invokedFromCLI)
    throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // Delegates with the fifth argument false and the last argument true, passing
        // invokedFromCLI through.
        return removeElementFromGroup(srgID, elements, srgType, results, false, invokedFromCLI, true);
    }

    /**
     * Removes a list of elements from a Group.
     *
     * @param srgID The Group id.
     * @param elements The list of elements.
     * @param srgType The type of the Group, from DBConstants.SRG_TYPE.
     * @param results an optional list into which the list of removed elements is copied.
     * @return true if the operation was successful.
     *
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     */
    public static boolean removeElementFromGroup(int srgID, SRGElement[] elements, DBConstants.SRG_TYPE srgType,
                                                 ArrayList<SRGElement> results)
    throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // Same as above, with invokedFromCLI false.
        return removeElementFromGroup(srgID, elements, srgType, results, false, false, true);
    }

	/**
	 * Remove an array of elements (of all types) from the specified Group.
	 * 
	 * @param srgID - dbId for RG element, identifies the resource group
	 * @param elements - RG elements to be removed
	 * @param srgType - the type of the resource group identified by srgID
	 * @param results - list of SRGElements for which remove from group operation completed successfully
	 * @param includeElementsInResult - only for group based ELTs, indicates if the results should include elements
	 *           separately or one SRGElement with the group name
	 * @param invokedFromCLI - if this is set, group names in messages are given as namespace/ID
	 * @param requestMQTRefresh - if this is set, the group MQTs are refreshed after the removal
	 * @return true if the operation was successfully, false otherwise
	 * @throws TPCRemoteException if a remote error occurred
	 * @throws TPCServerException if the operation fails
	 * @throws MissingParameterException if the element value(s) is missing
	 * @throws InvalidParameterException if the element value(s) is invalid
	 */
	public static boolean removeElementFromGroup(int srgID, SRGElement[] elements, SRG_TYPE srgType, ArrayList<SRGElement> results, boolean includeElementsInResult, boolean invokedFromCLI, boolean requestMQTRefresh)
	throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {

		// Trace entry
		String methodName = "removeElementFromGroup";
		if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, String.valueOf(srgID) + ", elements, " + srgType + ", results, " + includeElementsInResult + ", " + invokedFromCLI);

		// Define return types
		boolean ret = false;

		DBConnection dbCon=null;
		// Check SRG Type
		boolean isAppGroup = false;
		boolean isDeptGroup = false;

		try {
			// Connect to database
			dbCon = ServiceUtils.getConnectionOrException();

			// Get DB accessor
			TGroup gAccessor = new TGroup(dbCon.getConnection());
			TGroup2Res g2rAccessor = new TGroup2Res(dbCon.getConnection());

			// Read group
			Group group = gAccessor.selectByID(srgID);
			// The group must exist and its flags must equal the requested SRG type. Otherwise
			// HWNDA0017E is raised with the ID, or with "namespace/ID" when called from the CLI.
			if (group == null || group.grpGroupID == 0 || group.grpFlags!=srgType.getTypeId()) {
				String invalidParam = new Integer(srgID).toString();
				if (invokedFromCLI) {
					invalidParam = getNameSpace(srgType) + "/" + srgID;
				}
				throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{invalidParam}));
			}

			isAppGroup = (TGroup.isApplicationGroup(group));
			isDeptGroup = (TGroup.isDepartmentGroup(group));

			SRG_TYPE elementsOfType = null;
			// RG Continer RG children removal
			if(elements.length>0&&(isDeptGroup||(isAppGroup&&elements[0].elementType==179))){
				elementsOfType=elements[0].elementGroupType;
			}
			SRGElement[] currentElements = getGroupElements(srgID, elementsOfType);
	
			// Check if specified elements are in group
			String groupName = group.getName();
			if (invokedFromCLI)
				groupName = getNameSpace(srgType) + "/" + srgID;

			HashMap<String,SRGElement> hmUniqueCache = new HashMap<String,SRGElement>();

			StringBuffer notFoundElements = new StringBuffer();
			for (SRGElement element : elements) {
				// Set Database ID
				if (element.dbId == -1) {
					if (isDeptGroup) {
						element.dbId = TGroup.createIDFromURI(element.elementKey, element.elementGroupType, dbCon.getConnection());
					} else {
						element.dbId = getAutoIdForEntityExternalKey(dbCon, element.elementType, element.elementKey);
					}
				}

				// Set ELT name if not specified
				if (element.elementName==null || element.elementName.length() < 1)
					element.elementName = getResourceName(dbCon, element.elementType, String.valueOf(element.dbId));
				
				// For group elements, check that the group exists
				if (element.elementType == 179) {
					Group srgElement = gAccessor.selectByID(element.dbId);
					if (srgElement == null || srgElement.grpGroupID == 0) {
						String invalidParam = element.elementName;
						if (invokedFromCLI) {
							invalidParam = getNameSpace(element.elementGroupType) + "/" + element.dbId;
						}
						throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{invalidParam}));
					}

					// Report the name of the group the element is removed from
					if (includeElementsInResult)
						element.elementName = group.getName();
				}

				boolean found = false;
				// Check if the element is in group
				for (SRGElement currElement: currentElements) {
					if (currElement.dbId == element.dbId
						&& currElement.elementType == element.elementType) {
						found = true;
						// Copy indicator value from current elements
						element.indicator = currElement.indicator;	
						break;
					}
				}
				// Keep track of elements that are not part of group
				if (!found) {
					if (invokedFromCLI && element.elementType == 179)
						notFoundElements.append(getNameSpace(element.elementGroupType)+"/"+element.dbId).append(", ");
					else
						notFoundElements.append(element.elementKey).append(", ");
				}
				// Key the element by type and ID so that duplicates are removed only once
				else{
					// The key "type,dbId" makes duplicates collapse, so each member is removed
					// once, and the last duplicate wins. For example, type 179 with ID 42 gives
					// the key "179,42".
					hmUniqueCache.put(element.elementType+","+element.dbId,element);
				}
			}

			SRGElement [] uniqueElements = hmUniqueCache.values().toArray(new SRGElement[0]);
			// Proceed with removal if there are elements to be removed
			if (uniqueElements.length > 0) {
				// Validate moving child elements up one level
				if(elementsOfType!= null){
					// Convert to Group2Res to use utility functions 
					List<Group2Res> removedChildList = new ArrayList<Group2Res>();
					for(SRGElement element : uniqueElements){
						Group2Res g2rList = new Group2Res();
						g2rList.groupName = element.elementName;
						g2rList.g2resResourceID = element.dbId;
						g2rList.g2resResourceType = 179;
						g2rList.g2resGroupResourceType = (short) element.elementGroupType.getTypeId();
						removedChildList.add(g2rList);
					}
					HashMap<Integer,Object[]> nameConflictElements = checkMoveChildrenUpOneLevel(gAccessor, g2rAccessor, group,
							new ArrayList<Group2Res>(), removedChildList);
					if(!nameConflictElements.isEmpty()){
						// One of the child groups can not be moved up one level, throw error message
						StringBuffer sb = new StringBuffer();
						for(int grpID : nameConflictElements.keySet()){
							if (invokedFromCLI) {
								sb.append(getNameSpace((SRG_TYPE)nameConflictElements.get(grpID)[0])+"/");
							}
							sb.append(grpID+", ");
						}
						// Each entry ends with ", ", so the last two characters are dropped. For
						// example, "12, 15, " becomes "12, 15". The map is non-empty here, so the
						// buffer is never shorter than two characters.
						String msgParm = sb.toString().substring(0, sb.length()-2);
						throw new TPCServerException(new TPCMessage("HWNDA0063W", new String[] {msgParm}));
					}
				}
				// Build the chain of elements to remove
				NameList removeList = null;
				NameList currElem = null;
				for (SRGElement element : uniqueElements) {
					NameList tmp = new NameList();
					tmp.nlID = element.dbId;
					// For indicator 5, the element type is remapped through AppGroupResourceType
					// before it is written to the removal chain. SERVER maps to 95, STORAGE_VOLUME
					// to 266 and EXPORT to 267. Any other type keeps its value, and
					// element.elementType itself is changed, so the changed value also shows up in
					// results.
					if (element.indicator == 5) {
						AppGroupResourceType resourcesType = AppGroupResourceType.getType(element.elementType);
						switch (resourcesType) {
						case SERVER:
							element.elementType = 95;
							break;
						case STORAGE_VOLUME:
							element.elementType = 266;
							break;
						case EXPORT:
							element.elementType = 267;
							break;
						}
					}
					tmp.nlInfo = element.elementType;
					if (removeList == null){
						removeList = tmp;
						currElem = tmp;
					}
					else {
						currElem.nlNext = tmp;
						currElem = tmp;
					}
				}
				
				//call Group2res function to remove element from chain
				// removeList contains all the elements which have to be removed from Group2Res
				g2rAccessor.addRemoveResources(srgID, (short) 179, null, removeList, false,-1);

				// Commit
				dbCon.commit();

				// Status propagation is requested only after the commit, so it sees the new
				// membership.
				PropagateStatus propagateStatus = PropagateStatus.shareInstance();		
				propagateStatus.addPropagatedStatusRequest(-1, -1);

				// Refresh the MQTs
				if (requestMQTRefresh) {
					IMQTRefresherService mqtService = MQTRefresher.getInstance();
					mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
					mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);
				}

				// Add to list of removed elements for output
				if (results != null) {
					for (SRGElement uniqueElement : uniqueElements ) {
						results.add(uniqueElement);
					}
				}
			}
			// If there are elements that are not part of the group throw an exception
			if (notFoundElements.length() > 0) {
				notFoundElements.setLength(notFoundElements.length()-2);
				if(TRACE) {
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "The following elements are not members of the " + groupName + " Group:" + notFoundElements.toString() + ".");
				}
				throw new TPCServerException(new TPCMessage("HWNDA0011I", new String[]{groupName, notFoundElements.toString()}));
			}
			
			// Set return value
			ret = true;
		}
		catch (SQLException e) {
			if(TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E",null), e);
		}
		catch (GeneralException e) {
			if(TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			// GeneralException is handed to convertException. If that does not throw, the method
			// returns false.
			convertException(e);
		}
		finally {
			try{
				if (dbCon!=null) dbCon.close();
			} catch (SQLException ignore) {}
			if(TRACE)traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
		}
		return ret;
	}

	/**
	 * Ensure the child elements do not have duplicate names at top level or immediate parent level
	 * when moving up one level.
	 * Parents are already obtained and passed in, not recalculated within this function.
	 *
	 * @param gAccessor Group Database access instance
	 * @param g2rAccessor Group2Res Database access instance
	 * @param group The group that has been selected for removal
	 * @param groupParentList parents to check names against - list of Group2Res objects
	 * @param groupChildList children to check names for - list of Group2Res objects with fields
	 *                   groupName (of the child), g2resResourceID and g2resGroupResourceType
	 * @return HashMap, <Integer> containing resources ID for all conflict and object array with resource type & name.
	 *
	 */
	private static HashMap<Integer, Object[]> checkMoveChildrenUpOneLevel(TGroup gAccessor, TGroup2Res g2rAccessor,
			Group group, List<Group2Res> groupParentList, List<Group2Res> groupChildList) throws GeneralException {

		// Trace entry
		final String methodName = "checkMoveChildrenUpOneLevel"; 
		if(TRACE)TraceLogger.entry(className, methodName, "gAccessor + g2rAccessor + group + groupParentList + groupChildList");

		// Define return type
		HashMap<Integer, Object[]> nameConflictElements = new HashMap<Integer, Object[]>();
		try {
			// Find name conflicts if immediate parents are known
			for (Group2Res parentGroup2Res : groupParentList) {
				// Every child is checked against every parent. A conflict is keyed by the child's
				// resource ID, so a child that clashes in several parents appears only once.
				for (Group2Res childGroup2Res : groupChildList) {
					boolean nameExists = gAccessor.nameExistsInGroup(childGroup2Res.groupName,
							childGroup2Res.g2resResourceID,
							SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType),
							parentGroup2Res.g2resGroupID);
					if (nameExists) {
						// Add in the type and names
						Object[] typeAndName = {SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType), childGroup2Res.groupName};
						nameConflictElements.put(childGroup2Res.g2resResourceID, typeAndName);
					}
				}
			}
			// Find name conflicts if moving to top level
			if (groupParentList.isEmpty()) {
				for (Group2Res childGroup2Res : groupChildList) {
					List<Group2Res> immediateParentListOfChild =
						g2rAccessor.getImmediateParentGroupsOfType(childGroup2Res.g2resResourceID,
								SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType));  // check parents of the child of matching rg type only
					// Move only if its immediate parent is the group being removed
					if (immediateParentListOfChild.size()==1
							&& immediateParentListOfChild.get(0).g2resGroupID==group.grpGroupID
							&& immediateParentListOfChild.get(0).g2resGroupResourceType==group.grpFlags) {
						// Check for a name conflict at top level
						boolean nameExists = gAccessor.nameExistsAtTopLevel(childGroup2Res.groupName,
								childGroup2Res.g2resResourceID,
								SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType));
						if (nameExists) {
							// Add in the type and name
							Object[] typeAndName = {SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType), childGroup2Res.groupName};
							nameConflictElements.put(childGroup2Res.g2resResourceID, typeAndName);
						}
					}
				}
			}
		}
		catch (Exception e) {
			if(TRACE)TraceLogger.exception(className, methodName, e);
		}
		finally {
			if(TRACE)TraceLogger.exit(className, methodName);
		}
		return nameConflictElements;
	}

	/**
	 * This method calls the {@link #deleteGroup(int, SRG_TYPE, boolean, boolean, DBConnection)} method for
	 * each input group ID and captures its result. Each TPCResult is set with the result code of the
	 * single group deletion. A database error aborts the whole operation.
	 *
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	public static TPCResult[] deleteGroups(List<Integer> groupIds, SRG_TYPE srgType, boolean deleteChildren)
	throws TPCRemoteException, TPCServerException {

		// Trace entry
		final String methodName = "deleteGroups";
		if(TRACE)traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// There is one result per input ID in the same order. An entry stays null only if a
		// database error aborts the loop before reaching it.
		TPCResult[] results = new TPCResult[groupIds.size()];
		try {
			TPCResult tpcResult;
			// Delete groups by each entry in the group ID list
			for (int i = 0; i < groupIds.size(); i++) {
				Integer groupId = groupIds.get(i);

				try {
					// Delete group
					deleteGroup(groupId, srgType, deleteChildren, false, null);
					tpcResult = new TPCResult(0);
					results[i] = tpcResult;

				} catch (TPCServerException e) {
					TPCMessage tpcMessage = e.getTPCMessage();

					// Check if this a Database exception
					if (tpcMessage!=null && tpcMessage.getMsgId().equals("HWNDA0005E")) {
						// Throwing again the exception that some thing's wrong with database
						if(TRACE) {
							traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
							traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
						}
						throw e;
					} else {
						// Mark this group as failed
						tpcResult = new TPCResult(3);
						// Set generated message
						tpcResult.setTPCMessage(tpcMessage);
						results[i] = tpcResult;
					}
				} catch (InvalidParameterException ipe) {
					TPCMessage tpcMessage = ipe.getTPCMessage();

					// Mark this group as invalid
					tpcResult = new TPCResult(1);
					// Set generated message
					tpcResult.setTPCMessage(tpcMessage);
					results[i] = tpcResult;

					// If group doesn't exist, we want to avoid changing the return code
					if (tpcMessage!=null && tpcMessage.getMsgId().equals("HWNDA0017E")) {
						String[] inserts = tpcMessage.getMsgInserts();
						if (inserts!=null
								&& inserts.length==1
								&& inserts[0]!=null
								&& groupId.toString().equals(inserts[0])) {
							tpcResult = new TPCResult(0);
							results[i] = tpcResult;
						}
					}
				}
			}
		} finally {
			if(TRACE)traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return results;
	}

	/**
	 * Method to delete group. All the elements are removed from the group and later its deleted.
	 * 
	 * @param groupID Group ID to delete the group
	 * @param srgType type of the group
	 * @param deleteChildren indicates whether to delete child groups
	 * @param invokedFromCLI - for user defined groups, if this is true, it returns the group
	           namespace otherwise, it returns the group name
	 * @param conn DB connection, null if this class has to open a new connection
	 * @return true if group deletion is successfully removed else false
	 * @throws TPCRemoteException when error have encountered in getting group and group element details
	 * @throws TPCServerException when database transaction failed during group element update
	 * @throws MissingParameterException if a parameter is missing
	 */
	public static boolean deleteGroup(int groupID, SRG_TYPE srgType, boolean deleteChildren, boolean invokedFromCLI, DBConnection conn)
	throws TPCRemoteException, TPCServerException, MissingParameterException {
		return deleteGroup(groupID, srgType, deleteChildren, invokedFromCLI, conn, true);
	}

	/**
	 * Method to delete group. All the elements are removed from the group and later its deleted.
	 * 
	 * @param groupID Group ID to delete the group
	 * @param srgType type of the group
	 * @param deleteChildren indicates whether to delete child groups
	 * @param invokedFromCLI - for user defined groups, if this is true, it returns the group
	           namespace otherwise, it returns the group name
	 * @param conn DB connection, null if this class has to open a new connection
	 * @param topLevel true for the group the deletion was requested for, false for recursively deleted children
	 * @return true if group deletion is successfully removed else false
	 * @throws TPCRemoteException when error have encountered in getting group and group element details
	 * @throws TPCServerException when database transaction failed during group element update
	 * @throws MissingParameterException if a parameter is missing
	 */
	public static boolean deleteGroup(int groupID, SRG_TYPE srgType, boolean deleteChildren, boolean invokedFromCLI, DBConnection conn, boolean topLevel)
	throws TPCRemoteException, TPCServerException, MissingParameterException {
		// Trace entry
		String methodName = "deleteGroup";
		if(TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, Integer.toString(groupID)+", "+srgType+", "+deleteChildren+", "+invokedFromCLI+", "+topLevel);

		// Define return
		boolean ret = false;
		String groupName=null;

		// DB connections
		DBConnection dbCon = null;
		// Initialize dependencies
		HashMap<Integer, Object[]> notRemovedIDs = new HashMap<Integer, Object[]>();
		Vector<SRGElement> appGroupElements = new Vector<SRGElement>();
		Vector<SRGElement> deptGroupElements = new Vector<SRGElement>();

		try {
			// Connect to database if necessary
			if (conn!=null) {
				dbCon = conn;
			}
			else {
				// Connect to database
				dbCon = ServiceUtils.getConnectionOrException();
			}

			// Get DB accessor
			TGroup gAccessor = new TGroup(dbCon.getConnection());
			TGroup2Res g2rAccessor = new TGroup2Res(dbCon.getConnection());

			// Read group
			Group group = gAccessor.selectByID(groupID);
			// A missing group or a type mismatch is an error only for the group the caller named.
			// Recursively deleted children may already be gone.
			if (group == null || group.grpGroupID == 0 || group.grpFlags!=srgType.getTypeId()) {
				if (topLevel) {
					String invalidParam = new Integer(groupID).toString();
					if (invokedFromCLI) {
						invalidParam = getNameSpace(srgType) + "/" + groupID;
					}
					throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{invalidParam}));
				} else {
					// Valid group is no longer there, but no error should be thrown
					return true;
				}
			}
			List<Group2Res> immediateParentList = g2rAccessor.getImmediateParentGroups(groupID, srgType); // Get parent of matching rg type only
			List<Group2Res> immediateChildList = g2rAccessor.getImmediateChildGroups(groupID);

			/*
			 * Check whether the child groups can be moved up to the immediate parents
			 * without name conflicts
			 */
			if(!deleteChildren) {
				// Check for name conflicts when moving children up one level
				HashMap<Integer, Object[]> nameConflictElements = checkMoveChildrenUpOneLevel(gAccessor, g2rAccessor, group,
						immediateParentList, immediateChildList);
				if (!nameConflictElements.isEmpty()) {
					// One of the child groups could not be moved up one level, throw error message
					StringBuffer sb = new StringBuffer();
					for(int grpID : nameConflictElements.keySet()){
						if (invokedFromCLI) {
							sb.append(getNameSpace((SRG_TYPE)nameConflictElements.get(grpID)[0])+"/");
							sb.append(grpID+", ");
						} else {
							sb.append((String)nameConflictElements.get(grpID)[1]+", ");
						}
					}
					String msgParm = sb.toString().substring(0, sb.length()-2);
					throw new TPCServerException(new TPCMessage("HWNDA0061W", new String[] {msgParm}));
				}
				// For all current child groups of the group get all elements
				for (Group2Res childGroup2Res : immediateChildList) {
					// Segregate Application and Department Groups to pass to addGroupElement separately
					// Otherwise we'd have to determine the srg type (which comes from the element passed to addToGroup).
					SRGElement srgElement = new SRGElement();
					srgElement.dbId = childGroup2Res.g2resResourceID;
					srgElement.elementType = childGroup2Res.g2resResourceType;
					srgElement.elementGroupType = SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType);
					if (srgElement.elementGroupType == DBConstants.SRG_TYPE.USER_DEFINED_GROUP) {
						appGroupElements.add(srgElement);
					} else {
						deptGroupElements.add(srgElement);
					}
				}
			}

			/*
			 * If child groups are to be deleted too, recursively delete those child
			 * groups that have no parents other than groups being deleted
			 */
			if (deleteChildren && topLevel && !immediateChildList.isEmpty()) {
				// Get all child groups, they are candidates for removal
				HashMap<Integer, Object[]> groupsToBeDeletedWithType = new HashMap<Integer, Object[]>();
				HashMap<Integer, HashSet<Integer>> groupsToBeDeletedWithParents = new HashMap<Integer, HashSet<Integer>>();
				getGroupToParentsMap(gAccessor, g2rAccessor, immediateChildList,
						groupsToBeDeletedWithType, groupsToBeDeletedWithParents);
				// A kept candidate keeps its own children, so the scan is repeated until no more
				// candidates are kept, before the first one is deleted.
				for (int kept = -1; kept != notRemovedIDs.size(); ) {
					kept = notRemovedIDs.size();
					for (int childGroupID : groupsToBeDeletedWithType.keySet()) {
						for (int parentID : groupsToBeDeletedWithParents.get(childGroupID)) {
							if (parentID != groupID && (!groupsToBeDeletedWithType.containsKey(parentID) || notRemovedIDs.containsKey(parentID))) {
								notRemovedIDs.put(childGroupID, groupsToBeDeletedWithType.get(childGroupID));
								break;
							}
						}
					}
				}
				for (int childGroupID : groupsToBeDeletedWithType.keySet()) {
					// Analyze parents
					for (int parentID : groupsToBeDeletedWithParents.get(childGroupID)) {
						// A child is kept when any immediate parent lies outside the deletion:
						// either not among the candidates at all, or a candidate in notRemovedIDs,
						// which the scan above has already filled whatever the key order.
						if ( parentID != groupID  // not part of the group in deletion
								&& (!groupsToBeDeletedWithType.containsKey(parentID) || notRemovedIDs.containsKey(parentID)) ) {
							/*
							 * if an external parent exists it means either:
							 *
							 *  1. parentID not in groupsToBeDeletedWithType
							 *         There is an immediate parent which is not being deleted
							 *
							 *  2. parentID IS in notRemovedIDs 
							 *  	  There is an immediate parent which is kept
							 *
							 */
							notRemovedIDs.put(childGroupID,groupsToBeDeletedWithType.get(childGroupID));
							break;
						}
					}
					// Try to remove group if no other external parents exist
					if (!notRemovedIDs.containsKey(childGroupID)) {
						// Children are deleted recursively on the same connection with topLevel
						// false, so a child that has already gone returns true instead of raising
						// HWNDA0017E. Passing true for deleteChildren with topLevel false skips
						// the candidate scan in the nested call.
						deleteGroup(childGroupID, (SRG_TYPE)groupsToBeDeletedWithType.get(childGroupID)[0], true, invokedFromCLI, dbCon, false);
					}
				}
			}

			// Delete masks
			if (TGroup.isApplicationGroup(group)) {
				TGroup2Mask g2mAccessor = new TGroup2Mask(dbCon.getConnection());
				g2mAccessor.deleteMasksByGID(groupID, false);
			}

			// Delete resource relationships for this group if any
			g2rAccessor.deleteResource4Group(groupID);

			// Delete group
			gAccessor.deleteById(groupID);

			// Commit
			dbCon.commit();

			// Move the child groups up to the immediate parents
			if (!deleteChildren) {
				for(Group2Res parentGroup2Res : immediateParentList){
					if (!appGroupElements.isEmpty()) {
						SRGElement[] srgElements = new SRGElement[appGroupElements.size()];
						addElementToGroup(parentGroup2Res.g2resGroupID, appGroupElements.toArray(srgElements), SRG_TYPE.getType(parentGroup2Res.g2resGroupResourceType), null, false, invokedFromCLI, true, false);
					}
					if (!deptGroupElements.isEmpty()) {
						SRGElement[] srgElements = new SRGElement[deptGroupElements.size()];
						addElementToGroup(parentGroup2Res.g2resGroupID, deptGroupElements.toArray(srgElements), SRG_TYPE.getType(parentGroup2Res.g2resGroupResourceType), null, false, invokedFromCLI, true, false);
					}
				}
			}

			PropagateStatus propagateStatus = PropagateStatus.shareInstance();		
			propagateStatus.addPropagatedStatusRequest(-1, -1);

			// Refresh the MQTs 
			IMQTRefresherService mqtService = MQTRefresher.getInstance();
			mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
			mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);

			/*
			 * Group was processed, but not all managed child groups were deleted.
			 * Indicate to the caller that certain child groups where not deleted
			 * due to external parents.
			 */
			if (topLevel && !notRemovedIDs.isEmpty()) {
				StringBuffer sb = new StringBuffer();
				for(int grpID : notRemovedIDs.keySet()){
					if (invokedFromCLI) {
						sb.append(getNameSpace((SRG_TYPE)notRemovedIDs.get(grpID)[0])+"/");
						sb.append(grpID+", ");
					} else {
						sb.append((String)notRemovedIDs.get(grpID)[1]+", ");
					}
				}
				String msgParm = sb.toString().substring(0, sb.length()-2);
				throw new TPCServerException(new TPCMessage("HWNDA0060W", new String[] {msgParm}));
			}
			// Set return
			ret = true;
		} catch (SQLException e) {
			if(TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		} catch (GeneralException e) {
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
				traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			}
			throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
		} finally {
			try {
				if (dbCon != null && conn == null) {
					dbCon.close();
				}
			} catch (SQLException ignore) {}
		}
		if(TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return ret;
	}

    /**
     * Recursively walks through the list of children and records, for every child group,
     * its type and name and the list of its immediate parents.
     * 
     * @param gAccessor
     * @param g2rAccessor
     * @param immediateChildList
     * @param groupToTypeMap: resourceId->groupType, groupName
     * @param groupToParentsMap: resourceId->List of its parents
     * @throws TPCServerException
     */
    private static void getGroupToParentsMap(TGroup gAccessor, TGroup2Res g2rAccessor, List<Group2Res> immediateChildList, 
            HashMap<Integer, Object[]> groupToTypeMap, HashMap<Integer, HashSet<Integer>> groupToParentsMap) {
        String methodName = "getGroupToParentsMap";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try {
            for (Group2Res childGroup2Res:immediateChildList) {
                                
                // Both maps are written together for each id, so finding the id in both means its
                // subtree has already been walked.
                if (groupToTypeMap.containsKey(childGroup2Res.g2resResourceID) && groupToParentsMap.containsKey(childGroup2Res.g2resResourceID)) 
                    continue;
                
                Object[] typeAndName = {DBConstants.SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType), childGroup2Res.groupName};
                groupToTypeMap.put(childGroup2Res.g2resResourceID, typeAndName);
                // add parents
                HashSet<Integer> parents = gAccessor.getImmediateParentsList(childGroup2Res.g2resResourceID);
                groupToParentsMap.put(childGroup2Res.g2resResourceID, parents);

                // get children
                List<Group2Res> childList = g2rAccessor.getImmediateChildGroups(childGroup2Res.g2resResourceID);
                getGroupToParentsMap(gAccessor, g2rAccessor, childList, groupToTypeMap, groupToParentsMap);
            }
        } catch (GeneralException e) {
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            // Lookup failures are rethrown as a server error without detail parameters. The
            // original exception is kept as the cause.
            throw new TPCServerException(new TPCMessage("HWNDA0005E", new String[] {}), e);
        }
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Adds elements to or removes elements from application, department or policy groups.
     * The result holds the collected messages and, if requested, the affected elements.
     */
    public static TPCResult modifyGroups(ModifyGroupOperation[] inputEntities, boolean includeElementsInResult,
            boolean invokedFromCLI) throws TPCRemoteException, TPCServerException, MissingParameterException,
            InvalidParameterException {
        String methodName = "modifyGroups";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Department operations are told apart from application operations by the array's runtime
        // type. A policy operation is handled as a policy group, any other as an application group. The
        // casts only check the type and do not change the array.
        boolean isDeptGroup = false;
        if (inputEntities instanceof ModifyDeptGroupOperation[]) {
            inputEntities = (ModifyDeptGroupOperation[]) inputEntities;
            isDeptGroup = true;
        } else if (inputEntities instanceof ModifyAppGroupOperation[]) {
            inputEntities = (ModifyAppGroupOperation[]) inputEntities;
        }
        TPCResult result = new TPCResult();
        ArrayList<Object> objects = new ArrayList<>();
        ArrayList<SRGElement> uniqueElements = new ArrayList<>();
        ArrayList<TPCMessage> messages = new ArrayList<>();
        DBConnection dbCon = null;
        boolean groupsModified = false;
        try {
            validateInput(inputEntities);
            dbCon = ServiceUtils.getConnectionOrException();
            TGroup gAccessor = new TGroup(dbCon.getConnection());
            // Each operation runs in its own try block. Warnings and missing groups are collected
            // and the loop moves on, while errors break out of it.
            for (ModifyGroupOperation inputEntity : inputEntities) {
                int groupID = inputEntity.getGroupID();
                ModifyGroupOperation.GroupOperation operation = inputEntity.getOperation();
                TagKeyAndValue[] tags = inputEntity.getTags();
                ArrayList<SRGElement> srgElements = new ArrayList<>();
                StringBuffer notFoundNames = new StringBuffer();
                DBConstants.SRG_TYPE groupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                boolean checkAddGroupToItself = false;
                DBConstants.SRG_TYPE elementGroupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                try {
                    Group group = gAccessor.selectByID(groupID);
                    // A row whose group id is 0 counts as not found, the same as a null result.
                    if (group != null && group.grpGroupID != 0) {
                        Integer[] ids = null;
                        ArrayList<EntityNameAndID> entityIDs = null;
                        short elementType;
                        if (isDeptGroup) {
                            DBConstants.DeptGroupResourceType resourceType = ((ModifyDeptGroupOperation) inputEntity)
                                    .getResourceType();
                            groupType = DBConstants.SRG_TYPE.DEPARTMENT;
                            // When tags are given, they take precedence over explicitly named
                            // entities when choosing the members.
                            if (tags != null) {
                                ids = getIDsForEntitesByTag(dbCon, resourceType, tags);
                            } else {
                                entityIDs = getIDsForEntites((ModifyDeptGroupOperation) inputEntity, dbCon,
                                        invokedFromCLI);
                            }
                            if (resourceType == DBConstants.DeptGroupResourceType.DEPT_GROUP) {
                                checkAddGroupToItself = true;
                                elementGroupType = DBConstants.SRG_TYPE.DEPARTMENT;
                            } else {
                                elementGroupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                            }
                            elementType = (short) resourceType.getTypeId();
                        } else if (inputEntity instanceof ModifyPolicyGroupOperation) {
                            // policy members are given by ID, named by their ID
                            groupType = DBConstants.SRG_TYPE.POLICY;
                            entityIDs = new ArrayList<>();
                            for (Integer memberID : inputEntity.getMemberIDs()) {
                                entityIDs.add(new EntityNameAndID(memberID.toString(), memberID));
                            }
                            elementType = ((ModifyPolicyGroupOperation) inputEntity).getResourceType();
                        } else {
                            DBConstants.AppGroupResourceType resourceType = ((ModifyAppGroupOperation) inputEntity)
                                    .getResourceType();
                            groupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                            if (tags != null) {
                                ids = getIDsForEntitesByTag(dbCon, resourceType, tags);
                            } else {
                                entityIDs = getIDsForEntites((ModifyAppGroupOperation) inputEntity, dbCon);
                            }
                            if (resourceType == DBConstants.AppGroupResourceType.SRG) {
                                checkAddGroupToItself = true;
                                elementGroupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                            }
                            elementType = (short) resourceType.getTypeId();
                        }
                        // Only a direct self-reference or a circular relationship is rejected, and
                        // only for group-typed elements (department groups and SRGs). The self-add
                        // warning is reported for ADD alone; on REMOVE the id is skipped silently.
                        if (tags != null) {
                            // ids comes from a tag lookup on this branch and is iterated without a
                            // null check, so the lookup must return an array, empty when nothing
                            // matches, never null.
                            for (Integer entityID : ids) {
                                // a group must not contain itself or one of its own parents
                                if (checkAddGroupToItself) {
                                    if (groupID == entityID.intValue()) {
                                        if (operation == ModifyGroupOperation.GroupOperation.ADD) {
                                            messages.add(new TPCMessage("HWNDA0051W",
                                                    new String[] { new Integer(groupID).toString() }));
                                        }
                                        continue;
                                    }
                                    // This check works on the database connection directly and
                                    // receives the target group first, then the candidate element.
                                    // If it reports a cycle, the element is dropped with a warning
                                    // naming both groups, but only when the candidate group can
                                    // still be looked up.
                                    if (ProcessSRG.check4CircularRelationship(dbCon.getConnection(),
                                            new Integer(groupID), new Integer(entityID.intValue()))) {
                                        Group grp = gAccessor.selectByID(entityID);
                                        if (grp != null) {
                                            messages.add(new TPCMessage("HWNDA0052W",
                                                    new String[] { grp.getName(), group.getName() }));
                                        }
                                        continue;
                                    }
                                }
                                SRGElement el = new SRGElement();
                                el.elementType = elementType;
                                el.elementGroupType = elementGroupType;
                                el.dbId = entityID;
                                srgElements.add(el);
                            }
                            // The warning lists every requested tag as "key=value " pairs, with a
                            // trailing space. It fires both when no entity matched and when every
                            // match was skipped by the self or circular checks. Processing still
                            // goes on, so an empty element array is passed to the add or remove
                            // call.
                            if (srgElements.isEmpty()) {
                                StringBuffer message = new StringBuffer();
                                for (TagKeyAndValue tag : tags) {
                                    message.append(tag.getTagKey()).append("=").append(tag.getTagValue()).append(" ");
                                }
                                messages.add(new TPCMessage("HWNDA0049W", new String[] { message.toString() }));
                                // Return code 3 marks a warning. A later entity's informational
                                // TPCServerException sets the code back to 0, so the final code
                                // reflects the last outcome that set one, not the worst.
                                result.setRc(3);
                            }
                        } else {
                            for (EntityNameAndID entity : entityIDs) {
                                int entityID = entity.getEntityID();
                                // Ids of zero or less mark names that could not be resolved. They
                                // are collected for one warning instead of failing the whole
                                // operation.
                                if (entityID > 0) {
                                    SRGElement el = new SRGElement();
                                    el.elementName = entity.getEntityName();
                                    el.elementType = elementType;
                                    el.elementGroupType = elementGroupType;
                                    el.dbId = entityID;
                                    srgElements.add(el);
                                    continue;
                                }
                                notFoundNames.append(entity.getEntityName()).append(", ");
                            }
                        }
                        if (notFoundNames.length() > 0) {
                            // drop the trailing separator
                            notFoundNames.setLength(notFoundNames.length() - 2);
                            if (TRACE) {
                                traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                                        "The following entities were not found: " + notFoundNames.toString() + ".");
                            }
                            messages.add(new TPCMessage("HWNDA0048W", new String[] { notFoundNames.toString() }));
                            result.setRc(3);
                        }
                        boolean ret = false;
                        // Both paths write into the shared uniqueElements list, so elements from
                        // every operation in the input add up in one result. Operations other than
                        // ADD and REMOVE change nothing.
                        switch (operation) {
                        case ADD:
                            ret = addElementToGroup(groupID, srgElements.toArray(new SRGElement[0]), groupType,
                                    uniqueElements, includeElementsInResult, invokedFromCLI, false, false);
                            break;
                        case REMOVE:
                            ret = removeElementFromGroup(groupID, srgElements.toArray(new SRGElement[0]), groupType,
                                    uniqueElements, includeElementsInResult, true, false);
                            break;
                        default:
                            break;
                        }
                        // groupsModified is sticky across the loop. One successful add or remove
                        // is enough to trigger the refresh after the loop.
                        if (ret) {
                            groupsModified = true;
                        }
                    } else {
                        String invalidParam = new Integer(groupID).toString();
                        if (invokedFromCLI) {
                            // For the CLI, the group is shown qualified by the namespace of
                            // groupType. groupType is still its initial user-defined value here,
                            // because the group lookup failed before it could be set.
                            invalidParam = getNameSpace(groupType) + "/" + groupID;
                        }
                        messages.add(new TPCMessage("HWNDA0017E", new String[] { invalidParam }));
                    }
                } catch (SQLException e) {
                    if (TRACE) {
                        traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                    }
                    result.setReturnException(new TPCServerException(new TPCMessage("HWN021802E",
                            new String[] { e.getMessage() })));
                    result.setRc(1);
                    // A database failure ends the loop. Operations already applied stay applied,
                    // and the collected messages and elements are still returned with return code
                    // 1.
                    break;
                } catch (GeneralException ge) {
                    if (TRACE) {
                        traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, ge);
                    }
                    result.setReturnException(new TPCServerException(new TPCMessage("HWN021802E",
                            new String[] { ge.getMessage() })));
                    result.setRc(1);
                    break;
                } catch (TPCServerException e) {
                    // errors stop the processing, warnings and infos are collected
                    String msgId = e.getTPCMessage().getMsgId();
                    if (msgId != null) {
                        if (msgId.endsWith("E")) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                            }
                            result.setReturnException(e);
                            result.setRc(1);
                            break;
                        }
                        if (msgId.endsWith("W")) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_WARN, className, methodName, e);
                            }
                            messages.add(e.getTPCMessage());
                            result.setRc(3);
                        } else if (msgId.endsWith("I")) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_INFO, className, methodName, e);
                            }
                            messages.add(e.getTPCMessage());
                            result.setRc(0);
                        }
                    } else {
                        messages.add(e.getTPCMessage());
                        result.setRc(1);
                    }
                } catch (TPCRuntimeException e) {
                    // Same severity rule as above, except that an "I" message from a runtime
                    // exception is neither collected nor changes the return code.
                    String msgId = e.getTPCMessage().getMsgId();
                    if (msgId != null) {
                        if (msgId.endsWith("E")) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                            }
                            result.setReturnException(e);
                            result.setRc(1);
                            break;
                        }
                        if (msgId.endsWith("W")) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_WARN, className, methodName, e);
                            }
                            messages.add(e.getTPCMessage());
                            result.setRc(3);
                        }
                    } else {
                        messages.add(e.getTPCMessage());
                        result.setRc(1);
                    }
                }
            }
            // The refresh runs once after all operations, and only if at least one add or remove
            // reported a change. Volume and filesystem group refreshes are both run.
            if (groupsModified) {
                IMQTRefresherService mqtService = MQTRefresher.getInstance();
                mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
                mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);
            }
            // The result array always holds two entries in this order: the messages, then the
            // elements. The element entry is an empty array when elements were not requested, so
            // callers can index it either way.
            objects.add(messages.toArray(new TPCMessage[0]));
            if (includeElementsInResult) {
                objects.add(uniqueElements.toArray(new SRGElement[0]));
            } else {
                objects.add(new SRGElement[0]);
            }
            result.setResults(objects.toArray());
            return result;
        } catch (SQLException e) {
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            throw new TPCServerException(new TPCMessage("HWN021802E", new String[] { e.getMessage() }));
        } finally {
            // Closing errors are ignored so that they cannot hide the result or an exception that
            // is already propagating.
            try {
                if (dbCon != null) {
                    dbCon.close();
                }
            } catch (Exception ignore) {
            }
            // This exit trace checks isLogging() instead of TRACE, unlike the entry trace.
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new Object[] { result });
            }
        }
    }

    /** IDs of the policy groups that are the defaults for one OS type. */
    private static final String SELECT_DEFAULT_POLICY_IDS_FOR_OS =
        "SELECT GROUP_ID FROM T_GROUP WHERE GROUP_TYPE = ? AND FLAGS = ? AND IS_DEFAULT = ? AND OS_TYPE = ?";

    /**
     * Returns the IDs of the default policy groups for the OS type; an empty list when there are
     * none.
     */
    public static List<Integer> getDefaultPolicyForOs(short osType) throws TPCServerException {
        List<Integer> policyIds = new ArrayList<Integer>();
        DBConnection dbCon = null;
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
            dbCon = ServiceUtils.getConnectionOrException();
            ps = dbCon.prepareStatement(SELECT_DEFAULT_POLICY_IDS_FOR_OS);
            ps.setShort(1, SRGElement.TYPE_SRG);
            ps.setInt(2, DBConstants.SRG_TYPE.POLICY.getTypeId());
            ps.setShort(3, (short) 1);
            ps.setShort(4, osType);
            rs = ps.executeQuery();
            while (rs.next()) {
                policyIds.add(rs.getInt(1));
            }
        } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
        } finally {
            try { if (rs != null) rs.close(); } catch (Exception ignore) {}
            try { if (ps != null) ps.close(); } catch (Exception ignore) {}
            try { if (dbCon != null) dbCon.close(); } catch (Exception ignore) {}
        }
        return policyIds;
    }

    public static String getExternalKeyForEntityAutoId(DBConnection dbCon, short entityType, int entityAutoId)
            throws InvalidParameterException {
        // An empty string is returned for filesets, and for any type whose lookup finds no key.
        String ret = "";
        HashMap attribs;
        // Negative ids are rejected at once. Zero is allowed through to the per-type lookups.
        if (entityAutoId < 0) {
            throw new InvalidParameterException(1, new TPCMessage("HWNDA0007E",
                    new String[] { Short.toString(entityType), Integer.toString(entityAutoId) }));
        }

        IDataManagerService dataManagerService = (IDataManagerService) ServiceRegistry.bindLocal(
                "DataManagerService", IDataManagerService.class);
        TapeManagerService tms = null;

        try {
            // Each case maps a numeric entity type to how its external key is found. When a lookup
            // returns several keys, the first one wins.
            switch (entityType) {
            // db objects and service objects.
            case 172: // VM
                attribs = new HashMap();
                attribs.put("VM_ID", entityAutoId);
                String vmKeys[] = dataManagerService.getVMsForHypervisor(null, attribs);
                // This test uses the non-short-circuit &, so a null array still has its length
                // read. The resulting NullPointerException is caught below and reported as an
                // invalid parameter.
                if (vmKeys != null & vmKeys.length > 0) {
                    ret = vmKeys[0];
                }
                break;
            case 189: // Subsystems
                attribs = new HashMap();
                attribs.put("SUBSYSTEM_ID", entityAutoId);
                String ssKeys[] = DiskManager.get().getStorageSubsystems(attribs);
                if (ssKeys != null && ssKeys.length > 0) {
                    ret = ssKeys[0];
                }
                break;
            case 190: // Storage Pool
                ret = DiskReportingOperationsBase.getStoragePoolExternalKey(entityAutoId, dbCon, null);
                break;
            case 194: // Storage Volume
                ret = DiskReportingOperationsBase.getStorageVolumeExternalKey(entityAutoId, dbCon, null);
                break;
            case 191: // Tape library
                attribs = new HashMap();
                attribs.put("TAPE_LIBRARY_ID", entityAutoId);
                tms = new TapeManagerService();
                String tapeLibKeys[] = tms.getTapeLibraries(attribs);
                if (tapeLibKeys != null && tapeLibKeys.length > 0) {
                    ret = tapeLibKeys[0];
                }
                break;
            case 192: // Tape Drive
                attribs = new HashMap();
                attribs.put("TAPE_DRIVE_ID", entityAutoId);
                tms = new TapeManagerService();
                String tapeDriveKeys[] = tms.getComponents(1, null, attribs);
                if (tapeDriveKeys != null && tapeDriveKeys.length > 0) {
                    ret = tapeDriveKeys[0];
                }
                break;
            case 193: // Media Changer
                attribs = new HashMap();
                attribs.put("TAPE_MEDIA_CHANGER_ID", entityAutoId);
                tms = new TapeManagerService();
                String tapeMCKeys[] = tms.getComponents(2, null, attribs);
                if (tapeMCKeys != null && tapeMCKeys.length > 0) {
                    ret = tapeMCKeys[0];
                }
                break;

            case 195: // PhysicalDisk
                attribs = new HashMap();
                attribs.put("DISK_ID", entityAutoId);
                String physDiskKeys[] = dataManagerService.getPhysicalDisksForComputer(null, attribs);
                if (physDiskKeys != null & physDiskKeys.length > 0)
                {
                    ret = physDiskKeys[0];
                }
                break;
            case 196: // VMPhysicalDisk
                attribs = new HashMap();
                attribs.put("VMFILE.VMWARE_FILE_ID", entityAutoId);
                String vmDiskKeys[] = dataManagerService.getVMDisksForComputer(null, attribs);
                if (vmDiskKeys != null & vmDiskKeys.length > 0)
                {
                    ret = vmDiskKeys[0];
                }
                break;
            case 197: // PhysicalExtent
                attribs = new HashMap();
                attribs.put("STORAGE_EXTENT_ID", entityAutoId);
                String[] extentKeys = DiskReportingOperationsBase.getExtentsForSubsystem(null, attribs, null,
                        dbCon);
                if (extentKeys != null && extentKeys.length > 0) {
                    ret = extentKeys[0];
                }
                break;
            case 198: // PhysicalVolume
                attribs = new HashMap();
                attribs.put("PHYSICAL_VOLUME_ID", entityAutoId);
                String[] diskKeys = DiskReportingOperationsBase.getPhysicalVolumesForSubsystem(null, attribs,
                        null, dbCon);
                if (diskKeys != null && diskKeys.length > 0) {
                    ret = diskKeys[0];
                }
                break;
            case 248: // VolumeGroup
                attribs = new HashMap();
                attribs.put("VOLGROUP_ID", entityAutoId);
                String[] vgKeys = dataManagerService.getVGsForComputer(null, attribs);
                if (vgKeys != null & vgKeys.length > 0) {
                    ret = vgKeys[0];
                }
                break;
            case 265: // Datastore
                attribs = new HashMap();
                attribs.put("LOGICAL_DISK_ID", entityAutoId);
                String[] dsKeys = GroupManagerUtil.getDataStoresForHypervisor(null, attribs);
                if (dsKeys != null & dsKeys.length > 0) {
                    ret = dsKeys[0];
                }
                break;
            // API operations
            case 12: // Exports
                ret = getExportKey(entityAutoId);
                break;
            case 185: // Fabric
                ret = FabricDbAccess.getFabricWWNFromId(Integer.toString(entityAutoId));
                break;
            case 186: // Switch
                Hashtable whereClause = new Hashtable();
                whereClause.put(TResSwitchTable.getColumnInfo("SWITCH_ID"), entityAutoId);

                Switch.SwitchCursor crsr = null;
                try {
                    crsr = Switch.getCursor(dbCon, whereClause, null);
                    // If several switches match, the last one read supplies the WWN.
                    while (crsr.next()) {
                        Switch tempSwitch = crsr.getObject();
                        ret = tempSwitch.getSwitchWwn();
                    }
                } finally {
                    // The cursor is closed even when reading fails, before the outer catch turns
                    // the failure into an invalid-parameter error.
                    if (crsr != null)
                        crsr.close();
                }
                break;
            case 187: // Computer
                attribs = new HashMap();
                attribs.put("COMPUTER_ID", entityAutoId);
                String[] computerKeys = FabricDbAccess.getComputers(attribs);
                if (computerKeys != null && computerKeys.length > 0) {
                    ret = computerKeys[0];
                }
                break;
            case 3: // Filesystems
                ret = getFilesystemKey(entityAutoId);
                break;
            case 179: // SRG
                TGroup gAccessor = new TGroup(dbCon.getConnection());
                Group grp = gAccessor.selectByID(entityAutoId);
                if ((grp != null) && (grp.getGrpName() != null)) {
                    ret = grp.getGrpName();
                }
                break;
            case 188: // Filesets
                break;
            default:
                throw new InvalidParameterException(1, new TPCMessage("HWNDA0007E", new String[] {
                        Short.toString(entityType), Integer.toString(entityAutoId) }));
            }
        } catch (Exception e) {
            throw new InvalidParameterException(1, new TPCMessage("HWNDA0007E", new String[] {
                    Short.toString(entityType), Integer.toString(entityAutoId) }), e);
        }
        return ret;
    }

    /**
     * This class is a way to keep track of ids with the names of the entities.
     */
    public static class EntityNameAndID {
        private String entityName;
        private int entityID;

        public EntityNameAndID(String entityName, int entityID) {
            this.entityName = entityName;
            this.entityID = entityID;
        }

        public String getEntityName() {
            return entityName;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public int getEntityID() {
            return entityID;
        }

        public void setEntityID(int entityID) {
            this.entityID = entityID;
        }
    }

    /**
     * Resolves an external key of the given entity type to its internal numeric id. Returns a
     * non-negative id only; an unsupported type, a failed lookup or a missing match all throw
     * InvalidParameterException with message HWNDA0009E. dbCon is used only for the group type.
     */
    private static int getAutoIdForEntityExternalKey(DBConnection dbCon, short entityType, String externalKey) {
    	
        int ret = -1;
        HashMap[] attribs = null;
        TapeManagerService tms = null;
        Integer id = null;
        
        try {
            
            // The data manager service is bound before the switch, so a binding failure rejects
            // every entity type, including those that never use it.
            IDataManagerService dataManagerService = (IDataManagerService) ServiceRegistry.bindLocal("DataManagerService", IDataManagerService.class);
            
            switch (entityType) {
                case 3: // FILESYSTEM
                    attribs = DiskManager.get().getFilesystemAttributes(new String [] {externalKey});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("FILESYSTEM_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("FILESYSTEM_ID").toString());
                    break;
                case 12: // SHARE
                    attribs = DiskManager.get().getExportAttributes(new String [] {externalKey});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("EXPORT_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("EXPORT_ID").toString());
                    break;
                case 172: // VM Name or VM Key
                    attribs = dataManagerService.getVMAttributes(new String [] {externalKey}, new String [] {"VM_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("VM_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("VM_ID").toString());
                    break;
                case 179:	// Group, key is "creator.name"
    				TGroup gAccessor = new TGroup(dbCon.getConnection());
    				// The key is split at the first dot only, so for "a.b.c" the creator is "a"
    				// and the name is "b.c". A key with no dot makes indexOf return -1 and
    				// substring throw, which the outer catch reports as HWNDA0009E.
    				String creator = externalKey.substring(0, externalKey.indexOf("."));
    				String name = externalKey.substring(externalKey.indexOf(".")+1);
    				ret = gAccessor.getIDFromName(creator, name);
    				break;
                case 185: // Fabric
                	id = FabricDbAccess.getFabricIdFromWWN(externalKey);
                	if(id!=null){
                		ret = id;
                	}
                	break;
                case 186: // Switch
                	id = FabricDbAccess.getSwitchIdFromWWN(externalKey);
                	if(id!=null){
                		ret = id;
                	}
                	break;
                case 187: // Server
                    attribs = FabricDbAccess.getComputerAttributes(new String [] {externalKey}, new String [] {"COMPUTER_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("COMPUTER_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("COMPUTER_ID").toString());
                    break;
                // No lookup is done for this type, so ret stays -1 and the check after the switch
                // always throws HWNDA0009E for it.
                case 188: // hba port
                    break;
                case 189: // Subsystem
                    attribs = DiskManager.get().getStorageSubsystemAttributes(new String [] {externalKey}, new String [] {"SUBSYSTEM_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("SUBSYSTEM_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("SUBSYSTEM_ID").toString());
                    break;
                case 190: // Storage Pool
                    attribs = DiskManager.get().getStoragePoolAttributes(new String [] {externalKey}, new String [] {"POOL_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("POOL_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("POOL_ID").toString());
                    break;
                case 191: // Tape Library
                	tms = new TapeManagerService();
                    attribs = tms.getTapeLibraryAttributes(new String [] {externalKey}, new String [] {"TAPE_LIBRARY_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("TAPE_LIBRARY_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("TAPE_LIBRARY_ID").toString());
                    break;
                case 192: // Tape Drive
                	tms = new TapeManagerService();
                    attribs = tms.getComponentAttributes(1, new String [] {externalKey}, new String [] {"TAPE_DRIVE_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("TAPE_DRIVE_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("TAPE_DRIVE_ID").toString());
                    break;
                case 193: // Tape Media Changer
                	tms = new TapeManagerService();
                    attribs = tms.getComponentAttributes(2, new String[] {externalKey}, new String[] { "TAPE_MEDIA_CHANGER_ID" });
                    if (attribs != null && attribs.length > 0 && attribs[0].get("TAPE_MEDIA_CHANGER_ID") != null) {
                        ret = Integer.parseInt(attribs[0].get("TAPE_MEDIA_CHANGER_ID").toString());
                    }
                    break;
                case 194: //Storage Volume
                    attribs = DiskManager.get().getStorageVolumeAttributes(new String[] { externalKey }, new String[] { "SVID" });
                    if (attribs != null && attribs.length > 0 && attribs[0].get("SVID") != null)
                        ret = Integer.parseInt(attribs[0].get("SVID").toString());
                    break;
                case 195: // Computer Disk
                    attribs = dataManagerService.getComputerPhysicalDiskAttributes(new String [] {externalKey}, new String [] {"DISK_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("DISK_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("DISK_ID").toString());
                    break;
                case 196: // Vmware Disk
                    attribs = dataManagerService.getComputerVMDiskAttributes(new String [] {externalKey}, new String [] {"VMFILE.VMWARE_FILE_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("VMFILE.VMWARE_FILE_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("VMFILE.VMWARE_FILE_ID").toString());
                    break;
                case 197: // Extent
                    attribs = DiskManager.get().getExtentAttributes(new String[] { externalKey }, new String[] { "STORAGE_EXTENT_ID" });
                    if (attribs != null && attribs.length > 0 && attribs[0].get("STORAGE_EXTENT_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("STORAGE_EXTENT_ID").toString());
                    break;
                case 198: // Disk
                    attribs = DiskManager.get().getPhysicalVolumeAttributes(new String[] { externalKey }, new String[] { "PHYSICAL_VOLUME_ID" });
                    if (attribs != null && attribs.length > 0 && attribs[0].get("PHYSICAL_VOLUME_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("PHYSICAL_VOLUME_ID").toString());
                    break;
                case 248: // Volume Group
                    attribs = dataManagerService.getVGAttributes(new String [] {externalKey}, new String [] {"VOLGROUP_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("VOLGROUP_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("VOLGROUP_ID").toString());
                    break;
                case 265: // Data Store
                	attribs = getDataStoreAttributes(new String [] {externalKey}, new String [] {"LOGICAL_DISK_ID"});
                    if (attribs != null && attribs.length > 0 && attribs[0].get("LOGICAL_DISK_ID") != null)
                        ret = Integer.parseInt(attribs[0].get("LOGICAL_DISK_ID").toString());
                    break;
                default:
                    throw new InvalidParameterException(1,
                        new TPCMessage("HWNDA0009E", new String [] {Short.toString(entityType), externalKey}));
            }
        } catch (Exception e) {
            throw new InvalidParameterException(1,
                    new TPCMessage("HWNDA0009E", new String [] {Short.toString(entityType), externalKey}), e);
        }

        // ret starts at -1 and is only overwritten when a lookup yields an id, so a key that
        // matches nothing is rejected here instead of returning -1.
        if (ret < 0) {
            throw new InvalidParameterException(1,
                    new TPCMessage("HWNDA0009E", new String [] {Short.toString(entityType), externalKey}));
        }

        return ret;
    }

    /**
	 * Query DB and return resource name for given resourceID.
	 *
	 * @param dbCon
	 * @param entityType
	 * @param entityId
	 * @return resourceName
	 * @throws InvalidParameterException
	 * @throws TPCServerException
	 */
    public static String getResourceName(DBConnection dbCon, short entityType, String entityId) throws InvalidParameterException, TPCServerException  {

    	final String methodName = "getResourceName";
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					"entityType = " + entityType +", entityId = " + entityId);
		}

    	HashMap[] resourceAttributes = null;
    	HashMap<String, String> tmpAttributes = new HashMap<String, String>();
        String resName = "";
        // An empty id is rejected up front with HWNDA0003E; a null id throws NullPointerException
        // here, before the try block, so it is not wrapped.
        if (entityId.length() < 1) {
            throw new InvalidParameterException(1,
                new TPCMessage("HWNDA0003E", new String [] {Short.toString(entityType), entityId}));
        }

        try {

		 switch (entityType) {

		 case 3: // FILESYSTEM
			 tmpAttributes = new HashMap<String, String>();
			 // Each branch passes the single id, a label, the result column to read, the base
			 // SELECT, and the column to filter on; only the first returned row is used.
			 resourceAttributes = getResourceAttributes(new String [] {entityId}, null, "File System"
					 , new String [] {"FS_NAME"}
			 , " SELECT COALESCE(FS.NAME, FS.MOUNT_POINT) AS FS_NAME " + " FROM T_RES_FILESYSTEM FS "
					 , new String [] {"FS.FILESYSTEM_ID"});

			 // The length check assumes getResourceAttributes never returns null; a null result
			 // throws and is reported as HWNDA0004E.
			 if (resourceAttributes.length > 0 && resourceAttributes[0]!=null) {
				 tmpAttributes = resourceAttributes[0];
				 resName = tmpAttributes.get("FS_NAME");
			 }
			 break;

		 case 12: // SHARE
			 tmpAttributes = new HashMap<String, String>();
			 resourceAttributes = getResourceAttributes(new String [] {entityId}, null, "Share",
					 new String [] {shareNameColumn}, SELECT_SHARE_NAME, new String [] {"EXPORT_ID"});

			 if (resourceAttributes.length > 0 && resourceAttributes[0]!=null) {
				 tmpAttributes = resourceAttributes[0];
				 resName = tmpAttributes.get(shareNameColumn);
			 }
			 break;

		 case 172: // VM
			 tmpAttributes = new HashMap<String, String>();
			 resourceAttributes = getResourceAttributes(new String [] {entityId}, null, "VM Name"
					 , new String [] {"VM_NAME"}
			 , " SELECT " + " COALESCE(HOST.HOST_NAME, VM.VM_NAME) AS VM_NAME " + " FROM T_RES_VMWARE_VM VM " + " LEFT OUTER JOIN T_RES_HOST HOST ON VM.HOST_ID = HOST.COMPUTER_ID "
					 , new String [] {"VM.VM_ID"});

			 if (resourceAttributes.length > 0 && resourceAttributes[0]!=null) {
				 tmpAttributes = resourceAttributes[0];
				 resName = tmpAttributes.get("VM_NAME");
			 }
			 break;
		 case 179:	// Group
			 TGroup gAccessor = new TGroup(dbCon.getConnection());
			 // The group id must parse as an int; a group that is absent or has no name leaves
			 // resName empty.
			 Group grp = gAccessor.selectByID(Integer.parseInt(entityId));

			 if (grp!=null && grp.getGrpName()!=null) {
				 resName = grp.getGrpName();
			 }
			 break;

                case 187: // SERVER
                    HashMap<String, String> computerAttributes = getComputerResourceAttributes(entityId);
                    // A null attribute map leaves resName as the empty string.
                    if(computerAttributes != null){
                       resName = computerAttributes.get(serverNameColumn);
                    }
                    break;

                case 194: // Storage Volume
                	tmpAttributes = new HashMap<String, String>();
                	resourceAttributes = getResourceAttributes(new String[] { entityId }, null, "Storage Volume", new String[] { volumeNameColumn }, SELECT_VOLUME_NAME, new String[] { "VOL.SVID" });

                	if (resourceAttributes.length > 0 && resourceAttributes[0] != null) {
                		tmpAttributes = resourceAttributes[0];
                		resName = tmpAttributes.get(volumeNameColumn);
                	}
                	break;

                case 248: // VOLUME GROUP
                	tmpAttributes = new HashMap<String, String>();
                	resourceAttributes = getResourceAttributes(new String [] {entityId}, null, "Volume Group"
                            , new String [] {"NAME"}
                    , " SELECT NAME FROM T_RES_VOLGROUP ", new String [] {"VOLGROUP_ID"});
                	if (resourceAttributes.length > 0 && resourceAttributes[0]!=null) {
   					 tmpAttributes = resourceAttributes[0];
   					 resName = tmpAttributes.get("NAME");
                    }
                	break;

                case 265: // DS
                	tmpAttributes = new HashMap<String, String>();
                	resourceAttributes = getResourceAttributes(new String [] {entityId}, null, "Data Store"
                            , new String [] {"NAME"}
                	, "SELECT DISTINCT" +
						    "    DS.NAME \t\t\t\t\t\t," +
						    "    DS.LOGICAL_DISK_ID," +
			          		"\t\t          \tHYPERVISOR.NAME HYPERVISOR_NAME " +
						"  FROM" +
						    "    T_RES_HYPERVISOR HYPERVISOR" +
						  "    JOIN T_RES_VMWARE_VOLUME DS" +
						 "    ON" +
						    "      HYPERVISOR.HYPERVISOR_ID = DS.HYPERVISOR_ID "
                , new String [] {"LOGICAL_DISK_ID"});
                	if (resourceAttributes.length > 0 && resourceAttributes[0]!=null) {
   					 tmpAttributes = resourceAttributes[0];
   					 resName = tmpAttributes.get("NAME");
                    }
                	break;

                default:
                	throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E", new String[] { Short.toString(entityType), entityId }));
		 }
        }
        catch (Exception ex) {
        	throw new TPCServerException(new TPCMessage("HWNDA0004E", null), ex);
        }

        if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, resName);
		}

        return resName;
    }

    /**
     * Method to get filesystem key.
     * Filesystem key is a combination of FSName+Host name+SS name+SS format.
     * @param filesystemId
     * @return the filesystem key, or an empty string if no filesystem is found
     */
    public static String getFilesystemKey(int filesystemId) throws TPCRemoteException, TPCServerException, InvalidParameterException {

        final String methodName = "getFilesystemKey";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
        }

        String ret = "";
        DBConnection dbCon = null;
        DBPreparedStatement stmt = null;
        DBResultSet dbRS = null;
        try {

            dbCon = ServiceUtils.getConnection();
            stmt = dbCon.prepareStatement("SELECT COALESCE(FILESYSTEM.NAME, FILESYSTEM.MOUNT_POINT) AS FS_NAME," +
                                    "CLUSTER.HOST_NAME AS HOST_NAME, " +
                                    "SUBSYSTEM.NAME AS SS_NAME, " +
                                    "SUBSYSTEM.NAME_FORMAT AS SS_FORMAT " +
                            "FROM T_RES_FILESYSTEM FILESYSTEM" +
                            "    JOIN T_RES_HOST CLUSTER" +
                            "    ON" +
                            "      CLUSTER.COMPUTER_ID = FILESYSTEM.COMPUTER_ID" +
                            "    LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DEVICE_PERSONALITY" +
                            "    ON" +
                            "      DEVICE_PERSONALITY.COMPUTER_ID = CLUSTER.COMPUTER_ID" +
                            "    LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SUBSYSTEM" +
                            "    ON" +
                            "      SUBSYSTEM.SUBSYSTEM_ID = DEVICE_PERSONALITY.SUBSYSTEM_ID" +
                            " WHERE FILESYSTEM.FILESYSTEM_ID = ?");
            stmt.setInt(1, filesystemId);

            dbRS = stmt.executeQuery();
            // Only the first row is read; the outer joins to device personality and subsystem can
            // return several rows for one filesystem, and which row comes first is not fixed by
            // the query.
            if (dbRS.next()) {
               String fsName = dbRS.getString("FS_NAME") ;
               if(fsName != null){
                  ret = ret + fsName;
               }
               String hostName = dbRS.getString("HOST_NAME") ;
               if(hostName != null){
                  ret = ret + "+" + hostName;
               }
               String ssName = dbRS.getString("SS_NAME") ;
               if(ssName != null){
                  ret = ret + "+" + ssName;
               }
               String ssFormat = dbRS.getString("SS_FORMAT");
               if(ssFormat != null){
                   ret = ret + "+" + ssFormat;
               }
            }
        }
        catch (SQLException e) {
	        if (TRACE) {
	            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
	        }

            // Only SQLException is translated to HWNDA0005E; other runtime exceptions propagate
            // unchanged after the finally block.
            throw new TPCServerException(new TPCMessage("HWNDA0005E", new String[0]), e);
        }
        finally {

            // Each close is guarded separately and its failure ignored, so a failing result set
            // close still lets the statement and connection close. The order runs from result set
            // to statement to connection.
            try {
                if (dbRS != null)
                    dbRS.close();
            } catch (Exception ignore) {}

            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception ignore) {}

            try {
                if (dbCon != null)
                    dbCon.close();
            } catch (Exception ignore) {}

	        // Exit tracing sits in finally, so it is logged on both normal return and exception,
	        // with whatever ret held at that point.
	        if (TRACE) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,ret);
	        }
        }

        return ret;
    }

    /**
     * Method to get export key.
     * Key consists of combination of Export name+Host name+SS name+SS format.
     * @param exportId
     * @return the export key, or an empty string if no export is found
     */
    public static String getExportKey(int exportId) throws TPCRemoteException, TPCServerException, InvalidParameterException {

        final String methodName = "getExportKey";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );
        }

        String ret = "";
        DBConnection dbCon = null;
        DBPreparedStatement stmt = null;
        DBResultSet dbRS = null;
        try {

            dbCon = ServiceUtils.getConnection();
            stmt = dbCon.prepareStatement("SELECT EXPORT.EXPORT_NAME AS EXPORT_NAME," +
                                    "CLUSTER.HOST_NAME AS HOST_NAME, " +
                                    "SUBSYSTEM.NAME AS SS_NAME, " +
                                    "SUBSYSTEM.NAME_FORMAT AS SS_FORMAT " +
                            " FROM T_RES_EXPORT EXPORT" +
                            "    JOIN T_RES_HOST CLUSTER" +
                            "    ON" +
                            "      CLUSTER.COMPUTER_ID = EXPORT.COMPUTER_ID" +
                            "    LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DEVICE_PERSONALITY" +
                            "    ON" +
                            "      DEVICE_PERSONALITY.COMPUTER_ID = CLUSTER.COMPUTER_ID" +
                            "    LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SUBSYSTEM" +
                            "    ON" +
                            "      SUBSYSTEM.SUBSYSTEM_ID = DEVICE_PERSONALITY.SUBSYSTEM_ID " +
                            " WHERE EXPORT.EXPORT_ID = ?");

            stmt.setInt(1, exportId);

            dbRS = stmt.executeQuery();
            // Only the first joined row contributes to the key, as in getFilesystemKey.
            if (dbRS.next()) {
               String fsName = dbRS.getString("EXPORT_NAME") ;
               if(fsName != null){
                  ret = ret + fsName;
               }
               String hostName = dbRS.getString("HOST_NAME") ;
               if(hostName != null){
                  ret = ret + "+" + hostName;
               }
               String ssName = dbRS.getString("SS_NAME") ;
               if(ssName != null){
                  ret = ret + "+" + ssName;
               }
               String ssFormat = dbRS.getString("SS_FORMAT");
               if(ssFormat != null){
                   ret = ret + "+" + ssFormat;
               }
            }
        }
        catch (SQLException e) {
	        if (TRACE) {
	            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
	        }

            throw new TPCServerException(new TPCMessage("HWNDA0005E", new String[0]), e);
        }
        finally {

            // Closes run in the same independent, ignore-on-failure order as in getFilesystemKey,
            // so one failing close never skips the rest.
            try {
                if (dbRS != null)
                    dbRS.close();
            } catch (Exception ignore) {}

            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception ignore) {}

            try {
                if (dbCon != null)
                    dbCon.close();
            } catch (Exception ignore) {}

	        if (TRACE) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,ret);
	        }
        }

        return ret;
    }

    public static HashMap[] getResourceAttributes(String resources[], String attributes[], String resourceName,
            String[] resourceAttributes, String baseQuery, String[] params) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException

    {
        String methodName = "getResourceAttributes";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        checkMandatoryParam(resources, resourceName, 1, methodName);
        if (attributes != null && attributes.length > 0) {
            validateParam(attributes, resourceAttributes, 2, "HWNDA0008E", methodName);
        } else {
            attributes = resourceAttributes;
        }
        HashMap[] attribArray = new HashMap[resources.length];

        String attrQuery = baseQuery;
        if (!baseQuery.contains(" WHERE ")) {

            attrQuery += " WHERE 1=1 ";
        }
        if (TRACE) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + attrQuery);
        }
        try {
            for (int i = 0; i < resources.length; i++) {
                String[] parts = resources[i].split("\\+", -1);
                if (parts == null) {
                    throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E",
                            new String[] { resources[i] }));
                }

                int size = 0;
                if ("Virtual Machine".equals(resourceName)) {
                    if (parts.length > 0 && parts.length <= params.length) {
                        size = parts.length;
                    } else {
                        throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E", new String[] { resources[i] }));
                    }
                } else {
                    if (parts.length == params.length) {
                        size = params.length;
                    } else {
                        throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E", new String[] { resources[i] }));
                    }
                }
                String query = attrQuery;
                for (int j = 0; j < size; j++) {
                    query += " AND " + generateWhereConditionForSpecialStrings(params[j], parts[j]);
                }

                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "resourceKey = " + resources[i]);
                }
                HashMap[] attribs;

                attribs = getAttributes(query, attributes, methodName);
                if (resourceName.equals("Hosts to Volume") || resourceName.equals("Share")
                        || resourceName.equals("Volumes From Pool") || resourceName.equals("Volumes From SS")
                        || resourceName.equals("Shares from Filer SS")) {
                    // these resource types return every matching row, not one row per key
                    attribArray = attribs;
                } else if (attribs.length > 0) {
                    attribArray[i] = attribs[0];
                }
            }
        } catch (Exception e) {
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return attribArray;
    }

    public static void validateParam(String inputList[], String completeList[], int paramNum, String msgId,
            String methodName) throws InvalidParameterException {
        ArrayList<String> myList = new ArrayList<String>();
        for (int i = 0; i < completeList.length; i++) {
            myList.add(completeList[i]);
        }

        for (int j = 0; j < inputList.length; j++) {
            if (myList.contains(inputList[j]) == false) {
                String[] msgInserts = new String[1];
                msgInserts[0] = inputList[j];
                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Invalid parameter " + msgInserts[0]);
                }
                throw new InvalidParameterException(paramNum, j, new TPCMessage(msgId, msgInserts));
            }
        }
        return;
    }

    public static HashMap[] getAttributes(String query, String[] attribList, String methodName) throws Exception {

        DBConnection connection = ServiceUtils.getConnection();
        ArrayList<HashMap<String, Object>> attributes = new ArrayList<HashMap<String, Object>>();

        DBResultSet dbr = null;

        try {
            dbr = ComplexQuery.sqlQuery(connection, query, null);
            while (dbr.next()) {
                HashMap<String, Object> attribMap = new HashMap<String, Object>();
                for (int i = 0; i < attribList.length; i++) {

                    String key = attribList[i];
                    // a qualified attribute is read from the result set without its
                    // table name, e.g. HMC.IP_VERSION is read as IP_VERSION
                    int index = key.indexOf(".");
                    if (index > 0) {
                        key = key.substring(index + 1, key.length());
                    }
                    attribMap.put(attribList[i], dbr.getObject(key));
                }
                attributes.add(attribMap);
            }

            connection.commit();
        } catch (Exception e) {
            connection.rollback();
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            try {
                if (dbr != null)
                    dbr.getStatement().close();
            } catch (Exception e) {
                if (TRACE) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e);
                }
            }

            try {
                if (connection != null)
                    connection.close();
            } catch (Exception e) {
                if (TRACE) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e);
                }
            }

            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, attributes.toString());
            }
        }

        return attributes.toArray(new HashMap[0]);
    }

    public static String generateWhereConditionForSpecialStrings(String column, String value) {
        String result;
        if (value == null) {
            result = " " + column + " IS NULL ";
        } else if (value.trim().length() == 0 || value.equals("null")) {
            result = " (" + column + " IS NULL OR " + column + " = '" + value + "') ";
        } else {
            result = " " + column + " = '" + value.replace("'", "''") + "' ";
        }
        return result;
    }

    public static String[] getResourcesForHost(String computerKey, HashMap attributes, String selectQuery, String selectbyHost, String[] keyParts) throws TPCRemoteException, TPCServerException, InvalidParameterException{
        String METHOD_NAME = "getResourcesForHost";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, METHOD_NAME);
        }

        int computerId = -1;

        if (computerKey != null && computerKey.length() > 0) {
            String sComputerId = ExternalKeyConverter.getComputerIdFromExternalKey(computerKey);
            if (sComputerId == null || sComputerId.length() < 1) {
                throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E",
                                                                      new String[] { computerKey }));
            }
            try {
                computerId = Integer.parseInt(sComputerId);
            } catch (NumberFormatException nfe) {
                throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E",
                                                                      new String[] { computerKey }), nfe);
            }
        }

        ArrayList<String> resources = new ArrayList<String>();
        DBConnection dbCon = null;
        DBPreparedStatement stmt = null;
        DBResultSet dbRS = null;
        try {
            dbCon = ServiceUtils.getConnection();

            String attribWhereClause = "1=1";
            if (attributes != null && attributes.size() > 0) {
                Iterator itr = attributes.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry entry = (Map.Entry)itr.next();
                    String key = (String)entry.getKey();
                    String value = entry.getValue().toString();
                    if (entry.getValue() instanceof String) {
                        attribWhereClause += " AND " + key + " = '" + value.replace("'", "''") + "'";
                    } else {
                        attribWhereClause += " AND " + key + " = " + value + " ";
                    }
                }
            }

            if (computerId != -1) {
                String sql = selectQuery + selectbyHost;
                if (attribWhereClause.length() > 0) {
                    sql += " AND " + attribWhereClause;
                }
                stmt = dbCon.prepareStatement(sql);
                stmt.setInt(1, computerId);
            } else {
                String sql = selectQuery;
                if (attribWhereClause.length() > 0) {
                    sql += " WHERE " + attribWhereClause;
                }
                stmt = dbCon.prepareStatement(sql);
            }

            dbRS = stmt.executeQuery();
            while (dbRS.next()) {
                StringBuffer externalKey = new StringBuffer();
                for(int i = 0; i < keyParts.length; i++) {
                    String value = dbRS.getString(keyParts[i]);
                    if (value != null) {
                        externalKey.append(dbRS.getString(keyParts[i]));
                        externalKey.append("+");
                    }
                }
                externalKey.deleteCharAt(externalKey.length() - 1);
                resources.add(externalKey.toString());

            }
        } catch (SQLException e) {
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERR, className, METHOD_NAME, e);
            }
            throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
        } finally {
            // Clean up...
            try {
                if (dbRS != null)
                    dbRS.close();
            } catch (Exception ignore) {
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception ignore) {
            }
            try {
                if (dbCon != null)
                    dbCon.close();
            } catch (Exception ignore) {
            }
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD_NAME);
        }
        return resources.toArray(new String[0]);
    }

    public static String[] getDataStoresForHypervisor(String hypervisorKey, HashMap attributes) throws TPCRemoteException, TPCServerException, InvalidParameterException {
        String[] dsList = getResourcesForHost(hypervisorKey, 
                                              attributes, 
                                              "SELECT DISTINCT    DS.NAME " +
                                              "\t\t\t\t\t\t,    DS.LOGICAL_DISK_ID,\t\t" +
                                              "          \tHYPERVISOR.NAME HYPERVISOR_NAME   " +
                                              "FROM    T_RES_HYPERVISOR HYPERVISOR    JOIN T_RES_VMWARE_VOLUME DS " +
                                              "   ON      HYPERVISOR.HYPERVISOR_ID = DS.HYPERVISOR_ID ",
                                              "WHERE HYPERVISOR.HYPERVISOR_ID = ? ",
                                              new String[] {"NAME","HYPERVISOR_NAME"});
        return dsList;
    }
    
    public static HashMap[] getDataStoreAttributes(String[] datastores, String[] attributes) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        HashMap[] dataStoreArr = null;
        dataStoreArr = getResourceAttributes(datastores,
                                             attributes,
                                             "Data Store",
                                             DataManagerConstants.DATA_STORE_ATTRS,
                                             "SELECT DISTINCT    DS.NAME " +
                                             "\t\t\t\t\t\t,    DS.LOGICAL_DISK_ID,\t\t" +
                                             "          \tHYPERVISOR.NAME HYPERVISOR_NAME   " +
                                             "FROM    T_RES_HYPERVISOR HYPERVISOR    JOIN T_RES_VMWARE_VOLUME DS " +
                                             "   ON      HYPERVISOR.HYPERVISOR_ID = DS.HYPERVISOR_ID ",
                                             new String[] {"DS.NAME", "HYPERVISOR.NAME"});
        
        return dataStoreArr;
    }

    public static HashMap[] getGroupMemberAttributes(SRGElement[] members, String[] attributes)
            throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        String methodName = "getGroupMemberAttributes";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        if (attributes == null || attributes.length == 0) {
            attributes = DataManagerConstants.UDP_ATTRS;
        }
        String sql = "select ";
        String idColumnName = "";
        String tableName = "";
        String attribListStr = "";
        for (int i = 0; i < attributes.length; i++) {
            attribListStr += attributes[i];
            if (i < attributes.length - 1) {
                attribListStr += ", ";
            }
        }
        sql += attribListStr;

        HashMap[] attribArray = new HashMap[members.length];

        DBConnection connection = null;
        try {
            connection = ServiceUtils.getConnection();
            for (int i = 0; i < members.length; i++) {
                boolean hasRequestedAttributes = true;
                SRGElement member = members[i];
                switch (member.elementType) {
                case 3: {
                    tableName = "T_RES_FILESYSTEM";
                    idColumnName = "FILESYSTEM_ID";
                    break;
                }
                case 179: {
                    tableName = TGroupTable.getTablename();
                    idColumnName = "GROUP_ID";
                    break;
                }
                case 187: {
                    tableName = TResHostTable.getTablename();
                    idColumnName = "COMPUTER_ID";
                    break;
                }
                case 194: {
                    tableName = TResStorageVolumeTable.getTablename();
                    idColumnName = "SVID";
                    break;
                }
                default: {
                    // no attributes
                    hasRequestedAttributes = false;
                }
                }
                if (hasRequestedAttributes) {
                    StringBuffer queryBuffer = new StringBuffer();
                    queryBuffer.append(sql);

                    queryBuffer.append(" from "
                            + tableName + " where " + idColumnName + " = " +member.dbId);

                    String query = queryBuffer.toString();

                    DBResultSet dbr = null;

                    try {
                        dbr = ComplexQuery.sqlQuery(connection, query, null);
                        if (dbr.next()) {
                            HashMap<String, Object> attribMap = new HashMap<String, Object>();
                            for (int j = 0; j < attributes.length; j++) {
                                attribMap.put(attributes[j], dbr.getObject(attributes[j]));
                            }
                            attribArray[i] = attribMap;
                        }
                    } catch (Exception e) {
                        if (TRACE) {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                        throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
                    } finally {
                        try {
                            if (dbr != null)
                                dbr.getStatement().close();
                        } catch (Exception e) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName
                                        + " Error closing statement and resultset : ", e);
                            }
                        }
                    }
                }
            }
        } finally {
            try {
                if (connection != null)
                    connection.close();
            } catch (Exception e) {
                if (TRACE) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e);
                }
            }
        }
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return attribArray;
    }

    public static HashMap<String, String> getVolumeResourceAttributes(String volumeID) throws TPCServerException,
            MissingParameterException, InvalidParameterException, TPCRemoteException {
        String methodName = "getVolumeResourceAttributes";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        HashMap<String, String> attributeValues = new HashMap<String, String>();

        HashMap[] storageVolAttributes = getResourceAttributes(new String[] { volumeID }, null,
                "Storage Volume", new String[] { volumeNameColumn, ssNameColumn, poolNameColumn },
                SELECT_VOLUME_RES_ATTRIBUTES, new String[] { "VOL.SVID" });
        HashMap[] mappedHosts = getResourceAttributes(new String[] { volumeID }, null, "Hosts to Volume",
                new String[] { queryHostNameColumn }, RelatedResourcesQueries.getVolumeToHost(volumeID, false, null, null),
                new String[] { "VM.SVID" });
        String hosts = "";

        if (storageVolAttributes != null && storageVolAttributes.length > 0) {
            attributeValues = storageVolAttributes[0];
            if (mappedHosts != null && mappedHosts.length > 0) {
                hosts = (String) mappedHosts[0].get(queryHostNameColumn);
                for (int i = 1; i < mappedHosts.length; i++) {
                    hosts += "," + mappedHosts[i].get(queryHostNameColumn);
                }
            }
            attributeValues.put(serverNameColumn, hosts);
        }
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return attributeValues;
    }

    public static Map<String, Integer> getExportIDs(int foundId, String table) throws TPCServerException,
            MissingParameterException, InvalidParameterException, TPCRemoteException{
        String methodName = "getExportIDs";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        Map<String, Integer> exportIDsList = new HashMap<String, Integer>();
        String queryCondition = "";

        if ((TFoundFilesystemTable.getTablename()).equals(table)) {
            queryCondition = "ff.filesystem_id";
        } else if ((TResVmwareVolumeTable.getTablename()).equals(table)) {
            queryCondition = "vm_vol.logical_disk_id";
        } else {
            return exportIDsList;
        }

        HashMap[] exportAttributes = getResourceAttributes(new String[] { Integer.toString(foundId) }, null,
                "Share", new String[] { "EXPORT_ID", "REMOVED_TIME" },
                " select distinct e.export_id, " +
                " vm_vol.logical_disk_id, " +
                " (case when sh1.removed_time is null then -1 else year(sh1.removed_time) end) as removed_time " +
                " from t_res_export e " +
                " left outer join (t_found_filesystem ff join t_res_share sh1 on (ff.filesystem_id = sh1.resource_id " +
                " and sh1.resource_type = 68) " +
                " join t_res_share sh2 on (ff.computer_id = sh2.resource_id and sh1.computer_id = sh2.computer_id " +
                " and (sh2.resource_type = 1 or sh2.resource_type = 103 ))) " +
                " on (e.computer_id = ff.computer_id and e.path = ff.mount_point) " +
                " left outer join t_res_vmware_volume vm_vol on (e.path = vm_vol.nas_remote_path) ",
                new String[] { queryCondition });

        if(exportAttributes != null){
            for(int i=0; i<exportAttributes.length; i++){
                String exportID = String.valueOf(exportAttributes[i].get("EXPORT_ID"));
                int removedTime = Integer.parseInt(String.valueOf(exportAttributes[i].get("REMOVED_TIME")));
                if(exportID != null && exportID.length() > 0)
                    exportIDsList.put(exportID, removedTime);
            }
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return exportIDsList;
    }

    public static Map<String, String> getDSandExportIDs(String hypervisorId) {
        String methodName = "getDSandExportIDs";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        Map<String, String> idsMap = new HashMap<String, String>();
        try {
            HashMap[] exportAttributes = getResourceAttributes(new String[] { hypervisorId }, null,
                    "Share", new String[] { "EXPORT_ID", "LOGICAL_DISK_ID" },
                    " select distinct e.export_id, " +
                    " vm_vol.logical_disk_id, " +
                    " (case when sh1.removed_time is null then -1 else year(sh1.removed_time) end) as removed_time " +
                    " from t_res_export e " +
                    " left outer join (t_found_filesystem ff join t_res_share sh1 on (ff.filesystem_id = sh1.resource_id " +
                    " and sh1.resource_type = 68) " +
                    " join t_res_share sh2 on (ff.computer_id = sh2.resource_id and sh1.computer_id = sh2.computer_id " +
                    " and (sh2.resource_type = 1 or sh2.resource_type = 103 ))) " +
                    " on (e.computer_id = ff.computer_id and e.path = ff.mount_point) " +
                    " left outer join t_res_vmware_volume vm_vol on (e.path = vm_vol.nas_remote_path) ",
                new String[] { "vm_vol.hypervisor_id" });

            if (exportAttributes != null) {
                for (int i = 0; i < exportAttributes.length; i++) {
                    String exportId = String.valueOf(exportAttributes[i].get("EXPORT_ID"));
                    String logicalDiskId = String.valueOf(exportAttributes[i].get("LOGICAL_DISK_ID"));
                    idsMap.put(logicalDiskId, exportId);
                }
            }
        } catch (Exception e) {
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return idsMap;
    }

    public static String getVolumeIDFromDatapath(String datapathID) throws TPCServerException,
            MissingParameterException, InvalidParameterException, TPCRemoteException {

        String methodName = "getVolumeIDFromDatapath";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        String volumeID = "";
        HashMap[] storageVolAttributes = getResourceAttributes(new String[] { datapathID }, null, "Storage Volume",
                new String[] { "VOLUME_ID" },
                " SELECT VOLUME_ID FROM T_RES_DATA_PATH ",
                new String[] { "DATA_PATH_ID" });
        if (storageVolAttributes.length > 0) {
            volumeID = String.valueOf(storageVolAttributes[0].get("VOLUME_ID"));
        }
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return volumeID;        
    }


	/**
	 * Get volume ids of volumes belonging to the storage pool.
	 * 
	 * @param poolID
	 *            id of the storage pool to look for.
	 * @return Arraylist of volume ids.  
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 */
	public static ArrayList<String> getVolumeIDsFromPool(String poolID)
			throws TPCServerException, MissingParameterException,
			InvalidParameterException, TPCRemoteException {


		final String methodName="getVolumeIDsFromPool";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<String> volumeIDsList = new ArrayList<String>();
		// Results come back as one map per row, keyed by the requested column name; a null result
		// gives an empty list.
		HashMap[] resMap = getResourceAttributes(new String[]{poolID},
				null, "Volumes From Pool", new String[] {"VOL.SVID"}, " SELECT VOL.SVID " +
						" FROM T_RES_STORAGE_VOLUME VOL " +
						" LEFT OUTER JOIN T_RES_STORAGE_POOL POOL ON VOL.POOL_ID = POOL.POOL_ID ",
						new String[] {"POOL.POOL_ID"});

		if (resMap != null) {
			for (int i = 0; i < resMap.length; i++) {
				// String.valueOf turns a missing column value into the text "null" rather than
				// skipping it.
				String volID = String.valueOf(resMap[i].get("VOL.SVID"));
				volumeIDsList.add(volID);
			}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return volumeIDsList;
	}

	/**
	 * Get volume ids of volumes belonging to the storage subsystem.
	 * 
	 * @param storageSubsystemID
	 *            id of the storage subsystem to look for.
	 * @return Arraylist of volume ids.  
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 */
	public static ArrayList<String> getVolumeIDsFromSS(String storageSubsystemID)
			throws TPCServerException, MissingParameterException,
			InvalidParameterException, TPCRemoteException {


		final String methodName="getVolumeIDsFromSS";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<String> volumeIDsList = new ArrayList<String>();
		HashMap[] resMap = getResourceAttributes(new String[]{storageSubsystemID},
				null, "Volumes From SS", new String[] {"SV.SVID"}, " SELECT SV.SVID " +
						" FROM T_RES_STORAGE_VOLUME SV ",
						new String[] {"SV.SUBSYSTEM_ID"});

		if (resMap != null) {
			for (int i = 0; i < resMap.length; i++) {
				String volID = String.valueOf(resMap[i].get("SV.SVID"));
				volumeIDsList.add(volID);
			}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return volumeIDsList;
	}

	/**
	 * Get share ids of exports belonging to the filer.
	 * 
	 * @param filerID
	 *            id of the storage subsystem to look for.
	 * @return Arraylist of share ids.  
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 */
	public static ArrayList<String> getShareIDsFromSS(String filerID)
			throws TPCServerException, MissingParameterException,
			InvalidParameterException, TPCRemoteException {


		final String methodName="getShareIDsFromSS";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<String> shareIDsList = new ArrayList<String>();
		HashMap[] resMap = getResourceAttributes(new String[]{filerID},
				null, "Shares from Filer SS", new String[] {"E.EXPORT_ID"}, " SELECT " + 
						" E.EXPORT_ID " +
						" FROM  T_RES_EXPORT E" +
						" LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DP ON DP.COMPUTER_ID = E.COMPUTER_ID " +
						" LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID " +
						" LEFT OUTER JOIN T_RES_HOST FILER ON FILER.COMPUTER_ID = E.COMPUTER_ID " +
						" LEFT OUTER JOIN (T_FOUND_FILESYSTEM FF " +
						" JOIN T_RES_SHARE SHARE ON SHARE.RESOURCE_ID = FF.FILESYSTEM_ID " +
						" AND SHARE.RESOURCE_TYPE = 68 AND YEAR(SHARE.REMOVED_TIME) <= 1970 " +
						" JOIN T_RES_SHARE SH ON SH.RESOURCE_ID = FF.COMPUTER_ID " +
						" AND YEAR(SH.REMOVED_TIME) <= 1970 AND (SH.RESOURCE_TYPE = 1 OR SH.RESOURCE_TYPE = 103) " +
						" AND SH.COMPUTER_ID = SHARE.COMPUTER_ID ) ON FF.COMPUTER_ID = E.COMPUTER_ID AND FF.MOUNT_POINT = E.PATH " +
						" LEFT OUTER JOIN T_RES_VMWARE_VOLUME VMWARE_VOLUME ON VMWARE_VOLUME.NAS_REMOTE_PATH = E.PATH " +
						" LEFT OUTER JOIN T_RES_HOST H ON (H.COMPUTER_ID = SHARE.COMPUTER_ID OR H.COMPUTER_ID = VMWARE_VOLUME.HYPERVISOR_ID) " +
						" LEFT OUTER JOIN T_STAT_COMPUTER SC ON SC.COMPUTER_ID = H.COMPUTER_ID " +
						" WHERE (E.DETECTABLE IS NULL OR E.DETECTABLE = 1) ",
						new String[] {"SS.SUBSYSTEM_ID"});

		if (resMap != null) {
			for (int i = 0; i < resMap.length; i++) {
				String volID = String.valueOf(resMap[i].get("E.EXPORT_ID"));
				shareIDsList.add(volID);
			}
		}
		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return shareIDsList;
	}

	/**
	 * Updates the application group membership of all volumes and shares belonging to the storage subsystem.
	 * 
	 * @param storageSystemID
	 *            id of the storage subsystem to look for.
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 * @throws InvalidParameterException
	 * @throws TPCRemoteException
	 */
	public static void updateSSElementsInGroups(
			String storageSystemID) throws TPCServerException,
			MissingParameterException, InvalidParameterException,
			TPCRemoteException {


		final String methodName="updateSSElementsInGroups";
		if (TRACE) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);


		// get all volumes from the storage subsystem (resource mask type 266).
		ArrayList<String> volumeIDs = getVolumeIDsFromSS(storageSystemID);
		// Volumes are updated before shares; both are re-evaluated against application group
		// membership using their resource mask type.
		for (String volID : volumeIDs) {
			addRemoveToApplicationGroups(volID, (short) 266);
		}

		// get all shares from the filer (resource mask type 267).
		ArrayList<String> shareIDs = getShareIDsFromSS(storageSystemID);
		for (String shareID : shareIDs) {
			addRemoveToApplicationGroups(shareID, (short) 267);
		}


		if (TRACE) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}


	/**
	 * gets the given attribute values for 'ShareName', 'FilerName' and 'SSName'. 
	 * @param exportID   Share ID  
	 * @return HashMap<String, String> resourceAttributeMap which contains the attribute name and the attribute value.  
	 * @throws TPCServerException 
	 * @throws MissingParameterException 
	 * @throws InvalidParameterException 
	 * @throws TPCRemoteException 
	 */
	public static HashMap<String, String> getShareResourceAttributes(String exportID) throws TPCServerException, MissingParameterException, InvalidParameterException, TPCRemoteException 
	{

		final String methodName="getShareResourceAttributes";
		if (TRACE) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// pass the share name, storage subsystem name and the filer name as arguments.
		HashMap[] shareAttributes = getResourceAttributes(new String[]{exportID},
				null, "Share", new String[] {shareNameColumn, ssNameColumn, serverNameColumn}, SELECT_SHARE_RES_ATTRIBUTES,
				new String[] {"E.EXPORT_ID"});
		// Only the first row supplies the share and subsystem names; this assumes the query
		// returned at least one row, otherwise indexing row 0 fails. The same map is returned with
		// its server name replaced.
		HashMap<String, String> attributeValues = shareAttributes[0];
		// get the hostnames all comma separated.
		String hosts = (String) shareAttributes[0].get(serverNameColumn);
		// Every row after the first contributes one more server name; e.g. rows for hosts a, b and
		// c give "a,b,c".
		for (int i=1; i < shareAttributes.length; i++) {
			hosts = hosts + "," + shareAttributes[i].get(serverNameColumn);
		}
		// set the hostnames as the h/w value for filer name attribute.
		attributeValues.put(serverNameColumn, hosts);
		if (TRACE) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);
		return attributeValues;

	}

	/**
	 * gets the given attribute values for 'h/w name of the Computer'. 
	 * @param computerID   Computer ID  
	 * @return HashMap<String, String> resourceAttributeMap which contains the attribute name and the attribute value.  
	 * @throws TPCServerException 
	 * @throws MissingParameterException 
	 * @throws InvalidParameterException 
	 * @throws TPCRemoteException 
	 */
	public static HashMap<String, String> getComputerResourceAttributes(String computerID) throws TPCServerException, MissingParameterException, InvalidParameterException, TPCRemoteException 
	{

		final String methodName="getComputerResourceAttributes";
		if (TRACE) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		HashMap[] computerAttributes = getResourceAttributes(new String[]{computerID},
				null, "Computer Host", new String[] {serverNameColumn}, SELECT_COMPUTER_RES_ATTRIBUTES,
				new String[] {"h.COMPUTER_ID"});
		// Assumes the lookup returned at least one row; only the first row is used.
		HashMap<String, String> attributeValues = computerAttributes[0];

		if (TRACE) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);
		return attributeValues;

	}

	/**
	 * Whitespace-only names count as empty.
	 */
	private static boolean isNullOrEmpty(String name)
	{
		if(name == null || name.trim().isEmpty() )
			return true;
		return false;
	}

	/**
	 * Rejects an empty or null array as missing, and reports the index of the first bad element;
	 * any element that is neither a ModifyAppGroupOperation nor a ModifyPolicyGroupOperation is
	 * treated as a department group operation.
	 */
	public static void validateInput(ModifyGroupOperation[] elements) throws MissingParameterException, InvalidParameterException {
		if(null == elements || elements.length == 0)
		{
			MissingParameterException mpe = new MissingParameterException(1, new TPCMessage("HWNDA0039E",null));
			throw mpe;
		}
		for (int i = 0; i < elements.length; i++)
		{
			if(null == elements[i])
			{
				throw new InvalidParameterException(i, new TPCMessage("HWNDA0040E", null));	
			}
			ModifyGroupOperation.GroupOperation gOper = elements[i].getOperation();
			if(null == gOper)
			{
				throw new InvalidParameterException(i, new TPCMessage("HWNDA0042E", null));
			}
			if(elements[i] instanceof ModifyAppGroupOperation)
			{
				ModifyAppGroupOperation appGroupElement = (ModifyAppGroupOperation) elements[i];
				// A group ID of -1 marks an unset group and is rejected.
				if(appGroupElement.getGroupID() == -1)
				{
					throw new InvalidParameterException(i, new TPCMessage("HWNDA0041E", null));
				}

				DBConstants.AppGroupResourceType resourceType = appGroupElement.getResourceType();
				if(null == resourceType )
				{
					throw new InvalidParameterException(i, new TPCMessage("HWNDA0043E", null));
				}

				TagKeyAndValue[] tagKeysAndValues = appGroupElement.getTags();
				if( null != tagKeysAndValues)
				{
					for(TagKeyAndValue tagKeyAndValue : tagKeysAndValues)
					{
						// Only the tag keys udp1, udp2 and udp3 are accepted, because the tag
						// queries map exactly these keys to USER_ATTRIB1 to USER_ATTRIB3.
						if (false == ((tagKeyAndValue.getTagKey()).equals("udp1")||(tagKeyAndValue.getTagKey()).equals("udp2") ||(tagKeyAndValue.getTagKey()).equals("udp3"))) {
							throw new InvalidParameterException(i, new TPCMessage("HWNDA0059E", new String[]{tagKeyAndValue.getTagKey()}));
						}
					}
				}
			}
			else if(elements[i] instanceof ModifyPolicyGroupOperation)
			{
				if(elements[i].getGroupID() == -1)
				{
					throw new InvalidParameterException(i, new TPCMessage("HWNDA0041E", null));
				}
			}
			else
			{
				ModifyDeptGroupOperation deptGroupElement = (ModifyDeptGroupOperation) elements[i];
				if(deptGroupElement.getGroupID() == -1)
				{
					throw new InvalidParameterException(i, new TPCMessage("HWNDA0041E", null));
				}

				DBConstants.DeptGroupResourceType resourceType = deptGroupElement.getResourceType();
				if(null == resourceType )
				{
					throw new InvalidParameterException(i, new TPCMessage("HWNDA0043E", null));
				}

				TagKeyAndValue[] tagKeysAndValues = deptGroupElement.getTags();
				if( null != tagKeysAndValues)
				{
					for(TagKeyAndValue tagKeyAndValue : tagKeysAndValues)
					{
						if (false == ((tagKeyAndValue.getTagKey()).equals("udp1")||(tagKeyAndValue.getTagKey()).equals("udp2") ||(tagKeyAndValue.getTagKey()).equals("udp3"))) {
							throw new InvalidParameterException(i, new TPCMessage("HWNDA0059E", new String[]{tagKeyAndValue.getTagKey()}));
						}
					}
				}
			}
		}

	}


	private static Integer[] getIDsForEntitesByTag(DBConnection dbCon, DBConstants.AppGroupResourceType resourceType,
			TagKeyAndValue[] tags) throws SQLException, InvalidParameterException
			{

		DBPreparedStatement ps=null;
		DBResultSet rs=null;
		String sql=null;
		Integer id=0;
		ArrayList<Integer> ids=new ArrayList<Integer>();
		try {
			switch (resourceType) {
			case SERVER:
				sql="select computer_id from t_res_host where ";
				break;
			case STORAGE_VOLUME:
				sql="select svid from t_res_storage_volume where ";
				break;
			case SRG:
				// For SRG the query starts with a flags placeholder, but only tag values are bound
				// below, so the placeholder count and bound values differ by one for this type.
				sql="select group_id from t_group where flags = ?  and ";
				break;
			case FILE_SYSTEM:
				sql="select filesystem_id from t_res_filesystem where ";
				break;
			default:
				break;
			}

			boolean tagfound = false;

			// Each tag adds one "USER_ATTRIB<n> = ?" clause, joined with AND after the first; e.g.
			// tags udp1 and udp3 give "... where USER_ATTRIB1 = ? AND USER_ATTRIB3 = ?".
			for(TagKeyAndValue tag:tags){
				String tagKey = tag.getTagKey();

				if (tagfound == true) {
					sql += " AND ";
				}
				if ("udp1".equals(tagKey)) {
					sql += "USER_ATTRIB1" + " = ?";
				} else if ("udp2".equals(tagKey)) {
					sql += "USER_ATTRIB2" + " = ?";
				} else if ("udp3".equals(tagKey)) {
					sql += "USER_ATTRIB3" + " = ?";
				}

				tagfound=true;
			}

			ps=dbCon.prepareStatement(sql);
			int i=1;
			// Tag values are bound in the same order the clauses were appended, so index i matches
			// the i-th tag; a tag key other than udp1, udp2 or udp3 adds no placeholder yet still
			// consumes an index, which is why validateInput restricts keys to those three.
			for(TagKeyAndValue tag:tags){
				ps.setString(i++, tag.getTagValue());
			}
			rs=ps.executeQuery();
			while(rs.next()){
				id=rs.getInt(1);
				ids.add(id);
			}
			return ids.toArray(new Integer[]{});
		}
		finally{
			// Result set and statement are closed in that order, and close failures are ignored so
			// they do not hide the original exception or the returned result.
			if(rs!=null){
				try{rs.close();}catch(Exception ignore){}
			}
			if(ps!=null){
				try{ps.close();}catch(Exception ignore){}
			}
		}
			}

	private static Integer[] getIDsForEntitesByTag(DBConnection dbCon, DBConstants.DeptGroupResourceType resourceType,
			TagKeyAndValue[] tags) throws SQLException, InvalidParameterException
			{

		DBPreparedStatement ps=null;
		DBResultSet rs=null;
		// The first placeholder is the flags value, bound from resourceType before any tag value;
		// tag values therefore start at index 2, and a resource type other than DEPT_GROUP or
		// APP_GROUP leaves the flags placeholder unbound.
		String sql="select group_id from t_group where flags = ?  and ";
		Integer id=0;
		ArrayList<Integer> ids=new ArrayList<Integer>();
		try {
			boolean tagfound = false;
			for(TagKeyAndValue tag:tags){
				String tagKey = tag.getTagKey();

				if (tagfound == true) {
					sql += " AND ";
				}
				if ("udp1".equals(tagKey)) {
					sql += "USER_ATTRIB1" + " = ?";
				} else if ("udp2".equals(tagKey)) {
					sql += "USER_ATTRIB2" + " = ?";
				} else if ("udp3".equals(tagKey)) {
					sql += "USER_ATTRIB3" + " = ?";
				}
				tagfound=true;
			}
			ps=dbCon.prepareStatement(sql);
			int i=1;
			switch (resourceType) {
			case DEPT_GROUP:
				ps.setInt(i++, DBConstants.SRG_TYPE.DEPARTMENT.getTypeId());
				break;
			case APP_GROUP:
				ps.setInt(i++, DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
				break;
			default:
				break;
			}
			for(TagKeyAndValue tag:tags){
				ps.setString(i++, tag.getTagValue());
			}
			rs=ps.executeQuery();
			while(rs.next()){
				id=rs.getInt(1);
				ids.add(id);
			}
			return ids.toArray(new Integer[]{});
		}
		finally{
			if(rs!=null){
				try{rs.close();}catch(Exception ignore){}
			}
			if(ps!=null){
				try{ps.close();}catch(Exception ignore){}
			}
		}
			}

	private static ArrayList<EntityNameAndID> getIDsForEntites(ModifyAppGroupOperation inputEntity, DBConnection connection) throws SQLException {

		ArrayList<EntityNameAndID> idArray = new ArrayList<EntityNameAndID>();
		DBConstants.AppGroupResourceType resType = inputEntity.getResourceType();
		Integer[] memberids = inputEntity.getMemberIDs();
		int num = memberids.length;
		try {
			for (int i = 0; i < num; i++) {
				int id=memberids[i];
				String name=null;
				name = getResourceName(connection, (short) resType.getTypeId(), String.valueOf(id));
				// A member whose name lookup returns null or empty is kept in the result but
				// flagged with ID -1 so callers can tell it was not found.
				if (name == null || name.isEmpty()) {
					id=-1;
				}
				idArray.add(new EntityNameAndID(name,id));
			}
		} catch (Throwable e) {
			throw e;
		}
		return idArray;
	}

	/**
	 * Used for getting the group name and IDs for a group, get method
	 * @param inputEntity - Department or UserDefined group
	 * @param connection - DB Connection
	 * @param invokedFromCLI - Used to check whether the get call was from CLI or from SOAP call so if this boolean is true the output is generated in the path format.
	 * @return list of group names and IDs; groups without a name get the ID -1
	 * @throws SQLException
	 */
	private static ArrayList<EntityNameAndID> getIDsForEntites(ModifyDeptGroupOperation inputEntity, DBConnection connection,boolean invokedFromCLI) throws SQLException {
		ArrayList<EntityNameAndID> idArray = new ArrayList<GroupManagerUtil.EntityNameAndID>();
		DBConstants.DeptGroupResourceType resType = inputEntity.getResourceType();
		String SQL = null;
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		Integer[] memberids = inputEntity.getMemberIDs();
		int num = memberids.length;
		//replacing the $VAR1 with the "?, ?, ?" depending on the number of elements present in memberIDs.
		String valuesParams = sqlValuesClauseExpansion(num);
		try {
			switch (resType) {
			case DEPT_GROUP:
				SQL = SELECT_DEPT_GROUPID;
				break;
			case APP_GROUP:
				SQL = SELECT_APP_GROUPID;
				break;
			default:
				break;
			}
			
			// The $VAR1 marker in the group query becomes one placeholder per member ID; e.g.
			// three IDs give "?, ?, ?". An empty member array yields an empty list, and an
			// unmatched resource type leaves SQL null here.
			SQL = SQL.replaceAll("\\$VAR1",valuesParams);
			ps = connection.prepareStatement(SQL);
			int k=1;
			for (int i = 0; i < num; i++) {
				ps.setInt(k++, memberids[i]);
			}
			rs = ps.executeQuery();
			String name;
			while(rs.next()) {
				int i = 1;
				name=rs.getString(i++);
				int grpID = rs.getInt(i++);
				int id = grpID;
				// A group with no stored name is reported with ID -1 and its numeric ID as the
				// name, or as "/<group type>/<id>" when the call came from the CLI.
				if (name == null) {
					id=-1;
					name = new Integer(grpID).toString();
					//if invoked from CLI the name should be in the format of /<group type>/grpID 
					if(invokedFromCLI){
						switch (resType) {
						case DEPT_GROUP:
							name = "/"+DBConstants.SRG_TYPE.DEPARTMENT+"/"+grpID;
							break;
						case APP_GROUP:
							name = "/"+DBConstants.SRG_TYPE.USER_DEFINED_GROUP+"/"+grpID;
							break;
						default:
							break;
						}

					}

				}
				idArray.add(new EntityNameAndID(name,id));
			}

		} finally {
			if(rs!=null){
				try{rs.close();}catch(Exception ignore){}
			}
			if(ps!=null){
				try{ps.close();}catch(Exception ignore){}
			}
		}
		return idArray;

	}
	/**
	 * Constructs a String for passing in the given number of params
	 * @param length number of params
	 * @return - Returns the string of "?, ?, ?"
	 */
	private static String sqlValuesClauseExpansion(int length) {
		// Produces comma-separated placeholders, e.g. 3 gives "?, ?, ?"; zero or a negative length
		// gives an empty string.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < length; i++) {
			builder.append("?");
			if (i < length - 1) {
				builder.append(", ");
			}
		}
		return builder.toString();
	}
}
