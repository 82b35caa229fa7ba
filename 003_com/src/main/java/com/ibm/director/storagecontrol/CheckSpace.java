package com.ibm.director.storagecontrol;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * This class checks if there is enough space on the system to complete the TPC installation process.
 * <p>
 * 
 * 
 * This does the following:
 * <p>
 * 
 * 1 Parse input arguments from cmd line <br>
 * 2 If enough space exit with 0 else exit with -1 <br>
 * 3 Exit with -1 if the arguments cannot be parsed
 * <p>
 */
@Copyright(Copyright.HEADER + "2011, 2012" + Copyright.FOOTER)
public class CheckSpace {

    /**
     * This is the same shared logger as in the other install checkers; here the handler is added
     * with no duplicate check, so each new instance in one JVM adds another file handler.
     */
    private static final Logger logger = Logger.getLogger("com.ibm.director.storagecontrol"); // This is the parent name space of all SC classes and prefixes com.ibm.director.storagecontrol to more detailed loggers.
    private final static String CLASSNAME = "CheckSpace";
    private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());

    /**
     * Constructor. Initializes logging log_file.
     */
    public CheckSpace()
    {

        String logFile = "";

        if (System.getProperty("os.name").contains("Win"))
        {
            logFile = "C:\\Windows\\SCinst.log";
        }
        else
        {
            logFile = "/var/log/SCinst.log";
        }

        try
        {
            LogFileHandler logFileHandle = new LogFileHandler(logFile, true);

            logger.addHandler(logFileHandle);
            // Parent handlers are turned off only after addHandler succeeds, so a failure here
            // leaves console output through the root logger in place.
            logger.setUseParentHandlers(false);
        }
        catch (SecurityException se)
        {
            // This message is logged, which sends it through whatever handlers are attached at
            // that point, because the file handler was not added.
            SCDisplayMessage.executeWithLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", se.getMessage() });
        }
        catch (IOException ioe)
        {
            // some thing went wrong.
            SCDisplayMessage.executeWithLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", ioe.getMessage() });
        }
        logger.setLevel(Level.INFO);
    }

    /**
     * 
     * <b>execute</b> Checks if there is enough space on the system to complete the TPC install process.
     * 
     * 
     * @param freeSpace The free space available in the file system.
     * @param requiredSpace The space required for the installation.
     */
    public void execute(String freeSpace, String requiredSpace)
    {
        String methodName = "execute";
        // These defaults keep free space below required space, so if either value fails to parse,
        // the check fails. For example, "abc" and "100" give 0 < 1, and the process exits -1.
        long freeSize = 0;
        long requiredSize = 1;

        try
        {
            freeSize = Long.parseLong(freeSpace);
            // Values are compared as raw longs with no unit conversion, so both arguments must use
            // the same unit.
            requiredSize = Long.parseLong(requiredSpace);
        }
        catch (Exception ex)
        {
            logger.logp(Level.INFO, CLASSNAME, methodName, "Exception in Checkspace.execute.", ex);
        }

        // Exit with 0 when the free space covers the required space, -1 otherwise.
        if (freeSize >= requiredSize)
            System.exit(0);
        else
            System.exit(-1);

    }

    /**
     * 
     * <b>main</b> This is the starting/entry point for the class.
     * 
     * @param strArgs parameters passed by the user.
     */
    public static void main(String[] strArgs)
    {
        // At least two arguments are required, or an ArrayIndexOutOfBoundsException is thrown
        // before any check is made.
        new CheckSpace().execute(strArgs[0], strArgs[1]);
    }
}
