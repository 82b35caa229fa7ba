package com.ibm.usmi.console.lic.mri;

import java.util.ListResourceBundle;

/**
 * Default English bundle for the Launch in Context console messages. Each public constant is a
 * lookup key, and its text is the matching entry in CONTENTS.
 */
public class LicResources extends ListResourceBundle {

    /**
     * This constant is a notice and is not one of the bundle entries, so getString cannot return
     * it.
     */
    public static final String COPYRIGHT =
          "OCO Source Materials Licensed Materials - Property of Example Corp. 09N6996 (C) Copyright Example Corp. 2007. All Rights Reserved US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
          
    /**
     * Fully qualified name of this bundle. It must match the package and class name if it is
     * passed to ResourceBundle.getBundle.
     */
    public static final String CLASS_NAME = "com.ibm.usmi.console.lic.mri.LicResources";

    // Message to ask whether to install LaunchInContext console (LIC)
    // Parameter:
    //     {0}     LIC console name
    //     {1}     Image size in one of the constants listed below 
    //     {2}     Estimated amount of time required to install LIC console
    //     {3}     Whether a system restart is required with Yes/No
    public static final String ASK_CONSOLE_INSTALL_MSG =
        "ASK_CONSOLE_INSTALL_MSG";

    // Message to ask whether to install a later version of the LaunchInContext console (LIC)
    // Parameter:
    //     {0}     LIC console name
    //     {1}     Image size in one of the constants listed below 
    //     {2}     Estimated amount of time required to install LIC console
    //     {3}     Whether a system restart is required with Yes/No
    public static final String ASK_CONSOLE_UPGRADE_MSG =
        "ASK_CONSOLE_UPGRADE_MSG";

    // Message to ask whether to install the plugin images needed by LaunchInContext
    // Parameter:
    //     {0}     Console name
    //     {1}     Image names
    //     {2}     Total image size in one of the constants listed below 
    //     {3}     Estimated amount of time required to install the images
    //     {4}     Whether a system restart is required with Yes/No
    public static final String ASK_PLUGIN_INSTALL_MSG =
        "ASK_PLUGIN_INSTALL_MSG";
    
    // Message to display if we cannot display the help because the browser cannot be used
    public static final String BROWSER_NOT_SUPPORTED_MSG =
        "BROWSER_NOT_SUPPORTED_MSG";

    // Message to show when the console is already installed
    // Parameter:
    //     {0}     Console name
    public static final String CONSOLE_ALREADY_INSTALLED =
        "CONSOLE_ALREADY_INSTALLED";

    // Message to show when the console installation image is not found.
    // Parameter:
    //     {0}     Console name
    public static final String CONSOLE_IMAGE_NOT_FOUND =
        "CONSOLE_IMAGE_NOT_FOUND";

    // Message to show when the console or its required components cannot be installed.
    // Parameter:
    //     {0}     Console name
    public static final String CONSOLE_INSTALL_NOT_ALLOWED =
        "CONSOLE_INSTALL_NOT_ALLOWED";

    // Message to show when the installation action starts.
    // Parameter:
    //     {0}     Console name
    public static final String CONSOLE_INSTALLED =
        "CONSOLE_INSTALLED";

    // Message to show upon successful installation.
    // Parameter:
    //     {0}     Console name
    public static final String CONSOLE_INSTALL_SUCCESSFUL =
        "CONSOLE_INSTALL_SUCCESSFUL";

    // Message to show upon unsuccessful installation.
    // Parameter:
    //     {0}     Console name
    public static final String CONSOLE_INSTALL_UNSUCCESSFUL =
        "CONSOLE_INSTALL_UNSUCCESSFUL";
    
    // Message to show when the LIC console is being started
    // Parameter:
    //     {0}     Console name
    public static final String CONSOLE_LAUNCHED =
    	"CONSOLE_LAUNCHED";
    
    // Message to show when the console is not installed
    // Parameter:
    //     {0}     Console name
    public static final String CONSOLE_NOT_INSTALLED =
        "CONSOLE_NOT_INSTALLED";

    // Message to show when the console cannot be started because it was not installed successfully.
    // Parameter:
    //     {0}     Console name
    public static final String CONSOLE_NOT_LAUNCHED =
        "CONSOLE_NOT_LAUNCHED";

    // Message to show when an earlier, unsupported console version is installed.
    // Parameter:
    //     {0}     Console name
    public static final String CONSOLE_NOT_SUPPORTED =
        "CONSOLE_NOT_SUPPORTED";

    // Message naming the console that provides a task
    // Parameters: 
    //     {0}     Task name
    //     {1}     Console name
    public static final String CONSOLE_REQUIRED =
        "CONSOLE_REQUIRED";

    // Status message shown in the panel during the download step
    // Parameters:
    //     {0}     The installation image being downloaded
    public static final String DOWNLOAD_STEP_DESC =
        "DOWNLOAD_STEP_DESC";

    // Message to show upon failure to download the installation images.
    // Parameter:
    //     {0}     The installation image that failed to download
    public static final String DOWNLOAD_STEP_FAILED =
        "DOWNLOAD_STEP_FAILED";

    // Status line displayed in the panel during the download step
    // Parameter:
    //     {0}     Number of the image being downloaded
    //     {1}     Total number of images
    public static final String DOWNLOAD_STEP_STATUS =
        "DOWNLOAD_STEP_STATUS";

    // Message to show upon failure to execute a command 
    public static final String EXEC_STEP_FAILED =
        "EXEC_STEP_FAILED";
    
    // Message to show when the connection to the console is terminated
    // Parameter:
    //		{0}		Console Name
    public static final String EXEC_CONSOLE_TERMINATED = 
    	"EXEC_CONSOLE_TERMINATED";
    
    // Status message shown in the panel during the extract step
    public static final String EXTRACT_STEP_DESC =
        "EXTRACT_STEP_DESC";

    // Msg shown upon failure to extract files
    // Parameter:
    //     {0}     either the name of the zip file or the archive file currently being extracted
    public static final String EXTRACT_STEP_FAILED =
        "EXTRACT_STEP_FAILED";

    // Status message shown in the panel during the extract step
    // Parameter:
    //     {0}     The name of the zip file or archive file that is currently being extracted
    public static final String EXTRACT_STEP_STATUS =
        "EXTRACT_STEP_STATUS";

    // Internal error message
    // Parameter:
    //     {0}     Location of the logs
    public static final String INTERNAL_ERROR =
        "INTERNAL_ERROR";

    // Status message shown in the panel during the launch step
    public static final String LAUNCH_STEP_DESC =
        "LAUNCH_STEP_DESC";

    // Status message shown in the panel during the install step
    public static final String INSTALL_STEP_DESC =
        "INSTALL_STEP_DESC";

    // Msg shown upon failure to install the LaunchInContext console
    // Parameter:
    //     {0}     Console name
    public static final String INSTALL_STEP_FAILED =
        "INSTALL_STEP_FAILED";

    // Message shown when a required key-value pair is missing
    // Parameter:
    //     {0}     Missing key
    public static final String MISSING_KEY_MESSAGE =
        "MISSING_KEY_MESSAGE";
    
    // Message shown when a console newer than the required version is installed
    // Parameter:
    //     {0}     Console name
    public static final String NEWER_CONSOLE_INSTALLED =
        "NEWER_CONSOLE_INSTALLED";
    
    // Message to show when a plugin needed by LaunchInContext cannot be found
    // Parameter:
    //     {0}     Console name
    public static final String PLUGIN_IMAGES_NOT_FOUND =
        "PLUGIN_IMAGES_NOT_FOUND";

    // Message to show when the plugin installation starts.
    // Parameter:
    //       {0}     Description of the plugins that will be installed
    public static final String PLUGIN_INSTALLED =
        "PLUGIN_INSTALLED";

    // Message to show when the plugins exist, 
    // but their version levels are not correct.
    // Parameters:
    //    {0}     Console name
    //    {1}     A text string which lists all of the plugins 
    //            that did not pass the version check 
    //            and need to be uninstalled.
    public static final String PLUGINS_NOT_UPGRADED =
        "PLUGINS_NOT_UPGRADED";

    // Message informing the user a restart will be necessary
    public static final String RESTART_REQUIRED =
        "RESTART_REQUIRED";

    // Message to show when unable to connect to the console
    // Parameter:
    //     {0}     Console name
    public static final String UNABLE_TO_CONNECT =
        "UNABLE_TO_CONNECT";

    // Value for a size in bytes.
    public static final String VALUE_BYTES =
        "VALUE_BYTES";

    // Value for a size in Gigabytes.
    public static final String VALUE_GB =
        "VALUE_GB";

    // Value for a size in Megabytes.
    public static final String VALUE_MB =
        "VALUE_MB";

    // Value for a size in Kilobytes.
    public static final String VALUE_KB =
        "VALUE_KB";

    /**
     * Label for the button that CONSOLE_LAUNCHED refers to, which stops the transfer of signon
     * information.
     */
    public static final String CANCEL_REQUEST =
        "CANCEL_REQUEST";

    // External application launcher console name
    public static final String EAL_CONSOLE_DESC =
        "EAL_CONSOLE_DESC";

    /**
     * Label for the Help button that several messages tell the user to click.
     */
    public static final String HELP =
        "HELP";

    /**
     * Company name shown in the GUI. Its text contains the registered trademark sign as a Unicode
     * escape.
     */
    public static final String IBM_CORPORATION =
        "IBM_CORPORATION";

    /**
     * Product title of the console. IBM_LIC_EXTENSION wraps the same words around a console name.
     */
    public static final String IBM_LAUNCH_IN_CONTEXT =
    	"IBM_LAUNCH_IN_CONTEXT";

    // LaunchInContext console name pattern
    public static final String IBM_LIC_EXTENSION =
        "IBM_LIC_EXTENSION";

    // Description of the launch in context console JNLP file
    public static final String JNLP_DESCR_TAG =
        "JNLP_DESCR_TAG";

    /**
     * Answer text that can fill the Yes/No restart parameter of the install prompts.
     */
    public static final String NO =
        "NO";

    /**
     * Label for the button that confirms a message.
     */
    public static final String OK =
        "OK";

    /**
     * Title for the panel that shows the step status messages.
     */
    public static final String STATUS =
        "STATUS";

    /**
     * Answer text that can fill the Yes/No restart parameter of the install prompts.
     */
    public static final String YES =
        "YES";

    // Message to show when an incompatible Java Runtime Environment is used
    // Parameters:
    //     {0}     The JRE in use
    //     {1}     Minimum required version
    public static final String UNSUPPORTED_JAVA =
    	"UNSUPPORTED_JAVA";
    
    // Message to show when the web browser cannot be started
    public static final String UNABLE_TO_LAUNCH_BROWSER =
    	"UNABLE_TO_LAUNCH_BROWSER";
    
    // ListResourceBundle overrides begin here
    //----------------------------------------
    public Object[][] getContents() {
        // The shared static array is returned as it is. ListResourceBundle reads it once to build
        // its lookup table, so changing the array after that first lookup has no effect on the
        // bundle.
        return CONTENTS;
    }
    
    /**
     * Each row is a key and its text, and every key should appear only once. Texts with
     * placeholders are MessageFormat patterns, so a literal single quote must be written as two,
     * as in the ''{0}'' entries. A lone quote would start a quoted section and hide the
     * placeholders that follow it. The number of placeholders must match the parameters listed at
     * each key. For example, ASK_PLUGIN_INSTALL_MSG uses {0} to {4}, so it needs five arguments. A
     * missing argument is left in the text as its raw {n}. A key with no row here makes getString
     * throw MissingResourceException. Most rows begin with an ATKLIC code and a letter, and the
     * code is kept as part of the displayed text. Some texts break lines with \n and others with
     * \r\n, and both are shown as they are. Size values are formatted by putting a number into {0}
     * of the unit entry that the caller picks, so 512 with VALUE_KB gives 512 KB. Translated
     * bundles should keep the same keys and placeholder numbers so that callers work with any
     * locale.
     */
    private static final Object[][] CONTENTS = {
        {ASK_CONSOLE_INSTALL_MSG,               "ATKLIC001W This task requires {0}, but {0} is not installed on this system.\n{0} has the following installation requirements:\n\nImage size: {1}\nEstimated installation time: {2} minutes\nRequires you to restart the system: {3}\n\nDo you want to download and install {0}?"},
        {ASK_CONSOLE_UPGRADE_MSG,               "ATKLIC002W This task requires {0}. An earlier version of {0} is installed on this system, but you must install a later version of {0} to complete the task.\n{0} has the following installation requirements:\n\nImage size: {1}\nEstimated installation time: {2} minutes\nRequires you to restart the system: {3}\n\nDo you want to download and install {0}?"},
        {ASK_PLUGIN_INSTALL_MSG,                "ATKLIC003W {0} requires the following software components, but they are not installed on this system:\n\n{1}\nThe required software components have the following installation requirements:\n\nTotal image size: {2}\nEstimated installation time: {3} minutes\nRequires you to restart the system: {4}\n\nDo you want to download and install these software components?"},
        {BROWSER_NOT_SUPPORTED_MSG,             "ATKLIC004E Unable to display the requested help. Make sure that you specify the path to your current browser in the Java Web Start settings and click Help again."},
        {CONSOLE_ALREADY_INSTALLED,          	"ATKLIC005I {0} is already installed."},
        {CONSOLE_IMAGE_NOT_FOUND,               "ATKLIC006E {0} provides this task, but the installation image for {0} cannot be found. Verify your connectivity from the system running the Web browser to the Internet and try the task again. If the problem persists, click Help."},
        {CONSOLE_INSTALL_NOT_ALLOWED,           "ATKLIC007W This task requires {0}, but {0} or one or more of its required software components cannot be installed on this system. For more information, click Help."},
        {CONSOLE_INSTALLED,                     "{0} is being installed."},
        {CONSOLE_INSTALL_SUCCESSFUL,            "ATKLIC009I {0} was installed successfully."},
        {CONSOLE_INSTALL_UNSUCCESSFUL,          "ATKLIC010E {0} was not installed successfully. Try the task again. If the problem persists, contact your next level of support or your service provider."},
        {CONSOLE_LAUNCHED,                 	 	"Starting the {0}. Clicking on the cancel request button will stop transfer of the signon information, including user credentials, to the {0}."},
        {CONSOLE_NOT_INSTALLED,                 "ATKLIC012W Unable to locate {0} on this system. For installation instructions, click Help."},
        {CONSOLE_NOT_LAUNCHED, 					"ATKLIC013E {0} cannot be started because it was not installed successfully. Try the task again. If the problem persists, contact your next level of support or your service provider."},
        {CONSOLE_NOT_SUPPORTED,                 "ATKLIC014W This task requires {0}. An earlier version of {0} is installed on this system, but you must install a later version of {0} to complete the task. To learn about supported software versions and how to install them, click Help."},
        {CONSOLE_REQUIRED,                      "The ''{0}'' task is provided by {1}."},
        {DOWNLOAD_STEP_DESC,                    "Downloading: {0}"},
        {DOWNLOAD_STEP_FAILED,                  "ATKLIC017E Unable to download the installation image: {0}. Verify your network connection and try the task again. If the problem persists, contact your next level of support or your service provider."},
        {DOWNLOAD_STEP_STATUS,                  "Downloading installation image: {0} of {1}"},
        {EXEC_STEP_FAILED,                      "ATKLIC019E The command failed to execute. Try the task again. If the problem persists, contact your next level of support or your service provider."},
        {EXEC_CONSOLE_TERMINATED,				"ATKLIC020E The connection to {0} has been terminated. Try the task again. If the problem persists, contact your next level of support or your service provider."},
        {EXTRACT_STEP_DESC,                     "Extracting file contents..."},
        {EXTRACT_STEP_FAILED,                   "ATKLIC022E Extraction of files from the installation image failed: {0}. If the problem persists, contact your next level of support or your service provider."},
        {EXTRACT_STEP_STATUS,                   "Extracting: {0}"},
        {INTERNAL_ERROR,                        "ATKLIC024E An internal error occurred. Check the logs in {0} for details."},
        {LAUNCH_STEP_DESC,                      "Starting..."},
        {INSTALL_STEP_DESC,                     "Installing..."},
        {INSTALL_STEP_FAILED,                   "ATKLIC029E {0} failed to install. Try the task again. If the problem persists, contact your next level of support or your service provider."},
        {MISSING_KEY_MESSAGE,                   "ATKLIC030E You must specify a {0} key-value pair to start this console."},
        {NEWER_CONSOLE_INSTALLED,               "ATKLIC031W This task requires {0}. A later version of {0} is installed on this system. Therefore, you must manually uninstall {0} and request the task again."},
        {PLUGIN_IMAGES_NOT_FOUND,               "ATKLIC032E {0} provides this task, but {0} requires software components that are not installed on this system. The installation images for the required software components cannot be found. Verify your connectivity from the system running the Web browser to the Internet and try again. If the problem persists, click Help."},
        {PLUGIN_INSTALLED,                      "The {0} is being installed."},
        {PLUGINS_NOT_UPGRADED,                  "ATKLIC034W {0} requires the following software components:\n\n{1}\nThese software components are installed, however their version levels are not correct. You must manually uninstall these software components and request the task again."},
        {RESTART_REQUIRED,                      "ATKLIC035W You are required to restart the system in order to complete the installation."},
        {UNABLE_TO_CONNECT,                     "ATKLIC036E Unable to connect to {0}. Try the task again. If the problem persists, contact your next level of support or your service provider."},

        // Size values
        {VALUE_BYTES,                           "{0} bytes"},
        {VALUE_GB,                              "{0} GB"}, 
        {VALUE_MB,                              "{0} MB"}, 
        {VALUE_KB,                              "{0} KB"}, 

        // GUI Items
        {CANCEL_REQUEST,                        "Cancel Request"},
        {EAL_CONSOLE_DESC,                      "External Application Launcher"},
        {HELP,                                  "Help"},
        {IBM_CORPORATION,                       "Example\u00ae Corporation"},
        {IBM_LAUNCH_IN_CONTEXT,              	"Launch in Context"},
        {IBM_LIC_EXTENSION,                     "Launch in Context ({0})"},
        {JNLP_DESCR_TAG,                        "Support for external client system and storage management console tasks."},
        {NO,                                    "No"},
        {OK,                                    "OK"},
        {STATUS,                                "Status"},
        {YES,                                   "Yes"},
        {UNSUPPORTED_JAVA,                      "ATKLIC041E An incompatible Java Runtime Environment (JRE) - ''{0}'' was used for starting Tivoli Storage Productivity Center.\r\nThe GUI requires an IBM JRE with a version greater than or equal to {1}.\r\nDo you want to install the compatible IBM JRE now?"},
        {UNABLE_TO_LAUNCH_BROWSER,				"ATKLIC0042E Unable to start the web browser.\r\nEnsure that you specify the path to your current browser in the Java Web Start settings.\r\nFor more information, go to the Tivoli Storage Productivity Center Information Center and search for configuring java web start."}
    };
}
