// Stand-in for the common-agent runtime: the local registry of the common agents installed on this
// machine. It reads the folder named by the system property "ep.registry.dir" (else
// <user.home>/.ep_registry): one properties file per agent (location, version, port,
// agentManagerID). Without it no agent is installed.
package com.syrerio.agent.install;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class EPLocalRegistry {

    private final File dir = new File(System.getProperty("ep.registry.dir",
            System.getProperty("user.home") + File.separator + ".ep_registry"));

    private List<EPLocalRegistryData> entries() {
        List<EPLocalRegistryData> list = new ArrayList<>();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".properties"));
        if (files != null) {
            for (File f : files) {
                Properties p = new Properties();
                try (InputStream in = new FileInputStream(f)) {
                    p.load(in);
                    list.add(new EPLocalRegistryData(p));
                } catch (IOException e) {
                    // an unreadable entry is no installed agent
                }
            }
        }
        return list;
    }

    /** @return the agents of the given port (-1: any), version and location (null: any) */
    public EPLocalRegistryData[] getEPEntries(int port, String version, String location) {
        List<EPLocalRegistryData> found = new ArrayList<>();
        for (EPLocalRegistryData e : entries()) {
            if ((port == -1 || e.getEndPointPort() == port) && (version == null || version.equals(e.getEPVersion()))
                    && (location == null || location.equals(e.getInstallLocation()))) {
                found.add(e);
            }
        }
        return found.toArray(new EPLocalRegistryData[0]);
    }

    /** @return the agent installed in the given folder, or null */
    public EPLocalRegistryData getEPEntry(String location) {
        EPLocalRegistryData[] found = getEPEntries(-1, null, location);
        return found.length == 0 ? null : found[0];
    }
}
