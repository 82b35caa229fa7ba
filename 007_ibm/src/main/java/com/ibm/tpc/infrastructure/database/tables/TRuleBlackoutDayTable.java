/*
 * Holds one T_RULE_BLACKOUT_DAY row, a DAY value and a BLACKOUT_WINDOW_ID, and registers both as
 * INTEGER columns in a static name-to-ColumnInfo map built at class load. Setters fill the two
 * fields, clear() resets them to Integer.MIN_VALUE, and toString() prints them as labelled lines.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TRuleBlackoutDayTable extends DBTable {

    protected static final String TABLE_NM = "T_RULE_BLACKOUT_DAY"; //$NON-NLS-1$

    private static Hashtable colList = new Hashtable();

    public static final String DAY = "DAY"; //$NON-NLS-1$

    public static final String BLACKOUT_WINDOW_ID = "BLACKOUT_WINDOW_ID"; //$NON-NLS-1$

    static {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DAY);
        colInfo.setDataType(Types.INTEGER);
        // The key is a literal equal to DAY, so lookups through the constant still match; the
        // literal and the constant must change together.
        colList.put("DAY", colInfo); //$NON-NLS-1$

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BLACKOUT_WINDOW_ID);
        colInfo.setDataType(Types.INTEGER);
        colList.put("BLACKOUT_WINDOW_ID", colInfo); //$NON-NLS-1$

    }

    protected int day;

    protected int blackoutWindowId;

    public int getDay() {
        return day;
    }

    public int getBlackoutWindowId() {
        return blackoutWindowId;
    }

    public void setDay(int Day) {
        day = Day;
    }

    public void setBlackoutWindowId(int BlackoutWindowId) {
        blackoutWindowId = BlackoutWindowId;
    }

    /**
     * Only the first line ends in a newline; the BLACKOUT_WINDOW_ID line is left open, so the
     * output ends with the id, which is -2147483648 after clear().
     */
    public String toString() {
        StringBuffer output = new StringBuffer();

        output.append(DAY);
        output.append(":\t\t"); //$NON-NLS-1$
        output.append(getDay());
        output.append("\n"); //$NON-NLS-1$

        output.append(BLACKOUT_WINDOW_ID);
        output.append(":\t\t"); //$NON-NLS-1$
        output.append(getBlackoutWindowId());

        return output.toString();
    }

    public void clear() {

        day = Integer.MIN_VALUE;
        blackoutWindowId = Integer.MIN_VALUE;

    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // The map is raw, hence the cast; names other than DAY and BLACKOUT_WINDOW_ID give null.
        return (ColumnInfo) colList.get(colName);
    }

    public static Hashtable getColumns() {
        return (Hashtable) colList.clone();
    }
}
