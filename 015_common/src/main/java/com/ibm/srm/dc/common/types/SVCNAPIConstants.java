/*
 * Holds string constants for Storwize and FlashSystem data collection: output property keys, CLI
 * command names, CLI error codes, management-port reference keys and product display names. It
 * also holds one lookup table from machine-type code to product names. Every member is static, so
 * callers read it without creating an instance. The static initializer at the end fills
 * MACHINE_TYPE_MAPPING once, when the class loads, so every read of the mapping sees all entries
 * put there. The table maps a code to a list because one machine-type code can stand for several
 * products.
 */
package com.ibm.srm.dc.common.types;

import com.google.common.collect.ArrayListMultimap;


/**
 * Mapping class typically used to define constants relevant to storwize and
 * flash data collection
 */

public class SVCNAPIConstants {

	/**
	 * Output property keys naming each kind of collected object. Only the string value matters to
	 * code that looks a key up, so changing a value breaks matching even if the constant name
	 * stays the same.
	 */
	public static final String SVC_OUTPUT_PROP_CLUSTER = "cluster";
	public static final String SVC_OUTPUT_PROP_NODE = "node";
	public static final String SVC_OUTPUT_PROP_IOGRP = "io_grp";
	public static final String SVC_OUTPUT_PROP_BE_CTRL = "backend_controller";
	public static final String SVC_OUTPUT_PROP_MDISKGRP = "mdiskgroup";
	public static final String SVC_OUTPUT_PROP_STGVOL  = "storagevolume";
	public static final String SVC_OUTPUT_PROP_FCMAP  = "fcmap";
	public static final String SVC_OUTPUT_PROP_RCRELATIONSHIP  = "rcrelationship";
	public static final String SVC_OUTPUT_PROP_STGEXTENT = "storageextent";
	public static final String SVC_OUTPUT_PROP_MASKINGINFO = "masking_info";
	public static final String SVC_OUTPUT_PROP_DATAPATH = "datapath";
	public static final String SVC_OUTPUT_PROP_VVOL_DATAPATH = "vvol_datapath";
	public static final String SVC_OUTPUT_PROP_MDISKEXTENT  = "mdiskextent";
	public static final String SVC_OUTPUT_PROP_QUORUM  = "quorum";
	public static final String SVC_OUTPUT_PROP_SYSTEM = "system";
	public static final String SVC_OUTPUT_PROP_SITE = "site";
	public static final String SVC_OUTPUT_PROP_MDISKID = "mdisk_id";
	/**
	 * The value does not follow from the constant name, so search for the literal string as well
	 * as the name when tracing where drive output is keyed.
	 */
	public static final String SVC_OUTPUT_PROP_DRIVE = "ldisk";
	public static final String SVC_OUTPUT_PROP_HOST_IOGRP = "hostiogrp";
	public static final String SVC_OUTPUT_PROP_SYNC_PROGRESS = "vdisk_sync_progress";
	public static final String SVC_OUTPUT_PROP_ARRAY = "storagearray";
	public static final String SVC_OUTPUT_PROP_VDISKTIER = "vdisktiers";
	public static final String SVC_OUTPUT_PROP_HOSTPORTS ="hostports";
	public static final String SVC_OUTPUT_PROP_CONTROLLERPORTS ="controllerports";

	/**
	 * Device type tag. Unlike the output keys above, it is written in upper case with an
	 * underscore.
	 */
	public static final String DEVICE_TYPE_SVC = "NAPI_SVC";
	
	public static final String SVC_OUTPUT_PROP_LSPORTFC  = "fcport"; // From lsportfc
	public static final String SVC_OUTPUT_PROP_LSPORTIP  = "ipport"; // From lsportip
	public static final String SVC_OUTPUT_PROP_LSIP  = "ip"; //From lsip
	public static final String SVC_OUTPUT_PROP_LSPORTETHERNET = "portethernet"; //from lsportethernet
	public static final String SVC_OUTPUT_PROP_LSISCSIAUTH = "iscsiauth"; // from lsiscsiauth
	public static final String SVC_OUTPUT_PROP_LSCLUSTERIP = "lsclusterip"; // from lsclusterip
	public static final String SVC_OUTPUT_PROP_LSPORTSET = "portset"; //from lsportset
	/**
	 * These two keys use camelCase, not the lowercase-with-underscore style of the output keys
	 * above, so they are separate keys and cannot be swapped for them.
	 */
	public static final String PORT_WWPNS = "portWWPNs";
	public static final String ISCSI_NAMES = "iscsiNames";	
	
	/**
	 * Holds the same string as SVC_OUTPUT_PROP_MASKINGINFO, so both constants name one key and a
	 * lookup by either reaches the same entry.
	 */
	public static final String HOST = "masking_info";
	
	public static final String SVC_OUTPUT_PROP_FCCONSISTGRP  = "fcconsistgrp";
	public static final String SVC_OUTPUT_PROP_RCCONSISTGRP  = "rcconsistgrp";
	public static final String SVC_OUTPUT_PROP_PARTNERSHIP = "partnership";
	
	/**
	 * Bare CLI command names with no arguments or flags. Options such as CMD_PARAM_FORCE and
	 * CMD_SUFFIX_NO_MSG are kept as separate constants and must be added by the caller.
	 */
	public static final String SVC_CLICOMMAND_GET_VDISK = "lsvdisk";
	public static final String SVC_CLICOMMAND_GET_VDISKTIERS = "lsvdisktiers";
	public static final String SVC_CLICOMMAND_GET_MDISK_EXTENTS = "lsmdiskextent";
	public static final String SVC_CLICOMMAND_GET_ENCLOSURE = "lsenclosure";
	public static final String SVC_CLICOMMAND_GET_CLUSTER = "lscluster";
	public static final String SVC_CLICOMMAND_GET_CONTROLLER = "lscontroller";
	public static final String SVC_CLICOMMAND_GET_CONTROLLERPORTS = "lscontrollerports";
	public static final String SVC_CLICOMMAND_GET_NODE  = "lsnode";
	public static final String SVC_CLICOMMAND_GET_IOGRP  = "lsiogrp";
	public static final String SVC_CLICOMMAND_GET_MDISK  = "lsmdisk";
	public static final String SVC_CLICOMMAND_GET_MDISKGRP  = "lsmdiskgrp";
	public static final String SVC_CLICOMMAND_GET_FCMAPPING  = "lsfcmap";
	public static final String SVC_CLICOMMAND_GET_DRIVE  = "lsdrive";
	public static final String SVC_CLICOMMAND_GET_HOST  = "lshost";
	public static final String SVC_CLICOMMAND_GET_QUORUM  = "lsquorum";
	public static final String SVC_CLICOMMAND_GET_SYSTEM  = "lssystem";
	public static final String SVC_CLICOMMAND_GET_ARRAY = "lsarray";
	public static final String SVC_CLICOMMAND_GET_SITE  = "lssite";
	public static final String SVC_CLICOMMAND_GET_HOSTPORTS = "lshostports";
	public static final String SVC_CLICOMMAND_GET_HOST_IOGROUPS = "lshostiogrp";
	public static final String SVC_CLICOMMAND_GET_HOST_VDISKMAP = "lshostvdiskmap";
	public static final String SVC_CLICOMMAND_GET_RCRELATIONSHIP = "lsrcrelationship";	
	public static final String SVC_CLICOMMAND_GET_PORTFC  = "lsportfc";
	/**
	 * Named as an output property, but its value is itself a command name.
	 */
	public static final String SVC_OUTPUT_PROP_LSTGTPORTFC = "lstargetportfc"; // from lstargetportfc
	public static final String SVC_CLICOMMAND_GET_PORTIP  = "lsportip";
	public static final String SVC_CLICOMMAND_GET_IP  = "lsip";
	public static final String SVC_CLICOMMAND_GET_PORTETHERNET = "lsportethernet";
	public static final String SVC_CLICOMMAND_GET_LSISCSIAUTH = "lsiscsiauth";
	public static final String SVC_CLICOMMAND_GET_PORTSET = "lsportset";
	public static final String SVC_CLICOMMAND_GET_PARTNERSHIP = "lspartnership";
	public static final String SVC_CLICOMMAND_GET_FCCONSISTGRP  = "lsfcconsistgrp";
	public static final String SVC_CLICOMMAND_GET_RCCONSISTGRP  = "lsrcconsistgrp";
	
	/**
	 * The trailing colon is part of the value, so any comparison or concatenation with it includes
	 * the colon.
	 */
	public static final String SVC_CLICOMMAND_WORD_COUNT = "wc:";
	
	/**
	 * Command names used only for FlashSystem collection, kept apart from the shared SVC command
	 * set above.
	 */
	public static final String FLASH_CLICOMMAND_LSSNMPAGENT = "lssnmpagent";
	public static final String FLASH_CLICOMMAND_LSPORTIB = "lsportib";
	public static final String FLASH_CLICOMMAND_LSSYSTEMIP = "lssystemip";
	
	public static final String CMD_PARAM_FORCE = "-force"; //Force flag parameter
	public static final String CMD_SUFFIX_NO_MSG = "-nomsg"; // For suppressing return message while using a cli command 
	/**
	 * CLI message identifiers. Callers match them as exact text, so case and the trailing letter
	 * must be kept as written.
	 */
	public static final String SVC_ERROR_CODE_OBJECT_ALREADY_EXISTS = "CMMVC6035E";
	public static final String SVC_ERROR_CODE_OBJECT_FILENAME_ALREADY_EXISTS = "CMMVC5758E"; // Filename already exists
	public static final String SVC_ERROR_CODE_INSUFFICIENT_RIGHTS = "CMMVC6253E";
	public static final String SVC_ERROR_CODE_OBJECT_DOES_NOT_EXIST_OR_NOT_SUITABLE_CANDIDATE ="CMMVC5753E";
	public static final String SVC_ERROR_CODE_OBJECT_IS_OFFLINE ="CMMVC5782E";
	public static final String SVC_ERROR_CODE_OBJECT_DOES_NOT_EXIST = "CMMVC5754E";	
	public static final String SVC_ERROR_CODE_VDISK_ALREADY_MAPPED_TO_HOST = "CMMVC5878E";
	/**
	 * Listed among the error codes but not one itself. It is a plain fallback string in the same
	 * String form as the values around it.
	 */
	public static final String VOLUME_ID_FAILED_DEFAULT_VALUE = "failed_volume_name";
	public static final String SVC_ERROR_CODE_MAX_CONCURRENT_SESSIONS_REACHED = "CMMVC7017E";
	public static final String SVC_ERROR_ACTIVITY_IN_PROGRESS = "CMMVC8030E";
	public static final String SVC_EVENT_ERROR_CODE_INVALID_OR_DUPLICATED_PARAMETER = "CMMVC6070E";
	public static final String SVC_EVENT_ERROR_CODE_OBJECT_NOT_EXISTS = "CMMVC5804E";
	public static final String SVC_ERROR_ID_OUT_OF_RANGE = "CMMVC5703E";
	/**
	 * This command name and the "time" output key are declared next to each other, so clock output
	 * is filed under SVC_OUTPUT_PROP_TIME.
	 */
	public static final String QUERY_TIME_CMD = "svqueryclock";
	public static final String SVC_OUTPUT_PROP_TIME = "time";
	public static final String SVC_OUTPUT_PROP_ENCLOSURE = "enclosure";
	
	/**
	 * Unlike the other command constants, this value holds two words separated by a space, so it
	 * is a full command line rather than a bare name.
	 */
	public static final String QUERY_ZONE_CMD = "svcinfo showtimezone";
	
	// Reference key properties for the primary and secondary management ports
	
	// Primary management IPv4 address
	public static final String REF_PRI_MGMT_IP = "priPort_cluster_ip_address";
	// Primary management IPv6 address
	public static final String REF_PRI_MGMT_IP6 = "priPort_cluster_ip_address_6";
	// Primary management IP port ID
	public static final String REF_PRI_MGMT_PORT_ID = "priPort_portId";
	// Primary management IPv4 Gateway address 
	public static final String REF_PRI_MGMT_GATEWAY = "priPort_cluster_Gateway_address";
	// Primary management IPv6 Gateway address 
	public static final String REF_PRI_MGMT_GATEWAY6 = "priPort_cluster_Gateway_address_6";
	// Primary management IPv4 mask address
	public static final String REF_PRI_MGMT_MASK = "priPort_cluster_mask";
	// Primary management IPv6 mask address
	public static final String REF_PRI_MGMT_MASK6 = "priPort_cluster_mask_6";

	// Secondary management IPv4 address
	public static final String REF_SEC_MGMT_IP = "secPort_cluster_ip_address";
	// Secondary management IPv6 address
	public static final String REF_SEC_MGMT_IP6 = "secPort_cluster_ip_address_6";
	// Secondary management IP port ID
	public static final String REF_SEC_MGMT_PORT_ID = "secPort_portId";
	// Secondary management IPv4 Gateway address 
	public static final String REF_SEC_MGMT_GATEWAY = "secPort_cluster_Gateway_address";
	// Secondary management IPv6 Gateway address 
	public static final String REF_SEC_MGMT_GATEWAY6 = "secPort_cluster_Gateway_address_6";
	// Secondary management IPv4 mask address
	public static final String REF_SEC_MGMT_MASK = "secPort_cluster_mask";
	// Secondary management IPv6 mask address
	public static final String REF_SEC_MGMT_MASK6 = "secPort_cluster_mask_6";

	
	/**
	 * An int, unlike the String error codes above, so it cannot be compared against CLI message
	 * text.
	 */
	public static final int CONNECTION_ACTIVITY_IN_PROGRESS = -6007;

	/**
	 * Product display names. Most of them serve as the values of MACHINE_TYPE_MAPPING below.
	 */
	public static final String IBM_SAN_VOLUME_CONTROLLER = "IBM SAN Volume Controller";
	public static final String IBM_SPECTRUM_VIRTUALIZE = "IBM Spectrum Virtualize";
	public static final String IBM_SPECTRUM_VIRTUALIZE_FOR_PUBLIC_CLOUD = "IBM Spectrum Virtualize for Public Cloud";
	/**
	 * The static block puts no entry with this value, nor with IBM_STORWIZE_V5000E, so a lookup
	 * through MACHINE_TYPE_MAPPING never returns either name.
	 */
	public static final String IBM_STORAGE_VIRTUALIZE_FOR_PUBLIC_CLOUD = "IBM Storage Virtualize for Public Cloud";
	public static final String IBM_STORWIZE_V7000 = "IBM Storwize V7000";
	public static final String IBM_FLEX_SYSTEM_V7000 = "IBM Flex System V7000";
	public static final String IBM_STORWIZE_V5000 = "IBM Storwize V5000";
	public static final String IBM_STORWIZE_V5000E = "IBM Storwize V5000E";
	public static final String IBM_STORWIZE_V5100 = "IBM Storwize V5100";
	public static final String IBM_STORWIZE_V3700 = "IBM Storwize V3700";
	public static final String IBM_STORWIZE_V3500 = "IBM Storwize V3500";
	public static final String IBM_FLASHSYSTEM_5000 = "IBM FlashSystem 5000";
	public static final String IBM_FLASHSYSTEM_5045 = "IBM Storage FlashSystem 5045";
	public static final String IBM_FLASHSYSTEM_5100 = "IBM FlashSystem 5100";
	public static final String IBM_FLASHSYSTEM_5200 = "IBM FlashSystem 5200";
	public static final String IBM_FLASHSYSTEM_7200 = "IBM FlashSystem 7200";
	public static final String IBM_FLASHSYSTEM_7300 = "IBM FlashSystem 7300";
	public static final String IBM_FLASHSYSTEM_9100 = "IBM FlashSystem 9100";
	public static final String IBM_FLASHSYSTEM_9200 = "IBM FlashSystem 9200";
	public static final String IBM_FLASHSYSTEM_9500 = "IBM FlashSystem 9500";
	public static final String IBM_FLASHSYSTEM_V840 = "IBM FlashSystem V840";
	public static final String IBM_FLASHSYSTEM_V9000 = "IBM FlashSystem V9000";
	public static final String LENOVO_STORAGE_V3700_V2 = "Lenovo Storage V3700 V2";
	public static final String LENOVO_STORAGE_V3700_V2_XP = "Lenovo Storage V3700 V2 XP";
	
	/**
	 * The leading dot is part of the value.
	 */
	public static final String PRIMARY = ".primary";
	
	/**
	 * Private machine-type codes, used in this class only as keys of MACHINE_TYPE_MAPPING. They
	 * are kept as Strings, so a key matches only the exact text.
	 */
	private static final String MODEL2145 = "2145";
	private static final String MODEL2147 = "2147";
	private static final String MODEL2076 = "2076";
	private static final String MODEL4939 = "4939";
	private static final String MODEL2072 = "2072";
	private static final String MODEL2071 = "2071";
	private static final String MODEL2077 = "2077";
	private static final String MODEL2078 = "2078";
	private static final String MODEL8940 = "8940";
	private static final String MODEL6096 = "6096";
	private static final String MODEL6099 = "6099";
	private static final String MODEL6194 = "6194";
	private static final String MODEL6195 = "6195";
	private static final String MODEL6535 = "6535";
	private static final String MODEL6536 = "6536";
	private static final String MODEL2073 = "2073";
	private static final String MODEL9840 = "9840";
	private static final String MODEL9843 = "9843";
	private static final String MODEL9846 = "9846";
	private static final String MODEL9848 = "9848";
	private static final String MODEL4666 = "4666";
	private static final String MODEL4680 = "4680";
	private static final String MODEL4983 = "4983";
	private static final String MODEL4657 = "4657";
	/**
	 * Because it is a String, the leading zeros count: a lookup with "2" or the int 2 finds
	 * nothing, while "0002" finds its entry.
	 */
	private static final String MODEL0002 = "0002";
	
	/**
	 * A Guava ArrayListMultimap keeps every value put under a key, in insertion order, and allows
	 * duplicates. get on an unknown code returns an empty list rather than null. The field is
	 * final, but the multimap stays mutable.
	 */
	public static final ArrayListMultimap<String, String> MACHINE_TYPE_MAPPING = ArrayListMultimap.create();
	static {
		// The order of puts matters. For each code, get returns names in the order they are put
		// here, so a caller that takes the first element gets the earliest put.
		MACHINE_TYPE_MAPPING.put(MODEL2145, IBM_SAN_VOLUME_CONTROLLER);
		MACHINE_TYPE_MAPPING.put(MODEL2147, IBM_SAN_VOLUME_CONTROLLER);
		// A second name for code 2145. get("2145") returns [IBM SAN Volume Controller, IBM
		// Spectrum Virtualize], while 2147 returns only the first of these.
		MACHINE_TYPE_MAPPING.put(MODEL2145, IBM_SPECTRUM_VIRTUALIZE);
		MACHINE_TYPE_MAPPING.put(MODEL2076, IBM_STORWIZE_V7000);
		MACHINE_TYPE_MAPPING.put(MODEL6195, IBM_STORWIZE_V7000);
		MACHINE_TYPE_MAPPING.put(MODEL4939, IBM_FLEX_SYSTEM_V7000);
		MACHINE_TYPE_MAPPING.put(MODEL8940, IBM_FLEX_SYSTEM_V7000);
		MACHINE_TYPE_MAPPING.put(MODEL2077, IBM_STORWIZE_V5000);
		MACHINE_TYPE_MAPPING.put(MODEL2078, IBM_STORWIZE_V5000);
		// Code 2078 now holds two names, [IBM Storwize V5000, IBM Storwize V5100]. Codes 2077,
		// 6194 and 6536 each hold only V5000.
		MACHINE_TYPE_MAPPING.put(MODEL2078, IBM_STORWIZE_V5100);
		MACHINE_TYPE_MAPPING.put(MODEL6194, IBM_STORWIZE_V5000);
		MACHINE_TYPE_MAPPING.put(MODEL6536, IBM_STORWIZE_V5000);
		// Code 2072 collects four names across this block. Tracing the puts here, then for 5000,
		// 5100 and 5200 below, get("2072") returns [IBM Storwize V3700, IBM FlashSystem 5000, IBM
		// FlashSystem 5100, IBM FlashSystem 5200].
		MACHINE_TYPE_MAPPING.put(MODEL2072, IBM_STORWIZE_V3700);
		MACHINE_TYPE_MAPPING.put(MODEL6099, IBM_STORWIZE_V3700);
		MACHINE_TYPE_MAPPING.put(MODEL6535, IBM_STORWIZE_V3700);
		MACHINE_TYPE_MAPPING.put(MODEL2071, IBM_STORWIZE_V3500);
		MACHINE_TYPE_MAPPING.put(MODEL6096, IBM_STORWIZE_V3500);
		// This and the next four puts use string literals rather than named constants. Code that
		// compares against a constant will not find these names unless it also uses the same
		// literal.
		MACHINE_TYPE_MAPPING.put(MODEL2073,"IBM Storwize V7000 Unified");
		// Codes 9840 and 9843 each map to the same two literal names, FlashSystem 840 then 900.
		MACHINE_TYPE_MAPPING.put(MODEL9840,"IBM FlashSystem 840");
		MACHINE_TYPE_MAPPING.put(MODEL9840,"IBM FlashSystem 900");
		MACHINE_TYPE_MAPPING.put(MODEL9843,"IBM FlashSystem 840");
		MACHINE_TYPE_MAPPING.put(MODEL9843,"IBM FlashSystem 900");
		MACHINE_TYPE_MAPPING.put(MODEL2072,IBM_FLASHSYSTEM_5000);
		MACHINE_TYPE_MAPPING.put(MODEL4680,IBM_FLASHSYSTEM_5000);
		// Code 4680 maps to two names in order, [IBM FlashSystem 5000, IBM Storage FlashSystem
		// 5045].
		MACHINE_TYPE_MAPPING.put(MODEL4680,IBM_FLASHSYSTEM_5045);
		MACHINE_TYPE_MAPPING.put(MODEL2072,IBM_FLASHSYSTEM_5100);
		MACHINE_TYPE_MAPPING.put(MODEL2072,IBM_FLASHSYSTEM_5200);
		// Codes 9846 and 9848 are each put four times. With the puts below, get("9846") returns
		// [IBM FlashSystem V840, IBM FlashSystem V9000, IBM FlashSystem 9100, IBM FlashSystem
		// 9200], and 9848 returns the same list.
		MACHINE_TYPE_MAPPING.put(MODEL9846,IBM_FLASHSYSTEM_V840);
		MACHINE_TYPE_MAPPING.put(MODEL9846,IBM_FLASHSYSTEM_V9000);
		MACHINE_TYPE_MAPPING.put(MODEL9848,IBM_FLASHSYSTEM_V840);
		MACHINE_TYPE_MAPPING.put(MODEL9848,IBM_FLASHSYSTEM_V9000);
		MACHINE_TYPE_MAPPING.put(MODEL9846,IBM_FLASHSYSTEM_9100);
		MACHINE_TYPE_MAPPING.put(MODEL9848,IBM_FLASHSYSTEM_9100);
		// Code 2076 now holds [IBM Storwize V7000, IBM FlashSystem 7200], while 6195 holds only
		// V7000.
		MACHINE_TYPE_MAPPING.put(MODEL2076,IBM_FLASHSYSTEM_7200);
		MACHINE_TYPE_MAPPING.put(MODEL9846,IBM_FLASHSYSTEM_9200);
		MACHINE_TYPE_MAPPING.put(MODEL9848,IBM_FLASHSYSTEM_9200);
		// Two different codes, 4666 and 4983, share one name. Going the other way, from a name
		// back to a code, is therefore not unique.
		MACHINE_TYPE_MAPPING.put(MODEL4666,IBM_FLASHSYSTEM_9500);
		MACHINE_TYPE_MAPPING.put(MODEL4983,IBM_FLASHSYSTEM_9500);
		MACHINE_TYPE_MAPPING.put(MODEL4657,IBM_FLASHSYSTEM_7300);
		// Code 0002 maps only to the Spectrum Virtualize for Public Cloud name.
		MACHINE_TYPE_MAPPING.put(MODEL0002, IBM_SPECTRUM_VIRTUALIZE_FOR_PUBLIC_CLOUD);
		// Code 6535 ends with three names, [IBM Storwize V3700, Lenovo Storage V3700 V2, Lenovo
		// Storage V3700 V2 XP], because V3700 was put for it earlier in the block.
		MACHINE_TYPE_MAPPING.put(MODEL6535, LENOVO_STORAGE_V3700_V2);
		MACHINE_TYPE_MAPPING.put(MODEL6535, LENOVO_STORAGE_V3700_V2_XP);
	};
}
