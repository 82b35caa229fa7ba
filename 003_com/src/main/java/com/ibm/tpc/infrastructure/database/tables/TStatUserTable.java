/*
 * Holds one row of the T_STAT_USER table as plain fields and describes its 26 columns for code
 * that addresses columns by name. A static initializer fills a private Hashtable once, when the
 * class loads. The map is keyed by the column-name constants, and each value is a ColumnInfo
 * carrying the table name, the column name and a java.sql.Types code. Of those columns, 14 are
 * INTEGER and 12 are DECIMAL. Instances move values through the setters and getters, clear writes
 * a sentinel into each field, and toString prints the fields one per line in declaration order.
 * The class is abstract, so rows exist only as subclass instances.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Each instance is one row's values, while the column metadata is static and shared by every
 * instance.
 */
public abstract class TStatUserTable extends DBTable {

    protected static final String TABLE_NM = "T_STAT_USER";
    /**
     * Written only by the static initializer and read by getColumnInfo and getColumns; it is
     * separate from the map of the history table class, even though both use several of the same
     * column names.
     */
    private static Hashtable m_colList;

    /**
     * Every INTEGER column is held as an int and every DECIMAL column as a double; keep that
     * pairing when adding a column so the field type matches what ColumnInfo reports.
     */
    protected int m_UserId;
    protected int m_FilesystemId;
    protected int m_StatisticId;
    /**
     * Unlike the history table, FILE_COUNT here is INTEGER and held as an int.
     */
    protected int m_FileCount;
    protected int m_DirectoryCount;
    protected double m_TotalSize;
    /**
     * Largest and second largest are separate DECIMAL values, held as doubles, and the setters do
     * not check that one is at least the other.
     */
    protected double m_Largest;
    protected double m_SecondLargest;
    /**
     * The eight ranges each come as a pair: an int count with the INTEGER type and a double size
     * with the DECIMAL type, numbered 1 to 8 in both the fields and the column names.
     */
    protected int m_Range1Count;
    protected double m_Range1Size;
    protected int m_Range2Count;
    protected double m_Range2Size;
    protected int m_Range3Count;
    protected double m_Range3Size;
    protected int m_Range4Count;
    protected double m_Range4Size;
    protected int m_Range5Count;
    protected double m_Range5Size;
    protected int m_Range6Count;
    protected double m_Range6Size;
    protected int m_Range7Count;
    protected double m_Range7Size;
    protected int m_Range8Count;
    protected double m_Range8Size;
    /**
     * UnusedSize is a DECIMAL column, while OtherCount is INTEGER and is the last field of the
     * row.
     */
    protected double m_UnusedSize;
    protected int m_OtherCount;

    // keys/names for column access
    public static final String USER_ID = "USER_ID";
    public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
    public static final String STATISTIC_ID = "STATISTIC_ID";
    public static final String FILE_COUNT = "FILE_COUNT";
    public static final String DIRECTORY_COUNT = "DIRECTORY_COUNT";
    public static final String TOTAL_SIZE = "TOTAL_SIZE";
    public static final String LARGEST = "LARGEST";
    public static final String SECOND_LARGEST = "SECOND_LARGEST";
    public static final String RANGE1_COUNT = "RANGE1_COUNT";
    public static final String RANGE1_SIZE = "RANGE1_SIZE";
    public static final String RANGE2_COUNT = "RANGE2_COUNT";
    public static final String RANGE2_SIZE = "RANGE2_SIZE";
    public static final String RANGE3_COUNT = "RANGE3_COUNT";
    public static final String RANGE3_SIZE = "RANGE3_SIZE";
    public static final String RANGE4_COUNT = "RANGE4_COUNT";
    public static final String RANGE4_SIZE = "RANGE4_SIZE";
    public static final String RANGE5_COUNT = "RANGE5_COUNT";
    public static final String RANGE5_SIZE = "RANGE5_SIZE";
    public static final String RANGE6_COUNT = "RANGE6_COUNT";
    public static final String RANGE6_SIZE = "RANGE6_SIZE";
    public static final String RANGE7_COUNT = "RANGE7_COUNT";
    public static final String RANGE7_SIZE = "RANGE7_SIZE";
    public static final String RANGE8_COUNT = "RANGE8_COUNT";
    public static final String RANGE8_SIZE = "RANGE8_SIZE";
    public static final String UNUSED_SIZE = "UNUSED_SIZE";
    public static final String OTHER_COUNT = "OTHER_COUNT";

    // a Hashtable of all the column information
    static {
        // The entries are added in declaration order, but Hashtable enumeration order is
        // hash-based, so the copy from getColumns does not list columns in this order.
        m_colList = new Hashtable();
        ColumnInfo colInfo;

        // Each block makes a fresh ColumnInfo, because reusing one object would leave every key
        // pointing at the last column's data.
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
        // Counts of files and directories are INTEGER, matching the int setters below.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FILE_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(FILE_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DIRECTORY_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DIRECTORY_COUNT, colInfo);

        // From here, the sizes and the largest entries are DECIMAL, to match the double fields.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(TOTAL_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LARGEST);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(LARGEST, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SECOND_LARGEST);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(SECOND_LARGEST, colInfo);
        // The range columns alternate, count then size, for ranges 1 through 8, giving 16 entries.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE1_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANGE1_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE1_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(RANGE1_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE2_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANGE2_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE2_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(RANGE2_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE3_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANGE3_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE3_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(RANGE3_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE4_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANGE4_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE4_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(RANGE4_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE5_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANGE5_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE5_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(RANGE5_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE6_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANGE6_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE6_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(RANGE6_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE7_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANGE7_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE7_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(RANGE7_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE8_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(RANGE8_COUNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE8_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(RANGE8_SIZE, colInfo);
        // UNUSED_SIZE is DECIMAL, like the other sizes.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNUSED_SIZE);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(UNUSED_SIZE, colInfo);
        // OTHER_COUNT is the 26th and last entry; clear and toString also end with it.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OTHER_COUNT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(OTHER_COUNT, colInfo);
    }

    /**
     * The getters return the stored value unchanged, so after clear they return the sentinels and
     * not zero.
     */
    public int getUserId() {
        return m_UserId;
    }

    public int getFilesystemId() {
        return m_FilesystemId;
    }

    public int getStatisticId() {
        return m_StatisticId;
    }

    public int getFileCount() {
        return m_FileCount;
    }

    public int getDirectoryCount() {
        return m_DirectoryCount;
    }

    public double getTotalSize() {
        return m_TotalSize;
    }

    public double getLargest() {
        return m_Largest;
    }

    public double getSecondLargest() {
        return m_SecondLargest;
    }

    /**
     * The range getters come in count/size pairs, in the same order as the fields.
     */
    public int getRange1Count() {
        return m_Range1Count;
    }

    public double getRange1Size() {
        return m_Range1Size;
    }

    public int getRange2Count() {
        return m_Range2Count;
    }

    public double getRange2Size() {
        return m_Range2Size;
    }

    public int getRange3Count() {
        return m_Range3Count;
    }

    public double getRange3Size() {
        return m_Range3Size;
    }

    public int getRange4Count() {
        return m_Range4Count;
    }

    public double getRange4Size() {
        return m_Range4Size;
    }

    public int getRange5Count() {
        return m_Range5Count;
    }

    public double getRange5Size() {
        return m_Range5Size;
    }

    public int getRange6Count() {
        return m_Range6Count;
    }

    public double getRange6Size() {
        return m_Range6Size;
    }

    public int getRange7Count() {
        return m_Range7Count;
    }

    public double getRange7Size() {
        return m_Range7Size;
    }

    public int getRange8Count() {
        return m_Range8Count;
    }

    public double getRange8Size() {
        return m_Range8Size;
    }

    public double getUnusedSize() {
        return m_UnusedSize;
    }

    public int getOtherCount() {
        return m_OtherCount;
    }

	/**
	 * The setters store the argument as given, with no range or sign check, so a negative count or
	 * size is kept as is.
	 */
	public void setUserId(int UserId) {
        m_UserId = UserId;
    }

    public void setFilesystemId(int FilesystemId) {
        m_FilesystemId = FilesystemId;
    }

   public void setStatisticId(int StatisticId) {
    	m_StatisticId = StatisticId;
    }

    /**
     * An int count tops out at 2147483647; a caller holding a larger long value must narrow it
     * before calling, and the narrowing can wrap the value.
     */
    public void setFileCount(int FileCount) {
        m_FileCount = FileCount;
    }

    public void setDirectoryCount(int DirectoryCount) {
        m_DirectoryCount = DirectoryCount;
    }

    public void setTotalSize(double TotalSize) {
        m_TotalSize = TotalSize;
    }

    public void setLargest(double Largest) {
        m_Largest = Largest;
    }

    public void setSecondLargest(double SecondLargest) {
        m_SecondLargest = SecondLargest;
    }

    /**
     * The range setters follow the same count-as-int, size-as-double split as the columns.
     */
    public void setRange1Count(int Range1Count) {
        m_Range1Count = Range1Count;
    }

    public void setRange1Size(double Range1Size) {
        m_Range1Size = Range1Size;
    }

    public void setRange2Count(int Range2Count) {
        m_Range2Count = Range2Count;
    }

    public void setRange2Size(double Range2Size) {
        m_Range2Size = Range2Size;
    }

    public void setRange3Count(int Range3Count) {
        m_Range3Count = Range3Count;
    }

    public void setRange3Size(double Range3Size) {
        m_Range3Size = Range3Size;
    }

    public void setRange4Count(int Range4Count) {
        m_Range4Count = Range4Count;
    }

    public void setRange4Size(double Range4Size) {
        m_Range4Size = Range4Size;
    }

    public void setRange5Count(int Range5Count) {
        m_Range5Count = Range5Count;
    }

    public void setRange5Size(double Range5Size) {
        m_Range5Size = Range5Size;
    }

    public void setRange6Count(int Range6Count) {
        m_Range6Count = Range6Count;
    }

    public void setRange6Size(double Range6Size) {
        m_Range6Size = Range6Size;
    }

    public void setRange7Count(int Range7Count) {
        m_Range7Count = Range7Count;
    }

    public void setRange7Size(double Range7Size) {
        m_Range7Size = Range7Size;
    }

    public void setRange8Count(int Range8Count) {
        m_Range8Count = Range8Count;
    }

    public void setRange8Size(double Range8Size) {
        m_Range8Size = Range8Size;
    }

    public void setUnusedSize(double UnusedSize) {
        m_UnusedSize = UnusedSize;
    }

    public void setOtherCount(int OtherCount) {
        m_OtherCount = OtherCount;
    }


	@Override
	public String toString(){
		// Each column yields "NAME:\t\tvalue\n"; for example DIRECTORY_COUNT 7 gives
		// "DIRECTORY_COUNT:\t\t7\n".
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

		output.append(FILE_COUNT);
		output.append(":\t\t");
		// Ints are appended in decimal, so a cleared count prints as -2147483648.
		output.append(getFileCount());
		output.append("\n");

		output.append(DIRECTORY_COUNT);
		output.append(":\t\t");
		output.append(getDirectoryCount());
		output.append("\n");

		output.append(TOTAL_SIZE);
		output.append(":\t\t");
		// Doubles are appended in Java's double form, so a size of 1024 prints as "1024.0" and a
		// large one can switch to exponent form, such as "1.0E10".
		output.append(getTotalSize());
		output.append("\n");

		output.append(LARGEST);
		output.append(":\t\t");
		output.append(getLargest());
		output.append("\n");

		output.append(SECOND_LARGEST);
		output.append(":\t\t");
		output.append(getSecondLargest());
		output.append("\n");

		// The range lines come in count/size pairs from 1 to 8, matching the order of the fields
		// and of the static initializer.
		output.append(RANGE1_COUNT);
		output.append(":\t\t");
		output.append(getRange1Count());
		output.append("\n");

		output.append(RANGE1_SIZE);
		output.append(":\t\t");
		output.append(getRange1Size());
		output.append("\n");

		output.append(RANGE2_COUNT);
		output.append(":\t\t");
		output.append(getRange2Count());
		output.append("\n");

		output.append(RANGE2_SIZE);
		output.append(":\t\t");
		output.append(getRange2Size());
		output.append("\n");

		output.append(RANGE3_COUNT);
		output.append(":\t\t");
		output.append(getRange3Count());
		output.append("\n");

		output.append(RANGE3_SIZE);
		output.append(":\t\t");
		output.append(getRange3Size());
		output.append("\n");

		output.append(RANGE4_COUNT);
		output.append(":\t\t");
		output.append(getRange4Count());
		output.append("\n");

		output.append(RANGE4_SIZE);
		output.append(":\t\t");
		output.append(getRange4Size());
		output.append("\n");

		output.append(RANGE5_COUNT);
		output.append(":\t\t");
		output.append(getRange5Count());
		output.append("\n");

		output.append(RANGE5_SIZE);
		output.append(":\t\t");
		output.append(getRange5Size());
		output.append("\n");

		output.append(RANGE6_COUNT);
		output.append(":\t\t");
		output.append(getRange6Count());
		output.append("\n");

		output.append(RANGE6_SIZE);
		output.append(":\t\t");
		output.append(getRange6Size());
		output.append("\n");

		output.append(RANGE7_COUNT);
		output.append(":\t\t");
		output.append(getRange7Count());
		output.append("\n");

		output.append(RANGE7_SIZE);
		output.append(":\t\t");
		output.append(getRange7Size());
		output.append("\n");

		output.append(RANGE8_COUNT);
		output.append(":\t\t");
		output.append(getRange8Count());
		output.append("\n");

		output.append(RANGE8_SIZE);
		output.append(":\t\t");
		output.append(getRange8Size());
		output.append("\n");

		output.append(UNUSED_SIZE);
		output.append(":\t\t");
		output.append(getUnusedSize());
		output.append("\n");

		// Ends with a newline like every line, so the string always finishes with "\n".
		output.append(OTHER_COUNT);
		output.append(":\t\t");
		output.append(getOtherCount());
		output.append("\n");

		return output.toString();
	}

    public void clear() {

        // The sentinels are the minimum of each type: int fields get -2147483648.
        m_UserId = Integer.MIN_VALUE;
        m_FilesystemId = Integer.MIN_VALUE;
        m_StatisticId = Integer.MIN_VALUE;
        m_FileCount = Integer.MIN_VALUE;
        m_DirectoryCount = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so a cleared size is
        // greater than 0.0, and a test for a negative value will not see it as cleared.
        m_TotalSize = Double.MIN_VALUE;
        m_Largest = Double.MIN_VALUE;
        m_SecondLargest = Double.MIN_VALUE;
        // Range counts and sizes are reset pairwise in the same order as the fields, so every one
        // of the 26 fields is covered.
        m_Range1Count = Integer.MIN_VALUE;
        m_Range1Size = Double.MIN_VALUE;
        m_Range2Count = Integer.MIN_VALUE;
        m_Range2Size = Double.MIN_VALUE;
        m_Range3Count = Integer.MIN_VALUE;
        m_Range3Size = Double.MIN_VALUE;
        m_Range4Count = Integer.MIN_VALUE;
        m_Range4Size = Double.MIN_VALUE;
        m_Range5Count = Integer.MIN_VALUE;
        m_Range5Size = Double.MIN_VALUE;
        m_Range6Count = Integer.MIN_VALUE;
        m_Range6Size = Double.MIN_VALUE;
        m_Range7Count = Integer.MIN_VALUE;
        m_Range7Size = Double.MIN_VALUE;
        m_Range8Count = Integer.MIN_VALUE;
        m_Range8Size = Double.MIN_VALUE;
        m_UnusedSize = Double.MIN_VALUE;
        // When adding a column, add its reset here too, or the field keeps its earlier value after
        // clear.
        m_OtherCount = Integer.MIN_VALUE;
    }

    /**
     * Return table name for this row type
     * @return The table name for this row type
     */
    public static String getTablename() {
        // Returns only the table name, with no schema added.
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
        // Hashtable.clone is shallow: the returned map can be changed freely, but its ColumnInfo
        // values are the same shared objects, so changing one affects every later lookup.
        return (Hashtable) m_colList.clone();
    }
}
