package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.ReqHandler;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.req.EndpointManagerDataResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.net.Socket;

/**
 * Request end point manager data from the tpcdMgr.
 */
public class EPMgrDataRequest {

    private boolean requirePassword = false;

    /**
     * Constructor.
     */
    public EPMgrDataRequest ( boolean pRequirePassword ) {
        requirePassword = pRequirePassword;
    }
    public EPMgrDataRequest () {
        this ( false );
    }

    /**
     * Get the EPMgr agent manager data.
     *
     * @return true=success
     */
    public boolean getData () {

        Socket connection = null;
        try {
            // Opening the socket is the only failure logged with the exception; a refused or
            // unreachable server returns false before any request object is built.
            connection = new Socket ( InstallData.serverHost,
                                      InstallData.numericServerPort );
        }
        catch ( IOException e ) {
            MessageLog.logException ( "INS0081E" ,     // message number
                                      e ,              // exception
                                      InstallData.serverHost ,
                                      Integer.toString ( InstallData.numericServerPort ) );
            return ( false );
        }

        // get the request instance to use for this connection
        ReqHandler rh = new ReqHandler ( InstallData.serverObfuscated );

        // get the socket transceiver
        Object transceiverObject = rh.getSocketTransceiverObject (
                                       connection ,
                                       InstallData.serverName );

        // prepare the request structure.
        Object requestObject = rh.getRequestObject ();
        rh.setRequestTypeCode ( requestObject ,
                                (short) 1 );
        rh.setRequestServiceName ( requestObject ,
                                   RequestCode.serviceNames [ 1 ] );
        rh.setRequestSubType ( requestObject ,
                               (short) 29 );
        // The request data is filled only when a password is required; otherwise it keeps whatever
        // getRequestObject put there.
        if ( requirePassword )
            ((Request) requestObject).requestData = ("HI");
        rh.setRequestFlags ( requestObject ,
                             (byte) 4 );

        // transmit the request and wait for the response
        Object responseObject = rh.transmitRequestObject (
                                    transceiverObject ,
                                    requestObject ,
                                    null );

        // A status of 4 or below counts as success, so warnings up to 4 still copy the response
        // data; a null response is never dereferenced on this path. -4 (the agent manager is not
        // enabled) carries no data.
        boolean good = responseObject != null
                       && rh.getResponseStatus ( responseObject ) <=
                       4 && rh.getResponseStatus ( responseObject ) != -4;

        EndpointManagerDataResp epMgrResp = null;
        if ( !good ) {
            // A null response reaches here too and is handed to getResponseStatus as is; -4 gets
            // an informational message rather than the connection error.
            if ( rh.getResponseStatus ( responseObject ) ==
                    -4 )
                MessageLog.logMessage ( "INS5271I" );
            else
                MessageLog.logMessage ( "INS0081E" ,
                                        InstallData.serverName ,
                                        Integer.toString ( InstallData.numericServerPort ) );
        }
        else {

            // Only reached when good is true, so responseObject is non-null here; the cast assumes
            // the server replied with endpoint manager data for subtype 29.
            epMgrResp = (EndpointManagerDataResp)
                        rh.getResponseResponseData ( responseObject );

            InstallData.epMgrName = epMgrResp.hostName;
            InstallData.epMgrPortNum = epMgrResp.port;
            // String and numeric forms of each port are kept in step, because the option file
            // reads the string form and tests the number against zero.
            InstallData.epMgrPort = Integer.toString ( InstallData.epMgrPortNum );
            InstallData.epMgrUsername = epMgrResp.userName;
            InstallData.epMgrID = epMgrResp.agtMgrUniqueID;
            InstallData.epPublicPortNum = epMgrResp.publicPort;
            InstallData.epPublicPort = Integer.toString ( InstallData.epPublicPortNum );
            InstallData.epPswd = epMgrResp.regPassword;
        }

        return ( good );
    }
}
