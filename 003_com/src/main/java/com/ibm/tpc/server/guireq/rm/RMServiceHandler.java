/*
 * Serves RM server management requests from the GUI. handle reads a GUIRequestData and dispatches
 * on its action ID (1 list, 2 update, 3 connection check, 4 remove, 5 add) to a private method
 * that writes into the shared Response. Any Exception is turned into an error response. Add,
 * update and check read an RMServerMgmtUpdateServerReq under the parameter key "server.req", while
 * remove reads it under "server.remove".
 */
package com.ibm.tpc.server.guireq.rm;

import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.rm.common.model.GUIRMServer;
import com.ibm.tpc.gui.rm.common.model.RMGUIEntityFactory;
import com.ibm.tpc.rm.api.RMConnectionStatus;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

public class RMServiceHandler implements RequestHandler, ThrowAway {

    /**
     * Set from RMGUIEntityFactory.getInstance() at the start of every handle call. Only
     * getAllRMServers reads it; the other actions call getInstance() directly.
     */
    RMGUIEntityFactory entityFactory = null;
    
    public Response handle(Request argRequest, Transceiver argTransceiver) {

        GUIRequestData reqData = (GUIRequestData)argRequest.requestData;
        // An action ID other than 1 to 5 returns this response exactly as created here.
        Response response = Response.getResponse((short) 0, null);     
        
        entityFactory = RMGUIEntityFactory.getInstance();
        
        try{
            
            if (reqData.getActionId() == 1) {
                getAllRMServers(reqData, response);
            }else if (reqData.getActionId() == 2) {
                updateRMServer(reqData, response);
            }else if (reqData.getActionId() == 3) {
                checkRMServerConnection(reqData, response);
            }else if (reqData.getActionId() == 4) {
                removeRMServer(reqData, response);
            }else if (reqData.getActionId() == 5) {
                addRMServer(reqData, response);
            }
            
        }catch (Exception ex){                
            // Any Exception from an action is reported here, such as a ClassCastException from a
            // wrongly typed parameter or a NullPointerException from a missing one. errorMessage
            // is overwritten with the exception message and any partial responseData is cleared.
            Server.setResponseError(response, ex);
            response.errorMessage = ex.getMessage();
            response.responseData = null;
        }            
        
        return response;
    }

    private void addRMServer (GUIRequestData argRequestData, 
            Response argResponse) {
        RMServerMgmtUpdateServerReq req =
            (RMServerMgmtUpdateServerReq)argRequestData.getParameter("server.req");
        GUIRMServer theServer = req.getRMServer();
        // theServer must be non-null. A request built with the array constructor fails here with a
        // NullPointerException, which handle catches.
        String serverId = theServer.getInternalId();

        // The handler Class is loaded and cached in rmServiceHandlerClass on the first trace, and
        // its name is used as the trace source.
        TraceLogger.traceMessage(1, 
                (rmServiceHandlerClass == null ? (rmServiceHandlerClass = loadClass("com.ibm.tpc.server.guireq.rm.RMServiceHandler")) : rmServiceHandlerClass).getName(), "addRMServer",
                "serverId: "+serverId);
        
        // With the pre-test, responseData is Boolean true when the status is SUCCESS and otherwise
        // the RMConnectionStatus itself, so a failed check yields a status object, not Boolean
        // false. Without the pre-test, the add result is boxed as a Boolean.
        if(req.testBeforeUpdate()) {
            RMConnectionStatus result = RMGUIEntityFactory.getInstance().addRMServerAndCheck(theServer);
            if(result != RMConnectionStatus.SUCCESS)
                argResponse.responseData = result;
            else
                argResponse.responseData = new Boolean(true);
        } else {
            argResponse.responseData = new Boolean(RMGUIEntityFactory.getInstance().addRMServer(theServer));
        }
    }

    /**
     * Reads the request under "server.remove" rather than "server.req". Unlike the other actions,
     * it sets an explicit status and message on the response.
     */
    private void removeRMServer(GUIRequestData argRequestData,
            Response argResponse) {
        RMServerMgmtUpdateServerReq req =
            (RMServerMgmtUpdateServerReq)argRequestData.getParameter("server.remove");
        req.getRMServer();
        
        TraceLogger.traceMessage(1, 
                (rmServiceHandlerClass == null ? (rmServiceHandlerClass = loadClass("com.ibm.tpc.server.guireq.rm.RMServiceHandler")) : rmServiceHandlerClass).getName(), "removeRMServer",
                "");
        
        boolean success = false;
        
        if (success) {
            argResponse.status = 0;

            argResponse.responseData = RMGUIEntityFactory.getInstance().getAllRMServers();
        } else {
            argResponse.status = 12;
            argResponse.errorMessage = GuiUtil.getString("RM_MGMT_REMOVE_FAILURE");
        }
    }

    private void checkRMServerConnection(GUIRequestData argRequestData,
            Response argResponse) {
        RMServerMgmtUpdateServerReq req =
            (RMServerMgmtUpdateServerReq)argRequestData.getParameter("server.req");
        GUIRMServer theServer = req.getRMServer();
        String serverId = theServer.getInternalId();

        TraceLogger.traceMessage(1, 
                (rmServiceHandlerClass == null ? (rmServiceHandlerClass = loadClass("com.ibm.tpc.server.guireq.rm.RMServiceHandler")) : rmServiceHandlerClass).getName(), "checkRMServer",
                "serverId: "+serverId);
        
        // Whatever testServerConnection returns goes into responseData unchanged.
        argResponse.responseData = RMGUIEntityFactory.getInstance().testServerConnection(theServer);
    }

    private void updateRMServer(GUIRequestData argRequestData,
            Response argResponse) {
        GUIRMServer[] newServerArr = null;
        
        RMServerMgmtUpdateServerReq req =
            (RMServerMgmtUpdateServerReq)argRequestData.getParameter("server.req");
        GUIRMServer theServer = req.getRMServer();
        String serverId = theServer.getInternalId();

        TraceLogger.traceMessage(1, 
                (rmServiceHandlerClass == null ? (rmServiceHandlerClass = loadClass("com.ibm.tpc.server.guireq.rm.RMServiceHandler")) : rmServiceHandlerClass).getName(), "updateRMServer",
                "serverId: "+serverId);
        
        // The boolean from updateAndCheckRMServer or updateRMServer is boxed into responseData, so
        // the caller sees only true or false.
        if(req.testBeforeUpdate())
            argResponse.responseData = new Boolean(RMGUIEntityFactory.getInstance().updateAndCheckRMServer(theServer));
        else
            argResponse.responseData = new Boolean(RMGUIEntityFactory.getInstance().updateRMServer(theServer));
    }

    private void getAllRMServers(GUIRequestData argRequestData,
            Response argResponse) {
        // Relies on entityFactory having been set by handle, so it is only valid when reached
        // through handle.
        argResponse.responseData = entityFactory.getAllRMServers();
    }

   static Class rmServiceHandlerClass;
    /**
     * The NoClassDefFoundError thrown here is an Error, which the catch of Exception in handle
     * does not trap.
     */
    static Class loadClass(String argClassName) {
        try {
            return Class.forName(argClassName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        } 
    }

}
