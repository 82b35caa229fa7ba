package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TGroup2Res;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Repository routines common to all TAccess classes
 */
public class RepositoryAccess extends RepositoryAccessor {

  /**
   * Default creation timestamp used when inserting rows
   */
  private Timestamp tsCreated  = new Timestamp(0);

  /**
   * Default access timestamp used when inserting rows
   */
  private Timestamp tsAccessed = new Timestamp(0);

  /**
   * Default modification timestamp used when inserting rows
   */
  private Timestamp tsModified = new Timestamp(0);

  
  /**
   * Constructor for RepositoryAccess
   * @pre none
   * @post none
   * @param dbc Connection
   */
  public RepositoryAccess(Connection dbc) {
    super(dbc);
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "RepositoryAccess", "dbc");
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "RepositoryAccess");
    }
  }

  /**
   * Obtain a numeric identifier for the given object class type
   * @pre none
   * @post none
   * @param identifierType int
   * @param identifierCount int
   * @param dbc Connection
   * @return int
   * @throws GeneralException
   */
  public static int getIdentifier(int identifierType, int identifierCount, Connection dbc)
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "getIdentifier", "identifierType, identifierCount, dbc");
    }
    int identifier = 0;
    try {
      // Reserves identifierCount identifiers for identifierType and returns the one the caller
      // uses. A SQLException never escapes this method; it is rethrown as a GeneralException
      // carrying the STS0033E message text.
      identifier = AutoIdentifier.getIdentifier(identifierType, identifierCount);
      if(TraceLogger.enableTrace) {
        TraceLogger.exit(RepositoryAccess.class.getName(), "getIdentifier", identifier);
      }
      return identifier;
    } catch (SQLException e) {
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(RepositoryAccess.class.getName(), "getIdentifier", e);
      }
      String errorMsg = SQLUtil.getSQLExceptionMsg("STS0033E", e, null);
      if(TraceLogger.enableTrace) {
        TraceLogger.exit(RepositoryAccess.class.getName(), "getIdentifier");
      }
      throw new GeneralException(errorMsg);
    }
  }

//------------------------------------------------------------------------------
// statistics deletion routines
//------------------------------------------------------------------------------

  /**
   * Delete stat records from the given table whose filesystem
   * has the IDs in the supplied list
   * @pre none
   * @post none
   * @param sqlText String
   * @param fsList Filesystem
   * @throws GeneralException 
   */
  protected void deleteStats(String sqlText, Filesystem fsList)
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "deleteStats", "sqlText, fsList");
    }
    try {
      // One prepared statement serves the whole list. Each filesystem's delete is committed on its
      // own, so a failure part way through leaves the earlier filesystems' stats already deleted.
      deleteStmt = prepareStmt(sqlText);

      for(Filesystem fs = fsList; fs != null; fs = fs.fsNext) {
        // Resets the statement phase before each execution, so each row in the list starts from
        // the same state.
        stmtPhase = 0;

        // set the filesystem ID
        deleteStmt.setInt(1, fs.fsID);

        // An empty list (fsList null) runs no delete and no commit, but the statement is still
        // prepared and then closed.
        executeUpdate(deleteStmt);
        dbc.commit();
      }
      closeDelete();
    } catch (SQLException e) {
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(RepositoryAccess.class.getName(), "deleteStats", e);
      }
      // Statement type 3 is recorded before sqlError so the error is reported against a delete.
      // Every delete routine in this class does the same.
      stmtType = 3;
      sqlError(e);
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "deleteStats");
    }
  }

  /**
   * Delete stat records from the given table whose statistic
   * definitions have the IDs in the supplied list
   * @pre none
   * @post none
   * @param sqlText String
   * @param statList CuStatDef
   * @throws GeneralException 
   */
  protected void deleteStats(String sqlText, CuStatDef statList)
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "deleteStats", "sqlText, statList");
    }
    // Counts rows deleted since the last commit, not statement executions. A definition that
    // matches no rows adds nothing toward the next commit.
    int deleteCount = 0;
    try {
      deleteStmt = prepareStmt(sqlText);
      for(CuStatDef statDef = statList; statDef != null; statDef = statDef.sdNext) {
        stmtPhase = 0;

        // set the stat definition ID
        deleteStmt.setInt(1, statDef.sdID);
        deleteCount += executeUpdate(deleteStmt);

        // commit periodically
        if(deleteCount > 10) {
          deleteCount = 0;
          dbc.commit();
        }
      }
      // Commits whatever is left over. If the last batch deleted no rows, nothing is pending and
      // no commit is issued.
      if(deleteCount > 0) {
        dbc.commit();
      }
      closeDelete();
    } catch (SQLException e) {
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(RepositoryAccess.class.getName(), "deleteStats", e);
      }
      stmtType = 3;
      sqlError(e);
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "deleteStats");
    }
  }

//------------------------------------------------------------------------------
// general delete routines
//------------------------------------------------------------------------------

  /**
   * Delete from the given table
   * @pre none
   * @post none
   * @param pTableName String
   * @param whereClause String
   * @param doCommit boolean
   * @throws GeneralException
   */
  public void delete(String pTableName, String whereClause, boolean doCommit)
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "delete", "pTableName, whereClause, doCommit");
    }
    tableName = pTableName;
    StringBuffer buf = new StringBuffer();
    buf.append("DELETE FROM ");
    buf.append(tableName);
    // The where clause is appended directly after the table name with no separator, so it must
    // begin with a space, for example " WHERE x = 1". An empty clause deletes every row in the
    // table.
    buf.append(whereClause);
    // Preparing the statement happens outside the try block, so any failure here is not passed
    // through sqlError.
    deleteStmt = prepareStmt(buf.toString());
    try {
      executeUpdate(deleteStmt);
      if(doCommit) {
        commit();
      }
    } catch (SQLException e) {
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(RepositoryAccess.class.getName(), "delete", e);
      }
      stmtType = 3;
      sqlError(e);
    }
    // The statement is closed whether or not the update succeeded, as long as sqlError returns.
    closeDelete();
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "delete");
    }
  }

  /**
   * Delete from the given table and commit
   * @pre none
   * @post none
   * @param pTableName String
   * @param whereClause String
   * @throws GeneralException
   */
  public void delete( String pTableName, String whereClause )
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "delete", "pTableName, whereClause");
    }
    // Commits by default. Use the three-argument form to batch several deletes into one
    // transaction.
    delete(pTableName, whereClause, true);
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "delete");
    }
  }

  /**
   * Delete the given logical disk
   * @pre none
   * @post none
   * @param lDisk  LogicalDisk
   * @throws GeneralException
   */
  public void deleteByLogicalDisk(LogicalDisk lDisk)
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "deleteByLogicalDisk", "lDisk");
    }
    try {
      // The statement is not prepared here. deleteStmt must already hold a delete statement whose
      // first parameter is a logical disk ID.
      stmtPhase = 0;
      deleteStmt.setInt(1, lDisk.ldID);  //a SQLException is possible
      executeUpdate(deleteStmt);         //a SQLException is possible
      dbc.commit();                      //a SQLException is possible
    } catch (SQLException e) {
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(RepositoryAccess.class.getName(), "deleteByLogicalDisk", e);
      }
      stmtType = 3;
      sqlError(e);
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "deleteByLogicalDisk");
    }
  }

//------------------------------------------------------------------------------
// delete rows with a specific ID value in the specified column
//------------------------------------------------------------------------------

  /**
   * Delete all rows from the given table with the specified computer ID
   * @pre none
   * @post none
   * @param table String
   * @param computerID int
   * @throws GeneralException
   */
  public void deleteByComputer(String table, int computerID)
      throws GeneralException {
    // t_res_entity_wwpn entry is deleted from T_RES_ENTITY_WWPN link table with entity_id column as reference
    if (table.compareToIgnoreCase("t_res_entity_wwpn")==0) {
      deleteByIdColumn(table, "entity_id", computerID);
    } else {
      deleteByIdColumn(table, "computer_id", computerID);
    }
  }

  /**
   * Delete all rows from the given table with the specified filesystem ID
   * @pre none
   * @post none
   * @param table String
   * @param filesystemID int
   * @throws GeneralException
   */
  public void deleteByFilesystem(String table, int filesystemID)
      throws GeneralException {
    deleteByIdColumn(table, "filesystem_id", filesystemID);
  }

  /**
   * Delete all rows from the given table with the specified disk ID
   * @pre none
   * @post none
   * @param table String
   * @param diskID int
   * @throws GeneralException
   */
  public void deleteByDisk(String table, int diskID)
      throws GeneralException {
    deleteByIdColumn(table, "disk_id", diskID);
  }

  /**
   * Delete all rows from the given table that have the specified value in the given column
   * @pre none
   * @post none
   * @param table String
   * @param column String
   * @param ID int
   * @throws GeneralException
   */
  public void deleteByIdColumn(String table, String column, int ID)
    throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "deleteByIdColumn", "table, column, ID");
    }
    tableName = table;
    try {
      // The table and column names are joined into the SQL text as they are, and only the ID is
      // bound as a parameter.
      deleteStmt = prepareStmt("delete from " + table + " where " +
                               column + " = ?");
      stmtPhase = 0;
      // setInt binds at colIndex, so the index must be set to 1 before binding the single
      // parameter.
      colIndex = 1;
      setInt(deleteStmt, ID);
      executeUpdate(deleteStmt);

      // do extra processing only for computer stats
      if (table.indexOf("t_stat_computer") != -1) {
         // delete check group item relationships from t_grp2res for this computer
         TGroup2Res grp2ResAccessor = new TGroup2Res(this.dbc);
         grp2ResAccessor.deleteResource(ID, false);
         grp2ResAccessor = null;
      }

      dbc.commit();
      closeDelete();
    } catch (SQLException e) {
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(RepositoryAccess.class.getName(), "deleteByIdColumn", e);
      }
      stmtType = 3;
      sqlError(e);
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "deleteByIdColumn");
    }
  }

  /**
   * Prepare to delete rows with the specified ID value in the given column
   * @pre none
   * @post none
   * @param table String
   * @param column String
   * @throws GeneralException
   */
  public void prepDeleteByID(String table, String column)
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "prepDeleteByID", "table, column");
    }
    tableName = table;
    // This prepares deleteStmt for repeated calls to deleteByID. It must be called first, and it
    // replaces any delete statement prepared before.
    deleteStmt = prepareStmt("delete from " + table + " where " +
                             column + " = ?");
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "prepDeleteByID");
    }
  }

  /**
   * Delete row with the given ID
   * @pre none
   * @post none
   * @param ID int
   * @param commit boolean
   * @throws GeneralException
   */
  public void deleteByID(int ID, boolean commit)
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "deleteByID", "ID, commit");
    }
    try {
      // setPhase resets the parameter state so that each call binds the ID to the first parameter
      // of the statement prepared by prepDeleteByID.
      setPhase();
      setInt(deleteStmt, ID);
      executeUpdate(deleteStmt);
      // Passing false lets the caller group several deletes into one commit.
      if (commit) commit();
    } catch (SQLException e) {
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(RepositoryAccess.class.getName(), "deleteByID", e);
      }
      stmtType = 3;
      sqlError(e);
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "deleteByID");
    }
  }

//------------------------------------------------------------------------------
// support for reading and writing different subclasses of FileAttributes
//------------------------------------------------------------------------------

  /**
   * Obtain the data members of a FileAttributes instance
   * @pre none
   * @post none
   * @param fileAttr FileAttributes
   * @throws SQLException
   */
  protected void getFileAttrs(FileAttributes fileAttr) throws SQLException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "getFileAttrs", "fileAttr");
    }
    // Columns are read in sequence from the current result set row. This order must match the
    // query's select list: name, owner, group, three timestamps, attributes.
    fileAttr.faName = getString(resultSet);
    // faOwner and faGroup must already exist; only their IDs are filled in here.
    fileAttr.faOwner.ugID = getInt(resultSet);
    fileAttr.faGroup.ugID = getInt(resultSet);
    fileAttr.faCreated = getTimestamp(resultSet);
    fileAttr.faAccessed = getTimestamp(resultSet);
    fileAttr.faModified = getTimestamp(resultSet);
    fileAttr.faAttributes = getInt(resultSet);
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "getFileAttrs");
    }
  }

  /**
   * Set the data members of a FileAttributes instance
   * @pre none
   * @post none
   * @param fileAttr FileAttributes
   * @param bFile boolean
   * @throws SQLException
   */
  protected void setFileAttrs(FileAttributes fileAttr, boolean bFile)
    throws SQLException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "setFileAttrs", "fileAttr, bFile");
    }
    // Parameters are bound in sequence on insertStmt. A file takes two name columns (path, then
    // name) while a directory takes one, so the two cases need statements with different column
    // counts.
    String faPath = "";
    String faName = "";
    if (bFile) { // if this is a file, we must split path and name
       faName = (String)fileAttr.faName;
       try {
          // If the name has no '/', lastIndexOf returns -1 and substring throws. The exception is
          // only traced, and the path stays "". For example, "a.txt" gives path "" and name
          // "a.txt", while "/u/a.txt" gives "/u" and "a.txt".
          faPath = faName.substring(0, faName.lastIndexOf('/'));
       }
       catch (Exception e) {
         if(TraceLogger.enableTrace) {
           TraceLogger.exception(RepositoryAccess.class.getName(), "setFileAttrs", e);
         }
       }
       try {
          // If there is no '/', this becomes substring(0), which keeps the whole name.
          faName = faName.substring(faName.lastIndexOf('/') + 1);
       }
       catch (Exception e) {
         if(TraceLogger.enableTrace) {
           TraceLogger.exception(RepositoryAccess.class.getName(), "setFileAttrs", e);
         }
       }
       setString(insertStmt, faPath);
       setString(insertStmt, faName);
    }
    else { // this is a directory - use full name
       setString(insertStmt, (String) fileAttr.faName);
    }

    if (fileAttr.faOwner != null) {
       setInt(insertStmt, fileAttr.faOwner.ugID);
    }
    else {
       // A missing owner or group is stored as -1.
       setInt(insertStmt, -1);
    }
    if (fileAttr.faGroup != null) {
       setInt(insertStmt, fileAttr.faGroup.ugID);
    }
    else {
       setInt(insertStmt, -1);
    }
    // A null timestamp falls back to the field default, Timestamp(0), which is the epoch.
    setTimestamp(insertStmt, fileAttr.faCreated, tsCreated);
    setTimestamp(insertStmt, fileAttr.faAccessed, tsAccessed);
    setTimestamp(insertStmt, fileAttr.faModified, tsModified);
    setInt(insertStmt, fileAttr.faAttributes);
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "setFileAttrs");
    }
  }

  /**
   * Set filesystem or file/directory statistics
   * @pre none
   * @post none
   * @param fileCount int
   * @param directoryCount int
   * @param totalSize long
   * @param rangeCounts int[]
   * @param rangeSizes long[]
   * @throws SQLException
   */
  protected void setSizes(int fileCount, int directoryCount, long totalSize, int[] rangeCounts, long[] rangeSizes)
        throws SQLException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "setSizes", "fileCount, directoryCount, totalSize, rangeCounts, rangeSizes");
    }
    // The fixed columns come first and the per-range pairs follow, so the statement's parameter
    // order must match this sequence.
    setInt(insertStmt, fileCount);
    setInt(insertStmt, directoryCount);
    setLong(insertStmt, totalSize);

    setSizes(rangeCounts, rangeSizes);
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "setSizes");
    }
  }

  /**
   * Set file/directory usage ranges in the given prepared statement
   * @pre none
   * @post none
   * @param rangeCounts int[]
   * @param rangeSizes long[]
   * @throws SQLException
   */
  protected void setSizes(int[] rangeCounts, long[] rangeSizes) throws SQLException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "setSizes", "rangeCounts, rangeSizes");
    }
    // Each range binds a count followed by a size. rangeSizes must be at least as long as
    // rangeCounts, or the loop throws ArrayIndexOutOfBoundsException.
    for(int i = 0; i < rangeCounts.length; i ++) {
      setInt(insertStmt, rangeCounts[i]);
      setLong(insertStmt, rangeSizes[i]);
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "setSizes");
    }
  }

  /**
   * Set file range statistics in the given prepared statement
   * @pre none
   * @post none
   * @param rangeCounts long[]
   * @param rangeSizes long[]
   * @throws SQLException
   */
  protected void setSizes(long[] rangeCounts, long[] rangeSizes) throws SQLException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(RepositoryAccess.class.getName(), "setSizes", "rangeCounts, rangeSizes");
    }
    // Same layout as the int form, but counts are bound as longs.
    for(int i = 0; i < rangeCounts.length; i ++) {
      setLong(insertStmt, rangeCounts[i]);
      setLong(insertStmt, rangeSizes[i]);
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(RepositoryAccess.class.getName(), "setSizes");
    }
  }
}
