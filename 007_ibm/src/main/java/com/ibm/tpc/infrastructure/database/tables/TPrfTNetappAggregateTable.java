/*
 * An abstract row holder for the T_PRF_T_NETAPP_AGGREGATE table. Each instance carries one row's
 * values in typed protected fields, while a static map shared by all instances describes each
 * column's table, name and SQL type. The static initializer fills that map once when the class
 * loads, so getTablename, getColumnInfo and getColumns work without any instance. clear resets
 * every field to the minimum value of its type, and toString prints each column name beside its
 * current value, in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

abstract public class TPrfTNetappAggregateTable extends DBTable{

   /**
    * Stamped into every ColumnInfo built in the static block and returned by getTablename, so it
    * must match the real table name.
    */
   protected static final String TABLE_NM = "T_PRF_T_NETAPP_AGGREGATE";

   /**
    * Keyed by the column-name constants below. It is filled only in the static initializer and is
    * never changed afterwards, so all instances and threads read the same entries.
    */
   private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

   /**
    * One field per column. The Java type follows the SQL type registered for that column: INTEGER
    * maps to int, SMALLINT to short and BIGINT to long. A new instance holds zero in every field
    * until a setter or clear runs.
    */
   protected int m_TimeId;
   protected int m_SnapshotId;
   protected int m_DevId;
   protected int m_ElementId;
   protected int m_IntervalLen;
   /**
    * These three short fields pair with the only SMALLINT columns, so values outside -32768..32767
    * cannot be held.
    */
   protected short m_Zone;
   protected short m_SampleTime;
   protected short m_SampleNum;
   protected int m_RecId;
   /**
    * All nine counters from here to the end are long, matching the BIGINT columns registered for
    * them.
    */
   protected long m_ReadIo;
   protected long m_WriteIo;
   protected long m_TotalIo;
   protected long m_KbytesRead;
   protected long m_KbytesWritten;
   protected long m_KbytesTransferred;
   protected long m_ReadLatency;
   protected long m_WriteLatency;
   protected long m_TotalLatency;

   
   /**
    * Each constant's text equals its column name. The constants serve both as the lookup keys for
    * getColumnInfo and as the labels in toString, so renaming one changes both.
    */
   public static final String TIME_ID = "TIME_ID";
   public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
   public static final String DEV_ID = "DEV_ID";
   public static final String ELEMENT_ID = "ELEMENT_ID";
   public static final String INTERVAL_LEN = "INTERVAL_LEN";
   public static final String ZONE = "ZONE";
   public static final String SAMPLE_TIME = "SAMPLE_TIME";
   public static final String SAMPLE_NUM = "SAMPLE_NUM";
   public static final String REC_ID = "REC_ID";
   public static final String READ_IO = "READ_IO";
   public static final String WRITE_IO = "WRITE_IO";
   public static final String TOTAL_IO = "TOTAL_IO";
   public static final String KBYTES_READ = "KBYTES_READ";
   public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
   public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
   public static final String READ_LATENCY = "READ_LATENCY";
   public static final String WRITE_LATENCY = "WRITE_LATENCY";
   public static final String TOTAL_LATENCY = "TOTAL_LATENCY";
   

   



   static {
      // The same variable is reused, but each block builds a fresh ColumnInfo before filling it,
      // so no two keys share one object. Each block sets table name, column name and JDBC type,
      // then stores the object under the column name.
      ColumnInfo colInfo;
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TIME_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(TIME_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SNAPSHOT_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SNAPSHOT_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DEV_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(DEV_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ELEMENT_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(ELEMENT_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(INTERVAL_LEN);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(INTERVAL_LEN, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ZONE);
      // ZONE, SAMPLE_TIME and SAMPLE_NUM are the only SMALLINT columns; changing a type here also
      // calls for changing the matching field and accessor types.
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(ZONE, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SAMPLE_TIME);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(SAMPLE_TIME, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SAMPLE_NUM);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(SAMPLE_NUM, colInfo);
      
      // REC_ID returns to INTEGER after the three SMALLINT columns.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(REC_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(REC_ID, colInfo);
      
      // Every column from READ_IO through TOTAL_LATENCY is registered as BIGINT.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(READ_IO);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(READ_IO, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(WRITE_IO);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(WRITE_IO, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TOTAL_IO);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(TOTAL_IO, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(KBYTES_READ);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(KBYTES_READ, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(KBYTES_WRITTEN);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(KBYTES_WRITTEN, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(KBYTES_TRANSFERRED);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(KBYTES_TRANSFERRED, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(READ_LATENCY);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(READ_LATENCY, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(WRITE_LATENCY);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(WRITE_LATENCY, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TOTAL_LATENCY);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(TOTAL_LATENCY, colInfo);
      
      
      
   }

      
   /**
    * Getters return the raw field with no conversion. After clear they return the type's minimum,
    * so getTimeId gives -2147483648 and getZone gives -32768.
    */
   public int getTimeId()
   {
      return m_TimeId;
   }
      
   public int getSnapshotId()
   {
      return m_SnapshotId;
   }
      
   public int getDevId()
   {
      return m_DevId;
   }
      
   public int getElementId()
   {
      return m_ElementId;
   }
      
   public int getIntervalLen()
   {
      return m_IntervalLen;
   }
      
   public short getZone()
   {
      return m_Zone;
   }
      
   public short getSampleTime()
   {
      return m_SampleTime;
   }
      
   public short getSampleNum()
   {
      return m_SampleNum;
   }
      
   public int getRecId()
   {
      return m_RecId;
   }
      
   public long getReadIo()
   {
      return m_ReadIo;
   }
      
   public long getWriteIo()
   {
      return m_WriteIo;
   }
      
   public long getTotalIo()
   {
      return m_TotalIo;
   }
      
   public long getKbytesRead()
   {
      return m_KbytesRead;
   }
      
   public long getKbytesWritten()
   {
      return m_KbytesWritten;
   }
      
   public long getKbytesTransferred()
   {
      return m_KbytesTransferred;
   }
      
   public long getReadLatency()
   {
      return m_ReadLatency;
   }
      
   public long getWriteLatency()
   {
      return m_WriteLatency;
   }
      
   public long getTotalLatency()
   {
      return m_TotalLatency;
   }
      

   /**
    * Setters store the argument as given, with no range or consistency checks. For example,
    * nothing here keeps TOTAL_IO equal to READ_IO plus WRITE_IO.
    */
   public void setTimeId( int TimeId )
   {
      this.m_TimeId = TimeId;
   }
      
   public void setSnapshotId( int SnapshotId )
   {
      this.m_SnapshotId = SnapshotId;
   }
      
   public void setDevId( int DevId )
   {
      this.m_DevId = DevId;
   }
      
   public void setElementId( int ElementId )
   {
      this.m_ElementId = ElementId;
   }
      
   public void setIntervalLen( int IntervalLen )
   {
      this.m_IntervalLen = IntervalLen;
   }
      
   /**
    * The parameter is short, so a caller holding an int must cast it, and the cast wraps values
    * out of range: 40000 becomes -25536.
    */
   public void setZone( short Zone )
   {
      this.m_Zone = Zone;
   }
      
   public void setSampleTime( short SampleTime )
   {
      this.m_SampleTime = SampleTime;
   }
      
   public void setSampleNum( short SampleNum )
   {
      this.m_SampleNum = SampleNum;
   }
      
   public void setRecId( int RecId )
   {
      this.m_RecId = RecId;
   }
      
   public void setReadIo( long ReadIo )
   {
      this.m_ReadIo = ReadIo;
   }
      
   public void setWriteIo( long WriteIo )
   {
      this.m_WriteIo = WriteIo;
   }
      
   public void setTotalIo( long TotalIo )
   {
      this.m_TotalIo = TotalIo;
   }
      
   public void setKbytesRead( long KbytesRead )
   {
      this.m_KbytesRead = KbytesRead;
   }
      
   public void setKbytesWritten( long KbytesWritten )
   {
      this.m_KbytesWritten = KbytesWritten;
   }
      
   public void setKbytesTransferred( long KbytesTransferred )
   {
      this.m_KbytesTransferred = KbytesTransferred;
   }
      
   public void setReadLatency( long ReadLatency )
   {
      this.m_ReadLatency = ReadLatency;
   }
      
   public void setWriteLatency( long WriteLatency )
   {
      this.m_WriteLatency = WriteLatency;
   }
      
   public void setTotalLatency( long TotalLatency )
   {
      this.m_TotalLatency = TotalLatency;
   }
      
   /**
    * Builds one line per column in the form name, colon, two tabs, value, newline, such as
    * "ZONE:\t\t-32768" for a cleared row. The column order follows the field declarations, and the
    * result ends with a newline.
    */
   public String toString()
   {
      // StringBuffer is synchronized, but the buffer is local here, so that locking has no effect
      // on the result.
      StringBuffer output = new StringBuffer();
      output.append(TIME_ID);
      output.append(":\t\t");
      output.append( getTimeId() );
      output.append("\n");
      output.append(SNAPSHOT_ID);
      output.append(":\t\t");
      output.append( getSnapshotId() );
      output.append("\n");
      output.append(DEV_ID);
      output.append(":\t\t");
      output.append( getDevId() );
      output.append("\n");
      output.append(ELEMENT_ID);
      output.append(":\t\t");
      output.append( getElementId() );
      output.append("\n");
      output.append(INTERVAL_LEN);
      output.append(":\t\t");
      output.append( getIntervalLen() );
      output.append("\n");
      output.append(ZONE);
      output.append(":\t\t");
      output.append( getZone() );
      output.append("\n");
      output.append(SAMPLE_TIME);
      output.append(":\t\t");
      output.append( getSampleTime() );
      output.append("\n");
      output.append(SAMPLE_NUM);
      output.append(":\t\t");
      output.append( getSampleNum() );
      output.append("\n");
      output.append(REC_ID);
      output.append(":\t\t");
      output.append( getRecId() );
      output.append("\n");
      output.append(READ_IO);
      output.append(":\t\t");
      output.append( getReadIo() );
      output.append("\n");
      output.append(WRITE_IO);
      output.append(":\t\t");
      output.append( getWriteIo() );
      output.append("\n");
      output.append(TOTAL_IO);
      output.append(":\t\t");
      output.append( getTotalIo() );
      output.append("\n");
      output.append(KBYTES_READ);
      output.append(":\t\t");
      output.append( getKbytesRead() );
      output.append("\n");
      output.append(KBYTES_WRITTEN);
      output.append(":\t\t");
      output.append( getKbytesWritten() );
      output.append("\n");
      output.append(KBYTES_TRANSFERRED);
      output.append(":\t\t");
      output.append( getKbytesTransferred() );
      output.append("\n");
      output.append(READ_LATENCY);
      output.append(":\t\t");
      output.append( getReadLatency() );
      output.append("\n");
      output.append(WRITE_LATENCY);
      output.append(":\t\t");
      output.append( getWriteLatency() );
      output.append("\n");
      output.append(TOTAL_LATENCY);
      output.append(":\t\t");
      output.append( getTotalLatency() );
      output.append("\n");
    
      return output.toString();
   }

   /**
    * Sets each field to the minimum of its own type rather than zero. A cleared object therefore
    * differs from a newly constructed one, whose fields are all zero, and toString shows the
    * difference.
    */
   public void clear()
   {
      m_TimeId = Integer.MIN_VALUE;
      m_SnapshotId = Integer.MIN_VALUE;
      m_DevId = Integer.MIN_VALUE;
      m_ElementId = Integer.MIN_VALUE;
      m_IntervalLen = Integer.MIN_VALUE;
      m_Zone = Short.MIN_VALUE;
      m_SampleTime = Short.MIN_VALUE;
      m_SampleNum = Short.MIN_VALUE;
      m_RecId = Integer.MIN_VALUE;
      m_ReadIo = Long.MIN_VALUE;
      m_WriteIo = Long.MIN_VALUE;
      m_TotalIo = Long.MIN_VALUE;
      m_KbytesRead = Long.MIN_VALUE;
      m_KbytesWritten = Long.MIN_VALUE;
      m_KbytesTransferred = Long.MIN_VALUE;
      m_ReadLatency = Long.MIN_VALUE;
      m_WriteLatency = Long.MIN_VALUE;
      m_TotalLatency = Long.MIN_VALUE;
      
   }

   /**
    * Static, so callers can get the table name without creating an instance of this abstract
    * class.
    */
   public static String getTablename()
   {
      return TABLE_NM;
   }

   /**
    * Returns a clone of the stored ColumnInfo, so changes the caller makes do not reach the shared
    * map. The lookup matches the exact string, so "time_id" returns null. A null name makes
    * Hashtable.get throw NullPointerException.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      ColumnInfo columnInfo =  m_colList.get(colName);
      return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
   }

  /**
   * The cast is unchecked because Hashtable.clone returns Object; the copy always holds only
   * String keys and ColumnInfo values, since those are all the static block puts in.
   */
  @SuppressWarnings("unchecked")
   public static Hashtable<String, ColumnInfo> getColumns()
   {
     // Hashtable.clone copies only the table, not its values. Adding or removing keys in the
     // result leaves the shared map alone, but the ColumnInfo values are the same objects stored
     // here. This differs from getColumnInfo, which clones the entry it returns.
     return (Hashtable<String, ColumnInfo>) m_colList.clone();
   }

}
