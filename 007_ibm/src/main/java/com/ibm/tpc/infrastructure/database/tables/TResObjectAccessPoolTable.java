/*
 * Holds one row of table T_RES_OBJECT_ACCESS_POOL as typed fields, with a static map describing
 * each column's name, owning table and JDBC type. Callers fill the fields through the setters and
 * read them back through the getters. clear() resets every field to a sentinel that marks it as
 * unset, and toString() prints each column as a labelled line. The static getTablename,
 * getColumnInfo and getColumns expose the shared column metadata without needing an instance,
 * keyed by the public column-name constants.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract class for database table T_RES_OBJECT_ACCESS_POOL
 * 
 */
public abstract class TResObjectAccessPoolTable extends DBTable 
{

	/**
	 * Stamped onto every ColumnInfo built in the static block and returned by getTablename, so the
	 * metadata and the table name always agree.
	 */
	protected static final String TABLE_NM = "T_RES_OBJECT_ACCESS_POOL"; 

	// Columns
	protected int m_AccessPoolId;
	/**
	 * Column fields have no initializer, so until clear() or a setter touches them they hold Java
	 * defaults (0 for numbers, null for String and Timestamp) rather than the sentinels clear()
	 * assigns.
	 */
	protected String m_Name;
	/**
	 * Status and count columns are short because their ColumnInfo entries use SMALLINT; clear()
	 * sets them to Short.MIN_VALUE (-32768).
	 */
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected short m_AckStatus;
	protected String m_Protocol;
	protected short m_AccessersCount;
	protected int m_RedundancyId;
	protected String m_RedundancyName;
	protected short m_VaultsCount;
	protected int m_VaultId;
	protected String m_VaultName;
	protected int m_SubsystemId;
	/**
	 * The only mutable reference type here, so it can be null and toString then prints "null" for
	 * it.
	 */
	protected Timestamp m_UpdateTimestamp;
	protected int m_OperationalStatus;
	protected int m_UniqueId;
	protected short m_MirrorsCount;

	/**
	 * Each constant serves three roles: the key in m_colList, the name stored in that key's
	 * ColumnInfo, and the label toString prints, so renaming one changes all three.
	 */
	public static final String ACCESS_POOL_ID = "ACCESS_POOL_ID";
	public static final String NAME = "NAME";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String PROTOCOL = "PROTOCOL";
	public static final String ACCESSERS_COUNT = "ACCESSERS_COUNT";
	public static final String REDUNDANCY_ID = "REDUNDANCY_ID";
	public static final String REDUNDANCY_NAME = "REDUNDANCY_NAME";
	public static final String VAULTS_COUNT = "VAULTS_COUNT";
	public static final String VAULT_ID = "VAULT_ID";
	public static final String VAULT_NAME = "VAULT_NAME";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String UNIQUE_ID = "UNIQUE_ID";
	public static final String MIRRORS_COUNT = "MIRRORS_COUNT";

	/**
	 * Shared by all instances and built once; it holds 17 entries, one per column constant, and
	 * Hashtable synchronizes its get and clone calls.
	 */
	private static Hashtable<String, ColumnInfo> m_colList;
	
	/**
	 * Runs once when the class is initialized, before any static getter can read m_colList.
	 */
	static
	{
		// Initialize columns list
		m_colList = new Hashtable<String, ColumnInfo>();
		// Each column gets a fresh ColumnInfo; the map stores references, so reusing one object
		// would leave every key pointing at the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESS_POOL_ID);
		// The JDBC type must match the Java field type: INTEGER for int, SMALLINT for short,
		// VARCHAR for String and TIMESTAMP for Timestamp.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ACCESS_POOL_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROTOCOL);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(PROTOCOL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESSERS_COUNT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACCESSERS_COUNT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REDUNDANCY_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(REDUNDANCY_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REDUNDANCY_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(REDUNDANCY_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VAULTS_COUNT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VAULTS_COUNT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VAULT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VAULT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VAULT_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(VAULT_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// UPDATE_TIMESTAMP is the only TIMESTAMP column and pairs with the java.sql.Timestamp
		// field.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNIQUE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(UNIQUE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIRRORS_COUNT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		// Last of the 17 entries; a new column needs a field, a constant, an entry here, a getter
		// and setter, a toString block and a clear() line.
		m_colList.put(MIRRORS_COUNT, colInfo);
	}
	
	
	/**
	 * Get attribute value.
	 * @return int
	 */
	public int getAccessPoolId()
	{
		// Getters return the raw field, so after clear() this returns Integer.MIN_VALUE
		// (-2147483648), and callers must treat that as unset rather than as a real id.
		return m_AccessPoolId;
	}

	/**
	 * Get attribute value.
	 * @return String
	 */
	public String getName()
	{
		return m_Name;
	}

	/**
	 * Get attribute value.
	 * @return short
	 */
	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}

	/**
	 * Get attribute value.
	 * @return short
	 */
	public short getPropagatedStatus()
	{
		return m_PropagatedStatus;
	}

	/**
	 * Get attribute value.
	 * @return short
	 */
	public short getAckStatus()
	{
		return m_AckStatus;
	}

	/**
	 * Get attribute value.
	 * @return String
	 */
	public String getProtocol()
	{
		return m_Protocol;
	}

	/**
	 * Get attribute value.
	 * @return short
	 */
	public short getAccessersCount()
	{
		return m_AccessersCount;
	}

	/**
	 * Get attribute value.
	 * @return int
	 */
	public int getRedundancyId()
	{
		return m_RedundancyId;
	}

	/**
	 * Get attribute value.
	 * @return String
	 */
	public String getRedundancyName()
	{
		return m_RedundancyName;
	}

	/**
	 * Get attribute value.
	 * @return short
	 */
	public short getVaultsCount()
	{
		return m_VaultsCount;
	}

	/**
	 * Get attribute value.
	 * @return int
	 */
	public int getVaultId()
	{
		return m_VaultId;
	}

	/**
	 * Get attribute value.
	 * @return String
	 */
	public String getVaultName()
	{
		return m_VaultName;
	}

	/**
	 * Get attribute value.
	 * @return int
	 */
	public int getSubsystemId()
	{
		return m_SubsystemId;
	}

	/**
	 * Get attribute value.
	 * @return Timestamp
	 */
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	/**
	 * Get attribute value.
	 * @return int
	 */
	public int getOperationalStatus()
	{
		return m_OperationalStatus;
	}

	/**
	 * Get attribute value.
	 * @return int
	 */
	public int getUniqueId()
	{
		return m_UniqueId;
	}

	/**
	 * Get attribute value.
	 * @return short
	 */
	public short getMirrorsCount()
	{
		return m_MirrorsCount;
	}

	/**
	 * Set attribute value.
	 * @param AccessPoolId int
	 */
	public void setAccessPoolId(final int AccessPoolId)
	{
		// No validation is done; passing Integer.MIN_VALUE makes the field look cleared.
		this.m_AccessPoolId = AccessPoolId;
	}
	
	/**
	 * Set attribute value.
	 * @param Name String
	 */
	public void setName(final String Name)
	{
		// Null is accepted and stored as is, which differs from the
		// DBConstants.INVALID_STRING_VALUE that clear() uses.
		this.m_Name = Name;
	}
	
	/**
	 * Set attribute value.
	 * @param ConsolidatedStatus short
	 */
	public void setConsolidatedStatus(final short ConsolidatedStatus)
	{
		this.m_ConsolidatedStatus = ConsolidatedStatus;
	}
	
	/**
	 * Set attribute value.
	 * @param PropagatedStatus short
	 */
	public void setPropagatedStatus(final short PropagatedStatus)
	{
		this.m_PropagatedStatus = PropagatedStatus;
	}
	
	/**
	 * Set attribute value.
	 * @param AckStatus short
	 */
	public void setAckStatus(final short AckStatus)
	{
		this.m_AckStatus = AckStatus;
	}
	
	/**
	 * Set attribute value.
	 * @param Protocol String
	 */
	public void setProtocol(final String Protocol)
	{
		this.m_Protocol = Protocol;
	}
	
	/**
	 * Set attribute value.
	 * @param AccessersCount short
	 */
	public void setAccessersCount(final short AccessersCount)
	{
		this.m_AccessersCount = AccessersCount;
	}
	
	/**
	 * Set attribute value.
	 * @param RedundancyId int
	 */
	public void setRedundancyId(final int RedundancyId)
	{
		this.m_RedundancyId = RedundancyId;
	}
	
	/**
	 * Set attribute value.
	 * @param RedundancyName String
	 */
	public void setRedundancyName(final String RedundancyName)
	{
		this.m_RedundancyName = RedundancyName;
	}
	
	/**
	 * Set attribute value.
	 * @param VaultsCount short
	 */
	public void setVaultsCount(final short VaultsCount)
	{
		this.m_VaultsCount = VaultsCount;
	}
	
	/**
	 * Set attribute value.
	 * @param VaultId int
	 */
	public void setVaultId(final int VaultId)
	{
		this.m_VaultId = VaultId;
	}
	
	/**
	 * Set attribute value.
	 * @param VaultName String
	 */
	public void setVaultName(final String VaultName)
	{
		this.m_VaultName = VaultName;
	}
	
	/**
	 * Set attribute value.
	 * @param SubsystemId int
	 */
	public void setSubsystemId(final int SubsystemId)
	{
		this.m_SubsystemId = SubsystemId;
	}
	
	/**
	 * Set attribute value.
	 * @param UpdateTimestamp Timestamp
	 */
	public void setUpdateTimestamp(final Timestamp UpdateTimestamp)
	{
		// Stores the caller's Timestamp reference, so later changes the caller makes to that
		// object show up through getUpdateTimestamp.
		this.m_UpdateTimestamp = UpdateTimestamp;
	}
	
	/**
	 * Set attribute value.
	 * @param OperationalStatus int
	 */
	public void setOperationalStatus(final int OperationalStatus)
	{
		this.m_OperationalStatus = OperationalStatus;
	}
	
	/**
	 * Set attribute value.
	 * @param UniqueId int
	 */
	public void setUniqueId(final int UniqueId)
	{
		this.m_UniqueId = UniqueId;
	}
	
	/**
	 * Set attribute value.
	 * @param MirrorsCount short
	 */
	public void setMirrorsCount(final short MirrorsCount)
	{
		this.m_MirrorsCount = MirrorsCount;
	}
	

	/**
	 * Get string output
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Builds one "LABEL:\t\tvalue\n" line per column in field order; for example an id of 5
		// gives "ACCESS_POOL_ID:\t\t5\n".
		StringBuffer output = new StringBuffer();
		output.append(ACCESS_POOL_ID);
		output.append(":\t\t");
		output.append(getAccessPoolId());
		output.append("\n");
		output.append(NAME);
		output.append(":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(CONSOLIDATED_STATUS);
		output.append(":\t\t");
		// A short is appended as its decimal number, so a cleared status prints as -32768.
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		output.append(ACK_STATUS);
		output.append(":\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append(PROTOCOL);
		output.append(":\t\t");
		// A null String is appended as the text "null", and DBConstants.INVALID_STRING_VALUE
		// prints as whatever that constant holds.
		output.append(getProtocol());
		output.append("\n");
		output.append(ACCESSERS_COUNT);
		output.append(":\t\t");
		output.append(getAccessersCount());
		output.append("\n");
		output.append(REDUNDANCY_ID);
		output.append(":\t\t");
		output.append(getRedundancyId());
		output.append("\n");
		output.append(REDUNDANCY_NAME);
		output.append(":\t\t");
		output.append(getRedundancyName());
		output.append("\n");
		output.append(VAULTS_COUNT);
		output.append(":\t\t");
		output.append(getVaultsCount());
		output.append("\n");
		output.append(VAULT_ID);
		output.append(":\t\t");
		output.append(getVaultId());
		output.append("\n");
		output.append(VAULT_NAME);
		output.append(":\t\t");
		output.append(getVaultName());
		output.append("\n");
		output.append(SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append(UNIQUE_ID);
		output.append(":\t\t");
		output.append(getUniqueId());
		output.append("\n");
		output.append(MIRRORS_COUNT);
		output.append(":\t\t");
		output.append(getMirrorsCount());
		output.append("\n");
		// The result ends with a trailing newline after the last column.
		return output.toString();
	}
	
	
	/**
	 * Initialize all members (columns)
	 */
	public void clear() {
		// Numeric columns use their type's MIN_VALUE as the unset marker; a real value equal to
		// MIN_VALUE cannot be told apart from unset.
		m_AccessPoolId = Integer.MIN_VALUE;
		// String columns use a shared DBConstants marker instead of null, so null and unset stay
		// separate states.
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_Protocol = DBConstants.INVALID_STRING_VALUE;
		m_AccessersCount = Short.MIN_VALUE;
		m_RedundancyId = Integer.MIN_VALUE;
		m_RedundancyName = DBConstants.INVALID_STRING_VALUE;
		m_VaultsCount = Short.MIN_VALUE;
		m_VaultId = Integer.MIN_VALUE;
		m_VaultName = DBConstants.INVALID_STRING_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		// The timestamp column uses its own DBConstants marker, set here by reference rather than
		// as a new object.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_UniqueId = Integer.MIN_VALUE;
		m_MirrorsCount = Short.MIN_VALUE;
	}	
	
	
	/**
	 * Table name 
	 * @return table name
	 */
	public static String getTablename()
	{
		// Static, so callers can name the table without building a row object.
		return TABLE_NM;
	}
	
	
	
	/**
	 * Get column info by name
	 * @param colName - column name
	 * @return ColumnInfo;
	 */
	public static ColumnInfo getColumnInfo(final String colName)
	{
		// This is an exact, case-sensitive key lookup: an unknown name returns null, and a null
		// name makes Hashtable.get throw NullPointerException.
		return m_colList.get(colName);
	}

	/**
	 * Get all columns list
	 * @return Hashtable;
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		// clone() makes a shallow copy, so adding or removing keys does not touch the shared map,
		// but changes to a returned ColumnInfo affect every caller; the cast is needed because
		// clone() returns Object.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}	
	
	
}
