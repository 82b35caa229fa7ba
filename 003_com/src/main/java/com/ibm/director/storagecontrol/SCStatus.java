/*
 * Reports the state of the server reached through ServiceRegistry as one of five status codes,
 * which execute prints as a word and main returns as the process exit code. The constructor
 * attaches a file log handler to a shared logger and records the home directory. execute then
 * parses the options into fields with checkArgs and passes them to getTPCServerStatus. That method
 * fills empty values from database.properties, the local host address and a fixed port, binds a
 * DiskManagerService and maps the outcome of getAPIVersion to a status. With -r, execute keeps
 * polling and prints only changes.
 */
package com.ibm.director.storagecontrol;

import com.ibm.lwi.security.crypto.PasswordUtil;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.DiskVersion;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.sanmgmt.middleware.data.NotAuthorizedException;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
        "\n\nLicensed Materials - Property of Acme Software\n\n"
                + "(C) Copyright Acme Software 2013 All Rights Reserved.\n\n"
                + "US Government Users Restricted Rights - Use, duplication or\n"
                + "disclosure restricted by GSA ADP Schedule Contract with\n"
                + "Acme Software.\n\n\n")
public class SCStatus
{
    /**
     * Logger.getLogger returns the same instance for the same name, so SetETPCLoggingLevel, which
     * uses this name too, shares this logger, its handlers and its level.
     */
    private static Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
    private static final String CLASSNAME = "SCStatus";

    /**
     * Chosen in the constructor from os.name and passed to LogFileHandler.
     */
    private String LogFileName = "";

    private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());

    /*
     * command line options
     */
    private String userid = "";
    /**
     * Holds the -pw value exactly as typed; no log call in this class prints it.
     */
    private String decryptedPassword = "";
    private String ipaddress = "";
    private String port = "";
    private String dirHome = "";
    /**
     * Set only by checkArgs, and nothing resets them, so refresh stays on for the rest of the run
     * once -r is given.
     */
    private boolean refresh = false;
    private boolean silent = false;
    
    /**
     * Last status that execute reported; each refresh poll is compared against it, so a line is
     * printed only on a change.
     */
    private int SCStatus = SCSTATUS_INACTIVE;
    
    private static final String SCSTATUS_ACTIVE_MSG = "Active";
    private static final String SCSTATUS_INACTIVE_MSG = "Inactive";
    private static final String SCSTATUS_PENDING_MSG = "Pending";
    private static final String SCSTATUS_BAD_USERID_OR_PASSWORD_MSG = "Bad userid or password";
    private static final String SCSTATUS_ERROR_MSG = "Error";
    
    /**
     * These values double as the process exit codes through main, for example 3 when the
     * credentials are rejected.
     */
    public static final int SCSTATUS_ACTIVE = 0;
    public static final int SCSTATUS_INACTIVE = 1;
    public static final int SCSTATUS_PENDING = 2;
    public static final int SCSTATUS_BAD_USERID_OR_PASSWORD = 3;
    public static final int SCSTATUS_ERROR = 4;
    
    public SCStatus()
    {
        // Any os.name containing "Win" picks the Windows path; every other system logs under
        // /var/log.
        if (System.getProperty("os.name").contains("Win"))
        {
            LogFileName = "C:\\Windows\\SCruntime.log";
        }
        else
        {
            LogFileName = "/var/log/SCruntime.log";
        }

        // Keeps records off parent handlers such as the root console handler, so they reach only
        // the handlers added here.
        logger.setUseParentHandlers(false);

        LogFileHandler TempLogFileHandler = null;

        // Check to make sure the log file handler has not already been added
        // on a previous call to main().
        ArrayList<String> DesiredHandlers = new ArrayList<String>();
        DesiredHandlers.add("com.ibm.director.storagecontrol.LogFileHandler");

        // Handlers are compared by class name, so a second construction in the same JVM, from
        // either tool, finds the LogFileHandler already present and does not add a duplicate that
        // would write each record twice.
        Handler[] CurrentHandlers = logger.getHandlers();
        ArrayList<String> CurrentHandlerNames = new ArrayList<String>();
        for (int i = 0; i < CurrentHandlers.length; i++)
        {
            CurrentHandlerNames.add(CurrentHandlers[i].getClass().getName());
        }

        if (!CurrentHandlerNames.containsAll(DesiredHandlers))
        {
            // Attempt to create a log file handler to append log messages to the log file.
            try
            {
                TempLogFileHandler = new LogFileHandler(LogFileName, true);
                try
                {
                    logger.addHandler(TempLogFileHandler);
                }
                catch (SecurityException e)
                {
                    SCDisplayMessage.executeWithoutLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", e.getMessage() });
                }
            }
            catch (IOException e)
            {
                SCDisplayMessage.executeWithoutLogging(new String[] { "LOG_FILE_HANDLER_NOT_CREATED", e.getMessage() });
            }

            // The level is set only on the call that adds the handler, so a later construction
            // leaves an already configured level untouched.
            logger.setLevel(Level.INFO);
        }
       
        // getTPCServerStatus builds the database.properties path from dirHome, so this must be set
        // before any status query.
        dirHome = GetHome.getDirHome();
    }
    
    public int execute(String[] CommandArgs)
    {
        String methodName = "execute";
        logger.entering(CLASSNAME, methodName);
        
        // On bad arguments execute returns 1, the same code as an inactive server, so callers
        // reading the exit code can't tell the two cases apart.
        if (!checkArgs(CommandArgs.clone()))
        {
            // there was an issue, we already logged it...
            logger.exiting(CLASSNAME, methodName);
            return SCSTATUS_INACTIVE;
        }
       
        // The first result is always printed unless -silent was given; refresh polls print only
        // when the status changes.
        SCStatus = getTPCServerStatus(userid, decryptedPassword, ipaddress, port);
        if (!silent)
        {
            if (SCStatus == SCSTATUS_ACTIVE)
            {
                System.out.println(SCSTATUS_ACTIVE_MSG);
            }
            else if (SCStatus == SCSTATUS_INACTIVE)
            {
                System.out.println(SCSTATUS_INACTIVE_MSG);
            }
            else if (SCStatus == SCSTATUS_PENDING)
            {
                System.out.println(SCSTATUS_PENDING_MSG);
            }
            else if (SCStatus == SCSTATUS_BAD_USERID_OR_PASSWORD)
            {
                System.out.println(SCSTATUS_BAD_USERID_OR_PASSWORD_MSG);
            }
            else
            {
                System.out.println(SCSTATUS_ERROR_MSG);
            }
        }
        
        if (refresh)
        {
            // Nothing inside the loop clears refresh, so with -r the method polls every 5000 ms
            // and never reaches the return; the process runs until it is stopped from outside.
            while (refresh)
            {
                int status = getTPCServerStatus(userid, decryptedPassword, ipaddress, port);
                if (status != SCStatus)
                {
                    SCStatus = status;
                    if (!silent)
                    {
                        if (SCStatus == SCSTATUS_ACTIVE)
                        {
                            System.out.println(SCSTATUS_ACTIVE_MSG);
                        }
                        else if (SCStatus == SCSTATUS_INACTIVE)
                        {
                            System.out.println(SCSTATUS_INACTIVE_MSG);
                        }
                        else if (SCStatus == SCSTATUS_PENDING)
                        {
                            System.out.println(SCSTATUS_PENDING_MSG);
                        }
                        else if (SCStatus ==SCSTATUS_BAD_USERID_OR_PASSWORD)
                        {
                            System.out.println(SCSTATUS_BAD_USERID_OR_PASSWORD_MSG);
                        }
                        else
                        {
                            System.out.println(SCSTATUS_ERROR_MSG);
                        }
                    }
                }
                
                try
                {
                    Thread.sleep(5000L);
                }
                catch (InterruptedException e)
                {
                    // An interrupt is only logged; the loop goes on with the next poll.
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "Thread was interrupted while sleeping.", e);
                }
            }
        }
        
        logger.exiting(CLASSNAME, methodName);
        return SCStatus;
    }

    /**
     * Each option found is removed from a working list together with its value, and the scan
     * restarts from the front; the method returns true once the list is empty. For example, -i h
     * -r becomes -r and then empty, so it returns true. A repeated option overwrites the earlier
     * value.
     */
    private boolean checkArgs(String[] CommandArgs)
    {
        String methodName = "checkArgs";
        ArrayList<String> args = new ArrayList<String>();

        for (int i = 0; i < CommandArgs.length; i++)
        {
            args.add(CommandArgs[i]);
        }

        for (int i = 0; i < args.size(); i++)
        {

            if (args.get(i).equals("-i"))
            {
                logger.logp(Level.INFO, CLASSNAME, methodName, "-i option specified.");
                // Fails when the option is the last token. A following token is always taken as
                // the value, so -i -r sets ipaddress to "-r".
                if (args.size() <= i + 1)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "Required parameter for " + args.get(i) + " was not found.");
                    return false;
                }
                else
                {
                    ipaddress = args.get(i + 1);
                    logger.logp(Level.INFO, CLASSNAME, methodName, "ipaddress = " + ipaddress);
                    args.remove(i + 1);
                    args.remove(i);
                    // Two entries were removed, so the loop restarts; with the i++ that follows,
                    // the next check is at index 0 of the shortened list.
                    i = -1;
                }
            }
            else if (args.get(i).equals("-p"))
            {
                logger.logp(Level.INFO, CLASSNAME, methodName, "-p option specified.");
                if (args.size() <= i + 1)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "Required parameter for " + args.get(i) + " was not found.");
                    return false;
                }
                else
                {
                    port = args.get(i + 1);
                    logger.logp(Level.INFO, CLASSNAME, methodName, "port = " + port);
                    args.remove(i + 1);
                    args.remove(i);
                    i = -1;
                }
            }
            else if (args.get(i).equals("-u"))
            {
                logger.logp(Level.INFO, CLASSNAME, methodName, "-u option specified.");
                if (args.size() <= i + 1)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "Required parameter for " + args.get(i) + " was not found.");
                    return false;
                }
                else
                {
                    userid = args.get(i + 1);
                    logger.logp(Level.INFO, CLASSNAME, methodName, "userid = " + userid);
                    args.remove(i + 1);
                    args.remove(i);
                    i = -1;
                }
            }
            else if (args.get(i).equals("-pw"))
            {
                logger.logp(Level.INFO, CLASSNAME, methodName, "-pw option specified.");
                if (args.size() <= i + 1)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "Required parameter for " + args.get(i) + " was not found.");
                    return false;
                }
                else
                {
                    decryptedPassword = args.get(i + 1);
                    // do NOT print the password out!!
                    args.remove(i + 1);
                    args.remove(i);
                    i = -1;
                }
            }
            else if (args.get(i).equals("-silent"))
            {
                logger.logp(Level.INFO, CLASSNAME, methodName, "-silent option specified, will execute silently.");
                silent = true;
                args.remove(i);
                i = -1;
            }
            else if (args.get(i).equals("-r"))
            {
                logger.logp(Level.INFO, CLASSNAME, methodName, "-r option specified, will continually refresh.");
                refresh = true;
                args.remove(i);
                i = -1;
            }
            
            else
            {
                // Any token that is not one of the six options, including a stray value, stops
                // parsing with false.
                SCDisplayMessage.executeWithLogging(new String[] { "INVALID_ARGUMENT", args.get(i) });
                return false;
            }

        } // end of for args.size() to check arguments        

        return true;
    }
    
    /**
     * Returns the local address as numeric text from getHostAddress, not a host name, or an empty
     * string when the lookup fails.
     */
    private String getLocalHostName()
    {
        String methodName = "getLocalHostName";
        String localHostName = "";
        InetAddress address = null;
        try
        {
            address = InetAddress.getLocalHost();
            logger.logp(Level.INFO, CLASSNAME, methodName, "Local Host IP address = " + address);
            localHostName = address.getHostAddress();
            logger.logp(Level.INFO, CLASSNAME, methodName, "hostname = " + localHostName);
        }
        catch (UnknownHostException e)
        {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception while getting hostname.", e);       
        }
        
        return localHostName;
    }
    
    /**
     * Gets the TPC server status through the DiskManagerService. Setting up
     * the service needs a userid, password, hostname and port number; empty
     * values fall back to defaults.
     * 
     * @return one of the SCSTATUS_ constants
     */
    public int getTPCServerStatus(String tpcUserId, String tpcPassword, String hostName, String portNumber)
    {
        String methodName = "getTPCServerStatus";
        logger.entering(CLASSNAME, methodName);

        // initialize assuming Active
        int TPCServerStatus = SCSTATUS_ACTIVE;
        
        // Local copies receive the fallbacks, so the fields keep their command-line values and
        // each refresh poll applies the fallbacks again. The arguments must not be null; execute
        // passes fields that start as empty strings.
        String userId = tpcUserId;
        String password = tpcPassword;
        String ipaddress = hostName;
        String port = portNumber;
        
        Properties storegeControlProperties = new Properties();
        
        // Resolves to <dirHome>/lwi/conf/overrides/database.properties with the platform
        // separator.
        File scFilePath = new File(dirHome + System.getProperty("file.separator") + "lwi" +
                System.getProperty("file.separator") + "conf" + System.getProperty("file.separator") + "overrides" +
                System.getProperty("file.separator") + "database.properties");
        
        FileInputStream scFileStream = null;
        try
        {
            scFileStream = new FileInputStream(scFilePath);
            storegeControlProperties.load(scFileStream);
        }
        catch (FileNotFoundException e)
        {
            // On a read failure the Properties stay empty, so each getProperty below yields null.
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception while loading database.properties file.", e);
        }
        catch (IOException e)
        {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception while loading database.properties file.", e);
        }
        finally
        {
            if (scFileStream != null)
            {
                try
                {
                    scFileStream.close();
                }
                catch (IOException e)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception while closing database.properties file.", e);
                }
            }
        }
        
        // Fall back to default values for anything not provided.
        if (userId.isEmpty())
        {
            // Empty only means "" here: a value supplied on the command line is used as is, and
            // only missing values are taken from rcs.dbuser and the encoded rcs.dbpassword.
            userId = storegeControlProperties.getProperty("rcs.dbuser");
            logger.logp(Level.INFO, CLASSNAME, methodName, "userid was empty, using default value: "
                    + userId);
        }
        if (password.isEmpty())
        {
            password = PasswordUtil.passwordDecode(storegeControlProperties
                    .getProperty("rcs.dbpassword"));
            // Do NOT print out the password!!
            logger.logp(Level.INFO, CLASSNAME, methodName, "password was empty, using default value.");
        }
        if (ipaddress.isEmpty())
        {
            ipaddress = getLocalHostName();
            logger.logp(Level.INFO, CLASSNAME, methodName, "ipaddress was empty, using default value: " + ipaddress);
        }
        // A port that is still empty falls back to this fixed number; the value is later parsed
        // with Integer.parseInt.
        if (port.isEmpty())
        {
            // default port number
            port = "9550";
            logger.logp(Level.INFO, CLASSNAME, methodName, "port was empty, using default value: "
                    + port);
        }

        UserSecurityContext objUserSecurityContext = null;
        try
        {
            objUserSecurityContext = new UserSecurityContext(userId, password);
        }
        catch (RuntimeException e)
        {
            // If the security context can't be built, no server call is made and the result is
            // INACTIVE.
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Runtime Exception while creating User Security Context.", e);
            // can't do TPC related stuff, set status to inactive and return, we already logged the issue
            TPCServerStatus = SCSTATUS_INACTIVE;
            
            logger.logp(Level.INFO, CLASSNAME, methodName, "TPC Server Status = " + SCSTATUS_INACTIVE_MSG);
            return TPCServerStatus;
        }

        // Integer.parseInt throws NumberFormatException for a port such as "95a0", and exceptions
        // from bind are not caught here; either one propagates out of this method and out of
        // execute.
        logger.logp(Level.INFO, CLASSNAME, methodName, "bind service call -- ipaddress: " + ipaddress 
                + " port: " + port + " userid: " + userId);
        /*
         * The ServiceRegistry.bind() method finds the device server specified by
         * ipaddress and port and returns a handle to a service specified by name
         * and interface.
         */
        IDiskManagerService objIDiskManagerService = (IDiskManagerService) ServiceRegistry.bind(
                ipaddress, Integer.parseInt(port), "DiskManagerService", IDiskManagerService.class,
                objUserSecurityContext);
        logger.logp(Level.INFO, CLASSNAME, methodName, "After bind service call.");

        // dummy variable to be used for TPC API version
        DiskVersion diskVersion = null;
        
        try
        {
            // Only a normal return from getAPIVersion yields ACTIVE; every exception below
            // replaces it.
            diskVersion = (DiskVersion) objIDiskManagerService.getAPIVersion();
            logger.logp(Level.INFO, CLASSNAME, methodName, "Get TPC API version was successful.");
            TPCServerStatus = SCSTATUS_ACTIVE;
            logger.logp(Level.INFO, CLASSNAME, methodName, "TPC Server Status = " + SCSTATUS_ACTIVE_MSG);
        }
        catch (NullPointerException e)
        {
            // NullPointerException is the one exception mapped to BAD_USERID_OR_PASSWORD,
            // following the reading in the log message below.
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Null Pointer Exception while trying to get TPC API version.", e);
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Null Pointer Exception indicates a bad userid or password " +
                    "connecting to the TPC server.");
            TPCServerStatus = SCSTATUS_BAD_USERID_OR_PASSWORD;
            logger.logp(Level.INFO, CLASSNAME, methodName, "TPC Server Status = " +
            		SCSTATUS_BAD_USERID_OR_PASSWORD_MSG);
        }
        catch (TPCRemoteException e)
        {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "TPC Remote Exception while trying to get TPC API version.", e);
            // A TPCRemoteException gives INACTIVE, the same code as a failed security context.
            TPCServerStatus = SCSTATUS_INACTIVE;
            logger.logp(Level.INFO, CLASSNAME, methodName, "TPC Server Status = " + SCSTATUS_INACTIVE_MSG);
        }
        catch (NotAuthorizedException e)
        {
            // NotAuthorizedException, UndeclaredThrowableException and any other Throwable all
            // give PENDING; the catch order sends each exception to the first matching clause.
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "NotAuthorizedException while trying to get TPC API version.", e);
            TPCServerStatus = SCSTATUS_PENDING;
            logger.logp(Level.INFO, CLASSNAME, methodName, "TPC Server Status = " + SCSTATUS_PENDING_MSG);
        }
        catch (UndeclaredThrowableException e)
        {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Undeclared Throwable Exception while trying to get TPC API version.", e);
            TPCServerStatus = SCSTATUS_PENDING;
            logger.logp(Level.INFO, CLASSNAME, methodName, "TPC Server Status = " + SCSTATUS_PENDING_MSG);
        }
        catch (Throwable e)
        {
            logger.logp(Level.SEVERE, CLASSNAME, methodName, "Throwable while trying to get TPC API version: " + e.getMessage());   
            TPCServerStatus = SCSTATUS_PENDING;
            logger.logp(Level.INFO, CLASSNAME, methodName, "TPC Server Status = " + SCSTATUS_PENDING_MSG);
        }

        logger.exiting(CLASSNAME, methodName);
        return TPCServerStatus;
    }

    public static void main(String[] args)
    {
        SCStatus command = new SCStatus();
        // The status returned by execute becomes the exit code, from 0 (active) to 4 (error), with
        // 1 also covering bad arguments.
        System.exit(command .execute(args.clone()));
    }

}
