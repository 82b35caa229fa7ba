/*
 * Describes the T_PRF_FLSH_SYSTEM table as a row-holding object plus a static column catalog. A
 * static initializer builds one ColumnInfo per column, each carrying the table name, column name
 * and java.sql.Types code, and stores them in a shared Hashtable keyed by column name; static
 * accessors hand out that catalog or single entries from it. Each instance holds one row as
 * primitive fields whose Java types follow the SQL types (INTEGER to int, SMALLINT to short,
 * BIGINT to long), read and written through plain getters and setters. clear resets every field to
 * its type's minimum value, and toString prints every field in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so rows exist only as instances of subclasses; the column catalog and table name are
 * static and shared by every subclass and instance alike, while the field values belong to each
 * instance.
 */
public abstract class TPrfFlshSystemTable extends DBTable
{
	
	/**
	 * Single source of the table name: every ColumnInfo built in the static initializer is tagged
	 * with it, and getTablename returns it, so renaming the table here changes both at once.
	 */
	protected static final String TABLE_NM = "T_PRF_FLSH_SYSTEM";
	
	/**
	 * Built once when the class loads and never changed afterwards by the code shown; keys are the
	 * column-name constants below and values are ColumnInfo objects. It is a raw Hashtable, so
	 * callers cast each value to ColumnInfo, and iteration order follows hashing rather than the
	 * order the columns were added.
	 */
	private static Hashtable m_colList;
	
	/**
	 * Row fields start at 0 on a new instance and hold their type's MIN_VALUE after clear; nothing
	 * here checks them, so any value a setter receives is stored as is.
	 */
	protected int m_TimeId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * SMALLINT columns map to short, so these fields hold only -32768 to 32767; a caller with an
	 * int value must narrow it before calling the setter.
	 */
	protected short m_NumPorts;
	protected short m_NumModules;
	/**
	 * BIGINT columns map to long; these hold the large counters and totals of the row.
	 */
	protected long m_PortSendIo;
	protected long m_PortRecvIo;
	protected long m_PortSendKb;
	protected long m_PortRecvKb;
	protected long m_PortSendTime;
	protected long m_PortRecvTime;
	protected long m_PortSendTimeIo;
	protected long m_PortRecvTimeIo;
	protected long m_PortSendFrms;
	protected long m_PortRecvFrms;
	/**
	 * The size-bucket counts are SMALLINT and therefore short, unlike the BIGINT send and receive
	 * counters above; a bucket count above 32767 cannot be stored in these fields.
	 */
	protected short m_PortTotalIo2k;
	protected short m_PortTotalIo4k;
	protected short m_PortTotalIo8k;
	protected short m_PortTotalIo16k;
	protected short m_PortTotalIo32k;
	protected short m_PortTotalIo64k;
	protected short m_PortTotalIo128k;
	protected short m_PortTotalIoLrg;
	protected long m_PortRmwIo;
	protected long m_PortLinkErrs;
	protected long m_PortCrcErrs;
	protected long m_PortExchgErrs;
	protected long m_PortSeqAbtErrs;
	protected long m_BackReadKb;
	protected long m_BackReadHost;
	protected long m_BackWriteKb;
	protected long m_BackWriteHost;
	protected long m_BackWriteCoalesce;
	protected long m_BackReadCorrSucc;
	protected long m_BackReadCorrFail;
	/**
	 * The percentage, wear and temperature values are all SMALLINT and stored as short, while the
	 * bad-block and HC counters between them are BIGINT and stored as long.
	 */
	protected short m_BackHealthPerc;
	protected short m_BackLbaHotPerc;
	protected short m_BackLbaWrmPerc;
	protected short m_BackLbaCldPerc;
	protected short m_BackWriteAmpPerc;
	protected short m_BackBlkWearAvg;
	protected short m_BackBlkWearMin;
	protected short m_BackBlkWearMax;
	protected long m_BackBadBlks;
	protected long m_BackHcCalibrtn;
	protected long m_BackHcLeveling;
	protected short m_BackTempMax;
	
	/**
	 * Each constant's value equals its own name and is the exact, case-sensitive key used in
	 * m_colList and the label printed by toString; getColumnInfo("time_id") would find nothing
	 * because only the upper-case form is stored.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String NUM_PORTS = "NUM_PORTS";
	public static final String NUM_MODULES = "NUM_MODULES";
	public static final String PORT_SEND_IO = "PORT_SEND_IO";
	public static final String PORT_RECV_IO = "PORT_RECV_IO";
	public static final String PORT_SEND_KB = "PORT_SEND_KB";
	public static final String PORT_RECV_KB = "PORT_RECV_KB";
	public static final String PORT_SEND_TIME = "PORT_SEND_TIME";
	public static final String PORT_RECV_TIME = "PORT_RECV_TIME";
	public static final String PORT_SEND_TIME_IO = "PORT_SEND_TIME_IO";
	public static final String PORT_RECV_TIME_IO = "PORT_RECV_TIME_IO";
	public static final String PORT_SEND_FRMS = "PORT_SEND_FRMS";
	public static final String PORT_RECV_FRMS = "PORT_RECV_FRMS";
	public static final String PORT_TOTAL_IO_2K = "PORT_TOTAL_IO_2K";
	public static final String PORT_TOTAL_IO_4K = "PORT_TOTAL_IO_4K";
	public static final String PORT_TOTAL_IO_8K = "PORT_TOTAL_IO_8K";
	public static final String PORT_TOTAL_IO_16K = "PORT_TOTAL_IO_16K";
	public static final String PORT_TOTAL_IO_32K = "PORT_TOTAL_IO_32K";
	public static final String PORT_TOTAL_IO_64K = "PORT_TOTAL_IO_64K";
	public static final String PORT_TOTAL_IO_128K = "PORT_TOTAL_IO_128K";
	public static final String PORT_TOTAL_IO_LRG = "PORT_TOTAL_IO_LRG";
	public static final String PORT_RMW_IO = "PORT_RMW_IO";
	public static final String PORT_LINK_ERRS = "PORT_LINK_ERRS";
	public static final String PORT_CRC_ERRS = "PORT_CRC_ERRS";
	public static final String PORT_EXCHG_ERRS = "PORT_EXCHG_ERRS";
	public static final String PORT_SEQ_ABT_ERRS = "PORT_SEQ_ABT_ERRS";
	public static final String BACK_READ_KB = "BACK_READ_KB";
	public static final String BACK_READ_HOST = "BACK_READ_HOST";
	public static final String BACK_WRITE_KB = "BACK_WRITE_KB";
	public static final String BACK_WRITE_HOST = "BACK_WRITE_HOST";
	public static final String BACK_WRITE_COALESCE = "BACK_WRITE_COALESCE";
	public static final String BACK_READ_CORR_SUCC = "BACK_READ_CORR_SUCC";
	public static final String BACK_READ_CORR_FAIL = "BACK_READ_CORR_FAIL";
	public static final String BACK_HEALTH_PERC = "BACK_HEALTH_PERC";
	public static final String BACK_LBA_HOT_PERC = "BACK_LBA_HOT_PERC";
	public static final String BACK_LBA_WRM_PERC = "BACK_LBA_WRM_PERC";
	public static final String BACK_LBA_CLD_PERC = "BACK_LBA_CLD_PERC";
	public static final String BACK_WRITE_AMP_PERC = "BACK_WRITE_AMP_PERC";
	public static final String BACK_BLK_WEAR_AVG = "BACK_BLK_WEAR_AVG";
	public static final String BACK_BLK_WEAR_MIN = "BACK_BLK_WEAR_MIN";
	public static final String BACK_BLK_WEAR_MAX = "BACK_BLK_WEAR_MAX";
	public static final String BACK_BAD_BLKS = "BACK_BAD_BLKS";
	public static final String BACK_HC_CALIBRTN = "BACK_HC_CALIBRTN";
	public static final String BACK_HC_LEVELING = "BACK_HC_LEVELING";
	public static final String BACK_TEMP_MAX = "BACK_TEMP_MAX";
	
	/**
	 * Runs once, when the class is first initialized, before any static accessor can be called, so
	 * getColumnInfo and getColumns always see the full set of 47 columns. Each block repeats the
	 * same four steps: new ColumnInfo, set table name, set column name, set SQL type code, then
	 * put under the column name. A second put with the same key would replace the earlier entry
	 * rather than add one.
	 */
	static
	{
		m_colList = new Hashtable();
		
        // One local reference is reused for every column; a fresh ColumnInfo must be created at
        // the start of each block, otherwise every key would map to the same object and end up
        // with the last column's name and type.
        ColumnInfo colInfo;
		
	    // TIME_ID column     
	    colInfo = new ColumnInfo();
	    // Tagging each entry with TABLE_NM lets a ColumnInfo taken from the catalog on its own
	    // still report which table it belongs to.
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(TIME_ID);
	    // The type code comes from java.sql.Types; INTEGER here matches the int field m_TimeId,
	    // and each column below pairs its code with the Java type of its field the same way.
	    colInfo.setDataType(Types.INTEGER);
	    m_colList.put(TIME_ID, colInfo); 
		
	    // ELEMENT_ID column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(ELEMENT_ID);
	    colInfo.setDataType(Types.INTEGER);
	    m_colList.put(ELEMENT_ID, colInfo); 
		
	    // INTERVAL_LEN column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(INTERVAL_LEN);
	    colInfo.setDataType(Types.INTEGER);
	    m_colList.put(INTERVAL_LEN, colInfo); 
		
	    // NUM_PORTS column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(NUM_PORTS);
	    // SMALLINT code, matching the short field m_NumPorts; the same pairing holds for every
	    // SMALLINT column in this block.
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(NUM_PORTS, colInfo); 
		
	    // NUM_MODULES column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(NUM_MODULES);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(NUM_MODULES, colInfo); 
		
	    // PORT_SEND_IO column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_SEND_IO);
	    // BIGINT code, matching the long field m_PortSendIo; every BIGINT column below pairs with
	    // a long field in the same way.
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_SEND_IO, colInfo); 
		
	    // PORT_RECV_IO column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_RECV_IO);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_RECV_IO, colInfo); 
		
	    // PORT_SEND_KB column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_SEND_KB);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_SEND_KB, colInfo); 
		
	    // PORT_RECV_KB column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_RECV_KB);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_RECV_KB, colInfo); 
		
	    // PORT_SEND_TIME column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_SEND_TIME);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_SEND_TIME, colInfo); 
		
	    // PORT_RECV_TIME column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_RECV_TIME);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_RECV_TIME, colInfo); 
		
	    // PORT_SEND_TIME_IO column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_SEND_TIME_IO);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_SEND_TIME_IO, colInfo); 
		
	    // PORT_RECV_TIME_IO column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_RECV_TIME_IO);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_RECV_TIME_IO, colInfo); 
		
	    // PORT_SEND_FRMS column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_SEND_FRMS);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_SEND_FRMS, colInfo); 
		
	    // PORT_RECV_FRMS column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_RECV_FRMS);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_RECV_FRMS, colInfo); 
		
	    // PORT_TOTAL_IO_2K column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_TOTAL_IO_2K);
	    // The size-bucket columns switch to SMALLINT after the BIGINT send and receive frame
	    // columns, matching their short fields.
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(PORT_TOTAL_IO_2K, colInfo); 
		
	    // PORT_TOTAL_IO_4K column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_TOTAL_IO_4K);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(PORT_TOTAL_IO_4K, colInfo); 
		
	    // PORT_TOTAL_IO_8K column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_TOTAL_IO_8K);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(PORT_TOTAL_IO_8K, colInfo); 
		
	    // PORT_TOTAL_IO_16K column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_TOTAL_IO_16K);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(PORT_TOTAL_IO_16K, colInfo); 
		
	    // PORT_TOTAL_IO_32K column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_TOTAL_IO_32K);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(PORT_TOTAL_IO_32K, colInfo); 
		
	    // PORT_TOTAL_IO_64K column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_TOTAL_IO_64K);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(PORT_TOTAL_IO_64K, colInfo); 
		
	    // PORT_TOTAL_IO_128K column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_TOTAL_IO_128K);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(PORT_TOTAL_IO_128K, colInfo); 
		
	    // PORT_TOTAL_IO_LRG column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_TOTAL_IO_LRG);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(PORT_TOTAL_IO_LRG, colInfo); 
		
	    // PORT_RMW_IO column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_RMW_IO);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_RMW_IO, colInfo); 
		
	    // PORT_LINK_ERRS column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_LINK_ERRS);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_LINK_ERRS, colInfo); 
		
	    // PORT_CRC_ERRS column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_CRC_ERRS);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_CRC_ERRS, colInfo); 
		
	    // PORT_EXCHG_ERRS column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_EXCHG_ERRS);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_EXCHG_ERRS, colInfo); 
		
	    // PORT_SEQ_ABT_ERRS column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PORT_SEQ_ABT_ERRS);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(PORT_SEQ_ABT_ERRS, colInfo); 
		
	    // BACK_READ_KB column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_READ_KB);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(BACK_READ_KB, colInfo); 
		
	    // BACK_READ_HOST column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_READ_HOST);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(BACK_READ_HOST, colInfo); 
		
	    // BACK_WRITE_KB column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_WRITE_KB);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(BACK_WRITE_KB, colInfo); 
		
	    // BACK_WRITE_HOST column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_WRITE_HOST);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(BACK_WRITE_HOST, colInfo); 
		
	    // BACK_WRITE_COALESCE column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_WRITE_COALESCE);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(BACK_WRITE_COALESCE, colInfo); 
		
	    // BACK_READ_CORR_SUCC column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_READ_CORR_SUCC);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(BACK_READ_CORR_SUCC, colInfo); 
		
	    // BACK_READ_CORR_FAIL column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_READ_CORR_FAIL);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(BACK_READ_CORR_FAIL, colInfo); 
		
	    // BACK_HEALTH_PERC column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_HEALTH_PERC);
	    // From here through BACK_BLK_WEAR_MAX every column is SMALLINT, matching the short
	    // percentage and wear fields.
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(BACK_HEALTH_PERC, colInfo); 
		
	    // BACK_LBA_HOT_PERC column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_LBA_HOT_PERC);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(BACK_LBA_HOT_PERC, colInfo); 
		
	    // BACK_LBA_WRM_PERC column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_LBA_WRM_PERC);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(BACK_LBA_WRM_PERC, colInfo); 
		
	    // BACK_LBA_CLD_PERC column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_LBA_CLD_PERC);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(BACK_LBA_CLD_PERC, colInfo); 
		
	    // BACK_WRITE_AMP_PERC column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_WRITE_AMP_PERC);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(BACK_WRITE_AMP_PERC, colInfo); 
		
	    // BACK_BLK_WEAR_AVG column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_BLK_WEAR_AVG);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(BACK_BLK_WEAR_AVG, colInfo); 
		
	    // BACK_BLK_WEAR_MIN column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_BLK_WEAR_MIN);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(BACK_BLK_WEAR_MIN, colInfo); 
		
	    // BACK_BLK_WEAR_MAX column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_BLK_WEAR_MAX);
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(BACK_BLK_WEAR_MAX, colInfo); 
		
	    // BACK_BAD_BLKS column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_BAD_BLKS);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(BACK_BAD_BLKS, colInfo); 
		
	    // BACK_HC_CALIBRTN column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_HC_CALIBRTN);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(BACK_HC_CALIBRTN, colInfo); 
		
	    // BACK_HC_LEVELING column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_HC_LEVELING);
	    colInfo.setDataType(Types.BIGINT);
	    m_colList.put(BACK_HC_LEVELING, colInfo); 
		
	    // BACK_TEMP_MAX column     
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(BACK_TEMP_MAX);
	    // Last entry; after this put the map holds exactly one entry per column constant declared
	    // above, 47 in all.
	    colInfo.setDataType(Types.SMALLINT);
	    m_colList.put(BACK_TEMP_MAX, colInfo); 
		
	}
	
	//Getters
	public int getTimeId()
	{
		// Getters return the stored primitive with no conversion or check, so a field never set
		// returns 0 and a field reset by clear returns its type's MIN_VALUE, for example
		// -2147483648 for getTimeId.
		return m_TimeId;
	}
	public int getElementId()
	{
		return m_ElementId;
	}
	public int getIntervalLen()
	{
		return m_IntervalLen;
	}
	public short getNumPorts()
	{
		// Returns short; arithmetic on the result is promoted to int by Java, so sums of several
		// short values do not wrap at 32767.
		return m_NumPorts;
	}
	public short getNumModules()
	{
		return m_NumModules;
	}
	public long getPortSendIo()
	{
		return m_PortSendIo;
	}
	public long getPortRecvIo()
	{
		return m_PortRecvIo;
	}
	public long getPortSendKb()
	{
		return m_PortSendKb;
	}
	public long getPortRecvKb()
	{
		return m_PortRecvKb;
	}
	public long getPortSendTime()
	{
		return m_PortSendTime;
	}
	public long getPortRecvTime()
	{
		return m_PortRecvTime;
	}
	public long getPortSendTimeIo()
	{
		return m_PortSendTimeIo;
	}
	public long getPortRecvTimeIo()
	{
		return m_PortRecvTimeIo;
	}
	public long getPortSendFrms()
	{
		return m_PortSendFrms;
	}
	public long getPortRecvFrms()
	{
		return m_PortRecvFrms;
	}
	public short getPortTotalIo2k()
	{
		// Bucket getters return short, so a value narrowed on the way in, such as 40000 stored as
		// -25536, comes back as -25536.
		return m_PortTotalIo2k;
	}
	public short getPortTotalIo4k()
	{
		return m_PortTotalIo4k;
	}
	public short getPortTotalIo8k()
	{
		return m_PortTotalIo8k;
	}
	public short getPortTotalIo16k()
	{
		return m_PortTotalIo16k;
	}
	public short getPortTotalIo32k()
	{
		return m_PortTotalIo32k;
	}
	public short getPortTotalIo64k()
	{
		return m_PortTotalIo64k;
	}
	public short getPortTotalIo128k()
	{
		return m_PortTotalIo128k;
	}
	public short getPortTotalIoLrg()
	{
		return m_PortTotalIoLrg;
	}
	public long getPortRmwIo()
	{
		return m_PortRmwIo;
	}
	public long getPortLinkErrs()
	{
		return m_PortLinkErrs;
	}
	public long getPortCrcErrs()
	{
		return m_PortCrcErrs;
	}
	public long getPortExchgErrs()
	{
		return m_PortExchgErrs;
	}
	public long getPortSeqAbtErrs()
	{
		return m_PortSeqAbtErrs;
	}
	public long getBackReadKb()
	{
		return m_BackReadKb;
	}
	public long getBackReadHost()
	{
		return m_BackReadHost;
	}
	public long getBackWriteKb()
	{
		return m_BackWriteKb;
	}
	public long getBackWriteHost()
	{
		return m_BackWriteHost;
	}
	public long getBackWriteCoalesce()
	{
		return m_BackWriteCoalesce;
	}
	public long getBackReadCorrSucc()
	{
		return m_BackReadCorrSucc;
	}
	public long getBackReadCorrFail()
	{
		return m_BackReadCorrFail;
	}
	public short getBackHealthPerc()
	{
		return m_BackHealthPerc;
	}
	public short getBackLbaHotPerc()
	{
		return m_BackLbaHotPerc;
	}
	public short getBackLbaWrmPerc()
	{
		return m_BackLbaWrmPerc;
	}
	public short getBackLbaCldPerc()
	{
		return m_BackLbaCldPerc;
	}
	public short getBackWriteAmpPerc()
	{
		return m_BackWriteAmpPerc;
	}
	public short getBackBlkWearAvg()
	{
		return m_BackBlkWearAvg;
	}
	public short getBackBlkWearMin()
	{
		return m_BackBlkWearMin;
	}
	public short getBackBlkWearMax()
	{
		return m_BackBlkWearMax;
	}
	public long getBackBadBlks()
	{
		return m_BackBadBlks;
	}
	public long getBackHcCalibrtn()
	{
		return m_BackHcCalibrtn;
	}
	public long getBackHcLeveling()
	{
		return m_BackHcLeveling;
	}
	public short getBackTempMax()
	{
		return m_BackTempMax;
	}
	
	//Setters
	public void setTimeId(int _TimeId)
	{
		// Setters store the argument directly with no range or sentinel check, so passing
		// Integer.MIN_VALUE here makes the field indistinguishable from a cleared one.
		m_TimeId = _TimeId;
	}
	public void setElementId(int _ElementId)
	{
		m_ElementId = _ElementId;
	}
	public void setIntervalLen(int _IntervalLen)
	{
		m_IntervalLen = _IntervalLen;
	}
	/**
	 * Takes a short, so a caller holding an int must cast; (short) 40000 becomes 40000 - 65536 =
	 * -25536, which is what this field would then store.
	 */
	public void setNumPorts(short _NumPorts)
	{
		m_NumPorts = _NumPorts;
	}
	public void setNumModules(short _NumModules)
	{
		m_NumModules = _NumModules;
	}
	public void setPortSendIo(long _PortSendIo)
	{
		m_PortSendIo = _PortSendIo;
	}
	public void setPortRecvIo(long _PortRecvIo)
	{
		m_PortRecvIo = _PortRecvIo;
	}
	public void setPortSendKb(long _PortSendKb)
	{
		m_PortSendKb = _PortSendKb;
	}
	public void setPortRecvKb(long _PortRecvKb)
	{
		m_PortRecvKb = _PortRecvKb;
	}
	public void setPortSendTime(long _PortSendTime)
	{
		m_PortSendTime = _PortSendTime;
	}
	public void setPortRecvTime(long _PortRecvTime)
	{
		m_PortRecvTime = _PortRecvTime;
	}
	public void setPortSendTimeIo(long _PortSendTimeIo)
	{
		m_PortSendTimeIo = _PortSendTimeIo;
	}
	public void setPortRecvTimeIo(long _PortRecvTimeIo)
	{
		m_PortRecvTimeIo = _PortRecvTimeIo;
	}
	public void setPortSendFrms(long _PortSendFrms)
	{
		m_PortSendFrms = _PortSendFrms;
	}
	public void setPortRecvFrms(long _PortRecvFrms)
	{
		m_PortRecvFrms = _PortRecvFrms;
	}
	/**
	 * Same pattern as the other short setters: the caller does any narrowing, and the stored value
	 * is exactly the short passed in.
	 */
	public void setPortTotalIo2k(short _PortTotalIo2k)
	{
		m_PortTotalIo2k = _PortTotalIo2k;
	}
	public void setPortTotalIo4k(short _PortTotalIo4k)
	{
		m_PortTotalIo4k = _PortTotalIo4k;
	}
	public void setPortTotalIo8k(short _PortTotalIo8k)
	{
		m_PortTotalIo8k = _PortTotalIo8k;
	}
	public void setPortTotalIo16k(short _PortTotalIo16k)
	{
		m_PortTotalIo16k = _PortTotalIo16k;
	}
	public void setPortTotalIo32k(short _PortTotalIo32k)
	{
		m_PortTotalIo32k = _PortTotalIo32k;
	}
	public void setPortTotalIo64k(short _PortTotalIo64k)
	{
		m_PortTotalIo64k = _PortTotalIo64k;
	}
	public void setPortTotalIo128k(short _PortTotalIo128k)
	{
		m_PortTotalIo128k = _PortTotalIo128k;
	}
	public void setPortTotalIoLrg(short _PortTotalIoLrg)
	{
		m_PortTotalIoLrg = _PortTotalIoLrg;
	}
	public void setPortRmwIo(long _PortRmwIo)
	{
		m_PortRmwIo = _PortRmwIo;
	}
	public void setPortLinkErrs(long _PortLinkErrs)
	{
		m_PortLinkErrs = _PortLinkErrs;
	}
	public void setPortCrcErrs(long _PortCrcErrs)
	{
		m_PortCrcErrs = _PortCrcErrs;
	}
	public void setPortExchgErrs(long _PortExchgErrs)
	{
		m_PortExchgErrs = _PortExchgErrs;
	}
	public void setPortSeqAbtErrs(long _PortSeqAbtErrs)
	{
		m_PortSeqAbtErrs = _PortSeqAbtErrs;
	}
	public void setBackReadKb(long _BackReadKb)
	{
		m_BackReadKb = _BackReadKb;
	}
	public void setBackReadHost(long _BackReadHost)
	{
		m_BackReadHost = _BackReadHost;
	}
	/**
	 * Long setters accept the full 64-bit range, so no narrowing happens between caller and field
	 * for the BIGINT columns.
	 */
	public void setBackWriteKb(long _BackWriteKb)
	{
		m_BackWriteKb = _BackWriteKb;
	}
	public void setBackWriteHost(long _BackWriteHost)
	{
		m_BackWriteHost = _BackWriteHost;
	}
	public void setBackWriteCoalesce(long _BackWriteCoalesce)
	{
		m_BackWriteCoalesce = _BackWriteCoalesce;
	}
	public void setBackReadCorrSucc(long _BackReadCorrSucc)
	{
		m_BackReadCorrSucc = _BackReadCorrSucc;
	}
	public void setBackReadCorrFail(long _BackReadCorrFail)
	{
		m_BackReadCorrFail = _BackReadCorrFail;
	}
	public void setBackHealthPerc(short _BackHealthPerc)
	{
		m_BackHealthPerc = _BackHealthPerc;
	}
	public void setBackLbaHotPerc(short _BackLbaHotPerc)
	{
		m_BackLbaHotPerc = _BackLbaHotPerc;
	}
	public void setBackLbaWrmPerc(short _BackLbaWrmPerc)
	{
		m_BackLbaWrmPerc = _BackLbaWrmPerc;
	}
	public void setBackLbaCldPerc(short _BackLbaCldPerc)
	{
		m_BackLbaCldPerc = _BackLbaCldPerc;
	}
	public void setBackWriteAmpPerc(short _BackWriteAmpPerc)
	{
		m_BackWriteAmpPerc = _BackWriteAmpPerc;
	}
	public void setBackBlkWearAvg(short _BackBlkWearAvg)
	{
		m_BackBlkWearAvg = _BackBlkWearAvg;
	}
	public void setBackBlkWearMin(short _BackBlkWearMin)
	{
		m_BackBlkWearMin = _BackBlkWearMin;
	}
	public void setBackBlkWearMax(short _BackBlkWearMax)
	{
		m_BackBlkWearMax = _BackBlkWearMax;
	}
	public void setBackBadBlks(long _BackBadBlks)
	{
		m_BackBadBlks = _BackBadBlks;
	}
	public void setBackHcCalibrtn(long _BackHcCalibrtn)
	{
		m_BackHcCalibrtn = _BackHcCalibrtn;
	}
	public void setBackHcLeveling(long _BackHcLeveling)
	{
		m_BackHcLeveling = _BackHcLeveling;
	}
	public void setBackTempMax(short _BackTempMax)
	{
		m_BackTempMax = _BackTempMax;
	}
	
	/**
	 * Walks the fields in declaration order, not the Hashtable order of m_colList, writing one
	 * line per column as the column name, a colon, two tabs, the value and a newline; for example
	 * a cleared row starts with the line TIME_ID, colon, two tabs, -2147483648.
	 */
	@Override
	public String toString()
	{
		// A local buffer, used only inside this call; the string concatenations inside each append
		// are evaluated before the append itself.
		StringBuffer output = new StringBuffer();
		
		// Values go through the getters, so a subclass that overrides a getter changes what is
		// printed here as well.
		output.append(TIME_ID + ":\t\t" + getTimeId() + "\n");
		output.append(ELEMENT_ID + ":\t\t" + getElementId() + "\n");
		output.append(INTERVAL_LEN + ":\t\t" + getIntervalLen() + "\n");
		output.append(NUM_PORTS + ":\t\t" + getNumPorts() + "\n");
		output.append(NUM_MODULES + ":\t\t" + getNumModules() + "\n");
		output.append(PORT_SEND_IO + ":\t\t" + getPortSendIo() + "\n");
		output.append(PORT_RECV_IO + ":\t\t" + getPortRecvIo() + "\n");
		output.append(PORT_SEND_KB + ":\t\t" + getPortSendKb() + "\n");
		output.append(PORT_RECV_KB + ":\t\t" + getPortRecvKb() + "\n");
		output.append(PORT_SEND_TIME + ":\t\t" + getPortSendTime() + "\n");
		output.append(PORT_RECV_TIME + ":\t\t" + getPortRecvTime() + "\n");
		output.append(PORT_SEND_TIME_IO + ":\t\t" + getPortSendTimeIo() + "\n");
		output.append(PORT_RECV_TIME_IO + ":\t\t" + getPortRecvTimeIo() + "\n");
		output.append(PORT_SEND_FRMS + ":\t\t" + getPortSendFrms() + "\n");
		output.append(PORT_RECV_FRMS + ":\t\t" + getPortRecvFrms() + "\n");
		output.append(PORT_TOTAL_IO_2K + ":\t\t" + getPortTotalIo2k() + "\n");
		output.append(PORT_TOTAL_IO_4K + ":\t\t" + getPortTotalIo4k() + "\n");
		output.append(PORT_TOTAL_IO_8K + ":\t\t" + getPortTotalIo8k() + "\n");
		output.append(PORT_TOTAL_IO_16K + ":\t\t" + getPortTotalIo16k() + "\n");
		output.append(PORT_TOTAL_IO_32K + ":\t\t" + getPortTotalIo32k() + "\n");
		output.append(PORT_TOTAL_IO_64K + ":\t\t" + getPortTotalIo64k() + "\n");
		output.append(PORT_TOTAL_IO_128K + ":\t\t" + getPortTotalIo128k() + "\n");
		output.append(PORT_TOTAL_IO_LRG + ":\t\t" + getPortTotalIoLrg() + "\n");
		output.append(PORT_RMW_IO + ":\t\t" + getPortRmwIo() + "\n");
		output.append(PORT_LINK_ERRS + ":\t\t" + getPortLinkErrs() + "\n");
		output.append(PORT_CRC_ERRS + ":\t\t" + getPortCrcErrs() + "\n");
		output.append(PORT_EXCHG_ERRS + ":\t\t" + getPortExchgErrs() + "\n");
		output.append(PORT_SEQ_ABT_ERRS + ":\t\t" + getPortSeqAbtErrs() + "\n");
		output.append(BACK_READ_KB + ":\t\t" + getBackReadKb() + "\n");
		output.append(BACK_READ_HOST + ":\t\t" + getBackReadHost() + "\n");
		output.append(BACK_WRITE_KB + ":\t\t" + getBackWriteKb() + "\n");
		output.append(BACK_WRITE_HOST + ":\t\t" + getBackWriteHost() + "\n");
		output.append(BACK_WRITE_COALESCE + ":\t\t" + getBackWriteCoalesce() + "\n");
		output.append(BACK_READ_CORR_SUCC + ":\t\t" + getBackReadCorrSucc() + "\n");
		output.append(BACK_READ_CORR_FAIL + ":\t\t" + getBackReadCorrFail() + "\n");
		output.append(BACK_HEALTH_PERC + ":\t\t" + getBackHealthPerc() + "\n");
		output.append(BACK_LBA_HOT_PERC + ":\t\t" + getBackLbaHotPerc() + "\n");
		output.append(BACK_LBA_WRM_PERC + ":\t\t" + getBackLbaWrmPerc() + "\n");
		output.append(BACK_LBA_CLD_PERC + ":\t\t" + getBackLbaCldPerc() + "\n");
		output.append(BACK_WRITE_AMP_PERC + ":\t\t" + getBackWriteAmpPerc() + "\n");
		output.append(BACK_BLK_WEAR_AVG + ":\t\t" + getBackBlkWearAvg() + "\n");
		output.append(BACK_BLK_WEAR_MIN + ":\t\t" + getBackBlkWearMin() + "\n");
		output.append(BACK_BLK_WEAR_MAX + ":\t\t" + getBackBlkWearMax() + "\n");
		output.append(BACK_BAD_BLKS + ":\t\t" + getBackBadBlks() + "\n");
		output.append(BACK_HC_CALIBRTN + ":\t\t" + getBackHcCalibrtn() + "\n");
		output.append(BACK_HC_LEVELING + ":\t\t" + getBackHcLeveling() + "\n");
		// Last of the 47 lines, so the returned text always ends with a newline.
		output.append(BACK_TEMP_MAX + ":\t\t" + getBackTempMax() + "\n");
	
		// The result is built fresh on each call and shares no state with later calls.
		return output.toString();
	}
	
	/**
	 * Resets every one of the 47 fields to the minimum of its own primitive type, so after this
	 * call the row holds no value from before. Because a new instance starts at 0 rather than
	 * MIN_VALUE, a cleared row and a fresh row differ in every field.
	 */
	public void clear()
	{
	    // Integer.MIN_VALUE is -2147483648; the int fields take this value.
	    m_TimeId = Integer.MIN_VALUE;
	    m_ElementId = Integer.MIN_VALUE;
	    m_IntervalLen = Integer.MIN_VALUE;
	    // Short.MIN_VALUE is -32768, the value every short field gets after clear.
	    m_NumPorts = Short.MIN_VALUE;
	    m_NumModules = Short.MIN_VALUE;
	    // Long.MIN_VALUE is -9223372036854775808, the value every long field gets after clear.
	    m_PortSendIo = Long.MIN_VALUE;
	    m_PortRecvIo = Long.MIN_VALUE;
	    m_PortSendKb = Long.MIN_VALUE;
	    m_PortRecvKb = Long.MIN_VALUE;
	    m_PortSendTime = Long.MIN_VALUE;
	    m_PortRecvTime = Long.MIN_VALUE;
	    m_PortSendTimeIo = Long.MIN_VALUE;
	    m_PortRecvTimeIo = Long.MIN_VALUE;
	    m_PortSendFrms = Long.MIN_VALUE;
	    m_PortRecvFrms = Long.MIN_VALUE;
	    m_PortTotalIo2k = Short.MIN_VALUE;
	    m_PortTotalIo4k = Short.MIN_VALUE;
	    m_PortTotalIo8k = Short.MIN_VALUE;
	    m_PortTotalIo16k = Short.MIN_VALUE;
	    m_PortTotalIo32k = Short.MIN_VALUE;
	    m_PortTotalIo64k = Short.MIN_VALUE;
	    m_PortTotalIo128k = Short.MIN_VALUE;
	    m_PortTotalIoLrg = Short.MIN_VALUE;
	    m_PortRmwIo = Long.MIN_VALUE;
	    m_PortLinkErrs = Long.MIN_VALUE;
	    m_PortCrcErrs = Long.MIN_VALUE;
	    m_PortExchgErrs = Long.MIN_VALUE;
	    m_PortSeqAbtErrs = Long.MIN_VALUE;
	    m_BackReadKb = Long.MIN_VALUE;
	    m_BackReadHost = Long.MIN_VALUE;
	    m_BackWriteKb = Long.MIN_VALUE;
	    m_BackWriteHost = Long.MIN_VALUE;
	    m_BackWriteCoalesce = Long.MIN_VALUE;
	    m_BackReadCorrSucc = Long.MIN_VALUE;
	    m_BackReadCorrFail = Long.MIN_VALUE;
	    m_BackHealthPerc = Short.MIN_VALUE;
	    m_BackLbaHotPerc = Short.MIN_VALUE;
	    m_BackLbaWrmPerc = Short.MIN_VALUE;
	    m_BackLbaCldPerc = Short.MIN_VALUE;
	    m_BackWriteAmpPerc = Short.MIN_VALUE;
	    m_BackBlkWearAvg = Short.MIN_VALUE;
	    m_BackBlkWearMin = Short.MIN_VALUE;
	    m_BackBlkWearMax = Short.MIN_VALUE;
	    m_BackBadBlks = Long.MIN_VALUE;
	    m_BackHcCalibrtn = Long.MIN_VALUE;
	    m_BackHcLeveling = Long.MIN_VALUE;
	    m_BackTempMax = Short.MIN_VALUE;
		
	}
	/**
	 * Static, so the name can be read without an instance; it returns the same TABLE_NM that every
	 * catalog entry carries.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}
	
	/**
	 * Looks up the shared ColumnInfo by exact column name; an unknown or wrongly cased name
	 * returns null, and a null name makes Hashtable.get throw NullPointerException. The returned
	 * object is the catalog's own entry, so changing it through its setters changes what every
	 * later caller sees.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	 * Hashtable.clone makes a shallow copy: adding or removing keys in the returned table leaves
	 * m_colList untouched, but the ColumnInfo values are the same objects as in the catalog. The
	 * cast is needed because clone is declared to return Object.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
