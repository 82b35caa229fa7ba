package com.syrerio.sanmgmt;

import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

/**
 * The <code>StandAloneAgentEnvironment</code> class holds the environment deatils.
 */

public class StandAloneAgentEnvironment
extends AgentEnvironment
{

	/**
	 * returns the listning port.
	 */
	public int listeningPort()
	{
		// -1 is never returned. It is either replaced by the parsed port or an exception is
		// thrown.
		int port = -1;
    String agentPort = null;
    
		ISANDBParmsServiceR2 dbparm = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService",ISANDBParmsServiceR2.class);
    
		if (dbparm !=null){
			// Read the port from the configuration service
			agentPort = dbparm.getProperty("agent.port", "setup");
			// A missing or non-numeric "agent.port" value makes parseInt throw
			// NumberFormatException.
			port = Integer.parseInt(agentPort);
		}
		else
		{
			// This should never happen
			throw new RuntimeException("Failed to get port number");
		}
		
		return port;
	}

	/**
	 * Loads the native library from the bin directory.
	 */
	public void loadLibrary(String libName)
	{
		// The name is mapped to the platform's file name, for example "foo" becomes "libfoo.so" on
		// Linux. System.load needs an absolute path including that file name.
		String platformSpecificLibName = System.mapLibraryName(libName);
		
		StringBuffer sb = new StringBuffer();
		// binDirectory must end with a separator, because the file name is appended directly.
		sb.append(binDirectory());
		sb.append(platformSpecificLibName);
		System.load(sb.toString());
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
		// Unlike the manager, this returns null when "tsnm.baseDir" is unset instead of throwing.
		return System.getProperty("tsnm.baseDir");
	}

	public String getEnvValue(String envVariableName)
	{
		throw new RuntimeException("Not implemented");
	}

	public void reset() {}

	public String binDirectory() {
		// This delegates to exeDirectory from the superclass, which loadLibrary relies on for the
		// library path.
		return exeDirectory();
	}

	public int environmentType()
	{
		// 3 identifies the standalone agent environment type.
		return 3;
	}

	public void init() {

	}

}
