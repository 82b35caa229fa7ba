package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Data Object of DB table T_BATCH_REPORT
 **/
public abstract class TBatchReportTable extends DBTable {
    /**
     * Table name stamped into every ColumnInfo below and returned by getTablename().
     */
    protected static final String TABLE_NM = "T_BATCH_REPORT";

    /**
     * Column name to ColumnInfo map, built once in the static block; getColumns() returns copies
     * of it.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int     m_ReportId;
    protected String  m_FileMask;
    protected String  m_ReportType;
    protected String  m_ScriptName;
    /**
     * Kept as raw bytes to match the LONGVARBINARY column; the array is stored and returned by
     * reference, never copied.
     */
    protected byte[]  m_Definition;
    protected String  m_Headers;
    protected String  m_Totals;
    protected String  m_HistoryHeader;
    protected String  m_SpaceUnits;

    public static final String REPORT_ID             = "REPORT_ID";
    public static final String FILE_MASK             = "FILE_MASK";
    public static final String REPORT_TYPE           = "REPORT_TYPE";
    public static final String SCRIPT_NAME           = "SCRIPT_NAME";
    public static final String DEFINITION            = "DEFINITION";
    public static final String HEADERS               = "HEADERS";
    public static final String TOTALS                = "TOTALS";
    public static final String HISTORY_HEADER        = "HISTORY_HEADER";
    public static final String SPACE_UNITS           = "SPACE_UNITS";


    static {
        // One ColumnInfo per column, keyed by the same constant used as its name, so
        // getColumnInfo(DEFINITION) yields the Types.LONGVARBINARY entry.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REPORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(REPORT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FILE_MASK);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(FILE_MASK, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REPORT_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(REPORT_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SCRIPT_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SCRIPT_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEFINITION);
        // The only binary column; every other column here maps to INTEGER, CHAR or VARCHAR.
        colInfo.setDataType(Types.LONGVARBINARY);
        m_colList.put(DEFINITION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HEADERS);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(HEADERS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTALS);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(TOTALS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HISTORY_HEADER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HISTORY_HEADER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SPACE_UNITS);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(SPACE_UNITS, colInfo);

    }

    /**
     * Getter method for ReportId
     *
     * @return int
     */
    public int getReportId(){
        return m_ReportId;
    }
    /**
     * Getter method for FileMask
     *
     * @return String
     */
    public String getFileMask(){
        return m_FileMask;
    }
    /**
     * Getter method for ReportType
     *
     * @return String
     */
    public String getReportType(){
        return m_ReportType;
    }
    /**
     * Getter method for ScriptName
     *
     * @return String
     */
    public String getScriptName(){
        return m_ScriptName;
    }
    /**
     * Getter method for Definition
     *
     * @return byte[]
     */
    public byte[] getDefinition(){
        return m_Definition;
    }
    /**
     * Getter method for Headers
     *
     * @return String
     */
    public String getHeaders(){
        return m_Headers;
    }
    /**
     * Getter method for Totals
     *
     * @return String
     */
    public String getTotals(){
        return m_Totals;
    }
    /**
     * Getter method for HistoryHeader
     *
     * @return String
     */
    public String getHistoryHeader(){
        return m_HistoryHeader;
    }
    /**
     * Getter method for SpaceUnits
     *
     * @return String
     */
    public String getSpaceUnits(){
        return m_SpaceUnits;
    }
    /**
     * Setter method for ReportId
     */
    public void setReportId(int ReportId){
        m_ReportId = ReportId;
    }
    /**
     * Setter method for FileMask
     */
    public void setFileMask(String FileMask){
        m_FileMask = FileMask;
    }
    /**
     * Setter method for ReportType
     */
    public void setReportType(String ReportType){
        m_ReportType = ReportType;
    }
    /**
     * Setter method for ScriptName
     */
    public void setScriptName(String ScriptName){
        m_ScriptName = ScriptName;
    }
    /**
     * Setter method for Definition
     */
    public void setDefinition(byte[] Definition){
        // Stores the caller's array itself, so later changes to that array show up in this row.
        m_Definition = Definition;
    }
    /**
     * Setter method for Headers
     */
    public void setHeaders(String Headers){
        m_Headers = Headers;
    }
    /**
     * Setter method for Totals
     */
    public void setTotals(String Totals){
        m_Totals = Totals;
    }
    /**
     * Setter method for HistoryHeader
     */
    public void setHistoryHeader(String HistoryHeader){
        m_HistoryHeader = HistoryHeader;
    }
    /**
     * Setter method for SpaceUnits
     */
    public void setSpaceUnits(String SpaceUnits){
        m_SpaceUnits = SpaceUnits;
    }
    /**
     * Return a string representation of this row
     * @return String
     */
    public String toString(){
        // One "NAME:<tab><tab>value" line per column in declaration order; null strings print as
        // "null".
        StringBuffer  output = new StringBuffer();

        output.append(REPORT_ID + ":" + "\t\t");
        output.append(getReportId());
        output.append("\n");
        output.append(FILE_MASK + ":" + "\t\t");
        output.append(getFileMask());
        output.append("\n");
        output.append(REPORT_TYPE + ":" + "\t\t");
        output.append(getReportType());
        output.append("\n");
        output.append(SCRIPT_NAME + ":" + "\t\t");
        output.append(getScriptName());
        output.append("\n");
        output.append(DEFINITION + ":" + "\t\t");
        // StringBuffer.append(Object) on a byte[] writes the array's type and hash code, not its
        // bytes.
        output.append(getDefinition());
        output.append("\n");
        output.append(HEADERS + ":" + "\t\t");
        output.append(getHeaders());
        output.append("\n");
        output.append(TOTALS + ":" + "\t\t");
        output.append(getTotals());
        output.append("\n");
        output.append(HISTORY_HEADER + ":" + "\t\t");
        output.append(getHistoryHeader());
        output.append("\n");
        output.append(SPACE_UNITS + ":" + "\t\t");
        output.append(getSpaceUnits());
        output.append("\n");

        return output.toString();
    }
    /**
     * Reset all fields of this row to their invalid values
     */
    public void clear(){
        // Integer.MIN_VALUE, DBConstants.INVALID_STRING_VALUE and
        // DBConstants.INVALID_BYTE_ARRAY_VALUE mark each field as unset, so a cleared row differs
        // from one holding 0 or an empty value.
        m_ReportId = Integer.MIN_VALUE;
        m_FileMask = DBConstants.INVALID_STRING_VALUE;
        m_ReportType = DBConstants.INVALID_STRING_VALUE;
        m_ScriptName = DBConstants.INVALID_STRING_VALUE;
        m_Definition = DBConstants.INVALID_BYTE_ARRAY_VALUE;
        m_Headers = DBConstants.INVALID_STRING_VALUE;
        m_Totals = DBConstants.INVALID_STRING_VALUE;
        m_HistoryHeader = DBConstants.INVALID_STRING_VALUE;
        m_SpaceUnits = DBConstants.INVALID_STRING_VALUE;
    }
    /**
     * Return name of this table
     * @return String tablename
     */
    public static String getTablename() {
        return TABLE_NM;
    }
    /**
     * Return a ColumnInfo object describing the column
     * @param colName The column to look up
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName){
        // Returns null for an unknown column name; a null colName makes Hashtable throw
        // NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }
    /**
     * Return a list of the columns in this table
     * @return Hashtable
     */
    public static Hashtable getColumns(){
        // Shallow copy: the caller's map can change freely, but its ColumnInfo values are shared
        // with this class.
        return (Hashtable)m_colList.clone();
    }
}
