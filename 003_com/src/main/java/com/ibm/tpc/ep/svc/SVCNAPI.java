/*
 * Runs SVC command-line queries over one secure session and writes their output as headed,
 * comma-delimited sections to a PrintWriter, for subclasses that collect device data. parseArgs
 * fills the connection fields from the subjob properties; the first runSVCInfo(command, args) call
 * then opens the session, and every later call, including runSVCcommand, reuses it. The chained
 * runSVCInfo overloads run a listing command, take one column of its output, run a second command
 * for each value, and print each result under a header line and a "# command date" line. The
 * lscluster section gains extra machine type, cluster IP and IFS rows, and stderr warnings set a
 * shared flag instead of failing.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.ep.base.EPHdlrInitException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;
import com.ibm.tpc.ep.base.IExternalProcessCommon;
import com.ibm.tpc.ep.svc.common.SVCNAPIUtilities;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Abstract base that keeps the connection settings, the open session, the step count and the
 * warning flag as instance state shared by all its command and output helpers.
 */
public abstract class SVCNAPI extends EPSubJobHdlr {
    /**
     * Header name that getHosts passes for its host sections; each header line is printed as the
     * name, a space, the delimiter, a space and the header value, e.g. "Properties ,
     * masking_info".
     */
    protected static final String PROPERTIES = "Properties";

    protected static final String PROPERTYLIST = "PropertyList";

    /**
     * Address the session opens against, read from DEVICE_IP by parseArgs; parseArgs throws when
     * it is null or empty, so a handler cannot reach the session with no target.
     */
    protected String clusterIP = null;

    protected String userName = null;

    /**
     * Trust store location from DEVICE_TRUSTORE_LOCATION; parseArgs requires it unless
     * authMechanism is exactly "password".
     */
    protected String certFile = null;

    /**
     * Filled by parseArgs with the same decrypted ep_password value as password; both are handed
     * to openSession.
     */
    protected String passPhrase = null;

    protected String password = null;

    protected String displayName = null;

    protected String serverLocale = null;

    protected String authMechanism = null;

    /**
     * Set by init before the superclass init; when true, the lscluster section gets an extra
     * "IsIFSDevice,true" row.
     */
    protected boolean isIFSDevice = false;

    /**
     * svctask prefixes runSVCcommand type 0 commands; svcinfo prefixes every command built by
     * runSVCInfo(command, args).
     */
    protected static final String CMD_PREFIX_SVCTASK = "svctask ", CMD_PREFIX_SVCINFO = "svcinfo ";

    /**
     * The same comma is sent to the device through -delim and then used to split its output, so
     * changing it changes both the request and every parser here.
     */
    public static final String DELIM = ",";

    /**
     * Expands to " -delim , "; commands in commandsWithNoDelimParameter are sent without it.
     */
    public static final String CMD_DELIM = " -delim " + DELIM + " ";

    /**
     * Appended by runSVCInfo for every command whose first word is not in
     * commandsWithNoBytesParameter.
     */
    protected static final String CMD_OPTION_BYTES = " -bytes ";

    protected static final String CMD_NOHDR = " -nohdr ";

    /**
     * Prefix of the three header lines writeMetadata prints at the top of an output file.
     */
    private static final String METADATA_CHARACTERS = "## ";

    /**
     * Printed as the first line, "## svc_key_metadata,1".
     */
    private static final String SVC_METADATA = METADATA_CHARACTERS + "svc_key_metadata,1";

    /**
     * Completed by writeMetadata with the current date, giving "## start_time," followed by
     * Date.toString().
     */
    private static final String TIME_METADATA = METADATA_CHARACTERS + "start_time,";

    private static final String DEVICE_METADATA = METADATA_CHARACTERS + "device_type,DSRA_SVC";

    private static final String TURBO_PERFORMANCE = "turbo_performance";

    /**
     * Run as a raw command only when the machine type read by appendMachineTypeForSVCVer6 is 2072.
     */
    private static final String LSFEATURE_COMMAND = "svcinfo lsfeature -delim ,";

    /**
     * Ends with a space so a node id can be appended directly, e.g. "svcinfo lsnode -gui -delim ,
     * 3".
     */
    private static final String V840MTM_CMD = "svcinfo lsnode -gui -delim , ";

    /**
     * Compared with the product_mtm prefix read from lsnode; any other value makes
     * appendMachineTypeForSVCVer6 ask the shell variable instead.
     */
    private static final String MODEL9846 = "9846";

    /**
     * Device output lines are split on this single character, and added rows are joined with it.
     */
    protected static final String NEW_LINE = "\n";

    /**
     * Progress interval for the tag loop: a progress message follows the 50th, 100th, 150th tag
     * and so on.
     */
    private static final int COLLECTED_DATA_THRESHOLD = 50;

    // List of commands that don't require bytes parameter
    // NOTE: we should use exact command name not partial.
    // For example: lsfeature command and lsfcmap command begins with "lsf" but you need to add
    // lsfcmap
    // for just avoiding the above.
    private static final Set<String> commandsWithNoBytesParameter = new HashSet<String>() {
        {
            // The anonymous HashSet subclass fills the set once when the class loads; runSVCInfo
            // matches the first word of a command against it exactly, so "lshost 5" matches
            // lshost.
            add("mdiskextent");
            add("lsmdiskextent");
            add("lshostvdiskmap");
            add("lsvdiskhostmap");
            add("lsmdiskmember");
            add("lsvdiskmember");
            add("lsvdisksyncprogress");
            add("lshost");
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
        }
    };

    // these commands will run without a "-delim ," option
    private static final Set<String> commandsWithNoDelimParameter = new HashSet<String>() {
        {
            // lsvdiskmember is also in the no-bytes set, so it is sent as just "svcinfo
            // lsvdiskmember" followed by its arguments.
            add("lsvdiskmember");
        }
    };

    // these commands will run with a "-nohdr" parameter
    private static final Set<String> commandsWithNohdrParameter = new HashSet<String>() {
        {
            // lsvdisksyncprogress is in the no-bytes set but not the no-delim set, so it is sent
            // as "svcinfo lsvdisksyncprogress -delim ,  -nohdr " plus arguments.
            add("lsvdisksyncprogress");
        }
    };

    /**
     * Denominator used by updateStepStatus; stays 1 until a subclass calls setMaxSteps.
     */
    private int maxSteps = 1; // initial value

    /**
     * Filled from the lscluster output while that section is written; null before that or when
     * getClusterId finds no id.
     */
    protected String clusterId = null;

    /**
     * Opened lazily by the first runSVCInfo(command, args) call and reused afterwards;
     * runSVCcommand uses it without opening it, so it needs an earlier runSVCInfo call.
     */
    protected TPCSecureSession ssh = null;

    /**
     * Set to true by processCmdErrString when stderr holds an acceptable warning; nothing here
     * clears it except the setter.
     */
    protected boolean warningEncountered = false;

    // ------------------------------------------------------------------------------------------
    /**
     * Description: initializes the helper with the properties
     * 
     * @param pEPC
     * - external process common object
     * @param pTraceLogger
     * - trace logger for logging trace data
     * @param pProps
     * - subjob properties
     * @param isIFSDevice
     * - device or host flag
     */
    // ------------------------------------------------------------------------------------------
    public void init(IExternalProcessCommon pEPC, PDLogger pTraceLogger, Properties pProps,
            boolean isIFSDevice) throws EPHdlrInitException {
        // Stored before the superclass init runs, so the flag is already set by the time any later
        // step reads it.
        this.isIFSDevice = isIFSDevice;
        super.init(pEPC, pTraceLogger, pProps);
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: parses subjob properties and sets the member variables
     * 
     * @param properties
     * @throws EPHdlrRunException
     */
    // ---------------------------------------------------------------------------------------
    protected void parseArgs(Properties properties) throws EPHdlrRunException {
        final String methodName = "parseArgs(Properties properties)";
        if (cTraceLogger.isLoggable(Level.INFO)) {
            cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { properties });
        }

        this.clusterIP = properties.getProperty("DEVICE_IP");
        this.userName = properties.getProperty("DEVICE_USERNAME");
        this.certFile = properties.getProperty("DEVICE_TRUSTORE_LOCATION");
        // Both passPhrase and password receive the decrypted ep_password value, because
        // openSession takes both and this subjob supplies only one secret.
        this.passPhrase = SVCKeyUploadUtil.safeDecrypt(properties.getProperty("ep_password"));
        this.password = SVCKeyUploadUtil.safeDecrypt(properties.getProperty("ep_password"));
        this.displayName = properties.getProperty("DEVICE_DISPLAY_NAME");
        this.serverLocale = properties.getProperty("DEVICE_SERVER_LOCALE");
        this.authMechanism = properties.getProperty("DEVICE_TASK_AUTH_MECHANISM");

        // An empty address is rejected here, before any command can try to open a session.
        if (clusterIP == null || clusterIP.length() == 0) {
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0113E");
            throw new EPHdlrRunException("The cluster IP is null/empty !");
        }

        // A null authMechanism counts as not "password", so a trust store location is then
        // required.
        if (!"password".equals(this.authMechanism)
                && (this.certFile == null || this.certFile.length() == 0)) {
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0114E");
            throw new EPHdlrRunException("The certification file is null/empty !");
        }

        if (cTraceLogger.isLoggable(Level.INFO)) {
            cTraceLogger.exit(Level.INFO, this, methodName);
        }

    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: writes file header.
     * 
     * @param out
     */
    // ---------------------------------------------------------------------------------------
    protected void writeMetadata(PrintWriter out) {
        // Writes three lines, e.g. "## svc_key_metadata,1", "## start_time,Mon ..." and "##
        // device_type,DSRA_SVC", then flushes so the header reaches the file before any section.
        out.println(SVC_METADATA);
        out.append(TIME_METADATA).append(new Date(System.currentTimeMillis()).toString());
        out.println();
        out.append(DEVICE_METADATA);
        out.println();
        out.flush();
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: updates the step status
     * 
     * @param step
     * @throws EPHdlrRunException
     */
    // ----------------------------------------------------------------------------------------
    protected void updateStepStatus(int step) throws EPHdlrRunException {
        // Reports the given step against the stored maxSteps, e.g. step 2 with setMaxSteps(5)
        // becomes updateStatus(2, 5).
        updateStatus(step, this.maxSteps);
    }

    protected void updateStatus(int status, int maxSteps) throws EPHdlrRunException {
        final String methodName = "updateStatus(int status, int maxSteps)";
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.entry(Level.DEBUG_MAX, this, methodName, new Object[] {
                    Integer.valueOf(status), Integer.valueOf(maxSteps) });
        }
        try {
            // An IOException while writing the status file is logged and rethrown as
            // EPHdlrRunException, so a failed status write stops the run.
            cBaseLayer.updateJobStatus(cStatusFilename, status, maxSteps);
        } catch (IOException e) {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            throw new EPHdlrRunException("Writing status failed.", e);
        }

        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.exit(Level.DEBUG_MAX, this, methodName);
        }
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: updates the step status
     * 
     * @param status
     * @throws EPHdlrRunException
     */
    // ----------------------------------------------------------------------------------------
    protected void updateStatus(int status) throws EPHdlrRunException {
        // Passes -1 as the step count instead of the stored maxSteps.
        updateStatus(status, -1);
    }

    /** Whether the device is a FlashSystem (its device type, as the server hands it in). */
    protected boolean isFlashSystem() {
        // Compares the string form of FLASHV840 with the DEVICE_TYPE property; a missing property
        // gives false rather than an exception.
        return StorageSubsystemType.FLASHV840.toString().equals(cProperties.getProperty("DEVICE_TYPE"));
    }

    // ----------------------------------------------------------------------------------------
    /**
     * Description: sets the maxSteps
     * 
     * @param newMaxSteps
     */
    // ----------------------------------------------------------------------------------------
    protected void setMaxSteps(int newMaxSteps) {
        this.maxSteps = newMaxSteps;
    }

    // ----------------------------------------------------------------------------------------
    /**
     * Description: gets the maxSteps
     * 
     * @return maxSteps
     */
    // ----------------------------------------------------------------------------------------
    protected int getMaxSteps() {
        return maxSteps;
    }

    /**
     * @return the warningEncountered
     */
    public boolean isWarningEncountered() {
        return warningEncountered;
    }

    /**
     * @param warningEncountered the warningEncountered to set
     */
    public void setWarningEncountered(boolean warningEncountered) {
        this.warningEncountered = warningEncountered;
    }

    // ----------------------------------------------------------------------------------------
    /**
     * Description: process the "std err string" for the command completeCmd and throw a
     * CommandFailedException only if an real error occured
     * 
     * @param completeCmd
     * @param stdErrString
     * @throws CommandFailedException
     */
    // ----------------------------------------------------------------------------------------
    protected void processCmdErrString(String completeCmd, String stdErrString)
            throws CommandFailedException, NAPIConnectionException {
        final String methodName = "processCmdErrString(String completeCmd, String error)";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { completeCmd, stdErrString });

        // get the warning message if returned from SVC and is acceptable
        String warningMsg = SVCNAPIUtilities.getAcceptableWarningFromCmdErrString(completeCmd,
                stdErrString);

        // if a (acceptable) warning is found, log the warning message
        if (warningMsg != null) {
            // On an acceptable warning the default error processing is skipped, so the command
            // counts as successful and only the flag and the log record it.
            this.setWarningEncountered(true);
            // The message logger may be absent here, so the warning still reaches the trace log
            // even without it.
            if (cMsgLogger != null) {
                cMsgLogger.message(Level.WARN, this, methodName, "HWNEP0252W",
                        new Object[] { warningMsg });
            }
            cTraceLogger.text(Level.WARN, this, methodName, warningMsg);
        }
        // else, no warning (message) was found
        else {
            // call the default processing
            SVCNAPIUtilities.processCmdErrString(completeCmd, stdErrString);
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    protected void runSVCInfo(String firstCmd, int argPosition, String secondCmd, String header,
            String headerValue, String addColName, PrintWriter out, String filterValue)
            throws NAPIConnectionException, CommandFailedException {
        final String methodName = "runSVCInfo(String firstCmd, int argPosition,"
                + "String secondCmd, String header, String headerValue,"
                + "String addColName, PrintWriter out, String filterValue)";

        cTraceLogger.entry(Level.INFO, this, methodName,
                new Object[] { firstCmd, Integer.valueOf(argPosition), secondCmd, header,
                        headerValue, addColName, out, filterValue });

        // A filter that is blank after trimming becomes null, which turns row filtering off in
        // addColNameNValue.
        if (filterValue != null && (filterValue = filterValue.trim()).length() == 0)
            filterValue = null;

        // The first command runs with no arguments; element 0 of the result is the complete
        // command line and element 1 is its stdout.
        String[] results = runSVCInfo(firstCmd, null);
        if (results != null && results.length > 0 && results[1] != null && results[1].length() > 0) {
            // Takes column argPosition (1-based) of every line after the header, keeping
            // duplicates, so a repeated value runs the second command again.
            String[] tags = parseOutputString(results[1], argPosition, false);
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    if (tags[i] != null && tags[i].length() > 0) {
                        // A second command that fails with one of the two tolerated identifiers
                        // yields null, and that value is skipped with a trace message.
                        String[] results2 = safeExecuteSecondCommand(secondCmd, tags[i]);
                        if (results2 != null && results2.length > 1 && results2[1] != null
                                && results2[1].length() > 0) {
                            // Prefixes every row with the tag and the header with addColName, e.g.
                            // "id,name\n5,a" with column "mdisk_id" and tag 7 becomes
                            // "mdisk_id,id,name\n7,5,a".
                            results2[1] = addColNameNValue(results2[1], addColName, tags[i],
                                    filterValue);
                            // An empty string means the filter removed every data row, so no
                            // section is written for this tag.
                            if (results2[1].length() > 0) {
                                // Each section is a blank line, "header , value", "# <complete
                                // command> <date>", then the data, flushed so partial output
                                // survives a later failure.
                                out.println();
                                out.append(header);
                                out.append(" ");
                                out.append(SVCNAPI.DELIM);
                                out.append(" ");
                                out.append(headerValue);
                                out.println();
                                out.append("# ");
                                out.append(results2[0]);
                                out.append(" ");
                                out.append(new Date(System.currentTimeMillis()).toString());
                                out.println();
                                out.append(results2[1]);
                                out.println();
                                out.flush();
                            } else
                                cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "No filtered data found for "
                                        + secondCmd);
                        } else
                            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "No data found for "
                                    + secondCmd);
                    } else
                        cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "The tag " + i
                                + " is null/empty");
                }
            } else
                cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "No data found for " + firstCmd);
        } else
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "No data found for " + firstCmd);

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    protected void runSVCInfo(String firstCmd, int argPosition, String secondCmd, String header,
            String headerValue, String addColName, PrintWriter out) throws NAPIConnectionException,
            CommandFailedException {
        // Same as the filtered overload with filtering turned off.
        runSVCInfo(firstCmd, argPosition, secondCmd, header, headerValue, addColName, out,
                (String) null);
    }

    /**
     * Runs the second command for one argument and turns the two tolerated failures into a null
     * result, so callers can skip objects that fail that way instead of aborting the whole
     * listing.
     */
    private String[] safeExecuteSecondCommand(String secondCmd, String args)
            throws CommandFailedException, NAPIConnectionException {
        String[] result = null;

        try {
            result = runSVCInfo(secondCmd, new String[] { args });
        } catch (CommandFailedException e) {
            // The identifier is trimmed before the case-insensitive comparison; any other
            // identifier rethrows the original exception unchanged.
            final String messageIdentifier = e.getMessageIdentifier().trim();
            // these two message identifiers are tolerated; any other failure is rethrown
            if (!messageIdentifier.equalsIgnoreCase("CMMVC5753E")
                    && !messageIdentifier.equalsIgnoreCase("CMMVC5782E")) {
                throw e;
            }
            result = null;
        }
        return result;
    }

    protected String[] runSVCInfo(String firstCmd, int argPosition, String secondCmd,
            String header, String headerValue, PrintWriter out, String[] messages)
            throws NAPIConnectionException, CommandFailedException {
        // Delegates with uniqueArgs false to the overload that returns the tags it processed.
        return runSVCInfo(firstCmd, argPosition, secondCmd, header, headerValue, out, messages,
                false);
    }

    protected String[] runSVCInfo(String firstCmd, int argPosition, String secondCmd,
            String header, String headerValue, PrintWriter out, String[] messages,
            boolean uniqueArgs) throws NAPIConnectionException, CommandFailedException {
        final String methodName = "runSVCInfo(String firstCmd, int argPosition,"
                + " String secondCmd, String header, String headerValue)";

        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { firstCmd,
                Integer.valueOf(argPosition), secondCmd, header, headerValue });

        // Same flow as the filtered overload, but rows are not filtered or prefixed, and the tags
        // are returned to the caller.
        String[] results = runSVCInfo(firstCmd, null);
        String[] tags = null;

        // Messages are logged only when at least three ids are given: index 0 at the start, 1 for
        // progress and 2 for the final count.
        if (messages != null && messages.length > 2) {
            cMsgLogger.message(Level.INFO, this, methodName, messages[0], this.displayName);
        }
        // Declared outside the loop so the final message can report how far it got; it stays 0
        // when the first command returns nothing, and skipped tags are counted too.
        int i = 0;
        if (results != null && results.length > 0 && results[1] != null && results[1].length() > 0) {
            // Parses with duplicates removed in first-seen order, so each distinct value in the
            // column is queried once.
            tags = parseOutputString(results[1], argPosition, true);
            if (tags != null && tags.length > 0) {
                for (; i < tags.length; i++) {
                    if (tags[i] != null && tags[i].length() > 0) {
                        String[] results2 = safeExecuteSecondCommand(secondCmd, tags[i]);
                        if (results2 != null && results2.length > 0 && results2[1] != null
                                && results2[1].length() > 0) {
                            // output describing remote objects is not published
                            if (results2[1].contains("location,remote")) {
                                // The skipped tag writes nothing and also skips the progress
                                // check, while the loop counter still advances.
                                continue;
                            }
                            out.println();
                            out.append(header);
                            out.append(" ");
                            out.append(SVCNAPI.DELIM);
                            out.append(" ");
                            out.append(headerValue);
                            out.println();
                            out.append("# ");
                            out.append(results2[0]);
                            out.append(" ");
                            out.append(new Date(System.currentTimeMillis()).toString());
                            out.println();
                            out.append(results2[1]);
                            // Special processing for "svcinfo lscluster"
                            // to add column: cluster IP address
                            if (firstCmd.equals("lscluster")) {
                                String result = results2[1].trim();
                                // check first if result indicates that firmware is not supported
                                if (result.indexOf("CMMVC7017E") >= 0) {
                                    throw new CommandFailedException(result);
                                }
                                // for firmware main version < 6, add the fixed string
                                if (!isFirmwareGreaterOrEqualThanVersion(6, result)) {
                                    appendSVCMachineType2145(out);
                                }
                                // Read from the untrimmed output and also stored in the field,
                                // then handed to lsclusterip to fetch the IP rows.
                                clusterId = getClusterId(results2[1]);
                                if (isFirmwareGreaterOrEqualThanVersion(5, result))
                                    appendIpAddressForSVCVer5(out, clusterId);
                                if (isFirmwareGreaterOrEqualThanVersion(6, result)) {
                                    appendMachineTypeForSVCVer6(out);
                                }
                                if (isIFSDevice) {
                                    appendIsIFSDevice(out);
                                }
                            } else if (firstCmd.equals("lsmdisk") || secondCmd.equals("lsmdisk")) {
                                appendNumberOfExtents(out, tags[i]);
                            }
                            out.println();
                            out.flush();
                            // For example with 120 tags, progress is reported after tags 50 and
                            // 100, and the final message reports 120.
                            if ((i + 1) % SVCNAPI.COLLECTED_DATA_THRESHOLD == 0 && messages != null
                                    && messages.length > 2) {
                                cMsgLogger.message(Level.INFO, this, methodName, messages[1],
                                        Integer.valueOf((i + 1)));
                            }
                        } else
                            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "No data found for "
                                    + secondCmd);
                    } else
                        cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "The tag " + i
                                + " is null/empty");
                }
            } else
                cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "No data found for " + firstCmd);
        } else
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "No data found for " + firstCmd);

        if (messages != null && messages.length > 2) {
            cMsgLogger.message(Level.INFO, this, methodName, messages[2], Integer.valueOf(i));
        }
        cTraceLogger.exit(Level.INFO, this, methodName, tags);
        // Returns the distinct tags, or null when the first command produced no output.
        return tags;
    }

    // Return only the first part of a command, exampel "lsfcmap" from
    // the full command "lsfcmap -nohdr"
    private String getSimpleCommand(String fullCommand) {
        // Trims first so padded names match, e.g. " lshostiogrp " gives "lshostiogrp" and "lsfcmap
        // -nohdr" gives "lsfcmap".
        final String retCommand = new String(fullCommand.trim());
        final int spacePos = retCommand.indexOf(" ");
        // Be sure that the command contains at least one separate character
        if (spacePos > -1)
            return retCommand.substring(0, spacePos);
        else
            return retCommand;
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: runs an svcinfo command and returns the command line and its output.
     * 
     * @param command
     * @param cmdArgs
     * @return the complete command and the svcinfo output
     * @throws NAPIConnectionException
     * @throws CommandFailedException
     */
    // ----------------------------------------------------------------------------------------
    protected String[] runSVCInfo(String command, String[] cmdArgs)
            throws NAPIConnectionException, CommandFailedException {
        final String methodName = "runSVCInfo(String command, String[] cmdArgs)";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { command, cmdArgs });

        // Command line layout: svcinfo prefix, the command, the optional delimiter and bytes
        // options, the optional -nohdr, then each argument after one space.
        StringBuilder cmd = new StringBuilder();

        // If the command not in the list above add normal parameters
        if (!commandsWithNoBytesParameter.contains(getSimpleCommand(command))) {
            cmd.append(CMD_PREFIX_SVCINFO).append(command);
            if (!commandsWithNoDelimParameter.contains(getSimpleCommand(command)))
                cmd.append(CMD_DELIM);
            cmd.append(CMD_OPTION_BYTES);
        } else {
            cmd.append(CMD_PREFIX_SVCINFO).append(command);
            if (!commandsWithNoDelimParameter.contains(getSimpleCommand(command)))
                cmd.append(CMD_DELIM);
        }
        if (commandsWithNohdrParameter.contains(getSimpleCommand(command))) {
            cmd.append(CMD_NOHDR);
        }
        if (cmdArgs != null) {
            for (int i = 0; i < cmdArgs.length; i++) {
                cmd.append(" ").append(cmdArgs[i]);
            }
        }
        String completeCmd = cmd.toString();
        cmd = null;
        final String cmdLogInformation = "SCVC CLI Command = [" + completeCmd + "]";
        cTraceLogger.text(Level.INFO, this, methodName, cmdLogInformation);
        // The session opens on first use with the fields set by parseArgs, so parseArgs must have
        // run before any command.
        if (null == this.ssh) {
            this.ssh = new TPCSecureSession(cTraceLogger);
            this.ssh.openSession(clusterIP, authMechanism, certFile, userName, password,
                    passPhrase, serverLocale);
        }
        // Output is read back from the session after execution; stdout and stderr come from the
        // last command run on it.
        this.ssh.executeCommand(completeCmd, null);
        String stdOutString = this.ssh.getStdOutString();
        String stdErrString = this.ssh.getStdErrString();
        cTraceLogger.text(Level.DEBUG_MAX, this, methodName, cmdLogInformation + " Output string: "
                + stdOutString);
        cTraceLogger.text(Level.DEBUG_MAX, this, methodName, cmdLogInformation + " Error string: "
                + stdErrString);
        // A real error throws here before any output is returned, while an acceptable warning
        // returns stdout normally.
        this.processCmdErrString(completeCmd, stdErrString);

        cTraceLogger.exit(Level.INFO, this, methodName);

        return new String[] { completeCmd, stdOutString };

    }

    protected String[] runSVCcommand(String command, int type) throws NAPIConnectionException,
            CommandFailedException {
        final String methodName = "runSVCcommand(String command, int type)";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { command });

        StringBuilder cmd = new StringBuilder();
        // Type 0 adds the svctask prefix, type 1 sends the command unchanged, and any other value
        // leaves the command line empty.
        if (type == 0)
            cmd.append(CMD_PREFIX_SVCTASK).append(command);
        else if (type == 1)
            cmd.append(command);
        String completeCmd = cmd.toString();
        cmd = null;
        final String cmdLogInformation = "SCVC CLI Command = [" + completeCmd + "]";
        cTraceLogger.text(Level.INFO, this, methodName, cmdLogInformation);
        // Uses the existing session without the null check runSVCInfo makes, so a prior runSVCInfo
        // call must have opened it.
        this.ssh.executeCommand(completeCmd, null);
        String stdOutString = this.ssh.getStdOutString();
        String stdErrString = this.ssh.getStdErrString();
        cTraceLogger.text(Level.DEBUG_MAX, this, methodName, cmdLogInformation + " Output string: "
                + stdOutString);
        cTraceLogger.text(Level.DEBUG_MAX, this, methodName, cmdLogInformation + " Error string: "
                + stdErrString);
        this.processCmdErrString(completeCmd, stdErrString);

        this.cTraceLogger.exit(Level.INFO, this, methodName);
        return new String[] { completeCmd, stdOutString };
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: runs an svcinfo command and appends its output to the writer.
     * 
     * @param outWriter
     * @param command
     * @param commandArgs
     * @param header
     * @param headerValue
     * @throws NAPIConnectionException
     * @throws CommandFailedException
     */
    // ----------------------------------------------------------------------------------------
    protected void appendSVCInfo(PrintWriter outWriter, String command, String[] commandArgs,
            String header, String headerValue) throws NAPIConnectionException,
            CommandFailedException {
        final String methodName = "appendSVCInfo(PrintWriter outWriter, String command,"
                + " String[] commandArgs, String header, String headerValue)";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { outWriter, command,
                commandArgs, header, headerValue });

        String[] result = runSVCInfo(command, commandArgs);

        // When the output contains "successfully created", the same command is run once more and
        // the second output is the one written.
        if (result[1].indexOf("successfully created") >= 0) {
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Reissuing the command: " + command
                    + " with arguments: " + commandArgs);
            result = runSVCInfo(command, commandArgs);
        }
        outWriter.println();
        outWriter.append(header);
        outWriter.append(" ");
        outWriter.append(SVCNAPI.DELIM);
        outWriter.append(" ");
        outWriter.append(headerValue);
        outWriter.println();
        outWriter.append("# ");
        outWriter.append(result[0]);
        outWriter.println();
        // For lsmdisk and lshostiogrp the first argument is read as the object id, so commandArgs
        // must hold at least one element for those commands.
        if (command.trim().equals("lsmdisk")) {
            outWriter.append(result[1]);
            appendNumberOfExtents(outWriter, commandArgs[0]);
        } else if (command.trim().equals("lshostiogrp")) {
            outWriter.append(addHostColumn(result[1], commandArgs[0]));
        } else {
            outWriter.append(result[1]);
        }
        outWriter.println();
        outWriter.flush();

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /**
     * Appends a column to every line, e.g. "id,name\n0,g0" with host 3 becomes
     * "id,name,host_id\n0,g0,3\n"; the header gets host_id and every later line gets the host.
     */
    private String addHostColumn(String result, String host) {
        String[] lines = result.split(NEW_LINE);
        final StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            strBuffer.append(line);
            strBuffer.append(",");
            if (i == 0) {
                strBuffer.append("host_id");
            } else {
                strBuffer.append(host);
            }
            strBuffer.append("\n");
        }
        return strBuffer.toString();

    }

    // ----------------------------------------------------------------------------------------
    /**
     * Description: parses the given column from the input string, skipping the header line.
     * 
     * @param outString
     * @param position
     * @param uniqueTags
     * @return String []
     */
    // ----------------------------------------------------------------------------------------
    protected String[] parseOutputString(String outString, int position, boolean uniqueTags) {
        final String methodName = "parseOutputString(String outString, int position)";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { outString,
                Integer.valueOf(position) });

        String[] tokenizedString = outString.split(NEW_LINE);

        // Sizes the collection for one tag per data line; an output with only a header gives zero
        // tags.
        int tagCount = tokenizedString.length - 1;
        Collection<String> tags = null;
        if (uniqueTags)
            tags = new LinkedHashSet<String>(tagCount);
        else
            tags = new ArrayList<String>(tagCount);

        for (int i = 1; i < tokenizedString.length; i++) {
            String result = tokenizedString[i];
            String[] tokenValues = result.split(SVCNAPI.DELIM);
            // position is 1-based, so "id,name\n5,h1" with position 1 yields "5"; a line with
            // fewer fields throws ArrayIndexOutOfBoundsException.
            tags.add(tokenValues[position - 1]);
        }

        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, " Returned tags is: " + tags);
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
        return tags.toArray(new String[tags.size()]);
    }

    private String addColNameNValue(String result, String addColName, String colValue,
            String filterValue) {
        final String methodName = "addColNameNValue(String result, String addColName,"
                + " String colValue, String filterValue)";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { result, addColName,
                colValue, filterValue });
        String[] tokenized = result.split(NEW_LINE);

        // The header row is prefixed with the added column name, so the result keeps one more
        // column than the device output.
        StringBuilder sb = new StringBuilder(addColName);
        sb.append(SVCNAPI.DELIM);
        sb.append(tokenized[0]);
        int dataRowsCount = 0;

        for (int i = 1; i < tokenized.length; i++) {
            // With a filter, only rows whose first field, trimmed, equals the filter are kept;
            // rows without a delimiter are dropped.
            if (filterValue != null) {
                int pozDelim = tokenized[i].indexOf(SVCNAPI.DELIM);
                if (pozDelim < 0
                        || !tokenized[i].substring(0, pozDelim).trim().equals(filterValue))
                    continue;
            }
            dataRowsCount++;
            sb.append(NEW_LINE).append(colValue);
            sb.append(SVCNAPI.DELIM);
            sb.append(tokenized[i]);
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
        // Returns an empty string instead of a header-only result when no data row remains.
        return dataRowsCount > 0 ? sb.toString() : "";
    }

    private String getClusterId(String result) {
        // The id is the text between "id," and "\nname,", e.g. "id,42\nname,c1" gives "42"; when
        // "\nname," is missing or comes first, null is returned.
        final int index1 = result.indexOf("id" + SVCNAPI.DELIM) + 3;
        final int index2 = result.indexOf(NEW_LINE + "name" + SVCNAPI.DELIM);
        if (index1 > 0 && index2 > 0 && index2 > index1) {
            return result.substring(index1, index2);
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: checks that the main firmware version is at least the given version
     * 
     * @param version - the main version to compare with
     * @param output - the output from lscluster
     * @return boolean
     * @throws IllegalArgumentException
     */
    // ---------------------------------------------------------------------------------------
    protected boolean isFirmwareGreaterOrEqualThanVersion(int version, String output)
            throws IllegalArgumentException {
        final String methodName = "isFirmwareGreaterOrEqualThanVersion(int version, String output)";
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.entry(Level.INFO, this, methodName, new Object[] {
                    Integer.valueOf(version), output });
        }

        // Empty output is rejected with IllegalArgumentException, while output lacking code_level
        // throws a plain RuntimeException.
        if (output == null || output.length() == 0) {
            throw new IllegalArgumentException("[output] is null");
        }
        final String codeLevelKey = "code_level" + SVCNAPI.DELIM;
        int codeLevelIndex = output.indexOf(codeLevelKey);
        if (codeLevelIndex < 0) {
            throw new RuntimeException("codeLevelIndex is < 0");
        }
        int index = codeLevelIndex + codeLevelKey.length();
        int mainVersion = Integer.parseInt(output.substring(index, index + 1));

        // only the first digit of the code level is compared
        if (mainVersion >= version) {
            cTraceLogger.exit(Level.INFO, this, methodName, true);
            return true;
        }
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.exit(Level.INFO, this, methodName, false);
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: adds fixed value of 2145 to the output
     * 
     * @param out
     */
    // ---------------------------------------------------------------------------------------
    protected void appendSVCMachineType2145(PrintWriter out) {
        final String methodName = "appendSVCMachineType2145(PrintWriter out)";
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { out });
        }

        // Appends "\nmachine_type,2145\n" to the section.
        out.append(SVCNAPI.NEW_LINE).append("machine_type").append(SVCNAPI.DELIM)
                .append("2145").append(SVCNAPI.NEW_LINE);

        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.exit(Level.INFO, this, methodName);
        }
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: gets the machine type for SVC main version >= 6
     * 
     * @param out
     * @throws NAPIConnectionException
     * @throws CommandFailedException
     */
    // ---------------------------------------------------------------------------------------
    protected void appendMachineTypeForSVCVer6(PrintWriter out) throws NAPIConnectionException,
            CommandFailedException {
        final String methodName = "appendMachineTypeForSVCVer6(PrintWriter out)";
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { out });
        }

        // Lists nodes and, when any exist, reruns the command for the first node id from column 1
        // to get its detail view.
        String[] result = runSVCcommand(V840MTM_CMD, 1);
        String[] ids = parseOutputString(result[1], 1, false);
        if (ids.length > 0) {
            result = runSVCcommand(V840MTM_CMD + ids[0], 1);
        }
        String lsNodeOut = result[1];
        String output = null;
        // The value is the text between the first comma after product_mtm and the first hyphen
        // after it, e.g. "product_mtm,9846-XYZ" gives "9846".
        if (lsNodeOut.toLowerCase().indexOf("product_mtm".toLowerCase()) >= 0) {
            lsNodeOut = lsNodeOut.substring(lsNodeOut.indexOf("product_mtm"));
            output = lsNodeOut.substring(lsNodeOut.indexOf(",") + 1, lsNodeOut.indexOf("-"));
        }
        // Any value other than 9846, or no value, is replaced by the shell variable's output from
        // the device, which can include a line break.
        if (output == null || output.equals("") || !output.equals(MODEL9846)) {
            String command = "echo $SVC_PRODUCT_ID";
            String[] res = runSVCcommand(command, 1);
            output = res[1];
        }
        // Written before the line breaks are stripped, so the row carries the raw value as read.
        out.append("\n" + "machine_type" + "," + output);
        // For machine types other than 2145 get product_MTM from lsenclosure
        output = output.replaceAll("\n", "");
        // Every exception from the lsenclosure and lsfeature steps is caught and dropped, so those
        // rows are only added when the commands succeed.
        try {
            if (!output.equalsIgnoreCase("2145")) {
                String command = "svcinfo lsenclosure -delim , 1";
                String[] res = runSVCcommand(command, 1);
                String row = res[1];
                // Copies the whole "product_MTM,..." line from enclosure 1, up to but not
                // including its line break.
                if (row.indexOf("product_MTM,") >= 0) {
                    row = row.substring(row.indexOf("product_MTM,"));
                    String value = row.substring(0, row.indexOf("\n"));
                    out.append(value + "\n");
                }
                if (output.equalsIgnoreCase("2072")) {

                    String[] resArr = runSVCcommand(LSFEATURE_COMMAND, 1);
                    String lsFeatureOut = resArr[1];

                    if (lsFeatureOut.indexOf(TURBO_PERFORMANCE) >= 0) {
                        lsFeatureOut = lsFeatureOut.substring(lsFeatureOut.indexOf(TURBO_PERFORMANCE));
                        if (null != lsFeatureOut) {
                            // Splits from the feature name onwards and writes the field after the
                            // name as "turbo_performance,<value>"; a missing second field throws
                            // and is swallowed by the catch.
                            String[] resTurboArr = lsFeatureOut.split(",");
                            if (null != resTurboArr && resTurboArr.length > 0) {
                                out.append(TURBO_PERFORMANCE + ",");
                                out.append(resTurboArr[1] + "\n");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // the additional machine details are optional; failures are ignored
        }
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.exit(Level.INFO, this, methodName);
        }

    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: gets the clusterip information in the format supported by Common collector
     * 
     * @param out
     * @throws NAPIConnectionException
     * @throws CommandFailedException
     */
    // ---------------------------------------------------------------------------------------
    protected void appendIpAddressForSVCVer5(PrintWriter out, String clusterId)
            throws NAPIConnectionException, CommandFailedException {
        final String methodName = "appendIpAddressForSVCVer5(PrintWriter out, String clusterId)";
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { out, clusterId });
        }
        String command = "lsclusterip";

        // lsclusterip is in the no-bytes set, so this sends "svcinfo lsclusterip -delim ,
        // <clusterId>".
        String[] res = runSVCInfo(command, new String[] { clusterId });
        String output = res[1];
        // Keys start with a line break so only a line beginning with the exact name matches.
        String ipv4Key = "\n" + "IP_address" + SVCNAPI.DELIM;
        String ipv6Key = "\n" + "IP_address_6" + SVCNAPI.DELIM;
        // Writes two rows; the second has no line break, so the following append or println ends
        // it.
        out.append("cluster_IP_address" + DELIM + getValue(ipv4Key, output));
        out.println();
        out.append("cluster_IP_address_6" + DELIM + getValue(ipv6Key, output));

        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.exit(Level.INFO, this, methodName);
        }
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: searches for the key in the output and returns the value.
     * 
     * @param <code>key</code> - string for which value is to be found,<code>output</code> -
     *        svcinfo output.
     * @return <code>String</code> - value of key.
     */
    // ---------------------------------------------------------------------------------------
    private String getValue(String key, String output) {
        final String methodName = "getValue(String key, String output)";
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { key, output });
        }

        int index1 = output.indexOf(key) + key.length();
        key = output.substring(index1);
        index1 = key.indexOf(NEW_LINE);
        String value = key.substring(0, index1);

        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.exit(Level.INFO, this, methodName, value);
        }
        return value;
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: prints the result
     * 
     * @param <code>out</code> - output print stream
     * @param <code>result</code> - result string for output,<code>header</code>
     * @param <code>headerValue</code>
     * @param <code>comment</code>
     */
    // ---------------------------------------------------------------------------------------
    protected void printResult(PrintWriter out, String result, String header, String headerValue,
            String comment) {
        final String methodName = "printResult(PrintWriter out, String result, String header,"
                + " String headerValue, String comment)";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { out, result, header,
                headerValue, comment });

        // Writes the same section layout as the runSVCInfo overloads, with the caller's comment in
        // place of the command and date.
        out.println();
        out.println(new StringBuilder().append(header).append(" ").append(DELIM).append(" ").append(
                headerValue).toString());
        out.println("# " + comment);
        out.println(result);
        out.flush();

        cTraceLogger.exit(Level.INFO, this, methodName);

    }

    protected void appendNumberOfExtents(PrintWriter out, String mdiskId)
            throws NAPIConnectionException, CommandFailedException {
        // Failures with the two tolerated identifiers leave the section unchanged instead of
        // failing the mdisk output.
        String[] result = safeExecuteSecondCommand("lsfreeextents", mdiskId);
        if (result != null && result.length > 0 && result[1] != null && result[1].length() > 0) {
            // Drops everything up to and including the first line break and appends the rest;
            // output with no line break is appended whole.
            out.append(result[1].substring(result[1].indexOf("\n") + 1));
        }
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Description: appends the IFS device flag to the output
     * 
     * @param out
     * @throws NAPIConnectionException
     * @throws CommandFailedException
     */
    // ---------------------------------------------------------------------------------------
    protected void appendIsIFSDevice(PrintWriter out) throws NAPIConnectionException,
            CommandFailedException {
        final String methodName = "appendIsIFSDevice(PrintWriter out)";
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { out, clusterId });
        }
        // Written without a line break; the caller's println ends the row.
        out.append("IsIFSDevice" + DELIM + "true");
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.exit(Level.INFO, this, methodName);
        }
    }

    protected void getHosts(PrintWriter out) throws NAPIConnectionException,
            CommandFailedException {
        final String methodName = "getHosts(PrintWriter out)";
        cTraceLogger.entry(Level.INFO, this, methodName);
        // Lists hosts, writes an lshost section for each distinct host id from column 1, and
        // returns those ids; null messages means no progress logging.
        String[] hosts = runSVCInfo("lshost", 1, "lshost", PROPERTIES, "masking_info", out, null);
        if (hosts != null) {
            for (String host : hosts) {
                // Each host gets its own iogrp section, with the host id added as a host_id column
                // to every row.
                appendSVCInfo(out, " lshostiogrp ", new String[] { host }, PROPERTYLIST,
                        "hostiogrp");
            }
        }
        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /**
     * Same check as isFirmwareGreaterOrEqualThanVersion: equal counts as true, e.g. first digit 6
     * with version 6 returns true.
     */
    protected boolean isFirmwareGreaterThanVersion(int version, String output)
            throws IllegalArgumentException {
        final String methodName = "isFirmwareGreaterThanVersion(String output)";
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { Integer.valueOf(version),
                    output });
        }

        if (output == null || output.length() == 0) {
            throw new IllegalArgumentException("[output] is null");
        }
        final String codeLevelKey = "code_level" + SVCNAPI.DELIM;
        int codeLevelIndex = output.indexOf(codeLevelKey);
        if (codeLevelIndex < 0) {
            throw new RuntimeException("codeLevelIndex is < 0");
        }
        int index = codeLevelIndex + codeLevelKey.length();
        int mainVersion = Integer.parseInt(output.substring(index, index + 1));

        // only the first digit of the code level is compared
        if (mainVersion >= version) {
            cTraceLogger.exit(Level.INFO, this, methodName, true);
            return true;
        }
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX)) {
            cTraceLogger.exit(Level.INFO, this, methodName, false);
        }
        return false;
    }

}
