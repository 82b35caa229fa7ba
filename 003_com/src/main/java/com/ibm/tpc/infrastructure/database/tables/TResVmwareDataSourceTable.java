/*
 * Holds one row of T_RES_VMWARE_DATA_SOURCE, whose fourteen columns are stored as ints, shorts,
 * strings and one Timestamp. A static block builds a class-wide map once, from each column name to
 * a ColumnInfo carrying its table, name and java.sql.Types code, and getColumnInfo and getColumns
 * read that map. Instances carry one row's values through getters and setters that store and
 * return values as given. clear() puts every field to a marker that depends on its type, and
 * toString() renders all fields with the password hidden.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Base class holding the columns and values of the T_RES_VMWARE_DATA_SOURCE table.
 */


public abstract class TResVmwareDataSourceTable extends DBTable 
{

  protected static final String TABLE_NM = "T_RES_VMWARE_DATA_SOURCE";

  /**
   * Class-wide and shared with subclasses. It is written only in the static block and afterwards
   * read directly or copied by getColumns().
   */
  private static Hashtable m_colList;

  protected int m_VmwareDataSourceId;
  protected String m_Host;
  /**
   * The three short fields (protocol, type and connection status) match the three SMALLINT entries
   * in the map. clear() sets each of them to -32768, the smallest short.
   */
  protected short m_Protocol;
  protected String m_UserName;
  /**
   * setPassword stores the value as passed and getPassword returns it unchanged. toString() is the
   * only method here that hides it.
   */
  protected String m_Password;
  protected String m_Label;
  protected String m_Description;
  protected short m_Type;
  protected String m_SoftwareApiVersion;
  protected String m_SoftwareFullName;
  protected String m_SoftwareVersion;
  protected short m_ConnectionStatus;
  /**
   * Before clear() or setUpdateTimestamp runs, this field is null, and toString() then prints the
   * text null.
   */
  protected Timestamp m_UpdateTimestamp;
  protected int m_Port;

  /**
   * Each constant equals both the column name and its map key, so getColumnInfo(PORT) finds the
   * PORT entry.
   */
  public static final String VMWARE_DATA_SOURCE_ID = "VMWARE_DATA_SOURCE_ID";
  public static final String HOST = "HOST";
  public static final String PROTOCOL = "PROTOCOL";
  public static final String USER_NAME = "USER_NAME";
  public static final String PASSWORD = "PASSWORD";
  public static final String LABEL = "LABEL";
  public static final String DESCRIPTION = "DESCRIPTION";
  public static final String TYPE = "TYPE";
  public static final String SOFTWARE_API_VERSION = "SOFTWARE_API_VERSION";
  public static final String SOFTWARE_FULL_NAME = "SOFTWARE_FULL_NAME";
  public static final String SOFTWARE_VERSION = "SOFTWARE_VERSION";
  public static final String CONNECTION_STATUS = "CONNECTION_STATUS";
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
  public static final String PORT = "PORT";

  /**
   * Runs once, at class initialization. A new ColumnInfo is made for each column because the map
   * keeps references; refilling a single object would make all fourteen keys share the last
   * column's settings.
   */
  static 
  {
    m_colList = new Hashtable();

    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("VMWARE_DATA_SOURCE_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("VMWARE_DATA_SOURCE_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("HOST");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("HOST", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("PROTOCOL");
    // SMALLINT is used for PROTOCOL, TYPE and CONNECTION_STATUS, matching the short fields and
    // getters.
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("PROTOCOL", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("USER_NAME");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("USER_NAME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("PASSWORD");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("PASSWORD", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("LABEL");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("LABEL", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("DESCRIPTION");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("DESCRIPTION", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("TYPE");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("TYPE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("SOFTWARE_API_VERSION");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("SOFTWARE_API_VERSION", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("SOFTWARE_FULL_NAME");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("SOFTWARE_FULL_NAME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("SOFTWARE_VERSION");
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put("SOFTWARE_VERSION", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("CONNECTION_STATUS");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("CONNECTION_STATUS", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("UPDATE_TIMESTAMP");
    // UPDATE_TIMESTAMP is the only TIMESTAMP column. The id and PORT are INTEGER, and the
    // remaining seven columns are VARCHAR.
    colInfo.setDataType(java.sql.Types.TIMESTAMP);
    m_colList.put("UPDATE_TIMESTAMP", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_VMWARE_DATA_SOURCE");
    colInfo.setName("PORT");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("PORT", colInfo);

  }

  public int getVmwareDataSourceId()
  {
    return m_VmwareDataSourceId;
  }  
  
  public String getHost()
  {
    return m_Host;
  }
  
  public short getProtocol()
  {
    return m_Protocol;
  }
  
  public String getUserName()
  {
    return m_UserName;
  }
  
  public String getPassword()
  {
    return m_Password;
  }
  
  public String getLabel()
  {
    return m_Label;
  }
  
  public String getDescription()
  {
    return m_Description;
  }
  
  public short getType()
  {
    return m_Type;
  }
  
  public String getSoftwareApiVersion()
  {
    return m_SoftwareApiVersion;
  }
  
  public String getSoftwareFullName()
  {
    return m_SoftwareFullName;
  }
  
  public String getSoftwareVersion()
  {
    return m_SoftwareVersion;
  }
  
  public short getConnectionStatus()
  {
    return m_ConnectionStatus;
  }
  
  public Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }
  
  public int getPort()
  {
    return m_Port;
  }
  
  public void setVmwareDataSourceId(int VmwareDataSourceId)
  {
    m_VmwareDataSourceId = VmwareDataSourceId;
  }
  
  public void setHost(String Host)
  {
    m_Host = Host;
  }
  /**
   * The parameter is a short, so an int argument needs an explicit cast, and a cast value outside
   * -32768..32767 wraps around: (short) 40000 becomes -25536.
   */
  public void setProtocol(short Protocol)
  {
    m_Protocol = Protocol;
  }
  
  public void setUserName(String UserName)
  {
    m_UserName = UserName;
  }
  
  /**
   * Stored as passed. Masking happens only when toString() builds its text.
   */
  public void setPassword(String Password)
  {
    m_Password = Password;
  }
  
  public void setLabel(String Label)
  {
    m_Label = Label;
  }
  
  public void setDescription(String Description)
  {
    m_Description = Description;
  }
  public void setType(short Type)
  {
    m_Type = Type;
  }
  
  public void setSoftwareApiVersion(String SoftwareApiVersion)
  {
    m_SoftwareApiVersion = SoftwareApiVersion;
  }
  
  public void setSoftwareFullName(String SoftwareFullName)
  {
    m_SoftwareFullName = SoftwareFullName;
  }
  
  public void setSoftwareVersion(String SoftwareVersion)
  {
    m_SoftwareVersion = SoftwareVersion;
  }
  public void setConnectionStatus(short ConnectionStatus)
  {
    m_ConnectionStatus = ConnectionStatus;
  }
  
  public void setUpdateTimestamp(Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }
  /**
   * Stored as given, as an int, with no limit to a port range.
   */
  public void setPort(int Port)
  {
    m_Port = Port;
  }

  /**
   * Lists every column as "NAME:<tab><tab>value" in declaration order, PASSWORD masked. Null
   * strings and a null timestamp print as "null", and short fields print as numbers.
   */
  @Override
  public String toString()
  {
    // Lines are appended in the same order as the fields are declared. After clear(), the int
    // lines read -2147483648 and the short lines read -32768, for example
    // "PROTOCOL:<tab><tab>-32768".
    StringBuffer output = new StringBuffer();  

    output.append("VMWARE_DATA_SOURCE_ID:\t\t");
    output.append(getVmwareDataSourceId());
    output.append("\n");

    output.append("HOST:\t\t");
    output.append(getHost());
    output.append("\n");

    output.append("PROTOCOL:\t\t");
    output.append(getProtocol());
    output.append("\n");

    output.append("USER_NAME:\t\t");
    output.append(getUserName());
    output.append("\n");

    output.append("PASSWORD:\t\t");
    // A fixed eight-asterisk string is written and getPassword() is never called, so the output
    // shows neither the stored value, nor its length, nor whether it is null.
    output.append("********");
    output.append("\n");

    output.append("LABEL:\t\t");
    output.append(getLabel());
    output.append("\n");

    output.append("DESCRIPTION:\t\t");
    output.append(getDescription());
    output.append("\n");

    output.append("TYPE:\t\t");
    output.append(getType());
    output.append("\n");

    output.append("SOFTWARE_API_VERSION:\t\t");
    output.append(getSoftwareApiVersion());
    output.append("\n");

    output.append("SOFTWARE_FULL_NAME:\t\t");
    output.append(getSoftwareFullName());
    output.append("\n");

    output.append("SOFTWARE_VERSION:\t\t");
    output.append(getSoftwareVersion());
    output.append("\n");

    output.append("CONNECTION_STATUS:\t\t");
    output.append(getConnectionStatus());
    output.append("\n");

    output.append("UPDATE_TIMESTAMP:\t\t");
    // Appended through Timestamp.toString(), in the form yyyy-mm-dd hh:mm:ss.fffffffff, or as null
    // when unset.
    output.append(getUpdateTimestamp());
    output.append("\n");

    output.append("PORT:\t\t");
    output.append(getPort());
    output.append("\n");

    return output.toString();

  }

  public void clear()
  {
    // Ints take Integer.MIN_VALUE, strings take DBConstants.INVALID_STRING_VALUE, shorts take
    // -32768 and the timestamp takes DBConstants.INVALID_TIMESTAMP_VALUE. The password is reset to
    // the same string marker as the other text fields.
    m_VmwareDataSourceId = Integer.MIN_VALUE;
    m_Host = DBConstants.INVALID_STRING_VALUE;
    // -32768 is Short.MIN_VALUE. It compiles without a cast because a constant int that fits in a
    // short can be assigned directly.
    m_Protocol = -32768;
    m_UserName = DBConstants.INVALID_STRING_VALUE;
    m_Password = DBConstants.INVALID_STRING_VALUE;
    m_Label = DBConstants.INVALID_STRING_VALUE;
    m_Description = DBConstants.INVALID_STRING_VALUE;
    m_Type = -32768;
    m_SoftwareApiVersion = DBConstants.INVALID_STRING_VALUE;
    m_SoftwareFullName = DBConstants.INVALID_STRING_VALUE;
    m_SoftwareVersion = DBConstants.INVALID_STRING_VALUE;
    m_ConnectionStatus = -32768;
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_Port = Integer.MIN_VALUE;
  }

  public static String getTablename()
  {
    return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for a name that is not a key, and throws NullPointerException for a null name,
    // as Hashtable does.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // The copy is shallow. Callers may add or remove entries in it, but the ColumnInfo values are
    // the shared instances.
    return (Hashtable)m_colList.clone();
  }


}
