/*
 * Asks the server to remove this agent's records. process hands the object to LongRunningProcess
 * and returns false, while go opens a socket to the configured server, sends one uninstall request
 * and checks the response status.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.UninstallAgentReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

/*****************************************************************************
 * Install process for removing agent items from the server database.
 *
 *****************************************************************************/
public class RemoveAgentFromServer extends InstallProcess implements LongRunner
{
    /** Process the agents (try to remove from server). */
    boolean process()
    {
        new LongRunningProcess(this, this);
        
        /* Failure ignored */
       return(false);
    }
    
    public void go()
    {
    	Socket socket;
    		
        try
        {
        	// If the connection fails, the error is logged with the host and port and no request
        	// is sent.
        	socket = new Socket(InstallData.serverHost, InstallData.numericServerPort);
        }
        catch(Exception e)
    	{
	        MessageLog.logException("INS0081E", e, InstallData.serverHost, new Integer(InstallData.numericServerPort));
	        return;
    	}

        Transceiver t = new SocketTransceiver(socket, InstallData.serverHost);

        Request request = new Request();
	    request.typeCode = RequestCode.SERVER;
	    request.serviceName = RequestCode.serviceNames[request.typeCode];
	    request.subType = 21;
        
	    UninstallAgentReq data = new UninstallAgentReq();

	    data.computerID = -1;
	    // The agent is named by its alias when one is set, otherwise by the local host name.
	    data.computerName = InstallData.agentHostAlias == null ? InstallData.localHost : InstallData.agentHostAlias;
	    data.productCode = 0;
	    request.requestData = data;

	    Response response = t.transmitRequest(request, null);

	    t.close();

	    // A missing response or a status above 4 is logged as an error; there is no retry.
	    if (response == null || response.status > 4)
	        MessageLog.logMessage("INS2114E"); 
    }
    
    /** Return status */
    public boolean status()
    {
        // Always reports success.
        return(true);
    }
}
