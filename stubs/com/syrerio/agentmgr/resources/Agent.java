// Stand-in for the agent manager client: an agent as the agent manager lists it.
package com.syrerio.agentmgr.resources;

import java.io.Serializable;

public class Agent implements Serializable {

    private AgentOperationalStatus[] operationalStatus = new AgentOperationalStatus[0];
    private AgentContactInfo[] contactInfo = new AgentContactInfo[0];
    private AgentDescription description = new AgentDescription();
    private String installDirectory;
    private int agentVersion, majorRelease, minorRelease, osType;

    public AgentOperationalStatus[] getAgentOperationalStatus() { return operationalStatus; }
    public AgentContactInfo[] getAgentContactInfo() { return contactInfo; }
    public AgentDescription getAgentDescription() { return description; }
    public String getInstallDirectory() { return installDirectory; }
    public int getAgentVersion() { return agentVersion; }
    public int getAgentMajorRelease() { return majorRelease; }
    public int getAgentMinorRelease() { return minorRelease; }
    public int getOsType() { return osType; }
}
