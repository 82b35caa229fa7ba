/*
 * Holds one row of the T_RES_HBA_SNAPSHOT table as twenty-three typed fields, and keeps a
 * class-wide map from column-name constants to ColumnInfo records giving each column's table and
 * JDBC type. The fields cover identifiers, version strings, status codes, an update timestamp and
 * a snapshot-to id. The static initializer builds the map once at class load, and getColumnInfo
 * and getColumns read it. Instances are filled by setters, reset by clear, and read back by
 * getters or toString. Each field's Java type matches the JDBC type registered for its column: int
 * for INTEGER, short for SMALLINT, String for VARCHAR and CHAR, Timestamp for TIMESTAMP.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResHbaSnapshotTable extends DBTable
{
   protected final static String TABLE_NM = "T_RES_HBA_SNAPSHOT";    
   /**
    * Private and static, so it belongs to this class alone even though other table classes declare
    * a map of the same name, and only the static block writes to it.
    */
   private static Hashtable m_colList = new Hashtable(); 
   protected int m_SnapshotId;
   protected short m_VendorId;
   protected short m_ModelId;
   protected short m_ApiVersion;
   /**
    * Held as a String, though its column is registered as CHAR rather than VARCHAR.
    */
   protected String m_HbaWwn;
   protected int m_HbaId;
   protected String m_Name;
   protected String m_SerialNumber;
   protected String m_DriverVersion;
   protected String m_DriverName;
   protected String m_RomVersion;
   protected String m_HwVersion;
   protected String m_FirmwareVersion;
   protected int m_HostId;
   protected int m_LparId;
   protected int m_IoEnclosureId;
   protected short m_Detectable;
   /**
    * Kept as an int because OPERATIONAL_STATUS is registered as INTEGER, while the neighbouring
    * status fields are shorts for SMALLINT columns.
    */
   protected int m_OperationalStatus;
   protected short m_ConsolidatedStatus;
   protected short m_PropagatedStatus;
   /**
    * A Timestamp is mutable. The setter stores and the getter returns the same reference, so a
    * caller's later change to that object shows up in this row.
    */
   protected Timestamp m_UpdateTimestamp;
   protected int m_SnapshotToId;
   protected short m_AckStatus;   

   /**
    * Each of these strings is both the key used by getColumnInfo and the label printed by
    * toString, so renaming one changes both.
    */
   public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
   public static final String VENDOR_ID = "VENDOR_ID";
   public static final String MODEL_ID = "MODEL_ID";
   public static final String API_VERSION = "API_VERSION";
   public static final String HBA_WWN = "HBA_WWN";
   public static final String HBA_ID = "HBA_ID";
   public static final String NAME = "NAME";
   public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
   public static final String DRIVER_VERSION = "DRIVER_VERSION";
   public static final String DRIVER_NAME = "DRIVER_NAME";
   public static final String ROM_VERSION = "ROM_VERSION";
   public static final String HW_VERSION = "HW_VERSION";
   public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
   public static final String HOST_ID = "HOST_ID";
   public static final String LPAR_ID = "LPAR_ID";
   public static final String IO_ENCLOSURE_ID = "IO_ENCLOSURE_ID";
   public static final String DETECTABLE = "DETECTABLE";
   public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
   public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
   public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
   public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
   public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
   public static final String ACK_STATUS = "ACK_STATUS";

   public int getSnapshotId(){return m_SnapshotId;}
   public short getVendorId(){return m_VendorId;}
   public short getModelId(){return m_ModelId;}
   public short getApiVersion(){return m_ApiVersion;}
   public String getHbaWwn(){return m_HbaWwn;}
   public int getHbaId(){return m_HbaId;}
   public String getName(){return m_Name;}
   public String getSerialNumber(){return m_SerialNumber;}
   public String getDriverVersion(){return m_DriverVersion;}
   public String getDriverName(){return m_DriverName;}
   public String getRomVersion(){return m_RomVersion;}
   public String getHwVersion(){return m_HwVersion;}
   public String getFirmwareVersion(){return m_FirmwareVersion;}
   public int getHostId(){return m_HostId;}
   public int getLparId(){return m_LparId;}
   public int getIoEnclosureId(){return m_IoEnclosureId;}
   public short getDetectable(){return m_Detectable;}
   public int getOperationalStatus(){return m_OperationalStatus;}
   public short getConsolidatedStatus(){return m_ConsolidatedStatus;}
   public short getPropagatedStatus(){return m_PropagatedStatus;}
   public Timestamp getUpdateTimestamp(){return m_UpdateTimestamp;}
   public int getSnapshotToId(){return m_SnapshotToId;}
   public short getAckStatus(){return m_AckStatus;}

   /**
    * The setters store values as given, with no range or null check, so the clear markers and
    * nulls can be set like any other value.
    */
   public void setSnapshotId(int SnapshotId){m_SnapshotId = SnapshotId;}
   public void setVendorId(short VendorId){m_VendorId = VendorId;}
   public void setModelId(short ModelId){m_ModelId = ModelId;}
   public void setApiVersion(short ApiVersion){m_ApiVersion = ApiVersion;}
   public void setHbaWwn(String HbaWwn){m_HbaWwn = HbaWwn;}
   public void setHbaId(int HbaId){m_HbaId = HbaId;}
   public void setName(String Name){m_Name = Name;}
   public void setSerialNumber(String SerialNumber){m_SerialNumber = SerialNumber;}
   public void setDriverVersion(String DriverVersion){m_DriverVersion = DriverVersion;}
   public void setDriverName(String DriverName){m_DriverName = DriverName;}
   public void setRomVersion(String RomVersion){m_RomVersion = RomVersion;}
   public void setHwVersion(String HwVersion){m_HwVersion = HwVersion;}
   public void setFirmwareVersion(String FirmwareVersion){m_FirmwareVersion = FirmwareVersion;}
   public void setHostId(int HostId){m_HostId = HostId;}
   public void setLparId(int LparId){m_LparId = LparId;}
   public void setIoEnclosureId(int IoEnclosureId){m_IoEnclosureId = IoEnclosureId;}
   public void setDetectable(short Detectable){m_Detectable = Detectable;}
   public void setOperationalStatus(int OperationalStatus){m_OperationalStatus = OperationalStatus;}
   public void setConsolidatedStatus(short ConsolidatedStatus){m_ConsolidatedStatus = ConsolidatedStatus;}
   public void setPropagatedStatus(short PropagatedStatus){m_PropagatedStatus = PropagatedStatus;}
   public void setUpdateTimestamp(Timestamp UpdateTimestamp){m_UpdateTimestamp = UpdateTimestamp;}
   public void setSnapshotToId(int SnapshotToId){m_SnapshotToId = SnapshotToId;}
   public void setAckStatus(short AckStatus){m_AckStatus = AckStatus;}

   /**
    * Emits one "NAME:\t\tvalue\n" line per column in field declaration order. For example, a
    * snapshot id of 42 starts the output with "SNAPSHOT_ID:\t\t42\n". Short values print as plain
    * numbers, and null strings or a null timestamp print as "null".
    */
   public String toString(){
      StringBuffer output = new StringBuffer();
      output.append(SNAPSHOT_ID+":\t\t");
      output.append(getSnapshotId());
      output.append("\n");
      output.append(VENDOR_ID+":\t\t");
      output.append(getVendorId());
      output.append("\n");
      output.append(MODEL_ID+":\t\t");
      output.append(getModelId());
      output.append("\n");
      output.append(API_VERSION+":\t\t");
      output.append(getApiVersion());
      output.append("\n");
      output.append(HBA_WWN+":\t\t");
      output.append(getHbaWwn());
      output.append("\n");
      output.append(HBA_ID+":\t\t");
      output.append(getHbaId());
      output.append("\n");
      output.append(NAME+":\t\t");
      output.append(getName());
      output.append("\n");
      output.append(SERIAL_NUMBER+":\t\t");
      output.append(getSerialNumber());
      output.append("\n");
      output.append(DRIVER_VERSION+":\t\t");
      output.append(getDriverVersion());
      output.append("\n");
      output.append(DRIVER_NAME+":\t\t");
      output.append(getDriverName());
      output.append("\n");
      output.append(ROM_VERSION+":\t\t");
      output.append(getRomVersion());
      output.append("\n");
      output.append(HW_VERSION+":\t\t");
      output.append(getHwVersion());
      output.append("\n");
      output.append(FIRMWARE_VERSION+":\t\t");
      output.append(getFirmwareVersion());
      output.append("\n");
      output.append(HOST_ID+":\t\t");
      output.append(getHostId());
      output.append("\n");
      output.append(LPAR_ID+":\t\t");
      output.append(getLparId());
      output.append("\n");
      output.append(IO_ENCLOSURE_ID+":\t\t");
      output.append(getIoEnclosureId());
      output.append("\n");
      output.append(DETECTABLE+":\t\t");
      output.append(getDetectable());
      output.append("\n");
      output.append(OPERATIONAL_STATUS+":\t\t");
      output.append(getOperationalStatus());
      output.append("\n");
      output.append(CONSOLIDATED_STATUS+":\t\t");
      output.append(getConsolidatedStatus());
      output.append("\n");
      output.append(PROPAGATED_STATUS+":\t\t");
      output.append(getPropagatedStatus());
      output.append("\n");
      output.append(UPDATE_TIMESTAMP+":\t\t");
      // Appending a Timestamp uses its toString, which gives the JDBC form yyyy-mm-dd
      // hh:mm:ss.fffffffff.
      output.append(getUpdateTimestamp());
      output.append("\n");
      output.append(SNAPSHOT_TO_ID+":\t\t");
      output.append(getSnapshotToId());
      output.append("\n");
      output.append(ACK_STATUS+":\t\t");
      output.append(getAckStatus());
      output.append("\n");
      return output.toString();
   }

   /**
    * Resets every field to a marker value: Integer.MIN_VALUE for INTEGER columns, -32768 for
    * SMALLINT columns, and the DBConstants invalid constants for the strings and the timestamp.
    */
   public void clear(){
      m_SnapshotId = Integer.MIN_VALUE;
      // -32768 is exactly the smallest short, so the literal needs no cast; -32769 would not
      // compile here.
      m_VendorId = -32768;
      m_ModelId = -32768;
      m_ApiVersion = -32768;
      m_HbaWwn = DBConstants.INVALID_STRING_VALUE;
      m_HbaId = Integer.MIN_VALUE;
      m_Name = DBConstants.INVALID_STRING_VALUE;
      m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
      m_DriverVersion = DBConstants.INVALID_STRING_VALUE;
      m_DriverName = DBConstants.INVALID_STRING_VALUE;
      m_RomVersion = DBConstants.INVALID_STRING_VALUE;
      m_HwVersion = DBConstants.INVALID_STRING_VALUE;
      m_FirmwareVersion = DBConstants.INVALID_STRING_VALUE;
      // The host, LPAR and IO enclosure ids all use the int marker, since each of their columns is
      // registered as INTEGER.
      m_HostId = Integer.MIN_VALUE;
      m_LparId = Integer.MIN_VALUE;
      m_IoEnclosureId = Integer.MIN_VALUE;
      m_Detectable = -32768;
      m_OperationalStatus = Integer.MIN_VALUE;
      m_ConsolidatedStatus = -32768;
      m_PropagatedStatus = -32768;
      m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_SnapshotToId = Integer.MIN_VALUE;
      m_AckStatus = -32768;
   }

   /**
    * Static, so the table name is available without an instance. It is the same constant set as
    * the table name of every ColumnInfo built below.
    */
   public static String getTablename(){return TABLE_NM;}

   static {
      // Runs once when the class is initialized, before any static method or instance can read the
      // map. Each column gets a fresh ColumnInfo, because putting one reused object under several
      // keys would leave every key showing the last column's settings.
      ColumnInfo colInfo = null;
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SNAPSHOT_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(SNAPSHOT_ID, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setDataType(java.sql.Types.INTEGER);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VENDOR_ID);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put(VENDOR_ID, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MODEL_ID);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put(MODEL_ID, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(API_VERSION);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put(API_VERSION, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(HBA_WWN);
      // HBA_WWN is the only column registered as CHAR.
      colInfo.setDataType(java.sql.Types.CHAR);
      m_colList.put(HBA_WWN, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(HBA_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(HBA_ID, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NAME);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(NAME, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SERIAL_NUMBER);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(SERIAL_NUMBER, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DRIVER_VERSION);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(DRIVER_VERSION, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DRIVER_NAME);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(DRIVER_NAME, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ROM_VERSION);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(ROM_VERSION, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(HW_VERSION);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(HW_VERSION, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(FIRMWARE_VERSION);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(FIRMWARE_VERSION, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(HOST_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(HOST_ID, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LPAR_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(LPAR_ID, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(IO_ENCLOSURE_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(IO_ENCLOSURE_ID, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DETECTABLE);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put(DETECTABLE, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(OPERATIONAL_STATUS);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(OPERATIONAL_STATUS, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CONSOLIDATED_STATUS);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put(CONSOLIDATED_STATUS, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PROPAGATED_STATUS);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put(PROPAGATED_STATUS, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(UPDATE_TIMESTAMP);
      // The only TIMESTAMP column, matching the java.sql.Timestamp field.
      colInfo.setDataType(java.sql.Types.TIMESTAMP);
      m_colList.put(UPDATE_TIMESTAMP, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(SNAPSHOT_TO_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(SNAPSHOT_TO_ID, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ACK_STATUS);
      colInfo.setDataType(java.sql.Types.SMALLINT);
      // After this last put the map holds 23 entries, one per field, each keyed by its name
      // constant.
      m_colList.put(ACK_STATUS, colInfo);
   }
   
   /**
    * Looks up by exact column name; for example, "HBA_ID" gives the INTEGER entry. A lowercase or
    * unknown name returns null, and a null name makes Hashtable throw NullPointerException.
    */
   public static ColumnInfo getColumnInfo(String colName){
      return (ColumnInfo)m_colList.get(colName);
   }

   /**
    * Returns a shallow clone. Adding or removing keys in the copy leaves the class map intact, but
    * changing a ColumnInfo taken from it changes the shared entry.
    */
   public static Hashtable getColumns(){
      return (Hashtable)m_colList.clone();
   }
}
