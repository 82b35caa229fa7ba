package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;

/**
 * Implement database access for the stat_directory table.
 */
public class TStatDir extends RepositoryAccess implements NameListQueryable
{

  private Timestamp tsCreated = new Timestamp(0);
  private Timestamp tsAccessed = new Timestamp(0);
  private Timestamp tsModified = new Timestamp(0);
  private Timestamp tsScan = new Timestamp(0);
  private Timestamp tsRemoved = new Timestamp(0);

  public static final String ID_COLUMN_NAME = "directory_id";
  private int updateCount;
  private TResStatDir joinAccessor;

  private static final String FETCH_DIR_IDS =
    "select directory_id from t_stat_directory"
    + " where filesystem_id = ? and name = ?";

  private static String fetchDirIDsText;

  public TStatDir(Connection dbc)
  {
    super(dbc);
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"TStatDir", "dbc");
    tableName = "t_stat_directory";
    joinAccessor = null;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"TStatDir");
  }

  // Attribute assignments for directories on the filesystems scanned
  // by a given computer: direct, via a dir group, or for all directories.

  private static final String JOIN_1 =
    "select distinct a.attribute_id, d.directory_id, a.exclude"
    + " from t_stat_directory d, t_res_attribute a,"
    + " t_res_filesystem f, t_res_stat_dir r"
    + " where a.attribute_type = ?"
    + " and f.scanning_comp_id = ?"
    + " and d.filesystem_id = f.filesystem_id"
    + " and (a.resource_id = d.directory_id"
    + " or (a.resource_id = r.dir_group_id"
    + " and r.directory_id = d.directory_id)"
    + " or a.resource_type = "
      + Short.toString((short) 13) + ")"
    + " order by 1, 2, 3 desc";

  private static final String SELECT_OWNER_ID =
    "select owner_id from t_stat_directory"
    + " where directory_id = ?";

  private static final String INSERT_DIR =
    "insert into t_stat_directory (directory_id,"
    + " filesystem_id, name, owner_id, group_id, creation_time,"
    + " access_time, modification_time, attributes, scan_time,"
    + " removed_time, discovered_time)"
    + " values (?,?,?,?,?,?,?,?,?,?,?,?)";

  private static final String INSERT_DIR_MSSQL =
	    "insert into t_stat_directory (directory_id,"
	    + " filesystem_id, name, owner_id, group_id, creation_time,"
	    + " access_time, modification_time, attributes, scan_time,"
	    + " removed_time, discovered_time, case_mask)"
	    + " values (?,?,?,?,?,?,?,?,?,?,?,?,?)";

  private static String insertDirText;

  private static final String UPDATE_DIR =
    "update t_stat_directory set owner_id = ?,"
    + " group_id = ?,"
    + " creation_time = ?,"
    + " access_time = ?,"
    + " modification_time = ?,"
    + " attributes = ?,"
    + " scan_time = ?,"
    + " removed_time = ?"
    + " where directory_id = ?";

  private static final String DELETE_BY_FS =
    "delete from t_stat_directory where filesystem_id = ?";

  private static final String DELETE_BY_ID =
    "delete from t_stat_directory where directory_id = ?";

  private static final String DELETE_CLAUSE =
    "delete from t_stat_directory";

  /*
   * Private method to add the given directory spec to the join
   * table t_res_stat_dir.
   */

  private void insertToJoin(SMonDir dir)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"insertToJoin", "dir");
    int dirID = dir.smDirectoryID;
    MonDirSpec dirSpec;

    Iterator it = dir.smDirSpecs.iterator();

    try {
      while (it.hasNext()) {
        dirSpec = (MonDirSpec)(it.next());
        joinAccessor.insert(dirID, dirSpec.mdsID, dirSpec.mdsGroupID);
      }
    } catch (GeneralException ex)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"insertToJoin", ex);
      cleanup();
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"insertToJoin");
      throw ex;
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"insertToJoin");
  }

  /**
   * Private method to delete the given directory spec from the join
   * table t_res_stat_dir.
   */

  private void deleteFromJoin(SMonDir dir)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"deleteFromJoin", "dir");
    int dirID = dir.smDirectoryID;
    MonDirSpec dirSpec;

    Iterator it = dir.smDirSpecs.iterator();

    try {
      while (it.hasNext()) {
        dirSpec = (MonDirSpec)(it.next());
        joinAccessor.deleteByGroupFS(dirID, dirSpec.mdsGroupID);
      }
    } catch (GeneralException ex)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"deleteFromJoin", ex);
      cleanup();
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"deleteFromJoin");
      throw ex;
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"deleteFromJoin");
  }

  private void deleteFromJoin(int directoryID)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"deleteFromJoin", "directoryID");
    try {
      joinAccessor.deleteByID(directoryID);
    } catch (GeneralException ex)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"deleteFromJoin", ex);
      cleanup();
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"deleteFromJoin");
      throw ex;
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"deleteFromJoin");
  }

  /**
   * The monitoring code that calls this method
   * provides a list of directories to be saved
   * in the database.  This method saves the given
   * directory statistics to the database.  Some of the
   * directories are new and some are already in the
   * database but need to be updated.  If statsGood is
   * false, the statistics of existing directories are
   * not updated, but their dir spec associations are.
   */

  public void saveDirs(SMonDir dirList, boolean statsGood)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"saveDirs", "dirList, statsGood");
    SMonDir dir;
    int numNewDirs = 0;

    if (dirList == null) {
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"saveDirs");
      return;
    }

    // joinAccessor exists only for the length of a save or delete call. insertToJoin and
    // deleteFromJoin use it, and the finally block resets it to null.
    joinAccessor = new TResStatDir(dbc);
    joinAccessor.prepInsert();
    joinAccessor.prepDeleteByDirAndGroup();

    try {
      stmtType = 0;
      selectStmt = prepareStmt(fetchDirIDsText);

      // First try to fetch the directory ID for each directory.
      // Count the ones still needing IDs.

      for (dir = dirList; dir != null; dir = dir.smNext) {
        if (!fetchID(dir))
          numNewDirs++;
      }

      // Get new IDs for any dirs that were not found.

      int id = 0;
      // getIdentifier and the insert statement are only needed when at least one directory is new.
      // When none are new, insertStmt is never prepared here, and closeInsert then runs on
      // whatever state it was left in.
      if (numNewDirs > 0) {
        id = getIdentifier(1, numNewDirs, dbc);
        insertStmt = prepareStmt(insertDirText);
      }

      if (statsGood) {
        prepUpdate();
      }

      // Update the directory information.  Save any new ones.

      for (dir = dirList; dir != null; dir = dir.smNext) {
        // fetchID left -1 in smDirectoryID for every directory it could not find. So this loop
        // hands out exactly numNewDirs IDs, counting up from the value getIdentifier returned. For
        // example, with three new directories and id starting at 500, they get 500, 501 and 502.
        if (dir.smDirectoryID == -1) {
          dir.smNewDirectory = true;
          dir.smDirectoryID = id++;
          // The join rows are written before the directory row, and both are keyed by the newly
          // assigned ID.
          insertToJoin(dir);
          insertDir(dir);
        } else {
          // The existing dir spec associations are dropped and then written again. This runs even
          // when statsGood is false, because associations are refreshed whatever the state of the
          // statistics.
          deleteFromJoin(dir);
          insertToJoin(dir);
          if (statsGood) {
            updateDir(dir);
          }
        }
      }

      // insertDir and updateDir already commit after each row. This commit covers the join changes
      // that were made for the last directory.
      dbc.commit();

      closeSelect();
      closeInsert();
      if (statsGood) {
        closeUpdate();
      }
    } catch(SQLException ex) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"saveDirs", ex);
      // sqlError is passed the exception, and stmtType records which statement was running when it
      // failed: 0 is select, 1 is insert and 2 is update.
      sqlError(ex);
    } finally
    {
      // This runs on both success and failure, so the join statements are closed even if sqlError
      // rethrows.
      joinAccessor.closeInsert();
      joinAccessor.closeDelete();
      joinAccessor = null;
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"saveDirs");
  }

  /*
   * Attempt to fetch the directory ID for the given directory.
   * It's assumed that the caller has already created the SQL
   * statement to do the select.
   */

  private boolean fetchID(SMonDir dir)
    throws SQLException, GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"fetchID", "dir");
    stmtPhase = 0;
    colIndex = 1;

    // The order of the bound parameters must match fetchDirIDsText: filesystem_id, then name, then
    // the case_mask when that column is in use.
    setIDs(selectStmt, dir);
    String faName = (String) dir.faName;
    setString(selectStmt, faName);
    if( SQLUtil.mightBeCaseInsensitive())
    {
      byte[] bitmask = SQLUtil.makeCaseBitmask(faName);
      SQLUtil.setBytes( selectStmt, colIndex++, bitmask );
    }
    
    // stmtPhase records how far the statement has got, for use in error reporting. In this class 0
    // means binding, 3 means executing and 1 means reading results.
    stmtPhase = 3;
    resultSet = selectStmt.executeQuery();
    stmtPhase = 1;
    boolean result = nextResult();
    if (result) {
      // A result of -1 marks the directory as not yet in the table, and saveDirs depends on that
      // value.
      dir.smDirectoryID = resultSet.getInt(1);
    } else {
      dir.smDirectoryID = -1;
    }

    closeResultSet();

    boolean traceResult = result;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"fetchID", traceResult);
    return traceResult;
  }

  private static final String FETCH_BY_ID =
    "select name from t_stat_directory"
    + " where directory_id = ?";

  public void prepFetchByID()
    throws GeneralException
  {
    selectStmt = prepareStmt(FETCH_BY_ID);
  }

  public String fetchByID(int directoryID)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"fetchByID", "directoryID");
    String result = null;

    stmtPhase = 0;
    colIndex = 1;

    try {
      setInt(selectStmt, directoryID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      if (nextResult()) {
        stmtPhase = 1;
        colIndex = 1;
        result = getString(resultSet);
      }
    } catch(SQLException ex) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"fetchByID", ex);
      stmtType = 0;
      sqlError(ex);
    }
    closeResultSet();
    String traceResult = result;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"fetchByID", traceResult);
    return traceResult;
  }

 private static final String FETCH_ORPHANED =
   "select directory_id from t_stat_directory"
   + " where directory_id not in"
   + " (select directory_id from t_res_stat_dir)";

  /**
   * Fetch IDs for all directories that have no dir spec.
   * If fsIDs not null, restrict to the list of filesystem
   * IDs given.
   */

  public LinkedInteger fetchOrphaned(LinkedInteger fsIDs)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"fetchOrphaned", "fsIDs");
    LinkedInteger head = null;
    String sqlText;

    if (fsIDs == null) {
      sqlText = FETCH_ORPHANED;
    } else {
      // The filesystem IDs are written into the SQL text as integer literals, so the statement is
      // prepared again on each call. An fsIDs list that is not null always has at least one
      // element, so the "in" list is never empty.
      StringBuffer buf = new StringBuffer(300);
      buf.append(FETCH_ORPHANED);
      // This adds an extra condition to FETCH_ORPHANED, so it limits the directories being
      // checked, not the subquery.
      buf.append(" and filesystem_id in (");
      boolean needComma = false;
      LinkedInteger ptr = fsIDs;

      while (ptr != null) {
        if (needComma)
          buf.append(", ");
        needComma = true;
        buf.append(Integer.toString(ptr.value));
        ptr = ptr.next;
      }
      buf.append(')');
      sqlText = buf.toString();
    }
    selectStmt = prepareStmt(sqlText);
    sqlText = null;
    stmtPhase = 3;

    try {
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      while (nextResult()) {
        colIndex = 1;
        LinkedInteger obj = new LinkedInteger(getInt(resultSet));
        // Each new ID is put at the head of the list, so the list comes out in the reverse of the
        // order the rows were read.
        obj.next = head;
        head = obj;
      }
    } catch(SQLException ex) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"fetchOrphaned", ex);
      stmtType = 0;
      sqlError(ex);
    }

    closeSelect();

    LinkedInteger traceResult = head;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"fetchOrphaned", traceResult);
    return traceResult;
  }

  /**
   * Fetch IDs for all directories that have no dir spec.
   */

  public LinkedInteger fetchOrphaned()
    throws GeneralException
  {
    return fetchOrphaned(null);
  }

  /*
   * Private method to save the given directory
   * statistics to the database.  It's assumed that
   * the caller has already created the prepared
   * statement to do the insert.
   */

  private void insertDir(SMonDir dir)
    throws SQLException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"insertDir", "dir");
    stmtType = 1;
    stmtPhase = 0;
    colIndex = 1;
    // The order of the bound parameters must follow insertDirText: the ID, filesystem_id, name,
    // the eight attribute columns from setAttributes, then discovered_time (the scan time), and
    // last the case_mask if it is in use.
    setInt(insertStmt, dir.smDirectoryID);
    setIDs(insertStmt, dir);

    String faName = (String) dir.faName;
    setString(insertStmt, faName);
    setAttributes(insertStmt, dir);
    // discovered_time is set to the scan time of the current save. updateDir never changes it
    // later.
    setTimestamp(insertStmt, dir.smScanTime);
    if( SQLUtil.mightBeCaseInsensitive() )
    {
      byte[] bitmask = SQLUtil.makeCaseBitmask(faName);
      SQLUtil.setBytes( insertStmt, colIndex++, bitmask );
    }
    executeUpdate(insertStmt);
    dbc.commit();
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"insertDir");
  }

  /**
   * Set all of the IDs in the given
   * prepared statement from the given
   * directory.  Increment colIndex as we go.
   */

  private void setIDs(PreparedStatement stmt, SMonDir dir)
    throws SQLException
  {
    setInt(stmt, dir.smFilesystemID);
  }

  /**
   * Set all of the attributes in the
   * given prepared statement, for the given
   * directory.  Increment colIndex as we go.
   */

  private void setAttributes(PreparedStatement stmt, SMonDir dir)
    throws SQLException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"setAttributes", "stmt, dir");
    // A missing owner or group is stored as -1.
    setInt(stmt, dir.faOwner != null ? dir.faOwner.ugID : -1);
    setInt(stmt, dir.faGroup != null ? dir.faGroup.ugID : -1);
    // Each of these timestamps is passed a reusable Timestamp field belonging to this instance.
    // For that reason a TStatDir object should not be shared between threads.
    setTimestamp(stmt, dir.faCreated, tsCreated);
    setTimestamp(stmt, dir.faAccessed, tsAccessed);
    setTimestamp(stmt, dir.faModified, tsModified);
    setInt(stmt, dir.faAttributes);
    setTimestamp(stmt, dir.smScanTime, tsScan);
    setTimestamp(stmt, dir.smRemovedTime, tsRemoved);
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"setAttributes");
  }

  public void prepUpdate()
    throws GeneralException
  {
    updateStmt = prepareStmt(UPDATE_DIR);
  }

  public void updateDir(SMonDir dir)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"updateDir", "dir");
    stmtType = 2;
    try {
      stmtPhase = 0;
      colIndex = 1;
      setAttributes(updateStmt, dir);
      // directory_id is bound last, after the eight SET columns, to match the where clause of
      // UPDATE_DIR.
      setInt(updateStmt, dir.smDirectoryID);
      executeUpdate(updateStmt);
      dbc.commit();
    } catch(SQLException ex) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"updateDir", ex);
      sqlError(ex);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"updateDir");
  }

  private static final String FETCH_MISSING_DIRS =
    "select distinct d.directory_id, d.filesystem_id,"
    + " d.name, d.owner_id, d.group_id,"
    + " d.creation_time, d.access_time,"
    + " d.modification_time, d.attributes, d.scan_time,"
    + " d.removed_time"
    + " from t_stat_directory d, t_res_stat_dir r"
    + " where d.filesystem_id = ? and d.scan_time <> ?"
      + " and r.directory_id = d.directory_id"
      + " and r.dir_group_id in (";

  /**
   * Fetch directories missing statistical data.  Missing
   * means the dir's scan_time is different than the scan
   * time of its filesystem.
   * Lists of all filesystems to be searched and all potential
   * groups of directories need to be provided.  This method
   * searches for stats that fall within all the given groups of
   * directories for all the given filesystems.  Missing directories
   * for filesystems not in fsList are excluded.
   */

  public SMonDir fetchMissingDirs(Filesystem fsList, LinkedInteger dirGroups)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"fetchMissingDirs", "fsList, dirGroups");
    SMonDir dir, dirList;

    dirList = null;
    // With no dir groups the "in (...)" list would have nothing in it, so the method returns null
    // before building any SQL.
    if (dirGroups == null) {
      dir = null;
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"fetchMissingDirs", dir);
      return dir;
    }

    StringBuffer buf = new StringBuffer(350);
    buf.append(FETCH_MISSING_DIRS);
    LinkedInteger next;

    // The group IDs are written as integer literals. The last one closes the list with ')' instead
    // of a comma. For example, groups 4 then 7 give "in (4,7)".
    while (dirGroups != null) {
      buf.append(Integer.toString(dirGroups.value));
      next = dirGroups.next;

      if (next != null)
        buf.append(',');
      else
        buf.append(')');
      dirGroups = next;
    }

    try {
      selectStmt = prepareStmt(buf.toString());

      // The single prepared statement is run again for each filesystem, with that filesystem's ID
      // and scan time. Rows that have a different scan_time are the missing ones.
      Filesystem fs = fsList;
      while (fs != null) {
        stmtPhase = 0;
        colIndex = 1;
        setInt(selectStmt, fs.fsID);
        setTimestamp(selectStmt, fs.fsScanTime);
        stmtPhase = 3;
        resultSet = selectStmt.executeQuery();

        stmtPhase = 1;
        while ((dir = fetchDir()) != null) {
          dir.smFilesystem = fs;
          // Each fetched directory is added at the head of the list, so results from later
          // filesystems come before earlier ones.
          dir.smNext = dirList;
          dirList = dir;
        }

        fs = fs.fsNext;
      }

      dbc.commit();
      closeSelect();
    } catch(SQLException ex) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"fetchMissingDirs", ex);
      stmtType = 0;
      sqlError(ex);
    }

    // The dir spec associations are only filled in when at least one directory was found.
    if (dirList != null) {
      TResStatDir accessor = new TResStatDir(dbc);
      accessor.fillInDirList(dirList);
    }

    dir = dirList;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"fetchMissingDirs", dir);
    return dir;
  }

  /*
   * Fetch one SMonDir structure and advance the resultSet.
   */

  public SMonDir fetchDir()
    throws SQLException, GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"fetchDir", "");
    if (!nextResult()) {
      SMonDir dir = null;
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"fetchDir", dir);
      return dir;
    }

    // Owner and group are always created here, so directories returned by fetchDir never have a
    // null faOwner or faGroup.
    SMonDir result = new SMonDir();
    result.faOwner = new UserOrGroup();
    result.faGroup = new UserOrGroup();

    colIndex = 1;
    // Columns are read in the order of FETCH_MISSING_DIRS: directory ID and filesystem ID, then
    // the file attributes, then scan and removed time.
    result.smDirectoryID = getInt(resultSet);
    result.smFilesystemID = getInt(resultSet);
    getFileAttrs(result);
    result.smScanTime = getTimestamp(resultSet);
    result.smRemovedTime = getTimestamp(resultSet);
    SMonDir traceResult = result;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"fetchDir", traceResult);
    return traceResult;
  }

  public void prepSelectOwnerID()
    throws GeneralException
  {
    selectStmt = prepareStmt(SELECT_OWNER_ID);
  }

  /**
   * Fetch the single owner ID for id.
   */

  public boolean fetchOwnerID(MutableInteger id)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"fetchOwnerID", "id");
    // The single MutableInteger is used both ways: it carries the directory ID in, and it is
    // overwritten with the owner ID only when a row exists.
    execQueryByID(id.value);
    boolean rowExists = nextResult();
    if (rowExists) {
      try {
        getPhase();
        id.value = getInt(resultSet);
      } catch(SQLException ex)
      {
        if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"fetchOwnerID", ex);
        stmtType = 0;
        sqlError(ex);
      }
    }
    closeResultSet();
    boolean traceResult = rowExists;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"fetchOwnerID", traceResult);
    return traceResult;
  }

  private static final String FETCH_NAMES =
    "select distinct d.directory_id, d.name, f.computer_id"
    + " from t_stat_directory d, t_res_filesystem f"
    + " where d.filesystem_id = f.filesystem_id";

  /**
   * Build a name list of all directories that exist in the database,
   * sorted by computer ID and name.
   * If groupID is not -1 (ID of a dir group), only select directories that
   * contribute to the given dir group.
   */

  public NameList selectNames(GuiListReq requestData)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"selectNames", "requestData");
    String orderBy = " order by computer_id, name desc";
    String sqlText;

    // A groupID of -1 means no group filter. In that case getNameList binds no parameter, which
    // suits the SQL text that has no placeholder.
    if (requestData.groupID == -1) {
      sqlText = FETCH_NAMES + orderBy;
    } else {
      // The ? placeholder appears only in this branch. getNameList binds it because groupID is not
      // -1.
      sqlText = FETCH_NAMES + " and d.directory_id in (select r.directory_id"
     + " from t_res_stat_dir r where r.dir_group_id = ?)" + orderBy;
    }

    NameList traceResult = getNameList(sqlText, requestData.groupID, false);
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"selectNames", traceResult);
    return traceResult;
  }

  /**
   * Private method to return a name list.  sqlText has the SQL statement
   * to be prepared and executed.  ID is the value of the parameter bound
   * to the statement.  The result set includes 3 columns:  ID, name, and
   * computer ID (computer_id column of the t_res_filesystem table).
   * If ID==-1, don't bind a parameter to the statement.
   * If hasExclude is true, the prepared statement selects
   * another column (boolean) after the computer ID column.
   */

  private NameList getNameList(String sqlText, int ID, boolean hasExclude)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"getNameList", "sqlText, ID, hasExclude");
    NameList head = null;
    selectStmt = prepareStmt(sqlText);

    try {
      // An ID of -1 is taken to mean that the SQL has no placeholder, so an ID that really is -1
      // can never be bound.
      if (ID != -1) {
        stmtPhase = 0;
        colIndex = 1;
        setInt(selectStmt, ID);
      }
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      while (nextResult()) {
        NameList obj = new NameList();

        colIndex = 1;
        obj.nlID = getInt(resultSet);
        obj.nlName = getString(resultSet);
        obj.nlID2 = getInt(resultSet);
        // Only a true exclude value sets nlState. The field is otherwise left as a new NameList
        // sets it.
        if (hasExclude && getBoolean(resultSet))
          obj.nlState = 1;
        obj.nlInfo = 5;
        // Adding each row at the head of the list reverses the order of the rows. So a query
        // sorted "desc" gives a list in ascending order by name within each key.
        obj.nlNext = head;
        head = obj;
      }
    } catch(SQLException ex) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"getNameList", ex);
      stmtType = 0;
      sqlError(ex);
    }
    closeSelect();
    NameList traceResult = head;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"getNameList", traceResult);
    return traceResult;
  }

  private static final String FETCH_DEPENDENTS =
    "select d.directory_id, d.name,"
    + " f.computer_id, a.exclude from t_stat_directory d,"
    + " t_res_filesystem f, t_res_attribute a"
    + " where a.attribute_id = ?"
    + " and a.resource_id = d.directory_id"
    + " and d.filesystem_id = f.filesystem_id"
    + " order by 3, 2 desc";

  /**
   * Build a name list of all directories that have properties
   * assigned by the given attribute ID.
   * Sort by computer and resource (inverse alphabetical sort).
   * If exclude is set for a resource, the nlState field
   * for the corresponding name list object is set to 1.
   */

  public NameList queryDependents(int attributeID)
    throws GeneralException
  {
    return getNameList(FETCH_DEPENDENTS, attributeID, true);
  }

  /**
   * Delete all statistics associated with the given directories
   * from the stat_directory table.
   */

  public void deleteDirs(SMonDir dirList)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"deleteDirs", "dirList");
    SMonDir dir;

    joinAccessor = new TResStatDir(dbc);
    joinAccessor.prepDeleteByDirectory();

    try {
      deleteStmt = prepareStmt(DELETE_BY_ID);

      dir = dirList;
      while (dir != null) {
        // The join rows are deleted before the directory row, and each directory is committed on
        // its own.
        deleteFromJoin(dir.smDirectoryID);

	stmtPhase = 0;
	// stmtPhase is 0 here but colIndex is not reset, because the parameter index 1 is set
	// directly.
	deleteStmt.setInt(1, dir.smDirectoryID);
	executeUpdate(deleteStmt);
	dbc.commit();			// don't leave transaction open
	dir = dir.smNext;
      }
      closeDelete();
    } catch(SQLException ex)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"deleteDirs", ex);
      stmtType = 3;
      sqlError(ex);
    } finally
    {
      joinAccessor.closeDelete();
      joinAccessor = null;
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"deleteDirs");
  }

  /**
   * Deletes all directory statistics associated with all of the
   * filesystems in the input list.
   * @param fsList a list of filesystems
   */

  public void deleteDirs(Filesystem fsList)
    throws GeneralException
  {
    deleteStats(DELETE_BY_FS, fsList);
  }

  /**
   * Deletes directory information using a provided where clause.
   * @param whereClause A where clause from the caller to be appended to "delete from t_stat_directory"
   */
  
  public void deleteWithWhereClause( String whereClause ) throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"deleteWithWhereClause", "whereClause");
    // whereClause is joined straight onto the text, with no space added. The caller has to supply
    // the leading space and the "where" keyword itself.
    String sql = DELETE_CLAUSE + whereClause;
    deleteStmt = prepareStmt( sql );

    try
    {
      executeUpdate(deleteStmt);
    } catch( SQLException ex )
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"deleteWithWhereClause", ex);
      stmtType = 3;
      sqlError(ex);
    }
    // The commit runs even after sqlError, but only if sqlError returns without throwing.
    commit();                 // don't leave transaction open for large deletes
   
    closeDelete();
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"deleteWithWhereClause");
  }

  /**
   * Initiate a query to return objects of a certain attribute type.
   * The columns returned are the attribute ID, the resource ID and
   * the exclude bit.  Results are restricted to directories on
   * filesystems scanned by the given computer ID.
   * Inverse sort is by attribute ID first, then resource ID.
   */

  public void initQueryByAttrType(short attributeType, int computerID)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"initQueryByAttrType", "attributeType, computerID");
    selectStmt = prepareStmt(JOIN_1);
    stmtPhase = 0;
    colIndex = 1;

    try {
      setShort(selectStmt, attributeType);
      setInt(selectStmt, computerID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
    } catch(SQLException ex) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"initQueryByAttrType", ex);
      stmtType = 0;
      sqlError(ex);
    }
    // stmtPhase is set to 1 here, so fetchQueryByAttrType can read results straight away.
    stmtPhase = 1;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"initQueryByAttrType");
  }

  /**
   * Fetch results of a previously set up query.
   * Return false when no more are available.
   */

  public boolean fetchQueryByAttrType(NameList obj)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"fetchQueryByAttrType", "obj");
    // Because the list is built by adding at the head, the "desc" order in the SQL text gives a
    // list in ascending name order.
    if (!nextResult()) {
      // The select is closed here once the rows run out, so callers must not use it after this
      // call returns false.
      closeSelect();
      boolean traceResult = false;
      if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"fetchQueryByAttrType", traceResult);
      return traceResult;
    }
    colIndex = 1;

    try {
      // The columns follow JOIN_1: attribute_id goes into nlID2, directory_id into nlID, and then
      // exclude.
      obj.nlID2 = getInt(resultSet);
      obj.nlID = getInt(resultSet);
      if (getBoolean(resultSet))
        obj.nlState = 1;
      else
        obj.nlState = 0;
    } catch(SQLException ex) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"fetchQueryByAttrType", ex);
      stmtType = 0;
      sqlError(ex);
    }

    boolean traceResult = true;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"fetchQueryByAttrType", traceResult);
    return traceResult;
  }

  private static final String FETCH_LIST =
    "select distinct d.directory_id, d.name"
    + " from t_stat_directory d, t_res_filesystem f"
    + " where d.filesystem_id = f.filesystem_id and f.computer_id = ";

  /**
   * Get a list of all directories on the given computer ID.
   * Return a list of objects of type NameList w/a name field
   * provided for each object.  The ID field gets the ID of
   * each directory.
   */

  public NameList getDirList(int computerID)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"getDirList", "computerID");
    String sqlText =
      "select distinct d.directory_id, d.name"
      + " from t_stat_directory d, t_res_filesystem f"
      + " where d.filesystem_id = f.filesystem_id and f.computer_id = "
      + Integer.toString(computerID) + " order by name desc";
    NameList head = null;
    selectStmt = prepareStmt(sqlText);
    try {
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;
      while (nextResult()) {
        NameList obj = new NameList();
        colIndex = 1;
        obj.nlID = getInt(resultSet);
        obj.nlName = getString(resultSet);
        obj.nlNext = head;
        head = obj;
      }
    } catch(SQLException ex) {
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatDir.class.getName(),"getDirList", ex);
      stmtType = 0;
      sqlError(ex);
    }
    closeSelect();
    NameList traceResult = head;
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"getDirList", traceResult);
    return traceResult;
  }

  private static final String IN_DIR_GROUP =
    " in (select distinct directory_id from t_res_stat_dir"
    + " where dir_group_id = ";

  static {
		// fetchDirIDsText and insertDirText are chosen once, at class load, from
		// SQLUtil.mightBeCaseInsensitive(). fetchID and insertDir ask that same method again
		// before binding the case_mask parameter, so the statement text and the binding code agree
		// only while its answer does not change.
		fetchDirIDsText =
		    "select directory_id from t_stat_directory" + " where filesystem_id = ? and name = ?";
		if (SQLUtil.mightBeCaseInsensitive()) {
			insertDirText =
				"insert into t_stat_directory (directory_id,"
					+ " filesystem_id, name, owner_id, group_id, creation_time,"
					+ " access_time, modification_time, attributes, scan_time,"
					+ " removed_time, discovered_time, case_mask)"
					+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// When names might compare without regard to case, a bitmask of the name's letter case
			// is also matched. Two directories whose names differ only in case then map to
			// separate rows.
			fetchDirIDsText += " AND case_mask = ?";
		} else {
			insertDirText =
				"insert into t_stat_directory (directory_id,"
					+ " filesystem_id, name, owner_id, group_id, creation_time,"
					+ " access_time, modification_time, attributes, scan_time,"
					+ " removed_time, discovered_time)"
					+ " values (?,?,?,?,?,?,?,?,?,?,?,?)";
		}
  }

  /**
   * Append an "in" clause restricting colName to the directories
   * selected by the given report request.
   */

  public static void appendInClause(StringBuffer buffer, String colName,
    GuiReportReq grr, boolean appendAnd)
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatDir.class.getName(),"appendInClause", "buffer, colName, grr, appendAnd");
    // Subtype 9 selects by dir group, whose ID is grrID1. All other subtypes use the resources
    // listed in the request.
    if (grr.idSubtype == 9) {
      if (appendAnd)
        buffer.append(" and");
      buffer.append(' ');
      buffer.append(colName);
      buffer.append(" in (select distinct directory_id"
        + " from t_res_stat_dir where dir_group_id = ");
      // The group ID is written straight into the SQL text rather than bound as a parameter.
      buffer.append(grr.grrID1);
      buffer.append(')');
    } else {
      SQLUtil.appendInClause(buffer, colName, grr.selectedResources,
        grr.isResourceInList, appendAnd);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TStatDir.class.getName(),"appendInClause");
  }

}
