package com.ibm.tpc.ep.base;

import com.ibm.log.PDLogger;
import com.ibm.tpc.ServiceUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * Services an external process handler uses: files, loggers and status updates, all resolved
 * against the working directory.
 */
public interface IExternalProcessCommon {

	/**
	 * Opens the named output file in the working directory, truncating any existing content.
	 */
	OutputStream getSubjobOutputFile(String outputFileName)
			throws FileNotFoundException;

	/**
	 * A null or empty name falls back to "status.txt"; the file is truncated on every open.
	 */
	OutputStream getSubjobStatusFile(String statusFileName)
			throws FileNotFoundException;

	/**
	 * Create a trace logger object in the working directory.
	 * 
	 * @return PDLogger
	 * @see com.ibm.tpc.ep.base.ExternalProcessCommon#getJobTraceLogger()
	 */
	PDLogger getJobTraceLogger();

	/**
	 * Create a job logger obj for the provided sub job input file.
	 * 
	 * @param parentJobLogFileDirectory
	 * @param parentJobFileName
	 * @param subjobFilepath
	 * @return PDLogger
	 * @see com.ibm.tpc.ep.base.ExternalProcessCommon#getSubjobLogger(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	PDLogger getSubjobLogger(String parentJobLogFileDirectory,
			String parentJobFileName, String subjobFilePath);

	/**
	 * Update job status with progress and maxSteps in the update file.
	 * 
	 * @param statusFilename
	 * @param status
	 * @param maxSteps
	 * @throws IOException
	 * @see com.ibm.tpc.ep.base.ExternalProcessCommon#updateJobStatus(java.lang.String,
	 *      int, int)
	 */
	void updateJobStatus(String statusFilename, int status, int maxSteps)
			throws IOException;

	/**
	 * Update job result status.
	 * 
	 * @param statusFilename
	 * @param jobResultUpdateValues
	 * @throws IOException
	 * @see com.ibm.tpc.ep.base.ExternalProcessCommon#updateSubJobResultStatus(java.lang.String,
	 *      java.lang.String[])
	 */
	void updateSubJobResultStatus(String statusFilename,
			String[] jobResultUpdateValues) throws IOException;
	
	/**
	 * Update subjob status with detail info of Volume and Port  in the update file.
	 * 
	 * @param subjobResultFilename
	 * @param subResults
	 * @throws IOException
	 */
	void updateSubJobResultStatus(final String subjobResultFilename,
	  ArrayList<SubResult> subResults) throws IOException;
	
	/**
   * Update subjob status with one "recordId/status" line per map entry in the update file.
   * 
   * @param subjobResultFilename
   * @param recIdStatusMap
   * @throws IOException
   */
  void updateSubJobResultStatus(String subjobResultFilename, Map<Integer, Integer> recIdStatusMap)
      throws IOException;

	/**
	 * Returns null rather than throwing when the file is missing or unreadable.
	 */
	InputStream getInputConfigFile(String inputFileName)
			throws FileNotFoundException;

	/**
	 * Returns null when the file is absent, empty or holds an unknown action.
	 */
	ServiceUtils.ACTION_TYPE getLastActionFromFile();
	
	/**
	 * The first invocation argument. It is null until initialization has parsed the arguments.
	 */
	String getWorkingDir();

	/**
	 * Create a ".lock" file.
	 * 
	 * @throws IOException
	 * @see com.ibm.tpc.ep.base.ExternalProcessCommon#createLockFile()
	 */
	boolean createLockFile() throws IOException;

	/**
	 * Delete the ".lock" file at job completion.
	 */
	boolean deleteLockFile();

}
