// Stand-in for StorageSystemType of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw;

/** The kinds of storage system the server can replicate on. */
public enum StorageSystemType {
    ESS800("ESS800"), DS6000("DS6000"), DS8000("DS8000"), SVC("SVC"), STORWIZE_V7000("STORWIZE-V7000"), XIV("XIV");

    private final String type;

    StorageSystemType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The type of the given name, any case; IllegalArgumentException for an unknown one. */
    public static StorageSystemType lookupByType(String type) {
        for (StorageSystemType value : values()) {
            if (value.type.equalsIgnoreCase(type.trim())) {
                return value;
            }
        }
        throw new IllegalArgumentException("unknown storage system type " + type);
    }
}
