/*
 * Holds one row of the T_PRF_T_XIV_PORT table as typed fields with getters and setters, plus a
 * static catalog of column metadata built once when the class loads. The static initializer
 * creates one ColumnInfo per column-name constant, records the table name, the column name and a
 * java.sql.Types code, and stores it in a shared Hashtable keyed by column name. getColumnInfo
 * reads one entry and getColumns hands out a shallow copy of the map. clear resets every field to
 * a MIN_VALUE marker, and toString prints each column name next to its current value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**This class is base class to T_PRF_T_XIV_PORT Table. The child class should implement the missing methods
 * 
 * 
 */
public abstract  class TPrfTXivPortTable extends DBTable
{
	/**
	 * Table name written into every ColumnInfo built below and returned by getTablename.
	 */
	protected static final String TABLE_NM = "T_PRF_T_XIV_PORT";
	
	/**Each subclass should have it own copy. Note: static is not inherited, so it is safe to define the same
	 * field m_colList in all the subclasses.
	 * 
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * These four int fields pair with the INTEGER columns TIME_ID, SNAPSHOT_ID, DEV_ID and
	 * ELEMENT_ID, and clear sets each to Integer.MIN_VALUE.
	 */
	protected int m_TimeId;
	protected int m_SnapshotId;
	protected int m_DevId;
	protected int m_ElementId;
	/**average sample interval time
	*/
	protected int m_IntervalLen;
	/**local time zone
	*/
	protected short m_Zone;
	/**
	 * Held as a short to match its SMALLINT column, so it only fits values from -32768 to 32767.
	 */
	protected short m_SampleTime;
	/**samples number
	*/
	protected short m_SampleNum;
	/**The unique ID of this sample record.
	*/
	protected int m_RecId;
	/**host i/o throughput
	*/
	protected double m_ReadIo;
	/**
	 * Write-side counterpart of m_ReadIo, stored as a double for its DOUBLE column.
	 */
	protected double m_WriteIo;
	/**Average bandwidth record read and write.
	*/
	protected double m_ReadKb;
	protected double m_WriteKb;
	/**Average i/o response record read and write.
	*/
	protected double m_ReadTime;
	protected double m_WriteTime;
	/**Average percentage of mirror syncing bandwidth record send and recv.
	*/
	protected short m_MSendBndwPerc;
	/**
	 * Both bandwidth percentages are shorts matching their SMALLINT columns.
	 */
	protected short m_MRecvBndwPerc;

	/**
	 * Every getter returns the stored field as is, so after clear it yields that field's MIN_VALUE
	 * marker rather than a real sample.
	 */
	public int getTimeId()
		{

		return m_TimeId;
		}
	public int getSnapshotId()
		{

		return m_SnapshotId;
		}
	public int getDevId()
		{

		return m_DevId;
		}
	public int getElementId()
		{

		return m_ElementId;
		}
	public int getIntervalLen()
		{

		return m_IntervalLen;
		}
	public short getZone()
		{

		return m_Zone;
		}
	public short getSampleTime()
		{

		return m_SampleTime;
		}
	public short getSampleNum()
		{

		return m_SampleNum;
		}
	public int getRecId()
		{

		return m_RecId;
		}
	public double getReadIo()
		{

		return m_ReadIo;
		}
	public double getWriteIo()
		{

		return m_WriteIo;
		}
	public double getReadKb()
		{

		return m_ReadKb;
		}
	public double getWriteKb()
		{

		return m_WriteKb;
		}
	public double getReadTime()
		{

		return m_ReadTime;
		}
	public double getWriteTime()
		{

		return m_WriteTime;
		}
	public short getMSendBndwPerc()
		{

		return m_MSendBndwPerc;
		}
	public short getMRecvBndwPerc()
		{

		return m_MRecvBndwPerc;
		}
	/**
	 * Every setter assigns its argument directly with no range check, so any value of the field's
	 * type is accepted.
	 */
	public void setTimeId(int TimeId)
		{
		this.m_TimeId = TimeId;
		}
	public void setSnapshotId(int SnapshotId)
		{
		this.m_SnapshotId = SnapshotId;
		}
	public void setDevId(int DevId)
		{
		this.m_DevId = DevId;
		}
	public void setElementId(int ElementId)
		{
		this.m_ElementId = ElementId;
		}
	public void setIntervalLen(int IntervalLen)
		{
		this.m_IntervalLen = IntervalLen;
		}
	public void setZone(short Zone)
		{
		this.m_Zone = Zone;
		}
	public void setSampleTime(short SampleTime)
		{
		this.m_SampleTime = SampleTime;
		}
	public void setSampleNum(short SampleNum)
		{
		this.m_SampleNum = SampleNum;
		}
	public void setRecId(int RecId)
		{
		this.m_RecId = RecId;
		}
	public void setReadIo(double ReadIo)
		{
		this.m_ReadIo = ReadIo;
		}
	public void setWriteIo(double WriteIo)
		{
		this.m_WriteIo = WriteIo;
		}
	public void setReadKb(double ReadKb)
		{
		this.m_ReadKb = ReadKb;
		}
	public void setWriteKb(double WriteKb)
		{
		this.m_WriteKb = WriteKb;
		}
	public void setReadTime(double ReadTime)
		{
		this.m_ReadTime = ReadTime;
		}
	public void setWriteTime(double WriteTime)
		{
		this.m_WriteTime = WriteTime;
		}
	public void setMSendBndwPerc(short MSendBndwPerc)
		{
		this.m_MSendBndwPerc = MSendBndwPerc;
		}
	public void setMRecvBndwPerc(short MRecvBndwPerc)
		{
		this.m_MRecvBndwPerc = MRecvBndwPerc;
		}

	/**
	 * These names are the keys of m_colList and the labels in toString. getColumnInfo only finds
	 * an entry when the caller passes one of these exact strings, because Hashtable lookups are
	 * case-sensitive.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String REC_ID = "REC_ID";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String READ_KB = "READ_KB";
	public static final String WRITE_KB = "WRITE_KB";
	public static final String READ_TIME = "READ_TIME";
	public static final String WRITE_TIME = "WRITE_TIME";
	public static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";
	public static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";

	/**
	 * Runs once, when the class is first loaded, and registers 17 columns: six INTEGER, five
	 * SMALLINT and six DOUBLE. Each registered type matches the Java type of the field for that
	 * column.
	 */
	static
		{
		// Each column gets its own new ColumnInfo. If one instance were reused, every key would
		// point to the same object holding the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE);
		// SMALLINT here matches the short field m_Zone, as it does for the other short-backed
		// columns.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_TIME);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_TIME, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_NUM);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_NUM, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REC_ID, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		// DOUBLE columns pair with the double fields, so a JDBC value of this type fits the field
		// without narrowing.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(READ_IO, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(WRITE_IO, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(READ_KB, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(WRITE_KB, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(READ_TIME, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(WRITE_TIME, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_SEND_BNDW_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_SEND_BNDW_PERC, colInfo);


		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_RECV_BNDW_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_RECV_BNDW_PERC, colInfo);

		}

	public String toString()
		{

		// Builds one line per column in the form name, colon, two tabs, value, newline. For
		// example, m_Zone = -5 gives "ZONE:\t\t-5\n". The lines follow the same order as the
		// constants.
		StringBuffer output = new StringBuffer();
		output.append(TIME_ID + ":\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append(SNAPSHOT_ID + ":\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append(DEV_ID + ":\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append(ELEMENT_ID + ":\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append(INTERVAL_LEN + ":\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append(ZONE + ":\t\t");
		output.append(getZone());
		output.append("\n");
		output.append(SAMPLE_TIME + ":\t\t");
		output.append(getSampleTime());
		output.append("\n");
		output.append(SAMPLE_NUM + ":\t\t");
		output.append(getSampleNum());
		output.append("\n");
		output.append(REC_ID + ":\t\t");
		output.append(getRecId());
		output.append("\n");
		output.append(READ_IO + ":\t\t");
		output.append(getReadIo());
		output.append("\n");
		output.append(WRITE_IO + ":\t\t");
		output.append(getWriteIo());
		output.append("\n");
		output.append(READ_KB + ":\t\t");
		output.append(getReadKb());
		output.append("\n");
		output.append(WRITE_KB + ":\t\t");
		output.append(getWriteKb());
		output.append("\n");
		output.append(READ_TIME + ":\t\t");
		output.append(getReadTime());
		output.append("\n");
		output.append(WRITE_TIME + ":\t\t");
		output.append(getWriteTime());
		output.append("\n");
		output.append(M_SEND_BNDW_PERC + ":\t\t");
		output.append(getMSendBndwPerc());
		output.append("\n");
		output.append(M_RECV_BNDW_PERC + ":\t\t");
		output.append(getMRecvBndwPerc());
		output.append("\n");
		return output.toString();
		}



	/**
	 * Resets the instance so it can be reused for another row. Double.MIN_VALUE is the smallest
	 * positive double, about 4.9E-324, so the double fields end just above zero. The int and short
	 * fields end at their most negative values.
	 */
	public void clear()
		{
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		m_ReadIo = Double.MIN_VALUE;
		m_WriteIo = Double.MIN_VALUE;
		m_ReadKb = Double.MIN_VALUE;
		m_WriteKb = Double.MIN_VALUE;
		m_ReadTime = Double.MIN_VALUE;
		m_WriteTime = Double.MIN_VALUE;
		m_MSendBndwPerc = Short.MIN_VALUE;
		m_MRecvBndwPerc = Short.MIN_VALUE;
		}


       /**
        * Static, so the table name can be read without an instance.
        */
       public static String getTablename() {
           return TABLE_NM;
       }

       /**
        * Returns null when colName is not one of the registered column names. Hashtable also
        * throws NullPointerException if colName is null.
        */
       public static ColumnInfo getColumnInfo(String colName) {
           return (ColumnInfo) m_colList.get(colName);
       }

       public static Hashtable getColumns() {
           // The clone is shallow. Adding or removing keys in the copy leaves the shared catalog
           // untouched, but the ColumnInfo objects are the same instances, so changing one changes
           // the catalog too.
           return (Hashtable) m_colList.clone();
       }
}
