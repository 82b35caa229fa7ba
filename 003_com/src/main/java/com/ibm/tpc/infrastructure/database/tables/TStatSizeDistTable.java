/*
 * Maps one row of the T_STAT_SIZE_DIST table as an abstract base for concrete row classes. A row
 * holds a filesystem id, a statistic id, and eight count/size pairs, with one count and one size
 * for each of the RANGE1 to RANGE8 column groups. When the class loads, a static block builds one
 * shared Hashtable of column metadata, keyed by the column name constants. The static lookups read
 * that table. Instance fields carry one row's values through plain getters and setters. clear()
 * resets every field to a sentinel minimum, and toString() prints the fields in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This class represents a table called T_STAT_SIZE_DIST and is a
 * base class for all the TStatSizeDist classes.
 **/

public abstract class TStatSizeDistTable extends DBTable
{
	 /**the table name*/
	 protected static final String TABLE_NM = "T_STAT_SIZE_DIST";
	 /**an internal hashtable of column names and column info objects*/
	 private static Hashtable m_colList = new Hashtable();	 			 
	 /**storage for the column VALUES*/
	 protected int m_FilesystemId;
	 protected int m_StatisticId;
	 /**
	  * Each range group pairs an int count with a double size, matching the INTEGER and DECIMAL
	  * JDBC types that the static block registers for its RANGEn_COUNT and RANGEn_SIZE columns.
	  */
	 protected int m_Range1Count;
	 protected double m_Range1Size;
	 protected int m_Range2Count;
	 protected double m_Range2Size;
	 protected int m_Range3Count;
	 protected double m_Range3Size;
	 protected int m_Range4Count;
	 protected double m_Range4Size;
	 protected int m_Range5Count;
	 protected double m_Range5Size;
	 protected int m_Range6Count;
	 protected double m_Range6Size;
	 protected int m_Range7Count;
	 protected double m_Range7Size;
	 protected int m_Range8Count;
	 protected double m_Range8Size;
 
	 /**column name constants*/
	 public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
	 /**
	  * These strings serve both as the keys of m_colList and as the names stored in each
	  * ColumnInfo, so lookups through getColumnInfo must pass exactly these values; Hashtable keys
	  * compare by equals, so case and spelling must match.
	  */
	 public static final String STATISTIC_ID = "STATISTIC_ID";
	 public static final String RANGE1_COUNT = "RANGE1_COUNT";
	 public static final String RANGE1_SIZE = "RANGE1_SIZE";
	 public static final String RANGE2_COUNT = "RANGE2_COUNT";
	 public static final String RANGE2_SIZE = "RANGE2_SIZE";
	 public static final String RANGE3_COUNT = "RANGE3_COUNT";
	 public static final String RANGE3_SIZE = "RANGE3_SIZE";
	 public static final String RANGE4_COUNT = "RANGE4_COUNT";
	 public static final String RANGE4_SIZE = "RANGE4_SIZE";
	 public static final String RANGE5_COUNT = "RANGE5_COUNT";
	 public static final String RANGE5_SIZE = "RANGE5_SIZE";
	 public static final String RANGE6_COUNT = "RANGE6_COUNT";
	 public static final String RANGE6_SIZE = "RANGE6_SIZE";
	 public static final String RANGE7_COUNT = "RANGE7_COUNT";
	 public static final String RANGE7_SIZE = "RANGE7_SIZE";
	 public static final String RANGE8_COUNT = "RANGE8_COUNT";
	 public static final String RANGE8_SIZE = "RANGE8_SIZE";
 
	 /**static block executes when the class is loaded*/
	 static 
	 {		 	  
		 //build the column info objects and add them to the hashtable   
		  ColumnInfo colInfo = new ColumnInfo();
		  // Every entry records three things: the owning table name, the column name, and a
		  // java.sql.Types code that tells later code how to bind or read the column.
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( FILESYSTEM_ID );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( FILESYSTEM_ID, colInfo );

		  // A new ColumnInfo is created for each column because the Hashtable stores the object
		  // reference; reusing one instance would leave every key pointing at the settings of the
		  // last column configured.
		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( STATISTIC_ID );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( STATISTIC_ID, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE1_COUNT );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( RANGE1_COUNT, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE1_SIZE );
		  // Size columns are registered as DECIMAL even though the matching fields are Java
		  // doubles, so any value moved between them passes through a double.
		  colInfo.setDataType( Types.DECIMAL); 		  
		  m_colList.put( RANGE1_SIZE, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE2_COUNT );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( RANGE2_COUNT, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE2_SIZE );
		  colInfo.setDataType( Types.DECIMAL); 		  
		  m_colList.put( RANGE2_SIZE, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE3_COUNT );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( RANGE3_COUNT, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE3_SIZE );
		  colInfo.setDataType( Types.DECIMAL); 		  
		  m_colList.put( RANGE3_SIZE, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE4_COUNT );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( RANGE4_COUNT, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE4_SIZE );
		  colInfo.setDataType( Types.DECIMAL); 		  
		  m_colList.put( RANGE4_SIZE, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE5_COUNT );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( RANGE5_COUNT, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE5_SIZE );
		  colInfo.setDataType( Types.DECIMAL); 		  
		  m_colList.put( RANGE5_SIZE, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE6_COUNT );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( RANGE6_COUNT, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE6_SIZE );
		  colInfo.setDataType( Types.DECIMAL); 		  
		  m_colList.put( RANGE6_SIZE, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE7_COUNT );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( RANGE7_COUNT, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE7_SIZE );
		  colInfo.setDataType( Types.DECIMAL); 		  
		  m_colList.put( RANGE7_SIZE, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  colInfo.setName( RANGE8_COUNT );
		  colInfo.setDataType( Types.INTEGER); 		  
		  m_colList.put( RANGE8_COUNT, colInfo );

		  colInfo = new ColumnInfo();
		  colInfo.setTableName( TABLE_NM ); 
		  // This is the last of 18 entries: two id columns plus eight count/size pairs, which is
		  // one entry per value field declared above.
		  colInfo.setName( RANGE8_SIZE );
		  colInfo.setDataType( Types.DECIMAL); 		  
		  m_colList.put( RANGE8_SIZE, colInfo );
	 }
	
	 /** Returns the filesystemId*/
	 public int getFilesystemId()
	 {
		 // Getters return the last value set or cleared, without checks; after clear() an int
		 // getter returns Integer.MIN_VALUE rather than zero.
		 return m_FilesystemId;
	 }
	 /** Returns the statisticId*/
	 public int getStatisticId()
	 {
		 return m_StatisticId;
	 }
	 /** Returns the range1Count*/
	 public int getRange1Count()
	 {
		 return m_Range1Count;
	 }
	 /** Returns the range1Size*/
	 public double getRange1Size()
	 {
		 return m_Range1Size;
	 }
	 /** Returns the range2Count*/
	 public int getRange2Count()
	 {
		 return m_Range2Count;
	 }
	 /** Returns the range2Size*/
	 public double getRange2Size()
	 {
		 return m_Range2Size;
	 }
	 /** Returns the range3Count*/
	 public int getRange3Count()
	 {
		 return m_Range3Count;
	 }
	 /** Returns the range3Size*/
	 public double getRange3Size()
	 {
		 return m_Range3Size;
	 }
	 /** Returns the range4Count*/
	 public int getRange4Count()
	 {
		 return m_Range4Count;
	 }
	 /** Returns the range4Size*/
	 public double getRange4Size()
	 {
		 return m_Range4Size;
	 }
	 /** Returns the range5Count*/
	 public int getRange5Count()
	 {
		 return m_Range5Count;
	 }
	 /** Returns the range5Size*/
	 public double getRange5Size()
	 {
		 return m_Range5Size;
	 }
	 /** Returns the range6Count*/
	 public int getRange6Count()
	 {
		 return m_Range6Count;
	 }
	 /** Returns the range6Size*/
	 public double getRange6Size()
	 {
		 return m_Range6Size;
	 }
	 /** Returns the range7Count*/
	 public int getRange7Count()
	 {
		 return m_Range7Count;
	 }
	 /** Returns the range7Size*/
	 public double getRange7Size()
	 {
		 return m_Range7Size;
	 }
	 /** Returns the range8Count*/
	 public int getRange8Count()
	 {
		 return m_Range8Count;
	 }
	 /** Returns the range8Size*/
	 public double getRange8Size()
	 {
		 return m_Range8Size;
	 }
 
	 /** Sets the filesystemId*/
	 public void setFilesystemId( int FilesystemId )
	 {
		 // Setters store the argument as given, with no range or sentinel checks; storing
		 // Integer.MIN_VALUE here cannot be told apart from a cleared field.
		 m_FilesystemId = FilesystemId;
	 }
	 /** Sets the statisticId*/
	 public void setStatisticId( int StatisticId )
	 {
		 m_StatisticId = StatisticId;
	 }
	 /** Sets the range1Count*/
	 public void setRange1Count( int Range1Count )
	 {
		 m_Range1Count = Range1Count;
	 }
	 /** Sets the range1Size*/
	 public void setRange1Size( double Range1Size )
	 {
		 m_Range1Size = Range1Size;
	 }
	 /** Sets the range2Count*/
	 public void setRange2Count( int Range2Count )
	 {
		 m_Range2Count = Range2Count;
	 }
	 /** Sets the range2Size*/
	 public void setRange2Size( double Range2Size )
	 {
		 m_Range2Size = Range2Size;
	 }
	 /** Sets the range3Count*/
	 public void setRange3Count( int Range3Count )
	 {
		 m_Range3Count = Range3Count;
	 }
	 /** Sets the range3Size*/
	 public void setRange3Size( double Range3Size )
	 {
		 m_Range3Size = Range3Size;
	 }
	 /** Sets the range4Count*/
	 public void setRange4Count( int Range4Count )
	 {
		 m_Range4Count = Range4Count;
	 }
	 /** Sets the range4Size*/
	 public void setRange4Size( double Range4Size )
	 {
		 m_Range4Size = Range4Size;
	 }
	 /** Sets the range5Count*/
	 public void setRange5Count( int Range5Count )
	 {
		 m_Range5Count = Range5Count;
	 }
	 /** Sets the range5Size*/
	 public void setRange5Size( double Range5Size )
	 {
		 m_Range5Size = Range5Size;
	 }
	 /** Sets the range6Count*/
	 public void setRange6Count( int Range6Count )
	 {
		 m_Range6Count = Range6Count;
	 }
	 /** Sets the range6Size*/
	 public void setRange6Size( double Range6Size )
	 {
		 m_Range6Size = Range6Size;
	 }
	 /** Sets the range7Count*/
	 public void setRange7Count( int Range7Count )
	 {
		 m_Range7Count = Range7Count;
	 }
	 /** Sets the range7Size*/
	 public void setRange7Size( double Range7Size )
	 {
		 m_Range7Size = Range7Size;
	 }
	 /** Sets the range8Count*/
	 public void setRange8Count( int Range8Count )
	 {
		 m_Range8Count = Range8Count;
	 }
	 /** Sets the range8Size*/
	 public void setRange8Size( double Range8Size )
	 {
		 m_Range8Size = Range8Size;
	 }
 
  /** Returns a string representation of the VALUES in this instance**/
  public String toString()
  {
	  // Builds one line per column in declaration order, each shaped as NAME, a colon, two tabs,
	  // the value and a newline; for example, a filesystem id of 7 yields "FILESYSTEM_ID:\t\t7\n".
	  StringBuffer output = new StringBuffer();
	  output.append("FILESYSTEM_ID:\t\t");
	  output.append(getFilesystemId());
	  output.append("\n");
	  output.append("STATISTIC_ID:\t\t");
	  output.append(getStatisticId());
	  output.append("\n");
	  output.append("RANGE1_COUNT:\t\t");
	  output.append(getRange1Count());
	  output.append("\n");
	  output.append("RANGE1_SIZE:\t\t");
	  // Doubles are appended with Java's default formatting, so a cleared size prints as 4.9E-324
	  // and a size of 1024 prints as 1024.0.
	  output.append(getRange1Size());
	  output.append("\n");
	  output.append("RANGE2_COUNT:\t\t");
	  output.append(getRange2Count());
	  output.append("\n");
	  output.append("RANGE2_SIZE:\t\t");
	  output.append(getRange2Size());
	  output.append("\n");
	  output.append("RANGE3_COUNT:\t\t");
	  output.append(getRange3Count());
	  output.append("\n");
	  output.append("RANGE3_SIZE:\t\t");
	  output.append(getRange3Size());
	  output.append("\n");
	  output.append("RANGE4_COUNT:\t\t");
	  output.append(getRange4Count());
	  output.append("\n");
	  output.append("RANGE4_SIZE:\t\t");
	  output.append(getRange4Size());
	  output.append("\n");
	  output.append("RANGE5_COUNT:\t\t");
	  output.append(getRange5Count());
	  output.append("\n");
	  output.append("RANGE5_SIZE:\t\t");
	  output.append(getRange5Size());
	  output.append("\n");
	  output.append("RANGE6_COUNT:\t\t");
	  output.append(getRange6Count());
	  output.append("\n");
	  output.append("RANGE6_SIZE:\t\t");
	  output.append(getRange6Size());
	  output.append("\n");
	  output.append("RANGE7_COUNT:\t\t");
	  output.append(getRange7Count());
	  output.append("\n");
	  output.append("RANGE7_SIZE:\t\t");
	  output.append(getRange7Size());
	  output.append("\n");
	  output.append("RANGE8_COUNT:\t\t");
	  output.append(getRange8Count());
	  output.append("\n");
	  output.append("RANGE8_SIZE:\t\t");
	  output.append(getRange8Size());
	  output.append("\n");
  
	  // The result always ends with a newline, because each of the 18 fields is followed by one,
	  // including the last.
	  return output.toString();
  }
  
  /** Clears all the data for this type. */
  public void clear()
  {
	  // Integer.MIN_VALUE serves as the "no value" marker for the id and count fields, since every
	  // int value is otherwise a valid Java value.
	  m_FilesystemId = Integer.MIN_VALUE;
	  m_StatisticId = Integer.MIN_VALUE;
	  m_Range1Count = Integer.MIN_VALUE;
	  // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
	  // one. A cleared size is therefore a tiny positive number, and detecting it needs an exact
	  // comparison with Double.MIN_VALUE rather than a less-than-zero test.
	  m_Range1Size = Double.MIN_VALUE;
	  m_Range2Count = Integer.MIN_VALUE;
	  m_Range2Size = Double.MIN_VALUE;
	  m_Range3Count = Integer.MIN_VALUE;
	  m_Range3Size = Double.MIN_VALUE;
	  m_Range4Count = Integer.MIN_VALUE;
	  m_Range4Size = Double.MIN_VALUE;
	  m_Range5Count = Integer.MIN_VALUE;
	  m_Range5Size = Double.MIN_VALUE;
	  m_Range6Count = Integer.MIN_VALUE;
	  m_Range6Size = Double.MIN_VALUE;
	  m_Range7Count = Integer.MIN_VALUE;
	  m_Range7Size = Double.MIN_VALUE;
	  m_Range8Count = Integer.MIN_VALUE;
	  m_Range8Size = Double.MIN_VALUE;
  }
  
  /** Returns the name of this table*/
  public static String getTablename()
  {
  	// Because this method and TABLE_NM are static, every subclass reports the same table name, and
  	// the method can be called without a row instance.
  	return TABLE_NM;
  } 
  
  /** Returns a column info object for the given column name*/
  public static ColumnInfo getColumnInfo( String colName )
  {
	  // Returns null when the name is not one of the 18 registered columns; a null name makes
	  // Hashtable.get throw NullPointerException. The returned ColumnInfo is the shared instance,
	  // so changing it affects every later lookup.
	  return (ColumnInfo)m_colList.get( colName );
  }
      
  /** Returns a clone of all the columns in this table  */  
  public static Hashtable getColumns()
  {
	 // Hashtable.clone copies only the key-to-value mappings, so callers may add or remove entries
	 // without touching the shared table, but the ColumnInfo objects inside are still the shared
	 // ones.
	 return (Hashtable)m_colList.clone();
  }       
}
