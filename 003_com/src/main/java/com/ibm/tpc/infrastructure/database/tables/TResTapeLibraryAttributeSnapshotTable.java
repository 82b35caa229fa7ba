package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This abstract class represents the internal implementation
 * of T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT table. It provides access to this table.
 */

public abstract class TResTapeLibraryAttributeSnapshotTable extends DBTable {

    protected final static String TABLE_NM = "T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT";
    /**
     * Column metadata keyed by column name, filled once in the static block and separate from the
     * map of any other table class even where column names repeat.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * TAPE_LIBRARY_ID
     */
    protected int m_TapeLibraryId;

    /**
     * DETECTABLE
     */
    protected short m_Detectable;

    /**
     * OPERATIONAL_STATUS 
     */
    protected int m_OperationalStatus;

    /**
     * Attribute names
     */
    public final static String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    public final static String DETECTABLE = "DETECTABLE";
    public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    
    static {
		// Each column needs its own ColumnInfo instance, since the map keeps the reference and
		// reusing one object would overwrite earlier entries.
		ColumnInfo colInfo = new ColumnInfo();
	
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TAPE_LIBRARY_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(TAPE_LIBRARY_ID,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DETECTABLE,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS,colInfo);
    }

    /**
     * Data access methods for the column(s) in the table
     */
    public int getTapeLibraryId() {
	return m_TapeLibraryId;
    }

    public short getDetectable() {
	return m_Detectable;
    }

    public int getOperationalStatus() {
	return m_OperationalStatus;
    }

    public void setTapeLibraryId(int TapeLibraryId) {
	m_TapeLibraryId = TapeLibraryId;
    }

    public void setDetectable(short Detectable) {
	m_Detectable = Detectable;
    }

    public void setOperationalStatus(int OperationalStatus) {
	m_OperationalStatus = OperationalStatus;
    }

    /**
     * Print the object's attributes to a string.
     *
     * @return a string of all of the attributes
     */
    public String toString() {
	StringBuffer output = new StringBuffer();
	output.append(TAPE_LIBRARY_ID+":\t\t");
	output.append(getTapeLibraryId());
	output.append("\n");
	output.append(DETECTABLE+":\t\t");
	output.append(getDetectable());
	output.append("\n");
	output.append(OPERATIONAL_STATUS+":\t\t");
	output.append(getOperationalStatus());
	output.append("\n");
	return output.toString();
    }

    /**
     * Clear all the fields of the table and set them to their invalid marker values.
     *
     */
    public void clear() {

	// Integer.MIN_VALUE and Short.MIN_VALUE mark unset primitive columns, so a stored value equal
	// to the minimum reads as unset.
	m_TapeLibraryId = Integer.MIN_VALUE;
	m_Detectable = Short.MIN_VALUE;
	m_OperationalStatus = Integer.MIN_VALUE;
    }

	public static String getTablename(){
		return TABLE_NM;
	}

	/**
	 * Returns null for any name other than the three column constants.
	 */
	public static ColumnInfo getColumnInfo(String colName){
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Gets a list of columnInfo
	 * @return a copy of the column info table, keyed by column name
	 */
	public static Hashtable getColumns() {
		// A shallow copy: the returned map can be changed freely, but its ColumnInfo values are
		// the same objects this class holds.
		return (Hashtable)m_colList.clone();
	}
}
