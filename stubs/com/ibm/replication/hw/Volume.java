// Stand-in for Volume of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw;

import com.ibm.csm.common.Element;

/** A volume, named by its element id. */
public class Volume {

    private final String identifier;

    public Volume(Element element) {
        this.identifier = element.getElementID();
    }

    /** The volume of a storage system; a cluster's volume may name its I/O group (io_grp0 ...). */
    public Volume(StorageSystem system, String ioGroup, String serial) {
        if (ioGroup != null && !ioGroup.isEmpty() && !ioGroup.matches("(?i)io_grp\\d+")) {
            throw new IOGroupNameFormatException("not an I/O group name: " + ioGroup);
        }
        this.identifier = system.getVolumeElementID(serial);
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return identifier;
    }
}
