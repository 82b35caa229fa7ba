package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  Base for T_RES_ZSET_ATTRIBUTE_SNAPSHOT
 */
public abstract class TResZsetAttributeSnapshotTable extends DBTable
{
    /**
     *  Table name
     */
    static protected final String TABLE_NM = "T_RES_ZSET_ATTRIBUTE_SNAPSHOT";

    /**
     *  static Hashtable to hold all of the column info for the table
     */
    static private Hashtable m_colList;

    /**
     * Defined as not null in the database
     */
	static public final String ZSET_ID = "ZSET_ID";

    /**
     * Defined as not null in the database
     */
	static public final String ACTIVE = "ACTIVE";

    /**
     * Defined as not null in the database
     */
	protected int m_ZsetId;

    /**
     * Defined as not null in the database
     */
	protected short m_Active;

    /**
     * Defined as not null in the database
     * @return int
     */
	public int getZsetId()
	{
		return m_ZsetId;
	}

    /**
     * Defined as not null in the database
     * @return short
     */
	public short getActive()
	{
		return m_Active;
	}

    /**
     * Defined as not null in the database
     * @param
     */
	public void setZsetId( int  ZsetId )
	{
		m_ZsetId = ZsetId;
	}

    /**
     * Defined as not null in the database
     * @param
     */
	public void setActive( short  Active )
	{
		m_Active = Active;
	}

    /**
     * Convenient toString() method turns all the field values in the object into a string
     * @return String
     */
	public String toString()
   	{
		StringBuffer output = new StringBuffer();

		output.append("ZSET_ID:\t\t");
		output.append(getZsetId());
		output.append("\n");

		output.append("ACTIVE:\t\t");
		output.append(getActive());
		output.append("\n");

		return output.toString();
	}

    /**
     *  Initialize the fields
     */
    public void clear()
    {
		m_ZsetId = Integer.MIN_VALUE;
		// -32768 is Short.MIN_VALUE, the short counterpart of the Integer.MIN_VALUE unset marker.
		m_Active = -32768;
    }

    public static String getTablename()
    {
       return TABLE_NM;
    }

	public static ColumnInfo getColumnInfo(String colName){
		// Gives null for an unregistered column name. A null name throws NullPointerException from
		// Hashtable.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns(){
		// The copy is shallow: its ColumnInfo entries are the same objects held in the static map.
		return (Hashtable) m_colList.clone();
	}

	
	static {
		// Filled once at class load, before any static accessor can run.
		m_colList = new Hashtable();
	
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET_ATTRIBUTE_SNAPSHOT");
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(4);
		m_colList.put("ZSET_ID", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET_ATTRIBUTE_SNAPSHOT");
		colInfo.setName("ACTIVE");
		// 5 is the java.sql.Types code for SMALLINT, which is why ACTIVE is held as a short.
		colInfo.setDataType(5);
		m_colList.put("ACTIVE", colInfo);
				
	
	}
    
}
