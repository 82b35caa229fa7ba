/*
 * Holds one row of the T_RES_TSM_FILESPACE table as plain fields and describes its eleven columns
 * for generic database code. A static initializer runs once, at class load, and fills a private
 * name-to-ColumnInfo map shared by every instance and subclass. getColumnInfo and getColumns read
 * from it. Values are read and written through getters and setters, clear() resets each field to a
 * sentinel, and toString() prints every column in declaration order. This table is the only one of
 * the three with double columns (CAPACITY, PCT_UTIL) and with more than one Timestamp column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so a concrete subclass carries the actual row and may set the protected fields without
 * the setters.
 */
public abstract class TResTsmFilespaceTable extends DBTable
{
    /** generic table info **/
    protected static final String TABLE_NM = "T_RES_TSM_FILESPACE";

    /** column info **/
    private static Hashtable m_colList = new Hashtable(); 

	/**
	 * One field per column; until a setter or clear() runs they hold Java defaults, 0, 0.0 or
	 * null.
	 */
	protected int m_TsmFilespaceId;
	protected int m_TsmNodeId;
	protected int m_FilespaceNameId;
	protected int m_FilesystemId;
	protected String m_FilespaceType;
	/**
	 * The two double columns are the ones registered with type code 3 in the static block.
	 */
	protected double m_Capacity;
	protected double m_PctUtil;
	protected Timestamp m_BackupStart;
	protected Timestamp m_BackupEnd;
	protected short m_Detectable;
	protected Timestamp m_UpdateTimestamp;

    /** basic constants available by member **/
    public final static String TSM_FILESPACE_ID = "TSM_FILESPACE_ID";
    /**
     * Each constant is both the column name and the key of its ColumnInfo in m_colList; editing
     * one changes lookups too.
     */
    public final static String TSM_NODE_ID = "TSM_NODE_ID";
    public final static String FILESPACE_NAME_ID = "FILESPACE_NAME_ID";
    public final static String FILESYSTEM_ID = "FILESYSTEM_ID";
    public final static String FILESPACE_TYPE = "FILESPACE_TYPE";
    public final static String CAPACITY = "CAPACITY";
    public final static String PCT_UTIL = "PCT_UTIL";
    public final static String BACKUP_START = "BACKUP_START";
    public final static String BACKUP_END = "BACKUP_END";
    public final static String DETECTABLE = "DETECTABLE";
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * This gets called when the class is loaded to define all the
     * Column names for the table
     **/
    static {
        
        // Each column needs its own ColumnInfo; reusing an object would leave all entries
        // describing the last column configured.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(TSM_FILESPACE_ID);        
        // Type codes follow the fields: 4 for each int column, 12 for the String, 3 for both
        // doubles, 93 for all three Timestamps and 5 for the short.
        colInfo.setDataType(4);        
        m_colList.put(TSM_FILESPACE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(TSM_NODE_ID);        
        colInfo.setDataType(4);        
        m_colList.put(TSM_NODE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(FILESPACE_NAME_ID);        
        colInfo.setDataType(4);        
        m_colList.put(FILESPACE_NAME_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(FILESYSTEM_ID);        
        colInfo.setDataType(4);        
        m_colList.put(FILESYSTEM_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(FILESPACE_TYPE);        
        colInfo.setDataType(12);        
        m_colList.put(FILESPACE_TYPE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(CAPACITY);        
        colInfo.setDataType(3);        
        m_colList.put(CAPACITY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(PCT_UTIL);        
        colInfo.setDataType(3);        
        m_colList.put(PCT_UTIL, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(BACKUP_START);        
        // BACKUP_START, BACKUP_END and UPDATE_TIMESTAMP all use code 93 and are all held as
        // Timestamp fields.
        colInfo.setDataType(93);        
        m_colList.put(BACKUP_START, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(BACKUP_END);        
        colInfo.setDataType(93);        
        m_colList.put(BACKUP_END, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(DETECTABLE);        
        colInfo.setDataType(5);        
        // Hashtable.put overwrites on a repeated key, so a duplicated name would leave one entry
        // for two columns.
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(UPDATE_TIMESTAMP);        
        colInfo.setDataType(93);        
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }

    /** Getter methods **/
    public int getTsmFilespaceId() {
        return m_TsmFilespaceId;
    }

    public int getTsmNodeId() {
        return m_TsmNodeId;
    }

    public int getFilespaceNameId() {
        return m_FilespaceNameId;
    }

    public int getFilesystemId() {
        return m_FilesystemId;
    }

    public String getFilespaceType() {
        return m_FilespaceType;
    }

    public double getCapacity() {
        return m_Capacity;
    }

    public double getPctUtil() {
        return m_PctUtil;
    }

    public Timestamp getBackupStart() {
        return m_BackupStart;
    }

    public Timestamp getBackupEnd() {
        return m_BackupEnd;
    }

    public short getDetectable() {
        return m_Detectable;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    /** Setter methods **/
    public void setTsmFilespaceId(int TsmFilespaceId) {
        // Setters store values unchecked; a percentage above 100 or a negative capacity, for
        // example, is kept as given.
        m_TsmFilespaceId = TsmFilespaceId;
    }

    public void setTsmNodeId(int TsmNodeId) {
        m_TsmNodeId = TsmNodeId;
    }

    public void setFilespaceNameId(int FilespaceNameId) {
        m_FilespaceNameId = FilespaceNameId;
    }

    public void setFilesystemId(int FilesystemId) {
        m_FilesystemId = FilesystemId;
    }

    public void setFilespaceType(String FilespaceType) {
        m_FilespaceType = FilespaceType;
    }

    public void setCapacity(double Capacity) {
        m_Capacity = Capacity;
    }

    public void setPctUtil(double PctUtil) {
        m_PctUtil = PctUtil;
    }

    public void setBackupStart(Timestamp BackupStart) {
        m_BackupStart = BackupStart;
    }

    public void setBackupEnd(Timestamp BackupEnd) {
        m_BackupEnd = BackupEnd;
    }

    public void setDetectable(short Detectable) {
        m_Detectable = Detectable;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * To String
     *
     * @return string representation of this table with all column values
     **/
    @Override
    public String toString()
    {
        // StringBuffer.append prints doubles in Java's default form, so a capacity of 1024 appears
        // as "1024.0", and null Timestamps appear as "null".
        StringBuffer output = new StringBuffer();

        // Each line is name, colon, two tabs, value and newline; for example a node id of 5 yields
        // "TSM_NODE_ID:\t\t5\n".
        output.append(TSM_FILESPACE_ID+":\t\t");
        output.append(getTsmFilespaceId());
        output.append("\n");

        output.append(TSM_NODE_ID+":\t\t");
        output.append(getTsmNodeId());
        output.append("\n");

        output.append(FILESPACE_NAME_ID+":\t\t");
        output.append(getFilespaceNameId());
        output.append("\n");

        output.append(FILESYSTEM_ID+":\t\t");
        output.append(getFilesystemId());
        output.append("\n");

        output.append(FILESPACE_TYPE+":\t\t");
        output.append(getFilespaceType());
        output.append("\n");

        output.append(CAPACITY+":\t\t");
        output.append(getCapacity());
        output.append("\n");

        output.append(PCT_UTIL+":\t\t");
        output.append(getPctUtil());
        output.append("\n");

        output.append(BACKUP_START+":\t\t");
        output.append(getBackupStart());
        output.append("\n");

        output.append(BACKUP_END+":\t\t");
        output.append(getBackupEnd());
        output.append("\n");

        output.append(DETECTABLE+":\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append(UPDATE_TIMESTAMP+":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        return output.toString();
    }

    /**
     * Clears the data in the columns
     **/
    public void clear()
    {
		// Each int column becomes Integer.MIN_VALUE and DETECTABLE becomes -32768, the lowest
		// short, so toString() after clear() shows -2147483648 and -32768.
		this.m_TsmFilespaceId = Integer.MIN_VALUE;		
		this.m_TsmNodeId = Integer.MIN_VALUE;		
		this.m_FilespaceNameId = Integer.MIN_VALUE;		
		this.m_FilesystemId = Integer.MIN_VALUE;		
		this.m_FilespaceType = DBConstants.INVALID_STRING_VALUE;		
		this.m_Capacity = Double.MIN_VALUE;		
		this.m_PctUtil = Double.MIN_VALUE;		
		// All three Timestamp columns share the single DBConstants.INVALID_TIMESTAMP_VALUE
		// reference.
		this.m_BackupStart = DBConstants.INVALID_TIMESTAMP_VALUE;		
		this.m_BackupEnd = DBConstants.INVALID_TIMESTAMP_VALUE;		
		this.m_Detectable = -32768;		
		this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
    * get a table name 
    *
    * @return table name
    */
    public static String getTablename()
    {
        // Static, so usable without creating a row.
        return TABLE_NM;
    }

    /**
     * get corresponding column info from passed column name;
     **/
    public static ColumnInfo getColumnInfo(String colName) {

        // A name missing from the map gives null, and a null name throws NullPointerException
        // because Hashtable forbids null keys.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * get all columns
     **/
    public static Hashtable getColumns() {

        // A shallow clone: callers can change the copy's entries freely, but any change made to a
        // ColumnInfo it holds also changes m_colList's description.
        return (Hashtable) m_colList.clone();
    }
}
