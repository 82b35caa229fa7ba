/*
 * Fixed property-name keys for a host SCSI disk. Camel-case keys and dotted keys such as
 * capacity.block are whole strings that this class never splits; the upper-case keys are custom
 * ones, grouped for disk geometry, capacity and state, multipath info and a host application id.
 * Each key is a single instance from the private constructor, and name() returns the string to
 * look up.
 */
package com.ibm.tpc.vmmgr.collection.object;

public class HostScsiDisk {
    /**
     * This key has the same "summary.freeSpace" string as Datastore.SUMMARY_FREESPACE, but the two
     * are distinct instances of different classes, so they are never equal by reference.
     */
    public final static HostScsiDisk SUMMARY_FREESPACE      = new HostScsiDisk("summary.freeSpace");
    public final static HostScsiDisk CANONICALNAME             = new HostScsiDisk("canonicalName");
    public final static HostScsiDisk DEVICEPATH             = new HostScsiDisk("devicePath");
    public final static HostScsiDisk DEVICENAME             = new HostScsiDisk("deviceName");
    public final static HostScsiDisk DURABLENAME             = new HostScsiDisk("durableName");
    public final static HostScsiDisk KEY             = new HostScsiDisk("key");
    public final static HostScsiDisk MODEL             = new HostScsiDisk("model");
    public final static HostScsiDisk VENDOR             = new HostScsiDisk("vendor");
    public final static HostScsiDisk UUID             = new HostScsiDisk("uuid");
    public final static HostScsiDisk REVISION             = new HostScsiDisk("revision");
    public final static HostScsiDisk SERIALNUMBER             = new HostScsiDisk("serialNumber");
    public final static HostScsiDisk OPERATIONALSTATE             = new HostScsiDisk("operationalState");
    public final static HostScsiDisk CAPACITY_BLOCK             = new HostScsiDisk("capacity.block");
    public final static HostScsiDisk CAPACITY_BLOCKSIZE             = new HostScsiDisk("capacity.blockSize");
    public final static HostScsiDisk ALTERNATENAME             = new HostScsiDisk("alternateName");
    public final static HostScsiDisk STANDARDINQUIRY             = new HostScsiDisk("standardInquiry");

    // See HostScsiDiskPartition
    public final static HostScsiDisk HEADS             = new HostScsiDisk("HEADS");
    public final static HostScsiDisk CYLINDERS             = new HostScsiDisk("CYLINDERS");
    public final static HostScsiDisk SECTORS_AVG_TRACK             = new HostScsiDisk("SECTORS_AVG_TRACK");
    public final static HostScsiDisk RPM             = new HostScsiDisk("RPM");
    public final static HostScsiDisk SUBSYSTEM_SERIAL_NUMBER             = new HostScsiDisk("SUBSYSTEM_SERIAL_NUMBER");
    public final static HostScsiDisk DEVICE_ID             = new HostScsiDisk("DEVICE_ID");

    // custom properties
    public final static HostScsiDisk CAPACITY             = new HostScsiDisk("CAPACITY");
    public final static HostScsiDisk CONSOLIDATEDSTATE             = new HostScsiDisk("CONSOLIDATEDSTATE");
    public final static HostScsiDisk STORAGE_SYSTEM_TYPE             = new HostScsiDisk("STORAGE_SYSTEM_TYPE");
    public final static HostScsiDisk HYPERVISOR_NAME             = new HostScsiDisk("HYPERVISOR_NAME");

    // Custom multipath info properties for vmmgr HostScsiDisk object
    public final static HostScsiDisk PATH_SELECTION_POLICY = new HostScsiDisk("PATH_SELECTION_POLICY");
    public final static HostScsiDisk STORAGE_ARRAY_TYPE_POLICY = new HostScsiDisk("STORAGE_ARRAY_TYPE_POLICY");
    /**
     * The field is MULTIPATH_UNIT_ID, but name() returns "NAME", so a lookup with this key reads
     * the NAME property, and code that matches on the string must use "NAME".
     */
    public final static HostScsiDisk MULTIPATH_UNIT_ID = new HostScsiDisk("NAME");
    public final static HostScsiDisk WORKING_PATHS = new HostScsiDisk("WORKING_PATHS");

    /**
     * HOST_APPLICATION_ID stands apart from the grouped custom keys; like them, its key equals the
     * constant name.
     */
    public final static HostScsiDisk HOST_APPLICATION_ID             = new HostScsiDisk("HOST_APPLICATION_ID");

    protected String cPropName = null;

    private HostScsiDisk(String pPropName) {
        cPropName = pPropName;
    }

    /**
     * name() returns the key string given at construction, not the constant name; for example,
     * CAPACITY_BLOCK returns "capacity.block".
     */
    public String name() {
        return cPropName;
    }
}
