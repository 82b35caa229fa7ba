package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
The {@code TResMaskingInfoTable} base class encapsulates functions
that are used to access records belonging to the table <strong>T_RES_MASKING_INFO</strong>
*/ 

public abstract class TResMaskingInfoTable extends DBTable
{
	// The name of the table handled by this class
	protected static final String TABLE_NM = "T_RES_MASKING_INFO";

	// List of columns that are returned by generic select statements
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Field values are kept only in memory. After clear(), each int field holds Integer.MIN_VALUE
	 * to mark it unset.
	 */
	protected int m_MaskingInfoId;
	protected String m_HostId;
	protected String m_HostCaption;
	protected String m_HostElementName;
	protected String m_CollectionId;
	protected String m_CollectionName;
	protected String m_ContollerCop;
	protected int m_SubsystemId;
	protected int m_SettingDataId;
	protected Timestamp m_UpdateTimestamp;
	/**
	 * This is a boxed Short, so unlike the int fields it can also be null. clear() sets it to a
	 * sentinel rather than null.
	 */
	protected Short m_TpcCreated;
	protected String m_Wwpn;

// Column names of database table
public static final String MASKING_INFO_ID = "MASKING_INFO_ID";
public static final String HOST_ID = "HOST_ID";
public static final String HOST_CAPTION = "HOST_CAPTION";
public static final String HOST_ELEMENT_NAME = "HOST_ELEMENT_NAME";
public static final String COLLECTION_ID = "COLLECTION_ID";
public static final String COLLECTION_NAME = "COLLECTION_NAME";
public static final String CONTOLLER_COP = "CONTOLLER_COP";
public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
public static final String SETTING_DATA_ID = "SETTING_DATA_ID";
public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
public static final String TPC_CREATED = "TPC_CREATED";
public static final String WWPN = "WWPN";

	/**
	Returns the value of m_MaskingInfoId
	@return The value of m_MaskingInfoId
	*/
	public int getMaskingInfoId() {
		return m_MaskingInfoId;
	}
	/**
	Returns the value of m_HostId
	@return The value of m_HostId
	*/
	public String getHostId() {
		return m_HostId;
	}
	/**
	Returns the value of m_HostCaption
	@return The value of m_HostCaption
	*/
	public String getHostCaption() {
		return m_HostCaption;
	}
	/**
	Returns the value of m_HostElementName
	@return The value of m_HostElementName
	*/
	public String getHostElementName() {
		return m_HostElementName;
	}
	/**
	Returns the value of m_CollectionId
	@return The value of m_CollectionId
	*/
	public String getCollectionId() {
		return m_CollectionId;
	}
	/**
	Returns the value of m_CollectionName
	@return The value of m_CollectionName
	*/
	public String getCollectionName() {
		return m_CollectionName;
	}
	/**
	Returns the value of m_ContollerCop
	@return The value of m_ContollerCop
	*/
	public String getContollerCop() {
		return m_ContollerCop;
	}
	/**
	Returns the value of m_SubsystemId
	@return The value of m_SubsystemId
	*/
	public int getSubsystemId() {
		return m_SubsystemId;
	}
	/**
	Returns the value of m_SettingDataId
	@return The value of m_SettingDataId
	*/
	public int getSettingDataId() {
		return m_SettingDataId;
	}
	/**
	Returns the value of m_UpdateTimestamp
	@return The value of m_UpdateTimestamp
	*/
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}
	/**
	Returns the value of m_TpcCreated
	@return The value of m_TpcCreated
	*/
	public Short getTpcCreated() {
		// May return null if setTpcCreated(null) was called. Unboxing the result then throws
		// NullPointerException.
		return m_TpcCreated;
	}
	/**
	Returns the value of m_Wwpn
	@return The value of m_Wwpn
	*/
	public String getWwpn() {
		return m_Wwpn;
	}


	/**
	Sets the value of m_MaskingInfoId
	@param MaskingInfoId - The value of m_MaskingInfoId
	*/
	public void setMaskingInfoId(int MaskingInfoId) {
		m_MaskingInfoId = MaskingInfoId;
	}
	/**
	Sets the value of m_HostId
	@param HostId - The value of m_HostId
	*/
	public void setHostId(String HostId) {
		m_HostId = HostId;
	}
	/**
	Sets the value of m_HostCaption
	@param HostCaption - The value of m_HostCaption
	*/
	public void setHostCaption(String HostCaption) {
		m_HostCaption = HostCaption;
	}
	/**
	Sets the value of m_HostElementName
	@param HostElementName - The value of m_HostElementName
	*/
	public void setHostElementName(String HostElementName) {
		m_HostElementName = HostElementName;
	}
	/**
	Sets the value of m_CollectionId
	@param CollectionId - The value of m_CollectionId
	*/
	public void setCollectionId(String CollectionId) {
		m_CollectionId = CollectionId;
	}
	/**
	Sets the value of m_CollectionName
	@param CollectionName - The value of m_CollectionName
	*/
	public void setCollectionName(String CollectionName) {
		m_CollectionName = CollectionName;
	}
	/**
	Sets the value of m_ContollerCop
	@param ContollerCop - The value of m_ContollerCop
	*/
	public void setContollerCop(String ContollerCop) {
		m_ContollerCop = ContollerCop;
	}
	/**
	Sets the value of m_SubsystemId
	@param SubsystemId - The value of m_SubsystemId
	*/
	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
	}
	/**
	Sets the value of m_SettingDataId
	@param SettingDataId - The value of m_SettingDataId
	*/
	public void setSettingDataId(int SettingDataId) {
		m_SettingDataId = SettingDataId;
	}
	/**
	Sets the value of m_UpdateTimestamp
	@param UpdateTimestamp - The value of m_UpdateTimestamp
	*/
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		m_UpdateTimestamp = UpdateTimestamp;
	}
	/**
	Sets the value of m_TpcCreated
	@param TpcCreated - The value of m_TpcCreated
	*/
	public void setTpcCreated(Short TpcCreated) {
		m_TpcCreated = TpcCreated;
	}
	/**
	Sets the value of m_Wwpn
	@param Wwpn - The value of m_Wwpn
	*/
	public void setWwpn(String Wwpn) {
		m_Wwpn = Wwpn;
	}

	/**
	Converts a TResMaskingInfoTable record into a string
	@return String representation of TResMaskingInfoTable record
	*/
	public String toString() {
		// Dump record to string object
		StringBuffer output = new StringBuffer();

		// Each line is the column name, two tabs, the value and a newline. A null TPC_CREATED or
		// null string prints as "null".
		output.append("MASKING_INFO_ID:\t\t");
		output.append(getMaskingInfoId());
		output.append("\n");
		output.append("HOST_ID:\t\t");
		output.append(getHostId());
		output.append("\n");
		output.append("HOST_CAPTION:\t\t");
		output.append(getHostCaption());
		output.append("\n");
		output.append("HOST_ELEMENT_NAME:\t\t");
		output.append(getHostElementName());
		output.append("\n");
		output.append("COLLECTION_ID:\t\t");
		output.append(getCollectionId());
		output.append("\n");
		output.append("COLLECTION_NAME:\t\t");
		output.append(getCollectionName());
		output.append("\n");
		output.append("CONTOLLER_COP:\t\t");
		output.append(getContollerCop());
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append("SETTING_DATA_ID:\t\t");
		output.append(getSettingDataId());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("TPC_CREATED:\t\t");
		output.append(getTpcCreated());
		output.append("\n");
		output.append("WWPN:\t\t");
		output.append(getWwpn());
		output.append("\n");

		return output.toString();
	}
	
	/**
	Initializes record to default values.  Invalid string values will be set to {@link DBConstants#INVALID_STRING_VALUE}.  
	Invalid integers will be set to {@link Integer#MIN_VALUE}. Invalid timestamps are set to {@link DBConstants#INVALID_TIMESTAMP_VALUE}.
	*/
	public void clear() {
		// Initialize the record
		m_MaskingInfoId = Integer.MIN_VALUE;
		// String and timestamp fields get the shared DBConstants sentinels instead of null.
		m_HostId = DBConstants.INVALID_STRING_VALUE;
		m_HostCaption = DBConstants.INVALID_STRING_VALUE;
		m_HostElementName = DBConstants.INVALID_STRING_VALUE;
		m_CollectionId = DBConstants.INVALID_STRING_VALUE;
		m_CollectionName = DBConstants.INVALID_STRING_VALUE;
		m_ContollerCop = DBConstants.INVALID_STRING_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_SettingDataId = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		// -32768 is Short.MIN_VALUE, the smallest short, autoboxed here. It matches the MIN_VALUE
		// convention that the int fields use.
		m_TpcCreated = (short) -32768;
		m_Wwpn = DBConstants.INVALID_STRING_VALUE;
	}

	/**
	Get the name of table.
	@return A String containing the name of the table
	*/
	public static String getTablename()
	{
		// Static, so the name is available without an instance. Subclasses see the same constant
		// through the protected TABLE_NM.
		return TABLE_NM;
	}

	/**
	Get the information about a column
	@param colName The name of the column
	@return ColumnInfo for the column
	*/
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Lookup is by exact, case-sensitive column name. An unknown name returns null, and a null
		// name throws NullPointerException from Hashtable.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	@return a Hashtable containing all the columns in the table
	*/
	public static Hashtable getColumns()
	{
		// The clone is shallow. The map can be changed freely by the caller, but the ColumnInfo
		// entries are shared with every later lookup.
		return (Hashtable)m_colList.clone();
	}

	// The static block is used to initialize
	// the list of column names that will be selected back form
	// SELECT statements
	static
	{
		// Runs once, when the class is loaded, and fills the one m_colList shared by all
		// instances. The iteration order of the Hashtable is unrelated to this order.
		ColumnInfo colInfo;

		// A new ColumnInfo per column is required, because the map keeps references. A reused
		// object would make all entries alike.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MASKING_INFO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MASKING_INFO_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(HOST_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_CAPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(HOST_CAPTION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_ELEMENT_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(HOST_ELEMENT_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COLLECTION_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(COLLECTION_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COLLECTION_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(COLLECTION_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONTOLLER_COP);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CONTOLLER_COP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SETTING_DATA_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SETTING_DATA_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TPC_CREATED);
		// SMALLINT matches the Short field. Any type change here should be made together with
		// m_TpcCreated and its sentinel in clear().
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TPC_CREATED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WWPN);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(WWPN, colInfo);

	}
}
