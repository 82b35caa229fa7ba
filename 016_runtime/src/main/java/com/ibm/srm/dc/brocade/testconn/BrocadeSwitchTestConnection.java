package com.ibm.srm.dc.brocade.testconn;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.api.testconn.AbstractTestConnection;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.ep.brocade.common.RestBrocadeSwitchConfiguration;
import com.ibm.tpc.ep.brocade.probe.BrocadeRestClient;

import java.util.Properties;

/**
 * Test connection of a Brocade switch: logs in to the switch's REST interface and out again, with
 * the client and settings of the switch probe (RestBrocadeSwitchProbe).
 */
public class BrocadeSwitchTestConnection extends AbstractTestConnection {

	public BrocadeSwitchTestConnection(ITracer tracer) {
		super(tracer);
	}

	@Override
	public void checkConnection(IStatsContext isc) throws Exception {
		Properties props = new Properties();
		// The misc map is copied first so that the context's password set below overrides any
		// ep_password it holds.
		props.putAll(isc.getMiscMap());
		// As the external process launcher does, the password of the context wins.
		if (isc.getEncryptedPassword() != null)
			props.setProperty("ep_password", isc.getEncryptedPassword());
		// Switch IP, port, user, password and protocol all come from these properties.
		RestBrocadeSwitchConfiguration configuration = new RestBrocadeSwitchConfiguration(props);
		BrocadeRestClient client = new BrocadeRestClient(configuration.getSwitchIP(), configuration.getPort(),
				configuration.getUserName(), configuration.getPassword(), configuration.getProtocol(), tracer);
		// If login throws, logout is never called and the exception ends the test.
		client.login();
		client.logout();
	}
}
