/*
 * Holds one row of the T_RES_TSM_LOG table in typed fields and keeps a class-wide catalogue of its
 * nine columns. Each column is described by a ColumnInfo carrying the table name, the column name
 * and a java.sql.Types code. The static block fills that catalogue once, when the class loads, and
 * the static lookups read it by column-name constant, so all instances share it. Getters and
 * setters move values in and out of the row fields, clear() resets them to sentinel values, and
 * toString() dumps them as name/value lines.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Table: T_RES_TSM_LOG
 */
public abstract class TResTsmLogTable extends DBTable {
    // Constant variables for Table name
    protected static final String TABLE_NM = "T_RES_TSM_LOG";

    // Member variables
    private static Hashtable m_colList = new Hashtable();

    /**
     * Numeric columns have no null state here; until clear() runs they hold Java's defaults of 0
     * and 0.0, and afterwards they hold the sentinels set there.
     */
    protected int m_TsmServerId;
    protected int m_AvailSpaceMb;
    protected int m_CapacityMb;
    protected int m_MaxReductionMb;
    /**
     * The DECIMAL columns are carried as double, so their values are held in binary floating point
     * rather than exact decimal.
     */
    protected double m_PctUtilized;
    protected double m_MaxPctUtilized;
    protected int m_PhysicalVolumes;
    protected short m_Detectable;
    protected java.sql.Timestamp m_UpdateTimestamp;

    // Constants for column names
    public static final String TSM_SERVER_ID = "TSM_SERVER_ID";
    public static final String AVAIL_SPACE_MB = "AVAIL_SPACE_MB";
    public static final String CAPACITY_MB = "CAPACITY_MB";
    public static final String MAX_REDUCTION_MB = "MAX_REDUCTION_MB";
    public static final String PCT_UTILIZED = "PCT_UTILIZED";
    public static final String MAX_PCT_UTILIZED = "MAX_PCT_UTILIZED";
    public static final String PHYSICAL_VOLUMES = "PHYSICAL_VOLUMES";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    // static initialization
    static {
        // Builds one fresh ColumnInfo per column and stores it under the same constant used as its
        // name, so getColumnInfo(TSM_SERVER_ID) finds the entry built here; the map's declaration
        // must stay above this block, which uses it.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_SERVER_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TSM_SERVER_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AVAIL_SPACE_MB);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(AVAIL_SPACE_MB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAPACITY_MB);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(CAPACITY_MB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_REDUCTION_MB);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(MAX_REDUCTION_MB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PCT_UTILIZED);
        // Each type code pairs with the field type above: INTEGER with int, DECIMAL with double,
        // SMALLINT with short and TIMESTAMP with java.sql.Timestamp.
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(PCT_UTILIZED, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_PCT_UTILIZED);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(MAX_PCT_UTILIZED, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_VOLUMES);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(PHYSICAL_VOLUMES, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
    }

    public int getTsmServerId() {return m_TsmServerId;}
    public int getAvailSpaceMb() {return m_AvailSpaceMb;}
    public int getCapacityMb() {return m_CapacityMb;}
    public int getMaxReductionMb() {return m_MaxReductionMb;}
    public double getPctUtilized() {return m_PctUtilized;}
    public double getMaxPctUtilized() {return m_MaxPctUtilized;}
    public int getPhysicalVolumes() {return m_PhysicalVolumes;}
    public short getDetectable() {return m_Detectable;}
    public java.sql.Timestamp getUpdateTimestamp() {return m_UpdateTimestamp;}

    public void setTsmServerId(int TsmServerId) {m_TsmServerId = TsmServerId;}
    public void setAvailSpaceMb(int AvailSpaceMb) {m_AvailSpaceMb = AvailSpaceMb;}
    public void setCapacityMb(int CapacityMb) {m_CapacityMb = CapacityMb;}
    public void setMaxReductionMb(int MaxReductionMb) {m_MaxReductionMb = MaxReductionMb;}
    public void setPctUtilized(double PctUtilized) {m_PctUtilized = PctUtilized;}
    public void setMaxPctUtilized(double MaxPctUtilized) {m_MaxPctUtilized = MaxPctUtilized;}
    public void setPhysicalVolumes(int PhysicalVolumes) {m_PhysicalVolumes = PhysicalVolumes;}
    public void setDetectable(short Detectable) {m_Detectable = Detectable;}
    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {m_UpdateTimestamp = UpdateTimestamp;}

    /**
     * A string representation of the table fields.
     *
     * @return The table fields as text.
     */
    public String toString() {
        // Writes one line per column in declaration order: the name, a colon, two tabs, the value
        // and a newline. For example, a server id of 7 gives "TSM_SERVER_ID:\t\t7" and then a line
        // break.
        StringBuffer output = new StringBuffer();
        output.append(TSM_SERVER_ID + ":\t\t");
        output.append(getTsmServerId());
        output.append("\n");
        output.append(AVAIL_SPACE_MB + ":\t\t");
        output.append(getAvailSpaceMb());
        output.append("\n");
        output.append(CAPACITY_MB + ":\t\t");
        output.append(getCapacityMb());
        output.append("\n");
        output.append(MAX_REDUCTION_MB + ":\t\t");
        output.append(getMaxReductionMb());
        output.append("\n");
        output.append(PCT_UTILIZED + ":\t\t");
        output.append(getPctUtilized());
        output.append("\n");
        output.append(MAX_PCT_UTILIZED + ":\t\t");
        output.append(getMaxPctUtilized());
        output.append("\n");
        output.append(PHYSICAL_VOLUMES + ":\t\t");
        output.append(getPhysicalVolumes());
        output.append("\n");
        output.append(DETECTABLE + ":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }

    public void clear() {
        // Integer.MIN_VALUE marks an unset int column, so a cleared row can be told from one whose
        // values really are 0.
        m_TsmServerId = Integer.MIN_VALUE;
        m_AvailSpaceMb = Integer.MIN_VALUE;
        m_CapacityMb = Integer.MIN_VALUE;
        m_MaxReductionMb = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one, so a cleared percentage holds a tiny positive number.
        m_PctUtilized = Double.MIN_VALUE;
        m_MaxPctUtilized = Double.MIN_VALUE;
        m_PhysicalVolumes = Integer.MIN_VALUE;
        // -32768 is Short.MIN_VALUE, the lowest short.
        m_Detectable = -32768;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Matches the name exactly as given, so case and spelling must agree with a column
        // constant; an unknown name returns null, and a null name makes Hashtable throw
        // NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Hashtable.clone() is shallow: callers may add or remove entries in the returned map
        // without touching the catalogue, but its ColumnInfo values are the same objects the class
        // holds.
        return (Hashtable)m_colList.clone();
    }
}
