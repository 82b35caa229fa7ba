package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  Base for T_RES_ZSET2ZONE
 */
public abstract class TResZset2zoneTable extends DBTable
{
    /**
     *  Table name
     */
    static protected final String TABLE_NM = "T_RES_ZSET2ZONE";

    /**
     *  static Hashtable to hold all of the column info for the table
     */
    static private Hashtable m_colList;

    /**
     * Primary key
     */
	static public final String ZSET2ZONE_ID = "ZSET2ZONE_ID";

    /**
     * Defined as not null in the database
     */
	static public final String ZONE_ID = "ZONE_ID";

    /**
     * Defined as not null in the database
     */
	static public final String ZSET_ID = "ZSET_ID";

    /**
     * Primary key
     */
	protected int m_Zset2zoneId;

    /**
     * Defined as not null in the database
     */
	protected int m_ZoneId;

    /**
     * Defined as not null in the database
     */
	protected int m_ZsetId;

    /**
     * Primary key
     * @return int
     */
	public int getZset2zoneId()
	{
		return m_Zset2zoneId;
	}

    /**
     * Defined as not null in the database
     * @return int
     */
	public int getZoneId()
	{
		return m_ZoneId;
	}

    /**
     * Defined as not null in the database
     * @return int
     */
	public int getZsetId()
	{
		return m_ZsetId;
	}

    /**
     * Primary key
     * @param
     */
	public void setZset2zoneId( int  Zset2zoneId )
	{
		m_Zset2zoneId = Zset2zoneId;
	}

    /**
     * Defined as not null in the database
     * @param
     */
	public void setZoneId( int  ZoneId )
	{
		m_ZoneId = ZoneId;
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
     * Convenient toString() method turns all the field values in the object into a string
     * @return String
     */
	public String toString()
   	{
		StringBuffer output = new StringBuffer();

		// Each field prints as "NAME:" plus two tabs, its value and a newline. A cleared field
		// shows as -2147483648.
		output.append("ZSET2ZONE_ID:\t\t");
		output.append(getZset2zoneId());
		output.append("\n");

		output.append("ZONE_ID:\t\t");
		output.append(getZoneId());
		output.append("\n");

		output.append("ZSET_ID:\t\t");
		output.append(getZsetId());
		output.append("\n");

		return output.toString();
	}

    /**
     *  Initialize the fields
     */
    public void clear()
    {
		// Integer.MIN_VALUE marks a field as not yet set, so a cleared row is never confused with
		// a real id such as 0.
		m_Zset2zoneId = Integer.MIN_VALUE;
		m_ZoneId = Integer.MIN_VALUE;
		m_ZsetId = Integer.MIN_VALUE;
    }

    public static String getTablename()
    {
       return TABLE_NM;
    }

	public static ColumnInfo getColumnInfo(String colName){
		// Gives null for a column name not registered in the static block below. A null name
		// throws NullPointerException, because Hashtable takes no null keys.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns(){
		// Hashtable.clone is shallow: callers may add or remove entries without touching the
		// shared map, but the ColumnInfo objects are shared.
		return (Hashtable) m_colList.clone();
	}

	
	static {
		// Runs once when the class loads, so the map is filled before any static lookup can reach
		// it.
		m_colList = new Hashtable();
	
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET2ZONE");
		colInfo.setName("ZSET2ZONE_ID");
		// 4 is the java.sql.Types code for INTEGER, matching the int fields. Keys must equal the
		// public column-name constants, or getColumnInfo returns null.
		colInfo.setDataType(4);
		m_colList.put("ZSET2ZONE_ID", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET2ZONE");
		colInfo.setName("ZONE_ID");
		colInfo.setDataType(4);
		m_colList.put("ZONE_ID", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET2ZONE");
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(4);
		m_colList.put("ZSET_ID", colInfo);
				
	
	}
    
}
