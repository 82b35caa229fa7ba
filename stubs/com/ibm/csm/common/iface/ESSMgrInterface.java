// Stand-in for ESSMgrInterface of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.iface;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.csm.common.hw.results.ess.QueryCandidatePathsResult;

/** Requests on DS8000, DS6000 and ESS boxes. */
public interface ESSMgrInterface {

    QueryCandidatePathsResult queryCandidatePaths(int type, String sourceBox, String targetBox) throws CSMException;

    QueryCandidatePathsResult queryCandidatePaths(int type, String sourceBox, int sourceLss, int sourcePort,
            String sourceWwnn, String targetBox, int targetLss, int targetPort, String targetWwnn) throws CSMException;

    /** Reads the configuration of the box (element id "DS8000:BOX:2107.&lt;serial&gt;") again. */
    ServerMappingResult refreshStorageSystemConfigSynchronous(String device) throws CSMException;
}
