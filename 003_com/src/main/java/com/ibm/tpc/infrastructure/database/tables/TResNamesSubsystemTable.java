/*
 * Holds one row of the T_RES_NAMES_SUBSYSTEM table: two int ids, a name string and a short name
 * format. The four columns are registered once in a static map when the class loads, each with its
 * table name and SQL type. Instances carry row values through setters and getters, are reset to
 * sentinels by clear and are printed one column per line by toString.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResNamesSubsystemTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_NAMES_SUBSYSTEM";
    /**
     * Filled only by the static block below and shared by every instance; getColumns hands out
     * copies rather than this map.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_NamesSubsystemId; //Integer

    protected int m_SubsystemId; //Integer

    protected String m_Name; //String

    /**
     * A short to match the SMALLINT type registered for NAME_FORMAT.
     */
    protected short m_NameFormat; //Short

    public static final String NAMES_SUBSYSTEM_ID = "NAMES_SUBSYSTEM_ID";

    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

    public static final String NAME = "NAME";

    public static final String NAME_FORMAT = "NAME_FORMAT";

    static {

    // NAMES_SUBSYSTEM_ID
        ColumnInfo colInfo = new ColumnInfo();
        // Each column gets a new ColumnInfo so the four map entries do not overwrite one another's
        // settings.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAMES_SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NAMES_SUBSYSTEM_ID, colInfo);

    // SUBSYSTEM_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

    // NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

    // NAME_FORMAT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_FORMAT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NAME_FORMAT, colInfo);
    }

    public int getNamesSubsystemId() {
        return m_NamesSubsystemId;
    }

    public int getSubsystemId() {
        return m_SubsystemId;
    }

    public String getName() {
        return m_Name;
    }

    public short getNameFormat() {
        return m_NameFormat;
    }

    public void setNamesSubsystemId(int NamesSubsystemId) {
        m_NamesSubsystemId = NamesSubsystemId;
    }

    public void setSubsystemId(int SubsystemId) {
        m_SubsystemId = SubsystemId;
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    public void setNameFormat(short NameFormat) {
        m_NameFormat = NameFormat;
    }

    @Override
    public String toString() {
        // Emits four lines in field order, each the column name, a colon, two tabs and the value.
        // After clear the two id lines show -2147483648 and the format line shows -32768.
        StringBuffer output = new StringBuffer();
        output.append(NAMES_SUBSYSTEM_ID+":\t\t");
        output.append(getNamesSubsystemId());
        output.append("\n");
        output.append(SUBSYSTEM_ID+":\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append(NAME+":\t\t");
        output.append(getName());
        output.append("\n");
        output.append(NAME_FORMAT+":\t\t");
        output.append(getNameFormat());
        output.append("\n");
        return output.toString();
    }

    /**
     * Uses Integer.MIN_VALUE for both ids, -32768 for the short format and the DBConstants invalid
     * string for the name, so that zero or an empty name remain ordinary values.
     */
    public void clear() {
        m_NamesSubsystemId = Integer.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_NameFormat = -32768;
    }
    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null when colName is not one of the four constants; the match is exact and
        // case-sensitive, and a null colName throws NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // The clone is shallow: entries can be added or removed without affecting the shared map,
        // but the ColumnInfo values are the same objects.
        return (Hashtable)m_colList.clone();
    }

}
