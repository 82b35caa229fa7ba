/*
 * Represents one row of the T_RES_RM_SERVER table as an abstract in-memory record. A static block
 * builds a shared map from each of the 13 column names to a ColumnInfo that carries the table name
 * and the column's java.sql.Types code. Typed fields hold one value per column and are read and
 * written through plain getters and setters. clear resets every field to a sentinel, and the
 * static getTablename, getColumnInfo and getColumns expose the column metadata. The map is filled
 * once when the class initializes and is shared by every instance and subclass, so no per-row
 * state touches it.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResRmServerTable extends DBTable
{
   protected static final String TABLE_NM = "T_RES_RM_SERVER";

   /**
    * The map is keyed by bare column name with a ColumnInfo value. It must be declared above the
    * static block because static initializers run in textual order, and the block would otherwise
    * call put on a null map.
    */
   private static Hashtable m_colList = new Hashtable();
   /**
    * Each field's Java type follows its column's Types code in the static block: INTEGER columns
    * are int, SMALLINT are short, VARCHAR and CHAR are String, and TIMESTAMP is Timestamp.
    */
   protected int m_RmServerId;
   protected int m_RmDomainId;
   protected String m_Host;
   protected int m_Port;
   protected String m_UserName;
   protected String m_Password;
   protected String m_Label;
   protected String m_Description;
   protected String m_Role;
   protected short m_ConnectionStatus;
   protected short m_Detectable;
   protected Timestamp m_UpdateTimestamp;
   protected short m_HaStatus;

   /**
    * These constants serve both as the map keys and as the labels in toString, so renaming one
    * changes lookups and output together.
    */
   public static final String RM_SERVER_ID = "RM_SERVER_ID";
   public static final String RM_DOMAIN_ID = "RM_DOMAIN_ID";
   public static final String HOST = "HOST";
   public static final String PORT = "PORT";
   public static final String USER_NAME = "USER_NAME";
   public static final String PASSWORD = "PASSWORD";
   public static final String LABEL = "LABEL";
   public static final String DESCRIPTION = "DESCRIPTION";
   public static final String ROLE = "ROLE";
   public static final String CONNECTION_STATUS = "CONNECTION_STATUS";
   public static final String DETECTABLE = "DETECTABLE";
   public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
   public static final String HA_STATUS = "HA_STATUS";

   /**
    * A fresh ColumnInfo is built for each column because the map stores references; reusing one
    * object would leave every key pointing at the last column's settings.
    */
   static
   {
      ColumnInfo colInfo;

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(RM_SERVER_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(RM_SERVER_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(RM_DOMAIN_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(RM_DOMAIN_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(HOST);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(HOST,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PORT);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(PORT,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(USER_NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(USER_NAME,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PASSWORD);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(PASSWORD,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(LABEL);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(LABEL,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DESCRIPTION);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(DESCRIPTION,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ROLE);
      // ROLE is declared CHAR, unlike the other text columns, yet it is still held in a String
      // field.
      colInfo.setDataType(Types.CHAR);
      m_colList.put(ROLE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(CONNECTION_STATUS);
      // CONNECTION_STATUS, DETECTABLE and HA_STATUS are SMALLINT, which is why their fields,
      // getters and setters use short rather than int.
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(CONNECTION_STATUS,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DETECTABLE);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(DETECTABLE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(UPDATE_TIMESTAMP);
      colInfo.setDataType(Types.TIMESTAMP);
      m_colList.put(UPDATE_TIMESTAMP,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(HA_STATUS);
      colInfo.setDataType(Types.SMALLINT);
      m_colList.put(HA_STATUS,colInfo);

   }

   public int getRmServerId()
   {
      return m_RmServerId;
   }

   public int getRmDomainId()
   {
      return m_RmDomainId;
   }

   public String getHost()
   {
      return m_Host;
   }

   public int getPort()
   {
      return m_Port;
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

   public String getRole()
   {
      return m_Role;
   }

   public short getConnectionStatus()
   {
      return m_ConnectionStatus;
   }

   public short getDetectable()
   {
      return m_Detectable;
   }

   public Timestamp getUpdateTimestamp()
   {
      return m_UpdateTimestamp;
   }

   public short getHaStatus()
   {
      return m_HaStatus;
   }

   /**
    * Setters store their argument with no range or null check, so a sentinel or null written here
    * cannot be told apart from one set by clear.
    */
   public void setRmServerId(int RmServerId)
   {
      m_RmServerId = RmServerId;
   }

   public void setRmDomainId(int RmDomainId)
   {
      m_RmDomainId = RmDomainId;
   }

   public void setHost(String Host)
   {
      m_Host = Host;
   }

   public void setPort(int Port)
   {
      m_Port = Port;
   }

   public void setUserName(String UserName)
   {
      m_UserName = UserName;
   }

   /**
    * The value is stored as given and getPassword returns it unchanged; only toString masks it.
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

   public void setRole(String Role)
   {
      m_Role = Role;
   }

   public void setConnectionStatus(short ConnectionStatus)
   {
      m_ConnectionStatus = ConnectionStatus;
   }

   public void setDetectable(short Detectable)
   {
      m_Detectable = Detectable;
   }

   /**
    * This keeps the caller's Timestamp reference rather than a copy, so later changes to that
    * object show through getUpdateTimestamp.
    */
   public void setUpdateTimestamp(Timestamp UpdateTimestamp)
   {
      m_UpdateTimestamp = UpdateTimestamp;
   }

   public void setHaStatus(short HaStatus)
   {
      m_HaStatus = HaStatus;
   }

   /**
    * Emits one "NAME:\t\tvalue" line per column in declaration order. Null String and Timestamp
    * fields print as "null", and after clear the numeric fields print their sentinels, for example
    * -2147483648 for PORT.
    */
   public String toString()
   {
      StringBuffer output = new StringBuffer();

      output.append(RM_SERVER_ID + ":\t\t");
      output.append(getRmServerId());
      output.append("\n");
      output.append(RM_DOMAIN_ID + ":\t\t");
      output.append(getRmDomainId());
      output.append("\n");
      output.append(HOST + ":\t\t");
      output.append(getHost());
      output.append("\n");
      output.append(PORT + ":\t\t");
      output.append(getPort());
      output.append("\n");
      output.append(USER_NAME + ":\t\t");
      output.append(getUserName());
      output.append("\n");
      // The stored password is masked, so no output of toString carries it.
      output.append(PASSWORD + ":\t\t");
      output.append("********");
      output.append("\n");
      output.append(LABEL + ":\t\t");
      output.append(getLabel());
      output.append("\n");
      output.append(DESCRIPTION + ":\t\t");
      output.append(getDescription());
      output.append("\n");
      output.append(ROLE + ":\t\t");
      output.append(getRole());
      output.append("\n");
      output.append(CONNECTION_STATUS + ":\t\t");
      output.append(getConnectionStatus());
      output.append("\n");
      output.append(DETECTABLE + ":\t\t");
      output.append(getDetectable());
      output.append("\n");
      output.append(UPDATE_TIMESTAMP + ":\t\t");
      output.append(getUpdateTimestamp());
      output.append("\n");
      output.append(HA_STATUS + ":\t\t");
      output.append(getHaStatus());
      output.append("\n");

      return output.toString();
   }

   /**
    * Every field gets a sentinel instead of keeping its Java default, so an unset int reads
    * Integer.MIN_VALUE (-2147483648) and an unset short reads Short.MIN_VALUE (-32768), both
    * distinct from a real 0. String and timestamp fields take the DBConstants invalid values.
    */
   public void clear()
   {
      m_RmServerId = Integer.MIN_VALUE;
      m_RmDomainId = Integer.MIN_VALUE;
      m_Host = DBConstants.INVALID_STRING_VALUE;
      m_Port = Integer.MIN_VALUE;
      m_UserName = DBConstants.INVALID_STRING_VALUE;
      m_Password = DBConstants.INVALID_STRING_VALUE;
      m_Label = DBConstants.INVALID_STRING_VALUE;
      m_Description = DBConstants.INVALID_STRING_VALUE;
      m_Role = DBConstants.INVALID_STRING_VALUE;
      m_ConnectionStatus = Short.MIN_VALUE;
      m_Detectable = Short.MIN_VALUE;
      m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_HaStatus = Short.MIN_VALUE;

   }


   public static String getTablename()
   {
      return TABLE_NM;
   }

   /**
    * Returns the shared ColumnInfo itself, so any change a caller makes to it is seen by every
    * later lookup. An unknown or differently cased name yields null, and a null name makes
    * Hashtable throw NullPointerException.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      return (ColumnInfo) m_colList.get(colName);
   }

   /**
    * Hands back a shallow clone: adding or removing keys leaves the shared map intact, but the
    * ColumnInfo values are the same objects the static block created.
    */
   public static Hashtable getColumns()
   {
      return (Hashtable) m_colList.clone();
   }
}
