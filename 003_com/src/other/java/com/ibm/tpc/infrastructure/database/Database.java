package com.ibm.tpc.infrastructure.database;

import com.syrerio.itsrm.repository.proxy.TPCDBDriverManager;
import com.syrerio.sanmgmt.Environment;

import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Database contains info about your datasource such as url and credentials 
 * for establishing a connection. It can provide database connection(s) when requested.
 * 
 */
public class Database implements Serializable
{
	static final String className = Database.class.getName();

	/**
	 * The default DB2 driver class, the DB2 Type-2 application driver.
	 */
	private static final String db2AppDriver = "COM.ibm.db2.jdbc.app.DB2Driver";
	/**
	 * Compared with the driver name in setDriver; only the jcc driver name switches on the
	 * jcc-only connection property.
	 */
	private static final String db2NetDriver = "COM.ibm.db2.jdbc.net.DB2Driver";
	private static final String db2JccDriver = "com.ibm.db2.jcc.DB2Driver";
	/**
	 * Without a call to setDriver, connections use the app driver class name.
	 */
	private String driver = db2AppDriver;
	private boolean isJccDriver = false;
	
	/**
	 * The url of server (database) this database is on.
	 */
	private String url;
	
	/**
	 * The user name to use to authenticate to the server
	 */
	private String user;
	
	/**
	 * The password for <code>user</code>.
	 */
	private String password;

	/**
	 * Default autoCommit mode to use when creating connections.
	 * 
	 * This flag defaults to FALSE.
	 */
	private boolean autoCommit = false;

	/**
	 * Optionally, a special URLClassLoader, for loading a different DB2 driver jar
	 * other than the default driver used by server runtime.
	 */
	private static ClassLoader loader = null;
	
	/**
	 * Instance of the loaded JDBC driver, passed to TPCDBDriverManager
	 * together with a Properties object to get a JDBC connection.
	 */
	private static Driver driverInstance = null;

	/**
	 * For holding loaded JDBC driver class which is to be used to create 
	 * connections to the database URL.
	 */
	private static Class loadedDriverClass = null;
	
	/**
	 * the TPC environment name
	 */
	private static String envName = "TPC";
	
	/**
	 * Class-level constructor   --   Determine the environment in which code is running
	 */
	static
	{
		try  {
			// Runs once when the class loads; the name is used as the prefix of clientProgramName
			// for jcc connections.
			switch(Environment.getEnv().environmentType()) {
			case 1:
				envName = "DVS";
				break;
			case 4:
				envName = "DTS";
				break;
			default:
				break;
			}
		}
		catch (Exception ignore) {
			// ignore: name is already initialized to default
		}
	}


	
	/**
	 * Instantiates a <code>Database</code> object containing Strings
	 * of connection info for a JDBC DataSource.
	 * 
	 * @param url
	 *          JDBC url
	 * @param user
	 *          username for the JDBC driver
	 * @param password
	 *          password for the JDBC driver
	 */
	public Database(String url, String user, String password)
	{
		super();
		this.url = url;
		this.user = user;
		this.password = password;
	}

	/**
	 * Retrieves full driver class name in use for this instance database connection.
	 * 
	 * @return
	 *         String, full driver class name, or null, if driver
	 *         class not set
	 */
	public String getDriver()
	{
		return driver;
	}

	/**
	 * Sets driver class to use for creating connection into specified database 
	 * 
	 * @param driver
	 *        full driver class name
	 */
	public void setDriver(String driver)
	{
		this.driver = driver;
		// The flag is only ever set, never cleared, so setting jcc and then another driver keeps
		// the jcc property on.
		if (driver != null && driver.equals(db2JccDriver)) {
			isJccDriver = true;
		}
	}

	/**
	 *  Optionally, allow specifying a driver jar file path for optionally loading a DB2 driver
	 *  other than the default driver that would be loaded when using {@link Database#getConnection()};
	 *  this provides the ability for switching between the various available flavors of DB2 drivers;
	 *  the driver jar file is loaded by a URLClassLoader whose parent is this class's loader. 
	 * @param driverJar driver jar file path, e.g. <code>c:\\temp\\tsdriver.jar</code>
	 */
	public static void setDriverJar(String driverJar)
	{
		if (driverJar != null) {
			URL[] classpath = null;
			
			// The match ignores case, and the license jar is added from the same directory because
			// the jcc driver needs both jars.
			if (driverJar.toLowerCase().endsWith("db2jcc.jar")) {  // NG driver specified
				int index = driverJar.lastIndexOf(File.separator);
				String dir = null;
				// With no separator the jar names are relative, so they resolve against the
				// working directory.
				if (index == -1) {
					dir = "";
				}
				else {
					// The directory is kept with its trailing separator. For example,
					// "c:\temp\db2jcc.jar" gives "c:\temp\", so the two jars are
					// "c:\temp\db2jcc.jar" and "c:\temp\db2jcc_license_cu.jar".
					dir = driverJar.substring(0, index+1);
				}
				classpath = new URL[2];				
				try {
					classpath[0] = new URL("file",null,dir+"db2jcc.jar");	
					classpath[1] = new URL("file",null,dir+"db2jcc_license_cu.jar");	
				} catch (MalformedURLException e) {
					e.printStackTrace();	// should never happen
					return;
				}
			}
			else {
				classpath = new URL[1];				
				try {
					classpath[0] = new URL("file",null,driverJar);
				} catch (MalformedURLException e) {
					e.printStackTrace();	// should never happen
					return;
				}
			}
						
			
			// the driver jar(s) are loaded with this class's loader as parent
			loader = new URLClassLoader(classpath, Database.class.getClassLoader()); 
		}		
	}	
	
	/**
	 * Loads the specified JDBC driver into the JVM.
	 * @param driver
     * @return
     *          the loaded driver class; if a driver was already loaded, that
     *          class is returned; null if loading failed.        
	 */
	public synchronized static Class loadDriver(String driver)
	{
		final String methodName = "loadDriver";

		Class c = loadedDriverClass;
		
		// The driver is loaded once per JVM, because the loaded class and instance are static. A
		// later call with a different name gets the first driver back, and a loader set after that
		// first load has no effect.
		if (loadedDriverClass == null) {
			try {
				// Bring in the driver from the server
				if (loader == null) 
					c = Class.forName(driver);
				else 						
					c = Class.forName(driver,true,loader);

				// Only the first successful load sets the class and the instance. On failure both
				// stay null, the exception is printed, and the next call tries again.
				driverInstance = (Driver) c.newInstance();
				loadedDriverClass = c;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			if(!loadedDriverClass.getName().equals(driver)) {
				// a different driver is already loaded, keep using it
			}
		}
			
		// On failure this returns null, not the cached class, since c was set from the still-null
		// cached value.
		return c;		
	}


	/**
	 * Retrieves the db URL for this Database.
	 * 
	 * @return
	 *          db URL
	 */
	public String getUrl()
	{
		return url;
	}

	/**
	 * Sets db URL for this Database.
	 * 
	 * @param url
	 *         db URL
	 */
	public void setUrl(String url)
	{
		this.url = url;
	}

    /**
     * Retrieves log/db user for this Database.
     * 
     * @return
     *         db user
     */
    public String getUser() {
        return user;
    }
    
    /**
     * Sets db user for this Database.
     * 
     * @param user
     *          db user
     */
    public void setUser(String user) {
        this.user = user;
    }
    
    /**
     * The password is not exposed.
     * 
     * @return
     *         always null
     */
    public String getPassword() {
        // The password is write-only: callers cannot read it back even though getConnection uses
        // it.
        return null;
    }


	/**
	 * Sets password for dbuser for this Database.
	 * 
	 * @param password
	 *          database password
	 */
	public void setPassword(String password)
	{
		this.password = password;
	}

	/**
	 * Retrieves default auto commit setting for this Database.
	 * 
	 * @return
	 *          boolean, auto commit setting
	 */
	public boolean getAutoCommit()
	{
		return autoCommit;
	}

	/**
	 * Sets default auto commit setting for this Database.
	 * 
	 * @param autoCommit
	 *          boolean, auto commit setting
	 */
	public void setAutoCommit(boolean autoCommit)
	{
		this.autoCommit = autoCommit;
	}

    /**
     * Gets a database connection for this Database.
     * 
     * @return a database connection ready for accessing the database data
     * @throws SQLException
     */
    public DBConnection getConnection() throws SQLException {
        return this.getConnection(this.url, this.user, this.password);
    }

	/**
	 * Creates a new database connection for this Database.
     * 
     * @param url db URL
     * @param user db user
     * @param password password for user
     * @return a database connection ready for accessing the database data
     * @throws SQLException
	 */
	private DBConnection getConnection(String url, String user, String password)
			throws SQLException
	{
		final String methodName = "getConnection";

		DBConnection dbc = null;
		Connection connection = null;

		// The driver must be loaded first so driverInstance is set when it is checked below.
		loadDriver(driver);
		
		Properties p = new Properties();
		// Properties.setProperty throws NullPointerException when given a null user or password,
		// so both must be set before connecting.
		p.setProperty("user", user);
		p.setProperty("password", password);
		
		// The property is the environment name followed by the calling thread's name, so each
		// connection can be told apart by its thread.
		if (isJccDriver) p.setProperty("clientProgramName", envName+Thread.currentThread().getName());
		
		// A null instance means loading failed or was never done, so the connection is looked up
		// by URL alone.
		if (driverInstance==null) {
			connection = TPCDBDriverManager.getConnection(url,p);
		}
		else {
			connection = TPCDBDriverManager.getConnection(driverInstance, url,p);			
		}
		
		// Each connection takes the Database default, which is off unless setAutoCommit was
		// called, so callers must commit their own work.
		connection.setAutoCommit(autoCommit);
		dbc = new DBConnection(connection);

		return dbc;
	}

}
