package com.ibm.srm.dc.eventlog.svc;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.api.eventlog.AbstractDeviceEventLog;
import com.ibm.srm.dc.common.connect.TPCSecureSession;
import com.ibm.srm.utils.logging.ITracer;

/**
 * The event log of an SVC: lseventlog, with the entries of every kind as the SVC event collection
 * (SVCNapiEvents) asks for them, through the CLI session that the SVC collectors open.
 */
public class SVCEventLog extends AbstractDeviceEventLog {

	private static final String LSEVENTLOG = "svcinfo lseventlog -config yes -fixed yes -message yes -alert yes"
			+ " -monitoring yes -expired yes -delim ,";

	public SVCEventLog(ITracer tracer) {
		super(tracer);
	}

	@Override
	public String getDeviceEventLog(IStatsContext isc) throws Exception {
		TPCSecureSession ssh = new TPCSecureSession(tracer);
		try {
			// Only the first agent ID is used. An empty array throws
			// ArrayIndexOutOfBoundsException.
			ssh.openSession(isc.getAgentIds()[0], isc.getAuthMechanism(), isc.getCertLocation(), isc.getUsername(),
					isc.getDecryptedPassword(), isc.getDecryptedPassphrase(), isc.getMiscProperty("DEVICE_SERVER_LOCALE"));
			ssh.executeCommand(LSEVENTLOG, null);
			// A CMMVC message on stderr is a failed command.
			TPCSecureSession.processCmdErrString(ssh.getStdErrString());
			return ssh.getStdOutString();
		} finally {
			// The session is closed on every path, including a failed open or command.
			ssh.closeSecureSession();
		}
	}
}
