package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Base class for accessing the <b>T_RES_TSM_SERVER</b> table.
 * 
 */
public abstract class TResTsmServerTable extends DBTable
{
	
	/**
	 * This name is given to every ColumnInfo and returned by getTablename, so changing it here
	 * changes both.
	 */
	protected static final String TABLE_NM = "T_RES_TSM_SERVER";

	/**
	 * This map is shared by every instance and subclass and is filled once, in the static block.
	 * It maps each column-name constant to its ColumnInfo, and each key must equal the name set on
	 * its value.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * The primitive fields cannot hold null, which is why clear() puts in MIN_VALUE markers
	 * instead. Right after construction they are 0 until clear() is called.
	 */
	protected int m_TsmServerId;
	protected int m_ComputerId;
	protected String m_Host;
	protected int m_Port;
	protected String m_UserName;
	protected String m_Password;
	protected String m_Name;
	protected String m_Label;
	protected String m_Description;
	protected String m_Type;
	protected String m_Guid;
	protected String m_Platform;
	protected int m_Version;
	protected int m_Release;
	protected int m_Level;
	protected int m_Sublevel;
	protected short m_ConnectionStatus;
	protected String m_Licensecompliance;
	protected String m_UserAttrib1;
	protected String m_UserAttrib2;
	protected String m_UserAttrib3;
	protected int m_NodeCount;
	protected long m_NumFilesTotal;
	protected long m_PhysicalMbTotal;
	protected long m_LogicalMbTotal;
	protected short m_Detectable;
	protected Timestamp m_UpdateTimestamp;
	
	public static final String TSM_SERVER_ID = "TSM_SERVER_ID";
	public static final String COMPUTER_ID = "COMPUTER_ID";
	public static final String HOST = "HOST";
	public static final String PORT = "PORT";
	public static final String USER_NAME = "USER_NAME";
	public static final String PASSWORD = "PASSWORD";
	public static final String NAME = "NAME";
	public static final String LABEL = "LABEL";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String TYPE = "TYPE";
	public static final String GUID = "GUID";
	public static final String PLATFORM = "PLATFORM";
	public static final String VERSION = "VERSION";
	public static final String RELEASE = "RELEASE";
	public static final String LEVEL = "LEVEL";
	public static final String SUBLEVEL = "SUBLEVEL";
	public static final String CONNECTION_STATUS = "CONNECTION_STATUS";
	public static final String LICENSECOMPLIANCE = "LICENSECOMPLIANCE";
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	public static final String NODE_COUNT = "NODE_COUNT";
	public static final String NUM_FILES_TOTAL = "NUM_FILES_TOTAL";
	public static final String PHYSICAL_MB_TOTAL = "PHYSICAL_MB_TOTAL";
	public static final String LOGICAL_MB_TOTAL = "LOGICAL_MB_TOTAL";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	
	/**
	 * Every column constant needs an entry here with a java.sql.Types code that matches its Java
	 * field type. INTEGER goes with int, SMALLINT with short, BIGINT with long, VARCHAR or CHAR
	 * with String, and TIMESTAMP with Timestamp. A column left out here makes getColumnInfo return
	 * null for it.
	 */
	static
	{
		// One variable is reused for every column. Each block must create a new ColumnInfo before
		// setting it, or every key would point at the same object.
		ColumnInfo colInfo = null;
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TSM_SERVER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TSM_SERVER_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(COMPUTER_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(HOST, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PORT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_NAME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PASSWORD);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PASSWORD, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LABEL);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LABEL, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		// TYPE is the only column registered as CHAR rather than VARCHAR, though its field is
		// still a String.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(TYPE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GUID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(GUID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PLATFORM);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PLATFORM, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VERSION);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VERSION, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RELEASE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RELEASE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LEVEL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LEVEL, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBLEVEL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBLEVEL, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONNECTION_STATUS);
		// CONNECTION_STATUS and DETECTABLE are SMALLINT, to match their short fields and the
		// Short.MIN_VALUE marker used in clear().
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONNECTION_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LICENSECOMPLIANCE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LICENSECOMPLIANCE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB1, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB2, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB3, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_COUNT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NODE_COUNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_FILES_TOTAL);
		// The three totals are BIGINT and long, so counts and megabyte sums past 2,147,483,647 fit
		// without overflow.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(NUM_FILES_TOTAL, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHYSICAL_MB_TOTAL);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PHYSICAL_MB_TOTAL, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_MB_TOTAL);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOGICAL_MB_TOTAL, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		
	}
	
	
	
	/**
	 * Gets the <b>TSM_SERVER_ID</b> field.
	 * 
	 * @return the value of  integer.
	 */
	public int getTsmServerId()
	{
		return m_TsmServerId;
	}
	/**
	 * Gets the <b>COMPUTER_ID</b> field.
	 * 
	 * @return the value of  integer.
	 */
	public int getComputerId()
	{
		return m_ComputerId;
	}
	/**
	 * Gets the <b>HOST</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getHost()
	{
		return m_Host;
	}
	/**
	 * Gets the <b>PORT</b> field.
	 * 
	 * @return the value of  integer.
	 */
	public int getPort()
	{
		return m_Port;
	}
	/**
	 * Gets the <b>USER_NAME</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getUserName()
	{
		return m_UserName;
	}
	/**
	 * Gets the <b>PASSWORD</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getPassword()
	{
		return m_Password;
	}
	/**
	 * Gets the <b>NAME</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getName()
	{
		return m_Name;
	}
	/**
	 * Gets the <b>LABEL</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getLabel()
	{
		return m_Label;
	}
	/**
	 * Gets the <b>DESCRIPTION</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getDescription()
	{
		return m_Description;
	}
	/**
	 * Gets the <b>TYPE</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getType()
	{
		return m_Type;
	}
	/**
	 * Gets the <b>GUID</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getGuid()
	{
		return m_Guid;
	}
	/**
	 * Gets the <b>PLATFORM</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getPlatform()
	{
		return m_Platform;
	}
	/**
	 * Gets the <b>VERSION</b> field.
	 * 
	 * @return the value of  integer.
	 */
	public int getVersion()
	{
		return m_Version;
	}
	/**
	 * Gets the <b>RELEASE</b> field.
	 * 
	 * @return the value of  integer.
	 */
	public int getRelease()
	{
		return m_Release;
	}
	/**
	 * Gets the <b>LEVEL</b> field.
	 * 
	 * @return the value of  integer.
	 */
	public int getLevel()
	{
		return m_Level;
	}
	/**
	 * Gets the <b>SUBLEVEL</b> field.
	 * 
	 * @return the value of  integer.
	 */
	public int getSublevel()
	{
		return m_Sublevel;
	}
	/**
	 * Gets the <b>CONNECTION_STATUS</b> field.
	 * 
	 * @return the value of  Short.
	 */
	public short getConnectionStatus()
	{
		return m_ConnectionStatus;
	}
	/**
	 * Gets the <b>LICENSECOMPLIANCE</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getLicensecompliance()
	{
		return m_Licensecompliance;
	}
	/**
	 * Gets the <b>USER_ATTRIB1</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getUserAttrib1()
	{
		return m_UserAttrib1;
	}
	/**
	 * Gets the <b>USER_ATTRIB2</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getUserAttrib2()
	{
		return m_UserAttrib2;
	}
	/**
	 * Gets the <b>USER_ATTRIB3</b> field.
	 * 
	 * @return the value of  string.
	 */
	public String getUserAttrib3()
	{
		return m_UserAttrib3;
	}
	/**
	 * Gets the <b>NODE_COUNT</b> field.
	 * 
	 * @return the value of  integer.
	 */
	public int getNodeCount()
	{
		return m_NodeCount;
	}
	/**
	 * Gets the <b>NUM_FILES_TOTAL</b> field.
	 * 
	 * @return the value of  long.
	 */
	public long getNumFilesTotal()
	{
		return m_NumFilesTotal;
	}
	/**
	 * Gets the <b>PHYSICAL_MB_TOTAL</b> field.
	 * 
	 * @return the value of  long.
	 */
	public long getPhysicalMbTotal()
	{
		return m_PhysicalMbTotal;
	}
	/**
	 * Gets the <b>LOGICAL_MB_TOTAL</b> field.
	 * 
	 * @return the value of  long.
	 */
	public long getLogicalMbTotal()
	{
		return m_LogicalMbTotal;
	}
	/**
	 * Gets the <b>DETECTABLE</b> field.
	 * 
	 * @return the value of  Short.
	 */
	public short getDetectable()
	{
		return m_Detectable;
	}
	/**
	 * Gets the <b>UPDATE_TIMESTAMP</b> field.
	 * 
	 * @return the value of  Timestamp.
	 */
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}
	/**
	 * Sets the <b>TSM_SERVER_ID</b> field.
	 * 
	 * @param TsmServerId the value to set integer.
	 */
	public void setTsmServerId(int TsmServerId)
	{
		this.m_TsmServerId = TsmServerId;
	}
	/**
	 * Sets the <b>COMPUTER_ID</b> field.
	 * 
	 * @param ComputerId the value to set integer.
	 */
	public void setComputerId(int ComputerId)
	{
		this.m_ComputerId = ComputerId;
	}
	/**
	 * Sets the <b>HOST</b> field.
	 * 
	 * @param Host the value to set string.
	 */
	public void setHost(String Host)
	{
		this.m_Host = Host;
	}
	/**
	 * Sets the <b>PORT</b> field.
	 * 
	 * @param Port the value to set integer.
	 */
	public void setPort(int Port)
	{
		this.m_Port = Port;
	}
	/**
	 * Sets the <b>USER_NAME</b> field.
	 * 
	 * @param UserName the value to set string.
	 */
	public void setUserName(String UserName)
	{
		this.m_UserName = UserName;
	}
	/**
	 * Sets the <b>PASSWORD</b> field.
	 * 
	 * @param Password the value to set string.
	 */
	public void setPassword(String Password)
	{
		this.m_Password = Password;
	}
	/**
	 * Sets the <b>NAME</b> field.
	 * 
	 * @param Name the value to set string.
	 */
	public void setName(String Name)
	{
		this.m_Name = Name;
	}
	/**
	 * Sets the <b>LABEL</b> field.
	 * 
	 * @param Label the value to set string.
	 */
	public void setLabel(String Label)
	{
		this.m_Label = Label;
	}
	/**
	 * Sets the <b>DESCRIPTION</b> field.
	 * 
	 * @param Description the value to set string.
	 */
	public void setDescription(String Description)
	{
		this.m_Description = Description;
	}
	/**
	 * Sets the <b>TYPE</b> field.
	 * 
	 * @param Type the value to set string.
	 */
	public void setType(String Type)
	{
		this.m_Type = Type;
	}
	/**
	 * Sets the <b>GUID</b> field.
	 * 
	 * @param Guid the value to set string.
	 */
	public void setGuid(String Guid)
	{
		this.m_Guid = Guid;
	}
	/**
	 * Sets the <b>PLATFORM</b> field.
	 * 
	 * @param Platform the value to set string.
	 */
	public void setPlatform(String Platform)
	{
		this.m_Platform = Platform;
	}
	/**
	 * Sets the <b>VERSION</b> field.
	 * 
	 * @param Version the value to set integer.
	 */
	public void setVersion(int Version)
	{
		this.m_Version = Version;
	}
	/**
	 * Sets the <b>RELEASE</b> field.
	 * 
	 * @param Release the value to set integer.
	 */
	public void setRelease(int Release)
	{
		this.m_Release = Release;
	}
	/**
	 * Sets the <b>LEVEL</b> field.
	 * 
	 * @param Level the value to set integer.
	 */
	public void setLevel(int Level)
	{
		this.m_Level = Level;
	}
	/**
	 * Sets the <b>SUBLEVEL</b> field.
	 * 
	 * @param Sublevel the value to set integer.
	 */
	public void setSublevel(int Sublevel)
	{
		this.m_Sublevel = Sublevel;
	}
	/**
	 * Sets the <b>CONNECTION_STATUS</b> field.
	 * 
	 * @param ConnectionStatus the value to set Short.
	 */
	public void setConnectionStatus(short ConnectionStatus)
	{
		this.m_ConnectionStatus = ConnectionStatus;
	}
	/**
	 * Sets the <b>LICENSECOMPLIANCE</b> field.
	 * 
	 * @param Licensecompliance the value to set string.
	 */
	public void setLicensecompliance(String Licensecompliance)
	{
		this.m_Licensecompliance = Licensecompliance;
	}
	/**
	 * Sets the <b>USER_ATTRIB1</b> field.
	 * 
	 * @param UserAttrib1 the value to set string.
	 */
	public void setUserAttrib1(String UserAttrib1)
	{
		this.m_UserAttrib1 = UserAttrib1;
	}
	/**
	 * Sets the <b>USER_ATTRIB2</b> field.
	 * 
	 * @param UserAttrib2 the value to set string.
	 */
	public void setUserAttrib2(String UserAttrib2)
	{
		this.m_UserAttrib2 = UserAttrib2;
	}
	/**
	 * Sets the <b>USER_ATTRIB3</b> field.
	 * 
	 * @param UserAttrib3 the value to set string.
	 */
	public void setUserAttrib3(String UserAttrib3)
	{
		this.m_UserAttrib3 = UserAttrib3;
	}
	/**
	 * Sets the <b>NODE_COUNT</b> field.
	 * 
	 * @param NodeCount the value to set integer.
	 */
	public void setNodeCount(int NodeCount)
	{
		this.m_NodeCount = NodeCount;
	}
	/**
	 * Sets the <b>NUM_FILES_TOTAL</b> field.
	 * 
	 * @param NumFilesTotal the value to set long.
	 */
	public void setNumFilesTotal(long NumFilesTotal)
	{
		this.m_NumFilesTotal = NumFilesTotal;
	}
	/**
	 * Sets the <b>PHYSICAL_MB_TOTAL</b> field.
	 * 
	 * @param PhysicalMbTotal the value to set long.
	 */
	public void setPhysicalMbTotal(long PhysicalMbTotal)
	{
		this.m_PhysicalMbTotal = PhysicalMbTotal;
	}
	/**
	 * Sets the <b>LOGICAL_MB_TOTAL</b> field.
	 * 
	 * @param LogicalMbTotal the value to set long.
	 */
	public void setLogicalMbTotal(long LogicalMbTotal)
	{
		this.m_LogicalMbTotal = LogicalMbTotal;
	}
	/**
	 * Sets the <b>DETECTABLE</b> field.
	 * 
	 * @param Detectable the value to set Short.
	 */
	public void setDetectable(short Detectable)
	{
		this.m_Detectable = Detectable;
	}
	/**
	 * Sets the <b>UPDATE_TIMESTAMP</b> field.
	 * 
	 * @param UpdateTimestamp the value to set Timestamp.
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		this.m_UpdateTimestamp = UpdateTimestamp;
	}
	/**
	 * {@inheritDoc}
	 * 
	 * The following is a dump of the main fields in the format
	 * <b> &lt;field name&gt;:  &lt;field value&gt; </b>
	 */
	@Override
	public String toString()
	{
		// The order of the lines follows the order the columns are registered. A column added to
		// the table should get a line here in the same position.
		StringBuffer output = new StringBuffer();		
		
		// Each line has the form "NAME:\t\tvalue\n". A null String field prints as "null", and a
		// cleared numeric field prints its MIN_VALUE marker, for example -2147483648 for an int.
		output.append("TSM_SERVER_ID:\t\t");
		output.append(getTsmServerId());
		output.append("\n");
		output.append("COMPUTER_ID:\t\t");
		output.append(getComputerId());
		output.append("\n");
		output.append("HOST:\t\t");
		output.append(getHost());
		output.append("\n");
		output.append("PORT:\t\t");
		output.append(getPort());
		output.append("\n");
		output.append("USER_NAME:\t\t");
		output.append(getUserName());
		output.append("\n");
		// The stored password is masked, so it does not reach logs or screens.
		output.append("PASSWORD:\t\t");
		output.append("********");
		output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		output.append("LABEL:\t\t");
		output.append(getLabel());
		output.append("\n");
		output.append("DESCRIPTION:\t\t");
		output.append(getDescription());
		output.append("\n");
		output.append("TYPE:\t\t");
		output.append(getType());
		output.append("\n");
		output.append("GUID:\t\t");
		output.append(getGuid());
		output.append("\n");
		output.append("PLATFORM:\t\t");
		output.append(getPlatform());
		output.append("\n");
		output.append("VERSION:\t\t");
		output.append(getVersion());
		output.append("\n");
		output.append("RELEASE:\t\t");
		output.append(getRelease());
		output.append("\n");
		output.append("LEVEL:\t\t");
		output.append(getLevel());
		output.append("\n");
		output.append("SUBLEVEL:\t\t");
		output.append(getSublevel());
		output.append("\n");
		output.append("CONNECTION_STATUS:\t\t");
		output.append(getConnectionStatus());
		output.append("\n");
		output.append("LICENSECOMPLIANCE:\t\t");
		output.append(getLicensecompliance());
		output.append("\n");
		output.append("USER_ATTRIB1:\t\t");
		output.append(getUserAttrib1());
		output.append("\n");
		output.append("USER_ATTRIB2:\t\t");
		output.append(getUserAttrib2());
		output.append("\n");
		output.append("USER_ATTRIB3:\t\t");
		output.append(getUserAttrib3());
		output.append("\n");
		output.append("NODE_COUNT:\t\t");
		output.append(getNodeCount());
		output.append("\n");
		output.append("NUM_FILES_TOTAL:\t\t");
		output.append(getNumFilesTotal());
		output.append("\n");
		output.append("PHYSICAL_MB_TOTAL:\t\t");
		output.append(getPhysicalMbTotal());
		output.append("\n");
		output.append("LOGICAL_MB_TOTAL:\t\t");
		output.append(getLogicalMbTotal());
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		// Timestamp.toString gives the JDBC escape format yyyy-mm-dd hh:mm:ss.fffffffff, or "null"
		// if the field is null.
		output.append(getUpdateTimestamp());
		output.append("\n");
		
		return( output.toString() );
		
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * This initializes the fields in the object to NULL so that the
	 * database can be updated with NULL values in nullable fields.
	 */
	
	public void clear()
	{
		// Each field gets its type's minimum value or a DBConstants invalid marker rather than
		// zero or null. A 0 or "" is then still a real value, and the marker is what stands for
		// NULL. Setting a field to MIN_VALUE by hand therefore reads the same as a cleared field.
		m_TsmServerId = Integer.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_Host = DBConstants.INVALID_STRING_VALUE;
		m_Port = Integer.MIN_VALUE;
		m_UserName = DBConstants.INVALID_STRING_VALUE;
		m_Password = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Label = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_Type = DBConstants.INVALID_STRING_VALUE;
		m_Guid = DBConstants.INVALID_STRING_VALUE;
		m_Platform = DBConstants.INVALID_STRING_VALUE;
		m_Version = Integer.MIN_VALUE;
		m_Release = Integer.MIN_VALUE;
		m_Level = Integer.MIN_VALUE;
		m_Sublevel = Integer.MIN_VALUE;
		// Short.MIN_VALUE is -32768. It is the NULL marker for both short columns.
		m_ConnectionStatus = Short.MIN_VALUE;
		m_Licensecompliance = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		m_NodeCount = Integer.MIN_VALUE;
		// Long.MIN_VALUE is -9223372036854775808. It is the NULL marker for all three BIGINT
		// totals.
		m_NumFilesTotal = Long.MIN_VALUE;
		m_PhysicalMbTotal = Long.MIN_VALUE;
		m_LogicalMbTotal = Long.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		// Timestamp has no MIN_VALUE, so a shared constant from DBConstants stands for NULL
		// instead.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}
	
	
	/**
	 * Return the name of the table associated with this class
	 * 
	 *  @return String
	 */
	public static String getTablename()
	{
		// This is static, so it gives the table name without an instance.
		return( TABLE_NM );
	}
	
	/**
	 * 
	 * Get the ColumnInfo object representing the given column name
	 * 
	 *  Used to get ancillary info about the column.
	 *  
	 *  @param colName	Name of desired column
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Lookup is by exact column-name string, so a name that differs in case or spelling
		// returns null. A null colName throws NullPointerException, because Hashtable rejects null
		// keys.
		return( (ColumnInfo) m_colList.get(colName));
	}
	
	/**
	 * 
	 * Get the list of columns for this table
	 * 
	 */
	public static Hashtable getColumns()
	{
		// This returns a shallow clone, so callers can add or remove entries without changing the
		// shared map. The ColumnInfo objects inside are the same instances, though, and changing
		// one changes it for every caller.
		return((Hashtable) m_colList.clone() );
	}
	
}
