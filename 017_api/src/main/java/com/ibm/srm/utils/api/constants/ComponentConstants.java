package com.ibm.srm.utils.api.constants;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The purposes of this interface is to provide the definitive source of component
 * constants.
 * <P>
 */
public interface ComponentConstants {
	
	/** Unknown */
	short SYSTEM_FAMILY_TYPE_UNKNOWN = 0;
	
	/** ESS */
	short SYSTEM_FAMILY_TYPE_ESS = 1;
	
	/** DS6K */
	short SYSTEM_FAMILY_TYPE_DS6K = 2;
	
	/** DS8K */
    short SYSTEM_FAMILY_TYPE_DS8K = 3;
    
	/** SVC */
    short SYSTEM_FAMILY_TYPE_SVC = 4;
    
    /** SMIS LEGACY */
    short SYSTEM_FAMILY_TYPE_SMIS_STORAGE_LEGACY = 5; 
    
    /**FC_SWITCH_OBSOLETE   
     * */
    @Deprecated
    short SYSTEM_FAMILY_TYPE_FCSWITCH_OBSOLETE = 6;
    
	/** XIV */
    short SYSTEM_FAMILY_TYPE_XIV = 7; 
    
    /** GENERAL_GROUP represents a group of system monitors which are not providers, an example
     * is when a custom group is assigned storage volumes.
     */
    short SYSTEM_FAMILY_TYPE_GENERAL_GROUP = 8; 
    
    /** APPLICATIONS */
    short SYSTEM_FAMILY_TYPE_APPLICATION = 9; 
    
    /** SONAS 
     */
    short SYSTEM_FAMILY_TYPE_SONAS = 10;

    /** Spectrum Scale */
	short SYSTEM_FAMILY_TYPE_ELASTIC = 11;
    
    /** Hypervisor including VMware ESX and VMware vCenter. */
    short SYSTEM_FAMILY_TYPE_HYPERVISOR = 12;
    
    /** Flash */
    short SYSTEM_FAMILY_TYPE_FLASH = 13;

    /** SMI-S 1.6. */
    short SYSTEM_FAMILY_TYPE_SMIS_STORAGE_1_6 = 14;

    /** NETAPP */
    short SYSTEM_FAMILY_TYPE_NETAPP = 15;
    
    /** COS is a collection of systems monitored under a Cloud Storage Provider umbrella Device. */
    short SYSTEM_FAMILY_TYPE_COS = 16;

    /** 
     * FABRIC is an aggregation of one or more computers, usually connected
     * via switches, to exchange information.
     * This is not a real device, but a logical grouping of network-attached devices.
     */
	short SYSTEM_FAMILY_TYPE_FABRIC = 17;
	
	/**
	 * The logical switch type is a virtual representation of a physical switch.
	 */
	short SYSTEM_FAMILY_TYPE_LOGICALSWITCH = 18;
	
    /** Generic Third Party System Type */
	short SYSTEM_FAMILY_TYPE_THIRDPARTY = 19;
	
	/** Unity */
	short SYSTEM_FAMILY_TYPE_EMC_UNITY = 20;
	
	/** NETAPP CDOT */
	short SYSTEM_FAMILY_TYPE_NETAPP_CDOT = 21;
	
	/** Hitachi_VSP */
	short SYSTEM_FAMILY_TYPE_HITACHI_VSP = 22;
	
	/** This is for server systems for which agentless is not supported */
	short SYSTEM_FAMILY_TYPE_AGENTLESS_SERVER = 23;
	
	/** Department component, consists of groups of Applications and business Units */
	short SYSTEM_FAMILY_TYPE_DEPARTMENT = 24;
	
	/* Acclerate Application type */
	short SYSTEM_FAMILY_TYPE_ACCELERATE = 25;
	
	/* Brocade switch type */
	short SYSTEM_FAMILY_TYPE_BROCADESWITCH = 26;
	
	/* Cisco switch type */
	short SYSTEM_FAMILY_TYPE_CISCOSWITCH = 27;
	
    /** Ds4000 and Ds5000 */
	short SYSTEM_FAMILY_TYPE_DS4K5K = 28;
    short SYSTEM_FAMILY_TYPE_DS4000 = 29;
    short SYSTEM_FAMILY_TYPE_DS5000 = 30;
    
    /** EMC */
	short SYSTEM_FAMILY_TYPE_EMC = 31;
	short SYSTEM_FAMILY_TYPE_EMC_ISILON = 32;
	short SYSTEM_FAMILY_TYPE_EMC_VNX = 33;
	short SYSTEM_FAMILY_TYPE_EMC_VNX_FILE = 34;
	short SYSTEM_FAMILY_TYPE_EMC_VNXE = 35;
	short SYSTEM_FAMILY_TYPE_EMC_VNXE_FILE = 36;
	short SYSTEM_FAMILY_TYPE_EMC_VMAX = 37;
	
	/** FlashFamily */
	short SYSTEM_FAMILY_TYPE_FLASHFAMILY = 38;
	
	short SYSTEM_FAMILY_TYPE_FLASHV = 39;
	short SYSTEM_FAMILY_TYPE_FLASHA9000 = 40;
	short SYSTEM_FAMILY_TYPE_HITACHI = 41;
	short SYSTEM_FAMILY_TYPE_HP = 42;
	short SYSTEM_FAMILY_TYPE_HPE3PAR = 43;
	
	short SYSTEM_FAMILY_TYPE_NETAPP_FILER = 44;
	
	short SYSTEM_FAMILY_TYPE_THIRDPARTY_OTHER = 45;
	
	/** For blade and power frames */
	short SYSTEM_FAMILY_TYPE_CHASSIS = 46;

	/** Pure Storage Manager */
	short  SYSTEM_FAMILY_TYPE_PUREMX = 47;
	short  SYSTEM_FAMILY_TYPE_SNMP = 48;

	/** Storwize */
	short SYSTEM_FAMILY_TYPE_STORWIZE =49;
	short SYSTEM_FAMILY_TYPE_STORWIZEU = 50;
	
	/** Tier component, consists of tiers within a storage account */
	short SYSTEM_FAMILY_TYPE_TIER = 51;
	
	/** Alert policy */
	short SYSTEM_FAMILY_TYPE_ALERT_POLICY = 52;
	
	/** Virtual_Machine, where V7000 SAN Volume Virtual machine that is different from vCenter virtual machine.
	 * This type is to handle when a V7000 SAN Volume Virtual machine reside on a vCenter virtual machine.
	 */
	short SYSTEM_FAMILY_TYPE_VIRTUAL_MACHINE = 53;
	
	/**
	 * Reclamation
	 */
	short SYSTEM_FAMILY_TYPE_RECLAMATION = 54;
	
	/** GROUPS contains a group of any systems, most commonly used currently for bringing back Storage Accounts */
	short SYSTEM_FAMILY_TYPE_GROUPS = 55;
	
	/** VCENTER is a Server Manager. */
	short SYSTEM_FAMILY_TYPE_VCENTER = 56;
	
	/** Data Collector allows for the installation of monitors without any hosted devices */
	short SYSTEM_FAMILY_TYPE_DATA_COLLECTOR = 57;
		
	short SYSTEM_FAMILY_TYPE_STAAS_ENVIRONMENT = 58;
	
	/** Ceph Manager */
	short SYSTEM_FAMILY_TYPE_CEPH = 59;
	
	/** Spectrum Scale */
	short SYSTEM_FAMILY_TYPE_ESS_SCALE = 60;
	
	/** <b>LAST should always be the last item</b> */
	short SYSTEM_FAMILY_TYPE_LAST = 60;
	
	/**
	 * Display names keyed by the short family code. Only some family types are listed, and the ids
	 * are literals, so they must be kept in step with the SYSTEM_FAMILY_TYPE constants by hand.
	 */
	enum SystemType {
		DS8K ((short) 3, "DS8000"),
		FLASH((short) 13, "FlashSystem 840 or 900"),
		FLASHFAMILY((short) 38, "FlashSystem Family"),
		FLASHA9000((short) 40, "FlashSystem A9000 or A9000R"),
		FLASHV((short) 39, "FlashSystem V840 or V9000"),
		STORVIZE((short) 49, "Storwize"),
		SVC((short) 4, "SAN Volume Controller"),
		STORWIZEU((short) 50, "Storwize V7000U"),
		XIV((short) 7, "XIV"),
		/**
		 * Carries code 11, which is SYSTEM_FAMILY_TYPE_ELASTIC, not SYSTEM_FAMILY_TYPE_ESS_SCALE
		 * (60).
		 */
		SPECTRUMSCALE((short) 11, "Storage Scale"),
		COS((short) 16, "Cloud Object Storage"),
		THIRDPARTY((short) 19, "Third Party Storage"),
		NETAPP((short) 15, "NetApp"),
		NETAPPCDOT((short) 21, "NetApp ONTAP 9"),
		HITACHI((short) 41, "Hitachi HDS"),
		HITACHIVSP((short) 22, "Hitachi VSP"),
		PUREMX((short) 47, "Pure FlashArray"),
		HPE3PAR((short) 43, "HPE 3PAR"),
		EMC((short) 31, "EMC"),
		EMCUNITY((short) 20, "Dell EMC Unity"),
		EMCVMAX((short) 37, "EMC VMAX"),
		EMCVNX((short) 33, "EMC VNX"),
		EMCVNXE((short) 35, "EMC VNXe"),
		EMCISILON((short) 32, "Dell EMC Isilon"),
		FABRIC((short) 17, "Fabric"),
		VCENTER((short) 56, "vCenter"),
		CHASSIS((short) 46, "Chassis"),
		/**
		 * Code 18 is SYSTEM_FAMILY_TYPE_LOGICALSWITCH.
		 */
		SWITCH((short) 18, "Switch"),
		CISCSOSWITCH((short) 27, "Cisco Switch"),
		BROCADESWITCH((short) 26, "Brocade Switch"),
		DATA_COLLECTOR((short) 57, "Data Collector"),
		/**
		 * Code 12 is SYSTEM_FAMILY_TYPE_HYPERVISOR.
		 */
		VMWARE_ESX((short) 12, "VMware ESX"),
		VIRTUAL_MACHINE((short) 53, "Virtual Machine"),
		/**
		 * Code 23 is SYSTEM_FAMILY_TYPE_AGENTLESS_SERVER.
		 */
		UNMONITORED_SERVER((short) 23, "Unmonitored Server"),
		STAAS_ENVIRONMENT((short) 58, "StaaS Environment"),
		CEPH((short) 59, "Ceph"),
		
		/**
		 * Id -1 is not a family code, so no real id lookup lands here. getSystemType returns it as
		 * the fallback for any code not listed above.
		 */
		UNKNOWN((short) -1, "Unknown");




		private final short id;
		private final String name;

		SystemType(final short id, final String name) {
			this.id = id;
			this.name = name;
		}

		public short getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		/**
		 * Built once when the enum is first used. If two constants shared an id, the one declared
		 * later would replace the earlier in the map.
		 */
		private static final Map<Short, SystemType> lookup = new HashMap<>();
		static {
			for(SystemType st : EnumSet.allOf(SystemType.class))
				lookup.put(st.getId(), st);
		}

		/**
		 * Never returns null. A code with no enum constant, such as 0 or 60, gives UNKNOWN.
		 */
		public static SystemType getSystemType(final short id) {
			final SystemType st = lookup.get(id);
			return st != null ? st : UNKNOWN;
		}

	}

	// Performance functions
	enum PerfFunc implements Serializable {
		AVG, WORST, MAX, MIN, SUM
	};
	
	/** Unknown */
	 short comptype_unknown = 0;
	 
	/** Block Storage System */
	 short comptype_storage_system_block = 1;
	 
	/** Filer Storage System */
	 short comptype_storage_system_filer = 2;
	 
	/** Object Storage System */
	 short comptype_storage_system_object = 3;
	 
	/** I/O Group, disk controllers */
	 short comptype_storage_system_io_group = 4;
	 
	/** Enclosure (includes I/O Group) */
	 short comptype_storage_system_enclosure = 5;
	 
	/** Storage System Node (aka Controller but not I/O Group), servers */
	 short comptype_storage_system_node = 6;
	 
	/** Storage System Accesser Node (Cloud Object Storage System Only) */
	 short comptype_storage_system_accesser_node = 7;
	 
	/** Storage System Slicestor Node (Cloud Object Storage System Only) */
	 short comptype_storage_system_slicestor_node = 8;
	 
	/** Storage System Module (detail level of devices below an I/O Group) */
	 short comptype_storage_system_module = 9;
	 
	/** Pool */
	 short comptype_storage_system_pool = 10;
	 
	/** Access Pool */
	 short comptype_storage_system_access_pool = 11;
	 
	/** Storage Pool (mdisk group / extent pool) */
	 short comptype_storage_system_storage_pool = 12;
	 
	/** File System Pool (targets within a sonas file system) */
	 short comptype_storage_system_file_system_pool = 13;
	 
	/** Volume */
	 short comptype_storage_system_volume = 14;
	 
	/** RAID Array */
	 short comptype_storage_system_raid_array = 15;
	 
	/** Expansion Frame */
	 short comptype_storage_system_expansion_frame = 16;
	 
	/** Managed Disk (mdisk=storage//rank) */
	 short comptype_storage_system_managed_disk = 17;
	 
	/** Network Shared Disk */
	 short comptype_storage_system_network_shared_disk = 18;
	 
	/** Drive */
	 short comptype_storage_system_drive = 19;
	 
	/** Host Connection (server to I/O port virtual wwpn) */
	 short comptype_storage_system_host_connection = 20;
	 
	/** Volume Mapping */
	 short comptype_storage_system_volume_mapping = 21;
	 
	/** FC Port */
	 short comptype_storage_system_fc_port = 22;
	 
	/** IP Port */
	 short comptype_storage_system_ip_port = 23;
	 
	/** Fileset */
	 short comptype_storage_system_fileset = 24;
	 
	/** Snapshot (COS - Snapshot and Snapshot Set) */
	 short comptype_storage_system_snapshot = 25;
	 
	/** SONAS Share */
	 short comptype_storage_system_share = 26;
	 
	/** SONAS File System */
	 short comptype_storage_system_file_system = 27;
	 
	/** Account (SVC or COS Account) */
	 short comptype_storage_system_account = 28;
	 
	/** Containers (COS - Container and Container Set) */
	 short comptype_storage_system_container = 29;
	 
	/** Vault */
	 short comptype_storage_system_vault = 30;
	 
	/** Storwize V7000U Unified Site */
	 short comptype_storage_system_site = 31;
	 
	/** DS8000 Mirror */
	 short comptype_storage_system_mirror = 32;
	 
	/** DS8000 Quota */
	 short comptype_storage_system_quota = 33;
	 
	/** IBM Back end Volume Mapping */
	 short comptype_storage_system_be_volume_mapping = 34;
	 
	 /** Filer Storage Node */
	 short comptype_storage_system_filer_node = 35;
	 
	/** General Server */
	 short comptype_server = 36;
	 
	/** Server Controller (server HBA) */
	 short comptype_server_controller = 37;
	 
	/** Server Drive */
	 short comptype_server_drive = 38;
	 
	/** Server Path */
	 short comptype_server_path = 39;
	 
	/** Server Volume Group */
	 short comptype_server_volume_group = 40;
	 
	/** Server Logical Volume */
	 short comptype_server_logical_volume = 41;
	 
	/** Server File System */
	 short comptype_server_file_system = 42;
	 
	/** Server Share Export */
	 short comptype_server_share = 43;
	 
	/** Switch or Fabric Switch Chassis */
	 short comptype_switch_chassis = 44;
	 
	/** Switch and Fabric FC Port */
	 short comptype_switch_and_fabric_fc_port = 45;
	 
	/** Switch and Fabric Discovered Port */
	 short comptype_switch_and_fabric_discovered_port = 46;
	 
	/** Switch and Fabric Blade */
	 short comptype_switch_and_fabric_blade = 47;
	 
	/** Switch and Fabric Inter-switch Link */
	 short comptype_switch_and_fabric_inter_switch_link = 48;
	 
	/** Fabric */
	 short comptype_fabric = 49;
	 
	/** Fabric Zone Set */
	 short comptype_fabric_zone_set = 50;
	 
	/** General Application */
	 short comptype_application = 51;
	
	/** Department, x list of groups (General Groups or Applications) */
	 short comptype_department = 52;
	 
	/** General Group */
	 short comptype_general_group = 53;
	 
	/** MDisk Mappings for unmanaged or image mode backend storage */
	 short comptype_storage_system_virtualizer_mdisk_mapping = 54;
	 
	/** Generic switch type */
	 short comptype_switch = 55;
	 
	/** DS8000 Rank */
	 short comptype_ds_rank = 56;
	 
	/** SVC to SVC Node-to-Node */
	 short comptype_svc_nnode = 57;
	 
	/** SVC Node-to-MDISK */
	 short comptype_svc_nmdisk = 58;
	 
	/** Module-to-Volume */
	 short comptype_mod_vol = 59;
	 
	/** SVC Node-to-VDISK I/O */
	 short comptype_svc_nvdisk = 60;
	 
	/** Switch Port-to-Port */
	 short comptype_port_port = 61;
	 
	/** SVC Node-to-Node Decision Disk */
	 short comptype_svc_nddisk = 62;
	 
	/** SVC Replica (Copy of Volume) */
	 short comptype_svc_vcopy = 63;
	 
	/** SVC Node-to-Replica I/O */
	 short comptype_svc_nvcopy = 64;
	 
	/** SVC Node-to-Managed Disk group grouping */
	 short comptype_svc_npool = 65;
	 
	/** Switch trunk */
	 short comptype_switch_and_fabric_trunk = 66;
	 
	/** Cloud Object Storage Manager */
	 short comptype_cos_manager = 67;
	 
	/** Cloud Object Storage Deviceset */
	 short comptype_cos_deviceset = 68;
	 
	/** Storage System Volume Group */
	 short comptype_ds_volgrp = 69;
	 
	/** Any Third Party Backend Storage */
	 short comptype_thirdparty_backend_storage = 70;
	 
	/** VMware VCNTER VM */
	 short comptype_thirdparty_virtual_server  = 71;

	 short comptype_storage_system_remote_relationship = 72;
	 short comptype_storage_system_consistency_group = 73;
	 short comptype_storage_system_flash_copy = 74;
	 short comptype_storage_system_vdisk_mirror = 75;
	 short comptype_storage_system_hyper_swap = 76;
	 short comptype_server_drive_mapping = 77;
	 
	 short comptype_storage_system_properties = 78;
	 
	 short comptype_alert_policy = 79;
	 
	 short comptype_application_filter = 80;
	 
	 /** aka covering devices */
	 short comptype_storage_system_filer_volume  = 81;
	 
	 /** tablular data inventory */
	 short comptype_storage_system_inventory = 82;
	 
	 short comptype_tier = 83;
	 
	 short comptype_storage_system_be_storage_system = 84;
	 
	 short comptype_storage_system_virtualizer = 85;
	 
	 short comptype_server_datastore = 86;
	 
	 short comptype_server_vmdk = 87;
	 
	 short comptype_storage_system_volume_relationship = 88;
	 
	 short comptype_reclamation = 89;
	 
	 short comptype_storage_system_reclamation = 90;
	 
	 short comptype_server_manager = 91;
	 
	 short comptype_data_collector = 92;
	 
	 short comptype_storage_system_safeguarded_copy = 93;
	 
	 short comptype_storage_system_device_adapter = 94;
	 
	 short comptype_storage_system_host_adapter = 95;
	 
	 short comptype_server_hypervisor_cluster = 96;
	 
	 short comptype_storage_system_ip_rep = 97;
	 
	/** Staas environment to host CFS metrics */
	 short comptype_staas_environment = 98;
	 
	 short comptype_storage_system_volume_group = 99;
	 
	 short comptype_storage_system_volume_group_snapshot = 100;
	 
	 short comptype_storage_system_vg_replication_policy = 101;
	 
	 short comptype_svc_nvolgroup = 102;
	 
	 short comptype_storage_system_osd = 103;
	 
	 short comptype_storage_system_monitor = 104;

	 short comptype_storage_system_storage_partition = 105;
	 
	 short comptype_sustainability_environment = 106;

	 /**
	  * One past the highest component type, so it equals the length of TRACE_COMP_TYPE (107).
	  * Adding a type means raising this and adding a name to that array.
	  */
	 short comptype_last = 107;

	 /** Summarization types */
	 short summtype_unknown = 0;
	 short summtype_sample = 1;
	 short summtype_hourly = 2;
	 short summtype_daily = 3;
	 
	   /**
	    * Trace names indexed by comptype value, so entry n must stay at position n. Insert new
	    * names only at the end, in the same order as the constants.
	    */
	   String[] TRACE_COMP_TYPE = {
		        "Unknown", // 0
		        "Block Storage System", // 1
		        "Filer Storage System", // 2
		        "Object Storage System", // 3
		        "Storage System I/O Group", // 4
		        "Storage System Enclosure", // 5
		        "Storage System Node", // 6
		        "Storage System Accesser Node", // 7
		        "Storage System Slicestor Node", // 8
		        "Storage System Module", // 9
		        "Storage System Pool", // 10
		        "Storage System Access Pool", // 11
		        "Storage System Storage Pool", // 12
		        "Storage System File System Pool", // 13
		        "Storage System Volume", // 14
		        "Storage System RAID Array", // 15
		        "Storage System Expansion Frame", // 16
		        "Storage System Managed Disk", // 17
		        "Storage System Network Shared Disk", // 18
		        "Storage System Drive", // 19
		        "Storage System Host Connection", // 20
		        "Storage System Volume Mapping", // 21
		        "Storage System FC Port", // 22
		        "Storage System IP Port", // 23
		        "Storage System Fileset", // 24
		        "Storage System Snapshot", // 25
		        "Storage System Share", // 26
		        "Storage System File System", // 27
		        "Storage System Account", // 28
		        "Storage System Container", // 29
		        "Storage System Vault", // 30
		        "Storage System Site", // 31
		        "Storage System Mirror", // 32
		        "Storage System Quota", // 33
		        "Storage System BE Volume Mapping", // 34
		        "Storage System Filer Node", // 35
		        "Server", // 36
		        "Server Controller", // 37
		        "Server Drive", // 38
		        "Server Path", // 39
		        "Server Volume Group", // 40
		        "Server Logical Volume", // 41
		        "Server File System", // 42
		        "Server Share Export", // 43
		        "Switch Chassis", // 44
		        "Switch Port", // 45
		        "Switch Discovered Port", // 46
		        "Switch Blade", // 47
		        "Switch Inter-Switch Connection", // 48
		        "Fabric", // 49
		        "Fabric Zone Set", // 50
		        "Application", // 51
		        "Department", // 52
		        "General Group", // 53
		        "Virtualizer MDisk Mapping", // 54
		        "Switch", // 55
		        "Storage System Rank", // 56
		        "Storage System Node-to-Node", // 57
		        "Storage System Node-to-Managed Disk", // 58
		        "Storage System Module-to-Volume", // 59
		        "Storage System Node-to-Volume", // 60
		        "Storage System Port-to-Port", // 61
		        "Storage System Node-to-Local Disk", // 62
		        "Storage System Volume Copy", // 63
		        "Storage System Node-to-Volume Copy", // 64
		        "Storage System Node-to-Pool", // 65
		        "Switch Trunk", // 66
		        "Object Storage Manager", // 67
		        "Object Storage Device Set", // 68
		        "Storage System Volume Group", //69
		        "Backend Storage", // 70
		        "Virtual Server", // 71
		        "Remote Relationship", // 72
		        "Consistency Group", // 73
		        "FlashCopy", // 74
		        "VDisk Mirror", // 75
		        "HyperSwap", // 76
		        "Drive Mapping", // 77
		        "Storage System",  // 78
		        "Alert Policy",  // 79
		        "Application Filter",  // 80
		        "Storage System Filer Volume",  // 81 aka covering devices
		        "Storage System Inventory", // 82
		        "Tier", // 83
		        "Back-End Storage System", // 84
		        "Virtualizer Storage System", // 85
		        "Datastore",  // 86
		        "VMDK",  // 87
		        "Volume Relationships", // 88
		        "Reclamation",  // 89
		        "Storage System Reclamation",  // 90
		        "VMware vCenter",  // 91
				"Data Collector", // 92 
				"Safeguarded Copy", // 93
				"Storage System Device Adapter", // 94
				"Storage System Host Adapter", // 95
				"Hypervisor Cluster", // 96
				"IP Replication", // 97
				"Staas Environment", // 98
				"Storage System Volume Group",   // 99
				"Storage System Volume Group Snapshot",   // 100
				"Storage System Volume group replication policy",   // 101
				"Storage System Node to Volume Group",   // 102
				"Storage System Osd",   // 103
				"Storage System Monitor",  // 104
				"Storage System Partition",  // 105
		        "Sustainability Environment",  // 106
		      };
		   
		   /**
		    * Fixed, read-only sets of comptype values. Calling add or remove on them throws
		    * UnsupportedOperationException.
		    */
		   Set<Short> TOP_LEVEL_SYSTEM_COMPONENTS = Collections.unmodifiableSet( 
		            new HashSet<Short>(Arrays.asList( new Short[] { 
		            		comptype_storage_system_filer,
		                    comptype_storage_system_block,
		                    comptype_storage_system_object,
		                    comptype_server_manager,
		                    comptype_server,
		                    comptype_switch_chassis,
		                    comptype_switch,
		                    comptype_general_group,
		                    comptype_fabric,
		                    comptype_application,
		                    comptype_department,
		                    comptype_tier,
		                    comptype_reclamation,
		                    comptype_staas_environment
		            } ))
		   );
		   
		   /**
		    * Holds the same types as TOP_LEVEL_SYSTEM_COMPONENTS without comptype_reclamation, and
		    * adds the pool, share and storage system reclamation types.
		    */
		   Set<Short> TENANT_BASED_COMPONENTS = Collections.unmodifiableSet(
				   new HashSet<Short>(Arrays.asList(new Short[] {
		                    comptype_storage_system_block,
		                    comptype_storage_system_object,
		                    comptype_storage_system_filer,
		                    comptype_storage_system_pool,
		                    comptype_storage_system_share,
		                    comptype_storage_system_reclamation,
		                    comptype_server_manager,
		                    comptype_server,
		                    comptype_switch_chassis,
		                    comptype_switch,
		                    comptype_general_group,
		                    comptype_fabric,
		                    comptype_application,
		                    comptype_department,
		                    comptype_tier,
		                    comptype_staas_environment
				   }))
		   );
		   
		   /**
		    * This set mixes SYSTEM_FAMILY_TYPE codes with comptype codes, so one number can stand
		    * for both kinds. For example, 14 is both SMIS 1.6 and comptype_storage_system_volume,
		    * and contains(14) is true either way.
		    */
		   Set<Short> RELATED_SYSTEM_COMPONENTS = Collections.unmodifiableSet( 
		            new HashSet<Short>(Arrays.asList( new Short[] { 
		    	  			SYSTEM_FAMILY_TYPE_FLASHFAMILY,
							SYSTEM_FAMILY_TYPE_EMC_VMAX,
							SYSTEM_FAMILY_TYPE_HITACHI_VSP,
							SYSTEM_FAMILY_TYPE_AGENTLESS_SERVER,
							comptype_storage_system_volume,
							comptype_switch_and_fabric_fc_port
		            } ))
		   );
	
		   /**
		    * this constant defines the default virtual fabric names used to signify that an SRC or DS resource
		    * monitor has indicated that a virtual fabric has been deleted, vf deletion is determined by 
		    * unique names that are not returned by the resource monitor during successive collections.
		    * 
		    * the id is the index into the map which is based upon a resource monitors UUID and a unique id
		    * from the resource monitor  
		    */
			String VF_NAME_DELETED_EVENT = "VirtualFabricDefaultName_ZS_DEL_EVENT_";
			// for vsan
			String VF_NAME_VSAN_DELETED_EVENT = "VirtualFabricDefaultName_VSAN_DEL_EVENT_";
					
			/**
			 * Maps a family code to a label by array position, so entry n must match
			 * SYSTEM_FAMILY_TYPE value n. A negative or too-large code returns "Unknown". There is
			 * no entry for 60 (ESS_SCALE), so it also returns "Unknown".
			 */
			static String getSystemType(short systype) {
				// A new array is allocated on every call. Its label for 46 is "Other_Switch",
				// while the constant with value 46 is SYSTEM_FAMILY_TYPE_CHASSIS.
				String[] SYSTEM_TYPES = { "Unknown", "ESS", "DS6000", "DS8000", "SVC", "Legacy_SMIS", "Unset_6",
						"XIV", "General_Group", "Application", "SONAS", "ELASTIC", "Hypervisor", "FlashSystem",
						"SMIS_1.6", "NetApp", "Cloud_Object_Storage", "Fabric", "Logical_Switch", "Third_Party",
						"EMC_Unity", "NetApp_CDOT", "Hitachi_VSP", "Agentless_Server", "Department", "Accelerate",
						"Brocade_Switch", "Cisco_Switch", "Ds4k5k", "Ds4000", "Ds5000", "EMC", "EMC_Isilon", "EMC_VNX", "EMC_VNX_File", 
						"EMC_VNXE","EMC_VNXE_File","EMC_VMAX", "FlashFamily","FlashV","FlashA9000","Hitachi","HP","HPE3Par",
						"NetApp_Filer","Third_Party_Other","Other_Switch","PureMX","SNMP","Storwize", "StorwizeU", "Tier", "Alert_Policy",
						"Virtual_Machine", "Reclamation", "Groups", "vCenter", "Data_Collector", "Staas_Environment", "Ceph" };
				if (systype >= 0 && systype < SYSTEM_TYPES.length) {
					return SYSTEM_TYPES[systype];
				}
				return SYSTEM_TYPES[0];

			}

			/**
			 * True only for GROUPS (55), GENERAL_GROUP (8), APPLICATION (9) and DEPARTMENT (24).
			 */
			static boolean isGroupSystemType(short systemType) {
				if (systemType == SYSTEM_FAMILY_TYPE_GROUPS || systemType == SYSTEM_FAMILY_TYPE_GENERAL_GROUP
						|| systemType == SYSTEM_FAMILY_TYPE_APPLICATION || systemType == SYSTEM_FAMILY_TYPE_DEPARTMENT) {
					return true;
				}
				return false;
			}

			/**
			 * Includes logical switches (18), unlike isPhysicalSwitchSystemType.
			 */
			static boolean isSwitchSystemType(short systemType) {
				if (systemType == SYSTEM_FAMILY_TYPE_BROCADESWITCH || systemType == SYSTEM_FAMILY_TYPE_CISCOSWITCH
						|| systemType == SYSTEM_FAMILY_TYPE_LOGICALSWITCH) {
					return true;
				}
				return false;
			}

			/**
			 * Only the Brocade (26) and Cisco (27) codes. Logical switches are excluded.
			 */
			static boolean isPhysicalSwitchSystemType(short systemType) {
				if (systemType == SYSTEM_FAMILY_TYPE_BROCADESWITCH || systemType == SYSTEM_FAMILY_TYPE_CISCOSWITCH)
					return true;
				return false;
			}

			static boolean isServerManagerSystemType(short systemType) {
				if (systemType == SYSTEM_FAMILY_TYPE_VCENTER)
					return true;
				return false;
			}

			/**
			 * Tests only FLASHFAMILY, SVC, FLASHV and STORWIZE. FLASHA9000, FLASH and STORWIZEU
			 * are not matched.
			 */
			static boolean isSVCFlashFamilySystemType(short systemType) {
				if (systemType == SYSTEM_FAMILY_TYPE_FLASHFAMILY || systemType == SYSTEM_FAMILY_TYPE_SVC || systemType == SYSTEM_FAMILY_TYPE_FLASHV 
						|| systemType == SYSTEM_FAMILY_TYPE_STORWIZE) {
					return true;
				}
				return false;
			}
			
			/**
			 * Interface fields are public, static and final, but this HashSet is still mutable, so
			 * any caller can change it for everyone.
			 */
			Collection<Short> fabricComponentry = Stream
					.of(comptype_switch, comptype_switch_and_fabric_blade, comptype_switch_and_fabric_discovered_port, 
							comptype_switch_and_fabric_fc_port, comptype_switch_and_fabric_inter_switch_link, 
							comptype_switch_and_fabric_trunk, comptype_switch_chassis, comptype_fabric, comptype_fabric_zone_set)
					.collect(Collectors.toCollection(HashSet::new));

}
