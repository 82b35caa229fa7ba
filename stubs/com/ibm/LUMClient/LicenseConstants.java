// Stand-in for the licence use management client: its constants. No licence server answers here.
package com.ibm.LUMClient;

public interface LicenseConstants {

    /** The status of a request that no licence server granted. */
    long LS_NO_LICENSES_AVAILABLE = 0x1d020001L;
}
