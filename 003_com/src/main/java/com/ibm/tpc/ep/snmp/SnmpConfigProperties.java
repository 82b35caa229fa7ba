/*
 * Loads config/snmp.properties through the context class loader once, and shares the result
 * through a synchronized, lazily created getInstance.
 */
package com.ibm.tpc.ep.snmp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SnmpConfigProperties extends Properties {
	private static final long serialVersionUID = 1L;
	
	private static SnmpConfigProperties singleton = null;
	private static final String PROPERTIES_FILE ="config/snmp.properties";
	
	/**
	 * If the constructor throws, singleton stays null, so the next call tries the load again.
	 */
	public static synchronized SnmpConfigProperties getInstance() throws IOException {
		if (singleton == null) {
			singleton = new SnmpConfigProperties();
		}
		return singleton;
	}

	SnmpConfigProperties() throws IOException {

		InputStream snmpConfigInput= null;
		try {
			snmpConfigInput = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(PROPERTIES_FILE);
			this.load(snmpConfigInput);
		} finally {
			// Failures from close are ignored, so they never replace the outcome of load.
			if (snmpConfigInput != null) {
				try {
					snmpConfigInput.close();
				} catch (Exception ignore) {
				}
			}
		}		
	
	}
}
