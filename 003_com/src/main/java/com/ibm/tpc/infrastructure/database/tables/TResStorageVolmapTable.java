package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract row holder for T_RES_STORAGE_VOLMAP, with only the SVID and MASKING_INFO_ID integer
 * columns.
 */
public abstract class TResStorageVolmapTable extends DBTable
{
	/**
	 * Database table name.
	 */
	protected static final String  TABLE_NM = "T_RES_STORAGE_VOLMAP";
	
	/**
	 * Hashtable to store column metadata that is unique to table 
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Fills the shared metadata map at class load. The keys must equal the column constants below
	 * for lookups to succeed.
	 */
	static
	{
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLMAP");
		colInfo.setName("SVID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SVID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_STORAGE_VOLMAP");
		colInfo.setName("MASKING_INFO_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("MASKING_INFO_ID",colInfo);
	}

	/**
	 * Column SVID
	 */
	public static final String SVID = "SVID";
	/**
	 * Column MASKING_INFO_ID
	 */
	public static final String MASKING_INFO_ID = "MASKING_INFO_ID";

	/**
	 * Column m_Svid
	 */
	protected int m_Svid;
	/**
	 * Column m_MaskingInfoId
	 */
	protected int m_MaskingInfoId;
	  /**
     * Column SVID 
     */
    public int getSvid() {
        return m_Svid;
    }

	  /**
     * Column MASKING_INFO_ID 
     */
    public int getMaskingInfoId() {
        return m_MaskingInfoId;
    }

    public void setSvid(int Svid)
    {
        m_Svid = Svid;
    }
     
    public void setMaskingInfoId(int MaskingInfoId)
    {
        m_MaskingInfoId = MaskingInfoId;
    }
    
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("SVID:\t\t");
        output.append(getSvid());
        output.append("\n");
        output.append("MASKING_INFO_ID:\t\t");
        output.append(getMaskingInfoId());
        output.append("\n");
        return output.toString();
    }
    
    /**
    * Clears all values in the table
    */
    public void clear()
    {
    // Both columns are set to Integer.MIN_VALUE, the cleared marker used by these table classes.
    m_Svid = Integer.MIN_VALUE;
    m_MaskingInfoId = Integer.MIN_VALUE;
    }
    
	/**
	 * This method will return the name of the table.
	 */
 	public static String getTablename()
 	{
  		return TABLE_NM;
 	}
 	
	/**
	 * This method will return information about a column.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for an unknown column name.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * This method will return a hashtable containing information for every column in the table.
	 */
	public static Hashtable getColumns()
	{
		// The copy shields the static map, but not the ColumnInfo entries it holds.
		return (Hashtable)m_colList.clone();
	}
}
