// Stand-in for the common-agent runtime: the agent's own settings (port, version, ...), read from its
// settings file (see ConfigurationConstants) and the system properties.
package com.syrerio.agent.configurator;

import com.syrerio.agent.utils.ConfigurationConstants;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigurationService {

    private static Properties settings() {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(ConfigurationConstants.getAgentConfigFile())) {
            p.load(in);
        } catch (IOException e) {
            // no settings file: defaults only
        }
        return p;
    }

    public static String getProperty(String name) {
        return System.getProperty(name, settings().getProperty(name));
    }

    /** @return the agent's listening port ("Agent.Port", 9510 when not set) */
    public static int getPort() {
        String port = getProperty("Agent.Port");
        return port == null ? 9510 : Integer.parseInt(port.trim());
    }
}
