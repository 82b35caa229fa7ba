/*
 * Reads the log files of each database in the chain from its sysfiles table and attaches them to
 * the database as a group of LogFile nodes. Their sizes are added to the totals of the database
 * and of the tablespace at database.dbTablespace, converted from pages to 512-byte blocks. probe
 * walks the Database chain built by ProbeDatabase and switches the one shared connection to each
 * database in turn before querying.
 */
package com.syrerio.itsrm.Db.agent.sqlserver;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LogFile;
import com.syrerio.itsrm.Db.common.LogGroup;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Dataflow connections:
 * <p>
 * <table>
 * <thead><tr><th></th><th>Source</th><th>Data</th><th>Destination</th></tr></thead>
 * <tbody>
 * <tr><td>in</td><td>sysfiles</td><td>{@link com.syrerio.itsrm.Db.common.LogFile}</td><td><OL><LI>{@link com.syrerio.itsrm.Db.common.LogGroup} lists<LI>{@link com.syrerio.itsrm.Db.common.Database} lists</OL></td></tr>
 * </tbody>
 * </table>
 * <p>
 * Prepared statements:
 * <p>
 * <table>
 * <thead><tr><th>ID</th><th>Tables</th><th>Function</th></tr></thead>
 * <tbody>
 * <tr><td>{@link #LOG_SELECT}</td><td>{@link #tableName}</td><td>retrieve {@link com.syrerio.itsrm.Db.common.LogFile}s data</td></tr>
 * </tbody>
 * </table>
 */
public class ProbeLog extends RepositoryAccessor implements DbProber
{
  Rdbms rdbms;
  Database database;
  /**
   * The current database and its head tablespace, shared by probe and getLogFiles instead of being
   * passed as arguments.
   */
  Tablespace tablespace;

  /**
   * groupid 0 selects only log files, so every row lands in the same group.
   */
  private static final String LOG_SELECT  = "select groupid, filename, status, size, maxsize, growth, fileid from sysfiles  where groupid = 0  order by fileid";
  private static final String LOG_ORDER_BY = " order by 1, 2"; // order by groupid, filename

  public ProbeLog(Connection dbc)
  { 
    super(dbc);
    tableName = "sysfiles";
  }

  public int probe(Rdbms rdbms)
  {
    // Returns 0 once any database has been read, even if a later one fails. An empty chain, or one
    // where every database is skipped or fails, returns 8.
    int rc = 8;

    this.rdbms = rdbms;
    database = rdbms.rdbDatabase;

    while (database != null)
    {
      // Status 4 comes from ProbeDatabase for databases whose status has the 0x200 bit; these get
      // no log data.
      if (database.dbStatus != 4)
      { 
        try
        {
          tablespace = database.dbTablespace;
          staticStmt = createStatement();
          getLogFiles();
          closeStaticStmt();
          rc = 0;
        }
        catch (GeneralException ex)
        {
          if (ex.getMessage() != null)
            ex.print();
        }
      }
      database = (Database)database.next;
    }
    return rc;
  }
  private void getLogFiles() throws GeneralException
  {
    int prevGroupID = -1;
    int value;
    long size, fs = 0;
    
    tableName = "sysfiles";
    LogGroup logGroup = null;
    LogGroup prevGroup = null;
    LogFile logFile;
    LogFile prevFile = null;

    try
    {
      stmtPhase = 3;
      // The database name is quoted, with any '"' in it doubled.
      String setUse = "use \"" + database.dbName.replace("\"", "\"\"") + "\"";
      // Both statements go in one batch on the statement created by probe.
      resultSet = staticStmt.executeQuery(setUse + ";" + LOG_SELECT);

      while (nextResult())
      {
        stmtPhase = 1;
        colIndex = 1;

        database.dbLogFiles++;
        logFile = new LogFile();
        logFile.lfDbmsType = (short)1;
        logFile.lfGroupID = getInt(resultSet);
        logFile.lfName = getString(resultSet);
        logFile.lfName = logFile.lfName.trim();
        // A new group starts when groupid changes. The first row always starts one because
        // prevGroupID begins at -1, and prevFile is reset so the group's file list starts fresh.
        if (logFile.lfGroupID != prevGroupID)
        {
          prevGroupID = logFile.lfGroupID;
          prevFile = null;
          logGroup = new LogGroup();
          logGroup.lgDbmsType = (short)1;
          if (prevGroup == null)
            database.dbLogGroup = logGroup;
          else
            prevGroup.next = logGroup;
          prevGroup = logGroup;
          logGroup.lgGroupID = logFile.lfGroupID;
          logGroup.lgSequence = 0;
        }
        // Columns are read in select order: groupid, filename, status, size, maxsize, growth;
        // fileid only orders the rows.
        value = getInt(resultSet);
        // When this bit is clear, lfPercentGrowth keeps whatever value the new LogFile was given.
        if ((value & 0x100000) != 0)
        // filegrowth type is percentage max: 1048576
          logFile.lfPercentGrowth = 3;
        logGroup.lgStatus = 1;
        logGroup.lgArchived = false;
        size = (long)getInt(resultSet);
        // Size is in 8 KB pages and 8192/512 = 16, so a 128-page file adds 2048 blocks to the
        // group, the file and the totals below.
        logGroup.lgSize += (int) (size * 16);
        logFile.lfTotalSize = (int) (size * 16);

        value = getInt(resultSet); // get maxSize
        // maxsize is stored as read, without unit conversion.
        logFile.lfMaxSize = value;

        value = getInt(resultSet);
        // A growth of 0 is stored as -1, so only a positive growth marks the file as autoextend.
        if (value == 0) 
          value = -1;
        logFile.lfGrowth = value; // growth is in 8k pages

        if (value > 0)
          logFile.lfAutoextend = true;
        else
          logFile.lfAutoextend = false;

        // The same block count is added to every database and tablespace total, so these sums grow
        // across all log files of the database.
        database.dbTotalSize += size * 16;
        tablespace.tsTotalSize += size * 16;
        tablespace.tsLogSize += size * 16;
        database.dbLogSize += size * 16;
        database.dbLogOnlySize += size * 16;
        tablespace.tsLogOnlySize += size * 16;

        // The first file of a group becomes its head; later ones append after prevFile, keeping
        // fileid order.
        if (prevFile == null)
          logGroup.lgLogFile = logFile;
        else
          prevFile.next = logFile;
        prevFile = logFile;
      }
      closeResultSet(resultSet);
    }
    catch (SQLException ex)
    {
      stmtType = 0;
      sqlError(ex);
    }
  }
}
