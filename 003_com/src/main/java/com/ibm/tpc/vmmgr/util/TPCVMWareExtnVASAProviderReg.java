/*
 * Opens a pooled HTTPS vCenter session and exposes what other helpers need from it: the VIM port,
 * service content, web service URL and session cookie value. The constructor checks the
 * credentials, takes a client from VIClientPool, fails unless that client reports a successful
 * connection, and then extracts the cookie value. cleanup hands the client back to the pool.
 */
package com.ibm.tpc.vmmgr.util;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.vmmgr.client.VIClientPool;
import com.ibm.tpc.vmmgr.client.VIClientWrapper;
import com.ibm.tpc.vmmgr.client.VIClientWrapperIf;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

import java.net.URL;

public class TPCVMWareExtnVASAProviderReg {

	// setup class name
	private static String className = TPCVMWareExtnVASAProviderReg.class.getName();

	// JAX-WS variables
	private final ManagedObjectReference VIM_SVC_INST_REF = new ManagedObjectReference();
	private final String VIM_SVC_INST_NAME = "ServiceInstance";

	//VMWare connection
	private String sessionCookie;

	// setup msg and trace loggers
	private ILogger msgLogger = null;
	private ILogger traceLogger = null;
	/**
	 * Set by initAll from VIClientPool and returned to the pool by cleanup; the getters delegate
	 * to it, so they need a fully constructed object.
	 */
	private VIClientWrapperIf vcClient = null;

	public VimPortType getVimPort() {
		return vcClient.getVimPort();
	}

	public ServiceContent getServiceContent() {
		return vcClient.getServiceContent();
	}

	public String getWebServiceUrl() {
		URL url = vcClient.getURL();
		if (url != null) {
			return url.toString();
		}
		return null;
	}

	public String getSessionCookie() {
		return sessionCookie;
	}

	// cleanup
	public void cleanup() {

		String methodName = "cleanup";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		try {
			// A failure while returning the client is only traced, never rethrown, so this call
			// cannot make cleanup throw.
			VIClientPool.getInstance().freeClient(vcClient);
		} catch (Exception e) {
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Exception encountered on cleanup " + e.getMessage());
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	}

	// constructor
	public TPCVMWareExtnVASAProviderReg(String vCenterServerAddress, String vCenterServerPort, String vCenterServerUserName, String vCenterServerPassword,
			ILogger mLogger, ILogger tLogger) throws Exception {

		// Validation runs before any connection attempt, so missing credentials fail without
		// contacting the pool.
		String methodName = "TPCVMWareExtnVASAProviderReg";
		this.msgLogger = mLogger;
		this.traceLogger = tLogger;

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// validate the credentials and inputs coming in
		validateInput(vCenterServerAddress, vCenterServerUserName, vCenterServerPassword, vCenterServerPort);

		// setup VMWare connection
		initAll(vCenterServerAddress, vCenterServerUserName, vCenterServerPassword, vCenterServerPort);

        // take the session cookie value from the pooled vCenter client
        String cookieStr = vcClient.getSessionCookie();
        // Keeps the value of the first cookie: for "name=value; Path=/" the split on ';' gives
        // "name=value", the split on '=' gives ["name", "value"], and sessionCookie becomes
        // "value". A value that itself contains '=' is cut there, and a first segment with no '='
        // makes tokens[1] throw ArrayIndexOutOfBoundsException. A null cookie leaves sessionCookie
        // null.
        if (cookieStr != null) {
            String[] tokens = cookieStr.split(";");
            tokens = tokens[0].split("=");
            sessionCookie  = tokens[1];
        }
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	}

	/**
	 * Ensure the necessary information is available.
	 * 
	 * @param vCenterServerAddress
	 * @param vCenterServerUserId
	 * @param vCenterServerPassword
	 * @param vCenterServerPort
	 * @return true when all inputs are present
	 * @throws Exception if an input is missing
	 */
	private boolean validateInput(String vCenterServerAddress, String vCenterServerUserId, String vCenterServerPassword, String vCenterServerPort)
			throws Exception {

		String methodName = "validateInput";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// All three inputs are checked before failing, so each missing one gets its own trace
		// line; only null counts as missing, an empty string passes, and the port is not checked
		// here.
		boolean valid = true;
		if (vCenterServerAddress == null) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "vCenter server address is empty.");
			}
			valid = false;
		}
		if (vCenterServerUserId == null) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "vCenter server user id is empty.");
			}
			valid = false;
		}
		if (vCenterServerPassword == null) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "vCenter server password is empty.");
			}
			valid = false;
		}

		if (!valid) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Validation error encountered while performing remote deployment");
			}
			// Failure is a plain Exception whose text is message BTAVM2242E with the address as
			// its argument, which may itself be null.
			throw new Exception((new TPCMessage("BTAVM2242E", new String[] { vCenterServerAddress })).getMessage());
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		// Always true when reached, since any invalid input throws above.
		return valid;
	}

	private void initAll(String vCenterServerAddress, String vCenterServerUserName, String vCenterServerPassword, String vCenterServerPort)
            throws Exception {

		// The port string becomes an Integer through new Integer, so a null or non-numeric port
		// throws NumberFormatException before any connection is made.
		String methodName = "initAll";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// use secure sockets
		vcClient = VIClientPool.getInstance().getClient(vCenterServerAddress, VIClientWrapper.ConnectionType.HTTPS_CONNECTION, vCenterServerUserName,
                vCenterServerPassword, new Integer(vCenterServerPort));

		// Only VMWareConnectionStatus.SUCCESS is accepted; any other state from the pooled client
		// ends in an Exception carrying BTAVM2245E with the address, and the exit trace is
		// skipped.
		if (vcClient.getConnectionState() == VMWareConnectionStatus.SUCCESS) {

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Successfully established session with vCenter.");
			}

			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return;
		}

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Unable to estable session with vCenter server.");
		}
		throw new Exception((new TPCMessage("BTAVM2245E", new String[] { vCenterServerAddress })).getMessage());

	}

}
