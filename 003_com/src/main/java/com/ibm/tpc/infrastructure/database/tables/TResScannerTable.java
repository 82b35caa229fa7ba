/*
 * Models one row of T_RES_SCANNER as an abstract record with 8 typed fields. A static map pairs
 * each column name with a ColumnInfo that names this table and the column's java.sql.Types code.
 * Values move in and out through getters and setters, clear resets them to sentinels, and toString
 * prints them as labelled lines. The map is built once at class initialization and shared by every
 * instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResScannerTable extends DBTable
{
   protected static final String TABLE_NM = "T_RES_SCANNER";

   private static Hashtable m_colList = new Hashtable();
   /**
    * Unlike the integer ids of the server and session tables, SCANNER_ID is a VARCHAR key held as
    * a String. clear therefore resets it to the string sentinel rather than to Integer.MIN_VALUE.
    */
   protected String m_ScannerId;
   protected String m_Version;
   protected String m_Type;
   protected int m_InactiveProcessed;
   protected int m_Port;
   protected String m_AgentName;
   protected short m_Enabled;
   protected int m_Benchmark;

   public static final String SCANNER_ID = "SCANNER_ID";
   public static final String VERSION = "VERSION";
   public static final String TYPE = "TYPE";
   public static final String INACTIVE_PROCESSED = "INACTIVE_PROCESSED";
   public static final String PORT = "PORT";
   public static final String AGENT_NAME = "AGENT_NAME";
   public static final String ENABLED = "ENABLED";
   public static final String BENCHMARK = "BENCHMARK";

   /**
    * Each column gets its own ColumnInfo. TYPE is CHAR and ENABLED is SMALLINT, which is why the
    * Type field is a String and Enabled is a short.
    */
   static
   {
      ColumnInfo colInfo;

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SCANNER_ID);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(SCANNER_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VERSION);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(VERSION,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TYPE);
      colInfo.setDataType(Types.CHAR);
      m_colList.put(TYPE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(INACTIVE_PROCESSED);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(INACTIVE_PROCESSED,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PORT);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(PORT,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(AGENT_NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(AGENT_NAME,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ENABLED);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(ENABLED,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(BENCHMARK);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(BENCHMARK,colInfo);

   }

   public String getScannerId()
   {
      return m_ScannerId;
   }

   public String getVersion()
   {
      return m_Version;
   }

   public String getType()
   {
      return m_Type;
   }

   public int getInactiveProcessed()
   {
      return m_InactiveProcessed;
   }

   public int getPort()
   {
      return m_Port;
   }

   public String getAgentName()
   {
      return m_AgentName;
   }

   public short getEnabled()
   {
      return m_Enabled;
   }

   public int getBenchmark()
   {
      return m_Benchmark;
   }

   /**
    * No check is made on the value, so any string, including null, is stored as given.
    */
   public void setScannerId(String ScannerId)
   {
      m_ScannerId = ScannerId;
   }

   public void setVersion(String Version)
   {
      m_Version = Version;
   }

   public void setType(String Type)
   {
      m_Type = Type;
   }

   public void setInactiveProcessed(int InactiveProcessed)
   {
      m_InactiveProcessed = InactiveProcessed;
   }

   public void setPort(int Port)
   {
      m_Port = Port;
   }

   public void setAgentName(String AgentName)
   {
      m_AgentName = AgentName;
   }

   /**
    * Takes a short to match the SMALLINT column, so an int argument needs an explicit cast, and
    * values outside -32768..32767 wrap when cast.
    */
   public void setEnabled(short Enabled)
   {
      m_Enabled = Enabled;
   }

   public void setBenchmark(int Benchmark)
   {
      m_Benchmark = Benchmark;
   }

   /**
    * Output follows declaration order with two tabs after each label. A null AgentName prints
    * "null", and a cleared Enabled prints -32768.
    */
   public String toString()
   {
      StringBuffer output = new StringBuffer();

      output.append(SCANNER_ID + ":\t\t");
      output.append(getScannerId());
      output.append("\n");
      output.append(VERSION + ":\t\t");
      output.append(getVersion());
      output.append("\n");
      output.append(TYPE + ":\t\t");
      output.append(getType());
      output.append("\n");
      output.append(INACTIVE_PROCESSED + ":\t\t");
      output.append(getInactiveProcessed());
      output.append("\n");
      output.append(PORT + ":\t\t");
      output.append(getPort());
      output.append("\n");
      output.append(AGENT_NAME + ":\t\t");
      output.append(getAgentName());
      output.append("\n");
      output.append(ENABLED + ":\t\t");
      output.append(getEnabled());
      output.append("\n");
      output.append(BENCHMARK + ":\t\t");
      output.append(getBenchmark());
      output.append("\n");

      return output.toString();
   }

   /**
    * Int fields take Integer.MIN_VALUE and the short Enabled takes Short.MIN_VALUE. A cleared
    * BENCHMARK, for example, reads -2147483648, which cannot be mistaken for a real 0.
    */
   public void clear()
   {
      m_ScannerId = DBConstants.INVALID_STRING_VALUE;
      m_Version = DBConstants.INVALID_STRING_VALUE;
      m_Type = DBConstants.INVALID_STRING_VALUE;
      m_InactiveProcessed = Integer.MIN_VALUE;
      m_Port = Integer.MIN_VALUE;
      m_AgentName = DBConstants.INVALID_STRING_VALUE;
      m_Enabled = Short.MIN_VALUE;
      m_Benchmark = Integer.MIN_VALUE;

   }


   public static String getTablename()
   {
      return TABLE_NM;
   }

   /**
    * Returns the shared ColumnInfo, or null for a name not among the 8 keys. A null name makes
    * Hashtable throw NullPointerException.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      return (ColumnInfo) m_colList.get(colName);
   }

   /**
    * Returns a shallow copy: the caller can change the returned map without touching the shared
    * one, but its ColumnInfo values are the same objects.
    */
   public static Hashtable getColumns()
   {
      return (Hashtable) m_colList.clone();
   }
}
