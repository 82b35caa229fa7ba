/*
 * Fetches the status of one scheduled device job with a synchronous request over its own socket,
 * apart from GuiClient's request queue. getJobStatus builds the request and doRequest sends it,
 * returning the response only when the status is exactly 0 and reporting anything else through
 * GuiClient.serverError.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceJobStatusRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

public class GuiDeviceJob 
{
	private static int JOB_STATUS_DEFAULT_TIMEOUT=15;

	public static Response getJobStatus(int jobID, boolean waitForComplete)
	{	
		return getJobStatus(jobID,waitForComplete,JOB_STATUS_DEFAULT_TIMEOUT);
	}
	
	public static Response getJobStatus(int jobID, boolean waitForComplete,int waitMinutes)
	{
		Request request = new Request();
		request.typeCode = RequestCode.SCHED;
		request.subType = (short) 4;
		request.serviceName = RequestCode.serviceNames[3];
		request.userName = GuiMain.getUserName();
		request.flags = Request.MUST_COMPLETE;
		DeviceJobStatusRequest djsr = new DeviceJobStatusRequest();
		djsr.deviceRunID = jobID;
		djsr.scheduleID = 113;
		// When set, the request asks the server to wait for the job to finish, which is why the
		// socket timeout can be many minutes long.
		djsr.waitForComplete = waitForComplete;
		request.requestData = djsr;
	
		return doRequest(request, waitMinutes);
	}
	
	
	 private static Response doRequest(Request request,int waitMinutes)
	    {
	        short status;
	        String errorMessage;
	        Response response = null;
			request.userName = GuiMain.getUserName();
	        try
	        {
	            Socket socket = new Socket(GuiClient.server, GuiClient.port);
	            // The wait is passed as minutes times 60, so the default of 15 gives 900.
	            SocketTransceiver t = new SocketTransceiver(socket, GuiClient.server, waitMinutes*60);
	            response = t.transmitRequest(request, null);
	            t.close();

	            if (response == null)
	            {
	                // A missing response and any exception during connect or transfer are both
	                // reported as status 12.
	                status = 12;
	                errorMessage = MessageLog.getMessage("GUI0022M", null);
	            }
	            else
	            {
	                status = response.status;
	                // A translatable message payload takes priority over the response's plain
	                // errorMessage text.
	                if(response.responseData!=null && response.responseData instanceof GuiTranslatableMessage)
	                {
	                    GuiTranslatableMessage gtm=(GuiTranslatableMessage)response.responseData;
	                    errorMessage=MessageLog.getMessage(gtm.getMsgId(), gtm.getInsert());
	                }
	                else
	                    errorMessage = response.errorMessage;
	            }
	        }
	        catch( Exception e)
	        {
	            status = 12;
	            errorMessage = MessageLog.getMessage("GUI0023M", null);
	        }

	        // Any non-zero status, including values up to 4, is reported and turned into a null
	        // return.
	        if (status != 0)
	        {
	            GuiClient.serverError(status, errorMessage);
	            response = null;
	        }

	        return response;
	    }
	
}
