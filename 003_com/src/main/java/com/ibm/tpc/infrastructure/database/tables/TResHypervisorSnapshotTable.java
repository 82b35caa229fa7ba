/*
 * Holds one row of the T_RES_HYPERVISOR_SNAPSHOT table: five int ids, four strings, two long
 * memory figures, one short and an update timestamp. Getters and setters read and write protected
 * fields directly, with no checks. A static initializer runs once at class load and fills a map,
 * shared by every instance, with one ColumnInfo per column; the static lookups read that map.
 * clear sets each field to a sentinel for its type, and toString renders every column on its own
 * line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 *
 * This class mirrors the database table T_RES_HYPERVISOR_SNAPSHOT.
 *
 */
public abstract class TResHypervisorSnapshotTable extends DBTable
{
    //  table name
    protected static final String TABLE_NM = "T_RES_HYPERVISOR_SNAPSHOT";
   //  the hashtable of columns in this table.  
   private static Hashtable m_colList = new Hashtable();
   
   //--------------------------------------------
   // Database Columns
   //--------------------------------------------
   protected int m_SnapshotId;
   
   protected int m_SnapshotToId;

  /**
   * UUID
   */
   protected String m_Uuid;
   
   protected int m_HypervisorId;
   
   protected int m_VmwareDataSourceId;
   
   protected int m_LastVmwDataSourceId;
   
   /**
    * Stored as long to match the BIGINT type registered for KERNEL_MEMORY; SC_MEMORY follows the
    * same pairing.
    */
   protected long m_KernelMemory;
   
   protected String m_Name;
   
   protected long m_ScMemory;
   
   protected String m_SoftwareApiVersion;
   
   protected String m_SoftwareFullName;
   
   /**
    * A short, matching the SMALLINT type registered for DETECTABLE; clear sets it to
    * Short.MIN_VALUE, -32768.
    */
   protected short m_Detectable;
   
  /**
   * Update timestamp
   */
   protected Timestamp  m_UpdateTimestamp;
   
   
/**
 * SNAPSHOT_ID
 */  
public static final String SNAPSHOT_ID     = "SNAPSHOT_ID";         

/**
 * SNAPSHOT_TO_ID
 */  
public static final String SNAPSHOT_TO_ID     = "SNAPSHOT_TO_ID";         

/**
 * UUID
 */  
public static final String UUID     = "UUID";         

/**
 * HYPERVISOR_ID
 */  
public static final String HYPERVISOR_ID     = "HYPERVISOR_ID";         

/**
 * VMWARE_DATA_SOURCE_ID
 */  
public static final String VMWARE_DATA_SOURCE_ID     = "VMWARE_DATA_SOURCE_ID";         

/**
 * LAST_VMW_DATA_SOURCE_ID
 */  
public static final String LAST_VMW_DATA_SOURCE_ID     = "LAST_VMW_DATA_SOURCE_ID";         

/**
 * KERNEL_MEMORY
 */  
public static final String KERNEL_MEMORY     = "KERNEL_MEMORY";         

/**
 * NAME
 */  
public static final String NAME     = "NAME";         

/**
 * SC_MEMORY
 */  
public static final String SC_MEMORY     = "SC_MEMORY";         

/**
 * SOFTWARE_API_VERSION
 */  
public static final String SOFTWARE_API_VERSION     = "SOFTWARE_API_VERSION";         

/**
 * SOFTWARE_FULL_NAME
 */  
public static final String SOFTWARE_FULL_NAME     = "SOFTWARE_FULL_NAME";         

/**
 * DETECTABLE
 */  
public static final String DETECTABLE     = "DETECTABLE";         

/**
 * UPDATE_TIMESTAMP
 */  
public static final String UPDATE_TIMESTAMP     = "UPDATE_TIMESTAMP";         

   
   /**
    * Registers thirteen entries, one per column constant, each keyed by the string it also stores
    * as its name, so getColumnInfo(UUID) returns this table's VARCHAR entry. Every registered
    * entry gets its own ColumnInfo because the map keeps the object itself.
    */
   static
   {
      ColumnInfo colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(SNAPSHOT_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      // Names such as HYPERVISOR_ID and VMWARE_DATA_SOURCE_ID also appear in other table classes.
      // They don't collide, because each class keeps its own private map and stamps its own table
      // name on each entry.
      m_colList.put(SNAPSHOT_ID, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setDataType(java.sql.Types.INTEGER);

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(SNAPSHOT_TO_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(SNAPSHOT_TO_ID, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( UUID );
      colInfo.setDataType(java.sql.Types.VARCHAR);
      // VARCHAR, like NAME and the two software columns, which lines up with the four String
      // fields.
      m_colList.put( UUID, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(HYPERVISOR_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(HYPERVISOR_ID, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(VMWARE_DATA_SOURCE_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(VMWARE_DATA_SOURCE_ID, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(LAST_VMW_DATA_SOURCE_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(LAST_VMW_DATA_SOURCE_ID, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(KERNEL_MEMORY);
      colInfo.setDataType(java.sql.Types.BIGINT);
      // The two BIGINT entries pair with the long fields. Changing a type here without changing
      // the field, or the reverse, puts the registered type and the stored value out of step.
      m_colList.put(KERNEL_MEMORY, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(NAME);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(NAME, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(SC_MEMORY);
      colInfo.setDataType(java.sql.Types.BIGINT);
      m_colList.put(SC_MEMORY, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(SOFTWARE_API_VERSION);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(SOFTWARE_API_VERSION, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(SOFTWARE_FULL_NAME);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(SOFTWARE_FULL_NAME, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(DETECTABLE);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put(DETECTABLE, colInfo );
                  
      colInfo = new ColumnInfo();                  
      colInfo.setTableName( TABLE_NM );
      colInfo.setName(UPDATE_TIMESTAMP);
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put(UPDATE_TIMESTAMP, colInfo );                  
      
   }
   
   //-------------------------------------------
   // Methods for retrieving column values
   //-------------------------------------------
   
   public int getSnapshotId()
   {
        return m_SnapshotId;
   }
   
   public int getSnapshotToId()
   {
        return m_SnapshotToId;
   }
   
   public String getUuid()
   {
       return m_Uuid;
   }
   
   public int getHypervisorId()
   {
        return m_HypervisorId;
   }
   
   public int getVmwareDataSourceId()
   {
        return m_VmwareDataSourceId;
   }
   
   public int getLastVmwDataSourceId()
   {
        return m_LastVmwDataSourceId;
   }
   
   /**
    * Returns the raw field, so after clear this is Long.MIN_VALUE, -9223372036854775808, not zero.
    */
   public long getKernelMemory()
   {
        return m_KernelMemory;
   }
   
   public String getName()
   {
        return m_Name;
   }
   
   public long getScMemory()
   {
        return m_ScMemory;
   }
   
   public String getSoftwareApiVersion()
   {
        return m_SoftwareApiVersion;
   }
   
   public String getSoftwareFullName()
   {
        return m_SoftwareFullName;
   }
   
   public short getDetectable()
   {
        return m_Detectable;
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
   
   public void setSnapshotId(int SnapshotId)
   {
        m_SnapshotId = SnapshotId;
   }
   
   public void setSnapshotToId(int SnapshotToId)
   {
        m_SnapshotToId = SnapshotToId;
   }

   /**
    * Accepts null without checking; toString then prints the text null for this column.
    */
   public void setUuid(String Uuid)
   {
       m_Uuid = Uuid;
   }

   public void setHypervisorId(int HypervisorId)
   {
        m_HypervisorId = HypervisorId;
   }
   
   public void setVmwareDataSourceId(int VmwareDataSourceId)
   {
        m_VmwareDataSourceId = VmwareDataSourceId;
   }
   
   public void setLastVmwDataSourceId(int LastVmwDataSourceId)
   {
        m_LastVmwDataSourceId = LastVmwDataSourceId;
   }
   
   public void setKernelMemory(long KernelMemory)
   {
        m_KernelMemory = KernelMemory;
   }
   
   public void setName(String Name)
   {
        m_Name = Name;
   }
   
   public void setScMemory(long ScMemory)
   {
        m_ScMemory = ScMemory;
   }
   
   public void setSoftwareApiVersion(String SoftwareApiVersion)
   {
        m_SoftwareApiVersion = SoftwareApiVersion;
   }
   
   public void setSoftwareFullName(String SoftwareFullName)
   {
        m_SoftwareFullName = SoftwareFullName;
   }
   
   public void setDetectable(short Detectable)
   {
        m_Detectable = Detectable;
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
    * Emits thirteen lines in declaration order: label, two tabs, value, newline. For example, a
    * kernel memory of 4096 yields KERNEL_MEMORY:\t\t4096.
    */
   public String toString()
   {
      StringBuffer output = new StringBuffer();
            
         //SNAPSHOT_ID      
         output.append("SNAPSHOT_ID:\t\t");
         output.append(getSnapshotId());
         output.append("\n");  

         //SNAPSHOT_TO_ID      
         output.append("SNAPSHOT_TO_ID:\t\t");
         output.append(getSnapshotToId());
         output.append("\n");  

         //UUID
         output.append("UUID:\t\t");
         output.append(getUuid());
         output.append("\n");

         //HYPERVISOR_ID       
         output.append("HYPERVISOR_ID:\t\t");
         output.append(getHypervisorId());
         output.append("\n");  
                  
         //VMWARE_DATA_SOURCE_ID       
         output.append("VMWARE_DATA_SOURCE_ID:\t\t");
         output.append(getVmwareDataSourceId());
         output.append("\n");  
                  
         //LAST_VMW_DATA_SOURCE_ID       
         output.append("LAST_VMW_DATA_SOURCE_ID:\t\t");
         output.append(getLastVmwDataSourceId());
         output.append("\n");  
                  
         //KERNEL_MEMORY       
         output.append("KERNEL_MEMORY:\t\t");
         output.append(getKernelMemory());
         output.append("\n");  
                  
         //NAME       
         output.append("NAME:\t\t");
         output.append(getName());
         output.append("\n");  
                  
         //SC_MEMORY       
         output.append("SC_MEMORY:\t\t");
         output.append(getScMemory());
         output.append("\n");  
                  
         //SOFTWARE_API_VERSION       
         output.append("SOFTWARE_API_VERSION:\t\t");
         output.append(getSoftwareApiVersion());
         output.append("\n");  
                  
         //SOFTWARE_FULL_NAME       
         output.append("SOFTWARE_FULL_NAME:\t\t");
         output.append(getSoftwareFullName());
         output.append("\n");  
                  
         //DETECTABLE       
         output.append("DETECTABLE:\t\t");
         // StringBuffer has no short overload, so the value widens to int and prints as a plain
         // number, for example -32768 after clear.
         output.append(getDetectable());
         output.append("\n");  
                  
         //UPDATE_TIMESTAMP       
         output.append("UPDATE_TIMESTAMP:\t\t");
         output.append(getUpdateTimestamp());
         output.append("\n");  

      return output.toString();
   
   }
   
   /**
    * Resets each field to a sentinel chosen by type. Numeric columns get the MIN_VALUE of int,
    * long or short, the four string columns get DBConstants.INVALID_STRING_VALUE and the timestamp
    * gets DBConstants.INVALID_TIMESTAMP_VALUE. A cleared row reports -2147483648 for SNAPSHOT_ID,
    * not 0, so code that tests for an unset value has to compare against these sentinels.
    */
   public void clear()
   {
         //SNAPSHOT_ID
         m_SnapshotId = Integer.MIN_VALUE;

         //SNAPSHOT_TO_ID
         m_SnapshotToId = Integer.MIN_VALUE;

         //UUID
         m_Uuid = DBConstants.INVALID_STRING_VALUE;

         //HYPERVISOR_ID
         m_HypervisorId = Integer.MIN_VALUE;
                  
         //VMWARE_DATA_SOURCE_ID 
         m_VmwareDataSourceId = Integer.MIN_VALUE;
                  
         //LAST_VMW_DATA_SOURCE_ID 
         m_LastVmwDataSourceId = Integer.MIN_VALUE;
                  
         //KERNEL_MEMORY 
         m_KernelMemory = Long.MIN_VALUE;
                  
         //NAME 
         m_Name = DBConstants.INVALID_STRING_VALUE;
                  
         //SC_MEMORY 
         m_ScMemory = Long.MIN_VALUE;
                  
         //SOFTWARE_API_VERSION 
         m_SoftwareApiVersion = DBConstants.INVALID_STRING_VALUE;
                  
         //SOFTWARE_FULL_NAME 
         m_SoftwareFullName = DBConstants.INVALID_STRING_VALUE;
                  
         //DETECTABLE 
         m_Detectable = Short.MIN_VALUE;
                  
         //UPDATE_TIMESTAMP 
         m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
   
         
   }
   
     /**
      * Gives the same name that every registered ColumnInfo carries as its table name.
      */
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
        // The lookup is exact and case-sensitive. An unknown column name gives null, and a null
        // name makes Hashtable throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
     }

     /**
      * This method returns the column info objects
      *
      * @return Hashtable
      */
     public static Hashtable getColumns()
     {
        // A shallow copy: adding or removing entries in the result leaves the shared map alone,
        // but the ColumnInfo objects are shared, so mutating one affects later getColumnInfo
        // calls.
        return (Hashtable)m_colList.clone();          
     }
   
} // TResHypervisorSnapshotTable
