package com.ibm.tpc.optimizer.analysis.collector;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.syrerio.sanmgmt.logging.ILogger;
import java.util.HashMap;
import java.util.SortedSet;

/*
 * Shared state and the SQL queries used to read the configuration data
 * that the optimizer collector works from.
 */
public class OptimizerCollectorDBConfiguration {

	private static ILogger msgLogger = OptimizerConstants.msgLogger;
	protected static ILogger traceLogger = OptimizerConstants.traceLogger;
	protected OptimizerEntityMap iDb = null;
	protected ILogger jobLogger = null;
	protected SortedSet<Integer> svcBackendSubSystemIdSet = null;
	protected DBConnection conn = null;
	
	/**
	 * Keyed and valued by Long ids; it starts empty for each instance and is shared with
	 * subclasses.
	 */
	protected HashMap<Long, Long> pool2Rpm = new HashMap<Long, Long>();
	/**
	 * Kept as a double with a default of 80.0 for subclasses to compare against or override.
	 */
	protected double threshold = 80.0;
	
	/**
	 * Holds the OptimizerService class name, not the name of this class.
	 */
	public static String className = OptimizerService.class.getName();
	
	/**
	 * Lists the fabrics and switches tied to one subsystem, keeping only rows where the fabric,
	 * the switch and the switch-to-subsystem link are all marked DETECTABLE = 1; rows are ordered
	 * by fabric so that one fabric's switches come out together.
	 */
	public static final String SELECT_FABRIC_AND_SWITCH =
		"SELECT SWITCH2FABRIC.FABRIC_ID, FABRIC.FABRIC_WWN, SWITCH2FABRIC.SWITCH_ID, " +
			"SWITCH.SWITCH_WWN, SWITCH2SUBSYSTEM.SUBSYSTEM_ID " + 
			"FROM T_VIEW_SWITCH2FABRIC SWITCH2FABRIC, " +
				"T_RES_FABRIC FABRIC, " +
				"T_RES_SWITCH SWITCH, " +
				"T_VIEW_SWITCH2SUBSYSTEM SWITCH2SUBSYSTEM " +
			"WHERE SWITCH2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID AND " +
				"SWITCH2FABRIC.SWITCH_ID = SWITCH.SWITCH_ID AND " +
				"SWITCH2FABRIC.SWITCH_ID = SWITCH2SUBSYSTEM.SWITCH_ID AND " +
				"SWITCH2SUBSYSTEM.SUBSYSTEM_ID = ? AND " +
				"FABRIC.DETECTABLE = 1 AND SWITCH.DETECTABLE = 1 AND SWITCH2SUBSYSTEM.DETECTABLE = 1 " +
			"GROUP BY SWITCH2FABRIC.FABRIC_ID, FABRIC.FABRIC_WWN, SWITCH2FABRIC.SWITCH_ID, " +
			"SWITCH.SWITCH_WWN, SWITCH2SUBSYSTEM.SUBSYSTEM_ID "+
			"ORDER BY SWITCH2FABRIC.FABRIC_ID ";
	
	/**
	 * Uses an inner join on MODEL_ID, so a subsystem whose model row is absent yields no row at
	 * all.
	 */
	public static final String SELECT_SUBSYSTEM_CONFIG=
		"SELECT SUBSYSTEM.TYPE, SUBSYSTEM.NAME, " +
			"SUBSYSTEM.NAME_FORMAT, SUBSYSTEM.CACHE, SUBSYSTEM.NVS, " +
			"SUBSYSTEM.DISPLAY_NAME, SUBSYSTEM.SERIAL_NUMBER, " +
			"MODEL.MODEL_NAME, SUBSYSTEM.CODE_LEVEL, " +
			"SUBSYSTEM.NAME_ALIAS " +
			"FROM T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, " +
			"T_RES_MODEL MODEL " +
			"WHERE " +
			"SUBSYSTEM.SUBSYSTEM_ID = ? AND " +
			"SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID AND " +
			"SUBSYSTEM.DETECTABLE = 1 " +
			"GROUP BY SUBSYSTEM.TYPE, SUBSYSTEM.NAME, " +
			"SUBSYSTEM.NAME_FORMAT, SUBSYSTEM.CACHE, SUBSYSTEM.NVS, " +
			"SUBSYSTEM.DISPLAY_NAME, SUBSYSTEM.SERIAL_NUMBER, " +
			"MODEL.MODEL_NAME, SUBSYSTEM.CODE_LEVEL, " +
			"SUBSYSTEM.NAME_ALIAS";
			 						
	public static final String SELECT_SUBSYSTEM_POOL_CONFIG_1=
		"SELECT POOL.POOL_ID, POOL.DISPLAY_NAME, " + 
			"POOL.INSTANCE_ID, POOL.RAID_LEVEL, " +
			"POOL.TOTAL_MANAGED_SPACE, POOL.FREE_SPACE, " + 
			"POOL.EXTENT_SIZE, POOL.DISK_GROUP_ID, " +
			"POOL.PRIMORDIAL, POOL.FORMAT, " +  
			"POOL.ENCRYPTION_GROUP_ID, POOL.IS_SOLID_STATE, " + 
			"POOL.VIRTUAL_CAPACITY, POOL.TOTAL_AVAILABLE_SPACE, " +
			"POOL.IS_SE_POOL, POOL.LOCK_BEHAVIOR, " +
			"POOL.CONFIGURED_SPACE, POOL.CONSOLIDATED_STATUS, " +
			"POOL.USED_CAPACITY, POOL.OPERATIONAL_STATUS, " +
			"POOL.REPOSITORY_CAPACITY, POOL.USED_REPOSITORY_CAP, " +
			"POOL_TIER_ID, ";

	/**
	 * Sums the capacity of the pool's volumes flagged IS_SE_VOLUME = 1; coalesce turns a pool with
	 * no such volumes into 0 rather than NULL, matching the constant 0 of the other variant.
	 */
	public static final String SELECT_SUBSYSTEM_POOL_CONFIG_2_DS8K=
			"(select coalesce(sum(capacity), 0) from t_res_storage_volume sv where sv.pool_id = pool.pool_id and sv.is_se_volume = 1) tse_volume_capacity ";
	public static final String SELECT_SUBSYSTEM_POOL_CONFIG_2_OTHER="0 tse_volume_capacity ";
	/**
	 * Needs no GROUP BY entry for tse_volume_capacity because it comes from a correlated subquery
	 * or a literal, not a grouped column; ordering by POOL_ID keeps rows stable per subsystem.
	 */
	public static final String SELECT_SUBSYSTEM_POOL_CONFIG_3=
			"FROM T_RES_STORAGE_POOL POOL " + 
			"WHERE POOL.SUBSYSTEM_ID = ? AND " +
			"POOL.DETECTABLE = 1 " +
			"GROUP BY POOL.POOL_ID, POOL.DISPLAY_NAME, " + 
			"POOL.INSTANCE_ID, POOL.RAID_LEVEL, " +
			"POOL.TOTAL_MANAGED_SPACE, POOL.FREE_SPACE, " + 
			"POOL.EXTENT_SIZE, POOL.DISK_GROUP_ID, " +
			"POOL.PRIMORDIAL, POOL.FORMAT, " +  
			"POOL.ENCRYPTION_GROUP_ID, POOL.IS_SOLID_STATE, " + 
			"POOL.VIRTUAL_CAPACITY, POOL.TOTAL_AVAILABLE_SPACE, " +
			"POOL.IS_SE_POOL, POOL.LOCK_BEHAVIOR, " +
			"POOL.CONFIGURED_SPACE, POOL.CONSOLIDATED_STATUS, " +
			"POOL.USED_CAPACITY, POOL.OPERATIONAL_STATUS, " +
			"POOL.REPOSITORY_CAPACITY, POOL.USED_REPOSITORY_CAP, " +
			"POOL_TIER_ID " +
			"ORDER BY POOL.POOL_ID ";
	
	/**
	 * Returns one row per extent of each pool, without grouping, so a pool id repeats once for
	 * every extent it owns; readers must tolerate duplicates and possibly mixed IS_VIRTUAL values
	 * for one pool.
	 */
	public static final String SELECT_BACKEND_AND_LOCAL_POOL=
			"SELECT POOL.POOL_ID, EXTENT.IS_VIRTUAL " + 
					"FROM T_RES_STORAGE_POOL POOL, " +
					"T_RES_STORAGE_EXTENT EXTENT " +
					"WHERE POOL.SUBSYSTEM_ID = ? AND " +
					"POOL.DETECTABLE = 1 AND " + 
					"EXTENT.POOL_ID=POOL.POOL_ID " +
					"ORDER BY POOL.POOL_ID ";
			
	/**
	 * Groups on capacity and speed, so the result lists each distinct drive kind backing the pool
	 * once, however many disk groups share it.
	 */
	public static final String SELECT_DISKGROUP_CONFIG=
		"SELECT DISKGROUP.DDM_CAP, DISKGROUP.DDM_SPEED " +		
			"FROM T_RES_DISK_GROUP DISKGROUP, " +
			"T_RES_STORAGE_EXTENT STORAGE_EXTENT " +		
			"WHERE DISKGROUP.STORAGE_EXTENT_ID = STORAGE_EXTENT.STORAGE_EXTENT_ID AND " +
			"STORAGE_EXTENT.POOL_ID = ? " +	
			"GROUP BY DISKGROUP.DDM_CAP, DISKGROUP.DDM_SPEED ";
	
	/**
	 * Returns the distinct capacity, speed and solid-state combinations among the physical volumes
	 * under the pool's extents.
	 */
	public static final String SELECT_PHYSICAL_VOLUME_CONFIG=
		"SELECT PHY_VOLUME.CAPACITY, PHY_VOLUME.SPEED, PHY_VOLUME.IS_SOLID_STATE " +
			"FROM T_RES_PHYSICAL_VOLUME PHY_VOLUME, " +
			"T_RES_PHYSICALVOLUME2EXTENT VOL2EXTENT, " +
			"T_RES_STORAGE_EXTENT STORAGE_EXTENT " +
			"WHERE PHY_VOLUME.PHYSICAL_VOLUME_ID = VOL2EXTENT.PHYSICAL_VOLUME_ID AND " +
			"VOL2EXTENT.STORAGE_EXTENT_ID = STORAGE_EXTENT.STORAGE_EXTENT_ID AND " +
			"STORAGE_EXTENT.POOL_ID = ? " +
			"GROUP BY PHY_VOLUME.CAPACITY, PHY_VOLUME.SPEED, PHY_VOLUME.IS_SOLID_STATE ";

	/**
	 * Joins through disk groups, so a pool with no disk group row returns nothing, and a pool
	 * spanning several disk groups returns one row per disk group with the pool columns repeated.
	 */
	public static final String SELECT_POOL_CONFIG=
		"SELECT POOL.SUBSYSTEM_ID, POOL.DISPLAY_NAME, " +
			"POOL.RAID_LEVEL, POOL.INSTANCE_ID, " +
			"POOL.TOTAL_MANAGED_SPACE, POOL.FREE_SPACE, " +
			"POOL.EXTENT_SIZE, " + 
			"DISKGROUP.DDM_CAP, DISKGROUP.DDM_SPEED, " +
			"POOL.PRIMORDIAL, POOL.FORMAT, " +
			"POOL.ENCRYPTION_GROUP_ID, POOL.IS_SOLID_STATE, " +
			"POOL.VIRTUAL_CAPACITY, POOL.TOTAL_AVAILABLE_SPACE, " +
			"POOL.IS_SE_POOL, POOL.LOCK_BEHAVIOR, " +
			"POOL.CONFIGURED_SPACE, POOL.CONSOLIDATED_STATUS, " +
			"POOL.USED_CAPACITY, POOL.OPERATIONAL_STATUS, " +
			"POOL.REPOSITORY_CAPACITY, POOL.USED_REPOSITORY_CAP, " +
			"POOL.POOL_TIER_ID, " +
			"(select coalesce(sum(capacity), 0) from t_res_storage_volume sv where sv.pool_id = pool.pool_id and sv.is_se_volume = 1) tse_volume_capacity " +
			"FROM T_RES_DISK_GROUP DISKGROUP, " +
			"T_RES_STORAGE_POOL POOL, " +
			"T_RES_STORAGE_EXTENT STORAGE_EXTENT " +
			"WHERE " +
			"DISKGROUP.STORAGE_EXTENT_ID = STORAGE_EXTENT.STORAGE_EXTENT_ID AND " +
			"STORAGE_EXTENT.POOL_ID = POOL.POOL_ID AND " +
			"POOL.POOL_ID = ? AND " +
			"POOL.DETECTABLE = 1 ";
			
	/**
	 * Orders rows by SVID so that a pool's volumes are always read in the same sequence.
	 */
	public static final String SELECT_POOL_VOLUME_CONFIG=
		"SELECT " + 
			"VOLUME.SVID, VOLUME.NAME, VOLUME.NAME_FORMAT, " + 
			"VOLUME.CAPACITY, VOLUME.IS_ASSIGNED, " +
			"VOLUME.MDISK_ID, VOLUME.IO_GROUP_ID, " +
			"VOLUME.PREFERRED_NODE, VOLUME.MIRROR_COUNT, " +
			"VOLUME.IS_SE_VOLUME, VOLUME.USED_SPACE, " + 
			"VOLUME.GRAIN_SIZE, VOLUME.WARNING_LEVEL, " +
			"VOLUME.IS_AUTOEXPAND, VOLUME.IS_COMPRESSED, " +
			"VOLUME.DISPLAY_NAME, " +
			"VOLUME.ELEMENT_NAME, VOLUME.FLASH_COPY_ID, " +
			"VOLUME.METRO_MIRROR_ID, VOLUME.UNIQUE_ID, " +
			"VOLUME.VOLUME_ID, VOLUME.RESERVED " + 
			"FROM T_RES_STORAGE_VOLUME VOLUME " +
			"WHERE VOLUME.POOL_ID = ? AND " +
			"VOLUME.DETECTABLE = 1 " +
			"GROUP BY " +
			"VOLUME.SVID, VOLUME.NAME, VOLUME.NAME_FORMAT, " + 
			"VOLUME.CAPACITY, VOLUME.IS_ASSIGNED, " +
			"VOLUME.MDISK_ID, VOLUME.IO_GROUP_ID, " +
			"VOLUME.PREFERRED_NODE, VOLUME.MIRROR_COUNT, " +
			"VOLUME.IS_SE_VOLUME, VOLUME.USED_SPACE, " + 
			"VOLUME.GRAIN_SIZE, VOLUME.WARNING_LEVEL, " +
			"VOLUME.IS_AUTOEXPAND, VOLUME.IS_COMPRESSED, " +
			"VOLUME.DISPLAY_NAME, " +
			"VOLUME.ELEMENT_NAME, VOLUME.FLASH_COPY_ID, " +
			"VOLUME.METRO_MIRROR_ID, VOLUME.UNIQUE_ID, " +
			"VOLUME.VOLUME_ID, VOLUME.RESERVED " + 
			"ORDER BY VOLUME.SVID " ;
		
	/**
	 * The outer joins keep ports that have no port-to-port link or no fabric, and the IS_PHYSICAL
	 * test passes those unmatched rows through as null; a port connected to several fabrics yields
	 * one row per FABRIC_WWN.
	 */
	public static final String SELECT_SUBSYSTEM_PORT_CONFIG = 
		"SELECT PORT.PORT_ID, PORT.NAME, PORT.PORT_SPEED, P2P2F.FABRIC_WWN " +
		"FROM T_RES_PORT PORT " +
			"LEFT OUTER JOIN T_RES_PORT2PORT P2P ON (P2P.PORT_ID1 = PORT.PORT_ID OR P2P.PORT_ID2 = PORT.PORT_ID) AND P2P.DETECTABLE = 1 " +
			"LEFT OUTER JOIN T_VIEW_PORT2PORT2FABRIC P2P2F ON P2P.PORT2PORT_ID = P2P2F.PORT2PORT_ID AND P2P2F.DETECTABLE = 1 " +
			"LEFT OUTER JOIN T_RES_FABRIC FABRIC ON P2P2F.FABRIC_WWN = FABRIC.FABRIC_WWN " +
			"WHERE PORT.SUBSYSTEM_ID = ? " +
				"AND PORT.DETECTABLE = 1 " +
				"AND (FABRIC.IS_PHYSICAL is null or FABRIC.IS_PHYSICAL = 0) " +
			"GROUP BY PORT.PORT_ID, PORT.NAME, PORT.PORT_SPEED, P2P2F.FABRIC_WWN " +
			"ORDER BY PORT.PORT_ID ";
		
	/**
	 * Selects the ports linked to the redundancy id bound to the single parameter; REDUNDANCY_ID
	 * is left unqualified, so it resolves to whichever of the two tables carries that column.
	 */
	public static final String SELECT_PORTS_SVC_NODES = 
		"SELECT P.PORT_ID, P.NAME " +
		"FROM T_RES_PORT2REDUNDANCY P2R, T_RES_PORT P " +
		"WHERE P.PORT_ID = P2R.PORT_ID AND REDUNDANCY_ID = ? " +
		"GROUP BY P.PORT_ID, P.NAME";

	/**
	 * One UNION branch per zone member TYPE value (10 or 11, 12, 13, 14, 16), each matching
	 * MEMBER_NAME to a port in a different way; every branch must select the same four columns in
	 * the same order. UNION, not UNION ALL, also drops rows duplicated across branches.
	 */
	public static final String VPORT2ZONE = 
		"SELECT " +
			"MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
		"FROM " +
			"T_VIEW_MEMBER2ZONE MEMBER2ZONE, " +
			"T_RES_ZONE_MEMBER MEMBER " +
			"left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = PORT.NAME " +
		"WHERE " +
			"(MEMBER.TYPE = 11 or MEMBER.TYPE = 10) and " +
			"MEMBER.ZONE_MEMBER_ID = MEMBER2ZONE.ZONE_MEMBER_ID " +
		"GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
		"UNION " +
		"SELECT " +
			"MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID " +
		"FROM " +
			"T_RES_ZONE_MEMBER MEMBER " +
			"left outer join ( " +
				"SELECT " +
					"MEMBER2ZONE.ZONE_MEMBER_ID, MEMBER2ZONE.ZONE_ID, PORT.PORT_ID, SWITCH.DOMAIN || ',' || " +
						"CASE WHEN PORT.INDEX is not null THEN PORT.INDEX ELSE PORT.PORT_NUMBER END DOMAIN_PORT " +
				"FROM " +
					"T_VIEW_MEMBER2ZONE MEMBER2ZONE, " +
					"T_RES_ZONE ZONE, " +
					"T_RES_FABRIC2SWITCH FABRIC2SWITCH, " +
					"T_RES_SWITCH SWITCH, " +
					"T_VIEW_VSWITCH2PORT SWITCH2PORT, " +
					"T_RES_PORT PORT, " +
					"T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT " +
				"WHERE " +
					"MEMBER2ZONE.ZONE_ID = ZONE.ZONE_ID and " +
					"ZONE.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN and " +
					"FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN and " +
					"SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID and " +
					"SUBSYSTEM2PORT.PORT_ID = PORT.PORT_ID and " +
					"SWITCH2PORT.PORT_ID = PORT.PORT_ID and " + 
					"SWITCH2PORT.PREFIX_ID = 'switch:' " +
			") MEMBER2PORT on MEMBER.ZONE_MEMBER_ID = MEMBER2PORT.ZONE_MEMBER_ID and " +
				"MEMBER.MEMBER_NAME = DOMAIN_PORT " +
		"WHERE " +
			"MEMBER.TYPE = 12 " +
		"GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID " +
		"UNION " +
		"SELECT " +
			"MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
		"FROM " +
			"T_VIEW_MEMBER2ZONE MEMBER2ZONE, " +
			"T_RES_ZONE_MEMBER MEMBER " +
			"left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = RTRIM(CAST(PORT.FC_PORT_ID AS CHAR(16))) " +
		"WHERE " +
			"MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and " +
			"MEMBER.TYPE = 13 " +
		"GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
		"UNION " +
		"SELECT " +
			"MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
		"FROM " +
			"T_VIEW_MEMBER2ZONE MEMBER2ZONE, " +
			"T_RES_ZONE_MEMBER MEMBER " +
			"left outer join (SELECT NODE.NAME, PORT.PORT_ID " +
				 "FROM T_RES_NODE NODE, T_RES_PORT PORT " +
				 "WHERE NODE.NODE_ID = PORT.NODE_ID " +
			") NODE2PORT on MEMBER.MEMBER_NAME = NODE2PORT.NAME " +
		"WHERE " +
			"MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and " +
			"MEMBER.TYPE = 14 " +
		"GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
		"UNION " +
		"SELECT " +
			"MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID " +
		"FROM " +
			"T_VIEW_MEMBER2ZONE MEMBER2ZONE, " +
			"T_RES_ZONE_MEMBER MEMBER " +
			"left outer join (SELECT SWITCH.SWITCH_WWN, SWITCH2PORT.PORT_ID " +
				 "FROM  T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH " +
				 "WHERE SWITCH2PORT.SWITCH_ID = SWITCH.SWITCH_ID\t" +
					"AND SWITCH2PORT.PREFIX_ID = 'switch:'" +
			") SWITCH2PORT on MEMBER.MEMBER_NAME = SWITCH2PORT.SWITCH_WWN " +
		"WHERE " +
			"MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and " +
			"MEMBER.TYPE = 16 " +
		"GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID ";
}
