// Stand-in for ESS800 of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw;

/** A ESS800 storage system (machine type 2105). */
public class ESS800 extends StorageSystem {

    public ESS800(String serial) {
        super(serial);
    }

    @Override
    public StorageSystemType getStorageSystemType() {
        return StorageSystemType.ESS800;
    }

    @Override
    protected String getElementPrefix() {
        return "ESS";
    }

    @Override
    protected String getBoxName() {
        return "2105." + getSerial();
    }
}
