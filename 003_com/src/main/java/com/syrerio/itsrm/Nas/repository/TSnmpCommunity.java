package com.syrerio.itsrm.Nas.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

/**
 *  Corresponds to the <b>T_SNMP_COMMUNITY</b> table.
 **/
public class TSnmpCommunity extends RepositoryAccessor
{
  /** select **/
  private static final String SELECT
    = "select community_id, snmp_community from t_snmp_community";

  /** insert **/
  private static final String INSERT
    = "insert into t_snmp_community (community_id, snmp_community) values (?,?)";

  /** delete **/
  private static final String DELETE
    = "delete from t_snmp_community where community_id = ?";

  /** Initialize new instance */
  public TSnmpCommunity(Connection dbc)
  {
    super(dbc);
    tableName = "t_snmp_community";
  }

  /**
   * Returns all SNMP communities in table.
   *
   * @return a list of all the communities.
   * @exception GeneralException on error.
   **/
  public NameList getCommunities()
    throws GeneralException
  {
    NameList listHead = null;
    NameList node;

    selectStmt = prepareStmt(SELECT);
    try
    {
      resultSet = selectStmt.executeQuery();
      while (nextResult())
      {
        node = new NameList();
        getPhase();
        node.nlID = getInt(resultSet);
        node.nlName = getString(resultSet);
        // Prepending returns the communities in reverse row order.
        node.nlNext = listHead;
        listHead = node;
      }
      closeResultSet();
    }
    catch (SQLException e)
    {
      stmtType = 0;
      sqlError(e);
    }

    closeSelect();
    return listHead;
  }

  /**
   * Inserts one or more SNMP community names.
   * Notice that the updated ID is returned in the parm list.
   *
   * @param rows is a list of <code>NameList</code> objects.
   * @param doCommit if <code>true</code> then the updates are automatically
   * committed.
   * @exception GeneralException on error.
   **/
  public void insert(NameList rows, boolean doCommit)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TSnmpCommunity.class.getName(), "insert", "rows, doCommit");

    NameList row;
    // An empty list gives a count of 0.
    int i = 0;

    // How many row names are there?
    for (row = rows; row != null; row = row.nlNext)
      ++i;

    // Get a set of key values.
    try
    {
      // The loop below treats the result as the first of a run of consecutive IDs, one per row.
      // For example, 3 rows and a result of 100 give IDs 100, 101 and 102.
      i = AutoIdentifier.getIdentifier(1, i);
    }
    catch (SQLException sqle)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TSnmpCommunity.class.getName(), "insert", sqle);

      sqlError(sqle);
    }

    insertStmt = prepareStmt(INSERT);
    for (row = rows; row != null; row = row.nlNext)
    {
      // The new ID is written back into the caller's row.
      row.nlID = i;
      ++i;
      // The statement is reused for every row, so the phase and column index are reset to start
      // binding at parameter 1.
      stmtPhase = 0;
      colIndex = 1;
      try
      {
        setInt(insertStmt, row.nlID);
        setString(insertStmt, row.nlName);
        executeUpdate(insertStmt);
      }
      catch (SQLException e)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(TSnmpCommunity.class.getName(), "insert", e);
        stmtType = 1;
        sqlError(e);
      }
    }
    // All rows go in one transaction, committed only when doCommit is true.
    if (doCommit)
      commit();
    closeInsert();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TSnmpCommunity.class.getName(), "insert");
  }

  /**
   * Deletes one or more community ID's.
   *
   * @param iterator is a iterator of <code>NameList</code> objects.
   * @exception GeneralException on error.
   **/
  public void delete(Iterator iterator)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TSnmpCommunity.class.getName(), "delete", "iterator");

    NameList row;

    deleteStmt = prepareStmt(DELETE);
    while (iterator.hasNext())
    {
      row = (NameList) iterator.next();
      // The statement is reused for every row, so binding restarts at parameter 1.
      stmtPhase = 0;
      colIndex = 1;
      try
      {
        setInt(deleteStmt, row.nlID);
        executeUpdate(deleteStmt);
      }
      catch (SQLException e)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(TSnmpCommunity.class.getName(), "delete", e);
        stmtType = 3;
        sqlError(e);
      }
    }
    // Unlike insert, delete always commits.
    commit();
    closeDelete();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TSnmpCommunity.class.getName(), "delete");
  }
}
