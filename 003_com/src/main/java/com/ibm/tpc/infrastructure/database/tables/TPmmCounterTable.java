/*
 * Holds one row of the T_PMM_COUNTER table in memory and describes its fifteen columns. The static
 * initializer runs once at class load and fills a private Hashtable with a ColumnInfo per column:
 * table name, column name and java.sql.Types code. The static lookups serve all instances from
 * that map. Each instance stores one row in protected fields with matching getters and setters.
 * clear() loads the fields with sentinel values, toString() prints them one per line, and the
 * class is abstract, so it is used through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPmmCounterTable extends DBTable{

    protected static final String TABLE_NM = "T_PMM_COUNTER";
    /**
     * This class's own column map, separate from the maps of the other table classes even where
     * column names repeat, such as NAME_KEY or CATEGORY_ID.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Each field's Java type follows its column's Types code below: short for SMALLINT, int for
     * INTEGER and String for CHAR.
     */
    protected short                        m_SummType;
    protected short                        m_DevType;
    protected short                        m_CompType;
    protected short                        m_CtrType;
    protected String                       m_NameKey;
    protected String                       m_AbbrevKey;
    protected String                       m_DescKey;
    protected short                        m_DataType;
    protected short                        m_UnitType;
    protected short                        m_Precision;
    protected short                        m_Ascending;
    protected String                       m_PmTable;
    protected String                       m_PmColumn;
    protected int                          m_CategoryId;
    protected String                       m_IsMain;

    /**
     * Used both as the SQL column names and as the keys of m_colList, so each must stay identical
     * to the name given to its ColumnInfo.
     */
    public static final String      SUMM_TYPE = "SUMM_TYPE";
    public static final String      DEV_TYPE = "DEV_TYPE";
    public static final String      COMP_TYPE = "COMP_TYPE";
    public static final String      CTR_TYPE = "CTR_TYPE";
    public static final String      NAME_KEY = "NAME_KEY";
    public static final String      ABBREV_KEY = "ABBREV_KEY";
    public static final String      DESC_KEY = "DESC_KEY";
    public static final String      DATA_TYPE = "DATA_TYPE";
    public static final String      UNIT_TYPE = "UNIT_TYPE";
    public static final String      PRECISION = "PRECISION";
    public static final String      ASCENDING = "ASCENDING";
    public static final String      PM_TABLE = "PM_TABLE";
    public static final String      PM_COLUMN = "PM_COLUMN";
    public static final String      CATEGORY_ID = "CATEGORY_ID";
    public static final String      IS_MAIN = "IS_MAIN";


    /**
     * Runs once, when the class is initialized, before any static method or constructor can use
     * m_colList; each block repeats the same four steps, and putting a second entry under an
     * existing key would replace the first.
     */
    static
    {
	/* 
	 *Columns for SUMM_TYPE
	 */
	ColumnInfo colInfo;
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(SUMM_TYPE);
	// SMALLINT matches the short field, so values read into m_SummType fit in -32768 to 32767.
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(SUMM_TYPE, colInfo);

	/* 
	 *Columns for DEV_TYPE
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(DEV_TYPE);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(DEV_TYPE, colInfo);

	/* 
	 *Columns for COMP_TYPE
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(COMP_TYPE);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(COMP_TYPE, colInfo);

	/* 
	 *Columns for CTR_TYPE
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CTR_TYPE);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(CTR_TYPE, colInfo);

	/* 
	 *Columns for NAME_KEY
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(NAME_KEY);
	// The key and description columns are declared as CHAR here, while the category table declares
	// its NAME_KEY as VARCHAR.
	colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put(NAME_KEY, colInfo);

	/* 
	 *Columns for ABBREV_KEY
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ABBREV_KEY);
	colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put(ABBREV_KEY, colInfo);

	/* 
	 *Columns for DESC_KEY
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(DESC_KEY);
	colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put(DESC_KEY, colInfo);

	/* 
	 *Columns for DATA_TYPE
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(DATA_TYPE);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(DATA_TYPE, colInfo);

	/* 
	 *Columns for UNIT_TYPE
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(UNIT_TYPE);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(UNIT_TYPE, colInfo);

	/* 
	 *Columns for PRECISION
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(PRECISION);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(PRECISION, colInfo);

	/* 
	 *Columns for ASCENDING
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ASCENDING);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(ASCENDING, colInfo);

	/* 
	 *Columns for PM_TABLE
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(PM_TABLE);
	colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put(PM_TABLE, colInfo);

	/* 
	 *Columns for PM_COLUMN
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(PM_COLUMN);
	colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put(PM_COLUMN, colInfo);

	/* 
	 *Columns for CATEGORY_ID
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CATEGORY_ID);
	// CATEGORY_ID has the same name and INTEGER type as in TPmmCategoryTable, but the ColumnInfo
	// built here is a separate object whose table name is T_PMM_COUNTER.
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(CATEGORY_ID, colInfo);

	/* 
	 *Columns for IS_MAIN
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(IS_MAIN);
	colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put(IS_MAIN, colInfo);

    }
    
    /**
     * Leaves numeric fields at 0 and string fields at null; clear() is what sets the sentinel
     * values.
     */
    public  TPmmCounterTable(){
	
    }
    /**
     * Get method for Summ_type
     */
    public short getSummType() {
	return m_SummType;
    }
    /**
     * Get method for Dev_type
     */
    public short getDevType() {
	return m_DevType;
    }
    /**
     * Get method for Comp_type
     */
    public short getCompType() {
	return m_CompType;
    }
    /**
     * Get method for Ctr_type
     */
    public short getCtrType() {
	return m_CtrType;
    }
    /**
     * Get method for Name_key
     */
    public String getNameKey() {
	return m_NameKey;
    }
    /**
     * Get method for Abbrev_key
     */
    public String getAbbrevKey() {
	return m_AbbrevKey;
    }
    /**
     * Get method for Desc_key
     */
    public String getDescKey() {
	return m_DescKey;
    }
    /**
     * Get method for Data_type
     */
    public short getDataType() {
	return m_DataType;
    }
    /**
     * Get method for Unit_type
     */
    public short getUnitType() {
	return m_UnitType;
    }
    /**
     * Get method for Precision
     */
    public short getPrecision() {
	return m_Precision;
    }
    /**
     * Get method for Ascending
     */
    public short getAscending() {
	return m_Ascending;
    }
    /**
     * Get method for Pm_table
     */
    public String getPmTable() {
	return m_PmTable;
    }
    /**
     * Get method for Pm_column
     */
    public String getPmColumn() {
	return m_PmColumn;
    }
    /**
     * Get method for Category_id
     */
    public int getCategoryId() {
	return m_CategoryId;
    }
    /**
     * Get method for Is_main
     */
    public String getIsMain() {
	return m_IsMain;
    }
    /**
     * Set method for Summ_type
     */
    public void setSummType(short SummType) {
	// The parameter is a short, so an int value needs an explicit cast such as setSummType((short)
	// 3), and casting a value above 32767 wraps to a negative number.
	m_SummType = SummType;
    }
    /**
     * Set method for Dev_type
     */
    public void setDevType(short DevType) {
	m_DevType = DevType;
    }
    /**
     * Set method for Comp_type
     */
    public void setCompType(short CompType) {
	m_CompType = CompType;
    }
    /**
     * Set method for Ctr_type
     */
    public void setCtrType(short CtrType) {
	m_CtrType = CtrType;
    }
    /**
     * Set method for Name_key
     */
    public void setNameKey(String NameKey) {
	m_NameKey = NameKey;
    }
    /**
     * Set method for Abbrev_key
     */
    public void setAbbrevKey(String AbbrevKey) {
	m_AbbrevKey = AbbrevKey;
    }
    /**
     * Set method for Desc_key
     */
    public void setDescKey(String DescKey) {
	m_DescKey = DescKey;
    }
    /**
     * Set method for Data_type
     */
    public void setDataType(short DataType) {
	m_DataType = DataType;
    }
    /**
     * Set method for Unit_type
     */
    public void setUnitType(short UnitType) {
	m_UnitType = UnitType;
    }
    /**
     * Set method for Precision
     */
    public void setPrecision(short Precision) {
	m_Precision = Precision;
    }
    /**
     * Set method for Ascending
     */
    public void setAscending(short Ascending) {
	m_Ascending = Ascending;
    }
    /**
     * Set method for Pm_table
     */
    public void setPmTable(String PmTable) {
	m_PmTable = PmTable;
    }
    /**
     * Set method for Pm_column
     */
    public void setPmColumn(String PmColumn) {
	m_PmColumn = PmColumn;
    }
    /**
     * Set method for Category_id
     */
    public void setCategoryId(int CategoryId) {
	m_CategoryId = CategoryId;
    }
    /**
     * Set method for Is_main
     */
    public void setIsMain(String IsMain) {
	m_IsMain = IsMain;
    }

    /**
     * toString() returns a string representation of this table object
     * @return String
     */
    public String toString() {
	// Emits every column in declaration order as "NAME:\t\tvalue\n"; short fields print as plain
	// numbers, for example "PRECISION:\t\t2", and null strings print as "null".
	StringBuffer output = new StringBuffer();
	output.append(SUMM_TYPE);
	output.append(":\t\t");
	output.append(getSummType());
	output.append("\n");
	output.append(DEV_TYPE);
	output.append(":\t\t");
	output.append(getDevType());
	output.append("\n");
	output.append(COMP_TYPE);
	output.append(":\t\t");
	output.append(getCompType());
	output.append("\n");
	output.append(CTR_TYPE);
	output.append(":\t\t");
	output.append(getCtrType());
	output.append("\n");
	output.append(NAME_KEY);
	output.append(":\t\t");
	output.append(getNameKey());
	output.append("\n");
	output.append(ABBREV_KEY);
	output.append(":\t\t");
	output.append(getAbbrevKey());
	output.append("\n");
	output.append(DESC_KEY);
	output.append(":\t\t");
	output.append(getDescKey());
	output.append("\n");
	output.append(DATA_TYPE);
	output.append(":\t\t");
	output.append(getDataType());
	output.append("\n");
	output.append(UNIT_TYPE);
	output.append(":\t\t");
	output.append(getUnitType());
	output.append("\n");
	output.append(PRECISION);
	output.append(":\t\t");
	output.append(getPrecision());
	output.append("\n");
	output.append(ASCENDING);
	output.append(":\t\t");
	output.append(getAscending());
	output.append("\n");
	output.append(PM_TABLE);
	output.append(":\t\t");
	output.append(getPmTable());
	output.append("\n");
	output.append(PM_COLUMN);
	output.append(":\t\t");
	output.append(getPmColumn());
	output.append("\n");
	output.append(CATEGORY_ID);
	output.append(":\t\t");
	output.append(getCategoryId());
	output.append("\n");
	output.append(IS_MAIN);
	output.append(":\t\t");
	output.append(getIsMain());
	output.append("\n");
	return output.toString();
    }
    
    public void clear(){
	// Short.MIN_VALUE, -32768, marks each short column as unset, so toString shows -32768 for
	// those fields after clear().
	m_SummType = Short.MIN_VALUE;
	m_DevType = Short.MIN_VALUE;
	m_CompType = Short.MIN_VALUE;
	m_CtrType = Short.MIN_VALUE;
	// String columns take DBConstants.INVALID_STRING_VALUE instead of null, so a cleared row
	// prints that constant rather than "null".
	m_NameKey = DBConstants.INVALID_STRING_VALUE;
	m_AbbrevKey = DBConstants.INVALID_STRING_VALUE;
	m_DescKey = DBConstants.INVALID_STRING_VALUE;
	m_DataType = Short.MIN_VALUE;
	m_UnitType = Short.MIN_VALUE;
	m_Precision = Short.MIN_VALUE;
	m_Ascending = Short.MIN_VALUE;
	m_PmTable = DBConstants.INVALID_STRING_VALUE;
	m_PmColumn = DBConstants.INVALID_STRING_VALUE;
	// The one int column uses Integer.MIN_VALUE, -2147483648, because Short.MIN_VALUE would not
	// mark it as unset across the full int range.
	m_CategoryId = Integer.MIN_VALUE;
	m_IsMain = DBConstants.INVALID_STRING_VALUE;
    }

    public static String getTablename(){
	// Gives the table name without an instance, since TABLE_NM is static.
	return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName){
	// Case-sensitive lookup: "CTR_TYPE" returns its SMALLINT entry, while an unknown name returns
	// null and a null name throws NullPointerException.
	return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns(){
	// Shallow copy: adding or removing keys in the result leaves the shared map intact, but the
	// ColumnInfo values are shared with it.
	return (Hashtable)m_colList.clone();
    }

}
