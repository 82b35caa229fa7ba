/*
 * Caches and stores the last run times of the weekly and monthly aggregation, kept as millisecond
 * values in the t_aggregator table. The two getters return the cached value and call fetch only
 * while that value is zero or negative, so the first read goes to the database and later reads
 * don't. fetch reads the row, or when the table is empty seeds both times with the database's
 * current time and inserts that row. update overwrites the cache and the stored row and commits.
 * tsWeekly and tsMonthly are Timestamp holders that fetch and update both pass to setTimestamp.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Class for retrieving and updating aggregation data
 */
public class TAggregator extends RepositoryAccess
{
  /**
   * Reused Timestamp objects handed to setTimestamp together with the millisecond value for the
   * weekly and monthly parameters.
   */
  private Timestamp tsWeekly = new Timestamp(0);
  private Timestamp tsMonthly = new Timestamp(0);
  /**
   * -1 means "not loaded yet"; any value of 0 or less makes the matching getter call fetch.
   */
  private long lastWeekly = -1;
  private long lastMonthly = -1;

  // SQL statements

  private static final String FETCH =
    "select last_weekly, last_monthly from t_aggregator";

  /**
   * Run only when FETCH finds no row, to create the row with both times seeded.
   */
  private static final String INSERT =
    "insert into t_aggregator "
        + "(last_weekly, last_monthly) values (?,?)";

  /**
   * Has no WHERE clause, so every row in t_aggregator gets the new times; the class treats the
   * table as holding a single row.
   */
  private static final String UPDATE =
    "update t_aggregator set last_weekly = ?, last_monthly = ?";


  /**
   * Creates an instance of class.
   *
   * @param   dbc   JDBC connection to use
   */
  public TAggregator(Connection dbc)
  {

    super(dbc);


    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          TAggregator.class.getName(),
          "TAggregator",
          "dbc"
        );
    }

    tableName = "T_AGGREGATOR";

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          TAggregator.class.getName(),
          "TAggregator"
        );
    }
  }

 /**
   * Gets the LAST_WEEKLY column from the database
   *
   * @return    Last run of weekly aggregate
   * @throws  GeneralException    Exception
   */
  public long getLastWeekly()throws GeneralException
  {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          TAggregator.class.getName(),
          "getLastWeekly",
          ""
        );
    }
    // One fetch fills both lastWeekly and lastMonthly, so a later getLastMonthly call usually
    // needs no query. If fetch cannot get the database time it returns early, the value stays -1,
    // and the next call tries again.
    if (lastWeekly <= 0)
      fetch();

      long traceResult = lastWeekly;
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit
          (

            TAggregator.class.getName(),
            "getLastWeekly",
            traceResult
          );
      }
      return traceResult;
  }

 /**
   * Gets the LAST_MONTHLY column from the database
   *
   * @return    Last run of monthly aggregate
   * @throws  GeneralException    Exception
   */
  public long getLastMonthly()throws GeneralException
  {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          TAggregator.class.getName(),
          "getLastMonthly",
          ""
        );
    }
    // Same lazy load as getLastWeekly, so whichever getter runs first does the single fetch.
    if (lastMonthly <= 0)
      fetch();

      long traceResult = lastMonthly;
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit
          (

            TAggregator.class.getName(),
            "getLastMonthly",
            traceResult
          );
      }
      return traceResult;
  }

  /**
   * Fetches the last execution times of weekly and monthly aggregation.
   *
   * @throws  GeneralException   Exception
   */
  private void fetch()throws GeneralException
  {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          TAggregator.class.getName(),
          "fetch",
          ""
        );
    }
    try
    {
      selectStmt = prepareStmt(FETCH);
      stmtType = 0;
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      if (nextResult())
      {
        // Columns are read in the order of the FETCH list, last_weekly then last_monthly, with
        // each getTimestamp call taking the next column after colIndex is reset to 1.
        colIndex = 1;
        lastWeekly = getTimestamp(resultSet);
        lastMonthly = getTimestamp(resultSet);
      }
      else
      {
        // no row yet: initialize both with the current database time
        try
        {
          // Empty table: the database's current time in milliseconds becomes the starting point.
          // If this throws, the stack trace is printed and the method returns with both values
          // unchanged and no row inserted.
          lastWeekly = SQLUtil.getTimestamp(dbc).getTime();
        }
        catch (Exception e)
        {
          e.printStackTrace();



          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception
              (

                TAggregator.class.getName(),
                "fetch",
                e
              );
          }
          return;
        }
        // The monthly time gets the same seed as the weekly one.
        lastMonthly = lastWeekly;
        insertStmt = prepareStmt(INSERT);
        stmtType = 1;
        stmtPhase = 0;
        colIndex = 1;
        // Bind order must match the INSERT column list: weekly first, then monthly.
        setTimestamp(insertStmt, lastWeekly, tsWeekly);
        setTimestamp(insertStmt, lastMonthly, tsMonthly);
        executeUpdate(insertStmt);
        dbc.commit();
      }

      closeSelect();
      closeInsert();
    }
    catch (SQLException e)
    {

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception
          (

            TAggregator.class.getName(),
            "fetch",
            e
          );
      }
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          TAggregator.class.getName(),
          "fetch"
        );
    }
  }

  /**
   * Update the LAST_MONTHLY and LAST_WEEKLY columns in the database
   *
   * @param   lastWeekly  Last run of weekly aggregate
   * @param   lastMonthly   Last run of monthly aggregate
   * @throws  GeneralException Fail
   */
  public void update(long lastWeekly, long lastMonthly)
    throws GeneralException
  {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          TAggregator.class.getName(),
          "update",
          "lastWeekly, lastMonthly"
        );
    }
    try
    {
      // Cache is set before the write, so later getter calls return these values without another
      // fetch.
      this.lastWeekly = lastWeekly;
      this.lastMonthly = lastMonthly;
      updateStmt = prepareStmt(UPDATE);
      stmtType = 2;
      stmtPhase = 0;
      colIndex = 1;
      setTimestamp(updateStmt, lastWeekly, tsWeekly);
      setTimestamp(updateStmt, lastMonthly, tsMonthly);
      executeUpdate(updateStmt);
      // Committed here, so the new times persist independently of any caller transaction.
      dbc.commit();
      closeUpdate();
    }
    catch (SQLException e)
    {

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception
          (

            TAggregator.class.getName(),
            "update",
            e
          );
      }
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          TAggregator.class.getName(),
          "update"
        );
    }
  }


}
