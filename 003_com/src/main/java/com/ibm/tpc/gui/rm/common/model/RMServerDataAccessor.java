/*
 * Sends RM server management requests from the GUI. Each method wraps an action code in a
 * GUIRequestData, attaching a RMServerMgmtUpdateServerReq where one is given. It then passes the
 * data, together with the requestor and request type 118, to DataAccessor.sendGuiRequest. None of
 * the methods return a value.
 */
package com.ibm.tpc.gui.rm.common.model;

import com.ibm.tpc.gui.common.model.DataAccessor;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.server.guireq.rm.RMServerMgmtUpdateServerReq;
import com.syrerio.itsrm.gui.GuiRequestor;

public class RMServerDataAccessor {

	private static RMServerDataAccessor rmServerDataAccessor = null;
	
	/**
	 * Action codes carried in GUIRequestData that tell the receiving side which operation to
	 * perform; each send method uses exactly one of them.
	 */
	public static final short ACTION_GET_ALL_RM_SERVERS = 1;
	public static final short ACTION_UPDATE_RM_SERVER = 2;
	public static final short ACTION_CHECK_SERVER_CONNECTION =  3;
	public static final short ACTION_REMOVE_SERVER =  4;
	public static final short ACTION_ADD_RM_SERVER =  5; 
	
	/**
	 * Parameter keys: add, update and check attach the request under server.req, while removal
	 * uses server.remove, so the receiver must read the matching key.
	 */
	public static final String REQ_PARAM_RM_SERVER_REQ = "server.req";
	public static final String REQ_PARAM_RM_SERVER_REMOVE = "server.remove";	
	
	
	/**
	 * Creates the accessor on the first call and returns that same instance afterwards.
	 */
	public static RMServerDataAccessor getInstance() {
		return rmServerDataAccessor==null? (rmServerDataAccessor = new RMServerDataAccessor()):rmServerDataAccessor;
	}
	
    public void addRMServer(GuiRequestor requestor,
            RMServerMgmtUpdateServerReq argServerReq) {

        GUIRequestData reqData = new GUIRequestData(ACTION_ADD_RM_SERVER);
        reqData.addParameter(REQ_PARAM_RM_SERVER_REQ, argServerReq);

        DataAccessor.sendGuiRequest(requestor,
                (short) 118, reqData);
    }
	
	/**
	 * Attaches no parameters; the action code alone identifies this request.
	 */
	public void getAllRMServers (GuiRequestor requestor)	{
		GUIRequestData reqData = new GUIRequestData(ACTION_GET_ALL_RM_SERVERS);		
		DataAccessor.sendGuiRequest(requestor,(short) 118,reqData);
	}
	public void updateRMServer (GuiRequestor requestor, RMServerMgmtUpdateServerReq argServerReq)	{
		GUIRequestData reqData = new GUIRequestData(ACTION_UPDATE_RM_SERVER);
		reqData.addParameter(REQ_PARAM_RM_SERVER_REQ,argServerReq);
		DataAccessor.sendGuiRequest(requestor,(short) 118,reqData);		
	}
	public void checkServerConnection (GuiRequestor requestor, RMServerMgmtUpdateServerReq argServer) {
		GUIRequestData reqData = new GUIRequestData(ACTION_CHECK_SERVER_CONNECTION);
		reqData.addParameter(REQ_PARAM_RM_SERVER_REQ,argServer);
		DataAccessor.sendGuiRequest(requestor,(short) 118,reqData);		
	}
	public void removeServer (GuiRequestor requestor, RMServerMgmtUpdateServerReq argServer) {
		GUIRequestData reqData = new GUIRequestData(ACTION_REMOVE_SERVER);
		reqData.addParameter(REQ_PARAM_RM_SERVER_REMOVE,argServer);
		DataAccessor.sendGuiRequest(requestor,(short) 118,reqData);		
	}		
}
