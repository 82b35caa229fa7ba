/*
 * Holds one row of T_SMAC_DELIVERY_UNIT_SNAPSHOT: seven columns mapped onto int, String, Timestamp
 * and short fields, plus a static catalog that gives each column's table, name and java.sql.Types
 * code. The static block registers the columns when the class loads. Callers look entries up with
 * the public name constants, whose values equal the catalog keys. Setters fill an instance, clear
 * sets every field to a sentinel for its type, and toString writes one NAME:\t\tvalue line per
 * column in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TSmacDeliveryUnitSnapshotTable extends DBTable
{



   protected static final String TABLE_NM   = "T_SMAC_DELIVERY_UNIT_SNAPSHOT";

   /**
    * Private, static and written only by the static block, so every instance reads the same seven
    * entries.
    */
   private static   Hashtable m_colList     = new Hashtable();

   /**
    * Each field's Java type follows its column's JDBC type in the catalog: INTEGER to int, VARCHAR
    * to String, TIMESTAMP to Timestamp and SMALLINT to short. Changing a column's type in the
    * static block without changing its field, getter, setter and clear line puts them out of step.
    */
   protected int     m_DuSnapId;
   protected int     m_DuId;
   protected String     m_Name;
   protected String     m_Comment;
   protected Timestamp     m_SnapDate;
   /**
    * A short, so setResourceType needs a short argument, for example setResourceType((short) 2). A
    * cast from int wraps any value outside -32768..32767.
    */
   protected short     m_ResourceType;
   protected int     m_ResourceId;


   /**
    * Each value equals a key used in the static block, so getColumnInfo(DU_SNAP_ID) finds the
    * INTEGER entry. If a constant were renamed without its key, the lookup would return null.
    */
   public static final String DU_SNAP_ID  = "DU_SNAP_ID";
   public static final String DU_ID  = "DU_ID";
   public static final String NAME  = "NAME";
   public static final String COMMENT  = "COMMENT";
   public static final String SNAP_DATE  = "SNAP_DATE";
   public static final String RESOURCE_TYPE  = "RESOURCE_TYPE";
   public static final String RESOURCE_ID  = "RESOURCE_ID";


   static {

      // A new ColumnInfo is created before every put so each key owns its own object. If one
      // object were reused, every entry would end up describing the last column set, RESOURCE_ID.
      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT_SNAPSHOT");
      colInfo.setName("DU_SNAP_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("DU_SNAP_ID", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT_SNAPSHOT");
      colInfo.setName("DU_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("DU_ID", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT_SNAPSHOT");
      colInfo.setName("NAME");
      colInfo.setDataType( Types.VARCHAR );
      m_colList.put("NAME", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT_SNAPSHOT");
      colInfo.setName("COMMENT");
      colInfo.setDataType( Types.VARCHAR );
      m_colList.put("COMMENT", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT_SNAPSHOT");
      colInfo.setName("SNAP_DATE");
      colInfo.setDataType( Types.TIMESTAMP );
      m_colList.put("SNAP_DATE", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT_SNAPSHOT");
      colInfo.setName("RESOURCE_TYPE");
      colInfo.setDataType( Types.SMALLINT );
      m_colList.put("RESOURCE_TYPE", colInfo );
      colInfo = new ColumnInfo();
      colInfo.setTableName("T_SMAC_DELIVERY_UNIT_SNAPSHOT");
      colInfo.setName("RESOURCE_ID");
      colInfo.setDataType( Types.INTEGER );
      m_colList.put("RESOURCE_ID", colInfo );
   }

   public int getDuSnapId()
   {
       return m_DuSnapId;
   }
   public int getDuId()
   {
       return m_DuId;
   }
   public String getName()
   {
       return m_Name;
   }
   public String getComment()
   {
       return m_Comment;
   }
   public Timestamp getSnapDate()
   {
       return m_SnapDate;
   }
   public short getResourceType()
   {
       return m_ResourceType;
   }
   public int getResourceId()
   {
       return m_ResourceId;
   }


   public void setDuSnapId( int DuSnapId )
   {
       m_DuSnapId = DuSnapId;
   }
   public void setDuId( int DuId )
   {
       m_DuId = DuId;
   }
   public void setName( String Name )
   {
       m_Name = Name;
   }
   public void setComment( String Comment )
   {
       m_Comment = Comment;
   }
   public void setSnapDate( Timestamp SnapDate )
   {
       m_SnapDate = SnapDate;
   }
   public void setResourceType( short ResourceType )
   {
       m_ResourceType = ResourceType;
   }
   public void setResourceId( int ResourceId )
   {
       m_ResourceId = ResourceId;
   }



   /**
    * A null String or Timestamp prints as "null". After clear, DU_SNAP_ID prints as -2147483648
    * and RESOURCE_TYPE as -32768.
    */
   public String toString()
   {
      StringBuffer output = new StringBuffer();

      output.append("DU_SNAP_ID:\t\t");
      output.append( getDuSnapId() );
      output.append("\n");


      output.append("DU_ID:\t\t");
      output.append( getDuId() );
      output.append("\n");


      output.append("NAME:\t\t");
      output.append( getName() );
      output.append("\n");


      output.append("COMMENT:\t\t");
      output.append( getComment() );
      output.append("\n");


      output.append("SNAP_DATE:\t\t");
      output.append( getSnapDate() );
      output.append("\n");


      output.append("RESOURCE_TYPE:\t\t");
      output.append( getResourceType() );
      output.append("\n");


      output.append("RESOURCE_ID:\t\t");
      output.append( getResourceId() );
      output.append("\n");

      return output.toString();
   }

   public void clear()
   {
      // Each numeric field gets the minimum value of its own type, and each String or Timestamp
      // gets the matching DBConstants sentinel, so a cleared row can be told apart from one
      // holding 0. All seven fields are reset; a field left out here would keep the previous row's
      // value.
      m_DuSnapId = Integer.MIN_VALUE;
      m_DuId = Integer.MIN_VALUE;
      m_Name = DBConstants.INVALID_STRING_VALUE;
      m_Comment = DBConstants.INVALID_STRING_VALUE;
      m_SnapDate = DBConstants.INVALID_TIMESTAMP_VALUE;
      m_ResourceType = Short.MIN_VALUE;
      m_ResourceId = Integer.MIN_VALUE;

   }

   public static String getTablename()
   {
      return TABLE_NM;
   }


   public static ColumnInfo getColumnInfo( String colName )
   {
      // Returns null for a name that is not one of the seven registered columns. A null name makes
      // Hashtable throw NullPointerException.
      return (ColumnInfo) m_colList.get(colName);
   }

   public static Hashtable getColumns()
   {
      // Shallow clone: adding or removing entries in the copy leaves the catalog unchanged, but
      // the ColumnInfo objects are shared with it.
      return (Hashtable)m_colList.clone();
   }


}
