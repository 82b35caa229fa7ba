/*
 * Acts as the per-server probe step. It checks the request and the server ID in the same way as
 * discovery, then does no collection and returns null.
 */
package com.ibm.tpc.tsm.collection;

import com.ibm.tpc.TSMDiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.tsm.TSMManagerConstants;

import java.util.Map;

/**
 * Process that runs the probe for a single TSM Server
 */
public class ProbeTSMServerProcess extends TSMDiscoverProcess implements TSMManagerConstants {
    
    /**
     * This name matches the one the probe dispatcher uses in each per-server request.
     */
    public static TSMDiscoverProcess.RegistrationData[] getRegistrationData() {
      return new TSMDiscoverProcess.RegistrationData[]{
        new TSMDiscoverProcess.RegistrationData("PROBETSMPROCESSNAME", null,null,null,null,null,null)            
      };
    }
    
    public ProbeTSMServerProcess() {
      this("PROBETSMPROCESSNAME", false);
    }
    
    /**
     * Declares the same parameters as the discovery process: TSMSERVERID as a String and COLLTYPE
     * as an Integer.
     */
    public ProbeTSMServerProcess(String description, boolean mainProcess) {
      super(description, mainProcess, new String[]{"TSMSERVERID", "COLLTYPE"},
          new String[]{String.class.getName(), Integer.class.getName()});
    }

    @Override
    public TPCResult process(Request pDiscoverRequest, Map pParameters)
    throws ParameterException {
        
      // Null input fails here, before tracing starts.
      if((pDiscoverRequest == null) || (pParameters == null) )   throw new ParameterException("Mandatory parameters missing,");

      LogTraceHelper.entry(pDiscoverRequest, this, "process", new Object[] {pDiscoverRequest, pParameters});
      pDiscoverRequest.getJobLogger();
      
      String mTSMServer = (String)pParameters.get("TSMSERVERID");
      // The ID is only checked for presence; it is not used after this point.
      if (mTSMServer == null) {
          throw new ParameterException("Missing TSMServer in parameters.");
      }
      // probing is not done for TSM servers
      return null;
    }

}
