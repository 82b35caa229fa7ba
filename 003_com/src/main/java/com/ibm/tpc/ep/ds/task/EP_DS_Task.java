package com.ibm.tpc.ep.ds.task;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.ep.ds.EP_DS_CLI;
import com.ibm.tpc.ep.ds.EP_DS_CLI_MiniProbe;
import com.ibm.tpc.ep.ds.TPCESSNIConstants;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Base for the ESSNI tasks: the caller injects the loggers, services, subResults list and optional
 * miniProbe through the setters before execute, and subclasses set task_name in their constructor.
 */
public abstract class EP_DS_Task {

	protected PDLogger jobFileLogger;
	protected PDLogger traceFileLogger;
	protected NIServices services = null;
	protected ArrayList<SubResult> subResults = null;
	protected EP_DS_CLI_MiniProbe miniProbe = null;
	/**
	 * Sentinel compared by string equality, so only the exact text "-100" selects the cached
	 * value; any other number is taken literally and cached.
	 */
	public static final String USE_NEW_VALUE_FROM_PREVIOUS_TASK = "-100"; // placeholder meaning "use the value cached by a previous task"
	protected String task_name;

	/**
	 * Construct an instance of this class.
	 */
	protected EP_DS_Task() {

	}
	
	public String getTaskName() {
		return this.task_name;
	}

	/**
	 * Set loggers into this task for use within this task 
	 * @param jobLogger an instance of the logger to log job file messages through
	 * @param traceLogger an instance of the logger to log trace file messages through
	 */
	public void setLogger(PDLogger jobLogger, PDLogger traceLogger) {
		jobFileLogger = jobLogger;
		traceFileLogger = traceLogger;	
	}
	
	/** The job's logger and tracer of the handlers that log through one (the log sending task). */
	protected ILoggerAndITracer loggerAndTracer = null;

	public void setLoggerAndTracer(ILoggerAndITracer pLoggerAndTracer) {
		loggerAndTracer = pLoggerAndTracer;
	}

	/**
	 * Set subResults (to be used for tracking subresults throughout the processing of this job)
	 */
	public void setSubResultList(ArrayList<SubResult> subResults) {
		this.subResults = subResults;
	}
	
	/**
	 * Set reference to NIServices object into this task for use within this task 
	 * @param nis the NIServices instance used to reach the ESSNI services
	 */
	public void setNIServices(NIServices nis) {
		services = nis;
	}
	
	/**
	 * Get MiniProbe object to use (for input).
	 */
	public EP_DS_CLI_MiniProbe getMiniProbe()
	{
		return this.miniProbe;
	}
	
	/**
	 * Set MiniProbe object to use (for output).
	 */
	public void setMiniProbe( EP_DS_CLI_MiniProbe mp)
	{
		miniProbe = mp;
	}

	/**
	 * Execute 
	 * @param writer stream to write output to
	 * @param taskProperties containing properties associated with this task
	 * @param taskCount the index of this task
	 */
	public abstract void execute(PrintWriter writer, Properties taskProperties, int taskCount) throws EPHdlrRunException;
	
    /**
     * Logs the failure code to the trace and job logs and returns the best display code: info
     * center code, else hex, else the decimal value. A conversion failure is logged but never
     * thrown.
     */
    protected String retrieveAndLogDS8kErrorCode(int essniCode, String methodName) {
    	// log and obtain the data (i.e. message code also using DS8K Error Code formatting)
        String hexCode = null;
        String msgCode = null;
    	try {
        	// Negative codes become two's-complement hex, for example -1 gives "FFFFFFFF".
        	hexCode = Integer.toHexString(essniCode).toUpperCase();
        	msgCode = TPCESSNIConstants.getDS8000InfoCenterMsgCode(hexCode); // converts the hex code to the info center code
        } catch ( Exception e) {
        	traceFileLogger.exception(Level.ERROR, this, methodName, e, 
        			"Encountered an error trying to convert essniCode "+essniCode+ " to hex & DS8k info center values");
        }
        
        traceFileLogger.text(Level.ERROR, this, methodName, 
        		"Received ESSNI error code "+essniCode+" with hex value "+hexCode+" and DS8k code "+msgCode);

		// If no info center code is available, fall back to the hex code, or else the int code
		if ( msgCode == null ) {
			// hexCode stays null only if toHexString itself threw, so the decimal value is the
			// last fallback.
			if ( hexCode == null ) 
				msgCode = String.valueOf(essniCode);
			else
				msgCode = hexCode;
		}
		
       	// Finally, log the message
    	jobFileLogger.message(Level.ERROR, this, methodName, "HWNEP0003E", new Object[] {msgCode} );
    	
    	return msgCode;
    }

    /**
     *  Creates the subsystem unique TPC serial number from this LSS value and the concatenated volume 
     *  number (ID within the volume group), with leading zeroes removed. 
     *  
     * @param lss The LSS value
     * @param volNum The volume number (ID within the volume group)
     * @return the subsystem unique TPC serial number as a String 
     */
	protected String buildTPCSerialNumber(String lss, String volNum) {
		// Concatenates before trimming, so "00" + "05" gives "0005" and then "5".
		String serial = lss + volNum;
		// trim out leading zeroes
		serial = serial.replaceAll("^0+","");
		// An all-zero input trims to empty; keep "0" so the serial is never blank.
		if ( serial.length() == 0 )
			serial = "0";
		System.out.println("serial: "+serial);
		return serial;
	}
	
	// will convert from int to Hex String and add 0 to front of volNum value if less than 2 characters in length  
	protected String buildTPCSerialNumber(int lss, int volNum) {
		// Only the volume part is padded, so lss 0x1A with volNum 5 gives "1a" + "05" = "1a05".
		// Hex digits stay lowercase here.
		String lssStr = Integer.toHexString(lss);
		String volStr = Integer.toHexString(volNum);
		if ( volStr.length() == 1)
			volStr = "0"+volStr;
		return buildTPCSerialNumber(lssStr, volStr);
	}

    /**
     * Builds a failure SubResult for the volume named in the task properties.
     * @param taskProperties containing properties associated with this task
     * @param taskCount the index of this task
     * @param deviceTask (the device task abbreviation and used to determine other potentially pertinent values to set if populated)
     * @return a failed SubResult, or null if no volume ID is set
     * @throws EPHdlrRunException
     */
	public static SubResult getGenericFailureSubResult( Properties taskProperties, int taskCount, String deviceTask) 
			throws EPHdlrRunException {

		// generic properties needed by most tasks
		String volumeTPCID = EP_DS_CLI.retrieveOptionalProperty("task_tpc_volume_id", taskProperties, taskCount);

		SubResult ret = null;
		// No volume ID means no SubResult, and callers get null.
		if ( volumeTPCID != null ) {
			ret = new SubResult(volumeTPCID, -1);
			// Only map and unmap carry a port; "-1" stands in when no WWPN was given, so the port
			// list is never empty for those tasks.
			if (deviceTask.equalsIgnoreCase("map_volume") || deviceTask.equalsIgnoreCase("unmap_volume")) {
				String wwpn = EP_DS_CLI.retrieveOptionalProperty("task_host_port_wwpn", taskProperties, taskCount);	
				if ( wwpn != null )
					ret.addPort(wwpn);
				else 
					ret.addPort("-1");
			}
		}
		return ret;
	}
    	
}
