package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The data for client access to the T_RES_SYSTEM_NAMES_SNAPSHOT table. This class consists 
 * of methods to get and set the schema values and other table convenience methods.
 * 
 * 
 */
public abstract class TResSystemNamesSnapshotTable extends DBTable
{
	/** The table name */
	protected static final String TABLE_NM = "T_RES_SYSTEM_NAMES_SNAPSHOT";
	/** The list of columns */
	private static Hashtable m_colList = new Hashtable();

	static {
	       //Create the column descriptors once for each Table type
		ColumnInfo colInfo = new ColumnInfo();
		
		
		//create variables for each data field
		//and create a Hashtable of columns list
		colInfo.setTableName(TABLE_NM);
		// Each column gets its own ColumnInfo. The variable is reassigned to a new instance before
		// the next column, so the map entries never share one mutable descriptor.
		colInfo.setName( "SNAPSHOT_ID" );
   		// SMALLINT here matches the short type of m_SystemNamesId. If one of them changes, the
   		// other must change with it.
   		colInfo.setDataType( java.sql.Types.INTEGER );
   		// The map key is the same text as the public column constant, so
   		// getColumnInfo(SNAPSHOT_ID) finds this entry.
   		m_colList.put( "SNAPSHOT_ID", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "SYSTEM_NAMES_ID" );
   		colInfo.setDataType( java.sql.Types.SMALLINT );
   		m_colList.put( "SYSTEM_NAMES_ID", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "SYSTEM_NAME" );
   		colInfo.setDataType( java.sql.Types.VARCHAR );
   		m_colList.put( "SYSTEM_NAME", colInfo );
    }

	/**
	 * FLD_DESCR:
	 * ID of the snapshot
	 *
	 */
	protected int m_SnapshotId;
	/** SnapshotId field */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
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
	 * Returns the value of SnapshotId
	 *
	 * @return The value of SnapshotId 
	 * 
	 */
	public int getSnapshotId( ) {
		// Returns Integer.MIN_VALUE after clear() until the value is set again.
		return m_SnapshotId;
	}

	/**
	 * Returns the value of SystemNamesId
	 *
	 * @return The value of SystemNamesId 
	 * 
	 */
	public short getSystemNamesId( ) {
		// Returns Short.MIN_VALUE (-32768) after clear() until the value is set again.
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
	 * Sets the value of SnapshotId
	 *
	 * @param SnapshotId SnapshotId 
	 * 
	 */
	public void setSnapshotId( int SnapshotId ) {
		this.m_SnapshotId = SnapshotId;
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
		// A String appended as null prints as "null", so this output never fails on unset fields.
		output.append( "SNAPSHOT_ID:\t\t" ).append( getSnapshotId( ) ).append("\n");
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
			// MIN_VALUE marks the field as unset. A stored value equal to the type's minimum
			// cannot be told apart from a cleared one.
			m_SnapshotId = Integer.MIN_VALUE;
			m_SystemNamesId = Short.MIN_VALUE;
			// The string field takes the shared invalid marker rather than null, so cleared and
			// never-set objects can differ.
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
		// Returns null for a name that is not a column of this table. Hashtable rejects a null key
		// with NullPointerException.
		return (ColumnInfo)m_colList.get( colName );
	}
	
	/**
	 * Gets the Hashtable of columns
	 *
	 * @return the Hashtable of columns.
	 *
	 */
	public static Hashtable getColumns( ) {
		// This is a shallow copy. Callers may add or remove entries without touching the table's
		// own map, but the ColumnInfo objects inside are shared.
		return (Hashtable)m_colList.clone( );
	}
	
}
