/*
 * Deletes one or several VMware datasources through the manager service proxy that the base
 * class's processRequest binds and passes in. The request payload may be a single VMWareDatasource
 * or an array of them, and in both cases only each datasource's host string is sent to
 * deleteDatasources. Server and remote exceptions are logged and rethrown unchanged, while any
 * other failure is traced, logged and replaced by a TPCRuntimeException. A payload of any other
 * type makes no service call. Afterwards the base class stores a refreshed datasource list in the
 * response when the status allows it.
 */
package com.ibm.tpc.server.guireq.vmware;

import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.vmmgr.api.IVMManagerService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * <code>VMWareMgmtRemoveVMWaresHandler</code> handles the request to delete VMWare datasources
 */
public class VMWareMgmtRemoveVMWaresHandler extends VMWareMgmtRequestHandler
{
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.server.guireq.vmware.VMWareMgmtRequestHandler#processVMWareRequest(com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest,
     *      com.syrerio.itsrm.request.Response, IVMManagerService)
     */
    @Override
    protected void processVMWareRequest(DeviceRequest request, Response response, IVMManagerService vmwareProxy)
            throws TPCRemoteException
    {
        final String method = "processVMWareRequest";

        logEnter(method, request, response);

        Object data = request.requestData;
        if (data instanceof VMWareDatasource)
        {
            VMWareDatasource vmware = (VMWareDatasource) data;
            logMessage(method, "Removing VMware ", vmware);
            String stem = "SRV085400E"; //$NON-NLS-1$
            String specific = "SRV085545L"; //$NON-NLS-1$
            try
            {
                // deleteDatasources takes host names, so the single datasource is identified only
                // by getHost(), wrapped in a one-element array.
                vmwareProxy.deleteDatasources(new String[] { vmware.getHost() });
            }
            catch (TPCServerException tpcse)
            {
                // The error is logged with the generic stem and the removal-specific key, then
                // rethrown as the same object so the caller sees the original type.
                MessageLog.logThrowableWithStackAndKeyedInserts(stem, tpcse, specific);
                throw tpcse;
            }
            catch (TPCRemoteException tpcre)
            {
                MessageLog.logThrowableWithStackAndKeyedInserts(stem, tpcre, specific);
                throw tpcre;
            }
            catch (Throwable t)
            {
                // The full trace is written only when tracing is enabled, but the message log
                // entry below is written either way.
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception(getClass().getName(), method, t);
                }
                MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
                // The caller receives only the keyed message built from stem and specific; the
                // underlying throwable appears only in the log entry written just above.
                throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
            }
        }
        else if (data instanceof VMWareDatasource[])
        {
            VMWareDatasource[] vmwares = (VMWareDatasource[]) data;
            // Names are collected in array order, one per datasource. An empty array still
            // produces a deleteDatasources call with no names.
            String[] vmwareNames = new String[vmwares.length];
            for (int i = 0; i < vmwares.length; i++)
            {
                vmwareNames[i] = vmwares[i].getHost();
                logMessage(method, "Removing VMWare ", vmwares[i]);
            }
            String stem = "SRV085400E"; //$NON-NLS-1$
            String specific = "SRV085545L"; //$NON-NLS-1$
            try
            {
                vmwareProxy.deleteDatasources(vmwareNames);
            }
            catch (TPCServerException tpcse)
            {
                MessageLog.logThrowableWithStackAndKeyedInserts(stem, tpcse, specific);
                throw tpcse;
            }
            catch (TPCRemoteException tpcre)
            {
                MessageLog.logThrowableWithStackAndKeyedInserts(stem, tpcre, specific);
                throw tpcre;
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
        }
        // Also reached when the payload matched neither type, so such a request returns without an
        // error.
        logExit(method);
    }
}
