/*
 * Supplies the Sybase jConnect details that ConnectionManager needs: a URL prefix with a port
 * suffix, login properties, the classpath from discovery and an ordered pair of driver class
 * names. The configured driver name in the Rdbms takes priority over the discovered classpath when
 * choosing the driver order. Version lookup is handed to SybaseVersion.
 */
package com.syrerio.itsrm.Db.agent.sybase;

import com.syrerio.itsrm.Db.agent.common.ConnectionManager;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.util.Properties;

public class SybaseConnection extends ConnectionManager
{
    private String[] jdbcClassPath;
    private String backUpDriver;
    private boolean doBackupDriver = false;

    public SybaseConnection(String[] jClassPath, Rdbms theRdbms)
    {
		super(theRdbms);

        jdbcClassPath = jClassPath;

        StringBuffer buf = new StringBuffer(64);

        // Suffix is ":" plus the port, e.g. port 5000 gives ":5000", passed with the
        // jdbc:sybase:Tds: prefix.
        buf.append(":");

        buf.append(theRdbms.rdbPort);

        setUrlList("jdbc:sybase:Tds:", buf.toString());
    }

	/**
	* Obtain database name and version number to be used later by the scanning methods.
	* @param dbc Connection.
	* @exception GeneralException Failure obtaining version.
	*/
	@Override
	protected void getRdbmsVersion(Connection dbc)
	throws GeneralException
	{
		SybaseVersion sv = new SybaseVersion(dbc);
		sv.GetVersion( rdbms );
	}

    @Override
    public Properties getProperties()
    {
		// A fresh Properties object is built on each call.
		connectProperties = new Properties();
        connectProperties.put("user", rdbms.rdbLoginID);

        if(rdbms.rdbPassword != null)
        {
		    // Trims the stored password in place on the shared Rdbms.
		    rdbms.rdbPassword = rdbms.rdbPassword.trim();

		    // A blank password after trimming sends no password property at all.
		    if(rdbms.rdbPassword.length() > 0)
		        connectProperties.put("password", Encrypt.decrypt(rdbms.rdbPassword));
        }

        connectProperties.put("charset", "iso_1");

        return(connectProperties);
    }

    @Override
    public String[] getClassPath()
    {
        return(jdbcClassPath);
	}

    @Override
    public String[] getDriverName()
    {
		String result[] = new String[2];

        result[0] = "com.sybase.jdbc.SybDriver";
        result[1] = "com.sybase.jdbc2.jdbc.SybDriver";

		if (rdbms.rdbJdbcDriver != null)
		{
       		// A name containing "jConnect-5" or ending in ".jar" puts the jdbc2 driver class
       		// first.
       		if ((rdbms.rdbJdbcDriver.indexOf("jConnect-5") > -1) ||
        		(rdbms.rdbJdbcDriver.endsWith(".jar")))
        	{
               	result[0] = "com.sybase.jdbc2.jdbc.SybDriver";
               	result[1] = "com.sybase.jdbc.SybDriver";
        	}

			return(result);
		}

		// With no configured driver and no classpath, the jdbc class is tried before jdbc2.
		if (jdbcClassPath == null  ||  jdbcClassPath.length <= 0)
   		{
   			return result;
   		}

		// Only the first classpath entry decides the order.
		if ((jdbcClassPath[0].indexOf("jConnect-5") > -1) ||
        	(jdbcClassPath[0].endsWith(".jar")))
        {
            result[0] = "com.sybase.jdbc2.jdbc.SybDriver";
            result[1] = "com.sybase.jdbc.SybDriver";
        }

        return(result);
    }

    public String getUrl()
    {
        String hostName;

        try
        {
            InetAddress inet = InetAddress.getLocalHost();

            hostName = inet.getHostName();
        }
        catch(UnknownHostException uhe)
        {
			MessageLog.logException("DBA0015W", uhe);
            // Logs the failure and returns null when the local host name cannot be resolved.
            return(null);
        }

        StringBuffer buf = new StringBuffer(128);

        buf.append("jdbc:sybase:Tds:");

        buf.append(hostName);

        buf.append(":");

        // Example: port 4100 gives jdbc:sybase:Tds:<local host>:4100.
        buf.append(rdbms.rdbPort);

        return(buf.toString());
    }
}
