package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Column metadata and one row's values for T_RES_TSM_OCCUPANCY. It is laid out the same way as the
 * node table: static per-class column metadata plus per-instance field values.
 */
public abstract class TResTsmOccupancyTable extends DBTable
{

   /**
    * static values to be used for querying
    * against this table
    *
    */
   protected static final String TABLE_NM = "T_RES_TSM_OCCUPANCY";
   /**
    * Separate from the node table's map even though both are named m_colList, because each class
    * declares its own private static field.
    */
   private static Hashtable m_colList = new Hashtable();

   //--------------------------- field data values ------------------------
   protected int m_TsmFilespaceId;
   protected int m_TsmStgpoolId;
   protected String m_Type;
   protected int m_NumFiles;
   protected double m_PhysicalMb;
   protected double m_LogicalMb;
   protected short m_Detectable;
   protected Timestamp m_UpdateTimestamp;
   //----------------------------------------------------------------------

   /**
    * constructor
    */
   public TResTsmOccupancyTable()
   {

   }

   //-------------------------- static fields -----------------------------
   public static final String TSM_FILESPACE_ID = "TSM_FILESPACE_ID";
   public static final String TSM_STGPOOL_ID = "TSM_STGPOOL_ID";
   public static final String TYPE = "TYPE";
   public static final String NUM_FILES = "NUM_FILES";
   public static final String PHYSICAL_MB = "PHYSICAL_MB";
   public static final String LOGICAL_MB = "LOGICAL_MB";
   public static final String DETECTABLE = "DETECTABLE";
   public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
   //----------------------------------------------------------------------


   static {
   // One ColumnInfo is registered per column. Every key must match a string constant above for
   // getColumnInfo to find it.
   ColumnInfo colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_OCCUPANCY");
   colInfo.setName("TSM_FILESPACE_ID");
   colInfo.setDataType(4);
   m_colList.put("TSM_FILESPACE_ID", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_OCCUPANCY");
   colInfo.setName("TSM_STGPOOL_ID");
   colInfo.setDataType(4);
   m_colList.put("TSM_STGPOOL_ID", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_OCCUPANCY");
   colInfo.setName("TYPE");
   colInfo.setDataType(java.sql.Types.VARCHAR);
   m_colList.put("TYPE", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_OCCUPANCY");
   colInfo.setName("NUM_FILES");
   colInfo.setDataType(4);
   m_colList.put("NUM_FILES", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_OCCUPANCY");
   colInfo.setName("PHYSICAL_MB");
   // Types code 3 is DECIMAL in java.sql.Types, held here as a double.
   colInfo.setDataType(3);
   m_colList.put("PHYSICAL_MB", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_OCCUPANCY");
   colInfo.setName("LOGICAL_MB");
   colInfo.setDataType(3);
   m_colList.put("LOGICAL_MB", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_OCCUPANCY");
   colInfo.setName("DETECTABLE");
   // Types code 5 is SMALLINT, held as a short.
   colInfo.setDataType(5);
   m_colList.put("DETECTABLE", colInfo);

   colInfo = new ColumnInfo();
   colInfo.setTableName("T_RES_TSM_OCCUPANCY");
   colInfo.setName("UPDATE_TIMESTAMP");
   // Types code 93 is TIMESTAMP.
   colInfo.setDataType(93);
   m_colList.put("UPDATE_TIMESTAMP", colInfo);

   }

   //---------------------------- getters -----------------------------------------------

   /**
    * Returns the value of m_TsmFilespaceId
   */
   public int getTsmFilespaceId()
   {
      return m_TsmFilespaceId;
   }
   /**
    * Returns the value of m_TsmStgpoolId
   */
   public int getTsmStgpoolId()
   {
      return m_TsmStgpoolId;
   }
   /**
    * Returns the value of m_Type
   */
   public String getType()
   {
      return m_Type;
   }
   /**
    * Returns the value of m_NumFiles
   */
   public int getNumFiles()
   {
      return m_NumFiles;
   }
   /**
    * Returns the value of m_PhysicalMb
   */
   public double getPhysicalMb()
   {
      // Returned as a double converted from the DECIMAL column, so a value like 0.1 may not be
      // exact.
      return m_PhysicalMb;
   }
   /**
    * Returns the value of m_LogicalMb
   */
   public double getLogicalMb()
   {
      return m_LogicalMb;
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
    * Sets the value of m_TsmFilespaceId
   */
   public void setTsmFilespaceId(int TsmFilespaceId)
   {
      m_TsmFilespaceId = TsmFilespaceId;
   }
   /**
    * Sets the value of m_TsmStgpoolId
   */
   public void setTsmStgpoolId(int TsmStgpoolId)
   {
      m_TsmStgpoolId = TsmStgpoolId;
   }
   /**
    * Sets the value of m_Type
   */
   public void setType(String Type)
   {
      m_Type = Type;
   }
   /**
    * Sets the value of m_NumFiles
   */
   public void setNumFiles(int NumFiles)
   {
      m_NumFiles = NumFiles;
   }
   /**
    * Sets the value of m_PhysicalMb
   */
   public void setPhysicalMb(double PhysicalMb)
   {
      m_PhysicalMb = PhysicalMb;
   }
   /**
    * Sets the value of m_LogicalMb
   */
   public void setLogicalMb(double LogicalMb)
   {
      m_LogicalMb = LogicalMb;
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
      // Prints one tab-separated line per column in declaration order. The double fields use
      // Double.toString formatting, so large values may appear in exponent form, such as 1.5E7.
      StringBuffer output = new StringBuffer();

      output.append("TSM_FILESPACE_ID:\t\t");
      output.append(getTsmFilespaceId());
      output.append("\n");

      output.append("TSM_STGPOOL_ID:\t\t");
      output.append(getTsmStgpoolId());
      output.append("\n");

      output.append("TYPE:\t\t");
      output.append(getType());
      output.append("\n");

      output.append("NUM_FILES:\t\t");
      output.append(getNumFiles());
      output.append("\n");

      output.append("PHYSICAL_MB:\t\t");
      output.append(getPhysicalMb());
      output.append("\n");

      output.append("LOGICAL_MB:\t\t");
      output.append(getLogicalMb());
      output.append("\n");

      output.append("DETECTABLE:\t\t");
      output.append(getDetectable());
      output.append("\n");

      output.append("UPDATE_TIMESTAMP:\t\t");
      output.append(getUpdateTimestamp());
      output.append("\n");


      return( output.toString() );
   }

   /**
    * clear all fields
    */
   public void clear()
   {
      // Sets the sentinel values for a cleared row. Integers use Integer.MIN_VALUE and DETECTABLE
      // uses -32768.
      m_TsmFilespaceId = Integer.MIN_VALUE;
      m_TsmStgpoolId = Integer.MIN_VALUE;
      m_Type= DBConstants.INVALID_STRING_VALUE;
      m_NumFiles = Integer.MIN_VALUE;
      // Double.MIN_VALUE is used as the cleared marker for both size fields, so checks for a
      // cleared row must compare against exactly this constant.
      m_PhysicalMb = Double.MIN_VALUE;
      m_LogicalMb = Double.MIN_VALUE;
      m_Detectable = -32768;
      m_UpdateTimestamp= DBConstants.INVALID_TIMESTAMP_VALUE;

   }

   /**
    * gets table name
    */
   public static String getTablename()
   {
      return( TABLE_NM );
   }

   /**
    * @param colName column name
    * @return the column's info, or null if unknown
    */
   public static ColumnInfo getColumnInfo(String colName)
   {
      // Returns null for any column name not registered in the static block.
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
