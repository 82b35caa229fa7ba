package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This class contains Java representations of the table
 * for T_RES_FABSMI_PROBE_POLICY.
 *
 * <p>Used for accessing the table via the DB Classes.
 **/

public abstract class TResFabsmiProbePolicyTable extends DBTable
{
	/**
	 * Must match the table-name literal used in the static block below.
	 */
	protected static final String TABLE_NM = "T_RES_FABSMI_PROBE_POLICY";
	/**
	 * Static and shared by every instance, filled once when the class loads; keyed by the
	 * column-name constants.
	 */
	private static Hashtable m_colList = new Hashtable();

	//Variables which hold the column values.

	protected int m_FabsmiProbePolicyId;
	protected int m_ScheduleId;
	protected short m_BeginEntityType;
	protected short m_CimAlg;
	/**
	 * Registered as SMALLINT, so held as a short like the other flag and type columns.
	 */
	protected short m_BlockInband;

	//Constants holding the column names, used to look up each column

	public static final String FABSMI_PROBE_POLICY_ID = "FABSMI_PROBE_POLICY_ID";
	public static final String SCHEDULE_ID = "SCHEDULE_ID";
	public static final String BEGIN_ENTITY_TYPE = "BEGIN_ENTITY_TYPE";
	public static final String CIM_ALG = "CIM_ALG";
	public static final String BLOCK_INBAND = "BLOCK_INBAND";

	//Static initialization to setup the column information.  This only
	//needs to happen once, not once per object instance.

	static
	{
		ColumnInfo colInfo;

		// A new ColumnInfo per column; reusing one would make every entry describe the last
		// column.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABSMI_PROBE_POLICY");
		colInfo.setName("FABSMI_PROBE_POLICY_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		// Keyed by the public constant so that getColumnInfo(FABSMI_PROBE_POLICY_ID) resolves.
		m_colList.put(FABSMI_PROBE_POLICY_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABSMI_PROBE_POLICY");
		colInfo.setName("SCHEDULE_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SCHEDULE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABSMI_PROBE_POLICY");
		colInfo.setName("BEGIN_ENTITY_TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(BEGIN_ENTITY_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABSMI_PROBE_POLICY");
		colInfo.setName("CIM_ALG");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CIM_ALG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABSMI_PROBE_POLICY");
		colInfo.setName("BLOCK_INBAND");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(BLOCK_INBAND, colInfo);

	}

	//Get methods for the columns of the table.

	public int getFabsmiProbePolicyId()
	{
		return m_FabsmiProbePolicyId;
	}

	public int getScheduleId()
	{
		return m_ScheduleId;
	}

	public short getBeginEntityType()
	{
		return m_BeginEntityType;
	}

	public short getCimAlg()
	{
		return m_CimAlg;
	}

	public short getBlockInband()
	{
		return m_BlockInband;
	}

	//Set methods for the columns of the table.

	public void setFabsmiProbePolicyId(int FabsmiProbePolicyId)
	{
		m_FabsmiProbePolicyId = FabsmiProbePolicyId;
	}

	public void setScheduleId(int ScheduleId)
	{
		m_ScheduleId = ScheduleId;
	}

	public void setBeginEntityType(short BeginEntityType)
	{
		m_BeginEntityType = BeginEntityType;
	}

	public void setCimAlg(short CimAlg)
	{
		m_CimAlg = CimAlg;
	}

	public void setBlockInband(short BlockInband)
	{
		m_BlockInband = BlockInband;
	}

	/**
	 * Returns a string representation of this object.
	 */
	@Override
	public String toString()
	{
		// Output format is "COLUMN:<tab><tab>value" per line; cleared fields show -2147483648 or
		// -32768.
		StringBuffer output = new StringBuffer();
		output.append("FABSMI_PROBE_POLICY_ID:\t\t");
		output.append(getFabsmiProbePolicyId());
		output.append("\n");
		output.append("SCHEDULE_ID:\t\t");
		output.append(getScheduleId());
		output.append("\n");
		output.append("BEGIN_ENTITY_TYPE:\t\t");
		output.append(getBeginEntityType());
		output.append("\n");
		output.append("CIM_ALG:\t\t");
		output.append(getCimAlg());
		output.append("\n");
		output.append("BLOCK_INBAND:\t\t");
		output.append(getBlockInband());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Clears all values on the record, setting each column to its
	 * invalid marker value.
	 */
	public void clear()
	{
		m_FabsmiProbePolicyId = Integer.MIN_VALUE;
		m_ScheduleId = Integer.MIN_VALUE;
		m_BeginEntityType = Short.MIN_VALUE;
		m_CimAlg = Short.MIN_VALUE;
		m_BlockInband = Short.MIN_VALUE;
	}

	/**
	 * Returns the value of the TABLE_NM class variable for this class.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns a descriptor of the requested column.  Returns null if the table doesn't have the column requested
	 * or if the column doesn't have a descriptor.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null when the name is not one of the five registered column constants.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a copy of the list of columns for this class: a hash table indexed by column name containing
	 * objects which describe each column.
	 */
	public static Hashtable getColumns()
	{
		// The copy is shallow: the map itself is new, but the ColumnInfo values are shared with
		// the static list.
		return (Hashtable) m_colList.clone();
	}

}
