package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract base holding one row of T_RES_PORT2REDUNDANCY_SNAPSHOT as plain fields, plus static
 * column metadata shared by every instance. It adds SNAPSHOT_ID and SNAPSHOT_TO_ID to the four
 * columns of TResPort2redundancyTable, with the same getter, setter and clear() conventions.
 */
public abstract class TResPort2redundancySnapshotTable extends DBTable
{

   /**
    * Bare table name with no schema prefix. The static block repeats this literal, so renaming the
    * table means changing both places.
    */
   protected static final String TABLE_NM = "T_RES_PORT2REDUNDANCY_SNAPSHOT";

   /**
    * Built once when the class loads and then only read. Keys are column names and must match the
    * setName value and the public constants below, or getColumnInfo lookups with those constants
    * return null.
    */
   private static Hashtable m_colList = new Hashtable();

   /**
    * The int fields start at 0 from Java defaults, not at the clear() marker. An object that was
    * never cleared therefore reports 0 for unset columns rather than Integer.MIN_VALUE.
    */
   protected int m_SnapshotId;

   protected int m_SnapshotToId;

   protected int m_PortId;

   protected int m_RedundancyId;

   protected int m_SubsystemId;

   /**
    * The only reference-typed column. It can be null until set or cleared, and toString then
    * prints "null".
    */
   protected Timestamp m_UpdateTimestamp;

   static
   {
      ColumnInfo colInfo;

      // Each block creates a fresh ColumnInfo. Reusing one instance would make every map entry
      // point to the last column's settings.
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY_SNAPSHOT");
      colInfo.setName("SNAPSHOT_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("SNAPSHOT_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY_SNAPSHOT");
      colInfo.setName("SNAPSHOT_TO_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("SNAPSHOT_TO_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY_SNAPSHOT");
      colInfo.setDataType(java.sql.Types.INTEGER);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY_SNAPSHOT");
      colInfo.setName("PORT_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("PORT_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY_SNAPSHOT");
      colInfo.setName("REDUNDANCY_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("REDUNDANCY_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY_SNAPSHOT");
      colInfo.setName("SUBSYSTEM_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("SUBSYSTEM_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_PORT2REDUNDANCY_SNAPSHOT");
      colInfo.setName("UPDATE_TIMESTAMP");
      // Unlike the other columns, this one is registered as TIMESTAMP so callers bind it as a
      // Timestamp rather than an int.
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put("UPDATE_TIMESTAMP", colInfo);
   }

   // Column Constants
   public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

   public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

   public static final String PORT_ID = "PORT_ID";

   public static final String REDUNDANCY_ID = "REDUNDANCY_ID";

   public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

   public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

   /*******************************************************************************************
    * Return the type value for the SnapshotId column.
    * 
    * @return The SnapshotId value.
    ******************************************************************************************/
   public int getSnapshotId()
   {
      return this.m_SnapshotId;
   }

   /*******************************************************************************************
    * Return the type value for the SnapshotToId column.
    * 
    * @return The SnapshotToId value.
    ******************************************************************************************/
   public int getSnapshotToId()
   {
      return this.m_SnapshotToId;
   }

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
    * Set the value for the SnapshotId column in this object.
    * 
    * @param SnapshotId The new SnapshotId value to be used.
    ******************************************************************************************/
   public void setSnapshotId(int SnapshotId)
   {
      this.m_SnapshotId = SnapshotId;
   }

   /*******************************************************************************************
    * Set the value for the SnapshotToId column in this object.
    * 
    * @param SnapshotToId The new SnapshotToId value to be used.
    ******************************************************************************************/
   public void setSnapshotToId(int SnapshotToId)
   {
      this.m_SnapshotToId = SnapshotToId;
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
    * Lists the six columns in declaration order, one per line, as NAME, two tabs, then the value.
    * An unset int shows as Integer.MIN_VALUE after clear(), or as 0 before any clear().
    */
   public String toString()
   {
      StringBuffer output = new StringBuffer();
      output.append("SNAPSHOT_ID:\t\t");
      output.append(this.getSnapshotId());
      output.append("\n");

      output.append("SNAPSHOT_TO_ID:\t\t");
      output.append(this.getSnapshotToId());
      output.append("\n");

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
      // Integer.MIN_VALUE marks an int column as having no value, since a primitive int cannot
      // hold null. A caller checking for unset columns must compare against this marker, not 0.
      this.m_SnapshotId = Integer.MIN_VALUE;

      this.m_SnapshotToId = Integer.MIN_VALUE;

      this.m_PortId = Integer.MIN_VALUE;

      this.m_RedundancyId = Integer.MIN_VALUE;

      this.m_SubsystemId = Integer.MIN_VALUE;

      // The timestamp uses the shared DBConstants marker instead of null, so after clear()
      // getUpdateTimestamp never returns null.
      this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
   }

   /*******************************************************************************************
    * This method returns the name of the table, used for SQL building.
    * 
    * @return The database table name, not inlcuding any schema prefixes.
    ******************************************************************************************/
   public static String getTablename()
   {
      // Static, so callers can get the name without an instance. A subclass cannot override it,
      // only hide it.
      return TABLE_NM;
   }

   /*******************************************************************************************
    * Returns the ColumnInfo object representing the column name input. If the input column does
    * not exist in this table then <code>null</code> is returned. Table Name: T_RES_PORT2REDUNDANCY_SNAPSHOT
    * 
    * @param colName The name of the column of interest.
    * @return The info object, or <code>null</code> if the input was not found.
    ******************************************************************************************/
   public static ColumnInfo getColumnInfo(String colName)
   {
      // Returns null for a name not in the map. Hashtable rejects a null key, so a null colName
      // throws NullPointerException instead of returning null. Matching is case sensitive:
      // "port_id" is not found.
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
