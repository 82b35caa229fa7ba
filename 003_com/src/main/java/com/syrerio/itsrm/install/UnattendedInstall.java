/*
 * Drives an unattended agent installation from command-line arguments. go reads the server host,
 * the ports, the option bits and optional credentials into the shared InstallData fields, finds
 * the endpoint directory, and then runs the install stages in order. When no existing endpoint is
 * found, installCommonAgent first pulls a truststore from the server through requestDownload and
 * sendWithResult, which retry a socket request until a usable response arrives or a deadline
 * passes, and then runs the endpoint install. installAgentPart1 and installAgentPart2 then record
 * the agent installation, create the scripts and config files, register the agent and start it,
 * each returning 0 or 8. The stages share only static state in InstallData and Install, so go must
 * set those fields before any stage runs, and it ends the JVM with the combined exit code.
 */
package com.syrerio.itsrm.install;

import com.syrerio.agent.install.EPLocalRegistry;
import com.syrerio.agent.install.EPLocalRegistryData;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Class UnattendedInstall: unattended agent installation.
 * Creates a new agent installation from command line arguments.
 */
public class UnattendedInstall
{
   /** Download an Agent-VP Handlers jar(s). */
   private static final short AGENTSVPHANDLERS_DOWNLOAD = 15;

   /** How long to wait for ITSRM Server download request to complete (in seconds). */
   private static final int DEFAULT_AGENT_PATIENCE = 240;

   /**
    * Create an agent installation record in the Registry.
    *
    * @return exit code
    */
   public static int createAgentInstallation()
   {
      // Uses the registry held in Install.tsRegistry, so Install must have set it before this is
      // called.
      TSRMRegistry tr = Install.tsRegistry;

      // Create the agent installation record for the Registry
      InstallData.agentInstallation = new AgentInstallation(
         InstallData.agentInstallDirectory);

      // Now update the Registry
      InstallData.weInstallJava = false;
      // The new record goes to updateAgentInstallations and then flushAgentInstallations is
      // called. A LocalizableException from either step is printed and turned into exit code 8;
      // otherwise the result is 0.
      try
      {
         tr.updateAgentInstallations(InstallData.agentInstallation);
         tr.flushAgentInstallations();
      }
      catch (LocalizableException e)
      {
         e.print();
         return 8;
      }
      return 0;
   }

   /**
    * SendResult: results from a successful request.
    */
   public static class SendResult
   {
      /** Transceiver to communicate with server. */
      public SocketTransceiver zrTransceiver;

      /** Response to request. */
      public Response zrResponse;
   }

   /**
    * Issue a download request to the server and return the stream
    * with the downloaded content.
    *
    * @return InputStream with the downloaded content, or null.
    */
   private static InputStream requestDownload(NameList nameList)
   {
      // Prepare the request
      Request request = new Request();
      // The service name is looked up by the type code, so typeCode must be assigned before
      // serviceName.
      request.typeCode = RequestCode.STORM_AGENT;
      request.serviceName = RequestCode.serviceNames[request.typeCode];
      request.subType = AGENTSVPHANDLERS_DOWNLOAD;
      request.machineName = InstallData.localHost;
      // The caller's NameList is sent as the request data.
      request.requestData = nameList;

      // Do the request
      SendResult structure = new SendResult();
      // Blocks for at least DEFAULT_AGENT_PATIENCE seconds when the server cannot be reached,
      // because of the retry sleeps in sendWithResult.
      sendWithResult(request, DEFAULT_AGENT_PATIENCE, structure);

      // Obtain the result
      InputStream result;
      // The transceiver is kept only for a status of 4 or below, so null here covers both no
      // response and a rejected one. The caller must close the returned stream.
      if (structure.zrTransceiver == null)
         result = null;
      else
         result = structure.zrTransceiver.getInputStream();
      return result;
   }

   /**
    * For the case where we actually want to have credit for a result,
    * get the transceiver and response.
    *
    * @param request        the Request object
    * @param timeoutInSeconds how long we are willing to wait for server
    * @param result     place to stash results while keeping their lifetime coupled
    */
   private static void sendWithResult(Request request,
      int timeoutInSeconds, SendResult result)
   {
      // Timeout example: 240 s gives a deadline 240000 ms ahead. Attempts happen at about 0 s, 180
      // s and 360 s, and the deadline check after the third failure ends the loop, so the call can
      // take roughly six minutes.
      Response response = null;
      long deadline = System.currentTimeMillis() + timeoutInSeconds * 1000L;

      // NOTE: Loop until a response is received, retrying on specific response statuses.
      result.zrTransceiver = null;
      result.zrResponse = null;
      // Ends with a non-null response, or breaks with response null after the deadline or an
      // interrupt; result.zrResponse records which.
      while (response == null)
      {
         // Open connection
         String remoteHost = InstallData.serverHost;
         int remotePort = InstallData.numericServerPort;
         Socket connection = null;
         try
         {
            // A failed connect is only logged. connection stays null and this pass falls through
            // to the retry logic.
            connection = new Socket(remoteHost, remotePort);
         }
         catch (UnknownHostException e)
         {
            MessageLog.logMessage("GEN0039E", e.getMessage());
         }
         catch (IOException e)
         {
            MessageLog.logException("GEN0040E", e, remoteHost,
               new Integer(remotePort));
         }

         // If able to establish connection, perform request
         SocketTransceiver transceiver = null;
         if (connection != null)
         {
            // Get a transceiver on this connection and transact with it
            transceiver = new SocketTransceiver(connection, remoteHost,
               timeoutInSeconds);
            // A null return from transmitRequest is handled like a failed connect and is retried.
            response = transceiver.transmitRequest(request, null);
         }

         // Keep the transceiver for an acceptable response;
         // otherwise close the socket.
         if (response != null && response.status <= 4)
            result.zrTransceiver = transceiver;
         else if (transceiver != null)
            transceiver.close();

         // Retry when the server reports that it is busy.
         if (response != null)
         {
            // Statuses 8 and 24 discard the response so the loop retries; their transceiver was
            // already closed above because both exceed 4. Any other status above 4 ends the loop
            // with a response but no transceiver.
            switch (response.status)
            {
            case 8:
            case 24:
               response = null;
               break;
            default:
               break;
            }
         }

         // Sleep for three minutes, and then check again; maybe the server will be ready.
         if (response == null)
         {
            // The deadline is checked only after an attempt, so at least one attempt is always
            // made, even with a zero timeout.
            if (System.currentTimeMillis() >= deadline)
               break;
            try
            {
               Thread.sleep(180000);
            }
            catch (InterruptedException exc)
            {
               // Restores the interrupt flag so callers can still see it, then gives up with no
               // response.
               Thread.currentThread().interrupt();
               break;
            }
         }
      }
      result.zrResponse = response;
   }

   /**
    * Obtain a truststore from the TPC Server. The truststore file is
    * created or replaced in the agent directory.
    *
    * @return boolean if we retrieved a truststore file
    */
   private static boolean getTrustStoreFromServer()
   {
      boolean status = true;

      // Request the truststore file from the server.
      NameList certFileDownload = new NameList();
      certFileDownload.nlInfo = 5;
      // A null stream can mean no connection, no response, or a status above 4; these cases are
      // not told apart here.
      InputStream inputStream = requestDownload(certFileDownload);
      if(inputStream == null)
      {
         MessageLog.logMessage("INS5243I");
         return false;
      }
      // A failed write is logged and reported as false, but the stream is still closed below.
      if (!renameOldTruststore(inputStream))
      {
         MessageLog.logMessage("INS5244I");
         status = false;
      }
      try
      {
         // The stream from requestDownload is owned here. A close error is ignored because the
         // result is already decided.
         inputStream.close();
      }
      catch(IOException ignored)
      {
         // trivial
      }

      return status;
   }

   /**
    * Replaces the old trust store with the downloaded content.
    * @param inputStream the download stream.
    * @return <code>true</code> if the trust store was written.
    */
   private static boolean renameOldTruststore(InputStream inputStream)
   {

      boolean status = false;
      // The target is agentTrust.jks in the Constants.TRUSTSTORE_LOCATION directory under the
      // agent install directory. That directory is not created here, so if it is missing
      // FileOutputStream throws FileNotFoundException and the result is false.
      String trustStoreName = InstallData.agentInstallDirectory + File.separator
                  + Constants.TRUSTSTORE_LOCATION + File.separator + "agentTrust.jks";
      File fileName = new File(trustStoreName);
      // Any existing truststore is deleted before the copy starts, and the delete result is not
      // checked.
      fileName.delete();

      FileOutputStream outputStream = null;

      try
      {
         File file = new File(trustStoreName);
         outputStream = new FileOutputStream(trustStoreName);
         byte[] block = new byte[1000];
         int len;
         // Copies in 1000-byte blocks until read returns -1 at end of stream. status becomes true
         // only if the whole copy finishes without an IOException.
         while ((len = inputStream.read(block)) > 0)
         {
            outputStream.write(block, 0, len);
         }
         status = true;
      }
      catch (FileNotFoundException e)
      {
         e.printStackTrace();
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
      finally
      {
         // The output file is closed on every path; a close failure does not change status.
         if(outputStream != null)
         {
            try
            {
               outputStream.close();
            }
            catch (IOException e)
            {
               // ignored
            }
         }
      }
      return status;
   }

   /**
    * Perform the part of the common agent install from command line.
    *
    * @return exit code
    */
   public static int installCommonAgent()
   {
      // Obtain the truststore from the server if no status file is used
      if (InstallData.statusFile == null)
      {
         // The truststore result is only logged. Installation continues either way and the exit
         // status is unaffected.
         boolean gotTruststore = getTrustStoreFromServer();
         if (!gotTruststore)
            MessageLog.logMessage("INS5245I");
         else
            MessageLog.logMessage("INS5246I");
      }
      int status = 0;
      // The endpoint install runs only if EPMgrDataRequest got its data; otherwise the result is
      // 8.
      EPMgrDataRequest retriever = new EPMgrDataRequest(true);
      boolean gotData = retriever.getData();
      if (gotData)
      {
         LongRunner runner = new EndpointInstall();
         runner.go();
         if (!runner.status())
            status = 8;
         // The relative path resolves against the working directory, which go also uses as the
         // agent install directory. Removal happens only at normal JVM exit.
         File delCA = new File("CommonAgent");
         delCA.deleteOnExit();
      }
      else
         status = 8;

      return status;
   }

   /**
    * Perform the part of the agent install after common agent install:
    * create the agent installation if needed, the scripts directory,
    * the uninstall script and the config files.
    *
    * @param jre the JRE path
    * @param buf a StringBuffer to use
    * @return exit code
    */
   public static int installAgentPart1(String jre, StringBuffer buf)
   {
      // Create the agent installation only if not already done
      if (InstallData.agentInstallation == null) {
         // A record already in InstallData.agentInstallation is reused, so no second one is
         // created.
         int rc = createAgentInstallation();
         if (rc != 0)
            return rc;
      }

      // Create the scripts directory
      try
      {
         // The caller's buffer is cleared and reused for the scripts path, so its earlier
         // contents, such as the java path built in go, are overwritten.
         buf.setLength(0);
         buf.append(InstallData.agentInstallDirectory);
         int i = buf.length();
         if (buf.lastIndexOf(File.separator) != i)
            buf.append(File.separatorChar);
         else
            buf.setLength(i + 1);
         // Example: install directory /opt/x gives /opt/x/scripts. ensureDirectoryExists reports
         // failure through LocalizableException, which becomes exit code 8.
         buf.append("scripts");
         Util.ensureDirectoryExists(buf.toString());
      }
      catch (LocalizableException e)
      {
         e.print();
         return 8;
      }

      // Create the uninstall script on non-Windows systems
      if (!Install.isWindows)
         CopyTSRM.createUninstallScript(true, InstallData.agentInstallDirectory);

      // Create config files
      if (!ConfigCreator.create())
         return 8;

      return 0;
   }

   /** Perform part 2 of the agent installation.
    * @return exit code */
   public static int installAgentPart2()
   {
      // Update the local registry
      InstallProcess process = new TellOSAboutAgent();
      // The local registry must be updated before the agent is started. A failure returns 8 here
      // and no start status is posted.
      if (!process.process())
         return 8;

      int status;

      // Start our agent
      Install.updateStatus("START_AGENT");
      // START_AGENT is posted before starting, and AGENT_NOT_STARTED follows only when StartAgent
      // reports failure.
      LongRunner runner = new StartAgent();
      runner.go();
      status = 0;
      if (!runner.status())
      {
         status = 8;
         Install.updateStatus("AGENT_NOT_STARTED");
      }

      return status;
   }

   /** Tell if string is null, empty, or a single space.
    *  @return true if empty
    */
   private static boolean isEmpty(String s)
   {
      if (s == null)
         return true;
      int len = s.length();
      if (len == 0)
         return true;
      // Only a lone single space counts; two spaces or a tab are not empty.
      if (len == 1 && s.charAt(0) == ' ')
         return true;
      return false;
   }

   /**
    * Go with command line arguments.
    *
    * @param args command line arguments
    */
   public static void go(String[] args)
   {
      EPLocalRegistry epReg;
      InstallData.agentInstallDirectory = System.getProperty("user.dir");

      boolean isActive;
      // Default option bits when there is no fifth argument: 0x02 sets agentRunsSentScripts and
      // leaves scanAgent off.
      int booleanOptions = 0x02;

      Install.updateStatus("INIT_INSTALL");

      // args[0] is never read. A server host in args[1] and a port in args[2] are required;
      // otherwise INIT_FAILED is posted and the JVM exits with 8.
      if (args.length < 3)
      {
         MessageLog.logMessage("INS1101E");
         Install.updateStatus("INIT_FAILED");
         System.exit(8);
      }

      InstallData.serverHost = args[1];
      InstallData.serverPort= args[2];

      try {
         // The server port is kept both as the original string and as a parsed int; a non-numeric
         // port exits with 8.
         InstallData.numericServerPort = Integer.parseInt(args[2]);
      } catch (NumberFormatException ex) {
         MessageLog.logMessage("INS1101E");
         Install.updateStatus("INIT_FAILED");
         System.exit(8);
      }

      if (args.length < 4) {
         // Without a fourth argument the agent port defaults to 9510, and the string form is
         // derived from it so both stay in step.
         InstallData.numericAgentPort = 9510;
         InstallData.agentPort = Integer.toString(InstallData.numericAgentPort);
      } else {
         InstallData.agentPort = args[3];

         try {
            InstallData.numericAgentPort = Integer.parseInt(args[3]);
         } catch (NumberFormatException ex) {
            MessageLog.logMessage("INS1101E");
            Install.updateStatus("INIT_FAILED");
            System.exit(8);
         }
      }

      if (args.length >= 5) {
         int newValue;
         try
         {
            // A non-numeric fifth argument is ignored and the default bits remain. Example: "1"
            // gives scanAgent true and agentRunsSentScripts false; "3" sets both.
            newValue = Integer.parseInt(args[4]);
            booleanOptions = newValue;
         } catch (NumberFormatException ex)
         {
         }
      }

      // Determine the desired options settings
      InstallData.scanAgent = (booleanOptions & 0x01) != 0;
      InstallData.agentRunsSentScripts = (booleanOptions & 0x02) != 0;

      // Get User/Password if provided
      if (args.length >= 7)
      {
         // Credentials are read only when both user and password are present; six arguments leave
         // them unset.
         InstallData.caSrvUserID = args[5];
         InstallData.caSrvPasswd = args[6];
      }

      // Determine the agent install directory.
      InstallData.agentInstallDirectory = System.getProperty("user.dir");

      // The working directory must contain Constants.AGENT_RELATIVE_DIRECTORY. The endpoint
      // directory is everything before its first occurrence, so a directory P followed by that
      // constant gives P.
      int index = InstallData.agentInstallDirectory.indexOf(
         Constants.AGENT_RELATIVE_DIRECTORY);

      if (index == -1)
      {
         // Agent's Directory is not valid
         MessageLog.logMessage("INS1101E");
         Install.updateStatus("INIT_FAILED");
         System.exit(8);
      }
      else
      {
         InstallData.endpointInstallDirectory = InstallData.agentInstallDirectory.substring(0, index);
      }

      epReg = new EPLocalRegistry();
      File epBaseDir = new File(InstallData.endpointInstallDirectory);
      // An entry for that directory in the endpoint local registry means a common agent already
      // exists. Its install is then skipped later and only its availability is checked.
      EPLocalRegistryData ep = epReg.getEPEntry(epBaseDir.getAbsolutePath());

      if(ep != null)
      {
         // An endpoint already exists in the install directory.
         InstallData.endpointDetected = true;

         // When credentials were supplied with an existing endpoint, INS1216I is logged; the
         // values are left as they are.
         if (!com.syrerio.itsrm.common.Util.isEmpty(InstallData.caSrvUserID)) {
            MessageLog.logMessage("INS1216I");
         }

         isActive = false;
         long currentTime = System.currentTimeMillis();
         // Polls checkEndpoint every 5 seconds for up to 180 seconds, about 36 checks. An
         // interrupted sleep is ignored and polling continues.
         long stopTime = currentTime + 180000;

         Install.updateStatus("VERIFY_CA");
         while ((!isActive) && (currentTime < stopTime))
         {
            isActive = EndpointSelection.checkEndpoint(
                InstallData.numericAgentPort, InstallData.endpointInstallDirectory);

            if ( !isActive )
            {
               try
               {
                  Thread.sleep(5000);
               }
               catch (InterruptedException ignoreEx)
               {
                  // trivial
               }
               currentTime = System.currentTimeMillis();
            }
         }

         // An endpoint that never answers on the agent port is fatal: VERIFY_CA_FAILED is posted
         // and the JVM exits with 8.
         if ( !isActive )
         {
            // Give error message and exit
            Install.updateStatus("VERIFY_CA_FAILED");
            MessageLog.logMessage("INS5050E", InstallData.agentPort);
            MessageLog.logMessage("INS5090E");
            System.exit(8);
         }
      }
      else
      {
         InstallData.endpointDetected = false;
      }
      // Determine where (URL) to find the agent bundle, and set install's value
      String agentFile = null;
      if (isEmpty(InstallData.agentBundleUrl))
      {
         // Must be local agent bundle jar in the agent/lib directory
         agentFile = "TPCData_" +
            Install.DisplayosType + "_" + Install.DisplayCPUArch + ".jar";
         String agentFilePath = InstallData.agentInstallDirectory + File.separatorChar +
            "agent" + File.separatorChar +
            "lib" + File.separatorChar;
         // Make sure agent bundle is actually there, else it is a fatal error
         File agtBundle = new File(agentFilePath + agentFile);
         if (agtBundle.exists() && agtBundle.isFile())
         {
            InstallData.agentBundleUrl = "file:///" + agentFilePath + agentFile;
         }
         else
         {
            MessageLog.logMessage("INS1101E");
            Install.updateStatus("INIT_FAILED");
            System.exit(8);
         }
      }

      // Tack on separator and relative path to agent/lib directory
      String classPath = System.getProperty("java.class.path");
      // Puts the current directory at the front of the class path and agent/lib at the end, adding
      // each only when absent. The checks are substring tests, so any entry containing agent/lib
      // counts. Example with ':' as separator: a.jar becomes .:a.jar:agent/lib.
      String agentLibPath = "agent" + File.separator + "lib";
      String myDir = "." + File.pathSeparatorChar;

      // Look for current directory in existing class path. Add if not found.
      if (classPath != null) {

         index = classPath.indexOf(myDir);
         if (index == -1) {
            classPath = "." + File.pathSeparatorChar + classPath;
         }

         index = classPath.indexOf(agentLibPath);
         if (index == -1) {
            classPath = classPath + File.pathSeparatorChar + agentLibPath;
         }
      } else {
         classPath = myDir + agentLibPath;
      }

      // Setup the log file
      InstallData.logFileName = InstallData.agentInstallDirectory +
         File.separator +
         System.getProperty("TivoliTSRM.log.file");
      InstallData.component = 2;

      StringBuffer buf = new StringBuffer(200);
      // The java executable comes from the TivoliTSRM.jre.path property when it is set. Otherwise
      // it comes from jre under the endpoint directory, or from java under the agent install
      // directory when the relative directory is not found.
      String jre = System.getProperty("TivoliTSRM.jre.path");
      if (jre != null) {
         buf.append(jre);
      } else {
         // try to derive the path to jre directory from the current
         // installation path: the jre directory is the "jre" directory
         // below the part of the path before the agent's relative directory.
         index = InstallData.agentInstallDirectory.indexOf(Constants.AGENT_RELATIVE_DIRECTORY);

         if (index != -1) {
            String epHome = InstallData.agentInstallDirectory.substring(0, index);
            buf.append(epHome);
            buf.append(File.separatorChar);
            String javaDir  = "jre";
            buf.append(javaDir);
         } else {
            // otherwise use the java directory in the agent install directory.
            buf.append(InstallData.agentInstallDirectory);
            buf.append(File.separatorChar);
            buf.append("java");
         }
      }

      buf.append(File.separatorChar);
      buf.append("bin");
      buf.append(File.separatorChar);
      buf.append("java");
      if (Install.isWindows)
         buf.append(".exe");
      // Example: jre /j on a non-Windows system gives /j/bin/java; on Windows .exe is added.
      InstallData.javaExe = buf.toString();

      // The java executable is checked only when an endpoint already exists. If it is missing, the
      // JVM exits with 9 before any install step.
      if (InstallData.endpointDetected)
      {
         File f = new File(InstallData.javaExe);
         if (!f.exists()) {
            MessageLog.logMessage("INS4031E", InstallData.javaExe);
            System.exit(9);
         }
      }

      // Now perform the installation
      int rc = 0;
      // With no endpoint the common agent is installed first. Each later stage runs only while rc
      // is still 0.
      if (!InstallData.endpointDetected) {
         Install.updateStatus("INSTALL_CA");
         rc = installCommonAgent();
         if (rc != 0) {
            Install.updateStatus("INSTALL_CA_FAILED");
         }
      }

      if (rc == 0)
         rc = installAgentPart1(jre, buf);

      if (rc == 0)
         rc = installAgentPart2();

      // Wait for the agent
      LongRunner process = new WaitForSingleAgent(true);
      process.go();

      if (!process.status())
         rc = 16;

      // Delete the uncompressed CommonAgent folder
      buf.setLength(0);
      buf.append(InstallData.agentInstallDirectory);
      buf.append(File.separatorChar);
      buf.append("CommonAgent");
      String dir = buf.toString();
      // The CommonAgent folder is cleaned when this run installed the common agent, or whenever it
      // exists. A cleanup failure raises rc to at least 4 without lowering 8 or 16.
      if (InstallData.endpointDetected == false || (new File(dir)).exists() == true) {
         try
         {
            Cleanup.cleanup(dir, null, true);
         }
         catch (LocalizableException e)
         {
            e.print();
            if (rc < 4)
               rc = 4;
         }
      }
      // Terminate for good
      System.exit(rc);
   }
}
