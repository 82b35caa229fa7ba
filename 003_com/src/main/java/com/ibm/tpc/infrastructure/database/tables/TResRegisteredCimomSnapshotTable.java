package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for T_RES_REGISTERED_CIMOM_SNAPSHOT: one protected member per column, its getter and setter, and
 * the ColumnInfo of each column, keyed by its name.
 */
abstract public class TResRegisteredCimomSnapshotTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_REGISTERED_CIMOM_SNAPSHOT";
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	protected int	m_SnapshotId;
	protected int	m_RegCimomId;
	protected String	m_ServiceUrl;
	protected String	m_HiName;
	protected String	m_Description;
	protected String	m_SoftwareLevel;
	protected String	m_ProtocolVersion;
	protected String	m_AuthenticationMechanism;
	protected String	m_UserId;
	protected String	m_Password;
	protected String	m_TrustStoreLocation;
	protected String	m_TrustStorePassphrase;
	protected String	m_InteropSchemaNamespace;
	protected String	m_Protocol;
	protected String	m_DisplayName;
	protected short	m_Status;
	protected Timestamp	m_StatusTimestamp;
	protected int	m_SnapshotToId;
	
	public static final String SNAPSHOT_ID="SNAPSHOT_ID";
	public static final String REG_CIMOM_ID="REG_CIMOM_ID";
	public static final String SERVICE_URL="SERVICE_URL";
	public static final String HI_NAME="HI_NAME";
	public static final String DESCRIPTION="DESCRIPTION";
	public static final String SOFTWARE_LEVEL="SOFTWARE_LEVEL";
	public static final String PROTOCOL_VERSION="PROTOCOL_VERSION";
	public static final String AUTHENTICATION_MECHANISM="AUTHENTICATION_MECHANISM";
	public static final String USER_ID="USER_ID";
	public static final String PASSWORD="PASSWORD";
	public static final String TRUST_STORE_LOCATION="TRUST_STORE_LOCATION";
	public static final String TRUST_STORE_PASSPHRASE="TRUST_STORE_PASSPHRASE";
	public static final String INTEROP_SCHEMA_NAMESPACE="INTEROP_SCHEMA_NAMESPACE";
	public static final String PROTOCOL="PROTOCOL";
	public static final String DISPLAY_NAME="DISPLAY_NAME";
	public static final String STATUS="STATUS";
	public static final String STATUS_TIMESTAMP="STATUS_TIMESTAMP";
	public static final String SNAPSHOT_TO_ID="SNAPSHOT_TO_ID";
	
	static
	{
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REG_CIMOM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REG_CIMOM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERVICE_URL);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SERVICE_URL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HI_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(HI_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SOFTWARE_LEVEL);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SOFTWARE_LEVEL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROTOCOL_VERSION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PROTOCOL_VERSION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(AUTHENTICATION_MECHANISM);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(AUTHENTICATION_MECHANISM, colInfo);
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
		colInfo.setName(INTEROP_SCHEMA_NAMESPACE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(INTEROP_SCHEMA_NAMESPACE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROTOCOL);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PROTOCOL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);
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
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);
	}
	
	public int 	getSnapshotId()
	{
			return m_SnapshotId;
	}
	public int 	getRegCimomId()
	{
			return m_RegCimomId;
	}
	public String 	getServiceUrl()
	{
			return m_ServiceUrl;
	}
	public String 	getHiName()
	{
			return m_HiName;
	}
	public String 	getDescription()
	{
			return m_Description;
	}
	public String 	getSoftwareLevel()
	{
			return m_SoftwareLevel;
	}
	public String 	getProtocolVersion()
	{
			return m_ProtocolVersion;
	}
	public String 	getAuthenticationMechanism()
	{
			return m_AuthenticationMechanism;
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
	public String 	getInteropSchemaNamespace()
	{
			return m_InteropSchemaNamespace;
	}
	public String 	getProtocol()
	{
			return m_Protocol;
	}
	public String 	getDisplayName()
	{
			return m_DisplayName;
	}
	public short 	getStatus()
	{
			return m_Status;
	}
	public Timestamp 	getStatusTimestamp()
	{
			return m_StatusTimestamp;
	}
	public int 	getSnapshotToId()
	{
			return m_SnapshotToId;
	}
	public void 	setSnapshotId(int SnapshotId)
	{
			m_SnapshotId = SnapshotId;
	}
	public void 	setRegCimomId(int RegCimomId)
	{
			m_RegCimomId = RegCimomId;
	}
	public void 	setServiceUrl(String ServiceUrl)
	{
			m_ServiceUrl = ServiceUrl;
	}
	public void 	setHiName(String HiName)
	{
			m_HiName = HiName;
	}
	public void 	setDescription(String Description)
	{
			m_Description = Description;
	}
	public void 	setSoftwareLevel(String SoftwareLevel)
	{
			m_SoftwareLevel = SoftwareLevel;
	}
	public void 	setProtocolVersion(String ProtocolVersion)
	{
			m_ProtocolVersion = ProtocolVersion;
	}
	public void 	setAuthenticationMechanism(String AuthenticationMechanism)
	{
			m_AuthenticationMechanism = AuthenticationMechanism;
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
	public void 	setInteropSchemaNamespace(String InteropSchemaNamespace)
	{
			m_InteropSchemaNamespace = InteropSchemaNamespace;
	}
	public void 	setProtocol(String Protocol)
	{
			m_Protocol = Protocol;
	}
	public void 	setDisplayName(String DisplayName)
	{
			m_DisplayName = DisplayName;
	}
	public void 	setStatus(short Status)
	{
			m_Status = Status;
	}
	public void 	setStatusTimestamp(Timestamp StatusTimestamp)
	{
			m_StatusTimestamp = StatusTimestamp;
	}
	public void 	setSnapshotToId(int SnapshotToId)
	{
			m_SnapshotToId = SnapshotToId;
	}
	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(SNAPSHOT_ID+":\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append(REG_CIMOM_ID+":\t\t");
		output.append(getRegCimomId());
		output.append("\n");
		output.append(SERVICE_URL+":\t\t");
		output.append(getServiceUrl());
		output.append("\n");
		output.append(HI_NAME+":\t\t");
		output.append(getHiName());
		output.append("\n");
		output.append(DESCRIPTION+":\t\t");
		output.append(getDescription());
		output.append("\n");
		output.append(SOFTWARE_LEVEL+":\t\t");
		output.append(getSoftwareLevel());
		output.append("\n");
		output.append(PROTOCOL_VERSION+":\t\t");
		output.append(getProtocolVersion());
		output.append("\n");
		output.append(AUTHENTICATION_MECHANISM+":\t\t");
		output.append(getAuthenticationMechanism());
		output.append("\n");
		output.append(USER_ID+":\t\t");
		output.append(getUserId());
		output.append("\n");
		output.append(PASSWORD+":\t\t");
		output.append("********");
		output.append("\n");
		output.append(TRUST_STORE_LOCATION+":\t\t");
		output.append(getTrustStoreLocation());
		output.append("\n");
		output.append(TRUST_STORE_PASSPHRASE+":\t\t");
		output.append(getTrustStorePassphrase());
		output.append("\n");
		output.append(INTEROP_SCHEMA_NAMESPACE+":\t\t");
		output.append(getInteropSchemaNamespace());
		output.append("\n");
		output.append(PROTOCOL+":\t\t");
		output.append(getProtocol());
		output.append("\n");
		output.append(DISPLAY_NAME+":\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append(STATUS+":\t\t");
		output.append(getStatus());
		output.append("\n");
		output.append(STATUS_TIMESTAMP+":\t\t");
		output.append(getStatusTimestamp());
		output.append("\n");
		output.append(SNAPSHOT_TO_ID+":\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		
		return output.toString();
	}
	
	public void clear()
	{
			m_SnapshotId = Integer.MIN_VALUE;
			m_RegCimomId = Integer.MIN_VALUE;
			m_ServiceUrl = DBConstants.INVALID_STRING_VALUE;
			m_HiName = DBConstants.INVALID_STRING_VALUE;
			m_Description = DBConstants.INVALID_STRING_VALUE;
			m_SoftwareLevel = DBConstants.INVALID_STRING_VALUE;
			m_ProtocolVersion = DBConstants.INVALID_STRING_VALUE;
			m_AuthenticationMechanism = DBConstants.INVALID_STRING_VALUE;
			m_UserId = DBConstants.INVALID_STRING_VALUE;
			m_Password = DBConstants.INVALID_STRING_VALUE;
			m_TrustStoreLocation = DBConstants.INVALID_STRING_VALUE;
			m_TrustStorePassphrase = DBConstants.INVALID_STRING_VALUE;
			m_InteropSchemaNamespace = DBConstants.INVALID_STRING_VALUE;
			m_Protocol = DBConstants.INVALID_STRING_VALUE;
			m_DisplayName = DBConstants.INVALID_STRING_VALUE;
			m_Status = DBConstants.INVALID_SHORT_VALUE;
			m_StatusTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
			m_SnapshotToId = Integer.MIN_VALUE;
	}
	
	public static String getTablename()
	{
		return TABLE_NM;
	}
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}
	@SuppressWarnings("unchecked")
	public static Hashtable<String,ColumnInfo> getColumns()
	{
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}
	
}
