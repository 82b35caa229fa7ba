package com.syrerio.sanmgmt;

import java.io.IOException;

/**
 * This class determines the environment for a remote server to connect to the agent 
 *
 */
public class ExternalServerEnvironment implements IEnvironment {
	
	 public ExternalServerEnvironment () {
		 
	 }
	/**
	 * @see IEnvironment#reset()
	 *
	 */
	public void reset() {}

	/**
	 * @see IEnvironment#init()
	 *
	 */
	public void init() {}

	/**
	 * @see IEnvironment#listeningPort()
	 *
	 */
	public int listeningPort() {
		// Every query returns 0 or null, so callers must treat null paths as "not available" here.
		return 0;
	}
	

    /**
     * @see IEnvironment#endpointDir()
     *
     */
	public String endpointDir() {
		return null;
	}
	/**
	 * @see IEnvironment#homeDirectory()
	 *
	 */
	public String homeDirectory() {
		return null;
	}


	/**
	 * @see IEnvironment#binDirectory()
	 *
	 */
	public String binDirectory() {
		return null;
	}

	/**
	 * @see IEnvironment#exeDirectory()
	 *
	 */
	public String exeDirectory() {
		return null;
	}

	/**
	 * @see IEnvironment#getEnvValue(String)
	 *
	 */
	public String getEnvValue(String name) throws IOException {
		return null;
	}

	/**
	 * @see IEnvironment#environmentType()
	 *
	 */
	public int environmentType() {
		// This type is fixed, so getEnv(EXTERNAL_SERVER) always returns an instance of this class.
		return Environment.EXTERNAL_SERVER;
	}

	/**Loads no libraries in this environment.
	 * 
	 */
	public void loadLibrary(String lib) {}

}
