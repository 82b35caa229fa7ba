/*
 * Supplies the IEnvironment settings of a collector endpoint process, which has no directories or
 * port of its own. Every directory and environment-variable lookup returns an empty string rather
 * than null, the type is the fixed COLLECTOR_EP code, and library loading and the lifecycle hooks
 * do nothing.
 */
package com.syrerio.sanmgmt;

import java.io.IOException;

public class CollectorEPEnvironment implements IEnvironment {

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#environmentType()
     */
    public int environmentType() {
        return Environment.COLLECTOR_EP;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#listeningPort()
     */
    public int listeningPort() {
        // The exception is unchecked, so code that may run in a collector endpoint has to check
        // environmentType before asking for a port.
        throw new RuntimeException("EPs don't listen on a port");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#endpointDir()
     */
    public String endpointDir() {
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#homeDirectory()
     */
    public String homeDirectory() {
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#binDirectory()
     */
    public String binDirectory() {
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#exeDirectory()
     */
    public String exeDirectory() {
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#getEnvValue(java.lang.String)
     */
    public String getEnvValue(String envVariableName) throws IOException {
        // The name is ignored, so every variable reads as empty here; the declared IOException is
        // never thrown.
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#loadLibrary(java.lang.String)
     */
    public void loadLibrary(String libName) {
    }

    public void reset() {
    }

    public void init() {
    }
}
