package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

//CHECKSTYLE:OFF

/**
 * 
 * This is a Data class for the "T_RES_STAR_BACKEND_RAID_TYPE" DB table.
 * 
 * 
 */

public abstract class TResStarBackendRaidTypeTable
	extends DBTable
{
	/** Name of the table represented by this class */
	protected static final String TABLE_NM = "T_RES_STAR_BACKEND_RAID_TYPE";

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
	// This is the field m_WeightedIo.
	// ############
	protected short m_WeightedIo;


	// ####Names of the fields #####

	// ##Only the names are defined here.
	// ##They will be used in code to specify column names.
	
	public static final String ID = "ID";
	public static final String TYPE = "TYPE";
	/**
	 * This name is both the SQL column name and the m_colList key.
	 */
	public static final String WEIGHTED_IO = "WEIGHTED_IO";


	///////////
	// ColumnInfo definitions
	///////////

	//These declarations are a static block for filling the columns hash table
	static
	{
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

		// Create the ColumnInfo for WEIGHTED_IO
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WEIGHTED_IO);
		// SMALLINT matches the short field, so the weight must fit in -32768..32767.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(WEIGHTED_IO, colInfo);

	}

	/**
	 * Empty constructor
	 */
	public TResStarBackendRaidTypeTable()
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
	
	public short getWeightedIo()
	{
		return m_WeightedIo;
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
	public void setWeightedIo(short WeightedIo)
	{
		m_WeightedIo = WeightedIo;
	}
	

	///////////
	// toString method
	///////////	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append(ID);
		output.append(":\t\t");
		output.append(getId());
		output.append("\n");
	
		output.append(TYPE);
		output.append(":\t\t");
		output.append(getType());
		output.append("\n");
	
		output.append(WEIGHTED_IO);
		output.append(":\t\t");
		// A short appends as its decimal value, so an unset weight shows as -32768.
		output.append(getWeightedIo());
		output.append("\n");
	

		return output.toString();
	}
	
	///////////
	// Initializes internal data to indicate
	// all data is invalid/not set.
	///////////
	public void clear()
	{
		// Integer.MIN_VALUE and Short.MIN_VALUE mark the numeric fields as unset, so those values
		// cannot be real data.
		m_Id = Integer.MIN_VALUE;
		m_Type = DBConstants.INVALID_STRING_VALUE;
		m_WeightedIo = Short.MIN_VALUE;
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
	 	// Returns null for any name other than ID, TYPE or WEIGHTED_IO.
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
