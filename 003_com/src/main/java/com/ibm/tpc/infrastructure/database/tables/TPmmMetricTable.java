/*
 * Holds one row of the T_PMM_METRIC table as plain instance fields, alongside a class-wide
 * catalogue that maps each column name to a ColumnInfo carrying the table name and JDBC type. The
 * static block fills that catalogue once, when the class is initialised and before any instance
 * exists. getColumnInfo and getColumns read it, the latter handing back a new map built from it.
 * Getters and setters move values in and out with no checks, clear() puts every field at a
 * sentinel value, and toString prints each column beside its current value. Being abstract, the
 * class can only be instantiated through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

public abstract class TPmmMetricTable extends DBTable {

    /**
     * Stamped into every ColumnInfo built below and returned by getTablename, so changing it
     * renames the table everywhere this class describes it.
     */
    protected static final String TABLE_NM = "T_PMM_METRIC";
    /**
     * One map shared by all instances, keyed by the column-name constants below and filled only by
     * the static block, which leaves it with 17 entries.
     */
    private static java.util.Hashtable m_colList = new java.util.Hashtable();
    /**
     * Each column has a field whose Java type follows its JDBC type: SMALLINT maps to short,
     * INTEGER to int, and CHAR or VARCHAR to String. Until a setter or clear() runs, the shorts
     * and the int read 0 and the Strings read null.
     */
    protected short m_SummType;
    protected short m_DevType;
    protected short m_CompType;
    protected short m_MetricType;
    protected String m_NameKey;
    protected String m_AbbrevKey;
    protected String m_DescKey;
    protected short m_DataType;
    protected short m_UnitType;
    protected short m_Precision;
    protected short m_Ascending;
    protected short m_CtrId;
    protected String m_PmTable;
    protected String m_PmQuery;
    protected int m_CategoryId;
    protected String m_IsMain;
    protected String m_PmAvgQuery;

    /**
     * These constants are the column names, the keys of m_colList and the labels in toString, so
     * renaming one changes all three uses at once.
     */
    public static final String SUMM_TYPE = "SUMM_TYPE";
    public static final String DEV_TYPE = "DEV_TYPE";
    public static final String COMP_TYPE = "COMP_TYPE";
    public static final String METRIC_TYPE = "METRIC_TYPE";
    public static final String NAME_KEY = "NAME_KEY";
    public static final String ABBREV_KEY = "ABBREV_KEY";
    public static final String DESC_KEY = "DESC_KEY";
    public static final String DATA_TYPE = "DATA_TYPE";
    public static final String UNIT_TYPE = "UNIT_TYPE";
    public static final String PRECISION = "PRECISION";
    public static final String ASCENDING = "ASCENDING";
    public static final String CTR_ID = "CTR_ID";
    public static final String PM_TABLE = "PM_TABLE";
    public static final String PM_QUERY = "PM_QUERY";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String IS_MAIN = "IS_MAIN";
    public static final String PM_AVG_QUERY = "PM_AVG_QUERY";

    static {
        // A fresh ColumnInfo is created for each column; reusing a single object would leave every
        // key pointing at the last column configured. A second put under the same key would
        // silently replace the earlier entry.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUMM_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SUMM_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DEV_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMP_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(COMP_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(METRIC_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(METRIC_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_KEY);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(NAME_KEY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ABBREV_KEY);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(ABBREV_KEY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESC_KEY);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(DESC_KEY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATA_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DATA_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNIT_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(UNIT_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRECISION);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(PRECISION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ASCENDING);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ASCENDING, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CTR_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CTR_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_TABLE);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(PM_TABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_QUERY);
        // PM_QUERY and PM_AVG_QUERY are the only VARCHAR columns here; the other String columns
        // are registered as CHAR.
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(PM_QUERY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CATEGORY_ID);
        // CATEGORY_ID is the only INTEGER column, matching the int field m_CategoryId.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(CATEGORY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_MAIN);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(IS_MAIN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PM_AVG_QUERY);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(PM_AVG_QUERY, colInfo);

    }

    /**
     * Getters return the stored value as is and do not test for the sentinels written by clear(),
     * so a caller must compare against them itself.
     */
    public short getSummType() {
        return m_SummType;
    }

    public short getDevType() {
        return m_DevType;
    }

    public short getCompType() {
        return m_CompType;
    }

    public short getMetricType() {
        return m_MetricType;
    }

    public String getNameKey() {
        return m_NameKey;
    }

    public String getAbbrevKey() {
        return m_AbbrevKey;
    }

    public String getDescKey() {
        return m_DescKey;
    }

    public short getDataType() {
        return m_DataType;
    }

    public short getUnitType() {
        return m_UnitType;
    }

    public short getPrecision() {
        return m_Precision;
    }

    public short getAscending() {
        return m_Ascending;
    }

    public short getCtrId() {
        return m_CtrId;
    }

    public String getPmTable() {
        return m_PmTable;
    }

    public String getPmQuery() {
        return m_PmQuery;
    }

    public int getCategoryId() {
        return m_CategoryId;
    }

    public String getIsMain() {
        return m_IsMain;
    }

    public String getPmAvgQuery() {
        return m_PmAvgQuery;
    }

    /**
     * Setters store without validation. Because the parameter is short, a caller holding an int
     * must narrow it, and out-of-range values wrap: (short) 40000 arrives as -25536.
     */
    public void setSummType(short SummType) {
        m_SummType = SummType;
    }

    public void setDevType(short DevType) {
        m_DevType = DevType;
    }

    public void setCompType(short CompType) {
        m_CompType = CompType;
    }

    public void setMetricType(short MetricType) {
        m_MetricType = MetricType;
    }

    /**
     * Null is accepted and kept; toString then prints the word null for this column.
     */
    public void setNameKey(String NameKey) {
        m_NameKey = NameKey;
    }

    public void setAbbrevKey(String AbbrevKey) {
        m_AbbrevKey = AbbrevKey;
    }

    public void setDescKey(String DescKey) {
        m_DescKey = DescKey;
    }

    public void setDataType(short DataType) {
        m_DataType = DataType;
    }

    public void setUnitType(short UnitType) {
        m_UnitType = UnitType;
    }

    public void setPrecision(short Precision) {
        m_Precision = Precision;
    }

    public void setAscending(short Ascending) {
        m_Ascending = Ascending;
    }

    public void setCtrId(short CtrId) {
        m_CtrId = CtrId;
    }

    public void setPmTable(String PmTable) {
        m_PmTable = PmTable;
    }

    public void setPmQuery(String PmQuery) {
        m_PmQuery = PmQuery;
    }

    public void setCategoryId(int CategoryId) {
        m_CategoryId = CategoryId;
    }

    public void setIsMain(String IsMain) {
        m_IsMain = IsMain;
    }

    public void setPmAvgQuery(String PmAvgQuery) {
        m_PmAvgQuery = PmAvgQuery;
    }

    /**
     * This function returns every column name with its value, one per line
     *
     * @return String
     */
    public String toString() {
        // Columns are emitted in declaration order, each as name, colon, two tabs, value and
        // newline. After clear() the first line reads SUMM_TYPE:, two tabs, then -32768. A null
        // String field is printed as null.
        StringBuffer output = new StringBuffer();
        output.append(SUMM_TYPE + ":\t\t");
        output.append(getSummType());
        output.append("\n");
        output.append(DEV_TYPE + ":\t\t");
        output.append(getDevType());
        output.append("\n");
        output.append(COMP_TYPE + ":\t\t");
        output.append(getCompType());
        output.append("\n");
        output.append(METRIC_TYPE + ":\t\t");
        output.append(getMetricType());
        output.append("\n");
        output.append(NAME_KEY + ":\t\t");
        output.append(getNameKey());
        output.append("\n");
        output.append(ABBREV_KEY + ":\t\t");
        output.append(getAbbrevKey());
        output.append("\n");
        output.append(DESC_KEY + ":\t\t");
        output.append(getDescKey());
        output.append("\n");
        output.append(DATA_TYPE + ":\t\t");
        output.append(getDataType());
        output.append("\n");
        output.append(UNIT_TYPE + ":\t\t");
        output.append(getUnitType());
        output.append("\n");
        output.append(PRECISION + ":\t\t");
        output.append(getPrecision());
        output.append("\n");
        output.append(ASCENDING + ":\t\t");
        output.append(getAscending());
        output.append("\n");
        output.append(CTR_ID + ":\t\t");
        output.append(getCtrId());
        output.append("\n");
        output.append(PM_TABLE + ":\t\t");
        output.append(getPmTable());
        output.append("\n");
        output.append(PM_QUERY + ":\t\t");
        output.append(getPmQuery());
        output.append("\n");
        output.append(CATEGORY_ID + ":\t\t");
        output.append(getCategoryId());
        output.append("\n");
        output.append(IS_MAIN + ":\t\t");
        output.append(getIsMain());
        output.append("\n");
        output.append(PM_AVG_QUERY + ":\t\t");
        output.append(getPmAvgQuery());
        output.append("\n");

        return output.toString();

    }

    /**
     * This method will set all of the value to INVALID
     *
     */
    public void clear() {
        // -32768 is Short.MIN_VALUE, used as the unset marker for every short column; the int
        // column uses Integer.MIN_VALUE and the String columns use
        // DBConstants.INVALID_STRING_VALUE. A column added to the class needs its own line here,
        // or it keeps its previous value across clear().
        m_SummType = -32768;
        m_DevType = -32768;
        m_CompType = -32768;
        m_MetricType = -32768;
        m_NameKey = DBConstants.INVALID_STRING_VALUE;
        m_AbbrevKey = DBConstants.INVALID_STRING_VALUE;
        m_DescKey = DBConstants.INVALID_STRING_VALUE;
        m_DataType = -32768;
        m_UnitType = -32768;
        m_Precision = -32768;
        m_Ascending = -32768;
        m_CtrId = -32768;
        m_PmTable = DBConstants.INVALID_STRING_VALUE;
        m_PmQuery = DBConstants.INVALID_STRING_VALUE;
        m_CategoryId = Integer.MIN_VALUE;
        m_IsMain = DBConstants.INVALID_STRING_VALUE;
        m_PmAvgQuery = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * This function returns a table name
     *
     * @return String
     */
    public static String getTablename() {
        // Static, so the name is available without an instance, for example before any row object
        // has been built.
        return TABLE_NM;
    }

    /**
     * This function gets the ColumnInfo of the colName argument
     *
     * @param colName
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Lookup is by exact, case-sensitive key, so only the constants above match; any other
        // name yields null. Because Hashtable rejects null keys, a null colName throws
        // NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * This function returns a copy of the column list
     *
     * @return Hashtable
     */
    public static java.util.Hashtable getColumns() {
        // Hashtable.clone copies only the map, so callers may add or remove entries without
        // touching m_colList, but the ColumnInfo values are the same objects that getColumnInfo
        // returns and changes to them are shared.
        return (java.util.Hashtable) m_colList.clone();
    }


}
