/*
 * Carries a node list plus the cluster name and key for a cache node request through INapiData,
 * all as plain Strings that start null. The validation hook does nothing, so any combination of
 * values passes it.
 */
package com.ibm.tpc.ep.sonas.data;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.model.INapiData;

public class SONASCacheNodeData implements INapiData {

    private String nodelist;
    private String clusterName = null;
    private String clusterKey = null;

    /**
     * Empty body: no field is checked for any operation type, so a null nodelist is accepted.
     */
    @Override
    public void validatePreExecution(ExternalProcessConstants.NapiOperation operationType) {
    }

    /**
     * @param nodelist the nodelist to set
     */
    public void setNodelist(String nodelist) {
        this.nodelist = nodelist;
    }

    /**
     * @return the nodelist
     */
    public String getNodelist() {
        return nodelist;
    }

 	public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getClusterKey() {
        return clusterKey;
    }

    public void setClusterKey(String clusterKey) {
        this.clusterKey = clusterKey;
    }
}
