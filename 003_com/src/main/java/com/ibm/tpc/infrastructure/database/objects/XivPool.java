package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXivPoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Used to retrieve information from the table T_PRF_XIV_POOL
 *  
 */


public class XivPool extends TPrfXivPoolTable {

	/**
	 * Cursor over rows of T_PRF_XIV_POOL that match the given where clause, restricted to the
	 * given columns. Rows come back either as fresh XivPool objects through getObject or as one
	 * reused object through getAttributes.
	 */
	static public class XivPoolCursor extends DBCursor {
		
		private DBConnection con;
	    /**
	     * The single instance that getAttributes overwrites on every call. It is created once per
	     * cursor, so every row handed out through getAttributes is the same object.
	     */
	    private XivPool element = new XivPool();  
		
		/**
		 * The connection is kept here as well as being passed to the base cursor, because
		 * setFields needs it when each row is converted.
		 */
		public XivPoolCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {		
			super("T_PRF_XIV_POOL", con, htWhereClause, columns);
			this.con = con;
		}	
		
		// Creates a new instance of the object for the current element.
		public XivPool getObject() throws SQLException
		{
			// Stays null when no result set is open, so callers get null rather than an exception
			// in that case.
			XivPool el = null;
			
			if (DBrs != null) {			 
				// A new object is built for every call, so rows taken this way stay valid after
				// the cursor moves on.
				el = new XivPool();
				el.setFields(con, DBrs);
			}
			
			return el;
		}	
	
		// Returns a shared instance of the object set to the currently fetched element.
		public XivPool getAttributes() throws SQLException
		{
			// The shared element is overwritten with the current row. A caller that keeps a
			// reference across fetches will see it change to the later row, so it must copy any
			// values it needs to hold on to.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				// Null when no result set is open, the same as getObject.
				return null;
			}
		}	
	}
	
	/**
	 * Thin factory around the cursor constructor. The where clause and column list are passed
	 * through unchanged.
	 */
	public static XivPoolCursor getCursor (DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException
	{
	       return new XivPoolCursor(con, htWhereClause, columns);	
	}

	/**
	 * Creates an instance of the XivPool class.
	 */	
	public XivPool()
	{
		// The super constructor runs first and clear() runs after it, so every field starts from
		// the state clear() sets before anything is read or assigned.
		super();
		clear();
	}

	/**
	 *  Creates an instance of the XivPool class.
	 * @param TimeId Identifier of the reported time period
	 * @param DevId Identifier of the device on which this Pool reside
	 * @param ElementId internal Identifier of the Pool
	 * @param IntervalLen length of the reported interval
	 * @param NumVols number of Volumes in this pool 
	 * @param ReadIo number of  read Operations
	 * @param WriteIo number of  write operations
	 * @param ReadHits  number of read operations that were read hits
	 * @param WriteHits  number of write operations that were write hits
	 * @param ReadKb  number of Kilobytes requested for read operations
	 * @param WriteKb  number of Kilobytes requested for write operations
	 * @param ReadTime accumulated time for processing read operations
	 * @param WriteTime  accumulated time for processing write operations
	 * @param IoRdHitSml Number of read Operations with small payload that were read hits 
	 * @param IoRdHitMed Number of read Operations with medium payload that were read hits
	 * @param IoRdHitLrg Number of read Operations with large payload that were read hits
	 * @param IoRdHitHug Number of read Operations with huge payload that were read hits
	 * @param IoRdMisSml Number of read Operations with small payload that were read misses 
	 * @param IoRdMisMed Number of read Operations with medium payload that were read misses
	 * @param IoRdMisLrg Number of read Operations with large payload that were read misses
	 * @param IoRdMisHug Number of read Operations with huge payload that were read misses 
	 * @param IoWrHitSml Number of write Operations with small payload that were write hits 
	 * @param IoWrHitMed Number of write Operations with medium payload that were write hits
	 * @param IoWrHitLrg Number of write Operations with large payload that were write hits
	 * @param IoWrHitHug Number of write Operations with huge payload that were write hits 
	 * @param IoWrMisSml Number of write Operations with small payload that were write misses 
	 * @param IoWrMisMed Number of write Operations with medium payload that were write misses
	 * @param IoWrMisLrg Number of write Operations with large payload that were write misses
	 * @param IoWrMisHug Number of write Operations with huge payload that were write misses
	 * @param KbRdHitSml Number of KILOBYTES requested for read ops with small payload that were read hits 
	 * @param KbRdHitMed Number of KILOBYTES requested for read  ops with medium payload that were read hits
	 * @param KbRdHitLrg Number of KILOBYTES requested for read  ops with large payload that were read hits
	 * @param KbRdHitHug Number of KILOBYTES requested for read  ops with huge payload that were read hits
	 * @param KbRdMisSml Number of KILOBYTES requested for read  ops with small payload that were read misses 
	 * @param KbRdMisMed Number of KILOBYTES requested for read  ops with medium payload that were read misses
	 * @param KbRdMisLrg Number of KILOBYTES requested for read  ops with large payload that were read misses
	 * @param KbRdMisHug Number of KILOBYTES requested for read  ops with huge payload that were read misses
	 * @param KbWrHitSml Number of KILOBYTES requested for write ops with small payload that were write hits 
	 * @param KbWrHitMed Number of KILOBYTES requested for write ops with medium payload that were write hits
	 * @param KbWrHitLrg Number of KILOBYTES requested for write ops with large payload that were write hits
	 * @param KbWrHitHug Number of KILOBYTES requested for write ops with huge payload that were write hits 
	 * @param KbWrMisSml Number of KILOBYTES requested for write ops with small payload that were write misses 
	 * @param KbWrMisMed Number of KILOBYTES requested for write ops with medium payload that were write misses
	 * @param KbWrMisLrg Number of KILOBYTES requested for write ops with large payload that were write misses
	 * @param KbWrMisHug Number of KILOBYTES requested for write ops with huge payload that were write misses
	 * @param TmRdHitSml Time spent processing read ops with small payload that were read hits 
	 * @param TmRdHitMed Time spent processing read ops with medium payload that were read hits
	 * @param TmRdHitLrg Time spent processing read ops with large payload that were read hits
	 * @param TmRdHitHug Time spent processing read ops with huge payload that were read hits
	 * @param TmRdMisSml Time spent processing read ops with small payload that were read misses 
	 * @param TmRdMisMed Time spent processing read ops with medium payload that were read misses
	 * @param TmRdMisLrg Time spent processing read ops with large payload that were read misses
	 * @param TmRdMisHug Time spent processing read ops with huge payload that were read misses
	 * @param TmWrHitSml Time spent processing write ops with small payload that were write hits 
	 * @param TmWrHitMed Time spent processing write ops with medium payload that were write hits
	 * @param TmWrHitLrg Time spent processing write ops with large payload that were write hits
	 * @param TmWrHitHug Time spent processing write ops with huge payload that were write hits
	 * @param TmWrMisSml Time spent processing write ops with small payload that were write misses 
	 * @param TmWrMisMed Time spent processing write ops with medium payload that were write misses
	 * @param TmWrMisLrg Time spent processing write ops with large payload that were write misses
	 * @param TmWrMisHug Time spent processing write ops with huge payload that were write misses
	 * @param ReadSsdHits number of read operations that were SSD hits
	 * @param IoRdSsdhitSml number of Read operations with small payload that were SSD hits
	 * @param IoRdSsdhitMed number of Read operations with medium payload that were SSD hits
	 * @param IoRdSsdhitLrg number of read operations with large payload that were SSD hits
	 * @param IoRdSsdhitHug number of read operations with huge payload that were SSD hits
	 * @param KbRdSsdhitSml Number of KILOBYTES requested for read ops with small payload that were SSD hits
	 * @param KbRdSsdhitMed Number of KILOBYTES requested for read ops with medium payload that were SSD hits
	 * @param KbRdSsdhitLrg Number of KILOBYTES requested for read ops with large payload that were SSD hits
	 * @param KbRdSsdhitHug Number of KILOBYTES requested for read ops with huge payload that were SSD hits
	 * @param TmRdSsdhitSml time for SSD read hits with small payload
	 * @param TmRdSsdhitMed time for SSD read hits with medium payload
	 * @param TmRdSsdhitLrg time for SSD read hits with large payload
	 * @param TmRdSsdhitHug time for SSD read hits with huge payload
	 * @param MPrtUtil average port utilization %
	 * @param MHaUtil  average HA utilization%
	 * @param MImUtil average IM utilization %
	 * @param MDmUtil average DM utilization%
	 * @param MBusUtil average bus utilization%
	 * @param MHddUtil average HDD utilization% 
	 * @param MActivity average time spent on internal activity
	 */
	public XivPool(int TimeId, int DevId, int ElementId, int IntervalLen, int NumVols, long ReadIo, long WriteIo, long ReadHits, long WriteHits, long ReadKb, long WriteKb,	 
			long ReadTime, long WriteTime, short IoRdHitSml, short IoRdHitMed, short IoRdHitLrg, short IoRdHitHug, short IoRdMisSml,
			short IoRdMisMed, short IoRdMisLrg,	short IoRdMisHug, short IoWrHitSml, short IoWrHitMed, short IoWrHitLrg, short IoWrHitHug, short IoWrMisSml, short IoWrMisMed,
			short IoWrMisLrg, short IoWrMisHug, short KbRdHitSml, short KbRdHitMed, short KbRdHitLrg, short KbRdHitHug, short KbRdMisSml, 
			short KbRdMisMed, short KbRdMisLrg, short KbRdMisHug, short KbWrHitSml,	short KbWrHitMed, short KbWrHitLrg,	short KbWrHitHug, short KbWrMisSml,
			short KbWrMisMed, short KbWrMisLrg,  short KbWrMisHug,short TmRdHitSml,  short TmRdHitMed,  short TmRdHitLrg, short TmRdHitHug,
			short TmRdMisSml, short TmRdMisMed, short TmRdMisLrg,	short TmRdMisHug, short TmWrHitSml,	short TmWrHitMed, short TmWrHitLrg,	short TmWrHitHug,
			short TmWrMisSml, short TmWrMisMed, short TmWrMisLrg,	short TmWrMisHug, long ReadSsdHits,	short IoRdSsdhitSml, short IoRdSsdhitMed, short IoRdSsdhitLrg,
			short IoRdSsdhitHug, short KbRdSsdhitSml, short KbRdSsdhitMed,	short KbRdSsdhitLrg, short KbRdSsdhitHug, short TmRdSsdhitSml, short TmRdSsdhitMed,
			short TmRdSsdhitLrg, short TmRdSsdhitHug, int MPrtUtil,	int MHaUtil, int MImUtil, int MDmUtil, int MBusUtil, int MHddUtil, int MActivity)
	{
		// clear() runs before the assignments, so the constructor arguments always take precedence
		// over whatever clear() sets.
		super();
		clear();
		
		// Every argument is stored as given. A value equal to its type's MIN_VALUE is later
		// treated as unset, and setNonKeyValues leaves that column out.
		this.m_TimeId = TimeId;
		this.m_DevId =DevId;
		this.m_ElementId = ElementId;
		this.m_IntervalLen = IntervalLen; 
		this.m_NumVols  = NumVols;
		this.m_ReadIo   = ReadIo;
		this.m_WriteIo   =  WriteIo;
		this.m_ReadHits =  ReadHits;
		this.m_WriteHits = WriteHits; 
		this.m_ReadKb =    ReadKb;
		this.m_WriteKb =  WriteKb;
		this.m_ReadTime  = ReadTime;
		this.m_WriteTime  = WriteTime;
		this.m_IoRdHitSml  =IoRdHitSml;
		this.m_IoRdHitMed  = IoRdHitMed;
		this.m_IoRdHitLrg   =IoRdHitLrg;
		this.m_IoRdHitHug  = IoRdHitHug;
		this.m_IoRdMisSml  =	IoRdMisSml;
		this.m_IoRdMisMed  =IoRdMisMed;
		this.m_IoRdMisLrg  =IoRdMisLrg;
		this.m_IoRdMisHug  =IoRdMisHug;
		this.m_IoWrHitSml  =IoWrHitSml;
		this.m_IoWrHitMed  =IoWrHitMed;
		this.m_IoWrHitLrg  =IoWrHitLrg;
		this.m_IoWrHitHug  =IoWrHitHug;
		this.m_IoWrMisSml  =IoWrMisSml;
		this.m_IoWrMisMed  =IoWrMisMed;
		this.m_IoWrMisLrg  =	IoWrMisLrg;
		this.m_IoWrMisHug  =IoWrMisHug;
		this.m_KbRdHitSml  = KbRdHitSml;
		this.m_KbRdHitMed   =KbRdHitMed;
		this.m_KbRdHitLrg  = KbRdHitLrg;
		this.m_KbRdHitHug  = KbRdHitHug;
		this.m_KbRdMisSml  = KbRdMisSml;
		this.m_KbRdMisMed  = KbRdMisMed;
		this.m_KbRdMisLrg  = KbRdMisLrg;
		this.m_KbRdMisHug  = KbRdMisHug;
		this.m_KbWrHitSml  = KbWrHitSml;
		this.m_KbWrHitMed  = KbWrHitMed;
		this.m_KbWrHitLrg  =  KbWrHitLrg;
		this.m_KbWrHitHug  = KbWrHitHug;
		this.m_KbWrMisSml  = KbWrMisSml;
		this.m_KbWrMisMed  = KbWrMisMed;
		this.m_KbWrMisLrg  = KbWrMisLrg;
		this.m_KbWrMisHug  = KbWrMisHug;
		this.m_TmRdHitSml = TmRdHitSml;
		this.m_TmRdHitMed  = TmRdHitMed;
		this.m_TmRdHitLrg  = TmRdHitLrg;
		this.m_TmRdHitHug  = TmRdHitHug;
		this.m_TmRdMisSml = TmRdMisSml;
		this.m_TmRdMisMed  = TmRdMisMed;
		this.m_TmRdMisLrg  = TmRdMisLrg;
		this.m_TmRdMisHug  = TmRdMisHug;
		this.m_TmWrHitSml = TmWrHitSml;
		this.m_TmWrHitMed  = TmWrHitMed;
		this.m_TmWrHitLrg = TmWrHitLrg;
		this.m_TmWrHitHug  = TmWrHitHug;
		this.m_TmWrMisSml  =  TmWrMisSml;
		this.m_TmWrMisMed  =  TmWrMisMed;
		this.m_TmWrMisLrg  =  TmWrMisLrg;
		this.m_TmWrMisHug  =  TmWrMisHug;
		this.m_ReadSsdHits  = ReadSsdHits;
		this.m_IoRdSsdhitSml  =  IoRdSsdhitSml;
		this.m_IoRdSsdhitMed  =  IoRdSsdhitMed;
		this.m_IoRdSsdhitLrg  =  IoRdSsdhitLrg;
		this.m_IoRdSsdhitHug  =  IoRdSsdhitHug;
		this.m_KbRdSsdhitSml  = KbRdSsdhitSml;
		this.m_KbRdSsdhitMed  = KbRdSsdhitMed;
		this.m_KbRdSsdhitLrg  = KbRdSsdhitLrg;
		this.m_KbRdSsdhitHug  = KbRdSsdhitHug;
		this.m_TmRdSsdhitSml  = TmRdSsdhitSml;
		this.m_TmRdSsdhitMed  =	TmRdSsdhitMed;
		this.m_TmRdSsdhitLrg  = TmRdSsdhitLrg;
		this.m_TmRdSsdhitHug  = TmRdSsdhitHug;
		this.m_MPrtUtil   = MPrtUtil;
		this.m_MHaUtil   = MHaUtil;
		this.m_MImUtil   = MImUtil;
		this.m_MDmUtil  = MDmUtil;
		this.m_MBusUtil   = MBusUtil;
		this.m_MHddUtil = MHddUtil ;
		this.m_MActivity  = MActivity;
	}

	/**
	 * Adds one entry per non-key column whose field is not the MIN_VALUE of its type. The entry is
	 * keyed by getColumnInfo(column name) and holds the value as a decimal string. For example,
	 * m_NumVols = 12 adds "12" under NUM_VOLS, while m_ReadIo = Long.MIN_VALUE adds nothing for
	 * READ_IO. As a result, a true MIN_VALUE can never be written through this path.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		// DEV_ID is handled here as an ordinary column, not as part of the key. An update
		// therefore can change it, and it is never used to pick the row.
		if (m_DevId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}
		// CHECKSTYLE : OFF
		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		if (m_NumVols != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));
		}
		if (m_ReadIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));
		}
		if (m_WriteIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));
		}
		if (m_ReadHits != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_HITS"),String.valueOf(m_ReadHits));
		}
		if (m_WriteHits != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_HITS"),String.valueOf(m_WriteHits));
		}
		if (m_ReadKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_KB"),String.valueOf(m_ReadKb));
		}
		if (m_WriteKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_KB"),String.valueOf(m_WriteKb));
		}
		if (m_ReadTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_TIME"),String.valueOf(m_ReadTime));
		}
		if (m_WriteTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_TIME"),String.valueOf(m_WriteTime));
		}
		// The size-bucketed counters are shorts, so each one is checked against Short.MIN_VALUE
		// rather than Integer.MIN_VALUE. The check must match the field's type, or an unset value
		// would slip through as a real number.
		if (m_IoRdHitSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"),String.valueOf(m_IoRdHitSml));
		}
		if (m_IoRdHitMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"),String.valueOf(m_IoRdHitMed));
		}
		if (m_IoRdHitLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"),String.valueOf(m_IoRdHitLrg));
		}
		if (m_IoRdHitHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"),String.valueOf(m_IoRdHitHug));
		}
		if (m_IoRdMisSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"),String.valueOf(m_IoRdMisSml));
		}
		if (m_IoRdMisMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"),String.valueOf(m_IoRdMisMed));
		}
		if (m_IoRdMisLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"),String.valueOf(m_IoRdMisLrg));
		}
		if (m_IoRdMisHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"),String.valueOf(m_IoRdMisHug));
		}
		if (m_IoWrHitSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"),String.valueOf(m_IoWrHitSml));
		}
		if (m_IoWrHitMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"),String.valueOf(m_IoWrHitMed));
		}
		if (m_IoWrHitLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"),String.valueOf(m_IoWrHitLrg));
		}
		if (m_IoWrHitHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"),String.valueOf(m_IoWrHitHug));
		}
		if (m_IoWrMisSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"),String.valueOf(m_IoWrMisSml));
		}
		if (m_IoWrMisMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"),String.valueOf(m_IoWrMisMed));
		}
		if (m_IoWrMisLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"),String.valueOf(m_IoWrMisLrg));
		}
		if (m_IoWrMisHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"),String.valueOf(m_IoWrMisHug));
		}
		if (m_KbRdHitSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"),String.valueOf(m_KbRdHitSml));
		}
		if (m_KbRdHitMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"),String.valueOf(m_KbRdHitMed));
		}
		if (m_KbRdHitLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"),String.valueOf(m_KbRdHitLrg));
		}
		if (m_KbRdHitHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"),String.valueOf(m_KbRdHitHug));
		}
		if (m_KbRdMisSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"),String.valueOf(m_KbRdMisSml));
		}
		if (m_KbRdMisMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"),String.valueOf(m_KbRdMisMed));
		}
		if (m_KbRdMisLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"),String.valueOf(m_KbRdMisLrg));
		}
		if (m_KbRdMisHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"),String.valueOf(m_KbRdMisHug));
		}
		if (m_KbWrHitSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"),String.valueOf(m_KbWrHitSml));
		}
		if (m_KbWrHitMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"),String.valueOf(m_KbWrHitMed));
		}
		if (m_KbWrHitLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"),String.valueOf(m_KbWrHitLrg));
		}
		if (m_KbWrHitHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"),String.valueOf(m_KbWrHitHug));
		}
		if (m_KbWrMisSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"),String.valueOf(m_KbWrMisSml));
		}
		if (m_KbWrMisMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"),String.valueOf(m_KbWrMisMed));
		}
		if (m_KbWrMisLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"),String.valueOf(m_KbWrMisLrg));
		}
		if (m_KbWrMisHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"),String.valueOf(m_KbWrMisHug));
		}
		if (m_TmRdHitSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"),String.valueOf(m_TmRdHitSml));
		}
		if (m_TmRdHitMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"),String.valueOf(m_TmRdHitMed));
		}
		if (m_TmRdHitLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"),String.valueOf(m_TmRdHitLrg));
		}
		if (m_TmRdHitHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"),String.valueOf(m_TmRdHitHug));
		}
		if (m_TmRdMisSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"),String.valueOf(m_TmRdMisSml));
		}
		if (m_TmRdMisMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"),String.valueOf(m_TmRdMisMed));
		}
		if (m_TmRdMisLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"),String.valueOf(m_TmRdMisLrg));
		}
		if (m_TmRdMisHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"),String.valueOf(m_TmRdMisHug));
		}
		if (m_TmWrHitSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"),String.valueOf(m_TmWrHitSml));
		}
		if (m_TmWrHitMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"),String.valueOf(m_TmWrHitMed));
		}
		if (m_TmWrHitLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"),String.valueOf(m_TmWrHitLrg));
		}
		if (m_TmWrHitHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"),String.valueOf(m_TmWrHitHug));
		}
		if (m_TmWrMisSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"),String.valueOf(m_TmWrMisSml));
		}
		if (m_TmWrMisMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"),String.valueOf(m_TmWrMisMed));
		}
		if (m_TmWrMisLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"),String.valueOf(m_TmWrMisLrg));
		}
		if (m_TmWrMisHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"),String.valueOf(m_TmWrMisHug));
		}
		// READ_SSD_HITS is a long total, unlike the short per-size SSD columns that follow it.
		if (m_ReadSsdHits != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_SSD_HITS"),String.valueOf(m_ReadSsdHits));
		}
		if (m_IoRdSsdhitSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"),String.valueOf(m_IoRdSsdhitSml));
		}
		if (m_IoRdSsdhitMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"),String.valueOf(m_IoRdSsdhitMed));
		}
		if (m_IoRdSsdhitLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"),String.valueOf(m_IoRdSsdhitLrg));
		}
		if (m_IoRdSsdhitHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"),String.valueOf(m_IoRdSsdhitHug));
		}
		if (m_KbRdSsdhitSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"),String.valueOf(m_KbRdSsdhitSml));
		}
		if (m_KbRdSsdhitMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"),String.valueOf(m_KbRdSsdhitMed));
		}
		if (m_KbRdSsdhitLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"),String.valueOf(m_KbRdSsdhitLrg));
		}
		if (m_KbRdSsdhitHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"),String.valueOf(m_KbRdSsdhitHug));
		}
		if (m_TmRdSsdhitSml != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"),String.valueOf(m_TmRdSsdhitSml));
		}
		if (m_TmRdSsdhitMed != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"),String.valueOf(m_TmRdSsdhitMed));
		}
		if (m_TmRdSsdhitLrg != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"),String.valueOf(m_TmRdSsdhitLrg));
		}
		if (m_TmRdSsdhitHug != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"),String.valueOf(m_TmRdSsdhitHug));
		}
		// The utilization and activity columns are ints and use Integer.MIN_VALUE as their unset
		// marker.
		if (m_MPrtUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_PRT_UTIL"), String.valueOf(m_MPrtUtil));
		}
		if (m_MHaUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_HA_UTIL"), String.valueOf(m_MHaUtil));
		}
		if (m_MImUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_IM_UTIL"), String.valueOf(m_MImUtil));
		}
		if (m_MDmUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_DM_UTIL"), String.valueOf(m_MDmUtil));
		}
		if (m_MBusUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_BUS_UTIL"), String.valueOf(m_MBusUtil));
		}
		if (m_MHddUtil != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_HDD_UTIL"), String.valueOf(m_MHddUtil));
		}
		if (m_MActivity != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_ACTIVITY"), String.valueOf(m_MActivity));
		}
	}	
	
	/**
	 * Inserts this object as one row. TIME_ID and ELEMENT_ID are required and throw if unset.
	 * Other columns are included only when they are set.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		
		// htColsAndValues is an instance field reused by insert and update. Clearing it first
		// stops columns from an earlier call on this object from being inserted again.
		htColsAndValues.clear();
		// The key checks run before any non-key column is added. A missing key therefore fails
		// before anything reaches the database.
		if( (m_TimeId != Integer.MIN_VALUE)){
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}	
		if( (m_ElementId != Integer.MIN_VALUE)){
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}	
		
		// Non-key columns are added after the keys into the same map, so the insert writes keys
		// and values together.
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_PRF_XIV_POOL", con, htColsAndValues);
	}	
	
   /**
	 *  inserts in the table new element corresponding to the given Hashtable
	 * @param con is the connection to the DB
	 * @param htinput hashtable that contains columns and values
	 * @throws SQLException 
	 * @returns true if the insert was successful
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Rejects a null connection or map before any key lookup, which would otherwise fail on
		// the null map.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		// Only the presence of the two key columns is checked. Every entry in htinput, key or not,
		// is inserted as given.
		if( (htinput.get(getColumnInfo("TIME_ID")) == null)){
			throw new SQLException(" ERROR: key TIME_ID not found");			
		}
		
		if( (htinput.get(getColumnInfo("ELEMENT_ID")) == null)){
			throw new SQLException(" ERROR: key ELEMENT_ID not found");			
		}
		
		return DBQueryAssistant.performInsert("T_PRF_XIV_POOL", con, htinput); //$NON-NLS-1$
	}

   /**
	 *  updates the specified element 
	 * @param con is the connection to the DB
	 * @throws SQLException 
	 * @returns number of updated elements
	 */
	public int update(DBConnection con) throws SQLException {
		
		// Both shared maps are cleared, because keys go into htWhereClause and values go into
		// htColsAndValues, and either may still hold entries from an earlier call.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// The key columns are placed only in the where clause, not in the set list. An update can
		// therefore never change TIME_ID or ELEMENT_ID.
		if( (m_TimeId != Integer.MIN_VALUE)){
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}	
		if( (m_ElementId != Integer.MIN_VALUE)){
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}	
		
		// Only set non-key fields are written, so unset fields leave their stored column values
		// unchanged.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_PRF_XIV_POOL", con, htColsAndValues, htWhereClause);
	}	
	
   /**
	 *  updates in the table the element corresponding to the given Hashtable
	 * @param con is the connection to the DB
	 * @param htinput hashtable that contains columns and values
	 * @throws SQLException 
	 * @returns number of updated elements
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Same null guard as the other map-based methods.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		// Only the where clause is rebuilt. htinput is passed to the update unchanged, including
		// its key entries.
		htWhereClause.clear();

		if( (htinput.get(getColumnInfo("TIME_ID")) == null)){
			throw new SQLException(" ERROR: key TIME_ID not found");			
		}
		// The key value is copied over as the same object found in htinput, without any
		// conversion.
		htWhereClause.put(getColumnInfo("TIME_ID"), (htinput.get(getColumnInfo("TIME_ID"))));
		
		if( (htinput.get(getColumnInfo("ELEMENT_ID")) == null)){
			throw new SQLException(" ERROR: key ELEMENT_ID not found");			
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), (htinput.get(getColumnInfo("ELEMENT_ID"))));
		
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Because htinput still contains TIME_ID and ELEMENT_ID, those columns are also in the set
		// list, with the same values that select the row.
		return DBQueryAssistant.performUpdate("T_PRF_XIV_POOL", con, htinput, htWhereClause); //$NON-NLS-1$
	}

   /**
	 *  deletes the specified element 
	 * @param con is the connection to the DB
	 * @throws SQLException 
	 * @returns number of elements deleted 
	 */
	public int delete(DBConnection con) throws SQLException {
		
		// delete uses only the key fields. None of the other fields affect which row is removed.
		htWhereClause.clear();
		
		if( (m_TimeId != Integer.MIN_VALUE)){
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}	
		if( (m_ElementId != Integer.MIN_VALUE)){
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}	
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performDelete("T_PRF_XIV_POOL", con, htWhereClause); //$NON-NLS-1$
	}	
	
   /**
	 *  deletes from the table the element corresponding to the given Hashtable
	 * @param con is the connection to the DB
	 * @param htinput hashtable that contains columns and values
	 * @throws SQLException 
	 * @returns number of elements deleted
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		// The where clause holds only the two keys taken from htinput. Any other entries in
		// htinput are ignored for delete.
		htWhereClause.clear();

		if( (htinput.get(getColumnInfo("TIME_ID")) == null)){
			throw new SQLException(" ERROR: key TIME_ID not found");			
		}
		htWhereClause.put( getColumnInfo("TIME_ID"), (htinput.get(getColumnInfo("TIME_ID"))));
		
		if( (htinput.get(getColumnInfo("ELEMENT_ID")) == null)){
			throw new SQLException(" ERROR: key ELEMENT_ID not found");			
		}
		htWhereClause.put( getColumnInfo("ELEMENT_ID"), (htinput.get(getColumnInfo("ELEMENT_ID"))));
		
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performDelete("T_PRF_XIV_POOL", con, htWhereClause); //$NON-NLS-1$
	}		
	
   /**
	 * Retrieves from the table the specified element 
	 * @param con is the connection to the DB
	 * @throws SQLException 
	 * @returns true if the element was found, false otherwise
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
				
		// Looks up the row with this object's TIME_ID and ELEMENT_ID. If a row is found, it
		// overwrites every field from that row.
		htWhereClause.clear();
			
		if( (m_TimeId != Integer.MIN_VALUE)){
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}	
		if( (m_ElementId != Integer.MIN_VALUE)){
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}	
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}	
		
		// Declared outside the try block so the finally block can close its statement even if the
		// retrieve or the read throws.
		DBResultSet DBrs = null;
		boolean res = false;
		
		try {
		
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_POOL", con, htWhereClause, null);  //$NON-NLS-1$
		    
			// Only the first row is used, and the break stops after it. If no row matches, res
			// stays false and the fields keep the values they had before the call.
			while( DBrs.next() ) {
				setFields(con, DBrs);	
				res = true;
				break;
			}
		}finally{
							
			if (DBrs != null) {
				// The statement is closed through the result set in every outcome. The null check
				// covers a failure inside performRetrieve before DBrs is assigned.
				DBrs.getStatement().close();
			}			
		}	
		
		return res;
	}	
	
  /**
	 * Retrieves from the table the element corresponding to the given Hashtable
	 * @param con is the connection to the DB
	 * @param htinput hashtable that contains columns and values
	 * @throws SQLException 
	 * @returns the element found, null otherwise
	 */
	public static XivPool retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Static variant that takes its keys from htinput. It builds a new object instead of
		// filling this one.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		// A local where clause is used here because a static method has no instance maps to use.
		Hashtable htWhereClause = new Hashtable();
		
		XivPool el = null;
		
		if( (htinput.get(getColumnInfo("TIME_ID")) == null)){
			throw new SQLException(" ERROR: key TIME_ID not found");			
		}
		htWhereClause.put( getColumnInfo("TIME_ID"), (htinput.get(getColumnInfo("TIME_ID"))));
		
		if( (htinput.get(getColumnInfo("ELEMENT_ID")) == null)){
			throw new SQLException(" ERROR: key ELEMENT_ID not found");			
		}
		htWhereClause.put( getColumnInfo("ELEMENT_ID"), (htinput.get(getColumnInfo("ELEMENT_ID"))));
		
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
			
		try {
		
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_POOL", con, htWhereClause, null); //$NON-NLS-1$		
			
			// Only the first matching row becomes the result. If nothing matches, el stays null
			// and null is returned.
			while( DBrs.next() ) {
					
			    el = new XivPool();				
				el.setFields(con, DBrs);
				break;
			}
		}finally{
							
			// Same cleanup as the instance retrieve. The statement is closed whether the read
			// succeeds or throws.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}			
		}
				
		return el;	
	}	
		
	/**
	 *  Updates into the table the elements matching the given WHERE clause
	 * @param con is the connection to the DB
	 * @param htinput hashtable that contains columns and values
	 * @param htWhereClause WHERE clause conditions in Hashtable format
	 * @throws SQLException 
	 * @returns number of updated elements
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// Only null is rejected. Both maps are passed on as given, so their contents decide which
		// rows change and how. No key presence is checked here.
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}		
		
		return DBQueryAssistant.performUpdate("T_PRF_XIV_POOL", con, htinput, htWhereClause); //$NON-NLS-1$
	}	
	
	/**
	 *  Deletes from the table 
	 * @param con is the connection to the DB
	 * @param htWhereClause WHERE clause conditions in Hashtable format
	 * @throws SQLException 
	 * @returns number of elements deleted
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		
		// Only null is rejected. Which rows are deleted depends entirely on the given where
		// clause, which may match many rows.
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
				
		return DBQueryAssistant.performDelete("T_PRF_XIV_POOL", con, htWhereClause); //$NON-NLS-1$
	}	
	
	
	/**
	 * Copies every column of the current row into this object through its setters. The getter used
	 * for each column matches the field's type: int, long or short. It reads by column name, so it
	 * requires that every column listed here is present in the result set.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Both key columns are read along with the data columns, so a retrieved object can be
		// passed straight to update or delete.
		setTimeId( DBrs.getInt( "TIME_ID"));
		setDevId( DBrs.getInt( "DEV_ID"));
		setElementId( DBrs.getInt( "ELEMENT_ID"));
		setIntervalLen( DBrs.getInt( "INTERVAL_LEN"));
		setNumVols( DBrs.getInt( "NUM_VOLS"));
		setReadIo( DBrs.getLong( "READ_IO"));
		setWriteIo( DBrs.getLong( "WRITE_IO"));
		setReadHits( DBrs.getLong( "READ_HITS"));
		setWriteHits( DBrs.getLong( "WRITE_HITS"));
		setReadKb( DBrs.getLong( "READ_KB"));
		setWriteKb( DBrs.getLong( "WRITE_KB"));
		setReadTime( DBrs.getLong( "READ_TIME"));
		setWriteTime( DBrs.getLong( "WRITE_TIME"));
		// The size-bucketed values are read with getShort to match the short fields they are
		// stored in.
		setIoRdHitSml( DBrs.getShort( "IO_RD_HIT_SML"));
		setIoRdHitMed( DBrs.getShort( "IO_RD_HIT_MED"));
		setIoRdHitLrg( DBrs.getShort( "IO_RD_HIT_LRG"));
		setIoRdHitHug( DBrs.getShort( "IO_RD_HIT_HUG"));
		setIoRdMisSml( DBrs.getShort( "IO_RD_MIS_SML"));
		setIoRdMisMed( DBrs.getShort( "IO_RD_MIS_MED"));
		setIoRdMisLrg( DBrs.getShort( "IO_RD_MIS_LRG"));
		setIoRdMisHug( DBrs.getShort( "IO_RD_MIS_HUG"));
		setIoWrHitSml( DBrs.getShort( "IO_WR_HIT_SML"));
		setIoWrHitMed( DBrs.getShort( "IO_WR_HIT_MED"));
		setIoWrHitLrg( DBrs.getShort( "IO_WR_HIT_LRG"));
		setIoWrHitHug( DBrs.getShort( "IO_WR_HIT_HUG"));
		setIoWrMisSml( DBrs.getShort( "IO_WR_MIS_SML"));
		setIoWrMisMed( DBrs.getShort( "IO_WR_MIS_MED"));
		setIoWrMisLrg( DBrs.getShort( "IO_WR_MIS_LRG"));
		setIoWrMisHug( DBrs.getShort( "IO_WR_MIS_HUG"));
		setKbRdHitSml( DBrs.getShort( "KB_RD_HIT_SML"));
		setKbRdHitMed( DBrs.getShort( "KB_RD_HIT_MED"));
		setKbRdHitLrg( DBrs.getShort( "KB_RD_HIT_LRG"));
		setKbRdHitHug( DBrs.getShort( "KB_RD_HIT_HUG"));
		setKbRdMisSml( DBrs.getShort( "KB_RD_MIS_SML"));
		setKbRdMisMed( DBrs.getShort( "KB_RD_MIS_MED"));
		setKbRdMisLrg( DBrs.getShort( "KB_RD_MIS_LRG"));
		setKbRdMisHug( DBrs.getShort( "KB_RD_MIS_HUG"));
		setKbWrHitSml( DBrs.getShort( "KB_WR_HIT_SML"));
		setKbWrHitMed( DBrs.getShort( "KB_WR_HIT_MED"));
		setKbWrHitLrg( DBrs.getShort( "KB_WR_HIT_LRG"));
		setKbWrHitHug( DBrs.getShort( "KB_WR_HIT_HUG"));
		setKbWrMisSml( DBrs.getShort( "KB_WR_MIS_SML"));
		setKbWrMisMed( DBrs.getShort( "KB_WR_MIS_MED"));
		setKbWrMisLrg( DBrs.getShort( "KB_WR_MIS_LRG"));
		setKbWrMisHug( DBrs.getShort( "KB_WR_MIS_HUG"));
		setTmRdHitSml( DBrs.getShort( "TM_RD_HIT_SML"));
		setTmRdHitMed( DBrs.getShort( "TM_RD_HIT_MED"));
		setTmRdHitLrg( DBrs.getShort( "TM_RD_HIT_LRG"));
		setTmRdHitHug( DBrs.getShort( "TM_RD_HIT_HUG"));
		setTmRdMisSml( DBrs.getShort( "TM_RD_MIS_SML"));
		setTmRdMisMed( DBrs.getShort( "TM_RD_MIS_MED"));
		setTmRdMisLrg( DBrs.getShort( "TM_RD_MIS_LRG"));
		setTmRdMisHug( DBrs.getShort( "TM_RD_MIS_HUG"));
		setTmWrHitSml( DBrs.getShort( "TM_WR_HIT_SML"));
		setTmWrHitMed( DBrs.getShort( "TM_WR_HIT_MED"));
		setTmWrHitLrg( DBrs.getShort( "TM_WR_HIT_LRG"));
		setTmWrHitHug( DBrs.getShort( "TM_WR_HIT_HUG"));
		setTmWrMisSml( DBrs.getShort( "TM_WR_MIS_SML"));
		setTmWrMisMed( DBrs.getShort( "TM_WR_MIS_MED"));
		setTmWrMisLrg( DBrs.getShort( "TM_WR_MIS_LRG"));
		setTmWrMisHug( DBrs.getShort( "TM_WR_MIS_HUG"));
		setReadSsdHits( DBrs.getLong( "READ_SSD_HITS"));
		setIoRdSsdhitSml( DBrs.getShort( "IO_RD_SSDHIT_SML"));
		setIoRdSsdhitMed( DBrs.getShort( "IO_RD_SSDHIT_MED"));
		setIoRdSsdhitLrg( DBrs.getShort( "IO_RD_SSDHIT_LRG"));
		setIoRdSsdhitHug( DBrs.getShort( "IO_RD_SSDHIT_HUG"));
		setKbRdSsdhitSml( DBrs.getShort( "KB_RD_SSDHIT_SML"));
		setKbRdSsdhitMed( DBrs.getShort( "KB_RD_SSDHIT_MED"));
		setKbRdSsdhitLrg( DBrs.getShort( "KB_RD_SSDHIT_LRG"));
		setKbRdSsdhitHug( DBrs.getShort( "KB_RD_SSDHIT_HUG"));
		setTmRdSsdhitSml( DBrs.getShort( "TM_RD_SSDHIT_SML"));
		setTmRdSsdhitMed( DBrs.getShort( "TM_RD_SSDHIT_MED"));
		setTmRdSsdhitLrg( DBrs.getShort( "TM_RD_SSDHIT_LRG"));
		setTmRdSsdhitHug( DBrs.getShort( "TM_RD_SSDHIT_HUG"));
		// The utilization and activity columns are read as ints.
		setMPrtUtil( DBrs.getInt( "M_PRT_UTIL"));
		setMHaUtil( DBrs.getInt( "M_HA_UTIL"));
		setMImUtil( DBrs.getInt( "M_IM_UTIL"));
		setMDmUtil( DBrs.getInt( "M_DM_UTIL"));
		setMBusUtil( DBrs.getInt( "M_BUS_UTIL"));
		setMHddUtil( DBrs.getInt( "M_HDD_UTIL"));
		setMActivity( DBrs.getInt( "M_ACTIVITY"));
	}
	// CHECKSTYLE : ON
}
