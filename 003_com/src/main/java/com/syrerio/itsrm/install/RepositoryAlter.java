/*
 * Upgrades an existing repository database to the current schema and data layout, and can resume
 * an interrupted run. go() reads the recorded version and step count from t_upgrade_log, picks the
 * SQL scripts to run from that version, and runs them one statement at a time. It then runs two
 * further install processes and several data migrations (saved reports, license keys, per-computer
 * product states, the datafile table) before writing the current version back into the log. Each
 * statement or migrated row counts as one step in executionCount. A step runs only when its number
 * passes restartPoint, and updateUpgradeLog records and commits it. A rerun therefore skips
 * finished work, as long as the steps come in the same order. The steps share one connection (dbc
 * and stmt). It is opened by getConnection, and upgradeLogStmt is prepared in setRestartPoint, so
 * both calls must come before any step that logs progress.
 */
package com.syrerio.itsrm.install;

import TrelliSoft.legacy.gui.report.LegacyReportDefinition;

import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.license.KeyNode;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * process() passes this object as both arguments to a LongRunningProcess. go() holds the upgrade
 * work and status() reports whether it finished.
 */
public class RepositoryAlter extends InstallProcess implements LongRunner {

   private static final String  ROOT_PATH = "SOFTWARE\\TrelliSoft";
   private static final String  CLASSPATH_NAME = "DBCLASSPATH";
   /**
    * Order matters: go() chooses a start index into this array from the installed version (0, 2,
    * 6, 7, 9 or 12) and passes it to AlterFileList.appendFiles. Moving, inserting or removing an
    * entry shifts which scripts each older version runs.
    */
   private static final String  SQL_FILES[] = { "AlterCommon130.sql",
                                                "AlterStorageAlertOS130.sql",
                                                "AlterStorageAlertOS140.sql",
                                                "InstallStorageAlertDB.sql",
                                                "AlterStorageAlertOS145.sql",
                                                "InstallStorageChargeBack.sql",
                                                "AlterStorageAlertOS218.sql",
                                                "AlterStorageAlertNAS110.sql",
                                                "AlterCommon220.sql",
                                                "AlterStorageAlertOS230.sql",
                                                "AlertStorageAlertOS230a.sql",
                                                "AlterStorageAlertDB120.sql",
                                                "AlterStorageAlertOS231.sql",
};
   /**
    * A relative directory, so each script is opened relative to the process's current working
    * directory.
    */
   private static final String  SQL_DIRECTORY = "sql" + File.separator;
   /**
    * setRestartPoint and getVersion read columns 1 to 6 of this result by position, so the column
    * order here must stay in step with their getters.
    */
   private static final String  SELECT_UPGRADE_LOG_ROW = "select vendor, versn, release, modification, statement_number, fixpack, interimlevel from t_upgrade_log";
   /**
    * Has no where clause, so every row's statement_number is set; the log is handled as a single
    * row.
    */
   private static final String  UPDATE_STATEMENT_NUMBER = "update t_upgrade_log set statement_number = ?";
   /**
    * copyDatafile reads these 18 columns by position 1 to 18, and INSERT_DATAFILES binds them in
    * the same order; the two lists must match.
    */
   private static final String  SELECT_DATAFILES = "select tablespace_id, file_id, oid, name, status, autoextend, max_size, file_type, total_size, freespace, free_extents, coalesced_extents, min_free_extent, max_free_extent, create_time, discover_time, filesystem_id, dbms_type from t_res_datafile ";
   private static final String  INSERT_DATAFILES = "insert into t_res_datafile_new ( tablespace_id, file_id, oid, name, status, autoextend, max_size, file_type, total_size, freespace, free_extents, coalesced_extents, min_free_extent, max_free_extent, create_time, discover_time, filesystem_id, dbms_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";

   private Object   dbaSqlParms[] = {
     InstallData.databaseTablespace,
     InstallData.dataFile,
     String.valueOf(InstallData.dataFileSize),
     InstallData.logFile,
     String.valueOf(InstallData.logFileSize),
     InstallData.trellisoftUser,
     InstallData.trellisoftPasswd
   };
   /**
    * Progress-bar maximum: go() starts it at 15 and adds the sqlcount totals from the script
    * headers.
    */
   private int                  stmtCount;
   /**
    * Kept as a field, not a local, so the exception handlers in go() and prepFiles can name the
    * script that failed through sqlFiles[fileIndex].
    */
   private int                  fileIndex;
   /**
    * Counts every step, run or skipped, and is compared with restartPoint. It is written to
    * t_upgrade_log.statement_number after each step that runs.
    */
   private int                  executionCount; // number of actual statements run
   /**
    * Loaded from statement_number by setRestartPoint; it stays 0 when the log row was just
    * created.
    */
   private int                  restartPoint; // number of previously executed statements
   /**
    * Opened by getConnection. Autocommit is off except on Sybase, so work is committed explicitly,
    * mostly by updateUpgradeLog.
    */
   private Connection           dbc;
   private Statement            stmt;
   /**
    * Prepared at the end of setRestartPoint; updateUpgradeLog uses it without a null check.
    */
   private PreparedStatement    upgradeLogStmt;
   private RepositoryConnection connectionMgr;
   /**
    * Stays false unless go() reaches its end or finds the database already current; status()
    * returns it.
    */
   private boolean              goStatus;
   /**
    * Script names for this run, built in go() from SQL_FILES and the starting version.
    */
   private String []            sqlFiles;   

   /**
    * Returns false whatever happens; the upgrade outcome is reported through status() instead.
    */
   @Override
   boolean process() {

     LongRunningProcess process = new LongRunningProcess(this, this);

     return false;
   }

   /**
    * Order of work: set up the per-DBMS parameters, connect, read the restart point, choose and
    * run the scripts, run the follow-on installers and migrations, and finally stamp the current
    * version. Any GeneralException or IOException leaves goStatus false. The finally block closes
    * the connection and every script reader, early returns included.
    */
   public void go() {

      // Reset first so a failed or repeated run never reports an earlier success.
      goStatus = false;
      Object fileSqlParms[] = null;
      // Stays -1 for types the switch doesn't handle, so no SQL error code is taken as a missing
      // log table.
      int    tableIdError = -1;

      // Type 3 is refused outright: the installation entry is removed, INS3027E is logged, and the
      // method returns with goStatus false before any connection is opened.
      if (SQLUtil.repositoryType == 3) {
        try {
          Install.tsRegistry.removeInstallation(InstallData.installation);
        } catch (LocalizableException e) {
          e.print();
        }
        MessageLog.logMessage("INS3027E", null); //$NON-NLS-1$
        return;
      }

      checkDBPath();

      // Base value, to which prepFiles adds each script's sqlcount header, giving the progress
      // maximum.
      stmtCount = 15;
      // For each repository type, picks the parameter array that fills {n} placeholders in the
      // scripts. It also picks the vendor SQL error code that setRestartPoint accepts as a missing
      // t_upgrade_log table.
      switch (SQLUtil.repositoryType) {
      case 1:
        fileSqlParms = RepositoryInstall.oracleFileParms;
        tableIdError = 942;
        break;
      case 2:
        fileSqlParms = RepositoryInstall.mssqlFileParms;
        tableIdError = 208;
        break;
      case 4:
        fileSqlParms = RepositoryInstall.sybaseFileParms;
        tableIdError = 208;
        break;
      case 5:
        fileSqlParms = RepositoryInstall.udbFileParms;
        if(InstallData.silent) {
          // This writes into RepositoryInstall.udbFileParms itself, not a copy, so every later
          // reader of that array also sees the new element 22.
          fileSqlParms[22]= "IN TPCTBSPDATA0"; // to use a different tablespace
        }
        tableIdError = -204;
        break;
      case 6:
        fileSqlParms = RepositoryInstall.cloudscapeFileParms;
        tableIdError = 30000;
        break;
      default :
        // no action
        break;
   }
      
      // Starts as the installed server version; setRestartPoint may replace it with the version
      // recorded in t_upgrade_log.
      SoftwareVersion sv = InstallData.installation.tiServer;
      BufferedReader  reader[] = null;

      // Set before grantViewAuthToOrcUser, whose closeConnection hands its connection back through
      // connectionMgr.
      connectionMgr = InstallData.repositoryConnection;
      try {
        if (SQLUtil.repositoryType == 1) {
          // Runs on its own DBA connection, which is closed before getConnection opens the main
          // one below.
          grantViewAuthToOrcUser();
        }

        // Reset before the first counted step. The same steps must be counted in the same order on
        // every run, or restartPoint lines up with the wrong step.
        executionCount = 0;
        getConnection();
        
        sv = setRestartPoint(sv, tableIdError);
      
        // Null means the recorded version is already at or above the current one. Nothing is run,
        // and goStatus is true.
        if (sv == null) {
          goStatus = true;
          return;
        }
      
        // Report conversion runs only for vendor 0, or for vendor 1 at version 1 with release
        // below 2.
        if (sv.svVendor == 0 ||
          (sv.svVendor == 1 &&
           sv.svVersion == 1 && sv.svRelease < 2))
          upgradeGuiReports();

        int firstFile;
        // Default of SQL_FILES.length means no entry of SQL_FILES is chosen; only the version
        // branches below lower it.
        firstFile = SQL_FILES.length;
        if (sv.svVendor == 0) {
          // clearProductVersions counts as one step, so on a rerun it is skipped once restartPoint
          // passes 1.
          executionCount++;
          if (executionCount > restartPoint) {
            clearProductVersions();
          }
          ProgressPanel.setValue(executionCount);
          // Worked example: vendor 0 at 2.1.5 takes the 2.1 branch with modification below 8, so
          // firstFile is 6 and the run starts at AlterStorageAlertOS218.sql. At 2.3.0 firstFile is
          // 12, the last file. At 2.4 or later it stays at SQL_FILES.length.
          if (sv.svVersion < 1) { // upgrades from versions before 1.x.y
            firstFile = 0;
          }
          else if (sv.svVersion == 1) { // upgrades from 1.x.y
            if (sv.svRelease < 3) // upgrades from 1.0.y to 1.2.y
              firstFile = 0;
            else if (sv.svRelease == 3) // upgrades from 1.3.y
              firstFile = 2;
          }
          else if (sv.svVersion == 2) { // upgrades from 2.x.y
            if (sv.svRelease == 1) { // upgrades from 2.1.y
              if (sv.svModification < 8) // upgrades from 2.1.0 to 2.1.7
                firstFile = 6;
              else
                firstFile = 7;
            }
            else if (sv.svRelease == 2) // upgrades from 2.2.y
              firstFile = 9;
            else if (sv.svRelease == 3 && sv.svModification < 1) // upgrades from 2.3.0
              firstFile = 12;
          }
        }
        
        sqlFiles = AlterFileList.appendFiles(SQL_FILES, firstFile, sv);
        
        reader = new BufferedReader[sqlFiles.length];
        // prepFiles opens every script up front and consumes each first line as the count header,
        // so that line is never run as SQL.
        stmtCount += prepFiles(reader);

        // The maximum is set only now, after clearProductVersions has already set a progress
        // value.
        ProgressPanel.setMaximum(stmtCount);
        ProgressPanel.setValue(0);

        String  line;
        boolean skip;
        // Holds one statement's text, built up line by line until a terminator line is found.
        StringBuffer buffer = new StringBuffer(1024);

        // Line rules: empty or all-blank lines are skipped, and a line whose first non-blank
        // character is '#' is a comment. A line whose first non-blank character is ';' ends the
        // statement, and the rest of that line is ignored. Any other line is appended through
        // formatLine with its leading whitespace kept and no separator added, so words split
        // across lines need whitespace at a line edge.
        for (fileIndex = 0; fileIndex < reader.length; fileIndex++) {
          BufferedReader r = reader[fileIndex];

          while ((line = r.readLine()) != null) {
            if (line.length() > 0) {
              skip = false;
              int i = 0;
              // Scans leading blanks and tabs; the length check stops charAt from running past an
              // all-blank line.
              while (line.charAt(i) == ' ' || line.charAt(i) == '\t') {
                i++;
                if (i == line.length()) {
                  line = ""; // $NON-NLS-1$
                  skip = true;
                  break;
                }
              }
              if (skip)
                continue;
              if (line.charAt(i) != '#') {
                if (line.charAt(i) == ';') {
                  // The buffer is not cleared between files, so each script must end its last
                  // statement with a ';' line or that text becomes the start of the next file's
                  // first statement.
                  executeSql(buffer.toString());
                  buffer.setLength(0);
                }
                else {
                  formatLine(line, buffer, fileSqlParms);
                }
              }
            }
          }
        }
      
        // Both installers get the same open connection. The first one returning false ends go()
        // with goStatus false, and the finally block still closes dbc.
        InstallProcess storageAlertDbRepo = new StorageAlertDBRepoInstall(dbc);
        goStatus = storageAlertDbRepo.process();
      
        if (goStatus == false) {
          return;
        }
        
        InstallProcess storageAlertOsRepo = new StorageAlertOSRepoInstall(dbc);
        goStatus = storageAlertOsRepo.process();
        
        if (goStatus == false) {
          return;
        }
        
        // Runs only for vendor 0 below 2.4, that is, version below 2, or 2 with release below 4.
        if (sv.svVendor == 0 &&
            (sv.svVersion < 2 ||
             (sv.svVersion == 2 && sv.svRelease < 4)))
          upgradeToOldV241();

        if (sv.svVendor == 0 ||
           (sv.svVendor == 1 &&
            sv.svVersion == 1 && sv.svRelease < 2))
          upgradeLicense();

        // Older layouts copy t_res_datafile into t_res_datafile_new and then swap the tables. The
        // copy must come first because renameDatafile drops the original. Vendor 1 at version 2 or
        // later instead drops any t_res_datafile_new left behind.
        if ((sv.svVendor == 0) ||
           (sv.svVendor == 1 && sv.svVersion < 2)){
        	copyDatafile(dbc);
        	renameDatafile(dbc);
        }else if(sv.svVendor == 1 && sv.svVersion >= 2){
        	dropNewDatafile(dbc);
        }

        // UDB on a non-Windows host also grants table access to the root user.
        if (SQLUtil.isUDB() && !Install.isWindows) {
          UdbTableSelector uts = new UdbTableSelector(dbc);
          uts.grantToUser("root"); //$NON-NLS-1$
        }

        // Last step: the log row is set to the current version, so the next run's setRestartPoint
        // returns null and does nothing.
        finishOffUpgradeLog(buffer);
        
        goStatus = true;
      }
      catch (GeneralException e) {
        // The error is printed and goStatus stays false; the finally block still closes
        // everything.
        e.print();
      }
      catch (IOException e) {
        // fileIndex still points at the script being opened or read, so the message names that
        // file.
        MessageLog.logException("INS2069E", e, sqlFiles[fileIndex]); //$NON-NLS-1$
      }
      finally {
        closeConnection();
        if (reader != null) {
          // Entries stay null when prepFiles failed before opening them, hence the per-entry
          // check.
          for (int i = 0; i < reader.length; i++) {
            if (reader[i] != null) {
              try {
                reader[i].close();
              }
              catch (IOException e) {}
            }
          }
        }
      }
   }

   public boolean status() {
      return goStatus;
   }
   
   /**
    * Three cases. If the query fails with the type's missing-table code, the log table and a row
    * for sv are created and restartPoint stays 0. If the table has no row, a row for sv is
    * inserted. If a row exists, its version replaces sv and its statement_number becomes
    * restartPoint, unless that version is already current, which returns null. Any other SQL error
    * throws.
    */
   private SoftwareVersion setRestartPoint (SoftwareVersion sv, int tableIdError)
      throws GeneralException {
      
      restartPoint = 0;

      ResultSet resultSet = null;
      try {
        resultSet = stmt.executeQuery(SELECT_UPGRADE_LOG_ROW);
      }
      catch (SQLException e) {
        if (e.getErrorCode() != tableIdError) {
          Object args[] = { SELECT_UPGRADE_LOG_ROW };
          String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args); //$NON-NLS-1$
          throw new GeneralException(errorMsg);
        }
      }
      // resultSet is null only when the query failed with the accepted missing-table code.
      if (resultSet == null)
        createUpgradeLog(dbc, stmt, sv);
      else {
        SoftwareVersion dbSoftwareVersion = null;
        String phase = "FETCH"; //$NON-NLS-1$
        try {
          if (resultSet.next()) {
            phase = "GET"; //$NON-NLS-1$
            byte  vendor  = resultSet.getByte(1);
            // Short columns are narrowed to byte, so stored values outside -128..127 wrap around.
            byte  version = (byte)resultSet.getShort(2);
            byte  release = (byte)resultSet.getShort(3);
            short mod     = resultSet.getShort(4);
            restartPoint  = resultSet.getInt(5);
            byte  fixpack = (byte)resultSet.getShort(6);
            dbSoftwareVersion = new SoftwareVersion((byte)1, version, release, mod, (short)fixpack, (short)vendor);
          }
          phase = "CLOSE RESULTS"; //$NON-NLS-1$
          resultSet.close();
        }
        catch (SQLException e) {
          // sqlError always throws, so a failed fetch never falls through with a half-read row.
          sqlError(e,phase,SELECT_UPGRADE_LOG_ROW);
        }

        if (dbSoftwareVersion == null)
          insertUpgradeLogRow(dbc, stmt, sv, null);
        else {
          SoftwareVersion current = new SoftwareVersion();
          // Returns before upgradeLogStmt is prepared, which is fine because go() runs no step on
          // this path.
          if (dbSoftwareVersion.compareTo(current) >= 0)
            return null;
          // The recorded version wins over the installed one, so a resumed run picks the same
          // scripts as the interrupted run.
          sv = dbSoftwareVersion;
        }
      }
    try {
      upgradeLogStmt = dbc.prepareStatement(UPDATE_STATEMENT_NUMBER);
    } catch (SQLException e) {
      sqlError(e,"PREPARE",UPDATE_STATEMENT_NUMBER); //$NON-NLS-1$
    }
      return sv;
   }

   /**
    * Writes one fixed byte array into product_versions of every t_res_agent row, and into
    * data_agent_version of t_res_ru_agent rows whose tpc_server_id is -1. Sybase gets an array
    * with one extra trailing element. Both updates are committed by updateUpgradeLog together with
    * the step count, except on Sybase, where autocommit is on.
    */
   private void clearProductVersions () throws GeneralException {

     String updateSQL = "update t_res_agent set product_versions = ?"; //$NON-NLS-1$
     String updateRUSQL = "update t_res_ru_agent set data_agent_version = ? where tpc_server_id = -1 "; //$NON-NLS-1$
     byte non_sybase[] = {
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0
     };
     byte sybase[] = {
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0, 
       (byte)1, (byte)0, (byte)0,
       (byte)1, (byte)0, (byte)0,  
       (byte)1, (byte)0, (byte)0,  
       (byte)1, (byte)0, (byte)0, 
       (byte)1               
     };
     byte[] nulls;

     if(SQLUtil.isSybase()) {
        nulls = sybase;          
     }
     else {
        nulls = non_sybase;          
     }

   PreparedStatement pStmt = null;
   PreparedStatement pStmt1 = null;

     try {
       pStmt = dbc.prepareStatement(updateSQL);
       pStmt.setBytes(1, nulls);
       pStmt.executeUpdate();
       pStmt1 = dbc.prepareStatement(updateRUSQL);
       pStmt1.setBytes(1, nulls);
       pStmt1.executeUpdate();
     }
     catch (SQLException e) { 
       // The error text names the first update even when the second one failed.
       Object args[] = { "update t_res_agent.product_versions" }; //$NON-NLS-1$
       String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args); //$NON-NLS-1$
       throw new GeneralException(errorMsg);
     }
     finally {
       try {
         if (pStmt != null)
           pStmt.close();
       } catch (SQLException ex) {}
       try {
         if (pStmt1 != null)
           pStmt1.close();
       } catch (SQLException ex) {}
     }
     updateUpgradeLog(executionCount);
   }

   /**
    * getVersion is used as an existence probe: if it throws, the table is taken to be missing and
    * is created, and the initial row is inserted either way. Oracle uses the Oracle parameter
    * array for the column types and every other DBMS uses the UDB one.
    */
   public static void createUpgradeLog(Connection connection,
                                       Statement statement,
                                       SoftwareVersion sv) throws GeneralException {
      // Upgrade log not found, create and insert initial values
        Object dbmsSpecific[];
      if (SQLUtil.isOracle()) {
         dbmsSpecific = RepositoryInstall.oracleFileParms;
      }
      else {
         dbmsSpecific = RepositoryInstall.udbFileParms;
      }
 
      StringBuffer buf = new StringBuffer(200);
      SoftwareVersion tmpVersion = null;
      try {
        tmpVersion = RepositoryAlter.getVersion(connection);
      }
      catch (GeneralException gex) {
        // exception is thrown here only if table doesn't exist as expected.
        String integer = (String) dbmsSpecific[0];
        // Elements 0 and 1 supply the SQL type names for the integer and smallint columns, for
        // example "create table t_upgrade_log (vendor char(1), versn <smallint>, ...,
        // statement_number <integer>, fixpack <smallint>)".
        String smallint = (String) dbmsSpecific[1];
      
        buf.append("create table t_upgrade_log (vendor char(1), versn ");
        buf.append(smallint).append(", release ").append(smallint);
        buf.append(", modification ").append(smallint);
        buf.append(", statement_number ").append(integer);
        buf.append(", fixpack ").append(smallint).append(')');
        // On UDB the table is placed in the install tablespace.
        if (SQLUtil.isUDB()) {
          buf.append(" IN ").append(InstallData.databaseTablespace); //$NON-NLS-1$
        }
            
        executeSql(statement, buf.toString(), connection);
        // Emptied so insertUpgradeLogRow can append its insert to the same buffer.
        buf.setLength(0);
    }
    insertUpgradeLogRow(connection, statement, sv, buf);
   }

  /**
   * Builds a literal insert of sv with statement_number 0, for example vendor 0 at 2.3.0 fixpack 0
   * gives "values ('0', 2, 3, 0, 0, 0)". The vendor is quoted because the column is char(1). A
   * passed buffer is appended to, so it must be empty; a null one is replaced by a fresh buffer.
   */
  private static void insertUpgradeLogRow(Connection connection,
                                                        Statement statement,
                                                        SoftwareVersion sv, 
                          StringBuffer buf) throws GeneralException {
    if (buf == null) {
      buf = new StringBuffer(100);
    }

    buf.append("insert into t_upgrade_log "); //$NON-NLS-1$
    buf.append("(VENDOR,VERSN,RELEASE,MODIFICATION,STATEMENT_NUMBER,FIXPACK)"); //$NON-NLS-1$
    buf.append(" values ('").append(sv.svVendor).append("', "); //$NON-NLS-1$ //$NON-NLS-2$
    buf.append(sv.svVersion).append(", "); //$NON-NLS-1$
    buf.append(sv.svRelease).append(", "); //$NON-NLS-1$
    buf.append(sv.svModification).append(", 0, "); //$NON-NLS-1$
       buf.append(sv.svFixpack).append(")"); //$NON-NLS-1$
          
       executeSql(statement, buf.toString(), connection);
  }
   
   
  /**
   * Runs a MERGE keyed on vendor. The USING row supplies vendor '1', and only its VENDOR is read,
   * in the ON clause. A row with that vendor is updated to the current version with
   * statement_number 0. Otherwise a row of the current version is inserted with
   * current.svStatementNumber. Resetting the count means the next upgrade starts again from step
   * zero.
   */
  private void finishOffUpgradeLog(StringBuffer buf) throws GeneralException 
  {
		SoftwareVersion current = new SoftwareVersion();
		buf.setLength(0);
		buf.append("MERGE INTO T_UPGRADE_LOG U "); //$NON-NLS-1$
		buf.append("USING TABLE ( VALUES ('1', 5, 1, 0, 0, 0) ) N "); //$NON-NLS-1$
		buf.append("(VENDOR, VERSN, RELEASE, MODIFICATION, STATEMENT_NUMBER, FIXPACK) "); //$NON-NLS-1$
		buf.append("ON (U.VENDOR = N.VENDOR) "); //$NON-NLS-1$
		buf.append("WHEN MATCHED THEN "); //$NON-NLS-1$
		buf.append("UPDATE SET (VENDOR, VERSN, RELEASE, MODIFICATION, STATEMENT_NUMBER, FIXPACK) "); //$NON-NLS-1$
		buf.append("= ("); //$NON-NLS-1$
		buf.append(current.svVendor).append(", "); //$NON-NLS-1$
		buf.append(current.svVersion).append(", "); //$NON-NLS-1$
		buf.append(current.svRelease).append(", "); //$NON-NLS-1$
		buf.append(current.svModification).append(", "); //$NON-NLS-1$
		buf.append("0, "); //$NON-NLS-1$
		buf.append(current.svFixpack).append(") "); //$NON-NLS-1$
		buf.append("WHEN NOT MATCHED THEN "); //$NON-NLS-1$
		buf.append("INSERT (VENDOR, VERSN, RELEASE, MODIFICATION, STATEMENT_NUMBER, FIXPACK)"); //$NON-NLS-1$
		buf.append("VALUES ("); //$NON-NLS-1$
		buf.append(current.svVendor).append(", "); //$NON-NLS-1$
		buf.append(current.svVersion).append(", "); //$NON-NLS-1$
		buf.append(current.svRelease).append(", "); //$NON-NLS-1$
		buf.append(current.svModification).append(", "); //$NON-NLS-1$
		buf.append(current.svStatementNumber).append(", "); //$NON-NLS-1$
		buf.append(current.svFixpack).append(") "); //$NON-NLS-1$
		
		executeSql(stmt, buf.toString(), dbc);
  }
   
   /**
    * Opens every chosen script and reads its first line. If that line starts, ignoring case, with
    * "sqlcount", the next token split on spaces or '=' is added to the total: "sqlcount = 42"
    * splits into "sqlcount" and "42" and adds 42. A header without a number, or with a non-numeric
    * one, throws INS2068E naming the file. Readers opened before a failure stay in the array for
    * go() to close.
    */
   private int prepFiles (BufferedReader reader[])
      throws IOException, GeneralException {
      
      int     count = 0;

      try {
        String  counter;
        for (fileIndex = 0; fileIndex < reader.length; fileIndex++) {
          String  sqlFile = SQL_DIRECTORY + sqlFiles[fileIndex];
          reader[fileIndex] = new BufferedReader(new FileReader(sqlFile));
          counter = reader[fileIndex].readLine();
          if (counter != null && counter.regionMatches(true, 0, "sqlcount", 0, 8)) { //$NON-NLS-1$
            StringTokenizer t = new StringTokenizer(counter," =",false); //$NON-NLS-1$
            t.nextToken();
            count += Integer.parseInt(t.nextToken());
          }
        }
      }
      catch (NoSuchElementException e) {
        throwHeaderException(sqlFiles[fileIndex]);
      }
      catch (NumberFormatException e) {
        throwHeaderException(sqlFiles[fileIndex]);
      }      

      return count;
   }

   /**
    * Always throws; the void return never completes normally.
    */
   private void throwHeaderException(String file) throws GeneralException {
      Object args[] = { file };
      throw new GeneralException(MessageLog.getMessage("INS2068E", args)); //$NON-NLS-1$
   }

   /**
    * Unlike setRestartPoint, any query failure, including a missing table, becomes a
    * GeneralException, which createUpgradeLog relies on. It returns null when the table has no
    * row, and it ignores statement_number and fixpack.
    */
   public static SoftwareVersion getVersion (Connection connection)
     throws GeneralException {
     ResultSet resultSet = null;
   
   Statement statement;
   try {
      statement = connection.createStatement();
   }
   catch (SQLException e) {
    String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E",e, null);
      throw new GeneralException(errorMsg);
       }     
   try {
     resultSet = statement.executeQuery(SELECT_UPGRADE_LOG_ROW);
   }
   catch (SQLException e) {
     Object args[] = { SELECT_UPGRADE_LOG_ROW };
     String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args); //$NON-NLS-1$
       throw new GeneralException(errorMsg);
   }

   SoftwareVersion dbSoftwareVersion = null;
    String phase = "FETCH"; //$NON-NLS-1$
      try {
        if (resultSet.next()) {
          phase = "GET"; //$NON-NLS-1$
          byte vendor = resultSet.getByte(1);
          byte version = (byte)resultSet.getShort(2);
          byte release = (byte)resultSet.getShort(3);
          short mod = resultSet.getShort(4);
          dbSoftwareVersion = new SoftwareVersion((byte)1, version, release, mod, vendor);
        }
        phase = "CLOSE RESULTS"; //$NON-NLS-1$
        resultSet.close();
        statement.close();
      }
      catch (SQLException e) {
        sqlError(e,phase,SELECT_UPGRADE_LOG_ROW);
      }

    return dbSoftwareVersion;
   }
   
   /**
    * Puts the current InstallData user and password into InstallData.connectProperties before
    * DbmsSelection.setRepositoryConnection opens dbc. grantViewAuthToOrcUser swaps those
    * credentials first to connect as the DBA. Each call replaces dbc and stmt, so the previous
    * pair must already be closed.
    */
   private void getConnection() throws GeneralException {
   
      try {
        Properties props = new Properties();
        props.put("user", InstallData.trellisoftUser);
        props.put("password", InstallData.trellisoftPasswd);
        if (SQLUtil.isSybase()) {
          props.put("charset", "iso_1"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        InstallData.connectProperties = props;

        dbc = DbmsSelection.setRepositoryConnection();

      connectionMgr = InstallData.repositoryConnection;      

        if (SQLUtil.isSybase()) {
          // Sybase runs with autocommit on; every other DBMS is committed explicitly, so a step
          // and its log update commit together.
          dbc.setAutoCommit(true);
        }
        else {
          dbc.setAutoCommit(false);
        }
   
        if (SQLUtil.isMSSQL() && SQLUtil.isINET(InstallData.repositoryDriver)) {
          dbc.setTransactionIsolation(Connection.TRANSACTION_NONE);
        }

      stmt = dbc.createStatement();
      if (SQLUtil.isUDB()) {
        // Sets the default schema so the unqualified table names in the scripts and queries
        // resolve in udbSchema.
        stmt.executeUpdate("set current schema = " + InstallData.udbSchema); //$NON-NLS-1$
         dbc.commit();
      }
      }
      catch (SQLException e) {
      String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", e, null); //$NON-NLS-1$
         throw new GeneralException(errorMsg);
      }
   }
   
   /**
    * stmt is closed but not cleared; dbc is handed back to connectionMgr only when one is set.
    */
   private void closeConnection() {
      try {
         if (stmt != null)
            stmt.close();
      }
      catch (SQLException e) {}
      finally {
    if (connectionMgr != null) {
      connectionMgr.closeConnection(dbc);
    }
      }
   }
   
   /**
    * Copies the line into the buffer character by character. A '{' followed by digits is replaced
    * by parms[n].toString(), and the character after the digits is dropped. A '#' outside single
    * quotes ends the line. Example: "c {1} # note" with parms[1] = "smallint" gives "c smallint ".
    * Each '{' needs digits and a closing character after it on the same line, and n must be inside
    * parms.
    */
   private void formatLine(String line, StringBuffer buffer, Object parms[]) {

      boolean isInQuote = false;
      int    parmIndex;

      for (int position = 0; position < line.length(); position++) {
         char c = line.charAt(position);
         if (c == '{') {
           // parse parmIndex
             parmIndex = 0;
             while (Character.isDigit(line.charAt(++position))) {
               parmIndex *= 10;
               parmIndex += line.charAt(position) - '0';
             }
           buffer.append(parms[parmIndex].toString());
         }
         else {
        // A quote toggles the in-literal state, so '#' inside a string literal is kept as data; a
        // doubled '' toggles twice and leaves the state unchanged.
        if (c == '\'') {
          if (isInQuote) {
            isInQuote = false;
          }
          else {
            isInQuote = true;
          }
        }
        if (!isInQuote && c == '#') {
          position = line.length();
        }
        else {
          buffer.append(c);
        }
      }
      }
   }

   /**
    * Counts the statement as one step. Only steps past restartPoint are executed and logged, for
    * example with restartPoint 3 the first three statements are skipped and the fourth runs and
    * sets statement_number to 4. No connection is passed, so the commit comes from
    * updateUpgradeLog together with the new count.
    */
   private void executeSql(String sqlText) throws GeneralException {
      
     executionCount++;
     if (executionCount > restartPoint) {
       executeSql(stmt, sqlText, null);
       updateUpgradeLog(executionCount);
     }

     ProgressPanel.setValue(executionCount);
   }
   
   /**
    * Commits only when a connection is passed. On failure, the message quotes the text up to and
    * including the third space. Example: "create table t_x (a int)" gives "create table t_x ",
    * while "drop table x" has only two spaces and is quoted whole.
    */
   public static void executeSql(Statement statement, String sqlText, Connection connection)
              throws GeneralException {
      
      try {
         statement.executeUpdate(sqlText);
    if ( connection != null ) {
      connection.commit();
    }
      }
      catch (SQLException e) {
         int index = 0;
         int i = 3;
         while (i > 0 && (index = sqlText.indexOf(' ', index)) != -1) {
            i--;
            index++;
      }
        if (index == -1)
            index = sqlText.length();
        Object args[] = { sqlText.substring(0,index) };
        String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args); //$NON-NLS-1$
        throw new GeneralException(errorMsg);
      }      
  }
   
   /**
    * Starts from a 10-byte state array with element 0 set to 0 and the rest NO_LICENSE. The first
    * counted step sets it, with element 1 at 0, on computers whose t_stat_computer os_type is 8.
    * The second sets it, with element 4 at 0 and element 1 back to NO_LICENSE, for os_type 9 or
    * 10. The three updateProductState calls then adjust elements 2 and 4 row by row. Each call
    * reads what the earlier ones wrote, so the order must stay.
    */
   private void upgradeToOldV241() throws GeneralException {
      
      String    updateNasSQL = "update t_res_computer set product_states = ? where computer_id in (select computer_id from t_stat_computer where os_type"; //$NON-NLS-1$
      String    selectDbSQL = "select distinct computer_id, product_states from t_res_computer where computer_id in (select computer_id from t_res_rdbms)"; //$NON-NLS-1$
      String    selectNoDbSQL = "select computer_id, product_states from t_res_computer where computer_id not in (select computer_id from t_res_rdbms)"; //$NON-NLS-1$
      String    selectNonNas = "select computer_id, product_states from t_res_computer where os_type not in (8, 9, 10)"; //$NON-NLS-1$
      byte      NO_LICENSE = 14;
      byte      productStates[] = new byte[10];
      Arrays.fill(productStates, 1, productStates.length, NO_LICENSE);
      StringBuffer sqlBuffer = new StringBuffer(128);
      sqlBuffer.append(updateNasSQL).append(" = "); //$NON-NLS-1$
      sqlBuffer.append(8).append(')');
      
      productStates[1] = 0;
      executionCount++;
      if (executionCount > restartPoint) {
        setProductState(sqlBuffer.toString(), productStates);
      }
      
      // Truncates back to the shared prefix so the second where clause replaces the first: " = 8)"
      // becomes " in ( 9,10))".
      sqlBuffer.setLength(updateNasSQL.length());
      sqlBuffer.append(" in ( "); //$NON-NLS-1$
      sqlBuffer.append(9).append(',');
      sqlBuffer.append(10).append("))"); //$NON-NLS-1$
      productStates[1] = NO_LICENSE;
      productStates[4] = 0;
      executionCount++;
      if (executionCount > restartPoint) {
        setProductState(sqlBuffer.toString(), productStates);
    }
      
      updateProductState(selectDbSQL, (byte)2, (byte)0);
      updateProductState(selectNoDbSQL, (byte)2, (byte)10);
      updateProductState(selectNonNas, (byte)4, (byte)10);
   }
   
   /**
    * Each t_keys row is one counted step. Codes 1, 2 and 3 are checked and kept, with code 2
    * setting foundOracleDBKey. Codes 6, 7 and 8 are deleted, and the first such row replaces them
    * with one key from a fixed literal, unless a code-2 row was seen earlier in the scan. Any
    * other code up to 9 is deleted, and codes above 9 are only logged. Only rows past restartPoint
    * set the flags, and a key error is logged without stopping the loop.
    */
   private void upgradeLicense() throws GeneralException {

      KeyNode               key = null;
      PreparedStatement     selectStmt = null;
      PreparedStatement     delStmt = null;
      PreparedStatement     insStmt = null;
      ResultSet             currentLicenses = null;
      boolean               foundOracleDBKey = false;
      boolean               unifyDBKey = false;

      try {
        // read current licenses for accepted products
        selectStmt = dbc.prepareStatement("select license_key from t_keys"); //$NON-NLS-1$
      // Compares the uppercased stored key with key.key as given, so a row is found only if
      // key.key is already uppercase.
      delStmt = dbc.prepareStatement("delete from t_keys where upper(license_key) = ?");
      insStmt = dbc.prepareStatement("insert into t_keys (license_key) values(?)");
        currentLicenses = selectStmt.executeQuery();
        
        try {
          while (currentLicenses.next()) {
            executionCount++;
            if (executionCount <= restartPoint) {
              continue;
            }
            
            try {
              key = new KeyNode(currentLicenses.getString(1));
      
              if (key.productCode > 9) {
                MessageLog.logMessage("GEN0141E", key.key); //$NON-NLS-1$
              } else {      
                switch(key.productCode) {
                case 1:
                case 3:
            checkLicenseKey(key);
             break;
           case 2:
	            foundOracleDBKey = true;
             checkLicenseKey(key);
             break;
           case 6:
                case 7:
                case 8:                             
            try {
              delStmt.setString(1, key.key);
              delStmt.executeUpdate();
              // Each delete or insert commits on its own, outside the upgrade-log update.
              dbc.commit();
            } catch(SQLException e) {
              SQLUtil.logSQLException("SRV0111E", e, null);
            }
                  if (!foundOracleDBKey && !unifyDBKey) {
	                    key = new KeyNode("XXXXX-XXXXX-XXXXX-XXXXX");
	                    unifyDBKey = true;
            try {
              insStmt.setString(1, key.key);
              insStmt.executeUpdate();
              dbc.commit();
            } catch(SQLException e) {
              SQLUtil.logSQLException("SRV0111E", e, null);
            }
	             checkLicenseKey(key);
          }
             break;
           // obsolete product key being deleted
           default:
            try {
              delStmt.setString(1, key.key);
              delStmt.executeUpdate();
              dbc.commit();
            } catch(SQLException e) {
              SQLUtil.logSQLException("SRV0111E", e, null);
            }
                  break;
                }
              }
            }
            catch(GeneralException e) {
        MessageLog.getThreadLog().println(e.getMessage());
            }
          }
        }
        catch(SQLException e) {
          SQLUtil.logSQLException("SRV0112E", e, null);
        }
      }
      catch(SQLException e) {
        SQLUtil.logSQLException("SRV0111E", e, null);
      }
    finally {
      try {
        if (selectStmt != null)
          selectStmt.close();
      if (delStmt != null)
        delStmt.close();
      if (insStmt != null)
        insStmt.close();
      if (currentLicenses != null)
        currentLicenses.close();
      } catch (SQLException e2) {}
    }

   
   // Runs after the license statements are closed, even if reading t_keys failed and was only
   // logged.
   updateAgentLicenses();
   }

  /**
   * Shows a modal Swing warning, which blocks the upgrade until it is dismissed. An expired key
   * names its product through Constants.productNames[productCode]. Otherwise the expiry date is
   * shown in the default locale's long format. A null key, or one whose expirationTime equals this
   * exact constant, shows nothing.
   */
  private void checkLicenseKey(KeyNode key) {    
    if (key != null) {
      if(key.expirationTime == 4102400000000L) {
        return;
      } else {
      String tempLicense = null;
      if (!key.expirationDateOK()) {
        JOptionPane.showMessageDialog(Install.frame, 
        MessageLog.getMessageNoID("GEN0137E", Constants.productNames[key.productCode]),
        MessageLog.getMessageNoID("GUI0080T"), 
        JOptionPane.WARNING_MESSAGE);
      } else {
          tempLicense = MessageLog.getMessageNoID("GUI0077T") +
      	" " + DateFormat.getDateInstance(DateFormat.LONG).format(new Date(key.expirationTime));
      JOptionPane.showMessageDialog(Install.frame, tempLicense, MessageLog.getMessageNoID("GUI0080T"), JOptionPane.WARNING_MESSAGE);
        }
      }
    }
  }
   
   /**
    * Each computer row is one counted step. Only rows with at least 10 state bytes are examined.
    * If any of elements 2, 6, 7 or 8 is 0, each of elements 4, 2, 6, 7 and 8 that is not 0 is set
    * to 0. Each fix is a separate updateProductState call that re-reads that computer and counts
    * its own steps. SQL errors are logged, not thrown.
    */
   private void updateAgentLicenses() throws GeneralException {

     PreparedStatement   selectStmt = null;
     ResultSet        resultSet = null;
     // The computer id is appended to this text, so each call selects just that computer's row.
     final String              SELECT = "select computer_id, product_states from t_res_computer where computer_id = ";

     try {
       selectStmt = dbc.prepareStatement("select distinct computer_id, product_states from t_res_computer");
       resultSet = selectStmt.executeQuery();

       while (resultSet.next()) {
         executionCount++;
         if (executionCount <= restartPoint) {
           continue;
         }
                                 
         int    computerID;
         byte[] productStates;
         
         computerID    = resultSet.getInt(1);
         productStates = resultSet.getBytes(2);
         
         if( (productStates.length -1 ) >= 2 &&
             (productStates.length -1 ) >= 6 && 
              (productStates.length -1 ) >= 7 && 
               (productStates.length -1 ) >= 9) {                
           if(productStates[2] == (byte)0 || productStates[6] == (byte)0 || 
          productStates[7] == (byte)0 || productStates[8] == (byte)0){
              if( productStates[4] != (byte)0 )
                  updateProductState( SELECT + computerID,(byte) 4,(byte) 0);
              if( productStates[2] != (byte)0 )
                  updateProductState( SELECT + computerID, (byte) 2,(byte) 0);
              if( productStates[6] != (byte)0 )
                  updateProductState( SELECT + computerID, (byte) 6,(byte) 0);
              if( productStates[7] != (byte)0 )
                  updateProductState( SELECT + computerID, (byte) 7,(byte) 0);
              if( productStates[8] != (byte)0 )
                  updateProductState( SELECT + computerID, (byte) 8,(byte) 0);
          }
        }
         
      }
       }
      catch (SQLException e) {
         SQLUtil.logSQLException("SRV0160E", e, null);
      }
    finally {
     try {
      if (selectStmt != null)
        selectStmt.close();
      if (resultSet != null)
        resultSet.close();
     } catch(SQLException e2) {}
    }

   }

  /**
   * Each report row is one counted step: its serialized definition is read back as a
   * LegacyReportDefinition, copied into a GuiReportReq and written back, and then the step is
   * logged. tableName goes straight into the SQL text and comes only from upgradeGuiReports. phase
   * tells sqlError which call failed.
   */
  private void updateReport (String tableName) throws GeneralException {
  
    String fetchReportSQL = "select report_id, definition from " + tableName; //$NON-NLS-1$
    PreparedStatement selectStmt = null;
    ResultSet rs = null;
    String phase = null;

    try {
      
      phase = "PREPARE"; //$NON-NLS-1$
      selectStmt = dbc.prepareStatement(fetchReportSQL);
      phase = "EXECUTE"; //$NON-NLS-1$
      rs = selectStmt.executeQuery();
      phase = "FETCH"; //$NON-NLS-1$
      while (rs.next()) {
        phase = "GET"; //$NON-NLS-1$
        executionCount++;
        if (executionCount <= restartPoint) {
          continue;
        }
        
        int reportID = rs.getInt(1);
        InputStream oldReportStream = rs.getBinaryStream(2);
        LegacyReportDefinition oldReport = deserializeReport(oldReportStream);
        GuiReportReq newReport = convertReport(oldReport);
        updateReportStream(tableName, reportID, newReport);
      }
    }
    catch (SQLException e) {
      sqlError(e,phase,fetchReportSQL);
    }
    finally {
      try {
        if (rs != null)
          rs.close();
      } catch (SQLException ex) {}
      try {
        if (selectStmt != null)
          selectStmt.close();
      } catch (SQLException ex) {}
    }
  }

  /**
   * Saved reports come before batch reports, and both count into the same step sequence, so a
   * rerun resumes across the two tables.
   */
  private void upgradeGuiReports() throws GeneralException {
    updateReport("t_saved_report");
    updateReport("t_batch_report");
  }

  /**
   * Reads one serialized object. A ClassCastException, raised when the stored object is not a
   * LegacyReportDefinition, is swallowed and null is returned; any other failure throws STS0152E.
   */
  private LegacyReportDefinition deserializeReport(InputStream istream) throws GeneralException {

    LegacyReportDefinition legacyReport = null;
    try {
      ObjectInputStream ois = new ObjectInputStream(istream);
      legacyReport = (LegacyReportDefinition) ois.readObject();
      ois.close();
    }
    catch (Exception ex) {
      if (!(ex instanceof ClassCastException)) {
        String msg = MessageLog.getMessageWithException("STS0152E", ex, ex.toString());
        throw new GeneralException(msg);
    }
    }
    return legacyReport;
  }

  /**
   * Copies fields one by one; object fields are assigned, so the new report shares those objects
   * with the old one. Any GuiReportReq field not set here keeps its constructor default.
   */
  private GuiReportReq convertReport(LegacyReportDefinition legacyReport) {

    SoftwareVersion gridVersion = new SoftwareVersion((byte)0,(byte)1,(byte)1,(short)1,(byte)0);
    GuiReportReq report = new GuiReportReq();
    
    report.reportType = legacyReport.reportType;
    report.reportSubtype = legacyReport.reportSubtype;
    report.profile = legacyReport.profile;
    report.rowsToReturn = legacyReport.rowsToReturn;
    report.selectedResources = legacyReport.selectedResources;
    report.selectedUsers = legacyReport.selectedUsers;
    report.grrID1 = legacyReport.grrID1;
    report.idSubtype = legacyReport.idSubtype;
    report.bySubtype = legacyReport.bySubtype;
    report.startTime = legacyReport.startTime;
    report.endTime = legacyReport.endTime;
    report.histType = legacyReport.histType;
    report.histSubtype = legacyReport.histSubtype;
    report.histSubtypeRange = legacyReport.histSubtypeRange;
    report.selectedStatIDs = legacyReport.selectedStatIDs;
    report.isBatchReport = legacyReport.isBatchReport;
    report.isResourceInList = legacyReport.isResourceInList;
    report.isUserInList = legacyReport.isUserInList;
    report.partitionToken = legacyReport.partitionToken;
    report.productCode = legacyReport.productCode;
    report.dbmsType = legacyReport.dbmsType;
    report.chartSubtype = legacyReport.chartSubtype;
    report.historyPercentLimit = legacyReport.historyPercentLimit;
    return report;
  }

  /**
   * Serializes the report to bytes, replaces that row's definition, and calls updateUpgradeLog,
   * whose commit lands the new definition and the step count together.
   */
  private void updateReportStream(String tableName, int reportID, GuiReportReq report) throws GeneralException {

    String updateReportSQL = "update " + tableName + " set definition = ? where report_id = ?";
    String phase = null;

    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      
      oos.writeObject(report);
      oos.flush();
      phase = "PREPARE"; //$NON-NLS-1$
      PreparedStatement updateStmt = dbc.prepareStatement(updateReportSQL);
      phase = "SET"; //$NON-NLS-1$
      updateStmt.setBytes(1,bos.toByteArray());
      updateStmt.setInt(2,reportID);
      phase = "EXECUTE"; //$NON-NLS-1$
      updateStmt.executeUpdate();
      updateUpgradeLog(executionCount);
      updateStmt.close();
      oos.close();
    }
    catch (IOException ex) {
      String msg = MessageLog.getMessageWithException("STS0151E",ex);
      throw new GeneralException(msg);
    }
    catch (SQLException e) {
      sqlError(e,phase,updateReportSQL);
    }
  
  }    

  /**
   * sqlText must contain exactly one parameter, the product_states column, which gets the whole
   * array. The change is committed through updateUpgradeLog as one step.
   */
  private void setProductState (String sqlText, byte[] productStates) throws GeneralException {

     PreparedStatement pStmt = null;

     try {
       pStmt = dbc.prepareStatement(sqlText);
       pStmt.setBytes(1, productStates);
       pStmt.executeUpdate();
       pStmt.close();
     }
     catch (SQLException e) { 
       Object args[] = { "update t_res_computer.product_state" }; //$NON-NLS-1$
       String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args); //$NON-NLS-1$
       throw new GeneralException(errorMsg);
     }
    updateUpgradeLog(executionCount);
  }   
  /**
   * sqlText must select computer_id and then product_states. Each row is one counted step. If the
   * stored array is too short to hold index productCode, it is widened to 10 bytes and the new
   * slots are filled with 10. Example: 3 stored bytes with productCode 4 become [a, b, c, 10, 10,
   * 10, 10, 10, 10, 10], and then element 4 gets state.
   */
  private void updateProductState(String sqlText, byte productCode, byte state) throws GeneralException {

    String              updateSQL = "update t_res_computer set product_states = ? where computer_id = ?";
    PreparedStatement   selectStmt = null;
    PreparedStatement   updateStmt = null;
    ResultSet           resultSet = null;
    try {
      
      selectStmt = dbc.prepareStatement(sqlText);
      updateStmt = dbc.prepareStatement(updateSQL);
      resultSet = selectStmt.executeQuery();
      
      while (resultSet.next()) {
        
        executionCount++;
        if (executionCount <= restartPoint) {
          continue;
        }
        
        int    computerID;
        byte[] productStates;
        
        computerID = resultSet.getInt(1);
        productStates = resultSet.getBytes(2);
         if (productStates.length <= productCode) {
          byte[] newArray = new byte[10];
          System.arraycopy(productStates, 0, newArray, 0, productStates.length);
          for( int i = productStates.length; i < newArray.length; i++)
             newArray[i] = (byte)10;
             productStates = newArray;
        }
        
        productStates[productCode] = state;
        updateStmt.setBytes(1,productStates);
        updateStmt.setInt(2,computerID);
        updateStmt.executeUpdate();
        updateUpgradeLog(executionCount);
      }
      selectStmt.close();
      updateStmt.close();
    }
    catch (SQLException e) {
      Object args[] = { "update t_res_computer.product_state for DB agents" }; //$NON-NLS-1$
      String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args); //$NON-NLS-1$
      throw new GeneralException(errorMsg);
    }
      
  }
   
   /**
    * The commit also commits any uncommitted work on dbc, so a step's changes and its recorded
    * count land in one transaction. phase tells sqlError which call failed.
    */
   private void updateUpgradeLog(int execCount)  throws GeneralException {
      String phase = "SET"; //$NON-NLS-1$

      try {
         upgradeLogStmt.setInt(1, execCount);
         phase = "EXECUTE"; //$NON-NLS-1$
         upgradeLogStmt.executeUpdate();
         phase = "COMMIT"; //$NON-NLS-1$
         dbc.commit();   
      }
      catch (SQLException e) {
         sqlError(e,phase,UPDATE_STATEMENT_NUMBER);
      }
   }

   /**
    * Copies every t_res_datafile row into t_res_datafile_new through one reused DataFile holder.
    * On Sybase the status, file type and DBMS type columns are read and written as numeric
    * strings. The insert statement is prepared on the first row, so an empty table prepares
    * nothing. An SQL error is logged and rethrown as SRV0167E.
    */
   public static void copyDatafile(Connection dbConn) throws GeneralException {
	   PreparedStatement selStmt = null;
	   PreparedStatement insStmt = null;
	   ResultSet         currentData = null;

	   DataFile          dataFile = new DataFile();
	   Timestamp ts = new Timestamp(0);

	   try {
	       selStmt = dbConn.prepareStatement(SELECT_DATAFILES);
	       currentData = selStmt.executeQuery();

	       while(currentData.next()) {

	     dataFile.dfTablespaceID = currentData.getInt(1);
	     dataFile.ID = currentData.getInt(2);
	     dataFile.dfOID = currentData.getInt(3);
	     dataFile.dfName = currentData.getString(4);
	         if(SQLUtil.isSybase()) {
	        String s = currentData.getString(5);
	            // A Sybase value such as "3" is parsed and narrowed to byte 3.
	            dataFile.dfStatus = (byte)Integer.parseInt(s);
	         } else {
	        dataFile.dfStatus = currentData.getByte(5);
	         }
	           dataFile.dfAutoextend = SQLUtil.getBoolean(currentData, 6);
	     dataFile.dfMaxSize = currentData.getInt(7);
	         if(SQLUtil.isSybase()) {
	            String s = currentData.getString(8);
	            dataFile.dfFileType = (byte)Integer.parseInt(s);
	         } else {
	        dataFile.dfFileType = currentData.getByte(8);
	         }
	     dataFile.dfTotalSize = currentData.getInt(9);
	     dataFile.dfFreespace = currentData.getInt(10);
	     dataFile.dfFreeExtents = currentData.getInt(11);
	     dataFile.dfCoalescedExt = currentData.getInt(12);
	     dataFile.dfMinFreeExtent = currentData.getInt(13);
	     dataFile.dfMaxFreeExtent = currentData.getInt(14);
	     ts = currentData.getTimestamp(15);
	     dataFile.dfCreateTime = ts.getTime();
	     ts = currentData.getTimestamp(16);
	     dataFile.dfDiscoveredTime = ts.getTime();
	     dataFile.dfFsID = currentData.getInt(17);
	     if(SQLUtil.isSybase()) {
	            String s = currentData.getString(18);
	            dataFile.dfDbmsType = (byte)Integer.parseInt(s);
	         } else {
	            dataFile.dfDbmsType = currentData.getByte(18);
	         }
	     // Prepared lazily and reused for every row.
	     if (insStmt == null)
	         insStmt = dbConn.prepareStatement(INSERT_DATAFILES);
	     insStmt.setInt(1,dataFile.dfTablespaceID);
	     insStmt.setInt(2,dataFile.ID);
	     insStmt.setInt(3,dataFile.dfOID);
	         // An empty or null name is stored as one space.
	         if (dataFile.dfName == null || dataFile.dfName.length() == 0) {
	              dataFile.dfName = " ";
	       }
	           insStmt.setString(4,dataFile.dfName);         
	         if(SQLUtil.isSybase()) {
	            short i = dataFile.dfStatus;
	            String s = String.valueOf(i);
	            insStmt.setString(5,s);
	         } else {
	        insStmt.setByte(5,dataFile.dfStatus);
	         }
	         // Cloudscape binds the boolean through SQLUtil.setBoolean; the other DBMSs use the
	         // plain JDBC setter.
	         if (SQLUtil.isCloudscape()){
	             SQLUtil.setBoolean(insStmt, 6, dataFile.dfAutoextend);
	         } else {
	           insStmt.setBoolean(6,dataFile.dfAutoextend);
	         }
	     insStmt.setLong(7,dataFile.dfMaxSize);
	         if(SQLUtil.isSybase()) {
	            short i = dataFile.dfFileType;
	            String s = String.valueOf (i);
	            insStmt.setString(8,s);
	         } else {
	        insStmt.setByte(8,dataFile.dfFileType);
	         }
	     insStmt.setLong(9,dataFile.dfTotalSize);
	     insStmt.setLong(10,dataFile.dfFreespace);
	     insStmt.setInt(11,dataFile.dfFreeExtents);
	     insStmt.setInt(12,dataFile.dfCoalescedExt);
	     insStmt.setInt(13,dataFile.dfMinFreeExtent);
	     insStmt.setInt(14,dataFile.dfMaxFreeExtent);
	     ts.setTime(dataFile.dfCreateTime);
	         insStmt.setTimestamp(15,ts);
	     ts.setTime(dataFile.dfDiscoveredTime);
	         insStmt.setTimestamp(16,ts);
	     insStmt.setInt(17,dataFile.dfFsID);
	     if(SQLUtil.isSybase()) {
	            short i = dataFile.dfDbmsType;
	            String s = String.valueOf (i);
	            insStmt.setString(18,s);
	         } else {
	        insStmt.setByte(18,dataFile.dfDbmsType);
	         }
	     insStmt.execute();
	       }

	       // All inserted rows are committed at once; an SQL error is logged and stops
	       // the upgrade before renameDatafile runs.
	       dbConn.commit();      
	   }
	   catch(SQLException e) {
	       SQLUtil.logSQLException("SRV0167E", e, null);
	       throw new GeneralException(SQLUtil.getSQLExceptionMsg("SRV0167E", e, null));
	   }
	   finally {
	       try {
	           if (selStmt != null)
	               selStmt.close();
	           if (insStmt != null)
	               insStmt.close();
	       } catch (SQLException e2) {}
	   }
   }
   
   /**
    * Drops the original table and commits, then renames t_res_datafile_new into its place with
    * each DBMS's own syntax, then recreates the tablespace_id index. Names are qualified by the
    * UDB schema on UDB or the repository user on the remaining non-Cloudscape, non-Sybase DBMSs.
    * An SQL error is only logged, so go() carries on.
    */
   public static void renameDatafile(Connection dbConn) throws GeneralException {
	   PreparedStatement delStmt = null;
	   PreparedStatement updStmt = null;
	   
	   String sUpdate = null;
	   String sDelete = null;
	   
	   try {
	       if (SQLUtil.isCloudscape()) {
	           sDelete = "drop table T_RES_DATAFILE";
	       } else if (SQLUtil.isSybase()) {
	           sDelete = "drop table t_res_datafile";
	       } else if (SQLUtil.isUDB()) {
	           sDelete = "drop table " + InstallData.udbSchema.trim() + ".t_res_datafile";
	       } else {
	           sDelete = "drop table " + InstallData.trellisoftUser.trim() + ".t_res_datafile";
	       }

	       delStmt = dbConn.prepareStatement(sDelete);
	       delStmt.execute();
	       dbConn.commit();
	       
	       if (SQLUtil.isMSSQL()) {
	           sUpdate = "exec sp_rename '" + InstallData.trellisoftUser.trim() + ".t_res_datafile_new', 't_res_datafile'";
	       } else if (SQLUtil.isUDB()) {
	           sUpdate = "rename table " + InstallData.udbSchema.trim() + ".T_RES_DATAFILE_NEW to T_RES_DATAFILE";       
	       } else if(SQLUtil.isOracle()) {
	           sUpdate = "alter table " + InstallData.trellisoftUser.trim() + ".T_RES_DATAFILE_NEW rename to T_RES_DATAFILE";
	       } else if(SQLUtil.isSybase()) {
	           sUpdate = "exec sp_rename 't_res_datafile_new', 't_res_datafile'";
	       } else {
	           sUpdate = "alter table T_RES_DATAFILE_NEW rename to T_RES_DATAFILE";
	       }
	   
	       updStmt = dbConn.prepareStatement(sUpdate);
	       updStmt.execute();
	       dbConn.commit(); 

	       // The index is created after the rename, under the final table name.
	       sUpdate = "create index t_res_df_ix on t_res_datafile (tablespace_id)";

	       updStmt = dbConn.prepareStatement(sUpdate);
	       updStmt.execute();
	       dbConn.commit();
	   }   catch(SQLException e) {
	       SQLUtil.logSQLException("SRV0168E", e, null);
	   }
	   finally {
	       try {
	           if (delStmt != null)
	               delStmt.close();
	           if (updStmt != null)
	               updStmt.close();
	       } catch (SQLException e2) {}
	   } 
   }
   
   /**
    * Removes a t_res_datafile_new table left behind when no copy is done. Any SQL error, a missing
    * table included, is ignored.
    */
   public static void dropNewDatafile(Connection dbConn) throws GeneralException {
	   PreparedStatement delStmt = null;
	   
	   String sDelete = null;
	   
	   try {
	       if (SQLUtil.isCloudscape()) {
	           sDelete = "drop table T_RES_DATAFILE_NEW";
	       } else if (SQLUtil.isSybase()) {
	           sDelete = "drop table t_res_datafile_new";
	       } else if (SQLUtil.isUDB()) {
	           sDelete = "drop table " + InstallData.udbSchema.trim() + ".t_res_datafile_new";
	       } else {
	           sDelete = "drop table " + InstallData.trellisoftUser.trim() + ".t_res_datafile_new";
	       }

	       delStmt = dbConn.prepareStatement(sDelete);
	       delStmt.execute();
	       dbConn.commit();	       
	       
	   }   catch(SQLException e) {
	   }
	   finally {
	       try {
	           if (delStmt != null)
	               delStmt.close();
	       } catch (SQLException e2) {}
	   } 
   }
   
   /**
    * Always throws, with the phase and SQL text in the INS1196E message; callers rely on it never
    * returning.
    */
   private static void sqlError(SQLException e, String phase, String sqlText) throws GeneralException {
      Object args[] = { phase, sqlText };
      String errorText = SQLUtil.getSQLExceptionMsg("INS1196E", e, args); //$NON-NLS-1$
      throw new GeneralException(errorText);
    }

   private void checkDBPath () {
      
      SoftwareVersion sv = InstallData.installation.tiServer;

     String srvName  = InstallData.installDirectory + File.separator + "server" + File.separator + "lib" +
                   File.separator + "TrelliSrv.zip"; //$NON-NLS-1$ //$NON-NLS-2$
     String drvName  = InstallData.installDirectory + File.separator + "server" + File.separator + "lib" +
                   File.separator + "Sprinta2000.jar"; //$NON-NLS-1$ //$NON-NLS-2$

     String instancePath = "SOFTWARE\\TrelliSoft\\" + Integer.toString(InstallData.installation.tiInstanceID);
   }   
      
   /**
    * Runs only for repository type 1, component 1, with a vendor 1 server below release 3. The DBA
    * credentials are put into InstallData so getConnection logs in as the DBA, and create view is
    * granted to the repository user. The finally block closes that connection and restores the
    * original credentials, even when the grant fails.
    */
   private void grantViewAuthToOrcUser() throws GeneralException {

      if (SQLUtil.repositoryType == 1) {

        Installation in = InstallData.installation;

        if (InstallData.component == 1 &&
            in.tiServer.svVendor == 1 &&
            in.tiServer.svRelease < 3) {

          String localUserName = InstallData.trellisoftUser;
          String localPswd = InstallData.trellisoftPasswd;
          
          InstallData.trellisoftUser = InstallData.orcDBAUser;
          InstallData.trellisoftPasswd = InstallData.orcDBAPswd;
          try {
            getConnection();
            String grantCmd =  "grant create view to " + localUserName; //$NON-NLS-1$
            executeSql(stmt, grantCmd, dbc);
          }
          catch (GeneralException ge) {
            throw ge;
          }
          finally {
            closeConnection();
            InstallData.trellisoftUser = localUserName;
            InstallData.trellisoftPasswd = localPswd;
          }
        }
      }
   }
   //check if the column exists in the t_upgrade_log
   public static boolean hasColumn(Connection dbc, String columnName)
     throws GeneralException {
     // Used only as the SQL text in the error message; the query that actually runs is "select *".
     final String SELECT_UPGRADE_LOG_ROW = //$NON-NLS-1$
        "select vendor, versn, release, modification, statement_number, fixpack, interimlevel from t_upgrade_log"; //$NON-NLS-1$
     Statement stmt = null;
     boolean colExists = false;
     ResultSet resultSet = null;
     try {
    	 stmt = dbc.createStatement(); 
       // Reads only the result metadata, so the check works on an empty table too. Names are
       // compared ignoring case, and the loop stops at the first match.
       resultSet = stmt.executeQuery("select * from t_upgrade_log"); //$NON-NLS-1$
       ResultSetMetaData resultsetmetadata = resultSet.getMetaData();
       int count = resultsetmetadata.getColumnCount();
       for(int j = 0; j < count; j++)
     {
       String colname = resultsetmetadata.getColumnName(j + 1);               
       if(colname.compareToIgnoreCase(columnName) == 0)
       {
         colExists = true;
         break;
       }
     }
   }
   catch(SQLException e) {
          sqlError(e, "GET hasFixpackColumn", SELECT_UPGRADE_LOG_ROW); //$NON-NLS-1$
   }
   finally {
          try {
            if (resultSet != null)
              resultSet.close();
           if (stmt != null)
              stmt.close();
          } catch (SQLException ex) {}
        }
     return colExists;
   }

   // add the column to table t_upgrade_log
   public static void addColumn(Connection connection, String columnName, int startValue)
     throws GeneralException 
   {
     ResultSet rs = null;     
     // Builds, for example, "alter table t_upgrade_log add fixpack smallint default 0 not null"
     // for addColumn(c, "fixpack", 0). The default lets existing rows get startValue despite not
     // null. columnName goes into the SQL text unchanged.
     String sql = "alter table t_upgrade_log add " + columnName + " smallint default " + //$NON-NLS-1$ //$NON-NLS-2$
                                           startValue +  " not null"; //$NON-NLS-1$
     PreparedStatement stmt = null;     
     try {  
       stmt = connection.prepareStatement(sql);
       stmt.execute();
       connection.commit();
     } 
     catch (SQLException e) {
       // Rolls back before throwing INS2070E, and ignores any error from the rollback itself.
       try{connection.rollback();}catch(Exception ignoer){}
       e.printStackTrace();
       Object args[] = { sql };
       String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args); //$NON-NLS-1$
       throw new GeneralException(errorMsg);
     }
     finally  {
       try {
         if(rs!= null)
           rs.close();
         if(stmt != null)
           stmt.close();
       }
       catch(SQLException e1) {}
     }      
   }
}
