/*
 * Tests the connection of one VMware datasource and returns its connection status as the response
 * data. It extends GuiDeviceRequestHndlr directly rather than VMWareMgmtRequestHandler, so no
 * refresh of the datasource list follows, and it reuses only the static proxy lookup. Failures are
 * logged with the same connection-test key that testVMWare uses.
 */
package com.ibm.tpc.server.guireq.vmware;

import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.server.guireq.common.GuiDeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * <code>VMWareMgmtTestVMWaresHandler</code> handles a test VMWare connection request
 */
public class VMWareMgmtTestVMWaresHandler extends GuiDeviceRequestHndlr
{
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.server.guireq.common.GuiDeviceRequestHndlr#processRequest(com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest,
     *      com.syrerio.itsrm.request.Response)
     */
    @Override
    protected void processRequest(DeviceRequest request, Response response)
            throws TPCRemoteException
    {
        final String method = "processRequest"; //$NON-NLS-1$

        logEnter(method, request);

        logMessage(method, "Testing VMware ", request.requestData);
        String stem = "SRV085400E"; //$NON-NLS-1$
        String specific = "SRV085542L"; //$NON-NLS-1$
        try
        {
            // Both the payload cast and the proxy bind happen inside the try. A payload of another
            // type, or a bind failure, therefore lands in the catch-all and becomes a
            // TPCRuntimeException. Only the first status of the returned array is kept.
            response.responseData = VMWareMgmtRequestHandler.getVMWareProxy(request)
                    .testConnection(new VMWareDatasource[] { (VMWareDatasource) request.requestData })[0];
        }
        catch (TPCRemoteException tpcre)
        {
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, tpcre, specific);
            throw tpcre;
        }
        catch (TPCServerException tpcse)
        {
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, tpcse, specific);
            throw tpcse;
        }
        catch (Throwable t)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(getClass().getName(), method, t);
            }
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
            throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
        }
        // The status object is passed to logExit so the trace records the result.
        logExit(method, response.responseData);
    }
}
