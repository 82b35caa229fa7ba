package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * TResPe2nodeSnapshotTable is an abstract database table. Stores
 * the shared functionality for all TResPe2nodeSnapshotTable database tables. All database
 * operations are abstracted by TResPe2nodeSnapshotTable.
 *
 */
public abstract class TResPe2nodeSnapshotTable extends DBTable
{

	/**
	 * The table name
	 */

	protected static final String TABLE_NM = "T_RES_PE2NODE_SNAPSHOT";

	/**
	 * The static ColumnInfo Map
	 */

	private static Hashtable m_colList = new Hashtable();

	/**
	 * The data member representing SNAPSHOT_ID
	 */

	protected int m_SnapshotId;

	/**
	 * The data member representing SNAPSHOT_TO_ID
	 */

	protected int m_SnapshotToId;

	/**
	 * The data member representing PE2NODE_ID
	 */

	protected int m_Pe2nodeId;

	/**
	 * The data member representing PHY_PE_ID
	 */

	protected int m_PhyPeId;

	/**
	 * The data member representing NODE_ID
	 */

	protected int m_NodeId;

	/**
	 * The data member representing UPDATE_TIMESTAMP
	 */

	protected Timestamp m_UpdateTimestamp;

	/**
	 * The data member representing DETECTABLE
	 */

	protected short m_Detectable;

	/**
	 * Static constant for column SNAPSHOT_ID
	 */

	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	/**
	 * Static constant for column SNAPSHOT_TO_ID
	 */

	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

	/**
	 * Static constant for column PE2NODE_ID
	 */

	public static final String PE2NODE_ID = "PE2NODE_ID";

	/**
	 * Static constant for column PHY_PE_ID
	 */

	public static final String PHY_PE_ID = "PHY_PE_ID";

	/**
	 * Static constant for column NODE_ID
	 */

	public static final String NODE_ID = "NODE_ID";

	/**
	 * Static constant for column UPDATE_TIMESTAMP
	 */

	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	/**
	 * Static constant for column DETECTABLE
	 */

	public static final String DETECTABLE = "DETECTABLE";

	/**
	 * Static initializer to construct the Hashtable of columns
	 */

	static
	{
		// Runs once when the class loads, so every getColumnInfo and getColumns call sees this map
		// already filled. Each map key must equal the name set on its ColumnInfo, because callers
		// look columns up by the public name constants.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		// SNAPSHOT_ID is mapped as an INTEGER to match the int field m_SnapshotId. Keep this data
		// type in step with the Java field type.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		// unnamed column info, never added to the list
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(Types.INTEGER);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// SNAPSHOT_TO_ID comes directly after SNAPSHOT_ID. Unlike T_RES_PE2NODE, this snapshot
		// table carries both ID columns ahead of the shared PE2NODE columns.
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PE2NODE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PE2NODE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHY_PE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PHY_PE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NODE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// The TIMESTAMP type matches the java.sql.Timestamp field. A null field value is still
		// held as null here; clear() uses a separate invalid constant instead.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		// DETECTABLE is a SMALLINT, so the field is a short. Values outside -32768..32767 cannot
		// be stored in it.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
	}

	/**
	 * Access method for m_SnapshotId.
	 *
	 * @return  int, the value of m_SnapshotId
	 */

	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

	/**
	 * Access method for m_SnapshotToId.
	 *
	 * @return  int, the value of m_SnapshotToId
	 */

	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}

	/**
	 * Access method for m_Pe2nodeId.
	 *
	 * @return  int, the value of m_Pe2nodeId
	 */

	public int getPe2nodeId()
	{
		return m_Pe2nodeId;
	}

	/**
	 * Access method for m_PhyPeId.
	 *
	 * @return  int, the value of m_PhyPeId
	 */

	public int getPhyPeId()
	{
		return m_PhyPeId;
	}

	/**
	 * Access method for m_NodeId.
	 *
	 * @return  int, the value of m_NodeId
	 */

	public int getNodeId()
	{
		return m_NodeId;
	}

	/**
	 * Access method for m_UpdateTimestamp.
	 *
	 * @return  Timestamp, the value of m_UpdateTimestamp
	 */

	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	/**
	 * Access method for m_Detectable.
	 *
	 * @return  short, the value of m_Detectable
	 */

	public short getDetectable()
	{
		return m_Detectable;
	}

	/**
	 * Set method for m_SnapshotId.
	 *
	 * @param   SnapshotId, value to be used for m_SnapshotId
	 */

	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}

	/**
	 * Set method for m_SnapshotToId.
	 *
	 * @param   SnapshotToId, value to be used for m_SnapshotToId
	 */

	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}

	/**
	 * Set method for m_Pe2nodeId.
	 *
	 * @param   Pe2nodeId, value to be used for m_Pe2nodeId
	 */

	public void setPe2nodeId(int Pe2nodeId)
	{
		m_Pe2nodeId = Pe2nodeId;
	}

	/**
	 * Set method for m_PhyPeId.
	 *
	 * @param   PhyPeId, value to be used for m_PhyPeId
	 */

	public void setPhyPeId(int PhyPeId)
	{
		m_PhyPeId = PhyPeId;
	}

	/**
	 * Set method for m_NodeId.
	 *
	 * @param   NodeId, value to be used for m_NodeId
	 */

	public void setNodeId(int NodeId)
	{
		m_NodeId = NodeId;
	}

	/**
	 * Set method for m_UpdateTimestamp.
	 *
	 * @param   UpdateTimestamp, value to be used for m_UpdateTimestamp
	 */

	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Set method for m_Detectable.
	 *
	 * @param   Detectable, value to be used for m_Detectable
	 */

	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}

	/**
	 * Override for toString
	 *
	 * @return  String, all the data members in printable form
	 */

	@Override
	public String toString()
	{
		// The layout is one "NAME:\t\tvalue\n" line per column, in column order. For example, a
		// SNAPSHOT_ID of 7 prints as "SNAPSHOT_ID:\t\t7\n".
		StringBuffer output = new StringBuffer();
		output.append("SNAPSHOT_ID:");
		output.append("\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("SNAPSHOT_TO_ID:");
		output.append("\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append("PE2NODE_ID:");
		output.append("\t\t");
		output.append(getPe2nodeId());
		output.append("\n");
		output.append("PHY_PE_ID:");
		output.append("\t\t");
		output.append(getPhyPeId());
		output.append("\n");
		output.append("NODE_ID:");
		output.append("\t\t");
		output.append(getNodeId());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:");
		output.append("\t\t");
		// A null timestamp is appended as the text "null" and does not throw.
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("DETECTABLE:");
		output.append("\t\t");
		output.append(getDetectable());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Resets all data members to their invalid values.
	 *
	 */

	public void clear()
	{
		// Integer.MIN_VALUE marks an int column as unset. Before clear() is first called, the
		// fields hold the Java defaults instead: 0, null and 0. A real ID of 0 therefore cannot be
		// told apart from a never-cleared field.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_Pe2nodeId = Integer.MIN_VALUE;
		m_PhyPeId = Integer.MIN_VALUE;
		m_NodeId = Integer.MIN_VALUE;
		// The timestamp is reset to the shared invalid constant rather than null. Compare against
		// DBConstants.INVALID_TIMESTAMP_VALUE to detect an unset value.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		// Short.MIN_VALUE (-32768) is the unset marker for the SMALLINT column.
		m_Detectable = Short.MIN_VALUE;
	}

	/**
	 * Static method for getting table name.
	 *
	 * @return  String, the name of the table
	 */

	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Static method for getting ColumnInfo.
	 *
	 * @return  ColumnInfo, the information for the given column
	 */

	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for a name that is not one of this table's columns. A null colName throws
		// NullPointerException, because Hashtable rejects null keys.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Static method for getting columns Hashtable.
	 *
	 * @return  Hashtable, a copy of the Hashtable of columns for this table
	 */

	public static Hashtable getColumns()
	{
		// The clone is shallow. Adding or removing entries in the copy leaves this table's map
		// unchanged, but the ColumnInfo objects inside are the same instances, so changing one
		// affects every caller.
		return (Hashtable) m_colList.clone();
	}

}
