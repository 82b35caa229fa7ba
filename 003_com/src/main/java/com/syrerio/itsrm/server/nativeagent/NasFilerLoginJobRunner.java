/*
 * Checks a NAS filer user name and password by running the agent's discovery command with the
 * -auth option through the SRA client, then maps the command's return code and output onto a
 * Response. The request must carry NasFilerAdmin data. Any other request data, or an exception
 * while executing, leaves a status 12 failure response. quoteArgument keeps each value a single
 * command-line argument.
 */
package com.syrerio.itsrm.server.nativeagent;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Nas.agent.NasLoginHandler;
import com.syrerio.itsrm.TStorm.common.NasFilerAdmin;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;

public class NasFilerLoginJobRunner extends NativeAgentJobRunner
{
  /* (non-Javadoc)
   * @see com.syrerio.itsrm.server.BaseJobRunner#executeSpecificJobOnSRA(com.syrerio.itsrm.server.SRAClient, com.syrerio.itsrm.request.Request, com.syrerio.itsrm.server.AgentManager.AgentAddress)
   */
  @Override
  Response executeSpecificJobOnSRA(SRAClient sraClient, Request request,
      AgentManager.AgentAddress agentAddress)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(this.getClass().getName(),
          "executeSpecificJobOnSRA",
          new String[] {"sraClient", "request", "agentAddress"}, new Object[]
          {sraClient,request,agentAddress});
    }
    
    // Starts as a status 12 failure, so this same object is returned when the type check fails or
    // when the exec throws.
    Response response = Response.getResponse((short) 12, null);
    if ( !RequestChecker.isDesiredType( NasFilerAdmin.class, request, response) )
    {
      if ( TraceLogger.enableTrace )
        TraceLogger.exit( NasLoginHandler.class.getName(), "executeSpecificJobOnSRA" );
      return response;
    }
    NasFilerAdmin nfa = (NasFilerAdmin)request.requestData;
    
    ExecResult execResult = null;
    // get the name of the agent application to be run on that box
    String discoveryCmd = sraClient.getExecutableFileName("Discovery");
    // make it use enclosing quotes
    discoveryCmd = "\"" + discoveryCmd + "\"";
    
    if ( discoveryCmd.length() != 0 )
    {
      String args;
      // Each value is wrapped by quoteArgument, so a network name such as my filer reaches the
      // agent as "my filer" rather than two words; the @ENC@ marker is appended to the password
      // before quoting, so it ends up inside the quotes.
      args = " -auth -networkName " + quoteArgument(nfa.nfaNetworkName) + " -username " + quoteArgument(nfa.nfaUserName) + " -password " + quoteArgument(nfa.nfaPassword + "@ENC@");
      
      /*
       * Tack on the debug option to the rest of the arguments, if it's set
       */
      if (agentAddress.getsDebugLevel() >= 0
          && agentAddress.getsDebugLevel() <= 2)
      {  // stuff the trace level on the command string
        args += " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
      }
      
      try
      {
        execResult = sraClient.exec( discoveryCmd, args);
        String stdOut = ""; 
        if ( execResult.byteStdout != null )
          stdOut = new String( execResult.byteStdout );
        String stdErr = ""; 
        if ( execResult.byteStderr != null )
          stdErr = new String( execResult.byteStderr );
        
        short cmdRetValue = execResult.sReturnValue;
       
        // Return code 0 gives status 0, 2 or 3 give status 12 with stdout as the message and
        // status 107, 4 gives status 4 with stderr, and any other code gives status 12 with
        // stderr.
        switch( cmdRetValue )
        {
        case 0:
          {
            response = Response.getResponse(cmdRetValue, null);
            break;
          }
        case 2:
        case 3:
          {
            response = Response.getResponse((short) 12, null);
            if ( stdOut.length() != 0 )
              response.errorMessage = stdOut;
            // The status field is overwritten after creation, so the response built with 12 ends
            // up carrying 107.
            response.status = 107;
            break;
          }
        case 4:
          {
            response =
              Response.getResponse(cmdRetValue, null);
            if ( stdErr.length() != 0 )
              response.errorMessage = stdErr;
            break;
          }
        default:
          {
            response = Response.getResponse((short) 12, null);
            if ( stdErr.length() != 0 )
              response.errorMessage = stdErr;
            break;
          }
        }
        // log if trace selected
        if ( cmdRetValue != 0 && ( TraceLogger.enableTrace ) )
        {
          TraceLogger.traceMessage( 3,
              this.getClass().getName(), "executeSpecificJobOnSRA",
              "Authentication of " + nfa.nfaNetworkName +
              " user/password failed on host " + agentAddress.getHostAddress() );
          
          if ( stdOut.length() != 0 )
            TraceLogger.traceMessage( 3,
                this.getClass().getName(), "executeSpecificJobOnSRA",
                "ExecResult.stdOut returned: " + stdOut );
          if ( stdErr.length() != 0 )
            TraceLogger.traceMessage( 3,
                this.getClass().getName(), "executeSpecificJobOnSRA",
                "ExecResult.stdErr returned: " + stdErr );
        }
      }
      catch (Exception e)
      {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.traceMessage( 3,
                this.getClass().getName(), "executeSpecificJobOnSRA", discoveryCmd +
                " execution on " + agentAddress.getHostAddress() + " has failed.");
          TraceLogger.exception(this.getClass().getName(), "executeSpecificJobOnSRA", e);
        }
        // The failure response created above receives the exception's error, since no switch
        // branch ran.
        Server.setResponseError( response, e );
      }
    }
    
    if ( TraceLogger.enableTrace )
      TraceLogger.exit( this.getClass().getName(), "executeSpecificJobOnSRA", response );
    return response;
  }

  /**
   * Encloses a value in double quotes so that it is passed as a single
   * argument, escaping embedded quotes and the backslashes before them.
   */
  private static String quoteArgument(String value)
  {
    // String.valueOf turns a null value into the four letters null, so a missing field is still
    // passed as a quoted argument.
    String text = String.valueOf(value);
    StringBuilder sb = new StringBuilder("\"");
    int backslashes = 0;
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      // Before a quote, adding one more backslash than the run already written gives 2n+1 in
      // total: for a\"b the run of one becomes three, producing a\\\"b.
      if (c == '"')
      {
        for (int j = 0; j <= backslashes; j++)
          sb.append('\\');
      }
      // Any character other than a backslash resets the run, so only backslashes directly before a
      // quote or the end of the value are doubled.
      backslashes = (c == '\\') ? backslashes + 1 : 0;
      sb.append(c);
    }
    // Doubles a trailing run so that it cannot escape the closing quote: C:\dir\ becomes
    // "C:\dir\\".
    for (int j = 0; j < backslashes; j++)
      sb.append('\\');
    return sb.append('"').toString();
  }

}
