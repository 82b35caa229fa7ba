/*
 * Reads every row of syscat.tablespaces and builds the database's linked list of Tablespace
 * records, sorted by name. probe opens the shared statement, calls getTablespaces, re-sorts the
 * list using this class as the Comparator, then closes the statement. getTablespaces maps each
 * row's columns onto Tablespace fields and records the row count in database.dbTablespaces, which
 * the sort needs as its length.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Comparator;

/**
 * Probes the tablespaces for an UDB database.
 */
public class ProbeTablespace extends RepositoryAccessor implements DbProber, Comparator
{
  Rdbms rdbms;
  Database database;
  Tablespace tablespace;
  UdbConnection udbConn;

  /**
   * The getter calls in getTablespaces follow this column order, one call per column.
   */
  private static final String TS_SELECT = "select tbspace, create_time, tbspaceid, tbspacetype, datatype, extentsize, pagesize, prefetchsize, ngname from syscat.tablespaces";

  public ProbeTablespace(UdbConnection cm, Connection dbc, Database db)
  {
    super(dbc);
    database = db;
    udbConn = cm;
    this.tableName = "syscat.tablespaces";
  }

  public int probe(Rdbms rdbms)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ProbeTablespace.class.getName(), "probe", "rdbms");

    int rc = 8;
    this.rdbms = rdbms;

    try
    {
      // getTablespaces runs its query on this statement, so it must be created first.
      staticStmt = createStatement();
      getTablespaces();
      // Uses database.dbTablespaces, which getTablespaces has just set, as the list length.
      LinkedResource sortedList = LinkedResource.sort(database.dbTablespace, this, database.dbTablespaces);
      database.dbTablespace = (Tablespace) sortedList;
      closeStaticStmt();
      rc = 0;
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(ProbeTablespace.class.getName(), "probe", e);
      if (e.getMessage() != null)
        e.print();
    }

    int traceResult = rc;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ProbeTablespace.class.getName(), "probe", traceResult);
    return traceResult;
  }

  /* Probes the tablespaces. */
  private void getTablespaces()
        throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ProbeTablespace.class.getName(), "getTablespaces", "");

    int tsCount = 0;

    try
    {
      String select = TS_SELECT;
      resultSet = staticStmt.executeQuery(select);
      stmtPhase = 2;
      while (nextResult())
      {
        getPhase();

        tablespace = new Tablespace();
        tablespace.tsDbmsType = 3;
        // Each new record is pushed on the front, so the list is in reverse row order until probe
        // sorts it.
        tablespace.next = database.dbTablespace;
        database.dbTablespace = tablespace;

        tablespace.tsName = getString(resultSet).trim();

        tablespace.tsOwnerID = database.dbOwnerID;
        tablespace.tsOwner = database.dbOwner;
        tablespace.tsDumpTime = getTimestamp(resultSet);
        // The catalog tablespace's create time is used as the database's create time.
        if (tablespace.tsName.compareToIgnoreCase("SYSCATSPACE") == 0)
          database.dbCreateTime = tablespace.tsDumpTime;

        tablespace.tsOID = getInt(resultSet);

        // Tablespace types starting with "S" give 1 and all others give 0.
        String tsType = getString(resultSet);
        if (tsType.startsWith("S"))
          tablespace.tsMinExtents = 1;
        else
          tablespace.tsMinExtents = 0;

        // Data type "A" gives 0, "L" gives 1, "U" gives 3 and any other value gives 2.
        tsType = getString(resultSet);
        if (tsType.startsWith("A"))
          tablespace.tsMaxExtents = 0;
        else if (tsType.startsWith("L"))
          tablespace.tsMaxExtents = 1;
        else if (tsType.startsWith("U"))
        {
          tablespace.tsTemporary = true;
          tablespace.tsMaxExtents = 3;
        }
        else
        {
          tablespace.tsTemporary = true;
          tablespace.tsMaxExtents = 2;
        }

        tablespace.tsMinExtentSize = getInt(resultSet);
        tablespace.tsBlockSize = getInt(resultSet);
        tablespace.tsMaxFreeExtent = getInt(resultSet);
				tablespace.tsNodeGroup = getString(resultSet);
				if (tablespace.tsNodeGroup != null)
						tablespace.tsNodeGroup = tablespace.tsNodeGroup.trim();

        // These counts are not gathered by this query and are set to -1.
        tablespace.tsTableCount = -1;
        tablespace.tsIndexCount = -1;
        tablespace.tsOtherCount = -1;

        tablespace.tsTemporary = false;
        tablespace.tsLogging = false;

        tsCount++;
        // Reset for each row before the next fetch.
        stmtPhase = 2;
      }
      closeResultSet(resultSet);
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(ProbeTablespace.class.getName(), "getTablespaces", e);
      stmtType = 0;
      sqlError(e);
    }
    // Set even when an SQLException stops the loop early, so it counts only the rows already read.
    database.dbTablespaces = tsCount;

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ProbeTablespace.class.getName(), "getTablespaces");
  }

  /**
   * Orders by name descending and case-sensitive, for example "USERSPACE1" comes before
   * "SYSCATSPACE".
   */
  public int compare(Object o1, Object o2)
  {
    Tablespace ts1 = (Tablespace) o1;
    Tablespace ts2 = (Tablespace) o2;

    return -ts1.tsName.compareTo(ts2.tsName);
  }
}
