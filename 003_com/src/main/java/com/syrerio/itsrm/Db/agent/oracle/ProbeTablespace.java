/*
 * Collects Oracle tablespace and data file statistics into the Database object of an Rdbms by
 * running a fixed sequence of queries on one shared statement. probe first builds the tablespace
 * linked list, then attaches data and temp files to it, then adds free-space figures from
 * DBA_FREE_SPACE and, for locally managed temporary tablespaces, from V$TEMP_EXTENT_POOL. Finally
 * it converts block counts to 512-byte units and sums them per tablespace and for the database.
 * The steps after the first walk the tablespace list in ascending ts# order alongside results
 * sorted the same way, so rows match only while that order holds. The fields tablespace and
 * tempTsMap carry state between steps, and the class is also the Comparator used to sort the
 * finished list by name.
 */
package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class ProbeTablespace
    extends OracleRepositoryAccessor implements DbProber,
                                                Comparator {

  /**
   * Set at the start of each probe; rdbms supplies the version that decides the tablespace select
   * list, and database receives every list and total built here.
   */
  Rdbms rdbms;
  Database database;
  /**
   * Shared cursor that each step repositions at the list head before walking it; it holds no
   * meaning between steps.
   */
  Tablespace tablespace;

  // Maps temporary tablespace names to Tablespace objects
  // so that the temp free space query results from
  // V$TEMP_EXTENT_POOL can be mapped to the correct tablespace.
  private HashMap tempTsMap = new HashMap();

  /**
   * Column order here fixes the order of the reads in getTablespaces; extent sizes come back in
   * bytes.
   */
  private static final String TS_SELECT =
      "select v.ts#, v.name, d.status, d.contents, d.extent_management,"
      + " d.min_extlen,"
      + " d.initial_extent, d.next_extent, d.min_extents, d.max_extents, d.pct_increase,"
      + " d.logging";
  /**
   * Appended only for version 9000 and above, so block_size is the last column read for each row.
   */
  private static final String TS_SELECT_BLKSIZE = ", d.block_size";
  /**
   * Sorted by ts# descending because getTablespaces prepends each row, which leaves the list
   * ascending.
   */
  private static final String TS_SELECT_FROM =
      " from v$tablespace v, dba_tablespaces d"
      + " where v.name = d.tablespace_name order by 1 desc";

  /**
   * Temp file numbers are negated so they cannot collide with data file numbers in the same
   * tablespace, and rows are ordered by ts# ascending, then file# descending.
   */
  private static final String FILE_SELECT =
      "select v.ts#, v.file#, v.name, v.status, v.enabled, "
      + "d.autoextensible, d.maxbytes, d.increment_by, "
      + "d.bytes, v.creation_time "
      + "from v$datafile v, dba_data_files d "
      + "where v.file# = d.file_id "
      + "union "
      + "select v.ts#, -v.file#, v.name, v.status, v.enabled, "
      + "t.autoextensible, t.maxbytes, t.increment_by, "
      + "t.bytes, v.creation_time "
      + "from v$tempfile v, dba_temp_files t "
      + "where v.file# = t.file_id order by 1, 2 desc";

  /**
   * Ordered by tablespace, file and block so that one forward pass can match rows to files and
   * detect adjacent extents.
   */
  private static final String FREE_SPACE_SELECT =
      "select t.ts#, f.file_id, f.block_id, f.blocks from v$tablespace t, dba_free_space f "
      + "where t.name = f.tablespace_name order by 1, 2, 3";

  /**
   * file_id is negated to match the negated temp file numbers stored by getDataFiles.
   */
  private static final String TEMP_FREE_SPACE_SELECT =
      "select tablespace_name, -file_id, blocks_cached, extents_cached, "
      + "extents_used from v$temp_extent_pool order by 1, 2";

  public ProbeTablespace(Connection dbc) {
    super(dbc);
    // Each query step reassigns tableName before running its query.
    tableName = "DBA_TABLESPACES";
  }

  /**
   * probe: Get Oracle tablespace information.
   */
  public int probe(Rdbms rdbms) {

    // Stays 8 unless every step completes; a GeneralException from any step skips the rest and
    // returns 8.
    int rc = 8;

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ProbeTablespace.class.getName(),
            "probe", "rdbms");
    }

    this.rdbms = rdbms;
    database = rdbms.rdbDatabase;

    try {
      staticStmt = createStatement();
      getTablespaces();
      // The later steps need at least one tablespace, since getDataFileFreeSpace reads the head of
      // the list without a null check.
      if (database.dbTablespace != null) {
        getDataFiles();
        getDataFileFreeSpace();
        // Only locally managed temporary tablespaces were recorded, so with none there is nothing
        // to read from V$TEMP_EXTENT_POOL.
        if (!tempTsMap.isEmpty()) {
          getTempFileFreeSpace();
        }
        // Must run after both free-space steps, because it converts their block counts to 512-byte
        // units exactly once.
        calcTablespaceTotals();
        // Sort the tablespace list using compare().
        LinkedResource sortedList =
            LinkedResource.sort(
                database.dbTablespace, this,
                database.dbTablespaces);
        database.dbTablespace = (Tablespace) sortedList;
      }
      closeStaticStmt();
      rc = 0;
    }
    catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ProbeTablespace.class.getName(),
                  "probe", e);
      }
      if (e.getMessage() != null) {
        e.print();
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ProbeTablespace.class.getName(), "probe", rc);
    }

    return rc;
  } /* probe(Rdbms rdbms) */

  /**
   * PROBE TABLESPACES
   */
  private void getTablespaces() throws GeneralException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ProbeTablespace.class.getName(),
            "getTablespaces", "");
    }

    try {
      stmtPhase = 3;
      String strSelect = TS_SELECT;
      int dbmsver = rdbms.GetVersion();

      if (dbmsver >= 9000) {
        strSelect += TS_SELECT_BLKSIZE;
      }

      strSelect += TS_SELECT_FROM;

      resultSet = staticStmt.executeQuery(strSelect);

      // iterate over resultSet rows here
      while (nextResult()) {
        stmtPhase = 1;
        // colIndex restarts at 1 for each row; the getter calls below follow the select list's
        // column order.
        colIndex = 1;
        // The running count is later passed to LinkedResource.sort along with the list.
        database.dbTablespaces++;
        tablespace = new Tablespace();
        tablespace.next = database.dbTablespace;
        // Prepending to rows that arrive in descending ts# order yields a list in ascending ts#,
        // e.g. rows 5, 3, 1 give 1 -> 3 -> 5.
        database.dbTablespace = tablespace;

        // These fields are set to sensible default values, then set later if needed or possible.
        tablespace.tsDbmsType = 0;
        tablespace.tsOwnerID = -1;
        tablespace.tsOwner = null;
        tablespace.tsTableCount = -1;
        tablespace.tsIndexCount = -1;
        tablespace.tsOtherCount = -1;
        tablespace.tsOID = getInt(resultSet);
        tablespace.tsName = getString(resultSet);

        String value = getString(resultSet);
        if (value.equalsIgnoreCase("OFFLINE")) {
          tablespace.tsStatus = 1;
        }
        else if (value.equalsIgnoreCase("READ ONLY")) {
          tablespace.tsStatus = 2;
        }
        else {
          tablespace.tsStatus = 0;
        }

        value = getString(resultSet);
        tablespace.tsTemporary =
            value.equalsIgnoreCase("TEMPORARY");

        // "EXTENT MANAGEMENT" column
        value = getString(resultSet);
        if (tablespace.tsTemporary &&
            value.equalsIgnoreCase("LOCAL")) {
          // Keyed by name because V$TEMP_EXTENT_POOL rows identify the tablespace by name, not by
          // ts#.
          tempTsMap.put(tablespace.tsName, tablespace);
        }

        // Byte sizes become 512-byte units, e.g. a 65536-byte extent is stored as 128.
        tablespace.tsMinExtentSize = (int) (getLong(resultSet) / 512);
        tablespace.tsInitialExtent = (int) (getLong(resultSet) / 512);
        tablespace.tsNextExtent = (int) (getLong(resultSet) / 512);
        tablespace.tsMinExtents = getInt(resultSet);
        tablespace.tsMaxExtents = getInt(resultSet);
        tablespace.tsPctIncrease = getShort(resultSet);

        value = getString(resultSet);
        tablespace.tsLogging =
            value.equalsIgnoreCase("LOGGING");

        // For versions prior to Oracle 9, use the database
        // block size as a default for the tablespace block size.
        if (dbmsver >= 9000) {
          tablespace.tsBlockSize = getInt(resultSet);
        }
        else {
          tablespace.tsBlockSize = database.dbBlockSize;
        }

        // Set the 24-hr dump time schedule as a placeholder.
        tablespace.tsDumpTime = 86400000L;
      }
      closeResultSet(resultSet);

    } // try
    catch (SQLException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ProbeTablespace.class.getName(),
                  "getTablespaces", e);
      }
      stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ProbeTablespace.class.getName(),
           "getTablespaces");
    }
  } /* getTablespaces */

  /**
   * PROBE DATA FILES
   * <p>
   * Walks down the list of tablespaces and attaches the data files and
   * temp files of each.
   */
  private void getDataFiles() throws GeneralException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ProbeTablespace.class.getName(),
            "getDataFiles", "");
    }

    tableName = "V$DATAFILE";
    // Both the list and the rows are ascending by ts#, so the pointer only moves forward.
    tablespace = database.dbTablespace;

    try {
      stmtPhase = 3;

      resultSet = staticStmt.executeQuery(FILE_SELECT);

      // iterate over resultSet rows here
      while (nextResult()) {
        stmtPhase = 1;
        colIndex = 1;
        int tsID = getInt(resultSet);

        while ((tablespace != null) && (tablespace.tsOID < tsID)) {
          tablespace = (Tablespace) tablespace.next;
        }

        if (tablespace == null) {
          // Once the walk passes the last tablespace, no later row can match, so the remaining
          // rows are ignored.
          break;
        }
        else if (tablespace.tsOID != tsID) {
          // Rows for a ts# that is not in the list are skipped without moving the pointer.
          continue;
        }

        DataFile dataFile = new DataFile();
        dataFile.dfFreeExtents = -1;
        dataFile.next = tablespace.tsDataFile;
        // Rows of one tablespace arrive in descending file#, so prepending leaves each file list
        // ascending, e.g. files 7, 4, -3 become -3 -> 4 -> 7; temp files, being negative, sort
        // first.
        tablespace.tsDataFile = dataFile;
        tablespace.tsDataFiles++;

        dataFile.dfOID = getInt(resultSet);
        dataFile.dfName = getString(resultSet);
        String stringValue = getString(resultSet);
        // SYSTEM is treated as online.
        if (stringValue.equalsIgnoreCase("OFFLINE")) {
          dataFile.dfStatus = 1;
        }
        else if (stringValue.equalsIgnoreCase("RECOVER")) {
          dataFile.dfStatus =
              2;
        }
        else if (stringValue.equalsIgnoreCase("SYSOFF")) {
          dataFile.dfStatus =
              1;
        }
        else if (stringValue.equalsIgnoreCase("SYSTEM")) {
          dataFile.dfStatus = 0;
        }
        else {
          dataFile.dfStatus = 0;
        }

        // Get the enabled value
        stringValue = getString(resultSet);
        if (stringValue.equalsIgnoreCase("READ ONLY")) {
          dataFile.dfEnabled =
              0;
        }
        else if (stringValue.equalsIgnoreCase("DISABLED")) {
          dataFile.dfEnabled =
              2;
        }
        else {
          dataFile.dfEnabled =
              1;
        }

        // get the auto extend value
        stringValue = getString(resultSet);
        // A null autoextensible value leaves dfAutoextend unchanged.
        if (stringValue != null) {
          dataFile.dfAutoextend = stringValue.equalsIgnoreCase(
              "YES");
        }

        // and the max size
        dataFile.dfMaxSize = getLong(resultSet) / 512;

        // and increment by, converted from blocks to 512-byte units
        int incrementBy = getInt(resultSet);
        if (resultSet.wasNull()) {
          dataFile.dfIncrementBy = 0;
        }
        else {
          // increment_by is in database blocks, e.g. 100 blocks of 8192 bytes gives 100 * 16 =
          // 1600 units.
          dataFile.dfIncrementBy = incrementBy * (tablespace.tsBlockSize / 512);
        }

        // get bytes field
        long totalSize = getLong(resultSet);
        // Check for tempfile or datafile with error.
        if (totalSize == 0 &&
            dataFile.dfStatus == 1) {
          // A zero size on an offline or SYSOFF file marks the file and its tablespace as having
          // no space figures, and dfTotalSize is not set.
          dataFile.dfNoSpaceUsage = true;
          tablespace.tsNoSpaceUsage = true;
        }
        else {
          // convert from bytes to 512-byte units
          dataFile.dfTotalSize = (totalSize + tablespace.tsBlockSize) / 512;
        }

        dataFile.dfCreateTime = getTimestamp(resultSet);

        // NB: The free space info is allocated/probed after all data files...
        tablespace.tsTotalSize += dataFile.dfTotalSize;
        database.dbCapacity += dataFile.dfTotalSize;
        database.dbDataFiles++;
      }
      closeResultSet(resultSet);

    } // try
    catch (SQLException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ProbeTablespace.class.getName(),
                  "getDataFiles", e);
      }
      stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ProbeTablespace.class.getName(), "getDataFiles");
    }
  } /* getDataFiles */

  /**
   * PROBE FREE SPACE
   */
  private void getDataFileFreeSpace() throws GeneralException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ProbeTablespace.class.getName(),
            "getDataFileFreeSpace", "");
    }

    tableName = "DBA_FREE_SPACE";

    int prevExtentEnd = -1;
    tablespace = database.dbTablespace;
    // Safe only because probe calls this when the tablespace list is non-empty.
    DataFile dataFile = tablespace.tsDataFile;

    try {
      stmtPhase = 3;

      resultSet = staticStmt.executeQuery(FREE_SPACE_SELECT);

      // iterate over resultSet rows here
      while (nextResult()) {
        stmtPhase = 1;
        colIndex = 1;
        int tsID = getInt(resultSet);

        // When the tablespace changes, the file cursor restarts at the new tablespace's list head.
        while ((tablespace != null) && (tablespace.tsOID < tsID)) {
          tablespace = (Tablespace) tablespace.next;
          // If the walk passes the last tablespace, tablespace becomes null and the break
          // below ends the loop.
          dataFile = (tablespace != null) ? tablespace.tsDataFile : null;
          prevExtentEnd = -1; // Must reset when tablespace changes.
        }

        if (tablespace == null) {
          break;
        }
        else if (tablespace.tsOID != tsID) {
          continue;
        }

        int fileID = getInt(resultSet);

        // DBA_FREE_SPACE file ids are positive, so this walk passes over the negative temp file
        // ids at the front of each list.
        while ((dataFile != null) && (dataFile.dfOID < fileID)) {
          dataFile = (DataFile) dataFile.next;
          prevExtentEnd = -1; // Must reset when data file changes.
        }

        if (dataFile == null || dataFile.dfOID != fileID) {
          continue;
        }

        int blockID = getInt(resultSet);
        int blockCount = getInt(resultSet);
        // Free space is summed in blocks here; calcTablespaceTotals scales it to 512-byte units.
        dataFile.dfFreespace += blockCount;

        // A minimum of 0 means none recorded yet, so the first extent always sets it.
        if ((blockCount < dataFile.dfMinFreeExtent) ||
            (dataFile.dfMinFreeExtent == 0)) {
          dataFile.dfMinFreeExtent = blockCount;
        }

        if (blockCount > dataFile.dfMaxFreeExtent) {
          dataFile.dfMaxFreeExtent = blockCount;
        }

        // Counts runs of contiguous free extents: for (block 10, 5 blocks), (15, 3), (30, 2) the
        // count goes 1, stays 1 because 15 follows 10 + 5, then becomes 2.
        if (prevExtentEnd != blockID) {
          dataFile.dfCoalescedExt++;
        }

        prevExtentEnd = blockID + blockCount;
      }

      closeResultSet(resultSet);

    } // try
    catch (SQLException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ProbeTablespace.class.getName(),
                  "getDataFileFreeSpace", e);
      }
      stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ProbeTablespace.class.getName(),
           "getDataFileFreeSpace");
    }
  } /* getDataFileFreeSpace */

  /*
   * For local temp tablespaces, the V$TEMP_EXTENT_POOL contains the
   * free space information.
   */
  private void getTempFileFreeSpace() throws GeneralException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ProbeTablespace.class.getName(),
            "getTempFileFreeSpace", "");
    }

    tableName = "V$TEMP_EXTENT_POOL";

    // For each local temporary tablespace, start with the free space of
    // each file equal to its total size in blocks; the cached blocks are
    // subtracted below.
    Iterator tsIterator = tempTsMap.values().iterator();
    while (tsIterator.hasNext()) {
      tablespace = (Tablespace) tsIterator.next();
      int blockFactor = tablespace.tsBlockSize / 512;
      DataFile dataFile = tablespace.tsDataFile;
      while (dataFile != null) {
        dataFile.dfFreespace = dataFile.dfTotalSize /
            blockFactor;
        dataFile = (DataFile) dataFile.next;
      }
    }

    try {
      stmtPhase = 3;

      resultSet = staticStmt.executeQuery(
          TEMP_FREE_SPACE_SELECT);

      // iterate over resultSet rows here
      while (nextResult()) {
        stmtPhase = 1;
        colIndex = 1;
        String tsName = getString(resultSet);
        /* Get the tablespace object from the Map so that the tablespace
                 * objects dont have to be traversed to try to find this one. */
        tablespace = (Tablespace) tempTsMap.get(tsName);
        if (tablespace == null) {
          continue;
        }

        // Find the matching temp file.
        DataFile dataFile = tablespace.tsDataFile;
        int fileID = getInt(resultSet);
        while ((dataFile != null) &&
               (dataFile.dfOID < fileID)) {
          dataFile = (DataFile) dataFile.next;
        }

        if (dataFile == null || dataFile.dfOID != fileID) {
          continue;
        }

        // Subtracts blocks_cached from the block total set above, leaving free blocks still in the
        // same unit.
        dataFile.dfFreespace -= getInt(resultSet);
        // Java evaluates the left operand first, so this is extents_cached minus extents_used.
        dataFile.dfFreeExtents = getInt(resultSet) -
            getInt(resultSet);
        // -1 marks extent figures that do not apply to temp pool files; dfFreeExtents no longer
        // being -1 is what calcTablespaceTotals uses to tell these files apart.
        dataFile.dfMinFreeExtent = -1;
        dataFile.dfMaxFreeExtent = -1;
        dataFile.dfCoalescedExt = -1;
      }
      closeResultSet(resultSet);
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(ProbeTablespace.class.getName(),
                  "getTempFileFreeSpace", e);
      }
      stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ProbeTablespace.class.getName(),
           "getTempFileFreeSpace");
    }
  } /* getTempFileFreeSpace */

  /**
   * CALC DATABASE and TABLESPACE SIZE/FREE TOTALS
   */
  private void calcTablespaceTotals() {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ProbeTablespace.class.getName(),
            "calcTablespaceTotals", "");
    }

    tablespace = database.dbTablespace;

    while (tablespace != null) {
      // Tablespace block size in 512-byte units.
      int blockFactor = tablespace.tsBlockSize / 512;
      DataFile dataFile = tablespace.tsDataFile;

      while (dataFile != null) {

        dataFile.dfFreespace = dataFile.dfFreespace *
            blockFactor;

        tablespace.tsFreespace += dataFile.dfFreespace;
        database.dbFreespace += dataFile.dfFreespace;

        // -1 is the value set in getDataFiles and kept only by files that got no
        // V$TEMP_EXTENT_POOL row, so this branch handles DBA_FREE_SPACE figures.
        if (dataFile.dfFreeExtents ==
            -1) {
          dataFile.dfMinFreeExtent =
              dataFile.dfMinFreeExtent *
              blockFactor;
          dataFile.dfMaxFreeExtent =
              dataFile.dfMaxFreeExtent *
              blockFactor;

          tablespace.tsCoalescedExt +=
              dataFile.dfCoalescedExt;

          if (dataFile.dfMaxFreeExtent >
              tablespace.tsMaxFreeExtent) {
            tablespace.tsMaxFreeExtent =
                dataFile.dfMaxFreeExtent;
          }

          // A tablespace minimum of 0 means not yet set, matching the per-file rule in
          // getDataFileFreeSpace.
          if (dataFile.dfMinFreeExtent <
              tablespace.tsMinFreeExtent ||
              tablespace.tsMinFreeExtent == 0) {
            tablespace.tsMinFreeExtent =
                dataFile.dfMinFreeExtent;
          }
        }
        else { // Applies to local temporary tablespaces
          tablespace.tsFreeExtents +=
              dataFile.dfFreeExtents;

          tablespace.tsCoalescedExt =
              -1;
          tablespace.tsMaxFreeExtent =
              -1;
          tablespace.tsMinFreeExtent =
              -1;
        }

        dataFile = (DataFile) dataFile.next;
      }

      tablespace = (Tablespace) tablespace.next;
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ProbeTablespace.class.getName(),
           "calcTablespaceTotals");
    }
  } /* calcTablespaceTotals */

  /**
   * compare: orders tablespaces by name, descending.
   *
   * @param a Object
   * @param b Object
   * @return int
   */
  public int compare(Object a, Object b) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ProbeTablespace.class.getName(),
            "compare", "a, b");
    }

    Tablespace ts1 = (Tablespace) a;
    Tablespace ts2 = (Tablespace) b;

    // Negating String.compareTo reverses the order, so comparing USERS with SYSTEM returns a
    // negative value and USERS is placed first.
    int rc = -ts1.tsName.compareTo(ts2.tsName);

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ProbeTablespace.class.getName(),
           "compare", rc);
    }

    return rc;
  }

}
