/*
 * Drives a FlashSystem over an SSH session, running CLI queries and writing their results as
 * tables to a PrintWriter. There are three entry points: test connection, discovery and probe.
 * Each fills in the display name from cProperties when it is unset, and test connection and
 * discovery also fill in the cluster IP. Each then sets a step count and calls the table writers
 * in a fixed order, reporting progress as it goes. The management IP is read once from lssystemip
 * and cached in managementIPAdress, so the probe's IP check and the SNMP table share one lookup.
 * Error output starting CMMVC7205E from lsportib or lssnmpagent is only logged, and all other
 * error output goes to the base handler.
 */
package com.ibm.tpc.ep.flash;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.svc.SVC64NAPIProbe;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

/**
 * This subclass of SVC64NAPIProbe sends commands to a FlashSystem via NAPI
 * and writes the output in a file.
 */
public class FlashSystemNAPIProbe extends SVC64NAPIProbe
{
	/**
	 * Constructor for NAPI probe
	 */
	public FlashSystemNAPIProbe() {
	}

	// additional property for FlashSystem
	public final static String FLASH_OUTPUT_PROP_SNMP = "SNMP";
	/**
	 * Table name used by getPorts for the lsportib rows, as SNMP names the lssnmpagent table.
	 */
	public final static String FLASH_OUTPUT_PROP_IBPORT = "ibport";

	/**
	 * Null until getManagementIP first completes; after that, every call returns this value, even
	 * when it holds the clusterIP fallback.
	 */
	private String managementIPAdress = null;

	private static final String CLASS_NAME = FlashSystemNAPIProbe.class.getName();

	@Override
	protected boolean uploadPublicKeyUsingWbemOrHttp(String encryptedPassphrase, String keyUser) throws NAPIConnectionException {
		// Always false, so the WBEM/HTTP upload path is never taken here; runTestConnection
		// instead uploads through uploadPublicKeyToStorageSystem.
		return false;
	}

	/**
	 * Executes task to test connection
	 * @param ssh - secure shell session
	 * @param out - Writer to write table results
	 * @throws NAPIConnectionException  - exception encountered from connecting to API
	 * @throws CommandFailedException 
	 * @throws EPHdlrRunException 
	 */
	@Override
	public void runTestConnection(TPCSecureSession ssh, PrintWriter out)
			throws NAPIConnectionException, CommandFailedException, EPHdlrRunException {
		final String methodName = "runTestConnection";

		String authMech = cProperties.getProperty("DEVICE_TASK_AUTH_MECHANISM");
		// The key upload runs before openSession below, and only when the property is exactly
		// "publickey" (the match is case-sensitive).
		if ("publickey".equals(authMech)) uploadPublicKeyToStorageSystem();

		ssh.setNumRetry((short) 1);
		
		if (displayName == null) {
			displayName = cProperties.getProperty("DEVICE_DISPLAY_NAME");
		}
		if (clusterIP == null) {
			clusterIP = cProperties.getProperty("DEVICE_IP");
		}

		setMaxSteps(1);

		ssh.openSession(clusterIP, authMechanism, certFile, userName, password, passPhrase, serverLocale);

		// Writing metadata for the output
		if (getSerialNumber != null && Boolean.valueOf(getSerialNumber)) {
			writeMetadata(out);
			getClusters(out);
		}
		// The single step is marked done whether or not the tables were written.
		updateStepStatus(1);
	}

	/**
	 * Executes discovery task and invokes appropriate methods to
	 * process the commands and write to table
	 * 
	 * @param ssh - secure shell session
	 * @param out - Writer to write table results
	 * @throws NAPIConnectionException  - exception encountered from connecting to API
	 * @throws CommandFailedException 
	 * @throws EPHdlrRunException 
	 */
	@Override
	public void runDiscovery(TPCSecureSession ssh, PrintWriter out)
			throws NAPIConnectionException, CommandFailedException, EPHdlrRunException {
		final String methodName = "runDiscovery";
		this.ssh = ssh;
		short step = 1;

		if (displayName == null) {
			displayName = cProperties.getProperty("DEVICE_DISPLAY_NAME");
		}
		if (clusterIP == null) {
			clusterIP = cProperties.getProperty("DEVICE_IP");
		}

		// Direct log calls are guarded because loggerAndTracer may be null.
		if (loggerAndTracer != null) {
			loggerAndTracer.log("HWN021708I", new Object[]{clusterIP});
		}
		
		// Three counted steps cover metadata, time and clusters; the SNMP table below runs after
		// progress already reads 3 of 3.
		setMaxSteps(3);
		
		writeMetadata(out);
		updateStepStatus(step++);

		getTime(out);
		updateStepStatus(step++);

		getClusters(out);
		updateStepStatus(step++);
		
		getSNMP(out);
	}

	// query ssh cli
	@Override
	public void runProbe(TPCSecureSession ssh, PrintWriter out)
			throws NAPIConnectionException, CommandFailedException, EPHdlrRunException {
		final String methodName = "runProbe";
		this.ssh = ssh;
		short step = 1;

		if (displayName == null) {
			displayName = cProperties.getProperty("DEVICE_DISPLAY_NAME");
		}
		
		setMaxSteps(18);

		if (loggerAndTracer != null) {
			loggerAndTracer.log("HWNEP0108I", new Object[]{displayName});
		}
		
		// Runs before any table is written: it performs and caches the lssystemip lookup and flags
		// a warning, not a failure, on an address mismatch.
		checkMgmtIpOnProbe();

		writeMetadata(out);
		updateStepStatus(step++);

		getTime(out);
		updateStepStatus(step++);

		getClusters(out);
		updateStepStatus(step++);

		getNodes(out);
		updateStepStatus(step++);

		getEnclosures(out);
		updateStepStatus(step++);

		getPorts(out);
		updateStepStatus(step++);

		getControllers(out);
		updateStepStatus(step++);

		getMDiskGroups(out);
		updateStepStatus(step++);

		getArray(out);
		updateStepStatus(step++);

		getDrives(out);
		updateStepStatus(step++);

		getVDisks(out);
		updateStepStatus(step++);

		getHosts(out);
		updateStepStatus(step++);

		getHostVDiskMaps(out, HOST_MESSAGES);
		updateStepStatus(step++);

		getFlashCopyMappings(out);
		updateStepStatus(step++);

		getRemoteCopyRelationships(out);
		updateStepStatus(step++);
		
		getSNMP(out);
		updateStepStatus(step++);
		
		getQuorum(out);
		updateStepStatus(step++);

		// Both topology names are compared case-sensitively; for any other value no site table is
		// written.
		if ("stretched".equals(topology) || "hyperswap".equals(topology)) {
			getSites(out);
		}

		if (loggerAndTracer != null) {
			loggerAndTracer.log("HWNEP0109I", new Object[]{displayName});
		}
	}

	private void getArray(PrintWriter out)
			throws NAPIConnectionException, CommandFailedException {
		final String methodName = "getArray(PrintWriter out)";

		// Same argument layout as getPorts uses for lsportib: lsarray -gui output is written under
		// the storagearray table name.
		runSVCInfo("lsarray", 1, "lsarray -gui", "Properties", "storagearray", out, null);
	}

	/**
	 * Performs the lssnmpagent command and writes the output to the table
	 * @param out
	 * @throws NAPIConnectionException
	 * @throws CommandFailedException
	 */
	private void getSNMP(PrintWriter out)
			throws NAPIConnectionException, CommandFailedException {
		final String methodName = "getSNMP(PrintWriter out)";

		// The first result element becomes the table's trailing label and the second is its data
		// text.
		String[] snmpResult = runSVCInfo("lssnmpagent", null);

		// A null first element becomes an empty string, and the current local time from
		// Date.toString is appended after a space.
		StringBuilder sb = new StringBuilder(snmpResult[0] == null ? "" : snmpResult[0]);
		sb = sb.append(" ");
		sb = sb.append((new Date(System.currentTimeMillis())).toString());
		// Data starting "enabled,no" is cut to exactly that text, e.g. "enabled,no,x,y" becomes
		// "enabled,no".
		if (snmpResult[1] != null && snmpResult[1].startsWith("enabled,no")) {
			snmpResult[1] = "enabled,no";
		}
		printResult(out, snmpResult[1], "Properties", FLASH_OUTPUT_PROP_SNMP, sb.toString());
		// Only a non-empty SNMP table gets the two extra rows, which carry the management IP as
		// both ipAddress and hostName.
		if (snmpResult[1] != null && !snmpResult[1].isEmpty()) {
			final String mgmtIP = getManagementIP();
			out.println("ipAddress," + mgmtIP);
			out.println("hostName," + mgmtIP);
			out.flush();
		}
	}

	/**
	 * Runs the base port commands and additionally writes
	 * the ibport table (lsportib) for FlashSystem.
	 * @param out
	 * @throws NAPIConnectionException
	 * @throws CommandFailedException
	 */
	@Override
	protected void getPorts(PrintWriter out) throws NAPIConnectionException,
			CommandFailedException {
		final String methodName = "getPorts(PrintWriter out)";
		
		// The base port tables are written first, then the ibport table is added after them.
		super.getPorts(out);
		
		runSVCInfo("lsportib", 1, "lsportib", "Properties", FLASH_OUTPUT_PROP_IBPORT, out, null, true);
	}

	private String getManagementIP() {
		final String methodName = "getManagementIP";
		// Kept as the result whenever lssystemip yields no usable value.
		String mgmtIP = clusterIP; // return the 'asked-for' IP if unique not determined
		if (managementIPAdress != null) return managementIPAdress;

		String ipHeader = "IP_address"; // IPv4 column header from lssystemip
		
		try {
			InetAddress ipAddress = InetAddress.getByName(
					(IpAddressHelper.getBasicIPv6Address(clusterIP)));
			if (IpAddressHelper.isIPv6Address(ipAddress)) {
				ipHeader = "IP_address_6";  // IPv6 column header from lssystemip
			} else if (!IpAddressHelper.isIPv4Address(ipAddress)) {
				ITracer.error(loggerAndTracer, CLASS_NAME, methodName, 
						clusterIP + " is not identified as a IPv4 or IPv6 address", new Object[0]);
			}
		} catch (UnknownHostException ex) {
			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error getting management IP", ex);
		}
		
		try {
			String[] ipResult = runSVCInfo("lssystemip", null);
			if (ipResult != null && ipResult.length > 0) {
				// The first line of the second result element is a comma-separated header. The
				// matching column index is found case-insensitively, and the first later row with
				// a non-blank value there wins. With header "id,IP_address,IP_address_6" and
				// IP_address_6, ixCol is 2, so row "0,,fd00::5" gives "fd00::5".
				BufferedReader rdr = new BufferedReader(new StringReader(ipResult[1]));
				String ln = rdr.readLine();
				if (ln != null) {
					String[] cols = ln.split(",");
					short ixCol = 0;
					boolean found = false;
					for (String col : cols) {
						if (ipHeader.equalsIgnoreCase(col)) {
							found = true;
							break;
						}
						ixCol++;
					}
					if (found) {
						// Read the resulting data from column ixCol, find the first valid and use that as the mgmt IP
						ln = rdr.readLine();
						while (ln != null) {
							cols = ln.split(",");
							if (cols.length > ixCol && cols[ixCol] != null &&
									cols[ixCol].trim().length() > 0) {
								// The stored value is not trimmed; trim is only used for the blank
								// check.
								mgmtIP = cols[ixCol];
								break;
							}
							ln = rdr.readLine();
						}
					}
				}
				rdr.close();
			}
		} catch (Exception ex) {
			// Any failure, runtime exceptions included, is traced and leaves mgmtIP at clusterIP.
			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error", ex);
		}
		// The fallback is cached too, so later calls never retry lssystemip.
		managementIPAdress = mgmtIP;
		return mgmtIP;
	}
	
	@Override
	protected void processCmdErrString(final String completeCmd, String stdErrString)
			throws CommandFailedException, NAPIConnectionException {
		final String methodName = "processCmdErrString(String completeCmd, String error)";
	
		// Only these two commands with CMMVC7205E output are logged at info level; every other
		// combination goes to the base handler.
		if (completeCmd != null && completeCmd.contains("lsportib")
				&& stdErrString != null && stdErrString.startsWith("CMMVC7205E")) {
			ITracer.info(loggerAndTracer, CLASS_NAME, methodName, completeCmd + " returned " +
					stdErrString, new Object[0]);
		} else if (completeCmd != null && completeCmd.contains("lssnmpagent")
				&& stdErrString != null && stdErrString.startsWith("CMMVC7205E")) {
			ITracer.info(loggerAndTracer, CLASS_NAME, methodName, completeCmd + " returned " +
					stdErrString, new Object[0]);
		} else {
			super.processCmdErrString(completeCmd, stdErrString);
		}
	}
	
	private void checkMgmtIpOnProbe() throws EPHdlrRunException {
		final String methodName = "checkManagemtnIpOnProbe";
		// Stays empty if resolution fails, so only the literal clusterIP comparison can then
		// match.
		String clusterIPAdress = "";
		String mngmntIp = getManagementIP();
		try {
			InetAddress ipAddress = InetAddress.getByName(
					IpAddressHelper.getBasicIPv6Address(clusterIP));
			clusterIPAdress = ipAddress.getHostAddress();
		} catch (UnknownHostException ex) {
			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error getting cluster IP", ex);
		}
		if (!mngmntIp.equalsIgnoreCase(clusterIP) && !mngmntIp.equalsIgnoreCase(clusterIPAdress)) {
			if (loggerAndTracer != null) {
				loggerAndTracer.log("HWNEP0301W", new Object[]{clusterIP});
			}
			setWarningEncountered(true);
		}
	}
}
