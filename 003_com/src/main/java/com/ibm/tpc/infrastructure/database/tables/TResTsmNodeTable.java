/*
 * Holds one row of the T_RES_TSM_NODE table as typed fields, and publishes static metadata for
 * each of its nineteen columns. When the class is initialized, a static block builds one
 * ColumnInfo per column and stores it under the column name in a class-wide Hashtable.
 * getColumnInfo reads that table directly, and getColumns hands out a copy of it. Row values go in
 * and out only through the plain setters and getters. clear() resets every field to a no-value
 * sentinel, and toString() prints every field as one labelled line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so only subclass instances carry rows. The empty constructor does not call clear(), so
 * fields start at Java defaults (0 for numbers, null for String and Timestamp). A never-set field
 * therefore differs from a cleared one.
 */
public abstract class TResTsmNodeTable extends DBTable
{

   /**
    * static values to be used for querying
    * against this table
    *
    */
   protected static final String TABLE_NM = "T_RES_TSM_NODE";
   /**
    * Shared by every instance and filled once by the static block below; nothing else in the class
    * adds to it. It therefore holds exactly the nineteen entries, keyed by column name.
    */
   private static Hashtable m_colList = new Hashtable();

   //--------------------------- field data values ------------------------
   protected int m_TsmNodeId;
   protected int m_TsmServerId;
   protected int m_ComputerId;
   protected String m_NodeName;
   protected String m_Guid;
   protected String m_PlatformName;
   protected String m_DomainName;
   protected String m_Contact;
   /**
    * Held as a String like the text columns, but the static block registers its column with code 1
    * rather than VARCHAR.
    */
   protected String m_Locked;
   /**
    * Timestamp fields are registered with code 93 and reset by clear() to
    * DBConstants.INVALID_TIMESTAMP_VALUE.
    */
   protected Timestamp m_LastaccTime;
   /**
    * The four client fields are shorts; their columns are registered with code 5, and clear()
    * resets them to -32768.
    */
   protected short m_ClientVersion;
   protected short m_ClientRelease;
   protected short m_ClientLevel;
   protected short m_ClientSublevel;
   protected String m_Url;
   protected String m_TcpAddress;
   protected String m_EmailAddress;
   /**
    * Also a short column with code 5, handled exactly like the client fields.
    */
   protected short m_Detectable;
   protected Timestamp m_UpdateTimestamp;
   //----------------------------------------------------------------------

   /**
    * constructor
    */
   public TResTsmNodeTable()
   {

   }

   //-------------------------- static fields -----------------------------
   public static final String TSM_NODE_ID = "TSM_NODE_ID";
   /**
    * Each constant's value equals its own name and is the key the static block uses, so
    * getColumnInfo(NODE_NAME) finds that column's entry. Keys are case-sensitive, so "node_name"
    * would return null.
    */
   public static final String TSM_SERVER_ID = "TSM_SERVER_ID";
   public static final String COMPUTER_ID = "COMPUTER_ID";
   public static final String NODE_NAME = "NODE_NAME";
   public static final String GUID = "GUID";
   public static final String PLATFORM_NAME = "PLATFORM_NAME";
   public static final String DOMAIN_NAME = "DOMAIN_NAME";
   public static final String CONTACT = "CONTACT";
   public static final String LOCKED = "LOCKED";
   public static final String LASTACC_TIME = "LASTACC_TIME";
   public static final String CLIENT_VERSION = "CLIENT_VERSION";
   public static final String CLIENT_RELEASE = "CLIENT_RELEASE";
   public static final String CLIENT_LEVEL = "CLIENT_LEVEL";
   public static final String CLIENT_SUBLEVEL = "CLIENT_SUBLEVEL";
   public static final String URL = "URL";
   public static final String TCP_ADDRESS = "TCP_ADDRESS";
   public static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";
   public static final String DETECTABLE = "DETECTABLE";
   public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
   //----------------------------------------------------------------------


   static {
   // Each column gets a fresh ColumnInfo. Reusing one object would leave every key pointing at the
   // settings of the last column written. The table name is repeated as a literal rather than
   // TABLE_NM, so renaming the table means changing both.
   ColumnInfo colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("TSM_NODE_ID");
   // All three int-valued id columns are registered with the literal code 4.
   colInfo.setDataType(4);
   m_colList.put("TSM_NODE_ID", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("TSM_SERVER_ID");
   colInfo.setDataType(4);
   m_colList.put("TSM_SERVER_ID", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("COMPUTER_ID");
   colInfo.setDataType(4);
   m_colList.put("COMPUTER_ID", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("NODE_NAME");
   // Text columns use the named VARCHAR constant; LOCKED below is the only String field given a
   // different code.
   colInfo.setDataType(java.sql.Types.VARCHAR);
   m_colList.put("NODE_NAME", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("GUID");
   colInfo.setDataType(java.sql.Types.VARCHAR);
   m_colList.put("GUID", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("PLATFORM_NAME");
   colInfo.setDataType(java.sql.Types.VARCHAR);
   m_colList.put("PLATFORM_NAME", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("DOMAIN_NAME");
   colInfo.setDataType(java.sql.Types.VARCHAR);
   m_colList.put("DOMAIN_NAME", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("CONTACT");
   colInfo.setDataType(java.sql.Types.VARCHAR);
   m_colList.put("CONTACT", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("LOCKED");
   colInfo.setDataType(1);
   m_colList.put("LOCKED", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("LASTACC_TIME");
   // LASTACC_TIME and UPDATE_TIMESTAMP, the two Timestamp fields, both get code 93.
   colInfo.setDataType(93);
   m_colList.put("LASTACC_TIME", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("CLIENT_VERSION");
   // CLIENT_VERSION, CLIENT_RELEASE, CLIENT_LEVEL, CLIENT_SUBLEVEL and DETECTABLE, the short
   // fields, all get code 5.
   colInfo.setDataType(5);
   m_colList.put("CLIENT_VERSION", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("CLIENT_RELEASE");
   colInfo.setDataType(5);
   m_colList.put("CLIENT_RELEASE", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("CLIENT_LEVEL");
   colInfo.setDataType(5);
   m_colList.put("CLIENT_LEVEL", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("CLIENT_SUBLEVEL");
   colInfo.setDataType(5);
   m_colList.put("CLIENT_SUBLEVEL", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("URL");
   colInfo.setDataType(java.sql.Types.VARCHAR);
   m_colList.put("URL", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("TCP_ADDRESS");
   colInfo.setDataType(java.sql.Types.VARCHAR);
   m_colList.put("TCP_ADDRESS", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("EMAIL_ADDRESS");
   colInfo.setDataType(java.sql.Types.VARCHAR);
   m_colList.put("EMAIL_ADDRESS", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("DETECTABLE");
   colInfo.setDataType(5);
   m_colList.put("DETECTABLE", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_NODE");
   colInfo.setName("UPDATE_TIMESTAMP");
   colInfo.setDataType(93);
   // Hashtable.put replaces any earlier value under the same key, so each column name must appear
   // once here or the later block silently wins.
   m_colList.put("UPDATE_TIMESTAMP", colInfo);

   }

   //---------------------------- getters -----------------------------------------------

   /**
    * Returns the value of m_TsmNodeId
   */
   public int getTsmNodeId()
   {
      return m_TsmNodeId;
   }
   /**
    * Returns the value of m_TsmServerId
   */
   public int getTsmServerId()
   {
      return m_TsmServerId;
   }
   /**
    * Returns the value of m_ComputerId
   */
   public int getComputerId()
   {
      return m_ComputerId;
   }
   /**
    * Returns the value of m_NodeName
   */
   public String getNodeName()
   {
      return m_NodeName;
   }
   /**
    * Returns the value of m_Guid
   */
   public String getGuid()
   {
      return m_Guid;
   }
   /**
    * Returns the value of m_PlatformName
   */
   public String getPlatformName()
   {
      return m_PlatformName;
   }
   /**
    * Returns the value of m_DomainName
   */
   public String getDomainName()
   {
      return m_DomainName;
   }
   /**
    * Returns the value of m_Contact
   */
   public String getContact()
   {
      return m_Contact;
   }
   /**
    * Returns the value of m_Locked
   */
   public String getLocked()
   {
      return m_Locked;
   }
   /**
    * Returns the value of m_LastaccTime
   */
   public Timestamp getLastaccTime()
   {
      // Returns the held Timestamp object itself, so calling setTime on the result changes this
      // row's value too.
      return m_LastaccTime;
   }
   /**
    * Returns the value of m_ClientVersion
   */
   public short getClientVersion()
   {
      return m_ClientVersion;
   }
   /**
    * Returns the value of m_ClientRelease
   */
   public short getClientRelease()
   {
      return m_ClientRelease;
   }
   /**
    * Returns the value of m_ClientLevel
   */
   public short getClientLevel()
   {
      return m_ClientLevel;
   }
   /**
    * Returns the value of m_ClientSublevel
   */
   public short getClientSublevel()
   {
      return m_ClientSublevel;
   }
   /**
    * Returns the value of m_Url
   */
   public String getUrl()
   {
      return m_Url;
   }
   /**
    * Returns the value of m_TcpAddress
   */
   public String getTcpAddress()
   {
      return m_TcpAddress;
   }
   /**
    * Returns the value of m_EmailAddress
   */
   public String getEmailAddress()
   {
      return m_EmailAddress;
   }
   /**
    * Returns the value of m_Detectable
   */
   public short getDetectable()
   {
      return m_Detectable;
   }
   /**
    * Returns the value of m_UpdateTimestamp
   */
   public Timestamp getUpdateTimestamp()
   {
      return m_UpdateTimestamp;
   }
   //---------------------------- setters -----------------------------------------------

   /**
    * Sets the value of m_TsmNodeId
   */
   public void setTsmNodeId(int TsmNodeId)
   {
      // No range checks: any int is stored as given, including the Integer.MIN_VALUE that clear()
      // uses as its marker.
      m_TsmNodeId = TsmNodeId;
   }
   /**
    * Sets the value of m_TsmServerId
   */
   public void setTsmServerId(int TsmServerId)
   {
      m_TsmServerId = TsmServerId;
   }
   /**
    * Sets the value of m_ComputerId
   */
   public void setComputerId(int ComputerId)
   {
      m_ComputerId = ComputerId;
   }
   /**
    * Sets the value of m_NodeName
   */
   public void setNodeName(String NodeName)
   {
      // Null is accepted and kept; toString then prints it as the text "null".
      m_NodeName = NodeName;
   }
   /**
    * Sets the value of m_Guid
   */
   public void setGuid(String Guid)
   {
      m_Guid = Guid;
   }
   /**
    * Sets the value of m_PlatformName
   */
   public void setPlatformName(String PlatformName)
   {
      m_PlatformName = PlatformName;
   }
   /**
    * Sets the value of m_DomainName
   */
   public void setDomainName(String DomainName)
   {
      m_DomainName = DomainName;
   }
   /**
    * Sets the value of m_Contact
   */
   public void setContact(String Contact)
   {
      m_Contact = Contact;
   }
   /**
    * Sets the value of m_Locked
   */
   public void setLocked(String Locked)
   {
      m_Locked = Locked;
   }
   /**
    * Sets the value of m_LastaccTime
   */
   public void setLastaccTime(Timestamp LastaccTime)
   {
      // Stores the caller's Timestamp reference without copying, so later changes to that object
      // show through this row.
      m_LastaccTime = LastaccTime;
   }
   /**
    * Sets the value of m_ClientVersion
   */
   public void setClientVersion(short ClientVersion)
   {
      m_ClientVersion = ClientVersion;
   }
   /**
    * Sets the value of m_ClientRelease
   */
   public void setClientRelease(short ClientRelease)
   {
      m_ClientRelease = ClientRelease;
   }
   /**
    * Sets the value of m_ClientLevel
   */
   public void setClientLevel(short ClientLevel)
   {
      m_ClientLevel = ClientLevel;
   }
   /**
    * Sets the value of m_ClientSublevel
   */
   public void setClientSublevel(short ClientSublevel)
   {
      m_ClientSublevel = ClientSublevel;
   }
   /**
    * Sets the value of m_Url
   */
   public void setUrl(String Url)
   {
      m_Url = Url;
   }
   /**
    * Sets the value of m_TcpAddress
   */
   public void setTcpAddress(String TcpAddress)
   {
      m_TcpAddress = TcpAddress;
   }
   /**
    * Sets the value of m_EmailAddress
   */
   public void setEmailAddress(String EmailAddress)
   {
      m_EmailAddress = EmailAddress;
   }
   /**
    * Sets the value of m_Detectable
   */
   public void setDetectable(short Detectable)
   {
      m_Detectable = Detectable;
   }
   /**
    * Sets the value of m_UpdateTimestamp
   */
   public void setUpdateTimestamp(Timestamp UpdateTimestamp)
   {
      m_UpdateTimestamp = UpdateTimestamp;
   }
   //----------------------------------------------------------------------------------------
   //---------------------------- members ------------------------------
   /*
    * create a standardized representation 
    * of this table
    */
   public String toString()
   {
      // Builds one line per column, in the same order as the fields and the static block.
      StringBuffer output = new StringBuffer();

      // Each line is the column name, a colon, two tabs, the value and a newline. For example, a
      // node id of 42 gives "TSM_NODE_ID:", two tabs, "42".
      output.append("TSM_NODE_ID:\t\t");
      output.append(getTsmNodeId());
      output.append("\n");

      output.append("TSM_SERVER_ID:\t\t");
      output.append(getTsmServerId());
      output.append("\n");

      output.append("COMPUTER_ID:\t\t");
      output.append(getComputerId());
      output.append("\n");

      output.append("NODE_NAME:\t\t");
      // StringBuffer.append writes a null String as "null", so an unset name prints as NODE_NAME:
      // followed by null.
      output.append(getNodeName());
      output.append("\n");

      output.append("GUID:\t\t");
      output.append(getGuid());
      output.append("\n");

      output.append("PLATFORM_NAME:\t\t");
      output.append(getPlatformName());
      output.append("\n");

      output.append("DOMAIN_NAME:\t\t");
      output.append(getDomainName());
      output.append("\n");

      output.append("CONTACT:\t\t");
      output.append(getContact());
      output.append("\n");

      output.append("LOCKED:\t\t");
      output.append(getLocked());
      output.append("\n");

      output.append("LASTACC_TIME:\t\t");
      // The Timestamp is appended through its own toString, or as "null" if never set.
      output.append(getLastaccTime());
      output.append("\n");

      output.append("CLIENT_VERSION:\t\t");
      // Shorts print as decimal numbers; after clear() this line reads CLIENT_VERSION: followed by
      // -32768.
      output.append(getClientVersion());
      output.append("\n");

      output.append("CLIENT_RELEASE:\t\t");
      output.append(getClientRelease());
      output.append("\n");

      output.append("CLIENT_LEVEL:\t\t");
      output.append(getClientLevel());
      output.append("\n");

      output.append("CLIENT_SUBLEVEL:\t\t");
      output.append(getClientSublevel());
      output.append("\n");

      output.append("URL:\t\t");
      output.append(getUrl());
      output.append("\n");

      output.append("TCP_ADDRESS:\t\t");
      output.append(getTcpAddress());
      output.append("\n");

      output.append("EMAIL_ADDRESS:\t\t");
      output.append(getEmailAddress());
      output.append("\n");

      output.append("DETECTABLE:\t\t");
      output.append(getDetectable());
      output.append("\n");

      output.append("UPDATE_TIMESTAMP:\t\t");
      output.append(getUpdateTimestamp());
      output.append("\n");


      // Every line, including the last, ends with a newline, so the result ends in "\n".
      return( output.toString() );
   }

   /**
    * clear all fields
    */
   public void clear()
   {
      // Integer.MIN_VALUE (-2147483648) marks "no value" for the int columns; after clear(),
      // toString shows -2147483648 for each of them.
      m_TsmNodeId = Integer.MIN_VALUE;
      m_TsmServerId = Integer.MIN_VALUE;
      m_ComputerId = Integer.MIN_VALUE;
      // String fields all take the shared DBConstants.INVALID_STRING_VALUE marker rather than
      // null.
      m_NodeName= DBConstants.INVALID_STRING_VALUE;
      m_Guid= DBConstants.INVALID_STRING_VALUE;
      m_PlatformName= DBConstants.INVALID_STRING_VALUE;
      m_DomainName= DBConstants.INVALID_STRING_VALUE;
      m_Contact= DBConstants.INVALID_STRING_VALUE;
      m_Locked= DBConstants.INVALID_STRING_VALUE;
      m_LastaccTime= DBConstants.INVALID_TIMESTAMP_VALUE;
      // -32768 is Short.MIN_VALUE, the short counterpart of the int marker used above.
      m_ClientVersion = -32768;
      m_ClientRelease = -32768;
      m_ClientLevel = -32768;
      m_ClientSublevel = -32768;
      m_Url= DBConstants.INVALID_STRING_VALUE;
      m_TcpAddress= DBConstants.INVALID_STRING_VALUE;
      m_EmailAddress= DBConstants.INVALID_STRING_VALUE;
      m_Detectable = -32768;
      m_UpdateTimestamp= DBConstants.INVALID_TIMESTAMP_VALUE;

   }

   /**
    * gets table name
    */
   public static String getTablename()
   {
      // Static, so callers can get the table name without an instance. It is the same name the
      // static block writes into every ColumnInfo.
      return( TABLE_NM );
   }

   /**
    * @param colName column name
    * @return the column's info, or null if unknown
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      // Returns the ColumnInfo stored in the shared map, not a copy, so changes made to it are
      // seen by every later lookup and by copies from getColumns. A name not among the nineteen
      // gives null, and a null name makes Hashtable.get throw NullPointerException.
      return ((ColumnInfo)m_colList.get(colName) );
   }


   /**
    * get list of columns
    * @return a copy of the column Hashtable
    */
   public static Hashtable getColumns()
   {
      // do not allow access to real table
      return( (Hashtable)m_colList.clone() );
   }

}
