package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract base holding one row of T_RES_PORT2REDUNDANCY as plain fields, plus static column
 * metadata shared by every instance. It has four columns, in the same order as the last four of
 * the snapshot table.
 */
public abstract class TResPort2redundancyTable extends DBTable
{

   /**
    * Bare table name with no schema prefix. The static block repeats this literal, so both must
    * change together.
    */
   protected static final String TABLE_NM = "T_RES_PORT2REDUNDANCY";

   /**
    * Filled once by the static block and only read afterwards. The keys must equal the column
    * constants below for getColumnInfo to find them.
    */
   private static Hashtable m_colList = new Hashtable();

   /**
    * The int fields start at 0 from Java defaults until clear() sets them to the Integer.MIN_VALUE
    * marker.
    */
   protected int m_PortId;

   protected int m_RedundancyId;

   protected int m_SubsystemId;

   protected Timestamp m_UpdateTimestamp;

   static
   {
      ColumnInfo colInfo;

      // A new ColumnInfo is created for every column so that map entries never share one mutable
      // object.
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY");
      colInfo.setName("PORT_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("PORT_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY");
      colInfo.setName("REDUNDANCY_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("REDUNDANCY_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY");
      colInfo.setName("SUBSYSTEM_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("SUBSYSTEM_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY");
      colInfo.setName("UPDATE_TIMESTAMP");
      // Registered as TIMESTAMP, unlike the three INTEGER id columns.
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put("UPDATE_TIMESTAMP", colInfo);
   }

   // Column Constants
   public static final String PORT_ID = "PORT_ID";

   public static final String REDUNDANCY_ID = "REDUNDANCY_ID";

   public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

   public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

   /*******************************************************************************************
    * Return the type value for the PortId column.
    * 
    * @return The PortId value.
    ******************************************************************************************/
   public int getPortId()
   {
      return this.m_PortId;
   }

   /*******************************************************************************************
    * Return the type value for the RedundancyId column.
    * 
    * @return The RedundancyId value.
    ******************************************************************************************/
   public int getRedundancyId()
   {
      return this.m_RedundancyId;
   }

   /*******************************************************************************************
    * Return the type value for the SubsystemId column.
    * 
    * @return The SubsystemId value.
    ******************************************************************************************/
   public int getSubsystemId()
   {
      return this.m_SubsystemId;
   }

   /*******************************************************************************************
    * Return the type value for the UpdateTimestamp column.
    * 
    * @return The UpdateTimestamp value.
    ******************************************************************************************/
   public Timestamp getUpdateTimestamp()
   {
      return this.m_UpdateTimestamp;
   }

   /*******************************************************************************************
    * Set the value for the PortId column in this object.
    * 
    * @param PortId The new PortId value to be used.
    ******************************************************************************************/
   public void setPortId(int PortId)
   {
      this.m_PortId = PortId;
   }

   /*******************************************************************************************
    * Set the value for the RedundancyId column in this object.
    * 
    * @param RedundancyId The new RedundancyId value to be used.
    ******************************************************************************************/
   public void setRedundancyId(int RedundancyId)
   {
      this.m_RedundancyId = RedundancyId;
   }

   /*******************************************************************************************
    * Set the value for the SubsystemId column in this object.
    * 
    * @param SubsystemId The new SubsystemId value to be used.
    ******************************************************************************************/
   public void setSubsystemId(int SubsystemId)
   {
      this.m_SubsystemId = SubsystemId;
   }

   /*******************************************************************************************
    * Set the value for the UpdateTimestamp column in this object.
    * 
    * @param UpdateTimestamp The new UpdateTimestamp value to be used.
    ******************************************************************************************/
   public void setUpdateTimestamp(Timestamp UpdateTimestamp)
   {
      this.m_UpdateTimestamp = UpdateTimestamp;
   }

   /**
    * Prints four lines as NAME, two tabs, then the value. A null timestamp appears as "null".
    */
   public String toString()
   {
      StringBuffer output = new StringBuffer();
      output.append("PORT_ID:\t\t");
      output.append(this.getPortId());
      output.append("\n");

      output.append("REDUNDANCY_ID:\t\t");
      output.append(this.getRedundancyId());
      output.append("\n");

      output.append("SUBSYSTEM_ID:\t\t");
      output.append(this.getSubsystemId());
      output.append("\n");

      output.append("UPDATE_TIMESTAMP:\t\t");
      output.append(this.getUpdateTimestamp());
      output.append("\n");

      return output.toString();

   }

   /*******************************************************************************************
    * Set the values for this table object to the default value for each column.
    ******************************************************************************************/
   public void clear()
   {
      // Integer.MIN_VALUE stands for "no value" because an int cannot be null. Code testing
      // whether a column was set must compare against this marker.
      this.m_PortId = Integer.MIN_VALUE;

      this.m_RedundancyId = Integer.MIN_VALUE;

      this.m_SubsystemId = Integer.MIN_VALUE;

      // After clear() the timestamp holds the DBConstants marker, not null.
      this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
   }

   /*******************************************************************************************
    * This method returns the name of the table, used for SQL building.
    * 
    * @return The database table name, not inlcuding any schema prefixes.
    ******************************************************************************************/
   public static String getTablename()
   {
      return TABLE_NM;
   }

   /*******************************************************************************************
    * Returns the ColumnInfo object representing the column name input. If the input column does
    * not exist in this table then <code>null</code> is returned. Table Name: T_RES_PORT2REDUNDANCY
    * 
    * @param colName The name of the column of interest.
    * @return The info object, or <code>null</code> if the input was not found.
    ******************************************************************************************/
   public static ColumnInfo getColumnInfo(String colName)
   {
      // Returns null for an unknown name. A null argument throws NullPointerException because
      // Hashtable does not accept null keys.
      return (ColumnInfo) m_colList.get(colName);
   }

   /*******************************************************************************************
    * Return a new hashtable containing all column definitions for this table. The key is the
    * String name of the column and the value is the ColumnInfo object.
    * 
    * @return A new Hashtable object containing the entire list of ColumnInfo objects for all
    *         columns in this table.
    ******************************************************************************************/
   public static Hashtable getColumns()
   {
      // clone to protect against any potential user changes
      return (Hashtable)m_colList.clone();
   }

}
