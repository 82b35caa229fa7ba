package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.agent.common.DbScanner;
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
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;

/**
 * Scans every tablespace of every packed database of one DB2 UDB instance and feeds each table and
 * index segment to the chained stat gatherers. The return code is 0 when all goes well, 4 when at
 * least one database was skipped as pending, and 8 on setup or connection failure.
 */
public class Scan extends DbScanner
{
   //-----------------------------------------------------------------------------------------------
   // Scan constants for access to non-core tables
   //-----------------------------------------------------------------------------------------------
   public static final String SELECT_TS = "select tbspacetype, datatype, tbspaceid, pagesize " +
                                          " from syscat.tablespaces where tbspace = '";

   /**
    * LEFT OUTER JOIN gives one row per index of a table, or one row with null index columns if the
    * table has none. Ordering by schema and name keeps all rows of a table together, which
    * fetchObject relies on to split table and index segments. The column order must match the
    * sequence of get calls in fetchObject.
    */
   public static final String SELECT_OBJECTS = "select t.tabschema, t.tabname, " +
                                               "t.tbspace, t.index_tbspace, t.long_tbspace, t.card, " +
                                               "t.npages, t.fpages, t.overflow, t.pctfree, t.tbspaceid, t.tableid, t.stats_time, " +
                                               "i.indschema, i.indname, " +
                                               "i.iid, i.nleaf, i.nlevels, i.indextype, i.clusterratio, i.clusterfactor " +
                                               "from syscat.tables t " +
                                               "left outer join syscat.indexes i " +
                                               "on t.tabschema = i.tabschema and t.tabname   = i.tabname " +
                                               "where (t.type = 'T' or t.type = 'S' or t.type = 'U') and t.npages > -2 and " +
                                               "(t.tbspace = ? or t.index_tbspace = ?) " +
                                               "order by 1, 2";

   /**
    * Callers append the tablespace name and the closing quote.
    */
   public static final String LONG_CHECK = "select count(*) from syscat.tables " +
                                           "where long_tbspace = '";

   public static final String LONG_SELECT = "select tabschema, tabname " +
                                            "from syscat.tables " +
                                            "where long_tbspace = '";

   /**
    * Same type and npages filter as SELECT_OBJECTS, but without indexes and matching only the data
    * tablespace.
    */
   public static final String SELECT_TABLES = "select t.tabschema, t.tabname " +
                                                " from syscat.tables t " +
                                               " where (t.type = 'T' or t.type = 'S' or t.type = 'U') and " +
                                              "       t.npages > -2 and " +
                                              "       t.tbspace = ? " +
                                               " order by 1, 2";

   //-----------------------------------------------------------------------------------------------
   // Attributes
   //-----------------------------------------------------------------------------------------------

   private int rc;                                                 // return code to state if scan was successful
   private Rdbms rdbms;                                            // rdbms that is to be scanned
   private Database database;                                      // current database entry being scanned
   private Tablespace scanTs;                                      // current tablespace being scanned
   private AgentDbScan scanDef;                                    // scan definition being used
   private StatGatherer gathererList;                              // rdbms statistic gatherers
   private Segment segment;                                        // current segment being analyzed
   /**
    * Set when the first row of a table also carries index data. It is handed out by the next
    * fetchObject call before the result set is read again.
    */
   private Segment ixSegment;                                      // pending index segment to return on next fetch
   private String osAuthentPrefix;                                 // os authentication prefix to remove from IDs
   private TableStatGatherer tableStatGatherer;                    // programs that need table information
   private UDBDatabase udbList = null;                             // list of databases
   private int pageSize;
   private boolean tablespaceOpened;
   private boolean bRunstats = false;
   /**
    * Schema and name of the last returned segment's parent table. They are reset to empty strings
    * per tablespace, so the first row is always treated as a new table.
    */
   private String prevTbName;
   private String prevTbSchema;

   private UDBTablespace tsList = null; // list of tablespaces in DB

   private static String BACKUP = MessageLog.getMessageNoID("DBG2003L");
   private static String RESTORE = MessageLog.getMessageNoID("DBG2004L");
   private static String ROLLFORWARD = MessageLog.getMessageNoID("DBG2005L");
   private static String UNKNOWN = MessageLog.getMessageNoID("DBG0059L");

   //-----------------------------------------------------------------------------------------------
   // This method executes the scan request.
   //-----------------------------------------------------------------------------------------------

   @Override
   public int scan(final Rdbms rdbms,
                   final AgentDbScan scanDef,
                   final String[] args)
      {
      final String sourceMethod = "scan";
      final boolean b = TraceLogger.enableTrace;
      if ( b )
         {
         TraceLogger.entry(Scan.class.getName(), sourceMethod,
                  "rdbms, scanDef, args");
         }

      String str;
      this.rdbms = rdbms;
      this.scanDef = scanDef;
      String[] jdbcDriver = null;

      try
         {
         // The native library must load before any discovery or exec work. Failure ends the scan
         // with 8.
         Agent.agentEnvironment.loadLibrary("TSRMudba");
         }
      catch (Exception e)
         {
         if (b)
            {
            TraceLogger.exception(Scan.class.getName(), sourceMethod, e);
            }
         MessageLog.getThreadLog().println(e.getMessage());
         MessageLog.logMessage("DBA0128E");
         final int traceResult = 8;
         if (b)
            {
            TraceLogger.exit(Scan.class.getName(), sourceMethod, traceResult);
            }
         return traceResult;
         }
      String optionArg = null;
      // Index 1 holds the option string. Fewer than two args gives ScanOptions a null string.
      if (args != null && args.length > 1)
         {
         optionArg = args[1];
         }
      final ScanOptions options = new ScanOptions(optionArg);                           // the second argument holds the scan options

      bRunstats = options.getScanRunstats();

            final UdbDiscovery ud = new UdbDiscovery( Agent.isWindows );

      //----------------------------------------------------------------------------------------
      // Get the JDBC driver to use during the scan
      //----------------------------------------------------------------------------------------

            jdbcDriver = ud.getJdbcDriver( rdbms.rdbName );

      // A driver is needed either from discovery or from the rdbms entry. With neither, nothing
      // can connect.
      if (jdbcDriver == null && rdbms.rdbJdbcDriver == null)
         {
         MessageLog.logMessage("DBA0014E");
         final int traceResult = 8;
         if (b)
            {
            TraceLogger.exit(Scan.class.getName(), sourceMethod, traceResult);
            }
         return traceResult;
         }

      UdbConnection cm = new UdbConnection(jdbcDriver,rdbms);
      try
         {
            udbList  = UdbUtil.getDatabases(this.rdbms);
          //------------------------------------------------------------------------------------
          // If unable to get a list of DB2 UDB databases, exit
          //------------------------------------------------------------------------------------
          if (udbList == null)
            {
             final int traceResult = 8;
             if (b)
                {
                TraceLogger.exit(Scan.class.getName(), sourceMethod, traceResult);
                }
             return traceResult;
            }

         // Built once before the database loop, so every database shares the same gatherer chain
         // and its results.
         setStatGathererList();
         //---------------------------------------------------------
         // outer loop to process all databases
         //---------------------------------------------------------

         for (int i = 0; i < this.rdbms.rdbPackedDb.length; i++)
            {
            this.database = this.rdbms.rdbPackedDb[i];
            // Unknown databases are logged, along with their tablespaces, and skipped. checkDB
            // also sets dbStatus, which the next test reads.
            if(!checkDB())
               {
               continue;
               }
            MessageLog.logMessage("DBA0110I",database.dbName,this.rdbms.rdbName);
            // The database was found, so any earlier "removed" mark is cleared.
            this.database.dbRemovedTime = 0;
            //------------------------------------------------------
            // Skip databases in a pending state, otherwise connect
            //------------------------------------------------------
            if (this.database.dbStatus > 1)
               {
               rc = 4;
               if (this.database.dbStatus == 2) str = BACKUP;
               else if (this.database.dbStatus == 3) str = RESTORE;
               else if (this.database.dbStatus == 4) str = ROLLFORWARD;
               else str = UNKNOWN;
               MessageLog.logMessage("DBA0129W",
                                     this.database.dbName,
                                     str);
               }
            else
               {
               //
               //  Connect to the database
               //
               dbc = cm.getConnection(this.database.dbName);
               staticStmt = createStatement();

               //---------------------------------------------------
               // do scan now
               //---------------------------------------------------

               if (this.bRunstats)
                  {
                  // Runstats runs before the catalog is read, so npages, fpages and card reflect
                  // fresh statistics.
                  performRunstats();
                  }
               //-------------------------------------------------
               // this is the core loop which walks through each
               // segment and calls the individual stat gatherers
               // for that stat to analyze the individual segment
               //-------------------------------------------------

               for (int j = 0; j < this.database.dbPackedTs.length; j++)
                  {
                  scanTs = this.database.dbPackedTs[j];
                  // Back-link used by openTablespace when logging a missing or present tablespace.
                  scanTs.tsDatabase = this.database;
                  if (openTablespace())
                     {
                     while (fetchObject())
                        {
                        // Every segment is tagged with the scanned tablespace's ID, overriding the
                        // tbspaceid read from the row.
                        segment.sgTablespaceID = scanTs.ID;
                        // SELECT_OBJECTS also returns tables whose indexes live here while their
                        // data lives elsewhere. Those table rows carry the other tablespace's name
                        // and are not passed to gatherers. Their index rows carry the index
                        // tablespace name and are passed.
                        if (segment.sgTablespaceName != null
                            && segment.sgTablespaceName.compareTo(scanTs.tsName) == 0)
                           {
                           //---------------------------------------------
                           // allow all stat gatherers to analyze current
                           // segment, allows more then one stat to be
                           // gathered during a scan
                           //---------------------------------------------
                           for (StatGatherer gatherer = gathererList; gatherer != null; gatherer = gatherer.next)
                              {
                              gatherer.analyzeSegment(segment);
                              }
                           }
                        }
                     // Only reached when openTablespace returned true. closeTablespace also checks
                     // tablespaceOpened itself.
                     closeTablespace();
                     }
                  }
               // Closed per database so that the next iteration can open a new dbc.
               cm.closeConnection(dbc);
               }
            }
         }
      catch (GeneralException e)
         {
         //------------------------------------------------------------------------
         // Connection exception handler
         //------------------------------------------------------------------------
         if (b)
            {
            TraceLogger.exception(Scan.class.getName(), sourceMethod, e);
            }
         str = e.getMessage();
         if (str != null)
            {
            MessageLog.getThreadLog().println(str);
            }
         // Any GeneralException, including the stop request thrown from fetchObject or
         // performRunstats, ends the whole scan with 8.
         rc = 8;
         }
      finally
         {
            // Gatherers get scanComplete only if a connection was ever made. dbc holds the last
            // database's connection.
            if ( dbc != null )
               {
               cleanup();
               cm.closeConnection(dbc);
               }
         }
      final int traceResult = rc;
      if (b)
         {
         TraceLogger.exit(Scan.class.getName(), sourceMethod, traceResult);
         }
      return traceResult;
      }

   //-----------------------------------------------------------------------------------------------
   // This method will verify that the current database is recognized, produce the appropriate message
   // and return status
   //-----------------------------------------------------------------------------------------------

   private boolean checkDB()
      {
      final String sourceMethod = "checkDB";
      final boolean b = TraceLogger.enableTrace;
      if ( b )
         {
         TraceLogger.entry(Scan.class.getName(), sourceMethod, "");
         }
      // Exact, case-sensitive name match against the discovered database list.
      for (UDBDatabase db = udbList; db != null; db = db.dbNext)
         {
         if (database.dbName.compareTo(db.dbName) == 0)
            {
            database.dbStatus = 0;                            // ok
            // Checks run in priority order, so a backup-pending database reports 2 even if it is
            // also inconsistent or restore pending.
            if (db.dbBackupPending)
               {
               database.dbStatus = 2;                         // backup pending
               }
            else if (db.dbConsistent == false)
               {
               database.dbStatus = 1;                         // inconsistent
               }
            else if (db.dbRestorePending)
               {
               database.dbStatus = 3;                         // restore pending
               }
            else if (db.dbRollforwardPending)
               {
               database.dbStatus = 4;                         // rollforward pending
               }
            final boolean traceResult = true;
            if (b)
               {
               TraceLogger.exit(Scan.class.getName(), sourceMethod, traceResult);
               }
            return traceResult;
            }
         }
      MessageLog.logMessage("DBA0111W",database.dbName,rdbms.rdbName);
      // -1 marks the database as newly missing. A nonzero earlier value is kept.
      if (database.dbRemovedTime == 0)
         {
         database.dbRemovedTime = -1;
         }
      for (int i = 0; i < database.dbPackedTs.length; i++)
         {
         scanTs = database.dbPackedTs[i];
         logMissingTs(rdbms, database, scanTs);
         }
      final boolean traceResult = false;
      if (b)
         {
         TraceLogger.exit(Scan.class.getName(), sourceMethod, traceResult);
         }
      return traceResult;
      }

   //-----------------------------------------------------------------------------------------------
   // This method creates a list of all analysis required through the scan.
   // Table statistics gatherers are special because we only want to instantiate one of each type.
   // This code is transparent to the individual data gatherers.
   //-----------------------------------------------------------------------------------------------

   private void setStatGathererList() throws GeneralException
      {
      final String sourceMethod = "setStatGathererList";
      final boolean b = TraceLogger.enableTrace;
      if ( b )
         {
         TraceLogger.entry(Scan.class.getName(), sourceMethod, "");
         }
      CuStatDef stat;
      StatGatherer statGatherer;
      TableStatGatherer tableGatherer;
      //----------------------------------------------------------------
      // add all summary, size distribution and user stat gatherer(s)
      //----------------------------------------------------------------
      for (stat = scanDef.adStats; stat != null; stat = stat.sdNext)
         {
         if (stat.sdSummary)
            {
            statGatherer = new SummaryStatGatherer(dbc, stat, rdbms, scanDef);
            addGatherer(statGatherer);
            }
         if (stat.sdSizeDistribution)
            {
            statGatherer = new SizeDistStatGatherer(dbc, stat, rdbms, scanDef);
            addGatherer(statGatherer);
            }
         if (stat.sdGroupByOwner)
            {
            statGatherer = new UserStatGatherer(dbc, stat, rdbms, scanDef,osAuthentPrefix);
            addGatherer(statGatherer);
            }
         // All table-level stats share one TableStatGatherer, which collects a filter per stat.
         if (stat.sdLargestDirectories > 0)
            {
            tableGatherer = getTableStatGatherer();
            tableGatherer.addTableFilter(stat);
            }
         }
      //----------------------------------------------------------------
      // add table stat gatherer(s) used for specific table scanning
      //----------------------------------------------------------------
      if (scanDef.adTableSpecs != null)
         {
         tableGatherer = getTableStatGatherer();
         tableGatherer.addTableFilter(null);
         }
      if ( b )
         {
         TraceLogger.exit(Scan.class.getName(), sourceMethod);
         }
      }

   //-----------------------------------------------------------------------------------------------
   // This method will add a statisticGatherer to the list of statGatherers
   //-----------------------------------------------------------------------------------------------

   private void addGatherer(final StatGatherer statGatherer)
      {
      // Prepends, so gatherers run in reverse order of addition.
      statGatherer.next = gathererList;
      gathererList = statGatherer;
      }

   //-----------------------------------------------------------------------------------------------
   // This method will get an instance of the table stat gatherer. It should only be called when a
   // table stat is needed. It will create a table stat gatherer if one does not already exist.
   //-----------------------------------------------------------------------------------------------
   private TableStatGatherer getTableStatGatherer() throws GeneralException
      {
      final String sourceMethod = "getTableStatGatherer";
      final boolean b = TraceLogger.enableTrace;
      if ( b )
         {
         TraceLogger.entry(Scan.class.getName(), sourceMethod, "");
         }
      // Lazily creates the single table gatherer and chains it only once, however many stats need
      // it.
      if (tableStatGatherer == null)
         {
         tableStatGatherer = new TableStatGatherer(dbc,rdbms,scanDef,this);
         addGatherer(tableStatGatherer);
         }
      final TableStatGatherer traceResult = tableStatGatherer;
      if (b)
         {
         TraceLogger.exit(Scan.class.getName(), sourceMethod, traceResult);
         }
      return traceResult;
      }

   //-----------------------------------------------------------------------------------------------
   // This method will fetch the next object from the current resultSet and return status
   //-----------------------------------------------------------------------------------------------

   private boolean fetchObject() throws GeneralException
   {
      final String sourceMethod = "fetchObject";
      final boolean b = TraceLogger.enableTrace;
      if ( b )
         {
         TraceLogger.entry(Scan.class.getName(), sourceMethod, "");
         }
      boolean result = false;
      // If the agent has been asked to stop,
      // throw the exception now, to get out to the next level up.
      if (Agent.stopNow)
         {
         final String s = MessageLog.getMessage("AGT0157E", null);
         if (b)
            {
            TraceLogger.exit(Scan.class.getName(), sourceMethod);
            }
         throw new GeneralException(s);
         }

            // first check if fetch from results is necessary
        if(ixSegment != null)
        {
            // return the pending index segment, not a row from the ResultSet
            this.segment = ixSegment;
            this.ixSegment = null;
            if (b)
            {
               TraceLogger.exit(Scan.class.getName(), sourceMethod, true);
            }
            return true;
        }

      try
      {
         result = nextResult();
         if (result)
         {
            //-----------------------------------------------
            // a row was successfully fetched, build segment
            //-----------------------------------------------
            String tbTS,
                   ixTS;
            getPhase();
            segment = new Segment();
            segment.sgTypeID = 1;                        // table
            segment.sgParentTypeID = 1;
            segment.sgTypeName = "TABLE";
            // Reads are positional, so their order must follow the SELECT_OBJECTS column list:
            // schema, name, tbspace, index_tbspace, long_tbspace, card and so on.
            segment.sgOwner = getString(resultSet).trim();
            segment.sgName = getString(resultSet).trim();
            segment.sgParentOwner = segment.sgOwner;
            segment.sgParentName = segment.sgName;
            tbTS = getString(resultSet);
            ixTS = getString(resultSet);
            getString(resultSet); // get the long tablespace (unused at the moment)
            // tbTS may be null. Then sgTablespaceName stays null and scan skips the segment.
            if(tbTS != null)
               segment.sgTablespaceName = tbTS.trim();
            segment.sgRowCount = getLong(resultSet);
            segment.sgNPages = getLong(resultSet);
            segment.sgFPages = getLong(resultSet);
            // Page counts are stored in extent fields as ints, truncating values above the int
            // range.
            segment.sgInitialExtent = (int)segment.sgFPages;
            segment.sgNextExtent = (int)segment.sgNPages;
            // fpages pages times page size, in 512-byte blocks. Example: 100 pages at 4096 bytes
            // gives 100 * 4096 / 512 = 800.
            segment.sgSize = segment.sgFPages * this.pageSize /
                             512L;                                   // in 512-byte blocks
            // Allocated minus used pages. Example: fpages 100, npages 80 at 4096 bytes gives 20 *
            // 4096 / 512 = 160 blocks.
            segment.sgUnusedSpace = (segment.sgFPages - segment.sgNPages)
                                    * this.pageSize / 512L;
            segment.sgMaxExtents = (int)getLong(resultSet);
            segment.sgPctIncrease = getShort(resultSet);
            // pctfree can be negative. It is clamped to 0 for table segments.
            if (segment.sgPctIncrease < 0)
                segment.sgPctIncrease = 0;
            segment.sgTablespaceID = getInt(resultSet);
            segment.sgOID = getInt(resultSet);
            segment.sgStatsTime = getTimestamp(resultSet);
            // read index data, if it is there
            String indSchema = getString(resultSet);
            // Null indschema means the outer join found no index. The row then yields just the
            // table segment.
            if ( !resultSet.wasNull() )
            {
                // store segment data from table and read from index still to process
                // if we have a new table, send the current table-line (without index data to the tables)
                    // the tablename + schema is a unique attribute for the table
                if(prevTbSchema.compareTo((String)segment.sgParentOwner) == 0 &&
                      prevTbName.compareTo(segment.sgParentName) == 0)
                {
                    segment.sgTypeID = 6;                        // index
                    segment.sgTypeName = "INDEX";
                    segment.sgOwner = indSchema.trim();
                    segment.sgName = getString(resultSet).trim();
                    segment.sgOID = getInt(resultSet);
                    final long nLeaf = getLong(resultSet);
                    segment.sgMaxExtents = (int)nLeaf;
                    // Leaf pages in 512-byte blocks. Example: 10 leaves at 8192 bytes gives 160.
                    segment.sgSize = nLeaf * this.pageSize / 512L;
                    segment.sgExtents = getInt(resultSet);
                    segment.sgUnusedSpace = 0;
                    segment.sgFreelistGroups = -1;
                    segment.sgPctIncrease = -1;
                    final String ixType = getString(resultSet);
                    // For clustering indexes the clusterratio is kept in sgFreelistGroups.
                    if(ixType.startsWith("C")) // cluster index
                    {
                        // set blockindicator, because this is a clustered index (blocks are defined in index)
                        segment.sgBlockID = -1;
                        segment.sgFreelistGroups = getShort(resultSet);
                        // A negative clusterratio falls back to clusterfactor as a percentage.
                        // Example: 0.85 gives 85. clusterfactor is only read in that case.
                        if(segment.sgFreelistGroups < 0) // determine freelistgroups from clusterfactor (pct=clusteratio if valid else clusterfactor*100)
                            segment.sgFreelistGroups = (short)(getDouble(resultSet) * 100);
                    }
                    // An index segment reports the index tablespace when one is set, so scan's
                    // name check matches it against the tablespace being scanned.
                    if(ixTS != null) // must return indextablespace instead of tablespace
                        segment.sgTablespaceName = ixTS.trim();
                    else
                        segment.sgTablespaceName = tbTS.trim();
                }
                else
                {
                    // store the index data for the current entry in a seperate entry and return the
                    // current segment first.
                    this.ixSegment = new Segment();
                    this.ixSegment.sgTypeID = 6;                         // index
                    this.ixSegment.sgTypeName = "INDEX";
                    this.ixSegment.sgParentOwner = this.segment.sgOwner;
                    this.ixSegment.sgParentName = this.segment.sgName;
                    this.ixSegment.sgOwner = indSchema.trim();
                    this.ixSegment.sgName = getString(resultSet).trim();
                    this.ixSegment.sgOID = getInt(resultSet);
                    final long nLeaf = getLong(resultSet);
                    this.ixSegment.sgMaxExtents = (int)nLeaf;
                    this.ixSegment.sgSize = nLeaf * this.pageSize /
                                       512L;
                    this.ixSegment.sgExtents = getInt(resultSet);
                    this.ixSegment.sgUnusedSpace = 0;
                    this.ixSegment.sgFreelistGroups = -1;
                    this.ixSegment.sgPctIncrease = -1;
                    final String ixType = getString(resultSet);
                    if(ixType.startsWith("C")) // cluster index
                    {
                        // set blockindicator, because this is a clustered index (blocks are defined in index)
                        this.ixSegment.sgBlockID = -1;
                        this.ixSegment.sgFreelistGroups = getShort(resultSet);
                        if(ixSegment.sgFreelistGroups < 0) // determine freelistgroups from clusterfactor (pct=clusteratio if valid else clusterfactor*100)
                            this.ixSegment.sgFreelistGroups = (short)(getDouble(resultSet) * 100);
                    }
                    if(ixTS != null) // must return indextablespace instead of tablespace
                        this.ixSegment.sgTablespaceName = ixTS.trim();
                    else
                        this.ixSegment.sgTablespaceName = tbTS.trim();
                }
            }
         }
         else
         {
            //-----------------------------------------------
            // nothing returned, close resultSet and return
            //-----------------------------------------------
            closeResultSet();
         }
      }
      catch (SQLException e)
      {
         if ( b )
            {
            TraceLogger.exception(Scan.class.getName(), sourceMethod, e);
            }
         // Set before sqlError, which takes the statement type and tableName into account when
         // reporting.
         stmtType = 0;
         sqlError(e);
      }
      //-----------------------------------------------------
      // set previous name and return current results
      //-----------------------------------------------------
      if (segment != null)
      {
         this.prevTbSchema = (String)segment.sgParentOwner;
         this.prevTbName = segment.sgParentName;
      }
      final boolean traceResult = result;
      if ( b )
         {
         TraceLogger.exit(Scan.class.getName(), sourceMethod, traceResult);
         }
      return traceResult;
   }

   //-----------------------------------------------------------------------------------------------
   // This method will open a select cursor for a list of all segments with the current tablespace.
   // A false is returned if the tablespace no longer exists
   //-----------------------------------------------------------------------------------------------

   private boolean openTablespace() throws GeneralException
   {
      final String sourceMethod = "openTablespace";
      final boolean b = TraceLogger.enableTrace;
      if ( b )
         {
         TraceLogger.entry(Scan.class.getName(), sourceMethod, "");
         }

      // Stays false unless the method reaches its end, so closeTablespace then skips the
      // gatherers.
      this.tablespaceOpened = false;
      this.prevTbName = "";
      this.prevTbSchema = "";
      try
      {
         // NOTE: Must first get the blocksize and min/max extents.
         //       tableName is being set here for sqlError procedure.
         this.tableName = "syscat.tablespace";

         // Single quotes in the name are doubled, so a name like O'X becomes O''X inside the
         // literal.
         this.selectStmt = prepareStmt(SELECT_TS + String.valueOf(scanTs.tsName).replace("'", "''") + "'");
         this.resultSet = this.selectStmt.executeQuery();
         getPhase();
         final boolean result = nextResult();
         // The catalog no longer lists this tablespace. It is logged as missing, and neither
         // results nor gatherers are set up for it.
         if (!result)
         {
            // TABLESPACE does not exist, continue with side effects
            logMissingTs(rdbms,scanTs.tsDatabase,scanTs);
            final boolean traceResult = false;
            if ( b )
               {
               TraceLogger.exit(Scan.class.getName(), sourceMethod, traceResult);
               }
            return traceResult;
         }
         // TABLESPACE still exists
         String ts = getString(this.resultSet);
         // tbspacetype: S is SMS, anything else is DMS.
         if (ts.startsWith("S")) // SMS, min extents is 1
             this.scanTs.tsMinExtents = 1;
         else
         {
             // DMS, min extents is 0
             this.scanTs.tsMinExtents = 0;
         }
         // check if large or temporary and set max extents then
         ts = getString(this.resultSet);
         // datatype is mapped to tsMaxExtents: A gives 0, L gives 1, U (user temporary) gives 3,
         // and any other value gives 2 (system temporary).
         if(ts.startsWith("A")) // all types
            this.scanTs.tsMaxExtents = 0;
         else
             if(ts.startsWith("L")) // large
                 this.scanTs.tsMaxExtents = 1;
             else
                 if(ts.startsWith("U")) // user temporary
                 {
                     this.scanTs.tsTemporary = true;
                     this.scanTs.tsMaxExtents = 3;
                 }
                 else // system temporary
                 {
                     this.scanTs.tsTemporary = true;
                     this.scanTs.tsMaxExtents = 2;
                 }
         this.scanTs.tsOID = getInt(this.resultSet);
         this.scanTs.tsBlockSize = getInt(this.resultSet);
         // pageSize feeds every size computation in fetchObject for this tablespace.
         this.pageSize = this.scanTs.tsBlockSize;

         // The tablespace cursor must be closed before resultSet is reused for the object query.
         this.closeResultSet();

         logTablespace(this.rdbms,this.scanTs.tsDatabase,this.scanTs);
         this.tableName = "syscat.tables, syscat.indexes";
         this.selectStmt = prepareStmt(SELECT_OBJECTS );
         setPhase();
         // Two parameters: tbspace and index_tbspace both bind the tablespace name.
         setString(this.selectStmt, this.scanTs.tsName);
         setString(this.selectStmt, this.scanTs.tsName);
         this.stmtPhase = 3;
         this.resultSet = this.selectStmt.executeQuery();
         getPhase();
      }
      catch (SQLException e)
      {
         if ( b )
            {
            TraceLogger.exception(Scan.class.getName(), sourceMethod, e);
            }
         this.stmtType = 0;
         // After an SQL error the method still falls through to create results and open gatherers,
         // and it returns true.
         sqlError(e);
      }
      //-------------------------------------------------------------------------------------------
      // segment information was found
      //-------------------------------------------------------------------------------------------
      // We have a list of segments for the current tablespace. Before
      // calling the stat gatherers, we need to create an individual Result for
      // each. Each stat gatherer returns a Result for each tablespace it has scanned.
      //-------------------------------------------------------------------------------------------
      ResultsByTs tr;
      // Each stat gets a new ResultsByTs for this tablespace at the head of its sdResults list.
      // The previous head must be linked behind it, or earlier tablespaces' results are lost.
      for (CuStatDef stat = this.scanDef.adStats; stat != null; stat = stat.sdNext)
      {
         tr = new ResultsByTs();
         tr.rtTablespace = scanTs;
         tr.rtID = stat.sdID;                // WARNING circular link
         tr.rtNext = (ResultsByTs)stat.sdResults; // WARNING circular link, don't lose
         stat.sdResults = tr;               // WARNING circular link
      }
      //-------------------------------------------------------------------------------------------
      // Allow all gatherers to analyze current tablespace
      //-------------------------------------------------------------------------------------------
      for (StatGatherer gatherer = this.gathererList; gatherer != null; gatherer = gatherer.next)
      {
         // Rebinds each gatherer to the current database connection, since they were built before
         // any connection existed.
         gatherer.setConnection(this.dbc);
         gatherer.openTablespace(scanTs);
      }
      //-------------------------------------------------------------------------------------------
      // Note the fact Tablespace logging has been completed
      //-------------------------------------------------------------------------------------------
      this.tablespaceOpened = true;
      final boolean traceResult = true;
      if ( b )
         {
         TraceLogger.exit(Scan.class.getName(), sourceMethod, traceResult);
         }
      return traceResult;
   }

   //-----------------------------------------------------------------------------------------------
   // This method will inform all stat gatherers the select cursor is no longer in use
   //-----------------------------------------------------------------------------------------------

   private void closeTablespace() throws GeneralException
   {
      final String sourceMethod = "closeTablespace";
      final boolean b = TraceLogger.enableTrace;
      if ( b )
         {
         TraceLogger.entry(Scan.class.getName(), sourceMethod, "");
         }
      if (this.tablespaceOpened)
         {
         this.closeResultSet();
         this.tablespaceOpened = false;
         for (StatGatherer gatherer = this.gathererList; gatherer != null; gatherer = gatherer.next)
            {
            gatherer.closeTablespace();
            }
         }
      if ( b )
         {
         TraceLogger.exit(Scan.class.getName(), sourceMethod);
         }
   }

   //-----------------------------------------------------------------------------------------------
   // Run stats for current database using an exec command.
   //-----------------------------------------------------------------------------------------------

   private void performRunstats() throws GeneralException
      {
      final String sourceMethod = "performRunstats";
      final boolean b = TraceLogger.enableTrace;
      if ( b )
         {
         TraceLogger.entry(Scan.class.getName(), sourceMethod, "");
         }
      MessageLog.logMessage("DBA0127I");
      //
      //  Set trace level output if DEBUG_MAX is entered.
      //
      String agentTraceLevel = "";
      try
         {
         agentTraceLevel = (String)NativeLogManager.getTraceConfig().get("level");
         }
      catch (LocalizableException e)
         {
         if (b)
            {
            TraceLogger.exception(Scan.class.getName(), sourceMethod, e);
            }
         MessageLog.logException("", e);
         }
      final String[] argv;
      if ("DEBUG_MAX".equals(agentTraceLevel))
         {
         // Six fixed arguments, plus a trailing -t when agent tracing is DEBUG_MAX.
         argv = new String[7];
         }
      else
         {
         argv = new String[6];
         }

      UdbExec ue;
      for (int j = 0; j < this.database.dbPackedTs.length; j++)
         {
         // A stop request is checked before each tablespace, so runstats stops between commands.
         if (Agent.stopNow)
            {
            final String s = MessageLog.getMessage("AGT0157E", null);
            if (b)
               {
               TraceLogger.exit(Scan.class.getName(), sourceMethod);
               }
            throw new GeneralException(s);
            }
         this.scanTs = this.database.dbPackedTs[j];
         ue = new UdbExec();
         //
         // Prepare the arguments for the command.
         //
         argv[0] = "udbexec";
         argv[1] = "stats";
         argv[2] = this.rdbms.rdbName;
         argv[3] = this.database.dbName;
         argv[4] = this.rdbms.rdbLoginID;
         argv[5] = this.scanTs.tsName;

         if ("DEBUG_MAX".equals(agentTraceLevel))
            {
            argv[6] = "-t";
            }

         // Execute the command and then get the system return code.
         if (ue.execCmd(argv, this.rdbms.rdbName, Encrypt.decrypt(this.rdbms.rdbPassword))
                > 0)
            {// If there is an error, stop running stats.
            break;
            }
         // The returned value is not used.
         ue.getRC();
         }
      if ( b )
         {
         TraceLogger.exit(Scan.class.getName(), sourceMethod);
         }
      }

   //-----------------------------------------------------------------------------------------------
   // This method specifically closes the selection
   //-----------------------------------------------------------------------------------------------

   @Override
   public void closeSelect() throws GeneralSQLException
   {
      super.closeSelect();
   }

   //-----------------------------------------------------------------------------------------------
   // This method performs the actual scan cleanup after all the work is done
   //-----------------------------------------------------------------------------------------------
   @Override
   public void cleanup()
   {
      // Base cleanup runs first. Then every gatherer is told the scan has ended, once per scan,
      // not per database.
      super.cleanup();
      for (StatGatherer gatherer = this.gathererList; gatherer != null; gatherer = gatherer.next)
         {
         gatherer.scanComplete();
         }
   }
}
