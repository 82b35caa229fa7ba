/*
 * Carries the fields of a prepop request through INapiData as Strings that start null. These are a
 * cache name, the filesystem by both name and id, cluster name and key, a policy name and a
 * latestPrepops value. Filesystem name and id are held separately and never derived from each
 * other, so a caller that needs both must set both.
 */
package com.ibm.tpc.ep.sonas.data;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.model.INapiData;

public class SONASPrepopData implements INapiData {

    private String cacheName = null;
    private String filesystemName = null;
    private String filesystemId = null;
    private String clusterName = null;
    private String clusterKey = null;
    private String policyName = null;
    /**
     * Held as one String; any list or number it contains is neither split nor parsed here.
     */
    private String latestPrepops = null;

    /**
     * Empty body, so none of these fields is checked before use and any of them may still be null.
     */
    @Override
    public void validatePreExecution(ExternalProcessConstants.NapiOperation operationType) {
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public String getFilesystemName() {
        return filesystemName;
    }

    public void setFilesystemName(String filesystemName) {
        this.filesystemName = filesystemName;
    }

    public String getFilesystemId() {
        return filesystemId;
    }

    public void setFilesystemId(String filesystemId) {
        this.filesystemId = filesystemId;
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

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getLatestPrepops() {
        return latestPrepops;
    }

    public void setLatestPrepops(String latestPrepops) {
        this.latestPrepops = latestPrepops;
    }
}
