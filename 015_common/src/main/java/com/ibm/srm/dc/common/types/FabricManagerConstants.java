/*
 * Holds the fixed vocabulary for fabric data. It has string property keys for fabrics, computers,
 * HBAs, switches, zone sets, zones, aliases, ports, nodes and IP targets, and ordered arrays that
 * group those keys per entity or pick the keys used as external keys. It also has names of
 * collection steps and enumerations, status, type and result codes, and one nested enum that turns
 * switch-type strings into constants. The outer class has no methods; everything in it is static
 * data set up when the class is initialized. Key strings are often shared between entities, so
 * "NAME", "ACTIVE" or "UPDATE_TIMESTAMP" mean something only together with the entity whose
 * property map they index. The enum fills its string lookup map once in a static block, after all
 * its constants exist, and getEnumFromValue reads only that map.
 */
package com.ibm.srm.dc.common.types;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Constants for Fabric Manager
 */
public class FabricManagerConstants {

    /**
     * message logger name
     */
    public static final String MESSAGE_NAME = "san.FabricManagerMsgLogger";

    /**
     * trace logger name
     */
    public static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";

    /** message resources */
    public static String MSG_FILE = "com.ibm.tpc.fabric.api.resources.FabricManagerMsgs";

    // SNMP = 1, deviceServer = 2, CIM = 3, scanner process missing = 4
    public static int SNMPType = 1;
    /**
     * Together with SNMPType these codes run from 1 to 4 with no repeats, so one int can record
     * which case applies and be compared with ==. None of the four is declared final, so callers
     * read the field at run time instead of having the value copied in as a compile-time constant.
     */
    public static int deviceServerType = 2;
    public static int CIMType = 3;
    public static int ScannerProcessMissing = 4;

    /** the entity type of a zone member */
    public static final short ZMEMBER_TYPE_UNKNOWN = 10;
    public static final short ZMEMBER_TYPE_WWN = 11;
    public static final short ZMEMBER_TYPE_DP = 12;
    /**
     * Alias is declared between the codes 12 and 13. Taken together, the seven member types use
     * each short from 10 to 16 exactly once, so a value outside 10..16 matches none of them, and
     * sorting by code does not follow declaration order.
     */
    public static final short ZMEMBER_TYPE_ALIAS = 15;
    public static final short ZMEMBER_TYPE_PORTID = 13;
    public static final short ZMEMBER_TYPE_NODENAME = 14;
    public static final short ZMEMBER_TYPE_QUICKLOOP = 16;

    // This is the Zone member attributes
    /** the name of the zoneMember */
    public static final String ZMEMBER_NAME = "NAME";
    /**
     * the entity type of the zoneMembertype. Indicating what type of entity the zoneMember is presenting ( wwn, portID, alias, ...)
     */
    public static final String ZMEMBER_TYPE = "TYPE";

    /** specific vendor dependent type onto which the ZoneMember is mapped during fabric probing. */
    public static final String ZMEMBER_VENDOR_TYPE = "VENDOR_TYPE";

    // This is attributes for the Fabric
    /** the id of the fabric. */
    public static final String FABRIC_ID = "FABRIC_ID";

    /** the name of the fabric, or the wwn */
    public static final String FABRIC_WWN = "FABRIC_WWN";

    /** the WWN of the SAN */
    public static final String FABRIC_SAN_WWN = "SAN_WWN";

    /** true/false flag indicating whether the fabric supports zoning */
    public static final String FABRIC_SUPPORTS_ZONING = "SUPPORTS_ZONING";

    /** true/false flag indicating whether the fabric is active */
    public static final String FABRIC_ACTIVE = "ACTIVE";

    /** the WWN of the parent fabric. */
    public static final String FABRIC_PARENT_FABRIC_WWN = "PARENT_FABRIC_WWN";

    /** true/false flag indicating whether the fabric is physical. */
    public static final String FABRIC_IS_PHYSICAL = "IS_PHYSICAL";

    // Base Topology
    public static final String FABRIC_DISPLAY_NAME = "DISPLAY_NAME";

    /** the flag used to indicate whether the fabric is detectable */
    public static final String FABRIC_DETECTABLE = "DETECTABLE";

    /** the operational status of the fabric */
    public static final String FABRIC_OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    /** the consolidated status of the fabric */
    public static final String FABRIC_CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    /** the propagated status of the fabric */
    public static final String FABRIC_PROPAGATED_STATUS = "PROPAGATED_STATUS";

    // changed timestamp of the fabric
    public static final String FABRIC_CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";

    // user attribute 1 of the fabric
    public static final String FABRIC_USER_ATTRIB1 = "USER_ATTRIB1";

    // user attribute 2 of the fabric
    public static final String FABRIC_USER_ATTRIB2 = "USER_ATTRIB2";

    // user attribute 3 of the fabric
    public static final String FABRIC_USER_ATTRIB3 = "USER_ATTRIB3";

    /** label of the fabric */
    public static final String FABRIC_LABEL = "LABEL";

    /** the name of the fabric */
    public static final String FABRIC_NAME = "NAME";

    /**
     * Same string as COMPUTER_STAT_GROUP_ID. In FABRIC_ATTRS it is the last entry, placed after
     * UPDATE_TIMESTAMP even though it is declared before it, so array position does not follow
     * declaration order.
     */
    public static final String FABRIC_GROUP_ID = "GROUP_ID";

    // TPC Topology: update timestamp
    public static final String FABRIC_UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /** the fabric properties names */
    public static String[] FABRIC_ATTRS = {FABRIC_ID, FABRIC_WWN, FABRIC_SAN_WWN, FABRIC_SUPPORTS_ZONING, FABRIC_ACTIVE,
        FABRIC_PARENT_FABRIC_WWN, FABRIC_IS_PHYSICAL, FABRIC_DISPLAY_NAME, FABRIC_DETECTABLE,
        FABRIC_OPERATIONAL_STATUS, FABRIC_CONSOLIDATED_STATUS, FABRIC_PROPAGATED_STATUS, FABRIC_USER_ATTRIB1,
        FABRIC_USER_ATTRIB2, FABRIC_USER_ATTRIB3, FABRIC_LABEL, FABRIC_NAME, FABRIC_CHANGED_TIMESTAMP,
        FABRIC_UPDATE_TIMESTAMP, FABRIC_GROUP_ID};

    // computer properties
    public static final String COMPUTER_GUID = "GUID";
    /**
     * HOST_URL is one of the three keys in EXTERNAL_COMPUTER_KEY_SET. Unlike GUID, which is also
     * in that set, it is part of COMPUTER_ATTRS as well, where it is the first entry.
     */
    public static final String COMPUTER_HOST_URL = "HOST_URL";
    /**
     * OS_TYPE is also the value of COMPUTER_STAT_OS_TYPE and COMPUTER_FOUND_OS_TYPE. A map keyed
     * by these strings therefore keeps a single entry for all three constants, and a later put
     * under any of them replaces an earlier one.
     */
    public static final String COMPUTER_OS_TYPE = "OS_TYPE";
    public static final String COMPUTER_OS_VERSION = "OS_VERSION";
    public static final String COMPUTER_NETWORK_NAME = "NETWORK_NAME";
    public static final String COMPUTER_DOMAIN_NAME = "DOMAIN_NAME";
    /**
     * The string COMPUTER_ID is shared with COMPUTER_STAT_COMPUTER_ID and CONTROLLER_COMPUTER_ID.
     * It appears in COMPUTER_ALL_ATTRS and COMPUTER_STAT_ATTRS but not in COMPUTER_ATTRS, which
     * also leaves out GUID.
     */
    public static final String COMPUTER_COMPUTER_ID = "COMPUTER_ID";
    /**
     * DETECTABLE is one string for fabric, computer, HBA, switch, port and node keys, so its
     * meaning comes only from which entity's properties it is read from.
     */
    public static final String COMPUTER_DETECTABLE = "DETECTABLE";
    /**
     * Same string as IPTARGET_HOST_NAME.
     */
    public static final String COMPUTER_HOST_NAME = "HOST_NAME";
    public static final String COMPUTER_HARDWARE_ID = "HARDWARE_ID";
    /**
     * Same string as HBA_VENDOR_ID and SWITCH_VENDOR_ID. COMPUTER_VENDOR, declared further down,
     * is a different key, "VENDOR", and is in none of the arrays here.
     */
    public static final String COMPUTER_VENDOR_ID = "VENDOR_ID";
    public static final String COMPUTER_TIME_ZONE = "TIME_ZONE";
    /**
     * DISCOVERED_TIME is not the same key as WHEN_DISCOVERED, which is used for found computers.
     * The two are stored separately, and COMPUTER_ALL_ATTRS lists both.
     */
    public static final String COMPUTER_DISCOVERED_TIME = "DISCOVERED_TIME";
    public static final String COMPUTER_PRODUCT_STATES = "PRODUCT_STATES";
    /**
     * Shares its string with COMPUTER_STAT_CPU_ARCHITECTURE. COMPUTER_ALL_ATTRS lists only this
     * one of the pair, so the string appears there once.
     */
    public static final String COMPUTER_CPU_ARCHITECTURE = "CPU_ARCHITECTURE";

    // properties and "tags" that might have been set by the user.
    public static final String COMPUTER_ORIGINAL_ALIAS = "ORIGINAL_ALIAS";

    /** the IP address */
    public static final String COMPUTER_IP_ADDRESS = "IP_ADDRESS";

    /** the operational status of the computerproperty */
    public static final String COMPUTER_OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    /** the consolidated status of the computer property */
    public static final String COMPUTER_CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    /** the propagated status of the computer property */
    public static final String COMPUTER_PROPAGATED_STATUS = "PROPAGATED_STATUS";

    // changed timestamp of the computer property
    public static final String COMPUTER_CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";

    // user attribute 1 of the computer property
    public static final String COMPUTER_USER_ATTRIB1 = "USER_ATTRIB1";
    // user attribute 2 of the computer property
    public static final String COMPUTER_USER_ATTRIB2 = "USER_ATTRIB2";
    // user attribute 3 of the computer property
    public static final String COMPUTER_USER_ATTRIB3 = "USER_ATTRIB3";

    /**
     * Listed in COMPUTER_ATTRS and COMPUTER_ALL_ATTRS but not in COMPUTER_STAT_ATTRS, which has no
     * timestamp keys of this kind.
     */
    public static final String COMPUTER_UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Appears only in COMPUTER_ATTRS, as its last entry. COMPUTER_ALL_ATTRS does not contain it,
     * so code that walks the all-attributes array never sees this key.
     */
    public static final String COMPUTER_AGENT_REQUEST = "AGENT_REQUEST";

    // the data agents the computer has installed
    public static final String COMPUTER_DATA_AGENTS = "DATA_AGENTS";

    // the fabric agents the computer has installed
    public static final String COMPUTER_FABRIC_AGENTS = "FABRIC_AGENTS";

    // the vendor of this computer
    public static final String COMPUTER_VENDOR = "VENDOR";

    // from findcomputer
    public static final String COMPUTER_STAT_COMPUTER_ID = "COMPUTER_ID";
    /**
     * DOMAIN_ID is a different string from the computer key DOMAIN_NAME, so a domain identifier
     * and a domain name are kept under separate entries.
     */
    public static final String COMPUTER_STAT_DOMAIN_ID = "DOMAIN_ID";
    public static final String COMPUTER_STAT_GROUP_ID = "GROUP_ID";
    public static final String COMPUTER_STAT_MANUFACTURER = "MANUFACTURER";
    public static final String COMPUTER_STAT_MODEL = "MODEL";
    public static final String COMPUTER_STAT_SERIAL_NUMBER = "SERIAL_NUMBER";
    /**
     * Equal to COMPUTER_OS_TYPE. It sits in COMPUTER_STAT_ATTRS, while COMPUTER_ALL_ATTRS leaves
     * it out and gets the same string from the computer constant; it does the same for OS_VERSION.
     */
    public static final String COMPUTER_STAT_OS_TYPE = "OS_TYPE";
    public static final String COMPUTER_STAT_OS_VERSION = "OS_VERSION";
    public static final String COMPUTER_STAT_PROCESSOR_TYPE = "PROCESSOR_TYPE";

    public static final String COMPUTER_STAT_PROCESSOR_COUNT = "PROCESSOR_COUNT";
    public static final String COMPUTER_STAT_PROCESSOR_SPEED = "PROCESSOR_SPEED";
    public static final String COMPUTER_STAT_RAM = "RAM";
    public static final String COMPUTER_STAT_SWAP_SPACE = "SWAP_SPACE";
    public static final String COMPUTER_STAT_DISK_CAPACITY = "DISK_CAPACITY";
    public static final String COMPUTER_STAT_FS_FREE_SPACE = "FS_FREE_SPACE";
    public static final String COMPUTER_STAT_FS_USED_SPACE = "FS_USED_SPACE";
    public static final String COMPUTER_STAT_DISK_FREE_SPACE = "DISK_FREE_SPACE";
    public static final String COMPUTER_STAT_LAST_BOOT_TIME = "LAST_BOOT_TIME";
    public static final String COMPUTER_STAT_PROBE_STATUS = "PROBE_STATUS";
    public static final String COMPUTER_STAT_LAST_PROBE_TIME = "LAST_PROBE_TIME";
    public static final String COMPUTER_STAT_OWNED_DISK_CAP = "OWNED_DISK_CAP";
    public static final String COMPUTER_STAT_OWNED_DISK_FREE_SP = "OWNED_DISK_FREE_SP";
    public static final String COMPUTER_STAT_CLUSTER_ID = "CLUSTER_ID";
    public static final String COMPUTER_STAT_NODE_HOSTED_ID = "NODE_HOSTED_ID";
    /**
     * Same string as COMPUTER_CPU_ARCHITECTURE. It is in COMPUTER_STAT_ATTRS but not in
     * COMPUTER_ALL_ATTRS, where the computer constant supplies the string.
     */
    public static final String COMPUTER_STAT_CPU_ARCHITECTURE = "CPU_ARCHITECTURE";
    public static final String COMPUTER_STAT_FS_CAPACITY = "FS_CAPACITY";
    public static final String COMPUTER_STAT_VG_CAPACITY = "VG_CAPACITY";
    public static final String COMPUTER_STAT_VG_FREESPACE = "VG_FREESPACE";
    public static final String COMPUTER_STAT_VG_NUM_DISKS = "VG_NUM_DISKS";
    public static final String COMPUTER_STAT_NUM_DISKS = "NUM_DISKS";
    public static final String COMPUTER_STAT_NUM_FS = "NUM_FS";
    public static final String COMPUTER_STAT_NUM_VG = "NUM_VG";

    /**
     * The singular DATA_AGENT differs from COMPUTER_DATA_AGENTS ("DATA_AGENTS"), and FABRIC_AGENT
     * likewise differs from its plural. Only the singular forms appear in the stat and
     * all-attributes arrays; the plural keys are in none of the arrays here.
     */
    public static final String COMPUTER_STAT_DATA_AGENT = "DATA_AGENT";
    public static final String COMPUTER_STAT_FABRIC_AGENT = "FABRIC_AGENT";
    public static final String COMPUTER_STAT_DATA_AGENT_VERSION = "DATA_AGENT_VERSION";
    /**
     * A build number key exists only for the data agent. The fabric agent has version, state and
     * port keys but no build number.
     */
    public static final String COMPUTER_STAT_DATA_AGENT_BUILD_NUMBER = "DATA_AGENT_BUILD_NUMBER";
    public static final String COMPUTER_STAT_FABRIC_AGENT_VERSION = "FABRIC_AGENT_VERSION";
    public static final String COMPUTER_STAT_DATA_AGENT_STATE = "DATA_AGENT_STATE";
    public static final String COMPUTER_STAT_FABRIC_AGENT_STATE = "FABRIC_AGENT_STATE";
    public static final String COMPUTER_STAT_DATA_AGENT_PORT = "DATA_AGENT_PORT";
    public static final String COMPUTER_STAT_FABRIC_AGENT_PORT = "FABRIC_AGENT_PORT";

    // attached capacity
    public static final String COMPUTER_STAT_TOT_OTHER_ATTACHED_CAPACITY = "TOT_OTHER_ATTACHED_CAP";
    /**
     * These four values are abbreviated. For example, the stored key text
     * "TOT_FC_ATTACHED_UNALLOC_SP" is shorter than the constant name, so a text search for a key
     * must use the value.
     */
    public static final String COMPUTER_STAT_TOT_OTHER_ATTACHED_UNALLOCATED_SPACE = "TOT_OTHER_ATTACHED_UNALLOC_SP";
    public static final String COMPUTER_STAT_TOT_FC_ATTACHED_CAPACITY = "TOT_FC_ATTACHED_CAP";
    public static final String COMPUTER_STAT_TOT_FC_ATTACHED_UNALLOCATED_SPACE = "TOT_FC_ATTACHED_UNALLOC_SP";

    // VMWare
    public static final String COMPUTER_STAT_IS_VM = "IS_VM";

    // found computers
    public static final String COMPUTER_FOUND_FOUND_COMPUTER_ID = "FOUND_COMPUTER_ID";
    /**
     * "NAME" is shared with FABRIC_NAME, HBA_NAME, PORT_NAME, NODE_NAME, SUBSYSTEM_NAME and
     * ZMEMBER_NAME. Within COMPUTER_ALL_ATTRS no other computer key uses that string, so there it
     * can only be this found-computer name.
     */
    public static final String COMPUTER_FOUND_NAME = "NAME";
    public static final String COMPUTER_FOUND_WIN_DOMAIN_NAME = "WIN_DOMAIN_NAME";
    /**
     * Same string as COMPUTER_IP_ADDRESS, so COMPUTER_ALL_ATTRS does not list it separately and
     * the key still appears there once.
     */
    public static final String COMPUTER_FOUND_IP_ADDRESS = "IP_ADDRESS";
    public static final String COMPUTER_FOUND_OS_TYPE = "OS_TYPE";
    public static final String COMPUTER_FOUND_DISCOVERY_METHOD = "DISCOVERY_METHOD";
    public static final String COMPUTER_FOUND_NAME_IS_LOCAL = "NAME_IS_LOCAL";
    public static final String COMPUTER_FOUND_WHEN_DISCOVERED = "WHEN_DISCOVERED";
    public static final String COMPUTER_FOUND_TIMES_MISSING = "TIMES_MISSING";

    // From MAC_ADDRESS properties
    public static final String COMPUTER_MAC_ADDR_MAC_ADDRESS = "MAC_ADDR";

    // VMWare Unique ID
    public static final String COMPUTER_VMWARE_VM_UNIQUE_VM_ID = "UNIQUE_VM_ID";
    /**
     * Paired with UNIQUE_VM_ID, which is declared just above it. Both occur only in
     * COMPUTER_ALL_ATTRS, where they sit right after the MAC address key and before INSTALL_LOC.
     */
    public static final String COMPUTER_VMWARE_VM_HYPERVISOR_ID = "HYPERVISOR_ID";

    // InstallLocation Attribute of Computer Registered Agent
    public static final String COMPUTER_AGENT_INSTALL_LOC = "INSTALL_LOC";

    /**
     * the name of the computer stat properties and the order
     */
    public static String[] COMPUTER_STAT_ATTRS =
        {COMPUTER_STAT_COMPUTER_ID, COMPUTER_STAT_DOMAIN_ID, COMPUTER_STAT_GROUP_ID, COMPUTER_STAT_MANUFACTURER,
            COMPUTER_STAT_MODEL, COMPUTER_STAT_SERIAL_NUMBER, COMPUTER_STAT_OS_TYPE, COMPUTER_STAT_OS_VERSION,
            COMPUTER_STAT_PROCESSOR_TYPE, COMPUTER_STAT_PROCESSOR_COUNT, COMPUTER_STAT_PROCESSOR_SPEED,
            COMPUTER_STAT_RAM, COMPUTER_STAT_SWAP_SPACE, COMPUTER_STAT_DISK_CAPACITY, COMPUTER_STAT_FS_FREE_SPACE,
            COMPUTER_STAT_FS_USED_SPACE, COMPUTER_STAT_DISK_FREE_SPACE, COMPUTER_STAT_LAST_BOOT_TIME,
            COMPUTER_STAT_PROBE_STATUS, COMPUTER_STAT_LAST_PROBE_TIME, COMPUTER_STAT_OWNED_DISK_CAP,
            COMPUTER_STAT_OWNED_DISK_FREE_SP, COMPUTER_STAT_CLUSTER_ID, COMPUTER_STAT_NODE_HOSTED_ID,
            COMPUTER_STAT_CPU_ARCHITECTURE, COMPUTER_STAT_FS_CAPACITY, COMPUTER_STAT_VG_CAPACITY,
            COMPUTER_STAT_VG_FREESPACE, COMPUTER_STAT_VG_NUM_DISKS, COMPUTER_STAT_NUM_DISKS, COMPUTER_STAT_NUM_FS,
            COMPUTER_STAT_NUM_VG, COMPUTER_STAT_DATA_AGENT, COMPUTER_STAT_FABRIC_AGENT,
            COMPUTER_STAT_DATA_AGENT_VERSION, COMPUTER_STAT_DATA_AGENT_BUILD_NUMBER, COMPUTER_STAT_FABRIC_AGENT_VERSION,
            COMPUTER_STAT_DATA_AGENT_STATE, COMPUTER_STAT_FABRIC_AGENT_STATE, COMPUTER_STAT_DATA_AGENT_PORT,
            COMPUTER_STAT_FABRIC_AGENT_PORT, COMPUTER_STAT_TOT_OTHER_ATTACHED_CAPACITY,
            COMPUTER_STAT_TOT_OTHER_ATTACHED_UNALLOCATED_SPACE, COMPUTER_STAT_TOT_FC_ATTACHED_CAPACITY,
            COMPUTER_STAT_TOT_FC_ATTACHED_UNALLOCATED_SPACE, COMPUTER_STAT_IS_VM};

    /**
     * the name of the computer properties and the order
     */
    public static String[] COMPUTER_ATTRS =
        {COMPUTER_HOST_URL, COMPUTER_OS_TYPE, COMPUTER_OS_VERSION, COMPUTER_NETWORK_NAME, COMPUTER_DOMAIN_NAME,
            COMPUTER_HOST_NAME, COMPUTER_HARDWARE_ID, COMPUTER_VENDOR_ID, COMPUTER_TIME_ZONE, COMPUTER_DISCOVERED_TIME,
            COMPUTER_PRODUCT_STATES, COMPUTER_CPU_ARCHITECTURE, COMPUTER_ORIGINAL_ALIAS, COMPUTER_IP_ADDRESS,
            COMPUTER_OPERATIONAL_STATUS, COMPUTER_CONSOLIDATED_STATUS, COMPUTER_PROPAGATED_STATUS,
            COMPUTER_USER_ATTRIB1, COMPUTER_USER_ATTRIB2, COMPUTER_USER_ATTRIB3,
            COMPUTER_DETECTABLE, COMPUTER_CHANGED_TIMESTAMP, COMPUTER_UPDATE_TIMESTAMP, COMPUTER_AGENT_REQUEST};
    /**
     * the property names and the order
     */
    public static String[] COMPUTER_ALL_ATTRS =
        {COMPUTER_GUID, COMPUTER_HOST_URL, COMPUTER_OS_TYPE, COMPUTER_OS_VERSION, COMPUTER_NETWORK_NAME,
            COMPUTER_DOMAIN_NAME, COMPUTER_COMPUTER_ID, COMPUTER_HOST_NAME, COMPUTER_HARDWARE_ID, COMPUTER_VENDOR_ID,
            COMPUTER_TIME_ZONE, COMPUTER_DISCOVERED_TIME, COMPUTER_PRODUCT_STATES, COMPUTER_CPU_ARCHITECTURE,
            COMPUTER_ORIGINAL_ALIAS, COMPUTER_IP_ADDRESS, COMPUTER_DETECTABLE, COMPUTER_OPERATIONAL_STATUS,
            COMPUTER_CONSOLIDATED_STATUS, COMPUTER_PROPAGATED_STATUS, COMPUTER_CHANGED_TIMESTAMP,
            COMPUTER_UPDATE_TIMESTAMP, COMPUTER_USER_ATTRIB1, COMPUTER_USER_ATTRIB2, COMPUTER_USER_ATTRIB3,

            // found computers and computer stats
            COMPUTER_FOUND_NAME, COMPUTER_FOUND_WIN_DOMAIN_NAME, COMPUTER_FOUND_DISCOVERY_METHOD,
            COMPUTER_FOUND_NAME_IS_LOCAL, COMPUTER_FOUND_WHEN_DISCOVERED, COMPUTER_FOUND_TIMES_MISSING,
            COMPUTER_STAT_DOMAIN_ID, COMPUTER_STAT_GROUP_ID,
            COMPUTER_STAT_MANUFACTURER, COMPUTER_STAT_MODEL, COMPUTER_STAT_SERIAL_NUMBER,
            COMPUTER_STAT_PROCESSOR_TYPE, COMPUTER_STAT_PROCESSOR_COUNT, COMPUTER_STAT_PROCESSOR_SPEED,
            COMPUTER_STAT_RAM, COMPUTER_STAT_SWAP_SPACE, COMPUTER_STAT_DISK_CAPACITY, COMPUTER_STAT_FS_FREE_SPACE,
            COMPUTER_STAT_FS_USED_SPACE, COMPUTER_STAT_DISK_FREE_SPACE, COMPUTER_STAT_LAST_BOOT_TIME,
            COMPUTER_STAT_PROBE_STATUS, COMPUTER_STAT_LAST_PROBE_TIME, COMPUTER_STAT_OWNED_DISK_CAP,
            COMPUTER_STAT_OWNED_DISK_FREE_SP, COMPUTER_STAT_CLUSTER_ID, COMPUTER_STAT_NODE_HOSTED_ID,
            COMPUTER_STAT_FS_CAPACITY, COMPUTER_STAT_VG_CAPACITY, COMPUTER_STAT_VG_FREESPACE,
            COMPUTER_STAT_VG_NUM_DISKS, COMPUTER_STAT_NUM_DISKS, COMPUTER_STAT_NUM_FS, COMPUTER_STAT_NUM_VG,
            COMPUTER_STAT_DATA_AGENT, COMPUTER_STAT_FABRIC_AGENT, COMPUTER_STAT_DATA_AGENT_VERSION,
            COMPUTER_STAT_DATA_AGENT_BUILD_NUMBER, COMPUTER_STAT_FABRIC_AGENT_VERSION, COMPUTER_STAT_DATA_AGENT_STATE,
            COMPUTER_STAT_FABRIC_AGENT_STATE, COMPUTER_STAT_DATA_AGENT_PORT, COMPUTER_STAT_FABRIC_AGENT_PORT,
            COMPUTER_STAT_TOT_OTHER_ATTACHED_CAPACITY, COMPUTER_STAT_TOT_OTHER_ATTACHED_UNALLOCATED_SPACE,
            COMPUTER_STAT_TOT_FC_ATTACHED_CAPACITY, COMPUTER_STAT_TOT_FC_ATTACHED_UNALLOCATED_SPACE,
            COMPUTER_STAT_IS_VM, COMPUTER_MAC_ADDR_MAC_ADDRESS, COMPUTER_VMWARE_VM_UNIQUE_VM_ID,
            COMPUTER_VMWARE_VM_HYPERVISOR_ID, COMPUTER_AGENT_INSTALL_LOC};

    /**
     * Several HBA keys repeat strings used elsewhere. VENDOR_ID and MODEL_ID are shared with the
     * switch keys, SERIAL_NUMBER with the switch and computer-stat keys, and NAME and the status
     * keys with many entities.
     */
    public static final String HBA_VENDOR_ID = "VENDOR_ID";
    public static final String HBA_MODEL_ID = "MODEL_ID";
    public static final String HBA_API_VERSION = "API_VERSION";
    /**
     * The value is "HBA_WWN". The doubled prefix exists only in the constant name, not in the
     * stored key.
     */
    public static final String HBA_HBA_WWN = "HBA_WWN";
    public static final String HBA_HBA_ID = "HBA_ID";
    public static final String HBA_NAME = "NAME";
    public static final String HBA_SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String HBA_DRIVER_VERSION = "DRIVER_VERSION";
    /**
     * Same string as CONTROLLER_DRIVER_NAME. An HBA map and a controller map can therefore use the
     * same key text for their driver names.
     */
    public static final String HBA_DRIVER_NAME = "DRIVER_NAME";
    public static final String HBA_ROM_VERSION = "ROM_VERSION";
    public static final String HBA_HW_VERSION = "HW_VERSION";
    public static final String HBA_FIRMWARE_VERSION = "FIRMWARE_VERSION";

    /**
     * HOST_ID is the first of the three keys in EXTERNAL_HBA_KEY_SET, which lists HOST_ID, HBA_WWN
     * and NAME in that order.
     */
    public static final String HBA_HOST_ID = "HOST_ID";
    public static final String HBA_LPAR_ID = "LPAR_ID";
    public static final String HBA_IO_ENCLOSURE_ID = "IO_ENCLOSURE_ID";

    public static final String HBA_DETECTABLE = "DETECTABLE";
    public static final String HBA_OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String HBA_CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String HBA_PROPAGATED_STATUS = "PROPAGATED_STATUS";
    /**
     * Unlike fabrics, computers and switches, HBAs have no CHANGED_TIMESTAMP or user attribute
     * keys. UPDATE_TIMESTAMP is the only time key in this group.
     */
    public static final String HBA_UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * CONTROLLER_ID and WWN_STR are in no array here. The other four controller keys together make
     * up EXTERNAL_CONTROLLER_KEY_SET, in the order driver name, instance number, bus number,
     * computer id.
     */
    public static final String CONTROLLER_CONTROLLER_ID = "CONTROLLER_ID";
    public static final String CONTROLLER_DRIVER_NAME = "DRIVER_NAME";
    public static final String CONTROLLER_WWN_STR = "WWN_STR";
    public static final String CONTROLLER_INSTANCE_NUMBER = "INSTANCE_NUMBER";
    public static final String CONTROLLER_BUS_NUMBER = "BUS_NUMBER";
    public static final String CONTROLLER_COMPUTER_ID = "COMPUTER_ID";

    /**
     * Holds every HBA_ key in declaration order. The controller keys declared just above are not
     * included.
     */
    public static String[] HBA_ATTRS =
        {HBA_VENDOR_ID, HBA_MODEL_ID, HBA_API_VERSION, HBA_HBA_WWN, HBA_HBA_ID, HBA_NAME, HBA_SERIAL_NUMBER,
            HBA_DRIVER_VERSION, HBA_DRIVER_NAME, HBA_ROM_VERSION, HBA_HW_VERSION, HBA_FIRMWARE_VERSION, HBA_HOST_ID,
            HBA_LPAR_ID, HBA_IO_ENCLOSURE_ID, HBA_DETECTABLE, HBA_OPERATIONAL_STATUS, HBA_CONSOLIDATED_STATUS,
            HBA_PROPAGATED_STATUS, HBA_UPDATE_TIMESTAMP};

    // the WWN of the switch
    public static final String SWITCH_WWN = "SWITCH_WWN";

    // the ID of the switch
    public static final String SWITCH_ID = "SWITCH_ID";

    // the vendor ID of the switch
    public static final String SWITCH_VENDOR_ID = "VENDOR_ID";

    // the model ID of the switch
    public static final String SWITCH_MODEL_ID = "MODEL_ID";

    // the WWN of the parent switch
    public static final String SWITCH_PARENT_SWITCH_WWN = "PARENT_SWITCH_WWN";

    // the serial number of the switch
    public static final String SWITCH_SERIAL_NUMBER = "SERIAL_NUMBER";

    // description of the switch
    public static final String SWITCH_DESCRIPTION = "DESCRIPTION";

    // contact of the switch
    public static final String SWITCH_CONTACT = "CONTACT";

    // location of the switch
    public static final String SWITCH_LOCATION = "LOCATION";

    // the ipaddress of the switch
    public static final String SWITCH_IP_ADDRESS = "IP_ADDRESS";

    // the display name of the switch
    public static final String SWITCH_DISPLAY_NAME = "DISPLAY_NAME";

    // the logical name of the switch
    public static final String SWITCH_LOGICAL_NAME = "LOGICAL_NAME";

    // the domain ID of the switch
    public static final String SWITCH_DOMAIN = "DOMAIN";

    // management ID of the switch
    public static final String SWITCH_MANAGEMENT_ID = "MANAGEMENT_ID";

    // management telnet address
    public static final String SWITCH_MGMT_TEL_ADDR = "MGMT_TEL_ADDR";

    // management snmp address
    public static final String SWITCH_MGMT_SNMP_ADDR = "MGMT_SNMP_ADDR";

    // management url address
    public static final String SWITCH_MGMT_URL_ADDR = "MGMT_URL_ADDR";

    // the version of the switch
    public static final String SWITCH_VERSION = "VERSION";

    // the flag of detectable
    public static final String SWITCH_DETECTABLE = "DETECTABLE";

    // the operational status of the switch
    public static final String SWITCH_OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    // the consolidated status of the switch
    public static final String SWITCH_CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    // the propagated status of the switch
    public static final String SWITCH_PROPAGATED_STATUS = "PROPAGATED_STATUS";

    // user attribute 1 of the switch
    public static final String SWITCH_USER_ATTRIB1 = "USER_ATTRIB1";

    // user attribute 2 of the switch
    public static final String SWITCH_USER_ATTRIB2 = "USER_ATTRIB2";

    // user attribute 3 of the switch
    public static final String SWITCH_USER_ATTRIB3 = "USER_ATTRIB3";

    // label of the switch
    public static final String SWITCH_LABEL = "LABEL";

    // changed timestamp
    public static final String SWITCH_CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";

    // update timestamp
    public static final String SWITCH_UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * the switch properties names
     */
    public static String[] SWITCH_ATTRS =
        {SWITCH_WWN, SWITCH_ID, SWITCH_VENDOR_ID, SWITCH_MODEL_ID, SWITCH_PARENT_SWITCH_WWN, SWITCH_SERIAL_NUMBER,
            SWITCH_DESCRIPTION, SWITCH_CONTACT, SWITCH_LOCATION, SWITCH_IP_ADDRESS, SWITCH_DISPLAY_NAME,
            SWITCH_LOGICAL_NAME, SWITCH_DOMAIN, SWITCH_MANAGEMENT_ID, SWITCH_MGMT_TEL_ADDR, SWITCH_MGMT_SNMP_ADDR,
            SWITCH_MGMT_URL_ADDR, SWITCH_VERSION, SWITCH_DETECTABLE, SWITCH_OPERATIONAL_STATUS,
            SWITCH_CONSOLIDATED_STATUS, SWITCH_PROPAGATED_STATUS, SWITCH_USER_ATTRIB1, SWITCH_USER_ATTRIB2,
            SWITCH_USER_ATTRIB3, SWITCH_LABEL, SWITCH_CHANGED_TIMESTAMP, SWITCH_UPDATE_TIMESTAMP};

    // The property key: This represents the zone set id
    public static final String ZSET_ID = "ZSET_ID";

    // This property represents whether the zone set is active
    public static final String ZSET_ACTIVE = "ACTIVE";

    // This property represents the zone set description
    public static final String ZSET_DESCRIPTION = "DESCRIPTION";

    // This property represents the zone set name
    public static final String ZSET_NAME = "ZSET_NAME";

    /**
     * the zone set properties names
     */
    public static String[] ZSET_ATTRS = {ZSET_ID, ZSET_ACTIVE, ZSET_DESCRIPTION};

    /**
     * ZONE_ATTRS lists all nine zone keys. ZONE_NAME is placed there before ZONE_DESCRIPTION even
     * though it is declared after it.
     */
    public static final String ZONE_ID = "ZONE_ID";

    /**
     * Same string as FABRIC_WWN and ZONEALIAS_FABRIC_WWN.
     */
    public static final String ZONE_FABRIC_WWN = "FABRIC_WWN";

    public static final String ZONE_TYPE = "ZONE_TYPE";

    /**
     * "ACTIVE" is also used by FABRIC_ACTIVE and ZSET_ACTIVE.
     */
    public static final String ZONE_ACTIVE = "ACTIVE";

    /**
     * "DESCRIPTION" is shared with ZSET_DESCRIPTION, ZONEALIAS_DESCRIPTION and SWITCH_DESCRIPTION.
     */
    public static final String ZONE_DESCRIPTION = "DESCRIPTION";

    /**
     * Zone, zone set and alias names use prefixed keys ("ZONE_NAME", "ZSET_NAME", "ALIAS_NAME"),
     * so they do not collide with the shared "NAME". Note that ZSET_ATTRS leaves ZSET_NAME out.
     */
    public static final String ZONE_NAME = "ZONE_NAME";

    public static final String ZONE_SUBTYPE = "ZONE_SUBTYPE";

    /**
     * Same string as ZMEMBER_VENDOR_TYPE.
     */
    public static final String ZONE_VENDOR_TYPE = "VENDOR_TYPE";

    public static final String ZONE_VENDOR_SUBTYPE = "VENDOR_SUBTYPE";

    /**
     * the zone properties names
     */
    public static String[] ZONE_ATTRS = {ZONE_ID, ZONE_FABRIC_WWN, ZONE_TYPE, ZONE_ACTIVE, ZONE_NAME, ZONE_DESCRIPTION,
        ZONE_SUBTYPE, ZONE_VENDOR_TYPE, ZONE_VENDOR_SUBTYPE};

    /*
     * Constants for the alias
     */
    public static final String ZONEALIAS_ID = "ALIAS_ID";
    // This property represents the alias description
    public static final String ZONEALIAS_DESCRIPTION = "DESCRIPTION";
    /**
     * Neither ALIAS_NAME nor the alias FABRIC_WWN is in ZONEALIAS_ATTRS, which holds only the
     * alias id and description.
     */
    public static final String ZONEALIAS_NAME = "ALIAS_NAME";
    public static final String ZONEALIAS_FABRIC_WWN = "FABRIC_WWN";

    /** the alias properties names */
    public static String[] ZONEALIAS_ATTRS = {ZONEALIAS_ID, ZONEALIAS_DESCRIPTION};

    // port name
    public static final String PORT_NAME = "NAME";

    // port name format
    public static final String PORT_NAME_FORMAT = "NAME_FORMAT";

    // port number
    public static final String PORT_NUMBER = "PORT_NUMBER";

    // port type
    public static final String PORT_TYPE = "TYPE";

    // the node id of the port
    public static final String PORT_NODE_ID = "NODE_ID";

    // The display name of the port
    public static final String PORT_DISPLAY_NAME = "DISPLAY_NAME";

    // The display icon type of the port
    public static final String PORT_DISPLAY_ICON_TYPE = "DISPLAY_ICON_TYPE";

    // the RIO loop ID
    public static final String PORT_RIO_LOOP_ID = "RIO_LOOP_ID";

    // detectable
    public static final String PORT_DETECTABLE = "DETECTABLE";

    // operational status
    public static final String PORT_OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    // consolidated status
    public static final String PORT_CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    // update timestamp
    // TPC Topology: timestamp of last update
    public static final String PORT_UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    // network addresses of the port
    public static final String PORT_NETWORK_ADDRESSES = "NETWORK_ADDRESSES";

    // port speed
    public static final String PORT_SPEED = "PORT_SPEED";

    // The subsystem Id where the FC port resides.
    public static final String PORT_SUBSYSTEM_ID = "SUBSYSTEM_ID";

    // The PortID of the Port.
    public static final String PORT_ID = "PORT_ID";

    /**
     * FC_PORT_ID and PORT_ID are separate keys. PORT_ATTRS puts PORT_ID first and FC_PORT_ID and
     * INDEX last, and it has no PROPAGATED_STATUS key, which the node keys do have.
     */
    public static final String FC_PORT_ID = "FC_PORT_ID"; // identifier of FC Ports

    // property index
    public static final String INDEX = "INDEX";

    /** the port properties names */
    public static String[] PORT_ATTRS = {PORT_ID, PORT_NAME, PORT_NAME_FORMAT, PORT_NUMBER, PORT_TYPE, PORT_NODE_ID,
        PORT_DISPLAY_NAME, PORT_DISPLAY_ICON_TYPE, PORT_RIO_LOOP_ID, PORT_DETECTABLE, PORT_OPERATIONAL_STATUS,
        PORT_CONSOLIDATED_STATUS, PORT_UPDATE_TIMESTAMP, PORT_NETWORK_ADDRESSES, PORT_SPEED, PORT_SUBSYSTEM_ID,
        FC_PORT_ID, INDEX};

    // node's announced scsi support
    public static final String NODE_SCSI_SUPPORT = "SCSI_SUPPORT";

    // Node's Name
    public static final String NODE_NAME = "NAME";

    // Node's name format
    public static final String NODE_NAME_FORMAT = "NAME_FORMAT";

    // Node's platform type
    public static final String NODE_PATFORM_TYPE = "PLATFORM_TYPE";

    // Node's RNI id type
    public static final String NODE_RNID_TYPE = "RNID_TYPE";

    // The subsystem id of the node.
    public static final String NODE_SYSTEM_ID = "SUBSYSTEM_ID";

    // blade id of the node
    public static final String NODE_BLADE_ID = "BLADE_ID";

    // Display name
    public static final String NODE_DISPLAY_NAME = "DISPLAY_NAME";

    // Display Type of Node
    public static final String NODE_DISPLAY_ICON_TYPE = "DISPLAY_ICON_TYPE";

    // url for the management of the node.
    public static final String NODE_MGMT_URL_ADDR = "MGMT_URL_ADDR";

    // telnet address of the node.
    public static final String NODE_MGMT_TEL_ADDR = "MGMT_TEL_ADDR";

    // snmp address of the node.
    public static final String NODE_MGMT_SNMP_ADDR = "MGMT_SNMP_ADDR";

    // node's detectable
    public static final String NODE_DETECTABLE = "DETECTABLE";

    // operational status
    public static final String NODE_OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    // consolidated status
    public static final String NODE_CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    // propagated status
    public static final String NODE_PROPAGATED_STATUS = "PROPAGATED_STATUS";

    // update timestamp
    // TPC Topology: timestamp of last update
    public static final String NODE_UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    // Key-Property
    public static final String NODE_ID = "NODE_ID";

    /** NODE'S properties names */
    public static String[] NODE_ATTRS =
        {NODE_SCSI_SUPPORT, NODE_NAME, NODE_NAME_FORMAT, NODE_PATFORM_TYPE, NODE_RNID_TYPE, NODE_SYSTEM_ID,
            NODE_BLADE_ID, NODE_DISPLAY_NAME, NODE_DISPLAY_ICON_TYPE, NODE_MGMT_URL_ADDR, NODE_MGMT_TEL_ADDR,
            NODE_MGMT_SNMP_ADDR, NODE_DETECTABLE, NODE_OPERATIONAL_STATUS, NODE_CONSOLIDATED_STATUS,
            NODE_PROPAGATED_STATUS, NODE_UPDATE_TIMESTAMP};

    /** host name of the ip target */
    public static final String IPTARGET_HOST_NAME = "HOST_NAME";

    // The IP address of the ip target.
    public static final String IPTARGET_IP_ADDRESS = "IP_ADDRESS";

    // userId of the ip target
    public static final String IPTARGET_USER_ID = "USER_ID";

    // password of the ip target
    public static final String IPTARGET_PASSWORD = "PASSWORD";

    // communityname for read
    public static final String IPTARGET_READ_COMMUNITY_NAME = "READ_COMMUNITY_NAME";

    // community name for read-write
    public static final String IPTARGET_RW_COMMUNITY_NAME = "RW_COMMUNITY_NAME";

    /**
     * the ip target properties names
     */
    public static String[] IPTARGET_ATTRS =
        {IPTARGET_HOST_NAME, IPTARGET_IP_ADDRESS, IPTARGET_USER_ID, IPTARGET_PASSWORD, IPTARGET_READ_COMMUNITY_NAME,
            IPTARGET_RW_COMMUNITY_NAME};

    /**
     * the computer properties as external keys
     */
    public static String[] EXTERNAL_COMPUTER_KEY_SET = {COMPUTER_GUID, COMPUTER_HOST_URL, COMPUTER_IP_ADDRESS};

    /**
     * the hba properties as external keys
     */
    public static String[] EXTERNAL_HBA_KEY_SET = {HBA_HOST_ID, HBA_HBA_WWN, HBA_NAME};

    /**
     * the controller properties as external keys
     */
    public static String[] EXTERNAL_CONTROLLER_KEY_SET =
        {CONTROLLER_DRIVER_NAME, CONTROLLER_INSTANCE_NUMBER, CONTROLLER_BUS_NUMBER, CONTROLLER_COMPUTER_ID};

    // property Subsystem ID
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    /**
     * "NAME" again, shared with many entities. Together with NAME_FORMAT it forms
     * EXTERNAL_SUBSYSTEM_KEY_SET. SUBSYSTEM_ID, declared above it, is the same string as
     * PORT_SUBSYSTEM_ID and NODE_SYSTEM_ID.
     */
    public static final String SUBSYSTEM_NAME = "NAME";
    /**
     * "NAME_FORMAT" is also the string of PORT_NAME_FORMAT and NODE_NAME_FORMAT.
     */
    public static final String SUBSYSTEM_NAME_FORMAT = "NAME_FORMAT";

    /**
     * the subsystem properties as external keys
     */
    public static String[] EXTERNAL_SUBSYSTEM_KEY_SET = {SUBSYSTEM_NAME, SUBSYSTEM_NAME_FORMAT};

    /**
     * Each value in this run of step names is a camel-case string that differs from every other in
     * the run, so equals on the value picks out exactly one step. Several values abbreviate or
     * reword their constant names, so code matching by text must use the value, not the name.
     */
    public static final String PROCESSSWITCHFORSINGLETL = "collectDataFromSingleSwitch";
    public static final String PROCESSFABRICFORSINGLETL = "collectDataFromSingleFabric";
    public static final String BASICLEVELPROCESSNAMEFORTL = "collectDataFromSMISFabric";
    /**
     * Fabrics and switches each have two step names here: one reaching them from the other kind
     * (fabric from switch, switch from fabric) and one reaching them from a registered profile.
     */
    public static final String COLLECT_FABRIC_FROM_SWITCH = "collectFabricFrmSwitch";
    public static final String COLLECT_FABRIC_FROM_REGISTEREDPROFILE = "collectFabricFromRegisteredProfile";
    public static final String COLLECT_REGISTEREDSUBPROFILE_FROM_REGISTEREDPROFILE =
        "collectRegisteredSubProfileFromRegisteredProfile";
    public static final String COLLECT_SWITCH_FROM_FABRIC = "collectSwitchFrmFabric";
    public static final String COLLECT_SWITCH_FROM_REGISTEREDPROFILE = "collectSwitchFromRegisteredProfile";
    public static final String COLLECT_LOGICALMODULE_FROM_COMPUTERSYSTEM = "collectLogicalModuleFromComputerSystem";

    /**
     * Redundancy sets are reached from a computer system, and FC ports are then reached from a
     * redundancy set, as a separate step name.
     */
    public static final String COLLECT_REDUNDANCY_SET_FROM_COMPUTERSYSTEM =
        "collectRedundancySetFromComputerSystem";
    public static final String COLLECT_FCPORT_FROM_REDUNDANCY_SET = "collectFCPortFromRedundancySet";

    /**
     * Physical packages come from a logical module and products from a physical package. FC ports
     * have their own step from the logical module.
     */
    public static final String COLLECT_PHYPKG_FROM_LOGICALMODULE = "collectPhysicalPackageFromLogicalModule";
    public static final String COLLECT_PRODUCT_FROM_PHYPKG = "colllectProductFromPhysicalPacakge";
    public static final String COLLECT_FCPORT_FROM_LOGICALMODULE = "collectFCPortFromLogicalModule";

    /**
     * These names link FC ports and protocol end points in both directions, and they also let a
     * protocol end point lead to another end point.
     */
    public static final String COLLECT_PROTOCOLENDPOINT_FROM_FCPORT = "collectProtocolEndPointFromFCPort";
    public static final String COLLECT_PROTOCOLENDPOINT_FROM_PROTOCOLENDPOINT =
        "collectProtocolEndPointFromProtocolEndPoint";
    public static final String COLLECT_FCPORT_FROM_PROTOCOLENDPOINT = "collectFCPortFromProtocolEndPoint";
    public static final String COLLECT_FCPORT_FROM_COMPUTERSYSTEM = "collectFCPortFromComputerSystem";
    /**
     * Logical port groups are linked to FC ports in both directions, and computer systems are
     * reached from a logical port group.
     */
    public static final String COLLECT_LOGICALPORTGROUP_FROM_FCPORT = "collectLogicalPortFromFCPort";
    public static final String COLLECT_FCPORT_FROM_LOGICALPORTGROUP = "collectFCPortFromLogicalPortGroup";
    public static final String COLLECT_COMPUTERSYSTEM_FROM_LOGICALPORTGROUP =
        "collectComputerSystemFromLogicalPortGroup";
    public static final String PROCESS_TOPOLOGY_VIA_ENUM = "topologyProbeViaEnum";
    public static final String PROCESSFABRICZONING = "collectZoningFromSMIS";
    /**
     * Zone capability, zone set, zone and alias steps each exist twice: once starting from an
     * admin domain and once from a computer system. The paired values differ only in that ending.
     */
    public static final String COLLECT_ZONECAPABILITY_FROM_ADMINDOMAIN = "collectZoneCapabilityFromAdminDomain";
    public static final String COLLECT_ZONECAPABILITY_FROM_COMPUTERSYSTEM =
        "collectZoneCapabilityFromComputerSystem";
    public static final String COLLECT_ZONESET_FROM_ADMINDOMAIN = "collectZoneSetFromAdminDomain";
    public static final String COLLECT_ZONESET_FROM_COMPUTERSYSTEM = "collectZoneSetFromComputerSystem";
    public static final String COLLECT_ZONE_FROM_ADMINDOMAIN = "collectZoneFromAdminDomain";
    public static final String COLLECT_ZONE_FROM_COMPUTERSYSTEM = "collectZoneFromComputerSystem";
    public static final String COLLECT_ZONEALIAS_FROM_ADMINDOMAIN = "collectZoneAliasFromAdminDomain";
    public static final String COLLECT_ZONEALIAS_FROM_COMPUTERSYSTEM = "collectZoneAliasFromComputerSystem";
    /**
     * Zone, member and alias steps from here on have a plain form and a vendor-specific form. The
     * vendor-specific value adds a "For" ending naming the vendor.
     */
    public static final String COLLECT_ZONE_FROM_ZONESET = "collectZoneFromZoneSet";
    public static final String COLLECT_ZONE_FROM_ZONESET_FOR_BROCADE = "collectZoneFromZoneSetForBrocade";
    public static final String COLLECT_VSAN_FROM_FABRIC = "collectVSANFromFabric";
    public static final String COLLECT_ZONEMEMBER_FROM_ZONE = "collectZoneMemberFromZone";
    public static final String COLLECT_ZONEMEMBER_FROM_ZONE_FOR_BROCADE = "collectZoneMemberFromZoneForBrocade";
    public static final String COLLECT_ZONEMEMBER_FROM_ZONE_ALIAS = "collectZoneMemberFromZoneAlias";
    public static final String COLLECT_ZONEMEMBER_FROM_ZONE_ALIAS_FOR_BROCADE =
        "collectZoneMemberFromZoneAliasForBrocade";
    public static final String COLLECT_ZONEALIAS_FROM_ZONE = "collectZoneAliasFromZone";
    public static final String COLLECT_ZONEALIAS_FROM_ZONE_FOR_BROCADE =
        "collectZoneAliasFromZoneForBrocade";
    /**
     * Computer systems are reached from FC ports and from logical modules, the reverse of earlier
     * steps that start at a computer system.
     */
    public static final String COLLECT_COMPUTERSYSTEM_FROM_FCPORT = "collectComputerSystemFromFCPort";
    public static final String COLLECT_LOGICALMODULE_FROM_FCPORT = "collectLogicalModuleFromFCPort";
    public static final String COLLECT_COMPUTERSYSTEM_FROM_LOGICALMODULE =
        "collectComputerSystemFromLogicalModule";

    /**
     * The indication handler and its post handler have two separate names, both distinct from
     * every collection step name.
     */
    public static final String FABRIC_INDICATION_HANDLER_PROCESS = "fabricIndicationHandlerProcess";
    public static final String FABRIC_POST_INDICATION_HANDLER_PROCESS = "fabricPostIndicationHandlerProcess";

    /**
     * These chassis, blade and control-processor steps carry a vendor word in both name and value.
     */
    public static final String COLLECT_BROCADE_PHYSCOMPSYS_FROM_SWITCH =
        "collectBrocadePhysicalCompSystemFromSwitch";

    public static final String COLLECT_BROCADE_CHASSIS_ASSOC = "collectBrocadeChassisAssoc";
    public static final String COLLECT_BROCADE_PHY_CPBLADE = "collectBrocadePhysicalCPBlade";

    public static final String COLLECT_ZONESERVICE_FROM_ADMINDOMAIN = "collectZoneServiceFromAdminDomain";

    public static final String COLLECT_CP_FROM_PHYSICAL_COMPUTER_SYSTEM =
        "collectCPFromPhyscialComputerSystem";

    public static final String COLLECT_PHY_CPBLADE_FROM_LOG_CP = "collectPhysicalCPFromLogicalCP";

    public static final String IN_SYSTEM = "IN_SYSTEM_";
    public static final String ROOT_PATH = "";

    // profile
    public static final String PROFILE = "PROFILE";

    // requiring switch profile
    public static final String COMPUTERSYSTEM = "COMPUTERSYSTEM";

    // switch profile
    public static final String ADMINDOMAIN = "ADMINDOMAIN";

    /**
     * These four values end in "_FAB", a suffix their constant names lack; ENUM_COMPUTERSYSTEM
     * below does the same. A lookup by text sees the suffixed value.
     */
    public static final String PHYSICALPACKAGING = "PHYSICALPACKAGING_FAB";

    public static final String PRODUCT = "PRODUCT_FAB";

    public static final String REMOTESERVICE = "REMOTESERVICE_FAB";

    public static final String SOFTWAREIDENTITY = "SOFTWAREIDENTITY_FAB";

    public static final String LOGICALMODULE = "LOGICALMODULE";

    public static final String REDUNDANCYSET = "REDUNDANCY_SET";

    // FC Port
    public static final String FCPORT = "FCPORT";

    // brocade associations
    public static final String BROCADE_CHASSIS = "BROCADE_CHASSIS";
    /**
     * The blade key is a prefix of the blade-CP key below it, so a startsWith test matches both
     * and only equals tells them apart.
     */
    public static final String BROCADE_BLADE = "BROCADE_BLADE";
    public static final String BROCADE_BLADE_CP = "BROCADE_BLADE_CP";

    // ProtocolEndPoint
    public static final String PROTOCOLENDPOINTSOURCE = "PROTOCOLENDPOINTSOURCE";
    /**
     * The source and target end-point keys share the prefix "PROTOCOLENDPOINT" and differ only in
     * their endings.
     */
    public static final String PROTOCOLENDPOINTTARGET = "PROTOCOLENDPOINTTARGET";

    // LogicalPortGroup
    public static final String TARGETFCPORT = "TARGETFCPORT";
    public static final String LOGICALPORTGROUP = "LOGICALPORTGROUP";

    public static final String TARGETCOMPUTERSYSTEM = "TARGETCOMPUTERSYSTEM";

    public static final String TOPENTITY = "TOPENTITY";

    /**
     * The value equals TOPENTITY + "_" + ADMINDOMAIN, that is "TOPENTITY" joined to "ADMINDOMAIN"
     * by an underscore. The next constant is built the same way from COMPUTERSYSTEM.
     */
    public static final String TOPENTITY_ADMINDOMAIN = "TOPENTITY_ADMINDOMAIN";

    public static final String TOPENTITY_COMPUTERSYSTEM = "TOPENTITY_COMPUTERSYSTEM";

    public static final String ZONECAPABILITY = "ZONECAPABILITY";

    public static final String ZONESET = "ZONESET";

    /**
     * "ZONE" is a prefix of "ZONESET", "ZONEMEMBER" and "ZONEALIAS", so only an equals test
     * singles out the zone key itself.
     */
    public static final String ZONE = "ZONE";

    public static final String ZONEMEMBER = "ZONEMEMBER";

    public static final String ZONEALIAS = "ZONEALIAS";

    public static final String BROCADE_PHYSICAL_CP = "BROCADE_PHYSICAL_CP";

    public static final String BROCADE_LOGICAL_CP = "BROCADE_LOGICAL_CP";

    public static final String BROCADE_CP = "BROCADE_CP";

    /**
     * The plural "FABRICS" differs from FABRIC's "FABRIC", so the two keys never match each other.
     */
    public static final String PARAM_FABRIC = "FABRICS";

    public static final String FABRIC = "FABRIC";

    public static final String SWITCH = "SWITCH";

    public static final String PHYSICAL_CS = "PHYSICAL_CS";

    /**
     * PHYSICAL_CS is a prefix of this value, so prefix matching on "PHYSICAL_CS" would also catch
     * "PHYSICAL_CS_IA".
     */
    public static final String PHYSICAL_CS_IA = "PHYSICAL_CS_IA";

    // probe policy 1
    public static final String PARAM_PROBE_POLICY1 = "0";

    // probe policy 2
    public static final String PARAM_PROBE_POLICY2 = "1";

    // probe approach 1
    public static final String PARAM_PROBE_APPROACH1 = "0";

    // probe approach 2
    public static final String PARAM_PROBE_APPROACH2 = "1";

    /**
     * "-1" marks an unknown approach, outside the "0"/"1" pair. The policy values use the same two
     * strings, so a bare "0" or "1" cannot say whether it is a policy or an approach.
     */
    public static final String PARAM_PROBE_APPROACH_UNKNOWN = "-1";

    // SMIS fabric probe
    public static final String PARAM_SMIS_FABRIC_PROBE = "SMISFabricProbe";

    /**
     * PROBE_SCOPE, PROBE_POLICY and PROBE_APPROACH are uppercase key names, while the policy and
     * approach values above are short numeric strings.
     */
    public static final String PROBE_SCOPE = "PROBE_SCOPE";

    public static final String PROBE_TOPOLOGY_ZONING = "TOPOLOGY_ZONING";

    /**
     * "TOPOLOGY" and "ZONING" are both substrings of "TOPOLOGY_ZONING". A contains or startsWith
     * test on a scope string would therefore match more than one of these, but equals separates
     * all three.
     */
    public static final String PROBE_TOPOLOGY = "TOPOLOGY";

    public static final String PROBE_ZONING = "ZONING";

    public static final String PROBE_POLICY = "PROBE_POLICY";

    public static final String PROBE_APPROACH = "PROBE_APPROACH";

    /*
     * enumerate class for fabric manager
     */
    public static final String ENUM_ADMINDOMAIN = "ENUM_ADMINDOMAIN";

    /**
     * The value ends in "_FAB" while the name does not, matching the suffixed keys declared
     * earlier.
     */
    public static final String ENUM_COMPUTERSYSTEM = "ENUM_COMPUTERSYSTEM_FAB";

    public static final String ENUM_COMPONENT = "ENUM_COMPONENT";

    public static final String ENUM_PHYSICALPACKAGE = "ENUM_PHYSICALPACKAGE";

    public static final String ENUM_COMPUTERSYSTEMPACKAGE = "ENUM_COMPUTERSYSTEMPACKAGE";

    public static final String ENUM_PRODUCTPHYSICALCOMPONENT = "ENUM_PRODUCTPHYSICALCOMPONENT";

    public static final String ENUM_REMOTESERVICEACCESSPOINT = "ENUM_REMOTESERVICEACCESSPOINT";

    public static final String ENUM_SAPAVAILABLEFORELEMENT = "ENUM_SAPAVAILABLEFORELEMENT";

    public static final String ENUM_SOFTWAREIDENTITY = "ENUM_SOFTWAREIDENTITY";

    public static final String ENUM_INSTALLEDSOFTWAREIDENTITY = "ENUM_INSTALLEDSOFTWAREIDENTITY";

    public static final String ENUM_LOGICALMODULE = "ENUM_LOGICALMODULE";

    public static final String ENUM_SYSTEMDEVICE = "ENUM_SYSTEMDEVICE";

    /**
     * This value spells out its vendor word. The later vendor variants shorten that word in their
     * values to a single letter.
     */
    public static final String ENUM_SYSTEMDEVICE_CISCO = "ENUM_SYSTEMDEVICE_CISCO";

    public static final String ENUM_REALIZES = "ENUM_REALIZES";

    public static final String ENUM_FCPORT = "ENUM_FCPORT";

    public static final String ENUM_MODULEPORT = "ENUM_MODULEPORT";

    // Redundancy Set
    public static final String ENUM_REDUNDANCYSET = "ENUM_REDUNDANCYSET";

    // Trunk in Switch
    public static final String ENUM_TRUNK_IN_SWITCH = "ENUM_TRUNK_IN_SWITCH";

    public static final String ENUM_DEVICESAMPIMPLEMENTATION = "ENUM_DEVICESAMPIMPLEMENTATION";

    public static final String ENUM_ACTIVECONNECTION = "ENUM_ACTIVECONNECTION";

    // LogicalPortGroup
    public static final String ENUM_LOGICALPORTGROUP = "ENUM_LOGICALPORTGROUP";

    /**
     * LogicalPortGroup workaround for mcdata switches
     */
    public static final String ENUM_LOGICALPORTGROUP_MCD_WRKARND =
        "ENUM_LOGICALPORTGROUP_MCD_WRKARND";

    public static final String ENUM_HOSTEDCOLLECTION = "ENUM_HOSTEDCOLLECTION";

    public static final String ENUM_MEMBEROFCOLLECTION = "ENUM_MEMBEROFCOLLECTION";

    /**
     * The value is the plural "ENUM_ZONECAPABILITIES" while the constant name is singular. Only
     * the value reaches anything that reads these strings.
     */
    public static final String ENUM_ZONECAPABILITY = "ENUM_ZONECAPABILITIES";

    public static final String ENUM_ZSET = "ENUM_ZSET";

    public static final String ENUM_ZONE = "ENUM_ZONE";

    public static final String ENUM_MEMBER = "ENUM_MEMBER";

    public static final String ENUM_ALIAS = "ENUM_ALIAS";

    public static final String ENUM_PCSONBLADE = "ENUM_PCSONBLADE";

    public static final String ENUM_PHYSICALCS = "ENUM_PHYSICALCS";

    /**
     * From here on, a constant name ending in a vendor word mostly has a value ending in that
     * word's first letter. The five letters used are all different, so each suffixed value belongs
     * to one vendor.
     */
    public static final String ENUM_PORTINNODE_BROCADE = "ENUM_PORTINNODE_B";

    public static final String ENUM_PORTINNODE_IBM = "ENUM_PORTINNODE_I";

    public static final String ENUM_NODEPORTINGROUP_MCDATA = "ENUM_NODEPORTINGROUP_M";

    /**
     * Zone sets and zones in a fabric exist for four vendor letters, while aliases in a fabric
     * exist for only two. Not every vendor has every kind of enumeration.
     */
    public static final String ENUM_ZSET_IN_FABRIC_BROCADE = "ENUM_ZSET_IN_FABRIC_B";

    public static final String ENUM_ZSET_IN_FABRIC_MCDATA = "ENUM_ZSET_IN_FABRIC_M";

    // qlogic zoning
    public static final String ENUM_ZSET_IN_FABRIC_QLOGIC = "ENUM_ZSET_IN_FABRIC_Q";

    public static final String ENUM_ZSET_IN_FABRIC_IBM = "ENUM_ZSET_IN_FABRIC_I";

    public static final String ENUM_ZONE_IN_FABRIC_BROCADE = "ENUM_ZONE_IN_FABRIC_B";

    public static final String ENUM_ZONE_IN_FABRIC_MCDATA = "ENUM_ZONE_IN_FABRIC_M";

    // qlogic zoning
    public static final String ENUM_ZONE_IN_FABRIC_QLOGIC = "ENUM_ZONE_IN_FABRIC_Q";

    public static final String ENUM_ZONE_IN_FABRIC_IBM = "ENUM_ZONE_IN_FABRIC_I";

    public static final String ENUM_ALIAS_IN_FABRIC_BROCADE = "ENUM_ALIAS_IN_FABRIC_B";

    public static final String ENUM_ALIAS_IN_FABRIC_IBM = "ENUM_ALIAS_IN_FABRIC_I";

    // Zone set in switch
    public static final String ENUM_ZSET_IN_SWITCH_QLOGIC = "ENUM_ZSET_IN_SWITCH_Q";

    // Zone in switch
    public static final String ENUM_ZONE_IN_SWITCH_QLOGIC = "ENUM_ZONE_IN_SWITCH_Q";

    // Alias in switch
    public static final String ENUM_ALIAS_IN_SWITCH_QLOGIC = "ENUM_ALIAS_IN_SWITCH_Q";

    /**
     * Element capabilities exist for all five vendor letters, the only group here with that many
     * variants.
     */
    public static final String ENUM_ELEMENTCAPABILITIES_BROCADE = "ENUM_ELEMENTCAPABILITIES_B";

    public static final String ENUM_ELEMENTCAPABILITIES_MCDATA = "ENUM_ELEMENTCAPABILITIES_M";

    // qlogic zoning
    public static final String ENUM_ELEMENTCAPABILITIES_QLOGIC = "ENUM_ELEMENTCAPABILITIES_Q";

    public static final String ENUM_ELEMENTCAPABILITIES_CISCO = "ENUM_ELEMENTCAPABILITIES_C";

    public static final String ENUM_ELEMENTCAPABILITIES_IBM = "ENUM_ELEMENTCAPABILITIES_I";

    /**
     * The zone-in-zone-set enumerations cover four vendor letters; for the fifth vendor, grouping
     * is given by the full-word collection entries.
     */
    public static final String ENUM_ZONEINZSET_BROCADE = "ENUM_ZONEINZSET_B";

    public static final String ENUM_ZONEINZSET_MCDATA = "ENUM_ZONEINZSET_M";

    // qlogic zoning
    public static final String ENUM_ZONEINZSET_QLOGIC = "ENUM_ZONEINZSET_Q";

    public static final String ENUM_ZONEINZSET_IBM = "ENUM_ZONEINZSET_I";

    public static final String ENUM_ALIASINZONE_BROCADE = "ENUM_ALIASINZONE_B";

    // qlogic zoning
    public static final String ENUM_ALIASINZONE_QLOGIC = "ENUM_ALIASINZONE_Q";

    /**
     * This value keeps the full vendor word even though it is declared among single-letter alias
     * entries.
     */
    public static final String ENUM_MEMBEROFCOLLECTION_CISCO = "ENUM_MEMBEROFCOLLECTION_CISCO";

    public static final String ENUM_ALIASINZONE_IBM = "ENUM_ALIASINZONE_I";

    public static final String ENUM_MEMINZONE_BROCADE = "ENUM_MEMINZONE_B";

    public static final String ENUM_MEMINZONE_MCDATA = "ENUM_MEMINZONE_M";

    // qlogic zoning
    public static final String ENUM_MEMINZONE_QLOGIC = "ENUM_MEMINZONE_Q";

    public static final String ENUM_MEMINZONE_IBM = "ENUM_MEMINZONE_I";

    public static final String ENUM_MEMINALIAS_BROCADE = "ENUM_MEMINALIAS_B";

    // qlogic zoning
    public static final String ENUM_MEMINALIAS_QLOGIC = "ENUM_MEMINALIAS_Q";

    /**
     * Another full-word value. Lookups must match it whole, since it has no one-letter form.
     */
    public static final String ENUM_ELEMENTSETTINGDATA_CISCO = "ENUM_ELEMENTSETTINGDATA_CISCO";

    public static final String ENUM_MEMINALIAS_IBM = "ENUM_MEMINALIAS_I";

    /**
     * The value spells "ZONHOSTED" exactly as its constant name does, and it keeps the full vendor
     * word.
     */
    public static final String ENUM_ZONHOSTEDCOLLECTION_CISCO = "ENUM_ZONHOSTEDCOLLECTION_CISCO";

    // target profile: dedicated host
    public static final String DEDICATED_HOST = "9";

    // target profile: dedicated storage
    public static final String DEDICATED_STORAGE = "10";

    // The max number of ports that can
    // physically fit on brocade blade
    public static final int MAX_NUM_PORT_PER_BLOCADE_BLADE = 16;

    // switch vendors
    public static final String CISCO = "cisco";
    /**
     * Vendor strings are lowercase. The nested enum's lookup holds these same strings for five of
     * its constants, and that lookup is case-sensitive, so a mixed-case vendor name must be
     * lowercased before getEnumFromValue finds it.
     */
    public static final String BROCADE = "brocade";
    public static final String MCDATA = "mcdata";
    /**
     * The enum's lookup holds only this short spelling. The longer spelling declared below gets
     * null from getEnumFromValue.
     */
    public static final String QLOGIC = "qlgc";
    public static final String IBM = "ibm";
    /**
     * This string is not a key of the enum's lookup map, so getEnumFromValue returns null for it.
     */
    public static final String QLOGICVENDOR = "qlogic";

    // property TopEntity
    public static final String TOPENTITY_CREATIONCLASSNAME = "topentityccname";

    public static final String PROBE_INACTIVE_ZONE = "probe_inactive_zone";

    public static final String FABRIC2PROBEZONE = "fabric2probezone";

    // boolean string constants
    public static final String TRUE = "true";

    /**
     * TRUE and FALSE are lowercase, matching what String.valueOf(boolean) and Boolean.toString
     * produce, so equals against those results works. Boolean.parseBoolean ignores case when
     * reading them back.
     */
    public static final String FALSE = "false";

    // snmp zone types
    public static final String ZONETYPE_NONE = "3";

    /**
     * ZONETYPE_NONE's "3" equals CIM_ZONETYPE_PROTOCOL, and this "1" equals CIM_ZONETYPE_OTHER and
     * ZONEVENDORTYPE_STD. A bare zone-type string cannot say which set it came from.
     */
    public static final String ZONETYPE_SOFT = "1";

    /**
     * The unknown vendor type and the unknown vendor subtype are both "0", the same string as
     * CIM_ZONETYPE_UNKNOWN.
     */
    public static final String ZONEVENDORTYPE_UKNOWN = "0";

    public static final String ZONEVENDORTYPE_STD = "1";

    public static final String ZONEVENDORTYPE_PRO = "4";

    public static final String ZONEVENDORSUBTYPE_UKNOWN = "0";

    // CIM zone types

    // unknown
    public static final String CIM_ZONETYPE_UNKNOWN = "0";

    // other
    public static final String CIM_ZONETYPE_OTHER = "1";

    // default
    public static final String CIM_ZONETYPE_DEFAULT = "2";

    // protocol
    public static final String CIM_ZONETYPE_PROTOCOL = "3";

    /**
     * This pair of keys separates an entity picked up by an indication from a set of entities that
     * indications did not find.
     */
    public static final String ENTITY_CAUGHT_BY_INDICATION = "entity_caught_by_indication";
    public static final String ENTITES_SET_NOT_FOUND_BY_INDICATION =
        "entities_set_not_found_by_indication";
    /**
     * INDICATION_TYPE is a key. The creation, modification and deletion strings below are
     * lowercase with underscores, and all of them differ.
     */
    public static final String INDICATION_TYPE = "indication_type";
    public static final String SWITCH_CREATION = "switch_creation";
    public static final String SWITCH_MODIFICATION = "switch_modification";
    public static final String PORT_CREATION = "port_creation";
    public static final String PORT_MODIFICATION = "port_modification";
    public static final String BLADE_CREATION = "blade_creation";
    public static final String BLADE_MODIFICATION = "blade_modification";
    public static final String NODE_CREATION = "node_creation";
    /**
     * Switches, ports, blades and nodes each have their own creation string, but there is one
     * shared deletion string.
     */
    public static final String DELETION = "deletion";
    /**
     * "node_port_creation" ends with "port_creation", so an endsWith or contains test for ports
     * would also match it; only equals separates them.
     */
    public static final String NODE_PORT_CREATION = "node_port_creation";
    public static final String SCANNER = "scanner";
    /**
     * "EMPTY_SCANNER" is uppercase and differs from SCANNER's "scanner" by more than case, so even
     * equalsIgnoreCase keeps them apart.
     */
    public static final String EMPTY_SCANNER = "EMPTY_SCANNER";
    public static final String POPULATE_SCAN_ID = "populate_scan_id";
    /**
     * None of the three prefixes is a prefix of another. A string starting with one of them
     * therefore starts with exactly one, so startsWith checks can be tried in any order.
     */
    public static final String PROBE_TOPOLOGY_PREFIX = "PFST";
    public static final String PROBE_ZONING_PREFIX = "PFSZ";
    public static final String DISCOVERY_FABRIC_PREFIX = "DS2";

    public static final String GET_CURR_PROCESS_SCANNER_ID = "curProcessScannerId";

    /**
     * Text with a space and capitals, unlike the key constants. An equals comparison must use it
     * exactly.
     */
    public static final String CP_BLADE = "CP Blade";

    /**
     * A single dash used for display when the parent WWN is unknown.
     */
    public static final String PARENT_WWN_UNKNOWN_DISPLAY = "-";

    // Description constants for blades
    public static final String BLADE_SLOT_NUMBER = "Blade Slot Number";
    /**
     * The three blade labels share the "Blade " prefix and differ only in the word that follows
     * it.
     */
    public static final String BLADE_SERIAL_NUMBER = "Blade Serial Number";
    public static final String BLADE_VENDOR = "Blade Vendor";

    /**
     * Free text with spaces. An equals test only matches this exact sentence.
     */
    public static final String FLAG_INDICATION_POSSIBLE_PORT_SYNCH_CHG =
        "Flag Indication as possible port synch change";

    public static final String DCFM = "DCFM";

    /**
     * Among these three codes only ERROR is negative. A check of result < 0 singles it out, while
     * SUCCESS and WARNING both pass result >= 0.
     */
    public static final int ERROR = -1;

    public static final int SUCCESS = 0;

    public static final int WARNING = 1;

    /**
     * 161 is the standard port an SNMP agent listens on.
     */
    public static final int DEFAULT_SNMP_PORT = 161;

    /**
     * "public" is the customary default SNMP read community string.
     */
    public static final String DEFAULT_SNMP_COMMUNITY = "public";

    /**
     * Kept as a string, so it must be compared with equals rather than parsed.
     */
    public static final String NPIV_PORT_DISCRIMINATOR = "7";

    /**
     * "9" is also DEDICATED_HOST's value. A bare "9" cannot tell which of the two it came from.
     */
    public static final String CHASSIS_PORT_DISCRIMINATOR = "9";

    public static final String TRUNK_TPC_TYPE = "trunktpctype";

    /**
     * Gives each switch type a constant that carries a string form. getSwitchType returns that
     * string, and getEnumFromValue maps a string back through a map filled once in the static
     * block.
     */
    public enum FabricManagerSwitchTypeEnum implements Serializable {
        /**
         * Five string forms match the lowercase vendor constants of the outer class. OTHERS and
         * UNKNOWN use the capitalized "Others" and "Unknown", and ACCESS_GATEWAY uses
         * "accessgateway". All eight strings differ, so none overwrites another in the lookup map.
         */
        CISCO("cisco"), BROCADE("brocade"), QLOGIC("qlgc"), IBM("ibm"), MCDATA("mcdata"), OTHERS("Others"), UNKNOWN(
            "Unknown"), ACCESS_GATEWAY("accessgateway");
        /**
         * The string form each constant is created with. It is final, so it never changes after
         * construction.
         */
        private final String switchType;
        /**
         * Private, and written only in the static block below. It is the sole source that
         * getEnumFromValue reads.
         */
        private static final Map<String, FabricManagerSwitchTypeEnum> lookupType;
        static {
            // The map is filled here rather than in the constructor because an enum constructor
            // may not read a non-constant static field. This static block runs after every
            // constant has been created.
            lookupType = new HashMap<String, FabricManagerSwitchTypeEnum>();

            // EnumSet.allOf walks the constants in declaration order. If two constants ever shared
            // a string, put would keep the later one. For example, ACCESS_GATEWAY goes in last,
            // under the key "accessgateway".
            for (FabricManagerSwitchTypeEnum v : EnumSet.allOf(FabricManagerSwitchTypeEnum.class))
                lookupType.put(v.switchType, v);
        }

        /**
         * Runs once per constant during enum initialization, storing the string given in the
         * constant list.
         */
        private FabricManagerSwitchTypeEnum(String switchType) {
            this.switchType = switchType;
        }

        /**
         * Returns the stored string, which can differ from name(). For example,
         * UNKNOWN.getSwitchType() is "Unknown", while UNKNOWN.name() is "UNKNOWN".
         */
        public String getSwitchType() {
            return this.switchType;
        }

        /** The constant with the given string form, or null. */
        public static FabricManagerSwitchTypeEnum getEnumFromValue(String switchType) {
            // An exact, case-sensitive lookup on the string form, not on name(). "Others" gives
            // OTHERS, but "others" or "OTHERS" gives null, and so does a null argument, because no
            // null key is stored.
            return lookupType.get(switchType);
        }
    }

}
