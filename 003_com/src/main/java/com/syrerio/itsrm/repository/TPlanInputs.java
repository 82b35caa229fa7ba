package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * A class for accessing the t_plan_inputs repository table.
 * 
 */
public class TPlanInputs extends RepositoryAccessor {

  /**
   * Column that holds the schedule key, exposed so other code can name it when building queries
   * against this table.
   */
  public static final String ID_COLUMN_NAME = "schedule_id";

  /**
   * for query by id
   */
  private static final String SELECT_BY_ID = "select schedule_id, input_plan from t_plan_inputs where schedule_id = ?";

  private static final String COLUMNS = "schedule_id, input_plan";

  private static final String INSERT = "insert  into t_plan_inputs (schedule_id,input_plan)   values(?,?) ";

  private static final String INSERT_WITH_TICKET = "insert  into t_plan_inputs (schedule_id,input_plan,user_ticket)   values(?,?,?) ";

  private static final String DELETE_BY_ID = "delete from t_plan_inputs where schedule_id = ?";

  private static final String DELETE_UNRUN_BY_ID = "delete from t_plan_inputs where schedule_id = ?";

  /**
   * Constructor.
   * 
   * @param dbc
   *          a Connection
   */
  public TPlanInputs(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TPlanInputs.class.getName(), "TPlanInputs", "dbc");
    }

    tableName = "t_plan_inputs";

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanInputs.class.getName(), "TPlanInputs");
  }

  /**
   * Gets the row with the given ID.
   * 
   * @param scheduleID
   *          the ID of the schedule
   * @return the deserialized input plan, or null if not found
   * @throws GeneralException
   */
  public Object getByID(int scheduleID) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TPlanInputs.class.getName(), "getByID", "scheduleID");
    Object outputData = null;
    try {
      selectStmt = prepareStmt(SELECT_BY_ID);

      // The accessor helpers bind and read by the shared colIndex, so it is reset to 1 before
      // binding; stmtPhase is set around each step of the statement.
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, scheduleID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      // Only the first matching row is read; if none matches, null is returned.
      if (nextResult()) {
        colIndex = 1;
        // skip the schedule_id column
        getInt(resultSet);
        Blob tempBlob = getBlob(resultSet);
        // The Blob holds a Java-serialized object, so reading it back needs the stored classes to
        // be on the classpath.
        ObjectInputStream ois = new ObjectInputStream(tempBlob.getBinaryStream());
        outputData = ois.readObject();
      }

      // closeSelect is skipped when an exception is thrown, leaving the select statement open.
      closeSelect();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanInputs.class.getName(), "getByID", e);
      sqlError(e);
    } catch (IOException ioe) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanInputs.class.getName(), "getByID", ioe);
      sqlError(new SQLException(ioe));
    } catch (ClassNotFoundException cnfe) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanInputs.class.getName(), "getByID", cnfe);
      sqlError(new SQLException(cnfe));
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanInputs.class.getName(), "getByID", outputData);
    return outputData;
  }

  /**
   * Inserts a row with the given input plan Blob.
   * 
   * @param header
   *          a CreateHeader
   * @throws GeneralException
   */
  public void insert(CreateHeader header, Blob blob) throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TPlanInputs.class.getName(), "insert", "header, outputData");

    try {
      insertStmt = prepareStmt(INSERT);
      stmtPhase = 0;
      colIndex = 1;
      setInt(insertStmt, header.ID);
      setBlob(insertStmt, blob);
      executeUpdate(insertStmt);
      dbc.commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanInputs.class.getName(), "insert", e);
      // sqlError is called after tracing, so an insert failure reaches the caller.
      sqlError(e);
    }

    // Runs whether or not the insert succeeded, unless sqlError throws.
    closeInsert();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanInputs.class.getName(), "insert");
  }

  /**
   * Inserts a row with the given input plan Blob and user ticket.
   * 
   * @param header
   *          a CreateHeader
   * @throws GeneralException
   */
  public void insert(CreateHeader header, Blob blob, String userTicket) throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TPlanInputs.class.getName(), "insert", "header, outputData");

    try {
      insertStmt = prepareStmt(INSERT_WITH_TICKET);
      stmtPhase = 0;
      colIndex = 1;
      setInt(insertStmt, header.ID);
      setBlob(insertStmt, blob);
      setString(insertStmt, userTicket);
      executeUpdate(insertStmt);
      dbc.commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanInputs.class.getName(), "insert", e);
      sqlError(e);
    }

    closeInsert();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanInputs.class.getName(), "insert");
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
      TraceLogger.entry(TPlanInputs.class.getName(), "deleteByID", "scheduleID");
    try {
      deleteStmt = prepareStmt(DELETE_BY_ID);
      stmtPhase = 0;
      colIndex = 1;
      setInt(deleteStmt, scheduleID);
      executeUpdate(deleteStmt);
      // Removes every row for the schedule and commits at once; deleting an ID that has no rows is
      // not an error.
      dbc.commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TPlanInputs.class.getName(), "delete", e);
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TPlanInputs.class.getName(), "deleteByID");
  }

}
