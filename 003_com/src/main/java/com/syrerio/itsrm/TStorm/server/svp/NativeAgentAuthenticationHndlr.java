/*
 * Copies login credentials (user ID, password, certificate file and passphrase) from a chain of
 * NativeComputer entries onto known agents, both in memory and in the repository. handle walks the
 * NameList through nlNext. For each entry with a positive nlID it finds the agent in
 * Server.agentMgr, sets its fields while holding the agent's monitor, and writes the same values
 * with TAgent under an AGENT lock named by the ID. An unknown ID records an error and the walk
 * goes on. The request's list is returned as the response data.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

public class NativeAgentAuthenticationHndlr implements RequestHandler, ThrowAway {
	private static final String RESOURCE_TYPE = "AGENT";
    /**
     * Per-call state that handle overwrites on every call: the list cursor, the response being
     * built and the pooled connection.
     */
    private NameList nameList;
    private Response response;
    private Connection dbc;


    public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentAuthenticationHndlr.class.getName(),
            "handle", "request, transceiver");
		}

        // The response starts at status 0 with no data. Later steps only add errors or raise the
        // status.
        response = Response.getResponse((short) 0, null);

        // If the data is not a NameList, the checker has already filled in the response. The
        // method returns before taking a connection, so nothing needs to be given back.
        if (!RequestChecker.isDesiredType(NameList.class, request, response)) {

			if (TraceLogger.enableTrace) {
				Response traceResult = response;
                TraceLogger.exit(NativeAgentAuthenticationHndlr.class.getName(), "handle", traceResult);
				return traceResult;
			} else {
				return response;
			}
        }

        dbc = Server.getConnection();
        nameList = (NameList) request.requestData;
        NativeComputer ncObj;
        String resourceName;
        AgentManager.AgentAddressWritable agent;
        while (nameList != null) {
            ncObj = (NativeComputer) nameList.obj;
    		// Entries whose ID is zero or negative are passed over: no lookup, no lock and no
    		// write.
    		if (nameList.nlID <= 0) {
                resourceName = null;
            } else {
                resourceName = Integer.toString(nameList.nlID);
    	        agent = Server.agentMgr.get(nameList.nlID);
    	        if (agent == null) {
    	            // The error is recorded but the loop continues, so one unknown ID does not
    	            // stop the other entries from being processed.
    	            Server.setResponseError(response, "SRV0040E", new Integer(nameList.nlID));
    	            // unknown agent: skip to the next entry
    	            nameList = nameList.nlNext;
    	            continue;
    	        }
                // The agent object's monitor is held across the in-memory updates and the
                // repository write.
                synchronized (agent) {
	    	        agent.setStrLoginID(ncObj.getUserID());
	    	        agent.setStrPassword(ncObj.getPassword());
	    	        agent.setStrCertFile(ncObj.getCertFile());
	    	        agent.setStrPassphrase(ncObj.getPassphrase());
	                // Lock type 1 is also the type NativeAgentDeployDefHndlr uses when it saves.
	                byte lockType = 1;
	                LockManager.lock((short) 0, RESOURCE_TYPE, resourceName, lockType , true);
	
		            int iUpdateStatus = TAgent.updateAgentCommAuthentication(nameList.nlID,
		                (short) -1,
		                ncObj.getUserID(),
		                ncObj.getPassword(),
		                ncObj.getCertFile(),
		                ncObj.getPassphrase(),
		                dbc);
		
		    		if (resourceName != null) {
		            	LockManager.unLock((short) 0, RESOURCE_TYPE, resourceName);
		        	}
		            if (iUpdateStatus != 0) {
		                // A nonzero result from the update marks the whole response with status
		                // 12, but later entries are still processed.
		                response.status = 12;
		            }
        		}
            }
	        nameList = nameList.nlNext;
        }
        // By this point nameList has run to null, so the untouched head of the request list is
        // what gets echoed back.
        response.responseData = request.requestData;

        Server.returnConnection(dbc);
		if (TraceLogger.enableTrace) {
			Response traceResult = response;
	        TraceLogger.exit(NativeAgentAuthenticationHndlr.class.getName(), "handle", traceResult);
			return traceResult;
		} else {
			return response;
		}
    }
}
