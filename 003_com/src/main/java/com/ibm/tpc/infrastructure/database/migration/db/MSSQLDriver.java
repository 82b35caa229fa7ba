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

/**
 * Connections to a Microsoft SQL Server source database, through one of three JDBC drivers: the
 * i-net driver (type 1, sprinta2000.jar), Microsoft's driver (type 2, mssqlserver.jar) or the
 * DataDirect driver (type 3, sqlserver.jar). A driver is taken from the class path, or from the
 * jar file given to setJDBCDriver.
 */
public class MSSQLDriver
    implements DBDriver
{
    private static final String[] DRIVER_NAMES = {
        null,
        "com.inet.tds.TdsDriver",
        "com.microsoft.sqlserver.jdbc.SQLServerDriver",
        "com.ddtek.jdbc.sqlserver.SQLServerDriver" };

    private static final String[] DRIVER_JARS = { null, "sprinta2000.jar", "mssqlserver.jar", "sqlserver.jar" };

    private final static String className = MSSQLDriver.class.getName();

    private static Logger logger = null;
    private static Tracer tracer = null;
    /**
     * Declared after logger and tracer so the constructor's assignments are not overwritten by
     * their null initializers.
     */
    private static MSSQLDriver SINGLETON = new MSSQLDriver();

    private static Class loadedDriverClass = null;
    private static ClassLoader loader = null;
    private static Driver driverInstance = null;

    private static String[] jdbcDriver = null;
    private static short jdbcType = -1;
    private static String repoDriver = null;

    private MSSQLDriver()
    {
        logger = LogMgr.getLogger("migration.msg.general");
        tracer = LogMgr.getTracer("migration.trc.general");
    }

    public static MSSQLDriver getMSSQLDriver()
    {
        return SINGLETON;
    }

    public Connection getConnection(short dbType, String url, String usr, String pwd)
        throws ClassNotFoundException, java.sql.SQLException, InstantiationException, IllegalAccessException
    {
        final String methodName = "getConnection";
        tracer.traceEntry(className, methodName);

        if (!isDriverLoaded())
        {
            loadDriver();
        }

        Properties p = new Properties();
        p.setProperty("user", usr);
        p.setProperty("password", pwd);
        // A driver created through the private loader is not visible to DriverManager.
        Connection conn = driverInstance == null ? DriverManager.getConnection(url, p) : driverInstance.connect(url, p);

        tracer.traceExit(className, methodName);
        return conn;
    }

    public short getJDBCType()
    {
        return jdbcType;
    }

    /**
     * Sets the driver type, and with it the driver class.
     */
    public void setJDBCType(short driverType)
    {
        jdbcType = driverType;
        if (driverType > 0 && driverType < DRIVER_NAMES.length)
        {
            repoDriver = DRIVER_NAMES[driverType];
        }
    }

    public void clearJDBCDriver()
    {
        loadedDriverClass = null;
        loader = null;
        driverInstance = null;

        jdbcDriver = null;
        jdbcType = -1;
        repoDriver = null;
    }

    /**
     * True when the driver class is on the class path or was loaded from its jar file.
     */
    public boolean isDriverLoaded()
    {
        if (loadedDriverClass != null)
        {
            return true;
        }
        try
        {
            loadDriver();
        }
        catch (Exception e)
        {
            tracer.traceException(className, "isDriverLoaded", e);
        }
        return loadedDriverClass != null;
    }

    private synchronized void loadDriver()
        throws ClassNotFoundException, InstantiationException, IllegalAccessException
    {
        final String methodName = "loadDriver";
        tracer.traceEntry(className, methodName);

        if (loadedDriverClass == null && repoDriver != null)
        {
            try
            {
                loadedDriverClass = Class.forName(repoDriver);
            }
            catch (ClassNotFoundException e)
            {
                // Not on the class path: the jar file given to setJDBCDriver is tried.
                if (loader != null)
                {
                    try
                    {
                        Class c = Class.forName(repoDriver, true, loader);
                        driverInstance = (Driver) c.newInstance();
                        loadedDriverClass = c;
                    }
                    catch (ClassNotFoundException | NoClassDefFoundError e2)
                    {
                        String msg = MigrationMessageCatalog.getMessage("MISSING_JDBC_DRIVERS", "");
                        logger.logException(3, className, methodName, e2);
                        tracer.trace(8, className, methodName, msg);
                    }
                }
                else
                {
                    tracer.traceException(className, methodName, e);
                }
            }
        }
        tracer.traceExit(className, methodName);
    }

    /**
     * Chooses the driver by the name of its jar file; a path to the jar file is also loaded from.
     * False when the jar file is none of the three drivers or its path is not a valid URL.
     */
    public boolean setJDBCDriver(String driver)
    {
        final String methodName = "setJDBCDriver";
        tracer.traceEntry(className, methodName);

        boolean status = false;
        String jar = driver.substring(driver.lastIndexOf(File.separator) + 1).toLowerCase();
        // mssqlserver.jar also ends with sqlserver.jar, so the driver types are tried in order.
        for (short type = 1; type < DRIVER_JARS.length && !status; type++)
        {
            if (jar.equals(DRIVER_JARS[type]))
            {
                loadedDriverClass = null;
                driverInstance = null;
                loader = null;
                jdbcDriver = new String[] { driver };
                setJDBCType(type);
                status = true;
                if (driver.lastIndexOf(File.separator) > 0)
                {
                    try
                    {
                        loader = new URLClassLoader(new URL[] { new URL("file", null, driver) },
                            MSSQLDriver.class.getClassLoader());
                    }
                    catch (MalformedURLException e)
                    {
                        logger.logException(3, className, methodName, e);
                        tracer.traceException(className, methodName, e);
                        status = false;
                    }
                }
            }
        }
        tracer.traceExit(className, methodName);
        return status;
    }
}
