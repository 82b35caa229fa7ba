package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatTableTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * class: Table 
 * purpose: To provide a set of useful data methods over a data base table: (T_STAT_TABLE)
**/
public class Table extends TStatTableTable {

  /* 
   * class: TableCursor 
   * purpose: To provide a cursor over the table, and handle the setting of fields
  */
 public static class TableCursor extends DBCursor {

	 /**
	  * Reused by getAttributes for every row, so each call overwrites the same instance; callers
	  * that keep a returned object across rows see it change.
	  */
	 private Table element = new Table();
	 private DBConnection con;
				    
	 /**
	  * The table name is fixed here, so the where clause and column list only narrow rows and
	  * columns of T_STAT_TABLE.
	  */
	 public TableCursor(DBConnection con, Hashtable htWhereClause,java.util.Vector columns) throws SQLException {
		 super("T_STAT_TABLE", con, htWhereClause,columns);
		 this.con=con;
		}
	    
	 /**
	  * Builds a fresh Table per call, so results stay independent across rows; returns null when
	  * the cursor has no result set.
	  */
	 public  Table getObject() throws SQLException {
		  Table el = null;
		  // A null result set yields null rather than an empty Table, so callers must check before
		  // use.
		  if (DBrs != null) {
			 el = new Table();
			 el.setFields(con,DBrs);
							    
		  }
		  return el;
		 }
	    
	 /**
	  * Fills and returns the shared element instead of allocating, which is cheaper per row but
	  * aliases every result.
	  */
	 public  Table getAttributes() throws SQLException {
		 if (DBrs != null) {
		 element.setFields(con,DBrs);
		 return element;	    	
		 }
		return null;
	 }
  }
 
  /*
   * method getCursor 
   * purpose: get a cursor object over the table
   * params:  con -- the SQL connection
   *          htWhereClause -- values to use as part of the where clause 
   *          columns -- the columns to select
  */
  public static TableCursor getCursor(DBConnection con, Hashtable htWhereClause,java.util.Vector columns) throws SQLException {	
		  return new TableCursor(con, htWhereClause,columns);
  }
 
  /*
   * constructor Table() 
   * purpose: standard constructor, resets all fields
  */
  public Table() {
	  // clear() sets the fields to the "unset" markers, so setNonKeyValues skips them until a
	  // value is given.
	  clear();
  }
	
  /*
   * constructor Table() 
   * purpose: constructor with all values
  */
  public Table(int StatisticId, int TablespaceId, int CreatorId, String Name, 
         String StatisticType, String TableType, short Partitions, short Indexes, 
         short Segments, int Extents, short PctFree, short PctUsed, 
         short IniTransactions, short MaxTransactions, int InitialExtent, int NextExtent, 
         int MinExtents, int MaxExtents, short PctIncrease, double TotalSize, 
         double UnusedSpace, double IndexSize, int FreelistBlocks, 
         java.sql.Timestamp AnalyzeTime, short NumberAnalyzed, String UserStats, 
         int AvgRowLength, double RowCount, double ChainedRowCount, int AvgFreeSpace, 
         int AvgFreelistSp, java.sql.Timestamp DiscoveredTime, java.sql.Timestamp RemovedTime) {
	  // Resetting first means any field not listed below keeps its unset marker rather than a
	  // stale value.
	  clear();
	  m_StatisticId=StatisticId;
	  m_TablespaceId=TablespaceId;
	  m_CreatorId=CreatorId;
	  m_Name=Name;
	  m_StatisticType=StatisticType;
	  m_TableType=TableType;
	  m_Partitions=Partitions;
	  m_Indexes=Indexes;
	  m_Segments=Segments;
	  m_Extents=Extents;
	  m_PctFree=PctFree;
	  m_PctUsed=PctUsed;
	  m_IniTransactions=IniTransactions;
	  m_MaxTransactions=MaxTransactions;
	  m_InitialExtent=InitialExtent;
	  m_NextExtent=NextExtent;
	  m_MinExtents=MinExtents;
	  m_MaxExtents=MaxExtents;
	  m_PctIncrease=PctIncrease;
	  m_TotalSize=TotalSize;
	  m_UnusedSpace=UnusedSpace;
	  m_IndexSize=IndexSize;
	  m_FreelistBlocks=FreelistBlocks;
	  m_AnalyzeTime=AnalyzeTime;
	  m_NumberAnalyzed=NumberAnalyzed;
	  m_UserStats=UserStats;
	  m_AvgRowLength=AvgRowLength;
	  m_RowCount=RowCount;
	  m_ChainedRowCount=ChainedRowCount;
	  m_AvgFreeSpace=AvgFreeSpace;
	  m_AvgFreelistSp=AvgFreelistSp;
	  m_DiscoveredTime=DiscoveredTime;
	  m_RemovedTime=RemovedTime;
  }
    
  /*
   * sets the non-primary key values, to set values in the update or insert
   * params: htColsAndValues - the hashtable of columns and values
  */
  private void setNonKeyValues( Hashtable htColsAndValues) {
						
						  // Integer.MIN_VALUE marks an unset int, so a real column value of
						  // Integer.MIN_VALUE can never be written.
						  if (m_StatisticId != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("STATISTIC_ID"),String.valueOf(m_StatisticId));
						  }
						
						  if (m_TablespaceId != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("TABLESPACE_ID"),String.valueOf(m_TablespaceId));
						  }
						
						  if (m_CreatorId != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("CREATOR_ID"),String.valueOf(m_CreatorId));
						  }
						
						  // Compared by reference, not equals(), so only the exact
						  // INVALID_STRING_VALUE instance is skipped; an equal string built
						  // elsewhere is still written.
						  if (m_Name != DBConstants.INVALID_STRING_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("NAME"),m_Name);
						  }
						
						  if (m_StatisticType != DBConstants.INVALID_STRING_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("STATISTIC_TYPE"),m_StatisticType);
						  }
						
						  if (m_TableType != DBConstants.INVALID_STRING_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("TABLE_TYPE"),m_TableType);
						  }
						
						  // Short.MIN_VALUE is the unset marker for short columns; a stored -32768
						  // is likewise never written.
						  if (m_Partitions != Short.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("PARTITIONS"),String.valueOf(m_Partitions));
						  }
						
						  if (m_Indexes != Short.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("INDEXES"),String.valueOf(m_Indexes));
						  }
						
						  if (m_Segments != Short.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("SEGMENTS"),String.valueOf(m_Segments));
						  }
						
						  if (m_Extents != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("EXTENTS"),String.valueOf(m_Extents));
						  }
						
						  if (m_PctFree != Short.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("PCT_FREE"),String.valueOf(m_PctFree));
						  }
						
						  if (m_PctUsed != Short.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("PCT_USED"),String.valueOf(m_PctUsed));
						  }
						
						  if (m_IniTransactions != Short.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("INI_TRANSACTIONS"),String.valueOf(m_IniTransactions));
						  }
						
						  if (m_MaxTransactions != Short.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("MAX_TRANSACTIONS"),String.valueOf(m_MaxTransactions));
						  }
						
						  if (m_InitialExtent != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("INITIAL_EXTENT"),String.valueOf(m_InitialExtent));
						  }
						
						  if (m_NextExtent != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("NEXT_EXTENT"),String.valueOf(m_NextExtent));
						  }
						
						  if (m_MinExtents != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("MIN_EXTENTS"),String.valueOf(m_MinExtents));
						  }
						
						  if (m_MaxExtents != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("MAX_EXTENTS"),String.valueOf(m_MaxExtents));
						  }
						
						  if (m_PctIncrease != Short.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("PCT_INCREASE"),String.valueOf(m_PctIncrease));
						  }
						
						  // Double.MIN_VALUE is the smallest positive double, not the most
						  // negative, so only that exact tiny value is treated as unset; zero and
						  // negatives are written.
						  if (m_TotalSize != Double.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("TOTAL_SIZE"),String.valueOf(m_TotalSize));
						  }
						
						  if (m_UnusedSpace != Double.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("UNUSED_SPACE"),String.valueOf(m_UnusedSpace));
						  }
						
						  if (m_IndexSize != Double.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("INDEX_SIZE"),String.valueOf(m_IndexSize));
						  }
						
						  if (m_FreelistBlocks != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("FREELIST_BLOCKS"),String.valueOf(m_FreelistBlocks));
						  }
						
						  // Timestamps are also compared by reference; the Timestamp object itself
						  // goes into the map, not its string form.
						  if (m_AnalyzeTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("ANALYZE_TIME"),m_AnalyzeTime);
						  }
						
						  if (m_NumberAnalyzed != Short.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("NUMBER_ANALYZED"),String.valueOf(m_NumberAnalyzed));
						  }
						
						  if (m_UserStats != DBConstants.INVALID_STRING_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("USER_STATS"),m_UserStats);
						  }
						
						  if (m_AvgRowLength != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("AVG_ROW_LENGTH"),String.valueOf(m_AvgRowLength));
						  }
						
						  if (m_RowCount != Double.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("ROW_COUNT"),String.valueOf(m_RowCount));
						  }
						
						  if (m_ChainedRowCount != Double.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("CHAINED_ROW_COUNT"),String.valueOf(m_ChainedRowCount));
						  }
						
						  if (m_AvgFreeSpace != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("AVG_FREE_SPACE"),String.valueOf(m_AvgFreeSpace));
						  }
						
						  if (m_AvgFreelistSp != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("AVG_FREELIST_SP"),String.valueOf(m_AvgFreelistSp));
						  }
						
						  if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("DISCOVERED_TIME"),m_DiscoveredTime);
						  }
						
						  if (m_RemovedTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("REMOVED_TIME"),m_RemovedTime);
						  }    
  }
    
  /*
   * method insert
   * purpose: insert this object into a SQL db using the data members in the obj for the data 
   * params: con -- a SQL connection
   * returns: true if success, else false
  */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
	   // The shared map is cleared first so values from an earlier insert or update cannot leak
	   // into this row.
	   htColsAndValues.clear();
	   // Every column, keys included, is taken from the fields, as the table declares no primary
	   // keys.
	   setNonKeyValues(htColsAndValues);
	   return DBQueryAssistant.performInsert("T_STAT_TABLE", con, htColsAndValues);
  }
    
  /*
   * method insert
   * purpose: insert a new row in the table using the info in htInput
   * params: con -- a SQL connection  htInput - the key/values to insert into the db
   * returns: true if success, else false
  */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
	  // Null connection or input is reported as SQLException rather than passed on.
	  if (con!=null&&htinput!=null) {
		  return DBQueryAssistant.performInsert("T_STAT_TABLE", con, htinput);
	  }
	  else {
		  throw new SQLException("ERROR invalid input");
	  }
  }
    
  /*
   * method update
   * purpose: update this object in a SQL db; always throws, as the table has no primary keys
   * params: con -- a SQL connection
  */
  @Override
  public int update(DBConnection con) throws SQLException {
	   // Both shared maps are reset before use; the where clause is then left empty, which
	   // triggers the throw below.
	   htColsAndValues.clear();
	   htWhereClause.clear();
	   setNonKeyValues(htColsAndValues);
	   // An empty where clause would touch every row, so the update stops here; the performUpdate
	   // call is never reached.
	   if (htWhereClause.size()==0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");   
	   }
	   return DBQueryAssistant.performUpdate("T_STAT_TABLE", con, htColsAndValues, htWhereClause);
  }
    
  /*
   * method update
   * purpose: update this object in a SQL db with the values in htInput; always throws, as the table has no primary keys
   * params: con -- a SQL connection, and a Hashtable of values to update
  */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
	  if (con!=null&&htinput!=null) {
		  // Nothing is ever put in the where clause, so this always throws when the inputs are
		  // non-null.
		  htWhereClause.clear();
		  if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");   
		  }
		  return DBQueryAssistant.performUpdate("T_STAT_TABLE", con, htinput, htWhereClause);
	  }
	  else {
		  throw new SQLException("ERROR invalid input");
	  }
  }
         
  /*
   * method delete
   * purpose: deletes this object in a SQL db; always throws, as the table has no primary keys
   * params: con -- a SQL connection
  */
  @Override
  public int delete(DBConnection con) throws SQLException {
	   // With no key columns the where clause stays empty and the delete is refused rather than
	   // wiping the table.
	   htWhereClause.clear();
	   if (htWhereClause.size()==0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");   
	   }
	   return DBQueryAssistant.performDelete("T_STAT_TABLE", con, htWhereClause);
  }
         
  /*
   * method delete
   * purpose: deletes this object in a SQL db; always throws, as the table has no primary keys
   * params: con -- a SQL connection, and a Hashtable that is only checked for null
  */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	  // htinput is only checked for null; its contents are never used.
	  if (con!=null&&htinput!=null) {
		  htWhereClause.clear();
		  if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");   
		  }
		  return DBQueryAssistant.performDelete("T_STAT_TABLE", con, htWhereClause);
	  }
	  else {
		  throw new SQLException("ERROR invalid input");
	  }
  }

  /*
   * method retrieve
   * purpose: populates this obj with values from the SQL db; always throws, as the table has no primary keys
   * params: con -- a SQL connection
  */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
	   // The where clause is cleared and never filled, so this always throws before any query
	   // runs.
	   htWhereClause.clear();
	   if (htWhereClause.size()==0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");   
	   }	
	   DBResultSet DBrs = null;
	   boolean res=false;
	try {
		// Only the first row is read even if several match; later rows are ignored.
		DBrs = DBQueryAssistant.performRetrieve("T_STAT_TABLE", con, htWhereClause,null);
		if (DBrs.next()) {
		   setFields(con,DBrs);
		   res=true;
		}
	} finally {
		  // Closing the statement in finally releases it on both success and exception.
		  if (DBrs != null) { DBrs.getStatement().close(); }
	}
	return res;
  }
    
  /*
   * method retrieve
   * purpose: reads a row from the SQL db into a new object; always throws, as the table has no primary keys
   * params: con -- a SQL connection, and a Hashtable that is only checked for null
  */
  public static Table retrieve(DBConnection con, Hashtable htinput) throws SQLException {
	  if (con!=null&&htinput!=null) {
		  // A fresh, empty map is built and never filled, so the size check always throws.
		  Hashtable htWhereClause = new Hashtable();
		  Table el = null;
		  if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");   
		  }	
		  DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_TABLE", con, htWhereClause,null);
			// Returns null when no row matches instead of an empty Table.
			if (DBrs.next()) {
			   el = new Table();
			   el.setFields(con,DBrs);
			}
		} finally {
			// Closing via the statement releases the result set as well, even when setFields
			// throws.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	  }
	  else {
		  throw new SQLException("ERROR invalid input");
	  }
  }

  /*
   * method update
   * purpose: updates a set of rows in the SQL db
   * params: con -- a SQL connection and input, containing the data to update in the db, 
   * 		and htWhereClause -- the where clause to determine the rows to update
   * returns: number of rows updated
  */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
	   // All three arguments must be non-null; an empty where clause is passed through, so the
	   // update then applies as the helper treats it.
	   if (con!=null&&htinput!=null&&htWhereClause!=null) {
	     return DBQueryAssistant.performUpdate("T_STAT_TABLE", con, htinput, htWhereClause);	   
	   }
	   else {
	   	throw new SQLException("ERROR invalid input");
	   }
  }
  
  /*
   * method deletes
   * purpose: deletes a set of rows in the SQL db
   * params: con -- a SQL connection  and htWhereClause -- the where clause to determine the rows to delete
   * returns: number of rows deleted
  */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
	   // Only null is rejected; an empty where clause is handed to performDelete unchanged.
	   if (con!=null&&htWhereClause!=null) {
	     return DBQueryAssistant.performDelete("T_STAT_TABLE", con, htWhereClause);	   
	   }
	   else {
	   	throw new SQLException("ERROR invalid input");
	   }
  }
  
  /*
   * method setFields
   * purpose: sets the fields in the scope of this object
   * params: con  a SQL connection -- DBrs the resultset with which to set the vals
  */
  @Override
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {			  
					  // Every column is read, so the result set must include all of them; a
					  // narrowed cursor column list can make these reads fail.
					  setStatisticId(DBrs.getInt("STATISTIC_ID"));
					  setTablespaceId(DBrs.getInt("TABLESPACE_ID"));
					  setCreatorId(DBrs.getInt("CREATOR_ID"));
					  setName(DBrs.getString("NAME"));
					  setStatisticType(DBrs.getString("STATISTIC_TYPE"));
					  setTableType(DBrs.getString("TABLE_TYPE"));
					  setPartitions(DBrs.getShort("PARTITIONS"));
					  setIndexes(DBrs.getShort("INDEXES"));
					  setSegments(DBrs.getShort("SEGMENTS"));
					  setExtents(DBrs.getInt("EXTENTS"));
					  setPctFree(DBrs.getShort("PCT_FREE"));
					  setPctUsed(DBrs.getShort("PCT_USED"));
					  setIniTransactions(DBrs.getShort("INI_TRANSACTIONS"));
					  setMaxTransactions(DBrs.getShort("MAX_TRANSACTIONS"));
					  setInitialExtent(DBrs.getInt("INITIAL_EXTENT"));
					  setNextExtent(DBrs.getInt("NEXT_EXTENT"));
					  setMinExtents(DBrs.getInt("MIN_EXTENTS"));
					  setMaxExtents(DBrs.getInt("MAX_EXTENTS"));
					  setPctIncrease(DBrs.getShort("PCT_INCREASE"));
					  setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
					  setUnusedSpace(DBrs.getDouble("UNUSED_SPACE"));
					  setIndexSize(DBrs.getDouble("INDEX_SIZE"));
					  setFreelistBlocks(DBrs.getInt("FREELIST_BLOCKS"));
					  // Timestamps may come back null from the result set and are stored as given.
					  setAnalyzeTime(DBrs.getTimestamp("ANALYZE_TIME"));
					  setNumberAnalyzed(DBrs.getShort("NUMBER_ANALYZED"));
					  setUserStats(DBrs.getString("USER_STATS"));
					  setAvgRowLength(DBrs.getInt("AVG_ROW_LENGTH"));
					  setRowCount(DBrs.getDouble("ROW_COUNT"));
					  setChainedRowCount(DBrs.getDouble("CHAINED_ROW_COUNT"));
					  setAvgFreeSpace(DBrs.getInt("AVG_FREE_SPACE"));
					  setAvgFreelistSp(DBrs.getInt("AVG_FREELIST_SP"));
					  setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
					  setRemovedTime(DBrs.getTimestamp("REMOVED_TIME"));			  
  }
}
