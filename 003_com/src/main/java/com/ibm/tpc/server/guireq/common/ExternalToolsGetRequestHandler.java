package com.ibm.tpc.server.guireq.common;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

/**
 * Request handler for external tool get requests.
 */
public class ExternalToolsGetRequestHandler extends ExternalToolsRequestHandler {

    /**
     * Nothing to process; the list of tools is added
     * to the response by the superclass.
     */
    protected void processToolRequest(Request request, Response response) {
        // only retrieval of the list needs to be done, which is done
        // in super, so this method does nothing
    }
}
