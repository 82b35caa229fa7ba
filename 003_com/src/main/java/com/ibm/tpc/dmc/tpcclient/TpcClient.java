package com.ibm.tpc.dmc.tpcclient;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.server.req.SignonReq;

import java.io.IOException;
import java.net.Socket;

/**
 * Client that sends one request per new socket connection to the server, stamping each request
 * with the user name given at construction.
 */
public class TpcClient {
    private String hostName = ";";
    private int port = -1;
    private String userName = "";

    public TpcClient(String server, int serverPort, String user) {
        this.hostName = server;
        this.port = serverPort;
        this.userName = user;
    }

    /**
     * Builds an unsigned status request; it carries no request data, so only the user name added
     * in doRequest identifies the caller.
     */
    private Request serverStatusRequest() {
        Request request = new Request();
        request.typeCode  = RequestCode.SERVER;
        request.serviceName = RequestCode.serviceNames[1];
        
        request.subType = 2;
        request.flags = Request.MUST_COMPLETE;
        request.requestData = null;
        return request;
    }

    /**
     * The password travels in the SignonReq object as given; this method neither checks nor alters
     * it.
     */
    private Request serverSignonRequest(String username, String password) {
        /*
         * Create a request to sign on to the server as a particular user.
         */
        Request request = new Request();
        request.typeCode  = RequestCode.SERVER;
        request.serviceName = RequestCode.serviceNames[1];
        
        request.subType = 10;
        request.flags = Request.MUST_COMPLETE;
        
        SignonReq sr = new SignonReq();
        sr.id = username;
        sr.pwd = password;
        request.requestData = sr;

        return request;
    }


    /**
     * Returns the server's status code, or 12 when the transceiver hands back no response; an
     * IOException is rethrown to the caller rather than turned into a status.
     */
    public short serverStatus() throws IOException {
        short status;
        /*
         * Issue a server status request to the server.
         *
         * This connection to the server is not signed on as a user.
         * A missing response is reported as status 12.
         */
        String errorMessage = "";
        try {
            Request request = serverStatusRequest();
            Response response = doRequest(request);
            if (response == null) {
                status = 12;
            } else {
                status = response.status;
                errorMessage = response.errorMessage;
            }
        } catch (IOException ex) {   
            status = 12;
            throw ex;
        }
        return status;
    }

     /**
      * Same status handling as serverStatus: 12 for a missing response, otherwise the server's own
      * status; socket errors propagate as IOException.
      */
     public short signon(String username, String password) throws IOException {
        /*
         * Issue a signon request to the server.
         */
        short status;
        String errorMessage = "";
        
        Request request = serverSignonRequest(username, password);
        try {
            Response response = doRequest(request);
            if (response == null) {
                status = 12;
            } else {
                status = response.status;
                errorMessage = response.errorMessage;
            }
        } catch (IOException ex) {
            throw ex;
        }
        return status;
    }


     /**
      * Each call opens its own socket, so no connection state survives between requests. If
      * transmitRequest throws, t.close() is skipped and the socket stays open.
      */
     private Response doRequest(Request request) throws IOException {
        /*
         * Do the given Request on the server over a new socket and return the Response.
         */
        Response response = null;

        // Overwrites any user name already on the request with this client's user name.
        request.userName = this.userName;

        Socket socket = new Socket(hostName, port);
        // The value 300 is passed straight to SocketTransceiver; its unit and meaning are defined
        // there.
        SocketTransceiver t = new SocketTransceiver(socket, hostName, 300);
        response = t.transmitRequest(request, null);
        
        t.close();
        return response;
    }
}
