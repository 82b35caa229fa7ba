package com.syrerio.itsrm.common;

import java.io.File;
import java.sql.Timestamp;
import java.util.Date;

/**
 * This is the Constants class. It contains all of the constants used by the rm common packages.
 */
public class Constants
{
   public static final String COPYRIGHT=
      "Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33,"
    +" 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights"
    +" Reserved.\nUS Government Users Restricted Rights - Use, duplication"
    +" \nor disclosure restricted by GSA ADP Schedule Contract with IBM"
    +" Corp.";

   /**
    * These sentinels sit near Integer.MIN_VALUE so they cannot collide with real job or computer
    * ids. Each value is one above the previous, so a new one should take -999999994.
    */
   public static final int RUN_ON_SERVER_TOO         = -999999999;
   public static final int RUN_ON_SERVER_FABRIC      = -999999998;
   public static final int RUN_ON_SERVER_TAPE        = -999999997;
   public static final int RUN_ON_SERVER_HYPERVISOR  = -999999996;
   /** Fake job id used by Java Jobs to specify a run on server after agent install. */
   public static final int RUN_ON_SERVER_NA_INSTALL  = -999999995;

   /** Job status. Successful status. */
   public static final int   SUCCESSFUL               = 0;
   /** Job status. Warning status. */
   public static final int   WARNING                  = 4;
   /** Job status. Failed status. */
   public static final int   FAILED                   = 8;

   /** The 'null' value for a column containing a milliseconds timestamp. */
   public static final long  NULL_DATE                = 24 * 60 * 60 * 1000;  // one day.
   /** The 'null' Date value which is NULL_DATE. */
   public static final Date  NULL_DATE_DATE           = new Date( NULL_DATE );

   /**
    * Negative so it cannot clash with real computer ids.
    */
   public static final int   NO_COMPUTER_ID           = -1;
   public static final int   ALL_COMPUTERS            = -2;
   public static final int   COMPUTER_GUID            = -3;

   /**
    * 0 is the "unknown" OSType, and entry 0 of both OS type arrays is the unknown entry.
    */
   public static final short UNKNOWN                  = 0;

   // The following are OSTypes

   public static final short LINUX                    = 1;

   public static final short AIX                      = 2;

   public static final short HPUX                     = 3;

   public static final short WIN_NT                   = 4;

   public static final short WIN_2000                 = 5;

   public static final short SOLARIS                  = 6;

   public static final short HPUX10                   = 7;

   public static final short NETWARE                  = 8;

   public static final short NAS                      = 9;

   public static final short NET_APP                  = 10;

   public static final short SYMMETRIX                = 11;

   public static final short ESS                      = 12;

   public static final short COMPAQ_HS                = 13;

   public static final short HITACHI_HDS              = 14;

   public static final short DS4000                   = 15;

   public static final short LSI_METASTOR             = 16;

   public static final short SUN_T3                   = 17;

   public static final short HP_SW                    = 18;

   public static final short STORAGETEK               = 19;

   public static final short MSCS_CRG                 = 20;

   public static final short IBM_SANVC_CLUSTER        = 21;

   public static final short MSCS_CLUSTER             = 22;
   public static final short IBM_SANFS_CLUSTER        = 23;

   public static final short RDBMS_HOST               = 24;

   public static final short DS8000                   = 25;

   public static final short OTHER_SMIS10_DARRAY      = 26;

   public static final short DS6000                   = 27;
   public static final short VMWARE_ESX               = 28;

   public static final short BLANK                    = 29;

   public static final short NET_APP_SS               = 30;

   public static final short TPD_3PAR_INSERV          = 31;

   public static final short EMC_CLARIION             = 32;

   public static final short HACMP_CLUSTER            = 33;

   public static final short HACMP_CRG                = 34;

   public static final short ALL_OS_CLUSTER_TYPES     = 35;

   public static final short XIV                      = 36;

   public static final short DS5000                   = 37;

   public static final short STORWIZE                 = 38;

   public static final short SONAS                    = 39;

   public static final short ELASTIC                  = 40;

   /** Type for SONAS Interface Node Collection. */
   public static final short SONAS_INTERFACE_CLUSTER  = 41;

   /** Type for SONAS Storage Node Collection. */
   public static final short SONAS_STORAGE_CLUSTER    = 42;

   /** Type for SONAS Mixed OS Type Node Collection. */
   public static final short SONAS_MIXED_CLUSTER      = 43;

   public static final short IFS                      = 44;

   public static final short EMC_VMAX                 = 45;

   /** OSType when installing agentless Linux agents. */
   public static final short AGENTLESS_LINUX          = 46;

   /** OSType when installing agentless AIX agents. */
   public static final short AGENTLESS_AIX            = 47;

   /** OSType when installing agentless HPUX agents. */
   public static final short AGENTLESS_HPUX           = 48;

   /** OSType when installing agentless windows agents. */
   public static final short AGENTLESS_WINDOWS        = 49;

   /** OSType when installing agentless Solaris agents. */
   public static final short AGENTLESS_SOLARIS        = 50;

   /** OSType when installing agentless agents on other systems. */
   public static final short AGENTLESS_OTHER          = 51;

   /** OSType when a vmware cluster. */
   public static final short VMWARE_CLUSTER           = 52;

   public static final short HITACHI_HDS_VSP          = 53;

   public static final short FLASHV840                = 54;

   // always the last one
   public static final int   MAX_OSTYPE               = 55;

   // SAN stuff
   public static final short VIRTUAL_FABRIC           = 100;
   public static final short FABRIC                   = 101;

   // Rdbms server codes
   public static final short SYBASE                   = 102;
   public static final short DB2                      = 103;
   public static final short ORACLE                   = 104;
   public static final short SQLSERVER                = 105;

   // Computer Cpu architecture. Keep this in sync with cpuArchDisplayNames and
   // cpuArchInternalNames arrays.
   public static final short CPU_POWER                = 1;
   /**
    * CPU_IA32 and CPU_IX86 share the value 2. They cannot both appear as labels in one switch.
    */
   public static final short CPU_IA32                 = 2; // Also known as i386.
   public static final short CPU_IX86                 = 2;
   public static final short CPU_SPARC                = 3;
   public static final short CPU_PA_RISC              = 4;
   public static final short CPU_S390                 = 5;
   public static final short CPU_IA64                 = 6;
   public static final short CPU_AMD64                = 7;
   public static final short CPU_ITANIUM              = 8;
   public static final short CPU_NA                   = 9;
   /**
    * Equals the length of cpuArchDisplayNames and cpuArchInternalNames, which are indexed by these
    * codes.
    */
   public static final short N_CPU_ARCH               = 10;

   // Server types
   public static final short SERVER_TYPE_DATA                    = 0;
   public static final short SERVER_TYPE_DEVICE                  = 1;
   public static final short SERVER_TYPE_TPCR                    = 2;
   public static final short SERVER_TYPE_TIP                     = 3;
   public static final short SERVER_TYPE_TIP_SOAP_CONNECTION     = 4;
   public static final short SERVER_TYPE_TIP_SECURITY            = 5;
   public static final short SERVER_TYPE_TIP_ADMIN_HOST          = 6;
   public static final short SERVER_TYPE_TIP_ADMIN_HOST_SECURE   = 7;
   public static final short SERVER_TYPE_TPCR_CONSOLE            = 8;
   public static final short SERVER_TYPE_JAZZSM                  = 9;
   public static final short SERVER_TYPE_WEB_GUI_SECURE          = 10;
   public static final short SERVER_TYPE_JAZZSM_CONSOLE          = 11;
   public static final short SERVER_TYPE_CEP                     = 12;

   /** Rollup UID function type, create case. */
   public static final short ROLLUP_UID_CREATE    = 0;
   /** Rollup UID function type, retrieve case. */
   public static final short ROLLUP_UID_RETRIEVE  = 1;
   /** Rollup UID function type, delete case. */
   public static final short ROLLUP_UID_DELETE    = 2;

   /**
    * Not final and starting at 0, so these hold whatever is assigned at run time.
    */
   public static int DB2_9_x  = 0;
   public static int DB2_10_x = 0;
   
   // ==============================================================================================
   // Constants used for VirtualExtent.
   // ==============================================================================================
   /**
    * Value used to indicate that a tier block, stored as VirtualExtent data, is not a regular
    * virtual extent. For example, a tier block that contains MIRRORED data does not contain a
    * regular virtual extent and as such would use this value.
    */
   public static final short NOT_A_VIRTUAL_EXTENT = 0;
   /**
    * Value used to indicate that a tier block, stored as VirtualExtent data, contains a regular
    * virtual extent.
    */
   public static final short VIRTUAL_EXTENT = 1;

   // ==============================================================================================
   // Constants used to distinguish an SSD disk from a NTSSD disk.
   // ==============================================================================================
   /**
    * Value used to indicate that a disk does not use SSD storage.
    */
   public static final short NOT_A_SSD_DISK = 0;
   /**
    * Value used to indicate that a disk uses SSD storage.
    */
   public static final short SSD_DISK = 1;

   /**
    * The SVC support code fix which supports vdisk compression.
    */
   public static final String SVC_COMPRESSION_SUPPORT_CODE_LEVEL = "6.4.1";

   // Key names used to pull out data from the Configdata Table
   public static final String CONFIG_DATA_DATASERVER_CONTEXT             = "DataServer";
   public static final String CONFIG_DATA_DEFAULT_SRAPROBE_INTERVAL      =
      "Sra.DefaultProbeInterval";
   public static final String CONFIG_DATA_DEFAULT_SRAPROBE_TIME          =
      "Sra.DefaultProbeTime";
   public static final String DEFAULT_PROBE_INTERVAL                     = "1";
   public static final String DEFAULT_PROBE_TIME                         = "1:00";
   public static final String  NON_TIERED                                        = "NonTiered";
   /**
    * These are the OSTypes used in the messages catalogs for Java dataserver code.  The numbers
    * MUST match up with their counterparts in the array INTERNAL_OSTYPES.  This is used just when
    * accesing catalog files
    */
   public static final String[] OSTYPES = new String[] {
         "STG7500L", "STG7501L", "STG7502L", "STG7503L", "STG7504L",
         "STG7505L", "STG7506L", "STG7507L", "STG7508L", "STG7509L",
         "STG7510L", "STG7511L", "STG7512L", "STG7513L", "STG7514L",
         "STG7515L", "STG7516L", "STG7517L", "STG7518L", "STG7519L",
         "STG7520L", "STG7521L", "STG7522L", "STG7527L", "DBG0366L",
         "STG7564L", "STG7565L", "STG7566L", "STG1046L", "STG0040T",
         "STG7510L", "STG3400L", "STG3401L", "STG9203L", "STG9202L",
         "STG9204L", "STG7584L", "STG7585L", "STG7586L", "STG7592L",
         "STG7588L", "STG7589L", "STG7590L", "STG7591L", "STG7593L",
         "STG7587L", "STG7501L", "STG7502L", "STG7503L", "STG7505L",
         "STG7506L", "STG7500L", "STG9711L", "STG9716L", "STG9717L",
      };



   /**
    * These are the OSTypes used for placing in the TPCD Controller.ini.  The numbers MUST match up
    * with their counterparts in the array OSTYPES.  This is used just when sending OSStatus
    * messages to the TPCDController
    **/
   public static final String[] INTERNAL_OSTYPES = new String[] {
      "unknown", "linux", "aix", "hpux", "windows", "windows", "solaris",
          "hpux10", "netware", "nas", "netapp", "symmetrix", "ess",
          "compaqhs", "hitachiopen", "ibmfastt", "lsimetastor", "sunttt",
          "hpstgwrks", "storagetek", "crg_mscs", "ibm_sanvc_cluster",
          "cluster", "ibm_sanfs", "rdbms_host", "ds8000",
          "other_array", "ds6000", "vmware_esx", " ", "netapp_ss",
          "3par_inserv", "clariion", "cluster_hacmp", "crg_HACMP", "clusters",
          "xiv", "ds5000", "ibm_storwize_v7000", "sonas", "elastic",
          "sonas_interface_cluster", "sonas_storage_cluster", "sonas_mixed_cluster",
          "ibm_storwize_v7000_unified", "emc_vmax", "linux", "aix", "hpux",
          "windows", "solaris", "unknown", "vmware_cluster", "hitachihdsvsp",
          "flashV840",
   };

   // Here are the short hand external apps that are referenced

   /** IBM XIV Storage subsystem GUI. */
   public static final String SUBSYSTEM_EXTAPP_XIV = "xivgui";

   /** Names for localized display of cpu architectures. */
   public static String[] cpuArchDisplayNames = new String[] {
      "GEN0183T",
      "GEN0224T",
      "GEN0225T",
      "GEN0226T",
      "GEN0227T",
      "GEN0228T",
      "GEN0229T",
      "GEN0230T",
      "GEN0231T",
      "GEN0185T"
   };

   /** Mapping of internal cpu architectures. */
   private static final String[] cpuArchInternalNames = new String[] {
      null,       "power",    "i386",   "sparc",  "pa-risc",
      "s390",     " ",        "x86_64", "itanium", "N/A"
   };

   /**
    * Returns the display name for a cpu architecture code.
    * @param  cpuArchitecture  the agent's cpu architecture code
    * @return the string identifying the agent cpu architecture
    */
   public static String getCPUArchDisplayName(int cpuArchitecture)
   {
      // An out-of-range code, negative or not, throws ArrayIndexOutOfBoundsException, which is
      // caught, so the result falls back to entry 0 and is never null. For example, code 42
      // returns the same key as code 0.
      String result = cpuArchDisplayNames[ 0 ];
      try
      {
         result = cpuArchDisplayNames[ cpuArchitecture ];
      }
      catch (ArrayIndexOutOfBoundsException ignored)
      {
         // do nothing
      }
      return result;
   }

   /**
    * Returns the internal code name for a cpu architecture code.
    * @param cpuArchitecture  the agent's cpu architecture code
    * @return the string identifying the agent cpu architecture
    */
   public static String getCPUArchInternalName(int cpuArchitecture)
   {
      // Starts as null so that an out-of-range code returns null. Code 0 also returns null because
      // entry 0 of cpuArchInternalNames is null.
      String result = null;
      try
      {
         result = cpuArchInternalNames[ cpuArchitecture ];
      }
      catch (ArrayIndexOutOfBoundsException ignored)
      {
         // do nothing
      }
      return result;
   }

   /** System report names and their message keys. */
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
   };

   /** System report descriptions and their message keys. */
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
   };

   /** Database system report names and their message keys. */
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
   };

   /** Database system report descriptions and their message keys. */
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
   };

   public static final String IBM     = "IBM";

   public static final String SOLARIS_AGT_PKG_NAME      = "IBMtpcda";
   public static final String SOLARIS_AGT_PKGINST_PATH  =
      "/var/sadm/pkg/" + SOLARIS_AGT_PKG_NAME;

   public static final String NOVELL   = "NOVELL";
   public static final String IBM_SANVC_PRODUCTID            = "2145";
   public static final String FASTT_NAME   = "FAStT";

   /**
    * Identifier for remove tables rowed during TSRM decommision operation.
    */
   public static final String DECOMM   = "DECOMM-";

   /** The supported disk arrays names. */
   public static String[] DISK_ARRAY_PRODUCTID = {
      "FAStT200", "FAStT600", "FAStT700", "FAStT900", "2105", "2107", "1750"
   };

   /** The supported disk arrays OS types. */
   public static short[] DISK_ARRAY_PRODUCTID_OSTYPE = {
      DS4000, DS4000, DS4000, DS4000, ESS, DS8000, DS6000
   };
   /** The maintenance directory. */
   public final static String MAINTENANCE_DIRECTORY = "mnt";
   /** The maintenance zip file. */
   public final static String MAINT_ZIP  = "AgentMaint.zip";
   /** The default file permission in unix. */
   public final static String DEF_FILE_PERM  = "755";

   /** The initial database removed time. */
   public static final String INITIAL_DB_REMOVED_TIME = "'1969-12-31-16.00.00.000000'";

   public static final byte INTEL     = 1;
   public static final byte RISC      = 2;

   public static final byte OS_GENERIC_SUBPRODUCT = 0;
   public static final byte DISK_ARRAY_SUBPRODUCT = 1;

   // value of the HA value for oraclee agent.

   public static final byte QUEUE_ACTIVE                = 0;
   public static final byte SHUTDOWN_NORMAL             = 1;
   public static final byte SHUTDOWN_IMMEDIATE          = 2;
   public static final byte SHUTDOWN_ABORT              = 3;
   public static final byte STARTUP                     = 4;
   public static final byte SHUTDOWN_DUMP               = 5;
   /** OS type check for disk array. */
   public static boolean isDiskArray(short osType)
   {
      boolean result = false;

      // Covers the storage subsystem OS types. Host, NAS and cluster types return false.
      switch( osType )
      {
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
         case FLASHV840:
          result = true;
               break;
      }
      return result;
   }

   public static boolean isOtherSystem(short osType)
   {
      boolean result = false;

      // There is no break, but every case only sets true, so falling through changes nothing.
      switch ( osType )
      {
         case SYMMETRIX:
         // Hp Storage Works SW not modelled
         case HP_SW:
         case TPD_3PAR_INSERV:
         case EMC_CLARIION:
         case EMC_VMAX:
            result = true;
      }
      return (result);
   }

   public static boolean isCimomAndSNMPManaged(short osType)
   {
      boolean  result = false;
      // Only NET_APP is treated as both CIMOM and SNMP managed.
      if (    (osType == NET_APP) )
      {
         result = true;
      }
      return (result);
   }



   public static boolean isCimomManaged(short osType)
   {
      boolean result = false;
      switch (osType)
      {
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
         case HITACHI_HDS_VSP:
            result = true;
      }
      return (result);
   }

   public static boolean hasClusterSupport(short OSType)
   {
      boolean result = false;
      // Some cluster types such as MSCS_CLUSTER and HACMP_CLUSTER are not in this list. Only
      // HACMP_CRG and MSCS_CRG of the group types count.
      switch(OSType)
      {
         case AIX:
         case WIN_NT:
         case WIN_2000:
         case MSCS_CRG:
         case VMWARE_ESX:
         case HACMP_CRG:
            result = true;
      }
      return(result);
   }


   /**
    *  Returns true if enabling an array requires pulling VirtualDisk and Pool profiles.
    *
    *  @param osType the OSType of the computer.
    *  @return true if enabling an array requires pulling VirtualDisk and Pool profiles
    */
   public static boolean hasDiskInfo(short osType)
   {
      boolean result = false;
      switch(osType)
      {
         case NET_APP:
         case SYMMETRIX:
         case ESS:
         case HITACHI_HDS:
         case DS4000:
         case HP_SW:
         case IBM_SANVC_CLUSTER:
         case DS8000:
         case DS6000:
         case OTHER_SMIS10_DARRAY:
         case XIV:
         case DS5000:
         case STORWIZE:
         case IFS:
         case HITACHI_HDS_VSP:
         case FLASHV840:
            result = true;
      }
      return(result);
   }


   /**
    *  Returns true if enabling an array requires pulling anything dealing with disk groups
    *
    *  @param osType the OSType of the computer.
    *  @return true if enabling an array requires pulling disk group information
    */
   public static boolean hasDiskGroupInfo(short osType)
   {
      boolean result = false;
      switch(osType)
      {
         case ESS:
            result = true;
      }
      return(result);
   }

   /**
    *  Returns true if enabling an array will pull array site information.
    *
    *  @param osType the OSType of the computer.
    *  @return true if enabling an array requires pulling array site information
    */
   public static boolean hasArraySiteInfo(short osType)
   {
      boolean result = false;
      switch(osType)
      {
         case DS8000:
         case DS6000:
            result = true;
      }
      return(result);
   }

   /**
    *  Returns true if enabling an array will pull rank information.
    *
    *  @param osType the OSType of the computer.
    *  @return true if enabling an array requires pulling rank information
    */
   public static boolean hasRankInfo(short osType)
   {
      boolean result = false;
      switch(osType)
      {
         case DS8000:
         case DS6000:
            result = true;
      }
      return(result);
   }



   /**
    *  Returns true if enabling an array will pull storage pool information from the array.
    *
    *  @param osType the OSType of the computer.
    *  @return true if enabling an array requires pulling storage pool information
    */
   public static boolean hasStoragePoolInfo(short osType)
   {
      boolean result = false;
      switch(osType)
      {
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
         case FLASHV840:
            result = true;
      }
      return(result);
   }

   /**
    *  Returns true if enabling an array will pull serial number information.
    *
    *  @param osType the OSType of the computer.
    *  @return true if enabling an array requires pulling disk serial numbers
    */
   public static boolean hasSSDiskSerialNumber(short osType)
   {
      boolean result = false;
      switch(osType)
      {
         case DS8000:
         case DS6000:
            result = true;
      }
      return(result);
   }

   public static boolean supportsCIMOMDiscovery(short osType)
   {
         // Windows here includes MSCS_CRG, through isWindows.
         return (osType == AIX || isWindows(osType)
       || osType == LINUX);
   }

   /** Checks if OS type is MSCS_CRG or HACMP_CRG. */
   public static boolean isClusterResourceGroup(int osType)
   {
      return osType == MSCS_CRG || osType == HACMP_CRG;
   }

   /** Checks if OS type is MSCS_CLUSTER, HACMP_CLUSTER, ALL_OS_CLUSTER_TYPES or VMWARE_CLUSTER. */
   public static boolean isOsCluster(int osType)
   {
      return osType == MSCS_CLUSTER || osType == HACMP_CLUSTER || osType == ALL_OS_CLUSTER_TYPES || osType == VMWARE_CLUSTER;
   }

   /** Checks if OS type is MSCS_CLUSTER. */
   public static boolean hasClusterDomain(int osType)
   {
      return osType == MSCS_CLUSTER;
   }

   /** Checks if a given OS type is IBM Sanfs client. */
   public static boolean isSANFSClient(int osType)
   {
      return osType == IBM_SANFS_CLUSTER;
   }

   /** Checks if OS type is a NAS, NetApp, Elastic or SONAS cluster. */
   public static boolean isNAS(int osType)
   {
      return osType == NAS
             || osType == NET_APP
             || osType == SONAS_MIXED_CLUSTER
             || osType == SONAS_INTERFACE_CLUSTER
             || osType == SONAS_STORAGE_CLUSTER
             || osType == ELASTIC;
   }

   /** Checks to see if the computer is a windows box */
   public static boolean isWindows(short osType)
   {
      // MSCS_CRG counts as Windows, which also affects supportsCIMOMDiscovery.
      return(osType == WIN_NT || osType == WIN_2000 || osType == MSCS_CRG);
   }

   /** Whether the OS type is one of the third-party storage systems (63 to 69, see below). */
   public static boolean isThirdParty(short osType)
   {
      return getSpecificOSStringForOS(osType) != null;
   }

   /**
    * The name of a third-party storage system's type, as its collector's command names it (any
    * other vendor, EMC Unity, NetApp cDOT, Hitachi VSP, Pure, HPE 3PAR, EMC Isilon); null for the
    * other OS types.
    */
   public static String getSpecificOSStringForOS(short osType)
   {
      String[] names = { "THIRDPARTY", "emc_unity", "netapp_cdot", "hitachi_vsp", "pure_mx", "hp_3par", "emc_isilon" };
      return osType >= 63 && osType <= 69 ? names[osType - 63] : null;
   }

   /** Checks if OS type is Other NAS */
   public static boolean isOtherNAS(short osType)
   {
      return osType == NAS;
   }

   /** Checks if OS type is a NAS computer */
   public static boolean isNasBox(short osType)
   {
      boolean result= false;
      switch (osType)
      {
         case NETWARE:
         case NAS:
         case NET_APP:
         case IBM_SANFS_CLUSTER:
         case ELASTIC:
         case SONAS_INTERFACE_CLUSTER:
         case SONAS_STORAGE_CLUSTER:
         case SONAS_MIXED_CLUSTER:
            result = true;
            break;
         default:
            // no-op
      }
      return result;
   }

   public static boolean isSoNasBox(short osType)
   {
      boolean result = false;
      switch (osType)
      {
         case SONAS_INTERFACE_CLUSTER:
         case SONAS_STORAGE_CLUSTER:
         case SONAS_MIXED_CLUSTER:
            result = true;
            break;
         default:
            // no-op
      }
      return result;
   }

   /** Checks if OS type is a NAS package but licensed as such */
   public static boolean licensedAsNAS(short osType)
   {
      // NETWARE is a NAS box but is not licensed as NAS. All other isNasBox types are.
      return isNasBox(osType) && osType != NETWARE;
   }

   /** Checks if OS type is server support for the NAS full library probe. */
   public static boolean supportsFullProbe(short osType)
   {
      // A mix of NAS, cluster resource group and IFS types. Membership is not derived from
      // isNasBox.
      return    osType == NETWARE
             || osType == NET_APP
             || osType == MSCS_CRG
             || osType == HACMP_CRG
             || osType == SONAS_INTERFACE_CLUSTER
             || osType == SONAS_STORAGE_CLUSTER
             || osType == SONAS_MIXED_CLUSTER
             || osType == IFS
             || osType == ELASTIC;
   }

   public static boolean isUnmanagedOS(short osType)
   {
      return(osType == RDBMS_HOST);
   }

   /** Checks if OS type is supported by agentless agents installs */
   public static boolean isAgentlessOSType(short osType)
   {
      return
             osType == AGENTLESS_LINUX
             || osType == AGENTLESS_AIX
             || osType == AGENTLESS_HPUX
             || osType == AGENTLESS_WINDOWS
             || osType == AGENTLESS_SOLARIS
             || osType == AGENTLESS_OTHER;
   }

   /**
    * Builds the agent bundle jar name for an internal OS type and cpu architecture.
    * Windows types map to "win32" and HP-UX to "hp-ux".
    */
   public static String getBundleName(String strOSType, String strCPUArch)
   {
      // Example: ("aix", "power") gives "TPCData_aix_power.jar", ("windows", "i386") gives
      // "TPCData_win32_i386.jar", and ("hpux", "pa-risc") gives "TPCData_hp-ux_pa-risc.jar".
      String strBundleName = "TPCData_";
      String strOSAbre = null;
      // The comparison is against the INTERNAL_OSTYPES entries for WIN_NT and WIN_2000, both
      // "windows". A null strOSType throws NullPointerException here.
      if (strOSType.compareTo(INTERNAL_OSTYPES[WIN_NT]) != 0
          && strOSType.compareTo(INTERNAL_OSTYPES[WIN_2000]) != 0)
      {
         if (strOSType.compareTo(INTERNAL_OSTYPES[HPUX]) == 0)
         {
            strOSAbre = "hp-ux";
         }
         else
         {
            // Any other name is used as given, with no check that it appears in INTERNAL_OSTYPES.
            strOSAbre = strOSType;
         }
      }
      else
      {
         strOSAbre = "win32";
      }
      strBundleName = new StringBuffer().append(strBundleName).append(strOSAbre).append("_").append(strCPUArch).append(".jar").toString();
      return strBundleName;
   }

   public static String getCPUArchString(short osType)
   {
      // Passes cpuArch 0, so the result is the OS part only, for example "aix" or "win32".
      return getCPUArchString(osType, (short) 0);
   }

   /**
    * Builds the OS and cpu architecture string, e.g. "win32_i386". The architecture part is
    * left out when cpuArch is 0.
    */
   public static String getCPUArchString(short osType, short cpuArch)
   {
      // Example: (WIN_2000, CPU_IA32) gives "win32_i386", (HPUX, CPU_PA_RISC) gives
      // "hp-ux_pa-risc", and (AIX, 0) gives "aix".
      StringBuffer result = new StringBuffer();
      // An out-of-range osType or cpuArch is caught here, and whatever was already appended is
      // returned. For example, (AIX, 42) returns "aix_", because the separator is appended before
      // the array lookup throws.
      try
      {
         String strOS = null;
         // Both Windows types map to "win32" and HPUX maps to "hp-ux". getBundleName uses the same
         // mapping, so a jar name built there and a string built here agree on the OS part.
         if (osType != WIN_NT && osType != WIN_2000)
         {
            if (osType == HPUX)
            {
               strOS = "hp-ux";
            }
            else
            {
               // osType indexes INTERNAL_OSTYPES directly, so that array must keep exactly one
               // entry per OSType value in order.
               strOS = INTERNAL_OSTYPES[ osType ];
            }
         }
         else
         {
            strOS = "win32";
         }
         result.append(strOS);
         // A cpuArch of 0 leaves the architecture and the "_" out. The one-argument overload
         // relies on this.
         if (cpuArch != 0)
         {
            result.append("_");
            result.append(cpuArchInternalNames[ cpuArch ]);
         }
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         e.printStackTrace();
      }
      return result.toString();
   }

   /** A removed file system or logical volume stays detectable for three hours. */
   public static boolean isFSLVDetectable(long removed_time)
   {
      // A Timestamp of 0 has getTime() equal to 0, so the test compares removed_time itself
      // against 10800000 ms, which is 3 hours (3 x 60 x 60 x 1000).
      Timestamp detectableTime = new Timestamp(0L);
      // Strictly greater than three hours is not detectable, so exactly 10800000 still returns
      // true, as does any negative value.
      if (removed_time - detectableTime.getTime() > 10800000L)
      {
         return false;
      }
      return true;
   }

   /** Message ids for the shutdown types, indexed by shutdown code. */
   public static final String[] shutdownType =
      { null, "ADG0007L", "ADG0009L", "ADG0011L", null, "ADG0023E" };

   /**
    * Each value is a distinct power of two, so they can be combined as bit flags.
    */
   public static final byte NOT_ENOUGH_POWER                  = 2;
   public static final byte NO_AGENT_PRODUCT                  = 4;
   public static final byte NO_SERVER_PRODUCT                 = 8;
   public static final byte UPGRADE_AGENT                     = 16;

   public static final byte AGENT_DOWN                        = 0;
   public static final byte AGENT_UP                          = 1;
   public static final byte AGENT_DEFECTED                    = 2;
   public static final byte AGENT_UPGRADING                   = 3;

   /**
    * The agent is not reachable. The reason could be the agent is down, or there are network
    * problems.
    **/
   public static final byte AGENT_UNREACHABLE                 = 4;
   public static final byte AGENT_UPGRADE_NEEDED              = 5;
   public static final byte AGENT_DISABLED                    = 6;
   /**
    * 77 keeps this value away from the sequential agent states 0 to 15.
    */
   public static final byte AGENT_DELETED                     = 77; //Really big number to not conflict
   public static final byte AGENT_UPDATE_FAILED               = 7;

   public static final byte AGENT_MIGRATION_NEEDED            = 8;
   public static final byte AGENT_AGENTLESS_SERVER            = 9;
   public static final byte AGENT_ENABLED                     = 10;

   // Unsupported SSL version error.
   public static final byte AGENT_UNREACHABLE_SSL_ERROR               = 11;

    // Encoding error.
   public static final byte AGENT_UNREACHABLE_SSL_HANDSHAKE_ERROR     = 12;

   // Missing certificate or keystore password on endpoint side.
   public static final byte AGENT_UNREACHABLE_SSL_KEY_ERROR           = 13;

    // Peer cannot be identified.
   public static final byte AGENT_UNREACHABLE_SSL_PEER_UNVERIFIED_ERROR = 14;

   // Unrecognized SSL message.
   public static final byte AGENT_UNREACHABLE_SSL_PROTOCOL_ERROR      = 15;

   public static final byte DEVICE_SERVER_DOWN                = 0;
   public static final byte DEVICE_SERVER_UP                  = 1;

   /* srg status */
   public static final byte SRG_STATUS_NORMAL                 = 0;
   public static final byte SRG_STATUS_WARNING                = 1;
   public static final byte SRG_STATUS_CRITICAL               = 2;
   public static final byte SRG_STATUS_MISSING                = 3;

   /* All product codes */

   public static final byte   STORAGE_ALERT_DB     = 2;
   public static final byte   STORAGE_ALERT_ES     = 9;

   public static final byte   COMMON               = 0;
   public static final byte   STORAGE_ALERT_OS     = 1;
   public static final byte   STORAGE_ALERT_DB_ORACLE  = 2;
   public static final byte   STORAGE_CHARGE_BACK  = 3;
   public static final byte   STORAGE_ALERT_NAS    = 4;
   public static final byte   STORAGE_ALERT_DETECTOR = 5;
   public static final byte   STORAGE_ALERT_DB_MSSQL = 6;
   public static final byte   STORAGE_ALERT_DB_SYBASE = 7;
   public static final byte   STORAGE_ALERT_DB_UDB = 8;
   public static final byte STORAGE_ALERT_ES_SYM   = 9;
   /**
    * Highest product code. productNames has one more entry, at index 10.
    */
   public static final byte MAX_PRODUCT_CODE       = 9;

   // Default database settings
   public static final String INSTALL_DB_NAME = "TPCDB";
   public static final String INSTALL_DB_UDB_DRIVER = "com.ibm.db2.jcc.DB2Driver";
   public static final int INSTALL_DB_LOG_SIZE = 20;
   public static final String INSTALL_DB_LOG_FILE = "TivoliTPCLog";
   public static final String INSTALL_DB_TPC_USER = "TivoliTPC";

   /** Default schema for rmgate tables. */
   public static final String INSTALL_DB_SCHEMA = "TivoliTPC";

   /** Default schema for RM data tables. */
   public static final String DEFAULT_TPC_5X_SCHEMA_NAME = "TPC";

   /** Main tablespace is TPCTBSPData. */
   public static final String INSTALL_DB_TABLE_SPACE = "TPCTBSPDATA";
   /** Main tablespace container size. */
   public static final int INSTALL_DB_CONTAINER_SIZE = 200;
   /** Main tablespace container is TPCTBSPData. */
   public static final String INSTALL_DB_CONTAINER   = "TPCTBSPData";
   /** Main tablespace bufferpool is TPCBFPData. */
   public static final String INSTALL_DB_BUFFER_POOL = "TPCBFPData";

   /** Keys tablespace is TPCTBSPKEYS. */
   public static final String INSTALL_DB_KEY_TABLE_SPACE = "TPCTBSPKEYS";
   /** Keys tablespace container size. */
   public static final int INSTALL_DB_KEY_CONTAINER_SIZE = 20;
   public static final String INSTALL_DB_KEY_CONTAINER = "TPCTBSPKeys";
   public static final String INSTALL_DB_KEY_BUFFER_POOL = "TPCBFPKeys";

   public static final String INSTALL_DB_PM_TABLE_SPACE = "TPCTBSPPM";
   public static final int INSTALL_DB_PM_CONTAINER_SIZE = 20;
   public static final String INSTALL_DB_PM_CONTAINER = "TPCTBSPPM";
   public static final String INSTALL_DB_PM_BUFFER_POOL = "TPCBFPPM";

   public static final String INSTALL_DB_TEMP_TABLE_SPACE = "TPCTBSPTEMP";
   public static final int INSTALL_DB_TEMP_CONTAINER_SIZE = 20;
   public static final String INSTALL_DB_TEMP_CONTAINER = "TPCTBSPTEMP";
   public static final String INSTALL_DB_TEMP_BUFFER_POOL = "TPCBFPTEMP";

   /**
    * Second temp tablespace, used only for "user or system created" temp tables.
    */
   public static final String INSTALL_DB_USER_TEMP_TABLE_SPACE = "TPCTBSPUSRTMP";
   /** User temp tablespace container size. */
   public static final int INSTALL_DB_USER_TEMP_CONTAINER_SIZE = 20;
   /** User temp tablespace container name. */
   public static final String INSTALL_DB_USER_TEMP_CONTAINER = "TPCTBSPUSRTMP";
   /** User temp tablespace bufferpool name. */
   public static final String INSTALL_DB_USER_TEMP_BUFFER_POOL = "TPCBFPUSRTMP";

   // product names should be in sync with the product codes defined above for each product
   public static final String[] productNames =
   {
      "Common", // 0
      "IBM TPC for Data", // 1
      "IBM TPC for Data - Databases", // 2
      "IBM TPC for Data - ChargeBack", // 3
      "IBM TPC for Data - NAS Component", // 4
      "IBM TPC for Data - Detector Component", // 5
      "IBM TPC for Data - Databases-MSSQL", // 6
      "IBM TPC for Data - Databases-Sybase", // 7
      "IBM TPC for Data - Databases-DB2", // 8
      "IBM TPC for Data - Symmetrix", // 9
      "JRE"       // 10
   };

   // product codes which will require a license key
   public static final byte[] AGENT_LICENSABLE = {
      STORAGE_ALERT_OS, STORAGE_ALERT_DB_ORACLE, STORAGE_ALERT_DB_SYBASE,
      STORAGE_ALERT_DB_MSSQL, STORAGE_ALERT_DB_UDB, STORAGE_ALERT_DETECTOR
   };

   // For the disk array agent code, add licensable product codes that should be considered
   // for enabling an agent.

   /** Disk array product licensable by checking agent software during enabling. */
   public static final byte[] DA_PRODUCT_CODES =
   {
      STORAGE_ALERT_ES_SYM
   };

   public static final byte COMMON_VERSION                   = 5;
   public static final byte COMMON_RELEASE                   = 2;
   public static final byte COMMON_MODIFICATION              = 4;
   public static final byte COMMON_FIXPACK                   = 1;
   public static final byte COMMON_INTERIMLEVEL              = 0;
   public static final String   COMMON_BUILD_LABEL = "20141202-0550";
   public static final String   COMMON_VERSION_STRING = "5.2.4.1";

   public static final byte STORAGE_ALERT_OS_VERSION        = 5;
   public static final byte STORAGE_ALERT_OS_RELEASE        = 2;
   public static final byte STORAGE_ALERT_OS_MODIFICATION   = 4;
   public static final byte STORAGE_ALERT_OS_FIXPACK        = 1;

   public static final byte STORAGE_ALERT_DB_ORACLE_VERSION       = 5;
   public static final byte STORAGE_ALERT_DB_ORACLE_RELEASE       = 2;
   public static final byte STORAGE_ALERT_DB_ORACLE_MODIFICATION  = 4;
   public static final byte STORAGE_ALERT_DB_ORACLE_FIXPACK       = 1;

   public static final byte STORAGE_CHARGE_BACK_VERSION     = 5;
   public static final byte STORAGE_CHARGE_BACK_RELEASE     = 2;
   public static final byte STORAGE_CHARGE_BACK_MODIFICATION = 4;
   public static final byte STORAGE_CHARGE_BACK_FIXPACK     = 1;

   public static final byte STORAGE_ALERT_NAS_VERSION       = 5;
   public static final byte STORAGE_ALERT_NAS_RELEASE       = 2;
   public static final byte STORAGE_ALERT_NAS_MODIFICATION  = 4;
   public static final byte STORAGE_ALERT_NAS_FIXPACK       = 1;

   public static final byte STORAGE_ALERT_SAN_VERSION       = 5;
   public static final byte STORAGE_ALERT_SAN_RELEASE       = 2;
   public static final byte STORAGE_ALERT_SAN_MODIFICATION  = 4;
   public static final byte STORAGE_ALERT_SAN_FIXPACK       = 1;

   public static final byte STORAGE_ALERT_DB_SYBASE_VERSION      = 5;
   public static final byte STORAGE_ALERT_DB_SYBASE_RELEASE      = 2;
   public static final byte STORAGE_ALERT_DB_SYBASE_MODIFICATION = 4;
   public static final byte STORAGE_ALERT_DB_SYBASE_FIXPACK      = 1;

   public static final byte STORAGE_ALERT_DB_MSSQL_VERSION       = 5;
   public static final byte STORAGE_ALERT_DB_MSSQL_RELEASE       = 2;
   public static final byte STORAGE_ALERT_DB_MSSQL_MODIFICATION  = 4;
   public static final byte STORAGE_ALERT_DB_MSSQ_FIXPACK        = 1;

   public static final byte STORAGE_ALERT_DB_UDB_VERSION      = 5;
   public static final byte STORAGE_ALERT_DB_UDB_RELEASE      = 2;
   public static final byte STORAGE_ALERT_DB_UDB_MODIFICATION = 4;
   public static final byte STORAGE_ALERT_DB_UDB_FIXPACK      = 1;

   public static final byte STORAGE_ALERT_ES_SYM_VERSION      = 5;
   public static final byte STORAGE_ALERT_ES_SYM_RELEASE      = 2;
   public static final byte STORAGE_ALERT_ES_SYM_MODIFICATION = 4;
   public static final byte STORAGE_ALERT_ES_SYM_FIXPACK      = 1;

   public static final byte AGENT_AT_VERSION_1_1 = 2;

   public static final byte   LICENSED_BY_SERVER = 1;
   public static final byte   LICENSED_BY_TERABYTE = 2;

   // ids for the system report groups
   public static final int FILESYSTEM_SUMMARY_ID = -1;
   public static final int DIRECTORY_SUMMARY_ID = -2;
   public static final int NETWORK_WIDE_ID = -3;
   public static final int DB_NETWORK_WIDE_ID = -4;
   public static final int MONITORED_TABLE_ID = -5;
   public static final int DB_NETWORK_WIDE_ORACLE_ID = -10;
   public static final int DB_NETWORK_WIDE_SQLSERVER_ID = -11;
   public static final int DB_NETWORK_WIDE_SYBASE_ID = -12;
   public static final int DB_DEVICE_NETWORK_WIDE_ID = -13;
   public static final int DB_NETWORK_WIDE_UDB_ID = -14;

   public static final short NETAPP_DIRQUOTA_VIOLATOR_TYPE = -2;

   public final static byte INVALID_BYTE_VALUE        = 9;

   public final static byte DAILY_HIST         = 0;
   public final static byte WEEKLY_HIST        = 1;
   public final static byte MONTHLY_HIST       = 2;
   public final static byte WEEKLY_ACCUM       = 3;
   public final static byte MONTHLY_ACCUM      = 4;

   // board features (int) are defined as
   //
   // feature value (b3 b2 b1 b0)
   // where b0 through 7 are feature bits
   // b1 indicates under agent endpoint protocol
   // b2 unused
   // b3 unused
   //
   public final static int FEATURE_UNDER_ENDPOINT = 1;

   // Download types sent to the TPC for data agent
   /** Download code, download Shiraz agent upgrade only. */
   public final static short DOWNLOAD_SHIRAZ_UPGRADE       = 1;

   /** Download code, download new batch jars if req'd. */
   public final static short DOWNLOAD_BATCH_GRAPH_JAR      = 2;

   /** Download code, download new subagent bundle jars if req'd. */
   public final static short DOWNLOAD_AGENT_BUNDLE         = 3;

   /** Download code, download new TSRM agent maint file. */
   public final static short DOWNLOAD_AGENT_MAINT          = 4;

   /** Download code, download new trust store jar. */
   public final static short DOWNLOAD_AGENT_TRUSTSTORE     = 5;

   //
   // Agent as an Endpoint service values or object types
   //
   /** the classname of the TPCDController for the Shiraz framework to load */
   public final static String ENDPOINT_SRM_SERVICE       = "com.syrerio.itsrm.endpoint.agent.TPCDController";
   public final static String ENDPOINT_SOCKET_MAKER      = "com.syrerio.itsrm.endpoint.server.EndpointSocketMaker";
   public final static String TPCD_RESOURCE_MANAGER      = "com.syrerio.itsrm.endpoint.server.TPCDResourceManager";

   /** the jar alias of the Shiraz client modules required on the TPCD resource */
   public final static String TPCD_CLI_ALIAS             = "TPCData";

   // The following is the relative directory from the ep_install directory to the Shiraz subagent install directory
   public final static String AGENT_RELATIVE_DIRECTORY = new StringBuffer().append(File.separator).append("subagents").append(File.separator).append("TPC").append(File.separator).append("Data").toString();     // this is the target EP relative directory

   // the name of the configuration file that is used by the Shiraz agent framework
   public final static String EP_MANAGER_CONFIG         = "ep_manager.config";

   public final static String[] CEP_AUTH_TYPES         = {"com.syrerio.itsrm"};

   /** the Windows install location for the Common Agent - Note typically 'Program Files' */
   public final static String EP_INSTALL_DIR_WIN       = new StringBuffer().append("C:").append(File.separator).append("Program Files").append(File.separator).append("Tivoli").append(File.separator).append("ep").toString();

   /** the UNIX installed location of the Common Agent */
   public final static String EP_INSTALL_DIR_UNIX      = new StringBuffer().append(File.separator).append("opt").append(File.separator).append("tivoli").append(File.separator).append("ep").toString();

   /** The initial registration password that signals a password change is not necessary. */
   public final static String DEFAULT_AGENT_REGISTRATION_PASSWORD = "changeMe";

   /** The directory relative to EP install location that contains the agetn certificates and truststore.   */
   public final static String TRUSTSTORE_LOCATION   = new StringBuffer().append("CommonAgent").append(File.separator).append("cert").toString();

   /** This is the filename of the truststore that is used to establish Agent<->Server connections */
   public final static String TRUSTSTORE_FILE            = "agentTrust.jks";

   // This array contains the installation locations used when performing an install
   // to a unique location.  Note order is critical as the values or used to map to an
   // integer value in the install code.
   public final static String[] CA_UNIX_INSTALL_DIRS =
      { null, "/etc/tivoli", "/opt/tivoli", "/usr/tivoli" };

   // this is the index into the Array of the various install sizes.
   public static final int CA_INSTALL_SIZE = 0;

   // This is the AIX install sizes Index 0 use Unique location  Index 1 Unique Location cfg and fifo
   // Index 2 is for ep_pgrade dir.  Index 3 is for mal directory
   public final static long[] AIX_CA_INSTALL_SIZES   = { 68157440, 1024, 14680064, 2097152 };

   // this is the HP install sizes Index 0 use Unique location  Index 1 Unique Location cfg and fifo
   // Index 2 is for ep_pgrade dir.
   public final static long[] HP_CA_INSTALL_SIZES    = { 163577856, 1024, 10485760 };

   // this is the Linux s390 install sie
   public final static long[] LIN_390_CA_INSTALL_SIZES = { 65011712, 1024, 14680064 };

   // this is the Linux pppc install sie
   public final static long[] LIN_PPC_CA_INSTALL_SIZES = { 79691776, 1024, 13631488 };

   // this is the Linux install sie
   public final static long[] LINUX_CA_INSTALL_SIZES = { 79691776, 1024, 13631488 };

   // this is the Solaris sparc  install sie
   public final static long[] SOL_CA_INSTALL_SIZES   = { 115343360, 1024, 9437184 };

   // THis is the windows install sizes Index 0 use Unique location  Index 1 Unique location
   // and Index 2 is for upgrade dir
   public final static long[] WIN_CA_INSTALL_SIZES   = { 89128960, 8388608, 1048576 };

   // this is approx about what it will take to install the subagent and bundles
   public final static long SUBAGT_AND_BUNDLE_SIZE   = 26214400;

   // Agent CA needs about 10MB of temp space for upgrades
   public static final long TEMP_SPACE_NEEDED_FOR_CA = 10 * 1024 * 1024;

   //The following Constants associate the predefined Groups to thier IDs
   public static final int DEFAULT_USER_GROUPID          = 1;
   public static final int DEFAULT_USERGROUP_GROUPID     = 2;
   public static final int DEFAULT_FILESYSTEM_GROUPID    = 3;
   public static final int DEFAULT_COMPUTER_GROUPID      = 4;
   public static final int DEFAULT_TABLESPACE_GROUPID    = 5;
   public static final int DEFAULT_DATABASE_GROUPID      = 6;
   public static final int DEFAULT_NETAPP_DIR_GROUPID    = 7;
   public static final int DEFAULT_DISKARRAY_GROUPID     = 8;
   public static final int DEFAULT_FABRIC_GROUPID        = 9;

   // The following constants define sublevels beneath the Computers View or a user
   public final static int SUMMARY_ID          = 10;
   public final static int SIZE_DISTRIBUTION_ID = 11;
   public final static int BY_OWNER_ID          = 12;
   public final static int BY_GROUP_ID        = 13;
   public final static int BY_ACCESS_ID        = 14;
   public final static int BY_MODIFICATION_ID  = 15;
   public final static int BY_CREATION_ID      = 16;
   public final static int BY_MOD_NOT_BACKED_UP_ID = 17;
   public final static int LARGEST_FILES_ID    = 18;
   public final static int LARGEST_DIRECTORIES_ID = 19;
   public final static int LEAST_ACCESSED_ID   = 20;
   public final static int NOT_BACKED_UP_ID    = 21;
   public final static int LARGEST_ORPHANS_ID  = 22;
   public final static int OLDEST_ORPHANS_ID   = 23;
   public final static int WASTED_SPACE_ID     = 24;

   /** Constants identifying the DBMS data objects owned by each user */
   public final static int  DB_OWNER_ID    = 25;
   public final static int  DB_LARGEST_TABLES_ID = 26;
   public final static int  DB_SUMMARY_ID = 27;
   public final static int       DB_SEGMENT_EXTENTS_ID = 28;
   public final static int       DB_SEGMENT_SPACE_ID = 29;
   public final static int       DB_SIZE_DISTRIBUTION_ID = 30;
   public static final int TEMPORARY_FILES_ID = 31;
   public static final int  BY_FILE_TYPE          =32;
   public static final int  HSM_SCORING          =33;

   /** These are the range ids */
   public final static int STALE_CONSTRAINT_ID   =  60;
   public final static int ORPHANED_CONSTRAINT_ID =  61;
   public final static int VULNERABLE_CONSTRAINT_ID = 62;

   public final static int DISCOVERY_ID          = 100;
   /**
    * DISCOVERY_ID and DOMAIN_DISCOVERY_ID share 100.
    */
   public final static int DOMAIN_DISCOVERY_ID          = 100;
   public final static int AGGREGATOR_ID         = 101;
   public final static int DEFAULT_PING_ID    = 102;
   public final static int DEFAULT_PROBE_ID    = 103;
   public final static int DEFAULT_SCAN_ID    = 104;
   public final static int CHARGE_BACK_ID    = 105;
   public final static int DB_DEFAULT_PROBE_ID    = 106;
   public final static int DB_DEFAULT_SCAN_ID    = 107;
   public final static int NAS_DISCOVERY_ID    = 108;
   public final static int DEFAULT_UPGRADE_ID    = 109;
   public final static int DEFAULT_CIMOM_DISCOVERY_ID = 110;
   public final static int DEFAULT_SNMP_DISCOVERY_ID = 111;
   public final static int DEFAULT_NETWARE_DISCOVERY_ID = 112;

   public final static int DEFAULT_DISK_JOBS_ID = 113;
   public final static int DEFAULT_FABRIC_JOBS_ID = 114;
   public final static int DEFAULT_PM_JOBS_ID = 115;

   public final static int DEFAULT_TAPE_JOBS_ID = 116;
   public final static int DEFAULT_API_JOBS_ID = 117;


   public final static int DEFAULT_TSM_SERVER_DISCOVERY_ID = 118;
   public final static int DEFAULT_TPC_SERVER_DISCOVERY_ID = 119;

   /** Multipath */
   public final static int DEFAULT_MULTIPATH_ID = 120;

   /** VMWare discovery */
   public final static int DEFAULT_VMWARE_DISCOVERY_ID = 121;


   public final static int DEFAULT_RRR_SCHEDULE_ID    = 122;

   // System reports are allocated ids in the range 200-399.
   // MAX_PREDEFINED_ID is the maximum allowed id for any predefined entity.


   // general
   public final static int DISK_DEFECT_REPORT = 200;
   public final static int USER_SPACE_REPORT = 201;
   public final static int STORAGE_AVAILABILITY_REPORT = 202;
   public final static int STORAGE_CAPACITY_REPORT = 203;
   public final static int TOTAL_FREESPACE_REPORT = 204;
   public final static int STALEST_FILES_REPORT = 205;
   public final static int OLDEST_ORPHANS_REPORT = 206;
   public final static int MODIFIED_STORAGE_REPORT = 207;
   public final static int MOST_ACCESSED_REPORT = 208;
   public final static int MOST_VULNERABLE_FILES_REPORT = 209;
   public final static int QUOTA_VIOLATIONS_REPORT = 210;
   public final static int WASTED_SPACE_REPORT = 211;

   // DB - all
   public final static int DB_ALL_QUOTA_VIOLATIONS_REPORT = 212;
   public final static int    DB_ALL_TOTAL_STORAGE_REPORT = 213;
   public final static int    DB_ALL_FREESPACE_REPORT = 214;
   public final static int    DB_ALL_USER_SPACE_REPORT = 215;


   // DB - oracle
   public final static int    DB_ORACLE_TOTAL_STORAGE_REPORT = 216;
   public final static int    DB_ORACLE_FREESPACE_REPORT = 217;
   public final static int    DB_ORACLE_USER_SPACE_REPORT = 218;
   public final static int    DB_ORACLE_WASTED_SPACE_REPORT = 219;

   // DB - MS sql
   public final static int    DB_MSSQL_TOTAL_STORAGE_REPORT = 220;
   public final static int    DB_MSSQL_FREESPACE_REPORT = 221;
   public final static int    DB_MSSQL_USER_SPACE_REPORT = 222;

   // DB - Sybase
   public final static int    DB_SYBASE_TOTAL_STORAGE_REPORT = 223;
   public final static int    DB_SYBASE_FREESPACE_REPORT = 224;
   public final static int    DB_SYBASE_USER_SPACE_REPORT = 225;
   public final static int    DB_SYBASE_DEVICE_FREESPACE_REPORT = 226;

   // DB - UDB
   public final static int    DB_UDB_TOTAL_STORAGE_REPORT = 227;
   public final static int    DB_UDB_FREESPACE_REPORT = 228;
   public final static int    DB_UDB_USER_SPACE_REPORT = 229;

   // Summary reports (OS)
   public final static int    DISK_CAPACITY_SUMMARY_REPORT = 230;
   public final static int    ACCESS_USAGE_SUMMARY_REPORT = 231;
   public final static int    FILE_USAGE_SUMMARY_REPORT = 232;

   /** SAN - All. */
   public static final int    SAN_ASSETS_ALL_REPORT = 233;
   /** SAN - Switches. */
   public static final int    SAN_ASSETS_SWITCHES_REPORT = 234;
   /** SAN - Connected devices. */
   public static final int    SAN_ASSETS_CONNECTED_DEV_REPORT = 235;
   public static final int    PORT_CONNECTIONS_REPORT = 236;

   /** SAN - Switch performance. */
   public static final int    SAN_SWITCH_REPORT = 237;
   /** SAN - Switch port errors. */
   public static final int    SWITCH_PORT_ERRORS_REPORT = 238;
   /** SAN - Top switch port ops. */
   public static final int    TOP_N_SWITCH_PORTS_OPS_REPORT = 239;
   /** SAN - Top switch port data. */
   public static final int    TOP_N_SWITCH_PORTS_DATA_REPORT = 240;

   /** Virtual library mapping folder */
   public final static int  DEFAULT_LIBRARIES_GROUPID = 241;
   
   /** Storage Subsystem Performance Overall - TPC-R */
   public final static int STORAGE_SUBSYSTEM_PERFORMANCE = 242;
   /** Storage Subsystem Performance - Storage Controller - TPC-R */
   public final static int CONTROLLER_PERFORMANCE = 243;
   /** Storage Subsystem Performance - IOGroup Statisitcs - TPC-R */
   public final static int IO_GROUP_PERFORMANCE = 246;
   /** Storage Subsystem Performance - Array Statisics - TPC-R */
   public final static int ARRAY_PERFORMANCE = 247;
   /** Storage Subsystem Performance - Managed Disk Group Statistics - TPC-R */
   public final static int MANAGED_DISK_GROUP_PERFORMANCE = 248;
   /** Storage Subsystem Performance - Port Performance - TPC-R */
   public final static int PORT_PERFORMANCE = 249;
   /** Storage Subsystem Performance - Top Volume Performance, IO Rate - TPC-R */
   public final static int TOP_N_VOLUMES_IO_RATE = 250;
   /** Storage Subsystem Performance - Top Volume Performance, Data Rate - TPC-R */
   public final static int TOP_N_VOLUMES_DATA_RATE = 251;
   /** Storage Subsystem Performance - Top Volume Performance, Cache Hit Perf - TPC-R */
   public final static int TOP_N_VOLUMES_CACHE_HIT_PERFORMANCE = 252;
   /** Storage Subsystem Performance - Top Volume Performance, Response Times - TPC-R */
   public final static int TOP_N_VOLUMES_RESPONSE_TYPES = 253;
   /** Storage Subsystem Performance - Top Volume Performance, Disk Utilization - TPC-R */
   public final static int TOP_N_VOLUMES_DISK_REPORT = 254;
   /** Storage Subsystem Performance - Controller Cache Performance - TPC-R */
   public final static int CONTROLLER_CACHE_PERFORMANCE = 245;
   /** Storage Subsystem Performance - Node Cache Performance - TPC-R */
   public final static int NODE_CACHE_PERF_REPORT = 255;

   /**
    * Predefined ids must stay at or below this value, and anything above it is taken to be a
    * custom report. System reports use ids 200 to 399.
    */
   public final static int MAX_PREDEFINED_ID = 399;       // Any id greater than this value can be assumed to be a Custom Report


   public final static int OS_SYSTEM_REPORTS[] =
      { DISK_DEFECT_REPORT, USER_SPACE_REPORT, STORAGE_AVAILABILITY_REPORT,
         STORAGE_CAPACITY_REPORT, TOTAL_FREESPACE_REPORT, STALEST_FILES_REPORT,
         OLDEST_ORPHANS_REPORT, MODIFIED_STORAGE_REPORT, MOST_ACCESSED_REPORT,
         MOST_VULNERABLE_FILES_REPORT, QUOTA_VIOLATIONS_REPORT, WASTED_SPACE_REPORT,
            DISK_CAPACITY_SUMMARY_REPORT, ACCESS_USAGE_SUMMARY_REPORT, FILE_USAGE_SUMMARY_REPORT
      };

   public final static int DB_ALL_SYSTEM_REPORTS[] =
      { DB_ALL_QUOTA_VIOLATIONS_REPORT };

   public final static int DB_MULTI_SYSTEM_REPORTS[] =
      { DB_ALL_TOTAL_STORAGE_REPORT, DB_ALL_FREESPACE_REPORT, DB_ALL_USER_SPACE_REPORT };

   public final static int DB_ORACLE_SYSTEM_REPORTS[] =
      { DB_ORACLE_TOTAL_STORAGE_REPORT, DB_ORACLE_FREESPACE_REPORT, DB_ORACLE_USER_SPACE_REPORT, DB_ORACLE_WASTED_SPACE_REPORT };

   public final static int DB_MSSQL_SYSTEM_REPORTS[] =
      { DB_MSSQL_TOTAL_STORAGE_REPORT, DB_MSSQL_FREESPACE_REPORT, DB_MSSQL_USER_SPACE_REPORT };

   public final static int DB_SYBASE_SYSTEM_REPORTS[] =
      { DB_SYBASE_TOTAL_STORAGE_REPORT, DB_SYBASE_FREESPACE_REPORT, DB_SYBASE_USER_SPACE_REPORT, DB_SYBASE_DEVICE_FREESPACE_REPORT };

   public final static int DB_UDB_SYSTEM_REPORTS[] =
      { DB_UDB_TOTAL_STORAGE_REPORT, DB_UDB_FREESPACE_REPORT, DB_UDB_USER_SPACE_REPORT };


   // System user names
   public static final String   USER                         = "TPCUser";
   public static final String   FABRIC_USER                  = "TPCFabricUser";
   public static final String   DISK_USER                    = "TPCDiskUser";
   public static final String   TAPE_USER                    = "TPCTapeUser";

   // sprocust user ids
   public final static int  DA_USERID=1;
   public final static int  FA_USERID=2;
   public final static int  DK_USERID=3;
   public final static int  TA_USERID=4;

   /** Failed alert limit. */
   public final static int FAILED_ALERT_LIMIT = 10;

   /** Policy containers constants for multipath. */
   public final static int MULTIPATH_STATE_OFFLINE = 0;
   public final static int MULTIPATH_STATE_ONLINE           = 1;
   public final static int MULTIPATH_POLICY_LOAD_BALANCING  = 2;
   public final static int MULTIPATH_POLICY_ROUND_ROBIN     = 3;
   public final static int MULTIPATH_POLICY_FAILOVER        = 4;
   public final static int MULTIPATH_WALK_THE_BUS           = 5;

   /** NLID3 markers used to identify hypervisors/vms/virtualservers. */
   public static final int NLID3_HYP                        = 0x80000065;

   public static final int NLID3_VM                         = 0x80000066;

   public static final int NLID3_VS                         = 0x80000067;

   // Upgrade zip codes per platform
   public static final int AIX_UPGRADE_ZIP                  = 107;
   public static final int HPUX_UPGRADE_ZIP                 = 135;
   public static final int LINUX_I386_UPGRADE_ZIP           = 98;
   public static final int LINUX_POWER_UPRADE_ZIP           = 115;
   public static final int LINUX_S390_UPGRADE_ZIP           = 89;
   public static final int SOLARIS_SPARC_UPGRADE_ZIP        = 113;
   public static final int WINDOWS_UPGRADE_ZIP              = 75;

   // Agent return codes
   public static final short SUCCESSFULLY_RUN_COMMAND                = 0;
   public static final short GUID_VALIDATION_SUCCEEDED               = 0;
   public static final short SUCCESSFULLY_INSTALLED_AGENT            = 0;
   public static final short SUCCESSFULLY_STARTED_PROBE              = 0;
   public static final short SUCCESSFULLY_STARTED_JOB                = 0;
   public static final short WIN_SERIVCE_USER_VALIDATION_SUCCEEDED   = 0;
   public static final short NO_MEMORY_ERROR                         = 1;
   public static final short INVALID_COMMAND_ERROR                   = 2;
   public static final short INVALID_OPTION_ERROR                    = 3;
   public static final short INVALID_ARGS_ERROR                      = 5;
   public static final short MISSING_VALUE_ERROR                     = 6;
   public static final short NLS_MSG_MISSING_ERROR                   = 7;
   public static final short PROBE_IN_PROGRESS                       = 8;
   public static final short OPEN_FILE_WRITE_FAILED                  = 9;
   public static final short CLOSE_FILE_FAILED                       = 10;
   public static final short LOGFILE_NOT_SPECIFIED                   = 11;
   public static final short TRACING_FAILED                          = 19;
   public static final short SPAWN_PROBE_BUSY                        = 21;
   public static final short INIT_TCP_FAILED                         = 22;
   public static final short NO_TRACING                              = 30;
   public static final short INTERNAL_ERROR                          = 31;
   public static final short INVALID_SOCKET                          = 32;
   public static final short START_SERVICE_FAILED                    = 33;
   public static final short REGISTRY_ENTRY_NOTFOUND                 = 34;
   public static final short CREATE_SCRIPT_ERROR                     = 35;
   public static final short FILE_NOT_FOUND                          = 36;
   public static final short UPGRADE_MISSING_FILES                   = 40;
   public static final short UPGRADE_EXTRACT_FAIL                    = 41;
   public static final short UPGRADE_STOPPROBE_FAIL                  = 42;
   public static final short UPGRADE_STOPAGENT_FAIL                  = 43;
   public static final short UPGRADE_STARTAGENT_FAIL                 = 44;
   public static final short UPGRADE_REGISTER_AGENT                  = 45;
   public static final short EXTRACT_NEEDS_SPACE                     = 46;
   public static final short OPEN_ARCHIVE_FAIL                       = 47;
   public static final short UPGRADE_AGENT_RESTART_FAILED            = 48;
   public static final short UPGRADE_INVALID_INSTALL_DIRECTORY       = 49;
   public static final short PROBE_IS_BUSY                           = 50;
   public static final short DATA_FILE_NOT_FOUND                     = 51;
   public static final short EXIT_CODE_NOT_IN_OUTPUT                 = 52;
   public static final short SEND_JOBSTATUS_FAILED                   = 53;
   public static final short COPY_CERT_FILES_FAILED                  = 54;
   public static final short CREATE_DIRECTORY_FAILED                 = 55;
   public static final short REMOVE_DIRECTORY_FAILED                 = 56;
   public static final short EXEC_COMMAND_FAILED                     = 57;
   public static final short WCHAR_CONVERSION_FAILED                 = 58;
   public static final short INVALID_INSTALL_DIRECTORY               = 59;
   public static final short SERVERNAME_UNDEFINED                    = 60;
   public static final short FAIL_IN_REMOVING_CONFIG_ENTRY           = 61;
   public static final short UNINSTALL_STOPAGENT_FAIL                = 62;
   public static final short UNINSTALL_REMOVE_REGISTRY_FAIL          = 63;
   public static final short UNINSTALL_REMOVE_SERVICE_FAIL           = 64;
   public static final short UNINSTALL_STOP_SERVICE                  = 65;
   public static final short UNINSTALL_INVALID_SERVERNAME            = 66;
   /**
    * Codes 71 to 100, inclusive, mark an agent as defective. FAILED_TO_START_PROCESS shares 71
    * with the lower bound.
    */
   public static final short MIN_AGENT_DEFECTIVE_ERROR_CODE          = 71;
   public static final short FAILED_TO_START_PROCESS                 = 71;
   public static final short ERROR_IN_CATALOG                        = 72;
   public static final short PROBE_FAILED                            = 73;
   public static final short AGENT_FILES_CORRUPTED                   = 74;
   public static final short MAX_AGENT_DEFECTIVE_ERROR_CODE          = 100;
   public static final short INSTALL_AGENT_LOCK_FAILED               = 101;
   public static final short INSTALL_STOPPROBE_FAILED                = 102;
   public static final short INSTALL_STOPAGENT_FAILED                = 103;
   public static final short INSTALL_REGISTRY_FAILED                 = 104;
   public static final short INSTALL_EXTRACT_FAILED                  = 105;
   public static final short INSTALL_CONFIG_FAILED                   = 106;
   public static final short INSTALL_STOP_SERVICE_FAILED             = 107;
   public static final short INSTALL_SERVICE_EXISTS                  = 108;
   public static final short INSTALL_CREATE_SERVICE_FAILED           = 109;
   public static final short INSTALL_START_SERVICE_FAILED            = 110;
   public static final short INSTALL_PROBE_FAILED                    = 111;
   public static final short INSTALL_CREATE_DAEMON_FAILED            = 112;
   public static final short INSTALL_GUID_FAILED                     = 113;
   public static final short INSTALL_COMMTYPE_PAR_INVALID            = 114;
   public static final short INSTALL_PORT_INUSE                      = 115;
   public static final short INSTALL_NOT_ENOUGH_SPACE                = 116;
   public static final short INSTALL_ALREADY_IN_PROGRESS             = 117;
   public static final short INSTALL_CANNOT_GET_SERVERNAME           = 118;
   public static final short INSTALL_LOCATION_NOT_EMPTY              = 119;
   public static final short INSTALL_MISSING_SERVER_NAME             = 120;
   public static final short INSTALL_MISSING_SERVER_PORT             = 121;
   public static final short INSTALL_MISSING_SERVER_IP               = 123;
   public static final short INSTALL_MISSING_AGENT_PORT              = 124;
   public static final short INSTALL_MISSING_LOCATION                = 125;
   public static final short INSTALL_OS_CONFIGURATION                = 127;
   public static final short SEND_PROBE_RESULTS_FAILED               = 130;
   public static final short AGENT_INITIALIZATION_FAILED             = 131;
   public static final short SERVICE_PORT_MISSING                    = 133;
   public static final short DATA_FILE_STAT_FAILED                   = 134;
   public static final short DATA_FILE_READ_FAILED                   = 135;
   public static final short SEND_DATA_TO_SERVER_FAILED              = 137;
   public static final short RECEIVE_DATA_FROM_SERVER_FAILED         = 138;
   public static final short COPY_FULL_PATH_NOT_SPECIFIED            = 139;
   public static final short COPY_CREATE_FILE_FAILED                 = 140;
   public static final short COPY_WRITE_FILE_FAILED                  = 141;
   public static final short COPY_OPEN_FILE_FAILED                   = 142;
   public static final short COPY_READ_FILE_FAILED                   = 143;
   public static final short UCS_CONVERSION_FAILED                   = 145;
   public static final short SERVER_CONNECTION_FAILED                = 146;
   public static final short CHECK_OS_LEVEL                          = 255;

   // Remote install return codes
   public static final short GUID_VALIDAION_FAILED                   = 101;
   public static final short GUID_COPY_FAILED                        = 102;
   public static final short GUID_INSTALL_FAILED                     = 103;
   public static final short HOST_VALIDATION_SUCCEEDED               = 104;
   public static final short HOST_VALIDATION_FAILED                  = 105;
   public static final short HOST_CONNECT_FAILED                     = 106;
   public static final short HOST_NOT_ENOUGH_SPACE                   = 107;
   public static final short HOST_CANNOT_GET_FREESPACE               = 108;
   public static final short HOST_DIRECTORY_NOT_EMPTY                = 109;
   public static final short HOST_ERROR_GETTING_DIR                  = 110;
   public static final short FAILED_TO_COPY_PACKAGE                  = 111;
   public static final short FAILED_TO_UNINSTALL_AGENT               = 112;
   public static final short FAILED_TO_INSTALL_AGENT                 = 113;
   public static final short FAILED_TO_GET_BUNDLE_LOC                = 114;
   public static final short FAILED_TO_GET_HOSTNAME_IP               = 115;
   public static final short AGENT_EXISTS                            = 116;
   public static final short INVALID_CHAR_IN_PATH                    = 117;
   public static final short CANNOT_WRITE_TO_DIRECTORY               = 118;
   public static final short HOST_CANNOT_SWITCH_DAEMON_RXA           = 119;
   public static final short CANNOT_CHANGE_INSTALL_LOCATION          = 120;
   public static final short INSTALL_LOCATION_NOT_ABSOLUTE_PATH      = 121;

   public static final String SERIALIZED_OBJECT_DIR_COMMON  = "../restart";
   public static final String ESS_STORAGE_SYSTEM            = "IBMTSESS_StorageSystem";
   public static final String CIMV27_CREATION_CLASS_NAME    = "CreationClassName";
   public static final String CIMV27_NAME                   = "Name";

   /**
    * String.matches must match the whole input. Each unescaped "." matches any single character,
    * so the separators are not limited to dots.
    */
   private static final String IPV4_ADDRESS_PATTERN = "\\d{1,3}+.{1}\\d{1,3}+.{1}\\d{1,3}+.{1}\\d{1,3}+";

   public static final String XIV_DEVICE                    = "XIV";
   public static final int    SERVER_ID                     = -300;

   // Thin provisioning
   public static final String[] THIN_PROVISIONING_DEFAULT_PROFILE_NAMES = new String[] {
      "PLAN_THIN_PROV_PROF_NAME1", "PLAN_THIN_PROV_PROF_NAME2", "PLAN_THIN_PROV_PROF_NAME3"
   };
   public static final int    THIN_PROVISIONING_DEFAULT_OVERALLOCATION_BOUND = 200;
   public static final String THIN_PROVISIONING_XIV_LOCKING_READ_ONLY        = "Read-only";
   public static final String THIN_PROVISIONING_XIV_LOCKING_NO_IO            = "No IO";
   public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_SVC           = "SVC";
   public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_DS8K          = "DS8000";
   public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_XIV           = "XIV";
   public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_STORWIZE      = "Storwize";
   public static final String THIN_PROVISIONING_SUBSYSTEM_TYPE_STORWIZEU     = "Storwize V7000U";
   public static final String THIN_PROVISIONING_XIV_LOCK_READ_ONLY           = "read_only";
   public static final String THIN_PROVISIONING_XIV_LOCK_NO_IO               = "no_io";
   public static final String THIN_PROVISIONING_XIV_LOCK_NA                  = "N/A";

   // Pool disk types
   public static final short NON_SSD                        = 0;
   public static final short SSD                            = 1;
   public static final short MIXED_POOL                     = 2;
   public static final short LOCAL_BACKEND_POOL             = 3;
   public static final String NON_SSD_STR                   = " ";
   public static final String SSD_STR                       = "SSD";
   public static final String MIXED_POOL_STR                = "E.T.";
   public static final String LOCAL_BACKEND_POOL_STR        = "MP";
   public static final String SATA_STR                      = "SATA";

   public static final String SVC_61_VERSION                = "6.1";
   public static final int    NUMBER_OF_ALLOWED_CHARACTERS_VDISK_NAME_SVC_61_AND_ABOVE = 63;
   /**
    * A SimpleDateFormat pattern. The final Z gives a numeric zone offset such as -0500.
    */
   public static final String TPC_TIMESTAMP_FORMAT          = "yyyy-MM-dd HH:mm:ss.SSSZ";
   public static final short  STORWIZE_INTERNAL_DISK        = -2;
   public static final short  IFS_NSD                       = -3;

   public static final String STORAGE_MIGRATION_ANALYSIS_LOOP                     = "LOOP";
   public static final String STORAGE_MIGRATION_ANALYSIS_RECOMMENDATION_CREATION  = "CREATION";
   public static final String STORAGE_MIGRATION_ANALYSIS_RECOMMENDATION_EXECUTION = "EXECUTION";

   /**
    * Same numbers as the SRG_STATUS_* values, plus -1 for unknown.
    */
   public static final short PROPAGATED_STATUS_UNKNOWN      = -1;
   public static final short PROPAGATED_STATUS_NORMAL       = 0;
   public static final short PROPAGATED_STATUS_WARNING      = 1;
   public static final short PROPAGATED_STATUS_CRITICAL     = 2;
   public static final short PROPAGATED_STATUS_MISSING      = 3;

   public static final short DEPLOYING_STATUS                          = 18;
   public static final short DEPLOYING_ALTERNATESTATUS                 = 19;
   public static final short PENDING_DEPLOYMENT_STATUS                 = 20;
   public static final short PENDING_DEPLOYMENT_ALTERNATESTATUS        = 21;
   public static final short FAILED_DEPLOYMENT_STATUS                  = 22;
   public static final short FAILED_DEPLOYMENT_ALTERNATESTATUS         = 23;
   public static final short AGENTLESS_STATUS                          = 14;
   public static final short AGENTLESS_ALTERNATESTATUS                 = 15;
   public static final short UNMANAGED_STATUS                          = 16;
   public static final short UNMANAGED_ALTERNATESTATUS                 = 17;
   public static final short UNREACHABLE_ACKNOWLEDGED_STATUS           = 6;
   public static final short UNREACHABLE_ACKNOWLEDGED_ALTERNATESTATUS  = 8;
   public static final short ERROR_ACKNOWLEDGED_STATUS                 = 5;
   public static final short ERROR_ACKNOWLEDGED_ALTERNATESTATUS        = 9;
   public static final short WARNING_ACKNOWLEDGED_STATUS               = 4;
   public static final short WARNING_ACKNOWLEDGED_ALTERNATESTATUS      = 7;
   public static final short UNREACHABLE_STATUS                        = 3;
   public static final short UNREACHABLE_ALTERNATESTATUS               = 12;
   public static final short ERROR_STATUS                              = 2;
   public static final short ERROR_ALTERNATESTATUS                     = 13;
   public static final short WARNING_STATUS                            = 1;
   public static final short WARNING_ALTERNATESTATUS                   = 11;
   public static final short OK_STATUS                                 = 0;
   public static final short OK_ALTERNATESTATUS                        = 10;
   /**
    * Unlike the states above, unknown, inactive and not applicable use the same value for status
    * and alternate status.
    */
   public static final short UNKNOWN_STATUS                            = -1;
   public static final short UNKNOWN_ALTERNATESTATUS                   = -1;
   public static final short INACTIVE_STATUS                           = -2;
   public static final short INACTIVE_ALTERNATESTATUS                  = -2;
   public static final short NOT_APPLICABLE_STATUS                     = -3;
   public static final short NOT_APPLICABLE_ALTERNATESTATUS            = -3;

   public static final String STORAGE_SYSTEMS_ADDED_STATUS        = "storageSystemsAdded";
   public static final String SUCCESSFUL_PROBE_STATUS             = "successfulProbeStatus";
   public static final String SUCCESSFUL_PERFORMANCE_DATA_STATUS  = "successfulPerformanceDataStatus";
   public static final String SONAS_DISPLAY_SEPARATOR             = ": ";

   /**
    * Returns true if the server is a hypervisor. For now this is based on OSType.
    */
   public static boolean isHypervisor( int OSType )
   {
      // Only VMWARE_ESX is treated as a hypervisor.
      return(    ( OSType == VMWARE_ESX )
              );
   }


   public static boolean isVM( int NLID3 )
   {
      // Any non-zero NLID3 counts, including the negative NLID3_* markers.
      return(    NLID3 != 0X0 );
   }
   public static boolean isVM( int NLID2, int NLID3 )
      {
      // Both conditions are needed: the NLID2 OS type must be Linux, Windows NT/2000, NetWare or
      // AIX, and NLID3 must be non-zero.
      return(

          (NLID2 == LINUX || NLID2 == WIN_NT || NLID2 == WIN_2000 || NLID2 == NETWARE || NLID2 == AIX)
       && NLID3 != 0X0);
     }

   public static boolean isManagedVM( int NLID, int NLID3 )
      {
      // True only when both ids are non-zero. Unlike the three-argument form, there is no OS type
      // check.
      return(
               (NLID != 0
                   && NLID3 != 0x0) );

   }

   public static boolean isManagedVM( int NLID1, int NLID2, int NLID3 )
   {


      // Example: (5, LINUX, 7) is true, while (0, LINUX, 7) and (5, AIX, 0) are false.
      return( (NLID1 != 0) && isVM(NLID2,NLID3));

   }


   public static boolean isMappedVM( int NLID3 )
   {

      // Only positive values count, so 0 and the negative NLID3_* markers are not mapped.
      return(  NLID3 > 0    );
   }


   public static boolean isMappedVM( int NLID2,int NLID3 )
   {


      // Example: (LINUX, 12) is true, and (LINUX, NLID3_VM) is false because the marker is
      // negative.
      return( isVM(NLID2,NLID3) && isMappedVM(NLID3) );
   }

   public static boolean isRenderableAsHypervisor( int NLID2,int NLID3 )
   {

      // An explicit NLID3 marker decides first. The OS type is checked only when NLID3 holds none
      // of the three markers.
      if ( NLID3 == NLID3_HYP )
      {
         return(true);

      }
      else if (( NLID3 == NLID3_VM )
            || ( NLID3 == NLID3_VS )
               )
      {
         return(false);
      }

      return(isHypervisor(NLID2));
   }

   public static boolean isRenderableAsVirtualMachine( int NLID2, int NLID3 )
   {

      // The NLID3_VM marker wins outright, and the other two markers rule this out. Otherwise the
      // OS type and NLID3 decide through isVM.
      if ( NLID3 == NLID3_VM )
      {
         return(true);

      }
      else if (( NLID3 == NLID3_HYP )
            || ( NLID3 == NLID3_VS )
               )
      {
         return(false);
      }

      return(isVM(NLID2,NLID3));
   }

   public static boolean isRenderableAsVirtualServer( int NLID2,int NLID3 )
   {

      // The NLID3_VS marker wins outright. Otherwise, only a cluster resource group OS type
      // renders as a virtual server.
      if ( NLID3 == NLID3_VS )
      {
         return(true);

      }
      else if (( NLID3 == NLID3_HYP )
            || ( NLID3 == NLID3_VM )
               )
      {
         return(false);
      }

      return(isClusterResourceGroup(NLID2));
   }

   public static boolean isIPV4Address(String address) {
     if (address.matches(IPV4_ADDRESS_PATTERN)) {
       return true;
     }
     return false;
   }

   public static boolean isSVCorStorwize(int OSType)
   {
      // IFS and FLASHV840 are grouped with SVC and Storwize here, as they are in isSVCorTB.
      return(OSType == IBM_SANVC_CLUSTER || OSType == STORWIZE || OSType == IFS || OSType==FLASHV840);
   }

   public static boolean isSonasCluster(int OSType)
   {
      return (OSType == SONAS_INTERFACE_CLUSTER || OSType == SONAS_STORAGE_CLUSTER || OSType == SONAS_MIXED_CLUSTER);
   }

   /**
    *  HDS VSP is related by NLID to SVC or Storwize V7000. We need a way to ID it.
    */
   public static boolean isHDSVSP(short OSType)
   {
      // HITACHI_HDS_VSP is kept out of isSVCorStorwize, so callers use this to tell it apart.
      return (OSType == HITACHI_HDS_VSP);
   }

public static boolean isSVCorTB(int NLID2){
	// Same set as isSVCorStorwize, but the parameter is an NLID2 value.
	return NLID2==IBM_SANVC_CLUSTER || NLID2 == STORWIZE || NLID2 == IFS || NLID2 == FLASHV840 ;
}

   /**
    *   Format SONAS node/ss cluster for display.
    *
    *   @param hostName The node or storage subsystem's hostname.
    *   @param ssName Optional storage subsystem name. Pass in null if not available.
    *
    *   @return Returns the formated SONAS string to display.
    */
   public static String formatSONASClusterForDisplay(String hostName, String ssName)
   {
      // StringBuffer.append(null) appends "null", so a null ssName gives "null: host1". Example:
      // ("ss1", "host1") gives "ss1: host1".
      return new StringBuffer().append(ssName).append(SONAS_DISPLAY_SEPARATOR).append(hostName).toString();
   }
}
