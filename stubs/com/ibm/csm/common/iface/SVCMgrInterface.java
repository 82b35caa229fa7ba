// Stand-in for SVCMgrInterface of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.iface;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.hw.results.GenericPathStateResult;
import com.ibm.csm.common.hw.results.ServerMappingResult;

/** Requests on SVC and Storwize clusters. */
public interface SVCMgrInterface {

    GenericPathStateResult queryAllGenericPaths() throws CSMException;

    /** Reads the configuration of the cluster (element id "SVC:CLUSTER:&lt;name&gt;") again. */
    ServerMappingResult refreshStorageSystemConfigSynchronous(String device) throws CSMException;
}
