package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemSnapshotTable;

/**
* FilesystemSnapshot
*/
public class FilesystemSnapshot extends TResFilesystemSnapshotTable {
  /**
   * FilesystemSnapshotCursor Code goes here **
   */

  public static class FilesystemSnapshotCursor extends DBCursor {
    /**
     * This one instance is refilled by every getAttributes call, so a caller that keeps an earlier
     * result will see it change when the cursor moves on.
     */
    private FilesystemSnapshot element = new FilesystemSnapshot();
    private com.ibm.tpc.infrastructure.database.DBConnection con;

    /** Constructor * */
    public FilesystemSnapshotCursor (com.ibm.tpc.infrastructure.database.DBConnection con,
        java.util.Hashtable htWhereClause,
        java.util.Vector columns)
            throws java.sql.SQLException {
      // The table name fixes which table the cursor reads. The where-clause hashtable and the
      // column vector are handed to DBCursor as given.
      super("T_RES_FILESYSTEM_SNAPSHOT", con, htWhereClause, columns);
      this.con = con;
    }// end of constructor

    /** Return data instance * */
    public FilesystemSnapshot getObject ()
        throws java.sql.SQLException {
      // A new FilesystemSnapshot is built for each call, so results from earlier rows stay as they
      // were. This differs from getAttributes, which reuses one instance.
      FilesystemSnapshot el = null;
      // With no current result set this returns null rather than an empty object, so callers must
      // check for null.
      if (DBrs != null) {
        el = new FilesystemSnapshot();
        el.setFields(con, DBrs);
      }
      /* end of if structure */
      return el;
    }// end of getObject

    /** Return data instance * */
    public FilesystemSnapshot getAttributes ()
        throws java.sql.SQLException {
      // This fills and returns the shared element, which saves an allocation per row. The cost is
      // that only the current row's values are ever held.
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      /* end of if structure */
      return null;
    }// end of getAttributes

  }// end of FilesystemSnapshotCursor

  /** Method get Cursor **/
  public static FilesystemSnapshotCursor getCursor (com.ibm.tpc.infrastructure.database.DBConnection con,
      java.util.Hashtable htWhereClause,
      java.util.Vector columns)
          throws java.sql.SQLException {
    // This is a thin factory. Each call opens a new cursor on the given connection.
    return new FilesystemSnapshotCursor(con, htWhereClause, columns);
  }// end of getCursor

  /** FilesystemSnapshotCursor Code ends here **/

  /** Constructor * */
  public FilesystemSnapshot () {
    super();
    // clear() puts the fields into their starting state, so a bare instance does not carry any key
    // values. Until the keys are set, insert, update, delete and retrieve on it throw.
    clear();
  }// end of constructor

  /** Constructor * */
  public FilesystemSnapshot (
      int SnapshotId,
      int SnapshotToId,
      int FilesystemId,
      int ComputerId,
      int GroupId,
      int LogicalDiskId,
      int LogDiskId,
      long Maxfiles,
      double UsedInodes,
      double FreeInodes,
      double PhysicalSize,
      double Capacity,
      double UsedSpace,
      double FreeSpace,
      double FileCount,
      double DirectoryCount,
      java.sql.Timestamp LastScanTime,
      short FilesystemType,
      short UseCount,
      String MountPoint,
      java.sql.Timestamp DiscoveredTime,
      int ScanningCompId,
      String ExportName,
      short Detectable,
      java.sql.Timestamp UpdateTimestamp,
      short RemoteMount,
      String Name,
      int RemoteFilesystemId) {
    super();
    // clear() runs before the assignments, so any state held by the parent table class is reset
    // first.
    clear();
    m_SnapshotId = SnapshotId;
    m_SnapshotToId = SnapshotToId;
    m_FilesystemId = FilesystemId;
    m_ComputerId = ComputerId;
    m_GroupId = GroupId;
    m_LogicalDiskId = LogicalDiskId;
    m_LogDiskId = LogDiskId;
    m_Maxfiles = Maxfiles;
    m_UsedInodes = UsedInodes;
    m_FreeInodes = FreeInodes;
    m_PhysicalSize = PhysicalSize;
    m_Capacity = Capacity;
    m_UsedSpace = UsedSpace;
    m_FreeSpace = FreeSpace;
    m_FileCount = FileCount;
    m_DirectoryCount = DirectoryCount;
    m_LastScanTime = LastScanTime;
    m_FilesystemType = FilesystemType;
    m_UseCount = UseCount;
    m_MountPoint = MountPoint;
    m_DiscoveredTime = DiscoveredTime;
    m_ScanningCompId = ScanningCompId;
    m_ExportName = ExportName;
    m_Detectable = Detectable;
    m_UpdateTimestamp = UpdateTimestamp;
    m_RemoteMount = RemoteMount;
    m_Name = Name;
    m_RemoteFilesystemId = RemoteFilesystemId;
  }

  /** Method used to set non key values **/
  private void setNonKeyValues (java.util.Hashtable htColsAndValues) {

    // A field still holding its type's minimum value is treated as unset and left out of the
    // hashtable. The column is then not written at all, rather than written with that value. Ints
    // and longs use MIN_VALUE as the marker, and shorts use -32768 (Short.MIN_VALUE).
    if (m_SnapshotToId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
    }
    /*
     * end of if structure
     */
    if (m_ComputerId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
    }
    /*
     * end of if structure
     */
    if (m_GroupId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
    }
    /*
     * end of if structure
     */
    if (m_LogicalDiskId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
    }
    /*
     * end of if structure
     */
    if (m_LogDiskId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("LOG_DISK_ID"), String.valueOf(m_LogDiskId));
    }
    /*
     * end of if structure
     */
    if (m_Maxfiles != Long.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("MAXFILES"), String.valueOf(m_Maxfiles));
    }
    /*
     * end of if structure
     */
    if (m_UsedInodes != Double.MIN_VALUE) {
      // Double fields use Double.MIN_VALUE as their unset marker. That value is the smallest
      // positive double, not a negative one, so a real 0.0 is still written.
      htColsAndValues.put(getColumnInfo("USED_INODES"), String.valueOf(m_UsedInodes));
    }
    /*
     * end of if structure
     */
    if (m_FreeInodes != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FREE_INODES"), String.valueOf(m_FreeInodes));
    }
    /*
     * end of if structure
     */
    if (m_PhysicalSize != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PHYSICAL_SIZE"), String.valueOf(m_PhysicalSize));
    }
    /*
     * end of if structure
     */
    if (m_Capacity != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
    }
    /*
     * end of if structure
     */
    if (m_UsedSpace != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
    }
    /*
     * end of if structure
     */
    if (m_FreeSpace != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));
    }
    /*
     * end of if structure
     */
    if (m_FileCount != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
    }
    /*
     * end of if structure
     */
    if (m_DirectoryCount != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DIRECTORY_COUNT"), String.valueOf(m_DirectoryCount));
    }
    /*
     * end of if structure
     */
    if (m_LastScanTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
      // Timestamp and string fields are compared by reference against the DBConstants markers.
      // Only a field that still holds that exact marker object is skipped.
      htColsAndValues.put(getColumnInfo("LAST_SCAN_TIME"), m_LastScanTime);
    }
    /*
     * end of if structure
     */
    if (m_FilesystemType != -32768) {
      // A short field is written only when it differs from -32768, the short form of the unset
      // marker.
      htColsAndValues.put(getColumnInfo("FILESYSTEM_TYPE"), String.valueOf(m_FilesystemType));
    }
    /*
     * end of if structure
     */
    if (m_UseCount != -32768) {
      htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
    }
    /*
     * end of if structure
     */
    if (m_MountPoint != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("MOUNT_POINT"), m_MountPoint);
    }
    /*
     * end of if structure
     */
    if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
      htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
    }
    /*
     * end of if structure
     */
    if (m_ScanningCompId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SCANNING_COMP_ID"), String.valueOf(m_ScanningCompId));
    }
    /*
     * end of if structure
     */
    if (m_ExportName != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("EXPORT_NAME"), m_ExportName);
    }
    /*
     * end of if structure
     */
    if (m_Detectable != -32768) {
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    }
    /*
     * end of if structure
     */
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }
    /*
     * end of if structure
     */
    if (m_RemoteMount != -32768) {
      // From this entry on, the column info is looked up through Filesystem.getColumnInfo rather
      // than this class's getColumnInfo.
      htColsAndValues.put(Filesystem.getColumnInfo("REMOTE_MOUNT"), String.valueOf(m_RemoteMount));
    }
    /*
     * end of if structure
     */
    if (m_Name != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(Filesystem.getColumnInfo("NAME"), m_Name);
    }
    /*
     * end of if structure
     */
    if (m_RemoteFilesystemId != Integer.MIN_VALUE) {
      htColsAndValues.put(Filesystem.getColumnInfo("REMOTE_FILESYSTEM_ID"), String.valueOf(m_RemoteFilesystemId));
    }
    /*
     * end of if structure
     */

  }// end of setNonKeyValues

  /** Method to insert an entry into the table */
  @Override
  public boolean insert (
      com.ibm.tpc.infrastructure.database.DBConnection con)
          throws java.sql.SQLException {
    // htColsAndValues is an instance field shared by insert and update. It is cleared first so
    // that columns left over from an earlier call are not written again.
    htColsAndValues.clear();
    // Both key columns must be set before any row is written. A missing key throws before the
    // database is touched.
    if (m_FilesystemId == Integer.MIN_VALUE) {
      throw new java.sql.SQLException("ERROR: key FILESYSTEM_ID not found");
    } else {
      // FILESYSTEM_ID is stored as the int value here, while SNAPSHOT_ID below is stored as a
      // string.
      htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), m_FilesystemId);
    }
    /*
     * end of if structure
     */
    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
    } else {
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }
    /*
     * end of if structure
     */

    /** Set non primary keys **/
    setNonKeyValues(htColsAndValues);
    // The return value is whatever DBQueryAssistant.performInsert reports for the insert.
    return DBQueryAssistant.performInsert(
        "T_RES_FILESYSTEM_SNAPSHOT",
        con,
        htColsAndValues);
  }// end of insert

  /**
   * Method to insert an entry into the table using the hashtable passed. Note: the keys should be
   * correct.
   */
  @Override
  public boolean insert (
      com.ibm.tpc.infrastructure.database.DBConnection con,
      java.util.Hashtable htinput)
          throws java.sql.SQLException {
    // This overload writes htinput exactly as given. Only the two key columns are checked, and no
    // unset-marker filtering is applied.
    if ((con == null) || (htinput == null)) {
      throw new java.sql.SQLException("ERROR invalid input");
    }
    /*
     * end of if structure
     */
    if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) {
      throw new java.sql.SQLException(" ERROR: key FILESYSTEM_ID not found");
    }
    /*
     * end of if structure
     */
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
      throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
    }
    /*
     * end of if structure
     */
    return DBQueryAssistant.performInsert(
        "T_RES_FILESYSTEM_SNAPSHOT",
        con,
        htinput);
  }// end of insert method

  /** Method to update the entry in the table * */
  @Override
  public int update (
      com.ibm.tpc.infrastructure.database.DBConnection con)
          throws java.sql.SQLException {
    // Both shared hashtables are cleared so the SET list and the WHERE clause reflect only this
    // object's current fields.
    htColsAndValues.clear();
    htWhereClause.clear();
    // The row is found by FILESYSTEM_ID and SNAPSHOT_ID together, and neither key is changed by
    // this update.
    if (m_FilesystemId == Integer.MIN_VALUE) {
      throw new java.sql.SQLException("ERROR: key FILESYSTEM_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), m_FilesystemId);
    }
    /*
     * end of if structure
     */
    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }
    /*
     * end of if structure
     */

    /** Set non primary keys **/
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0) {
      throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
    }
    /*
     * end of if structure
     */
    return DBQueryAssistant.performUpdate(
        "T_RES_FILESYSTEM_SNAPSHOT",
        con,
        htColsAndValues,
        htWhereClause);
  }// end of update

  /**
   * Method to do update on the element using a hashtable passed as input. Note : the keys should
   * be input by the user
   */
  @Override
  public int update (
      com.ibm.tpc.infrastructure.database.DBConnection con,
      java.util.Hashtable htinput)
          throws java.sql.SQLException {
    // htinput serves as the SET list as a whole, so the key columns it must contain are also
    // written back with the same values.
    if ((con == null) || (htinput == null)) {
      throw new java.sql.SQLException("ERROR invalid input");
    }
    /*
     * end of if structure
     */
    htWhereClause.clear();
    // The WHERE clause reuses the values found in htinput, keeping whatever types the caller
    // stored there.
    if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) {
      throw new java.sql.SQLException(" ERROR: key FILESYSTEM_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
    }
    /*
     * end of if structure
     */
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
      throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
    }
    /*
     * end of if structure
     */

    if (htWhereClause.size() == 0) {
      throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
    }
    /*
     * end of if structure
     */
    return DBQueryAssistant.performUpdate(
        "T_RES_FILESYSTEM_SNAPSHOT",
        con,
        htinput,
        htWhereClause);
  }// end of update method

  /** Method to delete an entry from the table using key fields * */
  @Override
  public int delete (
      com.ibm.tpc.infrastructure.database.DBConnection con)
          throws java.sql.SQLException {
    // Only the where clause is built here. Non-key fields have no effect on which row is deleted.
    htWhereClause.clear();
    if (m_FilesystemId == Integer.MIN_VALUE) {
      throw new java.sql.SQLException("ERROR: key FILESYSTEM_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), m_FilesystemId);
    }
    /*
     * end of if structure
     */
    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }
    /*
     * end of if structure
     */
    if (htWhereClause.size() == 0) {
      throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
    }
    /*
     * end of if structure
     */
    return DBQueryAssistant.performDelete(
        "T_RES_FILESYSTEM_SNAPSHOT",
        con,
        htWhereClause);
  }// end of delete

  /**
   * Method to delete an entry from the table using the hashtable passed by the user. Note the keys
   * should be available in the hashtable.
   */
  @Override
  public int delete (
      com.ibm.tpc.infrastructure.database.DBConnection con,
      java.util.Hashtable htinput)
          throws java.sql.SQLException {
    // The keys are read from htinput. Any other entries in htinput are ignored by the delete.
    if ((con == null) || (htinput == null)) {
      throw new java.sql.SQLException("ERROR invalid input");
    }
    /*
     * end of if structure
     */
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) {
      throw new java.sql.SQLException(" ERROR: key FILESYSTEM_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
    }
    /*
     * end of if structure
     */
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
      throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
    }
    /*
     * end of if structure
     */

    if (htWhereClause.size() == 0) {
      throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
    }
    /*
     * end of if structure
     */
    return DBQueryAssistant.performDelete(
        "T_RES_FILESYSTEM_SNAPSHOT",
        con,
        htWhereClause);
  }// end of delete method

  /** Method to retrieve an entry from the table using a key fields * */
  @Override
  public boolean retrieve (
      com.ibm.tpc.infrastructure.database.DBConnection con)
          throws java.sql.SQLException {
    // The WHERE clause holds both keys, so at most one row is expected.
    htWhereClause.clear();
    if (m_FilesystemId == Integer.MIN_VALUE) {
      throw new java.sql.SQLException("ERROR: key FILESYSTEM_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), m_FilesystemId);
    }
    /*
     * end of if structure
     */
    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }
    /*
     * end of if structure
     */
    if (htWhereClause.size() == 0) {
      throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
    }
    // DBrs is declared outside the try so that the finally block can reach it.
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      /* Used a variable to assist in closing DB result sets. */
      DBrs = DBQueryAssistant.performRetrieve("T_RES_FILESYSTEM_SNAPSHOT", con, htWhereClause, null);
      // Only the first matching row is read. If there is no row, the fields keep their earlier
      // values and false is returned.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
      /* end of if structure */
    } finally {
      // The statement is closed in finally so that it is released even when setFields throws. DBrs
      // stays null if performRetrieve itself throws.
      if (DBrs != null) {
        DBrs.getStatement().close();
      }
    }
    return res;
  }// end of retrieve

  /**
   * Method to retrieve an entry from the table using the hashtable passed by the user. Note the
   * keys should be available in the hashtable.
   */
  public static FilesystemSnapshot retrieve (
      com.ibm.tpc.infrastructure.database.DBConnection con,
      java.util.Hashtable htinput)
          throws java.sql.SQLException {
    // Unlike the instance retrieve, this one leaves no state behind. It returns a new object, or
    // null when no row matches.
    if ((con == null) || (htinput == null)) {
      throw new java.sql.SQLException("ERROR invalid input");
    }
    /*
     * end of if structure
     */
    java.util.Hashtable htWhereClause = new java.util.Hashtable();
    FilesystemSnapshot el = null;
    if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) {
      throw new java.sql.SQLException(" ERROR: key FILESYSTEM_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
    }
    /*
     * end of if structure
     */
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
      throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
    }
    /*
     * end of if structure
     */

    if (htWhereClause.size() == 0) {
      throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
    }
    /*
     * end of if structure
     */
    DBResultSet DBrs = null;
    try {
      /* Used a variable to assist in closing DB result sets. */
      DBrs = DBQueryAssistant.performRetrieve("T_RES_FILESYSTEM_SNAPSHOT", con, htWhereClause, null);
      if (DBrs.next()) {
        // An instance is built only when a row exists, so null here means no match was found.
        el = new FilesystemSnapshot();
        el.setFields(con, DBrs);
      }
      /* end of if structure */
    } finally {
      if (DBrs != null) {
        DBrs.getStatement().close();
      }
    }
    return el;
  }// end of retrieve method

  /**
   * Method to update the table using the input hashtable values that need to be updated and the
   * conditions hashtable to update the entries in the table.
   */
  public static int update (
      com.ibm.tpc.infrastructure.database.DBConnection con,
      java.util.Hashtable htinput,
      java.util.Hashtable htWhereClause)
          throws java.sql.SQLException {
    // No key columns are checked, so the rows touched depend entirely on the conditions the caller
    // passes in htWhereClause.
    if ((con == null) || (htinput == null) || (htWhereClause == null)) {
      throw new java.sql.SQLException("ERROR invalid input");
    }
    /*
     * end of if structure
     */
    return DBQueryAssistant.performUpdate(
        "T_RES_FILESYSTEM_SNAPSHOT",
        con,
        htinput,
        htWhereClause);
  }// end of update method

  /** Method to delete the entries from the table with conditions specified using a hashtable * */
  public static int deletes (
      com.ibm.tpc.infrastructure.database.DBConnection con,
      java.util.Hashtable htWhereClause)
          throws java.sql.SQLException {
    // As with the static update, the caller's conditions decide which rows are deleted, and no key
    // check is made.
    if ((con == null) || (htWhereClause == null)) {
      throw new java.sql.SQLException("ERROR invalid input");
    }
    /*
     * end of if structure
     */
    return DBQueryAssistant.performDelete(
        "T_RES_FILESYSTEM_SNAPSHOT",
        con,
        htWhereClause);
  }// end of deletes method

  /**
   * This method is used to set values to the instance elements with the data that is retrieved
   * from the database
   */
  @Override
  protected void setFields (
      com.ibm.tpc.infrastructure.database.DBConnection con,
      DBResultSet DBrs)
          throws java.sql.SQLException {
    // Every column is copied from the current row into the matching setter. The column names must
    // match the table T_RES_FILESYSTEM_SNAPSHOT.
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
    setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
    setComputerId(DBrs.getInt("COMPUTER_ID"));
    setGroupId(DBrs.getInt("GROUP_ID"));
    setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
    setLogDiskId(DBrs.getInt("LOG_DISK_ID"));
    setMaxfiles(DBrs.getLong("MAXFILES"));
    setUsedInodes(DBrs.getDouble("USED_INODES"));
    setFreeInodes(DBrs.getDouble("FREE_INODES"));
    setPhysicalSize(DBrs.getDouble("PHYSICAL_SIZE"));
    setCapacity(DBrs.getDouble("CAPACITY"));
    setUsedSpace(DBrs.getDouble("USED_SPACE"));
    setFreeSpace(DBrs.getDouble("FREE_SPACE"));
    setFileCount(DBrs.getDouble("FILE_COUNT"));
    setDirectoryCount(DBrs.getDouble("DIRECTORY_COUNT"));
    setLastScanTime(DBrs.getTimestamp("LAST_SCAN_TIME"));
    setFilesystemType(DBrs.getShort("FILESYSTEM_TYPE"));
    setUseCount(DBrs.getShort("USE_COUNT"));
    // String and timestamp columns are passed to the setters as the result set returns them.
    setMountPoint(DBrs.getString("MOUNT_POINT"));
    setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
    setScanningCompId(DBrs.getInt("SCANNING_COMP_ID"));
    setExportName(DBrs.getString("EXPORT_NAME"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setRemoteMount(DBrs.getShort("REMOTE_MOUNT"));
    setName(DBrs.getString("NAME"));
    setRemoteFilesystemId(DBrs.getInt("REMOTE_FILESYSTEM_ID"));
  }// end of setFields

}// end of FilesystemSnapshot
