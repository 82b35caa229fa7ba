/*
 * Holds one row of the T_RES_TSM_DRIVE table as plain fields and describes its eight columns for
 * generic database code. When the class loads, a static initializer puts one ColumnInfo per column
 * into a private map keyed by column name, shared by all instances and subclasses. The static
 * lookup methods only read it. Row data passes through the getters and setters, clear() writes a
 * sentinel into every field, and toString() lists all columns in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so rows live in concrete subclasses, which can also reach the protected fields
 * directly.
 */
public abstract class TResTsmDriveTable extends DBTable
{
    /** generic table info **/
    protected static final String TABLE_NM = "T_RES_TSM_DRIVE";

    /** column info **/
    private static Hashtable m_colList = new Hashtable(); 

	/**
	 * One field per column; before a setter or clear() runs they hold Java defaults (0 or null)
	 * rather than the sentinel values.
	 */
	protected int m_TsmDriveId;
	protected int m_TsmLibraryId;
	protected String m_DriveName;
	protected String m_DeviceType;
	protected String m_DriveSerial;
	protected int m_TapeDriveId;
	protected short m_Detectable;
	protected Timestamp m_UpdateTimestamp;

    /** basic constants available by member **/
    public final static String TSM_DRIVE_ID = "TSM_DRIVE_ID";
    /**
     * Each constant doubles as the SQL column name and as the key of its ColumnInfo in m_colList.
     */
    public final static String TSM_LIBRARY_ID = "TSM_LIBRARY_ID";
    public final static String DRIVE_NAME = "DRIVE_NAME";
    public final static String DEVICE_TYPE = "DEVICE_TYPE";
    public final static String DRIVE_SERIAL = "DRIVE_SERIAL";
    public final static String TAPE_DRIVE_ID = "TAPE_DRIVE_ID";
    public final static String DETECTABLE = "DETECTABLE";
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * This gets called when the class is loaded to define all the
     * Column names for the table
     **/
    static {
        
        // A new ColumnInfo per column is required; sharing one object would make all entries
        // describe the last column set.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(TSM_DRIVE_ID);        
        // Codes track field types: 4 for each int column, 12 for each String column, 5 for the
        // short column and 93 for the Timestamp column.
        colInfo.setDataType(4);        
        m_colList.put(TSM_DRIVE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(TSM_LIBRARY_ID);        
        colInfo.setDataType(4);        
        m_colList.put(TSM_LIBRARY_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(DRIVE_NAME);        
        colInfo.setDataType(12);        
        m_colList.put(DRIVE_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(DEVICE_TYPE);        
        colInfo.setDataType(12);        
        m_colList.put(DEVICE_TYPE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(DRIVE_SERIAL);        
        colInfo.setDataType(12);        
        m_colList.put(DRIVE_SERIAL, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(TAPE_DRIVE_ID);        
        colInfo.setDataType(4);        
        m_colList.put(TAPE_DRIVE_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(DETECTABLE);        
        colInfo.setDataType(5);        
        // Two columns given the same key would collapse into one entry, since Hashtable.put
        // replaces the earlier value.
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(UPDATE_TIMESTAMP);        
        colInfo.setDataType(93);        
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }

    /** Getter methods **/
    public int getTsmDriveId() {
        return m_TsmDriveId;
    }

    public int getTsmLibraryId() {
        return m_TsmLibraryId;
    }

    public String getDriveName() {
        return m_DriveName;
    }

    public String getDeviceType() {
        return m_DeviceType;
    }

    public String getDriveSerial() {
        return m_DriveSerial;
    }

    public int getTapeDriveId() {
        return m_TapeDriveId;
    }

    public short getDetectable() {
        return m_Detectable;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    /** Setter methods **/
    public void setTsmDriveId(int TsmDriveId) {
        // Setters assign without validation; any int, including negative ids, and null Strings or
        // Timestamps are accepted as given.
        m_TsmDriveId = TsmDriveId;
    }

    public void setTsmLibraryId(int TsmLibraryId) {
        m_TsmLibraryId = TsmLibraryId;
    }

    public void setDriveName(String DriveName) {
        m_DriveName = DriveName;
    }

    public void setDeviceType(String DeviceType) {
        m_DeviceType = DeviceType;
    }

    public void setDriveSerial(String DriveSerial) {
        m_DriveSerial = DriveSerial;
    }

    public void setTapeDriveId(int TapeDriveId) {
        m_TapeDriveId = TapeDriveId;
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
        // Null Strings and Timestamps are appended as the text "null" rather than failing.
        StringBuffer output = new StringBuffer();

        // Output is one line per column, for example a drive id of 3 gives "TSM_DRIVE_ID:\t\t3\n".
        output.append(TSM_DRIVE_ID+":\t\t");
        output.append(getTsmDriveId());
        output.append("\n");

        output.append(TSM_LIBRARY_ID+":\t\t");
        output.append(getTsmLibraryId());
        output.append("\n");

        output.append(DRIVE_NAME+":\t\t");
        output.append(getDriveName());
        output.append("\n");

        output.append(DEVICE_TYPE+":\t\t");
        output.append(getDeviceType());
        output.append("\n");

        output.append(DRIVE_SERIAL+":\t\t");
        output.append(getDriveSerial());
        output.append("\n");

        output.append(TAPE_DRIVE_ID+":\t\t");
        output.append(getTapeDriveId());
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
		// The int columns are set to Integer.MIN_VALUE and the short to -32768, the lowest value
		// of each type.
		this.m_TsmDriveId = Integer.MIN_VALUE;		
		this.m_TsmLibraryId = Integer.MIN_VALUE;		
		this.m_DriveName = DBConstants.INVALID_STRING_VALUE;		
		this.m_DeviceType = DBConstants.INVALID_STRING_VALUE;		
		this.m_DriveSerial = DBConstants.INVALID_STRING_VALUE;		
		this.m_TapeDriveId = Integer.MIN_VALUE;		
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
        // Static, so callers can get the name without a row object.
        return TABLE_NM;
    }

    /**
     * get corresponding column info from passed column name;
     **/
    public static ColumnInfo getColumnInfo(String colName) {

        // Unknown names return null, and a null name throws NullPointerException because Hashtable
        // does not accept null keys.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * get all columns
     **/
    public static Hashtable getColumns() {

        // The copy is shallow: the map itself is new, but each ColumnInfo in it is the same object
        // held by m_colList.
        return (Hashtable) m_colList.clone();
    }
}
