/*
 * Holds one row of the T_STAT_USER_HIST table as plain fields and describes the table's eight
 * columns for code that addresses columns by name. A static initializer fills a private Hashtable
 * once, when the class loads. The map is keyed by the column-name constants, and each value is a
 * ColumnInfo carrying the table name, the column name and a java.sql.Types code. The static lookup
 * methods read that shared map. Instances move values through the setters and getters, clear
 * writes a sentinel into every field, and toString prints the fields one per line. The class is
 * abstract, so rows exist only as subclass instances.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Each instance is one row's values, while the column metadata below is static and shared by every
 * instance.
 */
public abstract class TStatUserHistTable extends DBTable {

    protected static final String TABLE_NM = "T_STAT_USER_HIST";
    /**
     * Written only by the static initializer and read by getColumnInfo and getColumns; it is
     * private, so subclasses reach it through those two methods.
     */
    private static Hashtable m_colList;

    /**
     * Each field pairs with the column of the same name below, and the Java type follows that
     * column's SQL type: int for INTEGER, String for CHAR, Timestamp for TIMESTAMP, short for
     * SMALLINT and double for DECIMAL.
     */
    protected int m_UserId;
    protected int m_FilesystemId;
    protected int m_StatisticId;
    protected String m_StatisticType;
    protected Timestamp m_StatisticTime;
    protected short m_AccumCount;
    /**
     * FILE_COUNT is DECIMAL in this table, so it is a double here, unlike the int FILE_COUNT of
     * T_STAT_USER.
     */
    protected double m_FileCount;
    protected double m_TotalSize;

    // keys/names for column access
    public static final String USER_ID = "USER_ID";
    public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
    public static final String STATISTIC_ID = "STATISTIC_ID";
    public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
    public static final String STATISTIC_TIME = "STATISTIC_TIME";
    public static final String ACCUM_COUNT = "ACCUM_COUNT";
    public static final String FILE_COUNT = "FILE_COUNT";
    public static final String TOTAL_SIZE = "TOTAL_SIZE";

    // a Hashtable of all the column information
    static {
        // Adding a column means adding a field, a name constant, an entry here, and a line in both
        // toString and clear, keeping all of them in step.
        m_colList = new Hashtable();
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(USER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FILESYSTEM_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(FILESYSTEM_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATISTIC_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(STATISTIC_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATISTIC_TYPE);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(STATISTIC_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATISTIC_TIME);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(STATISTIC_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACCUM_COUNT);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ACCUM_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FILE_COUNT);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(FILE_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(TOTAL_SIZE, colInfo);
    }

    public int getUserId() {
        return m_UserId;
    }

    public int getFilesystemId() {
        return m_FilesystemId;
    }

    public int getStatisticId() {
        return m_StatisticId;
    }

    public String getStatisticType() {
        return m_StatisticType;
    }

    public java.sql.Timestamp getStatisticTime() {
        return m_StatisticTime;
    }

    public short getAccumCount() {
        return m_AccumCount;
    }

    public double getFileCount() {
        return m_FileCount;
    }

    public double getTotalSize() {
        return m_TotalSize;
    }

	public void setUserId(int UserId) {
        m_UserId = UserId;
    }

    public void setFilesystemId(int FilesystemId) {
        m_FilesystemId = FilesystemId;
    }

    public void setStatisticId(int StatisticId) {
        m_StatisticId = StatisticId;
    }

    public void setStatisticType(String StatisticType) {
        m_StatisticType = StatisticType;
    }

    public void setStatisticTime(java.sql.Timestamp StatisticTime) {
        m_StatisticTime = StatisticTime;
    }

    public void setAccumCount(short AccumCount) {
        m_AccumCount = AccumCount;
    }

    public void setFileCount(double FileCount) {
        m_FileCount = FileCount;
    }

    public void setTotalSize(double TotalSize) {
        m_TotalSize = TotalSize;
    }
    
	@Override
	public String toString(){
		// Each column yields "NAME:\t\tvalue\n", for example USER_ID 42 gives "USER_ID:\t\t42\n",
		// and the order is fixed by these statements, not by the map.
		StringBuffer output = new StringBuffer();
		output.append(USER_ID);
		output.append(":\t\t");
		output.append(getUserId());
		output.append("\n");

		output.append(FILESYSTEM_ID);
		output.append(":\t\t");
		output.append(getFilesystemId());
		output.append("\n");

		output.append(STATISTIC_ID);
		output.append(":\t\t");
		output.append(getStatisticId());
		output.append("\n");

		output.append(STATISTIC_TYPE);
		output.append(":\t\t");
		// A null type or time is appended by StringBuffer as the text "null".
		output.append(getStatisticType());
		output.append("\n");

		output.append(STATISTIC_TIME);
		output.append(":\t\t");
		output.append(getStatisticTime());
		output.append("\n");

		output.append(ACCUM_COUNT);
		output.append(":\t\t");
		output.append(getAccumCount());
		output.append("\n");

		output.append(FILE_COUNT);
		output.append(":\t\t");
		output.append(getFileCount());
		output.append("\n");

		output.append(TOTAL_SIZE);
		output.append(":\t\t");
		output.append(getTotalSize());
		output.append("\n");

		return output.toString();
	}
    
    public void clear() {
        // The sentinels are the minimum value of each type, so a cleared int prints as -2147483648
        // and a cleared short as -32768.
        m_UserId = Integer.MIN_VALUE;
        m_FilesystemId = Integer.MIN_VALUE;
        m_StatisticId = Integer.MIN_VALUE;
        m_StatisticType = DBConstants.INVALID_STRING_VALUE;
        m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_AccumCount = Short.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so a cleared size is
        // greater than 0.0 and not negative.
        m_FileCount = Double.MIN_VALUE;
        m_TotalSize = Double.MIN_VALUE;
    }

    /**
     * Return table name for this row type
     * @return The table name for this row type
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Returns ColumnInfo for a specific column
     * @param colName The column name to get column info for
     * @return ColumnInfo for the given column
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // An unknown name gives null, and a null name makes Hashtable throw NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }
    
    /**
     * Return columns for this row type
     * @return The columns for this row type
     */
    public static Hashtable getColumns() {
        // Hashtable.clone is shallow: callers may add or remove entries freely, but the ColumnInfo
        // objects inside are the same ones the class keeps.
        return (Hashtable) m_colList.clone();
    }

}
