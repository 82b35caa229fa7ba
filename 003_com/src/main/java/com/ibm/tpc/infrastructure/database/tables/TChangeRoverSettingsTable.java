package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Contains the current settings for 
 * Change Rover Service
 */
public abstract class TChangeRoverSettingsTable extends DBTable {

  /**
   * The same name is stored as the table name of every ColumnInfo built in the static block below.
   */
  protected static final String TABLE_NM = "T_CHANGE_ROVER_SETTINGS"; // Name of this table
  /**
   * Keyed by column name; filled once by the static block when the class loads and never changed
   * after that. It must be declared before the static block, because static initializers run in
   * text order and the block would otherwise find a null map.
   */
  private static Hashtable m_colList = new Hashtable(); // List of all columns for this table

  protected java.sql.Timestamp   m_UpdateTimestamp;       // Date and time that this row is updated.
  protected short   m_CrServiceEnabled;       // Indicates whether the server is enabled for services
  protected short   m_DelSnapshotEnabled;       // Indicates whether delete snapshot is enabled
  protected short   m_DeltaGenerationFrequency;       // Indicates how often the server will take a snapshot and generate deltas
  protected short   m_DeltaRetentionIntervalDays;       // Days to retain deltas
  protected short   m_AlertLogInspectionEnabled;       // Indicates whether the service is enabled for alert log inspection
  protected int   m_AlertLogInspectionFreqSecs;       // Time between inspections, in seconds.

  /**
   * Date and time that this row is updated.
   * Null is stored as DBConstants.INVALID_TIMESTAMP_VALUE
   */
  public static final String   UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  /**
   * Indicates whether the server is enabled for services
   */
  public static final String   CR_SERVICE_ENABLED = "CR_SERVICE_ENABLED";
  /**
   * Indicates whether delete snapshot is enabled
   */
  public static final String   DEL_SNAPSHOT_ENABLED = "DEL_SNAPSHOT_ENABLED";
  /**
   * Indicates how often the server will take a snapshot and generate deltas
   */
  public static final String   DELTA_GENERATION_FREQUENCY = "DELTA_GENERATION_FREQUENCY";
  /**
   * Days to retain deltas
   */
  public static final String   DELTA_RETENTION_INTERVAL_DAYS = "DELTA_RETENTION_INTERVAL_DAYS";
  /**
   * Indicates whether the service is enabled for alert log inspection
   */
  public static final String   ALERT_LOG_INSPECTION_ENABLED = "ALERT_LOG_INSPECTION_ENABLED";
  /**
   * Time between inspections, in seconds.
   * Null is stored as java.lang.Integer.MIN_VALUE
   */
  public static final String   ALERT_LOG_INSPECTION_FREQ_SECS = "ALERT_LOG_INSPECTION_FREQ_SECS";


  /**
   * Registers one ColumnInfo for each column constant. Each key must equal the name passed to
   * setName, so that getColumnInfo(X) finds the entry for X. The java.sql.Types code must match
   * the width of the matching field: SMALLINT for short and INTEGER for int.
   */
  static
  {
    ColumnInfo colInfo;  // Column information object

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UPDATE_TIMESTAMP);
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put(UPDATE_TIMESTAMP, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CR_SERVICE_ENABLED);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(CR_SERVICE_ENABLED, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DEL_SNAPSHOT_ENABLED);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(DEL_SNAPSHOT_ENABLED, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DELTA_GENERATION_FREQUENCY);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(DELTA_GENERATION_FREQUENCY, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DELTA_RETENTION_INTERVAL_DAYS);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(DELTA_RETENTION_INTERVAL_DAYS, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ALERT_LOG_INSPECTION_ENABLED);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(ALERT_LOG_INSPECTION_ENABLED, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ALERT_LOG_INSPECTION_FREQ_SECS);
    // This is the only INTEGER column here, matching the int field. For example, a value of 300
    // means one inspection every five minutes.
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(ALERT_LOG_INSPECTION_FREQ_SECS, colInfo);

  }

  /**
   * Get UPDATE_TIMESTAMP
   * @return UPDATE_TIMESTAMP
   */
  public java.sql.Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }

  /**
   * Get CR_SERVICE_ENABLED
   * @return CR_SERVICE_ENABLED
   */
  public short getCrServiceEnabled()
  {
    return m_CrServiceEnabled;
  }

  /**
   * Get DEL_SNAPSHOT_ENABLED
   * @return DEL_SNAPSHOT_ENABLED
   */
  public short getDelSnapshotEnabled()
  {
    return m_DelSnapshotEnabled;
  }

  /**
   * Get DELTA_GENERATION_FREQUENCY
   * @return DELTA_GENERATION_FREQUENCY
   */
  public short getDeltaGenerationFrequency()
  {
    return m_DeltaGenerationFrequency;
  }

  /**
   * Get DELTA_RETENTION_INTERVAL_DAYS
   * @return DELTA_RETENTION_INTERVAL_DAYS
   */
  public short getDeltaRetentionIntervalDays()
  {
    return m_DeltaRetentionIntervalDays;
  }

  /**
   * Get ALERT_LOG_INSPECTION_ENABLED
   * @return ALERT_LOG_INSPECTION_ENABLED
   */
  public short getAlertLogInspectionEnabled()
  {
    return m_AlertLogInspectionEnabled;
  }

  /**
   * Get ALERT_LOG_INSPECTION_FREQ_SECS
   * @return ALERT_LOG_INSPECTION_FREQ_SECS
   */
  public int getAlertLogInspectionFreqSecs()
  {
    return m_AlertLogInspectionFreqSecs;
  }

  /**
   * Set UPDATE_TIMESTAMP
   * @param UpdateTimestamp - The new UPDATE_TIMESTAMP value
   */
  public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }

  /**
   * Set CR_SERVICE_ENABLED
   * @param CrServiceEnabled - The new CR_SERVICE_ENABLED value
   */
  public void setCrServiceEnabled(short CrServiceEnabled)
  {
    m_CrServiceEnabled = CrServiceEnabled;
  }

  /**
   * Set DEL_SNAPSHOT_ENABLED
   * @param DelSnapshotEnabled - The new DEL_SNAPSHOT_ENABLED value
   */
  public void setDelSnapshotEnabled(short DelSnapshotEnabled)
  {
    m_DelSnapshotEnabled = DelSnapshotEnabled;
  }

  /**
   * Set DELTA_GENERATION_FREQUENCY
   * @param DeltaGenerationFrequency - The new DELTA_GENERATION_FREQUENCY value
   */
  public void setDeltaGenerationFrequency(short DeltaGenerationFrequency)
  {
    m_DeltaGenerationFrequency = DeltaGenerationFrequency;
  }

  /**
   * Set DELTA_RETENTION_INTERVAL_DAYS
   * @param DeltaRetentionIntervalDays - The new DELTA_RETENTION_INTERVAL_DAYS value
   */
  public void setDeltaRetentionIntervalDays(short DeltaRetentionIntervalDays)
  {
    m_DeltaRetentionIntervalDays = DeltaRetentionIntervalDays;
  }

  /**
   * Set ALERT_LOG_INSPECTION_ENABLED
   * @param AlertLogInspectionEnabled - The new ALERT_LOG_INSPECTION_ENABLED value
   */
  public void setAlertLogInspectionEnabled(short AlertLogInspectionEnabled)
  {
    m_AlertLogInspectionEnabled = AlertLogInspectionEnabled;
  }

  /**
   * Set ALERT_LOG_INSPECTION_FREQ_SECS
   * @param AlertLogInspectionFreqSecs - The new ALERT_LOG_INSPECTION_FREQ_SECS value
   */
  public void setAlertLogInspectionFreqSecs(int AlertLogInspectionFreqSecs)
  {
    // No range check is made, so Integer.MIN_VALUE passed here is later read as NULL.
    m_AlertLogInspectionFreqSecs = AlertLogInspectionFreqSecs;
  }

  /**
   * Output each value of the data in string format.
   * @return All of the data fields as a string.
   */
  public String toString()
  {
    // A sentinel value is printed as its plain number, so a cleared short field shows as -32768
    // and a cleared int shows as -2147483648.
    StringBuffer output = new StringBuffer();

    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");

    output.append("CR_SERVICE_ENABLED:\t\t");
    output.append(getCrServiceEnabled());
    output.append("\n");

    output.append("DEL_SNAPSHOT_ENABLED:\t\t");
    output.append(getDelSnapshotEnabled());
    output.append("\n");

    output.append("DELTA_GENERATION_FREQUENCY:\t\t");
    output.append(getDeltaGenerationFrequency());
    output.append("\n");

    output.append("DELTA_RETENTION_INTERVAL_DAYS:\t\t");
    output.append(getDeltaRetentionIntervalDays());
    output.append("\n");

    output.append("ALERT_LOG_INSPECTION_ENABLED:\t\t");
    output.append(getAlertLogInspectionEnabled());
    output.append("\n");

    output.append("ALERT_LOG_INSPECTION_FREQ_SECS:\t\t");
    output.append(getAlertLogInspectionFreqSecs());
    output.append("\n");

    return output.toString();
  }

  /**
   * Sets all field variables to default values.
   * java.lang.Short.MIN_VALUE or java.lang.Integer.MIN_VALUE for numeric values, 
   * DBConstants.INVALID_TIMESTAMP_VALUE for timestamps.
   */
  public void clear()
  {
    // Until clear() runs, the fields keep Java defaults (0 and null), which cannot be told apart
    // from real zero values. After clear(), Short.MIN_VALUE, Integer.MIN_VALUE and
    // INVALID_TIMESTAMP_VALUE stand for SQL NULL.
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_CrServiceEnabled = java.lang.Short.MIN_VALUE;
    m_DelSnapshotEnabled = java.lang.Short.MIN_VALUE;
    m_DeltaGenerationFrequency = java.lang.Short.MIN_VALUE;
    m_DeltaRetentionIntervalDays = java.lang.Short.MIN_VALUE;
    m_AlertLogInspectionEnabled = java.lang.Short.MIN_VALUE;
    m_AlertLogInspectionFreqSecs = java.lang.Integer.MIN_VALUE;
  }

  /**
   * Returns the name of this table.
   * @return Name of this table.
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }

  /**
   * Returns the information about the selected column.
   * @param colName Name of the Column.
   * @return The Column information object.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for a name that is not registered. Because Hashtable does not allow null keys,
    // passing a null name throws NullPointerException.
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * Returns a <code>Hashtable</code> containing the column 
   *  information for this table with the column name as the key and the 
   *  <code>ColumnInfo</code> object as the value.  
   * @return The columns 
   */
  public static Hashtable getColumns()
  {
    // This is a shallow copy. Callers may add or remove entries without touching the shared map,
    // but the ColumnInfo objects inside are the same instances.
    return (Hashtable)m_colList.clone();
  }

}
