/*
 * Runs a GUI device request by calling a subclass's processRequest, then possibly applying a
 * one-shot injected error, warning or stall. Any exception is turned into an error on the Response
 * instead of being thrown. The protected log helpers check TraceLogger.enableTrace before each
 * trace call and render their arguments through asString. Failures go through
 * setResponseErrorFromException, which picks a message id and inserts from the exception type and
 * passes them to Server.setResponseError. The class has no instance fields, and the injection
 * switch is shared through the ErrorInject singleton.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;

import java.lang.reflect.UndeclaredThrowableException;

import org.apache.soap.SOAPException;

public abstract class GuiDeviceRequestHndlr extends DeviceRequestHndlr implements ThreadSafe
{
    /**
     * SOAP fault-code strings compared with SOAPException.getFaultCode when choosing the message
     * id for a SOAP failure.
     */
    private final static String SOAP_SERVER   = "SOAP-ENV:Server";
    private final static String SOAP_PROTOCOL = "SOAP-ENV:Protocol";
    private final static String SOAP_CLIENT   = "SOAP-ENV:Client";

    /**
     * Never throws: null becomes "Null " with a trailing space, and a toString that throws falls
     * back to the class name. The multi-argument helpers join results with no separator, so
     * logEnter(m, null, "x") traces "Null x".
     */
    private final String asString(Object obj) {
            if (obj == null) return "Null ";
            try {
                    return obj.toString();
            } catch (Exception e) {}
            return obj.getClass().getName();
    }
    protected final void logEnter(String method, Object object) {
	        if (TraceLogger.enableTrace)
	            TraceLogger.entry(this.getClass().getName(),method,asString(object));
    } 
    protected final void logEnter(String method, Object o1, Object o2) {
	        if (TraceLogger.enableTrace)
	            TraceLogger.entry(this.getClass().getName(),method,asString(o1)+asString(o2));
    } 
    protected final void logEnter(String method, Object o1, Object o2, Object o3) {
	        if (TraceLogger.enableTrace)
	            TraceLogger.entry(this.getClass().getName(),method,asString(o1)+asString(o2)+asString(o3));
    } 
    protected final void logExit(String method) {
	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(this.getClass().getName(),method);
    } 
    protected final void logExit(String method, Object retval) {
	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(this.getClass().getName(),method, asString(retval));
    } 
    
    protected final void logMessage(String method, Object o) {
	        if (TraceLogger.enableTrace)
	            TraceLogger.traceMessage(1, this.getClass().getName(), method, asString(o));
    } 
    protected final void logMessage(String method, Object o1, Object o2) {
	        if (TraceLogger.enableTrace)
	            TraceLogger.traceMessage(1, this.getClass().getName(), method, asString(o1) + asString(o2));
    } 
    protected final void logException(final String method, Exception e) {
	        if (TraceLogger.enableTrace)
	            TraceLogger.exception(this.getClass().getName(), method, e);
    } 						
    

    @Override
    public int deviceAPI(DeviceRequest deviceRequest, Response response)
    {
        String method = "deviceAPI";

        logEnter(method, deviceRequest, response);

        try
        {
            processRequest(deviceRequest, response);
            // Injection runs only after processRequest returns normally; a thrown exception skips
            // it and leaves the switch enabled for a later request.
            errorInject(response, method);
        }
        catch (Exception x )
        {
            logException(method,x);
            setResponseErrorFromException(response, x);
        }

        logExit(method);
        // Returns 0 on both paths, so callers must read the outcome from the Response.
        return 0;
    }

    /**
     * The switch is cleared before acting, so one enable normally yields one injected outcome.
     * doError, doWarning and doStall are tested in that order, and only the first true one
     * applies. The stall sleeps 2100 times for 1000 ms, about 35 minutes, and keeps looping after
     * an interrupt.
     */
    private void errorInject(Response r, String method) {
        if (ErrorInject.getInstance().isEnabled())
        {
            logMessage(method, "Error injection enabled");
            ErrorInject.getInstance().setEnabled( false );
            if (ErrorInject.getInstance().doError()) {
                logMessage(method, "Injecting Error");
                Server.setResponseError(r, "Injected Error");
            } else if (ErrorInject.getInstance().doWarning()) {
                logMessage(method, "Injecting Warning");
                Server.setResponseWarning(r, "Inject Warning");
            } else if (ErrorInject.getInstance().doStall()) {
                logMessage(method, "Injecting time out stall");
                for (int ss = 2100; ss > 0; ss--) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception t) {}
                }
            }
        }
    }
    
    private String getExceptionMessage(final Exception e) {
    	String mess = e.getLocalizedMessage();
    	return mess == null ? e.toString() : mess;
    }
    
    /**
     * Implementations fill the Response; any Exception they throw is caught in deviceAPI and
     * reported through setResponseErrorFromException.
     */
    protected abstract void processRequest(DeviceRequest deviceRequest, Response response) 
    		throws TPCRemoteException;
    
    
    protected void setResponseErrorFromException(Response response, Throwable ex) {
        String errorID = null;
        String[] params = null;
        TPCMessage tpcMes = null;

        // Dynamic proxies wrap checked exceptions that the interface does not declare, so the
        // wrapped cause is examined instead of the wrapper.
        if (ex instanceof UndeclaredThrowableException)              //Unwrap UndeclaredThrowableException
            ex = ((UndeclaredThrowableException) ex).getUndeclaredThrowable();

        if( ex instanceof TPCException || ex instanceof TPCRuntimeException) {
            tpcMes = (ex instanceof TPCException) ? ((TPCException) ex).getTPCMessage() : ((TPCRuntimeException) ex).getTPCMessage();
            errorID = tpcMes.getMsgId();
            params = tpcMes.getMsgInserts();
        } else if (ex instanceof SOAPException) {
            SOAPException se = (SOAPException) ex;
            // Client or protocol faults get GUI8223E with no inserts. Any other fault code leaves
            // errorID null and falls through to GUI8224E.
            if (se.getFaultCode().equals(SOAP_CLIENT) || se.getFaultCode().equals(SOAP_PROTOCOL)) {
                errorID = "GUI8223E";
                params = null;
            }
        }

        // Fallback for every unrecognized exception: GUI8224E with the exception's toString as its
        // single insert.
        if (errorID == null) {
            errorID = "GUI8224E";
            params = new String[] { ex.toString() };
        }

        // errorID is never null here, so only the TPCServerException test decides this branch. It
        // sets status 12 with the localized message text directly and clears responseData.
        if (ex instanceof TPCServerException && errorID != null) {
            response.status = 12;
            response.errorMessage = tpcMes.getLocalizedMessage();
            response.responseData = null;
        } else {
            Server.setResponseError(response, errorID, params);
        }
    }
}
