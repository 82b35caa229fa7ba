/*
 * Holds one row of the NAS file-system snapshot table as typed fields and describes its thirteen
 * columns for generic database code. The columns cover ids linking the row to other records, a
 * name, three byte-count style BIGINT values, two timestamps and a SMALLINT valid flag. A static
 * initializer fills a column map once per class load, and every instance shares it through
 * getColumnInfo and getColumns. Row data moves through the getters and setters; clear resets every
 * field to a marker value, and toString lists them one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResNasfsSnapshotsSnapshotTable
      extends DBTable
{
   protected static final String TABLE_NM = "T_RES_NASFS_SNAPSHOTS_SNAPSHOT";
   /**
    * Declared as a raw Hashtable, so values come back as Object and getColumnInfo casts them to
    * ColumnInfo. Only ColumnInfo objects are ever put into it, so that cast holds.
    */
   private static Hashtable m_colList;

   /**
    * Protected so subclasses can fill the row directly. The Java type follows the registered SQL
    * type: INTEGER to int, BIGINT to long, SMALLINT to short, VARCHAR to String, TIMESTAMP to
    * java.sql.Timestamp.
    */
   protected int m_SnapshotId;
   protected int m_SnapshotToId;
   protected int m_NasfsSnapshotsId;
   protected String m_Name;
   protected int m_FilesystemId;
   protected int m_NasFilesetId;
   /**
    * The three used-size fields are long because their columns are registered as BIGINT. An int
    * would overflow above 2147483647.
    */
   protected long m_UsedSpace;
   protected long m_UsedData;
   protected long m_UsedMetadata;
   protected Timestamp m_CreationTime;
   protected short m_Valid;
   protected int m_SubsystemId;
   protected Timestamp m_UpdateTimestamp;

   public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
   public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
   public static final String NASFS_SNAPSHOTS_ID = "NASFS_SNAPSHOTS_ID";
   public static final String NAME = "NAME";
   public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
   public static final String NAS_FILESET_ID = "NAS_FILESET_ID";
   public static final String USED_SPACE = "USED_SPACE";
   public static final String USED_DATA = "USED_DATA";
   public static final String USED_METADATA = "USED_METADATA";
   public static final String CREATION_TIME = "CREATION_TIME";
   public static final String VALID = "VALID";
   public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
   public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";


   static
   {
      // Runs once when the class is initialized, before any static method here can be called. Each
      // entry pairs a column-name constant with a new ColumnInfo holding this table's name, that
      // same column name and its java.sql.Types code.
      m_colList = new Hashtable();
      ColumnInfo colInfo;

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SNAPSHOT_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SNAPSHOT_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SNAPSHOT_TO_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SNAPSHOT_TO_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NASFS_SNAPSHOTS_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(NASFS_SNAPSHOTS_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(NAME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(FILESYSTEM_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(FILESYSTEM_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NAS_FILESET_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(NAS_FILESET_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USED_SPACE);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(USED_SPACE, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USED_DATA);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(USED_DATA, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USED_METADATA);
      colInfo.setDataType(Types.BIGINT);
      m_colList.put(USED_METADATA, colInfo);

      // CREATION_TIME and UPDATE_TIMESTAMP are the only TIMESTAMP columns, matching the two
      // Timestamp fields.
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CREATION_TIME);
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put(CREATION_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VALID);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(VALID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SUBSYSTEM_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(SUBSYSTEM_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(UPDATE_TIMESTAMP);
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put(UPDATE_TIMESTAMP, colInfo);
   }


   public int getSnapshotId() { return m_SnapshotId; }
   public int getSnapshotToId() { return m_SnapshotToId; }
   public int getNasfsSnapshotsId() { return m_NasfsSnapshotsId; }
   public String getName() { return m_Name; }
   public int getFilesystemId() { return m_FilesystemId; }
   public int getNasFilesetId() { return m_NasFilesetId; }
   public long getUsedSpace() { return m_UsedSpace; }
   public long getUsedData() { return m_UsedData; }
   public long getUsedMetadata() { return m_UsedMetadata; }
   /**
    * Returns the stored Timestamp object itself, so a caller that mutates it with setTime changes
    * this row's value as well.
    */
   public Timestamp getCreationTime() { return m_CreationTime; }
   public short getValid() { return m_Valid; }
   public int getSubsystemId() { return m_SubsystemId; }
   public Timestamp getUpdateTimestamp() { return m_UpdateTimestamp; }

   public void setSnapshotId(int SnapshotId) { m_SnapshotId = SnapshotId; }
   public void setSnapshotToId(int SnapshotToId) { m_SnapshotToId = SnapshotToId; }
   public void setNasfsSnapshotsId(int NasfsSnapshotsId) { m_NasfsSnapshotsId = NasfsSnapshotsId; }
   public void setName(String Name) { m_Name = Name; }
   public void setFilesystemId(int FilesystemId) { m_FilesystemId = FilesystemId; }
   public void setNasFilesetId(int NasFilesetId) { m_NasFilesetId = NasFilesetId; }
   public void setUsedSpace(long UsedSpace) { m_UsedSpace = UsedSpace; }
   public void setUsedData(long UsedData) { m_UsedData = UsedData; }
   public void setUsedMetadata(long UsedMetadata) { m_UsedMetadata = UsedMetadata; }
   public void setCreationTime(Timestamp CreationTime) { m_CreationTime = CreationTime; }
   public void setValid(short Valid) { m_Valid = Valid; }
   public void setSubsystemId(int SubsystemId) { m_SubsystemId = SubsystemId; }
   public void setUpdateTimestamp(Timestamp UpdateTimestamp) { m_UpdateTimestamp = UpdateTimestamp; }

   /**
    * Prints the fields in the same order as the column map is filled. Timestamps use
    * Timestamp.toString, in the form yyyy-mm-dd hh:mm:ss.fffffffff. A null name or timestamp
    * prints as null, and after clear the long fields print as -9223372036854775808.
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
      output.append("NASFS_SNAPSHOTS_ID:\t\t");
      output.append(this.getNasfsSnapshotsId());
      output.append("\n");
      output.append("NAME:\t\t");
      output.append(this.getName());
      output.append("\n");
      output.append("FILESYSTEM_ID:\t\t");
      output.append(this.getFilesystemId());
      output.append("\n");
      output.append("NAS_FILESET_ID:\t\t");
      output.append(this.getNasFilesetId());
      output.append("\n");
      output.append("USED_SPACE:\t\t");
      output.append(this.getUsedSpace());
      output.append("\n");
      output.append("USED_DATA:\t\t");
      output.append(this.getUsedData());
      output.append("\n");
      output.append("USED_METADATA:\t\t");
      output.append(this.getUsedMetadata());
      output.append("\n");
      output.append("CREATION_TIME:\t\t");
      output.append(this.getCreationTime());
      output.append("\n");
      output.append("VALID:\t\t");
      output.append(this.getValid());
      output.append("\n");
      output.append("SUBSYSTEM_ID:\t\t");
      output.append(this.getSubsystemId());
      output.append("\n");
      output.append("UPDATE_TIMESTAMP:\t\t");
      output.append(this.getUpdateTimestamp());
      output.append("\n");
      return output.toString();
   }

   public void clear()
   {
      // Every numeric field is set to its type's MIN_VALUE, so a cleared row has no field equal to
      // 0. An id of 0 read back from the database therefore stays distinguishable from an unset
      // one.
      m_SnapshotId = Integer.MIN_VALUE;
      m_SnapshotToId = Integer.MIN_VALUE;
      m_NasfsSnapshotsId = Integer.MIN_VALUE;
      m_Name = DBConstants.INVALID_STRING_VALUE;
      m_FilesystemId = Integer.MIN_VALUE;
      m_NasFilesetId = Integer.MIN_VALUE;
      m_UsedSpace = Long.MIN_VALUE;
      m_UsedData = Long.MIN_VALUE;
      m_UsedMetadata = Long.MIN_VALUE;
      // Both timestamp fields receive the DBConstants invalid-timestamp object itself rather than
      // a copy, so after clear they refer to the same instance.
      m_CreationTime = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_Valid = Short.MIN_VALUE;
      m_SubsystemId = Integer.MIN_VALUE;
      m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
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
      // Returns null for an unknown column name. A null name throws NullPointerException, as
      // Hashtable.get does.
      return (ColumnInfo)m_colList.get(colName);
   }

   public static Hashtable getColumns()
   {
      // Shallow copy: the caller gets its own raw Hashtable to add to or remove from, but the
      // ColumnInfo values are shared with the static map and with every other caller.
      return (Hashtable)m_colList.clone();
   }

}
