package com.ibm.tpc.infrastructure.database.migration.id;

import java.util.Hashtable;

/**
 * Table description of T_IDENTIFIER, which holds the next identifier value
 * for each ID type.
 */
public abstract  class TIdentifierTable extends DBTable {

    /**
     * The name is unqualified, so callers that need a schema prepend it themselves.
     */
    protected static final String TABLE_NM = "T_IDENTIFIER";

	/**
	 * This table is filled once by the static initializer and shared by every instance.
	 */
	private static Hashtable m_colList = new Hashtable();
    protected int m_IdType;
    protected int m_Identifier;

	public static final String ID_TYPE = "ID_TYPE";

	public static final String IDENTIFIER = "IDENTIFIER";

	static {
		ColumnInfo colInfo = null;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ID_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ID_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IDENTIFIER);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(IDENTIFIER, colInfo);

	}

    public int getIdType () { return (m_IdType); }
    public int getIdentifier () { return (m_Identifier); }

    public void setIdType (int IdType) { m_IdType = IdType; return; }
    public void setIdentifier (int Identifier) { m_Identifier = Identifier; return; }

	/**
	Converts the identifier object into a printable string
	@return String representing the identifer object
	**/
    public String toString() {
	StringBuffer output = new StringBuffer();
	output.append("ID_TYPE:\t\t");
	output.append(getIdType());
	output.append("\n");
	output.append("IDENTIFIER:\t\t");
	output.append(getIdentifier());
	output.append("\n");

	return output.toString();
    }

	/**
	clear or define the identifier row for
	 the object.  
	**/
    public void clear() {
		// Integer.MIN_VALUE is the marker for "not set" that the key checks and setNonKeyValues
		// look for, so a real identifier or type can never take this value.
		m_IdType = Integer.MIN_VALUE;
		m_Identifier = Integer.MIN_VALUE;
		return;
    }

	/**
	Static method which returns the name of the table.
	@return table name
	**/
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	Use this method to get the information about a column.
	@param colName Column Name WITHOUT table name prepended or any 
	other characters.
	@return ColumnInfo object which contains information about the column,
	or null if the column is unknown.
	**/
	public static ColumnInfo getColumnInfo(String colName) {
		// Keys are bare column names such as ID_TYPE. A name that is qualified or unknown gives
		// null.
		return((ColumnInfo) m_colList.get(colName));
	}

	/**
	Get a list of <ColumnInfo> columns
	@return Hashtable containing <ColumnInfo> object keyed by 
	colName
	**/
	public static Hashtable getColumns(){
		// Returns a shallow copy, so callers can change the map without affecting the shared
		// column list.
		return((Hashtable)m_colList.clone());
	}

}
