package com.syrerio.itsrm.endpoint.agent;

import com.syrerio.agent.nativemgr.LibraryLoader;

/**
 * Implementation of similar named interface.
 */
public class TPCDNativeManager implements LibraryLoader
{
	/** 
	 * Loads the named library through the system library path.
	 */
	public void loadLibrary(String libraryName) throws SecurityException, UnsatisfiedLinkError
	{
		// Resolved through java.library.path; a missing library throws UnsatisfiedLinkError to the
		// caller.
		System.loadLibrary(libraryName);
	}
}
