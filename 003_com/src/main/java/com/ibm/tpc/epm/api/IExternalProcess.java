package com.ibm.tpc.epm.api;

import com.ibm.tpc.saas.request.Attachment;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * One external collector run: where its launch script, input, log, status and results files live,
 * and how its completion is signalled.
 */
public interface IExternalProcess {

    //
    // Process Priority
    //----------------------------------------------------------------
    public static final int PRIORITY_LOW = 0;
    /**
     * Priorities rise with the value: LOW 0, MED 1, HIGH 2.
     */
    public static final int PRIORITY_MED = 1;
    public static final int PRIORITY_HIGH = 2;

    public int getPriority();

    public String getExecFilePath();

    //
    // Input File name
    //----------------------------------------------------------------
    public String getProcessInputFilename();

    //
    // Log name 
    //----------------------------------------------------------------
    public String getLogMessagesFilename();

    //
    // Status File name
    //----------------------------------------------------------------
    public String getStatusFilename();

    //
    //Results File name
    //----------------------------------------------------------------
    public String getResultsFilename();

    //
    // JobId
    //----------------------------------------------------------------
    public String getJobId();

    //
    // Get Sub Job Id
    //----------------------------------------------------------------
    public String getSubJobId();

    //
    // Set Process Id
    //----------------------------------------------------------------
    public void setProcessId(int pInt);

    //
    // Get Process Id
    //----------------------------------------------------------------
    public int getProcessId();

    //
    // Set Working Dir
    //----------------------------------------------------------------
    public void setWorkingDir(String pWorkingDirectory);

    //
    // Get Working Dir
    //----------------------------------------------------------------
    public String getWorkingDir();

    //
    // Input File
    //----------------------------------------------------------------
    public void writeProcessInputFile(OutputStream pOutStream) throws IOException;

    //
    // Overall Timeout
    //----------------------------------------------------------------
    public int getOverallTimeout();

    //
    // Notify this job is complete to all waiting threads
    //----------------------------------------------------------------
    public void notifyProcessComplete();

    //
    // Credential for password
    //----------------------------------------------------------------
    public String getCredential();

    /**
     * Replaces the held status object; implementations keep the reference passed in.
     */
    public void setStatus(EPStatus pStatus);

    /**
     * Hook run alongside the process; the boolean result is the outcome reported to the caller.
     */
    boolean performAdditionalOperations() throws Exception;

    /**
     * Generate the properties which represent the contents of the
     * process input.
     *
     * @return Properties
     */
    public Properties generateProcessInputProperties();

    /**
     * Build the attachments which should be sent along with the process input.
     *
     * @param props the properties that will be written into the properties file
     * @return the attachments
     * @throws IOException
     */
    public Attachment[] buildAttachments(Properties props) throws IOException;

}
