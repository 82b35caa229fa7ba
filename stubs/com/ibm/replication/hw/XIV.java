// Stand-in for XIV of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw;

/** An XIV storage system, by serial and name (machine type and serial, "2810.&lt;serial&gt;"). */
public class XIV extends StorageSystem {

    private final String name;

    public XIV(String serial, String name) {
        super(serial);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public StorageSystemType getStorageSystemType() {
        return StorageSystemType.XIV;
    }
}
