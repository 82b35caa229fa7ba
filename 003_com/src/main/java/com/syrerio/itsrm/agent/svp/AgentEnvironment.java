/*
 * Interface through which the agent reaches services that depend on the platform, such as
 * shutdown, native library loading, its listening port and its home and bin directory paths. The
 * directory lookups can fail with a LocalizableException.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * This has the environment-specific methods on the agent.
 */




public interface AgentEnvironment {
	
	
	
	
	boolean isUnderEndpoint();	
	
	
	
	void initiateShutdown(byte commandFlags, byte exitCode);	
	
	
	void loadLibrary(String name);
	
	
	int listeningPort();
	
	
	
	String homeDirectory() throws LocalizableException;
	
	
	
	
	
	String binDirectory() throws LocalizableException;	
	
	
	
	void reset();
}
