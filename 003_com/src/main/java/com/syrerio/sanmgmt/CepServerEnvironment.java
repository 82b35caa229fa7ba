/*
 * Supplies the settings of the CEP server process through the IEnvironment interface. The home
 * directory comes from the tsnm.baseDir system property, read afresh on each call, and the
 * environment type is the fixed CEP_SERVER code.
 */
package com.syrerio.sanmgmt;

import java.io.IOException;

public class CepServerEnvironment implements IEnvironment {

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#listeningPort()
     */
    public int listeningPort() {
        throw new RuntimeException("Not implemented");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#endpointDir()
     */
    public String endpointDir() {
        throw new RuntimeException("Not implemented");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#homeDirectory()
     */
    public String homeDirectory() {
        String baseDir = System.getProperty("tsnm.baseDir");
        // A missing property fails at once with an unchecked exception instead of returning null,
        // so callers can build paths from the result without a null check; a property set to an
        // empty string passes through unchanged.
        if (baseDir == null)
            throw new RuntimeException("Failed to get the base directory");

        return baseDir;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#binDirectory()
     */
    public String binDirectory() {
        throw new RuntimeException("Not implemented");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#exeDirectory()
     */
    public String exeDirectory() {
        throw new RuntimeException("Not implemented");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#getEnvValue(java.lang.String)
     */
    public String getEnvValue(String envVariableName) throws IOException {
        throw new RuntimeException("Not implemented");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#environmentType()
     */
    public int environmentType() {
        return Environment.CEP_SERVER;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.sanmgmt.IEnvironment#loadLibrary(java.lang.String)
     */
    public void loadLibrary(String libName) {
        throw new RuntimeException("Not implemented");
    }

    /**
     * The class has no fields, so reset and init have nothing to clear or prepare and may be
     * called in any order, any number of times.
     */
    public void reset() {
    }

    public void init() {
    }
}
