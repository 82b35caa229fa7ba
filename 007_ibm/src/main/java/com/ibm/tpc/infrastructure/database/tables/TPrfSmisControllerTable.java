/*
 * Holds one row of the T_PRF_SMIS_CONTROLLER table as typed fields: four int columns and
 * twenty-three long counters, each with a getter and a setter. A static initializer builds, once
 * per class load, a shared map from column name to ColumnInfo. The static lookup methods read that
 * map. clear() sets every field to its type's minimum value as an "unset" sentinel. toString()
 * prints each column on its own line. The class is abstract, so rows exist only through concrete
 * subclasses, which can reach the protected fields directly.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so it is never instantiated itself. No constructor here calls clear(), so a new
 * instance holds 0 in every field until clear() or the setters run.
 */
public abstract class TPrfSmisControllerTable extends DBTable
{

	/**
	 * Written into every ColumnInfo built below and returned by getTablename(), so the metadata
	 * and the table name always agree.
	 */
	protected static final String TABLE_NM = "T_PRF_SMIS_CONTROLLER";

	/**
	 * Static and shared by every instance and subclass. The static block fills it at class
	 * initialization, before any static method of this class can run, so the lookups below never
	 * see it null. Keys are the column-name constants declared further down.
	 */
	private static Hashtable<String, ColumnInfo> m_colList;

	/**
	 * The four int fields match the columns registered as Types.INTEGER. Every long field below
	 * matches a Types.BIGINT column, so a value read into a field keeps the width the metadata
	 * declares.
	 */
	protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected long m_TotalIo;
	protected long m_TotalHitIo;
	protected long m_KbytesTransferred;
	protected long m_IoTime;
	protected long m_ReadIo;
	protected long m_ReadHitIo;
	protected long m_ReadIoTime;
	protected long m_ReadHitIoTime;
	protected long m_ReadSeqIo;
	protected long m_ReadSeqHitIo;
	protected long m_KbytesRead;
	protected long m_WriteIo;
	protected long m_WriteHitIo;
	protected long m_WriteIoTime;
	protected long m_WriteHitIoTime;
	protected long m_WriteSeqIo;
	protected long m_WriteSeqHitIo;
	protected long m_KbytesWritten;
	protected long m_IdleTime;
	protected long m_ReadNrmIo;
	protected long m_ReadNrmHitIo;
	protected long m_WriteNrmIo;
	protected long m_WriteNrmHitIo;

	/**
	 * Each constant equals its own column name and serves as the key in m_colList. toString()
	 * repeats the same text as literal labels, so renaming a constant means updating those labels
	 * too.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String TOTAL_IO = "TOTAL_IO";
	public static final String TOTAL_HIT_IO = "TOTAL_HIT_IO";
	public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
	public static final String IO_TIME = "IO_TIME";
	public static final String READ_IO = "READ_IO";
	public static final String READ_HIT_IO = "READ_HIT_IO";
	public static final String READ_IO_TIME = "READ_IO_TIME";
	public static final String READ_HIT_IO_TIME = "READ_HIT_IO_TIME";
	public static final String READ_SEQ_IO = "READ_SEQ_IO";
	public static final String READ_SEQ_HIT_IO = "READ_SEQ_HIT_IO";
	public static final String KBYTES_READ = "KBYTES_READ";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String WRITE_HIT_IO = "WRITE_HIT_IO";
	public static final String WRITE_IO_TIME = "WRITE_IO_TIME";
	public static final String WRITE_HIT_IO_TIME = "WRITE_HIT_IO_TIME";
	public static final String WRITE_SEQ_IO = "WRITE_SEQ_IO";
	public static final String WRITE_SEQ_HIT_IO = "WRITE_SEQ_HIT_IO";
	public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
	public static final String IDLE_TIME = "IDLE_TIME";
	public static final String READ_NRM_IO = "READ_NRM_IO";
	public static final String READ_NRM_HIT_IO = "READ_NRM_HIT_IO";
	public static final String WRITE_NRM_IO = "WRITE_NRM_IO";
	public static final String WRITE_NRM_HIT_IO = "WRITE_NRM_HIT_IO";

	/**
	 * Getters return the stored value unchanged. After clear() they return Integer.MIN_VALUE or
	 * Long.MIN_VALUE, and callers can compare against that to detect a column that was never
	 * filled.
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
	 * Setters store the argument with no range check. Storing the type's MIN_VALUE makes the field
	 * look exactly like one reset by clear().
	 */
	public void setTimeId( int TimeId ){
		m_TimeId = TimeId;
	}

	public void setDevId( int DevId ){
		m_DevId = DevId;
	}

	public void setElementId( int ElementId ){
		m_ElementId = ElementId;
	}

	public void setIntervalLen( int IntervalLen ){
		m_IntervalLen = IntervalLen;
	}

	public void setTotalIo( long TotalIo ){
		m_TotalIo = TotalIo;
	}

	public void setTotalHitIo( long TotalHitIo ){
		m_TotalHitIo = TotalHitIo;
	}

	public void setKbytesTransferred( long KbytesTransferred ){
		m_KbytesTransferred = KbytesTransferred;
	}

	public void setIoTime( long IoTime ){
		m_IoTime = IoTime;
	}

	public void setReadIo( long ReadIo ){
		m_ReadIo = ReadIo;
	}

	public void setReadHitIo( long ReadHitIo ){
		m_ReadHitIo = ReadHitIo;
	}

	public void setReadIoTime( long ReadIoTime ){
		m_ReadIoTime = ReadIoTime;
	}

	public void setReadHitIoTime( long ReadHitIoTime ){
		m_ReadHitIoTime = ReadHitIoTime;
	}

	public void setReadSeqIo( long ReadSeqIo ){
		m_ReadSeqIo = ReadSeqIo;
	}

	public void setReadSeqHitIo( long ReadSeqHitIo ){
		m_ReadSeqHitIo = ReadSeqHitIo;
	}

	public void setKbytesRead( long KbytesRead ){
		m_KbytesRead = KbytesRead;
	}

	public void setWriteIo( long WriteIo ){
		m_WriteIo = WriteIo;
	}

	public void setWriteHitIo( long WriteHitIo ){
		m_WriteHitIo = WriteHitIo;
	}

	public void setWriteIoTime( long WriteIoTime ){
		m_WriteIoTime = WriteIoTime;
	}

	public void setWriteHitIoTime( long WriteHitIoTime ){
		m_WriteHitIoTime = WriteHitIoTime;
	}

	public void setWriteSeqIo( long WriteSeqIo ){
		m_WriteSeqIo = WriteSeqIo;
	}

	public void setWriteSeqHitIo( long WriteSeqHitIo ){
		m_WriteSeqHitIo = WriteSeqHitIo;
	}

	public void setKbytesWritten( long KbytesWritten ){
		m_KbytesWritten = KbytesWritten;
	}

	public void setIdleTime( long IdleTime ){
		m_IdleTime = IdleTime;
	}

	public void setReadNrmIo( long ReadNrmIo ){
		m_ReadNrmIo = ReadNrmIo;
	}

	public void setReadNrmHitIo( long ReadNrmHitIo ){
		m_ReadNrmHitIo = ReadNrmHitIo;
	}

	public void setWriteNrmIo( long WriteNrmIo ){
		m_WriteNrmIo = WriteNrmIo;
	}

	public void setWriteNrmHitIo( long WriteNrmHitIo ){
		m_WriteNrmHitIo = WriteNrmHitIo;
	}

	/**
	 * Emits the 27 columns in declaration order, each as the name, two tabs, the value and a
	 * newline. For example, a TIME_ID of 42 gives "TIME_ID:\t\t42\n". A cleared int prints
	 * -2147483648 and a cleared long prints -9223372036854775808. Values are read through the
	 * getters, so a subclass that overrides a getter changes what is printed here.
	 */
	public String toString()
	{
		// The buffer is local to this call, so each call builds a fresh string.
		StringBuffer output = new StringBuffer();

		output.append( "TIME_ID:\t\t" );
		output.append( getTimeId() );
		output.append( "\n" );

		output.append( "DEV_ID:\t\t" );
		output.append( getDevId() );
		output.append( "\n" );

		output.append( "ELEMENT_ID:\t\t" );
		output.append( getElementId() );
		output.append( "\n" );

		output.append( "INTERVAL_LEN:\t\t" );
		output.append( getIntervalLen() );
		output.append( "\n" );

		output.append( "TOTAL_IO:\t\t" );
		output.append( getTotalIo() );
		output.append( "\n" );

		output.append( "TOTAL_HIT_IO:\t\t" );
		output.append( getTotalHitIo() );
		output.append( "\n" );

		output.append( "KBYTES_TRANSFERRED:\t\t" );
		output.append( getKbytesTransferred() );
		output.append( "\n" );

		output.append( "IO_TIME:\t\t" );
		output.append( getIoTime() );
		output.append( "\n" );

		output.append( "READ_IO:\t\t" );
		output.append( getReadIo() );
		output.append( "\n" );

		output.append( "READ_HIT_IO:\t\t" );
		output.append( getReadHitIo() );
		output.append( "\n" );

		output.append( "READ_IO_TIME:\t\t" );
		output.append( getReadIoTime() );
		output.append( "\n" );

		output.append( "READ_HIT_IO_TIME:\t\t" );
		output.append( getReadHitIoTime() );
		output.append( "\n" );

		output.append( "READ_SEQ_IO:\t\t" );
		output.append( getReadSeqIo() );
		output.append( "\n" );

		output.append( "READ_SEQ_HIT_IO:\t\t" );
		output.append( getReadSeqHitIo() );
		output.append( "\n" );

		output.append( "KBYTES_READ:\t\t" );
		output.append( getKbytesRead() );
		output.append( "\n" );

		output.append( "WRITE_IO:\t\t" );
		output.append( getWriteIo() );
		output.append( "\n" );

		output.append( "WRITE_HIT_IO:\t\t" );
		output.append( getWriteHitIo() );
		output.append( "\n" );

		output.append( "WRITE_IO_TIME:\t\t" );
		output.append( getWriteIoTime() );
		output.append( "\n" );

		output.append( "WRITE_HIT_IO_TIME:\t\t" );
		output.append( getWriteHitIoTime() );
		output.append( "\n" );

		output.append( "WRITE_SEQ_IO:\t\t" );
		output.append( getWriteSeqIo() );
		output.append( "\n" );

		output.append( "WRITE_SEQ_HIT_IO:\t\t" );
		output.append( getWriteSeqHitIo() );
		output.append( "\n" );

		output.append( "KBYTES_WRITTEN:\t\t" );
		output.append( getKbytesWritten() );
		output.append( "\n" );

		output.append( "IDLE_TIME:\t\t" );
		output.append( getIdleTime() );
		output.append( "\n" );

		output.append( "READ_NRM_IO:\t\t" );
		output.append( getReadNrmIo() );
		output.append( "\n" );

		output.append( "READ_NRM_HIT_IO:\t\t" );
		output.append( getReadNrmHitIo() );
		output.append( "\n" );

		output.append( "WRITE_NRM_IO:\t\t" );
		output.append( getWriteNrmIo() );
		output.append( "\n" );

		output.append( "WRITE_NRM_HIT_IO:\t\t" );
		output.append( getWriteNrmHitIo() );
		output.append( "\n" );

        // The result always ends with a newline after the WRITE_NRM_HIT_IO line.
        return output.toString();
	}

	/**
	 * Resets every field to the minimum of its type rather than 0. Zero is an ordinary counter
	 * value, while MIN_VALUE lets getters and toString() tell an unset column from one that really
	 * reads zero. Every field is covered, so any new field needs a line here as well.
	 */
	public void clear()
	{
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
		m_ReadNrmIo = Long.MIN_VALUE;
		m_ReadNrmHitIo = Long.MIN_VALUE;
		m_WriteNrmIo = Long.MIN_VALUE;
		m_WriteNrmHitIo = Long.MIN_VALUE;
	}

	/**
	 * Static, so the table name is available without an instance.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Looks up one column's metadata in the shared map. A name not registered in the static block
	 * returns null, and a null name throws NullPointerException because Hashtable rejects null
	 * keys. The returned ColumnInfo is the shared object itself, so changing it changes the
	 * metadata for every caller.
	 */
	public static ColumnInfo getColumnInfo( String colName )
	{
		return m_colList.get( colName );
	}

	/**
	 * The cast is unchecked because Hashtable.clone() is declared to return Object.
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// Returns a shallow copy. Callers may add or remove entries without touching the shared
		// map, but the ColumnInfo values are the same objects held in m_colList, so mutating one
		// affects getColumnInfo() results everywhere.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}

	static {
		// Runs once when the class is initialized. Each column follows the same four steps: create
		// a ColumnInfo, stamp the table name, set the column name, set the SQL type, then store it
		// under the matching constant.
		m_colList = new Hashtable<String, ColumnInfo>();
		// Reassigned for each column. A new ColumnInfo is created every time because reusing one
		// object would leave every key pointing at the last column's settings.
		ColumnInfo oColData = null;

		// The first four entries are the int columns and use Types.INTEGER, matching the int
		// fields above.
		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( TIME_ID );
		oColData.setDataType( Types.INTEGER );
		m_colList.put( TIME_ID, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( DEV_ID );
		oColData.setDataType( Types.INTEGER );
		m_colList.put( DEV_ID, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( ELEMENT_ID );
		oColData.setDataType( Types.INTEGER );
		m_colList.put( ELEMENT_ID, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( INTERVAL_LEN );
		oColData.setDataType( Types.INTEGER );
		m_colList.put( INTERVAL_LEN, oColData );

		// From here on, every column is registered as Types.BIGINT to match its long field.
		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( TOTAL_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( TOTAL_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( TOTAL_HIT_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( TOTAL_HIT_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( KBYTES_TRANSFERRED );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( KBYTES_TRANSFERRED, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( IO_TIME );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( IO_TIME, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( READ_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( READ_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( READ_HIT_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( READ_HIT_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( READ_IO_TIME );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( READ_IO_TIME, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( READ_HIT_IO_TIME );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( READ_HIT_IO_TIME, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( READ_SEQ_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( READ_SEQ_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( READ_SEQ_HIT_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( READ_SEQ_HIT_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( KBYTES_READ );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( KBYTES_READ, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( WRITE_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( WRITE_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( WRITE_HIT_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( WRITE_HIT_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( WRITE_IO_TIME );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( WRITE_IO_TIME, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( WRITE_HIT_IO_TIME );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( WRITE_HIT_IO_TIME, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( WRITE_SEQ_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( WRITE_SEQ_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( WRITE_SEQ_HIT_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( WRITE_SEQ_HIT_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( KBYTES_WRITTEN );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( KBYTES_WRITTEN, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( IDLE_TIME );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( IDLE_TIME, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( READ_NRM_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( READ_NRM_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( READ_NRM_HIT_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( READ_NRM_HIT_IO, oColData );

		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( WRITE_NRM_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( WRITE_NRM_IO, oColData );

		// Last of the 27 entries. A new column needs a field, a getter, a setter, a toString()
		// block, a clear() line and an entry here, or lookups and the instance data will disagree.
		oColData = new ColumnInfo();
		oColData.setTableName( TABLE_NM );
		oColData.setName( WRITE_NRM_HIT_IO );
		oColData.setDataType( Types.BIGINT );
		m_colList.put( WRITE_NRM_HIT_IO, oColData );
	}

}
