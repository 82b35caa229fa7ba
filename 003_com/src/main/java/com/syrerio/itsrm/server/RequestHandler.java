package com.syrerio.itsrm.server;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

/**
 * Interface for handler objects receiving routine requests from the receiver.
 */
public interface RequestHandler {
    /**
     * Builds the reply for one request; the transceiver is passed along for handlers that need the
     * connection.
     */
    public Response handle(Request request, Transceiver transceiver);
}
