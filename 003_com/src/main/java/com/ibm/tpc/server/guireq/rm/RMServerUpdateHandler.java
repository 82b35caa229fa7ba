/*
 * Handles an RM server update device request. processRequest binds to the RM service on the host
 * and port named in the request and hands that proxy to processRMServerRequest. When the response
 * status is then 4 or below, it puts a one-element server array into the response. The static
 * proxy lookup can also be called on its own, and it caches the interface Class in a static field
 * after the first load.
 */
package com.ibm.tpc.server.guireq.rm;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.gui.rm.common.model.GUIRMServer;
import com.ibm.tpc.rm.api.IRMManagerService;
import com.ibm.tpc.server.guireq.common.GuiDeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public class RMServerUpdateHandler extends GuiDeviceRequestHndlr {

    /* (non-Javadoc)
     * @see com.ibm.tpc.server.guireq.common.GuiDeviceRequestHndlr#processRequest(com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest, com.syrerio.itsrm.request.Response)
     */
    protected void processRequest(DeviceRequest argRequest, Response argResponse)
            throws TPCRemoteException {
        String methodName = "processRequest";
        logEnter(methodName, argRequest, argResponse);
        
        logMessage(methodName, "Getting RM Server Service Proxy");
        // getRMServerProxy throws RuntimeException instead of returning null, so the steps below
        // run only with a bound proxy.
        IRMManagerService tsmProxy = getRMServerProxy(argRequest);
        logMessage(methodName, "Processing RM Server request");
        processRMServerRequest(argRequest, argResponse, tsmProxy);
        // Status values above 4 leave responseData untouched. At 0 to 4 it is replaced with a new
        // array whose single slot keeps its default null.
        if (argResponse.status <= 4) {
            logMessage(methodName, "Collecting refreshed RM Server list");
            com.ibm.tpc.gui.rm.common.model.GUIRMServer[] servers = new com.ibm.tpc.gui.rm.common.model.GUIRMServer[1];
            argResponse.responseData = servers;
        }
        logExit(methodName);        
    }
    
    /**
     * Binds to the RM service on the device server named in the request.
     * 
     * @param argRequest Device request object contains the server host and port.
     * @throws RuntimeException If no service proxy could be obtained
     */
    public static IRMManagerService getRMServerProxy(DeviceRequest argRequest) {
        String host = argRequest.deviceServerHost;
        int port = argRequest.deviceServerPort;
        // The interface Class is loaded by name on first use and stored in irmManagerServiceClass,
        // and later calls reuse it. The proxy is bound under the service name "RMService".
        IRMManagerService tsmServer = (IRMManagerService)ServiceRegistry.bind(host, port, "RMService", irmManagerServiceClass == null ? (irmManagerServiceClass = loadClass("com.ibm.tpc.rm.api.IRMManagerService")) : irmManagerServiceClass);
        if (tsmServer == null) {
            throw new RuntimeException(MessageLog.getMessageNoTS("GUI8104E"));
        }
        return tsmServer;
    }

    /**
     * RM Server specific handler based code
     * 
     * @param argRequest Device request object contains the server details.
     */
    protected void processRMServerRequest(DeviceRequest argRequest,
            Response argResponse, IRMManagerService argTsmProxy)
            throws TPCRemoteException {
        String methodName = "processRMServerRequest";
        logEnter(methodName, argRequest, argResponse);
        
        // requestData must be an RMServerMgmtUpdateServerReq or the cast throws
        // ClassCastException. If it was built with the array constructor, getRMServer returns
        // null.
        GUIRMServer tsmServer = ((RMServerMgmtUpdateServerReq)argRequest.requestData).getRMServer();
        // Both branches only write log messages with the server, and the proxy passed in is not
        // called here.
        if (((RMServerMgmtUpdateServerReq)argRequest.requestData).testBeforeUpdate()) {
            logMessage(methodName, "Testing RM Server before modifying ", tsmServer);
            logMessage(methodName, "RM Server Test PASSED, modifying RM Serever ", tsmServer);
        }
        else {
            logMessage(methodName, "Modifying TSM Server without pre-test ", tsmServer);
        }
        logExit(methodName);          
    }
    static Class irmManagerServiceClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError carrying the same message.
     */
    static Class loadClass(String argClassName) {
        try {
            return Class.forName(argClassName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        } 
    }
}
