package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * A class that represents the table 'T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT' from the DB.
 * It also provides standard 'getter' and 'setter' methods for the columns of the table.
 */
public abstract class TResTapeMediaChangerAttributeSnapshotTable extends DBTable
{

  /** the table name in database*/
  protected static final String TABLE_NM = "T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT";

  /**
   * Filled once in the static initializer and shared by all instances. Keys must match the column
   * name constants below, because getColumnInfo looks them up by those strings.
   */
  private static Hashtable m_colList = new Hashtable();


  /** values for each column in table */
  protected int		m_TapeMediaChangerId;
  protected int		m_OperationalStatus;
  protected String		m_FirmwareVersion;
  protected short		m_Detectable;



  /** constants for each column name */
  public static final String TAPE_MEDIA_CHANGER_ID = "TAPE_MEDIA_CHANGER_ID";
  public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
  public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
  public static final String DETECTABLE = "DETECTABLE";

  /**
   * A static initializer to initialize m_colList.
   */
  static
  {
    // T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT.TAPE_MEDIA_CHANGER_ID
    ColumnInfo colInfo = new ColumnInfo();
    // Each column entry repeats the table name literal; it must stay equal to TABLE_NM for the
    // metadata to match getTablename.
    colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("TAPE_MEDIA_CHANGER_ID");
    // The SQL type code has to match the Java field type: INTEGER for int, VARCHAR for String and
    // SMALLINT for short.
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("TAPE_MEDIA_CHANGER_ID", colInfo);

    // T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT.OPERATIONAL_STATUS
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("OPERATIONAL_STATUS");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("OPERATIONAL_STATUS", colInfo);

    // T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT.FIRMWARE_VERSION
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("FIRMWARE_VERSION");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("FIRMWARE_VERSION", colInfo);

    // T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT.DETECTABLE
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT");
    colInfo.setName("DETECTABLE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("DETECTABLE", colInfo);

  }




  /**
   * Gets the value of TapeMediaChangerId.
   * @return The value of TapeMediaChangerId.
   */
  public int getTapeMediaChangerId()
  {
    return m_TapeMediaChangerId;
  }

  /**
   * Gets the value of OperationalStatus.
   * @return The value of OperationalStatus.
   */
  public int getOperationalStatus()
  {
    return m_OperationalStatus;
  }

  /**
   * Gets the value of FirmwareVersion.
   * @return The value of FirmwareVersion.
   */
  public String getFirmwareVersion()
  {
    return m_FirmwareVersion;
  }

  /**
   * Gets the value of Detectable.
   * @return The value of Detectable.
   */
  public short getDetectable()
  {
    return m_Detectable;
  }


  /**
   * Sets the value of TapeMediaChangerId.
   * @param TapeMediaChangerId The value to assign to TapeMediaChangerId.
   */
  public void setTapeMediaChangerId(int TapeMediaChangerId)
  {
    this.m_TapeMediaChangerId = TapeMediaChangerId;
  }

  /**
   * Sets the value of OperationalStatus.
   * @param OperationalStatus The value to assign to OperationalStatus.
   */
  public void setOperationalStatus(int OperationalStatus)
  {
    this.m_OperationalStatus = OperationalStatus;
  }

  /**
   * Sets the value of FirmwareVersion.
   * @param FirmwareVersion The value to assign to FirmwareVersion.
   */
  public void setFirmwareVersion(String FirmwareVersion)
  {
    this.m_FirmwareVersion = FirmwareVersion;
  }

  /**
   * Sets the value of Detectable.
   * @param Detectable The value to assign to Detectable.
   */
  public void setDetectable(short Detectable)
  {
    this.m_Detectable = Detectable;
  }


  /**
   * Gets a string representation of all the fields in the class.
   * @return a string representation of all the fields in the class.
   */
  public String toString()
  {
    // A cleared instance prints the sentinel numbers instead of blanks, for example -2147483648
    // for an unset id and -32768 for Detectable.
    StringBuffer output = new StringBuffer();

    output.append(TAPE_MEDIA_CHANGER_ID +":\t\t");
    output.append(getTapeMediaChangerId());
    output.append("\n");

    output.append(OPERATIONAL_STATUS +":\t\t");
    output.append(getOperationalStatus());
    output.append("\n");

    output.append(FIRMWARE_VERSION +":\t\t");
    // A null firmware version is appended as the text "null".
    output.append(getFirmwareVersion());
    output.append("\n");

    output.append(DETECTABLE +":\t\t");
    output.append(getDetectable());
    output.append("\n");

    return output.toString();

  }

  /**
   * Clear contents of all fields of the class.
   */
  public void clear()
  {
    // Sentinel minimum values mark a column as unset, so a zero read from the DB stays distinct
    // from a cleared field; code checking for "no value" must compare against these exact
    // constants.
    m_TapeMediaChangerId = Integer.MIN_VALUE;
    m_OperationalStatus = Integer.MIN_VALUE;
    m_FirmwareVersion = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
    m_Detectable = Short.MIN_VALUE;
  }


  /**
   * Gets the name of the table.
   *
   * @return the name of the table.
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }

  /**
   * Gets the instance of ColumnInfo for the column
   *
   * @param colName The name of the column
   *
   * @return ColumnInfo  The instance of ColumnInfo for the column
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Lookup is by exact column name and Hashtable keys are case-sensitive, so an unknown or
    // differently cased name returns null. A null name throws NullPointerException, since
    // Hashtable rejects null keys.
    return (ColumnInfo)m_colList.get(colName);
  }


  /**
   * Gets the columns information of the table
   * @return the columns info of the table
   */
  public static Hashtable getColumns()
  {
    // Callers get a shallow copy: adding or removing entries leaves the shared static map intact,
    // but the ColumnInfo objects inside are the same instances, so changing one affects every user
    // of this table.
    return (Hashtable)m_colList.clone();
  }


}
