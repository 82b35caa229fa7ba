/*
 * Builds the Rdbms's chain of Database objects from the master sysdatabases table, one node per
 * row, then sorts the chain with the class's own compare. probe sets up a spare node before
 * reading; getDatabaseInfo fills it, links a fresh spare after each row, and cuts the last spare
 * off at the end. The status each node gets decides whether ProbeLog later reads its log files.
 */
package com.syrerio.itsrm.Db.agent.sqlserver;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Comparator;

/**
 * Dataflow connections:
 * <p>
 * <table>
 * <thead><tr><th></th><th>Source</th><th>Data</th><th>Destination</th></tr></thead>
 * <tbody>
 * <tr><td>in</td><td>sysdatabases</td><td>{@link com.syrerio.itsrm.Db.common.Database}</td><td>chain of {@link com.syrerio.itsrm.Db.common.Database}s</td></tr>
 * </tbody>
 * </table>
 * <p>
 * Prepared statements:
 * <p>
 * <table>
 * <thead><tr><th>ID</th><th>Tables</th><th>Function</th></tr></thead>
 * <tbody>
 * <tr><td>{@link #DB_SELECT}</td><td>sysdatabases</td><td>retrieve {@link com.syrerio.itsrm.Db.common.Database} data</td></tr>
 * </tbody>
 * </table>
 */
public class ProbeDatabase extends RepositoryAccessor implements DbProber, Comparator
{
  Rdbms rdbms;
  Database database;
  /**
   * The node the next row will fill; it is always created one step ahead of the rows.
   */
  Database dbNext;
  
  /**
   * Switches to master in the same batch, so the query works whatever database the connection is
   * currently using.
   */
  private static final String DB_SELECT =   "use master;"
                                          + " select dbid, name, crdate, status "
                                          +  " from sysdatabases ";

  public ProbeDatabase(Connection dbc)
  { 
    super(dbc);
    tableName = "sysdatabases";
  }

  public int probe(Rdbms rdbms)
  {
    // Stays 8 unless the query, the reads and the statement close all finish without a
    // GeneralException.
    int rc = 8;
    
    this.rdbms = rdbms;
    dbNext = new Database();
    // The chain head is set before any row is read, so with zero rows rdbDatabase is a single
    // unfilled Database.
    rdbms.rdbDatabase = dbNext;

    try
    {
      staticStmt = createStatement();
      getDatabaseInfo();
      closeStaticStmt();
      rc = 0;
    }        
    catch (GeneralException ex)
    {
      if (ex.getMessage() != null) 
        ex.print();
    }
    return rc;
  }
  
  private void getDatabaseInfo() throws GeneralException
  {
    int rowCount = 0;
    try
    {
      stmtPhase = 3;
      resultSet = staticStmt.executeQuery(DB_SELECT);

      while (nextResult())
      {
        stmtPhase = 1;
        colIndex = 1;
        // The row count is later passed to the sort as the chain length.
        rowCount++;

        database = dbNext;
        database.dbRdbmsID = rdbms.rdbID;
        database.dbOwnerID = -1;
        database.dbOwner = null;
        // Reads must follow the select's column order: dbid, name, crdate, status.
        database.dbDBID = getShort(resultSet);
        database.dbName = getString(resultSet);
        database.dbCreateTime = getTimestamp(resultSet);
        database.dbLogMode = 1;
        int status = getInt(resultSet);
        
        // 0x200 is tested first, so a status of 0x600 maps to 4, not 2; ProbeLog skips databases
        // with status 4.
        if ((status & 0x200) != 0)
        {
          database.dbStatus = 4;
        }
        else if ((status & 0x400) != 0)
        {
          database.dbStatus = 2;
        }
        else
        {
          database.dbStatus = 0;
        }
        // Fixed values, not read from the server.
        database.dbBlockSize = 8 * 1024;  // set block size to 8k
        database.dbMaxDataFiles = 32767;
        database.dbMaxLogFiles = 0;
        database.dbMaxInstances = 16;
        database.dbCntlFile = null;
        database.dbTotalSize = 0;
        database.dbDbmsType = 1;  // TSRMmssql

        dbNext = new Database();
        database.next = dbNext;
      }

      // Drops the spare node created after the last row; database is null only when no row was
      // read.
      if (database != null)
        database.next = null;

      closeResultSet(resultSet);
    }
    catch (SQLException ex)
    {
      stmtType = 0;
      sqlError(ex);
    }
    // The sorted chain replaces the head.
    LinkedResource sortedList = LinkedResource.sort(rdbms.rdbDatabase, this, rowCount);
    rdbms.rdbDatabase = (Database)sortedList;
  }
  
  private void getOwner(byte[] sid) throws GeneralException
  {
    try
    {
      selectStmt = prepareStmt("select SUSER_SNAME(?)");
      stmtPhase = 3;
      colIndex = 1;
      setBytes(selectStmt, sid);

      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      resultSet.next();
      getString(resultSet);
    }
    catch (SQLException ex)
    {
      stmtType = 0;
      sqlError(ex);
    }
  }

  public int compare(Object first, Object second)
  {
    Database db1 = (Database) first;
    Database db2 = (Database) second;

    // Negates the name comparison, so the order is reversed: comparing "alpha" against "beta"
    // gives a positive result.
    return -(db1.dbName.compareTo(db2.dbName));
  }
}
