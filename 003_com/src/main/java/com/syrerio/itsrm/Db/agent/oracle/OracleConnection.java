package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.Db.agent.common.ConnectionManager;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Manages the connection to the Oracle database. Problems that occur while connecting to the RDBMS are queued for later logging.
 * 
 */
public class OracleConnection extends ConnectionManager {

    /**
     * jdbc class path
     */
    private String[] jdbcClassPath;

    /**
     * Constant for the property that tells Oracle to log on as internal
     */
    private static final String INTERNAL_LOGON = "internal_logon"; //$NON-NLS-1$

    /**
     * Highest Oracle version supported. Update this as the version supported by DBS goes up.
     */
    private static final int MAX_VERSION = 10002;

    /**
     * Lowest Oracle version supported. Update this as the version supported by DBS goes up.
     */
    private static final int MIN_VERSION = 8001;

    /**
     * store the RDBMS version number
     */
    private int dbVersion = 0;

    /**
     * String used to discover DBA privilege
     */
    private static String ISDBA_SELECT = "select " + "grantee, granted_role " +
            "from dba_role_privs " +
            "where grantee like upper(?) " +
            "and granted_role='DBA'";

    /**
     * Create an object to contain database connection information. This method performs the actual work needed to get the connection. It can take
     * a while to complete.
     * 
     * @param rdbms the rdbms to connect to
     * @param bDBA true if DBA access is required, false if nice to have
     * @param runduringDiscover true to run discovery, false to use the JDBC driver of the configured Oracle home
     * @exception GeneralException on any configuration error or failure to connect to a database that was configured to be scanned
     */
    public OracleConnection(Rdbms rdbms, boolean bDBA, boolean runduringDiscover)
            throws GeneralException {
        super(rdbms);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(OracleConnection.class.getName(), "OracleConnection",
                    "rdbms, bDBA, runDiscovery");
        // An RDBMS counts as local when its computer ID matches the cached ID of this agent.
        boolean isLocalRDBMS = rdbms.rdbComputerID == ComputerID.cachedCID.computerID;
        // A remote RDBMS with a configured driver skips discovery, leaving jdbcClassPath null;
        // getClassPath then returns null.
        if (isLocalRDBMS || rdbms.rdbJdbcDriver == null) { // local or not specified, perform auto discover
            if (runduringDiscover) {
                // run partial discovery on local machine
                jdbcClassPath = doDiscovery(rdbms, isLocalRDBMS);
            } else {
                OracleHome oraHome = new OracleHome(rdbms.rdbHome);
                jdbcClassPath = OracleHome.getJdbcDriver(oraHome);
            }
        }
        // Fails only when neither discovery nor configuration produced a driver; a configured
        // driver is enough to continue.
        if (jdbcClassPath == null && rdbms.rdbJdbcDriver == null) {
            // discovery failed to find jdbc location and none previously supplied
            if (TraceLogger.enableTrace)
                TraceLogger.exit(OracleConnection.class.getName(), "OracleConnection");
            throw new GeneralException(MessageLog.getMessage("DBA0014E")); //$NON-NLS-1$
        }
        // store JDBC driver
        if (rdbms.rdbJdbcDriver == null) {
            // The first discovered path is written back into rdbms, so later connections reuse it
            // without discovering again.
            rdbms.rdbJdbcDriver = jdbcClassPath[0];
        }
        // Create a URL to connect to
        StringBuffer buffer = new StringBuffer(20);
        // Builds the part after the host, for example ":1521:ORCL"; setUrlList joins it to the
        // thin prefix for each candidate host.
        buffer.append(':');
        buffer.append(rdbms.rdbPort);
        buffer.append(':');
        buffer.append(rdbms.rdbName);
        setUrlList("jdbc:oracle:thin:@", buffer.toString()); //$NON-NLS-1$ // ordered list of possible URL names
        // Check if this user has the role of DBA in the database
        rdbms.rdbDBA = isDBAUser(rdbms.rdbLoginID, bDBA);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(OracleConnection.class.getName(), "OracleConnection");
    }

    /**
     * Perform a check on each rdbms connection to verify that the rdbms user does have DBA privilege.
     * 
     * @param userName the login id to validate
     * @param isDBARequired true if a failed check should be logged
     * @return boolean yes it is a DBA user, no it is not
     */
    private boolean isDBAUser(String userName, boolean isDBARequired) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(OracleConnection.class.getName(), "isDBAUser", "userName");
        boolean isDBA = false;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            stmt = conn.prepareStatement(ISDBA_SELECT);
            stmt.setString(1, userName);
            rs = stmt.executeQuery();
            if (rs.next()) {
                isDBA = true;
            }
        } catch (SQLException sqle) {
            // Only complain if DBA access is required.
            if (isDBARequired) {
                // The user name is logged in parentheses so leading or trailing blanks show up in
                // the message.
                String[] args = { ISDBA_SELECT, "(" + userName + ")" };
                MessageLog.logMessage("DBA0140I", args); //$NON-NLS-1$
                MessageLog.logMessage("DBA0141I"); //$NON-NLS-1$
                sqle.printStackTrace(MessageLog.getThreadLog());
            }
        } catch (GeneralException ge) {
            // A connection failure is logged and leaves isDBA false unless the version override
            // applies.
            ge.printStackTrace(MessageLog.getThreadLog());
        } finally {
            // disregard user privilege for versions below 9000
            if (dbVersion < 9000) {
                isDBA = true;
            }
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException lsqle) {
                // failures while closing are ignored
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(OracleConnection.class.getName(), "isDBAUser", isDBA);
        return isDBA;
    }

    /**
     * Perform discovery of the Oracle instances as needed to help connect to RDBMS. Sets the home and port of the matching instance and returns
     * its JDBC driver.
     * 
     * @param rdbms the rdbms to connect to
     * @param isLocalRDBMS true-this is a local rdbms; false-it is remote
     * @return the jdbc driver to use, null if discovery did not find a driver
     */
    private String[] doDiscovery(Rdbms rdbms, boolean isLocalRDBMS) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(OracleConnection.class.getName(), "doDiscovery",
                    "rdbms, localRdbms");
        String[] jdbcDriver = null;
        OracleDiscovery discovery = new OracleDiscovery(Agent.isWindows, false); // don't reset caches
        OracleInstance[] ois = discovery.getOracleInstances();
        for (int i = 0; i < ois.length; ++i) {
            OracleInstance oinst = ois[i];
            // Only the first instance with a home whose SID matches the database name, ignoring
            // case, is used; its home is recorded even if it has no driver.
            if (oinst.oiHome != null && oinst.oiSID.equalsIgnoreCase(rdbms.rdbName)) {
                OracleHome home = oinst.oiHome;
                rdbms.rdbHome = home.ohHome;
                if (home.ohJdbcDriver != null) {
                    jdbcDriver = new String[1];
                    jdbcDriver[0] = home.ohJdbcDriver;
                }
                if (oinst.oiPort != null) {
                    try {
                        // A port that does not parse is traced and ignored, leaving the configured
                        // port.
                        rdbms.rdbPort = Integer.parseInt(oinst.oiPort);
                    } catch (NumberFormatException ignored) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception(OracleConnection.class.getName(), "doDiscovery",
                                    ignored);
                    }
                }
                break;
            }
        }
        if (jdbcDriver == null) { // don't have jdbc driver
            // if a local Oracle server is not running, we may find the Oracle JDBC driver anyhow!
            jdbcDriver = discovery.getJdbcDriver();
            if (jdbcDriver != null) {
                MessageLog.logMessage("DBA0049W", rdbms.rdbName, jdbcDriver[0]); //$NON-NLS-1$
            }
        }
        // Derives the home from the driver path by cutting before the last "jdbc" in its directory
        // part, minus one separator. Example: "/u01/ora/jdbc/lib/x.jar" gives "/u01/ora". A path
        // with no "jdbc" in its directory part leaves the home unset.
        if (rdbms.rdbHome == null && jdbcDriver != null && jdbcDriver.length > 0) {
            int sep = Math.max(jdbcDriver[0].lastIndexOf('/'), jdbcDriver[0].lastIndexOf('\\'));
            int end = jdbcDriver[0].lastIndexOf("jdbc", sep); //$NON-NLS-1$
            if (end > 0) {
                rdbms.rdbHome = jdbcDriver[0].substring(0, end - 1);
                if (isLocalRDBMS) {
                    // we found the local RDBMS home thanks to a jdbc driver
                    MessageLog.logMessage("DBA0050W", rdbms.rdbName, rdbms.rdbHome); //$NON-NLS-1$
                }
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(OracleConnection.class.getName(), "doDiscovery", jdbcDriver);
        return jdbcDriver;
    }

    /**
     * Connect to the database at the given URL and check its version.
     */
    protected Connection connect(String url) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(OracleConnection.class.getName(), "connect", "url");
        Connection dbc = null;
        try {
            // Uses connectProperties as getProperties last built them, so that must run first.
            dbc = getDriver().connect(url, connectProperties);

            if (dbc != null) {
                // A version failure closes the connection and propagates instead of being queued.
                getRdbmsVersion(dbc);
            }
        } catch (SQLException sqle) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(OracleConnection.class.getName(), "connect", sqle);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(OracleConnection.class.getName(), "connect");
            // Queue this error for logging later.
            queueError(sqle, url);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(OracleConnection.class.getName(), "connect", dbc);
        return dbc;
    }

    /**
     * Get information about the database product and version. If the version is unsupported, then disconnect the connection and throw an
     * exception.
     * 
     * @param dbc the database connection to query
     * @exception GeneralException if the version is unsupported
     */
    protected void getRdbmsVersion(Connection dbc) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(OracleConnection.class.getName(), "getRdbmsVersion", "dbc");
        try {
            // Make sure that this is a supported Oracle version
            OracleVersion ov = new OracleVersion(dbc);
            ov.GetVersion(rdbms);
            int vr = rdbms.GetVersion();
            dbVersion = vr; // store the Oracle version
            // Supported versions run from 8001 to 10002 inclusive; dbVersion is stored even when
            // out of range.
            if (vr < MIN_VERSION || vr > MAX_VERSION) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(OracleConnection.class.getName(), "getRdbmsVersion");
                throw new GeneralException(MessageLog.getMessage("DBA0044E", rdbms.rdbVersion)); //$NON-NLS-1$
            }
        } catch (GeneralException ge) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(OracleConnection.class.getName(), "getRdbmsVersion", ge);
            // close connection and pass the error to a higher level to report
            closeConnection(dbc);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(OracleConnection.class.getName(), "getRdbmsVersion");
            throw ge;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(OracleConnection.class.getName(), "getRdbmsVersion");
    }

    /**
     * Returns the properties used to connect to an Oracle database.
     * 
     * @return Properties to work with Oracle
     */
    public Properties getProperties() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(OracleConnection.class.getName(), "getProperties", ""); //$NON-NLS-1$
        // Rebuilt on every call so a changed login or password takes effect.
        connectProperties = new Properties();
        connectProperties.put("user", rdbms.rdbLoginID); //$NON-NLS-1$
        connectProperties.put("password", Encrypt.decrypt(rdbms.rdbPassword)); //$NON-NLS-1$
        // the properties hold the decrypted password, so they are not traced
        if (TraceLogger.enableTrace)
            TraceLogger.exit(OracleConnection.class.getName(), "getProperties");
        return connectProperties;
    }

    /**
     * Return the Oracle driver class path
     * 
     * @return driver class path
     */
    public String[] getClassPath() {
        return jdbcClassPath;
    }

    /**
     * Return the Oracle driver name.
     * 
     * @return driver name
     */
    public String[] getDriverName() {
        String result[] = new String[1];
        result[0] = "oracle.jdbc.driver.OracleDriver"; //$NON-NLS-1$
        return result;
    }
}
