/*
 * Runs a native external program through ExecuteProcessTask and turns its status file into the
 * task result. The constructor rewrites the command to the bin directory's program plus two
 * arguments from EPTaskUtil.getArgs. call writes the input files first and keeps a file-sync
 * executor running only around the process run. On success it reads the exit code from the status
 * file named in the input properties; a failed run becomes an EP_FAILED Result. Subclasses change
 * the input files through writeInputFiles.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.collector.CollectorIdentification;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.dc.runtime.ep.TestConnectionNativeProcessHandler;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.ExternalProcessResult;
import com.ibm.tpc.saas.request.RequestProperties;
import com.ibm.tpc.saas.request.Result;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.ExecutorService;

public class ExecuteNativeEPTask extends ExecuteProcessTask {

	private static final String CLASS_NAME = ExecuteNativeEPTask.class.getName();

	protected String relativeEpDir = null;
	protected String inputFileName = null;
	protected Properties inputProperties = null;
	protected Properties loggingProperties = null;
	protected int logSyncFreq;
	protected long timeout;

	public ExecuteNativeEPTask(
		int processID, String[] command, String relativeEpDir,
		String inputFileName, String stdInput, Attachment[] attachments,
		Properties inputProperties, Properties loggingProperties,
    int logSyncFreq,
    CollectorIdentification collectorIdentification,
    long timeout)
	{
		// No output callback is passed, and 0 is the return code that the superclass run treats as
		// success.
		super(processID,
		  getUpdatedCommand(command, relativeEpDir, inputFileName),
		  stdInput,
		  null,
		  relativeEpDir,
		  0,
		  attachments,
		  collectorIdentification);

		this.relativeEpDir = relativeEpDir;
		this.inputFileName = inputFileName;
		this.inputProperties = inputProperties;
		this.loggingProperties = loggingProperties;
		this.logSyncFreq = logSyncFreq;
		this.timeout = timeout;
	}

  @Override
  public Result call() throws Exception {
    String method = "call";
    Result result = null;
    ExecutorService executor;
    try {
      // The input files must exist before the process starts. If writing them fails, nothing is
      // launched and a CREATE_INPUT_FILE_FAILED result is returned.
      writeInputFiles();
      // This assignment leaves executor definitely assigned for the finally below. Executor also
      // stays null if startFileSync throws, so no stop is attempted.
      executor = null;
    }
    catch(IOException e) {
      LogWrapper.exception(processID, CLASS_NAME, method, e);
      return new Result(processID, relativeEpDir, com.ibm.tpc.saas.request.InternalError.CREATE_INPUT_FILE_FAILED);
    }
    try {
      // The sync is stopped in finally, so it ends even when super.call throws.
      executor = EPTaskUtil.startFileSync(inputProperties, relativeEpDir, logSyncFreq);
      // Execute the command line and wait for the completion
      result = super.call();
    }
    finally {
      if (executor!=null) {
        EPTaskUtil.stopFileSync(executor);
      }
    }
    if (result.isSuccess()) {
      // create the result for success scenario.
      File statusFile = new File(EPTaskUtil.translateEpPath(relativeEpDir), inputProperties.getProperty(RequestProperties.EP_STATUS_FILE.getKey()));
      FileReader fileReader = new FileReader(statusFile);
      BufferedReader br = new BufferedReader(fileReader);
      String line = br.readLine();
      if (line != null) {
        // The line is split on "/" and the first field is parsed as the exit code, so "4/..."
        // gives 4. Integer.MAX_VALUE is passed as the fourth argument, not the 0 used for the
        // process run. If there is no line, the superclass result is kept.
        String[] statusParts = line.split("/");
        result = new ExternalProcessResult(processID, relativeEpDir, Integer.parseInt(statusParts[0]), Integer.MAX_VALUE);

        // With the toggle on, inputProperties itself gains device_type and SYSTEM_UUID (copied
        // from ep_jobid) before it becomes the stats map. These keys stay on this task's
        // properties afterwards.
        if (Toggles.MultiTenantPM_Phase1.isToggleOn()) {
          // Process the test connection statistics
          IStatsContext statsContext = new PdcStatsContext();
          statsContext.setWorkingDirectory(EPTaskUtil.translateEpPath(relativeEpDir));
          String deviceType = getDeviceType();
          if (deviceType != null) inputProperties.setProperty("device_type", deviceType);
          String jobId = inputProperties.getProperty("ep_jobid");
          if (jobId != null) inputProperties.setProperty("SYSTEM_UUID", jobId);
          statsContext.setMiscMap(inputProperties);
          int rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
          TestConnectionNativeProcessHandler handler = new TestConnectionNativeProcessHandler(statsContext);
          handler.processTestConnectionResult(result.isSuccess(), rc);
        }
      }

      if(br!=null) br.close();
    }
    else {
      // A failed run is replaced by an EP_FAILED result, which keeps the exception as its cause
      // when the superclass result had one.
      Throwable cause = result.getCause();
      if (cause != null) {
        LogWrapper.exception(processID, CLASS_NAME, method, cause, "External process failed.");
        result = new Result(processID, relativeEpDir, com.ibm.tpc.saas.request.InternalError.EP_FAILED, cause);
      } else {
        LogWrapper.text(processID, CLASS_NAME, method, "External process failed.");
        result = new Result(processID, relativeEpDir, com.ibm.tpc.saas.request.InternalError.EP_FAILED);
      }

    }
    return result;
  }

  private String getDeviceType() {
    // Scans the rewritten three-element command, meaning the program path and its two arguments.
    // The first element containing "XIV" yields "Xiv"; otherwise the result is null.
    for (String value : command) {
      if (value.contains("XIV"))
        return "Xiv";
    }
    return null;
  }


	protected void writeInputFiles() throws IOException {
	  String method = "writeInputFiles";
	  EPTaskUtil.writeInputFiles(
      relativeEpDir, inputFileName, inputProperties,
      loggingProperties, processID, CLASS_NAME, method,
      null, null, null, collectorIdentification);
	}

	/**
	 * Only command[0] is used and any further elements are dropped. The bin path and program name
	 * are joined without a separator, so "/opt/c/bin/" and "ep" give "/opt/c/bin/ep".
	 */
	protected static String[] getUpdatedCommand(String command[], String relativeEpDir, String inputFileName) {
		StringBuffer sb = new StringBuffer();
		String updatedCommand[] = new String[3];

		sb.append(Collector.getCollectorConfiguration().getBinDirPath());
		sb.append(command[0]);
		updatedCommand[0] = sb.toString();
		String[] args = EPTaskUtil.getArgs(relativeEpDir, inputFileName);
		updatedCommand[1] = args[0];
		updatedCommand[2] = args[1];
		return updatedCommand;
	}

  @Override
  public String toString() {
    return toString(true);
  }

  @Override
  public String toString(boolean header) {
    StringBuffer sb = new StringBuffer();
    if (header) {
      sb.append("ExecuteJavaEPTask[");
    }
    // The superclass fields come first without their header, followed by this class's own fields.
    sb.append(super.toString(false));
    sb.append("relativeEpDir=").append(relativeEpDir).append(", ");
    sb.append("inputFileName=").append(inputFileName).append(", ");
    sb.append("inputProperties=").append(inputProperties).append(", ");
    sb.append("loggingProperties=").append(loggingProperties).append(", ");
    sb.append("timeout=").append(timeout).append(", ");
    if (header) {
      sb.append("]");
    }
    return sb.toString();
  }

  public String getRelativeEpDir() {
    return relativeEpDir;
  }

  /**
   * Get the timeout configured for this task
   */
  public long getTimeout() {
    return timeout;
  }
}
