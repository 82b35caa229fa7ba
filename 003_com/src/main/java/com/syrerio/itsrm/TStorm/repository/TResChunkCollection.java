/*
 * Loads and stores the chunk collections of a logical disk in t_res_chunk_cllctn, and records
 * links between logical disks and collections in t_res_aggregate. Statements are prepared once by
 * the prep methods and then reused. A caller runs prepSelectByLogicalDisk or
 * prepSelectByFlexibleLogicalDisk before getCollections, and prepInsert before insertCollections.
 * getCollections calls fetchCollection row by row and links the results through ccNext, and
 * insertCollections writes such a chain back to the table. insertAggregates prepares and closes
 * its own statement.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class TResChunkCollection extends RepositoryAccess
{
   /**
    * Rows arrive with the highest seqno first, and getCollections prepends each one, which puts
    * the returned chain in ascending seqno order.
    */
   private static final String FETCH_BY_LOGICAL_DISK =
      "select collection_id, seqno, collection_type, striping_size " +
      "from t_res_chunk_cllctn where logical_disk_id = ? order by seqno desc";

   /**
    * Finds the collection through t_res_aggregate rather than by logical_disk_id in the collection
    * table, yet still binds a single logical disk id, so getCollections works unchanged with
    * either prepared query.
    */
   private static final String FETCH_BY_FLEXIBLE_LOGICAL_DISK =
      "select collection_id, seqno, collection_type, striping_size " +
      "from t_res_chunk_cllctn where collection_id = " +
      "(select collection_id from t_res_aggregate "+
      " where logical_disk_id = ?) "+
      " order by seqno desc";

   private static final String INSERT =
      "insert into t_res_chunk_cllctn " +
      "(collection_id, logical_disk_id, seqno, collection_type, " +
      "striping_size) values (?,?,?,?,?)";

   private static final String DELETE_BY_LOGICAL_DISK =
      "delete from t_res_chunk_cllctn where logical_disk_id = ?";

   /**
    * Without a column list, values go in the table's own column order, which insertAggregates
    * takes to be the logical disk id first and the collection id second.
    */
   private static final String INSERT_AGGREGATE =
      "insert into t_res_aggregate values(?,?)";

   public TResChunkCollection(Connection dbc)
   {
      super(dbc);
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(TResChunkCollection.class.getName(), "TResChunkCollection",
            "dbc");
      }
      tableName = "t_res_chunk_cllctn";
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(TResChunkCollection.class.getName(), "TResChunkCollection");
      }
   }

   public void prepSelectByLogicalDisk() throws GeneralException
   {
      selectStmt = prepareStmt(FETCH_BY_LOGICAL_DISK);
   }

   public void prepSelectByFlexibleLogicalDisk() throws GeneralException
   {
      selectStmt = prepareStmt(FETCH_BY_FLEXIBLE_LOGICAL_DISK);
   }

   /**
    * Needs selectStmt prepared by one of the two prep methods, and returns null when no rows
    * match. For example, rows arriving with seqno 3, 2, 1 are prepended one at a time, giving the
    * chain 1 → 2 → 3.
    */
   public ChunkCollection getCollections(LogicalDisk lDisk) throws
      GeneralException
   {
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(TResChunkCollection.class.getName(), "getCollections",
            "lDisk");
      }
      ChunkCollection col, colList = null;

      try
      {
         stmtPhase = 0;
         colIndex = 1;
         setInt(selectStmt, lDisk.ldID);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;
         while ((col = fetchCollection()) != null)
         {
            // The select returns no logical_disk_id column, so the id is copied from the argument;
            // with the flexible query this is the requested disk, whatever disk the collection row
            // itself records.
            col.ccLogicalDiskID = lDisk.ldID;
            col.ccNext = colList;
            colList = col;
         }
         // Only the result set is closed; selectStmt stays open so getCollections can be called
         // again for other disks without preparing the query again.
         closeResultSet();
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.exception(TResChunkCollection.class.getName(),
               "getCollections", e);
         }
         stmtType = 0;
         sqlError(e);
      }
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(TResChunkCollection.class.getName(), "getCollections",
            colList);
      }
      return colList;
   }

   /**
    * Advances the shared resultSet by one row and returns null once it is exhausted; the four
    * values are read in the select's column order, with seqno read as a short and type as a byte.
    */
   private ChunkCollection fetchCollection() throws SQLException,
      GeneralException
   {
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(TResChunkCollection.class.getName(), "fetchCollection", "");
      }
      ChunkCollection col;

      if (!nextResult())
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.exit(TResChunkCollection.class.getName(), "fetchCollection",
               (ChunkCollection) null);
         }
         return null;
      }
      col = new ChunkCollection();
      colIndex = 1;
      col.ccID = getInt(resultSet);
      col.ccSeqno = getShort(resultSet);
      col.ccType = getByte(resultSet);
      col.ccStripingSize = getInt(resultSet);
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(TResChunkCollection.class.getName(), "fetchCollection", col);
      }
      return col;
   }

   public void prepInsert() throws GeneralException
   {
      insertStmt = prepareStmt(INSERT);
   }

   /**
    * Needs insertStmt prepared by prepInsert, and does nothing for a null chain. Each element's
    * ccLogicalDiskID supplies the disk id, so a chain from getCollections can be written back
    * unchanged.
    */
   public void insertCollections(ChunkCollection colList) throws
      GeneralException
   {
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(TResChunkCollection.class.getName(), "insertCollections",
            "colList");
      }
      ChunkCollection col = colList;

      try
      {
         for (; col != null; col = col.ccNext)
         {
            if (TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(3,
                  TResChunkCollection.class.getName(), "insertCollections",
                  " Inserting collection: " + col);
            }
            stmtPhase = 0;
            colIndex = 1;
            setInt(insertStmt, col.ccID);
            setInt(insertStmt, col.ccLogicalDiskID);
            setShort(insertStmt, col.ccSeqno);
            setByte(insertStmt, col.ccType);
            setInt(insertStmt, col.ccStripingSize);
            executeUpdate(insertStmt);
            // Commits after every row, so if a later insert fails, the rows before it have already
            // been committed.
            dbc.commit();
         }
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.exception(TResChunkCollection.class.getName(),
               "insertCollections", e);
         }
         stmtType = 1;
         sqlError(e);
      }
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(TResChunkCollection.class.getName(), "insertCollections");
      }
   }

   /**
    * Prepares a new statement on every call. The statement is not kept in a field and is
    * closed before this method returns.
    */
   public void insertAggregates(int ldID, int ccID) throws
      GeneralException
   {
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(TResChunkCollection.class.getName(), "insertAggregates",
            "ldID, ccID");
      }
      PreparedStatement stmt = null;
      try
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(3,
               TResChunkCollection.class.getName(), "insertAggregates",
               " Inserting Aggregate: " + ldID + "," + ccID);
         }
         stmt = prepareStmt(INSERT_AGGREGATE);
         stmtPhase = 0;
         colIndex = 1;
         setInt(stmt, ldID);
         setInt(stmt, ccID);
         executeUpdate(stmt);
         dbc.commit();
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.exception(TResChunkCollection.class.getName(),
               "insertAggregates", e);
         }
         stmtType = 1;
         sqlError(e);
      }
      finally
      {
         if (stmt != null)
         {
            try
            {
               stmt.close();
            }
            catch (SQLException ce)
            {
            }
         }
      }
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(TResChunkCollection.class.getName(), "insertAggregates");
      }
   }

   /**
    * Only prepares the statement; its one placeholder takes a logical disk id.
    */
   public void prepDeleteByLogicalDisk() throws GeneralException
   {
      deleteStmt = prepareStmt(DELETE_BY_LOGICAL_DISK);
   }
}
