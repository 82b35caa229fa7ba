package com.ibm.srm.utils.runtime;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The kind of process this code runs in, and where that process keeps its files.
 * <p>
 * The process names its kind with the system property {@value #ENV_PROPERTY} (a constant's name,
 * in any case, spaces allowed for underscores). A process that names none runs as
 * {@link #IBM_CLOUD_MICRO_SERVICE} inside Kubernetes (K8S_POD_NAME set) and as
 * {@link #DEVICE_SERVER} elsewhere. The home directory is the system property
 * {@value #HOME_PROPERTY}, or else the working directory; the configuration files lie in its
 * {@code config} folder.
 */
public enum Environment {

    DATA_SERVER,
    DEVICE_SERVER,
    ALERT_SERVER,
    WEB_SERVER,
    INSTALLER,
    CHGPW_TOOL,
    IBM_CLOUD_MICRO_SERVICE;

    public static final String ENV_PROPERTY = "tpc.environment";
    public static final String HOME_PROPERTY = "tsnm.baseDir";
    private static final String CONFIG_DIR = "config";

    public static Environment getEnvironment() {
        String type = System.getProperty(ENV_PROPERTY);
        if (type != null) {
            String name = type.trim().replace(' ', '_');
            for (Environment e : values()) {
                if (e.name().equalsIgnoreCase(name)) {
                    return e;
                }
            }
        }
        return getK8sPodName() != null ? IBM_CLOUD_MICRO_SERVICE : DEVICE_SERVER;
    }

    public static String getHomeDirectory() {
        return System.getProperty(HOME_PROPERTY, System.getProperty("user.dir"));
    }

    /** @return the directory that holds the node's settings files (services.properties, ...) */
    public static String getNodeConfigurationDirectory() {
        return getHomeDirectory() + File.separator + CONFIG_DIR;
    }

    /** @return the directory that holds the settings and secrets files (toggles.properties, ...) */
    public static String getSecretsAndConfigConfigurationDirectory() {
        return getNodeConfigurationDirectory();
    }

    /** @return a node setting: the system property, else the environment variable, else the default */
    public static String getStringNodeConfigurationProperty(String name, String defaultValue) {
        String value = System.getProperty(name);
        if (value == null) {
            value = System.getenv(name);
        }
        return value != null ? value : defaultValue;
    }

    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static String getK8sAppName() {
        return System.getenv("K8S_APP_NAME");
    }

    public static String getK8sPodName() {
        return System.getenv("K8S_POD_NAME");
    }

    public static String getK8sNodeName() {
        return System.getenv("K8S_NODE_NAME");
    }

    public static String getK8sNamespace() {
        return System.getenv("K8S_NAMESPACE");
    }

    public static String getIBlockName() {
        return System.getenv("SI_IBLOCK");
    }

    public static String getIBlockRegion() {
        return System.getenv("SI_REGION");
    }

    /** @return the tenant this process serves, or null when it serves every tenant */
    public static String getLocaltenant() {
        return getStringNodeConfigurationProperty("LOCAL_TENANT", null);
    }
}
