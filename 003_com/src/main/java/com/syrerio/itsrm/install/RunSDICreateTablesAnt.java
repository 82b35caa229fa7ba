/*
 * Sets up a DB2 repository upgrade and runs it, either as an Ant task through execute or from the
 * command line through main. runAlterVersion writes the connection and install settings into
 * static fields of InstallData, SilentDatabaseInstall, RepositoryInstall and SQLUtil. It then
 * opens the repository connection, initializes the API with a two-connection pool and calls
 * doUpgrade. The setters must be called before runAlterVersion, because it reads the fields
 * directly. The pool is closed in the finally block whether the upgrade succeeds or fails.
 */
package com.syrerio.itsrm.install;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.repository.SQLUtil;

import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task that runs the silent database upgrade (schema creation and
 * table alteration scripts) against a DB2 repository.
 */
public class RunSDICreateTablesAnt extends Task{

	private String user;
	private String password;
	private String driverPath;
	private String host;
	private String port;
	private String schema;
	private String dbName;
	private String sqlFilesDir;
	private String tpcUser;
	private String tpcPassword;
	/**
	 * Passed as the last argument of initializeApi.
	 */
	private static final int POOL_CONN_COUNT = 2;

	@Override
	public void execute() throws BuildException {
		runAlterVersion();
	}
	
	
	public void runAlterVersion () {
		SilentDatabaseInstall sdi = new SilentDatabaseInstall();
		try
		{
			
			// - Init install data:
			InstallData.udbSchema = schema;
			Properties p = new Properties();
			p.setProperty( "user", user );
			p.setProperty( "password", password );
			
			// The jar paths are built by plain concatenation, so driverPath must end with a
			// separator: "/opt/db2/java/" gives "/opt/db2/java/db2jcc.jar".
			InstallData.jdbcDrivers = new String[2];
			InstallData.jdbcDrivers[0]= driverPath + "db2jcc_license_cu.jar";
			InstallData.jdbcDrivers[1] = driverPath + "db2jcc.jar";
			InstallData.repositoryDriver="com.ibm.db2.jcc.DB2Driver";
			InstallData.repositoryURL="jdbc:db2://"+ host+":"+port+"/"+dbName;
			InstallData.connectProperties = p;
			
			System.out.println("InstallData.jdbcDrivers[0]= "+InstallData.jdbcDrivers[0]);
			System.out.println("InstallData.jdbcDrivers[1]= "+InstallData.jdbcDrivers[1]);
			System.out.println("InstallData.repositoryDriver= "+InstallData.repositoryDriver);
			System.out.println("InstallData.repositoryURL= "+InstallData.repositoryURL);
			System.out.println("InstallData.connectProperties(user)= "+InstallData.connectProperties.getProperty("user"));
			
			
			sdi.setRepositoryConnection();
		
			SilentDatabaseInstall.INSTALL_DIRECTORY = getSqlFilesDir();
			RepositoryInstall.SQL_DIRECTORY = getSqlFilesDir();
			SQLUtil.repositoryType = 5;
			
			// The class has no setters for tpcUser and tpcPassword, so under Ant they are set only
			// here on Windows. On other systems they stay null unless main assigned them.
			if(System.getProperty("os.name").toLowerCase().contains("windows"))
			{
			    SilentDatabaseInstall.Install.isWindows = true;
			    tpcUser = getUser();
			    tpcPassword = getPassword();
			} else {
				SilentDatabaseInstall.Install.isWindows = false;
			}
			InstallData.tpcUser = tpcUser;
			InstallData.tpcPassWord = tpcPassword;
			
			sdi.setM_sDatabase(dbName);
			sdi.setM_sDbPassWord(getPassword());
			sdi.setM_sDbUser(getUser());
			sdi.setM_sFileType("sms");
			InstallData.udbSchema = getSchema();
			sdi.setM_sSchema(schema);
		
			SilentDatabaseInstall.setBuildTime(true);
			DBConstants.useLogging = false;
			// The repository type 5 matches the SQLUtil.repositoryType value set above.
			sdi.initializeApi((byte)5,"com.ibm.db2.jcc.DB2Driver",getHost(),getPort(),getDbName(),getSchema(),getUser(),getPassword(),POOL_CONN_COUNT);
			sdi.setM_bTrace(true);
			
			sdi.doUpgrade();
	
		}catch (Exception e)
		{	
			e.getStackTrace();
			e.printStackTrace();
			// Any failure becomes a BuildException, which is unchecked, so it also ends main with
			// that exception.
			throw new BuildException(e);
		} finally {
			// the pool that initializeApi opened, with its activity monitor thread, which would
			// otherwise keep the JVM of the command line from ending
			try {
				sdi.closeConnectionPool();
			} catch (SilentInstallException e) {
				// A failure to close is only printed, so it does not replace the BuildException
				// already being thrown.
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param args user, encrypted password, driver path, host, port,
	 *             schema, database name and SQL files directory
	 */
	public static void main(String[] args)  {
		// Expects at least eight arguments; fewer throws ArrayIndexOutOfBoundsException here or
		// further down.
		RunSDICreateTablesAnt rsdi = new RunSDICreateTablesAnt();
		rsdi.setUser(args[0]);
		String password = args[1];
		// If decryption throws, the second argument is used unchanged as the password.
		try {
			String decryptedPassword = Encrypt.decrypt(args[1]);
			password = decryptedPassword;
		} catch(Exception e) {
			e.printStackTrace();
		}
		rsdi.setPassword(password);
		rsdi.setDriverPath(args[2]);
		rsdi.setHost(args[3]);
		rsdi.setPort(args[4]);
		rsdi.setSchema(args[5]);
		rsdi.setDbName(args[6]);
		rsdi.setSqlFilesDir(args[7]);
		// These match the database credentials, so the Windows branch of runAlterVersion
		// overwrites them with the same values.
		rsdi.tpcUser = args[0];
		rsdi.tpcPassword = password;
		rsdi.runAlterVersion();			


	}

	public String getDriverPath() {
		return driverPath;
	}


	public void setDriverPath(String driverPath) {
		this.driverPath = driverPath;
	}


	public String getPort() {
		return port;
	}


	public void setPort(String port) {
		this.port = port;
	}


	public String getSchema() {
		return schema;
	}


	public void setSchema(String schema) {
		this.schema = schema;
	}


	public String getDbName() {
		return dbName;
	}


	public void setDbName(String dbName) {
		this.dbName = dbName;
	}



	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSqlFilesDir(String sqlFilesDir) {
		this.sqlFilesDir = sqlFilesDir;
	}

	public String getSqlFilesDir() {
		return sqlFilesDir;
	}

}
