/*
 * SNMP job handler whose run and MIB loading are both empty, so running it does nothing.
 */
package com.ibm.tpc.ep.snmp;

import com.ibm.tpc.ep.base.EPHdlrRunException;

import java.io.IOException;

/**
 * 
 * Probe to test SNMP
 * 
 */
public class SnmpDiscoveryProbe extends SnmpEP {
	@Override
	public void run() throws EPHdlrRunException {
	}
	
	@Override
	public void loadMibsFromPropertiesFiles() throws IOException {

	}
}
