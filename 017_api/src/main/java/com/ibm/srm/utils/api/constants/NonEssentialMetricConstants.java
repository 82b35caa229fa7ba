/*
 * Maps pairs of a family type and a component type, both shorts, to named constants in two forms:
 * strings of the form "family:component" and enum values that carry both numbers. When the enum
 * class loads, its static block walks every value once and fills two shared lookup tables. One
 * goes from a family type to the set of its component types, and the other goes from the rebuilt
 * "family:component" string back to the enum value. Static helpers split such a string back into
 * its two numbers.
 */
package com.ibm.srm.utils.api.constants;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Contain constants defined for the non-essential metrics.
 *
 */
public class NonEssentialMetricConstants {

    /**
     * Each string is a family type and a component type joined by a colon, and the enum below
     * pairs it with the same two numbers, so "3:22" is found again as DS8K_Port.
     */
    public static final String DS8K_PORT = "3:22";
    public static final String DS8K_VOL = "3:14";
    public static final String DS8K_RANK = "3:56";
    public static final String DS8K_DA = "3:94";
    public static final String DS8K_HA = "3:95";
    public static final String DS8K_NODE = "3:6";
    public static final String DS8K_POOL = "3:10";
    public static final String DS8K_ARRAY = "3:15";
    public static final String DS8K_HOSTCONN = "3:20";
    public static final String DS8K_SUBSYSTEM = "3:1";
    /**
     * Family 4 holds nineteen of these constants, more than any other family.
     */
    public static final String SVC_NNODE = "4:57";
    public static final String SVC_NMDISK = "4:58";
    public static final String SVC_NVDISK = "4:60";
    public static final String SVC_NVCOPY = "4:64";
    public static final String SVC_NDDISK = "4:62";
    public static final String SVC_NPOOL = "4:65";
    public static final String SVC_EXPFRAME = "4:16";
    public static final String SVC_NODE = "4:6";
    public static final String SVC_PORT = "4:22";
    public static final String SVC_VOL = "4:14";
    public static final String SVC_FILEVOL = "4:81";
    public static final String SVC_MDGRP = "4:10";
    public static final String SVC_IOGRP = "4:4";
    public static final String SVC_MDISK = "4:17";
    public static final String SVC_DISK = "4:19";
    public static final String SVC_HOSTCONN = "4:20";
    public static final String SVC_BLOCK_SUBSYSTEM = "4:1";
    public static final String SVC_FILE_SUBSYSTEM = "4:2";
    public static final String SVC_IPPORT = "4:23";
    public static final String XIV_MODVOL = "7:59";
    public static final String XIV_PORTPORT = "7:61";
    public static final String XIV_VOL = "7:14";
    public static final String XIV_POOL = "7:10";
    public static final String XIV_MODULE = "7:9";
    public static final String XIV_HOSTCONN = "7:20";
    public static final String XIV_PORT = "7:22";
    public static final String XIV_SUBSYSTEM = "7:1";
    public static final String FLASH_PORT = "13:22";
    public static final String FLASH_DRIVE = "13:19";
    public static final String FLASH_NODE = "13:6";
    public static final String FLASH_SUBSYSTEM = "13:1";
    public static final String THIRDPARTY_BLOCK_SUBSYSTEM = "19:1";
    public static final String THIRDPARTY_FILER_SUBSYSTEM = "19:2";
    public static final String THIRDPARTY_VOLUME = "19:14";
    public static final String THIRDPARTY_NODE = "19:6";
    public static final String THIRDPARTY_POOL = "19:10";
    public static final String THIRDPARTY_FILESYSTEM = "19:27";
    public static final String THIRDPARTY_DISK = "19:19";
    public static final String THIRDPARTY_PORT = "19:22";
    public static final String ELASTIC_FILESYSTEM = "11:27";
    public static final String ELASTIC_NODE = "11:35";
    public static final String ELASTIC_SUBSYSTEM = "11:2";
    /**
     * Families 26 and 27 use the same four component numbers, 45, 55, 48 and 66, so only the
     * family part tells these keys apart.
     */
    public static final String BROCADE_PORT = "26:45";
    public static final String BROCADE_SWITCH = "26:55";
    public static final String BROCADE_ISL = "26:48";
    public static final String BROCADE_TRUNK = "26:66";
    public static final String CISCO_PORT = "27:45";
    public static final String CISCO_SWITCH = "27:55";
    public static final String CISCO_ISL = "27:48";
    public static final String CISCO_TRUNK = "27:66";
    public static final String VNX_VOLUME = "33:14";
    public static final String VNX_DRIVE = "33:19";
    public static final String VNX_PORT = "33:22";
    public static final String VNX_NODE = "33:6";
    public static final String VNX_BLOCK_SYSTEM = "33:1";
    public static final String VCENTER_HYPERVISOR_AND_VIRTUALMACHINE = "56:36";
    public static final String VCENTER_DRIVE = "56:38";
    public static final String VCENTER_DATASTORE = "56:86";
    public static final String VCENTER_VMDK = "56:87";

    // Make sure that this is the last entry in this file:
    public enum NonEssentialMetricEnum {

        /**
         * Each value takes the family type, then the component type, then the matching string
         * constant. The lookup map is keyed by a string rebuilt from the two numbers, not by the
         * third argument, so if they disagree the value is found only under the numbers.
         */
        DS8K_Port((short)3, (short)22, DS8K_PORT), DS8K_Volume((short)3, (short)14, DS8K_VOL), DS8K_Rank((short)3, (short)56, DS8K_RANK),
        DS8K_DeviceAdapter((short)3, (short)94, DS8K_DA), DS8K_HostAdapter((short)3, (short)95, DS8K_HA), DS8K_Node((short)3, (short)6, DS8K_NODE),
        DS8K_Pool((short)3, (short)10, DS8K_POOL), DS8K_Array((short)3, (short)15, DS8K_ARRAY), DS8K_HostConn((short)3, (short)20, DS8K_HOSTCONN),
        DS8K_Subsystem((short)3, (short)1, DS8K_SUBSYSTEM), SVC_NNode((short)4, (short)57, SVC_NNODE),
        SVC_NMDisk((short)4, (short)58, SVC_NMDISK), SVC_NVDisk((short)4, (short)60, SVC_NVDISK), SVC_NVCopy((short)4, (short)64, SVC_NVCOPY),
        SVC_NDDisk((short)4, (short)62, SVC_NDDISK), SVC_NPool((short)4, (short)65, SVC_NPOOL), SVC_ExpFrame((short)4, (short)16, SVC_EXPFRAME),
        SVC_Node((short)4, (short)6, SVC_NODE), SVC_Port((short)4, (short)22, SVC_PORT), SVC_Volume((short)4, (short)14, SVC_VOL),
        SVC_FileVolume((short)4, (short)81, SVC_FILEVOL), SVC_MDGroup((short)4, (short)10, SVC_MDGRP), SVC_IOGroup((short)4, (short)4, SVC_IOGRP),
        SVC_MDisk((short)4, (short)17, SVC_MDISK), SVC_Disk((short)4, (short)19, SVC_DISK), SVC_HostConnection((short)4, (short)20, SVC_HOSTCONN),
        SVC_BlockSubsystem((short)4, (short)1, SVC_BLOCK_SUBSYSTEM), SVC_FileSubsystem((short)4, (short)2, SVC_FILE_SUBSYSTEM),
        SVC_IPPort((short)4, (short)23, SVC_IPPORT), XIV_ModVolume((short)7, (short)59, XIV_MODVOL),
        XIV_PortPort((short)7, (short)61, XIV_PORTPORT), XIV_Volume((short)7, (short)14, XIV_VOL), XIV_Pool((short)7, (short)10, XIV_POOL),
        XIV_Module((short)7, (short)9, XIV_MODULE), XIV_HostConnection((short)7, (short)20, XIV_HOSTCONN),
        XIV_Port((short)7, (short)22, XIV_PORT), XIV_Subsystem((short)7, (short)1, XIV_SUBSYSTEM),
        FLASH_Port((short)13, (short)22, FLASH_PORT), FLASH_Drive((short)13, (short)19, FLASH_DRIVE),
        FLASH_Node((short)13, (short)6, FLASH_NODE), FLASH_Subsystem((short)13, (short)1, FLASH_SUBSYSTEM),
        THIRDPARTY_BlockSubsystem((short)19, (short)1, THIRDPARTY_BLOCK_SUBSYSTEM),
        THIRDPARTY_FilerSubsystem((short)19, (short)2, THIRDPARTY_FILER_SUBSYSTEM),
        THIRDPARTY_Volume((short)19, (short)14, THIRDPARTY_VOLUME), THIRDPARTY_Node((short)19, (short)6, THIRDPARTY_NODE),
        THIRDPARTY_Pool((short)19, (short)10, THIRDPARTY_POOL), THIRDPARTY_Filesystem((short)19, (short)27, THIRDPARTY_FILESYSTEM),
        THIRDPARTY_Disk((short)19, (short)19, THIRDPARTY_DISK), THIRDPARTY_Port((short)19, (short)22, THIRDPARTY_PORT), 
        ELASTIC_Filesystem((short)11, (short)27, ELASTIC_FILESYSTEM),
        ELASTIC_Node((short)11, (short)35, ELASTIC_NODE), ELASTIC_Subsystem((short)11, (short)2, ELASTIC_SUBSYSTEM),
        BROCADE_Port((short)26, (short)45, BROCADE_PORT), BROCADE_Switch((short)26, (short)55, BROCADE_SWITCH),
        BROCADE_Isl((short)26, (short)48, BROCADE_ISL), BROCADE_Trunk((short)26, (short)66, BROCADE_TRUNK), CISCO_Port((short)27, (short)45, CISCO_PORT),
        CISCO_Switch((short)27, (short)55, CISCO_SWITCH), CISCO_Isl((short)27, (short)48, CISCO_ISL), CISCO_Trunk((short)27, (short)66, CISCO_TRUNK),
        VNX_Volume((short)33, (short)14, VNX_VOLUME), VNX_Drive((short)33, (short)19, VNX_DRIVE),
        VNX_Port((short)33, (short)22, VNX_PORT), VNX_Node((short)33, (short)6, VNX_NODE), VNX_BlockSubsystem((short)33, (short)1, VNX_BLOCK_SYSTEM),
        VCENTER_HypervisorAndVirtualMachine((short)56, (short)36, VCENTER_HYPERVISOR_AND_VIRTUALMACHINE), VCENTER_Drive((short)56, (short)38, VCENTER_DRIVE),
        VCENTER_Datastore((short)56, (short)86, VCENTER_DATASTORE), VCENTER_Vmdk((short)56, (short)87, VCENTER_VMDK);

        /**
         * Stored as a primitive short but returned boxed by the getters, which is what the
         * Short-keyed maps need.
         */
        private short                                   familyType;
        private short                                   compType;
        /**
         * The string constant given at construction; for every value here it equals the key
         * createFamilyCompKey builds from the two numbers.
         */
        private String                                  key;
        /**
         * Shared by all values and filled only by the static block; a family type with no values
         * has no entry here.
         */
        private static final Map<Short, Set<Short>>     FAMILY_TYPE_TO_COMP_TYPES;
        /**
         * A duplicate family and component pair would make the later value overwrite the earlier
         * one, but no two values here share a pair.
         */
        private static final Map<String, NonEssentialMetricEnum> FAMILY_COMP_KEY_TO_ENUM;

        static {

            // Enum constants are constructed before this block runs, so values() already returns
            // all of them here.
            FAMILY_TYPE_TO_COMP_TYPES = new HashMap<Short, Set<Short>>();
            FAMILY_COMP_KEY_TO_ENUM = new HashMap<String, NonEssentialMetricEnum>();
            for (NonEssentialMetricEnum nonEssentialEnum : NonEssentialMetricEnum.values()) {
                // Get or create: the first value of a family starts a new set and later values of
                // that family add to it, while the set ignores a repeated component type. For
                // family 26 the walk leaves the set 45, 55, 48 and 66.
                Set<Short> componentsBySystemList = FAMILY_TYPE_TO_COMP_TYPES.get(nonEssentialEnum.getFamilyType());
                if (componentsBySystemList == null) {
                	componentsBySystemList = new HashSet<Short>();
                }
                componentsBySystemList.add(nonEssentialEnum.getCompType());
                // This put is needed when the set is new; when the set already exists it stores
                // the same object again.
                FAMILY_TYPE_TO_COMP_TYPES.put(nonEssentialEnum.getFamilyType(), componentsBySystemList);
                FAMILY_COMP_KEY_TO_ENUM.put(createFamilyCompKey(nonEssentialEnum.getFamilyType(), nonEssentialEnum.getCompType()), nonEssentialEnum);
            }
        }

        private NonEssentialMetricEnum(Short familyType, Short compType, String key) {
            this.familyType = familyType;
            this.compType = compType;
            this.key = key;
        }

        private Short getFamilyType() {
            return this.familyType;
        }

        private Short getCompType() {
            return this.compType;
        }
        
        private String getFamilyCompKey() {
        	return this.key;
        }

        /**
         * Instance methods, so any enum value can call them. The result is the shared static map
         * itself, not a copy, so any change a caller makes is seen by every later lookup.
         */
        public Map<Short, Set<Short>> getFamilyTypeToCompTypesMap() {
            return FAMILY_TYPE_TO_COMP_TYPES;
        }

        /**
         * For example, 27 returns the set 45, 55, 48 and 66, while a family type no value uses
         * returns null rather than an empty set.
         */
        public Set<Short> getCompTypesForFamilyType(Short familyType) {
            return FAMILY_TYPE_TO_COMP_TYPES.get(familyType);
        }
        
        public Map<String, NonEssentialMetricEnum> getFamilyCompKeyToEnumMap() {
        	return FAMILY_COMP_KEY_TO_ENUM;
        }
        
        /**
         * Looks up by the exact "family:component" text, so "56:87" gives VCENTER_Vmdk; a key with
         * spaces or leading zeros, or with no match, returns null.
         */
        public NonEssentialMetricEnum getEnumsForFamilyCompKey(String key) {
        	return FAMILY_COMP_KEY_TO_ENUM.get(key);
        }
        
        private static String createFamilyCompKey(Short familyType, Short compType) {
        	// Concatenating a Short with a string prints its decimal number, so (short)3 and
        	// (short)22 give "3:22", the same form as the string constants.
        	return familyType + ":" + compType;
        }
       
        /**
         * Takes the text before the first colon, so "4:57" gives 4. Empty or non-numeric text
         * throws NumberFormatException, and a null key throws NullPointerException.
         */
        public static Short getFamilyTypeFromKey(String familyTypeCompTypeKey) {
        	return Short.valueOf(familyTypeCompTypeKey.split(":")[0]);
        }
        
        /**
         * Takes the text between the first and second colon, so "4:57" gives 57. A key with no
         * colon splits into one part, so index 1 throws ArrayIndexOutOfBoundsException.
         */
        public static Short getCompTypeFromKey(String familyTypeCompTypeKey) {
        	return Short.valueOf(familyTypeCompTypeKey.split(":")[1]);
        }
    }
}
