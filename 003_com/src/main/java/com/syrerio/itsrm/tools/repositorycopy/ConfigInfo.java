/*
 * Finds the server installation through the platform registry, then reads repository connection
 * settings from its config files. read() must be called first, and the instance getters return
 * null until it succeeds. It also sets static state shared with other classes: the OS type, the
 * registry object, the repository type code, and the JDBC jar path arrays in ImportExport.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.install.Installation;
import com.syrerio.itsrm.install.TSRMRegistry;
import com.syrerio.itsrm.install.UnixTSRMRegistry;
import com.syrerio.itsrm.install.WindowsTSRMRegistry;
import com.syrerio.itsrm.server.ConfigParser;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

public class ConfigInfo
{

	String repositoryURL;
	String repositoryDriver;
	String trellisoftUser;
	String trellisoftPasswd;
	String databaseTablespace;
	String dbClassPath;
	String serverZip;
	String schemaName;
	Installation installation;
	public static TSRMRegistry tsRegistry;
	public static boolean isWindows;
	public static short osType;
	public static byte repositoryType;

	/**
	 * Returns false when the registry reports no server installation. In that case only the static
	 * OS and registry fields have been updated.
	 */
	public boolean read()
		throws LocalizableException
	{
		boolean success = false;
        osType = HardwareID.getOSType();
        isWindows = Constants.isWindows(osType);
        // System.loadLibrary throws UnsatisfiedLinkError if TSRMins cannot be found on the library
        // path, so read() fails before any registry access.
        System.loadLibrary("TSRMins");
        MessageLog.initNative();
        if(isWindows)
            tsRegistry = new WindowsTSRMRegistry();
        else
            tsRegistry = new UnixTSRMRegistry();
        installation = tsRegistry.getServerInstallations();
        if(installation != null)
        {
            // With tiHome "/opt/tsrm" on Unix, configDir becomes "/opt/tsrm/config/" and both
            // config files are looked up directly inside it.
            String configDir = (new StringBuffer()).append(installation.tiHome).append(File.separator).append("config").append(File.separator).toString();
            String serverConfig = (new StringBuffer()).append(configDir).append("server.config").toString();
            String repositoryConfig = (new StringBuffer()).append(configDir).append("repository.config").toString();
            dbClassPath = installation.tiDbClasspath.trim();
            serverZip = (new StringBuffer()).append(installation.tiHome).append(File.separator).append("server").append(File.separator).append("lib").append(File.separator).append("TSRMSrv.zip").toString();
            // These assignments replace any jar path arrays that ImportExport already holds, so
            // each successful read() resets them for the current installation.
            ImportExport.intJdbc = new String[1];
            ImportExport.intJdbc[0] = (new StringBuffer()).append(installation.tiHome).append(File.separator).append("interbase").append(File.separator).append("interclient.jar").toString();
            ImportExport.cldJdbc = new String[2];
            ImportExport.cldJdbc[0] = (new StringBuffer()).append(installation.tiHome).append(File.separator).append("cloudscape").append(File.separator).append("db2j.jar").toString();
            ImportExport.cldJdbc[1] = (new StringBuffer()).append(installation.tiHome).append(File.separator).append("cloudscape").append(File.separator).append("db2jtools.jar").toString();
            ImportExport.sqlJdbc = new String[1];
            ImportExport.sqlJdbc[0] = serverZip;
            ConfigParser sp = new ConfigParser(serverConfig, repositoryConfig);
            sp.parse();
            repositoryURL = sp.repositoryURL;
            repositoryDriver = sp.repositoryDriver;
            trellisoftUser = (String)sp.repositoryProperties.get("user");
            trellisoftPasswd = (String)sp.repositoryProperties.get("password");
            schemaName = (String)sp.repositoryProperties.get("schema");
            databaseTablespace = installation.tiDbTs;
            // Derives the repository type code from the driver class name parsed from the config
            // files.
            setRepositoryType(repositoryDriver);
            success = true;
        }
        return success;
	}

	public String getURL()
	{
		return repositoryURL;
	}

	public String getDriver()
	{
		return repositoryDriver;
	}

	public String getUser()
	{
		return trellisoftUser;
	}

	public String getPasswd()
	{
		return trellisoftPasswd;
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public String getDBTS()
	{
		return databaseTablespace;
	}

	/**
	 * Returns the static code widened to int, so the result reflects the last setRepositoryType
	 * call made anywhere, not just by this instance.
	 */
	public int getType()
	{
		return repositoryType;
	}

	public String getdbClassPath()
	{
		return dbClassPath;
	}

	public String getServerZip()
	{
		return serverZip;
	}

	/**
	 * Prefix order matters: "com.ibm.db2j." is tested before the broader lowercased "com.ibm", so
	 * "com.ibm.db2j.jdbc.DB2jDriver" yields 5 while "com.ibm.db2.jcc.DB2Driver" yields 0. Any
	 * unmatched name yields 6, and a null name throws NullPointerException.
	 */
	public static void setRepositoryType(String jdbcDriver)
	{
		if(jdbcDriver.startsWith("oracle"))
			repositoryType = 1;
		else
		if(jdbcDriver.startsWith("com.inet.") || jdbcDriver.startsWith("com.microsoft.") || jdbcDriver.startsWith("com.ddtek."))
			repositoryType = 2;
		else
		if(jdbcDriver.startsWith("interbase"))
			repositoryType = 4;
		else
		if(jdbcDriver.startsWith("com.sybase."))
			repositoryType = 3;
		else
		if(jdbcDriver.startsWith("com.ibm.db2j."))
			repositoryType = 5;
		else
		if(jdbcDriver.toLowerCase().startsWith("com.ibm"))
			repositoryType = 0;
		else
			repositoryType = 6;
	}

	/**
	 * osType stays 0 until read() overwrites it with the detected OS type.
	 */
	static 
	{
		osType = 0;
	}
}
