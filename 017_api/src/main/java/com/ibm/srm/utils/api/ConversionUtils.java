/*
 * Holds fixed lookup tables that translate between REST resource names, numeric component types,
 * top-level system types, os types, device types and event categories, plus static helpers that
 * chain them. Every map is built once at class load and wrapped as unmodifiable, so a put on any
 * of them throws UnsupportedOperationException. A typical path takes an os type to a device type
 * through osTypeToDeviceTypeMap, reads that device type as a system type in systemTypeToCompType
 * to get a consolidated component type, and turns it into a REST system name or storage type.
 * Natural keys whose text before the first colon is a number give a component type directly.
 * Static fields initialise in source order, so tables built from other tables must stay below
 * them.
 */
package com.ibm.srm.utils.api;

import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.RestConstants;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.EventCategory;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Conversions between REST API types, component types, system types, OS types and device types.
 */
public class ConversionUtils implements ComponentConstants, RestConstants {
	
	/**
	 * Maps REST API component types to component types
	 */
	private static final Map<String, Short> restComponentTypeToCompType = restComponentTypeToCompTypeMap();
	/**
	 * Builds the REST-name to component-type table read by getCompTypeFromRestComponentType.
	 * Several names share a value: "servers", "hypervisors" and "virtual_machines" all give 36, so
	 * the reverse table cannot tell them apart and returns "servers" for 36. "storage_systems" has
	 * no entry here; getCompTypeFromRestComponentType resolves it from the storage type instead.
	 */
	private static Map<String, Short> restComponentTypeToCompTypeMap(){
		Map <String, Short> map = new HashMap<String, Short>();
		map.put("server_managers", (short) 91);
		map.put("servers", (short) 36);
		map.put("switch_chassis", (short) 44);
		map.put("switches", (short) 55);
		map.put("fabrics", (short) 49); 
		map.put("hypervisors", (short) 36); 
		map.put("virtual_machines", (short) 36);
		map.put("io_groups", (short) 4); 
		map.put("inventory", (short) 82);
		map.put("enclosures", (short) 5); 
		map.put("nodes", (short) 6);
		map.put("filer_nodes", (short) 35);
		map.put("accesser_nodes", (short) 7);
		map.put("slicestor_nodes", (short) 8);
		map.put("modules", (short) 9);
		map.put("pools", (short) 10);
		map.put("access_pools", (short) 11); 
		map.put("storage_pools", (short) 12);
		map.put("file_system_pools", (short) 13); 
		map.put("volumes", (short) 14); 
		map.put("filer_volumes", (short) 81);
		map.put("raid_arrays", (short) 15);
		map.put("managed_disks", (short) 17);
		map.put("network_shared_disks", (short) 18);
		map.put("storage_drives", (short) 19);
		map.put("server_drives", (short) 38);
		map.put("host_connections", (short) 20);
		map.put("volume_mappings", (short) 21);
		map.put("back_end_volume_mappings", (short) 34);
		map.put("virtualizer_mdisk_mappings", (short) 54);
		map.put("storage_fc_ports", (short) 22);
		map.put("switch_fc_ports", (short) 45);
		map.put("storage_ip_ports", (short) 23);
		map.put("filesets", (short) 24);
		map.put("snapshots", (short) 25);
		map.put("storage_shares", (short) 26); 
		map.put("server_shares", (short) 43); 
		map.put("storage_file_systems", (short) 27);
		map.put("server_file_systems", (short) 42); 
		map.put("accounts", (short) 28);
		map.put("containers", (short) 29);
		map.put("vaults", (short) 30); 
		map.put("sites", (short) 31);
		map.put("mirrors", (short) 32);
		map.put("quotas", (short) 33);
		map.put("remote_relationships", (short) 72);
		map.put("consistency_groups", (short) 73);
		map.put("flash_copies", (short) 74);
		map.put("vdisk_mirrors", (short) 75);
		map.put("hyper_swaps", (short) 76);
		map.put("safeguarded_copies", (short) 93);
		map.put("volume_relationships", (short) 88);
		map.put("expansion_frames", (short) 16); 
		map.put("storage_reclamation", (short) 90); 
		map.put("controllers", (short) 37);
		map.put("paths", (short) 39);
		map.put("volume_groups", (short) 40);
		map.put("logical_volumes", (short) 41);
		map.put("drive_mappings", (short) 77); 
		map.put("inter_switch_links", (short) 48);
		map.put("trunks", (short) 66); 
		map.put("blades", (short) 47);
		map.put("discovered_ports", (short) 46);
		map.put("zone_sets", (short) 50);
		map.put("applications", (short) 51);
		map.put("departments", (short) 52);
		map.put("general_groups", (short) 53);
		map.put("tiers", (short) 83);
		map.put("reclamation", (short) 89);
		map.put("device_adapters", (short) 94);
		map.put("host_adapters", (short) 95);
		map.put("data_collectors", (short) 92);
		map.put("datastores", (short) 86); 
		map.put("vmdks", (short) 87);
		// "ip_rep" gives 97, which compTypeToTopLevelSystemCompType places under 1 but
		// compTypeToRestComponentType has no name for.
		map.put("ip_rep", (short) 97);
		map.put("staas_environments", (short) 98);
		map.put("storage_system_volume_groups", (short) 99);
		map.put("volume_group_snapshots", (short) 100);
		map.put("replication_policies", (short) 101);
		map.put("partition", (short) 105);
		return Collections.unmodifiableMap(map);		
	}
	
	/**
	 * This method attempts to derive the component type from the rest component type and storage type
	 * @param restComponentType
	 * @param storageType
	 * @return
	 */
	public static short getCompTypeFromRestComponentType(String restComponentType, final String storageType) {
		// Boxed so that a miss in the inner switch default or in the table lookup can be held as
		// null and turned into 0 at the end.
		Short compType = null;
		// restComponentType must not be null: a switch on a null String throws
		// NullPointerException before any case is tried.
		switch(restComponentType){
		case "storage_systems":
			// With no storage type the method returns 78 at once, skipping the inner switch; e.g.
			// ("storage_systems", null) gives 78 while ("storage_systems", "filer") gives 2.
			if (null == storageType) return 78;
			switch (storageType) {
			case "block":
				compType = (short) 1;
				break;
			case "filer":
				compType = (short) 2;
				break;
			case "object":
				compType = (short) 3;
				break;
			case "back_end":
				compType = (short) 84;
				break;
			case "virtualizer":
				compType = (short) 85;
				break;
			case "servers":
				compType = (short) 36;
				break;
			// An unknown storage type leaves compType null, so the method returns 0; the storage
			// type is never looked up in the REST table.
			default:
				compType = null;
				break;
			}
			break;
		default:
			// Every other name goes through the table and storageType is ignored, so ("volumes",
			// "block") and ("volumes", null) both give 14.
			compType = restComponentTypeToCompType.get(restComponentType);
			break;
		}
		// 0 is the miss value, e.g. a name that is not a key, such as "partitions", gives 0.
		if(compType !=null) return compType;
		return 0;
	}
	
	/**
	 * This method attempts to derive the top level system for a component in a resource path
	 * <p>
	 * If a topLevelSystem is not specifically defined then a default lookup table is used to derive the system type
	 * @param componentID
	 * @return
	 */
	public static short getTopLevelSystemCompType(ComponentID componentID, short relatedComponentType) {
		Short compType = null;
		short compTypeOfComponentID = componentID.getComponentType();
		//Get the system type where defined by ComponentID and ComponentID is an object on a fabric and there is a system ID included
		if(fabricComponentry.contains(compTypeOfComponentID) && componentID.getSystemID()!=null && componentID.getSystemID().getNaturalKey()!=null){
			// A key with no numeric prefix yields 0, not null, so the fallback table is not
			// consulted and the method returns 0.
			compType = getCompTypeFromNaturalKey(componentID.getSystemID().getNaturalKey());
		}
		else{
			// Otherwise the caller's relatedComponentType, not the component's own type, picks the
			// system: 45 gives 44 and 14 gives 1, while a type with no entry gives null and so 0.
			compType = compTypeToTopLevelSystemCompType.get(relatedComponentType);
		}
		if(compType !=null) return compType;
		return 0;
	}
	
	/**
	 * MAP components type to API component type 
	 */
	public static final Map<Short, String> compTypeToRestComponentType = compTypeToRestComponentTypeMap();
	/**
	 * Reverse of the REST table, read by getSystemTypeByOsType. Every storage-system variant (1,
	 * 2, 3, 84, 85, 78) collapses to "storage_systems". The two tables are not exact inverses: 92
	 * and 97 are forward values with no entry here, and 106 has an entry here but no forward name.
	 */
	private static  Map<Short, String> compTypeToRestComponentTypeMap(){
		Map <Short, String> map = new HashMap<Short, String>();
		  map.put((short) 1, "storage_systems"); 
		  map.put((short) 2, "storage_systems"); 
		  map.put((short) 3, "storage_systems"); 
		  map.put((short) 84, "storage_systems");
		  map.put((short) 85, "storage_systems"); 
		  map.put((short) 78, "storage_systems"); 
		  map.put((short) 4, "io_groups"); 
		  map.put((short) 82, "inventory"); 
		  map.put((short) 5, "enclosures"); 
		  map.put((short) 6, "nodes"); 
		  map.put((short) 35, "filer_nodes"); 
		  map.put((short) 7, "accesser_nodes"); 
		  map.put((short) 8, "slicestor_nodes"); 
		  map.put((short) 9, "modules"); 
		  map.put((short) 10, "pools"); 
		  map.put((short) 11, "access_pools"); 
		  map.put((short) 12, "storage_pools"); 
		  map.put((short) 13, "file_system_pools"); 
		  map.put((short) 14, "volumes"); 
		  map.put((short) 81, "filer_volumes"); 
		  map.put((short) 15, "raid_arrays"); 
		  map.put((short) 17, "managed_disks"); 
		  map.put((short) 18, "network_shared_disks"); 
		  map.put((short) 19, "storage_drives"); 
		  map.put((short) 20, "host_connections"); 
		  map.put((short) 21, "volume_mappings"); 
		  map.put((short) 34, "back_end_volume_mappings");
		  map.put((short) 54, "virtualizer_mdisk_mappings"); 
		  map.put((short) 22, "storage_fc_ports"); 
		  map.put((short) 23, "storage_ip_ports"); 
		  map.put((short) 24, "filesets"); 
		  map.put((short) 25, "snapshots"); 
		  map.put((short) 26, "storage_shares"); 
		  map.put((short) 27, "storage_file_systems");
		  map.put((short) 28, "accounts"); 
		  map.put((short) 29, "containers"); 
		  map.put((short) 30, "vaults"); 
		  map.put((short) 31, "sites");
		  map.put((short) 32, "mirrors"); 
		  map.put((short) 33, "quotas");
		  map.put((short) 72, "remote_relationships");
		  map.put((short) 73, "consistency_groups"); 
		  map.put((short) 74, "flash_copies");
		  map.put((short) 75, "vdisk_mirrors");
		  map.put((short) 76, "hyper_swaps");
		  map.put((short) 93, "safeguarded_copies");
		  map.put((short) 88, "volume_relationships");
		  map.put((short) 16, "expansion_frames");
		  map.put((short) 90, "storage_reclamation");
		  map.put((short) 36, "servers"); // Server or Virtual
		  map.put((short) 37, "controllers"); 
		  map.put((short) 39, "paths"); 
		  map.put((short) 42, "server_file_systems");
		  map.put((short) 38, "server_drives");
		  map.put((short) 40, "volume_groups"); 
		  map.put((short) 41, "logical_volumes"); 
		  map.put((short) 43, "server_shares");
		  map.put((short) 77, "drive_mappings");
		  map.put((short) 44, "switch_chassis"); 
		  map.put((short) 55, "switches");
		  map.put((short) 48, "inter_switch_links");
		  map.put((short) 47, "blades");
		  map.put((short) 66, "trunks");
		  map.put((short) 46, "discovered_ports");
		  map.put((short) 45, "switch_fc_ports"); 
		  map.put((short) 49, "fabrics");
		  map.put((short) 50, "zone_sets"); 
		  map.put((short) 51, "applications");
		  map.put((short) 52, "departments"); 
		  map.put((short) 53, "general_groups"); 
		  map.put((short) 83, "tiers"); 
		  map.put((short) 89, "reclamation");
		  map.put((short) 94, "device_adapters");
		  map.put((short) 95, "host_adapters"); 
		  map.put((short) 86, "datastores");
		  map.put((short) 87, "vmdks");
		  map.put((short) 91, "server_managers");
		  map.put((short) 98, "staas_environments");
		  map.put((short) 99, "storage_system_volume_groups");
		  map.put((short) 101, "replication_policies");
		  map.put((short) 100, "volume_group_snapshots");
		  map.put((short) 106, "sustainability_environment");
		  map.put((short) 105, "partition");
		
		return Collections.unmodifiableMap(map);
	}
	
	
	/**
	 * Map of component types to top level system types
	 */
	public static final Map<Short,Short> compTypeToTopLevelSystemCompType = compTypeToTopLevelSystemCompTypeMap();
	/**
	 * Maps each component type to the component type of the system that holds it, read by
	 * getTopLevelSystemCompType. System types map to themselves (1, 2, 3, 36, 44, 49 and others)
	 * and parts map to their owner: 35 gives 2, 50 gives 49, 45 gives 44. The 0 to 0 entry lets an
	 * unset type pass through the table as 0.
	 */
	private static Map<Short,Short> compTypeToTopLevelSystemCompTypeMap(){
		Map<Short,Short> map = new HashMap<Short,Short>();
		  map.put((short) 0, (short) 0);
		  map.put((short) 1, (short) 1); 
		  map.put((short) 2, (short) 2); 
		  map.put((short) 3, (short) 3);
		  map.put((short) 84, (short) 1); 
		  map.put((short) 85, (short) 1); 
		  map.put((short) 78, (short) 78);
		  map.put((short) 4, (short) 1); 
		  map.put((short) 82, (short) 1); 
		  map.put((short) 5, (short) 1); 
		  map.put((short) 6, (short) 1); 
		  map.put((short) 35, (short) 2); 
		  map.put((short) 7, (short) 3); 
		  map.put((short) 8, (short) 3); 
		  map.put((short) 9, (short) 1); 
		  map.put((short) 10, (short) 1); 
		  map.put((short) 11, (short) 3); 
		  map.put((short) 12, (short) 3); 
		  map.put((short) 13, (short) 2); 
		  map.put((short) 14, (short) 1); 
		  map.put((short) 81, (short) 2); 
		  map.put((short) 15, (short) 1); 
		  map.put((short) 17, (short) 1); 
		  map.put((short) 18, (short) 2); 
		  map.put((short) 19, (short) 1); 
		  map.put((short) 20, (short) 1); 
		  map.put((short) 21, (short) 1); 
		  map.put((short) 34, (short) 1);
		  map.put((short) 54, (short) 1); 
		  map.put((short) 22, (short) 1); 
		  map.put((short) 23, (short) 1); 
		  map.put((short) 24, (short) 2); 
		  map.put((short) 25, (short) 2); 
		  map.put((short) 27, (short) 2); 
		  map.put((short) 26, (short) 2); 
		  map.put((short) 28, (short) 2); 
		  map.put((short) 29, (short) 2); 
		  map.put((short) 30, (short) 3); 
		  map.put((short) 31, (short) 3); 
		  map.put((short) 32, (short) 3); 
		  map.put((short) 33, (short) 2); 
		  map.put((short) 72, (short) 1); 
		  map.put((short) 73, (short) 1); 
		  map.put((short) 74, (short) 1); 
		  map.put((short) 75, (short) 1); 
		  map.put((short) 76, (short) 1); 
		  map.put((short) 93, (short) 1); 
		  map.put((short) 88, (short) 1); 
		  map.put((short) 16, (short) 1); 
		  map.put((short) 56, (short) 1); 
		  map.put((short) 90, (short) 1); 
		  map.put((short) 94, (short) 1); 
		  map.put((short) 95, (short) 1); 
		  map.put((short) 99, (short) 1); 
		  map.put((short) 101, (short) 1); 
		  map.put((short) 100, (short) 1);
		  map.put((short) 105, (short) 1);
		  map.put((short) 36, (short) 36);
		  map.put((short) 37, (short) 36);
		  map.put((short) 39, (short) 36);
		  map.put((short) 42, (short) 36);
		  map.put((short) 38, (short) 36);
		  map.put((short) 40, (short) 36);
		  map.put((short) 41, (short) 36);
		  map.put((short) 43, (short) 36);
		  map.put((short) 77, (short) 36);
		  map.put((short) 86, (short) 36);
		  map.put((short) 87, (short) 36);
		  map.put((short) 91, (short) 91);
		  map.put((short) 44, (short) 44);
		  map.put((short) 55, (short) 55);
		  map.put((short) 48, (short) 44);
		  map.put((short) 66, (short) 44);
		  map.put((short) 47, (short) 44);
		  map.put((short) 46, (short) 44);
		  map.put((short) 45, (short) 44);
		  map.put((short) 49, (short) 49);
		  map.put((short) 50, (short) 49);
		  map.put((short) 51, (short) 51);
		  map.put((short) 52, (short) 52);
		  map.put((short) 53, (short) 53);
		  map.put((short) 83, (short) 83);
		  map.put((short) 89, (short) 89);
		  map.put((short) 97, (short) 1);
		  map.put((short) 98, (short) 98);
		return Collections.unmodifiableMap(map);
	}
	
	/**
	 * Read by getCompTypeFromSystemType and, with device types used as keys, by
	 * getConsolidatedSystemTypeByOsType.
	 */
	public static final Map<Short,Short> systemTypeToCompType = systemTypeToCompTypeMap();
	/**
	 * Maps a system type to a consolidated component type; e.g. 17 gives 49, 18 gives 55, 56 gives
	 * 91, and many system types give 1. The values are component types from the tables above, so a
	 * result can be passed straight to compTypeToRestComponentType.
	 */
	private static Map<Short,Short> systemTypeToCompTypeMap(){
		Map<Short,Short> map = new HashMap<Short,Short>();
		map.put((short) 1, (short) 1); 
		map.put((short) 2, (short) 1); 
		map.put((short) 3, (short) 1);
		map.put((short) 4, (short) 1); 
		map.put((short) 49, (short) 1);
		map.put((short) 39, (short) 1); 
		map.put((short) 38, (short) 1); 
		map.put((short) 50, (short) 1); 
		map.put((short) 5, (short) 1);
		map.put((short) 7, (short) 1);
		map.put((short) 40, (short) 1);
		map.put((short) 25, (short) 1); 
		map.put((short) 8, (short) 53); 
		map.put((short) 9, (short) 51); 
		map.put((short) 10, (short) 2);
		map.put((short) 11, (short) 2);
		map.put((short) 13, (short) 1); 
		map.put((short) 14, (short) 1); 
		map.put((short) 15, (short) 1);
		map.put((short) 16, (short) 3);
		map.put((short) 17, (short) 49);
		map.put((short) 18, (short) 55);
		map.put((short) 19, (short) 1);
		map.put((short) 20, (short) 1); 
		map.put((short) 21, (short) 1); 
		map.put((short) 22, (short) 1);
		map.put((short) 47, (short) 1);
		map.put((short) 23, (short) 36);
		map.put((short) 24, (short) 52);
		map.put((short) 51, (short) 83);
		map.put((short) 54, (short) 89);
		map.put((short) 26, (short) 44);
		map.put((short) 27, (short) 44);
		map.put((short) 28, (short) 1);
		map.put((short) 29, (short) 1);
		map.put((short) 30, (short) 1);
		map.put((short) 31, (short) 1);
		map.put((short) 32, (short) 2);
		map.put((short) 33, (short) 1);
		map.put((short) 34, (short) 2);
		map.put((short) 35, (short) 1);
		map.put((short) 36, (short) 2);
		map.put((short) 37, (short) 1);
		map.put((short) 41, (short) 1);
		map.put((short) 42, (short) 1);
		map.put((short) 43, (short) 1);
		map.put((short) 44, (short) 2);
		map.put((short) 45, (short) 1);
		map.put((short) 46, (short) 44);
		map.put((short) 57, (short) 92);
		map.put((short) 56, (short) 91);
		map.put((short) 12, (short) 36);
		map.put((short) 53, (short) 36);
		map.put((short) 58, (short) 98);
		map.put((short) 59, (short) 1);
		return Collections.unmodifiableMap(map);
	}
	
	public static short getCompTypeFromSystemType(short topLevelSystemType){
		// 6 is answered with -1 before the lookup, so callers can tell it apart from an unknown
		// type, which gives 0; e.g. 17 gives 49 while a type with no entry gives 0.
		if(topLevelSystemType == 6) return -1;
		short compType = 0;
		Short ct = systemTypeToCompType.get(topLevelSystemType);
		if(ct !=null) compType=ct;
		return compType;
	}
	
	/**
	 * Read by getConsolidatedSystemTypeByOsType and inverted into deviceTypeToOsType below.
	 */
	public static final Map<Short,Short> osTypeToDeviceTypeMap = osTypeToDeviceType();
	
	/**
	 * Several os types share a device type: 46 through 51 and 114, seven keys in all, give 23, so
	 * this table has no unique inverse.
	 */
	private static Map<Short,Short> osTypeToDeviceType(){
		Map<Short,Short> map = new HashMap<Short,Short>();
		map.put((short) 21, (short) 4);
		map.put((short) 38, (short) 49);
		map.put((short) 44, (short) 50);
		map.put((short) 39, (short) 10);
		map.put((short) 12, (short) 1);
		map.put((short) 27, (short) 2);
		map.put((short) 15, (short) 29);
		map.put((short) 25, (short) 3);
		map.put((short) 56, (short) 13);
		map.put((short) 54, (short) 39);
		map.put((short) 62, (short) 38);
		map.put((short) 36, (short) 7);
		map.put((short) 58, (short) 40);
		map.put((short) 55, (short) 25);
		map.put((short) 45, (short) 37);
		map.put((short) 59, (short) 33);
		map.put((short) 60, (short) 35);
		map.put((short) 64, (short) 20);
		map.put((short) 65, (short) 21);
		map.put((short) 69, (short) 32);
		map.put((short) 14, (short) 41);
		map.put((short) 66, (short) 22);
		map.put((short) 67, (short) 47);
		map.put((short) 68, (short) 43);
		map.put((short) 40, (short) 11);
		map.put((short) 57, (short) 16);
		map.put((short) 10, (short) 15);
		map.put((short) 101, (short) 17);
		map.put((short) 109, (short) 46);
		map.put((short) 106, (short) 18);
		map.put((short) 46, (short) 23);
		map.put((short) 47, (short) 23);
		map.put((short) 48, (short) 23);
		map.put((short) 49, (short) 23);
		map.put((short) 50, (short) 23);
		map.put((short) 51, (short) 23);
		map.put((short) 70, (short) 56);
		map.put((short) 28, (short) 12);
		map.put((short) 113, (short) 53);
		map.put((short) 114, (short) 23);
		map.put((short) 71, (short) 59);
		return Collections.unmodifiableMap(map);
	}
	
	/**
	 * Built by inverting osTypeToDeviceTypeMap, so it must stay below that field: static fields
	 * initialise in source order and an earlier position would iterate a null map.
	 */
	public static final Map<Short,Short> deviceTypeToOsType = deviceTypeToOsTypeMap();
	private static Map<Short,Short> deviceTypeToOsTypeMap(){
		Map<Short,Short> map = new HashMap<Short,Short>();
		// Where several os types share a device type, the one kept is whichever this HashMap
		// iteration visits last, an order HashMap does not define.
		for (java.util.Map.Entry<Short, Short> entry : osTypeToDeviceTypeMap.entrySet()) {
			map.put(entry.getValue(), entry.getKey());
		}
		// Explicit entries override or extend the inverted mapping
		map.put((short) 34, (short) 59);
		// 36 is not a forward device value, so this adds an entry (forward 60 gives 35); 18 to 106
		// repeats what inverting 106 to 18 already produced.
		map.put((short) 36, (short) 60);
		map.put((short) 18, (short) 106);
		map.put((short) 26, (short) 109);
		map.put((short) 27, (short) 109);
		map.put((short) 56, (short) 70);
		map.put((short) 12, (short) 28);
		// Device types 57 and 58 map to os type 0, so a reverse lookup for them gives 0 rather
		// than null.
		map.put((short) 57, (short) 0);
		map.put((short) 58, (short) 0);
		return Collections.unmodifiableMap(map);
	}
	
	/**
	 * attempts to determine the consolidated system type from the os type
	 * @param osType
	 * @return
	 */
	public static short getConsolidatedSystemTypeByOsType(short osType){
		// Starts at -1, the not-found value; it is replaced only when both lookups hit.
		Short consolidatedSystemType = (short)-1;
		Short deviceType = osTypeToDeviceTypeMap.get(osType);
		// Device types of 0 or below are skipped. Traces: os 21 gives device 4 then 1, os 101
		// gives 17 then 49, os 70 gives 56 then 91, and an unmapped os type stays -1.
		if(deviceType!=null && deviceType>0){
			consolidatedSystemType = systemTypeToCompType.get(deviceType);
		}
		// A device type missing from systemTypeToCompType yields null from the second lookup,
		// which is folded back into -1 here.
		return consolidatedSystemType == null ? (short)-1 : consolidatedSystemType;
	}
	
	/**
	 * attempts to determine the rest system type from the os type
	 * @param osType
	 * @return
	 */
	public static String getSystemTypeByOsType(short osType){
		String systemType = null;
		// os 21 resolves to 1 and so "storage_systems"; os 101 resolves to 49 and "fabrics"; an
		// unknown os type gives -1, fails the check and returns null.
		short consolidatedSystemType = getConsolidatedSystemTypeByOsType(osType);
		if(consolidatedSystemType>0){
			systemType = compTypeToRestComponentType.get(consolidatedSystemType);
		}
		return systemType;
	}
	
	/**
	 * attempts to determine the rest storage type from the os type
	 * @param osType
	 * @return
	 */
	public static String getStorageTypeByOsType(short osType){
		String storageType = null;
		short consolidatedSystemType = getConsolidatedSystemTypeByOsType(osType);
		// Only 1, 2 and 3 yield a storage type, so os 21 gives "block", os 40 (device 11, then 2)
		// gives "filer", and os 101 (resolving to 49) gives null.
		if(consolidatedSystemType>0){
			storageType = getRestStorageTypeFromSystemCompType(consolidatedSystemType);
		}
		return storageType;
	}
	
	
	/**
	 * attempt to get the rest api formatted storage type from component type
	 * @param systemCompType
	 * @return api formatted storage_type
	 */
	public static String getRestStorageTypeFromSystemCompType(short systemCompType){
		// Any other value, including 84, 85 and 78, which the tables above file under
		// "storage_systems", returns null.
		String restStorageType = null;
		if(systemCompType == 1){
			restStorageType ="block";
		}
		else if(systemCompType == 2){
			restStorageType ="filer";
		}
		else if(systemCompType == 3){
			restStorageType ="object";
		}
		return restStorageType;
	}
	
	/**
	 * attempt to retrieve the rest api storage type for the given system type
	 * @param systemType
	 * @return
	 */
	public static String getRestStorageTypeForSystemType(short systemType){
		// Starts at "block", so every type not named below gets "block", including 18 and 23,
		// which getRestSystemTypeForSystemType names "switches" and "servers"; only 56 gives null.
		// E.g. 11 gives "filer", 16 gives "object", 4 gives "block".
		String restStorageType ="block";
		if(systemType == 56)
			restStorageType = null;
		else if(systemType == 11 || systemType == 34 || systemType == 36)
			restStorageType ="filer";
		else if(systemType == 16)
			restStorageType ="object";

		return restStorageType;
	}
	
	/**
	 * Attempt to get the rest api formatted system type from a given systems type
	 * @param systemType
	 * @return api formatted system_type
	 */
	public static String getRestSystemTypeForSystemType(short systemType){
		
		// Any type that fails every test below keeps "storage_systems".
		String restSystemType ="storage_systems";

		// The constants check runs first, so a type it accepts becomes "switch_chassis" even if a
		// later branch also names it. 12, 23 and 53 all give "servers"; 17 gives "fabrics".
		if(ComponentConstants.isPhysicalSwitchSystemType(systemType))
			restSystemType ="switch_chassis";
		else if(systemType==18)
			restSystemType ="switches";
		else if(systemType==17)
			restSystemType ="fabrics";
		else if(systemType==23)
			restSystemType ="servers";
		else if(systemType==9)
			restSystemType ="applications";
		else if(systemType==8)
			restSystemType ="general_groups";
		else if(systemType==57)
			restSystemType ="data_collectors";
		else if(systemType==56)
			restSystemType ="server_managers";
		else if(systemType==12)
			restSystemType ="servers";
		else if(systemType==53)
			restSystemType ="servers";
		else if(systemType==58)
			restSystemType ="staas_environments";
		return restSystemType;
	}
	
	
	/**
	 * determine the component type based on its natural key
	 * @return
	 */
	public static short getCompTypeFromNaturalKey(String naturalKey){
		// 0 is kept whenever parsing fails.
		short compType = 0;
		try{
			// Reads the text before the first colon as a short, so "55:abc" gives 55. A key with
			// no colon makes indexOf return -1 and substring throw, a null key throws
			// NullPointerException, and a non-numeric or out-of-range prefix such as "40000:x"
			// throws NumberFormatException; each is caught below and leaves 0.
			Short ct = new Short(naturalKey.substring(0, naturalKey.indexOf(":")));
			compType=ct;
		}
		catch(Exception e){
			// a missing or unparsable key yields 0
		}
		return compType;
	}
	
	/**
	 * Gives each os type from 0 through 69 an event category; other keys are absent and handled by
	 * getEventCategoryforOs.
	 */
	private static Map<Short,EventCategory> osToEventCatagory(){
		Map<Short,EventCategory> map = new HashMap<Short,EventCategory>();
		map.put((short) 0, EventCategory.OTHER);
		map.put((short) 1, EventCategory.SERVER);
		map.put((short) 2, EventCategory.SERVER);
		map.put((short) 3, EventCategory.SERVER);
		map.put((short) 4, EventCategory.SERVER);
		map.put((short) 5, EventCategory.SERVER);
		map.put((short) 6, EventCategory.SERVER);
		map.put((short) 7, EventCategory.SERVER);
		map.put((short) 8, EventCategory.SERVER);
		map.put((short) 9, EventCategory.STORAGE_SYSTEM);
		map.put((short) 10, EventCategory.STORAGE_SYSTEM);
		map.put((short) 11, EventCategory.STORAGE_SYSTEM);
		map.put((short) 12, EventCategory.STORAGE_SYSTEM);
		map.put((short) 13, EventCategory.STORAGE_SYSTEM);
		map.put((short) 14, EventCategory.STORAGE_SYSTEM);
		map.put((short) 15, EventCategory.STORAGE_SYSTEM);
		map.put((short) 16, EventCategory.STORAGE_SYSTEM);
		map.put((short) 17, EventCategory.STORAGE_SYSTEM);
		map.put((short) 18, EventCategory.STORAGE_SYSTEM);
		map.put((short) 19, EventCategory.STORAGE_SYSTEM);
		map.put((short) 20, EventCategory.SERVER);
		map.put((short) 21, EventCategory.STORAGE_SYSTEM);
		map.put((short) 22, EventCategory.SERVER);
		map.put((short) 23, EventCategory.STORAGE_SYSTEM);
		map.put((short) 24, EventCategory.SERVER);
		map.put((short) 25, EventCategory.STORAGE_SYSTEM);
		map.put((short) 26, EventCategory.STORAGE_SYSTEM);
		map.put((short) 27, EventCategory.STORAGE_SYSTEM);
		map.put((short) 28, EventCategory.SERVER);
		map.put((short) 29, EventCategory.OTHER);
		map.put((short) 30, EventCategory.STORAGE_SYSTEM);
		map.put((short) 31, EventCategory.STORAGE_SYSTEM);
		map.put((short) 32, EventCategory.STORAGE_SYSTEM);
		map.put((short) 33, EventCategory.SERVER);
		map.put((short) 34, EventCategory.SERVER);
		map.put((short) 35, EventCategory.SERVER);
		map.put((short) 36, EventCategory.STORAGE_SYSTEM);
		map.put((short) 37, EventCategory.STORAGE_SYSTEM);
		map.put((short) 38, EventCategory.STORAGE_SYSTEM);
		map.put((short) 39, EventCategory.STORAGE_SYSTEM);
		map.put((short) 40, EventCategory.STORAGE_SYSTEM);
		map.put((short) 41, EventCategory.STORAGE_SYSTEM);
		map.put((short) 42, EventCategory.STORAGE_SYSTEM);
		map.put((short) 43, EventCategory.STORAGE_SYSTEM);
		map.put((short) 44, EventCategory.STORAGE_SYSTEM);
		map.put((short) 45, EventCategory.STORAGE_SYSTEM);
		map.put((short) 46, EventCategory.SERVER);
		map.put((short) 47, EventCategory.SERVER);
		map.put((short) 48, EventCategory.SERVER);
		map.put((short) 49, EventCategory.SERVER);
		map.put((short) 50, EventCategory.SERVER);
		map.put((short) 51, EventCategory.SERVER);
		map.put((short) 52, EventCategory.SERVER);
		map.put((short) 53, EventCategory.STORAGE_SYSTEM);
		map.put((short) 54, EventCategory.STORAGE_SYSTEM);
		map.put((short) 55, EventCategory.STORAGE_SYSTEM);
		map.put((short) 56, EventCategory.STORAGE_SYSTEM);
		map.put((short) 57, EventCategory.STORAGE_SYSTEM);
		map.put((short) 58, EventCategory.STORAGE_SYSTEM);
		map.put((short) 59, EventCategory.STORAGE_SYSTEM);
		map.put((short) 60, EventCategory.STORAGE_SYSTEM);
		map.put((short) 61, EventCategory.STORAGE_SYSTEM);
		map.put((short) 62, EventCategory.STORAGE_SYSTEM);
		map.put((short) 63, EventCategory.STORAGE_SYSTEM);
		map.put((short) 64, EventCategory.STORAGE_SYSTEM);
		map.put((short) 65, EventCategory.STORAGE_SYSTEM);
		map.put((short) 66, EventCategory.STORAGE_SYSTEM);
		map.put((short) 67, EventCategory.STORAGE_SYSTEM);
		map.put((short) 68, EventCategory.STORAGE_SYSTEM);
		map.put((short) 69, EventCategory.STORAGE_SYSTEM);
		return Collections.unmodifiableMap(map);
		
	}
	
	public static Map<Short,EventCategory> osToEventCatagoryMap =  osToEventCatagory(); 
	
	public static EventCategory getEventCategoryforOs(Short osType){
		// A null osType or one outside 0 to 69 finds no entry and is reported as UNSPECIFIED
		// rather than null; e.g. 9 gives STORAGE_SYSTEM, 29 gives OTHER, 70 gives UNSPECIFIED.
		EventCategory evc = osToEventCatagoryMap.get(osType);
		if(evc==null){
			evc = EventCategory.UNSPECIFIED;
		}
		return evc;
	}
	
	/**
	 * These sets must stay above osTypePersonalities, because static fields initialise in source
	 * order and the map would otherwise store nulls. Their values 1, 2 and 3 match the "block",
	 * "filer" and "object" cases of getRestStorageTypeFromSystemCompType.
	 */
	private static Set<Short> blockPersonality = new HashSet<Short>(Arrays.asList(new Short[] {(short) 1}));
	private static Set<Short> blockFilerPersonalities = new HashSet<Short>(Arrays.asList(new Short[] {(short) 1, (short) 2}));
	private static Set<Short> filerPersonality = new HashSet<Short>(Arrays.asList(new Short[] {(short) 2}));
	private static Set<Short> filerObjectPersonalities = new HashSet<Short>(Arrays.asList(new Short[] {(short) 2, (short) 3}));
	private static Set<Short> objectPersonality = new HashSet<Short>(Arrays.asList(new Short[] {(short) 3}));
	private static Set<Short> fabricPersonality = new HashSet<Short>(Arrays.asList(new Short[] {(short) 49}));
	private static Set<Short> switchPersonality = new HashSet<Short>(Arrays.asList(new Short[] {(short) 55}));
	private static Set<Short> chassisPersonality = new HashSet<Short>(Arrays.asList(new Short[] {(short) 44}));
	private static Set<Short> serverPersonality = new HashSet<Short>(Arrays.asList(new Short[] {(short) 36}));
	private static Set<Short> vcenterPersonality = new HashSet<Short>(Arrays.asList(new Short[] {(short) 91}));
	
	public static final Map<Short, Set<Short>> osTypePersonalities = osTypePersonalities();
	/**
	 * Gives each os type a set of component types; e.g. os 44 gives {1, 2}, os 40 gives {2, 3},
	 * and os 101 gives {49}, matching the 49 that getConsolidatedSystemTypeByOsType derives for
	 * it. Many entries point to the same set object, and only the map is wrapped as unmodifiable;
	 * the sets inside are not.
	 */
	private static Map<Short,Set<Short>> osTypePersonalities(){
		Map<Short,Set<Short>> map = new HashMap<Short,Set<Short>>();
		map.put((short) 21, blockPersonality);
		map.put((short) 38, blockPersonality);
		map.put((short) 44, blockFilerPersonalities);
		map.put((short) 39, filerPersonality);
		map.put((short) 12, blockPersonality);
		map.put((short) 27, blockPersonality);
		map.put((short) 15, blockPersonality);
		map.put((short) 25, blockPersonality);
		map.put((short) 56, blockPersonality);
		map.put((short) 54, blockPersonality);
		map.put((short) 62, blockPersonality);
		map.put((short) 36, blockPersonality);
		map.put((short) 58, blockPersonality);
		map.put((short) 55, blockPersonality);
		map.put((short) 45, blockPersonality);
		map.put((short) 59, blockFilerPersonalities);
		map.put((short) 60, blockFilerPersonalities);
		map.put((short) 64, blockFilerPersonalities);
		map.put((short) 65, blockFilerPersonalities);
		map.put((short) 69, blockPersonality);
		map.put((short) 14, blockPersonality);
		map.put((short) 66, blockPersonality);
		map.put((short) 67, blockPersonality);
		map.put((short) 68, blockFilerPersonalities);
		map.put((short) 40, filerObjectPersonalities);
		map.put((short) 57, objectPersonality);
		map.put((short) 10, filerPersonality);
		map.put((short) 101, fabricPersonality);
		map.put((short) 106, switchPersonality);
		map.put((short) 109, chassisPersonality);
		map.put((short) 28, serverPersonality);
		map.put((short) 113, serverPersonality);
		map.put((short) 46, serverPersonality);
		map.put((short) 47, serverPersonality);
		map.put((short) 48, serverPersonality);
		map.put((short) 49, serverPersonality);
		map.put((short) 50, serverPersonality);
		map.put((short) 51, serverPersonality);
		map.put((short) 114, serverPersonality);
		map.put((short) 70, vcenterPersonality);
		return Collections.unmodifiableMap(map);
	}
	
	/**
	 * This method attempts to derive the top level system component type from a natural key
	 * @param theTls the TopLevelSystem to attempt to derive the natural key from
	 * @return the component type integer
	 */
	public static short getCompTypeFromNatkey(TopLevelSystem theTls){
		// Unlike getCompTypeFromNaturalKey, failures are not caught: a TopLevelSystem with no
		// system ID throws NullPointerException and a non-numeric first part makes Short.valueOf
		// throw NumberFormatException. Only a null natural key returns 0.
		short tlsType = 0;
		if(theTls.getSystemID().getNaturalKey()!=null){
			// Splitting on ":" puts the text before the first colon in parts[0], and a key with no
			// colon becomes one element holding the whole key; e.g. "36:host1" gives 36.
			String[] parts = theTls.getSystemID().getNaturalKey().split(":");
			if(parts[0]!=null)
				tlsType = Short.valueOf(parts[0]);
		}
		return tlsType;
	}

}
