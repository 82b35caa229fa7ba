package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

//CHECKSTYLE:OFF

/**
 * 
 * This is a Data class for the "T_RES_SPC2SPOOL" DB table.
 * 
 * 
 */

public abstract class TResSpc2spoolTable
	extends DBTable
{
	/** Name of the table represented by this class */
	protected static final String TABLE_NM = "T_RES_SPC2SPOOL";

	/**
	 * This Hashtable holds ColumnInfo objects for each column of
	 * this table. Uses the column name as a key.
	 */
	private static Hashtable m_colList = new Hashtable();

	// ####Field definitions for table #####
	
	// ##The java equivalent of the fields, using the correct getter/setters for each.##


	// ############ 
	// This is the field m_SpcId.
	// ############
	protected int m_SpcId;


	// ############ 
	// This is the field m_PoolId.
	// ############
	protected int m_PoolId;


	// ####Names of the fields #####

	// ##Only the names are defined here.
	// ##They will be used in code to specify column names.
	
	public static final String SPC_ID = "SPC_ID";
	/**
	 * This name is both the SQL column name and the m_colList key.
	 */
	public static final String POOL_ID = "POOL_ID";


	///////////
	// ColumnInfo definitions
	///////////

	//These declarations are a static block for filling the columns hash table
	static
	{
		// Runs once at class load; both columns of this table are INTEGER to match the int fields.
		ColumnInfo colInfo;
		// Create the ColumnInfo for SPC_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SPC_ID, colInfo);

		// Create the ColumnInfo for POOL_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POOL_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(POOL_ID, colInfo);

	}

	/**
	 * Empty constructor
	 */
	public TResSpc2spoolTable()
	{
	}
	
	///////////
	// Getters
	///////////
	public int getSpcId()
	{
		return m_SpcId;
	}
	
	public int getPoolId()
	{
		return m_PoolId;
	}
	

	///////////
	// Setters
	///////////
	public void setSpcId(int SpcId)
	{
		m_SpcId = SpcId;
	}
	public void setPoolId(int PoolId)
	{
		m_PoolId = PoolId;
	}
	

	///////////
	// toString method
	///////////	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(SPC_ID);
		output.append(":\t\t");
		// Both values print as plain ints, so an unset field shows as -2147483648.
		output.append(getSpcId());
		output.append("\n");
	
		output.append(POOL_ID);
		output.append(":\t\t");
		output.append(getPoolId());
		output.append("\n");
	

		return output.toString();
	}
	
	///////////
	// Initializes internal data to indicate
	// all data is invalid/not set.
	///////////
	public void clear()
	{
		// Integer.MIN_VALUE marks each id as unset; a real row must not use that value.
		m_SpcId = Integer.MIN_VALUE;
		m_PoolId = Integer.MIN_VALUE;
	}

	/**
	 * Returns the SQL table name.
	 *
	 * @return SQL table name.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns the ColumnInfo object for the specified column.
	 *
	 * @return ColumnInfo object.
	 */
	 public static ColumnInfo getColumnInfo(String colName)
	 {
	 	// Returns null for any name other than SPC_ID or POOL_ID.
	 	return (ColumnInfo)m_colList.get(colName);
	 }

	/**
	 * Returns the map of ColumnInfo objects.
	 *
	 * @return Hashtable object containing ColumnInfo objects.
	 */
	 public static Hashtable getColumns()
	 {
	 	// Shallow copy: callers can change the returned map freely, but they share its ColumnInfo
	 	// objects.
	 	return (Hashtable)m_colList.clone();
	 }
}


//CHECKSTYLE:ON
