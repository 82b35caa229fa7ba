package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.Db.agent.common.DbScanner;
import com.syrerio.itsrm.Db.agent.common.ExecDbScan;
import com.syrerio.itsrm.Db.agent.common.SizeDistStatGatherer;
import com.syrerio.itsrm.Db.agent.common.StatGatherer;
import com.syrerio.itsrm.Db.agent.common.SummaryStatGatherer;
import com.syrerio.itsrm.Db.agent.common.UserStatGatherer;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.ScanOptions;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Scans Oracle tables, and performs the requested statistical analysis.
 */

public class Scan
  extends DbScanner
{
  private int rc;                       // Return code
  private Rdbms rdbms;                  // The Database Instance
  private Database database;            // The Database
  private Tablespace scanTs;            // Tablespace currently being scanned
  private AgentDbScan scanDef;          // Defines the work to be performed
  private boolean fetchSegmentParent;   // If true, fetch parent info for a segment
  private boolean scanExtents;          // If true, fetch Oracle extents for free space
  private StatGatherer gathererList;    // List of objects that gather statistics
  private PreparedStatement tsSelectStmt;  // Tablespace fetch statement
  private PreparedStatement extCountStmt;  // Extent count statement
  private Segment segment;              // Current segment
  private CallableStatement unusedSpaceStmt;  // Statement for DBMS_SPACE.UNUSED_SPACE
  private CallableStatement freeBlocksStmt;   // Statement for DBMS_SPACE.FREE_BLOCKS
  private CallableStatement spaceUsageStmt;   // Statement for DBMS_SPACE.SPACE_USAGE
  private String osAuthentPrefix;       // Value of os_authent_prefix, or null
  private TableStatGatherer tableStatGatherer; // Created only if directory statistics are needed
  private HashMap tsMap = new HashMap();       //Tablespaces to scan
  private int tsIndex;

  // The following fields contain information about the tablespace currently
  // being scanned.
  private boolean tablespaceOpened;     // If true, a tablespace is open
  private boolean autoManagedTs;        // If true, tablespace is automatically managed
  private boolean localManagedTs;       // If true, tablespace has locally managed extents
  private boolean dbmsSpacePkgIsUsable = true;  // Cleared if DBMS_SPACE fails on an unsupported character set
  private String  prevTsName = "";      // Name of tablespace from previous segment

  private int freelistScanLimit;        // Limit for Oracle freelist scanning

  // RDBMS versions
  private static final int VERSION_9 = 9000;

  // Native codes for errors
  private static final int UNSUPPORTED_DB_CHARSET = 6505;

  // Queries run on Oracle database.
  public static final String SELECT_OFFLINE_TS =
        "select tablespace_name from dba_tablespaces where status = 'OFFLINE'";
  /**
   * Before version 9 there is no segment_space_management column, so the literal 'MANUAL' stands
   * in for it and no tablespace is ever treated as automatically managed.
   */
  public static final String SELECT_TS_V8 =
        "select 'MANUAL', extent_management from dba_tablespaces where " +
        "tablespace_name = ?";
  public static final String SELECT_TS_V9 =
        "select segment_space_management, extent_management from dba_tablespaces where " +
        "tablespace_name = ?";
  public static final String GET_UNUSED_SPACE =
        "{ call dbms_space.unused_space(?,?,?,?,?,?,?,?,?,?,?) }";
  public static final String GET_FREE_BLOCKS =
        "{ call dbms_space.free_blocks(?,?,?,?,?,?,?) }";
  public static final String GET_SPACE_USAGE =
        "{ call dbms_space.space_usage(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) }";
  public static final String GET_EXTENT_COUNT =
        "select count(*) from dba_lmt_used_extents where " +
        "tablespace_id = ? and segment_fileid = ? and segment_block = ?";
  /**
   * This query lacks the three parent columns, so tablespace_id, relative_fno and header_block
   * come right after segment_objd. fetchSegment reads the parent columns only when
   * fetchSegmentParent is set, which keeps the column positions aligned for either query.
   */
  public static final String SELECT_SEGS_ONLY =
        "select owner, segment_name, partition_name, segment_type, " +
        "tablespace_name, bytes, extents, initial_extent, next_extent, " +
        "min_extents, max_extents, pct_increase, freelist_groups, " +
        "segment_objd, tablespace_id, relative_fno, header_block " +
        "from sys.sys_dba_segs order by tablespace_name";
  /**
   * The columns 15 to 17 are the parent owner, name and type, and column 21 tags which branch a
   * row came from (1 table-like, 2 LOB, 3 index). Ordering by 5, 21 keeps rows grouped by
   * tablespace_name. For LOB rows the parent type is null.
   */
  public static final String SELECT_SEGS =
        "select s.owner, s.segment_name, s.partition_name, s.segment_type, " +
        "s.tablespace_name, s.bytes, s.extents, s.initial_extent, " +
        "s.next_extent, s.min_extents, s.max_extents, s.pct_increase, " +
        "s.freelist_groups, s.segment_objd, " +
        "s.owner, s.segment_name, s.segment_type, s.tablespace_id, " +
        "s.relative_fno, s.header_block, 1 from sys.sys_dba_segs s " +
        "where s.segment_type in " +
        "('TABLE','NESTED TABLE','TABLE PARTITION', 'TABLE SUBPARTITION', " +
        "'CACHE','ROLLBACK', 'DEFERRED ROLLBACK', 'TEMPORARY', 'UNDEFINED'," +
        "'CLUSTER') " +
        "union all " +
        "select s.owner, s.segment_name, s.partition_name, s.segment_type, " +
        "s.tablespace_name, s.bytes, s.extents, s.initial_extent, " +
        "s.next_extent, s.min_extents, s.max_extents, s.pct_increase, " +
        "s.freelist_groups, " +
        " s.segment_objd, " +
        "l.owner, l.table_name, null, s.tablespace_id, s.relative_fno, " +
        "s.header_block, 2 from sys.sys_dba_segs s, dba_lobs l " +
        "where s.segment_type in " +
        "('LOBSEGMENT','LOB PARTITION', 'LOB SUBPARTITION') " +
        "and s.owner = l.owner and s.segment_name = l.segment_name " +
        "union all " +
        "select s.owner, s.segment_name, s.partition_name, s.segment_type, " +
        "s.tablespace_name, s.bytes, s.extents, s.initial_extent, " +
        "s.next_extent, s.min_extents, s.max_extents, s.pct_increase, " +
        "s.freelist_groups, s.segment_objd, " +
        "i.table_owner, i.table_name, i.table_type, s.tablespace_id, " +
        "s.relative_fno, s.header_block, 3 from sys.sys_dba_segs s, dba_indexes i " +
        "where s.segment_type in " +
        "('INDEX','INDEX PARTITION', 'INDEX SUBPARTITION','LOBINDEX') " +
        "and s.owner = i.owner and s.segment_name = i.index_name " +
        "order by 5, 21";

  /**
   * Scans Oracle tables, and performs the requested statistical analysis.
   * @param rdbms Identifies the RDBMS instance to be scanned.
   * @param scanDef Defines the work to be performed.
   * @param args Contains the command line parameters supplied by the user.
   * @return Return code.
   */

  public int scan(Rdbms rdbms, AgentDbScan scanDef, String[] args) {

    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "scan", "rdbms, scanDef, args");
    }
    this.rdbms = rdbms;
    this.scanDef = scanDef;
    setRDBMSType((byte) 1);

    String optionArg = null;
    // Only the second command-line argument carries scan options; with fewer than two arguments,
    // ScanOptions is given null.
    if (args != null && args.length > 1)  optionArg = args[1];
    ScanOptions options = new ScanOptions(optionArg);
    freelistScanLimit = options.getScanLimit();
    scanExtents = options.getScanExtents();

    // Only the first packed database of the instance is scanned.
    database = rdbms.rdbPackedDb[0];
    for (int i = 0; i < database.dbPackedTs.length; ++i)  {
      Tablespace ts = database.dbPackedTs[i];
      tsMap.put(ts.tsName, ts);
    }

    OracleConnection cm = null;

    try  {
      cm = new OracleConnection(rdbms, true, false);
      dbc = cm.getConnection();

      if (!rdbms.rdbDBA)  {
        MessageLog.logMessage("DBA0047W");
      }

      offlineTsCheck();
      getAuthentPrefix();   // Sets osAuthentPrefix
      ExecDbScan.getUserManager().setAuthentPrefix(osAuthentPrefix);
      setStatGathererList();
      prepareQueries();

      // This grouping works only because both segment queries sort by tablespace name; if the
      // order were lost, one tablespace could be opened more than once and get duplicate results
      // entries.
      while (fetchSegment())  {

        // If we have started processing a new tablespace, close the current
        // one, make the new one current, and open it.  The new tablespace
        // might not be one we were asked to scan, in which case it is never
        // opened.

        if (!prevTsName.equals(segment.sgTablespaceName))  {
          // Close before reassigning scanTs, because the gatherers' closeTablespace calls belong
          // to the tablespace that was open until now.
          closeTablespace();
          // Remove the tablespace from the map when its segments are first seen, so that whatever
          // is left after the segment loop is exactly the requested tablespaces that had no
          // segments.
          scanTs = (Tablespace) tsMap.remove(segment.sgTablespaceName);
          if (scanTs != null)  openTablespace();
          // Space management info is fetched even for tablespaces that are not being scanned,
          // because the autoManagedTs and localManagedTs flags it sets are per tablespace and must
          // not carry over from the previous one.
          getSpaceMgmtInfo(segment.sgTablespaceName);
          prevTsName = segment.sgTablespaceName;
        }

        if (tablespaceOpened)  {
          segment.sgTablespaceID = scanTs.ID;
          getFreeSpace(segment);

          // Offer this segment to each of the statistics gatherers for analysis

          for (StatGatherer gatherer = gathererList; gatherer != null;
                    gatherer = gatherer.next)  {
            gatherer.analyzeSegment(segment);
          }
        }
        else if (tableStatGatherer != null)  {
          segment.sgTablespaceID = -1;
          tableStatGatherer.analyzeSegment(segment);
        }
      }
      closeTablespace();

      // Open and close each remaining tablespace that had no segments, so
      // that their statistics reflect the fact; log those not found.

      Iterator tsIterator = tsMap.values().iterator();
      while (tsIterator.hasNext())  {
        scanTs = (Tablespace) tsIterator.next();
        // A requested tablespace with no row in DBA_TABLESPACES is logged as missing and never
        // opened, so no results entries are created for it.
        if (getSpaceMgmtInfo(scanTs.tsName))  {
          openTablespace();
          closeTablespace();
        }
        else  {
          logMissingTs(rdbms, database, scanTs);
        }
      }
    }

    catch (GeneralException e)  {
      if (TraceLogger.enableTrace)   {
        TraceLogger.exception(Scan.class.getName(), "scan", e);
      }
      if (e.getMessage() != null)  {
        MessageLog.getThreadLog().println(e.getMessage());
      }
      // Any GeneralException ends the whole scan with rc 8, which overrides a warning value of 4
      // set earlier.
      rc = 8;
    }

    finally  {
      // cleanup runs only if a connection was obtained; if the connection attempt fails, the
      // gatherers never get scanComplete.
      if (dbc != null) {
        cleanup();
        cm.closeConnection(dbc);
      }
    }
    int traceResult = rc;
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "scan",traceResult);
    return traceResult;
  }

  /**
   * Sets the list of statistics gatherers.
   * @exception GeneralException If an error occurs.
   */

  private void setStatGathererList() throws GeneralException
  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "setStatGathererList", "");
    }

    for (CuStatDef stat = scanDef.adStats; stat != null; stat = stat.sdNext) {

      // Create a statistics gatherer for each type of statistic requested.

      if (stat.sdSummary)  {
        StatGatherer statGatherer = new SummaryStatGatherer(dbc, stat, rdbms, scanDef);
        addGatherer(statGatherer);
      }

      if (stat.sdSizeDistribution)  {
        StatGatherer statGatherer = new SizeDistStatGatherer(dbc, stat, rdbms, scanDef);
        addGatherer(statGatherer);
      }

      if (stat.sdGroupByOwner)  {
        StatGatherer statGatherer = new UserStatGatherer(dbc, stat, rdbms, scanDef, osAuthentPrefix);
        addGatherer(statGatherer);
      }

      // Least-accessed, largest-file and table statistics need parent columns, so they switch the
      // segment query to SELECT_SEGS. That is why this method must run before prepareQueries.
      if (stat.sdLeastAccessed > 0)  {
        StatGatherer statGatherer = new MostEmptyStatGatherer(dbc, stat, rdbms, scanDef);
        addGatherer(statGatherer);
        fetchSegmentParent = true;
      }

      if (stat.sdLargestFiles > 0)  {
        StatGatherer statGatherer = new MostExtentsStatGatherer(dbc, stat, rdbms, scanDef);
        addGatherer(statGatherer);
        fetchSegmentParent = true;
      }

      if (stat.sdLargestDirectories > 0)  {
        TableStatGatherer tableGatherer = getTableStatGatherer();
        tableGatherer.addTableFilter(stat);
      }
    }

    // Table specs alone, with no largest-directory request, still create the table gatherer, but
    // with a null filter.
    if (scanDef.adTableSpecs != null)  {
      TableStatGatherer tableGatherer = getTableStatGatherer();
      tableGatherer.addTableFilter(null);
    }

    if (TraceLogger.enableTrace)  {
      TraceLogger.exit(Scan.class.getName(), "setStatGathererList");
    }
  }

  /**
   * Adds a statistics gatherer to the linked list.
   * @param statGatherer The gatherer to be added.
   */

  private void addGatherer(StatGatherer statGatherer)  {
    // Gatherers are pushed onto the head of the list, so they are called in the reverse of the
    // order they were added.
    statGatherer.next = gathererList;
    gathererList = statGatherer;
  }

  /**
   * Checks which of the specified tablespaces are offline, purges them
   * from the tablespace list, and issues messages if any were purged.
   * @exception GeneralException If an error occurs.
   */

  private void offlineTsCheck() throws GeneralException  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "offlineTsCheck", "");
    }
    tableName = "DBA_TABLESPACES";
    int tsCount = tsMap.size();
    try  {
      selectStmt = prepareStmt(SELECT_OFFLINE_TS);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      while (nextResult())  {
        getPhase();
        String tsName = getString(resultSet);
        // Offline tablespaces that were not requested are ignored; only requested ones are purged
        // and reported.
        if (tsMap.get(tsName) != null)  {
          tsMap.remove(tsName);
          MessageLog.logMessage("DBA0052W", tsName, rdbms.rdbName);
        }
      }
      selectStmt.close();
    }

    catch (SQLException e)  {
      if (TraceLogger.enableTrace)   {
        TraceLogger.exception(Scan.class.getName(), "offlineTsCheck", e);
      }
      stmtType = 0;
      sqlError(e);
    }

    // If any tablespaces are purged, regenerate the list.

    if (tsMap.size() != tsCount)  {
      Tablespace[] newArray = new Tablespace[tsMap.size()];
      Tablespace[] oldArray = database.dbPackedTs;
      int j = 0;
      for (int i = 0; i < oldArray.length; ++i) {
        if (tsMap.get(oldArray[i].tsName) != null)  {
          newArray[j++] = oldArray[i];
        }
      }
      database.dbPackedTs = newArray;
      rc = 4;
    }
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "offlineTsCheck");

  }
  /**
  * Obtains the os_authent_prefix value.
  */
  private void getAuthentPrefix() throws GeneralException {
     if (TraceLogger.enableTrace)  {
       TraceLogger.entry(Scan.class.getName(), "getAuthentPrefix", "");
     }
     tableName = "V$PARAMETER";
     try  {
       String sqlText = "select value from v$parameter where name = 'os_authent_prefix'";
       selectStmt = prepareStmt(sqlText);
       stmtPhase = 3;
       resultSet = selectStmt.executeQuery();
       if (nextResult())  {
         stmtPhase = 1;
         colIndex = 1;
         osAuthentPrefix = getString(resultSet);

         // Treat a null or empty value as no prefix.

         if (resultSet.wasNull() || osAuthentPrefix.length() == 0)  {
           osAuthentPrefix = null;
         }
       }
       selectStmt.close();
     }
     catch (SQLException e)  {
       if (TraceLogger.enableTrace)  {
         TraceLogger.exception(Scan.class.getName(), "getAuthentPrefix", e);
       }
       stmtType = 0;
       sqlError(e);
     }
     if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "getAuthentPrefix");
  }
  
  /**
   * Returns the table statistics gatherer, creating it if necessary.
   * @return The table statistics gatherer.
   * @exception GeneralException If an error occurs.
   */

  private TableStatGatherer getTableStatGatherer() throws GeneralException  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "getTableStatGatherer", "");
    }
    // Created at most once, even when several stats ask for directory statistics; each of them
    // adds a filter to the same instance.
    if (tableStatGatherer == null)  {
      tableStatGatherer = new TableStatGatherer(dbc, rdbms, scanDef, this);
      addGatherer(tableStatGatherer);
      fetchSegmentParent = true;
    }
    TableStatGatherer traceResult = tableStatGatherer;
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "getTableStatGatherer", traceResult);
    return traceResult;
  }

  /**
   * Prepares the SQL statements that will be used during the scan.
   * @exception GeneralException If an error occurs.
   */

  private void prepareQueries() throws GeneralException {

    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "prepareQueries", "");
    }

    if (rdbms.GetVersion() >= VERSION_9)  {
      tsSelectStmt = prepareStmt(SELECT_TS_V9);
    }
    else  {
      tsSelectStmt = prepareStmt(SELECT_TS_V8);
    }

    // Select the fields that are needed to analyze the segment, including
    // parent information if any gatherer needs it.  Sort by tablespace.

    if (fetchSegmentParent)  {
      selectStmt = prepareStmt(SELECT_SEGS);
    }
    else  {
      selectStmt = prepareStmt(SELECT_SEGS_ONLY);
    }
    try  {
      tableName = "DBMS_SPACE.UNUSED_SPACE";
      unusedSpaceStmt = dbc.prepareCall(GET_UNUSED_SPACE);
      // Only the OUT parameters 4 to 10 are registered once. The IN parameters 1 to 3 and 11 are
      // set on each call in getFreeSpace.
      unusedSpaceStmt.registerOutParameter(4, Types.NUMERIC, 0);
      unusedSpaceStmt.registerOutParameter(5, Types.NUMERIC, 0);
      unusedSpaceStmt.registerOutParameter(6, Types.NUMERIC, 0);
      unusedSpaceStmt.registerOutParameter(7, Types.NUMERIC, 0);
      unusedSpaceStmt.registerOutParameter(8, Types.NUMERIC, 0);
      unusedSpaceStmt.registerOutParameter(9, Types.NUMERIC, 0);
      unusedSpaceStmt.registerOutParameter(10, Types.NUMERIC, 0);

      tableName = "SYS.SYS_DBA_SEGS";
      stmtPhase = 3;
      // The segment query is run here, and fetchSegment then reads from the shared resultSet;
      // nothing else may reuse resultSet while the loop runs.
      resultSet = selectStmt.executeQuery();
    }

    catch (SQLException e)  {
      if (TraceLogger.enableTrace)  {
        TraceLogger.exception(Scan.class.getName(), "prepareQueries", e);
      }
      stmtType = 0;
      stmtPhase = 0;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "prepareQueries");
  }

  /**
   * Fetches the next segment.
   * @return True if a segment was found, false if not.
   * @exception GeneralException If an error occurs.
   */

  private boolean fetchSegment() throws GeneralException {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "fetchSegment", "");
    }

    // Check if agent shutdown in progress.
    if (Agent.stopNow)  {
      String s = MessageLog.getMessage("AGT0157E", null);
      if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "fetchSegment");
      throw new GeneralException(s);
    }

    // Try to fetch a row.  If there are none left, close the result set.
    boolean fetchedRow = false;
    try  {
      fetchedRow = nextResult();
      if (fetchedRow)  {
        segment = new Segment();
        segment.sgUnusedSpace = 0;
        segment.sgFreelistBlocks = 0;
        colIndex = 1;
        segment.sgOwner = getString(resultSet);
        segment.sgName = getString(resultSet);
        segment.sgPartition = getString(resultSet);
        // wasNull turns a SQL null partition into Java null explicitly, because later code tests
        // the partition against null to decide between setNull and setString.
        if (resultSet.wasNull())  {
          segment.sgPartition = null;
        }
        segment.sgTypeName = getString(resultSet);
        segment.sgTablespaceName = getString(resultSet);
        // Bytes are divided by 512, so 1048576 bytes become 2048 units. Any remainder below 512 is
        // dropped.
        segment.sgSize = getLong(resultSet)/512;      // Yes, we really want 512 here
        segment.sgExtents = getInt(resultSet);

        // Extent sizes are also kept in 512-byte units.

        segment.sgInitialExtent = (int) (getLong(resultSet)/512);
        segment.sgNextExtent = (int) (getLong(resultSet)/512);
        segment.sgMinExtents = getInt(resultSet);
        segment.sgMaxExtents = getInt(resultSet);
        segment.sgPctIncrease = getShort(resultSet);
        segment.sgFreelistGroups = getShort(resultSet);
        segment.sgOID = getInt(resultSet);

        if (fetchSegmentParent)  {
          segment.sgParentOwner = getString(resultSet);
          segment.sgParentName = getString(resultSet);
          String parentType = getString(resultSet);
          // wasNull is checked before equals, so a null parent type, as LOB rows have, becomes
          // type 1 without a null dereference.
          if (!resultSet.wasNull() && parentType.equals("CLUSTER"))  {
            segment.sgParentTypeID = 0;
          }
          else  {
            segment.sgParentTypeID = 1;
          }
        }

        // If we may be gathering locally-managed tablespace extent counts,
        // we'll need the segment's location.

        if (scanExtents && rdbms.GetVersion() >= VERSION_9)  {
          segment.sgRdbmsTsID = getInt(resultSet);
          segment.sgRdbmsFileID = getInt(resultSet);
          segment.sgBlockID = getInt(resultSet);
        }
        segment.encodeType();
      }
      else  {
        closeResultSet();
      }
    }
    catch (SQLException e)  {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(Scan.class.getName(), "fetchSegment", e);
      }
      stmtType = 0;
      sqlError(e);
    }
    boolean traceResult = fetchedRow;
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "fetchSegment",traceResult);
    return traceResult;
  }

  /**
   * Opens the currently selected tablespace, calling the openTablespace
   * methods of all statistics gatherers.
   * @exception GeneralException If an error occurs.
   */

  private void openTablespace() throws GeneralException  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "openTablespace", "");
    }

    logTablespace(rdbms, database, scanTs);

    // Initialize each statistic being calculated by adding a new results
    // structure into the linked list beginning at sdResults

    for (CuStatDef stat = scanDef.adStats; stat != null; stat = stat.sdNext) {
      ResultsByTs results = new ResultsByTs();
      results.rtTablespace = scanTs;
      results.rtID = stat.sdID;
      // Results are pushed onto the head of each stat's list, so every opened tablespace adds
      // exactly one entry per stat, with the newest first.
      results.rtNext = (ResultsByTs) stat.sdResults;
      stat.sdResults = results;
    }

    for (StatGatherer gatherer = gathererList; gatherer != null; gatherer = gatherer.next)  {
      gatherer.openTablespace(scanTs);
    }
    tablespaceOpened = true;
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "openTablespace");
  }

  /**
   * Closes the current tablespace, if one is open, calling the closeTablespace
   * method of all registered statistics gatherers.
   * @exception GeneralException If an error occurs.
   */

  private void closeTablespace() throws GeneralException  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "closeTablespace", "");
    }
    // Closing is idempotent: gatherers are notified only once per open, so the extra close calls
    // in scan are harmless.
    if (tablespaceOpened)  {
      tablespaceOpened = false;
      for (StatGatherer gatherer = gathererList; gatherer != null; gatherer = gatherer.next)  {
        gatherer.closeTablespace();
      }
    }
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "closeTablespace");
  }

  /**
   * Called before opening a specific tablespace, to select salient
   * information about the tablespace in preparation for scanning it.
   * @param tsName The name of the tablespace to be selected.
   * @return True if information was found, false if not.
   * @exception GeneralException If an error occurs.
   */

  private boolean getSpaceMgmtInfo(String tsName) throws GeneralException  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "getSpaceMgmtInfo", "tsName");
    }
    boolean gotRow = false;
    try {
      tableName = "DBA_TABLESPACE";
      setPhase();
      setString(tsSelectStmt, tsName);
      stmtPhase = 3;
      ResultSet rs = tsSelectStmt.executeQuery();
      if (nextResult(rs)) {
        getPhase();
        autoManagedTs = getString(rs).equals("AUTO");
        // Extent counts are taken from DBA_LMT_USED_EXTENTS only from version 9 on and only when
        // extent scanning was requested; otherwise the extents column from the segment row stands.
        localManagedTs = getString(rs).equals("LOCAL")
                         && rdbms.GetVersion() >= VERSION_9 && scanExtents;
        gotRow = true;
      }
      closeResultSet(rs);
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace)  {
        TraceLogger.exception(Scan.class.getName(), "getSpaceMgmtInfo", e);
      }
      stmtType = 0;
      sqlError(e);
    }
    boolean traceResult = gotRow;
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "getSpaceMgmtInfo",traceResult);
    return traceResult;
  }

  /**
   * Calls the appropriate procedure from the DBMS_SPACE package to
   * calculate unused space and freelist blocks for the specified segment.
   * @param segment The segment to be inspected.
   * @exception GeneralException If an error occurs.
   */

  void getFreeSpace(Segment segment) throws GeneralException  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "getFreeSpace", "segment");
    }

    // If the segment is not a data segment, or it's a partition of
    // a LOB segment, we can't get free space from DBMS_SPACE.

    if (!segment.isData() ||
        (segment.sgTypeName.startsWith("LOB") && segment.sgPartition != null))  {
      if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "getFreeSpace");
      return;
    }

    String s = (String) segment.sgOwner;

    // Free space is only gathered when connected as a DBA.

    if (!rdbms.rdbDBA)  {
      if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "getFreeSpace");
      return;
    }

    // Map the segment type to the name DBMS_SPACE expects: 'INDEX',
    // 'TABLE' or 'LOB'.

    String segmentType;
    // Type IDs 9, 4 and 10 come from Segment.encodeType; any other type passes its Oracle type
    // name unchanged.
    if (segment.sgTypeID == 9)  {
      segmentType = "INDEX";
    }
    else if (segment.sgTypeID == 4)  {
      segmentType = "TABLE";
    }
    else if (segment.sgTypeID == 10)  {
      segmentType = "LOB";
    }
    else  {
      segmentType = segment.sgTypeName;
    }

    try  {

      // Save the current name so we can restore it afterwards.

      String savedTableName = tableName;

      // If the tablespace has locally managed extents and we are using them
      // to compute segment size statistics, obtain the extent count.

      if (localManagedTs)  {
        // The extent count is fetched even after DBMS_SPACE has been disabled, because it uses a
        // plain query and not that package.
        getExtentCount(segment, segmentType);
      }

      // Once DBMS_SPACE has failed on an unsupported character set, don't
      // run any more of its procedures.

      if (dbmsSpacePkgIsUsable)  {

        tableName = "DBMS_SPACE.UNUSED_SPACE";
        stmtPhase = 0;
        unusedSpaceStmt.setString(1, (String) segment.sgOwner);
        unusedSpaceStmt.setString(2, segment.sgName);
        unusedSpaceStmt.setString(3, segmentType);
        if (segment.sgPartition == null)  {
          unusedSpaceStmt.setNull(11, Types.CHAR);
        }
        else  {
          unusedSpaceStmt.setString(11, segment.sgPartition);
        }
        stmtPhase = 3;
        unusedSpaceStmt.executeUpdate();
        stmtPhase = 1;

        // Parameter 5 is the total bytes and parameter 7 the unused bytes;
        // both are converted to 512-byte units.

        segment.sgSize = unusedSpaceStmt.getLong(5)/512;
        segment.sgUnusedSpace = unusedSpaceStmt.getLong(7)/512;

        // A limit of -1 turns off freelist scanning completely, so sgFreelistBlocks stays 0.
        if (freelistScanLimit != -1) {
          if (autoManagedTs)  getAutoManagedFreeSpace(segment, segmentType);
          else  getFreelistBlocks(segment, segmentType);
        }
      }
      // tableName is not restored when an exception is thrown, so an error message names the
      // procedure that failed.
      tableName = savedTableName;
    }

    catch (SQLException e)  {
      if (TraceLogger.enableTrace)  {
        TraceLogger.exception(Scan.class.getName(), "getFreeSpace", e);
      }
      // Error 6505 disables DBMS_SPACE for the rest of the scan and is logged only the first time.
      // It is not raised, so the scan goes on with rc 4. Any other error is raised through
      // sqlError.
      if (e.getErrorCode() == UNSUPPORTED_DB_CHARSET)  {
        if (dbmsSpacePkgIsUsable)  {
          dbmsSpacePkgIsUsable = false;
          MessageLog.logMessage("DBA0053W", rdbms.rdbName);
          rc = 4;
        }
      }
      else  {
        MessageLog.logMessage("DBA0040E",
           segment.sgOwner, segment.sgName, segment.sgTypeName);
        stmtType = 0;
        sqlError(e);
      }
    }

    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "getFreeSpace");
  }

  /**
   * Retrieves the extent count for the specified segment.  This method
   * is called only when calculating segment statistics, on tablespaces with
   * locally managed extents.
   * @param segment The segment whose extent count is desired.
   * @param segmentType One of "TABLE", "INDEX", or "LOB".
   * @exception SQLException If a SQL error occurs.
   * @exception GeneralException If an error occurs.
   */

  private void getExtentCount(Segment segment, String segmentType)
    throws SQLException, GeneralException  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "getExtentCount", "segment, segmentType");
    }
    tableName = "SYS.DBA_LMT_USED_EXTENTS";

    // Set up and execute the statement.

    if (extCountStmt == null) {
      extCountStmt = prepareStmt(GET_EXTENT_COUNT);
    }
    setPhase();
    setInt(extCountStmt, segment.sgRdbmsTsID);
    setInt(extCountStmt, segment.sgRdbmsFileID);
    setInt(extCountStmt, segment.sgBlockID);
    stmtPhase = 3;
    ResultSet rs = extCountStmt.executeQuery();

    // Process the data.

    if (nextResult(rs))  {
      getPhase();
      // If no row comes back, the extent count from the segment row is kept.
      segment.sgExtents = getInt(rs);
    }
    closeResultSet(rs);
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "getExtentCount");
  }

  /**
   * Calls DBMS_SPACE.SPACE_USAGE to calculate the number of blocks on the
   * freelist for the specified segment in an automatically managed tablespace.
   * @param segment The segment to be inspected.
   * @param segmentType One of "TABLE", "INDEX", or "LOB".
   * @exception SQLException If a SQL error occurs.
   */

  private void getAutoManagedFreeSpace(Segment segment, String segmentType)
    throws SQLException  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "getAutoManagedFreeSpace", "segment, segmentType");
    }

    // The partition name is parameter 16.

    tableName = "DBMS_SPACE.SPACE_USAGE";
    stmtPhase = 0;
    if (spaceUsageStmt == null) {
      spaceUsageStmt = dbc.prepareCall(GET_SPACE_USAGE);
      spaceUsageStmt.registerOutParameter(4, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(5, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(6, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(7, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(8, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(9, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(10, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(11, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(12, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(13, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(14, Types.NUMERIC, 0);
      spaceUsageStmt.registerOutParameter(15, Types.NUMERIC, 0);
    }
    spaceUsageStmt.setString(1, (String) segment.sgOwner);
    spaceUsageStmt.setString(2, segment.sgName);
    spaceUsageStmt.setString(3, segmentType);
    if (segment.sgPartition == null)  {
      spaceUsageStmt.setNull(16, Types.CHAR);
    }
    else  {
      spaceUsageStmt.setString(16, segment.sgPartition);
    }
    stmtPhase = 3;
    spaceUsageStmt.executeUpdate();
    stmtPhase = 1;
    // The even-numbered outputs 4, 6, 8, 10 and 12 are summed as block counts; the odd-numbered
    // outputs 5 to 15 are registered only so the call can return them.
    segment.sgFreelistBlocks = spaceUsageStmt.getInt(4);
    segment.sgFreelistBlocks += spaceUsageStmt.getInt(6);
    segment.sgFreelistBlocks += spaceUsageStmt.getInt(8);
    segment.sgFreelistBlocks += spaceUsageStmt.getInt(10);
    segment.sgFreelistBlocks += spaceUsageStmt.getInt(12);
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "getAutoManagedFreeSpace");
  }

  /**
   * Calls FREE_BLOCKS to calculate the number of blocks on the
   * freelist for the specified segment in a tablespace that
   * does not manage space automatically.
   * @param segment The segment to be inspected.
   * @param segmentType One of "TABLE", "INDEX", or "LOB".
   * @exception SQLException If a SQL error occurs.
   */

  private void getFreelistBlocks(Segment segment, String segmentType) throws SQLException  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "getFreelistBlocks", "segment, segmentType");
    }

    // The partition name is parameter 7.

    tableName = "DBMS_SPACE.FREE_BLOCKS";
    stmtPhase = 0;
    if (freeBlocksStmt == null) {
      freeBlocksStmt = dbc.prepareCall(GET_FREE_BLOCKS);
      freeBlocksStmt.registerOutParameter(5, Types.NUMERIC, 0);
    }
    freeBlocksStmt.setString(1, (String) segment.sgOwner);
    freeBlocksStmt.setString(2, segment.sgName);
    freeBlocksStmt.setString(3, segmentType);
    // Parameter 4 is the freelist group ID, and only group 0 is counted, whatever sgFreelistGroups
    // holds.
    freeBlocksStmt.setInt(4, 0);
    // A limit of 0 is passed as SQL NULL, so no scan limit is given to FREE_BLOCKS; any positive
    // value is passed through as it is.
    if (freelistScanLimit == 0)  {
      freeBlocksStmt.setNull(6, Types.NUMERIC);
    }
    else  {
      freeBlocksStmt.setInt(6, freelistScanLimit);
    }
    if (segment.sgPartition == null)  {
      freeBlocksStmt.setNull(7, Types.CHAR);
    }
    else  {
      freeBlocksStmt.setString(7, segment.sgPartition);
    }
    stmtPhase = 3;
    freeBlocksStmt.executeUpdate();
    stmtPhase = 1;
    segment.sgFreelistBlocks = freeBlocksStmt.getInt(5);
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "getFreelistBlocks");
  }

  /**
   * Closes objects used for selects.
   * @exception GeneralSQLException If an error occurs.
   */

  public void closeSelect() throws GeneralSQLException  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "closeSelect", "");
    }

    // Close the base class objects first, then the statements prepared
    // here.  Each reference is reset to null even if the close fails.

    super.closeSelect();
    if (tsSelectStmt != null) {
      try  {
        closeStmt(tsSelectStmt, STMT_TYPE[0]);
      }
      finally  {
        tsSelectStmt = null;
      }
    }
    if (unusedSpaceStmt != null) {
      try  {
        closeStmt(unusedSpaceStmt, STMT_TYPE[0]);
      }
      finally  {
        unusedSpaceStmt = null;
      }
    }
    if (freeBlocksStmt != null) {
      try  {
        closeStmt(freeBlocksStmt, STMT_TYPE[0]);
      }
      finally  {
        freeBlocksStmt = null;
      }
    }
    if (spaceUsageStmt != null) {
      try  {
        closeStmt(spaceUsageStmt, STMT_TYPE[0]);
      }
      finally  {
        spaceUsageStmt = null;
      }
    }
    if (extCountStmt != null) {
      try  {
        closeStmt(extCountStmt, STMT_TYPE[0]);
      }
      finally  {
        extCountStmt = null;
      }
    }
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "closeSelect");
  }

  /**
   * Frees up any resources used by the scanner.
   */

  public void cleanup()  {
    if (TraceLogger.enableTrace)  {
      TraceLogger.entry(Scan.class.getName(), "cleanup", "");
    }
    // The base class cleanup runs first, so the gatherers get scanComplete after the scanner's own
    // resources have been released.
    super.cleanup();

    // Notify all statistics gatherers that the scan is complete

    for (StatGatherer gatherer = gathererList; gatherer != null; gatherer = gatherer.next)  {
      gatherer.scanComplete();
    }
    if (TraceLogger.enableTrace)  TraceLogger.exit(Scan.class.getName(), "cleanup");
  }
}
