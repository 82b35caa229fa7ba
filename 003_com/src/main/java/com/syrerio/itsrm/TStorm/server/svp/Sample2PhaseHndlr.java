package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.server.guireq.SampleReq;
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
* Sample2PhaseHndlr provides an example of how to write a request 
* handler using a two-phase protocol. 
**/
public class Sample2PhaseHndlr implements RequestHandler
{
    /**
    * Handle the incoming request and transceiver object. The transceiver is the
    * logical connection to the client. This object is used to communicate with 
    * the client.
    * In this case we do a simple 2 phase communication. Make contact with the 
    * client using a transceiver (phase 1). Then wait for the client to send more
    * data (phase 2).
    * 
    * @param request    incoming data from the client
    * @param transceiver  transceiver
    * 
    * @return Response    Response() object 
    */
    public Response handle(
                         Request request, 
                         Transceiver transceiver)
    {
		if (TraceLogger.enableTrace)
            TraceLogger.entry(CLASS_NAME, "handle", "request, transceiver");

        // Phase 1: send something back to the client to let it know that
        //   we are alive.	
        final byte PHASE_1 = 0;
        // The third argument marks this as the phase 1 reply; the phase 2 response below is built
        // without it.
        Response phase1Response = Response.getResponse(
                (short) 0, null, PHASE_1);

        // Send the response back to the client to let it know that we're alive
        if (!transceiver.transmitResponse(request, phase1Response))
        {
            // The phase 1 response object is handed back before leaving, since nothing else will
            // reuse it once transmission has failed.
            phase1Response.returnResponse();
			// A failed transmit yields a null response rather than an error response, as the
			// client cannot be reached to receive one.
			Response traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(CLASS_NAME, "handle", traceResult);
            return traceResult;
        }

        // Phase 2: wait for the client to come back with some data to process
        Response phase2Response = Response.getResponse(
                (short) 0, null);

        // Recycle the response object
        phase1Response.returnResponse();

        // Now, receive the rest of the request from the client. 
        request.requestData = (Serializable) transceiver.receiveData(request);

        // Validate the request.
        if (!RequestChecker.isDesiredType(SampleReq.class, request, 
            phase2Response))
        { 
			// The checker has already filled in the error details on phase2Response, so it is
			// returned as is.
			Response traceResult = phase2Response;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(CLASS_NAME, "handle", traceResult);
            return traceResult;
        }                                   

        // A missing connection is reported with GEN0050E and nothing is returned to the pool,
        // because nothing was taken from it.
        Connection dbc = Server.getConnection();
        if (dbc == null)
        {
           Server.setResponseError(phase2Response, "GEN0050E");
           Response traceResult = phase2Response;
           if (TraceLogger.enableTrace)
               TraceLogger.exit(CLASS_NAME, "handle", traceResult);
           return traceResult;
        }

        // This is a sample - do nothing here. Normally, here's where the
        //    code would insert the actual logic.

        // All done, return dbc
        Server.returnConnection(dbc);

		// On success phase2Response goes back unchanged, with the status given to it when it was
		// built.
		Response traceResult = phase2Response;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(CLASS_NAME, "handle", traceResult);
        return traceResult;
    }

    private final static String CLASS_NAME = Sample2PhaseHndlr.class.getName();
}
