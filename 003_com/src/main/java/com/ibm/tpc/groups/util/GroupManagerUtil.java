package com.ibm.tpc.groups.util;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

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
}
