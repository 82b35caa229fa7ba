/*
 * Reads, inserts and deletes rows of t_backup_action, each holding a backup id with its type,
 * delete-file flag and option string, mapped to and from BackupAction. Reading takes two steps:
 * prepSelectByID prepares selectStmt, then selectByID binds one id and maps the matching row, so
 * many ids can be read with one prepared statement. getBackupAction wraps prepare, select and
 * close for a single lookup. insert prepares its statement each call, binds the four columns in
 * INSERT order and commits only on request, so a caller can group several writes in one
 * transaction. deleteByID builds a where clause and hands it to the inherited delete.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Class for retrieving BackupAction data
 */

public class TBackupAction extends RepositoryAccess 
{
  public static final String COPYRIGHT = 
    "Licensed Materials - Property of Northwind Systems\n" +
    "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
    "(C)Copyright Northwind Systems 2000, 2014 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

  // SQL statements

  
  private static final String SELECT_BY_ID =
    "select backup_type, delete_file, backup_options from t_backup_action" +
        " where backup_id = ?";

  /**
   * Column order here must match the setInt, setByte, setBoolean, setString sequence in insert.
   */
  private static final String INSERT =
    "insert into t_backup_action " +
        "( backup_id, backup_type, delete_file, backup_options)" +
        " values (?,?,?,?)";
  /**
   * Creates an instance of class.
   *
   * @param   dbc   JDBC connection to use
   */
  public TBackupAction(Connection dbc)
  {

    super(dbc);


    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          TBackupAction.class.getName(),
          "TBackupAction",
          "dbc"
        );
    }

    // Also the target table that deleteByID passes to the inherited delete.
    tableName = "t_backup_action";

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          TBackupAction.class.getName(),
          "TBackupAction"
        );
    }
  }

  /**
   * Prepares the SELECT by id statement.
   * @throws GeneralException  Fail
   */
  public void prepSelectByID()throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          TBackupAction.class.getName(),
          "prepSelectByID",
          ""
        );
    }
    // selectStmt stays prepared after this, so selectByID can be called repeatedly with different
    // ids until closeSelect is called.
    selectStmt = prepareStmt(SELECT_BY_ID);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          TBackupAction.class.getName(),
          "prepSelectByID"
        );
    }
  }

  /**
   * Selects one row by id.
   * @param   backupID The backup id to select.
   * @return  The backup action found, or null if there is no such row.
   * @throws  GeneralException  Fail
   */
  public BackupAction selectByID(int backupID)throws GeneralException
  {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          TBackupAction.class.getName(),
          "selectByID",
          "backupID"
        );
    }
    BackupAction backupAction = null;
    try
    {
      // setPhase comes before binding, as in insert; the single setInt fills the only placeholder,
      // backup_id.
      setPhase();
      setInt(selectStmt, backupID);
      resultSet = selectStmt.executeQuery();

      // Get the row found.

      if (nextResult())
      {
        // Only the first matching row is mapped; with no row the method returns null. baID is
        // taken from the argument because SELECT_BY_ID does not return backup_id.
        backupAction = new BackupAction();
        // Columns are read in SELECT_BY_ID order: backup_type as a byte, delete_file as a boolean,
        // backup_options as a string.
        getPhase();
        backupAction.baType = getByte(resultSet);
        backupAction.baDeleteFile = getBoolean(resultSet);
        backupAction.baOptions = getString(resultSet);
        backupAction.baID = backupID;
      }
      // Closes only the result set; the statement remains prepared for the next call.
      closeResultSet();
    }

    catch (SQLException e)
    {

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception
          (

            TBackupAction.class.getName(),
            "selectByID",
            e
          );
      }
      stmtType = 0;
      sqlError(e);
    }
    BackupAction traceResult = backupAction;
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          TBackupAction.class.getName(),
          "selectByID",
          traceResult
        );
    }
    return traceResult;
  }


  /**
   * Returns the backup action for this backup
   *
   * @param backupID Backup id
   * @return backup action
   * @throws GeneralException
   */

  public BackupAction getBackupAction(int backupID)throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          TBackupAction.class.getName(),
          "getBackupAction",
          "backupID"
        );
    }
    // Single lookup: prepares, selects one id, then closes the statement, so it needs no earlier
    // prepSelectByID call.
    prepSelectByID();
    BackupAction backupAction = selectByID(backupID);
    closeSelect();
    BackupAction traceResult = backupAction;
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          TBackupAction.class.getName(),
          "getBackupAction",
          traceResult
        );
    }
    return traceResult;
  }


  /**
   * Inserts a BackupAction instance.
   *
   * @param   backupAction   The BackupAction instance to be inserted.
   * @param   doCommit      True to commit, false otherwise.
   * @throws  GeneralException    Generic failure.
   */
  public void insert(BackupAction backupAction, boolean doCommit)
    throws GeneralException
  {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          TBackupAction.class.getName(),
          "insert",
          "backupAction, doCommit"
        );
    }
    try
    {
      insertStmt = prepareStmt(INSERT);

      setPhase();
      setInt(insertStmt, backupAction.baID);
      setByte(insertStmt, backupAction.baType);
      setBoolean(insertStmt, backupAction.baDeleteFile);
      setString(insertStmt, backupAction.baOptions);
      executeUpdate(insertStmt);
      // With doCommit false the row stays uncommitted in the caller's transaction until the caller
      // commits or rolls back.
      if (doCommit)
        dbc.commit();

      closeInsert();
    }

    catch (SQLException e)
    {

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception
          (

            TBackupAction.class.getName(),
            "insert",
            e
          );
      }
      stmtType = 1;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          TBackupAction.class.getName(),
          "insert"
        );
    }
  }


    /**
     * Deletes the backup action with the given id.
     */
    @Override
    public void deleteByID(int backupID,boolean doCommit) throws GeneralException {

        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry
            (

              TBackupAction.class.getName(),
              "deleteByID",
              "backupID, doCommit"
            );
        }
        // The int id is written straight into the clause text, for example backup 42 gives " where
        // backup_id = 42"; the inherited delete then runs it against tableName and commits only
        // when doCommit is true.
        String whereClause = " where backup_id = " + backupID;
        delete(tableName, whereClause, doCommit);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          TBackupAction.class.getName(),
          "deleteByID"
        );
    }
}




}
