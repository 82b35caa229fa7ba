package com.ibm.director.storagecontrol;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class implements the actions taken after a Windows component of
 * the installation is run.
 * 
 */
@Copyright(
        "\n" + "\n" + "Licensed Materials - Property of Northwind" + "\n" +
        "\n" + "(C) Copyright Northwind Corp. 2011, 2012 All Rights Reserved." + "\n" +      
        "\n" + "US Government Users Restricted Rights - Use, duplication or" + "\n" +
        "disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
        "Northwind Corp." + "\n" + "\n" +"\n")

public class DosCommand {
    
    private final static Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
    
    private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());

    private final static String CLASSNAME = "DosCommand";
    
    /** LWI home directory path */
    private final String dirHome = GetHome.getDirHome();
    
    /** eTPC home directory path */
    private final String tpcHome = GetHome.getTPCHome();
    
    /** Properties object for reading LWI database.properties file */
    private final Properties dirProperties = new Properties();
    
    /** Properties object for reading LWI logging.properties file */
    private final Properties logProperties = new Properties();
    
    private final static int FAIL = 1;
    
    private final static int SUCCESS = 0;
    
    /**
     * Constructor - creates a FileHandler for file logging
     */
    public DosCommand() {
        String LOG_PATH;
        // A missing os.name property would throw here. Any name containing "Win" logs to the
        // Windows directory, and every other OS logs under /var/log.
        if (System.getProperty("os.name").contains("Win")) {
            LOG_PATH = "C:\\Windows\\SCinst.log";
        } else {
            LOG_PATH = "/var/log/SCinst.log";
        }

        // disable default log handlers
        logger.setUseParentHandlers(false);
        
        // check if the LogFile Handler is present
        ArrayList <String> default_handlers_to_remove = new ArrayList<String>();
        default_handlers_to_remove.add("com.ibm.director.storagecontrol.LogFileHandler");
        Handler[] loggerHandlers = logger.getHandlers();
        ArrayList<String> existing_handler_list = new ArrayList <String>();
        for (int i = 0; i<loggerHandlers.length;i++)
            existing_handler_list.add(loggerHandlers[i].getClass().getName());
        
        // add log file handler if it's not already present
        if (!existing_handler_list.containsAll(default_handlers_to_remove)){
            LogFileHandler fileHandler;
            try {
               fileHandler = new LogFileHandler(LOG_PATH, true);
               // try connecting the handler
               try {
                  logger.addHandler(fileHandler);
               } catch (SecurityException se) {
                  // this should never happen!
                  SCDisplayMessage.executeWithoutLogging(new String[]{"LOG_FILE_HANDLER_NOT_CREATED", se.getMessage()});
               }
            } catch (IOException ie) {
               SCDisplayMessage.executeWithoutLogging(new String[]{"LOG_FILE_HANDLER_NOT_CREATED", ie.getMessage()});
            }
            // The level is set only when this constructor attaches the handler; otherwise the
            // level set by whoever attached it stays in force.
            logger.setLevel(Level.INFO);
        }
    }
    
    /**
     * Main method.
     * Starts the process of making the OS-specific changes necessary for a successful
     * installation/uninstallation of Storage Control components. Depending on the input 
     * argument, the class branches out to other methods for the specific OS-specific
     * method.
     * 
     * @param args  command line arguments
     * @return      the return code of the method
     */
    public int execute(String[] args)
    {
        final String methodName = "execute";
        
        // checkArgs exits the JVM with FAIL when fewer than two arguments are given, so the
        // args[1] reads below cannot go out of bounds.
        checkArgs(args.clone());
        
        // inputs argument
        logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                            "Executing DosCommand for " + args[1]);
        // args[0] is never read here; checkArgs only guarantees at least two entries, so the
        // action name is always args[1]. Matching is exact and case-sensitive, and any unknown
        // action returns FAIL (1).
        if(args[1].equals("addUserGroup")){
            return addUserGroup();
        } else if(args[1].equals("isManagedDB2")){
            return isManagedDB2();    
        } else if(args[1].equals("eTPCInstall")){
            return eTPCInstall();
        } else if(args[1].equals("getInstallStatus")){
            return getInstallStatus();
        } else if(args[1].equals("getLocalHostName")){
            return getLocalHostName();    
        }else{
            return FAIL;
        }
    }
    
    /**
     * Method to remove the user group for Storage Control database access.
     * This group is created using the net.exe utility. This group hardcoded
     * with the name 'TPCAdmin'.
     */
    public int removeGroup(){
        final String methodName = "removeGroup";
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Removing TPCAdmin group...");
        
        String[] cmdarray = {"net", "localgroup", "TPCAdmin", "/delete"};
        
        ShellCommand shellCmd = new ShellCommand(cmdarray, logger.getName());

        // execute the shell command, which returns the result and possibly some
        // output text to stdout
        ShellCommand.ProcessResult result = shellCmd.execute();
        // Only an exit code of exactly 1 shows the message; any other nonzero code is returned to
        // the caller without it.
        if (result.Return_Code == FAIL) {
            DisplayMessage.main(new String[]{"FAILED_REMOVING_USERGROUP"}); 
        }
        return result.Return_Code;
    }

    /**
    * Method to create the user group for Storage Control database access.
    * This group is created using the net.exe utility. This group hardcoded
    * with the name 'TPCAdmin'.  
    */
    public int createGroup(){
        final String methodName = "createGroup";
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Creating TPCAdmin group...");
        
        String[] cmdarray = {"net", "localgroup", "TPCAdmin"};
        
        ShellCommand shellCmd = new ShellCommand(cmdarray, logger.getName());

        // execute the shell command, which returns the result and possibly some
        // output text to stdout
        ShellCommand.ProcessResult result = shellCmd.execute();
        // "net localgroup TPCAdmin" with no verb only queries the group. A zero exit code means
        // the group exists, and it is then left untouched.
        if (result.Return_Code != SUCCESS) {
            String[] cmdarray1 = {"net", "localgroup", "TPCAdmin", "/add"};
        
            ShellCommand shellCmd1 = new ShellCommand(cmdarray1, logger.getName());

            // execute the shell command, which returns the result and possibly some
            // output text to stdout
            ShellCommand.ProcessResult result1 = shellCmd1.execute();
            return result1.Return_Code;
        } else return result.Return_Code;
    }
    
    /**
     * This method adds the Windows system user and the db2user to the TPCAdmin group.
     * 
     * @return 0 -- success
     * @return 1 - failure
     */
    public int addUserGroup(){
        final String methodName = "addUserGroup";
        ShellCommand shellCmd;
        
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Adding user group...");
        //Read database.properties to get db user
        if(this.readDirectorPropertyFile() == FAIL)
            return FAIL;
        
        //Create group if not already present
        if (this.createGroup()==1)
            return FAIL;
        
        //Add db user to TPCAdmin group
        String db2user = dirProperties.getProperty("rcs.dbuser");
        // The user name ends up on a net command line, so a value containing ';', '&' or '|' is
        // refused. A missing rcs.dbuser key makes this throw NullPointerException.
        if ((db2user.contains(";")) || (db2user.contains("&")) || (db2user.contains("|"))) {
            logger.logp(Level.INFO, this.getClass().getName(), methodName, "db2user contains invalid characters: ';' or '&' or '|'");
            return FAIL;
        }
        //Add windows system user to TPCAdmin group
        String sysuser = System.getProperty("user.name");
        String[] cmdarray = {"net", "localgroup", "TPCAdmin", sysuser, "/add"};
        
        shellCmd = new ShellCommand(cmdarray, logger.getName());

        // execute the shell command, which returns the result and possibly some
        // output text to stdout
        ShellCommand.ProcessResult result = shellCmd.execute();

        // A failure to add the current system user is only logged. The method goes on to add the
        // db user, and its result alone decides the return value.
        if (result.Return_Code > 0) {
            logger.logp(Level.SEVERE,"DosCommand", methodName, "Adding "+ "TPCAdmin" + 
                    " group failed.");
        }
        
        String[] cmdarray1 = {"net", "localgroup", "TPCAdmin", db2user, "/add"};
        
        ShellCommand shellCmd1 = new ShellCommand(cmdarray1, logger.getName());

        // execute the shell command, which returns the result and possibly some
        // output text to stdout
        ShellCommand.ProcessResult result1 = shellCmd1.execute();
        // Exit code 2 from net is treated the same as success, so the method returns SUCCESS; any
        // other nonzero code shows the message and is returned as is.
        if (result1.Return_Code != SUCCESS && result1.Return_Code != 2) {
            DisplayMessage.main(new String[]{"FAILED_CREATING_GROUP"}); 
        } else return SUCCESS;
        return result1.Return_Code;
    }
 
    /**
     * This method is used to check if the installation is using Managed DB2.
     * 
     * @return 0 -- success (using managed DB2)
     * @return 1 -- failure (No managed DB installed)
     */
    public int isManagedDB2(){
        final String methodName = "isManagedDB2";
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Checking for Managed DB2...");
        
        if(this.readDirectorPropertyFile() == FAIL)
            return FAIL;
        
        // The key must be present and hold "true" in any case; a missing key, an empty value or
        // any other text gives FAIL.
        if (dirProperties.containsKey("rcs.ManagedDB2")){
            String ManagedDB2 = dirProperties.getProperty("rcs.ManagedDB2");
            if(ManagedDB2 == null)
                return FAIL;
            else if (Boolean.parseBoolean(ManagedDB2.toLowerCase(Locale.US))){
               logger.logp(Level.INFO, this.getClass().getName(), methodName, "Using Managed DB2.");
               return 0;
            } else
                return FAIL;
        } else
            return FAIL;
    }
    
    
    
    /**
     * This method checks if the eTPC installation was succefullly run as root/administrator.
     * 
     * @return -- 0 if the installation was run as root/administrator by
     * verifying the value inside the installeTPC.status file.
     * if the installation was not successful then it returns 1.
     * 
     */
    public int isRunningAsAdmin(){
        final String methodName = "isRunningAsAdmin";
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Checking if running as Administrator...");
        
        try{ 
            // example: <TPC home>\log\install\installeTPC.status
            String statusPath = tpcHome + File.separator + "log" + 
                File.separator + "install" + File.separator +
                "installeTPC.status";

            logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                    "Install Status file " + statusPath);
            
        
            File installstatus = new File(statusPath);
            Properties p = new Properties();
            p.load(new FileInputStream(installstatus));
        
            String status = p.getProperty("InstallStatus");
            logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                    "Status = " + status);
        
            // Only the exact string "0" counts as success. A missing key, surrounding text, or a
            // missing or unreadable file all give FAIL.
            if(status != null && status.equals("0")){
                logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                        "Running as Administrator.");
                return 0;
            } else {
                return FAIL;
            }
        } catch(IOException io){
            logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                        "Failed while reading installeTPC.status file.", io );
            return FAIL;   
        } 
    }

    /**
     * This method Gets the eTPC install status.
     * 
     * @return -- 0 if the InstallStatus value inside the installeTPC.status
     * file is 0, 1 otherwise or if the file cannot be read.
     * 
     */
    public int getInstallStatus(){
        final String methodName = "getInstallStatus";
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Getting Install Status...");
        
        try{ 
                    
            // example: <TPC home>\log\install\installeTPC.status
            String statusPath = tpcHome + File.separator + "log" + 
                File.separator + "install" + File.separator +
                "installeTPC.status";

            logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                    "Install Status file = " + statusPath);
            
        
            File installstatus = new File(statusPath);
            Properties p = new Properties();
            p.load(new FileInputStream(installstatus));
        
            String status = p.getProperty("InstallStatus");
            logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                    "Status = " + status);
        
            // The same check as isRunningAsAdmin, without the extra log line; a missing file is
            // caught as an IOException and gives FAIL.
            if(status != null && status.equals("0")){
                return 0;
            } else {
                return FAIL;
            }
        } catch(IOException io){
            logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                        "Failed while reading installeTPC.status file.", io );
            return FAIL;   
        } 
    }
    
    /**
     * This method reads the database.properties file from the director installation
     * in order to get the database details.
     * 
     * @return -- 0 if the file was succesfully read. 1 otherwise.
     */
    private int readDirectorPropertyFile(){
        final String methodName = "readDirectorPropertyFile";
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Reading Director Property File...");
        
        // example : C:\Program Files\Director\lwi\conf\overrides\database.properties
        String dirPropertyFile = dirHome + File.separator + "lwi" + File.separator + "conf"
            + File.separator + "overrides" + File.separator + "database.properties";
            
        try {
            File dirPropFile = new File(dirPropertyFile);
            // load() merges into the instance field, so keys from an earlier call stay in place if
            // a later call fails partway.
            dirProperties.load(new FileInputStream(dirPropFile));
            return 0;
        } catch (IOException io) {
            logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                        "Failed while reading database.properties file.", io );
            return FAIL;
        }
    }
    
    
  /**
   * This method reads the database.properties file from the director installation
   * line by line, so that backslashes in Windows paths are kept as they are.
   *
   * @return -- the value of the given key, or null if it is not present.
   */
    public String readWindowsPathFromDirectorPropertyFile(String key){
        final String methodName = "readWindowsPathFromDirectorPropertyFile";
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Reading Windows path from Director property file...");
        
        String WindowsPath;
        
        Properties dirProperties = new Properties();
        try {
            // example : C:\Program Files\Director\lwi\conf\overrides\database.properties
            String dirPropertyFile = dirHome + File.separator + "lwi" + File.separator + "conf"
                + File.separator + "overrides" + File.separator + "database.properties";
            DataInputStream in = new DataInputStream(new FileInputStream(dirPropertyFile));
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strLine = null;
                
                // Each line is split on every '=', and only the text before the first '=' and the
                // text between the first and second '=' are kept. For "a=b=c" the value stored is
                // "b". Comment lines and continuation lines are not treated specially, and on
                // duplicate keys the last one wins.
                while ((strLine = br.readLine()) != null) {
                    String[] excerpts = strLine.split("=");
                    if (excerpts.length > 1) {
                        dirProperties.put((excerpts[0].trim()), excerpts[1].trim());
                    }
                } 
        } catch (IOException io) {
            logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                        "Failed while reading database.properties file.", io );
        }  
        // If the file cannot be read, this still returns whatever was parsed so far, or null when
        // nothing was.
        WindowsPath = dirProperties.getProperty(key);
        return WindowsPath; 
    }
  
    
    /**
     * This method runs the eTPC installer in silent mode.
     * 
     * @return -- the return code of the operation.
     */
        public int eTPCInstall(){
            final String methodName = "eTPCInstall";
            //initialize command
            ShellCommand shellCommand = null;
            
            logger.logp(Level.INFO, this.getClass().getName(), methodName, "Entered eTPCInstall method.");
    
            //Read database.properties to get db2 home
            String db2Home = this.readWindowsPathFromDirectorPropertyFile("rcs.DbmsDatabaseAppHome");

            // A null return from the property lookup (key or file missing) gives FAIL. Shell
            // metacharacters are rejected because the path goes into a db2cmd command line.
            if (db2Home == null) {
                logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                        "db2Home path not found in database.properties file.");
                return FAIL;
            }
            if (db2Home.contains(";") || 
                db2Home.contains("&") || 
                db2Home.contains("|")) {
                logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                        "db2Home path contains invalid characters: ';' or '&' or '|'");
                return FAIL;
            }
            
            logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "After getting property...");

            String curdir = System.getProperty("user.dir");
            // Everything after "/c" is passed as one argument string holding the setup command
            // line. setupISPC.iss and the TPC directory are looked up relative to the working
            // directory, which ETPCInstall also writes to.
            String[] cmdarray = { 
                  db2Home + "\\bin\\db2cmd.exe", 
                  "/w",
                  "/i",
                  "/c",
                  curdir + System.getProperty("file.separator") + "TPC" + 
                  System.getProperty("file.separator") + "setup.exe -options "+
                  curdir + System.getProperty("file.separator") + "setupISPC.iss " +
                  "-silent -is:log C:\\WINDOWS\\logeTPC.txt"
                  };
            shellCommand = new ShellCommand(cmdarray, logger.getName());

            ShellCommand.ProcessResult result = shellCommand.execute();

            logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "After running command." );
            logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "STDOUT = " + result.OutputStream );
            logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "STDERR = " + result.ErrorStream );
            
            return result.Return_Code;
    }

    /**
     * This method reads the logging.properties file from the director installation
     * in order to reference the current logging level.
     *
     * @return -- 0 if the file was succesfully read. 1 otherwise.
     */
    private int readLWILoggingPropertiesFile(){
        final String methodName = "readLWILoggingPropertiesFile";
        logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "Reading LWI logging.properties file...");
            
        try {
            // example : C:\Program Files\Director\lwi\conf\overrides\logging.properties
            String dirPropertyFile = dirHome + File.separator + "lwi" + File.separator 
                + "conf" + File.separator + "overrides" + File.separator + "logging.properties";
            File logPropFile = new File(dirPropertyFile);
            logProperties.load(new FileInputStream(logPropFile));
            return 0;
        } catch (IOException io) {
            logger.logp(Level.INFO, this.getClass().getName(), methodName,
                        "Failed while reading logging.properties file.", io );
            return FAIL;
        }
    }
    
    /**
     * This method should check if director logging level and tpc
     * logging level are the same wrt to each other
     * 
     * @return boolean - if the levels are same
     */
    private boolean areLevelsSame(Map directorLogLevels, Map tpcLogLevels, 
        String directorLevel, String TPCLevel) {
        final String methodName = "areLevelsSame";
        logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "Checking if levels are the same...");

        // An unknown director level counts as "same", so the caller leaves the eTPC setting alone.
        Integer dirLogValue = (Integer) directorLogLevels.get(directorLevel);
        logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "dir mapping value is " + dirLogValue);
        if (dirLogValue == null) {
            logger.logp(Level.INFO, this.getClass().getName(), methodName,
                        "No corresponding dirlevel found for " + directorLevel);
            return true;
        }
        
        Integer tpcLogValue = (Integer) tpcLogLevels.get(TPCLevel);
        logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "tpc mapping value is " + tpcLogValue);
        if (tpcLogValue == null) {        
            logger.logp(Level.INFO, this.getClass().getName(), methodName,
                        "No corresponding dirlevel for " + TPCLevel);
            // then we must not do anything
            return true;
        }
        
        // Several director names share one value. For example, "fine" and "info" both map to 1, so
        // they match a TPC "info".
        return (tpcLogValue.intValue() == dirLogValue.intValue());
        
    }

    /**
     * This method matches the director logging level with the appropriate
     * logging level for eTPC.
     * It should set the eTPC log level for the Device Server , 
     * for possible log file values is set only if the 
     * log level in eTPC is different than Director
     * 
     * @return -- the return code of the operation.
     */
    public int seteTPCLoggingLevel(){
        final String methodName = "seteTPCLoggingLevel";
        logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "Setting eTPC logging level");
        
        // Mappings from Director and eTPC levels to absolute levels for comparison
        Map directorLevels = new HashMap();
        Map tpcLevels = new HashMap();
        
        // Director names are grouped onto the three eTPC levels: fine through info map to 1,
        // warning to 2, and error/severe to 3.
        directorLevels.put("finest",  1);
        directorLevels.put("finer", 1);
        directorLevels.put("fine",  1);
        directorLevels.put("info", 1);
        directorLevels.put("warning", 2);
        directorLevels.put("error", 3);
        directorLevels.put("severe",  3);
        
        tpcLevels.put("info", 1);
        tpcLevels.put("warning", 2);
        tpcLevels.put("error", 3);
        
        //Read database.properties and logging.properties; failures are only logged
        this.readDirectorPropertyFile();
        
        this.readLWILoggingPropertiesFile();
        
        Properties p = new Properties();
        
        //Read DataStore.properties file from eTPC install directory
        // example : <TPC home>\device\conf\DataStore.properties
        String tpcPropertyFile = tpcHome + File.separator + "device" + File.separator 
            + "conf" + File.separator + "DataStore.properties";
        try{
            File tpcProp = new File(tpcPropertyFile);
            p.load(new FileInputStream(tpcProp));
        } catch (IOException io) {
            logger.logp(Level.INFO, this.getClass().getName(), methodName,
                        "Failed while reading TPC Properties file.", io );
            return FAIL;
        }
        
        
        //Now determine whether we need to change log levels.
        String directorLogLevel=logProperties.getProperty(".level");
        logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "dir log property = " + directorLogLevel);
        if(directorLogLevel!=null && !directorLogLevel.equals("")){
            String tpcLogLevel=p.getProperty("srm.level");
            logger.logp(Level.INFO, this.getClass().getName(), methodName,
                        "tpc log property = " + tpcLogLevel);
            if(tpcLogLevel!=null && !tpcLogLevel.equals("")){
                 if (areLevelsSame(directorLevels, tpcLevels, directorLogLevel.toLowerCase(Locale.US), 
                         tpcLogLevel.toLowerCase(Locale.US))) {
                    logger.logp(Level.INFO, this.getClass().getName(), methodName,
                        "No need to do anything since log levels are same.");
                    // then we must not do anything
                    return SUCCESS;
                 }
                 
                 // we must convert back from the logging strings using the values
                 // stored in the hashmap
                 String new_level="";
                 
                 // This is a reverse lookup from the level value to an eTPC level name. Each
                 // value has exactly one key in tpcLevels, so the name written is fixed.
                 Set ls = tpcLevels.entrySet();
                 Iterator lsIter = ls.iterator();

                 // iterate through all log levels until we get to the one we want
                 while (lsIter.hasNext()) {
                    Map.Entry me = (Map.Entry)lsIter.next();
                    if (me.getValue().equals(directorLevels.get(directorLogLevel.toLowerCase(Locale.US))))
                       new_level = (String)me.getKey();
                 }
                        
                 //Set the new eTPC log level
                 p.remove("srm.level");
                 p.put("srm.level", new_level);
                
                 /*****Write the DataStore.properties file back**********/
                 try{
                     File tpcProp = new File(tpcPropertyFile);
                     // store() rewrites the whole file. Comments and original ordering are lost,
                     // and an empty header comment plus a timestamp line are written.
                     p.store(new FileOutputStream(tpcProp), "");
                 } catch (IOException io) {
                     logger.logp(Level.SEVERE, this.getClass().getName(), methodName,
                             "Writing TPC Properties file failed.", io );
                      return FAIL;
                 }
                 return SUCCESS;
            }else{
                 logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                     "tpc log property is null.");
                 return FAIL;
            }
        }else{
             logger.logp(Level.INFO, this.getClass().getName(), methodName, 
                     "dir log property is null.");
             return FAIL;
        }
           
    }
   
    /**
     * This method prints the local host address.
     * 
     * @return 0 on success, -1 if the local host cannot be resolved
     */
    public int getLocalHostName() {
        final String methodName = "getLocalHostName";
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Getting LocalHost name...");
        String localhost = "";
        try {
            // This prints the IP address, not the host name. The -1 return on failure differs from
            // the FAIL code used elsewhere.
            localhost = InetAddress.getLocalHost().getHostAddress();
        } catch(UnknownHostException uh) {
            logger.logp(Level.SEVERE, "DosCommand", methodName, "Unknown Host Exception.", uh );
            return -1;
        }
        System.out.println(localhost);
        return 0;
    }
    
    /**
     * This method takes care of checking for any arguments that passed on
     * to the DosCommand class.
     */
    private void checkArgs(String[] args ) {
        if ( args.length <= 1 )
            System.exit( FAIL );
    }
    
   
    /**
     * Main method.
     * 
     * @param args  command line arguments
     */
    public static void main(String[] args) {
        // The process exit code is the selected action's return value.
        DosCommand DC = new DosCommand();
        int returncode = DC.execute(args.clone());
        
        System.exit(returncode);
    }
}
