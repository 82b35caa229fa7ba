package com.ibm.tpc.gui.tsm.common.model;

import com.ibm.tpc.gui.common.model.DataAccessor;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.server.guireq.tsm.TSMServerMgmtUpdateServerReq;
import com.syrerio.itsrm.gui.GuiRequestor;

/**
 * Sends TSM server management requests to the server side through DataAccessor. Each request
 * carries its action code and, where needed, the request object. Replies go to the given
 * GuiRequestor.
 */
public class TSMServerDataAccessor
{
    private static TSMServerDataAccessor tsmServerDataAccessor = null;
    
    public static final short ACTION_GET_ALL_TSM_SERVERS = 1;
    public static final short ACTION_UPDATE_TSM_SERVER = 2;
    public static final short ACTION_CHECK_SERVER_CONNECTION = 3;
    public static final short ACTION_REMOVE_SERVER = 4;
    public static final short ACTION_ADD_TSM_SERVER = 5;
    
    /**
     * The key under which the request object is attached to the request. Remove uses its own key;
     * all other actions share this one.
     */
    public static final String REQ_PARAM_TSM_SERVER_REQ = "server.req";
    public static final String REQ_PARAM_TSM_SERVER_REMOVE = "server.remove";
    
    
    private TSMServerDataAccessor()
    {}
    
    public static TSMServerDataAccessor getInstance()
    {
        // The static field is never assigned, so every call returns a new instance. The class
        // holds no state, so the calls behave the same either way.
        return tsmServerDataAccessor == null ? 
            new TSMServerDataAccessor() : tsmServerDataAccessor ;
    }
    
    public void getAllTSMServers(GuiRequestor requestor)
    {
        GUIRequestData reqData = new
        	GUIRequestData(ACTION_GET_ALL_TSM_SERVERS);
        
        // Every action uses the same request type 131. The server side tells them apart only by
        // the action code in reqData.
        DataAccessor.sendGuiRequest(requestor, (short) 131,
        		reqData);
    }

    /**
     * Sends a request to check the connection to the server passed in.
     * @param requestor - receives the response.
     * @param argServer - TSMServerMgmtUpdateServerReq containing the server configuration data.
     */
    public void checkServerConnection(GuiRequestor requestor,
    		TSMServerMgmtUpdateServerReq argServer)
    {
        GUIRequestData reqData = new
        	GUIRequestData(ACTION_CHECK_SERVER_CONNECTION);
        reqData.addParameter(REQ_PARAM_TSM_SERVER_REQ, argServer);
        
        DataAccessor.sendGuiRequest(requestor, (short) 131, 
        		reqData);
    }

    /**
     * Sends a request to update the server passed in.
     * @param requestor - receives the response.
     * @param argServerReq - TSMServerMgmtUpdateServerReq containing the server configuration data.
     */
    public void updateTSMServer(GuiRequestor requestor,
    		TSMServerMgmtUpdateServerReq argServerReq)
    {
        GUIRequestData reqData = new
        	GUIRequestData(ACTION_UPDATE_TSM_SERVER);
        reqData.addParameter(REQ_PARAM_TSM_SERVER_REQ,argServerReq);
        
        DataAccessor.sendGuiRequest(requestor, (short) 131, 
        		reqData);
    }

    /**
     * Sends a request to add the server passed in.
     * @param requestor - receives the response.
     * @param argServerReq - TSMServerMgmtUpdateServerReq object encapsulating the values for the
     * server.
     */
    public void addTSMServer(GuiRequestor requestor,
    		TSMServerMgmtUpdateServerReq argServerReq)
    {
        GUIRequestData reqData = new
        	GUIRequestData(ACTION_ADD_TSM_SERVER);
        reqData.addParameter(REQ_PARAM_TSM_SERVER_REQ,argServerReq);
        
        DataAccessor.sendGuiRequest(requestor, (short) 131, 
        		reqData);
    }


    /**
     * Sends a request to remove the server passed in.
     * @param requestor - receives the response.
     * @param argServer - TSMServerMgmtUpdateServerReq identifying the server.
     */
    public void removeServer(GuiRequestor requestor,
    		TSMServerMgmtUpdateServerReq argServer)
    {
        GUIRequestData reqData = new
        	GUIRequestData(ACTION_REMOVE_SERVER);
        // Remove is the only action that attaches its object under REQ_PARAM_TSM_SERVER_REMOVE
        // instead of REQ_PARAM_TSM_SERVER_REQ.
        reqData.addParameter(REQ_PARAM_TSM_SERVER_REMOVE, argServer);
        
        DataAccessor.sendGuiRequest(requestor, (short) 131, 
        		reqData);
    }


}
