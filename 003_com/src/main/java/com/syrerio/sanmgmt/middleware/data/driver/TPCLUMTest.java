/*
 * An interactive console driver that loads server configuration, builds a database connection
 * pool, checks for a device server, and then loops on a numbered menu. From the menu it reports
 * which product functions a license bitmap enables, or imports a license file picked in a file
 * chooser. main fixes the order: readConfig must fill the static repository fields before
 * makeDBPool reads them, and getLicenseInfo must succeed before the menu, because both the report
 * and registerLicense go through the shared static licenseInfo. The device-server flag starts from
 * a live check but can be toggled in the menu to preview both cases. Any startup failure exits
 * with status 1.
 */
package com.syrerio.sanmgmt.middleware.data.driver;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.repository.ConnectionPool;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.ConfigParser;
import com.syrerio.itsrm.server.DeviceServerManager;
import com.syrerio.itsrm.server.Service;
import com.syrerio.sanmgmt.middleware.data.LUMInfoException;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfo;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfoChecker;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * TPC LUM test driver.
 */
public class TPCLUMTest {

   /**
    * One tokenizer over standard input is shared by every doMenu call, so tokens typed ahead on
    * one line are consumed by later menu prompts in sequence.
    */
   private static InputStreamReader isr = new InputStreamReader(System.in);
   private static StreamTokenizer st = new StreamTokenizer(isr);
   /**
    * Stays null until main assigns it from getLicenseInfo; registerLicense dereferences it, so
    * importing is only reachable after that assignment.
    */
   private static TPCLUMInfo licenseInfo = null;

   /**
    * These statics are copied from the ConfigParser by readConfig; the initial numeric values only
    * hold until that copy runs.
    */
   protected static String name;
   protected static String hostAlias;
   protected static String repositoryDriver;
   protected static String repositoryURL;
   protected static int connectionPoolSize = 5;
   protected static int listenerPort = 3123;
   protected static int agentErrorLimit = 0;
   protected static short maxConnections = 200;
   protected static Properties repositoryProperties;
   /**
    * Built by makeDBPool, then used by getDBConn for the session connection and by main to return
    * that connection on exit.
    */
   protected static ConnectionPool connectionPool;

   /**
    * Dumps the Java system properties out to System.out.
    */
   public static void dumpEnv() {

      Properties os_env = null;

      try {
         os_env = System.getProperties();
      } catch (Exception ex) {
         System.err.println("Message   :  " + ex.getMessage());
         ex.printStackTrace(System.err);
      }

      // Values are wrapped in angle brackets so leading or trailing whitespace in a property stays
      // visible in the output.
      for (Enumeration enu = os_env.propertyNames(); enu.hasMoreElements(); ) {

         String key = (String)enu.nextElement();
         String value = os_env.getProperty(key);

         System.out.println(key + " = <" + value + ">");
      }
   }

   public static boolean readConfig() {
      boolean status = false;

      String configFile = "server.config";
      String passwordFile = "config" + File.separator + "repository.config";

      // The server settings come from config/server.config and the credentials from
      // config/repository.config.
      ConfigParser parser =
         new ConfigParser("config" + File.separator + configFile, passwordFile);
      Service[] services = parser.parse();

      // A null result is the only failure signal from parse, so both file names are reported
      // rather than the one that failed.
      if (services == null) {
         System.err.println(
            "Unable to read configuration file: "
               + configFile
               + " ...");
         System.err.println(
            "Unable to read configuration file: "
               + passwordFile
               + " ...");
         return false;
      } else {
         System.out.println(
            "Reading configuration file: "
               + configFile
               + " ...");
         System.out.println(
            "Reading configuration file: "
               + passwordFile
               + " ...");
      }

      // Copying into statics makes the settings available to makeDBPool and getDBConn without
      // passing the parser around.
      name = parser.name;
      hostAlias = parser.hostAlias;
      repositoryDriver = parser.repositoryDriver;
      repositoryURL = parser.repositoryURL;
      connectionPoolSize = parser.connectionPoolSize;
      listenerPort = parser.listenerPort;
      agentErrorLimit = parser.agentErrorLimit;
      maxConnections = parser.maxConnections;
      repositoryProperties = parser.repositoryProperties;

      //clear password stuff
      passwordFile = null;
      // setup SQLUtil
      SQLUtil.setRepositoryType(repositoryDriver);

      // SQLUtil.isSybase depends on the type set just above, so these two steps must stay in this
      // order. The charset entry goes into the same Properties object that makeDBPool later hands
      // to the pool.
      if (SQLUtil.isSybase()) {
         repositoryProperties.put("charset", "iso_1");
      }

      status = true;

      return status;
   }

   public static boolean makeDBPool() {

      boolean status = false;

      System.out.println("Creating DB connection pool ...");

      try {

         // The pool receives the driver, URL, property set and configured size. An SQLException
         // from here is reported as a missing driver for the URL.
         connectionPool =
             new ConnectionPool(
                repositoryDriver,
                repositoryURL,
                repositoryProperties,
                connectionPoolSize);

         // Four settings come from the repository properties and feed the second, data-source
         // initialization below.
         String dbSchema = repositoryProperties.getProperty("schema");
         String user = repositoryProperties.getProperty("user");
         String password = repositoryProperties.getProperty("password");
         String connPool = repositoryProperties.getProperty("connectionpool");

         if (repositoryDriver == null
            || repositoryURL == null
            || dbSchema == null
            || user == null
            || password == null
            || connPool == null) {

            System.err.println("Error verifying RDBMS connection parameters ... ");
            System.err.println("\t repositoryDrive = " + repositoryDriver);
            System.err.println("\t repositoryURL = " + repositoryURL);
            System.err.println("\t dbSchema = " + dbSchema);
            System.err.println("\t user = " + user);
            // The password is printed as "xxx" when set, so its value never reaches the console;
            // an unset one prints as null.
            System.err.println("\t password = " + (password != null ? "xxx" : null));
            System.err.println("\t connPool = " + connPool);
         }

         System.out.println("Initializing DB helpers ...");

         // The "connectionpool" text must parse as an integer; a missing or non-numeric value
         // throws NumberFormatException. The generic catch then reports it as a driver load
         // failure, and the method returns false.
         int connPoolCount = (new Integer(connPool)).intValue();

         // This is set JVM-wide as a system property, before the data source is initialized.
         System.setProperty("tpc.environment", "TPC Installer");
         System.out.println("Set tpc.environment = <TPC Installer>");

         DBConnPoolDataSource.initialize(repositoryDriver, repositoryURL, dbSchema,
            user, password, connPoolCount);

         // Reached only when both the pool and the data source were set up without throwing.
         status = true;

      } catch (SQLException e1) {
         System.err.println(
            "Unable to locate database driver for URL: " + repositoryURL);
         System.err.println("Message   :  " + e1.getMessage());
         System.err.println("Error code:  " + e1.getErrorCode());
         e1.printStackTrace(System.err);
      } catch (Exception e1) {
         System.err.println("Unable to load database driver: " + repositoryDriver);
         System.err.println("Message   : " + e1.getMessage());
         e1.printStackTrace(System.err);
      }
      return status;
   }

   public static Connection getDBConn() {

      Connection dbc = null;

      System.out.println("Retrieve DB connection ...");

      // Requires makeDBPool to have succeeded, since connectionPool is otherwise still null. A
      // null from the pool becomes an error message and a null return, which main treats as fatal.
      dbc = connectionPool.getConnection(true);

      if (dbc == null) {
         System.err.println("Unable to retrieve DB connection ...");
         return null;
      }

      return dbc;
   }

   public static TPCLUMInfo getLicenseInfo() {

      // This local shadows the static field of the same name; main stores the returned value into
      // the static.
      TPCLUMInfo licenseInfo = null;

      System.out.println("Reading license information ...");

      try {
         // Both failure paths print the details and return null instead of rethrowing, so the
         // caller only has to check for null.
         licenseInfo = TPCLUMInfo.getTPCLumInfo();
      } catch (SQLException sqlEx) {
         System.err.println("Message   :  " + sqlEx.getMessage());
         System.err.println("Error code:  " + sqlEx.getErrorCode());
         sqlEx.printStackTrace(System.err);
         return null;
      } catch (Exception ex) {
         System.err.println("Message   : " + ex.getMessage());
         ex.printStackTrace(System.err);
         return null;
      }

      return licenseInfo;

   }

   public static boolean isDeviceServerAvailable() {

      boolean isAvailable = false;
      DeviceServerManager dsm = null;

      System.out.println("Checking for Device Server ...");

      dsm = DeviceServerManager.getDeviceServerManager();

      // The server counts as available only when a manager exists and reports at least one server;
      // a null manager means false.
      if (dsm != null) {
         isAvailable = dsm.getServerCount() > 0;
      }

      return isAvailable;
   }

   /**
    * Prints the bitmap, then a block of functions that are available, a block of those that are
    * not, and, when no device server is present, why each licensed product cannot be used. Only
    * the Data function ignores the device-server flag; every other line needs both the flag and
    * its bit. For example, a bitmap with only the data bit set prints the Data line as available,
    * and every other function under <NOT> even with a device server.
    */
   public static void showTPCCapabilities(
      int bitmap,
      boolean deviceServerInstalled) {

      System.out.println("");
      System.out.println("<><><><><><><><><><><><><><><><><><><><><>");
      System.out.println("TPC License Bitmap     : " + bitmap);
      System.out.println("Device Server Available: " + deviceServerInstalled);
      System.out.println("<><><><><><><><><><><><><><><><><><><><><>\n");

      if (deviceServerInstalled &&
          TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCSEBM)) {
         System.out.println("<><><><><><><><><><><><><><><><><><><><><>");
         System.out.println("TPC Standard Edition license detected.");
         System.out.println("<><><><><><><><><><><><><><><><><><><><><>\n");
      }

      System.out.println("<><><><><><><><><><><><><><><><><><><><><>");

      if (TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDATABM)) {
         System.out.println("TPC for Data functions are available.");
      }

      if (deviceServerInstalled &&
          TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDEVICEBM)) {
         System.out.println("TPC for Disk functions are available.");
      }

      if (deviceServerInstalled &&
          TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDISKBM)) {
         System.out.println("TPC for Disk performance functions are available.");
      }

      if (deviceServerInstalled &&
          TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDEVICEBM)) {
         System.out.println("TPC for Fabric functions are available.");
      }

      if (deviceServerInstalled &&
            TPCLUMInfoChecker.isProductLicensed(
               bitmap,
               TPCLUMInfoChecker.TPCFABRICBM)) {
            System.out.println(
               "TPC for Fabric performance functions are available.");
      }

      if (deviceServerInstalled &&
          TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDEVICEBM)) {
         System.out.println("Tape functions are available.");
      }

      System.out.println("<><><><><><><><><><><><><><><><><><><><><>\n");
      System.out.println("<><><><><><><><><><><><><><><><><><><><><>");

      // Each check here is the exact negation of its matching check in the block above, so every
      // function appears in exactly one of the two blocks.
      if (!deviceServerInstalled ||
          !TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDEVICEBM)) {
         System.out.println("TPC for Disk functions are <NOT> available.");
      }

      if (!deviceServerInstalled ||
          !TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDISKBM)) {
         System.out.println("TPC for Disk performance functions are <NOT> available.");
      }

      if (!TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDATABM)) {
         System.out.println("TPC for Data functions are <NOT> available.");
      }

      if (!deviceServerInstalled ||
          !TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDEVICEBM)) {
         System.out.println("TPC for Fabric functions are <NOT> available.");
      }

      if (!deviceServerInstalled ||
            !TPCLUMInfoChecker.isProductLicensed(
               bitmap,
               TPCLUMInfoChecker.TPCFABRICBM)) {
            System.out.println(
               "TPC for Fabric performance functions are <NOT> available.");
      }

      if (!deviceServerInstalled ||
          !TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDEVICEBM)) {
         System.out.println("Tape functions are <NOT> available.");
      }

      System.out.println("<><><><><><><><><><><><><><><><><><><><><>\n");
      System.out.println("<><><><><><><><><><><><><><><><><><><><><>");
      System.out.println("TSM functions are disabled.");
      System.out.println("<><><><><><><><><><><><><><><><><><><><><>");

      // This explanation block appears only without a device server, and then lists every licensed
      // device-dependent product as unusable.
      if (!deviceServerInstalled) {
         System.out.println("\n<><><><><><><><><><><><><><><><><><><><><>");

         if (TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDEVICEBM)) {
            System.out.println(
                  "TPC for Devices license is unusable because no device server is installed.");
         }

         if (TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDISKBM)) {
            System.out.println("TPC for Disk license is unusable because no device server is installed.");
         }

         // A Disk license without the Devices bit gets this second message in addition to the one
         // above; the Fabric checks below follow the same pattern.
         if (TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDISKBM) &&
             !TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDEVICEBM)) {
            System.out.println("TPC for Disk license is unusable because it does not include a TPC for Devices license.");
         }

         if (TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCFABRICBM)) {
            System.out.println("TPC for Fabric license is unusable because no device server is installed.");
         }
         if (TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCFABRICBM) &&
             !TPCLUMInfoChecker.isProductLicensed(bitmap, TPCLUMInfoChecker.TPCDEVICEBM)) {
            System.out.println("TPC for Fabric license is unusable because it does not include a TPC for Devices license.");
         }

         System.out.println("<><><><><><><><><><><><><><><><><><><><><>");
      }
   }

   /**
    * Returns the first root that exists, or null when listRoots gives null or nothing exists.
    * Setting i to the array length ends the loop right after the first match.
    */
   private static File getRoot() {

      File[] drives = File.listRoots();
      File root = null;

      try {
         if (drives != null && drives.length > 0) {
            for (int i=0; i < drives.length; i++) {
               if (drives[i].exists()) {
                  root = drives[i];
                  i = drives.length;
               }
            }
         }
      } catch (Exception ex) {
         System.err.println("Message   : " + ex.getMessage());
         ex.printStackTrace(System.err);
      }

      return root;
   }

   public static void getLicenseFile() {

      JFileChooser fc = new JFileChooser();
      String licenseFile = null;
      File root = null;

      fc.setDialogTitle("Select a nodelock license file ...");
      fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
      fc.setFileFilter(new LicenseFileFilter());
      // Removing the accept-all filter leaves LicenseFileFilter as the only choice in the dialog.
      fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());

      root = getRoot();
      // The chooser starts at the root only when one was found and it is a directory; otherwise it
      // keeps its default start directory.
      if (root != null) {
         if (root.isDirectory()) {
            fc.setCurrentDirectory(root);
         }
      }

      // The dialog is modal, so this call blocks until the user approves or cancels.
      int fcStatus = fc.showDialog(new JFrame(), "Select");

      if (fcStatus == JFileChooser.APPROVE_OPTION) {

         try {
            // A failure to resolve the canonical path is dropped without a message, and no
            // registration is attempted.
            licenseFile = fc.getSelectedFile().getCanonicalPath();
            registerLicense(licenseFile);
         } catch (IOException ioEx) {}
      } else {
         System.out.println("\n<><><><><><><><><><><><><><><><><><><><><>");
         System.out.println("Import cancelled.");
         System.out.println("<><><><><><><><><><><><><><><><><><><><><>");
      }
   }

   /**
    * The license is imported through the static licenseInfo that main set. SQL and license errors
    * print only their message, and the closing banner prints in every case.
    */
   private static void registerLicense(String licenseFile) {
      System.out.println("\n<><><><><><><><><><><><><><><><><><><><><>");
      try {
         System.out.println("Import license: " + licenseFile);
         licenseInfo.registerLicense(licenseFile);
         System.out.println("Import successful.");
      } catch (SQLException ex) {
         System.err.println(ex.getMessage());
      } catch (LUMInfoException ex) {
         System.err.println(ex.getMessage());
      }
      System.out.println("<><><><><><><><><><><><><><><><><><><><><>");
   }

   public static int doMenu(boolean deviceServerAvail) {

      int choice = -1;

      System.out.println();
      System.out.println("******************************************");
      System.out.println("0: Show TPC functionality.");
      System.out.println("1: Read license file.");
      System.out.println("******************************************");
      System.out.println("2: Change Device Server install status");
      System.out.println("   Currently: " + deviceServerAvail);
      System.out.println("******************************************");
      System.out.println("3: Exit.");
      System.out.println("******************************************");
      System.out.println();
      System.out.print("Enter choice: ");

      try {
         // nextToken returns TT_NUMBER for a numeric token, and nval is then cut to an int, so
         // "2.7" gives 2. A word gives TT_WORD (-3), and an I/O error leaves -1. Any value outside
         // 0 to 3 matches no case in main, and the menu is shown again.
         choice = st.nextToken();
         switch(choice) {
            case StreamTokenizer.TT_NUMBER: {
               Double tmp = new Double(st.nval);
               choice = tmp.intValue();
            } break;
         }
      } catch (IOException ex) {
         System.err.println("Message   : " + ex.getMessage());
         ex.printStackTrace(System.err);
      }

      return choice;
   }

   /**
    * Main entry point.
    *
    * @param args Command arguments (NONE).
    */
   public static void main(String[] args) {

      Connection dbc = null;
      boolean exit = false;
      boolean deviceServerAvail = false;

      int choice = 0;

      System.out.println("Starting up ...");

      // Each startup step depends on the one before it, so the first failure exits with status 1.
      if (!readConfig()) {
         System.exit(1);
      }

      if (!makeDBPool()) {
         System.exit(1);
      }

      dbc = getDBConn();
      if (dbc == null) {
         System.exit(1);
      }

      // The device server is probed only once; menu option 2 changes only this local flag.
      deviceServerAvail = isDeviceServerAvailable();

      licenseInfo = getLicenseInfo();
      if (licenseInfo == null) {
         System.exit(1);
      }

      while (!exit) {
         switch(doMenu(deviceServerAvail)) {
            case 0: {
               // The bitmap is fetched again on each show, not cached at startup.
               int bitmap = licenseInfo.getLicenseInfo();
               showTPCCapabilities(bitmap, deviceServerAvail);
            } break;
            case 1: {
               getLicenseFile();
            } break;
            case 2: {
               deviceServerAvail = !deviceServerAvail;
            } break;
            case 3: {
               exit = true;
            } break;
         }
      }

      // The connection taken at startup is held for the whole session and handed back to the pool
      // only here.
      if (dbc != null) {
         System.out.println("Return DB connection ...");
         connectionPool.returnConnection(dbc);
      }

      // System.exit ends the JVM even if the JFrame created for the file chooser keeps the AWT
      // event thread alive.
      System.exit(0);
   }
}
