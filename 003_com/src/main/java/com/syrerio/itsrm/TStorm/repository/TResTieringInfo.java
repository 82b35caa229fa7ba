/*
 * Reads the Easy Tier rows stored for one entity from t_res_tiering_info and returns them as a
 * linked chain of TieringInfo objects. The public getTieringInfo builds and binds the query,
 * optionally narrowed to a subsystem, and runs it into the inherited resultSet. It then calls the
 * private overload over and over; each call advances the cursor and maps one row, until it returns
 * null. The statement, result set and column position are inherited fields shared by both methods,
 * so the public method must prepare and execute before the private one reads.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Repository access for Easy Tier information.
 */
public class TResTieringInfo extends RepositoryAccess
{
  private static final String GET_TIERING_INFO = "select easy_tier, easy_tier_status, tier, " +
                                                "tier_mdisk_count, tier_capacity, tier_free_capacity " +
                                                 "from t_res_tiering_info  " +
                                                 "where entity_id = ?";
  /**
   * Constructor.
   *
   * @param dbc Database connection
   */
  public TResTieringInfo(Connection dbc)
  {
    super(dbc);

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResTieringInfo.class.getName(), "TResTieringInfo", "dbc");

    tableName = "t_res_tiering_info";

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResTieringInfo.class.getName(), "TResTieringInfo");
  }

  /**
   * Get tiering information for the specified entity.
   *
   * @param ssID Subsystem ID, use 0 to ignore
   * @param entityID Entity ID
   * @return TieringInfo list
   * @throws GeneralException if error occurs
   */
  public TieringInfo getTieringInfo(int ssID, int entityID) throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResTieringInfo.class.getName(),
                        "getTieringInfo", "ssID " + ssID + " entityID" + entityID);

    TieringInfo tiList = null;
    String selectSql = null;
    TieringInfo traceResult = null;

    selectSql = "select easy_tier, easy_tier_status, tier, " +
                "tier_mdisk_count, tier_capacity, tier_free_capacity " +
                "from t_res_tiering_info  " +
                "where entity_id = ?";

    // An ssID of zero or below leaves the subsystem unfiltered, so only one placeholder is bound.
    if (ssID > 0)
    {
      selectSql += " and subsystem_id = ?";
    }

    selectStmt = prepareStmt(selectSql);

    try
    {
      stmtPhase = 0;
      // Binding order must match placeholder order: entity_id first, then subsystem_id when that
      // clause was appended.
      colIndex = 1;
      setInt(selectStmt, entityID);

      if (ssID > 0)
        setInt(selectStmt, ssID);

      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

      TieringInfo nextTI = null;
      TieringInfo ti;

      // Each row is prepended, so the chain ends up in reverse result order: rows A, B, C yield C
      // then B then A, and an empty result leaves null.
      while ((ti = getTieringInfo()) != null)
      {
        ti.tiNext = nextTI;
        nextTI = ti;
      }

      // The select is closed here only when the loop finishes without an SQLException.
      closeSelect();
      
      traceResult = nextTI;
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResTieringInfo.class.getName(), "getTieringInfo", e);

      stmtType = 0;

      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResTieringInfo.class.getName(), "getTieringInfo", traceResult);

    return traceResult;
  }

  /**
   * Advance to the next row of the result and read it as a TieringInfo object.
   *
   * @return TieringInfo object, or null if there are no more rows
   * @throws GeneralException if error occurs
   */
  private TieringInfo getTieringInfo() throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResTieringInfo.class.getName(), "getTieringInfo", "");

    TieringInfo ti = null;

    try
    {
      // Returning null once the cursor is exhausted is what ends the caller's loop.
      if (!nextResult())
      {
        TieringInfo traceResult = null;

        if (TraceLogger.enableTrace)
          TraceLogger.exit(TResTieringInfo.class.getName(), "getTieringInfo", traceResult);

        return traceResult;
      }

      stmtPhase = 1;
      colIndex = 1;

      ti = new TieringInfo();

      // Reads follow the select column order, with tier_mdisk_count landing in diskCounts;
      // reordering the select list would put values into the wrong fields.
      ti.easyTier = getString(resultSet);
      ti.easyTierStatus = getString(resultSet);
      ti.tier = getString(resultSet);
      ti.diskCounts = getInt(resultSet);
      ti.tierCapacity = getLong(resultSet);
      ti.tierFreeCapacity = getLong(resultSet);
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResTieringInfo.class.getName(), "getTieringInfo", e);

      stmtType = 0;

      sqlError(e);
    }

    TieringInfo traceResult = ti;

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResTieringInfo.class.getName(), "getTieringInfo", traceResult);

    return traceResult;
  }
}
