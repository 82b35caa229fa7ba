/*
 * Represents one row of T_RES_RM_SESSION as an abstract record of 10 typed fields. A static map
 * pairs each column name with a ColumnInfo that records this table's name and the column's
 * java.sql.Types code. Rows are filled and read field by field through getters and setters, reset
 * to sentinels by clear, and printed as labelled lines by toString. RM_DOMAIN_ID and DESCRIPTION
 * share their names with columns of T_RES_RM_SERVER, but each entry here is tagged
 * T_RES_RM_SESSION, so the lookup must go through this class.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResRmSessionTable extends DBTable
{
   protected static final String TABLE_NM = "T_RES_RM_SESSION";

   /**
    * This map must precede the static block because static initializers run top to bottom. It is
    * filled once at class load, and no other code in this class changes it.
    */
   private static Hashtable m_colList = new Hashtable();
   protected int m_RmSessionId;
   protected int m_RmDomainId;
   protected String m_Name;
   protected int m_RmCopyRuleId;
   /**
    * STATUS is an INTEGER column held as an int, while STATE is a separate VARCHAR column held as
    * a String.
    */
   protected int m_Status;
   protected String m_State;
   protected String m_Description;
   protected String m_Productionrole;
   protected String m_IsRecoverable;
   protected int m_NumCopysets;

   public static final String RM_SESSION_ID = "RM_SESSION_ID";
   public static final String RM_DOMAIN_ID = "RM_DOMAIN_ID";
   public static final String NAME = "NAME";
   public static final String RM_COPY_RULE_ID = "RM_COPY_RULE_ID";
   public static final String STATUS = "STATUS";
   public static final String STATE = "STATE";
   public static final String DESCRIPTION = "DESCRIPTION";
   public static final String PRODUCTIONROLE = "PRODUCTIONROLE";
   public static final String IS_RECOVERABLE = "IS_RECOVERABLE";
   public static final String NUM_COPYSETS = "NUM_COPYSETS";

   static
   {
      ColumnInfo colInfo;

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(RM_SESSION_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(RM_SESSION_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(RM_DOMAIN_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(RM_DOMAIN_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NAME);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(NAME,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(RM_COPY_RULE_ID);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(RM_COPY_RULE_ID,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(STATUS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(STATUS,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(STATE);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(STATE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DESCRIPTION);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(DESCRIPTION,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(PRODUCTIONROLE);
      colInfo.setDataType(Types.VARCHAR);
      m_colList.put(PRODUCTIONROLE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(IS_RECOVERABLE);
      // IS_RECOVERABLE is typed CHAR, unlike the VARCHAR text columns, but it is still held and
      // set as a String without a length check.
      colInfo.setDataType(Types.CHAR);
      m_colList.put(IS_RECOVERABLE,colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NUM_COPYSETS);
      colInfo.setDataType(Types.INTEGER);
      m_colList.put(NUM_COPYSETS,colInfo);

   }

   public int getRmSessionId()
   {
      return m_RmSessionId;
   }

   public int getRmDomainId()
   {
      return m_RmDomainId;
   }

   public String getName()
   {
      return m_Name;
   }

   public int getRmCopyRuleId()
   {
      return m_RmCopyRuleId;
   }

   public int getStatus()
   {
      return m_Status;
   }

   public String getState()
   {
      return m_State;
   }

   public String getDescription()
   {
      return m_Description;
   }

   public String getProductionrole()
   {
      return m_Productionrole;
   }

   public String getIsRecoverable()
   {
      return m_IsRecoverable;
   }

   public int getNumCopysets()
   {
      return m_NumCopysets;
   }

   /**
    * Setters store their argument with no range or null check, so a sentinel or null written here
    * cannot be told apart from one set by clear.
    */
   public void setRmSessionId(int RmSessionId)
   {
      m_RmSessionId = RmSessionId;
   }

   public void setRmDomainId(int RmDomainId)
   {
      m_RmDomainId = RmDomainId;
   }

   public void setName(String Name)
   {
      m_Name = Name;
   }

   public void setRmCopyRuleId(int RmCopyRuleId)
   {
      m_RmCopyRuleId = RmCopyRuleId;
   }

   public void setStatus(int Status)
   {
      m_Status = Status;
   }

   public void setState(String State)
   {
      m_State = State;
   }

   public void setDescription(String Description)
   {
      m_Description = Description;
   }

   public void setProductionrole(String Productionrole)
   {
      m_Productionrole = Productionrole;
   }

   public void setIsRecoverable(String IsRecoverable)
   {
      m_IsRecoverable = IsRecoverable;
   }

   public void setNumCopysets(int NumCopysets)
   {
      m_NumCopysets = NumCopysets;
   }

   /**
    * Labels come from the column constants and values from the getters, one line each in
    * declaration order. Null strings print as "null", and cleared int fields print -2147483648.
    */
   public String toString()
   {
      StringBuffer output = new StringBuffer();

      output.append(RM_SESSION_ID + ":\t\t");
      output.append(getRmSessionId());
      output.append("\n");
      output.append(RM_DOMAIN_ID + ":\t\t");
      output.append(getRmDomainId());
      output.append("\n");
      output.append(NAME + ":\t\t");
      output.append(getName());
      output.append("\n");
      output.append(RM_COPY_RULE_ID + ":\t\t");
      output.append(getRmCopyRuleId());
      output.append("\n");
      output.append(STATUS + ":\t\t");
      output.append(getStatus());
      output.append("\n");
      output.append(STATE + ":\t\t");
      output.append(getState());
      output.append("\n");
      output.append(DESCRIPTION + ":\t\t");
      output.append(getDescription());
      output.append("\n");
      output.append(PRODUCTIONROLE + ":\t\t");
      output.append(getProductionrole());
      output.append("\n");
      output.append(IS_RECOVERABLE + ":\t\t");
      output.append(getIsRecoverable());
      output.append("\n");
      output.append(NUM_COPYSETS + ":\t\t");
      output.append(getNumCopysets());
      output.append("\n");

      return output.toString();
   }

   /**
    * Every field goes to a sentinel: Integer.MIN_VALUE for the int columns and the DBConstants
    * invalid string for the text ones. A cleared NUM_COPYSETS therefore reads -2147483648 rather
    * than a count of 0.
    */
   public void clear()
   {
      m_RmSessionId = Integer.MIN_VALUE;
      m_RmDomainId = Integer.MIN_VALUE;
      m_Name = DBConstants.INVALID_STRING_VALUE;
      m_RmCopyRuleId = Integer.MIN_VALUE;
      m_Status = Integer.MIN_VALUE;
      m_State = DBConstants.INVALID_STRING_VALUE;
      m_Description = DBConstants.INVALID_STRING_VALUE;
      m_Productionrole = DBConstants.INVALID_STRING_VALUE;
      m_IsRecoverable = DBConstants.INVALID_STRING_VALUE;
      m_NumCopysets = Integer.MIN_VALUE;

   }


   public static String getTablename()
   {
      return TABLE_NM;
   }

   /**
    * Lookup is an exact match on the bare column name. "RM_DOMAIN_ID" returns this table's entry,
    * "rm_domain_id" returns null, and a null name makes Hashtable throw NullPointerException. The
    * object returned is the shared one, not a copy.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      return (ColumnInfo) m_colList.get(colName);
   }

   /**
    * The clone is a new Hashtable, so callers may add or remove keys freely, but its ColumnInfo
    * values are the shared objects.
    */
   public static Hashtable getColumns()
   {
      return (Hashtable) m_colList.clone();
   }
}
