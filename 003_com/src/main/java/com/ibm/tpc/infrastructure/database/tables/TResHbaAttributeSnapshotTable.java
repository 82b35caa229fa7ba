/*
 * Holds one row of the T_RES_HBA_ATTRIBUTE_SNAPSHOT table as five typed fields, and keeps a
 * class-wide map from each column-name constant to a ColumnInfo giving that column's table and
 * JDBC type. Callers fill an instance through the setters, reset it with clear, and read it back
 * through the getters or toString. The static initializer builds the map once when the class
 * loads. After that, getColumnInfo and getColumns only read it, both keyed by the same string
 * constants.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResHbaAttributeSnapshotTable extends DBTable
{
   protected final static String TABLE_NM = "T_RES_HBA_ATTRIBUTE_SNAPSHOT";    
   /**
    * Private and static, so it is shared by every instance and filled only by the static block
    * below. It is a Hashtable keyed by column name, so lookups are case-sensitive and
    * synchronized.
    */
   private static Hashtable m_colList = new Hashtable(); 
   protected int m_HbaId;
   protected String m_DriverVersion;
   protected String m_FirmwareVersion;
   protected short m_Detectable;
   protected int m_OperationalStatus;   

   public static final String HBA_ID = "HBA_ID";
   public static final String DRIVER_VERSION = "DRIVER_VERSION";
   public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
   public static final String DETECTABLE = "DETECTABLE";
   public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

   public int getHbaId(){return m_HbaId;}
   public String getDriverVersion(){return m_DriverVersion;}
   public String getFirmwareVersion(){return m_FirmwareVersion;}
   public short getDetectable(){return m_Detectable;}
   public int getOperationalStatus(){return m_OperationalStatus;}

   public void setHbaId(int HbaId){m_HbaId = HbaId;}
   public void setDriverVersion(String DriverVersion){m_DriverVersion = DriverVersion;}
   public void setFirmwareVersion(String FirmwareVersion){m_FirmwareVersion = FirmwareVersion;}
   public void setDetectable(short Detectable){m_Detectable = Detectable;}
   public void setOperationalStatus(int OperationalStatus){m_OperationalStatus = OperationalStatus;}

   /**
    * Builds one "NAME:\t\tvalue\n" line per column in declaration order. For example, an HBA id of
    * 7 gives "HBA_ID:\t\t7", and a null version string prints as "null".
    */
   public String toString(){
      StringBuffer output = new StringBuffer();
      output.append(HBA_ID+":\t\t");
      output.append(getHbaId());
      output.append("\n");
      output.append(DRIVER_VERSION+":\t\t");
      output.append(getDriverVersion());
      output.append("\n");
      output.append(FIRMWARE_VERSION+":\t\t");
      output.append(getFirmwareVersion());
      output.append("\n");
      output.append(DETECTABLE+":\t\t");
      output.append(getDetectable());
      output.append("\n");
      output.append(OPERATIONAL_STATUS+":\t\t");
      output.append(getOperationalStatus());
      output.append("\n");
      return output.toString();
   }

   /**
    * Resets every field to a marker value: Integer.MIN_VALUE for ints, -32768 (the smallest short)
    * for the short, and DBConstants.INVALID_STRING_VALUE for strings.
    */
   public void clear(){
      m_HbaId = Integer.MIN_VALUE;
      m_DriverVersion = DBConstants.INVALID_STRING_VALUE;
      m_FirmwareVersion = DBConstants.INVALID_STRING_VALUE;
      m_Detectable = -32768;
      m_OperationalStatus = Integer.MIN_VALUE;
   }

   public static String getTablename(){return TABLE_NM;}

   static {
      ColumnInfo colInfo = null;
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(HBA_ID);
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put(HBA_ID, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DRIVER_VERSION);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(DRIVER_VERSION, colInfo);
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(FIRMWARE_VERSION);
      colInfo.setDataType(java.sql.Types.VARCHAR);
      m_colList.put(FIRMWARE_VERSION, colInfo);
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
   }
   
   /**
    * Returns null for a name that is not one of the five column constants; Hashtable throws
    * NullPointerException for a null name.
    */
   public static ColumnInfo getColumnInfo(String colName){
      return (ColumnInfo)m_colList.get(colName);
   }

   /**
    * Returns a shallow copy, so callers may add or remove entries without touching the shared map,
    * but the ColumnInfo values inside are the same objects.
    */
   public static Hashtable getColumns(){
      return (Hashtable)m_colList.clone();
   }
}
