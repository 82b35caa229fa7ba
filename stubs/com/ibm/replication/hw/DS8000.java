// Stand-in for DS8000 of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw;

/** A DS8000 storage system (machine type 2107). */
public class DS8000 extends StorageSystem {

    public DS8000(String serial) {
        super(serial);
    }

    @Override
    public StorageSystemType getStorageSystemType() {
        return StorageSystemType.DS8000;
    }

    @Override
    protected String getBoxName() {
        return "2107." + getSerial();
    }
}
