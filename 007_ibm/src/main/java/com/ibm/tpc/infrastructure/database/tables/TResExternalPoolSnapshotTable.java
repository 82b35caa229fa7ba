/*
 * Describes one row of the T_RES_EXTERNAL_POOL_SNAPSHOT table as an abstract record with one typed
 * field per column, plus a static catalogue of column metadata. A static initializer builds the
 * catalogue once, when the class loads, keyed by column name. The static accessors hand out clones
 * of it rather than the shared map itself. On each instance, the getters and setters read and
 * write the row fields directly. clear() resets every field to an invalid marker, and toString()
 * renders all twenty columns in the same fixed order the catalogue is built in.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so only subclasses are instantiated; every instance shares the single static
 * column catalogue and has its own copy of the twenty row fields.
 */
public abstract class TResExternalPoolSnapshotTable extends DBTable
{  
   /**
    * Holds the same literal that the static initializer passes to each ColumnInfo.setTableName
    * call, so changing it here alone would leave the catalogue entries naming the old table.
    */
   protected static final String TABLE_NM = "T_RES_EXTERNAL_POOL_SNAPSHOT";
   
   /**
    * One map for the whole class, filled only by the static initializer and handed out only as
    * clones through getColumnInfo and getColumns. Hashtable's methods are synchronized, and no
    * shown code writes to it after class loading.
    */
   private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
   
   /**
    * Each field mirrors one column by type: INTEGER maps to int, SMALLINT to short, VARCHAR to
    * String, TIMESTAMP to Timestamp and DECIMAL to double. As declared here, the fields start at
    * Java defaults (0, null or 0.0), not at the invalid markers that clear() writes.
    */
   protected int m_SnapshotId;
   protected int m_SnapshotToId;
   protected int m_ExternalPoolId;
   protected String m_Name;
   protected int m_SubsystemId;
   protected int m_FilesystemId;
   protected short m_Type;
   protected String m_TypeMsgKey;
   protected short m_CloudType;
   protected String m_CloudTypeMsgKey;
   protected short m_Detectable;
   protected Timestamp m_UpdateTimestamp;
   protected String m_CloudAccountName;
   protected String m_ContainerName;
   protected int m_ContainerId;
   protected int m_ContainerMetaId;
   protected int m_ContainerSsId;
   protected double m_UsedSpace;
   protected double m_MigratedSpace;
   protected double m_PremigratedSpace;

   /**
    * Public column-name constants whose values equal the keys used in m_colList, so callers can
    * pass them straight to getColumnInfo; for example, getColumnInfo(USED_SPACE) returns the
    * DECIMAL entry.
    */
   public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
   public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
   public static final String EXTERNAL_POOL_ID = "EXTERNAL_POOL_ID";
   public static final String NAME = "NAME";
   public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
   public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
   public static final String TYPE = "TYPE";
   public static final String TYPE_MSG_KEY = "TYPE_MSG_KEY";
   public static final String CLOUD_TYPE = "CLOUD_TYPE";
   public static final String CLOUD_TYPE_MSG_KEY = "CLOUD_TYPE_MSG_KEY";
   public static final String DETECTABLE = "DETECTABLE";
   public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
   public static final String CLOUD_ACCOUNT_NAME = "CLOUD_ACCOUNT_NAME";
   public static final String CONTAINER_NAME = "CONTAINER_NAME";
   public static final String CONTAINER_ID = "CONTAINER_ID";
   public static final String CONTAINER_META_ID = "CONTAINER_META_ID";
   public static final String CONTAINER_SS_ID = "CONTAINER_SS_ID";
   public static final String USED_SPACE = "USED_SPACE";
   public static final String MIGRATED_SPACE = "MIGRATED_SPACE";
   public static final String PREMIGRATED_SPACE = "PREMIGRATED_SPACE";
   
   /**
    * Runs exactly once, when the class is initialized, and registers twenty entries in the same
    * order as the fields and toString output. Each block sets table name, column name and
    * java.sql.Types code, then stores the entry under the column name.
    */
   static
   {
      ColumnInfo colInfo;
      
      // A fresh ColumnInfo is created before every put; reusing one object would make all twenty
      // keys point at a single entry holding only the last column's settings.
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("SNAPSHOT_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("SNAPSHOT_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("SNAPSHOT_TO_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("SNAPSHOT_TO_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("EXTERNAL_POOL_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("EXTERNAL_POOL_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("NAME");
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put("NAME", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("SUBSYSTEM_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("SUBSYSTEM_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("FILESYSTEM_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("FILESYSTEM_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("TYPE");
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put("TYPE", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("TYPE_MSG_KEY");
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put("TYPE_MSG_KEY", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("CLOUD_TYPE");
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put("CLOUD_TYPE", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("CLOUD_TYPE_MSG_KEY");
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put("CLOUD_TYPE_MSG_KEY", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("DETECTABLE");
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put("DETECTABLE", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("UPDATE_TIMESTAMP");
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put("UPDATE_TIMESTAMP", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("CLOUD_ACCOUNT_NAME");
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put("CLOUD_ACCOUNT_NAME", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("CONTAINER_NAME");
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put("CONTAINER_NAME", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("CONTAINER_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("CONTAINER_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("CONTAINER_META_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("CONTAINER_META_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("CONTAINER_SS_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("CONTAINER_SS_ID", colInfo);

      // The three space columns are declared DECIMAL in the catalogue, while their row fields and
      // accessors use double.
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("USED_SPACE");
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put("USED_SPACE", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("MIGRATED_SPACE");
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put("MIGRATED_SPACE", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_RES_EXTERNAL_POOL_SNAPSHOT");
      colInfo.setName("PREMIGRATED_SPACE");
      colInfo.setDataType(Types.DECIMAL);
      m_colList.put("PREMIGRATED_SPACE", colInfo);
   }

   /**
    * The getters return the stored field as is; after clear() they yield the invalid markers (for
    * example Integer.MIN_VALUE, -2147483648, for the id columns) rather than throwing.
    */
   public int getSnapshotId() {
      return m_SnapshotId;
   }
   public int getSnapshotToId() {
      return m_SnapshotToId;
   }
   public int getExternalPoolId() {
      return m_ExternalPoolId;
   }
   public String getName() {
      return m_Name;
   }
   public int getSubsystemId() {
      return m_SubsystemId;
   }
   public int getFilesystemId() {
      return m_FilesystemId;
   }
   public short getType() {
      return m_Type;
   }
   public String getTypeMsgKey() {
      return m_TypeMsgKey;
   }
   public short getCloudType() {
      return m_CloudType;
   }
   public String getCloudTypeMsgKey() {
      return m_CloudTypeMsgKey;
   }
   public short getDetectable() {
      return m_Detectable;
   }
   public Timestamp getUpdateTimestamp() {
      return m_UpdateTimestamp;
   }
   public String getCloudAccountName() {
      return m_CloudAccountName;
   }
   public String getContainerName() {
      return m_ContainerName;
   }
   public int getContainerId() {
      return m_ContainerId;
   }
   public int getContainerMetaId() {
      return m_ContainerMetaId;
   }
   public int getContainerSsId() {
      return m_ContainerSsId;
   }
   public double getUsedSpace() {
      return m_UsedSpace;
   }
   public double getMigratedSpace() {
      return m_MigratedSpace;
   }
   public double getPremigratedSpace() {
      return m_PremigratedSpace;
   }
   /**
    * The setters store the argument without range or null checks, so a caller can put back any
    * marker value that clear() uses.
    */
   public void setSnapshotId(int SnapshotId) {
      m_SnapshotId = SnapshotId;
   }
   public void setSnapshotToId(int SnapshotToId) {
      m_SnapshotToId = SnapshotToId;
   }
   public void setExternalPoolId(int ExternalPoolId) {
      m_ExternalPoolId = ExternalPoolId;
   }
   public void setName(String Name) {
      m_Name = Name;
   }
   public void setSubsystemId(int SubsystemId) {
      m_SubsystemId = SubsystemId;
   }
   public void setFilesystemId(int FilesystemId) {
      m_FilesystemId = FilesystemId;
   }
   public void setType(short Type) {
      m_Type = Type;
   }
   public void setTypeMsgKey(String TypeMsgKey) {
      m_TypeMsgKey = TypeMsgKey;
   }
   public void setCloudType(short CloudType) {
      m_CloudType = CloudType;
   }
   public void setCloudTypeMsgKey(String CloudTypeMsgKey) {
      m_CloudTypeMsgKey = CloudTypeMsgKey;
   }
   public void setDetectable(short Detectable) {
      m_Detectable = Detectable;
   }
   public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
      m_UpdateTimestamp = UpdateTimestamp;
   }
   public void setCloudAccountName(String CloudAccountName) {
      m_CloudAccountName = CloudAccountName;
   }
   public void setContainerName(String ContainerName) {
      m_ContainerName = ContainerName;
   }
   public void setContainerId(int ContainerId) {
      m_ContainerId = ContainerId;
   }
   public void setContainerMetaId(int ContainerMetaId) {
      m_ContainerMetaId = ContainerMetaId;
   }
   public void setContainerSsId(int ContainerSsId) {
      m_ContainerSsId = ContainerSsId;
   }
   public void setUsedSpace(double UsedSpace) {
      m_UsedSpace = UsedSpace;
   }
   public void setMigratedSpace(double MigratedSpace) {
      m_MigratedSpace = MigratedSpace;
   }
   public void setPremigratedSpace(double PremigratedSpace) {
      m_PremigratedSpace = PremigratedSpace;
   }
   
   /**
    * Builds one line per column in catalogue order, each as the column name, a colon, two tabs and
    * the getter's value, ending with a newline.
    */
   public String toString() 
   {
      // StringBuffer is synchronized; the buffer is local to this call, so the result depends only
      // on the field values read here.
      StringBuffer output = new StringBuffer();

      output.append("SNAPSHOT_ID:\t\t");
      output.append(getSnapshotId());
      output.append("\n");
      	
      output.append("SNAPSHOT_TO_ID:\t\t");
      output.append(getSnapshotToId());
      output.append("\n");
      	
      output.append("EXTERNAL_POOL_ID:\t\t");
      output.append(getExternalPoolId());
      output.append("\n");
      
      output.append("NAME:\t\t");
      // StringBuffer.append(String) writes the four characters "null" for a null reference, so
      // unset string and timestamp fields show up as null rather than raising an exception.
      output.append(getName());
      output.append("\n");
      
      output.append("SUBSYSTEM_ID:\t\t");
      output.append(getSubsystemId());
      output.append("\n");
      
      output.append("FILESYSTEM_ID:\t\t");
      output.append(getFilesystemId());
      output.append("\n");
      
      output.append("TYPE:\t\t");
      output.append(getType());
      output.append("\n");
      
      output.append("TYPE_MSG_KEY:\t\t");
      output.append(getTypeMsgKey());
      output.append("\n");
      
      output.append("CLOUD_TYPE:\t\t");
      output.append(getCloudType());
      output.append("\n");
      
      output.append("CLOUD_TYPE_MSG_KEY:\t\t");
      output.append(getCloudTypeMsgKey());
      output.append("\n");
      
      output.append("DETECTABLE:\t\t");
      output.append(getDetectable());
      output.append("\n");
      
      output.append("UPDATE_TIMESTAMP:\t\t");
      output.append(getUpdateTimestamp());
      output.append("\n");
      
      output.append("CLOUD_ACCOUNT_NAME:\t\t");
      output.append(getCloudAccountName());
      output.append("\n");
      
      output.append("CONTAINER_NAME:\t\t");
      output.append(getContainerName());
      output.append("\n");
      
      output.append("CONTAINER_ID:\t\t");
      output.append(getContainerId());
      output.append("\n");
      
      output.append("CONTAINER_META_ID:\t\t");
      output.append(getContainerMetaId());
      output.append("\n");
      
      output.append("CONTAINER_SS_ID:\t\t");
      output.append(getContainerSsId());
      output.append("\n");
      
      output.append("USED_SPACE:\t\t");
      // The double fields are rendered by StringBuffer.append(double); a cleared value therefore
      // prints as 4.9E-324, the text form of Double.MIN_VALUE.
      output.append(getUsedSpace());
      output.append("\n");
      
      output.append("MIGRATED_SPACE:\t\t");
      output.append(getMigratedSpace());
      output.append("\n");
      
      output.append("PREMIGRATED_SPACE:\t\t");
      output.append(getPremigratedSpace());
      output.append("\n");
      // The output always ends with a newline after PREMIGRATED_SPACE, so concatenating several
      // records keeps each field on its own line.
      return output.toString();

   }

   /**
    * Overwrites all twenty fields with a per-type invalid marker: Integer.MIN_VALUE for ints,
    * Short.MIN_VALUE for shorts and DBConstants values for strings and the timestamp.
    */
   public void clear()
   {
      m_SnapshotId = Integer.MIN_VALUE;
      m_SnapshotToId = Integer.MIN_VALUE;
      m_ExternalPoolId = Integer.MIN_VALUE;
      m_Name = DBConstants.INVALID_STRING_VALUE;
      m_SubsystemId = Integer.MIN_VALUE;
      m_FilesystemId = Integer.MIN_VALUE;
      m_Type = Short.MIN_VALUE;
      m_TypeMsgKey = DBConstants.INVALID_STRING_VALUE;
      m_CloudType = Short.MIN_VALUE;
      m_CloudTypeMsgKey = DBConstants.INVALID_STRING_VALUE;
      m_Detectable = Short.MIN_VALUE;
      m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_CloudAccountName = DBConstants.INVALID_STRING_VALUE;
      m_ContainerName = DBConstants.INVALID_STRING_VALUE;
      m_ContainerId = Integer.MIN_VALUE;
      m_ContainerMetaId = Integer.MIN_VALUE;
      m_ContainerSsId = Integer.MIN_VALUE;
      // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
      // one, so a cleared space field is a tiny positive number; detecting it needs an exact
      // equality test against Double.MIN_VALUE.
      m_UsedSpace = Double.MIN_VALUE;
      m_MigratedSpace = Double.MIN_VALUE;
      m_PremigratedSpace = Double.MIN_VALUE;
   }
   
   /**
    * Static, so the table name is available without an instance; it returns the TABLE_NM constant.
    */
   public static String getTablename()
   {
      return TABLE_NM;
   }
   
   /**
    * Looks up one column by its exact, case-sensitive name and returns a clone of the stored
    * entry, or null when no such column is registered.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      // Hashtable.get throws NullPointerException for a null key, so a null colName fails here
      // instead of returning null.
      ColumnInfo columnInfo = m_colList.get(colName);
      if (columnInfo != null)
      {
         //clone it so it don't get messed up by the caller.
         return (ColumnInfo) columnInfo.clone();
      }
      // Reached for any name that is not one of the twenty registered keys, for example
      // "snapshot_id" in lower case.
      return null;
   }
   
   /**
    * Hashtable.clone returns Object, so the cast back to the generic type is unchecked; the
    * annotation silences only that warning.
    */
   @SuppressWarnings("unchecked")
   public static Hashtable<String,ColumnInfo> getColumns()
   {
      //clone it so it don't get messed up by the caller.
      return (Hashtable<String, ColumnInfo>) m_colList.clone();
   }
}
