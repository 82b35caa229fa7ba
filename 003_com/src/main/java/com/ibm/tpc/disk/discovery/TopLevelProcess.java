/*
 * Starts discovery for a set of CIMOMs. Each ID in CIMOMID_PARAM is resolved to a CIMOM, and a
 * per-CIMOM parameter table is built for it. A collectDevicesFromCIMOM request is then routed to
 * the discovery front-end handler under this request's ID. When RETURNEXTRAINFO is true, the
 * process polls every child request until it leaves the running states, gathers the array results
 * of successful sub-jobs into one result, and stores that result in the shared job result map.
 * After dispatch, a DiscoveryCompleteEvent for the resolved CIMOMs is published.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

/**
 * Process start the discovery.
 * All information about CIMOMs are added to params Map in option key CIMOM.
 * 
 */
public class TopLevelProcess extends DiscoverProcess implements DiscoveryConstants {    
    /**
     * Set at each call of process and read later by retrieveSubResults; a concurrent second call
     * on the same instance would overwrite both fields.
     */
    Request cDiscoverRequest = null;
    Map cParameters = null;
    
    /**
     * construktor of object
     */
    public TopLevelProcess(String description, boolean mainProcess) {
        // Declares the two expected parameters with their types: CIMOMID_PARAM as a String array
        // and Type as a String.
        super(description, mainProcess,
                new String[] {"CIMOMID_PARAM", "Type"},
                new String[] {String[].class.getName(), String.class.getName()});
    }
    
    /**
     * Implementation of the process, starts the discovery for each CIMOM
     */
    @Override
    public TPCResult process(Request mDiscoverRequest, Map pParameters) 
    throws ParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(cDiscoverRequest, this, "process", 
                new Object[]{pParameters});
        cDiscoverRequest = mDiscoverRequest;
        cParameters = pParameters;
        
        TPCResult rs = new TPCResult(0);
        try {
            IDiscover mDiscoverProxy = (IDiscover)ServiceRegistry.bindLocal( "DiscoverService", IDiscover.class ); 
            
            // CIMOMID_PARAM is required, because the length check below dereferences mCIMOMIDs.
            String[] mCIMOMIDs = (String[])pParameters.get("CIMOMID_PARAM");
            Boolean extraInfoValue = (Boolean) pParameters.get("RETURNEXTRAINFO");
            boolean extraInfo = false;
            HashSet filterInfo = null;
            String filterType  = null;
            // The filter entries are read whenever RETURNEXTRAINFO is present. If its value is
            // false, they are read but go unused, because extraInfo stays false.
            if (extraInfoValue != null) {
            	extraInfo = extraInfoValue.booleanValue();
                filterInfo = (HashSet)pParameters.get("EXTRAINFOFILTER");                
                filterType  = (String)pParameters.get("EXTRAINFOFILTERTYPE");
            }    
            String expectedTopLevelType = (String)pParameters.get("ExpectedToplevelType");
            
            CIMOM[] mCIMOM = CIMOMManager.getCIMOMManager().getCIMOMs(mCIMOMIDs);
            if (mCIMOM.length == 0) {
                mLTH.traceWarning("No CIMOM information found for "+DiskMessageHelper.toMsgString(mCIMOMIDs));
            }
            // Example: three IDs requested and two resolved gives lengths 2 against 3, so both
            // warnings are traced and the loop below dispatches two sub-requests. Unresolved IDs
            // are skipped without error.
            if (mCIMOM.length != mCIMOMIDs.length) {
                mLTH.traceWarning("Not all CIMOM information was found for "+DiskMessageHelper.toMsgString(mCIMOMIDs));
                mLTH.traceWarning("Found CIMOM information :\n"+ DiskMessageHelper.toMsgString(mCIMOM));
            }
            
            for (int mLoop = 0; mLoop < mCIMOM.length; mLoop++) {
                //create parameter Hashtable for call of sub process
                Hashtable mParams = new Hashtable();
                // Each sub-request gets a fresh table, so per-CIMOM entries never carry over
                // between iterations.
                mParams.put("CIMOM", getCimomParams(mCIMOM[mLoop]));
                // A CIMOM without a display name yields an empty DEVICEID rather than null, since
                // Hashtable rejects null values.
                mParams.put("DEVICEID", mCIMOM[mLoop].getDisplayName()==null?"":mCIMOM[mLoop].getDisplayName());
                mParams.put("Type", (String)pParameters.get("Type"));                
                
                if (extraInfo) {
                    mParams.put("RETURNEXTRAINFO", new Boolean(extraInfo));                
                    // The filter is forwarded only when both the set and its type were supplied.
                    if ((filterInfo != null) && (filterType != null)) {
	                    mParams.put("EXTRAINFOFILTER", filterInfo);
	                    mParams.put("EXTRAINFOFILTERTYPE", filterType);			                                	
	                }                    
                }
                // used if we need verification of toplevel
                if (expectedTopLevelType != null) {
                	mParams.put("ExpectedToplevelType", expectedTopLevelType);
                }
                
                Map mDispParams = new HashMap();
                mDispParams.put( "Request", new Object[]{ "collectDevicesFromCIMOM", mParams } );
                // The dispatched run is tied to this request by passing its numeric ID as a
                // string.
                Router.getRouter().perform( Discover.frontEndProcessHandler,
                        mDispParams, new Integer( cDiscoverRequest.getId() ).toString() );
                mLTH.traceInfo("GENDIS for  CIMOM: " + ((String[])mParams.get("CIMOM"))[0]+ " started");   
            }
            ArrayList[] mReturn = null;
            // collect and return list of devices for UI
            if (extraInfo) {
                // Blocks until every child request has left the polling states.
                mReturn = retrieveSubResults(cDiscoverRequest);            
                rs.setResults(mReturn);
                 //Save terminal results for parent iteration;
                int pJobId = cDiscoverRequest.getParentRequest().getId();
                ServiceUtils.jobResults.put(cDiscoverRequest.getDeviceServerRunNumber() + ":" + pJobId, rs);
            }
            
            mLTH.traceHigh("Sending DiscoveryCompleteEvent...");
			// Published whether or not extraInfo was set and whether or not any CIMOM was
			// resolved; it is skipped only if an earlier step threw.
			DiscoveryCompleteEvent mEvt = new DiscoveryCompleteEvent(mCIMOM);
			
			IEventMonitorService mProxy = (IEventMonitorService) ServiceRegistry
					.bindLocal( "SANEventCorrelatorFactory",
							IEventMonitorService.class);
			
			mProxy.publish(mEvt);					
			
			mLTH.traceInfo("DiscoveryCompleteEvent published.");
			
		}
		finally {
            // Exit tracing runs even if binding, routing or publishing throws.
            mLTH.exit("");        
        }  
		return rs;
	}
    
    /**
     * Polls once per second until the status is none of 2, -1 or -2, then returns the final
     * status. An interrupt is ignored and polling continues, so the call blocks for as long as a
     * child stays in those states.
     */
    private int waitForCompletion(Request request) {
        int status = request.getStatus(); 
        // poll while the request is still running or being cancelled
        while(status==2 || status==-1 || status==-2) {
            try {
                Thread.sleep(1000);
                status = request.getStatus();
            } catch(InterruptedException e) {};
        }
        return status;
    }        
    
    /* retrieves the results from the frontend sub process
     * 
     * @param request - top level request
     *        
     */
    
    private ArrayList[] retrieveSubResults(Request request) {
        final String METHOD = "retrieveSubResults";
        LogTraceHelper mLTH = LogTraceHelper.entry(cDiscoverRequest, this, METHOD, new Object[] {request});
        ArrayList container = new ArrayList();  
        Request[] children = request.getChildRequests();
        
        // With no child requests, an empty array is returned at once.
        if (children.length == 0) {
        	return new ArrayList[0];
        }
        
        // Waits on the children in order. Their returned statuses are not checked here; success is
        // judged from the sub-job results below.
        for (int cPos = 0; cPos < children.length; cPos++)
        {
            this.waitForCompletion(children[cPos]);          
        }
        
        // retrieve the results
        TPCAsyncResult result = ServiceUtils.getJobStatus (children[0].getDeviceServerRunNumber());
        TPCAsyncResult[] subResults = result.getSubJobResults();
        for (int cPos = 0; cPos < subResults.length; cPos++) {
            // Only sub-jobs with status 1 contribute, and the map must hold an entry for each such
            // job ID. Their lists are appended in sub-job order, so two successful sub-jobs
            // returning 2 and 3 lists give a five-element array.
            if (subResults[cPos].getStatus() == 1) { 
            	ArrayList[] data = (ArrayList[]) ServiceUtils.jobResults.get(subResults[cPos].getJobId()).getResults();
                if (data != null) {
                	for (int dPos = 0; dPos < data.length; dPos++) {
                		container.add(data[dPos]);
                	}
                }
            }
        }
        mLTH.exit("");
        return (ArrayList[]) container.toArray(new ArrayList[0]);
    }
    
    /**
     * generate a String Array with information about one CIMOM for DiscoverProcess.
     * 
     * @param pMcimom
     * @return
     */
    private Object getCimomParams(CIMOM pMcimom) {
        // Consumers read this array by position: 0 service URL, 1 interop namespace, 2 user ID, 3
        // encrypted password, 4 realm (always empty), 5 software level.
        String[] mCIMOM = new String[6];
        
        mCIMOM[0] = pMcimom.getServiceUrl();
        mCIMOM[1] = pMcimom.getInteropSchemaNamespace();
        mCIMOM[2] = pMcimom.getUserId();
        mCIMOM[3] = pMcimom.getEncryptedPassword();
        mCIMOM[4] = ""; //Realm
        mCIMOM[5] = pMcimom.getSoftwareLevel();   
        return mCIMOM;
    }

}
