/*
 * Holds one row linking a physical volume id to a storage extent id, with an update time, plus a
 * static registry describing those three columns. The static block runs once at class
 * initialization and fills the shared map that getColumnInfo and getColumns read. Instances only
 * carry values through their setters and getters; clear resets them to unset markers and toString
 * lists them one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResPhysicalvolume2extentTable extends DBTable {

     protected final static String TABLE_NM = "T_RES_PHYSICALVOLUME2EXTENT";
     /**
      * One map per class, shared across all instances and keyed by the column-name constants
      * below.
      */
     private static Hashtable m_colList = new Hashtable();
     protected int m_PhysicalVolumeId;
     protected int m_StorageExtentId;
     protected Timestamp m_UpdateTimestamp;

     public final static String PHYSICAL_VOLUME_ID = "PHYSICAL_VOLUME_ID";
     public final static String STORAGE_EXTENT_ID = "STORAGE_EXTENT_ID";
     public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    public int getPhysicalVolumeId()  {
        return m_PhysicalVolumeId;
    }

    public int getStorageExtentId()  {
        return m_StorageExtentId;
    }

    public Timestamp getUpdateTimestamp()  {
        return m_UpdateTimestamp;
    }

    public void setPhysicalVolumeId(int PhysicalVolumeId) {
        m_PhysicalVolumeId = PhysicalVolumeId;
    }

    public void setStorageExtentId(int StorageExtentId) {
        m_StorageExtentId = StorageExtentId;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * For example, ids 3 and 9 with no timestamp set give three lines whose values are 3, 9 and
     * null, each after its column name and two tabs.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append("PHYSICAL_VOLUME_ID:\t\t");
        output.append(getPhysicalVolumeId());
        output.append("\n");
        output.append("STORAGE_EXTENT_ID:\t\t");
        output.append(getStorageExtentId());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }
    /**
     * The ids get Integer.MIN_VALUE and the timestamp gets the DBConstants sentinel, so after this
     * call no field reads as 0 or null.
     */
    public void clear() {
        m_PhysicalVolumeId =  Integer.MIN_VALUE;
        m_StorageExtentId =  Integer.MIN_VALUE;
        m_UpdateTimestamp =  DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename() {
          return   TABLE_NM;
     }

      public static ColumnInfo getColumnInfo(String colName) {
          return (ColumnInfo)m_colList.get(colName);
     }

      /**
       * Returns a shallow clone, so callers can change the key set without altering the registry.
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
         colInfo.setName(STORAGE_EXTENT_ID);
         colInfo.setDataType(Types.INTEGER);
         m_colList.put(STORAGE_EXTENT_ID, colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(UPDATE_TIMESTAMP);
         colInfo.setDataType(Types.TIMESTAMP);
         m_colList.put(UPDATE_TIMESTAMP, colInfo);

     }

}
