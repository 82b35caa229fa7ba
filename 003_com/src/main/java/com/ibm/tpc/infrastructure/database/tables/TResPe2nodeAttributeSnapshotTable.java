/*
 * Maps a row of T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT, an INTEGER id and a SMALLINT DETECTABLE value,
 * onto an object with getters and setters. It follows the same pattern as the other table classes
 * here: a static column catalogue built once at class load, clear, toString and static lookups.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResPe2nodeAttributeSnapshotTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_PE2NODE_ATTRIBUTE_SNAPSHOT";

	 /**
	  * Separate from TResNodeTable's map, although both register DETECTABLE. Entries here carry
	  * this table's name, so the same key resolves to a different ColumnInfo depending on which
	  * class is queried.
	  */
	 private static Hashtable m_colList = new Hashtable();
 
	protected int m_Pe2nodeId;
	protected short m_Detectable;
	
    public static final String PE2NODE_ID = "PE2NODE_ID";
    public static final String DETECTABLE = "DETECTABLE";
 
    public int getPe2nodeId() { return m_Pe2nodeId; }
    public short getDetectable() { return m_Detectable; }

    public void setPe2nodeId (int Pe2nodeId) { m_Pe2nodeId = Pe2nodeId; }
    public void setDetectable (short Detectable) { m_Detectable = Detectable; } 

	static 
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(PE2NODE_ID);		
		colInfo.setDataType(Types.INTEGER);
		
		m_colList.put(PE2NODE_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);		
		colInfo.setName(DETECTABLE);		
		colInfo.setDataType(Types.SMALLINT);
		
		m_colList.put(DETECTABLE,colInfo);
		
	}

    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(PE2NODE_ID + ":\t\t");
        output.append(getPe2nodeId());
        output.append("\n");
        output.append(DETECTABLE + ":\t\t");
        output.append(getDetectable());
        output.append("\n");
        return output.toString();
    }
 
 
	/**
	 * Uses the markers for no value: Integer.MIN_VALUE for the id and -32768, the lowest short,
	 * for DETECTABLE. After clear, toString prints PE2NODE_ID followed by -2147483648.
	 */
	public void clear()
	{
        m_Pe2nodeId = Integer.MIN_VALUE;
        m_Detectable = -32768;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}
		
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
