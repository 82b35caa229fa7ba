package com.ibm.director.storagecontrol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * This class checks to see if the TPC database will be dropped at uninstall time.
 * <p>
 * 
 * USAGE:<br>
 * args[1] = "1" or "true" => silent<br>
 * args[2] = "1" or "true" => force uninstall even if an existing database is present.
 * 
 */
@Copyright(Copyright.HEADER + "2011, 2012" + Copyright.FOOTER)
public class CheckUninstall {

    /**
     * This is the same shared logger as in the install checkers, but this class writes to a
     * separate SCuninst.log file.
     */
    private final static Logger logger = Logger.getLogger("com.ibm.director.storagecontrol"); // This is the parent name space of all SC classes and prefixes com.ibm.director.storagecontrol to more detailed loggers.
    private final static String CLASSNAME = "CheckUninstall";
    private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());
    private boolean silent = false;
    private boolean force_drop_TPCDB = false;

    /**
     * 
     * Constructor. Initializes logging log_file.
     */
    public CheckUninstall() {
        String logFile = "";

        if (System.getProperty("os.name").contains("Win")) {
            logFile = "C:\\Windows\\SCuninst.log";
        } else {
            logFile = "/var/log/SCuninst.log";
        }

        // Parent handlers are disabled before the handler check so that uninstall messages do not
        // also appear on the console.
        logger.setUseParentHandlers(false);
        List<String> requiredLoggers = new ArrayList<String>();
        requiredLoggers.add("com.ibm.director.storagecontrol.LogFileHandler");
        // The LogFileHandler is added only if no handler of that class is already attached; the
        // first one added, whichever file it writes to, is kept.
        Handler[] handlers = logger.getHandlers();
        List<String> currentLoggers = new ArrayList<String>();
        for (int i = 0; i < handlers.length; i++) {
            currentLoggers.add(handlers[i].getClass().getName());
        }

        // Only add the log file handler once.
        if (!currentLoggers.containsAll(requiredLoggers)) {
            try {
                LogFileHandler logFileHandle = new LogFileHandler(logFile, true);

                try {
                    logger.addHandler(logFileHandle);
                } catch (SecurityException se) {
                    SCDisplayMessage.executeWithoutLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", se.getMessage() });
                }

            } catch (IOException ioe) {
                // some thing went wrong.
                SCDisplayMessage.executeWithoutLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", ioe.getMessage() });
            }
            logger.setLevel(Level.INFO);
        }
    }

    /**
     * 
     * <b>execute</b> Checks to see if the TPC database exists. <br>
     * Returns non-zero if not the case.
     * 
     * @param args parameters passed by the user.
     * 
     * @return integer : if 0 successful.
     *         <p>
     *         Return Value = 0 : implying the requirements are met. TPC uninstall can proceed.
     *         <p>
     *         Return Value = 1 : implying the uninstall cannot proceed.
     *         <p>
     *         Return Value = 2 : implying the uninstall is aborted.
     */
    public int execute(String[] args) {

        // As in the install check, args[1] and args[2] must exist, and args[0] is ignored.
        checkArgs(args.clone());
        // The same database check is used as at install time, so status 1 or 2 here blocks the
        // uninstall.
        int status = new CheckForExistingTPCDB(logger.getName()).execute(silent, force_drop_TPCDB);

        if (status == 1) {
            // Failure..
            if (System.getProperty("os.name").contains("Win")) {
                SCDisplayMessage.executeWithLogging(new String[] { "UNINSTALL_FAILED_WINDOWS" });
            } else {
                SCDisplayMessage.executeWithLogging(new String[] { "UNINSTALL_FAILED" });
            }
        } else if (status == 2) {
            // User intervention
            SCDisplayMessage.executeWithLogging(new String[] { "SC_UNINSTALL_ABORTED" });
        }
        // The status is passed back unchanged and becomes the exit code in main.
        return status;
    }

    /**
     * Matching is exact and case sensitive; any value other than "1" or "true" leaves the flag
     * false, and a null element throws a NullPointerException.
     */
    private void checkArgs(String[] args) {

        String methodName = "checkArgs";

        if (args[1].equals("1") || args[1].equals("true")) {
            silent = true;
            logger.logp(Level.INFO, CLASSNAME, methodName, "silent =" + silent);
        }

        if (args[2].equals("1") || args[2].equals("true")) {
            force_drop_TPCDB = true;
            logger.logp(Level.INFO, CLASSNAME, methodName, "force_drop_TPCDB =" + force_drop_TPCDB);
        }
    }

    /**
     * 
     * <b>main</b> This is the starting/entry point for the class.
     * 
     * @param args parameters passed by the user.
     */
    public static void main(String[] args) {

        // args[1] => silent
        // args[2] => force uninstall

        System.exit(new CheckUninstall().execute(args.clone()));
    }
}
