package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.SDirectory;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/** Large directory statistics. */

public class TStatLargeDir extends RepositoryAccess {

  /**
   * Maximum length for a directory name.
   */
  private static final int MAX_NAME_LENGTH = 2048;

  /**
  * Prepared statement for inserting rows into the table.
  */
  private final static String INSERT =
    "insert into t_stat_large_dir (" +
    "filesystem_id, " +        // 1
    "statistic_id, " +         // 2
    "name, " +                 // 3
    "owner_id, " +             // 4
    "group_id, " +             // 5
    "creation_time, " +        // 6
    "access_time, " +          // 7
    "modification_time, " +    // 8
    "attributes, " +           // 9
    "largest, " +              // 10
    "second_largest, " +       // 11
    "file_count, " +           // 12
    "directory_count, " +      // 13
    "total_size, " +           // 14
    "range1_count, " +         // 15
    "range1_size, " +          // 16
    "range2_count, " +         // 17
    "range2_size, " +          // 18
    "range3_count, " +         // 19
    "range3_size, " +          // 20
    "range4_count, " +         // 21
    "range4_size, " +          // 22
    "range5_count, " +         // 23
    "range5_size, " +          // 24
    "range6_count, " +         // 25
    "range6_size, " +          // 26
    "range7_count, " +         // 27
    "range7_size, " +          // 28
    "range8_count, " +         // 29
    "range8_size) " +          // 30
    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Prepared statement for deleting rows from the table.
   */
  private final static String DELETE =
    "delete from t_stat_large_dir where filesystem_id = ? and statistic_id = ?";

  /**.
   * Constructor.
   *
   * @param   dbc  database connection
   */
  public TStatLargeDir(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatLargeDir.class.getName(), "TStatLargeDir", "dbc");
    tableName = "t_stat_large_dir";
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatLargeDir.class.getName(), "TStatLargeDir");
  }

  /**.
   * Prepare for INSERT.
   *
   * @exception   GeneralException
   */
  public void prepInsert() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatLargeDir.class.getName(),
       "prepInsert", "");
    // Both statements are prepared because insertStats deletes before inserting by default.
    deleteStmt = prepareStmt(DELETE);
    insertStmt = prepareStmt(INSERT);
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatLargeDir.class.getName(),
       "prepInsert");
  }

  /**.
   * Insert statistics entries.
   *
   * @param   statisticID the statistic ID
   * @param   filesystemID the file system ID
   * @param   dirList the list of directory statistics
   */
  public void insertStats(int statisticID, int filesystemID, SDirectory dirList) throws GeneralException {
    insertStats(statisticID, filesystemID, dirList, true);
  }

  /**.
   * Insert statistics entries.
   *
   * @param   statisticID the statistic ID
   * @param   filesystemID the file system ID
   * @param   dirList the list of directory statistics
   * @param   delete true to perform a delete prior to insert
   */
  public void insertStats(int statisticID, int filesystemID, SDirectory dirList, boolean delete) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatLargeDir.class.getName(),
      "insertStats", "statisticID, filesystemID, dirList");

    // Pass false to add to rows already saved for this file system, for example when a list is
    // written in several parts.
    if (delete) deleteStats(statisticID, filesystemID);
    insertOnly(dirList);

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatLargeDir.class.getName(),
       "insertStats");
  }

  /**.
   * Insert statistics entries, but don't do delete.
   *
   * @param   dirList the list of directory statistics
   */
  public void insertOnly(SDirectory dirList) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatLargeDir.class.getName(),
      "insertOnly", "dirList");
    int insertCount = 0;
    try {
      stmtType = 1;
      for (SDirectory dir = dirList; dir != null; dir = dir.dirNext) {
        String name = (String) dir.faName;
        // An over-long name is logged and that directory skipped; the rest of the list is still
        // inserted.
        if (name != null && name.length() > MAX_NAME_LENGTH) {
          Object[] parms = {tableName, "name",
            new Integer(MAX_NAME_LENGTH), name};
          MessageLog.logMessage("STS0310E", parms);
          continue;
        }

        stmtPhase = 0;
        colIndex = 1;

        setInt(insertStmt, dir.dirFilesystemID);
        setInt(insertStmt, dir.dirStatisticID);
        // Fills name through attributes, columns 3 to 9, using the running column index.
        setFileAttrs(dir, false);
        setLong(insertStmt, dir.dirLargestSize);
        setLong(insertStmt, dir.dir2ndLargestSize);
        // Fills file_count through range8_size, columns 12 to 30, so the count and size arrays
        // must hold eight ranges.
        setSizes(dir.dirFileCount, dir.dirDirectoryCount, dir.dirTotalSize, dir.dirCounts, dir.dirSizes);
        executeUpdate(insertStmt);

        // commit in small batches
        if (++insertCount > 5) {
          commit();
          insertCount = 0;
        }
      }
      // Commits the final partial batch; an empty list commits nothing.
      if (insertCount > 0) commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatLargeDir.class.getName(), "insertOnly", e);
      sqlError(e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatLargeDir.class.getName(), "insertOnly");
  }

  /**.
   * Delete large directory statistics for a file system.
   *
   * @param   statisticID the statistic ID
   * @param   filesystemID the file system ID
   *
   * @exception GeneralException
   */
  public void deleteStats(int statisticID, int filesystemID) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatLargeDir.class.getName(),
       "deleteStats", "statisticID, filesystemID");
    try {
      stmtType = 3;
      stmtPhase = 0;
      colIndex = 1;
      // The file system ID is bound first, matching its place in the DELETE where clause.
      setInt(deleteStmt, filesystemID);
      setInt(deleteStmt, statisticID);
      executeUpdate(deleteStmt);
      commit();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatLargeDir.class.getName(),
         "deleteStats", e);
      sqlError(e);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatLargeDir.class.getName(),
       "deleteStats");
  }

}
