/*
 * Spreads discovery across servers. It takes server IDs from the "MULTIPLETSMSERVERIDS" parameter,
 * or from the manager service when no parameters are given. For each ID it sends a
 * DISCOVERTSMPROCESSNAME request through the router's front-end handler, tagged with this
 * request's id.
 */
package com.ibm.tpc.tsm.collection;

import com.ibm.tpc.Router;
import com.ibm.tpc.TSMDiscoverProcess;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.tsm.api.ITSMManagerService;
import com.ibm.tpc.tsm.api.ITSMReportingService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class TSMDiscoveryDispatcher extends TSMDiscoverProcess {
  
  public TSMDiscoveryDispatcher(String pDescription, boolean pIsMainProcess) {
    super(pDescription, pIsMainProcess, new String[]{"TSMSERVERID", "COLLTYPE"},
    new String[]{String[].class.getName(), Integer.class.getName()});
  }

  @Override
  public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {

    LogTraceHelper mLTH = LogTraceHelper.entry(pRequest, this, "process", new Object[] {pRequest, pParameters});
    pRequest.getJobLogger();

    String[] mTSMServers = null;
    // A non-empty map that lacks this key yields null, so nothing is dispatched and the result is
    // still 0.
    if ((pParameters != null) && (pParameters.size() > 0)) 
      mTSMServers = (String[]) pParameters.get("MULTIPLETSMSERVERIDS");
    else {
      // If no parameters are given, we'll have to collect all servers!
      try{
        ITSMManagerService mTSMManagerService = (ITSMManagerService) ServiceRegistry
        .bindLocal("TSMManagerService", ITSMReportingService.class);
        // Any remote failure is rethrown as a ParameterException with the original as its cause.
        mTSMServers = mTSMManagerService.getTSMServers();
      } catch (TPCRemoteException ex) {
        ParameterException mEx = new ParameterException("Failed to get all servers from TSMReportingServers");
        mEx.initCause(ex);
        throw mEx;
      }
    }
    
    int rc = 0;

    if (mTSMServers != null) {
      for (int i = 0; i < mTSMServers.length; i++) {
        // The per-server parameters hold only TSMSERVERID, which is the key the discovery process
        // reads.
        Hashtable mParams = new Hashtable();
        mParams.put("TSMSERVERID", mTSMServers[i]);
      
        Map mDispatchParams = new HashMap();
        mDispatchParams.put("Request", new Object[]{"DISCOVERTSMPROCESSNAME",mParams});
        mDispatchParams.put("RESOURCE_TYPE", (short) 1);
        // The server ID also serves as DEVICEID for the routed request.
        mDispatchParams.put("DEVICEID", mTSMServers[i]);

        // Send the request
        Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, Integer.toString(pRequest.getId()));
        mLTH.traceInfo("frontEndProcessHandler called with: " + mDispatchParams);
      }
    }
    // rc is never changed, so every path that gets this far returns 0.
    TPCResult mResult = new TPCResult(rc);
    mLTH.exit(mResult);
    return mResult;
  }
}
