/*
 * Returns the server's current time as milliseconds since the epoch, boxed in a Long, in a status
 * 0 response; the request is not read.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThreadSafe;

import java.util.Calendar;

public class ServerTimeHndlr implements RequestHandler, ThreadSafe {

	public Response handle(Request request, Transceiver transceiver) {
		Long ret = Calendar.getInstance().getTimeInMillis();
		return Response.getResponse((short) 0, ret);
	}

}
