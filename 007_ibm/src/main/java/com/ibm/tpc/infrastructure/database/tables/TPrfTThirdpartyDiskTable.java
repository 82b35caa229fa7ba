/*
 * Holds one row of the T_PRF_T_THIRDPARTY_DISK table as typed fields, plus a static map of the
 * name and SQL type of each of its 20 columns, built once when the class loads. Callers fill a row
 * through the setters and read it back through the getters. clear() resets every field to the
 * minimum constant of its Java type, and toString() prints all fields as labelled lines. The
 * static lookups hand out copies: getColumnInfo clones a single entry, and getColumns returns a
 * shallow copy of the map. The class is abstract, so only a concrete subclass can be instantiated.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Each field's Java type follows its column's SQL type in the static map: int for INTEGER, short
 * for SMALLINT, double for DOUBLE. A change to a column type should change the field, getter,
 * setter and map entry together.
 */
public abstract class TPrfTThirdpartyDiskTable extends DBTable {



    /**
     * getTablename returns this value. The static block writes the same name as a separate literal
     * into every ColumnInfo, so renaming the table means changing both places.
     */
    protected static final String TABLE_NM = "T_PRF_T_THIRDPARTY_DISK";



    /**
     * Shared by every instance and filled only in the static block. Keys are exact, case-sensitive
     * column names, so "time_id" finds nothing. The class never changes the map after loading, and
     * the public lookups return copies rather than this map.
     */
    private static Hashtable<String, ColumnInfo> m_colList;



    /**
     * The row fields are primitives and cannot hold null. A missing value can only be shown by the
     * marker values that clear() writes.
     */
    protected int m_TimeId;
    protected int m_SnapshotId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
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
     * These constants equal the keys of m_colList and the labels printed by toString(). Passing
     * them to getColumnInfo avoids misspelled lookups that would return null.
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


    static{
        // Every column gets a fresh ColumnInfo before its setters run. If one object were reused,
        // all 20 keys would point at it, and every entry would end up as the last column,
        // TOTAL_TRANSFER with type DOUBLE.
        m_colList = new Hashtable<String, ColumnInfo>();
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("TIME_ID");
        // The five INTEGER columns, TIME_ID through INTERVAL_LEN, back the int fields.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIME_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("DEV_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("ZONE");
        // The three SMALLINT columns, ZONE, SAMPLE_TIME and SAMPLE_NUM, back the short fields, so
        // values outside -32768..32767 cannot be stored in them.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ZONE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("SAMPLE_TIME");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SAMPLE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("SAMPLE_NUM");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SAMPLE_NUM", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("READ_IO");
        // READ_IO and the eleven columns after it are DOUBLE and back the double fields.
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("WRITE_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("TOTAL_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("TOTAL_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("KBYTES_READ");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("KBYTES_READ", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("KBYTES_WRITTEN");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("KBYTES_WRITTEN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("KBYTES_TRANSFERRED");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("KBYTES_TRANSFERRED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("READ_RESPONSE");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_RESPONSE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("WRITE_RESPONSE");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_RESPONSE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("TOTAL_RESPONSE");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("TOTAL_RESPONSE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("READ_TRANSFER");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_TRANSFER", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("WRITE_TRANSFER");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_TRANSFER", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_THIRDPARTY_DISK");
        colInfo.setName("TOTAL_TRANSFER");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("TOTAL_TRANSFER", colInfo);
    }


    /**
     * Getters return the stored field as is, with no conversion. After clear() they return the
     * marker values, such as -2147483648 for the int fields.
     */
    public int getTimeId(){
        return m_TimeId;
    }
    public int getSnapshotId(){
        return m_SnapshotId;
    }
    public int getDevId(){
        return m_DevId;
    }
    public int getElementId(){
        return m_ElementId;
    }
    public int getIntervalLen(){
        return m_IntervalLen;
    }
    public short getZone(){
        return m_Zone;
    }
    public short getSampleTime(){
        return m_SampleTime;
    }
    public short getSampleNum(){
        return m_SampleNum;
    }
    public double getReadIo(){
        return m_ReadIo;
    }
    public double getWriteIo(){
        return m_WriteIo;
    }
    public double getTotalIo(){
        return m_TotalIo;
    }
    public double getKbytesRead(){
        return m_KbytesRead;
    }
    public double getKbytesWritten(){
        return m_KbytesWritten;
    }
    public double getKbytesTransferred(){
        return m_KbytesTransferred;
    }
    public double getReadResponse(){
        return m_ReadResponse;
    }
    public double getWriteResponse(){
        return m_WriteResponse;
    }
    public double getTotalResponse(){
        return m_TotalResponse;
    }
    public double getReadTransfer(){
        return m_ReadTransfer;
    }
    public double getWriteTransfer(){
        return m_WriteTransfer;
    }
    public double getTotalTransfer(){
        return m_TotalTransfer;
    }


    /**
     * Setters store their argument with no range or consistency checks. Nothing ties TOTAL_IO to
     * READ_IO plus WRITE_IO, for example, so callers must keep derived totals consistent
     * themselves.
     */
    public void setTimeId(int TimeId){
        m_TimeId = TimeId;
    }
    public void setSnapshotId(int SnapshotId){
        m_SnapshotId = SnapshotId;
    }
    public void setDevId(int DevId){
        m_DevId = DevId;
    }
    public void setElementId(int ElementId){
        m_ElementId = ElementId;
    }
    public void setIntervalLen(int IntervalLen){
        m_IntervalLen = IntervalLen;
    }
    /**
     * The short setters need a short argument, so an int expression must be cast, as in
     * setZone((short) 5). A cast of a value above 32767 wraps: (short) 40000 gives -25536.
     */
    public void setZone(short Zone){
        m_Zone = Zone;
    }
    public void setSampleTime(short SampleTime){
        m_SampleTime = SampleTime;
    }
    public void setSampleNum(short SampleNum){
        m_SampleNum = SampleNum;
    }
    public void setReadIo(double ReadIo){
        m_ReadIo = ReadIo;
    }
    public void setWriteIo(double WriteIo){
        m_WriteIo = WriteIo;
    }
    public void setTotalIo(double TotalIo){
        m_TotalIo = TotalIo;
    }
    public void setKbytesRead(double KbytesRead){
        m_KbytesRead = KbytesRead;
    }
    public void setKbytesWritten(double KbytesWritten){
        m_KbytesWritten = KbytesWritten;
    }
    public void setKbytesTransferred(double KbytesTransferred){
        m_KbytesTransferred = KbytesTransferred;
    }
    public void setReadResponse(double ReadResponse){
        m_ReadResponse = ReadResponse;
    }
    public void setWriteResponse(double WriteResponse){
        m_WriteResponse = WriteResponse;
    }
    public void setTotalResponse(double TotalResponse){
        m_TotalResponse = TotalResponse;
    }
    public void setReadTransfer(double ReadTransfer){
        m_ReadTransfer = ReadTransfer;
    }
    public void setWriteTransfer(double WriteTransfer){
        m_WriteTransfer = WriteTransfer;
    }
    public void setTotalTransfer(double TotalTransfer){
        m_TotalTransfer = TotalTransfer;
    }


    /**
     * Builds one line per column in table order, as the column name, a colon, two tabs, the value
     * and a newline. After clear(), the first line reads "TIME_ID:\t\t-2147483648" and each double
     * line ends in "4.9E-324".
     */
    public String toString(){
        // StringBuffer appends of int, short and double use their standard decimal forms, so large
        // or tiny doubles appear in exponent notation.
        StringBuffer output = new StringBuffer();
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
        output.append(getZone());
        output.append("\n");
        output.append("SAMPLE_TIME:\t\t");
        output.append(getSampleTime());
        output.append("\n");
        output.append("SAMPLE_NUM:\t\t");
        output.append(getSampleNum());
        output.append("\n");
        output.append("READ_IO:\t\t");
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
     * Writes a marker into every field instead of zero, so a cleared field can be told apart from
     * a stored zero. Comparing an int field with Integer.MIN_VALUE, for example, shows whether it
     * was set after clear().
     */
    public void clear(){
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // Short.MIN_VALUE is -32768, the lowest value a SMALLINT field can hold.
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number.
        // A test for a cleared double must compare with this constant, because a "less than zero"
        // check will not match it.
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



    /**
     * Static, so the table name can be read without an instance. It returns the same string as
     * TABLE_NM.
     */
    public static String getTablename(){
        return TABLE_NM;
    }

    /**
     * Looks up the name exactly as given and returns a clone of the stored entry, or null when the
     * name is not one of the 20 keys. A null name makes Hashtable.get throw NullPointerException
     * rather than return null.
     */
    public static ColumnInfo getColumnInfo(String colName){
        ColumnInfo columnInfo = m_colList.get(colName);
        // The cast is needed because clone returns Object.
        return (columnInfo != null) ? (ColumnInfo) columnInfo.clone() : null;
    }

    /**
     * Hashtable.clone copies the map's structure but not its values. Adding or removing keys in
     * the result leaves m_colList unchanged, but its ColumnInfo values are the same objects the
     * static map holds. The cast back to the generic type is unchecked because clone returns
     * Object.
     */
    public static Hashtable<String, ColumnInfo> getColumns(){
        return (Hashtable<String,ColumnInfo>)m_colList.clone();
    }

}
