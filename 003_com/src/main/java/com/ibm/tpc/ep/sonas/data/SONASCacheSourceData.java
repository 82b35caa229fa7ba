/*
 * Carries the fields of a cache source request through INapiData: name, path, cluster name and
 * key, and four client-related strings, each kept exactly as given with no parsing. All fields
 * start null. Callers set what an operation needs and read it back through the getters, and the
 * empty validation hook checks nothing.
 */
package com.ibm.tpc.ep.sonas.data;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.model.INapiData;

public class SONASCacheSourceData implements INapiData {

    private String name;
    private String path;
    private String clusterName;
    private String clusterKey;
    private String client;
    /**
     * addclient and removeclient are exposed as getAddClient/setAddClient and
     * getRemoveClient/setRemoveClient, with a capital C in the accessor names.
     */
    private String addclient;
    private String removeclient;
    private String updatekeys;

    @Override
    public void validatePreExecution(ExternalProcessConstants.NapiOperation operationType) {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

    public String getAddClient() {
        return addclient;
    }

    public void setAddClient(String client) {
        this.addclient = client;
    }

    public String getRemoveClient() {
        return removeclient;
    }

    public void setRemoveClient(String client) {
        this.removeclient = client;
    }

    public String getUpdateKeys() {
        return updatekeys;
    }

    /**
     * The parameter is named client, but the value goes into updatekeys, which is what
     * getUpdateKeys returns.
     */
    public void setUpdateKeys(String client) {
        this.updatekeys = client;
    }
}
