/*
 * Sends one request to the data server over a socket transceiver taken from the inherited Notifier
 * and turns the outcome into a single return value. sendDSMRequest yields the response's payload
 * on status 0 and otherwise the error text as a String, so callers must tell the two apart by
 * type. Debug output follows the flag of the service passed to the constructor.
 */
package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.ibm.tpc.srvmon.api.impl.DataSrvMonitorService;
import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;

import java.sql.SQLException;

/**
 * @see Notifier
 */
public final class DSMNotifier extends Notifier {
    
    /** Reference to the DSM service */
    private DataSrvMonitorService cDSMService = null; 
    
    /**
     * Constructor.
     *
     * @param pSvc the data server monitor service
     */
    public DSMNotifier(DataSrvMonitorService pSvc) throws SQLException { 
        super();
        cDSMService = pSvc;
    
    }
    
    
    /**
     * Sends a requests to the data server - and takes care about status interpretation, 
     * error outputs etc.
     * @param pReq the request to send
     * @return the response object
     */
    public Object sendDSMRequest(Request pReq) {
        SocketTransceiver mTrans = getTransceiver();
        // Overwritten on every path below; with a transceiver the status ends up as the response's
        // own value or 12.
        short mStatus = 4;
        String mErrorMsg = null;
        Object mReturn = null;
        Response mResponse = null;
        if (mTrans != null) {
            try {                
            	if (cDSMService.isDebugEnabledLcl()) {
                	DevSrvMonitorConfig.writeMsg("Sending request to data server: "+((DSMRequest)pReq.requestData).toString());
                }
            	// The null argument passes no extra data with the request.
            	mResponse = mTrans.transmitRequest(pReq, null);
            	
            	if (mResponse == null) {
            		// A missing response is treated like a failed connection (12) rather than as a
            		// server status.
            		mStatus = 12;
            		mErrorMsg = "Unknown error encountered - no response received";
                	
                	if (cDSMService.isDebugEnabledLcl())
                		DevSrvMonitorConfig.writeMsg("ERROR - Unknown error encountered - no response received");
            	} else {
            		mStatus = mResponse.status;
            		mErrorMsg = mResponse.errorMessage;
            	}            	
            } catch (Exception pEx) {
            	//Connection problem
            	mStatus = 12;
            	mErrorMsg = " Unable to connect to the Data server.  Please ensure that the server is up and running. ("+pEx.getMessage()+")";
            	DevSrvMonitorConfig.writeMsg("ERROR - Exception while sending request to data server");
            	DevSrvMonitorConfig.writeError(pEx);
            } finally {
            	// Runs on both success and exception, so the socket is released before the result
            	// is interpreted.
            	mTrans.close();
            }
        } else {
            mStatus = 4;
            mErrorMsg = "NO CONNECTION TO DATA SERVER";
        }
        
        // Only status 0 reads mResponse, and it is non-null there because the null case set 12.
        if (mStatus == 0) {
            // The server must put a DSMResponse into responseData; its wrapped object is what
            // callers receive.
            DSMResponse mRespData = (DSMResponse)mResponse.responseData;
            mReturn = mRespData.getResponseObj();
            if (cDSMService.isDebugEnabledLcl()) {
            	DevSrvMonitorConfig.writeMsg("Response received: "+ DiskMessageHelper.toMsgString(mReturn));
            }
        } else {
            mReturn = mErrorMsg;
            if (cDSMService.isDebugEnabledLcl()) {
            	DevSrvMonitorConfig.writeMsg("WARNING - Non-success response received: Status:"+mStatus+"; Msg: "+mReturn);
            }
        }

        return mReturn;
    }
}
