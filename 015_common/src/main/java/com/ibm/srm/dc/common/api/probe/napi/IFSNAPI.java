/*
 * Collects data from storage clusters over SSH, drawing configuration from a Properties copy made
 * at construction. parseArgs and sonasProperties fill the two groups of connection fields, which
 * connectSVC and connectSONAS then use to open sessions. With the SVC session open,
 * getClusterAttribute runs lscluster twice and reads one named value; isIFSDevice and runGetFileIP
 * build on that. Progress goes to a status file as "step/max" text, and writeMetadata adds "## "
 * header lines to output writers. getReturnCode turns a NAPIConnectionException's rc into a
 * negative code in the same range as the public constants.
 */
package com.ibm.srm.dc.common.api.probe.napi;

import com.ibm.srm.dc.common.connect.SVCKeyUploadUtil;
import com.ibm.srm.dc.common.connect.TPCSecureSession;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.ProbeRunException;
import com.ibm.srm.dc.common.sra.client.CommInterface;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.ibm.srm.dc.common.util.ProbeUtil;
import com.ibm.srm.utils.logging.ITracer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

public abstract class IFSNAPI {

	// Returned by getReturnCode() if a NAPIConnectionException is
	// caught with 0 return code.
	public static final int NAPICONNECTIONFAILEDCODE = -100;
	// This means the execution of a command on the SVC/Storwize failed
	public static final int COMMAND_EXECUTION_FAILED_CODE = -101;
	/**
	 * These negative codes share one range with getReturnCode's results, which negate the
	 * exception's rc; for example rc 5 becomes -5, the value of NAPI_CONN_AUTHENTICATION_FAILED.
	 */
	public static final int NAPI_CONN_SONAS_WRONG_PROFILE = -24;
	public static final int NAPI_CONN_SVC_WRONG_TYPE = -25;
	public static final int NAPI_CONN_AUTHENTICATION_FAILED = -5;
	public static final int NAPI_OPERATING_SYSTEM_NOT_SUPPORTED = -34;
	public static final int NAPI_CONN_RESTRICTED_USER = -36;
	public static final int NAPI_CONN_MISSING_PASSPHRASE = -8;
	public static final int NAPI_CONN_SONAS_UNKNOWN_KEYUSER = -28;
	public static final int NAPI_CONN_INVALID_PRIVATE_KEY_FORMAT = -14;
	public static final int NAPI_CONN_EXPIRED_PASSWORD = -37;
	public static final int NAPI_CONN_ELASTIC_ALL_NODES_DOWN = -38;
	public static final int NAPI_CONN_OBJECT_AUTHENTICATION_FAILED = -39;
	public static final int NAPI_CONN_CLEVERSAFE_AUTHENTICATION_FAILED = -47;
	public static final int NAPI_CONN_OBJECT_REST_INVOCATION_ERROR = -41;
	public static final int NAPI_CONN_OBJECT_AUTHORIZATION_FAILED = -44;
	public static final int NAPI_CONN_CLEVERSAFE_REST_INVOCATION_ERROR = -46;
	public static final int NAPI_CONN_FLASH_UNSUPPORTED_IP = -48;

	private static final String CLASS_NAME = IFSNAPI.class.getName();
	/**
	 * Default for sonasProtocol, passed as the first argument when connectSONAS builds its
	 * RXAAdapter.
	 */
	public static final short RXA_SSH = 8;

	/**
	 * The sonas fields are filled only by sonasProperties; sonasIP stays null until then, which
	 * makes writeMetadata leave out the SONAS header block.
	 */
	protected String sonasIP = null;
	protected String sonasUserName = null;
	protected String sonasCertFile = null;
	protected String sonasPassPhrase = null;
	protected String sonasPassword = null;

	/**
	 * The svc fields are filled by parseArgs, and connectSVC must come after it, or openSession
	 * receives nulls.
	 */
	protected String svcClusterIP = null;
	protected String svcUserName = null;
	protected String svcCertFile = null;
	protected String svcPassPhrase = null;
	protected String svcPassword = null;
	protected String svcCodeLevel = null;
	protected String displayName = null;
	protected String serverLocale = null;
	protected String authMechanism = null;

	protected java.util.Properties cProperties = null;
	private String cStatusFilename = null;
	private String workingDir = null;

	/**
	 * 60 * 1000 = 60000, passed as the timeout argument of RXAAdapter in connectSONAS.
	 */
	protected int timeout = 60 * 1000;
	protected short sonasProtocol = RXA_SSH;
	protected CommInterface sonasSsh = null;
	protected TPCSecureSession svcSsh = null;

	protected static final String PROBE = "probe";
	protected static final String DISCOVERY = "discovery";
	protected static final String GET_FILE_IP = "getIFSFileIP";

	/**
	 * Used both to write output fields and to split lscluster output, which is asked for with
	 * "-delim ," so the two stay in step.
	 */
	public static final String DELIM = ",";// Delimiter for file output.
	public static final String NEW_LINE_SEPARATOR = System
			.getProperty("line.separator");

	private static final String METADATA_CHARACTERS = "## ";
	/**
	 * With DELIM "," this gives the line "## sonas_key_metadata,1"; the other metadata constants
	 * follow the same "## name,value" form.
	 */
	private static final String SONAS_METADATA = METADATA_CHARACTERS
			+ "sonas_key_metadata" + DELIM + "1";
	private static final String TIME_METADATA = METADATA_CHARACTERS
			+ "start_time" + DELIM;
	private static final String SONAS_DEVICE_METADATA = METADATA_CHARACTERS
			+ "device_type" + DELIM + "SONAS";
	private static final String SVC_METADATA = METADATA_CHARACTERS
			+ "svc_key_metadata" + DELIM + "1";
	private static final String SVC_DEVICE_METADATA = METADATA_CHARACTERS
			+ "device_type" + DELIM + "DSRA_SVC";

	/**
	 * Denominator that updateStepStatus writes; it stays 1 unless setMaxSteps changes it.
	 */
	protected int maxSteps = 1;
	protected int currentStep = 0;

	protected String collectionFunction = null; // probe/discovery
	private ITracer tracer = null;
	public static final String FILE_IP = "FILE_IP";

	/**
	 * Copies the caller's entries into a new Properties, so later changes to prop do not reach
	 * this object. A null prop leaves the copy empty, and cStatusFilename is then null.
	 */
	public IFSNAPI(ITracer tracer, java.util.Properties prop, String workingDir) {
		cProperties = new Properties();
		this.tracer = tracer;
		if (prop != null)
			this.cProperties.putAll(prop);
		cStatusFilename = cProperties
				.getProperty("ep_statusfile");
		this.workingDir = workingDir;
	}

	/**
	 * Reads from the prop argument, not from cProperties. safeDecrypt is applied to ep_password
	 * and ep_passphrase.
	 */
	protected void parseArgs(java.util.Properties prop) throws ProbeRunException {
		String methodName = "parseArgs";
		svcClusterIP = prop.getProperty("DEVICE_IP");
		svcUserName = prop.getProperty("DEVICE_USERNAME");
		svcCertFile = prop.getProperty("DEVICE_TRUSTORE_LOCATION");
		svcPassword = SVCKeyUploadUtil.safeDecrypt(prop
				.getProperty("ep_password"));
		svcPassPhrase = SVCKeyUploadUtil.safeDecrypt(prop
				.getProperty("ep_passphrase"));
		svcCodeLevel = prop.getProperty("FIRMWARE_VERSION");
		displayName = prop.getProperty("DEVICE_DISPLAY_NAME");
		serverLocale = prop.getProperty("DEVICE_SERVER_LOCALE");
		authMechanism = prop
				.getProperty("DEVICE_TASK_AUTH_MECHANISM");

		String task = (String) prop.get("DEVICE_TASK");
		// collectionFunction keeps its previous value when DEVICE_TASK is absent.
		if (task != null) {
			collectionFunction = task;
		}

	}

	/**
	 * Writes the SVC block of three lines: key metadata, start time from Date.toString, and device
	 * type DSRA_SVC. The SONAS block is written only when sonasIP was set by sonasProperties. The
	 * writer is flushed at the end.
	 */
	protected void writeMetadata(PrintWriter out) {
		out.println(SVC_METADATA);
		out.append(TIME_METADATA);
		out.append(new Date(System.currentTimeMillis()).toString());
		out.println();
		out.append(SVC_DEVICE_METADATA);
		out.println();
		if (sonasIP != null) {
			out.println(SONAS_METADATA);
			out.append(TIME_METADATA);
			out.append(new Date(System.currentTimeMillis()).toString());
			out.println();
			out.append(SONAS_DEVICE_METADATA);
			out.println();
		}
		out.flush();
	}

	/**
	 * Reports step out of the current maxSteps; with maxSteps 5, step 3 is written as "3/5".
	 */
	protected void updateStepStatus(int step) throws ProbeRunException, IOException {
		updateStatus(step, maxSteps);
		return;
	}

	/**
	 * Opens the subjob file named by ep_statusfile under workingDir, writes the text
	 * "status/maxSteps" in the platform default charset, then flushes and closes it, once per
	 * call.
	 */
	protected void updateStatus(int status, int maxSteps)
			throws ProbeRunException, IOException {
		String methodName = "updateStatus( int status, int maxSteps)";
		OutputStream statusOutputStream = ProbeUtil.getSubjobOutputFile(workingDir,
				cStatusFilename);
		String statusAndMaxSteps = status + "/" + maxSteps;
		statusOutputStream.write(statusAndMaxSteps.getBytes());
		statusOutputStream.flush();
		statusOutputStream.close();
	}

	/**
	 * Writes -1 as the maximum, so status 4 becomes "4/-1".
	 */
	protected void updateStatus(int status) throws ProbeRunException, IOException {
		updateStatus(status, -1);
		return;
	}

	protected void setMaxSteps(int newMaxSteps) {
		maxSteps = newMaxSteps;
		return;
	}

	protected int getMaxSteps() {
		return maxSteps;
	}

	/**
	 * Writes a blank line, then "header , headerValue", a "# " line and one empty line, then
	 * flushes; command and commandArgs are not read here.
	 */
	protected void appendSonasInfo(PrintWriter outWriter, String command,
			String[] commandArgs, String header, String headerValue)
			throws NAPIConnectionException, CommandFailedException {

		outWriter.println();
		outWriter.append(header);
		outWriter.append(" ");
		outWriter.append(DELIM);
		outWriter.append(" ");
		outWriter.append(headerValue);
		outWriter.println();
		outWriter.append("# ");
		outWriter.append("");
		outWriter.println();
		outWriter.append("");
		outWriter.println();
		outWriter.flush();

		return;

	}

	public CommInterface getSonasConnection() {
		return sonasSsh;
	}

	protected void setSonasConnection(CommInterface ssh) {
		sonasSsh = ssh;
	}

	public TPCSecureSession getSvcConnection() {
		return svcSsh;
	}

	public void setSvcConnection(TPCSecureSession svcSsh) {
		this.svcSsh = svcSsh;
	}

	/**
	 * Creates a new TPCSecureSession each time and opens it with the fields set by parseArgs. Any
	 * previous svcSsh reference is replaced without being closed here. The method returns true
	 * only when openSession returns without throwing.
	 */
	protected boolean connectSVC() throws Exception, NAPIConnectionException {

		String methodName = "connectSVC()";

		svcSsh = new TPCSecureSession(null);
		svcSsh.openSession(svcClusterIP, authMechanism, svcCertFile, svcUserName,
				svcPassword, svcPassPhrase, serverLocale);

		return true;
	}

	/**
	 * Both sonasPassPhrase and sonasPassword are decrypted from ep_SONAS_PASSWORD.
	 */
	protected void sonasProperties(java.util.Properties prop) {

		sonasIP = prop.getProperty("DEVICE_SONAS_IP");
		sonasUserName = prop.getProperty("DEVICE_SONAS_USERNAME");
		sonasCertFile = prop
				.getProperty("DEVICE_SONAS_TRUSTORE_LOCATION");
		sonasPassPhrase = SVCKeyUploadUtil.safeDecrypt(prop
				.getProperty("ep_SONAS_PASSWORD"));

		// An empty passphrase is replaced by a dummy value.
		if (sonasPassPhrase == null || sonasPassPhrase.equals("")) {
			sonasPassPhrase = "notNeeded";
		}
		
		sonasPassword = SVCKeyUploadUtil.safeDecrypt(prop
				.getProperty("ep_SONAS_PASSWORD"));

	}

	/**
	 * Any previous SONAS connection is disconnected before the new RXAAdapter replaces it. A zero
	 * connect code counts as success only if "cli lscluster" then returns 0 as well. A nonzero
	 * connect code is mapped with convertSRAErrorToNapiExceptionCode and thrown, so false is never
	 * returned.
	 */
	public boolean connectSONAS() throws Exception
	{

		String methodName = "connectSONAS()";
		this.tracer.info(CLASS_NAME, methodName,
				"Connecting to SONAS cluster with IP: ", sonasIP);
		if (sonasSsh != null) {
			sonasSsh.disconnect();
		}

		setSonasConnection(new RXAAdapter(sonasProtocol, sonasIP, sonasIP,
				sonasUserName, sonasPassword, sonasCertFile, sonasPassPhrase,
				timeout, true, "UTF-8", null));

		int connectionCode = getSonasConnection().connect();

		// Running a CLI command checks that the session can actually run commands, not just that
		// it connected.
		if (connectionCode == 0) {

			ExecResult result = getSonasConnection().exec("cli lscluster", null);
			if (result.sReturnValue != 0) {
				throw new NAPIConnectionException("HWNEP0111E",
						(short) convertSRAErrorToNapiExceptionCode(connectionCode));
			} else
				this.tracer.info(CLASS_NAME, methodName,
						"Successfully Connected to SONAS cluster with IP: ",
						sonasIP);

			return true;
		} else {
			throw new NAPIConnectionException("HWNEP0111E",
					(short) convertSRAErrorToNapiExceptionCode(connectionCode));
		}

	}

	/**
	 * Returns false only when has_nas_key is "no", ignoring case. A missing SVC session, a null
	 * attribute or any other value gives true.
	 */
	protected boolean isIFSDevice() throws NAPIConnectionException, CommandFailedException {

		if (svcSsh == null) {
			return true;
		}

		boolean isIFSDevice = true;
		String hasNasKey = getClusterAttribute("has_nas_key");
		if ("no".equalsIgnoreCase(hasNasKey)) {
			isIFSDevice = false;
		}

		return isIFSDevice;

	}

	/**
	 * Returns null when there is no SVC session, and the marker "notIFSDevice" for non-IFS
	 * clusters. Otherwise it returns the text before the first ':' of console_IP, so "host1:x"
	 * gives "host1".
	 */
	protected String runGetFileIP(boolean isIFSDevice) throws NAPIConnectionException,
			CommandFailedException, ProbeRunException, IOException {
		String methodName = "runGetFileIP";

		this.tracer.info(CLASS_NAME, methodName, "Retrieving SONAS cluster IP");

		if (svcSsh == null) {
			return null;
		}

		String fileIP = null;
		if (!isIFSDevice) {
			fileIP = "notIFSDevice";
		} else {

			String consoleIPString = getClusterAttribute("console_IP");

			// split the IP Address
			if (consoleIPString != null && !consoleIPString.equals("")) {
				String consoleIPs[] = consoleIPString.split(":");
				// The check is needed: a value such as ":" splits into an empty array, and fileIP
				// then stays null.
				if (consoleIPs.length > 0) {
					fileIP = consoleIPs[0];
				}
			}

		}

		// Only a found IP writes progress, setting maxSteps to 1 and writing "1/1" to the status
		// file.
		if (fileIP != null) {
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP0270I", fileIP);
			}
			short currentStep = 1;
			setMaxSteps(1);
			updateStepStatus(currentStep++);
		}

		this.tracer.info(CLASS_NAME, methodName, "Retrievied SONAS cluster IP", fileIP);

		return fileIP;
	}

	/**
	 * Takes the first comma field of the second output line, which is the first data row after the
	 * header; "id,name\nA,B" gives "A". Output with one line or none gives null.
	 */
	public String getClusterName() throws NAPIConnectionException,
			CommandFailedException {

		String methodName = "getClusterAttribute";
		String clusterid = null;

		this.tracer.info(CLASS_NAME, methodName, "Getting CLuster name");

		if (svcSsh == null) {
			return null;
		}

		svcSsh.executeCommand("svcinfo lscluster -delim , -bytes", null);

		String result1 = svcSsh.getStdOutString();
		if (result1 != null && !result1.equals("")) {
			tracer.info(CLASS_NAME, "getClusterName", result1, "");
			String tokenizedString[] = result1.split("\n");
			if (tokenizedString.length > 1) {
				String result = tokenizedString[1];
				String tokenValues[] = result.split(DELIM);
				clusterid = tokenValues[0];
			}

		}

		return clusterid;
	}

	/**
	 * Runs a two-step query on the SVC session. The first lscluster call yields the cluster id
	 * from the first data row. The second call passes that id as a parameter and reads its
	 * "name,value" rows. Null is returned when there is no session, attrName is null, no id was
	 * found, or nothing matches.
	 */
	protected String getClusterAttribute(String attrName)
			throws NAPIConnectionException, CommandFailedException {

		String methodName = "getClusterAttribute";
		String attrValue = null;
		String clusterid = null;

		this.tracer.info(CLASS_NAME, methodName, "Getting CLuster attributes");

		if (svcSsh == null) {
			return null;
		}
		if (attrName == null) {
			return null;
		}
		svcSsh.executeCommand("svcinfo lscluster -delim , -bytes", null);

		String result1 = svcSsh.getStdOutString();
		if (result1 != null && !result1.equals("")) {
			String tokenizedString[] = result1.split("\n");
			if (tokenizedString.length > 1) {
				String result = tokenizedString[1];
				String tokenValues[] = result.split(DELIM);
				clusterid = tokenValues[0];
			}

		}

		if (clusterid != null && !clusterid.equals("")) {

			String[] parms = new String[] { clusterid };
			svcSsh.executeCommand("svcinfo lscluster -delim , -bytes ", parms);
			String result2 = svcSsh.getStdOutString();
			if (result2 != null && !result2.equals("")) {
				String tokenizedString[] = result2.split("\n");

				// The first row whose name matches attrName, ignoring case, wins. Only the second
				// field is kept, so a value holding commas is cut at the first one. Rows like "x,"
				// split to one field and are skipped.
				for (int j = 0; j < tokenizedString.length; j++) {
					String result = tokenizedString[j];
					String tokenValues[] = result.split(DELIM);
					if (tokenValues.length >= 2) {

						String name = tokenValues[0];
						if (name.equalsIgnoreCase(attrName)) {
							attrValue = tokenValues[1];
							break;
						}

					}
				}

			}
		}
		this.tracer.info(CLASS_NAME, methodName, "Getting CLuster attributes: "
				+ attrValue);
		return attrValue;
	}

	/**
	 * Maps an SRA connection code to a NAPI exception code.
	 * 
	 * @param sraConnectionCode
	 * @throws Exception
	 */
	protected int convertSRAErrorToNapiExceptionCode(int sraConnectionCode)
			throws Exception {

		int napiCode = 0;

		switch (sraConnectionCode) {
		case -13:
			napiCode = 4;
			break;
		case -14:
			napiCode = 5;// Authentication error
			break;
		case -15:// OS not supported
			napiCode = 34;
			break;
		default:
			napiCode = 0;
			break;
		}
		return napiCode;
	}

	/**
	 * A rc of 0 becomes NAPICONNECTIONFAILEDCODE. The listed codes 2 to 12 and 49 are negated,
	 * with a trace message per code. Any other rc is returned unchanged, sign included. The
	 * e.getMsg() trace calls run only when a tracer was supplied.
	 */
	protected int getReturnCode(NAPIConnectionException e) {

		int rc = e.getRc();

		switch (rc) {
		case 0:
			rc = NAPICONNECTIONFAILEDCODE;
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1111E", e.getMsg());
			}
			break;
		case 2:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1112E", e.getMsg());
			}
			break;
		case 3:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1113E", e.getMsg());
			}
			break;
		case 4:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1114E", e.getMsg());
			}
			break;
		case 5:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1115E", e.getMsg());
			}
			break;
		case 6:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1116E", e.getMsg());
			}
			break;
		case 7:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1117E", e.getMsg());
			}
			break;
		case 8:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1118E", e.getMsg());
			}
			break;
		case 9:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1119E", e.getMsg());
			}
			break;
		case 10:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1120E", e.getMsg());
			}
			break;
		case 11:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1121E", e.getMsg());
			}
			break;
		case 12:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1122E", e.getMsg());
			}
			break;
		case 49:
			rc = -e.getRc();
			if (tracer != null) {
				tracer.info(CLASS_NAME, "HWNEP1123E", e.getMsg());
			}
			break;
		}

		return rc;
	}
}
