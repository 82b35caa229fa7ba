/*
 * Provides shared support for SONAS data-collection sub-jobs: connection settings parsed from job
 * properties, the metadata header and section markers written to output files, and job progress
 * reporting. parseArgs fills the connection fields and throws when the IP or all credentials are
 * missing. writeMetadata and appendSonasInfo write to a caller-supplied PrintWriter and flush it,
 * and updateStepStatus or updateStatus pass progress to cBaseLayer. The provider and device
 * connection are plain holders that stay null until their setters are called.
 */
package com.ibm.tpc.ep.sonas;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;
import com.ibm.srm.dc.common.sra.client.CommInterface;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

/**
 * Generic class to get SONAS All Information NAPI Static information
 */
public abstract class SoNASNAPI extends EPSubJobHdlr {

	protected static final String PROPERTIES = "Properties";
	protected static final String PROPERTYLIST = "PropertyList";
	protected static final String OUPUT_PROP_STORAGE_SUBSYSTEM = "storagesubsystem";
	protected static final String OUPUT_PROP_CLUSTER = "gpfscluster";
	protected static final String OUPUT_PROP_EXPORT = "export protocol";
	protected static final String OUPUT_PROP_FILESYSTEM = "filesystem";
	protected static final String OUPUT_PROP_NSD = "disk";
	protected static final String OUPUT_PROP_NODE = "gpfsnode";
	protected static final String OUPUT_PROP_FILESET = "fileset";
	protected static final String OUPUT_PROP_POOL = "pool";
	protected static final String OUPUT_PROP_FS2NODE = "fs2node";
	protected static final String OUPUT_PROP_QUOTA = "quota";
	protected static final String OUPUT_PROP_SNAPSHOT = "snapshot";
	protected static final String OUPUT_PROP_FSCAPACITY = "fs_capacity";

	protected static final String OUTPUT_PROP_MDISKGROUP = "mdiskgroup";
	protected static final String OUTPUT_PROP_VDISK = "storagevolume";
	protected static final String OUTPUT_PROP_MDISK = "storageextent";
	protected static final String OUTPUT_PROP_VDISK2MDISK = "mdiskextent";
	protected static final String OUTPUT_PROP_IOGROUP = "io_grp";
	protected static final String OUTPUT_PROP_WCACHE = "wcache";
	protected static final String OUTPUT_PROP_WCACHE_SOURCE = "wcachesource";
	protected static final String OUTPUT_PROP_PREPOP = "prepop";
	protected static final String OUTPUT_PROP_USER = "user";
	
	/**
	 * FIELD_FS_NAME and FIELD_FS_NAME2 hold the device-name label without and with a space.
	 */
	protected static final String FIELD_FS_NAME = "Devicename";
	protected static final String FIELD_FS_NAME2 = "Device name";
	protected static final String FIELD_REMOTE_DEVICE = "Remote device";
	protected static final String FIELD_CLUSTER_NAME = "Name";
	protected static final String FIELD_NODE_IP = "IP";
	protected static final String FIELD_NODE_NAME = "Hostname";
	protected static final String FIELD_INTNODE_REALIP = "IP-Addresses";
	protected static final String FIELD_INTNODE_NAME = "Node";
	protected static final String FIELD_NODE_VERSION = "Product version";
	protected static final String FIELD_DOMAIN_NAME = "domain";
	protected static final String FIELD_REMOTE_FILESET_STATUS = "Remote Fileset Status";
	protected static final String FIELD_CACHE_GATEWAY_STATUS = "Cache-Gateway Status";

	/**
	 * Same text as FIELD_CLUSTER_NAME; both constants hold the label "Name".
	 */
	protected static final String FIELD_POOL_NAME = "Name";
	
	/**
	 * Connection settings stay null or at their defaults until parseArgs runs.
	 */
	protected String sonasIP = null;
	protected String userName = null;
	protected String certFile = null;
	protected String passPhrase = null;
	protected String password = null;
	protected String displayName = null;
	protected String serverLocale = null;
	protected boolean refresh = false;
	protected boolean getRecentData = false;
	/**
	 * These defaults stay in place, since parseArgs sets neither timeout nor protocol.
	 */
	protected int timeout = 60000; 
	protected short protocol = 8;	
	protected CommInterface ssh = null;
	protected String clusterName = null;
	protected String filesystemList = null;
	
	public static final String DELIM = ",";
	/**
	 * Taken from the JVM's line.separator property, the same separator PrintWriter.println writes.
	 */
	public static final String NEW_LINE_SEPARATOR = System.getProperty("line.separator");
	public static final String COMMENT = "#";
	//metadata
	private static final String METADATA_CHARACTERS = "## ";
	/**
	 * Each header line starts with "## "; writeMetadata emits these three in a fixed order.
	 */
	private static final String SONAS_METADATA = METADATA_CHARACTERS + "sonas_key_metadata,1";
	private static final String TIME_METADATA = METADATA_CHARACTERS + "start_time,";
	private static final String DEVICE_METADATA = METADATA_CHARACTERS + "device_type,SONAS";

	/**
	 * maxSteps starts at 1, so updateStepStatus reports against a single step until setMaxSteps
	 * changes it.
	 */
	protected int maxSteps = 1;
	protected int currentStep = 0;
	private SoNASProvider provider = null;
	/**
	 * Static, so one parsed value is shared by every instance; stays -1 until a parseArgs call
	 * finds sonas.command.retries.no in cProperties.
	 */
	protected static int maxNoOfRetries = -1;

	protected void parseArgs(Properties properties) throws EPHdlrRunException {
		String methodName = "parseArgs";
		cTraceLogger.entry(Level.INFO, this, methodName, new Object[]{properties});

		sonasIP = properties.getProperty("DEVICE_IP");
		
		userName = properties.getProperty("DEVICE_USERNAME");
		
		certFile = properties.getProperty("DEVICE_TRUSTORE_LOCATION");
		
		// Both secrets go through SVCKeyUploadUtil.safeDecrypt before being stored.
		passPhrase = SVCKeyUploadUtil.safeDecrypt(properties.getProperty("ep_SONAS_PASSPHRASE"));
		
		password = SVCKeyUploadUtil.safeDecrypt(properties.getProperty("ep_password"));
		displayName = properties.getProperty("DEVICE_DISPLAY_NAME");
		serverLocale = properties.getProperty("DEVICE_SERVER_LOCALE");
		clusterName = properties.getProperty("DEVICE_NAME");
		filesystemList = properties.getProperty("FILESYSTEM_LIST");
		// Boolean.valueOf gives true only for "true" in any case; any other non-null text sets
		// refresh to false, and a missing property leaves the current value.
		String propRefresh = properties.getProperty("DEVICE_REFRESH");
		if (propRefresh != null) {
			refresh = (Boolean.valueOf(propRefresh)).booleanValue();
		}
		
		String propGetRecentData = properties.getProperty("DEVICE_GET_RECENT_SONAS_DATA");
		if (propGetRecentData != null) {
			getRecentData = (Boolean.valueOf(propGetRecentData)).booleanValue();
		}
		
		// A null or empty IP aborts the job with message HWNEP0113E.
		if (sonasIP == null || sonasIP.length() == 0) {
			cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0113E");
			throw new EPHdlrRunException ("The cluster IP is null/empty!");
		}
		
		// Throws only when all four credentials are null or empty; any one present, for example
		// just a password, lets parsing continue.
		if ((certFile == null || certFile.length() == 0) && (passPhrase == null || passPhrase.length() == 0)
				&& (userName == null || userName.length() == 0) && (password == null || password.length() == 0) ) {
			cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0114E");
			throw new EPHdlrRunException ("Credentials not provided !");
		}
		
		if (sonasIP == null || sonasIP.length() == 0) {
			cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0113E");
			throw new EPHdlrRunException ("The cluster IP is null/empty !");
		}
		
		// The retry count comes from cProperties, not the properties argument; non-numeric text
		// makes Integer.parseInt throw NumberFormatException, which leaves parseArgs unhandled.
		String noOfRetries = cProperties.getProperty("sonas.command.retries.no");
		if (noOfRetries != null) {
			maxNoOfRetries = Integer.parseInt(noOfRetries);
		}

		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/**
	 * Writes three header lines, "## sonas_key_metadata,1", "## start_time," followed by
	 * Date.toString() of the current time, and "## device_type,SONAS", then flushes so they reach
	 * the stream before later sections.
	 */
	protected void writeMetadata(PrintWriter out) {

		out.println(SONAS_METADATA);
		out.append(TIME_METADATA);
		out.append(new Date(System.currentTimeMillis()).toString());
		out.println();
		out.append(DEVICE_METADATA);
		out.println();
		out.flush();
	}

	protected void updateStepStatus(int step) throws EPHdlrRunException {
		// Reports the step against the current maxSteps, e.g. step 2 after setMaxSteps(5) sends 2
		// and 5.
		updateStatus(step, maxSteps);
	}
	
	protected void updateStatus(int status, int maxSteps) throws EPHdlrRunException {

		String methodName = "updateStatus( int status, int maxSteps)";
		cTraceLogger.entry(Level.DEBUG_MAX, this, methodName,
				new Object[] { Integer.valueOf(status), Integer.valueOf(maxSteps) });
		// An IOException from the status write is logged and rethrown as EPHdlrRunException, so a
		// failed status update stops the caller.
		try {
			cBaseLayer.updateJobStatus(cStatusFilename, status, maxSteps);
		} catch (IOException e) {
			cTraceLogger.exception(Level.ERROR, this,
					"updateStatus( int status, int maxSteps)", e);
			throw new EPHdlrRunException("Writing status failed.", e);
		}
		cTraceLogger.exit(Level.DEBUG_MAX, this, methodName);
	}
	
	protected void updateStatus(int status) throws EPHdlrRunException {
		// Passes -1 as the step total when the caller gives no maximum.
		updateStatus(status, -1);
	}
	protected void setMaxSteps(int newMaxSteps){
		this.maxSteps = newMaxSteps;
	}
	
	protected int getMaxSteps(){
		return this.maxSteps;
	}

	protected void appendSonasInfo(PrintWriter outWriter, String command, 
			String[] commandArgs, String header, String headerValue) 
	throws NAPIConnectionException, CommandFailedException {
		String methodName = "appendSonasInfo(PrintWriter outWriter, String command, "
			+ "String[] commandArgs, String header, String headerValue)";
		cTraceLogger.entry(Level.INFO, this, methodName, new Object[] {outWriter,command,commandArgs,header,headerValue});
		
		// Writes a blank line, the line "header , headerValue" (for "pool" and "p1", "pool , p1"),
		// a line holding "# ", and one more empty line, then flushes.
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
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/**
	 * Null until setProvider is called.
	 */
	protected SoNASProvider getProvider() {
		return provider;
	}


	protected void setProvider(SoNASProvider provider) {
		this.provider = provider;
	}
	
	/**
	 * Returns the ssh field, null until setDeviceConnection sets it.
	 */
	protected CommInterface getDeviceConnection(){
		return ssh;
	}
	
	protected void setDeviceConnection(CommInterface ssh){
		this.ssh = ssh;
	}
}
