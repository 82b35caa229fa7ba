/*
 * Handles a two-phase request that carries multipath results. handle first sends an empty go
 * response so the client knows to send its data, then receives that data and checks its type. It
 * then takes a database connection into the dbc field and dispatches on the policy code to build
 * the reply. The connection is returned and the field cleared before every return that comes after
 * it was taken.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Multipath;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;

/**
 * Receives multipath results from a client.
 *
 */
public class MultipathResultsHndlr implements RequestHandler
{
	
	static final String copyright = 
		"Licensed Materials - Property of Northwind\n" 
			+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" 
			+ "(C)Copyright Northwind Ltd. 2000, 2014 All Rights Reserved.\n" 
			+ "US Government Users Restricted Rights - Use, duplication \n" 
			+ "or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

	
	/**
	 * Set only while handle runs past the type check. Each later exit path returns the connection
	 * to the server and resets this field to null.
	 */
	private Connection dbc = null;

	/**
	 * Policy codes compared against Multipath.getMultipathPolicy(): 0 and 1 go to the state
	 * update, 2 to 4 go to the policy update, and -1 gets a plain success reply.
	 */
	private static int WALK_THE_BUS_POLICY = -1;
	private static int MULTIPATH_OFFLINE = 0;
	private static int MULTIPATH_ONLINE = 1;
	private static int MULTIPATH_LOAD_BALANCING = 2;
	private static int MULTIPATH_ROUND_ROBIN = 3;
	private static int MULTIPATH_FAILOVER = 4;

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.server.RequestHandler#handle(com.syrerio.itsrm.request.Request, com.syrerio.itsrm.request.Transceiver)
	 */
	public Response handle(Request request, Transceiver transceiver)
	{
		final String methodName = "handle";
		if (TraceLogger.enableTrace)TraceLogger.entry(MultipathResultsHndlr.class.getName(),methodName,"request, transceiver");

        // Initial response used as a go/no-go for the client to send
        Response phase1Response = Response.getResponse((short)0, null, (byte)0);

        // If the go response cannot be sent, the client never sends data. The pooled response is
        // released and null is returned before any connection is taken.
        if (!transceiver.transmitResponse(request, phase1Response))
        {
            phase1Response.returnResponse();
            if (TraceLogger.enableTrace)TraceLogger.exit(MultipathResultsHndlr.class.getName(),methodName,(Response)null);
            return null;
        }

        // The reply is obtained before the phase-1 response goes back to its pool, so the type
        // check below can write its error into it.
        Response response = Response.getResponse ((short)0, null);
        phase1Response.returnResponse();

        //Receive request data
        request.requestData = (Serializable)transceiver.receiveData(request);

        // On a type mismatch the checker fills in the response. No connection is held yet, so
        // nothing needs returning.
        if(!RequestChecker.isDesiredType(Computer.class, request, response))
        {
        	if (TraceLogger.enableTrace)TraceLogger.exit(MultipathResultsHndlr.class.getName(),methodName,response);
            return response;
        }

        dbc = Server.getConnection();
		if (dbc == null)
		{
			Server.setResponseError(response, "GEN0050E");
			if (TraceLogger.enableTrace)TraceLogger.exit(MultipathResultsHndlr.class.getName(),methodName,response);
			return response;
		}
		
		Multipath multipath = (Multipath)request.requestData;
		int multipathPolicy = multipath.getMultipathPolicy();
		multipath.getDevices();
		multipath.getWWPNs();
		
		if (TraceLogger.enableTrace) TraceLogger.entry(MultipathResultsHndlr.class.getName(),methodName, "Multipath results from policy: " + multipathPolicy);

		if (  multipathPolicy == MULTIPATH_OFFLINE  
				|| multipathPolicy == MULTIPATH_ONLINE)
		{
			response = updateStateResults();
		} else if (multipathPolicy == MULTIPATH_LOAD_BALANCING 
				|| multipathPolicy == MULTIPATH_ROUND_ROBIN 
				|| multipathPolicy == MULTIPATH_FAILOVER)
		{
			response = updatePolicyResults();
		} else if (multipathPolicy == WALK_THE_BUS_POLICY)
		{
			// The walk-the-bus code needs no update, so it replaces the reply with a fresh success
			// response.
			response = Response.getResponse((short)0, null);
		} else
		{
			// An unrecognised code, such as 7, sets GEN0050E and must return the connection here,
			// because this branch leaves before the common release below.
			Server.setResponseError(response,"GEN0050E");
			Server.returnConnection(dbc);
			dbc = null;
			if (TraceLogger.enableTrace)TraceLogger.exit(MultipathResultsHndlr.class.getName(),methodName,response);
	        return response;
		}
		
		// Every recognised policy code ends here, so the connection is returned exactly once on
		// those paths.
		Server.returnConnection(dbc);
		dbc = null;
		if (TraceLogger.enableTrace)TraceLogger.exit(MultipathResultsHndlr.class.getName(),methodName,response);
        return response;
	}
	
	/**
	 * Update multipath policy paths. Not implemented; returns null.
	 * 
	 * @return null.
	 */
	private Response updatePolicyResults() 
	{
		return null;
	}

	/**
	 * Update multipath devices for online and offline paths. Not implemented; returns null.
	 * 
	 * @return null.
	 */
	private Response updateStateResults() 
	{
		return null;
	}

}
