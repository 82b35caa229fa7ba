/*
 * Models one T_RES_SERVER row with seven columns: integer ids, port and type, a string name and
 * password, and a double token registered as DECIMAL. A static block registers each column's name
 * and java.sql.Types code once in a private class-wide map, and the static getters expose single
 * entries or a copy of it. Instance fields start at Java defaults (0, 0.0, null) until set.
 * clear() swaps them for sentinel values, and toString() reads them back through the getters.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResServerTable extends DBTable
{

  protected static final String TABLE_NM = "T_RES_SERVER";

  /**
   * Keyed by the public column-name constants below; names such as COMPUTER_ID also appear in
   * other table classes' own maps, each with a different table name.
   */
  private static Hashtable m_colList = new Hashtable();

  // column getter/setter variables
  protected int m_ServerId;
  protected String m_ServerName;
  protected double m_ServerToken;
  protected int m_ComputerId;
  protected int m_PortNumber;
  protected int m_ServerType;
  protected String m_Password;

  // Constant for column ServerId
  public static final String SERVER_ID = "SERVER_ID";
  // Constant for column ServerName
  public static final String SERVER_NAME = "SERVER_NAME";
  // Constant for column ServerToken
  public static final String SERVER_TOKEN = "SERVER_TOKEN";
  // Constant for column ComputerId
  public static final String COMPUTER_ID = "COMPUTER_ID";
  // Constant for column PortNumber
  public static final String PORT_NUMBER = "PORT_NUMBER";
  // Constant for column ServerType
  public static final String SERVER_TYPE = "SERVER_TYPE";
  // Constant for column Password
  public static final String PASSWORD = "PASSWORD";

  static
  {
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SERVER_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SERVER_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SERVER_NAME);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(SERVER_NAME, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SERVER_TOKEN);
    // SERVER_TOKEN is the only DECIMAL column here, while the Java side holds it as a double.
    colInfo.setDataType(java.sql.Types.DECIMAL);
    m_colList.put(SERVER_TOKEN, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(COMPUTER_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(COMPUTER_ID, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_NUMBER);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(PORT_NUMBER, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SERVER_TYPE);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(SERVER_TYPE, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PASSWORD);
    colInfo.setDataType(java.sql.Types.VARCHAR);
    m_colList.put(PASSWORD, colInfo);
  }

  // column getter/setters
  public int getServerId()
  {
    return m_ServerId;
  }
  public String getServerName()
  {
    return m_ServerName;
  }
  public double getServerToken()
  {
    return m_ServerToken;
  }
  public int getComputerId()
  {
    return m_ComputerId;
  }
  public int getPortNumber()
  {
    return m_PortNumber;
  }
  public int getServerType()
  {
    return m_ServerType;
  }
  public String getPassword()
  {
    return m_Password;
  }
  public void setServerId(int ServerId)
  {
    m_ServerId = ServerId;
  }
  public void setServerName(String ServerName)
  {
    m_ServerName = ServerName;
  }
  public void setServerToken(double ServerToken)
  {
    m_ServerToken = ServerToken;
  }
  public void setComputerId(int ComputerId)
  {
    m_ComputerId = ComputerId;
  }
  public void setPortNumber(int PortNumber)
  {
    m_PortNumber = PortNumber;
  }
  public void setServerType(int ServerType)
  {
    m_ServerType = ServerType;
  }
  public void setPassword(String Password)
  {
    m_Password = Password;
  }

  // renders the obj as a string
  public String toString()
  {
    // Every column is printed, password masked, in the same order as the fields.
    StringBuffer output = new StringBuffer();
    // Each value is fetched through its getter rather than the field, so a subclass overriding a
    // getter changes what is printed; a null server name prints as the text null.
    output.append("SERVER_ID:\t\t");
    output.append(getServerId());
    output.append("\n");
    output.append("SERVER_NAME:\t\t");
    output.append(getServerName());
    output.append("\n");
    output.append("SERVER_TOKEN:\t\t");
    output.append(getServerToken());
    output.append("\n");
    output.append("COMPUTER_ID:\t\t");
    output.append(getComputerId());
    output.append("\n");
    output.append("PORT_NUMBER:\t\t");
    output.append(getPortNumber());
    output.append("\n");
    output.append("SERVER_TYPE:\t\t");
    output.append(getServerType());
    output.append("\n");
    // The password field is never read here: the same eight asterisks appear whether the password
    // is set, null or cleared.
    output.append("PASSWORD:\t\t");
    output.append("********");
    output.append("\n");
    return output.toString();
  }

  // sets column values to invalid placeholder values
  public void clear()
  {
     // Integer.MIN_VALUE, not the default 0, marks each cleared int, so a cleared object differs
     // from a freshly constructed one whose ints are still 0.
     m_ServerId = Integer.MIN_VALUE;
     m_ServerName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
     // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative extreme
     // like Integer.MIN_VALUE, so the cleared token is a tiny positive number.
     m_ServerToken = Double.MIN_VALUE;
     m_ComputerId = Integer.MIN_VALUE;
     m_PortNumber = Integer.MIN_VALUE;
     m_ServerType = Integer.MIN_VALUE;
     m_Password = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
  }

  public static String getTablename()
  {
    return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for an unknown name; a null colName makes Hashtable throw NullPointerException.
    return (ColumnInfo)m_colList.get(colName);
  }

  public static Hashtable getColumns()
  {
    // Shallow copy: the caller can change the returned map freely, but the ColumnInfo entries are
    // shared with the static map.
    return (Hashtable)m_colList.clone();
  }

}
