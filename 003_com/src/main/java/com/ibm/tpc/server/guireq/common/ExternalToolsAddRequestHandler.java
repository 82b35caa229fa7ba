/*
 * Adds (subtype 133) or modifies (subtype 187) the external tool carried in the request data
 * through dbHelper. When the database call fails, it sets status 12 and builds message GEN0559E
 * from the label of whatever tool already has the same URL or path. On success it writes an audit
 * line when auditing is on. Any other subtype is reported as an invalid parameter.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

public class ExternalToolsAddRequestHandler extends ExternalToolsRequestHandler {
	
	private String className = ExternalToolsAddRequestHandler.class.getName();

	protected void processToolRequest(Request request, Response response) {
		String methodName = "processToolRequest";
		
		if( TraceLogger.enableTrace )
			TraceLogger.entry(className, methodName, "request: " + request.toString());
		
		// The cast runs before the subtype check, so a payload that is not a tool throws
		// ClassCastException even when the subtype is invalid.
		GUIExternalTool tool = (GUIExternalTool)request.requestData;
		
        switch (request.subType) {
        	case 133:
	    		if( !dbHelper.addTool(tool) ) {
	    			// trying to add a tool that has a label or host path that already exists.
	    			if( TraceLogger.enableTrace )
	    				TraceLogger.traceMessage(1, className, 
	    						methodName, "Tool addition failed, already exists");

	    			GUIExternalTool dup = dbHelper.getTool(tool.getUrlOrPath());
	    			// If no stored tool has this URL or path, the message names "unknown" instead.
	    			String label = dup != null ? dup.getLabel() : "unknown";
	    			response.status = 12;
	    			response.errorMessage = MessageLog.getMessageNoID("GEN0559E", label);
	    		} else {
	    			if( TraceLogger.enableAudit )
	        			TraceLogger.auditMessage(className, methodName, 
	        					"Username="+request.userName+"\n Added external tool "+tool);	    			
	    		}
        		break;
        		
        	case 187:
        		// A count of zero rows changed means no record matched. It is reported with the
        		// same status and message as a failed add.
        		if( dbHelper.modifyTool(tool) == 0 ) {
        			// No rows modified unexpectly
        			if( TraceLogger.enableTrace )
        				TraceLogger.traceMessage(1, className, 
        						methodName, "Unable to Modify Tool");
	    			GUIExternalTool dup = dbHelper.getTool(tool.getUrlOrPath());
	    			String label = dup != null ? dup.getLabel() : "unknown";
	    			response.status = 12;
	    			response.errorMessage = MessageLog.getMessageNoID("GEN0559E", label);

        		} else {
	    			if( TraceLogger.enableAudit )
	        			TraceLogger.auditMessage(className, methodName, 
	        					"Username="+request.userName+"\n Modified external tool "+tool);	    			
        		}
        		break;
        		
        	default:
        		if (TraceLogger.enableTrace) {
        			TraceLogger.traceMessage(1, getClass().getName(),
                        methodName,
                        "The request subType [" + request.subType + "] is invalid.");
        		}

        		// The short subtype is boxed into a Short so it can be passed as the message
        		// argument.
        		ResponseLibrary.error(response, new InvalidParameterException("GEN7000E", 1, new Object [] {new Short (request.subType)}));
        		break;
        }
        
        if (TraceLogger.enableTrace)
        	TraceLogger.exit(className, methodName, "response: " + response.toString());
	}
}
