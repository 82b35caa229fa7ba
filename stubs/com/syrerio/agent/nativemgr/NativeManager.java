// Stand-in for the common-agent runtime's native manager: loads a bundle's native libraries from its
// folder and keeps the environment variables that the agent's native code is given.
package com.syrerio.agent.nativemgr;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class NativeManager {

    private static final Map<String, String> environment = new HashMap<>(System.getenv());

    /** @return the folder that the class was loaded from (its bundle's folder) */
    public static String getBundleLocation(Class c) {
        try {
            File f = new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
            return (f.isFile() ? f.getParentFile() : f).getAbsolutePath();
        } catch (URISyntaxException | NullPointerException e) {
            return new File(".").getAbsolutePath();
        }
    }

    public static void loadLibrary(LibraryLoader loader, String name, String location) {
        File lib = new File(location, System.mapLibraryName(name));
        if (lib.exists()) {
            System.load(lib.getAbsolutePath());
        } else {
            System.loadLibrary(name);
        }
    }

    public static synchronized String getEnvironmentVariable(String name) {
        return environment.get(name);
    }

    public static synchronized void setEnvironmentVariable(String name, String value) {
        environment.put(name, value);
    }
}
