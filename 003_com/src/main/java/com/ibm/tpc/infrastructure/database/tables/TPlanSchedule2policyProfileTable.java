package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract base for one T_PLAN_SCHEDULE2POLICY_PROFILE row, which links a schedule id to a policy
 * profile id.
 */
public abstract class TPlanSchedule2policyProfileTable extends DBTable
{
	protected static final String TABLE_NM = "T_PLAN_SCHEDULE2POLICY_PROFILE"; 
	/**
	 * Column metadata keyed by column name, built once when the class loads.
	 */
	private static Hashtable m_colList = new Hashtable();

	//----------------------------------------------------------------
	// The object fields mapped to the table columns

	protected int m_ScheduleId; // [SCHEDULE_ID]
	protected int m_PolicyProfileId; // [POLICY_PROFILE_ID]

	//----------------------------------------------------------------
	// The names of columns

	public static final String SCHEDULE_ID = "SCHEDULE_ID";
	public static final String POLICY_PROFILE_ID = "POLICY_PROFILE_ID";

	//----------------------------------------------------------------
	static
	{
		// Each of the two columns gets its own ColumnInfo, both typed INTEGER.
		ColumnInfo colInfo;
		
		// Initialized column information for the table.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SCHEDULE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SCHEDULE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POLICY_PROFILE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(POLICY_PROFILE_ID, colInfo);

	}

	/**
	 * The getter method for the [SCHEDULE_ID] column.
	 */
	public int getScheduleId()
	{
		return m_ScheduleId;
	}

	/**
	 * The getter method for the [POLICY_PROFILE_ID] column.
	 */
	public int getPolicyProfileId()
	{
		return m_PolicyProfileId;
	}

	/**
	 * The setter method for the [SCHEDULE_ID] column.
	 */
	public void setScheduleId(int ScheduleId)
	{
		m_ScheduleId = ScheduleId;
	}

	/**
	 * The setter method for the [POLICY_PROFILE_ID] column.
	 */
	public void setPolicyProfileId(int PolicyProfileId)
	{
		m_PolicyProfileId = PolicyProfileId;
	}

	/**
	 * This method creates the string to hold all of the column data.
	 * 
	 * @return Contents of the record as a String
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		// Output is one line per column in "NAME:<two tabs>value" form.
		output.append("SCHEDULE_ID:\t\t");
		output.append(getScheduleId());
		output.append("\n");
		output.append("POLICY_PROFILE_ID:\t\t");
		output.append(getPolicyProfileId());
		output.append("\n");

		return output.toString();
	}

	/**
	 * This method clears contents of the record.
	 * This includes all of the columns (geters and setters).
	 */
	public void clear()
	{
		// Integer.MIN_VALUE marks both ids as cleared, since 0 could be a real id.
		m_ScheduleId = Integer.MIN_VALUE;
		m_PolicyProfileId = Integer.MIN_VALUE;
	}

	/**
	 * This method returns name of the table.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * This method returns column information for the specified column name.
	 * 
	 * @param String colName name of the requested column
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for any name other than the two columns registered above.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * This method returns information of all columns in the table.
	 */
	public static Hashtable getColumns()
	{
		// A shallow clone, so the static map itself cannot be changed through the result.
		return (Hashtable) (m_colList.clone());
	}

}
