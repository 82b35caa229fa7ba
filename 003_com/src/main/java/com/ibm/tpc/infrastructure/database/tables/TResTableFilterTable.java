package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The data for client access to the T_RES_TABLE_FILTER table. This class consists 
 * of methods to get and set the schema values and other table convenience methods.
 * 
 * 
 */
public abstract class TResTableFilterTable extends DBTable
{
	/** The table name */
	protected static final String TABLE_NM = "T_RES_TABLE_FILTER";
	/** The list of columns */
	private static Hashtable m_colList = new Hashtable();

	static {
	       //Create the column descriptors once for each Table type
		ColumnInfo colInfo = new ColumnInfo();
		
		
		//create variables for each data field
		//and create a Hashtable of columns list
		colInfo.setTableName(TABLE_NM);
		// Seven columns are registered. The four IDs are INTEGER and map to int fields; the three
		// table identifiers are VARCHAR and map to String fields.
		colInfo.setName( "GROUP_ID" );
   		colInfo.setDataType( java.sql.Types.INTEGER );
   		// The key must equal the GROUP_ID constant so getColumnInfo(GROUP_ID) resolves.
   		m_colList.put( "GROUP_ID", colInfo );
		// A new descriptor for each column keeps each map entry independent; without it every key
		// would end up with the last name and type.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "FILTER_ID" );
   		colInfo.setDataType( java.sql.Types.INTEGER );
   		m_colList.put( "FILTER_ID", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "COMPUTER_ID" );
   		colInfo.setDataType( java.sql.Types.INTEGER );
   		m_colList.put( "COMPUTER_ID", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "DATABASE_ID" );
   		colInfo.setDataType( java.sql.Types.INTEGER );
   		m_colList.put( "DATABASE_ID", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// TABLE_CREATOR, TABLE_NAME and TABLE_DB are VARCHAR and are held as Strings, which may be
		// null when never set.
		colInfo.setName( "TABLE_CREATOR" );
   		colInfo.setDataType( java.sql.Types.VARCHAR );
   		m_colList.put( "TABLE_CREATOR", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "TABLE_NAME" );
   		colInfo.setDataType( java.sql.Types.VARCHAR );
   		m_colList.put( "TABLE_NAME", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "TABLE_DB" );
   		colInfo.setDataType( java.sql.Types.VARCHAR );
   		m_colList.put( "TABLE_DB", colInfo );
    }

	/**
	 * FLD_DESCR:
	 * Used to separate the constraints specified in multiple entries into one set
	 *
	 */
	protected int m_GroupId;
	/** GroupId field */
	public static final String GROUP_ID = "GROUP_ID";
	/**
	 * FLD_DESCR:
	 * Joins constraints specified on the same filter
	 *
	 */
	protected int m_FilterId;
	/** FilterId field */
	public static final String FILTER_ID = "FILTER_ID";
	/**
	 * FLD_DESCR:
	 * Computer to filter by
	 *
	 */
	protected int m_ComputerId;
	/** ComputerId field */
	public static final String COMPUTER_ID = "COMPUTER_ID";
	/**
	 * FLD_DESCR:
	 * Database to filter by
	 *
	 */
	protected int m_DatabaseId;
	/** DatabaseId field */
	public static final String DATABASE_ID = "DATABASE_ID";
	/**
	 * FLD_DESCR:
	 * Creator of the tables to filter by
	 *
	 */
	protected String m_TableCreator;
	/** TableCreator field */
	public static final String TABLE_CREATOR = "TABLE_CREATOR";
	/**
	 * FLD_DESCR:
	 * Name of the tables to filter by
	 *
	 */
	protected String m_TableName;
	/** TableName field */
	public static final String TABLE_NAME = "TABLE_NAME";
	/**
	 * FLD_DESCR:
	 * Database of the tables to filter by
	 *
	 */
	protected String m_TableDb;
	/** TableDb field */
	public static final String TABLE_DB = "TABLE_DB";
	
	/**
	 * Returns the value of GroupId
	 *
	 * @return The value of GroupId 
	 * 
	 */
	public int getGroupId( ) {
		// Returns Integer.MIN_VALUE after clear(), which callers treat as not set.
		return m_GroupId;
	}

	/**
	 * Returns the value of FilterId
	 *
	 * @return The value of FilterId 
	 * 
	 */
	public int getFilterId( ) {
		return m_FilterId;
	}

	/**
	 * Returns the value of ComputerId
	 *
	 * @return The value of ComputerId 
	 * 
	 */
	public int getComputerId( ) {
		return m_ComputerId;
	}

	/**
	 * Returns the value of DatabaseId
	 *
	 * @return The value of DatabaseId 
	 * 
	 */
	public int getDatabaseId( ) {
		return m_DatabaseId;
	}

	/**
	 * Returns the value of TableCreator
	 *
	 * @return The value of TableCreator 
	 * 
	 */
	public String getTableCreator( ) {
		// Returns null if never set, or the shared invalid marker after clear().
		return m_TableCreator;
	}

	/**
	 * Returns the value of TableName
	 *
	 * @return The value of TableName 
	 * 
	 */
	public String getTableName( ) {
		return m_TableName;
	}

	/**
	 * Returns the value of TableDb
	 *
	 * @return The value of TableDb 
	 * 
	 */
	public String getTableDb( ) {
		return m_TableDb;
	}

	/**
	 * Sets the value of GroupId
	 *
	 * @param GroupId GroupId 
	 * 
	 */
	public void setGroupId( int GroupId ) {
		// No range check is made; any int, including the MIN_VALUE sentinel, is stored as given.
		this.m_GroupId = GroupId;
	}
	
	/**
	 * Sets the value of FilterId
	 *
	 * @param FilterId FilterId 
	 * 
	 */
	public void setFilterId( int FilterId ) {
		this.m_FilterId = FilterId;
	}
	
	/**
	 * Sets the value of ComputerId
	 *
	 * @param ComputerId ComputerId 
	 * 
	 */
	public void setComputerId( int ComputerId ) {
		this.m_ComputerId = ComputerId;
	}
	
	/**
	 * Sets the value of DatabaseId
	 *
	 * @param DatabaseId DatabaseId 
	 * 
	 */
	public void setDatabaseId( int DatabaseId ) {
		this.m_DatabaseId = DatabaseId;
	}
	
	/**
	 * Sets the value of TableCreator
	 *
	 * @param TableCreator TableCreator 
	 * 
	 */
	public void setTableCreator( String TableCreator ) {
		this.m_TableCreator = TableCreator;
	}
	
	/**
	 * Sets the value of TableName
	 *
	 * @param TableName TableName 
	 * 
	 */
	public void setTableName( String TableName ) {
		this.m_TableName = TableName;
	}
	
	/**
	 * Sets the value of TableDb
	 *
	 * @param TableDb TableDb 
	 * 
	 */
	public void setTableDb( String TableDb ) {
		this.m_TableDb = TableDb;
	}
	
	/**
	 * Print set data fields as String
	 *
	 * @return string representing set data fields
	 * 
	 */
	@Override
	public String toString( ) {
		StringBuffer output = new StringBuffer( );
		// Each line is the column name, two tabs, and the value. Cleared int fields print as
		// -2147483648.
		output.append( "GROUP_ID:\t\t" ).append( getGroupId( ) ).append("\n");
		output.append( "FILTER_ID:\t\t" ).append( getFilterId( ) ).append("\n");
		output.append( "COMPUTER_ID:\t\t" ).append( getComputerId( ) ).append("\n");
		output.append( "DATABASE_ID:\t\t" ).append( getDatabaseId( ) ).append("\n");
		// A null string prints as "null" here, not as an empty value.
		output.append( "TABLE_CREATOR:\t\t" ).append( getTableCreator( ) ).append("\n");
		output.append( "TABLE_NAME:\t\t" ).append( getTableName( ) ).append("\n");
		output.append( "TABLE_DB:\t\t" ).append( getTableDb( ) ).append("\n");
		return output.toString( );
	}
	
	/**
	 * Clear all set elements
	 *
	 * 
	 */
	public void clear( ) {
			// Integer.MIN_VALUE marks the four ID columns as unset. A genuine ID of -2147483648
			// would read as cleared.
			m_GroupId = Integer.MIN_VALUE;
			m_FilterId = Integer.MIN_VALUE;
			m_ComputerId = Integer.MIN_VALUE;
			m_DatabaseId = Integer.MIN_VALUE;
			// All three string columns share the same invalid marker, so a cleared row cannot be
			// told apart field by field.
			m_TableCreator = DBConstants.INVALID_STRING_VALUE;
			m_TableName = DBConstants.INVALID_STRING_VALUE;
			m_TableDb = DBConstants.INVALID_STRING_VALUE;
	}
	
	/**
	 * Gets the table name
	 *
	 * @return the table name
	 * 
	 */
	public static String getTablename( ) {
		return TABLE_NM;
	}
	
	/**
	 * Gets the column info
	 *
	 * @param colName column name
	 *
	 * @return the column info
	 * 
	 */
	public static ColumnInfo getColumnInfo( String colName ) {
		// Gives null for a name outside the seven registered columns.
		return (ColumnInfo)m_colList.get( colName );
	}
	
	/**
	 * Gets the Hashtable of columns
	 *
	 * @return the Hashtable of columns.
	 *
	 */
	public static Hashtable getColumns( ) {
		// The returned map can be changed freely, but changing a ColumnInfo in it changes the one
		// this class hands out.
		return (Hashtable)m_colList.clone( );
	}
	
}
