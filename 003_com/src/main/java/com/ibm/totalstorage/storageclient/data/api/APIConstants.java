/*
 * Holds the shared key names, connection defaults and ordered type-name lists for the storage
 * client API. The string keys name request fields such as server, command, version and session.
 * They also name attributes of file systems, logical volumes, volume groups, disks, LUNs,
 * databases, table spaces and data files. The arrays list type names in a fixed order, so each
 * name's position is part of the contract.
 */
package com.ibm.totalstorage.storageclient.data.api;

/**
 * <p>Class : APIConstants</p>
 */
public class APIConstants
{

	/**
	 * Each key's value is the same text as its constant name unless noted below, so the literal
	 * and the constant are interchangeable.
	 */
	public static final String SERVER_NAME = "SERVER_NAME";
	public static final String SERVER_PORT = "SERVER_PORT";
	/**
	 * Defaults paired by name with the SERVER_NAME and SERVER_PORT keys; the port default is an
	 * int, not a string.
	 */
	public static final String DEFAULT_SERVER = "localhost";
	public static final int DEFAULT_PORT = 9550;
	public static final int SOCKET_TIMEOUT = 1800;
	/**
	 * Unlike the keys around it, this value is the mixed-case "Version" rather than the constant's
	 * name.
	 */
	public static final String PROPERTY_FILE_VERSION = "Version";
	public static final String REQ_TYPE = "REQ_TYPE";
	public static final String API_COMMAND = "API_COMMAND";
	public static final String CLI_COMMAND = "CLI_COMMAND";
	public static final String CLI_PARMS = "CLI_PARMS";
	public static final String API_VERSION = "API_VERSION";
	public static final String SESSION_ID = "SESSION_ID";
	public static final String HOST_NAME = "HOST_NAME";
	public static final String FS_NAME = "FS_NAME";
	public static final String LV_NAME = "LV_NAME";
	public static final String VG_NAME = "VG_NAME";
	public static final String DISK = "DISK";
	public static final String LUN = "LUN";
	public static final String OS_VERSION = "OS_VERSION";
	public static final String OS_TYPE = "OS_TYPE";
	public static final String GUID = "GUID";

        public static final String FS_PHYSICAL_SIZE = "FS_PHYSICAL_SIZE";
	public static final String FS_CURRENT_SIZE = "FS_CURRENT_SIZE";
	public static final String FS_USED_SPACE = "FS_USED_SPACE";
	public static final String FS_FREE_SPACE = "FS_FREE_SPACE";
	public static final String FS_TYPE = "FS_TYPE";
	/**
	 * The value lacks the FS_ prefix, so code that looks the key up by literal text must use
	 * "IS_EXTENSIBLE".
	 */
	public static final String FS_IS_EXTENSIBLE = "IS_EXTENSIBLE";

	public static final String LV_TYPE = "LV_TYPE";
	public static final String LV_CURRENT_SIZE = "LV_CURRENT_SIZE";
	public static final String LV_VG = "LV_VG";

	public static final String VG_FREE_SPACE = "VG_FREE_SPACE";
	public static final String VG_CURRENT_SIZE = "VG_CURRENT_SIZE";
	public static final String VG_TYPE = "VG_TYPE";
	public static final String VG_NUM_VOLUMES = "VG_NUM_VOLUMES";
	public static final String VG_NUM_DISKS = "VG_NUM_DISKS";

	public static final String DISK_CAPACITY = "DISK_CAPACITY";
	public static final String DISK_SERIAL_NUM = "DISK_SERIAL_NUM";
	public static final String DISK_MODEL = "DISK_MODEL";
	public static final String DISK_MANUFACTURER = "DISK_MANUFACTURER";

	public static final String LUN_SIZE = "LUN_SIZE";
	public static final String LUN_SN = "LUN_SN";
	public static final String LUN_SS_TYPE = "LUN_SS_TYPE";
	public static final String LUN_SS_NAME = "LUN_SS_NAME";

	public static final String DB_INST = "DB_INST";
	public static final String DB_TYPE = "DB_TYPE";
	public static final String DB_NAME = "DB_NAME";
	public static final String LOG_NAME = "LOG_NAME";
	public static final String DB_TBLSPC = "DB_TBLSPC";
	public static final String DB_DATA_FILE = "DB_DATA_FILE";
	public static final String DB_INSTANCE_NAME = "DB_INSTANCE_NAME";
	public static final String DB_VERSION = "DB_VERSION";
	public static final String DB_HOME = "DB_HOME";
	public static final String DB_PORT = "DB_PORT";
	public static final String JDBC_DRIVER = "JDBC_DRIVER";
	public static final String DB_USER = "DB_USER";
	public static final String DB_PASSWORD = "DB_PASSWORD";
	public static final String DB_BLOCK_SIZE = "DB_BLOCK_SIZE";
	public static final String DB_NUM_OF_TS = "DB_NUM_OF_TS";
	public static final String DB_NUM_OF_LOGFILES = "DB_NUM_OF_LOGFILES";
	public static final String DB_TOTAL_SIZE = "DB_TOTAL_SIZE";
	public static final String DB_CURRENT_SIZE = "DB_CURRENT_SIZE";
	public static final String DB_LOG_FILE_SIZE = "DB_LOG_FILE_SIZE";
	public static final String DB_LOG_FREE_SPACE = "DB_LOG_FREE_SPACE";
	public static final String LOG_FILE_TOTAL_SIZE = "LOG_FILE_TOTAL_SIZE";
	public static final String LOG_FILE_FS_NAME = "LOG_FILE_FS_NAME";
	public static final String LOG_FILE_LV_NAME = "LOG_FILE_LV_NAME";

	public static final String TS_NUM_OF_DATA_FILES = "TS_NUM_OF_DATA_FILES";
	public static final String TS_TOTAL_SIZE = "TS_TOTAL_SIZE";
	public static final String TS_DATA_FILE_FREESPACE = "TS_DATA_FILE_FREESPACE";
	public static final String TS_LOG_FILE_SIZE = "TS_LOG_FILE_SIZE";
	public static final String TS_LOG_FILE_FREESPACE = "TS_LOG_FILE_FREESPACE";
	public static final String TS_TYPE = "TS_TYPE";

	public static final String DATA_FILE_MAX_SIZE = "DATA_FILE_MAX_SIZE";
	public static final String DATA_FILE_TYPE = "DATA_FILE_TYPE";
	public static final String DATA_FILE_TOTAL_SIZE = "DATA_FILE_TOTAL_SIZE";
	public static final String DATA_FILE_FREE_SPACE = "DATA_FILE_FREE_SPACE";
	public static final String DATA_FILE_FS = "DATA_FILE_FS";
	public static final String DATA_FILE_LV = "DATA_FILE_LV";

	/**
	 * Position matters here: index 0 is "Unknown" and index 1 is "Linux", so inserting or
	 * reordering an entry shifts every later name.
	 */
	public static final String[] OS_TYPES = {"Unknown","Linux","AIX","HP-UX","Windows NT","Windows","Solaris","HP-UX 10.x","NetWare","Other NAS","NetApp Data ONTAP","EMC Symmetrix","IBM ESS","COMPAQ HS","HITACHI Open","IBM FASt-T","LSI MetaStor","SUN T3","HP StorageWorks","StorageTek","MSCS Cluster Resource Group","IBM SAN Volume Controller Cluster","Cluster","IBM SAN.FS Cluster"};
	/**
	 * Index 0 is "UNKNOWN", 5 is "EXT2" and 24, the last of 25 entries, is "EXT4". Appending keeps
	 * all existing positions.
	 */
	public static final String [] FS_TYPES = {"UNKNOWN","FAT","FAT32","NTFS4","NTFS5","EXT2","EXT3","AIX_JFS","HP_HFS","VXFS","UFS","TMPFS","AIX_OLD","NW_FAT","NW_NSS","NFS","WAFL","FAKE","AIX_JFS2","SANFS","SANFS","REISERFS","GPFS","VMFS","EXT4"};
	/**
	 * Unlike the other lists, the unknown entry comes last at index 7, and index 0 is "Raw".
	 */
	public static final String [] LV_TYPES = {"Raw","Concatenation","Collection Mirror","Logical Disk Mirror","Virtual Memory","Stripe Set","Layered Concatenation","Unknown"};
	/**
	 * Index 0 is "UNKNOWN" and index 2 is "LVM".
	 */
	public static final String [] VG_TYPES = {"UNKNOWN","VERITAS","LVM"};
	/**
	 * There is no unknown entry here, so only indices 0 to 3 are valid. Reading any other index
	 * throws ArrayIndexOutOfBoundsException instead of giving a default name.
	 */
	public static final String [] DB_TYPES = {"Oracle","MicroSoft SQL/Server","Sybase","IBM Universal Database"};
	/**
	 * Two entries: "DMS" at index 0 and "SMS" at index 1.
	 */
	public static final String [] UDB_FILE_TYPES = {"DMS","SMS"};

	
	//////////////////////////////
	///  ESS Request Keys   /////
	//////////////////////////////
	public static final String NUM_OF_REQ_LUNS = "NUM_OF_REQ_LUNS";
	public static final String FS_AMT_TO_EXTEND = "FS_AMT_TO_EXTEND";
	public static final String LUNS_TO_ADD = "LUNS_TO_ADD";
	public static final String FS_ID = "FS_ID";
	
	public static final String IS_ADMIN_USER = "IS_ADMIN_USER";
}
