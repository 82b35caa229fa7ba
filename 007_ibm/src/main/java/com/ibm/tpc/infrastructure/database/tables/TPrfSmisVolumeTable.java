/*
 * Holds one row of the T_PRF_SMIS_VOLUME table as typed instance fields, and keeps static metadata
 * that gives each column's name and JDBC type. A static initializer fills one shared column map
 * when the class is initialized. The static lookups getTablename, getColumnInfo and getColumns
 * read from it without needing an instance. Callers fill each instance through the setters and
 * read it through the getters. clear resets every field to the minimum value of its type, and
 * toString prints all fields in declaration order. The class is abstract, so only a subclass can
 * be instantiated.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This is the table definition class for the table "T_PRF_SMIS_VOLUME".
 *
 * This is an abstract table class.  It should be not created directly.
 *
 */

public abstract class TPrfSmisVolumeTable extends DBTable{

    /**
     * Table name stamped into every ColumnInfo built below and returned by getTablename, so
     * renaming the table means changing only this constant.
     */
    protected static final String TABLE_NM = "T_PRF_SMIS_VOLUME";

    /**
     * Column metadata shared by every instance and subclass, keyed by the column-name constants
     * below. It is written only in the static initializer. Hashtable synchronizes each get and
     * put, and getColumns hands out copies, so callers cannot change the set of entries kept here.
     */
    private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

    /**
     * Each field's Java type follows the JDBC type registered for its column: INTEGER maps to int,
     * BIGINT to long and SMALLINT to short. That gives four int fields, one short and twenty-three
     * longs.
     */
    protected int   m_TimeId;
    protected int   m_DevId;
    protected int   m_ElementId;
    protected int   m_IntervalLen;
    protected long  m_TotalIo;
    protected long  m_TotalHitIo;
    protected long  m_KbytesTransferred;
    protected long  m_IoTime;
    protected long  m_ReadIo;
    protected long  m_ReadHitIo;
    protected long  m_ReadIoTime;
    protected long  m_ReadHitIoTime;
    protected long  m_ReadSeqIo;
    protected long  m_ReadSeqHitIo;
    protected long  m_KbytesRead;
    protected long  m_WriteIo;
    protected long  m_WriteHitIo;
    protected long  m_WriteIoTime;
    protected long  m_WriteHitIoTime;
    protected long  m_WriteSeqIo;
    protected long  m_WriteSeqHitIo;
    protected long  m_KbytesWritten;
    protected long  m_IdleTime;
    /**
     * The only short field, matching the only SMALLINT column. Its setter takes a short, so a
     * caller holding a wider value must cast it, and values outside -32768..32767 wrap.
     */
    protected short m_MVolUtil;
    protected long  m_ReadNrmIo;
    protected long  m_ReadNrmHitIo;
    protected long  m_WriteNrmIo;
    protected long  m_WriteNrmHitIo;

    /**
     * Each constant is both the exact database column name and the key under which its ColumnInfo
     * is stored in m_colList. toString also uses it as the printed label, so changing one changes
     * all three uses.
     */
    public final static String TIME_ID = "TIME_ID";
    public final static String DEV_ID = "DEV_ID";
    public final static String ELEMENT_ID = "ELEMENT_ID";
    public final static String INTERVAL_LEN = "INTERVAL_LEN";
    public final static String TOTAL_IO = "TOTAL_IO";
    public final static String TOTAL_HIT_IO = "TOTAL_HIT_IO";
    public final static String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
    public final static String IO_TIME = "IO_TIME";
    public final static String READ_IO = "READ_IO";
    public final static String READ_HIT_IO = "READ_HIT_IO";
    public final static String READ_IO_TIME = "READ_IO_TIME";
    public final static String READ_HIT_IO_TIME = "READ_HIT_IO_TIME";
    public final static String READ_SEQ_IO = "READ_SEQ_IO";
    public final static String READ_SEQ_HIT_IO = "READ_SEQ_HIT_IO";
    public final static String KBYTES_READ = "KBYTES_READ";
    public final static String WRITE_IO = "WRITE_IO";
    public final static String WRITE_HIT_IO = "WRITE_HIT_IO";
    public final static String WRITE_IO_TIME = "WRITE_IO_TIME";
    public final static String WRITE_HIT_IO_TIME = "WRITE_HIT_IO_TIME";
    public final static String WRITE_SEQ_IO = "WRITE_SEQ_IO";
    public final static String WRITE_SEQ_HIT_IO = "WRITE_SEQ_HIT_IO";
    public final static String KBYTES_WRITTEN = "KBYTES_WRITTEN";
    public final static String IDLE_TIME = "IDLE_TIME";
    public final static String M_VOL_UTIL = "M_VOL_UTIL";
    public final static String READ_NRM_IO = "READ_NRM_IO";
    public final static String READ_NRM_HIT_IO = "READ_NRM_HIT_IO";
    public final static String WRITE_NRM_IO = "WRITE_NRM_IO";
    public final static String WRITE_NRM_HIT_IO = "WRITE_NRM_HIT_IO";

    /**
     * Runs once, when the class is initialized and before any static method of it can run, so
     * getColumnInfo and getColumns never see a partly filled map. Adding a column means adding a
     * field, a constant, a block here, a getter and setter, a toString entry and a clear line, all
     * kept in matching order.
     */
    static
    {
        // Reassigned to a fresh ColumnInfo for every column. Reusing one object would leave every
        // map entry pointing at the same instance, holding the last column's name and type.
        ColumnInfo colInfo;

        // For example, this first block registers TIME_ID as java.sql.Types.INTEGER under the key
        // "TIME_ID". That is why the matching field m_TimeId is an int.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TIME_ID, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEV_ID, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo );

        // From here on the counters and times are registered as BIGINT, which is why their fields
        // and accessors use long instead of int.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(TOTAL_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_HIT_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(TOTAL_HIT_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_TRANSFERRED);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(KBYTES_TRANSFERRED, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IO_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(IO_TIME, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_HIT_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_HIT_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_IO_TIME, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_HIT_IO_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_HIT_IO_TIME, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_SEQ_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_SEQ_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_SEQ_HIT_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_SEQ_HIT_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_READ);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(KBYTES_READ, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_HIT_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_HIT_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_IO_TIME, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_HIT_IO_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_HIT_IO_TIME, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_SEQ_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_SEQ_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_SEQ_HIT_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_SEQ_HIT_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_WRITTEN);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(KBYTES_WRITTEN, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IDLE_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(IDLE_TIME, colInfo );

        // The one SMALLINT column, which is what makes m_MVolUtil and its getter and setter use
        // short.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_VOL_UTIL);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(M_VOL_UTIL, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_NRM_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_NRM_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_NRM_HIT_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_NRM_HIT_IO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_NRM_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_NRM_IO, colInfo );

        // Last entry, leaving twenty-eight columns in the map, one per instance field.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_NRM_HIT_IO);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_NRM_HIT_IO, colInfo );

    }

    /**
     * Getters return the stored field directly. On a new instance that was never set, this is
     * Java's default of 0. After clear it is the type's MIN_VALUE, which these methods do not
     * translate into any "absent" signal.
     */
    public int getTimeId(){
        return m_TimeId;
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
    public long getTotalIo(){
        return m_TotalIo;
    }
    public long getTotalHitIo(){
        return m_TotalHitIo;
    }
    public long getKbytesTransferred(){
        return m_KbytesTransferred;
    }
    public long getIoTime(){
        return m_IoTime;
    }
    public long getReadIo(){
        return m_ReadIo;
    }
    public long getReadHitIo(){
        return m_ReadHitIo;
    }
    public long getReadIoTime(){
        return m_ReadIoTime;
    }
    public long getReadHitIoTime(){
        return m_ReadHitIoTime;
    }
    public long getReadSeqIo(){
        return m_ReadSeqIo;
    }
    public long getReadSeqHitIo(){
        return m_ReadSeqHitIo;
    }
    public long getKbytesRead(){
        return m_KbytesRead;
    }
    public long getWriteIo(){
        return m_WriteIo;
    }
    public long getWriteHitIo(){
        return m_WriteHitIo;
    }
    public long getWriteIoTime(){
        return m_WriteIoTime;
    }
    public long getWriteHitIoTime(){
        return m_WriteHitIoTime;
    }
    public long getWriteSeqIo(){
        return m_WriteSeqIo;
    }
    public long getWriteSeqHitIo(){
        return m_WriteSeqHitIo;
    }
    public long getKbytesWritten(){
        return m_KbytesWritten;
    }
    public long getIdleTime(){
        return m_IdleTime;
    }
    /**
     * Returns a short, so callers doing arithmetic on it get it widened to int.
     */
    public short getMVolUtil(){
        return m_MVolUtil;
    }
    public long getReadNrmIo(){
        return m_ReadNrmIo;
    }
    public long getReadNrmHitIo(){
        return m_ReadNrmHitIo;
    }
    public long getWriteNrmIo(){
        return m_WriteNrmIo;
    }
    public long getWriteNrmHitIo(){
        return m_WriteNrmHitIo;
    }

    /**
     * Setters store the argument without any range check. A caller that passes MIN_VALUE produces
     * a field that cannot be told apart from one reset by clear.
     */
    public void setTimeId(int TimeId){
        m_TimeId = TimeId;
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
    public void setTotalIo(long TotalIo){
        m_TotalIo = TotalIo;
    }
    public void setTotalHitIo(long TotalHitIo){
        m_TotalHitIo = TotalHitIo;
    }
    public void setKbytesTransferred(long KbytesTransferred){
        m_KbytesTransferred = KbytesTransferred;
    }
    public void setIoTime(long IoTime){
        m_IoTime = IoTime;
    }
    public void setReadIo(long ReadIo){
        m_ReadIo = ReadIo;
    }
    public void setReadHitIo(long ReadHitIo){
        m_ReadHitIo = ReadHitIo;
    }
    public void setReadIoTime(long ReadIoTime){
        m_ReadIoTime = ReadIoTime;
    }
    public void setReadHitIoTime(long ReadHitIoTime){
        m_ReadHitIoTime = ReadHitIoTime;
    }
    public void setReadSeqIo(long ReadSeqIo){
        m_ReadSeqIo = ReadSeqIo;
    }
    public void setReadSeqHitIo(long ReadSeqHitIo){
        m_ReadSeqHitIo = ReadSeqHitIo;
    }
    public void setKbytesRead(long KbytesRead){
        m_KbytesRead = KbytesRead;
    }
    public void setWriteIo(long WriteIo){
        m_WriteIo = WriteIo;
    }
    public void setWriteHitIo(long WriteHitIo){
        m_WriteHitIo = WriteHitIo;
    }
    public void setWriteIoTime(long WriteIoTime){
        m_WriteIoTime = WriteIoTime;
    }
    public void setWriteHitIoTime(long WriteHitIoTime){
        m_WriteHitIoTime = WriteHitIoTime;
    }
    public void setWriteSeqIo(long WriteSeqIo){
        m_WriteSeqIo = WriteSeqIo;
    }
    public void setWriteSeqHitIo(long WriteSeqHitIo){
        m_WriteSeqHitIo = WriteSeqHitIo;
    }
    public void setKbytesWritten(long KbytesWritten){
        m_KbytesWritten = KbytesWritten;
    }
    public void setIdleTime(long IdleTime){
        m_IdleTime = IdleTime;
    }
    /**
     * Takes a short to match the SMALLINT column registered for M_VOL_UTIL.
     */
    public void setMVolUtil(short MVolUtil){
        m_MVolUtil = MVolUtil;
    }
    public void setReadNrmIo(long ReadNrmIo){
        m_ReadNrmIo = ReadNrmIo;
    }
    public void setReadNrmHitIo(long ReadNrmHitIo){
        m_ReadNrmHitIo = ReadNrmHitIo;
    }
    public void setWriteNrmIo(long WriteNrmIo){
        m_WriteNrmIo = WriteNrmIo;
    }
    public void setWriteNrmHitIo(long WriteNrmHitIo){
        m_WriteNrmHitIo = WriteNrmHitIo;
    }

    /**
     * A simple way to print out an object of this bean.
     */
    public String toString(){
        // Builds one line per field, in declaration order, shaped as NAME, a colon, two tabs, the
        // value and a newline. For example, a TIME_ID of 5 prints as "TIME_ID:\t\t5\n". A cleared
        // TIME_ID prints -2147483648, because clear stores raw minimum values.
        StringBuffer output = new StringBuffer();
        // Labels come from the same constants used as column names, so the printed names match the
        // database columns.
        output.append(TIME_ID+":\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append(DEV_ID+":\t\t");
        output.append(getDevId());
        output.append("\n");
        output.append(ELEMENT_ID+":\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append(INTERVAL_LEN+":\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        output.append(TOTAL_IO+":\t\t");
        output.append(getTotalIo());
        output.append("\n");
        output.append(TOTAL_HIT_IO+":\t\t");
        output.append(getTotalHitIo());
        output.append("\n");
        output.append(KBYTES_TRANSFERRED+":\t\t");
        output.append(getKbytesTransferred());
        output.append("\n");
        output.append(IO_TIME+":\t\t");
        output.append(getIoTime());
        output.append("\n");
        output.append(READ_IO+":\t\t");
        output.append(getReadIo());
        output.append("\n");
        output.append(READ_HIT_IO+":\t\t");
        output.append(getReadHitIo());
        output.append("\n");
        output.append(READ_IO_TIME+":\t\t");
        output.append(getReadIoTime());
        output.append("\n");
        output.append(READ_HIT_IO_TIME+":\t\t");
        output.append(getReadHitIoTime());
        output.append("\n");
        output.append(READ_SEQ_IO+":\t\t");
        output.append(getReadSeqIo());
        output.append("\n");
        output.append(READ_SEQ_HIT_IO+":\t\t");
        output.append(getReadSeqHitIo());
        output.append("\n");
        output.append(KBYTES_READ+":\t\t");
        output.append(getKbytesRead());
        output.append("\n");
        output.append(WRITE_IO+":\t\t");
        output.append(getWriteIo());
        output.append("\n");
        output.append(WRITE_HIT_IO+":\t\t");
        output.append(getWriteHitIo());
        output.append("\n");
        output.append(WRITE_IO_TIME+":\t\t");
        output.append(getWriteIoTime());
        output.append("\n");
        output.append(WRITE_HIT_IO_TIME+":\t\t");
        output.append(getWriteHitIoTime());
        output.append("\n");
        output.append(WRITE_SEQ_IO+":\t\t");
        output.append(getWriteSeqIo());
        output.append("\n");
        output.append(WRITE_SEQ_HIT_IO+":\t\t");
        output.append(getWriteSeqHitIo());
        output.append("\n");
        output.append(KBYTES_WRITTEN+":\t\t");
        output.append(getKbytesWritten());
        output.append("\n");
        output.append(IDLE_TIME+":\t\t");
        output.append(getIdleTime());
        output.append("\n");
        output.append(M_VOL_UTIL+":\t\t");
        // The short value is widened to int by StringBuffer.append, so it prints as a plain
        // decimal number, such as -32768 after clear.
        output.append(getMVolUtil());
        output.append("\n");
        output.append(READ_NRM_IO+":\t\t");
        output.append(getReadNrmIo());
        output.append("\n");
        output.append(READ_NRM_HIT_IO+":\t\t");
        output.append(getReadNrmHitIo());
        output.append("\n");
        output.append(WRITE_NRM_IO+":\t\t");
        output.append(getWriteNrmIo());
        output.append("\n");
        output.append(WRITE_NRM_HIT_IO+":\t\t");
        output.append(getWriteNrmHitIo());
        output.append("\n");
        // The returned string ends with a trailing newline, because each field's entry appends
        // one, including the last.
        return output.toString();
    }

    /**
     * Resets every instance field to the minimum value of its Java type: -2147483648 for int,
     * -9223372036854775808 for long and -32768 for short. It leaves the static column map
     * untouched. A new instance that has not been cleared holds 0 in every field instead, so the
     * two states read differently.
     */
    public void clear(){
        // The four int columns get Integer.MIN_VALUE, matching their INTEGER registration.
        m_TimeId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        m_TotalIo = Long.MIN_VALUE;
        m_TotalHitIo = Long.MIN_VALUE;
        m_KbytesTransferred = Long.MIN_VALUE;
        m_IoTime = Long.MIN_VALUE;
        m_ReadIo = Long.MIN_VALUE;
        m_ReadHitIo = Long.MIN_VALUE;
        m_ReadIoTime = Long.MIN_VALUE;
        m_ReadHitIoTime = Long.MIN_VALUE;
        m_ReadSeqIo = Long.MIN_VALUE;
        m_ReadSeqHitIo = Long.MIN_VALUE;
        m_KbytesRead = Long.MIN_VALUE;
        m_WriteIo = Long.MIN_VALUE;
        m_WriteHitIo = Long.MIN_VALUE;
        m_WriteIoTime = Long.MIN_VALUE;
        m_WriteHitIoTime = Long.MIN_VALUE;
        m_WriteSeqIo = Long.MIN_VALUE;
        m_WriteSeqHitIo = Long.MIN_VALUE;
        m_KbytesWritten = Long.MIN_VALUE;
        m_IdleTime = Long.MIN_VALUE;
        // The single short field needs Short.MIN_VALUE. Long.MIN_VALUE would not fit in a short,
        // and Integer.MIN_VALUE would need a cast that truncates the value.
        m_MVolUtil = Short.MIN_VALUE;
        m_ReadNrmIo = Long.MIN_VALUE;
        m_ReadNrmHitIo = Long.MIN_VALUE;
        m_WriteNrmIo = Long.MIN_VALUE;
        m_WriteNrmHitIo = Long.MIN_VALUE;
    }
    /**
     * Return the name of the table that this bean represents
     */
    public static String getTablename(){
        // Static, so it can be called without an instance, even though the class is abstract.
        return TABLE_NM;
    }

    /**
     * Return the ColumnInfo for a column.
     */
    public static ColumnInfo getColumnInfo(String colName){
        // Looks up by exact, case-sensitive column name, because Hashtable compares String keys
        // with equals. An unknown name returns null, and a null colName makes Hashtable.get throw
        // NullPointerException. The returned ColumnInfo is the shared instance kept in the map,
        // not a copy.
        return m_colList.get(colName);
    }

    /**
     * Returns a clone of the Hashtable that contains the column
     * information for this table
     */
    public static Hashtable<String,ColumnInfo> getColumns(){
        // Hashtable.clone is shallow: adding or removing entries in the result leaves m_colList
        // intact, but both maps share the same ColumnInfo objects. The cast from Object is
        // unchecked, which is fine here because the map only ever holds String keys and ColumnInfo
        // values.
        return (Hashtable<String,ColumnInfo>)m_colList.clone();
    }
}
