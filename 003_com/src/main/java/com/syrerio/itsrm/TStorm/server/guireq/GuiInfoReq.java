package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

/**
 * This class defines the request for a GuiInfo that contains information about an
 * object.  In this way, the GUI will always get a current copy of the info 
 * from the server rather than some stale copy floating around on the local machine.
 */

public class GuiInfoReq implements Serializable
{

	/**
	 * Keep fixed so the gui and server stay able to deserialize each other's instances.
	 */
	static final long serialVersionUID = -8519971661568127874L;
// object types to request
public int objectType;
/**
 * objectType takes one of these codes. The first three need objectID to name an instance; the ones
 * marked no ID required do not.
 */
public static final short COMPUTER       =  1;   // requires the an ID of an instance
public static final short DISK           =  2;   // requires the an ID of an instance
public static final short DISK_PROBE     =  3;   // requires the an ID of an instance
public static final short DISK_HISTORY   =  4;   // no ID required
public static final short LOGICAL_VOLUME =  5;   // no ID required
public static final short EXPORT         =  6;   // no ID required
public static final short FILESYSTEM     =  7;   // no ID required
public static final short MON_DIR        =  8;   // no ID required
public static final short DB_INSTANCE    =  9;
public static final short DB_DATABASE    = 10;
public static final short DB_TABLESPACE  = 11;
public static final short DB_TABLE       = 12;
public static final short DB_CONTROL_FILES = 13;
public static final short DB_REDO_LOGS   = 14;
public static final short DB_ARCHIVE_LOGS = 15;
public static final short DB_DEP_TABLE   = 16;
public static final short DB_DEVICE      = 17;
public static final short LUN            = 18;
public static final short DISK_ARRAY     = 19;
public static final short LOGICAL_UNIT   = 20;
public static final short VOLUME_GROUP   = 21;
public static final short CLUSTER        = 22;
public static final short MAPPED_VM      = 23;
public static final short DISK_MAP_TO_HYPERVISOR = 24;
public static final short AM_INFO		 = 25;
public static final short VDISK_COPY     = 26;
public static final short COMM_TYPE      = 27;
public static final short LOCAL_SRA_INSTALLER_INFO = 28;
public static final short SERVER_CID     = 29;
public static final short IFSCLUSTER     = 30;
public static final short IFS_NODE       = 31;
public static final short IFS_POOLS_FOR_FS = 32;
public static final short IFS_NSDS_FOR_FS = 33;
public static final short IFS_POOL_INFO    = 34;
public static final short IFS_NSD_INFO    = 35;
/**
 * For this code an objectID of -1 asks for the filesets of all filesystems.
 */
public static final short IFS_FILESET_INFO = 36;  //This will request all filesets related to the specific filesystem.. -1 signifies all filesystems
public static final short IFS_EXPORT_INFO  = 37;
public static final short IFS_EXPORT_PROTOCOL_INFO = 38;
public static final short IFS_SUMMARY_FOR_SS = 39;

// the ID's for the object to be retrieved
public int objectID;
public int computerID;
public int ctlrID;
}
