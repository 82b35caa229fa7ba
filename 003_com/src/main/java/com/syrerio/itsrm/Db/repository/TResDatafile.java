/*
 * Stores and reads the datafiles of a tablespace in table t_res_datafile, both for a GUI name list
 * and for the phases of a probe cycle. selectNames runs a one-off query and links the rows into a
 * NameList chain in name order. The probe path runs fetch, insert, update and remove in turn:
 * prepProbeFetch must run before probeFetch, because probeFetch executes the selectStmt it
 * prepares, and probeUpdate hands flagged files to a second, narrower update pass. All methods
 * share the inherited statement, resultSet, colIndex, stmtPhase and stmtType fields, so one
 * instance runs one statement sequence at a time.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Repository accessor for t_res_datafile; every public method logs entry and exit when
 * TraceLogger.enableTrace is set, and routes SQLException to the inherited sqlError.
 */
public class TResDatafile extends RepositoryAccessor implements NameListQueryable, ProbeSaver
{
  // T_RES_DATAFILE fields.
  private Timestamp tsCreate = new Timestamp(0L);
  /**
   * Timestamp objects handed to setTimestamp in probeInsert together with each row's create and
   * discover times.
   */
  private Timestamp tsDisc = new Timestamp(0L);
  /**
   * The text ends at "tablespace_id = ", so selectNames appends the tablespace number and then
   * ORDER_BY; the four columns are read in this order into nlID, nlID2, nlName and nlID3.
   */
  private static final String SELECT_DATAFILES = "select f.file_id, t.database_id, f.name, f.dbms_type "
      + " from t_res_datafile f, t_res_tablespace t where f.tablespace_id = t.tablespace_id "
      + " and f.tablespace_id = ";
  private static final String ORDER_BY = " order by f.name";
  /**
   * fetchRow reads these 16 columns strictly in this order. tablespace_id and discover_time are
   * not selected; probeFetch fills the tablespace from its parent argument.
   */
  private static final String SELECT_BY_TS = "select file_id, oid, name, status, autoextend, max_size, "
      + "file_type, total_size, freespace, free_extents, coalesced_extents, min_free_extent, max_free_extent, "
      + "create_time, " + "filesystem_id, dbms_type from t_res_datafile "
      + "where tablespace_id = ? order by oid desc";
  /**
   * The 18 placeholders are bound in probeInsert in exactly this column order.
   */
  private static final String INSERT = "insert into t_res_datafile "
      + "( tablespace_id, file_id, oid, name, status, autoextend, max_size, "
      + "file_type, total_size, freespace, free_extents, coalesced_extents, "
      + "min_free_extent, max_free_extent, create_time, discover_time, filesystem_id, dbms_type) values "
      + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Rewrites the name, status and space columns of one row keyed by file_id; oid, create_time,
   * discover_time, tablespace_id and dbms_type are left as inserted.
   */
  private static final String PROBE_UPDATE = "update t_res_datafile "
      + "set name = ?, status = ?, autoextend = ?, max_size = ?, file_type = ?, "
      + "total_size = ?, freespace = ?, free_extents = ?, coalesced_extents = ?, "
      + "min_free_extent = ?, max_free_extent = ?, filesystem_id = ? where file_id = ?";
  /**
   * Narrower update for files flagged dfNoSpaceUsage: only the name, status and filesystem are
   * rewritten, so the stored space figures stay as they were.
   */
  private static final String PROBE_OFFLINE_UPDATE = "update t_res_datafile "
      + "set name = ?, status = ?, filesystem_id = ? where file_id = ?";

  /**
   * The connection is passed to the base class, and tableName is set to the table this accessor
   * works on.
   */
  public TResDatafile(Connection dbc)
  {
    super(dbc);
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResDatafile.class.getName(), "TResDatafile", "dbc");
    }
    tableName = "t_res_datafile";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResDatafile.class.getName(), "TResDatafile");
    }
  }

  /*********************************************************
   Method:   selectNames

   Purpose:  select query, returns names (used in GUI for
   list of elements in an object).

   Returns:  NameList names
   *********************************************************/
  public NameList selectNames(GuiListReq req) throws GeneralException
  {
    // Setup.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResDatafile.class.getName(), "selectNames", "req");
    }
    // head keeps the first node for the return value and prev the last, so rows can be appended in
    // query order.
    NameList nlist, head = null, prev = null;

    try
    {
      // Create the statement.
      staticStmt = createStatement();

      // Generate the query.
      resultSet = staticStmt.executeQuery(SELECT_DATAFILES + Integer.toString(req.qualifierID) + ORDER_BY);
      stmtPhase = 0;

      // Query the results.
      while (nextResult())
      {
        nlist = new NameList();
        nlist.nlInfo = 53;

        // Column values.
        //
        colIndex = 1;
        // colIndex was reset to 1 and each get call takes the next column, so these four reads
        // must follow the column order of SELECT_DATAFILES.
        nlist.nlID = getInt(resultSet);
        nlist.nlID2 = getInt(resultSet);
        nlist.nlName = getString(resultSet);
        nlist.nlID3 = getByte(resultSet);

        // Appending rather than prepending keeps the chain in the order by f.name of the query.
        if (prev != null)
        {
          prev.nlNext = nlist;
        }
        else
        {
          head = nlist;
        }
        prev = nlist;
      }

      closeStaticStmt();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResDatafile.class.getName(), "selectNames", e);
      }
      // stmtType is set just before sqlError: 0 for the queries here and in probeFetch, 1 in
      // probeInsert, 2 in probeUpdate.
      stmtType = 0;
      sqlError(e);
    }

    // With no matching rows head stays null, so null is returned rather than an empty node.
    NameList traceResult = head;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResDatafile.class.getName(), "selectNames", traceResult);
    }
    return traceResult;
  }

  /*********************************************************
   Method:   prepProbeFetch

   Purpose:  prepare for a probe fetch.

   Returns:  -
   *********************************************************/
  public void prepProbeFetch() throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResDatafile.class.getName(), "prepProbeFetch", "");
    }
    // The prepared statement is kept in selectStmt and executed again by every later probeFetch
    // call, one per tablespace.
    selectStmt = prepareStmt(SELECT_BY_TS);
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResDatafile.class.getName(), "prepProbeFetch");
    }
  }

  /*********************************************************
   Method:    probeFetch

   Purpose:   phase 1 - get a list of existing file objects.

   parent:    the tablespace to which the datafiles belong.

   Returns:   datafile list
   *********************************************************/
  public LinkedResource probeFetch(Rdbms rdbms, Object parent) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResDatafile.class.getName(), "probeFetch", "rdbms, parent");
    }
    DataFile node, dfList = null;
    // parent must be a Tablespace; any other type fails with ClassCastException before any SQL
    // runs.
    Tablespace ts = (Tablespace) parent;

    try
    {
      stmtPhase = 0;
      colIndex = 1;

      // Bind the tablespace id and run the statement.
      setInt(selectStmt, ts.ID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

      while (nextResult())
      {
        // Add the datafile to the list.
        node = fetchRow();
        // The tablespace id is not a selected column, so it is copied from the parent; probeInsert
        // later binds it as the first insert value.
        node.dfTablespaceID = ts.ID;
        // Each row is pushed onto the front, which reverses the order by oid desc: rows with oid
        // 7, 5, 2 end up as a list 2, 5, 7.
        node.next = dfList;
        dfList = node;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResDatafile.class.getName(), "probeFetch", e);
      }
      stmtType = 0;
      sqlError(e);
    }

    // Null when the tablespace has no datafile rows.
    LinkedResource traceResult = dfList;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResDatafile.class.getName(), "probeFetch", traceResult);
    }
    return traceResult;
  }

  //
  // Fetch datafile object from result set.
  //
  private DataFile fetchRow() throws SQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResDatafile.class.getName(), "fetchRow", "");
    }
    DataFile dataFile = new DataFile();

    // colIndex is reset to 1 because the binding in probeFetch left it past the first position;
    // without the reset the reads would start at the wrong column.
    stmtPhase = 1;
    colIndex = 1;

    // Column values.
    //
    dataFile.ID = getInt(resultSet);
    dataFile.dfOID = getInt(resultSet);
    dataFile.dfName = getString(resultSet);
    dataFile.dfStatus = getByte(resultSet);
    dataFile.dfAutoextend = getBoolean(resultSet);
    dataFile.dfMaxSize = getLong(resultSet);
    dataFile.dfFileType = getByte(resultSet);
    dataFile.dfTotalSize = getLong(resultSet);
    dataFile.dfFreespace = getLong(resultSet);
    dataFile.dfFreeExtents = getInt(resultSet);
    dataFile.dfCoalescedExt = getInt(resultSet);
    dataFile.dfMinFreeExtent = getInt(resultSet);
    dataFile.dfMaxFreeExtent = getInt(resultSet);
    dataFile.dfCreateTime = getTimestamp(resultSet);
    dataFile.dfFsID = getInt(resultSet);
    dataFile.dfDbmsType = getByte(resultSet);

    DataFile traceResult = dataFile;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResDatafile.class.getName(), "fetchRow", traceResult);
    }
    return traceResult;
  }

  /*********************************************************
   Method:    probeInsert

   Purpose:   phase 2 - insert undiscovered objects

   Returns:   -
   modified:  new objects inserted
   *********************************************************/
  public void probeInsert(LinkedList dfList) throws GeneralException
  {
    DataFile dataFile;
    long probeTime = 0L;
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResDatafile.class.getName(), "probeInsert", "dfList");
    }
    try
    {
      // The database clock, not the local one, supplies the discover time, and every file inserted
      // in this call gets the same value.
      probeTime = SQLUtil.getTimestamp(dbc).getTime();
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResDatafile.class.getName(), "probeInsert", ex);
      }
      // If the database time cannot be read, nothing is inserted and the error is passed on to
      // the caller.
      stmtType = 0;
      sqlError(ex);
      return;
    }
    Iterator i;
    // The list size sets how many identifiers are requested in one call.
    int count = dfList.size();

    try
    {
      // Get T_ID identifiers.
      int dfID = RepositoryAccess.getIdentifier(1, count, dbc);

      // Prepare insert statement.
      insertStmt = prepareStmt(INSERT);

      // Create new data files.
      i = dfList.listIterator();
      while (i.hasNext())
      {
        // Insert the new datafiles.
        dataFile = (DataFile) i.next();
        // The new id is written back into the caller's DataFile object, so the list holds the
        // stored ids after the call.
        dataFile.ID = dfID++;
        dataFile.dfDiscoveredTime = probeTime;

        stmtPhase = 0;
        colIndex = 1;
        // The binding order must match the INSERT column list, starting with tablespace_id and
        // file_id.
        setInt(insertStmt, dataFile.dfTablespaceID);
        setInt(insertStmt, dataFile.ID);
        setInt(insertStmt, dataFile.dfOID);
        setString(insertStmt, dataFile.dfName);
        setByte(insertStmt, dataFile.dfStatus);
        setBoolean(insertStmt, dataFile.dfAutoextend);
        setLong(insertStmt, dataFile.dfMaxSize);
        setByte(insertStmt, dataFile.dfFileType);
        setLong(insertStmt, dataFile.dfTotalSize);
        setLong(insertStmt, dataFile.dfFreespace);
        setInt(insertStmt, dataFile.dfFreeExtents);
        setInt(insertStmt, dataFile.dfCoalescedExt);
        setInt(insertStmt, dataFile.dfMinFreeExtent);
        setInt(insertStmt, dataFile.dfMaxFreeExtent);
        // Each long time value is bound together with its Timestamp holder field.
        setTimestamp(insertStmt, dataFile.dfCreateTime, tsCreate);
        setTimestamp(insertStmt, dataFile.dfDiscoveredTime, tsDisc);
        setInt(insertStmt, dataFile.dfFsID);
        setByte(insertStmt, dataFile.dfDbmsType);
        executeUpdate(insertStmt);

        // Commit after each insert.
        dbc.commit();
      }

      // Reached only when every row was inserted; a failure jumps to the catch, and rows committed
      // before it stay in the table.
      closeInsert();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResDatafile.class.getName(), "probeInsert", e);
      }
      stmtType = 1;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResDatafile.class.getName(), "probeInsert");
    }
  }

  /*********************************************************
   Method:    probeUpdate

   Purpose:   phase 3 - update existing objects

   Returns:   -
   *********************************************************/
  public void probeUpdate(LinkedList dfList) throws GeneralException
  {
    // Setup.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResDatafile.class.getName(), "probeUpdate", "dfList");
    }
    Iterator i;
    DataFile dataFile;
    // Set when any file is flagged, so the second pass runs only when it has work.
    boolean doOfflineUpdate = false;

    try
    {
      // Update existing.
      updateStmt = prepareStmt(PROBE_UPDATE);

      // For each datafile discovered:.
      i = dfList.listIterator();
      while (i.hasNext())
      {
        // Update a changed object.
        dataFile = (DataFile) i.next();

        // Flagged files skip the full update, so their stored space columns are not overwritten by
        // this probe.
        if (dataFile.dfNoSpaceUsage)
        {
          doOfflineUpdate = true;
        }
        else
        {
          stmtPhase = 0;
          colIndex = 1;
          setString(updateStmt, dataFile.dfName);
          setByte(updateStmt, dataFile.dfStatus);
          setBoolean(updateStmt, dataFile.dfAutoextend);
          setLong(updateStmt, dataFile.dfMaxSize);
          setByte(updateStmt, dataFile.dfFileType);
          setLong(updateStmt, dataFile.dfTotalSize);
          setLong(updateStmt, dataFile.dfFreespace);
          setInt(updateStmt, dataFile.dfFreeExtents);
          setInt(updateStmt, dataFile.dfCoalescedExt);
          setInt(updateStmt, dataFile.dfMinFreeExtent);
          setInt(updateStmt, dataFile.dfMaxFreeExtent);
          setInt(updateStmt, dataFile.dfFsID);
          setInt(updateStmt, dataFile.ID);
          executeUpdate(updateStmt);
          // Each row is committed on its own, so rows already updated stay updated if a later one
          // fails.
          dbc.commit();
        }
      }

      // The full-update statement is closed first, because probeOfflineUpdate prepares a new
      // statement into the same updateStmt field.
      closeUpdate();

      // Did we find any offline datafiles?
      if (doOfflineUpdate)
      {
        // The second pass walks the whole list again and picks out only the flagged files.
        probeOfflineUpdate(dfList);
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResDatafile.class.getName(), "probeUpdate", e);
      }
      stmtType = 2;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResDatafile.class.getName(), "probeUpdate");
    }
  }

  //
  // Probe updates for non-critical columns.
  //
  private void probeOfflineUpdate(LinkedList dfList) throws SQLException, GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResDatafile.class.getName(), "probeOfflineUpdate", "dfList");
    }
    Iterator i;
    DataFile dataFile;

    // Prepare update statement.
    updateStmt = prepareStmt(PROBE_OFFLINE_UPDATE);

    // Update offline datafiles.
    for (i = dfList.listIterator(); i.hasNext();)
    {
      dataFile = (DataFile) i.next();
      // Same flag test as in probeUpdate, so exactly the files skipped there are handled here.
      if (dataFile.dfNoSpaceUsage)
      {
        stmtPhase = 0;
        colIndex = 1;
        setString(updateStmt, dataFile.dfName);
        setByte(updateStmt, dataFile.dfStatus);
        setInt(updateStmt, dataFile.dfFsID);
        setInt(updateStmt, dataFile.ID);
        executeUpdate(updateStmt);
        dbc.commit();
      }
    }

    // Clean up the update statement.
    closeUpdate();

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResDatafile.class.getName(), "probeOfflineUpdate");
    }
  }

  /*********************************************************
   Method:    probeRemove

   Phase:     4 - remove disappeared objects

   Returns:   -
   *********************************************************/
  private static final String[] datafileDelete =
    { "delete from t_res_datafile where file_id = ?" };

  /**
   * Removes the datafiles in dfList by handing the single-statement delete array and probeTime to
   * a Deleter on the same connection; this class runs no SQL of its own here.
   */
  public void probeRemove(Settings settings, LinkedList dfList, long probeTime) throws GeneralException
  {
    // Setup.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResDatafile.class.getName(), "probeRemove", "settings, dfList, probeTime");
    }

    // Delete the undiscovered datafiles and their related objects.
    Deleter deleter = new Deleter(dbc);
    deleter.removeResources((short) 0, dfList, datafileDelete, null, null, probeTime);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResDatafile.class.getName(), "probeRemove");
    }
  }
}
