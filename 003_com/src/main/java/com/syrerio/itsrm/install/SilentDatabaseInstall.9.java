package com.syrerio.itsrm.install;

import com.syrerio.itsrm.TStorm.repository.TResController;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.tools.partitiontable.MigrateTable;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SilentDatabaseInstall
{
    
   private boolean automaticstorage = false;

   // parameters substituted into the DBA sql statements
   private static Object[] dbaSqlParmsInstall = { null, null, null, null, null, null, null, null, null, null, null,
                                                  null, null, null, null, null, null, null, null, null, null, null, null, null, null };

   private int fileIndex;
   private Connection dbc;
   private Statement stmt;

   private RepositoryConnection connectionMgr;
   private String[] sqlFiles;
   private String m_sSchema;
   private String m_sDbUser;
   private String m_sFileType;
   private String[] m_sContainerPathFileName;
   
   private void automatic_storage() throws SilentInstallException {

      trace("DEBUG SDI automatic_storage entry");

      try {
         getConnection(true);

         trace("DEBUG SDI automatic_storage 1 ");

         if (SQLUtil.isUDB())     // only checked for UDB
         {
           /**
            * Need to check if we are running on DB2 v9 with automatic storage enabled.
            */
            try {
               int db2vers = DB2Version();
               
               if (db2vers >= 9) {
                  // DB2 v9 or higher
                  String sql_check_automatic_storage = "SELECT PATH FROM SYSIBMADM.DBPATHS WHERE TYPE = 'DB_STORAGE_PATH'";
                  
                  ResultSet rs = executeQuerySql(stmt, sql_check_automatic_storage);
                  try {
                     if (rs != null && rs.next()) {
                        String path = rs.getString(1);
                        trace("DEBUG SDI automatic_storage 2 - path=" + path);
                        if (!path.equals("") && !path.equals(" ")) {
                           // Path is set (Automatic Storage is enabled)
                           automaticstorage = true;
                        }
                     }
                  } 
                  catch (SQLException sqle) {
                     trace("DEBUG SDI automatic_storage - couldn't determine if Automatic Storage is enabled or not.");
                  }
                  finally {
                     rs.close();
                  }
               }
   
               if (automaticstorage) {
                  trace("DEBUG SDI automatic_storage - database has " + "Automatic Storage ON" );
               } else {
                  trace("DEBUG SDI automatic_storage - database has " + "Automatic Storage NO");
               }
            } 
            catch (Exception e) {
               trace("DEBUG SDI automatic_storage - couldn't determine database version");
            }
         }
      } catch (GeneralException e) {
         e.print();
         throw new SilentInstallException("INS2071E", null, null, e);
      } finally {
         closeConnection();
      }
      
      trace("DEBUG SDI automatic_storage exit");
   }

   private void createUserTempTablespace() throws SilentInstallException {

      trace("DEBUG SDI createUserTempTablespace entry");

      try {
         getConnection(true);

         trace("DEBUG SDI createUserTempTablespace 1 ");

         if (SQLUtil.isUDB())     // only created for UDB
         {
            // Check for the existence of the Buffer Pool
            String sql = "SELECT bpname, npages, pagesize FROM SYSCAT.BUFFERPOOLS WHERE UCASE(bpname) = '" + "TPCBFPUSRTMP".toUpperCase(Locale.US) + "'";
            ResultSet rs = executeQuerySql(stmt, sql);
            boolean bpExists = false;
            int numPages = 250;
            int pageSize = 4;
            try {
               if (rs != null && rs.next()) {
                  bpExists = true;
                  numPages = rs.getInt("npages");
                  pageSize = rs.getInt("pagesize")/1024;
               }
               rs.close();
            } 
            catch (SQLException sqle) {
               trace("DEBUG SDI createUserTempTablespace - couldn't determine if buffer pool already exists.");
            }
            
            // If it doesn't exist, create it.
            if (!bpExists) {
               sql = "CREATE BUFFERPOOL " + "TPCBFPUSRTMP" + " IMMEDIATE SIZE " + numPages + " PAGESIZE " + pageSize + " K";
               trace("DEBUG SDI createUserTempTablespace - need to create user temp bufferpool");
               trace("DEBUG SDI createUserTempTablespace - " + sql);
               executeSql(stmt, sql);
            }  
            else {
               trace("DEBUG SDI createUserTempTablespace - user temp bufferpool already existed");
            }

            // Check for the existence of the User Temp TableSpace
            sql = "SELECT * FROM SYSCAT.TABLESPACES WHERE UCASE(tbspace) = '" + "TPCTBSPUSRTMP".toUpperCase(Locale.US) + "'";
            rs = executeQuerySql(stmt, sql);
            boolean tbspExists = false;
            try {
               if (rs != null && rs.next()) {
                  tbspExists = true;
               }
               rs.close();
            } 
            catch (SQLException sqle) {
               trace("DEBUG SDI createUserTempTablespace - couldn't determine if tablespace already exists.");
            }
            
            // Create if it doesn't exist
            if (!tbspExists) {
               
               if (!automaticstorage) {  // Create a new  System Managed tablespace with the receive container 

                  sql = "CREATE USER TEMPORARY TABLESPACE " +
                  "TPCTBSPUSRTMP" + " " +
                  "PAGESIZE " +
                  pageSize +
                  " K " +
                  "MANAGED BY SYSTEM " +
                  "USING ('" +
                  m_sContainerPathFileName[4] + "') " +
                  "EXTENTSIZE 16 OVERHEAD 10.5 PREFETCHSIZE 16 TRANSFERRATE 0.14 " +
                  "BUFFERPOOL " +
                  "TPCBFPUSRTMP";
                  
               } else {
                  
                  if (m_sFileType.equals("ast")) { // Create a new  Automatic Storage tablespace 
                     sql = "CREATE USER TEMPORARY TABLESPACE " +
                     "TPCTBSPUSRTMP" + " " +
                     "PAGESIZE " +
                     pageSize +
                     " K " +
                     "MANAGED BY AUTOMATIC STORAGE " +
                     "EXTENTSIZE 16 OVERHEAD 10.5 PREFETCHSIZE 16 TRANSFERRATE 0.14 " +
                     "BUFFERPOOL " +
                     "TPCBFPUSRTMP";                     
                  } else {
                     // Create a new  System Managed tablespace with the receive container                      
                     sql = "CREATE USER TEMPORARY TABLESPACE " +
                     "TPCTBSPUSRTMP" + " " +
                     "PAGESIZE " +
                     pageSize +
                     " K " +
                     "MANAGED BY SYSTEM " +
                     "USING ('" +
                     m_sContainerPathFileName[4] + "') " +
                     "EXTENTSIZE 16 OVERHEAD 10.5 PREFETCHSIZE 16 TRANSFERRATE 0.14 " +
                     "BUFFERPOOL " +
                     "TPCBFPUSRTMP";                     
                  }
               }  

               trace("DEBUG SDI createUserTempTablespace - need to create user temp tablespace");
               trace("DEBUG SDI createUserTempTablespace - " + sql);
               executeSql(stmt, sql);
            }
            else {
               trace("DEBUG SDI createUserTempTablespace - user temp tablespace already existed");
            }
         }
      } catch (GeneralException e) {
         e.print();
         throw new SilentInstallException("INS2071E", null, null, e);
      } finally {
         closeConnection();
      }
      
      trace("DEBUG SDI createUserTempTablespace exit");
   }

   private void createRepositoryObjs(String[] dbaSql) throws SilentInstallException {

      trace("DEBUG SDI createRepositoryObjs entry");

      if(dbaSql != null)
      {
         try {
            getConnection(false);

            trace("DEBUG SDI doInstall 4");

            for (int i = 0; i < dbaSqlParmsInstall.length; i++) {
            	if(i != 6) { //Don't print restypes string (it is super long)
            		trace("DEBUG SDI parm " + i + " " + dbaSqlParmsInstall[i]);
            	}
            }
            
            for (int i = 0; i < dbaSql.length; i++) {
               trace("DEBUG SDI doInstall 5 " + IntlMessageFormat.format(dbaSql[i], dbaSqlParmsInstall));
               executeSql(IntlMessageFormat.format(dbaSql[i], dbaSqlParmsInstall));
            }

            if (SQLUtil.isUDB()) {
               if (( System.getProperty("os.name").startsWith("Windows") && !InstallData.tpcUser.equalsIgnoreCase(this.m_sDbUser) ) || 
            	   ( !System.getProperty("os.name").startsWith("Windows") && InstallData.tpcUser.compareTo(this.m_sDbUser) != 0 )) {
                  udbTblSpcGrantToUser(InstallData.tpcUser, "TPCTBSPDATA");
                  udbTblSpcGrantToUser(InstallData.tpcUser, "TPCTBSPKEYS");
                  udbTblSpcGrantToUser(InstallData.tpcUser, "TPCTBSPPM");
                  udbTblSpcGrantToUser(InstallData.tpcUser, "TPCTBSPUSRTMP");
                  udbSchemaGrantToUser(InstallData.tpcUser, InstallData.udbSchema);
               }
            }
         } catch (GeneralException e) {
            e.print();
            throw new SilentInstallException("INS2071E", null, null, e);
         } finally {
            closeConnection();
         }
      }
      
      trace("DEBUG SDI createRepositoryObjs exit");
   }

   /**
    * Populate the CONTROLLER table for the known WWNs.
    */
   private void populateControllerTable() throws SilentInstallException
   {

      trace("DEBUG SDI populateControllerTable entry");

      try   
      {
           getConnection(true);
            TResController ctlrAccessor = new TResController(dbc);         
            ctlrAccessor.updateControllersForWWN();

      } catch (GeneralException e)
      {
         e.printStackTrace();
      }
      finally
      {
         closeConnection();
      }
      trace("DEBUG SDI populateControllerTable exit");
   }

   /**
    * Populate the alert log with Switch Performance aggregate alerts.
    */
   private void accumulateSwitchPerfAlerts() throws SilentInstallException
   {

      trace("DEBUG SDI accumulateSwitchPerfAlerts entry");

      try   
      {
           getConnection(true);
            TAlertLog alertAccessor = new TAlertLog(dbc);         
            alertAccessor.accumulateSwitchPerfAlerts();

      } catch (GeneralException e)
      {
         e.printStackTrace();
      }
      finally
      {
         closeConnection();
      }
      trace("DEBUG SDI accumulateSwitchPerfAlerts exit");
   }

   // Returns the next trimmed line that is neither empty nor a '#' comment.
   // At the end of the reader, returns null
   protected String readLine(BufferedReader reader) throws IOException
   {
      String line = null;
      while ( (line = reader.readLine()) != null && (line = line.trim()) != null &&
         ((line.length() < 1) || (line.charAt(0) == '#')) )
      {
      }
      return line;
   }

   public void createTables(Object[] fileSqlParms, SoftwareVersion sv, boolean exposedviewsOnly) throws SilentInstallException
   {
      trace("DEBUG SDI createTables entry exposedviewsOnly" +  exposedviewsOnly);

      SimpleDateFormat SDF = new SimpleDateFormat("HH:mm:ss -");
      BufferedReader[] reader = null;
      connectionMgr = InstallData.repositoryConnection;
      boolean restoreProperties = false;

      trace("DEBUG SDI doInstall 2 1 ");

      // Check to see if this is an upgrade
      boolean upgrading = false;
      int statementCounter = 0;
      int skipStatementCount = 0;
      try
      {
         int startPosition = 0;
         if(sv != null)
         {
            // Upgrading
            startPosition = SQL_FILES.length;
            upgrading = true;
         }

         if (exposedviewsOnly)
         {
            sqlFiles = AlterFileList.getViewFiles();
         }
         else
         {
            sqlFiles = AlterFileList.appendFiles(SQL_FILES, startPosition, sv);
         }

         reader = new BufferedReader[sqlFiles.length];
         // Manipulate the sql files
         trace("DEBUG SDI doInstall 2 4 ");
         prepFiles(reader);

         trace("DEBUG SDI doInstall 3");
         /**
         * Here the DBA must grant to the USER used to run the Translator the
         * same permission as the Repository authorization ID that runs this
         * path.
         */
         if (SQLUtil.isUDB() && !exposedviewsOnly) {
            getConnection(true);
            udbGrantToUser(dbc, "TPCTBSPDATA");
            udbGrantToUser(dbc, "TPCTBSPKEYS");
            udbGrantToUser(dbc, "TPCTBSPPM");
            if (m_sFileType.equals("sms")) {
               udbGrantToUser(dbc, "TPCTBSPTEMP");
            }
            closeConnection();
         }

         trace("DEBUG SDI doInstall 6");
         // Connect with the user
         restoreProperties = true;
         connectionMgr.saveProperties();
         connectionMgr.removeProperty("internal_logon");
         connectionMgr.setProperty("user", InstallData.tpcUser);
         connectionMgr.setProperty("password", InstallData.tpcPassWord);

         trace("DEBUG SDI doInstall 7");

         // Connect using the userid/passwd set above

         getConnection(true);

         trace("DEBUG SDI doInstall 8");

         // held outside loop to avoid creating a new buffer each time
         StringBuffer buffer = new StringBuffer(1024);

         // Loop through each sql file and execute its statements
         int startIndex = 0;
         boolean noStatementSkip = false;
         // Differentiating between applying all of the AlterVersion files for the first time and skipping the first AlterVersion file
         if(sv != null && sqlFiles.length > 1 && sv.svStatementNumber < 0 && !exposedviewsOnly)
         {
            // Check to see whether we should skip this AlterVersion file.
            int softwareVRM = AlterFileList.encodeVRM(sv);
            int fileVRM = AlterFileList.getFileVRM(sqlFiles[0]);
            if(fileVRM <= softwareVRM)
            {
               ++startIndex;
            }
            else
            {
               // The first file is newer than the installed version, so none of its statements are skipped.
               noStatementSkip = true;
            }
         }

         for (fileIndex = startIndex; fileIndex < sqlFiles.length; ++fileIndex)
         {
            String fileName = sqlFiles[fileIndex];
            // Reader used to read the current sql file
            BufferedReader r = reader[fileIndex];

            trace("");
            trace("DEBUG SDI doInstall 8.5 - Processing fileIndex = "+fileIndex+" {"+fileName+")");
            trace("DEBUG SDI doInstall 8.5 ---------------------------------------------------");

            boolean ignoreViewStmts = false;
            if (fileName.startsWith("AlterVersion") && fileName.endsWith(".sql")) // Applying AlterVersionX.X.X.X file
            {
               if ("AlterVersion150100.sql".compareTo(fileName) == 0)
               {
                  // Drop all views; view statements in the file are then ignored.
                  dropViews(m_sSchema); 
                  getConnection(true);
                  ignoreViewStmts = true;               
               }
               if ("AlterVersion150100.sql".compareTo(fileName) < 0)
               {
                  // Later AlterVersion files: drop the views only when among the first two files processed.
                  if (fileIndex <= 1)
                  {
                     dropViews(m_sSchema);
                     getConnection(true);
                  }
                  ignoreViewStmts = true;                  
               }
            }
            
            statementCounter = 0;
            skipStatementCount = 0;
            if(!noStatementSkip && upgrading && fileIndex == 0 && AlterFileList.isAlterVersionFile(fileName))
            {
               skipStatementCount = Math.abs(sv.svStatementNumber);
            }
             
            String line;
            while((line = readLine(r)) != null)
            {
               if (line.charAt(0) == ';')
               {
                  trace("DEBUG SDI doInstall 9 " + SDF.format(new Date()) + buffer.toString());
                  // check if the statement is a drop view or create view statement.
                  // if yes and views are to be ignored, skip SQL statement.
                 
                  String qry = buffer.toString().trim();
                  if (statementCounter < skipStatementCount)
                  {
                     trace("Skipping statement[+"+statementCounter+"/"+skipStatementCount+"]: " + qry);
                     buffer.setLength(0);
                     ++statementCounter;
                     continue;
                  }
                  Matcher m = Pattern.compile("(drop|create)\\s+view\\s+", Pattern.CASE_INSENSITIVE|Pattern.MULTILINE).matcher(qry);  
                  try
                  {
                     if (ignoreViewStmts && m.find())
                     {
                        trace("Ignore stmt: "+qry);
                        ++statementCounter;
                     }
                     else if (qry.toLowerCase(Locale.US).equals("autocommit off"))
                     {
                        try
                        {
                           dbc.setAutoCommit(false);
                           ++statementCounter;
                        }
                        catch (SQLException e)
                        {
                           trace("Failed to set autocommit off");
                           throw new SilentInstallException("INS2070E", null, null, e);
                        }
                     }
                     else if (qry.toLowerCase(Locale.US).equals("commit work"))
                     {
                        try
                        {
                           dbc.commit();
                           dbc.setAutoCommit(true);
                           ++statementCounter;
                        }
                        catch (SQLException e)
                        {
                           trace("Failed to commit work");
                           throw new SilentInstallException("INS2070E", null, null, e);
                        }
                     }
                     else if (qry.toLowerCase(Locale.US).startsWith("db2 load"))
                     {
                        db2load(qry.toLowerCase(Locale.US));
                        ++statementCounter;
                     }
                     else if (qry.toLowerCase(Locale.US).startsWith("partition table"))
                     {
                        partitionTable(qry.toLowerCase(Locale.US));
                        ++statementCounter;
                     }
                     else if (qry.toLowerCase(Locale.US).startsWith("cursor load"))
                     {
                        cursorload(qry.toLowerCase(Locale.US));
                        ++statementCounter;
                     }
                     else if (qry.toLowerCase(Locale.US).startsWith("convert to identity column"))
                     {
                        convertColumnToIdentity(qry.toLowerCase(Locale.US));
                        ++statementCounter;
                     }
                     else
                     {
                        try
                        {
                           executeSql(qry);
                           ++statementCounter;
                        }
                        catch (GeneralException e)
                        {
                           trace("Failed to execute query: "+qry);
                           e.print();
                           throw new SilentInstallException("INS2071E", null, null, e);
                        }
                     }
                     buffer.setLength(0);
                  }
                  catch (SilentInstallException e)
                  {
                     if(upgrading)
                     {
                        try
                        {
                           if(AlterFileList.isAlterVersionFile(sqlFiles[fileIndex]))
                           {
                              // This is an AlterVersion file.  Update the upgrade log so that the upgrade can be resumed at the failed statement.
                              updateUpgradeLog(statementCounter);
                              trace("The schema upgrade failed.  The last successful statement has been saved so the upgrade can be "
                                 + "resumed after the root cause of the failure has been fixed.  If you are unable to resolve the issue, please contact customer support.");
                           }
                           else
                           {
                              if (exposedviewsOnly)
                              {
                                 // This is an expose views call.
                                 trace("The schema upgrade failed while exposing views");
                              }
                           }
                           // Rethrow the error that was initially caught.
                           throw e;
                        }
                        catch (GeneralException updateLogException)
                        {
                           trace("The schema upgrade failed and the installer was unable to save the information resume the upgrade.  Please contact customer support "
                              + "and to complete the upgrade.\nResume Info:\n  File: " + sqlFiles[fileIndex] + " Statement number: " + statementCounter);
                           updateLogException.print();
                        }
                     }
                     throw e;
                  }
               }
               else
               {
                  // Formats the line, replacing keywords with values.
                  formatLine(line, buffer, fileSqlParms);
               }
            }
           
         }
      
         if(!upgrading && !exposedviewsOnly)
         {
            // Fresh Install
            MigrateTable mt = new MigrateTable(dbc);
            MigrateTable.setSchema(InstallData.udbSchema);
            MigrateTable.setUdfDir(RepositoryInstall.SQL_DIRECTORY);
            MigrateTable.setDebug(true);
            mt.migrateTables(null,false);
         }

         // Runs the storage alert expose view installs
         if (exposedviewsOnly)
         {
            trace("DEBUG SDI doInstall 11");
            InstallProcess rip = null;
            boolean stepStatus = false;

            rip = new StorageAlertOSRepoInstall(dbc);
            stepStatus = rip.process();

            trace("DEBUG SDI doInstall 12 status " + stepStatus);

            rip = new StorageAlertDBRepoInstall(dbc);
            stepStatus = rip.process();

            trace("DEBUG SDI doInstall 13 status " + stepStatus);

         }
         else
         {
            // Create the UpgradeLog table and update it with the version that was just installed.
            try
            {
               if(!upgrading)
               {
                  Statement stmt = dbc.createStatement();
                  if (SQLUtil.isUDB()){
                     stmt.executeUpdate("set current schema = " + InstallData.udbSchema);
                  }
                  RepositoryAlter.createUpgradeLog(dbc, stmt, new SoftwareVersion());
               }
               dbc.commit();
            }
            catch (GeneralException e)
            {
               throw new SilentInstallException("INS2070E", null, null, e);
            }
            catch (SQLException e)
            {
               throw new SilentInstallException("INS2070E", null, null, e);
            }
            fileIndex = sqlFiles.length - 1;
            updateUpgradeLog(-statementCounter);
         }

      } catch (GeneralException e)
      {
         e.print();
         throw new SilentInstallException("INS2071E", null, null, e);
      } catch (IOException e)
      {
         MessageLog.logException("INS2069E", e, sqlFiles[fileIndex]);
         throw new SilentInstallException("INS2071E", null, null, e);
      } finally
      {
         trace("DEBUG SDI doInstall 14");

         if (restoreProperties)
         {
            connectionMgr.restoreProperties();
         }
         closeConnection();
         connectionMgr.shutdownCloudscape();

         if (reader != null)
         {
            for (int i = 0; i < reader.length; i++)
            {
               if (reader[i] != null)
               {
                  try
                  {
                     trace("working on: " + i + "length is: " + reader.length);
                     reader[i].close();
                  } catch (IOException e)
                  {
                     trace("SilentDatabaseInstall::doInstall ignored io " + e);
                  } catch (Exception e)
                  {
                     trace("SilentDatabaseInstall::doInstall, exception is: " + e);
                  }
               }
            }
         }
      }

      trace("DEBUG SDI doInstall 15");

      trace("DEBUG SDI createTables exit");
   }

   
}
