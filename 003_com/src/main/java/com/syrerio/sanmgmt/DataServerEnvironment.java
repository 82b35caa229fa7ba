/*
 * Supplies the Data Server environment. Only homeDirectory, environmentType and loadLibrary do
 * real work; the port, endpoint, bin and exe directory and environment-variable lookups throw
 * RuntimeException, and init and reset do nothing.
 */
package com.syrerio.sanmgmt;

import java.io.IOException;

//
// Environment class for Data Server.
//
// @see IEnvironment
//

public class DataServerEnvironment implements IEnvironment {

    public DataServerEnvironment() {
        
    }
    
    public void init() {
        
    }
    /**
     * @see IEnvironment#listeningPort()
     *  
     */
    public int listeningPort() {
        throw new RuntimeException("Not implemented");
    }

    /**
     * @see IEnvironment#endpointDir()
     *
     */
    public String endpointDir() {
        throw new RuntimeException("Not implemented");
    }
    
    /**
     * @see IEnvironment#homeDirectory()
     *  
     */
    public String homeDirectory() {
        // The home directory is the JVM working directory, read again on every call with no
        // caching.
        String baseDir = System.getProperty ("user.dir");
        if (baseDir == null) {
            throw new RuntimeException("Failed to get the base directory");
        }
        return baseDir;
    }
    
    /**
     * @see IEnvironment#binDirectory()
     */
    public String binDirectory() {
        throw new RuntimeException("Not implemented");
    }    

    /**
     * @see IEnvironment#exeDirectory()
     *
     */
    public String exeDirectory() {
        throw new RuntimeException("Not implemented");
    }
    
    /**
     * @see IEnvironment#getEnvValue(String)
     */
    public String getEnvValue(String name) throws IOException {
        throw new RuntimeException("Not implemented");
    } 
    
    /**
     * @see IEnvironment#environmentType()
     * 
     * @return environment type as defined in Environment.java
     */
    public int environmentType() {
        // Type 4, so Environment.getEnv(4) caches this instance in slot env[3].
        return Environment.DATA_SERVER;
    }

    public void loadLibrary(String lib) {
        // Loads by short name through the JVM library path, not from an absolute path built from a
        // bin directory.
        System.loadLibrary(lib);
    }
    public void reset() {
        // This one does nothing. 
    }
}
