/*
 * Holds one row of T_SMAC_CAPACITY_POOL, which is modelled here as a single integer GROUP_ID
 * column, together with a static catalog that records that column's name and JDBC type. The
 * catalog is built once at class load. clear resets the value to Integer.MIN_VALUE, and toString
 * prints it as GROUP_ID:\t\t followed by the value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TSmacCapacityPoolTable extends DBTable
{


    // definition of the original table name
   protected static final String TABLE_NM   = "T_SMAC_CAPACITY_POOL";

   /**
    * Private to this class, so its entries stay separate from the maps of the same name in the
    * other table classes.
    */
   private static   Hashtable m_colList     = new Hashtable();

   protected int     m_GroupId;


   public static final String GROUP_ID  = "GROUP_ID";


   static {

      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_CAPACITY_POOL");
      colInfo.setName("GROUP_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("GROUP_ID", colInfo );

   }


   public int getGroupId()
   {
       return m_GroupId;
   }


   public void setGroupId( int GroupId )
   {
       m_GroupId = GroupId;
   }



   public String toString()
   {
      StringBuffer output = new StringBuffer();

      output.append("GROUP_ID:\t\t");
      output.append( getGroupId() );
      output.append("\n");

      return output.toString();
   }

   public void clear()
   {
      m_GroupId = Integer.MIN_VALUE;

   }

   public static String getTablename()
   {
      return TABLE_NM;
   }


   public static ColumnInfo getColumnInfo( String colName )
   {
      // Returns null for any name other than GROUP_ID.
      return (ColumnInfo) m_colList.get(colName);
   }

   public static Hashtable getColumns()
   {
      return (Hashtable)m_colList.clone();
   }


}
