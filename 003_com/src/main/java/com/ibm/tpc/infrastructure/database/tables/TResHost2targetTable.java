/*
 * Holds one row of the T_RES_HOST2TARGET table, whose five columns are four INTEGER ids and an
 * UPDATE_TIMESTAMP, with column metadata built once in a static block at class load. It follows
 * the same pattern as the other table classes: a getter and setter per field, clear() to reset to
 * sentinels, toString() for a text dump, and static lookups of the table name and column map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResHost2targetTable extends DBTable
{
   protected static final String TABLE_NM = "T_RES_HOST2TARGET";
                              private static Hashtable m_colList = new Hashtable();
   protected int              m_Host2targetId;
   protected int              m_HostId;
   protected int              m_Ssid;
   protected int              m_TargetId;
   protected Timestamp        m_UpdateTimestamp;

   public static final String HOST2TARGET_ID = "HOST2TARGET_ID";
   public static final String HOST_ID = "HOST_ID";
   public static final String SSID = "SSID";
   public static final String TARGET_ID = "TARGET_ID";
   public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

   /**
    * Registers all five columns with fresh ColumnInfo objects, keyed by the same strings as the
    * public name constants above, so lookups by constant succeed.
    */
   static
   {

         ColumnInfo colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HOST2TARGET");
         colInfo.setName("HOST2TARGET_ID");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("HOST2TARGET_ID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HOST2TARGET");
         colInfo.setName("HOST_ID");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("HOST_ID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HOST2TARGET");
         colInfo.setName("SSID");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("SSID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HOST2TARGET");
         colInfo.setName("TARGET_ID");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("TARGET_ID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HOST2TARGET");
         colInfo.setName("UPDATE_TIMESTAMP");
         colInfo.setDataType(java.sql.Types.TIMESTAMP);
         m_colList.put("UPDATE_TIMESTAMP", colInfo);

   }


   public int getHost2targetId()
   {
      return m_Host2targetId;
   }

   public int getHostId()
   {
      return m_HostId;
   }

   public int getSsid()
   {
      return m_Ssid;
   }

   public int getTargetId()
   {
      return m_TargetId;
   }

   public Timestamp getUpdateTimestamp()
   {
      return m_UpdateTimestamp;
   }



   public void setHost2targetId(int Host2targetId)
   {
      m_Host2targetId = Host2targetId;
   }

   public void setHostId(int HostId)
   {
      m_HostId = HostId;
   }

   public void setSsid(int Ssid)
   {
      m_Ssid = Ssid;
   }

   public void setTargetId(int TargetId)
   {
      m_TargetId = TargetId;
   }

   public void setUpdateTimestamp(Timestamp UpdateTimestamp)
   {
      m_UpdateTimestamp = UpdateTimestamp;
   }


   /**
    * Writes one "NAME:", two tabs, value line per column; a null timestamp prints as "null".
    */
   public String toString()
   {
      StringBuffer output= new StringBuffer();
      output.append("HOST2TARGET_ID:\t\t").append(getHost2targetId())
            .append("\n");

      output.append("HOST_ID:\t\t").append(getHostId())
            .append("\n");

      output.append("SSID:\t\t").append(getSsid())
            .append("\n");

      output.append("TARGET_ID:\t\t").append(getTargetId())
            .append("\n");

      output.append("UPDATE_TIMESTAMP:\t\t").append(getUpdateTimestamp())
            .append("\n");

      return output.toString();
   }


   /**
    * The int ids become Integer.MIN_VALUE, so a cleared row prints "SSID:\t\t-2147483648", and the
    * timestamp becomes the DBConstants invalid timestamp.
    */
   public void clear()
   {
      m_Host2targetId = Integer.MIN_VALUE;
      m_HostId = Integer.MIN_VALUE;
      m_Ssid = Integer.MIN_VALUE;
      m_TargetId = Integer.MIN_VALUE;
      m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
   }

   public static String getTablename()
   {
      return TABLE_NM;
   }

   /**
    * An unknown or differently-cased name gives null, and a null name throws NullPointerException
    * from Hashtable.get.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      return (ColumnInfo)m_colList.get(colName);
   }

   /**
    * Shallow copy: the map is new, but its ColumnInfo values are shared with the class map.
    */
   public static Hashtable getColumns()
   {
      return (Hashtable)m_colList.clone();
   }
}
