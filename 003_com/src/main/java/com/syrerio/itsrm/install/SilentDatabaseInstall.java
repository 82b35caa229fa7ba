package com.syrerio.itsrm.install;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Crypto;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.Environment;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.sql.DatabaseMetaData;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import java.io.FileInputStream;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;
import com.syrerio.srm.util.SRMCrypto;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.HashMap;
import java.sql.PreparedStatement;
import java.util.Hashtable;
import java.util.Iterator;
import com.syrerio.itsrm.TStorm.repository.TResController;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.tools.partitiontable.MigrateTable;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import java.util.Enumeration;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.syrerio.itsrm.common.Encrypt;
import com.ibm.tpc.infrastructure.database.objects.Server;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.sql.Timestamp;


/**
 * Silent installer for the repository database: platform detection and setup,
 * existence checks for database users, tablespaces and data files, and the SQL
 * templates used for database administration.
 */
public class SilentDatabaseInstall {

    private Connection dbc;

    public static int RETURN_CODE_UPGRADE_FAILED = 54;
    public static int RETURN_CODE_UPGRADE_FAILED_RESUMABLE = 55;

    public static final String SET_MINIMUM_BUILD_MODE = "setMinimumBuild";
    public static final String ARCHIVE_MINIMUM_BUILD = "archiveMinimumBuild";

    public static final int SCHEMA_NAME_SUBSTITUTION_INDEX = 999;

    // default handler: log the failure and end the process
    private static SilentInstallExceptionHandler silentInstallExceptionHandler = new SilentInstallExceptionHandler() {

        public void handleSIE(SilentInstallException ex) {
            MessageLog.logMessage("INS5007E");
            System.exit(1);
        }

        public void handleException(Exception ex) {
            MessageLog.logMessage("INS5007E");
            System.exit(1);
        }

    };

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5698-SRM\n(C)Copyright Example Vendor 2000, 2004 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    public static void setSilentInstallExceptionHandler(
            SilentInstallExceptionHandler silentInstallExceptionHandler) {
        SilentDatabaseInstall.silentInstallExceptionHandler = silentInstallExceptionHandler;
    }

    /**
     * Platform detection and process setup for the silent installer.
     */
    public static class Install {

        public static boolean interactive;
        public static boolean isWindows;
        public static short osType = 0;
        public static short CPUArch = 0;
        public static String DisplayosType = "UNKNOWN";
        public static String DisplayCPUArch = "UNKNOWN";
        public static String CAPlatformArch = "UNKNOWN";

        static {
            Environment.getEnv(4);
        }

        public static void init() {
            someInit();
            moreInit();
        }

        /**
         * Detects the OS type, creates the install lock file and loads the crypto class.
         */
        private static void someInit() {

            osType = HardwareID.getOSType();
            com.syrerio.itsrm.install.Install.osType = osType;
            isWindows = Constants.isWindows(osType);
            com.syrerio.itsrm.install.Install.isWindows = isWindows;

            String lockPath = System.getProperty("java.io.tmpdir") + File.separator + "itpcd_install_lock";
            File lockFile = new File(lockPath);
            try {
                if (lockFile.createNewFile()) {
                    lockFile.deleteOnExit();
                }
            } catch (IOException e) {
                MessageLog.logException("INS2003W", e);
            }

            try {
                Class.forName(Crypto.class.getName());
            } catch (ClassNotFoundException e) {
                MessageLog.logException("INS2003W", e);
            }

        }

        private static boolean isBadOSVersion() {
            return false;
        }

        /**
         * Loads the native libraries, checks the user and works out the display names
         * of the OS type, the CPU architecture and the platform.
         */
        private static void moreInit() {

            MessageLog.logMessage("INS0000I");
            System.loadLibrary("TSRMlog");
            System.loadLibrary("TSRMins");
            MessageLog.initNative();

            if (isBadOSVersion()) {
                System.exit(8);
            }

            InstallData.localHost = "localhost";
            try {
                InstallData.localHost = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                MessageLog.logException("INS2003W", e);
            }

            try {
                if (isWindows) {
                    if (!Util.validateUser()) {
                        throw new LocalizableException("INS2080E", null);
                    }
                } else {
                    System.out.print("user.name = \"" + System.getProperty("user.name", "") + "\"");
                }
            } catch (LocalizableException e) {
                e.print();
                System.exit(8);
            }

            DisplayosType = Constants.INTERNAL_OSTYPES[osType];
            switch (osType) {
                case 3:
                case 7:
                    DisplayosType = "hp-ux";
                    break;
                case 4:
                case 5:
                    DisplayosType = "win32";
                    break;
                default:
                    break;
            }

            CPUArch = HardwareID.getCPUArch();
            DisplayCPUArch = Constants.getCPUArchInternalName(CPUArch);

            switch (osType) {
                case 1:
                    switch (CPUArch) {
                        case 1:
                            CAPlatformArch = "linux-ppc";
                            return;
                        case 2:
                            CAPlatformArch = "linux-ix86";
                            return;
                        case 5:
                            CAPlatformArch = "linux-s390";
                            return;
                        default:
                            CAPlatformArch = "unknown";
                            return;
                    }
                case 2:
                    CAPlatformArch = "aix";
                    break;
                case 3:
                case 7:
                    CAPlatformArch = "hp-ux";
                    break;
                case 4:
                case 5:
                    CAPlatformArch = "windows";
                    break;
                case 6:
                    CAPlatformArch = "solaris";
                    break;
                default:
                    break;
            }

        }

    }  // end of Install class

    /**
     * This class extends the {@link RepositoryAccessor} class. It allows us to determine if the
     * DBA or admin user has a TPC schema or tablespace before we try to create one. When
     * uninstalling, it checks that the schema and tablespace still exist.
     */
    private class RepositoryChecker extends RepositoryAccessor {

        /** The result. */
        private boolean status = false;

        /** For an Oracle db: user, tablespace, and data-file existence SQL statements. */
        private final String[] oracleSql = {
            "select count(1) from sys.dba_users where username = ?",
            "select count(1) from sys.dba_tablespaces where tablespace_name = ?",
            "select count(1) from sys.dba_data_files where file_name = ?"
        };

        /** For an MSSQL db: user, database and db-file existence SQL statements. */
        private final String[] mssqlSql = {
            "select count(1) from syslogins where name = ?",
            "select count(1) from sysdatabases where name = ?",
            "select count(1) from sysdatabases where filename = ?"
        };

        /** For a Sybase db: user and database existence SQL statements. */
        private final String[] sybaseSql = {
            "select count(1) from syslogins where name = ?",
            "select count(1) from sysdatabases where name = ?"
        };

        /** For a UDB db: schema and tablespace SQL statements. */
        private final String[] udbSql = {
            "select count(1) from syscat.schemata where schemaname = ?",
            "select count(1) from syscat.tablespaces where tbspace = ?"
        };

        /** Variables for the SQL parameters as defined in the installer. */
        private String lastUser = InstallData.tpcUser;
        private String lastDbTs = "TPCTBSPDATA";
        private String lastDataFile = InstallData.normalFile;

        /** These are the parameter values used in the SQL. */
        private String[] oracleParms = {
            lastUser.toUpperCase(Locale.US), lastDbTs.toUpperCase(Locale.US), lastDataFile
        };

        /** These are the parameter values used in the SQL. */
        private String[] mssqlParms = {
            lastUser, lastDbTs, lastDataFile
        };

        /** These are the parameter values used in the SQL. */
        private String[] sybaseParms = {
            lastUser, lastDbTs
        };

        /** These are the parameter values used in the SQL. */
        private String[] udbParms = {
            lastUser.toUpperCase(Locale.US), lastDbTs.toUpperCase(Locale.US)
        };

        /** The NLS message IDs to go in the installer log. */
        private String[] oracleErrors = {
            "INS2061E", "INS2062E", "INS2063E"
        };

        /** The NLS message IDs to go in the installer log. */
        private String[] mssqlErrors = {
            "INS2061E", "INS2064E", "INS2065E"
        };

        /** The NLS message IDs to go in the installer log. */
        private String[] sybaseErrors = {
            "INS2061E", "INS2064E"
        };

        /** The NLS message IDs to go in the installer log. */
        private String[] udbErrors = {
            "INS2201E", "INS2062E"
        };

        /** The NLS message IDs to go in the installer log if the object does not exist on uninstall. */
        private String[] dbGenericErrors = {
            "INS7002E", "INS7003E"
        };

        /**
         * Constructor - initializes the variables.
         */
        public RepositoryChecker() {

            super(null);

            SilentDatabaseInstall.this.trace("DEBUG SDI RepositoryChecker entry");
            tableName = "system-catalog";
            logSQLErrors = false;
            SilentDatabaseInstall.this.trace("DEBUG SDI RepositoryChecker exit");

        }

        /**
         * This is the main entry point that does everything.
         *
         * @param  install  If true we are trying to install, else we are trying to uninstall
         */
        public void go(boolean install) {

            SilentDatabaseInstall.this.trace("DEBUG SDI go entry install = " + install);
            MessageLog.logMessage("INS2066I");

            try {

                dbc = InstallData.repositoryConnection.getConnection();

                checkExistence(install);
                MessageLog.logMessage("INS2090I");
                status = true;

            } catch (GeneralException e) {
                e.print();
            } finally {
                InstallData.repositoryConnection.closeConnection(dbc);
            }
            SilentDatabaseInstall.this.trace("DEBUG SDI go exit");

        }

        /**
         * Return the status value set by go().
         *
         * @return the status
         */
        public boolean status() {

            SilentDatabaseInstall.this.trace("DEBUG SDI status entry");
            SilentDatabaseInstall.this.trace("DEBUG SDI status exit status = " + status);
            return status;

        }

        /**
         * Verify that the user id or tablespace doesn't already exist or if it does.
         *
         * @param  install  If true we are trying to install, else we are trying to uninstall
         * @exception  GeneralException  Filled appropriately
         */
        private void checkExistence(boolean install) throws GeneralException {

            SilentDatabaseInstall.this.trace("DEBUG SDI checkExistence entry install = " + install);

            String[] sqlTable;
            String[] parmTable;
            String[] errorTable;

            if (SQLUtil.isOracle()) {
                sqlTable = oracleSql;
                parmTable = oracleParms;
                errorTable = oracleErrors;
            } else if (SQLUtil.isMSSQL()) {
                sqlTable = mssqlSql;
                parmTable = mssqlParms;
                errorTable = mssqlErrors;
            } else if (SQLUtil.isUDB()) {
                String[] params = new String[2];
                params[0] = InstallData.udbSchema;
                if (install) {
                    params[1] = "TPCTBSPDATA";
                } else {             // look up the tablespace currently in use
                    params[1] = SilentDatabaseInstall.this.getCurrentTbsp();
                    if (params[1] == null) {     // force to the old schema tbsp name
                        params[1] = "TIVOLISRM";
                    }
                }
                sqlTable = udbSql;
                parmTable = params;
                errorTable = udbErrors;
            } else {
                sqlTable = sybaseSql;
                parmTable = sybaseParms;
                errorTable = sybaseErrors;
            }

            try {
                for (int i = 0; i < sqlTable.length; i++) {

                    selectStmt = prepareStmt(sqlTable[i]);
                    colIndex = 1;
                    stmtPhase = 0;
                    setString(selectStmt, parmTable[i].toUpperCase(Locale.US));
                    resultSet = selectStmt.executeQuery();
                    stmtPhase = 1;
                    try {

                        int rowCount = 0;
                        if (nextResult())
                            rowCount = resultSet.getInt(1);

                        if (rowCount == 0) {
                            if (!install) {         // error
                                throw new GeneralException(MessageLog.getMessage(dbGenericErrors[i], null));
                            }
                        } else {
                            if (install) {          // error
                                throw new GeneralException(MessageLog.getMessage(errorTable[i], null));
                            }
                        }

                    } catch (SQLException e) {
                        stmtType = 0;                       // we got a server error
                        sqlError(e);
                        String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", e, null);
                        throw new GeneralException(errorMsg);
                    } finally {
                        closeSelect();
                    }

                }
            }

           catch (SQLException e) {
                stmtType = 0;                       // we got a server error
                sqlError(e);
                String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", e, null);
                throw new GeneralException(errorMsg);
            }
            
            SilentDatabaseInstall.this.trace("DEBUG SDI checkExistence exit");

        }

    }                                       // end of RepositoryChecker class

    // DBA SQL statements with parameter markers
    // first set for creating Oracle dba stuff

    private static final String[] oracleDBASql = {
        "create tablespace {0} datafile ''{1}'' size {2} M",
        "create user {5} identified by {6} default tablespace {0} quota unlimited on {0}",
        "grant create session to {5}",
        "grant create table, create view, create any index to {5}"
    };

    // next set for MSSQL

    private static final String[] mssqlDBASql = {
        "create database {0} on primary (name = {0}, filename = ''{1}'', size = {2}, maxsize = " +
          "unlimited) log on (name = {0}_log, filename = ''{3}'', size={4}, maxsize=" + "unlimited)",
        "sp_addlogin {5}, {6}, {0}",
        "use {0}",
        "sp_grantdbaccess {5}",
        "sp_addrolemember db_owner, {5}"
    };

    // next set for Sybase

    private static final String[] sybaseDBASql = {
        "create database {0} on",
        "sp_addlogin {5}, {6}, {0}",
        "use master",
        "sp_dboption {0},''select into/bulkcopy/pllsort'', true",
        "use {0}",
        "checkpoint",
        "sp_changedbowner {5}"
    };

    // first UDB sub-list

    private static final String[] udbCommonSmsDBASql = {
        "set current schema = {8}",
        "create bufferpool {21} immediate size 250 pagesize 4 k",
        "create bufferpool {22} immediate size 250 pagesize 4 k",
        "create bufferpool {23} immediate size 250 pagesize 32 k",
        "create bufferpool {24} immediate size 250 pagesize 32 k",
        "create regular tablespace {9} " + "pagesize 4 K managed by {12} extentsize 16 overhead 10.5 prefetchsize 6 transferrate 0.14 " + "bufferpool {22} " + "dropped table recovery on",
        "create regular tablespace {13} " + "pagesize 32 K managed by {16} extentsize 16 overhead 10.5 prefetchsize 16 transferrate 0.14 " + "bufferpool {23} " + "dropped table recovery on",
        "create system temporary tablespace {17} " + "pagesize 32 K managed by {20} extentsize 16 overhead 10.5 prefetchsize 16 transferrate 0.14 " + "bufferpool {24}"
    };

    // second UDB sub-list

    private static final String[] udbSmsDBASql = {
        "create regular tablespace {0} " + "pagesize 4 K managed by {7} extentsize 16 overhead 10.5 prefetchsize 16 transferrate 0.14 " + "bufferpool {21} " + "dropped table recovery on"
    };

    // next set for UDB DMS

    private static final String[] udbCommonDmsDBASql = {
        "set current schema = {8}", "create bufferpool {21} immediate size 250 pagesize 4 k", "create bufferpool {22} immediate size 250 pagesize 4 k", "create bufferpool {23} immediate " + "size 250 pagesize 32 k", "create bufferpool {24} immediate size 250 pagesize 32 k",
        "create regular tablespace {9} " + "pagesize 4 K managed by {12} extentsize 8 overhead 10.5 prefetchsize 8 transferrate 0.14 " + "bufferpool {22} " + "dropped table recovery on",
        "create regular tablespace {13} " + "pagesize 32 K managed by {16} extentsize 8 overhead 10.5 prefetchsize 8 transferrate 0.14 " + "bufferpool {23}",
        "create system temporary tablespace {17} " + "pagesize 32 K managed by {20} extentsize 16 overhead 10.5 prefetchsize 16 transferrate 0.14 " + "bufferpool {24}"
    };

    private static final String[] udbDmsDBASql = {
        "create regular tablespace {0} " + "pagesize 4 K managed by {7} extentsize 8 overhead 10.5 prefetchsize 8 transferrate 0.14 " + "bufferpool {21} " + "dropped table recovery on"
    };

    // next set for UDB AutoStorage

    private static final String[] udbCommonAutoStorageDBASql9 = {
        "set current schema = {8}", "create bufferpool {21} immediate size 250 pagesize 4 k", "create bufferpool {22} immediate size 250 pagesize 4 k", "create bufferpool {23} immediate size 250 pagesize 32 k", "create bufferpool {24} immediate size 250 pagesize 32 k",
        "create regular tablespace {9} " + "pagesize 4 K managed by automatic storage extentsize 16 " + "overhead 10.5 prefetchsize 16 transferrate 0.14 " + "bufferpool {22} " + "dropped table recovery on",
        "create regular tablespace {13} " + "pagesize 32 K managed by automatic storage extentsize 16 " + "overhead 10.5 prefetchsize 16 transferrate 0.14 " + "bufferpool {23} " + "dropped table recovery on",
        "create system temporary tablespace {17} " + "pagesize 32 K managed by automatic storage extentsize 16 " + "overhead 10.5 prefetchsize 16 transferrate 0.14" + " bufferpool {24}"
    };

    private static final String[] udbAutoStorageDBASql9 = {
        "create regular tablespace {0} " + "pagesize 4 K managed by automatic storage extentsize 16 " + "overhead 10.5 prefetchsize 16 transferrate 0.14 " + "bufferpool {21} " + "dropped table recovery on"
    };

    private static final String[] udbDbTunedBufPoolsDBASql9 = {
        "alter bufferpool {21} immediate size automatic", "alter bufferpool {22} immediate size automatic", "alter bufferpool {23} immediate size automatic",
        "alter bufferpool {24} immediate size automatic"
    };

    // SQL for uninstalling a UDB db

    private static final String[] udbDBASqlUninstall = {
        "drop tablespace {0}", "drop tablespace {3}", "drop tablespace {2}", "drop tablespace {4}", "drop bufferpool {8}", "drop bufferpool {7}", "drop bufferpool {6}", "drop bufferpool {5}",
        "drop schema {1} restrict"
    };

    private boolean automaticstorage = false;
  public static String INSTALL_DIRECTORY = "install" + File.separator;
  public int DB2Version() throws Exception
  {
    trace("DEBUG SDI DB2Version entry");
    int ver = 8;
    String version = null;

    if(InstallData.repositoryConnection != null)
    {
      DatabaseMetaData dm = null;
      try
      {
        connectionMgr = InstallData.repositoryConnection;
        dbc = connectionMgr.getConnection(true);
        dm = dbc.getMetaData();
        if (dm != null)
          version = dm.getDatabaseProductVersion();
      }
      catch (SQLException e)
      {
        trace("SilentDatabaseInstall::DB2Version " + e);
      }
      catch (GeneralException e)
      {
        e.print();
        trace("SilentDatabaseInstall::DB2Version " + e);
      }
      finally
      {
        connectionMgr.closeConnection(dbc);
      }
    }
    else
    { // no repository connection: query the installed DB2 level instead
      if (Install.isWindows)
      {
        BufferedReader stdout = null;
        BufferedReader stderr = null;

        try
        {
          Process proc = Runtime.getRuntime().exec("db2level");
          String line = null;
          int rc = -1;
          int idx = -1;
          int retries = 20;

          while (retries > 0)
          {
            try
            {
              rc = proc.exitValue();
              break;
            }
            catch (Exception exc)
            {
              Thread.sleep(1000);
              retries--;
            }
          }

          stdout = new BufferedReader(new InputStreamReader(proc.getInputStream()));

          if (rc == 0)
          {
            while (((line = stdout.readLine()) != null) && (version == null))
            {
              if ((idx = line.indexOf("\"SQL")) != -1)
              {
                idx++; // skip over the quote
                version = line.substring(idx);
              }
            }
          }
          else
          {
            trace("The command 'db2level' failed with return code " + rc);
            stderr = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
            trace("   stdout contains:");
            while ((line = stdout.readLine()) != null)
            {
              trace("      " + line);
            }
            trace("   stderr contains:");
            while ((line = stderr.readLine()) != null)
            {
              trace("      " + line);
            }
          }
        }
        catch (Exception exc)
        {
          trace("SilentDatabaseInstall::DB2Version " + exc);
          exc.printStackTrace();
        }
        finally
        {
          if (stdout != null)
          {
            try
            {
              stdout.close();
            }
            catch (Exception ignore)
            {
              ignore.printStackTrace();
            }
          }
          if (stderr != null)
          {
            try
            {
              stderr.close();
            }
            catch (Exception ignore)
            {
              ignore.printStackTrace();
            }
          }
        }
      }
      else // Unix
      {
        String osname = System.getProperty("os.name");
        String tmpdir = System.getProperty("java.io.tmpdir");
        String outfile = tmpdir + File.separator + "tpcdblevel.out";
        boolean success = false;
        String[] cmd = null;

        try
        {
         /*
          * Copy the tpcdblevel.sh script from the install directory to the
          * temporary directory and make it executable there.
          */
          cmd = new String[4];
          cmd[0] = (osname.compareTo("Linux") == 0) ? "/bin/cp" : "/usr/bin/cp";
          cmd[1] = "-f";
          cmd[2] = INSTALL_DIRECTORY+"tpcdblevel.sh";
          cmd[3] = tmpdir;

          cmdReturn = -1;

          success = !executeCommandString(cmd) && cmdReturn == 0;

          if (!success)
            trace("The command '" + cmd[0] + " " + cmd[1] + " " + cmd[2] + " " + cmd[3] + "' failed with return code " + cmdReturn);

          try
          {
            cmd = new String[3];
            cmd[0] = (osname.compareTo("Linux") == 0) ? "/bin/chmod" : "/usr/bin/chmod";
            cmd[1] = "0755";
            cmd[2] = tmpdir + File.separator + "tpcdblevel.sh";
  
            cmdReturn = -1;

            if (executeCommandString(cmd) || (cmdReturn != 0))
            {
              trace("The command '" + cmd[0] + " " + cmd[1] + " " + cmd[2] + "' failed with return code " + cmdReturn);
            }
          }
          catch (Exception ex)
          {
            trace (ex.getMessage());   // ignore...
          }

        /*
         * Now try to execute the command
         */
          if (success)
          {
            try
            {
              success = false;

              cmd = new String[5];
              cmd[0] = (osname.compareTo("Linux") == 0) ? "/bin/su" : "/usr/bin/su";
              cmd[1] = "-";
              cmd[2] = m_sDbUser;
              cmd[3] = "-c";
              cmd[4] = tmpdir + File.separator + "tpcdblevel.sh" + " " + m_sDbUser + " " + outfile;

              cmdReturn = -1;

              success = !executeCommandString(cmd) && cmdReturn == 0;

              if (!success)
                trace("The command '" + cmd[0] + " " + cmd[1] + " " +
                        cmd[2] + " " + cmd[3] + " " + cmd[4] +
                        "' failed with return code " + cmdReturn);
            }
            finally
            {
              cmd = new String[3];
              cmd[0] = (osname.compareTo("Linux") == 0) ? "/bin/rm" : "/usr/bin/rm";
              cmd[1] = "-f";
              cmd[2] = tmpdir + File.separator + "tpcdblevel.sh";
              cmdReturn = -1;
              if (executeCommandString(cmd) || (cmdReturn != 0))
              {
                trace("The command '" + cmd[0] + " " + cmd[1] + " " + cmd[2] + "' failed with return code " + cmdReturn);
              }
            }
          }

          if (!success|| fileMissing(outfile))	// file was not created
          {
            cmd = new String[4];
            cmd[0] = "/bin/sh";
            cmd[1] = INSTALL_DIRECTORY+"tpcdblevel.sh";
            cmd[2] = m_sDbUser;
            cmd[3] = outfile;

            cmdReturn = -1;

            success = !executeCommandString(cmd) && cmdReturn == 0;

            if (!success)
              trace("The command '" + cmd[0] + " " + cmd[1] + " " + cmd[2] + " " + cmd[3] + "' failed with return code " + cmdReturn);
          }

          if (success)
          {
            BufferedReader in = null;
            String line = null;

            try
            {
              in = new BufferedReader(new FileReader(outfile));
              while (((line = in.readLine()) != null) && (version == null))
              {
                int idx;

                if ((idx = line.indexOf("\"SQL")) != -1)
                {
                  idx++; // skip over the quote
                  version = line.substring(idx);
                }
              }
            }
            finally
            {
              if (in != null)
              {
                try
                {
                  in.close();
                }
                catch (Exception ignore)
                {
                  ignore.printStackTrace();
                }
              }

              cmd = new String[3];
              cmd[0] = (osname.compareTo("Linux") == 0) ? "/bin/rm" : "/usr/bin/rm";
              cmd[1] = "-f";
              cmd[2] = outfile;

              if (executeCommandString(cmd) || (cmdReturn != 0))
              {
                trace("The command '" + cmd[0] + " " + cmd[1] + " " + cmd[2] + "' failed with return code " + cmdReturn);
              }
            }
          }
        }
        catch (Exception exc)
        {
          trace("SilentDatabaseInstall::DB2Version " + exc);
          exc.printStackTrace();
        }
      }
    }

    if (version != null)
    {
      if (version.startsWith("SQL08"))
        ver = 8;
      else if (version.startsWith("SQL09"))
        ver = 9;
      else
        ver = 10;
        
      // save the 9.x minor number
      int pos = version.indexOf("SQL");
      String db2vers = version.substring(pos+6, pos+7);
      if (version.startsWith("SQL09")) {
      	Constants.DB2_9_x = Integer.parseInt(db2vers);
      }
      // save the 10.x minor number
      if (version.startsWith("SQL10")) {
      	Constants.DB2_10_x = Integer.parseInt(db2vers);
      }
    }
    else
    {
      throw new Exception("DB2 instance is null");
    }

    trace("DEBUG SDI DB2Version exit ver = " + ver);
    return(ver);
  }
  private RepositoryConnection connectionMgr;

  private String m_sDbUser;
  private int cmdReturn;

  private static final int CONF_VAL_AUTO = -1;
  private static final int CONF_VAL_ON = -2;
  private static final int CONF_VAL_OFF = -3;
  private static final int CONF_VAL_MAXAPPLS5 = -4;
  private static final int CONF_VAL_MAXAPPLS8 = -5;

  private static Object[] DEFAULT_DB_CONFIG_VALUES =
  {
    new String[] {"LOGFILSIZ", "SHEAPTHRES", "MON_HEAP_SZ",
                     "SELF_TUNING_MEM", "AUTO_MAINT", "AUTO_TBL_MAINT", "AUTO_RUNSTATS",
                     "DBHEAP", "APPLHEAPSZ", "APP_CTL_HEAP_SZ", "APPGROUP_MEM_SZ", "SORTHEAP",
                     "STMTHEAP", "MAXLOCKS", "LOCKLIST", "MAXAPPLS",
                     "LOGPRIMARY", "LOGSECOND", "CATALOGCACHE_SZ", "LOGBUFSZ",
                     "NUM_IOCLEANERS", "NUM_IOSERVERS", "PCKCACHESZ", "SHEAPTHRES_SHR",
                     "deadlock_rate Warning", "deadlock_rate Alarm", "lock_escal_rate checking",
                     "locklist_util checking", "max_sort_shrmem_util checking",
                     "pkgcache_hitratio checking", "sort_shrmem_util checking",
                     "spilled_sorts checking"},

    new int[] { 2500, 65537, 132,                  // LOGFILSIZ, SHEAPTHRES, MON_HEAP_SZ
                    CONF_VAL_OFF, CONF_VAL_ON, CONF_VAL_ON, CONF_VAL_ON,  // SELF_TUNING_MEM, AUTO_MAINT, AUTO_TBL_MAINT, AUTO_RUNSTATS
                    1000, 10240, 1024, 40000,     // DBHEAP, APPLHEAPSZ, APP_CTL_HEAP_SZ, APPGROUP_MEM_SZ
                    4096, 10240, 50, 10000,       // SORTHEAP, STMTHEAP, MAXLOCKS, LOCKLIST
                    150, 8, 100, CONF_VAL_MAXAPPLS5, // MAXAPPLS, LOGPRIMARY, LOGSECOND, CATALOGCACHE_SZ
                    8, 1, 3, CONF_VAL_MAXAPPLS8,  // LOGBUFSZ, NUM_IOCLEANERS, NUM_IOSERVERS, PCKCACHESZ
                    65537,                        // SHEAPTHRES_SHR
                    15, 30, CONF_VAL_ON,          // deadlock_rate Warning, deadlock_rate Alarm, lock_escal_rate checking
                    CONF_VAL_ON, CONF_VAL_ON,     // locklist_util checking, max_sort_shrmem_util checking
                    CONF_VAL_OFF, CONF_VAL_ON,    // pkgcache_hitratio checking, sort_shrmem_util checking
                    CONF_VAL_ON },                // spilled_sorts checking
    new int[] { 2500,                              // LOGFILSIZ
                    0,                            // SHEAPTHRES
                    512,                          // MON_HEAP_SZ
                    CONF_VAL_ON, CONF_VAL_ON, // SELF_TUNING_MEM, AUTO_MAINT
                    CONF_VAL_ON, CONF_VAL_ON, // AUTO_TBL_MAINT, AUTO_RUNSTATS
                    2400, 30000, 1024, 40000,     // DBHEAP, APPLHEAPSZ, APP_CTL_HEAP_SZ, APPGROUP_MEM_SZ
                    CONF_VAL_AUTO, 30000, CONF_VAL_AUTO, CONF_VAL_AUTO, // SORTHEAP, STMTHEAP, MAXLOCKS, LOCKLIST
                    CONF_VAL_AUTO, 8, 240, 700,   // MAXAPPLS, LOGPRIMARY, LOGSECOND, CATALOGCACHE_SZ
                    130, CONF_VAL_AUTO, CONF_VAL_AUTO, CONF_VAL_AUTO, // LOGBUFSZ, NUM_IOCLEANERS, NUM_IOSERVERS, PCKCACHESZ
                    CONF_VAL_AUTO,                // SHEAPTHRES_SHR
                    15, 30, CONF_VAL_OFF,         // deadlock_rate Warning, deadlock_rate Alarm, lock_escal_rate checking
                    CONF_VAL_OFF, CONF_VAL_OFF,   // locklist_util checking, max_sort_shrmem_util checking
                    CONF_VAL_OFF, CONF_VAL_OFF,   // pkgcache_hitratio checking, sort_shrmem_util checking
                    CONF_VAL_OFF },               // spilled_sorts checking
    };

  // indexes into the DEFAULT_DB_CONFIG_VALUES tables
  private static final int DEFAULT_DB_SHEAPTHRES_INDEX = 1;
  private static final int DEFAULT_DB_MON_HEAP_SZ_INDEX = 2;

  private static final int DEFAULT_DB_SELF_TUNING_MEM_INDEX = 3;

  private static final int DEFAULT_DB_MAXAPPLS_INDEX = 15;

  private static final int DEFAULT_DB_LOGPRIMARY_INDEX = 16;
  private static final int DEFAULT_DB_LOGSECOND_INDEX = 17;

  // first of the alert configuration entries
  private static final int DEFAULT_DB_ALERT_CFG_INDEX = 24;

  private static int DEFAULT_DBHEAP_INDEX = 7;
  private static int DEFAULT_DB_STMTHEAP_INDEX = 12;
  private static int DEFAULT_DB_APPLHEAPSZ_INDEX = 8;
  private static int DEFAULT_DB_CATALOGCACHE_SZ_INDEX = 18;

  private static final String[] SQL_FILES =
  {
    "InstallCommon.sql",
    "InstallStorageAlertOS.sql",
    "AlterStorageAlertOS140.sql",
    "InstallStorageAlertDB.sql",
    "AlterStorageAlertOS145.sql",
    "InstallStorageChargeBack.sql",
    "AlterStorageAlertNAS110.sql",
    "AlterCommon220.sql",
    "AlterStorageAlertOS230.sql",
    "AlterStorageAlertDB120.sql",
    "AlterStorageAlertOS231.sql"
  };

  private static final String[] oracleDBASqlUninstall =
  { "drop tablespace {0} including contents",
          "drop user {1} cascade"
  };

  private static final String[] mssqlDBASqlUninstall =
  { "drop database {0}",
          "sp_droplogin {1}"
  };

  private static Object[] dbaSqlParmsInstall =
  {
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null
  };


  /**
   * Content of Parm File for the installation of Oracle TPC Repository
   *
   */
  public static final Object[] oracleFileParms =
  {
          null
  };

  /**
   * Content of Parm File for the installation of MSSQL TPC Repository
   */
   public static final Object[] mssqlFileParms =
  {
         null
  };

    /**
       * Content of Parm File for the installation of Sybase TPC Repository
       */
   public static final Object[] sybaseFileParms =
    {
        null
    };

    public static final Object[] udbFileParms = { null };

   /**
       * Content of Parm File for the installation of Cloudscape TPC Repository
       */
   public static final Object[] cloudscapeFileParms =
    {
        null
    };
	private int fileIndex;
	private Statement stmt;
	private String[] sqlFiles;
	private static final String logFileProperty = "TivoliTSRM.log.file";

//-------------------------------------------------------------------

	private String prepFiles(BufferedReader[] reader) throws IOException, GeneralException {
		trace("DEBUG SDI prepFiles entry");

		final String minBuildToken = "minimumBuild";
		String minBuild = null;

		try {
			// for each file, check if first line is MinimumBuild
			for (fileIndex = 0; fileIndex < reader.length; fileIndex++) {
				String sqlFile = RepositoryInstall.SQL_DIRECTORY + sqlFiles[fileIndex];
				trace("DEBUG SDI prepFiles sqlFile " + sqlFile);
				FileInputStream fis = new FileInputStream(sqlFile);
				InputStreamReader bis = new InputStreamReader(fis);
				reader[fileIndex] = new BufferedReader(bis);
				String minBuildLine = reader[fileIndex].readLine();
				/*
				 * If the minimumBuild property is present in the last file, then capture the minimumBuild property value
				 */
				if (fileIndex == (reader.length - 1)) {
					if (minBuildLine != null) {
						boolean hasMinimumBuildToken = minBuildLine.regionMatches(true, 0, minBuildToken, 0, minBuildToken.length());
						if (hasMinimumBuildToken) {
							StringTokenizer t = new StringTokenizer(minBuildLine, " =", false);
							t.nextToken();
							minBuild = t.nextToken(); // extract minimumBuild value
						}
					}
				}
			}
		} catch (NoSuchElementException e) {
			throwHeaderException(sqlFiles[fileIndex]);
		} catch (NumberFormatException e) {
			throwHeaderException(sqlFiles[fileIndex]);
		}
		trace("DEBUG SDI prepFiles exit minBuild = " + minBuild);
		return minBuild;
	}

	/**
	 * Throws an exception reporting a bad header in the given SQL file.
	 *
	 * @param file
	 */
	private void throwHeaderException(String file) throws GeneralException {
		trace("DEBUG SDI throwHeaderException entry file = " + file);
		Object[] args = { file };
		trace("DEBUG SDI throwHeaderException exit");
		throw new com.syrerio.itsrm.common.GeneralException(MessageLog.getMessage("INS2068E", args));
	}

	// -------------------------------------------------------------------

	private void getConnection(boolean sqlid) throws GeneralException {
		trace("DEBUG SDI getConnection entry sqlid = " + sqlid);
		try {
			connectionMgr = InstallData.repositoryConnection;
			dbc = connectionMgr.getConnection(true);
			if (SQLUtil.isMSSQL() && SQLUtil.isINET(InstallData.repositoryDriver) ) {
				dbc.setTransactionIsolation(Connection.TRANSACTION_NONE);
			}
			stmt = dbc.createStatement();
			if (SQLUtil.isUDB() && sqlid) { // DB2 set SQLID
				stmt.executeUpdate("set current schema = " + InstallData.udbSchema);
			}
		} catch (SQLException e) {
			String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", e, null);
			throw new GeneralException(errorMsg);
		}
		trace("DEBUG SDI getConnection exit");
	}

	/**
	 * Terminate database connection
	 */
	private void closeConnection() {
		trace("DEBUG SDI closeConnection entry");
		try {

			// Close the statement, if created
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e) {
			String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", e, null);
			trace("SilentDatabaseInstall::closeConnection caught and ignored" + errorMsg);
		} finally {
			connectionMgr.closeConnection(dbc);
		}
		trace("DEBUG SDI closeConnection exit");
	}

	// -------------------------------------------------------------------

	/**
	 * Format the SQL statement line, plugging in all the parameter values.
	 * 
	 * @param line
	 * @param buffer
	 * @param parms
	 */
	private void formatLine(String line, StringBuffer buffer, Object[] parms) {
		int lineLength = line.length();
		int position;
		boolean isInQuote = false;
		char ch;
		int parmIndex;
		buffer.append(" ");

		for (position = 0; position < lineLength; position++) {
			ch = line.charAt(position);
			if (ch == '{') {
				parmIndex = 0;
				while (Character.isDigit(line.charAt(++position))) {
					parmIndex *= 10;
					parmIndex += (line.charAt(position) - '0');
				}
				if (parmIndex == 999) {
					buffer.append(m_sSchema);
				} else if (parmIndex < parms.length) {
					buffer.append(parms[parmIndex].toString());
				} else {
					trace("Parameter {" + parmIndex + "} is undefined and will be ignored");
				}
			} else {
				if (ch == '\'') {
					if (isInQuote) {
						isInQuote = false;
					} else {
						isInQuote = true;
					}
				}
				if ((!isInQuote) && (ch == '#')) {
					position = lineLength; // skip the rest of the line
				} else {
					buffer.append(ch);
				}
			}
		}
	}

	public ResultSet executeQuerySql(Statement stmt, String sqlText) throws GeneralException {
		trace("DEBUG SDI executeQuerySql entry sqlText = " + sqlText);
		ResultSet rs = null;
		try {
			rs = stmt.executeQuery(sqlText);
		} catch (SQLException e) {
			boolean ignore = ignoreSqlError(sqlText, e);
			if (!ignore) {
				int index = 0;
				for (int i = 3; i > 0 && (index = sqlText.indexOf(32, index)) != -1; i--, index++) {
				}

				if (index == -1) {
					index = sqlText.length();
				}

				Object[] args = { sqlText.substring(0, index) };
				String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args);
				throw new GeneralException(errorMsg);
			}
		}
		trace("DEBUG SDI executeQuerySql exit");
		return rs;
	}

	public void executeSql(Statement stmt, String sqlText) throws GeneralException {
		trace("DEBUG SDI executeSql entry sqlText = " + sqlText);
		try {
			stmt.executeUpdate(sqlText);
		} catch (SQLException e) {
			boolean ignore = ignoreSqlError(sqlText, e);
			if (!ignore) {
				int index = 0;
				for (int i = 3; i > 0 && (index = sqlText.indexOf(32, index)) != -1; i--, index++) {
				}

				if (index == -1) {
					index = sqlText.length();
				}

				Object[] args = { sqlText.substring(0, index) };
				String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args);
				throw new GeneralException(errorMsg);
			}
		}
		trace("DEBUG SDI executeSql exit");
	}

	// error codes that can be ignored for specific SQL commands.
	// Format is: String[] = {SQL command, SQL Error Code}
	static final String okToIgnore[][] = { { "create index", "-601" }, { "create table", "-601" }, { "create view", "-601" }, { "create view", "-575" }, { "create index", "-606" }, { "drop table", "-204" },
			{ "drop view", "-204" }, { "drop index", "-204" }, { "add column", "-612" }, { "add primary key", "-624" }, { "drop primary key", "-539" }, { "drop column", "-205" },
			{ "drop unique", "-204" } };

	// SQL whose -575 error was ignored, cached for later execution
	private ArrayList<String> deferredSqlUpdates = new ArrayList<String>();

	private static final String KEY = "key";
	private static final String KEY_CB = "key.cb";
	private static final String KEY_DB = "key.db";

	private static final int RETRY_CONNECT = 5;


	private static final String SELECT_COUNT_COMPUND_TO_LUN = "select count(logical_disk_id) from t_res_fscompound2lun";

	/**
	 * Should this error be tolerated.
	 * 
	 * @return true if the error is acceptable.
	 */
	private boolean ignoreSqlError(String sqlStmt, SQLException sqle) {
		trace("DEBUG SDI ignoreSqlError entry sqlStmt = " + sqlStmt);
		boolean ignore = false;

		String okToIgnoreArray[][] = null;
		File ignoreSqlErrorFile = new File(m_sInstallLoc + File.separator + "sqlErrorIgnore.txt");
		trace("sqlIgnore file is: " + m_sInstallLoc + File.separator + "sqlErrorIgnore.txt");

		// if the file does not exist, just use array hardcoded above
		if (!ignoreSqlErrorFile.exists()) {
			okToIgnoreArray = okToIgnore;
		} else {
			okToIgnoreArray = processFile(ignoreSqlErrorFile, okToIgnoreArray);
			if (okToIgnoreArray == null) {
				okToIgnoreArray = okToIgnore;
			}
		}

		// triming off the white spaces; in the same time, transforming the whole stmt to lower
		// case in order to compare with known combinations which are all in lower case
		trace("before getting rid of white space =" + sqlStmt);
		String sql = getRidOfWhiteSpace(sqlStmt);
		trace("after getting rid of white space =" + sql);

		if (sql != null) {
			for (int i = 0; i < okToIgnoreArray.length; i++) {
				trace(okToIgnoreArray[i][0]);
				if ((sql.indexOf(okToIgnoreArray[i][0]) != -1) && (okToIgnoreArray[i][1].compareToIgnoreCase(new Integer(sqle.getErrorCode()).toString()) == 0)) {
					ignore = true;

					// Save this SQL for later execution
					if (sqle.getErrorCode() == -575 && !deferredSqlUpdates.contains(sqlStmt)) {
						deferredSqlUpdates.add(sqlStmt);
						trace("Cached for later execution =" + sqlStmt);
					}
					break;
				}
			}
		}

		if (ignore) {
			trace("error will be ignored");
		} else {
			trace("error will not be ignored");
		}

		trace("DEBUG SDI ignoreSqlError exit ignore = " + ignore);
		return ignore;
	}

	private String[][] processFile(File ignoreSqlErrorFile, String okToIgnoreArray[][]) {
		trace("DEBUG SDI processFile entry");
		Vector inputVector = new Vector();
		String line = null;
		// if the file exists, read this file, and create an okToIgnore array
		try {
			BufferedReader bfr = new BufferedReader(new FileReader(ignoreSqlErrorFile));

			while ((line = bfr.readLine()) != null)
				inputVector.add(line);
			bfr.close();

			// get rid of all incorrectly entered rows in this file
			String[] splitLine = null;

			for (int position = 0; position < inputVector.size(); position++) {
				line = (String) inputVector.elementAt(position);
				splitLine = line.split(",");
				if (splitLine.length != 2) {
					inputVector.remove(position);
					position--; // have to decrement since vector positions shift with each removal
				}
			}

			int okToIgnoreArraySize = inputVector.size() + okToIgnore.length;

			okToIgnoreArray = new String[okToIgnoreArraySize][2];
			// process the rows
			int position;
			for (position = 0; position < inputVector.size(); position++) {
				line = (String) inputVector.elementAt(position);
				splitLine = line.split(",");
				okToIgnoreArray[position][0] = splitLine[0].trim();
				okToIgnoreArray[position][1] = splitLine[1].trim();
			}

			for (int i = 0; i < okToIgnore.length; i++) {
				okToIgnoreArray[position][0] = okToIgnore[i][0];
				okToIgnoreArray[position][1] = okToIgnore[i][1];
				position++;
			}
		} catch (Exception e) { // since the users might alter the file, it can
			// cause exceptions, but shouldn't affect
			// execution of SQL
			System.out.println(e.toString());
		}
		trace("DEBUG SDI processFile exit");
		return okToIgnoreArray;
	}

	private String getRidOfWhiteSpace(String sqlStmt) {
		trace("DEBUG SDI getRidOfWhiteSpace entry sqlStmt = " + sqlStmt);
		String tempStmt = sqlStmt.toLowerCase(Locale.ENGLISH);
		StringBuffer sb = new StringBuffer();
		StringTokenizer st = new StringTokenizer(tempStmt, " \t\r\n");
		while (st.hasMoreTokens()) {
			sb.append(" " + st.nextToken());
		}
		trace("DEBUG SDI getRidOfWhiteSpace exit sb.toString() = " + sb.toString());
		return sb.toString();
	}

	private void executeSql(String sqlText) throws GeneralException {
		executeSql(stmt, sqlText);
	}
	public static final String SPACE = " ";

	// properties file labels
	private static final String TRACE_LABEL = "trace";
	private static final String MODE_LABEL = "mode";
	private static final String JDBC_DRIVER_LABEL = "jdbcdriver";
	private static final String DBMS_TYPE_LABEL = "dbmstype";
	private static final String SCHEMA_LABEL = "schema";
	private static final String DATABASE_LABEL = "database";
	private static final String DB_PORT_LABEL = "dbport";
	private static final String DB_USER_LABEL = "dbuser";
	private static final String DB_PASSWORD_LABEL = "dbpassword";
	private static final String FILE_TYPE_LABEL = "filetype";

	private static final String TPC_USER_LABEL = "tpcuser";
	private static final String TPC_PASSWORD_LABEL = "tpcpassword";

	private static final String DB2_INSTANCE_LABEL = "db2instance";
	private static final String DB2_PATH_LABEL = "db2path";
	private static final String TPC_DATABASE_LOCATION = "dbdrive";
	private static final String ORACLE_SERVER_LABEL = "oracleserver";

	private static final String REMOTE_HOST_LABEL = "remotehost";

	private static final String LOG_DIRECTORY_LABEL = "logdirectory";

	private static final String LOG_SIZE_LABEL = "logsize";

	// DMS file container label
	private static final String CONTAINER_SIZE_LABEL = "containersize";
	private static final String CONTAINER_DIRECTORY_LABEL = "containerdirectory";

	private static final String SOURCE_DBMS_TYPE_LABEL = "sourcedbmstype";
	private static final String SOURCE_DB_PORT_LABEL = "sourcedbport";
	private static final String SOURCE_SCHEMA_LABEL = "sourceschema";
	private static final String SOURCE_DATABASE_LABEL = "sourcedatabase";
	private static final String SOURCE_DB_USER_LABEL = "dbuser";
	private static final String SOURCE_DB_PASSWORD_LABEL = "dbpassword";
	private static final String SOURCE_FILE_TYPE_LABEL = "filetype";
	private static final String SOURCE_DB2_INSTANCE_LABEL = "db2instance";
	private static final String SOURCE_DB2_PATH_LABEL = "db2path";
	private static final String SOURCE_ORACLE_SERVER_LABEL = "oracleserver";
	private static final String SOURCE_REMOTE_HOST_LABEL = "sourceremotehost";

	// install location label
	private static final String INSTALL_LOC = "installloc";

	// create database label
	private static final String CREATEDB_LABEL = "createdb";

	
	// log file location label
	private static final String LOG_LOC = "z";
	// persistent location label
	private static final String PERSISTANT_LOCATION_LABEL = "persistentloc";

	// messages for silent install
	private static final String MSG_PRODUCT_INSTALLED = "INS5000E";
	private static final String MSG_NO_PROPERTIES_FILE = "INS5001E";
	private static final String MSG_READ_PROPERTIES_ERROR = "INS5002E";
	private static final String MSG_PROPERTY_NOT_DEFINED = "INS5003E";
	private static final String MSG_VALUE_NOT_INTEGER = "INS5004E";
	private static final String MSG_VALUE_NOT_BOOLEAN = "INS5005E";
	private static final String MSG_LICENSE_KEY_EXPIRED = "INS5006E";
	private static final String MSG_INSTALL_EXIT_FAILURE = "INS5007E";
	private static final String MSG_UNRECOGNIZED_DB_TYPE = "INS5009E";
	private static final String MSG_DB_CONNECT_FAILED = "INS5010E";
	private static final String MSG_VALUE_NOT_PATH = "INS5011E";
	private static final String MSG_UDB_DB_DOES_NOT_EXIST = "INS5012E";
	private static final String MSG_DEVICE_NOT_AVAILABLE = "INS5013E";
	private static final String MSG_INSTALL_EXIT_SUCCESS = "INS5015I";
	private static final String MSG_DEVICE_TOO_SMALL = "INS5018E";
	private static final String MSG_UNABLE_TO_LAUNCH_DB2CMD = "INS5019E";

	private static final int m_iContainerCount = 5;
	public String m_sMode;
	private String m_sJdbcDriver;
	private String m_sDbmsType;
	private String m_sSchema;
	private String m_sDatabase;
	private String m_sDbPort;

	private void trace(String sText) {
		if (m_bTrace)
			System.out.println(sText);
	}

	private void printUsage() {
		if (m_bTrace == false)
			return;

		System.out.println("SilentDatabaseInstall Error");
		System.out.println("Usage: installdb <parameters> ");
		System.out.println("where parameters are: ");
		System.out.println("");
		System.out.println("required overall parameters");
		System.out.println("  -mode                 [install,uninstall,upgrade]");
		System.out.println("  -jdbcdriver           <jdbcdriver>");
		System.out.println("  -dbmstype             [db2,oracle,mssql,sybase,cloudscape]");
		System.out.println("  -schema               <schema>");
		System.out.println("  -database             <database>");
		System.out.println("  -dbport               <dbport>");
		System.out.println("  -dbuser               <dbuser>");
		System.out.println("  -dbpassword           <dbpassword>");
		System.out.println("  -filetype             [dms,sms]");
		System.out.println("  -tpcuser              <tpcuser>");
		System.out.println("  -tpcpassword          <tpcpassword>");
		System.out.println("");
		System.out.println("required db2 parameters");
		System.out.println("  -db2instance          <db2instance>");
		System.out.println("  -db2path              <db2path>");
		System.out.println("  -db2drive              <dbdrive>");
		System.out.println("");
		System.out.println("optional overall parameters");
		System.out.println("");
		System.out.println("  -remotehost           <remotehost>");
		System.out.println("  -trace                [yes,no]");
		System.out.println("");
		System.out.println("required install mode parameters");
		System.out.println("");
		System.out.println("  -containerdirectory   <containerdirectory> [-containersize <containersize>]");
		System.out.println("");
		System.out.println("required install mode parameters if mssql, sybase");
		System.out.println("");
		System.out.println("  -logdirectory         <logdirectory> [-logsize <logsize>]");
		System.out.println("");
		System.out.println("required uninstall parameters");
		System.out.println("");
		System.out.println("  -containerdirectory   <containerdirectory>");
		System.out.println("");
		System.out.println("required upgrade parameters");
		System.out.println("");
		System.out.println("  -sourcedbmstype       [db2,oracle,mssql,sybase,cloudscape]");
		System.out.println("  -sourceschema         <schema>");
		System.out.println("  -sourcedatabase       <database>");
		System.out.println("  -sourcedbport         <dbport>");
		System.out.println("  -sourcedbuser         <dbuser>");
		System.out.println("  -sourcedbpassword     <dbpassword>");
		System.out.println("  -sourcefiletype       [dms,sms]");
		System.out.println("");
		System.out.println("required upgrade db2 parameters");
		System.out.println("  -sourcedb2instance    <db2instance>");
		System.out.println("  -sourcedb2path        <db2path>");
		System.out.println("");
		System.out.println("optional upgrade parameters");
		System.out.println("");
		System.out.println("  -sourceremotehost     <remotehost>");
		System.out.println("");
		System.out.println("  -installloc     <install location>");
		System.out.println("");
	}

	public String getM_sJdbcDriver() {
		return m_sJdbcDriver;
	}

	public void setM_sJdbcDriver(String mSJdbcDriver) {
		m_sJdbcDriver = mSJdbcDriver;
	}

	public String getM_sDbPort() {
		return m_sDbPort;
	}

	public void setM_sDbPort(String mSDbPort) {
		m_sDbPort = mSDbPort;
	}

	private static boolean isBuildTime = false;
	private String m_PersistentLocation;

	public static boolean isBuildTime() {
		return isBuildTime;
	}

	public static void setBuildTime(boolean isBuildTime) {
		SilentDatabaseInstall.isBuildTime = isBuildTime;
	}

	public String getM_sSchema() {
		return m_sSchema;
	}

	public void setM_sSchema(String schema) {
		m_sSchema = schema;
	}

	public String getM_sDatabase() {
		return m_sDatabase;
	}

	public void setM_sDatabase(String database) {
		m_sDatabase = database;
	}

	public String getM_sDbUser() {
		return m_sDbUser;
	}

	public void setM_sDbUser(String dbUser) {
		m_sDbUser = dbUser;
	}

	public String getM_sDbPassWord() {
		return m_sDbPassWord;
	}

	public void setM_sDbPassWord(String dbPassWord) {
		m_sDbPassWord = dbPassWord;
	}

	public String getM_sFileType() {
		return m_sFileType;
	}

	public void setM_sFileType(String fileType) {
		m_sFileType = fileType;
	}

	private String m_sCreateDB = "";

	private String m_sLogFile = "";

	private String m_sTpcUser;
	private String m_sTpcPassWord;
	private String m_sDbPassWord;
	private String m_sFileType;
	private String m_sDb2Instance;
	private String m_sDb2Path;

	private String[] m_sDb2ContainerClause;
	private String m_sOracleServer;
	private String m_sRemoteHost;
	private String m_sTrace;
	private String m_sLogDirectory;
	private String m_sLogPathFileName;
	private String m_sLogSize;
	private String m_sTPCdbPath;
	private String[] m_sContainerSize;
	private String[] m_sContainerDirectory;
	private String m_sSourceDbmsType;
	private String m_sSourceSchema;
	private String m_sSourceDatabase;
	private String m_sSourceDbPort;
	private String m_sSourceDbUser;
	private String m_sSourceDbPassWord;
	private String m_sSourceFileType;
	private String m_sSourceDb2Instance;
	private String m_sSourceDb2Path;
	private String m_sSourceOracleServer;
	private String m_sSourceRemoteHost;
	private boolean m_bTrace;
	private int m_iLogSize;
	private int[] m_iContainerSize;
	private int m_iDbPort;
	private int m_iSourceDbPort;
	private String[] m_sContainerPathFileName;
	private String m_sInstallLoc;
	
	private String m_sHost;
	private String m_sUrl;
	private DBConnPoolDataSource m_dbConnPool;
	private DBConnection m_dbConn;
	
	private boolean m_bSelfTuningMemEnabled;

	private static final String INSERT_FILESYSTEM_COMPOUND_TO_LUN = " insert into t_res_fscompound2lun (LOGICAL_DISK_ID,DISK_ID,HOST_NAME,SS_VENDOR_NAME,MOUNT_POINT,FS_CAPACITY,FS_FREE_SPACE," +
			"FILESYSTEM_ID,DA_PATH,SS_OS_TYPE,SS_DISPLAY_NAME,SS_NAME,SHARE_NAME,SHARE_PATH,SD_CAPACITY,SV_UNIQUE_ID,SV_DISPLAY_NAME,CIMV_DEVICE_ID,VMCOUNT,COMPUTER_ID,SUBSYSTEM_ID) " +
		" select distinct f.logical_disk_id, d.disk_id, c2.host_name " +
		" \t, vendor.vendor_name, f.mount_point, f.capacity, f.free_space " +
		"    , f.filesystem_id, a.path, c1.os_type, " +
		" case when c1.user_provided_name is not null " +
		" and c1.user_provided_name not in ''  " +
		" then c1.user_provided_name " +
		" else c1.display_name end display_name, " +
	    " c1.name, share.name, share.path, d.capacity, sv.unique_id, sv.display_name, " +
		" cimv.device_id , " +
		" (select count(1) from t_stat_computer sc where sc.is_vm > 0 and sc.computer_id = c2.computer_id ), " +
		" c2.computer_id, c1.subsystem_id " +
		" from t_res_filesystem f, t_res_storage_subsystem c1 " +
		" , t_res_host c2, t_res_share share, t_res_logical_disk l2 " +
		" , t_res_logical_disk l, t_res_chunk h, t_stat_disk d " +
		" , t_res_dev_access a, t_res_controller n , t_res_vendor vendor " +
		" , t_res_view_ssluncmp ssluncmp " +
		" , t_res_storage_volume sv " +
		" , t_res_cimkey_volume cimv " +
		" where (l2.parent_logdisk_id <= 0)" +
		" \tand (f.logical_disk_id = l2.logical_disk_id) " +
		" and (l.parent_logdisk_id = l2.logical_disk_id)" +
		" \tand (l.parent_logdisk_id = f.logical_disk_id)   " +
		" \tand (h.logical_disk_id = l.logical_disk_id)   " +
		" \tand (c2.computer_id = f.computer_id)   " +
		" \tand (d.disk_id = h.disk_id) and (a.device_id = d.disk_id)   " +
		" \tand (a.device_id = h.disk_id)   " +
		" \tand (n.computer_id = f.computer_id)   " +
		" \tand (n.computer_id = c2.computer_id)   " +
		" \tand ssluncmp.computer_id = c2.computer_id   " +
		" \tand ssluncmp.svid = sv.svid   " +
		" \tand sv.svid = cimv.volume_id   " +
		" \tand ssluncmp.subsystem_id = c1.subsystem_id   " +
		" \tand c1.vendor_id = vendor.vendor_id   " +
		" \tand ssluncmp.physical_volume_id = d.disk_id   " +
		" \tand ssluncmp.physical_volume_id = a.device_id   " +
		" \tand (a.controller_id = n.controller_id)   " +
		" \tand (share.resource_type = 11)   " +
		" \tand (share.resource_id = l.logical_disk_id)   " +
		" \tand (c1.subsystem_id = ? )";

	private static final String GET_SSIDS = "select distinct subsystem_id, display_name from t_res_storage_subsystem ";

	// Copies a child process stream to the given print stream until end of input.
	private class StrmCopier extends Thread {
		InputStream instrm = null;
		PrintStream outstrm = null;
		StrmCopier(InputStream istrm,
				PrintStream ostrm) {
			instrm = istrm;
			outstrm = ostrm;
		}

		public void run() {
			try {
				byte[] buf = new byte[1024];
				int len = instrm.read(buf);
				while (len >= 0) {
					if (len > 0)
						outstrm.write(buf, 0, len);
					len = instrm.read(buf);
				}
				instrm.close();
			} catch (IOException ioe) {
				outstrm.println("Could not copy stream!!");
				ioe.printStackTrace();
				ioe.printStackTrace(outstrm);
			}
		}
	}
	public void setM_bTrace(boolean m_bTrace) {
		this.m_bTrace = m_bTrace;
	}


	private void initialize() {
		trace("DEBUG SDI initialize entry");
		m_sMode = null;
		m_sJdbcDriver = null;
		m_sDbmsType = null;
		m_sSchema = null;
		m_sDatabase = null;
		m_sDbPort = null;
		m_sDbUser = null;
		m_sDbPassWord = null;
		m_sFileType = null;
		m_sTpcUser = null;
		m_sTpcPassWord = null;
		m_sDb2Instance = null;
		m_sDb2Path = null;
		m_sTPCdbPath = null;
		m_sOracleServer = null;
		m_sRemoteHost = null;
		m_iContainerSize = new int[5];
		m_sContainerSize = new String[5];
		m_sContainerDirectory = new String[5];
		m_sContainerPathFileName = new String[5];
		m_sDb2ContainerClause = new String[5];
		m_sLogDirectory = null;
		m_sLogSize = null;
		m_sLogPathFileName = null;
		m_iLogSize = 20;
		m_sTrace = null;
		for (int index = 0;index < 5;index++) {
			m_sContainerSize[index] = null;
			m_sContainerDirectory[index] = null;
			m_sContainerPathFileName[index] = null;
			m_iContainerSize[index] = 200;
			m_sDb2ContainerClause[index] = null;
		}
		m_iContainerSize[0] = 200;
		m_iContainerSize[1] = 20;
		m_iContainerSize[2] = 20;
		m_iContainerSize[3] = 20;
		m_iContainerSize[4] = 20;
		m_sSourceDbmsType = null;
		m_sSourceSchema = null;
		m_sSourceDatabase = null;
		m_sSourceDbPort = null;
		m_sSourceDbUser = null;
		m_sSourceDbPassWord = null;
		m_sSourceFileType = null;
		m_sSourceDb2Instance = null;
		m_sSourceDb2Path = null;
		m_sSourceOracleServer = null;
		m_sSourceRemoteHost = null;
		m_bTrace = false;
		m_iDbPort = 0;
		m_iSourceDbPort = 0;
		m_sHost = null;
		m_sUrl = null;
		m_bSelfTuningMemEnabled = false;
		trace("DEBUG SDI initialize exit");
	}

	
	private void traceParameters() {
		trace("DEBUG SDI traceParameters entry");
		if (!m_bTrace) {

			return;
		} else {
			System.out.println("overall parameters");
			System.out.println("mode                 = " + m_sMode);
			System.out.println("jdbcdriver           = " + m_sJdbcDriver);
			System.out.println("dbmstype             = " + m_sDbmsType);
			System.out.println("schema               = " + m_sSchema);
			System.out.println("database             = " + m_sDatabase);
			System.out.println("dbport               = " + m_sDbPort);
			System.out.println("dbuser               = " + m_sDbUser);
			System.out.println("dbpassword           = ????????");
			System.out.println("filetype             = " + m_sFileType);
			System.out.println("tpcuser              = " + m_sTpcUser);
			System.out.println("tpcpassword          = ????????");
			System.out.println("db2instance          = " + m_sDb2Instance);
			System.out.println("db2path              = " + m_sDb2Path);
			System.out.println("db2drive             = " + m_sTPCdbPath);
			System.out.println("oracleserver         = " + m_sOracleServer);
			System.out.println("remotehost           = " + m_sRemoteHost);
			System.out.println("logdirectory         = " + m_sLogDirectory);
			System.out.println("logsize              = " + m_sLogSize);
			System.out.println("trace                = " + m_sTrace);
			System.out.println("");
			System.out.println("install and uninstall parameters");
			for (int index = 0;index < 5;index++) {
				System.out.println("containersize " + index + " = " + m_sContainerSize[index]);
				System.out.println("containerdirectory " + index + " = " + m_sContainerDirectory[index]);
			}

			System.out.println("");
			System.out.println("upgrade parameters");
			System.out.println("sourcedbmstype       = " + m_sSourceDbmsType);
			System.out.println("sourceschema         = " + m_sSourceSchema);
			System.out.println("sourcedatabase       = " + m_sSourceDatabase);
			System.out.println("sourcedbport         = " + m_sSourceDbPort);
			System.out.println("sourcedbuser         = " + m_sSourceDbUser);
			System.out.println("sourcedbpassword     = ????????");
			System.out.println("sourcefiletype       = " + m_sSourceFileType);
			System.out.println("sourcedb2instance    = " + m_sSourceDb2Instance);
			System.out.println("sourcedb2path        = " + m_sSourceDb2Path);
			System.out.println("sourceoracleserver   = " + m_sSourceOracleServer);
			System.out.println("sourceremotehost     = " + m_sSourceRemoteHost);
			System.out.println("persistentLocation   = " + m_PersistentLocation);
			trace("DEBUG SDI traceParameters exit");
			return;
		}
	}

	private void parseParameters(String[] args) throws SilentInstallException {
		trace("DEBUG SDI parseParameters entry");
		int index = 0;
		int iContainerIndex = 0;
		System.out.println("SDI enter parseParameters");

		for (index = 0;index < args.length;index += 2) {
			if (args[index].length() < 2) {
				// a "< NUL" redirection left in the argument list is skipped
				if (args[index].compareTo("<") == 0 && args[index + 1].compareTo("NUL") == 0) continue;
				throw new SilentInstallException("Invalid Parameter Name: " + args[index]);
			}
			String sLabel = args[index].substring(1);
			String sValue = args[index + 1];
			String sShownValue = sLabel.endsWith("password") ? "????????" : sValue;
			System.out.println("SDI parseParameters " + sLabel + " " + sShownValue);

			if (sLabel.equals("mode")) {
				m_sMode = sValue;
			} else if (sLabel.equals("jdbcdriver")) {
				m_sJdbcDriver = sValue;
			} else if (sLabel.equals("dbmstype")) {
				m_sDbmsType = sValue;
			} else if (sLabel.equals("schema")) {
				m_sSchema = sValue;
			} else if (sLabel.equals("database")) {
				m_sDatabase = sValue;
			} else if (sLabel.equals("dbport")) {
				m_sDbPort = sValue;
			} else if (sLabel.equals("dbuser")) {
				m_sDbUser = sValue;
			} else if (sLabel.equals("dbpassword")) {
				String passwordDecr;
				try {
					passwordDecr = SRMCrypto.decrypt(sValue);
				}
				catch(Exception e) {
					throw new SilentInstallException();
				}
				m_sDbPassWord = passwordDecr;
			} else if (sLabel.equals("filetype")) {
				m_sFileType = sValue;
			} else if (sLabel.equals("tpcuser")) {
				m_sTpcUser = sValue;
			} else if (sLabel.equals("tpcpassword")) {
				String passwordTPCDecr;
				try {
					passwordTPCDecr = SRMCrypto.decrypt(sValue);
				}
				catch(Exception e) {
					throw new SilentInstallException();
				}
				m_sTpcPassWord = passwordTPCDecr;
			} else if (sLabel.equals("db2instance")) {
				m_sDb2Instance = sValue;
			} else if (sLabel.equals("db2path")) {
				m_sDb2Path = sValue;
			} else if (sLabel.equals("dbdrive")) {
				m_sTPCdbPath = sValue;
			} else if (sLabel.equals("oracleserver")) {
				m_sOracleServer = sValue;
			} else if (sLabel.equals("remotehost")) {
				m_sRemoteHost = sValue;
			} else if (sLabel.equals("logdirectory")) {
				m_sLogDirectory = sValue;
			} else if (sLabel.equals("logsize")) {
				m_sLogSize = sValue;
			} else if (sLabel.equals("trace")) {
				m_sTrace = sValue;
				if (m_sTrace.equals("yes"))
					m_bTrace = true;
			} else if (sLabel.equals("containerdirectory")) {
				// the first directory given becomes the default for all containers
				if (iContainerIndex == 0) {

					for (int i = 0;i < 5;i++) {
						m_sContainerDirectory[i] = sValue;
					}
					iContainerIndex++;

				}
				else {
					m_sContainerDirectory[iContainerIndex++] = sValue;
				}
			} else if (sLabel.equals("containersize")) {
				m_sContainerSize[iContainerIndex - 1] = sValue;
			} else if (sLabel.equals("sourcedbmstype")) {
				m_sSourceDbmsType = sValue;
			} else if (sLabel.equals("sourceschema")) {
				m_sSourceSchema = sValue;
			} else if (sLabel.equals("sourcedatabase")) {
				m_sSourceDatabase = sValue;
			} else if (sLabel.equals("sourcedbport")) {
				m_sSourceDbPort = sValue;
			} else if (sLabel.equals("sourcedbuser")) {
				m_sSourceDbUser = sValue;
			} else if (sLabel.equals("sourcedbpassword")) {
				m_sSourceDbPassWord = sValue;
			} else if (sLabel.equals("sourcefiletype")) {
				m_sSourceFileType = sValue;
			} else if (sLabel.equals("sourcedb2instance")) {
				m_sSourceDb2Instance = sValue;
			} else if (sLabel.equals("sourcedb2path")) {
				m_sSourceDb2Path = sValue;
			} else if (sLabel.equals("sourceoracleserver")) {
				m_sSourceOracleServer = sValue;
			} else if (sLabel.equals("sourceremotehost")) {
				m_sSourceRemoteHost = sValue;
			} else if (sLabel.equals("installloc")) {
				m_sInstallLoc = sValue;
			} else if (sLabel.equals("createdb")) {
				m_sCreateDB = sValue;
			} else if (sLabel.equals("z")){
				m_sLogFile = sValue;
			} else if (sLabel.equals("persistentloc")) {
				m_PersistentLocation = sValue;
			} else {
				throw new SilentInstallException("Invalid Parameter Name: " + args[index]);
			}
		}

		System.out.println("SDI exit parseParameters");
		trace("DEBUG SDI parseParameters exit");
	}

	
	private void ensureUnixDirectoryExists(String directory)
			throws SilentInstallException {
		trace("DEBUG SDI ensureUnixDirectoryExists entry directory = " + directory);
		File file = new File(directory);
		String[] cmd = null;
		if (!file.exists()) {

			cmd = new String[5];
			cmd[0] = "mkdir";
			cmd[1] = "-p";
			cmd[2] = "-m";
			cmd[3] = "770";
			cmd[4] = directory;
			executeCommand(cmd);
			trace("mkdir -p -m 770" + directory);
		} else if (!file.isDirectory()) {

			Object[] args = {directory};
			throw new SilentInstallException("INS2078E", args);
		}

		cmd = new String[3];
		cmd[0] = "chown";
		cmd[1] = m_sDbUser;
		cmd[2] = directory;
		executeCommand(cmd);
		trace("chown " + m_sDbUser + " " + directory);

		MessageLog.logMessage("INS1020I", directory);
		trace("DEBUG SDI ensureUnixDirectoryExists exit");
	}

	
	public int executeCommand(String[] cmd) throws SilentInstallException {
		trace("DEBUG SDI executeCommand entry");
		Process process = null;
		int retval = 0;
		try {
			process = Runtime.getRuntime().exec(cmd);
			StrmCopier outcp = new StrmCopier(process.getInputStream(),
													System.out);
			StrmCopier errcp = new StrmCopier(process.getErrorStream(),
													System.err);
			outcp.start();
			errcp.start();
			process.getOutputStream().close();
			process.waitFor();
			outcp.join();
			errcp.join();
		} catch (Exception e) {
			retval = -1;

			throw new SilentInstallException("INS2078E", null, e.getMessage());
		}
		trace("DEBUG SDI executeCommand exit retval = " + retval);
		return retval;
	}

    /**
     * Method to check the parameters and derive the values used by the installer
     */
    private void analyzeParameters() throws SilentInstallException {

        trace("DEBUG SDI analyzeParameters entry");
        int i = 0;
        System.out.println("SDI enter analyzeParameters ");

        // check mode entered
        if (m_sMode == null) {
            throw new SilentInstallException("Missing parameter mode");
        }
        if (m_sMode.equals("setMinimumBuild") || m_sMode.equals("archiveMinimumBuild"))
        {
            if (m_PersistentLocation == null) {
                throw new SilentInstallException("Missing parameter persistentloc");
            }
        } else {


	        // verify jdbcdriver exists if entered
	        if (m_sJdbcDriver == null) {
	            throw new SilentInstallException("Missing parameter jdbcdriver");
	        }

	        // verify dbmstype exists if entered
	        if (m_sDbmsType == null) {
	            throw new SilentInstallException("Missing parameter dbmstype");
	        }

	        // verify schema exists if entered
	        if (m_sSchema == null) {
	            throw new SilentInstallException("Missing parameter schema");
	        }

	        // verify database exists if entered
	        if (m_sDatabase == null) {
	            throw new SilentInstallException("Missing parameter database");
	        }

	        // verify dbport exists if entered
	        if (m_sDbPort == null) {
	            throw new SilentInstallException("Missing parameter dbport");
	        }

	        // verify dbuser exists if entered
	        if (m_sDbUser == null) {
	            throw new SilentInstallException("Missing parameter dbuser");
	        }

	        // verify dbpassword exists if entered
	        if (m_sDbPassWord == null) {
	            throw new SilentInstallException("Missing parameter dbpassword");
	        }

	        // verify filetype exists if entered
	        if (m_sFileType == null) {
	            throw new SilentInstallException("Missing parameter filetype");
	        }

	        // verify dbport is valid integer if entered
	        if (m_sDbPort.length() == 0) {
	            throw new SilentInstallException("Null parameter dbport");
	        }
	        try {
	            m_iDbPort = Integer.parseInt(m_sDbPort);
	        } catch (NumberFormatException nfe) {
	            throw new SilentInstallException("Non integer parameter dbport");
	        }

	        // verify mode is valid if entered
	        if (m_sMode.equals("install") || m_sMode.equals("uninstall") ||
	                m_sMode.equals("upgrade") || m_sMode.equals("test")) {

	        } else {
	            throw new SilentInstallException("Invalid mode " + m_sMode);
	        }

	        // verify dbmstype is valid if entered
	        if (m_sDbmsType.equals("db2")) {
	            //must be db2
	        } else {
	            throw new SilentInstallException("Invalid dbmstype " + m_sDbmsType);
	        }

	        // verify filetype is valid if entered
	        if ( m_sFileType.equals("dms") || m_sFileType.equals("sms") || m_sFileType.equals("ast") ) {
	            //must be dms, sms, or ast
	        } else {
	            throw new SilentInstallException("Invalid filetype " + m_sFileType);
	        }

	        // verify fields are non-null if DB2
	        if (m_sDbmsType.equals("db2")) {
	            if (m_sDb2Instance == null) {
	                throw new SilentInstallException("Missing parameter db2instance");
	            }
	            if (m_sDb2Path == null) {
	                throw new SilentInstallException("Missing parameter db2path");
	            }
	        }

	        // verify dbdrive exists if entered
	        if (m_sTPCdbPath == null) {
	            throw new SilentInstallException("Missing parameter dbdrive");
	        }

	        // verify oracleserver exists if entered
	        if (m_sDbmsType.equals("oracle")) {
	            if (m_sOracleServer == null) {
	                throw new SilentInstallException("Missing parameter oracleserver");
	            }
	        }

	        // verify trace and convert to boolean if entered
	        if (m_sTrace == null) {
	            m_bTrace = false;
	        } else if (m_sTrace.equals("yes")) {
	            m_bTrace = true;
	        } else if (m_sTrace.equals("no")) {
	            m_bTrace = false;
	        } else {
	            throw new SilentInstallException("Invalid trace " + m_sTrace);
	        }

	        // check Java system property debugFlag for enabling trace
	        try {
	            String debugString = System.getProperty("debugFlag");
	            if (debugString != null) {
	                if (debugString.equalsIgnoreCase("enabled")) {
	                    m_bTrace = true;
	                    trace("enabling trace because debugFlag property enabled");
	                }
	            }
	        } catch (Exception e) {
	            // ignore
	        }

	        // check Java system property is.debug for enabling trace
	        try {
	            String debugString = System.getProperty("is.debug");
	            if (debugString != null) {
	                if (debugString.length() != 0) {
	                    if (!(debugString.equalsIgnoreCase("0"))) {
	                        m_bTrace = true;
	                        trace("enabling trace because is.debug property set");
	                    }
	                }
	            }
	        } catch (Exception e) {
	            // ignore
	        }

	        // if installing or upgrading, verify values are non-null if entered
	        if (m_sMode.equals("install") || m_sMode.equals("upgrade")) {
	            if (m_sTpcUser == null) {
	                throw new SilentInstallException("Missing parameter tpcuser");
	            }

	            if (m_sTpcPassWord == null) {
	                throw new SilentInstallException("Missing parameter tpcpassword");
	            }

	            // verify logsize is valid integer if entered and convert to page size
	            if (m_sMode.equals("install")) {
	                if (m_sLogSize != null) {
	                    try {
	                        m_iLogSize = Integer.parseInt(m_sLogSize);
	                        m_iLogSize *= 250;
	                    } catch (NumberFormatException nfe) {
	                        throw new SilentInstallException("Non integer parameter logsize");
	                    }
	                }

	                // verify logdirectory exists if entered
	                if (m_sLogDirectory == null) {
	                    throw new SilentInstallException("Missing parameter logdirectory");
	                }
	                // verify logdirectory is not null if entered
	                if (m_sLogDirectory.length() == 0) {
	                    throw new SilentInstallException("Null parameter logdirectory");
	                }

	                // add separator to m_sLogDirectory if missing
	                if (!m_sLogDirectory.endsWith(File.separator)) {
	                    m_sLogPathFileName = m_sLogDirectory + File.separator;
	                } else {
	                    m_sLogPathFileName = m_sLogDirectory;
	                }
	            } else {
	                m_iLogSize = 2500;  // default log size
	                m_sLogPathFileName = "";
	            }

	            // verify USRTMP container directory specified
	            if (m_sContainerDirectory[4] == null) {
	                throw new SilentInstallException("Insufficient container directories specified");
	            }

	            // verify containersize valid integer and containerdirectory exists if entered
	            for (i = 0; i < 5; i++) {
	                if (m_sContainerSize[i] != null) {
	                    try {
	                        // when upgrading, the USRTMP container takes the
	                        // TEMP container's size and directory.
	                        if (i == 4 && m_sMode.equals("upgrade")) {
	                            m_sContainerSize[4] = m_sContainerSize[3];
	                            m_sContainerDirectory[4] = m_sContainerDirectory[3];
	                        }
	                        m_iContainerSize[i] = Integer.parseInt(m_sContainerSize[i]);
	                    } catch (NumberFormatException nfe) {
	                        throw new SilentInstallException("Non integer parameter containersize " + i);
	                    }
	                }
	                if (m_iContainerSize[i] < 0) {
	                    throw new SilentInstallException("Negative parameter containersize " + i);
	                }
	                if (m_sContainerDirectory[i] == null) {
	                    throw new SilentInstallException("Missing parameter containerdirectory " + i);
	                }
	                // verify container directory is not null if entered
	                if (m_sContainerDirectory[i].length() == 0) {
	                    throw new SilentInstallException("Null parameter containerdirectory " + i);
	                }

	                // add separator to m_sContainerDirectory if missing
	                if (!m_sContainerDirectory[i].endsWith(File.separator)) {
	                    m_sContainerPathFileName[i] = m_sContainerDirectory[i] + File.separator;
	                } else {
	                    m_sContainerPathFileName[i] = m_sContainerDirectory[i];
	                }

	            }
	            //+++ end loop over tablespace containers

	            // add container names to paths
	            m_sContainerPathFileName[0] += "TPCTBSPData";
	            m_sContainerPathFileName[1] += "TPCTBSPKeys";
	            m_sContainerPathFileName[2] += "TPCTBSPPM";
	            m_sContainerPathFileName[3] += "TPCTBSPTEMP";
	            m_sContainerPathFileName[4] += "TPCTBSPUSRTMP";


	        } //end if mode is install or upgrade
			else if (m_sMode.equals("uninstall")) {
	
	            // verify USRTMP container directory specified
	            if (m_sContainerDirectory[4] == null) {
	                throw new SilentInstallException("Insufficient container directories specified");
	            }
	
	            // verify containerdirectory exists if entered
	            for (i = 0; i < 5; i++) {
	                if (m_sContainerDirectory[i] == null) {
	                    throw new SilentInstallException("Missing parameter containerdirectory " + i);
	                }
	                // verify container directory is not null if entered
	                if (m_sContainerDirectory[i].length() == 0) {
	                    throw new SilentInstallException("Null parameter containerdirectory " + i);
	                }
	
	                // add separator to m_sContainerDirectory if missing
	                if (!m_sContainerDirectory[i].endsWith(File.separator)) {
	                    m_sContainerPathFileName[i] = m_sContainerDirectory[i] + File.separator;
	                } else {
	                    m_sContainerPathFileName[i] = m_sContainerDirectory[i];
	                }
	
	            }
	            //+++ end loop over container directories
	
	            // add container names to paths
	            m_sContainerPathFileName[0] += "TPCTBSPData";
	            m_sContainerPathFileName[1] += "TPCTBSPKeys";
	            m_sContainerPathFileName[2] += "TPCTBSPPM";
	            m_sContainerPathFileName[3] += "TPCTBSPTEMP";
	            m_sContainerPathFileName[4] += "TPCTBSPUSRTMP";
	
	
	        } else if (!m_sMode.equals("test")) {
	            throw new SilentInstallException("Invalid mode " + m_sMode);
	        }

	        System.out.println("SDI exit analyzeParameters ");

	        trace("DEBUG SDI analyzeParameters exit");
        }
    }  // +++end of method analyze parameters


    /**
     * Method to set up the InstallData fields
     */
    private void setInstallData() {

        // initialize InstallData fields as needed
        trace("DEBUG SDI setInstallData entry");

        InstallData.doTracing = m_bTrace;
        InstallData.installation = null;
        InstallData.component = 0x0010;
        InstallData.copyUninstaller = false;  // don't copy uninstaller
        InstallData.javaExe = null;
        InstallData.silent = true;            // run silently

        trace("DEBUG SDI setInstallData exit");

    }  // +++end of method setInstallData



    /**
     * Method to initialize and do setup of the installer
     */
    private void doSetup() throws SilentInstallException {

        trace("DEBUG SDI doSetup entry");

        // call the installer's init method
        Install.init();

        // Special initialization, depending on mode
        if (m_sMode.equals("install")) {
            // we will copy the uninstaller even though in silent mode
            InstallData.component = 0x0010;
            InstallData.copyUninstaller = true;
            InstallData.javaExe = null;
            InstallData.silent = true;
            InstallData.installDirectory = m_sInstallLoc;
            InstallData.bytesLogicalInstall = 1024;
            InstallData.bytesPhysicalInstall = 1024;
        } else if (m_sMode.equals("uninstall")) {
            // force the uninstall and do not uninstall the repository
            InstallData.install=false;
            InstallData.forced=true;
            InstallData.component = 0x0010;
            InstallData.uninstallRepository=false;
            InstallData.runCleanup = false;
        } else if (m_sMode.equals("upgrade")) {
            // we will copy the uninstaller even though in silent mode
            InstallData.component = 0x0010;
            InstallData.copyUninstaller = true;
            InstallData.javaExe = null;
            InstallData.silent = true;
            // mark this as a maintenance operation
            InstallData.maint = true;
            InstallData.installDirectory = m_sInstallLoc;
            InstallData.bytesLogicalInstall = 1024;
            InstallData.bytesPhysicalInstall = 1024;
        }

        trace("DEBUG SDI doSetup exit");

    }  // +++end of method doSetup

    /**
     * Method for convenience
     */
    static boolean isDefined(String string){
       return(string!=null && string.length()>0);
    }

    /**
     * Method to exit the installer cleanly in case of failure.
     */
    private void exitFailure() throws SilentInstallException {

        // display exit failure messages and signal the failure to the caller
        trace("DEBUG SDI exitFailure entry");
        String logFile=System.getProperty("TivoliTSRM.log.file");
        MessageLog.logMessage("INS1140I");
        MessageLog.logMessage("INS5007E");
        if(isDefined(logFile))
        {
           String message=MessageLog.getMessageNoID("INS5007E", logFile);
           System.out.println(message);
        }
        trace("DEBUG SDI exitFailure exit");
        throw new SilentInstallException("MSG_INSTALL_EXIT_FAILURE");
    } // +++ end exitFailure method


    /**
     * Method to set the indicated repository option in the SQLUtil class
     */
    private void doRepositoryOption() throws SilentInstallException {

    	trace("DEBUG SDI doRepositoryOption entry");
    	
        if (m_sDbmsType.equals("cloudscape")) {
            SQLUtil.repositoryType = 6;
        } else if (m_sDbmsType.equals("oracle")) {
            SQLUtil.repositoryType = 1;
        } else if (m_sDbmsType.equals("mssql")) {
            SQLUtil.repositoryType = 2;
        } else if (m_sDbmsType.equals("sybase")) {
            SQLUtil.repositoryType = 4;
        } else if (m_sDbmsType.equals("db2")) {
    		System.loadLibrary("TSRMinsudb");
            SQLUtil.repositoryType = 5;
        } else {
            // repository type not recognized
            MessageLog.logMessage("INS5009E", m_sDbmsType);
            exitFailure();
        }
        trace("DEBUG SDI doRepositoryOption exit");
    }  // +++end of method doRepositoryOption


    /**
     * Method to connect to the repository appropriately for the indicated
     * repository type
     */
    public Connection setRepositoryConnection() {

        trace("DEBUG SDI setRepositoryConnection entry");

        Connection dbc = null;
        String s=SQLUtil.isCloudscape()?";create=true":"";
        try {
            InstallData.repositoryConnection = new RepositoryConnection
                                                   (InstallData.jdbcDrivers, InstallData.repositoryDriver,
                                                    InstallData.repositoryURL + s, InstallData.connectProperties);

            // open connection to repository
            dbc = InstallData.repositoryConnection.getConnection(false);
            MessageLog.logMessage("INS2047I");
        } catch (GeneralException e) {
            // retry the connection a few times
            for (int i=0;i<5;i++) {
                try {
                    dbc = InstallData.repositoryConnection.getConnection(false);
                    break;
                } catch (GeneralException e1) {
                    e.print();
                }
            }
        }

        trace("DEBUG SDI setRepositoryConnection exit");
        return dbc;

    }  // +++end of method setRepositoryConnection


    /**
     * Method to execute a specified command and capture the return code
     */
    private boolean executeCommandString(String [] cmd) throws SilentInstallException
    {
        trace("DEBUG SDI executeCommandString entry");
            String logStr = "DEBUG SDI executeCommandString cmd=";
            for ( int i=0; i<cmd.length; i++) {
                if ( cmd[i] != null &&
                     cmd[i].equals(m_sDbPassWord) ) {
                    logStr += " ******";
                } else {
                    logStr += " " + cmd[i];
                }
            }
    	
        Process p = null;
        int ret= 0;
        boolean exceptionOccurred = false;
        try
        {
        	p = Runtime.getRuntime().exec(cmd);
        	StrmCopier outcp = new StrmCopier(p.getInputStream(), System.out);
        	StrmCopier errcp = new StrmCopier(p.getErrorStream(), System.err);
        	outcp.start();
        	errcp.start();
        	
        	p.getOutputStream().close();
    	
        	cmdReturn = p.waitFor();
        	
        	outcp.join();
        	errcp.join();
        }
        catch (java.io.IOException e)
        {
            e.printStackTrace();
            e.printStackTrace(System.out);
            if (!Install.isWindows ){     // not Windows - report the exception
                exceptionOccurred = true; // Windows - continue and test return code
            }
        }
        catch (java.lang.InterruptedException e)
        {
            e.printStackTrace();
            e.printStackTrace(System.out);
            if (!Install.isWindows ){     // not Windows - report the exception
                exceptionOccurred = true; // Windows - continue and test return code
            }
        }

        trace("DEBUG SDI executeCommandString exit exceptionOccurred = " + exceptionOccurred);
        return( exceptionOccurred );
    }

    private void doUdbSelection() throws SilentInstallException {
        trace("DEBUG SDI doUdbSelection entry");

        FoundUDBDatabase db = null;
        boolean exceptionOccurred = false;
        String host = InstallData.localHost;
        if ((m_sRemoteHost != null) && (m_sRemoteHost.length() != 0)) {
            host = m_sRemoteHost;
        }
        db = new FoundUDBDatabase();
        db.udbName = m_sDatabase;

        db.udbAlias = "//" + host + ":" + m_sDbPort + "/" + m_sDatabase;
        db.udbPath = m_sDb2Path;
        db.udbInstance = m_sDb2Instance;
        InstallData.repositoryURL = "jdbc:db2:" + db.udbAlias;
        InstallData.repositoryDriver = "com.ibm.db2.jcc.DB2Driver";

        InstallData.udbDB = db;
        InstallData.udbInstance = db.udbInstance;
        InstallData.udbPath = db.udbPath;

        String driver = m_sJdbcDriver;
        if (driver.toLowerCase(Locale.US).endsWith("db2jcc.jar")) {
            String path = driver.substring(0, driver.length() - 11);
            InstallData.jdbcDrivers = new String[2];
            if (!path.endsWith(File.separator))
                path = path + File.separator;

            InstallData.jdbcDrivers[0] = path + "db2jcc_license_cu.jar";
            InstallData.jdbcDrivers[1] = path + "db2jcc.jar";
        } else {
            InstallData.jdbcDrivers[0] = driver;
        }

        trace("DEBUG SDI doUdbSelection 1");
        InstallData.connectProperties = new Properties();
        trace("DEBUG SDI doUdbSelection 2");
        InstallData.connectProperties.put("user", m_sDbUser);
        trace("DEBUG SDI doUdbSelection 3");
        if (isDefined(m_sDbPassWord)) {
            InstallData.connectProperties.put("password", m_sDbPassWord);
        }
        trace("DEBUG SDI doUdbSepection initPool: driverJar=" + m_sJdbcDriver + ", driver=" + InstallData.repositoryDriver + ", url="
                + InstallData.repositoryURL + ", schema=" + m_sSchema + ", user=" + m_sDbUser);
        if (!m_sMode.equals("uninstall"))
            DBConnPoolDataSource.initialize(m_sJdbcDriver, InstallData.repositoryDriver, InstallData.repositoryURL, m_sSchema, m_sDbUser,
                    m_sDbPassWord, 2);
        trace("DEBUG SDI doUdbSelection 4");
        InstallData.serverUser = m_sDbUser;
        trace("DEBUG SDI doUdbSelection 5");
        UdbUtil.setDb2InstanceEnv(InstallData.udbDB.udbInstance);
        trace("DEBUG SDI doUdbSelection 6");

        if (!m_sCreateDB.toLowerCase().equals("false") || m_sMode.equals("upgrade") || m_sMode.toLowerCase(Locale.US).equals("install")) {
            String[] cmd = null;
            String[] cmd3 = null;

            String osname = System.getProperty("os.name");
            String tmpdir = System.getProperty("java.io.tmpdir");

            trace("DEBUG SDI doUdbSelection 7");

            int db2Version = 8;
            try {
                db2Version = DB2Version();
            } catch (Exception ignore) {
                MessageLog.logMessage("INS2228W");
            }
            // build db2 configuration parms for the create db.

            int iDb2VersionIndex = 1;
            iDb2VersionIndex = (db2Version >= 9 ? 2 : 1);

            trace("DEBUG SDI doUdbSelection 7.1 - index=" + iDb2VersionIndex);
            int[] cfgparms = null;
            int[] defparms = (int[]) DEFAULT_DB_CONFIG_VALUES[iDb2VersionIndex];
            trace("DEBUG SDI doUdbSelection 7.2 MON_HEAP_SZ " + defparms[2]);
            if (m_sMode.equals("upgrade")) {
                try {
                    cfgparms = getTPCDBcfg(defparms, (iDb2VersionIndex > 1));
                } catch (SilentInstallException e) {
                    throw e;
                }
            } else {
                cfgparms = defparms;
            }
            if (cfgparms[3] == -2) {
                m_bSelfTuningMemEnabled = true;
            }

            // for DB2 9.5 and later, leave the heaps to DB2
            if (((db2Version == 9) && (Constants.DB2_9_x >= 5)) || (db2Version > 9)) {
                cfgparms[DEFAULT_DBHEAP_INDEX] = -1; // "dbheap"
                cfgparms[2] = -1; // "mon_heap_sz"

                cfgparms[DEFAULT_DB_STMTHEAP_INDEX] = -1; // "stmtheap"
                cfgparms[DEFAULT_DB_APPLHEAPSZ_INDEX] = -1; // "applheapsz"
                cfgparms[DEFAULT_DB_CATALOGCACHE_SZ_INDEX] = -4; // "catalogcache_sz"
            }

            String[] dbcfgparms = new String[cfgparms.length];
            for (int i = 0; i < dbcfgparms.length; i++) {
                if ((cfgparms[i] < 0) && (cfgparms[i] >= -5)) {
                    if (cfgparms[i] == -1)
                        dbcfgparms[i] = "AUTOMATIC";
                    else if (cfgparms[i] == -2) {
                        dbcfgparms[i] = ((i < 24) ? "ON" : "YES");
                    } else if (cfgparms[i] == -3) {
                        dbcfgparms[i] = (i < 24) ? "OFF" : "NO";
                    }

                    else
                        dbcfgparms[i] = "-1";
                } else
                    dbcfgparms[i] = Integer.toString(cfgparms[i]);
            }
            if (Install.isWindows) {
                String escapedPasswd = m_sDbPassWord;

                // if the password has a char that cmd interprets as special, try to add quotes around it
                if ((m_sDbPassWord.indexOf('&') > -1) || (m_sDbPassWord.indexOf(')') > -1)) {
                    escapedPasswd = m_sDbPassWord.replace("&", "^&");

                    escapedPasswd = "\\\"'" + escapedPasswd + "'\\\"";
                }

                cmd = new String[11 + dbcfgparms.length];
                cmd[0] = "db2cmd";
                cmd[1] = "/c";
                cmd[2] = "/w";
                cmd[3] = "/i";
                cmd[4] = INSTALL_DIRECTORY + "tpcdbcreate.bat";
                cmd[5] = m_sDbUser;
                cmd[6] = escapedPasswd;
                cmd[7] = m_sDatabase;
                if (m_sMode.equals("install") || m_sMode.equals("upgrade"))
                    cmd[8] = "Create";
                else
                    cmd[8] = "Drop";
                if ((m_sLogSize != null) && (cfgparms[0] < m_iLogSize))
                    cmd[9] = "" + m_iLogSize;
                else
                    cmd[9] = dbcfgparms[0];
                if ((m_sLogPathFileName != null) && (m_sLogPathFileName.length() != 0) && !m_sMode.equals("upgrade"))
                    cmd[10] = m_sLogPathFileName;
                else
                    cmd[10] = "-1";
                for (int i = 1; i < dbcfgparms.length; i++)
                    cmd[10 + i] = dbcfgparms[i];
                cmd[10 + dbcfgparms.length] = m_sTPCdbPath;
            }

            else {
                // unix
                String[] cmd1 = new String[4];
                if (osname.compareTo("Linux") == 0) {
                    cmd1[0] = "/bin/cp";
                } else
                    cmd1[0] = "/usr/bin/cp";
                cmd1[1] = "-f";
                cmd1[2] = INSTALL_DIRECTORY + "tpcdbcreate.sh";
                cmd1[3] = tmpdir;
                exceptionOccurred = executeCommandString(cmd1);
                if ((cmdReturn != 0) || exceptionOccurred) {
                    MessageLog.logMessage("INS2234E", "tpcdbcreate.sh", tmpdir);
                    exitFailure();
                }
                String[] cmdRights = new String[3];
                if (osname.compareTo("Linux") == 0) {
                    cmdRights[0] = "/bin/chmod";
                } else
                    cmdRights[0] = "/usr/bin/chmod";
                cmdRights[1] = "0755";
                cmdRights[2] = tmpdir + File.separator + "tpcdbcreate.sh";
                exceptionOccurred = executeCommandString(cmdRights);
                if ((cmdReturn != 0) || exceptionOccurred) {
                    MessageLog.logMessage("Error when adding rigths to tpcdbcreate.sh file", "tpcdbcreate.sh", tmpdir);
                    exitFailure();
                }
                cmd = new String[5];
                if (osname.compareTo("Linux") == 0) {
                    cmd[0] = "/bin/su";
                } else
                    cmd[0] = "/usr/bin/su";
                cmd[1] = "-";
                cmd[2] = m_sDbUser;
                cmd[3] = "-c";
                cmd[4] = shellQuote(tmpdir + File.separator + "tpcdbcreate.sh") + " " + shellQuote(m_sDbUser) + " " + shellQuote(m_sDbPassWord)
                        + " " + shellQuote(m_sDatabase) + " ";
                if (m_sMode.equals("install") || m_sMode.equals("upgrade"))
                    cmd[4] += "Create";
                else
                    cmd[4] += "Drop";
                cmd[4] += " " + shellQuote((m_sLogSize != null) && (m_iLogSize > cfgparms[0]) ? "" + m_iLogSize
                        : dbcfgparms[0]) + " "
                        + shellQuote(((m_sLogPathFileName != null) && (m_sLogPathFileName.length() != 0)) ? m_sLogPathFileName : "-1");
                for (int i = 1; i < dbcfgparms.length; i++)
                    cmd[4] += " " + shellQuote(dbcfgparms[i]);
                cmd[4] += " " + shellQuote(m_sTPCdbPath);
            }
            cmdReturn = 0;
            if (m_sMode.equals("install")) {
                try {
                    if (Install.isWindows)
                        Util.ensureDirectoryExists(m_sLogPathFileName);
                } catch (LocalizableException e) {
                    e.print();
                }
            }

            exceptionOccurred = false;

            exceptionOccurred = executeCommandString(cmd);

            // on Windows, a failed create that was not caused by a command execution problem is fatal
            if ((cmdReturn != 0) && !exceptionOccurred && Install.isWindows) {
                MessageLog.logMessage("INS5019E");
                throw new SilentInstallException();
            }

            // on UNIX, if running the script through su failed, run it directly with sh
            if ((exceptionOccurred || (cmdReturn != 0)) && !Install.isWindows) {
                trace("DEBUG SDI doUdbSelection 8");
                String[] cmd2 = null;

                cmd2 = new String[8 + dbcfgparms.length];
                cmd2[0] = "/bin/sh";
                cmd2[1] = INSTALL_DIRECTORY + "tpcdbcreate.sh";
                cmd2[2] = m_sDbUser;
                cmd2[3] = m_sDbPassWord;
                cmd2[4] = m_sDatabase;
                if (m_sMode.equals("install") || m_sMode.equals("upgrade"))
                    cmd2[5] = "Create";
                else
                    cmd2[5] = "Drop";
                if ((m_sLogSize != null) && (cfgparms[0] < m_iLogSize))
                    cmd2[6] = "" + m_iLogSize;
                else
                    cmd2[6] = dbcfgparms[0];
                if ((m_sLogPathFileName != null) && (m_sLogPathFileName.length() != 0) && !m_sMode.equals("upgrade"))
                    cmd2[7] = m_sLogPathFileName;
                else
                    cmd2[7] = "-1";
                for (int i = 1; i < dbcfgparms.length; i++)
                    cmd2[7 + i] = dbcfgparms[i];
                cmd2[7 + dbcfgparms.length] = m_sTPCdbPath;
                for (int i = 0; i < cmd2.length; i++)
                    if (i != 3) // no passwd
                        trace("DEBUG SDI cmd2[" + i + "]=" + cmd2[i]);
                exceptionOccurred = executeCommandString(cmd2);
            }

            if (!Install.isWindows) {
                cmd3 = new String[3];
                if (osname.compareTo("Linux") == 0) {
                    cmd3[0] = "/bin/rm";
                } else
                    cmd3[0] = "/usr/bin/rm";
                cmd3[1] = "-f";
                cmd3[2] = tmpdir + File.separator + "tpcdbcreate.sh";
                exceptionOccurred = executeCommandString(cmd3);

            }

        }

        if (m_sCreateDB.toLowerCase().equals("false") || !m_sMode.toLowerCase(Locale.US).equals("uninstall")) {
            Connection dbc = setRepositoryConnection();
            trace("DEBUG SDI doUdbSelection 9");
            if (dbc != null) {
                UdbUtil.getUdbVersion(dbc);
            } else {
                MessageLog.logMessage("INS5010E", "UDB"); // print error
            }
            InstallData.repositoryConnection.closeConnection(dbc);
        }

        if (exceptionOccurred || (cmdReturn != 0))
            throw new SilentInstallException();
        else
            trace("DEBUG SDI doUdbSelection exit 10");
    }

	private static String shellQuote (String value)
	{
		if (value == null) {
			return "''";
		}
		return "'" + value.replace("'", "'\\''") + "'";
	}

	//--------------------------------------------------------------------------
	// This function returns the values used for the db2 database configuration.
	// The current settings are read with the tpcdbcfg script and merged with
	// the given defaults.
	//--------------------------------------------------------------------------
    int[] getTPCDBcfg(int[] defparms, boolean isDb2v9)
			  throws SilentInstallException
	{
		trace("DEBUG SDI getTPCDBcfg entry isDb2v9 = " + isDb2v9);
		int[] cfgparms = new int[defparms.length];
		boolean exceptionOccurred = false;
		String[] cmd = null;
		String[] cmd3 = null;
    String osname = System.getProperty("os.name");
    String tmpdir = System.getProperty("java.io.tmpdir");
    boolean bUseDefTuning = true;
    			
		if ( Install.isWindows )
		{
			String escapedPasswd = m_sDbPassWord;
			if (( m_sDbPassWord.indexOf('&') > -1) || (m_sDbPassWord.indexOf(')') > -1)) {
				escapedPasswd = m_sDbPassWord.replace("&", "^&");
				escapedPasswd = "\\\"'" + escapedPasswd + "'\\\"";
			}
			if (!tmpdir.trim().endsWith(File.separator)) {
				tmpdir = tmpdir.trim() + File.separator;
			}
            cmd = new String[10];
            cmd[0] = "db2cmd";
            cmd[1] = "/c";
            cmd[2] = "/w";
            cmd[3] = "/i";
            cmd[4] = INSTALL_DIRECTORY + "tpcdbcfg.bat";
            cmd[5] = m_sDbUser;
            cmd[6] = escapedPasswd;
            cmd[7] = m_sDatabase;
            cmd[8] = m_sSchema;
            cmd[9] = "\""+ tmpdir + "tpcdbcfg.out" + "\"";
		}
		else
		{
			String[] cmd1 = new String[4];
			if (osname.compareTo("Linux") == 0 ) {
			  cmd1[0] = "/bin/cp";
			} else {
			  cmd1[0] = "/usr/bin/cp";
			}
			cmd1[1] = "-f";
	    	cmd1[2] = INSTALL_DIRECTORY + "tpcdbcfg.sh";
	    	cmd1[3] = tmpdir;
    		exceptionOccurred = executeCommandString(cmd1);
			if ((cmdReturn != 0) || (exceptionOccurred == true)) {
				MessageLog.logMessage("INS2234E", "tpcdbcfg.sh", tmpdir);
				exitFailure();
			}
			try {
				String[] cmd0 = new String[3];
				cmd0[0] = (osname.compareTo("Linux") == 0 ? "/bin/chmod" : "/usr/bin/chmod");
				cmd0[1] = "755";
				cmd0[2] = tmpdir + File.separator + "tpcdbcfg.sh";
				exceptionOccurred = executeCommandString(cmd0);
				if ((cmdReturn != 0) || (exceptionOccurred == true)) {
					trace("The command '" + cmd0[0] + " " + cmd0[1] + " " + cmd0[2]
								+ "' failed with return code " + cmdReturn);
				}
			} catch (Exception ex) {
				trace(ex.getMessage());
			}
            cmd = new String[5];
			if (osname.compareTo("Linux") == 0 ) {
			  cmd[0] = "/bin/su";
			} else {
			  cmd[0] = "/usr/bin/su";
			}
            cmd[1] = "-";
            cmd[2] = m_sDbUser;
            cmd[3] = "-c";
	    	    cmd[4] = tmpdir + File.separator + "tpcdbcfg.sh"
	    	    				+ " " + shellQuote(m_sDbUser)
	    	    				+ " " + shellQuote(m_sDbPassWord)
	    	    				+ " " + shellQuote(m_sDatabase)
	    	    				+ " " + shellQuote(m_sSchema)
						+ " " + tmpdir + File.separator + "tpcdbcfg.out";
		}

		//----------------------------------------------------------------
		// Run the tpcdbcfg script so that it writes the current db config
		// settings to tpcdbcfg.out. On non-Windows systems, if that fails,
		// run the script directly with /bin/sh.
		//----------------------------------------------------------------
		cmdReturn = 0;
		exceptionOccurred = false;
		exceptionOccurred = executeCommandString(cmd);

		if (
				exceptionOccurred
				|| cmdReturn != 0
				|| fileMissing(tmpdir + File.separator + "tpcdbcfg.out")
			)
		{
			if (!Install.isWindows) {
				trace("DEBUG SDI doUdbSelection ?");
				String[] cmd2 = null;
				cmd2 = new String[7];
				cmd2[0] = "/bin/sh";
				cmd2[1] = INSTALL_DIRECTORY + "tpcdbcfg.sh";
				cmd2[2] = m_sDbUser;
				cmd2[3] = m_sDbPassWord;
				cmd2[4] = m_sDatabase;
				cmd2[5] = m_sSchema;
				cmd2[6] = tmpdir + File.separator + "tpcdbcfg.out";
                
				exceptionOccurred = executeCommandString(cmd2);
			}
		}

		if (cmdReturn != 0 || exceptionOccurred == true) {
			trace ("The execution of the script tpcdbcfg.sh|bat failed with return code " +
					cmdReturn + " or failed due to an exception, exceptionOccurred = " +
					exceptionOccurred + " For details of the error, check the tpcdbcfg.out file inside directory " + tmpdir);
			exitFailure();
		}
		if ( !Install.isWindows ) {
			cmd3 = new String[3];
			if ( osname.compareTo("Linux") == 0 ) {
			  cmd3[0] = "/bin/rm";
			} else {
			  cmd3[0] = "/usr/bin/rm";
			}
			cmd3[1] = "-f";
			cmd3[2] = tmpdir + File.separator + "tpcdbcfg.sh";
			exceptionOccurred = executeCommandString(cmd3);
		}
		
		trace("DEBUG SDI getTPCDBcfg Convert the DB2 parameter names into comparable strings");
		String[] compNames = new String[defparms.length];
    String[] alertAttr = new String[defparms.length];
		int tmpIndex = 0;
		for (int i = 0; i < defparms.length; i++)
			  {
			  	compNames[i] = ((String[])DEFAULT_DB_CONFIG_VALUES[0]) [i];
                if ((tmpIndex = compNames[i].indexOf(' ')) < 0 ) {
                    compNames[i] = "(" + compNames[i] + ") =";
                    alertAttr[i] = null;
                } else {
                    alertAttr[i] = compNames[i].substring(tmpIndex + 1);
                    compNames[i] = "= db." + compNames[i].substring(0, tmpIndex);
                }
			  }
		//---------------------------------------------------------------------------
		// Convert the database config settings contained in the file tpcdbcfg.out
		// into integers. The file starts with the CONFIG_DATA settings, followed
		// by the database config parameters.
		//---------------------------------------------------------------------------
		trace("DEBUG SDI getTPCDBcfg Parse tpcdbcfg file and store the db cfg parm in cfgparms");
		String filename = tmpdir + File.separator + "tpcdbcfg.out";
    int currentParm = -1;
    String parmValue = null;
    BufferedReader in = null;
		try
		{
			
		  in = new BufferedReader(new FileReader(filename));
		  HashMap settings = getConfigDataSettings(in);
		  String line;
		  
		  //------------------------------------------------------------------
		  // The upgrade option decides whether the default tuning parameters
		  // are applied for DB2 v9.
		  //------------------------------------------------------------------
			String attrValue = (String)settings.get("upgrade.overrideDefaultTpcDbTuning");
			if ( attrValue != null ) {
				bUseDefTuning = !(attrValue.equalsIgnoreCase("true"));
			}
            
            // Check the database configuration parameter list
			while ((line = in.readLine()) != null) {
				if (line.indexOf("=") == -1) continue;	// not a config parm

			    // find which configuration parameter we are setting
		           for (currentParm = 0; (currentParm < defparms.length) &&
		             ((tmpIndex = line.indexOf(compNames[currentParm])
		             ) == -1); currentParm++);
		           if (currentParm >= defparms.length)
		           continue;	// not a parameter of interest

				//-----------------------------------------------------------
		        // Extract the database config parameter value
		        // If the config parm has an alternate attribute, make sure
		        // that we examine additional lines to obtain the value of
		        // the proper attribute.
		        //-----------------------------------------------------------
                if (alertAttr[currentParm] == null) {
                    parmValue =
	            line.substring(tmpIndex
	                      + compNames[currentParm].length()
	                      + 1);
	                setCfgParm(cfgparms, currentParm, parmValue, defparms);
                } else {
                    int endAttr;
                    for (endAttr = currentParm; 
                         endAttr < (defparms.length - 1) 
                         && compNames[endAttr].equals(compNames[endAttr + 1]) 
                         && alertAttr[endAttr + 1] != null; 
                         endAttr++);
                    while ((line = in.readLine()) != null) {
                        if (line.indexOf("=") == -1) continue; //attribute without assignment
                        int i;
                        for (i = currentParm; i <= endAttr; i++) {
                            if (line.indexOf(alertAttr[i]) != -1) {
                                parmValue = line.substring(line.indexOf(" = ") + 3);
                                setCfgParm(cfgparms, i, parmValue, defparms);
                                break;
                            }
                        }
                        if (i == endAttr) break; // the last alternate attribute was found
                    }
                }
			}
			}
			catch (IOException e)
			{
			throw new SilentInstallException("INS2070E", null, null, e);
			}
			finally
			{
				if (in != null)
				{
				  try
				  {
				    in.close();
				  }
				  catch (Exception ignore)
				  {
				  }
				}
			}
		//---------------------------------------------------------------------------
		// Merge the current database config with our default settings
		//---------------------------------------------------------------------------
		trace("DEBUG SDI getTPCDBcfg Merge the current database config with our default config parms");
		int maxAppls = Math.max(cfgparms[15], defparms[15]);
	    for (int i = 0; i < defparms.length; i++)
	    {
	    	int defVal = (defparms[i] == -4 ? maxAppls * 5 : (defparms[i] == -5 ? maxAppls * 8 : defparms[i]));
        int cfgVal = (cfgparms[i] == -4 ? maxAppls * 5 : (cfgparms[i] == -5 ? maxAppls * 8 : cfgparms[i]));
      	if (isDb2v9 && bUseDefTuning) {
      		if (defVal >= 0 && defVal < cfgVal && i != 1) { // we assume DB2 version is v9
                //---------------------------------------------------------------
                // Where our default is lower than the current db config setting,
                // keep the current setting. Index 1 always keeps its default.
                //---------------------------------------------------------------
                defparms[i] = cfgparms[i];
            }
        } else if (cfgparms[i] == -1 || cfgparms[i] > defparms[i]) {
            // keep the current setting where it is AUTOMATIC or larger than the default
            defparms[i] = cfgparms[i];
        }
	    }
		
		//---------------------------------------------------------------------------
		// Ensure that number of logs does not exceed DB2 limit
		//---------------------------------------------------------------------------
		trace("DEBUG SDI getTPCDBcfg Ensure that number of logs does not exceed DB2 limit");
		if (defparms[16] + defparms[17] > 256)
		{
			defparms[16] = cfgparms[16];
			defparms[17] = 256 - defparms[16];
		}

		trace("DEBUG SDI getTPCDBcfg exit");
		return defparms;
	}

	private boolean fileMissing (String filename)
	{
		File file;
		file = new File (filename);
		if (!file.exists()){ return true;}
	    return false;
	}

	private HashMap getConfigDataSettings(BufferedReader in)
	    throws IOException
	{
        trace("DEBUG SDI getConfigDataSettings entry");    
	    //  Collect the CONFIG_DATA attribute settings at the start of the file.
	    //  Empty lines are skipped; the first line without CONFIG_DATA ends
	    //  the list.
	    	          
	    HashMap retVal = new HashMap();
	    
        String line = null;
        int idx1;    
        int idx2;
        String attr = null;
        String value = null;
    
        while (  (line = in.readLine())!= null ) {
                if ( line.trim().length() == 0 ) continue; 
                if ( (idx1 = line.indexOf("CONFIG_DATA:")) == -1 ) break;
                idx1 = line.indexOf(' ');
                idx2 = line.indexOf(" = ");
                if ( idx1 == -1 || idx2 == -1 ) continue;
                attr = line.substring(idx1, idx2).trim();
                value = line.substring(idx2 + 3).trim();
                retVal.put ( attr, value );
        }

        trace("DEBUG SDI getConfigDataSettings exit");
        
	    return retVal;
	}

  private void setCfgParm(int[] cfgParms, int cfgIndex, String parmValue, int[] defParms)
  {
	  trace("DEBUG SDI setCfgParm entry cfgIndex = " + cfgIndex + ", parmValue = " + parmValue);
    if (parmValue.startsWith("AUTOMATIC"))
	  cfgParms[cfgIndex] = -1;
    else if (parmValue.startsWith("ON") || parmValue.startsWith("Enabled")) {
        cfgParms[cfgIndex] = -2;
    } else if (parmValue.startsWith("OFF") || parmValue.startsWith("Disabled")) {
        cfgParms[cfgIndex] = -3;
    } else if (parmValue.startsWith("(MAXAPPLS*4)")) {
	  	cfgParms[cfgIndex] = -4;
	  } 
	  else if (parmValue.startsWith("(MAXAPPLS*8)")) {
		  	cfgParms[cfgIndex] = -5;
	  }
	  else
	  {
		try {
        cfgParms[cfgIndex] = Integer.parseInt(parmValue.trim());
		} catch (NumberFormatException nfe) {
			MessageLog.logMessage("INS8136W", ((String[])DEFAULT_DB_CONFIG_VALUES[0])[cfgIndex], Integer.toString(defParms[cfgIndex]));
	  	    cfgParms[cfgIndex] = defParms[cfgIndex];
		}
	  }
	  trace("DEBUG SDI setCfgParm exit");
  }

	//------------------------------------------------------------------------
	//This private method is the main selector for database install options
	//------------------------------------------------------------------------
	private void doDbmsSelection ()
	    throws SilentInstallException
	{
		trace("DEBUG SDI doDbmsSelection entry");
		switch (SQLUtil.repositoryType)
		{
		case 5 :
			doUdbSelection();
			break;
		default :
			break;
		}
		trace("DEBUG SDI doDbmsSelection exit");
	}
	//-------------------------------------------------------------------------
	// This method closes the connection pool
	//-------------------------------------------------------------------------
	void closeConnectionPool ()
	      throws SilentInstallException
	{
		trace("DEBUG SDI closeConnectionPool entry");
	    try
	    {
	    	DBConnPoolDataSource.closeInstance();
	    }
	    catch (SQLException sqle)
	    {
	      String errorMsg = SQLUtil.getSQLExceptionMsg(
	                          "INS2071E",
	                          sqle,
	                          null);      // No tokens
	      throw new SilentInstallException(errorMsg);
	    }
		trace("DEBUG SDI closeConnectionPool exit");
	}

	//-------------------------------------------------------------------------
	// This private method handles repository space selection
	//-------------------------------------------------------------------------
	private void doRepositorySpace (boolean install)
	    throws SilentInstallException
	{
	  	int index = 0;
	  	trace("DEBUG SDI doRepositorySpace entry install = " + install);
		trace("DEBUG SDI doRepositorySpace 2");
		if (SQLUtil.isUDB()) {
		      trace("DEBUG SDI doRepositorySpace 3");
		      if (m_sFileType.equals("dms")) {
		      		m_sDb2ContainerClause[0] = "database using ( FILE '" + m_sContainerPathFileName[0] + "' " + String.valueOf(m_iContainerSize[0]) + "M)";
		    		m_sDb2ContainerClause[1] = "database using ( FILE '" + m_sContainerPathFileName[1] + "' " + String.valueOf(m_iContainerSize[1]) + "M)";
		    		m_sDb2ContainerClause[2] = "database using ( FILE '" + m_sContainerPathFileName[2] + "' " + String.valueOf(m_iContainerSize[2]) + "M)";
		    		m_sDb2ContainerClause[3] = "SYSTEM USING ('" + m_sContainerPathFileName[3] + "')";
		    		m_sDb2ContainerClause[4] = "SYSTEM USING ('" + m_sContainerPathFileName[4] + "')";
		      } else if (m_sFileType.equals("ast")) {
		    		m_sDb2ContainerClause[0] = "AUTOMATIC STORAGE";
		           	m_sDb2ContainerClause[1] = "AUTOMATIC STORAGE";
		           	m_sDb2ContainerClause[2] = "AUTOMATIC STORAGE";
		           	m_sDb2ContainerClause[3] = "AUTOMATIC STORAGE";
		           	m_sDb2ContainerClause[4] = "AUTOMATIC STORAGE";
		      } else {
		    		m_sDb2ContainerClause[0] = "SYSTEM USING ('" + m_sContainerPathFileName[0] + "')";
		           	m_sDb2ContainerClause[1] = "SYSTEM USING ('" + m_sContainerPathFileName[1] + "')";
		           	m_sDb2ContainerClause[2] = "SYSTEM USING ('" + m_sContainerPathFileName[2] + "')";
		           	m_sDb2ContainerClause[3] = "SYSTEM USING ('" + m_sContainerPathFileName[3] + "')";
		           	m_sDb2ContainerClause[4] = "SYSTEM USING ('" + m_sContainerPathFileName[4] + "')";
		      }
		      InstallData.udbNormalContainerClause = m_sDb2ContainerClause[0];
		      
		   }
		   trace("DEBUG SDI doRepositorySpace 4");
	       RepositoryChecker repositoryChecker = new RepositoryChecker ();
	  
	       trace("DEBUG SDI doRepositorySpace 5");
	       repositoryChecker.go (install);
	       trace("DEBUG SDI doRepositorySpace 6");
	       if (!repositoryChecker.status())
	         exitFailure();
	           
	    trace("DEBUG SDI doRepositorySpace exit");
	}
	//------------------------------------------------------------------------
	// This private method stores the configuration data needed to create and
	// initialize a database, then runs the database install options
	//------------------------------------------------------------------------
	private void doConfiguration ()
	    throws SilentInstallException  // if we encounter an unexpected condition from which we cannot recover
	{
		trace("DEBUG SDI doConfiguration entry");
	  
        trace("DEBUG SDI doConfiguration calling doRepositoryOption");
        doRepositoryOption();
        InstallData.tpcUser = m_sTpcUser;
        InstallData.tpcPassWord = m_sTpcPassWord;
        InstallData.udbSchema = m_sSchema;
        InstallData.databaseTablespace = "TPCTBSPDATA";

        //-----------------------------------------------------------------------
        // Invoke proper database install options.
        //-----------------------------------------------------------------------
        trace("DEBUG SDI doConfiguration calling doDbmsSelection");
        doDbmsSelection();
        trace("DEBUG SDI doConfiguration exit");

	}
	
	//-------------------------------------------------------------------------
	// This method grants the TPC user access to the tables in the given
	// table space.
	//-------------------------------------------------------------------------
	void udbGrantToUser (Connection dbc, String sTableSpace)
	    throws GeneralException
	{
		trace("DEBUG SDI udbGrantToUser entry sTableSpace = " + sTableSpace);
		UdbTableSelector uts;
		String sOldTableSpace = InstallData.normalTableSpace;
		
		InstallData.normalTableSpace = sTableSpace;
	
		uts = new UdbTableSelector (dbc);
	  	uts.grantToUser(InstallData.tpcUser);
	  	InstallData.normalTableSpace = sOldTableSpace;
	  	trace("DEBUG SDI udbGrantToUser exit");
	}
  //-------------------------------------------------------------------------
  // This method grants the user the use of the given table space
  //-------------------------------------------------------------------------
  void udbTblSpcGrantToUser (String strUser, String strTableSpace)
      throws GeneralException
  {
      trace("DEBUG SDI udbTblSpcGrantToUser entry strUser = " + strUser + ", strTableSpace = " + strTableSpace);

      StringBuffer buf = new StringBuffer();

      buf.setLength(0);
      buf.append("GRANT USE OF TABLESPACE ");
      buf.append(strTableSpace);
      buf.append(" TO USER ");
      buf.append(strUser);
      buf.append(" WITH GRANT OPTION");
      trace(buf.toString());
      executeSql(buf.toString());
      buf.setLength(0);
	  	trace("DEBUG SDI udbTblSpcGrantToUser exit");
  }

  //-------------------------------------------------------------------------
  // This method grants the user the right to create, drop and alter
  // objects in the given schema.
  //-------------------------------------------------------------------------
  void udbSchemaGrantToUser (String strUser, String strSchema)
      throws GeneralException
  {
      trace("DEBUG SDI udbSchemaGrantToUser entry strUser = " + strUser + ", strSchema = " + strSchema);

      StringBuffer buf = new StringBuffer();

      buf.setLength(0);
      buf.append("GRANT CREATEIN,DROPIN,ALTERIN ON SCHEMA  ");
      buf.append(strSchema);
      buf.append(" TO USER ");
      buf.append(strUser);
      trace(buf.toString());
      executeSql(buf.toString());
      buf.setLength(0);
	  	trace("DEBUG SDI udbSchemaGrantToUser exit");
  }

	//-------------------------------------------------------------------------
	// This method drops the database tables in the given table space.
	//-------------------------------------------------------------------------
	void udbDropTables (Connection dbc, String sTableSpace)
	    throws GeneralException
	{
		trace("DEBUG SDI udbDropTables entry sTableSpace = " + sTableSpace);

		UdbTableSelector uts;
		String sOldTableSpace = InstallData.normalTableSpace;
		
		InstallData.normalTableSpace = sTableSpace;
		uts = new UdbTableSelector (dbc);
		uts.dropTables();
  	      
        InstallData.normalTableSpace = sOldTableSpace;
	            
          	trace("DEBUG SDI udbDropTables exit");
	}

private void setupdbaSqlParmsInstall()
{

	trace("DEBUG SDI setupdbaSqlParmsInstall entry");


    dbaSqlParmsInstall[0] = "TPCTBSPDATA";
	dbaSqlParmsInstall[1] = m_sContainerPathFileName[0];
	dbaSqlParmsInstall[2] = String.valueOf (m_iContainerSize[0] * 256);

	dbaSqlParmsInstall[3] =
    m_sLogPathFileName;
	dbaSqlParmsInstall[4] =
    String.valueOf (m_iLogSize);

	dbaSqlParmsInstall[5] = InstallData.tpcUser;
	dbaSqlParmsInstall[6] = InstallData.tpcPassWord;
	dbaSqlParmsInstall[7] = m_sDb2ContainerClause[0];
  dbaSqlParmsInstall[8] =
		InstallData.udbSchema;
	dbaSqlParmsInstall[9] = "TPCTBSPKEYS";
	dbaSqlParmsInstall[10] = m_sContainerPathFileName[1];
	dbaSqlParmsInstall[11] = String.valueOf (m_iContainerSize[1] * 256);	 
	dbaSqlParmsInstall[12] = m_sDb2ContainerClause[1];
	dbaSqlParmsInstall[13] = "TPCTBSPPM";
	dbaSqlParmsInstall[14] = m_sContainerPathFileName[2];
	dbaSqlParmsInstall[15] = String.valueOf (m_iContainerSize[2] * 32);	 
	dbaSqlParmsInstall[16] = m_sDb2ContainerClause[2];
	dbaSqlParmsInstall[17] = "TPCTBSPTEMP";
	dbaSqlParmsInstall[18] = m_sContainerPathFileName[3];
	dbaSqlParmsInstall[19] = String.valueOf (m_iContainerSize[3] * 32);	 
	dbaSqlParmsInstall[20] = m_sDb2ContainerClause[3];
	dbaSqlParmsInstall[21] = "TPCBFPData";
  dbaSqlParmsInstall[22] = "TPCBFPKeys";
  dbaSqlParmsInstall[23] = "TPCBFPPM";
  dbaSqlParmsInstall[24] = "TPCBFPTEMP";

	trace("DEBUG SDI setupdbaSqlParmsInstall exit");
}

    private String[] getDbaSqlStrings(boolean upgrade)
            throws Exception {
        String[] dbaSqlParm = null;
        trace("DEBUG SDI getDbaSqlStrings entry upgrade = " + upgrade);

        switch (SQLUtil.repositoryType) {
        case 1:
            dbaSqlParm = oracleDBASql;
            break;
        case 2:
            dbaSqlParm = mssqlDBASql;
            break;
        case 4:
            dbaSqlParm = sybaseDBASql;
            break;
        case 5:
          
            String[] udbAutoStorageSqls = null;
            
            String[] udbSmsSqls = null;
            String[] udbDmsSqls = null;
            
            
            if (!upgrade) {
                String[] schemaSql = { "create schema {8}" };
                udbSmsSqls = mergeStringArray(schemaSql, udbCommonSmsDBASql);
                udbSmsSqls = mergeStringArray(udbSmsSqls, udbSmsDBASql);
                udbDmsSqls = mergeStringArray(schemaSql, udbCommonDmsDBASql);
                udbDmsSqls = mergeStringArray(udbDmsSqls, udbDmsDBASql);
                if ( automaticstorage ) {
                    udbAutoStorageSqls = mergeStringArray(schemaSql, udbCommonAutoStorageDBASql9);
                    udbAutoStorageSqls = mergeStringArray(udbAutoStorageSqls, udbAutoStorageDBASql9);
                }
            } else {
                String currentTbsp = getCurrentTbsp();
                if (currentTbsp == null) {
                    currentTbsp = "TIVOLISRM";
                }

                String[] schemaSql = { "RENAME TABLESPACE " + currentTbsp
                        + " TO {0}",
                        "alter tablespace {0} overhead 10.5 "
                                + "prefetchsize 16 "
                                + "transferrate 0.14 bufferpool {21} "
                                + "dropped table recovery on" };
                udbSmsSqls = mergeStringArray(udbCommonSmsDBASql, schemaSql);
                udbDmsSqls = mergeStringArray(udbCommonDmsDBASql, schemaSql);
                if ( automaticstorage ) {
                    udbAutoStorageSqls = mergeStringArray(udbCommonAutoStorageDBASql9, schemaSql);
                }
            }

            if (m_sFileType.equals("sms")) {
                dbaSqlParm = udbSmsSqls;
            } else if (m_sFileType.equals("dms")) {
                dbaSqlParm = udbDmsSqls;
            } else if ( automaticstorage ) {
                dbaSqlParm = udbAutoStorageSqls;
            } else {
                dbaSqlParm = udbDmsSqls;
            }
             
            break;
        default:
            dbaSqlParm = mergeStringArray(udbCommonDmsDBASql, udbDmsDBASql);
        }

        trace("DEBUG SDI getDbaSqlStrings exit");
        return dbaSqlParm;
    }

    public static boolean isSMSType(Connection dbc) throws SQLException {
        PreparedStatement selectStmt = null;
        ResultSet rs = null;
        String type = "S";
        selectStmt = dbc
                .prepareStatement("select tbspacetype from sysibm.systablespaces ts,"
                        + " sysibm.systables t where "
                        + "t.tbspace= ts.tbspace and t.name='T_RES_SERVER'");
        rs = selectStmt.executeQuery();
        if (rs.next()) {
            type = rs.getString(1);
        }
        dbc.close();
        if (type.charAt(0) == 'S')
            return true;
        return false;
    }

    private String getCurrentTbsp() {
        trace("DEBUG SDI getCurrentTbsp entry");
        PreparedStatement selectStmt = null;
        ResultSet rs = null;
        String curTbsp = null;
        try {
            getConnection(false);
            try {
                selectStmt = dbc
                        .prepareStatement("select tbspace from "
                                + "sysibm.systables where "
                                + "name='T_RES_SERVER' and creator=?");
                selectStmt
                        .setString(1, InstallData.udbSchema.toUpperCase(Locale.US));
                rs = selectStmt.executeQuery();
                if (rs.next()) {
                    curTbsp = rs.getString(1);
                }
            } catch (SQLException sqle) {
                trace("SilentDatabaseInstall::getCurrentTbsp " + sqle);
                sqle.printStackTrace();
            } finally {
                try {
                    if (rs != null)
                        rs.close();
                } catch (SQLException se) {
                }
                try {
                    if (selectStmt != null)
                        selectStmt.close();
                } catch (SQLException se) {
                }
            }
        } catch (GeneralException ge) {
            ge.print();
            trace("SilentDatabaseInstall::getCurrentTpsp " + ge);
        } finally {
            closeConnection();
        }
        trace("DEBUG SDI getCurrentTbsp exit curTbsp = " + curTbsp);
        return curTbsp;
    }

    private String[] mergeStringArray(String[] strArray1, String[] strArray2) {
        trace("DEBUG SDI mergeStringArray entry");
        String[] strArray = new String[strArray1.length + strArray2.length];
        int j = 0;
        for (int i = 0; i < strArray1.length; i++) {
            strArray[j++] = strArray1[i];
        }
        for (int i = 0; i < strArray2.length; i++) {
            strArray[j++] = strArray2[i];
        }
        trace("DEBUG SDI mergeStringArray exit");
        return strArray;
    }

    private Object[] getFileSqlParms() {
        trace("DEBUG SDI getFileSqlParms entry");
        Object[] fileSqlParms = null;

        switch (SQLUtil.repositoryType) {
        case 1:
            fileSqlParms = oracleFileParms;
            break;
        case 2:
            fileSqlParms = mssqlFileParms;
            break;
        case 4:
            fileSqlParms = sybaseFileParms;
            break;
        case 5:
            fileSqlParms = udbFileParms;
            break;
        default:
            fileSqlParms = udbFileParms;
        }

        trace("DEBUG SDI getFileSqlParms exit");
        return fileSqlParms;
    }

    /**
     * Returns the number of UDFs that still exist within a schema.
     */
    int getUDFCount(Connection dbConn, String schema) throws SilentInstallException {
        trace("getUDFCount() Entry:");
        Statement stmt = null;
        ResultSet rs = null;
        String udfCountSQL = "select count(*) from sysibm.sysroutines where routineschema = '"
                + schema + "'";
        udfCountSQL = udfCountSQL
                + " and ( (routinename <> 'CREATE_TIME_DIMENSION')";
        udfCountSQL = udfCountSQL
                + " AND (routinename <> 'GET_OLDEST_TIMESTAMP') )";
        int udfCount = 0;

        try {
            // Obtain total UDF count
            stmt = dbConn.createStatement();
            rs = stmt.executeQuery(udfCountSQL);
            if (rs.next()) {
                udfCount = rs.getInt(1);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, exp);
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            try {
                if (stmt != null)
                    stmt.close();
                ;
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        }
        trace("UDF count for schema " + schema + " is " + udfCount);
        trace("getUDFCount() Exit.");
        return udfCount;
    }

    /**
     * Drop all UDFs within a schema, except CREATE_TIME_DIMENSION and
     * GET_OLDEST_TIMESTAMP.
     * 
     * @param schema
     *            The name of the database schema where the UDFs are defined.
     */
    void dropUDFs(String schema) throws SilentInstallException {
        trace("dropUDFs() Entry:");
        ResultSet rs = null;
        Statement stmtDrop = null;
        Statement stmtName = null;
        String udfNamesSQL, dropSQL, udfTypeString = null;
        String udfName = null;
        String udfSpecificName = null;
        String udfType = null;

        // Do not delete CREATE_TIME_DIMENSION or GET_OLDEST_TIMESTAMP
        udfNamesSQL = "select routinename, specificname, routinetype" +
        							" from sysibm.sysroutines where routineschema = '"
                + schema + "'";
        udfNamesSQL = udfNamesSQL
                + " and ( (routinename <> 'CREATE_TIME_DIMENSION')";
        udfNamesSQL = udfNamesSQL
                + " AND (routinename <> 'GET_OLDEST_TIMESTAMP') )";

        try {
            getConnection(true);
            stmtName = dbc.createStatement();
            stmtDrop = dbc.createStatement();

            // Drop all UDFs within the schema. UDFs with dependencies will fail
            // to drop
            // but once the UDFs with dependencies have been dropped the previous
            // set of
            // UDFs will succeed if executed again. This approach avoid doing
            // dependency
            // analysis of the UDFs but requires that they are dropped in a loop
            // until
            // they are all gone.
            int lastUDFCount = -1;
            while (true) {
                rs = stmtName.executeQuery(udfNamesSQL);

                // Process the result set
                while (rs.next()) {
                    udfName = rs.getString(1);
                    udfSpecificName = rs.getString(2);
                    udfType = rs.getString(3);
                    udfTypeString = (udfType.equals("F")) ? "function"
                            : "procedure";
                    dropSQL = "drop specific " + udfTypeString + " " + schema
                            + "." + udfSpecificName;
                    try {
                        stmtDrop.execute(dropSQL);
                        trace("dropped UDF " + schema + "." + udfName
                                + ", SPECIFICNAME: " + udfSpecificName);
                    } catch (SQLException sqlExp) {
                        if (sqlExp.getErrorCode() == -478) {
                            // Unable to drop the UDF because of dependencies, trace the
                            // event in the install log.
                            trace("Unable to drop UDF " + schema + "."
                                    + udfName + "," + "SPECIFICNAME: "
                                    + udfSpecificName + " due to dependency");
                        } else {
                            throw sqlExp;
                        }
                    }
                }
                dbc.commit();

                // Check how many UDFs exist within the schema. If 0, or none
                // could be dropped in this pass, dropping is complete
                int udfCount = getUDFCount(dbc, schema);
                if (udfCount == 0 || udfCount == lastUDFCount) {
                    break;
                }
                lastUDFCount = udfCount;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, exp);
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            try {
                if (stmtDrop != null)
                    stmtDrop.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            try {
                if (stmtName != null)
                    stmtName.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            closeConnection();
        }
        trace("dropUDFs() Exit.");
    }

    /*
     * Drops and recreates the invalid views of the schema. Views whose
     * recreation fails are retried afterwards, as they may depend on
     * other views.
     */
    void validateViews()  throws SilentInstallException {
        trace("validateViews() Entry:");
        String SQL = "select name, text from sysibm.sysviews where creator like '"+ m_sSchema.toUpperCase(Locale.US) + "%' and valid <> 'Y'";
        String dropViewSQL = "drop view ";
        ResultSet rs = null;
        Statement stmt = null;
        Statement qStmt = null;
        Hashtable viewStmtHT = null;

        try {
            getConnection(true);
            stmt = dbc.createStatement();
            qStmt = dbc.createStatement();
            rs = qStmt.executeQuery(SQL);
            dbc.commit();
            String viewName = null;
            String viewSQL = null;
            while (rs.next()) {
                viewName = rs.getString(1);
                viewSQL = rs.getString(2);
                
                /* 
                 * Drop and recreate the view.  
                 */
                trace("dropping view " + viewName);
                stmt.execute(dropViewSQL + viewName);
                dbc.commit();
                trace ("recreating view " + viewName);
                try {
                    stmt.executeUpdate(viewSQL);
                } catch (SQLException sqle) {
                    int rc = sqle.getErrorCode();
                    
                    trace( "Creation of view " + viewName + " failed.  Will retry " + "later");
                    
                    // Creation has failed, put the view in the hashtable for retry.  
                    if (viewStmtHT == null) {
                        viewStmtHT = new Hashtable(10, 5);
                    }
                    viewStmtHT.put(viewName, viewSQL);
                } finally {
                    dbc.commit();
                }              
            }   
            // Handle views that have are dependent on other views
            if (viewStmtHT != null) {
                handleDependentViews(dbc, stmt, viewStmtHT);
            }
            
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, exp);
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();

                if (qStmt != null) {
                    qStmt.close();
                }

                closeConnection();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        }
        trace("Validateviews() Exit.");    
    }
    
    /*
     * Re-executes the SQL statements whose earlier execution failed and
     * was deferred.
     */
    void executeDeferredSQLUpdates() throws SilentInstallException, GeneralException {
        trace ("executeDeferredSQLUpdates() Entry:");
        if ( deferredSqlUpdates.size()==0 ){
            return;
        }
        
        Statement stmt = null;
        getConnection(true);
        try { 
            Iterator it = deferredSqlUpdates.iterator();
            while ( it.hasNext() ) {
                String sqlText = (String)it.next();
                if ( sqlText == null ){
                    continue;
                }
                //Special case, if the sql was a create view, try to drop the view
                //and then re-create it.
                int pos = sqlText.toLowerCase().indexOf("create view ");  
                if (pos > -1)
                {
                    //Parse out the name of the view.  The name of the view is bound by the length of "create view " pos += 12
                    // and the next occurrence of the first space after the "create view" text.
                    int posNextSpace = sqlText.indexOf(" ", pos + 12);
                    String viewName = sqlText.substring(pos + 12, posNextSpace);
                    trace ("re-execution detected view creation in " + sqlText + " - dropping the view first");
                              
                    //try to delete the view before creating it
                    try {
                        stmt = dbc.createStatement();
                        stmt.execute("drop view " + viewName);
                        stmt.close();
                        dbc.commit();
                        trace ("re-execution successfully droped a view before creating it");
                    }
                    
                    catch (SQLException sqle)
                    {
                        //not an error condition,just log it.
                        trace ("re-execution failed to drop view " + viewName + " before creating it");
                    }
                    //Now fall through and attempt to create the view
                }
                //Execute a sql statement
                trace ( "re-executing failed sql " + sqlText);
                stmt = dbc.createStatement();
                stmt.executeUpdate(sqlText);
                stmt.close();
                dbc.commit();
                trace ("re-execution successful");
            
            }                  
        } catch (SQLException sqle) {
            trace ("Error " + sqle);
            sqle.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, sqle);
        }
        finally {
            closeConnection();
        }
        trace("executeDeferredSQLUpdates() Exit.");    
    }

    
    private void handleDependentViews(Connection dbc, Statement stmt, 
            Hashtable viewStmtHT) {
        trace("DEBUG SDI handleDependentViews entry");
       
        int size = viewStmtHT.size();
        Object viewName;
        String viewSQL;
        Hashtable removedHT = null;

        while (size > 0) {
            Iterator it = viewStmtHT.keySet().iterator();
            while (it.hasNext()) {
                viewName = it.next();
                viewSQL = (String) viewStmtHT.get(viewName);
                try {
                    stmt.executeUpdate(viewSQL);
                    dbc.commit();
                                        
                    // Creation succeeded, associate view name with view Object
                    // in separate hash table for
                    // removal later so as not to invalidate current iterator
                    if (removedHT == null) {
                        removedHT = new Hashtable(10, 5);
                    }
                    trace("Creation of view " + viewName + " with success.");
                    removedHT.put(viewName, viewSQL);
                } catch (SQLException sqle) {
                    int rc = sqle.getErrorCode();
                    trace( "Creation of view " + viewName + " failed.  Will retry " + "later");
                    // @TODO We need to confirm errorcode of reason for
                    // failure.
                }
            }
            
            // Remove any views from original hash table
            // if it has been done to removalHT and
            // refresh size count of original hashtable
            // for next iteration
            if (removedHT != null) {
                Iterator it2 = removedHT.keySet().iterator();
                while (it2.hasNext()) { 
                    viewStmtHT.remove(it2.next());
                }
                size = viewStmtHT.size();
                removedHT = null;
            } else {
                // TODO Any views still in viewStmt Table have dependencies we
                // cannot find
                // Log a message in the rollback file report "unable to create
                // the view <view_name>,
                // please manually issue the sql for view recreation <view_sql>"
                size = 0;
            }
        }
        trace("DEBUG SDI handleDependentViews exit");
    }
    
    /**
     * Drop all views and summary tables within a schema, then the UDFs
     * within the schema and within the schema TPC.
     */
    void dropViews(String schema) throws SilentInstallException {
        trace( "dropViews() Entry:");
        String SQL = "select v.name, t.type from sysibm.sysviews v join " +
            "sysibm.systables t on v.creator = t.creator and v.name = t.name " +
            "where v.creator = '" + schema + "'" +
            " order by t.type desc";
        ResultSet rs = null;
        Statement stmt = null;
        Statement qStmt = null;

        try {
            getConnection(true);
            stmt = dbc.createStatement();
            qStmt = dbc.createStatement();
            rs = qStmt.executeQuery(SQL);
            dbc.commit();

            String viewName = null;
            String viewType = null;
            String type = null;

            while (rs.next()) {
                viewName = rs.getString(1);
                viewType = rs.getString(2);
                type = (viewType!=null && viewType.equals("S")) ? "table" :"view"; 
                trace("dropping " + type + " " + schema + "."+ viewName);
                stmt.execute("drop " + type + " " + schema + "." + viewName);
                dbc.commit();
            }
            dropUDFs(schema);
            // Also drop the UDFs within the schema TPC
            if ("TPC".compareToIgnoreCase(schema) != 0)
                dropUDFs("TPC");
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, exp);
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();

                if (qStmt != null) {
                    qStmt.close();
                }

                closeConnection();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        }
        trace("dropExposedViewsUDFs() Exit.");
    }

    /**
     * Adds the given column through RepositoryAlter if it is not defined yet.
     * @param columnName
     * @param startValue
     * @return true if the column was already defined
     */
    private boolean handleColumn(String columnName, int startValue) throws SilentInstallException{
        trace("DEBUG SDI handleColumn entry");
        boolean hasFixpackColumn  = false;
        try {
            getConnection(true);
            hasFixpackColumn = RepositoryAlter.hasColumn(dbc, columnName);
           if (!hasFixpackColumn){
               RepositoryAlter.addColumn(dbc, columnName, startValue);
           }
           closeConnection();
        }
        catch (Exception exp) 
        {
            exp.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, exp);
        }
        trace("DEBUG SDI handleColumn exit hasFixpackColumn = " + hasFixpackColumn);
        return hasFixpackColumn;
    }

    private void doInstall() throws SilentInstallException, Exception {
        
        String[] dbaSql = null;
        Object[] fileSqlParms = null;
        trace("DEBUG SDI doInstall entry");
        
        trace("DEBUG SDI doInstall 1 calling doRepositorySpace");
        doRepositorySpace(true);
        
        setupdbaSqlParmsInstall();

        dbaSql = getDbaSqlStrings(false);

        fileSqlParms = getFileSqlParms();

        createRepositoryObjs(dbaSql);

        createUserTempTablespace();
        
        if ( m_bSelfTuningMemEnabled ) {
            createRepositoryObjs(udbDbTunedBufPoolsDBASql9);
        }
        
        // Create/alter TPC tables
        createTables(fileSqlParms, null, false);

        addBasicSNMPTrapFilter();
        
        validateViews();
        
        executeDeferredSQLUpdates();
        
        // Create/alter TPC exposed views
        createTables(fileSqlParms, null, true);
        
        //only works currently against localdb2, we do not have any info about the remote one.
        String osname = System.getProperty("os.name");  
    
        if (osname.compareTo("Linux") == 0 && this.DB2Version() >= 9) {
            setSelfTuningMemOnLinuxDB2_91();
        }
        trace("DEBUG SDI doInstall exit");
    }
    
           
    private void setSelfTuningMemOnLinuxDB2_91() throws SilentInstallException {
        trace("DEBUG SDI setSelfTuningMemOnLinuxDB2_91 entry");
        String tmpdir = System.getProperty("java.io.tmpdir");
        boolean exceptionOccurred = false;
        
        String[] cmd1 = new String[4];
        cmd1[0] = "/bin/cp";
        cmd1[1] = "-f";
        cmd1[2] = INSTALL_DIRECTORY + "tpcdblinuxdb91.sh";
        cmd1[3] = tmpdir;
        exceptionOccurred = executeCommandString(cmd1);
        if (cmdReturn != 0 || exceptionOccurred) {
            MessageLog.logMessage("INS2234E", "tpcdblinuxdb91.sh", tmpdir);
            exitFailure();
        }
        

        
        String[] cmd2 = new String[5];
        cmd2[0] = "/bin/su";
        cmd2[1] = "-";
        cmd2[2] = m_sDbUser;
        cmd2[3] = "-c";
        cmd2[4] = tmpdir + File.separator + "tpcdblinuxdb91.sh" + " " + m_sDatabase;
        exceptionOccurred = false;
        exceptionOccurred = executeCommandString(cmd2);
        if (exceptionOccurred || cmdReturn != 0) {
            trace("The command '" + cmd2[0] + " " + cmd2[1] + " " + cmd2[2]
                    + " " + cmd2[3] + " " + cmd2[4]
                    + "' failed with return code " + cmdReturn);
        }
        trace("DEBUG SDI setSelfTuningMemOnLinuxDB2_91 exit");    
    }
   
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
	
	private void addBasicSNMPTrapFilter() throws SilentInstallException {
		trace("BasicSNMPTrapFilter()" + " Entry:");
		Hashtable trapValues = new Hashtable();
		trapValues.put("1.3.6.1.4.1.9.9.276", "");
		trapValues.put("1.3.6.1.4.1.9.9.292", "");
		trapValues.put("1.3.6.1.4.1.9.9.287", "");
		trapValues.put("1.3.6.1.4.1.9.9.117", "");
		trapValues.put("1.3.6.1.4.1.9.9.131", "");
		trapValues.put("1.3.6.1.4.1.9.9.300", "");
		trapValues.put("1.3.6.1.4.1.9.9.369", "");
		trapValues.put("1.3.6.1.4.1.9.9.378", "");
		trapValues.put("1.3.6.1.4.1.9.9.41", "");
		trapValues.put("1.3.6.1.4.1.9.9.43", "");
		trapValues.put("1.3.6.1.4.1.9.9.431", "");
		trapValues.put("1.3.6.1.4.1.9.9.91", "");
		trapValues.put("1.3.6.1.4.1.9.9.96", "");
		trapValues.put("1.3.6.1.4.1.9.10.56", "");
		trapValues.put("1.3.6.1.4.1.9.10.93", "");
		String SQL = "select distinct enterprise_trap from t_res_snmp_trap where enterprise_trap in (";
	    for(Enumeration keys = trapValues.keys(); keys.hasMoreElements();){
		   SQL = SQL + "'" + keys.nextElement() + "',";
	    }
	    SQL = SQL.substring(0, SQL.length() - 1)+")";
		ResultSet rs = null;
	    Statement qStmt = null;
	    try{
	    	getConnection(true);
	    	qStmt = dbc.createStatement();
	    	rs = qStmt.executeQuery(SQL);
			dbc.commit();
			if (rs != null) {
				while (rs.next()){
					String existingTrap = rs.getString("ENTERPRISE_TRAP");
					trapValues.remove(existingTrap);
				}
			}

	    // insert only the traps not yet present
	    if(trapValues.size() > 0){
			 String insertSQL = "insert into t_res_snmp_trap (snmp_trap_id,enterprise_trap) values ";
			 int insertCount = AutoIdentifier.getIdentifier(10,trapValues.size());;
			 for(Enumeration keys = trapValues.keys(); keys.hasMoreElements();){
				    insertSQL = insertSQL + "(" + insertCount + ",'"+keys.nextElement()+"'),";
				    insertCount++;
			   }
			 insertSQL = insertSQL.substring(0, insertSQL.length() - 1);
			 qStmt.execute(insertSQL);
			 dbc.commit();
	    }

	    }
	    catch (Exception e){
			e.printStackTrace();
			throw new SilentInstallException("INS2070E", null, null, e);
		}
	    finally{
			try {
				if(rs != null)
					rs.close();
				if(qStmt != null)
					qStmt.close();
				closeConnection();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
	    trace("BasicSNMPTrapFilter()"+" Exit.");
	}

	// Marks scanners whose id does not match the type, ip address and port of their agent.
	private void flagCorruptScanners() throws GeneralException {
		trace("flagCorruptScanners()"+" Entry:");
		try {			
	   		getConnection(true);
	   		Statement updateStmt = null;
	   		try {			
				updateStmt = dbc.createStatement();
				String updateSql = "update t_res_scanner set agent_name='dummy' where scanner_id in (select scanner_id from t_res_scanner scanner, t_res_host host, t_res_device_agent agent where scanner.agent_name=host.guid and agent.host_id=host.computer_id and scanner.scanner_id!=concat(concat(concat(concat(rtrim(scanner.type),\':\'),host.ip_address),\':\'),rtrim(CAST(agent.port as CHAR(5)))))";
				updateStmt.executeUpdate(updateSql);	
				dbc.commit();
	   		}
			catch (Exception e) {
			    throw new GeneralException(e.getMessage());
			}	
			finally {
				try {
					if (updateStmt != null)
						updateStmt.close();
				}
				catch (SQLException ignored) {}
			}	
		}
		catch (GeneralException e) {
			e.print();
			trace("SilentDatabaseInstall::flagCorruptScanners " + e);
			throw new GeneralException(e.getMessage());
		}
		finally {
			closeConnection();
		}
		trace("flagCorruptScanners()"+" Exit.");
	}

    // Fills t_res_fscompound2lun during upgrade, one storage subsystem at a time.
	  private void updateFSCompound2Lun() throws GeneralException
	    {
	        trace("DEBUG SDI updateFSCompound2Lun entry");
	       
	        ResultSet rs = null;
	        PreparedStatement selStmt = null;
	        PreparedStatement insStmt = null;
	        String currentSQL = "select distinct subsystem_id, display_name from t_res_storage_subsystem ";
	        int ssID = -1; // for codebugging
	        String ssName = null; // For codebugging

	        try
	        {

	            getConnection(true);

	            selStmt = dbc.prepareStatement("select count(logical_disk_id) from t_res_fscompound2lun");
	            rs = selStmt.executeQuery();
	            rs.next();
	            if (rs.getInt(1) > 0) {
	            		trace("t_res_fscompound2lun already has data.  Skipping data population");
	            		return;
	            }
	            selStmt.close();
	            
	            trace("getting subsystm IDs...");
	            selStmt = dbc.prepareStatement("select distinct subsystem_id, display_name from t_res_storage_subsystem ");
	            
	            insStmt = dbc.prepareStatement(
	                    	" insert into t_res_fscompound2lun (LOGICAL_DISK_ID,DISK_ID,HOST_NAME,SS_VENDOR_NAME,MOUNT_POINT,FS_CAPACITY,FS_FREE_SPACE,FILESYSTEM_ID,DA_PATH," +
	                     "SS_OS_TYPE,SS_DISPLAY_NAME,SS_NAME,SHARE_NAME,SHARE_PATH,SD_CAPACITY,SV_UNIQUE_ID,SV_DISPLAY_NAME,CIMV_DEVICE_ID,VMCOUNT,COMPUTER_ID,SUBSYSTEM_ID) " +
	                    	 " select distinct f.logical_disk_id, d.disk_id, c2.host_name  " +
	                    	  "	, vendor.vendor_name, f.mount_point, f.capacity, f.free_space " + 
	                    	  "    , f.filesystem_id, a.path, c1.os_type,  case when c1.user_provided_name is not null  " + 
	                    	  "and c1.user_provided_name not in '' " + 
	                    	  "  then c1.user_provided_name " + 
	                    	  " else c1.display_name end display_name, " + 
	                    	  " c1.name, share.name, share.path, d.capacity, sv.unique_id, sv.display_name, " + 
	                    	  " cimv.device_id , " + 
	                    	  " (select count(1) from t_stat_computer sc where sc.is_vm > 0 and sc.computer_id = c2.computer_id ), " + 
	                    	  " c2.computer_id, c1.subsystem_id " + 
	                    	 " from t_res_filesystem f, t_res_storage_subsystem c1 " + 
	                    	  " , t_res_host c2, t_res_share share, t_res_logical_disk l2 " + 
	                    	  " , t_res_logical_disk l, t_res_chunk h, t_stat_disk d " + 
	                    	  " , t_res_dev_access a, t_res_controller n , t_res_vendor vendor " + 
	                    	  " , t_res_view_ssluncmp ssluncmp " + 
	                    	  " , t_res_storage_volume sv " + 
	                    	  " , t_res_cimkey_volume cimv " + 
	                    	 " where (l2.parent_logdisk_id <= 0) " + 
	                    	 "	and (f.logical_disk_id = l2.logical_disk_id) " + 
	                    	 " and (l.parent_logdisk_id = l2.logical_disk_id) " + 
	                    	 "	and (l.parent_logdisk_id = f.logical_disk_id) " + 
	                    	 "   	and (h.logical_disk_id = l.logical_disk_id) " + 
	                    	 "   	and (c2.computer_id = f.computer_id) " + 
	                    	 "   	and (d.disk_id = h.disk_id) and (a.device_id = d.disk_id) " + 
	                    	 "   	and (a.device_id = h.disk_id) " + 
	                    	 "   	and (n.computer_id = f.computer_id) " + 
	                    	 "   	and (n.computer_id = c2.computer_id) " + 
	                    	 "   	and ssluncmp.computer_id = c2.computer_id " + 
	                    	 "   	and ssluncmp.svid = sv.svid " + 
	                    	 "   	and sv.svid = cimv.volume_id " + 
	                    	 "   	and ssluncmp.subsystem_id = c1.subsystem_id " + 
	                    	 "   	and c1.vendor_id = vendor.vendor_id " + 
	                    	 "   	and ssluncmp.physical_volume_id = d.disk_id " + 
	                    	 "   	and ssluncmp.physical_volume_id = a.device_id " + 
	                    	 "   	and (a.controller_id = n.controller_id) " + 
	                    	 "   	and (share.resource_type = 11) " + 
	                    	 "   	and (share.resource_id = l.logical_disk_id) " + 
	                    	 "   	and (c1.subsystem_id = ? )" +
	                    	 ""
	                    	);

	            rs = selStmt.executeQuery();
	            
	            currentSQL = " insert into t_res_fscompound2lun (LOGICAL_DISK_ID,DISK_ID,HOST_NAME,SS_VENDOR_NAME,MOUNT_POINT,FS_CAPACITY,FS_FREE_SPACE,FILESYSTEM_ID,DA_PATH," +
                         "SS_OS_TYPE,SS_DISPLAY_NAME,SS_NAME,SHARE_NAME,SHARE_PATH,SD_CAPACITY,SV_UNIQUE_ID,SV_DISPLAY_NAME,CIMV_DEVICE_ID,VMCOUNT,COMPUTER_ID,SUBSYSTEM_ID) " +
                         " select distinct f.logical_disk_id, d.disk_id, c2.host_name  " +
                         "	, vendor.vendor_name, f.mount_point, f.capacity, f.free_space " + 
                         "    , f.filesystem_id, a.path, c1.os_type,  case when c1.user_provided_name is not null  " + 
                         "and c1.user_provided_name not in '' " + 
                         "  then c1.user_provided_name " + 
                         " else c1.display_name end display_name, " + 
                         " c1.name, share.name, share.path, d.capacity, sv.unique_id, sv.display_name, " + 
                         " cimv.device_id , " + 
                         " (select count(1) from t_stat_computer sc where sc.is_vm > 0 and sc.computer_id = c2.computer_id ), " + 
                         " c2.computer_id, c1.subsystem_id " + 
                        " from t_res_filesystem f, t_res_storage_subsystem c1 " + 
                         " , t_res_host c2, t_res_share share, t_res_logical_disk l2 " + 
                         " , t_res_logical_disk l, t_res_chunk h, t_stat_disk d " + 
                         " , t_res_dev_access a, t_res_controller n , t_res_vendor vendor " + 
                         " , t_res_view_ssluncmp ssluncmp " + 
                         " , t_res_storage_volume sv " + 
                         " , t_res_cimkey_volume cimv " + 
                        " where (l2.parent_logdisk_id <= 0) " + 
                        "	and (f.logical_disk_id = l2.logical_disk_id) " + 
                        " and (l.parent_logdisk_id = l2.logical_disk_id) " + 
                        "	and (l.parent_logdisk_id = f.logical_disk_id) " + 
                        "   	and (h.logical_disk_id = l.logical_disk_id) " + 
                        "   	and (c2.computer_id = f.computer_id) " + 
                        "   	and (d.disk_id = h.disk_id) and (a.device_id = d.disk_id) " + 
                        "   	and (a.device_id = h.disk_id) " + 
                        "   	and (n.computer_id = f.computer_id) " + 
                        "   	and (n.computer_id = c2.computer_id) " + 
                        "   	and ssluncmp.computer_id = c2.computer_id " + 
                        "   	and ssluncmp.svid = sv.svid " + 
                        "   	and sv.svid = cimv.volume_id " + 
                        "   	and ssluncmp.subsystem_id = c1.subsystem_id " + 
                        "   	and c1.vendor_id = vendor.vendor_id " + 
                        "   	and ssluncmp.physical_volume_id = d.disk_id " + 
                        "   	and ssluncmp.physical_volume_id = a.device_id " + 
                        "   	and (a.controller_id = n.controller_id) " + 
                        "   	and (share.resource_type = 11) " + 
                        "   	and (share.resource_id = l.logical_disk_id) " + 
                        "   	and (c1.subsystem_id = ? )" +
                        "";
                    
	            while (rs.next())
	            {
	            		ssID = rs.getInt(1);
	            		ssName = rs.getString(2);
	                		            		
	            		trace("Updating storage subsystem " + ssName);

		                insStmt.setInt(1,  ssID);
		                insStmt.executeUpdate();
		                dbc.commit();
	            }

	        } catch(SQLException sqle)
	        {
	        	    if (currentSQL.compareTo("select distinct subsystem_id, display_name from t_res_storage_subsystem ") != 0) {
		        	   	try {
		        	   		dbc.rollback();
		        	   	} catch (SQLException ignore) {}
	        		   trace("Values pass to SQL: " + ssID);
	        	   }
	           trace("Last SQL run = " + currentSQL);
	           sqle.printStackTrace();
	           
	        } finally
	        {
	            if(selStmt != null) try{selStmt.close();} catch(Exception ignore){}
	            if(insStmt != null) try{insStmt.close();} catch(Exception ignore){}
	            closeConnection();
	        }
	    	    
	        trace("DEBUG SDI updateFSCompound2Lun exit");
	    }
	    
	private void updateUpgradeLog()
	    throws GeneralException
	{
	    trace("DEBUG SDI updateUpgradeLog entry");
	    SoftwareVersion current = new SoftwareVersion();
	    
	    updateUpgradeLog(current);
	    
	    trace("DEBUG SDI updateUpgradeLog exit");
	}
	
	private void updateUpgradeLog(SoftwareVersion currVersion)
	    throws GeneralException
	{
	    trace("DEBUG SDI updateUpgradeLog entry");
	    StringBuffer statement = new StringBuffer();

	    /* update version on t_upgrade_log table */
	    statement.setLength(0);
	    statement.append("update t_upgrade_log set vendor = '");
	    statement.append(currVersion.svVendor);
	    statement.append("', versn = ");
	    statement.append(currVersion.svVersion);
	    statement.append(", release = ");
	    statement.append(currVersion.svRelease);
	    statement.append(", modification = ");
	    statement.append(currVersion.svModification);
	    statement.append(", statement_number = ");
	    statement.append(currVersion.svStatementNumber);
	    statement.append(", fixpack = ");
	    statement.append(currVersion.svFixpack);
	    statement.append(", interimlevel = ");
	    statement.append(currVersion.svInterimLevel);
	    
	    executeSql(stmt, statement.toString());
	    
	    /* attempt to update the build level on the t_upgrade_log
	       table; a failure here is only traced.
	     */
	    if (currVersion.svBuildLabel != null)
	    {
	    	statement.setLength(0);
	    	statement.append("update t_upgrade_log set build = '");
	    	statement.append(currVersion.svBuildLabel).append("'");
	    	try
	    	{
	    		executeSql(stmt, statement.toString());
	    	}
	    	catch (GeneralException bEx)
	    	{
	    		trace("Ignoring failure to update upgrade log build: "
	    				+ statement.toString());
	    	}
	    }
	    
	    /* commit only when auto-commit is off */
	    try
	    {
	        if (!dbc.getAutoCommit())
	        {
	            dbc.commit();
	        }
	    }
	    catch (Exception e)
	    {
	        trace("Failed to commit changes to upgrade log: " + statement.toString());
	        String[] args = { statement.toString() };
	        throw new GeneralException("INS2070E", args);
	    }
	    
	    trace("DEBUG SDI updateUpgradeLog exit");
	}
	
	private void doUninstall() throws SilentInstallException
	{
		trace("DEBUG SDI doUninstall entry");
		if (!m_sCreateDB.toLowerCase().equals("false"))
		{
			trace("DEBUG SDI doUninstall begin 1");
			try
			{
				Process proc = null;
				if (Install.isWindows)
					proc = Runtime.getRuntime().exec("db2cmd -c -w -i db2 drop database " + m_sDatabase);  //$NON-NLS-1$
				else
					proc = Runtime.getRuntime().exec(new String[] {"/bin/sh", "-c", ". ~" + m_sDbUser + "/sqllib/db2profile; db2 drop database " + m_sDatabase}); //$NON-NLS-1$ //$NON-NLS-2$
				BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
				String line = "";
				StringBuffer fullMessage = new StringBuffer();
				boolean databaseDropped = false;
				while ((line = reader.readLine()) != null)
				{
					fullMessage.append(line);
					if (line.indexOf("SQL1013N") != -1 || line.indexOf("DB20000I") != -1) //$NON-NLS-1$ //$NON-NLS-2$
					{
						trace("The database " + m_sDatabase + " is dropped."); //$NON-NLS-1$ //$NON-NLS-2$
						databaseDropped = true;
					}
					else if (!databaseDropped)
						trace("The drop database command returned : " + fullMessage.toString()); //$NON-NLS-1$
				}
				proc.getInputStream().close();
				proc.getErrorStream().close();
				proc.getOutputStream().close();
				proc.waitFor();
			}
			catch (Exception e)
			{
				trace("The drop database sub-process encountered an exception :" + e.getMessage());
			}
			trace("DEBUG SDI doUninstall end 1");
			return;
		}
	
		trace("DEBUG SDI doUninstall begin");
		// prepare the uninstall SQL
		Object[] dbaSqlParmsUninstall = new Object[] { null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null
		};
		if (SQLUtil.isCloudscape())
			return;

		String[] dbaSql;
		if (SQLUtil.isOracle())
			dbaSql = oracleDBASqlUninstall;
		else if (SQLUtil.isUDB())
			dbaSql = udbDBASqlUninstall;
		else
			dbaSql = mssqlDBASqlUninstall;
		if (SQLUtil.isUDB())
		{
			dbaSqlParmsUninstall[0] = "TPCTBSPDATA";
			dbaSqlParmsUninstall[1] = m_sSchema;
			dbaSqlParmsUninstall[2] = "TPCTBSPKEYS";
			dbaSqlParmsUninstall[3] = "TPCTBSPPM";
			dbaSqlParmsUninstall[4] = "TPCTBSPTEMP";
			dbaSqlParmsUninstall[5] = "TPCBFPData";
			dbaSqlParmsUninstall[6] = "TPCBFPKeys";
			dbaSqlParmsUninstall[7] = "TPCBFPPM";
			dbaSqlParmsUninstall[8] = "TPCBFPTEMP";
			InstallData.udbSchema = m_sSchema;
		}
		trace("DEBUG SDI doUninstall 2 2 " + dbaSql.toString());
		try
		{
		    DBConnPoolDataSource.closeInstance();
		}
		catch (java.sql.SQLException ssqle)
		{
		    trace("DEBUG SDI doUninstall 3 " + ssqle);			
		}
		try
		{
		    //Open Connection for removing temp tables
		    getConnection(true);
		    
	        //Remove all the temp tables that are added incrementally to temp TS
		    udbDropTables(dbc, "TPCTBSPTEMP");
		    udbDropTables(dbc, "TPCTBSPPM");
		    udbDropTables(dbc, "TPCTBSPKEYS");
		    udbDropTables(dbc, "TPCTBSPDATA");
		    
		    //Remove BP and TS added for DBA user
		    String sql = "drop tablespace TPCTBSPUSRTMP";
	        try
	        {
	        	trace("DEBUG SDI doUninstall -- " + sql);
	        	stmt.executeUpdate(sql);
	        	sql = "drop bufferpool TPCBFPUSRTMP";
	        	trace("DEBUG SDI doUninstall -- " + sql);
	        	stmt.executeUpdate(sql);
	        }
	        catch (SQLException e)
	        {
	            Object[] args = { sql };
	            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2108E", e, args);

	            trace("DEBUG SDI doUninstall 5 " + errorMsg);
	            throw new GeneralException(errorMsg);
	        }
		    
			// Execute commands that remove the database
			trace("DEBUG SDI doUninstall 4");
			int i=0;
			while (i < dbaSql.length)
			{
				String sqlText = IntlMessageFormat.format(dbaSql[i], dbaSqlParmsUninstall);
				if (i < dbaSql.length-1)
					MessageLog.logMessage("INS2115I", sqlText);
				else
					MessageLog.logMessage("INS2116I", sqlText);
				trace("DEBUG SDI doUninstall 4.5 " + sqlText);
				try
				{
					stmt.executeUpdate(sqlText);
				} catch (SQLException e) {
					Object[] args = { sqlText };
					String errorMsg = SQLUtil.getSQLExceptionMsg("INS2108E", e, args);

					trace("DEBUG SDI doUninstall 5 " + errorMsg);
					throw new GeneralException(errorMsg);
				}
				i++;
			}
			MessageLog.logMessage("INS2117I");
		}
		catch (GeneralException e)
		{
			trace("SilentDatabaseInstall::doUnistall caught general");
			e.print();
			throw new SilentInstallException("INS2071E", null, null, e);
		}
		finally
		{
			closeConnection();
		}

		trace("DEBUG SDI doUninstall exit");
	}

	/**
	 * Upgrade version of the Database of SilentDatabaseInstall.java
	 * 
	 * @throws SilentInstallException
	 *             if anything goes wrong
	 */
	void doUpgrade() throws SilentInstallException
	{
		trace("DEBUG SDI doUpgrade entry");
		try
		{
			/*
			 * Make sure the columns we use for version information in the
			 * repository are there.
			 */
			handleColumn("fixpack", 0);
			handleColumn("interimlevel", 0);

			String dbaSql[] = null;
			Object[] fileSqlParms = null;
			SoftwareVersion currentSWVersion = getCurrentSWVersion();

			doRepositorySpace(false);
		    setupdbaSqlParmsInstall();
			dbaSql = getDbaSqlStrings(true);
			fileSqlParms = getFileSqlParms();
			trace("DEBUG SDI currentVersion is:" + currentSWVersion.toString());

			verifyMinimumBuildRequirements(currentSWVersion);

			if (currentSWVersion.svVersion < 3)
				createRepositoryObjs(dbaSql);
			
		    createUserTempTablespace();
			if (m_bSelfTuningMemEnabled)
			    createRepositoryObjs(udbDbTunedBufPoolsDBASql9);

			dropViews("TPCREPORT");
			DbAliasHandler dbAliasHandler = new DbAliasHandler();
			if (!dbAliasHandler.isDefaultSchema(m_sSchema))
			{
				dbAliasHandler.dropAliases();
			}
			createTables(fileSqlParms, getCurrentSWVersion(), false);
			// exposed views are created after the other tables
			createTables(fileSqlParms, getCurrentSWVersion(), true);
			if (!dbAliasHandler.isDefaultSchema(m_sSchema))
			{
				dbAliasHandler.createAliases(m_sSchema);
			}
			File importDir = new File(RepositoryInstall.SQL_DIRECTORY, "imports");
			String fileDirectory = importDir.getAbsolutePath();

			importFromFile(fileDirectory);

			populateControllerTable();
			
			if(currentSWVersion.svVersion < 3)
			{
				doCimomPasswdConversion();
			}
			if (SoftwareVersion.encode(currentSWVersion.svVersion, currentSWVersion.svRelease, currentSWVersion.svModification) < SoftwareVersion.encode(3, 3, 1))
		      accumulateSwitchPerfAlerts();
			if (SoftwareVersion.encode(currentSWVersion.svVersion, currentSWVersion.svRelease, currentSWVersion.svModification) < SoftwareVersion.encode(3, 3, 1))
			{
			   flagCorruptScanners();
			}
			
			updateFSCompound2Lun();

			addBasicSNMPTrapFilter();
			
			updateDevicePersonality();
		}
		catch (SilentInstallException e)
		{
			// the installer's own error goes on as it is: its getMessage needs the message log's formatter
			throw e;
		}
		catch (Exception e)
		{
			throw new SilentInstallException(e.getMessage());
		}

		trace("DEBUG SDI doUpgrade exit");
	}

  private void doCimomPasswdConversion() throws GeneralException
  {
    trace("DEBUG SDI doCimomPasswdConversion entry");
    ResultSet rs = null;
    Statement stmt2 = null;
    String sMessage = "";
    String selectSQL = "";
    String updateSQL = "";
    String passwd = "";
    int cimom_id = 0;

    try
    {
      // Makes a connection to the database 
      // 
      getConnection(false);

      try
      {
        // Switch to the install schema
        //
        stmt.executeUpdate("set current schema = " + InstallData.udbSchema);

        selectSQL = "select reg_cimom_id, password from t_res_registered_cimom";
        rs = stmt.executeQuery(selectSQL);

        // a second statement for the updates while the result set is still open
        //
        stmt2 = dbc.createStatement();

        // Run through the CIMOM records and re-encrypt each password
        //
        while (rs.next())
        {
          cimom_id = rs.getInt(1);
          passwd = rs.getString(2);

          if (passwd != null)
          {
            try
            {
              updateSQL = "update t_res_registered_cimom set password = '" + SRMCrypto.encrypt(Encrypt.decrypt(passwd))
                  + "'" + " where reg_cimom_id = " + cimom_id;

              stmt2.executeUpdate(updateSQL);
            }
            catch (Exception e1)
            {
              throw new GeneralException(e1.getMessage());
            }
          }
        } // while:
      }
      catch (SQLException sqle)
      {
        Object objs[] =
        { "select cimom_id, password from t_res_registered_cimom" }; // format the arguments
        sMessage = SQLUtil.getSQLExceptionMsg("INS2070E", sqle, objs);
        throw new GeneralException(sMessage);
      }
      finally
      {
        try
        {
          // Try to close and exit
          //
          if (stmt2 != null)
            stmt2.close();
        }
        catch (SQLException sqle2)
        {
          // swallow any error
        }
      } // try
    }
    catch (GeneralException ge)
    {
      // Display error message
      //
      ge.print();
      trace("SilentDatabaseInstall::doCimomPasswdConversion " + ge);

      throw new GeneralException(ge.getMessage());
    }
    finally
    {
      // Need to close the connection
      //
      closeConnection();
    } // try

    trace("DEBUG SDI doCimomPasswdConversion exit");
  } // doCimomPasswdConversion()

  //
  // This method queries the t_upgrade_log table and obtains the software version 
  //
  SoftwareVersion getCurrentSWVersion() throws GeneralException
  {
    trace("DEBUG SDI getCurrentSWVersion entry");

    ResultSet rs = null;
    SoftwareVersion current = new SoftwareVersion();
    String sMessage = "";
    String selectSQL = "select versn, release, modification, fixpack, statement_number from t_upgrade_log";
    String selectSQLwithBuild = "select versn, release, modification, fixpack, statement_number, build from t_upgrade_log";
    String selectSQLwithInterimLevel = "select versn, release, modification, fixpack, statement_number, build, interimlevel from t_upgrade_log";
    try
    {
      // Makes a connection to the database 
      // 
      getConnection(false);
      boolean hasInterimLevel = true;
      boolean hasBuild = true;

      try
      {
        // Switch to the install schema
        //
        stmt.executeUpdate("set current schema = " + InstallData.udbSchema);
        stmt.clearBatch();

        try
        {
          rs = stmt.executeQuery(selectSQLwithInterimLevel);
          trace("DEBUG SDI getCurrentSWVersion, we have InterimLevel ");
        }
        catch (SQLException e)
        {
          hasInterimLevel = false;
          trace("DEBUG SDI getCurrentSWVersion, we do NOT have InterimLevel ");

          try
          {
            rs = stmt.executeQuery(selectSQLwithBuild);
            trace("DEBUG SDI getCurrentSWVersion, we have build ");
          }
          catch (SQLException e1)
          {
            hasBuild = false;
            trace("DEBUG SDI getCurrentSWVersion, we do NOT have build ");
          }

        }

        if (!(hasInterimLevel || hasBuild))
        {
          trace("DEBUG SDI getCurrentSWVersion, going for: " + selectSQL);
          rs = stmt.executeQuery(selectSQL);
        }

        if (rs.next())
        {
          
          trace("DEBUG SDI getCurrentSWVersion, building current ");
          // Assign specific version data
          //
          current.svVersion = rs.getByte(1);
          current.svRelease = rs.getByte(2);
          current.svModification = rs.getShort(3);
          current.svFixpack = rs.getShort(4);
          current.svStatementNumber = rs.getInt(5);
          current.svBuildLabel = hasBuild ? rs.getString(6) : null;
          current.svInterimLevel = hasInterimLevel ? rs.getShort(7) : 0;
        }

      }
      catch (SQLException sqle)
      {
        Object objs[] =
        { selectSQL }; // format the arguments
        sMessage = SQLUtil.getSQLExceptionMsg("INS2070E", sqle, objs);
        throw new GeneralException(sMessage);
      }

    }
    catch (GeneralException ge)
    {
      // Display error message
      //
      ge.print();
      trace("SilentDatabaseInstall::getCurrentSWVersion " + ge);
      throw new GeneralException(ge.getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      trace("SilentDatabaseInstall::getCurrentSWVersion " + e.getStackTrace());
      throw new GeneralException(e.getMessage());
    }
    finally
    {
      // Need to close the connection
      //
      closeConnection();
    } // try

    trace("DEBUG SDI getCurrentSWVersion exit current = " + current);
    return current;
  } // getCurrentSWVersion()

  public SilentDatabaseInstall()
  {
    trace("DEBUG SDI SilentDatabaseInstall entry");
    initialize();

    trace("DEBUG SDI SilentDatabaseInstall exit");
  }

  public static void main(String[] args)
  {
    SilentDatabaseInstall sdi = new SilentDatabaseInstall();

    String[] parameters = args;

    if (args.length == 0) // default parameters for testing
    {
      parameters = new String[58];
      parameters[0] = "-mode";
      parameters[1] = "install";
      parameters[2] = "-trace";
      parameters[3] = "yes";
      // 
      // UDB parameters
      //      
      parameters[4] = "-jdbcdriver";
      parameters[5] = "c:\\Program Files\\ibm\\SQLLIB\\java\\db2jcc.jar";
      parameters[6] = "-dbmstype";
      parameters[7] = "db2";
      parameters[8] = "-schema";
      parameters[9] = "tpc";
      parameters[10] = "-database";
      parameters[11] = "testdb";
      parameters[12] = "-dbport";
      parameters[13] = "50000";
      parameters[14] = "-dbuser";
      parameters[15] = "db2admin";
      parameters[16] = "-dbpassword";
      parameters[17] = "password";
      parameters[18] = "-filetype";
      parameters[19] = "dms";
      parameters[20] = "-tpcuser";
      parameters[21] = "db2admin";
      parameters[22] = "-tpcpassword";
      parameters[23] = "password";
      parameters[24] = "-db2instance";
      parameters[25] = "DB2";
      parameters[26] = "-db2path";
      parameters[27] = "c:\\Program Files\\ibm\\SQLLIB";
      parameters[28] = "-dbdrive";
      parameters[29] = "d";
      parameters[30] = "-containerdirectory";
      parameters[31] = "c:\\DB2\\testdb\\dms\\";
      parameters[32] = "-containersize";
      parameters[33] = "200";
      parameters[34] = "-containerdirectory";
      parameters[35] = "c:\\DB2\\testdb\\dms\\";
      parameters[36] = "-containersize";
      parameters[37] = "200";
      parameters[38] = "-containerdirectory";
      parameters[39] = "c:\\DB2\\testdb\\dms\\";
      parameters[40] = "-containersize";
      parameters[41] = "400";
      parameters[42] = "-containerdirectory";
      parameters[43] = "c:\\DB2\\testdb\\dms\\";
      parameters[44] = "-containersize";
      parameters[45] = "200";
      parameters[46] = "-containerdirectory";
      parameters[47] = "c:\\DB2\\testdb\\dms\\";
      parameters[48] = "-containersize";
      parameters[49] = "200";
      parameters[50] = "-installloc";
      parameters[51] = "c:\\Program Files\\IBM\\TPC\\dbschema";
      parameters[52] = "-createdb";
      parameters[53] = "true";
      parameters[54] = "-logdirectory";
      parameters[55] = "c:\\Progra~1\\IBM\\TPC\\install1";
      parameters[56] = "-logsize";
      parameters[57] = "1000";
    }

    System.setProperty("tpc.environment", "TPC Installer"); // save value for other classes
    if (System.getProperty("java.net.preferIPv4Stack") == null)
      System.setProperty("java.net.preferIPv4Stack", "false");

    try
    {
      sdi.parseParameters(parameters);

      sdi.traceParameters();

      sdi.trace("DEBUG SDI calling analyzeParameters");
      sdi.analyzeParameters();

    }
    catch (SilentInstallException sie)
    {
      sdi.trace("caught sie with messageID = " + sie.messageID);
      sdi.printUsage();

      silentInstallExceptionHandler.handleSIE(sie);

    }

    sdi.trace("DEBUG SDI calling setInstallData");
    sdi.setInstallData();


    if (!sdi.m_sMode.equals("install") && sdi.m_sMode.equals("upgrade"))
    {
    }

    try
    {
      // TEST API

      if (sdi.m_sMode.equals("test"))
      {

        sdi.testApi();
      }
      else if (sdi.m_sMode.equals("setMinimumBuild"))
      {
        sdi.updateMinimumBuildTag();
      }
      else if (sdi.m_sMode.equals("archiveMinimumBuild"))
      {
        sdi.persistNewAlterVersionFile();
      }
      else
      {
        sdi.trace("DEBUG SDI calling doSetup");
        sdi.doSetup();

        /*
         *  Do configuration stuff
         */

        sdi.trace("DEBUG SDI calling doConfiguration");

        sdi.doConfiguration();

        sdi.trace("DEBUG SDI thats it for now");

        /*
         *  now depending on the mode, choose what you want to do
         */

        if ((sdi.m_sMode.equals("install")) || (sdi.m_sMode.equals("upgrade")))
        {
          sdi.automatic_storage();
        }

        if (sdi.m_sMode.equals("install"))
        {
          sdi.doInstall();
        }
        else if (sdi.m_sMode.equals("uninstall"))
        {
          sdi.doUninstall();
        }
        else if (sdi.m_sMode.equals("upgrade"))
        {
          sdi.doUpgrade();
        }
        else
        {
          MessageLog.logMessage("ERROR SilentDatabaseInstall Invalid mode " + sdi.m_sMode);
          MessageLog.logMessage("INS5007E");

          System.exit(1);

        }
      }

    }
    catch (SilentInstallException sie)
    {
      silentInstallExceptionHandler.handleSIE(sie);
    }
    catch (Exception e)
    {
      silentInstallExceptionHandler.handleException(e);
    }

    MessageLog.logMessage("INS5015I");

    System.exit(0);

  }

  void testApi() throws SilentInstallException
  {
    trace("DEBUG SDI testApi entry");

    trace("testApi calling initializeApi");
    // database type 5 is DB2
    initializeApi((byte) 5, "com.ibm.db2.jcc.DB2Driver", "localhost", "50001", "TPC", "TivoliTPC", "db2admin",
        "<db-password>", 2);

    String[][] table = null;

    trace("testApi calling getConfigDataTable()");
    table = getConfigDataTable();
    if (table == null)
      trace("table null");
    else
    {
      for (int i = 0; i < table.length; i += 2)
      {
        trace("table[" + i + "] attribute = " + table[i][0] + " value = " + table[i][1] + " context = " + table[i][2]);
      }
    }

    trace("testApi calling setConfigDataRow()");
    setConfigDataRow("bogusAttribute1", "bogusValue1", "bogusContext1");
    setConfigDataRow("bogusAttribute1", "bogusValuea", "bogusContextb");
    setConfigDataRow("bogusAttribute2", "bogusValue2", "bogusContext2");
    setConfigDataRow("bogusAttribute3", "bogusValue3", "bogusContext3");
    setConfigDataValue("bogusAttribute2", "bogusValuez");
    setConfigDataContext("bogusAttribute3", "bogusContexty");

    String[] sAttribute = null;

    trace("testApi calling getConfigDataNames()");
    sAttribute = getConfigDataAttributes();
    if (sAttribute == null)
      trace("sAttribute null");
    else
    {
      for (int i = 0; i < sAttribute.length; i++)
      {
        trace("sAttribute[" + i + "] = " + sAttribute[i]);
        trace("testApi calling getConfigDataValue with " + sAttribute[i]);
        trace("value = " + getConfigDataValue(sAttribute[i]));
        trace("testApi calling getConfigDataContext with " + sAttribute[i]);
        trace("context = " + getConfigDataContext(sAttribute[i]));
      }
    }

    trace("testApi calling deleteConfigDataRow()");
    deleteConfigDataRow("bogusAttribute1");
    deleteConfigDataRow("bogusAttribute2");
    deleteConfigDataRow("bogusAttribute3");

    trace("testApi calling getConfigDataTable()");
    table = getConfigDataTable();
    if (table == null)
      trace("table null");
    else
    {
      for (int i = 0; i < table.length; i += 2)
      {
        trace("table[" + i + "] attribute = " + table[i][0] + " value = " + table[i][1] + " context = " + table[i][2]);
      }
    }

    int[] serverIds = null;

    trace("testApi calling getServerIds()");
    serverIds = getServerIds();
    if (serverIds == null)
      trace("serverIds null");
    else
    {
      for (int i = 0; i < serverIds.length; i++)
      {
        trace("serverIds[" + i + "] = " + serverIds[i]);
      }
    }

    trace("testApi calling setServerRow() ins");
    setServerRow(999, "bogusServer", 1.0, 1, 1, 1, "bogusPassWord");

    trace("testApi calling setServerRow() upd");
    setServerRow(999, "bogusServer2", 2.0, 2, 2, 2, "bogusPassWord2");

    trace("testApi calling setServerRow() ins new");
    setServerRow("bogusServer2", 4.0, 5, 6, 7, "bogusPassWord8");
    setServerRow("bogusServer3", 4.0, 5, 6, 7, "bogusPassWord33");

    trace("another new server id " + getNewServerId());

    serverIds = getServerIds();
    if (serverIds == null)
      trace("serverIds null");
    else
    {
      for (int i = 0; i < serverIds.length; i++)
      {
        trace("serverIds[" + i + "] = " + serverIds[i]);

        trace("testApi calling getServerName with id = " + serverIds[i]);
        trace("   serverName " + getServerName(serverIds[i]));

        trace("testApi calling getServerToken with id = " + serverIds[i]);
        trace("   serverToken " + getServerToken(serverIds[i]));

        trace("testApi calling getServerComputerId with id = " + serverIds[i]);
        trace("   serverComputerId " + getServerComputerId(serverIds[i]));

        trace("testApi calling getServerPortNumber with id = " + serverIds[i]);
        trace("   serverPortNumber " + getServerPortNumber(serverIds[i]));

        trace("testApi calling getServerType with id = " + serverIds[i]);
        trace("   serverType " + getServerType(serverIds[i]));

        trace("testApi calling getServerPassWord with id = " + serverIds[i]);
        trace("   serverPassWord " + (getServerPassWord(serverIds[i]) != null ? "******" : null));

      }

    }

    trace("testApi calling setServerName()");
    setServerName(999, "bogusServer3");
    trace("testApi calling setServerToken()");
    setServerToken(999, 2.0);
    trace("testApi calling setServerComputerId()");
    setServerComputerId(999, 3);
    trace("testApi calling setServerPortNumber()");
    setServerPortNumber(999, 4);
    trace("testApi calling setServerType()");
    setServerType(999, 4);
    trace("testApi calling setServerPassWord()");
    setServerPassWord(999, "bogusPassWord3");

    trace("   serverName " + getServerName(999));
    trace("   serverToken " + getServerToken(999));
    trace("   serverComputerId " + getServerComputerId(999));
    trace("   serverPortNumber " + getServerPortNumber(999));
    trace("   serverType " + getServerType(999));
    trace("   serverPassWord " + (getServerPassWord(999) != null ? "******" : null));

    trace("delete server ids");
    serverIds = getServerIds();
    if (serverIds == null)
      trace("serverIds null");
    else
    {
      for (int i = 0; i < serverIds.length; i++)
      {
        trace("serverIds[" + i + "] = " + serverIds[i]);
        trace("testApi calling deleteServerRow()");
        deleteServerRow(serverIds[i]);

      }

    }

    trace("display server ids");
    serverIds = getServerIds();
    if (serverIds == null)
      trace("serverIds null");
    else
    {
      for (int i = 0; i < serverIds.length; i++)
      {
        trace("serverIds[" + i + "] = " + serverIds[i]);
      }
    }

    trace("testApi calling terminateApi()");
    terminateApi();
    trace("DEBUG SDI testApi exit");
  }

  void initializeApi(byte aDbType, String aDriverName, String aHost, String aDbPort, String aDatabase, String aSchema,
      String aDbUser, String aDbPassWord, int aPoolCount) throws SilentInstallException
  {
    trace("DEBUG SDI initializeApi entry " + " aDbType = " + aDbType + ", aDriverName = " + aDriverName + ", aHost = "
        + aHost + ", aDbPort = " + aDbPort + ", aDatabase = " + aDatabase + ", aSchema = " + aSchema + ", aDbUser = "
        + aDbUser + ", aDbPassWord = " + "******" + ", aPoolCount = " + aPoolCount);

    int iPoolCount = 2;
    m_sJdbcDriver = "com.ibm.db2.jcc.DB2Driver";
    m_sHost = "localhost";
    m_sDatabase = "TPCDB";
    m_sSchema = "TivoliTPC";
    m_sDbUser = aDbUser;
    m_sDbPassWord = aDbPassWord;
    m_sDbPort = "50000";
    m_sUrl = "";

    // only DB2 (type 5) is supported
    if (aDbType != 5)
      aDbType = 5;

    if ((aDriverName != null) && (aDriverName.length() != 0))
    {
      m_sJdbcDriver = aDriverName;
    }

    if ((aHost != null) && (aHost.length() != 0))
    {
      m_sHost = aHost;
    }
    else
    {
      try
      {
        m_sHost = InetAddress.getLocalHost().getHostName();
      }
      catch (UnknownHostException uhe)
      {
        // go with 'localhost' value
        m_sHost = "localhost";
      }

    }

    if ((aDatabase != null) && (aDatabase.length() != 0))
    {
      m_sDatabase = aDatabase;
    }

    if ((aSchema != null) && (aSchema.length() != 0))
    {
      m_sSchema = aSchema;
    }
    if ((aDbUser == null) || (aDbUser.length() == 0))
    {
      throw new SilentInstallException("initializeApi db user not specified");
    }
    else
    {
      m_sDbUser = aDbUser;
    }
    if ((aDbPassWord != null) && (aDbPassWord.length() != 0))
    {
      m_sDbPassWord = aDbPassWord;
    }
    if (aPoolCount != 0)
      iPoolCount = aPoolCount;
    if ((aDbPort != null) && (aDbPort.length() != 0))
    {
      m_sDbPort = aDbPort;

    }

    if (!m_sJdbcDriver.equals("COM.ibm.db2.jdbc.app.DB2Driver"))
      m_sUrl = "jdbc:db2://" + m_sHost + ":" + m_sDbPort + "/" + m_sDatabase;
    else
      m_sUrl = "jdbc:db2:" + m_sDatabase;

    DBConnPoolDataSource.initialize(m_sJdbcDriver, m_sUrl, m_sSchema, m_sDbUser, m_sDbPassWord, iPoolCount);

    m_dbConnPool = DBConnPoolDataSource.getInstance();

    try
    {
      m_dbConn = (DBConnection) m_dbConnPool.getPooledConnection();
    }
    catch (SQLException sqle)
    {
      sqle.printStackTrace();
      String sMessage = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
      throw new SilentInstallException(sMessage + " initializeApi failed in getPooledConnection");
    }

    trace("DEBUG SDI initializeApi exit");
  }

  void terminateApi() throws SilentInstallException
  {
    trace("DEBUG SDI terminateApi entry");
    if (m_dbConn != null)
    {

      try
      {
        m_dbConn.close();
        m_dbConn = null;
      }
      catch (SQLException sqle)
      {
        String sMessage = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
        throw new SilentInstallException(sMessage + " iterminatepi failed in close");
      }
    }
    trace("DEBUG SDI terminateApi exit");
  }

  String[] getConfigDataAttributes() throws SilentInstallException
  {
    trace("DEBUG SDI getConfigDataAttributes entry");

    String sAttribute[] = null;
    if (m_dbConn == null)
    {
      throw new SilentInstallException("getConfigDataAttributes no dbConn");
    }

    try
    {
      ConfigData configData = null;
      ConfigData.ConfigDataCursor cursor = ConfigData.getCursor(m_dbConn, null, null);

      Vector v = new Vector();

      while (cursor.next())
      {
        configData = cursor.getObject();
        v.add(configData.getAttribute());
      }

      // an empty cursor gives a zero length array
      sAttribute = new String[v.size()];

      v.toArray(sAttribute);

    }
    catch (SQLException sqle)
    {

      String sMessage = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
      throw new SilentInstallException(sMessage + " getConfigDataAttributes sql exception");
    }

    trace("DEBUG SDI getConfigDataAttributes exit");

    return sAttribute;

  }

  String getConfigDataValue(String aAttribute) throws SilentInstallException
  {
    trace("DEBUG SDI getConfigDataValue entry aAttribute = " + aAttribute);

    if (m_dbConn == null)
    {
      throw new SilentInstallException("getConfigDataValue no dbConn");
    }

    try
    {
      ConfigData configData = new ConfigData();
      configData.setAttribute(aAttribute);
      if (!configData.retrieve(m_dbConn))
      {
        throw new SilentInstallException("getConfigDataValue attribute not found " + aAttribute);
      }

      trace("DEBUG SDI getConfigDataValue exit");
      return configData.getValue();
    }
    catch (SQLException sqle)
    {

      String sMessage = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
      throw new SilentInstallException(sMessage + " getConfigDataValue sql exception");
    }
  }

    // ConfigData row access
    String getConfigDataContext(String aAttribute) throws SilentInstallException
    {
        trace("DEBUG SDI getConfigDataContext entry aAttribute = " + aAttribute);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getConfigDataContext no dbConn");
        }
        try
        {
            ConfigData configData = new ConfigData();
            configData.setAttribute(aAttribute);
            if (!configData.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getConfigDataContext attribute not found " +
                                                 aAttribute);
            }
            trace("DEBUG SDI getConfigDataContext exit");
            return configData.getContext();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getConfigDataContext sql exception");
        }
    }

    String[][] getConfigDataTable() throws SilentInstallException
    {
        trace("DEBUG SDI getConfigDataTable entry");
        String sTable[][] = null;
        String sAttributeTable[] = null;
        String sValueTable[] = null;
        String sContextTable[] = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getConfigDataTable no dbConn");
        }
        try
        {
            ConfigData.ConfigDataCursor cursor = ConfigData.getCursor(m_dbConn, null, null);
            Vector vAttribute = new Vector();
            Vector vValue = new Vector();
            Vector vContext = new Vector();
            while (cursor.next())
            {
                ConfigData configData = cursor.getObject();
                vAttribute.add(configData.getAttribute());
                vValue.add(configData.getValue());
                vContext.add(configData.getContext());
            }
            sTable = new String[vAttribute.size()][3];
            sAttributeTable = new String[vAttribute.size()];
            sValueTable = new String[vValue.size()];
            sContextTable = new String[vContext.size()];
            vAttribute.toArray(sAttributeTable);
            vValue.toArray(sValueTable);
            vContext.toArray(sContextTable);
            for (int index = 0; index < vAttribute.size(); index++)
            {
                sTable[index][0] = sAttributeTable[index];
                sTable[index][1] = sValueTable[index];
                sTable[index][2] = sContextTable[index];
            }
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + "getConfigDataTable sql exception");
        }
        trace("DEBUG SDI getConfigDataTable exit");
        return sTable;
    }

    void setConfigDataValue(String aAttribute, String aValue) throws SilentInstallException
    {
        trace("DEBUG SDI setConfigDataValue entry aAttribute = " + aAttribute +
            ", aValue = " + aValue);
        int iResult = 0;
        ConfigData aConfigData = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setConfigDataValue no dbConn");
        }
        try
        {
            ConfigData configData = new ConfigData();
            configData.setAttribute(aAttribute);
            if (!configData.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setConfigDataValue attribute not found " +
                                                 aAttribute);
            }
            configData.setValue(aValue);
            iResult = configData.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setConfigDataValue sql error");
        }
        trace("DEBUG SDI setConfigDataValue exit");
    }

    void setConfigDataContext(String aAttribute, String aContext) throws SilentInstallException
    {
        trace("DEBUG SDI setConfigDataContext entry aAttribute = " + aAttribute +
            ", aContext = " + aContext);
        int iResult = 0;
        ConfigData aConfigData = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setConfigContext no dbConn");
        }
        try
        {
            ConfigData configData = new ConfigData();
            configData.setAttribute(aAttribute);
            if (!configData.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setConfigDataContext attribute not found " +
                                                 aAttribute);
            }
            configData.setContext(aContext);
            iResult = configData.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setConfigDataContext sql error");
        }
        trace("DEBUG SDI setConfigDataContext exit");
    }

    void setConfigDataRow(String aAttribute, String aValue, String aContext)
        throws SilentInstallException
    {
        trace("DEBUG SDI setConfigDataContext entry aAttribute = " + aAttribute +
            ", aValue = " + aValue + ", aContext = " + aContext);
        String currValue = null;
        boolean bResult = false;
        int iResult = 0;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setConfigDataRow no dbConn");
        }
        try
        {
            currValue = getConfigDataValue(aAttribute);
        }
        catch (SilentInstallException sie)
        {
            // no current value: the row is inserted below
        }
        try
        {
            ConfigData configData = new ConfigData();
            configData.setAttribute(aAttribute);
            configData.setValue(aValue);
            configData.setContext(aContext);
            if (currValue == null)
            {
                bResult = configData.insert(m_dbConn);
            }
            else
            {
                iResult = configData.update(m_dbConn);
            }
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setConfigDataRow sql error");
        }
        trace("DEBUG SDI setConfigDataContext exit");
    }

    void deleteConfigDataRow(String aAttribute) throws SilentInstallException
    {
        trace("DEBUG SDI deleteConfigDataRow entry aAttribute = " + aAttribute);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("deleteConfigDataRow no dbConn");
        }
        try
        {
            ConfigData configData = new ConfigData();
            configData.setAttribute(aAttribute);
            configData.delete(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " deleteConfigDataRow sql error");
        }
        trace("DEBUG SDI deleteConfigDataRow exit");
    }

    // Server row access

    int[] getServerIds() throws SilentInstallException
    {
        trace("DEBUG SDI getServerIds entry");
        int iIds[] = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerIds no dbConn");
        }
        try
        {
            Server.ServerCursor cursor = Server.getCursor(m_dbConn, null, null);
            Vector v = new Vector();
            while (cursor.next())
            {
                Server server = cursor.getObject();
                v.add(new Integer(server.getServerId()));
            }
            iIds = new int[v.size()];
            Integer iIntegers[] = new Integer[v.size()];
            v.toArray(iIntegers);
            for (int index = 0; index < v.size(); index++)
            {
                iIds[index] = iIntegers[index].intValue();
            }
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerIds sql exception");
        }
        trace("DEBUG SDI getServerIds exit");
        return iIds;
    }

    String getServerName(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerName entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerName no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerName id not found " + aServerId);
            }
            trace("DEBUG SDI getServerName exit server.getServerName() = " +
                  server.getServerName());
            return server.getServerName();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerName sql exception");
        }
    }

    double getServerToken(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerToken entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerToken no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerToken id not found " + aServerId);
            }
            trace("DEBUG SDI getServerToken exit server.getServerToken() = " +
                  server.getServerToken());
            return server.getServerToken();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerToken sql exception");
        }
    }

    int getServerComputerId(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerComputerId entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerComputerId no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerComputerId id not found " + aServerId);
            }
            trace("DEBUG SDI getServerComputerId exit server.getComputerId() = " +
                  server.getComputerId());
            return server.getComputerId();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerComputerId sql exception");
        }
    }

    int getServerPortNumber(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerPortNumber entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerComputerId no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerPortNumber id not found " + aServerId);
            }
            trace("DEBUG SDI getServerPortNumber exit server.getPortNumber() = " +
                  server.getPortNumber());
            return server.getPortNumber();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerPortNumber sql exception");
        }
    }

    int getServerType(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerType entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerComputerId no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerType id not found " + aServerId);
            }
            trace("DEBUG SDI getServerType exit server.getServerType() = " +
                  server.getServerType());
            return server.getServerType();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerType sql exception");
        }
    }

    String getServerPassWord(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerPassWord entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerName no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerPassWord id not found " + aServerId);
            }
            trace("DEBUG SDI getServerPassWord exit server.getPassword() = ******");
            return server.getPassword();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerPassWord sql exception");
        }
    }

    void setServerName(int aServerId, String aServerName)
        throws SilentInstallException
    {
        trace("DEBUG SDI setServerName entry aServerId = " + aServerId +
            ", aServerName = " + aServerName);
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerName no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerName id not found" + aServerId);
            }
            server.setServerName(aServerName);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerName sql error");
        }
        trace("DEBUG SDI setServerName exit");
    }

    void setServerToken(int aServerId, double aServerToken)
        throws SilentInstallException
    {
        trace("DEBUG SDI setServerToken entry aServerId = " + aServerId +
            ", aServerToken = " + aServerToken);
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerToken no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerToken id not found" + aServerId);
            }
            server.setServerToken(aServerToken);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerToken sql error");
        }
        trace("DEBUG SDI setServerToken exit");
    }

    void setServerComputerId(int aServerId, int aComputerId)
        throws SilentInstallException
    {
        trace("DEBUG SDI aComputerId entry aServerId = " + aServerId +
            ", aComputerId = " + aComputerId);
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerComputerId no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerComputerId id not found" + aServerId);
            }
            server.setComputerId(aComputerId);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerComputerId sql error");
        }
        trace("DEBUG SDI aComputerId exit");
    }

    void setServerPortNumber(int aServerId, int aPortNumber)
        throws SilentInstallException
    {
        trace("DEBUG SDI setServerPortNumber entry aServerId = " + aServerId +
            ", aPortNumber = " + aPortNumber);
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerPortNumber no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerPortNumber id not found" + aServerId);
            }
            server.setPortNumber(aPortNumber);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerPortNumber sql error");
        }
        trace("DEBUG SDI setServerPortNumber exit");
    }

    void setServerType(int aServerId, int aServerType)
        throws SilentInstallException
    {
        trace("DEBUG SDI setServerType entry aServerId = " + aServerId +
            ", aServerType = " + aServerType);
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerType no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerType id not found" + aServerId);
            }
            server.setServerType(aServerType);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerType sql error");
        }
        trace("DEBUG SDI setServerType exit");
    }

    void setServerPassWord(int aServerId, String aServerPassWord)
        throws SilentInstallException
    {
        trace("DEBUG SDI setServerPassWord entry aServerId = " + aServerId +
            ", aServerPassWord = ******");
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerPassWord no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerPassWord id not found" + aServerId);
            }
            server.setPassword(aServerPassWord);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerPassWord sql error");
        }
        trace("DEBUG SDI setServerPassWord exit");
    }

    int getNewServerId()
    {
        trace("DEBUG SDI getNewServerId entry");
        int id = -1;
        try
        {
            id = AutoIdentifier.getIdentifier(1, 1);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        trace("DEBUG SDI getNewServerId exit id = " + id);
        return id;
    }

    void setServerRow(int aServerId, String aServerName, double aServerToken,
                      int aComputerId, int aPortNumber, int aServerType,
                      String aPassWord) throws SilentInstallException
    {
        trace("DEBUG SDI setServerRow entry aServerId = " + aServerId +
            ", aServerName = " + aServerName +
            ", aServerToken = " + aServerToken +
            ", aComputerId = " + aComputerId +
            ", aPortNumber = " + aPortNumber +
            ", aServerType = " + aServerType +
            ", aPassWord = ******");
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerPortNumber no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            boolean bExists = server.retrieve(m_dbConn);
            server.setServerName(aServerName);
            server.setServerToken(aServerToken);
            server.setComputerId(aComputerId);
            server.setPortNumber(aPortNumber);
            server.setServerType(aServerType);
            server.setPassword(aPassWord);
            if (bExists)
            {
                server.update(m_dbConn);
            }
            else
            {
                server.insert(m_dbConn);
            }
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerRow sql error");
        }
        trace("DEBUG SDI setServerRow exit");
    }

    void setServerRow(String aServerName, double aServerToken,
                      int aComputerId, int aPortNumber, int aServerType,
                      String aPassWord) throws SilentInstallException
    {
        trace("DEBUG SDI setServerRow entry " +
            " aServerName = " + aServerName +
            ", aServerToken = " + aServerToken +
            ", aComputerId = " + aComputerId +
            ", aPortNumber = " + aPortNumber +
            ", aServerType = " + aServerType +
            ", aPassWord = ******");
        int aServerId = -1;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerPortNumber no dbConn");
        }
        aServerId = getNewServerId();
        if (aServerId == -1)
        {
            throw new SilentInstallException("setServerRow couldn't get new id");
        }
        setServerRow(aServerId, aServerName, aServerToken, aComputerId,
                     aPortNumber, aServerType, aPassWord);
        trace("DEBUG SDI setServerRow exit");
    }

    void deleteServerRow(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI deleteServerRow entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("deleteServerRow no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            server.delete(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " deleteServerRow sql error");
        }
        trace("DEBUG SDI deleteServerRow exit");
    }
  //------------------------------------------------------------------------
  /**
   * Utility method to returns an array of server ids for the given name and type
   *
   * @param serverName - the name of the server
   * @param serverType - the type of server
   * @return an array of PK ServerIds
   * @throws SilentInstallException - thrown if there is no db connection or there
   *   is an exception when querying the DB
   */
  //------------------------------------------------------------------------
  public int[] checkDuplicateServers (String serverName, int serverType)
    throws SilentInstallException
  {
    trace ("DEBUG SDI checkDuplicateServers entry " + " aServerName = " + serverName + ", serverType = " + serverType);
    // create a hashtable of values to be included in the where clause
    Hashtable htWhereClause = new Hashtable ();
    htWhereClause.put(Server.getColumnInfo("SERVER_NAME"), String.valueOf(serverName));
    htWhereClause.put(Server.getColumnInfo("SERVER_TYPE"), String.valueOf(serverType));

    int[] iIds=null;
    // ensure we have a valid dbConn
    if (m_dbConn == null) {
   	  // There is not a valid db connection
      throw new SilentInstallException ("getServerIds no dbConn");
    }
    else {
      try {
        // get a cursor of Server objects
        Server.ServerCursor cursor = Server.getCursor (m_dbConn, htWhereClause, null);
        Vector v = new Vector ();
        // iterate across the Server objects, adding serverids to the vector
        while (cursor.next ()) {
          Server server = cursor.getObject();
          v.add(new Integer(server.getServerId()));
        }
        //copy the ids from the vector to the int array
        iIds = new int[v.size()];
        Integer[] iIntegers= new Integer[v.size()];
        v.toArray(iIntegers);
        for (int index=0; index<v.size();index++) {
          iIds[index]=iIntegers[index].intValue();
        }
      }
      catch (SQLException sqle) {
        String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
        throw new SilentInstallException (errorMsg + " getServerIds sql exception"); //$NON-NLS-1$
      }
    }
    trace ("DEBUG SDI checkDuplicateServers exit");
    return iIds;
  }

  /**
   ************************************************************************
   * Runs the CopyTSRM task that copies the uninstaller.
   *************
   */
  private void copyUninstaller ()
  {
    trace ("DEBUG SDI copyUninstaller entry");
    LongRunner copyUninstaller = new CopyTSRM ();
    copyUninstaller.go ();
    trace ("DEBUG SDI copyUninstaller exit");
  }

  private void initializeInstall ()
  {
    trace ("DEBUG SDI initializeInstall entry");
    String logDir = null;
    String logFile = null;
    String traceFile = null;
    String sNativeServices = null;

    trace("SDI initializeInstall base dir = " + m_sInstallLoc);

    // Pick the NativeSvcs library name for the current OS type and load it.
    switch (HardwareID.getOSType())
      {
				case 3:
				case 7:
					sNativeServices = "libNativeSvcs.sl";
					break;
				case 4:
				case 5:
					sNativeServices = "NativeSvcs.dll";
					break;
				default:
					sNativeServices = "libNativeSvcs.so";
					break;
      } // end switch
    trace("SDI sNativeServices = " + sNativeServices);

    try
      {
        System.loadLibrary(sNativeServices);
      }
    catch (SecurityException se)
      {
        trace ("load native services security exception");
      }
    catch (UnsatisfiedLinkError le)
      {
        trace ("load native services unsatisfied link error");
      }

    trace ("DEBUG SDI initializeInstall exit");
  }

  /**
   ************************************************************************
   * Build the path of the log directory below the given base directory.
   *
   * @params baseDir - the base directory for install jar files.
   * @return logDir - the path of the log directory
   *************
   */
  String createLogDir (String baseDir)
    throws LocalizableException
  {
    trace ("DEBUG SDI createLogDir entry baseDir = " + baseDir);
    // Construct the path name for the log directory.
    StringBuffer sb = new StringBuffer ();
    sb.append (baseDir);
    sb.append (File.separator);
    sb.append ("log");
    String logDir = sb.toString ();
    trace ("SDI createLogDir logDir = " + logDir);
    trace ("DEBUG SDI createLogDir exit logDir = " + logDir);
    return logDir;
  }

  /**
   ************************************************************************
   * Copy the current log file into the given log directory and redirect
   * the output streams to it.
   * @return logFile - the log file that the output streams will go to
   **/
  String copyLogFile (String logDir)
  {
    trace ("DEBUG SDI copyLogFile entry logDir = " + logDir);
    String logFile = null;
    String tmpLogFile = System.getProperty ("TivoliTSRM.log.file");
    if (tmpLogFile == null)
      {
        // If there is not already a log file, construct a filename
        SimpleDateFormat df = new SimpleDateFormat ("yyMMdd_hhmmss");
        logFile = "install_" + df.format (new Date ()) + ".log";
      }
    else
      {
        logFile = new File (tmpLogFile).getName ();
      }
    // Construct the full filename for the log file.
    StringBuffer newLogFile = new StringBuffer ();
    newLogFile.append (logDir);
    newLogFile.append (File.separatorChar);
    newLogFile.append (logFile);
    logFile = newLogFile.toString();
    InstallData.logFileName = logFile;

    try
      {
        if (tmpLogFile != null)
          { //Be sure to copy any log entries that may have been made.
            Util.copyFileWithException(tmpLogFile,logFile);
          }
        FileOutputStream logStream = new FileOutputStream (logFile,true);
        System.out.close();
        System.err.close();
        PrintStream ps = new PrintStream (logStream);
        System.setErr (ps);
        System.setOut (ps);
        // now we want to set the thread log
        MessageLog.setThreadLog (new PrintWriter (logStream, true));
        System.setProperty ("TivoliTSRM.log.file", logFile);
        if (tmpLogFile != null)
          {
            File file = new File (tmpLogFile);
            file.delete();
          }
      }
    catch (Exception e)
      {
        e.printStackTrace();
      }
    trace ("DEBUG SDI copyLogFile exit logFile = " + logFile);
    return logFile;
  }
  
  /**
   *****************************************************************
   * execute the db2 load utility to load data from a source table to a target table
   * @param query - the query statement for loading the data from a source table/file to destination table
   * @throws SilentInstallException - thrown when a problem is encountered.
   *****************************************************************
   */
  private void db2load(String query) throws SilentInstallException
  {
    trace ("DEBUG SDI db2load entry query = " + query);
    String []cmd=null;
    String []cmd3=null;
    String osname = System.getProperty("os.name");
    String tmpdir = System.getProperty("java.io.tmpdir");
    String srcTable=null;
    String tgTable=null;
    boolean bException = false;
    srcTable = InstallData.udbSchema + "."+ 
    query.substring(query.indexOf("load ")+ 5, query.indexOf("into")).trim();
    tgTable = InstallData.udbSchema + "."+ 
    query.substring(query.indexOf("into ")+ 5).trim();
    
    if (Install.isWindows)
    {
    	cmd=new String[10];
    	cmd[0]="db2cmd";
    	cmd[1]="/c";
    	cmd[2]="/w";
    	cmd[3]="/i";
    	cmd[4]=INSTALL_DIRECTORY+"tpcdbload.bat";
    	cmd[5]=m_sDbUser;
    	cmd[6]=m_sDbPassWord;
    	cmd[7]=m_sDatabase;
    	cmd[8]=srcTable;
    	cmd[9]=tgTable;
    }
    else
    {
    	String []cmd1 = new String[4];
    	if (osname.compareTo("Linux")==0)
    		cmd1[0] = "/bin/cp";
    	else
    		cmd1[0] = "/usr/bin/cp";
      cmd1[1] = "-f";
      cmd1[2] = INSTALL_DIRECTORY + "tpcdbload.sh";
      cmd1[3] = tmpdir;
      
      bException = executeCommandString (cmd1);
      if (cmdReturn != 0 || bException)
      {
        MessageLog.logMessage ("INS2234E", "tpcdbload.sh", tmpdir);
        exitFailure();
      }
      
      if (osname.compareTo("Linux")==0)
      {
      	bException = executeCommandString(new String[]{"/bin/chmod", "777",
      		tmpdir+File.separator+"tpcdbload.sh"});
        if (cmdReturn != 0 || bException)
        {
          MessageLog.logMessage ("INS2234E", "tpcdbload.sh", tmpdir);
        	exitFailure();
        }
      }
      
      cmd=new String[5];
      if (osname.compareTo("Linux")==0)
      	cmd[0] = "/bin/su";
      else
      	cmd[0] = "/usr/bin/su";
    	cmd[1] = "-";
        cmd[2] = m_sDbUser;
        cmd[3]="-c";
        cmd[4]=tmpdir+File.separator+"tpcdbload.sh"+" "
          +m_sDbUser+" "+m_sDbPassWord+" "+m_sDatabase+" "+srcTable+" "+tgTable;
     }
   cmdReturn = 0;
   bException=false;
   bException = executeCommandString (cmd);
   if ((bException || cmdReturn != 0) && !Install.isWindows)
   {
	 trace("DEBUG SDI doUdbSelection ?");
	 String []cmd2=null;
	 cmd2= new String[7];
  	 cmd2[0]="/bin/sh";
  	 cmd2[1]=INSTALL_DIRECTORY+"tpcdbload.sh";
     cmd2[2]=m_sDbUser;
     cmd2[3]=m_sDbPassWord;
     cmd2[4]=m_sDatabase;
     cmd2[5]=srcTable;
     cmd2[6]=tgTable;

     bException = executeCommandString (cmd2);
   }   
   
   if (cmdReturn != 0 || bException)
   {
     exitFailure();                                                  
   }
   
   if (!Install.isWindows)
   {
	   cmd3=new String[3];
   	   if (osname.compareTo("Linux")==0)
   		   cmd3[0] = "/bin/rm";
   	   else
   		   cmd3[0] = "/usr/bin/rm";
       cmd3[1]="-f";
       cmd3[2]=tmpdir+File.separator+"tpcdbload.sh";

       executeCommandString (cmd3);
   }
   trace ("DEBUG SDI db2load exit");
 }
  
  private void updateUpgradeLog (int statementCounter) throws GeneralException
  {
    trace ("DEBUG SDI updateUpgradeLog entry statementCounter = " + statementCounter);
    if (statementCounter == 0) {
        if (fileIndex > 0) {
            fileIndex--;
        }
        else {
            return;
        }
    }
    String alterVersionFile = sqlFiles[fileIndex];   
    
    int vrm = AlterFileList.getFileVRM(alterVersionFile);
    SoftwareVersion currSoftwareVersion = AlterFileList.decodeVRM(vrm);
    currSoftwareVersion.svStatementNumber = statementCounter;
    
    updateUpgradeLog (currSoftwareVersion);
    trace ("DEBUG SDI updateUpgradeLog exit");
}
  
  private void partitionTable (String query) throws SilentInstallException {
	     trace ("DEBUG SDI partitionTable entry query = " + query);
	     ResultSet rs = null;
	     Vector partitionIds = new Vector();
	     
	     String targetTable = query.substring (query.indexOf("table ")+6, query.indexOf("from")).trim();
	     String sourceTable = InstallData.udbSchema +"."+query.substring (query.indexOf("from ")+5, query.indexOf("using")).trim();
	     String columnName = query.substring (query.indexOf("using ")+6, query.indexOf("where")).trim();
	     String condition = query.substring (query.indexOf("where ")+6);
	     
	     String selectIds = "select distinct " + columnName + " from " + sourceTable + " where " +  condition;
	     try {
		     try {
		    	 rs = stmt.executeQuery(selectIds);
		       
		    	 while (rs.next()) {
		    		 partitionIds.add(new Integer(rs.getInt(1)));
		    	 }
		    	 rs.close();
		    	 rs = null;
		     } catch (SQLException se) {
		    	 trace("Unable to retrieve " + columnName + " for partition IDs. " + se);
		    	 exitFailure();
		     }
	
		     for (int i = 0; i < partitionIds.size(); i ++) {
		    	 int partition = ((Integer)partitionIds.get(i)).intValue();
		    	 String createPartition = "alter table " + InstallData.udbSchema +"."+ targetTable + " add partition P" + partition + " starting " + partition + " ending " + (partition + 1) + " exclusive";
		    	 String checkPartition = "select datapartitionname from sysibm.sysdatapartitions where tabschema='" + InstallData.udbSchema + "' and tabname='" + targetTable + "' and lowvalue='" + partition + "'";
		    	 
		    	 try {
		    		 for (int j = 0; j < 5; j ++) {
		    			 stmt.executeUpdate(createPartition);
		    			 dbc.commit();
		    			 rs = stmt.executeQuery(checkPartition);
		    			 if (rs != null && rs.next()) {
		    				 trace("Created partition" + partition + " on table " + targetTable);
		    				 rs.close();
		    				 rs = null;
		    				 break;
		    			 } else {
		    				 rs.close();
		    				 rs = null;
		    				 if (j == 4) {
		    					 trace("Failed to create partition " + partition + " on table " + targetTable);
		    					 exitFailure(); 
		    				 }
		    			 }
		    		 }
		    	 } catch (SQLException se) {  
                     if (se.getSQLState().trim().equalsIgnoreCase("42710")) {
                     	// Partition exists
                     } else if (se.getSQLState().trim().equalsIgnoreCase("428FT") || Math.abs(se.getErrorCode()) == 8027) {		
                    	 break;
		    		 } else {
		    			 trace("An exception occured while attempting to add partition " + partition + " to table " + targetTable + ". " + se);
		    			 exitFailure();
		    		 }
		    	 }
		     }
	     } finally {
	    	 if (rs != null) {
	    		 try {
	    			 rs.close();
	    		 } catch (SQLException se) {}
	    	 }
	     }
	     trace ("DEBUG SDI partitionTable exit");
  }
  
  private void cursorload(String query) throws SilentInstallException
  {
    trace ("DEBUG SDI cursorload entry query = " + query);
    String []cmd=null;
    String []cmd3=null;
    String osname = System.getProperty("os.name");
    String tmpdir = System.getProperty("java.io.tmpdir");
    boolean bException = false;
    String srcTable = null;
    String delimiter = null;
    String cursorSql=null;
    
    String tgTable = InstallData.udbSchema + "."+ 
    query.substring(query.indexOf("load ")+ 5, query.indexOf("from")).trim();
    srcTable = query.substring(query.indexOf("from ")+ 5, query.indexOf("using")).trim();
    
    if (srcTable.indexOf(" with ") != -1) {
    	delimiter = srcTable.substring(srcTable.indexOf(" with ") + 6).trim();
    	srcTable = srcTable.substring(0, srcTable.indexOf(" with ")).trim();
    }
    
    cursorSql = query.substring(query.indexOf("using ")+ 6).trim();
    
    if (delimiter != null && delimiter.length() > 0) {
    	String query1 = cursorSql.substring(0, cursorSql.indexOf(delimiter)).trim();
    	String query2 = cursorSql.substring(cursorSql.indexOf(delimiter) + delimiter.length() + 1).trim();
    	
    	String checkPartition = "select tabname from sysibm.sysdatapartitionexpression where tabschema='" + InstallData.udbSchema + "' and tabname='" + srcTable + "'";
    	
    	try {
    		ResultSet rs = stmt.executeQuery(checkPartition);
    		if (rs != null && rs.next()) {
	    		// partitioned
    			cursorSql = query2;
    		} else {
    			// not partitioned
    			cursorSql = query1;
    		}
    		rs.close();
    	} catch (SQLException se) {
    		cursorSql = query1;
    	}
    }
    
    if (Install.isWindows)
    {
    	cmd=new String[12];
    	cmd[0]="db2cmd";
    	cmd[1]="/c";
    	cmd[2]="/w";
    	cmd[3]="/i";
    	cmd[4]=INSTALL_DIRECTORY+"tpcdbcursorload.bat";
    	cmd[5]=m_sDbUser;
    	cmd[6]=m_sDbPassWord;
    	cmd[7]=InstallData.udbSchema;
    	cmd[8]=m_sDatabase;
    	cmd[9]="\\\"" + cursorSql + "\\\"";
    	cmd[10]=tgTable;
    	cmd[11]="insert";
    }
    else
    {
    	String []cmd1 = new String[4];
    	if (osname.compareTo("Linux")==0)
    		cmd1[0] = "/bin/cp";
    	else
    		cmd1[0] = "/usr/bin/cp";
      cmd1[1] = "-f";
      cmd1[2] = INSTALL_DIRECTORY + "tpcdbcursorload.sh";
      cmd1[3] = tmpdir;
      
      bException = executeCommandString (cmd1);
      if (cmdReturn != 0 || bException)
      {
        MessageLog.logMessage ("INS2234E", "tpcdbcursorload.sh", tmpdir);
        exitFailure();
      }
      
      cmd=new String[12];
      if (osname.compareTo("Linux")==0)
      	cmd[0] = "/bin/su";
      else
      	cmd[0] = "/usr/bin/su";
      cmd[1] = "-";
      cmd[2] = m_sDbUser;
      cmd[3]="-c";
      cmd[4]=tmpdir+File.separator+"tpcdbcursorload.sh";
      cmd[5]=m_sDbUser;
      cmd[6]=m_sDbPassWord;
      cmd[7]=InstallData.udbSchema;
      cmd[8]=m_sDatabase;
      cmd[9]=cursorSql;
      cmd[10]=tgTable;
      cmd[11]="insert";
     }
   cmdReturn = 0;
   bException=false;
   bException = executeLoadCommand (cmd);
   if ((bException || cmdReturn != 0) && !Install.isWindows)
   {
	     String []cmd2=null;
	     cmd2= new String[9];
   	     cmd2[0]="/bin/sh";
   	     cmd2[1]=INSTALL_DIRECTORY+"tpcdbcursorload.sh";
         cmd2[2]=m_sDbUser;
         cmd2[3]=m_sDbPassWord;
         cmd2[4]=InstallData.udbSchema;
         cmd2[5]=m_sDatabase;
         cmd2[6]=cursorSql;
         cmd2[7]=tgTable;
         cmd2[8]="insert";

       bException = executeLoadCommand (cmd2);
   }   
   
   if (cmdReturn != 0 || bException)
   {
     exitFailure();                                                  
   }
   
   if (!Install.isWindows)
   {
	   cmd3=new String[3];
   	   if (osname.compareTo("Linux")==0)
   		   cmd3[0] = "/bin/rm";
   	   else
   		   cmd3[0] = "/usr/bin/rm";
       cmd3[1]="-f";
       cmd3[2]=tmpdir+File.separator+"tpcdbcursorload.sh";

       executeCommandString (cmd3);
       trace ("DEBUG SDI cursorload exit");
   }
 }
  
  // This method executes a load command, printing the output to the console. The first attempt
  // uses the last command argument as given; after a failed attempt the last argument is set to
  // 'restart' if the load had started, or 'insert' otherwise, and the command is run again, up to
  // five attempts in all. An attempt succeeds if the load reports committed rows or the command
  // exits with 0. Returns true if the load failed (never on Windows), false otherwise.
  private boolean executeLoadCommand (String []cmd) throws SilentInstallException 
  {
	trace ("DEBUG SDI executeLoadCommand entry");  
	Process proc = null;
	BufferedReader reader = null;
	String line = null;
	String errState = null;
	int retries = 0;
	boolean bLoadStart = false;
	boolean bLoadEnd = false;
	boolean bException = false;
	
	try 
	{
	  do 
	  {
		proc = Runtime.getRuntime ().exec (cmd);

		reader = new BufferedReader (new InputStreamReader (proc.getInputStream ()));
				
		while ( (line = reader.readLine()) != null) {
			System.out.println(line);
			// Look for the beginning and end of the load statement
			if (line.indexOf("Number of rows committed") != -1)
			{
				bLoadEnd = true;
				bLoadStart = true;
			}
			else if (line.indexOf("SQL1193I") != -1)
				bLoadStart = true;
			else if (line.indexOf("SQLSTATE") != -1)
			{
				errState = line.substring(line.indexOf("=")+1); // for diagnostics
			}
		}

		proc.getInputStream().close();
		proc.getErrorStream().close();
		proc.getOutputStream().close();
		
		cmdReturn = proc.waitFor();

		if (bLoadEnd || proc.exitValue() == 0)
			break; // load complete
		else
		{
			cmd[cmd.length-1] = bLoadStart ? "restart" : "insert";
			if (++retries < 5)
				continue; // try again
		}

		break; // no attempts left

	  } while (true);

	  if (!bLoadEnd && proc.exitValue() != 0 && !Install.isWindows)
		  bException = true;
	} 
	catch (IOException e) 
	{
	  e.printStackTrace ();
	  e.printStackTrace (System.out);
	  
	  if (!Install.isWindows)
		  bException = true;
	}
	catch (InterruptedException e) 
	{
		e.printStackTrace ();
		e.printStackTrace (System.out);
		
		if (!Install.isWindows)
			  bException = true;
	}
	finally 
	{
		// clean up
		try {if (reader != null) reader.close();} catch (IOException e) {}
	}
	
	trace ("DEBUG SDI executeLoadCommand exit exceptionOccurred = " + bException);  
	return bException;
  }

  /******************************************************************************
   * Import repository files
   *****************************************************************************/
  /**
   * Import files from the specified directory described in import.sql
   * 
   * @param fileDirectory directory to get the files from
   * @exception SilentInstallException
   */
  public void importFromFile(String fileDirectory) throws SilentInstallException {
    trace("DEBUG SDI importFromFile entry fileDirectory = " + fileDirectory);
    BufferedReader reader = null;
    String importFileScript = new File(new File(RepositoryInstall.SQL_DIRECTORY, "imports"),
        "import.sql").getPath();
    try {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(importFileScript)));
      getConnection(true);
      String line;
      StringBuffer buffer = new StringBuffer(256);
      StringBuffer qryBuffer = new StringBuffer(256);
      while ((line = reader.readLine()) != null) {
        String lineTrimmed = line.trim();
        if (lineTrimmed.length() == 0 || lineTrimmed.startsWith("--") || lineTrimmed.startsWith("#"))
          continue;

        if (!lineTrimmed.startsWith(";")) {
          if (buffer.length() > 0) {
            buffer.append(' ');
          }
          buffer.append(line);
        } else {
          StringTokenizer st = new StringTokenizer(buffer.toString());
          int j = 0;
          while (st.hasMoreTokens()) {
            String tk = st.nextToken();
            if (j == 2) {
              // replace filename with fullname
              tk = "\"" + fileDirectory + File.separator + tk + "\"";
            }
            if (j > 0) {
              qryBuffer.append(' ');
            }
            qryBuffer.append(tk);
            j++;
          } // while (st.hasMoreTokens())

          buffer.setLength(0);
          String qry = qryBuffer.toString();
          qryBuffer.setLength(0);
          executeImportOrLoadFromFile(qry);
        } // end if
      } // while loop
    } catch (IOException e) {
      MessageLog.logException("INS2069E", e, importFileScript);
      throw new SilentInstallException("INS2400E", null, null, e);
    } catch (GeneralException e) {
      e.print();
      throw new SilentInstallException("INS2400E", null, null, e);
    } finally {
      closeConnection();
      try {
        if (reader != null)
          reader.close();
      } catch (IOException e) {
      }
    }
    trace("DEBUG SDI importFromFile exit");
  }

  // import or load table data through the db2 admin_cmd procedure
  private void executeImportOrLoadFromFile(String sqlText) throws GeneralException {
    trace("DEBUG SDI executeImportOrLoadFromFile entry sqlText = " + sqlText);
    String sqlTextLC = sqlText.toLowerCase();
    if ((!sqlTextLC.startsWith("import from") && !sqlTextLC.startsWith("load from"))
        || !sqlTextLC.contains("replace into")) {
      String errorMsg = MessageLog.getMessage("INS2401E", sqlText);
      throw new GeneralException(errorMsg);
    }
    else {
      // the command is passed as a string literal, so single quotes must be doubled
      sqlText = "call admin_cmd('" + sqlText.replace("'", "''") + "')";
    }
    try {
      trace("Execute: " + sqlText);
      stmt.execute(sqlText);
    } catch (SQLException e) {
      Object[] args = {sqlText};
      String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args);
      throw new GeneralException(errorMsg);
    }
    trace("DEBUG SDI executeImportOrLoadFromFile exit");
  }

  /**
   * Verifies the installed build is not below the minimum required for SQL alter scripts
   * 
   * @param installedVersion SoftwareVersion of the installed repository
   * @throws SilentInstallException if the minimum build version is above the installed build version
   * @throws Exception if an error occurs
   */
  public void verifyMinimumBuildRequirements(SoftwareVersion installedVersion)
      throws SilentInstallException, Exception {
    trace("DEBUG SDI verifyMinimumBuildRequirements entry");
    BufferedReader[] reader = null;
    try {
      sqlFiles = AlterFileList.appendFiles(SQL_FILES, SQL_FILES.length, installedVersion);
      String alterVersionFile = sqlFiles[sqlFiles.length-1];
      trace("DEBUG SDI latest alterVersion file is:"+alterVersionFile);
      int vrm = AlterFileList.getFileVRM(alterVersionFile);
      trace("DEBUG SDI vrm as an Integer is:"+vrm);
      SoftwareVersion newVersion = AlterFileList.decodeVRM(vrm);
      trace("DEBUG SDI newVersion is:" +newVersion.toString());
      if (newVersion.compareTo(installedVersion) != 0) {
        //If new version != old version, don't check for min build in this version.
        trace("DEBUG SDI verifyMinimumBuildRequirements exit");
        return;
      }
      reader = new BufferedReader[sqlFiles.length];
      String minBuildVersion = prepFiles(reader);
      String installedBuildVersion = installedVersion.svBuildLabel;
      trace("Installed build is: " + installedBuildVersion + ", minimum build required: " +
          minBuildVersion);
      if ((installedBuildVersion != null) && ((minBuildVersion == null) ||
          (minBuildVersion.compareTo(installedBuildVersion) > 0))) {
        StringBuilder message = new StringBuilder();
        message.append("Unable to upgrade the database schema.");
        message.append(" The minimum required build version is: ");
        message.append(minBuildVersion);
        trace(message.toString());        
        throw new SilentInstallException("BPCIN0129E", new String[] {minBuildVersion});
      }      
    }
    catch (GeneralException e) {
      throw new SilentInstallException("INS2070E", null, null, e);
    } catch (IOException e) {
      MessageLog.logException("INS2069E", e, sqlFiles[fileIndex]);
      throw new SilentInstallException("INS2071E", null, null, e);
    } catch (Exception e) {
      throw e;
    } finally {
      if (reader != null) {
        for (int i = 0; i < reader.length; i++) {
          if (reader[i] != null) {
            try {
              reader[i].close();
            } catch (IOException e) {              
            }
          }
        }
      }
    }
    trace("DEBUG SDI verifyMinimumBuildRequirements exit");
  }

  /**
   * Update the minimum required build tag in the appropriate file
   * 
   * @throws SilentInstallException
   * @throws Exception
   */
  protected void updateMinimumBuildTag() throws SilentInstallException, Exception {
    trace("DEBUG SDI updateMinimumBuildTag entry");
    sqlFiles = AlterFileList.appendFiles(SQL_FILES, SQL_FILES.length, null);
    if (sqlFiles == null || sqlFiles.length == 0) {
      trace("Unable to retrieve AlterVersion files.");
      throw new SilentInstallException();
    } else {
      MinimumBuildMarker marker = 
        new MinimumBuildMarker(m_PersistentLocation, RepositoryInstall.SQL_DIRECTORY , sqlFiles);
      SoftwareVersion sv = new SoftwareVersion();
      marker.updateMinimumBuildTag(sv.svBuildLabel);
    }
    trace("DEBUG SDI updateMinimumBuildTag exit");
  }
  /**
   * Replace the AlterVersion files in persistent storage with the latest "X" current AV files,
   * where X is defined by {@code MinimumBuildMarker.AV_FILES_TO_CHECK}, and write the minimum
   * build tag of the last AV file into the MINIMUM_BUILD file.
   * 
   * @throws SilentInstallException
   * @throws Exception
   */
  protected void persistNewAlterVersionFile() throws SilentInstallException, Exception {
    trace("DEBUG SDI persistNewAlterVersionFile entry");
    sqlFiles = AlterFileList.appendFiles(SQL_FILES, SQL_FILES.length, null);
    if (sqlFiles == null || sqlFiles.length == 0) {
      trace("Unable to retrieve AlterVersion files.");
      throw new SilentInstallException();
    } else {
      MinimumBuildMarker marker = 
        new MinimumBuildMarker(m_PersistentLocation, RepositoryInstall.SQL_DIRECTORY , sqlFiles);
      marker.persistNewAlterVersionFile();
    }
    trace("DEBUG SDI persistNewAlterVersionFile exit");
    
  }
  
  protected class MinimumBuildMarker {
    
    protected static final int AV_FILES_TO_CHECK = 10;
    /**
    * The minimum build marker.
    */
    protected static final String minimumBuildMarker = "minimumBuild";
    protected String persistentLocation;
    protected String currentLocation;
    protected String[] currentAVFiles;
    protected String lastAVFile;
    
    public MinimumBuildMarker(String persistentLocation,
                              String currentLocation,
                              String[] currentAlterVersionFiles) {
      File persLocFile = new File(persistentLocation);
      this.persistentLocation = persLocFile.getAbsolutePath();      
      File curLocFile = new File(currentLocation);
      this.currentLocation = curLocFile.getAbsolutePath();
      currentAVFiles = currentAlterVersionFiles;
      if (currentAlterVersionFiles != null && currentAlterVersionFiles.length > 0) {
        lastAVFile = currentAlterVersionFiles[currentAlterVersionFiles.length-1];
      }
    }
    /**
     * Examine and update the minimum required build tag in the appropriate file.
     * 
     * @param currentBuildLabel the label of the current build
     * @throws IOException An I/O error has occurred
     */
    public void updateMinimumBuildTag( String currentBuildLabel) throws IOException {
      trace("DEBUG SDI updateMinimumBuildTag entry");
      
      // The kept AV files are the "AV_FILES_TO_CHECK" most recent AV files in persistent storage,
      // They get compared to the current AV files.
      String[] keptAVFileNames = getAlterVersionFilesFromPersistentStorage();
      
      String newTag = determineMinimumBuildTag( currentBuildLabel, keptAVFileNames);
      updateMinimumBuildTagInFile( newTag);
      trace("DEBUG SDI updateMinimumBuildTag exit");
    }

    public void persistNewAlterVersionFile() throws IOException {
      trace("DEBUG SDI persistNewAlterVersionFile entry");
      String[] files = getAlterVersionFilesFromPersistentStorage();
      if (files != null) {
        for (String fileName : files) {
          File file = new File(fileName);
          file.delete();
        }
      }
      
      File location = new File(persistentLocation);
      if (!location.exists()) {
        if (location.mkdirs() == false) {
          System.err.println("Persistent location " + persistentLocation +
              " does not exists.\nI will not write the AlterVersion file.");
          return;
        }
      }
      
      int index = currentAVFiles.length - AV_FILES_TO_CHECK;
      if (index < 0) {
        index = 0;
      }
      StringBuilder builderSrc = new StringBuilder(currentLocation);
      StringBuilder builderTarget = new StringBuilder(persistentLocation);
      while (index < currentAVFiles.length) {
        builderSrc.setLength(currentLocation.length());
        builderTarget.setLength(persistentLocation.length());
        
        builderSrc.append(File.separator).append(currentAVFiles[index]);
        builderTarget.append(File.separator).append(currentAVFiles[index]);
        copyFile(builderSrc.toString(), builderTarget.toString());         
        ++index;        
      }
      
      // Now write out MINIMUM_BUILD file
      String lastAVFileName = new StringBuilder(currentLocation).
          append(File.separator).append(lastAVFile).toString();
      String minimumBuild = getMinimumBuildTagFromFile(lastAVFileName);

      if (minimumBuild != null) {
        String minBuildFilename = "MINIMUM_BUILD";
        builderTarget.setLength(persistentLocation.length());
        builderTarget.append(File.separator).append(minBuildFilename);
        BufferedWriter writer = null;
        try {
          writer = new BufferedWriter(new FileWriter(builderTarget.toString()));
          writer.write(minimumBuild);        
        } catch (IOException ex) {
          System.err.println("Unable to create minimum Build file, but continuing");
        }
        finally {
          try {
            if (writer != null) {
              writer.close();
            }
          }
          catch (IOException bEx) {            
          }
        }
      }
      trace("DEBUG SDI persistNewAlterVersionFile exit");        
    }
    
    /**
     * Get the AlterVersion files from persistent storage, sorted by their absolute path.
     *
     * @return  the AlterVersion files, or null if the persistent location could not be listed
     */
    protected String[] getAlterVersionFilesFromPersistentStorage() {
      trace("DEBUG SDI getAlterVersionFilesFromPersistentStorage entry");
      String[] fileArray = null;
      File directory = new File(persistentLocation);
      FilenameFilter filter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return name.startsWith("AlterVersion");
        }
      };
      
      File[] files = directory.listFiles(filter);
      if (files != null) {
        List<String> fileNameList = new LinkedList<String>();
        int i = 0;
        for (File file : files) {          
          fileNameList.add(file.getAbsolutePath());
        }
        Collections.sort(fileNameList);
        fileArray = fileNameList.toArray(new String[0]);
      }
      trace("DEBUG SDI getAlterVersionFilesFromPersistentStorage exit");
      return fileArray;  
    }
    
    /**
     * Copy a file from a source to an target location
     * 
     * @param source the path of the source location
     * @param target the path of the target location
     * @exception IOException
     */
    protected void copyFile(String source, String target) throws IOException {
      trace("DEBUG SDI copyFile entry source = " + source + ", target = " + target);      
      File orgFile = new File(source);
      File targetFile = new File(target);
      InputStream in = null;
      OutputStream out = null;
      try {
        in = new FileInputStream(orgFile);
        out = new FileOutputStream(targetFile);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
          out.write(buf, 0, len);
        }
      } finally {
        try {
          if (in != null) {
            in.close();
          }
        } catch (IOException e) {}
        try {
          if (out != null) {
            out.close();
          }
        } catch (IOException e) {}
      }
      trace("DEBUG SDI copyFile exit");
    }

    /**
     * Update the minimum required build tag in the appropriate file
     * 
     * @param minimumBuild the build number of the minimum required build
     * @throws IOException An I/O error has occurred
     */
    protected void updateMinimumBuildTagInFile(String minimumBuild) throws IOException {
      trace("DEBUG SDI updateMinimumBuildTagInFile entry minimumBuild = " + minimumBuild);
      String alterVersionFileName = new StringBuilder(currentLocation).append(
          File.separator).append(lastAVFile).toString();      
      String tempFilename = new StringBuilder(alterVersionFileName).append("_temp").toString();
      File orgFile = null;
      File newFile = null;
      BufferedReader reader = null;
      PrintWriter writer = null;
      try {
        orgFile = new File(alterVersionFileName);
        newFile = new File(tempFilename);
        reader = new BufferedReader(new FileReader(orgFile));
        writer = new PrintWriter(new BufferedWriter(new FileWriter(tempFilename)));
        String line;
        boolean firstLine = true;
        do {
          line = reader.readLine();
          if (line != null) {
            if (firstLine) {
              StringBuilder newLine = new StringBuilder();
              newLine.append(minimumBuildMarker).append(" = ").append(minimumBuild).append(" # Set automatically in build");
              line = newLine.toString();
              firstLine = false;
            }
            writer.println(line);
          }
        } while (line != null);
        writer.close();
        reader.close();
        orgFile.delete();
        newFile.renameTo(orgFile);
      } finally {
        if (writer != null) {
          writer.close();
        }
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e) {}
        }
      }
      trace("DEBUG SDI updateMinimumBuildTagInFile exit");
    }

    
    /**
     * Determine the minimum build to write into the current AV file.
     * 
     * The current build tag is used if:
     *      1)  there are no persisted AV files,
     *      2)  the last persisted AV file is not the last current AV file,
     *      3)  an earlier persisted AV file differs from the current one of the same name, or
     *      4)  the lines of the last persisted AV file differ from those of the last current AV file.
     * Otherwise the minimum build tag of the last persisted AV file is kept.
     * If the current build tag is used but is null, a timestamp is used instead.
     * 
     * @param currentBuildLabel
     * @param keptAVFileNames
     * @return the minimum build tag
     */
    protected String determineMinimumBuildTag( String currentBuildLabel,  String[] keptAVFileNames ) {
      trace("DEBUG SDI determineMinimumBuildTag entry currentBuildLabel = " + currentBuildLabel +
          ", keptAVFileName = " + Arrays.deepToString(keptAVFileNames) +
          ", newAVFileName = " + lastAVFile);
      
      String newTag = null;
      File keptFile = null;
      File newFile = null;
      String newAVFileName = new StringBuilder(currentLocation).append(
          File.separator).append(lastAVFile).toString();      
      boolean useCurrentBuildTag = false;
      BufferedReader oldFileReader = null;  
      BufferedReader newFileReader = null;  

      // Determine if the last persisted AV file is the same as the last installed AV file.
      try {
        if (keptAVFileNames == null || keptAVFileNames.length == 0) {
          trace("DEBUG SDI determineMinimumBuildTag: No persisted AV files.");
          useCurrentBuildTag = true;
        }
        else {
          keptFile = new File(keptAVFileNames[keptAVFileNames.length-1]);
          newFile = new File(newAVFileName);

          if (newFile.getAbsoluteFile().getName().compareTo(
              keptFile.getAbsoluteFile().getName()) != 0) {
            trace("DEBUG SDI determineMinimumBuildTag: Last persisted AV file != last current AV file.");
            useCurrentBuildTag = true;
          }
        }

        // Check that the other persisted AV files match those in our current AV file location.
        if (!useCurrentBuildTag) {
          StringBuilder strBuild = new StringBuilder();
          for (int i = 0; i < keptAVFileNames.length-1 && !useCurrentBuildTag; ++i) {
            File keptAVFile = new File (keptAVFileNames[i]);
            strBuild.setLength(0);
            strBuild.append(currentLocation).append(File.separator).append(
                keptAVFile.getAbsoluteFile().getName());
            File compareAVFile = new File (strBuild.toString());
            if (!compareFiles(keptAVFile, compareAVFile)) {
              trace("DEBUG SDI determineMinimumBuildTag: Content changed for " + 
                  keptAVFile.getName());
              useCurrentBuildTag = true;
            }
          }
        }

        // Now compare the lines after the minimum build statement in the persisted AV file
        // to those in the new AV file.
        if (!useCurrentBuildTag) {
          oldFileReader = new BufferedReader(new FileReader(keptFile));
          newFileReader = new BufferedReader(new FileReader(newFile));
          String oldLine;
          String newLine;
          String keptTag = null;

          while (newTag == null) {
            oldLine = readLine( oldFileReader);
            newLine = readLine( newFileReader);
            if (keptTag == null) {
              keptTag = getMinimumBuildTag( oldLine);
              if (keptTag == null) {
                useCurrentBuildTag = true;
                break;
              }
            } else if (oldLine == null) {
              newTag = keptTag;
            } else if (newLine == null || (oldLine.compareToIgnoreCase(newLine) != 0)) {
              newTag = currentBuildLabel;
            }
          }
        }

        if (useCurrentBuildTag) {
          newTag = currentBuildLabel;
          if (newTag == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmm");
            newTag = sdf.format(new Date());
          }
        }
      }
      catch (IOException ex) {        
      }
      finally {
        if (oldFileReader != null) {
          try {  oldFileReader.close();  } catch (IOException e) {}
        }
        if (newFileReader != null) {
          try {  newFileReader.close();  } catch (IOException e) {}
        }
      }
      trace("DEBUG SDI determineMinimumBuildTag exit newTag = " + newTag);
      return newTag;            
    }
    
    /**
     * Parse a line to retrieve the minimum build tag (it should start with "minimumBuild").
     * If line is null, or it does not start with "minimumBuild", then return null.
     * 
     * @param line The line to parse
     * @return the minimumBuild
     */
    protected String getMinimumBuildTag(String line) {
      trace("DEBUG SDI getMinimumBuildTag entry line = " + line);    
      String result = null;
      if (line != null && line.startsWith(minimumBuildMarker)) {
        StringTokenizer t =  new StringTokenizer(line, " =", false);
        try {
          t.nextToken(); // minimum build marker
          result = t.nextToken();
        } catch( NoSuchElementException e) {
          // Do nothing, there is no value after the marker
        }
      }
      trace("DEBUG SDI getMinimumBuildTag exit result = "+result);
      return result;    
    }
    protected String getMinimumBuildTagFromFile( String fileName) {
      String minBuild = null;
      BufferedReader reader = null;
      try {
        reader = new BufferedReader( new FileReader( new File(fileName)));
        String line = reader.readLine();
        if (line != null) {
          minBuild = getMinimumBuildTag( line);
        }        
      }
      catch ( IOException bEx) {
        
      }
      finally {
        try {
          if (reader != null) {
            reader.close();
          }
        }
        catch (IOException e1) {            
        }
      }
      return minBuild;
    }
    
    /**
     * Compare two files byte by byte.
     * 
     * @param file1 the first file
     * @param file2 the second file
     * @return true if both files exist and their contents match, false otherwise
     * @throws IOException An I/O error has occurred
     */
    protected boolean compareFiles(File file1, File file2) throws IOException {
      boolean retValue = false;
      trace("DEBUG SDI compareFiles entry source = " + file1.getAbsoluteFile() + 
          ", target = " + file2.getAbsoluteFile());      
      InputStream in1 = null;
      InputStream in2 = null;
      try {
        if (file1.exists() && file2.exists()) {
          if (file1.length() == file2.length()) {
            in1 = new BufferedInputStream(new FileInputStream(file1));
            in2 = new BufferedInputStream(new FileInputStream(file2));
            int byte1 = 0;
            int byte2 = 0;
            do {
              if (byte1 == -1) {
                return retValue;
              }
              else {              
                byte1 = in1.read();
                byte2 = in2.read();
                if (byte1 != byte2) {
                  retValue = false;
                  return retValue;
                }
              }
            } while (byte1 != -1);
            retValue = true;
            return retValue;
          }
          else {
            // not a match because there are different sized files.
            retValue = false;
          }          
        }
        else {
          // not a match because the file does not exist somewhere.
          retValue = false;
        }
      } finally {
        try {
          if (in1 != null) {
            in1.close();
          }
        } catch (IOException e) {}
        try {
          if (in2 != null) {
            in2.close();
          }
        } catch (IOException e) {}
        trace("DEBUG SDI compareFiles exit");
      }
      return retValue;
    }

  }

	class DbAliasHandler {

		private static final String DEFAULT_SCHEMA = "TPC";

		public boolean isDefaultSchema(String dbSchema) {

			if ( DEFAULT_SCHEMA.equalsIgnoreCase(dbSchema)) {

				return true;
			}
			return false;
		}

		public void dropAliases() throws SilentInstallException {

			trace("dropAliases() Entry:");
			final String METHOD = "dropAliases";
			final String CLASS  = "SilentDatabaseInstall";

			PreparedStatement ps = null;
			PreparedStatement dropAliasStmt = null;
			ResultSet rs = null;

			try {

				getConnection(true);
				String aliasesQuery = "select tabname from syscat.tables"
					+ " where tabschema = '" +
					DEFAULT_SCHEMA + "'"
					+ " and type = 'A'";

				ps = dbc.prepareStatement(aliasesQuery);
				rs = ps.executeQuery();
				if (rs == null) {
					System.out.println(CLASS + " " + METHOD + ": resultSet is null for " +
						"" + "query" + " = "  + aliasesQuery);
					return;
				}

				while (rs.next()) {

					String tabName = rs.getString(1);

					String dropAliasQuery = "drop alias " + DEFAULT_SCHEMA + "." + tabName;

					dropAliasStmt = dbc.prepareStatement(dropAliasQuery);
					dropAliasStmt.executeUpdate();
				}

			} catch (Exception e) {
				e.printStackTrace();
				throw new SilentInstallException("INS2070E", null, null, e);
			} finally {

				try {

					if (rs != null) {
						rs.close();
					}

					if (dropAliasStmt != null) {
						dropAliasStmt.close();
					}

					if (ps != null) {
						ps.close();
					}

					closeConnection();

				} catch (SQLException e) {
					e.printStackTrace();
				}

			}

			trace("dropAliases() Exit:");

		}

		public void createAliases(String existingDbSchema) throws SilentInstallException {

			trace("createAliases() Entry: existingDbSchema = " + existingDbSchema);
			final String METHOD = "createAliases";
			final String CLASS  = "SilentDatabaseInstall";

			PreparedStatement ps = null;
			PreparedStatement createAliasStmt = null;
			ResultSet rs = null;

			try {

				getConnection(true);
				String tablesAndViewsQuery = "select tabname from syscat.tables"
					+ " where tabschema = ?" +
					" and type in ('S','T','V')";

				ps = dbc.prepareStatement(tablesAndViewsQuery);
				ps.setString(1, existingDbSchema);
				rs = ps.executeQuery();
				if (rs == null) {
					System.out.println(CLASS + " " + METHOD + ": resultSet is null for " +
						"" + "query" + " = "  + tablesAndViewsQuery);
					return;
				}

				while (rs.next()) {

					String tabName = rs.getString(1);

					String createAliasQuery = "create alias "  + DEFAULT_SCHEMA + "." + tabName + " for "
						+ existingDbSchema + "." + tabName;
					createAliasStmt = dbc.prepareStatement(createAliasQuery);
					createAliasStmt.executeUpdate();
				}

			} catch (Exception e) {
				e.printStackTrace();
				throw new SilentInstallException("INS2070E", null, null, e);
			} finally {

				try {

					if (rs != null) {
						rs.close();
					}

					if (createAliasStmt != null) {
						createAliasStmt.close();
					}

					if (ps != null) {
						ps.close();
					}

					closeConnection();

				} catch (SQLException e) {
					e.printStackTrace();
				}

			}

			trace("createAliases() Exit:");

		}

	} // end DbAliasHandler


	/**
	 * Adds device personality rows for block storage subsystems and NAS filers
	 * that do not have one yet.
	 */
	private void updateDevicePersonality() throws SilentInstallException, GeneralException
	{

		trace("DEBUG SDI updateDevicePersonality entry");
		class devPers{
			private int devicePersonalityId = -1;

			private int subsystemId = -1;

			private int computerId = -1;

			private char isNasFiler = '0';

			private char isBlockStorage = '0';

			private int detectable = 0;

			private Timestamp updateTimeStamp = null;

			/**
			 * Returns the devicePersonalityId.
			 * @return int
			 */
			public int getDevicePersonalityId() {
				return devicePersonalityId;
			}

			/**
			 * Sets the devicePersonalityId.
			 * @param devicePersonalityId The devicePersonalityId to set
			 */
			public void setDevicePersonalityId(int devicePersonalityId) {
				this.devicePersonalityId = devicePersonalityId;
			}

			/**
			 * Returns the subsystemId.
			 * @return int
			 */
			public int getSubsystemId() {
				return subsystemId;
			}

			/**
			 * Returns the computerId.
			 * @return int
			 */
			public int getComputerId() {
				return computerId;
			}

			/**
			 * Sets the subsystemId.
			 * @param subsystemId The subsystemId to set
			 */
			public void setSubsystemId(int subsystemId) {
				this.subsystemId = subsystemId;
			}

			/**
			 * Sets the computerId.
			 * @param computerId The computerId to set
			 */
			public void setComputerId(int computerId) {
				this.computerId = computerId;
			}

			/**
			 * Returns the isNasFiler.
			 * @return char
			 */
			public char getIsNasFiler() {
				return isNasFiler;
			}

			/**
			 * Sets the isNasFiler.
			 * @param isNasFiler The isNasFiler to set
			 */
			public void setIsNasFiler(char isNasFiler) {
				this.isNasFiler = isNasFiler;
			}

			/**
			 * Returns the isBlockStorage.
			 * @return char
			 */
			public char getIsBlockStorage() {
				return isBlockStorage;
			}

			/**
			 * Sets the isBlockStorage.
			 * @param isBlockStorage The isBlockStorage to set
			 */
			public void setIsBlockStorage(char isBlockStorage) {
				this.isBlockStorage = isBlockStorage;
			}

			/**
			 * Returns the detectable.
			 * @return int
			 */
			public int getDetectable() {
				return detectable;
			}

			/**
			 * Sets the detectable.
			 * @param detectable The detectable to set
			 */
			public void setDetectable(int detectable) {
				this.detectable = detectable;
			}

			/**
			 * Returns the updateTimeStamp.
			 * @return Timestamp
			 */
			public Timestamp getUpdateTimeStamp() {
				return updateTimeStamp;
			}

			/**
			 * Sets the updateTimeStamp.
			 * @param updateTimeStamp The updateTimeStamp to set
			 */
			public void setUpdateTimeStamp(Timestamp updateTimeStamp) {
				this.updateTimeStamp = updateTimeStamp;
			}
			/**
			 * @see java.lang.Object#toString()
			 */
			public String toString() {
				return "DEVICE_PERSONALITY_ID= " + getDevicePersonalityId()
				+ ", SUBSYSTEM_ID: " + getSubsystemId()
				+ ", COMPUTER_ID: " + getComputerId()
				+ ", IS_NAS_FILER: " + getIsNasFiler()
				+ ", IS_BLOCK_STORAGE: " + getIsBlockStorage()
				+ ", DETECTABLE: " + getDetectable()
				+ ", UPDATE_TIMESTAMP: " + getUpdateTimeStamp();
			} // end toString
		}// end class devPers


		Hashtable<Integer,devPers> devPersValues = new Hashtable<Integer,devPers>();
		ResultSet rs = null;
		PreparedStatement selStmt = null;
		PreparedStatement insStmt = null;
		PreparedStatement delBlockStmt = null;
		PreparedStatement delFilerStmt = null;
		PreparedStatement updateStmt = null;
		devPers dp = null;
		String getSS = "select subsystem_id, display_name, detectable, update_timestamp"
			+ " from t_res_storage_subsystem where os_type not in (44,39)"
			+ " and subsystem_id not in (select subsystem_id from t_res_device_personality) ";
		try
		{
			getConnection(true);
			selStmt = dbc.prepareStatement(getSS);
			rs = selStmt.executeQuery();
			while(rs.next())
			{
				dp = new devPers();
				dp.setSubsystemId(rs.getInt(1));
				dp.setIsBlockStorage('1');
				dp.setDetectable(rs.getInt(3));
				dp.setUpdateTimeStamp(rs.getTimestamp(4));
				int newID = AutoIdentifier.getIdentifier(1,1);
				dp.setDevicePersonalityId(newID);
				devPersValues.put(Integer.valueOf(dp.getSubsystemId()),dp);
			}
			String getNetapps = "select host.computer_id, ss.subsystem_id, "
				+ "case when (ss.detectable = 0 "
				+ "and host.detectable = 0) then '0' else '1' end as detectable, "
				+ "current timestamp as update_timestamp "
				+ "from t_res_host host inner join t_stat_computer sc on "
				+ "sc.computer_id = host.computer_id "
				+ "left outer join t_res_storage_subsystem ss on ss.serial_number = sc.serial_number "
				+ "where host.os_type = 10 and host.computer_id not in "
				+ "(select computer_id from t_res_device_personality)";
			selStmt = dbc.prepareStatement(getNetapps);
			rs = selStmt.executeQuery();
			while(rs.next())
			{
				dp = new devPers();
				dp.setComputerId(rs.getInt(1));
				dp.setSubsystemId(rs.getInt(2)==0?-1:rs.getInt(2));
				dp.setIsNasFiler('1');
				dp.setDetectable(rs.getInt(3));
				dp.setUpdateTimeStamp(rs.getTimestamp(4));
				if (devPersValues.containsKey(Integer.valueOf(dp.getSubsystemId()))){
					devPersValues.get(Integer.valueOf(dp.getSubsystemId())).setComputerId(dp.getComputerId());
					devPersValues.get(Integer.valueOf(dp.getSubsystemId())).setIsNasFiler('1');
					devPersValues.get(Integer.valueOf(dp.getSubsystemId())).setUpdateTimeStamp(dp.getUpdateTimeStamp());
					if ((devPersValues.get(Integer.valueOf(dp.getSubsystemId())).getDetectable() == 0)
						&& (dp.getDetectable() == 0))
					{
						devPersValues.get(Integer.valueOf(dp.getSubsystemId())).setDetectable(0);
					}
					else{
						devPersValues.get(Integer.valueOf(dp.getSubsystemId())).setDetectable(1);
					}
				}
				else{
					dp.setDevicePersonalityId(AutoIdentifier.getIdentifier(1,1));
					devPersValues.put(Integer.valueOf(dp.getComputerId()),dp);
				}
			}
			String insertSS = "insert into t_res_device_personality(device_personality_id, "
				+ "computer_id, subsystem_id,is_nas_filer,is_block_storage,detectable,update_timestamp) "
				+ "values(?, ?, ?, ?, ?, ?, ?) ";
			insStmt = dbc.prepareStatement(insertSS);
			Enumeration<devPers> e = devPersValues.elements();
			String delBlock = "delete from t_res_device_personality where "
				+ "subsystem_id = ?";
			String delFiler = "delete from t_res_device_personality where "
				+ "computer_id = ?";
			delBlockStmt = dbc.prepareStatement(delBlock);
			delFilerStmt = dbc.prepareStatement(delFiler);
			while (e.hasMoreElements())
			{
				dp = e.nextElement();
				trace("Updating device personality: " + dp);
				if (dp.getSubsystemId() > 0)
				{
					delBlockStmt.setInt(1, dp.getSubsystemId());
					delBlockStmt.executeUpdate();
				}
				else if (dp.getComputerId() > 0)
				{
					delFilerStmt.setInt(1, dp.getComputerId());
					delFilerStmt.executeUpdate();
				}
				insStmt.setInt(1,dp.getDevicePersonalityId());
				insStmt.setInt(2,dp.getComputerId());
				insStmt.setInt(3,dp.getSubsystemId());
				insStmt.setString(4,String.valueOf(dp.getIsNasFiler()));
				insStmt.setString(5,String.valueOf(dp.getIsBlockStorage()));
				insStmt.setInt(6,dp.getDetectable());
				insStmt.setTimestamp(7,dp.getUpdateTimeStamp());
				insStmt.executeUpdate();
			}
			String updateIFS = "update t_res_device_personality set is_block_storage = 1 where subsystem_id in "
				+ "(select subsystem_id from t_res_storage_subsystem where os_type = 44)"
				+ " and is_block_storage = 0";
			updateStmt = dbc.prepareStatement(updateIFS);
			updateStmt.executeUpdate();
			dbc.commit();
		}
		catch (SQLException sqle)
		{
			try
			{
				dbc.rollback();
			}
			catch (SQLException ignore)
			{
			}
			sqle.printStackTrace();
			throw new SilentInstallException("INS2070E", null, null, sqle);
		}
		finally
		{
			if (selStmt != null)
				try
				{
					selStmt.close();
				}
			catch (Exception ignore)
			{
			}
			if (insStmt != null)
				try
				{
					insStmt.close();
				}
			catch (Exception ignore)
			{
			}
			if (delBlockStmt != null)
				try
				{
					delBlockStmt.close();
				}
			catch (Exception ignore)
			{
			}
			if (delFilerStmt != null)
				try
				{
					delFilerStmt.close();
				}
			catch (Exception ignore)
			{
			}
			if (updateStmt != null)
				try
				{
					updateStmt.close();
				}
			catch (Exception ignore)
			{
			}

			closeConnection();
		}
		trace("DEBUG SDI updateDevicePersonality exit");
	}


	/**
	 * Converts a column to an identity column, starting after its current maximum value.
	 * @param query the query containing the column and table name
	 * @throws SilentInstallException if conversion fails
	 */
	private void convertColumnToIdentity(String query) throws SilentInstallException {
		trace("DEBUG SDI convertColumnToIdentity entry query = " + query);
		ResultSet rs = null;
		int startValue = 1;
		String columnName = query.substring(query.indexOf("column ") + 7, query.indexOf(" of ")).trim();
		String table = InstallData.udbSchema + "." + query.substring(query.indexOf(" of ") + 4).trim();
		String selectStartValue = "select max(" + columnName + ") from " + table;
		try {
			try {
				rs = stmt.executeQuery(selectStartValue);
				if (rs.next()) startValue = rs.getInt(1) + 1;
				rs.close(); rs = null;
			} catch (SQLException se) {
				trace("Unable to retrieve start value for " + columnName);
				trace("Query: " + selectStartValue);
				trace("SQLException: " + se);
				exitFailure();
			}
			String convertColumn = "alter table " + table + " alter column " + columnName
				+ " set generated as identity" + " (start with " + startValue + " increment by 1 no cache)";
			try {
				stmt.executeUpdate(convertColumn);
				dbc.commit();
			} catch (SQLException se) {
				trace("Failed to convert " + columnName + " on table " + table);
				trace("Query: " + convertColumn);
				trace("SQLException: " + se);
				exitFailure();
			}
		} finally {
			if (rs != null) {try {rs.close();} catch (SQLException se) {}}
		}
		trace("DEBUG SDI convertColumnToIdentity exit");
	}
}
