package com.ibm.director.storagecontrol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * This class is used to check the installation requirements. At present it checks whether a TPC database already exists.
 * <p>
 * 
 * <pre>
 * USAGE:
 * The command-line arguments are positional:
 * 		args[1]	"1" or "true" to run silent.
 * 		args[2]	"1" or "true" to drop an existing TPC database (force_drop_TPCDB).
 * The return code will be:
 * 		0	All is ok
 * 		1	Failed while validating the requirements.
 * 		2   User wants to abort installation.
 * </pre>
 * 
 */
@Copyright(Copyright.HEADER + "2011, 2012" + Copyright.FOOTER)
public class CheckInstallRequirements {

    /**
     * All the install checker classes share this one logger, so handlers and level set here affect
     * every class logging under this name within the same JVM.
     */
    private final static Logger logger = Logger.getLogger("com.ibm.director.storagecontrol"); // This is the parent name space of all SC classes and prefixes com.ibm.director.storagecontrol to more detailed loggers.
    private final static String CLASSNAME = "CheckInstallRequirements";
    /**
     * Built from the logger name, so its messages go to the same shared logger.
     */
    private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());
    private boolean silent = false;
    private boolean force_drop_TPCDB = false;

    /**
     * 
     * Constructor. Initializes logging log_file.
     */
    public CheckInstallRequirements()
    {
        // The log file is chosen by OS: any os.name containing "Win" uses the Windows path, every
        // other system uses /var/log.
        String logFile = "";

        if (System.getProperty("os.name").contains("Win"))
        {
            logFile = "C:\\Windows\\SCinst.log";
        }
        else
        {
            logFile = "/var/log/SCinst.log";
        }

        // Parent handlers are turned off so records go only to the install log file and not also
        // to the console through the root logger.
        logger.setUseParentHandlers(false);
        List<String> requiredLoggers = new ArrayList<String>();
        requiredLoggers.add("com.ibm.director.storagecontrol.LogFileHandler");
        // Handlers are matched by class name, so a second instance in the same JVM sees the
        // LogFileHandler already attached and does not add a duplicate that would write every
        // record twice.
        Handler[] handlers = logger.getHandlers();
        List<String> currentLoggers = new ArrayList<String>();
        for (int i = 0; i < handlers.length; i++)
        {
            currentLoggers.add(handlers[i].getClass().getName());
        }

        // Only add the log file handler once.
        if (!currentLoggers.containsAll(requiredLoggers))
        {
            try
            {
                // The second argument is passed as true; the file is opened before the handler is
                // attached, so an IOException here means no handler is added at all.
                LogFileHandler logFileHandle = new LogFileHandler((logFile), true);

                try
                {
                    logger.addHandler(logFileHandle);
                }
                catch (SecurityException se)
                {
                    // Shown without logging because the log file handler this message reports on
                    // is not in place.
                    SCDisplayMessage.executeWithoutLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", se.getMessage() });
                }
            }
            catch (IOException ioe)
            {
                // some thing went wrong.
                SCDisplayMessage.executeWithoutLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", ioe.getMessage() });
            }

            // The level is set only when this instance adds the handler; if one was already
            // present, the existing level is kept.
            logger.setLevel(Level.INFO);
        }
    }

    /**
     * 
     * <b>execute</b> Executes the check requirements based on the user input. <br>
     * - At present it checks for the existence of the TPCDB.<br>
     * - Further this method can be expanded to check other requirements.
     * 
     * @param args parameters passed by the user.
     * 
     * @return integer : if 0 successful.
     *         <p>
     *         Return value = 1 : implying the requirements fail.
     *         <p>
     *         Return Value = 2 : implying the install is aborted.
     */
    public int execute(String[] args)
    {

        // checkArgs reads args[1] and args[2], so the caller must pass at least three elements or
        // an ArrayIndexOutOfBoundsException is thrown; args[0] is not read here.
        checkArgs(args.clone());
        // The status from the database check is returned unchanged, so 0, 1 and 2 keep the
        // meanings listed in the class comment.
        int status = new CheckForExistingTPCDB(logger.getName()).execute(silent, force_drop_TPCDB);
        if (status == 1)
        {
            DisplayMessage dm = new DisplayMessage(logger.getName());
            if (System.getProperty("os.name").contains("Win"))
            {
                dm.executeWithLogging(new String[] { "INSTALLATION_FAILED_WINDOWS" });
            }
            else
            {
                dm.executeWithLogging(new String[] { "INSTALLATION_FAILED" });
            }
        }
        else if (status == 2)
        {
            DisplayMessage dm = new DisplayMessage(logger.getName());
            dm.executeWithLogging(new String[] { "SC_INSTALLATION_ABORTED" });
        }
        return status;
    }

    /**
     * Only "1" or "true" turn a flag on, and the match is case sensitive, so "TRUE" or "yes" leave
     * it false. A null element causes a NullPointerException.
     */
    public void checkArgs(String[] args)
    {

        String methodName = "checkArgs";

        if (args[1].equals("1") || args[1].equals("true"))
        {
            silent = true;
            logger.logp(Level.INFO, CLASSNAME, methodName, "silent = " + silent);
        }
        if (args[2].equals("1") || args[2].equals("true"))
        {
            force_drop_TPCDB = true;
            logger.logp(Level.INFO, CLASSNAME, methodName, "force_drop_TPCDB = " + force_drop_TPCDB);
        }
    }

    /**
     * 
     * <b>main</b> This is the starting/entry point for the class.
     * 
     * @param args parameters passed by the user.
     */
    public static void main(String[] args)
    {
        // The return value of execute becomes the process exit code, which the installer reads as
        // 0, 1 or 2.
        System.exit(new CheckInstallRequirements().execute(args.clone()));
    }
}
