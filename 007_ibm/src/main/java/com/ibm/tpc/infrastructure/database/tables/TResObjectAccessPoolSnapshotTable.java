package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract base that holds one row of T_RES_OBJECT_ACCESS_POOL_SNAPSHOT as plain fields, plus
 * static column metadata keyed by column name. The fields have no initializers, so they hold the
 * Java defaults (0 or null) until a setter or clear() assigns them.
 */
public abstract class TResObjectAccessPoolSnapshotTable extends DBTable
{
	/** This is the name of the table */
	protected static final String TABLE_NM = "T_RES_OBJECT_ACCESS_POOL_SNAPSHOT";

	/** This is the collection of column names and associated column information */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
		
	/** This is the member variable for the 'SNAPSHOT_ID' column */
	protected int m_SnapshotId;
	
	/** This is the member variable for the 'SNAPSHOT_TO_ID' column */
	protected int m_SnapshotToId;
	
	/** This is the member variable for the 'ACCESS_POOL_ID' column */
	protected int m_AccessPoolId;
	
	/** This is the member variable for the 'NAME' column */
	protected String m_Name;
	
	/** This is the member variable for the 'CONSOLIDATED_STATUS' column */
	protected short m_ConsolidatedStatus;
	
	/** This is the member variable for the 'PROPAGATED_STATUS' column */
	protected short m_PropagatedStatus;
	
	/** This is the member variable for the 'ACK_STATUS' column */
	protected short m_AckStatus;
	
	/** This is the member variable for the 'PROTOCOL' column */
	protected String m_Protocol;
	
	/** This is the member variable for the 'ACCESSERS_COUNT' column */
	protected short m_AccessersCount;
	
	/** This is the member variable for the 'REDUNDANCY_ID' column */
	protected int m_RedundancyId;
	
	/** This is the member variable for the 'REDUNDANCY_NAME' column */
	protected String m_RedundancyName;
	
	/** This is the member variable for the 'VAULTS_COUNT' column */
	protected short m_VaultsCount;
	
	/** This is the member variable for the 'VAULT_ID' column */
	protected int m_VaultId;
	
	/** This is the member variable for the 'VAULT_NAME' column */
	protected String m_VaultName;
	
	/** This is the member variable for the 'SUBSYSTEM_ID' column */
	protected int m_SubsystemId;
	
	/** This is the member variable for the 'UPDATE_TIMESTAMP' column */
	protected Timestamp m_UpdateTimestamp;
	
	/** This is the member variable for the 'OPERATIONAL_STATUS' column */
	protected int m_OperationalStatus;
	
	/** This is the member variable for the 'UNIQUE_ID' column */
	protected int m_UniqueId;
	
	/** This is the member variable for the 'MIRRORS_COUNT' column */
	protected short m_MirrorsCount;

	
	/** This is a constant containing the column name for the 'SNAPSHOT_ID' column */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	/** This is a constant containing the column name for the 'SNAPSHOT_TO_ID' column */
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

	/** This is a constant containing the column name for the 'ACCESS_POOL_ID' column */
	public static final String ACCESS_POOL_ID = "ACCESS_POOL_ID";

	/** This is a constant containing the column name for the 'NAME' column */
	public static final String NAME = "NAME";

	/** This is a constant containing the column name for the 'CONSOLIDATED_STATUS' column */
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

	/** This is a constant containing the column name for the 'PROPAGATED_STATUS' column */
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";

	/** This is a constant containing the column name for the 'ACK_STATUS' column */
	public static final String ACK_STATUS = "ACK_STATUS";

	/** This is a constant containing the column name for the 'PROTOCOL' column */
	public static final String PROTOCOL = "PROTOCOL";

	/** This is a constant containing the column name for the 'ACCESSERS_COUNT' column */
	public static final String ACCESSERS_COUNT = "ACCESSERS_COUNT";

	/** This is a constant containing the column name for the 'REDUNDANCY_ID' column */
	public static final String REDUNDANCY_ID = "REDUNDANCY_ID";

	/** This is a constant containing the column name for the 'REDUNDANCY_NAME' column */
	public static final String REDUNDANCY_NAME = "REDUNDANCY_NAME";

	/** This is a constant containing the column name for the 'VAULTS_COUNT' column */
	public static final String VAULTS_COUNT = "VAULTS_COUNT";

	/** This is a constant containing the column name for the 'VAULT_ID' column */
	public static final String VAULT_ID = "VAULT_ID";

	/** This is a constant containing the column name for the 'VAULT_NAME' column */
	public static final String VAULT_NAME = "VAULT_NAME";

	/** This is a constant containing the column name for the 'SUBSYSTEM_ID' column */
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

	/** This is a constant containing the column name for the 'UPDATE_TIMESTAMP' column */
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	/** This is a constant containing the column name for the 'OPERATIONAL_STATUS' column */
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

	/** This is a constant containing the column name for the 'UNIQUE_ID' column */
	public static final String UNIQUE_ID = "UNIQUE_ID";

	/** This is a constant containing the column name for the 'MIRRORS_COUNT' column */
	public static final String MIRRORS_COUNT = "MIRRORS_COUNT";


	
	/**
	 * This static block is used to initialize the ColumnInfo list
	 */
	static
	{
		// Registers all nineteen columns. The table name is repeated as a literal instead of
		// TABLE_NM, so both must change together. Each key must match the column's public
		// constant, or lookups through that constant return null.
		ColumnInfo colInfo = null;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("SNAPSHOT_ID");
		// Each SQL type must match the Java type of its field. INTEGER goes with int, SMALLINT
		// with short, VARCHAR with String, TIMESTAMP with Timestamp.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("ACCESS_POOL_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("ACCESS_POOL_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("CONSOLIDATED_STATUS");
		// The status and count columns are SMALLINT and are held in short fields, so values are
		// limited to -32768..32767.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("PROPAGATED_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ACK_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("PROTOCOL");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("PROTOCOL", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("ACCESSERS_COUNT");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ACCESSERS_COUNT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("REDUNDANCY_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("REDUNDANCY_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("REDUNDANCY_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("REDUNDANCY_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("VAULTS_COUNT");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("VAULTS_COUNT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("VAULT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("VAULT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("VAULT_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("VAULT_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SUBSYSTEM_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("OPERATIONAL_STATUS");
		// OPERATIONAL_STATUS is INTEGER and held in an int, unlike the three SMALLINT status
		// columns above. Its sentinel in clear() is therefore Integer.MIN_VALUE rather than
		// -32768.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("OPERATIONAL_STATUS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("UNIQUE_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("UNIQUE_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT");
		colInfo.setName("MIRRORS_COUNT");
		// MIRRORS_COUNT is registered last. A new column needs a put() here, a field, a constant,
		// accessors, and matching lines in toString() and clear().
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("MIRRORS_COUNT", colInfo);


	}

	/**
	 * Accessor method for the 'SNAPSHOT_ID' member variable
	 * 
	 * @return The value of the 'SNAPSHOT_ID' member variable
	 */
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}
	
	/**
	 * Accessor method for the 'SNAPSHOT_TO_ID' member variable
	 * 
	 * @return The value of the 'SNAPSHOT_TO_ID' member variable
	 */
	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}
	
	/**
	 * Accessor method for the 'ACCESS_POOL_ID' member variable
	 * 
	 * @return The value of the 'ACCESS_POOL_ID' member variable
	 */
	public int getAccessPoolId()
	{
		return m_AccessPoolId;
	}
	
	/**
	 * Accessor method for the 'NAME' member variable
	 * 
	 * @return The value of the 'NAME' member variable
	 */
	public String getName()
	{
		return m_Name;
	}
	
	/**
	 * Accessor method for the 'CONSOLIDATED_STATUS' member variable
	 * 
	 * @return The value of the 'CONSOLIDATED_STATUS' member variable
	 */
	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}
	
	/**
	 * Accessor method for the 'PROPAGATED_STATUS' member variable
	 * 
	 * @return The value of the 'PROPAGATED_STATUS' member variable
	 */
	public short getPropagatedStatus()
	{
		return m_PropagatedStatus;
	}
	
	/**
	 * Accessor method for the 'ACK_STATUS' member variable
	 * 
	 * @return The value of the 'ACK_STATUS' member variable
	 */
	public short getAckStatus()
	{
		return m_AckStatus;
	}
	
	/**
	 * Accessor method for the 'PROTOCOL' member variable
	 * 
	 * @return The value of the 'PROTOCOL' member variable
	 */
	public String getProtocol()
	{
		return m_Protocol;
	}
	
	/**
	 * Accessor method for the 'ACCESSERS_COUNT' member variable
	 * 
	 * @return The value of the 'ACCESSERS_COUNT' member variable
	 */
	public short getAccessersCount()
	{
		return m_AccessersCount;
	}
	
	/**
	 * Accessor method for the 'REDUNDANCY_ID' member variable
	 * 
	 * @return The value of the 'REDUNDANCY_ID' member variable
	 */
	public int getRedundancyId()
	{
		return m_RedundancyId;
	}
	
	/**
	 * Accessor method for the 'REDUNDANCY_NAME' member variable
	 * 
	 * @return The value of the 'REDUNDANCY_NAME' member variable
	 */
	public String getRedundancyName()
	{
		return m_RedundancyName;
	}
	
	/**
	 * Accessor method for the 'VAULTS_COUNT' member variable
	 * 
	 * @return The value of the 'VAULTS_COUNT' member variable
	 */
	public short getVaultsCount()
	{
		return m_VaultsCount;
	}
	
	/**
	 * Accessor method for the 'VAULT_ID' member variable
	 * 
	 * @return The value of the 'VAULT_ID' member variable
	 */
	public int getVaultId()
	{
		return m_VaultId;
	}
	
	/**
	 * Accessor method for the 'VAULT_NAME' member variable
	 * 
	 * @return The value of the 'VAULT_NAME' member variable
	 */
	public String getVaultName()
	{
		return m_VaultName;
	}
	
	/**
	 * Accessor method for the 'SUBSYSTEM_ID' member variable
	 * 
	 * @return The value of the 'SUBSYSTEM_ID' member variable
	 */
	public int getSubsystemId()
	{
		return m_SubsystemId;
	}
	
	/**
	 * Accessor method for the 'UPDATE_TIMESTAMP' member variable
	 * 
	 * @return The value of the 'UPDATE_TIMESTAMP' member variable
	 */
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}
	
	/**
	 * Accessor method for the 'OPERATIONAL_STATUS' member variable
	 * 
	 * @return The value of the 'OPERATIONAL_STATUS' member variable
	 */
	public int getOperationalStatus()
	{
		return m_OperationalStatus;
	}
	
	/**
	 * Accessor method for the 'UNIQUE_ID' member variable
	 * 
	 * @return The value of the 'UNIQUE_ID' member variable
	 */
	public int getUniqueId()
	{
		return m_UniqueId;
	}
	
	/**
	 * Accessor method for the 'MIRRORS_COUNT' member variable
	 * 
	 * @return The value of the 'MIRRORS_COUNT' member variable
	 */
	public short getMirrorsCount()
	{
		return m_MirrorsCount;
	}
	

	/**
	 * Mutator method for the 'SNAPSHOT_ID' member variable
	 * 
	 * @param  SnapshotId  The value for the 'SNAPSHOT_ID' member variable
	 */
	public void setSnapshotId(int SnapshotId)
	{
		this.m_SnapshotId = SnapshotId;
	}
	
	/**
	 * Mutator method for the 'SNAPSHOT_TO_ID' member variable
	 * 
	 * @param  SnapshotToId  The value for the 'SNAPSHOT_TO_ID' member variable
	 */
	public void setSnapshotToId(int SnapshotToId)
	{
		this.m_SnapshotToId = SnapshotToId;
	}
	
	/**
	 * Mutator method for the 'ACCESS_POOL_ID' member variable
	 * 
	 * @param  AccessPoolId  The value for the 'ACCESS_POOL_ID' member variable
	 */
	public void setAccessPoolId(int AccessPoolId)
	{
		this.m_AccessPoolId = AccessPoolId;
	}
	
	/**
	 * Mutator method for the 'NAME' member variable
	 * 
	 * @param  Name  The value for the 'NAME' member variable
	 */
	public void setName(String Name)
	{
		this.m_Name = Name;
	}
	
	/**
	 * Mutator method for the 'CONSOLIDATED_STATUS' member variable
	 * 
	 * @param  ConsolidatedStatus  The value for the 'CONSOLIDATED_STATUS' member variable
	 */
	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		this.m_ConsolidatedStatus = ConsolidatedStatus;
	}
	
	/**
	 * Mutator method for the 'PROPAGATED_STATUS' member variable
	 * 
	 * @param  PropagatedStatus  The value for the 'PROPAGATED_STATUS' member variable
	 */
	public void setPropagatedStatus(short PropagatedStatus)
	{
		this.m_PropagatedStatus = PropagatedStatus;
	}
	
	/**
	 * Mutator method for the 'ACK_STATUS' member variable
	 * 
	 * @param  AckStatus  The value for the 'ACK_STATUS' member variable
	 */
	public void setAckStatus(short AckStatus)
	{
		this.m_AckStatus = AckStatus;
	}
	
	/**
	 * Mutator method for the 'PROTOCOL' member variable
	 * 
	 * @param  Protocol  The value for the 'PROTOCOL' member variable
	 */
	public void setProtocol(String Protocol)
	{
		this.m_Protocol = Protocol;
	}
	
	/**
	 * Mutator method for the 'ACCESSERS_COUNT' member variable
	 * 
	 * @param  AccessersCount  The value for the 'ACCESSERS_COUNT' member variable
	 */
	public void setAccessersCount(short AccessersCount)
	{
		this.m_AccessersCount = AccessersCount;
	}
	
	/**
	 * Mutator method for the 'REDUNDANCY_ID' member variable
	 * 
	 * @param  RedundancyId  The value for the 'REDUNDANCY_ID' member variable
	 */
	public void setRedundancyId(int RedundancyId)
	{
		this.m_RedundancyId = RedundancyId;
	}
	
	/**
	 * Mutator method for the 'REDUNDANCY_NAME' member variable
	 * 
	 * @param  RedundancyName  The value for the 'REDUNDANCY_NAME' member variable
	 */
	public void setRedundancyName(String RedundancyName)
	{
		this.m_RedundancyName = RedundancyName;
	}
	
	/**
	 * Mutator method for the 'VAULTS_COUNT' member variable
	 * 
	 * @param  VaultsCount  The value for the 'VAULTS_COUNT' member variable
	 */
	public void setVaultsCount(short VaultsCount)
	{
		this.m_VaultsCount = VaultsCount;
	}
	
	/**
	 * Mutator method for the 'VAULT_ID' member variable
	 * 
	 * @param  VaultId  The value for the 'VAULT_ID' member variable
	 */
	public void setVaultId(int VaultId)
	{
		this.m_VaultId = VaultId;
	}
	
	/**
	 * Mutator method for the 'VAULT_NAME' member variable
	 * 
	 * @param  VaultName  The value for the 'VAULT_NAME' member variable
	 */
	public void setVaultName(String VaultName)
	{
		this.m_VaultName = VaultName;
	}
	
	/**
	 * Mutator method for the 'SUBSYSTEM_ID' member variable
	 * 
	 * @param  SubsystemId  The value for the 'SUBSYSTEM_ID' member variable
	 */
	public void setSubsystemId(int SubsystemId)
	{
		this.m_SubsystemId = SubsystemId;
	}
	
	/**
	 * Mutator method for the 'UPDATE_TIMESTAMP' member variable
	 * 
	 * @param  UpdateTimestamp  The value for the 'UPDATE_TIMESTAMP' member variable
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		this.m_UpdateTimestamp = UpdateTimestamp;
	}
	
	/**
	 * Mutator method for the 'OPERATIONAL_STATUS' member variable
	 * 
	 * @param  OperationalStatus  The value for the 'OPERATIONAL_STATUS' member variable
	 */
	public void setOperationalStatus(int OperationalStatus)
	{
		this.m_OperationalStatus = OperationalStatus;
	}
	
	/**
	 * Mutator method for the 'UNIQUE_ID' member variable
	 * 
	 * @param  UniqueId  The value for the 'UNIQUE_ID' member variable
	 */
	public void setUniqueId(int UniqueId)
	{
		this.m_UniqueId = UniqueId;
	}
	
	/**
	 * Mutator method for the 'MIRRORS_COUNT' member variable
	 * 
	 * @param  MirrorsCount  The value for the 'MIRRORS_COUNT' member variable
	 */
	public void setMirrorsCount(short MirrorsCount)
	{
		this.m_MirrorsCount = MirrorsCount;
	}
	

	/**
	 * This method returns a string representation of the class
	 * 
	 * @return Returns the string containing the column values
	 */
	public String toString()
	{
		// Writes one "NAME:<two tabs>value" line per column, in field declaration order. Null
		// string or timestamp fields print as the text "null".
		StringBuffer output = new StringBuffer();
		
		output.append(SNAPSHOT_ID + ":\t\t");
		output.append(this.getSnapshotId());
		output.append("\n");
		output.append(SNAPSHOT_TO_ID + ":\t\t");
		output.append(this.getSnapshotToId());
		output.append("\n");
		output.append(ACCESS_POOL_ID + ":\t\t");
		output.append(this.getAccessPoolId());
		output.append("\n");
		output.append(NAME + ":\t\t");
		output.append(this.getName());
		output.append("\n");
		output.append(CONSOLIDATED_STATUS + ":\t\t");
		output.append(this.getConsolidatedStatus());
		output.append("\n");
		output.append(PROPAGATED_STATUS + ":\t\t");
		output.append(this.getPropagatedStatus());
		output.append("\n");
		output.append(ACK_STATUS + ":\t\t");
		output.append(this.getAckStatus());
		output.append("\n");
		output.append(PROTOCOL + ":\t\t");
		output.append(this.getProtocol());
		output.append("\n");
		output.append(ACCESSERS_COUNT + ":\t\t");
		output.append(this.getAccessersCount());
		output.append("\n");
		output.append(REDUNDANCY_ID + ":\t\t");
		output.append(this.getRedundancyId());
		output.append("\n");
		output.append(REDUNDANCY_NAME + ":\t\t");
		output.append(this.getRedundancyName());
		output.append("\n");
		output.append(VAULTS_COUNT + ":\t\t");
		output.append(this.getVaultsCount());
		output.append("\n");
		output.append(VAULT_ID + ":\t\t");
		output.append(this.getVaultId());
		output.append("\n");
		output.append(VAULT_NAME + ":\t\t");
		output.append(this.getVaultName());
		output.append("\n");
		output.append(SUBSYSTEM_ID + ":\t\t");
		output.append(this.getSubsystemId());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP + ":\t\t");
		output.append(this.getUpdateTimestamp());
		output.append("\n");
		output.append(OPERATIONAL_STATUS + ":\t\t");
		output.append(this.getOperationalStatus());
		output.append("\n");
		output.append(UNIQUE_ID + ":\t\t");
		output.append(this.getUniqueId());
		output.append("\n");
		output.append(MIRRORS_COUNT + ":\t\t");
		output.append(this.getMirrorsCount());
		output.append("\n");
		
		return(output.toString());
	}

	/**
	 * This method clears the contents of this class
	 */
	public void clear()
	{
		// Resets every field to a sentinel instead of 0 or null. Ints use Integer.MIN_VALUE,
		// shorts use -32768 (Short.MIN_VALUE), and strings and timestamps use DBConstants values.
		// A stored value equal to a sentinel looks the same as a cleared field.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_AccessPoolId = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		// -32768 is the smallest short value, so this literal fits without a cast.
		m_ConsolidatedStatus = -32768;
		m_PropagatedStatus = -32768;
		m_AckStatus = -32768;
		m_Protocol = DBConstants.INVALID_STRING_VALUE;
		m_AccessersCount = -32768;
		m_RedundancyId = Integer.MIN_VALUE;
		m_RedundancyName = DBConstants.INVALID_STRING_VALUE;
		m_VaultsCount = -32768;
		m_VaultId = Integer.MIN_VALUE;
		m_VaultName = DBConstants.INVALID_STRING_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		// This is an int column, so its sentinel is Integer.MIN_VALUE, not -32768 as for the
		// SMALLINT status fields.
		m_OperationalStatus = Integer.MIN_VALUE;
		m_UniqueId = Integer.MIN_VALUE;
		m_MirrorsCount = -32768;
	
	}

	/**
	 * Accessor method for the table's name
	 * 
	 * @return Returns the table's name
	 */
	public static String getTablename()
	{
		return(TABLE_NM);
	}

	/**
	 * Accessor method for the named column
	 * 
	 * @param  colName  The name of the column to return
	 * 
	 * @return Returns the 'ColumnInfo' object for the named column
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for a name that was not registered. A null colName throws
		// NullPointerException, because Hashtable does not accept null keys.
		return(m_colList.get(colName));
	}

	/**
	 * Accessor method for the columns of this table
	 * 
	 * @return Returns a copy of the table mapping column names to the
	 *         ColumnInfo objects which describe the columns of this table
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// Shallow copy. Changing the returned map's entries leaves this class unaffected, but the
		// ColumnInfo values are the same objects held here, so changing one is seen by every
		// caller.
		return((Hashtable<String, ColumnInfo>)m_colList.clone());
	}
}
