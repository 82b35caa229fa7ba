package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.FileType;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Data access for file type.
 */
public class TFileType extends RepositoryAccess {

  public static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor\n" +
      "5698-SRM\n" +
      "(C)Copyright Example Vendor Corp. 2004 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  /**
   * Number of SQL statements after which we commit the transaction.
   */
  public static final int COMMIT_FREQUENCY = 50;

  /**
   * Count of number of updates between intermediate commits.
   *
   * @see #COMMIT_FREQUENCY
   */
  public int updateCount = 0;

  /*
   * SQL statements.
   */
  private static final String FETCH_IDS_BY_NAME =
      "select file_type_id, description from t_file_type where file_extension = ?";

  private static final String INSERT =
      "insert into t_file_type (file_type_id, file_extension, description) values (?,?,?)";

  private static final String UPDATE_DESCRIPTION =
      "update t_file_type set description = ? where file_type_id = ?";

  private static final String SELECT =
     "select file_type_id, file_extension, description from t_file_type";


  /**
   * Constructor.
   *
   * @param dbc Database connection.
   */
  public TFileType(Connection dbc)
  {
    super(dbc);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TFileType.class.getName(), "TFileType", "dbc");
    tableName = "t_file_type";
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TFileType.class.getName(), "TFileType");
  }

  /**
   * Fetch the identifiers for the specified list of file types. If any of the
   * types aren't currently known to us, add them to the database.
   *
   * @param typeList List of file types for which identifiers are required.
   * @throws com.syrerio.itsrm.common.GeneralException On error.
   */
  public void getIDs(FileType typeList) throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TFileType.class.getName(), "getIDs", "typeList");
    if (typeList == null) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(TFileType.class.getName(), "getIDs");
      return;
    }
    // Cleared so that updateDescription prepares the update statement lazily, at most once per
    // call. It stays null if no description needs saving.
    updateStmt = null;
    FileType type = null;
    int count = 0;
    selectStmt = prepareStmt(FETCH_IDS_BY_NAME);
    try {

      /*
       * Fetch ID for each type. If any aren't found, increment the count.
       */
      stmtType = 0;
      // fetchIDandSetDescription sets ftpID only when the extension is found. The insert loop
      // relies on new types still holding ftpID == -1 when they enter this method.
      for (type = typeList; type != null; type = type.ftpNext)
        if (!fetchIDandSetDescription(type))
          count++;

      /*
       * If any types were new, insert a set of records.
       */
      if (count > 0) {
        stmtType = 1;
        // One block of count consecutive identifiers is reserved. For example, 3 new types
        // starting at 100 get 100, 101 and 102. Nodes that are not -1 are skipped and consume no
        // ID.
        int nextId = getIdentifier(1, count, dbc);
        insertStmt = prepareStmt(INSERT);
        for (type = typeList; type != null; type = type.ftpNext) {
          if (type.ftpID == -1) {

            /*
             * If the type is new, insert a record and give it an ID.
             */
            type.ftpID = nextId++;
            // If another writer inserted the same extension first, the duplicate key is tolerated.
            // The reserved ID is then replaced by the existing one, and that reserved ID stays
            // unused.
            if (!insert(type)) {

              /*
               * If insert failed because of duplicate key, try fetching
               * the type again; it should exist by now.
               */
              if (!fetchIDandSetDescription(type)) {
                if (TraceLogger.enableTrace)
                  TraceLogger.exit(TFileType.class.getName(), "getIDs");
                // A duplicate key that still cannot be read back is treated as an SQL error.
                throw new SQLException();
              }
            }
          }
        }
      }
      // This final commit covers the work since the last intermediate commit made in
      // executeUpdate.
      dbc.commit();
      closeSelect();
      closeInsert();
      closeUpdate();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TFileType.class.getName(), "getIDs", e);
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TFileType.class.getName(), "getIDs");
  }

  /**
   * Search for the file type in the database. If it is found, return its ID.
   * Also, if the local type has a description and the database record doesn't,
   * save the description.
   *
   * @param type File type.
   * @return True if the file type is found in the database.
   * @throws SQLException On error.
   * @throws com.syrerio.itsrm.common.GeneralException On error storing the
   * description.
   */
  private boolean fetchIDandSetDescription(FileType type)
      throws SQLException, GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TFileType.class.getName(), "fetchIDandSetDescription", "type");
    setPhase();
    setString(selectStmt, type.ftpFileExtension);
    resultSet = selectStmt.executeQuery();
    boolean isFound = nextResult(resultSet);
    if (isFound) {
      getPhase();
      type.ftpID = getInt(resultSet);
      // The description is written only when there is a local description and the stored one is
      // empty. A non-empty stored description is never overwritten.
      if (!Util.isEmpty(type.ftpDescription)) {
        String database_description = getString(resultSet);
        if (Util.isEmpty(database_description)) {
          updateDescription(type);
        }
      }
    }
    // The result set is closed before returning, because the same select is executed again for
    // each type in the list.
    closeResultSet();
    boolean traceResult = isFound;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TFileType.class.getName(), "fetchIDandSetDescription",
          traceResult);
    return traceResult;
  }

  /**
   * Update the description for a file type.
   *
   * @param type File type.
   * @throws SQLException On error.
   * @throws com.syrerio.itsrm.common.GeneralException On error.
   */
  private void updateDescription(FileType type)
      throws SQLException, GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TFileType.class.getName(), "updateDescription", "type");
    if (updateStmt == null)
      updateStmt = prepareStmt(UPDATE_DESCRIPTION);
    setPhase();
    setString(updateStmt, type.ftpDescription);
    setInt(updateStmt, type.ftpID);
    executeUpdate(updateStmt);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TFileType.class.getName(), "updateDescription");
  }

  /**
   * Insert a file type record.
   *
   * @param type File type.
   * @return False if a duplicate key was detected.
   * @throws SQLException On error.
   */
  private boolean insert(FileType type) throws SQLException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TFileType.class.getName(), "insert", "type");
    setPhase();
    setInt(insertStmt, type.ftpID);
    setString(insertStmt, type.ftpFileExtension);
    setString(insertStmt, type.ftpDescription);
    boolean result = true;
    try {
      executeUpdate(insertStmt);
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TFileType.class.getName(), "insert", e);
      // Only duplicate keys become a false return. Every other SQL error propagates.
      if (SQLUtil.isDuplicateKeyViolation(e))
        result = false;
      else {
        if (TraceLogger.enableTrace)
          TraceLogger.exit(TFileType.class.getName(), "insert");
        throw e;
      }
    }
    boolean traceResult = result;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TFileType.class.getName(), "insert", traceResult);
    return traceResult;
  }

  /**
   * Override the base class method to commit changes after a certain number of
   * updates.
   *
   * @param stmt Statement to execute.
   * @return Result of the base class method.
   * @throws SQLException On error.
   */
  @Override
  protected int executeUpdate(PreparedStatement stmt) throws SQLException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TFileType.class.getName(), "executeUpdate", "stmt");
    int result = super.executeUpdate(stmt);
    updateCount++;
    // A commit happens after 51 updates, not 50, because the count must exceed COMMIT_FREQUENCY.
    // This means a batch is committed in pieces, and earlier pieces stay committed if a later
    // update fails.
    if (updateCount > COMMIT_FREQUENCY) {
      dbc.commit();
      updateCount = 0;
    }
    int traceResult = result;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TFileType.class.getName(), "executeUpdate", traceResult);
    return traceResult;
  }
  
  /**
   * Return a list of all file types, or those in the specified id list.
   *
   * @param idArray Array of IDs, or null if all are to be returned.
   * @param isInList Function determines whether to return the IDs that are in
   *  the list or are NOT in the list.
   * @return The list, or null indicating no records were found.
   * @throws GeneralException On error.
   */
  public FileType getFileTypes(int[] idArray,boolean isInList)throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TFileType.class.getName(), "getFileTypes","idArray, isInList");
    FileType typeList = null;
    StringBuffer buf = new StringBuffer(SELECT);
    // A null or empty array selects all rows, whatever isInList says.
    if (idArray != null && idArray.length > 0) {
      buf.append(" where");
      SQLUtil.appendInClause(buf, "file_type_id", idArray, isInList, false);
    }

    selectStmt = prepareStmt(buf.toString());
    try {
      resultSet = selectStmt.executeQuery();
      while (nextResult()) {
        FileType fileType = new FileType();
        getPhase();
        fileType.ftpID = getInt(resultSet);
        fileType.ftpFileExtension = getString(resultSet);
        fileType.ftpDescription = getString(resultSet);
        // Prepending reverses the order in which rows are fetched. The result is null when no rows
        // are found.
        fileType.ftpNext = typeList;
        typeList = fileType;
      }
      closeResultSet();
      closeSelect();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TFileType.class.getName(), "getFileTypes", e);
      stmtType = 0;
      sqlError(e);
    }
    FileType traceResult = typeList;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TFileType.class.getName(), "getFileTypes", traceResult);
    return traceResult;
  }
}
