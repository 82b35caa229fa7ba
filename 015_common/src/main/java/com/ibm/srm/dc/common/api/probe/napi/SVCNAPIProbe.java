/*
 * Runs a collection job against a storage cluster over a secure shell session and writes the
 * results as text sections to the job's output stream. run() reads the job properties through
 * parseArgs to pick probe, discovery, connection test or user listing. collectData then opens the
 * session, dispatches to runProbe, runDiscovery or runGetUsers, and closes the writer and the
 * session. Most collection steps issue a cluster CLI command through inherited helpers and hand
 * the output to printResult under a section name. The device timezone and clock are read first
 * into the shared tzmInfo matcher, which also backs getStartTimestamp. Failures become status
 * codes in run() rather than exceptions.
 */
package com.ibm.srm.dc.common.api.probe.napi;

import com.ibm.srm.dc.common.connect.TPCSecureSession;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.ProbeRunException;
import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.dc.common.perf.TimezoneMatcher;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.profiling.TimeProfileHelper;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class SVCNAPIProbe extends SVCNAPI {

	/**
	 * Device clock as parsed by timeInMillis during getTime; stays null until getTime has run.
	 */
	private PerfTimestamp deviceStartTimestamp;
	
	/**
	 * Holds the device timezone id and clock text. queryTimeInfo fills both before any collection
	 * step, and getTime later replaces the clock text.
	 */
	public TimezoneMatcher tzmInfo;
	/**
	 * Column name read from the parsed showtimezone output.
	 */
	private static final String QUERY_TIMEZONE = "timezone";
	/**
	 * Separator used by queryTimeInfo when parsing; getHashMapList first collapses each run of
	 * spaces into it, then splits on it.
	 */
	protected static final String DELIMITER = " "; 
			
	public SVCNAPIProbe(ILoggerAndITracer TRACER) {
		super(TRACER);
		// Field initializers, including TRACER = null, run after super returns, so this assignment
		// must come after super(TRACER) or the field would be reset.
		this.TRACER=TRACER;
		tzmInfo = new TimezoneMatcher();
	}

	public SVCNAPIProbe(ITracer tracer, String ip, String authMechanism, String certLocation,
            String username, String decryptedPassword, String decryptedPassphrase,
            String locale)
	{
		// The tracer is cast to ILoggerAndITracer, so a tracer of another type throws
		// ClassCastException here. This constructor does not set the TRACER field of this class,
		// so it stays null and every TRACER-guarded log call in this class is skipped.
		super((com.ibm.srm.utils.logging.ILoggerAndITracer)tracer,ip,authMechanism,certLocation,username,decryptedPassword,decryptedPassphrase,locale);
		tzmInfo = new TimezoneMatcher();
	}
    private static final String CLASS_NAME = SVCNAPIProbe.class.getName();
    private ILoggerAndITracer TRACER = null;
    /**
     * Task codes chosen by parseArgs from DEVICE_TASK; PROBE remains in effect when the task names
     * none of the others.
     */
    protected static final short PROBE = 1;
    private static final short DISCOVERY = 2;
    private static final short TEST_CONNECTION = 3;
    private static final short GET_USER = 4;
    protected short collectionFunction = PROBE;
    /**
     * The pool pair is used by getMDiskGroups, index 0 before the command and index 1 with the
     * pool count; HOST_MESSAGES is used the same way by getHostVDiskMaps, and the other arrays are
     * handed to runSVCInfo.
     */
    final private static String[] MDISK_GROUP_MESSAGES = {"HWNEP0144I", "HWNEP0146I"};
    final private static String[] VDISK_MESSAGES = {"HWNEP0100I", "HWNEP0101I", "HWNEP0102I"};
    final protected static String[] MDISK_MESSAGES = {"HWNEP0103I", "HWNEP0104I", "HWNEP0105I"};
    final protected static String[] HOST_MESSAGES = {"HWNEP0106I", "HWNEP0107I"};
    final private static String[] NODE_FC_PORT_MESSAGES = {"HWNEP0110I"};
    /**
     * Users in this set are left out of the runGetUsersCli output.
     */
    protected static final Set<String> sshIgnoredUsers = new HashSet<>(Arrays.asList("superuser", "admin"));
    /**
     * Code level at or above which getHostVDiskMaps also runs lssubvolumehostmap, compared with
     * StatsUtil.compareLevels.
     */
    private static final String LSSYSTEM__FIRMWARE_VERSION = "8.6.0.0";
    
	/**
	 * Status protocol: 0 at start, Integer.MAX_VALUE on success, otherwise a failure code. Each
	 * catch writes step status messages only for the probe task, while tracer logging happens for
	 * every task. Nothing is rethrown, so callers learn of failure through updateStatus alone.
	 */
	@Override
    public void run() throws ProbeRunException {
		final String methodName="run()";
    	try {
    		updateStatus(0);
    		Properties cProperties = getcProperties();
            parseArgs(cProperties);
            collectData();
            updateStatus(Integer.MAX_VALUE);
        } catch ( NAPIConnectionException e ) {
            ITracer.error(TRACER,CLASS_NAME,methodName, "Error running SVCNAPIProbe",e);
            
            if(collectionFunction == PROBE)
          	  logStepStatus("HWNEP0111E",String.valueOf(e.getRc()));
            
            if ( TRACER != null )
                TRACER.log("HWNEP0111E",new Object[] {e.getRc()});
            int rc = 0;
            // Return code 30 is passed on unchanged, all others are reported as negative values
            if (e.getRc() == 30) {
            	rc = e.getRc();
            } else {
            	// Worked values: rc 30 stays 30, rc 5 becomes -5, and rc 0 becomes -100 so that a
            	// failed connection never reports status zero.
            	rc = e.getRc()==0?-100:-e.getRc();
            }
            
            updateStatus(rc);
        }  catch ( CommandFailedException e ) {
            ITracer.error(TRACER,CLASS_NAME,methodName, "Error running SVCNAPIProbe", e);
            String messageIdentifier = e.getMessageIdentifier();
            if( collectionFunction == PROBE)
          	  logStepStatus("HWNEP0112E", e.getMessage());
            if ( TRACER != null )
                TRACER.log("HWNEP0112E", new Object[] {e.getMessage()});
            
            // The identifier is trimmed and compared ignoring case, so surrounding whitespace or
            // letter case does not stop the extra device-named message.
            if ( messageIdentifier.trim().equalsIgnoreCase("CMMVC6253E") ) {
            	if( displayName != null ) {
                    if( collectionFunction == PROBE)
                  	  logStepStatus("HWNEP0116E",displayName);
            	  if ( TRACER != null )
                      TRACER.log("HWNEP0116E", new Object[] {displayName});
            	}
            }
            
            //Log a specific message if the command is not valid on the device
            if( TPCSecureSession.SVC_CMD_CODES_FOR_INVALID_CMD.contains(messageIdentifier.trim()) ) {
            	if( collectionFunction == PROBE)
            		logStepStatus("HWNEP0265E",displayName,e.getMessage());
            	if ( TRACER != null ) {
            		TRACER.log("HWNEP0265E", new Object[] {displayName,e.getMessage()});
            	}
            	// Commands the device rejects as invalid report -102, distinct from the -1 used
            	// for other command failures, so the caller can tell the two apart.
            	updateStatus(-102);
            }else
            	updateStatus(-1);
        }  catch ( IOException e ) {
            // Unlike the other branches, this one does not pass the stack trace to ITracer.error;
            // only the message is logged.
            if( collectionFunction == PROBE)
            	 logStepStatus("HWNEP0134E",e.getMessage());
            if ( TRACER != null )
                TRACER.log("HWNEP0134E", new Object[] {e.getMessage()});

            updateStatus(-1);
        } catch ( Exception e ) {
            ITracer.error(TRACER,CLASS_NAME,methodName, "Error running SVCNAPIProbe",e);
            updateStatus(-1);
        } catch ( Throwable t ) {
        	ITracer.error(TRACER,CLASS_NAME,methodName, "Error running SVCNAPIProbe",t);
            updateStatus(-1);
        } 
	}
	@Override
	protected void parseArgs(Properties properties)
			throws ProbeRunException {
		// Superclass parsing runs before the task is read.
		super.parseArgs(properties);

        // Unknown values such as "probe" leave collectionFunction at PROBE; only a missing
        // DEVICE_TASK is rejected, and run() reports that IllegalArgumentException as -1.
        String task = (String)properties.get("DEVICE_TASK");
		if (task != null) {
			if (task.equals("discovery")) {
				collectionFunction = DISCOVERY;
			} else if (task.equals("connecttest")){
				collectionFunction = TEST_CONNECTION;
			} else if (task.equals("getusers")){
				collectionFunction = GET_USER;
			}
		} else {
			throw new IllegalArgumentException("The task is null");
		}
	}
	/**
	 * Timezone and clock are queried before discovery and probe but not before user listing. The
	 * session is stored in the inherited ssh field, which the step helpers use for their commands.
	 */
	private void collectData()
		throws NAPIConnectionException, IOException, Exception
	{
		final String methodName="collectData()";
		
		long startTime = System.currentTimeMillis();

		PrintWriter outWriter = null;
		try {
		    // The writer wraps the job's output stream, so closing it in the finally block also
		    // closes that stream.
		    outWriter = new PrintWriter(new BufferedOutputStream(getcOutputStream()));
			ssh = new TPCSecureSession(TRACER);
			ssh.openSession(clusterIP,authMechanism,certFile,userName,password,passPhrase,serverLocale);
	
			if (collectionFunction == DISCOVERY) { // Discovery function
				ITracer.info(TRACER, CLASS_NAME,methodName, "Running Discovery.");
				queryTimeInfo(ssh, outWriter);
				runDiscovery(ssh, outWriter);
			}
			else if (collectionFunction == GET_USER) { // Get Users function
				ITracer.info(TRACER, CLASS_NAME,methodName, "Running Get Users.");
				runGetUsers(ssh, outWriter);
			}
			else { // PROBE is default for both PROBE and TEST_CONNECTION
				ITracer.info(TRACER, CLASS_NAME,methodName, "Running Probe.");
				queryTimeInfo(ssh, outWriter);
				runProbe(ssh, outWriter);
			}
			long endTime = System.currentTimeMillis();
			ITracer.info(TRACER, CLASS_NAME,methodName,"collectData() start time = " + new Date(startTime));
			ITracer.info(TRACER, CLASS_NAME,methodName,"collectData() end time = " + new Date(endTime));
			// Flushed here on success; the finally block closes the writer and the session on
			// every path, including failures.
			outWriter.flush();
			
		} finally {
			try {
				if (outWriter != null) outWriter.close();
			} catch ( Exception e2 ) {
                ITracer.error(TRACER, CLASS_NAME,methodName, "Error closing writer", e2);
			}
			// ssh can still be null if the TPCSecureSession constructor threw before the
			// assignment.
			if (ssh != null) {
				ITracer.info(TRACER, CLASS_NAME,methodName, "Closing secure session.");
				ssh.closeSecureSession();
			}
		}
	}
	protected void getClusters(PrintWriter out)
     throws NAPIConnectionException, CommandFailedException {
	  // Writes lssystem output as a Properties section named cluster; the meaning of the numeric
	  // and null arguments belongs to runSVCInfo.
	  runSVCInfo("lssystem", 1, null, "Properties", "cluster", out, null);

     }
     protected void getTime(PrintWriter out)
     throws NAPIConnectionException, CommandFailedException {
	  // Index 1 of the result holds the command output and index 0 is passed to printResult with
	  // it, as in the other collectors.
	  String[] result = runSVCcommand("svqueryclock", 1);
	  StringBuffer sb = new StringBuffer("time");
	  sb.append(",");
	  sb.append(result[1]);
	  // The section is a single "time,<clock text>" record.
	  printResult(out, sb.toString(), "Properties", "time", result[0]);
   	  timeInMillis(result[1]);
     }
     
     /**
      * Parses the clock text through tzmInfo, using the timezone queryTimeInfo set, and stores the
      * result, which can be null for text the matcher does not recognise.
      */
     public void timeInMillis(String dateString) {
    	 tzmInfo.setTimestampId(dateString);
		 PerfTimestamp ptsRet = tzmInfo.getTimestamp();
		 setDeviceStartTimestamp(ptsRet);
     }

     /**
      * Parses space-separated CLI output: the first line gives the keys and each later line
      * becomes one map. Example: "id  name\n1 a" collapses to "id name\n1 a", giving keys [id,
      * name] and one map {id=1, name=a}. Null or empty output yields an empty list, and a header
      * with no rows also yields an empty list.
      */
     public ArrayList<HashMap<String, String>> getHashMapList(String output, String delimiter) {
 		String METHOD = "getHashMapList(String output)";
 		ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();

 		if (output != null && output.length() > 0) {
 			// The whole text is trimmed once, so only the first and last lines lose outer spaces;
 			// inner lines keep a leading separator if they had one.
 			output = output.trim().replaceAll(" +", delimiter); 
 			String[] lines = output.split("\n");
 			String[] keys = lines[0].split(delimiter);

 			for (int i=1; i<lines.length; i++) {
 				List<String> values = getValues(lines[i], delimiter);
 				HashMap<String, String> hValues = new HashMap<String, String>();
 				if (keys.length > values.size()) {
 					while(keys.length > values.size()) {
 						// Short rows are padded by repeating their last value: keys a b c with row
 						// "1 2" give {a=1, b=2, c=2}.
 						values.add(values.get(values.size()-1));
 					}
 					if (TRACER != null) {
 						TRACER.info(CLASS_NAME, METHOD, "SVC event seems to be corrupt. Less values than keys detected. KEYS: " + lines[0] + " VALUES IN LINE " + i + ": "+lines[i]);
 						TRACER.info(CLASS_NAME, METHOD, "SVC event seems to be corrupt. Less values than keys detected. KEYS: " + keys.toString() + " VALUES: "+values.toString());
 					}
 				}
 				// Values beyond keys.length are dropped, since the loop only runs over the keys.
 				for (int j=0; j<keys.length; j++) {
 					try {
 						hValues.put(keys[j], values.get(j));
 					}
 					catch(IndexOutOfBoundsException e) {
 						if (TRACER != null) {
 							TRACER.info(CLASS_NAME, METHOD, "SVC event seems to be corrupt. Less values than keys detected. KEYS: " + lines[0] + " VALUES IN LINE " + i + ": "+lines[i]);
 						}
 					}
 				}
 				ret.add(hValues);
 			}
 		}

 		return ret;
 	}
     public static List<String> getValues(String line, String delimiter) {
 		List<String> valueList = new ArrayList<String>();
 		// split line into values, we use the -1 in order to split all values, even if the last one is empty, too
 		String[] values = line.split(delimiter, -1);
 		
 		for (String value : values) {
 			// check if we need to fill the value with empty values
 			if (value.length() == 0) {
 				value = "";
 			}
 			valueList.add(value);
 		}

 		return valueList;
 	}
    /**
     * The timezone is set before the clock text, so both are in tzmInfo when getTimestamp builds
     * the timestamp. A timestamp is built here only to check the clock format; nothing is stored
     * in deviceStartTimestamp.
     */
    public void queryTimeInfo(TPCSecureSession ssh, PrintWriter out) throws NAPIConnectionException, CommandFailedException, PdcAgentException {
		final String METHOD = "queryTimeInfo";
		// Run command to get timezone
		String zoneId = null;
		String[] result = runSVCcommand("svcinfo showtimezone", 1);
		// Convenience function to parse output into array of HashMaps, parameter ' ' is the delimiter
		HashMap<String, String> tzInfo = getHashMapList(result[1], DELIMITER).get(0);
		zoneId = tzInfo.get(QUERY_TIMEZONE);
		// Without a timezone column the matcher keeps whatever zone it already had.
		if (zoneId != null) {
			tzmInfo.setTimezoneId(zoneId);
		}

		// Run command to get current timestamp
		result = runSVCcommand("svqueryclock", 1);
		if (result[1]!=null) {
			result[1].trim();
			tzmInfo.setTimestampId(result[1]);
		}

		// Instantiate the timestamp
		PerfTimestamp ptsRet = tzmInfo.getTimestamp();
		// Unparseable clock text aborts the job with PdcAgentException, which run() reports as -1
		// through its generic Exception branch.
		if (ptsRet == null) {
			throw new PdcAgentException("svqueryclock", "The SVC clock setting is in an unrecognized format: \"" + result[1] +"\".");
		}
		
		if (TRACER != null) {
			TRACER.info(CLASS_NAME, METHOD, ptsRet.toString());
		}
	}
     protected void getNodes(PrintWriter out)
     throws NAPIConnectionException, CommandFailedException {
	  // The node FC port message set is handed to runSVCInfo for its own logging.
	  runSVCInfo("lsnode", 1, "lsnode", "Properties", "node", out, NODE_FC_PORT_MESSAGES);
     }
     protected void getEnclosures(PrintWriter out)
     throws NAPIConnectionException, CommandFailedException {
	  runSVCInfo("lsenclosure", 1, "lsenclosure", "Properties", "enclosure", out, null);
     }
     /**
      * Writes nothing in this class; being protected, a subclass can supply this section while
      * runProbe keeps calling it at the same step.
      */
     protected void getPorts(PrintWriter out)
     throws NAPIConnectionException, CommandFailedException {

     }
     protected void getIoGroups(PrintWriter out)
	  throws NAPIConnectionException, CommandFailedException {
		 runSVCInfo("lsiogrp", 1, "lsiogrp", "Properties", "io_grp", out, null);
	 }	  
     protected void getControllers(PrintWriter out)
	  throws NAPIConnectionException, CommandFailedException {
		 runSVCInfo("lscontroller", 1, "lscontroller", "Properties", "backend_controller", out, null);
	 }
     protected void getControllerPorts(PrintWriter out)
     throws NAPIConnectionException, CommandFailedException {
  	  // Written as a PropertyList section named controllerports.
  	  String[] result = runSVCInfo("lscontrollerports", null);
  	  printResult(out, result[1], "PropertyList", "controllerports", result[0]);
     }
     /**
      * Step status messages here are keyed on taskType being "probe", unlike other methods that
      * test collectionFunction.
      */
     protected void getMDiskGroups(PrintWriter out)
	  		throws NAPIConnectionException, CommandFailedException{
		if( "probe".equals(taskType))
			logStepStatus(MDISK_GROUP_MESSAGES[0],displayName);

		if (TRACER != null)
			TRACER.log(MDISK_GROUP_MESSAGES[0], new Object[] {displayName});
		
		String[] result2 = runSVCInfo("lsmdiskgrp", null);
		
		// Log the number of pools found (header line excluded)
		if(result2 != null && result2.length > 1 && result2[1] != null ) {
			// The header line is not a pool: "id name\n0 p0\n1 p1" splits into 3 lines, giving 2
			// pools.
			int poolCount = result2[1].split("\n").length-1;
			if (TRACER != null)
				TRACER.log(MDISK_GROUP_MESSAGES[1], new Object[] {poolCount});
			if("probe".equals(taskType))
				logStepStatus(MDISK_GROUP_MESSAGES[1],poolCount);
		}
		
		printResult(out, result2[1], "PropertyList", "mdiskgroup", result2[0]);
	}
     /**
      * Writes nothing in this class; a subclass can supply the drive section.
      */
     protected void getDrives(PrintWriter out)
     throws NAPIConnectionException, CommandFailedException {
     }
     protected void getVDisks(PrintWriter out)
	  throws NAPIConnectionException, CommandFailedException {    	
    	 	// Is profiling configured for this component?
 		boolean profileEnabled = (TRACER != null) ? TRACER.isProfileEnabled() : false;

 		// Initialize profiling dump support
 		TimeProfileHelper timeProfileHelper = null;

 		if ( profileEnabled ) {
 			timeProfileHelper = new TimeProfileHelper();
 			timeProfileHelper.recordInitialTimes();
 		}
 		
    	String methodName = "getVDisks(PrintWriter out)";
		runSVCInfo("lsvdisk", 1, "lsvdisk", "Properties", "storagevolume", out, VDISK_MESSAGES);
 		if ( profileEnabled )
 			timeProfileHelper.profile(TRACER, SVCNAPIProbe.class.getName(), methodName);
     } 
     
     protected void getVDiskTiers(PrintWriter out)
			throws NAPIConnectionException, CommandFailedException {
		// Is profiling configured for this component?
		boolean profileEnabled = (TRACER != null) ? TRACER.isProfileEnabled() : false;

		// Initialize profiling dump support
		TimeProfileHelper timeProfileHelper = null;

		if ( profileEnabled ) {
			timeProfileHelper = new TimeProfileHelper();
			timeProfileHelper.recordInitialTimes();
		}
		
		String methodName = "getVDiskTiers(PrintWriter out)";
		String[] result = runSVCInfo("lsvdisktiers", null);
		printResult(out, result[1], "PropertyList", "vdisktiers", result[0]);
		if ( profileEnabled )
			timeProfileHelper.profile(TRACER, SVCNAPIProbe.class.getName(), methodName);
	}
     
     protected void getSites(PrintWriter out) throws NAPIConnectionException, CommandFailedException {

    	 // runProbe calls this only for stretched or hyperswap topologies.
    	 String[] result = runSVCInfo("lssite", null);
    	 printResult(out, result[1], "PropertyList", "site", result[0]);

     }
     
     protected void getQuorum(PrintWriter out) throws NAPIConnectionException, CommandFailedException {

    	 String[] result = runSVCInfo("lsquorum", null);
    	 printResult(out, result[1], "PropertyList", "quorum", result[0]);
     }

     /**
      * Private, unlike the neighbouring collectors, so a subclass cannot replace the storageextent
      * step.
      */
     private void getMDisks(PrintWriter out)
	 throws NAPIConnectionException, CommandFailedException {
	 runSVCInfo("lsmdisk", 1, "lsmdisk", "Properties", "storageextent", out, MDISK_MESSAGES);
     }    	 
     protected void getFlashCopyMappings(PrintWriter out)
     throws NAPIConnectionException, CommandFailedException {
    	// The -gui flag is passed to lsfcmap, as it is to lsrcrelationship.
    	String[] result = runSVCInfo("lsfcmap",new String[] {"-gui"});
 		printResult(out, result[1], "PropertyList", "fcmap",result[0]);
     }   
     protected void getFlashCopyConsistGrp(PrintWriter out)
     throws NAPIConnectionException, CommandFailedException {
    	String[] result = runSVCInfo("lsfcconsistgrp",null);
 		printResult(out, result[1], "PropertyList", "fcconsistgrp",result[0]);
     }  
     
     protected void getMDiskToVDiskExtents(PrintWriter out) throws NAPIConnectionException,	CommandFailedException {
    	 // Uses the runSVCInfo overload that also receives the mdisk_id column name with both
    	 // lsmdisk and lsmdiskextent.
    	 runSVCInfo("lsmdisk", 1, "lsmdiskextent", "PropertyList", "mdiskextent", "mdisk_id", out);
     }
	protected void getHostVDiskMaps(PrintWriter out, String[] messages)
	 throws NAPIConnectionException, CommandFailedException {

		String METHOD = "getHostVDiskMaps";
		// Start and end messages are logged only when at least two identifiers are given; null or
		// a shorter array skips both.
		if (messages != null && messages.length >= 2) {
			if( collectionFunction == PROBE)
				logStepStatus(messages[0],displayName);
			if ( TRACER != null )
				TRACER.log(messages[0], new Object[] {displayName});
		}
		
		String[] result = runSVCInfo("lshostvdiskmap", null);
		printResult(out, result[1], "PropertyList", "datapath", result[0]);

		try {
			if (StatsUtil.compareLevels(codeLevel, LSSYSTEM__FIRMWARE_VERSION, TRACER) >= 0) {
				// Run new Vvol command as the firmware version is >= 8.6
				String[] resultVvol = runSVCInfo("lssubvolumehostmap", null);
				printResult(out, resultVvol[1], "PropertyList", "vvol_datapath", resultVvol[0]);
				if (TRACER != null) {
					TRACER.info(CLASS_NAME, METHOD,
							"lssubvolumehostmap command is executed successfully");
				}
		}
		} catch (Exception e) {
			if (TRACER != null) {
				TRACER.warning(CLASS_NAME, METHOD, "lssubvolumehostmap command not found ", e);
			}
		}

		if (messages != null && messages.length >= 2) {
			if( collectionFunction == PROBE)
				logStepStatus(messages[1]);
			if ( TRACER != null )
				TRACER.log(messages[1]);
		}
	}
 /**
  * Metadata is written first, then 20 collectors run in fixed order. The step counter advances
  * before each collector and once after getQuorum, matching the 21 set here. Sites are written
  * after the last step update and are not counted. An exception from any collector stops the
  * remaining steps and propagates to run().
  */
 public void runProbe(TPCSecureSession ssh, PrintWriter out)
    	throws NAPIConnectionException, CommandFailedException, ProbeRunException {
	 	this.ssh = ssh;

	 	// Falls back to the DEVICE_DISPLAY_NAME property when no name was set earlier.
	 	if (displayName == null) {
	 		displayName = getcProperties().getProperty("DEVICE_DISPLAY_NAME");	
	 	}
	 	
	 	short currentStep=1;

	 	setMaxSteps(21);
       
	 	logStepStatus("HWNEP0108I", displayName);
                 
	 	if(TRACER != null)
	 		TRACER.log("HWNEP0108I",new Object[] {displayName});
       
	 	writeMetadata(out);
       
	 	// time recorded by the device - the variable is named "time"
	 	updateStepStatus(currentStep++);
	 	getTime(out);
	 	updateStepStatus(currentStep++);
	 	getClusters(out);
	 	updateStepStatus(currentStep++);
	 	getIoGroups(out);
	 	updateStepStatus(currentStep++);
	 	getNodes(out);
	 	updateStepStatus(currentStep++);
	 	getEnclosures(out);
	 	updateStepStatus(currentStep++);
	 	getPorts(out);		
	 	updateStepStatus(currentStep++);
	 	getControllers(out);
	 	updateStepStatus(currentStep++);
	 	getMDiskGroups(out);
	 	updateStepStatus(currentStep++);
	 	getMDisks(out);
	 	updateStepStatus(currentStep++);
	 	getDrives(out);
	 	updateStepStatus(currentStep++);
	 	getVDisks(out);
	 	updateStepStatus(currentStep++);
	 	getHosts(out);
	 	updateStepStatus(currentStep++);
	 	getMDiskToVDiskExtents(out);
	 	updateStepStatus(currentStep++);
	 	getHostVDiskMaps(out, HOST_MESSAGES);
	 	updateStepStatus(currentStep++);
	 	getFlashCopyConsistGrp(out);
	 	updateStepStatus(currentStep++);
	 	getFlashCopyMappings(out);
	 	updateStepStatus(currentStep++);
	 	getRemoteCopyConsistGrp(out);
	 	updateStepStatus(currentStep++);
	 	getPartnerships(out);
	 	updateStepStatus(currentStep++);
	 	getRemoteCopyRelationships(out);
	 	updateStepStatus(currentStep++);
	 	getQuorum(out);
	 	updateStepStatus(currentStep++);
	 	
	 	// topology is compared case-sensitively with the two literal values.
	 	if ("stretched".equals(topology) || "hyperswap".equals(topology)) { // Stretched and Hyperswap
	 		getSites(out);
	 	}
       
	 	logStepStatus("HWNEP0109I", displayName);
	 	if(TRACER != null)
	 		TRACER.log("HWNEP0109I",new Object[] {displayName});				             		
    }
    
    public String[] runTestConnection() throws NAPIConnectionException,
    CommandFailedException, ProbeRunException {

    	// Runs the cluster command through runSVCClusterCommand and returns its result array.
    	return runSVCClusterCommand();
    }

    /**
     * Discovery writes only metadata, the time section and the cluster section, in two steps.
     */
    public void runDiscovery(TPCSecureSession ssh, PrintWriter out)
    	throws NAPIConnectionException, CommandFailedException, ProbeRunException {
    	
    	this.ssh = ssh;

    	if (displayName == null) {
    		displayName = getcProperties().getProperty("DEVICE_DISPLAY_NAME");	
    	}
    	
    	// Falls back to the DEVICE_IP property when clusterIP is unset; here the value is only
    	// used in the log message below.
    	if (clusterIP == null) {
    		clusterIP = getcProperties().getProperty("DEVICE_IP");
    	}
    	
    	if (TRACER != null)
    		TRACER.log("HWN021708I",new Object[] {clusterIP});
    	
        short currentStep=1;
        setMaxSteps(2);

       	writeMetadata(out);

        // time recorded by the device - the variable is named "time"
        updateStepStatus(currentStep++);
        getTime(out);
        updateStepStatus(currentStep++);
        getClusters(out);
        
    }
    
    public void runGetUsers(TPCSecureSession ssh, PrintWriter out)
			throws NAPIConnectionException, CommandFailedException, ProbeRunException, IOException {
		try {
			// Output appended before a failure stays in out.
			runGetUsersCli(ssh, out);
		} catch (Exception e) {
			// errors while listing the users are ignored
		}
	}
    
    /**
     * Parses comma-separated lsuser output. The name column is looked for from index 1, so column
     * 0 is never taken as the name. Example: header "id,name,role" gives nameIndex 1; row
     * "0,superuser,x" is skipped and "2,ops,y" writes "User, ops".
     */
    public void runGetUsersCli(TPCSecureSession ssh, PrintWriter out)
			throws NAPIConnectionException, CommandFailedException, ProbeRunException, IOException {
		
		String output = runSVCInfoReturnOnlyCommandOutput("lsuser", null);
		String[] userRows = output.split("\n");
		
		// Number of columns = number of keys
		// Keys start iterating from 1 index
		String[] headerFields = userRows[0].split(",");
		int nameIndex = -1;
		
		int index=1;       
		while(index < headerFields.length && nameIndex == -1){
		   if ("name".equals(headerFields[index]))
		    	   nameIndex = index;
		   index++;
		 }

		//Real rows start from 1
		for (int x=1; x < userRows.length; x++) {
			// Number of columns = number of keys
			String[] userFields = userRows[x].split(",");
			
			// Each row must have more than nameIndex fields.
			String currentUser = userFields[nameIndex];
			
			// Skip users: superuser, admin
			if (sshIgnoredUsers.contains(currentUser)) {
				continue;
			}
			out.append("User, " + currentUser + "\n");	
		}		
	}
    protected void getPartnerships(PrintWriter out)
    throws NAPIConnectionException, CommandFailedException {
   	 String[] result = runSVCInfo("lspartnership", null);
		printResult(out, result[1], "PropertyList", "partnership",result[0]);
   }
   protected void getRemoteCopyRelationships(PrintWriter out)
   throws NAPIConnectionException, CommandFailedException {
  	String[] result = runSVCInfo("lsrcrelationship",new String[] {"-gui"});
		printResult(out, result[1], "PropertyList", "rcrelationship",result[0]);
   }  
   protected void getRemoteCopyConsistGrp(PrintWriter out)
   throws NAPIConnectionException, CommandFailedException {
  	String[] result = runSVCInfo("lsrcconsistgrp",null);
		printResult(out, result[1], "PropertyList", "rcconsistgrp",result[0]);
   }

@Override
public PerfTimestamp getStartTimestamp() {
	// Returns whatever tzmInfo yields from its current timezone and clock text, while
	// getDeviceStartTimestamp returns the value stored by getTime.
	return tzmInfo.getTimestamp();
}

public void setDeviceStartTimestamp(PerfTimestamp startTimeStamp) {
	this.deviceStartTimestamp = startTimeStamp;
}

public PerfTimestamp getDeviceStartTimestamp() {
	return deviceStartTimestamp;
}
}
