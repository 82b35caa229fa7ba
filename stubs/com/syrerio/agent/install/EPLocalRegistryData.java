// Stand-in for the common-agent runtime: one common agent installed on this machine, as the local
// registry lists it.
package com.syrerio.agent.install;

import java.util.Properties;

public class EPLocalRegistryData {

    private final Properties entry;

    EPLocalRegistryData(Properties entry) {
        this.entry = entry;
    }

    public String getInstallLocation() {
        return entry.getProperty("location");
    }

    public String getEPVersion() {
        return entry.getProperty("version");
    }

    public int getEndPointPort() {
        return Integer.parseInt(entry.getProperty("port", "9510"));
    }

    public String getAgentManagerID() {
        return entry.getProperty("agentManagerID");
    }

    /** @return the agent manager (registration server) that the agent registered with */
    public String getRegServerID() {
        return getAgentManagerID();
    }
}
