/*
 * Registers an LDAP tree by having the agent's Discovery executable authenticate with the tree
 * name, user and password taken from the request. On success it records the tree's GUI computer ID
 * and the login in the database, then rebuilds the schedule queue. executeSpecificJobOnSRA runs
 * inside an SRA session opened by the base class. Its response starts at status 0 and is replaced
 * according to the Discovery return code. quoteArgument wraps each user-supplied value so that it
 * reaches the executable as a single argument.
 */
package com.syrerio.itsrm.server.nativeagent;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Nas.repository.TResLdapTree;
import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;

public class NasRegistrationJobRunner extends NativeAgentJobRunner {

	Response executeSpecificJobOnSRA(SRAClient sraClient, Request request,
			AgentManager.AgentAddress agentAddress) {
		Connection dbc = null;
		Response response = null;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "executeSpecificJobOnSRA",
                new String[] {"sraClient", "request", "agentAddress"},
                new Object[] {sraClient, request, agentAddress});
		// If isDesiredType returns false, nothing runs and this response is returned as
		// isDesiredType left it.
		response = Response.getResponse((short)0, null);
		if (RequestChecker.isDesiredType(LdapTree.class, request, response)){
			LdapTree tree = (LdapTree)request.requestData;
			String discoveryCmd = sraClient.getExecutableFileName( "Discovery" );
			discoveryCmd = "\"" + discoveryCmd + "\"";
			if (discoveryCmd.length() != 0) {
                // The password gets the fixed suffix @ENC@ before quoting, while the value stored
                // in the database below has no suffix.
                String args =  " -auth -authtype netware" +
                               " -treename " + quoteArgument(tree.getLtName()) +
                               " -username " + quoteArgument(tree.ltLdapUser) +
                               " -password " + quoteArgument(tree.ltPassword + "@ENC@");
                
                // Only levels 0 to 2 add -debug, which keeps the strTraceLevel index within 0..2.
                if (agentAddress.getsDebugLevel() >= 0                                 &&
                	agentAddress.getsDebugLevel() <= 2) {
                	args += " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
                }
                
                ExecResult execResult = null;
                try {
                    execResult = sraClient.exec(discoveryCmd, args);
                    // Both streams are decoded with the platform default charset. They default to
                    // empty strings, so the length checks below never meet null.
                    String stdOut = "";
                    if (execResult.byteStdout != null) {
                        stdOut = new String(execResult.byteStdout);
                    }
                    String stdErr = "";
                    if (execResult.byteStderr != null) {
                        stdErr = new String(execResult.byteStderr);
                    }

                    short cmdRetValue = execResult.sReturnValue;

                    // Code 0 stores the login. Codes 2 and 3 give status 12, overridden to 107,
                    // with stdout as the message. Code 4 becomes the status with stderr as the
                    // message, and any other code gives status 12 with stderr. A message is set
                    // only when the chosen stream is non-empty.
                    switch (cmdRetValue) {
                        case 0:
                            /*
                             * discovery call was successful;
                             * now set the login info and gui computer id.
                             */
                        	dbc = Server.getConnection();
                        	// With no connection, the response gets GEN0050E and nothing is
                        	// stored, even though authentication already succeeded.
                        	if (dbc == null) {
                        		Server.setResponseError(
                        				response, "GEN0050E");
                        		break;
                        	}
                        	TResPwd accessor = new TResPwd(dbc);
                            /*
                             * Update the treeCompID with the gui ID
                             */
                        	TResLdapTree resLdapTree = new TResLdapTree(dbc);
                            resLdapTree.updateGuiID(tree.ltTreeID, tree.ltComputerID);
                            // prepLoginUpdate and closeLoginUpdate bracket the updateLogin call on
                            // the same accessor; the password is stored exactly as the request
                            // holds it.
                            accessor.prepLoginUpdate();
                            /*
                             * store the login of the tree
                             */
                            accessor.updateLogin(tree.ltTreeID, tree.ltLdapUser, 
                            		tree.ltPassword);
                            accessor.closeLoginUpdate();
                            // After the database writes, the schedule queue is rebuilt, and the
                            // request's LdapTree is echoed back as the response data.
                            ScheduleQueue.routine.rebuild();
                            response.responseData = request.requestData;
                            break;

                        case 2:
                        case 3:
                            response =
                                Response.getResponse((short)12, null);
                            if (stdOut.length() != 0) {
                            	response.errorMessage = stdOut;
                            }
                            response.status = 107;
                            break;

                        case 4:
                            response =
                                Response.getResponse(cmdRetValue, null);
                            if (stdErr.length() != 0) {
                            	response.errorMessage = stdErr;
                            }
                            break;
                        default:
                            response =
                                Response.getResponse((short)12, null);
                            if (stdErr.length() != 0) {
                            	response.errorMessage = stdErr;
                            }
                            break;
                    }
                    // Each non-zero code is traced with the user and tree name, plus whichever of
                    // stdout and stderr is non-empty.
                    if(cmdRetValue != 0 && TraceLogger.enableTrace) {
                    	TraceLogger.traceMessage(3,
                    			getClass().getName(), 
                    			"executeSpecificJobOnSRA",
                    			"Authentication of <" + tree.ltLdapUser + ":" + tree.getLtName() + 
                    			"> failed on host " +
                    			agentAddress.getHostAddress());
                    	if (stdOut.length() != 0)
                    		TraceLogger.traceMessage(3,
                    			getClass().getName(), 
                    			"executeSpecificJobOnSRA", 
                    			"ExecResult.stdOut returned: " + stdOut);
                    	if (stdErr.length() != 0)
                    		TraceLogger.traceMessage(3,
                    			getClass().getName(), 
                    			"executeSpecificJobOnSRA", 
                    			"ExecResult.stdErr returned: " + stdErr);
                    }
                } catch(Exception e) {
                    if(TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(3,
                                getClass().getName(), "executeSpecificJobOnSRA",
                                discoveryCmd +
                                " execution on " +
                                agentAddress.getHostAddress() +
                                " has failed.");
                        TraceLogger.exception(getClass().getName(),
                                "executeSpecificJobOnSRA", e);
                    }
                    // An exception from exec or from the database work is recorded on the current
                    // response object through Server.setResponseError.
                    Server.setResponseError(response, e);
                } finally {
                	// Runs on every path through the exec; dbc is still null unless code 0 was
                	// reached.
                	Server.returnConnection(dbc);
                }
            }
		}
		if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), "executeSpecificJobOnSRA",
                response);
		return response;
	}

	/**
	 * Wraps a value in double quotes so that it is passed to the agent
	 * executable as a single argument, escaping embedded quotes.
	 */
	private static String quoteArgument(String value) {
		// String.valueOf turns a null value into the text null, so the result is then null inside
		// quotes.
		String s = String.valueOf(value);
		// Each double quote gets a backslash before it, and any backslashes already in front of it
		// are doubled. So input a"b becomes a\"b, and input a\"b becomes a\\\"b, keeping both
		// characters literal.
		s = s.replaceAll("(\\\\*)\"", "$1$1\\\\\"");
		// Trailing backslashes are doubled so they cannot escape the closing quote added next; for
		// example, input dir\ becomes dir\\ inside the quotes.
		s = s.replaceAll("(\\\\+)$", "$1$1");
		return "\"" + s + "\"";
	}

}
