package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;
import com.ibm.tpc.ep.sonas.SoNASProvider;
import com.ibm.srm.dc.common.sra.client.CommInterface;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

/**
 * The IFSNAPI class is responsible for all the job handling functionality included in the DSRA  discovery process
 * including parsing properties and setting up output.
 *@see com.ibm.tpc.ep.base.EPSubJobHdlr
 */
public abstract class IFSNAPI extends EPSubJobHdlr {

	protected String sonasIP = null;

	protected String sonasUserName = null;

	protected String sonasCertFile = null;

	protected String sonasPassPhrase = null;

	protected String sonasPassword = null;

	protected String svcClusterIP = null;

	protected String svcUserName = null;

	protected String svcCertFile = null;

	protected String svcPassPhrase = null;

	protected String displayName = null;

	protected String serverLocale = null;

	protected String authMechanism = null;

	// Variables determining SONAS connection info
	protected int timeout = 60000;
	protected short sonasProtocol = 0x8;

	// Connections for talking to SoNAS
	protected CommInterface sonasSsh = null;

	// Connections for talking to SVC
	protected TPCSecureSession svcSsh = null;

	// Collection task names
	protected static final String PROBE = "probe";

	protected static final String DISCOVERY = "discovery";

	static final public String DELIM = ",";

	static final public String NEW_LINE_SEPARATOR = System.getProperty("line.separator");

	static final private String METADATA_CHARACTERS = "## ";

	static final private String SONAS_METADATA = "## sonas_key_metadata,1";

	static final private String TIME_METADATA = "## start_time,";

	static final private String SONAS_DEVICE_METADATA = "## device_type,SONAS";

	static final private String SVC_METADATA = "## svc_key_metadata,1";

	static final private String SVC_DEVICE_METADATA = "## device_type,DSRA_SVC";

	// max number of steps (somewhat rough)
	protected int maxSteps = 1;

	protected int currentStep = 0;

	protected SoNASProvider provider = null;

	protected String collectionFunction = null;

	  /**
	    * Parses the arguments for the job from the GUI.
	    *
	    * @param props - Arguments from the GUI
	    *
	    * @throws EPHdlrRunException
	    */
	   protected void parseArgs( Properties props) throws EPHdlrRunException {
	      final String methodName = "parseArgs";
	      cTraceLogger.entry( Level.INFO, this, methodName, new Object[] { props });

	      this.svcClusterIP = props.getProperty( "DEVICE_IP");
	      this.svcUserName = props.getProperty( "DEVICE_USERNAME");
	      this.svcCertFile = props.getProperty( "DEVICE_TRUSTORE_LOCATION");
	      // Passphrases and passwords arrive encrypted in the properties and are decrypted here
	      // before use.
	      this.svcPassPhrase = SVCKeyUploadUtil.safeDecrypt( props.getProperty( "ep_password"));

	      this.sonasIP = props.getProperty("DEVICE_SONAS_IP");
	      this.sonasUserName = props.getProperty( "DEVICE_SONAS_USERNAME");
	      this.sonasCertFile = props.getProperty( "DEVICE_SONAS_TRUSTORE_LOCATION");
	      this.sonasPassPhrase = SVCKeyUploadUtil.safeDecrypt(props.getProperty( "ep_SONAS_PASSPHRASE"));
	      // An empty or absent SONAS passphrase is replaced with a placeholder so a non-empty
	      // value always reaches the SONAS connection.
	      if( sonasPassPhrase == null || sonasPassPhrase.equals("")) {
	    	  sonasPassPhrase = "notNeeded";
	      }
	      this.sonasPassword = SVCKeyUploadUtil.safeDecrypt( props.getProperty("ep_SONAS_PASSWORD"));

	      this.displayName = props.getProperty( "DEVICE_DISPLAY_NAME");
	      this.serverLocale = props.getProperty( "DEVICE_SERVER_LOCALE");
	      this.authMechanism = props.getProperty( "DEVICE_TASK_AUTH_MECHANISM");

		// find out what we're supposed to do
		String task = (String) props.get( "DEVICE_TASK");
		
		// A job with no DEVICE_TASK cannot pick discovery or probe, so it is rejected here instead
		// of failing later in run().
		if( task != null) {
			this.collectionFunction = task;
		} else
			throw new IllegalArgumentException( "The task is null");
		
	      cTraceLogger.exit( Level.INFO, this, methodName);
	   }

	 protected void writeMetadata(PrintWriter out)  {
	    	out.println(SVC_METADATA);
	    	// Each start_time line takes the clock when written, so the SVC and SONAS times can
	    	// differ slightly.
	    	out.append(TIME_METADATA).append(new Date(System.currentTimeMillis()).toString());
			out.println();
			out.append(SVC_DEVICE_METADATA);
			out.println();
			
			// The SONAS metadata block is written only when a SONAS address is still set; run()
			// clears it for a plain SVC, so that output carries SVC metadata alone.
			if(this.sonasIP != null){
				out.println(SONAS_METADATA);
				out.append(TIME_METADATA).append(new Date(System.currentTimeMillis()).toString());
				out.println();
				out.append(SONAS_DEVICE_METADATA);
				out.println();
			}

			// Flushes so the metadata reaches the stream before any collected data is written.
			out.flush();
	   }


	/**
	 * Reports progress against the current maxSteps, so setMaxSteps should be called first.
	 */
	protected void updateStepStatus( int step) throws EPHdlrRunException {
		updateStatus( step, maxSteps);
	}
	/**
	 * Updates the status file for the GUI.
	 *
	 * @param status - the percentage complete of this adapter
	 * @param maxSteps - the number of steps in this adapter to track
	 *
	 * @throws EPHdlrRunException
	 */
	protected void updateStatus( int status, int maxSteps) throws EPHdlrRunException {
	  final String methodName = "updateStatus( int status, int maxSteps)";
	  cTraceLogger.entry( Level.DEBUG_MAX, this, methodName, new Object[] { status, maxSteps});
	  try {
		 cBaseLayer.updateJobStatus( cStatusFilename, status, maxSteps);
	  }
	  catch( IOException ioe) {
		 cTraceLogger.exception( Level.ERROR, this, "updateStatus( int status, int maxSteps)", ioe);
		 throw new EPHdlrRunException("Writing status failed.", ioe);
	  }
	  cTraceLogger.exit( Level.DEBUG_MAX, this, methodName);
	}
/**
 * Updates the status file for the GUI.
 *
 * @param status the percentage complete of this adapter
 * @throws EPHdlrRunException if an updating error occurs
 */
protected void updateStatus( int status) throws EPHdlrRunException {
	// Passes -1 as the step count for callers that give only a status value.
	updateStatus(status, -1);
}
/**
 * Set the max steps designated for a device job.
 *
 * @param newMaxSteps the maxSteps to set.
 */

protected void setMaxSteps( int newMaxSteps) {
	maxSteps = newMaxSteps;
}

/**
 * Get the max steps designated for this device job.
 *
 * @return the maxSteps.
 */

protected int getMaxSteps() {
	return maxSteps;
}

/**
 * Appends a section header for the given command to the csv file specified.
 *
 * @param outWriter the PrintWriter which wrote to the specified csv file
 * @param command the CLI command
 * @param commandArgs the arguments of that CLI command
 * @param header the header for the type of info retrieved by this command
 * @param headerValue the value written next to the header
 * @throws NAPIConnectionException an error encountered communicating with the device
 * @throws CommandFailedException an error encountered running the command
 */

protected void appendSonasInfo(PrintWriter outWriter, String command, String[] commandArgs, String header, String headerValue) throws NAPIConnectionException, CommandFailedException {
	String methodName = "appendSonasInfo(PrintWriter outWriter, String command, String[] commandArgs, String header, String headerValue)";
	cTraceLogger.entry(Level.INFO, this, methodName, new Object[] {outWriter, command, commandArgs, header, headerValue });
	
	// Writes a blank line, a "header , value" line, a "# " line and one empty line; the command
	// and its arguments are only traced.
	outWriter.println();
	outWriter.append(header).append(" ").append(DELIM).append(" ").append(headerValue);
	outWriter.println();
	outWriter.append("# ").append("");
	outWriter.println();
	
	// headers
	outWriter.append("");
	outWriter.println();
	outWriter.flush();
	
	cTraceLogger.exit(Level.INFO, this, methodName);
}

/**
 * Gets SoNASProvider.
 * 
 * @return SoNASProvider
 */
protected SoNASProvider getProvider() {
	return provider;
}


/**
 * Sets SoNASProvider.
 * 
 * @param provider the provider to set
 */
protected void setProvider(SoNASProvider provider) {
	this.provider = provider;
}

/**
 * Gets SONAS CommInterface.
 * 
 * @return SONAS CommInterface
 */
protected CommInterface getSonasConnection() {
	return sonasSsh;
}

/**
 * Sets SONAS CommInterface.
 * 
 * @param ssh the CommInterface
 */
protected void setSonasConnection(CommInterface ssh) {
	this.sonasSsh = ssh;
}

/**
 * Gets SVC TPCSecureSession.
 * 
 * @return SVC TPCSecureSession
 */
public TPCSecureSession getSvcConnection() {
	return svcSsh;
}

/**
 * Sets SVC TPCSecureSession.
 * 
 * @param ssh the TPCSecureSession
 */
public void setSvcConnection(TPCSecureSession ssh) {
	this.svcSsh = ssh;
}

protected boolean connectSVC() throws EPHdlrRunException, NAPIConnectionException {
	final String methodName = "connectSVC()";
	cTraceLogger.entry(Level.INFO, this, methodName );

	// Each call opens a new session and replaces any earlier one without closing it.
	svcSsh = new TPCSecureSession(cTraceLogger);
	svcSsh.openSession(svcClusterIP, authMechanism, svcCertFile, svcUserName, svcPassPhrase, serverLocale);

	cTraceLogger.exit( Level.INFO, this, methodName );
	return true;
}

/**
 * This method determines whether a basic connection can be made to the SoNAS management console.
 * 
 * @return true if successful
 * @throws Exception if connection error occurs
 */
protected boolean connectSONAS() throws Exception {
	
	final String methodName = "connectSONAS()";
	cTraceLogger.entry(Level.INFO , this, methodName);
	
	setSonasConnection(new RXAAdapter(sonasProtocol, sonasIP, sonasIP,
			sonasUserName, sonasPassword, sonasCertFile, sonasPassPhrase,
			timeout, true, "UTF-8", loggerAndTracer));
	// Only a zero code counts as connected; any other value is passed into the exception.
	int connectionCode = getSonasConnection().connect();
	
	if (connectionCode == 0) {
		
		// A connection alone does not prove the CLI answers, so "cli lscluster" must also return 0
		// before the provider is created.
		ExecResult result = getSonasConnection().exec("cli lscluster", null);
		if (result.sReturnValue == 0) {
			setProvider(new SoNASProvider(getSonasConnection(),sonasIP, cTraceLogger, cMsgLogger));
			cTraceLogger.exit(Level.INFO, this, methodName);
			return true;
		}

		// When the command fails the connection code is 0, so the exception then carries 0 and not
		// the command's return value.
		throw new NAPIConnectionException( "HWNEP0111E", (short) (connectionCode));
	}	
	throw new NAPIConnectionException( "HWNEP0111E", (short) (connectionCode));

}

}
