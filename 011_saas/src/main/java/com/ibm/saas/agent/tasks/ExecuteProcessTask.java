/*
 * Runs an external command as a Callable and wraps its exit code in a Result. call first validates
 * the command list and, only if it passes, executeCommand runs it through ExecuteExternalProcess.
 * The run uses standard input, an optional output callback, the directory resolved from
 * relativeEpDir, attachments and optional environment changes. Fields are package-private, so
 * same-package subclasses such as ExecuteNativeEPTask read command and the other values directly.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.collector.CollectorIdentification;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.ExternalProcessResult;
import com.ibm.tpc.saas.request.Result;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ExecuteProcessTask implements Callable<Result> {
  private String CLASS = ExecuteProcessTask.class.getName();
  int processID = 0;
  List<String> command = null;
  String stdInput = null;
  ISystemOutCallbackHandler callback = null;
  String relativeEpDir = null;
  /**
   * The exit code counted as success, paired with the actual exit code in ExternalProcessResult.
   */
  int returnCodeIndicatingSuccess = 0;
  Attachment[] attachments = null;
  CollectorIdentification collectorIdentification = null;
  // set from caller
  Map<String, String> environmentModifications = null;


  public ExecuteProcessTask(
      int processID,
      String[] command,
      String stdInput,
      ISystemOutCallbackHandler callback,
      String relativeEpDir,
      int returnCodeIndicatingSuccess,
      Attachment[] attachments,
      CollectorIdentification collectorIdentification) {
    this.processID = processID;
    this.command = command != null ? Arrays.asList(command) : null;
    this.stdInput = stdInput;
    this.callback = callback;
    this.relativeEpDir = relativeEpDir;
    this.returnCodeIndicatingSuccess = returnCodeIndicatingSuccess;
    this.attachments = attachments;
    this.collectorIdentification = collectorIdentification;
  }

  @Override
  public Result call() throws Exception {
    String method = "call";
    LogWrapper.entry(processID, CLASS, method, new Object[]{command});

    // A non-null result here means the input was rejected, and no process is started.
    Result result = checkInput(command);

    if (result == null) {
      result = executeCommand();
    }

    LogWrapper.exit(processID, CLASS, method, result);
    return result;
  }


  /**
   * Protected so subclasses can reuse the run. An IOException becomes a result that carries the
   * exception alongside the expected success code.
   */
  protected Result executeCommand() {
    String method = "executeCommand";
    LogWrapper.entry(processID, CLASS, method, new Object[]{command});

    ExternalProcessResult result = null;

    try {
      ExecuteExternalProcess executeExternalProcess = new ExecuteExternalProcess();

      result = new ExternalProcessResult(
        processID,
        this.relativeEpDir,
        executeExternalProcess.executeCommand(command, stdInput, callback, EPTaskUtil.getWorkingDirectory(relativeEpDir), processID, attachments, environmentModifications),
        returnCodeIndicatingSuccess
      );
    }
    catch (IOException e) {
        result = new ExternalProcessResult(
          processID,
          this.relativeEpDir,
          this.returnCodeIndicatingSuccess,
          e
        );
    }

    LogWrapper.exit(processID, CLASS, method, result);
    return result;
  }

  private Result checkInput(List<String> command) {
    Result result = null;

    // The command is rejected when the list is null, empty, or its first element (the program) is
    // null. For example, [null, "-x"] fails and ["ls"] passes; later elements are not checked.
    if ((command == null ) || (command.size() == 0) || (command.get(0) == null)) {
      result = new Result(
        processID,
        this.relativeEpDir,
        com.ibm.tpc.saas.request.InternalError.INVALID_INPUT
      );
    }

    return result;
  }

  public Map<String, String> getEnvironmentModifications() {
    return environmentModifications;
  }

  public void setEnvironmentModifications(Map<String, String> environmentModifications) {
    this.environmentModifications = environmentModifications;
  }

  @Override
  public String toString() {
    return toString(true);
  }

  /**
   * With header false only the field list is produced, so subclasses can embed it in their own
   * description.
   */
  public String toString(boolean header) {
    StringBuffer sb = new StringBuffer();
    if (header) {
      sb.append("ExecuteJavaEPTask[");
    }
    sb.append("processID=").append(processID).append(", ");
    sb.append("command=").append(command).append(", ");
    sb.append("returnCodeIndicatingSuccess=").append(returnCodeIndicatingSuccess).append(", ");
    sb.append("environmentModifications=").append(environmentModifications).append(", ");
    if (header) {
      sb.append("]");
    }
    return sb.toString();
  }
}
