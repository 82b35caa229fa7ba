// Stand-in for ServerMappingResult of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.hw.results;

/** The result of reading a storage system's configuration again. */
public class ServerMappingResult {

    private final String device;
    private final boolean successful;

    public ServerMappingResult(String device, boolean successful) {
        this.device = device;
        this.successful = successful;
    }

    public String getDevice() {
        return device;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
