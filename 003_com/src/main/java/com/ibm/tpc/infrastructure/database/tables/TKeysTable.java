package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The TKeysTable class represents the base class for the T_KEYS
 * database table columns. 
 */
public abstract class TKeysTable extends DBTable {

	protected static final String          TABLE_NM      = "T_KEYS";

    // Table column list
    private static Hashtable m_colList = new Hashtable();	    
    protected String                       m_LicenseKey;
    
	/**
     * LICENSE_KEY
     */
    public static final String LICENSE_KEY         = "LICENSE_KEY";

    static {
        ColumnInfo colInfo = new ColumnInfo();

        // LICENSE_KEY
        colInfo.setTableName(TABLE_NM); 
        colInfo.setName(LICENSE_KEY);
        colInfo.setDataType(java.sql.Types.VARCHAR);  //12
        // Keys in m_colList are the column name constants, so getColumnInfo finds this entry only
        // when given exactly LICENSE_KEY.
        m_colList.put(LICENSE_KEY,colInfo);
        
    }  
    
	/**
     * LICENSE_KEY
     */
    public String getLicenseKey()      { return m_LicenseKey;      }
      
    /**
     * LICENSE_KEY
     */
    public void setLicenseKey( String LicenseKey) {
        this.m_LicenseKey = LicenseKey;
    }
          
    /**
     * Returns a string that contains the content of the bean
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append( LICENSE_KEY+":\t\t" );
        // A null key appends the text "null" rather than failing, because StringBuffer.append
        // turns a null String into that word.
        output.append( getLicenseKey() );
        output.append( "\n" );        
        return output.toString();
    }

    public void clear() {
    	// Resets to the shared invalid-string marker rather than null, so a cleared bean can be
    	// told apart from one never filled.
    	m_LicenseKey = DBConstants.INVALID_STRING_VALUE;;
    }

	/**
	 * Returns the table name.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

    /**
     * Returns a ColumnInfo class that contains the information for 
     * the requested column.
     */
    public static ColumnInfo getColumnInfo( String colName ) {
        // Returns null for any name not put in the static block, including names that differ only
        // in case.
        return (ColumnInfo)m_colList.get( colName );
    }

    /**
     * Returns the Hashtable of column info for the table
     */
    public static Hashtable getColumns() {
        // Returns a shallow clone, so callers can add or remove entries without touching the
        // shared column list, but the ColumnInfo objects inside are still shared.
        return (Hashtable)m_colList.clone();
    } 

}
