// Stand-in for SANVolumeController of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw;

/** A SANVolumeController cluster, known by its name. */
public class SANVolumeController extends StorageSystem {

    public SANVolumeController(String name) {
        super(name);
    }

    public String getName() {
        return getSerial();
    }

    @Override
    public StorageSystemType getStorageSystemType() {
        return StorageSystemType.SVC;
    }

    @Override
    protected boolean isCluster() {
        return true;
    }
}
