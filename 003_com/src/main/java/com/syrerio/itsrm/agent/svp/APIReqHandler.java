/*
 * Dispatches API requests. It first checks that the request data is a Hashtable, then reads the
 * API_COMMAND entry and passes the table and response to either a file-system extension handler or
 * a database command handler. An APIException from either handler sets the response status to its
 * error number and clears the response data. The status starts at 0, so a command that matches
 * none of the names returns status 0 and leaves the response data untouched.
 */
package com.syrerio.itsrm.agent.svp;

import com.ibm.totalstorage.storageclient.data.api.exception.APIException;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.net.Socket;
import java.util.Hashtable;

/**
 * This handles API requests.
 * 
 */

public class APIReqHandler implements AgentRequestHandler
{
    public void handle(Request request, Response response, Socket connection)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(APIReqHandler.class.getName(), "handle", "request, response, connection");
        
        // Success by default; in this method only the APIException path changes it.
        response.status = 0;
        
        // Validate the requestData.
        
        if (!RequestChecker.isDesiredType(Hashtable.class, request, response))
        {
            // The type check failed, so return without dispatching and leave the response as
            // isDesiredType left it.
            if (TraceLogger.enableTrace)
                TraceLogger.exit(APIReqHandler.class.getName(), "handle");
            return;
        }
        Hashtable ht = (Hashtable)request.requestData;
        // If the table has no API_COMMAND entry, cmd is null and the first equals call below
        // throws a NullPointerException, which this method does not catch.
        String cmd = (String)ht.get("API_COMMAND");
        try{
        	// Both handlers are created for every request, although at most one of them is used.
        	FSExtReqHandler fsExtHndlr = new FSExtReqHandler();
        	DBCmdHandler dbCmdHndlr = new DBCmdHandler();
        	// extendFSOntoLUNs and extendVG both go to extendVGFS.
        	if(cmd.equals("extendFSOntoLUNs"))
        		fsExtHndlr.extendVGFS(ht, response);
        	else if(cmd.equals("extendFS"))
        		fsExtHndlr.extendFS(ht, response);
        	else if(cmd.equals("extendVG"))
        		fsExtHndlr.extendVGFS(ht, response);
        	else if(cmd.equals("getMaxLVSize"))
        		fsExtHndlr.getMaxLVSize(ht, response);
        	else if(cmd.equals("queryLUNReqs"))
        		fsExtHndlr.getLUNRequirements(ht, response);
        	else if(cmd.equals("quiesceDB"))
        		dbCmdHndlr.quiesceDB(ht, response);
        	else if(cmd.equals("resumeDB"))
        		dbCmdHndlr.resumeDB(ht, response);
        } catch (APIException ex) {
        	if (TraceLogger.enableTrace)
        		TraceLogger.exception(APIReqHandler.class.getName(), "handle", ex);
        	// The exception's error number becomes the status, and the response data is cleared so
        	// no partial result is sent back.
        	response.status = ex.getErrorNumber();
        	response.responseData = null;
        }
        if (TraceLogger.enableTrace)
        	TraceLogger.exit(APIReqHandler.class.getName(), "handle");
    }
}
