package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  Base for T_RES_ZSET_SNAPSHOT
 */
public abstract class TResZsetSnapshotTable extends DBTable
{
    /**
     *  Table name
     */
    static protected final String TABLE_NM = "T_RES_ZSET_SNAPSHOT";

    /**
     *  static Hashtable to hold all of the column info for the table
     */
    static private Hashtable m_colList;

    /**
     * Primary key
     */
	static public final String SNAPSHOT_ID = "SNAPSHOT_ID";

	static public final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

    /**
     * Defined as not null in the database
     */
	static public final String ZSET_ID = "ZSET_ID";

	static public final String FABRIC_WWN = "FABRIC_WWN";

    /**
     *  Possible enum values:
     *  N-0  INCOMPLETE Snapshot has not been completed
	 *  1  ACTIVE Ready to use
	 *  2  RESTORING Zset restore is running
	 *  3  DISCONNECTED Zset restore completed and some ports needed for this zoneset are currently offline
	 *  4  RESTORE_FAILED Zset restore failed and this is a zoneset from TPC server database
     *  
     * Defined as not null in the database
     */
	static public final String ACTIVE = "ACTIVE";

	static public final String DESCRIPTION = "DESCRIPTION";

	static public final String ZSET_NAME = "ZSET_NAME";

    /**
     * Primary key
     */
	protected int m_SnapshotId;

	protected int m_SnapshotToId;

    /**
     * Defined as not null in the database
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
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

    /**
     * 
     * @return int
     */
	public int getSnapshotToId()
	{
		return m_SnapshotToId;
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
	public void setSnapshotId( int  SnapshotId )
	{
		m_SnapshotId = SnapshotId;
	}

    /**
     * 
     * @param
     */
	public void setSnapshotToId( int  SnapshotToId )
	{
		m_SnapshotToId = SnapshotToId;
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

		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");

		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(getSnapshotToId());
		output.append("\n");

		output.append("ZSET_ID:\t\t");
		output.append(getZsetId());
		output.append("\n");

		output.append("FABRIC_WWN:\t\t");
		// A String field that was never set or cleared prints as "null".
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
		// Both ids start at Integer.MIN_VALUE, so an id that was never assigned stands out from a
		// real one.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_ZsetId = Integer.MIN_VALUE;
		// Unset strings take DBConstants.INVALID_STRING_VALUE rather than null, so "unset" can be
		// told apart from a value read back as null.
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		// Short.MIN_VALUE; it lies outside the ACTIVE states 0 to 4 listed above.
		m_Active = -32768;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_ZsetName = DBConstants.INVALID_STRING_VALUE;
    }

    public static String getTablename()
    {
       return TABLE_NM;
    }

	public static ColumnInfo getColumnInfo(String colName){
		// Gives null for a name that is not registered; a null name throws NullPointerException.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns(){
		// This is a shallow copy, so changing a returned ColumnInfo changes the shared one.
		return (Hashtable) m_colList.clone();
	}

	
	static {
		// Filled once at class load, before any static accessor runs.
		m_colList = new Hashtable();
	
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET_SNAPSHOT");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(4);
		m_colList.put("SNAPSHOT_ID", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET_SNAPSHOT");
		colInfo.setDataType(4);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET_SNAPSHOT");
		// Only this second ColumnInfo is put in the map under SNAPSHOT_TO_ID.
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(4);
		m_colList.put("SNAPSHOT_TO_ID", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET_SNAPSHOT");
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(4);
		m_colList.put("ZSET_ID", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET_SNAPSHOT");
		colInfo.setName("FABRIC_WWN");
		// 1 is the java.sql.Types code for CHAR, a fixed-length column, unlike the VARCHAR (12)
		// columns below.
		colInfo.setDataType(1);
		m_colList.put("FABRIC_WWN", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET_SNAPSHOT");
		colInfo.setName("ACTIVE");
		colInfo.setDataType(5);
		m_colList.put("ACTIVE", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET_SNAPSHOT");
		colInfo.setName("DESCRIPTION");
		// 12 is the java.sql.Types code for VARCHAR.
		colInfo.setDataType(12);
		m_colList.put("DESCRIPTION", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_ZSET_SNAPSHOT");
		colInfo.setName("ZSET_NAME");
		colInfo.setDataType(12);
		m_colList.put("ZSET_NAME", colInfo);
				
	
	}
    
}
