package com.ibm.tpc.ep.netapp;

import com.ibm.log.Level;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;

public class NetAppNAPITestConnection extends NetAppNAPI {

	/**
	 * @see com.ibm.tpc.ep.base.EPSubJobHdlr#run()
	 */
	@Override
	public void run() throws EPHdlrRunException {
		cTraceLogger.entry(Level.DEBUG_MAX, "NetAppNAPITestConnection", "run");
		try {
			// Reports the current step before it advances, so the first report sends 0 of maxStep.
			cBaseLayer.updateJobStatus(cStatusFilename, currentStep++, maxStep);
		} catch (IOException e) {
			throw new EPHdlrRunException(
					"could not update job status", e);
		}

		try {
			// these should throw exceptions if they don't work
			SRMCrypto.decrypt(cProperties.getProperty("ep_password"));

			// The results of these lookups are dropped, so only the decrypt call can throw here.
			cProperties.getProperty(NETAPP_IP);

			cProperties.getProperty(NETAPP_USER);
		} catch (Exception e) {
			// Nothing here opens a connection, so any failure is reported as a decryption error.
			setErrorStatus(EPNetAppConstants.PASSWORD_DECRYPT_ERROR);

			throw new EPHdlrRunException(
					"decryption failed", e);
		}
		try {
			// Integer.MAX_VALUE with -1 is the progress value reported once the checks pass.
			cBaseLayer.updateJobStatus(cStatusFilename, Integer.MAX_VALUE, -1);
		} catch (IOException e) {
			throw new EPHdlrRunException(
					"could not update job status", e);
		}
		// The exit trace uses a different class name from the entry trace.
		cTraceLogger.exit(Level.DEBUG_MAX, "EPNetAppTestConnection", "run");
	}

}
