package com.ibm.usmi.console.lic.framework;

import java.util.Vector;

/**
 * Interface which all installable console actions must implement.
 */
interface Installable {
    /**
     * Constant containing copyright string.
     */
    static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright IBM Corp. 2007";

    /**
     * Returns name of installation jar.
     *
     * @return Install jar name
     */
    String getInstallJarName();

    /**
     * Returns name of the installation directive.
     *
     * @return Install directive name
     */
    String getInstallDirective();

    /**
     * Returns number of minutes needed to perform the entire install.
     *
     * @return Install minutes
     */
    int getInstallMinutes();

    /**
     * Whether a reboot is required to complete the install.
     *
     * @return true if reboot required, false otherwise
     */
    boolean isRebootAfterInstall();
    
    /**
     * Returns byte size of installation jar.
     *
     * @param jarName the name of the jar whose size to retrieve
     * @return byte size of jar
     */
    long getInstallJarSize(String jarName);

    /**
     * Installs the Console which represents itself (i.e. the console being worked with)
     *
     * @param displayDebugInfo whether to display debug info of installation or not
     * @return true if install was successful, false otherwise
     * @throws ClientConsoleException Error while installing
     */
    boolean install(boolean displayDebugInfo) throws ClientConsoleException;

    /**
     * Via confirmation dialog asks user whether to install the console or not.
     *
     * @param upgrade true indicates we are just upgrading, false indicates we must install
     * @return true for yes, false for no
     * @throws com.ibm.usmi.console.lic.framework.ClientConsoleException
     *          Error occurred while asking
     */
    boolean askInstallConsole(boolean upgrade) throws ClientConsoleException;

    /**
     * Via confirmation dialog asks user whether to install plugins or not.
     *
     * @return the option chosen by the user
     * @throws com.ibm.usmi.console.lic.framework.ClientConsoleException
     *          Error occurred while asking
     */
    int askInstallPlugins() throws ClientConsoleException;

    /**
     * Returns a vector of InstallImageInfo instances representing the images.
     *
     * @param rootOnly whether only root images are desired or not
     * @return Vector of InstallImageInfo instances
     */
    Vector getInstallImageInfo(boolean rootOnly);

    /**
     * Returns if image is actually installed on system.
     *
     * @param imageNumber The image number
     * @return true if image is installed on system, false otherwise
     */
    boolean isImageInstalled(int imageNumber);
    
    /**
     * Returns if image version is supported by console.
     * 
     * @param imageNumber The image number
     * @return true if image version is supported by console, 
     *         false otherwise
     */
    boolean isImageVersionSupported(int imageNumber);

    /**
     * Returns boolean indicating whether a reboot is required after
     * installing the plugins.
     * 
     * @return Returns true if a reboot is required. 
     */
    boolean isRebootAfterPluginsInstall();
}
