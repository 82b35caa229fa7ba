/*
 * Holds one row of the T_STAT_DIRECTORY table in twelve protected fields, and keeps a class-wide
 * Hashtable from column name to ColumnInfo that the static initializer fills once, when the class
 * is initialized. Each ColumnInfo records the table name, the column name and a java.sql.Types
 * code, and the static methods expose it by name or as a shallow copy of the whole map. Instances
 * store and return values through plain setters and getters, clear() resets every field to a
 * marker value, and toString() lists each column on its own line in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TStatDirectoryTable extends DBTable {
   /**
    * getTablename() returns this constant, while the initializer below repeats the literal
    * "T_STAT_DIRECTORY" for each column, so both must change together.
    */
   protected static final String TABLE_NM = "T_STAT_DIRECTORY";

   /**
    * Shared by all instances of this class and its subclasses. Lookups go by the exact,
    * case-sensitive column name, and a null key throws NullPointerException.
    */
   private static Hashtable m_colList = new Hashtable();
   
   /**
    * INTEGER columns map to int fields, TIMESTAMP columns to Timestamp and the VARCHAR NAME column
    * to String, matching the types registered in the static block.
    */
   protected int       m_DirectoryId;       /* INTEGER */

   protected int       m_FilesystemId;      /* INTEGER */

   protected String    m_Name;

   protected int       m_OwnerId;           /* INTEGER */

   protected int       m_GroupId;           /* INTEGER */

   protected Timestamp m_CreationTime;

   protected Timestamp m_AccessTime;

   protected Timestamp m_ModificationTime;

   protected int       m_Attributes;        /* INTEGER */

   protected Timestamp m_ScanTime;

   protected Timestamp m_RemovedTime;

   protected Timestamp m_DiscoveredTime;

   // static column names
   public static final String DIRECTORY_ID = "DIRECTORY_ID";
   public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
   public static final String NAME = "NAME";
   public static final String OWNER_ID = "OWNER_ID";
   public static final String GROUP_ID = "GROUP_ID";
   public static final String CREATION_TIME = "CREATION_TIME";
   public static final String ACCESS_TIME = "ACCESS_TIME";
   public static final String MODIFICATION_TIME = "MODIFICATION_TIME";
   public static final String ATTRIBUTES = "ATTRIBUTES";
   public static final String SCAN_TIME = "SCAN_TIME";
   public static final String REMOVED_TIME = "REMOVED_TIME";
   public static final String DISCOVERED_TIME = "DISCOVERED_TIME";

   /*
    * Static initializer block
    */
   static {
      // Each column gets its own new ColumnInfo, because the map keeps references and a shared
      // object would end up holding only the last column's settings.
      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("DIRECTORY_ID");
      colInfo.setDataType(Types.INTEGER);
      // A repeated key in put would replace the earlier entry, so each of the twelve names is
      // registered once under the same string as its constant.
      m_colList.put("DIRECTORY_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("FILESYSTEM_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("FILESYSTEM_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("NAME");
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put("NAME", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("OWNER_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("OWNER_ID", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("GROUP_ID");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("GROUP_ID", colInfo);

      // Six columns are registered as TIMESTAMP, and all of them map to Timestamp fields that
      // clear() resets to DBConstants.INVALID_TIMESTAMP_VALUE.
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("CREATION_TIME");
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put("CREATION_TIME", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("ACCESS_TIME");
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put("ACCESS_TIME", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("MODIFICATION_TIME");
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put("MODIFICATION_TIME", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("ATTRIBUTES");
      colInfo.setDataType(Types.INTEGER);
      m_colList.put("ATTRIBUTES", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("SCAN_TIME");
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put("SCAN_TIME", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("REMOVED_TIME");
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put("REMOVED_TIME", colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName("T_STAT_DIRECTORY");
      colInfo.setName("DISCOVERED_TIME");
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put("DISCOVERED_TIME", colInfo);

   }

   /**
    * Getters hand back the stored reference or value directly, so a caller holding a returned
    * Timestamp shares it with this row.
    */
   public int       getDirectoryId()        { return m_DirectoryId; }

   public int       getFilesystemId()       { return m_FilesystemId; }

   public String    getName()               { return m_Name; }

   public int       getOwnerId()            { return m_OwnerId; }

   public int       getGroupId()            { return m_GroupId; }

   public Timestamp getCreationTime()       { return m_CreationTime; }

   public Timestamp getAccessTime()         { return m_AccessTime; }

   public Timestamp getModificationTime()   { return m_ModificationTime; }

   public int       getAttributes()         { return m_Attributes; }

   public Timestamp getScanTime()           { return m_ScanTime; }

   public Timestamp getRemovedTime()        { return m_RemovedTime; }

   public Timestamp getDiscoveredTime()     { return m_DiscoveredTime; }

   /**
    * No validation is done here; a null String or Timestamp is stored as given and later prints as
    * "null" in toString().
    */
   public void setDirectoryId( int DirectoryId )        { m_DirectoryId = DirectoryId; }

   public void setFilesystemId( int FilesystemId )      { m_FilesystemId = FilesystemId; }

   public void setName( String Name )                   { m_Name = Name; }

   public void setOwnerId( int OwnerId )                { m_OwnerId = OwnerId; }

   public void setGroupId( int GroupId )                { m_GroupId = GroupId; }

   public void setCreationTime( Timestamp CreationTime ) { m_CreationTime = CreationTime; }

   public void setAccessTime( Timestamp AccessTime )    { m_AccessTime = AccessTime; }

   public void setModificationTime( Timestamp ModificationTime ) { m_ModificationTime = ModificationTime; }

   public void setAttributes( int Attributes )          { m_Attributes = Attributes; }

   public void setScanTime( Timestamp ScanTime )        { m_ScanTime = ScanTime; }

   public void setRemovedTime( Timestamp RemovedTime )  { m_RemovedTime = RemovedTime; }

   public void setDiscoveredTime( Timestamp DiscoveredTime ) { m_DiscoveredTime = DiscoveredTime; }
   

	/**
	 * Generates a printable version of this record.  This is done by
	 * printing the name and the value of each field on a separate line.
	 *
	 * @return The printable version of this record.
	 */
	@Override
	public String toString() {
		// Each column adds "NAME:\t\t", its value and "\n". For example, directory id 5 with owner
		// id 100 gives "DIRECTORY_ID:\t\t5\n" and later "OWNER_ID:\t\t100\n".
		StringBuffer output = new StringBuffer();

      output.append("DIRECTORY_ID:\t\t"); 
      output.append(getDirectoryId());
      output.append("\n");

      output.append("FILESYSTEM_ID:\t\t"); 
      output.append(getFilesystemId());
      output.append("\n");

      output.append("NAME:\t\t"); 
      output.append(getName());
      output.append("\n");

      output.append("OWNER_ID:\t\t"); 
      output.append(getOwnerId());
      output.append("\n");

      output.append("GROUP_ID:\t\t"); 
      output.append(getGroupId());
      output.append("\n");

      output.append("CREATION_TIME:\t\t"); 
      output.append(getCreationTime());
      output.append("\n");

      output.append("ACCESS_TIME:\t\t"); 
      output.append(getAccessTime());
      output.append("\n");

      output.append("MODIFICATION_TIME:\t\t"); 
      output.append(getModificationTime());
      output.append("\n");

      output.append("ATTRIBUTES:\t\t"); 
      output.append(getAttributes());
      output.append("\n");

      output.append("SCAN_TIME:\t\t"); 
      output.append(getScanTime());
      output.append("\n");

      output.append("REMOVED_TIME:\t\t"); 
      output.append(getRemovedTime());
      output.append("\n");

      output.append("DISCOVERED_TIME:\t\t"); 
      output.append(getDiscoveredTime());
      output.append("\n");

		// The lines follow the order of the fields, not the order of the Hashtable, whose
		// iteration order is unspecified.
		return output.toString();
	}

   /**
   * Clears the object, setting all values to invalid.
   */
   public void clear() {   
      // Integer.MIN_VALUE serves as the "no value" marker for the five int columns, so that number
      // cannot also be stored as real data.
      m_DirectoryId = Integer.MIN_VALUE;

      m_FilesystemId = Integer.MIN_VALUE;

      m_Name = DBConstants.INVALID_STRING_VALUE;

      m_OwnerId = Integer.MIN_VALUE;

      m_GroupId = Integer.MIN_VALUE;

      // Every timestamp field gets the same DBConstants marker, so a cleared row shows that
      // marker, not null, for all six time columns.
      m_CreationTime = DBConstants.INVALID_TIMESTAMP_VALUE;

      m_AccessTime = DBConstants.INVALID_TIMESTAMP_VALUE;

      m_ModificationTime = DBConstants.INVALID_TIMESTAMP_VALUE;

      m_Attributes = Integer.MIN_VALUE;

      m_ScanTime = DBConstants.INVALID_TIMESTAMP_VALUE;

      m_RemovedTime = DBConstants.INVALID_TIMESTAMP_VALUE;

      m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;

   }

	/**
	 * Returns the name of the table which this object represents.
	 *
	 * @return The name of the table.
	 */
   public static String getTablename() {
      // This is static, so the table name is available without an instance.
      return TABLE_NM;
   }

	/**
	 * Returns the ColumnInfo object for the specified column name.
	 *
	 * @return the ColumnInfo object for the specified column name.
	 */
	public static ColumnInfo getColumnInfo(String colName) {

      // Returns the map's own ColumnInfo, or null if the name is not one of the twelve registered
      // keys.
      return (ColumnInfo) m_colList.get(colName);
   }
   
	/**
	 * Returns a Hashtable containing ColumnInfo objects for each column
    * in this table.
	 *
	 * @return the Hashtable containing ColumnInfo objects for each column.
	 */
	public static Hashtable getColumns() {

      // The copy has its own key set, but its ColumnInfo values are the same objects held in
      // m_colList.
      return (Hashtable) m_colList.clone();
	}
}
