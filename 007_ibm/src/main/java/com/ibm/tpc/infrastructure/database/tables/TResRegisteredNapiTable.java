package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for T_RES_REGISTERED_NAPI: one protected member per column, its getter and setter, and
 * the ColumnInfo of each column, keyed by its name.
 */
abstract public class TResRegisteredNapiTable extends DBTable
{
	/**
	 * Table name that every ColumnInfo below carries and that getTablename returns.
	 */
	protected static final String TABLE_NM = "T_RES_REGISTERED_NAPI";
	/**
	 * One map for all rows. The static block fills it, and after that it is only read; a column
	 * missing here is unknown to getColumnInfo and getColumns.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	/**
	 * Member types follow the JDBC types set in the static block: INTEGER to int, SMALLINT to
	 * short, TIMESTAMP to Timestamp, VARCHAR to String.
	 */
	protected int	m_NapiId;
	protected int	m_ProbingAgentId;
	/**
	 * Both m_Status and m_Emulated are short because their columns are SMALLINT.
	 */
	protected short	m_Status;
	/**
	 * Two TIMESTAMP columns: STATUS_TIMESTAMP and LAST_EVENT_TIME.
	 */
	protected Timestamp	m_StatusTimestamp;
	protected Timestamp	m_LastEventTime;
	protected String	m_IpAddress;
	protected String	m_SecondIpAddress;
	protected String	m_UserId;
	protected String	m_Password;
	protected String	m_TrustStoreLocation;
	protected String	m_TrustStorePassphrase;
	protected String	m_Description;
	protected String	m_DisplayName;
	protected String	m_AuthenticationMechanism;
	protected String	m_SoftwareLevel;
	protected String	m_DeviceType;
	protected String	m_ThirdIpAddress;
	protected short	m_Emulated;
	protected String	m_SpecificDeviceType;
	
	/**
	 * Column names, serving as m_colList keys and toString labels. Lookups must match their case
	 * exactly.
	 */
	public static final String NAPI_ID="NAPI_ID";
	public static final String PROBING_AGENT_ID="PROBING_AGENT_ID";
	public static final String STATUS="STATUS";
	public static final String STATUS_TIMESTAMP="STATUS_TIMESTAMP";
	public static final String LAST_EVENT_TIME="LAST_EVENT_TIME";
	public static final String IP_ADDRESS="IP_ADDRESS";
	public static final String SECOND_IP_ADDRESS="SECOND_IP_ADDRESS";
	public static final String USER_ID="USER_ID";
	public static final String PASSWORD="PASSWORD";
	public static final String TRUST_STORE_LOCATION="TRUST_STORE_LOCATION";
	public static final String TRUST_STORE_PASSPHRASE="TRUST_STORE_PASSPHRASE";
	public static final String DESCRIPTION="DESCRIPTION";
	public static final String DISPLAY_NAME="DISPLAY_NAME";
	public static final String AUTHENTICATION_MECHANISM="AUTHENTICATION_MECHANISM";
	public static final String SOFTWARE_LEVEL="SOFTWARE_LEVEL";
	public static final String DEVICE_TYPE="DEVICE_TYPE";
	public static final String THIRD_IP_ADDRESS="THIRD_IP_ADDRESS";
	public static final String EMULATED="EMULATED";
	public static final String SPECIFIC_DEVICE_TYPE="SPECIFIC_DEVICE_TYPE";
	
	/**
	 * Registers one ColumnInfo per column with its table, name and JDBC type. Adding a column
	 * takes a member, a constant, an entry here, a getter and setter, and lines in toString and
	 * clear, kept in the same order.
	 */
	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAPI_ID);
		// NAPI_ID and PROBING_AGENT_ID are both INTEGER; clear marks each of them unset with
		// Integer.MIN_VALUE.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NAPI_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROBING_AGENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PROBING_AGENT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(STATUS_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_EVENT_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LAST_EVENT_TIME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IP_ADDRESS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(IP_ADDRESS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SECOND_IP_ADDRESS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SECOND_IP_ADDRESS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PASSWORD);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PASSWORD, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TRUST_STORE_LOCATION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(TRUST_STORE_LOCATION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TRUST_STORE_PASSPHRASE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(TRUST_STORE_PASSPHRASE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AUTHENTICATION_MECHANISM);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(AUTHENTICATION_MECHANISM, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SOFTWARE_LEVEL);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SOFTWARE_LEVEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_TYPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DEVICE_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(THIRD_IP_ADDRESS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(THIRD_IP_ADDRESS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// EMULATED is SMALLINT, to fit the short member m_Emulated.
		colInfo.setName(EMULATED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(EMULATED, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPECIFIC_DEVICE_TYPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SPECIFIC_DEVICE_TYPE, colInfo);
	}
	
	public int 	getNapiId()
	{
			return m_NapiId;
	}
	public int 	getProbingAgentId()
	{
			return m_ProbingAgentId;
	}
	public short 	getStatus()
	{
			return m_Status;
	}
	public Timestamp 	getStatusTimestamp()
	{
			return m_StatusTimestamp;
	}
	public Timestamp 	getLastEventTime()
	{
			return m_LastEventTime;
	}
	public String 	getIpAddress()
	{
			return m_IpAddress;
	}
	public String 	getSecondIpAddress()
	{
			return m_SecondIpAddress;
	}
	public String 	getUserId()
	{
			return m_UserId;
	}
	public String 	getPassword()
	{
			return m_Password;
	}
	public String 	getTrustStoreLocation()
	{
			return m_TrustStoreLocation;
	}
	public String 	getTrustStorePassphrase()
	{
			return m_TrustStorePassphrase;
	}
	public String 	getDescription()
	{
			return m_Description;
	}
	public String 	getDisplayName()
	{
			return m_DisplayName;
	}
	public String 	getAuthenticationMechanism()
	{
			return m_AuthenticationMechanism;
	}
	public String 	getSoftwareLevel()
	{
			return m_SoftwareLevel;
	}
	public String 	getDeviceType()
	{
			return m_DeviceType;
	}
	public String 	getThirdIpAddress()
	{
			return m_ThirdIpAddress;
	}
	public short 	getEmulated()
	{
			return m_Emulated;
	}
	public String 	getSpecificDeviceType()
	{
			return m_SpecificDeviceType;
	}
	public void 	setNapiId(int NapiId)
	{
			m_NapiId = NapiId;
	}
	public void 	setProbingAgentId(int ProbingAgentId)
	{
			m_ProbingAgentId = ProbingAgentId;
	}
	public void 	setStatus(short Status)
	{
			m_Status = Status;
	}
	public void 	setStatusTimestamp(Timestamp StatusTimestamp)
	{
			m_StatusTimestamp = StatusTimestamp;
	}
	public void 	setLastEventTime(Timestamp LastEventTime)
	{
			m_LastEventTime = LastEventTime;
	}
	public void 	setIpAddress(String IpAddress)
	{
			m_IpAddress = IpAddress;
	}
	public void 	setSecondIpAddress(String SecondIpAddress)
	{
			m_SecondIpAddress = SecondIpAddress;
	}
	public void 	setUserId(String UserId)
	{
			m_UserId = UserId;
	}
	public void 	setPassword(String Password)
	{
			m_Password = Password;
	}
	public void 	setTrustStoreLocation(String TrustStoreLocation)
	{
			m_TrustStoreLocation = TrustStoreLocation;
	}
	public void 	setTrustStorePassphrase(String TrustStorePassphrase)
	{
			m_TrustStorePassphrase = TrustStorePassphrase;
	}
	public void 	setDescription(String Description)
	{
			m_Description = Description;
	}
	public void 	setDisplayName(String DisplayName)
	{
			m_DisplayName = DisplayName;
	}
	public void 	setAuthenticationMechanism(String AuthenticationMechanism)
	{
			m_AuthenticationMechanism = AuthenticationMechanism;
	}
	public void 	setSoftwareLevel(String SoftwareLevel)
	{
			m_SoftwareLevel = SoftwareLevel;
	}
	public void 	setDeviceType(String DeviceType)
	{
			m_DeviceType = DeviceType;
	}
	public void 	setThirdIpAddress(String ThirdIpAddress)
	{
			m_ThirdIpAddress = ThirdIpAddress;
	}
	public void 	setEmulated(short Emulated)
	{
			m_Emulated = Emulated;
	}
	public void 	setSpecificDeviceType(String SpecificDeviceType)
	{
			m_SpecificDeviceType = SpecificDeviceType;
	}
	
	/**
	 * One line per column in declaration order, as "NAME:\t\tvalue\n". For example, an EMULATED of
	 * 1 gives "EMULATED:\t\t1\n". Null Strings and Timestamps print as "null".
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(NAPI_ID+":\t\t");
		output.append(getNapiId());
		output.append("\n");
		output.append(PROBING_AGENT_ID+":\t\t");
		output.append(getProbingAgentId());
		output.append("\n");
		output.append(STATUS+":\t\t");
		output.append(getStatus());
		output.append("\n");
		output.append(STATUS_TIMESTAMP+":\t\t");
		output.append(getStatusTimestamp());
		output.append("\n");
		output.append(LAST_EVENT_TIME+":\t\t");
		output.append(getLastEventTime());
		output.append("\n");
		output.append(IP_ADDRESS+":\t\t");
		output.append(getIpAddress());
		output.append("\n");
		output.append(SECOND_IP_ADDRESS+":\t\t");
		output.append(getSecondIpAddress());
		output.append("\n");
		output.append(USER_ID+":\t\t");
		output.append(getUserId());
		output.append("\n");
		output.append(PASSWORD+":\t\t");
		output.append(getPassword());
		output.append("\n");
		output.append(TRUST_STORE_LOCATION+":\t\t");
		output.append(getTrustStoreLocation());
		output.append("\n");
		output.append(TRUST_STORE_PASSPHRASE+":\t\t");
		output.append(getTrustStorePassphrase());
		output.append("\n");
		output.append(DESCRIPTION+":\t\t");
		output.append(getDescription());
		output.append("\n");
		output.append(DISPLAY_NAME+":\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append(AUTHENTICATION_MECHANISM+":\t\t");
		output.append(getAuthenticationMechanism());
		output.append("\n");
		output.append(SOFTWARE_LEVEL+":\t\t");
		output.append(getSoftwareLevel());
		output.append("\n");
		output.append(DEVICE_TYPE+":\t\t");
		output.append(getDeviceType());
		output.append("\n");
		output.append(THIRD_IP_ADDRESS+":\t\t");
		output.append(getThirdIpAddress());
		output.append("\n");
		output.append(EMULATED+":\t\t");
		output.append(getEmulated());
		output.append("\n");
		output.append(SPECIFIC_DEVICE_TYPE+":\t\t");
		output.append(getSpecificDeviceType());
		output.append("\n");
		
		return output.toString();
	}
	
	/**
	 * Resets each member to the "not set" marker of its type: Integer.MIN_VALUE for the two ints,
	 * and the DBConstants INVALID_ values for the short, Timestamp and String members.
	 */
	public void clear()
	{
			// After clear, toString shows NAPI_ID and PROBING_AGENT_ID as -2147483648.
			m_NapiId = Integer.MIN_VALUE;
			m_ProbingAgentId = Integer.MIN_VALUE;
			m_Status = DBConstants.INVALID_SHORT_VALUE;
			m_StatusTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
			m_LastEventTime = DBConstants.INVALID_TIMESTAMP_VALUE;
			m_IpAddress = DBConstants.INVALID_STRING_VALUE;
			m_SecondIpAddress = DBConstants.INVALID_STRING_VALUE;
			m_UserId = DBConstants.INVALID_STRING_VALUE;
			m_Password = DBConstants.INVALID_STRING_VALUE;
			m_TrustStoreLocation = DBConstants.INVALID_STRING_VALUE;
			m_TrustStorePassphrase = DBConstants.INVALID_STRING_VALUE;
			m_Description = DBConstants.INVALID_STRING_VALUE;
			m_DisplayName = DBConstants.INVALID_STRING_VALUE;
			m_AuthenticationMechanism = DBConstants.INVALID_STRING_VALUE;
			m_SoftwareLevel = DBConstants.INVALID_STRING_VALUE;
			m_DeviceType = DBConstants.INVALID_STRING_VALUE;
			m_ThirdIpAddress = DBConstants.INVALID_STRING_VALUE;
			m_Emulated = DBConstants.INVALID_SHORT_VALUE;
			m_SpecificDeviceType = DBConstants.INVALID_STRING_VALUE;
	}
	
	/**
	 * Static, so the table can be named without a row instance.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}
	/**
	 * Returns null for any name that is not one of the constants above.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}
	/**
	 * The unchecked cast is needed because Hashtable.clone returns Object.
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		// Shallow copy: the map belongs to the caller, but the ColumnInfo entries are the shared
		// ones.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
	
}
