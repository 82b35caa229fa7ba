/*
 * Holds one row of the T_PMM_FILTER table in memory and describes its nine columns. A private
 * static Hashtable, filled once at class load, maps each column-name constant to a ColumnInfo
 * holding the table name, the column name and a java.sql.Types code; the static lookups read that
 * map for all instances. Instance fields hold the row's values behind getters and setters, clear()
 * resets them to sentinels and toString() lists them. The class is abstract, so it is used through
 * a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPmmFilterTable extends DBTable{

    protected static final String TABLE_NM = "T_PMM_FILTER";
    /**
     * One map per table class; entries here are separate objects from same-named columns such as
     * NAME_KEY in the other table classes.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int                          m_ThreshId;
    protected short                        m_FilterType;
    protected String                       m_NameKey;
    protected String                       m_DescKey;
    protected short                        m_Origin;
    protected short                        m_Enabled;
    protected short                        m_ThreshLevel;
    protected short                        m_FiltOpr;
    /**
     * The only floating-point field among these tables, paired with the DOUBLE column type
     * registered below.
     */
    protected double                       m_FiltValue;

    /**
     * Serve as both the SQL column names and the map keys, so a change to one string changes both.
     */
    public static final String      THRESH_ID = "THRESH_ID";
    public static final String      FILTER_TYPE = "FILTER_TYPE";
    public static final String      NAME_KEY = "NAME_KEY";
    public static final String      DESC_KEY = "DESC_KEY";
    public static final String      ORIGIN = "ORIGIN";
    public static final String      ENABLED = "ENABLED";
    public static final String      THRESH_LEVEL = "THRESH_LEVEL";
    public static final String      FILT_OPR = "FILT_OPR";
    public static final String      FILT_VALUE = "FILT_VALUE";


    /**
     * Runs once at class initialization, before any lookup can read m_colList, and registers the
     * nine columns under their constants.
     */
    static
    {
	/* 
	 *Columns for THRESH_ID
	 */
	ColumnInfo colInfo;
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(THRESH_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(THRESH_ID, colInfo);

	/* 
	 *Columns for FILTER_TYPE
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(FILTER_TYPE);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(FILTER_TYPE, colInfo);

	/* 
	 *Columns for NAME_KEY
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(NAME_KEY);
	colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put(NAME_KEY, colInfo);

	/* 
	 *Columns for DESC_KEY
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(DESC_KEY);
	colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put(DESC_KEY, colInfo);

	/* 
	 *Columns for ORIGIN
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ORIGIN);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(ORIGIN, colInfo);

	/* 
	 *Columns for ENABLED
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ENABLED);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(ENABLED, colInfo);

	/* 
	 *Columns for THRESH_LEVEL
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(THRESH_LEVEL);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(THRESH_LEVEL, colInfo);

	/* 
	 *Columns for FILT_OPR
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(FILT_OPR);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(FILT_OPR, colInfo);

	/* 
	 *Columns for FILT_VALUE
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(FILT_VALUE);
	// DOUBLE matches the double field m_FiltValue, while the other numeric columns here are
	// SMALLINT or INTEGER.
	colInfo.setDataType(java.sql.Types.DOUBLE);
	m_colList.put(FILT_VALUE, colInfo);

    }
    
    /**
     * Fields start at Java defaults, 0, 0.0 or null, until clear() or the setters assign them.
     */
    public  TPmmFilterTable(){
	
    }
    /**
     * Get method for Thresh_id
     */
    public int getThreshId() {
	return m_ThreshId;
    }
    /**
     * Get method for Filter_type
     */
    public short getFilterType() {
	return m_FilterType;
    }
    /**
     * Get method for Name_key
     */
    public String getNameKey() {
	return m_NameKey;
    }
    /**
     * Get method for Desc_key
     */
    public String getDescKey() {
	return m_DescKey;
    }
    /**
     * Get method for Origin
     */
    public short getOrigin() {
	return m_Origin;
    }
    /**
     * Get method for Enabled
     */
    public short getEnabled() {
	return m_Enabled;
    }
    /**
     * Get method for Thresh_level
     */
    public short getThreshLevel() {
	return m_ThreshLevel;
    }
    /**
     * Get method for Filt_opr
     */
    public short getFiltOpr() {
	return m_FiltOpr;
    }
    /**
     * Get method for Filt_value
     */
    public double getFiltValue() {
	return m_FiltValue;
    }
    /**
     * Set method for Thresh_id
     */
    public void setThreshId(int ThreshId) {
	m_ThreshId = ThreshId;
    }
    /**
     * Set method for Filter_type
     */
    public void setFilterType(short FilterType) {
	m_FilterType = FilterType;
    }
    /**
     * Set method for Name_key
     */
    public void setNameKey(String NameKey) {
	m_NameKey = NameKey;
    }
    /**
     * Set method for Desc_key
     */
    public void setDescKey(String DescKey) {
	m_DescKey = DescKey;
    }
    /**
     * Set method for Origin
     */
    public void setOrigin(short Origin) {
	m_Origin = Origin;
    }
    /**
     * Set method for Enabled
     */
    public void setEnabled(short Enabled) {
	m_Enabled = Enabled;
    }
    /**
     * Set method for Thresh_level
     */
    public void setThreshLevel(short ThreshLevel) {
	m_ThreshLevel = ThreshLevel;
    }
    /**
     * Set method for Filt_opr
     */
    public void setFiltOpr(short FiltOpr) {
	m_FiltOpr = FiltOpr;
    }
    /**
     * Set method for Filt_value
     */
    public void setFiltValue(double FiltValue) {
	m_FiltValue = FiltValue;
    }

    /**
     * toString() returns a string representation of this table object
     * @return String
     */
    public String toString() {
	// Lists columns in declaration order as "NAME:\t\tvalue\n"; the double field prints in Java's
	// default form, so a value of 2.5 gives "FILT_VALUE:\t\t2.5" and 100 gives "100.0".
	StringBuffer output = new StringBuffer();
	output.append(THRESH_ID);
	output.append(":\t\t");
	output.append(getThreshId());
	output.append("\n");
	output.append(FILTER_TYPE);
	output.append(":\t\t");
	output.append(getFilterType());
	output.append("\n");
	output.append(NAME_KEY);
	output.append(":\t\t");
	output.append(getNameKey());
	output.append("\n");
	output.append(DESC_KEY);
	output.append(":\t\t");
	output.append(getDescKey());
	output.append("\n");
	output.append(ORIGIN);
	output.append(":\t\t");
	output.append(getOrigin());
	output.append("\n");
	output.append(ENABLED);
	output.append(":\t\t");
	output.append(getEnabled());
	output.append("\n");
	output.append(THRESH_LEVEL);
	output.append(":\t\t");
	output.append(getThreshLevel());
	output.append("\n");
	output.append(FILT_OPR);
	output.append(":\t\t");
	output.append(getFiltOpr());
	output.append("\n");
	output.append(FILT_VALUE);
	output.append(":\t\t");
	output.append(getFiltValue());
	output.append("\n");
	return output.toString();
    }
    
    public void clear(){
	// Each numeric field gets the MIN_VALUE constant of its own type, so a cleared THRESH_ID
	// prints as -2147483648 and the short fields as -32768.
	m_ThreshId = Integer.MIN_VALUE;
	m_FilterType = Short.MIN_VALUE;
	// String columns are reset to DBConstants.INVALID_STRING_VALUE rather than null.
	m_NameKey = DBConstants.INVALID_STRING_VALUE;
	m_DescKey = DBConstants.INVALID_STRING_VALUE;
	m_Origin = Short.MIN_VALUE;
	m_Enabled = Short.MIN_VALUE;
	m_ThreshLevel = Short.MIN_VALUE;
	m_FiltOpr = Short.MIN_VALUE;
	m_FiltValue = Double.MIN_VALUE;
    }

    public static String getTablename(){
	// Static access to the table name, usable without a row instance.
	return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName){
	// Exact, case-sensitive match on the constant's text: "FILT_OPR" returns its SMALLINT entry,
	// an unknown name returns null, and a null name throws NullPointerException.
	return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns(){
	// The returned copy can be changed without altering m_colList, but its ColumnInfo values are
	// the same objects the map holds.
	return (Hashtable)m_colList.clone();
    }

}
