/*
 * Spreads probing across servers by sending a PROBETSMPROCESSNAME request through the router for
 * each ID in "MULTIPLETSMSERVERIDS". Unlike the discovery dispatcher, it requires non-null input
 * and has no fallback to all servers.
 */
package com.ibm.tpc.tsm.collection;

import com.ibm.tpc.Router;
import com.ibm.tpc.TSMDiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class TSMProbeDispatcher extends TSMDiscoverProcess {
  
  public TSMProbeDispatcher(String pDescription, boolean pIsMainProcess) {
    super(pDescription, pIsMainProcess, new String[]{"TSMSERVERID", "COLLTYPE"},
    new String[]{String[].class.getName(), Integer.class.getName()});
  }

  @Override
  public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {

    if((pRequest == null) || (pParameters == null) )   throw new ParameterException("Mandatory parameters missing,");

    LogTraceHelper mLTH = LogTraceHelper.entry(pRequest, this, "process", new Object[] {pRequest, pParameters});
    pRequest.getJobLogger();

    // If the key is missing, the result is null, so nothing is dispatched.
    String[] mTSMServers = (String[]) pParameters.get("MULTIPLETSMSERVERIDS");
    int rc = 0;
    if (mTSMServers != null) {
      for (int i = 0; i < mTSMServers.length; i++) {
        Hashtable mParams = new Hashtable();
        mParams.put("TSMSERVERID", mTSMServers[i]);
      
        Map mDispatchParams = new HashMap();
        // The per-server map carries only TSMSERVERID, which is all the probe process checks.
        mDispatchParams.put("Request", new Object[]{"PROBETSMPROCESSNAME",mParams});
        mDispatchParams.put("RESOURCE_TYPE", (short) 1);
        mDispatchParams.put("DEVICEID", mTSMServers[i]);

        // Send the request
        Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, Integer.toString(pRequest.getId()));
        mLTH.traceInfo("frontEndProcessHandler called with: " + mDispatchParams);
      }
    }
    // Always 0, whether or not any request was sent.
    TPCResult mResult = new TPCResult(rc);
    mLTH.exit(mResult);
    return mResult;
  }

}
