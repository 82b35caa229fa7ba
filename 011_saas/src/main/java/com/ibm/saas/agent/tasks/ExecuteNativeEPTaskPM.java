/*
 * Native external-process task that writes extra properties into its input files and records the
 * collection time. writeInputFiles is overridden to pass the additional properties and their
 * comment to EPTaskUtil. call wraps the inherited run and times it. On success with the feature
 * toggle on, it passes the input properties, timing and device type to a NativeProcessLauncher for
 * statistics processing.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.collector.CollectorIdentification;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.dc.runtime.ep.NativeProcessLauncher;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.Result;

import java.io.IOException;
import java.util.Properties;

public class ExecuteNativeEPTaskPM extends ExecuteNativeEPTask {

	private static final String CLASS_NAME = ExecuteNativeEPTaskPM.class.getName();

	private Properties additionalInputProperties = null;
	private String additionalInputPropertiesComment = null;

	public ExecuteNativeEPTaskPM(int processID, String[] command, String relativeEpDir,
			String inputFileName, String stdInput, Attachment[] attachments,
			Properties inputProperties, Properties loggingProperties, 
			int logSyncFreq, Properties additionalInputProperties, String additionalInputPropertiesComment,
      CollectorIdentification collectorIdentification,
      long timeout) {

		super(processID, command, relativeEpDir, inputFileName, stdInput, attachments, inputProperties, loggingProperties, logSyncFreq,
        collectorIdentification,
        timeout);

		this.additionalInputProperties = additionalInputProperties;
		this.additionalInputPropertiesComment = additionalInputPropertiesComment;
	}

	@Override
	protected void writeInputFiles() throws IOException {
    String method = "writeInputFiles";
    // Same as the superclass call except for the additional properties and their comment, which
    // are written with the regular input files.
    EPTaskUtil.writeInputFiles(
      relativeEpDir, inputFileName, inputProperties,
      loggingProperties, processID, CLASS_NAME, method,
      null, additionalInputProperties, additionalInputPropertiesComment,
      collectorIdentification);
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
    sb.append(super.toString(false));
    sb.append("relativeEpDir=").append(relativeEpDir).append(", ");
    sb.append("inputFileName=").append(inputFileName).append(", ");
    sb.append("inputProperties=").append(inputProperties).append(", ");
    sb.append("loggingProperties=").append(loggingProperties).append(", ");
    sb.append("additionalInputProperties=").append(additionalInputProperties).append(", ");
    sb.append("additionalInputPropertiesComment=").append(additionalInputPropertiesComment);
    sb.append("timeout=").append(timeout).append(", ");
    if (header) {
      sb.append("]");
    }
    return sb.toString();
  }

  @Override
  public Result call() throws Exception {
    // The measured span covers the whole inherited call: writing the input files, the file sync,
    // the process run and the status-file read.
    long dataCollectorStartTime = System.currentTimeMillis();
    Result result = super.call();
    long dataCollectorEndTime = System.currentTimeMillis();
    if (result.isSuccess() && Toggles.MultiTenantPM_Phase1.isToggleOn()) {
      PdcStatsContext pdcStatsContext = new PdcStatsContext();
      pdcStatsContext.setWorkingDirectory(EPTaskUtil.translateEpPath(relativeEpDir));
      String deviceType = getDeviceType();
      if (deviceType != null) {
        inputProperties.setProperty("device_type", deviceType);
      }
      // Times are epoch milliseconds stored as decimal strings. inputProperties is mutated, so
      // these keys remain on the task after call.
      inputProperties.setProperty("dc_start_time", String.valueOf(dataCollectorStartTime));
      inputProperties.setProperty("dc_end_time", String.valueOf(dataCollectorEndTime));
      pdcStatsContext.setMiscMap(inputProperties);
      NativeProcessLauncher handler = new NativeProcessLauncher(pdcStatsContext);
      handler.processNativeStats();
    }
    return result;
  }

  /**
   * Repeats the superclass helper, which is private there. It returns "Xiv" for the first command
   * element containing "XIV", otherwise null.
   */
  private String getDeviceType() {
    for (String value : command) {
      if (value.contains("XIV"))
        return "Xiv";
    }
    return null;
  }
}
