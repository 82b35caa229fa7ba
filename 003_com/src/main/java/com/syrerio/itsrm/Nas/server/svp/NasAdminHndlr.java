/*
 * Handles a request carrying an LdapTree by forwarding the tree to the agent on the tree's
 * computer and, when the agent accepts it, recording the result in the repository. A missing agent
 * reply becomes NAS0003E. A reply with status above 4 is returned to the caller unchanged.
 * Otherwise the tree's GUI ID and stored LDAP login are updated, the schedule queue is rebuilt and
 * the agent's reply data is passed back. A database connection is taken for each request and given
 * back before the method returns.
 */
package com.syrerio.itsrm.Nas.server.svp;

import com.syrerio.itsrm.Nas.repository.TResLdapTree;
import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

public class NasAdminHndlr
implements RequestHandler, ThrowAway
{
    public NasAdminHndlr()
    {}
    
    public Response handle(Request request, Transceiver transceiver)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(NasAdminHndlr.class.getName(), "handle", "request, transceiver");
        }
        
        // Default success response; the branches below either mark it with an error, replace it
        // with the agent's reply, or fill its data.
        Response response = Response.getResponse((short) 0, null);
        
        // When the request data is not an LdapTree, the response is returned as RequestChecker
        // leaves it, without touching the database.
        if (RequestChecker.isDesiredType(LdapTree.class, request, response))
        {
            LdapTree tree = (LdapTree)request.requestData;
            Connection dbc = Server.getConnection();
            
            if (dbc == null)
                Server.setResponseError(response, "GEN0050E");
                
            else
                try
                {
                    TResPwd accessor = new TResPwd(dbc);
                   // Build a request for the agent
                    Request agentReq  = new Request();
                    agentReq.typeCode = RequestCode.AGENT;
                    // Subtype 13 selects the agent action for this tree; the tree itself travels
                    // as the request data.
                    agentReq.subType  = 13;
                    agentReq.serviceName = RequestCode.serviceNames[agentReq.typeCode];
                    agentReq.userName = request.userName;
                    agentReq.flags = 0;
                    agentReq.requestData = tree;
                    
                    AgentManager am = Server.getAgentManager();
            		// Hand off work to the agent
                	Response agentResp = am.transmitToAgent(agentReq, null, tree.ltComputerID, false);
                	if (agentResp == null)
                	{
                	    String name = Server.agentMgr.getAgentName(tree.ltComputerID);
					    Server.setResponseError(response, "NAS0003E", name);
					}
					else if (agentResp.status  > 4)
                	{
                		response  = agentResp;
                	}
                	else
                	{
                	    TResLdapTree treeAccessor = new TResLdapTree(dbc);
                	    // The repository is only changed after the agent has answered with an
                	    // accepted status.
                	    treeAccessor.updateGuiID(tree.ltTreeID, tree.ltComputerID);
                	    
                	    // Prepare, update and close must run in this order around the login write.
                	    accessor.prepLoginUpdate();
            	        
                        accessor.updateLogin(tree.ltTreeID, tree.ltLdapUser, 
                                             tree.ltPassword);
                        accessor.closeLoginUpdate();
                 	    ScheduleQueue.routine.rebuild();
                 	    // Keeps this handler's response object and copies in only the agent's
                 	    // data.
                 	    response.responseData = agentResp.responseData;
                 	}
                }
                catch (GeneralException e)
                {
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exception(NasAdminHndlr.class.getName(),
                                              "handle", e);
                    }
                    Server.setResponseError(response, e);
                }
                finally
                {
                    // Runs after success and after a GeneralException alike, so the connection
                    // goes back to Server on every path out of the try.
                    Server.returnConnection(dbc);
                }
        }
        
        Response traceResult = response;

       
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(NasAdminHndlr.class.getName(),
                             "handle", traceResult);
        }
        return traceResult;
    }
}
