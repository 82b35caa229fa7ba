package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

//CHECKSTYLE:OFF

/**
 * 
 * This is a Data class for the "T_RES_STAR_BACKEND_DISK_TYPE" DB table.
 * 
 * 
 */

public abstract class TResStarBackendDiskTypeTable
	extends DBTable
{
	/** Name of the table represented by this class */
	protected static final String TABLE_NM = "T_RES_STAR_BACKEND_DISK_TYPE";

	/**
	 * This Hashtable holds ColumnInfo objects for each column of
	 * this table. Uses the column name as a key.
	 */
	private static Hashtable m_colList = new Hashtable();

	// ####Field definitions for table #####
	
	// ##The java equivalent of the fields, using the correct getter/setters for each.##


	// ############ 
	// This is the field m_Id.
	// ############
	protected int m_Id;


	// ############ 
	// This is the field m_Type.
	// ############
	protected String m_Type;


	// ############ 
	// This is the field m_Description.
	// ############
	protected String m_Description;


	// ############ 
	// This is the field m_Iops.
	// ############
	protected int m_Iops;


	// ####Names of the fields #####

	// ##Only the names are defined here.
	// ##They will be used in code to specify column names.
	
	public static final String ID = "ID";
	/**
	 * TYPE is VARCHAR in this table, unlike the SMALLINT TYPE column in other tables, so code must
	 * not assume one type for columns that share a name.
	 */
	public static final String TYPE = "TYPE";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String IOPS = "IOPS";


	///////////
	// ColumnInfo definitions
	///////////

	//These declarations are a static block for filling the columns hash table
	static
	{
		// Runs once at class load; each recorded data type matches its Java field type.
		ColumnInfo colInfo;
		// Create the ColumnInfo for ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ID, colInfo);

		// Create the ColumnInfo for TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(TYPE, colInfo);

		// Create the ColumnInfo for DESCRIPTION
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);

		// Create the ColumnInfo for IOPS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// IOPS is held as an int, so values past Integer.MAX_VALUE cannot be stored.
		colInfo.setName(IOPS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(IOPS, colInfo);

	}

	/**
	 * Empty constructor
	 */
	public TResStarBackendDiskTypeTable()
	{
	}
	
	///////////
	// Getters
	///////////
	public int getId()
	{
		return m_Id;
	}
	
	public String getType()
	{
		return m_Type;
	}
	
	public String getDescription()
	{
		return m_Description;
	}
	
	public int getIops()
	{
		return m_Iops;
	}
	

	///////////
	// Setters
	///////////
	public void setId(int Id)
	{
		m_Id = Id;
	}
	public void setType(String Type)
	{
		m_Type = Type;
	}
	public void setDescription(String Description)
	{
		m_Description = Description;
	}
	public void setIops(int Iops)
	{
		m_Iops = Iops;
	}
	

	///////////
	// toString method
	///////////	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(ID);
		output.append(":\t\t");
		// Unset int fields print as -2147483648, and null strings print as "null".
		output.append(getId());
		output.append("\n");
	
		output.append(TYPE);
		output.append(":\t\t");
		output.append(getType());
		output.append("\n");
	
		output.append(DESCRIPTION);
		output.append(":\t\t");
		output.append(getDescription());
		output.append("\n");
	
		output.append(IOPS);
		output.append(":\t\t");
		output.append(getIops());
		output.append("\n");
	

		return output.toString();
	}
	
	///////////
	// Initializes internal data to indicate
	// all data is invalid/not set.
	///////////
	public void clear()
	{
		// Integer.MIN_VALUE marks an int as unset, and DBConstants.INVALID_STRING_VALUE marks a
		// string as unset.
		m_Id = Integer.MIN_VALUE;
		m_Type = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_Iops = Integer.MIN_VALUE;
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
	 	// Returns null for a name that is not one of the four columns.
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
