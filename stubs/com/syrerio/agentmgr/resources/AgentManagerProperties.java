// Stand-in for the agent manager client: the settings that the agent manager reports.
package com.syrerio.agentmgr.resources;

public class AgentManagerProperties {

    private final Property[] properties;

    public AgentManagerProperties(Property[] properties) {
        this.properties = properties;
    }

    public Property[] getProperties() { return properties; }

    public String getAgentManagerName() {
        for (Property p : properties) {
            if ("AgentManager.Name".equals(p.getName())) {
                return p.getValue();
            }
        }
        return null;
    }
}
