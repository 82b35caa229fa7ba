/*
 * Holds one row of the fileset attribute snapshot table as typed fields and describes that table's
 * seven columns for generic database code. A static initializer builds the column map once, when
 * the class loads, and every instance shares it through getColumnInfo and getColumns. Row values
 * move in and out through the getters and setters. clear resets each field to a per-type marker
 * value, and toString prints one line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResNasFilesetTableAttributeSnapshot
      extends DBTable
{
   protected static final String TABLE_NM = "T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT";
   /**
    * Maps each column-name constant to its ColumnInfo. It is filled only in the static block and
    * no code in this class writes to it afterwards, so a lookup by any of the seven names below
    * finds an entry.
    */
   private static Hashtable<String,ColumnInfo> m_colList;

   /**
    * Protected so subclasses can fill these fields directly. Each Java type matches the SQL type
    * registered for its column: INTEGER to int, SMALLINT to short, VARCHAR to String.
    */
   protected int m_NasFilesetId;
   protected String m_Path;
   protected short m_Detectable;
   protected String m_Name;
   protected short m_CacheState;
   protected short m_CacheMode;
   protected short m_FilesetType;

   public static final String NAS_FILESET_ID = "NAS_FILESET_ID";
   public static final String PATH = "PATH";
   public static final String DETECTABLE = "DETECTABLE";
   public static final String NAME = "NAME";
   public static final String CACHE_STATE = "CACHE_STATE";
   public static final String CACHE_MODE = "CACHE_MODE";
   public static final String FILESET_TYPE = "FILESET_TYPE";


   static
   {
      // Each column gets its own ColumnInfo carrying this table's name, the column name and a
      // java.sql.Types code. The map key is the same constant passed to setName, so
      // getColumnInfo(NAME) returns the entry whose name is NAME.
      m_colList = new Hashtable<String,ColumnInfo>();
      ColumnInfo colInfo;

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NAS_FILESET_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(NAS_FILESET_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PATH);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(PATH, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DETECTABLE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(DETECTABLE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(NAME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CACHE_STATE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(CACHE_STATE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CACHE_MODE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(CACHE_MODE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(FILESET_TYPE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(FILESET_TYPE, colInfo);
   }


   public int getNasFilesetId() { return m_NasFilesetId; }
   public String getPath() { return m_Path; }
   public short getDetectable() { return m_Detectable; }
   public String getName() { return m_Name; }
   public short getCacheState() { return m_CacheState; }
   public short getCacheMode() { return m_CacheMode; }
   public short getFilesetType() { return m_FilesetType; }

   public void setNasFilesetId(int NasFilesetId) { m_NasFilesetId = NasFilesetId; }
   public void setPath(String Path) { m_Path = Path; }
   public void setDetectable(short Detectable) { m_Detectable = Detectable; }
   public void setName(String name) { m_Name = name; }
   public void setCacheState(short CacheState) { m_CacheState = CacheState; }
   public void setCacheMode(short CacheMode) { m_CacheMode = CacheMode; }
   public void setFilesetType(short FilesetType) { m_FilesetType = FilesetType; }

   /**
    * Writes one line per column, as the column name, two tabs and the value, in declaration order.
    * A null string prints as null, and after clear the short fields print as -32768.
    */
   public String toString()
   {
      StringBuffer output = new StringBuffer();
      output.append("NAS_FILESET_ID:\t\t");
      output.append(this.getNasFilesetId());
      output.append("\n");
      output.append("PATH:\t\t");
      output.append(this.getPath());
      output.append("\n");
      output.append("DETECTABLE:\t\t");
      output.append(this.getDetectable());
      output.append("\n");
      output.append("NAME:\t\t");
      output.append(this.getName());
      output.append("\n");
      output.append("CACHE_STATE:\t\t");
      output.append(this.getCacheState());
      output.append("\n");
      output.append("CACHE_MODE:\t\t");
      output.append(this.getCacheMode());
      output.append("\n");
      output.append("FILESET_TYPE:\t\t");
      output.append(this.getFilesetType());
      output.append("\n");
      return output.toString();
   }

   public void clear()
   {
      // The minimum value of each numeric type, and the DBConstants invalid string, mark a field
      // as unset, so an unset field can be told apart from a stored 0.
      m_NasFilesetId = Integer.MIN_VALUE;
      m_Path = DBConstants.INVALID_STRING_VALUE;
      m_Detectable = Short.MIN_VALUE;
      m_Name = DBConstants.INVALID_STRING_VALUE;
      m_CacheState = Short.MIN_VALUE;
      m_CacheMode = Short.MIN_VALUE;
      m_FilesetType = Short.MIN_VALUE;
   }

   /**
    * Table associated with this class
    * @return String
    */
   public static String getTablename()
   {
      return TABLE_NM;
   }

   public static ColumnInfo getColumnInfo(String colName)
   {
      // Returns null for a name that is not in the map. A null name throws NullPointerException,
      // as Hashtable does.
      return m_colList.get(colName);
   }

   public static Hashtable getColumns()
   {
      // Returns a shallow copy. Callers may add or remove entries without touching the shared map,
      // but the ColumnInfo objects are the same instances, so changing one changes it for every
      // caller.
      return (Hashtable)m_colList.clone();
   }

}
