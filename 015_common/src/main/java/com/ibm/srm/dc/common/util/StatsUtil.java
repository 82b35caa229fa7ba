/*
 * Static helpers for a data collector that turn collection outcomes into files and return codes.
 * Protobuf messages (stats, system action results and per-device props Components) are written and
 * read through plain file streams. Props files are always updated read-modify-write through
 * getComponent, so keys not being changed survive. summary.properties files are built for
 * performance, probe and test-connection results, and codes from exceptions or third-party status
 * files are mapped onto ReturnCodes values, in the same way setReturnCodes fills a Result.Builder.
 * Path helpers derive data, delta, props and certificate locations from directories and UUIDs, and
 * several writers are synchronized on the class so that concurrent updates to one file are
 * serialized.
 */
package com.ibm.srm.dc.common.util;

import com.google.common.io.Files;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcAuthorizationException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.srm.dc.common.exception.PerfDataInvalidException;
import com.ibm.srm.dc.common.exception.SwitchException;
import com.ibm.srm.dc.common.exception.TPCException;
import com.ibm.srm.dc.common.exception.TPCRuntimeException;
import com.ibm.srm.dc.common.upload.UploadTask;
import com.ibm.srm.utils.api.constants.Constants;
import com.ibm.srm.utils.api.constants.ReturnCodes;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.Counter;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.DataCollectionResult;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.api.datamodel.Message;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionList;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.naturalkeys.NaturalKeyBuilder;
import com.ibm.srm.utils.api.naturalkeys.NaturalKeyBuilderFactory;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpUnknownHostException;

import io.protostuff.ProtobufException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketTimeoutException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.xml.sax.SAXParseException;

public class StatsUtil {

    /**
     * Passed as the class argument of every tracer call in this class.
     */
    private static final String CLASS_NAME = StatsUtil.class.getName();

    /**
     * Set once by the static initializer below and read afterwards only through
     * getProfileLoggerEP; the other methods log through the tracer their callers pass in.
     */
    private static ITracer profileLoggerEP;
    static {
        try {
            // The "isEP" system property must equal exactly "EP" for trace output to go under the
            // JVM working directory (user.dir). When the property is absent or holds any other
            // value, the relative "log/" directory is used.
            if (System.getProperty("isEP") != null && System.getProperty("isEP").equals("EP")) {
                profileLoggerEP = LogAndTraceManager.getTracer("com.ibm.srm.dc.csv.ep",
                        System.getProperty("user.dir"), "traceEP");
            } else {
                profileLoggerEP = LogAndTraceManager.getTracer("com.ibm.srm.dc.csv.ep", "log/",
                        "traceEP");
            }
        } catch (Exception e) {
            // A failure to obtain the tracer is rethrown unchecked, so class initialization fails
            // and no method of this class can be used in that JVM.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the tracer chosen at class load time; all callers share this one instance.
     */
    public static ITracer getProfileLoggerEP() {
        return profileLoggerEP;
    }

    /**
     * Synchronized on the class, so in one JVM it never overlaps createProbeSummaryFile,
     * writeCollectionProperty or updateProbeDataCollDuration. Write failures propagate to the
     * caller. A failure to close the stream is only logged, so it cannot replace an earlier
     * exception. TRACER may be null, in which case close errors pass silently.
     */
    public static synchronized void writeToFile(Message stats_Protobuf, String fileName,
            ITracer TRACER) throws IOException {
        final String METHOD = "writeToFile";
        FileOutputStream output = null;
        try {
            File file = new File(fileName);
            // Any existing file is removed and recreated empty before the stream opens, so the
            // result holds only the new message. The results of delete and createNewFile are not
            // checked, and a problem there surfaces when the stream opens.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            output = new FileOutputStream(file);
            // The whole message is serialized in protobuf form straight to the stream; if this
            // throws, a partly written file can remain.
            stats_Protobuf.toProtobuf(output);
        } catch (IOException ioe) {
            // Rethrown unchanged; the finally block still closes the stream first.
            throw ioe;
        } finally {
            try {
                if (output != null)
                    output.close();
            } catch (IOException e) {
                if (TRACER != null)
                    TRACER.error(CLASS_NAME, METHOD, "Unable to close output stream",
                            new Object[] {fileName, e});
            }
        }
    }

    /**
     * Counterpart of writeToFile for SystemActionResult: opens the file, parses one protobuf
     * message and closes the stream. An absent file throws FileNotFoundException before the try,
     * and parse errors propagate to the caller.
     */
    public static SystemActionResult readSystemActionResultFromFile(String fileName, ITracer TRACER)
            throws FileNotFoundException, IOException {
        final String METHOD = "readSystemActionResultFromFile";
        // Opened outside the try, so if the constructor throws there is no stream to close and the
        // finally block is not entered.
        FileInputStream fis = new FileInputStream(fileName);
        try {
            SystemActionResult sar = SystemActionResult.fromProtobuf(fis);
            return sar;
        } finally {
            // Close errors are logged, not thrown, so a successfully parsed result is still
            // returned.
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                if (TRACER != null)
                    TRACER.error(CLASS_NAME, METHOD, "Unable to close input stream",
                            new Object[] {fileName, e});
            }
        }
    }

    /**
     * Builds summary.properties for a performance collection and writes it to summaryFilePath,
     * replacing any earlier content. Values come first from collectionResult. A third-party status
     * file in dir can then overwrite the return code, log message ID and status. Trace, process
     * and job file paths found in dir are added alongside. collectionResult must carry a top-level
     * system, a system ID and a result, since each is dereferenced without checks.
     */
    public static void createSummaryFile(DataCollectionResult collectionResult, String dir,
            String summaryFilePath, String fileNameDelta, String statsFileName,
            ITracer tracer) throws IOException {
        final String METHOD = "createSummaryFile";
        Properties properties = new Properties();
        // Written as the text "true" or "false" from the result's first-collection flag.
        properties.setProperty("first_pm_collection",
                    String.valueOf(collectionResult.isFirstDataCollection()));
        // On a first collection, or when no delta file name is given, the delta path is the empty
        // string, so the key is always present.
        if (collectionResult.isFirstDataCollection() || fileNameDelta == null) {
            properties.setProperty("data_collection_delta_file_path", "");
        } else {
            properties.setProperty("data_collection_delta_file_path", fileNameDelta);
        }
        // Properties.setProperty rejects null values with NullPointerException, so the UUID,
        // natural key and task UUID used below must all be set on the result.
        properties.setProperty("system_uuid",
                collectionResult.getTopLevelSystem().getSystemID().getSystemUUID());
        properties.setProperty("device_natural_key",
                collectionResult.getTopLevelSystem().getSystemID().getNaturalKey());
        // Concatenating with "" turns the short type and the long start timestamp into decimal
        // text, e.g. type 14 becomes "14".
        properties.setProperty("device_type",
                "" + collectionResult.getTopLevelSystem().getSystemID().getSystemType());
        properties.setProperty("device_timestamp",
                "" + collectionResult.getTopLevelSystem().getStartTimestamp());
        // The enum name is stored here, e.g. "PERFORMANCE", whereas createProbeSummaryFile stores
        // the numeric value under the same key.
        properties.setProperty("data_collection_type",
                collectionResult.getDataCollectionType().name());
        Result.Status collStatus = collectionResult.getResult().getStatus();
        properties.setProperty("data_collection_status", collStatus.name());
        properties.setProperty("REQUEST_ID", collectionResult.getResult().getTaskUUID());
        // Only an ERROR result adds the diagnostic keys below, and each one only when its source
        // is non-null, so a successful summary carries none of them.
        if (collStatus.equals(Result.Status.ERROR)) {

            String traceMsg = collectionResult.getResult().getTraceMessage();
            if (traceMsg != null) {
                properties.setProperty("data_collection_trace_message", traceMsg);
            }

            String logMsgID = collectionResult.getResult().getLogMessageID();
            List<String> logMsgParams = collectionResult.getResult().getLogMessageParams();
            if (logMsgID != null) {
                properties.setProperty("data_collection_log_message_id", logMsgID);
            }
            if (logMsgParams != null) {
                // Parameters are joined with commas, e.g. ["dev1", "UNKNOWN"] becomes
                // "dev1,UNKNOWN".
                properties.setProperty("data_collection_log_message_params",
                            String.join(",", logMsgParams));
            }

            // The first file in dir whose name starts with "process" and ends with ".log", as a
            // full path; null when dir has no such file or cannot be listed.
            String processFile = getThirdPartyProcessFileName(dir);
            if (processFile != null) {
                properties.setProperty("data_collection_process_file_path", processFile);
            }

            String jobFile = getThirdPartyJobFileName(dir);
            if (jobFile != null) {
                properties.setProperty("data_collection_job_file_path", jobFile);
            }
        }

        // Starts as the result's own code; the status-file block below may replace it.
        properties.setProperty("data_collection_return_code",
                Integer.toString(collectionResult.getResult().getCode()));
        String[] perfColStatus = null;
        // Unlike the other lookups, this one returns a bare file name. It is passed, together with
        // dir and the system type as a Short, to ProbeUtil.readJobStatus. Element 1 of the
        // returned array is then treated as a third-party error code string.
        String statusFileName = getThirdPartyStatusFileName(dir);
        if (statusFileName != null) {
            perfColStatus = ProbeUtil.readJobStatus(dir, statusFileName, Short.valueOf(
                        collectionResult.getTopLevelSystem().getSystemID().getSystemType()),
                    tracer);
            ReturnCodes thirdPartyReturnCode = null;
            if (perfColStatus != null) {
                // Only the five literal codes handled by setReturnCodeForThirdPartyErrCode change
                // the summary; any other code maps to UNKNOWN_ERROR and the values from
                // collectionResult stay. Example: perfColStatus[1] of "-22" maps to
                // THIRDPARTY_CONNECTION_FAILURE. The return code and log message ID then take that
                // constant's values, and the status is forced to ERROR even if the collection
                // reported success.
                thirdPartyReturnCode = setReturnCodeForThirdPartyErrCode(perfColStatus[1]);
                // parseInt is reached only after a match, so the string is one of the five listed
                // codes and always parses.
                if (thirdPartyReturnCode != ReturnCodes.UNKNOWN_ERROR
                        && Integer.parseInt(perfColStatus[1]) != Integer.MAX_VALUE) {
                    properties.setProperty("data_collection_return_code",
                            "" + thirdPartyReturnCode.getRc());
                    properties.setProperty("data_collection_log_message_id",
                            thirdPartyReturnCode.getMessageIDOfDetailedMsg());
                    properties.setProperty("data_collection_status", Result.Status.ERROR.name());
                }
            }
        }

        // Adding trace file names to summary.properties.
        String traceFile = getTraceFileNames(dir);
        // getTraceFileNames joins the path of every matching trace log in dir with commas and
        // needs dir to exist; the key is omitted when nothing matches.
        if (traceFile != null) {
            properties.setProperty("data_collection_trace_file_path", traceFile);
        }

        // Recorded only when the caller provides the raw stats file name.
        if (statsFileName != null) {
            properties.setProperty("data_collection_raw_data_path", statsFileName);
        }

        // FileOutputStream creates the file or truncates an existing one, so each call replaces
        // the whole summary rather than merging into it.
        File file = new File(summaryFilePath);
        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(file);
            // The complete property set is logged before it is stored, so it appears in the trace
            // even if the store then fails.
            if (tracer != null) {
                tracer.info(CLASS_NAME, METHOD, "Performance data collection properties",
                        new Object[] {properties});
            }
            // Properties.store writes the given comment line, a timestamp comment, and one escaped
            // key=value line per entry, in no guaranteed order.
            properties.store(fileOut, "Performance data collection result summary properties");
        } catch (IOException ioe) {
            throw ioe;
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (IOException e) {
                if (tracer != null)
                    tracer.error(CLASS_NAME, METHOD, "Unable to close output stream",
                            new Object[] {summaryFilePath, e});
            }
        }
    }

    /**
     * Creates the summary file for probe result.
     * 
     * @param systemID
     * @param dir
     * @param deviceTimestamp
     * @param probeCollStatus
     * @param requestId
     * @throws IOException
     */
    public synchronized static void createProbeSummaryFile(TopLevelSystemID systemID, String dir,
            String deviceTimestamp, String[] probeCollStatus, String requestId, String opType,
            long probeStarttime, long probeEndtime, String personality, String internalName,
            String thirdPartyInterfaceType, ITracer TRACER) throws IOException {
        // Builds summary.properties in dir for a probe, discovery or event collection, replacing
        // any existing one. probeCollStatus[0] holds the status name and probeCollStatus[1] a
        // numeric return code as text, possibly empty; both entries must exist. The status-derived
        // code goes through ReturnCodeMapper first and then the third-party mapping, and the later
        // mapping wins. IOExceptions are logged when TRACER is non-null and then rethrown.
        String METHOD = "createProbeSummaryFile";
        Properties properties = new Properties();
        FileOutputStream out = null;

        try {
            properties.setProperty("device_natural_key", systemID.getNaturalKey());
            properties.setProperty("system_uuid", systemID.getSystemUUID());
            properties.setProperty("device_type", Short.toString(systemID.getSystemType()));
            // Only system type 22 gets this key. Because Properties rejects null values,
            // thirdPartyInterfaceType must be non-null for that type.
            if (systemID.getSystemType() == 22) {
                properties.setProperty("third_party_interface_type", thirdPartyInterfaceType);
            }
            if (personality != null) {
                properties.setProperty("personality", personality);
            }
            // opType selects the collection type, written as the enum's numeric value. "discovery"
            // gives DISCOVERY, "miniprobe" or "collectEvents" give MINI_PROBE, and every other
            // value, null included, gives FULL_PROBE.
            if ("discovery".equals(opType)) {
                properties.setProperty("data_collection_type", 
                        Integer.toString(DataCollectionType.DISCOVERY.getNumber()));
            } else if ("miniprobe".equals(opType) || "collectEvents".equals(opType)) {
                properties.setProperty("data_collection_type",  
                        Integer.toString(DataCollectionType.MINI_PROBE.getNumber()));
            } else {
                properties.setProperty("data_collection_type",
                        Integer.toString(DataCollectionType.FULL_PROBE.getNumber()));
            }
            // The device timestamp is the probe start time, written as plain decimal text.
            properties.setProperty("device_timestamp", Long.toString(probeStarttime));

            String status = probeCollStatus[0];
            properties.setProperty("data_collection_status", status);
            // The comparison is by enum name, so the status must be spelled exactly like
            // Result.Status.ERROR.name(); any other status skips all return-code handling.
            if (status.equals(Result.Status.ERROR.name())) {
                // An empty code string is treated as no code at all.
                String returnCode = "".equals(probeCollStatus[1]) ? null : probeCollStatus[1];
                // Negative codes are first read as a short, so the text must fit the short range.
                // The digits after the minus sign decide any remapping: for "-5", split("-")
                // yields ["", "5"], so returnCodeConn is 5 and returnCode becomes "5". "-26"
                // likewise becomes "26". Other negative codes, e.g. "-22", fall through every
                // branch and keep their original text.
                if (returnCode != null && Short.valueOf(returnCode) < 0) {
                    Short returnCodeConn = Short.valueOf(returnCode.split("-")[1]);
                    if (returnCodeConn == 5)
                        returnCode = String.valueOf((int) 5);
                    else if (returnCodeConn == 26)
                        returnCode = String.valueOf((int) 26);
                    else if (returnCodeConn == -5007) {
                        returnCode = String.valueOf(-5007);
                    }
                }
                // A code equal to ACCOUNT_LOCKED's rc is rewritten to "-5002" before mapping, so
                // the mapper below sees -5002 instead of that value.
                if (returnCode != null
                        && Integer.parseInt(returnCode) == ReturnCodes.ACCOUNT_LOCKED.getRc()) {
                    returnCode = String.valueOf(-5002);
                }
                // setReturnCode maps the code through ReturnCodeMapper and records internalName as
                // the log message parameter.
                if (returnCode != null)
                    setReturnCode(returnCode, properties, internalName);
                // A null code maps to UNKNOWN_ERROR here. That skips the override below and also
                // keeps parseInt from seeing null.
                ReturnCodes thirdPartyReturnCode = returnCode == null ? ReturnCodes.UNKNOWN_ERROR
                        : setReturnCodeForThirdPartyErrCode(returnCode);
                // Example: "-22" is first mapped by ReturnCodeMapper and then matches
                // THIRDPARTY_CONNECTION_FAILURE here. That overwrites the return code and log
                // message ID but leaves the parameter set by setReturnCode.
                if (thirdPartyReturnCode != ReturnCodes.UNKNOWN_ERROR
                        && Integer.parseInt(returnCode) != Integer.MAX_VALUE) {
                    properties.setProperty("data_collection_return_code",
                            "" + thirdPartyReturnCode.getRc());
                    properties.setProperty("data_collection_log_message_id",
                            thirdPartyReturnCode.getMessageIDOfDetailedMsg());
                    properties.setProperty("data_collection_status", Result.Status.ERROR.name());
                }
            }
            // When no request ID is given, REQUEST_ID is left out rather than written empty.
            if (null != requestId) {
                properties.setProperty("REQUEST_ID", requestId);
            }

            // Start and end times are written verbatim as decimal text; nothing checks that the
            // end follows the start.
            properties.setProperty("probe_starttime", Long.toString(probeStarttime));
            properties.setProperty("probe_endtime", Long.toString(probeEndtime));

            // The file name is fixed, so every summary writer in this class targets the same
            // dir/summary.properties.
            String summaryFilePath = dir.concat(File.separator).concat("summary.properties");
            out = new FileOutputStream(new File(summaryFilePath));
            properties.store(out, "Probe result summary properties");
        } catch (IOException e) {
            // Only IOExceptions are logged here; runtime exceptions, such as a
            // NumberFormatException from the code parsing above, propagate unlogged.
            if (TRACER != null)
                TRACER.error(CLASS_NAME, METHOD, "Exception during probe summary file creation", e);
            throw e;
        } finally {
            // The stream is closed only if it was opened, and a close failure is logged without
            // replacing the original exception.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if (TRACER != null)
                        TRACER.error(CLASS_NAME, METHOD, "Unable to close file output stream", e);
                }
            }
        }
    }

    /**
     * This method returns the return code for hitachi third party specific errors.
     * @param returnCode
     * @return ReturnCodes 
     */
    private static ReturnCodes setReturnCodeForThirdPartyErrCode(String returnCode) {
        // Maps exact strings, minus sign included, to ReturnCodes; only the five listed strings
        // give specific codes. "22" without the sign, " -22" with a space, and any other text fall
        // through to UNKNOWN_ERROR, which callers read as no third-party code. A null argument
        // throws NullPointerException, as any switch on a null String does.
        ReturnCodes rc = ReturnCodes.UNKNOWN_ERROR;
        switch (returnCode) {
        case "-22":
            rc = ReturnCodes.THIRDPARTY_CONNECTION_FAILURE;
            break;
        case "-43":
            rc = ReturnCodes.HITACHI_MISSING_EXPORT_TOOL;
            break;
        case "-47":
            rc = ReturnCodes.HITACHI_UNKNOWN_VSP_MODEL;
            break;
        case "-29":
            rc = ReturnCodes.HITACHI_UNSUPPORTED_PM_SAMPLE_INTERVAL;
            break;
        case "-85":
            rc = ReturnCodes.HITACHI_EXPORT_TOOL_LOGIN_ERROR;
            break;
        default:
            break;
        }
        return rc;
    }

    /**
     * Creates the summary file. In case the file is there then it is updated.
     * 
     * @param collectionResult
     * @param dir
     * @param fileNameDelta
     * @throws IOException
     */
    public static void createElasticSummaryFile(DataCollectionResult collectionResult, String dir,
            String fileNameDelta, String statsFileName, ITracer tracer) throws IOException {
        // Updates an existing dir/summary.properties in place, or creates it through
        // createSummaryFile when it is absent. On update, only device_timestamp and REQUEST_ID
        // change and every other key keeps its loaded value, so the status and return code of the
        // first writer survive later calls.
        final String METHOD = "createElasticSummaryFile";

        String summaryFilePath =
                dir.concat(File.separator).concat("summary.properties");
        Properties properties = new Properties();
        File file = new File(summaryFilePath);

        if (file.exists()) {

            // The whole file is loaded before it is rewritten, so no key is lost when the
            // properties are stored again.
            FileInputStream propertiesStream = new FileInputStream(summaryFilePath);
            properties.load(propertiesStream);
            propertiesStream.close();

            String deviceTimeStamps = properties.getProperty("device_timestamp");

            // Timestamps accumulate as a comma-separated list: with "1000" stored and a start
            // timestamp of 2000, the value becomes "1000,2000".
            if (deviceTimeStamps != null) {
                deviceTimeStamps = deviceTimeStamps.concat(",")
                        .concat(Long.toString(collectionResult.getTopLevelSystem().getStartTimestamp()));
            } else {
                // When no device_timestamp exists yet, the key takes the fileNameDelta argument as
                // its value.
                deviceTimeStamps = fileNameDelta;
            }
            properties.setProperty("device_timestamp", deviceTimeStamps);
            // REQUEST_ID is replaced by the latest task UUID, not accumulated.
            properties.setProperty("REQUEST_ID", collectionResult.getResult().getTaskUUID());

            FileOutputStream fileOut = null;
            try {
                // The file is truncated only after loading has finished, so the read never sees an
                // empty file.
                fileOut = new FileOutputStream(file);
                properties.store(fileOut, "Performance data collection result summary properties");

            } catch (IOException ioe) {
                throw ioe;

            } finally {

                try {
                    if (fileOut != null) {
                        fileOut.close();
                    }

                } catch (IOException e) {
                    if (tracer != null)
                        tracer.error(CLASS_NAME, METHOD, "Unable to close output stream",
                                new Object[] {summaryFilePath, e});
                }
            }

        // Creates a new file if there is no summary file found.
        } else {
            // The summary path computed above is passed on, so the new file lands at
            // dir/summary.properties.
            createSummaryFile(collectionResult, dir, summaryFilePath, fileNameDelta, statsFileName,
                    tracer);
        }
    }

    /**
    * This method is returning list of trace file names.
    * @return list of trace file names
    */
    public static String getTraceFileNames(String dirPath) {
        // Collects every file in dirPath whose name contains "trace" and ends with ".log", each as
        // dirPath plus separator plus name, joined with commas; returns null when none match.
        // dirPath must be an existing directory, because listFiles is iterated without a null
        // check. The order follows listFiles, which is not sorted.
        String tracefileNames = null;
        File dir = new File(dirPath);
        for (File file : dir.listFiles()) {
            if (file.getName().contains("trace") && file.getName().endsWith(".log")) {
                // Paths are built from dirPath as given, so a relative dirPath yields relative
                // paths.
                String fileName = dirPath.concat(File.separator).concat(file.getName());
                if (tracefileNames == null) {
                    tracefileNames = fileName;
                } else {
                    tracefileNames = tracefileNames.concat(",").concat(fileName);
                }
            }
        }

        return tracefileNames;
    }

    /**
     * This method is returning Third party process file name.
     * @return process file name
     */
    public static String getThirdPartyProcessFileName(String dirPath) {
        // Returns the full path of the first file whose name starts with "process" and ends with
        // ".log"; with several matches, listFiles order decides which one. A directory that is
        // absent or cannot be listed gives null instead of an exception.
        String processFileName = null;
        File dir = new File(dirPath);
        if (dir.listFiles() != null) {
            for (File file : dir.listFiles()) {
                if (file.getName().startsWith("process") && file.getName().endsWith(".log")) {
                    processFileName = dirPath.concat(File.separator).concat(file.getName());
                    return processFileName;
                }
            }
        }
        return processFileName;
    }

    /**
    * This method is returning Third party job file name.
    * @return job file name
    */
    public static String getThirdPartyJobFileName(String dirPath) {
        // Same lookup pattern for the first name ending in "_job.txt"; null when there is none or
        // dirPath cannot be listed.
        String jobFileName = null;
        File dir = new File(dirPath);
        if (dir.listFiles() != null) {
            for (File file : dir.listFiles()) {
                if (file.getName().endsWith("_job.txt")) {
                    jobFileName = dirPath.concat(File.separator).concat(file.getName());
                    return jobFileName;
                }
            }
        }

        return jobFileName;
    }

    /**
     * This method is returning Third party status file name.
     * @return status file name
     */
    public static String getThirdPartyStatusFileName(String dirPath) {
        // Returns only the name of the first entry ending in "_status.txt", not a path.
        // createSummaryFile relies on this by passing the directory to ProbeUtil.readJobStatus
        // separately.
        String statusFileName = null;
        File dir = new File(dirPath);
        if (dir.listFiles() != null) {
            for (File file : dir.listFiles()) {
                if (file.getName().endsWith("_status.txt")) {
                    return file.getName();
                }
            }
        }

        return statusFileName;
    }

    public static TopLevelSystemID createTopLevelSystemID(DeviceId devID) {
        // Builds a TopLevelSystemID from a DeviceId according to its device type. Each handled
        // type sets the type, the UUID and a natural key from the NaturalKeyBuilder for that type.
        // An unhandled type yields an ID with none of these fields set.
        TopLevelSystemID.Builder topLevelSystemIDBuilder = TopLevelSystemID.newBuilder();

        // Cases that pass a literal short and cases that pass devID.getDeviceType() behave the
        // same, because each case label equals the value it sets.
        switch (devID.getDeviceType()) {

            case 3: {
                topLevelSystemIDBuilder.setSystemType((short) 3);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 3);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }

            // Grouped types share one body and take both the builder and the type straight from
            // the device type.
            case 4:
            case 38:
            case 39:
            case 49: {
                topLevelSystemIDBuilder.setSystemType(devID.getDeviceType());
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder(devID.getDeviceType());
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }

            // These types are the only ones whose natural key is built from the display name
            // rather than the internal name.
            case 7:
            case 25:
            case 40: {
                topLevelSystemIDBuilder.setSystemType(devID.getDeviceType());
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder(devID.getDeviceType());
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getDisplayName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }

            case 11: {
                topLevelSystemIDBuilder.setSystemType((short) 11);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 11);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 13: {
                topLevelSystemIDBuilder.setSystemType((short) 13);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 13);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 14: {
                topLevelSystemIDBuilder.setSystemType((short) 14);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 14);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 16: {
                topLevelSystemIDBuilder.setSystemType((short) 16);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 16);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 18: {
                topLevelSystemIDBuilder.setSystemType((short) 18);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 18);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }

            case 20:
            case 21:
            case 22:
            case 43:
            case 47: {
                topLevelSystemIDBuilder.setSystemType(devID.getDeviceType());
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder(devID.getDeviceType());
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            // Types 26 and 27 also set an OS type, 107 and 108 respectively; no other case sets
            // one.
            case 26: {
                topLevelSystemIDBuilder.setSystemType((short) 26);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                topLevelSystemIDBuilder.setOsType(107);
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 26);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 27: {
                topLevelSystemIDBuilder.setSystemType((short) 27);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                topLevelSystemIDBuilder.setOsType(108);
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 27);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 33: {
                topLevelSystemIDBuilder.setSystemType((short) 33);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 33);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 34: {
                topLevelSystemIDBuilder.setSystemType((short) 34);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 34);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 35: {
                topLevelSystemIDBuilder.setSystemType((short) 35);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 35);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 36: {
                topLevelSystemIDBuilder.setSystemType((short) 36);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 36);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 37: {
                topLevelSystemIDBuilder.setSystemType((short) 37);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 37);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 50: {
                topLevelSystemIDBuilder.setSystemType((short) 50);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 50);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 56: {
                topLevelSystemIDBuilder.setSystemType((short) 56);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 56);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            case 60: {
                topLevelSystemIDBuilder.setSystemType((short) 60);
                topLevelSystemIDBuilder.setSystemUUID(devID.getSystemUUID());
                NaturalKeyBuilder naturalkeybuilder =
                        NaturalKeyBuilderFactory.getNaturalKeyBuilder((short) 60);
                String naturalKey =
                        naturalkeybuilder.getTopLevelSystemNaturalKey(devID.getInternalName());
                topLevelSystemIDBuilder.setNaturalKey(naturalKey);
                break;
            }
            // Any other device type builds an empty ID, so callers that need a UUID or natural key
            // must check for it.
            default:
                break;
        }
        // build is reached for every type, unhandled ones included.
        return topLevelSystemIDBuilder.build();
    }

    public static String getAgentIdText(IStatsContext isc) {
        // Returns the first agent ID, or the first two joined with "/" in ascending String order.
        // Examples: ["b", "a"] gives "a/b", ["a", "b"] also gives "a/b", and ["a", "a"] gives "a".
        // IDs after the second are ignored, and the array must hold at least one element.
        String strRetVal = isc.getAgentIds()[0];
        int iCompare = 0;
        if (isc.getAgentIds().length > 1) {
            iCompare = isc.getAgentIds()[1].compareTo(strRetVal);
            if (iCompare > 0)
                strRetVal = strRetVal + "/" + isc.getAgentIds()[1];
            else if (iCompare < 0)
                strRetVal = isc.getAgentIds()[1] + "/" + isc.getAgentIds()[0];
        }
        return strRetVal;
    }

    /**
     * Translates an exception into a code, a log message ID and log message parameters on builder,
     * and stores the stack trace of the innermost cause as the trace message. Branches are tested
     * top to bottom and the first match wins, so a new exception type must go above any branch its
     * supertypes match. Parameters are appended, so anything already on the builder stays in front
     * of them. isc must supply a device ID, and getAgentIds must be non-empty on branches that use
     * getAgentIdText.
     */
    public static void setReturnCodes(Throwable e, Result.Builder builder, IStatsContext isc) {
        String deviceDisplayName = isc.getDeviceId().getTraceName();
        // A null exception still produces a complete error, with the literal "UNKNOWN" as second
        // parameter, but no trace message.
        if (e == null) {
            builder.setCode(ReturnCodes.UNKNOWN_ERROR.getRc());
            builder.setLogMessageID(ReturnCodes.UNKNOWN_ERROR.getMessageIDOfDetailedMsg());
            builder.addLogMessageParams(deviceDisplayName);
            builder.addLogMessageParams("UNKNOWN");
            return;
        }
        // The message of the exception at the end of the cause chain. It may be null, in which
        // case the substring checks below are skipped and null is added wherever it is used as a
        // parameter.
        String exceptionRootCause = getExceptionRootCause(e);
        StringWriter trace = new StringWriter();
        // The trace is taken from the root exception, not from e, so wrapping layers do not appear
        // in it.
        getRootException(e).printStackTrace(new PrintWriter(trace));
        builder.setTraceMessage(trace.toString());

        if (e instanceof PdcAccessDeniedException) {

            // Account locked error message
            if (exceptionRootCause != null && exceptionRootCause.trim()
                    .contains("use of an account that is locked")) {
                builder.setCode(ReturnCodes.ACCOUNT_LOCKED.getRc());
                builder.setLogMessageID(
                        ReturnCodes.ACCOUNT_LOCKED.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(deviceDisplayName);
                builder.addLogMessageParams(exceptionRootCause);
            } else {

                // INVALID_CREDENTIALS is the fallback for access-denied errors that the checks
                // below do not map more precisely.
                ReturnCodes rc = ReturnCodes.INVALID_CREDENTIALS;
                if (e.getCause() instanceof NAPIConnectionException) {
                    // The NAPI rc values 9, -5002, 37 and 32 are mapped here before
                    // getNAPIConnException is consulted. For 37 and 32 the parameters therefore
                    // differ from that method's branches: the display name and root cause are
                    // added here, while that method adds none.
                    if (((NAPIConnectionException) e.getCause()).getRc() == 9) {
                        builder.setCode(ReturnCodes.UNKNOWN_ERROR.getRc());
                        builder.setLogMessageID(
                                ReturnCodes.UNKNOWN_ERROR.getMessageIDOfDetailedMsg());
                        builder.addLogMessageParams(deviceDisplayName);
                        builder.addLogMessageParams(exceptionRootCause);
                    } else if (((NAPIConnectionException) e.getCause()).getRc() == -5002) {
                        builder.setCode(ReturnCodes.ACCOUNT_LOCKED.getRc());
                        builder.setLogMessageID(
                                ReturnCodes.ACCOUNT_LOCKED.getMessageIDOfDetailedMsg());
                        builder.addLogMessageParams(deviceDisplayName);
                        builder.addLogMessageParams(exceptionRootCause);
                    } else if (((NAPIConnectionException) e.getCause()).getRc() == 37) {
                        builder.setCode(ReturnCodes.PASSWORD_EXPIRED.getRc());
                        builder.setLogMessageID(
                                ReturnCodes.PASSWORD_EXPIRED.getMessageIDOfDetailedMsg());
                        builder.addLogMessageParams(deviceDisplayName);
                        builder.addLogMessageParams(exceptionRootCause);
                    } else if (((NAPIConnectionException) e.getCause()).getRc() == 32) {
                        builder.setCode(ReturnCodes.NEW_ACCOUNT_PASSWORD_EXPIRED.getRc());
                        builder.setLogMessageID(
                                ReturnCodes.NEW_ACCOUNT_PASSWORD_EXPIRED.getMessageIDOfDetailedMsg());
                        builder.addLogMessageParams(deviceDisplayName);
                        builder.addLogMessageParams(exceptionRootCause);
                    } else {
                        // Other rc values go through getNAPIConnException. If it left
                        // UNKNOWN_ERROR (its default branch), the code becomes
                        // INVALID_CREDENTIALS, but the two parameters it added stay.
                        getNAPIConnException(e.getCause(), builder, isc);
                        if (builder.getCode() == ReturnCodes.UNKNOWN_ERROR.getRc()) {
                            builder.setCode(rc.getRc());
                            builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                        }
                    }
                } else if (e.getCause() instanceof SecurityException) {
                    rc = ReturnCodes.UNKNOWN_HOST;
                    builder.setCode(rc.getRc());
                    builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                    builder.addLogMessageParams(getAgentIdText(isc));
                } else {
                    builder.setCode(rc.getRc());
                    builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                }
            }

        } else if (e instanceof PdcAgentException || e instanceof PdcNetworkException) {
            ReturnCodes rc = ReturnCodes.DEVICE_UNREACHABLE;
            // This exact text in the root message selects DEVICE_ERROR before the cause type is
            // examined.
            if (exceptionRootCause != null && exceptionRootCause.trim()
                    .contains("Return Code -1099694070")) {
                builder.setCode(ReturnCodes.DEVICE_ERROR.getRc());
                builder.setLogMessageID(
                        ReturnCodes.DEVICE_ERROR.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(deviceDisplayName);
                builder.addLogMessageParams(exceptionRootCause);
            } else if (e.getCause() instanceof NAPIConnectionException) {
                // Example: a NAPI cause with rc 99 reaches the default branch, which adds the
                // trace name and root cause under UNKNOWN_ERROR. The fallback here then sets
                // DEVICE_UNREACHABLE and adds the display name and root cause again, leaving four
                // parameters.
                getNAPIConnException(e.getCause(), builder, isc);
                if (builder.getCode() == ReturnCodes.UNKNOWN_ERROR.getRc()) {
                    builder.setCode(rc.getRc());
                    builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                    builder.addLogMessageParams(deviceDisplayName);
                    builder.addLogMessageParams(exceptionRootCause);
                }
            } else if (e.getCause() instanceof SnmpUnknownHostException
                    || e.getCause() instanceof SnmpSocketException) {
                // SNMP host and socket failures share one code, with the agent ID text as
                // parameter.
                builder.setCode(ReturnCodes.SNMP_UNKNOWN_HOST.getRc());
                builder.setLogMessageID(ReturnCodes.SNMP_UNKNOWN_HOST.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(getAgentIdText(isc));
            } else if (e instanceof PdcNetworkException
                    && ((PdcNetworkException) e).getReasonCode() == 4) {
                // Reason code 4 on a PdcNetworkException selects its own code, with only the first
                // agent ID as parameter.
                builder.setCode(ReturnCodes.ZIMON_NOT_RUNNING.getRc());
                builder.setLogMessageID(ReturnCodes.ZIMON_NOT_RUNNING.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(isc.getAgentIds()[0]);
            } else {
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(deviceDisplayName);
                builder.addLogMessageParams(exceptionRootCause);
            }

        } else if (e instanceof PdcAuthorizationException) {
            builder.setCode(ReturnCodes.NO_AUTHORIZATION.getRc());
            builder.setLogMessageID(ReturnCodes.NO_AUTHORIZATION.getMessageIDOfDetailedMsg());

        } else if (e instanceof PdcTimeoutException) {
            // The choice depends on "SNMP agent" appearing in the exception message; both codes
            // take the context timeout, as text, as their parameter.
            if (e.getMessage().contains("SNMP agent")) {
                builder.setCode(ReturnCodes.SNMP_TIMEOUT.getRc());
                builder.setLogMessageID(ReturnCodes.SNMP_TIMEOUT.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(Integer.toString(isc.getTimeout()));
            } else {
                builder.setCode(ReturnCodes.DEVICE_TIMEOUT.getRc());
                builder.setLogMessageID(ReturnCodes.DEVICE_TIMEOUT.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(Integer.toString(isc.getTimeout()));
            }

        } else if (e instanceof PdcStatsUnavailableException) {
            builder.setCode(ReturnCodes.STATS_UNAVAILABLE.getRc());
            builder.setLogMessageID(ReturnCodes.STATS_UNAVAILABLE.getMessageIDOfDetailedMsg());
            // The message is split on "=", and only a result of exactly two parts supplies the
            // parameter. Example: "no stats=1700" gives "1700", while "a=b=c" or a message with no
            // "=" gives an empty parameter.
            String message = ((PdcStatsUnavailableException) e).getMessage();
            String timestamp = "";
            String[] exceptionMsg = message.split("=");
            if (exceptionMsg != null && exceptionMsg.length == 2) {
                timestamp = exceptionMsg[1];
            }
            builder.addLogMessageParams(timestamp);

        } else if ((e instanceof TPCRuntimeException)
                && (e.getCause() instanceof SAXParseException)) {
            // Only a TPCRuntimeException whose direct cause is a SAXParseException lands here. The
            // parameter is the exception class name, not the parse message.
            builder.setCode(ReturnCodes.PARSE_ERROR.getRc());
            builder.setLogMessageID(ReturnCodes.PARSE_ERROR.getMessageIDOfDetailedMsg());
            builder.addLogMessageParams(TPCRuntimeException.class.getName());

        } else if (e instanceof SwitchException) {
            // The three-argument overload adds the device display name after the mapped code.
            setReturnCodesForSwitchException(e, builder, deviceDisplayName);

        } else if (e instanceof PdcException) {
            // The error code carried by the exception is compared with ReturnCodes values.
            // NO_PERFORMANCE_DATA is reported as STATS_UNAVAILABLE and any unmatched code as
            // DATA_PROCESSING_ERROR; this branch adds no parameters.
            if (((PdcException) e).getErrorCode() == ReturnCodes.XIV_NON_EXECUTABLE.getRc()) {
                builder.setCode(ReturnCodes.XIV_NON_EXECUTABLE.getRc());
                builder.setLogMessageID(ReturnCodes.XIV_NON_EXECUTABLE.getMessageIDOfDetailedMsg());
            } else if (((PdcException) e).getErrorCode() == ReturnCodes.INVALID_STATS.getRc()) {
                builder.setCode(ReturnCodes.INVALID_STATS.getRc());
                builder.setLogMessageID(ReturnCodes.INVALID_STATS.getMessageIDOfDetailedMsg());
            } else if (((PdcException) e).getErrorCode() == ReturnCodes.NO_PERFORMANCE_DATA
                    .getRc()) {
                builder.setCode(ReturnCodes.STATS_UNAVAILABLE.getRc());
                builder.setLogMessageID(ReturnCodes.STATS_UNAVAILABLE.getMessageIDOfDetailedMsg());
            } else {
                builder.setCode(ReturnCodes.DATA_PROCESSING_ERROR.getRc());
                builder.setLogMessageID(
                        ReturnCodes.DATA_PROCESSING_ERROR.getMessageIDOfDetailedMsg());
            }

        } else if (e instanceof NAPIConnectionException) {
            ReturnCodes rc = ReturnCodes.UNKNOWN_ERROR;
            // getNAPIConnException sets a code for every rc. On its default branch the code is
            // UNKNOWN_ERROR, and this block then adds the display name and root cause after the
            // two parameters that branch already added.
            getNAPIConnException(e, builder, isc);
            if (builder.getCode() == ReturnCodes.UNKNOWN_ERROR.getRc()) {
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(deviceDisplayName);
                builder.addLogMessageParams(exceptionRootCause);
            }

        } else if (e.getCause() instanceof PerfDataInvalidException) {
            // Only a cause that is both a PerfDataInvalidException and a TPCException with a
            // non-null message sets a code. Otherwise this branch leaves the builder's code and
            // message ID as they were, and only the trace message is set.
            if (e.getCause() instanceof TPCException) {
                TPCMessage tm = ((TPCException) e.getCause()).getTPCMessage();
                if (tm != null) {
                    builder.setCode(ReturnCodes.DATA_CONTINUITY_BROKEN_ERROR.getRc());
                    builder.setLogMessageID(
                            ReturnCodes.DATA_CONTINUITY_BROKEN_ERROR.getMessageIDOfDetailedMsg());
                    builder.addLogMessageParams(MsgUtil.stringIfy(tm));
                }
            }
        } else if (e instanceof SocketTimeoutException) {
            // A socket-level timeout maps to DEVICE_TIMEOUT with no parameters, unlike the
            // PdcTimeoutException branch.
            builder.setCode(ReturnCodes.DEVICE_TIMEOUT.getRc());
            builder.setLogMessageID(ReturnCodes.DEVICE_TIMEOUT.getMessageIDOfDetailedMsg());
        } else if (e instanceof ProtobufException) {
            builder.setCode(ReturnCodes.LAST_PROTOBUF_INVALID.getRc());
            builder.setLogMessageID(
                    ReturnCodes.LAST_PROTOBUF_INVALID.getMessageIDOfDetailedMsg());
            builder.addLogMessageParams(deviceDisplayName);
            builder.addLogMessageParams(exceptionRootCause);
        } else if (e instanceof CommandFailedException) {
            // A substring match on the message; in the credentials case the agent ID text is the
            // only parameter.
            if (e.getMessage().indexOf("Authorization has failed") != -1) {
                builder.setCode(ReturnCodes.INVALID_CREDENTIALS.getRc());
                builder.setLogMessageID(
                        ReturnCodes.INVALID_CREDENTIALS.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(getAgentIdText(isc));
            } else {
                builder.setCode(ReturnCodes.UNKNOWN_ERROR.getRc());
                builder.setLogMessageID(ReturnCodes.UNKNOWN_ERROR.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(deviceDisplayName);
                builder.addLogMessageParams(exceptionRootCause);
            }
        } else {
            // Every other exception falls back to UNKNOWN_ERROR, with the display name and
            // root-cause message as parameters.
            builder.setCode(ReturnCodes.UNKNOWN_ERROR.getRc());
            builder.setLogMessageID(ReturnCodes.UNKNOWN_ERROR.getMessageIDOfDetailedMsg());
            builder.addLogMessageParams(deviceDisplayName);
            builder.addLogMessageParams(exceptionRootCause);
        }
    }

    /**
     * Maps a SwitchException's type to a ReturnCodes value; types not listed keep
     * SWITCH_CONNECTION_FAILED. e must be a SwitchException or the cast throws ClassCastException,
     * and this overload adds no log message parameter.
     */
    public static void setReturnCodesForSwitchException(Throwable e,
            Result.Builder builder) {
        SwitchException se = ((SwitchException) e);
        ReturnCodes rc = ReturnCodes.SWITCH_CONNECTION_FAILED;
        switch (se.getType()) {
            case TYPE_AUTHENTICATION_FAILED:
                rc = ReturnCodes.SWITCH_AUTHENTICATION_FAILED;
                break;
            case TYPE_AUTHORIZATION_FAILED:
                rc = ReturnCodes.SWITCH_AUTHORIZATION_FAILED;
                break;
            case TYPE_FIRMWARE_NOTSUPPORTED:
                rc = ReturnCodes.FIRMWARE_NOTSUPPORTED;
                break;
            case TYPE_FIRMWARE_PARSINGFAILED:
                rc = ReturnCodes.FIRMWARE_PARSINGFAILED;
                break;
            case TYPE_COMMAND_FAILED:
                rc = ReturnCodes.COMMAND_FAILED;
                break;
            case TYPE_UNKNOWN_HOST:
                rc = ReturnCodes.UNKNOWN_HOST;
                break;
            default:
                break;
        }
        builder.setCode(rc.getRc());
        builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
    }

    public static void setReturnCodesForSwitchException(Throwable e,
            Result.Builder builder,
            String deviceDisplayName) {
        // Sets the code first, then appends deviceDisplayName as the only parameter this overload
        // adds.
        setReturnCodesForSwitchException(e, builder);
        builder.addLogMessageParams(deviceDisplayName);
    }

    /**
     * The message of the last exception in the cause chain, possibly null.
     */
    private static String getExceptionRootCause(Throwable e) {
        Throwable rootEx = getRootException(e);
        return rootEx.getMessage();
    }

    /**
     * Follows getCause until it returns null. e must be non-null; an exception with no cause is
     * returned as it is.
     */
    private static Throwable getRootException(Throwable e) {
        while (e.getCause() != null)
            e = e.getCause();
        return e;
    }

    /**
     * Maps a NAPIConnectionException rc to a code, a log message ID and, for some codes, one
     * parameter. That parameter is the device trace name, or getAgentIdText when the trace name is
     * null or the text "null" in any case. e must be a NAPIConnectionException. Callers detect the
     * unmapped case by comparing the builder's code with UNKNOWN_ERROR after the call.
     */
    private static void getNAPIConnException(Throwable e, Result.Builder builder,
            IStatsContext isc) {
        ReturnCodes rc = ReturnCodes.UNKNOWN_ERROR;
        String messageParam = isc.getDeviceId().getTraceName();
        if (messageParam == null || messageParam.equalsIgnoreCase("null")) {
            messageParam = getAgentIdText(isc);
        }
        // Source of the parameter per code: 0, 4, 46 and 6 add the agent ID text, 31, 14, 7 and 8
        // add messageParam, and the remaining mapped codes add none.
        switch (((NAPIConnectionException) e).getRc()) {
            case 0:
                rc = ReturnCodes.NO_CONNECTION;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(getAgentIdText(isc));
                break;
            case 51:
                rc = ReturnCodes.INVALID_SYSTEM_FAMILY_TYPE;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                break;
            case 105:
                rc = ReturnCodes.UNSUPPORTED_SSL_PROTOCOL;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                break;
            case -103:
                rc = ReturnCodes.ENCRYPTED_PUTTY_KEY_FOUND;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                break;
            case 46:
            case 4:
                rc = ReturnCodes.CONNECTION_FAILED;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(getAgentIdText(isc));
                break;
            case 6:
                rc = ReturnCodes.UNKNOWN_HOST;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(getAgentIdText(isc));
                break;
            case 3:
                rc = ReturnCodes.CONN_UNSUPPORTED_SSH_VERSION;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                break;
            case 44:
            case 47:
            case 5:
                rc = ReturnCodes.INVALID_CREDENTIALS;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                break;
            case 31:
                rc = ReturnCodes.PRIVATE_KEY_NOTFOUND;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(messageParam);
                break;
            case 14:
                rc = ReturnCodes.INVALID_PRIVATE_KEY_FORMAT;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(messageParam);
                break;
            case 7:
                rc = ReturnCodes.WRONG_PASSPHRASE;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(messageParam);
                break;
            case 8:
                rc = ReturnCodes.MISSING_PASSPHRASE;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(messageParam);
                break;
            case 37:
                rc = ReturnCodes.PASSWORD_EXPIRED;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                break;
            case 32:
                rc = ReturnCodes.NEW_ACCOUNT_PASSWORD_EXPIRED;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                break;
            case 36:
                rc = ReturnCodes.NO_AUTHORIZATION;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                break;
            case 52:
                rc = ReturnCodes.HITACHI_ADMIN_INVALID_CREDENTIALS;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                break;
            case 53:
                rc = ReturnCodes.HITACHI_ANALYZER_INVALID_CREDENTIALS;
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                break;
            // An unmapped rc sets UNKNOWN_ERROR with two parameters: messageParam and the
            // root-cause message of e.
            default:
                builder.setCode(rc.getRc());
                builder.setLogMessageID(rc.getMessageIDOfDetailedMsg());
                builder.addLogMessageParams(messageParam);
                builder.addLogMessageParams(getExceptionRootCause(e));
        }
    }

    /**
     * This methods returns the Performance Statistics stored in the binary file.
     * 
     * @param fileName
     * @return TopLevelSystem
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static TopLevelSystem readFromFile(String fileName, ITracer TRACER)
            throws FileNotFoundException, IOException {
        // Parses one TopLevelSystem from the file. A ProtobufException deletes the file and its
        // whole parent directory before it is rethrown, so the next collection starts without that
        // stored data. Other IOExceptions propagate and leave the files in place. TRACER must be
        // non-null on the parse-failure path, where it is used without a check.
        final String METHOD = "readFromFile";
        FileInputStream fis = new FileInputStream(fileName);
        try {
            TopLevelSystem pdPerfstats = TopLevelSystem.fromProtobuf(fis);
            return pdPerfstats;
        } catch (ProtobufException pe) {
            // fileName must include a parent directory, since the parent's path is used to build a
            // File.
            File nodeFile = new File(fileName);
            File nodeFileParent = new File(nodeFile.getParent());
            nodeFile.delete();
            // FileUtils.deleteDirectory removes the directory recursively, with everything in it,
            // not just the unreadable file.
            FileUtils.deleteDirectory(nodeFileParent);
            nodeFileParent.delete();
            TRACER.error(CLASS_NAME, METHOD, "Deleting Data Directory due to Protobuf Exception",
                    pe);
            throw pe;
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                if (TRACER != null)
                    TRACER.error(CLASS_NAME, METHOD, "Unable to close input stream",
                            new Object[] {fileName, e});
            }
        }

    }

    /**
     * Compares levels and returns -1 if first is less then second. +1 is returned if first is more then second. 0 is
     * returned if levels are equal.
     * 
     * @param first
     * @param second
     * @param ils
     * @return
     */
    public static int compareLevels(String first, String second, ITracer ils) {
        // Compares version-like strings by their numeric runs. The same reference, or strings
        // equal ignoring case, give 0, and null ranks below any non-null value. Leading non-digits
        // are skipped and digit runs are compared as ints. Between runs, the separators . , ; - _
        // / \ and whitespace are skipped; then a digit beats a non-digit, and two non-digit tails
        // compare as plain Strings. Example: "V7.8.1" against "v7.10" compares 7 with 7, then 8
        // with 10, giving -1.
        int iRes = 0;
        if (first != second
                && (first == null || !first.equalsIgnoreCase(second))) {
            if (first == null && second != null)
                iRes = -1;
            else if (first != null && second == null)
                iRes = +1;
            else {
                // iBeg marks the start of the current numeric run and iEnd one past its end.
                int iBeg1, iEnd1, iBeg2, iEnd2;
                iBeg1 = 0;
                iBeg2 = 0;
                // Because the prefix is skipped, "V7" and "R7" compare as equal. Strings with no
                // digit at all never enter the loop below and, by the length rule at the end,
                // compare as 0.
                for (; iBeg1 < first.length()
                        && !Character.isDigit(first.charAt(iBeg1)); ++iBeg1)
                    ;
                for (; iBeg2 < second.length()
                        && !Character.isDigit(second.charAt(iBeg2)); ++iBeg2)
                    ;
                while (iRes == 0 && iBeg1 < first.length()
                        && iBeg2 < second.length()) {
                    iEnd1 = iBeg1 + 1;
                    iEnd2 = iBeg2 + 1;
                    for (; iEnd1 < first.length()
                            && Character.isDigit(first.charAt(iEnd1)); ++iEnd1)
                        ;
                    for (; iEnd2 < second.length()
                            && Character.isDigit(second.charAt(iEnd2)); ++iEnd2)
                        ;
                    try {
                        // Runs hold only digits, so both numbers are non-negative and their
                        // difference cannot overflow an int. A run too long for an int throws
                        // NumberFormatException. That is logged when ils is non-null and leaves
                        // iRes at 0, so the comparison continues with the next run.
                        int iNum1 = Integer.parseInt(first.substring(iBeg1, iEnd1));
                        int iNum2 = Integer.parseInt(second.substring(iBeg2, iEnd2));
                        iRes = iNum1 - iNum2;
                    } catch (NumberFormatException nfe) {
                        if (ils != null)
                            ils.error("CounterDataService", "compareLevels", nfe.getMessage(), nfe);
                    }
                    // Only equal numbers move the scan on; any difference ends the loop at its
                    // next check.
                    if (iRes == 0) {
                        for (iBeg1 = iEnd1; iBeg1 < first.length()
                                && (first.charAt(iBeg1) == '.' || first.charAt(iBeg1) == ','
                                        || first.charAt(iBeg1) == ';' || first.charAt(iBeg1) == '-'
                                        || first.charAt(iBeg1) == '_' || first.charAt(iBeg1) == '/'
                                        || first.charAt(iBeg1) == '\\'
                                        || Character.isWhitespace(first.charAt(iBeg1))); ++iBeg1)
                            ;
                        for (iBeg2 = iEnd2; iBeg2 < second.length()
                                && (second.charAt(iBeg2) == '.' || second.charAt(iBeg2) == ','
                                        || second.charAt(iBeg2) == ';' || second.charAt(iBeg2) == '-'
                                        || second.charAt(iBeg2) == '_' || second.charAt(iBeg2) == '/'
                                        || second.charAt(iBeg2) == '\\'
                                        || Character.isWhitespace(second.charAt(iBeg2))); ++iBeg2)
                            ;
                        // After the separators, a digit against a non-digit decides directly, e.g.
                        // "2.1.5" beats "2.1.x". Two non-digits compare the rest of both strings
                        // lexically and jump both indices to the end, e.g. "2.1a" against "2.1b"
                        // gives -1. Two digits continue the loop.
                        if (iBeg1 < first.length() && iBeg2 < second.length())
                            if (Character.isDigit(first.charAt(iBeg1))
                                    && !Character.isDigit(second.charAt(iBeg2)))
                                iRes = +1;
                            else if (Character.isDigit(second.charAt(iBeg2))
                                    && !Character.isDigit(first.charAt(iBeg1)))
                                iRes = -1;
                            else if (!Character.isDigit(first.charAt(iBeg1))
                                    && !Character.isDigit(second.charAt(iBeg2))) {
                                iRes = first.substring(iBeg1).compareTo(second.substring(iBeg2));
                                iBeg1 = first.length();
                                iBeg2 = second.length();
                            }
                    }
                }
                // When every compared run matched, the string with more unread characters is the
                // greater. Example: "1.0" against "1.0.0" leaves 0 unread characters in the first
                // and 1 in the second, giving -1.
                if (iRes == 0)
                    iRes = first.length() - iBeg1 - (second.length() - iBeg2);
            }
        }
        // Any magnitude is reduced to -1, 0 or 1.
        return iRes < 0 ? -1 : iRes > 0 ? 1 : 0;
    }

    /**
     * Returns the first non-zero counter timestamp of the component, or 0 if there is none.
     */
    public static long getTimeStamp(Component component) {
        // Which counter counts as first follows the counters map's iteration order, so with
        // several non-zero timestamps that map decides which one is returned.
        long timestamp = 0;
        if (component != null && component.getCountersMap() != null) {
            Iterator<Map.Entry<Short, Counter>> counterIter =
                    component.getCountersMap().entrySet().iterator();
            while (counterIter.hasNext()) {
                Map.Entry<Short, Counter> counter = counterIter.next();
                timestamp = counter.getValue().getTimestamp();
                if (timestamp != 0L) {
                    return counter.getValue().getTimestamp();
                }
            }
        }
        return timestamp;
    }

    public static String getTestConnectionResultFile(String dirPath) {
        File dir = new File(dirPath);
        // The first entry ending in "_tc", as an absolute path. dirPath must be an existing
        // directory, since listFiles is iterated directly, and with several matches listFiles
        // order decides.
        for (File file : dir.listFiles()) {
            if (file.getName().endsWith("_tc")) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    public static String getOutputFile(String dirPath) {
        File dir = new File(dirPath);
        // Same pattern for names ending in "_output.txt".
        for (File file : dir.listFiles()) {
            if (file.getName().endsWith("_output.txt")) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    // returns path for the file
    public static String getSAResultFile(String dirPath, String filePrefix) {
        // filePrefix is used as the complete file name inside dirPath, not as a prefix; null when
        // that exact file does not exist.
        File resultsFile = new File(dirPath, filePrefix);
        if (resultsFile.exists()) {
            return resultsFile.getAbsolutePath();
        }
        return null;
    }

    // returns stats path based on the system type
    public static String getStatsFilePath(IStatsContext isc) {
        // Device types accepted by this Constants check read stats from the context's temp
        // directory; all others use the context's output file.
        if (Constants.isSVCBasedStorageSystemType(isc.getDeviceId().getDeviceType())) {
            return isc.getTempDir();
        }
        return isc.getOutputFile();
    }

    public static String getCertDirPath() {
        // Built from the static UploadTask.dcDir, which must be set before any certificate path is
        // computed, or concat throws on null.
        String workingDir = UploadTask.dcDir;
        String certLocation = workingDir.concat(File.separator).concat("cert");
        return certLocation;
    }

    public static String getCertiPath(String internalName, String userName) {
        String certiDir = getCertDirPath();
        // Example: internal name "sys1" and user "admin" give <dcDir>/cert/sys1_admin.pem.
        String certLocation = certiDir.concat(File.separator)
                .concat(internalName).concat("_")
                .concat(userName).concat(".pem");
        return certLocation;
    }

    public static String getAuthType(Credentials deviceCredentials) {
        // Any non-empty certificate byte array selects "publickey"; a null or empty array keeps
        // "password". deviceCredentials itself must be non-null.
        String authType = "password";

        if (deviceCredentials.getCertificate() != null
                && deviceCredentials.getCertificate().length != 0) {
            authType = "publickey";
        }

        return authType;
    }

    /**
     * Method to strip out the credentials information from the system action
     * 
     * @param sysAction
     * @return String which represents the system action without the sensitive credentials details
     */
    public static String printWithoutCredentials(SystemAction sysAction, boolean onlyCredentials) {
        // Of a Credentials object, only the user name and contact points are ever appended, so no
        // other credential field reaches the text. With onlyCredentials set, just those two parts
        // of the primary credentials are printed. Otherwise the action type, system, all
        // credentials, interface type, schedule, request ID and ticket follow, each prefixed with
        // " : ".
        if (sysAction == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (onlyCredentials) {
            if (sysAction.getCredentials() != null) {
                sb.append(" : User=");
                sb.append(sysAction.getCredentials().getUserName());
                if (sysAction.getCredentials().getContactPoints() != null) {
                    sb.append(" : contactPoints=");
                    sb.append(sysAction.getCredentials().getContactPoints().toString());
                }
            }
        } else {
            sb.append(sysAction.getActionType());
            if (sysAction.getSystem() != null) {
                // A token-update action prints a rebuilt action whose token is masked. If that
                // throws, the system part is dropped, but the separator appended just before it
                // stays.
                if (isDataCollectorTokenUpdateRequest(sysAction)) {
                    try {
                        sb.append(" : ");
                        sb.append(printTopLevelSystemWithoutToken(sysAction));
                    } catch (Exception e) {
                        // skip the system details if they cannot be printed
                    }
                } else {
                    sb.append(" : ");
                    sb.append(sysAction.getSystem().toString());
                }
            }
            if (sysAction.getCredentials() != null) {
                sb.append(" : User=");
                sb.append(sysAction.getCredentials().getUserName());
                sb.append(" : contactPoints=");
                // The primary credentials' contact points must be non-null here, because toString
                // is called without the check that the onlyCredentials branch and the additional
                // credentials below have.
                sb.append(sysAction.getCredentials().getContactPoints().toString());
            }
            if (sysAction.getAdditional_credentials() != null) {
                for (Credentials credentials : sysAction.getAdditional_credentials()) {
                    if (credentials != null) {
                        sb.append(" : User=");
                        sb.append(credentials.getUserName());
                        sb.append(" : contactPoints=");
                        // A null contact-points value is appended by StringBuilder as the text
                        // "null".
                        sb.append(credentials.getContactPoints() != null
                                ? credentials.getContactPoints().toString()
                                : credentials.getContactPoints());
                    }
                }
            }
            if (sysAction.getThirdPartyInterfaceType() != null) {
                sb.append(" : TPInterfaceType=");
                sb.append(sysAction.getThirdPartyInterfaceType());
            }
            if (sysAction.getDataCollectionSchedule() != null) {
                sb.append(" : ");
                sb.append(sysAction.getDataCollectionSchedule().toString());
            }
            if (sysAction.getRequestID() != null) {
                sb.append(" : requestID :");
                sb.append(sysAction.getRequestID().toString());
            }
            if (sysAction.getTicket() != null) {
                sb.append(" : Ticket=");
                sb.append(sysAction.getTicket().toString());
            }
        }
        return sb.toString();
    }

    /**
     * Prints the data collector system action with its token masked.
     * 
     * @param sysAction
     * @return the system action text without the token value
     */
    private static String printTopLevelSystemWithoutToken(SystemAction sysAction) {
        // Builds a new action that keeps only the collector UUID, a natural key of "92:" plus that
        // UUID, type 92, and a single component whose token property reads "******". Example: UUID
        // "abc" gives the natural key "92:abc". Other components and properties of the real system
        // are not carried over, so the printed text shows none of them.
        String dcUUID = sysAction.getSystem().getSystemID().getSystemUUID();
        String dcNK = "92:" + dcUUID;

        Map<String, PropertyValue> propertyMap = new HashMap<String, PropertyValue>();
        propertyMap.put("tenant.properties.token",
                PropertyValue.newBuilder().setStringValue("******").build());

        ComponentID componentID = ComponentID.newBuilder().setComponentType((short) 92)
                .setNaturalKey(dcNK).build();

        Component component = Component.newBuilder().setComponentID(componentID)
                .setProperties(propertyMap).build();

        TopLevelSystemID systemId = TopLevelSystemID.newBuilder().setSystemUUID(dcUUID.toString())
                .setSystemType((short) 92).setNaturalKey(dcNK).build();

        Map<String, Component> map = new HashMap<String, Component>();
        map.put(dcNK, component);
        TopLevelSystem system = TopLevelSystem.newBuilder().setSystemID(systemId).setComponents(map)
                .build();

        SystemAction action = SystemAction.newBuilder().setSystem(system)
                .setActionType(SystemActionType.UPDATE_COLLECTOR_SETTINGS).build();
        return action.toString();
    }

    /**
     * Method where systemActionCache is strip out the credentials information from System at key.
     * 
     * @param systemActionCache
     * @return String which represents the system action cache without the sensitive credentials details
     */
    public static String printCacheWithoutCredentials(
            Map<String, SystemAction> systemActionCache) {
        // Each entry is appended as its key followed immediately by the printed action, with no
        // separator between entries, in the map's iteration order. systemActionCache must be
        // non-null.
        StringBuffer sysActionCacheStr = new StringBuffer("");

        for (Map.Entry<String, SystemAction> entry : systemActionCache.entrySet()) {

            String key = entry.getKey();
            sysActionCacheStr = sysActionCacheStr.append(key)
                    .append(printWithoutCredentials(entry.getValue(), false));
        }
        return sysActionCacheStr.toString();
    }

    public static void writeFirstDataCollectionProperty(String fileName,
            Boolean firstColl, ITracer TRACER)
            throws IOException {

        // Thin wrappers like this one store a single key in the props Component file through
        // writeCollectionProperty. The key names must match the ones the read methods below look
        // up.
        writeCollectionProperty(fileName, "firstDataCollection",
                PropertyValue.newBuilder().setBooleanValue(firstColl).build(), TRACER);
    }

    public static void writeDCDeviceTimeDiff(String fileName,
            long timeDiff, ITracer TRACER)
            throws IOException {

        // Stored under "dcToDeviceTimeDiff", which readDcToDeviceTimeDiff reads back.
        writeCollectionProperty(fileName, "dcToDeviceTimeDiff",
                PropertyValue.newBuilder().setLongValue(timeDiff).build(), TRACER);
    }

    public static void writeGapMarkerProperty(String fileName,
            boolean gapMarker, ITracer TRACER)
            throws IOException {

        // Stored under "gapMarker", which readGapMarkerProperty reads back with a default of
        // false.
        writeCollectionProperty(fileName, "gapMarker",
                PropertyValue.newBuilder().setBooleanValue(gapMarker).build(), TRACER);
    }

    public synchronized static void writeCollectionProperty(String fileName, String propertyKey,
            PropertyValue propertyValue, ITracer TRACER) throws IOException {
        // Read-modify-write of a props Component file: the current properties are read, one key is
        // set, and the whole Component is written back. On any failure the file is deleted and the
        // write is retried from an empty file, so all other keys are lost and only this property
        // remains. Failures are logged rather than thrown. TRACER must be non-null, because it is
        // used unchecked there. Synchronization covers only this JVM.
        final String METHOD = "writeCollectionProperty";
        Component.Builder compBuilder = null;
        FileOutputStream output = null;
        FileOutputStream newoutput = null;
        try {
            File file = new File(fileName);
            compBuilder = getComponent(fileName, TRACER);
            compBuilder.putProperties(propertyKey, propertyValue);
            // The output stream opens only after getComponent has read the file. Opening it
            // truncates the file, so an earlier open would make the read see nothing.
            output = new FileOutputStream(file);
            Message comp = compBuilder.build();
            comp.toProtobuf(output);
        } catch (Exception ioe) {
            TRACER.error(CLASS_NAME, METHOD, "Unable to writing property to file",
                    new Object[] {fileName, ioe});
            // delete the file and recreate this file and again write the property
            File file = new File(fileName);
            // The retry runs only if delete succeeded. getComponent then finds no file, creates an
            // empty one and returns an empty builder.
            if (file.delete()) {
                try {
                    // Fetching the Builder
                    compBuilder = getComponent(fileName, TRACER);
                    compBuilder.putProperties(propertyKey, propertyValue);
                    // Writting the new properties to the file
                    newoutput = new FileOutputStream(file);
                    Message comp = compBuilder.build();
                    comp.toProtobuf(newoutput);
                } catch (Exception ex) {
                    TRACER.error(CLASS_NAME, METHOD,
                            "Unable to writing property to file in second attempt",
                            new Object[] {fileName, ex});
                }
            }
        } finally {
            try {
                // Both streams are closed in one try, so a failure closing the first one skips
                // closing the second.
                if (output != null)
                    output.close();
                if (newoutput != null)
                    newoutput.close();
            } catch (IOException e) {
                if (TRACER != null)
                    TRACER.error(CLASS_NAME, METHOD, "Unable to close output stream",
                            new Object[] {fileName, e});
            }
        }
    }

    public static Boolean readFirstDataCollectionProperty(IStatsContext isc,
            TopLevelSystemID topLevelId, ITracer TRACER) throws Exception {

        // Defaults to true when the props file or the key is absent, so a device without stored
        // state is treated as being on its first collection.
        Boolean firstColl = true;
        String fileName = "";
        String dataDir = getDataDirectory(isc);
        // System type 18 keys its props file by the "VFID" entry of the misc map, which must be
        // present as an Integer, since a null unboxes to a NullPointerException. The path then
        // becomes <data>/<uuid>_<VFID>_props; other types use getPropsFilePath's usual layout.
        if (topLevelId.getSystemType() == 18) {
            int fabricId = (int) isc.getMiscMap().get("VFID");
            fileName = getPropsFilePath(dataDir, topLevelId.getSystemUUID(),
                    topLevelId.getSystemType(), fabricId);
        } else {
            fileName = getPropsFilePath(dataDir, topLevelId.getSystemUUID(),
                    topLevelId.getSystemType());
        }
        File file = new File(fileName);
        if (file.exists()) {
            // readFromPropsFile deletes a props file it cannot parse and returns null, so a
            // corrupt file yields the default here and is gone by the next call.
            PropertyValue propValue = readFromPropsFile(fileName, "firstDataCollection", TRACER);
            if (propValue != null) {
                firstColl = propValue.isBooleanValue();
            }
        }
        return firstColl;
    }

    /**
     * This method is used to read the device timezone to DC time difference used for stats timestamp convertion
     * 
     * @param isc
     * @param topLevelId
     * @return
     */
    public static long readDcToDeviceTimeDiff(IStatsContext isc,
            TopLevelSystemID topLevelId, ITracer TRACER) {
        final String METHOD = "readDcToDeviceTimeDiff";
        // Same lookup as readFirstDataCollectionProperty, for "dcToDeviceTimeDiff". Here any
        // Throwable is logged and 0 returned, so the caller always gets a value.
        long timeDiff = 0;
        try {
            String fileName = "";
            String dataDir = getDataDirectory(isc);
            if (topLevelId.getSystemType() == 18) {
                int fabricId = (int) isc.getMiscMap().get("VFID");
                fileName = getPropsFilePath(dataDir, topLevelId.getSystemUUID(),
                        topLevelId.getSystemType(), fabricId);
            } else {
                fileName = getPropsFilePath(dataDir, topLevelId.getSystemUUID(),
                        topLevelId.getSystemType());
            }
            File file = new File(fileName);
            if (file.exists()) {
                PropertyValue propValue =
                        readFromPropsFile(fileName, "dcToDeviceTimeDiff", TRACER);
                if (propValue != null) {
                    timeDiff = propValue.getLongValue();
                }
            }
        } catch (Throwable t) {
            TRACER.error(CLASS_NAME, METHOD, "Unable to read the device time differnce property ",
                    t);
        }

        return timeDiff;
    }

    public static Boolean readGapMarkerProperty(IStatsContext isc,
            TopLevelSystemID topLevelId, ITracer TRACER) throws Exception {

        // Same lookup for "gapMarker", defaulting to false; unlike readDcToDeviceTimeDiff,
        // exceptions propagate.
        Boolean gapMarker = false;
        String fileName = "";
        String dataDir = getDataDirectory(isc);
        if (topLevelId.getSystemType() == 18) {
            int fabricId = (int) isc.getMiscMap().get("VFID");
            fileName = getPropsFilePath(dataDir, topLevelId.getSystemUUID(),
                    topLevelId.getSystemType(), fabricId);
        } else {
            fileName = getPropsFilePath(dataDir, topLevelId.getSystemUUID(),
                    topLevelId.getSystemType());
        }
        File file = new File(fileName);
        if (file.exists()) {
            PropertyValue propValue = readFromPropsFile(fileName, "gapMarker", TRACER);
            if (propValue != null) {
                gapMarker = propValue.isBooleanValue();
            }
        }
        return gapMarker;
    }

    public static long getProbeLastSubmitTime(String dataDir,
            TopLevelSystemID topLevelId, ITracer TRACER) throws Exception {

        // Always uses the three-argument props path, so no fabric ID is applied, even for system
        // type 18; returns 0 when the file or key is absent.
        long probeLastSubmitTime = 0L;
        String fileName = getPropsFilePath(dataDir, topLevelId.getSystemUUID(),
                topLevelId.getSystemType());
        File file = new File(fileName);
        if (file.exists()) {
            PropertyValue propValue = readFromPropsFile(fileName, "probeLastSubmitTime", TRACER);
            if (propValue != null) {
                probeLastSubmitTime = propValue.getLongValue();
            }
        }
        return probeLastSubmitTime;
    }

    public static void updateProbeLastSubmitTime(String fileName, long probeLastSubmitTime,
            ITracer TRACER) throws IOException {

        // Stored under "probeLastSubmitTime", the key getProbeLastSubmitTime reads.
        writeCollectionProperty(fileName, "probeLastSubmitTime",
                PropertyValue.newBuilder().setLongValue(probeLastSubmitTime).build(), TRACER);
    }

    public static PropertyValue readFromPropsFile(String fileName, String propKey, ITracer TRACER) {

        final String METHOD = "readFromPropsFile";
        // Returns the property, or null when the key is absent or anything fails. A failure
        // deletes the file, so a corrupt props file is dropped along with every other key in it;
        // TRACER must be non-null on that path.
        PropertyValue value = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            Component comp = Component.fromProtobuf(fis);
            value = comp.getPropertiesMap().get(propKey);
        } catch (Exception ex) {
            TRACER.error(CLASS_NAME, METHOD, "Unable to read the props file",
                    new Object[] {fileName, ex});
            File file = new File(fileName);
            file.delete();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                if (TRACER != null)
                    TRACER.error(CLASS_NAME, METHOD, "Unable to close input stream",
                            new Object[] {fileName, e});
            }
        }
        return value;
    }

    public static long readProbeDurationCollectionProperty(String fileName, short deviceType,
            ITracer TRACER) throws Exception {
        // The key spelling "probeDataCollectionDuratioin" must stay identical to the one
        // updateProbeDataCollDuration writes. An absent, unreadable or zero value falls back to
        // getDefaultProbeDuration for the device type.
        long probeDuration = 0;
        File file = new File(fileName);
        if (file.exists()) {
            PropertyValue propValue =
                    readFromPropsFile(fileName, "probeDataCollectionDuratioin", TRACER);
            if (propValue != null) {
                probeDuration = propValue.getLongValue();
            }
        }
        if (probeDuration == 0) {
            probeDuration = getDefaultProbeDuration(deviceType);
        }
        return probeDuration;
    }

    /**
     * Returns the data directory beside the log directory, creating it if needed.
     * 
     * @param isc
     * @return
     */
    public static String getDataDirectory(IStatsContext isc) {
        // Derives <root>/data from the working directory by cutting it at the first occurrence of
        // the text "log", wherever it appears, and also dropping the character before it. Example:
        // "/opt/dc/log/job1" finds "log" at index 8, keeps "/opt/dc" and returns "/opt/dc/data".
        // Without "log", the data directory goes inside the working directory. mkdir creates only
        // the last level, and its result is not checked.
        String tempDir = isc.getWorkingDirectory();
        String dir = tempDir;
        int perfMonInd = tempDir.indexOf("log");
        if (perfMonInd > -1) {
            dir = tempDir.substring(0, perfMonInd - 1);
        }
        dir = dir.concat(File.separator).concat("data");
        File protoDirFile = new File(dir);
        if (!protoDirFile.exists()) {
            protoDirFile.mkdir();
        }

        return dir;
    }

    public static String getStatsFilePath(String dataDir, String uuID) {
        // Example: dataDir "/d" and uuid "u1" give "/d/u1".
        return dataDir.concat(File.separator).concat(uuID);
    }

    public static String getStatsFilePath(String dataDir, String uuID, int fabricId) {
        // Example: fabric 128 gives "/d/u1_128".
        return dataDir.concat(File.separator).concat(uuID).concat("_" + fabricId);
    }

    public static String getStatsDirPath(String dataDir, String displayName, String uuID) {
        // Gives <dataDir>/<uuid>_data; displayName does not affect the result.
        return getStatsFilePath(dataDir, uuID).concat("_data");
    }

    public static String getPropsFilePath(String dataDir, String uuID, short deviceType) {
        // Devices accepted by isDeviceProtobufSplitEnabled keep props inside their data directory,
        // e.g. "/d/u1_data/u1_props" for uuid "u1", while other devices use "/d/u1_props".
        // Changing that check moves where existing props files are looked for.
        if (isDeviceProtobufSplitEnabled(deviceType)) {
            return dataDir.concat(File.separator).concat(uuID).concat("_").concat("data")
                    .concat(File.separator).concat(uuID).concat("_props");
        }
        return getStatsFilePath(dataDir, uuID).concat("_props");
    }

    public static String getPropsFilePath(String dataDir, String uuID, short deviceType,
            int fabricId) {
        // deviceType plays no part here; the fabric ID always goes into the name, e.g.
        // "/d/u1_128_props", even for split-enabled types.
        return getStatsFilePath(dataDir, uuID).concat("_" + fabricId).concat("_props");
    }

    public static String getDeltaFilePath(String workingDir, String displayName, String uuID) {
        // The result is <workingDir>/delta/<displayName>_<uuid>_result_delta, e.g.
        // "/w/delta/sys1_u1_result_delta". The delta directory is created as a side effect, even
        // if the file is never written. displayName must be non-null.
        String path = workingDir.concat(File.separator);
        path = path.concat("delta").concat(File.separator);
        String fileName = displayName.concat("_")
                .concat(uuID)
                .concat("_result")
                .concat("_delta");
        File deltaDir = new File(path);
        if (!deltaDir.exists()) {
            deltaDir.mkdirs();
        }
        path = path.concat(fileName);
        return path;
    }

    public static String getSwitchDeltaFilePath(String workingDir, String displayName, String uuID,
            int fabricId) {
        String path = workingDir.concat(File.separator);
        path = path.concat("delta").concat(File.separator);
        String fileName;
        // A fabricId of -1 marks physical and any other value virtual. The fabric number itself is
        // not part of the name, so virtual fabrics of one device map to the same path.
        if (fabricId != -1) {
            fileName = displayName.concat("_")
                    .concat(uuID)
                    .concat("_virtual")
                    .concat("_result")
                    .concat("_delta");
        } else {
            fileName = displayName.concat("_")
                    .concat(uuID)
                    .concat("_physical")
                    .concat("_result")
                    .concat("_delta");
        }

        File deltaDir = new File(path);
        if (!deltaDir.exists()) {
            deltaDir.mkdirs();
        }
        path = path.concat(fileName);
        return path;
    }

    /**
     * Create DT with a cancelled result for a device, unless one already exists
     * 
     * @param dataDir
     * @param topLevelSystemID
     * @param workingDir
     * @throws IOException
     */
    public static void createDeltaFileForCancelledTask(String dataDir,
            TopLevelSystemID topLevelSystemID, String workingDir, ITracer TRACER)
            throws IOException {
        // The display name is the natural-key tail from getDeviceInternalName, so the natural key
        // needs at least three colon-separated parts. Otherwise the name is null and
        // getDeltaFilePath fails on concat.
        String deviceDisplayName = getDeviceInternalName(topLevelSystemID.getNaturalKey());
        String fileNameDelta = getDeltaFilePath(workingDir, deviceDisplayName,
                topLevelSystemID.getSystemUUID());
        // if a DT is already there don't create a fake DT
        if (new File(fileNameDelta).exists()) {
            return;
        }
        // creating a fake pdperfstats with the return codes set in the result of DataCollectionResult
        DataCollectionResult.Builder dataCollectionResultBuilder =
                DataCollectionResult.newBuilder();
        // The written result holds only a PERFORMANCE type, an ERROR status with the
        // CANCELLED_IN_COLLECTOR code and the display name as parameter, and a top-level system
        // holding just the given ID.
        dataCollectionResultBuilder.setDataCollectionType(DataCollectionType.PERFORMANCE);
        com.ibm.srm.utils.api.datamodel.Result.Builder resultBuilder = Result.newBuilder();
        resultBuilder.setStatus(Result.Status.ERROR);
        resultBuilder.setCode(ReturnCodes.CANCELLED_IN_COLLECTOR.getRc());
        resultBuilder.setLogMessageID(ReturnCodes.CANCELLED_IN_COLLECTOR
                .getMessageIDOfDetailedMsg());
        resultBuilder.addLogMessageParams(deviceDisplayName);
        dataCollectionResultBuilder.setResult(resultBuilder.build());
        TopLevelSystem.Builder topLevelSystemBuilder = TopLevelSystem.newBuilder();
        topLevelSystemBuilder.setSystemID(topLevelSystemID);
        dataCollectionResultBuilder.setTopLevelSystem(topLevelSystemBuilder.build());
        writeToFile(dataCollectionResultBuilder.build(), fileNameDelta, TRACER); // Create the new data collection result file
    }

    /**
     * Returns the properties from summary.properties if it exists, otherwise builds default
     * properties for a cancelled performance data collection.
     * 
     * @throws IOException
     * @throws FileNotFoundException
     */
    public static Properties getUploadProperties(TopLevelSystemID systemId, String workingDirPath,
            ITracer TRACER) throws FileNotFoundException, IOException {
        // An existing summary is returned as loaded. Otherwise a cancelled-collection summary is
        // built, which this method does not write to disk.
        String summaryFilePath = workingDirPath.concat(File.separator).concat("summary.properties");
        if (new File(summaryFilePath).exists()) {
            return loadSummaryProps(workingDirPath, TRACER);
        }

        Properties props = new Properties();
        props.setProperty("first_pm_collection", "false");
        String deltaFilePath = getDeltaFilePath(workingDirPath,
                getDeviceInternalName(systemId.getNaturalKey()),
                systemId.getSystemUUID());
        // The delta property holds the delta directory: "/w/delta/sys1_u1_result_delta" is cut at
        // its last separator to "/w/delta". getDeltaFilePath also creates that directory and needs
        // a natural key with at least three parts.
        props.setProperty("data_collection_delta_file_path", // Removing file name from the path
                deltaFilePath.substring(0, deltaFilePath.lastIndexOf(File.separator)));
        // Adding trace file names to summary.properties.
        String traceFile = getTraceFileNames(workingDirPath);
        if (traceFile != null) {
            props.setProperty("data_collection_trace_file_path", traceFile);
        }
        props.setProperty("device_natural_key", systemId.getNaturalKey());
        props.setProperty("system_uuid", systemId.getSystemUUID());
        props.setProperty("device_type", "" + systemId.getSystemType());
        // Since summary.properties may not exist we need to add PM type and Status
        props.setProperty("data_collection_type", DataCollectionType.PERFORMANCE.name());
        props.setProperty("data_collection_status", Result.Status.ERROR.name());
        props.setProperty("data_collection_return_code",
                Integer.toString(ReturnCodes.CANCELLED_IN_COLLECTOR.getRc()));
        // A fixed "0" is used, since no collection result supplies a timestamp here.
        props.setProperty("device_timestamp", "0");
        return props;

    }

    /**
     * Writes the cacheData flag into summary.properties.
     * 
     * @param workingDirPath
     * @param TRACER
     * @param sANDf
     * @throws IOException
     */
    public static void updateCacheDataProp(String workingDirPath, ITracer TRACER, boolean sANDf)
            throws IOException {
        // Adds a cacheData key holding "true" or "false" to an existing summary and rewrites the
        // file. The summary must already exist, since properties is loaded only when the file is
        // there. Other keys are kept because the whole file is loaded first.
        String method = "updateSummaryProps";
        Properties properties = null;
        String summaryFilePath = workingDirPath.concat(File.separator).concat("summary.properties");
        if (new File(summaryFilePath).exists()) {
            properties = loadSummaryProps(workingDirPath, TRACER);
        }
        properties.put("cacheData", String.valueOf(sANDf));
        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(summaryFilePath);
            if (TRACER != null)
                TRACER.info(CLASS_NAME, method, "Performance data collection properties",
                        new Object[] {properties});
            properties.store(fileOut, "Performance data collection result summary properties");
        } catch (IOException ioe) {
            throw ioe;
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (IOException e) {
                if (TRACER != null)
                    TRACER.error(CLASS_NAME, method, "Unable to close output stream",
                            new Object[] {summaryFilePath, e});
            }
        }
    }

    public static String getDeviceInternalName(String naturalKey) {
        // Returns the natural key from the start of its third colon-separated part to the end,
        // keeping any later colons. Example: "a:b:c:d" splits into four parts, and the third, "c",
        // is at index 4, giving "c:d". indexOf searches the whole key, so if that text also occurs
        // earlier the result starts there; "ab:x:a" returns the whole key. A null key, or one with
        // fewer than three parts, gives null.
        if (null != naturalKey && naturalKey.split(":").length >= 3) {
            return naturalKey.substring(naturalKey.indexOf(naturalKey.split(":")[2]));
        }
        return null;
    }

    public static Properties loadSummaryProps(String workingDirPath, ITracer TRACER)
            throws FileNotFoundException, IOException {
        // Returns null when the summary is absent, otherwise its loaded properties. TRACER must be
        // non-null only if closing the stream fails.
        final String METHOD = "loadSummaryProps";
        Properties props = new Properties();
        FileInputStream fis = null;
        String summaryFileName = workingDirPath + File.separator + "summary.properties";
        File file = new File(summaryFileName);
        if (!file.exists()) {
            return null;
        }
        fis = new FileInputStream(summaryFileName);
        try {
            if (Paths.get(summaryFileName).toFile().exists()) {
                props.load(fis);
            }
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                TRACER.error(CLASS_NAME, METHOD, "Unable to close input stream for summary file",
                        e);
            }
        }

        return props;
    }

    /**
     * Decides the props and natural-key props layout used by getPropsFilePath and
     * getNaturalKeyPropFilePath. It is true for type 3 and for the types accepted by any of the
     * three Constants checks.
     */
    public static boolean isDeviceProtobufSplitEnabled(Short deviceType) {
        return Constants.isSVCBasedStorageSystemType(deviceType)
                || deviceType.shortValue() == 3
                || Constants.isXIVBasedStorageSystemType(deviceType)
                || Constants.isSMISBasedStorageSystemType(deviceType);
    }

    /**
     * Creates the summary file for test connection result.
     * 
     * @param topLevelSystemID
     * @param workingDirectory
     * @param result
     * @param tracer
     * @throws IOException
     */
    public static void createTestConnectionSummaryFile(TopLevelSystemID topLevelSystemID,
            String workingDirectory, SystemActionResult result, ITracer tracer)
            throws IOException {

        // Writes only four keys to workingDirectory/summary.properties, replacing any earlier
        // file: natural key, UUID, type and STATUS. STATUS is upper case, unlike the
        // data_collection_status key in the other summaries. IOExceptions are logged when tracer
        // is set and then rethrown.
        final String METHOD = "createTestConnectionSummaryFile";
        Properties properties = new Properties();
        FileOutputStream out = null;
        try {
            properties.setProperty("device_natural_key", topLevelSystemID.getNaturalKey());
            properties.setProperty("system_uuid", topLevelSystemID.getSystemUUID());
            properties.setProperty("device_type", Short.toString(topLevelSystemID.getSystemType()));
            properties.setProperty("STATUS", result.getResult().getStatus().name());
            String summaryFilePath =
                    workingDirectory.concat(File.separator).concat("summary.properties");
            out = new FileOutputStream(new File(summaryFilePath));
            properties.store(out, "Test connection summary");
        } catch (IOException e) {
            if (tracer != null)
                tracer.error(CLASS_NAME, METHOD,
                        "Exception during test connection summary file creation", e);
            throw e;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if (tracer != null)
                        tracer.error(CLASS_NAME, METHOD, "Unable to close file output stream", e);
                }
            }
        }
    }

    /**
     * Method that write the Average of last five probe duration into the Props file
     * 
     * @param fileName
     * @param probeDuration
     * @param TRACER
     */
    public synchronized static void updateProbeDataCollDuration(String fileName, long probeDuration,
            ITracer TRACER) {
        // Keeps a five-slot history of probe durations in the props file and stores their average.
        // The new duration goes into previousProbeIteration1, and each older value shifts up one
        // slot until an empty slot absorbs it; a value in slot 5 is dropped. Example: slots
        // {1:100, 2:200} and a new 400 give {1:400, 2:100, 3:200}, with an average of 700 / 3 =
        // 233 by integer division. Only IOExceptions are caught and logged, and TRACER is required
        // there.
        final String METHOD = "updateProbeDataCollDuration";
        Component.Builder compBuilder = null;
        FileOutputStream output = null;

        try {
            File file = new File(fileName);
            compBuilder = getComponent(fileName, TRACER);
            Map<String, PropertyValue> prop = new HashMap<String, PropertyValue>();
            // Only the history slots and the average key are copied, so prop never holds the
            // file's other properties.
            if (compBuilder.getProperties() != null) {

                for (int i = 1; i <= 5L; i++) {
                    String iterationKey = "previousProbeIteration" + i;
                    if (compBuilder.getProperties().keySet().contains(iterationKey)) {
                        prop.put(iterationKey, compBuilder.getProperties().get(iterationKey));
                    }
                }
                prop.put("probeDataCollectionDuratioin",
                        compBuilder.getProperties().get("probeDataCollectionDuratioin"));
            }
            long currentDuration = probeDuration;
            long prevDuration = 0;
            long sumOfDuration = 0;
            int count = 0;
            // count reaches at least 1 on the first pass, so the division below never divides by
            // zero.
            for (int i = 1; i <= 5L; i++) {
                PropertyValue previousIter = prop.get("previousProbeIteration" + i);
                // The first empty slot receives the carried value and ends the shift.
                if (previousIter == null) {
                    prop.put("previousProbeIteration" + i,
                            PropertyValue.newBuilder().setLongValue(currentDuration).build());
                    sumOfDuration += currentDuration;
                    count++;
                    break;
                } else {
                    prop.put("previousProbeIteration" + i,
                            PropertyValue.newBuilder().setLongValue(currentDuration).build());
                    sumOfDuration += currentDuration;
                    prevDuration = previousIter.getLongValue();
                    currentDuration = prevDuration;
                    count++;
                }
            }
            long averageOfDuration = sumOfDuration / count;
            prop.put("probeDataCollectionDuratioin",
                    PropertyValue.newBuilder().setLongValue(averageOfDuration).build());
            // Writting the new properties to the file
            compBuilder = getComponent(fileName, TRACER);
            compBuilder.putAllProperties(prop);
            // Opened after the re-read, because opening truncates the file.
            output = new FileOutputStream(file);
            Message comp = compBuilder.build();
            comp.toProtobuf(output);

        } catch (IOException ioe) {
            TRACER.error(CLASS_NAME, METHOD, "error while updading the properties ",
                    new Object[] {fileName, ioe});
        } finally {
            try {
                if (output != null)
                    output.close();
            } catch (IOException e) {
                if (TRACER != null)
                    TRACER.error(CLASS_NAME, METHOD, "Unable to close output stream",
                            new Object[] {fileName, e});
            }
        }
    }

    /**
     * Reads the Component from the given file, creating an empty file if it does not exist.
     * 
     * @param fileName
     * @param TRACER
     * @return compBuilder Builder
     * @throws IOException
     */
    public static Component.Builder getComponent(String fileName, ITracer TRACER) throws IOException {

        // Returns a builder for the Component stored in fileName. When the file does not exist,
        // the parent directories and an empty file are created and an empty builder is returned.
        // fileName must have a parent directory, since getParentFile is used unchecked. Parse
        // errors propagate, and the stream is closed either way.
        FileInputStream fis = null;
        File file = new File(fileName);
        Component.Builder compBuilder = Component.newBuilder();
        // The mkdirs result is not checked; a failure surfaces at createNewFile.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        } else {
            fis = new FileInputStream(fileName);
            try {
                compBuilder = Component.fromProtobuf(fis).toBuilder();
            } finally {
                try {
                    if (fis != null)
                        fis.close();
                } catch (IOException e) {
                    if (TRACER != null)
                        TRACER.error(CLASS_NAME, "getComponent", "Unable to close input stream",
                                new Object[] {fileName, e});
                }
            }
        }
        return compBuilder;

    }

    /**
     * Sets the return code properties based on the error code
     * 
     * @param errorCode
     * @param properties
     * @param displayName
     */
    private static void setReturnCode(String errorCode, Properties properties, String displayName) {
        // Only the part before '/' is used as the error code
        if (errorCode.contains("/")) {
            String[] currentStatus = errorCode.split("/");
            errorCode = currentStatus[0];
        }
        // Example: "5/3" is cut to "5" above and parsed as 5. Text that is not an int throws
        // NumberFormatException to the caller.
        Integer errorCodeValue = Integer.parseInt(errorCode);
        // Integer.MAX_VALUE counts as no code and leaves the properties unchanged. Otherwise the
        // mapper's log message ID is written only when it is non-null, and displayName becomes the
        // log message parameter.
        if (Integer.MAX_VALUE != errorCodeValue) {
            String logMsgID = ReturnCodeMapper.getLogMessageID(errorCodeValue);
            String returnCode =
                    String.valueOf(ReturnCodeMapper.getReturnCode(errorCodeValue));
            properties.setProperty("data_collection_return_code", returnCode);
            if (logMsgID != null) {
                properties.setProperty("data_collection_log_message_id", logMsgID);
            }
            if (displayName != null) {
                properties.setProperty("data_collection_log_message_params", displayName);
            }
        }
    }

    public static String getNaturalKeyPropFilePath(String dataDir, String uuID, short deviceType) {
        // Same layout as getPropsFilePath, with "_naturalkey_props" as the suffix:
        // "/d/u1_data/u1_naturalkey_props" for split-enabled types and "/d/u1_naturalkey_props"
        // otherwise.
        if (isDeviceProtobufSplitEnabled(deviceType)) {
            return dataDir.concat(File.separator).concat(uuID).concat("_").concat("data")
                    .concat(File.separator).concat(uuID).concat("_").concat("naturalkey")
                    .concat("_props");
        }
        return getStatsFilePath(dataDir, uuID).concat("_").concat("naturalkey").concat("_props");
    }

    /**
     * get default Probe duration
     * 
     * @param deviceType
     * @return
     */
    public static long getDefaultProbeDuration(short deviceType) {
        // Each value is a count of minutes times 60 times 1000. Type 3 gives 1,200,000; types 4,
        // 38, 39, 49 and 50 give 900,000; types 7, 25, 40 and 13 give 300,000; types 20, 22, 33,
        // 35 and 37 give 3,600,000. All other types, listed or not, give 600,000.
        // readProbeDurationCollectionProperty uses this value when no stored average exists.
        long probeDuration = 10 * 60 * 1000;
        switch (deviceType) {
            case 3:
                probeDuration = 20 * 60 * 1000;
                break;
            case 4:
            case 38:
            case 39:
            case 49:
            case 50:
                probeDuration = 15 * 60 * 1000;
                break;
            case 7:
            case 25:
            case 40:
                probeDuration = 5 * 60 * 1000;
                break;
            case 11:
                probeDuration = 10 * 60 * 1000;
                break;
            case 13:
                probeDuration = 5 * 60 * 1000;
                break;
            case 15:
                probeDuration = 10 * 60 * 1000;
                break;
            case 16:
                probeDuration = 10 * 60 * 1000;
                break;
            case 20:
            case 22:
            case 33:
            case 35:
            case 37:
                probeDuration = 60 * 60 * 1000;
                break;
            default:
                probeDuration = 10 * 60 * 1000;
                break;
        }
        return probeDuration;
    }

    /**
     * This method returns the path to additional certificate
     * 
     * @param internalName
     * @param userName
     * @return certLocation
     */
    public static String getAdditionalCertPath(String internalName, String userName) {
        String certiDir = getCertDirPath();
        // Example: "sys1" and "admin" give <dcDir>/cert/sys1_admin_additional.pem, next to the
        // primary certificate from getCertiPath.
        String certLocation = certiDir.concat(File.separator)
                .concat(internalName).concat("_")
                .concat(userName).concat("_")
                .concat("additional").concat(".pem");
        return certLocation;
    }

    /**
     * Method to copy source to destination
     */
    public static void copyFile(File source, File destination, ITracer tracer) {
        try {
            // Guava's Files.copy overwrites an existing destination. IOExceptions are logged when
            // tracer is set and otherwise dropped, so callers cannot tell whether the copy
            // happened.
            Files.copy(source, destination);
        } catch (IOException e) {
            if (tracer != null) {
                tracer.error(CLASS_NAME, "tracer", "Unable to copy files from ",
                        new Object[] {source + " to destination " + destination, e});
            }
        }
    }

    /**
     * Read The last probe balance Time For Manual Probe requested by Collector
     * 
     * @param dataDir
     * @param topLevelId
     * @param TRACER
     * @return manualProbeLasBalancedTime
     * @throws Exception
     */
    public static long getLastManualProbeBalancedTime(String dataDir,
            TopLevelSystemID topLevelId, ITracer TRACER) throws Exception {
        // Reads "manualProbeBalancedTime" from the three-argument props path and returns 0 when
        // the file or key is absent; readFromPropsFile deletes a corrupt file.
        long manualProbeLasBalancedTime = 0L;
        String fileName = getPropsFilePath(dataDir, topLevelId.getSystemUUID(),
                topLevelId.getSystemType());
        File file = new File(fileName);
        if (file.exists()) {
            PropertyValue propValue =
                    readFromPropsFile(fileName, "manualProbeBalancedTime", TRACER);
            if (propValue != null) {
                manualProbeLasBalancedTime = propValue.getLongValue();
            }
        }
        return manualProbeLasBalancedTime;
    }

    /**
     * Update The last probe balance Time For Manual Probe requested by Collector
     * 
     * @param fileName
     * @param probeLastSubmitTime
     * @param TRACER
     * @throws IOException
     */
    public static void updateLastManualProbeBalancedTime(String fileName,
            long probeLastSubmitTime,
            ITracer TRACER) throws IOException {

        // Stored under "manualProbeBalancedTime", the key getLastManualProbeBalancedTime reads.
        writeCollectionProperty(fileName, "manualProbeBalancedTime",
                PropertyValue.newBuilder().setLongValue(probeLastSubmitTime).build(),
                TRACER);
    }

    /**
     * Clean Up the directory. Delete all the files but no folders.
     * @param dataDir
     * @param uuid
     */
    public static void cleanupDataDirectory(String dataDir, String uuid) {
        if (dataDir == null || uuid == null) {
            return;
        }

        // The directory is <dataDir>/<uuid>_data from getStatsDirPath. Every entry whose name does
        // not end in "props" is deleted, so files such as u1_props and u1_naturalkey_props
        // survive. Non-empty subdirectories also stay, since File.delete cannot remove them. If
        // the directory does not exist, listFiles returns null and nothing happens.
        String dataDirPath = StatsUtil.getStatsDirPath(dataDir, null, uuid);
        File sourceDir = new File(getCanonicalOrAbsolutePath(dataDirPath));
        File[] files = sourceDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file != null && !file.getName().endsWith("props")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Method evaluates and returns the Canonical or absolute path for the given file path.
     * @param filePath
     * @return
     */
    public static String getCanonicalOrAbsolutePath(String filePath) {
        return filePath != null ? getCanonicalOrAbsolutePath(new File(filePath)) : null;
    }

    /**
     * Method evaluates and returns the Canonical or absolute path for the given file.
     * @param file
     * @return
     */
    public static String getCanonicalOrAbsolutePath(File file) {
        String resultPath = null;
        if (file != null) {
            try {
                // The canonical form resolves ".", ".." and symbolic links. When that fails with
                // an IOException the absolute path is used instead, and a null file gives null.
                resultPath = file.getCanonicalPath();
            } catch (IOException e) {
                //Ignore the exception and set the absolute path instead
                resultPath = file.getAbsolutePath();
            }
        }
        return resultPath;
    }

    /**
     * Method helps in checking if the system action corresponds to data collctor token update request.
     * 
     * @param sysAction
     * @return checks if the system action corresponds to data collector update request.
     */
    public static boolean isDataCollectorTokenUpdateRequest(SystemAction sysAction) {
        try {
            // True only for an UPDATE_COLLECTOR_SETTINGS action whose component, keyed by the
            // system's own natural key, has a "tenant.properties.token" property. Any exception,
            // such as a null system or no component under that key, yields false rather than
            // propagating.
            if (!sysAction.getActionType().equals(SystemActionType.UPDATE_COLLECTOR_SETTINGS)) {
                return false;
            }

            TopLevelSystem dcTls = sysAction.getSystem();
            String natKey = dcTls.getSystemID().getNaturalKey();
            Map<String, PropertyValue> componentProperties =
                    dcTls.getComponents().get(natKey).getProperties();

            if (!componentProperties.containsKey("tenant.properties.token")) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Prints SAR object contents after stripping out the sensitive information
     * @param sysActionList
     * @return
     */
    public static String printSARWithoutCredentials(SystemActionList sysActionList,
            boolean onlyCredentials,
            ITracer tracer) {
        final String METHOD = "printSARWithoutCredentials";
        // Appends the allowed collectors and then the printed actions in List.toString form, e.g.
        // "[A, B]". An exception is logged and the text built so far is returned; tracer must be
        // non-null in that case.
        StringBuilder resultBuilder = new StringBuilder();
        List<String> actionStringList = new ArrayList<String>();
        try {
            if (sysActionList.getAllowedDataCollectors() != null) {
                resultBuilder.append("Data Collectors :");
                resultBuilder.append(sysActionList.getAllowedDataCollectors());
            }

            if (sysActionList.getActionsCount() > 0) {
                sysActionList.getActions()
                        .forEach(action -> actionStringList
                                .add(printWithoutCredentials(action, onlyCredentials)));
                resultBuilder.append(actionStringList);
            }
        } catch (Exception e) {
            tracer.error(CLASS_NAME, METHOD, "unable to print System Action List due to ", e);
        }
        return resultBuilder.toString();
    }

}
