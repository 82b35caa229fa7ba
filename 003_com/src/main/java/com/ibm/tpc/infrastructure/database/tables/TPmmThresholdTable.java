package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This is an abstract base mapping the T_PMM_THRESHOLD table. It holds one row's column values in
 * protected fields with plain getters and setters, plus static metadata describing the columns.
 * Setters do no range or null checking.
 */
public abstract class TPmmThresholdTable extends DBTable {

    /**
     * This is the physical table name. It is stamped into every ColumnInfo and returned by
     * getTablename().
     */
    protected static final String TABLE_NM = "T_PMM_THRESHOLD";
    /**
     * This map is shared by every instance and subclass and is filled once, when the class
     * initialises. Hashtable synchronises single get and put calls, and after the static block
     * only reads happen here.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_PolicyId;
    protected short m_CompType;
    protected short m_ThreshType;
    protected int m_ThreshId;
    protected String m_NameKey;
    protected String m_DescKey;
    protected short m_Origin;
    protected int m_Condition;
    protected short m_Ascending;
    protected short m_Enabled;
    protected double m_CritStress;
    protected double m_WarnStress;
    protected double m_WarnIdle;
    protected double m_CritIdle;
    protected short m_EventLevel;
    protected short m_Suppress;
    protected int m_SuppressIntvl;
    /**
     * These constants are both the database column names and the keys of the static column map.
     * Renaming one changes what getColumnInfo must be called with.
     */
    public static final String POLICY_ID = "POLICY_ID";
    public static final String COMP_TYPE = "COMP_TYPE";
    public static final String THRESH_TYPE = "THRESH_TYPE";
    public static final String THRESH_ID = "THRESH_ID";
    public static final String NAME_KEY = "NAME_KEY";
    public static final String DESC_KEY = "DESC_KEY";
    public static final String ORIGIN = "ORIGIN";
    public static final String CONDITION = "CONDITION";
    public static final String ASCENDING = "ASCENDING";
    public static final String ENABLED = "ENABLED";
    public static final String CRIT_STRESS = "CRIT_STRESS";
    public static final String WARN_STRESS = "WARN_STRESS";
    public static final String WARN_IDLE = "WARN_IDLE";
    public static final String CRIT_IDLE = "CRIT_IDLE";
    public static final String EVENT_LEVEL = "EVENT_LEVEL";
    public static final String SUPPRESS = "SUPPRESS";
    public static final String SUPPRESS_INTVL = "SUPPRESS_INTVL";

    /** 
     * Getter for PolicyId.
     *
     * @return PolicyId.
     */
    public int getPolicyId() {

        return m_PolicyId;
    }

    /** 
     * Getter for CompType.
     *
     * @return CompType.
     */
    public short getCompType() {

        return m_CompType;
    }

    /** 
     * Getter for ThreshType.
     *
     * @return ThreshType.
     */
    public short getThreshType() {

        return m_ThreshType;
    }

    /** 
     * Getter for ThreshId.
     *
     * @return ThreshId.
     */
    public int getThreshId() {

        return m_ThreshId;
    }

    /** 
     * Getter for NameKey.
     *
     * @return NameKey.
     */
    public String getNameKey() {

        return m_NameKey;
    }

    /** 
     * Getter for DescKey.
     *
     * @return DescKey.
     */
    public String getDescKey() {

        return m_DescKey;
    }

    /** 
     * Getter for Origin.
     *
     * @return Origin.
     */
    public short getOrigin() {

        return m_Origin;
    }

    /** 
     * Getter for Condition.
     *
     * @return Condition.
     */
    public int getCondition() {

        return m_Condition;
    }

    /** 
     * Getter for Ascending.
     *
     * @return Ascending.
     */
    public short getAscending() {

        return m_Ascending;
    }

    /** 
     * Getter for Enabled.
     *
     * @return Enabled.
     */
    public short getEnabled() {

        return m_Enabled;
    }

    /** 
     * Getter for CritStress.
     *
     * @return CritStress.
     */
    public double getCritStress() {

        return m_CritStress;
    }

    /** 
     * Getter for WarnStress.
     *
     * @return WarnStress.
     */
    public double getWarnStress() {

        return m_WarnStress;
    }

    /** 
     * Getter for WarnIdle.
     *
     * @return WarnIdle.
     */
    public double getWarnIdle() {

        return m_WarnIdle;
    }

    /** 
     * Getter for CritIdle.
     *
     * @return CritIdle.
     */
    public double getCritIdle() {

        return m_CritIdle;
    }

    /** 
     * Getter for EventLevel.
     *
     * @return EventLevel.
     */
    public short getEventLevel() {

        return m_EventLevel;
    }

    /** 
     * Getter for Suppress.
     *
     * @return Suppress.
     */
    public short getSuppress() {

        return m_Suppress;
    }

    /** 
     * Getter for SuppressIntvl.
     *
     * @return SuppressIntvl.
     */
    public int getSuppressIntvl() {

        return m_SuppressIntvl;
    }

    /** 
     * Setter for PolicyId.
     *
     * @param PolicyId New value for PolicyId.
     */
    public void setPolicyId(int PolicyId) {

        m_PolicyId = PolicyId;
    }

    /** 
     * Setter for CompType.
     *
     * @param CompType New value for CompType.
     */
    public void setCompType(short CompType) {

        m_CompType = CompType;
    }

    /** 
     * Setter for ThreshType.
     *
     * @param ThreshType New value for ThreshType.
     */
    public void setThreshType(short ThreshType) {

        m_ThreshType = ThreshType;
    }

    /** 
     * Setter for ThreshId.
     *
     * @param ThreshId New value for ThreshId.
     */
    public void setThreshId(int ThreshId) {

        m_ThreshId = ThreshId;
    }

    /** 
     * Setter for NameKey.
     *
     * @param NameKey New value for NameKey.
     */
    public void setNameKey(String NameKey) {

        m_NameKey = NameKey;
    }

    /** 
     * Setter for DescKey.
     *
     * @param DescKey New value for DescKey.
     */
    public void setDescKey(String DescKey) {

        m_DescKey = DescKey;
    }

    /** 
     * Setter for Origin.
     *
     * @param Origin New value for Origin.
     */
    public void setOrigin(short Origin) {

        m_Origin = Origin;
    }

    /** 
     * Setter for Condition.
     *
     * @param Condition New value for Condition.
     */
    public void setCondition(int Condition) {

        m_Condition = Condition;
    }

    /** 
     * Setter for Ascending.
     *
     * @param Ascending New value for Ascending.
     */
    public void setAscending(short Ascending) {

        m_Ascending = Ascending;
    }

    /** 
     * Setter for Enabled.
     *
     * @param Enabled New value for Enabled.
     */
    public void setEnabled(short Enabled) {

        m_Enabled = Enabled;
    }

    /** 
     * Setter for CritStress.
     *
     * @param CritStress New value for CritStress.
     */
    public void setCritStress(double CritStress) {

        m_CritStress = CritStress;
    }

    /** 
     * Setter for WarnStress.
     *
     * @param WarnStress New value for WarnStress.
     */
    public void setWarnStress(double WarnStress) {

        m_WarnStress = WarnStress;
    }

    /** 
     * Setter for WarnIdle.
     *
     * @param WarnIdle New value for WarnIdle.
     */
    public void setWarnIdle(double WarnIdle) {

        m_WarnIdle = WarnIdle;
    }

    /** 
     * Setter for CritIdle.
     *
     * @param CritIdle New value for CritIdle.
     */
    public void setCritIdle(double CritIdle) {

        m_CritIdle = CritIdle;
    }

    /** 
     * Setter for EventLevel.
     *
     * @param EventLevel New value for EventLevel.
     */
    public void setEventLevel(short EventLevel) {

        m_EventLevel = EventLevel;
    }

    /** 
     * Setter for Suppress.
     *
     * @param Suppress New value for Suppress.
     */
    public void setSuppress(short Suppress) {

        m_Suppress = Suppress;
    }

    /** 
     * Setter for SuppressIntvl.
     *
     * @param SuppressIntvl New value for SuppressIntvl.
     */
    public void setSuppressIntvl(int SuppressIntvl) {

        m_SuppressIntvl = SuppressIntvl;
    }

    /** 
     * toString() method that returns the content in instance of this class.
     */
    public String toString() {

        // The output has one "COLUMN:<tab><tab>value" line per column, in declaration order, each
        // ending in a newline. Null string keys print as "null", and cleared numeric fields print
        // their marker values, such as -32768 or 4.9E-324.
        StringBuffer output = new StringBuffer();
        output.append("POLICY_ID:\t\t");
        output.append(getPolicyId());
        output.append("\n");
        output.append("COMP_TYPE:\t\t");
        output.append(getCompType());
        output.append("\n");
        output.append("THRESH_TYPE:\t\t");
        output.append(getThreshType());
        output.append("\n");
        output.append("THRESH_ID:\t\t");
        output.append(getThreshId());
        output.append("\n");
        output.append("NAME_KEY:\t\t");
        output.append(getNameKey());
        output.append("\n");
        output.append("DESC_KEY:\t\t");
        output.append(getDescKey());
        output.append("\n");
        output.append("ORIGIN:\t\t");
        output.append(getOrigin());
        output.append("\n");
        output.append("CONDITION:\t\t");
        output.append(getCondition());
        output.append("\n");
        output.append("ASCENDING:\t\t");
        output.append(getAscending());
        output.append("\n");
        output.append("ENABLED:\t\t");
        output.append(getEnabled());
        output.append("\n");
        output.append("CRIT_STRESS:\t\t");
        output.append(getCritStress());
        output.append("\n");
        output.append("WARN_STRESS:\t\t");
        output.append(getWarnStress());
        output.append("\n");
        output.append("WARN_IDLE:\t\t");
        output.append(getWarnIdle());
        output.append("\n");
        output.append("CRIT_IDLE:\t\t");
        output.append(getCritIdle());
        output.append("\n");
        output.append("EVENT_LEVEL:\t\t");
        output.append(getEventLevel());
        output.append("\n");
        output.append("SUPPRESS:\t\t");
        output.append(getSuppress());
        output.append("\n");
        output.append("SUPPRESS_INTVL:\t\t");
        output.append(getSuppressIntvl());
        output.append("\n");
        return output.toString();
    }

    /** 
     * Clears the contents of the instance of this class.
     */
    public void clear() {

        // clear() resets every field to the minimum of its Java type rather than to zero. This
        // keeps a legitimate 0 (an id, a flag or an interval) distinct from "not set". Any new
        // field added to the class needs a matching line here.
        m_PolicyId = Integer.MIN_VALUE;
        // -32768 is Short.MIN_VALUE, the lowest value a short can hold. Each short column uses it
        // as its cleared marker, just as the int columns use Integer.MIN_VALUE, so a real value of
        // -32768 cannot be told apart from a cleared one.
        m_CompType = -32768;
        m_ThreshType = -32768;
        m_ThreshId = Integer.MIN_VALUE;
        // The string columns use DBConstants.INVALID_STRING_VALUE as their marker instead of null.
        // Callers detecting an unset key should compare against that constant.
        m_NameKey = DBConstants.INVALID_STRING_VALUE;
        m_DescKey = DBConstants.INVALID_STRING_VALUE;
        m_Origin = -32768;
        m_Condition = Integer.MIN_VALUE;
        m_Ascending = -32768;
        m_Enabled = -32768;
        // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative
        // one. A cleared stress or idle threshold therefore still reads as greater than zero. Code
        // that tests for the cleared state must compare against Double.MIN_VALUE itself.
        m_CritStress = Double.MIN_VALUE;
        m_WarnStress = Double.MIN_VALUE;
        m_WarnIdle = Double.MIN_VALUE;
        m_CritIdle = Double.MIN_VALUE;
        m_EventLevel = -32768;
        m_Suppress = -32768;
        m_SuppressIntvl = Integer.MIN_VALUE;
    }

    /**
     * @return Table name that is managed by this Table class.
     */
    public static String getTablename() {

        // The method is static, so every subclass reports the same table name.
        return TABLE_NM;
    }

    /**
     * @param colName
     * 
     * @return ColumnInfo of the column sent in the input parameter.
     */
    public static ColumnInfo getColumnInfo(String colName) {

        // This returns null for any name that was not registered in the static block. Lookup is
        // case-sensitive and uses the exact column-name constants declared above.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * @return all the column information.
     */
    public static Hashtable getColumns() {

        // The caller gets a shallow clone of the shared map. Adding or removing entries in it
        // leaves the class-wide column list untouched, but the ColumnInfo objects inside are the
        // same instances, so changing one of them changes it for every user.
        return (Hashtable) m_colList.clone();
    }

    static {
        // The block registers one ColumnInfo per column constant, pairing the name with its
        // java.sql.Types code. The SQL types follow the Java field types: short maps to SMALLINT,
        // int to INTEGER, double to DOUBLE and String to CHAR. A column added to the class needs
        // an entry here, or getColumnInfo returns null for it.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POLICY_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(POLICY_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMP_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(COMP_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(THRESH_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(THRESH_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(THRESH_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(THRESH_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_KEY);
        // Both key columns are registered as CHAR, so values read back may carry trailing padding
        // depending on the driver.
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(NAME_KEY, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESC_KEY);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(DESC_KEY, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ORIGIN);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ORIGIN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONDITION);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(CONDITION, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ASCENDING);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ASCENDING, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENABLED);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ENABLED, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CRIT_STRESS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(CRIT_STRESS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WARN_STRESS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WARN_STRESS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WARN_IDLE);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WARN_IDLE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CRIT_IDLE);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(CRIT_IDLE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EVENT_LEVEL);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(EVENT_LEVEL, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUPPRESS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SUPPRESS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUPPRESS_INTVL);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SUPPRESS_INTVL, colInfo);
    }
}
