/*
 * Holds one row of T_RES_BACKEND_CONTROLLER as typed fields: int and short ids and counters, and
 * String columns for text values. Class loading runs the static initializer, which fills one
 * shared map with fourteen ColumnInfo descriptors, each keyed by its column-name constant and
 * tagged with a java.sql.Types code. The static methods getTablename, getColumnInfo and getColumns
 * read that metadata without an instance. A concrete subclass fills the row through the setters,
 * reads it through the getters, prints it with toString and resets it with clear, which puts a
 * minimum value or a shared invalid-string constant in each field.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResBackendControllerTable extends DBTable {

  protected static final String TABLE_NM = "T_RES_BACKEND_CONTROLLER";  
  /**
   * Class-wide descriptor map, written only during static initialization and read by the static
   * lookups; it is not tied to any instance's row values.
   */
  private static Hashtable m_colList = new Hashtable();

  /**
   * Instance fields start at Java defaults, 0 for numbers and null for Strings, until a setter or
   * clear assigns them.
   */
  protected int m_BackendControllerId; 
  protected short m_SystemCreationClassNameId; 
  protected short m_SystemNamesId; 
  protected short m_CreationClassNameId; 
  /**
   * The String fields map to VARCHAR or CHAR columns in the initializer; the setters do no length
   * or format checks on them.
   */
  protected String m_DeviceId; 
  protected int m_OperationalStatus; 
  protected String m_NodeWwn; 
  /**
   * Although named as a count, this value is held as a String, and its descriptor is registered as
   * VARCHAR, so both agree on a text type.
   */
  protected String m_WwpnPathCount;
  protected String m_SerialNumber; 
  protected short m_VendorId; 
  protected int m_OwningSubsystemId; 
  protected int m_ReferencedSubsystemId; 
  protected String m_PortWwns; 
  protected String m_DeviceName; 
  

  //Constants
  public static final String BACKEND_CONTROLLER_ID="BACKEND_CONTROLLER_ID";
  /**
   * Every constant doubles as the column name inside its descriptor and as the map key for it.
   */
  public static final String SYSTEM_CREATION_CLASS_NAME_ID="SYSTEM_CREATION_CLASS_NAME_ID";
  public static final String SYSTEM_NAMES_ID="SYSTEM_NAMES_ID";
  public static final String CREATION_CLASS_NAME_ID="CREATION_CLASS_NAME_ID";
  public static final String DEVICE_ID="DEVICE_ID";
  public static final String OPERATIONAL_STATUS="OPERATIONAL_STATUS";
  public static final String NODE_WWN="NODE_WWN";
  public static final String WWPN_PATH_COUNT="WWPN_PATH_COUNT";
  public static final String SERIAL_NUMBER="SERIAL_NUMBER";
  public static final String VENDOR_ID="VENDOR_ID";
  public static final String OWNING_SUBSYSTEM_ID="OWNING_SUBSYSTEM_ID";
  public static final String REFERENCED_SUBSYSTEM_ID="REFERENCED_SUBSYSTEM_ID";
  public static final String PORT_WWNS="PORT_WWNS";
  public static final String DEVICE_NAME="DEVICE_NAME";
  
  
  //Static initializer
  static
  {

    // A fresh ColumnInfo is created for each column before being configured, because the map
    // stores references; reusing one object would make all fourteen entries identical.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(BACKEND_CONTROLLER_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(BACKEND_CONTROLLER_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SYSTEM_CREATION_CLASS_NAME_ID);
    // The three class and name ids and VENDOR_ID are SMALLINT, matching their short fields; the
    // other ids and OPERATIONAL_STATUS are INTEGER, matching int.
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(SYSTEM_CREATION_CLASS_NAME_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SYSTEM_NAMES_ID);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(SYSTEM_NAMES_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CREATION_CLASS_NAME_ID);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(CREATION_CLASS_NAME_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DEVICE_ID);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(DEVICE_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(OPERATIONAL_STATUS);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(OPERATIONAL_STATUS,colInfo);

    // NODE_WWN is the only column registered as CHAR rather than VARCHAR.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NODE_WWN);
    colInfo.setDataType(java.sql.Types.CHAR);
    m_colList.put(NODE_WWN,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WWPN_PATH_COUNT);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(WWPN_PATH_COUNT,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SERIAL_NUMBER);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(SERIAL_NUMBER,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VENDOR_ID);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(VENDOR_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(OWNING_SUBSYSTEM_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(OWNING_SUBSYSTEM_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(REFERENCED_SUBSYSTEM_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(REFERENCED_SUBSYSTEM_ID,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_WWNS);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(PORT_WWNS,colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DEVICE_NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(DEVICE_NAME,colInfo);

  }//static

  /**
   * Getters hand back stored values unchanged; Strings are returned as the same object, not
   * copied.
   */
  public int getBackendControllerId() {
    return m_BackendControllerId;
  } 
  public short getSystemCreationClassNameId() {
    return m_SystemCreationClassNameId;
  } 
  public short getSystemNamesId() {
    return m_SystemNamesId;
  } 
  public short getCreationClassNameId() {
    return m_CreationClassNameId;
  } 
  public String getDeviceId() {
    return m_DeviceId;
  } 
  public int getOperationalStatus() {
    return m_OperationalStatus;
  } 
  public String getNodeWwn() {
    return m_NodeWwn;
  } 
  public String getWwpnPathCount() {
    return m_WwpnPathCount;
  } 
  public String getSerialNumber() {
    return m_SerialNumber;
  } 
  public short getVendorId() {
    return m_VendorId;
  } 
  public int getOwningSubsystemId() {
    return m_OwningSubsystemId;
  } 
  public int getReferencedSubsystemId() {
    return m_ReferencedSubsystemId;
  } 
  public String getPortWwns() {
    return m_PortWwns;
  } 
  public String getDeviceName() {
    return m_DeviceName;
  } 
  
  public void setBackendControllerId(int BackendControllerId) {
      m_BackendControllerId = BackendControllerId;
  } 

  public void setSystemCreationClassNameId(short SystemCreationClassNameId) {
      m_SystemCreationClassNameId = SystemCreationClassNameId;
  } 

  public void setSystemNamesId(short SystemNamesId) {
      m_SystemNamesId = SystemNamesId;
  } 

  public void setCreationClassNameId(short CreationClassNameId) {
      m_CreationClassNameId = CreationClassNameId;
  } 

  /**
   * The String setters accept null and store it as is; toString would then print "null" for that
   * column.
   */
  public void setDeviceId(String DeviceId) {
      m_DeviceId = DeviceId;
  } 

  public void setOperationalStatus(int OperationalStatus) {
      m_OperationalStatus = OperationalStatus;
  } 

  public void setNodeWwn(String NodeWwn) {
      m_NodeWwn = NodeWwn;
  } 

  public void setWwpnPathCount(String WwpnPathCount) {
      m_WwpnPathCount = WwpnPathCount;
  } 

  public void setSerialNumber(String SerialNumber) {
      m_SerialNumber = SerialNumber;
  } 

  public void setVendorId(short VendorId) {
      m_VendorId = VendorId;
  } 

  public void setOwningSubsystemId(int OwningSubsystemId) {
      m_OwningSubsystemId = OwningSubsystemId;
  } 

  public void setReferencedSubsystemId(int ReferencedSubsystemId) {
      m_ReferencedSubsystemId = ReferencedSubsystemId;
  } 

  public void setPortWwns(String PortWwns) {
      m_PortWwns = PortWwns;
  } 

  public void setDeviceName(String DeviceName) {
      m_DeviceName = DeviceName;
  } 

  
  
  /**
   * Builds fourteen "NAME:\t\tvalue\n" lines in field order; a short id of 3 prints as
   * "SYSTEM_NAMES_ID:\t\t3", and after clear the int columns print -2147483648 and the short
   * columns -32768.
   */
  public String toString() {
    StringBuffer output = new StringBuffer();
    output.append("BACKEND_CONTROLLER_ID:\t\t");
    output.append(getBackendControllerId());
    output.append("\n");
    output.append("SYSTEM_CREATION_CLASS_NAME_ID:\t\t");
    output.append(getSystemCreationClassNameId());
    output.append("\n");
    output.append("SYSTEM_NAMES_ID:\t\t");
    output.append(getSystemNamesId());
    output.append("\n");
    output.append("CREATION_CLASS_NAME_ID:\t\t");
    output.append(getCreationClassNameId());
    output.append("\n");
    output.append("DEVICE_ID:\t\t");
    // String columns go through StringBuffer.append(String), which writes "null" for a null value
    // rather than throwing.
    output.append(getDeviceId());
    output.append("\n");
    output.append("OPERATIONAL_STATUS:\t\t");
    output.append(getOperationalStatus());
    output.append("\n");
    output.append("NODE_WWN:\t\t");
    output.append(getNodeWwn());
    output.append("\n");
    output.append("WWPN_PATH_COUNT:\t\t");
    output.append(getWwpnPathCount());
    output.append("\n");
    output.append("SERIAL_NUMBER:\t\t");
    output.append(getSerialNumber());
    output.append("\n");
    output.append("VENDOR_ID:\t\t");
    output.append(getVendorId());
    output.append("\n");
    output.append("OWNING_SUBSYSTEM_ID:\t\t");
    output.append(getOwningSubsystemId());
    output.append("\n");
    output.append("REFERENCED_SUBSYSTEM_ID:\t\t");
    output.append(getReferencedSubsystemId());
    output.append("\n");
    output.append("PORT_WWNS:\t\t");
    output.append(getPortWwns());
    output.append("\n");
    output.append("DEVICE_NAME:\t\t");
    output.append(getDeviceName());
    output.append("\n");
    return output.toString();
  } 
  
  public void clear()
  {
    // clear picks the sentinel by field type: Integer.MIN_VALUE for int, Short.MIN_VALUE for
    // short, and DBConstants.INVALID_STRING_VALUE for every String.
    m_BackendControllerId = java.lang.Integer.MIN_VALUE;
    m_SystemCreationClassNameId = java.lang.Short.MIN_VALUE;
    m_SystemNamesId = java.lang.Short.MIN_VALUE;
    m_CreationClassNameId = java.lang.Short.MIN_VALUE;
    // Each String field is set to the same shared constant instance, so cleared rows do not create
    // new strings.
    m_DeviceId = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
    m_OperationalStatus = java.lang.Integer.MIN_VALUE;
    m_NodeWwn = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
    m_WwpnPathCount = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
    m_SerialNumber = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
    m_VendorId = java.lang.Short.MIN_VALUE;
    m_OwningSubsystemId = java.lang.Integer.MIN_VALUE;
    m_ReferencedSubsystemId = java.lang.Integer.MIN_VALUE;
    m_PortWwns = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
    m_DeviceName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
    
  }

  
  /**
   * This static method is resolved at compile time through the class named at the call, so
   * subclasses that declare their own getTablename hide it instead of overriding it.
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }
  
  public static ColumnInfo getColumnInfo(String colName)
  {
    // The cast is needed because the map is a raw Hashtable; a name that is not a key returns
    // null, and a null name throws NullPointerException.
    return (ColumnInfo) m_colList.get(colName);
  }
  
  public static Hashtable getColumns()
  {
    // Cloning protects the shared map's entries from callers, but Hashtable.clone does not copy
    // the ColumnInfo values, so changing a descriptor from the copy also changes the one in the
    // shared map.
    return (Hashtable) m_colList.clone();
  }
  
}
