/*
 * Holds one row of the physical volume attribute snapshot table as four typed fields. A static
 * per-class registry describes each column's table, name and SQL type. The static block fills that
 * registry once, at class initialization, so getColumnInfo and getColumns already see all four
 * columns before any instance exists.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResPhysicalVolumeAttributeSnapshotTable extends DBTable {

     protected final static String TABLE_NM = "T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT";
     /**
      * Shared by every instance and keyed by the same strings as the public column-name constants
      * below. It is written only in the static block, so after initialization it holds a fixed set
      * of four entries.
      */
     private static Hashtable m_colList = new Hashtable();
     protected int m_PhysicalVolumeId;
     protected short m_Detectable;
     protected int m_OperationalStatus;
     /**
      * DETECTABLE and USE_COUNT are short fields, and the static block registers them as SMALLINT
      * to match.
      */
     protected short m_UseCount;

     public final static String PHYSICAL_VOLUME_ID = "PHYSICAL_VOLUME_ID";
     public final static String DETECTABLE = "DETECTABLE";
     public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
     public final static String USE_COUNT = "USE_COUNT";

    public int getPhysicalVolumeId()  {
        return m_PhysicalVolumeId;
    }

    public short getDetectable()  {
        return m_Detectable;
    }

    public int getOperationalStatus()  {
        return m_OperationalStatus;
    }

    public short getUseCount()  {
        return m_UseCount;
    }

    public void setPhysicalVolumeId(int PhysicalVolumeId) {
        m_PhysicalVolumeId = PhysicalVolumeId;
    }

    public void setDetectable(short Detectable) {
        m_Detectable = Detectable;
    }

    public void setOperationalStatus(int OperationalStatus) {
        m_OperationalStatus = OperationalStatus;
    }

    public void setUseCount(short UseCount) {
        m_UseCount = UseCount;
    }

    /**
     * Each column prints as its name, two tabs, the value and a newline, in declaration order. For
     * example, an id of 7 gives PHYSICAL_VOLUME_ID, two tabs, then 7.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append("PHYSICAL_VOLUME_ID:\t\t");
        output.append(getPhysicalVolumeId());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append("USE_COUNT:\t\t");
        output.append(getUseCount());
        output.append("\n");
        return output.toString();
    }
    /**
     * Marks each field unset with the minimum int or short, because a primitive cannot hold null.
     * A freshly built object holds 0 in every field until this runs.
     */
    public void clear() {
        m_PhysicalVolumeId =  Integer.MIN_VALUE;
        m_Detectable =  Short.MIN_VALUE;
        m_OperationalStatus =  Integer.MIN_VALUE;
        m_UseCount =  Short.MIN_VALUE;
    }

    public static String getTablename() {
          return   TABLE_NM;
     }

      /**
       * Returns null for a name that is not registered, and Hashtable throws NullPointerException
       * for a null name. Lookup is case-sensitive.
       */
      public static ColumnInfo getColumnInfo(String colName) {
          return (ColumnInfo)m_colList.get(colName);
     }

      /**
       * The clone is shallow: callers may add or remove entries without touching the registry, but
       * the ColumnInfo values are the shared objects.
       */
      public static Hashtable getColumns() {
         return (Hashtable)m_colList.clone();
     }

     static {
         ColumnInfo colInfo;

         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(PHYSICAL_VOLUME_ID);
         colInfo.setDataType(Types.INTEGER);
         m_colList.put(PHYSICAL_VOLUME_ID, colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(DETECTABLE);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(DETECTABLE, colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(OPERATIONAL_STATUS);
         colInfo.setDataType(Types.INTEGER);
         m_colList.put(OPERATIONAL_STATUS, colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(USE_COUNT);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(USE_COUNT, colInfo);

     }

}
