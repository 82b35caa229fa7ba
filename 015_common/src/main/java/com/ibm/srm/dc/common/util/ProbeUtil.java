package com.ibm.srm.dc.common.util;

import com.ibm.srm.dc.common.exception.ProbeRunException;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;

public class ProbeUtil {
    private static final String CLASS_NAME = ProbeUtil.class.getName();
    private static final String HEX_CONSTANT = "0x";

    private ProbeUtil() {
    }

    public static boolean isSVCVersionGreaterThan64(String codeLevel, ILoggerAndITracer TRACER) {
        if (StatsUtil.compareLevels(codeLevel, "6.4", TRACER) == 1) {
            return true;
        }

        return false;
    }

    public static boolean isSVCVersionGreaterThan83(String codeLevel, ILoggerAndITracer TRACER) {
        if (StatsUtil.compareLevels(codeLevel, "8.3", TRACER) == 1) {
            return true;
        }

        return false;
    }

    public static boolean isSVCVersionGreaterThan824(String codeLevel, ILoggerAndITracer TRACER) {
        if (StatsUtil.compareLevels(codeLevel, "8.4.2", TRACER) == 1) {
            return true;
        }

        return false;
    }

    public static boolean isSVCVersionGreaterThan77(String codeLevel, ILoggerAndITracer TRACER) {
        if (StatsUtil.compareLevels(codeLevel, "7.7", TRACER) == 1) {
            return true;
        }

        return false;
    }

    public static boolean isSVCVersionGreaterThan852(String codeLevel, ILoggerAndITracer TRACER) {
        if (StatsUtil.compareLevels(codeLevel, "8.5.2", TRACER) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Will get the output data file name from the passed in file name. If there is no value then it will return with a
     * default value of 'output.txt'.
     *
     * @param workDir
     * @param outputFileName
     * @return
     * @throws FileNotFoundException
     */
    public static OutputStream getSubjobOutputFile(String workDir, String outputFileName) throws FileNotFoundException {
        return getFileOutputStream(workDir, outputFileName, "output.txt");
    }

    /**
     * Will get the status file name from the passed in file name. If there is no value then it will return with a
     * default value of 'status.txt'.
     *
     * @param workDir
     * @param statusFileName
     * @return
     * @throws FileNotFoundException
     * @see ProbeUtil#getSubjobOutputFile(String, String)
     */
    private static OutputStream getSubjobStatusFile(String workDir, String statusFileName) throws FileNotFoundException {
        return getFileOutputStream(workDir, statusFileName, "status.txt");
    }

    private static OutputStream getFileOutputStream(String workDir, String fileName, String defaultFileName)
            throws FileNotFoundException {
        return new FileOutputStream(
                workDir + File.separator + (fileName != null && !fileName.isEmpty() ? fileName : defaultFileName));
    }

    /**
     * This method will update the status file passed in with the status passed in. Will throw any exceptions so that
     * the caller can take action based on exceptions being thrown.
     * 
     * @param workDir
     * @param statusFilename
     * @param status
     * @param maxSteps
     * @param TRACER
     * @throws IOException
     */
    public static void updateJobStatus(String workDir, String statusFilename, int status, int maxSteps,
            ILoggerAndITracer TRACER) throws IOException {

        final String METHOD = "updateJobStatus";

        OutputStream statusOutputStream = null;

        try {
            // Opening a FileOutputStream truncates the file, so the status file always holds only
            // the latest "status/maxSteps" value, e.g. "3/7".
            statusOutputStream = getSubjobStatusFile(workDir, statusFilename);

            String statusAndMaxSteps = status + "/" + maxSteps;
            statusOutputStream.write(statusAndMaxSteps.getBytes());
        } catch (IOException e) {
            TRACER.error(CLASS_NAME, METHOD, "Unable to update status file", e);

            // The exception is logged and rethrown so the caller decides how to react; the finally
            // block still flushes and closes the stream.
            throw e;
        } finally {
            if (statusOutputStream != null) {
                try {
                    statusOutputStream.flush();
                } catch (IOException e) {
                    TRACER.error(CLASS_NAME, METHOD, "Unable to flush status file output stream", e,
                            new Object[] { statusFilename });
                }

                try {
                    statusOutputStream.close();
                } catch (IOException e) {
                    TRACER.error(CLASS_NAME, METHOD, "Unable to close status file output stream", e,
                            new Object[] { statusFilename });
                }
            }
        }

    }

    /**
     * This method will update the timestamp of the status file passed in
     * 
     * @param workDir
     * @param statusFilename
     * @param TRACER
     * @throws IOException
     */
    public static void updateJobStatusFiletimeStamp(String workDir, String statusFilename, ILoggerAndITracer TRACER)
            throws IOException {

        long timestamp = System.currentTimeMillis();
        File file = new File(workDir, statusFilename);
        // A missing status file is left alone rather than created; the result of setLastModified
        // is not checked.
        if (file.exists())
            file.setLastModified(timestamp);
    }

    /**
     * This method will update the device timestamp to current probe start time
     * 
     * @param workDir
     * @param inuputFilename
     * @param probeStarttime
     * @param TRACER
     */
    public static void updateDeviceTimeStamp(String workDir, String inuputFilename, long probeStarttime,
            ILoggerAndITracer TRACER) {

        final String METHOD = "updateDeviceTimeStamp";

        OutputStream statusOutputStream = null;

        try {
            TRACER.info(CLASS_NAME, METHOD,
                    "Updating device time stamp property in input file with current probe start time",
                    new Object[] { workDir });
            // A null name means nothing is read or written; otherwise the base name gets
            // "_input.txt" appended, so "dev1" becomes "dev1_input.txt".
            if (inuputFilename != null) {
                inuputFilename = inuputFilename + "_input.txt";

                Properties props = loadInputProps(workDir, inuputFilename, TRACER);

                // The timestamp is only rewritten when the property already exists, so a file
                // without device_timestamp, or no file at all, is never written.
                if (props.get("device_timestamp") != null) {
                    props.setProperty("device_timestamp", String.valueOf(probeStarttime));
                    statusOutputStream = getFileOutputStream(workDir, inuputFilename, "inout.txt");
                    // Properties.store rewrites the whole file, so every other key is kept but
                    // earlier comments and ordering are lost.
                    props.store(statusOutputStream, "Writing device stamp properties to a file");
                    statusOutputStream.close();

                    TRACER.info(CLASS_NAME, METHOD,
                            "Updated device time stamp property in input file with current probe start time",
                            new Object[] { workDir });
                }
            }

        } catch (IOException e) {
            // Failures are only logged here; unlike updateJobStatus, this method never throws to
            // its caller.
            TRACER.error(CLASS_NAME, METHOD, "Unable to update input file with device timestamp", e);
        } finally {

            if (statusOutputStream != null) {
                try {
                    statusOutputStream.flush();
                } catch (IOException e) {
                    TRACER.error(CLASS_NAME, METHOD, "Unable to flush input file output stream", e,
                            new Object[] { inuputFilename });
                }
            }

        }

    }

    /**
     * This method will load the input file properties
     * 
     * @param workingDirPath
     * @param inuputFilename
     * @param TRACER
     * @throws IOException
     */
    public static Properties loadInputProps(String workingDirPath, String inuputFilename, ITracer TRACER)
            throws FileNotFoundException, IOException {
        final String METHOD = "loadInputProps";

        Properties props = new Properties();
        String inuputFilePath = workingDirPath + File.separator + inuputFilename;

        File file = new File(inuputFilePath);
        // A missing file yields an empty Properties object instead of an exception.
        if (!file.exists()) {
            return props;
        }

        FileInputStream fis = new FileInputStream(inuputFilePath);
        try {
            if (Paths.get(inuputFilePath).toFile().exists()) {
                props.load(fis);
            }
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                TRACER.error(CLASS_NAME, METHOD, "Unable to close input stream for input file", e);
            }
        }
        return props;
    }

    /**
     * Reads the first line of the status file and returns the overall result (SUCCESS or ERROR) followed by the
     * current status.
     *
     * @param workDir
     * @param statusFileName
     * @param deviceType
     * @param TRACER
     * @return
     * @throws IOException
     */
    public static String[] readJobStatus(String workDir, String statusFileName, Short deviceType, ITracer TRACER)
            throws IOException {
        final String METHOD = "readJobStatus";
        FileReader reader = null;
        BufferedReader br = null;
        // Element 0 holds the overall result name and element 1 the current step as read from the
        // file.
        String[] status = new String[2];
        try {
            TRACER.info(CLASS_NAME, METHOD, "workDir is ", new Object[] { workDir });
            TRACER.info(CLASS_NAME, METHOD, "statusFileName is ", new Object[] { statusFileName });
            reader = new FileReader(new File(workDir.concat(File.separator).concat(statusFileName)));
            br = new BufferedReader(reader);

            // Success is the maximum int step count; non-native devices write it as
            // "status/maxSteps" with -1 steps, native devices write only the step count.
            String successStatus = "2147483647/-1";
            if (ProbeUtil.isNativeDevice(deviceType))
                successStatus="2147483647";
            // read status line
            String actualStatus = br.readLine();
            if (actualStatus!=null)
            	actualStatus=actualStatus.trim();
            else
            	actualStatus="";
            // A status file with no lines is treated as an empty status line, so this comparison
            // reports an error status.
            if (actualStatus.equals(successStatus)) {
                status[0] = Result.Status.SUCCESS.name();
            } else {
                status[0] = Result.Status.ERROR.name();
            }

            // Native devices keep the whole line; others keep only the part before the first '/',
            // so "5/10" yields "5".
            if (ProbeUtil.isNativeDevice(deviceType))
                status[1] = actualStatus;
            else {
                String[] currentStatus = actualStatus.split("/");
                status[1] = currentStatus[0];
            }

        } catch (IOException e) {
            TRACER.error(CLASS_NAME, METHOD, "Unable to read status file", e, new Object[] { workDir });
            throw e;
        } finally {
            // The reader is closed before its wrapping BufferedReader; each close is attempted
            // separately so one failure does not skip the other.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    TRACER.error(CLASS_NAME, METHOD, "Unable to close file reader", e,
                            new Object[] { statusFileName });
                }
            }

            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    TRACER.error(CLASS_NAME, METHOD, "Unable toclose buffered reader", e,
                            new Object[] { statusFileName });
                }
            }
        }

        return status;
    }
    
    /**
     * Delegates to the ITracer variant when loggerAndTracer is an ITracer, otherwise returns null.
     * @param workDir
     * @param statusFileName
     * @param deviceType
     * @param loggerAndTracer
     * @return
     * @throws IOException
     */
    public static String[] readJobStatus(String workDir, String statusFileName, Short deviceType, ILoggerAndITracer loggerAndTracer)
            throws IOException {
        // Any tracer that is not also an ITracer gets null back instead of a status pair, so
        // callers must check for null.
        if(loggerAndTracer instanceof ITracer)
            return readJobStatus(workDir,statusFileName,deviceType,(ITracer)loggerAndTracer);
        
        return null;
    }

    /**
     * Updates the status of the subjob result.
     * 
     * @param workingDir
     * @param subjobResultFilename
     * @param tokens
     * @param TRACER
     * @throws IOException
     */
    public static void updateSubJobResultStatus(String workingDir, String subjobResultFilename, String[] tokens,
            ILoggerAndITracer TRACER) throws IOException {

        final String METHOD = "updateSubJobResultStatus";

        // The stream is opened outside the try, so an open failure propagates without being logged
        // here.
        OutputStream statusOutputStream = getSubjobStatusFile(workingDir, subjobResultFilename);

        try {
            // Fall back to "\n" in case the 'line.separator' system property is not set.
            String newLine = System.getProperty("line.separator");

            if (newLine == null) {
                newLine = "\n";
            }

            StringBuffer line = new StringBuffer();

            for (String token : tokens) {
                line.append(token);
                line.append('/');
            }

            // Removing the last character drops the trailing '/', so tokens {"a","b"} give "a/b"
            // plus a newline; an empty array leaves nothing to remove and throws
            // StringIndexOutOfBoundsException.
            line.deleteCharAt(line.length() - 1);
            line.append(newLine);

            statusOutputStream.write(line.toString().getBytes());
        } catch (IOException e) {
            TRACER.error(CLASS_NAME, METHOD, "Unable to update sub job result status file", e);

            throw e;
        } finally {
            if (statusOutputStream != null) {
                try {
                    statusOutputStream.flush();
                } catch (IOException e) {
                    TRACER.error(CLASS_NAME, METHOD, "Unable to flush sub job result status file output stream", e,
                            new Object[] { subjobResultFilename });
                }

                try {
                    statusOutputStream.close();
                } catch (IOException e) {
                    TRACER.error(CLASS_NAME, METHOD, "Unable to close sub job result status file output stream", e,
                            new Object[] { subjobResultFilename });
                }
            }
        }
    }

    /**
     * Returns an ESS name compatible with NI
     * 
     * @param essName
     * @return
     */
    public static String getNICompatibleImageName(String essName) {
        return essName.replace('.', '-');
    }

    /**
     * Retrieves the property for key 'key' from the properties object passed in. Will throw an exception if either the
     * properties object is null, key is null or if a property for the key is not found.
     * 
     * @param key
     * @param props Property object that s to be used to find the value of the key passed in
     * @param taskCount If passed in as -1 then the key passed in will be used unaltered to find value, else value of
     *            taskCount will be appended to 'key' and used as the key to find the key's value. Ex, passed in key is
     *            'name' and taskCount is specified as 1 then 'name_1' will be the key searched for in the properties
     *            object.
     * @param TRACER
     * @return the property that was found as a String.
     * @throws ProbeRunException if the value is not found or could not be retrieved
     */
    public static String retrieveRequiredProperty(String key, Properties props, int taskCount, ILoggerAndITracer TRACER)
            throws ProbeRunException {
        final String METHOD = "retrieveRequiredProperty";

        // Null arguments throw NullPointerException instead of ProbeRunException, so callers
        // catching only ProbeRunException will not see them.
        if (props == null) {
            throw new NullPointerException();
        }
        if (key == null) {
            throw new NullPointerException();
        }

        String value = null;

        // A taskCount of -1 uses the key as given; any other value, including 0, appends "_" and
        // the count, so "name" with 2 becomes "name_2".
        if (taskCount != -1) {
            key = key + "_" + taskCount;
        }

        try {
            value = props.getProperty(key);
        } catch (Exception e) {
            TRACER.error(CLASS_NAME, METHOD, "Encountered an error trying to retrieve required property ", e);

            throw new ProbeRunException("Encountered an error trying to retrieve required property " + key, e);
        } finally {
            // This check runs in finally, so a missing value throws "not provided" and replaces
            // the exception thrown from the catch block above.
            if (value == null) {
                TRACER.error(CLASS_NAME, METHOD, "Required property was not provided", new Object[] { key });

                throw new ProbeRunException("Required property, " + key + ", was not provided.");
            }
        }

        return value;
    }

    /**
     * Will retrieve the property searched for if the key argument is specified as non-null. Otherwise, a null value
     * will be returned.
     * 
     * @param key
     * @param props
     * @param taskCount If passed in as -1 then the key passed in will be used unaltered to find value, else value of
     *            taskCount will be appended to 'key' and used as the key to find the key's value. Ex, passed in key is
     *            'name' and taskCount is specified as 1 then 'name_1' will be the key searched for in the properties
     *            object.
     * @return value found using search key or null if key is null or no value is found.
     */
    public static String retrieveOptionalProperty(String key, Properties props, int taskCount) {
        String value = null;

        if (key != null) {
            if (taskCount != -1) {
                key = key + "_" + taskCount;
            }

            // A null props throws NullPointerException here; only a null key is tolerated.
            value = props.getProperty(key);
        }

        return value;
    }

    /**
     * Native devices include all third-party types and the vCenter type, so those checks overlap
     * with this one.
     */
    public static boolean isNativeDevice(short devType) {
        switch (devType) {
        case 7:
        case 20:
        case 21:
        case 22:
        case 25:
        case 40:
        case 43:
        case 47:
        case 56:
            return true;
        default:
            return false;
        }
    }

    public static boolean isSMISDevice(short devType) {
        switch (devType) {
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
            return true;
        default:
            return false;
        }
    }

    public static boolean isThirdPartyDevice(short devType) {
        switch (devType) {
        case 20:
        case 21:
        case 22:
        case 43:
        case 47:
            return true;
        default:
            return false;
        }
    }
    
    public static boolean isVCenterDevice(short devType){
        switch(devType){
        case 56:
            return true;
        default:
            return false;
        }
    }

    /**
     * Identify  SVC type from productName
     *
     * @param  productName
     * @return SVC Type, or 0 if the product name is not recognized
     */
    public static short identifySVCDeviceType(String productName) {
    	// Matching is exact and case-sensitive, and a null product name throws
    	// NullPointerException from the string switch.
    	switch (productName) {
    		case "IBM SAN Volume Controller":
    		case "IBM Spectrum Virtualize":
    		case "IBM Spectrum Virtualize for Public Cloud":
    		case "IBM Storage Virtualize for Public Cloud":
    			return 4;

    		case "IBM Storwize V7000":
            case "IBM Flex System V7000":
            case "IBM Storwize V5000":
            case "IBM Storwize V5100":
            case "IBM Storwize V5000E":
            case "IBM Storwize V3700":
            case "IBM Storwize V3500":
            case "Lenovo Storage V3700 V2":
            case "Lenovo Storage V3700 V2 XP":
			    return 49; 

			case "IBM FlashSystem 5000":
            case "IBM FlashSystem 5100":
            case "IBM FlashSystem 5200":
		    case "IBM FlashSystem 7200":
            case "IBM FlashSystem 7300":
            case "IBM FlashSystem 9100":
            case "IBM FlashSystem 9200":
            case "IBM FlashSystem 9500":
            case "IBM Storage FlashSystem 5045":
			    return 38; 

            case "IBM FlashSystem V840":
            case "IBM FlashSystem V9000":
			    return 39;
			default:
				return 0;
    	}
    }

    public static void logProbeJobStepStatus(String cWorkingDir, String requestUUID, String deviceUuid, String msgID,
            ILoggerAndITracer TRACER, Object... params) {
        String methodName = "logProbeJobStepStatus";
        String logFileName = "joblogdna_" + deviceUuid + ".log";

        BufferedWriter bufferedWriter = null;
        FileWriter fileWriter = null;
        ITracer.debug(TRACER, CLASS_NAME, methodName, "Updating Probe job step status for deviceuuid", new Object[] { deviceUuid });
        try {
            String logMessage = retrieveMessage(msgID, TRACER, params);
            File logFile = new File(cWorkingDir, logFileName);
            boolean isFileExists = logFile.exists();
            // The file is created if absent and then opened in append mode, so each call adds one
            // line to the per-device job log.
            if (!isFileExists) {
                logFile.createNewFile();
            }
            fileWriter = new FileWriter(logFile.getAbsoluteFile(), true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(logMessage);
            bufferedWriter.newLine();
        } catch (IOException e) {
            ITracer.error(TRACER, CLASS_NAME, methodName, "Error Updating probe job log", e);
        } finally {
            // Close errors are ignored; closing the BufferedWriter also closes the FileWriter, so
            // the second close does nothing.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (Exception e) {
                }
            }
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * When there is no bundle, the key is missing or formatting fails, the message ID itself is
     * returned unformatted.
     */
    public static String retrieveMessage(String msgID, ILoggerAndITracer loggerAndTracer, Object... params) {
        String msg = msgID;

        ResourceBundle resourceBundle = loggerAndTracer.getResourceBundle();

        if (resourceBundle != null) {
            try {
                msg = resourceBundle.getString(msgID);

                if (msg != null) {
                    // Single quotes are doubled so MessageFormat keeps them as literal apostrophes
                    // instead of treating them as quoting.
                    msg = msg.replaceAll("'", "''");
                    msg = MessageFormat.format(msg, params);
                }
            } catch (Exception e) {
                // Do nothing
            }
        }

        return msg;
    }


    /**
     * This method is expected to be used during testing to test exception handling in the application.<br>
     * This method will check for the existence of a file passed in or another file name based on the caller Class and
     * Method names. If that file is found, then this routine will simply throw a NullPointerException. This is all
     * purely for the purpose of testing and should only be used for testing purposes.
     *
     * @param fileName - name of stop file to check for existence.
     */
    public static void cvtExceptionHandlingTest(String fileName) {
        // Get the call Stack
        StackTraceElement[] stackTraceElements = java.lang.Thread.currentThread().getStackTrace();
        // Index 2 of the stack is the caller of this method, after getStackTrace and this method
        // itself; the prefix includes a space after "make_".
        String theFile = "make_ " + stackTraceElements[2].getClassName() + "_" + stackTraceElements[2].getMethodName();

        String theDir = System.getProperty("tsnm.baseDir");
        File breakit = new File(theDir + File.separator + fileName);
        File breakit2 = new File(theDir + File.separator + theFile);
        // Either the named stop file or the caller-specific file is enough to trigger the
        // exception.
        if (breakit.exists() || breakit2.exists()) {
            throw new NullPointerException();
        }
    }

    /**
     * Given a hex Fibre Channel Network Address it returns the address without the hex prefix, in upper case and
     * enclosed in brackets.
     * 
     * @param networkAddress Fibre Channel Network Address
     * @return formatted string of the Fibre Channel Network Address
     */

    public static String formatNetworkAddresses(String networkAddress) {
        if (networkAddress == null)
            return "[]";
        // Only values starting with the lowercase prefix "0x" are accepted; anything else, such as
        // "0X10", gives "[]".
        if (networkAddress.startsWith(HEX_CONSTANT)) {
            networkAddress = networkAddress.substring(HEX_CONSTANT.length());
            try {
                return "[" + networkAddress.toUpperCase() + "]";
            } catch (NumberFormatException e) {
                return "[]";
            }
        }
        return "[]";
    }

    /**
     * Given the input Fibre Channel PortId converts from hex to decimal
     * 
     * @param portId IbmFibreChannelPortId
     * @return IbmFibreChannelPortId in decimal
     */
    public static String formatPortId(String portId) {
        if (portId == null)
            return "";
        if (portId.startsWith(HEX_CONSTANT)) {
            portId = portId.substring(HEX_CONSTANT.length());
            try {
                // The rest is parsed as base 16, so "0x1A" returns "26"; invalid digits or values
                // beyond the long range return an empty string.
                return Long.toString(Long.parseLong(portId, 16));
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return "";
    }
}
