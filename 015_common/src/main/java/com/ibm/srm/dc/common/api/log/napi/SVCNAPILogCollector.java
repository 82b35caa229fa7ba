package com.ibm.srm.dc.common.api.log.napi;

import com.ibm.srm.dc.common.api.probe.napi.SVCNAPI;
import com.ibm.srm.dc.common.connect.TPCSecureSession;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.ProbeRunException;
import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.dc.common.util.NAPIUtil;
import com.ibm.srm.dc.common.util.ProbeUtil;
import com.ibm.srm.utils.api.constants.ReturnCodes;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

/** SVCNAPILogCollector connects to an SVC device, collects a log archive and
 * streams it to the local data collector listening on the event listener port.
 * 
 * @see SVCNAPI, ILoggerAndITracer, TPCSecureSession
 */
public class SVCNAPILogCollector extends SVCNAPI
{
  private ILoggerAndITracer              TRACER      = null;
  
  /** Commands that will be invoked on the SVC cluster to collect logs. The command is chosen based on the requested level. **/
  public static final String COMMAND_LEVEL_1 = "svc_snap -gui1";
  public static final String COMMAND_LEVEL_2 = "svc_snap -gui2";
  public static final String COMMAND_LEVEL_3 = "svc_snap -gui3";
  public static final String COMMAND_LEVEL_4 = "svc_livedump -gui1";
  
//Patterns while executing command svc_snap -gui[level].
  public static final String IO_STAT_FILE_ACCESS_ERR = "du: cannot access '/dumps/iostats";
  public static final String IO_STAT_FILE_REMOVED_ERR = "rm: cannot remove `/dumps/iostats";
  public static final String IO_STAT_FILE_TAR_ERR = "tar: dumps/iostats";
  
  public static final String LIVEDUMP_ENCLOSUREDUMP_ERRORS = "Livedump Errors encountered when collecting enclosuredumps";
  public static final String LIVEDUMP_SPARE_NODE_REMOVED = "Removing from list of nodes to be livedumped";
  public static final String LIVEDUMP_SES_DUMPS_ERRORS = "Errors encountered when collecting sesdumps";
  public static final String  LIVEDUMP_INPUT_OUTPUT_ERRORS_REGEX = "^df: \\/run\\/do_usb_.*: Input\\/output error$";
  public SVCNAPILogCollector( final ILoggerAndITracer TRACER) {
    
    super(TRACER);
    this.TRACER = TRACER;
    
  }
  private static final String CLASS_NAME      = SVCNAPILogCollector.class.getName();
  private String level;

  /** Used to connect to local port
   * for support upload */
  private Integer port;
   String deviceLogFile = "";
   String deviceLogSize = "";
  private Properties uploadProps;
  private String requestId;
  private String ticketNumber;
  private String deviceSerialNumber;
  private String summary;
  private String fileName;
  
  
  /** Pipe to save data inputstream into bytes until it is sent to receiver */
  PipedInputStream pipedIn = new PipedInputStream();
  
  /** Class used as a thread to take input from a PipedOutputStream and write it to
   * the output stream pointed to a connection to be uploaded by the receiver program. */
  class PipedInputThread implements Callable<Integer>
  {
    
    @Override
    public Integer call() 
    {
      // totalread and totalwrote differ only when a write fails after a read, and the error log
      // reports both.
      long totalread = 0;
      long totalwrote = 0;
      String methodName = "run()";
      String serverIP = null;
      try 
      {
        // The receiver is reached on this host's own address, with the port taken from
        // EVENT_LISTENER_PORT.
        serverIP = InetAddress.getLocalHost().getHostAddress();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return -101;
      }
      // RUNNING is reported once before streaming starts. On a failed write, the catch below
      // reports STREAM_SYSTEM_LOG_COLLECTION_ERROR.
      NAPIUtil.uploadSystemLogsResult(ReturnCodes.STREAM_SYSTEM_LOG_COLLECTION, Result.Status.RUNNING, getDeviceId(), requestId, uploadProps, ticketNumber, deviceSerialNumber, TRACER);
      Socket receiverSocket = null;
      //First upload file name and size
      try (Socket receiverSocket1 = new Socket(serverIP, port);
           OutputStream receiverOutputStream = receiverSocket1.getOutputStream();
           BufferedOutputStream bOS = new BufferedOutputStream(receiverOutputStream))
      {
        // The first connection carries only metadata as "file|size", for example
        // "snap_1.tgz|1048576". The receiver gets the file name and byte count before any data
        // arrives on the next connection to the same port.
        String deviceLogNSize = deviceLogFile + "|" + deviceLogSize;
        bOS.write(deviceLogNSize.getBytes());
        
        ITracer.info(TRACER, CLASS_NAME, methodName, "sent file meta " + deviceLogNSize + "  to : " + port);
      }
      
      catch (Exception e)
      {
        ITracer.error(TRACER, CLASS_NAME, methodName, "Error sending file name to (Data Collector) IP " + serverIP + " port " + port, e);
        e.printStackTrace();
        // The local socket table is dumped to the trace so a refused or unreachable port can be
        // examined afterwards.
        logNetstat();
        return -101;
      }
      
      
      //Ensure connection to port is established                            
      short triesLeft = 100;
      // This loop makes up to 100 attempts with 100 ms pauses, about 10 seconds in all, waiting
      // for the receiver to accept the data connection. Setting triesLeft to -1 ends the loop on
      // success. An interrupt is swallowed and the retry goes on.
      while (triesLeft > 0) 
      {
        try 
        {
          // use retry
          receiverSocket = new Socket(serverIP, port);
          triesLeft = -1;
        }
        catch (IOException e) 
        {
          triesLeft--;
          // wait and retry
          try 
          {
            Thread.sleep(100);
          }
          catch (InterruptedException e1) {}
        }
      }
      
      if (receiverSocket == null)
      {
        ITracer.error(TRACER, CLASS_NAME, methodName, "Error connecting to (Data Collector) IP " + serverIP + " at " + port);
        logNetstat();
        return -101;
      }
      
      //Then pipe data to output from receiver
      try (OutputStream receiverOutputStream = receiverSocket.getOutputStream();
           BufferedOutputStream bOS = new BufferedOutputStream(receiverOutputStream))
      {
        
        int read = 0;
        byte[] bytes = new byte[8192];
        boolean transfSucc = false;
        ITracer.info(TRACER, CLASS_NAME, methodName, "Sending file data to : " + port);
        try
        {
            // This reads until the writer side of the pipe is closed. It therefore ends only after
            // ssh.copyFile in getOutputFileToStream has finished writing the archive into the
            // paired PipedOutputStream.
            while ((read = pipedIn.read(bytes)) != -1)
            {
                totalread += read;
              bOS.write(bytes, 0, read);
              totalwrote += read;
            }
          bOS.flush();
          ITracer.info(TRACER, CLASS_NAME, methodName, "Finished file data to : " + port + " after " + totalwrote + " bytes");
          transfSucc = true;
        }
        catch (Exception e)
        {
          ITracer.error(TRACER, CLASS_NAME, methodName, "Error piping data to (Data Collector) IP " + serverIP + " port " + port + " after " + totalwrote +" of " +totalread + " read bytes", e);
          e.printStackTrace();
          //if nothing was read yet, write a single 0 byte to the receiver
          try
          {
              // When the pipe failed before any byte arrived, a single 0 byte is sent so the
              // receiver does not see a connection closed with no data.
              if (totalread <= 0)
              {
                  bytes[0] = 0;
                  bOS.write(bytes, 0, 1);
              }
          }
          catch (Exception ex1) {}
        }
        // A failed transfer still passes through the finally block below, so the socket and the
        // pipe are closed before -101 is returned.
        if (transfSucc == false)
        {
          //transfer failed
          return -101;
        }
      }
      catch(Exception e) {
        ITracer.error(TRACER, CLASS_NAME, methodName, "Error writing to (Data Collector) IP " + serverIP + " port " + port + " after " + totalwrote +" of " +totalread + " read bytes", e);        
        e.printStackTrace();
        logNetstat();
        NAPIUtil.uploadSystemLogsResult(ReturnCodes.STREAM_SYSTEM_LOG_COLLECTION_ERROR, 
                                        Result.Status.ERROR,getDeviceId(), 
                                        requestId, uploadProps, 
                                        ticketNumber, deviceSerialNumber, TRACER);
        return -101;
      }
      finally{
        try {
          receiverSocket.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        finally{
          receiverSocket = null;
          
        }
        // Closing pipedIn here also makes any further writes by the copy on the other end of the
        // pipe fail instead of blocking.
        if(pipedIn != null) {
          try {
            pipedIn.close();
          } catch (IOException e4) {
            e4.printStackTrace();
          }
        }
      }
      
      //Ensure connection to port is established for HTTP response code retrieval                            
      triesLeft = 100;
      // This is a third connection to the same port, opened after the data connection has closed,
      // to read back the upload result. It uses the same 100 × 100 ms retry budget as the data
      // connection.
      while (triesLeft > 0) 
      {
        try 
        {
          // use retry
          receiverSocket = new Socket(serverIP, port);
          triesLeft = -1;
        }
        catch (IOException e) 
        {
          triesLeft--;
          // wait and retry
          try 
          {
            Thread.sleep(100);
          }
          catch (InterruptedException e1) {}
        }
      }
      
      if (receiverSocket == null)
      {
        ITracer.error(TRACER, CLASS_NAME, methodName, "Error connecting to (Data Collector) to get  HTTP response code " + serverIP + ":" + port);
        logNetstat();
        return -101;
      }
      
      //Then read the HTTP response code from the receiver
      try (InputStream is = receiverSocket.getInputStream();
           ObjectInputStream iOS = new ObjectInputStream(is))
      {
        // The receiver writes the code through an ObjectOutputStream. The ObjectInputStream
        // constructor reads that stream header first, then readInt takes the 4-byte value.
        int httpResponseCode = iOS.readInt();
        ITracer.info(TRACER, CLASS_NAME, methodName, "Received HTTP response code " + httpResponseCode);
        // Any code below 300 counts as success, and so does 524. For example, 200 and 524 return
        // 0, while 404 and 500 return -101.
        if (httpResponseCode >= 300 && httpResponseCode != 524)
        {
          //unsuccessful upload
          return -101;
        }
      }
      catch (Exception e)
      {
        ITracer.error(TRACER, CLASS_NAME, methodName, "Error reading HTTP response code from (Data Collector) IP " + serverIP + " port " + port, e);
        return -101;
      }
      finally{
        if(receiverSocket != null) {
          try {
            receiverSocket.close();
          } catch(Exception e) {}
          
        }
      }
      
      
      return 0;
    }
    
    /**
     * Runs "netstat -an" with stderr merged into stdout and traces each output line. Any failure
     * is only logged.
     */
    private void logNetstat()
    {
      String methodName = "logNetstat";
      String line = null;
          
      List<String> netstat = Arrays.asList("netstat", "-an");
      BufferedReader br = null;
      
      try
      {      
        ProcessBuilder processBuilder = new ProcessBuilder(netstat);
        processBuilder.redirectErrorStream(true);        
        Process p = processBuilder.start();
        
        br = new BufferedReader(new InputStreamReader(p.getInputStream()));
        
        while ((line = br.readLine()) != null)
        {
          ITracer.info(TRACER, CLASS_NAME, methodName, "line = " + line);
        }
      }
      catch(Exception ex){
        ITracer.error(TRACER, CLASS_NAME, methodName, "Failed to run netstat -an command", ex);
        return;
      }
      finally
      {
        if (br != null)
        {
          try
          {
            br.close(); 
          }
          catch (IOException ex1) {}
        }
      }
    }
  }
  
  /** Potential key value settings */
  private static enum KEYS
  {
    httpsProxyHost,
    httpsProxyPort,
    httpsProxyUser, 
    httpsProxyPassword,
    httpsProxyAuthentication;
  }
  
  /** Copies the https proxy settings to the proxy keys used for the upload.
   * @param uploadProps The upload properties to read from and add the proxy settings to
   */
  private void setProxySettingMappings(final Properties uploadProps)
  {
    final String methodName = "setProxySettingMappings";
    String proxyHost = uploadProps.getProperty(KEYS.httpsProxyHost.name());
    String proxyPort = uploadProps.getProperty(KEYS.httpsProxyPort.name());
    String proxyUser = uploadProps.getProperty(KEYS.httpsProxyUser.name());
    String proxyPassword = uploadProps.getProperty(KEYS.httpsProxyPassword.name());
    String proxyAuth = uploadProps.getProperty(KEYS.httpsProxyAuthentication.name());
    // Proxy use is reported as enabled only when both host and port are set. Each key that is
    // present is still copied on its own.
    boolean isProxyEnabled = (proxyHost != null && proxyPort != null) ? true : false;
    
    TRACER.info(CLASS_NAME, methodName, "proxy settings enabled: ", isProxyEnabled);
    
    if(proxyHost != null) uploadProps.setProperty("proxyHost", proxyHost);
    if(proxyPort != null) uploadProps.setProperty("proxyPort", proxyPort);
    if(proxyUser != null) uploadProps.setProperty("proxyUser", proxyUser);
    if(proxyPassword != null) uploadProps.setProperty("proxyPassword", proxyPassword);
    if(proxyAuth != null) uploadProps.setProperty("proxyAuth", proxyAuth);  
 }

  @Override
  public void run() throws ProbeRunException
  {
    // These system properties are set before anything else runs, so they are in place before the
    // properties are loaded.
    System.setProperty("tpc.environment", "Device_Server");
    System.setProperty("tsnm.baseDir", "/opt/IBM/TPC/device/");
    
    final String methodName = "run()";
    ReturnCodes returnCode = ReturnCodes.INITIATE_SYSTEM_LOG_COLLECTION;
    Result.Status  status = Result.Status.RUNNING;

    try{
      uploadProps = ProbeUtil.loadInputProps(this.getcProperties().getProperty("DATA_COLLECTOR_BASEDIR"), "conf/setup.properties",TRACER);
      final Properties tenantProperties = ProbeUtil.loadInputProps(this.getcProperties().getProperty("DATA_COLLECTOR_BASEDIR"), "conf/tenant.properties", TRACER);
      // Tenant properties are merged over setup properties, so a tenant key with the same name
      // wins.
      uploadProps.putAll(tenantProperties);
      setProxySettingMappings(uploadProps);
      requestId = this.getcProperties().getProperty("REQUEST_ID");
      ticketNumber = this.getcProperties().getProperty("TICKET_NUMBER");
      deviceSerialNumber = this.getcProperties().getProperty("DEVICE_SERIAL");
      summary = this.getcProperties().getProperty("summary");
      fileName = this.getcProperties().getProperty("LOG_FILE_NAME");
    
      // A null summary means the request belongs to an existing ticket. Every return code then
      // uses its _EXISTING variant.
      if (summary == null ){
        returnCode = ReturnCodes.INITIATE_SYSTEM_LOG_COLLECTION_EXISTING_TICKET;
      }
      NAPIUtil.uploadSystemLogsResult(returnCode, status, getDeviceId(), requestId, uploadProps, ticketNumber, deviceSerialNumber, TRACER);
      
      updateStatus(0);

      Properties cProperties = this.getcProperties();
      
      //Parses the properties and sets up variables used
      //when running the log capture/transfer.
      parseArgs(cProperties);
      
      int rc = -1;
      if (this.fileName != null && this.fileName.length() > 0) {
        rc = getLogs();
      }else {
        rc = getLogs(level);
      }
      if (rc != 0)
      {
        updateStatus(rc);
        returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR;
        if (summary == null){
          returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_EXISTING_TICKET;
        }
        status = Result.Status.ERROR;
      }
      else
      {
        //Completion state
        updateStatus(Integer.MAX_VALUE);
      }
    }
    catch (NAPIConnectionException e)
    {
      ITracer.error(TRACER, CLASS_NAME, methodName, "Error running SVCNAPILogCollector", e);
      if (TRACER != null) TRACER.log("HWNEP0111E", e.getRc());
      // The device rc is negated for the status, for example rc 5 gives -5. An rc of 0 becomes
      // -100 so the status is still negative.
      int rc = e.getRc() == 0 ? -100 : -e.getRc();
      updateStatus(rc);
      returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_CONNECTION_FAILURE;
      if (summary == null){
        returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_CONNECTION_FAILURE_EXISTING;
      }
      
      status = Result.Status.ERROR;
    }
    catch (CommandFailedException e)
    {
      int rc = -1;
      ITracer.error(TRACER, CLASS_NAME, methodName, "Error running SVCNAPILogCollector", e);
      
      String messageIdentifier = e.getMessageIdentifier();
      if (TRACER != null)    TRACER.log("HWNEP0112E", e.getMessage());
      // CMMVC6253E only adds a log message. CMMVC8030E also sets rc -6007 when displayName is
      // known and maps to the already-running return codes.
      if (((messageIdentifier.trim()).equalsIgnoreCase("CMMVC6253E"))) {
        if (displayName != null && TRACER != null) TRACER.log("HWNEP0116E", displayName);
      }
      
      if (((messageIdentifier.trim()).equalsIgnoreCase("CMMVC8030E"))) {
        if (displayName != null)
        {
          rc = -6007;
          if (TRACER != null) TRACER.log("HWNEP1125E", displayName);
        }
      }
      updateStatus(rc);
      
      returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_COMMAND_FAILED;
   
      // The identifier "wc:" comes from the "wc -c" size command failing, meaning the named log
      // file is not on the device.
      if ((messageIdentifier.trim()).equalsIgnoreCase("wc:")) {
        returnCode = ReturnCodes.TICKET_CREATION_FAILED_LOGFILE_NOT_FOUND;
      }
      else if (summary == null){
        returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_COMMAND_FAILED_EXISTING;
      }
      if (((messageIdentifier.trim()).equalsIgnoreCase("CMMVC8030E"))) {
        returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_ALREADY_RUNNING;
        if (summary == null){
          returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_ALREADY_RUNNING_EXISTING;
        }
      }
      status = Result.Status.ERROR;
    }
    catch (IOException e){
      if (TRACER != null) TRACER.log("HWNEP0134E", e.getMessage());
      updateStatus(-1);
      
      returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_INTERNAL_ERROR;
      if (summary == null){ // existing ticket number  -> define different out put
        returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_INTERNAL_ERROR_EXISTING;
      }
      status = Result.Status.ERROR;
    }
    
    catch (Exception e)
    {
      ITracer.error(TRACER, CLASS_NAME, methodName, "Error running SVCNAPILogCollector", e);
      updateStatus(-1);
      returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR;
      if (summary == null){
        returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_EXISTING_TICKET;
      }
      status = Result.Status.ERROR;
    }
    catch (Throwable t){ 
      ITracer.error(TRACER, CLASS_NAME, methodName, "Error running SVCNAPILogCollector", t);
      updateStatus(-1);
      returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR;
      if (summary == null){
        returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_EXISTING_TICKET;
      }
      status = Result.Status.ERROR;
      
    }finally{
      // Success states are reported from inside the flow. Here only ERROR is uploaded, as the
      // final result; a failed svc_snap or stream has sent its own error before it.
      if(status == Result.Status.ERROR) {
        
        NAPIUtil.uploadSystemLogsResult(returnCode, status, getDeviceId(), requestId, uploadProps, ticketNumber, deviceSerialNumber, TRACER);
      }
    
  }
  
  }

  
  /** Collect logs from the cluster at the given level and stream them to the data collector. */
  protected int getLogs(final String level) throws NAPIConnectionException, CommandFailedException, IOException
  {
    final String methodName = "getLogs(PrintWriter out)"; 
    
    String command = null;
    // Only "1" to "4" are recognised. Any other value falls back to level 1 with a warning, and a
    // null level throws NullPointerException in the switch.
    switch (level)
    {
      case "1": command = COMMAND_LEVEL_1; break;
      case "2": command = COMMAND_LEVEL_2; break;
      case "3": command = COMMAND_LEVEL_3; break;
      case "4": command = COMMAND_LEVEL_4; break;
      default:
        command = COMMAND_LEVEL_1;
        TRACER.warning(CLASS_NAME, methodName, "Unknown level" + level + " - Using Level 1");
        break;
    }
    NAPIUtil.uploadSystemLogsResult(ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION, Result.Status.RUNNING,getDeviceId(), 
                            requestId, uploadProps, ticketNumber, deviceSerialNumber, TRACER);
    final String cmdLogInformation = "SVC CLI Command = [" + command + "]";
    TRACER.info(CLASS_NAME,methodName,cmdLogInformation);
    String stdOutString = executeSshCommand(command);
    
    // For level 4 the livedump runs first, and then svc_snap -gui3 runs. Only the snap output is
    // kept, so the streamed path comes from the snap.
    if(command.equals(COMMAND_LEVEL_4)) //if it's livedump then also run svc_snap -gui3
      stdOutString = executeSshCommand(COMMAND_LEVEL_3);
    if (stdOutString != null) {
      // Splitting on single whitespace drops trailing empty strings. The last element is therefore
      // the last word of the output, which is the archive path.
      String[] result = stdOutString.split("\\s");
      String lastStr = result[result.length -1];// last word of the output is the path of the collected snap
      if(lastStr != null && lastStr.length() > 0) {
        // This assumes the path starts with "/dumps/". For example, "/dumps/snap.tgz" gives svcDir
        // "/dumps" and svcFile "snap.tgz". A path shorter than 7 characters throws
        // StringIndexOutOfBoundsException.
        String svcDir = lastStr.substring(0, 6);//example-  /dumps
        String svcFile = lastStr.substring(7);// path below /dumps
        this.deviceLogFile = svcFile;
          String sizeCommand = "wc -c " + lastStr;
          stdOutString = executeSshCommand(sizeCommand);// command to get file name and size
          if (stdOutString != null) {
            String[] sizeSplits = stdOutString.split("\\s");
            // The output of "wc -c" starts with the byte count, for example "1048576
            // /dumps/snap.tgz" gives "1048576". The size stays "" when the command prints nothing.
            String size = sizeSplits[0];
            this.deviceLogSize = size;
          }
          ITracer.info(TRACER, CLASS_NAME, methodName,
                       "Setting deviceLogDir: " + svcDir + ", deviceLogFile: " + deviceLogFile + ", deviceLogSize: " + deviceLogSize);
        NAPIUtil.uploadSystemLogsResult(ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_COMPLETE, Result.Status.RUNNING,getDeviceId(), 
                                requestId, uploadProps, ticketNumber, deviceSerialNumber, TRACER);
        return getOutputFileToStream(svcFile, svcDir);// svc file and dir
      }else  { // problem with command svc_snap -gui[level] commandexecution .
        
        ReturnCodes returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR;
        Result.Status  status = Result.Status.ERROR;
        if (summary == null){
          returnCode = ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_ERROR_EXISTING_TICKET;
        }
        NAPIUtil.uploadSystemLogsResult(returnCode, status, getDeviceId(), requestId, uploadProps, ticketNumber, deviceSerialNumber, TRACER);
        ITracer.info(TRACER, CLASS_NAME, methodName, "GetLogs ended:" + (-101));
        return -101;
        
      }
    }else
    {
      ITracer.info(TRACER, CLASS_NAME, methodName, "GetLogs ended:" + (-101));
      return -101;
    }
    
    
    
  }
  private int getOutputFileToStream(final String svcFile, final String svcDir) throws IOException, NAPIConnectionException, CommandFailedException {
    final String methodName = "getOutputFileToStream";
    TPCSecureSession.OutputStreamObj osObj = new TPCSecureSession(TRACER).new OutputStreamObj();
    
    osObj.setOs(new PipedOutputStream());
    // The new PipedOutputStream is connected to a fresh pipedIn for this transfer. The
    // archive bytes written by copyFile come out in PipedInputThread.
    pipedIn = new PipedInputStream();
    osObj.getOs().connect(pipedIn);
    ExecutorService service = Executors.newFixedThreadPool(1);
    Future<Integer> f = null;
    int rc = 0;
    
    try
    {
      // The consumer thread is submitted before copyFile starts. A piped stream has a small fixed
      // buffer, so the copy would block once it filled if nothing were draining the pipe.
      f = service.submit(new PipedInputThread());
      ssh.copyFile(svcFile, svcDir, osObj);
    }
    finally
    {
      
      try
      {
        if (f != null)
        {
          // f.get waits for the whole upload, including the HTTP response code. Its return value
          // (0 or -101) becomes the method result. An exception from get maps to -101.
          rc = f.get();
        }
        service.shutdown();
      }
      catch (Exception ex)
      {
        ITracer.error(TRACER, CLASS_NAME, methodName, "Error running SVCNAPILogCollector", ex);
        rc = -101;
      }
      
    }
    ITracer.info(TRACER, CLASS_NAME, methodName, "GetLogs ended:" + rc);
    return rc;
  }
    /** Get Logs for the file name passed as parameter  */
  protected int getLogs() throws NAPIConnectionException, CommandFailedException, IOException
  {
    final String methodName = "getLogs()";
    
    NAPIUtil.uploadSystemLogsResult(ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION, Result.Status.RUNNING,getDeviceId(), 
                            requestId, uploadProps, ticketNumber, deviceSerialNumber, TRACER);
    String svcDir = "/dumps";
    String svcFile = this.fileName;
    // The file name is joined into a shell command, so it must pass isDumpFileName first. A
    // rejected name returns -104 without running anything.
    if (!isDumpFileName(svcFile))
    {
      ITracer.error(TRACER, CLASS_NAME, methodName, "Invalid log file name: " + svcFile);
      ITracer.info(TRACER, CLASS_NAME, methodName, "GetLogs ended:" + (-104));
      return -104;
    }
    this.deviceLogFile = svcFile;
    String sizeCommand = "wc -c " + svcDir + "/" + svcFile;
    String stdOutString = executeSshCommand(sizeCommand);// command to get file name and size
    if (stdOutString != null) {
      
      String[] sizeSplits = stdOutString.split("\\s");
      String size = sizeSplits[0];
      this.deviceLogSize = size;
      
      ITracer.info(TRACER, CLASS_NAME, methodName,
                   "Setting deviceLogDir: " + svcDir + ", deviceLogFile: " + deviceLogFile + ", deviceLogSize: " + deviceLogSize);
      NAPIUtil.uploadSystemLogsResult(ReturnCodes.COLLECT_SYSTEM_LOG_COLLECTION_COMPLETE, Result.Status.RUNNING,getDeviceId(), 
                              requestId, uploadProps, ticketNumber, deviceSerialNumber, TRACER);
      return getOutputFileToStream(svcFile, svcDir);// svc file and dir
    }else
    {
      ITracer.info(TRACER, CLASS_NAME, methodName, "GetLogs ended:" + (-104));
      return -104;// indicates that error while executing command to get file name and size
    }
    
  }
  /** Checks that a file name stays below the dump folder and holds no shell special characters. */
  private static boolean isDumpFileName(final String name)
  {
    // Null or empty names are rejected. Any ".." path segment is rejected so the name cannot leave
    // /dumps. Whitespace, control characters and the listed shell metacharacters are also
    // rejected.
    if (name == null || name.isEmpty()) return false;
    for (String segment : name.split("/"))
    {
      if (segment.equals("..")) return false;
    }
    for (char c : name.toCharArray())
    {
      if (Character.isWhitespace(c) || Character.isISOControl(c) || "'\"`$;&|<>()\\*?[]{}!~#".indexOf(c) >= 0)
      {
        return false;
      }
    }
    return true;
  }

  /** Run the given command on the SVC cluster, opening the ssh session if needed.
   * 
   * @param command The command to run on the SVC cluster
   *  
   * @return The standard output from running the command
   * 
   * @throws NAPIConnectionException Thrown if client connection to remote server cannot be setup
   * @throws CommandFailedException Thrown if there is a CLI command issue running the command
   */
  private String executeSshCommand(String command) throws NAPIConnectionException, CommandFailedException
  {
    final String methodName = "executeSshCommand(String command)";
    
    final String cmdLogInformation = "SVC CLI Command = [" + command + "]";
    
    TRACER.info(CLASS_NAME,methodName,cmdLogInformation);
    
    // The ssh session is opened once and then reused by every later command of this collector.
    if(null == ssh) //open ssh session for first time
    {
      ssh = new TPCSecureSession (TRACER);
      ssh.openSession(clusterIP, authMechanism, certFile, userName, password, passPhrase, serverLocale) ;
    }
    ssh.executeCommand(command,null);
    
    String stdOutString = ssh.getStdOutString();
    String stdErrString = ssh.getStdErrString();
    
    TRACER.info(CLASS_NAME,methodName,cmdLogInformation + " Output string: " + stdOutString);
    
    // Only non-blank stderr is passed on. Blank or null stderr never raises an error.
    if (stdErrString != null)
    {
      stdErrString = stdErrString.trim();
      if (stdErrString.length() > 0)
      {
        TRACER.error(CLASS_NAME,methodName,cmdLogInformation + " Error string: " + stdErrString);
        processCmdErrString(command,stdErrString);/*This handles the error string we get back from some of the commands.*/
      }
    }
    
    return stdOutString;
  }
  
  private void copyFileToOutputStream(TPCSecureSession currSess, String ssDir
      , String ssFile, TPCSecureSession.OutputStreamObj osObj)
  {
    final String methodName = "copySupportArchive(TPCSecureSession currSess, String ssDir, ArrayList<String> ssFile, OutputStream os)";

    //Permit up to 10s of retries
    final int MAX_TRIES = 100;
    final int RETRY_TIME = 100;
    //Copy the file from the SVC cluster
    boolean fileCopied = false;
    // This makes up to 100 copy attempts with 100 ms pauses, about 10 seconds. After the last
    // failure the error is only logged and nothing is thrown.
    for (int i = 0; i < MAX_TRIES && fileCopied == false; i++)
    {
      try
      {
        currSess.copyFile(ssFile, ssDir, osObj);
        fileCopied = true;//If we get this far with no exceptions, then the copy was successful
      }
      catch (Exception exc)
      {
        if (i == MAX_TRIES - 1)
        {
          TRACER.error(CLASS_NAME,methodName,"Error transfering file " + ssFile);
        }
        //Something wasn't setup right for the copy, retry after pausing
        try { Thread.sleep(RETRY_TIME);
        } catch (Exception e) {}
      }
    }
  }

  @Override
  protected void parseArgs(Properties properties) throws ProbeRunException
  {
    final String methodName = "parseArgs";
    
    super.parseArgs(properties);
    // Integer.valueOf throws NumberFormatException when EVENT_LISTENER_PORT is missing or not a
    // number.
    this.port = Integer.valueOf((String) properties.get("EVENT_LISTENER_PORT"));
    this.level = (String) properties.get("LOG_COLLECTION_LEVEL");

    // A missing LOG_COLLECTION_LEVEL stops the run here with IllegalArgumentException.
    if (this.port == null || this.level == null) {
      throw new IllegalArgumentException("Either the pmr or the level is null") ;
    }
      }

  /**
   * This method processes the error string of a command executed on the device. Known
   * errors of the svc_snap / svc_livedump commands are ignored, all others are passed to the
   * super class.
   * @param completeCmd
   * @param stdErrString
   * @throws CommandFailedException 
   * @throws NAPIConnectionException 
   * @see com.ibm.srm.dc.common.api.probe.napi.SVCNAPI#processCmdErrString(java.lang.String, java.lang.String)
   */
  @Override
  protected void processCmdErrString(String completeCmd, String stdErrString)
      throws CommandFailedException, NAPIConnectionException
  {
    final String methodName ="processCmdErrString(String completeCmd, String error)";
    TRACER.debug(CLASS_NAME,methodName," Processing error for command : ", completeCmd , "error string : ",
        stdErrString);

    // Known iostats warnings from svc_snap are matched at the start of stderr. The livedump
    // messages below may appear anywhere in it.
    if(stdErrString.startsWith(IO_STAT_FILE_ACCESS_ERR) || stdErrString.startsWith(IO_STAT_FILE_REMOVED_ERR) ||
        stdErrString.startsWith(IO_STAT_FILE_TAR_ERR)){//Ignored error
      stdErrString =null; 
    }
    else if(stdErrString.contains(LIVEDUMP_ENCLOSUREDUMP_ERRORS)){//Ignored error
      stdErrString =null;       
    }
    else if(stdErrString.contains(LIVEDUMP_SPARE_NODE_REMOVED)){//Ignored error
      stdErrString =null;          
    }
    else if(stdErrString.contains(LIVEDUMP_SES_DUMPS_ERRORS)){//Ignored error
        stdErrString =null;     
    }
    else if (Pattern.compile(LIVEDUMP_INPUT_OUTPUT_ERRORS_REGEX, Pattern.MULTILINE).matcher(stdErrString).find())
    {
      TRACER.debug(CLASS_NAME,methodName," Ignoring error for command : ", completeCmd);
      stdErrString =null;     
    }
    else{
      // Anything not listed above is passed to the superclass, which may throw
      // CommandFailedException.
      super.processCmdErrString(completeCmd,stdErrString);
    }
    
  }
  @Override
  public PerfTimestamp getStartTimestamp()
  {
    // Log collection has no performance interval, so no start timestamp is given.
    return null;
  }
  
  
  
}
