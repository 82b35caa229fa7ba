package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.SlpAttributes;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Common superclass for the CIMOM management request handlers.
 */
public abstract class CIMOMMgmtRequestHandler extends GuiDeviceRequestHndlr {

    /* If true, use test implementation of CIMOM Management Service */
    private static boolean unitTest = false;

    static final String BAD_DB_CONNECTION = "HWN021800E";
    static final String BAD_CIMOM_CURSOR = "HWN021801E";
    static final String BAD_SLPATTR_CURSOR = "HWN021804E";
    
    /**
     * Constructor
     */
    public CIMOMMgmtRequestHandler() {
        super();
    }
    
    /**
     * Order matters here: the proxy is bound first, then the subclass acts, then the list is
     * re-read. This way the reply shows the state after the change.
     */
    protected void processRequest(DeviceRequest request, Response response) throws TPCRemoteException {

        // Get a reference to the CIMOM Service Proxy interface
    	String method = "processRequest";
    	logEnter(method,request,response);
    	logMessage(method,"Getting CIMOM Service Proxy"); 
        ICIMOMMgmtService cimomProxy = getCimomProxy(request);        
        
        // Process the specific CIMOM request
        
        logMessage(method,"Processing CIMOM request"); 
        processCIMOMRequest(request, response, cimomProxy);

        // If the request was successful, then get the current list of
        // CIMOMs that the server knows about so that we can display them
        if (response.status <= 4) {
        	logMessage(method,"Collecting refreshed CIMOM list"); 
            CIMOM[] cimoms = getCIMOMs();
            response.responseData = cimoms;
        }
        logExit(method);
    }


  
    /**
     * Creates a CIMOM object given a RegisteredCimom object from the
     * server and the SLP attributes for that CIMOM when found in the database
     */
    protected CIMOM createCIMOMObject(RegisteredCimom bRegisteredCimom, DBConnection mConn) throws SQLException
    {
    	String method = "createCIMOMObject";
    	logEnter(method, bRegisteredCimom.getServiceUrl(),mConn.toString());
    	
        // Store some of the base fields
        String bServiceUrl = bRegisteredCimom.getServiceUrl();
        
        CIMOM mNewCIMOM = new CIMOM();
        mNewCIMOM.setServiceUrl(bServiceUrl);
        mNewCIMOM.setHiName(bRegisteredCimom.getHiName());
        mNewCIMOM.setDescription(bRegisteredCimom.getDescription());
        mNewCIMOM.setSoftwareLevel(bRegisteredCimom.getSoftwareLevel());
        mNewCIMOM.setProtocolVersion(bRegisteredCimom.getProtocolVersion());

        mNewCIMOM.setAuthenticationMechanism(bRegisteredCimom.getAuthenticationMechanism());
        mNewCIMOM.setUserId(bRegisteredCimom.getUserId());
        mNewCIMOM.setServiceId(String.valueOf(bRegisteredCimom.getRegCimomId()));

        // Passwords must be decrypted
        String bEncrypted = bRegisteredCimom.getPassword();
        // A null stored password is left unset rather than decrypted.
        if (bEncrypted != null) {
        	 
            try {
                mNewCIMOM.setPassword(SRMCrypto.decrypt(bEncrypted));
            } catch (Exception pEx) {
                logException(method + ": Failed to decrypt password" + 
                        " for CIMOM " + bServiceUrl + "due to " + pEx.getMessage(), pEx);
                // The cause is logged but not sent back, so the client sees only the service URL
                // and the message ID.
                throw new TPCServerException(new TPCMessage("SRV085598E",
                        new String[] { bServiceUrl } ));
            }
        }
        
        // Populate other remaining fields
        mNewCIMOM.setTrustStoreLocation(bRegisteredCimom.getTrustStoreLocation());
        mNewCIMOM.setTrustStorePassphrase(bRegisteredCimom.getTrustStorePassphrase());
        mNewCIMOM.setInteropSchemaNamespace(bRegisteredCimom.getInteropSchemaNamespace());
        mNewCIMOM.setProtocol(bRegisteredCimom.getProtocol());
        mNewCIMOM.setDisplayName(bRegisteredCimom.getDisplayName());
        mNewCIMOM.setStatus(CIMOMConnectionStatus.getStatus(bRegisteredCimom.getStatus()));
        
        // Set status timestamp
        Timestamp bTempTimestamp = bRegisteredCimom.getStatusTimestamp();
        // A null timestamp leaves the status timestamp unset.
        if (bTempTimestamp != null) {
            Calendar bTempCal = Calendar.getInstance();
            bTempCal.setTime(bTempTimestamp);
            mNewCIMOM.setStatusTimestamp(bTempCal);
        }
        
        // Set SLP attribute information
        SlpAttributes.SlpAttributesCursor mAttrCursor = null;
        try
        {
            // Get all the SLP attributes
            mAttrCursor = SlpAttributes.getCursor(mConn, null, null); 
              
            if( mAttrCursor == null )
            {
            	logMessage(method,"SlpAttributes.getCursor returned null",bRegisteredCimom.getServiceUrl());
            	throw new TPCServerException(new TPCMessage(BAD_SLPATTR_CURSOR,
                        new String[] { bRegisteredCimom.getServiceUrl() } ));            	
            }

            String bAllAttributes = new String();

            while( mAttrCursor.next() )
            {
                SlpAttributes bAttributes = mAttrCursor.getObject();
                
                if( bAttributes == null )
                {
                	logMessage(method,"Unexpected null SLP attributes reference",bRegisteredCimom.getServiceUrl());
                	throw new TPCServerException(new TPCMessage(BAD_SLPATTR_CURSOR,
                            new String[] { bRegisteredCimom.getServiceUrl() } ));
                }

                // Accumulate any SLP attributes belonging to this cimom
                if( bAttributes.getRegCimomId() == bRegisteredCimom.getRegCimomId() ) {

                    // Pairs are joined as name:value with no separator between them. The result
                    // stays local and is never set on mNewCIMOM.
                    bAllAttributes += bAttributes.getAttributeName() + 
                        ":" + bAttributes.getValue();
                }
            }
        
        }
        catch( SQLException pEx )
        {
        	logException("Getting CIMOMs failed due to " + pEx.getMessage(), pEx);
        	throw new TPCServerException(new TPCMessage("HWN021802E",
                new String[] { pEx.getMessage() } ));
        }
        finally
        {
            // Release any local resources that we have acquired
            try {
                // The cursor is closed on every path. If closing fails, that exception replaces
                // any exception already in flight.
                if( mAttrCursor != null ) mAttrCursor.close();
            }
            catch( SQLException pEx ) {
            	logException(method + ": Exception closing SLP attribute cursor",pEx);
            	throw new TPCServerException(new TPCMessage("SRV085504L", null));
            }
        }
        logExit(method);
        return mNewCIMOM;
    }

    /**
     * Reads the registered CIMOMs that are not pending deletion from the database.
     */
    private CIMOM[] getCIMOMs() {
    	String method = "getCIMOMs";
    	logEnter(method,null);
    	
        // Connect to the database
        DBConnection mConn = ServiceUtils.getConnection(); 
        if (mConn == null) {
        	logMessage(method,"ServiceUtils.getConnection returned null");
        	throw new TPCServerException(new TPCMessage(BAD_DB_CONNECTION, new String[]{}));
        }
        
        RegisteredCimom.RegisteredCimomCursor mCursor = null;
        ArrayList mCimoms = new ArrayList(); 
        try{
            // Create a cursor of all of the registered CIMOMs
                mCursor = RegisteredCimom.getCursor(mConn, null, null);

            if( mCursor == null ) {
            	logMessage(method,"RegisteredCimom.getCursor returned null",mConn.toString());
            	throw new TPCServerException(new TPCMessage(BAD_CIMOM_CURSOR, new String[]{}));                
            }

            // Iterate over all of the CIMOMs in the server
            RegisteredCimom bRegisteredCimom = null;
            while( mCursor.next() ) {
            	              
                // From the registered CIMOM get all of the SLP 
                // attributes for it
                bRegisteredCimom = mCursor.getObject();
                                        
                    if( bRegisteredCimom == null )
                    {
                    	logMessage("Unexpected null CIMOM reference from mCursor.getObject()",mCursor);
                    	throw new TPCServerException(new TPCMessage(BAD_CIMOM_CURSOR, new String[]{}));                        
                    }
                    
                    // Rows already pending deletion are skipped, so CIMOMs just removed do not
                    // show up in the refreshed list.
                    if (bRegisteredCimom.getStatus() != CIMOMConnectionStatus.PENDING_DELETION.toID()) {
	                    
                    	mCimoms.add(createCIMOMObject(bRegisteredCimom, mConn));                    	
	                     
                    }
                
            } // end while CIMOM rows
        
        } 
        catch( SQLException pEx ) {
            logException("Getting CIMOMs failed due to " + pEx.getMessage(), pEx);
            throw new TPCServerException(new TPCMessage("HWN021802E",
                    new String[] { pEx.getMessage() } ));
        }
        finally {
            // Release any local resources that we have acquired
            try {
                if( mCursor != null ) mCursor.close();
            }
            catch( SQLException pEx ) {
            	logException("Exception closing CIMOM cursor",pEx);
            	throw new TPCServerException(new TPCMessage("SRV085503L", new String[]{ pEx.getMessage()}));
            }
            try {
                // Closed after the cursor. A failure while closing the cursor throws before this
                // point, so the connection is then never closed.
                mConn.close();
            }
            catch( SQLException pEx ) {
            	logException("Exception closing connection",pEx);
            	throw new TPCServerException(new TPCMessage("SRV085505L", new String[]{ pEx.getMessage()}));
            }
        }
        
        logExit(method);
        return (CIMOM[]) mCimoms.toArray(new CIMOM[mCimoms.size()]);
    }
   
    
    /**
     * Returns a reference to the CIMOM Service Proxy interface running on
     * the device server specified in the DeviceRequest.
     * Throws a RuntimeException if no proxy is available.
     */
    public static ICIMOMMgmtService getCimomProxy(DeviceRequest request) {
        
        ICIMOMMgmtService proxy;
        
        // When unitTest is true, the in-process test implementation is used and the request's host
        // and port are ignored.
        if (unitTest)
        	proxy = CIMOMMgmtGUIServer.getInstance();
        else {
        	// The proxy is bound by name on the host and port the request names.
        	proxy = (ICIMOMMgmtService) ServiceRegistry.bind(request.deviceServerHost,
                                                             request.deviceServerPort,
                                                             "DiskManagerService",
                                                             ICIMOMMgmtService.class);
        }
        
        if (proxy == null) {
            throw new RuntimeException(MessageLog.getMessageNoTS("GUI8104E"));
        }
        return proxy;
    }
        
    /**
     * Called so that the sub-class can process the request
     */
    protected abstract void processCIMOMRequest(DeviceRequest request, Response response, ICIMOMMgmtService cimomProxy) throws TPCRemoteException;

    
   /**
    * Gets the best name to display for the specified CIMOMs, which is 
    * display name if it exists, otherwise the service URL.
    * 
    * @param cimom
    *            The CIMOM whose display name is wanted
    */
    static protected String getBestDisplayName(CIMOM cimom) {

        String name = cimom.getDisplayName();
        // An empty display name is treated the same as a missing one.
        if(name == null || name.length() == 0) {
            name = cimom.getServiceUrl();
        }
        return name;
    }
    
   /**
    * Tests the connection to a CIMOMs.  Puts error message into the response.
    */
    protected final boolean testCIMOM(CIMOM cimom, Response response, ICIMOMMgmtService cimomProxy) throws TPCRemoteException {

        /* First check to see if the host is valid on the device server */
        boolean retval = true;
        String x = cimom.getServiceUrl();
        try {
                URL tempURL = new URL(x);
                String ipv4Orv6orHostname = tempURL.getHost();
                /* throws UnknownHostException if the host cannot be resolved */
                InetAddress.getByName(ipv4Orv6orHostname);
                
         } catch (UnknownHostException e) {
            retval = false;
            Server.setResponseError(response, "GUI8101E", new Object[] { getBestDisplayName(cimom),
                    GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_INVALID_HOST"),
                    GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_INVALID_HOST_TEXT")});
            return retval;
        }catch (MalformedURLException e) {
            retval = false;
            Server.setResponseError(response, "GUI8101E", new Object[] { getBestDisplayName(cimom),
                    GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_INVALID_HOST"),
                    GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_INVALID_HOST_TEXT")});
            return retval;         	
        }

        // One CIMOM is sent, so only the first result is read.
        CIMOMConnectionStatus[] results = cimomProxy.testCIMOMConnection(new CIMOM[] { cimom });

        if (results[0] != CIMOMConnectionStatus.SUCCESS) {
            Server.setResponseError(response, "GUI8101E",
                    CIMOMConnectionMessage.getLocalizedStatus(getBestDisplayName(cimom), results[0]));
            retval = false;
        } else {
            response.status = 0;
        }
        return retval;
    }      
}
