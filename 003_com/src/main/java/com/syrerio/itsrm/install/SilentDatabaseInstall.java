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
}
