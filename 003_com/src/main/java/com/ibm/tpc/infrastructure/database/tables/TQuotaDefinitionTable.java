package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.Hashtable;

/* This class is intended to represent the T_QUOTA_DEFINITION
 * schema.  It is not intended to be instantiated directly, but is rather
 * to be extended by an actual class.
 */
public abstract class TQuotaDefinitionTable extends com.ibm.tpc.infrastructure.database.DBTable
{

  /*******************************************************************************/
  /**
   * CONSTANTS
   */
  /*******************************************************************************/
  /**
   * @exclude Table Name.
   */
  protected static final String TABLE_NM = "T_QUOTA_DEFINITION";

  /**
   * @exclude Collection of column information classes.
   */
  private static Hashtable m_colList = new Hashtable();


  /*******************************************************************************/
  /**
   * VARIABLES
   */
  /*******************************************************************************/
  /**
   * @exclude Representation of Unique ID identifying a quota.
   */
  protected int m_QuotaId;

  /**
   * @exclude  Creator of quota.
   */
  protected String m_Creator;

  /**
   * @exclude  Quota name.
   */
  protected String m_Name;

  /**
   * @exclude  User-specified quota description.
   */
  protected String m_Description;

  /**
   * @exclude  Time when quota last updated.
   */
  protected double m_LastModified;

  /**
   * @exclude  User Id of User who last updated the quota.
   */
  protected String m_LastModUser;

  /**
   * @exclude  Type for storing values of QUOTA_TYPE column
   */
  protected short m_QuotaType;

  /**
   * @exclude  User ID for value for USER_QUOTA column
   */
  protected String m_UserQuota;

  /**
   * @exclude Identifier of Alert associated with the quota
   */
  protected int m_AlertId;

  /**
   * @exclude  Identifier of Statistic associated with the quota
   */
  protected int m_StatisticId;

  /**
   * @exclude  Identifier of Filer for the quota
   */
  protected int m_FilerId;

  /**
   * @exclude  Space limit
   */
  protected double m_SpaceLimit;

  /**
   * @exclude  Hard quota limit
   */
  protected double m_HardDiskLimit;

  /**
   * @exclude  Soft quota limit
   */
  protected double m_SoftDiskLimit;

  /**
   * @exclude  Hard files quota limit
   */
  protected double m_HardFilesLimit;

  /**
   * @exclude  Soft files quota limit
   */
  protected double m_SoftFilesLimit;

  /**
   * @exclude  Used amount of disk for user hard quota limit
   */
  protected double m_UsedDisk;

  /**
   * @exclude  Used number of files for user hard file quota limit
   */
  protected double m_UsedFiles;

  /**
   * @exclude  Time remaining for user hard disk limit
   */
  protected double m_GracetimeDisk;

  /**
   * @exclude  Time remaining for user hard files limit
   */
  protected double m_GracetimeFiles;

  /**
   * @exclude  Value of the IN_DOUBT column
   */
  protected double m_InDoubt;

  /**
   * @exclude  Flag for indicating if user is detectable
   */
  protected short m_Detectable;

  /**
   * @exclude  Last update timestamp.
   */
  protected java.sql.Timestamp m_UpdateTimestamp;


  //Defining column names
  public final static String QUOTA_ID = "QUOTA_ID";
  public final static String CREATOR = "CREATOR";
  public final static String NAME = "NAME";
  public final static String DESCRIPTION = "DESCRIPTION";
  public final static String LAST_MODIFIED = "LAST_MODIFIED";
  public final static String LAST_MOD_USER = "LAST_MOD_USER";
  public final static String QUOTA_TYPE = "QUOTA_TYPE";
  public final static String USER_QUOTA = "USER_QUOTA";
  public final static String ALERT_ID = "ALERT_ID";
  public final static String STATISTIC_ID = "STATISTIC_ID";
  public final static String FILER_ID = "FILER_ID";
  public final static String SPACE_LIMIT = "SPACE_LIMIT";
  public final static String HARD_DISK_LIMIT = "HARD_DISK_LIMIT";
  public final static String SOFT_DISK_LIMIT = "SOFT_DISK_LIMIT";
  public final static String HARD_FILES_LIMIT = "HARD_FILES_LIMIT";
  public final static String SOFT_FILES_LIMIT = "SOFT_FILES_LIMIT";
  public final static String USED_DISK = "USED_DISK";
  public final static String USED_FILES = "USED_FILES";
  public final static String GRACETIME_DISK = "GRACETIME_DISK";
  public final static String GRACETIME_FILES = "GRACETIME_FILES";
  public final static String IN_DOUBT = "IN_DOUBT";
  public final static String DETECTABLE = "DETECTABLE";
  public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

  //Defining column information
  static
  {
    // The static block fills the map once, when the class is loaded, and nothing here writes to it
    // afterwards. Each entry is keyed by the same constant that is passed to setName, so a lookup
    // by column name returns the matching descriptor.
    ColumnInfo colInfo = null;

    //QUOTA_ID ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(QUOTA_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(QUOTA_ID,colInfo);

    //CREATOR ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CREATOR);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(CREATOR,colInfo);

    //NAME ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(NAME,colInfo);

    //DESCRIPTION ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DESCRIPTION);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(DESCRIPTION,colInfo);

    //LAST_MODIFIED ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(LAST_MODIFIED);
    // LAST_MODIFIED is declared DECIMAL but held in a double, so it is a numeric time value rather
    // than a Timestamp. Very large or very precise DECIMAL values may lose precision when they
    // pass through the double.
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(LAST_MODIFIED,colInfo);

    //LAST_MOD_USER ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(LAST_MOD_USER);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(LAST_MOD_USER,colInfo);

    //QUOTA_TYPE ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(QUOTA_TYPE);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(QUOTA_TYPE,colInfo);

    //USER_QUOTA ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(USER_QUOTA);
    // USER_QUOTA is declared CHAR rather than VARCHAR, so values read back from a fixed-width
    // column may arrive padded with spaces.
    colInfo.setDataType(java.sql.Types.CHAR);
    m_colList.put(USER_QUOTA,colInfo);

    //ALERT_ID ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ALERT_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(ALERT_ID,colInfo);

    //STATISTIC_ID ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(STATISTIC_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(STATISTIC_ID,colInfo);

    //FILER_ID ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(FILER_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(FILER_ID,colInfo);

    //SPACE_LIMIT ci
    colInfo = new ColumnInfo();
    // The limit, usage and grace-time columns below are all DECIMAL and are stored in doubles.
    // This includes the file counts, which are whole numbers held in a floating-point type.
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SPACE_LIMIT);
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(SPACE_LIMIT,colInfo);

    //HARD_DISK_LIMIT ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(HARD_DISK_LIMIT);
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(HARD_DISK_LIMIT,colInfo);

    //SOFT_DISK_LIMIT ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SOFT_DISK_LIMIT);
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(SOFT_DISK_LIMIT,colInfo);

    //HARD_FILES_LIMIT ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(HARD_FILES_LIMIT);
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(HARD_FILES_LIMIT,colInfo);

    //SOFT_FILES_LIMIT ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SOFT_FILES_LIMIT);
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(SOFT_FILES_LIMIT,colInfo);

    //USED_DISK ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(USED_DISK);
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(USED_DISK,colInfo);

    //USED_FILES ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(USED_FILES);
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(USED_FILES,colInfo);

    //GRACETIME_DISK ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(GRACETIME_DISK);
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(GRACETIME_DISK,colInfo);

    //GRACETIME_FILES ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(GRACETIME_FILES);
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(GRACETIME_FILES,colInfo);

    //IN_DOUBT ci
    colInfo = new ColumnInfo();
    // IN_DOUBT is DECIMAL and is kept in a double, like the limit columns, not as a flag.
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(IN_DOUBT);
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(IN_DOUBT,colInfo);

    //DETECTABLE ci
    colInfo = new ColumnInfo();
    // DETECTABLE is a SMALLINT, read into a short, and serves as a flag.
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DETECTABLE);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(DETECTABLE,colInfo);

    //UPDATE_TIMESTAMP ci
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UPDATE_TIMESTAMP);
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(UPDATE_TIMESTAMP,colInfo);
  }


  /*******************************************************************************/
  /**
   * GET METHODS:
   *
   * The following pieces of code define our GETTER methods; which allow
   * you to retrieve the value for a particular column in the row.
   */
  /*******************************************************************************/


  public int getQuotaId()
  {
    // All getters return the stored field unchanged. Before any set or clear call, primitive
    // fields read as 0 and object fields as null, not as the invalid sentinels.
    return m_QuotaId;
  }

  public String getCreator()
  {
    return m_Creator;
  }

  public String getName()
  {
    return m_Name;
  }

  public String getDescription()
  {
    return m_Description;
  }

  public double getLastModified()
  {
    return m_LastModified;
  }

  public String getLastModUser()
  {
    return m_LastModUser;
  }

  public short getQuotaType()
  {
    return m_QuotaType;
  }

  public String getUserQuota()
  {
    return m_UserQuota;
  }

  public int getAlertId()
  {
    return m_AlertId;
  }

  public int getStatisticId()
  {
    return m_StatisticId;
  }

  public int getFilerId()
  {
    return m_FilerId;
  }

  public double getSpaceLimit()
  {
    return m_SpaceLimit;
  }

  public double getHardDiskLimit()
  {
    return m_HardDiskLimit;
  }

  public double getSoftDiskLimit()
  {
    return m_SoftDiskLimit;
  }

  public double getHardFilesLimit()
  {
    return m_HardFilesLimit;
  }

  public double getSoftFilesLimit()
  {
    return m_SoftFilesLimit;
  }

  public double getUsedDisk()
  {
    return m_UsedDisk;
  }

  public double getUsedFiles()
  {
    return m_UsedFiles;
  }

  public double getGracetimeDisk()
  {
    return m_GracetimeDisk;
  }

  public double getGracetimeFiles()
  {
    return m_GracetimeFiles;
  }

  public double getInDoubt()
  {
    return m_InDoubt;
  }

  public short getDetectable()
  {
    return m_Detectable;
  }

  public java.sql.Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }


  /*******************************************************************************/
  /**
   * SET METHODS:
   *
   * The following pieces of code define our SETTER methods; which allow
   * you to set the value for a particular column in the current row.
   */
  /*******************************************************************************/



  public void setQuotaId(int QuotaId)
  {
    // Setters store the value without any validation. Range checking and null handling are left to
    // the caller.
    m_QuotaId = QuotaId;
  }

  public void setCreator(String Creator)
  {
    m_Creator = Creator;
  }

  public void setName(String Name)
  {
    m_Name = Name;
  }

  public void setDescription(String Description)
  {
    m_Description = Description;
  }

  public void setLastModified(double LastModified)
  {
    m_LastModified = LastModified;
  }

  public void setLastModUser(String LastModUser)
  {
    m_LastModUser = LastModUser;
  }

  public void setQuotaType(short QuotaType)
  {
    m_QuotaType = QuotaType;
  }

  public void setUserQuota(String UserQuota)
  {
    m_UserQuota = UserQuota;
  }

  public void setAlertId(int AlertId)
  {
    m_AlertId = AlertId;
  }

  public void setStatisticId(int StatisticId)
  {
    m_StatisticId = StatisticId;
  }

  public void setFilerId(int FilerId)
  {
    m_FilerId = FilerId;
  }

  public void setSpaceLimit(double SpaceLimit)
  {
    m_SpaceLimit = SpaceLimit;
  }

  public void setHardDiskLimit(double HardDiskLimit)
  {
    m_HardDiskLimit = HardDiskLimit;
  }

  public void setSoftDiskLimit(double SoftDiskLimit)
  {
    m_SoftDiskLimit = SoftDiskLimit;
  }

  public void setHardFilesLimit(double HardFilesLimit)
  {
    m_HardFilesLimit = HardFilesLimit;
  }

  public void setSoftFilesLimit(double SoftFilesLimit)
  {
    m_SoftFilesLimit = SoftFilesLimit;
  }

  public void setUsedDisk(double UsedDisk)
  {
    m_UsedDisk = UsedDisk;
  }

  public void setUsedFiles(double UsedFiles)
  {
    m_UsedFiles = UsedFiles;
  }

  public void setGracetimeDisk(double GracetimeDisk)
  {
    m_GracetimeDisk = GracetimeDisk;
  }

  public void setGracetimeFiles(double GracetimeFiles)
  {
    m_GracetimeFiles = GracetimeFiles;
  }

  public void setInDoubt(double InDoubt)
  {
    m_InDoubt = InDoubt;
  }

  public void setDetectable(short Detectable)
  {
    m_Detectable = Detectable;
  }

  public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }


  /*******************************************************************************/
  /**
   * UTILITY METHODS
   */
  /*******************************************************************************/

  /** Will be used when we select all columns
   *
   * @return a String representation of the entire object.
   */
  public String toString()
  {
    // The output lists one "NAME:<tabs>value" line per column, in the same order as the declared
    // constants. Null String or Timestamp fields print as the word "null" rather than throwing an
    // exception.
    StringBuffer output = new StringBuffer();

    //Append QUOTA_ID value
    output.append("QUOTA_ID:\t\t");
    // An int or double that was reset by clear() prints its sentinel, for example -2147483648 or
    // 4.9E-324, not a blank.
    output.append(this.getQuotaId());
    output.append("\n");

    //Append CREATOR value
    output.append("CREATOR:\t\t");
    output.append(this.getCreator());
    output.append("\n");

    //Append NAME value
    output.append("NAME:\t\t");
    output.append(this.getName());
    output.append("\n");

    //Append DESCRIPTION value
    output.append("DESCRIPTION:\t\t");
    output.append(this.getDescription());
    output.append("\n");

    //Append LAST_MODIFIED value
    output.append("LAST_MODIFIED:\t\t");
    output.append(this.getLastModified());
    output.append("\n");

    //Append LAST_MOD_USER value
    output.append("LAST_MOD_USER:\t\t");
    output.append(this.getLastModUser());
    output.append("\n");

    //Append QUOTA_TYPE value
    output.append("QUOTA_TYPE:\t\t");
    output.append(this.getQuotaType());
    output.append("\n");

    //Append USER_QUOTA value
    output.append("USER_QUOTA:\t\t");
    output.append(this.getUserQuota());
    output.append("\n");

    //Append ALERT_ID value
    output.append("ALERT_ID:\t\t");
    output.append(this.getAlertId());
    output.append("\n");

    //Append STATISTIC_ID value
    output.append("STATISTIC_ID:\t\t");
    output.append(this.getStatisticId());
    output.append("\n");

    //Append FILER_ID value
    output.append("FILER_ID:\t\t");
    output.append(this.getFilerId());
    output.append("\n");

    //Append SPACE_LIMIT value
    output.append("SPACE_LIMIT:\t\t");
    output.append(this.getSpaceLimit());
    output.append("\n");

    //Append HARD_DISK_LIMIT value
    output.append("HARD_DISK_LIMIT:\t\t");
    output.append(this.getHardDiskLimit());
    output.append("\n");

    //Append SOFT_DISK_LIMIT value
    output.append("SOFT_DISK_LIMIT:\t\t");
    output.append(this.getSoftDiskLimit());
    output.append("\n");

    //Append HARD_FILES_LIMIT value
    output.append("HARD_FILES_LIMIT:\t\t");
    output.append(this.getHardFilesLimit());
    output.append("\n");

    //Append SOFT_FILES_LIMIT value
    output.append("SOFT_FILES_LIMIT:\t\t");
    output.append(this.getSoftFilesLimit());
    output.append("\n");

    //Append USED_DISK value
    output.append("USED_DISK:\t\t");
    output.append(this.getUsedDisk());
    output.append("\n");

    //Append USED_FILES value
    output.append("USED_FILES:\t\t");
    output.append(this.getUsedFiles());
    output.append("\n");

    //Append GRACETIME_DISK value
    output.append("GRACETIME_DISK:\t\t");
    output.append(this.getGracetimeDisk());
    output.append("\n");

    //Append GRACETIME_FILES value
    output.append("GRACETIME_FILES:\t\t");
    output.append(this.getGracetimeFiles());
    output.append("\n");

    //Append IN_DOUBT value
    output.append("IN_DOUBT:\t\t");
    output.append(this.getInDoubt());
    output.append("\n");

    //Append DETECTABLE value
    output.append("DETECTABLE:\t\t");
    output.append(this.getDetectable());
    output.append("\n");

    //Append UPDATE_TIMESTAMP value
    output.append("UPDATE_TIMESTAMP:\t\t");
    // Timestamp values print using Timestamp.toString.
    output.append(this.getUpdateTimestamp());
    output.append("\n");

    return output.toString();
  }

  /**
   *  Clear will set all variables back to their invalid values.
   */
  public void clear()
  {
    // Each field is reset to its type's sentinel rather than to zero, so that a real 0 id, limit
    // or flag can still be told apart from "not set". Any code that checks for an unset value must
    // compare against these exact sentinels.
    m_QuotaId = Integer.MIN_VALUE;

    m_Creator = DBConstants.INVALID_STRING_VALUE;

    m_Name = DBConstants.INVALID_STRING_VALUE;

    m_Description = DBConstants.INVALID_STRING_VALUE;

    // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
    // one. The "invalid" marker for every double column is therefore a tiny positive number, and a
    // test such as value < 0 will not detect a cleared field.
    m_LastModified = Double.MIN_VALUE;

    m_LastModUser = DBConstants.INVALID_STRING_VALUE;

    // Short.MIN_VALUE (-32768) is the sentinel for the SMALLINT columns QUOTA_TYPE and DETECTABLE.
    m_QuotaType = Short.MIN_VALUE;

    m_UserQuota = DBConstants.INVALID_STRING_VALUE;

    m_AlertId = Integer.MIN_VALUE;

    m_StatisticId = Integer.MIN_VALUE;

    m_FilerId = Integer.MIN_VALUE;

    m_SpaceLimit = Double.MIN_VALUE;

    m_HardDiskLimit = Double.MIN_VALUE;

    m_SoftDiskLimit = Double.MIN_VALUE;

    m_HardFilesLimit = Double.MIN_VALUE;

    m_SoftFilesLimit = Double.MIN_VALUE;

    m_UsedDisk = Double.MIN_VALUE;

    m_UsedFiles = Double.MIN_VALUE;

    m_GracetimeDisk = Double.MIN_VALUE;

    m_GracetimeFiles = Double.MIN_VALUE;

    m_InDoubt = Double.MIN_VALUE;

    m_Detectable = Short.MIN_VALUE;

    // The timestamp sentinel comes from DBConstants, so comparisons against it should use that
    // same constant.
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
  }

  /**
   * getTablename returns the name of the table associated with this object.
   * @return the name of the table
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }

  /**
   * getColumnInfo returns a column information object for the given attribute.
   * @param colName the name of the column
   * @return a ColumnInfo object for the given column
   */
  public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName)
  {
    // Returns null when colName is not one of the column-name constants above, because the lookup
    // is a plain Hashtable get. Keys are case-sensitive, so "quota_id" finds nothing; callers
    // should pass the constants rather than literal strings.
    return (ColumnInfo) m_colList.get(colName);
  }

  /**
   * getColumns returns a map containing all the column information objects
   * keyed by column names.
   * @return a map of the column information objects keyed by column names
   */
  public static java.util.Hashtable getColumns()
  {
    // Hands out a shallow clone, so callers may add or remove keys without changing the shared
    // static map. The ColumnInfo objects themselves are shared, though, and changing one through
    // the copy changes it for every user of this table.
    return (Hashtable) m_colList.clone();
  }

}
