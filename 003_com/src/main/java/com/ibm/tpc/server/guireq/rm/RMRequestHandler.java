/*
 * Serves Replication Manager GUI requests. handle reads the action id from GUIRequestData, runs
 * the connection check ahead of everything else, and requires the Replication Manager to be
 * installed before dispatching any other action to a static ReplicationManager call or a private
 * helper. Every helper writes its result into the one shared Response. Parameter validation
 * failures set status 12 and a GuiTranslatableMessage instead of throwing, and handle turns any
 * RMException into the same status using the exception's message id. The trace exit is written in
 * finally, and the Response is returned on every path that completes.
 */
package com.ibm.tpc.server.guireq.rm;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;

/**
 * This class handles the GUI requests received by server for Replication Manager related GUI components
 */

public class RMRequestHandler implements RequestHandler, RMConstants
{
	/**
	 * An action id with no matching case leaves the response exactly as getResponse created it,
	 * with no data set by this method.
	 */
	public Response handle(Request request , Transceiver transceiver)
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(RMRequestHandler.class.getName(), "handle", "request, transceiver");

		// The cast requires requestData to be a GUIRequestData. A ClassCastException here is not
		// caught, because only RMException is caught, but the finally block still logs the trace
		// exit.
		GUIRequestData reqData = (GUIRequestData)request.requestData;
		Response response = Response.getResponse((short) 0, null);
		try
		{
		    // This check comes before isRMInstalled, so a connection check can run even when the
		    // installation check would fail.
		    if(reqData.getActionId() == ACTION_DO_RM_CONN_CHECK)
			{
				doRMConnectionCheck(reqData, response);
				return response;
			}

			// On false, isRMInstalled has already filled the response with the not-installed
			// error.
			if(!isRMInstalled(reqData, response))
			    return response;
			
		    switch(reqData.getActionId())
			{		          
			    case ACTION_GET_LAST_RM_CONN_STATUS :
			    {
				  response.responseData = ReplicationManager.getLastRMConnectionStatus();
				  break;
			    }
			    case ACTION_GET_RM_ENABLED_SUBSYSTEMS :
			    {
			    	// The cast requires the returned value to be an ArrayList. Otherwise the
			    	// resulting ClassCastException escapes handle.
			    	response.responseData = (ArrayList<?>) ReplicationManager.getRMEnabledSubSystems();
			    	break;
			    }
			    case ACTION_GET_RM_ENABLED_SUBSYSTEMINFO :
			    {
			    	getRMEnabledSubSystemInfo(reqData,response);
			    	break;
			    }
			    case ACTION_IS_SUBSYSTEM_ACTIVE_IN_RM :
			    {
			    	isSubSystemActiveInRM(reqData, response);
			    	break;
			    }
			    case ACTION_IS_VOLUME_ACTIVE_IN_RM :
			    {
			    	isVolumeActiveInRM(reqData, response);
			    	break;
			    }
			    case ACTION_GET_TIP_INFO :
			    {
			    	response.responseData = ReplicationManager.getTIPInfo();
			    	break;
			    }
		    }
		}
		catch (RMException e)
		{
		   // The message id fills both message arguments. The root exception and insert arguments
		   // go only to the log, not to the GUI.
		   response.status = 12;
		   response.responseData = new GuiTranslatableMessage(e.getMessageId(), e.getMessageId());
		   MessageLog.logException(e.getMessageId(), e.getRootException(), e.getInsertArgs());
		}
		finally
		{
		    if(TraceLogger.enableTrace)
				TraceLogger.exit(RMRequestHandler.class.getName(), "handle");
		}
		return response;
	}
	
	/**
	 * Reads rm.port and checks the connection to RM_DEFAULT_HOST on that port. "5110" becomes 5110
	 * and is passed to the check, and success is logged only if the check returns without
	 * throwing. "abc" causes NumberFormatException and returns the invalid-port message with "abc"
	 * as insert. A missing port returns the same message with a null insert. RMException from the
	 * check propagates to handle.
	 */
	private void doRMConnectionCheck(GUIRequestData req, Response res) throws RMException
	{
		String port = null;
		try
		{
			int portNumber = 0;		
			port = (String)req.getParameter(PARAM_RM_PORT);
			if(port != null)
			{
				// parseInt rejects surrounding whitespace, so " 5110" is an invalid port. It
				// accepts out-of-range values such as "70000", which are passed to the check
				// unchanged.
				portNumber = Integer.parseInt(port);
	            res.responseData = ReplicationManager.doRMConnectionCheck(RM_DEFAULT_HOST, portNumber);
	            MessageLog.logMessage(RM_MSG_CONNECTION_SUCCESS, port);
			}
			else
			{
			    res.status = 12;			    
			    res.responseData = new GuiTranslatableMessage(RM_MSG_INVALID_PORT, RM_MSG_INVALID_PORT, port);
			    MessageLog.logMessage(RM_MSG_INVALID_PORT,port);				
			}		
		}
		catch (NumberFormatException e)
		{
		      res.status = 12;			    
		      res.responseData = new GuiTranslatableMessage(RM_MSG_INVALID_PORT, RM_MSG_INVALID_PORT, port);
		      MessageLog.logException(RM_MSG_INVALID_PORT,e,port);		      
		}
	}
	
	private void getRMEnabledSubSystemInfo(GUIRequestData req, Response res) throws RMException 
	{
		// A whitespace-only id counts as missing. A valid id is passed untrimmed, so " 12 "
		// reaches ReplicationManager with its spaces.
		String ssid = (String)req.getParameter(PARAM_SUBSYSTEM_ID);
		if(ssid != null && !ssid.trim().equals(""))
			res.responseData = ReplicationManager.getRMEnabledSubSystemInfo(ssid);
		else
		{
		    res.status = 12;
		    res.responseData = new GuiTranslatableMessage(RM_MSG_SUBSYSTEM_NOT_FOUND_IN_TPC,
		            RM_MSG_SUBSYSTEM_NOT_FOUND_IN_TPC,
                             ssid);		   
		}
	}
	
	/**
	 * Uses the same id validation as getRMEnabledSubSystemInfo, but wraps the boolean session
	 * result in a Boolean for the response.
	 */
	private void isSubSystemActiveInRM(GUIRequestData req, Response res) throws RMException 
	{
		String ssid = (String)req.getParameter(PARAM_SUBSYSTEM_ID);
		if(ssid != null && !ssid.trim().equals(""))
		{
			boolean returnValue = ReplicationManager.isSubSystemInSession(ssid);
			res.responseData = new Boolean(returnValue);
		}
		else
		{
		    res.status = 12;
		    res.responseData = new GuiTranslatableMessage(RM_MSG_SUBSYSTEM_NOT_FOUND_IN_TPC,
		            RM_MSG_SUBSYSTEM_NOT_FOUND_IN_TPC,
                             ssid);		  		   
		}
	}
	
	/**
	 * Applies the same blank-or-null test to the volume id and reports a failure with the
	 * volume-not-found message.
	 */
	private void isVolumeActiveInRM(GUIRequestData req, Response res) throws RMException 
	{
		String volId = (String)req.getParameter(PARAM_VOLUME_ID);
		if(volId != null && !volId.trim().equals(""))
		{
			boolean returnValue =  ReplicationManager.isVolumeInSession(volId);
		    res.responseData = new Boolean(returnValue);
		}
		else
		{
		    res.status = 12;
		    res.responseData = new GuiTranslatableMessage(RM_MSG_VOLUME_NOT_FOUND_IN_TPC,
		            RM_MSG_VOLUME_NOT_FOUND_IN_TPC,
                             volId);	  		  					    
		}
	}
	
	/**
	 * When installed, returns true without touching the response. Otherwise it sets status 12 and
	 * the not-installed message with a null insert, then returns false.
	 */
	private boolean isRMInstalled(GUIRequestData req, Response res) throws RMException
	{
		if(ReplicationManager.isReplicationManagerInstalled())
			return true;
        
		res.status = 12;
		res.responseData = new GuiTranslatableMessage(RM_MSG_RM_NOT_INSTALLED,
		        RM_MSG_RM_NOT_INSTALLED, null);
		
		return false;
	}
}
