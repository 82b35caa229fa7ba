package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

//CHECKSTYLE:OFF

/**
 * 
 * This is a Data class for the "T_RES_SPC_POLICY" DB table.
 * 
 * 
 */

public abstract class TResSpcPolicyTable
	extends DBTable
{
	/** Name of the table represented by this class */
	protected static final String TABLE_NM = "T_RES_SPC_POLICY";

	/**
	 * This Hashtable holds ColumnInfo objects for each column of
	 * this table. Uses the column name as a key.
	 */
	private static Hashtable m_colList = new Hashtable();

	// ####Field definitions for table #####
	
	// ##The java equivalent of the fields, using the correct getter/setters for each.##


	// ############ 
	// This is the field m_SpcPolicyId.
	// ############
	protected short m_SpcPolicyId;


	// ############ 
	// This is the field m_Description.
	// ############
	protected String m_Description;


	// ####Names of the fields #####

	// ##Only the names are defined here.
	// ##They will be used in code to specify column names.
	
	public static final String SPC_POLICY_ID = "SPC_POLICY_ID";
	/**
	 * This name is both the SQL column name and the m_colList key.
	 */
	public static final String DESCRIPTION = "DESCRIPTION";


	///////////
	// ColumnInfo definitions
	///////////

	//These declarations are a static block for filling the columns hash table
	static
	{
		ColumnInfo colInfo;
		// Create the ColumnInfo for SPC_POLICY_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPC_POLICY_ID);
		// SMALLINT pairs with the short field; an id outside the short range cannot be held.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SPC_POLICY_ID, colInfo);

		// Create the ColumnInfo for DESCRIPTION
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);

	}

	/**
	 * Empty constructor
	 */
	public TResSpcPolicyTable()
	{
	}
	
	///////////
	// Getters
	///////////
	public short getSpcPolicyId()
	{
		return m_SpcPolicyId;
	}
	
	public String getDescription()
	{
		return m_Description;
	}
	

	///////////
	// Setters
	///////////
	public void setSpcPolicyId(short SpcPolicyId)
	{
		m_SpcPolicyId = SpcPolicyId;
	}
	public void setDescription(String Description)
	{
		m_Description = Description;
	}
	

	///////////
	// toString method
	///////////	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(SPC_POLICY_ID);
		output.append(":\t\t");
		output.append(getSpcPolicyId());
		output.append("\n");
	
		output.append(DESCRIPTION);
		output.append(":\t\t");
		// A null description prints as "null".
		output.append(getDescription());
		output.append("\n");
	

		return output.toString();
	}
	
	///////////
	// Initializes internal data to indicate
	// all data is invalid/not set.
	///////////
	public void clear()
	{
		// Short.MIN_VALUE marks the id as unset, and DBConstants.INVALID_STRING_VALUE marks the
		// description as unset.
		m_SpcPolicyId = Short.MIN_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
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
	 	// Returns null for any name other than the two columns.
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
