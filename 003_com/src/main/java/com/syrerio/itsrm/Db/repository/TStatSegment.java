package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;

/** Implements methods for accessing the table T_STAT_SEGMENT in the repository
*/


public class TStatSegment
  extends RepositoryAccessor
{
  /************************* instance variables **********************************/
  
  private TStatDepTable  dtAccessor;
  private StringBuffer   buffer;

  /********************* class constants ****************************/
  
  // selects table and db name for a space statistics segment
  private static final String SELECT_QUALIFIED_NAME =
    "select r.rdbms_name, p.full_name, tb.name, u.full_name, s.name" +
    " from t_stat_table tb, t_stat_segment s, t_res_database d, t_res_rdbms r, t_res_tablespace ts, t_res_comp_user u, t_res_comp_user p" +
    " where s.statistic_id = ? and s.oid = ?" +
    " and tb.statistic_id = s.statistic_id" +
    " and tb.tablespace_id = ts.tablespace_id" +
    " and ts.database_id = d.database_id" +
    " and d.rdbms_id = r.rdbms_id" +
    " and tb.creator_id = p.user_id" +
    " and s.creator_id = u.user_id";

  private static String INSERT_STAT;
  private static final String INSERT_STAT1 = "insert into t_stat_segment" +
    " ( statistic_id, statistic_type, creator_id, tablespace_id, oid," +
    " name,";
  private static final String INSERT_STAT2 =
    " tablespace, segment_type, extents, initial_extent, next_extent," +
    " min_extents, max_extents, pct_increase, total_size, unused_space," +
    " freelist_blocks, freelist_groups, parent_creator_id, parent_name," +
    " parent_type)" +
    " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  // deletes stats for a tablespace in the repository
  private static final String DELETE_BY_TS_STAT   = "delete from t_stat_segment" +
    " where statistic_id = ? and statistic_type = ? and tablespace_id = ?";

  // deletes stats for a table in the repository
  private static final String DELETE_BY_TABLE = "delete from t_stat_segment" +
    " where statistic_id = ?";

  /********************** class initialization ******************************/
  
  static
  {
    StringBuffer buf = new StringBuffer();
    buf.append(INSERT_STAT1);
    // Sybase and UDB need the partition column quoted
    if ( SQLUtil.isSybase() || SQLUtil.isUDB() )
      buf.append("\"partition\",");
    else
      buf.append("partition,");
    buf.append(INSERT_STAT2);
    INSERT_STAT = buf.toString();
  }

  /******************** constructor *****************************************/
  
  public TStatSegment(Connection dbc)
  {
    super(dbc);
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"TStatSegment","dbc");
    tableName = "T_STAT_SEGMENT";
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"TStatSegment");
  } // constructor
      
  /**************************** Get functions ***************************************/
  
  /** Prepares the statement to retrieve a space segment with RDBMS name,
  * creator, table name, table creator, and segment name
  * @return String[] result placeholder
  * @exceptions GeneralException
  */
  public String[] prepQualifiedName()
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"prepQualifiedName","");
    selectStmt = prepareStmt(SELECT_QUALIFIED_NAME);
    // The shared buffer used by concat is created here, so concat fails unless this method has
    // been called first.
    buffer = new StringBuffer(64);
    // The array is only created here; getQualifiedName fills three entries, so callers need a
    // length of at least 3.
    String[] traceResult = new String[3];
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"prepQualifiedName",traceResult);
    return traceResult;
  } // prepQualifiedName
  
  /** Gets the qualified segment name for a segment ID
  * @param result placeholder array for returning the qualified name
  * @param tableID sermgnt resource ID of the table
  * @param segmentID oid of the segment in the space statistics
  * @return boolean true if found
  * @exceptions GeneralException
  */
  public boolean getQualifiedName(String[] result, int tableID, int segmentID)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"getQualifiedName","result, tableID, segmentID");
    boolean traceResult = false;
    try
    {
      setPhase();
      setInt(selectStmt,tableID);
      setInt(selectStmt,segmentID);
      // The phase is set after binding and before executing, so errors in executeQuery are
      // reported as phase 3.
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      if(nextResult())
      {
        getPhase();
        result[0] = getString(resultSet);
        // Reads columns 2 and 3: the table creator and table name, joined as "creator.table".
        result[1] = concat(getString(resultSet),getString(resultSet));
        // Reads columns 4 and 5: the segment creator and segment name, e.g. "SCOTT" and "IDX1"
        // give "SCOTT.IDX1".
        result[2] = concat(getString(resultSet),getString(resultSet));
        // The result set is closed only on a hit; when there is no row it is left to the base
        // class.
        resultSet.close();
        traceResult = true;
        if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"getQualifiedName",traceResult);
        return traceResult;
      }
    }
    catch(SQLException ex)
    {
      if(TraceLogger.enableTrace)TraceLogger.exception(TStatSegment.class.getName(),"getQualifiedName",ex);
      stmtType = 0;
      sqlError(ex);
    }
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"getQualifiedName",traceResult);
    return traceResult;
  } // getQualifiedName
  
  // Concatenates two identifiers with a dot in between
  private String concat(String s1, String s2)
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"concat","s1, s2");
    // Reuses one buffer, so concat is not reentrant; the returned String is its own copy.
    buffer.setLength(0);
    buffer.append(s1);
    buffer.append('\u002e');
    buffer.append(s2);
    String traceResult = buffer.toString();
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"concat",traceResult);
    return traceResult;
  } // concat
  
  /******************* Preparation *********************************************/
  
  /** Prepares all statements for saving statistics
  * @exceptions GeneralException
  */
  public void prepStatSave()
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"prepStatSave","");
    deleteStmt = prepareStmt(DELETE_BY_TS_STAT);
    insertStmt = prepareStmt(INSERT_STAT);
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"prepStatSave");
  } // prepStatSave

  /****************** Statistics Save *****************************************/
  
  /** Replaces the segment statistics of the given tablespace.
  * Deletes the existing rows and saves all segments of the given array.
  * @param statisticID statistic ID of the segments
  * @param statisticType specifies the type of space statistics
  * @param tablespaceID sermgnt resource ID of the tablespace
  * @param sgArray segment array to save
  */
  public void saveStats(int statisticID, byte statisticType, int tablespaceID, Segment[] sgArray)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"saveStats","statisticID, statisticType, tablespaceID, sgArray");
    try
    {
      setPhase();
      setInt(deleteStmt,statisticID);
      setByte(deleteStmt,statisticType);
      setInt(deleteStmt,tablespaceID);
      executeUpdate(deleteStmt);
      // The delete is committed before any insert, so if a later insert fails the old rows are
      // already gone and the tablespace is left partly saved.
      commit();
      saveArray(statisticID, statisticType, sgArray);
    }
    catch(SQLException e)
    {
      if(TraceLogger.enableTrace)TraceLogger.exception(TStatSegment.class.getName(),"saveStats",e);
      stmtType = 3;
      sqlError(e);
    }
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"saveStats");
  } // saveStats
  
  // Saves a segment array.
  private void saveArray(int statisticID, byte statisticType, Segment[] sgArray)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"saveArray","statisticID, statisticType, sgArray");
    Segment sg;
    // Iterates from the last element to the first; a zero-length array inserts nothing, and a null
    // array throws.
    int i = sgArray.length-1;
    while(i >= 0)  // insert segments
    {
      sg = sgArray[i];
      sg.sgStatisticID = statisticID;
      sg.sgStatisticType = statisticType;
      // dtAccessor is set only by prepTableSegments, so dependent-table rows are written only on
      // the table path, never by saveStats.
      if(sg.sgDepTable != null && dtAccessor != null)
      {
        // save a dependent table
        try
        {
          // The dependent row is written before its segment row, with the statistic ID already set
          // on the segment.
          dtAccessor.insert(sg);
        }
        catch(GeneralException e)
        {
          if(TraceLogger.enableTrace)TraceLogger.exception(TStatSegment.class.getName(),"saveArray",e);
          // On a dependent insert failure the accessor's resources are cleaned up and the
          // exception is rethrown, so the remaining segments are not saved.
          cleanup();
          if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"saveArray");
          throw e;
        }
      }
      insert(sg);
      --i;
    }
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"saveArray");
  } // saveArray
  
  /************************* Update - Insert **********************************/
  
  // Inserts a space segment into the repository
  private void insert(Segment segment)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"insert","segment");
    try
    {
      setPhase();
      setInt(insertStmt,segment.sgStatisticID);
      setByte(insertStmt,segment.sgStatisticType);
      // The owner and the parent owner must be UserOrGroup instances and non-null, or the cast or
      // the ugID access fails.
      UserOrGroup user = (UserOrGroup)segment.sgOwner;
      setInt(insertStmt,user.ugID);
      setInt(insertStmt,segment.sgTablespaceID);
      setInt(insertStmt,segment.sgOID);
      setString(insertStmt,segment.sgName);
      setString(insertStmt,segment.sgPartition);
      setString(insertStmt,segment.sgTablespaceName);
      setShort(insertStmt,segment.sgTypeID);
      setInt(insertStmt,segment.sgExtents);
      setInt(insertStmt,segment.sgInitialExtent);
      setInt(insertStmt,segment.sgNextExtent);
      setInt(insertStmt,segment.sgMinExtents);
      setInt(insertStmt,segment.sgMaxExtents);
      setShort(insertStmt,segment.sgPctIncrease);
      setLong(insertStmt,segment.sgSize);
      setLong(insertStmt,segment.sgUnusedSpace);
      setInt(insertStmt,segment.sgFreelistBlocks);
      setShort(insertStmt,segment.sgFreelistGroups);
      user = (UserOrGroup)segment.sgParentOwner;
      setInt(insertStmt,user.ugID);
      setString(insertStmt,segment.sgParentName);
      setByte(insertStmt,segment.sgParentTypeID);
      executeUpdate(insertStmt);
      // Each segment row is committed on its own, so rows saved before a failure stay committed.
      dbc.commit();
    }
    catch(SQLException e)
    {
      if(TraceLogger.enableTrace)TraceLogger.exception(TStatSegment.class.getName(),"insert",e);
      stmtType = 1;
      sqlError(e);
    }
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"insert");
  } // insert
  
  /**************** Table Segments ********************************************/
  
  /** Prepares all statements for saving tables
  */
  void prepTableSegments()
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"prepTableSegments","");
    // A new dependent accessor is created on every call; it shares this connection.
    dtAccessor = new TStatDepTable(dbc);
    dtAccessor.prepSave();
    deleteStmt = prepareStmt(DELETE_BY_TABLE);
    insertStmt = prepareStmt(INSERT_STAT);
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"prepTableSegments");
  } // prepTableSegments
  
  /** Saves dependent tables for a single table
  * @param tableID sermgnt resource ID of the table
  * @param tablespaceID sermgnt resource ID of the tablespace
  * @param sgArray segment array to save
  */
  void saveTableSegments(int tableID, int tablespaceID, Segment[] sgArray)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"saveTableSegments","tableID, tablespaceID, sgArray");
    try
    {
      try
      {
        // delete dependent tables
        dtAccessor.delete(tableID);
      }
      catch(GeneralException e)
      {
        if(TraceLogger.enableTrace)TraceLogger.exception(TStatSegment.class.getName(),"saveTableSegments",e);
        cleanup();
        if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"saveTableSegments");
        throw e;
      }
      setPhase();
      setInt(deleteStmt,tableID);
      executeUpdate(deleteStmt);
      // This commit covers both deletes, because they run on the shared connection before any
      // insert.
      commit();
      // The statistic ID saved is the table ID, and 3 is stored as the statistic type for table
      // segments.
      saveArray(tableID, (byte)3, sgArray);
    }
    catch(SQLException ex)
    {
      if(TraceLogger.enableTrace)TraceLogger.exception(TStatSegment.class.getName(),"saveTableSegments",ex);
      stmtType = 3;
      sqlError(ex);
    }
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"saveTableSegments");
  } // saveTableSegments
  
  /***************************************************************************/
  
  /** Closes all statements created for saving tables.
  */
  void closeTableSegments()
    throws GeneralException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"closeTableSegments","");
    closeDelete();
    closeInsert();
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"closeTableSegments");
  } // closeTableSegments
  
  // Closes all open statements for deleting rows,
  // including those of the dependent table accessor.
  @Override
  public void closeDelete()
    throws GeneralSQLException
  {
    if(TraceLogger.enableTrace)TraceLogger.entry(TStatSegment.class.getName(),"closeDelete","");
    if(dtAccessor != null)
    {
      try
      {
        // Closing is best effort: an error is only traced, and dtAccessor is still cleared and
        // super.closeDelete still runs.
        dtAccessor.closeDelete();
        dtAccessor.closeInsert();
      }
      catch(GeneralException e)
      {
        if(TraceLogger.enableTrace)TraceLogger.exception(TStatSegment.class.getName(),"closeDelete",e);
      }
      // Clearing dtAccessor switches saveArray back to skipping dependent tables until
      // prepTableSegments is called again.
      dtAccessor = null;
    }
    super.closeDelete();
    if(TraceLogger.enableTrace)TraceLogger.exit(TStatSegment.class.getName(),"closeDelete");
  } // closeDelete
  
} // TStatSegment
