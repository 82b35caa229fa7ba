/*
 * Stores and reads dependent-table statistics, one row per table ID and segment object ID. The SQL
 * text is built once in the static block, which quotes the partition column on Sybase and UDB.
 * prepSave must run before delete or insert, because both bind values to the statements it keeps
 * in inherited fields. getByID creates its own statement on every call. Each SQL failure sets
 * stmtType to a code for its operation and then goes to the inherited sqlError.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.DepTable;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;

/** Implements methods for accessing the table T_STAT_DEP_TABLE in the repository
*/


public class TStatDepTable
  extends RepositoryAccessor
{
  /********************* class constants ****************************/
  
  private static String INSERT;
  /**
   * INSERT1 and INSERT2 are joined around the partition column in the static block. The fourteen
   * placeholders match, in order, the fourteen set calls in insert.
   */
  private static final String INSERT1 = "insert into t_stat_dep_table" +
    " (table_id, segment_oid,";
  private static final String INSERT2 =
    " pct_free, pct_used, ini_transactions, max_transactions, analyze_time," +
    " user_stats, row_count, chained_row_count, avg_row_length," +
    " avg_free_space, avg_freelist_sp)" +
    " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  private static final String DELETE_BY_TABLE = "delete from t_stat_dep_table" +
    " where table_id = ?";

  private static String SELECT_BY_ID;
  /**
   * The select list begins with partition, which the static block adds, followed by these eleven
   * columns. getByID reads all twelve in this order, starting at column 1.
   */
  private static final String SELECT_BY_ID2 = " pct_free, pct_used," +
    " ini_transactions, max_transactions, analyze_time, user_stats," +
    " row_count, chained_row_count, avg_row_length, avg_free_space," +
    " avg_freelist_sp from t_stat_dep_table" +
    " where table_id = ";
  /**
   * getByID appends this after the table ID. For table 7 and segment 12 the query ends "where
   * table_id = 7 and segment_oid = 12".
   */
  private static final String SELECT_REST = " and segment_oid = ";

  /********************* class initialization ************************/
  
  static
  {
    // Runs once when the class is initialised, so the SQLUtil database test then decides the
    // column quoting for every instance. INSERT and SELECT_BY_ID are built here and nowhere else.
    StringBuffer buf = new StringBuffer();
    buf.append(INSERT1);
    // Sybase and UDB need the partition column quoted
    if ( SQLUtil.isSybase() || SQLUtil.isUDB() )
      buf.append("\"partition\",");
    else
      buf.append("partition,");
    buf.append(INSERT2);
    INSERT = buf.toString();
    // Select statements
    StringBuffer selectBuf = new StringBuffer();
    selectBuf.append("select ");
    if ( SQLUtil.isSybase() || SQLUtil.isUDB() )
      selectBuf.append("\"partition\",");
    else
      selectBuf.append("partition,");
    selectBuf.append(SELECT_BY_ID2);
    SELECT_BY_ID = selectBuf.toString();
  }

  /******************** constructor ****************************************/
  
  public TStatDepTable(Connection dbc)
  {
    super(dbc);
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatDepTable.class.getName(),"TStatDepTable","dbc");
    tableName = "T_STAT_DEP_TABLE";
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatDepTable.class.getName(),"TStatDepTable");
  } // constructor
      
  /******************* Preparation *********************************************/
  
  /** Prepare all statements for saving dependency table
  */
  void prepSave()
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatDepTable.class.getName(),"prepSave","");
    // Both statements are kept for reuse across many delete and insert calls until they are
    // closed.
    insertStmt = prepareStmt(INSERT);
    deleteStmt = prepareStmt(DELETE_BY_TABLE);
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatDepTable.class.getName(),"prepSave");
  } // prepSave
  
  /*********************** Delete *********************************************/
  
  /** Deletes rows for the given dependent table
  */
  void delete(int tableID)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatDepTable.class.getName(),"delete","tableID");
    try
    {
      setPhase();
      // The only placeholder is table_id, so this removes the rows of every segment of that table
      // at once.
      setInt(deleteStmt,tableID);
      executeUpdate(deleteStmt);
    }
    catch(SQLException e)
    {
      if(TraceLogger.enableTrace)TraceLogger.exception(TStatDepTable.class.getName(),"delete",e);
      // Records which kind of statement failed before sqlError handles it: 3 here, 1 in insert and
      // 0 in getByID.
      stmtType = 3;
      sqlError(e);
    }
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatDepTable.class.getName(),"delete");
  } // delete
  
  
  /************************* Update - Insert **********************************/
  
  /** Inserts a dependent table object into the repository
  */
  void insert(Segment segment)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatDepTable.class.getName(),"insert","segment");
    // The segment must carry a DepTable, because each of its fields is bound below.
    DepTable depTable = segment.sgDepTable;
    try
    {
      setPhase();
      // The segment's statistic ID fills the table_id column, and its OID fills segment_oid.
      setInt(insertStmt,segment.sgStatisticID);
      setInt(insertStmt,segment.sgOID);
      setString(insertStmt,depTable.dtPartitionName);
      setShort(insertStmt,depTable.dtPctFree);
      setShort(insertStmt,depTable.dtPctUsed);
      setShort(insertStmt,depTable.dtIniTrans);
      setShort(insertStmt,depTable.dtMaxTrans);
      setTimestamp(insertStmt,depTable.dtAnalyzeTime);
      setBoolean(insertStmt, depTable.dtUserStats);
      setLong(insertStmt,depTable.dtRowCount);
      setLong(insertStmt,depTable.dtChainedRows);
      setInt(insertStmt,depTable.dtAvgRowLength);
      setInt(insertStmt,depTable.dtAvgFreeSpace);
      setInt(insertStmt,depTable.dtAvgFreelistSpace);
      executeUpdate(insertStmt);
    }
    catch(SQLException e)
    {
      if(TraceLogger.enableTrace)TraceLogger.exception(TStatDepTable.class.getName(),"insert",e);
      stmtType = 1;
      sqlError(e);
    }
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatDepTable.class.getName(),"insert");
  } // insert
  
  /******************* Get function *******************************************/
  
  /** Retrieves the dialog node for the given sermgnt resource ID and
  * maintains the repository resource type.
  * @param tableID resource ID of a table
  * @param segmentOID object ID of the dependent table
  * @return RespTable the dialog node for the table, left empty if not found
  */
  public RespTable getByID(int tableID, int segmentOID)
    throws GeneralException
  {
    if(TraceLogger.enableTrace) TraceLogger.entry(TStatDepTable.class.getName(),"getByID","tableID, segmentOID");
    // Returned as it is, with its default values, when no row matches.
    RespTable node = new RespTable();
    try
    {
      staticStmt = createStatement();
      // The two IDs are joined into the SQL text as literals rather than bound, so each call runs
      // a new plain statement.
      resultSet = staticStmt.executeQuery(SELECT_BY_ID + tableID + SELECT_REST + segmentOID);
      stmtPhase = 1;
      // If several rows match, each one overwrites the same node, so the values of the last row
      // read are returned.
      while(nextResult())
      {
        // Resets the column counter that the get helpers advance, so every row is read from
        // partition onward.
        colIndex = 1;
        // Set only when a row is found. An empty result keeps the value the constructor gave it.
        node.dbmsType = 0;
        node.partition = getString(resultSet);
        node.pctFree = getShort(resultSet);
        node.pctUsed = getShort(resultSet);
        node.iniTransactions = getShort(resultSet);
        node.maxTransactions = getShort(resultSet);
        node.analyzeTime = getTimestamp(resultSet);
        node.userStats = getBoolean(resultSet);
        node.rowCount = getLong(resultSet);
        node.chainedRowCount = getLong(resultSet);
        node.avgRowLength = getInt(resultSet);
        node.avgFreeSpace = getInt(resultSet);
        node.avgFreelistSp = getInt(resultSet);
      }
      closeStaticStmt();
    }
    catch(SQLException e)
    {
      if(TraceLogger.enableTrace) TraceLogger.exception(TStatDepTable.class.getName(),"getByID",e);
      stmtType = 0;
      sqlError(e);
    }
    if(TraceLogger.enableTrace) TraceLogger.exit(TStatDepTable.class.getName(),"getByID",node);
    return node;
  } // getByID


} // TStatDepTable
