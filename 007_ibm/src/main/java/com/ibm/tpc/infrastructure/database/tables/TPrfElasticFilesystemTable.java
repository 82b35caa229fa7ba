/*
 * Holds one row of the T_PRF_ELASTIC_FILESYSTEM table: four int fields and six long counter
 * fields, each with a getter and a setter. A class-wide map describes every column's name, table
 * and java.sql.Types code. The static initializer fills that map once when the class loads, and
 * the shown code only reads it afterwards, singly by name or as a copy. clear() sets every field
 * to its type's MIN_VALUE, and toString() prints the fields one per line in a fixed column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * TPrfElasticFilesystemTable table.
 */
public abstract class TPrfElasticFilesystemTable extends DBTable
{
   /**
    * Table name stored into each ColumnInfo and returned by getTablename().
    */
   protected static final String       TABLE_NM               = "T_PRF_ELASTIC_FILESYSTEM";

   /**
    * Static map shared by all instances. Its keys are the same text as the public constants below
    * and as the ColumnInfo names.
    */
   private static Hashtable<String, ColumnInfo>   m_colList           = new Hashtable<String,ColumnInfo>();
   
   /**
    * Field types follow the registered SQL types: the four INTEGER columns are int and the six
    * BIGINT columns are long. The long counters can therefore hold values above Integer.MAX_VALUE
    * (2147483647) without overflow.
    */
   protected int                    m_TimeId               ;
   protected int                    m_DevId                ;
   protected int                    m_ElementId            ;
   protected int                    m_IntervalLen          ;
   protected long                    m_BytesRead            ;
   protected long                    m_BytesWrite           ;
   protected long                    m_ReadIo               ;
   protected long                    m_WriteIo              ;
   protected long                    m_WaitRdTimeSec        ;
   protected long                    m_WaitWrTimeSec        ;
   public static final String TIME_ID = "TIME_ID";
   public static final String DEV_ID = "DEV_ID";
   public static final String ELEMENT_ID = "ELEMENT_ID";
   public static final String INTERVAL_LEN = "INTERVAL_LEN";
   public static final String BYTES_READ = "BYTES_READ";
   public static final String BYTES_WRITE = "BYTES_WRITE";
   public static final String READ_IO = "READ_IO";
   public static final String WRITE_IO = "WRITE_IO";
   public static final String WAIT_RD_TIME_SEC = "WAIT_RD_TIME_SEC";
   public static final String WAIT_WR_TIME_SEC = "WAIT_WR_TIME_SEC";

   /**
    * Registers the ten columns at class initialization. Each block creates its own ColumnInfo, so
    * reassigning colInfo never changes an entry already in the map.
    */
   static
   {
      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("TIME_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("TIME_ID", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("DEV_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("DEV_ID", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("ELEMENT_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("ELEMENT_ID", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("INTERVAL_LEN");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("INTERVAL_LEN", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("BYTES_READ");
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put("BYTES_READ", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("BYTES_WRITE");
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put("BYTES_WRITE", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("READ_IO");
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put("READ_IO", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("WRITE_IO");
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put("WRITE_IO", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("WAIT_RD_TIME_SEC");
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put("WAIT_RD_TIME_SEC", colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("WAIT_WR_TIME_SEC");
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put("WAIT_WR_TIME_SEC", colInfo);
   }

   /**
    * Getters return fields unchanged. After clear() they return Integer.MIN_VALUE (-2147483648) or
    * Long.MIN_VALUE, not zero.
    */
   public int getTimeId()
   {
       return m_TimeId;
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

   public long getBytesRead()
   {
       return m_BytesRead;
   }

   public long getBytesWrite()
   {
       return m_BytesWrite;
   }

   public long getReadIo()
   {
       return m_ReadIo;
   }

   public long getWriteIo()
   {
       return m_WriteIo;
   }

   public long getWaitRdTimeSec()
   {
       return m_WaitRdTimeSec;
   }

   public long getWaitWrTimeSec()
   {
       return m_WaitWrTimeSec;
   }

   /**
    * Setters store the argument without range checks, so negative counts and MIN_VALUE sentinels
    * are accepted as given.
    */
   public void setTimeId(int TimeId)
   {
       m_TimeId = TimeId;
   }

   public void setDevId(int DevId)
   {
       m_DevId = DevId;
   }

   public void setElementId(int ElementId)
   {
       m_ElementId = ElementId;
   }

   public void setIntervalLen(int IntervalLen)
   {
       m_IntervalLen = IntervalLen;
   }

   public void setBytesRead(long BytesRead)
   {
       m_BytesRead = BytesRead;
   }

   public void setBytesWrite(long BytesWrite)
   {
       m_BytesWrite = BytesWrite;
   }

   public void setReadIo(long ReadIo)
   {
       m_ReadIo = ReadIo;
   }

   public void setWriteIo(long WriteIo)
   {
       m_WriteIo = WriteIo;
   }

   public void setWaitRdTimeSec(long WaitRdTimeSec)
   {
       m_WaitRdTimeSec = WaitRdTimeSec;
   }

   public void setWaitWrTimeSec(long WaitWrTimeSec)
   {
       m_WaitWrTimeSec = WaitWrTimeSec;
   }

   /**
    * Returns a string representation of the object.
    * 
    * @return String representation.
    */
   @Override
   public String toString()
   {
      // Emits "NAME:\t\tvalue\n" for each column in constant order. A BYTES_READ of 4096 gives
      // "BYTES_READ:\t\t4096\n", and a cleared int field prints -2147483648. Values are read
      // through the overridable getters.
      StringBuffer output = new StringBuffer();
      
      output.append( TIME_ID );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getTimeId() );
      output.append( "\n" );
      output.append( DEV_ID );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getDevId() );
      output.append( "\n" );
      output.append( ELEMENT_ID );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getElementId() );
      output.append( "\n" );
      output.append( INTERVAL_LEN );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getIntervalLen() );
      output.append( "\n" );
      output.append( BYTES_READ );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getBytesRead() );
      output.append( "\n" );
      output.append( BYTES_WRITE );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getBytesWrite() );
      output.append( "\n" );
      output.append( READ_IO );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getReadIo() );
      output.append( "\n" );
      output.append( WRITE_IO );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getWriteIo() );
      output.append( "\n" );
      output.append( WAIT_RD_TIME_SEC );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getWaitRdTimeSec() );
      output.append( "\n" );
      output.append( WAIT_WR_TIME_SEC );
      output.append( ":" ); // NOI18N
      output.append( "\t\t" );
      output.append( getWaitWrTimeSec() );
      output.append( "\n" );
      return output.toString();
   }

   /**
    * Uses each field type's minimum rather than zero, so a cleared field stays distinguishable
    * from a stored zero such as a READ_IO of 0.
    */
   public void clear()
   {
         m_TimeId                 = Integer.MIN_VALUE;
         m_DevId                  = Integer.MIN_VALUE;
         m_ElementId              = Integer.MIN_VALUE;
         m_IntervalLen            = Integer.MIN_VALUE;
         m_BytesRead              = Long.MIN_VALUE;
         m_BytesWrite             = Long.MIN_VALUE;
         m_ReadIo                 = Long.MIN_VALUE;
         m_WriteIo                = Long.MIN_VALUE;
         m_WaitRdTimeSec          = Long.MIN_VALUE;
         m_WaitWrTimeSec          = Long.MIN_VALUE;
   }
   
   /**
    * Static, so the table name is available without an instance.
    */
   public static String getTablename()
   {
      return TABLE_NM;
   }

   /**
    * Exact, case-sensitive lookup: an unknown name returns null, and a null name throws
    * NullPointerException. The entry returned is the shared ColumnInfo, not a copy.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      return m_colList.get(colName);
   }
   
   /**
    * Shallow clone: the caller may add or remove keys in the returned map freely, but its
    * ColumnInfo values are the shared objects. The cast is unchecked because clone() returns
    * Object.
    */
   public static Hashtable<String, ColumnInfo> getColumns()
   {
      return (Hashtable<String, ColumnInfo>) m_colList.clone();
   }

}
