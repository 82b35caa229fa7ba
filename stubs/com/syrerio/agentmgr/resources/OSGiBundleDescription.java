// Stand-in for the agent manager client: a bundle installed in an agent.
package com.syrerio.agentmgr.resources;

import java.io.Serializable;

public class OSGiBundleDescription implements Serializable {

    private String name;
    private String version;

    public String getName() { return name; }
    public String getVersion() { return version; }
}
