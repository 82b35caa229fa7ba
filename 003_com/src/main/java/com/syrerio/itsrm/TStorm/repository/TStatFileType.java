/*
 * Stores and reads per-file-type totals (file count and total size) for a statistic and a
 * filesystem in t_stat_file_type. save deletes the rows for one filesystem and statistic, then
 * inserts a row for each entry of a FileTypeSummary linked list and commits in batches. prepSave
 * must run before save, delete or insert, and closeSave releases both statements afterwards.
 * fetchByStat returns one row per call from resultSet, which must already hold the result of the
 * query prepared by prepSelectByStat, and signals the end with NULL_ID.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.FileTypeSummary;
import com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class represents code for accessing t_stat_file_type repository table.
 */
public class TStatFileType extends RepositoryAccess
{
  public static final String COPYRIGHT =
      "Licensed Materials - Property of IBM\n" +
      "5698-SRM\n" +
      "(C)Copyright IBM Corp. 2004 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Equal to Integer.MIN_VALUE, and returned by fetchByStat when no row is left.
   */
  public static final int NULL_ID = -2147483648;

  /**
   * The column order here fixes the read order in fetchByStat, and the rows come sorted by file
   * type id.
   */
  private static final String SELECT_BY_STAT =
      "select file_type_id, filesystem_id, file_count, total_size " +
      "from t_stat_file_type " +
      "where statistic_id = ? " +
      "order by file_type_id";

  private static final String INSERT =
      "insert into t_stat_file_type (file_type_id, filesystem_id, statistic_id," +
      " file_count, total_size) values (?,?,?,?,?)";

  private static final String DELETE_BY_FS =
      "delete from t_stat_file_type where filesystem_id = ? and statistic_id = ?";

  public TStatFileType(Connection pConnection)
  {
    super(pConnection);
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileType.class.getName(),"TStatFileType", "dbc");

    tableName = "t_stat_file_type";

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileType.class.getName(),"TStatFileType");
  }

  public void prepSelectByStat()
      throws GeneralException
  {
    selectStmt = prepareStmt(SELECT_BY_STAT);
  }

  /**
   * Fetch the next row of the current result set.
   * @param pBuffer - Buffer to hold fetched data.
   * @return File type ID if a row was fetched, NULL_ID if not available.
   * @throws GeneralException
   */
  public int fetchByStat(SummaryAggregation pBuffer)
      throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileType.class.getName(),"fetchByStat", "buffer");

    int bReturnValue = NULL_ID;

    try
    {
      // When the rows run out, the result set is closed and NULL_ID is returned, so callers loop
      // until they see it. Example: with two matching rows, the first two calls return file type
      // ids and the third returns NULL_ID.
      if (resultSet.next())
      {
        // Columns are read in select order: file_type_id is returned, filesystem_id goes to
        // agResourceID, file_count goes to agFileCount, and total_size goes to agTotalSize as a
        // long.
        colIndex = 1;

        bReturnValue = getInt(resultSet);

        pBuffer.agResourceID = getInt(resultSet);

        pBuffer.agFileCount = getInt(resultSet);

        pBuffer.agTotalSize = getLong(resultSet);
      }
      else
      {
        resultSet.close();
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatFileType.class.getName(),"fetchByStat", e);

      // These are the same codes that selectRules in TStatFileScoreRules sets while it reads rows.
      stmtType = 0;
      stmtPhase = 1;

      sqlError(e);
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileType.class.getName(),"fetchByStat", bReturnValue);

    return bReturnValue;
  }

  public void prepSave()
      throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileType.class.getName(),"prepSave", "");

    deleteStmt = prepareStmt(DELETE_BY_FS);
    insertStmt = prepareStmt(INSERT);

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileType.class.getName(),"prepSave");
  }

  public void delete(int pStatistic, int pFilesystem)
      throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileType.class.getName(),"delete", "profileID, filesystemID");

    try
    {
      setPhase();

      // The arguments arrive as statistic then filesystem, but they are bound in the where-clause
      // order of DELETE_BY_FS: filesystem first, statistic second.
      setInt(deleteStmt, pFilesystem); // Filesystem Id
      setInt(deleteStmt, pStatistic); // Statistic Id

      executeUpdate(deleteStmt);    // Execute

      commit();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatFileType.class.getName(),"delete", e);
      stmtType = 3;
      sqlError(e);
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileType.class.getName(),"delete");
  }

  public void save(int pStatistic, int pFilesystem, FileTypeSummary pList)
      throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileType.class.getName(),"save", "profileID, filesystemID, statList");

    // delete commits by itself before any insert, so the old rows are removed even if inserting
    // then fails. A null list leaves this filesystem and statistic pair with no rows.
    delete(pStatistic, pFilesystem);

    insert(pList, pFilesystem, pStatistic);

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileType.class.getName(),"save");
  }

  public void insert(FileTypeSummary pList, int pFilesystem, int pStatistic)
      throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileType.class.getName(),"insert", "statList, filesystemID, profileID");

    int bInsertCount = 0;

    // The loop walks the list through ftsNext, so a null pList inserts nothing and commits
    // nothing.
    FileTypeSummary bListEntry = pList;

    try
    {
      while (bListEntry != null)
      {
        setPhase();

        // Binding follows the INSERT column list: file type, filesystem, statistic, count, size.
        setInt(insertStmt, bListEntry.fileType.ftpID); // File Type Id

        setInt(insertStmt, pFilesystem); // Filesystem Id

        setInt(insertStmt, pStatistic);  // Statistic Id

        setLong(insertStmt, bListEntry.fileCount); // File Count

        setLong(insertStmt, bListEntry.spaceUsed); // Total Size

        executeUpdate(insertStmt);	// Execute

        bInsertCount++;
        // Commits after every sixth row and resets the counter. Example: 14 entries commit after
        // rows 6 and 12, and the check after the loop commits the last 2.
        if (bInsertCount > 5)
        {
          commit();
          bInsertCount = 0;
        }

        bListEntry = bListEntry.ftsNext;
      } // while (bListEntry != null)

      if (bInsertCount > 0)
      {
        commit();
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatFileType.class.getName(),"insert", e);
      stmtType = 1;
      sqlError(e);
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileType.class.getName(),"insert");
  }

  public void closeSave()
      throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileType.class.getName(),"closeSave", "");

    // Releases the two statements prepared by prepSave.
    closeInsert();
    closeDelete();

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileType.class.getName(),"closeSave");
  }
}
