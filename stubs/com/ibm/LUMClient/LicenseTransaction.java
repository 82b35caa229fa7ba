// Stand-in for the licence use management client: the outcome of one call to the licence server.
package com.ibm.LUMClient;

public class LicenseTransaction {

    private final long serverStatus;

    LicenseTransaction(long serverStatus) {
        this.serverStatus = serverStatus;
    }

    /** @return 0 when the call succeeded, else the refusal's status */
    public long getServerStatus() {
        return serverStatus;
    }
}
