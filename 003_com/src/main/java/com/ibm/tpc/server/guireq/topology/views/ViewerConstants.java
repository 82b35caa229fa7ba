/*
 * Holds the shared values for the topology viewer: numeric codes, sentinel objects,
 * colon-terminated key prefixes that name entities and the links between them, SQL column-list
 * fragments, and a table from prefixes to entity type ids. getDevType and the static block that
 * fills entityStr2IntH are the only code that does work; every other member is a value that other
 * classes read. The SQL fragments are bare select lists with no SELECT, FROM or WHERE, so the
 * enclosing query must supply and join every table and alias they name, such as VENDOR, MODEL,
 * PARENT, POOL2DISK or HOSTDISK. The lookup table is filled once, when the class is initialized.
 */
package com.ibm.tpc.server.guireq.topology.views;

import java.util.Hashtable;

/**
 * Every member is static, so no instance is ever needed. Fields declared static final with a
 * literal or constant expression (the String prefixes, the short and int codes, DELIMITER,
 * SECONDS_PER_DAY and the SQL fragments) are compile-time constants that the Java compiler copies
 * into each class that reads them, so a changed value reaches those callers only after they are
 * recompiled. INVALID_SNAPSHOT_ID, ZERO, EMPTY and entityStr2IntH are ordinary fields that are
 * read at run time.
 */
public class ViewerConstants{

  /**
   * The PMM codes are public static but not final, so they are not compile-time constants, cannot
   * be used as case labels in a switch, and any class can reassign them for every other reader.
   */
  public static int PMM_SUBSYSTEM = 0;
  public static int PMM_PORT = 1;
  public static int PMM_VOLUME = 2;
  public static int PMM_SWITCH = 3;

  /**
   * The three unit factors are long, so the product in SECONDS_PER_DAY is worked out in long
   * arithmetic before it is narrowed.
   */
  private static final long SECONDS_PER_MINUTE = 60L;
  private static final long MINUTES_PER_HOUR = 60L;
  private static final long HOURS_PER_DAY = 24L;
  private static final short NO_TZ_OFFSET = 0;

  // Type of data 
  public static final short PERFORMANCE_DATA = 0;
  public static final short EXCEPTION_DATA = 1;

  /**
   * Worked value: 60 * 60 * 24 = 86400 as a long, then cast to int; 86400 is far below
   * Integer.MAX_VALUE, so the cast loses nothing. Because every operand is a constant, the whole
   * expression is itself a compile-time constant.
   */
  public static final int SECONDS_PER_DAY = (int)(SECONDS_PER_MINUTE * MINUTES_PER_HOUR * HOURS_PER_DAY);
  
  /**
   * A bare Object used as a marker. Object.equals compares identity, so EMPTY.equals(x) is true
   * only when x is EMPTY itself, and the marker can never equal a real value or null.
   */
  public static final Object EMPTY = new Object();	
  
  // Handling of invalid snapshot request error
  public static final Integer INVALID_SNAPSHOT_ID = new Integer (-23);
  
  // Maximum number of rows to be returned by the viewer entity handler
  public static final int  MAX_ROWS = 2500;

  /**
   * ZERO and INVALID_SNAPSHOT_ID are built with new Integer, which always creates a fresh
   * instance. Comparing any other Integer holding 0 or -23 with == is therefore false, so
   * comparisons need equals or intValue.
   */
  public static final Integer ZERO = new Integer (0);

  public static final int MAX_TIME = 0;

  // Delimiter and the key delimiter
  public static final char DELIMITER = ',';
  /**
   * Every key prefix below already ends with this ':' character, so appending an identifier
   * straight after a prefix puts the delimiter in place; for example SWITCH followed by 42 gives
   * "switch:42".
   */
  public static final char KEY_DELIMITER = ':';

  // Key prefixes for topology entities
  public static final String FABRIC = "fabric:";
  public static final String FABRIC2VSAN =  "fabric2vfabric:";
  public static final String FABRIC2SWITCH = "fabric2switch:";
  public static final String FABRIC2SERVER = "fabric2server:";
  public static final String FABRIC2SUBSYSTEM = "fabric2subsystem:";
  public static final String FABRIC2TAPE = "fabric2tape:";
  public static final String FABRIC2OTHER = "fabric2other:";

  public static final String FILESYSTEM2LUN = "fs2lun:";
  public static final String FILESYSTEM2LOGICAL = "fs2logical:";
  public static final String FILESYSTEM = "filesystem:";
  
  public static final String RDBMS = "rdbms:";
  public static final String DATABASE = "database:";
  public static final String RDBMS2DATABASE = "rdbms2database:";
  public static final String DATABASE2TABLESPACE = "database2tablespace:";
  public static final String TABLESPACE2FILESYSTEM = "tablespace2filesystem:";
  public static final String TABLESPACE2LOGICAL = "tablespace2logical:"; 
  public static final String TABLESPACE  = "tablespace:";
  public static final String TABLESPACE2TABLEFILE = "tablespace2tablefile:";
  public static final String TABLEFILE  = "tablefile:";
  
  public static final String HOST = "host:";
  public static final String SERVER = "server:";
  /**
   * SERVER2SUBSYSTEM holds "port2port:", the same text as PORT2PORT and the five SWITCH2 constants
   * below. A key built from any of them carries no trace of which link kind it came from.
   */
  public static final String SERVER2SUBSYSTEM = "port2port:";
  public static final String SERVER2CONTROLLER="server2controller:";
  public static final String SERVER2PORT="server2port:"; 
  public static final String SERVER2VOLUME="server2volume:";
  public static final String SERVER2LUN="server2lun:";
  public static final String SERVER2DISK="server2disk:";

  public static final String SWITCH = "switch:";
  public static final String OTHER2LUN = "other2lun:";
  public static final String OTHER2VOLUME = "other2volume:";
  public static final String SWITCHPERF = "switchperf:";
  public static final String SWITCH2PERF = "switch2perf:";
  public static final String SWITCH2FCPORT = "switch2fcport:";
  /**
   * SWITCH2OTHER, SWITCH2TAPE, SWITCH2SUBSYSTEM, SWITCH2SERVER and SWITCH2SWITCH all equal
   * PORT2PORT, so a test such as key.startsWith(SWITCH2TAPE) is also true for every port-to-port
   * key and for the keys of all the others.
   */
  public static final String SWITCH2OTHER = "port2port:";
  public static final String SWITCH2TAPE = "port2port:";
  public static final String SWITCH2SUBSYSTEM = "port2port:";
  public static final String SWITCH2SERVER = "port2port:";
  public static final String SWITCH2SWITCH = "port2port:";


  public static final String LPG = "lpg:";
  public static final String LUN = "lun:";
  public static final String LUN2PORT = "lun2port:"; 
  public static final String VOLGRP = "volgrp:";
  /**
   * VOLUME2LUN has the same value as LUN2VOLUME, and VOLUME2PORT the same as LUN2PORT, so each
   * pair yields identical keys whichever name is used.
   */
  public static final String VOLUME2LUN = "lun2volume:";
  public static final String VOLUME2PORT = "lun2port:"; 
  public static final String LUN2VOLUME = "lun2volume:";

  /**
   * PORT is the one prefix that starts with a capital letter, "Port:", and entityStr2IntH stores
   * it only in lower case.
   */
  public static final String PORT = "Port:";
  public static final String PORTPERF = "portperf:";
  public static final String PORT2PORTPERF = "port2portperf:";
  public static final String PORT2PORT = "port2port:";

  public static final String PE = "pe:";
  public static final String NODE2PORT = "node2port:";

  public static final String HBA = "hba:";
  public static final String HBA2PORT = "hba2port:";

  public static final String ZONE = "zone:";
  public static final String ZSET = "zset:";
  public static final String ALIAS = "alias:";
  /**
   * ZONESET2ZONE holds "zone2zoneset:", with the two words in the opposite order from the
   * constant's name.
   */
  public static final String ZONESET2ZONE = "zone2zoneset:";
  public static final String ZONE2ALIAS = "zone2alias:";

  public static final String ZONEMEMBER = "zonemember:";
  public static final String ZONE2MEMBER = "zone2member:";
  public static final String ALIAS2MEMBER = "alias2member:";

  public static final String ZONESAN = "zonesan:";
  public static final String ZONE2SAN = "zone2san:";
  public static final String ZSET2SAN  = "zset2san:";
  public static final String ALIAS2SAN = "alias2san:";

  public static final String NODE =  "node:";  

  public static final String NODE2HBA =  "node2hba:"; 
  public static final String DEVICE2PORT = "device2port:";

  public static final String STORAGEPOOL = "storagepool:";
  public static final String DISK = "disk:";

  
  public static final String CONTROLLER="controller:";
  public static final String CONTROLLER2HOSTDISK="controller2hostdisk:";
  public static final String HOSTDISK="hostdisk:";
  public static final String HOSTDISK2VOLUME="hostdisk2volume:";
  public static final String HOSTDISK2PORT="hostdisk2port:";
  
  /**
   * POOL2DISK holds "disk2pool:", reversed relative to its name. The SQL fragments below also use
   * POOL2DISK, but there it is an alias inside the query text and is separate from this Java
   * constant.
   */
  public static final String POOL2DISK = "disk2pool:";
  public static final String LVM = "lvm:";
  /**
   * LOGICAL holds "logvol:" while LVM2LOGICAL holds "lvm2lv:", so keys for the same kind of entity
   * do not share a common stem.
   */
  public static final String LOGICAL = "logvol:";
  public static final String DISK2LOGICAL = "disk2logical:";
  public static final String LVM2LOGICAL = "lvm2lv:";
  public static final String LVM2LUN = "lvm2lun:";
 

  public static final String LUN2LOGICAL = "lun2logical:"; 
  
  public static final String SUBSYSTEM = "subsystem:";
  public static final String SUBSYSTEM2PERF="subsystem2perf:";
  public static final String SUBSYSTEMPERF = "subsystemperf:";

  public static final String SUBSYSTEM2FCPORT="subsystem2fcport:";
  public static final String SUBSYSTEM2VOLUME="subsystem2volume:";
  public static final String SUBSYSTEM2POOL="subsystem2pool:";
  public static final String SUBSYSTEM2DISK="subsystem2disk:";
  public static final String SUBSYSTEM2SWITCH="subsystem2switch:";
  public static final String SUBSYSTEM2NODE="subsystem2node:";

  public static final String POOL2VOLUME = "pool2volume:";
  public static final String VOLUME = "volume:";

  public static final String VOLUME2DISK = "volume2disk:";
  public static final String VOLUME2VOLUME = "volume2volume:";

  public static final String VOLUMEPERF = "volumeperf:"; 
  public static final String DISKPERF = "diskperf:"; 
  public static final String POOLPERF = "poolperf:"; 

  public static final String VOLUME2VOLUMEPERF = "volume2volumeperf:";
  public static final String DISK2DISKPERF = "disk2diskperf:";
  public static final String POOL2POOLPERF = "pool2poolperf:";

  public static final String DATAPATH = "datapath:";

  public static final String TAPE_LIBRARY = "tapelibrary:";

  public static final String TAPEDRIVE = "tapedrive:";
  public static final String TAPEDRIVE2PORT = "tapedrive2port:";
  public static final String TAPE2TAPEDRIVE = "tape2tapedrive:";
  /**
   * TAPE2FCPORT holds "tape2port:"; the value does not contain "fcport".
   */
  public static final String TAPE2FCPORT =  "tape2port:";
	
  public static final String MEDIACHANGER = "mediachanger:";
  public static final String TAPE2MEDIACHANGER = "tape2mediachanger:";

  public static final String OTHER = "other:";
  public static final String OTHER2PORT = "other2port:";
	
  public static final String PTHRESHOLD = "pthreshold:";
  /**
   * SNAPSHOTMETA holds just "meta:", and PHYSICAL_PATH below holds the mixed-case "phyPath:".
   */
  public static final String SNAPSHOTMETA = "meta:";
  public static final String HOP = "hop:"; 
  public static final String PHYSICAL_PATH = "phyPath:"; 

  public static final String ALERT = "alert:";      
  public static final String ALERT2PV = "alert2pv:";
  public static final String POLICYVIOLATION = "policyviolation:";
  public static final String PV2PVENTITY = "pv2pventity:";
  public static final String PVENTITY = "pventity:";


  public static final String MDISK2PORT = "mdisk2port:";
  
  public static final String VM = "vm:";
    
  public static final String SRG = "srg:";
  public static final String SRG2COMPUTER = "srg2computer:";
  public static final String SRG2FABRIC = "srg2fabric:";
  public static final String SRG2SRG = "srg2srg:";
  public static final String SRG2SUBSYSTEM = "srg2subsystem:";
  /**
   * Some of these values mix upper and lower case, such as "srg2tapeLibrary:" and
   * "tapeLibrary2tapeDrive:". Because matching is case-sensitive, they differ from an
   * all-lower-case spelling.
   */
  public static final String SRG2TAPELIBRARY = "srg2tapeLibrary:";
  public static final String COMPUTER2DISK = "computer2disk:";
  public static final String COMPUTER2VMDISK = "computer2vmdisk:";
  public static final String TAPELIBRARY2TAPEDRIVE = "tapeLibrary2tapeDrive:";
  public static final String TAPELIBRARY2MEDIACHANGER = "tapeLibrary2mediaChanger:";
    
  public static final String CLUSTER="cluster:";
  public static final String SUBSYSTEM2CLUSTER="subsystem2cluster:";
  public static final String CLUSTER2FILESYSTEM="cluster2filesystem:";
  public static final String FILESET ="fileset:";
  public static final String CLUSTER2FILESET="cluster2fileset:";
  public static final String FILESYSTEM2FILESET ="filesystem2fileset:";
  public static final String FILESYSTEM2NSD = "filesystem2nsd:";
  public static final String FILESYSTEM2EXPORT = "filesystem2export:";
  public static final String CLUSTER2EXPORT="cluster2export:";
  public static final String EXPORT = "export:";
  public static final String CLUSTER2NSD = "cluster2nsd:";
  public static final String NSD = "nsd:";
  public static final String CLUSTER2FILEPOOL = "cluster2filepool:"; 
  public static final String FILEPOOL2FILESYSTEM = "filepool2filesystem:";
  public static final String FILEPOOL2NSD = "filepool2nsd:";
  public static final String FILEPOOL = "filepool:"; 
  /**
   * POOL holds "pool:", which is a different key from STORAGEPOOL's "storagepool:"; only
   * STORAGEPOOL has an entry in entityStr2IntH.
   */
  public static final String POOL = "pool:";
  public static final String CLUSTER2NODE ="cluster2node:";
  
 
  
  /**
   * getDevType matches these names with String.equals, so incoming type text must match exactly,
   * including case and the space in "Storwize V7000".
   */
  public static final String TYPE_DS4000      =     "DS4000";
  public static final String TYPE_DS5000      =     "DS5000";
  public static final String TYPE_SVC         =     "SVC";
  public static final String TYPE_STORWIZE    =     "Storwize V7000";
  public static final String TYPE_IFS         =     "Storwize V7000U";
  public static final String TYPE_ESS         =     "ESS";
  public static final String TYPE_DS6000      =     "DS6000";
  public static final String TYPE_DS8000      =     "DS8000";
  public static final String TYPE_XIV         =     "XIV";
  public static final String TYPE_NETAPP      =     "NetApp";
  public static final String TYPE_EMC         =     "EMC";
  public static final String TYPE_HDS         =     "HDS"; 

  
  
  // Maps a storage subsystem type name to its numeric device type code
  public static short getDevType (String deviceType){
	  // Each test calls equals on the constant rather than on the argument, so a null deviceType
	  // matches nothing and falls through to 0 instead of throwing. Several names share a code:
	  // DS4000, DS5000, NetApp, EMC and HDS all give 5, and SVC, Storwize V7000 and Storwize
	  // V7000U all give 4. Example: "Storwize V7000U" fails the first two tests, matches TYPE_IFS
	  // in the third and returns 4, while a lower-case "ds8000" matches nothing and returns 0.
	  if (TYPE_DS4000.equals(deviceType)) {
		  return  5;
	  } else if (TYPE_DS5000.equals(deviceType)) {
		  return 5; 
	  } else if (TYPE_SVC.equals(deviceType) || TYPE_STORWIZE.equals(deviceType)|| TYPE_IFS.equals(deviceType)) {
		  return 4;
	  } else if (TYPE_ESS.equals(deviceType)) {
		  return 1;
	  } else if (TYPE_DS6000.equals(deviceType)) {
		  return 2;
	  } else if (TYPE_DS8000.equals(deviceType)) {
		  return 3;
	  }else if (TYPE_XIV.equals(deviceType)) {
		  return 7;
	  } else if (TYPE_NETAPP.equals(deviceType)) {
		  return 5;
	  } else if (TYPE_EMC.equals(deviceType)) {
		  return 5;
	  } else if (TYPE_HDS.equals(deviceType)) {
		  return 5;
	  } 
	  else{ 
		  // 0 is returned both for null and for any text not listed above, so a caller cannot tell
		  // the two cases apart from the result.
		  return 0;
	  }
  }
  
  /**
   * Like every _DETAILS string here, this is only a column list: it has no SELECT, no FROM and no
   * trailing comma. PARENT must be a second fabric row joined by the enclosing query. DISPLAY_NAME
   * takes a non-blank DISPLAY_NAME, else RTRIM(NAME), else RTRIM(SAN_WWN), else FABRIC_WWN; a
   * DISPLAY_NAME of three spaces trims to '' and is skipped. The NAME branch has no blank test, so
   * a blank NAME yields ''. PARENT_DISPLAY_NAME does no blank test at all.
   */
  public static final String FABRIC_DETAILS =
	      "		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
	      "		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
	      "			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
	      "			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
	      "			ELSE T_RES_FABRIC.FABRIC_WWN " +  
	      "		END DISPLAY_NAME, " +	 
	      "		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
	      "		T_RES_FABRIC.NAME NAME, " +
	      "		T_RES_FABRIC.ACTIVE ACTIVE, " +
	      "		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +  
	      "		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
	      "			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
	      "			ELSE PARENT.FABRIC_WWN " +
	      "		END PARENT_DISPLAY_NAME, " +
	      "		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
	      "		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +  
	      "		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
	      "		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
	      "		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " + 
	      "		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 ";
  
  /**
   * DISPLAY_NAME falls back from HOST_NAME to HOST_URL to COMPUTER_ID rendered as CHAR(10), with
   * no blank test, so a HOST_NAME of '' is returned unchanged. The leading PREFIX_ID has no alias
   * and keeps its own column name, and COMPUTER_ID is exposed a second time as HOST_ID.
   */
  public static final String HOST_DETAILS =
    "		T_RES_HOST.PREFIX_ID, " +
    "	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
    "			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
    "			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
    "		END  DISPLAY_NAME, " + 
    "       T_RES_HOST.DEV_STATUS DEV_STATUS, " + 
    "       T_RES_HOST.DAT_STATUS DAT_STATUS, " +  
	"		T_RES_HOST.HOST_NAME HOST_NAME, " +
	"		T_RES_HOST.COMPUTER_ID HOST_ID, " +
    "		T_RES_HOST.GUID GUID, " +
    "		T_RES_HOST.OS_TYPE OS_TYPE," +
    "		T_RES_HOST.OS_VERSION OS_VERSION," +
    "		T_RES_HOST.TIME_ZONE TIME_ZONE," +
    "		T_RES_HOST.IP_ADDRESS IP_ADDRESS," + 
    "		T_RES_HOST.DETECTABLE DETECTABLE, " +
    "		T_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
    "		T_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
    "		T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
    "		T_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
    "		T_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
    "		T_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
    "		T_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
    "		T_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
    "		T_RES_HOST.PARENTLABEL PARENTLABEL ";
  
  /**
   * DISPLAY_NAME appends '-' and NAME when NAME is present, and SERIAL_NUMBER in parentheses when
   * that is present. A WWN W, name N and serial S give W-N(S); with both optional parts null the
   * result is just W. Each CASE supplies '' in place of NULL so that one missing part does not
   * null the whole name, but a NULL HBA_WWN still makes it NULL. VENDOR and MODEL must be joined
   * under those aliases.
   */
  public static final String HBA_DETAILS =
    "		(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " +
    "		T_RES_HBA.HBA_ID HBA_ID, " +
    "		T_RES_HBA.API_VERSION API_VERSION, " +
    "		T_RES_HBA.HBA_WWN HBA_WWN, " +
    "		T_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " +
    "		T_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " +
    "		T_RES_HBA.DRIVER_NAME DRIVER_NAME, " +
    "		T_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " +
    "		T_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " +
    "		T_RES_HBA.DETECTABLE DETECTABLE, " +
    "		T_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
    "		T_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
    "		VENDOR.VENDOR_NAME VENDOR, " +
    "		MODEL.MODEL_NAME MODEL ";
  
  /**
   * Same columns as SUBSYSTEM_DETAILS without the leading PREFIX_ID, so code that reads results by
   * position sees every later column shifted by one between the two. Capacities are multiplied by
   * 512 cast to DECIMAL(20,0), so the product is decimal; a stored 2048 becomes 1048576.
   * NATURAL_KEY joins NAME and NAME_FORMAT with '+', so NAME X with NAME_FORMAT 2 gives X+2.
   */
  public static final String SUBSYSTEM_DETAILS_B =
    "		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +    
    "		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
    "			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
    "			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
    "		END  DISPLAY_NAME, " +
    "		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
    "		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
    "		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
    "		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
    "		VENDOR.VENDOR_NAME VENDOR, " +
    "		MODEL.MODEL_NAME MODEL, " +
    "		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
    "		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
    "		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
    "		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
    "		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL," + 
    "      CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
    "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME "  +
	"     END  SERIAL_NUMBER, " +  
    "		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
    "		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
    "		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
    "		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
    "		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
    "		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
    "		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
    "		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 ";

  /**
   * DISPLAY_NAME prefers a non-blank USER_PROVIDED_NAME, then DISPLAY_NAME, then NAME.
   * SERIAL_NUMBER falls back to NAME when the serial is null, so a subsystem without a serial
   * shows its name in that column. ACCESS_INFO is exposed as DEFAULT_MANAGER.
   */
  public static final String SUBSYSTEM_DETAILS =
	    "		T_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +
	    "		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +    
	    "		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
	    "			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
	    "			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
	    "		END  DISPLAY_NAME, " +
	    "		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
	    "		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
	    "		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
	    "		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
	    "		VENDOR.VENDOR_NAME VENDOR, " +
	    "		MODEL.MODEL_NAME MODEL, " +
	    "		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
	    "		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
	    "		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
	    "		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
	    "		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL," + 
	    "      CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
	    "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME "  +
		"     END  SERIAL_NUMBER, " +  
	    "		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
	    "		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
	    "		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
	    "		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
	    "		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
	    "		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
	    "		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
	    "		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 ";

  
  /**
   * Uses the same naming order as the subsystem fragment: a non-blank USER_PROVIDED_NAME, then
   * DISPLAY_NAME, then NAME. TOTAL_DRIVES and TOTAL_CARTRIDGES have no alias and keep their column
   * names. VENDOR and MODEL aliases must be joined by the enclosing query.
   */
  public static final String TAPE_LIBRARY_DETAILS =
    "		T_RES_TAPE_LIBRARY.PREFIX_ID, " +
    "		T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, " +    
    "		CASE WHEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME)" + 
    "		!= '' THEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME " +
    "			 WHEN T_RES_TAPE_LIBRARY.DISPLAY_NAME IS NOT NULL THEN T_RES_TAPE_LIBRARY.DISPLAY_NAME " +
    "			 ELSE T_RES_TAPE_LIBRARY.NAME " +
    "		END  DISPLAY_NAME, " +
    "		T_RES_TAPE_LIBRARY.FIRMWARE_VERSION FIRMWARE_VERSION, " +
    "		T_RES_TAPE_LIBRARY.MAX_CARTRIDGES MAX_CARTRIDGES, " +
    "		VENDOR.VENDOR_NAME VENDOR, " +
    "		MODEL.MODEL_NAME MODEL, " +
    "		T_RES_TAPE_LIBRARY.SERIAL_NUMBER SERIAL_NUMBER, " +    
    "		T_RES_TAPE_LIBRARY.ACCESS_INFO DEFAULT_MANAGER, " +
    "		T_RES_TAPE_LIBRARY.DETECTABLE DETECTABLE, " +
    "		T_RES_TAPE_LIBRARY.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
    "		T_RES_TAPE_LIBRARY.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
    "		T_RES_TAPE_LIBRARY.PROPAGATED_STATUS PROPAGATED_STATUS," +
    "		T_RES_TAPE_LIBRARY.TOTAL_DRIVES, " +
    "		T_RES_TAPE_LIBRARY.TOTAL_CARTRIDGES, " +
    "		T_RES_TAPE_LIBRARY.USER_ATTRIB1 USER_ATTRIB1, " +
    "		T_RES_TAPE_LIBRARY.USER_ATTRIB2 USER_ATTRIB2, " +
    "		T_RES_TAPE_LIBRARY.USER_ATTRIB3 USER_ATTRIB3 ";
  
  /**
   * Same columns as SWITCH_DETAILS without the leading PREFIX_ID. DISPLAY_NAME uses a non-blank
   * DISPLAY_NAME, then a non-blank LOGICAL_NAME, then SWITCH_WWN; a DISPLAY_NAME of '' with
   * LOGICAL_NAME 'core1' gives 'core1'. The first piece ends right after THEN
   * T_RES_SWITCH.DISPLAY_NAME, but the next piece starts with spaces, so the WHEN clause stays
   * separate.
   */
  public static final String SWITCH_DETAILS_B =
    "    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME" + 
    "          WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
    "		  ELSE T_RES_SWITCH.SWITCH_WWN " +
    "	 END DISPLAY_NAME, " + 
    "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
    "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
    "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
    "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
    "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
    "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
    "    T_RES_SWITCH.DOMAIN DOMAIN, " +
    "    T_RES_SWITCH.VERSION VERSION, " +
    "    MODEL.MODEL_NAME MODEL, " +
    "    VENDOR.VENDOR_NAME VENDOR, " + 
	"	 T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, " +
	"	 T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, " +
	"	 T_RES_SWITCH.DETECTABLE DETECTABLE, " +
	"	 T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
	"	 T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
	"	 T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, " +
	"	 T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, " +
	"	 T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, " +
	"	 T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 ";
	
  /**
   * MGMT_URL_ADDR is exposed as DEFAULT_MANAGER, the same output name the subsystem and tape
   * library fragments give ACCESS_INFO. Code that reads DEFAULT_MANAGER by name therefore works
   * across these entity kinds.
   */
  public static final String SWITCH_DETAILS =
    "	 T_RES_SWITCH.PREFIX_ID, " +
    "    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME" + 
    "          WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
    "		  ELSE T_RES_SWITCH.SWITCH_WWN " +
    "	 END DISPLAY_NAME, " + 
    "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
    "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
    "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
    "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
    "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
    "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
    "    T_RES_SWITCH.DOMAIN DOMAIN, " +
    "    T_RES_SWITCH.VERSION VERSION, " +
    "    MODEL.MODEL_NAME MODEL, " +
    "    VENDOR.VENDOR_NAME VENDOR, " + 
	"	 T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, " +
	"	 T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, " +
	"	 T_RES_SWITCH.DETECTABLE DETECTABLE, " +
	"	 T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
	"	 T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
	"	 T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, " +
	"	 T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, " +
	"	 T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, " +
	"	 T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 ";	
  
  /**
   * DISPLAY_NAME is a non-blank DISPLAY_NAME or else NAME, and NATURAL_KEY is NAME, '+' and
   * NAME_FORMAT, as in the subsystem fragment. HBA_ID, INDEX and SUBSYSTEM_ID have no alias. The
   * fragment reads only T_RES_PORT and has no VENDOR or MODEL column.
   */
  public static final String PORT_DETAILS =
    "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
    "		  ELSE T_RES_PORT.NAME " +
    "	 END DISPLAY_NAME, " +
    "    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " + 
    "	 T_RES_PORT.PORT_ID PORT_ID, " +
    "	 T_RES_PORT.NAME NAME, " +
    "	 T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
    "	 T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
    "	 T_RES_PORT.TYPE TYPE, " +
    "	 T_RES_PORT.HBA_ID, " +
    "    T_RES_PORT.INDEX, " +
    "	 T_RES_PORT.SUBSYSTEM_ID, " +  
    "	 T_RES_PORT.PORT_SPEED PORT_SPEED, " +
    "	 T_RES_PORT.DETECTABLE DETECTABLE, " +
    "	 T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
    "	 T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +    
    "    T_RES_PORT.ENABLED_STATE ENABLED_STATE ";
  
  /**
   * Unlike most fragments here, this one produces no DISPLAY_NAME column, only the id, name and
   * serial from T_RES_PHY_PE.
   */
  public static final String PE_DETAILS =
    "	T_RES_PHY_PE.PHY_PE_ID PHY_PE_ID, " +
    "	T_RES_PHY_PE.PE_NAME PE_NAME, " +
    "	T_RES_PHY_PE.SERIAL_NUMBER SERIAL_NUMBER ";
  
  /**
   * The DISPLAY_NAME CASE has no ELSE, so it is NULL when the display name is blank or null and
   * SVID is also null. CAPACITY and USED_SPACE are multiplied by a plain 512 with no cast, so the
   * product keeps the type SQL derives from the column, unlike the DECIMAL(20,0) scaling in the
   * subsystem and pool fragments.
   */
  public static final String VOLUME_DETAILS =
    "    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME " +
    "		  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) " +
    "	 END DISPLAY_NAME," + 
    " T_RES_STORAGE_VOLUME.SVID SVID," +
    " T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY," +    
    " (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY," +
    " (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE," +
    " T_RES_STORAGE_VOLUME.POOL_ID POOL_ID," +
    " T_RES_STORAGE_VOLUME.FORMAT FORMAT," +
    " T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED," +
    " T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1," +
    " T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2," +
    " T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3," +	 
    " T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME," +
    " T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE," +	 
    " T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
    " T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
    " T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS," +
    " T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE," +
    " T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED ";    
  
  /**
   * Space columns are scaled by 512 as DECIMAL(20,0) and renamed: CAPACITY becomes
   * TOTAL_MANAGED_SPACE and TOTAL_AVAILABLE_SPACE becomes REMAINING_MANAGED_SPACE.
   * NUMBER_OF_STORAGE_VOLUMES and TOTAL_DISKS come from a relation aliased POOL2DISK. DISPLAY_NAME
   * falls back to POOL_ID as CHAR(4) and, having no ELSE, is NULL when both are missing.
   */
  public static final String POOL_DETAILS =
    "  CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN T_RES_STORAGE_POOL.DISPLAY_NAME " + 
    "  		WHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4)) " + 
    " END DISPLAY_NAME," +     
    " T_RES_STORAGE_POOL.POOL_ID POOL_ID," +
    " (T_RES_STORAGE_POOL.CAPACITY*cast(512 as decimal(20,0))) TOTAL_MANAGED_SPACE," +
    " (T_RES_STORAGE_POOL.CONFIGURED_SPACE*cast(512 as decimal(20,0))) CONFIGURED_SPACE," +
    " (T_RES_STORAGE_POOL.FREE_SPACE*cast(512 as decimal(20,0))) FREE_SPACE," +
    " (T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*cast(512 as decimal(20,0))) REMAINING_MANAGED_SPACE," +
    " T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL," +
    " POOL2DISK.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES," +
    " T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL," +
    " T_RES_STORAGE_POOL.FORMAT FORMAT," +
    " T_RES_STORAGE_POOL.DETECTABLE DETECTABLE," +
    " POOL2DISK.TOTAL_DISKS TOTAL_DISKS," +
    " T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
    " T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +    
    " T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS," +
    " T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL," +
    " T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE," +
    " T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1," +
    " T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2," +
    " T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3," +
    " T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE,"	+
    " T_RES_STORAGE_POOL.IS_ENCRYPTED   IS_ENCRYPTED ";
  
  /**
   * Differs from POOL_DETAILS in three ways. The volume count comes from a relation aliased
   * POOL2VOL while TOTAL_DISKS still comes from POOL2DISK, so the query must supply both.
   * SUBSYSTEM_ID is added. THEORETICAL_IO_CAPABILITY ends the list with no trailing space, so any
   * text appended after it needs a leading space.
   */
  public static final String POOL_DETAILS_VOLDISK_SPLIT =
	    "  CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN T_RES_STORAGE_POOL.DISPLAY_NAME " + 
	    "        WHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4)) " + 
	    " END DISPLAY_NAME," +     
	    " T_RES_STORAGE_POOL.POOL_ID POOL_ID," +
	    " (T_RES_STORAGE_POOL.CAPACITY*cast(512 as decimal(20,0))) TOTAL_MANAGED_SPACE," +
	    " (T_RES_STORAGE_POOL.CONFIGURED_SPACE*cast(512 as decimal(20,0))) CONFIGURED_SPACE," +
	    " (T_RES_STORAGE_POOL.FREE_SPACE*cast(512 as decimal(20,0))) FREE_SPACE," +
	    " (T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*cast(512 as decimal(20,0))) REMAINING_MANAGED_SPACE," +
	    " T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL," +
	    " T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID," +
	    " POOL2VOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES," +
	    " T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL," +
	    " T_RES_STORAGE_POOL.FORMAT FORMAT," +
	    " T_RES_STORAGE_POOL.DETECTABLE DETECTABLE," +
	    " POOL2DISK.TOTAL_DISKS TOTAL_DISKS," +
	    " T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
	    " T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +    
	    " T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS," +
	    " T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL," +
	    " T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE," +
	    " T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1," +
	    " T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2," +
	    " T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3," +
	    " T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE,"	+
	    " T_RES_STORAGE_POOL.IS_ENCRYPTED   IS_ENCRYPTED," +
	    " T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY";
  
  /**
   * NUMBER_OF_STORAGE_VOLUMES uses the pool's own count unless that is NULL or 0, in which case it
   * uses the POOL2DISK count. A pool row holding 0 with a POOL2DISK count of 12 shows 12, and a
   * row holding 5 shows 5. Three space columns are multiplied by 512 and cast to BIGINT, while
   * REMAINING_MANAGED_SPACE has no cast. NUMBER_OF_BACKEND_VOLUMES appears in no other pool
   * fragment.
   */
  public static final String SVC_POOL_DETAILS =
	  "  CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN T_RES_STORAGE_POOL.DISPLAY_NAME " + 
	  "  		WHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4)) " + 
	  " END DISPLAY_NAME," +     
	  " T_RES_STORAGE_POOL.POOL_ID POOL_ID," +
	  " CAST((T_RES_STORAGE_POOL.CAPACITY*512) AS BIGINT) TOTAL_MANAGED_SPACE," +
	  " (T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*512) REMAINING_MANAGED_SPACE," +
	  " CAST((T_RES_STORAGE_POOL.CONFIGURED_SPACE*512) AS BIGINT) CONFIGURED_SPACE," +
	  " CAST((T_RES_STORAGE_POOL.FREE_SPACE*512) AS BIGINT) FREE_SPACE," +
	  " T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL," +
	  " T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID," +
	  " T_RES_STORAGE_POOL.NUMBER_OF_BACKEND_VOLUMES NUMBER_OF_BACKEND_VOLUMES," +
	  " CASE WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES IS NULL " +
	  "     THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES " +
	  "     WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES = 0 " +
	  "     THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES " +
	  "     ELSE T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES END NUMBER_OF_STORAGE_VOLUMES," +
	  " T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL," +
	  " T_RES_STORAGE_POOL.FORMAT FORMAT," +
	  " T_RES_STORAGE_POOL.DETECTABLE DETECTABLE," +
	  " POOL2DISK.TOTAL_DISKS TOTAL_DISKS," +
	  " T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
	  " T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +    
	  " T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS," +
	  " T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL," +
	  " T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE," +
	  " T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1," +
	  " T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2," +
	  " T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3," +
	  " T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE,"	+
	  " T_RES_STORAGE_POOL.IS_ENCRYPTED   IS_ENCRYPTED," +
	  " T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY";
  
  /**
   * When DISPLAY_NAME is blank, the name is built as <model>-<serial>-<vendor>, with the serial
   * part dropped when it is null. MODEL M, serial S and VENDOR V give <M>-<S>-<V>, and a missing
   * serial gives <M>-<V>. Because concatenating NULL yields NULL in SQL, a null MODEL or VENDOR
   * makes this fallback NULL. The final IS_SOLID_STATE column has no alias.
   */
  public static final String DISK_DETAILS =
	      "    CASE WHEN T_RES_PHYSICAL_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_PHYSICAL_VOLUME.DISPLAY_NAME) != '' THEN T_RES_PHYSICAL_VOLUME.DISPLAY_NAME " +
	      "         ELSE'<'|| MODEL.MODEL_NAME || '>' || CASE WHEN T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER || '>' ELSE '' END || '-<' || VENDOR.VENDOR_NAME || '>' " +
	      "	 END DISPLAY_NAME, " +
	      "   T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID PHYSICAL_VOLUME_ID, " +
	      "   (T_RES_PHYSICAL_VOLUME.CAPACITY*512) CAPACITY, " +
	      "   T_RES_PHYSICAL_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
	      "   T_RES_PHYSICAL_VOLUME.DETECTABLE DETECTABLE, " +
	      "   T_RES_PHYSICAL_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
	      "   T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER SERIAL_NUMBER, " +
	      "   T_RES_PHYSICAL_VOLUME.FLAGS FLAGS, " +
	      "   MODEL.MODEL_NAME MODEL, " +
	      "   VENDOR.VENDOR_NAME VENDOR, " +
	      "   T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
	      "   T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED, " +
	      "	T_RES_PHYSICAL_VOLUME.IS_SOLID_STATE ";
  
  /**
   * Reads T_RES_STORAGE_EXTENT and uses the literal 'xxx' in place of model and vendor, so an
   * extent with no display name and serial S shows <xxx>-<S>-<xxx>. DETECTABLE,
   * CONSOLIDATED_STATUS, MODEL and VENDOR are NULLs given a type by CAST, so result columns with
   * those names exist even though the table supplies no values. The list ends at IS_VIRTUAL so
   * that one of the two fragments below can be appended.
   */
  public static final String MDISK_DETAILS =
	      "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME " +
	      "         ELSE'<'|| 'xxx' || '>' || CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || '-<' || 'xxx' || '>' " +
	      "	 END DISPLAY_NAME, " +
	      "   T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID, " +
	      "   CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY, " +
	      "   T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
	      "   CAST(NULL as INTEGER) DETECTABLE, " +
	      "   CAST(NULL as INTEGER) CONSOLIDATED_STATUS, " +
	      "   T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER, " +
	      "   CAST(NULL as CHAR) MODEL, " +
	      "   CAST(NULL as CHAR)VENDOR, " +
	      "   T_RES_STORAGE_EXTENT.IS_VIRTUAL ";
  
  /**
   * Starts with a comma so it can be appended straight after MDISK_DETAILS. It adds the encryption
   * and solid-state columns from T_RES_PHYSICAL_VOLUME, which must then be in the FROM clause.
   */
  public static final String MDISK_DETAILS_EXTENDED =
	      ",    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
	      "   T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED, " +
	      "	T_RES_PHYSICAL_VOLUME.IS_SOLID_STATE ";
  /**
   * Gives the same three column names as MDISK_DETAILS_EXTENDED but with constant 0 values, so it
   * can take that fragment's place when T_RES_PHYSICAL_VOLUME is not joined and the result keeps
   * the same shape.
   */
  public static final String MDISK_DETAILS_EXTENDED_DUMMY_DATA =
	      ",    0 as IS_ENCRYPTABLE, " +
	      "   0 as IS_ENCRYPTED, " +
	      "	0 as IS_SOLID_STATE ";
  
  /**
   * DISPLAY_NAME is ZONE_NAME selected a second time, so zone rows expose the same DISPLAY_NAME
   * column as the other fragments, with no blank-name fallback. The zone set and alias fragments
   * below follow the same pattern with ZSET_NAME and ALIAS_NAME.
   */
  public static final String ZONE_DETAILS =
    "   T_RES_ZONE.ZONE_ID ZONE_ID, " +
    "	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " +
    "	T_RES_ZONE.ACTIVE ACTIVE," +
    "	T_RES_ZONE.ZONE_NAME ZONE_NAME, " +
    "	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " +
    "	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
    "	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ";
  
  public static final String ZONESET_DETAILS =
    "   T_RES_ZSET.ZSET_ID, " +
    "	T_RES_ZSET.ACTIVE ACTIVE," +
    "	T_RES_ZSET.ZSET_NAME ZSET_NAME, " +
    "	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " +
    "	T_RES_ZSET.DESCRIPTION DESCRIPTION, "+ 
    "   T_RES_ZSET.ZSET_NAME DISPLAY_NAME ";  
  
  public static final String ALIAS_DETAILS =
    "   T_RES_ALIAS.ALIAS_ID, " + 
    " T_RES_ALIAS.ALIAS_NAME ALIAS_NAME, " +
    " T_RES_ALIAS.FABRIC_WWN FABRIC_WWN, " +
    " T_RES_ALIAS.DESCRIPTION DESCRIPTION, "+ 
    "   T_RES_ALIAS.ALIAS_NAME DISPLAY_NAME ";
  
  /**
   * DISPLAY_NAME falls back to TAPE_DRIVE_ID cast to CHAR. LOCATION comes from a relation aliased
   * LOCATION that the enclosing query must join.
   */
  public static final String TAPE_DRIVE_DETAILS =
    "   CASE WHEN T_RES_TAPE_DRIVE.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_TAPE_DRIVE.DISPLAY_NAME) != '' THEN T_RES_TAPE_DRIVE.DISPLAY_NAME " + 
    "   	  ELSE CAST (T_RES_TAPE_DRIVE.TAPE_DRIVE_ID as CHAR) " +
    "   END DISPLAY_NAME, " +
    "   LOCATION.LOCATION_COORDINATES LOCATION, " +
    "	T_RES_TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID, " + 
    "	T_RES_TAPE_DRIVE.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
    "	T_RES_TAPE_DRIVE.DETECTABLE DETECTABLE, " + 
    "	T_RES_TAPE_DRIVE.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
    "	T_RES_TAPE_DRIVE.PROPAGATED_STATUS PROPAGATED_STATUS, " + 
    "	T_RES_TAPE_DRIVE.MOUNT_COUNT MOUNT_COUNT, " + 
    "	T_RES_TAPE_DRIVE.NEEDS_CLEANING NEEDS_CLEANING, " + 
    "	T_RES_TAPE_DRIVE.FIRMWARE_VERSION FIRMWARE_VERSION, " + 
    "	T_RES_TAPE_DRIVE.USER_ATTRIB1 USER_ATTRIB1, " + 
    "	T_RES_TAPE_DRIVE.USER_ATTRIB2 USER_ATTRIB2, " + 
    "	T_RES_TAPE_DRIVE.USER_ATTRIB3 USER_ATTRIB3 ";
  
  /**
   * Uses the same naming rule as the tape drive fragment, falling back to TAPE_MEDIA_CHANGER_ID,
   * and has no LOCATION column.
   */
  public static final String TAPE_MEDIA_CHANGER_DETAILS =
    "   CASE WHEN T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME) != '' THEN T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME " + 
    "   	  ELSE CAST (T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID as CHAR) " +
    "   END DISPLAY_NAME, " + 
    "   T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID, " +
    "	T_RES_TAPE_MEDIA_CHANGER.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
    "	T_RES_TAPE_MEDIA_CHANGER.DETECTABLE DETECTABLE, " + 
    "	T_RES_TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
    "	T_RES_TAPE_MEDIA_CHANGER.PROPAGATED_STATUS PROPAGATED_STATUS, " + 
    "	T_RES_TAPE_MEDIA_CHANGER.FIRMWARE_VERSION FIRMWARE_VERSION, " + 
    "	T_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB1 USER_ATTRIB1, " + 
    "	T_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB2 USER_ATTRIB2, " + 
    "	T_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB3 USER_ATTRIB3 ";
  
  /**
   * Needs a relation aliased OTHER together with MODEL and VENDOR, and exposes OTHER_TYPE as
   * DISPLAY_TYPE.
   */
  public static final String OTHER_DETAILS = 
    "	OTHER.PREFIX_ID PREFIX_ID, " +
    "	OTHER.OTHER_ID OTHER_ID, " + 
    "	OTHER.DISPLAY_NAME DISPLAY_NAME, " + 
    "	OTHER.PROPAGATED_STATUS PROPAGATED_STATUS, " + 
    "	OTHER.DETECTABLE DETECTABLE, " + 
    "	MODEL.MODEL_NAME MODEL, " + 
    "	VENDOR.VENDOR_NAME VENDOR, " + 
    "	OTHER.SERIAL_NUMBER SERIAL_NUMBER, " + 
    "	OTHER.OTHER_TYPE DISPLAY_TYPE ";
  
  /**
   * Projects T_RES_HOST rows under the same nine column names, in the same order, as
   * OTHER_DETAILS: COMPUTER_ID becomes OTHER_ID, MODEL, VENDOR and SERIAL_NUMBER are empty
   * strings, and DISPLAY_TYPE is the constant -1. Results from either fragment can therefore be
   * read with the same column names. DISPLAY_NAME follows the HOST_DETAILS fallback order.
   */
  public static final String OTHER_UMANAGED_SERVER_DETAILS = 
    "	T_RES_HOST.PREFIX_ID PREFIX_ID, " +
    "	T_RES_HOST.COMPUTER_ID OTHER_ID, " + 
	"	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
	"			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
	"			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
	"		END  DISPLAY_NAME, " + 
    "	T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " + 
    "	T_RES_HOST.DETECTABLE DETECTABLE, " + 
    "	'' MODEL, " + 
    "	'' VENDOR, " + 
    "	'' SERIAL_NUMBER, " + 
    "	-1 DISPLAY_TYPE ";
  /**
   * This fragment and the short ones after it, up to FILESYSTEM_DETAILS, mostly leave columns
   * unaliased, so each result column takes the underlying column's name.
   */
  public static final String VOLGROUP_DETAILS =
	    "	T_RES_VOLGROUP.VOLGROUP_ID, " +
	    "	T_RES_VOLGROUP.NAME NAME, " +
	    "	T_RES_VOLGROUP.FREESPACE, " +
	    "	T_RES_VOLGROUP.CAPACITY, " +
	    "	T_RES_VOLGROUP.VOLGROUP_TYPE  ";
  /**
   * Reads PATH from T_RES_SHARE next to T_RES_LOGICAL_DISK, so both tables must be in the FROM
   * clause.
   */
  public static final String LOGICAL_DETAILS =
	      "	T_RES_LOGICAL_DISK.LOGICAL_DISK_ID," +
	      "	T_RES_SHARE.PATH ";
  public static final String TABLESPACE_DETAILS =
	      "	T_RES_TABLESPACE.TABLESPACE_ID," +
	      "	T_RES_TABLESPACE.NAME ";
  public static final String TABLEFILE_DETAILS =
	      "	T_RES_TABLEFILE.FILE_ID," +
	      "	T_RES_TABLEFILE.NAME ";
  public static final String DATABASE_DETAILS =
	      "	T_RES_DATABASE.DATABASE_ID," +
	      "	T_RES_DATABASE.NAME ";
  
  public static final String RDBMS_DETAILS =
	      "	T_RES_RDBMS.RDBMS_ID," +
	      "	T_RES_RDBMS.RDBMS_NAME, " +
	      "	T_RES_RDBMS.RDBMS_TYPE ";
  
  public static final String FILESYSTEM_DETAILS =
		  	  "	T_RES_FILESYSTEM.FILESYSTEM_ID, " +
		  	  "	T_RES_FILESYSTEM.LOGICAL_DISK_ID, " +
		  	  "	T_RES_FILESYSTEM.MOUNT_POINT,   " +
		      "	T_RES_FILESYSTEM.CAPACITY,     " +
		      "	T_RES_FILESYSTEM.FILESYSTEM_TYPE,    " +
		      "	T_RES_FILESYSTEM.FREE_SPACE,   " +
		      "	T_RES_FILESYSTEM.PHYSICAL_SIZE ";
  /**
   * Every column comes from a relation aliased LUN2HOST, which the enclosing query must define. It
   * reports FREE_SPACE where LUN2OTHER_DETAILS reports FREE_CAPACITY, so code that reads both must
   * use the two different names.
   */
  public static final String LUN2HOST_DETAILS =
	    "   LUN2HOST.DATA_PATH_ID, " + 
	    "	LUN2HOST.HOST_PREFIX_ID HOST_PREFIX_ID,"  +
	    "	LUN2HOST.DATA_PATH_ID," +
	    "     LUN2HOST.HOST_ID HOST_ID, " +
	    "    LUN2HOST.TARGET_ID, " + 
	    "	LUN2HOST.DEVICE_ID, " + 
	    "	LUN2HOST.DEVICE_LUN_ID DEVICE_LUN_ID, "  +
	    "   LUN2HOST.VOLUME_ID VOLUME_ID, " + 
	    "	LUN2HOST.PATH,   " + 
	    "	LUN2HOST.DEVICE_ID," +  
	    "	LUN2HOST.CAPACITY, " +
	    "	LUN2HOST.FREE_SPACE," +
	    "	LUN2HOST.CONSOLIDATED_STATUS," +
	    "	LUN2HOST.OPERATIONAL_STATUS  ";
  /**
   * Columns come from a relation aliased LUN2OTHER and are identified by PREFIX_ID, OTHER_ID and
   * SUBSYSTEM_ID rather than by the host ids used in LUN2HOST_DETAILS.
   */
  public static final String LUN2OTHER_DETAILS =
	    "    LUN2OTHER.PREFIX_ID,   " +    
	    "    LUN2OTHER.OTHER_ID,   " +   
	    "    LUN2OTHER.SUBSYSTEM_ID,  " +    
	    "    LUN2OTHER.DEVICE_LUN_ID DEVICE_LUN_ID, "  +
	    "    LUN2OTHER.VOLUME_ID VOLUME_ID," + 
	    "	 LUN2OTHER.CAPACITY," +
	    "	 LUN2OTHER.FREE_CAPACITY, " +
	    "	 LUN2OTHER.CONSOLIDATED_STATUS, " +
	    "	 LUN2OTHER.PATH   ";
  /**
   * CAPACITY and OPERATIONAL_STATUS take the volume values whenever VOLUME_ID is set and the disk
   * values otherwise. CONSOLIDATED_STATUS instead prefers the disk status whenever that is
   * non-null, whatever VOLUME_ID holds. Example: with VOLUME_ID set, DISK_CAPACITY 100,
   * VOLUME_CAPACITY 80, DISK_CONSOLIDATED_STATUS 2 and VOLUME_CONSOLIDATED_STATUS 1, the row
   * yields CAPACITY 80 and CONSOLIDATED_STATUS 2.
   */
  public static final String HOSTDISK_DETAILS =  	  
	  	  "	HOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,  " +
	  	  " HOSTDISK.HOST_ID, " + 
	  	  "   HOSTDISK.CONTROLLER_ID, " + 
	  	  "   HOSTDISK.DRIVER_NAME, " + 
	  	  "   HOSTDISK.DRIVER_DESC, " + 
	  	  "   HOSTDISK.PORT_WWN, " + 
	      "   HOSTDISK.DISK_ID, " +
	      "   HOSTDISK.VENDOR, " +
	      "   HOSTDISK.MODEL, " +
	      "   HOSTDISK.SERIAL_NUMBER, " +
	      "   HOSTDISK.FLAGS, " +
	      "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " + 
	      "   	 ELSE HOSTDISK.DISK_CAPACITY " +
	      "   END CAPACITY, " +
	      "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " +
	      "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " +
	      "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " +
	      "   END CONSOLIDATED_STATUS, " +
	      "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " + 
	      "   	 ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " +
	      "   END OPERATIONAL_STATUS, " +
	      "   HOSTDISK.ADAPTER, " +
	      "   HOSTDISK.BUS, " + 
	      "   HOSTDISK.TARGET, " + 
	      "   HOSTDISK.LUN, " +
	      "	HOSTDISK.PATH, " + 
	      "   HOSTDISK.VOLUME_ID, " +
	      "   HOSTDISK.SUBSYSTEM_ID ";

  // Maps an entity key prefix to its entity type id
  public static final Hashtable entityStr2IntH = new Hashtable();

  static {
	  // The raw Hashtable maps prefix Strings to String values: Integer.toString stores each
	  // number's text, not an Integer, so a caller gets back a String and must parse it to use it
	  // as a number. Keys include the colon, so a lookup must pass "switch:" rather than "switch".
	  // Hashtable throws NullPointerException for get(null) instead of returning null.
	  entityStr2IntH.put(SRG, Integer.toString(179));
	  entityStr2IntH.put(FABRIC, Integer.toString(185));
	  entityStr2IntH.put(SWITCH, Integer.toString(186));
	  // The server entry is keyed on SERVER ("server:"), so keys built from HOST ("host:") have no
	  // entry.
	  entityStr2IntH.put(SERVER, Integer.toString(187));
	  entityStr2IntH.put(OTHER, Integer.toString(188));
	  // OTHER, NODE, PE and the lower-cased port prefix all map to the same value, so the table
	  // cannot be inverted to recover a single prefix from a value.
	  entityStr2IntH.put(NODE, Integer.toString(188));
	  entityStr2IntH.put(PE, Integer.toString(188));
	  // Because PORT is "Port:", toLowerCase stores the key "port:", and a lookup with PORT itself
	  // returns null.
	  entityStr2IntH.put(PORT.toLowerCase(), Integer.toString(188));
	  entityStr2IntH.put(SUBSYSTEM, Integer.toString(189));
	  // The pool entry uses STORAGEPOOL, so keys built from POOL ("pool:") find nothing.
	  entityStr2IntH.put(STORAGEPOOL, Integer.toString(190));
	  entityStr2IntH.put(TAPE_LIBRARY, Integer.toString(191));
	  entityStr2IntH.put(TAPEDRIVE, Integer.toString(192));
	  entityStr2IntH.put(MEDIACHANGER, Integer.toString(193));
	  entityStr2IntH.put(VOLUME, Integer.toString(194));
	  // The block stores 15 distinct keys. Prefixes not listed, such as LUN, ZONE or
	  // FABRIC2SWITCH, have no entry, and get returns null for them.
	  entityStr2IntH.put(HOSTDISK, Integer.toString(195));
  }
}
