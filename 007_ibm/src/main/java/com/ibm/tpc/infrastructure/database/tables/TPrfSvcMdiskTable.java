/*
 * Holds one row of the T_PRF_SVC_MDISK table as typed fields, together with a class-wide catalog
 * describing that table's columns. A static initializer fills the catalog once, at class load,
 * mapping each column name to a ColumnInfo that carries the table name, the column name and its
 * java.sql.Types code. Instances are filled through the setters, read through the getters, reset
 * by clear() and printed by toString(). The static getters expose the table name, a single
 * column's description, or a copy of the whole catalog without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so a concrete subclass is needed before a row object can exist; the catalog and the
 * static lookups still work without one.
 */
public abstract class TPrfSvcMdiskTable extends DBTable {

   /**
    * Table Name
    */
   protected static final String TABLE_NM = "T_PRF_SVC_MDISK";

   /**
    * column structure T_PRF_SVC_MDISK
    */
   private static Hashtable m_colList  = new Hashtable();

   /**
    * One field per catalog entry, 19 in all, each with the primitive Java type that matches its
    * registered JDBC type: INTEGER to int, SMALLINT to short, BIGINT to long. Being primitives,
    * they cannot hold null, and clear() puts them at their type's minimum instead.
    */
   protected int m_TimeId;
   protected int m_ElementId;
   protected int m_IntervalLen;
   /**
    * The only short field, matching the only SMALLINT column, so it holds values from -32768 to
    * 32767.
    */
   protected short m_NumNodes;
   /**
    * This field and the eleven after it, down to m_PeakWriteQTime, are long because their columns
    * are registered as BIGINT.
    */
   protected long m_ReadIo;
   protected long m_WriteIo;
   protected long m_ReadKb;
   protected long m_WriteKb;
   protected long m_ReadETime;
   protected long m_WriteETime;
   protected long m_ReadQTime;
   protected long m_WriteQTime;
   protected long m_PeakReadETime;
   protected long m_PeakWriteETime;
   protected long m_PeakReadQTime;
   protected long m_PeakWriteQTime;
   protected int m_DevId;
   protected int m_TargetIo;
   protected int m_InflightIo;

   /**
    * Column enumeration for T_PRF_SVC_MDISK
    */
   public static final String TIME_ID = "TIME_ID";
   /**
    * Each constant's text is identical to the key under which the static block registers that
    * column, so getColumnInfo(READ_IO) finds its entry. toString() also uses the constants as
    * labels. The static block repeats the names as literals rather than using these constants, so
    * a change to a constant's value must be made there as well, or lookups by the constant return
    * null.
    */
   public static final String ELEMENT_ID = "ELEMENT_ID";
   public static final String INTERVAL_LEN = "INTERVAL_LEN";
   public static final String NUM_NODES = "NUM_NODES";
   public static final String READ_IO = "READ_IO";
   public static final String WRITE_IO = "WRITE_IO";
   public static final String READ_KB = "READ_KB";
   public static final String WRITE_KB = "WRITE_KB";
   public static final String READ_E_TIME = "READ_E_TIME";
   public static final String WRITE_E_TIME = "WRITE_E_TIME";
   public static final String READ_Q_TIME = "READ_Q_TIME";
   public static final String WRITE_Q_TIME = "WRITE_Q_TIME";
   public static final String PEAK_READ_E_TIME = "PEAK_READ_E_TIME";
   public static final String PEAK_WRITE_E_TIME = "PEAK_WRITE_E_TIME";
   public static final String PEAK_READ_Q_TIME = "PEAK_READ_Q_TIME";
   public static final String PEAK_WRITE_Q_TIME = "PEAK_WRITE_Q_TIME";
   public static final String DEV_ID = "DEV_ID";
   public static final String TARGET_IO = "TARGET_IO";
   public static final String INFLIGHT_IO = "INFLIGHT_IO";

   /**
    * Runs once, when the class is initialized and before any static method can be called, and
    * registers 19 columns in the same order as the fields. The declaration of m_colList must stay
    * above this block, because static initializers run in text order and the compiler rejects a
    * forward reference to it.
    */
   static
   {
      // A single variable is reused for every column, but it is pointed at a new object before
      // each registration.
      ColumnInfo colInfo;

      // A new ColumnInfo is needed for each column because put stores the reference itself;
      // reusing one object would leave every key pointing at the last column's settings.
      colInfo = new ColumnInfo();
      // The literal has the same text as TABLE_NM, so the catalog entries and getTablename()
      // report the same table.
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("TIME_ID");
      colInfo.setDataType(Types.INTEGER);
      // The key is the same text as the name set just above. Registering the same key twice would
      // silently replace the earlier entry and lower the catalog's size.
      m_colList.put("TIME_ID",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("ELEMENT_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("ELEMENT_ID",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("INTERVAL_LEN");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("INTERVAL_LEN",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("NUM_NODES");
      // The sole SMALLINT column; its field and accessors use short.
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put("NUM_NODES",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("READ_IO");
      // First of the twelve BIGINT columns, from READ_IO through PEAK_WRITE_Q_TIME.
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("READ_IO",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("WRITE_IO");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("WRITE_IO",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("READ_KB");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("READ_KB",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("WRITE_KB");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("WRITE_KB",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("READ_E_TIME");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("READ_E_TIME",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("WRITE_E_TIME");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("WRITE_E_TIME",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("READ_Q_TIME");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("READ_Q_TIME",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("WRITE_Q_TIME");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("WRITE_Q_TIME",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("PEAK_READ_E_TIME");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("PEAK_READ_E_TIME",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("PEAK_WRITE_E_TIME");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("PEAK_WRITE_E_TIME",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("PEAK_READ_Q_TIME");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("PEAK_READ_Q_TIME",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("PEAK_WRITE_Q_TIME");
      colInfo.setDataType(Types.BIGINT);
      m_colList.put("PEAK_WRITE_Q_TIME",colInfo);

      // The last three columns return to INTEGER, like the first three.
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("DEV_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("DEV_ID",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("TARGET_IO");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("TARGET_IO",colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_PRF_SVC_MDISK");
      colInfo.setName("INFLIGHT_IO");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("INFLIGHT_IO",colInfo);

   }

   /**
    * Getter for column: TimeId
    */
   public int getTimeId()
   {
      // Returns the stored value as it is, including the type's minimum left by clear(); none of
      // the getters check for that.
      return m_TimeId;
   }

   /**
    * Getter for column: ElementId
    */
   public int getElementId()
   {
      return m_ElementId;
   }

   /**
    * Getter for column: IntervalLen
    */
   public int getIntervalLen()
   {
      return m_IntervalLen;
   }

   /**
    * Getter for column: NumNodes
    */
   public short getNumNodes()
   {
      return m_NumNodes;
   }

   /**
    * Getter for column: ReadIo
    */
   public long getReadIo()
   {
      return m_ReadIo;
   }

   /**
    * Getter for column: WriteIo
    */
   public long getWriteIo()
   {
      return m_WriteIo;
   }

   /**
    * Getter for column: ReadKb
    */
   public long getReadKb()
   {
      return m_ReadKb;
   }

   /**
    * Getter for column: WriteKb
    */
   public long getWriteKb()
   {
      return m_WriteKb;
   }

   /**
    * Getter for column: ReadETime
    */
   public long getReadETime()
   {
      return m_ReadETime;
   }

   /**
    * Getter for column: WriteETime
    */
   public long getWriteETime()
   {
      return m_WriteETime;
   }

   /**
    * Getter for column: ReadQTime
    */
   public long getReadQTime()
   {
      return m_ReadQTime;
   }

   /**
    * Getter for column: WriteQTime
    */
   public long getWriteQTime()
   {
      return m_WriteQTime;
   }

   /**
    * Getter for column: PeakReadETime
    */
   public long getPeakReadETime()
   {
      return m_PeakReadETime;
   }

   /**
    * Getter for column: PeakWriteETime
    */
   public long getPeakWriteETime()
   {
      return m_PeakWriteETime;
   }

   /**
    * Getter for column: PeakReadQTime
    */
   public long getPeakReadQTime()
   {
      return m_PeakReadQTime;
   }

   /**
    * Getter for column: PeakWriteQTime
    */
   public long getPeakWriteQTime()
   {
      return m_PeakWriteQTime;
   }

   /**
    * Getter for column: DevId
    */
   public int getDevId()
   {
      return m_DevId;
   }

   /**
    * Getter for column: TargetIo
    */
   public int getTargetIo()
   {
      return m_TargetIo;
   }

   /**
    * Getter for column: InflightIo
    */
   public int getInflightIo()
   {
      return m_InflightIo;
   }

   /**
    * Setter for column: TimeId
    */
   public void setTimeId(int TimeId)
   {
      // None of the setters validate their input, so any value the type can hold is stored,
      // including the minimum that clear() writes.
      m_TimeId = TimeId;
   }

   /**
    * Setter for column: ElementId
    */
   public void setElementId(int ElementId)
   {
      m_ElementId = ElementId;
   }

   /**
    * Setter for column: IntervalLen
    */
   public void setIntervalLen(int IntervalLen)
   {
      m_IntervalLen = IntervalLen;
   }

   /**
    * Setter for column: NumNodes
    */
   public void setNumNodes(short NumNodes)
   {
      // Takes a short, so a caller holding an int must cast it, and the cast wraps out-of-range
      // values: (short)40000 becomes -25536.
      m_NumNodes = NumNodes;
   }

   /**
    * Setter for column: ReadIo
    */
   public void setReadIo(long ReadIo)
   {
      m_ReadIo = ReadIo;
   }

   /**
    * Setter for column: WriteIo
    */
   public void setWriteIo(long WriteIo)
   {
      m_WriteIo = WriteIo;
   }

   /**
    * Setter for column: ReadKb
    */
   public void setReadKb(long ReadKb)
   {
      m_ReadKb = ReadKb;
   }

   /**
    * Setter for column: WriteKb
    */
   public void setWriteKb(long WriteKb)
   {
      m_WriteKb = WriteKb;
   }

   /**
    * Setter for column: ReadETime
    */
   public void setReadETime(long ReadETime)
   {
      m_ReadETime = ReadETime;
   }

   /**
    * Setter for column: WriteETime
    */
   public void setWriteETime(long WriteETime)
   {
      m_WriteETime = WriteETime;
   }

   /**
    * Setter for column: ReadQTime
    */
   public void setReadQTime(long ReadQTime)
   {
      m_ReadQTime = ReadQTime;
   }

   /**
    * Setter for column: WriteQTime
    */
   public void setWriteQTime(long WriteQTime)
   {
      m_WriteQTime = WriteQTime;
   }

   /**
    * Setter for column: PeakReadETime
    */
   public void setPeakReadETime(long PeakReadETime)
   {
      m_PeakReadETime = PeakReadETime;
   }

   /**
    * Setter for column: PeakWriteETime
    */
   public void setPeakWriteETime(long PeakWriteETime)
   {
      m_PeakWriteETime = PeakWriteETime;
   }

   /**
    * Setter for column: PeakReadQTime
    */
   public void setPeakReadQTime(long PeakReadQTime)
   {
      m_PeakReadQTime = PeakReadQTime;
   }

   /**
    * Setter for column: PeakWriteQTime
    */
   public void setPeakWriteQTime(long PeakWriteQTime)
   {
      m_PeakWriteQTime = PeakWriteQTime;
   }

   /**
    * Setter for column: DevId
    */
   public void setDevId(int DevId)
   {
      m_DevId = DevId;
   }

   /**
    * Setter for column: TargetIo
    */
   public void setTargetIo(int TargetIo)
   {
      m_TargetIo = TargetIo;
   }

   /**
    * Setter for column: InflightIo
    */
   public void setInflightIo(int InflightIo)
   {
      m_InflightIo = InflightIo;
   }

   /**
    * Builds one line per column, in field order, as the constant name, a colon, two tabs, the
    * value and a newline, for example "TIME_ID:\t\t5\n", so the text ends with a newline. It reads
    * through the getters, so a subclass that overrides a getter changes the printed value. After
    * clear(), an int column prints -2147483648.
    */
   public String toString()
   {
         // The buffer is local to this call, so it is not shared between threads.
         StringBuffer output = new StringBuffer();
         output.append(TIME_ID+":\t\t");
         output.append(getTimeId());
         output.append("\n");
         output.append(ELEMENT_ID+":\t\t");
         output.append(getElementId());
         output.append("\n");
         output.append(INTERVAL_LEN+":\t\t");
         output.append(getIntervalLen());
         output.append("\n");
         output.append(NUM_NODES+":\t\t");
         output.append(getNumNodes());
         output.append("\n");
         output.append(READ_IO+":\t\t");
         output.append(getReadIo());
         output.append("\n");
         output.append(WRITE_IO+":\t\t");
         output.append(getWriteIo());
         output.append("\n");
         output.append(READ_KB+":\t\t");
         output.append(getReadKb());
         output.append("\n");
         output.append(WRITE_KB+":\t\t");
         output.append(getWriteKb());
         output.append("\n");
         output.append(READ_E_TIME+":\t\t");
         output.append(getReadETime());
         output.append("\n");
         output.append(WRITE_E_TIME+":\t\t");
         output.append(getWriteETime());
         output.append("\n");
         output.append(READ_Q_TIME+":\t\t");
         output.append(getReadQTime());
         output.append("\n");
         output.append(WRITE_Q_TIME+":\t\t");
         output.append(getWriteQTime());
         output.append("\n");
         output.append(PEAK_READ_E_TIME+":\t\t");
         output.append(getPeakReadETime());
         output.append("\n");
         output.append(PEAK_WRITE_E_TIME+":\t\t");
         output.append(getPeakWriteETime());
         output.append("\n");
         output.append(PEAK_READ_Q_TIME+":\t\t");
         output.append(getPeakReadQTime());
         output.append("\n");
         output.append(PEAK_WRITE_Q_TIME+":\t\t");
         output.append(getPeakWriteQTime());
         output.append("\n");
         output.append(DEV_ID+":\t\t");
         output.append(getDevId());
         output.append("\n");
         output.append(TARGET_IO+":\t\t");
         output.append(getTargetIo());
         output.append("\n");
         output.append(INFLIGHT_IO+":\t\t");
         output.append(getInflightIo());
         output.append("\n");
      return output.toString();
   }

   /**
    * Resets every one of the 19 fields to the smallest value of its Java type, not to zero. A
    * caller that needs to tell reset fields apart has to compare against Integer.MIN_VALUE,
    * Short.MIN_VALUE or Long.MIN_VALUE according to the field's type.
    */
   public void clear()
   {
      m_TimeId = Integer.MIN_VALUE;
      m_ElementId = Integer.MIN_VALUE;
      m_IntervalLen = Integer.MIN_VALUE;
      // For the short field this is -32768.
      m_NumNodes = Short.MIN_VALUE;
      m_ReadIo = Long.MIN_VALUE;
      m_WriteIo = Long.MIN_VALUE;
      m_ReadKb = Long.MIN_VALUE;
      m_WriteKb = Long.MIN_VALUE;
      m_ReadETime = Long.MIN_VALUE;
      m_WriteETime = Long.MIN_VALUE;
      m_ReadQTime = Long.MIN_VALUE;
      m_WriteQTime = Long.MIN_VALUE;
      m_PeakReadETime = Long.MIN_VALUE;
      m_PeakWriteETime = Long.MIN_VALUE;
      m_PeakReadQTime = Long.MIN_VALUE;
      m_PeakWriteQTime = Long.MIN_VALUE;
      m_DevId = Integer.MIN_VALUE;
      m_TargetIo = Integer.MIN_VALUE;
      m_InflightIo = Integer.MIN_VALUE;
   }

   /**
    * Static, so the table name is available without creating a row object.
    */
   public static String getTablename()
   {
      return TABLE_NM;
   }

   /**
    * Returns the shared entry registered by the static block, or null for any name that is not a
    * key. Matching is exact and case-sensitive, so "time_id" gives null. A null argument makes
    * Hashtable.get throw a NullPointerException.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      return (ColumnInfo)m_colList.get(colName);
   }

   public static Hashtable getColumns()
   {
      // Hashtable.clone is shallow: adding or removing keys in the returned table leaves the
      // catalog unchanged, but the ColumnInfo values are the same objects the catalog holds, so
      // calling their setters changes what later lookups return. The copy is typed as a raw
      // Hashtable, so callers cast each value to ColumnInfo, as getColumnInfo does.
      return (Hashtable)m_colList.clone();
   }
}
