/*
 * Base for GUI requests that go to the VMware manager service. processRequest binds a service
 * proxy, passes it to the subclass's processVMWareRequest, and then, if the response status is
 * still 4 or lower, fetches the current datasource list into the response data. A subclass
 * therefore only carries out its own change and reports failure through the status or an
 * exception, and the refreshed list is supplied here. testVMWare is a shared helper that checks
 * one datasource's connection and records a localized error on the response when that check fails.
 * Service exceptions are logged with a generic stem and an operation-specific key.
 */
package com.ibm.tpc.server.guireq.vmware;

import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.server.guireq.common.GuiDeviceRequestHndlr;
import com.ibm.tpc.vmmgr.api.IVMManagerService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

/**
 * <code>VMWareMgmtRequestHandler</code> is the abstract base class for handling all request to the
 * VMWare Service
 */
public abstract class VMWareMgmtRequestHandler extends GuiDeviceRequestHndlr
{

    /**
     * When true, getVMWareProxy uses the in-process VMWareMgmtGUIServer singleton instead of a
     * remote bind. It starts false and no shown code changes it.
     */
    private static boolean unitTest = false;

    /**
     * Static so that handlers outside this hierarchy, such as the connection test handler, can
     * reuse it. The remote case binds to "VMManagerService" at the request's device server host
     * and port.
     */
    public static IVMManagerService getVMWareProxy(DeviceRequest request)
    {
        IVMManagerService proxy;
        if (unitTest)
        {
            proxy = VMWareMgmtGUIServer.getInstance();
        }
        else
        {
            proxy = (IVMManagerService) ServiceRegistry.bind(request.deviceServerHost,
                    request.deviceServerPort, "VMManagerService", IVMManagerService.class); //$NON-NLS-1$
        }
        // This check means the method never returns null: a failed bind becomes an unchecked
        // RuntimeException carrying message GUI8104E.
        if (proxy == null)
        {
            // There was an error binding to the VMware service.
            throw new RuntimeException(MessageLog.getMessageNoTS("GUI8104E")); //$NON-NLS-1$
        }
        return proxy;
    }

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

        logEnter(method, request, response);

        logMessage(method, "Getting VMware Service Proxy"); //$NON-NLS-1$

        IVMManagerService vmwareProxy = getVMWareProxy(request);

        logMessage(method, "Processing VMware request"); //$NON-NLS-1$

        // The subclass receives a proxy that has already been checked as non-null.
        processVMWareRequest(request, response, vmwareProxy);

        // A status of 4 or lower lets the refresh run. A higher status set by the subclass skips
        // it and leaves responseData as the subclass left it.
        if (response.status <= 4)
        {

            logMessage(method, "Collecting refreshed VMware list"); //$NON-NLS-1$

            VMWareDatasource[] vmwares = null;
            String stem = "SRV085400E"; //$NON-NLS-1$
            String specific = "SRV085546L"; //$NON-NLS-1$
            try
            {
                // The refresh failure key SRV085546L differs from the keys the subclasses use, so
                // the log shows whether the operation or the follow-up listing failed.
                vmwares = vmwareProxy.getVMwareDatasources();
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
            // This replaces any responseData the subclass set with the full refreshed array.
            response.responseData = vmwares;
        }

        logExit(method);
    }

    /**
     * Returns true only when the service reports SUCCESS for the datasource. On any other status
     * it puts error BTAVM4001I on the response with the host and the localized status, and returns
     * false instead of throwing.
     */
    protected final boolean testVMWare(VMWareDatasource vmware, Response response,
            IVMManagerService vmwareProxy) throws TPCRemoteException
    {
        boolean retval = true;
        VMWareConnectionStatus[] results = null;
        String stem = "SRV085400E"; //$NON-NLS-1$
        String specific = "SRV085542L"; //$NON-NLS-1$
        try
        {
            results = vmwareProxy.testConnection(new VMWareDatasource[] { vmware });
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
                TraceLogger.exception(getClass().getName(), "testVMWare", t); //$NON-NLS-1$
            }
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
            throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
        }
        // Only element 0 is read because exactly one datasource was sent.
        if (results[0] != VMWareConnectionStatus.SUCCESS)
        {
            Server.setResponseError(response, "BTAVM4001I", //$NON-NLS-1$
                    new Object[] { vmware.getHost(), getLocalizedStatus(results[0]) });
            retval = false;
        }
        return retval;
    }

    /**
     * Maps each listed status to its GUI resource string. A status not listed here, including null
     * since every == test fails, falls back to the UNKNOWN string, the same as UNKNOWN itself.
     */
    private Object getLocalizedStatus(VMWareConnectionStatus status)
    {
        if (status == VMWareConnectionStatus.SUCCESS)
        {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_SUCCESS"); //$NON-NLS-1$
        }
        else if (status == VMWareConnectionStatus.UNCONFIGURED)
        {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_UNCONFIGURED"); //$NON-NLS-1$
        }
        else if (status == VMWareConnectionStatus.UNKNOWN)
        {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_UNKNOWN"); //$NON-NLS-1$
        }
        else if (status == VMWareConnectionStatus.TIMEOUT)
        {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_TIMEOUT"); //$NON-NLS-1$
        }
        else if (status == VMWareConnectionStatus.REFUSED)
        {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_REFUSED"); //$NON-NLS-1$
        }
        else if (status == VMWareConnectionStatus.LOGIN_FAILED)
        {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_LOGIN_FAILED"); //$NON-NLS-1$
        }
        else if (status == VMWareConnectionStatus.SSL_HANDSHAKE_ERROR)
        {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR"); //$NON-NLS-1$
        }
        else if (status == VMWareConnectionStatus.SSL_REGISTRATION_INVALID)
        {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_SSL_REGISTRATION_INVALID"); //$NON-NLS-1$
        }
        else if (status == VMWareConnectionStatus.PENDING_DELETION)
        {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_PENDING_DELETION"); //$NON-NLS-1$
        }
        return GuiUtil.getString("VMWARE_CONNECTION_STATUS_UNKNOWN"); //$NON-NLS-1$
    }

    /**
     * Subclass hook. A failure that should skip the list refresh must either raise response.status
     * above 4 or throw.
     */
    protected abstract void processVMWareRequest(DeviceRequest req, Response response,
            IVMManagerService vmwareProxy) throws TPCRemoteException;
}
