package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract base holding one T_PLAN_SESSION row as typed fields, plus static column metadata shared
 * by every instance and subclass.
 */
public abstract class TPlanSessionTable extends DBTable
{
	protected static final String TABLE_NM = "T_PLAN_SESSION"; 
	/**
	 * Keyed by column name and filled once in the static block; lookups by other names return
	 * null.
	 */
	private static Hashtable m_colList = new Hashtable();

	//----------------------------------------------------------------
	// The object fields mapped to the table columns

	protected int m_SessionId; // [SESSION_ID]
	protected int m_ComputerId; // [COMPUTER_ID]
	protected String m_UserId; // [USER_ID]
	/**
	 * The DECIMAL column is held as a double, so values are stored in binary floating point.
	 */
	protected double m_LastModified; // [LAST_MODIFIED]

	//----------------------------------------------------------------
	// The names of columns

	public static final String SESSION_ID = "SESSION_ID";
	public static final String COMPUTER_ID = "COMPUTER_ID";
	public static final String USER_ID = "USER_ID";
	public static final String LAST_MODIFIED = "LAST_MODIFIED";

	//----------------------------------------------------------------
	static
	{
		// Each column gets a new ColumnInfo so that entries do not share settings.
		ColumnInfo colInfo;
		
		// Initialized column information for the table.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SESSION_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SESSION_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(COMPUTER_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_MODIFIED);
		// DECIMAL here pairs with the double field above, not with BigDecimal.
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put(LAST_MODIFIED, colInfo);

	}

	/**
	 * The getter method for the [SESSION_ID] column.
	 */
	public int getSessionId()
	{
		return m_SessionId;
	}

	/**
	 * The getter method for the [COMPUTER_ID] column.
	 */
	public int getComputerId()
	{
		return m_ComputerId;
	}

	/**
	 * The getter method for the [USER_ID] column.
	 */
	public String getUserId()
	{
		return m_UserId;
	}

	/**
	 * The getter method for the [LAST_MODIFIED] column.
	 */
	public double getLastModified()
	{
		return m_LastModified;
	}

	/**
	 * The setter method for the [SESSION_ID] column.
	 */
	public void setSessionId(int SessionId)
	{
		m_SessionId = SessionId;
	}

	/**
	 * The setter method for the [COMPUTER_ID] column.
	 */
	public void setComputerId(int ComputerId)
	{
		m_ComputerId = ComputerId;
	}

	/**
	 * The setter method for the [USER_ID] column.
	 */
	public void setUserId(String UserId)
	{
		m_UserId = UserId;
	}

	/**
	 * The setter method for the [LAST_MODIFIED] column.
	 */
	public void setLastModified(double LastModified)
	{
		m_LastModified = LastModified;
	}

	/**
	 * This method creates the string to hold all of the column data.
	 * 
	 * @return Contents of the record as a String
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append("SESSION_ID:\t\t");
		output.append(getSessionId());
		output.append("\n");
		output.append("COMPUTER_ID:\t\t");
		output.append(getComputerId());
		output.append("\n");
		output.append("USER_ID:\t\t");
		// A user id that was never set or cleared is null, and is printed as "null".
		output.append(getUserId());
		output.append("\n");
		output.append("LAST_MODIFIED:\t\t");
		output.append(getLastModified());
		output.append("\n");

		return output.toString();
	}

	/**
	 * This method clears contents of the record.
	 * This includes all of the columns (geters and setters).
	 */
	public void clear()
	{
		// The int ids are cleared to Integer.MIN_VALUE so a cleared id differs from 0.
		m_SessionId = Integer.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		// Cleared to the shared invalid-string constant rather than to null.
		m_UserId = DBConstants.INVALID_STRING_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative
		// one, so the cleared value is just above 0.
		m_LastModified = Double.MIN_VALUE;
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
		// Returns the shared ColumnInfo object itself, not a copy.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * This method returns information of all columns in the table.
	 */
	public static Hashtable getColumns()
	{
		// A shallow copy, so entries can be added or removed without touching the static map.
		return (Hashtable) (m_colList.clone());
	}

}
