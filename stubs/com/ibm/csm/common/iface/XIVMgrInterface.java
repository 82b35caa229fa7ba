// Stand-in for XIVMgrInterface of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.iface;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.hw.results.ServerMappingResult;

/** Requests on XIV systems. */
public interface XIVMgrInterface {

    /** Reads the configuration of the box (element id "XIV:BOX:&lt;serial&gt;") again. */
    ServerMappingResult refreshStorageSystemConfigSynchronous(String device) throws CSMException;
}
