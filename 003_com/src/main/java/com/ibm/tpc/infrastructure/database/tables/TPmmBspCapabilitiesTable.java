/*
 * Describes one row of a table with seven integer columns. Constants name the columns, and a
 * static initializer registers a ColumnInfo for each of them in one Hashtable shared by all
 * instances. Every column is declared Types.INTEGER and every field is an int with a plain getter
 * and setter. toString prints each column as name and value, clear sets every field to
 * Integer.MIN_VALUE, and the static methods return the table name, one column's definition or a
 * copy of the definition table.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/** 
 * This extends the DBTable class
 * and contains the column definitions for the T_PMM_BSP_CAPABILITIES table.
 */

public abstract class TPmmBspCapabilitiesTable extends DBTable
{      
   //  Table name
   protected static final String TABLE_NM = "T_PMM_BSP_CAPABILITIES"; 
   
   //  Column definitions keyed by column name
     private static Hashtable m_colList = new Hashtable();
     
     //Column names
     
   
      //  Group: Group   
   public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
      //  Group: Group   
   public static final String ELEM_SUPP = "ELEM_SUPP";
      //  Group: Group   
   public static final String SYNC_METH_SUPP = "SYNC_METH_SUPP";
      //  Group: Group   
   public static final String ASYNC_METH_SUPP = "ASYNC_METH_SUPP";
      //  Group: Group   
   public static final String POLL_INTERVAL = "POLL_INTERVAL";
      //  Group: Group   
   public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
      //  Group: Group   
   public static final String CLOCK_TICK_INTERVAL = "CLOCK_TICK_INTERVAL"; 
   

   //Init schema    
   static
   {
   //Group: Group

         ColumnInfo colInfo = new ColumnInfo();
         
         //SUBSYSTEM_ID
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(SUBSYSTEM_ID);
         colInfo.setDataType(Types.INTEGER);
         
         m_colList.put(SUBSYSTEM_ID,colInfo);
         
         colInfo = new ColumnInfo();
         
         //ELEM_SUPP
         colInfo.setTableName(TABLE_NM);
         // As with every column here, the type is INTEGER, matching the int field m_ElemSupp and
         // its accessors.
         colInfo.setName(ELEM_SUPP);
         colInfo.setDataType(Types.INTEGER);
         
         m_colList.put(ELEM_SUPP ,colInfo);
         
         colInfo = new ColumnInfo();
         
         //SYNC_METH_SUPP
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(SYNC_METH_SUPP);
         colInfo.setDataType(Types.INTEGER);
         
         m_colList.put(SYNC_METH_SUPP,colInfo);
         
         colInfo = new ColumnInfo();
         
         //ASYNC_METH_SUPP
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(ASYNC_METH_SUPP);
         colInfo.setDataType(Types.INTEGER);
         
         m_colList.put(ASYNC_METH_SUPP,colInfo);

         // A new ColumnInfo per column keeps the entries separate, because the Hashtable stores a
         // reference; reusing one instance would leave all seven keys pointing at the last
         // definition.
         colInfo = new ColumnInfo();
         
         //POLL_INTERVAL
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(POLL_INTERVAL);
         colInfo.setDataType(Types.INTEGER);
         
         m_colList.put(POLL_INTERVAL,colInfo);
         
         colInfo = new ColumnInfo();
         
         //CIM_NAMESPACE_ID
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(CIM_NAMESPACE_ID);
         colInfo.setDataType(Types.INTEGER);
         
         m_colList.put(CIM_NAMESPACE_ID,colInfo);
         
         colInfo = new ColumnInfo();
         
         //CLOCK_TICK_INTERVAL
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(CLOCK_TICK_INTERVAL);
         colInfo.setDataType(Types.INTEGER);
         
         m_colList.put(CLOCK_TICK_INTERVAL,colInfo);

     
       }    

   //Group: Group
   
   protected int m_SubsystemId;
   /**
    * Each int field stores its value exactly as given, with no check, and clear sets it to
    * Integer.MIN_VALUE.
    */
   protected int m_ElemSupp;
   protected int m_SyncMethSupp;
   protected int m_AsyncMethSupp;
   protected int m_PollInterval;
   protected int m_CimNamespaceId;
   protected int m_ClockTickInterval;
  
   

   //Getters and Setters
   
   //Group: Group

   public int getSubsystemId()
   {
      // Returns the field as last set or cleared; after clear this is Integer.MIN_VALUE.
      return m_SubsystemId;
   }
      
   public int getElemSupp()
   {
      return m_ElemSupp;
   }
      
   public int getSyncMethSupp()
   {
      return m_SyncMethSupp;
   }
      
   public int getAsyncMethSupp()
   {
      return m_AsyncMethSupp;
   }
   
   public int getPollInterval()
   {
      return m_PollInterval;
   }
   
   public int getCimNamespaceId()
   {
      return m_CimNamespaceId;
   }
   
   public int getClockTickInterval()
   {
      return m_ClockTickInterval;
   }
   
      
   //Group: Group

   public void setSubsystemId(int SubsystemId)
   {
      m_SubsystemId = SubsystemId;
   }
      
   public void setElemSupp(int ElemSupp)
   {
      m_ElemSupp = ElemSupp;
   }
      
   public void setSyncMethSupp(int SyncMethSupp)
   {
      m_SyncMethSupp = SyncMethSupp;
   }
      
   public void setAsyncMethSupp(int AsyncMethSupp)
   {
      m_AsyncMethSupp = AsyncMethSupp;
   }
   
   public void setPollInterval(int PollInterval)
   {
      m_PollInterval = PollInterval;
   }
   
   public void setCimNamespaceId(int CimNamespaceId)
   {
      m_CimNamespaceId = CimNamespaceId;
   }
      
   public void setClockTickInterval(int ClockTickInterval)
   {
      m_ClockTickInterval = ClockTickInterval;
   }
   
   
   /**
    * Lists the seven columns in declaration order as name, colon, two tabs, decimal value and
    * newline. For example, a POLL_INTERVAL of 300 yields "POLL_INTERVAL:\t\t300" and a newline,
    * while a cleared field prints -2147483648.
    */
   public String toString()
   {
      StringBuffer output =  new StringBuffer();
      
      //Group: Group
      output.append(SUBSYSTEM_ID);
      output.append(":\t\t");
      output.append(this.getSubsystemId());
      output.append("\n");

      output.append(ELEM_SUPP);
      output.append(":\t\t");
      output.append(this.getElemSupp());
      output.append("\n");

      output.append(SYNC_METH_SUPP);
      output.append(":\t\t");
      output.append(this.getSyncMethSupp());
      output.append("\n");

      output.append(ASYNC_METH_SUPP);
      output.append(":\t\t");
      output.append(this.getAsyncMethSupp());
      output.append("\n");

      
      // Values are read through the getters, so a subclass that overrides a getter changes what is
      // printed.
      output.append(POLL_INTERVAL);
      output.append(":\t\t");
      output.append(this.getPollInterval());
      output.append("\n");

      output.append(CIM_NAMESPACE_ID);
      output.append(":\t\t");
      output.append(this.getCimNamespaceId());
      output.append("\n");

      output.append(CLOCK_TICK_INTERVAL);
      output.append(":\t\t");
      output.append(this.getClockTickInterval());
      output.append("\n");

      
       
      return output.toString();
   }
   
   /*
    * The clear method will clear all of the columns in this object
    */

   public void clear()
   {
      //Group: Group
      m_SubsystemId = Integer.MIN_VALUE;
      // Integer.MIN_VALUE rather than 0 marks a cleared field, keeping it distinct from a stored
      // zero unless a real value happens to equal that minimum.
      m_ElemSupp = Integer.MIN_VALUE;
      m_SyncMethSupp = Integer.MIN_VALUE;
      m_AsyncMethSupp = Integer.MIN_VALUE;
      m_PollInterval = Integer.MIN_VALUE;
      m_CimNamespaceId = Integer.MIN_VALUE;
      m_ClockTickInterval = Integer.MIN_VALUE;
      

   }//End clear

  /*
   * getTablename returns the table name
   */

   public static String getTablename()
   {
      // Static; returns the same constant that was set as the table name of each registered
      // ColumnInfo.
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
      // The key must match exactly and case-sensitively: "POLL_INTERVAL" finds the entry, while
      // "poll_interval" returns null. A null name makes Hashtable.get throw NullPointerException.
      // The object returned is the shared definition, not a copy.
      return (ColumnInfo)m_colList.get(colName);
   }
   
  /* 
   * Clone this objects m_colList object  
   */
   public static Hashtable getColumns()
   {
      // Shallow copy: the caller can change the copy's entries freely, but its seven ColumnInfo
      // values are the same objects as in the shared table, and its iteration order is not the
      // registration order.
      return (Hashtable)	m_colList.clone();
   }
}
