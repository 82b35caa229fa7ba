/*
 * Loads logging configuration from a named property file but never writes it back: saving does
 * nothing and the store reports itself as not writeable.
 */
package com.ibm.tpc.ep.logging;

import com.ibm.log.mgr.PropertyFileDataStore;
import com.ibm.log.util.LogException;

import java.io.IOException;
import java.security.AccessControlException;

public class EPPropertyDataStore extends PropertyFileDataStore {

	public EPPropertyDataStore(String propertyFileName)
			throws IOException, LogException, AccessControlException {
		super(propertyFileName);
	}

	/**
	 * The empty body means any call to save leaves the property file unchanged.
	 */
	@Override
	public void saveConfig(boolean requestedFullDataStore) throws Exception,
			AccessControlException {
		// No Saving!!
	}

	public boolean isWriteable() {
		return false;
	}
}
