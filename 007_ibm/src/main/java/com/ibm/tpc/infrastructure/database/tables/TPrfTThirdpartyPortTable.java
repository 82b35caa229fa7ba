/*
 * Describes one row of the T_PRF_T_THIRDPARTY_PORT table as typed fields: five int keys and
 * counters, three short values and twelve double measurements, each with a getter and a setter. A
 * static registry, filled once when the class loads, maps each column name to a ColumnInfo holding
 * the table name, column name and java.sql.Types code. The static accessors hand out copies of
 * that registry, so callers cannot change the shared entries by mutating a returned ColumnInfo.
 * clear() resets a row to sentinel values, and toString() prints every column in declaration
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPrfTThirdpartyPortTable extends DBTable{
    /**
     * A compile-time constant, so it is ready for the static block and for getTablename() before
     * any instance exists, and it is the same for every subclass.
     */
    protected static final String TABLE_NM = "T_PRF_T_THIRDPARTY_PORT";
    /**
     * Shared by all instances and filled only by the static block at the bottom. It must be
     * declared above that block because static initializers run in textual order. Being a
     * Hashtable, single get and put calls are synchronized.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * The int fields map to the INTEGER columns. Until a setter or clear() runs they hold the Java
     * default 0, not the Integer.MIN_VALUE sentinel.
     */
    protected int m_TimeId;
    protected int m_SnapshotId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    /**
     * The short fields map to the SMALLINT columns registered below. Callers holding an int must
     * cast it, and values beyond -32768..32767 wrap around.
     */
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    /**
     * The double fields map to the DOUBLE columns. The read, write and total values are stored
     * independently, and no method here keeps a total consistent with its parts.
     */
    protected double m_ReadIo;
    protected double m_WriteIo;
    protected double m_TotalIo;
    protected double m_KbytesRead;
    protected double m_KbytesWritten;
    protected double m_KbytesTransferred;
    protected double m_ReadResponse;
    protected double m_WriteResponse;
    protected double m_TotalResponse;
    protected double m_ReadTransfer;
    protected double m_WriteTransfer;
    protected double m_TotalTransfer;

    /**
     * These names must stay identical to the literal keys put into m_colList in the static block.
     * getColumnInfo(TIME_ID) only finds an entry on an exact, case-sensitive string match.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String DEV_ID = "DEV_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String ZONE = "ZONE";
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    public static final String READ_IO = "READ_IO";
    public static final String WRITE_IO = "WRITE_IO";
    public static final String TOTAL_IO = "TOTAL_IO";
    public static final String KBYTES_READ = "KBYTES_READ";
    public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
    public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
    public static final String READ_RESPONSE = "READ_RESPONSE";
    public static final String WRITE_RESPONSE = "WRITE_RESPONSE";
    public static final String TOTAL_RESPONSE = "TOTAL_RESPONSE";
    public static final String READ_TRANSFER = "READ_TRANSFER";
    public static final String WRITE_TRANSFER = "WRITE_TRANSFER";
    public static final String TOTAL_TRANSFER = "TOTAL_TRANSFER";

/**
 * Getter for TIME_ID
 * 
 * @return m_TimeId
 */
public int getTimeId(){
    // Each getter returns whatever was last stored: a setter value, the clear() sentinel, or the
    // default 0 if neither has run.
    return m_TimeId;
}

/**
 * Getter for SNAPSHOT_ID
 * 
 * @return m_SnapshotId
 */
public int getSnapshotId(){
    return m_SnapshotId;
}

/**
 * Getter for DEV_ID
 * 
 * @return m_DevId
 */
public int getDevId(){
    return m_DevId;
}

/**
 * Getter for ELEMENT_ID
 * 
 * @return m_ElementId
 */
public int getElementId(){
    return m_ElementId;
}

/**
 * Getter for INTERVAL_LEN
 * 
 * @return m_IntervalLen
 */
public int getIntervalLen(){
    return m_IntervalLen;
}

/**
 * Getter for ZONE
 * 
 * @return m_Zone
 */
public short getZone(){
    return m_Zone;
}

/**
 * Getter for SAMPLE_TIME
 * 
 * @return m_SampleTime
 */
public short getSampleTime(){
    return m_SampleTime;
}

/**
 * Getter for SAMPLE_NUM
 * 
 * @return m_SampleNum
 */
public short getSampleNum(){
    return m_SampleNum;
}

/**
 * Getter for READ_IO
 * 
 * @return m_ReadIo
 */
public double getReadIo(){
    return m_ReadIo;
}

/**
 * Getter for WRITE_IO
 * 
 * @return m_WriteIo
 */
public double getWriteIo(){
    return m_WriteIo;
}

/**
 * Getter for TOTAL_IO
 * 
 * @return m_TotalIo
 */
public double getTotalIo(){
    return m_TotalIo;
}

/**
 * Getter for KBYTES_READ
 * 
 * @return m_KbytesRead
 */
public double getKbytesRead(){
    return m_KbytesRead;
}

/**
 * Getter for KBYTES_WRITTEN
 * 
 * @return m_KbytesWritten
 */
public double getKbytesWritten(){
    return m_KbytesWritten;
}

/**
 * Getter for KBYTES_TRANSFERRED
 * 
 * @return m_KbytesTransferred
 */
public double getKbytesTransferred(){
    return m_KbytesTransferred;
}

/**
 * Getter for READ_RESPONSE
 * 
 * @return m_ReadResponse
 */
public double getReadResponse(){
    return m_ReadResponse;
}

/**
 * Getter for WRITE_RESPONSE
 * 
 * @return m_WriteResponse
 */
public double getWriteResponse(){
    return m_WriteResponse;
}

/**
 * Getter for TOTAL_RESPONSE
 * 
 * @return m_TotalResponse
 */
public double getTotalResponse(){
    return m_TotalResponse;
}

/**
 * Getter for READ_TRANSFER
 * 
 * @return m_ReadTransfer
 */
public double getReadTransfer(){
    return m_ReadTransfer;
}

/**
 * Getter for WRITE_TRANSFER
 * 
 * @return m_WriteTransfer
 */
public double getWriteTransfer(){
    return m_WriteTransfer;
}

/**
 * Getter for TOTAL_TRANSFER
 * 
 * @return m_TotalTransfer
 */
public double getTotalTransfer(){
    return m_TotalTransfer;
}

/**
 * Setter for TIME_ID
 */
public void setTimeId(int TimeId){
    m_TimeId = TimeId;
}

/**
 * Setter for SNAPSHOT_ID
 */
public void setSnapshotId(int SnapshotId){
    m_SnapshotId = SnapshotId;
}

/**
 * Setter for DEV_ID
 */
public void setDevId(int DevId){
    m_DevId = DevId;
}

/**
 * Setter for ELEMENT_ID
 */
public void setElementId(int ElementId){
    m_ElementId = ElementId;
}

/**
 * Setter for INTERVAL_LEN
 */
public void setIntervalLen(int IntervalLen){
    m_IntervalLen = IntervalLen;
}

/**
 * Setter for ZONE
 */
public void setZone(short Zone){
    // Stores the value as given, with no range or sentinel check; the same holds for every setter
    // in this class.
    m_Zone = Zone;
}

/**
 * Setter for SAMPLE_TIME
 */
public void setSampleTime(short SampleTime){
    m_SampleTime = SampleTime;
}

/**
 * Setter for SAMPLE_NUM
 */
public void setSampleNum(short SampleNum){
    m_SampleNum = SampleNum;
}

/**
 * Setter for READ_IO
 */
public void setReadIo(double ReadIo){
    m_ReadIo = ReadIo;
}

/**
 * Setter for WRITE_IO
 */
public void setWriteIo(double WriteIo){
    m_WriteIo = WriteIo;
}

/**
 * Setter for TOTAL_IO
 */
public void setTotalIo(double TotalIo){
    m_TotalIo = TotalIo;
}

/**
 * Setter for KBYTES_READ
 */
public void setKbytesRead(double KbytesRead){
    m_KbytesRead = KbytesRead;
}

/**
 * Setter for KBYTES_WRITTEN
 */
public void setKbytesWritten(double KbytesWritten){
    m_KbytesWritten = KbytesWritten;
}

/**
 * Setter for KBYTES_TRANSFERRED
 */
public void setKbytesTransferred(double KbytesTransferred){
    m_KbytesTransferred = KbytesTransferred;
}

/**
 * Setter for READ_RESPONSE
 */
public void setReadResponse(double ReadResponse){
    m_ReadResponse = ReadResponse;
}

/**
 * Setter for WRITE_RESPONSE
 */
public void setWriteResponse(double WriteResponse){
    m_WriteResponse = WriteResponse;
}

/**
 * Setter for TOTAL_RESPONSE
 */
public void setTotalResponse(double TotalResponse){
    m_TotalResponse = TotalResponse;
}

/**
 * Setter for READ_TRANSFER
 */
public void setReadTransfer(double ReadTransfer){
    m_ReadTransfer = ReadTransfer;
}

/**
 * Setter for WRITE_TRANSFER
 */
public void setWriteTransfer(double WriteTransfer){
    m_WriteTransfer = WriteTransfer;
}

/**
 * Setter for TOTAL_TRANSFER
 */
public void setTotalTransfer(double TotalTransfer){
    m_TotalTransfer = TotalTransfer;
}

/**
 * Generate a String of information for this table
 * 
 * @return the column names and their values, one per line
 */
@Override
public String toString(){
    // Builds the dump in one buffer, one "NAME:\t\tvalue\n" line per column, in the same order as
    // the field declarations.
    StringBuffer output = new StringBuffer();
    // Every label is followed by two tabs whatever its length, so longer names such as
    // KBYTES_TRANSFERRED do not line up with shorter ones like ZONE.
    output.append("TIME_ID:\t\t");
    output.append(getTimeId());
    output.append("\n");
    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("DEV_ID:\t\t");
    output.append(getDevId());
    output.append("\n");
    output.append("ELEMENT_ID:\t\t");
    output.append(getElementId());
    output.append("\n");
    output.append("INTERVAL_LEN:\t\t");
    output.append(getIntervalLen());
    output.append("\n");
    output.append("ZONE:\t\t");
    // A short goes through append(int), so it prints as a plain decimal, and a cleared short
    // prints as -32768.
    output.append(getZone());
    output.append("\n");
    output.append("SAMPLE_TIME:\t\t");
    output.append(getSampleTime());
    output.append("\n");
    output.append("SAMPLE_NUM:\t\t");
    output.append(getSampleNum());
    output.append("\n");
    output.append("READ_IO:\t\t");
    // Doubles print in Java's default form, so 12.0 appears as "12.0" and a cleared value as
    // "4.9E-324".
    output.append(getReadIo());
    output.append("\n");
    output.append("WRITE_IO:\t\t");
    output.append(getWriteIo());
    output.append("\n");
    output.append("TOTAL_IO:\t\t");
    output.append(getTotalIo());
    output.append("\n");
    output.append("KBYTES_READ:\t\t");
    output.append(getKbytesRead());
    output.append("\n");
    output.append("KBYTES_WRITTEN:\t\t");
    output.append(getKbytesWritten());
    output.append("\n");
    output.append("KBYTES_TRANSFERRED:\t\t");
    output.append(getKbytesTransferred());
    output.append("\n");
    output.append("READ_RESPONSE:\t\t");
    output.append(getReadResponse());
    output.append("\n");
    output.append("WRITE_RESPONSE:\t\t");
    output.append(getWriteResponse());
    output.append("\n");
    output.append("TOTAL_RESPONSE:\t\t");
    output.append(getTotalResponse());
    output.append("\n");
    output.append("READ_TRANSFER:\t\t");
    output.append(getReadTransfer());
    output.append("\n");
    output.append("WRITE_TRANSFER:\t\t");
    output.append(getWriteTransfer());
    output.append("\n");
    output.append("TOTAL_TRANSFER:\t\t");
    output.append(getTotalTransfer());
    output.append("\n");
    return output.toString();
}

/**
 * Initialize all integer values to Integer.MIN_VALUE, short values to
 * Short.MIN_VALUE and double values to Double.MIN_VALUE
 */
public void clear(){
    // Ints become -2147483648 and shorts -32768, values that are unlikely to be real IDs or
    // counts, so a reader can tell an unset column from a loaded one.
    m_TimeId = Integer.MIN_VALUE;
    m_SnapshotId = Integer.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    m_Zone = Short.MIN_VALUE;
    m_SampleTime = Short.MIN_VALUE;
    m_SampleNum = Short.MIN_VALUE;
    // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not a negative number. A
    // cleared double is therefore greater than 0.0, and an equality test against Double.MIN_VALUE
    // is the way to detect it.
    m_ReadIo = Double.MIN_VALUE;
    m_WriteIo = Double.MIN_VALUE;
    m_TotalIo = Double.MIN_VALUE;
    m_KbytesRead = Double.MIN_VALUE;
    m_KbytesWritten = Double.MIN_VALUE;
    m_KbytesTransferred = Double.MIN_VALUE;
    m_ReadResponse = Double.MIN_VALUE;
    m_WriteResponse = Double.MIN_VALUE;
    m_TotalResponse = Double.MIN_VALUE;
    m_ReadTransfer = Double.MIN_VALUE;
    m_WriteTransfer = Double.MIN_VALUE;
    m_TotalTransfer = Double.MIN_VALUE;
}

public static String getTablename(){
    // Static, so it returns the same name for every subclass and instance.
    return TABLE_NM;
}

public static ColumnInfo getColumnInfo(String colName){
    // The lookup needs the exact column name, for example "READ_IO". Any name not registered in
    // the static block returns null, and a null argument makes Hashtable.get throw
    // NullPointerException.
    ColumnInfo columnInfo = (m_colList.get(colName));
    // Returns a ColumnInfo.clone() copy, so a caller that changes the result does not alter the
    // shared registry entry. A miss still yields null, so callers must check for it.
    return columnInfo != null ? (ColumnInfo)columnInfo.clone() : null;
}

public static Hashtable<String, ColumnInfo> getColumns() {
	// Hashtable.clone() copies only the map structure: adding or removing entries in the result
	// leaves m_colList untouched. The ColumnInfo values are still the shared instances, so use
	// getColumnInfo when a modifiable copy of one column is needed.
	return (Hashtable<String, ColumnInfo>) m_colList.clone();
}

static {
    // Runs once when the class is initialized, before any static accessor can read m_colList. It
    // registers 20 columns: 5 INTEGER, 3 SMALLINT and 12 DOUBLE.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("TIME_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    // Each put uses a fresh ColumnInfo, since reusing one object would make every key share its
    // last name and type. A repeated key would silently replace the earlier entry.
    m_colList.put("TIME_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("SNAPSHOT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("SNAPSHOT_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("DEV_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("DEV_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("ELEMENT_ID");
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put("ELEMENT_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("INTERVAL_LEN");
    colInfo.setDataType(java.sql.Types.INTEGER);
    // Registered as java.sql.Types.INTEGER, matching the int field m_IntervalLen, like the four
    // key columns above.
    m_colList.put("INTERVAL_LEN", colInfo);

    ////////////
    // SET SMALLINT
    ///////////
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("ZONE");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("ZONE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("SAMPLE_TIME");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("SAMPLE_TIME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("SAMPLE_NUM");
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put("SAMPLE_NUM", colInfo);

    // From here on every column is java.sql.Types.DOUBLE, matching the twelve double fields. A new
    // column needs a field, a name constant, a getter and setter, a toString line, a clear() line
    // and an entry here.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("READ_IO");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("READ_IO", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("WRITE_IO");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("WRITE_IO", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("TOTAL_IO");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("TOTAL_IO", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("KBYTES_READ");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("KBYTES_READ", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("KBYTES_WRITTEN");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("KBYTES_WRITTEN", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("KBYTES_TRANSFERRED");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("KBYTES_TRANSFERRED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("READ_RESPONSE");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("READ_RESPONSE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("WRITE_RESPONSE");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("WRITE_RESPONSE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("TOTAL_RESPONSE");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("TOTAL_RESPONSE", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("READ_TRANSFER");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("READ_TRANSFER", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("WRITE_TRANSFER");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    m_colList.put("WRITE_TRANSFER", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("TOTAL_TRANSFER");
    colInfo.setDataType(java.sql.Types.DOUBLE);
    // The last registration, after which m_colList holds all 20 entries and stays fixed, because
    // nothing in this class adds or removes entries later.
    m_colList.put("TOTAL_TRANSFER", colInfo);

}
}
