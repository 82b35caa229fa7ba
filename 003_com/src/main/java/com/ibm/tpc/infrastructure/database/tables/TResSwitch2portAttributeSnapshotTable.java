package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract row holder for T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT, with an int id and a SMALLINT
 * DETECTABLE held in a short.
 */
public abstract class TResSwitch2portAttributeSnapshotTable extends DBTable
{
	/**
	 * Database table name.
	 */
	protected static final String  TABLE_NM = "T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT";
	
	/**
	 * Hashtable to store column metadata that is unique to table 
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Registers both columns when the class loads. The SMALLINT type here must stay in step with
	 * the short field.
	 */
	static
	{
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT");
		colInfo.setName("SWITCH2PORT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SWITCH2PORT_ID",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH2PORT_ATTRIBUTE_SNAPSHOT");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("DETECTABLE",colInfo);
	}

	/**
	 * Column SWITCH2PORT_ID
	 */
	public static final String SWITCH2PORT_ID = "SWITCH2PORT_ID";
	/**
	 * Column DETECTABLE
	 */
	public static final String DETECTABLE = "DETECTABLE";

	/**
	 * Column m_Switch2portId
	 */
	protected int m_Switch2portId;
	/**
	 * Column m_Detectable
	 */
	protected short m_Detectable;
	  /**
     * Column SWITCH2PORT_ID 
     */
    public int getSwitch2portId() {
        return m_Switch2portId;
    }

	  /**
     * Column DETECTABLE 
     */
    public short getDetectable() {
        return m_Detectable;
    }

    public void setSwitch2portId(int Switch2portId)
    {
        m_Switch2portId = Switch2portId;
    }
     
    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }
    
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("SWITCH2PORT_ID:\t\t");
        output.append(getSwitch2portId());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        return output.toString();
    }
    
    /**
    * Clears all values in the table
    */
    public void clear()
    {
    m_Switch2portId = Integer.MIN_VALUE;
    // Short.MIN_VALUE is the cleared marker for the short column, matching its narrower range.
    m_Detectable = Short.MIN_VALUE;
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
		// Returns null for any name other than the two registered columns.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * This method will return a hashtable containing information for every column in the table.
	 */
	public static Hashtable getColumns()
	{
		// The shallow copy protects the static map from edits by callers.
		return (Hashtable)m_colList.clone();
	}
}
