package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

//CHECKSTYLE:OFF

/**
 * 
 * This is a Data class for the "T_RES_SONAS_NSD" DB table.
 * 
 * 
 */

public abstract class TResSonasNsdTable
	extends DBTable
{
	/** Name of the table represented by this class */
	protected static final String TABLE_NM = "T_RES_SONAS_NSD";

	/**
	 * This Hashtable holds ColumnInfo objects for each column of
	 * this table. Uses the column name as a key.
	 */
	private static Hashtable m_colList = new Hashtable();

	// ####Field definitions for table #####
	
	// ##The java equivalent of the fields, using the correct getter/setters for each.##


	// ############ 
	// This is the field m_LogicalDiskId.
	// ############
	protected int m_LogicalDiskId;


	// ############ 
	// This is the field m_FailureGroup.
	// ############
	protected String m_FailureGroup;


	// ############ 
	// This is the field m_Type.
	// ############
	protected short m_Type;


	// ############ 
	// This is the field m_AvailFragments.
	// ############
	protected long m_AvailFragments;


	// ############ 
	// This is the field m_SubsystemId.
	// ############
	protected int m_SubsystemId;


	// ############ 
	// This is the field m_Detectable.
	// ############
	protected short m_Detectable;


	// ############ 
	// This is the field m_UpdateTimestamp.
	// ############
	protected Timestamp m_UpdateTimestamp;


	// ############ 
	// This is the field m_SvId.
	// ############
	protected int m_SvId;


	// ############ 
	// This is the field m_UserAttrib1.
	// ############
	protected String m_UserAttrib1;


	// ############ 
	// This is the field m_UserAttrib2.
	// ############
	protected String m_UserAttrib2;


	// ############ 
	// This is the field m_UserAttrib3.
	// ############
	protected String m_UserAttrib3;


	// ############ 
	// This is the field m_VpdPage83Data.
	// ############
	protected String m_VpdPage83Data;


	// ############ 
	// This is the field m_TierId.
	// ############
	protected Integer m_TierId;


	// ####Names of the fields #####

	// ##Only the names are defined here.
	// ##They will be used in code to specify column names.
	
	public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";
	/**
	 * Column-name constants double as the keys of m_colList, so renaming one changes both the SQL
	 * column name and the lookup key used by getColumnInfo.
	 */
	public static final String FAILURE_GROUP = "FAILURE_GROUP";
	public static final String TYPE = "TYPE";
	public static final String AVAIL_FRAGMENTS = "AVAIL_FRAGMENTS";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String SVID = "SVID";
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	public static final String VPD_PAGE83_DATA = "VPD_PAGE83_DATA";
	public static final String TIER_ID = "TIER_ID";


	///////////
	// ColumnInfo definitions
	///////////

	//These declarations are a static block for filling the columns hash table
	static
	{
		// The map is filled once when the class loads; each column gets a fresh ColumnInfo, so
		// instances never share one object across keys.
		ColumnInfo colInfo;
		// Create the ColumnInfo for LOGICAL_DISK_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_DISK_ID);
		// Types.INTEGER matches the int field; the JDBC type recorded here must stay in step with
		// the Java field type or reads and writes will not line up.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LOGICAL_DISK_ID, colInfo);

		// Create the ColumnInfo for FAILURE_GROUP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FAILURE_GROUP);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(FAILURE_GROUP, colInfo);

		// Create the ColumnInfo for TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TYPE, colInfo);

		// Create the ColumnInfo for AVAIL_FRAGMENTS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AVAIL_FRAGMENTS);
		// BIGINT pairs with the long field; an INTEGER type here would not hold values beyond the
		// int range.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(AVAIL_FRAGMENTS, colInfo);

		// Create the ColumnInfo for SUBSYSTEM_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		// Create the ColumnInfo for DETECTABLE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		// Create the ColumnInfo for UPDATE_TIMESTAMP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// UPDATE_TIMESTAMP is the only TIMESTAMP column, matching the java.sql.Timestamp field.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		// Create the ColumnInfo for SVID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SVID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SVID, colInfo);

		// Create the ColumnInfo for USER_ATTRIB1
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB1, colInfo);

		// Create the ColumnInfo for USER_ATTRIB2
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB2, colInfo);

		// Create the ColumnInfo for USER_ATTRIB3
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB3, colInfo);

		// Create the ColumnInfo for VPD_PAGE83_DATA
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VPD_PAGE83_DATA);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VPD_PAGE83_DATA, colInfo);

		// Create the ColumnInfo for TIER_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIER_ID);
		// TIER_ID is mapped as INTEGER but held in an Integer field, so unlike the int columns it
		// can carry null.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIER_ID, colInfo);

	}

	/**
	 * Empty constructor
	 */
	public TResSonasNsdTable()
	{
	}
	
	///////////
	// Getters
	///////////
	public int getLogicalDiskId()
	{
		return m_LogicalDiskId;
	}
	
	public String getFailureGroup()
	{
		return m_FailureGroup;
	}
	
	public short getType()
	{
		return m_Type;
	}
	
	public long getAvailFragments()
	{
		return m_AvailFragments;
	}
	
	public int getSubsystemId()
	{
		return m_SubsystemId;
	}
	
	public short getDetectable()
	{
		return m_Detectable;
	}
	
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}
	
	public int getSvId()
	{
		return m_SvId;
	}
	
	public String getUserAttrib1()
	{
		return m_UserAttrib1;
	}
	
	public String getUserAttrib2()
	{
		return m_UserAttrib2;
	}
	
	public String getUserAttrib3()
	{
		return m_UserAttrib3;
	}
	
	public String getVpdPage83Data()
	{
		return m_VpdPage83Data;
	}
	
	public Integer getTierId()
	{
		return m_TierId;
	}
	

	///////////
	// Setters
	///////////
	public void setLogicalDiskId(int LogicalDiskId)
	{
		m_LogicalDiskId = LogicalDiskId;
	}
	public void setFailureGroup(String FailureGroup)
	{
		m_FailureGroup = FailureGroup;
	}
	public void setType(short Type)
	{
		m_Type = Type;
	}
	public void setAvailFragments(long AvailFragments)
	{
		m_AvailFragments = AvailFragments;
	}
	public void setSubsystemId(int SubsystemId)
	{
		m_SubsystemId = SubsystemId;
	}
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}
	public void setSvId(int SvId)
	{
		m_SvId = SvId;
	}
	public void setUserAttrib1(String UserAttrib1)
	{
		m_UserAttrib1 = UserAttrib1;
	}
	public void setUserAttrib2(String UserAttrib2)
	{
		m_UserAttrib2 = UserAttrib2;
	}
	public void setUserAttrib3(String UserAttrib3)
	{
		m_UserAttrib3 = UserAttrib3;
	}
	public void setVpdPage83Data(String VpdPage83Data)
	{
		m_VpdPage83Data = VpdPage83Data;
	}
	public void setTierId(Integer TierId)
	{
		m_TierId = TierId;
	}
	

	///////////
	// toString method
	///////////	
	public String toString()
	{
		// Each column prints as NAME, two tabs, value and a newline; String, Timestamp and Integer
		// fields that are null print as "null".
		StringBuffer output = new StringBuffer();
		output.append(LOGICAL_DISK_ID);
		output.append(":\t\t");
		output.append(getLogicalDiskId());
		output.append("\n");
	
		output.append(FAILURE_GROUP);
		output.append(":\t\t");
		output.append(getFailureGroup());
		output.append("\n");
	
		output.append(TYPE);
		output.append(":\t\t");
		output.append(getType());
		output.append("\n");
	
		output.append(AVAIL_FRAGMENTS);
		output.append(":\t\t");
		output.append(getAvailFragments());
		output.append("\n");
	
		output.append(SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(getSubsystemId());
		output.append("\n");
	
		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(getDetectable());
		output.append("\n");
	
		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
	
		output.append(SVID);
		output.append(":\t\t");
		output.append(getSvId());
		output.append("\n");
	
		output.append(USER_ATTRIB1);
		output.append(":\t\t");
		output.append(getUserAttrib1());
		output.append("\n");
	
		output.append(USER_ATTRIB2);
		output.append(":\t\t");
		output.append(getUserAttrib2());
		output.append("\n");
	
		output.append(USER_ATTRIB3);
		output.append(":\t\t");
		output.append(getUserAttrib3());
		output.append("\n");
	
		output.append(VPD_PAGE83_DATA);
		output.append(":\t\t");
		output.append(getVpdPage83Data());
		output.append("\n");
	
		output.append(TIER_ID);
		output.append(":\t\t");
		output.append(getTierId());
		output.append("\n");
	

		return output.toString();
	}
	
	///////////
	// Initializes internal data to indicate
	// all data is invalid/not set.
	///////////
	public void clear()
	{
		// Integer.MIN_VALUE marks a numeric field as unset, so that value cannot also stand for a
		// real stored value.
		m_LogicalDiskId = Integer.MIN_VALUE;
		// String fields use DBConstants.INVALID_STRING_VALUE as their unset marker rather than
		// null.
		m_FailureGroup = DBConstants.INVALID_STRING_VALUE;
		m_Type = Short.MIN_VALUE;
		m_AvailFragments = Long.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		// The timestamp field uses its own marker from DBConstants.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_SvId = Integer.MIN_VALUE;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		m_VpdPage83Data = DBConstants.INVALID_STRING_VALUE;
		// Autoboxing stores Integer.MIN_VALUE, not null, so after clear() the field is non-null
		// even though it can otherwise hold null.
		m_TierId = Integer.MIN_VALUE;
	}

	/**
	 * Returns the SQL table name.
	 *
	 * @return SQL table name.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns the ColumnInfo object for the specified column.
	 *
	 * @return ColumnInfo object.
	 */
	 public static ColumnInfo getColumnInfo(String colName)
	 {
	 	// Returns null for a name that is not a column of this table; lookup is case-sensitive
	 	// because Hashtable compares keys with equals.
	 	return (ColumnInfo)m_colList.get(colName);
	 }

	/**
	 * Returns the map of ColumnInfo objects.
	 *
	 * @return Hashtable object containing ColumnInfo objects.
	 */
	 public static Hashtable getColumns()
	 {
	 	// The clone is shallow: callers may add or remove keys without touching m_colList, but the
	 	// ColumnInfo objects inside are shared.
	 	return (Hashtable)m_colList.clone();
	 }
}


//CHECKSTYLE:ON
