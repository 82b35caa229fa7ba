// Stand-in for DS6000 of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw;

/** A DS6000 storage system (machine type 1750). */
public class DS6000 extends StorageSystem {

    public DS6000(String serial) {
        super(serial);
    }

    @Override
    public StorageSystemType getStorageSystemType() {
        return StorageSystemType.DS6000;
    }

    @Override
    protected String getBoxName() {
        return "1750." + getSerial();
    }
}
