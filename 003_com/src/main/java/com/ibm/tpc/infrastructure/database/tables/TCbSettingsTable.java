/*
 * Describes one row of the T_CB_SETTINGS table as an abstract data object that holds one Java
 * field per column, with a getter and setter for each. A static initializer builds, once per class
 * load, a map from each column-name constant to a ColumnInfo that carries the table name, column
 * name and java.sql.Types code. The static getTablename, getColumnInfo and getColumns read that
 * shared map without an instance. clear puts every field into a sentinel "invalid" state, and
 * toString prints the fields as one labelled line each.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Data Object of DB table T_CB_SETTINGS
 **/
public abstract class TCbSettingsTable extends DBTable {
    /**
     * The same value is stamped into every ColumnInfo built below and returned by getTablename, so
     * changing it changes both.
     */
    protected static final String TABLE_NM = "T_CB_SETTINGS";

    /**
     * Static and shared by all instances, filled only by the static block below and keyed by the
     * column-name constants; it is a raw Hashtable, so the lookups cast what they read back.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * The int, double and String fields line up with the INTEGER, DOUBLE and CHAR types registered
     * below; the OSUSER and DBUSER groups have four fields each (report, profile, cost, unit),
     * while OSCOMP and DBTBSP have no profile field.
     */
    protected int     m_ReportType;
    protected String  m_OsuserReport;
    protected int     m_OsuserProfile;
    protected double  m_OsuserCost;
    protected int     m_OsuserUnit;
    protected String  m_OscompReport;
    protected double  m_OscompCost;
    protected int     m_OscompUnit;
    protected String  m_DbuserReport;
    protected int     m_DbuserProfile;
    protected double  m_DbuserCost;
    protected int     m_DbuserUnit;
    protected String  m_DbtbspReport;
    protected double  m_DbtbspCost;
    protected int     m_DbtbspUnit;

    /**
     * Each constant is both the key in m_colList and the label printed by toString, so renaming
     * one changes both lookups and output.
     */
    public static final String REPORT_TYPE           = "REPORT_TYPE";
    public static final String OSUSER_REPORT         = "OSUSER_REPORT";
    public static final String OSUSER_PROFILE        = "OSUSER_PROFILE";
    public static final String OSUSER_COST           = "OSUSER_COST";
    public static final String OSUSER_UNIT           = "OSUSER_UNIT";
    public static final String OSCOMP_REPORT         = "OSCOMP_REPORT";
    public static final String OSCOMP_COST           = "OSCOMP_COST";
    public static final String OSCOMP_UNIT           = "OSCOMP_UNIT";
    public static final String DBUSER_REPORT         = "DBUSER_REPORT";
    public static final String DBUSER_PROFILE        = "DBUSER_PROFILE";
    public static final String DBUSER_COST           = "DBUSER_COST";
    public static final String DBUSER_UNIT           = "DBUSER_UNIT";
    public static final String DBTBSP_REPORT         = "DBTBSP_REPORT";
    public static final String DBTBSP_COST           = "DBTBSP_COST";
    public static final String DBTBSP_UNIT           = "DBTBSP_UNIT";


    static {
        // Registers 15 columns in total: REPORT_TYPE and every PROFILE and UNIT column as INTEGER,
        // every REPORT column as CHAR and every COST column as DOUBLE.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REPORT_TYPE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(REPORT_TYPE, colInfo);

        // A new ColumnInfo is created before each put; reusing the previous object would make
        // earlier keys point at it and pick up the later name and type.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OSUSER_REPORT);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(OSUSER_REPORT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OSUSER_PROFILE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OSUSER_PROFILE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OSUSER_COST);
        // DOUBLE here matches the double field and the double setter, getter and toString output
        // for this column.
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(OSUSER_COST, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OSUSER_UNIT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OSUSER_UNIT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OSCOMP_REPORT);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(OSCOMP_REPORT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OSCOMP_COST);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(OSCOMP_COST, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OSCOMP_UNIT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OSCOMP_UNIT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBUSER_REPORT);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DBUSER_REPORT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBUSER_PROFILE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DBUSER_PROFILE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBUSER_COST);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DBUSER_COST, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBUSER_UNIT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DBUSER_UNIT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBTBSP_REPORT);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DBTBSP_REPORT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBTBSP_COST);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DBTBSP_COST, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBTBSP_UNIT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DBTBSP_UNIT, colInfo);

    }

    /**
     * Getter method for ReportType
     *
     * @return int
     */
    public int getReportType(){
        // After clear this returns Integer.MIN_VALUE (-2147483648), while on a new instance that
        // was never cleared it returns Java's default 0.
        return m_ReportType;
    }
    /**
     * Getter method for OsuserReport
     *
     * @return String
     */
    public String getOsuserReport(){
        return m_OsuserReport;
    }
    /**
     * Getter method for OsuserProfile
     *
     * @return int
     */
    public int getOsuserProfile(){
        return m_OsuserProfile;
    }
    /**
     * Getter method for OsuserCost
     *
     * @return double
     */
    public double getOsuserCost(){
        // After clear this returns Double.MIN_VALUE, which is the smallest positive double (about
        // 4.9E-324), not a negative value, so a cleared cost still compares greater than zero.
        return m_OsuserCost;
    }
    /**
     * Getter method for OsuserUnit
     *
     * @return int
     */
    public int getOsuserUnit(){
        return m_OsuserUnit;
    }
    /**
     * Getter method for OscompReport
     *
     * @return String
     */
    public String getOscompReport(){
        return m_OscompReport;
    }
    /**
     * Getter method for OscompCost
     *
     * @return double
     */
    public double getOscompCost(){
        return m_OscompCost;
    }
    /**
     * Getter method for OscompUnit
     *
     * @return int
     */
    public int getOscompUnit(){
        return m_OscompUnit;
    }
    /**
     * Getter method for DbuserReport
     *
     * @return String
     */
    public String getDbuserReport(){
        return m_DbuserReport;
    }
    /**
     * Getter method for DbuserProfile
     *
     * @return int
     */
    public int getDbuserProfile(){
        return m_DbuserProfile;
    }
    /**
     * Getter method for DbuserCost
     *
     * @return double
     */
    public double getDbuserCost(){
        return m_DbuserCost;
    }
    /**
     * Getter method for DbuserUnit
     *
     * @return int
     */
    public int getDbuserUnit(){
        return m_DbuserUnit;
    }
    /**
     * Getter method for DbtbspReport
     *
     * @return String
     */
    public String getDbtbspReport(){
        return m_DbtbspReport;
    }
    /**
     * Getter method for DbtbspCost
     *
     * @return double
     */
    public double getDbtbspCost(){
        return m_DbtbspCost;
    }
    /**
     * Getter method for DbtbspUnit
     *
     * @return int
     */
    public int getDbtbspUnit(){
        return m_DbtbspUnit;
    }
    /**
     * Setter method for ReportType
     */
    public void setReportType(int ReportType){
        // No range or sentinel check is done, so any int, including Integer.MIN_VALUE, is stored
        // as given.
        m_ReportType = ReportType;
    }
    /**
     * Setter method for OsuserReport
     */
    public void setOsuserReport(String OsuserReport){
        // The reference is stored as given; a null is kept and later printed as "null" by
        // toString.
        m_OsuserReport = OsuserReport;
    }
    /**
     * Setter method for OsuserProfile
     */
    public void setOsuserProfile(int OsuserProfile){
        m_OsuserProfile = OsuserProfile;
    }
    /**
     * Setter method for OsuserCost
     */
    public void setOsuserCost(double OsuserCost){
        m_OsuserCost = OsuserCost;
    }
    /**
     * Setter method for OsuserUnit
     */
    public void setOsuserUnit(int OsuserUnit){
        m_OsuserUnit = OsuserUnit;
    }
    /**
     * Setter method for OscompReport
     */
    public void setOscompReport(String OscompReport){
        m_OscompReport = OscompReport;
    }
    /**
     * Setter method for OscompCost
     */
    public void setOscompCost(double OscompCost){
        m_OscompCost = OscompCost;
    }
    /**
     * Setter method for OscompUnit
     */
    public void setOscompUnit(int OscompUnit){
        m_OscompUnit = OscompUnit;
    }
    /**
     * Setter method for DbuserReport
     */
    public void setDbuserReport(String DbuserReport){
        m_DbuserReport = DbuserReport;
    }
    /**
     * Setter method for DbuserProfile
     */
    public void setDbuserProfile(int DbuserProfile){
        m_DbuserProfile = DbuserProfile;
    }
    /**
     * Setter method for DbuserCost
     */
    public void setDbuserCost(double DbuserCost){
        m_DbuserCost = DbuserCost;
    }
    /**
     * Setter method for DbuserUnit
     */
    public void setDbuserUnit(int DbuserUnit){
        m_DbuserUnit = DbuserUnit;
    }
    /**
     * Setter method for DbtbspReport
     */
    public void setDbtbspReport(String DbtbspReport){
        m_DbtbspReport = DbtbspReport;
    }
    /**
     * Setter method for DbtbspCost
     */
    public void setDbtbspCost(double DbtbspCost){
        m_DbtbspCost = DbtbspCost;
    }
    /**
     * Setter method for DbtbspUnit
     */
    public void setDbtbspUnit(int DbtbspUnit){
        m_DbtbspUnit = DbtbspUnit;
    }
    /**
     * Return a string representation of this row
     * @return String
     */
    public String toString(){
        // Builds one line per column in the form NAME, colon, two tabs, value, newline; for
        // example a report type of 3 gives "REPORT_TYPE:\t\t3\n".
        StringBuffer  output = new StringBuffer();

        // Lines follow this fixed order, not the Hashtable's iteration order, so a new column must
        // be added here by hand to appear in the output.
        output.append(REPORT_TYPE + ":" + "\t\t");
        output.append(getReportType());
        output.append("\n");
        output.append(OSUSER_REPORT + ":" + "\t\t");
        output.append(getOsuserReport());
        output.append("\n");
        output.append(OSUSER_PROFILE + ":" + "\t\t");
        output.append(getOsuserProfile());
        output.append("\n");
        output.append(OSUSER_COST + ":" + "\t\t");
        // A double is appended through its standard string form, so 12.5 prints as "12.5" and a
        // cleared cost prints as "4.9E-324".
        output.append(getOsuserCost());
        output.append("\n");
        output.append(OSUSER_UNIT + ":" + "\t\t");
        output.append(getOsuserUnit());
        output.append("\n");
        output.append(OSCOMP_REPORT + ":" + "\t\t");
        output.append(getOscompReport());
        output.append("\n");
        output.append(OSCOMP_COST + ":" + "\t\t");
        output.append(getOscompCost());
        output.append("\n");
        output.append(OSCOMP_UNIT + ":" + "\t\t");
        output.append(getOscompUnit());
        output.append("\n");
        output.append(DBUSER_REPORT + ":" + "\t\t");
        output.append(getDbuserReport());
        output.append("\n");
        output.append(DBUSER_PROFILE + ":" + "\t\t");
        output.append(getDbuserProfile());
        output.append("\n");
        output.append(DBUSER_COST + ":" + "\t\t");
        output.append(getDbuserCost());
        output.append("\n");
        output.append(DBUSER_UNIT + ":" + "\t\t");
        output.append(getDbuserUnit());
        output.append("\n");
        output.append(DBTBSP_REPORT + ":" + "\t\t");
        output.append(getDbtbspReport());
        output.append("\n");
        output.append(DBTBSP_COST + ":" + "\t\t");
        output.append(getDbtbspCost());
        output.append("\n");
        output.append(DBTBSP_UNIT + ":" + "\t\t");
        output.append(getDbtbspUnit());
        output.append("\n");

        return output.toString();
    }
    /**
     * Reset all fields of this row to their invalid values
     */
    public void clear(){
        // A cleared int reads Integer.MIN_VALUE, a cleared double reads Double.MIN_VALUE and a
        // cleared String reads DBConstants.INVALID_STRING_VALUE; these differ from the 0, 0.0 and
        // null that Java gives a fresh object.
        m_ReportType = Integer.MIN_VALUE;
        m_OsuserReport = DBConstants.INVALID_STRING_VALUE;
        m_OsuserProfile = Integer.MIN_VALUE;
        // Double.MIN_VALUE is positive, so code that tests a cost for the cleared state has to
        // compare against this exact value rather than check for a negative number.
        m_OsuserCost = Double.MIN_VALUE;
        m_OsuserUnit = Integer.MIN_VALUE;
        m_OscompReport = DBConstants.INVALID_STRING_VALUE;
        m_OscompCost = Double.MIN_VALUE;
        m_OscompUnit = Integer.MIN_VALUE;
        m_DbuserReport = DBConstants.INVALID_STRING_VALUE;
        m_DbuserProfile = Integer.MIN_VALUE;
        m_DbuserCost = Double.MIN_VALUE;
        m_DbuserUnit = Integer.MIN_VALUE;
        m_DbtbspReport = DBConstants.INVALID_STRING_VALUE;
        m_DbtbspCost = Double.MIN_VALUE;
        m_DbtbspUnit = Integer.MIN_VALUE;
    }
    /**
     * Return name of this table
     * @return String tablename
     */
    public static String getTablename() {
        // Static, so the name is available without a row instance.
        return TABLE_NM;
    }
    /**
     * Return a ColumnInfo object describing the column
     * @param colName The column to look up
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName){
        // Keys are the exact upper-case constants, so "report_type" or an unknown name returns
        // null, and a null argument makes Hashtable.get throw NullPointerException; the returned
        // ColumnInfo is the shared instance, so changing it affects every later lookup.
        return (ColumnInfo)m_colList.get(colName);
    }
    /**
     * Return a list of the columns in this table
     * @return Hashtable
     */
    public static Hashtable getColumns(){
        // Hashtable.clone is shallow: adding or removing keys in the copy leaves m_colList
        // unchanged, but the ColumnInfo values are the same shared objects, and iteration order is
        // not the column order.
        return (Hashtable)m_colList.clone();
    }
}
