// Stand-in for the agent manager client: the description of an agent, with its installed bundles.
package com.syrerio.agentmgr.resources;

import java.io.Serializable;

public class AgentDescription implements Serializable {

    private String id, idFormat, label;
    private OSGiBundleDescription[] installedBundles = new OSGiBundleDescription[0];

    public void setID(String id) { this.id = id; }
    public void setIDFormat(String idFormat) { this.idFormat = idFormat; }
    public void setLabel(String label) { this.label = label; }
    public OSGiBundleDescription[] getInstalledBundles() { return installedBundles; }
}
