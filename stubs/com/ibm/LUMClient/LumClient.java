// Stand-in for the licence use management client. There is no licence server behind it: options are
// taken and a session opens, but every licence request is refused.
package com.ibm.LUMClient;

import java.util.HashMap;
import java.util.Map;

public class LumClient implements LicenseConstants {

    private final String libraryPath;
    private final Map<String, String> options = new HashMap<>();

    private LumClient(String libraryPath) {
        this.libraryPath = libraryPath;
    }

    public static LumClient getLumClient() {
        return new LumClient(null);
    }

    public static LumClient getLumClient(String libraryPath) {
        return new LumClient(libraryPath);
    }

    public long setOption(String vendorId, int option, String value) {
        options.put(vendorId + "/" + option, value);
        return 0;
    }

    public LicenseTransaction initSession(String vendorId) {
        return new LicenseTransaction(0);
    }

    /** Always refused: no licence is granted by this stand-in. */
    public LicenseTransaction requestLicense(int licenseType, int productId, String productVersion, int units,
            int duration, boolean multiUseCheck, String userName, String groupName, byte[] advancedOptions,
            String comment, String serverName, String transactionId) {
        return new LicenseTransaction(LS_NO_LICENSES_AVAILABLE);
    }
}
