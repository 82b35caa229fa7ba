/*
 * Holds one row of the T_RES_ISCSI_AUTH table as five protected fields, each read and written
 * through its own getter and setter. One static column map, shared by every instance, is filled
 * once when the class loads. That map records each column's SQL type, and the static lookups read
 * from it. clear() resets all five fields to marker values, and toString() prints them one per
 * line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ColumnMap;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResIscsiAuthTable extends DBTable
{
   public static final String TABLE_NAME = "T_RES_ISCSI_AUTH";
   public static final String AUTH_TYPE = "AUTH_TYPE";
   public static final String MASKING_INFO_ID = "MASKING_INFO_ID";
   public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
   public static final String CHAP_NAME = "CHAP_NAME";
   public static final String CHAP_SECRET = "CHAP_SECRET";

   /**
    * Shared by all instances and every subclass, so it is built once rather than per object.
    */
   private static ColumnMap columns = new ColumnMap(TABLE_NAME);

   /**
    * Runs once at class initialization, so the columns are registered before any static lookup can
    * run.
    */
   static
   {
      columns.add(new ColumnInfo(AUTH_TYPE, Types.SMALLINT));
      columns.add(new ColumnInfo(MASKING_INFO_ID, Types.INTEGER));
      columns.add(new ColumnInfo(SUBSYSTEM_ID, Types.INTEGER));
      columns.add(new ColumnInfo(CHAP_NAME, Types.VARCHAR));
      columns.add(new ColumnInfo(CHAP_SECRET, Types.VARCHAR));
   }

   /**
    * Backs getAuthType and setAuthType, despite its different name.
    */
   protected short m_iscsiAuthType;
   protected int m_maskingInfoId;
   protected int m_subsystemId;
   protected String m_chapName;
   protected String m_chapSecret;

   public short getAuthType()
   {
      return m_iscsiAuthType;
   }

   public void setAuthType(short authType)
   {
      m_iscsiAuthType = authType;
   }

   public int getMaskingInfoId()
   {
      return m_maskingInfoId;
   }

   public void setMaskinginfoId(int maskingInfoId)
   {
      m_maskingInfoId = maskingInfoId;
   }

   public int getSubsystemId()
   {
      return m_subsystemId;
   }

   public void setSubsystemId(int subsystemId)
   {
      m_subsystemId = subsystemId;
   }

   public String getChapName()
   {
      return m_chapName;
   }

   public void setChapName(String chapName)
   {
      m_chapName = chapName;
   }

   public String getChapSecret()
   {
      return m_chapSecret;
   }

   public void setChapSecret(String chapSecret)
   {
      m_chapSecret = chapSecret;
   }

   public String toString()
   {
      StringBuilder text = new StringBuilder();
      // Writes one "NAME:\t\tvalue\n" line per column in table order. For example, an auth type of
      // 2 yields "AUTH_TYPE:\t\t2\n", and a null string field prints as "null".
      text.append(AUTH_TYPE + ":\t\t").append(getAuthType()).append("\n").append(MASKING_INFO_ID + ":\t\t").append(getMaskingInfoId()).append("\n").append(SUBSYSTEM_ID + ":\t\t").append(
         getSubsystemId()).append("\n").append(CHAP_NAME + ":\t\t").append(getChapName()).append("\n").append(CHAP_SECRET + ":\t\t").append(
                  getChapSecret()).append("\n");
      return text.toString();
   }

   /**
    * Uses MIN_VALUE for numbers and DBConstants.INVALID_STRING_VALUE for strings, not 0 or null,
    * so a real zero is never mistaken for a cleared field.
    */
   public void clear()
   {
      m_iscsiAuthType = Short.MIN_VALUE;
      m_maskingInfoId = Integer.MIN_VALUE;
      m_subsystemId = Integer.MIN_VALUE;
      m_chapName = DBConstants.INVALID_STRING_VALUE;
      m_chapSecret = DBConstants.INVALID_STRING_VALUE;
   }

   public static String getTableName()
   {
      return TABLE_NAME;
   }

   public static ColumnInfo getColumnInfo(String columnName)
   {
      return columns.get(columnName);
   }

   public static Hashtable<String, ColumnInfo> getColumns()
   {
      // Hands back a clone of the shared map, cast to Hashtable, rather than the map itself.
      return (Hashtable<String, ColumnInfo>) columns.clone();
   }
}
