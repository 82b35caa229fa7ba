/*
 * Gathers the numeric codes, display-label arrays and CIM class and property name strings shared
 * across the package, plus five static lookups that turn text into codes. Most short and int codes
 * equal the position of their label in a parallel String array, so turning a code into a label is
 * plain indexing. getRedundancy, getRankStorageType, getRankStatus and getRankGroup go the other
 * way: each scans an array case-insensitively and returns the matching index or a fallback.
 * getProductID instead searches the input for a product number and maps the hit through a second
 * parallel array. All members are static, there is no instance state and no call order matters.
 */
package com.syrerio.itsrm.cim.util;

/**
 *
 * This class is used to hold different constants used in the system.
 *
 */
public class Constants {
    /**
     * Type codes run from UNKNOWN = 0 to DS6000 = 27, and each value is the index of its label in
     * OSTYPES. DISK_ARRAY_PRODUCTID reuses four of them: ESS, IBM_SANVC_CLUSTER, DS8000 and
     * DS6000. A new type needs a constant, a label at the same position in OSTYPES and a raised
     * MAX_OSTYPE, or the three drift apart.
     */
    public static final short UNKNOWN = 0;
    public static final short LINUX = 1;
    public static final short AIX = 2;
    public static final short HPUX = 3;
    public static final short WIN_NT = 4;
    public static final short WIN_2000 = 5;
    public static final short SOLARIS = 6;
    public static final short HPUX10 = 7;
    public static final short NETWARE = 8;
    public static final short NAS = 9;
    public static final short NET_APP = 10;
    public static final short SYMMETRIX = 11;
    public static final short ESS = 12;
    public static final short COMPAQ_HS = 13;
    public static final short HITACHI_OPEN = 14;
    public static final short IBM_FASTT = 15;
    public static final short LSI_METASTOR = 16;
    public static final short SUN_T3 = 17;
    public static final short HP_SW = 18;
    public static final short STORAGETEK = 19;
    public static final short MSCS_VS = 20;
    public static final short IBM_SANVC_CLUSTER = 21;
    public static final short MSCS_CLUSTER = 22;
    public static final short IBM_SANFS_CLUSTER = 23;
    public static final short RDBMS_HOST = 24;
    public static final short DS8000 = 25;
    public static final short OTHER_SMIS10_DARRAY = 26;
    public static final short DS6000 = 27;
    /**
     * Equals the number of entries in OSTYPES (28), so valid type codes run 0 to MAX_OSTYPE - 1
     * and a loop bounded by it visits every label once.
     */
    public static final int MAX_OSTYPE = 28;   
    /**
     * Labels indexed by the type codes above, so OSTYPES[SOLARIS] is OSTYPES[6]. The trailing
     * comma after the last entry is legal Java and adds no element. WIN_2000 maps to the shorter
     * label at index 5 and MSCS_CLUSTER to the generic "Cluster" at 22, so a label does not always
     * echo its constant name.
     */
    public static final String[] OSTYPES = 
                    {"Unknown", "Linux", "AIX", "HP-UX", "Windows NT", "Windows", "Solaris",
                     "HP-UX 10.x", "NetWare", "Other NAS", "NetApp Data ONTAP", "EMC Symmetrix",
                     "IBM ESS", "COMPAQ HS", "HITACHI Open", "IBM FASt-T", "LSI MetaStor",
                     "SUN T3", "HP StorageWorks", "StorageTek", "MSCS Virtual Server",
                     "IBM SAN Volume Controller Cluster", "Cluster", "IBM SAN File System",
                     "RDBMS Host", "IBM DS8000", "Other Subsystem", "IBM DS6000",};
			        
	/**
	 * RAID codes start at 0 with RAID5, not RAID0. Each value is the position of the same-named
	 * label in RAIDTYPES, which is why getRedundancy can return its loop index directly as the
	 * code.
	 */
	public static final short RAID5 = 0;
	public static final short RAID10 = 1;
	public static final short JBOD = 2;
	public static final short RAID0 = 3;
	public static final short RAID1 = 4;
	public static final short RAID2 = 5;
	public static final short RAID3 = 6;
	public static final short RAID4 = 7;
	public static final short RAID6 = 8;
	public static final short RAID51 = 9;
	public static final short RAID15 = 10;
	/**
	 * This is both the index of the last label, "Unknown", and the fallback that getRedundancy
	 * returns. An input of "Unknown" and an input that matches nothing therefore both give 11.
	 */
	public static final short UNKNOWN_CONFIG = 11;
	/**
	 * Equals RAIDTYPES.length (12), one past UNKNOWN_CONFIG.
	 */
	public static final short RAIDTYPE_MAX = 12;
	/**
	 * Order must stay in step with the RAID constants above. Swapping two entries would change the
	 * codes getRedundancy returns and the labels shown for stored codes, with no error raised.
	 */
	public static final String[] RAIDTYPES = { "RAID5", "RAID10", "JBOD",
	        "RAID0", "RAID1", "RAID2", "RAID3", "RAID4", "RAID6", "RAID51",
	        "RAID15", "Unknown" };

    /**
     * Get Redundancy as Short
     * @param 	rt
     * @return	short
     */
    public static short getRedundancy(String rt){
    	// Starting from UNKNOWN_CONFIG means null input and unmatched text both fall through to 11
    	// without a separate branch.
    	short value = UNKNOWN_CONFIG;
        
    	if (rt != null) {
            // Linear scan over RAIDTYPES. A short loop index is enough because the array has only
            // 12 entries, far below Short.MAX_VALUE.
            for (short i = 0; i < RAIDTYPES.length; i++) {
            	// compareToIgnoreCase returning 0 means equal apart from letter case, so "raid10"
            	// gives 1. Spacing is not ignored, so "RAID 10" finds no match and leaves 11.
            	if (rt.compareToIgnoreCase(RAIDTYPES[i]) == 0) {
                    value = i;
                    // Stops at the first match. The labels are all distinct, so no later entry
                    // could match as well.
                    break;
                }
            }
    	}
        return value;
    }

    /**
     * Positions 0 to 8 line up with RAIDTYPES, RAID5 through RAID6. Index 9 here is "Unknown"
     * while RAIDTYPES[9] is RAID51, and there are no entries for 10 or 11. getRedundancy never
     * reads this array, so passing one of its prefixed labels there returns UNKNOWN_CONFIG.
     */
    public static final String[] HPRAIDTYPES = 
	        { "HPEMA_POOL_RAID_5", "HPEMA_POOL_RAID_10",
	        "HPEMA_POOL_RAID_JBOD", "HPEMA_POOL_RAID_0", "HPEMA_POOL_RAID_1", 
	        "HPEMA_POOL_RAID_2", "HPEMA_POOL_RAID_3", "HPEMA_POOL_RAID_4", 
	        "HPEMA_POOL_RAID_6", "Unknown" };


    /* constants used for ESS */
    public static final String NON_CKD = "1";
    
    /**
     * STORAGEVOLUME, STORAGESYSTEMDEVICE and the int values below through
     * DISK_ARRAY_PROFILE_CIM_SAN1 have no label array in this class, so nothing here maps them to
     * text.
     */
    public static final int STORAGEVOLUME = 2;
    public static final int STORAGESYSTEMDEVICE = 15;
    
    public static final int STORAGE = 3;
    public static final int DEDICATED_UNKNOWN = 1;
    /**
     * STORAGE_SUBSYSTEM, INBAND_STORAGE_VIRTUALIZATION_SYSTEM and UNKNOWN_SYSTEM form a 1-to-3
     * series. STORAGE_SUBSYSTEM shares the value 1 with DEDICATED_UNKNOWN just above, so the
     * number alone does not tell which constant a field holds.
     */
    public static final int STORAGE_SUBSYSTEM = 1;
    public static final int INBAND_STORAGE_VIRTUALIZATION_SYSTEM = 2;
    public static final int UNKNOWN_SYSTEM = 3;

    public static final int DISK_ARRAY_PROFILE_CIM_SAN1 = 0;

    /**
     * Architecture codes 0 to 3, each the index of its label in both DISK_DATA_ARCH_TYPES and
     * RANK_STORAGE_TYPES.
     */
    public static final short UNKNOWN_DD_ARCH = 0;
    public static final short FIXED_BLOCK_DD_ARCH = 1;
    public static final short VARIABLE_BLOCK_DD_ARCH = 2;
    public static final short COUNT_KEY_DATA_DD_ARCH = 3;

    /**
     * Long labels for the architecture codes. Read together with RANK_STORAGE_TYPES at the same
     * index, "FB" at 1 pairs with "Fixed Block".
     */
    public static final String[] DISK_DATA_ARCH_TYPES = { "Unknown",
            "Fixed Block", "Variable Block", "Count Key Data" };
    
    /**
     * Short forms that getRankStorageType matches against. The order must stay parallel with
     * DISK_DATA_ARCH_TYPES and the *_DD_ARCH constants.
     */
    public static final String[] RANK_STORAGE_TYPES = { "Unknown", "FB", "VB",
    	"CKD" };
    
    /**
     * Get Rank Storage Type as Short
     * @param 	rt
     * @return	short
     */
    public static short getRankStorageType(String rt){
    	// Null or unmatched input returns UNKNOWN_DD_ARCH (0), the same value an exact "Unknown"
    	// match produces.
    	short value = UNKNOWN_DD_ARCH;
    	if (rt != null) {               
    		for (short i = 0; i < RANK_STORAGE_TYPES.length; i++) {            	
    			// Case-insensitive equality, so "ckd" returns 3, COUNT_KEY_DATA_DD_ARCH, and
    			// DISK_DATA_ARCH_TYPES[3] then gives "Count Key Data". A long label such as "Fixed
    			// Block" is not in this array and yields 0.
    			if (rt.compareToIgnoreCase(RANK_STORAGE_TYPES[i]) == 0) {
    				value = i;
    				break;
    			}
    		}
    	}
        return value;
    }
    
    /**
    The CIM 2.8 Exposed Paths may be Node WWNs, Port
WWNs, or Host Names.  There are some special values
defined to identify these ID Types.
	*/
    public static final int CIMV28_HWIDTYPE_OTHER = 0;
    /**
     * ID type codes 0 to 3 index CIMV28_HWIDTYPES. Code 0, though named OTHER, displays as
     * "Unknown".
     */
    public static final int CIMV28_HWIDTYPE_PORTWWN = 1;
    public static final int CIMV28_HWIDTYPE_NODEWWN = 2;
    public static final int CIMV28_HWIDTYPE_HOSTNAME = 3;
    
    /**
     * Order must match the CIMV28_HWIDTYPE_* values: "Port WWN" at 1, "Node WWN" at 2 and "Host
     * Name" at 3.
     */
    public static final String[] CIMV28_HWIDTYPES = {
    "Unknown","Port WWN","Node WWN","Host Name"};

    /**
     * Access codes run as a plain sequence 0 to 4, each the index of its label in
     * MEDIA_ACCESS_TYPES. READWRITE_ACCESS is 3, which also equals READABLE_ACCESS |
     * WRITEABLE_ACCESS, but the array gives it its own "Read/Write" label, and WRITE_ONCE_ACCESS
     * follows at 4.
     */
    public static final int UNKNOWN_ACCESS = 0;
    public static final int READABLE_ACCESS = 1;
    public static final int WRITEABLE_ACCESS = 2;
    public static final int READWRITE_ACCESS = 3;
    public static final int WRITE_ONCE_ACCESS = 4;

    /**
     * Five labels for the *_ACCESS codes 0 to 4.
     */
    public static final String[] MEDIA_ACCESS_TYPES = { "Unknown", "Readable",
            "Writeable", "Read/Write", "Write Once" };
 
    /**
     * Eight labels at positions 0 to 7. "Unknown" appears at both 0 and 2, so searching this array
     * by label finds 0 first and can never return 2.
     */
    public static final String[] CIMV27_MEDIA_ACCESS_DEVICE_SECURITY = {
    "Unknown", "Other", "Unknown", "None", "Read Only", "Locked Out",
    "Boot Bypass", "Boot Bypass and Read Only"};

    /**
     * Position 0 holds a single space rather than a word, so indexing with 0 yields a blank label.
     * "Other" sits at 1 and "Unknown" at 2, the reverse of MEDIA_OP_STATUS, which starts with
     * "Unknown".
     */
    public static final String[] MEDIA_AVAILABILITY_TYPES = { 
    	" ", "Other", "Unknown",
            "Running/Full Power", "Warning", "In Test", "Not Applicable",
            "Power Off", "Off Line", "Off Duty", "Degraded", "Not Installed",
            "Install Error", "Power Save - Unknown",
            "Power Save - Low Power Mode", "Power Save - Standby",
            "Power Cycle", "Power Save - Warning", "Paused", "Not Ready",
            "Not Configured", "Quiesced" };

    /**
     * Eighteen labels at positions 0 to 17.
     */
    public static final String[] MEDIA_OP_STATUS = { "Unknown", "Other", "OK",
            "Degraded", "Stressed", "Predictive Failure", "Error",
            "Non-Recoverable Error", "Starting", "Stopping", "Stopped",
            "In Service", "No Contact", "Lost Communication", "Aborted",
            "Dormant", "Supporting Entity in Error", "Completed" };

    /**
     * Matches MEDIA_OP_STATUS entry for entry at 0 to 17 and adds "Power Mode", "DMTF Reserved"
     * and "Vendor Reserved" at 18 to 20. An index of 18 to 20 is valid here but throws
     * ArrayIndexOutOfBoundsException on MEDIA_OP_STATUS.
     */
    public static final String[] SPOOL_OP_STATUS = { "Unknown", "Other",
        "OK", "Degraded", "Stressed", "Predictive Failure", "Error",
        "Non-Recoverable Error", "Starting", "Stopping", "Stopped",
        "In Service", "No Contact", "Lost Communication", "Aborted",
        "Dormant", "Supporting Entity in Error", "Completed",
        "Power Mode", "DMTF Reserved", "Vendor Reserved" };
  
    /**
     * Starts with "Other" then "Unknown", so "Fixed Block" is at 2 here but at 1 in
     * DISK_DATA_ARCH_TYPES. A *_DD_ARCH constant cannot index this array without a shift of one.
     */
    public static final String[] DATA_ORGANIZATION = { "Other", "Unknown",
            "Fixed Block", "Variable Block", "Count Key Data" };

    /**
     * Sixteen labels at positions 0 to 15, also led by "Other" and "Unknown".
     */
    public static final String[] EXTENT_STATUS = { "Other", "Unknown",
            "None/Not Applicable", "Broken", "Data Lost", "Dynamic Reconfig",
            "Exposed", "Fractionally Exposed", "Partially Exposed",
            "Protection Disabled", "Disabled", "Readying", "Rebuild",
            "Recalculate", "Spare in Use", "Verify In Progress" };

    // storage system product ids: ESS 2105, SAN VC 2145, Squadron 2107,
    // DS6000 1750
    public static String[] PRODUCTID = { "2105", "2145", "2107", "1750" };

    // the corresponding os types for each product id above
    public static short[] DISK_ARRAY_PRODUCTID = { ESS, IBM_SANVC_CLUSTER, DS8000, DS6000 };

    
    /**
     * Get Product ID as Short
     * @param 	productid
     * @return	short
     */
    public static short getProductID(String productid){
    	// UNKNOWN (0) is the result for null input and for text containing none of the product
    	// numbers.
    	short value = UNKNOWN;
    	if (productid != null) {        
    		// Checks PRODUCTID in array order, takes the first hit and reads the same index i from
    		// DISK_ARRAY_PRODUCTID. The two arrays must keep equal length and matching order.
    		for (int i = 0; i < PRODUCTID.length; i++) {  
    			// indexOf finds the number anywhere in the string, so surrounding text is allowed:
    			// "ABC-2107-X" contains PRODUCTID[2] and returns DISK_ARRAY_PRODUCTID[2], DS8000
    			// (25). Unlike the other lookups this match is case-sensitive, which has no effect
    			// on these all-digit entries.
    			if (productid.indexOf(PRODUCTID[i]) > -1) {
    				value = DISK_ARRAY_PRODUCTID[i];
                    break;
                }
            }
    	}
    	return value;
    }
    
    // IBM DS8000 rank status.
    public static final String[] RANK_STATUS = { "Unknown", "Normal",
            "Formatting", "Available", "Unassigned", "Errors",
            "Configuring", "Deconfiguring", "Depopulating", "Reserved" };

    
    /**
     * Get Rank Status constant/index
     * @param 	rs
     * @return	short
     */
    public static short getRankStatus(String rs){
    	// Starts at UNKNOWN, whose value 0 is also the index of "Unknown" in RANK_STATUS, so no
    	// match and an "Unknown" match both return 0.
    	short value = UNKNOWN;
        
    	if (rs != null) {
            for (short i = 0; i < RANK_STATUS.length; i++) {
            	// Case-insensitive equality: "available" returns 3 and "Reserved" returns 9.
            	// Partial text such as "Error" does not match "Errors" and gives 0.
            	if (rs.compareToIgnoreCase(RANK_STATUS[i]) == 0) {
                    value = i;
                    break;
                }
            }
    	}
        return value;
    }
    
    /**
     * Two groups, "0" and "1". getRankGroup returns the matching index, which here equals the
     * group number itself.
     */
    public static final String[] RANK_GROUPS = { "0", "1" };
    
    /**
     * Get Rank Group constant/index
     * @param 	rs
     * @return	short
     */
    public static short getRankGroup(String rs){
    	// The default 0 coincides with group "0", so null, "0", "2" and "abc" all return 0 and
    	// only "1" returns 1.
    	short value = 0;
        
    	if (rs != null) {
            for (short i = 0; i < RANK_GROUPS.length; i++) {
            	// On digit strings compareToIgnoreCase acts as plain equality. " 1" with a leading
            	// space, or "01", does not match and falls back to 0.
            	if (rs.compareToIgnoreCase(RANK_GROUPS[i]) == 0) {
                    value = i;
                    break;
                }
            }
    	}
        
        return value;
    }

    // IBM classes.
    public static final String IBM = "IBM";

    // IBM ESS strings 	    
    public static final String IBM_ESS_PRODUCTID = "2105";

    public static final String SUPPORTED_ESS_ICAT_1 = "1.1.0.2";

    public static final String SUPPORTED_ESS_ICAT_12 = "1.2.0.13";

    public static final String SUPPORTED_ESS_ICAT_12015 = "1.2.0.15";

    public static final String SUPPORTED_ESS_ICAT_12029 = "1.2.0.29";

    /**
     * Holds only two dotted parts, unlike the four-part strings above, so an exact equality check
     * against it matches only the bare two-part text.
     */
    public static final String SUPPORTED_ESS_ICAT_12X = "1.2";
    
    /**
     * A single part, shorter still than SUPPORTED_ESS_ICAT_12X.
     */
    public static final String SUPPORTED_ESS_ICAT_5X = "5";

    // IBM SAN VC strings. 
    public static final String IBM_SANVC_PRODUCTID = "2145";

    public static final String SUPPORTED_SANVC_ICAT_1 = "1.1.0.1";
    
    public static final String SUPPORTED_SANVC_ICAT_1204 = "1.2.0.4";

    public static final String SUPPORTED_SANVC_ICAT_1205 = "1.2.0.5";
    
    /**
     * Three dotted parts, unlike the four-part SANVC values before it.
     */
    public static final String SUPPORTED_SANVC_ICAT_121 = "1.2.1";
    
    public static final String SUPPORTED_LSI_SMIS_1_0_1 = "1.0.1";
    
    public static final String SUPPORTED_LSI_SMIS_1_0_2 = "1.0.2";

    public static final String SUPPORTED_LSI_SMIS_1_1_0 = "1.1.0";

    /**
     * Both this value and LSI_CIMOM_OBJECT_MANAGER begin with the LSISSI text defined further
     * down.
     */
    public static final String LSI_SMIS_PROVIDER_CLASS = "LSISSI_Provider";
    
    public static final String LSI_SMIS_PROVIDER_PROPERTY = "BuildInfo";
    
    // IBM ESS string 
    public static final String ESS_PRODUCT_NAME = "ESS";

    // IBM ESS constants
    public static final int ESSMAXVOLUMES = 256; // Maximum vols in a partition is 256 
   
    // CIM data types.
    public static final String DATATYPE_BOOLEAN = "Boolean";

    /**
     * Type names are kept as text and are compared by content with equals, not ==. The three
     * unsigned entries differ only in the bit-width suffix 16, 32 or 64.
     */
    public static final String DATATYPE_UINT16 = "UnsignedInt16";

    public static final String DATATYPE_UINT32 = "UnsignedInt32";

    public static final String DATATYPE_UINT64 = "UnsignedInt64";

    public static final String DATATYPE_STRING = "String";

    public static final String DATATYPE_FLOAT = "Float";

    /**
     * The only collection type in this group; the others name single values.
     */
    public static final String DATATYPE_VECTOR = "Vector";

    // Common CIM strings.
    public static final String CIMV27_COMPUTER_SYSTEM_PACKAGE = 
    	"CIM_ComputerSystemPackage";

    /**
     * Values with the CIM_ prefix are class names. Values without it, such as
     * CIMV27_GROUP_COMPONENT or CIMV27_NAME further down, are property or reference names.
     */
    public static final String CIMV27_CHASSIS = "CIM_Chassis";

    public static final String CIMV27_PRODUCT_PHYSICAL_COMPONENT = 
    	"CIM_ProductPhysicalComponent";

    public static final String CIMV27_PRODUCT = "CIM_Product";

    public static final String CIMV27_COMPUTER_SYSTEM = "CIM_ComputerSystem";

    public static final String CIMV27_COMPONENT_CS = "CIM_ComponentCS";

    public static final String CIMV27_SYSTEM_DEVICE = "CIM_SystemDevice";

    public static final String CIMV27_STORAGE_VOLUME = "CIM_StorageVolume";

    public static final String CIMV27_STORAGE_EXTENT = "CIM_StorageExtent";

    public static final String CIMV27_CONTROLLED_BY = "CIM_ControlledBy";

    public static final String CIMV27_SCSI_CONTROLLER = "CIM_SCSIController";

    public static final String CIMV27_CONCRETE_IDENTITY = "CIM_ConcreteIdentity";

    public static final String CIMV27_FC_PORT = "CIM_FCPort";

    public static final String CIMV27_AUTHORIZATION_TARGET = 
    	"CIM_AuthorizationTarget";

    public static final String CIMV27_AUTHORIZATION_SUBJECT =
    "CIM_AuthorizationSubject";

    public static final String CIMV27_ACCESS_CONTROL_INFORMATION =
    "CIM_AccessControlInformation";

    public static final String CIMV27_HARDWARE_ACCOUNT = "CIM_HardwareAccount";  

    public static final String CIMV27_HOSTED_STORAGE_POOL =
    	"CIM_HostedStoragePool";

    public static final String CIMV27_STORAGE_POOL = "CIM_StoragePool";

    public static final String CIMV27_DISK_DRIVE = "CIM_DiskDrive";

    public static final String CIMV27_REALIZES = "CIM_Realizes";

    public static final String CIMV27_PHYSICAL_PACKAGE =
    	"CIM_PhysicalPackage";

    public static final String CIMV27_ALLOCATED_FROM_STORAGE_POOL =
	"CIM_AllocatedFromStoragePool";

    public static final String CIMV27_MEDIA_PRESENT = "CIM_MediaPresent";

    public static final String CIMV27_HOSTED_SERVICE = "CIM_HostedService";

    public static final String CIMV27_AUTHORIZATION_SERVICE =
    	"CIM_AuthorizationService";

    public static final String CIMV27_CONTROLLER = "CIM_Controller";

    public static final String CIMV27_DEVICE_CONNECTION =
        "CIM_DeviceConnection";

    public static final String CIMV27_STORAGE_CONFIGURATION_SERVICE =
    "CIM_StorageConfigurationService";

    public static final String CIMV27_STORAGE_POOL_COMPONENT =
    "CIM_StoragePoolComponent";
    
    /**
     * GroupComponent and PartComponent are the two reference ends of a CIM component association,
     * not class names, which is why they lack the CIM_ prefix.
     */
    public static final String CIMV27_GROUP_COMPONENT = "GroupComponent";

    public static final String CIMV27_PART_COMPONENT = "PartComponent";

    public static final String CIMV27_DEVICE_SOFTWARE_IDENTITY =
        "CIM_DeviceSoftwareIdentity";

    public static final String CIMV27_SOFTWARE_IDENTITY =
        "CIM_SoftwareIdentity";

    /**
     * Holds the same text as CIMV28_ELEMENT_CAPABILITIES further down. They are separate
     * constants, so editing one leaves the other unchanged.
     */
    public static final String CIM27_ELEMENT_CAPABILITIES =
	"CIM_ElementCapabilities";
    
    public static final String CIM27_STORAGE_CAPABILITIES =
    	"CIM_StorageCapabilities";
    
    public static final String CIMV27_MANAGED_ELEMENT = "CIM_ManagedElement";
    
    public static final String CIMV27_LOGICAL_DEVICE = "CIM_LogicalDevice";
    
    /**
     * Same text as CIMV28_CONCRETE_COMPONENT. Likewise CIMV27_PACKAGED_COMPONENT below equals
     * CIMV28_PACKAGED_COMPONENT.
     */
    public static final String CIMV27_CONCRETE_COMPONENT =
    	"CIM_ConcreteComponent";

    public static final String CIMV27_PACKAGED_COMPONENT =
    	"CIM_PackagedComponent";

    public static final String CIMV27_REALIZES_EXTENT =
    "CIM_RealizesExtent";

    public static final String CIMV27_CLUSTER = "CIM_Cluster";    

    public static final String CIMV27_PARTICIPATING_CS =
    "CIM_ParticipatingCS";

    public static final String CIMV27_BASEDON = "CIM_BasedOn";

    public static final String CIMV27_DEPENDENCY = "CIM_Dependency";

    public static final String CIMV27_SCSI_LUN = "CIM_SCSILUN";
    
    public static final String CIMV27_CIM_XML_COMMUNICATION_MECHANISM = 
    	"CIM_CIMXMLCommunicationMechanism";

    /**
     * From here on the CIMV27_ values are property names such as Caption and Vendor, used as keys
     * rather than class names.
     */
    public static final String CIMV27_CAPTION = "Caption";

    public static final String CIMV27_VENDOR = "Vendor";

    public static final String CIMV27_DEDICATED = "Dedicated";

    public static final String CIMV27_NAME = "Name";

    public static final String CIMV27_OTHER_IDENTIFYING_INFO =
	"OtherIdentifyingInfo";
    
    public static final String CIMV27_IDENTIFYING_DESCRIPTIONS = 
    	"IdentifyingDescriptions";

    public static final String CIMV27_NAME_FORMAT = "NameFormat";
    
    public static final String CIMV27_AUTHORIZATION_VIEW =
    	"AuthorizationView";
    
    public static final String CIMV27_TAG = "Tag";
    
    public static final String CIMV27_ELEMENT_NAME = "ElementName";    

    public static final String CIMV27_HOT_SWAPPABLE = "HotSwappable";

    public static final String CIMV27_REPLACEABLE = "Replaceable"; 

    public static final String CIMV27_REMOVABLE = "Removable";    

    public static final String CIMV27_MANUFACTURER = "Manufacturer";

    public static final String CIMV27_DEVICE_ID = "DeviceID";
    
    public static final String CIMV27_DEFAULT_BLOCK_SIZE = 
    	"DefaultBlockSize";

    public static final String CIMV27_MEDIA_IS_LOCKED = 
    	"MediaIsLocked";
    
    public static final String CIMV27_MAX_BLOCK_SIZE = 
    	"MaxBlockSize";    
    
    public static final String CIMV27_MIN_BLOCK_SIZE = 
    	"MinBlockSize";

    public static final String CIMV27_NEEDS_CLEANING = 
    	"NeedsCleaning"; 

    public static final String CIMV27_SECURITY = "Security";    
    
    public static final String CIMV27_MAX_MEDIA_SIZE = 
    	"MaxMediaSize";
    
    public static final String CIMV27_PERMANENT_ADDRESS = 
    	"PermanentAddress";    

    public static final String CIMV27_INSTANCE_ID = "InstanceID";

    public static final String CIMV27_STATUS = "Status";

    public static final String CIMV27_TOTAL_AVAILABLE_SPACE =
	"TotalAvailableSpace";    

    public static final String CIMV27_SYSTEM_NAME = "SystemName";

    /**
     * The text "Redundancy" has an upper-case R. ESS_REDUNDANCY further down is the lower-case
     * "redundancy", and a case-sensitive lookup treats them as different keys.
     */
    public static final String CIMV27_CAPITAL_REDUNDANCY = "Redundancy";

    public static final String CIMV27_NO_SINGLE_POINT_OF_FAILURE =
	"NoSinglePointOfFailure";

    public static final String CIMV27_DATA_REDUNDANCY = "DataRedundancy";
    
    public static final String CIMV27_PACKAGE_REDUNDANCY = "PackageRedundancy";

    /**
     * CIMV27_CONTROLLED and ESS_IS_CONTROLLED both hold "Controlled".
     */
    public static final String CIMV27_CONTROLLED = "Controlled";
    
    /**
     * The _VALUE suffix sets this bare property text apart from the class name held in
     * CIMV27_CONTROLLER, "CIM_Controller".
     */
    public static final String CIMV27_CONTROLLER_VALUE = 
    	"Controller";

    public static final String CIMV27_SUBJECT = "Subject";
    
    public static final String CIMV27_ACCESS_RIGHTS = "AccessRights";
    
    public static final String CIMV27_TARGET = "Target";
    
    public static final String CIMV27_ACCESS = "Access";
    
    public static final String CIMV27_DEVICE_VALUE = "Device";
   
    public static final String CIMV27_DEVICE_NUMBER = "DeviceNumber";

    public static final String CIMV27_PORTS = "Ports";

    public static final String CIMV27_ELEMENT_TYPE = "ElementType";

    public static final String CIMV27_SIZE = "Size";

    public static final String CIMV27_IN_POOL = "InPool";

    public static final String CIMV27_THE_ELEMENT = "TheElement";

    /**
     * The only all-lowercase value in this group, so a case-sensitive key match needs "width"
     * exactly.
     */
    public static final String CIMV27_WIDTH = "width";

    public static final String CIMV27_NO_OF_BLOCKS = "NumberOfBlocks";

    public static final String CIMV27_BLOCK_SIZE = "BlockSize";

    public static final String CIMV27_SYSTEM_CREATION_CLASS_NAME = 
        "SystemCreationClassName";
    
    public static final String CIMV27_CREATION_CLASS_NAME = 
    	"CreationClassName";

    public static final String CIMV27_AVAILABILITY = "Availability";

    public static final String CIMV27_CONSUMABLE_BLOCKS = "ConsumableBlocks";

    public static final String CIMV27_CAPACITY = "Capacity";
  
    public static final String CIMV27_SERIAL_NUMBER = "SerialNumber";

    public static final String CIMV27_MANUFACTURE_DATE = "ManufactureDate";

    public static final String CIMV27_VERSION_STRING = "VersionString";    

    /**
     * Same text as SQUADRON_MODEL, while ESS_MODEL is the lower-case "model".
     */
    public static final String CIMV27_MODEL = "Model";

    /**
     * Same text as SAN_VC_IDENTIFYING_NUMBER.
     */
    public static final String CIMV27_IDENTIFYING_NUMBER =
	"IdentifyingNumber";

    public static final String CIMV27_OPERATIONAL_STATUS =
	"OperationalStatus";
    
    public static final String CIMV27_PROTOCOL_SUPPORTED =
    	"ProtocolSupported";

    /**
     * The constant name and its text differ: the value is "IsBasedOnUnderlyingRedundancy".
     * Likewise CIMV27_FORMATTED holds "IsFormatted".
     */
    public static final String CIMV27_UNDERLYING_REDUNDANCY =
	"IsBasedOnUnderlyingRedundancy";

    public static final String CIMV27_SPINDLE_REDUNDANCY = 
	"SpindleRedundancy";

    public static final String CIMV27_DELTA_RESERVATION = 
	"DeltaReservation";

    public static final String CIMV27_DATA_ORGANIZATION = 
	"DataOrganization";

    public static final String CIMV27_EXTENT_SIZE = "ExtentSize";

    public static final String CIMV27_NUMBER_OF_STORAGE_VOLUMES = 
	"NumberOfStorageVolumes";
    
    public static final String CIMV27_TOTAL_CAPACITY = 
    	"TotalCapacity";

    public static final String CIMV27_ACCESS_GRANTED = 
	"AccessGranted";


    public static final String CIMV27_FORMATTED = 
	"IsFormatted";

    public static final String CIMV27_EXTENT_STATUS = 
	"ExtentStatus";

    /**
     * Antecedent and Dependent are the two reference names of the CIM dependency association whose
     * class name is CIMV27_DEPENDENCY.
     */
    public static final String CIMV27_ANTECEDENT = "Antecedent";
    
    public static final String CIMV27_DEPENDENT = "Dependent";

    // IBM strings. 
    public static final String ESS_VOLUME = "IBMTSESS_Volume";

    public static final String ESS_STORAGE_SYSTEM = "IBMTSESS_StorageSystem";

    public static final String ESS_STORAGE_EXTENT = "IBMTSESS_StorageExtent";
    
    public static final String ESS_ARRAY = "Array";

    /**
     * SAN_VC_NODE, SAN_VC_CONNECTED_BACKEND_CONTROLLER, SAN_VC_SYSTEM_BACKEND_VOLUME and
     * SAN_VC_CLUSTER all begin with SAN_VC_HEADER.
     */
    public static final String SAN_VC_NODE = "IBMTS2145_Node";

    public static final String SAN_VC_CONNECTED_BACKEND_CONTROLLER =
	"IBMTS2145_ConnectedBackendController";

    public static final String SAN_VC_SYSTEM_BACKEND_VOLUME =
	"IBMTS2145_SystemBackendVolume";

    public static final String SAN_VC_CLUSTER = "IBMTS2145_Cluster";

    /**
     * Shared prefix of the four class names above, so a startsWith check on it matches all four.
     * The SAN_VC_STORAGE_POOL, SAN_VC12_CLUSTER and SAN_VC_CLUSTER_VOLUME values use a different
     * prefix and do not match it.
     */
    public static final String SAN_VC_HEADER = "IBMTS2145_";    
    
        public static final String SAN_VC_STORAGE_POOL = 
	"IBMTSSVC_StoragePool";
    
    /**
     * Ends in the same "_Cluster" suffix as SAN_VC_CLUSTER but carries the other prefix, so the
     * two strings never compare equal.
     */
    public static final String SAN_VC12_CLUSTER = 
	"IBMTSSVC_Cluster";
    
    public static final String SAN_VC_CLUSTER_VOLUME = 
	"IBMTSSVC_ClusterVolume";

    public static final String IBM_CIMOM_VERSION = "cimomVersion";

    public static final String IBM_CODE_LEVEL = "codelevel";

    /**
     * Same text as CIMV28_VERSION, while IBM_CIMOM_VERSION is "cimomVersion". The three are
     * separate keys.
     */
    public static final String ICAT12_CIMOM_VERSION = "Version";

    public static final String ESS_CAP = "cap";

    /**
     * Most ESS_ keys are short lower-case names such as "vs" and "lss". ESS_VOLUMES_5X, ESS_WWN,
     * ESS_IP, ESS_T11_PLATFORM_ID, ESS_DNS and ESS_IS_CONTROLLED use other casing, so each must be
     * copied exactly.
     */
    public static final String ESS_VOLUMES_PARENT_SPOOL_ID = "vs";

    public static final String ESS_LSS = "lss";
    
    public static final String ESS_BASED_ON = "basedon";

    public static final String ESS_FREE = "free";

    public static final String ESS_REDUNDANCY = "redundancy";

    public static final String ESS_VOLUMES = "volumes";
    
    /**
     * A different key from ESS_VOLUMES, in the mixed case "NumOfvols".
     */
    public static final String ESS_VOLUMES_5X = "NumOfvols";

    public static final String ESS_WWN = "WWN";

    public static final String ESS_IP = "IP";

    public static final String ESS_T11_PLATFORM_ID = "T11PlatformID";

    public static final String ESS_DNS = "DNS";

    public static final String ESS_NVS = "nvs";

    public static final String ESS_CACHE = "cache";

    public static final String ESS_MODEL = "model";

    public static final String ESS_FORMAT = "format";

    public static final String ESS_LOCATION = "location";

    public static final String ESS_IS_CONTROLLED = "Controlled";

    /**
     * SQUADRON_ keys mix lower camel case ("diskGrpStatus", "logicalCap") with upper camel case
     * ("RankGroup"). SQUADRON_RANK_IDS holds the singular "RankID".
     */
    public static final String SQUADRON_DISK_GROUP_STATUS = "diskGrpStatus";
    
    public static final String SQUADRON_RANK_GROUP = "RankGroup";
    
    public static final String SQUADRON_RANK_STORAGE_TYPE = "StorageType";
    
    public static final String SQUADRON_ARRAY_IDS = "ArrayIDs";
    
    public static final String SQUADRON_RANK_IDS = "RankID";

    public static final String SQUADRON_SPOOL_NUM = "StoragePoolNumber";

    public static final String SQUADRON_MODEL = "Model";

    public static final String SQUADRON_CAPACITY = "logicalCap";

    public static final String SQUADRON_FREE_CAPACITY = "logicalFree";

    public static final String SQUADRON_FIRMWARE_LEVEL = "FirmwareLevel";

    // FAStT strings
    public static final String FASTT_CACHE = "CacheMemorySize";

    // LSI SMI-S strings
    public static final String LSI_PRODUCT_ID = "ProductID";
    
    /**
     * Begins with the LSISSI text defined next.
     */
    public static final String LSI_CIMOM_OBJECT_MANAGER = "LSISSI_ObjectManager";
    
    /**
     * Common start of LSI_SMIS_PROVIDER_CLASS and LSI_CIMOM_OBJECT_MANAGER, so a startsWith test
     * on it matches both.
     */
    public static final String LSISSI = "LSISSI";
    

    /**
     * Contains spaces, so it is a display-style label rather than a CamelCase property key.
     */
    public static final String LSI_USER_ASSIGNED_DESCRIPTION = "User Assigned Description";

    // SAN VC strings
    public static final String SAN_VC_IDENTIFYING_NUMBER = 
	"IdentifyingNumber";

    public static final String SAN_VC_ALLOCATED_CAPACITY = 
	"AllocatedCapacity";

    public static final String SAN_VC_AVAILABLE_CAPACITY = 
	"AvailableCapacity";

    /**
     * The "s" in "BackendstorageCapacity" is lower case, unlike the capital that starts each word
     * in the neighbouring keys.
     */
    public static final String SAN_VC_BACKEND_STORAGE_CAPACITY = 
	"BackendstorageCapacity";
    
    public static final String SAN_VC_POOL_CAPACITY = 
	"PoolCapacity";
    
    public static final String SAN_VC_REQUIRED_MEMORY = 
	"RequiredMemory";

    public static final String SAN_VC_FC_PORT_SPEED = 
	"FcPortSpeed";

    public static final String SAN_VC_STATISTICS_FREQUENCY = 
	"StatisticsFrequency";

    public static final String SAN_VC_STATISTICS_STATUS = 
	"StatisticsStatus";

    public static final String SAN_VC_EMAIL_SETTING = 
	"EmailSetting";

    public static final String SAN_VC_LOCALE = 
	"Locale";

    public static final String SAN_VC_SNMP_COMMUNITY = 
	"SNMPCommunity";

    public static final String SAN_VC_SNMP_SERVICE_IP = 
	"SNMPServiceIP";

    public static final String SAN_VC_SNMP_SETTING = 
	"SNMPSetting";

    /**
     * These four keys and the SAN_VC_CONTROLLER_* keys below contain spaces, unlike the CamelCase
     * SAN_VC_ keys, and must be matched with the spaces intact.
     */
    public static final String SAN_VC_CLUSTER_IP_ADDRESS = 
	"Cluster IP Address";

    public static final String SAN_VC_CLUSTER_SUBNET_MASK = 
	"Subnet Mask";

    public static final String SAN_VC_CLUSTER_DEFAULT_GATEWAY = 
	"Default Gateway";

    public static final String SAN_VC_CLUSTER_SERVICE_IP_ADDRESS = 
	"Service IP Address";   

    public static final String SAN_VC_VOLUME_LINK_COUNT = 
	"VolumeLinkCount";

    public static final String SAN_VC_VOLUME_MAX_LINK_COUNT = 
	"VolumeMaxLinkCount";

    public static final String SAN_VC_WWNN = 
	"WWNN";

    /**
     * Spelled "Wwpn", with lower-case letters after the W, while SAN_VC_WWNN is all capitals.
     */
    public static final String SAN_VC_WWPN = 
	"Wwpn";

    public static final String SAN_VC_CONTROLLER_NAME = 
	"Controller Name";

    public static final String SAN_VC_CONTROLLER_TYPE = 
	"Controller Type";

    public static final String SAN_VC_CONTROLLER_WWNN = 
	"Controller WWNN";

    public static final String SAN_VC_CONTROLLER_ID = 
	"Controller ID";

    public static final String SAN_VC_POOL_ID = 
	"PoolID";

    public static final String SAN_VC_POOL_NAME = 
	"PoolName";

    public static final String SAN_VC_QUORUM_INDEX = 
	"QuorumIndex";

    public static final String SAN_VC_FCID = 
	"FCID";

    public static final String SAN_VC_FC_NAME = 
	"FCName";

    public static final String SAN_VC_SCID = 
	"SCID";

    public static final String SAN_VC_SC_NAME = 
	"SCName";

    public static final String SAN_VC_GROUP_ID = 
	"GroupID";

    public static final String SAN_VC_GROUP_NAME = 
	"GroupName";    

    public static final String SAN_VC_THROTTLE = 
	"Throttle";

    public static final String SAN_VC_BACKEND_VOLUME_ID = 
	"BackendVolumeID";

    public static final String SAN_VC_BACKEND_VOLUME_NAME = 
	"BackendVolumeName";

    public static final String SAN_VC_TYPE = 
	"Type";

    public static final String SAN_VC_EXTENT_COUNT = 
	"ExtentCount";

    public static final String SAN_VC_UNIQUE_ID = 
	"UniqueID";

    /**
     * Another label with spaces, like the cluster address keys.
     */
    public static final String SAN_VC_IN_BAND_VIRTUALIZATION = 
	"In Band Virtualization";
    
    public static final String SAN_VC_SERVER = 
	"Server";

    /*
     * Constants for proprietary CIM packages.
     */
    public static final int UNKNOWN_CIMOM_TYPE = 0;

    /**
     * CIMOM type codes 0 to 3, each the index of its label in CIMOM_TYPES.
     */
    public static final int SNIA = 1;

    public static final int PEGASUS = 2;

    public static final int WBEM_SERVICES = 3;

    /**
     * Order must match UNKNOWN_CIMOM_TYPE, SNIA, PEGASUS and WBEM_SERVICES.
     */
    public static final String[] CIMOM_TYPES = { "Unknown", "SNIA",
            "Pegasus", "WBEM Services" };

    /**
     * Vendor codes 0 to 4 index CIMOM_VENDORS in the same order.
     */
    public static final int UNKNOWN_CIMOM_VENDOR = 0;

    public static final int IBM_CIMOM = 1;

    public static final int HITACHI_CIMOM = 2;

    public static final int LSI_CIMOM = 3;

    public static final int HP_CIMOM = 4;

    public static final String[] CIMOM_VENDORS = { "Unknown", "IBM",
            "Hitachi", "LSI", "HP" }; 

    /**
     * V2_7 and V2_8 index CIM_VERSIONS at 1 and 2, with "Unknown" at 0.
     */
    public static final int UNKNOWN_CIM_VERSION = 0;

    public static final int V2_7 = 1;
    
    public static final int V2_8 = 2;
    
    public static final int V2_8_PRELIM = 3;

    public static final String[] CIM_VERSIONS = { "Unknown", "CIM 2.7",
        "CIM 2.8" };
    
    /**
     * Specification codes 0 to 2 index STANDARDS_SPECS.
     */
    public static final int UNKNOWN_SPECIFICATION = 0;

    public static final int BLUEFIN_PLUS_SWP14 = 1;
    
    public static final int SMIS_1_0 = 2;

    public static final String[] STANDARDS_SPECS = {"Unknown",
    	"Bluefin + Storage Whitepaper 14", "SMIS 1.0"};

    /**
     * Package codes 0 to 15, each the index of its label in CIM_PACKAGES. The codes are not
     * ordered by product or version: ICAT_1_2_0_15_ESS is 7, while ICAT_1_1_0_1_SAN_VC is 3.
     */
    public static final int UNKNOWN_CIM_PACKAGE = 0;

    public static final int ICAT_1_1_0_2_ESS = 1;

    public static final int ICAT_1_2_0_13_ESS = 2;

    public static final int ICAT_1_1_0_1_SAN_VC = 3;

    public static final int LSI_SMIS_1_0_1 = 4;

    public static final int LSI_SMIS_1_0_2 = 5;

    public static final int ICAT_1_2_0_4_SAN_VC = 6;

    public static final int ICAT_1_2_0_15_ESS = 7;

    public static final int HITACHI_DM24 = 8;

    public static final int HITACHI_DM30 = 9;
    
    public static final int ICAT_1_2_0_29_ESS = 10;
    
    public static final int ICAT_1_2_0_5_SAN_VC = 11;

    public static final int ICAT_1_2_1_SAN_VC = 12;

    public static final int ICAT_1_2_X_ESS = 13;

    public static final int ICAT_2_OR_ABOVE_SAN_VC = 14;

    public static final int ICAT_5_X_ESS = 15;

    /**
     * Sixteen labels for codes 0 to 15. Each label's position must equal its constant, so a new
     * package needs both a constant and a label at that index.
     */
    public static final String[] CIM_PACKAGES = { "Unknown",
            "ICAT 1.1.0.2 for ESS", "ICAT 1.2.0.13 for ESS",
            "ICAT 1.1.0.1 for SAN VC", "LSI SMI-S 1.0.1 for FAStT",
            "LSI SMI-S 1.0.2 for FAStT", "ICat 1.2.0.0 for SAN VC",
            "ICAT 1.2.0.15 for ESS", "Device Manager 2.4",
            "Device Manager 3.0", "ICAT 1.2.0.29 for ESS",
            "ICAT 1.2.0.5 for SAN VC", "ICAT 1.2.1 for SAN VC",
            "ICAT 1.2.x for ESS", "ICAT 2.x for SAN VC", "ICAT 5.x for ESS" };

    /**
     * Provider codes 0 to 2 index CIM_PROVIDERS.
     */
    public static final int UNKNOWN_PROVIDER = 0;

    public static final int ESS_PROVIDER = 1;

    public static final int SAN_VC_PROVIDER = 2;

    public static final String[] CIM_PROVIDERS = { "Unknown",
            "IBM ESS Provider", "IBM TotalStorage SAN Volume Controller Provider" };

    /*
     * Constant for CIMRM
     */
    public static final long WAIT_SECONDS = 30L;
    /**
     * WAIT_SECONDS is a long, so a product such as WAIT_SECONDS * 1000 for milliseconds is
     * computed in long arithmetic. If a caller waited that long before each of MAX_RETRY_TIMES
     * attempts, the total would be 8 × 30 = 240 seconds.
     */
    public static final int MAX_RETRY_TIMES = 8;

    /*
     * Start of Constants required for CIM V2.8
     */

    public static final String CIMV28_OBJECT_MANAGER = "CIM_ObjectManager";
    /**
     * V2.8 class names carry the CIM_ prefix. Bare property names such as Primordial follow
     * further down.
     */
    public static final String CIMV28_PROVIDER = "CIM_Provider";
    public static final String CIMV28_PROTOCOL_CONTROLLER_FOR_UNIT = 
    "CIM_ProtocolControllerForUnit";
    public static final String CIMV28_SCSI_PROTOCOL_CONTROLLER =
    "CIM_SCSIProtocolController";
    public static final String CIMV28_AUTHORIZED_TARGET =
    "CIM_AuthorizedTarget";
    public static final String CIMV28_PRIVILEGE = "CIM_Privilege";
    public static final String CIMV28_AUTHORIZED_PRIV =
    "CIM_AuthorizedPrivilege";
    public static final String CIMV28_STORAGE_HW_ID =
    "CIM_StorageHardwareID";
    public static final String CIMV28_AUTHORIZED_SUBJECT =
    "CIM_AuthorizedSubject";
    public static final String CIMV28_PROTOCOL_CONTROLLER_FOR_PORT =
    "CIM_ProtocolControllerForPort";
    public static final String CIMV28_COMPONENT = "CIM_Component";
    public static final String CIMV28_CONCRETE_COMPONENT = 
    "CIM_ConcreteComponent";
    public static final String CIMV28_PRIVILEGE_MGMT_SERVICE =
    "CIM_PrivilegeManagementService";
    public static final String CIMV28_CONTROLLER_CONFIGURATION_SERVICE =
    "CIM_ControllerConfigurationService";
    public static final String CIMV28_SYSTEM_SPECIFIC_COLLECTION =
    "CIM_SystemSpecificCollection";
    public static final String CIMV28_MEMBER_OF_COLLECTION =
    "CIM_MemberOfCollection";
    public static final String CIMV28_ELEMENT_SOFTWARE_IDENTITY =
    "CIM_ElementSoftwareIdentity";
    public static final String CIMV28_INSTALLED_SOFTWARE_ELEMENT =
    "CIM_InstalledSoftwareElement";
    public static final String CIMV28_SOFTWARE_ELEMENT =
    "CIM_SoftwareElement";
    public static final String CIMV28_NAMESPACE =
    "CIM_Namespace";
    /**
     * A class name without the CIM_ prefix, placed among the V2.8 class names.
     */
    public static final String CIMV28_HITACHI_OPEN_LDEV =
    "HITACHI_OpenLDEV";
    public static final String CIMV28_REGISTEREDPROFILE =
    "CIM_RegisteredProfile";
    public static final String CIMV28_SYSTEM_PACKAGING =
    "CIM_SystemPackaging";
    /**
     * Same text as CIMV27_PACKAGED_COMPONENT.
     */
    public static final String CIMV28_PACKAGED_COMPONENT =
    "CIM_PackagedComponent";
    public static final String CIMV28_PHYSICAL_MEDIA =
    "CIM_PhysicalMedia";
    public static final String CIMV28_MASK_CAPABILITIES =
    "CIM_ProtocolControllerMaskingCapabilities";
    public static final String CIMV28_ELEMENT_CAPABILITIES =
    "CIM_ElementCapabilities";
    /**
     * From here on the CIMV28_ values are property names, without the CIM_ prefix.
     */
    public static final String CIMV28_PRIMORDIAL = 
    "Primordial";
    public static final String CIMV28_TOTAL_MANAGED_SPACE =
    "TotalManagedSpace";
    public static final String CIMV28_REMAINING_MANAGED_SPACE =
    "RemainingManagedSpace";
    public static final String CIMV28_STORAGE_ID =
    "StorageID";
    public static final String CIMV28_PORT_NUMBER =
    "PortNumber";
    /**
     * Same text as ICAT12_CIMOM_VERSION.
     */
    public static final String CIMV28_VERSION =
    "Version";
    public static final String CIMV28_ID_TYPE =
    "IDType";
    public static final String CIMV28_PROTOCOL_CONTROLLER =
    "ProtocolController";
    public static final String CIMV28_PRIVILEGE_GRANTED =
    "PrivilegeGranted";
    public static final String CIMV28_ACTIVITIES =
    "Activities";
    public static final String CIMV28_REGISTEREDNAME =
    "RegisteredName";
    public static final String CIMV28_NUM_OF_DATA_DISKS =
    "NumOfDataDisks";
    public static final String CIMV28_ERR_METHODOLOGY =
    "ErrorMethodology";
    public static final String CIMV28_SUPPORTS_CLXNS =
    "ProtocolControllerSupportsCollections";

    /*
     * End of Constants required for CIM V2.8
     */
    
    public static final String SLP_WBEM_SERVICE = "service:wbem";
    /**
     * Companion strings to SLP_WBEM_SERVICE: a scope name and an attribute name, kept as plain
     * text.
     */
    public static final String SLP_SCOPE_DEFAULT = "default";
    public static final String SLP_ATT_INTEROP = "InteropSchemaNamespace";
    
    /**
     * A class-name fragment with neither the CIM_ prefix nor a vendor prefix.
     */
    public static final String HP_STORAGEDISKPOOL = "StorageDiskPool";
    
    /**
     * MLOG_DISK_ITER and MLOG_VIEW_ITER are separate constants that share the value 50, so either
     * can change without affecting the other.
     */
    public static final int MLOG_DISK_ITER = 50;
    public static final int MLOG_VIEW_ITER = 50;
}
