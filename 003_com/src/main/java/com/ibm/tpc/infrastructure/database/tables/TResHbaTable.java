/*
 * Holds one row of the T_RES_HBA table as typed fields, next to a class-wide map from column name
 * to ColumnInfo that a static initializer fills once when the class loads. Callers read and write
 * row values through paired getters and setters, reset every field to a sentinel with clear(), and
 * dump the row as text with toString(). The static methods expose the schema without needing an
 * instance: the table name, the metadata for one column, or a copy of the whole column map. The
 * class is abstract and extends DBTable, so concrete rows come from subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Each column appears in several places that must stay in step: a field, a name constant, a static
 * map entry, a getter and setter, a toString line and a clear assignment, so adding or dropping a
 * column means editing all of them.
 */
public abstract class TResHbaTable extends DBTable
{
   /**
    * This value matches the table name written literally into every ColumnInfo in the static
    * block, so changing one without the others makes getTablename disagree with the column
    * metadata.
    */
   protected static final String TABLE_NM = "T_RES_HBA";
                              /**
                               * Shared by all instances and subclasses; within this class only the
                               * static block writes to it, and entries are keyed by the exact
                               * upper-case column name used by the constants below.
                               */
                              private static Hashtable m_colList = new Hashtable();
   /**
    * Each field's Java type follows the SQL type registered for its column: SMALLINT columns are
    * short, INTEGER columns are int, CHAR and VARCHAR columns are String, and TIMESTAMP is
    * Timestamp.
    */
   protected short            m_VendorId;
   protected short            m_ModelId;
   protected short            m_ApiVersion;
   protected String           m_HbaWwn;
   protected int              m_HbaId;
   protected String           m_Name;
   protected String           m_SerialNumber;
   protected String           m_DriverVersion;
   protected String           m_DriverName;
   protected String           m_RomVersion;
   protected String           m_HwVersion;
   protected String           m_FirmwareVersion;
   protected int              m_HostId;
   protected int              m_LparId;
   protected int              m_IoEnclosureId;
   protected short            m_Detectable;
   protected int              m_OperationalStatus;
   protected short            m_ConsolidatedStatus;
   protected short            m_PropagatedStatus;
   protected Timestamp        m_UpdateTimestamp;
   protected short            m_AckStatus;

   /**
    * Each constant's value equals the key used in m_colList, so getColumnInfo(VENDOR_ID) finds the
    * VENDOR_ID entry.
    */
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
   public static final String ACK_STATUS = "ACK_STATUS";

   /**
    * Runs once during class initialization, before any static method can read the map; each entry
    * gets a fresh ColumnInfo, so the 21 registered columns never share one metadata object.
    */
   static
   {

         ColumnInfo colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("VENDOR_ID");
         colInfo.setDataType(java.sql.Types.SMALLINT);
         m_colList.put("VENDOR_ID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("MODEL_ID");
         colInfo.setDataType(java.sql.Types.SMALLINT);
         m_colList.put("MODEL_ID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("API_VERSION");
         colInfo.setDataType(java.sql.Types.SMALLINT);
         m_colList.put("API_VERSION", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("HBA_WWN");
         // HBA_WWN is the only column registered as fixed-length CHAR; every other text column
         // here is VARCHAR.
         colInfo.setDataType(java.sql.Types.CHAR);
         m_colList.put("HBA_WWN", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("HBA_ID");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("HBA_ID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("NAME");
         colInfo.setDataType(java.sql.Types.VARCHAR);
         m_colList.put("NAME", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("SERIAL_NUMBER");
         colInfo.setDataType(java.sql.Types.VARCHAR);
         m_colList.put("SERIAL_NUMBER", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("DRIVER_VERSION");
         colInfo.setDataType(java.sql.Types.VARCHAR);
         m_colList.put("DRIVER_VERSION", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("DRIVER_NAME");
         colInfo.setDataType(java.sql.Types.VARCHAR);
         m_colList.put("DRIVER_NAME", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("ROM_VERSION");
         colInfo.setDataType(java.sql.Types.VARCHAR);
         m_colList.put("ROM_VERSION", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("HW_VERSION");
         colInfo.setDataType(java.sql.Types.VARCHAR);
         m_colList.put("HW_VERSION", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("FIRMWARE_VERSION");
         colInfo.setDataType(java.sql.Types.VARCHAR);
         m_colList.put("FIRMWARE_VERSION", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("HOST_ID");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("HOST_ID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("LPAR_ID");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("LPAR_ID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("IO_ENCLOSURE_ID");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("IO_ENCLOSURE_ID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("DETECTABLE");
         colInfo.setDataType(java.sql.Types.SMALLINT);
         m_colList.put("DETECTABLE", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("OPERATIONAL_STATUS");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("OPERATIONAL_STATUS", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("CONSOLIDATED_STATUS");
         colInfo.setDataType(java.sql.Types.SMALLINT);
         m_colList.put("CONSOLIDATED_STATUS", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("PROPAGATED_STATUS");
         colInfo.setDataType(java.sql.Types.SMALLINT);
         m_colList.put("PROPAGATED_STATUS", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("UPDATE_TIMESTAMP");
         colInfo.setDataType(java.sql.Types.TIMESTAMP);
         m_colList.put("UPDATE_TIMESTAMP", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HBA");
         colInfo.setName("ACK_STATUS");
         colInfo.setDataType(java.sql.Types.SMALLINT);
         m_colList.put("ACK_STATUS", colInfo);

   }


   /**
    * Getters return the stored value unchanged, so after clear() they yield sentinels rather than
    * zero or null; for example, getVendorId() then returns -32768.
    */
   public short getVendorId()
   {
      return m_VendorId;
   }

   public short getModelId()
   {
      return m_ModelId;
   }

   public short getApiVersion()
   {
      return m_ApiVersion;
   }

   public String getHbaWwn()
   {
      return m_HbaWwn;
   }

   public int getHbaId()
   {
      return m_HbaId;
   }

   public String getName()
   {
      return m_Name;
   }

   public String getSerialNumber()
   {
      return m_SerialNumber;
   }

   public String getDriverVersion()
   {
      return m_DriverVersion;
   }

   public String getDriverName()
   {
      return m_DriverName;
   }

   public String getRomVersion()
   {
      return m_RomVersion;
   }

   public String getHwVersion()
   {
      return m_HwVersion;
   }

   public String getFirmwareVersion()
   {
      return m_FirmwareVersion;
   }

   public int getHostId()
   {
      return m_HostId;
   }

   public int getLparId()
   {
      return m_LparId;
   }

   public int getIoEnclosureId()
   {
      return m_IoEnclosureId;
   }

   public short getDetectable()
   {
      return m_Detectable;
   }

   public int getOperationalStatus()
   {
      return m_OperationalStatus;
   }

   public short getConsolidatedStatus()
   {
      return m_ConsolidatedStatus;
   }

   public short getPropagatedStatus()
   {
      return m_PropagatedStatus;
   }

   public Timestamp getUpdateTimestamp()
   {
      return m_UpdateTimestamp;
   }

   public short getAckStatus()
   {
      return m_AckStatus;
   }



   /**
    * Setters store the argument with no range or null check, so a caller can write any value,
    * including the sentinels that clear() uses.
    */
   public void setVendorId(short VendorId)
   {
      m_VendorId = VendorId;
   }

   public void setModelId(short ModelId)
   {
      m_ModelId = ModelId;
   }

   public void setApiVersion(short ApiVersion)
   {
      m_ApiVersion = ApiVersion;
   }

   public void setHbaWwn(String HbaWwn)
   {
      m_HbaWwn = HbaWwn;
   }

   public void setHbaId(int HbaId)
   {
      m_HbaId = HbaId;
   }

   public void setName(String Name)
   {
      m_Name = Name;
   }

   public void setSerialNumber(String SerialNumber)
   {
      m_SerialNumber = SerialNumber;
   }

   public void setDriverVersion(String DriverVersion)
   {
      m_DriverVersion = DriverVersion;
   }

   public void setDriverName(String DriverName)
   {
      m_DriverName = DriverName;
   }

   public void setRomVersion(String RomVersion)
   {
      m_RomVersion = RomVersion;
   }

   public void setHwVersion(String HwVersion)
   {
      m_HwVersion = HwVersion;
   }

   public void setFirmwareVersion(String FirmwareVersion)
   {
      m_FirmwareVersion = FirmwareVersion;
   }

   public void setHostId(int HostId)
   {
      m_HostId = HostId;
   }

   public void setLparId(int LparId)
   {
      m_LparId = LparId;
   }

   public void setIoEnclosureId(int IoEnclosureId)
   {
      m_IoEnclosureId = IoEnclosureId;
   }

   public void setDetectable(short Detectable)
   {
      m_Detectable = Detectable;
   }

   public void setOperationalStatus(int OperationalStatus)
   {
      m_OperationalStatus = OperationalStatus;
   }

   public void setConsolidatedStatus(short ConsolidatedStatus)
   {
      m_ConsolidatedStatus = ConsolidatedStatus;
   }

   public void setPropagatedStatus(short PropagatedStatus)
   {
      m_PropagatedStatus = PropagatedStatus;
   }

   public void setUpdateTimestamp(Timestamp UpdateTimestamp)
   {
      m_UpdateTimestamp = UpdateTimestamp;
   }

   public void setAckStatus(short AckStatus)
   {
      m_AckStatus = AckStatus;
   }


   /**
    * Builds one "COLUMN:" label, two tabs, the value and a newline per column, in declaration
    * order. It reads through the getters, so a subclass that overrides a getter changes the
    * output. A null String or Timestamp prints as the text "null" because that is what
    * StringBuffer.append does. For example, after clear() the HBA_ID line reads
    * "HBA_ID:\t\t-2147483648".
    */
   public String toString()
   {
      StringBuffer output= new StringBuffer();
      output.append("VENDOR_ID:\t\t").append(getVendorId())
            .append("\n");

      output.append("MODEL_ID:\t\t").append(getModelId())
            .append("\n");

      output.append("API_VERSION:\t\t").append(getApiVersion())
            .append("\n");

      output.append("HBA_WWN:\t\t").append(getHbaWwn())
            .append("\n");

      output.append("HBA_ID:\t\t").append(getHbaId())
            .append("\n");

      output.append("NAME:\t\t").append(getName())
            .append("\n");

      output.append("SERIAL_NUMBER:\t\t").append(getSerialNumber())
            .append("\n");

      output.append("DRIVER_VERSION:\t\t").append(getDriverVersion())
            .append("\n");

      output.append("DRIVER_NAME:\t\t").append(getDriverName())
            .append("\n");

      output.append("ROM_VERSION:\t\t").append(getRomVersion())
            .append("\n");

      output.append("HW_VERSION:\t\t").append(getHwVersion())
            .append("\n");

      output.append("FIRMWARE_VERSION:\t\t").append(getFirmwareVersion())
            .append("\n");

      output.append("HOST_ID:\t\t").append(getHostId())
            .append("\n");

      output.append("LPAR_ID:\t\t").append(getLparId())
            .append("\n");

      output.append("IO_ENCLOSURE_ID:\t\t").append(getIoEnclosureId())
            .append("\n");

      output.append("DETECTABLE:\t\t").append(getDetectable())
            .append("\n");

      output.append("OPERATIONAL_STATUS:\t\t").append(getOperationalStatus())
            .append("\n");

      output.append("CONSOLIDATED_STATUS:\t\t").append(getConsolidatedStatus())
            .append("\n");

      output.append("PROPAGATED_STATUS:\t\t").append(getPropagatedStatus())
            .append("\n");

      output.append("UPDATE_TIMESTAMP:\t\t").append(getUpdateTimestamp())
            .append("\n");

      output.append("ACK_STATUS:\t\t").append(getAckStatus())
            .append("\n");

      return output.toString();
   }


   /**
    * Resets every column to a sentinel for its type rather than to zero or null. Short fields get
    * -32768 (Short.MIN_VALUE), int fields get Integer.MIN_VALUE, and String and Timestamp fields
    * get the DBConstants invalid values. As a result, a stored 0 differs from a cleared field.
    */
   public void clear()
   {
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
      m_HostId = Integer.MIN_VALUE;
      m_LparId = Integer.MIN_VALUE;
      m_IoEnclosureId = Integer.MIN_VALUE;
      m_Detectable = -32768;
      m_OperationalStatus = Integer.MIN_VALUE;
      m_ConsolidatedStatus = -32768;
      m_PropagatedStatus = -32768;
      m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_AckStatus = -32768;
   }

   /**
    * Static, so the table name is available without an instance.
    */
   public static String getTablename()
   {
      return TABLE_NM;
   }

   /**
    * Matches the exact name only: an unknown or differently-cased name returns null, and a null
    * name throws NullPointerException from Hashtable.get. The result is the shared instance held
    * in the static map, so changes to it are seen by every later caller.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      // The raw Hashtable returns Object, so this cast relies on the static block having stored
      // only ColumnInfo values.
      return (ColumnInfo)m_colList.get(colName);
   }

   /**
    * Returns a shallow copy: callers can add or remove keys without touching the class map, but
    * the ColumnInfo values are the same objects the map holds.
    */
   public static Hashtable getColumns()
   {
      return (Hashtable)m_colList.clone();
   }
}
