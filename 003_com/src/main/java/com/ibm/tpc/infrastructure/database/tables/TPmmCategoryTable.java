/*
 * Holds one row of the T_PMM_CATEGORY table in memory and describes that table's five columns. A
 * static Hashtable, filled once when the class loads, maps each column-name constant to a
 * ColumnInfo that carries the table name, the column name and a java.sql.Types code. Instances
 * keep the row's values in protected fields, and clear() and toString() work on those fields; the
 * class is abstract, so only a subclass can be instantiated.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPmmCategoryTable extends DBTable{

    protected static final String TABLE_NM = "T_PMM_CATEGORY";
    /**
     * Keyed by the column-name constants, so each key equals the name stored in its ColumnInfo;
     * being private and static, one map serves every instance and is reached only through
     * getColumnInfo and getColumns.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int                          m_CategoryId;
    protected int                          m_ParentId;
    protected String                       m_NameKey;
    protected String                       m_DescKey;
    protected String                       m_MainCat;

    /**
     * These strings are both the database column names and the keys of m_colList, so renaming one
     * changes the SQL name and the lookup key together.
     */
    public static final String      CATEGORY_ID = "CATEGORY_ID";
    public static final String      PARENT_ID = "PARENT_ID";
    public static final String      NAME_KEY = "NAME_KEY";
    public static final String      DESC_KEY = "DESC_KEY";
    public static final String      MAIN_CAT = "MAIN_CAT";


    static
    {
	/* 
	 *Columns for CATEGORY_ID
	 */
	ColumnInfo colInfo;
	
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CATEGORY_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(CATEGORY_ID, colInfo);

	/* 
	 *Columns for PARENT_ID
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(PARENT_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(PARENT_ID, colInfo);

	/* 
	 *Columns for NAME_KEY
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(NAME_KEY);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(NAME_KEY, colInfo);

	/* 
	 *Columns for DESC_KEY
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(DESC_KEY);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(DESC_KEY, colInfo);

	/* 
	 *Columns for MAIN_CAT
	 */
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(MAIN_CAT);
	colInfo.setDataType(java.sql.Types.CHAR);
	m_colList.put(MAIN_CAT, colInfo);

    }
    
    /**
     * Leaves the fields at Java defaults (0 for the ids, null for the strings), not at the
     * sentinels that clear() sets, so callers that test for those sentinels must call clear()
     * first.
     */
    public  TPmmCategoryTable(){
	
    }
    /**
     * Get method for Category_id
     */
    public int getCategoryId() {
	return m_CategoryId;
    }
    /**
     * Get method for Parent_id
     */
    public int getParentId() {
	return m_ParentId;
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
     * Get method for Main_cat
     */
    public String getMainCat() {
	return m_MainCat;
    }
    /**
     * Set method for Category_id
     */
    public void setCategoryId(int CategoryId) {
	m_CategoryId = CategoryId;
    }
    /**
     * Set method for Parent_id
     */
    public void setParentId(int ParentId) {
	m_ParentId = ParentId;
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
     * Set method for Main_cat
     */
    public void setMainCat(String MainCat) {
	m_MainCat = MainCat;
    }

    /**
     * toString() returns a string representation of this table object
     * @return String
     */
    public String toString() {
	// Writes one "NAME:\t\tvalue\n" line per column in declaration order; a category id of 7 gives
	// the first line "CATEGORY_ID:\t\t7", and a null string field prints as "null".
	StringBuffer output = new StringBuffer();
	output.append(CATEGORY_ID);
	output.append(":\t\t");
	output.append(getCategoryId());
	output.append("\n");
	output.append(PARENT_ID);
	output.append(":\t\t");
	output.append(getParentId());
	output.append("\n");
	output.append(NAME_KEY);
	output.append(":\t\t");
	output.append(getNameKey());
	output.append("\n");
	output.append(DESC_KEY);
	output.append(":\t\t");
	output.append(getDescKey());
	output.append("\n");
	output.append(MAIN_CAT);
	output.append(":\t\t");
	output.append(getMainCat());
	output.append("\n");
	return output.toString();
    }
    
    public void clear(){
	m_CategoryId = Integer.MIN_VALUE;
	m_ParentId = Integer.MIN_VALUE;
	m_NameKey = DBConstants.INVALID_STRING_VALUE;
	m_DescKey = DBConstants.INVALID_STRING_VALUE;
	m_MainCat = DBConstants.INVALID_STRING_VALUE;
    }

    public static String getTablename(){
	return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName){
	// Hashtable keys are case-sensitive, so "PARENT_ID" finds the INTEGER entry, but "parent_id"
	// or an unknown name returns null; a null name throws NullPointerException.
	return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns(){
	// The clone is shallow: callers may add or remove entries without touching the shared map, but
	// they get the same ColumnInfo objects, so changing one of them changes it for every caller.
	return (Hashtable)m_colList.clone();
    }

}
