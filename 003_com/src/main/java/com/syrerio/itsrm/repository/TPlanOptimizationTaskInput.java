package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A class for accessing the t_plan_optimization_task_input repository table.
 * 
 */
public class TPlanOptimizationTaskInput extends RepositoryAccessor {

  public static final String ID_COLUMN_NAME = "schedule_id";

  /**
   * for query by id
   */
  private static final String SELECT_VALUE_BY_ID = "select input_value from t_plan_optimization_task_input where schedule_id = ? and input_type = ? ";

  private static final String INSERT = "insert  into t_plan_optimization_task_input (schedule_id,input_type, input_value)   values(?,?, ?) ";

  private static final String DELETE_BY_ID = "delete from t_plan_optimization_task_input where schedule_id = ?";


  /**
   * Constructor.
   * 
   * @param dbc
   *          a Connection
   */
  public TPlanOptimizationTaskInput(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TPlanOptimizationTaskInput.class.getName(), "TPlanOptimizationTaskInput", "dbc");
    }

    tableName = "t_plan_optimization_task_input";

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanOptimizationTaskInput.class.getName(), "TPlanOptimizationTaskInput");
  }

  /**
   * Gets the input value with the given ID and type.
   * 
   * @param scheduleID
   *          the ID of the schedule
   * @param type
   *          the type of input
   * @return the input value, or -1 if not found
   * @throws GeneralException
   */
  public long getValueByID(int scheduleID, short type) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TPlanOptimizationTaskInput.class.getName(), "getValueByID", "scheduleID");
    // -1 is returned when no row matches, so stored values of -1
    // cannot be told apart from a miss.
    long value = -1;
    try {
      selectStmt = prepareStmt(SELECT_VALUE_BY_ID);

      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, scheduleID);
      // Parameters are bound in statement order: schedule_id first, input_type second.
      setShort(selectStmt, type);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      if (nextResult()) {
        colIndex = 1;
        // input_value is read as a long although doInputInsert stores an int.
        value = getLong(resultSet);
      }

      closeSelect();
    } catch (SQLException e) {
      // Query errors are traced and then reported through sqlError.
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanOptimizationTaskInput.class.getName(), "getValueByID", e);
      sqlError(e);
    }    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanOptimizationTaskInput.class.getName(), "getValueByID", value);
    return value;
  }

    /**
   * Inserts an optimization task input value.
   * 
   * @param scheduleId
   *          the schedule id
   * @param type
   *          type type of input
   * @throws GeneralException
   */
  public void doInputInsert(int scheduleId, short type, int value) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TPlanOptimizationTaskInput.class.getName(), "doInputInsert", "scheduleId, type, value");
    try {
      insertStmt = prepareStmt(INSERT);
      stmtPhase = 0;
      colIndex = 1;
      setInt(insertStmt, scheduleId);
      setShort(insertStmt, type);
      // The value is bound third to match the column list schedule_id, input_type, input_value.
      setInt(insertStmt, value);
      executeUpdate(insertStmt);
      // Each insert commits on its own, so a run of inserts is not atomic.
      dbc.commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanOptimizationTaskInput.class.getName(), "doInputInsert", e);
      sqlError(e);
    }
    closeInsert();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanOptimizationTaskInput.class.getName(), "doInputInsert");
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
      TraceLogger.entry(TPlanOptimizationTaskInput.class.getName(), "deleteByID", "scheduleID");
    try {
      deleteStmt = prepareStmt(DELETE_BY_ID);
      stmtPhase = 0;
      colIndex = 1;
      setInt(deleteStmt, scheduleID);
      executeUpdate(deleteStmt);
      // Removes all input types for the schedule in one statement.
      dbc.commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanOptimizationTaskInput.class.getName(), "delete", e);
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanOptimizationTaskInput.class.getName(), "deleteByID");
  }

}
