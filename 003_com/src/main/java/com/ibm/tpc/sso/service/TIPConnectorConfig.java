/*
 * Holds the settings needed to reach the local TIP: host and port from the database row of server
 * type 4, plus TIP and WAS credentials and the install location from the
 * InstallVariable.properties file. The single instance theInstance is created at class load. Its
 * constructor calls refresh to load the database row and the file, then updateRuntime to copy
 * host, port and TIP credentials into the shared RuntimeImpl returned by getRuntime. Setters mark
 * requiresSave only when a value changes, and save writes the credentials back only while that
 * flag is set. Setter changes reach getRuntime only after updateRuntime is called again.
 */
package com.ibm.tpc.sso.service;

import com.ibm.log.Level;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.sso.util.ArgsChecker;
import com.ibm.tpc.sso.util.SoapClientProps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Contains config data about how to connect to the local TIP.
 *
 */
public final class TIPConnectorConfig
{

    static final String className = TIPConnectorConfig.class.getName();
    
    /**
     * If several rows match, refreshHostPort keeps the last one read.
     */
    static final String tipSoapConnectorSql = "Select SERVER_NAME, PORT_NUMBER from T_RES_SERVER server where server.server_type = 4";
    
    static final String TIP_USER_PROPERTY = "varTIPUsrID";
    static final String TIP_PASSWORD_PROPERTY = "varTIPUsrPW";
    static final String WAS_USER_PROPERTY = "varWSAdmUsrID";
    static final String WAS_PASSWORD_PROPERTY = "varWSAdmUsrPW";
    static final String TIP_INSTALL_LOC_PROPERTY = "varTIPInstallLoc";
    static final String VMM_SYNC_PROPERTY = "varDisableVMMSync";
    
    private static final RuntimeImpl runtime = new RuntimeImpl();

    /**
     * Static fields initialize in textual order, so runtime already exists when this constructor
     * calls updateRuntime; with the order swapped it would still be null at that point.
     */
    static final TIPConnectorConfig theInstance = new TIPConnectorConfig();

    public static boolean isTIPConfigured()
    {
        boolean isTIPConfigured = true;
        try
        {
            // Each check throws IllegalArgumentException on a bad value, so the first failure
            // makes the result false and skips the rest. Holding the instance lock keeps all five
            // values from one state, since the setters and refresh lock the same object.
            synchronized (theInstance)
            {
                // This makes certain that we know the location of the TIP, and
                // have valid values for SOAP connection info, and an installLoc.
                ArgsChecker.checkFile(theInstance.getInstallLoc(), "dr", "installLoc");
                ArgsChecker.checkString(theInstance.getHost(), "host");
                ArgsChecker.checkPort(theInstance.getPort(), "port");
                ArgsChecker.checkString(theInstance.getUsername(), "username");
                ArgsChecker.checkString(theInstance.getPassword(), "password");
            }
        }
        catch (IllegalArgumentException iae)
        {
            isTIPConfigured = false;
        }

        return isTIPConfigured;
    }
    
    public static boolean isSyncDisabled()
    {
        boolean isSyncDisabled = false;
        
        try
        {
            // The file is read again on each call, not cached. The result is true only when the
            // property is present and equals "true" ignoring case; a missing file or any other
            // failure is printed and gives false.
            Properties installVariables = getInstallVariables();
            String varDisableVMMSync = installVariables.getProperty(TIPConnectorConfig.VMM_SYNC_PROPERTY);
            isSyncDisabled = varDisableVMMSync != null &&
                Boolean.valueOf(varDisableVMMSync).equals(Boolean.TRUE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return isSyncDisabled;
    }

    private TIPConnectorConfig()
    {
        // Instance field initializers run before this body, so the host and port defaults are
        // already in place if refresh finds no database row.
        refresh();
        updateRuntime();
    }

    private String host = "localhost";

    private int port = 16313;

    private String username;

    private String password;

    private String installLoc;

    /**
     * Set by the setters on a real change and cleared by a successful refresh or save; transient
     * keeps it out of any serialized form.
     */
    private transient boolean requiresSave = false;

    private String thisWasUsername;
    private String thisWasPassword;

    public synchronized String getHost()
    {
        return host;
    }

    public synchronized void setHost(String host)
    {
        ArgsChecker.checkString(host, "host");
        if ( !this.host.equals(host))
        {
            this.host = host;
            requiresSave = true;
        }
    }

    public synchronized String getPassword()
    {
        return password;
    }

    public synchronized void setPassword(String password)
    {
        ArgsChecker.checkString(password, "password");
        // If refresh did not load this property, the field is null, so the comparison starts from
        // the checked argument. The same holds for the other credential setters.
        if ( !password.equals(this.password))
        {
            this.password = password;
            requiresSave = true;
        }
    }

    public synchronized int getPort()
    {
        return port;
    }

    public synchronized void setPort(int port)
    {
        if (this.port != port)
        {
            this.port = port;
            requiresSave = true;
        }
    }

    public synchronized String getUsername()
    {
        return username;
    }

    public synchronized void setUsername(String username)
    {
        ArgsChecker.checkString(username, "username");
        if ( !username.equals(this.username))
        {
            this.username = username;
            requiresSave = true;
        }
    }
    
    public synchronized void setWasUsername(String wasUsername)
    {
        ArgsChecker.checkString(wasUsername, "wasUsername");
        if ( !wasUsername.equals(thisWasUsername))
        {
            thisWasUsername = wasUsername;
            requiresSave = true;
        }
    }
    
    public synchronized void setWasPassword(String wasPassword)
    {
        ArgsChecker.checkString(password, "password");
        if (thisWasPassword == null || !thisWasPassword.equals(wasPassword))
        {
            thisWasPassword = wasPassword;
            requiresSave = true;
        }
    }

    private synchronized String getInstallLoc()
    {
        return installLoc;
    }

    public synchronized void refresh()
    {
        // Steps run in order and stop at the first exception, which is only traced. For example,
        // if the database read succeeds but the file is missing, host and port are new, the
        // credentials keep their old values and requiresSave is left as it was.
        try
        {
            refreshHostPort();
            Properties installVariables = getInstallVariables();
            refreshUserPassword(installVariables);
            refreshInstallLoc(installVariables);
            // The fields now match the file, so any setter change not yet saved has been
            // overwritten and is no longer pending.
            requiresSave = false;
        }
        catch (Exception e)
        {
            SingleSignOnServiceLogger.trace(className, "refresh", e);
        }
    }

    public synchronized void save()
    {
        // Only the four credentials are written; host, port and install location are never stored
        // by this class. The file is loaded first so that its other properties survive the
        // rewrite. If writing fails the flag stays set, so a later save tries again.
        if (requiresSave)
        {
            try
            {
                Properties installVariables = getInstallVariables();
                saveUserPassword(installVariables);
                requiresSave = false;
                SingleSignOnServiceLogger.trace(className, "save", "TIP connector info is updated.");
            }
            catch (Exception e)
            {
                SingleSignOnServiceLogger.trace(className, "save", e);
            }
        }
    }

    /**
     * Locks the class object rather than the instance, and returns the same shared object each
     * time; its values are those copied by the last updateRuntime.
     */
    public static synchronized Runtime getRuntime()
    {
        return runtime;
    }

    public synchronized void updateRuntime()
    {
        // Only the TIP credentials are copied; the WAS username and password stay in this object.
        runtime.host = host;
        runtime.port = port;
        runtime.username = username;
        runtime.password = password;
    }
    
    public SoapClientProps getSoapClientProps() throws Exception
    {
        // Not synchronized and reads installLoc directly. If installLoc is null, File uses the
        // child path alone, so the absolute path resolves against the working directory.
        File propertiesDir = new File(installLoc, "profiles/TIPProfile/properties");
        return new SoapClientProps(propertiesDir.getAbsolutePath());
    }

    /**
     * Update the host and port by looking up the resource server of the TIP
     * (server type 4).
     * @throws Exception
     */
    private void refreshHostPort() throws Exception
    {
        DBConnection connection = null;
        try
        {
            connection = IOUtil.getConnection();
            DBResultSet dbr = ComplexQuery.sqlQuery(connection, tipSoapConnectorSql, null);
            // Each row overwrites host and port, so the last row wins; no rows leave the current
            // values. Exceptions pass up to refresh after the connection is closed.
            while (dbr.next())
            {
                host = dbr.getString("SERVER_NAME");
                port = dbr.getInt("PORT_NUMBER");

                SingleSignOnServiceLogger.trace(Level.DEBUG_MID, className, "refreshHostPort", "TIP host:port = "
                        + host + ':' + port);
            }
        }
        finally
        {
            IOUtil.safeClose(connection);
        }
    }

    private void refreshUserPassword(Properties installVariables) throws Exception
    {
        // A property missing from the file sets its field to null, replacing any earlier value.
        username = installVariables.getProperty(TIP_USER_PROPERTY);
        password = installVariables.getProperty(TIP_PASSWORD_PROPERTY);
        thisWasUsername = installVariables.getProperty(WAS_USER_PROPERTY);
        thisWasPassword = installVariables.getProperty(WAS_PASSWORD_PROPERTY);

        SingleSignOnServiceLogger.trace(Level.DEBUG_MID, className, "refreshUserPassword", TIP_USER_PROPERTY + " = "
                + username);
    }

    private void refreshInstallLoc(Properties installVariables) throws Exception
    {
        installLoc = installVariables.getProperty(TIP_INSTALL_LOC_PROPERTY);
        SingleSignOnServiceLogger.trace(Level.DEBUG_MID, className, "refreshInstallLoc",
                TIP_INSTALL_LOC_PROPERTY + " = " + installLoc);
    }

    private void saveUserPassword(Properties installVariables) throws Exception
    {
        // Properties rejects null values, so a credential that was never loaded or set makes put
        // throw NullPointerException, which save traces while keeping requiresSave set.
        installVariables.put(TIP_USER_PROPERTY, username);
        installVariables.put(TIP_PASSWORD_PROPERTY, password);
        installVariables.put(WAS_USER_PROPERTY, thisWasUsername);
        installVariables.put(WAS_PASSWORD_PROPERTY, thisWasPassword);
        saveInstallVariables(installVariables);
    }

    private static Properties getInstallVariables() throws Exception
    {
        // Returns a fresh set on each call; a missing file raises FileNotFoundException to the
        // caller.
        Properties installVariables = new Properties();
        InputStream is = null;
        try
        {
            is = new FileInputStream(getInstallVariablesFile());
            installVariables.load(is);
        }
        finally
        {
            IOUtil.safeClose(is);
        }
        
        return installVariables;
    }

    private static void saveInstallVariables(Properties installVariables) throws Exception
    {
        OutputStream os = null;
        
        try
        {
            os = new FileOutputStream(getInstallVariablesFile());
            // store rewrites the whole file from this set, so callers pass the full set they
            // loaded.
            installVariables.store(os, "");
        }
        finally
        {
            IOUtil.safeClose(os);
        }
    }
    
    private static String getInstallVariablesFile()
    {
        // If tsnm.baseDir is unset, the concatenation yields a path starting with "null".
        String tsnmBaseDir = System.getProperty("tsnm.baseDir");
        
        String installVariablesFile = tsnmBaseDir + "/../config/" + "InstallVariable.properties";
        
        // Backslashes become forward slashes, e.g. a base dir "C:\tpc\base" gives
        // "C:/tpc/base/../config/InstallVariable.properties".
        installVariablesFile = installVariablesFile.replace('\\', '/');
        
        SingleSignOnServiceLogger.trace(className,
                        "getInstallVariablesFile",
                        "Install variables file = " + installVariablesFile);
        
        return installVariablesFile;
    }

    /**
     * Snapshot handed to callers of getRuntime; its fields are written only by updateRuntime, and
     * the private constructor limits creation to the enclosing class.
     */
    private final static class RuntimeImpl implements TIPConnectorConfig.Runtime
    {

        private RuntimeImpl()
        {
        }

        // These fields are set by updateRuntime().
        private String host;

        private int port;

        private String username;

        private String password;

        public String getHost()
        {
            return host;
        }

        public String getPassword()
        {
            return password;
        }

        public int getPort()
        {
            return port;
        }

        public String getUsername()
        {
            return username;
        }
    }

    /**
     * Read-only view of the connection values; it declares getters only.
     */
    public interface Runtime
    {
        public String getHost();

        public int getPort();

        public String getUsername();

        public String getPassword();
    }

}
