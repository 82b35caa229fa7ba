/*
 * Holds one row of T_SMAC_DELIVERY_UNIT: eighteen columns mapped onto int, long, short and String
 * fields, plus a static, typed catalog that gives each column's table name, column name and
 * java.sql.Types code. The static block registers every column once at class load, keyed by the
 * same strings as the public name constants. The static lookup methods serve the catalog without
 * needing an instance. Instances are filled through the setters, reset by clear to a sentinel for
 * each type, and printed by toString as one NAME:\t\tvalue line per column. Getters and setters
 * only read and write fields; none of them touches the catalog.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TSmacDeliveryUnitTable extends DBTable
{



   protected static final String TABLE_NM   = "T_SMAC_DELIVERY_UNIT";

   /**
    * Declared with String keys and ColumnInfo values, so getColumnInfo returns entries without a
    * cast. It is private to this class and written only by the static block.
    */
   private static   Hashtable<String,ColumnInfo> m_colList     = new Hashtable<String,ColumnInfo>();

   /**
    * Field types follow the catalog's JDBC types: INTEGER to int, VARCHAR to String, SMALLINT to
    * short and BIGINT to long. Changing a column's type in the static block without changing its
    * field, getter, setter and clear line leaves them out of step.
    */
   protected int     m_DuId;
   protected String     m_Name;
   protected short     m_ResourceType;
   protected int     m_ResourceId;
   protected String     m_Description;
   /**
    * The only long field, matching the BIGINT CAPACITY column. For that reason clear gives it
    * Long.MIN_VALUE rather than an int sentinel.
    */
   protected long     m_Capacity;
   protected int     m_CpId;
   protected int     m_ScId;
   protected String     m_SiName;
   protected short     m_CompletionStatus;
   protected short     m_PercentageComplete;
   protected String     m_ErrorMessage;
   protected short     m_Type;
   protected int     m_ScheduleId;
   protected String     m_UserTicket;
   protected String     m_Owner;
   protected short     m_Compliant;
   /**
    * Spelled with a capital ID, unlike the other fields. getExportId, setExportId and clear all
    * refer to this exact name.
    */
   protected int m_ExportID;


   /**
    * Each value equals a key put in the static block, so getColumnInfo(CAPACITY) returns the
    * BIGINT entry. A constant whose value matched no key would get null.
    */
   public static final String DU_ID  = "DU_ID";
   public static final String NAME  = "NAME";
   public static final String RESOURCE_TYPE  = "RESOURCE_TYPE";
   public static final String RESOURCE_ID  = "RESOURCE_ID";
   public static final String DESCRIPTION  = "DESCRIPTION";
   public static final String CAPACITY  = "CAPACITY";
   public static final String CP_ID  = "CP_ID";
   public static final String SC_ID  = "SC_ID";
   public static final String SI_NAME  = "SI_NAME";
   public static final String COMPLETION_STATUS  = "COMPLETION_STATUS";
   public static final String PERCENTAGE_COMPLETE  = "PERCENTAGE_COMPLETE";
   public static final String ERROR_MESSAGE  = "ERROR_MESSAGE";
   public static final String TYPE  = "TYPE";
   public static final String SCHEDULE_ID  = "SCHEDULE_ID";
   public static final String USER_TICKET = "USER_TICKET";
   public static final String OWNER = "OWNER";
   public static final String COMPLIANT = "COMPLIANT";
   public static final String EXPORT_ID = "EXPORT_ID";


   static {

      // A new ColumnInfo is created before each put so each key owns its own object. Reusing one
      // object would leave all eighteen entries describing the last column set, EXPORT_ID.
      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("DU_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("DU_ID", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("NAME");
      colInfo.setDataType( Types.VARCHAR );
      m_colList.put("NAME", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("RESOURCE_TYPE");
      colInfo.setDataType( Types.SMALLINT );
      m_colList.put("RESOURCE_TYPE", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("RESOURCE_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("RESOURCE_ID", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("DESCRIPTION");
      colInfo.setDataType( Types.VARCHAR );
      m_colList.put("DESCRIPTION", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("CAPACITY");
      colInfo.setDataType( Types.BIGINT );
      m_colList.put("CAPACITY", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("CP_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("CP_ID", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("SC_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("SC_ID", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("SI_NAME");
      colInfo.setDataType( Types.VARCHAR );
      m_colList.put("SI_NAME", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("COMPLETION_STATUS");
      colInfo.setDataType( Types.SMALLINT );
      m_colList.put("COMPLETION_STATUS", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("PERCENTAGE_COMPLETE");
      colInfo.setDataType( Types.SMALLINT );
      m_colList.put("PERCENTAGE_COMPLETE", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("ERROR_MESSAGE");
      colInfo.setDataType( Types.VARCHAR );
      m_colList.put("ERROR_MESSAGE", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("TYPE");
      colInfo.setDataType( Types.SMALLINT );
      m_colList.put("TYPE", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("SCHEDULE_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("SCHEDULE_ID", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("USER_TICKET");
      colInfo.setDataType( Types.VARCHAR );
      m_colList.put("USER_TICKET", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("OWNER");
      colInfo.setDataType( Types.VARCHAR );
      m_colList.put("OWNER", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("COMPLIANT");
      colInfo.setDataType( Types.SMALLINT );
      m_colList.put("COMPLIANT", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT");
      colInfo.setName("EXPORT_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("EXPORT_ID", colInfo );
   }

   public int getDuId()
   {
       return m_DuId;
   }
   public String getName()
   {
       return m_Name;
   }
   public short getResourceType()
   {
       return m_ResourceType;
   }
   public int getResourceId()
   {
       return m_ResourceId;
   }
   public String getDescription()
   {
       return m_Description;
   }
   public long getCapacity()
   {
       return m_Capacity;
   }
   public int getCpId()
   {
       return m_CpId;
   }
   public int getScId()
   {
       return m_ScId;
   }
   public String getSiName()
   {
       return m_SiName;
   }
   public short getCompletionStatus()
   {
       return m_CompletionStatus;
   }
   public short getPercentageComplete()
   {
       return m_PercentageComplete;
   }
   public String getErrorMessage()
   {
       return m_ErrorMessage;
   }
   public short getType()
   {
       return m_Type;
   }
   public int getScheduleId()
   {
       return m_ScheduleId;
   }
   public String getUserTicket(){
	   return m_UserTicket;
   }
   public String getOwner()
   {
	   return m_Owner;
   }
   public short getCompliant()
   {
	   return m_Compliant;
   }



   public int getExportId()
   {
	   return m_ExportID;
   }



   public void setDuId( int DuId )
   {
       m_DuId = DuId;
   }
   public void setName( String Name )
   {
       m_Name = Name;
   }
   /**
    * Short parameters mean an int value needs a cast, as in setResourceType((short) 3). That cast
    * wraps any value outside -32768..32767.
    */
   public void setResourceType( short ResourceType )
   {
       m_ResourceType = ResourceType;
   }
   public void setResourceId( int ResourceId )
   {
       m_ResourceId = ResourceId;
   }
   public void setDescription( String Description )
   {
       m_Description = Description;
   }
   /**
    * Takes a long to match the BIGINT column, so values above 2147483647 are stored without loss.
    */
   public void setCapacity( long Capacity )
   {
       m_Capacity = Capacity;
   }
   public void setCpId( int CpId )
   {
       m_CpId = CpId;
   }
   public void setScId( int ScId )
   {
       m_ScId = ScId;
   }
   public void setSiName( String SiName )
   {
       m_SiName = SiName;
   }
   public void setCompletionStatus( short CompletionStatus )
   {
       m_CompletionStatus = CompletionStatus;
   }
   /**
    * Stores the short exactly as passed; no range is checked here.
    */
   public void setPercentageComplete( short PercentageComplete )
   {
       m_PercentageComplete = PercentageComplete;
   }
   public void setErrorMessage( String ErrorMessage )
   {
       m_ErrorMessage = ErrorMessage;
   }
   public void setType( short Type )
   {
       m_Type = Type;
   }
   public void setScheduleId( int ScheduleId )
   {
       m_ScheduleId = ScheduleId;
   }
   public void setUserTicket( String UserTicket )
   {
       m_UserTicket = UserTicket;
   }
   public void setOwner( String Owner)
   {
       m_Owner = Owner;
   }

   public void setCompliant( short Compliant)
   {
       m_Compliant = Compliant;
   }
   public void setExportId( int ExportId)
   {
       m_ExportID = ExportId;
   }

   /**
    * Lines follow field declaration order, not catalog order, because Hashtable keeps no fixed
    * iteration order. A null String field prints as "null". After clear, DU_ID prints as
    * DU_ID:\t\t-2147483648 and CAPACITY as -9223372036854775808.
    */
   public String toString()
   {
      StringBuffer output = new StringBuffer();

      output.append("DU_ID:\t\t");
      output.append( getDuId() );
      output.append("\n");


      output.append("NAME:\t\t");
      output.append( getName() );
      output.append("\n");


      output.append("RESOURCE_TYPE:\t\t");
      output.append( getResourceType() );
      output.append("\n");


      output.append("RESOURCE_ID:\t\t");
      output.append( getResourceId() );
      output.append("\n");


      output.append("DESCRIPTION:\t\t");
      output.append( getDescription() );
      output.append("\n");


      output.append("CAPACITY:\t\t");
      output.append( getCapacity() );
      output.append("\n");


      output.append("CP_ID:\t\t");
      output.append( getCpId() );
      output.append("\n");


      output.append("SC_ID:\t\t");
      output.append( getScId() );
      output.append("\n");


      output.append("SI_NAME:\t\t");
      output.append( getSiName() );
      output.append("\n");


      output.append("COMPLETION_STATUS:\t\t");
      output.append( getCompletionStatus() );
      output.append("\n");


      output.append("PERCENTAGE_COMPLETE:\t\t");
      output.append( getPercentageComplete() );
      output.append("\n");


      output.append("ERROR_MESSAGE:\t\t");
      output.append( getErrorMessage() );
      output.append("\n");


      output.append("TYPE:\t\t");
      output.append( getType() );
      output.append("\n");


      output.append("SCHEDULE_ID:\t\t");
      output.append( getScheduleId() );
      output.append("\n");

      output.append("USER_TICKET:\t\t");
      output.append( getUserTicket() );
      output.append("\n");

      output.append("OWNER:\t\t");
      output.append( getOwner() );
      output.append("\n");

      output.append("COMPLIANT:\t\t");
      output.append( getCompliant() );
      output.append("\n");

      output.append("EXPORT_ID:\t\t");
      output.append( getExportId() );
      output.append("\n");

      return output.toString();
   }

   /**
    * Each numeric field gets the minimum value of its own type and each String field gets
    * DBConstants.INVALID_STRING_VALUE, so a cleared row differs from one whose fields are 0. The
    * eighteen assignments must cover every column, or a field keeps the previous row's value.
    */
   public void clear()
   {
      m_DuId = Integer.MIN_VALUE;
      m_Name = DBConstants.INVALID_STRING_VALUE;
      m_ResourceType = Short.MIN_VALUE;
      m_ResourceId = Integer.MIN_VALUE;
      m_Description = DBConstants.INVALID_STRING_VALUE;
      // Long.MIN_VALUE, which is -9223372036854775808, because this field is a long.
      m_Capacity = Long.MIN_VALUE;
      m_CpId = Integer.MIN_VALUE;
      m_ScId = Integer.MIN_VALUE;
      m_SiName = DBConstants.INVALID_STRING_VALUE;
      m_CompletionStatus = Short.MIN_VALUE;
      m_PercentageComplete = Short.MIN_VALUE;
      m_ErrorMessage = DBConstants.INVALID_STRING_VALUE;
      m_Type = Short.MIN_VALUE;
      m_ScheduleId = Integer.MIN_VALUE;
      m_UserTicket = DBConstants.INVALID_STRING_VALUE;
      m_Owner = DBConstants.INVALID_STRING_VALUE;
      m_Compliant = Short.MIN_VALUE;
      m_ExportID = Integer.MIN_VALUE;


   }

   public static String getTablename()
   {
      return TABLE_NM;
   }


   public static ColumnInfo getColumnInfo( String colName )
   {
      // Returns null for a name that the static block did not register. A null name makes
      // Hashtable throw NullPointerException.
      return m_colList.get(colName);
   }

   public static Hashtable<String,ColumnInfo> getColumns()
   {
      // Returns a shallow clone. Callers can add or remove entries without altering the catalog,
      // yet each ColumnInfo in the copy is the same object the catalog holds. The clone comes back
      // as a raw Hashtable and is returned as the generic type through an unchecked conversion.
      return (Hashtable)m_colList.clone();
   }


}
