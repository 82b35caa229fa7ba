/*
 * Describes the T_STAT_GROUP table and holds one row of it in memory. A static initializer
 * registers one ColumnInfo for each of the twenty-four columns, keyed by the column-name
 * constants. The instance fields carry a row's values through plain getters and setters. Ids and
 * counts are int fields registered as Types.INTEGER, and sizes are double fields registered as
 * Types.DECIMAL. The column map is static and shared by every instance, and callers reach it
 * through getColumnInfo or a copy from getColumns; clear() puts every field into a MIN_VALUE
 * marker, and toString() prints the fields in column order, one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so a row object must come from a subclass. The column map and table name
 * belong to the class and are shared, while the value fields belong to each instance.
 */
public abstract class TStatGroupTable extends DBTable{

    /**
     * Table name written into every ColumnInfo in the static block and returned by getTablename.
     * It is protected, so subclasses can read it directly.
     */
    protected static final String TABLE_NM = "T_STAT_GROUP";

    /**
     * Static map from a column-name String to its ColumnInfo. It is filled once, when the class
     * initializes, and nothing in this class adds or removes entries afterwards. Every instance,
     * including subclass instances, sees the same map. The Hashtable is raw, so values come out as
     * Object and the accessors below cast them.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Row values, one field per column. Until clear() runs they hold the Java defaults, 0 and 0.0,
     * not the MIN_VALUE markers. A freshly built object and a cleared one therefore read
     * differently through the getters.
     */
    protected int m_GroupId;
    protected int m_FilesystemId;
    protected int m_StatisticId;
    protected int m_FileCount;
    protected int m_DirectoryCount;
    /**
     * Size-type columns are double in Java, but they are registered as Types.DECIMAL in the column
     * map. Code that moves values between the two must convert them.
     */
    protected double m_TotalSize;
    protected double m_Largest;
    protected double m_SecondLargest;
    /**
     * Range1 through Range8 come in matched pairs: an int count registered as INTEGER and a double
     * size registered as DECIMAL. The eight pairs share one naming pattern across fields,
     * constants, getters, setters, clear() and toString(), so adding a pair means touching all six
     * places.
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
     * Column-name constants. Each one is both the key into m_colList and the label printed by
     * toString(), so changing a value changes lookups and output together.
     */
    public static final String GROUP_ID = "GROUP_ID";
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

    static {

        // Each column gets a freshly created ColumnInfo holding the table name, its own name and a
        // java.sql.Types code, and it is stored under that same name. Reusing one object for
        // several columns would make them share settings. A second put with an already used key
        // would silently replace the earlier entry, so the names must stay distinct.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FILESYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FILESYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATISTIC_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(STATISTIC_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FILE_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FILE_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DIRECTORY_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DIRECTORY_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_SIZE);
        // First DECIMAL column. From here on, size columns use Types.DECIMAL while id and count
        // columns keep Types.INTEGER, matching the double and int field types.
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(TOTAL_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LARGEST);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(LARGEST, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SECOND_LARGEST);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(SECOND_LARGEST, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE1_COUNT);
        colInfo.setDataType(Types.INTEGER);
        // The RANGE blocks alternate in the same order: the count is registered as INTEGER, then
        // the size as DECIMAL.
        m_colList.put(RANGE1_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE1_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(RANGE1_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE2_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RANGE2_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE2_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(RANGE2_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE3_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RANGE3_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE3_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(RANGE3_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE4_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RANGE4_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE4_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(RANGE4_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE5_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RANGE5_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE5_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(RANGE5_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE6_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RANGE6_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE6_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(RANGE6_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE7_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RANGE7_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE7_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(RANGE7_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE8_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RANGE8_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANGE8_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(RANGE8_SIZE, colInfo);

    }

    /**
     * Getters return the raw field with no translation. After clear() they return
     * Integer.MIN_VALUE or Double.MIN_VALUE rather than zero, so callers must compare against
     * those exact constants to detect a cleared value.
     */
    public int getGroupId() {
        return m_GroupId;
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

    /**
     * Setters store the argument without checks. Any int or double is accepted, including negative
     * values and the MIN_VALUE markers that clear() uses.
     */
    public void setGroupId(int GroupId) {
        m_GroupId = GroupId;
    }

    public void setFilesystemId(int FilesystemId) {
        m_FilesystemId = FilesystemId;
    }

    public void setStatisticId(int StatisticId) {
        m_StatisticId = StatisticId;
    }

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

    /**
     * Builds one line per column in the form name, colon, two tabs, value and newline. The order
     * is the fixed order written here, not the iteration order of the Hashtable. For example, with
     * a group id of 7 the output begins "GROUP_ID:\t\t7\n". After clear(), int lines show
     * -2147483648 and double lines show 4.9E-324.
     */
    public String toString() {

        StringBuffer output = new StringBuffer();

        output.append(GROUP_ID);
        output.append(":\t\t");
        output.append(getGroupId());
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
        output.append(getFileCount());
        output.append("\n");

        output.append(DIRECTORY_COUNT);
        output.append(":\t\t");
        output.append(getDirectoryCount());
        output.append("\n");

        output.append(TOTAL_SIZE);
        output.append(":\t\t");
        // Doubles are appended in Java's default form, so a total size of 1500.0 prints as
        // "1500.0" and very large values switch to exponent notation.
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

        // The result always ends with a newline, because each of the twenty-four blocks appends
        // one.
        return output.toString();
    }

    /**
     * Resets every field to a marker: Integer.MIN_VALUE for ids and counts, and Double.MIN_VALUE
     * for sizes. Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative
     * number. A cleared size therefore compares greater than 0.0, and a test such as size < 0 will
     * not detect it.
     */
    public void clear() {
        m_GroupId = Integer.MIN_VALUE;
        m_FilesystemId = Integer.MIN_VALUE;
        m_StatisticId = Integer.MIN_VALUE;
        m_FileCount = Integer.MIN_VALUE;
        m_DirectoryCount = Integer.MIN_VALUE;
        m_TotalSize = Double.MIN_VALUE;
        m_Largest = Double.MIN_VALUE;
        m_SecondLargest = Double.MIN_VALUE;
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
    }

    /**
     * Static, so the table name can be read without creating an instance.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Reads the shared map directly. It returns null for a name that is not registered, such as a
     * lowercase "group_id", and Hashtable.get throws NullPointerException for a null name. The
     * returned ColumnInfo is the shared object itself, so changing it changes what every later
     * caller sees.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a shallow copy of the map. Callers may add or remove entries without touching
     * m_colList, but the ColumnInfo values are the same objects held in the shared map.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone();
    }
}
