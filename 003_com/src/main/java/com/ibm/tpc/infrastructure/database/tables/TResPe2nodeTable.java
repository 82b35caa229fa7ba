package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * TResPe2nodeTable is an abstract database table. Stores
 * the shared functionality for all TResPe2nodeTable database tables. All database
 * operations are abstracted by TResPe2nodeTable.
 *
 */
public abstract class TResPe2nodeTable extends DBTable
{

	/**
	 * The table name
	 */

	protected static final String TABLE_NM = "T_RES_PE2NODE";

	/**
	 * The static ColumnInfo Map
	 */

	private static Hashtable m_colList = new Hashtable();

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
		// Runs once at class load and fills the map that the static lookups read. Each key must be
		// the same constant that is passed to setName.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PE2NODE_ID);
		colInfo.setDataType(Types.INTEGER);
		// The map key and the ColumnInfo name are the same string. getColumnInfo(PE2NODE_ID)
		// relies on that match.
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
		// The TIMESTAMP type corresponds to the java.sql.Timestamp field m_UpdateTimestamp.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		// The SMALLINT type corresponds to the short field. Keep both in step if the column type
		// changes.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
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
		// Each column produces one "NAME:\t\tvalue\n" line. For example, a NODE_ID of 12 prints as
		// "NODE_ID:\t\t12\n".
		StringBuffer output = new StringBuffer();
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
		// A null timestamp prints as "null" rather than throwing.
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
		// Integer.MIN_VALUE means unset. Until clear() runs, the int fields hold 0, which cannot
		// be told apart from a real ID of 0.
		m_Pe2nodeId = Integer.MIN_VALUE;
		m_PhyPeId = Integer.MIN_VALUE;
		m_NodeId = Integer.MIN_VALUE;
		// The timestamp is reset to DBConstants.INVALID_TIMESTAMP_VALUE, not null. Checks for an
		// unset timestamp must compare against that constant.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		// Short.MIN_VALUE, which is -32768, marks DETECTABLE as unset.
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
		// Returns null for an unknown column name. A null argument throws NullPointerException,
		// because Hashtable does not accept null keys.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Static method for getting columns Hashtable.
	 *
	 * @return  Hashtable, a copy of the Hashtable of columns for this table
	 */

	public static Hashtable getColumns()
	{
		// The copy is shallow. The map itself is separate, but the ColumnInfo entries are shared
		// with this class.
		return (Hashtable) m_colList.clone();
	}

}
