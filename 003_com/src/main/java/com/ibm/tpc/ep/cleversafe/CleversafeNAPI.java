/*
 * Abstract base for Cleversafe sub-job handlers, holding connection settings, progress counters
 * and the output-file header format. parseArgs fills the connection fields from job properties and
 * must run before they are used; it rejects a missing IP or absent credentials. updateStepStatus
 * and updateStatus report progress to the inherited base layer's status file, and writeMetadata
 * writes the header lines that begin an output file.
 */
package com.ibm.tpc.ep.cleversafe;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

public abstract class CleversafeNAPI extends EPSubJobHdlr {

	private static final String className = CleversafeNAPI.class.getName();

	protected static final String OUPUT_PROP_STORAGE_SUBSYSTEM = "storagesubsystem";
	protected static final String OUPUT_PROP_CLUSTER = "cleversafe";
	protected static final String OUPUT_PROP_NODE_ACCESSER = "cleversafedeviceaccesser";
	protected static final String OUPUT_PROP_NODE_SLICESTOR = "cleversafedeviceslicestor";
	protected static final String OUPUT_PROP_NODE_MANAGER = "cleversafedevicemanager";
	protected static final String OUPUT_PROP_ACCESS_POOL = "cleversafeaccesspool";
	protected static final String OUPUT_PROP_STORAGE_POOL = "cleversafestoragepool";
	protected static final String OUPUT_PROP_DEVICE_SET = "cleversafedeviceset";
	protected static final String OUPUT_PROP_VAULT = "cleversafevault";
	protected static final String OUPUT_PROP_SITE = "cleversafesite";
	protected static final String OUPUT_PROP_MIRROR = "cleversafemirror";
	protected static final String OUPUT_PROP_DISKDRIVE = "cleversafediskdrive";
	protected static final String OUPUT_PROP_NODE_STATUS = "cleversafenodestatus";

	protected static final String PROPERTIES = "Properties";

	protected String displayName = null;
	protected String serverLocale = null;
	protected String objectIp = null;
	protected String objectUserName = null;
	protected String objectPassword = null;
	protected int timeout = 60000; // 1 minute
	protected String clusterName = null;

	public static final String DELIM = ",";
	public static final String NEW_LINE_SEPARATOR = System.getProperty("line.separator");
	public static final String COMMENT = "#";

	// NAPI related constants
	public static final String OBJECT_IP = "OBJECT_IP";

	/**
	 * Each metadata header line starts with this prefix; the three constants below build on it.
	 */
	private static final String METADATA_CHARACTERS = "## ";
	private static final String CLEVERSAFE_METADATA = METADATA_CHARACTERS + "cleversafe_key_metadata,1";
	private static final String TIME_METADATA = METADATA_CHARACTERS + "start_time,";
	private static final String DEVICE_METADATA = METADATA_CHARACTERS + "device_type,cleversafe";

	/**
	 * Used as the step total by updateStepStatus; for example, step 2 reports as 2 of 1 unless
	 * setMaxSteps is called first.
	 */
	protected int maxSteps = 1;
	protected int currentStep = 0;
	protected boolean refresh = false;

	// CleversafeProvider
	private CleversafeProvider provider = null;

	/**
	 * Static, so a retry count parsed by one handler applies to every instance; it stays -1 until
	 * command.retries.no is present.
	 */
	protected static int maxNoOfRetries = -1;

	/**
	 * Default page limit, replaced by OBJECT_MAX_CONTAINER_PAGES when that property exists.
	 */
	protected int max_pagination_times = 150;
	protected int object_time_out = 60000;
	protected boolean getSerialNumber = false;

	protected CleversafeProvider getProvider() {
		return provider;
	}

	protected void setProvider(CleversafeProvider provider) {
		this.provider = provider;
	}

	protected void updateStepStatus(int step) throws EPHdlrRunException {
		updateStatus(step, maxSteps);
	}

	/**
	 * The IOException is logged and wrapped, so callers only handle EPHdlrRunException.
	 */
	protected void updateStatus(int status, int maxSteps) throws EPHdlrRunException {
		String methodName = "updateStatus( int status, int maxSteps)";
		try {
			cBaseLayer.updateJobStatus(cStatusFilename, status, maxSteps);
		} catch (IOException e) {
			ITracer.error(loggerAndTracer, className, methodName,
				"Error updating job status", e);
			throw new EPHdlrRunException("Writing status failed.", e);
		}
	}

	protected void updateStatus(int status) throws EPHdlrRunException {
		// Passes -1 as the step total to the base layer.
		updateStatus(status, -1);
	}

	protected void setMaxSteps(int newMaxSteps) {
		maxSteps = newMaxSteps;
	}

	protected int getMaxSteps() {
		return maxSteps;
	}

	/**
	 * Writes three header lines, for example "## start_time," followed by the current Date's
	 * toString. It flushes so the header reaches the output before any data.
	 */
	protected void writeMetadata(PrintWriter out) {
		out.println(CLEVERSAFE_METADATA);
		out.append(TIME_METADATA);
		out.append(new Date(System.currentTimeMillis()).toString());
		out.println();
		out.append(DEVICE_METADATA);
		out.println();
		out.flush();
	}

	protected void parseArgs(Properties properties) throws EPHdlrRunException {

		String methodName = "parseArgs";

		// getting required properties
		displayName = properties.getProperty("DEVICE_DISPLAY_NAME");
		serverLocale = properties.getProperty("DEVICE_SERVER_LOCALE");
		clusterName = properties.getProperty("DEVICE_NAME");

		objectIp = properties.getProperty("DEVICE_IP");
		objectUserName = properties.getProperty("DEVICE_USERNAME");
		objectPassword = properties.getProperty("ep_password");
		
	    //maximum number of container pages
		String propMaxContainerPages = properties.getProperty("OBJECT_MAX_CONTAINER_PAGES");
		// A non-numeric value makes Integer.valueOf throw NumberFormatException, which this method
		// does not catch.
		if (propMaxContainerPages != null)
			max_pagination_times = Integer.valueOf(properties.getProperty("OBJECT_MAX_CONTAINER_PAGES"));
		
	    //maximum object timeout
		String propObjectTimeOut = properties.getProperty("OBJECT_TIME_OUT");
		if (propObjectTimeOut != null)
			object_time_out = Integer.valueOf(properties.getProperty("OBJECT_TIME_OUT"));		

		// The IP check runs only after the optional numeric properties have been parsed.
		if (objectIp == null || objectIp.length() == 0) {
			if (loggerAndTracer != null) {
				loggerAndTracer.log("HWNEP0113E");
			}
			throw new EPHdlrRunException("The cluster IP is null/empty!");
		}

		// fails only when neither a user name nor a password is given
		if ((objectUserName == null || objectUserName.length() == 0)
				&& (objectPassword == null || objectPassword.length() == 0)) {
			if (loggerAndTracer != null) {
				loggerAndTracer.log("HWNEP0114E");
			}
			throw new EPHdlrRunException("Credentials not provided !");
		}

		// Read from the handler's own cProperties, not from the properties argument.
		String noOfRetries = cProperties.getProperty("command.retries.no");
		if (noOfRetries != null) {
			maxNoOfRetries = Integer.parseInt(noOfRetries);
		}

		// Boolean.parseBoolean gives false for a missing key or any value other than "true" in any
		// case.
		getSerialNumber = Boolean.parseBoolean((String) this.cProperties.get("GET_SERIAL_NUMBER"));

	}

}
