/*
 * Describes one external process run for batch reporting and produces its input, which is a
 * Java-serialized BRConfig. The caller fills in job, sub-job, working directory and file names
 * through the setters. It must call storeConfigObject before writeProcessInputFile, which
 * otherwise throws a NullPointerException when it sets the working directory on the configuration.
 * The status and results file names fall back to defaults when unset.
 */
package com.syrerio.itsrm.BatchReporting;

import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.saas.request.Attachment;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.OutputStream;
import java.util.Properties;

public class BRExternalProcess implements IExternalProcess{
	/**
	 * 12 × 60 × 60 × 1000 = 43,200,000 milliseconds, well within int range.
	 */
	public static final int DEFAULT_BATCH_EPM_OVERALL_TIMEOUT = 12 * 60 * 60 * 1000;	// 12 hours in milliseconds
	private BRDataCollector parentInst; 
	private BRConfig configObj;
	
	private int pOverallTimeout;
	private String pStatusFileName;
	private String pWorkingDir;
	private String pResultsFileName;
	private String pLogMessagesFileName;
	private int pProcessId;
	private String pProcessInputFileName;
	private int pPriority;	
	private String pJobId;
	private String pSubJobId;
	private String pExecFilePath;
	private String pCredentials;
	
	private EPStatus pStatus;

	public BRExternalProcess(BRDataCollector parentInst){
		this.parentInst = parentInst;
	}
	
	public void storeConfigObject(BRConfig cfg){
		configObj = cfg;
	}
	
	public String getCredential() {
		return pCredentials;
	}

	public String getExecFilePath() {
		return pExecFilePath;
	}
	public void setExecFilePath(String path) {
		this.pExecFilePath = path;
	}

	public String getJobId() {
		return pJobId;
	}
	public void setJobId(String jobId) {
		this.pJobId = jobId;
	}
	
	public void setOverallTimeout(int overallTimeout) {
		this.pOverallTimeout = overallTimeout;
	}
	public String getLogMessagesFilename() {
		return pLogMessagesFileName;
	}	

	/**
	 * A null or empty name falls back to "status.txt".
	 */
	public String getStatusFilename() {
		if((pStatusFileName == null) || (pStatusFileName.length() == 0))
			return "status.txt";
		else
			return pStatusFileName;
	}	

	/**
	 * A null or empty name falls back to the sub-job id plus "_results.txt", so sub-job "42" gives
	 * "42_results.txt"; with no sub-job id set, string concatenation yields "null_results.txt".
	 */
	public String getResultsFilename() {
		if((pResultsFileName != null) && (pResultsFileName.length() != 0) )
			return pResultsFileName;
		else
			return getSubJobId() + "_results.txt";
	}	

	public int getOverallTimeout() {
		return pOverallTimeout;
	}
	public int getPriority() {
		return pPriority;
	}
	public void setPPriority(final int Priority) {
		pPriority = Priority;
	}

	public int getProcessId() {
		return pProcessId;
	}
	public String getProcessInputFilename() {
		return pProcessInputFileName;
	}
	public void setProcessInputFilename(final String fileName) {
		pProcessInputFileName = fileName;
	}		

	/**
	 * Reads the same field as getPSubJobId; setPSubJobId is the only setter for it.
	 */
	public String getSubJobId(){
		return pSubJobId;
	}
	public String getWorkingDir() {
		return pWorkingDir;
	}
	public void setProcessId(final int procId) {
		this.pProcessId = procId;
	}
	
	public void setStatus(final EPStatus pStatus) {
		this.pStatus = pStatus;
	}
	public void setWorkingDir(final String pWorkingDirectory) {
		this.pWorkingDir = pWorkingDirectory;
	}
	
	public void notifyProcessComplete() {
		
	}	

	public String getPSubJobId() {
		return pSubJobId;
	}

	public void setPSubJobId(String subJobId) {
        this.pSubJobId = subJobId;
	}
	/**
	 * Always reports success; there are no further steps.
	 */
	public boolean performAdditionalOperations() throws Exception {
		return true;		
	}	

	/**
	 * This method writes out the input to the external process.
	 * 
	 * @param pOutStream 	  an OutputStream object
	 */
	public void writeProcessInputFile(final OutputStream pOutStream) throws IOException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRExternalProcess.class.getName(), "writeProcessInputFile", "pOutStream");
		}

		// write BRConfig object to output stream
		ObjectOutputStream objectStream = new ObjectOutputStream(pOutStream);
		
		// Done before writeObject so the serialized configuration carries the directory the
		// process runs in. Creating the ObjectOutputStream above already writes the stream header,
		// and an IOException there leaves the method before this line.
		configObj.setEPMworkingDir(pWorkingDir);
		
		// Used only as the file name shown in log messages; nothing is opened under it.
		String name = pWorkingDir + File.separator + pProcessInputFileName; 
		boolean sendReturnResponse = true;
		IOException writeError = null;
		
		try{
			// ObjectStreamException is a subclass of IOException, so its catch must come first. It
			// is logged under its own message id but is not kept in writeError, so the method
			// returns normally after it.
			objectStream.writeObject(configObj);
		} catch (ObjectStreamException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(BRExternalProcess.class.getName(), "writeProcessInputFile", e);
			}
			sendReturnResponse = false;
			
			MessageLog.logException("GEN0153E", e, name);
		} catch (IOException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(BRExternalProcess.class.getName(), "writeProcessInputFile", e);
			}

			sendReturnResponse = false;
			writeError = e;

			MessageLog.logException("GEN0152E", e, name );
		}			
									
		if (objectStream != null) {
			try{
				// Closing the ObjectOutputStream also closes pOutStream. A close failure is logged
				// only when no write failure was logged already, and it is never rethrown.
				objectStream.close();				
			} catch (IOException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(BRExternalProcess.class.getName(), "writeProcessInputFile", e);
				}
				if (sendReturnResponse) {
					sendReturnResponse = false;
					MessageLog.logException("GEN0152E", e, name );
				}
			}			
		}
		// Rethrown only after the close attempt, so the stream is also closed after a plain write
		// failure.
		if (writeError != null) {
			throw writeError;
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BRExternalProcess.class.getName(), "writeProcessInputFile");
		}	
	}

	public Properties generateProcessInputProperties() {
		return null;
	}

	public Attachment[] buildAttachments(Properties pProcessProperties)
			throws IOException {
		return null;
	}	
}
