/*
 * Holds shared string keys for device and relationship types, two separator characters, and small
 * int and string codes used across discovery. removeSeparator drops the final character of a key,
 * such as a trailing SEPARATOR.
 */
package com.ibm.tpc.discovery;

public class DeviceClassConstants {
	/**
	 * removeSeparator drops exactly one trailing character, so a key ending in one SEPARATOR loses
	 * just that comma.
	 */
	public final static char SEPARATOR = ',';
	public final static char KEY_SEPARATOR = ':';
	public final static String FABRIC = "fabric";
	/**
	 * The values are the strings that are matched at run time, and some differ from their names.
	 * FABRIC2VSAN holds fabric2vfabric, VOLUME2LUN holds lun2volume, POOL2DISK holds disk2pool and
	 * SUBSYSTEM2POOL holds subsystempool, so use the constant rather than spelling the text out.
	 */
	public final static String FABRIC2VSAN = "fabric2vfabric";
	public final static String FABRIC2SWITCH = "fabric2switch";	
	public final static String FABRIC2SERVER = "fabric2server";	
	public final static String FABRIC2SUBSYSTEM = "fabric2subsystem";	
	public final static String SERVER = "server";
	public final static String SERVER2PORT = "server2port";
	public final static String SERVER2LUN = "server2lun";
	public final static String SWITCH = "switch";	
	public final static String SWITCH2FCPORT = "switch2fcport";	
	public final static String SWITCH2SUBSYSTEM = "switch2subsystem";	
	public final static String SWITCH2SERVER = "switch2server";	
	public final static String SWITCH2SWITCH = "switch2switch";
	public final static String LPG = "lpg";
	public final static String VOLUME2LUN = "lun2volume";
	public final static String PORT = "port";	
	public final static String PORTPERF = "portperf";
	public final static String PORT2PORTPERF = "port2portperf";
	public final static String PORT2PORT = "port2port";
	public final static String BLADE2PORT = "blade2port";
	public final static String PE = "pe";	
	public final static String NODE2PORT = "node2port";	
	public final static String HBA = "hba";	
	public final static String HBA2PORT = "hba2port";	
	public final static String ZONE = "zone";
	public final static String ZSET = "zset";	
	public final static String ZONE2ZONESET = "zone2zoneset";
	public final static String ZONE2ALIAS = "zone2alias";	
	public final static String ZONE2MEMBER = "zone2member";	
	public final static String ZONEMEMBER = "zonemember";
	public final static String NODE = "node";
	public final static String NODE2HBA = "node2hba";
	public final static String DEVICE2PORT = "device2port";	
	public final static String DISK = "disk";	
	public final static String POOL2DISK = "disk2pool";	
	public final static String SUBSYSTEM = "subsystem";
	public final static String SUBSYSTEM2FCPORT = "subsystem2fcport";
	public final static String SUBSYSTEM2POOL = "subsystempool";		
	public final static String SUBSYSTEM2DISK = "subsystem2disk";		
	public final static String SUBSYSTEM2NODE = "subsystem2node";		
	public final static String POOL2VOLUME = "pool2volume";
	public final static String DATAPATH = "datapath";	
	public final static String SRG = "srg";
	public final static String OTHER = "other";
    public final static String SWITCHSCANNER = "switchscanner";
    public final static String BLADE = "blade";
    public final static String TRUNK = "trunk";
    public final static String CLUSTER = "cluster";
    public final static String PE2NODE = "pe2node";
	public final static String HOST = "host";
	public final static String SWITCH2FABRIC = "switch2fabric";
	public final static String ZONE2PORT = "zone2port";
	public final static String ZSET2ZONE = "zset2zone";
	public final static String SWITCH2PORT = "switch2port";
	/**
	 * SPOOL, SVOLUME and PVOLUME store the full words storagepool, storagevolume and
	 * physicalvolume, not their short names.
	 */
	public final static String SPOOL = "storagepool";
	public final static String SVOLUME = "storagevolume";
	public final static String VDISK_COPY = "vdisk_copy";
	public final static String REDUNDANCY = "redundancy";
	public final static String PVOLUME = "physicalvolume";
	public final static String CIMOM = "cimom";
	public final static String ZONEALIAS = "zonealias";	
	public final static String ALIAS2MEMBER = "alias2member";
	public final static String IPTARGET = "iptarget";
	public final static String AGENT = "agent";
	public final static String BACKENDCONTROLLER = "backendcontroller";
	public final static String TAPE = "tape";
	public final static String TAPEDRIVE = "tapedrive";
	public final static String TAPELIBRARY = "tapelibrary";
	public final static String TAPEMEDIACHANGER = "tapemediachanger";
	public final static String DISKGROUP = "diskgroup";
	public final static String STORAGEEXTENT = "storageextent";
	public final static String STORAGESYSTEM = "storagesystem";
	public final static String SVCNODE = "svcnode";
	public final static String HYPERVISOR = "hypervisor";
	public final static String VIRTUAL_MACHINE = "vm";
	public final static String FILESYSTEM = "filesystem";
	public final static String SONAS_FILE_SET = "sonas_fileset";
	public final static String FILER = "filer";
	public final static String DEVICE = "device";
	public final static String VOLGROUP = "volgroup";
	public final static String SONAS_LOGICAL_DISK = "sonas_logical_disk";
	public final static String EXPORT = "export";
	public final static String QUOTA = "quota";
	/**
	 * These four keys spell their hypervisor variants out in full, each ending in forhypervisor.
	 */
	public final static String FSHYP = "filesystemforhypervisor";
	public final static String PHVOLHYP = "physicalvolumeforhypervisor";
	public final static String STATDISKHYP = "statdiskforhypervisor";
	public final static String LDHYP = "logicaldiskforhypervisor";
	public final static String WCACHE_CLIENT = "wcache_client";
	
	
	/**
	 * Unlike the keys above, these codes are public static but not final, so any class can
	 * reassign them and every reader sees the change. They are Strings, so compare them with
	 * equals, not ==.
	 */
	public static String SUBTYPE_UNKNOWN = "1";
	public static String PLATFORM_UNKNOWN = "1";
	public static String SCSITYPE_EXTERNALCONTROLLER = "4";
	public static String DEVICE_UNKNOWN = "0";
	public static String DEVICE_SWITCH = "1";
	public static String DEVICE_NODE = "2";

	/**
	 * The three event ids are distinct constants, so they can serve as switch cases.
	 */
	public final static int EVENTID_DBINITIALIZED = 1;	
	public final static int EVENTID_MODELUPDATED = 2;	
	public final static int EVENTID_CLEARHISTORY = 3;	
	
	
	/**
	 * MISSING, NORMAL and CRITICAL take 0, 1 and 2, so an int field left at its default value
	 * reads as MISSING.
	 */
	public final static int MISSING = 0;
	public final static int NORMAL = 1;	
	public final static int CRITICAL = 2;	
	
	/**
	 * Drops the last character whatever it is: "switch," gives "switch", but "switch" gives
	 * "switc". The argument must be non-null and non-empty, since an empty string makes
	 * substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	public static String removeSeparator(String deviceTypeWithSeparator) {
		return deviceTypeWithSeparator.substring(0, deviceTypeWithSeparator.length()-1);
	}

	/**
	 * Not final either, so it can be reassigned at run time like the codes above.
	 */
	public static String TPCR = "TPCR";

}
