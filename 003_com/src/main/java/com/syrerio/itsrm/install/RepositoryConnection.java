package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

/** Provides JDBC connection functionality to repositories.
 */
public class RepositoryConnection {

	private String[]	jdbcClassPath;
	private String		repositoryURL;
	public String		driverName;
	private Properties	connectProperties;
	private Properties	savedProperties;
	private Driver		repositoryDriver	= null;
	private static Driver udbDriver = null;

	/**
	 * Constructor which accepts the JDBC connection information for a 
	 * repository.
	 * 
	 * @param	jdbcClassPath		the JDBC path to locate the driver
	 * @param	driverName			the JDBC driver name
	 * @param	repositoryURL		the URL connection string
	 * @param	connectProperties	the connection properties
	 * 
	 * @exception	GeneralException	thrown when this object cannot be created
	 */
	public RepositoryConnection(String[] jdbcClassPath, String driverName, String repositoryURL, Properties connectProperties)
		throws GeneralException
	{

		this.jdbcClassPath = jdbcClassPath;
		this.repositoryURL = repositoryURL;
		this.connectProperties = connectProperties;
		this.driverName = driverName;

		/*
		 * Reuse the cached DB2 driver between uses.
		 */
		if ((driverName.indexOf("jcc.DB2Driver") > 0) && (udbDriver != null)) {
			// A cached DB2 driver is used without loading anything from jdbcClassPath.
			this.repositoryDriver = udbDriver;
			return;
		}

		/*
		 * Load the JDBC driver for the repository.
		 */
		try {
			Class clazz;
			// Without a class path the driver must be on the installer's own class path.
			if (jdbcClassPath == null) {
				clazz = Class.forName(driverName);
			}
			else {
				URL[] urlArray = new URL[jdbcClassPath.length];
				for (int i = 0; i < jdbcClassPath.length; i++) {
					// Each entry becomes a file: URL, for example "/opt/db2/java/db2jcc.jar".
					urlArray[i] = new URL("file", null, jdbcClassPath[i]);
				}
				ClassLoader loader = new URLClassLoader(urlArray);
				clazz = Class.forName(driverName, true, loader);
			}

			// The driver is used directly and not registered with DriverManager, so its private
			// class loader is enough.
			this.repositoryDriver = (Driver) clazz.newInstance();

			if (driverName.indexOf("jcc.DB2Driver") > 0) {
				udbDriver = this.repositoryDriver;
			}
		}
		/*
		 * This exception occurs if the JDBC class cannot be found.
		 */
		catch (ClassNotFoundException e) {
			throwException("INS2000E", e);

		}
		catch (InstantiationException e) {
			throwException("INS2002E", e);

		}
		catch (IllegalAccessException e) {
			throwException("INS2002E", e);

		}
		catch (MalformedURLException e) {
			throwException("INS2000E", e);
		}
	}

	private void throwException(String msgID, Exception e) throws GeneralException {

		String msgText = MessageLog.getMessageWithException(msgID, e, driverName, repositoryURL);
		throw new GeneralException(msgText);
	}

	/** Attempts to connect to the repository using the connection information
	 * provided in the constructor with the default value of false for auto
	 * commit.
	 * 
	 * @return	the Connection object
	 * 
	 * @exception	GeneralException	thrown when we cannot connect with the 
	 * 								provided information
	 */
	public Connection getConnection() throws GeneralException {
		return getConnection(false);
	}

	/** Attempts to connect to the repository using the connection information
	 * provided in the constructor.
	 * 
	 * @param	autoCommit	the auto commit setting for the connection
	 * @return	the Connection object
	 * 
	 * @exception	GeneralException	thrown when we cannot connect with the 
	 * 								provided information
	 */
	public Connection getConnection(boolean autoCommit) throws GeneralException {

		try {
			Connection dbc = repositoryDriver.connect(repositoryURL, connectProperties);
			if (dbc == null) {
				throw new SQLException("The JDBC driver does not accept the repository URL.");
			}
			dbc.setAutoCommit(autoCommit);
			// Oracle connections keep their default isolation; all others are set to read
			// committed.
			if (!SQLUtil.isOracle()) {
				dbc.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
			}
			return dbc;
		}
		catch (SQLException e) {
			String msgText = SQLUtil.getSQLExceptionMsg("INS2001E", e, new Object[] { driverName,
					repositoryURL });
			throw new GeneralException(msgText);
		}
	}

	public void closeConnection(Connection dbc) {

		if (dbc == null) {
			return;
		}

		try {
			if (!dbc.isClosed()) {
				dbc.close();
			}
		}
		catch (SQLException ignored) {}
	}

	public void removeProperty(String key) {

		connectProperties.remove(key);
	}

	public void setProperty(String key, String value) {

		connectProperties.put(key, value);
	}

	public void saveProperties() {

		// This is a shallow copy, so later setProperty calls do not change the saved set.
		savedProperties = (Properties) connectProperties.clone();
	}

	public void restoreProperties() {

		if (savedProperties != null) {
			// The saved set itself becomes the current set, so a second restore reuses the same
			// object and its changes.
			connectProperties = savedProperties;
		}
	}

	public void shutdownCloudscape() {

		if (SQLUtil.isCloudscape()) {

			MessageLog.logMessage("INS2302I");

			try {
				// Shutting down the embedded engine always throws; only state XJ015 means success.
				repositoryDriver.connect("jdbc:db2j:;shutdown=true", connectProperties);
			}
			catch (SQLException e) {
				// XJ015 signals a successful shutdown
				if (e.getSQLState().equals("XJ015")) {
					MessageLog.logMessage("INS2303I");
				}
				else {
					MessageLog.logException("INS2304E", e);
				}
			}
		}
	}
}
