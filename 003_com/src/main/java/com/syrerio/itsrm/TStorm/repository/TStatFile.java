package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.QueryBySchedule;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.ScheduleQueryable;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Database access to the T_STAT_FILE table.
 */
public class TStatFile extends RepositoryAccess implements ScheduleQueryable {

  // Limit the length of file names written to the file table in the repository
  private static final int MAX_NAME_LENGTH = 2048;

  // Helper to implement the ScheduleQueryable interface
  private QueryBySchedule queryBySchedule;

  // String buffer for file names
  private StringBuffer buffer;

  /*
   * SQL used by the methods in this class.
   */
  private static final String INSERT = "insert into t_stat_file (filesystem_id, statistic_id, statistic_type, "
      + "logical_size, physical_size, path, name, owner_id, group_id, creation_time, access_time, "
      + "modification_time, attributes) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String DELETE = "delete from t_stat_file where filesystem_id = ? and statistic_id = ? and statistic_type = ?";
  /**
   * Rows come back ordered by computer and then by filesystem, so a reader sees all files of one
   * filesystem together.
   */
  private static final String SELECT_BACKUP_FILES = "select f.filesystem_id, s.path, s.name, f.computer_id from"
      + " t_stat_file s, t_res_filesystem f where f.scanning_comp_id = ? and s.filesystem_id = f.filesystem_id"
      + " and s.statistic_id = ? order by f.computer_id, f.filesystem_id";
  /**
   * Lists each scanning computer once, however many files and filesystems it has for the
   * statistic.
   */
  private static final String SELECT_FILE_BACKUP_COMPUTERS = "select distinct scanning_comp_id from"
      + " t_stat_file f, t_res_filesystem fs where statistic_id = ? and f.filesystem_id = fs.filesystem_id";

  /**
   * Constructor. Copies the db connection to the superclass.
   */
  public TStatFile(Connection dbc) {

    super(dbc);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatFile.class.getName(), "TStatFile", "dbc");

    tableName = "t_stat_file";

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatFile.class.getName(), "TStatFile");
  }

  /**
   * Prepare statements for insert.
   */
  public void prepInsert() throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger
          .entry(TStatFile.class.getName(), "prepInsert", "");

    // Both delete and insert statements are prepared here, so this must run before insertStats,
    // deleteStats or insertOnly.
    deleteStmt = prepareStmt(DELETE);

    // columns are in the same order for the result set and tables
    insertStmt = prepareStmt(INSERT);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatFile.class.getName(), "prepInsert");

  }

  /**
   * Delete existing rows for the given statistic id, statistic type, and filesystem id, then insert
   * the given files. This eliminates having to check for the existence of a particular row prior to
   * doing inserts.
   * 
   * @param statisticID
   *          the statistic_id for the inserts
   * @param filesystemID
   *          the filesystem_id for the inserts
   * @param statType
   *          the statistic_type for the inserts
   * @param fileList
   *          files to be added to the database
   */
  public void insertStats(int statisticID, int filesystemID, byte statType, SFile fileList)
      throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger
          .entry(TStatFile.class.getName(), "insertStats", "statisticID, filesystemID, statType, fileList");

    deleteStats(statisticID, filesystemID, statType);
    // The delete is committed on its own before any insert starts. A failure during the inserts
    // leaves the old rows for this filesystem, statistic and type removed.
    insertOnly(fileList, 5);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatFile.class.getName(), "insertStats");

  }

  /**
   * Delete existing rows for the given statistic id, statistic type, and filesystem id.
   * 
   * @param statisticID
   *          the statistic_id for the deletes
   * @param filesystemID
   *          the filesystem_id for the deletes
   * @param statType
   *          the statistic_type for the deletes
   */
  public void deleteStats(int statisticID, int filesystemID, byte statType) throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger
          .entry(TStatFile.class.getName(), "deleteStats", "statisticID, filesystemID, statType");

    // Up to four attempts in total: retry counts 3, 2, 1, 0. A deadlock on the last attempt (retry
    // 0) is passed to sqlError like any other SQL error.
    for (int retry = 3; retry >= 0; retry--) {
      try {
        // The statement type and phase are reset on every attempt so that a retry starts from the
        // same state as the first try.
        stmtType = 3;
        stmtPhase = 0;

        // set the filesystemID, statisticID, and statType parms
        colIndex = 1;
        setInt(deleteStmt, filesystemID);
        setInt(deleteStmt, statisticID);
        setByte(deleteStmt, statType);

        // tally it up
        executeUpdate(deleteStmt);
        commit();

        // done, so break
        break;
      } catch (SQLException sqle) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(TStatFile.class.getName(),
              "deleteStats", sqle);

        // fatal error if we were not in a deadlock or we had tried all retries
        if (SQLUtil.isDeadlock(sqle) && retry > 0) {
          try {
            // Waits two seconds before the next attempt after a deadlock. If the sleep is
            // interrupted, the original deadlock exception is reported instead of retrying.
            Thread.sleep(2000);
          } catch (InterruptedException ie) {
            sqlError(sqle);
          }
        } else
          sqlError(sqle);
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatFile.class.getName(), "deleteStats");
  }

  /**
   * Insert statistics for the given statistic id, statistic type, computer id, and filesystem id.
   * This assumes that the caller deleted rows previously if necessary.
   * 
   * @param fileList
   *          the list of files to insert
   * @param commitFrequency
   *          the number of inserts before a commit is performed
   */
  public void insertOnly(SFile fileList, int commitFrequency) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatFile.class.getName(), "insertOnly", "fileList, commitFrequency");

    int insertCount = 0;

    try {
      stmtType = 1;

      for (SFile file = fileList; file != null; file = file.sfNext) {
        String name = (String) file.faName;
        // Names longer than MAX_NAME_LENGTH are logged and skipped, not truncated, and they do not
        // count toward the commit frequency. A null name is not skipped here.
        if (name != null && name.length() > MAX_NAME_LENGTH) {
          // name too long issue message and skip file
          Object[] parms = new Object[] { tableName, "name", new Integer(MAX_NAME_LENGTH), name };
          MessageLog.logMessage("STS0310E", parms);
        } else {
          stmtPhase = 0;
          // Parameter indexes restart at 1 for each row. The setters advance colIndex, so the
          // calls below must match the order of the INSERT column list.
          colIndex = 1;

          // set the values in the prepared statement
          setInt(insertStmt, file.sfFilesystemID);
          setInt(insertStmt, file.sfStatisticID);
          setByte(insertStmt, file.sfStatType);
          setLong(insertStmt, file.faLength);  // logical size
          setLong(insertStmt, file.faBlocks);  // physical size
          // Fills the remaining columns, path through attributes, in the order of the INSERT
          // column list. It must follow the five columns set just above, because colIndex keeps
          // advancing.
          setFileAttrs(file, true);
          executeUpdate(insertStmt);

          // check if we need to commit the db connection
          if (++insertCount > commitFrequency) {
            commit();
            insertCount = 0;
          }
        }
      }

      // commit the last set of files
      if (insertCount > 0)
        commit();

    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TStatFile.class.getName(), "insertOnly", e);
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatFile.class.getName(), "insertOnly");
  }

  /**
   * Create a result set with all files for the given computer id and the given schedule id.
   * 
   * @param computerID
   *          the id used to restrict the files to be returned
   * @param scheduleID
   *          the id used to restrict the files to be returned
   */
  public void prepGetFilesForBackup(int computerID, int scheduleID) throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatFile.class.getName(), "prepGetFilesForBackup", "computerID, scheduleID");

    selectStmt = prepareStmt(SELECT_BACKUP_FILES);

    // set up the file selection query
    setPhase();

    try {
      // restrict files to those of the given scanning computer and schedule
      setInt(selectStmt, computerID);
      // The schedule id is bound to s.statistic_id in the query.
      setInt(selectStmt, scheduleID);

      // finish the select statement and perform the query
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TStatFile.class.getName(), "prepGetFilesForBackup", e);
      // Clears the statement type before the error is reported.
      stmtType = 0;
      sqlError(e);
    }

    // use a string buffer for combining the file parts
    buffer = new StringBuffer();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatFile.class.getName(), "prepGetFilesForBackup");
  }

  /**
   * Get the next file from the repository for the given computer id and schedule id.
   * 
   * @return true if a file was read, false otherwise
   */
  public boolean getFilesForBackup(SFile file) throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatFile.class.getName(), "getFilesForBackup", "file");

    boolean rc = false;

    try {
      // Once next() returns false, the file argument is left untouched.
      if (rc = resultSet.next()) {
        getPhase();

        // get the column data for the select statement just executed
        file.sfFilesystemID = getInt(resultSet);
        String path = getString(resultSet);
        String name = getString(resultSet);
        buffer.setLength(0);
        // An empty or missing path still yields a leading '/'. For example, path "" and name
        // "a.txt" give "/a.txt", while path "/usr" and name "a.txt" give "/usr/a.txt".
        if (!Util.isEmpty(path))
          buffer.append(path);

        // separate the path from the name
        buffer.append('/');
        buffer.append(name);
        file.faName = buffer.toString();           
      }
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TStatFile.class.getName(), "getFilesForBackup", e);
      stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatFile.class.getName(), "getFilesForBackup", rc);

    return rc;
  }

  /**
   * Select the scanning computers that have files for the given schedule.
   */
  public void initQueryBySchedule(int scheduleID, boolean isScan) throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatFile.class.getName(), "initQueryBySchedule", "scheduleID");

    selectStmt = prepareStmt(SELECT_FILE_BACKUP_COMPUTERS);

    // set up the file selection query
    setPhase();

    try {
      // restrict to the given schedule
      setInt(selectStmt, scheduleID);

      // finish the select statement and perform the query
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TStatFile.class.getName(), "initQueryBySchedule", e);
      stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatFile.class.getName(), "initQueryBySchedule");
  }

  /**
   * Get information from the repository for the given schedule.
   * 
   * @param element
   *          the NameList object to complete
   * @return true if NameList object was completed, false otherwise
   */
  public boolean fetchQueryBySchedule(NameList element) throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatFile.class.getName(), "fetchQueryBySchedule", "element");

    boolean rc = true;

    // If there is no more data, set return code to give up
    try {
      // Closes the select as soon as the results run out, so after a false return the caller must
      // not fetch again without calling initQueryBySchedule.
      if (!nextResult()) {
        closeSelect();
        rc = false;
      } else {
        getPhase();

        // Save the id
        element.nlID2 = getInt(resultSet);
      }
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TStatFile.class.getName(), "fetchQueryBySchedule", e);
      stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatFile.class.getName(), "fetchQueryBySchedule", rc);

    return rc;
  }
}
