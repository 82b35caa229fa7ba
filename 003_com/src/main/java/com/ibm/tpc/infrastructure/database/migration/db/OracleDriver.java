/*
 * Supplies Oracle JDBC connections for the migration code through one shared instance whose driver
 * state lives entirely in static fields. setJDBCDriver records a driver jar path and builds a
 * URLClassLoader over it. getConnection makes sure the driver class is available, first from the
 * normal class path and otherwise through that loader, then connects with user and password
 * properties. A driver created through the loader is used directly, and DriverManager is used
 * otherwise; clearJDBCDriver restores the defaults.
 */
package com.ibm.tpc.infrastructure.database.migration.db;

import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Properties;

public class OracleDriver
    implements DBDriver
{
    private final static String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corporation\n"
            + "(C)Copyright Example Corporation 2004." + "\nAll Rights Reserved."
            + "\nUS Government Users Restricted Rights - Use, duplication "
            + "\nor disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Corp.\n\n";

    private final static String DRIVER_NAME = "oracle.jdbc.driver.OracleDriver";

    private final static String className = OracleDriver.class.getName();

    private static Logger logger = null;
    private static Tracer tracer = null;
    /**
     * Declared after logger and tracer on purpose: static initializers run in order, so if this
     * came first, their null initializers would run after the constructor and wipe the values it
     * assigned.
     */
    private static OracleDriver SINGLETON = new OracleDriver();

    private static Class loadedDriverClass = null;
    private static ClassLoader loader = null;
    private static Driver driverInstance = null;

    private static String[] jdbcDriver = null;
    private static String jdbcUrl = null;
    /**
     * -1 marks the type as unset; clearJDBCDriver restores it.
     */
    private static short jdbcType = -1;
    private static String repoDriver = DRIVER_NAME;

    private OracleDriver()
    {
        logger = LogMgr.getLogger("migration.msg.general");
        tracer = LogMgr.getTracer("migration.trc.general");
        repoDriver = DRIVER_NAME;

    }

    public static OracleDriver getOracleDriver()
    {
        return SINGLETON;
    }

    public Connection getConnection(
        short dbType,
        String url,
        String usr,
        String pwd)
        throws
            java.lang.ClassNotFoundException,
            java.sql.SQLException,
            java.lang.InstantiationException,
            java.lang.IllegalAccessException
    {
        final String methodName = "getConnection";
        tracer.traceEntry(className, methodName);

        Connection oracleConn = null;

        // load the Driver class
        if (!isDriverLoaded())
        {
            loadDriver();
        }

        Properties p = new Properties();
        p.setProperty("user", usr);
        p.setProperty("password", pwd);
        // SYS is logged on with the sysdba role through the driver's internal_logon property. Both
        // usr and pwd must be non-null, because Properties.setProperty rejects null values.
        if (usr.equalsIgnoreCase("SYS"))
        {
            p.setProperty("internal_logon", "sysdba");
        }
        // driverInstance is set only when loadDriver instantiated the class through the jar
        // loader. When the class came from the normal class path, the connection relies on that
        // class having registered itself with DriverManager.
        if (driverInstance == null)
        {
            oracleConn = DriverManager.getConnection(url, p);
        } else
        {
            oracleConn = driverInstance.connect(url, p);
        }

        tracer.traceExit(className, methodName);
        return oracleConn;
    }

    public String[] getJDBCDriver()
    {
        return jdbcDriver;
    }

    public String getJDBCUrl()
    {
        return jdbcUrl;
    }

    public void setJDBCUrl(String url)
    {
        jdbcUrl = url;
    }

    public String getRepoDriver()
    {
        return repoDriver;
    }

    public short getJDBCType()
    {
        return jdbcType;
    }

    public void setJDBCType(short driverType)
    {
        jdbcType = driverType;
    }

    /**
     * After this, isDriverLoaded can still return true when the driver class is on the normal
     * class path.
     */
    public void clearJDBCDriver()
    {
        loadedDriverClass = null;
        loader = null;
        driverInstance = null;

        jdbcDriver = null;
        jdbcUrl = null;
        jdbcType = -1;
        repoDriver = DRIVER_NAME;
    }

    public boolean isDriverLoaded()
    {
        boolean status = false;
        // Checks the class path on every call, so a class found there counts as loaded even though
        // loadedDriverClass stays null.
        if ((jdbcDriverClass() != null) || (loadedDriverClass != null))
        {
            status = true;
        }
        return status;
    }

    private Class jdbcDriverClass()
    {
        final String methodName = "jdbcDriverClass";
        tracer.traceEntry(className, methodName);

        Class jdbcClass = null;
        String msg = null;

        try
        {
            // The one-argument forName uses this class's own loader, so jars reachable only
            // through the URLClassLoader are not seen here.
            jdbcClass = Class.forName(repoDriver);
        } catch (ClassNotFoundException e)
        {
            tracer.traceException(className, methodName, e);
        } catch (NoClassDefFoundError e)
        {
            // The oracle jar files could not be loaded.
            msg = MigrationMessageCatalog.getMessage("MISSING_JDBC_DRIVERS", "");
            // A missing dependency returns null instead of propagating the error, and loadDriver
            // then falls back to the jar loader.
            logger.logException((short) 3, className, methodName, e);
            tracer.trace(
                8,
                className,
                methodName,
                msg);
            tracer.traceException(className, methodName, e);
        }
        tracer.traceExit(className, methodName);
        return jdbcClass;
    }

    private synchronized void loadDriver()
        throws ClassNotFoundException, InstantiationException,
		IllegalAccessException
    {
        final String methodName = "loadDriver";
        tracer.traceEntry(className, methodName);

        // Synchronized so that concurrent callers do not each instantiate a driver from the
        // loader.
        Class c = loadedDriverClass;
        if (c == null)
        {
            c = jdbcDriverClass();
            if (c == null)
            {
                String msg = null;
                try
                {
                    // Without a loader from setJDBCDriver, c stays null and only a trace is
                    // written, with no exception. getConnection then still calls DriverManager,
                    // which fails there if no driver accepts the URL.
                    if (loader != null)
                    {
                        // A ClassNotFoundException here is not caught and reaches the caller of
                        // getConnection.
                        c = Class.forName(repoDriver, true, loader);
                    }
                    if (c != null)
                    {
                        driverInstance = (Driver) c.newInstance();
                        // Set only after newInstance succeeds, so a failed instantiation leaves
                        // the driver counted as not loaded and a later call tries again.
                        loadedDriverClass = c;
                    } else
                    {
                        msg = MigrationMessageCatalog.getMessage(
                            "DB_DRIVER_INSTANCE_FAIL", "");
                        tracer.trace(
                            8,
                            className,
                            methodName,
                            msg);
                    }
                } catch (NoClassDefFoundError e)
                {
                    // The oracle jar files could not be loaded.
                    msg = MigrationMessageCatalog.getMessage(
                        "MISSING_JDBC_DRIVERS",
                        "");
                    logger.logException((short) 3, className, methodName, e);
                    tracer.trace(
                        8,
                        className,
                        methodName,
                        msg);
                    tracer.traceException(className, methodName, e);
                }
            }
        } else
        {
            String message = null;

            // Runs only once a class has been loaded; it traces each configured entry that differs
            // from the loaded class's name and keeps the loaded driver.
            for (int i = 0; i < jdbcDriver.length; i++)
            {
                if (!loadedDriverClass.getName().equals(jdbcDriver[i]))
                {
                    message = new StringBuffer("Trying to load driver ").append(
                        jdbcDriver[i]).append(" when driver ").append(
                        loadedDriverClass.getName()).append(
                        " is already loaded")
                        .toString();
                    tracer.trace(
                        8,
                        className,
                        methodName,
                        message);
                }
            }
        }
        tracer.traceExit(className, methodName);
    }

    private boolean createLoader()
    {
        final String methodName = "createLoader";
        tracer.traceEntry(className, methodName);
        URL[] urlArray;

        boolean status = true;

        try
        {
            // One file URL is built per configured path, with no host.
            urlArray = new URL[jdbcDriver.length];
            for (int i = 0; i < jdbcDriver.length; i++)
            {
                urlArray[i] = new URL("file", null, jdbcDriver[i]);
            }
            // The parent is this class's loader, so standard delegation asks the class path before
            // the listed jars.
            loader = new URLClassLoader(urlArray, OracleDriver.class.getClassLoader());
        } catch (MalformedURLException e)
        {
            logger.logException((short) 3, className, methodName, e);
            tracer.traceException(className, methodName, e);
            // On a malformed path the loader is not replaced, and setJDBCDriver returns false.
            status = false;
        }
        tracer.traceExit(className, methodName);

        return status;
    }

    public boolean setJDBCDriver(String driver)
    {
        final String methodName = "setJDBCDriver";
        tracer.traceEntry(className, methodName);

        boolean status = true;
        String driverJar = null;
        String driverPath = null;

        // Only paths with a separator after the first character are accepted. On a system using
        // "/", "/opt/ojdbc.jar" gives index 4 and is stored. "ojdbc.jar" gives -1 and "/ojdbc.jar"
        // gives 0; both leave all state unchanged and still return true.
        int index = driver.lastIndexOf(File.separator);
        if (index > 0)
        {
            driverJar = driver.substring(index + 1);
            driverPath = driver.substring(0, index + 1);

            // Any earlier driver path is replaced rather than added to, so the loader always
            // covers a single jar.
            jdbcDriver = new String[1];
            jdbcDriver[0] = driver;
            // Resets the URL to the thin-driver prefix each time a driver path is set.
            jdbcUrl = "jdbc:oracle:thin:@";
            repoDriver = DRIVER_NAME;
            status = createLoader();
        }
        tracer.traceExit(className, methodName);
        return status;
    }

}
