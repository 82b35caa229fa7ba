package com.syrerio.itsrm.Db.agent.sqlserver;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Probe class for Microsoft Sql statistics gathering native library.
 *
 */
public class Probe extends RepositoryAccessor implements DbProber
{

  private int rc;
  private Rdbms rdbms;
  private boolean uptimeChecked = false;

  /**
   * Versions are encoded as major*1000+minor, so the accepted range is 7.0 through 11.0.
   */
  private static final int MAX_VERSION = 11000;
  private static final int MIN_VERSION = 7000;

  public static final String SELECT_UPTIME = "select login_time from master.dbo.sysprocesses where spid=1";

  /**
   * Construct a new Microsoft SQL Server Probe.
   */
  public Probe()
  {
    super(null);
  }

  /**
   * Queries the MSSQL database for the data to find out which components are currently
   * present, how big they are, etc. The TSRMmssql library is used by calling
   * the GetLogFreespace() method.
   *
   * Implements the DbProber interface.
   *
   * @param rdbms - an Rdbms with a single Database whose single Tablespace have a list of DataFile
   * @return a suggested exit code - the highest status reported, 8 on failure
   */
  public int probe(Rdbms rdbms)
  {
    long fs = 0;
    long lfs = 0;
    // This placeholder array is replaced by the constructor once the driver jar is matched.
    String[] jdbcDriver = {""};

    this.rdbms = rdbms;
    String osInfo = System.getProperty("os.name");
    if (osInfo == null)
    {
      MessageLog.logMessage("DBA0014E");
      rc = 8;
      return rc;
    }
    // compareToIgnoreCase is a lexical comparison, not a prefix test: "Windows XP" passes, and so
    // does any name that sorts after "Windows".
    int offset = osInfo.compareToIgnoreCase("Windows");
    if (offset < 0)
    {
      MessageLog.logMessage("DBA0014E");
      rc = 8;
      return rc;
    }
    getHome();

    MSSQLConnection cm = null;
    try
    {
      cm = new MSSQLConnection(jdbcDriver, rdbms);
      dbc = cm.getConnection();
      probeRdbms();
      // The order matters: ProbeDatabase builds the database chain that ProbeTablespace and
      // ProbeLog then walk.
      doProbe(new ProbeDatabase(dbc));
      doProbe(new ProbeTablespace(dbc));
      doProbe(new ProbeLog(dbc));
    }
    catch (GeneralException ex)
    {
      if (ex.getMessage() != null) MessageLog.getThreadLog().println(ex.getMessage());
      // On failure the database chain is dropped, so the freespace loop below does nothing.
      rdbms.rdbDatabase = null;
      rc = 8;
    }
    finally
    {
      if (cm != null )
        cm.closeConnection(dbc);
    }
    
    Rdbms itRdbms = rdbms;
    while (itRdbms != null)
    {
      Database itDB = itRdbms.rdbDatabase;

      while (itDB != null)
      {
        if (itRdbms.rdbPassword == null)
        {
          // A null password is passed to the native call as an empty string.
          lfs = GetLogFreespace(itRdbms.rdbName, itRdbms.rdbLoginID, "", itDB.dbName);
        }
        else
        {
          lfs = GetLogFreespace(itRdbms.rdbName, itRdbms.rdbLoginID, Encrypt.decrypt(itRdbms.rdbPassword), itDB.dbName);
        }
        // convert lfs from KB to 512 byte blocks
        itDB.dbLogFreespace += (lfs * 1024L)/512L;
        Tablespace itTS = itDB.dbTablespace;

        while (itTS != null)
        {
          // Each tablespace takes the database's total log freespace after this database's share
          // has been added.
          itTS.tsLogFreespace = itDB.dbLogFreespace;
          DataFile itDF = itTS.tsDataFile;

          while (itDF != null)
          {
            if (itRdbms.rdbPassword == null)
            {
              fs = GetDataFreespace(itRdbms.rdbName, itRdbms.rdbLoginID, "", itDB.dbName, itDF.dfGroupID, itDF.dfCount);
            }
            else
            {
              fs = GetDataFreespace(itRdbms.rdbName, itRdbms.rdbLoginID, Encrypt.decrypt(itRdbms.rdbPassword), itDB.dbName, itDF.dfGroupID, itDF.dfCount);
            }
            // convert fs from MB to 512 byte blocks
            itDB.dbFreespace += (fs * 1048576L)/512L;
            itTS.tsFreespace += (fs * 1048576L)/512L;
            // Casting to int wraps around for files larger than about 1 TB of free space.
            itDF.dfFreespace = (int)((fs * 1048576L)/512L);
            itDF = (DataFile) itDF.next;
          }
          itTS = (Tablespace) itTS.next;
        }
        itDB = (Database) itDB.next;
      }
      itRdbms = itRdbms.rdbNext;
    }

    return rc;
  }

  private void getHome()
  {
    String pathInfo = System.getProperty("java.library.path");

    if (pathInfo != null)
    {
      // Entries are split on ';', the Windows path separator.
      StringTokenizer fullPath = new StringTokenizer(pathInfo, ";", false);

      while (fullPath.hasMoreElements())
      {
        String aToken = fullPath.nextToken();
        String mssqlserverHome;

        if (aToken.indexOf("Microsoft") > -1)
        {
          if (aToken.indexOf("SQL") > -1)
          {
            if (aToken.indexOf("Server") > -1)
            {
              // Only an SQL Server 8.0 tools directory is recognised; rdbHome is set to the text
              // before it, and only the first match is used.
              int i = aToken.indexOf("80\\Tools\\BINN");

              if (i > -1)
              {
                mssqlserverHome = aToken.substring(0, i);
                rdbms.rdbHome = mssqlserverHome.trim();
                break;
              }
            }
          }
        }
      }
    }
  }

  /**
   * Probe the Rdbms: record its start time and check its version.
   */
  public void probeRdbms() throws GeneralException
  {
    rdbms.rdbThreadID = 0;

    uptimeCheck();
    checkVersion();
  }

  /**
   * Compare the version of the MSSQL database to see if it
   * falls within range for probing.
   */
  private void checkVersion() throws GeneralException
  {
    int vc = rdbms.GetVersion();

    if (vc < MIN_VERSION || vc > MAX_VERSION )
      throw new GeneralException(MessageLog.getMessage("DBA0101E", rdbms.rdbVersion));
  }

  /**
   * Probe a database component.
   *
   * @param prober database component probe
   * @throws GeneralException to accumulate and rethrow the exit code
   */
  private void doProbe(DbProber prober) throws GeneralException
  {
    int rc = prober.probe(rdbms);

    // Only a worse code is recorded. Any code above 4 stops the later sub-probes.
    if (rc > this.rc)
    {
      this.rc = rc;

      if (rc > 4)
        throw new GeneralException();
    }
  }
  
  /**
   * Get the uptime of the SQL Server.
   * 
   */
  private void uptimeCheck() throws GeneralException
  {
    try
    {
      // The start time is queried only until a positive timestamp has been stored once.
      if (uptimeChecked) 
        return; // done
      selectStmt = prepareStmt(SELECT_UPTIME);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

      // spid 1 is a system process, so its login_time is used as the server start time.
      while (nextResult())
      {
        getPhase();
        long uptime = 0;
        // A zero or negative timestamp is ignored, so the next call queries again.
        uptime = getTimestamp(resultSet);
    
        if (uptime > 0)
        {
          rdbms.rdbLastStartTime = uptime;
          uptimeChecked = true;
        }
      }
      closeResultSet(resultSet);
      closeSelect(); 
    }
    catch (SQLException ex)
    {
      stmtType = 0;
      sqlError(ex);
    }   
  }

  public static native long GetLogFreespace(String serverName, String loginId, String password, String dbName);
  public static native long GetDataFreespace(String serverName, String loginId, String password, String dbName,  int groupID, int count);
  public static native int Connect(String serverName, String loginId, String password);

  static
  {
    Agent.agentEnvironment.loadLibrary("TSRMmssql");
  }
}
