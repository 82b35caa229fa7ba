/*
 * Base for handlers that forward a DeviceRequest to a device server. handle first fills the
 * request with the device server's ID, host and port through initDeviceServerComm. It then passes
 * the request and a fresh status-0 Response to the subclass's deviceAPI, which fills in the
 * response. initDeviceServerComm also sets the default SecurityContext from the server's decrypted
 * password, so later calls reuse it. saveErrorMessage is a shared helper that logs a thrown error
 * and records it as an error in the response.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.DeviceServerManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.regex.Pattern;

import org.apache.soap.SOAPException;

public abstract class DeviceRequestHndlr implements RequestHandler
{

    
    public static void initDeviceServerComm (DeviceRequest request)
    {
        String methodName = "initDeviceServerComm";
        if (TraceLogger.enableTrace)
            TraceLogger.entry (DeviceRequestHndlr.class.getName(), methodName, new String [] {"request"}, new Object[] {request});

        DeviceServerManager  dsm = Server.getDeviceServerManager();
        // With no device server configured, the request is left unchanged and no security context
        // is set.
        com.ibm.tpc.infrastructure.database.objects.Server srv  = dsm.getDeviceServer();
        if (srv != null) 
        {
            String pWord = null;
        	try
        	{
        		// Only the first call creates the default context; once set, it is kept as is.
        		if (SecurityContext.getDefaultContext() == null) 
        		{
        			pWord=SRMCrypto.decrypt(srv.getPassword());
        			SecurityContext.setDefaultContext(new SystemSecurityContext(pWord));
        		}
        	 
        		//fill hostname, port, deviceID of a device server
        		request.deviceServerID = srv.getServerId();
        		request.deviceServerHost = srv.getServerName();
        		request.deviceServerPort = srv.getPortNumber();
        	} 
        	catch(Throwable t) 
        	{
        		// Any failure, including decryption, is only logged to the thread log. Fields not
        		// yet assigned keep their prior values, and handle still calls deviceAPI.
        		t.printStackTrace(MessageLog.getThreadLog());
        		pWord = srv.getPassword();
        	}
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit (DeviceRequestHndlr.class.getName(), methodName);
    }
  
    /**
     * Initializes the device server communication for the request and
     * passes it to deviceAPI.
     * @param request DeviceRequest 
     * @param transceiver 
     * @return Response filled by deviceAPI.
     */ 
    public Response handle (Request request, Transceiver transceiver)
    {
        // The request object itself must be a DeviceRequest, not its requestData; any other type
        // throws ClassCastException here.
        DeviceRequest dr =  (DeviceRequest) request;
        Response response = new Response((short) 0, null);
        String methodName = "handle";
        if (TraceLogger.enableTrace)
            TraceLogger.entry (DeviceRequestHndlr.class.getName(), methodName, new String [] {"request", "transceiver"}, new Object[] {request, transceiver});
        
        initDeviceServerComm(dr);
        // The int returned by deviceAPI is ignored; only the response it fills reaches the caller.
        deviceAPI(dr,response);
 
        if (TraceLogger.enableTrace) 
        	TraceLogger.exit(DeviceRequestHndlr.class.getName(), methodName, response);
        return response;
    }
    
    public abstract int deviceAPI(DeviceRequest drm, Response response);
    
    /**
     * A network failure that arrives as a SOAPException inside an UndeclaredThrowableException
     * gets a dedicated message with no inserts. For example, the message "SOAPExceptionImpl:
     * java.net.ConnectException: Connection refused" matches the pattern. Every other throwable is
     * logged with its stack trace, with causeID as an insert.
     */
    public static void saveErrorMessage(Response response, Throwable t, String causeID) {
    	boolean knowError = false;
    	if (t instanceof UndeclaredThrowableException)
    	{
    		Throwable e = t.getCause();
    		if  (e instanceof SOAPException)
    		{
    			SOAPException se = (SOAPException) e;
    			String causeMessage = se.getMessage();
                // SOAPExceptionImpl: java.net.ConnectException: Connection refused
    			if (causeMessage != null && Pattern.matches(".*java\\.net.*Exception.*", causeMessage))
    			{
    			    knowError = true;
                    String msgID = "SRV085596E";
    				MessageLog.logMessage(msgID);
    				GuiTranslatableMessage tm = new GuiTranslatableMessage(msgID);
    				ResponseLibrary.error(response, tm);
    			}
     
    		}
    	}
    	if (!knowError){
    		String msgID="SRV085400E";
    	    MessageLog.logThrowableWithStackAndKeyedInserts(msgID, t, causeID);
    	    ResponseLibrary.error(response, new GuiTranslatableMessage(msgID, causeID));
    	}
    		
    }
}
