package com.ibm.tpc.ep.base;

import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

public abstract class GenericExternalProcessBase
{
    // Input properties of the handler
    private Properties inputProperties;

	/**
	 * Public and never read in this class.
	 */
	public boolean requiresPassword = true;
    // Password of the target device
    private String password;
    // Trace file name
    public static final String EP_TRACE_FILENAME = "ep_trace.txt";

    // Job Logger
    private static final String jobLoggerBase = "job";  // Base name of the job logger
    protected Logger jobLogger; // Logger for job log

    // Trace Logger
    private static final String traceLoggerBase = "trace"; // Base name of the trace logger
    protected Logger traceLogger; // Logger for trace files

    // Output Buffered File Writer
    protected BufferedWriter outputBufferedFileWriter;

    // Status File Writer
    private FileWriter statusFileWriter;

    // Newline
    protected static final String newLine = System.getProperty("line.separator");

    // Errors
    public static final int NAPICONNECTIONFAILEDCODE = -100;
    /**
     * Negative error codes. Only -100 and the -20x range are defined here.
     */
    public static final int NETAPP_NOT_LICENSED_FOR_CIFS_SHARES = -201;
    public static final int NETAPP_NOT_LICENSED_FOR_NFS_SHARES =  -202;
    public static final int DATA_RETRIEVAL_FAILURE = -203;
    

    // Set when a non-fatal problem was encountered during the run.
	protected boolean warningEncountered = false;
    
    /**
     * Closes the loggers, the output file writer and the status file writer.
     */
    protected void closeFileWriters() throws EPHdlrRunException
    {
    	// Clean up the loggers
        for (Handler h : jobLogger.getHandlers())
            h.close();
        jobLogger = null;

        for (Handler h : traceLogger.getHandlers())
            h.close();
        traceLogger = null;
    	
        // Output file
        try
        {
        	// Each writer is nulled only after it closes without error. If the output writer fails
        	// to close, the status writer is left unclosed.
        	if (outputBufferedFileWriter != null)
	            outputBufferedFileWriter.close();
	        outputBufferedFileWriter = null;
        }
        catch (IOException e)
        {
            throw new EPHdlrRunException("Unable to close outputFileWriter", e);
        }

        // Status file
        try
        {
            if (statusFileWriter != null)
        	    statusFileWriter.close();        
            statusFileWriter = null;
        }
        catch (IOException e)
        {
            throw new EPHdlrRunException("Unable to close statusFileWriter", e);
        }
    }
    
    /**
     * Initializes the file writers from the EP handler.
     * @throws EPHdlrInitException
     */
    private void createFileWriters() throws EPHdlrInitException
    {
        // A single formatter instance is shared by the job and trace file handlers.
        EPLogFormatter formatter = new EPLogFormatter();
        // Job Logger
        jobLogger = Logger.getLogger(jobLoggerBase + "." + this.getClass().getName(), "com.ibm.tpc.discovery.resources.JobLoggingTMS");

        try
        {
            // inputProperties must already be set. Without "ep_joblogfile" the job log goes to
            // "job.log" in the current directory.
            FileHandler jobFileHandler = new FileHandler(inputProperties.getProperty("ep_joblogfile", "job.log")); 
            jobLogger.addHandler(jobFileHandler);
            jobFileHandler.setFormatter(formatter);
	    }
        catch(IOException ioe)
        {
            throw new EPHdlrInitException("Unable to setup job logger.", ioe);
        }

        // Trace logger
        traceLogger = Logger.getLogger(traceLoggerBase + "." + this.getClass().getName());

        try
        {
            // The trace file name is fixed and relative to the current directory. The handler is
            // added before its formatter is set.
            traceLogger.addHandler(new FileHandler(EP_TRACE_FILENAME));
            // This assumes the new handler is the first one. If the named logger already had
            // handlers from an earlier run, index 0 is an older handler.
            traceLogger.getHandlers()[0].setFormatter(formatter);
        }
        catch(IOException ioe)
        {
            throw new EPHdlrInitException("Unable to setup trace logger.", ioe);
        }

        // Output file writer
        try
        {
            // Truncates any existing output file. Without "ep_outputfile" it writes to
            // "output.txt".
            outputBufferedFileWriter = new BufferedWriter(new FileWriter(inputProperties.getProperty("ep_outputfile", "output.txt")));
        }
        catch(IOException ioe)
        {
            throw new EPHdlrInitException("Unable to setup output file writer.", ioe);
        }
    }

    
    /**
     * Writes meta data about the EP version and job to the output file.
     */
    protected void writeOutputFileMetaData()
    {
        // Every header line starts with "##" and the block ends with a blank line. Write errors
        // are swallowed, so the run continues without metadata.
        try
        {
            outputBufferedFileWriter.write("## EP Version: 1.0");
            outputBufferedFileWriter.newLine();
            outputBufferedFileWriter.write("## Job Type: " + inputProperties.getProperty("DEVICE_TASK", "probe"));
            outputBufferedFileWriter.newLine();
            outputBufferedFileWriter.write("## Device Type: " + inputProperties.getProperty("DEVICE_TYPE", "generic"));
            outputBufferedFileWriter.newLine();
            // Prints "null" when DEVICE_IP is absent.
            outputBufferedFileWriter.write("## Device IP: " + inputProperties.getProperty("DEVICE_IP", null));
            outputBufferedFileWriter.newLine();
            outputBufferedFileWriter.newLine();
        }
        catch (Exception e)
        {
            // Ignore exceptions writing to the output file.
        }
    }

    /**
     * Reads the password from "ep_password" only if setPassword was not called first, then opens
     * the loggers and output file. wasSetupCalled is set before the metadata and initial status
     * writes because updateJobStatus refuses to run until it is true.
     */
    public void setup() throws EPHdlrInitException
    {
    	if (password == null)
    	    password = inputProperties.getProperty("ep_password");
    	createFileWriters();
    	wasSetupCalled = true;
    	writeOutputFileMetaData();
    	try
    	{
    	    // Writes "0/1" to the status file. A failure is rethrown as an init exception without
    	    // the original cause.
    	    updateJobStatus(0,1);
    	}
    	catch (EPHdlrRunException ere)
    	{
    	    throw new EPHdlrInitException("Unable to write initial information to job status file.");
    	}
    }

	/**
	 * Recreates and truncates the status file on every call, so it only ever holds the latest
	 * "current/max" line, e.g. "3/7". The writer is closed at once, so the field never holds an
	 * open stream afterwards.
	 */
	protected void updateJobStatus(int currentStep, int maxStep) throws EPHdlrRunException
    {
        if (!wasSetupCalled)
            throw new EPHdlrRunException("EP's setup function must be called first!");
        
        try
        {
        	// (Over)write the status file when updating the status since the status file only needs the current
        	// and max steps
        	statusFileWriter = new FileWriter(inputProperties.getProperty("ep_statusfile", "status.txt"));
            statusFileWriter.write(currentStep + "/" + maxStep);
            statusFileWriter.write(newLine);
            statusFileWriter.flush();
            statusFileWriter.close();
        }
        catch(IOException ioe)                    
        {
            throw new EPHdlrRunException("Unable to write to status file.", ioe);
        }            
    }
	
	/**
	 * Runs the handler; implemented by derived classes.
	 */
	public abstract void run() throws EPHdlrInitException, EPHdlrRunException;

    private boolean wasSetupCalled = false;

    public boolean wasSetupCalled()
    {
        return wasSetupCalled;
    }

    // Getters and Setters
	
    private String workingDirectory = null;

    public String getWorkingDirectory()
    {
        return workingDirectory;
    }

    private String inputFilename = null;

    public String getInputFilename()
    {
        return inputFilename;
    }

    /* Returns the password for accessing the target device.
     */
    public String getPassword()
    {
        try {
			// If decryption throws, the stored value is returned as it is, so plain-text passwords
			// also work. A null password goes to decrypt first.
			return SRMCrypto.decrypt(password); // Decrypts the password
		} catch (Exception e) {
			return password;
		}
    }
    
    // Sets the password for logging into the device
    public void setPassword(String password)
    {
        this.password = password;
    }

    protected String getInputProperty(String key, String defaultValue)
    {
    	// Safe to call before setInputProperties; in that case the default is returned.
    	if (inputProperties != null)
    	  return inputProperties.getProperty(key, defaultValue);
    	else
    		return defaultValue;
    }
    
    /**
     * Returns the input properties.  This is a reference to the object so
     * modifying properties directly will modify the initial input.
     * @return
     */
    public Properties getInputProperties()
    {
    	return inputProperties;
    }

    /**
     * Sets the input properties for the handler.
     * @param inputProperties
     */
    public void setInputProperties(Properties inputProperties)
    {
        this.inputProperties = inputProperties;
    }

	public boolean isWarningEncountered() {
		return warningEncountered;
	}

	public void setWarningEncountered(boolean warningEncountered) {
		this.warningEncountered = warningEncountered;
	}

}
