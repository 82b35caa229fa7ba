/*
 * Runs a sub-job that emulates a device collection: instead of contacting the device, it copies a
 * stored replay file for the requested device and task to the job's output stream. init and run
 * work on fields inherited from EPSubJobHdlr: the properties, output stream, status file name and
 * base layer. run reads the task, address, user name, password and device type from the properties
 * and passes them to runFakeCollection. runFakeCollection reports progress through updateJobStatus
 * calls. An IOException in init or run is logged under a message key when a logger is present, and
 * is never rethrown.
 */
package com.ibm.tpc.ep.emulation;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.log.StreamHandler;
import com.ibm.tpc.ep.base.EPHdlrInitException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;
import com.ibm.tpc.ep.base.IExternalProcessCommon;
import com.ibm.tpc.ep.common.GSAAccessor;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

public class EPDeviceEmulation extends EPSubJobHdlr {

    @Override
    public void init(IExternalProcessCommon pEPC, PDLogger pTraceLogger, Properties pProps)
            throws EPHdlrInitException {
        try {
            super.init(pEPC, pTraceLogger, pProps);
            // The initial job status is reported right after the base setup. An IOException here
            // is only logged, so this path never turns it into EPHdlrInitException.
            cBaseLayer.updateJobStatus(cStatusFilename, 0, -1);
        } catch (IOException e) {
            if (loggerAndTracer != null) {
                loggerAndTracer.log("HWNEP0134E", e.getMessage());
            }
        }
    }

    @Override
    public void run() throws EPHdlrRunException {

        try {
            cBaseLayer.updateJobStatus(cStatusFilename, 0, 2); // Indicating that Emulation of collection
                                                               // has started.

            String task = NapiUtilities.getCollectionString(cProperties);
            String ip = NapiUtilities.getRequestIP(cProperties);
            String username = NapiUtilities.getUserName(cProperties);
            // If the property value contains '=', only the text after the first '=' is kept, so
            // "a=b=c" becomes "b=c". That text is then decrypted, and if decryption throws, the
            // undecrypted text is passed on unchanged.
            String password = cProperties.getProperty("ep_password");
            if (password != null) {
                int eqIndex = password.indexOf('=');
                if (eqIndex != -1) {
                    password = password.substring(eqIndex + 1);
                }
                try {
                    password = SRMCrypto.decrypt(password);
                } catch (Exception e) {
                }
            }
            String deviceType = NapiUtilities.getDeviceTypeString(cProperties);
            runFakeCollection(cOutputStream, ip, task, username, password, deviceType);
        } catch (IOException ioe) {
            if (loggerAndTracer != null) {
                loggerAndTracer.log("HWNEP0134E", ioe.getMessage());
            }
        }
    }

    /**
     * Copies the replay file of the device to the output stream and updates the job status.
     *
     * @param out
     * @param ip
     *            - The IP of the device.
     * @param collection_function
     *            - The desired device task
     * @param username
     *            - The NAPI username for TPC on the target device.
     * @param password
     *            - The NAPI password for TPC on the target device.
     * @param deviceType
     * @throws IOException
     */
    private void runFakeCollection(OutputStream out, String ip,
        String collection_function, String username, String password, String deviceType) throws IOException {
        // 1: start the copying files task
        cBaseLayer.updateJobStatus(cStatusFilename, 1, 2);

        // The boolean from copyReplayFile decides the final status: true reports Integer.MAX_VALUE
        // and false reports -1.
        boolean copied = GSAAccessor.copyReplayFile(ip, collection_function, username, password, out, deviceType);
        if (copied) {
            // Complete
            cBaseLayer.updateJobStatus(cStatusFilename, Integer.MAX_VALUE, -1);
        } else {
            // Error
            cBaseLayer.updateJobStatus(cStatusFilename, -1, -1);
        }
    }

    /**
     * Builds a 16-character string from the 16-digit timestamp yyyyDDDkkmmssSSS. It appends the
     * digits of i, then drops as many leading characters as i has characters. For i = 42, the
     * first two timestamp characters are removed and 42 ends the string. For i = -1, the leading
     * two characters are removed and "-1" is appended. Two calls in the same millisecond with the
     * same i return the same string.
     */
    public static String genWWID(int i) {
        // generate wwid from timestamp
        DateFormat dateFormat = new SimpleDateFormat("yyyyDDDkkmmssSSS");
        String curTime = dateFormat.format(Calendar.getInstance().getTime());
        String itString = "" + i;
        String concatTimeIt = curTime.concat(itString);
        return concatTimeIt.substring(itString.length()); // minus length of string
    }

    /**
     * A main for testing
     * @param args
     */
    public static void main(String... args) {
        // Test entry point: it sets cProperties and cOutputStream directly and calls run without
        // init, writing to a file in the working directory. cleanup runs in the finally block even
        // when the output file cannot be created.
        EPDeviceEmulation ep = new EPDeviceEmulation();

        try {
            // Using system.out
            PDLogger sysOutLogger = new PDLogger();
            sysOutLogger.addLogEventListener(new StreamHandler("systemOut", System.out));
            sysOutLogger.setLogging(true);
            sysOutLogger.setLevel(Level.DEBUG_MAX);

            // Faking properties
            Properties props = new Properties();
            ep.cProperties = props;
            props.put("ep_jobid", "101");
            props.put("DEVICE_TASK", "probe");
            props.put("DEVICE_TYPE", "SVC");
            props.put("DEVICE_IP", "192.168.44.12");
            props.put("DEVICE_NAME", "demosvc");
            props.put("DEVICE_IDENTIFIER", "0000000000000009");

            ep.cOutputStream = new FileOutputStream(new File("SVC-demosvc_output.txt"));

            ep.run();
        } catch (EPHdlrRunException e) {
            System.err.println("Runtime exception");
            e.printStackTrace();
            return;
        } catch (FileNotFoundException e) {
            System.err.println("Unable to create the desired output file");
            e.printStackTrace();
            return;
        } finally {
            ep.cleanup();
        }

    }

}
