/*
 * Holds one row of the T_PRF_DSPOOL table as typed Java fields and describes that table's columns
 * by name and SQL type. A static initializer runs once when the class loads and fills a shared map
 * from each column-name constant to a ColumnInfo carrying the table name, the column name and a
 * java.sql.Types code; getColumnInfo and getColumns read only from that map. Each instance keeps
 * one protected field per column, which plain getters and setters read and write, toString prints
 * and clear resets. The class is abstract, so rows are built through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Each of the 43 columns appears in several parallel places: a field, a name constant, a map entry
 * with its SQL type, a getter and setter, a line in toString and a line in clear. The Java field
 * type tracks the map's SQL type (int for INTEGER, short for SMALLINT, long for BIGINT), so adding
 * a column or changing a type means editing every one of these together.
 */
public abstract class TPrfDspoolTable extends DBTable 
{
	/**
	 * Table name stamped into every ColumnInfo by the static initializer and returned by
	 * getTablename; it is protected, so subclasses can also read it directly.
	 */
	protected static final String TABLE_NM = "T_PRF_DSPOOL";
	/**
	 * Shared by every instance and subclass: the keys are the column-name constants below and the
	 * values are the ColumnInfo built for each, 43 in all. It is private, so outside code reaches
	 * it only through getColumnInfo, which hands back the stored object, and getColumns, which
	 * hands back a copy of the map.
	 */
	private static Hashtable m_colList;
	
	/**
	 * Row values, one per column in declaration order. No constructor here sets them, so a new
	 * instance holds Java's default 0 in each until a setter or clear writes it.
	 */
	protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * The only short field, matching the SMALLINT type its column gets in the static initializer.
	 * Callers holding an int must cast, and a cast of 40000 wraps to -25536.
	 */
	protected short m_NumArrays;
	protected int m_NumVols;
	/**
	 * From here down to m_FrntHpfWriteIo all 30 fields are long, paired with BIGINT columns; an
	 * int value widens into them without a cast.
	 */
	protected long m_BackReadIo;
	protected long m_BackWriteIo;
	protected long m_BackReadKb;
	protected long m_BackWriteKb;
	protected long m_BackReadTime;
	protected long m_BackWriteTime;
	protected long m_FrntReadNrmIo;
	protected long m_FrntWriteNrmIo;
	protected long m_FrntReadSeqIo;
	protected long m_FrntWriteSeqIo;
	protected long m_FrntReadNrmHits;
	protected long m_FrntWriteNrmHits;
	protected long m_FrntReadSeqHits;
	protected long m_FrntWriteSeqHits;
	protected long m_FrntReadKb;
	protected long m_FrntWriteKb;
	protected long m_FrntReadTime;
	protected long m_FrntWriteTime;
	protected long m_FrntD2cNrm;
	protected long m_FrntD2cSeq;
	protected long m_FrntC2d;
	protected long m_FrntDfwNrmIo;
	protected long m_FrntDfwSeqIo;
	protected long m_FrntDelayIo;
	protected long m_FrntRmr;
	protected long m_FrntRmrHits;
	protected long m_FrntQwp;
	protected long m_FrntXrcXfrTrks;
	protected long m_FrntHpfReadIo;
	protected long m_FrntHpfWriteIo;
	/**
	 * The last seven fields are int again and map to INTEGER columns, like the first four fields
	 * and m_NumVols.
	 */
	protected int m_MHaUtil;
	protected int m_MSmpUtil;
	protected int m_MBusUtil;
	protected int m_MDaUtil;
	protected int m_MHddUtil;
	protected int m_MSsdUtil;
	protected int m_MActivity;
		
	/**
	 * Each string equals its constant's name and serves as both the map key and the name stored in
	 * ColumnInfo. toString spells the labels out again as literals, so changing a value here does
	 * not change the printed label. Pass these constants to getColumnInfo rather than typed
	 * strings, because the lookup is an exact, case-sensitive match.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String NUM_ARRAYS = "NUM_ARRAYS";
	public static final String NUM_VOLS = "NUM_VOLS";
	public static final String BACK_READ_IO = "BACK_READ_IO";
	public static final String BACK_WRITE_IO = "BACK_WRITE_IO";
	public static final String BACK_READ_KB = "BACK_READ_KB";
	public static final String BACK_WRITE_KB = "BACK_WRITE_KB";
	public static final String BACK_READ_TIME = "BACK_READ_TIME";
	public static final String BACK_WRITE_TIME = "BACK_WRITE_TIME";
	public static final String FRNT_READ_NRM_IO = "FRNT_READ_NRM_IO";
	public static final String FRNT_WRITE_NRM_IO = "FRNT_WRITE_NRM_IO";
	public static final String FRNT_READ_SEQ_IO = "FRNT_READ_SEQ_IO";
	public static final String FRNT_WRITE_SEQ_IO = "FRNT_WRITE_SEQ_IO";
	public static final String FRNT_READ_NRM_HITS = "FRNT_READ_NRM_HITS";
	public static final String FRNT_WRITE_NRM_HITS = "FRNT_WRITE_NRM_HITS";
	public static final String FRNT_READ_SEQ_HITS = "FRNT_READ_SEQ_HITS";
	public static final String FRNT_WRITE_SEQ_HITS = "FRNT_WRITE_SEQ_HITS";
	public static final String FRNT_READ_KB = "FRNT_READ_KB";
	public static final String FRNT_WRITE_KB = "FRNT_WRITE_KB";
	public static final String FRNT_READ_TIME = "FRNT_READ_TIME";
	public static final String FRNT_WRITE_TIME = "FRNT_WRITE_TIME";
	public static final String FRNT_D2C_NRM = "FRNT_D2C_NRM";
	public static final String FRNT_D2C_SEQ = "FRNT_D2C_SEQ";
	public static final String FRNT_C2D = "FRNT_C2D";
	public static final String FRNT_DFW_NRM_IO = "FRNT_DFW_NRM_IO";
	public static final String FRNT_DFW_SEQ_IO = "FRNT_DFW_SEQ_IO";
	public static final String FRNT_DELAY_IO = "FRNT_DELAY_IO";
	public static final String FRNT_RMR = "FRNT_RMR";
	public static final String FRNT_RMR_HITS = "FRNT_RMR_HITS";
	public static final String FRNT_QWP = "FRNT_QWP";
	public static final String FRNT_XRC_XFR_TRKS = "FRNT_XRC_XFR_TRKS";
	public static final String FRNT_HPF_READ_IO = "FRNT_HPF_READ_IO";
	public static final String FRNT_HPF_WRITE_IO = "FRNT_HPF_WRITE_IO";
	public static final String M_HA_UTIL = "M_HA_UTIL";
	public static final String M_SMP_UTIL = "M_SMP_UTIL";
	public static final String M_BUS_UTIL = "M_BUS_UTIL";
	public static final String M_DA_UTIL = "M_DA_UTIL";
	public static final String M_HDD_UTIL = "M_HDD_UTIL";
	public static final String M_SSD_UTIL = "M_SSD_UTIL";
	public static final String M_ACTIVITY = "M_ACTIVITY";

	/**
	 * Runs once, when the class is first initialized and before any static method or instance is
	 * used, so getColumnInfo and getColumns never see a partly filled map. Every block repeats the
	 * same steps: new ColumnInfo, table name, column name, SQL type, then put under the same
	 * constant used as the name.
	 */
	static 
	{
		// Raw Hashtable, so keys and values are typed only by convention; its methods are
		// synchronized.
		m_colList = new Hashtable();
		// colInfo is reused as a cursor, but each block assigns a fresh ColumnInfo before setting
		// it, so no two entries share an object. Reusing one object across the puts would leave
		// every key pointing at the last column's settings.
		ColumnInfo colInfo = null;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		// The key must equal the name set above, because getColumnInfo(TIME_ID) relies on that
		// match. A duplicate key would silently replace the earlier entry, since Hashtable.put
		// overwrites.
		m_colList.put(TIME_ID, colInfo);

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
		colInfo.setName(NUM_ARRAYS);
		// NUM_ARRAYS is the single SMALLINT column, which is why m_NumArrays and its accessors use
		// short.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_ARRAYS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_VOLS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_VOLS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_READ_IO);
		// BIGINT starts here and covers every BACK_ and FRNT_ column, 30 in all, matching the long
		// fields.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_WRITE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_READ_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_WRITE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_READ_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BACK_WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(BACK_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_NRM_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_NRM_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_NRM_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_NRM_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_SEQ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_SEQ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_SEQ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_SEQ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_NRM_HITS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_NRM_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_NRM_HITS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_NRM_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_SEQ_HITS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_SEQ_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_SEQ_HITS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_SEQ_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_READ_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_WRITE_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_D2C_NRM);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_D2C_NRM, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_D2C_SEQ);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_D2C_SEQ, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_C2D);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_C2D, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_DFW_NRM_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_DFW_NRM_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_DFW_SEQ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_DFW_SEQ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_DELAY_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_DELAY_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_RMR);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_RMR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_RMR_HITS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_RMR_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_QWP);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_QWP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_XRC_XFR_TRKS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_XRC_XFR_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_HPF_READ_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_HPF_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRNT_HPF_WRITE_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(FRNT_HPF_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_HA_UTIL);
		// The M_ columns go back to INTEGER, matching the int fields m_MHaUtil through
		// m_MActivity.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_HA_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_SMP_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_SMP_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_BUS_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_BUS_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_DA_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_DA_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_HDD_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_HDD_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_SSD_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_SSD_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_ACTIVITY);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_ACTIVITY, colInfo);

	}	
		
	/**
	 * Getters return the field exactly as stored, with no conversion: 0 on a fresh instance and
	 * its type's MIN_VALUE after clear. toString reads through these getters rather than the
	 * fields, so a subclass that overrides a getter changes what toString prints.
	 */
	public int getTimeId()
	{
		return m_TimeId;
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
	
	/**
	 * Returns short, so arithmetic on the result is done in int. For example, getNumArrays() + 1
	 * is an int and needs a cast to go back through setNumArrays.
	 */
	public short getNumArrays()
	{
		return m_NumArrays;
	}
	
	public int getNumVols()
	{
		return m_NumVols;
	}
	
	public long getBackReadIo()
	{
		return m_BackReadIo;
	}
	
	public long getBackWriteIo()
	{
		return m_BackWriteIo;
	}
	
	public long getBackReadKb()
	{
		return m_BackReadKb;
	}
	
	public long getBackWriteKb()
	{
		return m_BackWriteKb;
	}
	
	public long getBackReadTime()
	{
		return m_BackReadTime;
	}
	
	public long getBackWriteTime()
	{
		return m_BackWriteTime;
	}
	
	public long getFrntReadNrmIo()
	{
		return m_FrntReadNrmIo;
	}
	
	public long getFrntWriteNrmIo()
	{
		return m_FrntWriteNrmIo;
	}
	
	public long getFrntReadSeqIo()
	{
		return m_FrntReadSeqIo;
	}
	
	public long getFrntWriteSeqIo()
	{
		return m_FrntWriteSeqIo;
	}
	
	public long getFrntReadNrmHits()
	{
		return m_FrntReadNrmHits;
	}
	
	public long getFrntWriteNrmHits()
	{
		return m_FrntWriteNrmHits;
	}
	
	public long getFrntReadSeqHits()
	{
		return m_FrntReadSeqHits;
	}
	
	public long getFrntWriteSeqHits()
	{
		return m_FrntWriteSeqHits;
	}
	
	public long getFrntReadKb()
	{
		return m_FrntReadKb;
	}
	
	public long getFrntWriteKb()
	{
		return m_FrntWriteKb;
	}
	
	public long getFrntReadTime()
	{
		return m_FrntReadTime;
	}
	
	public long getFrntWriteTime()
	{
		return m_FrntWriteTime;
	}
	
	public long getFrntD2cNrm()
	{
		return m_FrntD2cNrm;
	}
	
	public long getFrntD2cSeq()
	{
		return m_FrntD2cSeq;
	}
	
	public long getFrntC2d()
	{
		return m_FrntC2d;
	}
	
	public long getFrntDfwNrmIo()
	{
		return m_FrntDfwNrmIo;
	}
	
	public long getFrntDfwSeqIo()
	{
		return m_FrntDfwSeqIo;
	}
	
	public long getFrntDelayIo()
	{
		return m_FrntDelayIo;
	}
	
	public long getFrntRmr()
	{
		return m_FrntRmr;
	}
	
	public long getFrntRmrHits()
	{
		return m_FrntRmrHits;
	}
	
	public long getFrntQwp()
	{
		return m_FrntQwp;
	}
	
	public long getFrntXrcXfrTrks()
	{
		return m_FrntXrcXfrTrks;
	}
	
	public long getFrntHpfReadIo()
	{
		return m_FrntHpfReadIo;
	}
	
	public long getFrntHpfWriteIo()
	{
		return m_FrntHpfWriteIo;
	}
	
	public int getMHaUtil()
	{
		return m_MHaUtil;
	}
	
	public int getMSmpUtil()
	{
		return m_MSmpUtil;
	}
	
	public int getMBusUtil()
	{
		return m_MBusUtil;
	}
	
	public int getMDaUtil()
	{
		return m_MDaUtil;
	}
	
	public int getMHddUtil()
	{
		return m_MHddUtil;
	}
	
	public int getMSsdUtil()
	{
		return m_MSsdUtil;
	}
	
	public int getMActivity()
	{
		return m_MActivity;
	}
	
	/**
	 * Setters store the argument unchanged with no range or sign check, so a negative count or a
	 * MIN_VALUE marker is kept as given.
	 */
	public void setTimeId(int TimeId )
	{
		m_TimeId = TimeId;
	}
	
	public void setDevId(int DevId )
	{
		m_DevId = DevId;
	}
	
	public void setElementId(int ElementId )
	{
		m_ElementId = ElementId;
	}
	
	public void setIntervalLen(int IntervalLen )
	{
		m_IntervalLen = IntervalLen;
	}
	
	/**
	 * Takes short, so an int argument needs an explicit cast; m_NumArrays shows how an
	 * out-of-range int wraps.
	 */
	public void setNumArrays(short NumArrays )
	{
		m_NumArrays = NumArrays;
	}
	
	public void setNumVols(int NumVols )
	{
		m_NumVols = NumVols;
	}
	
	/**
	 * The long parameter lets any int argument widen automatically, so unlike setNumArrays no cast
	 * is needed.
	 */
	public void setBackReadIo(long BackReadIo )
	{
		m_BackReadIo = BackReadIo;
	}
	
	public void setBackWriteIo(long BackWriteIo )
	{
		m_BackWriteIo = BackWriteIo;
	}
	
	public void setBackReadKb(long BackReadKb )
	{
		m_BackReadKb = BackReadKb;
	}
	
	public void setBackWriteKb(long BackWriteKb )
	{
		m_BackWriteKb = BackWriteKb;
	}
	
	public void setBackReadTime(long BackReadTime )
	{
		m_BackReadTime = BackReadTime;
	}
	
	public void setBackWriteTime(long BackWriteTime )
	{
		m_BackWriteTime = BackWriteTime;
	}
	
	public void setFrntReadNrmIo(long FrntReadNrmIo )
	{
		m_FrntReadNrmIo = FrntReadNrmIo;
	}
	
	public void setFrntWriteNrmIo(long FrntWriteNrmIo )
	{
		m_FrntWriteNrmIo = FrntWriteNrmIo;
	}
	
	public void setFrntReadSeqIo(long FrntReadSeqIo )
	{
		m_FrntReadSeqIo = FrntReadSeqIo;
	}
	
	public void setFrntWriteSeqIo(long FrntWriteSeqIo )
	{
		m_FrntWriteSeqIo = FrntWriteSeqIo;
	}
	
	public void setFrntReadNrmHits(long FrntReadNrmHits )
	{
		m_FrntReadNrmHits = FrntReadNrmHits;
	}
	
	public void setFrntWriteNrmHits(long FrntWriteNrmHits )
	{
		m_FrntWriteNrmHits = FrntWriteNrmHits;
	}
	
	public void setFrntReadSeqHits(long FrntReadSeqHits )
	{
		m_FrntReadSeqHits = FrntReadSeqHits;
	}
	
	public void setFrntWriteSeqHits(long FrntWriteSeqHits )
	{
		m_FrntWriteSeqHits = FrntWriteSeqHits;
	}
	
	public void setFrntReadKb(long FrntReadKb )
	{
		m_FrntReadKb = FrntReadKb;
	}
	
	public void setFrntWriteKb(long FrntWriteKb )
	{
		m_FrntWriteKb = FrntWriteKb;
	}
	
	public void setFrntReadTime(long FrntReadTime )
	{
		m_FrntReadTime = FrntReadTime;
	}
	
	public void setFrntWriteTime(long FrntWriteTime )
	{
		m_FrntWriteTime = FrntWriteTime;
	}
	
	public void setFrntD2cNrm(long FrntD2cNrm )
	{
		m_FrntD2cNrm = FrntD2cNrm;
	}
	
	public void setFrntD2cSeq(long FrntD2cSeq )
	{
		m_FrntD2cSeq = FrntD2cSeq;
	}
	
	public void setFrntC2d(long FrntC2d )
	{
		m_FrntC2d = FrntC2d;
	}
	
	public void setFrntDfwNrmIo(long FrntDfwNrmIo )
	{
		m_FrntDfwNrmIo = FrntDfwNrmIo;
	}
	
	public void setFrntDfwSeqIo(long FrntDfwSeqIo )
	{
		m_FrntDfwSeqIo = FrntDfwSeqIo;
	}
	
	public void setFrntDelayIo(long FrntDelayIo )
	{
		m_FrntDelayIo = FrntDelayIo;
	}
	
	public void setFrntRmr(long FrntRmr )
	{
		m_FrntRmr = FrntRmr;
	}
	
	public void setFrntRmrHits(long FrntRmrHits )
	{
		m_FrntRmrHits = FrntRmrHits;
	}
	
	public void setFrntQwp(long FrntQwp )
	{
		m_FrntQwp = FrntQwp;
	}
	
	public void setFrntXrcXfrTrks(long FrntXrcXfrTrks )
	{
		m_FrntXrcXfrTrks = FrntXrcXfrTrks;
	}
	
	public void setFrntHpfReadIo(long FrntHpfReadIo )
	{
		m_FrntHpfReadIo = FrntHpfReadIo;
	}
	
	public void setFrntHpfWriteIo(long FrntHpfWriteIo )
	{
		m_FrntHpfWriteIo = FrntHpfWriteIo;
	}
	
	public void setMHaUtil(int MHaUtil )
	{
		m_MHaUtil = MHaUtil;
	}
	
	public void setMSmpUtil(int MSmpUtil )
	{
		m_MSmpUtil = MSmpUtil;
	}
	
	public void setMBusUtil(int MBusUtil )
	{
		m_MBusUtil = MBusUtil;
	}
	
	public void setMDaUtil(int MDaUtil )
	{
		m_MDaUtil = MDaUtil;
	}
	
	public void setMHddUtil(int MHddUtil )
	{
		m_MHddUtil = MHddUtil;
	}
	
	public void setMSsdUtil(int MSsdUtil )
	{
		m_MSsdUtil = MSsdUtil;
	}
	
	public void setMActivity(int MActivity )
	{
		m_MActivity = MActivity;
	}
	
	/**
	 * Builds a multi-line dump with one line per column in declaration order, each as label,
	 * colon, two tabs, value and newline. On a fresh instance the first line is TIME_ID: followed
	 * by two tabs and 0; after clear the value is -2147483648. The labels are literals, so they
	 * must be edited by hand when a column is renamed.
	 */
	public String toString()
	{
		// The buffer accumulates all 43 lines before the single toString call at the end.
		StringBuffer output = new StringBuffer();
		
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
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
		output.append("NUM_ARRAYS:\t\t");
		// StringBuffer has no append(short), so the value widens to int and prints as a plain
		// decimal, the same as the int fields.
		output.append(getNumArrays());
		output.append("\n");
		output.append("NUM_VOLS:\t\t");
		output.append(getNumVols());
		output.append("\n");
		output.append("BACK_READ_IO:\t\t");
		// long values print in full decimal, so after clear this line shows -9223372036854775808.
		output.append(getBackReadIo());
		output.append("\n");
		output.append("BACK_WRITE_IO:\t\t");
		output.append(getBackWriteIo());
		output.append("\n");
		output.append("BACK_READ_KB:\t\t");
		output.append(getBackReadKb());
		output.append("\n");
		output.append("BACK_WRITE_KB:\t\t");
		output.append(getBackWriteKb());
		output.append("\n");
		output.append("BACK_READ_TIME:\t\t");
		output.append(getBackReadTime());
		output.append("\n");
		output.append("BACK_WRITE_TIME:\t\t");
		output.append(getBackWriteTime());
		output.append("\n");
		output.append("FRNT_READ_NRM_IO:\t\t");
		output.append(getFrntReadNrmIo());
		output.append("\n");
		output.append("FRNT_WRITE_NRM_IO:\t\t");
		output.append(getFrntWriteNrmIo());
		output.append("\n");
		output.append("FRNT_READ_SEQ_IO:\t\t");
		output.append(getFrntReadSeqIo());
		output.append("\n");
		output.append("FRNT_WRITE_SEQ_IO:\t\t");
		output.append(getFrntWriteSeqIo());
		output.append("\n");
		output.append("FRNT_READ_NRM_HITS:\t\t");
		output.append(getFrntReadNrmHits());
		output.append("\n");
		output.append("FRNT_WRITE_NRM_HITS:\t\t");
		output.append(getFrntWriteNrmHits());
		output.append("\n");
		output.append("FRNT_READ_SEQ_HITS:\t\t");
		output.append(getFrntReadSeqHits());
		output.append("\n");
		output.append("FRNT_WRITE_SEQ_HITS:\t\t");
		output.append(getFrntWriteSeqHits());
		output.append("\n");
		output.append("FRNT_READ_KB:\t\t");
		output.append(getFrntReadKb());
		output.append("\n");
		output.append("FRNT_WRITE_KB:\t\t");
		output.append(getFrntWriteKb());
		output.append("\n");
		output.append("FRNT_READ_TIME:\t\t");
		output.append(getFrntReadTime());
		output.append("\n");
		output.append("FRNT_WRITE_TIME:\t\t");
		output.append(getFrntWriteTime());
		output.append("\n");
		output.append("FRNT_D2C_NRM:\t\t");
		output.append(getFrntD2cNrm());
		output.append("\n");
		output.append("FRNT_D2C_SEQ:\t\t");
		output.append(getFrntD2cSeq());
		output.append("\n");
		output.append("FRNT_C2D:\t\t");
		output.append(getFrntC2d());
		output.append("\n");
		output.append("FRNT_DFW_NRM_IO:\t\t");
		output.append(getFrntDfwNrmIo());
		output.append("\n");
		output.append("FRNT_DFW_SEQ_IO:\t\t");
		output.append(getFrntDfwSeqIo());
		output.append("\n");
		output.append("FRNT_DELAY_IO:\t\t");
		output.append(getFrntDelayIo());
		output.append("\n");
		output.append("FRNT_RMR:\t\t");
		output.append(getFrntRmr());
		output.append("\n");
		output.append("FRNT_RMR_HITS:\t\t");
		output.append(getFrntRmrHits());
		output.append("\n");
		output.append("FRNT_QWP:\t\t");
		output.append(getFrntQwp());
		output.append("\n");
		output.append("FRNT_XRC_XFR_TRKS:\t\t");
		output.append(getFrntXrcXfrTrks());
		output.append("\n");
		output.append("FRNT_HPF_READ_IO:\t\t");
		output.append(getFrntHpfReadIo());
		output.append("\n");
		output.append("FRNT_HPF_WRITE_IO:\t\t");
		output.append(getFrntHpfWriteIo());
		output.append("\n");
		output.append("M_HA_UTIL:\t\t");
		output.append(getMHaUtil());
		output.append("\n");
		output.append("M_SMP_UTIL:\t\t");
		output.append(getMSmpUtil());
		output.append("\n");
		output.append("M_BUS_UTIL:\t\t");
		output.append(getMBusUtil());
		output.append("\n");
		output.append("M_DA_UTIL:\t\t");
		output.append(getMDaUtil());
		output.append("\n");
		output.append("M_HDD_UTIL:\t\t");
		output.append(getMHddUtil());
		output.append("\n");
		output.append("M_SSD_UTIL:\t\t");
		output.append(getMSsdUtil());
		output.append("\n");
		output.append("M_ACTIVITY:\t\t");
		output.append(getMActivity());
		output.append("\n");
		
		// Every line, the last one included, ends in a newline, so the result always ends with a
		// line break.
		return output.toString();
	}
	
	/**
	 * Resets every field to the minimum value of its own type rather than 0, so a cleared field
	 * can be told apart from one set to 0. The static column map is untouched. The width matters:
	 * a short field cannot take Integer.MIN_VALUE without a cast, which is why m_NumArrays gets
	 * its own constant.
	 */
	public void clear()
	{
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Short.MIN_VALUE, -32768, is the short counterpart of the int and long markers around it.
		m_NumArrays = Short.MIN_VALUE;
		m_NumVols = Integer.MIN_VALUE;
		m_BackReadIo = Long.MIN_VALUE;
		m_BackWriteIo = Long.MIN_VALUE;
		m_BackReadKb = Long.MIN_VALUE;
		m_BackWriteKb = Long.MIN_VALUE;
		m_BackReadTime = Long.MIN_VALUE;
		m_BackWriteTime = Long.MIN_VALUE;
		m_FrntReadNrmIo = Long.MIN_VALUE;
		m_FrntWriteNrmIo = Long.MIN_VALUE;
		m_FrntReadSeqIo = Long.MIN_VALUE;
		m_FrntWriteSeqIo = Long.MIN_VALUE;
		m_FrntReadNrmHits = Long.MIN_VALUE;
		m_FrntWriteNrmHits = Long.MIN_VALUE;
		m_FrntReadSeqHits = Long.MIN_VALUE;
		m_FrntWriteSeqHits = Long.MIN_VALUE;
		m_FrntReadKb = Long.MIN_VALUE;
		m_FrntWriteKb = Long.MIN_VALUE;
		m_FrntReadTime = Long.MIN_VALUE;
		m_FrntWriteTime = Long.MIN_VALUE;
		m_FrntD2cNrm = Long.MIN_VALUE;
		m_FrntD2cSeq = Long.MIN_VALUE;
		m_FrntC2d = Long.MIN_VALUE;
		m_FrntDfwNrmIo = Long.MIN_VALUE;
		m_FrntDfwSeqIo = Long.MIN_VALUE;
		m_FrntDelayIo = Long.MIN_VALUE;
		m_FrntRmr = Long.MIN_VALUE;
		m_FrntRmrHits = Long.MIN_VALUE;
		m_FrntQwp = Long.MIN_VALUE;
		m_FrntXrcXfrTrks = Long.MIN_VALUE;
		m_FrntHpfReadIo = Long.MIN_VALUE;
		m_FrntHpfWriteIo = Long.MIN_VALUE;
		m_MHaUtil = Integer.MIN_VALUE;
		m_MSmpUtil = Integer.MIN_VALUE;
		m_MBusUtil = Integer.MIN_VALUE;
		m_MDaUtil = Integer.MIN_VALUE;
		m_MHddUtil = Integer.MIN_VALUE;
		m_MSsdUtil = Integer.MIN_VALUE;
		m_MActivity = Integer.MIN_VALUE;
	}
	
	/**
	 * Static, so it can be called without an instance; returns the same constant stored in every
	 * ColumnInfo.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Looks up by exact key, so an unknown or differently cased name such as time_id returns null.
	 * A null name throws NullPointerException because Hashtable rejects null keys. The ColumnInfo
	 * returned is the one stored in the map, so changing it changes what later callers see.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The cast is needed because the map is a raw Hashtable; every value put in the static
		// initializer is a ColumnInfo, so the cast always matches.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Gives callers a map they can add to or remove from without altering the shared one.
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone is shallow: the keys and ColumnInfo values are the same objects as in
		// m_colList, so only the map structure belongs to the caller. Iterating the copy follows
		// Hashtable's internal order, not the declaration order.
		return (Hashtable)m_colList.clone();
	}
}
