/*
 * Holds shared constants: return codes, scan and data-source type codes, retry settings, database
 * table names and short table identifiers. As interface fields, every one is implicitly public
 * static final, and any class that implements the interface reads them without qualification.
 * Literal strings and numbers are compile-time constants copied into the classes that use them, so
 * changing one means recompiling those classes. Table names filled from getTablename() calls are
 * set when the interface is initialized instead, which also loads the database object and table
 * classes they come from. Each table name pairs with the identifier sharing its prefix, not with
 * its position in the list.
 */
package com.ibm.tpc.infrastructure.history.detectability.interfaces;

import com.ibm.tpc.infrastructure.database.objects.CopyPair;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.ExportProtocol;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.NasfsSnapshots;
import com.ibm.tpc.infrastructure.database.objects.OptimizationTierResults;
import com.ibm.tpc.infrastructure.database.objects.ProtocolOptions;
import com.ibm.tpc.infrastructure.database.objects.QuotaDefinition;
import com.ibm.tpc.infrastructure.database.objects.SonasNsd;
import com.ibm.tpc.infrastructure.database.objects.TieringInfo;
import com.ibm.tpc.infrastructure.database.objects.Volgroup;
import com.ibm.tpc.infrastructure.database.objects.WcacheClient;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTrunkTable;

/**
 * Interface where DS Interface constants are saved.
 *
 */
public interface DetectabilityConstants
{
	/**
	 * The return codes are 0, 1 and -1; INVALID below repeats the -1 value, so a test against
	 * either constant matches the same number.
	 */
	public static final int SUCCESS_RC = 0;
	public static final int ERROR_RC = 1;
	public static final int INVALID_RC = -1;
	/**
	 * The three scan type codes 1, 2 and 3 run parallel to the A, B and C run strings that follow,
	 * but nothing here ties a type to a run value.
	 */
	public static final int DS_SCAN_TYPE_A = 1;
	public static final int DS_SCAN_TYPE_B = 2;
	public static final int DS_SCAN_TYPE_C = 3;
	/**
	 * These run values are Strings, not ints, so they are compared with equals rather than ==, and
	 * "100" never equals DS_SCAN_TYPE_A or any other int constant here.
	 */
	public static final String DS_SCAN_RUN_A = "100";
	public static final String DS_SCAN_RUN_B = "200";
	public static final String DS_SCAN_RUN_C = "300";
	public static final int INVALID = -1;
	/**
	 * Device type codes run 1 to 6, while the data-source codes below start at 100, so the two
	 * sets share no value and one cannot match the other by accident.
	 */
	public static final int STORAGE_SUBSYSTEM_TYPE = 1;
	public static final int TAPE_SUBSYSTEM_TYPE = 2;
	public static final int FABRIC_TYPE = 3;
	public static final int SWITCH_TYPE = 4;
	public static final int HOST_TYPE = 5;
	public static final int VMWARE_AGENT_TYPE = 6;
	/**
	 * The data-source codes 100 to 103 are consecutive and stay clear of the 1 to 6 device types
	 * above.
	 */
	public static final int DS_SUBSYSTEM_CIMOM = 100;
	public static final int DS_FABRIC_AGENT = 101;
	public static final int DS_SWITCH_CIMOM = 102;
	public static final int DS_WMWARE_AGENT = 103;
	/**
	 * The two retry intervals are longs and the retry count is an int; no unit for 100 or 15000 is
	 * stated here.
	 */
	public static final long MIN_RETRY_INTERVAL = 100;
	public static final long MULT_RETRY_INTERVAL = 15000;
	public static final int ALLOWED_RETRIES = 6;

	// *************************************
	// Table names
	// *************************************
	public static final String ALIAS_NAME = "T_RES_ALIAS";
	/**
	 * Names given as literals are compile-time constants, so they can serve as switch case labels
	 * or annotation values, unlike the names filled from getTablename() further down.
	 */
	public static final String ALIAS2MEMBER_NAME = "T_RES_ALIAS2MEMBER";
	public static final String CIMKEY_PORT_NAME = "T_RES_CIMKEY_PORT";
	public static final String CIMKEY_SUBSYSTEM_NAME = "T_RES_CIMKEY_SUBSYSTEM";
	public static final String CIMKEY_SWITCH_NAME = "T_RES_CIMKEY_SWITCH";
	public static final String CIMKEY_TAPE_LIBRARY_NAME = "T_RES_CIMKEY_TAPE_LIBRARY";
	public static final String CIMKEY_VOLUME_NAME = "T_RES_CIMKEY_VOLUME";
	public static final String CIMOM2NAMESPACE_NAME = "T_RES_CIMOM2NAMESPACE";
	public static final String DATA_PATH_NAME = "T_RES_DATA_PATH";
	public static final String DEVICE_AGENT_NAME = "T_RES_DEVICE_AGENT";
	public static final String DISK_GROUP_NAME = "T_RES_DISK_GROUP";
	public static final String FABRIC_NAME = "T_RES_FABRIC";
	public static final String FABRIC2SWITCH_NAME = "T_RES_FABRIC2SWITCH";
	/**
	 * This name comes from a static call rather than a literal, so it is not a compile-time
	 * constant: it cannot appear in a switch case label, and reading it first initializes this
	 * interface and loads TResFabricTrunkTable. Its identifier is FABRIC_TRUNK_ENUM, 87, far from
	 * this spot in the list.
	 */
	public static final String FABRIC_TRUNK_NAME = TResFabricTrunkTable.getTablename();
	public static final String HBA_NAME = "T_RES_HBA";
	public static final String LPAR_NAME = "T_RES_LPAR";
	public static final String NODE_NAME = "T_RES_NODE";
	public static final String NODE2HBA_NAME = "T_RES_NODE2HBA";
	public static final String PE2NODE_NAME = "T_RES_PE2NODE";
	public static final String PHY_PE_NAME = "T_RES_PHY_PE";
	public static final String PHYSICAL_PACKAGE_NAME = "T_RES_PHYSICAL_PACKAGE";
	public static final String PHYSICAL_VOLUME_NAME = "T_RES_PHYSICAL_VOLUME";
	public static final String PORT_NAME = "T_RES_PORT";
	/**
	 * IP ports have their own table name, separate from PORT_NAME, and no short identifier below
	 * uses the IPPORT prefix.
	 */
	public static final String IPPORT_NAME = "T_RES_IP_PORT";
	public static final String PORT2PORT_NAME = "T_RES_PORT2PORT";
	public static final String PROCESSOR_COMPLEX_NAME = "T_RES_PROCESSOR_COMPLEX";
	public static final String REDUNDANCY_NAME = "T_RES_REDUNDANCY";
	public static final String STORAGE_EXTENT_NAME = "T_RES_STORAGE_EXTENT";
	public static final String STORAGE_POOL_NAME = "T_RES_STORAGE_POOL";
	public static final String STORAGE_SUBSYSTEM_NAME = "T_RES_STORAGE_SUBSYSTEM";
	public static final String STORAGE_VOLUME_NAME = "T_RES_STORAGE_VOLUME";
	public static final String SWITCH_NAME = "T_RES_SWITCH";
	public static final String SWITCH_BLADE_NAME = "T_RES_SWITCH_BLADE";
	public static final String SWITCH2PORT_NAME = "T_RES_SWITCH2PORT";
	public static final String TAPE_CARTRIDGE_NAME = "T_RES_TAPE_CARTRIDGE";
	public static final String TAPE_DRIVE_NAME = "T_RES_TAPE_DRIVE";
	public static final String TAPE_FRAME_NAME = "T_RES_TAPE_FRAME";
	public static final String TAPE_IOPORT_NAME = "T_RES_TAPE_IOPORT";
	public static final String TAPE_LIBRARY_NAME = "T_RES_TAPE_LIBRARY";
	public static final String TAPE_MEDIA_CHANGER_NAME = "T_RES_TAPE_MEDIA_CHANGER";
	public static final String VOLUME2EXTENT_NAME = "T_RES_VOLUME2EXTENT";
	public static final String ZONE_NAME = "T_RES_ZONE";
	public static final String ZONE_MEMBER_NAME = "T_RES_ZONE_MEMBER";
	public static final String ZONE2ALIAS_NAME = "T_RES_ZONE2ALIAS";
	public static final String ZONE2MEMBER_NAME = "T_RES_ZONE2MEMBER";
	public static final String ZSET_NAME = "T_RES_ZSET";
	public static final String ZSET2ZONE_NAME = "T_RES_ZSET2ZONE";
	public static final String CLUSTER_NAME = "T_RES_CLUSTER";
	public static final String PHY_VOL_EXTENT_NAME = "T_RES_PHYSICALVOLUME2EXTENT";
	public static final String TAPE_MEDIA_LOC_NAME = "T_RES_TAPE_MEDIA_LOCATION";
	public static final String CHUNK_NAME = "T_RES_CHUNK";
	public static final String CHUNK_CLLCTN_NAME = "T_RES_CHUNK_CLLCTN";
	public static final String CONTROLLER_NAME = "T_RES_CONTROLLER";
	public static final String DEV_ACCESS_NAME = "T_RES_DEV_ACCESS";
	public static final String FILESYSTEM_NAME = "T_RES_FILESYSTEM";
	public static final String HOST_NAME = "T_RES_HOST";
	public static final String HYPERVISOR_NAME = "T_RES_HYPERVISOR";
	public static final String LOGICAL_DISK_NAME = "T_RES_LOGICAL_DISK";
	public static final String SHARE_NAME = "T_RES_SHARE";
	public static final String VMWARE_FILE_NAME = "T_RES_VMWARE_FILE";
	public static final String VMWARE_MAC_ADDR_NAME = "T_RES_VMWARE_MAC_ADDR";
	public static final String VMWARE_PARTITION_NAME = "T_RES_VMWARE_PARTITION";
	public static final String VMWARE_VM_NAME = "T_RES_VMWARE_VM";
	public static final String VMWARE_VMDISK_NAME = "T_RES_VMWARE_VMDISK";
	public static final String VMWARE_VOLUME_NAME = "T_RES_VMWARE_VOLUME";
	/**
	 * Unlike the T_RES_ names around them, these two name T_STAT_ tables; their identifiers are
	 * COMPUTER_ENUM 61 and DISK_ENUM 62.
	 */
	public static final String COMPUTER_NAME = "T_STAT_COMPUTER";
	public static final String DISK_NAME = "T_STAT_DISK";
	public static final String HYPERVISOR2_VMWDS_NAME = "T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE";
	public static final String VMWVM2_HYPERVISOR_NAME = "T_RES_VMWARE_VM2_HYPERVISOR";
	public static final String VDISK_COPY_NAME = "T_RES_VDISK_COPY";
	public static final String VDISK_COPY2EXTENT_NAME = "T_RES_VDISK_COPY2EXTENT";

	/**
	 * BLADE2PORT through MAC_ADDR pair with identifiers 68 to 74, where MAC_ADDR_ENUM takes 73 and
	 * MASKING_INFO2IO_GROUP_ENUM 74, the reverse of their order in this block.
	 */
	public static final String BLADE2PORT_NAME = "T_RES_BLADE2PORT";
	public static final String MASKING_INFO_NAME = "T_RES_MASKING_INFO";
	public static final String SUBSYSTEM_VG_NAME = "T_RES_SUBSYSTEM_VOLUME_GROUP";
	public static final String HOST2TARGET_NAME = "T_RES_HOST2TARGET";
	public static final String VOLUME2VOLUMEGROUP_NAME = "T_RES_VOL2VG";
	public static final String MASKING_INFO2IO_GROUP_NAME = "T_RES_MASKING_INFO2IO_GROUP";
	public static final String MAC_ADDR_NAME = "T_RES_MAC_ADDR";

	/**
	 * These names come from getTablename() on database object classes, so they are filled in
	 * during interface initialization; if one of those calls threw, initialization would fail with
	 * ExceptionInInitializerError and later reads of these non-constant fields would raise
	 * NoClassDefFoundError. QUOTA_DEFINITION_ENUM is 82 even though its name leads this block.
	 */
	public static final String QUOTA_DEFINITION_NAME = QuotaDefinition.getTablename();
	public static final String EXPORT_NAME = Export.getTablename();
	public static final String EXPORT_PROTOCOL_NAME = ExportProtocol.getTablename();
	public static final String PROTOCOL_OPTIONS_NAME = ProtocolOptions.getTablename();
	public static final String VOLGROUP_NAME = Volgroup.getTablename();
	public static final String NAS_FILESET_NAME = NasFileset.getTablename();
	public static final String SONAS_NSD_NAME = SonasNsd.getTablename();
	public static final String NASFS_SNAPSHOTS_NAME = NasfsSnapshots.getTablename();

	/**
	 * Like the block above, these five names are read from their classes at initialization; their
	 * identifiers are 81 and 83 to 86.
	 */
	public static final String DEVICE_PERSONALITY_NAME = DevicePersonality.getTablename();
	public static final String WCACHE_CLIENT_NAME = WcacheClient.getTablename();
	public static final String TIERING_INFO_NAME = TieringInfo.getTablename();
	public static final String COPY_PAIR_NAME = CopyPair.getTablename();
	public static final String OPTIMIZATION_TIER_RESULTS_NAME = OptimizationTierResults.getTablename();

	// Table identifiers
	public static final short ALIAS_ENUM = 0;
	/**
	 * Identifiers are shorts numbered 0 through 88 with no gaps or repeats, each pairing with the
	 * table name of the same prefix; the next new table would take 89 to keep the run unbroken.
	 */
	public static final short ALIAS2MEMBER_ENUM = 1;
	public static final short CIMKEY_PORT_ENUM = 2;
	public static final short CIMKEY_SUBSYSTEM_ENUM = 3;
	public static final short CIMKEY_SWITCH_ENUM = 4;
	public static final short CIMKEY_VOLUME_ENUM = 5;
	public static final short CIMOM2NAMESPACE_ENUM = 6;
	public static final short DATA_PATH_ENUM = 7;
	public static final short DEVICE_AGENT_ENUM = 8;
	public static final short DISK_GROUP_ENUM = 9;
	public static final short FABRIC_ENUM = 10;
	public static final short FABRIC2SWITCH_ENUM = 11;
	public static final short HBA_ENUM = 12;
	public static final short LPAR_ENUM = 13;
	public static final short NODE_ENUM = 14;
	public static final short NODE2HBA_ENUM = 15;
	public static final short PE2NODE_ENUM = 16;
	public static final short PHY_PE_ENUM = 17;
	public static final short PHYSICAL_PACKAGE_ENUM = 18;
	public static final short PHYSICAL_VOLUME_ENUM = 19;
	public static final short PORT_ENUM = 20;
	public static final short PORT2PORT_ENUM = 21;
	public static final short PROCESSOR_COMPLEX_ENUM = 22;
	public static final short REDUNDANCY_ENUM = 23;
	public static final short STORAGE_EXTENT_ENUM = 24;
	public static final short STORAGE_POOL_ENUM = 25;
	public static final short STORAGE_SUBSYSTEM_ENUM = 26;
	public static final short STORAGE_VOLUME_ENUM = 27;
	public static final short SWITCH_ENUM = 28;
	public static final short SWITCH_BLADE_ENUM = 29;
	public static final short SWITCH2PORT_ENUM = 30;
	public static final short TAPE_CARTRIDGE_ENUM = 31;
	public static final short TAPE_DRIVE_ENUM = 32;
	public static final short TAPE_FRAME_ENUM = 33;
	public static final short TAPE_IOPORT_ENUM = 34;
	public static final short TAPE_LIBRARY_ENUM = 35;
	public static final short TAPE_MEDIA_CHANGER_ENUM = 36;
	public static final short VOLUME2EXTENT_ENUM = 37;
	public static final short ZONE_ENUM = 38;
	public static final short ZONE_MEMBER_ENUM = 39;
	public static final short ZONE2ALIAS_ENUM = 40;
	public static final short ZONE2MEMBER_ENUM = 41;
	public static final short ZSET_ENUM = 42;
	public static final short ZSET2ZONE_ENUM = 43;
	public static final short PHY_VOL_EXTENT_ENUM = 44;
	public static final short TAPE_MEDIA_LOC_ENUM = 45;
	public static final short CHUNK_ENUM = 46;
	public static final short CHUNK_CLLCTN_ENUM = 47;
	public static final short CONTROLLER_ENUM = 48;
	public static final short DEV_ACCESS_ENUM = 49;
	public static final short FILESYSTEM_ENUM = 50;
	public static final short HOST_ENUM = 51;
	public static final short HYPERVISOR_ENUM = 52;
	public static final short LOGICAL_DISK_ENUM = 53;
	public static final short SHARE_ENUM = 54;
	public static final short VMWARE_FILE_ENUM = 55;
	public static final short VMWARE_MAC_ADDR_ENUM = 56;
	public static final short VMWARE_PARTITION_ENUM = 57;
	public static final short VMWARE_VM_ENUM = 58;
	public static final short VMWARE_VMDISK_ENUM = 59;
	public static final short VMWARE_VOLUME_ENUM = 60;
	public static final short COMPUTER_ENUM = 61;
	public static final short DISK_ENUM = 62;
	public static final short HYPERVISOR2_VMWDS_ENUM = 63;
	public static final short VMWVM2_HYPERVISOR_ENUM = 64;
	public static final short VDISK_COPY_ENUM = 65;
	public static final short VDISK_COPY2EXTENT_ENUM = 66;
	/**
	 * CIMKEY_TAPE_LIBRARY_ENUM takes 67, after the VDISK identifiers, although its table name sits
	 * among the other CIMKEY names, so identifiers do not follow the name list's order.
	 */
	public static final short CIMKEY_TAPE_LIBRARY_ENUM = 67;

	/**
	 * 68 to 74 cover blade ports, masking, volume groups, host targets and MAC addresses, matching
	 * the literal names in the second name block.
	 */
	public static final short BLADE2PORT_ENUM = 68;
	public static final short MASKING_INFO_ENUM = 69;
	public static final short SUBSYSTEM_VG_ENUM = 70;
	public static final short HOST2TARGET_ENUM = 71;
	public static final short VOLUME2VOLUMEGROUP_ENUM = 72;
	public static final short MAC_ADDR_ENUM = 73;
	public static final short MASKING_INFO2IO_GROUP_ENUM = 74;

	/**
	 * The export, protocol, volume group, fileset and NSD identifiers 75 to 80 match names drawn
	 * from getTablename() rather than literals.
	 */
	public static final short EXPORT_ENUM = 75;
	public static final short EXPORT_PROTOCOL_ENUM = 76;
	public static final short PROTOCOL_OPTIONS_ENUM = 77;
	public static final short VOLGROUP_ENUM = 78;
	public static final short NAS_FILESET_ENUM = 79;
	public static final short SONAS_NSD_ENUM = 80;

	/**
	 * DEVICE_PERSONALITY through OPTIMIZATION_TIER_RESULTS take 81 to 86, with
	 * QUOTA_DEFINITION_ENUM placed at 82 between them.
	 */
	public static final short DEVICE_PERSONALITY_ENUM = 81;
	public static final short QUOTA_DEFINITION_ENUM = 82;
	public static final short WCACHE_CLIENT_ENUM = 83;
	public static final short TIERING_INFO_ENUM = 84;
	public static final short COPY_PAIR_ENUM = 85;
	public static final short OPTIMIZATION_TIER_RESULTS_ENUM = 86;
	/**
	 * FABRIC_TRUNK_ENUM 87 and NASFS_SNAPSHOTS_ENUM 88 close the unbroken run that starts at
	 * ALIAS_ENUM 0.
	 */
	public static final short FABRIC_TRUNK_ENUM = 87;
	public static final short NASFS_SNAPSHOTS_ENUM = 88;
	/**
	 * 999 stands apart from the 0 to 88 run and has no matching table name in this interface; it
	 * fits well inside a short, whose range tops out at 32767.
	 */
	public static final short SSHOSTPORT_ENUM = 999; 
}
