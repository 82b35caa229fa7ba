/*
 * Stand-in for the SBLIM CIM client (org.sblim.cimclient), which no public registry serves.
 */
package org.sblim.cimclient.internal.util;

import java.util.Properties;

/** The clients' settings: the system properties named sblim.wbem.*, read when first asked for. */
public class WBEMConfiguration {

	private static WBEMConfiguration cGlobal;

	private final Properties iProperties = new Properties();

	private WBEMConfiguration() {
		for (String bKey : System.getProperties().stringPropertyNames())
			if (bKey.startsWith("sblim.wbem."))
				iProperties.setProperty(bKey, System.getProperty(bKey));
	}

	public static synchronized WBEMConfiguration getGlobalConfiguration() {
		if (cGlobal == null)
			cGlobal = new WBEMConfiguration();
		return cGlobal;
	}

	/** The setting of the given key (such as sblim.wbem.httpTimeout), or null. */
	public String getDomainProperty(String pKey) {
		return iProperties.getProperty(pKey);
	}
}
