package com.ibm.srm.dc.common.api.probe.napi;

import com.ibm.srm.dc.common.api.probe.AbstractProbeCollector;
import com.ibm.srm.dc.common.connect.SVCKeyUploadUtil;
import com.ibm.srm.dc.common.connect.TPCSecureSession;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.ProbeInitException;
import com.ibm.srm.dc.common.exception.ProbeRunException;
import com.ibm.srm.dc.common.types.SVCNAPIConstants;
import com.ibm.srm.dc.common.util.ProbeUtil;
import com.ibm.srm.dc.common.util.SVCNAPIUtilities;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

abstract public class SVCNAPI extends AbstractProbeCollector {

    // Class members
    private ILoggerAndITracer TRACER = null;
    private static final String className = SVCNAPI.class.getName();

    // Constructor
    public SVCNAPI(ILoggerAndITracer TRACER) {
        super(TRACER);
        this.TRACER = TRACER;
    }

    public SVCNAPI(ILoggerAndITracer TRACER, String ip, String authMech,
            String cert, String username, String password, String passphrase,
            String locale) {
        super(TRACER);
        this.TRACER = TRACER;
        clusterIP = ip;
        userName = username;
        certFile = cert;
        this.password = password;
        passPhrase = passphrase;
        serverLocale = locale;
        authMechanism = authMech;
    }

    protected static final String PROPERTIES = "Properties";
    protected static final String PROPERTYLIST = "PropertyList";
    protected static final String SHOWPROPERTIES = "ShowProperties";
    /** Cluster IP address. */
    protected String clusterIP = null;
    /** Storage User name. */
    protected String userName = null;
    /** Trust store path. */
    protected String certFile = null;
    /** Pass phrase for decrypting the private key. */
    protected String passPhrase = null;
    /** Password of the storage user. */
    protected String password = null;
    /** Display name for job status and logging. */
    protected String displayName = null;
    /** Server locale for messages. */
    protected String serverLocale = null;
    /** Storage device authentication method. */
    protected String authMechanism = null;
    /** Flag for IFS device. */
    protected boolean isIFSDevice = false;
    /** Flag for getting serial number. */
    protected String getSerialNumber = null;
    /** machine type */
    protected String machineType = null;
    /** code level */
    protected String codeLevel = null;
    /** cluster topology */
    protected String topology = null;
    /** cluster name */
    protected String clusterName = null;
    /** task type */
    protected String taskType = null;
    /** command prefix for SVC task commands */
    protected static final String CMD_PREFIX_SVCTASK = "svctask ";
    /** command prefix for SVC info commands */
    protected static final String CMD_PREFIX_SVCINFO = "svcinfo ";
    /** command name for retrieving cluster info */
    protected static final String CMD_CLUSTER_INFO = "lssystem";
    protected static final String ALT_CLUSTER_INFO = "lscluster";
    /** command suffix for getting delimited data */
    public static final String DELIM = ",";
    public static final String CMD_DELIM = " -delim " + DELIM + " ";
    /** command parameter "-bytes " */
    protected static final String CMD_OPTION_BYTES = " -bytes ";
    /** command parameter "-nohdr " */
    protected static final String CMD_NOHDR = " -nohdr ";
    /** command parameter "-gui " */
    protected static final String CMD_GUI = " -gui ";
    
    private static final String METADATA_CHARACTERS = "## ";
    private static final String SVC_METADATA = METADATA_CHARACTERS
            + "svc_key_metadata,1";
    private static final String TIME_METADATA = METADATA_CHARACTERS
            + "start_time,";
    private static final String DEVICE_METADATA = METADATA_CHARACTERS
            + "device_type,DSRA_SVC";
    private static final String LSIP_ADDRESSES = "lsclusterip";
    
    // SVC commands
    protected static final String LSNODE_COMMAND = "svcinfo lsnode " + CMD_GUI + CMD_DELIM;
    private static final String LSENCLOSURE_COMMAND = "svcinfo lsenclosure " + CMD_DELIM;
    private static final String LSFEATURE_COMMAND = "svcinfo lsfeature " + CMD_DELIM;
    private static final String LSGUICAPABILITIES_COMMAND = "svcinfo lsguicapabilities " + CMD_DELIM;
    private static final String GUICAP_PREFIX = "guicap.";
    private static final String[] LSGUICAPABILITIES_PROPERTIES = {"product_key", "offering_family", "oem_key", "mgmt_protocol_version"};

    private static final String TURBO_PERFORMANCE = "turbo_performance";
    
    protected static final String NEW_LINE = "\n";

    // Job will send intermediate status for every 1000 elements collected.
    private static final int COLLECTED_DATA_THRESHOLD = 1000;
    

    // Setting to indicate SVC commands that should not use the "-bytes" parameter.
    private static final Set<String> commandsWithNoBytesParameter = new HashSet<String>() {
        private static final long serialVersionUID = 1L;
        {
            add("mdiskextent");
            add("lsquorum");
            add("lsmdiskextent");
            add("lshostvdiskmap");
            add("lsvdiskhostmap");
            add("lsmdiskmember");
            add("lsvdiskmember");
            add("lsvdisksyncprogress");
            add("lshost");
            add("lshostports");
            add("lsclusterip");
            add("showtimezone");
            add("caterrlog");
            add("lseventlog");
            add("lsfreeextents");
            add("lsfcmap");
            add("lshostiogrp");
            add("lsportfc");
            add("lsportip");
            add("lsrcrelationship");
            add("lsiscsiauth");
            add("lsfeature");
            add("lsuser");
            add("lssnmpagent");
            add("lsportib");
            add("lssite");
            add("lsenclosure");
            add("lspartnership");
            add("lstargetportfc");
        }
    };

    // SVC commands that should not use the "-delim," parameter.
    private static final Set<String> commandsWithNoDelimParameter = new HashSet<String>() {
        private static final long serialVersionUID = 1L;
        {
            add("lsvdiskmember");
            add("lssite");
        }
    };
    
    // SVC commands that should be executed with the "-nohdr" parameter.
    private static final Set<String> commandsWithNohdrParameter = new HashSet<String>() {
        private static final long serialVersionUID = 1L;
        {
            add("lsvdisksyncprogress");
        }
    };
    
    // SVC commands that should be executed with the "-gui" parameter.
    private static final Set<String> commandsWithGuiParameter= new HashSet<String>() {
        private static final long serialVersionUID = 1L;
        {
            add("lssystem");            
            add("lsenclosure");            
            add("lsvdisk");            
            add("lsarray");            
        }
    };
    
    // Job status
    private int maxSteps = 1;

    // Tpc secure session
    protected TPCSecureSession ssh = null;
    protected boolean warningEncountered = false;
    
    /**
     * Sets the IFS device flag and initializes the probe with the given properties.
     */
    public void init(Properties pProps, boolean isIFSDevice) throws ProbeInitException {
        this.isIFSDevice = isIFSDevice; 
        super.init(pProps);
    }

    /**
     * Parses commonly used key-value definitions from system properties.
     * Makes sure required parameters are not null and not empty.
     * 
     * @throws ProbeRunException if a required parameter is null or empty
     */
    protected void parseArgs(Properties properties) throws ProbeRunException {
        clusterIP = properties.getProperty("DEVICE_IP");
        userName = properties.getProperty("DEVICE_USERNAME");
        certFile = properties.getProperty("DEVICE_TRUSTORE_LOCATION");        
        // Both secrets are stored decrypted in fields and passed to the session when it opens.
        passPhrase = SVCKeyUploadUtil.safeDecrypt(properties.getProperty("ep_passphrase"));
        password = SVCKeyUploadUtil.safeDecrypt(properties.getProperty("ep_password"));
        displayName = properties.getProperty("DEVICE_DISPLAY_NAME");
        serverLocale = properties.getProperty("DEVICE_SERVER_LOCALE");
        authMechanism = properties.getProperty("DEVICE_TASK_AUTH_MECHANISM");
        taskType = properties.getProperty("DEVICE_TASK");
        
        // the IP address cannot be null or empty
        if (clusterIP == null || clusterIP.length() == 0) {
            if ("probe".equals(taskType))
                this.logStepStatus("HWNEP0113E");
            if (TRACER != null)
                TRACER.log("HWNEP0113E");
            throw new ProbeRunException("The cluster IP is null/empty !");
        }
        
        // only password authentication type can skip cert file check 
        if (!"password".equals(authMechanism) && (certFile == null || certFile.length() == 0)) {
            if ("probe".equals(taskType))
                this.logStepStatus("HWNEP0114E");
            if (TRACER != null)
                TRACER.log("HWNEP0114E");
            throw new ProbeRunException("The certification file is null/empty !");
        }
        
        getSerialNumber = properties.getProperty("GET_SERIAL_NUMBER");
    }

    /**
     * Writes metadata to the specified writer.
     */
    protected void writeMetadata(PrintWriter out) {
        out.println(SVC_METADATA);
        // The start time uses Date.toString, which gives the JVM's default time zone and locale
        // format.
        out.append(TIME_METADATA).append(
                new Date(System.currentTimeMillis()).toString());
        out.println();
        out.append(DEVICE_METADATA);
        out.println();
        out.flush();
    }
    
    // increment the step status
    protected void updateStepStatus(int step) throws ProbeRunException {
        updateStatus(step, maxSteps);
    }
    
    // update step status timestamp
    protected void updateStepStatusTimestamp() {
        String methodName = "updateStepStatusTimestamp";
        String cWorkingDir = getcWorkingDir();
        String cStatusFilename = getcStatusFilename();
        try {
            ProbeUtil.updateJobStatusFiletimeStamp(cWorkingDir, cStatusFilename, TRACER);
        } catch (IOException e) {
            // no need to throw exception as this isnt important rather logging is enough.
            ITracer.error(TRACER, className, methodName, "Error updating job status file timestamp", e);
        }        
    }
    
    // write status to status file. Version with maxSteps parameter and variable 
    protected void updateStatus(int status, int maxSteps) throws ProbeRunException {
        String methodName = "updateStatus(int status, int maxSteps)";
        String cWorkingDir = getcWorkingDir();
        String cStatusFilename = getcStatusFilename();
        try {
            ProbeUtil.updateJobStatus(cWorkingDir, cStatusFilename, status, maxSteps, TRACER);
        } catch (IOException e) {
            ITracer.error(TRACER, className, methodName, "Error updating job status", e);
            throw new ProbeRunException("Writing status failed.", e);
        }
    }
    
    // write status to status file. Version without a maximum step count (-1)
    protected void updateStatus(int status) throws ProbeRunException {
        // -1 marks a status that has no maximum step count.
        updateStatus(status, -1);
    }
    
    // change max step status 
    protected void setMaxSteps (int newMaxSteps){
        maxSteps = newMaxSteps;
    }
    
    // get max step status
    protected int getMaxSteps (){
        return maxSteps;
    }
    
    /** check no-fatal, warning messages.  */
    public boolean isWarningEncountered() {
        return warningEncountered;
    }

    /** set warning messages */
    public void setWarningEncountered(boolean warningEncountered) {
        this.warningEncountered = warningEncountered;
    }

    /** warning message processing */
    protected void processCmdErrString(String completeCmd, String stdErrString) throws CommandFailedException, NAPIConnectionException {
        String methodName = "processCmdErrString(String completeCmd, String error)";
        // A non-null message means the stderr is an acceptable warning. Only then is the warning
        // flag set and the command treated as successful.
        String warningMsg = SVCNAPIUtilities.getAcceptableWarningFromCmdErrString(completeCmd, stdErrString);
        if(warningMsg != null) {
             setWarningEncountered(true);
             // Do not update status if interactive push is requested.
             if ("probe".equals(taskType))
                this.logStepStatus("HWNEP0252W", warningMsg);
             if (TRACER != null)
                TRACER.log("HWNEP0252W", warningMsg);
             ITracer.info(TRACER, className, methodName, warningMsg);
        } else {
            try {
                // stderr is either entirely null, or contains an actual error
                SVCNAPIUtilities.processCmdErrString(completeCmd, stdErrString);
            } catch (NAPIConnectionException e) {
                throw e;
            }
        }
    }

    /**
     * Runs a svcinfo command and writes the result to the specified writer.<br>
     * Retrieves tags by running firstCmd, parsing the results, extracting specific columns using the provided argPosition and iterates through all tags.<br>
     * Executes secondCmd for each retrieved tag and appends the command and its results to the writer.<br>
     * Before writing, the results are filtered if a filter value is provided.<br>
     * This method is meant to return large number of executions and data.<br>
     * 
     * @param firstCmd
     *                Command to run to retrieve tags
     * @param argPosition
     *                Position of the tag in the results of firstCm command.<br>
     *                Position is 1 based.
     * @param secondCmd
     *                Command to run for each tag found.
     * @param header
     * @param headerValue
     * @param addColName
     *        Additional column name to be appended to tables collected with secondCmd command.  (optional)
     * @param out
     *        Writer to use to save output data for secondCmd command include discovered tags
     * @param filterValue
     *        the value to use for filtering.
     *        If filtering is not needed, null or EMPTY string can be passed
     * @throws
     *         NAPIConnectionException
     * @throws
     *         CommandFailedException
     */
    protected void runSVCInfo(String firstCmd, int argPosition, String secondCmd, String header, String headerValue,
            String addColName, PrintWriter out, String filterValue) throws NAPIConnectionException, CommandFailedException {
        String methodName = "runSVCInfo(String firstCmd, int argPosition,"
                + "String secondCmd, String header, String headerValue,"
                + "String addColName, PrintWriter out, String filterValue)";
        String[] results = null;
       
        // A filter that is blank after trimming is treated as no filter.
        if (filterValue != null && (filterValue = filterValue.trim()).length() == 0)
            filterValue = null;
        
        // In this overload tags are not de-duplicated (false), and each non-empty tag runs
        // secondCmd once.
        results = runSVCInfo(firstCmd, null);
        
        // The test checks length > 0 but then reads index 1. This holds because runSVCInfo always
        // returns two elements.
        if (results != null && results.length > 0 && results[1] != null && results[1].length() > 0) {
            String[] tags = parseOutputString(results[1], argPosition, false);
                    
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    if (tags[i] != null && tags[i].length() > 0) {
                        String[] results2 = safeExecuteSecondCommand(secondCmd, tags[i]);
                        
                        if (results2 != null && results2.length > 1 && results2[1] != null && results2[1].length() > 0) {
                            // Rows are kept only when their first column equals the filter. The
                            // tag is prepended as the new first column under addColName. If no
                            // rows remain the result is empty, and nothing is written for that
                            // tag.
                            results2[1] = addColNameNValue(results2[1], addColName, tags[i], filterValue);
                            if (results2[1].length() > 0) {
                                out.println();
                                out.append(header).append(" ").append(",").append(" ").append(headerValue);
                                out.println();
                                out.append("# ").append(results2[0]);
                                out.append(" ").append(new Date(System.currentTimeMillis()).toString());
                                out.println();
                                out.append(results2[1]);
                                out.println();
                                out.flush();
                            } else {                             
                                ITracer.info(TRACER, className, methodName,"No filtered data found for " + secondCmd);
                            }
                        } 
                        else {
                            ITracer.info(TRACER, className, methodName,"No data found for " + secondCmd);
                        }
                    } else {
                        ITracer.info(TRACER, className, methodName,"The tag " + i + " is null/empty");
                    }
                }
            } else {
                ITracer.info(TRACER, className, methodName,"No data found for " + firstCmd);
            }
        } else {
            ITracer.info(TRACER, className, methodName,"No data found for " + firstCmd);
        }
    }

    /**
     * Runs a SVC command and writes the result to the specified writer.<br>
     * Retrieves tags by running firstCmd, parsing the results, extracting specific columns using the provided argPosition and iterates through all tags.<br>
     * Executes secondCmd for each retrieved tag and appends the command and its results to the writer.<br>
     * This method is meant to return large number of executions and data.<br>
     * 
     * @param firstCmd
     *                Command to run to retrieve tags
     * @param argPosition
     *                Position of the tag in the results of firstCm command.<br>
     *                Position is 1 based.
     * @param secondCmd
     *                Command to run for each tag found.
     * @param header
     * @param headerValue
     * @param addColName
     *        Additional column name to be appended to tables collected with secondCmd command.  (optional)
     * @param out
     *        Writer to use to save output data for secondCmd command include discovered tags
     * @throws
     *         NAPIConnectionException
     * @throws
     *         CommandFailedException
     */
    protected void runSVCInfo(String firstCmd, int argPosition,
            String secondCmd, String header, String headerValue,
            String addColName, PrintWriter out) throws NAPIConnectionException, CommandFailedException {
        runSVCInfo(firstCmd, argPosition, secondCmd, header, headerValue, addColName, out, null);
        
    }
    
    private String[] safeExecuteSecondCommand(String secondCmd, String args) throws CommandFailedException, NAPIConnectionException {
        String[] result = null;
        
        try {
            result = runSVCInfo(secondCmd, new String[] {args});
        } catch (CommandFailedException e) {
            // getMessageIdentifier is trimmed here, so it must not be null for a
            // CommandFailedException reaching this point.
            String messageIdentifier = e.getMessageIdentifier().trim();
            // Only CMMVC5753E, CMMVC5782E and CMMVC5703E are tolerated; CMMVC5782E with "lsnode" marks an offline node.
            if (!messageIdentifier.equalsIgnoreCase("CMMVC5753E") && !messageIdentifier.equalsIgnoreCase("CMMVC5782E") && !messageIdentifier.equalsIgnoreCase("CMMVC5703E")) {
                throw e; //some other error
            } else if (secondCmd.equals("lsnode") && messageIdentifier.equalsIgnoreCase("CMMVC5782E")) {
                // Explicitly set the place holder values like the one used in appendSVCInfo method.
                result = new String[] {
                        "svcinfo lsnode -delim , " + CMD_OPTION_BYTES + args,
                        "id,"+ args + NEW_LINE + "status,offline" + NEW_LINE + "error_code,CMMVC5782E"
                };
            } else if (secondCmd.equals("lstargetportfc") && messageIdentifier.equalsIgnoreCase("CMMVC5703E")) {
                // Explicitly set the place holder values like the one used in appendSVCInfo method.
                result = new String[] {
                        "svcinfo lstargetportfc -delim , " + CMD_OPTION_BYTES + args,
                        "id,"+ args + NEW_LINE + "status,offline" + NEW_LINE + "error_code,CMMVC5703E"
                };
            } else {
                // Tolerated error without place holder values: no result.
                result = null;
            }
        }
        return result;
    }

    /**
     * Runs a svcinfo command and writes the result to the specified writer.<br>
     * Retrieves tags by running firstCmd, parsing the results, extracting specific columns using the provided argPosition and iterates through all tags.<br>
     * Executes secondCmd for each retrieved tag and appends the command and its results to the writer.<br>
     * This method is meant to return large number of executions and data.<br>
     * 
     * @param firstCmd
     *                Command to run to retrieve tags
     * @param argPosition
     *                Position of the tag in the results of firstCm command.<br>
     *                Position is 1 based.
     * @param secondCmd
     *                Command to run for each tag found.
     * @param header
     * @param headerValue
     * @param out
     *                Writer to use to save the results.
     * @param messages
     *                Array of messages used to generate step status messages.  Position 0 contains the message logged at the start.  Position 1 contains the progress message logged every 1000 elements.  Position 2 contains the message logged at the end with the number of processed tags.
     * @return
     *        An array with the tags retrieved in the first command.
     * @throws
     *         NAPIConnectionException
     * @throws
     *         CommandFailedException
     */
    protected String[] runSVCInfo(String firstCmd, int argPosition,
            String secondCmd, String header, String headerValue,
            PrintWriter out, String[] messages)
            throws NAPIConnectionException, CommandFailedException {
        return runSVCInfo(firstCmd, argPosition, secondCmd, header, headerValue, out, messages, false);
    }
    
    /**
     * Runs a svcinfo command and writes the result to the specified writer.<br>
     * Retrieves tags by running firstCmd, parsing the results, extracting specific columns using the provided argPosition and iterates through all tags.<br>
     * Executes secondCmd for each retrieved tag and appends the command and its results to the writer.<br>
     * This method is meant to return large number of executions and data.<br>
     * 
     * @param firstCmd
     *                Command to run to retrieve tags
     * @param argPosition
     *                Position of the tag in the results of firstCm command.<br>
     *                Position is 1 based.
     * @param secondCmd
     *                Command to run for each tag found.
     * @param header
     * @param headerValue
     * @param out
     *                Writer to use to save the results.
     * @param messages
     *                Array of messages used to generate step status messages.  Position 0 contains the message logged at the start.  Position 1 contains the progress message logged every 1000 elements.  Position 2 contains the message logged at the end with the number of processed tags.
     * @param uniqueArgs
     *                Not used.
     * @return
     *        An array with the tags retrieved in the first command.
     * @throws
     *         NAPIConnectionException
     * @throws
     *         CommandFailedException
     */
    protected String[] runSVCInfo(String firstCmd, int argPosition,
            String secondCmd, String header, String headerValue,
            PrintWriter out, String[] messages, boolean uniqueArgs)
            throws NAPIConnectionException, CommandFailedException {

        String methodName = "runSVCInfo(String firstCmd, int argPosition,"
                + " String secondCmd, String header, String headerValue)";
        String[] results = null;
        String[] results2 = null;
        String[] tags = null;
        boolean skipSecondCmd = false;

        // lssystem is special-cased. The cluster command is run once, a single null tag drives
        // exactly one loop pass, and the per-tag second command is skipped.
        if (firstCmd.equals("lssystem")) {
            results2 = runSVCClusterCommand();
            tags = new String[] {null};
            skipSecondCmd = true;
        } else {
            results = runSVCInfo(firstCmd, null);
        }
        
        if (messages != null && messages.length > 2) {
            // Do not update status if interactive push is requested.
            if ("probe".equals(taskType))
                this.logStepStatus(messages[0],displayName);
            if (TRACER != null)
                TRACER.log(messages[0], displayName);
        }

        // results is only non-null when the lssystem branch was not taken. Tags are de-duplicated
        // here (true), so each object is queried once.
        if (results != null && results.length > 0 && results[1] != null && !results[1].isEmpty()) {
            tags = parseOutputString(results[1], argPosition, true);
                    
            if (tags == null || tags.length == 0) {
                TRACER.info(className, methodName,"No data found for " + firstCmd);
            }
        }

        int i = 0;
        long lastUpdateTime = System.currentTimeMillis();
        
        // i survives the loop so the end message can report how many tags were processed. The
        // count includes tags that had no data or were skipped as remote.
        for (; tags != null && i < tags.length; i++) {
            if (!skipSecondCmd && tags[i] != null && tags[i].length() > 0) {
                 results2 = safeExecuteSecondCommand(secondCmd, tags[i]);
            } 
            else {
                if(!skipSecondCmd) TRACER.info(className, methodName,"The tag " + i + " is null/empty");
            }

            // For lssystem, results2 holds the cluster output on the first pass. It is cleared at
            // the bottom of each pass so a stale result is never written for a later tag.
            if (results2 != null && results2.length > 1 && results2[1] != null && !results2[1].isEmpty()) {
                // check "location,remote" for each node, only get local node
                if (!results2[1].contains("location,remote")) {
                    
                    out.println();
                    out.append(header).append(" ").append(",").append(" ").append(headerValue);
                    out.println();
                    out.append("# ").append(results2[0]);
                    out.append(" ").append(new Date(System.currentTimeMillis()).toString());
                    out.println();
                    out.append(results2[1]);
                    if (firstCmd.equals(CMD_CLUSTER_INFO)) {
                        String machine_type = null;
                        String product_mtm = null;
                        String enclosure_ser = null;
                        String primaryPort_portId = null;
                        String primaryPort_ipAddress_4 = null;
                        String primaryPort_ipAddress_6 = null;
                        String primaryPort_gateway_4 = null;
                        String primaryPort_gateway_6 = null;
                        String primaryPort_subnetMask_4 = null;
                        String primaryPort_subnetMask_6 = null;
                        String secondaryPort_portId = null;
                        String secondaryPort_ipAddress_4 = null;
                        String secondaryPort_ipAddress_6 = null;
                        String secondaryPort_gateway_4 = null;
                        String secondaryPort_gateway_6 = null;
                        String secondaryPort_subnetMask_4 = null;
                        String secondaryPort_subnetMask_6 = null;
                        String turbo_mode = null;
                        String product_name = null;
                        String[] tmp = null;
                        
                        results2[1] = results2[1].trim();
                        
                        // A CMMVC7017E string inside the lssystem output is turned into a failure
                        // rather than written as data.
                        if (results2[1].indexOf("CMMVC7017E") >= 0) {
                            throw new CommandFailedException(results2[1]);
                        }
                        
                        // Set machine type.
                        machine_type = getMachineType(results2[1]);
                        
                        // Set enclosure details.
                        tmp = retrieveMtmAndEnclosureSerial(machine_type);
                        // Derive the machine type from the product MTM when it is unknown or a "98" MTM was found.
                        if ((tmp[0] != null && machine_type == null) || (tmp[0] != null && tmp[0].startsWith("98") && !machine_type.startsWith("98"))) {
                            // machine_type = product_mtm without the model number
                            machine_type = tmp[0].split("-")[0];
                        }
                        product_mtm = tmp[0];
                        enclosure_ser = tmp[1];
                        
                        // First get IP addresses from the output command; otherwise run lsclusterip.
                        tmp = new String[14];
                        tmp[1] = getValue("\nIP_address,", results2[1]);
                        tmp[2] = getValue("\nIP_address_6,", results2[1]);
                        tmp[3] = getValue("\ngateway,", results2[1]);
                        tmp[4] = getValue("\ngateway_6,", results2[1]);
                        tmp[5] = getValue("\nsubnet_mask,", results2[1]);
                        tmp[6] = getValue("\nprefix_6,", results2[1]);
                        if (tmp[1] == null || tmp[1].isEmpty() || tmp[2] == null || tmp[2].isEmpty()) {
                            tmp = retrieveIpAddresses(results2[1]);
                        }
                        primaryPort_portId = tmp[0]; primaryPort_ipAddress_4 = tmp[1]; primaryPort_ipAddress_6 = tmp[2]; primaryPort_gateway_4 = tmp[3]; primaryPort_gateway_6 = tmp[4]; primaryPort_subnetMask_4 = tmp[5]; primaryPort_subnetMask_6 = tmp[6];
                        secondaryPort_portId = tmp[7]; secondaryPort_ipAddress_4 = tmp[8]; secondaryPort_ipAddress_6 = tmp[9]; secondaryPort_gateway_4 = tmp[10]; secondaryPort_gateway_6 = tmp[11]; secondaryPort_subnetMask_4 = tmp[12]; secondaryPort_subnetMask_6 = tmp[13];

                        // Turbo mode is only retrieved for machine type 2072.
                        if ("2072".equals(machine_type)) {                        
                            turbo_mode = retrieveTurboMode();
                        }

                        // Retrieve and append gui capabilities
                        Map<String,String> lsGuiCapProps = retrieveGuiCapabilities();
                        for (Map.Entry<String, String> guiProp : lsGuiCapProps.entrySet()) {
                                out.append(NEW_LINE).append(guiProp.getKey()).append(DELIM).append(guiProp.getValue());
                        }

                        if (machine_type != null)
                            out.append(NEW_LINE).append("machine_type").append(DELIM).append(machine_type);
                        if (product_mtm != null)
                            out.append(NEW_LINE).append("product_mtm").append(DELIM).append(product_mtm);
                        // A product name is appended only when lssystem did not report one. It
                        // comes from the first mapping entry whose key equals the machine type,
                        // with a fixed default when there is no match.
                        if (getValue("product_name,",results2[1]) == null) {
                                String machType = machine_type;
                                product_name = SVCNAPIConstants.MACHINE_TYPE_MAPPING.entries().stream().filter(e -> e.getKey().equals(machType)).map(Map.Entry::getValue).findFirst().orElse(null);
                                if (product_name == null || product_name.isEmpty())
                                        product_name = "IBM Storwize V7000";

                                out.append(NEW_LINE).append("product_name").append(DELIM).append(product_name);
                        }
                        if (enclosure_ser != null && !enclosure_ser.isEmpty())
                            out.append(NEW_LINE).append("enclosure_serial_number").append(DELIM).append(enclosure_ser);
                        if (primaryPort_portId != null)
                            out.append(NEW_LINE).append("priPort_portId".toLowerCase()).append(DELIM).append(primaryPort_portId);
                        if (primaryPort_ipAddress_4 != null)
                            out.append(NEW_LINE).append("priPort_cluster_ip_address".toLowerCase()).append(DELIM).append(primaryPort_ipAddress_4);
                        if (primaryPort_ipAddress_6 != null)
                            out.append(NEW_LINE).append("priPort_cluster_ip_address_6".toLowerCase()).append(DELIM).append(primaryPort_ipAddress_6);
                        if (primaryPort_gateway_4 != null)
                            out.append(NEW_LINE).append("priPort_cluster_Gateway_address".toLowerCase()).append(DELIM).append(primaryPort_gateway_4);
                        if (primaryPort_gateway_6 != null)
                            out.append(NEW_LINE).append("priPort_cluster_Gateway_address_6".toLowerCase()).append(DELIM).append(primaryPort_gateway_6);
                        if (primaryPort_subnetMask_4 != null)
                            out.append(NEW_LINE).append("priPort_cluster_mask".toLowerCase()).append(DELIM).append(primaryPort_subnetMask_4);
                        if (primaryPort_subnetMask_6 != null)
                            out.append(NEW_LINE).append("priPort_cluster_mask_6".toLowerCase()).append(DELIM).append(primaryPort_subnetMask_6);
                        if (secondaryPort_portId != null)
                            out.append(NEW_LINE).append("secPort_portId".toLowerCase()).append(DELIM).append(secondaryPort_portId);
                        if (secondaryPort_ipAddress_4 != null)
                            out.append(NEW_LINE).append("secPort_cluster_ip_address".toLowerCase()).append(DELIM).append(secondaryPort_ipAddress_4);
                        if (secondaryPort_ipAddress_6 != null)
                            out.append(NEW_LINE).append("secPort_cluster_ip_address_6".toLowerCase()).append(DELIM).append(secondaryPort_ipAddress_6);
                        // Unlike the primary fields, these secondary keys are written without
                        // lowercasing, so the secondary gateway and mask keys keep their original
                        // case.
                        if (secondaryPort_gateway_4 != null)
                            out.append(NEW_LINE).append("secPort_cluster_Gateway_address").append(DELIM).append(secondaryPort_gateway_4);
                        if (secondaryPort_gateway_6 != null)
                            out.append(NEW_LINE).append("secPort_cluster_Gateway_address_6").append(DELIM).append(secondaryPort_gateway_6);
                        if (secondaryPort_subnetMask_4 != null)
                            out.append(NEW_LINE).append("secPort_cluster_mask").append(DELIM).append(secondaryPort_subnetMask_4);
                        if (secondaryPort_subnetMask_6 != null)
                            out.append(NEW_LINE).append("secPort_cluster_mask_6").append(DELIM).append(secondaryPort_subnetMask_6);
                        if (turbo_mode != null && !turbo_mode.isEmpty())
                            out.append(NEW_LINE).append(TURBO_PERFORMANCE).append(DELIM).append(turbo_mode);
                        if (isIFSDevice)
                            out.append(NEW_LINE).append("IsIFSDevice").append(DELIM).append("true");
                    } 
                    // Append the number of extents in an MDisk if not a FlashSystem.
                    else if (!isFlashSystem() && (firstCmd.equals("lsmdisk") || secondCmd.equals("lsmdisk"))) {
                        appendNumberOfExtents(out, tags[i]);
                    }
                    out.println();
                    out.flush();
                    
                    if ("probe".equals(taskType)) {
                        // Do not update status if interactive push is requested.
                        if ((i + 1) % COLLECTED_DATA_THRESHOLD == 0 && messages != null
                                && messages.length > 2) {
                            // send number of collected data
                            this.logStepStatus(messages[1], i + 1);
                            
                            // send timestamp
                            updateStepStatusTimestamp();
                            
                            // update long running task timer
                            lastUpdateTime = System.currentTimeMillis();
                        }
                    }
                    
                    if (TRACER != null && (i + 1) % COLLECTED_DATA_THRESHOLD == 0 && messages != null
                            && messages.length > 2) {
                        // send number of collected data
                        TRACER.log(messages[1], i + 1);
                    }
                }
            } else {
                ITracer.info(TRACER, className, methodName, "No data found for " + secondCmd);
            }
            results2 = null;
            
            // Even without a progress message, the status-file timestamp is refreshed at least
            // every 30 minutes during long probe runs, so the job is not treated as hung.
            if ("probe".equals(taskType)) {
                // send timestamp for long running task to prevent canceling from Job canceler
                long currentTime = System.currentTimeMillis();
                long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(currentTime - lastUpdateTime);
                if (diffInMinutes >= 30) {
                    updateStepStatusTimestamp();
                    lastUpdateTime = currentTime;
                }
            }
        }

        // If i != tag length, then there was an issue running the commands.  Otherwise the commands all ran.
        if (messages != null && messages.length > 2) {
            // Do not update status if interactive push is requested.
            if ("probe".equals(taskType))
                this.logStepStatus(messages[2], i);
            
            // This call uses TRACER without a null check, unlike the progress messages above it.
            TRACER.log(messages[2], i);
        }

        return tags;
    }

    private Map<String, String> retrieveGuiCapabilities() throws NAPIConnectionException, CommandFailedException {
        Map<String, String> retVal = new HashMap<String, String>();
        String lsGuiCapabOutput = null;

        String[] result = runSVCcommand(SVCNAPI.LSGUICAPABILITIES_COMMAND, 1);
        if (result.length > 1 && result[1] != null) {
            lsGuiCapabOutput = result[1];
            for (String guiProp : LSGUICAPABILITIES_PROPERTIES) {
                String val = getValue(guiProp + DELIM, lsGuiCapabOutput);
                if (val != null) {
                    retVal.put(GUICAP_PREFIX+guiProp, val);
                }
            }
        }

        return retVal;
    }
        
    /**
     * Runs the command to generate cluster info (lssystem) and processes the result.
     */
    protected String[] runSVCClusterCommand () throws NAPIConnectionException, CommandFailedException {

        String methodName = "runSVCClusterCommand";
        String[] results = null;
        String[] tags = null;
        String msg = null;
        
        // lssystem is tried first. When it is rejected as invalid, the code falls back to
        // lscluster: the first cluster id is taken from the listing, and then lscluster is run for
        // that id.
        try {
            results = runSVCInfo(CMD_CLUSTER_INFO, null);
        } catch (CommandFailedException cfe) {
            if (cfe.isInvalidCmd() || checkErrMessage(cfe.getMessage())) {
                results = runSVCInfo(ALT_CLUSTER_INFO, null);
            }
            else
                throw cfe;
            
            if (results != null && results.length > 0 && results[1] != null && !results[1].isEmpty()) {
                tags = parseOutputString(results[1], 1, true);
                        
                if (tags == null || tags.length == 0)
                    msg = "No clusters are listed. [" + results[1] + "]";
            } else {
                msg = "No output returned. " + Arrays.deepToString(results);
            }
            
            if (tags != null && tags.length > 0 && tags[0] != null && tags[0].length() > 0) {
                results = safeExecuteSecondCommand(ALT_CLUSTER_INFO, tags[0]);
            } else if (msg == null) {
                msg = "The cluster ID is null/empty. " + Arrays.deepToString(tags);
            }
            
            // Any problem in the fallback path becomes a CommandFailedException with a message
            // that carries the raw output, so the caller sees why no cluster was found.
            if (msg != null) {
                msg = "Unexpected results from command \"" + ALT_CLUSTER_INFO + "\".  " + msg;
                TRACER.info(className, methodName,msg);
                throw new CommandFailedException(msg);
            }
        }
        
        // Process results only if cluster was found.
        if (results != null && results.length > 1 && results[1] != null) {
            codeLevel = getValue("code_level,",results[1]);
            topology = getValue("topology,",results[1]);
            
            // Store the cluster id as the unique device name.
            clusterName = getValue("id,",results[1]);
            Properties props = this.getcProperties();
            if (props != null) {
                // The cluster id becomes the device's unique name in the shared properties. A null
                // id would make setProperty throw.
                props.setProperty("device_unique_name", clusterName);     
            }
        }
        return results;
    }
        
    /**
     * Runs the command to list the dumps (lsdumps) and returns the result.
     */
    protected String[] runSVCDumpsCommand () throws NAPIConnectionException, CommandFailedException, PdcException {
        final String methodName = "runSVCDumpsCommand";
        
        String[] results = null;
        
        try {
            results = runSVCInfo("lsdumps", null);
        } catch (CommandFailedException cfe) {
            // Re-throw the exception if we fail to retrieve lsdumps command.
            throw cfe;
        }
        return results;
    }
    
    /**
     * Determine whether the device is a FlashSystem.  If the machine type is not set yet, it is determined first.
     * @return
     *        True only if the device is one of 9840 or 9843
     */
    protected boolean isFlashSystem() {
        // The machine type is resolved only once and then cached; getMachineType returns the
        // cached value from then on. A null argument skips the product-name mapping and goes
        // straight to the device query.
        if (this.machineType == null) {
            // If the machine type was not set yet, it is determined by calling the getMachineType method
            // with a null parameter, which reads the product id from the device.
            getMachineType(null);
        }
        
        // Only 9840 and 9843 count as FlashSystem.
        return this.machineType != null && (this.machineType.equals("9840") || this.machineType.equals("9843"));
    }
    
    private String getMachineType(String result) {
        String retVal = machineType;
        String productName = null;

        if (retVal != null)
            return retVal;

        if (result != null && !result.isEmpty()) {
            productName = getValue("product_name,", result);
        }

        if (productName != null) {
            productName = productName.trim().toUpperCase();

            // Product names are matched by upper-cased prefix, so order matters only where the
            // prefixes overlap. "IBM FLASHSYSTEM V" is tested before "900"/"840", which it does
            // not share.
            if (productName.startsWith("IBM SAN VOLUME CONTROLLER") || productName.startsWith("IBM SPECTRUM VIRTUALIZE")) {
                retVal = "2145";
            } else if (productName.startsWith("IBM STORWIZE V7000")) {
                retVal = "2076";
            } else if (productName.startsWith("IBM FLASHSYSTEM 9100")) {
                retVal = "2076";
            } else if (productName.startsWith("IBM STORWIZE V5000")) {
                retVal = "2078";
            } else if (productName.startsWith("IBM STORWIZE V3700")) {
                retVal = "2072";
            } else if (productName.startsWith("IBM STORWIZE V3500")) {
                retVal = "2071";
            } else if (productName.startsWith("IBM FLEX")) {
                retVal = "4939";
            } else if (productName.startsWith("IBM FLASHSYSTEM V")) {
                retVal = "9846";
            } else if (productName.startsWith("IBM FLASHSYSTEM 900") || productName.startsWith("IBM FLASHSYSTEM 840")) {
                retVal = "9840";
            }
        }

        // Read the product id from the device when the product name did not give the machine type.
        if (retVal == null || productName == null || productName.startsWith("IBM FLASHSYSTEM V")) {
            try {
                String[] productIdArray = runSVCcommand("echo $SVC_PRODUCT_ID", 1);
                // 0:command, 1:output
                if (productIdArray.length == 2 && productIdArray[1] != null) {
                    String product_id = productIdArray[1].trim();

                    if (productName != null && productName.startsWith("IBM FLASHSYSTEM V") && "2145".equals(product_id))
                        product_id = "9846";

                    retVal = product_id;
                }
            } catch (Exception ignore) {
                TRACER.error(className, "getMachineType", "Failed to execute command \"echo $SVC_PRODUCT_ID\"", ignore);
            }
        }

        // IFS: SVC clones returns 2076
        if (this.isIFSDevice && (retVal == null || retVal.equals("2076"))) {
            retVal = "2073";
        }

        // A null result is cached as well, but the null check at the start means a later call will
        // try again.
        machineType = retVal;
        return retVal;
    }

    // get the code level.
    public String getCodeLevel(String result) {
        String retVal = codeLevel;
        
        // The cluster command runs only when nothing is cached and no output was given. Its return
        // value is not used; codeLevel is read from the field that the command sets. A supplied
        // result string is not parsed.
        if (retVal == null && (result == null || result.isEmpty())) {
            try {
                result = runSVCClusterCommand()[1];
                retVal = codeLevel;
            } catch(Exception exc) {
                TRACER.error(className, "getCodeLevel", "Unable to determine the cluster's code level.", exc);
            }            
        }

        return retVal;
    }

    /**
     * Returns the product MTM and the enclosure serial number from the lsnode output,
     * falling back to lsenclosure for missing values on devices other than 2145.
     * 
     * @param machType
     * @return
     * @throws NAPIConnectionException
     * @throws CommandFailedException
     */
    private String[] retrieveMtmAndEnclosureSerial(String machType) throws NAPIConnectionException, CommandFailedException {

        String[] retVal = new String[] { null, null };
        String lsNodeOut = null;
        String lsEnclosureOut = null;

        // 1. get from lsnode
        String[] result = runSVCcommand(LSNODE_COMMAND, 1);
        String[] ids = parseOutputString(result[1], 1, false);
        if (ids.length > 0) {
            lsNodeOut = runSVCcommand(LSNODE_COMMAND + ids[0], 1)[1];
            if (lsNodeOut != null) {
                retVal[0] = getValue("product_mtm,", lsNodeOut);
                retVal[1] = getValue("enclosure_serial_number,", lsNodeOut);
            }
        }

        // 2. if a value is still empty, get it from lsenclosure
        if ((retVal[0] == null || retVal[0].isEmpty() || retVal[1] == null || retVal[1].isEmpty()) && !"2145".equals(machType)) {
            result = runSVCcommand(LSENCLOSURE_COMMAND, 1);
            ids = parseOutputString(result[1], 1, false);
            if (ids.length > 0) {
                lsEnclosureOut = runSVCcommand(LSENCLOSURE_COMMAND + ids[0], 1)[1];
                if (lsEnclosureOut != null) {
                    if (retVal[0] == null || retVal[0].isEmpty())
                        retVal[0] = getValue("product_MTM,", lsEnclosureOut);
                    if (retVal[1] == null || retVal[1].isEmpty())
                        retVal[1] = getValue("serial_number,", lsEnclosureOut);
                }
            }
        }
        return retVal;
    }

    private String[] retrieveIpAddresses(String result)
            throws NAPIConnectionException, CommandFailedException {
        // Sixteen slots are allocated but only 0 to 13 are filled, matching the fourteen fields
        // the caller reads.
        String[] retVal = new String[16];
        String clusterId = getValue("id,", result);
        String[] res = runSVCInfo(LSIP_ADDRESSES, new String[]{clusterId});

        // Get primary port IP addresses
        retVal[0] = getValue("\nport_id,",res[1]);
        retVal[1] = getValue("\nIP_address,",res[1]);
        retVal[2] = getValue("\nIP_address_6,",res[1]);
        retVal[3] = getValue("\ngateway,",res[1]);
        retVal[4] = getValue("\ngateway_6,",res[1]);
        retVal[5] = getValue("\nsubnet_mask,",res[1]);
        retVal[6] = getValue("\nprefix_6,",res[1]);

        // Get secondary port IP addresses
        String tmpres = res[1].substring(res[1].indexOf(NEW_LINE + NEW_LINE));
        retVal[7] = getValue("\nport_id,",tmpres);
        retVal[8] = getValue("\nIP_address,",tmpres);
        retVal[9] = getValue("\nIP_address_6,",tmpres);
        retVal[10] = getValue("\ngateway,",tmpres);
        retVal[11] = getValue("\ngateway_6,",tmpres);
        retVal[12] = getValue("\nsubnet_mask,",tmpres);
        retVal[13] = getValue("\nprefix_6,",tmpres);
        return retVal;
    }

    
    private String retrieveTurboMode()
            throws NAPIConnectionException, CommandFailedException {

        String retVal = null;
        
        String[] resArr = runSVCcommand(LSFEATURE_COMMAND, 1);
        String lsFeatureOut = resArr[1];
        if (lsFeatureOut.indexOf(TURBO_PERFORMANCE) >= 0) {
            // The value is the field that follows "turbo_performance" up to the next comma. It may
            // run on into the following line's text, because the split is only on DELIM.
            lsFeatureOut = lsFeatureOut.substring(lsFeatureOut.indexOf(TURBO_PERFORMANCE));
            if(null != lsFeatureOut){
                String[] resTurboArr = lsFeatureOut.split(DELIM);
                retVal = resTurboArr[1];
            }
        }       

        return retVal;
    }
    
    private String getSimpleCommand (String fullCommand) {
        // Returns the first space-delimited word of the trimmed command. For " lshostiogrp " the
        // result is "lshostiogrp".
        String retCommand = new String(fullCommand.trim());
        int spacePos = retCommand.indexOf(" ");
        if (spacePos > -1) {
            // Strip out parameters.
            return retCommand.substring(0, spacePos);
        } else {
            return retCommand;
        }
    }
    
    /**
     * Runs a SVC command.  Used to run SVC INFO commands.
     * @param command
     *        SVC command to run.  Use the full command name without an argument.  If an argument is passed here, it will be treated like a full command, following a real svcinfo command.
     * @param cmdArgs
     *        Argument of the command to run.  Valid only if command parameter does not contain arguments.  If text arguments are needed, only one argument per elemenet should be in the array.
     * @return
     *        An array with 2 elements.  The first is the executed command.  The second is the output of the command.
     * @throws
     *         NAPIConnectionException
     * @throws
     *         CommandFailedException
     */
    protected String[] runSVCInfo(String command, String[] cmdArgs)
            throws NAPIConnectionException, CommandFailedException {

        String methodName = "runSVCInfo";
        StringBuilder cmd = new StringBuilder();
        
        cmd.append(CMD_PREFIX_SVCINFO);
        cmd.append(command);
        
        // Option order matters only for readability. Each set is looked up by the first word of
        // the command, so passing "lsnode 5" still matches "lsnode".
        if (!commandsWithNoDelimParameter.contains(getSimpleCommand(command))) {
            cmd.append(CMD_DELIM);
        }
        
        // lsmdiskgrp is sent with -gui only when this instance's cluster has a code level
        // above 8.3. The shared static set is not changed.
        if (command.equals("lsmdiskgrp") && codeLevel != null && ProbeUtil.isSVCVersionGreaterThan83(codeLevel, TRACER)) {
             cmd.append(CMD_GUI);
        }
        // CMD_OPTION_GUI
        else if (commandsWithGuiParameter.contains(getSimpleCommand(command))) {
            cmd.append(CMD_GUI);
        }

        // CMD_OPTION_BYTES
        if (!commandsWithNoBytesParameter.contains(getSimpleCommand(command))) {
            cmd.append(CMD_OPTION_BYTES);
        }
        // CMD_OPTION_NOHDR
        if (commandsWithNohdrParameter.contains(getSimpleCommand(command))) {
            cmd.append(CMD_NOHDR);
        }
            
        if (cmdArgs != null) {
            for (String cmdArg: cmdArgs) {
                cmd.append(" ");
                cmd.append(cmdArg);
            }
        }

        String completeCmd = cmd.toString();
        String stdOutString = null;
        String stdErrString = null;
        cmd = null;
        
        ITracer.debug(TRACER, className, methodName, "Command:", completeCmd);
        
        // If the session is already open, then don't need to open again
        if (null == ssh) {
            ssh = new TPCSecureSession(TRACER);
            ssh.openSession(clusterIP, authMechanism, certFile, userName, password,passPhrase,serverLocale);
        }
        
        // run command
        ssh.executeCommand(completeCmd, null);
       
        stdOutString = ssh.getStdOutString();
        stdErrString = ssh.getStdErrString();
        
        // If there is anything in stderr, some error occurred.
        if (stdErrString != null && !stdErrString.isEmpty())
            ITracer.warning(TRACER, className, methodName, "Command[", completeCmd, "] stderr:", stdErrString);
        
        
        // processCmdErrString checks whether this is an acceptable warning or an error. 
        processCmdErrString(completeCmd, stdErrString);
        
        // Element 0 is the exact command line sent, and element 1 is stdout, which may be null.
        // Callers index [1] directly.
        return new String[] {completeCmd, stdOutString};
    }

    // check if error message means command is invalid
    public static boolean checkErrMessage(String stdErrString){
        // Only these five message identifiers count as an invalid command. The check looks at the
        // first 10 characters of the trimmed stderr, which is exactly the length of an identifier
        // such as "CMMVC5709E". Null, blank or non-CMMVC text gives false.
        final List<String> SVC_CMD_CODES_FOR_INVALID_CMD = Arrays.asList("CMMVC5709E", "CMMVC5987E", "CMMVC6036E", "CMMVC6150E", "CMMVC8041E");
        
        stdErrString = stdErrString == null ? null : stdErrString.trim();
        if(stdErrString != null && stdErrString.length() > 0 && 
        stdErrString.startsWith("CMMVC") && stdErrString.length() >= 10 && SVC_CMD_CODES_FOR_INVALID_CMD.contains(stdErrString.substring(0, 10))){
            return true;
        }  
        
        return false;
    }
    /**
     * Runs a SVC command.  Used to run SVC INFO commands.
     * @param command
     *        SVC command to run.  Use the full command name without an argument.  If an argument is passed here, it will be treated like a full command, following a real svcinfo command.
     * @param cmdArgs
     *        Argument of the command to run.  Valid only if command parameter does not contain arguments.  If text arguments are needed, only one argument per elemenet should be in the array.
     * @return
     *        Returns only the output of the command.
     * @throws
     *         NAPIConnectionException
     * @throws
     *         CommandFailedException
     */
    protected String runSVCInfoReturnOnlyCommandOutput(String command, String[] cmdArgs)
            throws NAPIConnectionException, CommandFailedException {
        return runSVCInfo(command, cmdArgs)[1]; 
    }
    
    /**
     * Runs a SVC command.
     * @param command
     *        SVC command to run.  Use the full command name without an argument.  If an argument is passed here, it will be treated like a full command, following a real SVC command.
     * @param type
     *        1 means the command is run as given.  0 means it is an SVC task command.
     * @return
     *        An array with 2 elements.  The first is the executed command.  The second is the output of the command.
     * @throws
     *         NAPIConnectionException
     * @throws
     *         CommandFailedException
     */
    public String[] runSVCcommand(String command, int type)
            throws NAPIConnectionException, CommandFailedException {
        String methodName = "runSVCcommand";
        
        StringBuilder cmd = new StringBuilder();
        // Any type other than 0 or 1 leaves the command empty, so an empty string is executed.
        if(type == 0){
            cmd.append(CMD_PREFIX_SVCTASK);
            cmd.append(command);
        }
        else if(type == 1){
            cmd.append(command);
        }
        String completeCmd = cmd.toString();
        String stdOutString = null;
        String stdErrString = null;
        cmd = null;
        
        String cmdLogInformation = "SCVC CLI Command = [" + completeCmd + "]";
        
        ITracer.info(TRACER, className, methodName, cmdLogInformation);
        
        // run command
        ssh.executeCommand(completeCmd, null);
       
        stdOutString = ssh.getStdOutString();
        stdErrString = ssh.getStdErrString();
        
        // If there is anything in stderr, some error occurred.
        if (stdErrString != null && !stdErrString.isEmpty())
            ITracer.warning(TRACER, className, methodName, cmdLogInformation, "stderr:", stdErrString, "complete command:", completeCmd);       
        
        // processCmdErrString checks whether this is an acceptable warning or an error. 
        processCmdErrString(completeCmd, stdErrString);
        
        return new String[] {completeCmd, stdOutString};
    }

    /**
     * Runs a svcinfo command and appends the results to the output writer.<br>
     * If the results can be appended to a CSV file without extra manipulations, just use the runSVCInfo method.<br>
     * This method is meant to return minimal executions and data.<br>
     * 
     * @param outWriter
     *                Data output for topology CSVs.
     * @param command
     *                Full command string
     * @param commandArgs
     *                String array with arguments to add to the command string.
     * @param header
     * @param headerValue
     * @throws
     *		   NAPIConnectionException
     * @throws
     *		   CommandFailedException
     */
    protected void appendSVCInfo(PrintWriter outWriter, String command,
            String[] commandArgs, String header, String headerValue)
            throws NAPIConnectionException, CommandFailedException {

        String methodName = "appendSVCInfo(PrintWriter outWriter, String command,"
                + " String[] commandArgs, String header, String headerValue)";
        
        String[] result = null;

        try {
            result = runSVCInfo(command, commandArgs);
        } catch (CommandFailedException cfe) {
            String messageIdentifier = cfe.getMessageIdentifier().trim();
            if (command.trim().equals("lshostiogrp") && messageIdentifier.equalsIgnoreCase("CMMVC5753E")) {
                // Explicitly set the place holder values.
                result = new String[] {  "svcinfo lshostiogrp -delim , " + (commandArgs != null && commandArgs.length >= 1 ? commandArgs[0] : "???") + NEW_LINE + "error_code,CMMVC5753E" };
            } else if (command.trim().equals("lstargetportfc") && messageIdentifier.equalsIgnoreCase("CMMVC5703E")) {
                // Explicitly set the place holder values.
                result = new String[] {  "svcinfo lstargetportfc -delim , " + (commandArgs != null && commandArgs.length >= 1 ? commandArgs[0] : "???") + NEW_LINE + "error_code,CMMVC5703E" };
            } else {
                throw cfe; //some other error
            }
        }
        
        // If the output reports that something was "successfully created", run the command again.
        if (result != null && result.length >= 2 && result[1].indexOf("successfully created") >= 0) {
            ITracer.info(TRACER, className, methodName,"Reissuing the command: "+ command +" with arguments: "+commandArgs);
            result = runSVCInfo(command, commandArgs);
        }
        
        outWriter.println();
        outWriter.append(header).append(" ").append(",").append(" ").append(headerValue);
        outWriter.println();
        // result[0] is dereferenced before the null check below; both tolerated-error placeholders
        // are single-element arrays, so no data line follows the comment.
        outWriter.append("# ").append(result[0]);
        outWriter.println();
        
        if (result != null && result.length >= 2) {
            if (command.trim().equals("lsmdisk")) {
                outWriter.append(result[1]);
                // The lsmdisk and lshostiogrp branches read commandArgs[0], so callers must pass
                // at least one argument for these commands.
                appendNumberOfExtents(outWriter, commandArgs[0]);
            } else if (command.trim().equals("lshostiogrp")) {
                outWriter.append(addHostColumn(result[1], commandArgs[0]));
            } else if (command.trim().equals("lsmdiskextent")) {
                if (result != null && result.length > 1 && result[1] != null && result[1].length() > 0) {
                    result[1] = addColNameNValue(result[1], "mdisk_id", commandArgs[0], null);
                    outWriter.append(addHostColumn(result[1], commandArgs[0]));
                } else {
                    outWriter.append(result[1]);
                }
            } else {
                outWriter.append(result[1]);
            }
        }
        
        outWriter.println();
        outWriter.flush();
    }
    
    // Add the host id as the last column to the data.
    protected String addHostColumn(String result, String host) {
        // The header line gets a host_id column, and every following line gets the host value. A
        // trailing newline is added after each line.
        String[] lines = result.split(NEW_LINE);
        StringBuffer strBuffer = new StringBuffer();
        
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            strBuffer.append(line);
            
            strBuffer.append(DELIM);
            
            if (i == 0) {
                strBuffer.append("host_id");
            } else {
                strBuffer.append(host);
            }
            
            strBuffer.append(NEW_LINE);
        }

        return strBuffer.toString();
    }
    
    /**
     * Parses the provided output of a command.
     * @param outString
     *        Output of a command.
     * @param position
     *        Position of the tag in the results of the command.  Position is 1 based.
     * @param uniqueTags
     *        When true, the method will only return unique tags.
     * @return
     *        An array with the tags retrieved after parsing the results.
     */
    protected String[] parseOutputString(String outString, int position, boolean uniqueTags) {
        String methodName = "parseOutputString";
        // The first line is treated as the header and skipped. A row with fewer fields than
        // position throws ArrayIndexOutOfBounds. Because String.split drops trailing empty fields,
        // an empty last column counts as missing.
        String[] tokenizedString = outString.split(NEW_LINE);
        int tagCount = tokenizedString.length - 1;
        Collection<String> tags = null;
        
        if (uniqueTags) {
            // Populate a set with unique tags, keeping their order.
            tags = new LinkedHashSet<String>(tagCount);
        } else {
            // Populate a list with non-unique tags.
            tags = new ArrayList<String>(tagCount);
        }
        
        // The first row usually has the column headers, so start at the second row.
        for (int i = 1; i < tokenizedString.length; i++) {
            String result = tokenizedString[i];
            String[] tokenValues = result.split(DELIM);
            // Position is 1 based. That is, the first value is number 1.
            tags.add(tokenValues[position-1]);
        }
        
        ITracer.debug(TRACER, className, methodName, " Returned tags:", tags);
        
        return tags.toArray(new String[tags.size()]);
    }

    /**
     * Search and return Id based on tag based property.
     * @param outString
     *        Output of a command
     *        
     * @param searchPosition
     *        Position of the property, based on that the entity id 
     *        will be searchable
     *        
     * @param id
     *        Position of the Id, that will be returned from the pool 
     *        of items where the specified entity id was found
     *        
     * @param entityId
     *        Entity ID that will be used for search.
     *        
     * @return mappedId
     *        Array of populated Ids based on corresponding entity id
     * 
     */
    protected String[] searchOutputString (String outString
                                        , int searchPosition
                                        , int id
                                        , String entityId) {
        ArrayList<String> mappedId = new ArrayList<String>();

        String[] tokenizedString = outString.split(NEW_LINE);
        // The first row is the header, not a record
        if(tokenizedString !=null && tokenizedString.length > 0){
            for (int i = 1; i < tokenizedString.length; i++) {
                String result = tokenizedString[i];
                String[] tokenValues = result.split(DELIM);
                // Positions are 1-based. Rows shorter than either position throw.
                if (tokenValues[searchPosition-1].equals(entityId)) {
                    mappedId.add(tokenValues[id - 1]);
                }
            }
        }
        return mappedId.toArray(new String[mappedId.size()]);
    }

    /**
     * Adds the specified column name and column values to each line of the provided data.<br>
     * The additional column name and values is added to the first column of the data and is parsed by DELIM.
     *
     * @param result
     *        Data that needs to have an additional column name and values added after parsing by DELIM.
     * @param addColName
     *                   Additional column name to be appended to the result data.
     * @param colValue
     *                   Common value of the additional column for all rows in the result data.
     * @param filterValue
     *                   the value to use for filtering.
     * @return
     *        A string with the new data, or an empty string if no data row remains.
     */
    private String addColNameNValue(String result, String addColName, String colValue, String filterValue) {
        String[] tokenized = result.split(NEW_LINE);
        // The new column is prepended, so the header becomes "addColName,<header>" and each kept
        // row becomes "colValue,<row>".
        StringBuilder sb = new StringBuilder(addColName);
        sb.append(DELIM).append(tokenized[0]);
        
        int dataRowsCount = 0;
        int pozDelim;
        
        for (int i = 1; i < tokenized.length; i++) {
            if (filterValue != null) {
                pozDelim = tokenized[i].indexOf(DELIM);
                // The filter compares only the trimmed first field. Rows with no delimiter are
                // dropped whenever a filter is set.
                if (pozDelim < 0 || !tokenized[i].substring(0, pozDelim).trim().equals(filterValue)) {
                    continue;
                }
            }
            
            dataRowsCount++;
            sb.append(NEW_LINE).append(colValue).append(DELIM).append(tokenized[i]);
        }
        
        return (dataRowsCount > 0 ? sb.toString() : "");
    }
    
    /*
     * Retrieve the value of the key in the output line
     */
    private String getValue(String key, String output) {
        String value = null;
        // The first occurrence of key wins, and the value runs to the end of that line. Keys
        // without a leading "\n" can also match inside a longer key, so "id," also matches
        // "node_id,".
        int idx = output.indexOf(key);
        
        if (idx >= 0) {
            // The search starts at idx + 1, so a key that begins with "\n" does not stop on its
            // own newline.
            int idx2 = output.indexOf(NEW_LINE, idx + 1);
            value = output.substring(idx + key.length(), idx2 >= 0 ? idx2 : output.length());
        }

        return value;
    }

    /*
     * Prints result to PrintWriter.
     */
    protected void printResult(PrintWriter out, String result, String header, String headerValue, String comment) {
        out.println();
        out.println(header + " , " + headerValue);
        out.println("# " + comment);
        out.println(result);
        out.flush();
    }

    /**
     * Adds data from the freeextents SVC information command to a line of data.
     * 
     * @param out
     *        Data output for topology CSVs.
     * @param mdiskId
     *        ID of the MDisk for which to get the free extents.
     * @throws
     *         NAPIConnectionException
     * @throws
     *         CommandFailedException
     */
    protected void appendNumberOfExtents(PrintWriter out, String mdiskId)
            throws NAPIConnectionException, CommandFailedException {
        String[] result = safeExecuteSecondCommand("lsfreeextents", mdiskId);
        if (result != null && result.length > 0 && result[1] != null && result[1].length() > 0) {
            // Drops the first line of the lsfreeextents output and appends the rest directly after
            // the current data, with no newline in between.
            out.append(result[1].substring(result[1].indexOf(NEW_LINE) + 1));
        }
    }
    
    /**
     * Gets all hosts information.
     * 
     * @param out
     *           Writer to save the results of the commands.
     * @throws
     *          NAPIConnectionException
     * @throws
     *           CommandFailedException
     */
    protected void getHosts(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
        // Tags from column 1 of lshost are de-duplicated, and each host then gets its own
        // lshostiogrp block.
        String[] hosts = runSVCInfo("lshost", 1, "lshost", PROPERTIES, "masking_info", out, null);
        
        if (hosts != null) {
            for (String host: hosts) {
                appendSVCInfo(out, " lshostiogrp ", new String[] {host}, PROPERTYLIST, "hostiogrp");
            }
        }
    }
    
    /**
     * Gets all hostports information.
     * 
     * @param out
     *           Writer to save the results of the commands.
     * @throws
     *          NAPIConnectionException
     * @throws
     *           CommandFailedException
     */
    protected void getHostPorts(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
        String[] result = runSVCInfo("lshostports", null);
        printResult(out, result[1], PROPERTYLIST, "hostports", result[0]);
    }
    
    /**
     * Compares two SVC code-level strings.
     */
    protected int compareSvcCodeLevels(String first, String second) {
        int iRes = 0;
        int iBeg1 = 0;
        int iBeg2 = 0;
        int iEnd1 = 0;
        int iEnd2 = 0;
        int iNum1 = 0;
        int iNum2 = 0;
        
        // Two code levels are compared by alternating runs: digits are parsed as integers and
        // compared numerically, so "7.10" is greater than "7.9". Equal strings, ignoring case, and
        // two nulls give 0. A null sorts before any non-null value. The result is always
        // normalised to -1, 0 or 1.
        if (first == second || (first != null && first.equalsIgnoreCase(second))) {
            iRes = 0;
        } else if (first == null && second != null) {
            iRes = -1;
        } else if (first != null && second == null) {
            iRes = 1;
        } else {
            //x: non-digit (string) chars; XX: integer
            //*ex: xXxXx
            while (iRes == 0 && iBeg1 < first.length() && iBeg2 < second.length()) {
                //find digits' end position in the parsed number 
                for (iEnd1 = iBeg1 + 1; iEnd1 < first.length() && Character.isDigit(first.charAt(iEnd1)); iEnd1++) {
                    ;
                }
                for (iEnd2 = iBeg2 + 1; iEnd2 < second.length() && Character.isDigit(second.charAt(iEnd2)); iEnd2++) {
                    ;
                }
                try {
                    iNum1 = Integer.parseInt(first.substring(iBeg1, iEnd1));
                    iNum2 = Integer.parseInt(second.substring(iBeg2, iEnd2));
                    
                    iRes = iNum1 - iNum2;
                } catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException("Unable to parse SVC code-level strings: " + first + ", " + second, nfe);                    
                }
                
                if (iRes == 0) {
                    //set begin position at the end of last numeric chunk
                    iBeg1 = iEnd1 + 1;
                    iBeg2 = iEnd2 + 1;
                    if (iBeg1 < first.length() && iBeg2 < second.length()) {
                        // Where one side continues with a digit and the other does not (two
                        // separators in a row, for example), the side that has the digit is
                        // treated as the greater.
                        if (Character.isDigit(first.charAt(iBeg1)) && !Character.isDigit(second.charAt(iBeg2))) {
                            iRes = 1;
                            continue; //while
                        }
                        if (Character.isDigit(second.charAt(iBeg2)) && !Character.isDigit(first.charAt(iBeg1))) {
                            iRes = -1;
                            continue; //while
                        }
                        if (!Character.isDigit(first.charAt(iBeg1)) && !Character.isDigit(second.charAt(iBeg2))) {
                            //compare remaining strings, iRes != 0 self-sufficient stop condition
                            iRes = first.substring(iBeg1).compareTo(second.substring(iBeg2));
                            iBeg1 = first.length();
                            iBeg2 = second.length();
                        }
                    }
                }
            }
            //check the remaining characters of the longest
            if (iRes == 0) {
                // When all compared chunks are equal, the string with more characters left over is
                // the greater. For "7.8" against "7.8.1", the result is 1 character left against
                // 3, so -1.
                iRes = (first.length() - iBeg1) - (second.length() - iBeg2);
            }
        }
        return iRes < 0 ? -1 : (iRes > 0 ? 1 : 0);
    }
    
}
