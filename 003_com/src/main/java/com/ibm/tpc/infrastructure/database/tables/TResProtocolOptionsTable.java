package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Row holder for T_RES_PROTOCOL_OPTIONS. It has the same columns as the snapshot table except
 * SNAPSHOT_ID and SNAPSHOT_TO_ID, so changes to a shared column usually belong in both classes.
 */
public abstract class TResProtocolOptionsTable
extends DBTable
{
  protected static final String TABLE_NM = "T_RES_PROTOCOL_OPTIONS";

  /**
   * Static and private, so this map is separate from the snapshot class's map even though both
   * have the same name.
   */
  private static Hashtable m_colList = new Hashtable();

  protected int m_ProtocolOptionsId;
  protected int m_ExportProtocolId;
  protected String m_AnonGid;
  protected String m_AnonUid;
  protected int m_SubsystemId;
  protected int m_ProtocolOptions;
  protected short m_Detectable;
  protected Timestamp m_UpdateTimestamp;
  protected String m_ClientName;
  protected String m_AccessControl;
  protected String m_Comment;
  protected String m_Redirect;
  protected String m_Uri;
  protected int m_Position;

/**
 * Registers one ColumnInfo per column using java.sql.Types codes (4 INTEGER, 5 SMALLINT, 12
 * VARCHAR, 93 TIMESTAMP, -1 LONGVARCHAR). Every field needs an entry here for metadata lookups to
 * find it.
 */
static
  {
    ColumnInfo colInfo;

    colInfo = new ColumnInfo();
    // Repeats the TABLE_NM literal; both must change together.
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("PROTOCOL_OPTIONS_ID");
    colInfo.setDataType(4);
    m_colList.put("PROTOCOL_OPTIONS_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("EXPORT_PROTOCOL_ID");
    colInfo.setDataType(4);
    m_colList.put("EXPORT_PROTOCOL_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("ANON_GID");
    colInfo.setDataType(12);
    m_colList.put("ANON_GID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("ANON_UID");
    colInfo.setDataType(12);
    m_colList.put("ANON_UID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("SUBSYSTEM_ID");
    colInfo.setDataType(4);
    m_colList.put("SUBSYSTEM_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("PROTOCOL_OPTIONS");
    colInfo.setDataType(4);
    m_colList.put("PROTOCOL_OPTIONS", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("DETECTABLE");
    // SMALLINT pairs with the short field, limiting DETECTABLE to the short range.
    colInfo.setDataType(5);
    m_colList.put("DETECTABLE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("UPDATE_TIMESTAMP");
    colInfo.setDataType(93);
    m_colList.put("UPDATE_TIMESTAMP", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("CLIENT_NAME");
    colInfo.setDataType(12);
    m_colList.put("CLIENT_NAME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("ACCESS_CONTROL");
    colInfo.setDataType(12);
    m_colList.put("ACCESS_CONTROL", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("COMMENT");
    colInfo.setDataType(12);
    m_colList.put("COMMENT", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("REDIRECT");
    colInfo.setDataType(12);
    m_colList.put("REDIRECT", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("URI");
    // URI is registered as LONGVARCHAR, unlike the VARCHAR string columns.
    colInfo.setDataType(-1);
    m_colList.put("URI", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_RES_PROTOCOL_OPTIONS");
    colInfo.setName("POSITION");
    colInfo.setDataType(4);
    m_colList.put("POSITION", colInfo);
  }

  /** A constant for the ProtocolOptionsId column.  */
  public static final String PROTOCOL_OPTIONS_ID = "PROTOCOL_OPTIONS_ID";

  /**
   * get method for the ProtocolOptionsId column.
   * @return the value of the ProtocolOptionsId column
   */
  public int getProtocolOptionsId()
  {
    return m_ProtocolOptionsId;
  }

  /** A constant for the ExportProtocolId column.  */
  public static final String EXPORT_PROTOCOL_ID = "EXPORT_PROTOCOL_ID";

  /**
   * get method for the ExportProtocolId column.
   * @return the value of the ExportProtocolId column
   */
  public int getExportProtocolId()
  {
    return m_ExportProtocolId;
  }

  /** A constant for the AnonGid column.  */
  public static final String ANON_GID = "ANON_GID";

  /**
   * get method for the AnonGid column.
   * @return the value of the AnonGid column
   */
  public String getAnonGid()
  {
    return m_AnonGid;
  }

  /** A constant for the AnonUid column.  */
  public static final String ANON_UID = "ANON_UID";

  /**
   * get method for the AnonUid column.
   * @return the value of the AnonUid column
   */
  public String getAnonUid()
  {
    return m_AnonUid;
  }

  /** A constant for the SubsystemId column.  */
  public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

  /**
   * get method for the SubsystemId column.
   * @return the value of the SubsystemId column
   */
  public int getSubsystemId()
  {
    return m_SubsystemId;
  }

  /** A constant for the ProtocolOptions column.  */
  public static final String PROTOCOL_OPTIONS = "PROTOCOL_OPTIONS";

  /**
   * get method for the ProtocolOptions column.
   * @return the value of the ProtocolOptions column
   */
  public int getProtocolOptions()
  {
    return m_ProtocolOptions;
  }

  /** A constant for the Detectable column.  */
  public static final String DETECTABLE = "DETECTABLE";

  /**
   * get method for the Detectable column.
   * @return the value of the Detectable column
   */
  public short getDetectable()
  {
    return m_Detectable;
  }

  /** A constant for the UpdateTimestamp column.  */
  public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

  /**
   * get method for the UpdateTimestamp column.
   * @return the value of the UpdateTimestamp column
   */
  public Timestamp getUpdateTimestamp()
  {
    return m_UpdateTimestamp;
  }

  /** A constant for the ClientName column.  */
  public static final String CLIENT_NAME = "CLIENT_NAME";

  /**
   * get method for the ClientName column.
   * @return the value of the ClientName column
   */
  public String getClientName()
  {
    return m_ClientName;
  }

  /** A constant for the AccessControl column.  */
  public static final String ACCESS_CONTROL = "ACCESS_CONTROL";

  /**
   * get method for the AccessControl column.
   * @return the value of the AccessControl column
   */
  public String getAccessControl()
  {
    return m_AccessControl;
  }

  /** A constant for the Comment column.  */
  public static final String COMMENT = "COMMENT";

  /**
   * get method for the Comment column.
   * @return the value of the Comment column
   */
  public String getComment()
  {
    return m_Comment;
  }

  /** A constant for the Redirect column.  */
  public static final String REDIRECT = "REDIRECT";

  /**
   * get method for the Redirect column.
   * @return the value of the Redirect column
   */
  public String getRedirect()
  {
    return m_Redirect;
  }

  /** A constant for the Uri column.  */
  public static final String URI = "URI";

  /**
   * get method for the Uri column.
   * @return the value of the Uri column
   */
  public String getUri()
  {
    return m_Uri;
  }

  /** A constant for the Position column.  */
  public static final String POSITION = "POSITION";

  /**
   * get method for the Position column.
   * @return the value of the Position column
   */
  public int getPosition()
  {
    return m_Position;
  }

  /**
   * set method for the ProtocolOptionsId column.
   * @param ProtocolOptionsId The ProtocolOptionsId to set
   */
  public void setProtocolOptionsId(int ProtocolOptionsId)
  {
    m_ProtocolOptionsId = ProtocolOptionsId;
  }

  /**
   * set method for the ExportProtocolId column.
   * @param ExportProtocolId The ExportProtocolId to set
   */
  public void setExportProtocolId(int ExportProtocolId)
  {
    m_ExportProtocolId = ExportProtocolId;
  }

  /**
   * set method for the AnonGid column.
   * @param AnonGid The AnonGid to set
   */
  public void setAnonGid(String AnonGid)
  {
    m_AnonGid = AnonGid;
  }

  /**
   * set method for the AnonUid column.
   * @param AnonUid The AnonUid to set
   */
  public void setAnonUid(String AnonUid)
  {
    m_AnonUid = AnonUid;
  }

  /**
   * set method for the SubsystemId column.
   * @param SubsystemId The SubsystemId to set
   */
  public void setSubsystemId(int SubsystemId)
  {
    m_SubsystemId = SubsystemId;
  }

  /**
   * set method for the ProtocolOptions column.
   * @param ProtocolOptions The ProtocolOptions to set
   */
  public void setProtocolOptions(int ProtocolOptions)
  {
    m_ProtocolOptions = ProtocolOptions;
  }

  /**
   * set method for the Detectable column.
   * @param Detectable The Detectable to set
   */
  public void setDetectable(short Detectable)
  {
    m_Detectable = Detectable;
  }

  /**
   * set method for the UpdateTimestamp column.
   * @param UpdateTimestamp The UpdateTimestamp to set
   */
  public void setUpdateTimestamp(Timestamp UpdateTimestamp)
  {
    m_UpdateTimestamp = UpdateTimestamp;
  }

  /**
   * set method for the ClientName column.
   * @param ClientName The ClientName to set
   */
  public void setClientName(String ClientName)
  {
    m_ClientName = ClientName;
  }

  /**
   * set method for the AccessControl column.
   * @param AccessControl The AccessControl to set
   */
  public void setAccessControl(String AccessControl)
  {
    m_AccessControl = AccessControl;
  }

  /**
   * set method for the Comment column.
   * @param Comment The Comment to set
   */
  public void setComment(String Comment)
  {
    m_Comment = Comment;
  }

  /**
   * set method for the Redirect column.
   * @param Redirect The Redirect to set
   */
  public void setRedirect(String Redirect)
  {
    m_Redirect = Redirect;
  }

  /**
   * set method for the Uri column.
   * @param Uri The Uri to set
   */
  public void setUri(String Uri)
  {
    m_Uri = Uri;
  }

  /**
   * set method for the Position column.
   * @param Position The Position to set
   */
  public void setPosition(int Position)
  {
    m_Position = Position;
  }

  /**
   * This method returns a String of values for all the columns.
   * @return Data Values
   */
  public String toString()
  {
    // One tab-separated line per column in field order. Null objects appear as "null" and cleared
    // ints as -2147483648.
    StringBuffer output = new StringBuffer();

    output.append("PROTOCOL_OPTIONS_ID:\t\t");
    output.append(getProtocolOptionsId());
    output.append("\n");

    output.append("EXPORT_PROTOCOL_ID:\t\t");
    output.append(getExportProtocolId());
    output.append("\n");

    output.append("ANON_GID:\t\t");
    output.append(getAnonGid());
    output.append("\n");

    output.append("ANON_UID:\t\t");
    output.append(getAnonUid());
    output.append("\n");

    output.append("SUBSYSTEM_ID:\t\t");
    output.append(getSubsystemId());
    output.append("\n");

    output.append("PROTOCOL_OPTIONS:\t\t");
    output.append(getProtocolOptions());
    output.append("\n");

    output.append("DETECTABLE:\t\t");
    output.append(getDetectable());
    output.append("\n");

    output.append("UPDATE_TIMESTAMP:\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");

    output.append("CLIENT_NAME:\t\t");
    output.append(getClientName());
    output.append("\n");

    output.append("ACCESS_CONTROL:\t\t");
    output.append(getAccessControl());
    output.append("\n");

    output.append("COMMENT:\t\t");
    output.append(getComment());
    output.append("\n");

    output.append("REDIRECT:\t\t");
    output.append(getRedirect());
    output.append("\n");

    output.append("URI:\t\t");
    output.append(getUri());
    output.append("\n");

    output.append("POSITION:\t\t");
    output.append(getPosition());
    output.append("\n");

    return output.toString();
  }

  /**
   * Clears all the of the value objects in the table
   */
  public void clear()
  {
    // Sentinels mark fields as unset: Integer.MIN_VALUE for ints, -32768 for the short, and the
    // DBConstants invalid markers for strings and the timestamp. A new field needs a line here
    // too, or it keeps the previous row's value.
    m_ProtocolOptionsId = Integer.MIN_VALUE;
    m_ExportProtocolId = Integer.MIN_VALUE;
    m_AnonGid = DBConstants.INVALID_STRING_VALUE;
    m_AnonUid = DBConstants.INVALID_STRING_VALUE;
    m_SubsystemId = Integer.MIN_VALUE;
    m_ProtocolOptions = Integer.MIN_VALUE;
    m_Detectable = -32768;
    m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    m_ClientName = DBConstants.INVALID_STRING_VALUE;
    m_AccessControl = DBConstants.INVALID_STRING_VALUE;
    m_Comment = DBConstants.INVALID_STRING_VALUE;
    m_Redirect = DBConstants.INVALID_STRING_VALUE;
    m_Uri = DBConstants.INVALID_STRING_VALUE;
    m_Position = Integer.MIN_VALUE;
  }

  /**
   * This method returns the table name for this class.
   * @return Table Name
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }

  /**
   * This method returns the column information for a specific column.
   * @return ColumnInfo
   * @param colName Column Name
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Yields null for a name not registered in the static block, and throws NullPointerException
    // for a null name.
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * This method returns a Hashtable of ColumnInfo keyed by the column name.
   * @return Hastable of ColumnInfo keyed by column name
   */
  public static Hashtable getColumns()
  {
    // The copy protects the shared map's membership but not the ColumnInfo objects inside it.
    return (Hashtable)m_colList.clone();
  }
}
