/*
 * Holds one row of T_RES_VDISK_COPY2EXTENT as four int fields and a Timestamp, alongside static
 * column metadata that every instance shares. The static block builds a map of ColumnInfo keyed by
 * column name once, at class load. getColumnInfo and getColumns read that map, and getColumns
 * hands out a copy. clear sets every field to its "unset" sentinel, and toString prints the
 * columns in a fixed order. The class is abstract, so concrete subclasses supply whatever else
 * DBTable requires.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 *  Database Table for T_RES_VDISK_COPY2EXTENT.
 *  
 */
abstract public class TResVdiskCopy2extentTable extends DBTable
{
    /** Static Class Variables **/
    protected static final String TABLE_NM = "T_RES_VDISK_COPY2EXTENT";
    /**
     * Maps each column name, spelled exactly as the public column constants, to its ColumnInfo;
     * written only by the static block and read by the static accessors.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /** Static initialization - named ColumnInfo objects for each column. **/
    static
    {
    	// Each column gets its own ColumnInfo with table name, column name and a numeric type
    	// code. The map key must equal the name set here, or lookups through the column constants
    	// return null.
    	ColumnInfo colInfo = new ColumnInfo();
	    colInfo.setTableName("T_RES_VDISK_COPY2EXTENT");
	    colInfo.setName("VDISK_COPY_ID");
	    colInfo.setDataType(4);
	    m_colList.put("VDISK_COPY_ID", colInfo);
    	ColumnInfo colInfo1 = new ColumnInfo();
	    colInfo1.setTableName("T_RES_VDISK_COPY2EXTENT");
	    colInfo1.setName("STORAGE_EXTENT_ID");
	    colInfo1.setDataType(4);
	    m_colList.put("STORAGE_EXTENT_ID", colInfo1);
    	ColumnInfo colInfo2 = new ColumnInfo();
	    colInfo2.setTableName("T_RES_VDISK_COPY2EXTENT");
	    colInfo2.setName("TOTAL_NUM_EXTENTS");
	    colInfo2.setDataType(4);
	    m_colList.put("TOTAL_NUM_EXTENTS", colInfo2);
    	ColumnInfo colInfo3 = new ColumnInfo();
	    colInfo3.setTableName("T_RES_VDISK_COPY2EXTENT");
	    colInfo3.setName("SUBSYSTEM_ID");
	    colInfo3.setDataType(4);
	    m_colList.put("SUBSYSTEM_ID", colInfo3);
    	ColumnInfo colInfo4 = new ColumnInfo();
	    colInfo4.setTableName("T_RES_VDISK_COPY2EXTENT");
	    colInfo4.setName("UPDATE_TIMESTAMP");
	    colInfo4.setDataType(93);
	    m_colList.put("UPDATE_TIMESTAMP", colInfo4);
    }

    /** Instance Variables **/
    protected int m_VdiskCopyId;
    protected int m_StorageExtentId;
    protected int m_TotalNumExtents;
    protected int m_SubsystemId;
    protected Timestamp m_UpdateTimestamp;
    
    /** Table Column Constants **/
    public static final String VDISK_COPY_ID = "VDISK_COPY_ID";
    /**
     * These strings are the map keys, so getColumnInfo(STORAGE_EXTENT_ID) finds the entry put in
     * the static block.
     */
    public static final String STORAGE_EXTENT_ID = "STORAGE_EXTENT_ID";
    public static final String TOTAL_NUM_EXTENTS = "TOTAL_NUM_EXTENTS";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**  Getter Methods  **/
     /**
     *
     * @return m_VdiskCopyId
     */
    public int getVdiskCopyId() { 
        return m_VdiskCopyId;
    }

     /**
     *
     * @return m_StorageExtentId
     */
    public int getStorageExtentId() { 
        return m_StorageExtentId;
    }

     /**
     *
     * @return m_TotalNumExtents
     */
    public int getTotalNumExtents() { 
        return m_TotalNumExtents;
    }

     /**
     *
     * @return m_SubsystemId
     */
    public int getSubsystemId() { 
        return m_SubsystemId;
    }

     /**
     *
     * @return m_UpdateTimestamp
     */
    public Timestamp getUpdateTimestamp() { 
        return m_UpdateTimestamp;
    }

    /**  Setter Methods  **/
     /**
     *
     * @param VdiskCopyId
     */
    public void setVdiskCopyId(int VdiskCopyId) { 
        m_VdiskCopyId=VdiskCopyId;
    }

     /**
     *
     * @param StorageExtentId
     */
    public void setStorageExtentId(int StorageExtentId) { 
        m_StorageExtentId=StorageExtentId;
    }

     /**
     *
     * @param TotalNumExtents
     */
    public void setTotalNumExtents(int TotalNumExtents) { 
        m_TotalNumExtents=TotalNumExtents;
    }

     /**
     *
     * @param SubsystemId
     */
    public void setSubsystemId(int SubsystemId) { 
        m_SubsystemId=SubsystemId;
    }

     /**
     *
     * @param UpdateTimestamp
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) { 
        m_UpdateTimestamp=UpdateTimestamp;
    }

    /**
     *  toString()
     *  Function to display the table contents as a string.
     *
     *  @return  result   contents of the table
     */
     @Override
     public String toString()
    {
         // The timestamp is appended as an object, so an unset null prints as "null". After clear,
         // each int column prints -2147483648.
         StringBuffer output = new StringBuffer();

         output.append("VDISK_COPY_ID:\t\t");
         output.append(getVdiskCopyId());
         output.append("\n");
         output.append("STORAGE_EXTENT_ID:\t\t");
         output.append(getStorageExtentId());
         output.append("\n");
         output.append("TOTAL_NUM_EXTENTS:\t\t");
         output.append(getTotalNumExtents());
         output.append("\n");
         output.append("SUBSYSTEM_ID:\t\t");
         output.append(getSubsystemId());
         output.append("\n");
         output.append("UPDATE_TIMESTAMP:\t\t");
         output.append(getUpdateTimestamp());
         output.append("\n");

         return output.toString();
    }

    /**
     *  clear()
     *  Function to wipe all table values and sets them to the respective default values (which reflect 'unset' values)
     */
    public void clear()
    {
        // Integer.MIN_VALUE marks an int column as unset. A new instance that has not been cleared
        // holds Java defaults instead (0 and null), so a check for the sentinel only works after
        // clear has run.
        m_VdiskCopyId = Integer.MIN_VALUE;
        m_StorageExtentId = Integer.MIN_VALUE;
        m_TotalNumExtents = Integer.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     *  getTablename()
     *  getColumns()
     *  getColumnInfo()
     *  Functions for returning statically held information about the table and it's columns
     */
    public static String getTablename() {
        return TABLE_NM ;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Matches on the exact, case-sensitive key; any name not put in the static block, such as
        // "vdisk_copy_id", yields null.
        return (ColumnInfo) m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Hashtable.clone is shallow. Adding or removing keys in the copy leaves the shared map
        // intact, but the ColumnInfo values are the same objects the class holds.
        return (Hashtable) m_colList.clone();
    }


}
