/*
 * Works out why a TPC installation failed and returns a message key followed by the paths a user
 * should inspect. The constructor picks the installer log path by operating system and attaches a
 * LogFileHandler to the shared package logger only when no handler of that class is attached yet.
 * execute first looks for the jre/JVMCount file under the TPC home, then maps the InstallStatus
 * code that parseInstallStatus reads from the install status file to a key. Every returned array
 * holds the key first, then its arguments, which always include TPC.log and the installer log
 * path.
 */
package com.ibm.director.storagecontrol;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CheckTPCInstallFailureReason {

    private final static Logger logger = Logger.getLogger("com.ibm.director.storagecontrol"); // This is the parent name space of all SC classes and prefixes com.ibm.director.storagecontrol to more detailed loggers.
    private final static String CLASSNAME = "CheckTPCInstallFailedReason";
    private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());
    /**
     * Set by the constructor; execute hands it back as a message argument.
     */
    private String LogFileName = "";

    /**
     * 
     * Constructor. Initializes logging log_file.
     */
    public CheckTPCInstallFailureReason()
    {
        if (System.getProperty("os.name").contains("Win"))
        {
            LogFileName = "C:\\Windows\\SCinst.log";
        }
        else
        {
            LogFileName = "/var/log/SCinst.log";
        }

        // Records are not passed up to the root logger's handlers, so output goes only to handlers
        // attached here.
        logger.setUseParentHandlers(false);
        List<String> requiredLoggers = new ArrayList<String>();
        requiredLoggers.add("com.ibm.director.storagecontrol.LogFileHandler");
        Handler[] handlers = logger.getHandlers();
        List<String> currentLoggers = new ArrayList<String>();
        // The logger is static and shared by the package's classes, so another class in the same
        // JVM may already have attached a LogFileHandler.
        for (int i = 0; i < handlers.length; i++)
        {
            currentLoggers.add(handlers[i].getClass().getName());
        }

        // Only add the log file handler once.
        if (!currentLoggers.containsAll(requiredLoggers))
        {
            try
            {

                LogFileHandler logFileHandle = new LogFileHandler(LogFileName, true);

                // The nested try tells a file that cannot be opened (IOException) apart from a
                // handler that cannot be attached (SecurityException); both are reported without
                // logging, since file logging may not exist.
                try
                {
                    logger.addHandler(logFileHandle);
                }
                catch (SecurityException se)
                {
                    SCDisplayMessage.executeWithoutLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", se.getMessage() });
                }

            }
            catch (IOException ioe)
            {
                // something went wrong.
                SCDisplayMessage.executeWithoutLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", ioe.getMessage() });
            }

            // The level is only set when this constructor added the handler; otherwise the
            // existing level is kept.
            logger.setLevel(Level.INFO);
        }
    }

    /**
     * 
     * <b>execute</b> Determines the reason for the TPC installation failure.
     * 
     * @return the message key followed by its message arguments.
     */

    public String[] execute()
    {

        String tpcHome = GetHome.getTPCHome();
        // With a TPC home of /opt/TPC on Unix this is /opt/TPC/jre/JVMCount; a missing file is
        // reported before the status file is read.
        File JVMCountFile = new File((tpcHome + System.getProperty("file.separator") + "jre" + System.getProperty("file.separator") + "JVMCount"));
        if (!JVMCountFile.exists())
        {
            return new String[] { "INSTALLATION_FAILED_JVMCOUNT_NOT_EXIST_REASON", JVMCountFile.getAbsolutePath(), tpcHome + System.getProperty("file.separator") + "TPC.log", LogFileName, tpcHome + System.getProperty("file.separator") + "log" + System.getProperty("file.separator") + "install" };
        }

        // 10 maps to the dbSchema log folder, 20 to the device log folder, 30 to the CLI failure
        // key; any other code, including 0, gives the generic key with the install log folder.
        int status = parseInstallStatus();
        if (status == 10)
        {
            return new String[] { "INSTALLATION_FAILED_DBSCHEMA_FAILED", tpcHome + System.getProperty("file.separator") + "TPC.log", LogFileName, tpcHome + System.getProperty("file.separator") + "log" + System.getProperty("file.separator") + "dbSchema" };
        }
        else if (status == 20)
        {
            return new String[] { "INSTALLATION_FAILED_DEVICESERVER_FAILED", tpcHome + System.getProperty("file.separator") + "TPC.log", LogFileName, tpcHome + System.getProperty("file.separator") + "log" + System.getProperty("file.separator") + "device" };
        }
        else if (status == 30)
        {
            return new String[] { "INSTALLATION_FAILED_CLI_FAILED", tpcHome + System.getProperty("file.separator") + "TPC.log", LogFileName, tpcHome + System.getProperty("file.separator") + "log" + System.getProperty("file.separator") + "install" };
        }
        else
        {
            return new String[] { "INSTALLATION_FAILED", tpcHome + System.getProperty("file.separator") + "TPC.log", LogFileName, tpcHome + System.getProperty("file.separator") + "log" + System.getProperty("file.separator") + "install" };
        }
    }

    private int parseInstallStatus()
    {
        String methodName = "parseInstallStatus";
        String tpcHome = GetHome.getTPCHome();

        try
        {
            // Read the InstallStatus property from <TPC home>/log/install/installeTPC.status
            String logFileLocation = tpcHome + File.separator + "log" + File.separator + "install" + File.separator + "installeTPC.status";
            logger.logp(Level.INFO, CLASSNAME, methodName, "Install Status file = " + logFileLocation);

            File installStatusFile = new File(logFileLocation);
            Properties myProperties = new Properties();
            // Expects properties format, so a line "InstallStatus=20" yields 20.
            myProperties.load(new FileInputStream(installStatusFile));
            String status = myProperties.getProperty("InstallStatus");
            logger.logp(Level.INFO, CLASSNAME, methodName, "Status = " + status);
            // A missing key counts as 0, which execute turns into the generic message.
            if (status == null)
                status = "0";
            int code = Integer.parseInt(status);
            return code;
        }
        catch (IOException ioe)
        {
            logger.logp(Level.INFO, CLASSNAME, methodName, "Failed while reading installeTPC.status file.", ioe);
        }
        catch (NumberFormatException nfe)
        {
            logger.logp(Level.INFO, CLASSNAME, methodName, "InstallStatus isn't an integer value.");
        }

        // Reached when the file cannot be read (including when it does not exist) or the value is
        // not an integer; 0 selects the generic message.
        return 0;
    }

}
