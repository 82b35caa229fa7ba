/*
 * Holds one row of the T_PRF_FLSH_PORT table as typed fields, and publishes through static methods
 * a shared catalogue describing each of its 29 columns. The getters and setters read and write the
 * fields directly with no checks; clear() puts every field into a minimum-value state, and
 * toString() renders all fields as name/value lines in declaration order. The static initializer
 * runs once when the class loads and fills m_colList with one ColumnInfo per column, keyed by the
 * column-name constants, so getColumnInfo and getColumns see the complete map from their first
 * call. Each column appears in seven places that must line up one-to-one: field, name constant,
 * getter, setter, toString line, clear line and static-block entry.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so only a subclass can be instantiated; the protected fields let such a
 * subclass read and write row values without going through the accessors.
 */
public abstract class TPrfFlshPortTable extends DBTable
{
   /**
    * Stamped into every ColumnInfo built by the static block and returned by getTablename, so
    * changing it here changes both.
    */
   protected static final String TABLE_NM = "T_PRF_FLSH_PORT";

   /**
    * One map per class, not per instance, keyed by column-name string and holding ColumnInfo
    * values; it is raw-typed, so lookups must cast back to ColumnInfo, and Hashtable rejects null
    * keys.
    */
   private static Hashtable m_colList = new Hashtable();

   /**
    * The three leading int fields are registered as Types.INTEGER in the static block and hold
    * Integer.MIN_VALUE after clear().
    */
   protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	
    // Data fields for the table
	protected int m_IntervalLen;
	/**
	 * Fields from here through m_RecvFrms are long and registered as Types.BIGINT, so each keeps
	 * the full signed 64-bit range.
	 */
	protected long m_SendIo;
	protected long m_RecvIo;
	protected long m_SendKb;
	protected long m_RecvKb;
	protected long m_SendTime;
	protected long m_RecvTime;
	protected long m_SendTimeIo;
	protected long m_RecvTimeIo;
	protected long m_SendFrms;
	protected long m_RecvFrms;
	/**
	 * The eight TOTAL_IO fields are short and registered as Types.SMALLINT, limiting them to
	 * -32768..32767, the narrowest range of any column here.
	 */
	protected short m_TotalIo2k;
	protected short m_TotalIo4k;
	protected short m_TotalIo8k;
	protected short m_TotalIo16k;
	protected short m_TotalIo32k;
	protected short m_TotalIo64k;
	protected short m_TotalIo128k;
	protected short m_TotalIoLrg;
	protected long m_RmwIo;
	protected long m_LinkErrs;
	protected long m_CrcErrs;
	protected long m_ExchgErrs;
	protected long m_SeqAbtErrs;
	/**
	 * These two are also short/SMALLINT; nothing in this class bounds them more tightly, so any
	 * short value is accepted.
	 */
	protected short m_MSendBndwPerc;
	protected short m_MRecvBndwPerc;
	

    /**
     * These constants are both the keys of m_colList and the labels printed by toString(), so
     * callers should pass them to getColumnInfo rather than typing names by hand; lookup is
     * case-sensitive, so "time_id" finds nothing.
     */
    public static final String TIME_ID = "TIME_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String SEND_IO = "SEND_IO";
	public static final String RECV_IO = "RECV_IO";
	public static final String SEND_KB = "SEND_KB";
	public static final String RECV_KB = "RECV_KB";
	public static final String SEND_TIME = "SEND_TIME";
	public static final String RECV_TIME = "RECV_TIME";
	public static final String SEND_TIME_IO = "SEND_TIME_IO";
	public static final String RECV_TIME_IO = "RECV_TIME_IO";
	public static final String SEND_FRMS = "SEND_FRMS";
	public static final String RECV_FRMS = "RECV_FRMS";
	public static final String TOTAL_IO_2K = "TOTAL_IO_2K";
	public static final String TOTAL_IO_4K = "TOTAL_IO_4K";
	public static final String TOTAL_IO_8K = "TOTAL_IO_8K";
	public static final String TOTAL_IO_16K = "TOTAL_IO_16K";
	public static final String TOTAL_IO_32K = "TOTAL_IO_32K";
	public static final String TOTAL_IO_64K = "TOTAL_IO_64K";
	public static final String TOTAL_IO_128K = "TOTAL_IO_128K";
	public static final String TOTAL_IO_LRG = "TOTAL_IO_LRG";
	public static final String RMW_IO = "RMW_IO";
	public static final String LINK_ERRS = "LINK_ERRS";
	public static final String CRC_ERRS = "CRC_ERRS";
	public static final String EXCHG_ERRS = "EXCHG_ERRS";
	public static final String SEQ_ABT_ERRS = "SEQ_ABT_ERRS";
	public static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";
	public static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";
	
  /**
   * Getters return the stored value as is, including the MIN_VALUE markers left by clear(), so a
   * caller can only tell a cleared field apart by comparing against those markers.
   */
  public int getTimeId()		{ return m_TimeId; }
  public int getDevId()		{ return m_DevId; }
  public int getElementId()		{ return m_ElementId; }
	public int getIntervalLen() 		{ return m_IntervalLen; }
	public long getSendIo() 		{ return m_SendIo; }
	public long getRecvIo() 		{ return m_RecvIo; }
	public long getSendKb() 		{ return m_SendKb; }
	public long getRecvKb() 		{ return m_RecvKb; }
	public long getSendTime() 		{ return m_SendTime; }
	public long getRecvTime() 		{ return m_RecvTime; }
	public long getSendTimeIo() 		{ return m_SendTimeIo; }
	public long getRecvTimeIo() 		{ return m_RecvTimeIo; }
	public long getSendFrms() 		{ return m_SendFrms; }
	public long getRecvFrms() 		{ return m_RecvFrms; }
	public short getTotalIo2k() 		{ return m_TotalIo2k; }
	public short getTotalIo4k() 		{ return m_TotalIo4k; }
	public short getTotalIo8k() 		{ return m_TotalIo8k; }
	public short getTotalIo16k() 		{ return m_TotalIo16k; }
	public short getTotalIo32k() 		{ return m_TotalIo32k; }
	public short getTotalIo64k() 		{ return m_TotalIo64k; }
	public short getTotalIo128k() 		{ return m_TotalIo128k; }
	public short getTotalIoLrg() 		{ return m_TotalIoLrg; }
	public long getRmwIo() 		{ return m_RmwIo; }
	public long getLinkErrs() 		{ return m_LinkErrs; }
	public long getCrcErrs() 		{ return m_CrcErrs; }
	public long getExchgErrs() 		{ return m_ExchgErrs; }
	public long getSeqAbtErrs() 		{ return m_SeqAbtErrs; }
	public short getMSendBndwPerc() 		{ return m_MSendBndwPerc; }
	public short getMRecvBndwPerc() 		{ return m_MRecvBndwPerc; }
	
  /**
   * Setters assign without validation; no other field changes and the static column map is not
   * touched.
   */
  public void setTimeId(int TimeId)		{ m_TimeId = TimeId; }
  public void setDevId(int DevId)		{ m_DevId = DevId; }
  public void setElementId(int ElementId)		{ m_ElementId = ElementId; }
	public void setIntervalLen(int IntervalLen) 		{ m_IntervalLen = IntervalLen; }
	public void setSendIo(long SendIo) 		{ m_SendIo = SendIo; }
	public void setRecvIo(long RecvIo) 		{ m_RecvIo = RecvIo; }
	public void setSendKb(long SendKb) 		{ m_SendKb = SendKb; }
	public void setRecvKb(long RecvKb) 		{ m_RecvKb = RecvKb; }
	public void setSendTime(long SendTime) 		{ m_SendTime = SendTime; }
	public void setRecvTime(long RecvTime) 		{ m_RecvTime = RecvTime; }
	public void setSendTimeIo(long SendTimeIo) 		{ m_SendTimeIo = SendTimeIo; }
	public void setRecvTimeIo(long RecvTimeIo) 		{ m_RecvTimeIo = RecvTimeIo; }
	public void setSendFrms(long SendFrms) 		{ m_SendFrms = SendFrms; }
	public void setRecvFrms(long RecvFrms) 		{ m_RecvFrms = RecvFrms; }
	/**
	 * The short parameter forces callers holding an int or long to narrow first; for example
	 * (short)40000 arrives as -25536, since 40000 - 65536 = -25536, and is stored as that negative
	 * value.
	 */
	public void setTotalIo2k(short TotalIo2k) 		{ m_TotalIo2k = TotalIo2k; }
	public void setTotalIo4k(short TotalIo4k) 		{ m_TotalIo4k = TotalIo4k; }
	public void setTotalIo8k(short TotalIo8k) 		{ m_TotalIo8k = TotalIo8k; }
	public void setTotalIo16k(short TotalIo16k) 		{ m_TotalIo16k = TotalIo16k; }
	public void setTotalIo32k(short TotalIo32k) 		{ m_TotalIo32k = TotalIo32k; }
	public void setTotalIo64k(short TotalIo64k) 		{ m_TotalIo64k = TotalIo64k; }
	public void setTotalIo128k(short TotalIo128k) 		{ m_TotalIo128k = TotalIo128k; }
	public void setTotalIoLrg(short TotalIoLrg) 		{ m_TotalIoLrg = TotalIoLrg; }
	public void setRmwIo(long RmwIo) 		{ m_RmwIo = RmwIo; }
	public void setLinkErrs(long LinkErrs) 		{ m_LinkErrs = LinkErrs; }
	public void setCrcErrs(long CrcErrs) 		{ m_CrcErrs = CrcErrs; }
	public void setExchgErrs(long ExchgErrs) 		{ m_ExchgErrs = ExchgErrs; }
	public void setSeqAbtErrs(long SeqAbtErrs) 		{ m_SeqAbtErrs = SeqAbtErrs; }
	public void setMSendBndwPerc(short MSendBndwPerc) 		{ m_MSendBndwPerc = MSendBndwPerc; }
	public void setMRecvBndwPerc(short MRecvBndwPerc) 		{ m_MRecvBndwPerc = MRecvBndwPerc; }
	
   // class methods
  public String toString()
   {
      // Builds 29 lines, one per column in declaration order, each shaped as the column name, a
      // colon, two tabs, the value and a newline, e.g. DEV_ID, colon, two tabs, 7 for a DevId of
      // 7.
      StringBuffer output = new StringBuffer();
      
      // Short values widen to int when appended, so they print as plain decimal; after clear()
      // this first line reads TIME_ID, colon, two tabs, -2147483648.
      output.append(TIME_ID + ":\t\t");output.append(getTimeId()); output.append("\n");
		output.append(DEV_ID + ":\t\t");output.append(getDevId()); output.append("\n");
		output.append(ELEMENT_ID + ":\t\t");output.append(getElementId()); output.append("\n");
		output.append(INTERVAL_LEN + ":\t\t");output.append(getIntervalLen()); output.append("\n");
		output.append(SEND_IO + ":\t\t");output.append(getSendIo()); output.append("\n");
		output.append(RECV_IO + ":\t\t");output.append(getRecvIo()); output.append("\n");
		output.append(SEND_KB + ":\t\t");output.append(getSendKb()); output.append("\n");
		output.append(RECV_KB + ":\t\t");output.append(getRecvKb()); output.append("\n");
		output.append(SEND_TIME + ":\t\t");output.append(getSendTime()); output.append("\n");
		output.append(RECV_TIME + ":\t\t");output.append(getRecvTime()); output.append("\n");
		output.append(SEND_TIME_IO + ":\t\t");output.append(getSendTimeIo()); output.append("\n");
		output.append(RECV_TIME_IO + ":\t\t");output.append(getRecvTimeIo()); output.append("\n");
		output.append(SEND_FRMS + ":\t\t");output.append(getSendFrms()); output.append("\n");
		output.append(RECV_FRMS + ":\t\t");output.append(getRecvFrms()); output.append("\n");
		output.append(TOTAL_IO_2K + ":\t\t");output.append(getTotalIo2k()); output.append("\n");
		output.append(TOTAL_IO_4K + ":\t\t");output.append(getTotalIo4k()); output.append("\n");
		output.append(TOTAL_IO_8K + ":\t\t");output.append(getTotalIo8k()); output.append("\n");
		output.append(TOTAL_IO_16K + ":\t\t");output.append(getTotalIo16k()); output.append("\n");
		output.append(TOTAL_IO_32K + ":\t\t");output.append(getTotalIo32k()); output.append("\n");
		output.append(TOTAL_IO_64K + ":\t\t");output.append(getTotalIo64k()); output.append("\n");
		output.append(TOTAL_IO_128K + ":\t\t");output.append(getTotalIo128k()); output.append("\n");
		output.append(TOTAL_IO_LRG + ":\t\t");output.append(getTotalIoLrg()); output.append("\n");
		output.append(RMW_IO + ":\t\t");output.append(getRmwIo()); output.append("\n");
		output.append(LINK_ERRS + ":\t\t");output.append(getLinkErrs()); output.append("\n");
		output.append(CRC_ERRS + ":\t\t");output.append(getCrcErrs()); output.append("\n");
		output.append(EXCHG_ERRS + ":\t\t");output.append(getExchgErrs()); output.append("\n");
		output.append(SEQ_ABT_ERRS + ":\t\t");output.append(getSeqAbtErrs()); output.append("\n");
		output.append(M_SEND_BNDW_PERC + ":\t\t");output.append(getMSendBndwPerc()); output.append("\n");
		output.append(M_RECV_BNDW_PERC + ":\t\t");output.append(getMRecvBndwPerc()); output.append("\n");
		
      // The last line also ends in a newline, so the result has a trailing newline and
      // String.split on it yields 29 non-empty parts, since split drops trailing empty strings.
      return output.toString();
   }

   /**
    * Resets every one of the 29 fields to the minimum value of its own Java type rather than to 0,
    * keeping a cleared value distinguishable from a stored zero: ints become -2147483648, longs
    * -9223372036854775808 and shorts -32768. Only instance fields change; the shared column map is
    * left as it is.
    */
   public void clear()
   {
      m_TimeId = Integer.MIN_VALUE;;
			m_DevId = Integer.MIN_VALUE;;
			m_ElementId = Integer.MIN_VALUE;;
			m_IntervalLen = Integer.MIN_VALUE;;
			m_SendIo = Long.MIN_VALUE;;
			m_RecvIo = Long.MIN_VALUE;;
			m_SendKb = Long.MIN_VALUE;;
			m_RecvKb = Long.MIN_VALUE;;
			m_SendTime = Long.MIN_VALUE;;
			m_RecvTime = Long.MIN_VALUE;;
			m_SendTimeIo = Long.MIN_VALUE;;
			m_RecvTimeIo = Long.MIN_VALUE;;
			m_SendFrms = Long.MIN_VALUE;;
			m_RecvFrms = Long.MIN_VALUE;;
			// Short fields take Short.MIN_VALUE; Integer.MIN_VALUE would not fit a short without a
			// cast.
			m_TotalIo2k = Short.MIN_VALUE;;
			m_TotalIo4k = Short.MIN_VALUE;;
			m_TotalIo8k = Short.MIN_VALUE;;
			m_TotalIo16k = Short.MIN_VALUE;;
			m_TotalIo32k = Short.MIN_VALUE;;
			m_TotalIo64k = Short.MIN_VALUE;;
			m_TotalIo128k = Short.MIN_VALUE;;
			m_TotalIoLrg = Short.MIN_VALUE;;
			m_RmwIo = Long.MIN_VALUE;;
			m_LinkErrs = Long.MIN_VALUE;;
			m_CrcErrs = Long.MIN_VALUE;;
			m_ExchgErrs = Long.MIN_VALUE;;
			m_SeqAbtErrs = Long.MIN_VALUE;;
			m_MSendBndwPerc = Short.MIN_VALUE;;
			m_MRecvBndwPerc = Short.MIN_VALUE;;
			
   }

	/**
	 * Runs once when the class is initialized, before any static method here can return, and adds
	 * 29 entries in field order, though Hashtable does not keep that order when iterated.
	 */
	static
   {
		// One variable is reused for every column, but each block assigns a fresh ColumnInfo
		// first; reusing a single object would make every map entry share, and overwrite, the same
		// name and type.
		ColumnInfo colInfo = null;
      
		/*** START COLUMN: TIME_ID ***/
      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TIME_ID);
      // The JDBC type mirrors the Java field type: int to INTEGER, long to BIGINT, short to
      // SMALLINT; changing a field's type means changing its entry here too.
      colInfo.setDataType(Types.INTEGER);
      // Hashtable.put replaces any entry under an equal key, so two blocks using the same constant
      // would leave one entry where two were meant.
      m_colList.put(TIME_ID, colInfo);
		
		/*** END COLUMN: TIME_ID ***/
		
		/*** START COLUMN: DEV_ID ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);
		
		/*** END COLUMN: DEV_ID ***/
		
		/*** START COLUMN: ELEMENT_ID ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);
		
		/*** END COLUMN: ELEMENT_ID ***/
		
		/*** START COLUMN: INTERVAL_LEN ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);
		
		/*** END COLUMN: INTERVAL_LEN ***/
		
		/*** START COLUMN: SEND_IO ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_IO);
		// First BIGINT column; SEND_IO through RECV_FRMS and RMW_IO through SEQ_ABT_ERRS are all
		// registered as BIGINT.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SEND_IO, colInfo);
		
		/*** END COLUMN: SEND_IO ***/
		
		/*** START COLUMN: RECV_IO ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RECV_IO, colInfo);
		
		/*** END COLUMN: RECV_IO ***/
		
		/*** START COLUMN: SEND_KB ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SEND_KB, colInfo);
		
		/*** END COLUMN: SEND_KB ***/
		
		/*** START COLUMN: RECV_KB ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RECV_KB, colInfo);
		
		/*** END COLUMN: RECV_KB ***/
		
		/*** START COLUMN: SEND_TIME ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SEND_TIME, colInfo);
		
		/*** END COLUMN: SEND_TIME ***/
		
		/*** START COLUMN: RECV_TIME ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RECV_TIME, colInfo);
		
		/*** END COLUMN: RECV_TIME ***/
		
		/*** START COLUMN: SEND_TIME_IO ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_TIME_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SEND_TIME_IO, colInfo);
		
		/*** END COLUMN: SEND_TIME_IO ***/
		
		/*** START COLUMN: RECV_TIME_IO ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_TIME_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RECV_TIME_IO, colInfo);
		
		/*** END COLUMN: RECV_TIME_IO ***/
		
		/*** START COLUMN: SEND_FRMS ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_FRMS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SEND_FRMS, colInfo);
		
		/*** END COLUMN: SEND_FRMS ***/
		
		/*** START COLUMN: RECV_FRMS ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_FRMS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RECV_FRMS, colInfo);
		
		/*** END COLUMN: RECV_FRMS ***/
		
		/*** START COLUMN: TOTAL_IO_2K ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO_2K);
		// First SMALLINT column, matching the short field and setter; the eight TOTAL_IO columns
		// and the two BNDW_PERC columns are all SMALLINT.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TOTAL_IO_2K, colInfo);
		
		/*** END COLUMN: TOTAL_IO_2K ***/
		
		/*** START COLUMN: TOTAL_IO_4K ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO_4K);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TOTAL_IO_4K, colInfo);
		
		/*** END COLUMN: TOTAL_IO_4K ***/
		
		/*** START COLUMN: TOTAL_IO_8K ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO_8K);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TOTAL_IO_8K, colInfo);
		
		/*** END COLUMN: TOTAL_IO_8K ***/
		
		/*** START COLUMN: TOTAL_IO_16K ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO_16K);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TOTAL_IO_16K, colInfo);
		
		/*** END COLUMN: TOTAL_IO_16K ***/
		
		/*** START COLUMN: TOTAL_IO_32K ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO_32K);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TOTAL_IO_32K, colInfo);
		
		/*** END COLUMN: TOTAL_IO_32K ***/
		
		/*** START COLUMN: TOTAL_IO_64K ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO_64K);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TOTAL_IO_64K, colInfo);
		
		/*** END COLUMN: TOTAL_IO_64K ***/
		
		/*** START COLUMN: TOTAL_IO_128K ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO_128K);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TOTAL_IO_128K, colInfo);
		
		/*** END COLUMN: TOTAL_IO_128K ***/
		
		/*** START COLUMN: TOTAL_IO_LRG ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IO_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TOTAL_IO_LRG, colInfo);
		
		/*** END COLUMN: TOTAL_IO_LRG ***/
		
		/*** START COLUMN: RMW_IO ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RMW_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RMW_IO, colInfo);
		
		/*** END COLUMN: RMW_IO ***/
		
		/*** START COLUMN: LINK_ERRS ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LINK_ERRS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LINK_ERRS, colInfo);
		
		/*** END COLUMN: LINK_ERRS ***/
		
		/*** START COLUMN: CRC_ERRS ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CRC_ERRS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CRC_ERRS, colInfo);
		
		/*** END COLUMN: CRC_ERRS ***/
		
		/*** START COLUMN: EXCHG_ERRS ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXCHG_ERRS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(EXCHG_ERRS, colInfo);
		
		/*** END COLUMN: EXCHG_ERRS ***/
		
		/*** START COLUMN: SEQ_ABT_ERRS ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEQ_ABT_ERRS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(SEQ_ABT_ERRS, colInfo);
		
		/*** END COLUMN: SEQ_ABT_ERRS ***/
		
		/*** START COLUMN: M_SEND_BNDW_PERC ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_SEND_BNDW_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_SEND_BNDW_PERC, colInfo);
		
		/*** END COLUMN: M_SEND_BNDW_PERC ***/
		
		/*** START COLUMN: M_RECV_BNDW_PERC ***/
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_RECV_BNDW_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_RECV_BNDW_PERC, colInfo);
		
		/*** END COLUMN: M_RECV_BNDW_PERC ***/
		
   }

   /**
    * Returns the same constant stamped into each ColumnInfo, and needs no instance.
    */
   public static String getTablename()
   {
      return TABLE_NM;
   }

   public static ColumnInfo getColumnInfo(String colName)
   {
      // An unknown or misspelled name gives null, because Hashtable.get returns null for an absent
      // key, while a null colName throws NullPointerException; the cast is needed because the map
      // is raw-typed.
      return (ColumnInfo)m_colList.get(colName);
   }

   public static Hashtable getColumns()
   {
      // Hashtable.clone copies the table structure but not its keys or ColumnInfo values, so
      // adding or removing entries in the returned copy leaves m_colList unchanged, yet changes
      // made to a ColumnInfo obtained from the copy are visible through the shared map.
      return (Hashtable)m_colList.clone();
   }

}
