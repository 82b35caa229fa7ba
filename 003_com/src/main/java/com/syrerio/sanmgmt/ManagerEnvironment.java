/*
 * Answers the IEnvironment queries with type code 1. It reads the listening port from the
 * registry's configuration service and the home directory from the tsnm.baseDir system property.
 * If either is missing, it throws a RuntimeException rather than returning a default, and the
 * endpoint, bin, exe and env-value queries always throw. init and reset do nothing, so no call
 * order is required.
 */
package com.syrerio.sanmgmt;

import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.IOException;

/**
 * The <code>ManagerEnvironment</code> class holds the environment deatils.
 */

public class ManagerEnvironment
implements IEnvironment
{

	/**
	 * returns the listning port.
	 */
	public int listeningPort()
	{
		// -1 is never returned, because each branch either sets port or throws.
		int port = -1;
		// Looks up the "ConfigService" entry typed as ISANDBParmsServiceR2; a null result leads to
		// the exception below.
		ISANDBParmsServiceR2 dbparm = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService",ISANDBParmsServiceR2.class);	
		if (dbparm !=null){
			String mgrPort = dbparm.getProperty("manager.port", "setup");
			// parseInt throws NumberFormatException when the "manager.port" value under "setup" is
			// null or not a decimal integer, for example "80a".
			port = Integer.parseInt(mgrPort);
		}else
			throw new RuntimeException("Failed to get port number");
		
		return port;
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
		// Reads a JVM system property, typically set with -Dtsnm.baseDir, instead of going through
		// the registry.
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
		return 1;
	}

	public void loadLibrary(String libName)
	{
		// Searches java.library.path using the platform's library name mapping; if the library is
		// not found it throws UnsatisfiedLinkError.
		System.loadLibrary(libName);
	}

	public void reset() {}

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#init()
   */
  public void init() {
  }

}
