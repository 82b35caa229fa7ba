// Stand-in for DeviceMappingService of the Systems Director storage management, the host that loads the Director plug-ins (008, 010).
package com.ibm.director.services.storage.common.devices;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's store of the credentials of managed devices, by access information (address or
 * URL of the device's access point). One credential per access information: a new one replaces it.
 */
public class DeviceMappingService {

    private static final DeviceMappingService INSTANCE = new DeviceMappingService();

    private final Map<String, Credential> credentials = new ConcurrentHashMap<>();

    /** A user and password stored for an access point. */
    public static class Credential {

        private final String username;
        private final char[] password;

        Credential(String username, char[] password) {
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public char[] getPassword() {
            return password.clone();
        }
    }

    public static DeviceMappingService getInstance() {
        return INSTANCE;
    }

    public void setCredential(String accessInfo, String username, String password) {
        credentials.put(accessInfo, new Credential(username, password == null ? new char[0] : password.toCharArray()));
    }

    /** The credentials stored for the access point; empty when none is. */
    public List<Credential> getCredential(String accessInfo) {
        List<Credential> list = new ArrayList<>();
        Credential credential = credentials.get(accessInfo);
        if (credential != null) {
            list.add(credential);
        }
        return list;
    }

    public String getUsername(String accessInfo) {
        Credential credential = credentials.get(accessInfo);
        return credential == null ? null : credential.getUsername();
    }

    public char[] getPassword(String accessInfo) {
        Credential credential = credentials.get(accessInfo);
        return credential == null ? null : credential.getPassword();
    }
}
