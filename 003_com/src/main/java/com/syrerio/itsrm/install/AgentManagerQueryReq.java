/*
 * Sends one request carrying the given guid to the server named in InstallData and returns the
 * endpoint list array from the reply. getData opens a socket, builds the request through a
 * ReqHandler, transmits it and maps the reply status to a result or an exception. A connection
 * failure is logged and yields null instead of an exception.
 */
package com.syrerio.itsrm.install;

import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.wsdl.util.AgentMgrCommException;
import com.syrerio.itsrm.common.ReqHandler;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.req.EPListReqResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.net.Socket;

public class AgentManagerQueryReq
{
    private String _guid;

    public AgentManagerQueryReq(String guid)
    {
       _guid = guid;
    }

    public EPListReqResp[] getData() throws AgentMgrCommException,AgentManagerException
    {

           Socket connection = null;
           try {
             connection = new Socket(InstallData.serverHost,
                                     InstallData.numericServerPort);
           } catch (IOException ioe) {
             MessageLog.logException("INS0081E", ioe,
                                     InstallData.serverHost, Integer.toString(InstallData.numericServerPort));

             return null;
           }

           ReqHandler rh = new ReqHandler(InstallData.serverObfuscated);
           Object     trans, req, rep;

           // the default read timeout (300) can be changed with the
           // undocumented system property: java -Deplist.timeout=1830
           String timeout = null;
           // -1 means the property is unset, so a property value of -1 also falls back to 300. A
           // non-numeric value makes the Integer constructor throw NumberFormatException out of
           // getData.
           int timeoutValue = -1;
           try {
              timeout = System.getProperty("eplist.timeout");
           }
           catch(Exception e){}
           if(timeout != null)
           {
              timeoutValue = new Integer(timeout).intValue();
           }

           if(timeoutValue != -1)
              trans= rh.getSocketTransceiverObject(connection, InstallData.serverName,timeoutValue);
           else
              trans= rh.getSocketTransceiverObject(connection, InstallData.serverName,300);

           req= rh.getRequestObject();
           rh.setRequestTypeCode(req, (short) 1);
           rh.setRequestServiceName(req, RequestCode.serviceNames[1]);
           rh.setRequestSubType(req, (short) 31);
           rh.setRequestFlags(req, (byte) 4);

           Request r = (Request)req;
           r.requestData = _guid;

           rep = rh.transmitRequestObject(trans, req, null);

           EPListReqResp rr[]= null;
           short status= rh.getResponseStatus(rep);
           // Statuses 0 to 4 count as success. Otherwise, 99 raises AgentMgrCommException and 98
           // or 12 raise AgentManagerException; any other failing status falls through and returns
           // null.
           boolean  good=(rep != null) && (status <= 4);

           if(!good)
           {
                 if(status == 99)
                    throw new AgentMgrCommException(); // AgentManager communication error in EP Mgr command
                 else
                    if((status == 98) || (status==12))
                        throw new AgentManagerException(); // AgentManager exception
           }
           else
           {

              rr = (EPListReqResp[]) rh.getResponseResponseData(rep);
           }

            return rr;
    }
}
