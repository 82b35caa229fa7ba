/*
 * Removes any storage control manager feature already installed, together with its extension
 * point, and then registers the StorageControl directory under the home directory as an extension
 * again. The work is done by running the lwi scripts through ShellCommand. The constructor
 * attaches a file log handler and reads the home directory into dirHome. Every later step builds
 * its script and directory paths from dirHome, so the constructor must run before execute. execute
 * calls cleanupFeatures and then createFeature and combines their numeric result codes, and main
 * turns that combined code into the process exit status.
 */
package com.ibm.director.storagecontrol;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
"\n\n" +
"Licensed Materials - Property of Acme\n\n" +
"(C) Copyright Acme Corp. 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Corp.\n\n" +
"\n")
public class CreateManagerFeature {

    /** Define and instantiate the Logger */
    private static final Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
    private static final String CLASSNAME = "CreateManagerFeature";
    /**
     * Static, so all instances share it; the constructor uses it to report on standard error a log
     * handler that could not be set up.
     */
    private static final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());
    private String dirHome = "";
    /**
     * Read once when the class loads; any name containing "Win" selects the .bat scripts, and
     * every other name selects the .sh scripts.
     */
    private static final String OS_Name = System.getProperty("os.name");
    /**
     * Result codes: execute returns the largest of the two codes it gets, so 0 results only when
     * neither cleanupFeatures nor createFeature reports a failure.
     */
    private static final int CREATE_MANAGER_FEATURE_SUCCESS                = 0;
    private static final int CREATE_MANAGER_FEATURE_FAILED_LISTING_FEATURES = 1;
    private static final int CREATE_MANAGER_FEATURE_FAILED_DISABLING_FEATURE = 2;
    private static final int CREATE_MANAGER_FEATURE_FAILED_UNINSTALLING_FEATURE = 3;
    private static final int CREATE_MANAGER_FEATURE_FAILED_REMOVING_EXTENSION = 4;
    private static final int CREATE_MANAGER_FEATURE_FAILED_CREATING_EXTENSION = 5;
    private static final int CREATE_MANAGER_FEATURE_FAILED_GETTING_FEATURE_NAME = 6;
    private static final int CREATE_MANAGER_FEATURE_FAILED_GETTING_FEATURE_VERSION = 7;
    public CreateManagerFeature() {
        String methodName = "";
        String path = "";
        /* Set the location of the log file handler */
        if (System.getProperty("os.name").contains("Win")) {
            path = "C:\\Windows\\SCuninst.log";
        } else {
            path = "/var/log/SCuninst.log";
        }

        // Stops records from also reaching the parent handlers, so messages go only to the
        // handlers attached to this named logger.
        logger.setUseParentHandlers(false);

        // Handlers are compared by class name because a logger fetched by name is shared across
        // the process, so a LogFileHandler that an earlier instance attached is not added a second
        // time.
        ArrayList<String> required_handlers = new ArrayList<String>();
        required_handlers.add("com.ibm.director.storagecontrol.LogFileHandler");

        /* Get a list of the handlers for the storage control logger. */
        Handler[] logHandlers = logger.getHandlers();
        ArrayList<String> current_handlers = new ArrayList<String>();

        /* Go thru the handlers and add their names to current_handlers */
        for (int count=0; count<logHandlers.length; count++) {
            current_handlers.add(logHandlers[count].getClass().getName());
        }

        /* Do we have all the required handlers? */
        if (!current_handlers.containsAll(required_handlers)) {
            /* Create Handlers */
            try {
                // If the handler cannot be built or attached, the failure is printed on standard
                // error and construction continues; the level below is still set.
                LogFileHandler lfh = new LogFileHandler(path, true);
                try {
                    logger.addHandler(lfh);
                } catch (SecurityException e) {
                    SCDisplayMessage.executeWithoutLogging(new String[] {"LOG_FILE_HANDLER_NOT_CREATED", e.getMessage()});
                }
            } catch (IOException e) {
                SCDisplayMessage.executeWithoutLogging(new String[] {"LOG_FILE_HANDLER_NOT_CREATED", e.getMessage()});
            }
            /* Set Logger Level */
            logger.setLevel(Level.INFO);
        }
        // dirHome stays empty until here, and every script path in cleanupFeatures and
        // createFeature is built from it.
        dirHome = GetHome.getDirHome();
    }
    public int execute() {
        String methodName = "execute";
        int feature_cleanup_rc = CREATE_MANAGER_FEATURE_SUCCESS;
        int create_feature_rc  = CREATE_MANAGER_FEATURE_SUCCESS;
        feature_cleanup_rc = cleanupFeatures();
        create_feature_rc = createFeature();
        // Both steps always run, even when cleanup fails. For example, cleanup 4 and create 0
        // gives 4, and cleanup 2 and create 5 gives 5.
        return Math.max(Math.max(CREATE_MANAGER_FEATURE_SUCCESS, feature_cleanup_rc), create_feature_rc);
    }

    /**
     * Lists the installed features with the update manager script, then disables and uninstalls
     * each storage control manager feature found in that listing, then removes the StorageControl
     * extension if its eclipse path appears in the same output. rc holds the code of the most
     * recent failure, not the largest one, so a later failure overwrites an earlier one and a
     * later success never clears it.
     */
    public int cleanupFeatures() {
        String methodName = "cleanupFeatures";
        logger.logp(Level.INFO, CLASSNAME, methodName, "Cleaning up features...");
        int rc = CREATE_MANAGER_FEATURE_SUCCESS;
        File listFeaturesCmd;
        File removeExtCmd;
        if (OS_Name.contains("Win")) {
            listFeaturesCmd = new File(dirHome + System.getProperty("file.separator") +
                                       "lwi" + System.getProperty("file.separator") +
                                       "bin" + System.getProperty("file.separator") +
                                       "lwiupdatemgr" + ".bat");
            removeExtCmd = new File(dirHome + System.getProperty("file.separator") +
                                       "lwi" + System.getProperty("file.separator") +
                                       "bin" + System.getProperty("file.separator") +
                                       "lwiRemoveExtension" + ".bat");
        } else {
            listFeaturesCmd = new File(dirHome + System.getProperty("file.separator") +
                                       "lwi" + System.getProperty("file.separator") +
                                       "bin" + System.getProperty("file.separator") +
                                       "lwiupdatemgr" + ".sh");
            removeExtCmd = new File(dirHome + System.getProperty("file.separator") +
                                       "lwi" + System.getProperty("file.separator") +
                                       "bin" + System.getProperty("file.separator") +
                                       "lwiRemoveExtension" + ".sh");
        }
        logger.logp(Level.INFO, CLASSNAME, methodName, "Listing existing features...");
        // The same script handles listing, disabling and uninstalling; only the option arguments
        // differ.
        ShellCommand.ProcessResult pr = new ShellCommand( new String[] {listFeaturesCmd.getAbsolutePath(),
                                                           "-listFeatures"},
                                                           logger.getName()).execute();
        // A failed listing is recorded, but its output is still parsed below.
        if (pr.Return_Code != 0) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Error while running lwiupdatemgr listFeatures.");
            rc = CREATE_MANAGER_FEATURE_FAILED_LISTING_FEATURES;
        }
        Scanner input  = new Scanner(pr.OutputStream);
        String FOUND = "com.ibm.director.storage.storagecontrol.mgr";
        String feature = "";
        while (input.hasNextLine()) {
            String line = input.nextLine();
            //  Search for the feature com.ibm.director.storage.storagecontrol.mgr_<version>
            if (line.contains(FOUND)) {
                // Only the first whitespace-separated token of a matching line is taken as the
                // feature id.
                Scanner scan_line = new Scanner(line);
                if (scan_line.hasNext()) {
                    feature = scan_line.next();
                    logger.logp(Level.INFO, CLASSNAME, methodName,"Feature = " + feature);
                    if (feature.isEmpty()) {
                        logger.logp(Level.INFO, CLASSNAME, methodName, "Feature not found to remove.");
                        continue;
                    }
                    scan_line = new Scanner(feature);
                    // Splits at each underscore or space. For example, the token
                    // com.ibm.director.storage.storagecontrol.mgr_1.2.0 yields the name
                    // com.ibm.director.storage.storagecontrol.mgr and the version 1.2.0. A token
                    // with no underscore leaves no version, so the line is skipped with code 7.
                    scan_line.useDelimiter("[_]|[ ]");
                    String name = "";
                    String version = "";
                    if (scan_line.hasNext()) {
                        name = scan_line.next();
                        logger.logp(Level.INFO, CLASSNAME, methodName,"Feature name = " + name);
                    } else {
                        logger.logp(Level.SEVERE, CLASSNAME, methodName,"Feature name could not be determined.");
                        rc = CREATE_MANAGER_FEATURE_FAILED_GETTING_FEATURE_NAME;
                        continue;
                    }
                    if (scan_line.hasNext()) {
                        version = scan_line.next();
                        logger.logp(Level.INFO, CLASSNAME, methodName,"Feature version = " + version);
                    } else {
                        logger.logp(Level.SEVERE, CLASSNAME, methodName,"Feature version could not be determined.");
                        rc = CREATE_MANAGER_FEATURE_FAILED_GETTING_FEATURE_VERSION;
                        continue;
                    }
                    ShellCommand.ProcessResult featurePr = new ShellCommand( new String[] {listFeaturesCmd.getAbsolutePath(),
                                                         "-disableFeature",
                                                         "-featureId",
                                                         name,
                                                         "-version",
                                                         version},
                                                         logger.getName()).execute();
                    if (featurePr.Return_Code != 0) {
                        logger.logp(Level.SEVERE, CLASSNAME, methodName, "Error while disabling feautre: " + name + " version: " + version);
                        rc = CREATE_MANAGER_FEATURE_FAILED_DISABLING_FEATURE;
                    }
                    // Uninstalling is attempted even when disabling failed.
                    featurePr = new ShellCommand( new String[] {listFeaturesCmd.getAbsolutePath(),
                                                         "-uninstallFeature",
                                                         "-featureId",
                                                         name,
                                                         "-version",
                                                         version},
                                                         logger.getName()).execute();
                    if (featurePr.Return_Code != 0) {
                        logger.logp(Level.SEVERE, CLASSNAME, methodName, "Error while uninstalling feautre: " + name + " version: " + version);
                        rc = CREATE_MANAGER_FEATURE_FAILED_UNINSTALLING_FEATURE;
                    }
                }
            }
        }
        String FOUND_EXT = dirHome + System.getProperty("file.separator") +
                           "StorageControl" + System.getProperty("file.separator") +
                           "eclipse" + System.getProperty("file.separator");
        // The path is built with the native separator and then normalised to forward slashes, so a
        // Windows home of C:\d gives C:/d/StorageControl/eclipse/, and a home ending in / loses
        // the doubled slash.
        FOUND_EXT = FOUND_EXT.replace("\\","/");
        FOUND_EXT = FOUND_EXT.replace("//","/");
        logger.logp(Level.INFO, CLASSNAME, methodName, "Searching for SC Extension point: " + FOUND_EXT);
        // Reads the listing output a second time, now looking for lines that name the extension
        // path.
        input = new Scanner(pr.OutputStream);
        while (input.hasNextLine()) {
            String line = input.nextLine();
            // The removal command runs once for every matching line, not once in total.
            if (line.contains(FOUND_EXT)) {
                //Found an extension point for storage control. Lets remove it
                ShellCommand.ProcessResult removePr = new ShellCommand( new String[] {removeExtCmd.getAbsolutePath(),
                                                    dirHome + System.getProperty("file.separator") + "StorageControl"},
                                                    logger.getName()).execute();
                // Exit codes 0 and 1 are both accepted from the removal script; any other value
                // records code 4.
                if ((removePr.Return_Code != 0) && (removePr.Return_Code != 1)) {
                    logger.logp(Level.SEVERE,
                            CLASSNAME,
                            methodName,
                            "Error while removing extension: " + dirHome + System.getProperty("file.separator") +
                                       "StorageControl");
                    rc = CREATE_MANAGER_FEATURE_FAILED_REMOVING_EXTENSION;
                }
            }
        }
        return rc;
    }

    /**
     * Makes sure the StorageControl directory exists and registers it with the create-extension
     * script; code 5 is returned only when the script exits with something other than 0 or 3.
     */
    public int createFeature() {
        String methodName = "createFeature";
        logger.logp(Level.INFO, CLASSNAME, methodName, "Creating feature...");
        int rc = CREATE_MANAGER_FEATURE_SUCCESS;
        File sc = new File(dirHome + System.getProperty("file.separator") + "StorageControl");
        if (!sc.exists()) {
            logger.logp(Level.INFO, CLASSNAME, methodName, "Creating Storage Control directory " + sc.getAbsolutePath());
            // Also creates any missing parent directories.
            sc.mkdirs();
        }
        File createExtCmd;
        if (OS_Name.contains("Win")) {
            createExtCmd = new File(dirHome + System.getProperty("file.separator") +
                                       "lwi" + System.getProperty("file.separator") +
                                       "bin" + System.getProperty("file.separator") +
                                       "lwiCreateExtension" + ".bat");
        } else {
            createExtCmd = new File(dirHome + System.getProperty("file.separator") +
                                       "lwi" + System.getProperty("file.separator") +
                                       "bin" + System.getProperty("file.separator") +
                                       "lwiCreateExtension" + ".sh");
        }

        // The directory argument uses the native separator, unlike the forward-slash form that
        // cleanupFeatures searches for.
        ShellCommand.ProcessResult pr = new ShellCommand( new String[] {createExtCmd.getAbsolutePath(),
                                                           dirHome + System.getProperty("file.separator") + "StorageControl"},
                                                           logger.getName()).execute();

        // Exit code 3 is accepted as well as 0.
        if ((pr.Return_Code != 0) && (pr.Return_Code != 3)) {
            logger.logp(Level.SEVERE,
                        CLASSNAME,
                        methodName,
                        "Error while creating extension: " + dirHome + System.getProperty("file.separator") +
                                       "StorageControl");
            rc = CREATE_MANAGER_FEATURE_FAILED_CREATING_EXTENSION;
        }
        return rc;
    }

    public static void main(String[] args) {
        CreateManagerFeature cmf = new CreateManagerFeature();
        int rc = cmf.execute();
        // The exit status is the combined code from execute, from 0 to 7.
        System.exit(rc);
    }
}
