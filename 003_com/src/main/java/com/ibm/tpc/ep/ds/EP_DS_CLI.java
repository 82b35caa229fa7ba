package com.ibm.tpc.ep.ds;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.tpc.ep.base.EPHdlrInitException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;
import com.ibm.tpc.ep.base.IExternalProcessCommon;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Properties;

/**
 * Base handler for DS8k tasks. The three caches are static, so values stored by one task stay
 * visible to later tasks in the same process.
 */
public abstract class EP_DS_CLI extends EPSubJobHdlr {
	private static final String CLASS_NAME = EP_DS_CLI.class.getName();

	protected String EP_DS_CLI_VERSION = "1.0";

	/* Property keys */
	protected static final String DS_IP = "DEVICE_HMC";
	protected static final String DS_IP2 = "DEVICE_HMC2";
	protected static final String DS_USER = "DEVICE_USERNAME";
	protected static final String TYPE_KEY = "DEVICE_TASK";
	protected static final String IMAGE_NAME = "DEVICE_IMAGE_NAME";

	protected static final String GET_HMC2 = "DEVICE_GET_SECONDARY_HMC_ADDRESS";

	/*For caching transaction specific info to be reused in future transactions*/
	private static HashMap<String, String> CACHED_HOSTIDs = new HashMap<String, String>(); // (wwnPort,hostID)
	private static HashMap<String, String> CACHED_VGIDs = new HashMap<String, String>(); // (wwnPort,vgID)
	private static HashMap<String, Integer> CACHED_PGIDs = new HashMap<String, Integer>(); // (host name,portGroupID)


	/**
	 * Progress counter for job status; connect and metadata each advance it by one toward maxStep
	 * of 2.
	 */
	protected int currentStep = 0;
	protected int maxStep = 2;

	protected NIServices services = null;

	@Override
	public void init(IExternalProcessCommon pEPC, PDLogger pTraceLogger, Properties pProps) throws EPHdlrInitException {
		String mMethodName = "init";
		pTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, mMethodName); //$NON-NLS-1$
		try {
			super.init(pEPC, pTraceLogger, pProps);

			//write out status that the EP task has started
			cBaseLayer.updateJobStatus(cStatusFilename, 0, -1);

			//get the hostname of the machine that is running the task
			String mHostName = "unknown";
			// A host name lookup failure leaves "unknown" in the header rather than failing init.
			try{
				InetAddress bAddr = InetAddress.getLocalHost();
				mHostName = bAddr.getHostName();
			} catch (UnknownHostException bIgnored) {
				//there is no machine name to retrieve, ignore
			}

			//Log the header info of the task
			StringBuilder mHeaderinfo = new StringBuilder("DS8k EP task ");
			mHeaderinfo.append(pProps.get(TYPE_KEY));
			mHeaderinfo.append(", job ").append(cJobID);
			mHeaderinfo.append(", subjob ").append(cSubjobID);
			mHeaderinfo.append(", running on ").append(mHostName);
			mHeaderinfo.append(", at ").append(DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime()));

			cTraceLogger.text(Level.INFO, CLASS_NAME, mMethodName, mHeaderinfo.toString());
		} catch (IOException bIOX) {
			throw new EPHdlrInitException("could not update job status", bIOX);
		} finally {
			pTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, mMethodName);
		}
	}

	/**
	 *  connect to the DS8k device
	 *
	 *  @param props The properties related to the task
	 *  @return The result of the connection
	 * @throws EPHdlrRunException
	 */
	protected synchronized boolean connectToDS8k(Properties props) throws EPHdlrRunException {
		boolean connectionSuccessful = false;

		String methodName = "connectToDS8k";
		cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, methodName);//$NON-NLS-1$

		//lets write out that we are attempting a connection
		try {
			// Post-increment reports the step number before this step, so the first call writes 0
			// of 2.
			cBaseLayer.updateJobStatus(cStatusFilename, currentStep++, maxStep);
		} catch (IOException e) {
			throw new EPHdlrRunException("could not update job status", e);
		}

		//create a connection to the DS8k device
		try {
			// The stored password is encrypted; any failure here, including decryption, falls
			// through to the generic catch below.
			String decryptedPW = SRMCrypto.decrypt(props.getProperty("ep_password"));
			String ip1 = props.getProperty(EP_DS_CLI.DS_IP);
			String ip2 = props.getProperty(DS_IP2);
			// The secondary address may be null; it is passed through unchanged.
			services = EP_DS_Connection.getDS8KService(cTraceLogger, ip1, props.getProperty(DS_USER), decryptedPW, ip2, -1);

			//if the connection is null, log an error
			if(services == null){
				// A null service is not thrown; the caller gets false and must stop.
				cMsgLogger.message(Level.ERROR, CLASS_NAME, methodName, "HWNEP0136E", EP_DS_CLI.DS_IP, EP_DS_CLI.DS_USER);
			} else {
				connectionSuccessful = true;
			}
		} catch (UnknownHostException e) {
			setErrorStatus(-5000);
			throw new EPHdlrRunException("unknown host", e);
		} catch (NIUnavailableServerException e) {
			setErrorStatus(-5005);
			throw new EPHdlrRunException("server is unavailable", e);
		} catch (NIAuthenticationFailureException e) {
			//map the authentication failure code to an error status
			if(e.getCode() == 3){
				setErrorStatus(-5002);
			} else if(e.getCode() == 2 || e.getCode() == 11){
				setErrorStatus(-5003);
			} else if (e.getCode() == 1) {
				setErrorStatus(-5004);
			} else {
				setErrorStatus(-5001);
			}
			throw new EPHdlrRunException("authentication failed", e);
		} catch (Exception e) {
			setErrorStatus(-5004);
			throw new EPHdlrRunException("decryption failed", e);	
		}

		cTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, methodName);

		return connectionSuccessful;
	}

	/**
	 * This method writes out the meta data comments
	 *
	 * @param pw The printer writer to use to write out the data
	 * @param dsProps The properties for the task
	 * @return Did the method execute correctly
	 * @throws EPHdlrRunException 
	 */
	protected boolean writeMetaData(PrintWriter pw, Properties dsProps) throws EPHdlrRunException {
		String methodName = "writeMetaData";

		//init our return result
		boolean successful = false;
		cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, methodName, new Object[]{dsProps});//$NON-NLS-1$

		//write out status that we are outputting the metadata
		try {
			// Advances the step after the connection step, so a normal run reports 1 of 2 here.
			cBaseLayer.updateJobStatus(cStatusFilename, currentStep++, maxStep);

			//lets now write our meta data
			pw.println("## EP_Version%" + EP_DS_CLI_VERSION);
			pw.println("## EP_Job_Type%" + dsProps.getProperty(TYPE_KEY));
			pw.println("## Device_Type%" + "NAPI_DS8K");
			pw.println("## Device_IP%" + dsProps.getProperty(DS_IP));
			String ip2 = dsProps.getProperty(DS_IP2);
			if(ip2 != null) {
				pw.println("## Device_IP2%" + ip2);
			}
			pw.println("## Device_Firmware%" + "unknown");
			pw.flush();

			successful = true;
		} catch (IOException e) {
			throw new EPHdlrRunException("could not update job status", e);
		} catch(Exception e){
			throw new EPHdlrRunException(e);
		}

		cTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, methodName);

		return successful;
	}

	@Override
	public void cleanup() {
		String mMethodName = "cleanup";
		cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, mMethodName); //$NON-NLS-1$
		super.cleanup();
		cTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, mMethodName);
	}

	/**
	 * With taskCount -1 the key is used as given; otherwise it becomes key_taskCount, for example
	 * DEVICE_IMAGE_NAME_3.
	 */
	public static String retrieveRequiredProperty(String key, Properties props, int taskCount) throws EPHdlrRunException{
		String value = null;

		if(taskCount != -1) {
			key = key + "_" + taskCount;
		}

		try{
			value = props.getProperty(key);
		} catch (Exception e){
			throw new EPHdlrRunException("Encountered an error trying to retrieve required property " + key, e);
		} finally {
			//check to see if the value was null
			if(value == null){
				throw new EPHdlrRunException("Required property, " + key + ", was not provided.");
			}
		}

		return value;
	}

	/**
	 * Only filled by cacheHostID from an earlier task; a miss means that task did not complete.
	 */
	public static String getCachedHost(String wwpn) throws EPHdlrRunException {
		String hostID = CACHED_HOSTIDs.get(wwpn);
		if(hostID == null){
			throw new EPHdlrRunException("Unable to determine the ESSNI hostID associated with WWPN " + wwpn +" a previous task in this EP must have failed."); 
		}
		return hostID;
	}

	public static void cacheHostID(String wwpn, String hostID) {
		CACHED_HOSTIDs.put(wwpn, hostID);
	}

	public static String getCachedVG(String wwpn) throws EPHdlrRunException {
		return getCachedVG(wwpn, false);
	}

	/**
	 * With returnOthers set and no entry for this WWPN, any cached vgID is taken and bound to this
	 * WWPN, so later lookups return the same value.
	 */
	public static String getCachedVG(String wwpn, boolean returnOthers) throws EPHdlrRunException {
		String hostID = CACHED_VGIDs.get(wwpn);
		if(hostID == null && returnOthers && !CACHED_VGIDs.isEmpty()){
			//fall back to any cached vgID and remember it for this WWPN
			hostID = CACHED_VGIDs.values().iterator().next();
			if(hostID != null) {
				CACHED_VGIDs.put(wwpn, hostID);
			}
		}
		if(hostID == null){
			throw new EPHdlrRunException("Unable to determine the ESSNI vgID associated with WWPN " + wwpn +" a previous task in this EP must have failed.");
		}
		return hostID;
	}

	public static void cacheVGID(String wwpn, String vgID) {
		CACHED_VGIDs.put(wwpn, vgID);
	}

	/**
	 * Unboxing is safe here because a null entry throws first.
	 */
	public static int getCachedPortGroupID(String hostname) throws EPHdlrRunException {
		Integer portGroupID = CACHED_PGIDs.get(hostname);
		if(portGroupID == null){
			throw new EPHdlrRunException("Unable to determine the ESSNI portGroupID associated with host " + hostname +" a previous task in this EP must have failed.");
		}
		return portGroupID.intValue();
	}

	public static void cachePortGroupID(String hostname, Integer portGroupID) {
		CACHED_PGIDs.put(hostname, portGroupID);
	}

	/**
	 * Same key suffixing as retrieveRequiredProperty, but a null key or missing value returns null
	 * instead of throwing.
	 */
	public static String retrieveOptionalProperty(String key, Properties props, int taskCount) {
		String value = null;
		//the key could be null
		if(key != null){
			if(taskCount != -1) {
				key = key + "_" + taskCount;
			}
			value = props.getProperty(key);
		}
		return value;
	}

	@Override
	public abstract void run() throws EPHdlrRunException;

	protected NIServices getServices() {
		return services;
	}

	protected void setServices(NIServices services) {
		this.services = services;
	}

	/**
	 * Replaces both loggers used by later calls on this handler.
	 */
	protected void setLogger(PDLogger jobLogger, PDLogger traceLogger) {
		this.cMsgLogger = jobLogger;
		this.cTraceLogger = traceLogger;
	}
}
