/*
 * Describes one row of a table of per-component I/O statistics. Static string constants name its
 * columns, and a static initializer registers a ColumnInfo (table name, column name, JDBC type)
 * for each of them in one Hashtable that all instances and subclasses share. Instance fields hold
 * a single row's values, with INTEGER columns mapped to int fields and SMALLINT columns to short
 * fields, each with a plain getter and setter. The static lookup methods read the shared table,
 * which is filled once when the class is initialized; no method of this class changes it after
 * that. toString lists every field as name and value, and clear resets every field to the minimum
 * of its type.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/** 
 * This extends the DBTable class
 * and contains the column definitions for the T_PMM_BSP_BLOCK_MANIFEST table.
 */

public abstract class TPmmBspBlockManifestTable extends DBTable
{      
   //  Table name
   protected static final String TABLE_NM = "T_PMM_BSP_BLOCK_MANIFEST"; 
   
   //  Column definitions keyed by column name
     private static Hashtable m_colList = new Hashtable();
     
     //Column names
     
   
      //  Group: Group   
   public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
      //  Group: Group   
   public static final String COMP_TYPE = "COMP_TYPE";
      //  Group: Group   
   public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
      //  Group: Group   
   public static final String STAT_TIME = "STAT_TIME"; 
   
      //  Manifest: Component Manifest   
   public static final String TOTAL_IOPS = "TOTAL_IOPS";
      //  Manifest: Component Manifest   
   public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
      //  Manifest: Component Manifest   
   public static final String IO_TIME_COUNTER = "IO_TIME_COUNTER";
      //  Manifest: Component Manifest   
   public static final String READ_IOPS = "READ_IOPS";
      //  Manifest: Component Manifest   
   public static final String READ_HIT_IOPS = "READ_HIT_IOPS";
      //  Manifest: Component Manifest   
   public static final String READ_IO_TIME_COUNTER = "READ_IO_TIME_COUNTER";
      //  Manifest: Component Manifest   
   public static final String READ_HIT_IO_TIME_COUNTER = "READ_HIT_IO_TIME_COUNTER";
      //  Manifest: Component Manifest   
   public static final String KBYTES_READ = "KBYTES_READ";
      //  Manifest: Component Manifest   
   public static final String WRITE_IOPS = "WRITE_IOPS";
      //  Manifest: Component Manifest   
   public static final String WRITE_HIT_IOPS = "WRITE_HIT_IOPS";
      //  Manifest: Component Manifest   
   public static final String WRITE_IO_TIME_COUNTER = "WRITE_IO_TIME_COUNTER";
      //  Manifest: Component Manifest   
   public static final String WRITE_HIT_IO_TIME_COUNTER = "WRITE_HIT_IO_TIME_COUNTER";
      //  Manifest: Component Manifest   
   public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
      //  Manifest: Component Manifest   
   public static final String IDLE_TIME_COUNTER = "IDLE_TIME_COUNTER";
      //  Manifest: Component Manifest   
   public static final String MAINT_IOPS = "MAINT_IOPS";
      //  Manifest: Component Manifest   
   public static final String MAINT_TIME_COUNTER = "MAINT_TIME_COUNTER"; 

   //Init schema    
   static
   {
   //Group: Group

         ColumnInfo colInfo = new ColumnInfo();
         
         //SUBSYSTEM_ID
         colInfo.setTableName(TABLE_NM);
         // The name set here and the key passed to put below come from the same constant, so a
         // lookup by column name finds the ColumnInfo whose own name matches.
         colInfo.setName(SUBSYSTEM_ID);
         // Types.INTEGER matches the int type of m_SubsystemId and its getter and setter; changing
         // the schema type or the field type alone would leave the two out of step.
         colInfo.setDataType(Types.INTEGER);
         
         // Hashtable.put replaces any entry that has the same key, so two columns sharing a name
         // would leave only the later definition; the twenty names registered here are all
         // distinct.
         m_colList.put(SUBSYSTEM_ID,colInfo);
         
         // A fresh ColumnInfo is needed for every column because the Hashtable keeps a reference
         // to the object, not a copy. Reusing the previous instance and only resetting its name
         // would make every key point at the last column configured.
         colInfo = new ColumnInfo();
         
         //Component Type
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(COMP_TYPE);
         colInfo.setDataType(Types.INTEGER);
         
         m_colList.put(COMP_TYPE ,colInfo);
         
         colInfo = new ColumnInfo();
         
         //CIM_NAMESPACE_ID
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(CIM_NAMESPACE_ID);
         colInfo.setDataType(Types.INTEGER);
         
         m_colList.put(CIM_NAMESPACE_ID,colInfo);
         
         colInfo = new ColumnInfo();
         
         //STAT_TIME
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(STAT_TIME);
         // STAT_TIME is declared SMALLINT, unlike the three INTEGER group columns above, which is
         // why m_StatTime and its accessors use short.
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(STAT_TIME,colInfo);
         
   //Manifest: Component Manifest

         colInfo = new ColumnInfo();
         
         //TOTAL_IOPS
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TOTAL_IOPS);
         // Every manifest column from here to the end of the block is registered as SMALLINT, so
         // each one maps to a short field whose range is -32768 to 32767.
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(TOTAL_IOPS,colInfo);
         
         colInfo = new ColumnInfo();
         
         //KBYTES_TRANSFERRED
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KBYTES_TRANSFERRED);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(KBYTES_TRANSFERRED,colInfo);
         
         colInfo = new ColumnInfo();
         
         //IO_TIME_COUNTER
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_TIME_COUNTER);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(IO_TIME_COUNTER,colInfo);
         
         colInfo = new ColumnInfo();
         
         //READ_IOPS
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(READ_IOPS);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(READ_IOPS,colInfo);
         
         colInfo = new ColumnInfo();
         
         //READ_HIT_IOPS
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(READ_HIT_IOPS);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(READ_HIT_IOPS,colInfo);
         
         colInfo = new ColumnInfo();
         
         //READ_IO_TIME_COUNTER
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(READ_IO_TIME_COUNTER);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(READ_IO_TIME_COUNTER,colInfo);
         
         colInfo = new ColumnInfo();
         
         //READ_HIT_IO_TIME_COUNTER
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(READ_HIT_IO_TIME_COUNTER);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(READ_HIT_IO_TIME_COUNTER,colInfo);
         
         colInfo = new ColumnInfo();
         
         //KBYTES_READ
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KBYTES_READ);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(KBYTES_READ,colInfo);
         
         colInfo = new ColumnInfo();
         
         //WRITE_IOPS
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(WRITE_IOPS);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(WRITE_IOPS,colInfo);
         
         colInfo = new ColumnInfo();
         
         //WRITE_HIT_IOPS
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(WRITE_HIT_IOPS);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(WRITE_HIT_IOPS,colInfo);
         
         colInfo = new ColumnInfo();
         
         //WRITE_IO_TIME_COUNTER
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(WRITE_IO_TIME_COUNTER);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(WRITE_IO_TIME_COUNTER,colInfo);
         
         colInfo = new ColumnInfo();
         
         //WRITE_HIT_IO_TIME_COUNTER
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(WRITE_HIT_IO_TIME_COUNTER);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(WRITE_HIT_IO_TIME_COUNTER,colInfo);
         
         colInfo = new ColumnInfo();
         
         //KBYTES_WRITTEN
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KBYTES_WRITTEN);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(KBYTES_WRITTEN,colInfo);
         
         colInfo = new ColumnInfo();
         
         //IDLE_TIME_COUNTER
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IDLE_TIME_COUNTER);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(IDLE_TIME_COUNTER,colInfo);
         
         colInfo = new ColumnInfo();
         
         //MAINT_IOPS
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(MAINT_IOPS);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(MAINT_IOPS,colInfo);
         
         colInfo = new ColumnInfo();
         
         //MAINT_TIME_COUNTER
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(MAINT_TIME_COUNTER);
         colInfo.setDataType(Types.SMALLINT);
         
         m_colList.put(MAINT_TIME_COUNTER,colInfo);

     
       }    

   //Group: Group
   
   protected int m_SubsystemId;
   /**
    * These fields are per instance and hold one row's values, unlike m_colList, which holds the
    * column definitions shared by all rows.
    */
   protected int m_CompType;
   protected int m_CimNamespaceId;
   /**
    * The short fields mirror the SMALLINT columns, and their values are stored exactly as given
    * with no range check.
    */
   protected short m_StatTime;
   
   //Manifest: Component Manifest
   
   protected short m_TotalIops;
   /**
    * Setters for these fields take a short, so a caller holding a larger count must narrow it
    * first; for example, (short)40000 wraps to -25536 and is stored as is.
    */
   protected short m_KbytesTransferred;
   protected short m_IoTimeCounter;
   protected short m_ReadIops;
   protected short m_ReadHitIops;
   protected short m_ReadIoTimeCounter;
   protected short m_ReadHitIoTimeCounter;
   protected short m_KbytesRead;
   protected short m_WriteIops;
   protected short m_WriteHitIops;
   protected short m_WriteIoTimeCounter;
   protected short m_WriteHitIoTimeCounter;
   protected short m_KbytesWritten;
   protected short m_IdleTimeCounter;
   protected short m_MaintIops;
   protected short m_MaintTimeCounter;

   //Getters and Setters
   
   //Group: Group

   public int getSubsystemId()
   {
      // Getters return the field as last set or cleared, with no check; after clear this one
      // returns Integer.MIN_VALUE.
      return m_SubsystemId;
   }
      
   public int getCompType()
   {
      return m_CompType;
   }
      
   public int getCimNamespaceId()
   {
      return m_CimNamespaceId;
   }
      
   public short getStatTime()
   {
      return m_StatTime;
   }
   
   
    
   //Manifest: Component Manifest

   public short getTotalIops()
   {
      return m_TotalIops;
   }
      
   public short getKbytesTransferred()
   {
      return m_KbytesTransferred;
   }
      
   public short getIoTimeCounter()
   {
      return m_IoTimeCounter;
   }
      
   public short getReadIops()
   {
      return m_ReadIops;
   }
      
   public short getReadHitIops()
   {
      return m_ReadHitIops;
   }
      
   public short getReadIoTimeCounter()
   {
      return m_ReadIoTimeCounter;
   }
      
   public short getReadHitIoTimeCounter()
   {
      return m_ReadHitIoTimeCounter;
   }
      
   public short getKbytesRead()
   {
      return m_KbytesRead;
   }
      
   public short getWriteIops()
   {
      return m_WriteIops;
   }
      
   public short getWriteHitIops()
   {
      return m_WriteHitIops;
   }
      
   public short getWriteIoTimeCounter()
   {
      return m_WriteIoTimeCounter;
   }
      
   public short getWriteHitIoTimeCounter()
   {
      return m_WriteHitIoTimeCounter;
   }
      
   public short getKbytesWritten()
   {
      return m_KbytesWritten;
   }
      
   public short getIdleTimeCounter()
   {
      return m_IdleTimeCounter;
   }
      
   public short getMaintIops()
   {
      return m_MaintIops;
   }
      
   public short getMaintTimeCounter()
   {
      return m_MaintTimeCounter;
   }
   
      
   //Group: Group

   public void setSubsystemId(int SubsystemId)
   {
      // Setters store the value without validation, so any int is accepted, including
      // Integer.MIN_VALUE, the value clear uses to mark a cleared field.
      m_SubsystemId = SubsystemId;
   }
      
   public void setCompType(int CompType)
   {
      m_CompType = CompType;
   }
      
   public void setCimNamespaceId(int CimNamespaceId)
   {
      m_CimNamespaceId = CimNamespaceId;
   }
      
   public void setStatTime(short StatTime)
   {
      m_StatTime = StatTime;
   }
      
   //Manifest: Component Manifest

   public void setTotalIops(short TotalIops)
   {
      // Like every manifest setter, this one overwrites the previous value and leaves the other
      // fields and the shared column table untouched.
      m_TotalIops = TotalIops;
   }
      
   public void setKbytesTransferred(short KbytesTransferred)
   {
      m_KbytesTransferred = KbytesTransferred;
   }
      
   public void setIoTimeCounter(short IoTimeCounter)
   {
      m_IoTimeCounter = IoTimeCounter;
   }
      
   public void setReadIops(short ReadIops)
   {
      m_ReadIops = ReadIops;
   }
      
   public void setReadHitIops(short ReadHitIops)
   {
      m_ReadHitIops = ReadHitIops;
   }
      
   public void setReadIoTimeCounter(short ReadIoTimeCounter)
   {
      m_ReadIoTimeCounter = ReadIoTimeCounter;
   }
      
   public void setReadHitIoTimeCounter(short ReadHitIoTimeCounter)
   {
      m_ReadHitIoTimeCounter = ReadHitIoTimeCounter;
   }
      
   public void setKbytesRead(short KbytesRead)
   {
      m_KbytesRead = KbytesRead;
   }
      
   public void setWriteIops(short WriteIops)
   {
      m_WriteIops = WriteIops;
   }
      
   public void setWriteHitIops(short WriteHitIops)
   {
      m_WriteHitIops = WriteHitIops;
   }
      
   public void setWriteIoTimeCounter(short WriteIoTimeCounter)
   {
      m_WriteIoTimeCounter = WriteIoTimeCounter;
   }
      
   public void setWriteHitIoTimeCounter(short WriteHitIoTimeCounter)
   {
      m_WriteHitIoTimeCounter = WriteHitIoTimeCounter;
   }
      
   public void setKbytesWritten(short KbytesWritten)
   {
      m_KbytesWritten = KbytesWritten;
   }
      
   public void setIdleTimeCounter(short IdleTimeCounter)
   {
      m_IdleTimeCounter = IdleTimeCounter;
   }
      
   public void setMaintIops(short MaintIops)
   {
      m_MaintIops = MaintIops;
   }
      
   public void setMaintTimeCounter(short MaintTimeCounter)
   {
      m_MaintTimeCounter = MaintTimeCounter;
   }
   
   /**
    * Builds a multi-line dump of the row: for each column, in declaration order, the column name,
    * a colon, two tab characters, the value and a newline. For example, a subsystem id of 7
    * produces "SUBSYSTEM_ID:\t\t7" followed by a newline.
    */
   public String toString()
   {
      // The buffer is local to this call and is never shared, so its synchronization does not
      // affect the result.
      StringBuffer output =  new StringBuffer();
      
      //Group: Group
      output.append(SUBSYSTEM_ID);
      output.append(":\t\t");
      // StringBuffer.append(int) writes the decimal form, so a cleared field is printed as
      // -2147483648 rather than skipped.
      output.append(this.getSubsystemId());
      output.append("\n");

      output.append(COMP_TYPE);
      output.append(":\t\t");
      output.append(this.getCompType());
      output.append("\n");

      output.append(CIM_NAMESPACE_ID);
      output.append(":\t\t");
      output.append(this.getCimNamespaceId());
      output.append("\n");

      output.append(STAT_TIME);
      output.append(":\t\t");
      // Values are read through the getters rather than the fields, so a subclass that overrides a
      // getter changes what is printed here.
      output.append(this.getStatTime());
      output.append("\n");


      //Manifest: Component Manifest

      output.append(TOTAL_IOPS);
      output.append(":\t\t");
      // Short values are also appended in decimal, so a cleared SMALLINT field prints as -32768.
      output.append(this.getTotalIops());
      output.append("\n");

      output.append(KBYTES_TRANSFERRED);
      output.append(":\t\t");
      output.append(this.getKbytesTransferred());
      output.append("\n");

      output.append(IO_TIME_COUNTER);
      output.append(":\t\t");
      output.append(this.getIoTimeCounter());
      output.append("\n");

      output.append(READ_IOPS);
      output.append(":\t\t");
      output.append(this.getReadIops());
      output.append("\n");

      output.append(READ_HIT_IOPS);
      output.append(":\t\t");
      output.append(this.getReadHitIops());
      output.append("\n");

      output.append(READ_IO_TIME_COUNTER);
      output.append(":\t\t");
      output.append(this.getReadIoTimeCounter());
      output.append("\n");

      output.append(READ_HIT_IO_TIME_COUNTER);
      output.append(":\t\t");
      output.append(this.getReadHitIoTimeCounter());
      output.append("\n");

      output.append(KBYTES_READ);
      output.append(":\t\t");
      output.append(this.getKbytesRead());
      output.append("\n");

      output.append(WRITE_IOPS);
      output.append(":\t\t");
      output.append(this.getWriteIops());
      output.append("\n");

      output.append(WRITE_HIT_IOPS);
      output.append(":\t\t");
      output.append(this.getWriteHitIops());
      output.append("\n");

      output.append(WRITE_IO_TIME_COUNTER);
      output.append(":\t\t");
      output.append(this.getWriteIoTimeCounter());
      output.append("\n");

      output.append(WRITE_HIT_IO_TIME_COUNTER);
      output.append(":\t\t");
      output.append(this.getWriteHitIoTimeCounter());
      output.append("\n");

      output.append(KBYTES_WRITTEN);
      output.append(":\t\t");
      output.append(this.getKbytesWritten());
      output.append("\n");

      output.append(IDLE_TIME_COUNTER);
      output.append(":\t\t");
      output.append(this.getIdleTimeCounter());
      output.append("\n");

      output.append(MAINT_IOPS);
      output.append(":\t\t");
      output.append(this.getMaintIops());
      output.append("\n");

      output.append(MAINT_TIME_COUNTER);
      output.append(":\t\t");
      output.append(this.getMaintTimeCounter());
      output.append("\n");

      
       
      // The result always ends with a newline, because every column, including the last, appends
      // one.
      return output.toString();
   }
   
   /*
    * The clear method will clear all of the columns in this object
    */

   public void clear()
   {
      //Group: Group
      m_SubsystemId = Integer.MIN_VALUE;
      // clear resets each field to the lowest value of its Java type instead of 0. A cleared
      // column can therefore be told apart from a stored zero, as long as no real value equals
      // that minimum.
      m_CompType = Integer.MIN_VALUE;
      m_CimNamespaceId = Integer.MIN_VALUE;
      // STAT_TIME and all manifest fields are short, so they take Short.MIN_VALUE (-32768), while
      // the int group fields take Integer.MIN_VALUE.
      m_StatTime = Short.MIN_VALUE;
      

      //Manifest: Component Manifest
      m_TotalIops = Short.MIN_VALUE;
      m_KbytesTransferred = Short.MIN_VALUE;
      m_IoTimeCounter = Short.MIN_VALUE;
      m_ReadIops = Short.MIN_VALUE;
      m_ReadHitIops = Short.MIN_VALUE;
      m_ReadIoTimeCounter = Short.MIN_VALUE;
      m_ReadHitIoTimeCounter = Short.MIN_VALUE;
      m_KbytesRead = Short.MIN_VALUE;
      m_WriteIops = Short.MIN_VALUE;
      m_WriteHitIops = Short.MIN_VALUE;
      m_WriteIoTimeCounter = Short.MIN_VALUE;
      m_WriteHitIoTimeCounter = Short.MIN_VALUE;
      m_KbytesWritten = Short.MIN_VALUE;
      m_IdleTimeCounter = Short.MIN_VALUE;
      m_MaintIops = Short.MIN_VALUE;
      m_MaintTimeCounter = Short.MIN_VALUE;
      
   }//End clear

  /*
   * getTablename returns the table name
   */

   public static String getTablename()
   {
      // Being static, the name can be read without an instance; it is the same constant stored as
      // the table name of every ColumnInfo registered above.
      return TABLE_NM;
   }

  /*
   * getColumnInfo will return the ColumnInfo object which matches the column name passed in
   * or null if the column does not exist
   *
   * @param colName The name of the column to be found
   */
   public static ColumnInfo getColumnInfo(String colName)
   {
      // The lookup uses the exact key string, so it is case-sensitive: "SUBSYSTEM_ID" finds its
      // entry, while "subsystem_id" returns null. Hashtable.get throws NullPointerException for a
      // null name. The returned ColumnInfo is the shared instance, so changing it affects every
      // later lookup.
      return (ColumnInfo)m_colList.get(colName);
   }
   
  /* 
   * Clone this objects m_colList object  
   */
   public static Hashtable getColumns()
   {
      // Hashtable.clone is shallow: callers can add or remove entries in the copy without touching
      // the shared table, but its ColumnInfo values are the same objects. The copy iterates in
      // hash order, not in the order the columns were registered.
      return (Hashtable)	m_colList.clone();
   }
}
