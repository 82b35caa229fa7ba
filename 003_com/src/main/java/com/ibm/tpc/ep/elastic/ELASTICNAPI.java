package com.ibm.tpc.ep.elastic;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;
import com.ibm.srm.dc.common.sra.client.CommInterface;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

/**
 * The base EP handler class for all elastic commands
 */
public abstract class ELASTICNAPI extends EPSubJobHdlr {

    protected static final String OUPUT_PROP_STORAGE_SUBSYSTEM = "storagesubsystem";
    protected static final String OUPUT_PROP_CLUSTER = "elastic";
    protected static final String OUPUT_PROP_NODE = "elasticnode";
    protected static final String OUPUT_PROP_NODE_STATUS = "elasticnodestatus";
    protected static final String OUPUT_PROP_NSD_STATUS = "elasticnsdstatus";
    protected static final String OUTPUT_PROP_FS = "elasticfilesystem";
    /** String const for Properties */
    protected static final String PROPERTIES = "Properties";

    /** ELASTIC Server IP */
    protected String elasticIp = null;

    /** UserName used for Connection */
    protected String userName = null;

    /** CertFile used for Connection */
    protected String certFile = null;

    /** Password used for Connection */
    protected String passPhrase = null;

    /** Password used for Ssh Connection */
    protected String password = null;

    /** DisplayName used for Connection */
    protected String displayName = null;

     /** ServerLocale used for Connection */
    protected String serverLocale = null;

    /** Recent Data Flag used for Connection */
    protected boolean getRecentData = false;

    /** Timeout in milliseconds. */
    protected int timeout = 60000; // 1 min

    /** Communication protocol to use rsh or ssh */
    protected short protocol = 8;

    /** Data collection interface object. */
    protected CommInterface ssh = null;

    protected String clusterName = null;

    // ## metadata header properties
    /** Delimiter constant used in metadata for clustered file systems */
    public static final String DELIM = ",";
    /** System dependent new line separator */
    public static final String NEW_LINE_SEPARATOR = System.getProperty("line.separator");

    /** Comment string constant */
    public static final String COMMENT = "#";
    /** Prefix of the metadata header lines */
    private static final String METADATA_CHARACTERS = COMMENT + "# ";
    /**
     * The header lines come out as "## elastic_key_metadata,1", "## start_time,<date>" and "##
     * device_type,ELASTIC".
     */
    private static final String ELASTIC_METADATA = METADATA_CHARACTERS + "elastic_key_metadata,1";
    private static final String TIME_METADATA = METADATA_CHARACTERS + "start_time,";
    private static final String DEVICE_METADATA = METADATA_CHARACTERS + "device_type,ELASTIC";
    protected static final String FIELD_NODE_IP = "sdrq_daemon_ip_address";
    
    /** Maximum number of steps to complete. */
    protected int maxSteps = 1;

    /** Required for status and progress bar */
    protected int currentStep = 0;
    
    protected boolean refresh = false;

    // PROVIDERS...
    private ELASTICProvider provider = null;


    /**
     * Get the configured provider used for this request.
     *
     * @return provider
     */
    protected ELASTICProvider getProvider() {
       return provider;
    }

    /**
     * Set a provider.
     *
     * @param provider Provider
     */
    protected void setProvider(ELASTICProvider provider) {
        this.provider = provider;
    }
    
    /**
     * Get the connection to the device.
     * 
     * @return device connection.
     */
    protected CommInterface getDeviceConnection() {
        return ssh;
    }
    
    /**
     * Set a device connection.
     * 
     * @param ssh device connection.
     */
    protected void setDeviceConnection(CommInterface ssh) {
        this.ssh = ssh;
    }
    
    /** Local invocation of updateStatus where the step size is implied */
    protected void updateStepStatus( int step) throws EPHdlrRunException {
        // Uses the maxSteps field, so setMaxSteps must be called first, or the default of 1
        // applies.
        updateStatus(step, maxSteps);
    }

    /**
     * write the status file - used to track job progress
     *
     * @throws EPHdlrRunException
     */
    protected void updateStatus(int status, int maxSteps)
            throws EPHdlrRunException {
        final String methodName = "updateStatus( int status, int maxSteps)"; //$NON-NLS-1$
        cTraceLogger.entry(Level.DEBUG_MAX, this, methodName, new Object[] {
                status, maxSteps });

        try {
            // An IOException is traced and rethrown as EPHdlrRunException, so a failed status
            // write stops the caller.
            cBaseLayer.updateJobStatus(cStatusFilename, status, maxSteps);
        } catch (IOException ioe) {
            cTraceLogger.exception(Level.ERROR, this, "updateStatus( int status, int maxSteps)", ioe);
            throw new EPHdlrRunException("Writing status failed.", ioe);
        }
        cTraceLogger.exit(Level.DEBUG_MAX, this, methodName);
    }

    /**
     * write the status file - used to track job progress
     *
     * @param status current status (step) number to have completed
     * @throws EPHdlrRunException - rethrow of IOException
     */
    protected void updateStatus(int status) throws EPHdlrRunException {
        // Passes -1 as maxSteps instead of the maxSteps field.
        updateStatus(status, -1);
    }
    
    protected void setMaxSteps(int newMaxSteps)
    {
        maxSteps = newMaxSteps;
    }
    /**
     * Get the current steps.
     * 
     * @return the maximum steps for the status/progress bar
     */
    protected int getMaxSteps()
    {
        return maxSteps;
    }
    /**
     * Write the header metadata for the CSVP files
     *
     * @param out PrintWriter to write
     */
    protected void writeMetadata(PrintWriter out) {
        // write metadata
        out.println(ELASTIC_METADATA);
        out.append(TIME_METADATA);
        // Date.toString uses the JVM's default time zone and a fixed English format.
        out.append(new Date(System.currentTimeMillis()).toString());
        out.println();
        out.append(DEVICE_METADATA);
        out.println();
        // Flushed so that the header reaches the file before any data rows are written.
        out.flush();
    }

    /**
     * Method to parse the arguments passed to the job
     *
     * @param properties - Job Properties
     * @throws EPHdlrRunException - if the cluster IP or the credentials are missing
     */
    protected void parseArgs(Properties properties) throws EPHdlrRunException {
        final String methodName = "parseArgs"; //$NON-NLS-1$
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { properties });

        // retrieve important arguments from call to the task handler
        elasticIp = properties.getProperty("DEVICE_IP");  //$NON-NLS-1$
        userName = properties.getProperty("DEVICE_USERNAME");  //$NON-NLS-1$
        certFile = properties.getProperty("DEVICE_TRUSTORE_LOCATION");  //$NON-NLS-1$
        // passPhrase and password are both decrypted from the same ep_password property.
        passPhrase = SVCKeyUploadUtil.safeDecrypt(properties.getProperty("ep_password"));
        password = SVCKeyUploadUtil.safeDecrypt(properties.getProperty("ep_password"));
        displayName = properties.getProperty("DEVICE_DISPLAY_NAME");
        serverLocale = properties.getProperty("DEVICE_SERVER_LOCALE"); //$NON-NLS-1$
        clusterName = properties.getProperty("DEVICE_NAME"); //$NON-NLS-1$
        String propGetRecentData = properties.getProperty("DEVICE_GET_RECENT_ELASTIC_DATA");  //$NON-NLS-1$

        if (propGetRecentData!=null) {
            // Boolean.valueOf gives true only for "true" in any letter case. Any other value gives
            // false. If the property is absent, the current value is kept.
            getRecentData = Boolean.valueOf(propGetRecentData).booleanValue();
        }

        // The device IP is the only argument that is strictly required.
        if ((elasticIp == null) || (elasticIp.length() == 0)) {
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0113E"); //$NON-NLS-1$
            throw new EPHdlrRunException("The cluster IP is null/empty!");  //$NON-NLS-1$
        }

        // Any one non-empty credential passes this check. No pairing, such as user name with
        // password, is enforced.
        if (!((certFile != null && certFile.length() > 0) ||
             (passPhrase != null && passPhrase.length() > 0) ||
             (userName != null && userName.length() > 0) ||
             (password != null && password.length() > 0) )) {
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0114E"); //$NON-NLS-1$
            throw new EPHdlrRunException("Credentials not provided !");  //$NON-NLS-1$
        }
        // The retry count comes from cProperties, not the job properties. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException, which is not caught here.
        String noOfRetries = cProperties.getProperty("command.retries.no");
        if (noOfRetries != null)
            maxNoOfRetries = Integer.parseInt(noOfRetries);
        cTraceLogger.exit(Level.INFO, this, methodName);
    }
    /**
     * Static, so a value parsed by one handler is seen by every instance in the same JVM.
     */
    protected static int maxNoOfRetries = -1;   // default is -1


}
