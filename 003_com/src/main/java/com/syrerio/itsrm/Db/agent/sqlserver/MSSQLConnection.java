/*
 * Picks a SQL Server JDBC driver from the file name of the configured driver jar, and from that
 * choice derives the URL prefix, the jar list and the driver class used to connect. The
 * constructor does all the choosing: it records a driver kind in sqltype and builds the jar array.
 * After that, getClassPath and getDriverName only report that choice, and getProperties supplies
 * the login. Opening the connection itself is left to the ConnectionManager base class.
 */
package com.syrerio.itsrm.Db.agent.sqlserver;

import com.syrerio.itsrm.Db.agent.common.ConnectionManager;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;

import java.io.File;
import java.sql.Connection;
import java.util.Properties;

/**
 *
 * This class provides support for connecting to Microsoft SQL Server.
 *
 */
public class MSSQLConnection extends ConnectionManager
{
  /**
   * Driver kinds stored in sqltype; the values only need to differ from each other and from the -1
   * that marks no match.
   */
  private final short INET = 0;
  private final short MSSQL = 1;
  private final short DDIRECT = 2;
  private final short MSSQL2005 = 3;

  private String[] jdbcClassPath;
  /**
   * Stays -1 unless the jar name matches a known driver, and the constructor throws DBA0014E in
   * that case, so a built instance always holds one of the four kinds.
   */
  private short sqltype = -1;

  /**
   * Construct a new MSSQLConnection
   * 
   * @param jdbcClassPath the jdbc class path (string array)
   * @param rdbms the associated rdbms object
   *
   */
  public MSSQLConnection(String[] jdbcClassPath, Rdbms rdbms) throws GeneralException
  {    
    super(rdbms);
    this.jdbcClassPath = jdbcClassPath;
    // Non-Windows hosts are refused with STA0157E before the driver jar is looked at.
    if (!Agent.isWindows)
      throw new GeneralException("STA0157E", null);        

    String jdriver = null;

    String jdbcDriverJar = rdbms.rdbJdbcDriver;
    // The configured jar must exist as a regular file; a missing path or a directory fails with
    // DBA0014E.
    if (!(new File(jdbcDriverJar)).isFile())
      throw new GeneralException("DBA0014E", null);
    else
    {
      // Splits the path at the last separator: C:\drivers\sqljdbc.jar gives jdriver sqljdbc.jar
      // and jpath C:\drivers\. A separator at index 0, or none at all, leaves the whole value as
      // the name and jpath empty.
      int idx = jdbcDriverJar.lastIndexOf(File.separator);
      String jpath;
      if (idx > 0)
      {
        jdriver = jdbcDriverJar.substring(idx+1);
        jpath = jdbcDriverJar.substring(0, idx+1);
      }
      else
      {
        jdriver = jdbcDriverJar;
        jpath = "";
      }

      // Names are matched case-insensitively. Each branch assigns a new array to the parameter, so
      // the array the caller passed is never written, and the field takes the new array.
      if (jdriver.equalsIgnoreCase("sprinta2000.jar"))
      { // SPRINTA2000 jdbc driver
        sqltype = INET;        
        StringBuffer buffer = new StringBuffer(128);
        buffer.append("jdbc:inetdae7:");
        // This driver's URL is built from the server name alone, while the other three use
        // //computer:port.
        addURL(buffer, rdbms.rdbName, null);
        jdbcClassPath = new String[1];
        jdbcClassPath[0] = jdbcDriverJar;
        this.jdbcClassPath = jdbcClassPath;
      }
      else if (jdriver.equalsIgnoreCase("msbase.jar") || jdriver.equalsIgnoreCase("mssqlserver.jar") ||
               jdriver.equalsIgnoreCase("msutil.jar"))
      { // Microsoft SQL Server jdbc driver
        sqltype = MSSQL;
        StringBuffer buffer = new StringBuffer(128);
        buffer.append("jdbc:microsoft:sqlserver:");
        String hostname = "//" + rdbms.rdbComputerName + ":" + rdbms.rdbPort;
        addURL(buffer, hostname, ";SelectMethod=Cursor");
        // Any of the three jar names selects this driver, and all three jars are then listed from
        // the same directory.
        jdbcClassPath = new String[3];
        jdbcClassPath[0] = jpath + "msbase.jar";
        jdbcClassPath[1] = jpath + "mssqlserver.jar";
        jdbcClassPath[2] = jpath + "msutil.jar";
        this.jdbcClassPath = jdbcClassPath;
      }
      else if (jdriver.equalsIgnoreCase("sqljdbc.jar"))
      { // Microsoft SQL Server 2005 JDBC Driver
        sqltype = MSSQL2005;
        StringBuffer buffer = new StringBuffer(128);
        buffer.append("jdbc:sqlserver:");
        String hostname = "//" + rdbms.rdbComputerName + ":" + rdbms.rdbPort;
        addURL(buffer, hostname, ";selectMethod=cursor");
        jdbcClassPath = new String[1];
        jdbcClassPath[0] = jpath + "sqljdbc.jar";
        this.jdbcClassPath = jdbcClassPath;
      }
      else if (jdriver.equalsIgnoreCase("sqlserver.jar"))
      { // DataDirect Connect JDBC driver for SQLServer
        sqltype = DDIRECT;
        StringBuffer buffer = new StringBuffer(128);
        buffer.append("jdbc:datadirect:sqlserver:");
        String hostname = "//" + rdbms.rdbComputerName + ":" + rdbms.rdbPort; 
        addURL(buffer, hostname, null);
        // The DataDirect set is listed as base.jar, sqlserver.jar and util.jar from the directory
        // of the configured jar.
        jdbcClassPath = new String[3];
        jdbcClassPath[0] = jpath + "base.jar";
        jdbcClassPath[1] = jpath + "sqlserver.jar";
        jdbcClassPath[2] = jpath + "util.jar";
        this.jdbcClassPath = jdbcClassPath;
      }
    }
    if (sqltype == -1)
      throw new GeneralException("DBA0014E", null);
  }

  /**
   * Fills the rdbms version fields by running MSSQLVersion on the given open connection; the
   * connection is not closed here.
   */
  protected void getRdbmsVersion(Connection dbc) throws GeneralException
  {
    MSSQLVersion msv = new MSSQLVersion(dbc);
    msv.GetVersion(rdbms);
  }
  
  /**
   * Retrieve connection properties.
   *
   * @return connection properties for the given rdbms
   */
  public Properties getProperties()
  {
    // A new Properties object replaces connectProperties on every call.
    connectProperties = new Properties();
    connectProperties.put("user",rdbms.rdbLoginID);

    if (rdbms.rdbPassword != null)
    {
      // Trims the stored password in place on the shared Rdbms, so later readers see the trimmed
      // value. A null or blank password leaves "password" out of the properties; only a non-empty
      // one is passed through Encrypt.decrypt.
      rdbms.rdbPassword = rdbms.rdbPassword.trim();

      if (rdbms.rdbPassword.length() > 0)
      {
        connectProperties.put("password", Encrypt.decrypt(rdbms.rdbPassword));
      }
    }
    return connectProperties;
  }

  public String[] getClassPath()
  {
    // Returns the array chosen by the constructor.
    return jdbcClassPath;
  }

  public String[] getDriverName()
  {
    // Always one element, naming the driver class that goes with the jar chosen in the
    // constructor.
    String[] result = new String[1];
    if (sqltype == INET)
    { // SPRINTA2000 jdbc driver
      result[0] = "com.inet.tds.TdsDriver";
    }
    else if (sqltype == MSSQL)
    { // Microsoft SQL Server jdbc driver
      result[0] = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
    }
    else if (sqltype == MSSQL2005)
    { // Microsoft SQL Server 2005 JDBC Driver
      result[0] = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
    }
    else if (sqltype == DDIRECT)
    { // DataDirect Connect JDBC driver for SQLServer
      result[0] = "com.ddtek.jdbc.sqlserver.SQLServerDriver";
    }
    return result;
  }
}
