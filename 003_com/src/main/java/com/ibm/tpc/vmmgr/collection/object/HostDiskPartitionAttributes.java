/*
 * Fixed property-name keys for a host disk partition, split into keys read from the source object
 * and custom keys kept alongside them. Each key is a single instance built by the private
 * constructor, and name() returns the string to look up.
 */
package com.ibm.tpc.vmmgr.collection.object;

/**
 * Object: HostDiskPartitionAttributes
 */
public class HostDiskPartitionAttributes {
    // MOB property names for HostDiskPartitionAttributes
    public final static HostDiskPartitionAttributes PARTITION = new HostDiskPartitionAttributes("partition");
    public final static HostDiskPartitionAttributes ENDSECTOR = new HostDiskPartitionAttributes("endSector");
    public final static HostDiskPartitionAttributes STARTSECTOR = new HostDiskPartitionAttributes("startSector");
    public final static HostDiskPartitionAttributes TYPE = new HostDiskPartitionAttributes("type");
    public final static HostDiskPartitionAttributes BLOCK = new HostDiskPartitionAttributes("block");
    public final static HostDiskPartitionAttributes BLOCKSIZE = new HostDiskPartitionAttributes("blockSize");

    // Custom properties
    public final static HostDiskPartitionAttributes DEVICENAME = new HostDiskPartitionAttributes("deviceName");
    /**
     * start and end are custom keys separate from startSector and endSector, so both pairs can sit
     * in the same property set without clashing.
     */
    public final static HostDiskPartitionAttributes START = new HostDiskPartitionAttributes("start");
    public final static HostDiskPartitionAttributes END = new HostDiskPartitionAttributes("end");

    protected String cPropName = null;

    private HostDiskPartitionAttributes(String pPropName) {
        cPropName = pPropName;
    }

    public String name() {
        return cPropName;
    }
}
