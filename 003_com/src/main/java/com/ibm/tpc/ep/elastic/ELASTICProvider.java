/*
 * Runs shell commands against a storage cluster over a remote command connection and hands back
 * their raw output, usually prefixed with the command text and a newline separator. Each method
 * builds its command from constants, filling placeholders where needed, stores it in lastCommand,
 * logs start and end on the trace logger, calls exec and then chooses by return code whether to
 * throw, return null, or log and carry on. The connection passed to the constructor is shared by
 * every method except getBlockdevOutput, which takes its own connection. Only getAllClusterFields
 * parses output; the others leave parsing to their callers.
 */
package com.ibm.tpc.ep.elastic;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.elastic.common.ELASTICCLIOutputParser;
import com.ibm.tpc.ep.elastic.common.ELASTICCommandConstants;
import com.ibm.tpc.ep.sonas.SoNASNAPI;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.srm.dc.common.sra.client.CommInterface;
import com.ibm.srm.dc.common.sra.client.ExecResult;

import java.util.List;

public class ELASTICProvider {

  private String ipAddress = null;
  private CommInterface rAccess;
  /**
   * Holds only the most recent command; it is written before exec, so after a failure it still
   * names the command that failed. getAllClusterFields stores two commands joined by " - ", and
   * getBlockdevOutput never writes it.
   */
  private String lastCommand;
  /**
   * Being a static ThreadLocal, each thread has its own flag, shared across all instances on that
   * thread; this class writes it but never reads it.
   */
  public static ThreadLocal<Boolean> inPostProcessing = new ThreadLocal<Boolean>();
  protected PDLogger cMsgLogger = null;
  protected PDLogger cTraceLogger = null;
  private static final String LOG_MESSAGE_START = "Start executing command: ";
  private static final String LOG_MESSAGE_END = "Finished executing command: ";

  public static final short SUCCESS = 0;
  public static final short SYNTAX_ERROR_HELP = 1;
  public static final short NO_PERMISSION = 2;
  public static final short VERSION_MISMATCH = 3;
  public static final short COMMUNICATION_ERROR = 4;
  public static final short TIMEOUT = 5;
  public static final short INPUT_ERROR = 6;
  public static final short SERVER_EXCEPTION = 7;
  public static final short COMMAND_ERROR = 8;
  public static final short INVALID_OBJECT = 9;
  public static final short DUPLICATE_OBJECT = 10;
  public static final short NOT_ENABLED = 11;

  /**
   * Constructor
   * 
   * @param ssh
   * @param ipAddress
   * @throws Exception
   */
  public ELASTICProvider(CommInterface ssh, String ipAddress, PDLogger cMsgLogger, PDLogger cTraceLogger) throws Exception {
    this.rAccess = ssh;
    this.ipAddress = ipAddress;
    this.cMsgLogger = cMsgLogger;
    this.cTraceLogger = cTraceLogger;

    // This resets the flag only for the thread running the constructor; other threads see null
    // until they set it themselves.
    inPostProcessing.set(false);
  }

  /**
   * Shutdown the provider by setting the active connection to null. Doesn't close the actual connection.
   */
  public void shutdown() {
    // After this, every method that uses the shared connection throws NullPointerException at
    // exec. getBlockdevOutput keeps working because it uses the connection passed to it. The
    // remote session stays open, so whoever created it must close it.
    rAccess = null;
  }

  /**
   * Runs the cluster info command and parses it into one field list per cluster entry, then runs
   * the version command and appends the parsed version fields to every entry. The two commands
   * must run in this order, and both must exit with 0 or EPHdlrRunException is thrown.
   */
  public List<List<Field>> getAllClusterFields() throws Exception {
    List<List<Field>> clusterFields = null;

    String command = ELASTICCommandConstants.CLUSTER_INFO;
    this.lastCommand = command;
    cTraceLogger.text(Level.INFO, this, "getAllClusterFields", LOG_MESSAGE_START + command);
    ExecResult execResult = this.rAccess.exec(command, null);
    cTraceLogger.text(Level.INFO, this, "getAllClusterFields", LOG_MESSAGE_END + command);
    String output = null;
    if (execResult.sReturnValue == 0) {
      // The command text and separator are prepended before parsing, so the parser gets the same
      // command-plus-output layout the other methods return.
      output = command + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();

      clusterFields = ELASTICCLIOutputParser.parseFieldsToList(output);

      // An empty parse result is treated as a bad reply and raises NAPIConnectionException with
      // code 30 and the full output in the message.
      if (clusterFields.size() < 1) {
        throw new NAPIConnectionException("Unexpected data returned: " + output, (short) 30);
      }
    } else {
      throw new EPHdlrRunException("Command execution failed: " + command + ", Error code:" + execResult.sReturnValue + ", Error output:" + execResult.strStderr.toString());
    }
    
    // Append the cluster version fields to every cluster entry
    command = ELASTICCommandConstants.CLUSTER_VERSION_COMMAND;
    // Joining the two commands means an error report after this point names both. For example,
    // with commands A and B the field becomes "A - B".
    this.lastCommand = this.lastCommand + " - " + command;
    cTraceLogger.text(Level.INFO, this, "getAllClusterFields", LOG_MESSAGE_START + command);
    ExecResult versionExecResult = this.rAccess.exec(command, null);
    cTraceLogger.text(Level.INFO, this, "getAllClusterFields", LOG_MESSAGE_END + command);

    List<Field> versionFields = null;
    if (versionExecResult.sReturnValue == 0) {
      String verOutput = versionExecResult.strStdout.toString();
      // Each line of version output is split at ":" into a name-value pair, with the name labelled
      // "configParameter" and the value labelled "value".
      versionFields = ELASTICCLIOutputParser
          .parseNameValueGenericDelimiterBased(verOutput, ":", "configParameter", "value");
      // If the version output yields no pairs, the cluster entries come back without version
      // fields and no error is raised. addAll copies references, so every entry shares the same
      // Field objects.
      if((versionFields != null) && (versionFields.size() > 0)) {
        for (List<Field> fields : clusterFields) {
          fields.addAll(versionFields);
        }
      }
    } else {
      throw new EPHdlrRunException("Command execution failed: " + command + ", Error code:" + versionExecResult.sReturnValue + ", Error output:"
          + versionExecResult.strStderr.toString());
    }
  
    return clusterFields;
  }
  
  /**
   * Returns the last run command and arguments
   * 
   * @return the last command
   */
  public String getLastCommand() {
    return this.lastCommand;
  }

  /**
   * Runs the given OS release command
   * 
   * @param argCommand
   *          the command to run
   * @return the command followed by its output, or the unknown release marker if the command failed
   * @throws Exception
   */
  public String getOsRelease(String argCommand) throws Exception {
    // A nonzero exit code does not throw here; the caller gets this marker instead. The command
    // runs exactly as passed, without COMMAND_PATH in front.
    String result = ELASTICCommandConstants.HOST_OS_RELEASE_UNKNOWN;
    this.lastCommand = argCommand;
    cTraceLogger.text(Level.INFO, this, "getOsRelease", LOG_MESSAGE_START + this.lastCommand);
    
    ExecResult execResult = this.rAccess.exec(this.lastCommand, null);
    cTraceLogger.text(Level.INFO, this, "getOsRelease", LOG_MESSAGE_END + this.lastCommand);

    if (execResult.sReturnValue == 0) {
      result = this.lastCommand + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    } 
    return result;
  }
  
  /**
   * Lists the nodes in the cluster
   * 
   * @return the command followed by its output
   * @throws Exception
   */
  public String getNodeOutput(String clusterName, boolean refresh) throws Exception {
    String output = null;
    // COMMAND_PATH is prepended to the command constant here, as in most methods below.
    this.lastCommand = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_NODE_FOR_CLUSTERS;
    cTraceLogger.text(Level.INFO, this, "getNodeOutput", LOG_MESSAGE_START + this.lastCommand);
    ExecResult execResult = this.rAccess.exec(this.lastCommand, null);
    cTraceLogger.text(Level.INFO, this, "getNodeOutput", LOG_MESSAGE_END + this.lastCommand);
    
    // Any nonzero exit code throws, and the stderr text goes into the exception message.
    if (execResult.sReturnValue == 0) {
      output = this.lastCommand + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    } else {
      throw new EPHdlrRunException("Command execution failed: " + lastCommand + ", Error code:" + execResult.sReturnValue + ", Error output:"
          + execResult.strStderr.toString());
    }
    return output;
  }
  
  /**
   * Lists the NSDs server nodes configured for the cluster
   * @param clusterName
   * @param refresh
   * @return String output of the NSD nodes configured with a cluster along with node configuration information
   * @throws Exception
   */
  public String getNSDNodesOutput(String clusterName, boolean refresh) throws Exception {
    String output = null;
    this.lastCommand = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.GET_NSD_NODES_FOR_CLUSTER;
    cTraceLogger.text(Level.INFO, this, "getNSDNodesOutput", LOG_MESSAGE_START + this.lastCommand);
    ExecResult execResult = this.rAccess.exec(this.lastCommand, null);
    cTraceLogger.text(Level.INFO, this, "getNSDNodesOutput", LOG_MESSAGE_END + this.lastCommand);
    
    if (execResult.sReturnValue == 0) {
      output = this.lastCommand + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    } else {
     throw new EPHdlrRunException("Command execution failed: " + lastCommand + ", Error code:" + execResult.sReturnValue + ", Error output:"
          + execResult.strStderr.toString());
    }
    return output;
  }
  
  /*
   * Lists the state of the nodes in the cluster.
   * A non-zero return value without error output still yields the standard output, if any.
   */
  public String getNodeStateOutput(String clusterName) throws Exception
  {
    String output = null;
    String command = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.GET_STATE_FOR_NODES;
    
    this.lastCommand = command;
    cTraceLogger.text(Level.INFO, this, "getNodeStateOutput", LOG_MESSAGE_START + command);
    ExecResult execResult= this.rAccess.exec(command, null);
    cTraceLogger.text(Level.INFO, this, "getNodeStateOutput", LOG_MESSAGE_END + command);
    if (execResult.sReturnValue == 0) {          
       output = command + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    } else {
      // With a nonzero exit code, non-empty stderr always throws. With empty stderr, an empty
      // stdout raises NAPIConnectionException code 30. For example, exit code 1 with empty stderr
      // and stdout "n1 active" returns the command, the separator and "n1 active".
      String errorString = execResult.strStderr.toString();
      if (errorString.length() > 0){
      throw new EPHdlrRunException("Command execution failed: " + command + ", Error code:" + execResult.sReturnValue + ", Error output:"
          + errorString);
      }else {
         String cmdOutput = execResult.strStdout.toString();

         if(cmdOutput.isEmpty()){
            throw new NAPIConnectionException("Unexpected data returned from command " + command + " : " + cmdOutput, (short) 30);
         }else{
           output = command + ELASTICNAPI.NEW_LINE_SEPARATOR + cmdOutput;           
         }
      }
    }
    return output;
  }
  
  /**
   * Lists the FileSystems on this cluster
   * 
   * @return the command followed by its output, or null if no filesystems were found
   * @throws Exception
   */
  public String getFileSystemOutput() throws Exception {
    String output = null;
    this.lastCommand = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_FS_INFO;
    cTraceLogger.text(Level.INFO, this, "getFileSystemOutput", LOG_MESSAGE_START + this.lastCommand);
    ExecResult execResult = this.rAccess.exec(this.lastCommand, null);
    cTraceLogger.text(Level.INFO, this, "getFileSystemOutput", LOG_MESSAGE_END + this.lastCommand);
    
    if (execResult.sReturnValue == 0) {
      output = this.lastCommand + SoNASNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    } else if(execResult.sReturnValue == 19) {
      cTraceLogger.text(Level.WARN, this, "getFileSystemOutput", "No filesystems found");
      return null;
    } else {
      throw new EPHdlrRunException("Command execution failed: " + this.lastCommand + ", Error code:" + execResult.sReturnValue + ", Error output:" + execResult.strStderr.toString());
    }
    return output;
  }
  
  /**
   * Lists filesystem details without ever throwing on a nonzero exit code; the failure goes only
   * to the trace log.
   */
  public String getFileSystemDetailOutput() throws Exception {
    String output = null;
    this.lastCommand = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_FS_DETAIL;
    cTraceLogger.text(Level.INFO, this, "getFileSystemDetailOutput", LOG_MESSAGE_START + this.lastCommand);
    ExecResult execResult = this.rAccess.exec(this.lastCommand, null);
    cTraceLogger.text(Level.INFO, this, "getFileSystemDetailOutput", LOG_MESSAGE_END + this.lastCommand);
    if (execResult.sReturnValue == 0) {
      output = this.lastCommand + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    } else {
      // Failure is only logged; the standard output is still returned
      EPHdlrRunException ex = new EPHdlrRunException("Command execution failed: " + this.lastCommand + ", Error code:" + execResult.sReturnValue + ", Error output:"
          + execResult.strStderr.toString());
      cTraceLogger.exception(Level.ERROR, this, "getFileSystemDetailOutput", ex);
      output = this.lastCommand + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    }
    return output;
  }
  
  /**
   * Handles return codes like getFileSystemOutput: 0 returns the prefixed output, 19 logs a
   * warning and returns null, and any other code throws.
   */
  public String getNSDOutput() throws Exception {
    String output = null;
    this.lastCommand = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_NSD_INFO;
    cTraceLogger.text(Level.INFO, this, "getNSDOutput", LOG_MESSAGE_START + this.lastCommand);
    ExecResult execResult = this.rAccess.exec(this.lastCommand, null);
    cTraceLogger.text(Level.INFO, this, "getNSDOutput", LOG_MESSAGE_END + this.lastCommand);
    
    if (execResult.sReturnValue == 0) {
        output = this.lastCommand + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    } else if(execResult.sReturnValue == 19) {
      cTraceLogger.text(Level.WARN, this, "getNSDOutput", "No NSDs found");
      return null;
    } else {
      throw new EPHdlrRunException("Command execution failed: " + this.lastCommand + ", Error code:" + execResult.sReturnValue + ", Error output:" + execResult.strStderr.toString());
    }
    return output;
  }
  
  /**
   * Unlike the other NSD and filesystem listings, this one has no special exit code; every nonzero
   * code throws.
   */
  public String getNSDToDeviceOutput() throws Exception {
    String output = null;
    this.lastCommand = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_NSD_TO_DEVICE;
    cTraceLogger.text(Level.INFO, this, "getNSDToDeviceOutput", LOG_MESSAGE_START + this.lastCommand);
    ExecResult execResult = this.rAccess.exec(this.lastCommand, null);
    cTraceLogger.text(Level.INFO, this, "getNSDToDeviceOutput", LOG_MESSAGE_END + this.lastCommand);
    if (execResult.sReturnValue == 0) {
        output = this.lastCommand + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    } else {
      throw new EPHdlrRunException("Command execution failed: " + this.lastCommand + ", Error code:" + execResult.sReturnValue + ", Error output:"
          + execResult.strStderr.toString());
    }
    return output;
  }
  
  /**
   * Lists the filesets of one filesystem. Its error handling matches getNodeStateOutput: non-empty
   * stderr throws, and empty stderr with empty stdout raises code 30.
   */
  public String getFilesetOutput(String filesystem) throws Exception 
  {    
    String output = null;
    String command = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_FILESETS;
    // String.replace substitutes every "%FSET%" in the template, and throws NullPointerException
    // if filesystem is null.
    command = command.replace("%FSET%", filesystem);
    
    this.lastCommand = command;
    cTraceLogger.text(Level.INFO, this, "getFilesetOutput", LOG_MESSAGE_START + command);
    ExecResult execResult = this.rAccess.exec(command, null);
    cTraceLogger.text(Level.INFO, this, "getFilesetOutput", LOG_MESSAGE_END + command);
    
    if (execResult.sReturnValue == 0) {          
       output = command + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    } else {
      String errorString = execResult.strStderr.toString();
      if (errorString.length() > 0){
      throw new EPHdlrRunException("Command execution failed: " + command + ", Error code:" + execResult.sReturnValue + ", Error output:"
          + errorString);
      }else {
         String cmdOutput = execResult.strStdout.toString();

         if(cmdOutput.isEmpty()){
            throw new NAPIConnectionException("Unexpected data returned from command " + command + " : " + cmdOutput, (short) 30);
         }else{
           output = command + ELASTICNAPI.NEW_LINE_SEPARATOR + cmdOutput;           
         }
      }
    }
    return output;
  }
  
  /**
   * Runs the device size command through the given connection; returns null if the command fails.
   */
  public String getBlockdevOutput(String server, String device, CommInterface rAccess) throws Exception 
  {
    String output = null;
    
    String command = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_DEVICE_SIZE;
    // The server is substituted before the device. Like every replace here, a null argument throws
    // NullPointerException.
    command = command.replace("%SRV%", server);
    command = command.replace("%DEV%", device);
    
    cTraceLogger.text(Level.INFO, this, "getBlockdevOutput", LOG_MESSAGE_START + command);
    ExecResult execResult = rAccess.exec(command, null);
    cTraceLogger.text(Level.INFO, this, "getBlockdevOutput", LOG_MESSAGE_END + command);
      
    if (execResult.sReturnValue == 0) {
      // Only the raw stdout is returned, without the command prefix, and only for exit code 0; any
      // other code yields null with no logging of the failure.
      output = execResult.strStdout.toString();
    }   
    return output;
  }
  
  public String getSnapshotOutput(String filesystem) throws Exception {
    String output = null;
    String command = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_SNAPSHOTS;
    // Substitutes the filesystem for "%FS%" in the snapshot template. Any nonzero exit code throws
    // with the stderr text.
    command = command.replace("%FS%", filesystem);
    
    this.lastCommand = command;
    cTraceLogger.text(Level.INFO, this, "getSnapshotOutput", LOG_MESSAGE_START + command);
    ExecResult execResult = this.rAccess.exec(command, null);
    cTraceLogger.text(Level.INFO, this, "getSnapshotOutput", LOG_MESSAGE_END + command);
    
    if (execResult.sReturnValue == 0) {
       output = command + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    } else {
      throw new EPHdlrRunException("Command execution failed: " + command + ", Error code:" + execResult.sReturnValue + ", Error output:" + execResult.strStderr.toString());
    }
    return output;
  }
  
  /**
   * Lists the ports for the nodes. A failing command is only logged; its standard output is still returned.
   */
  public String getPortsForNodesOutput(String clusterName, boolean refresh) throws Exception {
    String output = null;
    this.lastCommand = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.LIST_PORTS_FOR_LINUX_NODES;

    cTraceLogger.text(Level.INFO, this, "getPortsForNodesOutput", LOG_MESSAGE_START + this.lastCommand);
    ExecResult execResult = this.rAccess.exec(this.lastCommand, null);
    cTraceLogger.text(Level.INFO, this, "getPortsForNodesOutput", LOG_MESSAGE_END + this.lastCommand);
    // The command is executed only once, and the error branch only logs. The line after this block
    // runs in both cases, so the result can be the command plus an empty stdout.
    if (execResult.sReturnValue != 0) {
        EPHdlrRunException ex = new EPHdlrRunException("Command execution failed: " + this.lastCommand + ", Error code:" + execResult.sReturnValue + ", Error output:"
                + execResult.strStderr.toString());
        cTraceLogger.exception(Level.ERROR, this, "getPortsForNodesOutput", ex);
    }
    output = this.lastCommand + ELASTICNAPI.NEW_LINE_SEPARATOR + execResult.strStdout.toString();
    return (output);
  }
  
  /**
   * Returns output for the scsi disk id for the input NSD device
   * 
   * 
   * @param node
   * @param device
   * @return the command output
   * @throws Exception
   */
  public String getSCSI_IDforDevOutput(String node, String device) throws Exception {
    // Fills both placeholders like getBlockdevOutput but runs on the shared connection, records
    // lastCommand and throws on a nonzero exit code.
    String output = null;
    String command = ELASTICCommandConstants.COMMAND_PATH + ELASTICCommandConstants.GET_ID_FOR_NSD_DEVICE;
    command = command.replace("%SRV%", node);
    command = command.replace("%DEV%", device);
    
    this.lastCommand = command;
    cTraceLogger.text(Level.INFO, this, "getSCSI_IDforDevOutput", LOG_MESSAGE_START + command);
    ExecResult execResult = this.rAccess.exec(command, null);
    cTraceLogger.text(Level.INFO, this, "getSCSI_IDforDevOutput", LOG_MESSAGE_END + command);
    
    if (execResult.sReturnValue == 0) {
      // Only the raw stdout is returned, without the command prefix, so the caller receives only
      // the identifier text from the command's output.
      output = execResult.strStdout.toString();
    } else {
      throw new EPHdlrRunException("Command execution failed: " + command + ", Error code:" + execResult.sReturnValue + ", Error output:"
          + execResult.strStderr.toString());
    }
    return output;
  }

}
