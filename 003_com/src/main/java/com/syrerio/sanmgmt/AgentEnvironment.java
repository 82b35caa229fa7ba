package com.syrerio.sanmgmt;

import com.syrerio.sanmgmt.util.InterpResolver;

import java.io.File;
import java.io.IOException;

/**
 * 
 * Abstract base class for all agent environments.
 * 
 * @see EndpointAgentEnvironment
 * @see StandAloneAgentEnvironment
 * 
 *  
 */
public abstract class AgentEnvironment implements IEnvironment {
    
    /**
     * These fields are hidden by the static fields of the same name in EndpointAgentEnvironment,
     * so that class's caches never touch them.
     */
    protected String binDirectory = null; 
    protected String homeDirectory = null;
    
    /**
     * This method is used to load the library provided a library name
     * @param lib Library name to be loaded.
     */
    public abstract void loadLibrary (String lib);
    
    /**
     * @see IEnvironment#reset()
     *  
     */
    public abstract void reset();

    /**
     * @see IEnvironment#listeningPort()
     *  
     */
    public abstract int listeningPort();
    
    /**
     * method to obtain the directory where the executables for an agent
     * are installed.
     * 
     * @return directory where the executables for an agent are installed,
     *         or an empty string if the platform is not known
     *  
     */
    public String exeDirectory() {
        String tempDirectory = null;
        String baseDirectory = homeDirectory();

        String os_name = System.getProperty("os.name");
        String os_version = System.getProperty("os.version");
        String os_arch = System.getProperty("os.arch");

        // A null or "unknown" interp yields an empty string rather than a path, so callers must
        // check for "" before building file names on it.
        String myInterp = InterpResolver.getInterp(os_name, os_version, os_arch);

        if (myInterp != null && myInterp.equals("unknown")) {
            tempDirectory = "";

        } else if (myInterp == null) {
            tempDirectory = "";

        } else {
            // Example: home "/opt/agent" and interp "hpux" give "/opt/agent/bin/hpux/", always
            // ending in a separator.
            StringBuffer path = new StringBuffer();
            path.append(baseDirectory);
            path.append(File.separator);
            path.append("bin");
            path.append(File.separator);
            path.append(myInterp);
            path.append(File.separator);
            tempDirectory = path.toString();
        }
        return tempDirectory;
    }

    /**
     * @see IEnvironment#environmentType()
     *  
     */
    public abstract int environmentType();

    /**
     * @see IEnvironment#homeDirectory()
     *  
     */
    public abstract String homeDirectory();

    /**
     * @see IEnvironment#binDirectory()
     */
    public abstract String binDirectory();
    
    /**
     * @see IEnvironment#getEnvValue(String)
     *
     * Return the value of an environment variable.
     * @param name The name of the Environment variable.
     * @return the value of the environment variable.
     * @throws IOException
     */

    public abstract String getEnvValue(String name) throws IOException;

}
