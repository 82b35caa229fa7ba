package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract Java class representing the T_PMM_THRESHOLD_POLICY table of the TPC DB
 */

abstract public class TPmmThresholdPolicyTable extends DBTable {

    // table name
    protected static final String TABLE_NM = "T_PMM_THRESHOLD_POLICY";

    // Data structures to hold basic column information
    private static Hashtable m_colList = new Hashtable();

    // Class member variables that hold individual column entries
    protected short m_DevType;
    /**
     * Each field mirrors one column of the same name, with SMALLINT columns held as short, INTEGER
     * as int and VARCHAR as String, matching the types registered in the static block.
     */
    protected int m_DevId;
    protected int m_PolicyId;
    protected short m_Origin;
    protected String m_Name;
    protected String m_Creator;
    protected String m_Desc;
    protected short m_ExcAge;


    //Column tag constants
    public static final String DEV_TYPE        = "DEV_TYPE";
    /**
     * Each tag string is both the column name and its key in the column map, so these constants
     * can be passed straight to getColumnInfo.
     */
    public static final String DEV_ID        = "DEV_ID";
    public static final String POLICY_ID        = "POLICY_ID";
    public static final String ORIGIN        = "ORIGIN";
    public static final String NAME        = "NAME";
    public static final String CREATOR        = "CREATOR";
    public static final String DESC        = "DESC";
    public static final String EXC_AGE        = "EXC_AGE";


    static {
        //initialize m_colList (list of columns)
        ColumnInfo colInfo = new ColumnInfo();

        // A new ColumnInfo is created after every put so each column keeps its own entry; reusing
        // one instance would leave every key mapped to the last column's settings.
        colInfo.setTableName ("T_PMM_THRESHOLD_POLICY");
        colInfo.setName ("DEV_TYPE");
        colInfo.setDataType (Types.SMALLINT);
        m_colList.put("DEV_TYPE", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_THRESHOLD_POLICY");
        colInfo.setName ("DEV_ID");
        colInfo.setDataType (Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_THRESHOLD_POLICY");
        colInfo.setName ("POLICY_ID");
        colInfo.setDataType (Types.INTEGER);
        m_colList.put("POLICY_ID", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_THRESHOLD_POLICY");
        colInfo.setName ("ORIGIN");
        colInfo.setDataType (Types.SMALLINT);
        m_colList.put("ORIGIN", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_THRESHOLD_POLICY");
        colInfo.setName ("NAME");
        colInfo.setDataType (Types.VARCHAR);
        m_colList.put("NAME", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_THRESHOLD_POLICY");
        colInfo.setName ("CREATOR");
        colInfo.setDataType (Types.VARCHAR);
        m_colList.put("CREATOR", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_THRESHOLD_POLICY");
        colInfo.setName ("DESC");
        colInfo.setDataType (Types.VARCHAR);
        m_colList.put("DESC", colInfo);
        colInfo = new ColumnInfo();

        colInfo.setTableName ("T_PMM_THRESHOLD_POLICY");
        colInfo.setName ("EXC_AGE");
        colInfo.setDataType (Types.SMALLINT);
        // This is the last column registered; adding a column means keeping the field, tag, map
        // entry, accessors, toString and clear in step.
        m_colList.put("EXC_AGE", colInfo);
    }

    /** 
     * getDevType returns the DEV_TYPE column value
     */
    public short getDevType() { return m_DevType; }

    /** 
     * getDevId returns the DEV_ID column value
     */
    public int getDevId() { return m_DevId; }

    /** 
     * getPolicyId returns the POLICY_ID column value
     */
    public int getPolicyId() { return m_PolicyId; }

    /** 
     * getOrigin returns the ORIGIN column value
     */
    public short getOrigin() { return m_Origin; }

    /** 
     * getName returns the NAME column value
     */
    public String getName() { return m_Name; }

    /** 
     * getCreator returns the CREATOR column value
     */
    public String getCreator() { return m_Creator; }

    /** 
     * getDesc returns the DESC column value
     */
    public String getDesc() { return m_Desc; }

    /** 
     * getExcAge returns the EXC_AGE column value
     */
    public short getExcAge() { return m_ExcAge; }


    /** 
     * setDevType sets the DEV_TYPE column
     * @param DevType the new column value
     */
    public void setDevType(short DevType) { m_DevType = DevType; }

    /** 
     * setDevId sets the DEV_ID column
     * @param DevId the new column value
     */
    public void setDevId(int DevId) { m_DevId = DevId; }

    /** 
     * setPolicyId sets the POLICY_ID column
     * @param PolicyId the new column value
     */
    public void setPolicyId(int PolicyId) { m_PolicyId = PolicyId; }

    /** 
     * setOrigin sets the ORIGIN column
     * @param Origin the new column value
     */
    public void setOrigin(short Origin) { m_Origin = Origin; }

    /** 
     * setName sets the NAME column
     * @param Name the new column value
     */
    public void setName(String Name) { m_Name = Name; }

    /** 
     * setCreator sets the CREATOR column
     * @param Creator the new column value
     */
    public void setCreator(String Creator) { m_Creator = Creator; }

    /** 
     * setDesc sets the DESC column
     * @param Desc the new column value
     */
    public void setDesc(String Desc) { m_Desc = Desc; }

    /** 
     * setExcAge sets the EXC_AGE column
     * @param ExcAge the new column value
     */
    public void setExcAge(short ExcAge) { m_ExcAge = ExcAge; }


    /**
     * toString prints all the table members
     * @return a formatted string of table data
     */
    public String  toString() {
        // One "NAME:<tab><tab>value" line is written per column in declaration order; null String
        // fields show as "null".
        StringBuffer output = new StringBuffer();
        output.append("DEV_TYPE:\t\t");
        output.append(getDevType()); output.append("\n");
        output.append("DEV_ID:\t\t");
        output.append(getDevId()); output.append("\n");
        output.append("POLICY_ID:\t\t");
        output.append(getPolicyId()); output.append("\n");
        output.append("ORIGIN:\t\t");
        output.append(getOrigin()); output.append("\n");
        output.append("NAME:\t\t");
        output.append(getName()); output.append("\n");
        output.append("CREATOR:\t\t");
        output.append(getCreator()); output.append("\n");
        output.append("DESC:\t\t");
        output.append(getDesc()); output.append("\n");
        output.append("EXC_AGE:\t\t");
        output.append(getExcAge()); output.append("\n");

        return output.toString();
    }

    /**
     * clear resets all table column values to their defaults
     */
    public void clear() {
        // Numeric fields reset to their type's minimum (Short.MIN_VALUE for short columns,
        // Integer.MIN_VALUE for int columns) as a "no value" marker, so a stored value equal to
        // that minimum looks the same as a cleared field.
        m_DevType = Short.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_PolicyId = Integer.MIN_VALUE;
        m_Origin = Short.MIN_VALUE;
        // String columns reset to the shared DBConstants marker rather than to null.
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Creator = DBConstants.INVALID_STRING_VALUE;
        m_Desc = DBConstants.INVALID_STRING_VALUE;
        m_ExcAge = Short.MIN_VALUE;
    }

    /**
     * Static getter methods 
     */
    public static String getTablename() { return TABLE_NM; }
    /**
     * Returns null when colName doesn't match a registered column name.
     */
    public static ColumnInfo getColumnInfo(String colName) { return (ColumnInfo)m_colList.get(colName); }
    /**
     * The clone is shallow: changing the returned table leaves the class-wide map unchanged, but
     * its ColumnInfo entries are the same objects.
     */
    public static Hashtable getColumns() { return (Hashtable) m_colList.clone(); }

};
