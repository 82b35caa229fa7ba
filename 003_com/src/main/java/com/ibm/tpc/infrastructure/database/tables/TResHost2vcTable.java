/*
 * Holds one row of T_RES_HOST2VC, a two-column table pairing a HOST_ID with a VCID, both INTEGER,
 * using the same static column map and accessor pattern as the other table classes.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResHost2vcTable extends DBTable
{
   protected static final String TABLE_NM = "T_RES_HOST2VC";
                              private static Hashtable m_colList = new Hashtable();
   protected int              m_HostId;
   protected int              m_Vcid;

   public static final String HOST_ID = "HOST_ID";
   public static final String VCID = "VCID";

   static
   {

         ColumnInfo colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HOST2VC");
         colInfo.setName("HOST_ID");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("HOST_ID", colInfo);

         colInfo = new ColumnInfo();
         colInfo.setTableName("T_RES_HOST2VC");
         colInfo.setName("VCID");
         colInfo.setDataType(java.sql.Types.INTEGER);
         m_colList.put("VCID", colInfo);

   }


   public int getHostId()
   {
      return m_HostId;
   }

   public int getVcid()
   {
      return m_Vcid;
   }



   public void setHostId(int HostId)
   {
      m_HostId = HostId;
   }

   public void setVcid(int Vcid)
   {
      m_Vcid = Vcid;
   }


   public String toString()
   {
      StringBuffer output= new StringBuffer();
      output.append("HOST_ID:\t\t").append(getHostId())
            .append("\n");

      output.append("VCID:\t\t").append(getVcid())
            .append("\n");

      return output.toString();
   }


   /**
    * Both ids reset to Integer.MIN_VALUE rather than 0, so a cleared row prints "-2147483648" for
    * each.
    */
   public void clear()
   {
      m_HostId = Integer.MIN_VALUE;
      m_Vcid = Integer.MIN_VALUE;
   }

   public static String getTablename()
   {
      return TABLE_NM;
   }

   public static ColumnInfo getColumnInfo(String colName)
   {
      // Returns null for any name other than HOST_ID or VCID; a null name throws
      // NullPointerException.
      return (ColumnInfo)m_colList.get(colName);
   }

   public static Hashtable getColumns()
   {
      // Shallow copy: the two ColumnInfo values are the same objects the class map holds.
      return (Hashtable)m_colList.clone();
   }
}
