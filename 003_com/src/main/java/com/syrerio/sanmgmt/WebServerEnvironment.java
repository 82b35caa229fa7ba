/*
 * Implements IEnvironment with type code 8, where only homeDirectory and environmentType return
 * values. Every other query throws RuntimeException, while init and reset do nothing.
 */
package com.syrerio.sanmgmt;

import java.io.IOException;

/**
 * The <code>WebServerEnvironment</code> class holds the environment deatils.
 */

public class WebServerEnvironment
        implements IEnvironment
{

    /**
     * returns the listning port.
     */
    public int listeningPort()
    {
        throw new RuntimeException("Not implemented");
    }

    public String endpointDir()
    {
        throw new RuntimeException("Not implemented");
    }

    /**
     * Returns home direcory.
     */
    public String homeDirectory()
    {
        // Throws instead of returning null when the property is unset, so callers get either a
        // non-null string or an exception.
        String baseDir = System.getProperty("tsnm.baseDir");
        if (baseDir==null)
            throw new RuntimeException("Failed to get the base directory");
        else
            return baseDir;
    }

    public String binDirectory()
    {
        throw new RuntimeException("Not implemented");
    }

    public String exeDirectory()
    {
        throw new RuntimeException("Not implemented");
    }

    public String getEnvValue(String envVariableName)
            throws IOException
    {
        throw new RuntimeException("Not implemented");
    }

    public int environmentType()
    {
        return 8;
    }

    public void loadLibrary(String libName)
    {
        throw new RuntimeException("Not implemented");
    }

    public void reset() {}

    public void init() {}
}
