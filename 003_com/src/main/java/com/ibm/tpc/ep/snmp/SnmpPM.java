/*
 * SNMP job handler with empty run and MIB-loading methods, so running it does no work.
 */
package com.ibm.tpc.ep.snmp;

import com.ibm.tpc.ep.base.EPHdlrRunException;

import java.io.IOException;

public class SnmpPM extends SnmpEP {

	@Override
	public void run() throws EPHdlrRunException {
	}

	@Override
	public void loadMibsFromPropertiesFiles() throws IOException {

	}
}
