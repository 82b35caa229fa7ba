/*
 * Request handler whose handle method reads neither the request nor the transceiver and returns
 * null on every call, so no Response object is produced.
 */
package com.ibm.tpc.server.guireq.tape;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThrowAway;

public class LibraryActionHandler implements RequestHandler, ThrowAway {
	    
    public Response handle(Request argRequest, Transceiver argTransceiver) {       
        return null;
    }        
}
