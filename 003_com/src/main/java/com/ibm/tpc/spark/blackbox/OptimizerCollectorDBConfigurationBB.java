/*
 * Gathers the configuration of one storage subsystem from the resource database for the optimizer,
 * building on the inherited collector and the entity store iDb it shares. The class holds SQL text
 * for subsystems, pools, volumes, ports, switches, zones, zone sets and disk groups, each keyed by
 * one or two '?' parameters. createOptimizerDBConfiguration is the entry point: it opens the
 * inherited connection conn, runs a fixed series of inherited collection steps, records the
 * subsystem's entity id, and for an SVC cluster also gathers its back-end subsystems before the
 * connection is released. The MDisk lookup is overridden so that it only writes a trace record.
 */
package com.ibm.tpc.spark.blackbox;

import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorDBConfiguration;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.common.OptimizerDBUtils;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Set;
import java.util.TreeSet;

/**
 * Subclass of the collector that opens and releases its own connection around a whole subsystem
 * load and replaces the MDisk-from-group step with one that only traces.
 */
public class OptimizerCollectorDBConfigurationBB extends OptimizerCollectorDBConfiguration {
	/**
	 * Fully qualified class name, passed as the class argument of every trace call in this class.
	 */
	public static String className 				= OptimizerCollectorDBConfigurationBB.class.getName();

	/**
	 * One row per distinct fabric and switch pair whose switch is linked to the subsystem bound to
	 * the single '?', ordered by fabric id. A GROUP BY over every selected column acts as DISTINCT
	 * here and in most of the queries below.
	 */
	public static final String SELECT_FABRIC_AND_SWITCH = 
		"SELECT "
		+ "SWITCH2FABRIC.FABRIC_ID, FABRIC.FABRIC_WWN, SWITCH2FABRIC.SWITCH_ID, SWITCH.SWITCH_WWN, SWITCH2SUBSYSTEM.SUBSYSTEM_ID"
		+ " FROM T_VIEW_SWITCH2FABRIC SWITCH2FABRIC, T_RES_FABRIC FABRIC, T_RES_SWITCH SWITCH, T_VIEW_SWITCH2SUBSYSTEM SWITCH2SUBSYSTEM"
		+ " WHERE SWITCH2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID"
		+ " AND SWITCH2FABRIC.SWITCH_ID = SWITCH.SWITCH_ID"
		+ " AND SWITCH2FABRIC.SWITCH_ID = SWITCH2SUBSYSTEM.SWITCH_ID"
		+ " AND SWITCH2SUBSYSTEM.SUBSYSTEM_ID = ?"
		+ " GROUP BY SWITCH2FABRIC.FABRIC_ID, FABRIC.FABRIC_WWN, SWITCH2FABRIC.SWITCH_ID, SWITCH.SWITCH_WWN, SWITCH2SUBSYSTEM.SUBSYSTEM_ID"
		+ " ORDER BY SWITCH2FABRIC.FABRIC_ID ";

	/**
	 * Bound by a subsystem id. Because of the inner join on MODEL_ID, a subsystem whose model row
	 * is absent returns no row.
	 */
	public static final String SELECT_SUBSYSTEM_CONFIG = 
		"SELECT "
		+ "SUBSYSTEM.TYPE, SUBSYSTEM.NAME, SUBSYSTEM.NAME_FORMAT, SUBSYSTEM.CACHE, SUBSYSTEM.NVS, SUBSYSTEM.DISPLAY_NAME, "
		+ "SUBSYSTEM.SERIAL_NUMBER, MODEL.MODEL_NAME, SUBSYSTEM.CODE_LEVEL, SUBSYSTEM.NAME_ALIAS"
		+ " FROM T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, T_RES_MODEL MODEL"
		+ " WHERE SUBSYSTEM.SUBSYSTEM_ID = ? AND SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID"
		+ " GROUP BY SUBSYSTEM.TYPE, SUBSYSTEM.NAME, SUBSYSTEM.NAME_FORMAT, SUBSYSTEM.CACHE, SUBSYSTEM.NVS, SUBSYSTEM.DISPLAY_NAME, "
		+ "SUBSYSTEM.SERIAL_NUMBER, MODEL.MODEL_NAME, SUBSYSTEM.CODE_LEVEL, SUBSYSTEM.NAME_ALIAS";

	/**
	 * All pools of the subsystem bound to '?', one row per distinct column set, ordered by
	 * POOL_ID.
	 */
	public static final String SELECT_SUBSYSTEM_POOL_CONFIG = 
		"SELECT POOL.POOL_ID, POOL.DISPLAY_NAME, POOL.INSTANCE_ID, POOL.RAID_LEVEL, POOL.TOTAL_MANAGED_SPACE, "
		+ "POOL.REMAINING_MANAGED_SPACE, POOL.EXTENT_SIZE, POOL.DISK_GROUP_ID, POOL.PRIMORDIAL, POOL.FORMAT, POOL.ENCRYPTION_GROUP_ID, "
		+ "POOL.IS_SOLID_STATE, POOL.VIRTUAL_CAPACITY, POOL.TOTAL_AVAILABLE_SPACE, POOL.IS_SE_POOL, POOL.LOCK_BEHAVIOR, "
		+ "POOL.CONFIGURED_SPACE, POOL.CONSOLIDATED_STATUS, POOL.USED_CAPACITY, POOL.OPERATIONAL_STATUS, POOL.REPOSITORY_CAPACITY, POOL.USED_REPOSITORY_CAP "
		+ "FROM T_RES_STORAGE_POOL POOL "
		+ "WHERE POOL.SUBSYSTEM_ID = ? "
		+ "GROUP BY POOL.POOL_ID, POOL.DISPLAY_NAME, POOL.INSTANCE_ID, POOL.RAID_LEVEL, POOL.TOTAL_MANAGED_SPACE, POOL.REMAINING_MANAGED_SPACE, POOL.EXTENT_SIZE, "
		+ "POOL.DISK_GROUP_ID, POOL.PRIMORDIAL, POOL.FORMAT, POOL.ENCRYPTION_GROUP_ID, "
		+ "POOL.IS_SOLID_STATE, POOL.VIRTUAL_CAPACITY, POOL.TOTAL_AVAILABLE_SPACE, POOL.IS_SE_POOL, POOL.LOCK_BEHAVIOR, "
		+ "POOL.CONFIGURED_SPACE, POOL.CONSOLIDATED_STATUS, POOL.USED_CAPACITY, POOL.OPERATIONAL_STATUS, POOL.REPOSITORY_CAPACITY, POOL.USED_REPOSITORY_CAP "
		+ "ORDER BY POOL.POOL_ID ";

	/**
	 * Bound by a pool id rather than a subsystem id. Disk groups are reached through the pool's
	 * storage extents, so a pool yields one row per distinct DDM_CAP and DDM_SPEED pair among
	 * them, and a pool with no extents yields no row.
	 */
	public static final String SELECT_POOL_CONFIG = 
		"SELECT POOL.SUBSYSTEM_ID, POOL.DISPLAY_NAME, POOL.RAID_LEVEL, POOL.INSTANCE_ID, POOL.TOTAL_MANAGED_SPACE, "
		+ "POOL.REMAINING_MANAGED_SPACE, POOL.EXTENT_SIZE, DISKGROUP.DDM_CAP, DISKGROUP.DDM_SPEED, POOL.PRIMORDIAL, POOL.FORMAT, "
		+ "POOL.ENCRYPTION_GROUP_ID, POOL.IS_SOLID_STATE, POOL.VIRTUAL_CAPACITY, POOL.TOTAL_AVAILABLE_SPACE, POOL.IS_SE_POOL, POOL.LOCK_BEHAVIOR, "
		+ "POOL.CONFIGURED_SPACE, POOL.CONSOLIDATED_STATUS, POOL.USED_CAPACITY, POOL.OPERATIONAL_STATUS, POOL.REPOSITORY_CAPACITY, POOL.USED_REPOSITORY_CAP "
		+ "FROM T_RES_DISK_GROUP DISKGROUP, T_RES_STORAGE_POOL POOL, T_RES_STORAGE_EXTENT STORAGE_EXTENT "
		+ "WHERE DISKGROUP.STORAGE_EXTENT_ID = STORAGE_EXTENT.STORAGE_EXTENT_ID AND STORAGE_EXTENT.POOL_ID = POOL.POOL_ID AND POOL.POOL_ID = ? "
		+ "GROUP BY POOL.SUBSYSTEM_ID, POOL.DISPLAY_NAME, POOL.RAID_LEVEL, POOL.INSTANCE_ID, POOL.TOTAL_MANAGED_SPACE, POOL.REMAINING_MANAGED_SPACE, "
		+ "POOL.EXTENT_SIZE, DISKGROUP.DDM_CAP, DISKGROUP.DDM_SPEED, POOL.PRIMORDIAL, POOL.FORMAT, POOL.ENCRYPTION_GROUP_ID, "
		+ "POOL.IS_SOLID_STATE, POOL.VIRTUAL_CAPACITY, POOL.TOTAL_AVAILABLE_SPACE, POOL.IS_SE_POOL, POOL.LOCK_BEHAVIOR, "
		+ "POOL.CONFIGURED_SPACE, POOL.CONSOLIDATED_STATUS, POOL.USED_CAPACITY, POOL.OPERATIONAL_STATUS, POOL.REPOSITORY_CAPACITY, POOL.USED_REPOSITORY_CAP ";

	/**
	 * Every volume in the pool bound to '?', ordered by SVID, with MDISK_ID and VOLUME_ID among
	 * the returned columns.
	 */
	public static final String SELECT_POOL_VOLUME_CONFIG = 
		"SELECT VOLUME.SVID, VOLUME.NAME, VOLUME.NAME_FORMAT, VOLUME.CAPACITY, VOLUME.IS_ASSIGNED, VOLUME.MDISK_ID, "
		+ "VOLUME.IO_GROUP_ID, VOLUME.PREFERRED_NODE, VOLUME.MIRROR_COUNT, VOLUME.IS_SE_VOLUME, VOLUME.USED_SPACE, "
		+ "VOLUME.GRAIN_SIZE, VOLUME.WARNING_LEVEL, VOLUME.IS_AUTOEXPAND, VOLUME.DISPLAY_NAME, VOLUME.ELEMENT_NAME, "
		+ "VOLUME.FLASH_COPY_ID, VOLUME.METRO_MIRROR_ID, VOLUME.UNIQUE_ID, VOLUME.VOLUME_ID "
		+ "FROM T_RES_STORAGE_VOLUME VOLUME "
		+ "WHERE VOLUME.POOL_ID = ? "
		+ "GROUP BY VOLUME.SVID, VOLUME.NAME, VOLUME.NAME_FORMAT, VOLUME.CAPACITY, VOLUME.IS_ASSIGNED, VOLUME.MDISK_ID, "
		+ "VOLUME.IO_GROUP_ID, VOLUME.PREFERRED_NODE, VOLUME.MIRROR_COUNT, VOLUME.IS_SE_VOLUME, VOLUME.USED_SPACE, "
		+ "VOLUME.GRAIN_SIZE, VOLUME.WARNING_LEVEL, VOLUME.IS_AUTOEXPAND, VOLUME.DISPLAY_NAME, VOLUME.ELEMENT_NAME, "
		+ "VOLUME.FLASH_COPY_ID, VOLUME.METRO_MIRROR_ID, VOLUME.UNIQUE_ID, VOLUME.VOLUME_ID "
		+ "ORDER BY VOLUME.SVID ";
	
	/**
	 * The left outer joins keep ports that have no port-to-port link, with a null FABRIC_WWN. The
	 * OR in the first join matches the port on either side of a link, so a port reaching several
	 * fabrics returns one row per fabric WWN.
	 */
	public static final String SELECT_SUBSYSTEM_PORT_CONFIG = 
		"SELECT PORT.PORT_ID, PORT.NAME, PORT.PORT_SPEED, P2P2F.FABRIC_WWN "
		+ "FROM T_RES_PORT PORT "
		+ "LEFT OUTER JOIN T_RES_PORT2PORT P2P ON (P2P.PORT_ID1 = PORT.PORT_ID OR P2P.PORT_ID2 = PORT.PORT_ID) "
		+ "LEFT OUTER JOIN T_VIEW_PORT2PORT2FABRIC P2P2F ON P2P.PORT2PORT_ID = P2P2F.PORT2PORT_ID "
        + "WHERE PORT.SUBSYSTEM_ID = ? GROUP BY PORT.PORT_ID, PORT.NAME, PORT.PORT_SPEED, P2P2F.FABRIC_WWN "
        + "ORDER BY PORT.PORT_ID ";

	/**
	 * Zones holding any port of the subsystem bound to the single '?'. The inner PORT2ZONE union
	 * resolves zone members to port ids with a different match for each MEMBER.TYPE: 10 or 11 by
	 * port name, 12 by switch domain and port, 13 by FC_PORT_ID cast to CHAR(16) and
	 * right-trimmed, 14 by node name (every port of that node), 16 by switch WWN (every 'switch:'
	 * port of that switch). For type 12, domain 5 with a null INDEX and PORT_NUMBER 3 builds
	 * "5,3". Members with no match keep a null PORT_ID and drop out at the outer join on
	 * SUBSYSTEM2PORT.PORT_ID. Each output row is one zone and subsystem port pair.
	 */
	public static final String SELECT_ZONES_FROM_SUBSYSTEM = "SELECT "
   							+ "   T_RES_ZONE.ZONE_ID ZONE_ID, "
   							+ "\tT_RES_ZONE.ZONE_TYPE ZONE_TYPE, "
   							+ "\tT_RES_ZONE.ACTIVE ACTIVE,"
   							+ "\tT_RES_ZONE.ZONE_NAME ZONE_NAME, "
   							+ "\tT_RES_ZONE.FABRIC_WWN FABRIC_WWN, "
   							+ "\tT_RES_ZONE.DESCRIPTION DESCRIPTION,  "
   							+ "\tT_RES_ZONE.ZONE_NAME DISPLAY_NAME , "
   							+ "FABRIC.FABRIC_ID, SUBSYSTEM2PORT.PORT_ID "
   							+ "FROM "
   							+ "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, "
   							+ "(SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
   							+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
   							+ "T_RES_ZONE_MEMBER MEMBER "
   							+ "left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = PORT.NAME "
   							+ "WHERE (MEMBER.TYPE = 11 or MEMBER.TYPE = 10) and "
   							+ "MEMBER.ZONE_MEMBER_ID = MEMBER2ZONE.ZONE_MEMBER_ID "
   							+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
   							+ "UNION "
   							+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "
   							+ "FROM T_RES_ZONE_MEMBER MEMBER "
   							+ "left outer join "
   							+ "( "
   							+ "SELECT MEMBER2ZONE.ZONE_MEMBER_ID, MEMBER2ZONE.ZONE_ID, PORT.PORT_ID, SWITCH.DOMAIN || ',' || CASE WHEN PORT.INDEX is not null THEN PORT.INDEX ELSE PORT.PORT_NUMBER END DOMAIN_PORT "
   							+ "FROM "
   							+ "T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
   							+ "T_RES_ZONE ZONE, "
   							+ "T_RES_FABRIC2SWITCH FABRIC2SWITCH, " 
   							+ "T_RES_SWITCH SWITCH, "
   							+ "T_VIEW_VSWITCH2PORT SWITCH2PORT, " 
   							+ "T_RES_PORT PORT, " 
   							+ "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT "
   							+ "WHERE MEMBER2ZONE.ZONE_ID = ZONE.ZONE_ID " +
   							       "and ZONE.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN " + 
   						           "and FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN " + 
   						           "and SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID " + 
   						           "and SUBSYSTEM2PORT.PORT_ID = PORT.PORT_ID " + 
   						           "and SWITCH2PORT.PORT_ID = PORT.PORT_ID " + 
   						           "and SWITCH2PORT.PREFIX_ID = 'switch:' " + 
   	                                ") MEMBER2PORT "
   							+ "on MEMBER.ZONE_MEMBER_ID = MEMBER2PORT.ZONE_MEMBER_ID "
   							+ "and MEMBER.MEMBER_NAME = DOMAIN_PORT "
   							+ "WHERE MEMBER.TYPE = 12 "
   							+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "
   							+ "UNION "
   							+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
   							+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, " 
   							+ "T_RES_ZONE_MEMBER MEMBER left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = RTRIM(CAST(PORT.FC_PORT_ID AS CHAR(16))) "
   							+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 13 "
   							+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
   							+ "UNION "
   							+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
   							+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
   							+ "T_RES_ZONE_MEMBER MEMBER left outer join (SELECT NODE.NAME, PORT.PORT_ID FROM T_RES_NODE NODE, T_RES_PORT PORT WHERE NODE.NODE_ID = PORT.NODE_ID ) NODE2PORT "
   							+ "on MEMBER.MEMBER_NAME = NODE2PORT.NAME "
   							+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 14 " 
   							+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
   							+ "UNION "
   							+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
   							+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
   							+ "T_RES_ZONE_MEMBER MEMBER left outer join (SELECT SWITCH.SWITCH_WWN, SWITCH2PORT.PORT_ID FROM  T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH "
   							+ "WHERE SWITCH2PORT.SWITCH_ID = SWITCH.SWITCH_ID\tAND SWITCH2PORT.PREFIX_ID = 'switch:') SWITCH2PORT "
   							+ "on MEMBER.MEMBER_NAME = SWITCH2PORT.SWITCH_WWN "
   							+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 16 "
   							+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
   							+ ") AS PORT2ZONE, "
   							+ "T_RES_ZONE T_RES_ZONE, "
   							+ "T_RES_FABRIC FABRIC "
   							+ "WHERE SUBSYSTEM2PORT.SUBSYSTEM_ID = ? AND SUBSYSTEM2PORT.PORT_ID = PORT2ZONE.PORT_ID AND PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID " +
   							  "AND T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN "
   							+ "GROUP BY T_RES_ZONE.ZONE_ID, T_RES_ZONE.ZONE_TYPE, T_RES_ZONE.ACTIVE,T_RES_ZONE.ZONE_NAME, T_RES_ZONE.FABRIC_WWN, "
   							+ "T_RES_ZONE.DESCRIPTION, FABRIC.FABRIC_ID, SUBSYSTEM2PORT.PORT_ID ";
	
	/**
	 * Zone sets reached through the subsystem's zoned ports, with the same member-to-port union
	 * used twice. PORT2ZSET joins that union to T_RES_ZSET2ZONE to give port, zone and zone set,
	 * and a second copy of PORT2ZONE is joined on port id only. The result therefore has one row
	 * per zone set, subsystem port and zone holding that port, and the ZONE_ID in a row need not
	 * belong to that row's zone set. It takes one '?' parameter, the subsystem id. Any change to
	 * the member-type matching must be made in each copy of the union in this query and in the
	 * zone query above.
	 */
	public static final String SELECT_ZSET_FROM_SUBSYSTEM = "SELECT "
				+ "   T_RES_ZSET.ZSET_ID, "
				+ "\tT_RES_ZSET.ACTIVE ACTIVE,"
				+ "\tT_RES_ZSET.ZSET_NAME ZSET_NAME, "
				+ "\tT_RES_ZSET.FABRIC_WWN FABRIC_WWN, "
				+ "\tT_RES_ZSET.DESCRIPTION DESCRIPTION,  "
				+ "  T_RES_ZSET.ZSET_NAME DISPLAY_NAME , "
				+ "FABRIC.FABRIC_ID, SUBSYSTEM2PORT.PORT_ID, " 
				+ "PORT2ZONE.ZONE_ID "
				+ "FROM "
				+ "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, "
				+ "(SELECT PORT2ZONE.PORT_ID PORT_ID, PORT2ZONE.ZONE_ID ZONE_ID , PORT2ZONE.MEMBER_NAME MEMBER_NAME, "
				+ "ZSET2ZONE.ZSET_ID ZSET_ID "
				+ "FROM "
				+ "(SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
				+ "T_RES_ZONE_MEMBER MEMBER "
				+ "left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = PORT.NAME "
				+ "WHERE (MEMBER.TYPE = 11 or MEMBER.TYPE = 10) and "
				+ "MEMBER.ZONE_MEMBER_ID = MEMBER2ZONE.ZONE_MEMBER_ID "
				+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "UNION "
				+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "
				+ "FROM T_RES_ZONE_MEMBER MEMBER "
				+ "left outer join "
				+ "( "
				+ "SELECT MEMBER2ZONE.ZONE_MEMBER_ID, MEMBER2ZONE.ZONE_ID, PORT.PORT_ID, SWITCH.DOMAIN || ',' || CASE WHEN PORT.INDEX is not null THEN PORT.INDEX ELSE PORT.PORT_NUMBER END DOMAIN_PORT "
				+ "FROM "
				+ "T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
				+ "T_RES_ZONE ZONE, "
				+ "T_RES_FABRIC2SWITCH FABRIC2SWITCH, " 
				+ "T_RES_SWITCH SWITCH, "
				+ "T_VIEW_VSWITCH2PORT SWITCH2PORT, " 
				+ "T_RES_PORT PORT, " 
				+ "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT "
				+ "WHERE MEMBER2ZONE.ZONE_ID = ZONE.ZONE_ID " +
				       "and ZONE.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN " + 
			           "and FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN " + 
			           "and SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID " + 
			           "and SUBSYSTEM2PORT.PORT_ID = PORT.PORT_ID " + 
			           "and SWITCH2PORT.PORT_ID = PORT.PORT_ID " + 
			           "and SWITCH2PORT.PREFIX_ID = 'switch:' " + 
						") MEMBER2PORT "
				+ "on MEMBER.ZONE_MEMBER_ID = MEMBER2PORT.ZONE_MEMBER_ID "
				+ "and MEMBER.MEMBER_NAME = DOMAIN_PORT "
				+ "WHERE MEMBER.TYPE = 12 "
				+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "
				+ "UNION "
				+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, " 
				+ "T_RES_ZONE_MEMBER MEMBER left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = RTRIM(CAST(PORT.FC_PORT_ID AS CHAR(16))) "
				+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 13 "
				+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "UNION "
				+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
				+ "T_RES_ZONE_MEMBER MEMBER left outer join (SELECT NODE.NAME, PORT.PORT_ID FROM T_RES_NODE NODE, T_RES_PORT PORT WHERE NODE.NODE_ID = PORT.NODE_ID ) NODE2PORT "
				+ "on MEMBER.MEMBER_NAME = NODE2PORT.NAME "
				+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 14 " 
				+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "UNION "
				+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
				+ "T_RES_ZONE_MEMBER MEMBER left outer join (SELECT SWITCH.SWITCH_WWN, SWITCH2PORT.PORT_ID FROM  T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH "
				+ "WHERE SWITCH2PORT.SWITCH_ID = SWITCH.SWITCH_ID\tAND SWITCH2PORT.PREFIX_ID = 'switch:') SWITCH2PORT "
				+ "on MEMBER.MEMBER_NAME = SWITCH2PORT.SWITCH_WWN "
				+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 16 "
				+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ ") AS PORT2ZONE, "
				+ "T_RES_ZSET2ZONE ZSET2ZONE "
				+ "WHERE PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID "
				+ ") AS PORT2ZSET, "
				+ "T_RES_ZSET T_RES_ZSET, "
				+ "(SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
				+ "T_RES_ZONE_MEMBER MEMBER "
				+ "left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = PORT.NAME "
				+ "WHERE (MEMBER.TYPE = 11 or MEMBER.TYPE = 10) and "
				+ "MEMBER.ZONE_MEMBER_ID = MEMBER2ZONE.ZONE_MEMBER_ID "
				+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "UNION "
				+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "
				+ "FROM T_RES_ZONE_MEMBER MEMBER "
				+ "left outer join "
				+ "( "
				+ "SELECT MEMBER2ZONE.ZONE_MEMBER_ID, MEMBER2ZONE.ZONE_ID, PORT.PORT_ID, SWITCH.DOMAIN || ',' || CASE WHEN PORT.INDEX is not null THEN PORT.INDEX ELSE PORT.PORT_NUMBER END DOMAIN_PORT "
				+ "FROM "
				+ "T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
				+ "T_RES_ZONE ZONE, "
				+ "T_RES_FABRIC2SWITCH FABRIC2SWITCH, " 
				+ "T_RES_SWITCH SWITCH, "
				+ "T_VIEW_VSWITCH2PORT SWITCH2PORT, " 
				+ "T_RES_PORT PORT, " 
				+ "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT "
				+ "WHERE MEMBER2ZONE.ZONE_ID = ZONE.ZONE_ID " +
				       "and ZONE.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN " + 
			           "and FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN " + 
			           "and SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID " + 
			           "and SUBSYSTEM2PORT.PORT_ID = PORT.PORT_ID " + 
			           "and SWITCH2PORT.PORT_ID = PORT.PORT_ID " + 
			           "and SWITCH2PORT.PREFIX_ID = 'switch:' " + 
                         ") MEMBER2PORT "
				+ "on MEMBER.ZONE_MEMBER_ID = MEMBER2PORT.ZONE_MEMBER_ID "
				+ "and MEMBER.MEMBER_NAME = DOMAIN_PORT "
				+ "WHERE MEMBER.TYPE = 12 "
				+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, MEMBER2PORT.PORT_ID, MEMBER2PORT.ZONE_ID "
				+ "UNION "
				+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, " 
				+ "T_RES_ZONE_MEMBER MEMBER left outer join T_RES_PORT PORT on MEMBER.MEMBER_NAME = RTRIM(CAST(PORT.FC_PORT_ID AS CHAR(16))) "
				+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 13 "
				+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "UNION "
				+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
				+ "T_RES_ZONE_MEMBER MEMBER left outer join (SELECT NODE.NAME, PORT.PORT_ID FROM T_RES_NODE NODE, T_RES_PORT PORT WHERE NODE.NODE_ID = PORT.NODE_ID ) NODE2PORT "
				+ "on MEMBER.MEMBER_NAME = NODE2PORT.NAME "
				+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 14 " 
				+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, NODE2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "UNION "
				+ "SELECT MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ "FROM T_VIEW_MEMBER2ZONE MEMBER2ZONE, "
				+ "T_RES_ZONE_MEMBER MEMBER left outer join (SELECT SWITCH.SWITCH_WWN, SWITCH2PORT.PORT_ID FROM  T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_SWITCH SWITCH "
				+ "WHERE SWITCH2PORT.SWITCH_ID = SWITCH.SWITCH_ID\tAND SWITCH2PORT.PREFIX_ID = 'switch:') SWITCH2PORT "
				+ "on MEMBER.MEMBER_NAME = SWITCH2PORT.SWITCH_WWN "
				+ "WHERE MEMBER2ZONE.ZONE_MEMBER_ID = MEMBER.ZONE_MEMBER_ID and MEMBER.TYPE = 16 "
				+ "GROUP BY MEMBER.ZONE_MEMBER_ID, MEMBER.MEMBER_NAME, SWITCH2PORT.PORT_ID, MEMBER2ZONE.ZONE_ID "
				+ ") AS PORT2ZONE, "
				+ "T_RES_FABRIC FABRIC "
				+ "WHERE SUBSYSTEM2PORT.SUBSYSTEM_ID = ? AND SUBSYSTEM2PORT.PORT_ID = PORT2ZSET.PORT_ID " 
				+ "AND SUBSYSTEM2PORT.PORT_ID = PORT2ZONE.PORT_ID "
				+ "AND PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID "
				+ "AND T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN "
				+ "GROUP BY T_RES_ZSET.ZSET_ID, T_RES_ZSET.ACTIVE, T_RES_ZSET.ZSET_NAME, T_RES_ZSET.FABRIC_WWN, T_RES_ZSET.DESCRIPTION, FABRIC.FABRIC_ID, SUBSYSTEM2PORT.PORT_ID, PORT2ZONE.ZONE_ID ";
	
	/**
	 * Bound by a pool id. Unlike the pool query above, this reaches the disk group directly
	 * through POOL.DISK_GROUP_ID and returns only the distinct capacity and speed pairs.
	 */
	public static final String SELECT_HDD_TYPE_FROM_POOL = "SELECT DISKGROUP.DDM_CAP, DISKGROUP.DDM_SPEED " +
														 "FROM T_RES_DISK_GROUP DISKGROUP, T_RES_STORAGE_POOL POOL " +
														 "WHERE POOL.POOL_ID = ? AND POOL.DISK_GROUP_ID = DISKGROUP.DISK_GROUP_ID " + 
														 "GROUP BY DISKGROUP.DDM_CAP, DISKGROUP.DDM_SPEED ";

	/**
	 * Takes two '?' parameters, both the same pool id, one for each half of the UNION ALL. Virtual
	 * extents (IS_VIRTUAL = 1) are joined to the volume whose MDISK_ID is the extent id and carry
	 * that volume's SVID, pool, subsystem and pool RAID level. Non-virtual extents fill those
	 * three ids with -1 and use the extent's own RAID_LEVEL. POOL_ID appears twice, first the
	 * extent's and then the volume's, so the two are told apart by column position.
	 */
	public static final String SELECT_MDISK_BACKEND_CFG_FROM_MDG = "SELECT EXTENT.STORAGE_EXTENT_ID, EXTENT.NAME, EXTENT.POOL_ID, EXTENT.TOTAL_CAPACITY, EXTENT.FREE_SPACE, " +
			  "VOLUME.SVID, VOLUME.POOL_ID, VOLUME.SUBSYSTEM_ID, EXTENT.IS_VIRTUAL, POOL.RAID_LEVEL " +
              "FROM T_RES_STORAGE_EXTENT EXTENT, T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, T_RES_STORAGE_VOLUME VOLUME, T_RES_STORAGE_POOL POOL " +
              "WHERE EXTENT.IS_VIRTUAL = 1 AND EXTENT.STORAGE_EXTENT_ID = VOLUME.MDISK_ID AND VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID " + 
              "AND POOL.POOL_ID = VOLUME.POOL_ID AND EXTENT.POOL_ID = ? "+ 
              "GROUP BY EXTENT.STORAGE_EXTENT_ID, EXTENT.NAME, EXTENT.POOL_ID, EXTENT.TOTAL_CAPACITY, EXTENT.FREE_SPACE, " +
              "VOLUME.SVID, VOLUME.POOL_ID, VOLUME.SUBSYSTEM_ID, EXTENT.IS_VIRTUAL, POOL.RAID_LEVEL "+
              "UNION ALL "+
              "SELECT EXTENT.STORAGE_EXTENT_ID, EXTENT.NAME, EXTENT.POOL_ID, EXTENT.TOTAL_CAPACITY, EXTENT.FREE_SPACE, " +
			  "-1 AS SVID, -1 AS POOL_ID, -1 AS SUBSYSTEM_ID, EXTENT.IS_VIRTUAL, EXTENT.RAID_LEVEL " +
			  "FROM T_RES_STORAGE_EXTENT EXTENT "+ 
			  "WHERE EXTENT.IS_VIRTUAL = 0 AND EXTENT.POOL_ID = ? " +
			  "GROUP BY EXTENT.STORAGE_EXTENT_ID, EXTENT.NAME, EXTENT.POOL_ID, EXTENT.TOTAL_CAPACITY, EXTENT.FREE_SPACE, EXTENT.IS_VIRTUAL, EXTENT.RAID_LEVEL ";
	
	/**
	 * Hands the entity map and job to the superclass and keeps no state of its own.
	 */
	public OptimizerCollectorDBConfigurationBB(OptimizerEntityMap entityMap, OptimizerJob job) {
		super(entityMap, job);
	}

	/**
	 * Override that writes an entry trace record when tracing is on and then returns. mdgId is not
	 * read, no query runs and no entities are added, so callers of this subclass get no MDisk data
	 * from this step.
	 */
	@Override
	public void getSVCMDiskFromMDiskGroup(int mdgId) throws Exception {
		final String methodName = "getSVCMDiskFromMDiskGroup";
		// Only traces the entry; no MDisk data is collected here.
		if(traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
	}
	
	
	/**
	 * Runs the per-subsystem collection steps in a fixed order (subsystem, pools, ports, then I/O
	 * groups and nodes for SVC clusters, then volumes and switches with fabrics) on the connection
	 * opened by createOptimizerDBConfiguration. Any exception from a step ends the series and
	 * propagates.
	 */
	private void getSubsystemConfigurationData(int subSystemId) throws Exception {
		final String methodName = "getSubsystemConfigurationData";
		// The entry and exit records depend on traceLogger being present and logging. The INFO
		// text records between them mark which phase was reached.
		if(traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		}
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SS CONFIG");
		// get subsystem configuration
		getSubsystemConfiguration(subSystemId);
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "POOL CONFIG");
		// get the subsystem pool configuration
		getStoragePoolConfigurationFromSubSystem(subSystemId);
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "PORT CONFIG");
		// get the subsystem port configuration		
		getPortFromStorageSubsystem(subSystemId);
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FIRST SET CONFIG...DONE");
		// get the ioGroups and nodes
		Object o = iDb.getEntityObject(new Long(subSystemId));
		// I/O groups and nodes are collected only when the stored entity is an SVCCluster. For any
		// other controller type, or when no entity is found, this step is skipped and volume
		// collection follows at once.
		if (o != null && o instanceof SVCCluster)
			getIogroupsAndNodes(subSystemId);
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "VOL CONFIG");
		// get the subsystem storage volumes configuration
		getStorageVolumeConfiguration(subSystemId);
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SWITCH CONFIG");
		// get the sw zone configuration
		getSwitchAndFabricFromStorageSubsystem(subSystemId);
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "CONFIG...DONE");

		if(traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);		
	}

	/**
	 * Entry point for one subsystem. It opens conn, loads the configuration, and returns a sorted
	 * set that holds the subsystem's entity id when an entity was stored for it, or an empty set
	 * otherwise. Nothing else is added to the returned set here, so it has at most one element.
	 */
	public Set createOptimizerDBConfiguration(int subSystemId) throws Exception {
		// Raw TreeSet, so elements are kept in natural order and must be mutually comparable. Only
		// Integer values are added below.
		Set retSubSystemSet = new TreeSet();
		
		try {
			// The connection is stored in the inherited conn field that the collection steps use,
			// so it has to be opened before getSubsystemConfigurationData runs.
			conn = OptimizerDBUtils.createDBConnection(this, jobLogger);
			getSubsystemConfigurationData(subSystemId);
			// Second lookup of the same Long key, done after every collection step has finished.
			Object o = iDb.getEntityObject(new Long(subSystemId));
			// The entity is cast to StorageController to read its entity id, which is narrowed
			// from its returned type to int and boxed as an Integer. For example, an entity id of
			// 42 adds Integer 42.
			if (o != null)
				retSubSystemSet.add(new Integer((int)((StorageController)o).getEntityId()));
				
			// instanceof is false for null, so a missing entity skips back-end collection without
			// a separate check.
			if (o instanceof SVCCluster) {
				// A fresh set replaces the inherited svcBackendSubSystemIdSet before back-end
				// collection, so ids gathered for an earlier subsystem do not carry over into this
				// call.
				svcBackendSubSystemIdSet = new TreeSet();
				getSVCBackendSubSystemConfigurationData(subSystemId);
			}

		} catch (Exception e) {
			// The exception is rethrown unchanged. The catch only lets the finally block run
			// first.
			throw e;
		} finally {
			// Runs on both success and failure, so the connection opened above is handed back even
			// when a collection step throws.
			OptimizerDBUtils.releaseDBConnection(conn, this, jobLogger);
		}		
		
		// Holds only this subsystem's id. The back-end subsystem ids for an SVC cluster are kept
		// in svcBackendSubSystemIdSet, not in this set.
		return retSubSystemSet;
	}

}
