package com.syrerio.itsrm.install;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.io.File;
import java.sql.Connection;
import java.util.Locale;
import java.util.Properties;

public class SilentDatabaseInstall {

    private static int DEFAULT_DBHEAP_INDEX = 7;

    private static int DEFAULT_DB_STMTHEAP_INDEX = 12;
    private static int DEFAULT_DB_APPLHEAPSZ_INDEX = 8;

    private static int DEFAULT_DB_CATALOGCACHE_SZ_INDEX = 18;
    /**
     * The silent database install parameters
     */
    private String m_sJdbcDriver;
    private String m_sSchema;
    private String m_sDatabase;
    private String m_sDbPort;
    private String m_sDbUser;
    private String m_sDbPassWord;

    private int cmdReturn;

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

    private static String shellQuote(String s) {
        return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
    }

    private Connection dbc;

    public static String INSTALL_DIRECTORY = "install" + File.separator;
    public String m_sMode;

    private String m_sCreateDB = "";
    private String m_sDb2Instance;
    private String m_sDb2Path;
    private String m_sRemoteHost;

    private String m_sLogPathFileName;
    private String m_sLogSize;
    private String m_sTPCdbPath;
    private int m_iLogSize;
    private boolean m_bSelfTuningMemEnabled;

}
