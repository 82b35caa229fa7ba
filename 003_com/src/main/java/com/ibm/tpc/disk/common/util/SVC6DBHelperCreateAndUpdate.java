/*
 * Removes volume-to-host mappings for one subsystem through the inherited data-path and host
 * operations. For each volume id and each host mapped to it, the host's ports are looked up and
 * the data paths from those ports to the volume are deleted. For hosts that pass
 * useHostDefinitionDeletion, the host is also deleted once none of its ports has any data path
 * left.
 */
package com.ibm.tpc.disk.common.util;

import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.svc.SVCVolUnassignmentOp;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SVC6DBHelperCreateAndUpdate extends DBHelperCreateAndUpdate {

    public SVC6DBHelperCreateAndUpdate(Token pToken) {
        super(pToken);
    }

    @Override
    public void updateMappings(String subsytemId, Map<Integer, Set<String>> unassignMapping) {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "updateMappings", new Object[] { unassignMapping });
        try {
            Set<Integer> keys = unassignMapping.keySet();
            for (Integer volSvid : keys) {
                Set<String> hostList = unassignMapping.get(volSvid);
                for (String host : hostList) {
                    // the host name may contain backslashes; they are removed
                    // before the host is looked up
                    host = host.replace("\\", "");
                    List<Integer> portIDs = getPortIdsForHost(subsytemId, host);
                    if (SVCVolUnassignmentOp.useHostDefinitionDeletion(host)) {

                        // Reset for each host. It becomes true if any of the host's ports still
                        // has a data path after this volume's path is removed; when portIDs is
                        // empty it stays false, so the host is deleted.
                        boolean mStillDataPaths = false;
                        for (Integer port : portIDs) {
                            deleteDataPath(port, volSvid, Integer.parseInt(subsytemId));
                            // -1 for HostID means any host
                            if (hasDataPaths(-1, port.intValue(), Integer.parseInt(subsytemId))) {
                                mStillDataPaths = true;
                            }
                        }
                        // If there are no more datapaths, we can delete the host definition
                        if (!mStillDataPaths) {
                            deleteHosts(subsytemId, host);
                        }
                    } else {
                        // deleting datapaths
                        for (Integer port : portIDs) {
                            deleteDataPath(port, volSvid, Integer.parseInt(subsytemId));
                        }
                    }
                }
            }

        } catch (Exception e) {
            mLTH.traceError("Internal error: Exception", e);
            DiskMessageHelper.getTPCMessage("HWN021693W", null, null, mLTH);
            rollback();
            return;
        } finally {
            mLTH.exit(null);
        }

    }

}
