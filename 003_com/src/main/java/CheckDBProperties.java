/*
 * A command-line check that reports its verdict only through the process exit code, driven by a
 * "-c" database type flag and an "-l" location flag. main builds an instance, whose constructor
 * attaches a log file handler, and then calls execute. execute calls checkArgs to fill the flag
 * fields, tests the location before the database type, and ends every path in System.exit, so it
 * never returns normally. An empty argument list, an unrecognised token or "-c MDB2" exits 0, "-c
 * DB2" exits 1, and "-l REMOTE" or any other "-c" value exits 2.
 */
import com.ibm.director.storagecontrol.Copyright;
import com.ibm.director.storagecontrol.GetHome;
import com.ibm.director.storagecontrol.LogFileHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is the java command which returns 0 if the database properties are set for MDB2
 * Returns 1 if the database properties are set for DB2
 * Returns other values on error
 */

@Copyright(
        "\n\nLicensed Materials - Property of Example Vendor\n\n"
                + "(C) Copyright Example Vendor 2011, 2012 All Rights Reserved.\n\n"
                + "US Government Users Restricted Rights - Use, duplication or\n"
                + "disclosure restricted by GSA ADP Schedule Contract with\n"
                + "Example Vendor.\n\n\n")
public class CheckDBProperties {

    /**
     * Loggers are shared by name across the JVM, so the constructor checks which handlers this
     * logger already has before adding another.
     */
    private static final Logger logger = Logger.getLogger("ChangeTPCDB2PropertiesLogger");

    /**
     * Used only to report a failure to create the log handler, so it prints without going through
     * the logger that just failed.
     */
    private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());

    private static final String CLASSNAME = "CheckDBProperties";
    private static final String DB2 = "DB2";
    private static final String MDB2 = "MDB2";
    private static final String REMOTE = "REMOTE";
    /**
     * The flag fields are set only by checkArgs; they keep these defaults when their flag is
     * absent, and a value string stays "" when its flag is the last token.
     */
    private boolean dbChange = false;
    private boolean localOrRemote = false;
    private String dbType = "";
    private String locValue = "";

    private String dirHome = "";

    /**
     * Constructor for CheckDBProperties.
     */
    public CheckDBProperties() {
        dirHome = GetHome.getDirHome();
        /*
         * define logPath
         */
        String logPath = dirHome + System.getProperty("file.separator")
        + "log" + System.getProperty("file.separator") + "ChangeTPCDB2Properties.log";

        logger.setUseParentHandlers(false); // To prevent twice logging, through
        // console and file handlers.

        ArrayList target = new ArrayList();
        target.add("com.ibm.director.storagecontrol.LogFileHandler");

        // Handlers are compared by class name, so a second construction in the same JVM does not
        // attach a second LogFileHandler and write each record twice.
        Handler handlers[] = logger.getHandlers();
        ArrayList handlerclasses = new ArrayList();

        for (int i = 0; i < handlers.length; i++) {
            handlerclasses.add(handlers[i].getClass().getName());
        }

        if (!handlerclasses.containsAll(target)) {
            try {
                LogFileHandler fileHandler = new LogFileHandler(logPath, true);
                try {
                    logger.addHandler(fileHandler);
                } catch (SecurityException secException) {
                    String[] eMsg = {"LOG_FILE_HANDLER_NOT_CREATED", secException.getMessage()};
                    SCDisplayMessage.executeWithoutLogging(eMsg);
                }
            } catch (IOException ioException) {
                String[] msg = {"LOG_FILE_HANDLER_NOT_CREATED", ioException.getMessage()};
                SCDisplayMessage.executeWithoutLogging(msg);
            }
            // The level is raised to INFO only when a handler was just attempted; if a
            // LogFileHandler was already attached, the existing level is left as it is.
            logger.setLevel(Level.INFO);
        }
    }

    /**
     * Checks the option flags and exits with 0 on success,
     * 1 or 2 for unsupported configurations.
     */
    private void execute(final String[] args) {

        String methodName = "execute";

        // checkArgs may end the process itself, on an empty list or on the first unrecognised
        // token.
        checkArgs(args.clone()); // Check for option flags
        if (localOrRemote) {
            logger.logp(Level.INFO, CLASSNAME, methodName, "Local or remote " + localOrRemote);
            // The location match is exact and case-sensitive, so "-l remote" or "-l LOCAL" falls
            // through to the database type check.
            if (locValue.equals(REMOTE)) {
                System.exit(2);
            }
        }
        if (dbChange) {
            logger.logp(Level.INFO, CLASSNAME, methodName, "DBChange, dbtype is " + dbType);
            // Example: "-c MDB2" exits 0, "-c DB2" exits 1, and a bare "-c" leaves dbType as ""
            // and exits 2.
            if (dbType.equals(MDB2)) {
                logger.logp(Level.INFO, CLASSNAME, methodName, "Returning DB2 success");
                System.exit(0);
            }
            else if (dbType.equals(DB2)) {
                logger.logp(Level.INFO, CLASSNAME, methodName, "Returning Error 1 for non-support from MDB2 to External DB2");
                System.exit(1);
            }
            else {
                logger.logp(Level.INFO, CLASSNAME, methodName, "Returning Error 2 for non-support");
                System.exit(2);
            }
        }

        // Reached when no "-c" flag was given and the location, if any, was not REMOTE.
        System.exit(0);

    }

    private void checkArgs(final String args[]) {			// "-c" is followed by the db type, "-l" by the location
        String methodName = "checkArgs";

        if (args.length <= 0) {
            System.exit(0);
        }

        logger.logp(Level.INFO, CLASSNAME, methodName, "Arg length " + args.length);


        // For "-c DB2 -l REMOTE", index visits 0 and 2, because each flag consumes the token after
        // it.
        for (int index = 0; index < args.length; index++) {
            if (args[index].equals("-c")) {
                logger.logp(Level.INFO, CLASSNAME, methodName, "Found -c flag");
                dbChange = true;
                if (index + 1 < args.length) {
                    dbType = args[index + 1];
                }
                index++;
            }
            else if (args[index].equals("-l")) {
                logger.logp(Level.INFO, CLASSNAME, methodName, "Found -l flag");
                localOrRemote = true;
                if (index + 1 < args.length) {
                    locValue = args[index + 1];
                }
                index++;
            }
            else {
                // This exits at once, even after earlier flags were parsed, so "-c DB2 extra"
                // exits 0 rather than 1.
                logger.logp(Level.INFO, CLASSNAME, methodName, "Not found valid options. Exiting with '0' ");
                System.exit(0);
            }
        }

    }


    /**
     * Execute the command.
     */
    public static void main(final String[] args) {
        new CheckDBProperties().execute(args.clone());
    }

}
