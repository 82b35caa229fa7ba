/*
 * Carries out agent upgrade requests and manages language-pack archives that are staged until a
 * later unzip. handleShutdown first checks the request type and authorization, then claims a
 * pending flag that only one call at a time can hold. It checks for at least 50 MiB of free disk
 * space and replies to the caller. It then saves the extra archives as temp files listed in a
 * bundle data file, downloads the agent bundle and a maintenance zip, and asks the OSGi
 * DeployerService to update the bundle. unzipLangPacks later reads that list back, unpacks each
 * archive and cleans up, while handleShutdown_old instead runs the first archive as an installer
 * and shuts the agent down.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.agent.deployer.DeployerService;
import com.syrerio.itsrm.agent.req.UpgradeReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Unzip;
import com.syrerio.itsrm.endpoint.agent.TPCDActivator;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.CurtailedWriter;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * A Router ShutdownRequestHandler, for handling incoming
 * UpgradeReq requests.
 */
public class UpgradeHandler implements ShutdownRequestHandler {
  
        /**
         * Message-argument array used by downloadFiles; only slot 0 is ever filled (with an
         * exception message), so the other four slots stay null, and all calls on this handler
         * share it.
         */
        private java.lang.Object[] parms = new java.lang.Object[5];
       /**
        * Name of the bundle data file that records the temp-file paths of saved language packs;
        * saveLangPackList writes it, readLangPackList reads it and deleteLangPackList removes it.
        */
       public static final String LANG_PACK_LIST = "LangPack";


  /**
   * A nonblocking method for obtaining today's agent log file.
   * @return the name of today's agent log file.
   */
  private static String getAgentLog () {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UpgradeHandler.class.getName(),
                        "getAgentLog",
                        "");
    }

    // The cast assumes the default message log is a CurtailedWriter; any other log type throws
    // ClassCastException here.
    CurtailedWriter out =
      (CurtailedWriter)MessageLog.getDefaultLog();
    String traceResult = out.getCurrentFileName();
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UpgradeHandler.class.getName(),
                       "getAgentLog",
                       traceResult);
    }
    return traceResult;
  }


  /**
   * A native method for installing an upgrade on Windows.
   * @param parmArray an array of command line arguments.  The
   * arguments are ordered as follows:
   * <ol>
   *   <li> The name of the installation executable
   * </ol>
   * @param agentLog the name of the agent log file.
   */
  public static native void spawn(String[] parmArray,
                                  String agentLog)
       throws LocalizableException;


  /**
   * A worker method for handling Windows requests.
   * @param parmArray an array of command line arguments.  The
   * first element is the system executable to run.
   * @param response the Response to the request.  
   */
  private static void doWindows(String[] parmArray,
                                Response response) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UpgradeHandler.class.getName(),
                        "doWindows",
                        "parmArray, response");
    }

    try {
      // The agent log path is resolved before the native call and passed with every argument; if
      // spawn throws, its message becomes the response error and the status keeps whatever value
      // it had.
      spawn(parmArray,
            getAgentLog());
    }
    catch (LocalizableException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UpgradeHandler.class.getName(),
                              "doWindows",
                              e);
      }
      response.errorMessage = e.getMessage();
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "doWindows");
      }
      return;
    }

    // Status 0 is set only when spawn returned without throwing, so callers can treat a status of
    // 4 or below as success.
    response.status = 0;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UpgradeHandler.class.getName(),
                       "doWindows");
    }
  }


  /**
   * A native method for making an Itsrm Unix install
   * executable.
   * @param file the name of the file.
   */
  private static native void makeExecutable(String file)
       throws LocalizableException;


  /**
   * A worker method for handling Unix requests.
   * <p>Makes the installer executable and runs it, passing
   * the agent log file as its first argument.  The install
   * is considered successful if the installer writes
   * "A-OK" as the first line of its error output.
   * @param parmArray an array of command line arguments.  The
   * first element is the system executable to run.
   * @param response the Response to the request.  
   */
  private static void doUnix(String[] parmArray,
                             Response response) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UpgradeHandler.class.getName(),
                        "doUnix",
                        "parmArray, response");
    }

    try {
      // Only the first element, the installer itself, is made executable; the rest are passed to
      // it as plain arguments.
      makeExecutable(parmArray[0]);
    }
    catch (LocalizableException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UpgradeHandler.class.getName(),
                              "doUnix",
                              e);
      }
      response.errorMessage = e.getMessage();
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "doUnix");
      }
      return;
    }

    // The agent log path is inserted as the first argument, so the array is one longer; for
    // example {inst, a, b} becomes {inst, log, a, b}.
    String[] cmdLine = new String[parmArray.length+1];
    cmdLine[0] = parmArray[0];
    cmdLine[1] = getAgentLog();
    int i;
    for (i=1; i<parmArray.length; ++i) {
      cmdLine[i+1] = parmArray[i];
    }

    // exec() returning false means the command did not start; the response then gets AGT0115E and
    // the status is left unchanged.
    CmdExecer execer = new CmdExecer(cmdLine, true);
    if (!execer.exec()) {
      response.errorMessage =
        MessageLog.getMessage("AGT0115E", null);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "doUnix");
      }
      return;
    }

    try {
      // Standard output is closed without being read, because only the error stream carries the
      // installer's verdict.
      execer.stdout.close();
    }
    catch (IOException e) {
      // Eat it, for now.
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UpgradeHandler.class.getName(),
                              "doUnix",
                              e);
      }
    }

    try {
      // Only the first line of the error stream is checked; a null (no output) or any text other
      // than exactly "A-OK" leaves the status unchanged.
      String thumbsUp = execer.stderr.readLine();
      if (thumbsUp != null && thumbsUp.equals("A-OK")) {
        response.status = 0;
      }
    }
    catch (IOException e) {
      // Eat it, for now.
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UpgradeHandler.class.getName(),
                              "doUnix",
                              e);
      }
    }

    try {
      execer.stderr.close();
    }
    catch (IOException e) {
      // Eat it, for now.
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UpgradeHandler.class.getName(),
                              "doUnix",
                              e);
      }
    }

    // Any status still non-zero here, including one the response already had on entry, is reported
    // with AGT0118E.
    if (response.status != 0) {
      response.errorMessage =
        MessageLog.getMessage("AGT0118E", null);
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UpgradeHandler.class.getName(),
                       "doUnix");
    }
  }


  /**
   * A worker method for creating temporary files.
   * <p>NOTE:  The executable bit need not be set, since
   * the file will be chmod'd anyway.
   * @param body the content of the file.
   * @param extension the extension of the file, up to
   * and including the dot.  If null, then the default
   * temporary file suffix will be used.
   * @param response the Response to the request.
   * @return the name of the temporary file, or null if
   * unsuccessful.
   */
  private static String writeToTempFile(byte[] body,
                                        String extension,
                                        Response response) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UpgradeHandler.class.getName(),
                        "writeToTempFile",
                        "body, extension, response");
    }

    // Temp files go in the agent home directory with prefix "UPGR"; a null extension makes
    // File.createTempFile use its default ".tmp" suffix.
    File homeDir = new File(Agent.homeDirectory);
    File outputFile = null;
    try {
      outputFile =
        File.createTempFile("UPGR", // Prefix
                            extension, // Suffix
                            homeDir);
    }
    catch (IOException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UpgradeHandler.class.getName(),
                              "writeToTempFile",
                              e);
      }
      Object[] args = new Object[2];
      args[0] = Agent.homeDirectory;
      args[1] = e.getMessage();
      response.errorMessage =
        MessageLog.getMessage("AGT0113E", args);
    }

    // A createTempFile failure leaves outputFile null with the error message already set, so null
    // is returned without writing anything.
    if (outputFile == null) {
      String traceResult = null;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "writeToTempFile",
                         traceResult);
      }
      return traceResult;
    }

    String path = outputFile.getPath();
    OutputStream out = null;
    // triedClose records that the write succeeded and close() was attempted; closed records that
    // close() also succeeded. Together they let the cleanup avoid closing a stream a second time.
    boolean triedClose = false;
    boolean closed = false;
    try {
      out = new FileOutputStream(path);
    }
    catch (FileNotFoundException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UpgradeHandler.class.getName(),
                              "writeToTempFile",
                              e);
      }
      // The output stream could not be opened on the file createTempFile just made; the empty temp
      // file stays on disk on this path.
      Object[] args = new Object[1];
      args[0] = e.getMessage();
      response.errorMessage =
        MessageLog.getMessage("GEN0037E", args);
      String traceResult = null;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "writeToTempFile",
                         traceResult);
      }
      return traceResult;
    }

    try {
      out.write(body);
      triedClose = true;
      out.close();
      closed = true;
    }
    catch (IOException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UpgradeHandler.class.getName(),
                              "writeToTempFile",
                              e);
      }
      Object[] args = new Object[2];
      args[0] = path;
      args[1] = e.getMessage();
      response.errorMessage =
        MessageLog.getMessage("AGT0114E", args);
    }

    // Example: if write() throws, triedClose is false, so the stream is closed here. If close()
    // throws, it is not retried. In both cases the file is deleted and null is returned.
    if (!closed) {
      if (!triedClose) {
        try {
          out.close();
        }
        catch (IOException e) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(UpgradeHandler.class.getName(),
                                  "writeToTempFile",
                                  e);
          }
        }
      }
      outputFile.delete();
      path = null;
    }

    String traceResult = path;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UpgradeHandler.class.getName(),
                       "writeToTempFile",
                       traceResult);
    }
    return traceResult;
  }


  /**
   * A worker method for deleting temporary files,
   * e.g. when the upgrade is turned down.
   * @param array an array containing the names of the
   * temporary files to delete, or at least a prefix
   * thereof.
   * @param nToDelete the number of elements of array to
   * delete, starting at the end.
   */
  private static void deleteFiles(String[] array,
                                  int nToDelete) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UpgradeHandler.class.getName(),
                        "deleteFiles",
                        "array, nToDelete");
    }

    // Deletes from the highest index down to 0, so nToDelete 3 removes array[2], array[1],
    // array[0]. Zero deletes nothing, and a file that is already gone is ignored because the
    // delete result is unused.
    while (nToDelete > 0) {
      --nToDelete;
      File file = new File(array[nToDelete]);
      file.delete();
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UpgradeHandler.class.getName(),
                       "deleteFiles");
    }
  }


  /**
   * Whether or not the agent is already as good as dead.
   */
  private boolean upgradePending = false;


  /**
   * Empty interface method, required by RequestHandler.
   * @param request the Request.
   * @param response the Response.
   * @param connection the Socket on which to send the
   * Response.
   */
  public void handle(Request request,
                     Response response,
                     Socket connection) {
  }


  /**
   * Handles an upgrade request.
   * <p>Checks that enough disk space is free, saves any
   * language packs sent with the request, downloads the
   * agent bundle and the maintenance archive, and asks the
   * DeployerService to update the agent bundle.
   * @param request the Request.
   * @param response the Response.
   * @param transceiver the Transceiver used to send the
   * Response.
   * @param connection the Socket on which to send the
   * Response.
   * @return whether the upgrade was executed successfully.
   */
  public boolean handleShutdown(Request request,
                                Response response,
                                Transceiver transceiver,
                                Socket connection) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UpgradeHandler.class.getName(),
                        "handleShutdown",
                        "request, response, connection");
    }

    // The type check runs first; a mismatch returns false without touching the pending flag.
    if (!RequestChecker.isDesiredType(UpgradeReq.class,
                                      request,
                                      response)) {
      boolean traceResult = false;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "handleShutdown",
                         traceResult);
      }
      return traceResult;
    }

    // The authorization check also runs before the pending flag is claimed, so a rejected request
    // never blocks a later one.
    if (!AuthChecker.check(request,
                           response,
                           connection)) {
      boolean traceResult = false;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "handleShutdown",
                         traceResult);
      }
      return traceResult;
    }

    // Make sure that we have enough disk space. 
	//before we can download and install the new upgrades
	long minimumSize = 50 * (1024*1024);
	long size;
	
    // Test-and-set under the handler's lock: only one call can claim the upgrade. While it is
    // pending, later requests get status 0 and false. Every failure path below clears the flag so
    // the upgrade can be retried.
    synchronized(this) {
      if (upgradePending) {
        response.status = 0;
        boolean traceResult = false;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(UpgradeHandler.class.getName(),
                           "handleShutdown",
                           traceResult);
        }
        return traceResult;
      }
      upgradePending = true;
    }

    // Free space is measured for the process working directory. Below 50 * 1024 * 1024 =
    // 52,428,800 bytes, the requester gets status 37 and the flag is cleared.
    size = Agent.getDirFreeSpace(System.getProperty("user.dir"));
    if (size < minimumSize) {
        response.status = 37;
        MessageLog.logMessage("AGT0259E");
        transceiver.transmitResponse(request, response);
        upgradePending = false;
        return false;
    }
	// The reply with status 0 is sent before any download, so failures after this point show only
	// in the return value, the trace and the message log.
	response.status = 0;
    transceiver.transmitResponse(request, response);

    // The OS type from HardwareID indexes the internal OS type table; an index outside the table
    // aborts the upgrade and clears the flag.
    String osType = Constants.INTERNAL_OSTYPES[0];
    try {
      osType = Constants.INTERNAL_OSTYPES[HardwareID.getOSType()];
    }
    catch(ArrayIndexOutOfBoundsException e) {
      boolean traceResult = false;
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(UpgradeHandler.class.getName(),
                            "handleShutdown",e);
      }
      upgradePending = false;
      return traceResult;
    }
    // Language packs are saved before the bundle download, and getLangPacks also clears
    // request.requestData. A failure there ends the upgrade.
    boolean langPackResult = getLangPacks(request, response);
    if(!langPackResult) { upgradePending = false; return false; }
    // The bundle file name is derived from the internal OS name and the internal CPU architecture
    // name.
    String strFileName = Constants.getBundleName(osType,Constants.getCPUArchInternalName(HardwareID.getCPUArch()));

    try {
      String strDownloadLoc = Agent.homeDirectory+File.separator+"agent"+File.separator+"lib";
      // File type 3 is fetched into agent/lib under the home directory; a false result aborts the
      // upgrade with the flag cleared.
      boolean bRet = downloadFiles((short) 3, strFileName,strDownloadLoc);
      if (bRet == false){
        upgradePending = false;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(UpgradeHandler.class.getName(),
                          "handleShutdown");
        }
        return false;
      }

    	// The BundleContext comes from TPCDActivator. Its own bundle's location is the one passed
    	// to updateBundle, and getDataFile("") gives the root of that bundle's data area.
    	new TPCDActivator();
    	BundleContext bc = TPCDActivator.getBundleContext();
    	Bundle dataBundle = bc.getBundle();
    	String bundleLocation = dataBundle.getLocation();
    	File fileMaintLoc = bc.getDataFile("");
    	String strMaintLoc = fileMaintLoc.getCanonicalPath(); 
    	// File type 4 is saved as AgentMaint.zip in the bundle data area, where the language-pack
    	// list file also lives.
    	downloadFiles((short) 4, "AgentMaint.zip",strMaintLoc);
    	// Any exception in this block, from the data-area lookup to the service lookup or the
    	// update call, clears the flag and returns false.
    	DeployerService deployerSvc = (DeployerService) bc.getService(bc.getServiceReference(DeployerService.class.getName()));
    	deployerSvc.updateBundle(bundleLocation);
    }
    catch(Exception ex) {
       upgradePending = false;
       if (TraceLogger.enableTrace) {
        TraceLogger.exception(UpgradeHandler.class.getName(),
                              "handleShutdown",
                              ex);
       }
       return false;
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UpgradeHandler.class.getName(),
                          "handleShutdown");
    }
    // On success the pending flag stays set, so any further upgrade request returns at once with
    // status 0.
    return true;
  }

  /**
   * Requests a download described by a NameList (file type, OS type, CPU architecture) and copies
   * the returned stream into strDownloadLoc/strFileName. Returns true only when the whole stream
   * was copied. A null stream, a directory that is not usable or an unopenable output file all
   * give false. Exceptions from Agent.requestDownload propagate to the caller.
   */
  private boolean downloadFiles(short shFileType,
                                String strFileName,                       
                                String strDownloadLoc) throws Exception {
      boolean ok = false;
    if (TraceLogger.enableTrace) {
        TraceLogger.entry(UpgradeHandler.class.getName(),
                          "downloadFiles",
                          "");
      }
      NameList nameList = new NameList();
      nameList.nlInfo = shFileType;
      nameList.nlID = HardwareID.getOSType();
      nameList.nlID2 = HardwareID.getCPUArch();

      // Request the download of the appropriate file
      InputStream inputStream = Agent.requestDownload(nameList);
      FileOutputStream outputStream = null;
      
      try {
        // If the input stream is valid, download the file
        if(inputStream != null){
          boolean bOutStreamOpen = false;
          File strUpgradeDir = new File(strDownloadLoc);
          
          try {
              // Make sure we can use the upgrade directory
              if (!strUpgradeDir.isDirectory() &&
                  !strUpgradeDir.mkdir()) {
                  if (TraceLogger.enableTrace) {TraceLogger.exception(UpgradeHandler.class.getName(), "downloadFiles", new SecurityException());}
                  throw new SecurityException();
              }
          }catch (SecurityException se) {
              MessageLog.logException("AGT0124E", se, strDownloadLoc);
              if (TraceLogger.enableTrace) {TraceLogger.exception(UpgradeHandler.class.getName(), "downloadFiles", new SecurityException());}
              strUpgradeDir = null;
              return false;
          }

          // Store the upgrade file within the upgrade directory
          nameList.nlInfo = shFileType; 
          if (strUpgradeDir != null) {           // Ok to store file

              // The file name is appended to the download location as given, so an existing file
              // of that name is overwritten.
              String strOutputFileName = strDownloadLoc + File.separator + strFileName; 
              
              try{
                  outputStream = new FileOutputStream(strOutputFileName);
              }catch (IOException e) {
                  parms[0] = e.getMessage();
                  MessageLog.logMessage("STA2010E", parms);
                  outputStream = null;
                  if (TraceLogger.enableTrace) {TraceLogger.exception(UpgradeHandler.class.getName(), "downloadFiles", e);}
                  return false;
              }

              if (outputStream != null) {
                  bOutStreamOpen = true; // Output Stream is open

                  byte block[] = new byte[3000]; // Block of data read
                  int n = 0;                // Number of bytes read
                  boolean bReading = true;  // Whether reading from input stream

                  // Keep reading and writing until we reach EOF or an error occurs
                  try {
                      // The copy runs in 3000-byte blocks and stops when read returns -1 at end of
                      // stream, or 0.
                      while ((n = inputStream.read(block)) > 0) {
                          // bReading records which side failed, to pick the message: a read
                          // failure logs GEN0209E naming the source, and a write failure logs
                          // AGT0042E naming the output path. Both then log the exception text via
                          // STA2010E.
                          bReading = false; // Writing to output stream
                          outputStream.write(block, 0, n);
                          bReading = true;  // Reading from input stream
                      }

                      ok = true;
                  }
                  catch(IOException e2) {
                      String msgID;
                    String fileName;
                      if (bReading == true) {
                          msgID = "GEN0209E";
                          fileName = MessageLog.getMessageNoID("ADG0120L");
                      }
                      else { // writing failed
                          msgID = "AGT0042E";
                          fileName = strOutputFileName;
                      }

                      // Report additional information about the error
                      Object[] parms = {fileName};
                      MessageLog.logMessage(msgID, parms);
                      parms[0] = e2.getMessage();
                      MessageLog.logMessage("STA2010E", parms);

                    // Close and remove the output file, since the download failed
                    try {
                        bOutStreamOpen = false;
                        outputStream.close();
                    }catch (IOException e3){}
                    // The partial file is removed and ok stays false. The finally block closes the
                    // stream again, and any error from that is ignored.
                    new File(strOutputFileName).delete();
                    if (TraceLogger.enableTrace) {TraceLogger.exception(UpgradeHandler.class.getName(), "downloadFiles", e2);}
                }finally{
                    try{
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }catch(IOException io){}
                }
              }
          }      
        }
      }finally{
          // Close the input stream
          try{
              // The input stream is closed on every path, including the early false returns above.
              if (inputStream != null) {
                  inputStream.close();
              }
          }catch(IOException io){}
      }

      if (TraceLogger.enableTrace) {
          TraceLogger.exit(UpgradeHandler.class.getName(),
                           "downloadFiles");
      }
      return ok;
  }


  
  /**
   * Type and authorization checks, then at least one archive is required. Every archive is written
   * to a temp file, the first with ".EXE" and the rest with the default suffix. The set is run
   * through doWindows or doUnix, and if the status ends at 4 or below the agent is shut down.
   */
  public boolean handleShutdown_old(Request request,
      Response response,
      Transceiver transceiver,
      Socket connection) {
	if (TraceLogger.enableTrace) {
	TraceLogger.entry(UpgradeHandler.class.getName(),
	"handleShutdown",
	"request, response, transceiver, connection");
	}
	
    if (!RequestChecker.isDesiredType(UpgradeReq.class,
                                      request,
                                      response)) {
      boolean traceResult = false;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "handleShutdown",
                         traceResult);
      }
      return traceResult;
    }
    
    if (!AuthChecker.check(request,
                           response,
                           connection)) {
      boolean traceResult = false;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "handleShutdown",
                         traceResult);
      }
      return traceResult;
    }
    
    // The archives are read here and the request's references to them are cleared below, once they
    // have been written to disk.
    UpgradeReq requestData = (UpgradeReq)request.requestData;
    byte[][] array = requestData.archives;
    if (array == null ||
        array.length == 0) {
      response.errorMessage =
        MessageLog.getMessage("AGT0130E");
      boolean traceResult = false;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "handleShutdown",
                         traceResult);
      }
      return traceResult;
    }

    synchronized(this) {
      if (upgradePending) {
        response.status = 0;
        boolean traceResult = false;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(UpgradeHandler.class.getName(),
                           "handleShutdown",
                           traceResult);
        }
        return traceResult;
      }
      upgradePending = true;
    }
    
    int length = array.length;
    String[] parmArray = new String[length];
    String parm;

    int i;
    // Only the first archive gets ".EXE"; extension is set to null after the first write, so for
    // three archives the names end ".EXE", ".tmp", ".tmp".
    String extension = ".EXE";
    for (i=0; i<length; ++i) {
      parm = writeToTempFile(array[i], // content
                             extension, // extension
                             response);

      if (parm == null) {
        break;
      }

      extension = null;
      parmArray[i] = parm;
    }

    array = null;
    requestData = null;
    request.requestData = null;

    // i below length means a write failed; only the i files already written are deleted, and the
    // response gets status 12.
    if (i < length) {
      deleteFiles(parmArray, i);
      response.status = 12;
      boolean traceResult = false;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UpgradeHandler.class.getName(),
                         "handleShutdown",
                         traceResult);
      }
      return traceResult;
    }
    
    if (Agent.isWindows) {
      doWindows(parmArray, response);
    }
    else {
      doUnix(parmArray, response);
    }
    
    // A status of 4 or below counts as success. The status is then set to 12 before
    // Router.shutDownAgent, and the pending flag stays set. On failure every temp file is deleted.
    boolean result = (response.status <= 4);
    if (!result) {
      deleteFiles(parmArray, parmArray.length);
    }
    else {
      response.status = 12;
      Router.shutDownAgent( (byte) 1,response,transceiver);
    }
    
    boolean traceResult = result;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(UpgradeHandler.class.getName(),
                       "handleShutdown",
                       traceResult);
    }
    
    return traceResult;
  }
  
  /**
   * Saves every archive after the first (which is the bundle) as temp files and records their
   * paths through saveLangPackList. Null archives, or exactly one, mean there are no language
   * packs, and the result is true. Example: four archives produce three temp files. Returns false
   * after deleting whatever was written if any write or the list save fails.
   */
  private boolean getLangPacks(Request request, Response response) {
	    UpgradeReq          requestData;
	    byte[][]            array;

	    requestData = (UpgradeReq)request.requestData;
	    array = requestData.archives;

	    if ((array == null)  || (array.length == 1)) {
	       return true;
	    }
	      
	    //first array element is the zip bundle, so skip it
	    int length = array.length -1;
	    String[] parmArray = new String[length];
	    String parm;

	    int i;
	    // All language-pack files keep the default temp suffix, since the extension stays null.
	    String extension = null;
	    for (i=0; i<length; ++i) {
	       parm = writeToTempFile(array[i+1], // content
	                              extension,             // extension
	                              response);

	       if (parm == null) {
	          break;
	       }

	       extension = null;
	       parmArray[i] = parm;
	    }

	    array = null;
	    requestData = null;
	    // Clearing requestData means later handlers of this request can no longer read the
	    // archives.
	    request.requestData = null;
	      
	    // The list is saved only when all files were written. Even then, a response status above 4
	    // deletes every file and returns false, though the list file already saved is left in
	    // place.
	    if ((i >= length) && saveLangPackList(parmArray)) {
	        boolean result = (response.status <= 4);
	      
	        if (!result) {
	          deleteFiles(parmArray, parmArray.length);
	        }
	          
	        return result;
	    }
	    
	    // Reached on a write failure (i files exist) or a failed list save (i equals length, so
	    // all are deleted).
	    deleteFiles(parmArray, i);
	    return false;
	}
  
  /**
   * Writes the list as the count on the first line, then one path per line; two packs give "2"
   * followed by two paths. Null or empty input returns false without touching the file. Any
   * existing list is deleted and recreated, so it never keeps stale entries. Only an IOException
   * is caught and logged.
   */
  private boolean saveLangPackList(String[] langPacks) {
	  boolean listSaved = false;
	  
	  if(langPacks == null || langPacks.length <=0) {
		  return listSaved; 
	  }
	  
		  FileOutputStream fos = null;
		  PrintWriter pw = null;
		  try { 
			   BundleContext bc = TPCDActivator.getBundleContext();
				File langPack = bc.getDataFile(LANG_PACK_LIST);

				if (langPack.exists()) {
					langPack.delete();
				}
				langPack.createNewFile();//regardless
				fos = new FileOutputStream(langPack);
				pw = new PrintWriter(fos);
				pw.println(langPacks.length);
				for (int j = 0; j < langPacks.length; j++) {
					pw.println(langPacks[j]);
				}
				listSaved = true;
		  }
		  catch (IOException e) {
			  MessageLog.logException("AGT0251E", e);
		  }
		  finally {
				try {
					if (pw != null)	pw.close();
					if (fos != null) fos.close();
				} catch (Exception ex1) {}
			}
		  
		  return listSaved;  
  }
  
  /**
   * Reads the saved list, unzips each archive that exists into baseDir and deletes it when its
   * unzip succeeds; a missing archive is logged with AGT0252E. Only if every entry unzipped are
   * the list's files and the list itself removed. A missing or empty list yields 0 == 0, so the
   * result is true.
   */
  public static boolean unzipLangPacks(String baseDir) {
	  boolean unzipped = false;
	  int jarsUnzipped = 0; 
	  String[] langPackJars = null;
	  langPackJars = readLangPackList();
	  for (int i = 0; i < langPackJars.length; i++) {
			File jar = new File(langPackJars[i]);
			if (jar.exists()) {
				Unzip unzip = new Unzip();
				if(unzip.unZIP(jar.getAbsolutePath(), baseDir)) {
					// delete the jar since we unzipped it
					jar.delete();
					jarsUnzipped++;
				}
			} else {
				MessageLog.logMessage("AGT0252E",jar.getAbsolutePath());
			}			
		}
	  
	  unzipped = (jarsUnzipped==langPackJars.length)?true:false;
	  if(unzipped) {
		 //houseKeeping
		 deleteFiles(langPackJars, langPackJars.length);
		 deleteLangPackList();
	  }
	  
	  return unzipped;
  }
  
  /**
   * Parses the format written by saveLangPackList: a count line, then that many paths. A missing
   * list file or an empty first line gives an empty array. If the file has fewer lines than the
   * count, readLine returns null for the missing entries. A non-numeric count throws
   * NumberFormatException, which is not caught here.
   */
  private static String[] readLangPackList() {
	  String[] jarNames = new String[0];
	  FileReader fr = null;
	  BufferedReader br = null;
	  try {
		  BundleContext bc = TPCDActivator.getBundleContext();
			File langPack = bc.getDataFile(LANG_PACK_LIST);
			if (langPack.exists()) {
				fr = new FileReader(langPack);
				br = new BufferedReader(fr);
				String tmpCnt = null;
				int reportedLPs = 0;
				tmpCnt = br.readLine();
				if (tmpCnt != null) {
					reportedLPs = Integer.parseInt(tmpCnt);
					jarNames = new String[reportedLPs];
				} else {
					MessageLog.logMessage("AGT0253E",langPack.getAbsolutePath());
					return jarNames;
				}
				for (int i = 0; i < reportedLPs; i++) {
					jarNames[i] = br.readLine();
				}
			}		
			
	  }
	catch (FileNotFoundException e) {
		MessageLog.logException("AGT0251E", e);
	} catch (IOException e) {
		MessageLog.logException("AGT0251E", e);
	}
		finally {
		  try {
			if(br != null) br.close();
			if(fr != null) fr.close();
		} catch (IOException e) {}
			
	}

	  return jarNames;
  }
  
  /**
   * Removes the list file from the bundle data area if present; unzipLangPacks calls this only
   * after every archive unzipped.
   */
  private static void deleteLangPackList() {
	  BundleContext bc = TPCDActivator.getBundleContext();
		File langPack = bc.getDataFile(LANG_PACK_LIST);

		if (langPack.exists()) {
			langPack.delete();
		}
	 } 
  
}
