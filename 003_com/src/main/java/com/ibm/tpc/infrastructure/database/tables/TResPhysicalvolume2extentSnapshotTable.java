/*
 * Holds one row of the physical-volume-to-extent snapshot table: a pair of snapshot ids, a
 * physical volume id, a storage extent id and an update time. Column metadata lives in a static
 * per-class Hashtable that is built once during class initialization. The static accessors read
 * that shared map, while instances carry row values through their setters and getters. clear marks
 * every field unset, and the timestamp takes a sentinel from DBConstants rather than null.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResPhysicalvolume2extentSnapshotTable extends DBTable {

     protected final static String TABLE_NM = "T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT";
     /**
      * Filled only by the static block, under keys equal to the public column-name constants. Five
      * entries end up registered.
      */
     private static Hashtable m_colList = new Hashtable();
     protected int m_SnapshotId;
     protected int m_SnapshotToId;
     protected int m_PhysicalVolumeId;
     protected int m_StorageExtentId;
     /**
      * On a new instance this stays null until a setter or clear assigns it.
      */
     protected Timestamp m_UpdateTimestamp;

     public final static String SNAPSHOT_ID = "SNAPSHOT_ID";
     public final static String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
     public final static String PHYSICAL_VOLUME_ID = "PHYSICAL_VOLUME_ID";
     public final static String STORAGE_EXTENT_ID = "STORAGE_EXTENT_ID";
     public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    public int getSnapshotId()  {
        return m_SnapshotId;
    }

    public int getSnapshotToId()  {
        return m_SnapshotToId;
    }

    public int getPhysicalVolumeId()  {
        return m_PhysicalVolumeId;
    }

    public int getStorageExtentId()  {
        return m_StorageExtentId;
    }

    public Timestamp getUpdateTimestamp()  {
        return m_UpdateTimestamp;
    }

    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId) {
        m_SnapshotToId = SnapshotToId;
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
     * A null timestamp is appended as the text null, as StringBuffer.append does for a null
     * object. After clear, the integer columns print -2147483648, which is Integer.MIN_VALUE.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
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
     * The int columns get Integer.MIN_VALUE as their unset marker because they cannot hold null.
     * The timestamp gets the shared DBConstants sentinel, so after clear it is not null.
     */
    public void clear() {
        m_SnapshotId =  Integer.MIN_VALUE;
        m_SnapshotToId =  Integer.MIN_VALUE;
        m_PhysicalVolumeId =  Integer.MIN_VALUE;
        m_StorageExtentId =  Integer.MIN_VALUE;
        m_UpdateTimestamp =  DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename() {
          return   TABLE_NM;
     }

      /**
       * Returns null for an unknown name; a null name makes Hashtable throw NullPointerException.
       */
      public static ColumnInfo getColumnInfo(String colName) {
          return (ColumnInfo)m_colList.get(colName);
     }

      /**
       * This is a shallow copy: the caller's map can change freely, but its ColumnInfo values are
       * the registry's own objects.
       */
      public static Hashtable getColumns() {
         return (Hashtable)m_colList.clone();
     }

     static {
         ColumnInfo colInfo;

         // Each registered entry is a new ColumnInfo carrying the table name, the column name and
         // a java.sql.Types code, stored under that column name.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(SNAPSHOT_ID);
         colInfo.setDataType(Types.INTEGER);
         m_colList.put(SNAPSHOT_ID, colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setDataType(Types.INTEGER);

         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(SNAPSHOT_TO_ID);
         colInfo.setDataType(Types.INTEGER);
         m_colList.put(SNAPSHOT_TO_ID, colInfo);

         colInfo = new ColumnInfo();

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
         // TIMESTAMP pairs with the java.sql.Timestamp field, just as INTEGER pairs with the int
         // fields.
         colInfo.setDataType(Types.TIMESTAMP);
         m_colList.put(UPDATE_TIMESTAMP, colInfo);

     }

}
