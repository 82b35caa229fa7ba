/*
 * Collects the string constants used to build and recognize svcinfo-style text: delimiters, header
 * lines, section titles, command lines and attribute names with their default values. Three nested
 * enums tie these strings together. SvcComponentType pairs each component with its Properties
 * section title and command line. SvcPropertyListType does the same for PropertyList sections and
 * can be found again from its section title. DeviceType maps a product name to a short type label
 * and a discovery prefix. The static lookup maps are filled once, when each enum class
 * initializes, and are only read after that. generateTimeStamp formats the current time as text.
 */
package com.ibm.tpc.ep.model.svc;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and every field is a public final constant, so no instance of this class
 * holds any state.
 */
public class SvcModelConstants {
    /**
     * This is the same character that every CLI command string below passes after its -delim
     * option.
     */
    public static final String DELIM = ",";
    public static final String SPACE = " ";
    /**
     * Read once, at class initialization, from the JVM's line.separator property. It is "\n" on
     * Unix-like systems and "\r\n" on Windows, so any text built with it differs by platform.
     */
    public static final String NEWLINE = System.getProperty("line.separator");

    /**
     * Every META line begins with COMMENT followed by a space. The CLI command strings start with
     * a single "#" and a space, so none of them begins with COMMENT, while every one of them
     * begins with SVCINFO.
     */
    public static final String COMMENT = "##";
    public static final String SVCINFO = "# svcinfo";
    public static final String MANY = "many";
    public static final String COLON = ":";
    public static final String EQUALS = "=";

    public static final String NULL = "null";
    public static final String EMPTY = "";
    public static final String PARENT = "Parent";
    public static final String OPEN_PAREN = "(";
    public static final String CLOSE_PAREN = ")";
    public static final String TOP_LEVEL_PARENT = "TopLevelParent";

    /**
     * Each entry is COMMENT, a space, a key, DELIM and a value. The start_time line ends right at
     * the delimiter, so its value is empty in the array itself.
     */
    public static final String META[] = new String[] {
        "## svc_key_metadata,1",
        "## start_time,",
        "## device_type,DSRA_SVC"
    };
    public static final String PROPERTIES_SECTION = "Properties";
    // header constants for the various PROPERTIES section
    public static final String PROPERTIES_SECTION_CLUSTER = PROPERTIES_SECTION + " , cluster";
    public static final String PROPERTIES_SECTION_IOGROUP = PROPERTIES_SECTION + " , io_grp";
    public static final String PROPERTIES_SECTION_NODE = PROPERTIES_SECTION + " , node";
    public static final String PROPERTIES_SECTION_FCPORT = PROPERTIES_SECTION + " , fcport";
    public static final String PROPERTIES_SECTION_CONTROLLER = PROPERTIES_SECTION
        + " , backend_controller";
    public static final String PROPERTIES_SECTION_MDISKGROUP = PROPERTIES_SECTION
        + " , mdiskgroup";
    // mdisk device uses managed disk attributes
    public static final String PROPERTIES_SECTION_MDISK = PROPERTIES_SECTION
        + " , storageextent";
    public static final String PROPERTIES_SECTION_LDISK = PROPERTIES_SECTION
        + " , ldisk";
    // vdisk device uses virtual disk attributes
    public static final String PROPERTIES_SECTION_VDISK = PROPERTIES_SECTION
        + " , storagevolume";
    public static final String PROPERTIES_SECTION_PORTIP = PROPERTIES_SECTION
        + " , ipport";
    /**
     * Several section names differ from the component's short type name. MDISK uses
     * "storageextent", VDISK uses "storagevolume" and HOST uses "masking_info", so a title cannot
     * be built from getType alone.
     */
    public static final String PROPERTIES_SECTION_HOST = PROPERTIES_SECTION
        + " , masking_info";

    // header constants for the various PROPERTYLIST section
    public static final String PROPERTY_LIST_SECTION = "PropertyList ,";
    /**
     * PROPERTY_LIST_SECTION already ends with the comma, so each derived title appends only a
     * space and a name. "PropertyList ," plus " hostiogrp" gives "PropertyList , hostiogrp", which
     * has the same spacing as the Properties titles.
     */
    public static final String PROPERTY_LIST_SECTION_HOSTIOGRP = PROPERTY_LIST_SECTION
        + " hostiogrp";
    public static final String PROPERTY_LIST_SECTION_ISCSIAUTH = PROPERTY_LIST_SECTION
        + " iscsiauth";
    public static final String PROPERTY_LIST_SECTION_MDISKEXTENT = PROPERTY_LIST_SECTION
        + " mdiskextent";
    public static final String PROPERTY_LIST_SECTION_DATAPATH = PROPERTY_LIST_SECTION
        + " datapath";
    public static final String PROPERTY_LIST_SECTION_FCMAP = PROPERTY_LIST_SECTION
        + " fcmap";
    public static final String PROPERTY_LIST_SECTION_RCMAP = PROPERTY_LIST_SECTION
        + " rcrelationship";
    public static final String PROPERTY_LIST_SECTION_ARRAY = PROPERTY_LIST_SECTION
        + " storagearray";
    public static final String PROPERTY_LIST_SECTION_QUORUM = PROPERTY_LIST_SECTION
        + " quorum";

    // cli commands for the various COMPONENT types
    public static final String CLI_COMMAND_CLUSTER = "# svcinfo lscluster -delim ,  -bytes  ";
    /**
     * The command lines are kept verbatim, including the double spaces around -bytes and the
     * trailing spaces, so any exact comparison against them depends on that spacing. FCPORT,
     * PORTIP and HOST leave out -bytes, and the VDISK line also adds -gui before the delimiter
     * option.
     */
    public static final String CLI_COMMAND_IOGROUP = "# svcinfo lsiogrp -delim ,  -bytes  ";
    public static final String CLI_COMMAND_NODE = "# svcinfo lsnode -delim ,  -bytes  ";
    public static final String CLI_COMMAND_FCPORT = "# svcinfo lsportfc -delim ,  ";
    public static final String CLI_COMMAND_CONTROLLER = "# svcinfo lscontroller -delim ,  -bytes  ";
    public static final String CLI_COMMAND_MDISKGROUP = "# svcinfo lsmdiskgrp -delim ,  -bytes  ";
    // mdisk device uses managed disk attributes
    public static final String CLI_COMMAND_MDISK = "# svcinfo lsmdisk -delim ,  -bytes  ";
    public static final String CLI_COMMAND_LDISK = "# svcinfo lsdrive -delim ,  -bytes  ";
    /**
     * The quorum command sits among the component commands, but only SvcPropertyListType.QUORUM
     * refers to it.
     */
    public static final String CLI_COMMAND_QUORUM = "# svcinfo lsquorum -delim ,  -bytes  ";
    // vdisk device uses virtual disk attributes
    public static final String CLI_COMMAND_VDISK = "# svcinfo lsvdisk -gui -delim ,  -bytes  ";
    public static final String CLI_COMMAND_PORTIP = "# svcinfo lsportip -delim ,  ";
    public static final String CLI_COMMAND_HOST = "# svcinfo lshost -delim ,  ";

    /**
     * The property-list commands end in a single space after the delimiter. The HOSTIOGRP line has
     * two spaces on each side of lshostiogrp, the DATAPATH entry runs lshostvdiskmap, FCMAP and
     * RCMAP add -gui after the delimiter, and ARRAY adds -bytes.
     */
    public static final String CLI_COMMAND_HOSTIOGRP = "# svcinfo  lshostiogrp  -delim , ";
    public static final String CLI_COMMAND_ISCSIAUTH = "# svcinfo lsiscsiauth -delim , ";
    public static final String CLI_COMMAND_MDISKEXTENT = "# svcinfo lsmdiskextent -delim , ";
    public static final String CLI_COMMAND_DATAPATH = "# svcinfo lshostvdiskmap -delim , ";
    public static final String CLI_COMMAND_FCMAP = "# svcinfo lsfcmap -delim , -gui ";
    public static final String CLI_COMMAND_RCMAP = "# svcinfo lsrcrelationship -delim , -gui ";
    public static final String CLI_COMMAND_ARRAY = "# svcinfo lsarray -delim ,  -bytes ";

    public static final String DASH = "-";
    public static final String IBM = "IBM";
    public static final String SUFFIX = "_output.txt";

    /**
     * Both strings are used as discovery prefixes in DeviceType. STORWIZE is also identical to the
     * short type label of STORWIZE_V7000.
     */
    public static final String STORWIZE = "Storwize V7000";
    public static final String FLASHSYSTEM = "FLASHSYSTEM";

    // the various device type constants
    public static final String UNKNOWN_DEVICE = "Unknown";

    /**
     * These product-name strings are the keys of DeviceType's lookup map. Input must match them
     * exactly, including case and spacing, or the lookup falls back to UNKNOWN.
     */
    public static final String IBM_SAN_VOLUME_CONTROLLER = "IBM SAN Volume Controller";
    public static final String IBM_STORWIZE_V7000 = "IBM Storwize V7000";
    public static final String IBM_FLASHSYSTEM_840 = "IBM FlashSystem 840";
    public static final String IBM_FLASHSYSTEM_900 = "IBM FlashSystem 900";
    public static final String IBM_FLASHSYSTEM_V840 = "IBM FlashSystem V840";
    public static final String IBM_FLASHSYSTEM_V9000 = "IBM FlashSystem V9000";

    // the various machine types to determine device_type
    public static final String MACHINE_TYPE_SVC = "2145";
    /**
     * The machine type codes are held as strings, so any comparison against them is a text
     * comparison, not a numeric one.
     */
    public static final String MACHINE_TYPE_FLASH = "9840";
    public static final String MACHINE_TYPE_FLASHV = "9846";
    public static final String MACHINE_TYPE_FLASH_5000 = "9848";
    public static final String MACHINE_TYPE_STORWIZE = "2076";
    public static final String MACHINE_TYPE_V3700 = "2072";
    public static final String MACHINE_TYPE_V7000_GEN2 = "2073";
    public static final String MACHINE_TYPE_V5000 = "2078";

    /**
     * Attribute names keep mixed case where the output uses it, for example WWPN, UID, IO_group_id
     * and vdisk_UID. Lookups keyed by them are therefore case-sensitive.
     */
    public static final String ID_PROPERTY = "id";
    public static final String NAME_PROPERTY = "name";
    public static final String VOLUME_ID_PROPERTY = "volume_id";
    public static final String VOLUME_NAME_PROPERTY = "volume_name";
    public static final String NODE_COUNT_PROPERTY = "node_count";
    public static final String VDISK_COUNT_PROPERTY = "vdisk_count";
    public static final String HOST_COUNT_PROPERTY = "host_count";
    public static final String TOTAL_FREE_SPACE_PROPERTY = "total_free_space";
    public static final String TOTAL_USED_CAPACITY_PROPERTY = "total_used_capacity";
    public static final String CAPACITY_PROPERTY = "capacity";
    public static final String FREE_CAPACITY_PROPERTY = "free_capacity";
    public static final String USED_CAPACITY_PROPERTY = "used_capacity";
    public static final String REAL_CAPACITY_PROPERTY = "real_capacity";
    public static final String IOGROUP_ID_PROPERTY = "IO_group_id";
    public static final String IOGROUP_NAME_PROPERTY = "IO_group_name";
    public static final String PORT_ID_PROPERTY = "port_id";
    public static final String PORT_STATUS_PROPERTY = "port_status";
    // FC port speed
    public static final String PORT_SPEED_PROPERTY = "port_speed";
    public static final String STATUS_PROPERTY = "status";
    /**
     * Each *_DEFAULT_VALUE holds the text value for the property constant declared just before it.
     * For example, STATUS_PROPERTY "status" pairs with "online". Numeric defaults such as
     * overallocation "100", warning "80" and grainsize "256" are kept as strings.
     */
    public static final String STATUS_PROPERTY_DEFAULT_VALUE = "online";
    public static final String AUTO_DELETE_PROPERTY = "auto_delete";
    public static final String AUTO_DELETE_PROPERTY_DEFAULT_VALUE = "no";
    public static final String PRIMARY_PROPERTY = "primary";
    public static final String PRIMARY_PROPERTY_DEFAULT_VALUE = "yes";
    public static final String OVERALLOCATION_PROPERTY = "overallocation";
    public static final String OVERALLOCATION_PROPERTY_DEFAULT_VALUE = "100";
    public static final String AUTO_EXPAND_PROPERTY = "autoexpand";
    public static final String AUTO_EXPAND_PROPERTY_DEFAULT_VALUE = "on";
    public static final String WARNING_PROPERTY = "warning";
    public static final String WARNING_PROPERTY_DEFAULT_VALUE = "80";
    public static final String GRAINSIZE_PROPERTY = "grainsize";
    public static final String GRAINSIZE_PROPERTY_DEFAULT_VALUE = "256";
    public static final String EASY_TIER_PROPERTY = "easy_tier";
    public static final String EASY_TIER_PROPERTY_DEFAULT_VALUE = "on";
    public static final String EASY_TIER_STATUS_PROPERTY = "easy_tier_status";
    public static final String EASY_TIER_STATUS_PROPERTY_DEFAULT_VALUE = "balanced";
    // host properties
    public static final String WWPN_PROPERTY = "WWPN";
    public static final String NODE_ID_PROPERTY = "node_id";
    public static final String NODE_NAME_PROPERTY = "node_name";
    public static final String WWNN_PROPERTY = "WWNN";
    public static final String PATH_COUNT_PROPERTY = "path_count";
    public static final String MAX_PATH_COUNT_PROPERTY = "max_path_count";
    // managed disk properties
    public static final String MDISK_COUNT_PROPERTY = "mdisk_count";
    public static final String CONTROLLER_ID_PROPERTY = "controller_id";
    public static final String CONTROLLER_NAME_PROPERTY = "controller_name";
    public static final String MDISK_GROUP_ID_PROPERTY = "mdisk_grp_id";
    public static final String MDISK_GROUP_NAME_PROPERTY = "mdisk_grp_name";
    public static final String MDISK_ID_PROPERTY = "mdisk_id";
    public static final String MDISK_NAME_PROPERTY = "mdisk_name";
    public static final String UID_PROPERTY = "UID";
    public static final String VDISK_ID_PROPERTY = "vdisk_id";
    public static final String VDISK_NAME_PROPERTY = "vdisk_name";
    public static final String VDISK_UID_PROPERTY = "vdisk_UID";
    public static final String COPY_ID_PROPERTY = "copy_id";
    // tier properties
    public static final String TIER_PROPERTY = "tier";
    /**
     * The tier values are lowercase, so a tier read from input must match this case to compare
     * equal.
     */
    public static final String TIER_TYPE_SSD = "ssd";
    public static final String TIER_TYPE_ENTERPRISE = "enterprise";
    public static final String TIER_TYPE_NEARLINE = "nearline";
    public static final String TIER_MDISK_COUNT_PROPERTY = "tier_mdisk_count";
    public static final String TIER_CAPACITY_PROPERTY = "tier_capacity";
    public static final String TIER_FREE_CAPACITY_PROPERTY = "tier_free_capacity";
    // device attributes
    public static final String PRODUCT_NAME_PROPERTY = "product_name";
    public static final String MACHINE_TYPE_PROPERTY = "machine_type";
    public static final String STATE_PROPERTY = "state";
    // type property of the managed disk
    public static final String TYPE_PROPERTY = "type";
    public static final String TYPE_PROPERTY_DEFAULT_VALUE = "striped";
    public static final String FORMATTED_PROPERTY = "formatted";
    public static final String FORMATTED_PROPERTY_DEFAULT_VALUE = "no";
    public static final String FORMATTING_PROPERTY = "formatting";
    public static final String FORMATTING_PROPERTY_DEFAULT_VALUE = "no";
    // FC Map id
    public static final String FC_ID_PROPERTY = "FC_id";
    public static final String FC_NAME_PROPERTY = "FC_name";
    // RC Map id
    public static final String RC_ID_PROPERTY = "RC_id";
    public static final String RC_NAME_PROPERTY = "RC_name";
    public static final String THROTTLING_PROPERTY = "throttling";
    public static final String THROTTLING_PROPERTY_DEFAULT_VALUE = "0";
    public static final String PREFERRED_NODE_ID_PROPERTY = "preferred_node_id";
    // for vdisk fast_write_state
    public static final String FAST_WRITE_STATE_PROPERTY = "fast_write_state";
    /**
     * The value "empty" here is an attribute value, not the EMPTY constant, which is a zero-length
     * string.
     */
    public static final String FAST_WRITE_STATE_PROPERTY_DEFAULT_VALUE = "empty";
    public static final String CACHE_PROPERTY = "cache";
    public static final String CACHE_PROPERTY_DEFAULT_VALUE = "readwrite";
    public static final String UDID_PROPERTY = "udid";
    // Used for FC Mapping
    public static final String FC_MAP_COUNT_PROPERTY = "fc_map_count";
    // for vdisk
    public static final String FC_MAP_COUNT_PROPERTY_DEFAULT_VALUE = "0";
    public static final String SYNC_PROPERTY = "sync";
    public static final String SYNC_PROPERTY_DEFAULT_VALUE = "yes";
    public static final String SYNC_RATE_PROPERTY = "sync_rate";
    public static final String SYNC_RATE_PROPERTY_DEFAULT_VALUE = "50";
    public static final String COPY_COUNT_PROPERTY = "copy_count";
    // Used for vdiskcopy
    public static final String SE_COPY_COUNT_PROPERTY = "se_copy_count";
    // for vdiskcopy
    public static final String SE_COPY_PROPERTY = "se_copy";
    public static final String SE_COPY_PROPERTY_DEFAULT_VALUE = "no";
    public static final String UNCOMPRESSED_USED_CAPACITY_PROPERTY = "uncompressed_used_capacity";
    public static final String FILESYSTEM_PROPERTY = "filesystem";
    public static final String RC_CHANGE_PROPERTY = "RC_change";
    public static final String RC_CHANGE_PROPERTY_DEFAULT_VALUE = "no";
    public static final String LAST_ACCESS_TIME_PROPERTY = "last_access_time";
    public static final String OWNER_TYPE_PROPERTY = "owner_type";
    public static final String OWNER_TYPE_PROPERTY_DEFAULT_VALUE = "none";
    public static final String OWNER_ID_PROPERTY = "owner_id";
    public static final String OWNER_NAME_PROPERTY = "owner_name";
    public static final String SCSI_ID_PROPERTY = "SCSI_id";
    public static final String ENCRYPT_PROPERTY = "encrypt";
    public static final String ENCRYPT_PROPERTY_DEFAULT_VALUE = "no";
    public static final String PARENT_MDISK_GRP_ID_PROPERTY = "parent_mdisk_grp_id";
    public static final String PARENT_MDISK_GRP_NAME_PROPERTY = "parent_mdisk_grp_name";
    public static final String MIRROR_WRITE_PRIORITY_PROPERTY = "mirror_write_priority";
    public static final String MIRROR_WRITE_PRIORITY_PROPERTY_DEFAULT_VALUE = "latency";
    public static final String COMPRESSED_COPY_COUNT_PROPERTY = "compressed_copy_count";
    public static final String ACCESS_IO_GROUP_COUNT_PROPERTY = "access_IO_group_count";
    public static final String SPACE_ALLOCATED_TO_VDISKS_PROPERTY = "space_allocated_to_vdisks";
    public static final String TOTAL_VDISKCOPY_CAPACITY_PROPERTY = "total_vdiskcopy_capacity";
    public static final String TOTAL_ALLOCATED_EXTEND_CAPACITY_PROPERTY = "total_allocated_extent_capacity";
    public static final String TOTAL_VDISK_CAPACITY_PROPERTY = "total_vdisk_capacity";
    public static final String NODE_LOGGED_IN_COUNT_PROPERTY = "node_logged_in_count";
    public static final String COMPRESSED_COPY_PROPERTY = "compressed_copy";
    public static final String COMPRESSED_COPY_PROPERTY_DEFAULT_VALUE = "no";
    public static final String VIRTUAL_CAPACITY_PROPERTY = "virtual_capacity";
    public static final String COMPRESSION_VIRTUAL_CAPACITY_PROPERTY = "compression_virtual_capacity";
    public static final String COMPRESSION_COMPRESSED_CAPACITY_PROPERTY = "compression_compressed_capacity";
    /**
     * ID_PLACEHOLDER and VDISK_UID_PLACEHOLDER are angle-bracket tokens that cannot collide with a
     * numeric value. CAPACITY_PLACEHOLDER is the plain text "0", which by value cannot be told
     * apart from a real zero capacity.
     */
    public static final String ID_PLACEHOLDER = "<ID>";
    public static final String CAPACITY_PLACEHOLDER = "0";
    public static final String VDISK_UID_PLACEHOLDER = "<VDiskUID>";
    
    /*****************************************************************
     * Enum for defining device component types.
     *****************************************************************/
    public enum SvcComponentType implements Serializable {
         /**
          * Each constant carries its short type name, its Properties section title and its command
          * line. VCOPY has neither a section nor a command, so getSection and getCli return null
          * for it, and callers iterating all constants must handle that.
          */
         CLUSTER ("cluster", PROPERTIES_SECTION_CLUSTER, CLI_COMMAND_CLUSTER)
         ,IOGROUP ("iogrp", PROPERTIES_SECTION_IOGROUP, CLI_COMMAND_IOGROUP)
         ,NODE ("node", PROPERTIES_SECTION_NODE, CLI_COMMAND_NODE)
         ,FCPORT ("fcport", PROPERTIES_SECTION_FCPORT, CLI_COMMAND_FCPORT)
         ,CONTROLLER ("controller", PROPERTIES_SECTION_CONTROLLER, CLI_COMMAND_CONTROLLER)
         ,MDISKGROUP ("mdiskgrp", PROPERTIES_SECTION_MDISKGROUP, CLI_COMMAND_MDISKGROUP)
         ,MDISK ("mdisk", PROPERTIES_SECTION_MDISK, CLI_COMMAND_MDISK)
         ,LDISK ("ldisk", PROPERTIES_SECTION_LDISK, CLI_COMMAND_LDISK)
         ,VDISK ("vdisk", PROPERTIES_SECTION_VDISK, CLI_COMMAND_VDISK)
         ,VCOPY ("vcopy", null, null)
         ,HOST ("host", PROPERTIES_SECTION_HOST, CLI_COMMAND_HOST)
         ;
        // instance variables for the component types
        private String type = null;
        /**
         * These fields are set only by the constructor and have no setters, so each constant's
         * values stay fixed after the enum initializes.
         */
        private String section = null;
        private String cli = null;

        // constructor that sets the type, section and cli command
        private SvcComponentType(String type, String section, String cli) {
            this.type = type;
            this.section = section;
            this.cli = cli;
        }

        /**
         * Returns the type.
         * @return the type.
         */
        public String getType() {
            // Returns a lowercase short name such as "iogrp" or "mdiskgrp". It is not the section
            // name; MDISK returns "mdisk" even though its section uses storageextent.
            return this.type;
        }

        /**
         * Returns the Properties Section constant.
         * @return the Properties Section.
         */
        public String getSection() {
            // Returns a title such as "Properties , storageextent" for MDISK. It returns null for
            // VCOPY.
            return this.section;
        }

        /**
         * Returns the cli command.
         * @return the cli command.
         */
        public String getCli() {
            // Returns a line such as "# svcinfo lsportfc -delim ,  " for FCPORT, with its trailing
            // spaces intact. It returns null for VCOPY.
            return this.cli;
        }
    }

    /*****************************************************************
     * Enum for defining multi-part component types that use
     * propertyList attributes instead of property attributes.
     *****************************************************************/
    public enum SvcPropertyListType implements Serializable {
         /**
          * Unlike SvcComponentType, these constants carry no short type name; the section title is
          * the key that getPropertyListType uses to find them again.
          */
         HOSTIOGRP (PROPERTY_LIST_SECTION_HOSTIOGRP, CLI_COMMAND_HOSTIOGRP)
         ,ISCSIAUTH (PROPERTY_LIST_SECTION_ISCSIAUTH, CLI_COMMAND_ISCSIAUTH)
         , MDISKEXTENT (PROPERTY_LIST_SECTION_MDISKEXTENT, CLI_COMMAND_MDISKEXTENT)
         , DATAPATH (PROPERTY_LIST_SECTION_DATAPATH, CLI_COMMAND_DATAPATH)
         , FCMAP (PROPERTY_LIST_SECTION_FCMAP, CLI_COMMAND_FCMAP)
         , RCMAP (PROPERTY_LIST_SECTION_RCMAP, CLI_COMMAND_RCMAP)
         , ARRAY (PROPERTY_LIST_SECTION_ARRAY, CLI_COMMAND_ARRAY)
         , QUORUM (PROPERTY_LIST_SECTION_QUORUM, CLI_COMMAND_QUORUM)
         ;

        // instance variables for the property list types
        private String section = null;
        /**
         * The section-to-constant map below is filled in a static block rather than in the
         * constructor. An enum constructor cannot refer to a non-constant static field of its own
         * enum, and the static block runs only after all constants exist.
         */
        private String cli = null;
        
        // map to store propertyListTypes by section
        private static Map<String, SvcPropertyListType> propertyListMap = new HashMap<String, SvcPropertyListType>();
        static {
            // add an entry to the map for every PROPERTY_LIST_SECTION
            propertyListMap.put(PROPERTY_LIST_SECTION_HOSTIOGRP, HOSTIOGRP);
            // Every constant needs its own put here; a constant without an entry can still be used
            // directly but is never returned by getPropertyListType.
            propertyListMap.put(PROPERTY_LIST_SECTION_ISCSIAUTH, ISCSIAUTH);
            propertyListMap.put(PROPERTY_LIST_SECTION_MDISKEXTENT, MDISKEXTENT);
            propertyListMap.put(PROPERTY_LIST_SECTION_DATAPATH, DATAPATH);
            propertyListMap.put(PROPERTY_LIST_SECTION_FCMAP, FCMAP);
            propertyListMap.put(PROPERTY_LIST_SECTION_RCMAP, RCMAP);
            propertyListMap.put(PROPERTY_LIST_SECTION_ARRAY, ARRAY);
            propertyListMap.put(PROPERTY_LIST_SECTION_QUORUM, QUORUM);
        }

        // constructor that sets the section and cli command
        private SvcPropertyListType(String section, String cli) {
            this.section = section;
            this.cli = cli;
        }

        /**
         * Returns the Property List Section constant.
         * @return the Section.
         */
        public String getSection() {
            // Returns, for example, "PropertyList , datapath" for DATAPATH. This is the same
            // string that serves as its map key.
            return this.section;
        }

        /**
         * Returns the cli command.
         * @return the cli command.
         */
        public String getCli() {
            return this.cli;
        }

        /**
         * Returns the property list type matching the section.
         * @param section - the Section.
         */
        public static SvcPropertyListType getPropertyListType(String section) {
            // An exact, case-sensitive map lookup. "PropertyList , fcmap" gives FCMAP, but
            // "PropertyList ,fcmap" or any Properties title gives null. A null section also gives
            // null, because HashMap accepts a null key on lookup. Callers must check the result
            // for null.
            return propertyListMap.get(section);
        }
    }

    /***********************************************************************************
     * Enum for defining specific device types.
     **********************************************************************************/
    public enum DeviceType  implements Serializable {
        /**
         * Each constant holds a short label, a product name and a discovery prefix. UNKNOWN uses
         * "Unknown" for all three. The four FlashSystem constants share the FLASHSYSTEM prefix,
         * while SVC uses "SVC 6" and STORWIZE_V7000 uses STORWIZE.
         */
        UNKNOWN (UNKNOWN_DEVICE, UNKNOWN_DEVICE, UNKNOWN_DEVICE)
        , SVC ("SVC", IBM_SAN_VOLUME_CONTROLLER, "SVC 6")
        , STORWIZE_V7000 ("Storwize V7000", IBM_STORWIZE_V7000,  STORWIZE)
        , FLASHSYSTEM_840
             ("FlashSystem 840", IBM_FLASHSYSTEM_840,  FLASHSYSTEM)
        , FLASHSYSTEM_900
            ("FlashSystem 900", IBM_FLASHSYSTEM_900,  FLASHSYSTEM)
        , FLASHSYSTEM_V840
            ("FlashSystem V840", IBM_FLASHSYSTEM_V9000,  FLASHSYSTEM)
        , FLASHSYSTEM_V9000
            ("FlashSystem V9000", IBM_FLASHSYSTEM_V9000,  FLASHSYSTEM);
        // instance variables for the device types
        private String type = null;
        /**
         * The product name is the value that deviceMap is keyed on, so getProductName and
         * getDeviceType work as a lookup pair.
         */
        private String productName = null;
        private String discoveryPrefix = null;
        
        /**
         * This map is filled in the static block below for the same reason as the property-list
         * map: enum constructors cannot reach it. After that it is only read.
         */
        private static Map<String, DeviceType> deviceMap = new HashMap<String, DeviceType>();
        
        static {
            // add entry to map keyed by product name
            deviceMap.put(UNKNOWN_DEVICE, UNKNOWN);
            deviceMap.put(IBM_SAN_VOLUME_CONTROLLER, SVC);
            deviceMap.put(IBM_STORWIZE_V7000, STORWIZE_V7000);
            deviceMap.put(IBM_FLASHSYSTEM_840, FLASHSYSTEM_840);
            deviceMap.put(IBM_FLASHSYSTEM_900, FLASHSYSTEM_900);
            deviceMap.put(IBM_FLASHSYSTEM_V9000, FLASHSYSTEM_V9000);
        }

        // constructor that sets the type, product name and discovery prefix
        private DeviceType(String type, String productName, String discoveryPrefix) {
            this.type = type;
            this.productName = productName;
            this.discoveryPrefix = discoveryPrefix;
        }

        /**
         * Returns the type.
         * @return the type.
         */
        public String getType() {
            // Returns the short label, for example "SVC" or "FlashSystem 900". Only UNKNOWN's
            // label equals its product name.
            return this.type;
        }

        /**
         * Returns the product name.
         * @return the product name.
         */
        public String getProductName() {
            return this.productName;
        }

        /**
         * Returns the discovery prefix.
         * @return the discovery prefix.
         */
        public String getDiscoveryPrefix() {
            // Returns the prefix string unchanged, for example "SVC 6" for SVC or FLASHSYSTEM for
            // any FlashSystem constant.
            return discoveryPrefix;
        }
        
        /**
         * Looks up a constant by exact, case-sensitive product name. For example, "IBM SAN Volume
         * Controller" gives SVC, while "ibm san volume controller" gives UNKNOWN. The method never
         * returns null: every value in the map is a constant, and any miss, including a null
         * argument, is replaced by UNKNOWN.
         */
        public static DeviceType getDeviceType(String productName) {
            DeviceType deviceType = deviceMap.get(productName);
            // A miss from the map is turned into UNKNOWN here, so callers can read the label,
            // product name and prefix without a null check.
            if (deviceType == null) {
                deviceType = UNKNOWN;
            }
            return deviceType;
        }
    }

    /**
     * Utility method to help generate the created time stamp.
     * @return - the timestamp for the created date and time.
     */
    public static String generateTimeStamp () {
        // The pattern gives the abbreviated day name, the abbreviated month name, the unpadded day
        // of month, 24-hour time with seconds, the time-zone name and a four-digit year, separated
        // by spaces. Names and zone come from the JVM's default locale and time zone.
        String PATTERN = "EEE MMM d HH:mm:ss z yyyy";
        // A new formatter is built on each call, so no formatter instance is shared between
        // threads; this matters because SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat(PATTERN);
        // get the current date
        Date currentDate = new Date();
        // return a date time stamp
        return dateFormat.format(currentDate);
    }
}
