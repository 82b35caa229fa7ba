package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * This class represents a table called T_STAT_SPACE_HIST and is a
 * base class for all the TStatSpaceHist classes.
 **/

public abstract class TStatSpaceHistTable extends DBTable
{
	 /**the table name*/
	 protected static final String TABLE_NM = "T_STAT_SPACE_HIST";
	 /**an internal hashtable of column names and column info objects*/
	 private static Hashtable m_colList = new Hashtable();	 			 
	 /**storage for the column VALUES*/
	 protected int m_FilesystemId;
	 protected int m_StatisticId;
	 protected String m_StatisticType;
	 protected Timestamp m_StatisticTime;
	 protected short m_AccumCount;
	 protected double m_FileCount;
	 protected double m_TotalSize;
 
	 /**column name constants*/
	 public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
	 public static final String STATISTIC_ID = "STATISTIC_ID";
	 public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
	 public static final String STATISTIC_TIME = "STATISTIC_TIME";
	 public static final String ACCUM_COUNT = "ACCUM_COUNT";
	 public static final String FILE_COUNT = "FILE_COUNT";
	 public static final String TOTAL_SIZE = "TOTAL_SIZE";
 
	 /**static block executes when the class is loaded*/
	 static 
	 {		 	  
		 //build the column info objects and add them to the hashtable   
		  ColumnInfo colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( FILESYSTEM_ID );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( FILESYSTEM_ID, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( STATISTIC_ID );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( STATISTIC_ID, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( STATISTIC_TYPE );
		  // STATISTIC_TYPE is CHAR. A fixed-width column may return its value padded with trailing
		  // spaces, so string comparisons on it may need trimming.
		  colInfo.setDataType( Types.CHAR); 		  
		  m_colList.put( STATISTIC_TYPE, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( STATISTIC_TIME );
		  colInfo.setDataType( Types.TIMESTAMP); 		  
		  m_colList.put( STATISTIC_TIME, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( ACCUM_COUNT );
		  // ACCUM_COUNT is SMALLINT and held in a short, so any value outside -32768 to 32767
		  // cannot be represented.
		  colInfo.setDataType( Types.SMALLINT); 		  
		  m_colList.put( ACCUM_COUNT, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( FILE_COUNT );
		  colInfo.setDataType( Types.DECIMAL); 		  
		  m_colList.put( FILE_COUNT, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( TOTAL_SIZE );
		  colInfo.setDataType( Types.DECIMAL); 		  
		  m_colList.put( TOTAL_SIZE, colInfo );
	 }
	
	 /** Returns the filesystemId*/
	 public int getFilesystemId()
	 {
		 return m_FilesystemId;
	 }
	 /** Returns the statisticId*/
	 public int getStatisticId()
	 {
		 return m_StatisticId;
	 }
	 /** Returns the statisticType*/
	 public String getStatisticType()
	 {
		 return m_StatisticType;
	 }
	 /** Returns the statisticTime*/
	 public Timestamp getStatisticTime()
	 {
		 // This returns the stored Timestamp itself, not a copy. Changing it through the returned
		 // reference also changes this row.
		 return m_StatisticTime;
	 }
	 /** Returns the accumCount*/
	 public short getAccumCount()
	 {
		 return m_AccumCount;
	 }
	 /** Returns the fileCount*/
	 public double getFileCount()
	 {
		 return m_FileCount;
	 }
	 /** Returns the totalSize*/
	 public double getTotalSize()
	 {
		 return m_TotalSize;
	 }
 
	 /** Sets the filesystemId*/
	 public void setFilesystemId( int FilesystemId )
	 {
		 m_FilesystemId = FilesystemId;
	 }
	 /** Sets the statisticId*/
	 public void setStatisticId( int StatisticId )
	 {
		 m_StatisticId = StatisticId;
	 }
	 /** Sets the statisticType*/
	 public void setStatisticType( String StatisticType )
	 {
		 m_StatisticType = StatisticType;
	 }
	 /** Sets the statisticTime*/
	 public void setStatisticTime( Timestamp StatisticTime )
	 {
		 // The Timestamp reference is kept as passed in, so later changes made by the caller show
		 // up in this row.
		 m_StatisticTime = StatisticTime;
	 }
	 /** Sets the accumCount*/
	 public void setAccumCount( short AccumCount )
	 {
		 m_AccumCount = AccumCount;
	 }
	 /** Sets the fileCount*/
	 public void setFileCount( double FileCount )
	 {
		 m_FileCount = FileCount;
	 }
	 /** Sets the totalSize*/
	 public void setTotalSize( double TotalSize )
	 {
		 m_TotalSize = TotalSize;
	 }
 
  /** Returns a string representation of the VALUES in this instance**/
  public String toString()
  {
	  StringBuffer output = new StringBuffer();
	  output.append("FILESYSTEM_ID:\t\t");
	  output.append(getFilesystemId());
	  output.append("\n");
	  output.append("STATISTIC_ID:\t\t");
	  output.append(getStatisticId());
	  output.append("\n");
	  output.append("STATISTIC_TYPE:\t\t");
	  output.append(getStatisticType());
	  output.append("\n");
	  output.append("STATISTIC_TIME:\t\t");
	  // A null time or type appends the text "null" rather than throwing an exception.
	  output.append(getStatisticTime());
	  output.append("\n");
	  output.append("ACCUM_COUNT:\t\t");
	  output.append(getAccumCount());
	  output.append("\n");
	  output.append("FILE_COUNT:\t\t");
	  output.append(getFileCount());
	  output.append("\n");
	  output.append("TOTAL_SIZE:\t\t");
	  output.append(getTotalSize());
	  output.append("\n");
  
	  return output.toString();
  }
  
  /** Clears all the data for this type. */
  public void clear()
  {
	  m_FilesystemId = Integer.MIN_VALUE;
	  m_StatisticId = Integer.MIN_VALUE;
	  m_StatisticType = DBConstants.INVALID_STRING_VALUE;
	  // Object fields are reset to the shared invalid markers from DBConstants, not to null, so
	  // code reading a cleared row should compare against those markers.
	  m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
	  // Short.MIN_VALUE (-32768) marks a cleared ACCUM_COUNT, the same way Integer.MIN_VALUE marks
	  // the int columns.
	  m_AccumCount = Short.MIN_VALUE;
	  // FILE_COUNT is a DECIMAL column held in a double, so a cleared value is Double.MIN_VALUE
	  // (about 4.9E-324), a tiny positive number rather than a negative one.
	  m_FileCount = Double.MIN_VALUE;
	  m_TotalSize = Double.MIN_VALUE;
  }
  
  /** Returns the name of this table*/
  public static String getTablename()
  {
  	return TABLE_NM;
  } 
  
  /** Returns a column info object for the given column name*/
  public static ColumnInfo getColumnInfo( String colName )
  {
	  // The lookup key is the exact, case-sensitive column name constant. An unknown name returns
	  // null.
	  return (ColumnInfo)m_colList.get( colName );
  }
      
  /** Returns a clone of all the columns in this table  */  
  public static Hashtable getColumns()
  {
	 // This is a shallow clone. The ColumnInfo values inside it are shared across the whole class,
	 // so changing one affects every caller.
	 return (Hashtable)m_colList.clone();
  }       
}
