/*
 * Holds one row of the T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE table as three int columns and an
 * update timestamp. Plain getters and setters work on protected fields that subclasses can also
 * reach directly. A static initializer runs once when the class loads and fills one map, shared by
 * every instance, with each column's name, table and JDBC type. The static lookups read that map.
 * clear resets every field to a sentinel for its type, and toString prints each column as a
 * labelled line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 *
 * This class mirrors the database table T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE.
 *
 */
public abstract class TResHypervisor2VmwareDataSourceTable extends DBTable
{
    //  table name
    protected static final String TABLE_NM = "T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE";
   //  the hashtable of columns in this table.  
   private static Hashtable m_colList = new Hashtable();
   
   //--------------------------------------------
   // Database Columns
   //--------------------------------------------
   protected int m_Hypervisor2VmwDataSourceId;
   
   protected int m_VmwareDataSourceId;
   
   protected int m_HypervisorId;
   
   /**
   * Update timestamp
   */
   protected Timestamp  m_UpdateTimestamp;
   
   
/**
 * HYPERVISOR2_VMW_DATA_SOURCE_ID
 */  
public static final String HYPERVISOR2_VMW_DATA_SOURCE_ID     = "HYPERVISOR2_VMW_DATA_SOURCE_ID";

/**
 * VMWARE_DATA_SOURCE_ID 
 */  
public static final String VMWARE_DATA_SOURCE_ID     = "VMWARE_DATA_SOURCE_ID";

/**
 * HYPERVISOR_ID 
 */  
public static final String HYPERVISOR_ID     = "HYPERVISOR_ID";

/**
 * UPDATE_TIMESTAMP 
 */  
public static final String UPDATE_TIMESTAMP     = "UPDATE_TIMESTAMP";

   
   /**
    * Registers four entries, one per column constant, each keyed by the string it also stores as
    * its name. A column added to the row needs an entry here too, or getColumnInfo returns null
    * for it.
    */
   static
   {
      // Each column gets a fresh ColumnInfo because the map stores the object itself; reusing and
      // re-setting one instance would leave every key pointing at the last column's settings.
      ColumnInfo colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(HYPERVISOR2_VMW_DATA_SOURCE_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(HYPERVISOR2_VMW_DATA_SOURCE_ID, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(VMWARE_DATA_SOURCE_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(VMWARE_DATA_SOURCE_ID, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(HYPERVISOR_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(HYPERVISOR_ID, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(UPDATE_TIMESTAMP);
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put(UPDATE_TIMESTAMP, colInfo );                  
      
   }
   
   //-------------------------------------------
   // Methods for retrieving column values
   //-------------------------------------------
   
   public int getHypervisor2VmwDataSourceId()
   {
        return m_Hypervisor2VmwDataSourceId;
   }
   
   public int getVmwareDataSourceId()
   {
        return m_VmwareDataSourceId;
   }
   
   public int getHypervisorId()
   {
        return m_HypervisorId;
   }
   
   /**
    * Update timestamp
    * 
    * @return java.sql.Timestamp
    */
   public Timestamp getUpdateTimestamp()
   {
        return m_UpdateTimestamp;
   }
   

   //-------------------------------------------
   // Methods for setting column values
   //-------------------------------------------
   
   public void setHypervisor2VmwDataSourceId(int Hypervisor2VmwDataSourceId)
   {
        m_Hypervisor2VmwDataSourceId = Hypervisor2VmwDataSourceId;
   }
   
   public void setVmwareDataSourceId(int VmwareDataSourceId)
   {
        m_VmwareDataSourceId = VmwareDataSourceId;
   }
   
   public void setHypervisorId(int HypervisorId)
   {
        m_HypervisorId = HypervisorId;
   }
   
   /**
    * Update timestamp
    * 
    * @param UpdateTimestamp java.sql.Timestamp
    */
   public void setUpdateTimestamp(Timestamp UpdateTimestamp)
   {
        m_UpdateTimestamp = UpdateTimestamp;
   }
   

   /**
    * Builds one line per column in declaration order: label, two tabs, value, newline. For
    * example, a hypervisor id of 7 gives HYPERVISOR_ID:\t\t7. A null timestamp prints as the text
    * null rather than throwing.
    */
   public String toString()
   {
      StringBuffer output = new StringBuffer();
            
         //HYPERVISOR2_VMW_DATA_SOURCE_ID      
         output.append("HYPERVISOR2_VMW_DATA_SOURCE_ID:\t\t");
         output.append(getHypervisor2VmwDataSourceId());
         output.append("\n");  
                  
         //VMWARE_DATA_SOURCE_ID       
         output.append("VMWARE_DATA_SOURCE_ID:\t\t");
         output.append(getVmwareDataSourceId());
         output.append("\n");  
                  
         //HYPERVISOR_ID       
         output.append("HYPERVISOR_ID:\t\t");
         output.append(getHypervisorId());
         output.append("\n");  
                  
         //UPDATE_TIMESTAMP       
         output.append("UPDATE_TIMESTAMP:\t\t");
         output.append(getUpdateTimestamp());
         output.append("\n");  

      return output.toString();
   
   }
   
   /**
    * Overwrites every field with a sentinel rather than 0 or null: Integer.MIN_VALUE (-2147483648)
    * for each int id and DBConstants.INVALID_TIMESTAMP_VALUE for the timestamp. The getters return
    * these values unchanged, so a cleared row reports -2147483648, not 0.
    */
   public void clear()
   {
         //HYPERVISOR2_VMW_DATA_SOURCE_ID
         m_Hypervisor2VmwDataSourceId = Integer.MIN_VALUE;
                  
         //VMWARE_DATA_SOURCE_ID 
         m_VmwareDataSourceId = Integer.MIN_VALUE;
                  
         //HYPERVISOR_ID 
         m_HypervisorId = Integer.MIN_VALUE;
                  
         //UPDATE_TIMESTAMP 
         m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
   
         
   }
   
     public static String getTablename()
     {
         return TABLE_NM;
     }

     /**
      * This method returns the column info object for the specified column
      *
      * @param colName column name
      * 
      * @return ColumnInfo
      */
     public static ColumnInfo getColumnInfo( String colName)
     {
        // The name must match a column constant exactly, case included. An unknown name gives
        // null, and a null name makes Hashtable throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
     }

     /**
      * This method returns the column info objects
      *
      * @return Hashtable
      */
     public static Hashtable getColumns()
     {
        // Returns a shallow copy, so callers can add or remove entries without touching the shared
        // map. The ColumnInfo objects inside are the same instances, so changing one changes what
        // getColumnInfo returns.
        return (Hashtable)m_colList.clone();          
     }
   
} // TResHypervisor2VmwareDataSourceTable
