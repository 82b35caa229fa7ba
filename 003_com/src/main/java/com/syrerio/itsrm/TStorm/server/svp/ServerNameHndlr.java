/*
 * Answers a request for the server name by writing the name straight to the socket, as a length
 * followed by its bytes, and also returns it as the response data.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.io.OutputStream;

public class ServerNameHndlr implements RequestHandler, ThreadSafe {

	public Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ServerNameHndlr.class.getName(), "handle", "request, comm");
		Response agentResponse = Response.getResponse((short) 0, null);
		agentResponse.status = 0;
		agentResponse.errorMessage = null;
		
		String strServerName = null;
		if (comm != null)
		{
			// The cast requires the transceiver to be a SocketTransceiver; any other kind throws
			// ClassCastException here.
			OutputStream outputStream = ((SocketTransceiver)comm).getOutputStream();
			try {
				strServerName = Server.getServerName();
				SocketTransceiver transceiver = (SocketTransceiver) comm;
				// The length written as a short is the character count, and the bytes that follow
				// use the platform default encoding.
				SocketTransceiver.writeShort(outputStream, strServerName.length());
				outputStream.write(strServerName.getBytes());
			} catch (IOException ioe) {
				System.out.println(ioe);
				MessageLog.logMessage("JSS0084E", ioe);
				// A write failure gives status -1 with the exception text, and responseData still
				// carries the name if it was read.
				agentResponse.errorMessage = ioe.getMessage();
				agentResponse.status = -1;
			}
		}
		agentResponse.responseData = strServerName; 
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ServerNameHndlr.class.getName(), "handle", agentResponse);
		return agentResponse;
	}
}
