package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract base that holds one row of T_RES_NSD2REDUNDANCY as plain fields, plus static column
 * metadata keyed by column name. The fields have no initializers, so they hold the Java defaults
 * (0 or null) until a setter or clear() assigns them.
 */
public abstract class TResNsd2redundancyTable extends DBTable
{
	/** This is the name of the table */
	protected static final String TABLE_NM = "T_RES_NSD2REDUNDANCY";

	/** This is the collection of column names and associated column information */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
		
	/** This is the member variable for the 'NSD2REDUNDANCY_ID' column */
	protected int m_Nsd2redundancyId;
	
	/** This is the member variable for the 'SUBSYSTEM_ID' column */
	protected int m_SubsystemId;
	
	/** This is the member variable for the 'REDUNDANCY_ID' column */
	protected int m_RedundancyId;
	
	/** This is the member variable for the 'LOGICAL_DISK_ID' column */
	protected int m_LogicalDiskId;
	
	/** This is the member variable for the 'SERVER_NODE' column */
	protected short m_ServerNode;
	
	/** This is the member variable for the 'NSD_FOUND' column */
	protected short m_NsdFound;
	
	/** This is the member variable for the 'DEVICE' column */
	protected String m_Device;
	
	/** This is the member variable for the 'UPDATE_TIMESTAMP' column */
	protected Timestamp m_UpdateTimestamp;

	
	/** This is a constant containing the column name for the 'NSD2REDUNDANCY_ID' column */
	public static final String NSD2REDUNDANCY_ID = "NSD2REDUNDANCY_ID";

	/** This is a constant containing the column name for the 'SUBSYSTEM_ID' column */
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

	/** This is a constant containing the column name for the 'REDUNDANCY_ID' column */
	public static final String REDUNDANCY_ID = "REDUNDANCY_ID";

	/** This is a constant containing the column name for the 'LOGICAL_DISK_ID' column */
	public static final String LOGICAL_DISK_ID = "LOGICAL_DISK_ID";

	/** This is a constant containing the column name for the 'SERVER_NODE' column */
	public static final String SERVER_NODE = "SERVER_NODE";

	/** This is a constant containing the column name for the 'NSD_FOUND' column */
	public static final String NSD_FOUND = "NSD_FOUND";

	/** This is a constant containing the column name for the 'DEVICE' column */
	public static final String DEVICE = "DEVICE";

	/** This is a constant containing the column name for the 'UPDATE_TIMESTAMP' column */
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";


	
	/**
	 * This static block is used to initialize the ColumnInfo list
	 */
	static
	{
		// Each column gets its own ColumnInfo. The table name is written out again as a literal
		// instead of TABLE_NM, so renaming the table means changing both places. Each map key must
		// equal the name passed to setName and the matching public constant, or
		// getColumnInfo(CONSTANT) returns null.
		ColumnInfo colInfo = null;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_NSD2REDUNDANCY");
		colInfo.setName("NSD2REDUNDANCY_ID");
		// The SQL types here must agree with the Java field types: INTEGER with int, SMALLINT with
		// short, VARCHAR with String, TIMESTAMP with Timestamp.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("NSD2REDUNDANCY_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_NSD2REDUNDANCY");
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SUBSYSTEM_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_NSD2REDUNDANCY");
		colInfo.setName("REDUNDANCY_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("REDUNDANCY_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_NSD2REDUNDANCY");
		colInfo.setName("LOGICAL_DISK_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("LOGICAL_DISK_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_NSD2REDUNDANCY");
		colInfo.setName("SERVER_NODE");
		// SMALLINT columns are kept in short fields, so a value outside -32768..32767 cannot be
		// stored in the field.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("SERVER_NODE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_NSD2REDUNDANCY");
		colInfo.setName("NSD_FOUND");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("NSD_FOUND", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_NSD2REDUNDANCY");
		colInfo.setName("DEVICE");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("DEVICE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_NSD2REDUNDANCY");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);


	}

	/**
	 * Accessor method for the 'NSD2REDUNDANCY_ID' member variable
	 * 
	 * @return The value of the 'NSD2REDUNDANCY_ID' member variable
	 */
	public int getNsd2redundancyId()
	{
		return m_Nsd2redundancyId;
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
	 * Accessor method for the 'REDUNDANCY_ID' member variable
	 * 
	 * @return The value of the 'REDUNDANCY_ID' member variable
	 */
	public int getRedundancyId()
	{
		return m_RedundancyId;
	}
	
	/**
	 * Accessor method for the 'LOGICAL_DISK_ID' member variable
	 * 
	 * @return The value of the 'LOGICAL_DISK_ID' member variable
	 */
	public int getLogicalDiskId()
	{
		return m_LogicalDiskId;
	}
	
	/**
	 * Accessor method for the 'SERVER_NODE' member variable
	 * 
	 * @return The value of the 'SERVER_NODE' member variable
	 */
	public short getServerNode()
	{
		return m_ServerNode;
	}
	
	/**
	 * Accessor method for the 'NSD_FOUND' member variable
	 * 
	 * @return The value of the 'NSD_FOUND' member variable
	 */
	public short getNsdFound()
	{
		return m_NsdFound;
	}
	
	/**
	 * Accessor method for the 'DEVICE' member variable
	 * 
	 * @return The value of the 'DEVICE' member variable
	 */
	public String getDevice()
	{
		return m_Device;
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
	 * Mutator method for the 'NSD2REDUNDANCY_ID' member variable
	 * 
	 * @param  Nsd2redundancyId  The value for the 'NSD2REDUNDANCY_ID' member variable
	 */
	public void setNsd2redundancyId(int Nsd2redundancyId)
	{
		this.m_Nsd2redundancyId = Nsd2redundancyId;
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
	 * Mutator method for the 'REDUNDANCY_ID' member variable
	 * 
	 * @param  RedundancyId  The value for the 'REDUNDANCY_ID' member variable
	 */
	public void setRedundancyId(int RedundancyId)
	{
		this.m_RedundancyId = RedundancyId;
	}
	
	/**
	 * Mutator method for the 'LOGICAL_DISK_ID' member variable
	 * 
	 * @param  LogicalDiskId  The value for the 'LOGICAL_DISK_ID' member variable
	 */
	public void setLogicalDiskId(int LogicalDiskId)
	{
		this.m_LogicalDiskId = LogicalDiskId;
	}
	
	/**
	 * Mutator method for the 'SERVER_NODE' member variable
	 * 
	 * @param  ServerNode  The value for the 'SERVER_NODE' member variable
	 */
	public void setServerNode(short ServerNode)
	{
		this.m_ServerNode = ServerNode;
	}
	
	/**
	 * Mutator method for the 'NSD_FOUND' member variable
	 * 
	 * @param  NsdFound  The value for the 'NSD_FOUND' member variable
	 */
	public void setNsdFound(short NsdFound)
	{
		this.m_NsdFound = NsdFound;
	}
	
	/**
	 * Mutator method for the 'DEVICE' member variable
	 * 
	 * @param  Device  The value for the 'DEVICE' member variable
	 */
	public void setDevice(String Device)
	{
		this.m_Device = Device;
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
	 * This method returns a string representation of the class
	 * 
	 * @return Returns the string containing the column values
	 */
	public String toString()
	{
		// Writes one "NAME:<two tabs>value" line per column, in the order the fields are declared.
		// Null string or timestamp fields print as the text "null".
		StringBuffer output = new StringBuffer();
		
		output.append(NSD2REDUNDANCY_ID + ":\t\t");
		output.append(this.getNsd2redundancyId());
		output.append("\n");
		output.append(SUBSYSTEM_ID + ":\t\t");
		output.append(this.getSubsystemId());
		output.append("\n");
		output.append(REDUNDANCY_ID + ":\t\t");
		output.append(this.getRedundancyId());
		output.append("\n");
		output.append(LOGICAL_DISK_ID + ":\t\t");
		output.append(this.getLogicalDiskId());
		output.append("\n");
		output.append(SERVER_NODE + ":\t\t");
		output.append(this.getServerNode());
		output.append("\n");
		output.append(NSD_FOUND + ":\t\t");
		output.append(this.getNsdFound());
		output.append("\n");
		output.append(DEVICE + ":\t\t");
		output.append(this.getDevice());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP + ":\t\t");
		output.append(this.getUpdateTimestamp());
		output.append("\n");
		
		return(output.toString());
	}

	/**
	 * This method clears the contents of this class
	 */
	public void clear()
	{
		// Resets every field to a sentinel rather than 0 or null. Ints use Integer.MIN_VALUE,
		// shorts use -32768 (Short.MIN_VALUE), and strings and timestamps use DBConstants values.
		// A real column value equal to a sentinel cannot be told apart from a cleared one.
		m_Nsd2redundancyId = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_RedundancyId = Integer.MIN_VALUE;
		m_LogicalDiskId = Integer.MIN_VALUE;
		// -32768 is the smallest short, so this literal needs no cast and matches Short.MIN_VALUE.
		m_ServerNode = -32768;
		m_NsdFound = -32768;
		m_Device = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	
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
		// Returns null for an unknown column name. Hashtable rejects a null key, so a null colName
		// throws NullPointerException.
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
		// The clone is shallow. Callers can add or remove entries without touching this class's
		// map, but the ColumnInfo objects are shared, so changing one alters the metadata for
		// every caller.
		return((Hashtable<String, ColumnInfo>)m_colList.clone());
	}
}
