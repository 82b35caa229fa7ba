/*
 * Holds the XML element names for host, processor, operating system, device, controller, volume
 * group, logical disk, export, application, MAC address, NAS filer, cluster and component history
 * data as string constants, and builds sixteen lookup tables from them once, when the class loads.
 * The contents table lists the fifteen section element names that each have a table of their own.
 * Each other table maps an element name found inside one section to a second name, mostly with a
 * section prefix such as cmp, dev, ctlr, vg or ld. Nested elements share their parent's table:
 * device access tags sit in ctlrTags, disk history tags in deviceTags, and filesystem, chunk
 * collection and chunk tags in lDiskTags. There are no methods; callers read the public static
 * fields directly.
 */
package com.syrerio.itsrm.TStorm.common;

import java.util.Hashtable;

/**
 * Every String field here is a compile-time constant, so javac copies its text into each class
 * that reads it; changing a value means recompiling those classes, or they keep the old text.
 */
public class XMLTags {

	/**
	 * Flag values are written as Y and N rather than true and false; neither is a key in any table
	 * below.
	 */
	public static final String TRUE = "Y";
	public static final String FALSE = "N";
	public static final String VERSION = "version";
	public static final String TIMESTAMP = "timestamp";
	public static final String COMP_ID = "ComponentID";
	/**
	 * Several constants in different sections share one string: MAN, PROC_MAN, DEVICE_MAN and
	 * CONTROLLER_MANUFACTURER are all Manufacturer. The tables are keyed by the string, not the
	 * constant, so the table picks the result: compIDTags gives cmpManufacturer, procTags gives
	 * Manufacturer, deviceTags gives devManufacturer and ctlrTags gives ctlrManufacturer.
	 */
	public static final String MAN = "Manufacturer";
	public static final String PROD = "Product";
	/**
	 * SerialNumber is also the text of DEVICE_SERIAL_NUM and CONTROLLER_SERIAL_NUMBER; compIDTags
	 * maps it to cmpSerialNumber, deviceTags to devSerialNumber and ctlrTags to ctlrSerialNumber.
	 */
	public static final String SERIALNUM = "SerialNumber";
	public static final String RAM = "RAM";
	public static final String SWAPSPACE = "SwapSpace";
	public static final String LAST_PROBE_TIME = "LastProbeTime";
	public static final String PROBE_STATUS = "ProbeStatus";
	public static final String PROCESSOR = "Processor";
	public static final String PROC_MAN = "Manufacturer";
	public static final String CLOCK_SPEED = "CurrentClockSpeed";
	public static final String CHIP_FAMILY = "ChipFamily";
	public static final String CHIP_MODEL = "ChipModel";
	public static final String CHIP_STEPPING = "ChipStepping";
	public static final String ARCHITECTURE = "Architecture";
	public static final String OS = "OperatingSystem";
	public static final String OS_TYPE = "OSType";
	public static final String SUB_VERSION = "SubVersion";
	public static final String LAST_BOOT_TIME = "LastBootUpTime";
	/**
	 * IPAddress is the same text as CLUSTER_IPADDRESS; of all the tables, only clusterTags holds
	 * it as a key, mapped to itself.
	 */
	public static final String IP = "IPAddress";
	/**
	 * Address is the same text as MACADDRESS_ADDRESS, which macAddrTags maps to macAddresses.
	 */
	public static final String ADDRESS = "Address";
	/**
	 * Hostname differs only in case from HOSTNAME (HostName). Hashtable compares keys with
	 * String.equals, which is case-sensitive, so hostInfoTags.get(HOST_NAME) returns null while
	 * hostInfoTags.get(HOSTNAME) returns cmpHostName.
	 */
	public static final String HOST_NAME = "Hostname";
	public static final String COMPUTER_ID = "ComputerID";
	/**
	 * Domain maps to cmpDomain in hostInfoTags; it is a different key from DOMAIN_NAME (domName)
	 * and CLUSTER_DOMAIN (domain_name).
	 */
	public static final String DOMAIN = "Domain";
	public static final String DHCP_ENABLED = "DHCPEnabled";
	public static final String MAC_ADDRESS = "PermanentMacAddress";
	public static final String PHY_PROCESSOR = "PhysicalProcessor";
	public static final String CPU_FREQ = "CpuFreq";
	public static final String LP_PER_CORE = "LogicalProcPerCore";
	/**
	 * INDEX and ID are put into several section tables with a single space as the value, so
	 * containsKey finds them but get returns a blank name rather than null. INDEX is in
	 * deviceTags, ctlrTags, vGroupTags, lDiskTags, exportTags, appTags, macAddrTags and
	 * compHistTags; ID is only in deviceTags and ctlrTags.
	 */
	public static final String INDEX = "INDEX";
	public static final String ID = "ID";

	//host info tags
	public static final String HOST_INFO = "HostInfo";
	/**
	 * HostID maps to cmpUUID in hostInfoTags, one of the host tags whose mapped name is not built
	 * from its own text.
	 */
	public static final String HOST_ID = "HostID";
	public static final String HOSTNAME = "HostName";
	public static final String TIMEZONE = "TimeZone";
	/**
	 * From this tag through HOST_FS_FREE_SPACE the text already has the cmp prefix, and
	 * hostInfoTags maps each one to the same text, so a lookup returns the key unchanged.
	 */
	public static final String HOST_DISK_FREE_SPACE = "cmpDiskFreeSpace";
	public static final String HOST_DISK_CAP = "cmpDiskCapacity";
	public static final String HOST_OWNED_DISK_CAP = "cmpOwnedDiskCap";
	public static final String HOST_OWNED_DISK_FREE_SPACE = "cmpOwnedDiskFreeSp";
	public static final String HOST_NDISKS = "cmpNDisks";
	public static final String HOST_VOL_GRP_CAP = "cmpVolGroupCapacity";
	public static final String HOST_VOL_GRP_FREE_SPACE = "cmpVolGroupFreespace";
	public static final String HOST_LDISK_ASSIGN_CAP = "cmpLogicalDiskAssignedCapacity";
	public static final String HOST_FS_FREE_SPACE = "cmpFilesystemFreeSpace";
	public static final String HOST_REAL_CONFIGURED_SPACE = "cmpRealConfiguredSpace";
	public static final String HOST_REAL_FREE_SPACE = "cmpRealFreeSpace";
	public static final String DOMAIN_NAME = "domName";
	
	// Device Tag Values
	public static final String STORAGE = "Device";
	/**
	 * Type is also the text of CONTROLLER_TYPE, VOLGROUP_TYPE and ENTITYWWPN_TYPE; deviceTags maps
	 * it to devType, ctlrTags to ctlrType and vGroupTags to vgType.
	 */
	public static final String DEVICE_TYPE = "Type";
	public static final String DEVICE_SCSI_TYPE = "VirtualSCSIType";
	public static final String DEVICE_MODEL = "Model";
	public static final String DEVICE_MAN = "Manufacturer";
	public static final String DEVICE_SERIAL_NUM = "SerialNumber";
	/**
	 * Name is shared with VOLGROUP_NAME: deviceTags gives devName, vGroupTags gives vgName.
	 */
	public static final String DEVICE_NAME = "Name";
	public static final String DEVICE_FIRMWARE_REV = "FirmwareRevision";
	public static final String DEVICE_SS_SERIAL = "SubsystemSerialNumber";
	public static final String DEVICE_MANF_DATE = "ManufactureDate";
	/**
	 * DiscoveredTime is shared with VOLGROUP_DISCOVEREDTIME: deviceTags gives devDiscoveredTime,
	 * vGroupTags gives vgDiscoveredTime.
	 */
	public static final String DEVICE_DIS_TIME = "DiscoveredTime";
	
	/**
	 * The element text is LUNID, and deviceTags maps it to lunSSID rather than to a dev-prefixed
	 * name.
	 */
	public static final String DEVICE_LUNSSID = "LUNID";
	public static final String DEVICE_SS_TYPE = "SubsystemType";
	
	// device flags tag
	public static final String DEVICE_FLAGS = "Flags";
	/**
	 * The Flags element and the three flag tags are keys in deviceTags next to the device
	 * attributes, so a flag is resolved through the same table as its parent device.
	 */
	public static final String DEVICE_REMOVABLE_MEDIUM = "RemovableMedium";
	public static final String DEVICE_MULTIPORT = "MultiPort";
	public static final String DEVICE_UNSUPPORTED_MODEL = "UnsupportedModel";
	
	// disk attributes
	public static final String DISK_CYLINDERS = "Cylinders";
	/**
	 * Disk attributes are not given a separate table; they are stored in deviceTags, mostly with
	 * dsk-prefixed mapped names.
	 */
	public static final String DISK_SECTORS = "Sectors";
	public static final String DISK_HEADS = "Heads";
	public static final String DISK_SIZE = "TotalSize";
	public static final String DISK_SECTOR_SIZE = "SectorSize";
	public static final String DISK_SECTOR_AVG_TRACK = "SectorsPerAvgTrack";
	public static final String DISK_SECTOR_OUTER_TRACK = "SectorsPerOuterTrack";
	public static final String DISK_SECTOR_INNER_TRACK = "SectorsPerInnerTrack";
	public static final String DISK_LOGICAL_BLOCK_SIZE = "LogicalBlockSize";
	public static final String DISK_RPM = "RPM";
	public static final String DISK_MIN_POWERED_ON = "MinutesPoweredOn";
	public static final String DISK_SPARE_BLOCKS = "SpareBlocks";
	public static final String DISK_PLEX_NAME = "PlexName";
	public static final String DISK_WRITE_PROTECTED = "WriteProtected";
	public static final String DISK_WRITE_CACHE_ENABLED = "WriteCacheEnabled";
	public static final String DISK_READ_CACHE_DISABLED = "ReadCacheDisabled";
	public static final String DISK_AUTO_WRITE_REALLOC = "AutomaticWriteReallocation";
	public static final String DISK_AUTO_READ_REALLOC = "AutomaticReadReallocation";
	/**
	 * The element text ReadContinuous does not follow the constant's name; deviceTags maps it to
	 * dskNoErrorRecovery.
	 */
	public static final String DISK_NO_ERROR_RECOVERY = "ReadContinuous";
	public static final String DISK_FAILURE_PREDICTED = "FailurePredicted";
	public static final String DISK_CHUNK_COUNT = "ChunkCount";
	public static final String DISK_IS_SPARE = "IsSpare";
	
	//Controller Tag Values
	public static final String CONTROLLER = "Controller";
	/**
	 * Controller tags reuse generic texts such as Type, Model, SerialNumber and Manufacturer, so
	 * they resolve to ctlr-prefixed names only when looked up in ctlrTags.
	 */
	public static final String CONTROLLER_INSTANCE = "Instance";
	public static final String CONTROLLER_BUS_NUMBER = "BusNumber";
	public static final String CONTROLLER_DRIVER_NAME = "DriverName";
	public static final String CONTROLLER_DRIVER_DESCRIPTION = "DriverDescription";
	public static final String CONTROLLER_TARGET = "Target";
	public static final String CONTROLLER_TYPE = "Type";
	public static final String CONTROLLER_PATH = "Path";
	public static final String CONTROLLER_HBA_PORT_WWN = "HBAPortWWN";
	public static final String CONTROLLER_WWPNS = "WWPNs";
	public static final String CONTROLLER_UPDATE = "Update";
	public static final String CONTROLLER_HBA_NODE_WWN = "HBANodeWWN";
	public static final String CONTROLLER_SERIAL_NUMBER = "SerialNumber";
	public static final String CONTROLLER_DRIVER_VERSION = "DriverVersion";
	public static final String CONTROLLER_OPTION_ROM_VERSION = "OptionROMVersion";
	public static final String CONTROLLER_FIRMWARE_VERSION = "FirmwareVersion";
	public static final String CONTROLLER_MANUFACTURER = "Manufacturer";
	public static final String CONTROLLER_ADAPTER_NAME	= "AdapterName";
	public static final String CONTROLLER_HBA_DRIVER_NAME = "HBADriverName";
	public static final String CONTROLLER_MODEL = "Model";
	public static final String CONTROLLER_MODEL_DESCRIPTION = "ModelDescription";
	public static final String CONTROLLER_PORT_FC_ID = "PortFcId";
	public static final String CONTROLLER_PORT_SPEED = "PortSpeed";
	public static final String CONTROLLER_PORT_TYPE = "PortType";
	
	
	// DevAccess Tag Values
	public static final String DEVACCESS = "DevAccess";
	/**
	 * Device access tags have no table of their own: they go into ctlrTags under DevAccess, which
	 * maps to ctlrDevices, and each da-prefixed tag maps to its own text.
	 */
	public static final String DEVACCESS_CTLR = "daController";
	public static final String DEVACCESS_DEVICE = "daDevice";
	public static final String DEVACCESS_TARGET = "daTarget";
	public static final String DEVACCESS_LUN = "daLUN";
	public static final String DEVACCESS_PATH = "daPath";
	public static final String DEVACCESS_INACTIVE = "daInactive";
	public static final String DEVACCESS_TARGETPWWN = "daTargetPortWWN";
	public static final String DEVACCESS_TARGETSTRING = "daTargetString";
	public static final String DEVACCESS_LUNSTRING = "daLUNString";
	public static final String DEVACCESS_DRIVER = "daDriverName";
	public static final String DEVACCESS_NEWTARGET = "daNewTarget";
	public static final String DEVACCESS_NEWLUN = "daNewLUN";
	
	// device volume change tags
	public static final String DEVACCESS_NAME = "daName";
	/**
	 * The volume change tags are stored in ctlrTags too and likewise map to themselves, so
	 * ctlrTags.get of daState returns daState.
	 */
	public static final String DEVACCESS_MULTIPATH = "daMultipathName";
	public static final String DEVACCESS_PATHNAME = "daPathName";
	public static final String DEVACCESS_STATE  = "daState";
	public static final String DEVACCESS_MODE = "daMode";
	public static final String DEVACCESS_PREFERRED = "daPreferred";
	public static final String DEVACCESS_POLICY = "daPolicy";
	public static final String DEVACCESS_APPNAME = "daAppName";
	
	// Volume Group Tag Values
	public static final String VOLGROUP = "VolGroup";
	/**
	 * Volume group tags reuse the Name, Type and DiscoveredTime texts of the device section;
	 * vGroupTags gives them vg-prefixed names, and Disk maps to vgDevices.
	 */
	public static final String VOLGROUP_NAME = "Name";
	public static final String VOLGROUP_FREESPACE = "FreeSpace";
	public static final String VOLGROUP_TOTALSPACE = "TotalSpace";
	public static final String VOLGROUP_TYPE = "Type";
	public static final String VOLGROUP_FLAG = "Flag";
	public static final String VOLGROUP_DEVICE = "Disk";
	public static final String VOLGROUP_DISCOVEREDTIME = "DiscoveredTime";
	public static final String VOLGROUP_PROBETIME = "ProbeTime";

	public static final String ENTITYWWPN = "EntityWWPN";
	public static final String ENTITYWWPN_TYPE = "Type";
	public static final String ENTITYWWPN_SWWPN = "sWWPN";
	
	public static final String LUNWWN = "LunWWN";
	public static final String LUNWWN_HOST = "lwHost";
	public static final String LUNWWN_WWN = "lwWWN";

	// Logical Disk Tag Values
	public static final String LOGICAL_DISK = "LogicalDisk";
	/**
	 * Logical disk tags go into lDiskTags, which also holds the filesystem, chunk collection and
	 * chunk tags; most map to their own text, so a lookup usually returns the key unchanged.
	 */
	public static final String LOGICAL_DISK_PATH = "ldPath";
	public static final String LOGICAL_DISK_TRUEPATH = "ldTruePath";
	public static final String LOGICAL_DISK_CAPACITY = "ldCapacity";
	public static final String LOGICAL_DISK_REAL_CAPACITY = "ldRealCapacity";
	public static final String LOGICAL_DISK_OVERHEAD = "ldOverhead";
	public static final String LOGICAL_DISK_TYPE = "ldType";
	public static final String LOGICAL_DISK_STORAGETYPE = "ldStorageType";
	public static final String LOGICAL_DISK_MIRRORCOUNT = "ldMirrorCount";
	public static final String LOGICAL_DISK_ISSWAP = "ldIsSwap";
	public static final String LOGICAL_DISK_SNAPSOURCEID = "ldSnapSourceID";
	/**
	 * ldVolumeGroup is one of the logical disk tags whose lookup changes the name: lDiskTags maps
	 * it to ldVgroup.
	 */
	public static final String LOGICAL_DISK_VOLGROUP = "ldVolumeGroup";
	public static final String LOGICAL_DISK_NEXTMIRROR = "ldNextMirror";
	
	
	// Filesystem Tag Values
	public static final String FILESYSTEM = "Filesystem";
	public static final String FILESYSTEM_LVOL = "fsLogicalDisk";
	public static final String FILESYSTEM_MAXFILES = "fsMaxFiles";
	public static final String FILESYSTEM_USEDINODES = "fsUsedInodes";
	public static final String FILESYSTEM_FREEINODES = "fsFreeInodes";
	public static final String FILESYSTEM_MNTPT = "fsMountPoint";
	public static final String FILESYSTEM_SIZE = "fsPhysicalSize";
	public static final String FILESYSTEM_CAPACITY = "fsCapacity";
	public static final String FILESYSTEM_USEDSPACE = "fsUsedSpace";
	public static final String FILESYSTEM_FREESPACE = "fsFreeSpace";
	public static final String FILESYSTEM_TYPE = "fsType";
	public static final String FILESYSTEM_DISCTIME = "fsDiscoveredTime";
	public static final String FILESYSTEM_EXPORTNAME = "fsExportName";
	/**
	 * fsLogDisk maps to ldName in lDiskTags, not to an fs-prefixed name.
	 */
	public static final String FILESYSTEM_LOGLV = "fsLogDisk";
	public static final String FILESYSTEM_HOSTNASMNTPT	 = "fsHostNasMountPoints";

	// Export tag values
	public static final String EXPORT = "Export";
	/**
	 * Each export tag maps to its own text in exportTags; INDEX is the only entry there with a
	 * blank value.
	 */
	public static final String EXPORT_PATH = "xpPath";
	public static final String EXPORT_PROTOCOL = "xpProtocol";
	public static final String EXPORT_NAME = "xpExportName";
	public static final String EXPORT_DISCTIME = "xpDiscoveredTime";
	public static final String EXPORT_COMPUTERNAME = "xpComputerName";
	
	// application tag values
	public static final String APPLICATION = "Application";
	/**
	 * ApplicationName maps to applications in appTags, turning the element name into a plural one.
	 */
	public static final String APPLICATION_NAME = "ApplicationName";
	
	// MAC Address Tag Values
	public static final String MACADDRESS = "MACAddress";
	public static final String MACADDRESS_ADDRESS = "Address";

	//Cluster tag values
	public static final String CLUSTER = "Cluster";
	/**
	 * Cluster texts mix naming styles (clusterName, domain_name, IPAddress); clusterTags maps each
	 * to the same text except VirtualServer and VirtualServerName, which both map to
	 * virtualServers.
	 */
	public static final String CLUSTER_NAME = "clusterName";
	public static final String CLUSTER_DOMAIN = "domain_name";
	public static final String CLUSTER_IPADDRESS  = "IPAddress";
	public static final String CLUSTER_WINDOMAIN  = "windows_domain";
	public static final String CLUSTER_TYPE = "cluster_type";
	public static final String CLUSTER_DISCTIME	= "discovered_time";
	public static final String CLUSTER_UID = "clusterUID";
	public static final String CLUSTER_VS = "VirtualServer";
	public static final String CLUSTER_VSNAME = "VirtualServerName";
	//Chunk tag values
	public static final String CHUNK = "Chunk";
	/**
	 * Chunk tags are stored in lDiskTags under Chunk, which maps to ccChunkList, and each chk tag
	 * maps to itself.
	 */
	public static final String CHK_DISK = "chkDisk";
	public static final String CHK_SEQNO = "chkSeqno";
	public static final String CHK_PARTITION = "chkPartition";
	public static final String CHK_UNITSIZE	= "chkUnitSize";
	public static final String CHK_SIZE	= "chkSize";
	public static final String CHK_OFFSET = "chkOffset";
	public static final String CHK_HASDB = "chkHasDB";
	
	//NasFiler tag values
	public static final String NAS_FILER = "NasFiler";
	/**
	 * In NasFilerTags nfNetworkNames, NetworkName and NetworkIP all map to nfNetworkNames, so the
	 * two inner tags resolve to the name of the element that contains them.
	 */
	public static final String NAS_FILER_NETNAME = "nfNetworkName";
	public static final String NAS_FILER_IP	= "nfIPAddress";
	public static final String NAS_FILER_NAME = "nfName";
	public static final String NAS_FILER_MANF =	"nfManufacturer";
	public static final String NAS_FILER_VENDORID =	"nfVendorID";
	public static final String NAS_FILER_DOMAIN	= "nfDomain";
	public static final String NAS_FILER_NETNAMES = "nfNetworkNames";
	public static final String NAS_FILER_NETNAMES_NAME = "NetworkName";
	public static final String NAS_FILER_NETNAMES_IP = "NetworkIP";
	public static final String NAS_FILER_OS_TYPE = "nfOSType";
	public static final String NAS_FILER_COMPUTER = "nfComputer";
	public static final String NAS_FILER_COMPUTER_ID = "nfComputerID";
	public static final String NAS_FILER_OVERALL_STATUS =	"nfOverallStatus";
	
	//ChunkCollection tag values
	public static final String CHUNK_CLLCTN = "ChunkCollection";
	/**
	 * Chunk collection tags sit in lDiskTags under ChunkCollection, which maps to
	 * ldCollectionList; each cc tag maps to its own text.
	 */
	public static final String CHKCLLCTN_LDISK = "ccLogicalDisk";
	public static final String CHKCLLCTN_STRPSIZE = "ccStripingSize";
	public static final String CHKCLLCTN_SEQNO = "ccSeqno";
	public static final String CHKCLLCTN_TYPE = "ccType";
	public static final String CHKCLLCTN_AGGR = "ccAggrName";
	
	// Device History xml tags
	public static final String DISK_HIST = "DiskHistory";
	/**
	 * Disk history tags are keys in deviceTags under DiskHistory, which maps to dskHistory; each
	 * dkh tag maps to its own text.
	 */
	public static final String DISK_HIST_PDEFS = "dkhPrimaryDefects";
	public static final String DISK_HIST_GDEFS = "dkhGrownDefects";
	public static final String DISK_HIST_REC_WRITE_ERRS = "dkhRecoveredWriteErrors";
	public static final String DISK_HIST_UNREC_WRITE_ERRS = "dkhUnrecoveredWriteErrors";
	public static final String DISK_HIST_BYTES_WRITTEN = "dkhBytesWritten";
	public static final String DISK_HIST_REC_READ_ERRS = "dkhRecoveredReadErrors";
	public static final String DISK_HIST_UNREC_READ_ERRS = "dkhUnrecoveredReadErrors";
	public static final String DISK_HIST_BYTES_READ = "dkhBytesRead";
	public static final String DISK_HIST_REC_VER_ERRS = "dkhRecoveredVerifyErrors";
	public static final String DISK_HIST_UNREC_VER_ERRS = "dkhUnrecoveredVerifyErrors";
	public static final String DISK_HIST_NON_MED_ERRS = "dkhNonMediumErrors";
	public static final String DISK_HIST_TIMESTAMP = "dkhTimestamp";
	public static final String DISK_HIST_TEMP = "dkhTemperature";
	public static final String DISK_HIST_TYPE = "dkhType";
	public static final String DISK_HIST_CAP = "dkhCapacity";
	public static final String DISK_HIST_FREE_SPACE = "dkhFreeSpace";
	
	// Component History xml tags
	public static final String COMP_HIST = "CompHist";
	/**
	 * Component history tags map to their own text in compHistTags, and the CompHist section is
	 * listed in contents.
	 */
	public static final String COMP_HIST_DOWNTIME = "chDownTime";
	public static final String COMP_HIST_CYCLES = "chPowerCycles";
	public static final String COMP_HIST_MON_START = "chMonitorStart";
	public static final String COMP_HIST_MON_END = "chMonitorEnd";
	public static final String COMP_HIST_STAT_TYPE = "chStatisticType";

	/**
	 * contents values are either a single space (HostInfo, ComponentID, Processor,
	 * OperatingSystem, PhysicalProcessor, Device) or the literal String (every section from
	 * Controller on); no code in this class reads those values.
	 */
	public static final Hashtable contents;
	/**
	 * The fields are final, but the Hashtables stay mutable: any caller can put or remove entries,
	 * and the change is seen by every other user of the class. The raw type means get returns
	 * Object, which callers must cast to String; each get and put is synchronized on its table.
	 */
	public static final Hashtable hostInfoTags;
	public static final Hashtable compIDTags;
	/**
	 * procTags maps four different tags (CurrentClockSpeed, ChipFamily, ChipModel, ChipStepping)
	 * to the one name cmpProcessorType, so the mapping cannot be inverted: cmpProcessorType leads
	 * back to no single tag.
	 */
	public static final Hashtable procTags;
	public static final Hashtable osTags;
	public static final Hashtable phyProcTags;
	public static final Hashtable deviceTags;
	public static final Hashtable lDiskTags;
	public static final Hashtable ctlrTags;
	public static final Hashtable vGroupTags;
	public static final Hashtable appTags;
	public static final Hashtable macAddrTags;
	public static final Hashtable NasFilerTags;
	public static final Hashtable exportTags;
	public static final Hashtable clusterTags;
	public static final Hashtable compHistTags;

	static {
		// All tables are created before the try block, so even if a put below threw, every field
		// would be non-null, though perhaps only partly filled.
		contents = new Hashtable();
		hostInfoTags = new Hashtable();
		compIDTags = new Hashtable();
		procTags = new Hashtable();
		osTags = new Hashtable();
		phyProcTags = new Hashtable();
		deviceTags = new Hashtable();
		lDiskTags = new Hashtable();
		ctlrTags = new Hashtable();
		vGroupTags = new Hashtable();
		appTags = new Hashtable();
		macAddrTags = new Hashtable();
		NasFilerTags = new Hashtable();
		exportTags = new Hashtable();
		clusterTags = new Hashtable();
		compHistTags = new Hashtable();

		// Hashtable.put throws NullPointerException only for a null key or value, and every key
		// and value here is a literal or a constant. Because all puts share one try, a throw would
		// skip every put after it.
		try {
			// Each section is registered in contents before its own tags are filled in; the first
			// six sections store a single space as their contents value.
			contents.put(HOST_INFO, " ");
			hostInfoTags.put(HOSTNAME,"cmpHostName");
			hostInfoTags.put(HOST_ID,"cmpUUID");
			hostInfoTags.put(TIMEZONE,"cmpTimeZone");
			hostInfoTags.put(HOST_DISK_FREE_SPACE,"cmpDiskFreeSpace");
			hostInfoTags.put(HOST_DISK_CAP,"cmpDiskCapacity");
			hostInfoTags.put(HOST_OWNED_DISK_CAP,"cmpOwnedDiskCap");
			hostInfoTags.put(HOST_OWNED_DISK_FREE_SPACE,"cmpOwnedDiskFreeSp");
			hostInfoTags.put(HOST_NDISKS,"cmpNDisks");
			hostInfoTags.put(HOST_VOL_GRP_CAP,"cmpVolGroupCapacity");
			hostInfoTags.put(HOST_VOL_GRP_FREE_SPACE,"cmpVolGroupFreespace");
			hostInfoTags.put(HOST_LDISK_ASSIGN_CAP,"cmpLogicalDiskAssignedCapacity");
			hostInfoTags.put(HOST_FS_FREE_SPACE,"cmpFilesystemFreeSpace");
			hostInfoTags.put(DOMAIN,"cmpDomain");
			hostInfoTags.put(COMPUTER_ID,"cmpID"); 

			contents.put(COMP_ID, " ");
			compIDTags.put(MAN, "cmpManufacturer");
			compIDTags.put(PROD,"cmpModel");
			compIDTags.put(SERIALNUM,"cmpSerialNumber");  
			compIDTags.put(RAM,"cmpRAM");
			compIDTags.put(SWAPSPACE,"cmpSwapSpace");
			compIDTags.put(LAST_PROBE_TIME,"cmpLastProbeTime");  
			// ProbeStatus is a key in compIDTags with a blank value, so containsKey finds it while
			// get returns a single space.
			compIDTags.put(PROBE_STATUS," ");
			
			contents.put(PROCESSOR, " ");
			// Manufacturer maps to itself in procTags, unlike the cmp-prefixed names used for the
			// other processor tags.
			procTags.put(PROC_MAN, "Manufacturer"); 
			procTags.put(CLOCK_SPEED,"cmpProcessorType");
			procTags.put(CHIP_FAMILY,"cmpProcessorType");
			procTags.put(CHIP_MODEL,"cmpProcessorType");
			procTags.put(CHIP_STEPPING,"cmpProcessorType");  
			procTags.put(ARCHITECTURE,"cmpCPUArchitecture");

			contents.put(OS, " ");
			// Operating system tags map to cmp-prefixed names, with SubVersion becoming
			// cmpOSVersion.
			osTags.put(OS_TYPE, "cmpOSType"); 
			osTags.put(SUB_VERSION,"cmpOSVersion");
			osTags.put(LAST_BOOT_TIME,"cmpLastBootTime");  

			contents.put(PHY_PROCESSOR, " ");
			// Physical processor tags map CpuFreq to cmpProcessorSpeed and LogicalProcPerCore to
			// cmpProcessorCount.
			phyProcTags.put(CPU_FREQ, "cmpProcessorSpeed"); 
			phyProcTags.put(LP_PER_CORE,"cmpProcessorCount");

			// The device section is registered under Device, the text of STORAGE, and it is the
			// last section stored in contents with a blank value.
			contents.put(STORAGE, " ");
			deviceTags.put(INDEX," ");
			deviceTags.put(ID," ");
			deviceTags.put(DEVICE_TYPE, "devType");
			deviceTags.put(DEVICE_SCSI_TYPE, "devSCSIType");
			deviceTags.put(DEVICE_MODEL,"devModel");
			deviceTags.put(DEVICE_MAN,"devManufacturer");
			deviceTags.put(DEVICE_SERIAL_NUM,"devSerialNumber");
			deviceTags.put(DEVICE_NAME,"devName");
			deviceTags.put(DEVICE_FIRMWARE_REV,"devFirmwareRev");
			deviceTags.put(DEVICE_SS_SERIAL,"devSubsystemSerialNumber");
			deviceTags.put(DEVICE_MANF_DATE,"devManufactureDate" ); 
			deviceTags.put(DEVICE_DIS_TIME,"devDiscoveredTime");
			deviceTags.put(DEVICE_LUNSSID, "lunSSID");
			deviceTags.put(DEVICE_SS_TYPE,"devStorageSystemType");
			//flags
			deviceTags.put(DEVICE_FLAGS,"devFlags");
			deviceTags.put(DEVICE_REMOVABLE_MEDIUM,"devRemovableMedium" );
			deviceTags.put(DEVICE_MULTIPORT,"devMultiPort");
			deviceTags.put(DEVICE_UNSUPPORTED_MODEL,"devUnsupportedModel");

			deviceTags.put(DISK_CYLINDERS,"dskCylinders"); 
			deviceTags.put(DISK_SECTORS,"String");
			deviceTags.put(DISK_HEADS,"dskHeads"); 
			deviceTags.put(DISK_SIZE,"dskCapacity"); 
			deviceTags.put(DISK_SECTOR_SIZE,"dskSectorSize"); 
			deviceTags.put(DISK_SECTOR_AVG_TRACK,"dskSectorsPerAvgTrack"); 
			deviceTags.put(DISK_SECTOR_OUTER_TRACK,"dskSectorsPerOuterTrack");
			deviceTags.put(DISK_SECTOR_INNER_TRACK,"dskSectorsPerInnerTrack"); 
			deviceTags.put(DISK_LOGICAL_BLOCK_SIZE,"dskLogicalBlockSize");
			deviceTags.put(DISK_RPM,"dskRPM"); 
			deviceTags.put(DISK_MIN_POWERED_ON,"dskMinutesPoweredOn"); 
			deviceTags.put(DISK_SPARE_BLOCKS,"dskSpareBlocks");
			deviceTags.put(DISK_PLEX_NAME, "dskPlexName");
			deviceTags.put(DISK_WRITE_PROTECTED,"dskWriteProtected"); 
			deviceTags.put(DISK_WRITE_CACHE_ENABLED,"dskWriteCacheEnabled");
			deviceTags.put(DISK_READ_CACHE_DISABLED,"dskReadCacheDisabled"); 
			
			deviceTags.put(DISK_AUTO_WRITE_REALLOC,"dskAutoWriteRealloc"); 
			deviceTags.put(DISK_AUTO_READ_REALLOC,"dskAutoReadRealloc"); 
			deviceTags.put(DISK_NO_ERROR_RECOVERY,"dskNoErrorRecovery"); 
			deviceTags.put(DISK_FAILURE_PREDICTED,"dskFailurePredicted"); 
			deviceTags.put(DISK_CHUNK_COUNT,"dskChunkCount"); 
			deviceTags.put(DISK_IS_SPARE, "isSpare");
			// DiskHistory is itself a key in deviceTags, so both the history element and its dkh
			// children are resolved through the device table.
			deviceTags.put(DISK_HIST, "dskHistory");

			deviceTags.put(DISK_HIST_PDEFS, "dkhPrimaryDefects");
			deviceTags.put(DISK_HIST_GDEFS, "dkhGrownDefects");
			deviceTags.put(DISK_HIST_REC_WRITE_ERRS, "dkhRecoveredWriteErrors");
			deviceTags.put(DISK_HIST_UNREC_WRITE_ERRS, "dkhUnrecoveredWriteErrors");
			deviceTags.put(DISK_HIST_BYTES_WRITTEN, "dkhBytesWritten");
			deviceTags.put(DISK_HIST_REC_READ_ERRS, "dkhRecoveredReadErrors");
			deviceTags.put(DISK_HIST_UNREC_READ_ERRS, "dkhUnrecoveredReadErrors");
			deviceTags.put(DISK_HIST_BYTES_READ, "dkhBytesRead");
			deviceTags.put(DISK_HIST_REC_VER_ERRS, "dkhRecoveredVerifyErrors");
			deviceTags.put(DISK_HIST_UNREC_VER_ERRS, "dkhUnrecoveredVerifyErrors");
			deviceTags.put(DISK_HIST_NON_MED_ERRS, "dkhNonMediumErrors");
			deviceTags.put(DISK_HIST_TIMESTAMP, "dkhTimestamp");
			deviceTags.put(DISK_HIST_TEMP, "dkhTemperature");
			deviceTags.put(DISK_HIST_TYPE, "dkhType");
			deviceTags.put(DISK_HIST_CAP, "dkhCapacity");
			deviceTags.put(DISK_HIST_FREE_SPACE, "dkhFreeSpace");

			// From Controller on, each section's contents value is the literal String instead of a
			// space.
			contents.put(CONTROLLER, "String");
			ctlrTags.put(INDEX,  " ");
			ctlrTags.put(ID,  " ");
			ctlrTags.put(CONTROLLER_INSTANCE, "ctlrInstance");
			ctlrTags.put(CONTROLLER_BUS_NUMBER, "ctlrBusNumber");
			ctlrTags.put(CONTROLLER_DRIVER_NAME, "ctlrDriverName");
			ctlrTags.put(CONTROLLER_DRIVER_DESCRIPTION, "ctlrDriverDescription");
			ctlrTags.put(CONTROLLER_TARGET, "ctlrTarget");
			ctlrTags.put(CONTROLLER_TYPE, "ctlrType");
			ctlrTags.put(CONTROLLER_PATH, "ctlrPath");
			ctlrTags.put(CONTROLLER_HBA_PORT_WWN, "ctlrHBAPortWWN");
			ctlrTags.put(CONTROLLER_WWPNS, "ctlrWWPNs");
			ctlrTags.put(CONTROLLER_UPDATE, "ctlrUpdate");
			ctlrTags.put(CONTROLLER_HBA_NODE_WWN,	"ctlrHBANodeWWN");
			ctlrTags.put(CONTROLLER_SERIAL_NUMBER,	"ctlrSerialNumber");
			ctlrTags.put(CONTROLLER_DRIVER_VERSION,	"ctlrDriverVersion");
			ctlrTags.put(CONTROLLER_OPTION_ROM_VERSION,	"ctlrOptionROMVersion");
			ctlrTags.put(CONTROLLER_FIRMWARE_VERSION, "ctlrFirmwareVersion");
			ctlrTags.put(CONTROLLER_MANUFACTURER, "ctlrManufacturer");
			ctlrTags.put(CONTROLLER_ADAPTER_NAME, "ctlrAdapterName");
			ctlrTags.put(CONTROLLER_HBA_DRIVER_NAME, "ctlrHBADriverName");
			ctlrTags.put(CONTROLLER_MODEL,	"ctlrModel");
			ctlrTags.put(CONTROLLER_MODEL_DESCRIPTION, "ctlrModelDescription");
			ctlrTags.put(CONTROLLER_PORT_FC_ID,	"ctlrPortFcID");
			ctlrTags.put(CONTROLLER_PORT_SPEED, "ctlrPortSpeed");
			ctlrTags.put(CONTROLLER_PORT_TYPE, "ctlrPortType");
			// DevAccess maps to ctlrDevices, and all the device access and volume change tags
			// after it are stored in ctlrTags as well.
			ctlrTags.put(DEVACCESS,	"ctlrDevices");
			ctlrTags.put(DEVACCESS_CTLR,	"daController");
			ctlrTags.put(DEVACCESS_DEVICE,	"daDevice");
			ctlrTags.put(DEVACCESS_TARGET, "daTarget");
			ctlrTags.put(DEVACCESS_LUN,	 "daLUN");
			ctlrTags.put(DEVACCESS_PATH, "daPath");
			ctlrTags.put(DEVACCESS_INACTIVE, "daInactive");
			ctlrTags.put(DEVACCESS_TARGETPWWN,	"daTargetPortWWN");
			ctlrTags.put(DEVACCESS_TARGETSTRING, "daTargetString");
			ctlrTags.put(DEVACCESS_LUNSTRING, "daLUNString");
			ctlrTags.put(DEVACCESS_DRIVER,	"daDriverName");
			ctlrTags.put(DEVACCESS_NEWTARGET, "daNewTarget");
			ctlrTags.put(DEVACCESS_NEWLUN,	 "daNewLUN");
			ctlrTags.put(DEVACCESS_NAME, "daName");
			ctlrTags.put(DEVACCESS_MULTIPATH, "daMultipathName");
			ctlrTags.put(DEVACCESS_PATHNAME, "daPathName");
			ctlrTags.put(DEVACCESS_STATE,	"daState");
			ctlrTags.put(DEVACCESS_MODE, "daMode");
			ctlrTags.put(DEVACCESS_PREFERRED, "daPreferred");
			ctlrTags.put(DEVACCESS_POLICY, "daPolicy");
			ctlrTags.put(DEVACCESS_APPNAME, "daAppName");

			contents.put(VOLGROUP, "String");
			vGroupTags.put(INDEX," ");
			vGroupTags.put(VOLGROUP_NAME, "vgName");
			vGroupTags.put(VOLGROUP_FREESPACE, "vgFreeSpace");
			vGroupTags.put(VOLGROUP_TOTALSPACE, "vgTotalSpace");
			vGroupTags.put(VOLGROUP_TYPE, "vgType");
			vGroupTags.put(VOLGROUP_FLAG, "vgFlag");
			// Disk within a volume group maps to vgDevices.
			vGroupTags.put(VOLGROUP_DEVICE, "vgDevices");
			vGroupTags.put(VOLGROUP_DISCOVEREDTIME,	"vgDiscoveredTime");
			vGroupTags.put(VOLGROUP_PROBETIME, "vgProbeTime");

			contents.put(LOGICAL_DISK, "String");
			lDiskTags.put(INDEX," ");
			lDiskTags.put(LOGICAL_DISK_PATH, "ldPath");
			lDiskTags.put(LOGICAL_DISK_TRUEPATH, "ldTruePath");
			lDiskTags.put(LOGICAL_DISK_CAPACITY, "ldCapacity");
			lDiskTags.put(LOGICAL_DISK_REAL_CAPACITY, "ldRealCapacity");
			lDiskTags.put(LOGICAL_DISK_OVERHEAD, "ldOverhead");
			lDiskTags.put(LOGICAL_DISK_TYPE, "ldType");
			lDiskTags.put(LOGICAL_DISK_STORAGETYPE,	"ldStorageType");
			lDiskTags.put(LOGICAL_DISK_MIRRORCOUNT, "ldMirrorCount");
			lDiskTags.put(LOGICAL_DISK, "ldNextMirror");
			lDiskTags.put(LOGICAL_DISK_ISSWAP, "ldIsSwap");
			lDiskTags.put(LOGICAL_DISK_SNAPSOURCEID, "ldSnapSourceID");
			lDiskTags.put(LOGICAL_DISK_VOLGROUP, "ldVgroup");
			//filesystem
			lDiskTags.put(FILESYSTEM,  "ldFilesystem");
			lDiskTags.put(FILESYSTEM_LVOL, "fsLogicalDisk");
			lDiskTags.put(FILESYSTEM_MAXFILES, "fsMaxFiles");
			lDiskTags.put(FILESYSTEM_USEDINODES, "fsUsedInodes");
			lDiskTags.put(FILESYSTEM_FREEINODES, "fsFreeInodes");
			lDiskTags.put(FILESYSTEM_MNTPT,	"fsMountPoint");
			lDiskTags.put(FILESYSTEM_SIZE, "fsPhysicalSize");
			lDiskTags.put(FILESYSTEM_CAPACITY, "fsCapacity");
			lDiskTags.put(FILESYSTEM_USEDSPACE, "fsUsedSpace");
			lDiskTags.put(FILESYSTEM_FREESPACE, "fsFreeSpace");
			lDiskTags.put(FILESYSTEM_TYPE, "fsType");
			lDiskTags.put(FILESYSTEM_DISCTIME, "fsDiscoveredTime");
			lDiskTags.put(FILESYSTEM_EXPORTNAME, "fsExportName");
			lDiskTags.put(FILESYSTEM_HOSTNASMNTPT,	"fsHostNasMountPoints");
			lDiskTags.put(FILESYSTEM_LOGLV,	"ldName");
			
			// ChunkCollection maps to ldCollectionList; its cc-prefixed tags follow in the same
			// table.
			lDiskTags.put(CHUNK_CLLCTN, "ldCollectionList");
			lDiskTags.put(CHKCLLCTN_LDISK, "ccLogicalDisk");
			lDiskTags.put(CHKCLLCTN_STRPSIZE, "ccStripingSize");
			lDiskTags.put(CHKCLLCTN_SEQNO, "ccSeqno");
			lDiskTags.put(CHKCLLCTN_TYPE, "ccType");
			lDiskTags.put(CHKCLLCTN_AGGR, "ccAggrName");
			
			contents.put(EXPORT, "String");
			exportTags.put(INDEX, " ");
			exportTags.put(EXPORT_PATH,	"xpPath");
			exportTags.put(EXPORT_PROTOCOL,	"xpProtocol");
			exportTags.put(EXPORT_NAME,	"xpExportName");
			exportTags.put(EXPORT_DISCTIME,	"xpDiscoveredTime");
			exportTags.put(EXPORT_COMPUTERNAME,	"xpComputerName");

			contents.put(APPLICATION, "String");
			appTags.put(INDEX, " ");
			// appTags holds only INDEX and ApplicationName.
			appTags.put(APPLICATION_NAME, "applications");
			
			contents.put(MACADDRESS, "String");
			macAddrTags.put(INDEX, " ");
			// macAddrTags holds only INDEX and Address, the latter mapped to macAddresses.
			macAddrTags.put(MACADDRESS_ADDRESS, "macAddresses");
			
			contents.put(NAS_FILER, "String");
			// NasFilerTags has no INDEX entry, so a lookup of INDEX here returns null, unlike in
			// deviceTags or ctlrTags.
			NasFilerTags.put(NAS_FILER_NETNAME, "nfNetworkName");
			NasFilerTags.put(NAS_FILER_IP, "nfIPAddress");
			NasFilerTags.put(NAS_FILER_NAME, "nfName");
			NasFilerTags.put(NAS_FILER_MANF, "nfManufacturer");
			NasFilerTags.put(NAS_FILER_VENDORID, "nfVendorID");
			NasFilerTags.put(NAS_FILER_DOMAIN, "nfDomain");
			NasFilerTags.put(NAS_FILER_NETNAMES, "nfNetworkNames");
			// NetworkName and NetworkIP map to the same value as nfNetworkNames.
			NasFilerTags.put(NAS_FILER_NETNAMES_NAME, "nfNetworkNames");
			NasFilerTags.put(NAS_FILER_NETNAMES_IP,	"nfNetworkNames");
			NasFilerTags.put(NAS_FILER_OS_TYPE,	"nfOSType");
			NasFilerTags.put(NAS_FILER_COMPUTER, "nfComputer");
			NasFilerTags.put(NAS_FILER_COMPUTER_ID,	"nfComputerID");
			NasFilerTags.put(NAS_FILER_OVERALL_STATUS, "nfOverallStatus");

			//Cluster tags
			contents.put(CLUSTER, "String");
			// clusterTags has no INDEX entry, so a lookup of INDEX there returns null.
			clusterTags.put(CLUSTER_NAME, "clusterName");
			clusterTags.put(CLUSTER_DOMAIN, "domain_name");
			clusterTags.put(CLUSTER_IPADDRESS,	"IPAddress");
			clusterTags.put(CLUSTER_WINDOMAIN,	"windows_domain");
			clusterTags.put(CLUSTER_TYPE, "cluster_type");
			clusterTags.put(CLUSTER_DISCTIME, "discovered_time");
			clusterTags.put(CLUSTER_UID, "clusterUID");
			// VirtualServer and VirtualServerName both map to virtualServers.
			clusterTags.put(CLUSTER_VS,	"virtualServers");
			clusterTags.put(CLUSTER_VSNAME,	"virtualServers");
			
			//Chunk tags
			lDiskTags.put(CHUNK,		"ccChunkList");
			// These chunk entries are added after the cluster block, but Hashtable lookups do not
			// depend on insertion order, so the result is the same as if they were added with the
			// other logical disk tags.
			lDiskTags.put(CHK_DISK,		"chkDisk");		
			lDiskTags.put(CHK_SEQNO,	"chkSeqno");
			lDiskTags.put(CHK_PARTITION, "chkPartition");
			lDiskTags.put(CHK_UNITSIZE,	"chkUnitSize");
			lDiskTags.put(CHK_SIZE,		"chkSize");			
			lDiskTags.put(CHK_OFFSET,	"chkOffset");
			lDiskTags.put(CHK_HASDB,	"chkHasDB");
			
			//Component History Tags
			contents.put(COMP_HIST, "String");
			// Component history is the last section filled; its INDEX entry is the blank
			// placeholder used by most section tables.
			compHistTags.put(INDEX, " ");		
			compHistTags.put(COMP_HIST_DOWNTIME, "chDownTime");
			compHistTags.put(COMP_HIST_CYCLES, "chPowerCycles");
			compHistTags.put(COMP_HIST_MON_START, "chMonitorStart");
			compHistTags.put(COMP_HIST_MON_END,	"chMonitorEnd");
			compHistTags.put(COMP_HIST_STAT_TYPE, "chStatisticType");
			
		} catch (Exception e) {
			// Only the stack trace is printed, so the class still finishes loading, and lookups of
			// any entries skipped by the throw return null.
			e.printStackTrace();
		}
	}

}
