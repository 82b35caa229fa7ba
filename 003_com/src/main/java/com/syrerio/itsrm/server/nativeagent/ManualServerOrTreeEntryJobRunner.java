package com.syrerio.itsrm.server.nativeagent;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.server.agentreq.ManNasReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Runs a manual NAS filer or NetWare Tree entry on an agent: writes the request to a data file,
 * copies it to the agent, runs the discovery command with -addMan, and parses the data file the
 * command leaves behind.
 */
public class ManualServerOrTreeEntryJobRunner extends NativeAgentJobRunner
{
  private static String className = ManualServerOrTreeEntryJobRunner.class.getName();

  /* (non-Javadoc)
   * @see com.syrerio.itsrm.server.BaseJobRunner#executeSpecificJobOnSRA(com.syrerio.itsrm.server.SRAClient, com.syrerio.itsrm.request.Request, com.syrerio.itsrm.server.AgentManager.AgentAddress)
   */
  @Override
  Response executeSpecificJobOnSRA(SRAClient sraClient, Request request,
        AgentManager.AgentAddress agentAddress)
  {
    String methodName = "executeSpecificJobOnSRA";
    if ( TraceLogger.enableTrace )
        TraceLogger.entry( className, methodName, "sraClient, request, agentAddress" );

    // Starts as a failure response so that a request of the wrong type returns status 12 with
    // whatever message the type check set.
    Response response = Response.getResponse((short) 12, null);

    if ( !RequestChecker.isDesiredType( ManNasReq.class, request, response) )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( className, methodName );
        return response;
    }
    ManNasReq mnNasReq = (ManNasReq)request.requestData;

    try
    {
      // Copy a data file to the agent and then run the discovery
      // command to pick up the request attributes from that data file.
      String dataFileForAgent = putDataFileOnSRA(sraClient, agentAddress, mnNasReq); 
      // The file must be on the agent before addMan runs, because the discovery command reads the
      // request attributes only from that file.
      response = addMan(sraClient, agentAddress, mnNasReq, dataFileForAgent);
    }
    catch (GeneralException ge)
    {
      response = Response.getResponse((short) 12, null);
      response.errorMessage = ge.getMessage();
    }
    catch (Exception e)
    {
      response = Response.getResponse((short) 12, null);
      response.errorMessage = e.getMessage();
    }
    
    if ( TraceLogger.enableTrace )
      TraceLogger.exit( className, methodName );
    return response;
  }

  /**
   * Runs the discovery command with the -addMan option on the agent and
   * parses the data file it leaves behind.
   *
   * @param sraClient - the object with agent connection information
   * @param agentAddress - information about the agent
   * @param reqData - object with data about the NAS filer or NetWare Tree
   * @param dataFileForAgent - name of the file that contains object data
   * @return Response
   */
  private Response addMan(SRAClient sraClient, AgentManager.AgentAddress agentAddress,
      ManNasReq reqData, String dataFileForAgent)
  {
    String methodName = "addMan";
    String separator, execArgs;
    ExecResult execResult = null;
    Response response = Response.getResponse((short) 12, null);

    if ( TraceLogger.enableTrace )
      TraceLogger.entry( className, methodName, "sraClient, agentAddress, request, dataFileForAgent" );

    // get the name of the agent application to be run on that box
    String discoveryCmd = sraClient.getExecutableFileName("Discovery");
    // make it use enclosing quotes
    discoveryCmd = "\"" + discoveryCmd + "\"";

    // The check cannot fail here, since the quotes added just above always make the length at
    // least 2.
    if (discoveryCmd.length() != 0)
    {
      // The data file path is quoted so a path with spaces or quotes still reaches the command as
      // one argument.
      execArgs = " -addMan " + quoteArgument(dataFileForAgent);

      /*
       * Tack on the debug option to the rest of the arguments, if it's set
       */
      if (agentAddress.getsDebugLevel() >= 0
          && agentAddress.getsDebugLevel() <= 2)
      {  // stuff the trace level on the command string
        execArgs += " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
      }

      try
      { // execute the request
        execResult = sraClient.exec(discoveryCmd, execArgs);

        String stdOut = ""; 
        if (execResult.byteStdout != null)
        {
          stdOut = new String(execResult.byteStdout);
        }

        String stdErr = ""; 
        if (execResult.byteStderr != null)
        {
          stdErr = new String(execResult.byteStderr);
        }

        short cmdRetValue = execResult.sReturnValue;

        switch(cmdRetValue)
        {
          case 0: // command successful
          {
            /*
             * The discovery command ran successfully.  The data from the
             * discovery command was left behind in a file.  Copy that file
             * back over here.
             */
            String fileName = stdOut;
            int fileNameLength = 0;
            int beginLoc = 0;
            // build up the directory names with OS-appropriate separator
            separator = String.valueOf(sraClient.getSeparator());
            // This output directory is built with the agent's separator, not the server's, because
            // the path is used on the agent.
            String agentDataFileDir = agentAddress.getStrInstallLoc().trim() + 
                separator + "agent" + separator +
                "output" + separator;

            // only care about the data after the last separator
            fileNameLength = stdOut.length();

            int nlLoc = 0; 
          
            // Find the last separator
            beginLoc = stdOut.lastIndexOf(separator);
            if(beginLoc != -1)
            {
              // Strip off the front part
              fileName = stdOut.substring(beginLoc + 1, fileNameLength);
              // Check for a linefeed
              nlLoc = fileName.indexOf("\n"); 
              // The line terminator is cut at whichever of LF or CR comes first, so both "\n" and
              // "\r\n" endings leave just the file name.
              if(nlLoc != -1)
              {
                fileName = fileName.substring(0, nlLoc);
              }
              // Check for a return
              nlLoc = fileName.indexOf("\r"); 
              if(nlLoc != -1)
              {
                fileName = fileName.substring(0, nlLoc);
              }
              
              String remoteDataFile = agentDataFileDir + fileName;
              String serverDataFileDir = 
                Server.gethomeDirectory() + File.separator + "input" + File.separator;
              String localDataFile = serverDataFileDir + fileName; 
              
              try
              {
                // Make sure that the input directory already exists
                File inputDir = new File(serverDataFileDir);
                // mkdir creates only the last level, so this assumes the server home directory
                // already exists. The result is not checked, and a failure shows up later when the
                // copy fails.
                if(!inputDir.exists()){
                  inputDir.mkdir();
                }
                
                // Copy the data file to the server
                boolean gotFile = sraClient.getDataFile(agentAddress.getStrInstallLoc(), remoteDataFile, localDataFile);
                
                // Execution was successful
                if(gotFile)
                {
                  // Unless debugging is set, delete the data file remotely
                  if(agentAddress.getsDebugLevel() == -1)
                  {
                    sraClient.deleteFile(remoteDataFile);
                  }
                  
                  ParserAPI parser = new ParserAPI(localDataFile);
                  
                  // Generate a ManNasReq object from the parsed data file
                  ManNasReq respData = new ManNasReq();
                  
                  // Determine if the parse was successful
                  if(respData.parseData(parser, null)){
                    
                    // Add the data to the response object
                    respData.pack();
                    // This is the only path that returns status 0. Every other outcome of case 0
                    // keeps the initial status 12 and sets only the error message.
                    response = Response.getResponse((short) 0, respData);
                    
                    if (TraceLogger.enableTrace)
                    {
                      TraceLogger.traceMessage( 3,
                          className, methodName,
                          "Successfully parsed data file: " + localDataFile );
                    }
                    // Unless trace logging is set, delete the data file locally
                    if (!TraceLogger.enableTrace)
                    {
                      parser = null;
                      
                      try
                      {
                        File dataFile = new File(serverDataFileDir, fileName);
                        dataFile.delete();
                      }
                      catch(Exception e)
                      {
                        // If not sucessful, just log the fact
                        if (TraceLogger.enableTrace)
                        {
                          TraceLogger.traceMessage( 3,
                              className, methodName,
                              "Unable to delete data file: " + localDataFile );
                          TraceLogger.exception( className,
                              methodName, e );
                        }
                      }
                    }
                  }
                  else
                  {
                    response.errorMessage = MessageLog.getMessageNoID(
                        "INS2006W", localDataFile);
                  }
                }
                // Execution was unsuccessful
                else {
                  response.errorMessage = MessageLog.getMessageNoID(
                            "NAD0053E", fileName, sraClient.getHostname(),
                            MessageLog.getMessageNoID("STA0500E"));
                }
              }
              catch(GeneralException ge)
              {
                response.errorMessage = MessageLog.getMessageNoID(
                          "GEN0133E", localDataFile);
                if ( TraceLogger.enableTrace )
                  TraceLogger.exception( className, methodName, ge);
              }
              catch(Exception e)
              {
                response.errorMessage = MessageLog.getMessageNoID(
                          "NAD0053E", fileName, sraClient.getHostname(), e);
                if ( TraceLogger.enableTrace )
                  TraceLogger.exception( className, methodName, e);
              }
            }
            // No separator found in the command output
            else
            {
              response.errorMessage = MessageLog.getMessageNoID(
                        "NAD0053E", fileName, sraClient.getHostname(),
                        MessageLog.getMessageNoID("STA0500E"));
            }
            break;
          }
          case 2:
          case 3:
          {
            response = Response.getResponse((short) 12, null);
            // Return values 2 and 3 report on stdout rather than stderr, and are marked with
            // status 107 on top of status 12.
            if (stdOut.length() != 0)
              response.errorMessage = stdOut;
            response.status = 107;
            break;
          }
          case 4:
          {
            // Return value 4 is passed through as status 4 rather than being mapped to 12.
            response = Response.getResponse((short) 4, null);
            if (stdErr.length() != 0)
              response.errorMessage = stdErr;
            break;
          }
          case 12:
          {
            response = Response.getResponse((short) 12, null);
            if (stdErr.length() != 0)
              response.errorMessage = stdErr;
            break;
          }
          default: // unknown error
          {
            response = Response.getResponse((short) 12, null);
            // The message depends on whether a NAS filer or a NetWare Tree was being added.
            if (reqData.mnAddNas == true)
              response.errorMessage = MessageLog.getMessageNoID("STA0428E", reqData.mnNetworkName);
            else
              response.errorMessage = MessageLog.getMessageNoID("NAA0201E");
            break;
          }
        } // end switch

        // log if trace selected
        if((cmdRetValue != 0) && (TraceLogger.enableTrace ))
        {
          if (reqData.mnAddNas == true)
            TraceLogger.traceMessage( 3,
              className, methodName,
              "Manual addition of NAS/NetApp filer " + reqData.mnNetworkName +
              " failed on host " + agentAddress.getHostAddress() );
          else
            TraceLogger.traceMessage( 3,
                className, methodName,
                "Manual addition of NetWare Tree " + reqData.mnTreeName +
                " failed on host " + agentAddress.getHostAddress() );
          if(stdOut.length() != 0)
          {	
            TraceLogger.traceMessage( 3,
                className, methodName,
                "ExecResult.stdOut returned: " + stdOut );
	        }
          if(stdErr.length() != 0)
          {	
            TraceLogger.traceMessage( 3,
                className, methodName,
                "ExecResult.stdErr returned: " + stdErr );
          }
        }
      }
      catch(Exception e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(3,
              className, methodName,
              discoveryCmd + " execution on " + agentAddress.getHostAddress()
              + " has failed.");
          TraceLogger.exception(className, methodName, e);
        }
        // Any exception from exec or from output handling replaces whatever the switch set in the
        // response.
        Server.setResponseError( response, e );
      }
      finally
      {
        // The data file on the agent is kept when tracing is on. dataFileForAgent cannot be null
        // here, because putDataFileOnSRA either returns a path or throws.
        if (!TraceLogger.enableTrace && dataFileForAgent != null)
        {
          try
          {
            sraClient.deleteFile(dataFileForAgent);
          }
          catch (Exception e)
          {
            if (TraceLogger.enableTrace)
            {
              TraceLogger.traceMessage(3, className, methodName, "Unable to delete data file: " + dataFileForAgent + " on agent " + agentAddress.getHostAddress());
              TraceLogger.exception( className, methodName, e );
            }
          }
        }
      }
    }

    if ( TraceLogger.enableTrace )
        TraceLogger.exit( className, methodName );
    return response;
  }

  /**
   * 
   * @param sraClient
   * @param agentAddress
   * @param manNasReq
   * @return File path of data file on the SRA relative to the SRA Master
   * @throws Exception 
   * @throws GeneralException 
   */
  public static String putDataFileOnSRA(SRAClient sraClient, 
                      AgentManager.AgentAddress agentAddress, 
                      ManNasReq manNasReq) throws GeneralException, Exception {
    String serverDataFileName; 
    String agentDataFileName = null;
    String strSeparator; 
    String agentDataFileDir; 
    
    SimpleDateFormat formatter      = new SimpleDateFormat("yyyyMMddHHmmss");
    String dateStamp                = formatter.format(new Date());
    serverDataFileName = dateStamp + "_" +
        agentAddress.getHostAddress() + "_" +
        manNasReq.mnCommunityName + "_" +
        manNasReq.mnNetworkName;
    
    
    boolean isWindows = Constants.isWindows(agentAddress.getOsType());
    String methodName = "putDataFileOnSRA";
    if ( TraceLogger.enableTrace )
        TraceLogger.entry( className, methodName, "sraClient, agentAddress, manNasReq" );

    // Daemon-based agents get their separator from the agent's OS type before any agent paths are
    // built. For other agents the client's existing separator is used.
    if (SRAConstants.isDaemonBasedNativeAgent(agentAddress.getsCommType() ) == true) 
    	sraClient.setSeparator(isWindows? '\\' : '/');

    // build up the directory names with OS-appropriate separator
    strSeparator = String.valueOf(sraClient.getSeparator());
    agentDataFileDir = agentAddress.getStrInstallLoc().trim() + 
        strSeparator + "agent" + strSeparator + "input" + strSeparator;

    GenericPrint gp = null;
    
    try
    {
      // use the GenericPrint utility code to write the data file
      gp = new GenericPrint( 3, serverDataFileName );
      gp.printObject(manNasReq, null);
      gp.printOut(null);
      agentDataFileName = gp.getFileName();

      // Now create input directory for the data file on the machine
      sraClient.createDir(agentDataFileDir);
      // and copy the data file there
      sraClient.putDataFile(sraClient.getSraInstallLocation(), agentDataFileName, agentDataFileDir);
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage( 3,
            className, methodName, "Failed to generate data file (" +
            serverDataFileName + ") on the server " + "for agent " +
            sraClient.getHostname() );
        TraceLogger.exception( className, methodName, e);
      }
      if ( TraceLogger.enableTrace )
        TraceLogger.exit( className, methodName );
      // A GeneralException here comes from writing the file or from the transfer, and it is
      // rethrown as NAD0078E, losing the original message except in the trace.
      throw new GeneralException(
          MessageLog.getMessageNoID("NAD0078E", serverDataFileName));
    }
    catch (Exception e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3,
            className, methodName, "Failed to create data file (" +
            agentDataFileName + ") on agent " + sraClient.getHostname() +
            " in directory " + agentDataFileDir);
        TraceLogger.exception(className, methodName, e);
      }
      if ( TraceLogger.enableTrace )
        TraceLogger.exit( className, methodName );
      throw new Exception(MessageLog.getMessageNoID("NAD0171E",
          serverDataFileName, sraClient.getHostname()));
    }
    finally
    {
      // Remove the local copy of the data file
      if(agentDataFileName != null) {
        // The finally block runs on success as well, so the local file is gone once the agent has
        // its copy.
        File localDataFile = new File(agentDataFileName);
        if(localDataFile.exists()) { localDataFile.delete(); }
      }
    }

    if ( TraceLogger.enableTrace )
        TraceLogger.exit( className, methodName );
    // This joins the agent directory with whatever getFileName returned. It is correct only if
    // that value is a bare file name.
    return(agentDataFileDir + agentDataFileName);
  }

  /**
   * Encloses a value in double quotes so that it is passed as a single
   * argument, escaping embedded quotes and the backslashes before them.
   */
  private static String quoteArgument(String value)
  {
    String text = String.valueOf(value);
    StringBuilder sb = new StringBuilder("\"");
    int backslashes = 0;
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '"')
      {
        for (int j = 0; j <= backslashes; j++)
          sb.append('\\');
      }
      backslashes = (c == '\\') ? backslashes + 1 : 0;
      sb.append(c);
    }
    for (int j = 0; j < backslashes; j++)
      sb.append('\\');
    return sb.append('"').toString();
  }

}
