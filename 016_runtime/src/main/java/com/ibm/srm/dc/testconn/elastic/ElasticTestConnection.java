package com.ibm.srm.dc.testconn.elastic;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.api.testconn.AbstractTestConnection;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.ibm.srm.utils.logging.ITracer;

/**
 * Test connection of an Elastic Storage cluster: opens the SSH session that its discovery
 * (ELASTICNAPIDiscovery) opens to the cluster address, with the same settings, and closes it.
 */
public class ElasticTestConnection extends AbstractTestConnection {

	/** The SSH protocol of the remote access client. */
	private static final short RXA_SSH = 8;
	/** The command timeout of the Elastic handlers, in milliseconds. */
	private static final int TIMEOUT = 60000;

	public ElasticTestConnection(ITracer tracer) {
		super(tracer);
	}

	@Override
	public void checkConnection(IStatsContext isc) throws Exception {
		// Only the first agent id is used, both as address and as host name. The array must not be
		// empty.
		String ip = isc.getAgentIds()[0];
		// The discovery takes both the password and the key's passphrase from the one secret.
		String secret = isc.getDecryptedPassword();
		RXAAdapter ssh = new RXAAdapter(RXA_SSH, ip, ip, isc.getUsername(), secret, isc.getCertLocation(), secret,
				TIMEOUT, true, "UTF-8", tracer);
		try {
			int rc = ssh.connect();
			// The codes of the remote access client, as the handlers turn them into NAPI codes:
			// -15 platform not supported (34), -14 login refused (5), others a failed connection.
			if (rc != 0)
				throw new NAPIConnectionException("Connection to " + ip + " failed: " + rc,
						(short) (rc == -15 ? 34 : rc == -14 ? 5 : 0));
		} finally {
			// The disconnect is in finally, so the session is closed also when connect fails or
			// the exception is thrown.
			ssh.disconnect();
		}
	}
}
