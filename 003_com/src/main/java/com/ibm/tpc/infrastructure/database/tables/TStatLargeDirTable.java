/*
 * Holds the column values of one T_STAT_LARGE_DIR row in plain fields, paired with a class-wide
 * map that describes each column by table name, column name and java.sql.Types code. The static
 * initializer fills that map once, when the class is initialised, and nothing else in the class
 * writes to it. Callers read and write row values through the getters and setters. clear() puts
 * every field back to a sentinel, and toString() prints all thirty columns through the getters.
 * The static methods give the table name and column metadata without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so only subclasses are instantiated; every instance of every subclass shares the one
 * static column map, while each instance has its own set of row fields.
 */
public abstract class TStatLargeDirTable extends DBTable {   

    /**
     * Same text as the literal passed to setTableName for every ColumnInfo in the static block;
     * getTablename returns this constant, so a rename must change both places to keep the metadata
     * and the table name in agreement.
     */
    protected static final String TABLE_NM = "T_STAT_LARGE_DIR";
    /**
     * Raw Hashtable keyed by exact upper-case column name, holding 30 ColumnInfo values after the
     * static block runs; values come back as Object and need the cast done in getColumnInfo; being
     * a Hashtable, a null key or value throws NullPointerException.
     */
    private static Hashtable m_colList = new Hashtable();
    /**
     * One field per column; int fields back the INTEGER columns, double fields the DECIMAL ones,
     * Timestamp the TIMESTAMP ones and String the VARCHAR one, matching the types registered in
     * the static block.
     */
    protected int m_FilesystemId;
    protected int m_StatisticId;
    protected String m_Name;
    protected int m_OwnerId;
    protected int m_GroupId;
    /**
     * The three Timestamp fields keep whatever reference the setter was given, with no copy, so
     * changing that Timestamp object later (for example with setTime) also changes this row.
     */
    protected Timestamp m_CreationTime;
    protected Timestamp m_AccessTime;
    protected Timestamp m_ModificationTime;
    protected int m_Attributes;
    protected int m_FileCount;
    protected int m_DirectoryCount;
    /**
     * DECIMAL columns are held as double, so a decimal value with more significant digits than a
     * double can carry is rounded when stored here.
     */
    protected double m_TotalSize;
    protected double m_Largest;
    protected double m_SecondLargest;
    /**
     * Eight count/size pairs; each pair has a column constant, a map entry, a getter, a setter, a
     * toString line and a clear line, so adding or removing a range means editing all six places.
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
     * Constant text equals the map key, so getColumnInfo(FILE_COUNT) finds its entry; the static
     * block uses string literals rather than these constants, so the two must be kept identical by
     * hand.
     */
    public static final String FILESYSTEM_ID   = "FILESYSTEM_ID";
    public static final String STATISTIC_ID   = "STATISTIC_ID";
    public static final String NAME   = "NAME";
    public static final String OWNER_ID   = "OWNER_ID";
    public static final String GROUP_ID   = "GROUP_ID";
    public static final String CREATION_TIME   = "CREATION_TIME";
    public static final String ACCESS_TIME   = "ACCESS_TIME";
    public static final String MODIFICATION_TIME   = "MODIFICATION_TIME";
    public static final String ATTRIBUTES   = "ATTRIBUTES";
    public static final String FILE_COUNT   = "FILE_COUNT";
    public static final String DIRECTORY_COUNT   = "DIRECTORY_COUNT";
    public static final String TOTAL_SIZE   = "TOTAL_SIZE";
    public static final String LARGEST   = "LARGEST";
    public static final String SECOND_LARGEST   = "SECOND_LARGEST";
    public static final String RANGE1_COUNT   = "RANGE1_COUNT";
    public static final String RANGE1_SIZE   = "RANGE1_SIZE";
    public static final String RANGE2_COUNT   = "RANGE2_COUNT";
    public static final String RANGE2_SIZE   = "RANGE2_SIZE";
    public static final String RANGE3_COUNT   = "RANGE3_COUNT";
    public static final String RANGE3_SIZE   = "RANGE3_SIZE";
    public static final String RANGE4_COUNT   = "RANGE4_COUNT";
    public static final String RANGE4_SIZE   = "RANGE4_SIZE";
    public static final String RANGE5_COUNT   = "RANGE5_COUNT";
    public static final String RANGE5_SIZE   = "RANGE5_SIZE";
    public static final String RANGE6_COUNT   = "RANGE6_COUNT";
    public static final String RANGE6_SIZE   = "RANGE6_SIZE";
    public static final String RANGE7_COUNT   = "RANGE7_COUNT";
    public static final String RANGE7_SIZE   = "RANGE7_SIZE";
    public static final String RANGE8_COUNT   = "RANGE8_COUNT";
    public static final String RANGE8_SIZE   = "RANGE8_SIZE";
    

    static {
        // Each column is registered the same way: a new ColumnInfo, its table name, column name
        // and type code, then put under the column name; a fresh object per column is needed
        // because put stores the reference, and reusing one object would leave every key pointing
        // at the last column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("FILESYSTEM_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("FILESYSTEM_ID", colInfo);
        // colInfo is rebound to a new object here rather than modified, which keeps the
        // FILESYSTEM_ID entry already in the map unchanged.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("STATISTIC_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("STATISTIC_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("NAME");
        // NAME is the only VARCHAR column and maps to the String field m_Name.
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put("NAME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("OWNER_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("OWNER_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("GROUP_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("GROUP_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("CREATION_TIME");
        // The three time columns are registered as TIMESTAMP and correspond to the Timestamp
        // fields.
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put("CREATION_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("ACCESS_TIME");
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put("ACCESS_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("MODIFICATION_TIME");
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put("MODIFICATION_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("ATTRIBUTES");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("ATTRIBUTES", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("FILE_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("FILE_COUNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("DIRECTORY_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("DIRECTORY_COUNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("TOTAL_SIZE");
        // TOTAL_SIZE is the first DECIMAL column; every DECIMAL entry corresponds to a double
        // field.
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("TOTAL_SIZE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("LARGEST");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("LARGEST", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("SECOND_LARGEST");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("SECOND_LARGEST", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        // The range columns alternate an INTEGER count and a DECIMAL size, mirroring the int and
        // double field types of each pair.
        colInfo.setName("RANGE1_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("RANGE1_COUNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE1_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("RANGE1_SIZE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE2_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("RANGE2_COUNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE2_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("RANGE2_SIZE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE3_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("RANGE3_COUNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE3_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("RANGE3_SIZE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE4_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("RANGE4_COUNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE4_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("RANGE4_SIZE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE5_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("RANGE5_COUNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE5_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("RANGE5_SIZE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE6_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("RANGE6_COUNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE6_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("RANGE6_SIZE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE7_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("RANGE7_COUNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE7_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put("RANGE7_SIZE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE8_COUNT");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("RANGE8_COUNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_LARGE_DIR");
        colInfo.setName("RANGE8_SIZE");
        colInfo.setDataType(java.sql.Types.DECIMAL);
        // Last registration; after it the map holds 14 non-range columns plus 16 range columns, 30
        // entries, one for each instance field.
        m_colList.put("RANGE8_SIZE", colInfo);
    }

    /**
     * The getters return the stored field as it is; after clear() they return the sentinels, for
     * example Integer.MIN_VALUE from an int getter, and the Timestamp getters hand out the stored
     * object itself.
     */
    public int getFilesystemId() 
    {
         return m_FilesystemId; 
    }

    public int getStatisticId() 
    {
         return m_StatisticId; 
    }

    public String getName() 
    {
         return m_Name; 
    }

    public int getOwnerId() 
    {
         return m_OwnerId; 
    }

    public int getGroupId() 
    {
         return m_GroupId; 
    }

    public Timestamp getCreationTime() 
    {
         return m_CreationTime; 
    }

    public Timestamp getAccessTime() 
    {
         return m_AccessTime; 
    }

    public Timestamp getModificationTime() 
    {
         return m_ModificationTime; 
    }

    public int getAttributes() 
    {
         return m_Attributes; 
    }

    public int getFileCount() 
    {
         return m_FileCount; 
    }

    public int getDirectoryCount() 
    {
         return m_DirectoryCount; 
    }

    public double getTotalSize() 
    {
         return m_TotalSize; 
    }

    public double getLargest() 
    {
         return m_Largest; 
    }

    public double getSecondLargest() 
    {
         return m_SecondLargest; 
    }

    public int getRange1Count() 
    {
         return m_Range1Count; 
    }

    public double getRange1Size() 
    {
         return m_Range1Size; 
    }

    public int getRange2Count() 
    {
         return m_Range2Count; 
    }

    public double getRange2Size() 
    {
         return m_Range2Size; 
    }

    public int getRange3Count() 
    {
         return m_Range3Count; 
    }

    public double getRange3Size() 
    {
         return m_Range3Size; 
    }

    public int getRange4Count() 
    {
         return m_Range4Count; 
    }

    public double getRange4Size() 
    {
         return m_Range4Size; 
    }

    public int getRange5Count() 
    {
         return m_Range5Count; 
    }

    public double getRange5Size() 
    {
         return m_Range5Size; 
    }

    public int getRange6Count() 
    {
         return m_Range6Count; 
    }

    public double getRange6Size() 
    {
         return m_Range6Size; 
    }

    public int getRange7Count() 
    {
         return m_Range7Count; 
    }

    public double getRange7Size() 
    {
         return m_Range7Size; 
    }

    public int getRange8Count() 
    {
         return m_Range8Count; 
    }

    public double getRange8Size() 
    {
         return m_Range8Size; 
    }

    /**
     * The setters assign without any check, so a caller can store Integer.MIN_VALUE or
     * Double.MIN_VALUE and get a value that cannot be told apart from a cleared field.
     */
    public void setFilesystemId(int FilesystemId) 
    {
        m_FilesystemId =  FilesystemId ; 
    }

    public void setStatisticId(int StatisticId) 
    {
        m_StatisticId =  StatisticId ; 
    }

    /**
     * A null name is accepted and later shows as the text null in toString.
     */
    public void setName(String Name) 
    {
        m_Name =  Name ; 
    }

    public void setOwnerId(int OwnerId) 
    {
        m_OwnerId =  OwnerId ; 
    }

    public void setGroupId(int GroupId) 
    {
        m_GroupId =  GroupId ; 
    }

    public void setCreationTime(Timestamp CreationTime) 
    {
        m_CreationTime =  CreationTime ; 
    }

    public void setAccessTime(Timestamp AccessTime) 
    {
        m_AccessTime =  AccessTime ; 
    }

    public void setModificationTime(Timestamp ModificationTime) 
    {
        m_ModificationTime =  ModificationTime ; 
    }

    public void setAttributes(int Attributes) 
    {
        m_Attributes =  Attributes ; 
    }

    public void setFileCount(int FileCount) 
    {
        m_FileCount =  FileCount ; 
    }

    public void setDirectoryCount(int DirectoryCount) 
    {
        m_DirectoryCount =  DirectoryCount ; 
    }

    public void setTotalSize(double TotalSize) 
    {
        m_TotalSize =  TotalSize ; 
    }

    public void setLargest(double Largest) 
    {
        m_Largest =  Largest ; 
    }

    public void setSecondLargest(double SecondLargest) 
    {
        m_SecondLargest =  SecondLargest ; 
    }

    public void setRange1Count(int Range1Count) 
    {
        m_Range1Count =  Range1Count ; 
    }

    public void setRange1Size(double Range1Size) 
    {
        m_Range1Size =  Range1Size ; 
    }

    public void setRange2Count(int Range2Count) 
    {
        m_Range2Count =  Range2Count ; 
    }

    public void setRange2Size(double Range2Size) 
    {
        m_Range2Size =  Range2Size ; 
    }

    public void setRange3Count(int Range3Count) 
    {
        m_Range3Count =  Range3Count ; 
    }

    public void setRange3Size(double Range3Size) 
    {
        m_Range3Size =  Range3Size ; 
    }

    public void setRange4Count(int Range4Count) 
    {
        m_Range4Count =  Range4Count ; 
    }

    public void setRange4Size(double Range4Size) 
    {
        m_Range4Size =  Range4Size ; 
    }

    public void setRange5Count(int Range5Count) 
    {
        m_Range5Count =  Range5Count ; 
    }

    public void setRange5Size(double Range5Size) 
    {
        m_Range5Size =  Range5Size ; 
    }

    public void setRange6Count(int Range6Count) 
    {
        m_Range6Count =  Range6Count ; 
    }

    public void setRange6Size(double Range6Size) 
    {
        m_Range6Size =  Range6Size ; 
    }

    public void setRange7Count(int Range7Count) 
    {
        m_Range7Count =  Range7Count ; 
    }

    public void setRange7Size(double Range7Size) 
    {
        m_Range7Size =  Range7Size ; 
    }

    public void setRange8Count(int Range8Count) 
    {
        m_Range8Count =  Range8Count ; 
    }

    public void setRange8Size(double Range8Size) 
    {
        m_Range8Size =  Range8Size ; 
    }

    /**
     * Builds one line per column in declaration order: the column name, a colon, two tabs, the
     * value and a newline; values come through the getters, so a subclass that overrides a getter
     * changes this output too.
     */
    public String toString() {
        // The buffer is local to this call, so nothing is shared between concurrent toString
        // calls.
        StringBuffer output = new StringBuffer();
        output.append("FILESYSTEM_ID:\t\t");
        output.append(getFilesystemId());
        output.append("\n");
        output.append("STATISTIC_ID:\t\t");
        output.append(getStatisticId());
        output.append("\n");
        output.append("NAME:\t\t");
        // StringBuffer.append writes the four characters null for a null String, so an unset name
        // does not throw here.
        output.append(getName());
        output.append("\n");
        output.append("OWNER_ID:\t\t");
        output.append(getOwnerId());
        output.append("\n");
        output.append("GROUP_ID:\t\t");
        output.append(getGroupId());
        output.append("\n");
        output.append("CREATION_TIME:\t\t");
        // Timestamps are formatted by Timestamp.toString, and a null timestamp appends null.
        output.append(getCreationTime());
        output.append("\n");
        output.append("ACCESS_TIME:\t\t");
        output.append(getAccessTime());
        output.append("\n");
        output.append("MODIFICATION_TIME:\t\t");
        output.append(getModificationTime());
        output.append("\n");
        output.append("ATTRIBUTES:\t\t");
        output.append(getAttributes());
        output.append("\n");
        output.append("FILE_COUNT:\t\t");
        output.append(getFileCount());
        output.append("\n");
        output.append("DIRECTORY_COUNT:\t\t");
        output.append(getDirectoryCount());
        output.append("\n");
        output.append("TOTAL_SIZE:\t\t");
        // Doubles go through Double.toString, so 15000000000.0 prints as 1.5E10 and a cleared size
        // prints as 4.9E-324.
        output.append(getTotalSize());
        output.append("\n");
        output.append("LARGEST:\t\t");
        output.append(getLargest());
        output.append("\n");
        output.append("SECOND_LARGEST:\t\t");
        output.append(getSecondLargest());
        output.append("\n");
        output.append("RANGE1_COUNT:\t\t");
        // Ints print in decimal; a cleared count prints as -2147483648.
        output.append(getRange1Count());
        output.append("\n");
        output.append("RANGE1_SIZE:\t\t");
        output.append(getRange1Size());
        output.append("\n");
        output.append("RANGE2_COUNT:\t\t");
        output.append(getRange2Count());
        output.append("\n");
        output.append("RANGE2_SIZE:\t\t");
        output.append(getRange2Size());
        output.append("\n");
        output.append("RANGE3_COUNT:\t\t");
        output.append(getRange3Count());
        output.append("\n");
        output.append("RANGE3_SIZE:\t\t");
        output.append(getRange3Size());
        output.append("\n");
        output.append("RANGE4_COUNT:\t\t");
        output.append(getRange4Count());
        output.append("\n");
        output.append("RANGE4_SIZE:\t\t");
        output.append(getRange4Size());
        output.append("\n");
        output.append("RANGE5_COUNT:\t\t");
        output.append(getRange5Count());
        output.append("\n");
        output.append("RANGE5_SIZE:\t\t");
        output.append(getRange5Size());
        output.append("\n");
        output.append("RANGE6_COUNT:\t\t");
        output.append(getRange6Count());
        output.append("\n");
        output.append("RANGE6_SIZE:\t\t");
        output.append(getRange6Size());
        output.append("\n");
        output.append("RANGE7_COUNT:\t\t");
        output.append(getRange7Count());
        output.append("\n");
        output.append("RANGE7_SIZE:\t\t");
        output.append(getRange7Size());
        output.append("\n");
        output.append("RANGE8_COUNT:\t\t");
        output.append(getRange8Count());
        output.append("\n");
        output.append("RANGE8_SIZE:\t\t");
        output.append(getRange8Size());
        // A newline also follows the last column, so the result always ends with a line break.
        output.append("\n");        
        return output.toString();
    }

    /**
     * Resets every one of the 30 fields to a sentinel rather than zero: Integer.MIN_VALUE for
     * ints, Double.MIN_VALUE for doubles, and the DBConstants invalid values for the String and
     * Timestamp fields; code that checks for a cleared row must compare against these exact
     * values.
     */
    public void clear()
    {
        m_FilesystemId = Integer.MIN_VALUE;
        m_StatisticId = Integer.MIN_VALUE;
        // The value comes from DBConstants and is shared, not copied, by every row that is
        // cleared.
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_OwnerId = Integer.MIN_VALUE;
        m_GroupId = Integer.MIN_VALUE;
        // All three time fields receive the same DBConstants reference, so changing the object
        // returned by one getter after clear() also changes the other two and every other cleared
        // row.
        m_CreationTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_AccessTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_ModificationTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_Attributes = Integer.MIN_VALUE;
        m_FileCount = Integer.MIN_VALUE;
        m_DirectoryCount = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one, so a cleared size still compares greater than zero; detect the cleared state by
        // testing equality with Double.MIN_VALUE.
        m_TotalSize = Double.MIN_VALUE;
        m_Largest = Double.MIN_VALUE;
        m_SecondLargest = Double.MIN_VALUE;
        // Each range pair is reset together: the count to Integer.MIN_VALUE and the size to
        // Double.MIN_VALUE.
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
     * Static, so the table name is available before any row object exists; it returns the same
     * constant that every ColumnInfo in the map was given.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Looks up the column by exact key, so an unknown or lower-case name returns null and a null
     * name throws NullPointerException; the ColumnInfo returned is the shared map entry itself, so
     * changing it changes the metadata every caller sees.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Hashtable.clone is a shallow copy: callers may add or remove keys in the result without
     * affecting m_colList, but the ColumnInfo values are the same objects held in the shared map.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable) m_colList.clone();
    }


}
