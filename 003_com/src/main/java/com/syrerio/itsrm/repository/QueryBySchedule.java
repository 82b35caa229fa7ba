package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.ResourceFilter;

import java.sql.SQLException;

/**
 *   The QueryBySchedule object encapsulates what is in common
 *   between the process of obtaining the elements that belong
 *   to a schedule.
 *
 */
public class QueryBySchedule {
  
  /**
   * Package-visible so subclasses or helpers in this package can reach the shared accessor.
   */
  RepositoryAccessor accessor;
  ResourceFilter filter;

  /*
   * Creates a query that accepts every element
   */
  public QueryBySchedule(RepositoryAccessor accessor) {
    this(accessor, null);
    // Tracing runs after the delegated constructor, so its entry and exit are logged after the
    // two-argument constructor's.
    if (TraceLogger.enableTrace) TraceLogger.entry(QueryBySchedule.class.getName(), "QueryBySchedule", "accessor");
	if (TraceLogger.enableTrace) TraceLogger.exit(QueryBySchedule.class.getName(), "QueryBySchedule");
  }

  /*
   * Creates a query that skips elements rejected by the filter, if any
   */
  public QueryBySchedule(RepositoryAccessor accessor, ResourceFilter filter) {
	if (TraceLogger.enableTrace) TraceLogger.entry(QueryBySchedule.class.getName(), "QueryBySchedule", "accessor, filter");
	this.accessor = accessor;
    this.filter = filter;
    if (TraceLogger.enableTrace) TraceLogger.exit(QueryBySchedule.class.getName(), "QueryBySchedule");
  }

  /**
   * Method to initialize the object
   * 
   * @param sqlText the SQL to be used
   * @param scheduleID schedule id to be set in the SQL
   */
  public void init(String sqlText, int scheduleID) throws GeneralException {

	if (TraceLogger.enableTrace) TraceLogger.entry(QueryBySchedule.class.getName(), "init", "sqlText, scheduleID");
    // The SQL must have exactly one parameter, the schedule ID, bound first.
    accessor.selectStmt = accessor.prepareStmt(sqlText);
    accessor.stmtPhase = 0;
    accessor.colIndex = 1;

    try {
      accessor.setInt(accessor.selectStmt, scheduleID);
	  // The result set stays open for fetch to walk; it is closed only when fetch runs out of
	  // rows.
	  accessor.stmtPhase = 3;
      accessor.resultSet = accessor.selectStmt.executeQuery();
	}
    catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(QueryBySchedule.class.getName(), "init", e);
      accessor.stmtType = 0;
	  accessor.sqlError(e);
	}
    if (TraceLogger.enableTrace) TraceLogger.exit(QueryBySchedule.class.getName(), "init");
  }

  /**
   * Fetches one element from the data base. Only two IDs will be set.
   * @param element into which the found data will be copied.
   * @return boolean indicating a result has been retrieved
   * @throws GeneralException
   */
  public boolean fetch(NameList element)
      throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(QueryBySchedule.class.getName(), "fetch", "element");
    boolean traceResult = fetch(element, false);
    if (TraceLogger.enableTrace) TraceLogger.exit(QueryBySchedule.class.getName(), "fetch", traceResult);
	return traceResult;
  }

  /*
   * Fetches the next element accepted by the filter; the third ID is
   * read only if thirdID is true.
   */
  public boolean fetch(NameList element, boolean thirdID)
      throws GeneralException {

	if (TraceLogger.enableTrace) TraceLogger.entry(QueryBySchedule.class.getName(), "fetch", "element, thirdID");
    boolean traceResult = false;
    try {
      do {
        // When rows run out, the result set and statement are closed, so a later fetch needs a new
        // init.
        traceResult = accessor.nextResult();
        if (!traceResult) {
          accessor.closeResultSet();
          accessor.closeSelect();
          break;
        }
        accessor.stmtPhase = 1;
        // Columns are read in order: second ID, ID, an optional third ID, then a state flag, so
        // the SELECT must list them in that order.
        accessor.colIndex = 1;
        element.nlID2 = accessor.getInt(accessor.resultSet);
        element.nlID = accessor.getInt(accessor.resultSet);

        if (thirdID)
          element.nlID3 = accessor.getInt(accessor.resultSet);

        // The boolean column maps to nlState 1 for true and 0 for false.
        if (accessor.getBoolean(accessor.resultSet))
          element.nlState = 1;
        else
          element.nlState = 0;

      }
      while (filter != null && !filter.accept(element));
    } catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(QueryBySchedule.class.getName(), "fetch", e);
      accessor.stmtType = 0;
      accessor.sqlError(e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(QueryBySchedule.class.getName(), "fetch", traceResult);
    return traceResult;
  }

} // end class QueryBySchedule
