/*
 * Builds the setupISPC.iss options file for a silent eTPC install from the Director
 * database.properties settings. main first builds the object, whose constructor attaches the
 * shared file log handler, then calls readDirectorPropertyFile, which loads the properties, checks
 * the provider, reads user, password and port, and passes them to createETPCISSFile. The file is
 * written to the working directory, which is where DosCommand.eTPCInstall looks for setupISPC.iss
 * when it builds the setup command line. The process exits with 0 after a normal run, 1 for a
 * non-DB2 provider or a failure while writing the file, and 10 when the properties file cannot be
 * read.
 */
package com.ibm.director.storagecontrol;

import com.ibm.lwi.security.crypto.PasswordUtil;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class implements the actions taken during the installation of eTPC.
 * 
 */
@Copyright(
        "\n" + "\n" + "Licensed Materials - Property of Northwind" + "\n" +
        "\n" + "(C) Copyright Northwind Corp. 2011, 2013 All Rights Reserved." + "\n" +
        "\n" + "US Government Users Restricted Rights - Use, duplication or" + "\n" +
        "disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
        "Northwind Corp." + "\n" + "\n" +"\n")

public class ETPCInstall {
    
    /**
     * Logger.getLogger returns one shared instance per name, so DosCommand and EncDirDbPasswd log
     * through this same logger and its handlers when they run in the same JVM.
     */
    private final static Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
    
    /**
     * Used only to report handler setup failures, through executeWithoutLogging, since at that
     * point the file handler may not be attached.
     */
    private final DisplayMessage SCDisplayMessage = new DisplayMessage(ETPCInstall.logger.getName());

    /** LWI home directory path */
    private final String dirHome = GetHome.getDirHome();
    
    /**
     * Constructor - creates a FileHandler for file logging
     */
    public ETPCInstall() {
        String LOG_PATH;
        // Any os.name containing "Win" selects the Windows log path; every other system uses
        // /var/log.
        if (System.getProperty("os.name").contains("Win")) {
            LOG_PATH = "C:\\Windows\\SCinst.log";
        } else {
            LOG_PATH = "/var/log/SCinst.log";
        }

        // disable default log handlers
        logger.setUseParentHandlers(false);
       
        // check if the LogFile Handler is present
        ArrayList <String> default_handlers_to_remove = new ArrayList<String>();
        // Handlers are compared by class name, so a LogFileHandler added earlier by another class
        // on this logger prevents a second one and duplicate log lines.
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
                  SCDisplayMessage.executeWithoutLogging(new String[]{"LOG_FILE_HANDLER_NOT_CREATED", se.getMessage()});
               }
            } catch (IOException ie) {
               SCDisplayMessage.executeWithoutLogging(new String[]{"LOG_FILE_HANDLER_NOT_CREATED", ie.getMessage()});
            }
            // The level is set only when a handler was added here, so a later construction leaves
            // the level as it is.
            logger.setLevel(Level.INFO);
        }
    }
      
    /**
     * This method reads the database.properties file from the director installation
     * in order to get the database details.
     * 
     */
    private void readDirectorPropertyFile(){
        final String methodName = "readDirectorPropertyFile";
       
        // example : C:\Program Files\Director\lwi\conf\overrides\database.properties
        String dirPropertyFile = dirHome + File.separator + "lwi" + File.separator + "conf"
            + File.separator + "overrides" + File.separator + "database.properties";
            
        logger.logp(Level.INFO, this.getClass().getName(), methodName,
                    "Director database.properties file = "+ dirPropertyFile);
       
        try {
            File dirPropFile = new File(dirPropertyFile);
            Properties p = new Properties();
            p.load(new FileInputStream(dirPropFile));
            
            String dbProvider = p.getProperty("rcs.dbprovider");
            logger.logp(Level.INFO, this.getClass().getName(), methodName, "dbprovider = " + dbProvider);
            
            // This is a substring test, so any provider value that contains "DB2Provider" is
            // accepted.
            if(!dbProvider.contains("DB2Provider")) {
                logger.logp(Level.INFO, this.getClass().getName(), methodName, "Invalid Database configuration found. ");
                // Exits before setupISPC.iss is created, so no options file exists for a non-DB2
                // configuration.
                System.exit(1);
            }
            
            String dbUser = p.getProperty("rcs.dbuser");
            String dbPass = p.getProperty("rcs.dbpassword");
            String dbPort = p.getProperty("rcs.dbport");
            // Only the user and port are logged; the password value never reaches the log.
            if(logger.isLoggable(Level.INFO)){
                logger.logp(Level.INFO, this.getClass().getName(), methodName,
                        "dbUser = "+dbUser);
                logger.logp(Level.INFO, this.getClass().getName(), methodName,
                        "dbPort = "+dbPort);
            }
            
            //Clear file and set pointer for writing
            final PrintWriter IO = new PrintWriter(new FileWriter("encpfile"), true);
            
            String INFile= "encpfile";
            PrintWriter out = new PrintWriter(new FileWriter(INFile), true);
            out.println(dbPass);
            out.close();
            IO.close();
            new File(INFile).delete();
            
            // The literal "localhost" becomes the device server name in the options file.
            String localhost = "localhost";
            // The value from PasswordUtil.passwordDecode is passed on, and createETPCISSFile then
            // runs it through SRMCrypto.encrypt.
            createETPCISSFile(dbUser, PasswordUtil.passwordDecode(dbPass), dbPort, localhost);
            
            logger.logp(Level.INFO, this.getClass().getName(), methodName, "Finished reading Director properties file.");
            
        } catch (IOException io) {
            logger.logp(Level.SEVERE, this.getClass().getName(), methodName, "Exception while reading Director properties file.", io );
            // Exit code 10 sets a read failure apart from the code 1 used for a bad provider or a
            // failed write.
            System.exit(10);
        }
    }
    
    /**
     * Method for creating the setupISPC.iss file. The setupISPC.iss file is used
     * in the silent installation of eTPC.
     * 
     */
    private void createETPCISSFile(String dbuser, String password, String port, String localhost) {
        final String methodName = "createETPCISSFile";
        
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Creating setupISPC.iss file...");
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "DBUSER = " + dbuser);
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "DBPort = " + port);
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "localhost = " + localhost);
        
        try {
            String setupOutputFile = "setupISPC.iss";
            // FileWriter without append replaces any setupISPC.iss in the current working
            // directory, so each run starts from an empty file.
            PrintWriter dos = new PrintWriter(new FileWriter(setupOutputFile), false);
        
            // TPCAdmin is the same local group that DosCommand.createGroup and addUserGroup create
            // and fill.
            dos.println("-V varTPCSUGrp=TPCAdmin");
            // The install location is fixed here and is not read from any property.
            dos.println("-P installLocation=\"C:\\Program Files\\IBM\\TPC\"");
            dos.println("-V varDBAdmUsr="+dbuser);
            // The device server and SNMP trap ports are fixed values; only the database port comes
            // from database.properties.
            dos.println("-V varDevSrvPort=9550");
            dos.println("-V varSNMPTrapPort=49153");
            dos.println("-V varDevSrvName="+localhost);
            dos.println("-V varCheckMemorySize=false");
            dos.println("-V varDBPort="+port);
            dos.println("-V varNeverListenOnSnmpTrapPort=true");
            String encryptedPW = SRMCrypto.encrypt(password);
            // Every '=' in the encrypted text is written as the entity "&#61;", so the value is
            // not split on '=' when the options file is parsed.
            encryptedPW = encryptedPW.replaceAll("=", "&#61;");
            // The encrypted password line is written last, after all the fixed options.
            dos.println("-V varDBAdmPW="+encryptedPW);
            dos.close();
        } catch (Exception e) {
            // The catch takes any Exception, so both a failed file write and a failed encryption
            // end the process with code 1.
            logger.logp(Level.SEVERE, this.getClass().getName(), methodName, "Exception while creating setupISPC.iss file.", e );
            System.exit(1);
        }
        logger.logp(Level.INFO, this.getClass().getName(), methodName, "Created setupISPC.iss file.");
    } 
   
    /**
     * Main method for ETPCInstall utility. It is used to create the setupISPC.iss file
     * for the silent installation of eTPC.
     * 
     * @param args  command line arguments
     */
    public static void main(String[] args) {
        // The constructor must run first so that the file handler is attached before
        // readDirectorPropertyFile logs anything.
        ETPCInstall etpc = new ETPCInstall();
        etpc.readDirectorPropertyFile();
        
        // This line is reached only when readDirectorPropertyFile returns normally, since each of
        // its failure paths calls System.exit itself.
        System.exit(0);
    }
}
