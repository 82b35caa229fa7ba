package com.syrerio.sanmgmt;

import java.io.IOException;

/**
 * Interface that supplies information about agent and agent manager
 * environments.  Resource intensive methods such as URL aquisition
 * should be cached internally.
 */
public interface IEnvironment {

    /**
     * Get the type of this environment
     * 
     * @return type as defined in  Environment
     */
    public int  environmentType();
    
    /**
     * Return the port which the agent is listening.
	 * Note: This is different from the port the fabric agent (subagent) is listening
	 * The port returned through this method is the webservers port, not the fabric subagents port.
     *
     * @return port number that has been configured.
     */
    public int listeningPort();

 /**
     * Return the directory where the Endpoint Services are installed
     * 
     * @return the directory path (eg c:\tivoli\agent)
     */
    public String endpointDir();
    
    /** Return fully qualified path name of
	 * the agent's or manager's home directory.
     *
     * @return executable path name of the current agent or manager.
     */
    public String homeDirectory();

    /** Return fully qualified path name of the agent's bin directory.
     * Same as call to exeDirectory unless OS supports architechures with
     * different interpretations for "bit-widths".
     * @see com.syrerio.sanmgmt.IEnvironment#exeDirectory()
     *
     * @return a path.
     */
    public String binDirectory();

	
    /** Return fully qualified path name of the agent's out/win/x86
     * directory. Same as call to binDirectory unless OS supports architechures with
     * different interpretations for "bit-widths".
	 * @see com.syrerio.sanmgmt.IEnvironment#binDirectory()
     *
     * @return a path.
     */
    public String exeDirectory();

    /**
     * Return the value of an enviroment variable.
     * 
     * @param name A string of the name of the environment variable.
     * @return A string value of the environment variable.
     * @throws IOException
     */
    public String getEnvValue ( String name ) throws IOException;
    
    /**
     * Load the given library
     *      
     * @param name library name
     */
    public void loadLibrary (String name);

	/**
     * For dynamic environment variable behavior; usually typed 
     * for you when there are config changes.
     *
     */
    public void reset();

	
    /**
     * For Load/Unload support. This will be called prior to loading
     * SanManager and the associated agent managers. This is intended
     * to finish any initialization that can't be performed until
     * other agents have finished starting up (e.g. filesystem initialization
     * for FS Policy Manager). This is the first contact with the Agent Manager
     * environment. Hence this method will do all the initializations that
     * requires Agent Framework, to make a successful JNI Call loading 
     * native AgentNativeEnvironment.dll.
     * 
     */
        
    public void init();
    
}
