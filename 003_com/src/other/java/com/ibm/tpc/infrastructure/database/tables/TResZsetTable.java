package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  Base for T_RES_ZSET
 */
public abstract class TResZsetTable extends DBTable
{
    /**
     *  Table name
     */
    static protected final String TABLE_NM = "T_RES_ZSET";

    /**
     *  static Hashtable to hold all of the column info for the table
     */
    static private Hashtable m_colList;

    /**
     * Primary key
     */
	static public final String ZSET_ID = "ZSET_ID";

	static public final String FABRIC_WWN = "FABRIC_WWN";

    /**
     *  Possible enum values:
     *  N-0  INCOMPLETE Zoneset has not been completed
	 *  1  ACTIVE Ready to use
     *  
     * Defined as not null in the database
     */
	static public final String ACTIVE = "ACTIVE";

	static public final String DESCRIPTION = "DESCRIPTION";

	static public final String ZSET_NAME = "ZSET_NAME";

    /**
     * Primary key
     */
	protected int m_ZsetId;

	protected String m_FabricWwn;

    /**
     * Defined as not null in the database
     */
	protected short m_Active;

	protected String m_Description;

	protected String m_ZsetName;

    /**
     * Primary key
     * @return int
     */
	public int getZsetId()
	{
		return m_ZsetId;
	}

    /**
     * 
     * @return String
     */
	public String getFabricWwn()
	{
		return m_FabricWwn;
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
     * 
     * @return String
     */
	public String getDescription()
	{
		return m_Description;
	}

    /**
     * 
     * @return String
     */
	public String getZsetName()
	{
		return m_ZsetName;
	}

    /**
     * Primary key
     * @param
     */
	public void setZsetId( int  ZsetId )
	{
		m_ZsetId = ZsetId;
	}

    /**
     * 
     * @param
     */
	public void setFabricWwn( String  FabricWwn )
	{
		m_FabricWwn = FabricWwn;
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
     * 
     * @param
     */
	public void setDescription( String  Description )
	{
		m_Description = Description;
	}

    /**
     * 
     * @param
     */
	public void setZsetName( String  ZsetName )
	{
		m_ZsetName = ZsetName;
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

		output.append("FABRIC_WWN:\t\t");
		output.append(getFabricWwn());
		output.append("\n");

		output.append("ACTIVE:\t\t");
		output.append(getActive());
		output.append("\n");

		output.append("DESCRIPTION:\t\t");
		output.append(getDescription());
		output.append("\n");

		output.append("ZSET_NAME:\t\t");
		output.append(getZsetName());
		output.append("\n");

		return output.toString();
	}

    /**
     *  Initialize the fields
     */
    public void clear()
    {
		// Integer.MIN_VALUE marks the key as not yet assigned.
		m_ZsetId = Integer.MIN_VALUE;
		// Cleared strings take DBConstants.INVALID_STRING_VALUE instead of null, so an unset value
		// is distinct from a database null.
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		// Short.MIN_VALUE, outside the ACTIVE states 0 and 1 listed above.
		m_Active = -32768;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_ZsetName = DBConstants.INVALID_STRING_VALUE;
    }

    public static String getTablename()
    {
       return TABLE_NM;
    }

	public static ColumnInfo getColumnInfo(String colName){
		// Gives null for a name with no entry; a null name throws NullPointerException from
		// Hashtable.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns(){
		// This is a shallow copy; the ColumnInfo values are still shared with every other caller.
		return (Hashtable) m_colList.clone();
	}

	
	static {
		// Runs once at class load, so the map exists before getColumnInfo or getColumns can be
		// called.
		m_colList = new Hashtable();
	
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET");
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(4);
		m_colList.put("ZSET_ID", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET");
		colInfo.setName("FABRIC_WWN");
		// 1 is the java.sql.Types code for CHAR; the fabric WWN is stored in a fixed-length
		// column.
		colInfo.setDataType(1);
		m_colList.put("FABRIC_WWN", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET");
		colInfo.setName("ACTIVE");
		// 5 is the java.sql.Types code for SMALLINT, which matches the short field.
		colInfo.setDataType(5);
		m_colList.put("ACTIVE", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET");
		colInfo.setName("DESCRIPTION");
		// 12 is the java.sql.Types code for VARCHAR.
		colInfo.setDataType(12);
		m_colList.put("DESCRIPTION", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET");
		colInfo.setName("ZSET_NAME");
		colInfo.setDataType(12);
		m_colList.put("ZSET_NAME", colInfo);
				
	
	}
    
}
