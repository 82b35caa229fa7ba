/*
 * Stores and reads serialized planner output in the t_plan_output table, one row per schedule ID
 * with a run ID, description, plan date and the plan as a Blob. Each method follows the same
 * inherited pattern: prepare a statement, reset colIndex to 1, bind or read columns in order,
 * execute, then commit or close through RepositoryAccessor helpers. insert writes rows with run ID
 * 0, which deleteUnRunByID later targets, and the plan date it sets is what purgePlan compares
 * against to find old schedules.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.gui.planner.common.PlannerBLOB;
import com.ibm.tpc.planner.data.PlannerData;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * A class for accessing the t_plan_output repository table.
 * 
 *  
 */
public class TPlanOutput extends RepositoryAccessor {

  /**
   * Name of the key column shared by every query and delete in this class.
   */
  public static final String ID_COLUMN_NAME = "schedule_id";

  /**
   * for query by id
   */
  private static final String SELECT_BY_ID = "select schedule_id, runid, description, plan_date, output_plan from t_plan_output where schedule_id = ?";

  /**
   * Shared by the INSERT statement, so its column order must match the order in which insert binds
   * its five values.
   */
  private static final String COLUMNS = "schedule_id, runid, description, plan_date, output_plan";

  private static final String INSERT = "insert  into t_plan_output (" + COLUMNS + ")   values(?,?,?,?,?) ";

  private static final String DELETE_BY_ID = "delete from t_plan_output where schedule_id = ?";

  /**
   * Restricts the delete to rows still carrying run ID 0, the value insert always writes.
   */
  private static final String DELETE_UNRUN_BY_ID = "delete from t_plan_output where runid = 0 and schedule_id = ?";

  /**
   * Finds schedules whose plan date is more than the bound number of days before the current
   * timestamp; with 30 bound, a plan dated 31 days ago matches and one dated 29 days ago does not.
   */
  private static final String GET_PURGE_PLAN = "select schedule_id from t_plan_output where PLAN_DATE < (CURRENT_TIMESTAMP - ? DAYS)";

  /**
   * Constructor.
   * 
   * @param dbc
   *          a Connection
   */
  public TPlanOutput(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TPlanOutput.class.getName(), "TPlanOutput", "dbc");
    }

    // Sets the inherited table name for this accessor.
    tableName = "t_plan_output";

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanOutput.class.getName(), "TPlanOutput");
  }

  /**
   * Gets the row with the given ID.
   * 
   * @param scheduleID
   *          the ID of the schedule
   * @return a PlannerData
   * @throws GeneralException
   */
  public PlannerData getByID(int scheduleID) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TPlanOutput.class.getName(), "getByID", "scheduleID");
    // Starts as an empty PlannerData, so a schedule ID with no row yields this empty object rather
    // than null.
    PlannerData outputData = new PlannerData();
    try {
      selectStmt = prepareStmt(SELECT_BY_ID);

      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, scheduleID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      if (nextResult()) {
        // Columns are read in SELECT order from 1, so the first four reads only move past
        // schedule_id, runid, description and plan_date to reach output_plan.
        colIndex = 1;
        // skip the schedule_id, runid, description and plan_date columns
        getInt(resultSet);
        getInt(resultSet);
        getString(resultSet);
        getTimestamp(resultSet);
        Blob tempBlob = getBlob(resultSet);
        // The Blob holds a Java-serialized PlannerData, so the stored bytes must have been written
        // by serializing that type for the cast to succeed.
        ObjectInputStream ois = new ObjectInputStream(tempBlob.getBinaryStream());
        outputData = (PlannerData) ois.readObject();
      }

      closeSelect();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanOutput.class.getName(), "getByID", e);
    } catch (IOException ioe) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanOutput.class.getName(), "getByID", ioe);
    } catch (ClassNotFoundException cnfe) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanOutput.class.getName(), "getByID", cnfe);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanOutput.class.getName(), "getByID", outputData);
    return outputData;
  }

  /**
   * Inserts a row with run ID 0, the current timestamp and the given output data as Blob.
   * 
   * @param header
   *          a CreateHeader
   * @throws GeneralException
   */
  public void insert(CreateHeader header, PlannerData outputData) throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TPlanOutput.class.getName(), "insert", "header, outputData");

    // Wraps the output data as a Blob before the statement is prepared, so it can be bound as the
    // fifth column.
    PlannerBLOB blob = new PlannerBLOB(outputData);
    try {
      insertStmt = prepareStmt(INSERT);
      stmtPhase = 0;
      colIndex = 1;
      setInt(insertStmt, header.ID);
      // Run ID 0 marks the row as not yet run, which is what deleteUnRunByID matches on.
      setInt(insertStmt, 0);
      setString(insertStmt, outputData.description);
      // The plan date comes from SQLUtil.getTimestamp on this connection, and purgePlan later
      // measures age from this value.
      setTimestamp(insertStmt, SQLUtil.getTimestamp(dbc).getTime());
      setBlob(insertStmt, blob);
      executeUpdate(insertStmt);
      dbc.commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanOutput.class.getName(), "insert", e);
      sqlError(e);
    }

    // Runs after the try block, so the insert statement is closed on the success path as well as
    // after an error has been reported.
    closeInsert();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanOutput.class.getName(), "insert");
  }

  /**
   * Delete all rows with the given schedule ID.
   * 
   * @param scheduleID
   *          the ID of the schedule
   * @throws GeneralException
   */
  public void deleteByID(int scheduleID) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TPlanOutput.class.getName(), "deleteByID", "scheduleID");
    try {
      deleteStmt = prepareStmt(DELETE_BY_ID);
      stmtPhase = 0;
      colIndex = 1;
      setInt(deleteStmt, scheduleID);
      executeUpdate(deleteStmt);
      dbc.commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanOutput.class.getName(), "delete", e);
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanOutput.class.getName(), "deleteByID");
  }

  /**
   * Delete runid 0 (not run) rows with the given schedule ID.
   * 
   * @param scheduleID
   *          the ID of the schedule
   * @throws GeneralException
   */
  public void deleteUnRunByID(int scheduleID) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TPlanOutput.class.getName(), "deleteUnrunByID", "scheduleID");
    try {
      // Only rows with run ID 0 are removed; rows for the same schedule with any other run ID
      // remain.
      deleteStmt = prepareStmt(DELETE_UNRUN_BY_ID);
      stmtPhase = 0;
      colIndex = 1;
      setInt(deleteStmt, scheduleID);
      executeUpdate(deleteStmt);
      dbc.commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanOutput.class.getName(), "delete", e);
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanOutput.class.getName(), "deleteUnRunByID");
  }

  /**
   * Delete plans older than the specified number of days.
   */
  public void purgePlan(short days) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TPlanOutput.class.getName(), "purgePlan", "days");

    try {
      selectStmt = prepareStmt(GET_PURGE_PLAN);
      stmtPhase = 0;
      colIndex = 1;

      // The day count is the only bind parameter of the purge query.
      setShort(selectStmt, days);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      while (nextResult()) {
        colIndex = 1;
        // Each matching row yields a schedule ID, and the delete below removes every row for that
        // ID, including any newer rows sharing it; if an ID appears twice, the second delete finds
        // nothing left.
        int scheduleId = getInt(resultSet);

        deleteStmt = prepareStmt(DELETE_BY_ID);
        stmtPhase = 0;
        colIndex = 1;
        setInt(deleteStmt, scheduleId);
        stmtPhase = 3;
        executeUpdate(deleteStmt);
      }

      // A single commit follows the loop, so the deletes for all selected schedules are committed
      // together.
      dbc.commit();
      closeSelect();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanOutput.class.getName(), "purgePlan", e);
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanOutput.class.getName(), "purgePlan");
  }

}
