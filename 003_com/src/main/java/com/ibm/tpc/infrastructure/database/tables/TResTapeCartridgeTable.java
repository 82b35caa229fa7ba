/*
 * Holds one row of the T_RES_TAPE_CARTRIDGE table as typed fields, and keeps a class-wide map from
 * each column name to a ColumnInfo that records the column's table, name and java.sql.Types code.
 * The static block fills that map once, when the class is initialized, and the static getters read
 * it without changing it. Instances are filled through the setters, reset to sentinel values by
 * clear(), and written out one column per line by toString(). The class is abstract, so rows live
 * in subclass instances, while the column map and table name are static and shared by all of them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResTapeCartridgeTable extends DBTable
{
  //
  // Table name
  //
  protected static final String TABLE_NM = "T_RES_TAPE_CARTRIDGE";
  /**
   * Keyed by the exact column-name strings that the public constants also hold, so
   * getColumnInfo(CAPACITY) finds the CAPACITY entry; this initializer runs before the static
   * block below because static initializers run in source order.
   */
  private static Hashtable m_colList = new Hashtable();
  //
  // Column TAG
  //
  protected String m_Tag;
  //
  // Column CREATION_CLASS_NAME_ID
  //
  protected short m_CreationClassNameId;
  //
  // Column CAPACITY
  //
  protected long m_Capacity;
  //
  // Column MEDIA_TYPE
  //
  protected short m_MediaType;
  //
  // Column CLEANER_MEDIA
  //
  protected short m_CleanerMedia;
  //
  // Column DUAL_SIDED
  //
  protected short m_DualSided;
  //
  // Column PHYSICAL_LABEL
  //
  protected String m_PhysicalLabel;
  //
  // Column LOCATION_ID
  //
  protected int m_LocationId;
  //
  // Column TAPE_LIBRARY_ID
  //
  protected int m_TapeLibraryId;
  //
  // Column MEDIA_DESCRIPTION
  //
  protected String m_MediaDescription;
  //
  // Column UPDATE_TIMESTAMP
  //
  protected Timestamp m_UpdateTimestamp;
  //
  // Column TAG ID
  //
  public static final String TAG = "TAG";
  //
  // Column CREATION_CLASS_NAME_ID ID
  //
  public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
  //
  // Column CAPACITY ID
  //
  public static final String CAPACITY = "CAPACITY";
  //
  // Column MEDIA_TYPE ID
  //
  public static final String MEDIA_TYPE = "MEDIA_TYPE";
  //
  // Column CLEANER_MEDIA ID
  //
  public static final String CLEANER_MEDIA = "CLEANER_MEDIA";
  //
  // Column DUAL_SIDED ID
  //
  public static final String DUAL_SIDED = "DUAL_SIDED";
  //
  // Column PHYSICAL_LABEL ID
  //
  public static final String PHYSICAL_LABEL = "PHYSICAL_LABEL";
  //
  // Column LOCATION_ID ID
  //
  public static final String LOCATION_ID = "LOCATION_ID";
  //
  // Column TAPE_LIBRARY_ID ID
  //
  public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
  //
  // Column MEDIA_DESCRIPTION ID
  //
  public static final String MEDIA_DESCRIPTION = "MEDIA_DESCRIPTION";
  //
  // Column UPDATE_TIMESTAMP ID
  //
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";


  /**
   * Runs once at class initialization and registers all eleven columns. Each data type matches its
   * field's Java type: VARCHAR for String, SMALLINT for short, BIGINT for long, INTEGER for int
   * and TIMESTAMP for Timestamp. A new column therefore needs a field, a constant, an entry here,
   * and lines in toString() and clear().
   */
  static
  {
    ColumnInfo colInfo;
    // A fresh ColumnInfo is made for each column because the map stores the object itself; reusing
    // one object would leave every key pointing at the last column's settings.
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("TAG");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("TAG", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("CREATION_CLASS_NAME_ID");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("CREATION_CLASS_NAME_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("CAPACITY");
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put("CAPACITY", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("MEDIA_TYPE");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("MEDIA_TYPE", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("CLEANER_MEDIA");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("CLEANER_MEDIA", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("DUAL_SIDED");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("DUAL_SIDED", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("PHYSICAL_LABEL");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("PHYSICAL_LABEL", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("LOCATION_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("LOCATION_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("TAPE_LIBRARY_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("TAPE_LIBRARY_ID", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("MEDIA_DESCRIPTION");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("MEDIA_DESCRIPTION", colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_CARTRIDGE");
    colInfo.setName("UPDATE_TIMESTAMP");
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put("UPDATE_TIMESTAMP", colInfo);
  }

  /**
   * Get TAG
   * 
   * @return String
   */
  public String getTag()
  {
    // Returns the field as stored, with no check for an unset value, so after clear() this is
    // DBConstants.INVALID_STRING_VALUE.
    return m_Tag;
  }//getTag()
  /**
   * Get CREATION_CLASS_NAME_ID
   * 
   * @return short
   */
  public short getCreationClassNameId()
  {
    return m_CreationClassNameId;
  }//getCreationClassNameId()
  /**
   * Get CAPACITY
   * 
   * @return long
   */
  public long getCapacity()
  {
    return m_Capacity;
  }//getCapacity()
  /**
   * Get MEDIA_TYPE
   * 
   * @return short
   */
  public short getMediaType()
  {
    return m_MediaType;
  }//getMediaType()
  /**
   * Get CLEANER_MEDIA
   * 
   * @return short
   */
  public short getCleanerMedia()
  {
    return m_CleanerMedia;
  }//getCleanerMedia()
  /**
   * Get DUAL_SIDED
   * 
   * @return short
   */
  public short getDualSided()
  {
    return m_DualSided;
  }//getDualSided()
  /**
   * Get PHYSICAL_LABEL
   * 
   * @return String
   */
  public String getPhysicalLabel()
  {
    return m_PhysicalLabel;
  }//getPhysicalLabel()
  /**
   * Get LOCATION_ID
   * 
   * @return int
   */
  public int getLocationId()
  {
    return m_LocationId;
  }//getLocationId()
  /**
   * Get TAPE_LIBRARY_ID
   * 
   * @return int
   */
  public int getTapeLibraryId()
  {
    return m_TapeLibraryId;
  }//getTapeLibraryId()
  /**
   * Get MEDIA_DESCRIPTION
   * 
   * @return String
   */
  public String getMediaDescription()
  {
    return m_MediaDescription;
  }//getMediaDescription()
  /**
   * Get UPDATE_TIMESTAMP
   * 
   * @return java.sql.Timestamp
   */
  public Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }//getUpdateTimestamp()
  /**
   * Set TAG
   * 
   * @param Tag TAG 
   */
  public void setTag(String Tag)
  {
    // Setters store the argument without checks, so null or a sentinel value is kept exactly as
    // given.
    m_Tag = Tag;
  }//setTag()
  /**
   * Set CREATION_CLASS_NAME_ID
   * 
   * @param CreationClassNameId CREATION_CLASS_NAME_ID 
   */
  public void setCreationClassNameId(short CreationClassNameId)
  {
    m_CreationClassNameId = CreationClassNameId;
  }//setCreationClassNameId()
  /**
   * Set CAPACITY
   * 
   * @param Capacity CAPACITY 
   */
  public void setCapacity(long Capacity)
  {
    m_Capacity = Capacity;
  }//setCapacity()
  /**
   * Set MEDIA_TYPE
   * 
   * @param MediaType MEDIA_TYPE 
   */
  public void setMediaType(short MediaType)
  {
    m_MediaType = MediaType;
  }//setMediaType()
  /**
   * Set CLEANER_MEDIA
   * 
   * @param CleanerMedia CLEANER_MEDIA 
   */
  public void setCleanerMedia(short CleanerMedia)
  {
    m_CleanerMedia = CleanerMedia;
  }//setCleanerMedia()
  /**
   * Set DUAL_SIDED
   * 
   * @param DualSided DUAL_SIDED 
   */
  public void setDualSided(short DualSided)
  {
    m_DualSided = DualSided;
  }//setDualSided()
  /**
   * Set PHYSICAL_LABEL
   * 
   * @param PhysicalLabel PHYSICAL_LABEL 
   */
  public void setPhysicalLabel(String PhysicalLabel)
  {
    m_PhysicalLabel = PhysicalLabel;
  }//setPhysicalLabel()
  /**
   * Set LOCATION_ID
   * 
   * @param LocationId LOCATION_ID 
   */
  public void setLocationId(int LocationId)
  {
    m_LocationId = LocationId;
  }//setLocationId()
  /**
   * Set TAPE_LIBRARY_ID
   * 
   * @param TapeLibraryId TAPE_LIBRARY_ID 
   */
  public void setTapeLibraryId(int TapeLibraryId)
  {
    m_TapeLibraryId = TapeLibraryId;
  }//setTapeLibraryId()
  /**
   * Set MEDIA_DESCRIPTION
   * 
   * @param MediaDescription MEDIA_DESCRIPTION 
   */
  public void setMediaDescription(String MediaDescription)
  {
    m_MediaDescription = MediaDescription;
  }//setMediaDescription()
  /**
   * Set UPDATE_TIMESTAMP
   * 
   * @param UpdateTimestamp UPDATE_TIMESTAMP 
   */
  public void setUpdateTimestamp(Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }//setUpdateTimestamp()
  /**
   * Builds one "NAME:\t\tvalue\n" line per column, in declaration order. Values are read through
   * the public getters, so a subclass that overrides a getter changes this output.
   * StringBuffer.append writes "null" for a null String or Timestamp. For example, with a capacity
   * of 500 the third line is "CAPACITY:\t\t500".
   */
  public String toString()
  {
    StringBuffer output = new StringBuffer();
    output.append("TAG:\t\t");
    output.append(getTag());
    output.append("\n");
    output.append("CREATION_CLASS_NAME_ID:\t\t");
    output.append(getCreationClassNameId());
    output.append("\n");
    output.append("CAPACITY:\t\t");
    output.append(getCapacity());
    output.append("\n");
    output.append("MEDIA_TYPE:\t\t");
    output.append(getMediaType());
    output.append("\n");
    output.append("CLEANER_MEDIA:\t\t");
    output.append(getCleanerMedia());
    output.append("\n");
    output.append("DUAL_SIDED:\t\t");
    output.append(getDualSided());
    output.append("\n");
    output.append("PHYSICAL_LABEL:\t\t");
    output.append(getPhysicalLabel());
    output.append("\n");
    output.append("LOCATION_ID:\t\t");
    output.append(getLocationId());
    output.append("\n");
    output.append("TAPE_LIBRARY_ID:\t\t");
    output.append(getTapeLibraryId());
    output.append("\n");
    output.append("MEDIA_DESCRIPTION:\t\t");
    output.append(getMediaDescription());
    output.append("\n");
    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");
    return output.toString();
  }
  /**
   * Resets every column to a sentinel instead of zero or null. Numbers get their type's minimum,
   * so getCapacity() then returns -9223372036854775808 and getLocationId() returns -2147483648.
   * Strings and the timestamp get the DBConstants invalid values. This lets a cleared value be
   * told apart from a stored 0.
   */
  public void clear()
  {
    m_Tag = DBConstants.INVALID_STRING_VALUE;
    m_CreationClassNameId = Short.MIN_VALUE;
    m_Capacity = Long.MIN_VALUE;
    m_MediaType = Short.MIN_VALUE;
    m_CleanerMedia = Short.MIN_VALUE;
    m_DualSided = Short.MIN_VALUE;
    m_PhysicalLabel = DBConstants.INVALID_STRING_VALUE;
    m_LocationId = Integer.MIN_VALUE;
    m_TapeLibraryId = Integer.MIN_VALUE;
    m_MediaDescription = DBConstants.INVALID_STRING_VALUE;
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
  }//clear()

  /**
   * Static, so it is called on the class; it returns the same name that every ColumnInfo in the
   * static block carries as its table name.
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }//getTablename()

  /**
   * Returns null for a name not in the map, and matching is case-sensitive, so "tag" finds
   * nothing. A null colName makes Hashtable.get throw NullPointerException. The ColumnInfo
   * returned is the shared object held in the map, so changes to it are seen by every later
   * lookup.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    return (ColumnInfo) m_colList.get(colName);
  }

  /**
   * clone() gives a shallow copy: callers can add or remove entries without touching m_colList,
   * but the ColumnInfo values are the same objects the map holds.
   */
  public static Hashtable getColumns()
  {
    return (Hashtable) m_colList.clone();
  }

}//Class
