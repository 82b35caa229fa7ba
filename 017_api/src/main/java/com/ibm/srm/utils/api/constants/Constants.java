/*
 * Shared numeric codes, name tables and small predicates for a storage-management program, all
 * static and read without creating an instance. The central value is the osType short, running
 * without gaps from 0 to 71 plus codes 100 to 114. It indexes the OSTYPES and INTERNAL_OSTYPES
 * name arrays, which both end at index 62, and it feeds most of the is*, has* and supports*
 * methods. Those methods are fixed membership tests over sets of codes, and some are built from
 * others; for example, isThirdParty joins isEMC, isNetApp and isHDSVSP. getBundleName and
 * getCPUArchString turn an OS and a CPU architecture into file-name tags, reading INTERNAL_OSTYPES
 * and the CPU name arrays that a static block fills at class load. A separate systemType numbering
 * is tested with raw literals, nested enums and maps convert between labels and codes, and the
 * maps at the end depend on textual initialization order.
 */
package com.ibm.srm.utils.api.constants;

import java.io.File;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and the class keeps no instance state; the osType codes declared below
 * double as array indexes into OSTYPES and INTERNAL_OSTYPES and as switch labels in the
 * predicates, so renumbering a code silently changes every lookup tied to it.
 */
public class Constants {

	// Constant for Copyright
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
			"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92, 5725-U02\n" +
			"(C)Copyright IBM Corp. 2000, 2022 All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication \n" +
			"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Constants for Share / Control object.
    public static final int RUN_ON_SERVER_TOO   = -999999999;
    /**
     * The RUN_ON_SERVER markers are consecutive ints from -999999999 up to -999999994, far below
     * every small non-negative code in this class, so each one is distinct from the others and
     * from those codes.
     */
    public static final int RUN_ON_SERVER_FABRIC = -999999998;
    public static final int RUN_ON_SERVER_TAPE   = -999999997;

    public static final int RUN_ON_SERVER_HYPERVISOR   = -999999996;

    public static final int RUN_ON_SERVER_NA_INSTALL = -999999995;

    public static final int RUN_ON_SERVER_SWITCH   = -999999994;

    /**
     * The result levels rise with severity, 0 then 4 then 8, so their numeric order follows
     * SUCCESSFUL, WARNING, FAILED and the larger of two values is the later one in that order.
     */
    public static final int FAILED = 8;
    public static final int WARNING = 4;
    public static final int SUCCESSFUL = 0;

    // Used to signify an unspecified start or end date for queries, etc.
    public static final long NULL_DATE = 86400000; // from 1-1-1970, not ignore local time
    /**
     * NULL_DATE is 24 × 60 × 60 × 1000 = 86,400,000 ms, exactly one day after the Java epoch, and
     * this Date is built from it once when the class initializes.
     */
    public static final Date NULL_DATE_DATE = new Date(NULL_DATE); // from 1-1-1970, not ignore local time

    public static final int NO_COMPUTER_ID = -1;
    public static final int ALL_COMPUTERS = -2;
    public static final int COMPUTER_GUID = -3;
    public static final int COMPUTER_GUID_NULL_HOST_NAME = -4;

    /**
     * osType codes run without gaps from UNKNOWN (0) to CEPH (71). OSTYPES and INTERNAL_OSTYPES
     * hold one entry per code but stop at FAB3 (62), so codes 63 to 71 have no slot in either
     * array.
     */
    public static final short UNKNOWN   = 0;
    public static final short LINUX     = 1;
    public static final short AIX       = 2;
    public static final short HPUX      = 3;
    public static final short WIN_NT    = 4;
    public static final short WIN_2000  = 5;
    public static final short SOLARIS   = 6;
    public static final short HPUX10    = 7;
    public static final short NETWARE   = 8;
    public static final short NAS       = 9;
    public static final short NET_APP   = 10;
    public static final short SYMMETRIX = 11;
    public static final short ESS       = 12;       // IBMTSESS
    public static final short COMPAQ_HS = 13;
    public static final short HITACHI_HDS = 14;
    public static final short DS4000    = 15;     // IBMFASTT
    public static final short LSI_METASTOR = 16;
    public static final short SUN_T3    = 17;
    public static final short HP_SW     = 18;
    public static final short STORAGETEK = 19;
    public static final short MSCS_CRG   = 20;
    public static final short IBM_SANVC_CLUSTER = 21;      // SANVC
    public static final short MSCS_CLUSTER = 22;
    public static final short IBM_SANFS_CLUSTER = 23;
    public static final short RDBMS_HOST = 24;
    public static final short DS8000    = 25;
    public static final short OTHER_SMIS10_DARRAY = 26;   // CIMOM disk arrays
    public static final short DS6000    = 27;
    public static final short VMWARE_ESX = 28;
    /**
     * BLANK's slot in INTERNAL_OSTYPES holds a single space rather than a name, so
     * getCPUArchString(BLANK) returns " ".
     */
    public static final short BLANK     = 29;
    public static final short NET_APP_SS  = 30;
    public static final short TPD_3PAR_INSERV = 31;      // 3PAR
    public static final short EMC_CLARIION= 32;
    public static final short HACMP_CLUSTER = 33;
    public static final short HACMP_CRG = 34;
    /**
     * isOsCluster and isHitachiCIMOMManaged both accept this value next to MSCS_CLUSTER and
     * HACMP_CLUSTER, and its INTERNAL_OSTYPES slot holds "clusters".
     */
    public static final short ALL_OS_CLUSTER_TYPES = 35;
    public static final short XIV    = 36;
    public static final short DS5000 = 37;
    public static final short STORWIZE = 38;
    public static final short SONAS    = 39;
    public static final short ELASTIC  = 40;
    public static final short SONAS_INTERFACE_CLUSTER = 41;
    public static final short SONAS_STORAGE_CLUSTER = 42;
    public static final short SONAS_MIXED_CLUSTER = 43;
    public static final short IFS = 44;
    public static final short EMC_VMAX = 45;
    
    /**
     * The agentless codes 46 to 51 reuse plain OS names in INTERNAL_OSTYPES, such as "linux" at
     * slot 46 and "windows" at 49. getCPUArchString maps to "win32" only for WIN_NT and WIN_2000,
     * so AGENTLESS_WINDOWS yields "windows" there. isAgentlessOSType accepts exactly these six
     * codes.
     */
    public static final short AGENTLESS_LINUX = 46;
    public static final short AGENTLESS_AIX = 47;
    public static final short AGENTLESS_HPUX = 48;
    public static final short AGENTLESS_WINDOWS = 49;
    public static final short AGENTLESS_SOLARIS = 50;
    public static final short AGENTLESS_OTHER = 51;
    
    /**
     * One of the four codes isOsCluster accepts; isClusterResourceGroup and hasClusterSupport
     * reject it.
     */
    public static final short VMWARE_CLUSTER = 52;

    public static final short HITACHI_HDS_VSP = 53;

    public static final short FLASHV     = 54;
    public static final short ACCELERATE = 55;
    public static final short FLASH      = 56;
    public static final short CLEVERSAFE = 57;
    public static final short FLASHA9K   = 58;
    
    public static final short EMC_VNX  	  = 59;
    public static final short EMC_VNXE 	  = 60;

    public static final short MAINFRAME = 61;
    public static final short FAB3 = 62;
    
    // Third party Storage systems
    public static final short THIRD_PARTY_STORAGE = 63;
    /**
     * THIRD_PARTY_STORAGE through HITACHI_VSP, 63 to 66, are the four codes isThirdPartyNAPIBased
     * accepts and the four numbers written into ThirdPartyOSes. isThirdParty takes a wider set
     * that also covers EMC_VMAX, EMC_VNX, EMC_VNXE, NET_APP and HITACHI_HDS_VSP.
     */
    public static final short EMC_UNITY  = 64;
    public static final short NETAPP_CDOT = 65;
    public static final short HITACHI_VSP = 66;
    public static final short PURE_MX = 67;
    public static final short HPE_3PAR = 68;
    public static final short EMC_ISILON = 69;

    /**
     * VCENTER and CEPH lie past FAB3, so INTERNAL_OSTYPES has no slot for them.
     * getCPUArchString(VCENTER) throws inside its try before anything is appended, and the catch
     * leaves an empty string as the result.
     */
    public static final short VCENTER = 70;
	public static final short CEPH = 71;
    //types outside this range can be used by devices ...
    public static final int MAX_OSTYPE = 71;

    /**
     * A text list of the values of THIRD_PARTY_STORAGE, EMC_UNITY, NETAPP_CDOT and HITACHI_VSP,
     * each pair separated by a comma and a space. It is written as a literal, so it does not
     * follow those constants if they are renumbered.
     */
    public static final String ThirdPartyOSes = "63, 64, 65, 66";
	
    /**
     * Codes from 100 upward lie past MAX_OSTYPE and past every name array indexed by osType;
     * getCPUArchString given one of them ends in its catch and returns an empty string.
     */
    public static final short VIRTUAL_FABRIC = 100;
    public static final short FABRIC     = 101;
    public static final short SYBASE     = 102;
    public static final short DB2        = 103;
    public static final short ORACLE     = 104;
    public static final short SQLSERVER  = 105;
    public static final short SWITCH     = 106;
    public static final short SWITCH_OS_TYPE_BROCADE = 107;
    public static final short SWITCH_OS_TYPE_CISCO   = 108;
    public static final short CHASSIS        = 109;
    public static final short APPLICATIONGROUP = 110;
    public static final short GENERALGROUP 	 = 111;
    public static final short POLICYGROUP 	 = 112;
    
    public static final short VMWARE_VIRTUAL_MACHINE = 113;
    
    public static final short UNMONITORED_SERVER = 114;

    /**
     * CPU architecture codes index cpuArchDisplayNames and cpuArchInternalNames, both N_CPU_ARCH
     * (10) long; slot 0 is the unknown slot and has no named constant.
     */
    public static final short CPU_POWER   = 1;
    public static final short CPU_IA32    = 2;
    public static final short CPU_IX86    = 2; // same value as CPU_IA32
    public static final short CPU_SPARC   = 3;
    public static final short CPU_PA_RISC = 4;
    public static final short CPU_S390    = 5;
    public static final short CPU_IA64    = 6;
    public static final short CPU_AMD64   = 7;
    public static final short CPU_ITANIUM = 8;
    public static final short CPU_NA      = 9;
    public static final short N_CPU_ARCH  = 10; // # CPU arch types ... entry zero exists ... so ten = 0-9

    /**
     * Server-type codes run without gaps from 0 to 13.
     */
    public static final short SERVER_TYPE_DATA     = 0;
    public static final short SERVER_TYPE_DEVICE   = 1;

    public static final short SERVER_TYPE_TPCR = 2;

    public static final short SERVER_TYPE_TIP = 3;
    public static final short SERVER_TYPE_TIP_SOAP_CONNECTION = 4;
    public static final short SERVER_TYPE_TIP_SECURITY = 5;

    public static final short SERVER_TYPE_TIP_ADMIN_HOST = 6;
    public static final short SERVER_TYPE_TIP_ADMIN_HOST_SECURE = 7;

    public static final short SERVER_TYPE_TPCR_CONSOLE = 8;

    public static final short SERVER_TYPE_JAZZSM = 9;
    public static final short SERVER_TYPE_WEB_GUI_SECURE = 10;

    public static final short SERVER_TYPE_JAZZSM_CONSOLE = 11;
    
    public static final short SERVER_TYPE_CEP = 12;
    public static final short SERVER_TYPE_EXPORT = 13; // Constant for Export server type.
	
	
	public static final short ROLLUP_UID_CREATE = 0;
	public static final short ROLLUP_UID_RETRIEVE = 1;
	public static final short ROLLUP_UID_DELETE = 2;

    /**
     * These three are not final and start at 0; each keeps that value until something assigns to
     * it at run time.
     */
    public static int DB2_9_x = 0;
    public static int DB2_10_x = 0;
    public static int DB2_11_x = 0;

    public static final short NOT_A_VIRTUAL_EXTENT = 0;
    public static final short VIRTUAL_EXTENT = 1;
    
    public static final short NOT_A_SSD_DISK = 0;
    public static final short SSD_DISK = 1;
    
    public static final String SVC_COMPRESSION_SUPPORT_CODE_LEVEL = "6.4.1";

    /**
     * One context name and two configuration keys; the matching defaults are kept as text, "1" and
     * "1:00", not as numbers, so a reader must parse them.
     */
    public static final String CONFIG_DATA_DATASERVER_CONTEXT = "DataServer";
    public static final String CONFIG_DATA_DEFAULT_SRAPROBE_INTERVAL = "Sra.DefaultProbeInterval";
    public static final String CONFIG_DATA_DEFAULT_SRAPROBE_TIME = "Sra.DefaultProbeTime";
    public static final String DEFAULT_PROBE_INTERVAL = "1";
    public static final String DEFAULT_PROBE_TIME = "1:00";

    public static final String NON_TIERED = "NonTiered";
//  -------------------------------------
//  raid display names.
    public static final String RAID_DISPLAY_01  = "RAID 01";
    /**
     * Each RAID level has a display string and a stored string, paired by the suffix of their
     * constant names, such as RAID_DISPLAY_5 with RAID_DB_5.
     */
    public static final String RAID_DB_01       = "raid01";
	
	public static final String RAID_DISPLAY_0  = "RAID 0";
	public static final String RAID_DB_0 	   = "raid0";
	
	public static final String RAID_DISPLAY_1  = "RAID 1";
    public static final String RAID_DB_1 	   = "raid1";
    
    public static final String RAID_DISPLAY_2  = "RAID 2";    
    public static final String RAID_DB_2 	   = "raid2";
    
    public static final String RAID_DISPLAY_3  = "RAID 3";
    public static final String RAID_DB_3 	   = "raid3";

    public static final String RAID_DISPLAY_4  = "RAID 4";
    public static final String RAID_DB_4 	   = "raid4";
    
    public static final String RAID_DISPLAY_5  = "RAID 5";
    public static final String RAID_DB_5 	   = "raid5";
    
    public static final String RAID_DISPLAY_6  = "RAID 6";    
    public static final String RAID_DB_6 	   = "raid6";
    
    public static final String RAID_DISPLAY_10  = "RAID 10";
    public static final String RAID_DB_10 	    = "raid10";
    
    public static final String RAID_DISPLAY_15  = "RAID 15";
    public static final String RAID_DB_15 	    = "raid15";
    
    public static final String RAID_DISPLAY_51  = "RAID 51";    
    public static final String RAID_DB_51 	    = "raid51";

    public static final String RAID_DISPLAY_DP  = "RAID DP";    
    public static final String RAID_DB_DP 	    = "raid_dp";

    public static final String RAID_DISPLAY_TEC = "RAID TEC";    
    public static final String RAID_DB_TEC      = "raid_tec";
    
    /**
     * For these pairs the display text begins with "DRAID" while the stored form adds a trailing
     * "d" to the level; for example, "DRAID 5" pairs with "raid5d".
     */
    public static final String RAID_DISPLAY_5D  = "DRAID 5";    
    public static final String RAID_DB_5D       = "raid5d";

    public static final String RAID_DISPLAY_6D  = "DRAID 6";    
    public static final String RAID_DB_6D       = "raid6d";

    public static final String RAID_DISPLAY_10D  = "DRAID 10";    
    public static final String RAID_DB_10D       = "raid10d";

    public static final String RAID_DISPLAY_MIXED  = "Mixed";
    public static final String RAID_DB_MIXED       = "mixed_raid_type";

    public static final String RAID_DISPLAY_NONE = "None";
    public static final String RAID_DB_NONE      = "none";
    
    /**
     * UNKNOWN is the only RAID pair whose display and stored strings are equal; "None" and "none"
     * differ only in case.
     */
    public static final String RAID_DISPLAY_UNKNOWN = "UNKNOWN";
    public static final String RAID_DB_UNKNOWN      = "UNKNOWN";
    
//  -------------------------------------
//  Display name keys for the OS types.
    public static final String[] OSTYPES = {
		"STG7500L", // UNKNOWN
		"STG7501L", // LINUX
		"STG7502L", // AIX
		"STG7503L", // HPUX
		"STG7504L", // WIN_NT
		"STG7505L", // WIN_2000
		"STG7506L", // SOLARIS
		"STG7507L", // HPUX10
		"STG7508L", // NETWARE
		"STG7509L", // NAS
		"STG7510L", // NET_APP
		"STG7511L", // SYMMETRIX
		"STG7512L", // ESS
		"STG7513L", // COMPAQ_HS
		"STG7514L", // HITACHI_HDS
        "STG7515L", // DS4000 OS Type name
        "STG7516L", // LSI_METASTOR
        "STG7517L", // SUN_T3
        "STG7518L", // HP_SW
        "STG7519L", // STORAGETEK
        "STG7520L", // MSCS_CRG
        "STG7521L", // IBM_SANVC_CLUSTER
        "STG7522L", // MSCS_CLUSTER
        "STG7527L", // IBM_SANFS_CLUSTER
        "DBG0366L", // RDBMS_HOST.  This is a database host, not indicative of platform (OS type)".
        "STG7564L", // DS8000
        "STG7565L",
        "STG7566L",
        "STG1046L",
        "STG0040T",
        "STG7510L",
        "STG3400L",
        "STG3401L",
        "STG9203L",
        "STG9202L",
        "STG9204L",
        "STG7584L",
        "STG7585L",
        "STG7586L",
        "STG7596L",
        "STG7588L",
        "STG7589L",
        "STG7590L",
        "STG7591L",
        "STG7593L",
        "STG7587L",
        "STG7501L",
        "STG7502L",
        "STG7503L",
        "STG7505L",
        "STG7506L",
        "STG7499L",
        "STG9711L",
        "STG9716L",
        "STG9717L",
        "STG9718L",
        "STG9717L",
        "STG9719L",
        "STG9722L",
        "STG9723L",
        "STG9724L",
        "STG9725L",
        "STG9726L"
    };

    // ---------------------------------
    // Internal names of the OS types, indexed by OS type
    // see Constants.getBundleName, Constants.getCPUArchString
    public static final String[] INTERNAL_OSTYPES =
    {
    		"unknown", // UNKNOWN
    		"linux", // LINUX
    		"aix", // AIX
    		"hpux", // HPUX
    		"windows", // WIN_NT
    		"windows", // WIN_2000
    		"solaris", // SOLARIS
    		"hpux10", // HPUX10
    		"netware", // NETWARE
    		"nas", // NAS
    		"netapp", // NET_APP
    		"symmetrix", // SYMMETRIX
    		"ess", // ESS
    		"compaqhs", // COMPAQ_HS
    		"hitachiopen", // HITACHI_HDS
    	    "ibmfastt", // DS4000 OS Type name
    	    "lsimetastor", // LSIMetaStor
    	    "sunttt", // SunT3
    	    "hpstgwrks", // HPStorageWorks
    	    "storagetek", // StorageTek
    	    "crg_mscs", // WindowsCRG
    	    "ibm_sanvc_cluster", // SVCCluster
		 	"cluster", // WinCluster
		 	"ibm_sanfs", // SANFS
		 	"rdbms_host", // RDBMSHost. This is a database host, not indicative of platform (OS type)".
		 	"ds8000", // DS8K
		 	"other_array", // OtherSMIS disk controller
		    "ds6000", // DS6K
		    "vmware_esx", // VMWareESX
			" ", // Not set
		    "netapp_ss", // NetAppSS
		    "3par_inserv", // TPD 3PAR InServ
		    "clariion", //EMC CLARIION
		    "cluster_hacmp", // AIX HACMP Cluster
		    "crg_HACMP", // AIX HACMP CRG
		    "clusters", // Dummy for querying cluster types (includes OS clusters only).
		    "xiv", // XIV
    	    "ds5000", // DS5K
    	    "ibm_storwize_v7000", // Storwize V7000
    	    "sonas", // Sonas
    	    "elastic", // Elastic Storage
    	    "sonas_interface_cluster", // Sonas Interface Cluster 
    	    "sonas_storage_cluster",	// Sonas Storage Cluster
    	    "sonas_mixed_cluster", // Sonas Mixed Cluster
    	    "ibm_storwize_v7000_unified", // IFS (Interface node cluster)
    	    "emc_vmax", // EMC - VMAX
    	    "linux", // LINUX
            "aix", // AIX
            "hpux", // HPUX
            "windows", // WIN_NT
            "solaris", // SOLARIS
            "unknown", // UNKNOWN
            "vmware_cluster", // VMWaRE_Cluster
            "hitachihdsvsp", // Hitachi VSP
            "flashV", // Flash V
            "accelerate", // Accelerate
            "flash",   // InfiniFlash
            "cleversafe", // Cleversafe 
            "flashA9K", // FlashSystem A9000
            "emc_vnx", // EMC VNX
            "emc_vnxe", //EMC VNXe
            "mainframe",  // Mainframe
            "fab3"        // FAB3
    	    	    
    }; // INTERNAL_OSTYPES

    public static final String SUBSYSTEM_EXTAPP_XIV = "xivgui";

    // ---------------------------------
    // DISPLAY NAME OF CPU TYPES (intel, spar, etc.)
    public static String[] cpuArchDisplayNames = new String[N_CPU_ARCH];
    static {
        // Runs once at class initialization. CPU_IX86 shares slot 2 with CPU_IA32, so it needs no
        // separate store, and with slot 0 filled at the end, every index from 0 to 9 holds a key.
        cpuArchDisplayNames[CPU_POWER] = "GEN0224T";
        cpuArchDisplayNames[CPU_IA32] = "GEN0225T";
        cpuArchDisplayNames[CPU_SPARC] = "GEN0226T";
        cpuArchDisplayNames[CPU_PA_RISC] = "GEN0227T";
        cpuArchDisplayNames[CPU_S390] = "GEN0228T";
        cpuArchDisplayNames[CPU_IA64] = "GEN0229T";
        cpuArchDisplayNames[CPU_AMD64] = "GEN0230T";
        cpuArchDisplayNames[CPU_ITANIUM] = "GEN0231T";
        cpuArchDisplayNames[CPU_NA] = "GEN0185T";
        // unknown architecture
        cpuArchDisplayNames[0] = "GEN0183T";
    } // cpuArchDisplayNames

    /**
     * For example, 7 returns slot 7 and 12 returns slot 0. Any index the array rejects, negative
     * or 10 and above, falls back to the unknown slot rather than throwing.
     */
    public static String getCPUArchDisplayName(int cpuArchitecture) {
        String result = cpuArchDisplayNames[0];
        try {
            // result already holds slot 0, so when an out-of-range index throws and the empty
            // catch swallows it, that fallback is what is returned.
            result = cpuArchDisplayNames[cpuArchitecture];
        }
        catch (ArrayIndexOutOfBoundsException e) {
        } // catch

        return result;
    } // getCPUArchDisplayName

    // ---------------------------------
    // NAME OF CPU TYPES BY ARCHITECTURE
    private static final String[] cpuArchInternalNames = 
    {
        null, "power","i386", "sparc", "pa-risc", "s390", " ", "x86_64", "itanium", "N/A"
    };

    /**
     * Returns null for index 0 and for any index outside 0..9. Index 6 (CPU_IA64) holds " "
     * rather than a name.
     */
    public static String getCPUArchInternalName(int cpuArchitecture) {
        String result = null;
        try {
            result = cpuArchInternalNames[cpuArchitecture];
        }
        catch (ArrayIndexOutOfBoundsException e) {
        } // catch

        return result;
    } // getCPUArchInternalName

    // --------------------------------
    // **** VENDOR ****
    public static final String IBM = "IBM";

    // Information for Solaris Agent installation
    public static final String SOLARIS_AGT_PKG_NAME = "IBMtpcda";
    /**
     * The path ends with the same text as SOLARIS_AGT_PKG_NAME as its last segment, so the two
     * literals have to be changed together.
     */
    public static final String SOLARIS_AGT_PKGINST_PATH = "/var/sadm/pkg/IBMtpcda";

    // **** VENDOR ****
    public static final String NOVELL = "NOVELL";

    public static final String IBM_SANVC_PRODUCTID = "2145";
    public static final String FASTT_NAME = "FAStT";

    public static final String DECOMM = "DECOMM-";

    /**
     * Each row pairs a display text with a key. The first column is not unique ("Port Performance"
     * appears on six rows and "Switch Port Performance" on two), so only the second column tells
     * the rows apart. REPORT_DESC has the same 36 rows in the same order.
     */
    public static final String[][] REPORT_NAMES =
    {
        {"Storage Availability", "TREE_OSREPORT_STORAGE_AVAILABILITY"},
        {"Storage Capacity", "TREE_OSREPORT_STORAGE_CAPACITY"},
        {"Total Freespace", "TREE_OSREPORT_TOTAL_FREESPACE"},
        {"Most Obsolete Files", "TREE_OSREPORT_MOST_OBSOLETE"},
        {"Oldest Orphaned Files", "TREE_OSREPORT_OLDEST_ORPHANED"},
        {"Storage Modification Times", "TREE_OSREPORT_MOD_TIMES"},
        {"Storage Access Times", "TREE_OSREPORT_ACCESS_TIMES"},
        {"Disk Defects", "TREE_OSREPORT_DISK_DEFECTS"},
        {"User Space Usage", "TREE_OSREPORT_USER_SPACEUSAGE"},
        {"Most at Risk Files", "TREE_OSREPORT_MOST_ATRISK"},
        {"User Quota Violations", "TREE_OSREPORT_QUOTA_VIOLATIONS"},
        {"Wasted Space", "TREE_OSREPORT_WASTED_SPACE"},    
        {"Disk Capacity Summary", "NEWPORT_VALUE_REPORT_CAPACITY_NAME"},
        {"Access Time Summary", "NEWPORT_VALUE_REPORT_ACCESS_NAME"},
        {"Access File Summary", "NEWPORT_VALUE_REPORT_FILE_NAME"},
        {"SAN Assets (All)", "FabricSAN_ASSETS_ALL"},
        {"SAN Assets (Switches)", "FabricSAN_ASSETS_SWITCHES"},
        {"SAN Assets (Connected Devices)", "FabricSAN_ASSETS_CONNECTED_DEVICES"},
        {"Port Connections", "FabricPORT_CONNECTIONS"},
        {"Switch Performance ", "SAN_Switch_Report"},
        {"Switch Port Errors", "Switch_Port_Errors"},
        {"Switch Port Performance", "Top_N_Switch_Ports_Ops"},
        {"Switch Port Performance", "Top_N_Switch_Ports_Data"},
        
        {"Subsystem Performance", "SUBSYSTEM_PERF_REPORT_FILE_NAME"},
        {"Controller Performance", "CONTROLLER_PERF_REPORT_FILE_NAME"},
        {"Controller Cache Performance", "CONTROLLER_CACHE_PERF_REPORT_FILE_NAME"}, 
        {"IO Group Performance", "IO_GROUP_PERF_REPORT_FILE_NAME"},
        {"Array Performance", "ARRAY_PERF_REPORT_FILE_NAME"},
        {"MDisk Group Performance", "MDISK_GROUP_PERF_REPORT_FILE_NAME"},
        {"Port Performance", "PORT_PERF_REPORT_FILE_NAME"},
        {"Port Performance", "TOP_N_VOLUMES_IO_RATE_PERF_REPORT_FILE_NAME"},
        {"Port Performance", "TOP_N_VOLUMES_DATA_RATE_PERF_REPORT_FILE_NAME"},
        {"Port Performance", "TOP_N_VOLUMES_CACHE_RATE_PERF_REPORT_FILE_NAME"},
        {"Port Performance", "TOP_N_VOLUMES_RESPONSE_RATE_PERF_REPORT_FILE_NAME"},
        {"Port Performance", "TOP_N_VOLUMES_DISK_RATE_PERF_REPORT_FILE_NAME"},
        {"Node Cache Performance", "NODE_CACHE_PERF_REPORT_FILE_NAME"}
    }; // REPORT_NAMES

    /**
     * Row i matches row i of REPORT_NAMES; the keys share their suffixes, such as
     * TREE_OSREPORT_STORAGE_AVAILABILITY with DESC_OSREPORT_STORAGE_AVAILABILITY, so adding a
     * report means adding a row at the same position in both arrays.
     */
    public static final String[][] REPORT_DESC =
    {
        {"Ping by computer", "DESC_OSREPORT_STORAGE_AVAILABILITY"},
        {"Disk capacity by computer", "DESC_OSREPORT_STORAGE_CAPACITY"},
        {"Total freespace network wide", "DESC_OSREPORT_TOTAL_FREESPACE"},
        {"Most obsolete files by computer", "DESC_OSREPORT_MOST_OBSOLETE"},
        {"Oldest orphaned files by computer", "DESC_OSREPORT_OLDEST_ORPHANED"},
        {"Storage modified network wide", "DESC_OSREPORT_MOD_TIMES"},
        {"Access times by computer", "DESC_OSREPORT_ACCESS_TIMES"},
        {"Disks by primary defects", "DESC_OSREPORT_DISK_DEFECTS"},
        {"Network wide user space usage", "DESC_OSREPORT_USER_SPACEUSAGE"},
        {"Most at-risk files by computer", "DESC_OSREPORT_MOST_ATRISK"},
        {"User quota violations", "DESC_OSREPORT_QUOTA_VIOLATIONS"},
        {"Undesirable files", "DESC_OSREPORT_WASTED_SPACE"},
        {"Disk Capacity Summary", "NEWPORT_VALUE_REPORT_CAPACITY_DESC"},
        {"Access Time Summary", "NEWPORT_VALUE_REPORT_ACCESS_DESC"},
        {"Access File Summary", "NEWPORT_VALUE_REPORT_FILE_DESC"},
        {"SAN Assets (All)", "FabricFOR_SAN_ASSETS_ALL"},
        {"SAN Assets (Switches)", "FabricFOR_SAN_ASSETS_SWITCHES"},
        {"SAN Assets (Connected Devices)", "FabricFOR_SAN_ASSETS_CONNECTED_DEVICES"},
        {"Port Connections", "FabricFOR_PORT_CONNECTIONS"},
        {"Switch Performance", "FOR_SAN_SWITCH_REPORT"},
        {"Switch Port Errors", "FOR_SWITCH_PORT_ERRORS"},
        {"Top Switch Ports Frame Rate Performance", "FOR_TOP_N_SWITCH_PORTS_OPS"},
        {"Top Switch Ports Data Rate Performance", "FOR_TOP_N_SWITCH_PORTS_DATA"},
                        
        {"Subsystem Performance", "SUBSYSTEM_PERF_REPORT_FILE_DESC"},
        {"Controller Performance", "CONTROLLER_PERF_REPORT_FILE_DESC"},
        {"Controller Cache Performance", "CONTROLLER_CACHE_PERF_REPORT_FILE_DESC"}, 
        {"IO Group Performance", "IO_GROUP_PERF_REPORT_FILE_DESC"},
        {"Array Performance", "ARRAY_PERF_REPORT_FILE_DESC"},
        {"MDisk Group Performance", "MDISK_GROUP_PERF_REPORT_FILE_DESC"},
        {"Port Performance", "PORT_PERF_REPORT_FILE_DESC"},
        {"Port Performance", "TOP_N_VOLUMES_IO_RATE_PERF_REPORT_FILE_DESC"},
        {"Port Performance", "TOP_N_VOLUMES_DATA_RATE_PERF_REPORT_FILE_DESC"},
        {"Port Performance", "TOP_N_VOLUMES_CACHE_RATE_PERF_REPORT_FILE_DESC"},
        {"Port Performance", "TOP_N_VOLUMES_RESPONSE_RATE_PERF_REPORT_FILE_DESC"},
        {"Port Performance", "TOP_N_VOLUMES_DISK_RATE_PERF_REPORT_FILE_DESC"},
        {"Node Cache Performance", "NODE_CACHE_PERF_REPORT_FILE_DESC"}
    }; // REPORT_DESC

    /**
     * Seventeen rows grouped by database kind, in the same order as DB_REPORT_DESC, whose keys
     * swap the TREE_ prefix for DESC_.
     */
    public static final String[][] DB_REPORT_NAMES =
    {
        {"All Dbms - Database Storage By Computer", "TREE_DBREPORT_ALL_BYCOMPUTER"},
        {"All Dbms - User Database Space Usage", "TREE_DBREPORT_ALL_USERDB"},
        {"All Dbms - User Database Quota Violations", "TREE_DBREPORT_ALL_USERQUOTA"},
        {"Oracle - Database Storage By Computer", "TREE_DBREPORT_ORACLE_BYCOMPUTER"},
        {"Oracle - Segments With Wasted Space", "TREE_DBREPORT_ORACLE_WASTEDSPACE"},
        {"Oracle - Total Database Freespace", "TREE_DBREPORT_ORACLE_TOTALFREE"},
        {"Oracle - User Database Space Usage", "TREE_DBREPORT_ORACLE_USERDB"},
        {"SqlServer - Database Storage By Computer", "TREE_DBREPORT_SQL_BYCOMPUTER"},
        {"SqlServer - Total Database Freespace", "TREE_DBREPORT_SQL_TOTALFREE"},
        {"SqlServer - User Database Space Usage", "TREE_DBREPORT_SQL_USERDB"},
        {"Sybase - Database Storage By Computer", "TREE_DBREPORT_SYBASE_BYCOMPUTER"},
        {"Sybase - Total Database Freespace", "TREE_DBREPORT_SYBASE_TOTALFREE"},
        {"Sybase - User Database Space Usage", "TREE_DBREPORT_SYBASE_USERDB"},
        {"Sybase - Total Device Freespace", "TREE_DBREPORT_SYBASE_DEVICEFREE"},
        {"UDB - Instance Storage By Computer", "TREE_DBREPORT_UDB_BYCOMPUTER"},
        {"UDB - Total DMS Container Freespace", "TREE_DBREPORT_UDB_DMSFREE"},
        {"UDB - User Database Space Usage", "TREE_DBREPORT_UDB_USERDB"}
    }; // DB_REPORT_NAMES

    /**
     * Row i matches row i of DB_REPORT_NAMES; both arrays must keep the same length and order.
     */
    public static final String[][] DB_REPORT_DESC =
    {
        {"Total database storage by computer", "DESC_DBREPORT_ALL_BYCOMPUTER"},
        {"User space usage network wide", "DESC_DBREPORT_ALL_USERDB"},
        {"Quota violations by quota", "DESC_DBREPORT_ALL_USERQUOTA"},
        {"Total oracle database storage by computer", "DESC_DBREPORT_ORACLE_BYCOMPUTER"},
        {"Most empty, used space network wide", "DESC_DBREPORT_ORACLE_WASTEDSPACE"},
        {"Oracle datafile freespace network wide", "DESC_DBREPORT_ORACLE_TOTALFREE"},
        {"Oracle user space usage network wide", "DESC_DBREPORT_ORACLE_USERDB"},
        {"Total sqlserver database storage by computer", "DESC_DBREPORT_SQL_BYCOMPUTER"},
        {"Sqlserver datafile freespace network wide", "DESC_DBREPORT_SQL_TOTALFREE"},
        {"Sqlserver user space usage network wide", "DESC_DBREPORT_SQL_USERDB"},
        {"Total Sybase database storage by computer", "DESC_DBREPORT_SYBASE_BYCOMPUTER"},
        {"Sybase fragment freespace network wide", "DESC_DBREPORT_SYBASE_TOTALFREE"},
        {"Sybase user space usage network wide", "DESC_DBREPORT_SYBASE_USERDB"},
        {"Sybase device freespace network wide", "DESC_DBREPORT_SYBASE_DEVICEFREE"},
        {"Total UDB instance storage by computer", "DESC_DBREPORT_UDB_BYCOMPUTER"},
        {"UDB container freespace network wide", "DESC_DBREPORT_UDB_DMSFREE"},
        {"UDB user space usage network wide", "DESC_DBREPORT_UDB_USERDB"}
    }; // DB_REPORT_DESC

    /**
     * MSCS_CRG counts as Windows here, so supportsCIMOMDiscovery, which calls this, accepts it as
     * well; AGENTLESS_WINDOWS returns false.
     */
    public static boolean isWindows(short osType)
    {
        return ( (osType == WIN_NT)
              || (osType == WIN_2000)
              || (osType == MSCS_CRG) );
    } // isWindows

    /**
     * Only the generic NAS code is accepted; NET_APP and the cluster kinds return false.
     */
    public static boolean isOtherNAS(short osType)
    {
        return (osType == NAS);
    } // isOtherNas

    /**
     * Differs from isNAS: this accepts NETWARE and IBM_SANFS_CLUSTER, which isNAS rejects, and
     * rejects SONAS (39), which isNAS accepts. For example, isNasBox(NETWARE) is true while
     * isNAS(NETWARE) is false.
     */
    public static boolean isNasBox(short osType) 
    { 
        boolean result = false;
        switch (osType) {
            case NAS:
            case NET_APP:
            case NETWARE:
            case IBM_SANFS_CLUSTER:
            case SONAS_INTERFACE_CLUSTER:
            case SONAS_STORAGE_CLUSTER:
            case SONAS_MIXED_CLUSTER:
            case ELASTIC:
            case CLEVERSAFE:
                result = true;
                break;
            default:
                result = false;
        }
        return result; 
    }
    
    /**
     * Accepts the same three codes as isSonasCluster; the only difference is the short parameter
     * instead of int.
     */
    public static boolean isSoNasBox (short osType) 
    {
        boolean result = false;

        switch (osType) {
            case SONAS_INTERFACE_CLUSTER:
            case SONAS_STORAGE_CLUSTER:
            case SONAS_MIXED_CLUSTER:
                result = true;
                break;
            default:
                result = false;
        }
        return result; 
    }

    /**
     * The isNasBox set without NETWARE; for example, licensedAsNAS(NET_APP) is true,
     * licensedAsNAS(NETWARE) is false, and licensedAsNAS(SONAS) is false because isNasBox already
     * rejects 39.
     */
    public static boolean licensedAsNAS(short osType) { return isNasBox(osType) && (osType != NETWARE); }

    
    /**
     * A fixed list, not built from isNasBox, so NAS and IBM_SANFS_CLUSTER, which isNasBox accepts,
     * return false here. It also adds the two cluster resource group codes, MSCS_CRG and
     * HACMP_CRG, and IFS.
     */
    public static boolean supportsFullProbe(short osType) 
    {
    	return (osType == NETWARE) || (osType == NET_APP) || (osType == MSCS_CRG) || (osType == HACMP_CRG) ||
    					(osType == SONAS_INTERFACE_CLUSTER) || (osType == SONAS_STORAGE_CLUSTER) || (osType == SONAS_MIXED_CLUSTER) || (osType == IFS) || (osType == ELASTIC) || (osType == CLEVERSAFE); 
    }
    
    /**
     * Only RDBMS_HOST is treated as unmanaged; every other code, including UNKNOWN, returns false.
     */
    public static boolean isUnmanagedOS(short osType) {
    	return (osType == RDBMS_HOST);
    }
    
    public static boolean isAgentlessOSType(short osType) { 
    		return (osType == AGENTLESS_LINUX)  || (osType == AGENTLESS_AIX) || (osType == AGENTLESS_HPUX)  ||
    		(osType == AGENTLESS_WINDOWS) || (osType == AGENTLESS_SOLARIS) || (osType == AGENTLESS_OTHER); 
    }
    
    /**
     * Parallel to DISK_ARRAY_PRODUCTID_OSTYPE: entry i here maps to entry i there. For example,
     * "2107" at index 5 pairs with DS8000, and the four leading ids all pair with DS4000.
     */
    public static String DISK_ARRAY_PRODUCTID[] = { "FAStT200", "FAStT600", "FAStT700", "FAStT900", "2105", "2107", "1750" };
    /**
     * Must stay the same length and order as DISK_ARRAY_PRODUCTID, since the two arrays are
     * matched by position only.
     */
    public static short DISK_ARRAY_PRODUCTID_OSTYPE[] = { DS4000, DS4000, DS4000, DS4000, ESS, DS8000, DS6000 };

    public static final String MAINTENANCE_DIRECTORY = "mnt";
    public static final String MAINT_ZIP = "AgentMaint.zip";
    public static final String DEF_FILE_PERM = "755";
    public static final String INITIAL_DB_REMOVED_TIME = "'1969-12-31-16.00.00.000000'"; // initial value of removed_time in db2

    // Constants for database ---------------------------
        // Host CPU types
    public static final byte INTEL = 1;
    public static final byte RISC = 2;

        // Subproduct values
    public static final byte OS_GENERIC_SUBPRODUCT       = 0;
    public static final byte DISK_ARRAY_SUBPRODUCT       = 1;

    public static final byte QUEUE_ACTIVE                = 0;

        // Restart request actions
    public static final byte SHUTDOWN_NORMAL = 1;
    public static final byte SHUTDOWN_IMMEDIATE = 2;
    public static final byte SHUTDOWN_ABORT = 3;
    /**
     * Restart actions run from 1 to 5 with no gap. In shutdownType below, slot 4, the value of
     * STARTUP, holds null, as does slot 0.
     */
    public static final byte STARTUP = 4;
    public static final byte SHUTDOWN_DUMP = 5;


	/**
	 * Shares many codes with isDiskArray but differs in both directions: FLASH and CLEVERSAFE
	 * return true here and false there, while the older arrays such as ESS, DS4000 and SYMMETRIX
	 * return false here.
	 */
	public static boolean isNAPIOs(short osType)
	{
		boolean result = false;

			switch(osType)
			{
			case IBM_SANVC_CLUSTER:
			case DS8000:
			case XIV:
			case STORWIZE:
            case IFS:
            case FLASHV:
            case ACCELERATE:
            case FLASH:
            case CLEVERSAFE:
            case FLASHA9K:
            case FAB3:
            case THIRD_PARTY_STORAGE:
            case EMC_UNITY:
            case NETAPP_CDOT:
            case HITACHI_VSP:
				result = true;
			break;
				
			default:
				result = false;
			}
				
		return result;
	}

    /**
     * Every code in isOtherSystem is also accepted here. The third-party codes 63 to 66 are
     * included, while EMC_VNX, EMC_VNXE, FLASH and CLEVERSAFE are not.
     */
    public static boolean isDiskArray(short osType) {
        boolean result = false;
        switch (osType) {
        case SYMMETRIX:
        case ESS:
        case COMPAQ_HS:
        case HITACHI_HDS:
        case DS4000:
        case LSI_METASTOR:
        case SUN_T3:
        case HP_SW:
        case STORAGETEK:
        case IBM_SANVC_CLUSTER:
        case DS8000:
        case OTHER_SMIS10_DARRAY:
        case DS6000:
        case NET_APP_SS:
        case TPD_3PAR_INSERV:
        case EMC_CLARIION:
        case XIV:
        case DS5000:
        case STORWIZE:
        case IFS:
        case EMC_VMAX:
        case HITACHI_HDS_VSP:
        case FLASHV:
        case ACCELERATE:
        case FLASHA9K:
        case FAB3: 
        case THIRD_PARTY_STORAGE:
        case EMC_UNITY:
        case NETAPP_CDOT:
        case HITACHI_VSP:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    } // end of isDiskArray

    /**
     * Five codes, all of which isDiskArray also accepts; isCimomManaged accepts HP_SW and EMC_VMAX
     * from this set but rejects the other three.
     */
    public static boolean isOtherSystem(short osType) {
        boolean result = false;
        switch (osType) {
        case SYMMETRIX:
        case HP_SW:
        case TPD_3PAR_INSERV:
        case EMC_CLARIION:
        case EMC_VMAX:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    } // end of isOtherSystem

	/**
	 * Only NET_APP qualifies; NETAPP_CDOT, which isNetApp accepts, returns false here.
	 */
	public static boolean isCimomAndSNMPManaged(short osType) {
		boolean result = false;
		switch (osType) {
		case NET_APP:
			result = true; // only NetApp is the combo of cimom and snmp
			break;
		default:
			result = false;
		}
		return result;
	} // end of isCIMOMandSNMPmanaged

	/**
	 * Returns true for MSCS_CLUSTER, DS5000, ALL_OS_CLUSTER_TYPES and HACMP_CLUSTER and false for
	 * every other code.
	 */
	public static boolean isHitachiCIMOMManaged(short osType) {
		boolean result = false;
		switch (osType) {

		// Only the last case breaks. The three earlier cases fall through, each setting true
		// again, so every listed case ends at the break with true.
		case MSCS_CLUSTER:
			result = true;
		case DS5000:
			result = true;
		case ALL_OS_CLUSTER_TYPES:
			result = true;
		case HACMP_CLUSTER:
			result = true;
			break;
		default:
			result = false;
		}
		return result;
	} // end of isHitachiManaged

	/**
	 * A plain OR chain over twenty codes. EMC_VNX and EMC_VNXE return true here although
	 * isDiskArray rejects them, while SYMMETRIX, NET_APP and the third-party codes 63 to 66 return
	 * false.
	 */
	public static boolean isCimomManaged(short osType) {
        boolean result = false;

		if(((osType == ESS)
			|| (osType == COMPAQ_HS)
			|| (osType == HITACHI_HDS)
			|| (osType == DS4000)
			|| (osType == LSI_METASTOR)
			|| (osType == SUN_T3)
			|| (osType == HP_SW)
			|| (osType == STORAGETEK)
			|| (osType == IBM_SANVC_CLUSTER)
			|| (osType == DS8000)
			|| (osType == OTHER_SMIS10_DARRAY)
			|| (osType == DS6000)
			|| (osType == XIV)
			|| (osType == DS5000)
			|| (osType == STORWIZE)
			|| (osType == EMC_VMAX)
			|| (osType == HITACHI_HDS_VSP)
			|| (osType == EMC_VNX)
			|| (osType == EMC_VNXE)
			|| (osType == FAB3)))
			result = true;


		return result;
	} // end of isCIMOMmanaged

    /**
     * Covers AIX, the two Windows codes, both cluster resource group codes and VMWARE_ESX; LINUX
     * and the agentless codes return false.
     */
    public static boolean hasClusterSupport(short osType)
    {
        boolean result = false;

        switch (osType)
        {
        case AIX:
        case WIN_NT:
        case WIN_2000:
        case MSCS_CRG:
        case HACMP_CRG:
        case VMWARE_ESX:
            result = true;
            break;
        default:
            result = false;
        }

        return result;
    } // hasClusterSupport

    /**
     * hasStoragePoolInfo accepts this same set minus SYMMETRIX, plus COMPAQ_HS, LSI_METASTOR,
     * SUN_T3 and STORAGETEK, so a code can report disks without pools, or pools without disks.
     */
    public static boolean hasDiskInfo(short osType) {
        boolean result = false;
        switch (osType) {
        case NET_APP:
        case SYMMETRIX:
        case ESS:
        case HITACHI_HDS:
        case DS4000:
        case HP_SW:
        case IBM_SANVC_CLUSTER:
        case DS8000:
        case OTHER_SMIS10_DARRAY:
        case DS6000:
        case XIV:
        case DS5000:
        case STORWIZE:
        case IFS:
        case HITACHI_HDS_VSP:
        case FLASHV:
        case ACCELERATE:
        case FLASHA9K:
        case FAB3:
        case THIRD_PARTY_STORAGE:
        case EMC_UNITY:
        case NETAPP_CDOT:
        case HITACHI_VSP:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    } // end of hasDiskInfo

    /**
     * Only ESS; for every other code, including DS8000 and DS6000, the answer is false.
     */
    public static boolean hasDiskGroupInfo(short osType) {
        boolean result = false;
        switch (osType) {
            case ESS:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    } // hasDiskGroupInfo

    /**
     * Same two codes as hasRankInfo and hasSSDiskSerialNumber, so the three answers always agree.
     */
    public static boolean hasArraySiteInfo(short osType) {
        boolean result = false;
        switch (osType) {
            case DS8000:
            case DS6000:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    public static boolean hasRankInfo(short osType) {
        boolean result = false;
        switch (osType) {
            case DS8000:
            case DS6000:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * See hasDiskInfo for how the two sets differ; the four extra codes here are the only ones
     * with pool data but no disk data.
     */
    public static boolean hasStoragePoolInfo(short osType) {
        boolean result = false;

        switch (osType) {
            case NET_APP:
            case ESS:
            case COMPAQ_HS:
            case HITACHI_HDS:
            case DS4000:
            case LSI_METASTOR:
            case SUN_T3:
            case HP_SW:
            case STORAGETEK:
            case IBM_SANVC_CLUSTER:
            case DS8000:
            case OTHER_SMIS10_DARRAY:
            case DS6000:
            case XIV:
            case DS5000:
            case STORWIZE:
            case IFS:
            case HITACHI_HDS_VSP:
            case FLASHV:
            case ACCELERATE:
            case FLASHA9K:
            case FAB3:
            case THIRD_PARTY_STORAGE:
            case EMC_UNITY:
            case NETAPP_CDOT:
            case HITACHI_VSP:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    } // end of hasStoragePoolInfo

    /**
     * Same set as hasArraySiteInfo and hasRankInfo.
     */
    public static boolean hasSSDiskSerialNumber(short osType) {
        boolean result = false;

        switch (osType) {
            case DS8000:
            case DS6000:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    } // end of hasSSDiskSerialNumber

    /**
     * Through isWindows this also accepts MSCS_CRG; AGENTLESS_LINUX and the other agentless codes
     * return false.
     */
    public static boolean supportsCIMOMDiscovery(short osType){
        return ((osType == AIX) || (Constants.isWindows(osType)) || (osType == LINUX));
    }

    /**
     * Takes an int, so callers that hold a short are widened automatically;
     * isRenderableAsVirtualServer falls back to this check.
     */
    public static boolean isClusterResourceGroup(int osType){
        return ((osType == MSCS_CRG) || (osType == HACMP_CRG));
    }

    /**
     * Four codes, including the ALL_OS_CLUSTER_TYPES query value; MSCS_CRG and HACMP_CRG, the
     * resource groups, return false.
     */
    public static boolean isOsCluster(int osType){
        return ((osType == MSCS_CLUSTER)) || (osType == HACMP_CLUSTER) || (osType == ALL_OS_CLUSTER_TYPES) || (osType == VMWARE_CLUSTER) ; 
    }

    /**
     * Only MSCS_CLUSTER; HACMP_CLUSTER returns false.
     */
    public static boolean hasClusterDomain(int osType){
        return (osType == MSCS_CLUSTER);
    }

    /**
     * True only for IBM_SANFS_CLUSTER.
     */
    public static boolean isSANFSClient(int osType){
        return (osType == IBM_SANFS_CLUSTER);
    }

    /**
     * Unlike isNasBox, this accepts SONAS (39) and rejects NETWARE and IBM_SANFS_CLUSTER.
     */
    public static boolean isNAS(int osType){
        return (osType == NAS) || (osType == NET_APP) ||
               (osType == SONAS_MIXED_CLUSTER) || (osType == SONAS_INTERFACE_CLUSTER) || (osType == SONAS_STORAGE_CLUSTER) || (osType == SONAS) || (osType == ELASTIC) || (osType == CLEVERSAFE) ;
    }

    /**
     * Builds "TPCData_" + OS tag + "_" + strCPUArch + ".jar", where "windows" becomes "win32",
     * "hpux" becomes "hp-ux", and any other text passes through unchanged. For example,
     * ("windows", "i386") gives "TPCData_win32_i386.jar". A null strOSType throws
     * NullPointerException at the first compareTo call.
     */
    public static String getBundleName(String strOSType, String strCPUArch)
    {
        String strBundleName = "TPCData_";
        String strOSAbre = null;

        // compareTo returns 0 exactly when the strings are equal. Slots WIN_NT and WIN_2000 both
        // hold "windows", so both tests match the same text and the check is case-sensitive.
        if (   (strOSType.compareTo(INTERNAL_OSTYPES[WIN_NT]) == 0)
            || (strOSType.compareTo(INTERNAL_OSTYPES[WIN_2000]) == 0) )
        {
            strOSAbre = "win32";
        }
        else if (strOSType.compareTo(INTERNAL_OSTYPES[HPUX]) == 0)
            strOSAbre = "hp-ux";
        else
            strOSAbre = strOSType;

        // strCPUArch is joined as given, so a null appears as "null" in the name; for example,
        // ("aix", "power") gives "TPCData_aix_power.jar".
        strBundleName = strBundleName + strOSAbre + "_" + strCPUArch + ".jar";
        return strBundleName;
    } // getBundleName()

    // Gets the OS tag (string) without an architecture suffix
    public static String getCPUArchString(short osType)
    {
        // Passing 0 as the architecture skips the suffix, so getCPUArchString(AIX) returns "aix"
        // and getCPUArchString(WIN_NT) returns "win32".
        return getCPUArchString(osType, (short)0);
    }

    // Gets OS name first, then an underscore followed by the architecture
    // when cpuArch is not zero.
    public static String getCPUArchString( short osType , short cpuArch)
    {
        // Collects the tag piece by piece, so whatever was appended before an exception is still
        // returned.
        StringBuffer result = new StringBuffer();

        try
        {
            String strOS = null;    
           
            // These two branches mirror getBundleName's mapping, but here they test the numeric
            // codes. Any other code reads INTERNAL_OSTYPES directly, which throws for negative
            // codes and for codes above 62.
            if (osType == WIN_NT || osType == WIN_2000 )
                strOS = "win32";
            else if ( osType == HPUX )
                strOS = "hp-ux";
            else
                strOS = INTERNAL_OSTYPES [osType];

            // The OS tag goes in before the architecture is looked up. A cpuArch that is negative
            // or 10 and above throws after this point, so the result is the OS tag alone; for
            // example, (AIX, 12) gives "aix".
            result.append(strOS);
            if (cpuArch !=  0)
            {
                result.append( "_" );
                // For example, (WIN_NT, CPU_AMD64) gives "win32_x86_64". Slot 6 (CPU_IA64) holds a
                // single space, so (AIX, CPU_IA64) gives "aix_ ".
                result.append( cpuArchInternalNames[cpuArch] );
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // The stack trace goes to standard error and the method still returns normally, with
            // an empty string when the OS lookup failed.
            e.printStackTrace();
        } // catch

        return result.toString() ;
    } // getCPUArchString


    // FSLV detectable time is 3 hours
    public static boolean isFSLVDetectable(long removed_time) {
    	// new Timestamp(0).getTime() is 0, so the subtraction leaves removed_time unchanged and
    	// the test compares the raw value with 3 × 3600 × 1000 = 10,800,000.
    	final Timestamp detectableTime = new Timestamp(0);
    	// For example, removed_time 10,800,000 returns true and 10,800,001 returns false; zero and
    	// negative values return true.
    	if (removed_time - detectableTime.getTime() > 3 * 3600 * 1000) {
    		return false;
    	}
    	return true;
    }
    
    ////////////////////////////////////////////////////////////////////////
    // AGENT AT STATE for AGENT table. Must use constants for conditionals!!!
    ////////////////////////////////////////////////////////////////////////

        public static final String[] shutdownType = {null,
                                                                        "ADG0007L",
                                                                        "ADG0009L",
                                                                        "ADG0011L",
                                                                        null,
                                                                        "ADG0023E"
                                                                        };
    
        // Flags for AGENT.STATE column
        public static final byte NOT_ENOUGH_POWER              = 2;
        /**
         * Together with NOT_ENOUGH_POWER (2), the flags are distinct powers of two, 2, 4, 8 and
         * 16, so each takes its own bit and they combine with bitwise OR, as in 2 | 8 = 10.
         */
        public static final byte NO_AGENT_PRODUCT              = 4;
        public static final byte NO_SERVER_PRODUCT             = 8;
        public static final byte UPGRADE_AGENT                 = 16;
        // Enum values for AGENT.STATE column
        public static final byte AGENT_DOWN                    = 0;
        /**
         * State values are 0 to 8 and 10 to 15, plus AGENT_DELETED at 77 and
         * AGENT_AGENTLESS_SERVER at -1; 9 is unused. The values 2, 4 and 8 also appear among the
         * flags above.
         */
        public static final byte AGENT_UP                      = 1;
        public static final byte AGENT_DEFECTED                = 2;
        public static final byte AGENT_UPGRADING               = 3;
        public static final byte AGENT_UNREACHABLE             = 4;
        public static final byte AGENT_UPGRADE_NEEDED          = 5;
        public static final byte AGENT_DISABLED                = 6;
        public static final byte AGENT_DELETED                 = 77;
        public static final byte AGENT_UPDATE_FAILED           = 7;
        public static final byte AGENT_MIGRATION_NEEDED        = 8;
        public static final byte AGENT_AGENTLESS_SERVER        = -1;
        public static final byte AGENT_ENABLED                 = 10;
        public static final byte AGENT_UNREACHABLE_SSL_ERROR   = 11;
        public static final byte AGENT_UNREACHABLE_SSL_HANDSHAKE_ERROR = 12;
        public static final byte AGENT_UNREACHABLE_SSL_KEY_ERROR = 13;
        public static final byte AGENT_UNREACHABLE_SSL_PEER_UNVERIFIED_ERROR =14;
        public static final byte AGENT_UNREACHABLE_SSL_PROTOCOL_ERROR = 15;
        


    ////////////////////////////////////////////////////////////////////////
    // SERVER.STATE
    ////////////////////////////////////////////////////////////////////////
    public static final byte DEVICE_SERVER_DOWN  = 0;
    public static final byte DEVICE_SERVER_UP    = 1;

    /////////////////////////////////////////////////////////////////////////
    // RESOURCE GROUP STATUS
    /////////////////////////////////////////////////////////////////////////
    public static final byte SRG_STATUS_NORMAL      = 0;
    /**
     * Resource group status runs from 0 to 3; PROPAGATED_STATUS below reuses the same numbers and
     * adds -1.
     */
    public static final byte SRG_STATUS_WARNING     = 1;
    public static final byte SRG_STATUS_CRITICAL    = 2;
    public static final byte SRG_STATUS_MISSING     = 3;

    ////////////////////////////////////////////////////////////////////////
    // STORAGE ALERT PRODUCTS
    ////////////////////////////////////////////////////////////////////////
    public static final byte STORAGE_ALERT_DB  = 2;
    /**
     * STORAGE_ALERT_DB shares 2 with STORAGE_ALERT_DB_ORACLE, and STORAGE_ALERT_ES shares 9 with
     * STORAGE_ALERT_ES_SYM, so each pair compares equal.
     */
    public static final byte STORAGE_ALERT_ES      = 9;
    
    public static final byte COMMON                 = 0;
    public static final byte STORAGE_ALERT_OS       = 1;
    public static final byte STORAGE_ALERT_DB_ORACLE= 2;
    public static final byte STORAGE_CHARGE_BACK    = 3;
    public static final byte STORAGE_ALERT_NAS      = 4;
    public static final byte STORAGE_ALERT_DETECTOR = 5;
    public static final byte STORAGE_ALERT_DB_MSSQL = 6;
    public static final byte STORAGE_ALERT_DB_SYBASE= 7;
    public static final byte STORAGE_ALERT_DB_UDB =8;
    public static final byte STORAGE_ALERT_ES_SYM =9;
    /**
     * Product codes run without gaps from COMMON (0) to this value, 9.
     */
    public static final byte MAX_PRODUCT_CODE       = 9;

    public static final String INSTALL_DB_NAME = "TPCDB";
    public static final String INSTALL_DB_UDB_DRIVER = "com.ibm.db2.jcc.DB2Driver";
    public static final int INSTALL_DB_LOG_SIZE = 20; //M
    public static final String INSTALL_DB_LOG_FILE ="TivoliTPCLog";

    public static final String INSTALL_DB_TPC_USER ="TivoliTPC";
    public static final String INSTALL_DB_SCHEMA ="TivoliTPC";

    public static final String DEFAULT_TPC_5X_SCHEMA_NAME = "TPC";

    public static final String INSTALL_DB_DATA_TABLE_SPACE = "TPCTBSPDATA";
    /**
     * The DATA and DATA2 containers are 200 and the KEY, PM, TEMP and USER_TEMP containers 20, all
     * in the unit the trailing comments give.
     */
    public static final int INSTALL_DB_CONTAINER_SIZE = 200; //MB
    public static final String INSTALL_DB_DATA_CONTAINER =
            "TPCTBSPData";
    public static final String INSTALL_DB_DATA_BUFFER_POOL = "TPCBFPData";

    public static final String INSTALL_DB_KEY_TABLE_SPACE = "TPCTBSPKEYS";
        public static final int INSTALL_DB_KEY_CONTAINER_SIZE = 20; //MB
    public static final String INSTALL_DB_KEY_CONTAINER =
            "TPCTBSPKeys";
    public static final String INSTALL_DB_KEY_BUFFER_POOL = "TPCBFPKeys";

    public static final String INSTALL_DB_PM_TABLE_SPACE = "TPCTBSPPM";
        public static final int INSTALL_DB_PM_CONTAINER_SIZE = 20; //MB
    public static final String INSTALL_DB_PM_CONTAINER =
            "TPCTBSPPM";
    public static final String INSTALL_DB_PM_BUFFER_POOL = "TPCBFPPM";

    public static final String INSTALL_DB_TEMP_TABLE_SPACE = "TPCTBSPTEMP";
        public static final int INSTALL_DB_TEMP_CONTAINER_SIZE = 20; //MB
    public static final String INSTALL_DB_TEMP_CONTAINER ="TPCTBSPTEMP";
    public static final String INSTALL_DB_TEMP_BUFFER_POOL ="TPCBFPTEMP";

        public static final String INSTALL_DB_USER_TEMP_TABLE_SPACE = "TPCTBSPUSRTMP";
            public static final int INSTALL_DB_USER_TEMP_CONTAINER_SIZE = 20; //MB
        public static final String INSTALL_DB_USER_TEMP_CONTAINER ="TPCTBSPUSRTMP";
        public static final String INSTALL_DB_USER_TEMP_BUFFER_POOL ="TPCBFPUSRTMP";

    public static final String INSTALL_DB_DATA2_TABLE_SPACE = "TPCTBSPDATA2";
    public static final int INSTALL_DB_DATA2_CONTAINER_SIZE = 200; //MB
    public static final String INSTALL_DB_DATA2_CONTAINER =
            "TPCTBSPData2";
    public static final String INSTALL_DB_DATA2_BUFFER_POOL = "TPCBFPData2";


    /**
     * Positions 0 to 9 follow the product codes COMMON through STORAGE_ALERT_ES_SYM, with 2 for
     * the Oracle database product and 8 for UDB. The array has 11 entries, so the last one lies
     * past MAX_PRODUCT_CODE.
     */
    public static final String productNames[] =
    {
	"Common", "IBM Spectrum Control", "IBM Spectrum Control - Databases", "IBM Spectrum Control - ChargeBack",
	"IBM Spectrum Control - NAS Component", "IBM Spectrum Control - Detector Component",
	"IBM Spectrum Control - Databases-MSSQL", "IBM Spectrum Control - Databases-Sybase", "IBM Spectrum Control - Databases-DB2",
        "IBM Spectrum Control - Symmetrix", "JRE"
    };

    // Agent product codes that are licensable
    public static final byte AGENT_LICENSABLE[]               = { STORAGE_ALERT_OS, STORAGE_ALERT_DB_ORACLE, STORAGE_ALERT_DB_SYBASE, STORAGE_ALERT_DB_MSSQL, STORAGE_ALERT_DB_UDB, STORAGE_ALERT_DETECTOR };

    // IDs licensed as DA
    public static final byte DA_PRODUCT_CODES[]               = { STORAGE_ALERT_ES };

    ///////////////////////////////////////////////////////////////////////////
    // Current internal TPC version information
    ///////////////////////////////////////////////////////////////////////////
    public static final byte    COMMON_VERSION              = 5;
    public static final byte    COMMON_RELEASE             = 3;
    public static final byte    COMMON_MODIFICATION        = 7;
    public static final byte    COMMON_FIXPACK             = 0;
    public static final byte    COMMON_INTERIMLEVEL                = 0;
    public static final String COMMON_BUILD_LABEL           = null;
    /**
     * The text equals the four version bytes above joined with dots, 5.3.7.0. It is a literal, so
     * editing one byte does not change it.
     */
    public static final String COMMON_VERSION_STRING        = "5.3.7.0";

    /**
     * Every product's version, release, modification and fixpack bytes repeat the common 5, 3, 7
     * and 0.
     */
    public static final byte    STORAGE_ALERT_OS_VERSION   = 5;
    public static final byte    STORAGE_ALERT_OS_RELEASE  = 3;
    public static final byte    STORAGE_ALERT_OS_MODIFICATION    = 7;
    public static final byte    STORAGE_ALERT_OS_FIXPACK   = 0;

    public static final byte    STORAGE_ALERT_DB_ORACLE_VERSION    = 5;
    public static final byte    STORAGE_ALERT_DB_ORACLE_RELEASE    = 3;
    public static final byte    STORAGE_ALERT_DB_ORACLE_MODIFICATION  = 7;
    public static final byte    STORAGE_ALERT_DB_ORACLE_FIXPACK  = 0;

    public static final byte    STORAGE_CHARGE_BACK_VERSION    = 5;
    public static final byte    STORAGE_CHARGE_BACK_RELEASE    = 3;
    public static final byte    STORAGE_CHARGE_BACK_MODIFICATION  = 7;
    public static final byte    STORAGE_CHARGE_BACK_FIXPACK  = 0;

    public static final byte    STORAGE_ALERT_NAS_VERSION   = 5;
    public static final byte    STORAGE_ALERT_NAS_RELEASE   = 3;
    public static final byte    STORAGE_ALERT_NAS_MODIFICATION     = 7;
    public static final byte    STORAGE_ALERT_NAS_FIXPACK   = 0;

    public static final byte    STORAGE_ALERT_SAN_VERSION   = 5;
    public static final byte    STORAGE_ALERT_SAN_RELEASE   = 3;
    public static final byte    STORAGE_ALERT_SAN_MODIFICATION     = 7;
    public static final byte    STORAGE_ALERT_SAN_FIXPACK   = 0;

    public static final byte    STORAGE_ALERT_DB_SYBASE_VERSION     = 5;
    public static final byte    STORAGE_ALERT_DB_SYBASE_RELEASE      = 3;
    public static final byte    STORAGE_ALERT_DB_SYBASE_MODIFICATION       = 7;
    public static final byte    STORAGE_ALERT_DB_SYBASE_FIXPACK     = 0;

    public static final byte    STORAGE_ALERT_DB_MSSQL_VERSION      = 5;
    public static final byte    STORAGE_ALERT_DB_MSSQL_RELEASE       = 3;
    public static final byte    STORAGE_ALERT_DB_MSSQL_MODIFICATION        = 7;
    public static final byte    STORAGE_ALERT_DB_MSSQ_FIXPACK       = 0;

    public static final byte    STORAGE_ALERT_DB_UDB_VERSION      = 5;
    public static final byte    STORAGE_ALERT_DB_UDB_RELEASE       = 3;
    public static final byte    STORAGE_ALERT_DB_UDB_MODIFICATION        = 7;
    public static final byte    STORAGE_ALERT_DB_UDB_FIXPACK       = 0;
    
    public static final byte    STORAGE_ALERT_ES_SYM_VERSION       = 5;
    public static final byte    STORAGE_ALERT_ES_SYM_RELEASE      = 3;
    public static final byte    STORAGE_ALERT_ES_SYM_MODIFICATION = 7;
    public static final byte    STORAGE_ALERT_ES_SYM_FIXPACK     = 0;
    
    // The lowest version agent that supports AT communication.
    public static final byte    AGENT_AT_VERSION_1_1    = 2;

    // License server type
    public static final byte LICENSED_BY_SERVER = 1;
    /**
     * License kinds are 1 and 2; 0 is not assigned.
     */
    public static final byte LICENSED_BY_TERABYTE = 2;


    ////////////////////////////////////////////////////////////////////////
    // RESERVED IDS
    ////////////////////////////////////////////////////////////////////////


    public static final int   FILESYSTEM_SUMMARY_ID = -1;

    /**
     * Reserved ids are negative, -1 to -5 and -10 to -14, with -6 to -9 left unassigned.
     */
    public static final int   DIRECTORY_SUMMARY_ID = -2;

    public static final int   NETWORK_WIDE_ID       = -3;

    public static final int   DB_NETWORK_WIDE_ID    = -4;

    public static final int   MONITORED_TABLE_ID     = -5;
    
    public static final int   DB_NETWORK_WIDE_ORACLE_ID        = -10;

    public static final int   DB_NETWORK_WIDE_SQLSERVER_ID     = -11;

    public static final int   DB_NETWORK_WIDE_SYBASE_ID        = -12;
    
    public static final int   DB_DEVICE_NETWORK_WIDE_ID        = -13;
    
    public static final int   DB_NETWORK_WIDE_UDB_ID            = -14;

    public static final short NETAPP_DIRQUOTA_VIOLATOR_TYPE = -2;

    public static final byte INVALID_BYTE_VALUE    = 9;	//valid byte values are 0-8


    ////////////////////////////////////////////////////////////////////////
    // STORAGE RESOURCE DAILY HISTORY INTERVAL IDS (for database)
    ////////////////////////////////////////////////////////////////////////

    public static final byte DAILY_HIST    = 0;

    /**
     * History interval ids run without gaps from 0 to 4.
     */
    public static final byte WEEKLY_HIST   = 1;

    public static final byte MONTHLY_HIST  = 2;

    public static final byte WEEKLY_ACCUM = 3;

    public static final byte MONTHLY_ACCUM  = 4;
    
    ////////////////////////////////////////////////////////////////////////
    // Agent Features Related Constants
    ////////////////////////////////////////////////////////////////////////
    
    public static final int FEATURE_UNDER_ENDPOINT = 1;
    
    ////////////////////////////////////////////////////////////////////////
    // Agent Download Related Constants
    ////////////////////////////////////////////////////////////////////////
    public static final short DOWNLOAD_SHIRAZ_UPGRADE = 1;
    /**
     * Download kinds run without gaps from 1 to 5.
     */
    public static final short DOWNLOAD_BATCH_GRAPH_JAR = 2;
    public static final short DOWNLOAD_AGENT_BUNDLE = 3;
    public static final short DOWNLOAD_AGENT_MAINT = 4;
    public static final short DOWNLOAD_AGENT_TRUSTSTORE = 5;

    ////////////////////////////////////////////////////////////////////////
    // TEC Agent Related Constants
    ////////////////////////////////////////////////////////////////////////
    public static final String ENDPOINT_SRM_SERVICE = "com.syrerio.itsrm.endpoint.agent.TPCDController";
    public static final String ENDPOINT_SOCKET_MAKER = "com.syrerio.itsrm.endpoint.server.EndpointSocketMaker";
    public static final String TPCD_RESOURCE_MANAGER = "com.syrerio.itsrm.endpoint.server.TPCDResourceManager";
    public static final String TPCD_CLI_ALIAS = "TPCData";
    /**
     * Joins the three folder names with File.separator, the separator of the running JVM, and
     * starts with one, so it can be appended directly to a directory path without adding a
     * separator.
     */
    public static final String AGENT_RELATIVE_DIRECTORY = File.separator + "subagents" + File.separator + "TPC" + File.separator + "Data";
    public static final String EP_MANAGER_CONFIG = "ep_manager.config";
    public static final String CEP_AUTH_TYPES[] = { "com.syrerio.itsrm"};
    /**
     * Both install paths are built with File.separator, so on a JVM that is not running on Windows
     * the Windows path comes out with forward slashes after the drive letter.
     */
    public static final String EP_INSTALL_DIR_WIN = "C:" + File.separator + "Program Files" + File.separator + "Tivoli" + File.separator + "ep";
    public static final String EP_INSTALL_DIR_UNIX = File.separator + "opt" + File.separator + "tivoli" + File.separator + "ep";
    public static final String DEFAULT_AGENT_REGISTRATION_PASSWORD = "changeMe";
    public static final String TRUSTSTORE_LOCATION = "CommonAgent" + File.separator + "cert";
    public static final String TRUSTSTORE_FILE = "agentTrust.jks";

    ////////////////////////////////////////////////////////////////////////
    // Agent install related Constants
    ////////////////////////////////////////////////////////////////////////
    public static final String CA_UNIX_INSTALL_DIRS[] = { null, "/etc/tivoli" , "/opt/tivoli", "/usr/tivoli" };
    /**
     * CA_UNIX_INSTALL_DIRS has four slots with null first. AIX_CA_INSTALL_SIZES has four values
     * and the other platform arrays three; most values are whole multiples of 1,048,576, such as
     * 68157440 = 65 × 1,048,576 and 2048 * 1024 = 2 × 1,048,576.
     */
    public static final int CA_INSTALL_SIZE = 0;
    public static final long AIX_CA_INSTALL_SIZES[] = { 68157440, 1024, 14680064, 2048 * 1024};
    public static final long HP_CA_INSTALL_SIZES[] = { 163577856, 1024, 10485760};
    public static final long LIN_390_CA_INSTALL_SIZES[] = { 65011712, 1024, 14680064};
    public static final long LIN_PPC_CA_INSTALL_SIZES[] = { 79691776, 1024, 13631488};
    public static final long LINUX_CA_INSTALL_SIZES[] = { 79691776, 1024, 13631488};
    public static final long SOL_CA_INSTALL_SIZES[] = { 115343360, 1024, 9437184};
    public static final long WIN_CA_INSTALL_SIZES[] = { 89128960, 8388608, 1048576};
    /**
     * 26214400 = 25 × 1,048,576, and TEMP_SPACE_NEEDED_FOR_CA is 10 × 1,048,576.
     */
    public static final long SUBAGT_AND_BUNDLE_SIZE = 26214400;
    public static final long TEMP_SPACE_NEEDED_FOR_CA = 10485760;

    ////////////////////////////////////////////////////////////////////////
    // Predefined IDs
    ////////////////////////////////////////////////////////////////////////

        public static final int DEFAULT_USER_GROUPID	  		= 1;
        /**
         * Default group ids run without gaps from 1 to 9.
         */
        public static final int DEFAULT_USERGROUP_GROUPID	  	= 2;
        public static final int DEFAULT_FILESYSTEM_GROUPID	  	= 3;
        public static final int DEFAULT_COMPUTER_GROUPID	  	= 4;
        public static final int DEFAULT_TABLESPACE_GROUPID	  	= 5;
        public static final int DEFAULT_DATABASE_GROUPID	  	= 6;
        public static final int DEFAULT_NETAPP_DIR_GROUPID	  	= 7;
	public static final int DEFAULT_DISKARRAY_GROUPID	    = 8;
	public static final int DEFAULT_FABRIC_GROUPID	      	= 9;

        // Predefined Common Report Profiles
        public static final int SUMMARY_ID                      = 10;
        /**
         * Report profile ids run from 10 to 33, then jump to 60 to 62.
         */
        public static final int SIZE_DISTRIBUTION_ID            = 11;
        public static final int BY_OWNER_ID                     = 12;
        public static final int BY_GROUP_ID                     = 13;
        public static final int BY_ACCESS_ID                    = 14;
        public static final int BY_MODIFICATION_ID              = 15;
        public static final int BY_CREATION_ID                  = 16;
        public static final int BY_MOD_NOT_BACKED_UP_ID         = 17;
        public static final int LARGEST_FILES_ID                = 18;
        public static final int LARGEST_DIRECTORIES_ID          = 19;

        // Predefined Windows Report Profiles
        public static final int LEAST_ACCESSED_ID               = 20;
        public static final int NOT_BACKED_UP_ID                = 21;

        // Predefined UNIX Report Profiles
        public static final int LARGEST_ORPHANS_ID              = 22;
        public static final int OLDEST_ORPHANS_ID               = 23;

        // Predefined NetApp Report Profiles
        public static final int WASTED_SPACE_ID                 = 24;

        // Predefined Tablespace Report Profiles
        public static final int DB_OWNER_ID                 = 25;

        // Predefined Database Report Profiles
        public static final int DB_LARGEST_TABLES_ID                 = 26;

        // Predefined UDB Report Profiles
        public static final int DB_SUMMARY_ID               = 27;
        public static final int DB_SEGMENT_EXTENTS_ID               = 28;
        public static final int DB_SEGMENT_SPACE_ID               = 29;
        public static final int DB_SIZE_DISTRIBUTION_ID               = 30;
        public static final int TEMPORARY_FILES_ID              = 31;
        public static final int BY_FILE_TYPE                    = 32;
        public static final int HSM_SCORING                     = 33;

        // Predefined NSS Report Profiles
        public static final int STALE_CONSTRAINT_ID         = 60;
        public static final int ORPHANED_CONSTRAINT_ID      = 61;
        public static final int VULNERABLE_CONSTRAINT_ID    = 62;


    ////////////////////////////////////////////////////////////////////////
    // CONTROLOBJ IDentifiers
    ////////////////////////////////////////////////////////////////////////


    public static final int DISCOVERY_ID = 100;

    /**
     * Shares 100 with DISCOVERY_ID, so the two cannot be told apart by value.
     */
    public static final int DOMAIN_DISCOVERY_ID = 100;

    public static final int AGGREGATOR_ID = 101;

    public static final int DEFAULT_PING_ID = 102;

    public static final int DEFAULT_PROBE_ID = 103;

    public static final int DEFAULT_SCAN_ID = 104;

    public static final int CHARGE_BACK_ID = 105;

    public static final int DB_DEFAULT_PROBE_ID = 106;

    public static final int DB_DEFAULT_SCAN_ID = 107;

    public static final int NAS_DISCOVERY_ID = 108;

    public static final int DEFAULT_UPGRADE_ID = 109;

    /**
     * Control object ids run from 100 to 122 with no gap, counting 100 once for both discovery
     * constants.
     */
    public static final int DEFAULT_CIMOM_DISCOVERY_ID = 110;
    public static final int DEFAULT_SNMP_DISCOVERY_ID    = 111;
    public static final int DEFAULT_NETWARE_DISCOVERY_ID = 112;

    public static final int DEFAULT_DISK_JOBS_ID = 113;
    public static final int DEFAULT_FABRIC_JOBS_ID = 114;
    public static final int DEFAULT_PM_JOBS_ID = 115;
    public static final int DEFAULT_TAPE_JOBS_ID = 116;
    public static final int DEFAULT_API_JOBS_ID = 117;
    public static final int DEFAULT_TSM_SERVER_DISCOVERY_ID = 118;
    public static final int DEFAULT_TPC_SERVER_DISCOVERY_ID = 119;

    public static final int DEFAULT_MULTIPATH_ID = 120;
    public static final int DEFAULT_VMWARE_DISCOVERY_ID = 121;

    public static final int DEFAULT_RRR_SCHEDULE_ID = 122;

    /**
     * Report ids run from 200 to 240 without gaps; the performance ids continue from 242.
     */
    public static final int DISK_DEFECT_REPORT         = 200;
    public static final int USER_SPACE_REPORT          = 201;
    public static final int STORAGE_AVAILABILITY_REPORT= 202;
    public static final int STORAGE_CAPACITY_REPORT    = 203;
    public static final int TOTAL_FREESPACE_REPORT     = 204;
    public static final int STALEST_FILES_REPORT       = 205;
    public static final int OLDEST_ORPHANS_REPORT      = 206;
    public static final int MODIFIED_STORAGE_REPORT    = 207;
    public static final int MOST_ACCESSED_REPORT       = 208;
    public static final int MOST_VULNERABLE_FILES_REPORT = 209;
    public static final int QUOTA_VIOLATIONS_REPORT      = 210;
    public static final int WASTED_SPACE_REPORT          = 211;
    public static final int DB_ALL_QUOTA_VIOLATIONS_REPORT  = 212;
    public static final int DB_ALL_TOTAL_STORAGE_REPORT     = 213;
    public static final int DB_ALL_FREESPACE_REPORT         = 214;
    public static final int DB_ALL_USER_SPACE_REPORT        = 215;
    public static final int DB_ORACLE_TOTAL_STORAGE_REPORT = 216;
    public static final int DB_ORACLE_FREESPACE_REPORT = 217;
    public static final int DB_ORACLE_USER_SPACE_REPORT = 218;
    public static final int DB_ORACLE_WASTED_SPACE_REPORT = 219;
    public static final int DB_MSSQL_TOTAL_STORAGE_REPORT  = 220;
    public static final int DB_MSSQL_FREESPACE_REPORT = 221;
    public static final int DB_MSSQL_USER_SPACE_REPORT = 222;
    public static final int DB_SYBASE_TOTAL_STORAGE_REPORT = 223;
    public static final int DB_SYBASE_FREESPACE_REPORT = 224;
    public static final int DB_SYBASE_USER_SPACE_REPORT = 225;
    public static final int DB_SYBASE_DEVICE_FREESPACE_REPORT = 226;
    public static final int DB_UDB_TOTAL_STORAGE_REPORT = 227;
    public static final int DB_UDB_FREESPACE_REPORT = 228;
    public static final int DB_UDB_USER_SPACE_REPORT = 229;
    public static final int DISK_CAPACITY_SUMMARY_REPORT = 230;
    public static final int ACCESS_USAGE_SUMMARY_REPORT = 231;
    public static final int FILE_USAGE_SUMMARY_REPORT = 232;
    public static final int SAN_ASSETS_ALL_REPORT = 233;
    public static final int SAN_ASSETS_SWITCHES_REPORT = 234;
    public static final int SAN_ASSETS_CONNECTED_DEV_REPORT= 235;
    public static final int PORT_CONNECTIONS_REPORT= 236;
    public static final int SAN_SWITCH_REPORT = 237;
    public static final int SWITCH_PORT_ERRORS_REPORT = 238;
    public static final int TOP_N_SWITCH_PORTS_OPS_REPORT = 239;
    public static final int TOP_N_SWITCH_PORTS_DATA_REPORT = 240;
    
    /**
     * A group id placed inside the report-id run at 241. The performance ids after it start at 242
     * and skip 244.
     */
    public static final int DEFAULT_LIBRARIES_GROUPID= 241;
    
    public static final int STORAGE_SUBSYSTEM_PERFORMANCE= 242;
    public static final int CONTROLLER_PERFORMANCE= 243;
    public static final int CONTROLLER_CACHE_PERFORMANCE= 245;
    public static final int IO_GROUP_PERFORMANCE= 246;
    public static final int ARRAY_PERFORMANCE= 247;
    public static final int MANAGED_DISK_GROUP_PERFORMANCE= 248;
    public static final int PORT_PERFORMANCE= 249;
    public static final int TOP_N_VOLUMES_IO_RATE= 250;
    public static final int TOP_N_VOLUMES_DATA_RATE= 251;
    public static final int TOP_N_VOLUMES_CACHE_HIT_PERFORMANCE= 252;
    public static final int TOP_N_VOLUMES_RESPONSE_TYPES= 253;
    public static final int TOP_N_VOLUMES_DISK_REPORT= 254;
    public static final int NODE_CACHE_PERF_REPORT = 255;
    
    /**
     * Every predefined id declared here, the highest being 255, lies at or below this bound.
     */
    public static final int MAX_PREDEFINED_ID = 399;

    /**
     * Fifteen ids: 200 to 211 and 230 to 232.
     */
    public static final int[] OS_SYSTEM_REPORTS = { DISK_DEFECT_REPORT, USER_SPACE_REPORT,
            STORAGE_AVAILABILITY_REPORT, STORAGE_CAPACITY_REPORT, TOTAL_FREESPACE_REPORT,
            STALEST_FILES_REPORT, OLDEST_ORPHANS_REPORT, MODIFIED_STORAGE_REPORT,
            MOST_ACCESSED_REPORT, MOST_VULNERABLE_FILES_REPORT, QUOTA_VIOLATIONS_REPORT,
            WASTED_SPACE_REPORT, DISK_CAPACITY_SUMMARY_REPORT, ACCESS_USAGE_SUMMARY_REPORT, FILE_USAGE_SUMMARY_REPORT };

    /**
     * The database arrays split 212 to 229 with no overlap: 212 alone here, 213 to 215 in the
     * multi array, Oracle 216 to 219, SQL Server 220 to 222, Sybase 223 to 226 and UDB 227 to 229.
     */
    public static final int[] DB_ALL_SYSTEM_REPORTS = { DB_ALL_QUOTA_VIOLATIONS_REPORT

    };

    public static final int[] DB_MULTI_SYSTEM_REPORTS = { DB_ALL_TOTAL_STORAGE_REPORT,
            DB_ALL_FREESPACE_REPORT, DB_ALL_USER_SPACE_REPORT };

    public static final int[] DB_ORACLE_SYSTEM_REPORTS = { DB_ORACLE_TOTAL_STORAGE_REPORT,
            DB_ORACLE_FREESPACE_REPORT, DB_ORACLE_USER_SPACE_REPORT, DB_ORACLE_WASTED_SPACE_REPORT

    };

    public static final int[] DB_MSSQL_SYSTEM_REPORTS = { DB_MSSQL_TOTAL_STORAGE_REPORT,
            DB_MSSQL_FREESPACE_REPORT, DB_MSSQL_USER_SPACE_REPORT

    };

    public static final int[] DB_SYBASE_SYSTEM_REPORTS = { DB_SYBASE_TOTAL_STORAGE_REPORT,
            DB_SYBASE_FREESPACE_REPORT, DB_SYBASE_USER_SPACE_REPORT, DB_SYBASE_DEVICE_FREESPACE_REPORT

    };
    public static final int[] DB_UDB_SYSTEM_REPORTS = { DB_UDB_TOTAL_STORAGE_REPORT,
            DB_UDB_FREESPACE_REPORT, DB_UDB_USER_SPACE_REPORT

    };

    ////////////////////////////////////////////////////////////////////////
    // USERS
    ////////////////////////////////////////////////////////////////////////
    public static final String USER = "TPCUser";
    public static final String FABRIC_USER = "TPCFabricUser";
    public static final String DISK_USER = "TPCDiskUser";
    public static final String TAPE_USER = "TPCTapeUser";

    public static final int    DA_USERID       = 1;
    public static final int    FA_USERID       = 2;
    public static final int    DK_USERID       = 3;
    public static final int    TA_USERID       = 4;
    public static final int    FAILED_ALERT_LIMIT = 10;

    public static final int MULTIPATH_STATE_OFFLINE = 0; 
    public static final int MULTIPATH_STATE_ONLINE = 1; 
 
    /**
     * These policy numbers differ from the PATH_POLICY ones further down; there, round robin is 6
     * and failover is 1.
     */
    public static final int MULTIPATH_POLICY_LOAD_BALANCING =  2; 
    public static final int MULTIPATH_POLICY_ROUND_ROBIN =  3; 
    public static final int MULTIPATH_POLICY_FAILOVER =  4; 
    public static final int MULTIPATH_WALK_THE_BUS =  5;
    
    ////////////////////////////////////////////////////////////////////////
    // NLID3 to indicate VM type
    ////////////////////////////////////////////////////////////////////////
    public static final int NLID3_HYP = 0x80000065;  // Endpoint (hypervisor)
    public static final int NLID3_VM = 0x80000066;   // Endpoint (VM)
    public static final int NLID3_VS = 0x80000067;   // Endpoint (virtual server)

    ////////////////////////////////////////////////////////////////////////
    // Agent upgrade zip sizes
    ////////////////////////////////////////////////////////////////////////
    public static final int AIX_UPGRADE_ZIP = 107;
    public static final int HPUX_UPGRADE_ZIP = 135;
    public static final int LINUX_I386_UPGRADE_ZIP = 98;
    public static final int LINUX_POWER_UPRADE_ZIP = 115;
    public static final int LINUX_S390_UPGRADE_ZIP = 89;
    public static final int SOLARIS_SPARC_UPGRADE_ZIP = 113;
    public static final int WINDOWS_UPGRADE_ZIP = 75;

    ////////////////////////////////////////////////////////////////////////
    // Agent return codes
    ////////////////////////////////////////////////////////////////////////
    public static final short SUCCESSFULLY_RUN_COMMAND = 0;
    /**
     * All six success codes share 0, so a zero result does not show which operation succeeded.
     */
    public static final short GUID_VALIDATION_SUCCEEDED = 0;
    public static final short SUCCESSFULLY_INSTALLED_AGENT = 0;
    public static final short SUCCESSFULLY_STARTED_PROBE = 0;
    public static final short SUCCESSFULLY_STARTED_JOB = 0;
    public static final short WIN_SERIVCE_USER_VALIDATION_SUCCEEDED = 0;
    public static final short NO_MEMORY_ERROR = 1;
    public static final short INVALID_COMMAND_ERROR = 2;
    public static final short INVALID_OPTION_ERROR = 3;
    public static final short INVALID_ARGS_ERROR = 5;
    public static final short MISSING_VALUE_ERROR = 6;
    public static final short NLS_MSG_MISSING_ERROR = 7;
    public static final short PROBE_IN_PROGRESS = 8;
    public static final short OPEN_FILE_WRITE_FAILED = 9;
    public static final short CLOSE_FILE_FAILED = 10;
    public static final short LOGFILE_NOT_SPECIFIED = 11;
    public static final short TRACING_FAILED = 19;
    public static final short SPAWN_PROBE_BUSY = 21;
    public static final short INIT_TCP_FAILED = 22;
    public static final short NO_TRACING = 30;
    public static final short INTERNAL_ERROR = 31;
    public static final short INVALID_SOCKET = 32;
    public static final short START_SERVICE_FAILED = 33;
    public static final short REGISTRY_ENTRY_NOTFOUND = 34;
    public static final short CREATE_SCRIPT_ERROR = 35;
    public static final short FILE_NOT_FOUND = 36;
    public static final short UPGRADE_MISSING_FILES = 40;
    public static final short UPGRADE_EXTRACT_FAIL = 41;
    public static final short UPGRADE_STOPPROBE_FAIL = 42;
    public static final short UPGRADE_STOPAGENT_FAIL = 43;
    public static final short UPGRADE_STARTAGENT_FAIL = 44;
    public static final short UPGRADE_REGISTER_AGENT = 45;
    public static final short EXTRACT_NEEDS_SPACE = 46;
    public static final short OPEN_ARCHIVE_FAIL = 47;
    public static final short UPGRADE_AGENT_RESTART_FAILED = 48;
    public static final short UPGRADE_INVALID_INSTALL_DIRECTORY = 49;
    public static final short PROBE_IS_BUSY = 50;
    public static final short DATA_FILE_NOT_FOUND = 51;
    public static final short EXIT_CODE_NOT_IN_OUTPUT = 52;
    public static final short SEND_JOBSTATUS_FAILED = 53;
    public static final short COPY_CERT_FILES_FAILED = 54;
    public static final short CREATE_DIRECTORY_FAILED = 55;
    public static final short REMOVE_DIRECTORY_FAILED = 56;
    public static final short EXEC_COMMAND_FAILED = 57;
    public static final short WCHAR_CONVERSION_FAILED = 58;
    public static final short INVALID_INSTALL_DIRECTORY = 59;
    public static final short SERVERNAME_UNDEFINED = 60;
    public static final short FAIL_IN_REMOVING_CONFIG_ENTRY = 61;
    public static final short UNINSTALL_STOPAGENT_FAIL = 62;
    public static final short UNINSTALL_REMOVE_REGISTRY_FAIL = 63;
    public static final short UNINSTALL_REMOVE_SERVICE_FAIL = 64;
    public static final short UNINSTALL_STOP_SERVICE = 65;
    public static final short UNINSTALL_INVALID_SERVERNAME = 66;
    /**
     * Codes from 71 to 100 mark a defective agent; FAILED_TO_START_PROCESS, ERROR_IN_CATALOG,
     * PROBE_FAILED and AGENT_FILES_CORRUPTED (71 to 74) fall in that range.
     */
    public static final short MIN_AGENT_DEFECTIVE_ERROR_CODE = 71;
    public static final short FAILED_TO_START_PROCESS = 71;
    public static final short ERROR_IN_CATALOG = 72;
    public static final short PROBE_FAILED = 73;
    public static final short AGENT_FILES_CORRUPTED = 74;
    public static final short MAX_AGENT_DEFECTIVE_ERROR_CODE = 100;
    public static final short INSTALL_AGENT_LOCK_FAILED = 101;
    public static final short INSTALL_STOPPROBE_FAILED = 102;
    public static final short INSTALL_STOPAGENT_FAILED = 103;
    public static final short INSTALL_REGISTRY_FAILED = 104;
    public static final short INSTALL_EXTRACT_FAILED = 105;
    public static final short INSTALL_CONFIG_FAILED = 106;
    public static final short INSTALL_STOP_SERVICE_FAILED = 107;
    public static final short INSTALL_SERVICE_EXISTS = 108;
    public static final short INSTALL_CREATE_SERVICE_FAILED = 109;
    public static final short INSTALL_START_SERVICE_FAILED = 110;
    public static final short INSTALL_PROBE_FAILED = 111;
    public static final short INSTALL_CREATE_DAEMON_FAILED = 112;
    public static final short INSTALL_GUID_FAILED = 113;
    public static final short INSTALL_COMMTYPE_PAR_INVALID = 114;
    public static final short INSTALL_PORT_INUSE = 115;
    public static final short INSTALL_NOT_ENOUGH_SPACE = 116;
    public static final short INSTALL_ALREADY_IN_PROGRESS = 117;
    public static final short INSTALL_CANNOT_GET_SERVERNAME = 118;
    public static final short INSTALL_LOCATION_NOT_EMPTY = 119;
    public static final short INSTALL_MISSING_SERVER_NAME = 120;
    public static final short INSTALL_MISSING_SERVER_PORT = 121;
    public static final short INSTALL_MISSING_SERVER_IP = 123;
    public static final short INSTALL_MISSING_AGENT_PORT = 124;
    public static final short INSTALL_MISSING_LOCATION = 125;
    public static final short INSTALL_OS_CONFIGURATION = 127;
    public static final short SEND_PROBE_RESULTS_FAILED = 130;
    public static final short AGENT_INITIALIZATION_FAILED = 131;
    public static final short SERVICE_PORT_MISSING = 133;
    public static final short DATA_FILE_STAT_FAILED = 134;
    public static final short DATA_FILE_READ_FAILED = 135;
    public static final short SEND_DATA_TO_SERVER_FAILED = 137;
    public static final short RECEIVE_DATA_FROM_SERVER_FAILED = 138;
    public static final short COPY_FULL_PATH_NOT_SPECIFIED = 139;
    public static final short COPY_CREATE_FILE_FAILED = 140;
    public static final short COPY_WRITE_FILE_FAILED = 141;
    public static final short COPY_OPEN_FILE_FAILED = 142;
    public static final short COPY_READ_FILE_FAILED = 143;
    public static final short UCS_CONVERSION_FAILED = 145;
    public static final short SERVER_CONNECTION_FAILED = 146;
    public static final short CHECK_OS_LEVEL = 255;
    /**
     * The GUID and host codes reuse 101 to 121, which the INSTALL_* codes above already use, so,
     * for example, 101 is both INSTALL_AGENT_LOCK_FAILED and GUID_VALIDAION_FAILED.
     */
    public static final short GUID_VALIDAION_FAILED = 101;
    public static final short GUID_COPY_FAILED = 102;
    public static final short GUID_INSTALL_FAILED = 103;
    public static final short HOST_VALIDATION_SUCCEEDED = 104;
    public static final short HOST_VALIDATION_FAILED = 105;
    public static final short HOST_CONNECT_FAILED = 106;
    public static final short HOST_NOT_ENOUGH_SPACE = 107;
    public static final short HOST_CANNOT_GET_FREESPACE = 108;
    public static final short HOST_DIRECTORY_NOT_EMPTY = 109;
    public static final short HOST_ERROR_GETTING_DIR = 110;
    public static final short FAILED_TO_COPY_PACKAGE = 111;
    public static final short FAILED_TO_UNINSTALL_AGENT = 112;
    public static final short FAILED_TO_INSTALL_AGENT = 113;
    public static final short FAILED_TO_GET_BUNDLE_LOC = 114;
    public static final short FAILED_TO_GET_HOSTNAME_IP = 115;
    public static final short AGENT_EXISTS = 116;
    public static final short INVALID_CHAR_IN_PATH = 117;
    public static final short CANNOT_WRITE_TO_DIRECTORY = 118;
    public static final short HOST_CANNOT_SWITCH_DAEMON_RXA = 119;
    public static final short CANNOT_CHANGE_INSTALL_LOCATION = 120;
    public static final short INSTALL_LOCATION_NOT_ABSOLUTE_PATH = 121;

    public static final String SERIALIZED_OBJECT_DIR_COMMON = "../restart";
    
    /**
     * Only VMWARE_ESX counts; VMWARE_CLUSTER and VMWARE_VIRTUAL_MACHINE return false.
     */
    public static boolean isHypervisor(int osType){
        return osType == VMWARE_ESX;
    }
    
    /**
     * Any non-zero value counts, including the negative NLID3 markers.
     */
    public static boolean isVM(int nlID3){
        return nlID3 != 0;
    }
    
    /**
     * Requires one of five OS codes and a non-zero nlID3. SOLARIS, HPUX and the agentless codes
     * return false even when nlID3 is set; for example, (LINUX, 5) gives true and (SOLARIS, 5)
     * gives false.
     */
    public static boolean isVM(int nlID2, int nlID3){
        return ((nlID2 == Constants.LINUX) ||
                (nlID2 == Constants.WIN_NT) ||
                (nlID2 == Constants.WIN_2000) ||
                (nlID2 == Constants.NETWARE) ||
                (nlID2 == Constants.AIX)) &&
                (nlID3 != 0);
    }
    
    // checks to see if VM is also NAPI managed
    public static boolean isManagedVM(int nlID, int nlID3){
        // Both values must be non-zero; nlID2 is not checked here, unlike the three-argument form.
        return (nlID != 0) && (nlID3 != 0); // if nlID != 0, then is NAPI managed        
    }    
    
    // checks to see if VM is also NAPI managed
    public static boolean isManagedVM(int nlID, int nlID2, int nlID3){
        // Adds the OS check of isVM(nlID2, nlID3) to the non-zero nlID test.
        return (nlID != 0) && isVM(nlID2, nlID3); // if nlID != 0, then is NAPI managed        
    }    
    
    // check to see if the VM is a MAPPED VM
    public static boolean isMappedVM(int nlID3){
    	// Zero and negative values, including the three NLID3 markers, return false.
    	return nlID3 > 0; // positive numbers indicate a MAPPED VM
    }
    
    // check to see if the VM is a VM AND is a MAPPED VM
    public static boolean isMappedVM(int nlID2, int nlID3){
    	// For example, (LINUX, 5) gives true, while (LINUX, NLID3_VM) gives false because the
    	// marker is negative.
    	return isVM(nlID2, nlID3) && isMappedVM(nlID3); 
    }

    public static boolean isRenderableAsHypervisor(int nlID2, int nlID3){
        // The marker in nlID3 decides first: NLID3_HYP gives true and the VM or virtual-server
        // markers give false. Only when nlID3 is none of them does nlID2 decide, so (VMWARE_ESX,
        // 0) gives true.
        if (nlID3 == NLID3_HYP){
            return true;
        }
        else if((nlID3 == NLID3_VM) || (nlID3 == NLID3_VS)){
            return false;
        }
        return isHypervisor(nlID2);
    }
    
    public static boolean isRenderableAsVirtualMachine(int nlID2, int nlID3){
        // The same marker-first order as the hypervisor check. The fallback isVM(nlID2, nlID3) is
        // true for (LINUX, 5) but false for (LINUX, 0).
        if (nlID3 == NLID3_VM){
            return true;
        }
        else if((nlID3 == NLID3_HYP) || (nlID3 == NLID3_VS)){
            return false;
        }
        return isVM(nlID2, nlID3);
    }
    
    public static boolean isRenderableAsVirtualServer(int nlID2, int nlID3){
        // Falls back to isClusterResourceGroup, so with no marker (MSCS_CRG, 0) gives true and
        // (LINUX, 0) gives false.
        if (nlID3 == NLID3_VS){
            return true;
        }
        else if((nlID3 == NLID3_HYP) || (nlID3 == NLID3_VM)){
            return false;
        }
        return isClusterResourceGroup(nlID2);
    }

      private static final String IPV4_ADDRESS_PATTERN =
         "\\d{1,3}+.{1}\\d{1,3}+.{1}\\d{1,3}+.{1}\\d{1,3}+";
     
      public static boolean isIPV4Address(final String str) {
           // String.matches must consume the whole string, so leading or trailing spaces fail; a
           // null str throws NullPointerException.
           if(str.matches(IPV4_ADDRESS_PATTERN)) {
    	   return true;
           }

           return false;
      }
      
      public static boolean isSVCorStorwize(int osType) {
    	  // Five codes; isSVCorTB, isVirtualizerOrGPFS, supportsVDiskMirrors, hasEnclosures,
    	  // supportsRemoteRelationships and supportsFlashCopy all build on this same set.
    	  return ((osType == IBM_SANVC_CLUSTER) || (osType == STORWIZE) || (osType == FAB3) || (osType == IFS) || (osType == FLASHV));
      }
      
      // Method used to verify if the OSType is any version of XIV
      public static boolean isXIVFamily(int osType) {
    	  // XIV, ACCELERATE and FLASHA9K; isA9K checks only the last of these.
    	  return ((osType == XIV) || (osType == ACCELERATE) || (osType == FLASHA9K));
      }
      
      public static boolean isDS8K(int osType) {
    	  return (osType == DS8000);    	  
      }
      
      public static boolean supportsRemoteRelationships(int osType) {
    	  // Through isThirdParty this also accepts the EMC codes, NETAPP_CDOT and the two VSP
    	  // codes; NET_APP is accepted both directly and through isThirdParty. The short cast
    	  // keeps the low 16 bits, which leaves every code defined here unchanged.
    	  return isSVCorStorwize(osType) || isXIVFamily(osType) || (DS8000 == osType) || (DS6000 == osType) 
    			  || (ESS == osType) || (NET_APP == osType) || isThirdParty((short) osType);
      }
      
      public static boolean supportsFlashCopy(int osType) {  
    	  // The same set as supportsRemoteRelationships except for the explicit NET_APP test, yet
    	  // NET_APP still returns true through isThirdParty.
    	  return isSVCorStorwize(osType) || isXIVFamily(osType) || (DS8000 == osType) || (DS6000 == osType)
    			  || (ESS == osType) || isThirdParty((short) osType);
      }
      
      // Check to see if VDisks have mirrored copy
      public static boolean supportsVDiskMirrors(int osType) {  
    	// Exactly the isSVCorStorwize set.
    	return isSVCorStorwize(osType);
      }
      
      
      public static boolean hasEnclosures(int osType) {
    	  // IFS and FLASHV are already in the isSVCorStorwize set, so FLASH is the only code this
    	  // adds.
    	  return (isSVCorStorwize(osType) || (IFS == osType) || (FLASH == osType) || (FLASHV == osType));
      }
      public static boolean isSonasCluster(int osType){
          // The same three codes as isSoNasBox; this form takes an int.
          return ((osType == SONAS_INTERFACE_CLUSTER) || (osType == SONAS_STORAGE_CLUSTER) || (osType == SONAS_MIXED_CLUSTER));
      }

      /**
       * HITACHI_HDS_VSP and HITACHI_VSP; the older HITACHI_HDS returns false.
       */
      public static boolean isHDSVSP(short osType){
          boolean result = false;

          switch(osType) {
              case HITACHI_HDS_VSP:
              case HITACHI_VSP:
                  result = true;
                  break;
              default:
                  result = false;
          }

          return result;
      }
      
      public static boolean isVirtualizerOrGPFS(int osType){
      	// The isSVCorStorwize set plus HITACHI_HDS_VSP and ELASTIC.
      	return ((osType == Constants.IBM_SANVC_CLUSTER) || (osType == Constants.STORWIZE) || (osType == FAB3) || (osType == Constants.IFS) || (osType == Constants.HITACHI_HDS_VSP) || (osType == Constants.FLASHV) || (osType == Constants.ELASTIC));      	 
      }
     
      /**
       * NET_APP and NETAPP_CDOT; NET_APP_SS returns false.
       */
      public static boolean isNetApp(short osType){
          boolean result = false;

          switch(osType) {
              case NET_APP:
              case NETAPP_CDOT:
                  result = true;
                  break;
              default:
                  result = false;

          }
          

          return result;
      }
      
      public static boolean isElastic(short osType){
    	  return ELASTIC == osType;          
      }
      
      public static boolean isCleversafe(short osType){
    	  return CLEVERSAFE == osType;          
      }
      
      public static boolean isA9K(short osType){
          return FLASHA9K == osType;
      }
      
      public static boolean isFLASH(short osType){
    	  return FLASH == osType;
      }

	/**
	 * Four codes; EMC_CLARIION and SYMMETRIX return false here.
	 */
	public static boolean isEMC(short osType) {
		boolean result = false;
	
	      switch(osType) {
	      
		      case EMC_VMAX:
		      case EMC_VNX:
		      case EMC_VNXE:
		      case EMC_UNITY:
		          result = true;
		          break;
		      default:
		          result = false;
		
		      }

		      return result;
	}

    /**
     * Exactly the four codes 63 to 66 listed in ThirdPartyOSes.
     */
    public static boolean isThirdPartyNAPIBased(short osType) {
        boolean result = false;

        switch (osType) {

        case THIRD_PARTY_STORAGE:
        case EMC_UNITY:
        case NETAPP_CDOT:
        case HITACHI_VSP:
            result = true;
            break;
        default:
            result = false;
        }
        return result;
    }

    public static boolean isThirdParty(short osType) {
        boolean result = false;

        // Combines three helpers with the generic third-party code, giving nine codes in all: 10,
        // 45, 53, 59, 60, 63, 64, 65 and 66.
        result = isEMC(osType) || isNetApp(osType) || isHDSVSP(osType) || (osType == THIRD_PARTY_STORAGE)
                ;

        return result;
    }

    /**
     * systemType is a different numbering from osType: these methods compare raw literals and
     * never refer to the osType constants, so a given value means different things in the two
     * schemes.
     */
    public static boolean isXIVBasedStorageSystemType(short systemType) {
        switch (systemType) {

            case 7:
            case 25:
            case 40:
                return true;
            default:
                return false;
        }
    }

    /**
     * All five codes, 33 to 37, are also accepted by isThirdPartyBasedStorageSystemType.
     */
    public static boolean isSMISBasedStorageSystemType(short systemType) {
        switch (systemType) {

            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
               return true;
           default:
               return false;
        }
    }

    /**
     * Five literal codes; none overlaps the sets of the XIV, DS or Flash checks, so
     * isBlockStorageSystemType can OR them without double counting.
     */
    public static boolean isSVCBasedStorageSystemType(short systemType) {
        switch (systemType) {

            case 4:
            case 38:
            case 39:
            case 49:
            case 50:
               return true;
           default:
               return false;
       }
    }

    
    /**
     * A single literal code.
     */
    public static boolean isCEPHBasedStorageSystemType(short systemType) {
        switch (systemType) {
            case 59:
               return true;
           default:
               return false;
       }
    }

    /**
     * A single literal code; it is one of the five parts of isBlockStorageSystemType.
     */
    public static boolean isDSBasedStorageSystemType(short systemType) {
        switch(systemType) {
            case 3:
                return true;
            default:
                return false;
        }
    }

    // Checks the system type for vCenter
    public static boolean isVCenterBasedStorageSystemType(short systemType) {
	    // A single literal code, not shared with any other systemType check.
	    switch(systemType) {
	        case 56:
	            return true;
	        default:
	            return false;
	    }
    }

    /**
     * Two literal codes, neither of which belongs to the block or file sets.
     */
    public static boolean isHostBasedSystemType(short systemType) {
        switch (systemType) {

            case 12:
            case 53:
               return true;
           default:
               return false;
       }
    }

    /**
     * A single literal code.
     */
    public static boolean isFlashBasedStorageSystemType(short systemType) {
        switch (systemType) {

            case 13:
               return true;
           default:
               return false;
       }
    }

    /**
     * Twelve codes. The block variant below drops 34 and 36, which are exactly the codes
     * isVNXFileStorageSystem accepts.
     */
    public static boolean isThirdPartyBasedStorageSystemType(short systemType) {
        switch (systemType) {
            case 19:
            case 20:
            case 21:
            case 22:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 43:
            case 47:
               return true;
           default:
               return false;
       }
    }

    /**
     * The third-party set minus 34 and 36; for example, 33 is block and file-agnostic here, while
     * 34 is only reported by the file check.
     */
    public static boolean isThirdPartyBlockStorageSystemType(short systemType) {
        switch (systemType) {
            case 19:
            case 20:
            case 21:
            case 22:
            case 32:
            case 33:
            case 35:
            case 37:
            case 43:
            case 47:
               return true;
           default:
               return false;
       }
    }

   /**
    * The union of five sets. For example, 34 is in none of them, so this returns false, while
    * isFileStorageSystemType(34) returns true.
    */
   public static boolean isBlockStorageSystemType(short systemType) {
        return isSVCBasedStorageSystemType(systemType) ||
                isFlashBasedStorageSystemType(systemType) ||
                isDSBasedStorageSystemType(systemType) ||
                isXIVBasedStorageSystemType(systemType) ||
                    isThirdPartyBlockStorageSystemType(systemType);
    }

   /**
    * The union of three private checks covering 11, 34, 36 and 44; 34 and 36 also appear in the
    * third-party set, and 11 and 44 appear in no other check.
    */
   public static boolean isFileStorageSystemType(short systemType) {
        return isElasticFileStorageSystem(systemType) || isVNXFileStorageSystem (systemType) || isNETAPPFileStorageSystem(systemType);
   }

   private static boolean isElasticFileStorageSystem(short systemType) {
       switch(systemType) {
           case 11:
               return true;
           default:
               return false;
       }
   }

   private static boolean isVNXFileStorageSystem(short systemType) {
       switch (systemType) {
           case 34:
           case 36:
               return true;
           default:
               return false;
       }
   }

   private static boolean isNETAPPFileStorageSystem(short systemType) {
      switch(systemType) {
          case 44:
              return true;
          default:
              return false;
      }
   }
   
      @Deprecated
      public static boolean isSVCorTB(int nlID2){
          return ((nlID2 == Constants.IBM_SANVC_CLUSTER) || (nlID2 == Constants.STORWIZE) || (nlID2 == FAB3) || (nlID2 == Constants.IFS) || (nlID2 == Constants.FLASHV));
      }
      
      /**
       * Each constant carries a text label and a short code; UNKNOWN uses -1 and is also what both
       * lookups return when nothing matches.
       */
      public static enum TopologyType implements Serializable{
          STANDARD ( "standard", (short)0 ), 
          HYPERSWAP( "hyperswap", (short)1 ),
          STRETCHED( "stretched", (short)2 ),
          UNKNOWN( "unknown", (short)-1);
		
          public static final long serialVersionUID = 0L;
          private final String label;
          private final short code;
          
          private TopologyType( String label, short code){
    	  		this.label = label;
    	  		this.code = code;    	  
          }
          
          public short getCode(){
    	  		return code;
          }
          
          public String getLabel(){
    	  		return label;
          }
          
          /**
           * A linear scan over the four constants with case-sensitive equals, so "Hyperswap" gives
           * UNKNOWN. A null label matches nothing, because equals(null) is false, and also gives
           * UNKNOWN.
           */
          public static TopologyType getSVCTopologyType(final String label ){
    	  		TopologyType type = UNKNOWN; 
    	  		
    	  		for( TopologyType t : TopologyType.values()){
    	  			if ( t.getLabel().equals(label)){
    	  				type = t;
    	  				break;
    	  			}
    	  		}
    	  		
    	  		return type;
          }
          
          /**
           * For example, 1 gives HYPERSWAP, and -1 and any unlisted code such as 5 give UNKNOWN.
           */
          public static TopologyType getSVCTopologyType(final short code){
    	  		TopologyType type = UNKNOWN; 
    	  		
    	  		for( TopologyType t : TopologyType.values()){
    	  			if ( code == t.getCode()){
    	  				type = t;
    	  				break;
    	  			}
    	  		}
    	  		
    	  		return type;
          }                    
      };

    /**
     * Builds ssName, then ": ", then hostName; for example, ("h1", "ss1") gives "ss1: h1". A null
     * argument is appended as the text "null", and 64 is only the starting capacity of the
     * builder, which grows as needed.
     */
    public static String formatSONASClusterForDisplay(final String hostName, final String ssName) {
        StringBuilder name = new StringBuilder(64);
        name.append(ssName).append(SONAS_DISPLAY_SEPARATOR).append(hostName);
        return name.toString();
     }
    
    /**
     * Declared after its first use but still usable there, because a static final String with a
     * constant value is a compile-time constant that is inlined.
     */
    public static final String SONAS_DISPLAY_SEPARATOR = ": ";

    /**
     * -1 means no quota; the three quota kinds are 0 to 2.
     */
    public static final short QUOTA_TYPE_NONE = -1;
    public static final short QUOTA_TYPE_GROUP = 0;
    public static final short QUOTA_TYPE_USER = 1;
    public static final short QUOTA_TYPE_FILESET = 2;
    
    
    public static final String CONFIG_GARBAGE_COLLECTION_INTERVAL = "garbageCollectionInterval";
    public static final String CEP_GROUP = "CEP";
    public static final String CONFIG_FIRE_ALL_RULES = "fireAllRules";
    public static final String CONFIG_POOL_SIZE = "poolSize";
    
    /**
     * Path policies run without gaps from 1 to 13 and are numbered separately from the
     * MULTIPATH_POLICY values above; only load balancing shares its number, 2, in both schemes.
     */
    public static final short PATH_POLICY_FAILOVER = 1;
	public static final short PATH_POLICY_LOAD_BALANCING = 2;
	public static final short PATH_POLICY_SHORTEST_QUEUE_SERVICE_TIME = 3;
	public static final short PATH_POLICY_LEAST_QUEUE_DEPTH = 4;
	public static final short PATH_POLICY_LEAST_BYTES = 5;
	public static final short PATH_POLICY_ROUND_ROBIN = 6;
	public static final short PATH_POLICY_ROUND_ROBIN_WITH_SUBSET = 7;
	public static final short PATH_POLICY_ROUND_ROBIN_SEQUENTIAL = 8;
	public static final short PATH_POLICY_LOAD_BALANCING_SEQUENTIAL = 9;
	public static final short PATH_POLICY_MOST_RECENTLY_USED = 10;
	public static final short PATH_POLICY_FIXED = 11;
	public static final short PATH_POLICY_FIXED_PATH_QUERY_ARRAY_PREFERENCE = 12;
	public static final short PATH_POLICY_LOAD_BALANCING_PORT = 13;
	
	/**
	 * No port state uses 0; unknown is -1.
	 */
	public static final short PORT_ENABLED_STATE_UNKNOWN = -1;
	public static final short PORT_ENABLED_STATE_ENABLED = 1;
	public static final short PORT_ENABLED_STATE_DISABLED = 2;
	public static final short PORT_ENABLED_STATE_ENABLED_BUT_OFFLINE = 3;
	
	/**
	 * Disk class codes run without gaps from 0 to 13. The DiskClass enum maps them, but
	 * DISK_CLASS_SATA_SSD (5) has no enum entry and resolves to UNKNOWN there.
	 */
	public static final short DISK_CLASS_UNKNOWN = (short)0;
	public static final short DISK_CLASS_FC = (short)1;
	public static final short DISK_CLASS_ATA = (short)2;
	public static final short DISK_CLASS_SATA = (short)3;
	public static final short DISK_CLASS_SSD = (short)4;
	public static final short DISK_CLASS_SATA_SSD = (short)5;
	public static final short DISK_CLASS_ENTERPRISE = (short) 6; 
	public static final short DISK_CLASS_NEARLINE = (short)7;
	public static final short DISK_CLASS_FLASH = (short)8;
	public static final short DISK_CLASS_UNSUPPORTED = (short)9;
	public static final short DISK_CLASS_READ_INTENSIVE_FLASH = (short)10;
	public static final short DISK_CLASS_NVME_SSD_RI = (short)11;    // NVMe SSD Read-Intensive drive
	public static final short DISK_CLASS_NVME_SSD = (short)12;       // NVMe SSD drive
	public static final short DISK_CLASS_SCM = (short)13;            // Storage Class Memory
	
	public static final String UNKNOWNDDM =  "Unkown";
	public static final String ENTERPRISE = "Enterprise";
	public static final String NEARLINE =  "Nearline";
	public static final String SOLID_STATE_DRIVE = "Solid-State Drive";
	public static final String SATA = "SATA";
    public static final String SSD_HP = "SSD_HP";

    /**
     * Stored tier strings in lower case with underscores, unlike the display strings just above.
     */
    public static final String TIER0_FLASH = "generic_ssd";
    public static final String TIER1_FLASH = "ri_ssd";
    public static final String SCM = "scm";
    public static final String TIER2_FLASH = "tier2_flash";

	// Used to tell if it is Agentless server for SS relationship.
	public static final String AGENTLESS_SS_RELATIONS_UPDATE = "AgentlessSSRelationsUpdate";
	public static final String TENANT_PROPERTIES_TOKEN = "tenant.properties.token";

	public static final String SOCKET_EXCEPTION = "SocketException";
	public static final int MAX_EDS_RETRY_ATTEMPTS_WITH_PRIMARY_URL = 3;
	public static final int MAX_EDS_RETRY_ATTEMPTS = 6;

	public static final String FIRMWARE_UPGRADE_ALERT_CATALOGID = "SVHC-00178";
	public static final String EXTERNAL_GENERAL_ENTITIES = "http://xml.org/sax/features/external-general-entities";
	public static final String DISALLOW_DTD = "http://apache.org/xml/features/disallow-doctype-decl";

	/**
	 * Keys are the text digits "0" to "4"; "4" maps to the lower-case SCM tier string while the
	 * others map to display strings. Any other key returns null from get.
	 */
	public static final HashMap<String, String> DS8K_DDM_CLASS = new HashMap<String, String>(){
		private static final long serialVersionUID = 2703625651078776646L;
	{
		put("0", UNKNOWNDDM);
		put("1", ENTERPRISE);
		put("2", NEARLINE);
		put("3", SOLID_STATE_DRIVE);
		put("4", SCM);
	}};

	/**
	 * Codes are strings 0 to 14, with 5 and 9 absent, and a second string "1" or "0" marks
	 * solid-state kinds. Where a code is shared, it lines up with the DISK_CLASS numbers; for
	 * example, FLASH is "8" and DISK_CLASS_FLASH is 8.
	 */
	public enum DiskType
	{
		UNKNOWN("0","0"),	/**< Unknown */
		FC("1","0"),	/**< Fibre Channel */
		NEARLINE_ATA("2","0"),	/**< Nearline ATA */
		SATA("3","0"),	/**< SATA */
		SAS_SSD("4","1"),	/**< Solid State Drive (SAS) */
		SAS_HDD("6","0"),	/**< Hard Disk Drive (SAS) */
		NEARLINE_SAS("7","0"),	/**< Nearline SAS */
		FLASH("8","1"),	/**< High Performance Flash */
		SAS_SSD_RI("10","1"),	/** < Read Intensive Flash */
		NVME_SSD_RI("11","1"), /** < NVMe SSD Read Intensive SSD */
		NVME_SSD("12","1"), /** < NVMe SSD */
		SCM("13","1"), /** < Storage Class Memory */
                SSD_LC("14","1"); /** < SSD Lightning Core */

		private final String	type;
		private final String	isSSD;
		/**
		 * The only mutable field. Each enum constant is a single instance per class loader, so a
		 * speed set through one reference is seen through every other reference to that constant.
		 */
		private int				speed;

		DiskType(String pType, String pIsSSD)
		{
			type = pType;
			isSSD = pIsSSD;
			speed = 0;
		}

		/**
		 * Returns the code, not the name, so String.valueOf(FLASH) gives "8" rather than "FLASH".
		 */
		@Override
		public String toString()
		{
			return type;
		}

		public String getType()
		{
			return type;
		}

		/**
		 * Changes the shared constant itself; see the note on the speed field.
		 */
		public void setSpeed(int speed)
		{
			this.speed = speed;
		}

		public int getSpeed()
		{
			return speed;
		}

		/**
		 * Returns the flag as the text "1" or "0", not as a boolean.
		 */
		public String isSSDType()
		{
			return isSSD;
		}

		/**
		 * Scans the constants for a matching code and reports its flag. For example, "8" gives
		 * true and "6" gives false. An unlisted code such as "5", or null, matches nothing and
		 * gives false.
		 */
		public static boolean isSSD(String type)
		{			
			for (DiskType s : DiskType.values())
				{
					if (s.type.equals(type))
					{
						return s.isSSD.equals("1");				
					}	
			}
			
			return false;
		}
	};
	
	 /**
	  * Seven names mapped to 0 to 6. Each value appears once, which is why osTypeToServerOsNameMap
	  * can invert the map without losing entries.
	  */
	 public static final HashMap<String, Integer> SERVER_OS_TYPE
     = new HashMap<String, Integer>() {
	 private static final long serialVersionUID = -4449246117649922992L;
	{
		 put("Other", 0);
		 put("Linux", 1);
		 put("AIX", 2);
		 put("Windows", 3);
		 put("HP-UX", 4);
		 put("Solaris", 5);
		 put("VMware ESX", 6);
			
		}};
	

	 // Reverse lookup from server OS type to server OS name
	 public static final Map<Integer, String> osTypeToServerOsName = osTypeToServerOsNameMap();
	 
	 /**
	  * Keys are read from SERVER_OS_TYPE, so that map must be initialized first; it is, because
	  * static fields initialize in textual order and SERVER_OS_TYPE is declared above. For
	  * example, key 1 gives AGENTLESS_LINUX (46).
	  */
	 public static final HashMap<Integer, Short> serverOsTypeToAgentlessType
	 =  new HashMap<Integer, Short>() {
		 private static final long serialVersionUID = 6622157656948201950L;
	 {
		 put(Constants.SERVER_OS_TYPE.get("Other"), AGENTLESS_OTHER);
		 put(Constants.SERVER_OS_TYPE.get("Linux"), AGENTLESS_LINUX);
		 put(Constants.SERVER_OS_TYPE.get("AIX"), AGENTLESS_AIX);
		 put(Constants.SERVER_OS_TYPE.get("Windows"), AGENTLESS_WINDOWS);
		 put(Constants.SERVER_OS_TYPE.get("HP-UX"), AGENTLESS_HPUX);
		 put(Constants.SERVER_OS_TYPE.get("Solaris"), AGENTLESS_SOLARIS);
		 // The one exception to the agentless mapping: key 6 maps to VMWARE_ESX (28), not to an
		 // AGENTLESS_ code.
		 put(Constants.SERVER_OS_TYPE.get("VMware ESX"), VMWARE_ESX);
	}};

	 /**
	  * Keys are lower case and HashMap.get is case-sensitive, so "Linux" returns null while
	  * "linux" returns 14. Several aliases share a value, such as "linux" and "linux server" at
	  * 14, or "vmware" and "esxi" at 38, so the map cannot be inverted one to one.
	  */
	 public static final HashMap<String, Integer> SERVER_HOST_TYPE
    
     = new HashMap<String, Integer>() {
	 private static final long serialVersionUID = 885602788564521579L;

	{
		put("unknown", 0);
		put("other", 1);
		put("allothers", 1);
		put("standard", 2);
		put("solaris", 3);
		put("hpux", 4);
		put("openvms", 5);
		put("tru64", 6);
		put("netware", 7);
		put("sequent", 8);
		put("aix", 9);
		put("dgux", 10);
		put("dynix", 11);
		put("irix", 12);
		put("cisco iscsi storage router", 13);
		put("linux", 14);
		put("linux server", 14);
		put("microsoft windows", 15);
		put("windows server", 15);
		put("os400", 16);
		put("trespass", 17);
		put("hi-ux", 18);
		put("generic", 19);
		put("tpgs", 20);
		put("xen", 21);
		put("hyper-v", 22);
		put("amd - linux rhel", 23);
		put("amd - linux suse", 24);
		put("apple - osx", 25);
		put("fujitsu - solaris", 26);
		put("intel - linux desktop", 27);
		put("intel - linux red flag", 28);
		put("intel - linux suse", 29);
		put("intel - windows 2008", 30);
		put("intel - windows 2012", 31);
		put("intel - windows 2003", 32);
		put("intel - windows 2000", 33);
		put("intel - linux rhel", 34);
		put("ibm san volume controller", 35);
		put("san volume controller", 35);
		put("ibm san file system aix", 36);
		put("ibm san file system linux", 37);
		put("vmware", 38);
		put("esxi", 38);
		put("ibm iseries - ilinux", 39);
		put("ibm pseries - plinux", 40);
		put("ibm zseries - zlinux", 41);
		put("ibm pseries - aix/sanfs", 42);
		put("ibm pseries - aix", 43);
		put("ibm n series gateway", 44);
		put("ibm pseries - aix with powerswap support", 45);
		put("ibm iseries - os/400", 46);
		put("solaris 2.5.1", 47);
		put("sun mpxio", 48);
		put("sun - solaris", 49);
		put("hp - hp/ux", 50);
		put("hp - tru64", 51);
		put("hp - open vms", 52);
		put("sgi - irix", 53);
		put("novell", 54);
		put("zvm", 55);
	}};

    /**
     * Inverts SERVER_OS_TYPE, for example 3 to "Windows". It is called while the
     * osTypeToServerOsName field initializes, which works only because that field is declared
     * after SERVER_OS_TYPE; moving it above would iterate a null map and throw.
     */
    private static Map<Integer, String> osTypeToServerOsNameMap() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        for (Map.Entry<String, Integer> entry : SERVER_OS_TYPE.entrySet()) {
            map.put(entry.getValue(), entry.getKey());
        }
        // The wrapped map rejects put and remove with UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }

    
    public static final String ESS_STORAGE_SYSTEM = "IBMTSESS_StorageSystem";
    
    //CIM V2 Constants
    public static final String CIMV27_CREATION_CLASS_NAME = "CreationClassName";
    public static final String CIMV27_NAME = "Name";
    
    //XIV Device Name
    public static final String XIV_DEVICE = "XIV";
    
    /**
     * A negative id kept apart from the positive predefined ids above.
     */
    public static final int SERVER_ID = -300;
    // Thin Provisioning Support
    public static final String[] THIN_PROVISIONING_DEFAULT_PROFILE_NAMES = { "PLAN_THIN_PROV_PROF_NAME1", "PLAN_THIN_PROV_PROF_NAME2", "PLAN_THIN_PROV_PROF_NAME3" };
    /**
     * A plain number with no unit stated beside it.
     */
    public static final int THIN_PROVISIONING_DEFAULT_OVERALLOCATION_BOUND = 200;

    /**
     * The XIV lock texts come in display and stored forms, such as "Read-only" and "read_only", or
     * "No IO" and "no_io"; "N/A" has only a stored form.
     */
    public static final String THIN_PROVISIONING_XIV_LOCKING_READ_ONLY = "Read-only"; 
    public static final String THIN_PROVISIONING_XIV_LOCKING_NO_IO = "No IO"; 
    public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_SVC = "SVC"; 
    public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_DS8K = "DS8000"; 
    public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_XIV = "XIV"; 
    public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_STORWIZE = "Storwize"; 
    public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_FAB3 = "FAB3";
    public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_STORWIZEU = "Storwize V7000U";
    public static final String THIN_PROVISIONING_XIV_LOCK_READ_ONLY = "read_only";
    public static final String THIN_PROVISIONING_XIV_LOCK_NO_IO = "no_io";
    public static final String THIN_PROVISIONING_XIV_LOCK_NA = "N/A";
    
    // Values for includes SSD drives in storage systems backend pools
    public static final short NON_SSD    = (short)0; 
    /**
     * Pool codes run from 0 to 3.
     */
    public static final short SSD = (short)1;
	public static final short MIXED_POOL = (short)2;
	public static final short LOCAL_BACKEND_POOL = (short)3;

    /**
     * Each *_STR shares its stem with a pool code above; NON_SSD_STR is a single space, and
     * SATA_STR is the only one without a matching short.
     */
    public static final String NON_SSD_STR = " ";
    public static final String SSD_STR = "SSD";
	public static final String MIXED_POOL_STR = "E.T.";
	public static final String LOCAL_BACKEND_POOL_STR = "MP";
	public static final String SATA_STR = "SATA";

	public static final String SVC_61_VERSION = "6.1";
	/**
	 * Used together with SVC_61_VERSION, which is kept as the text "6.1" rather than a number.
	 */
	public static final int NUMBER_OF_ALLOWED_CHARACTERS_VDISK_NAME_SVC_61_AND_ABOVE = 63;
	
	public static final String TPC_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSZ";
	
	/**
	 * Negative markers, -2 and -3, that lie outside the non-negative osType range.
	 */
	public static final short STORWIZE_INTERNAL_DISK = (short) -2;
	public static final short IFS_NSD = (short) -3;
	
	//Constants for storage migration analysis
	public static final String STORAGE_MIGRATION_ANALYSIS_LOOP = "LOOP";
	public static final String STORAGE_MIGRATION_ANALYSIS_RECOMMENDATION_CREATION = "CREATION";
	public static final String STORAGE_MIGRATION_ANALYSIS_RECOMMENDATION_EXECUTION = "EXECUTION";
	
    /**
     * The values 0 to 3 match SRG_STATUS_NORMAL to SRG_STATUS_MISSING; -1 is added for unknown.
     */
    public static final short PROPAGATED_STATUS_UNKNOWN = (short)-1;
    public static final short PROPAGATED_STATUS_NORMAL = (short)0;
    public static final short PROPAGATED_STATUS_WARNING = (short)1;
    public static final short PROPAGATED_STATUS_CRITICAL = (short)2;
    public static final short PROPAGATED_STATUS_MISSING = (short)3;

	// alternatestatus is a combined status that combines both health status and state status. 
	public static final short DEPLOYING_STATUS = 18;
	/**
	 * The non-negative status and alternate values never overlap: status uses 0 to 6 and the even
	 * numbers 14 to 22, while alternate uses 7 to 13 and the odd numbers 15 to 23, so together
	 * they cover 0 to 23 once each. In the alternate scheme unreachable (12) sits below error
	 * (13), while in the plain status scheme error (2) sits below unreachable (3).
	 */
	public static final short DEPLOYING_ALTERNATESTATUS = 19;
	
	public static final short PENDING_DEPLOYMENT_STATUS = 20;
	public static final short PENDING_DEPLOYMENT_ALTERNATESTATUS = 21;
	public static final short FAILED_DEPLOYMENT_STATUS = 22;
	public static final short FAILED_DEPLOYMENT_ALTERNATESTATUS = 23;
	
	public static final short AGENTLESS_STATUS = 14;
	public static final short AGENTLESS_ALTERNATESTATUS = 15;
	public static final short UNMANAGED_STATUS = 16;
	public static final short UNMANAGED_ALTERNATESTATUS = 17;
	
	public static final short UNREACHABLE_ACKNOWLEDGED_STATUS = 6;
	public static final short UNREACHABLE_ACKNOWLEDGED_ALTERNATESTATUS = 8;
	public static final short ERROR_ACKNOWLEDGED_STATUS = 5;
	public static final short ERROR_ACKNOWLEDGED_ALTERNATESTATUS = 9;
	public static final short WARNING_ACKNOWLEDGED_STATUS = 4;
	public static final short WARNING_ACKNOWLEDGED_ALTERNATESTATUS = 7;
	public static final short UNREACHABLE_STATUS = 3;
	public static final short UNREACHABLE_ALTERNATESTATUS = 12;
	public static final short ERROR_STATUS = 2;
	public static final short ERROR_ALTERNATESTATUS = 13;
	public static final short WARNING_STATUS = 1;
	public static final short WARNING_ALTERNATESTATUS = 11;
	public static final short OK_STATUS = 0;
	public static final short OK_ALTERNATESTATUS = 10;
	public static final short UNKNOWN_STATUS = -1;
	/**
	 * Unknown, inactive, not applicable and not configured use the same negative number in both
	 * schemes.
	 */
	public static final short UNKNOWN_ALTERNATESTATUS = -1;
	public static final short INACTIVE_STATUS = -2;
	public static final short INACTIVE_ALTERNATESTATUS = -2;
	public static final short NOT_APPLICABLE_STATUS = -3;
	public static final short NOT_APPLICABLE_ALTERNATESTATUS = -3;
	/**
	 * NOT_CONFIGURED and NOT_CONFIGURED_STATUS both hold -4 and are interchangeable.
	 */
	public static final short NOT_CONFIGURED = -4;
	public static final short NOT_CONFIGURED_STATUS = -4;
	public static final short NOT_CONFIGURED_ALTERNATESTATUS = -4;
    
    public static final String STORAGE_SYSTEMS_ADDED_STATUS = "storageSystemsAdded";
    public static final String SUCCESSFUL_PROBE_STATUS = "successfulProbeStatus";
    public static final String RUNNING_PROBE_STATUS = "runningProbeStatus";
    public static final String SUCCESSFUL_PERFORMANCE_DATA_STATUS = "successfulPerformanceDataStatus";
    public static final String RUNNING_RECLAMATION_STATUS = "runningReclamationStatus";
    public static final String SUCCESSFUL_RECLAMATION_STATUS = "successfulReclamationStatus";
    public static final String SUCCESSFUL_TIER_PLANNING_STATUS = "successfulTierPlanningStatus";
    public static final String RUNNING_TIER_PLANNING_STATUS = "runningTierPlanningStatus";

    
    /**
     * Maps each DISK_CLASS code to a display key. FLASH, SSD_RI and SSD_LC all show "Flash", so
     * the key alone does not identify the class. SSD_LC uses the literal 14, which has no
     * DISK_CLASS constant.
     */
    public static enum DiskClass {
    	UNKNOWN	("Unknown"	, DISK_CLASS_UNKNOWN),
    	FC	    ("FC"		, DISK_CLASS_FC),
    	ATA	    ("ATA"		, DISK_CLASS_ATA),
    	SATA	("SATA"		, DISK_CLASS_SATA),
    	SSD		("SSD"		, DISK_CLASS_SSD),
    	SAS		( ENTERPRISE , DISK_CLASS_ENTERPRISE),
    	NL_SAS  ( NEARLINE , DISK_CLASS_NEARLINE),
    	FLASH	( "Flash"	, DISK_CLASS_FLASH),
    	Unsupported ( "Unsupported", DISK_CLASS_UNSUPPORTED ),
    	/**
    	 * Shares the display key with FLASH, but its code is 10 instead of 8.
    	 */
    	SSD_RI  ("Flash" , DISK_CLASS_READ_INTENSIVE_FLASH),
	NVME_SSD_RI ("NVMe SSD RI" , DISK_CLASS_NVME_SSD_RI),
	NVME_SSD ("NVMe SSD" , DISK_CLASS_NVME_SSD),
	SCM ("SCM" , DISK_CLASS_SCM),
	/* Lightning Core SSD */
    	SSD_LC  ("Flash" , (short) 14);
    	
    	  
    	/**
    	 * Public and final; toString and getDiskClassKey return it.
    	 */
    	public final String typeKey;
        private final short type;

        // Build a HashMap of values to allow for clients to specify the short instead of the display name
        private static final Map<Short, DiskClass> lookupClass;
        static {
            // Java does not let an enum constructor read the enum's non-constant static fields, so
            // the map is filled here, after every constant has been built. Codes are unique, so no
            // entry overwrites another.
            lookupClass = new HashMap<Short, DiskClass>();
            for (DiskClass v : EnumSet.allOf(DiskClass.class)){
                lookupClass.put(v.type, v);
            }
        }
        
        /**
         * The code parameter is a boxed Short, so the short DISK_CLASS constants and the literal
         * (short) 14 are autoboxed at each constant.
         */
        DiskClass(final String typeKey, final Short type)  {
            this.typeKey = typeKey;
            this.type = type;
        }

        /**
         * Looks up the short code; an unmapped code such as 5 or -1 gives UNKNOWN instead of null.
         */
        public static DiskClass getDiskClass(short typeKey){
            DiskClass type = lookupClass.get(typeKey);
            return type != null ? type : UNKNOWN;
        }
        
        /**
         * For example, 6 gives "Enterprise", 8 gives "Flash", and any unmapped code gives
         * "Unknown".
         */
        public static String getDiskClassKey(short typeKey){
            DiskClass type = lookupClass.get(typeKey);
            return type != null ? type.typeKey : UNKNOWN.typeKey;
        }
        
        @Override
		public String toString() {
        	return typeKey;
        }
    }
        
        /**
         * Three connection kinds, each with a capitalized display name; valueOf still expects the
         * upper-case constant names.
         */
        public enum PortConnectionType{          
            PHYSICAL("Physical"), LOGICAL("Logical"), UNKNOWN("Unknown");            
            private final String name;            
            
            private PortConnectionType(String name) {
                this.name = name;               
            }
            public String getName() {
                return name;
            }   
        } 
        
        /**
         * Each constant's name is its own constant name, so get(name) and valueOf(name) accept the
         * same text but fail differently on unknown input.
         */
        public enum ThirdPartyInterfaceType {
        	HitachiCommandSuite ("HitachiCommandSuite"),
        	HitachiOpsCenter ("HitachiOpsCenter");

        	private final String name;
        	private static final Map<String, ThirdPartyInterfaceType> valueMap;
        	
        	// Lookup from name to enum value
        	static{
        		// Filled after the constants exist, for the same reason as in DiskClass, and
        		// wrapped so the map cannot be changed afterwards.
        		Map<String, ThirdPartyInterfaceType> map = new HashMap<String, ThirdPartyInterfaceType>();
        		for( ThirdPartyInterfaceType instance: ThirdPartyInterfaceType.values())
        			map.put(instance.getName(), instance);
        		valueMap = Collections.unmodifiableMap(map);
        	}
        	
        	private ThirdPartyInterfaceType(String name) {
        		this.name = name;
        	}
        	public String getName() {
        		return name;
        	}   
        	// Converts a name to its enum value
        	public static ThirdPartyInterfaceType get(String name){
        		// Returns null for an unknown name, while valueOf would throw
        		// IllegalArgumentException for the same text.
        		return valueMap.get(name);
        	}
        } 
}
