/*
 * Holds the logger names, the message bundle name, and attribute name strings grouped by the kind
 * of object they describe: databases, physical disks, virtual machine disks, volume groups,
 * virtual machines, data stores, file systems, exports and user-defined attributes. Each group
 * pairs single-name constants with an array that collects them, so callers can use one attribute
 * or iterate over the whole set. The values are plain column-style names, and the same string
 * often appears in several groups, so a value alone does not tell which group it came from.
 */
package com.ibm.tpc.data.api;

public class DataManagerConstants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n(C)Copyright Example Corp. All Rights Reserved.";
    
    /*
     * Logging constants
     */
    public static final String MESSAGE_NAME = "san.DataManagerMsgLogger";
    /**
     * Like MESSAGE_NAME, this logger name is a compile-time constant, so classes that use it get
     * the value inlined and must be recompiled if it changes.
     */
    public static final String TRACE_NAME = "san.logger.trace.DataManagerTraceLogger";    
    
    /**
     * Unlike the other names this field is not final, so it is not a compile-time constant: code
     * reads the current value at run time, and any assignment elsewhere changes it for every later
     * reader.
     */
    public static String MSG_FILE = "com.ibm.tpc.data.api.resources.DataManagerMsgs";
    
    /*
     * RDBMS attribute names
     */
    public static final String RDBMS_NAME = "RDBMS_NAME";
    public static final String RDBMS_TYPE = "RDBMS_TYPE";
    public static final String RDBMS_VERSION = "RDBMS_VERSION";
    public static final String RDBMS_PORT = "RDBMS_PORT";
    public static final String RDBMS_HOME = "RDBMS_HOME";
    public static final String RDBMS_LOGIN = "RDBMS_LOGIN";

    /**
     * From here on the values drop the RDBMS_ prefix that the first six keep; for example
     * RDBMS_PROBE_STATUS is just "PROBE_STATUS", so the value no longer matches the constant name.
     */
    public static final String RDBMS_PROBE_STATUS = "PROBE_STATUS";
    public static final String RDBMS_LAST_PROBE_TIME = "LAST_PROBE_TIME";
    public static final String RDBMS_LAST_START_TIME = "LAST_START_TIME";
    public static final String RDBMS_GUID = "GUID";
	/**
	 * The same "HOST_NAME" string is also the value of the host-name constant in the volume group,
	 * virtual machine, file system and export groups; RDBMS_IP_ADDRESS likewise equals
	 * VM_IP_ADDRESS.
	 */
	public static final String RDBMS_HOST_NAME = "HOST_NAME";
    public static final String RDBMS_HOST_URL = "HOST_URL";
    public static final String RDBMS_IP_ADDRESS = "IP_ADDRESS";
    public static final String RDBMS_TOTAL_SIZE = "TOTAL_SIZE";
    public static final String RDBMS_DEVICE_FREESPACE = "DEVICE_FREESPACE";
    public static final String RDBMS_FILE_CAPACITY = "FILE_CAPACITY";
    public static final String RDBMS_FILE_FREE_SPACE = "FILE_FREE_SPACE";
    public static final String RDBMS_DB_TS_COUNT = "DB_TS_COUNT";
    public static final String RDBMS_FILE_COUNT = "FILE_COUNT";
    public static final String RDBMS_LOG_FILE_COUNT = "LOG_FILE_COUNT";

    /**
     * Lists all 20 database constants in declaration order; a new attribute constant is not seen
     * by code that walks this array unless it is added here too.
     */
    public static final String[] RDBMS_ATTRS = { 
        RDBMS_NAME, RDBMS_TYPE, RDBMS_VERSION, RDBMS_PORT, RDBMS_HOME, RDBMS_LOGIN,
        RDBMS_PROBE_STATUS, RDBMS_LAST_PROBE_TIME, RDBMS_LAST_START_TIME, 
        RDBMS_GUID, RDBMS_HOST_NAME, RDBMS_HOST_URL, RDBMS_IP_ADDRESS, 
        RDBMS_TOTAL_SIZE, RDBMS_DEVICE_FREESPACE, RDBMS_FILE_CAPACITY, 
        RDBMS_FILE_FREE_SPACE, RDBMS_DB_TS_COUNT, RDBMS_FILE_COUNT, RDBMS_LOG_FILE_COUNT
    };
    
    /**
     * "CONTROLLER_ID" and "DISK_ID" in this group are the same strings as VMDISK_CONTROLLER_ID and
     * VMDISK_DISK_ID, and "OS_TYPE" equals VM_TARGETED_OS.
     */
    public static final String PHYSICALDISK_HOST_ID = "HOST_ID";
    public static final String PHYSICALDISK_OS_TYPE = "OS_TYPE";
    public static final String PHYSICALDISK_CONTROLLER_ID = "CONTROLLER_ID";
    public static final String PHYSICALDISK_DRIVER_NAME = "DRIVER_NAME";
    public static final String PHYSICALDISK_DRIVER_DESC = "DRIVER_DESC";
    public static final String PHYSICALDISK_CONTROLLER_TYPE = "CONTROLLER_TYPE";
    public static final String PHYSICALDISK_PORT_WWN = "PORT_WWN";
    public static final String PHYSICALDISK_DISK_ID = "DISK_ID";
    public static final String PHYSICALDISK_VENDOR = "VENDOR";
    public static final String PHYSICALDISK_MODEL = "MODEL";
    public static final String PHYSICALDISK_SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String PHYSICALDISK_FLAGS = "FLAGS";
    public static final String PHYSICALDISK_DISK_CAPACITY = "DISK_CAPACITY";
    public static final String PHYSICALDISK_DISK_CONSOLIDATED_STATUS = "DISK_CONSOLIDATED_STATUS";
    public static final String PHYSICALDISK_DISK_OPERATIONAL_STATUS = "DISK_OPERATIONAL_STATUS";
    public static final String PHYSICALDISK_ADAPTER = "ADAPTER";
    public static final String PHYSICALDISK_BUS = "BUS";
    public static final String PHYSICALDISK_TARGET = "TARGET";
    public static final String PHYSICALDISK_LUN = "LUN";
    public static final String PHYSICALDISK_PATH = "PATH";
    public static final String PHYSICALDISK_VOLUME_ID = "VOLUME_ID";
    public static final String PHYSICALDISK_VOLUME_CAPACITY = "VOLUME_CAPACITY";
    public static final String PHYSICALDISK_VOLUME_CONSOLIDATED_STATUS = "VOLUME_CONSOLIDATED_STATUS";
    public static final String PHYSICALDISK_VOLUME_OPERATIONAL_STATUS = "VOLUME_OPERATIONAL_STATUS";
    public static final String PHYSICALDISK_SUBSYSTEM_ID = "SUBSYSTEM_ID";
	
    /**
     * Holds all 25 physical disk constants in declaration order; the last seven are written with
     * the class name, which refers to the same fields as the unqualified ones.
     */
    public static final String[] PHYSICALDISK_ATTRS = { PHYSICALDISK_HOST_ID, PHYSICALDISK_OS_TYPE, PHYSICALDISK_CONTROLLER_ID,
    	PHYSICALDISK_DRIVER_NAME, PHYSICALDISK_DRIVER_DESC, PHYSICALDISK_CONTROLLER_TYPE, PHYSICALDISK_PORT_WWN,
    	PHYSICALDISK_DISK_ID, PHYSICALDISK_VENDOR, PHYSICALDISK_MODEL, PHYSICALDISK_SERIAL_NUMBER,
    	PHYSICALDISK_FLAGS, PHYSICALDISK_DISK_CAPACITY, PHYSICALDISK_DISK_CONSOLIDATED_STATUS,
    	PHYSICALDISK_DISK_OPERATIONAL_STATUS, PHYSICALDISK_ADAPTER, PHYSICALDISK_BUS, PHYSICALDISK_TARGET,
    	DataManagerConstants.PHYSICALDISK_LUN, DataManagerConstants.PHYSICALDISK_PATH,
    	DataManagerConstants.PHYSICALDISK_VOLUME_ID, DataManagerConstants.PHYSICALDISK_VOLUME_CAPACITY,
    	DataManagerConstants.PHYSICALDISK_VOLUME_CONSOLIDATED_STATUS,
    	DataManagerConstants.PHYSICALDISK_VOLUME_OPERATIONAL_STATUS, DataManagerConstants.PHYSICALDISK_SUBSYSTEM_ID };
    
    public static final String VMDISK_VM_NAME = "VM_NAME";
    public static final String VMDISK_VMDISK_ID = "VMDISK_ID";
    /**
     * The only attribute value with a dotted prefix; every other value is a bare name, so any code
     * that builds text from these values carries the VMFILE. part along.
     */
    public static final String VMDISK_VMWARE_FILE_ID = "VMFILE.VMWARE_FILE_ID";
    public static final String VMDISK_PATH = "PATH";
    public static final String VMDISK_HYPERVISOR_NAME = "HYPERVISOR_NAME";
    public static final String VMDISK_LOGICAL_SIZE = "LOGICAL_SIZE";
    public static final String VMDISK_DISPLAY_NAME = "DISPLAY_NAME";
    public static final String VMDISK_DISK_PATH = "DISK_PATH";
    public static final String VMDISK_CONTROLLER_ID = "CONTROLLER_ID";
    public static final String VMDISK_DISK_ID = "DISK_ID";
    public static final String VMDISK_DETECTABLE = "DETECTABLE";
    public static final String VMDISK_OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String VMDISK_CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	
    /**
     * Collects all 13 virtual machine disk constants in declaration order.
     */
    public static final String[] VMDISK_ATTRS = { VMDISK_VM_NAME, VMDISK_VMDISK_ID,
    	VMDISK_VMWARE_FILE_ID, VMDISK_PATH, VMDISK_HYPERVISOR_NAME,
    	VMDISK_LOGICAL_SIZE, VMDISK_DISPLAY_NAME, VMDISK_DISK_PATH,
    	VMDISK_CONTROLLER_ID, VMDISK_DISK_ID, VMDISK_DETECTABLE, 
    	VMDISK_OPERATIONAL_STATUS, VMDISK_CONSOLIDATED_STATUS};

    public static final String VG_NAME = "NAME";
    public static final String VG_ID = "VOLGROUP_ID";
    public static final String VG_HOST_NAME = "HOST_NAME";
    public static final String VG_TYPE = "VOLGROUP_TYPE";
    public static final String VG_CAPACITY = "CAPACITY";
    public static final String VG_FREESPACE = "FREESPACE";
    public static final String VG_PROPAGATED_STATUS = "PROPAGATED_STATUS";

    /**
     * The order differs from the declarations: VG_TYPE comes before VG_HOST_NAME, so index 2 is
     * the type and index 3 is the host name.
     */
    public static final String[] VG_ATTRS = { VG_NAME, VG_ID, VG_TYPE, VG_HOST_NAME,
            VG_CAPACITY, VG_FREESPACE, VG_PROPAGATED_STATUS };

    public static final String VM_NAME = "VM_NAME";
    public static final String VM_ID = "VM_ID";
    public static final String VM_HYPERVISOR_NAME = "HYPERVISOR_NAME";
    public static final String VM_HOST_NAME = "HOST_NAME";
    public static final String VM_IP_ADDRESS = "IP_ADDRESS";
    /**
     * Named for the targeted OS, but its value is "OS_TYPE", the same string as
     * PHYSICALDISK_OS_TYPE.
     */
    public static final String VM_TARGETED_OS = "OS_TYPE";
    public static final String VM_NO_OF_CPUS = "NO_OF_CPUS";
    public static final String VM_TOTAL_MEMORY = "TOTAL_MEMORY";
    public static final String VM_PROPAGATED_STATUS = "PROPAGATED_STATUS";

    public static final String[] VM_ATTRS = { VM_NAME, VM_ID, VM_HYPERVISOR_NAME,
            VM_HOST_NAME, VM_IP_ADDRESS, VM_TARGETED_OS, VM_NO_OF_CPUS,
            VM_TOTAL_MEMORY, VM_PROPAGATED_STATUS };    
    
    public static final String DATA_STORE_NAME = "NAME";
    /**
     * The data store ID maps to the value "LOGICAL_DISK_ID", not to a name built from the words
     * data store.
     */
    public static final String DATA_STORE_ID = "LOGICAL_DISK_ID";
    public static final String DATA_STORE_HYPERVISOR_NAME = "HYPERVISOR_NAME";

    public static final String[] DATA_STORE_ATTRS = { DATA_STORE_NAME, DATA_STORE_ID,
            DATA_STORE_HYPERVISOR_NAME };
    
    /**
     * "NAME" is shared with VG_NAME and DATA_STORE_NAME, and "DETECTABLE" with the virtual machine
     * disk and export groups.
     */
    public static final String FILESYSTEM_NAME = "NAME";
    public static final String FILESYSTEM_MOUNT_POINT = "MOUNT_POINT";
    public static final String FILESYSTEM_HOST_NAME = "HOST_NAME";
    public static final String FILESYSTEM_MAXFILES = "MAXFILES";
    public static final String FILESYSTEM_USED_INODES = "USED_INODES";
    public static final String FILESYSTEM_FREE_INODES = "FREE_INODES";
    public static final String FILESYSTEM_DETECTABLE = "DETECTABLE";

    public static final String[] FILESYSTEM_ATTRS = { FILESYSTEM_NAME, FILESYSTEM_MOUNT_POINT,
            FILESYSTEM_HOST_NAME, FILESYSTEM_MAXFILES, FILESYSTEM_USED_INODES, FILESYSTEM_FREE_INODES,
            FILESYSTEM_DETECTABLE };
    
    public static final String EXPORT_NAME = "EXPORT_NAME";
    public static final String EXPORT_HOST_NAME = "HOST_NAME";
    /**
     * "PATH" here is also the value of PHYSICALDISK_PATH and VMDISK_PATH.
     */
    public static final String EXPORT_PATH = "PATH";
    public static final String EXPORT_STATE = "STATE";
    public static final String EXPORT_DETECTABLE = "DETECTABLE";
    public static final String EXPORT_PROTOCOL_TYPE = "PROTOCOL_TYPE";

    public static final String[] EXPORT_ATTRS = { EXPORT_NAME, EXPORT_HOST_NAME, EXPORT_PATH, EXPORT_STATE,
            EXPORT_DETECTABLE, EXPORT_PROTOCOL_TYPE };    
    
    /**
     * The three user attribute names exist only as literals in this array and have no single-name
     * constants, so code must refer to them by index or by repeating the string.
     */
    public static final String[] UDP_ATTRS = { "USER_ATTRIB1", "USER_ATTRIB2", "USER_ATTRIB3" };
}
