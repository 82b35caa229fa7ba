/*
 * Holds one row of the T_SCRIPT table, an integer id and a string name, together with a static
 * catalog that describes both columns. The static block fills the catalog once when the class
 * loads. The static lookup methods read the catalog without needing an instance. Instances are
 * filled through the setters, reset by clear, and printed by toString as one tab-separated line
 * per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TScriptTable extends DBTable
{



   protected static final String TABLE_NM   = "T_SCRIPT";

   /**
    * Maps each column name to a ColumnInfo that holds the table name, the column name and the
    * java.sql.Types code. Only the static block writes to it.
    */
   private static   Hashtable m_colList     = new Hashtable();

   protected int     m_ScriptId;
   protected String     m_ScriptName;


   public static final String SCRIPT_ID  = "SCRIPT_ID";
   public static final String SCRIPT_NAME  = "SCRIPT_NAME";


   static {

      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName("T_SCRIPT");
      colInfo.setName("SCRIPT_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("SCRIPT_ID", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SCRIPT");
      colInfo.setName("SCRIPT_NAME");
      colInfo.setDataType( Types.VARCHAR );
      m_colList.put("SCRIPT_NAME", colInfo );
   }

   public int getScriptId()
   {
       return m_ScriptId;
   }
   public String getScriptName()
   {
       return m_ScriptName;
   }


   public void setScriptId( int ScriptId )
   {
       m_ScriptId = ScriptId;
   }
   public void setScriptName( String ScriptName )
   {
       m_ScriptName = ScriptName;
   }



   public String toString()
   {
      StringBuffer output = new StringBuffer();

      output.append("SCRIPT_ID:\t\t");
      output.append( getScriptId() );
      output.append("\n");


      output.append("SCRIPT_NAME:\t\t");
      output.append( getScriptName() );
      output.append("\n");

      return output.toString();
   }

   public void clear()
   {
      // Integer.MIN_VALUE marks the id as unset, so after clear the id no longer reads as 0.
      // toString then prints SCRIPT_ID:\t\t-2147483648.
      m_ScriptId = Integer.MIN_VALUE;
      m_ScriptName = DBConstants.INVALID_STRING_VALUE;

   }

   public static String getTablename()
   {
      return TABLE_NM;
   }


   public static ColumnInfo getColumnInfo( String colName )
   {
      // Returns null for a name that the static block did not register. Hashtable throws
      // NullPointerException if the name is null.
      return (ColumnInfo) m_colList.get(colName);
   }

   public static Hashtable getColumns()
   {
      // The clone is shallow. Callers can add or remove entries without changing the catalog, but
      // the ColumnInfo objects in the copy are the ones the catalog holds.
      return (Hashtable)m_colList.clone();
   }


}
