package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The data for client access to the T_RES_SYSTEM_NAMES table. This class consists 
 * of methods to get and set the schema values and other table convenience methods.
 * 
 * 
 */
public abstract class TResSystemNamesTable extends DBTable
{
	/** The table name */
	protected static final String TABLE_NM = "T_RES_SYSTEM_NAMES";
	/** The list of columns */
	private static Hashtable m_colList = new Hashtable();

	static {
	       //Create the column descriptors once for each Table type
		ColumnInfo colInfo = new ColumnInfo();
		
		
		//create variables for each data field
		//and create a Hashtable of columns list
		colInfo.setTableName(TABLE_NM);
		// Only two columns are registered. SYSTEM_NAMES_ID is SMALLINT, so the matching field is a
		// short, limited to -32768..32767.
		colInfo.setName( "SYSTEM_NAMES_ID" );
   		colInfo.setDataType( java.sql.Types.SMALLINT );
   		// The key equals the SYSTEM_NAMES_ID constant, and lookups rely on that exact spelling.
   		m_colList.put( "SYSTEM_NAMES_ID", colInfo );
		// A fresh descriptor is needed here. Reusing the last one would overwrite the name and
		// type already stored under SYSTEM_NAMES_ID.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "SYSTEM_NAME" );
   		colInfo.setDataType( java.sql.Types.VARCHAR );
   		m_colList.put( "SYSTEM_NAME", colInfo );
    }

	/**
	 * FLD_DESCR:
	 * Unique ID for each name
	 *
	 */
	protected short m_SystemNamesId;
	/** SystemNamesId field */
	public static final String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID";
	/**
	 * FLD_DESCR:
	 * Name of the machine
	 *
	 */
	protected String m_SystemName;
	/** SystemName field */
	public static final String SYSTEM_NAME = "SYSTEM_NAME";

	/**
	 * Returns the value of SystemNamesId
	 *
	 * @return The value of SystemNamesId 
	 * 
	 */
	public short getSystemNamesId( ) {
		// Short.MIN_VALUE means unset, as assigned by clear().
		return m_SystemNamesId;
	}

	/**
	 * Returns the value of SystemName
	 *
	 * @return The value of SystemName 
	 * 
	 */
	public String getSystemName( ) {
		return m_SystemName;
	}

	/**
	 * Sets the value of SystemNamesId
	 *
	 * @param SystemNamesId SystemNamesId 
	 * 
	 */
	public void setSystemNamesId( short SystemNamesId ) {
		this.m_SystemNamesId = SystemNamesId;
	}
	
	/**
	 * Sets the value of SystemName
	 *
	 * @param SystemName SystemName 
	 * 
	 */
	public void setSystemName( String SystemName ) {
		this.m_SystemName = SystemName;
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
		// The short is printed as its decimal value. A cleared ID shows as -32768.
		output.append( "SYSTEM_NAMES_ID:\t\t" ).append( getSystemNamesId( ) ).append("\n");
		output.append( "SYSTEM_NAME:\t\t" ).append( getSystemName( ) ).append("\n");
		return output.toString( );
	}
	
	/**
	 * Clear all set elements
	 *
	 * 
	 */
	public void clear( ) {
			// Every field is reset to a sentinel rather than to zero, because zero may be a real
			// ID.
			m_SystemNamesId = Short.MIN_VALUE;
			m_SystemName = DBConstants.INVALID_STRING_VALUE;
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
		// Unknown or misspelled column names give null rather than an exception.
		return (ColumnInfo)m_colList.get( colName );
	}
	
	/**
	 * Gets the Hashtable of columns
	 *
	 * @return the Hashtable of columns.
	 *
	 */
	public static Hashtable getColumns( ) {
		// The clone protects the static map from callers. It is a copy of the map only, not of its
		// descriptors.
		return (Hashtable)m_colList.clone( );
	}
	
}
