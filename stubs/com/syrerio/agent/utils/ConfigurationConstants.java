// Stand-in for the common-agent runtime: where an agent keeps its settings and key stores, under its
// base folder (<base>/config).
package com.syrerio.agent.utils;

import java.io.File;

public class ConfigurationConstants {

    private static String baseDirectory = System.getProperty("user.dir");

    public static void setBaseDirectory(String directory) {
        baseDirectory = directory;
    }

    private static String config(String name) {
        return baseDirectory + File.separator + "config" + File.separator + name;
    }

    public static String getAgentConfigFile() {
        return config("endpoint.properties");
    }

    public static String getPasswordFile() {
        return config("pwd");
    }

    public static String getKeystoreFile() {
        return config("agentKeys.jks");
    }

    public static String getTruststoreFile() {
        return config("agentTrust.jks");
    }
}
