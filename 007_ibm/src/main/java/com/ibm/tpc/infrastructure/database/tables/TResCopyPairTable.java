/*
 * Holds one row of the T_RES_COPY_PAIR table as typed fields, alongside a class-wide catalog of
 * that table's column metadata. A static initializer runs once at class load and fills a shared
 * Hashtable with one ColumnInfo per column, recording the table name, the column name and a
 * java.sql.Types code, keyed by the public column-name constants. The static accessors read that
 * catalog and return copies, while each instance carries row values through plain getters and
 * setters. clear() puts every field back to a per-type sentinel, and toString() prints every
 * column name with its current value in one fixed column order. The class is abstract, so it is
 * only used through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * <pre>
 * Abstract entity bean to access T_RES_COPY_PAIR table
 * </pre>
 */
public abstract class TResCopyPairTable extends DBTable {
/**
*  Table name <B>T_RES_COPY_PAIR</B>.
*/
   protected static final String TABLE_NM = "T_RES_COPY_PAIR";

   /**
    * Static, so all instances and all callers share one catalog of 26 entries, one per column
    * constant. The shown code writes to it only in the static block below; afterwards it is only
    * read, either by lookup or by cloning.
    */
   private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
   
   /**
    * One field per column. The Java type follows the Types code registered for that column:
    * INTEGER maps to int, SMALLINT to short, VARCHAR to String and TIMESTAMP to Timestamp. The int
    * and short fields are primitives and cannot hold null, so clear() marks them as empty with
    * MIN_VALUE instead.
    */
   protected int m_CopyPairId;
   protected int m_SourceSvid;
   protected int m_TargetSvid;
   protected String m_SourceCopyId;
   protected String m_TargetCopyId;
   protected short m_CopyType;
   protected Timestamp m_UpdateTimestamp;
   protected short m_Detectable;
   protected int m_SourceSubsystemId;
   protected String m_SourceSubsystemSerialNumber;
   protected int m_TargetSubsystemId;
   protected String m_TargetSubsystemSerialNumber;
   protected String m_CgName;
   protected String m_CgNumber;
   protected String m_CgTargetName;
   protected String m_Name;
   protected short m_Status;
   protected short m_CgStatus;
   protected Timestamp m_LastSyncTime;
   protected short m_CopySubType;
   protected int m_CyclePeriodSeconds;
   protected int m_SourceSvmId;
   protected int m_TargetSvmId;
   protected String m_SourceSvmName;
   protected String m_TargetSvmName;
   protected String m_PartnershipType;
   
   /**
    * Each constant's text is the column name itself. It serves three purposes: the key into
    * m_colList, the name stored in its ColumnInfo, and the label printed by toString(). Adding a
    * column therefore needs a constant, a field, a ColumnInfo block, a getter and setter, a
    * toString entry and a clear() line, all kept in step.
    */
   public static final String COPY_PAIR_ID = "COPY_PAIR_ID";
   public static final String SOURCE_SVID = "SOURCE_SVID";
   public static final String TARGET_SVID = "TARGET_SVID";
   public static final String SOURCE_COPY_ID = "SOURCE_COPY_ID";
   public static final String TARGET_COPY_ID = "TARGET_COPY_ID";
   public static final String COPY_TYPE = "COPY_TYPE";
   public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
   public static final String DETECTABLE = "DETECTABLE";
   public static final String SOURCE_SUBSYSTEM_ID = "SOURCE_SUBSYSTEM_ID";
   public static final String SOURCE_SUBSYSTEM_SERIAL_NUMBER = "SOURCE_SUBSYSTEM_SERIAL_NUMBER";
   public static final String TARGET_SUBSYSTEM_ID = "TARGET_SUBSYSTEM_ID";
   public static final String TARGET_SUBSYSTEM_SERIAL_NUMBER = "TARGET_SUBSYSTEM_SERIAL_NUMBER";
   public static final String CG_NAME = "CG_NAME";
   public static final String CG_NUMBER = "CG_NUMBER";
   public static final String CG_TARGET_NAME = "CG_TARGET_NAME";
   public static final String NAME = "NAME";
   public static final String STATUS = "STATUS";
   public static final String CG_STATUS = "CG_STATUS";
   public static final String LAST_SYNC_TIME = "LAST_SYNC_TIME";
   public static final String COPY_SUB_TYPE = "COPY_SUB_TYPE";
   public static final String CYCLE_PERIOD_SECONDS = "CYCLE_PERIOD_SECONDS";
   public static final String SOURCE_SVM_ID = "SOURCE_SVM_ID";
   public static final String TARGET_SVM_ID = "TARGET_SVM_ID";
   public static final String SOURCE_SVM_NAME = "SOURCE_SVM_NAME";
   public static final String TARGET_SVM_NAME = "TARGET_SVM_NAME";
   public static final String PARTNERSHIP_TYPE = "PARTNERSHIP_TYPE";
   
   /**
    * Runs once when the class is initialized, so m_colList is complete before any static accessor
    * can read it.
    */
   static
   {
      ColumnInfo colInfo = null;
      
      // A new ColumnInfo is created for every column because the map stores references. Reusing
      // one object would leave every key pointing at the settings of the last column configured.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(COPY_PAIR_ID);
      // The Types code recorded here should match the Java type of the matching field. For
      // example, INTEGER here pairs with the int field m_CopyPairId.
      colInfo.setDataType(Types.INTEGER);
      // The key is the same constant passed to setName, so a lookup by column name finds the entry
      // for that column. Putting a key that is already present would silently replace the earlier
      // entry.
      m_colList.put(COPY_PAIR_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SOURCE_SVID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SOURCE_SVID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TARGET_SVID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(TARGET_SVID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SOURCE_COPY_ID);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(SOURCE_COPY_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TARGET_COPY_ID);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(TARGET_COPY_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(COPY_TYPE);
      // SMALLINT columns are held in short fields, for example m_CopyType.
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(COPY_TYPE, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(UPDATE_TIMESTAMP);
      // TIMESTAMP columns are held as java.sql.Timestamp objects and may be null in a field that
      // was never set.
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put(UPDATE_TIMESTAMP, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DETECTABLE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(DETECTABLE, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SOURCE_SUBSYSTEM_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SOURCE_SUBSYSTEM_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SOURCE_SUBSYSTEM_SERIAL_NUMBER);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(SOURCE_SUBSYSTEM_SERIAL_NUMBER, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TARGET_SUBSYSTEM_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(TARGET_SUBSYSTEM_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TARGET_SUBSYSTEM_SERIAL_NUMBER);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(TARGET_SUBSYSTEM_SERIAL_NUMBER, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CG_NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(CG_NAME, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CG_NUMBER);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(CG_NUMBER, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CG_TARGET_NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(CG_TARGET_NAME, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(NAME, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(STATUS);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(STATUS, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CG_STATUS);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(CG_STATUS, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LAST_SYNC_TIME);
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put(LAST_SYNC_TIME, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(COPY_SUB_TYPE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(COPY_SUB_TYPE, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CYCLE_PERIOD_SECONDS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(CYCLE_PERIOD_SECONDS, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SOURCE_SVM_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SOURCE_SVM_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TARGET_SVM_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(TARGET_SVM_ID, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SOURCE_SVM_NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(SOURCE_SVM_NAME, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TARGET_SVM_NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(TARGET_SVM_NAME, colInfo);
      
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PARTNERSHIP_TYPE);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(PARTNERSHIP_TYPE, colInfo);
   }
   
   /**
    * Getters return the field exactly as stored. After clear() that is the sentinel, for example
    * -2147483648 for this int, rather than 0.
    */
   public int getCopyPairId()
   {
      return m_CopyPairId;
   }

   public int getSourceSvid()
   {
      return m_SourceSvid;
   }

   public int getTargetSvid()
   {
      return m_TargetSvid;
   }

   public String getSourceCopyId()
   {
      return m_SourceCopyId;
   }

   public String getTargetCopyId()
   {
      return m_TargetCopyId;
   }

   public short getCopyType()
   {
      return m_CopyType;
   }

   /**
    * Returns the stored Timestamp reference itself. Because Timestamp is mutable, a caller that
    * changes the returned object also changes this row's value.
    */
   public Timestamp getUpdateTimestamp()
   {
      return m_UpdateTimestamp;
   }

   public short getDetectable()
   {
      return m_Detectable;
   }

   public int getSourceSubsystemId()
   {
      return m_SourceSubsystemId;
   }

   public String getSourceSubsystemSerialNumber()
   {
      return m_SourceSubsystemSerialNumber;
   }

   public int getTargetSubsystemId()
   {
      return m_TargetSubsystemId;
   }

   public String getTargetSubsystemSerialNumber()
   {
      return m_TargetSubsystemSerialNumber;
   }

   public String getCgName()
   {
      return m_CgName;
   }

   public String getCgNumber()
   {
      return m_CgNumber;
   }

   public String getCgTargetName()
   {
      return m_CgTargetName;
   }

   public String getName()
   {
      return m_Name;
   }

   public short getStatus()
   {
      return m_Status;
   }

   public short getCgStatus()
   {
      return m_CgStatus;
   }

   public Timestamp getLastSyncTime()
   {
      return m_LastSyncTime;
   }

   public short getCopySubType()
   {
      return m_CopySubType;
   }

   public int getCyclePeriodSeconds()
   {
      return m_CyclePeriodSeconds;
   }

   public int getSourceSvmId()
   {
      return m_SourceSvmId;
   }

   public int getTargetSvmId()
   {
      return m_TargetSvmId;
   }

   public String getSourceSvmName()
   {
      return m_SourceSvmName;
   }

   public String getTargetSvmName()
   {
      return m_TargetSvmName;
   }

   public String getPartnershipType()
   {
      return m_PartnershipType;
   }

   /**
    * Setters do no range or null checking. Whatever value is passed, including a MIN_VALUE
    * sentinel or null, is stored as given.
    */
   public void setCopyPairId(int CopyPairId)
   {
      m_CopyPairId = CopyPairId;
   }

   public void setSourceSvid(int SourceSvid)
   {
      m_SourceSvid = SourceSvid;
   }

   public void setTargetSvid(int TargetSvid)
   {
      m_TargetSvid = TargetSvid;
   }

   public void setSourceCopyId(String SourceCopyId)
   {
      m_SourceCopyId = SourceCopyId;
   }

   public void setTargetCopyId(String TargetCopyId)
   {
      m_TargetCopyId = TargetCopyId;
   }

   public void setCopyType(short CopyType)
   {
      m_CopyType = CopyType;
   }

   /**
    * Stores the caller's Timestamp reference rather than a copy, so later changes to that object
    * show up in this row.
    */
   public void setUpdateTimestamp(Timestamp UpdateTimestamp)
   {
      m_UpdateTimestamp = UpdateTimestamp;
   }

   public void setDetectable(short Detectable)
   {
      m_Detectable = Detectable;
   }

   public void setSourceSubsystemId(int SourceSubsystemId)
   {
      m_SourceSubsystemId = SourceSubsystemId;
   }

   public void setSourceSubsystemSerialNumber(String SourceSubsystemSerialNumber)
   {
      m_SourceSubsystemSerialNumber = SourceSubsystemSerialNumber;
   }

   public void setTargetSubsystemId(int TargetSubsystemId)
   {
      m_TargetSubsystemId = TargetSubsystemId;
   }

   public void setTargetSubsystemSerialNumber(String TargetSubsystemSerialNumber)
   {
      m_TargetSubsystemSerialNumber = TargetSubsystemSerialNumber;
   }

   public void setCgName(String CgName)
   {
      m_CgName = CgName;
   }

   public void setCgNumber(String CgNumber)
   {
      m_CgNumber = CgNumber;
   }

   public void setCgTargetName(String CgTargetName)
   {
      m_CgTargetName = CgTargetName;
   }

   public void setName(String Name)
   {
      m_Name = Name;
   }

   public void setStatus(short Status)
   {
      m_Status = Status;
   }

   public void setCgStatus(short CgStatus)
   {
      m_CgStatus = CgStatus;
   }

   public void setLastSyncTime(Timestamp LastSyncTime)
   {
      m_LastSyncTime = LastSyncTime;
   }

   public void setCopySubType(short CopySubType)
   {
      m_CopySubType = CopySubType;
   }

   /**
    * Takes a raw int with no check, so a negative or zero period is stored unchanged.
    */
   public void setCyclePeriodSeconds(int CyclePeriodSeconds)
   {
      m_CyclePeriodSeconds = CyclePeriodSeconds;
   }

   public void setSourceSvmId(int SourceSvmId)
   {
      m_SourceSvmId = SourceSvmId;
   }

   public void setTargetSvmId(int TargetSvmId)
   {
      m_TargetSvmId = TargetSvmId;
   }

   public void setSourceSvmName(String SourceSvmName)
   {
      m_SourceSvmName = SourceSvmName;
   }

   public void setTargetSvmName(String TargetSvmName)
   {
      m_TargetSvmName = TargetSvmName;
   }

   public void setPartnershipType(String PartnershipType)
   {
      m_PartnershipType = PartnershipType;
   }
   
   public String toString()
   {
      // Builds one line per column, in the same order the columns are declared, in the form NAME,
      // a colon, two tabs, the value, and a newline. For example, a copy pair id of 42 gives the
      // line "COPY_PAIR_ID:\t\t42\n".
      StringBuffer output = new StringBuffer();
     
      output.append(COPY_PAIR_ID + ":\t\t");
      // StringBuffer.append(int) writes the decimal value. After clear() this line therefore shows
      // -2147483648 rather than an empty value.
      output.append(getCopyPairId());
      output.append("\n");

      output.append(SOURCE_SVID + ":\t\t");
      output.append(getSourceSvid());
      output.append("\n");

      output.append(TARGET_SVID + ":\t\t");
      output.append(getTargetSvid());
      output.append("\n");

      output.append(SOURCE_COPY_ID + ":\t\t");
      // A null String field is appended as the text "null", so toString() does not fail on unset
      // fields.
      output.append(getSourceCopyId());
      output.append("\n");

      output.append(TARGET_COPY_ID + ":\t\t");
      output.append(getTargetCopyId());
      output.append("\n");

      output.append(COPY_TYPE + ":\t\t");
      // Short values are appended as numbers. A cleared short field prints -32768.
      output.append(getCopyType());
      output.append("\n");

      output.append(UPDATE_TIMESTAMP + ":\t\t");
      // A Timestamp is appended through its toString(). A null reference prints "null".
      output.append(getUpdateTimestamp());
      output.append("\n");

      output.append(DETECTABLE + ":\t\t");
      output.append(getDetectable());
      output.append("\n");

      output.append(SOURCE_SUBSYSTEM_ID + ":\t\t");
      output.append(getSourceSubsystemId());
      output.append("\n");

      output.append(SOURCE_SUBSYSTEM_SERIAL_NUMBER + ":\t\t");
      output.append(getSourceSubsystemSerialNumber());
      output.append("\n");

      output.append(TARGET_SUBSYSTEM_ID + ":\t\t");
      output.append(getTargetSubsystemId());
      output.append("\n");

      output.append(TARGET_SUBSYSTEM_SERIAL_NUMBER + ":\t\t");
      output.append(getTargetSubsystemSerialNumber());
      output.append("\n");

      output.append(CG_NAME + ":\t\t");
      output.append(getCgName());
      output.append("\n");

      output.append(CG_NUMBER + ":\t\t");
      output.append(getCgNumber());
      output.append("\n");

      output.append(CG_TARGET_NAME + ":\t\t");
      output.append(getCgTargetName());
      output.append("\n");

      output.append(NAME + ":\t\t");
      output.append(getName());
      output.append("\n");

      output.append(STATUS + ":\t\t");
      output.append(getStatus());
      output.append("\n");

      output.append(CG_STATUS + ":\t\t");
      output.append(getCgStatus());
      output.append("\n");

      output.append(LAST_SYNC_TIME + ":\t\t");
      output.append(getLastSyncTime());
      output.append("\n");

      output.append(COPY_SUB_TYPE + ":\t\t");
      output.append(getCopySubType());
      output.append("\n");

      output.append(CYCLE_PERIOD_SECONDS + ":\t\t");
      output.append(getCyclePeriodSeconds());
      output.append("\n");

      output.append(SOURCE_SVM_ID + ":\t\t");
      output.append(getSourceSvmId());
      output.append("\n");

      output.append(TARGET_SVM_ID + ":\t\t");
      output.append(getTargetSvmId());
      output.append("\n");

      output.append(SOURCE_SVM_NAME + ":\t\t");
      output.append(getSourceSvmName());
      output.append("\n");

      output.append(TARGET_SVM_NAME + ":\t\t");
      output.append(getTargetSvmName());
      output.append("\n");

      output.append(PARTNERSHIP_TYPE + ":\t\t");
      output.append(getPartnershipType());
      output.append("\n");

      // The result always contains 26 lines, one per column, each ending in a newline.
      return output.toString();
   }
   
   /**
    * <pre>
    * clears out the fields
    * </pre>
    */
   public void clear()
   {
      // Integer.MIN_VALUE and Short.MIN_VALUE serve as "no value" markers in the primitive fields,
      // because 0 could be a real column value. String and Timestamp fields take the shared
      // DBConstants markers instead of null.
      m_CopyPairId = Integer.MIN_VALUE;
      m_SourceSvid = Integer.MIN_VALUE;
      m_TargetSvid = Integer.MIN_VALUE;
      // Every String field receives the same DBConstants.INVALID_STRING_VALUE object. Any code
      // that tests for a cleared field should compare against that constant.
      m_SourceCopyId = DBConstants.INVALID_STRING_VALUE;
      m_TargetCopyId = DBConstants.INVALID_STRING_VALUE;
      m_CopyType = Short.MIN_VALUE;
      // Both Timestamp fields receive DBConstants.INVALID_TIMESTAMP_VALUE. Because that object is
      // shared, mutating it through a getter after clear() would affect every row that holds it.
      m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_Detectable = Short.MIN_VALUE;
      m_SourceSubsystemId = Integer.MIN_VALUE;
      m_SourceSubsystemSerialNumber = DBConstants.INVALID_STRING_VALUE;
      m_TargetSubsystemId = Integer.MIN_VALUE;
      m_TargetSubsystemSerialNumber = DBConstants.INVALID_STRING_VALUE;
      m_CgName = DBConstants.INVALID_STRING_VALUE;
      m_CgNumber = DBConstants.INVALID_STRING_VALUE;
      m_CgTargetName = DBConstants.INVALID_STRING_VALUE;
      m_Name = DBConstants.INVALID_STRING_VALUE;
      m_Status = Short.MIN_VALUE;
      m_CgStatus = Short.MIN_VALUE;
      m_LastSyncTime = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_CopySubType = Short.MIN_VALUE;
      m_CyclePeriodSeconds = Integer.MIN_VALUE;
      m_SourceSvmId = Integer.MIN_VALUE;
      m_TargetSvmId = Integer.MIN_VALUE;
      m_SourceSvmName = DBConstants.INVALID_STRING_VALUE;
      m_TargetSvmName = DBConstants.INVALID_STRING_VALUE;
      m_PartnershipType = DBConstants.INVALID_STRING_VALUE;
   }
   
   /**
    * <B>
    * return the name of the DB table.
    * </B>
    */
   public static String getTablename()
   {
      // This is the same constant that the static block stores as the table name in every
      // ColumnInfo.
      return TABLE_NM;
   }

   /**
    * <B>
    * return the ColumnInfo for the column name passed
    * </B>
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      // The lookup is an exact, case-sensitive match on the column-name constant, so
      // "copy_pair_id" finds nothing and the method returns null. A null colName makes
      // Hashtable.get throw NullPointerException.
      ColumnInfo columnInfo = m_colList.get(colName);
      // Returns the result of clone() on the stored entry rather than the entry itself, so changes
      // the caller makes are not applied to the shared catalog object. An unknown name returns
      // null.
      return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
   }
   
   /**
    * <B>
    * return Hashtable containing list of ColumnInfos.
    * </B>
    */
   public static Hashtable<String, ColumnInfo> getColumns()
   {
      // Hashtable.clone() copies the table but not its values. Adding or removing keys in the
      // result leaves m_colList untouched, but the ColumnInfo objects inside are the same shared
      // instances, so changing one changes the catalog. The cast is unchecked.
      return (Hashtable<String, ColumnInfo>)m_colList.clone();
   }
}
