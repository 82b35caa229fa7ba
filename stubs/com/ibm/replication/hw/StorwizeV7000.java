// Stand-in for StorwizeV7000 of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw;

/** A StorwizeV7000 cluster, known by its name. */
public class StorwizeV7000 extends StorageSystem {

    public StorwizeV7000(String name) {
        super(name);
    }

    public String getName() {
        return getSerial();
    }

    @Override
    public StorageSystemType getStorageSystemType() {
        return StorageSystemType.STORWIZE_V7000;
    }

    @Override
    protected boolean isCluster() {
        return true;
    }
}
