package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  Base for T_RESOURCE_LOCK
 */
public abstract class TResourceLockTable extends DBTable
{
    /**
     *  Table name
     */
    static protected final String TABLE_NM = "T_RESOURCE_LOCK";

    /**
     *  static Hashtable to hold all of the column info for the table
     */
    static private Hashtable m_colList;

    /**
     * The Id of the resource that is locked
     */
	static public final String RESOURCE_ID = "RESOURCE_ID";

    /**
     *  Specifies the type of the resource
     *  allowed values are as follows:
     *  1   TDatasource (Storage device)
     *  2   TStorageSubsystem
     *  4   TDirectory
     *  5   TStorageVolume
     *  10  TComputerSystem
     *  13  TResourceGroup
     *  14  TExchangeEndToEnd
     *  20  TApplication
     *  30  TStorageGroup
     *  31  TUser
     *  32  TReport
     *  35  TWWNDevice
     *  45  TPerfTElement
     *  
     * 
     * Defined as not null in the database
     */
	static public final String RES_TYPE = "RES_TYPE";

    /**
     * The name of the resource that is locked.
     */
	static public final String RES_NAME = "RES_NAME";

    /**
     * Id for the schedule that is locking the resource
     */
	static public final String SCHEDULE_ID = "SCHEDULE_ID";

    /**
     *  Id of the user that is running the command that is locking the resource
     *  0 represents the system (i.e. agent triggered job)
     * Defined as not null in the database
     */
	static public final String USER_ID = "USER_ID";

    /**
     *  The time this record was created or last updated
     *  it is needed to determine when the lock is stale (e.g. the command holding the lock hung and
     *  never released the lock)
     * Defined as not null in the database
     */
	static public final String LAST_MODIFIED = "LAST_MODIFIED";

    /**
     * The Id of the resource that is locked
     */
	protected int m_ResourceId;

    /**
     *  Specifies the type of the resource
     *  allowed values are as follows:
     *  1   TDatasource (Storage device)
     *  2   TStorageSubsystem
     *  4   TDirectory
     *  5   TStorageVolume
     *  10  TComputerSystem
     *  13  TResourceGroup
     *  14  TExchangeEndToEnd
     *  20  TApplication
     *  30  TStorageGroup
     *  31  TUser
     *  32  TReport
     *  35  TWWNDevice
     *  45  TPerfTElement
     *  
     * 
     * Defined as not null in the database
     */
	protected short m_ResType;

    /**
     * The name of the resource that is locked.
     */
	protected String m_ResName;

    /**
     * Id for the schedule that is locking the resource
     */
	protected int m_ScheduleId;

    /**
     *  Id of the user that is running the command that is locking the resource
     *  0 represents the system (i.e. agent triggered job)
     * Defined as not null in the database
     */
	protected String m_UserId;

    /**
     *  The time this record was created or last updated
     *  it is needed to determine when the lock is stale (e.g. the command holding the lock hung and
     *  never released the lock)
     * Defined as not null in the database
     */
	protected double m_LastModified;

    /**
     * The Id of the resource that is locked
     * @return int
     */
	public int getResourceId()
	{
		return m_ResourceId;
	}

    /**
     *  Specifies the type of the resource
     *  allowed values are as follows:
     *  1   TDatasource (Storage device)
     *  2   TStorageSubsystem
     *  4   TDirectory
     *  5   TStorageVolume
     *  10  TComputerSystem
     *  13  TResourceGroup
     *  14  TExchangeEndToEnd
     *  20  TApplication
     *  30  TStorageGroup
     *  31  TUser
     *  32  TReport
     *  35  TWWNDevice
     *  45  TPerfTElement
     *  
     * Defined as not null in the database
     * @return short
     */
	public short getResType()
	{
		return m_ResType;
	}

    /**
     * The name of the resource that is locked.
     * @return String
     */
	public String getResName()
	{
		return m_ResName;
	}

    /**
     * Id for the schedule that is locking the resource
     * @return int
     */
	public int getScheduleId()
	{
		return m_ScheduleId;
	}

    /**
     *  Id of the user that is running the command that is locking the resource
     *  0 represents the system (i.e. agent triggered job)
     * Defined as not null in the database
     * @return String
     */
	public String getUserId()
	{
		return m_UserId;
	}

    /**
     *  The time this record was created or last updated
     *  it is needed to determine when the lock is stale (e.g. the command holding the lock hung and
     *  never released the lock)
     * Defined as not null in the database
     * @return double
     */
	public double getLastModified()
	{
		return m_LastModified;
	}

    /**
     * The Id of the resource that is locked
     * @param
     */
	public void setResourceId( int  ResourceId )
	{
		m_ResourceId = ResourceId;
	}

    /**
     *  Specifies the type of the resource
     *  allowed values are as follows:
     *  1   TDatasource (Storage device)
     *  2   TStorageSubsystem
     *  4   TDirectory
     *  5   TStorageVolume
     *  10  TComputerSystem
     *  13  TResourceGroup
     *  14  TExchangeEndToEnd
     *  20  TApplication
     *  30  TStorageGroup
     *  31  TUser
     *  32  TReport
     *  35  TWWNDevice
     *  45  TPerfTElement
     *  
     * Defined as not null in the database
     * @param
     */
	public void setResType( short  ResType )
	{
		// Only the codes in the list above are defined for RES_TYPE; a short holds all of them.
		m_ResType = ResType;
	}

    /**
     * The name of the resource that is locked.
     * @param
     */
	public void setResName( String  ResName )
	{
		m_ResName = ResName;
	}

    /**
     * Id for the schedule that is locking the resource
     * @param
     */
	public void setScheduleId( int  ScheduleId )
	{
		m_ScheduleId = ScheduleId;
	}

    /**
     *  Id of the user that is running the command that is locking the resource
     *  0 represents the system (i.e. agent triggered job)
     * Defined as not null in the database
     * @param
     */
	public void setUserId( String  UserId )
	{
		m_UserId = UserId;
	}

    /**
     *  The time this record was created or last updated
     *  it is needed to determine when the lock is stale (e.g. the command holding the lock hung and
     *  never released the lock)
     * Defined as not null in the database
     * @param
     */
	public void setLastModified( double  LastModified )
	{
		// Staleness of the lock is judged from this value, so it should be refreshed on every
		// update of the row.
		m_LastModified = LastModified;
	}

    /**
     * Convenient toString() method turns all the field values in the object into a string
     * @return String
     */
	public String toString()
   	{
		StringBuffer output = new StringBuffer();

		output.append("RESOURCE_ID:\t\t");
		output.append(getResourceId());
		output.append("\n");

		output.append("RES_TYPE:\t\t");
		output.append(getResType());
		output.append("\n");

		output.append("RES_NAME:\t\t");
		output.append(getResName());
		output.append("\n");

		output.append("SCHEDULE_ID:\t\t");
		output.append(getScheduleId());
		output.append("\n");

		output.append("USER_ID:\t\t");
		// This prints the stored string as it stands; a cleared row shows
		// DBConstants.INVALID_STRING_VALUE.
		output.append(getUserId());
		output.append("\n");

		output.append("LAST_MODIFIED:\t\t");
		// StringBuffer prints the double in Java's default format, so large timestamps may appear
		// in E notation.
		output.append(getLastModified());
		output.append("\n");

		return output.toString();
	}

    /**
     *  Initialize the fields
     */
    public void clear()
    {
		// Integer.MIN_VALUE marks the unset ids, because 0 can be a real value.
		m_ResourceId = Integer.MIN_VALUE;
		// Short.MIN_VALUE; it matches no RES_TYPE code in the list above.
		m_ResType = -32768;
		m_ResName = DBConstants.INVALID_STRING_VALUE;
		m_ScheduleId = Integer.MIN_VALUE;
		// USER_ID is a string column, so the system user is the text "0". The cleared marker here
		// is DBConstants.INVALID_STRING_VALUE, not a number.
		m_UserId = DBConstants.INVALID_STRING_VALUE;
		m_LastModified = Double.MIN_VALUE;
    }

    public static String getTablename()
    {
       return TABLE_NM;
    }

	public static ColumnInfo getColumnInfo(String colName){
		// Gives null for a name with no entry; a null name throws NullPointerException.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns(){
		// This is a shallow copy; the ColumnInfo entries are shared with the static map.
		return (Hashtable) m_colList.clone();
	}

	
	static {
		// Filled once at class load, before any static accessor can run.
		m_colList = new Hashtable();
	
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_RESOURCE_LOCK");
		colInfo.setName("RESOURCE_ID");
		// 4 is the java.sql.Types code for INTEGER.
		colInfo.setDataType(4);
		m_colList.put("RESOURCE_ID", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RESOURCE_LOCK");
		colInfo.setName("RES_TYPE");
		// 5 is the java.sql.Types code for SMALLINT, which fits the short RES_TYPE codes 1 to 45.
		colInfo.setDataType(5);
		m_colList.put("RES_TYPE", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RESOURCE_LOCK");
		colInfo.setName("RES_NAME");
		colInfo.setDataType(12);
		m_colList.put("RES_NAME", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RESOURCE_LOCK");
		colInfo.setName("SCHEDULE_ID");
		colInfo.setDataType(4);
		m_colList.put("SCHEDULE_ID", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RESOURCE_LOCK");
		colInfo.setName("USER_ID");
		// 12 is the java.sql.Types code for VARCHAR; USER_ID is text even though the column
		// comment speaks of a user id of 0.
		colInfo.setDataType(12);
		m_colList.put("USER_ID", colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RESOURCE_LOCK");
		colInfo.setName("LAST_MODIFIED");
		// 3 is the java.sql.Types code for DECIMAL; LAST_MODIFIED is read and written through a
		// double.
		colInfo.setDataType(3);
		m_colList.put("LAST_MODIFIED", colInfo);
				
	
	}
    
}
