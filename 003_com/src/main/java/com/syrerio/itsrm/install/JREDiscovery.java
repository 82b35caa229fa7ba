package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

public class JREDiscovery {

	/**
	 * Returns null when the registry lookup fails.
	 */
	public static String discoverJava() {
		// Java executable known to the registry, or null on failure
		String result = null;
		try {
			result = Install.tsRegistry.getJavaExe();
		} catch (LocalizableException e) {
			e.print();
		}
		return result;
	}
}
