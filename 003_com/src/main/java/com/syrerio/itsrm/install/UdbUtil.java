package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.EnvUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class UdbUtil: JDBC related routines for handling the new UDB 7.2.
 */
public class UdbUtil
{
   /**
    * Versions are compared as strings, so they must keep this zero-padded "NN.NN.NNNN" form.
    * "08.01.0000" sorts after "07.02.0000" only because every field has a fixed width.
    */
   public static String UDB_MIN_VERSION = "07.02.0000";
   public static String UDB_VERSION_72 = "07.01.0000";

   /**
    * ResultSet variables for the UDB version 7.2 Informational Tables.
    */
   private static final String RETRIEVE_VERSION_SCHEMA_NAME    = "SYSIBMADM";
   private static final String RETRIEVE_VERSION_INFO_SELECT_STMT = "SELECT * FROM ENV_PROD_INFO";

   /**
    * Install Database product types.  
    */                   	     
   private static final String UDB_INSTALLED_PROD_COLUMN = "INSTALLED_PROD"; 
   private static final String UDB_INSTALLED_PROD_RELEASE = "PROD_RELEASE";
   public  static final String UDB_INSTALLED_PROD_ESE = "ESE";

   static
   {
      // Runs once at class load, so the native ID caches exist before any native method of this
      // class is called.
      initIDs();
   }

   /** Initialize method id caches */
   private static native void initIDs();

   /** Set the DB2 instance for the current user */
   private static native void setDb2Instance(String env);

   /** Run stats on the given table */
   private static native void runstats(String ec);

   /** The query form of 'find UDB databases' */
   private static native FoundUDBDatabase queryUDBDatabase()
      throws LocalizableException;

   /** 'Set Db2 instance' setting for the current user */
   public static void setDb2InstanceEnv(String db2Instance)
   {
      if (Install.isWindows) return; // None of this happens on windows
      String curr = EnvUtil.getEnv("DB2INSTANCE");
      // The native call is made only when DB2INSTANCE differs from the wanted value. It receives a
      // "NAME=value" string, not the bare instance name.
      if (!com.syrerio.itsrm.common.Util.stringsEqual(curr, db2Instance))
      {
         setDb2Instance("DB2INSTANCE=" + db2Instance);
      }
   }

   /** Run stats on the given table */
   public static void doRunstats(String ec)
   {
      runstats(ec);
   }

   /** Find (query) all UDB databases.
    *  @return null if none found, else an ordinal array of found databases
    */
   public static FoundUDBDatabase[] findUDBDatabase()
   {
      FoundUDBDatabase udbList = null;
      try
      {
         udbList = queryUDBDatabase();
      }
      catch (LocalizableException exc)
      {
         exc.print();
      }
      if (udbList == null)
         return null;

      // The db list we get is a linked list.  Change it to an array.
      FoundUDBDatabase db;
      int i;
      // Two passes: the first counts the list, the second fills the array from the end.
      // result[--i] puts the list head in the last slot, so a list A -> B -> C becomes [C, B, A].
      for (i = 0, db = udbList; db != null; db = db.udbNext)
         ++i;
      db = udbList;
      FoundUDBDatabase[] result = new FoundUDBDatabase[i];
      for (; db != null; db = db.udbNext)
         result[--i] = db;
      return result;
   }

   /**
    * Retrieve the version of the UDB server which is running.
    */
   public static String getUdbVersion(Connection dbc)
   {
      // Reset on every call so a result from an earlier connection does not carry over.
      InstallData.oldUDB = false;

      // We use the JDBC DatabaseMetaData interface to get this information.
      String version;

      try
      {
         DatabaseMetaData md = dbc.getMetaData();         
         version = md.getDatabaseProductVersion();
      }
      catch (SQLException exc)
      {
         MessageLog.logMessage("INS2228W");
         // A metadata failure is logged as a warning and returns the UDB_VERSION_72 constant
         // rather than null, so callers carry on.
         return UDB_VERSION_72;
      }

      MessageLog.logMessage("INS2227I", version);
      if (version.compareTo(UDB_MIN_VERSION) < 0)
      {
         MessageLog.logMessage("INS2229E");
         // A null return tells the caller that the server is below UDB_MIN_VERSION.
         return null;
      }

      // Set our own global flag
      if (version.compareTo(UDB_VERSION_72) < 0)
         InstallData.oldUDB = true;

      return version;
   }

   /**
    * Obtain important version information details from an UDB 7.2 database.
    * 
    * @return          Array of strings with version details or null if they cannot be retrieved.
    * 
    * @throws NullPointerException if <i>udbConnection</i> is null.    
    */
   public static String[] getUdbVersionDetails(Connection udbConnection)
   {
      if (null == udbConnection) {
         throw new NullPointerException("UdbUtil.getUdbVersionDetails(): Null reference for UDB connection provided.");
      }
      
      try
      {
         String[] retArr = null;
         
         // Set current schema.
         PreparedStatement statement = udbConnection.prepareStatement("SET SCHEMA " + RETRIEVE_VERSION_SCHEMA_NAME); 
         // SET SCHEMA changes the current schema of this connection. Later unqualified SQL on the
         // same connection also resolves against SYSIBMADM.
         statement.execute(); 
         statement.close();       
         
         // Retrieve version details from UDB informational tables.
         statement = udbConnection.prepareStatement(RETRIEVE_VERSION_INFO_SELECT_STMT);
         ResultSet result = statement.executeQuery(); 
                   
         // Only the first row is read. An empty result leaves retArr null.
         if ((null != result) && result.next())
         {
            // Index 0 holds the installed product and index 1 the product release. Either may be
            // null.
            retArr = new String[2];
            
            String installedProduct = result.getString(UDB_INSTALLED_PROD_COLUMN);
            retArr[0] = installedProduct;
            
            String productRelease = result.getString(UDB_INSTALLED_PROD_RELEASE);
            retArr[1] = productRelease;
         }
         
         return retArr;
      }
      catch (SQLException exc)
      {
         // Treated as regular behavior: no version details available.
         return null; 
      }
   }
   
   /**
    * Checks if the installed DB2 product is supported by TPCD.
    * 
    * Currently this means the reported product is ESE.
    * 
    * @param udbConnection      reference to the UDB connection.
    * 
    * @return    <code>true</code> if requirements are met, <code>false</code> otherwise.
    *  
    * @throws NullPointerException    If <i>udbConnection</i> is null.
    */
   public static boolean isSupportedUdbVersion(Connection udbConnection)
   {
      if (null == udbConnection) 
      {
         throw new NullPointerException("UdbUtil.isSupportedUdbVersion(): Null reference for UDB connection provided.");
      }
      
      // check installation type.
      String[] udbVersionDetails = getUdbVersionDetails(udbConnection);
      
      // Without version details we assume the version is supported.
      if (null != udbVersionDetails) 
      {  
         // Both entries are tested, case-insensitively, for an exact match with "ESE". A null
         // entry is skipped.
         for (int i =  0; i < udbVersionDetails.length; i++)
         {
            if (null != udbVersionDetails[i])
            {
               if (udbVersionDetails[i].toUpperCase().compareTo(UDB_INSTALLED_PROD_ESE) == 0) 
               {
                  return true;
               }
            }
         }
         
         return false;
      }
      
      // Details could not be read, either because of an SQL error or because there were no rows,
      // and that counts as supported.
      return true;
   }      
}
