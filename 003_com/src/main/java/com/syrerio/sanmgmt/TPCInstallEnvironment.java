/*
 * Implements IEnvironment with type code 5 as an inert environment: the port is -1, every path
 * query and getEnvValue return null, and loadLibrary, reset and init do nothing.
 */
package com.syrerio.sanmgmt;

import java.io.IOException;

/**
 * The <code>TPCInstallEnvironment</code> class holds the environment deatils.
 */

public class TPCInstallEnvironment
        implements IEnvironment {

    public int environmentType() {
        return 5;
    }
    
    /**
     * returns the listning port.
     */
    public int listeningPort() {
        // Returns -1 here, while ReplicationServerEnvironment returns 0 for the same query.
        return -1;
    }
    
    public String endpointDir() {
        return null;
    }
    
    /**
     * Returns home direcory.
     */
    public String homeDirectory() {
        return null;
    }
    
    public String binDirectory() {
        return null;
    }
    
    public String exeDirectory() {
        return null;
    }
    
    public String getEnvValue(String envVariableName)
            throws IOException {
        return null;
    }
    
    public void loadLibrary(String libName) {
    }
    
    public void reset() {
    }

    public void init() {
    }
}
