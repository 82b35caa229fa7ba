/*
 * Implements IEnvironment with type code 7 and no real environment: path and value queries return
 * null, the port is 0, and init, reset and loadLibrary do nothing, so callers must handle null
 * directories.
 */
package com.syrerio.sanmgmt;

import java.io.IOException;

public class ReplicationServerEnvironment implements IEnvironment
{
    public String binDirectory()
    {
        return null;  
    }

    public String endpointDir()
    {
        return null;
    }

    public int environmentType()
    {
        return 7;  
    }

    public String exeDirectory()
    {
        return null;
    }

    public String getEnvValue(String envVariableName) throws IOException
    {
        return null;
    }

    public String homeDirectory()
    {
        return null;
    }

    public void init()
    {}

    public int listeningPort()
    {
        return 0;
    }

    public void loadLibrary(String libName)
    {}

    public void reset()
    {}

    
}
