package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTXivPoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *   This class corresponds to T_PRF_T_XIV_POOL table.
 *   It restores the data obtained from the database query into an object (Bean) 
 *	and provides access methods(retrieve(), insert(), delete(), update() etc.) to operate the table.
*/
public class TXivPool extends TPrfTXivPoolTable {
	
	public static class TXivPoolCursor extends DBCursor{
		/**
		 * Every call to getAttributes() refills this one instance, so a row returned earlier is
		 * overwritten by the next call. Callers that keep rows across iterations should use
		 * getObject() instead.
		 */
		private TXivPool	element = new TXivPool();	// Reused by getAttributes() for every row
		private DBConnection con = null;

		/**
		 * The connection is kept so that setFields() can be given the same connection for each
		 * row.
		 */
		public TXivPoolCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
			super("T_PRF_T_XIV_POOL", con, htWhereClause,columns);
			this.con = con;
		}

		/**
		 * Builds a new TXivPool for the current row, so the result stays valid after the cursor
		 * moves on. Returns null when the cursor has no result set.
		 */
		public TXivPool	getObject() throws SQLException{
			TXivPool	el = null;
			if (DBrs != null){				
				el = new TXivPool();
				el.setFields(con, DBrs);
			}								
			return el;
		}
		/**
		 * Returns the shared element refilled from the current row, or null when there is no
		 * result set. Copy the values out before reading the next row.
		 */
		public TXivPool getAttributes() throws SQLException{
			if (DBrs != null){
				element.setFields(con, DBrs);
				return element;
			}											
			return null;			
		}


	}

	/**
	 * Opens a cursor over T_PRF_T_XIV_POOL using the given where clause and column list.
	 */
	public static TXivPoolCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
		return new TXivPoolCursor(con, htWhereClause,columns);
	}

	/**
	 * Default TXivPool constructor.
	 */
	public TXivPool() {
		clear();		
	}

	/**
	 * TXivPool constructor with parameters.
	 * Set the fields of DB table
	 * @param int TimeId
	 * @param int SnapshotId
	 * @param int DevId
	 * @param int ElementId
	 * @param int IntervalLen
	 * @param short Zone
	 * @param short SampleTime
	 * @param short SampleNum
	 * @param int RecId
	 * @param int NumVols
	 * @param double ReadIo
	 * @param double WriteIo
	 * @param double ReadHits
	 * @param double WriteHits
	 * @param double ReadKb
	 * @param double WriteKb
	 * @param double ReadTime
	 * @param double WriteTime
	 * @param short IoRdHitSml
	 * @param short IoRdHitMed
	 * @param short IoRdHitLrg
	 * @param short IoRdHitHug
	 * @param short IoRdMisSml
	 * @param short IoRdMisMed
	 * @param short IoRdMisLrg
	 * @param short IoRdMisHug
	 * @param short IoWrHitSml
	 * @param short IoWrHitMed
	 * @param short IoWrHitLrg
	 * @param short IoWrHitHug
	 * @param short IoWrMisSml
	 * @param short IoWrMisMed
	 * @param short IoWrMisLrg
	 * @param short IoWrMisHug
	 * @param short KbRdHitSml
	 * @param short KbRdHitMed
	 * @param short KbRdHitLrg
	 * @param short KbRdHitHug
	 * @param short KbRdMisSml
	 * @param short KbRdMisMed
	 * @param short KbRdMisLrg
	 * @param short KbRdMisHug
	 * @param short KbWrHitSml
	 * @param short KbWrHitMed
	 * @param short KbWrHitLrg
	 * @param short KbWrHitHug
	 * @param short KbWrMisSml
	 * @param short KbWrMisMed
	 * @param short KbWrMisLrg
	 * @param short KbWrMisHug
	 * @param short TmRdHitSml
	 * @param short TmRdHitMed
	 * @param short TmRdHitLrg
	 * @param short TmRdHitHug
	 * @param short TmRdMisSml
	 * @param short TmRdMisMed
	 * @param short TmRdMisLrg
	 * @param short TmRdMisHug
	 * @param short TmWrHitSml
	 * @param short TmWrHitMed
	 * @param short TmWrHitLrg
	 * @param short TmWrHitHug
	 * @param short TmWrMisSml
	 * @param short TmWrMisMed
	 * @param short TmWrMisLrg
	 * @param short TmWrMisHug
	 * @param double ReadSsdHits
	 * @param short IoRdSsdhitSml
	 * @param short IoRdSsdhitMed
	 * @param short IoRdSsdhitLrg
	 * @param short IoRdSsdhitHug
	 * @param short KbRdSsdhitSml
	 * @param short KbRdSsdhitMed
	 * @param short KbRdSsdhitLrg
	 * @param short KbRdSsdhitHug
	 * @param short TmRdSsdhitSml
	 * @param short TmRdSsdhitMed
	 * @param short TmRdSsdhitLrg
	 * @param short TmRdSsdhitHug
	 * @param int MPrtUtil
	 * @param int MHaUtil
	 * @param int MImUtil
	 * @param int MDmUtil
	 * @param int MBusUtil
	 * @param int MHddUtil
	 * @param int MActivity
	 */
	public TXivPool(    int TimeId, int SnapshotId, int DevId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, int NumVols, double ReadIo, double WriteIo, double ReadHits, double WriteHits, double ReadKb, double WriteKb, double ReadTime, double WriteTime, short IoRdHitSml, short IoRdHitMed, short IoRdHitLrg, short IoRdHitHug, short IoRdMisSml, short IoRdMisMed, short IoRdMisLrg, short IoRdMisHug, short IoWrHitSml, short IoWrHitMed, short IoWrHitLrg, short IoWrHitHug, short IoWrMisSml, short IoWrMisMed, short IoWrMisLrg, short IoWrMisHug, short KbRdHitSml, short KbRdHitMed, short KbRdHitLrg, short KbRdHitHug, short KbRdMisSml, short KbRdMisMed, short KbRdMisLrg, short KbRdMisHug, short KbWrHitSml, short KbWrHitMed, short KbWrHitLrg, short KbWrHitHug, short KbWrMisSml, short KbWrMisMed, short KbWrMisLrg, short KbWrMisHug, short TmRdHitSml, short TmRdHitMed, short TmRdHitLrg, short TmRdHitHug, short TmRdMisSml, short TmRdMisMed, short TmRdMisLrg, short TmRdMisHug, short TmWrHitSml, short TmWrHitMed, short TmWrHitLrg, short TmWrHitHug, short TmWrMisSml, short TmWrMisMed, short TmWrMisLrg, short TmWrMisHug, double ReadSsdHits, short IoRdSsdhitSml, short IoRdSsdhitMed, short IoRdSsdhitLrg, short IoRdSsdhitHug, short KbRdSsdhitSml, short KbRdSsdhitMed, short KbRdSsdhitLrg, short KbRdSsdhitHug, short TmRdSsdhitSml, short TmRdSsdhitMed, short TmRdSsdhitLrg, short TmRdSsdhitHug, int MPrtUtil, int MHaUtil, int MImUtil, int MDmUtil, int MBusUtil, int MHddUtil, int MActivity) {
		// clear() runs first. Every field is then assigned, so no field keeps the value clear()
		// gave it.
		clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_RecId = RecId;
		m_NumVols = NumVols;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_ReadHits = ReadHits;
		m_WriteHits = WriteHits;
		m_ReadKb = ReadKb;
		m_WriteKb = WriteKb;
		m_ReadTime = ReadTime;
		m_WriteTime = WriteTime;
		m_IoRdHitSml = IoRdHitSml;
		m_IoRdHitMed = IoRdHitMed;
		m_IoRdHitLrg = IoRdHitLrg;
		m_IoRdHitHug = IoRdHitHug;
		m_IoRdMisSml = IoRdMisSml;
		m_IoRdMisMed = IoRdMisMed;
		m_IoRdMisLrg = IoRdMisLrg;
		m_IoRdMisHug = IoRdMisHug;
		m_IoWrHitSml = IoWrHitSml;
		m_IoWrHitMed = IoWrHitMed;
		m_IoWrHitLrg = IoWrHitLrg;
		m_IoWrHitHug = IoWrHitHug;
		m_IoWrMisSml = IoWrMisSml;
		m_IoWrMisMed = IoWrMisMed;
		m_IoWrMisLrg = IoWrMisLrg;
		m_IoWrMisHug = IoWrMisHug;
		m_KbRdHitSml = KbRdHitSml;
		m_KbRdHitMed = KbRdHitMed;
		m_KbRdHitLrg = KbRdHitLrg;
		m_KbRdHitHug = KbRdHitHug;
		m_KbRdMisSml = KbRdMisSml;
		m_KbRdMisMed = KbRdMisMed;
		m_KbRdMisLrg = KbRdMisLrg;
		m_KbRdMisHug = KbRdMisHug;
		m_KbWrHitSml = KbWrHitSml;
		m_KbWrHitMed = KbWrHitMed;
		m_KbWrHitLrg = KbWrHitLrg;
		m_KbWrHitHug = KbWrHitHug;
		m_KbWrMisSml = KbWrMisSml;
		m_KbWrMisMed = KbWrMisMed;
		m_KbWrMisLrg = KbWrMisLrg;
		m_KbWrMisHug = KbWrMisHug;
		m_TmRdHitSml = TmRdHitSml;
		m_TmRdHitMed = TmRdHitMed;
		m_TmRdHitLrg = TmRdHitLrg;
		m_TmRdHitHug = TmRdHitHug;
		m_TmRdMisSml = TmRdMisSml;
		m_TmRdMisMed = TmRdMisMed;
		m_TmRdMisLrg = TmRdMisLrg;
		m_TmRdMisHug = TmRdMisHug;
		m_TmWrHitSml = TmWrHitSml;
		m_TmWrHitMed = TmWrHitMed;
		m_TmWrHitLrg = TmWrHitLrg;
		m_TmWrHitHug = TmWrHitHug;
		m_TmWrMisSml = TmWrMisSml;
		m_TmWrMisMed = TmWrMisMed;
		m_TmWrMisLrg = TmWrMisLrg;
		m_TmWrMisHug = TmWrMisHug;
		m_ReadSsdHits = ReadSsdHits;
		m_IoRdSsdhitSml = IoRdSsdhitSml;
		m_IoRdSsdhitMed = IoRdSsdhitMed;
		m_IoRdSsdhitLrg = IoRdSsdhitLrg;
		m_IoRdSsdhitHug = IoRdSsdhitHug;
		m_KbRdSsdhitSml = KbRdSsdhitSml;
		m_KbRdSsdhitMed = KbRdSsdhitMed;
		m_KbRdSsdhitLrg = KbRdSsdhitLrg;
		m_KbRdSsdhitHug = KbRdSsdhitHug;
		m_TmRdSsdhitSml = TmRdSsdhitSml;
		m_TmRdSsdhitMed = TmRdSsdhitMed;
		m_TmRdSsdhitLrg = TmRdSsdhitLrg;
		m_TmRdSsdhitHug = TmRdSsdhitHug;
		m_MPrtUtil = MPrtUtil;
		m_MHaUtil = MHaUtil;
		m_MImUtil = MImUtil;
		m_MDmUtil = MDmUtil;
		m_MBusUtil = MBusUtil;
		m_MHddUtil = MHddUtil;
		m_MActivity = MActivity;
	}

	/**
	 * Add non key values and their column as key-value pair to hashtable.
	 * This method is not part of interface.
	 * @param	htColsAndValues		Column name and column value pair.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// A field equal to the MIN_VALUE of its type is treated as unset and left out of the
		// table. That column then gets no value from this object on insert and stays unchanged on
		// update. The key columns TIME_ID, ZONE and ELEMENT_ID are not added here; each caller
		// adds them itself.
		if ( m_SnapshotId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf( m_SnapshotId ));
		if ( m_DevId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf( m_DevId ));
		if ( m_IntervalLen != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf( m_IntervalLen ));
		if ( m_SampleTime != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf( m_SampleTime ));
		if ( m_SampleNum != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf( m_SampleNum ));
		if ( m_RecId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf( m_RecId ));
		if ( m_NumVols != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf( m_NumVols ));
		if ( m_ReadIo != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf( m_ReadIo ));
		if ( m_WriteIo != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf( m_WriteIo ));
		if ( m_ReadHits != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("READ_HITS"), String.valueOf( m_ReadHits ));
		if ( m_WriteHits != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("WRITE_HITS"), String.valueOf( m_WriteHits ));
		if ( m_ReadKb != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf( m_ReadKb ));
		if ( m_WriteKb != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf( m_WriteKb ));
		if ( m_ReadTime != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf( m_ReadTime ));
		if ( m_WriteTime != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf( m_WriteTime ));
		if ( m_IoRdHitSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"), String.valueOf( m_IoRdHitSml ));
		if ( m_IoRdHitMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"), String.valueOf( m_IoRdHitMed ));
		if ( m_IoRdHitLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"), String.valueOf( m_IoRdHitLrg ));
		if ( m_IoRdHitHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"), String.valueOf( m_IoRdHitHug ));
		if ( m_IoRdMisSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"), String.valueOf( m_IoRdMisSml ));
		if ( m_IoRdMisMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"), String.valueOf( m_IoRdMisMed ));
		if ( m_IoRdMisLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"), String.valueOf( m_IoRdMisLrg ));
		if ( m_IoRdMisHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"), String.valueOf( m_IoRdMisHug ));
		if ( m_IoWrHitSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"), String.valueOf( m_IoWrHitSml ));
		if ( m_IoWrHitMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"), String.valueOf( m_IoWrHitMed ));
		if ( m_IoWrHitLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"), String.valueOf( m_IoWrHitLrg ));
		if ( m_IoWrHitHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"), String.valueOf( m_IoWrHitHug ));
		if ( m_IoWrMisSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"), String.valueOf( m_IoWrMisSml ));
		if ( m_IoWrMisMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"), String.valueOf( m_IoWrMisMed ));
		if ( m_IoWrMisLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"), String.valueOf( m_IoWrMisLrg ));
		if ( m_IoWrMisHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"), String.valueOf( m_IoWrMisHug ));
		if ( m_KbRdHitSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"), String.valueOf( m_KbRdHitSml ));
		if ( m_KbRdHitMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"), String.valueOf( m_KbRdHitMed ));
		if ( m_KbRdHitLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"), String.valueOf( m_KbRdHitLrg ));
		if ( m_KbRdHitHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"), String.valueOf( m_KbRdHitHug ));
		if ( m_KbRdMisSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"), String.valueOf( m_KbRdMisSml ));
		if ( m_KbRdMisMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"), String.valueOf( m_KbRdMisMed ));
		if ( m_KbRdMisLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"), String.valueOf( m_KbRdMisLrg ));
		if ( m_KbRdMisHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"), String.valueOf( m_KbRdMisHug ));
		if ( m_KbWrHitSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"), String.valueOf( m_KbWrHitSml ));
		if ( m_KbWrHitMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"), String.valueOf( m_KbWrHitMed ));
		if ( m_KbWrHitLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"), String.valueOf( m_KbWrHitLrg ));
		if ( m_KbWrHitHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"), String.valueOf( m_KbWrHitHug ));
		if ( m_KbWrMisSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"), String.valueOf( m_KbWrMisSml ));
		if ( m_KbWrMisMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"), String.valueOf( m_KbWrMisMed ));
		if ( m_KbWrMisLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"), String.valueOf( m_KbWrMisLrg ));
		if ( m_KbWrMisHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"), String.valueOf( m_KbWrMisHug ));
		if ( m_TmRdHitSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"), String.valueOf( m_TmRdHitSml ));
		if ( m_TmRdHitMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"), String.valueOf( m_TmRdHitMed ));
		if ( m_TmRdHitLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"), String.valueOf( m_TmRdHitLrg ));
		if ( m_TmRdHitHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"), String.valueOf( m_TmRdHitHug ));
		if ( m_TmRdMisSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"), String.valueOf( m_TmRdMisSml ));
		if ( m_TmRdMisMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"), String.valueOf( m_TmRdMisMed ));
		if ( m_TmRdMisLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"), String.valueOf( m_TmRdMisLrg ));
		if ( m_TmRdMisHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"), String.valueOf( m_TmRdMisHug ));
		if ( m_TmWrHitSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"), String.valueOf( m_TmWrHitSml ));
		if ( m_TmWrHitMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"), String.valueOf( m_TmWrHitMed ));
		if ( m_TmWrHitLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"), String.valueOf( m_TmWrHitLrg ));
		if ( m_TmWrHitHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"), String.valueOf( m_TmWrHitHug ));
		if ( m_TmWrMisSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"), String.valueOf( m_TmWrMisSml ));
		if ( m_TmWrMisMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"), String.valueOf( m_TmWrMisMed ));
		if ( m_TmWrMisLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"), String.valueOf( m_TmWrMisLrg ));
		if ( m_TmWrMisHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"), String.valueOf( m_TmWrMisHug ));
		if ( m_ReadSsdHits != Double.MIN_VALUE ) htColsAndValues.put(getColumnInfo("READ_SSD_HITS"), String.valueOf( m_ReadSsdHits ));
		if ( m_IoRdSsdhitSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"), String.valueOf( m_IoRdSsdhitSml ));
		if ( m_IoRdSsdhitMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"), String.valueOf( m_IoRdSsdhitMed ));
		if ( m_IoRdSsdhitLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"), String.valueOf( m_IoRdSsdhitLrg ));
		if ( m_IoRdSsdhitHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"), String.valueOf( m_IoRdSsdhitHug ));
		if ( m_KbRdSsdhitSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"), String.valueOf( m_KbRdSsdhitSml ));
		if ( m_KbRdSsdhitMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"), String.valueOf( m_KbRdSsdhitMed ));
		if ( m_KbRdSsdhitLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"), String.valueOf( m_KbRdSsdhitLrg ));
		if ( m_KbRdSsdhitHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"), String.valueOf( m_KbRdSsdhitHug ));
		if ( m_TmRdSsdhitSml != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"), String.valueOf( m_TmRdSsdhitSml ));
		if ( m_TmRdSsdhitMed != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"), String.valueOf( m_TmRdSsdhitMed ));
		if ( m_TmRdSsdhitLrg != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"), String.valueOf( m_TmRdSsdhitLrg ));
		if ( m_TmRdSsdhitHug != Short.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"), String.valueOf( m_TmRdSsdhitHug ));
		if ( m_MPrtUtil != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("M_PRT_UTIL"), String.valueOf( m_MPrtUtil ));
		if ( m_MHaUtil != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("M_HA_UTIL"), String.valueOf( m_MHaUtil ));
		if ( m_MImUtil != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("M_IM_UTIL"), String.valueOf( m_MImUtil ));
		if ( m_MDmUtil != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("M_DM_UTIL"), String.valueOf( m_MDmUtil ));
		if ( m_MBusUtil != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("M_BUS_UTIL"), String.valueOf( m_MBusUtil ));
		if ( m_MHddUtil != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("M_HDD_UTIL"), String.valueOf( m_MHddUtil ));
		if ( m_MActivity != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("M_ACTIVITY"), String.valueOf( m_MActivity ));
	}

	/**
	 * Insert a row into T_PRF_T_XIV_POOL table for the object.
	 * @param	con		Connection to DB.
	 * @return	true for successful insert, false otherwise.
	 * @throws	SQLException 	Input parameter is null or SQL exception
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is a shared field, so it is cleared first. Otherwise columns from an
		// earlier call on this object would be inserted as well.
		htColsAndValues.clear();
		// TIME_ID, ZONE and ELEMENT_ID form the row key. An insert fails with SQLException before
		// any database call if one of them still holds its MIN_VALUE marker.
		if ( m_TimeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key " + "TIME_ID" + " not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf( m_TimeId ));
		if ( m_Zone == Short.MIN_VALUE ) throw new SQLException("ERROR: key " + "ZONE" + " not found");
		htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf( m_Zone ));
		if ( m_ElementId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf( m_ElementId ));
		// Non-key columns are added after the keys. Unset non-key columns are omitted from the
		// insert.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_XIV_POOL", con, htColsAndValues);
	}

	/**
	 * Insert a row into T_PRF_T_XIV_POOL table.
	 * @param	con 	Connection to DB
	 * @param	htinput Hashtable holding column name and column value pair
	 * @return	true for successful insert, false otherwise.
	 * @throws	SQLException	Input parameter is null or SQL exception
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// Only the presence of the three key columns is checked. Other entries are passed to the
		// insert exactly as given.
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
		if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		return DBQueryAssistant.performInsert("T_PRF_T_XIV_POOL", con, htinput);
	}

	/**
	 * Update a row of T_PRF_T_XIV_POOL table for this object.
	 * @param	con Connection to DB.
	 * @return	number of rows modified.
	 * @throws	SQLException Input parameter is null or SQL exception
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared tables are cleared so that values from an earlier call cannot reach the SET
		// list or the WHERE clause.
		htColsAndValues.clear();
		htWhereClause.clear();
		// The three key fields go only into the WHERE clause, so this method never changes a key
		// column.
		if ( m_TimeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key " + "TIME_ID" + " not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf( m_TimeId ));
		if ( m_Zone == Short.MIN_VALUE ) throw new SQLException("ERROR: key " + "ZONE" + " not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf( m_Zone ));
		if ( m_ElementId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf( m_ElementId ));
		setNonKeyValues(htColsAndValues);
		
		// The WHERE clause always holds three keys at this point, because each missing key has
		// already thrown.
		if(htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// Returns the number of rows changed. A return of 0 means no row matched the three key
		// values.
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_POOL", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Update using caller-supplied values. The key columns are copied from htinput into the WHERE
	 * clause.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		
		if(htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// htinput is passed whole as the SET list, key columns included, so the keys are written
		// back with the same values they are matched on.
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_POOL", con, htinput, htWhereClause);
	}

	/**
	 * Delete a row of T_PRF_T_XIV_POOL table for this object.
	 * @param	con Connection to DB.
	 * @return	number of rows deleted.
	 * @throws	SQLException
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Only the where clause is needed here. It is cleared so that keys from an earlier call
		// cannot narrow or widen the delete.
		htWhereClause.clear();
		if ( m_TimeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key " + "TIME_ID" + " not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf( m_TimeId ));
		if ( m_Zone == Short.MIN_VALUE ) throw new SQLException("ERROR: key " + "ZONE" + " not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf( m_Zone ));
		if ( m_ElementId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf( m_ElementId ));
		
		if(htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// Deletes at most the rows matching all three keys and returns how many were removed.
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_POOL", con, htWhereClause);
	}

	/**
	 * Delete a row of T_PRF_T_XIV_POOL table.
	 * @param	con		Connection to DB
	 * @param	htinput Hashtable holding column name and column value pair
	 * @return	number of rows deleted.
	 * @throws	SQLException	Input parameter is null or SQL exception
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		// Entries in htinput other than the three keys are ignored. Only the keys reach the WHERE
		// clause.
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		
		if(htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_POOL", con, htWhereClause);
	}

	/**
	 * Retrieve a row into the object of TXivPool from T_PRF_T_XIV_POOL table.
	 * @param	con 	Connection to DB
	 * @return	true for successful retrieval, false otherwise
	 * @throws	SQLException	Input parameter is null or SQL exception
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// This object's key fields must be set before the call. On success, every field is
		// overwritten from the matching row.
		htWhereClause.clear();
		if ( m_TimeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key " + "TIME_ID" + " not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf( m_TimeId ));
		if ( m_Zone == Short.MIN_VALUE ) throw new SQLException("ERROR: key " + "ZONE" + " not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf( m_Zone ));
		if ( m_ElementId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf( m_ElementId ));
		
		if(htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		boolean res      = false;
		try {
			// null is passed as the column list, and setFields() reads every column of the table.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_POOL", con, htWhereClause, null);
			// Only the first matching row is used. When no row matches, the object is left
			// unchanged and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);			
				res = true;		
			}
		} finally {
			// The statement is closed even if next() or setFields() throws. When no result set was
			// obtained, there is nothing to close.
			if (DBrs != null) {
				(DBrs.getStatement()).close();
			}
		}
		return res;
	}

	/**
	 * Retrieve a row of T_PRF_T_XIV_POOL table.
	 * @param	con		Connection to DB.
	 * @param	htinput Hashtable holding column name and column value pair.
	 * @return	an instance of TXivPool for successful retrieval, null otherwise.
	 * @throws	SQLException	Input parameter is null or SQL exception
	 */
	public static TXivPool retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
		// A local where table is used because this method is static and cannot use the instance
		// field.
		Hashtable htWhereClause = new Hashtable();
		TXivPool el = null;
		if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		
		if(htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_POOL", con, htWhereClause, null);
			// Returns null when no row matches the keys. Otherwise it returns a new object filled
			// from the first row.
			if (DBrs.next()) {
				el = new TXivPool();
				el.setFields(con, DBrs);			
			}
		} finally {
			if (DBrs != null) {
				(DBrs.getStatement()).close();
			}
		}
		return el;
	}

	/**
	 * Update a row of T_PRF_T_XIV_POOL table.
	 * @param	con				Connection to DB
	 * @param	htinput			Hashtable holding column name and column value pair containing non-key values
	 * @param	htWhereClause	Hashtable holding column name and column value pair containing key values
	 * @return	number of rows modified.
	 * @throws	SQLException	Input parameter is null or SQL exception
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// The where clause is passed through as given, so its contents decide which rows change.
		// An empty table is not rejected here.
		if ((con == null) || (htinput == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_POOL", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the given where clause. Nothing here requires the key columns to
	 * be present.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if ((con==null)||(htWhereClause==null)) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_POOL", con, htWhereClause);
	}	

	/**
	 * Fill up the fields of this object with the corresponding values in DBResultSet.
	 * @param	DBrs	Dabase result set.
	 * @throws	SQLException
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Reads every column of T_PRF_T_XIV_POOL by name. The result set must include all of them,
		// so a cursor opened with a narrower column list cannot be read through this method.
		setTimeId( DBrs.getInt ("TIME_ID") );
		setSnapshotId( DBrs.getInt ("SNAPSHOT_ID") );
		setDevId( DBrs.getInt ("DEV_ID") );
		setElementId( DBrs.getInt ("ELEMENT_ID") );
		setIntervalLen( DBrs.getInt ("INTERVAL_LEN") );
		setZone( DBrs.getShort ("ZONE") );
		setSampleTime( DBrs.getShort ("SAMPLE_TIME") );
		setSampleNum( DBrs.getShort ("SAMPLE_NUM") );
		setRecId( DBrs.getInt ("REC_ID") );
		setNumVols( DBrs.getInt ("NUM_VOLS") );
		setReadIo( DBrs.getDouble ("READ_IO") );
		setWriteIo( DBrs.getDouble ("WRITE_IO") );
		setReadHits( DBrs.getDouble ("READ_HITS") );
		setWriteHits( DBrs.getDouble ("WRITE_HITS") );
		setReadKb( DBrs.getDouble ("READ_KB") );
		setWriteKb( DBrs.getDouble ("WRITE_KB") );
		setReadTime( DBrs.getDouble ("READ_TIME") );
		setWriteTime( DBrs.getDouble ("WRITE_TIME") );
		setIoRdHitSml( DBrs.getShort ("IO_RD_HIT_SML") );
		setIoRdHitMed( DBrs.getShort ("IO_RD_HIT_MED") );
		setIoRdHitLrg( DBrs.getShort ("IO_RD_HIT_LRG") );
		setIoRdHitHug( DBrs.getShort ("IO_RD_HIT_HUG") );
		setIoRdMisSml( DBrs.getShort ("IO_RD_MIS_SML") );
		setIoRdMisMed( DBrs.getShort ("IO_RD_MIS_MED") );
		setIoRdMisLrg( DBrs.getShort ("IO_RD_MIS_LRG") );
		setIoRdMisHug( DBrs.getShort ("IO_RD_MIS_HUG") );
		setIoWrHitSml( DBrs.getShort ("IO_WR_HIT_SML") );
		setIoWrHitMed( DBrs.getShort ("IO_WR_HIT_MED") );
		setIoWrHitLrg( DBrs.getShort ("IO_WR_HIT_LRG") );
		setIoWrHitHug( DBrs.getShort ("IO_WR_HIT_HUG") );
		setIoWrMisSml( DBrs.getShort ("IO_WR_MIS_SML") );
		setIoWrMisMed( DBrs.getShort ("IO_WR_MIS_MED") );
		setIoWrMisLrg( DBrs.getShort ("IO_WR_MIS_LRG") );
		setIoWrMisHug( DBrs.getShort ("IO_WR_MIS_HUG") );
		setKbRdHitSml( DBrs.getShort ("KB_RD_HIT_SML") );
		setKbRdHitMed( DBrs.getShort ("KB_RD_HIT_MED") );
		setKbRdHitLrg( DBrs.getShort ("KB_RD_HIT_LRG") );
		setKbRdHitHug( DBrs.getShort ("KB_RD_HIT_HUG") );
		setKbRdMisSml( DBrs.getShort ("KB_RD_MIS_SML") );
		setKbRdMisMed( DBrs.getShort ("KB_RD_MIS_MED") );
		setKbRdMisLrg( DBrs.getShort ("KB_RD_MIS_LRG") );
		setKbRdMisHug( DBrs.getShort ("KB_RD_MIS_HUG") );
		setKbWrHitSml( DBrs.getShort ("KB_WR_HIT_SML") );
		setKbWrHitMed( DBrs.getShort ("KB_WR_HIT_MED") );
		setKbWrHitLrg( DBrs.getShort ("KB_WR_HIT_LRG") );
		setKbWrHitHug( DBrs.getShort ("KB_WR_HIT_HUG") );
		setKbWrMisSml( DBrs.getShort ("KB_WR_MIS_SML") );
		setKbWrMisMed( DBrs.getShort ("KB_WR_MIS_MED") );
		setKbWrMisLrg( DBrs.getShort ("KB_WR_MIS_LRG") );
		setKbWrMisHug( DBrs.getShort ("KB_WR_MIS_HUG") );
		setTmRdHitSml( DBrs.getShort ("TM_RD_HIT_SML") );
		setTmRdHitMed( DBrs.getShort ("TM_RD_HIT_MED") );
		setTmRdHitLrg( DBrs.getShort ("TM_RD_HIT_LRG") );
		setTmRdHitHug( DBrs.getShort ("TM_RD_HIT_HUG") );
		setTmRdMisSml( DBrs.getShort ("TM_RD_MIS_SML") );
		setTmRdMisMed( DBrs.getShort ("TM_RD_MIS_MED") );
		setTmRdMisLrg( DBrs.getShort ("TM_RD_MIS_LRG") );
		setTmRdMisHug( DBrs.getShort ("TM_RD_MIS_HUG") );
		setTmWrHitSml( DBrs.getShort ("TM_WR_HIT_SML") );
		setTmWrHitMed( DBrs.getShort ("TM_WR_HIT_MED") );
		setTmWrHitLrg( DBrs.getShort ("TM_WR_HIT_LRG") );
		setTmWrHitHug( DBrs.getShort ("TM_WR_HIT_HUG") );
		setTmWrMisSml( DBrs.getShort ("TM_WR_MIS_SML") );
		setTmWrMisMed( DBrs.getShort ("TM_WR_MIS_MED") );
		setTmWrMisLrg( DBrs.getShort ("TM_WR_MIS_LRG") );
		setTmWrMisHug( DBrs.getShort ("TM_WR_MIS_HUG") );
		setReadSsdHits( DBrs.getDouble ("READ_SSD_HITS") );
		setIoRdSsdhitSml( DBrs.getShort ("IO_RD_SSDHIT_SML") );
		setIoRdSsdhitMed( DBrs.getShort ("IO_RD_SSDHIT_MED") );
		setIoRdSsdhitLrg( DBrs.getShort ("IO_RD_SSDHIT_LRG") );
		setIoRdSsdhitHug( DBrs.getShort ("IO_RD_SSDHIT_HUG") );
		setKbRdSsdhitSml( DBrs.getShort ("KB_RD_SSDHIT_SML") );
		setKbRdSsdhitMed( DBrs.getShort ("KB_RD_SSDHIT_MED") );
		setKbRdSsdhitLrg( DBrs.getShort ("KB_RD_SSDHIT_LRG") );
		setKbRdSsdhitHug( DBrs.getShort ("KB_RD_SSDHIT_HUG") );
		setTmRdSsdhitSml( DBrs.getShort ("TM_RD_SSDHIT_SML") );
		setTmRdSsdhitMed( DBrs.getShort ("TM_RD_SSDHIT_MED") );
		setTmRdSsdhitLrg( DBrs.getShort ("TM_RD_SSDHIT_LRG") );
		setTmRdSsdhitHug( DBrs.getShort ("TM_RD_SSDHIT_HUG") );
		setMPrtUtil( DBrs.getInt ("M_PRT_UTIL") );
		setMHaUtil( DBrs.getInt ("M_HA_UTIL") );
		setMImUtil( DBrs.getInt ("M_IM_UTIL") );
		setMDmUtil( DBrs.getInt ("M_DM_UTIL") );
		setMBusUtil( DBrs.getInt ("M_BUS_UTIL") );
		setMHddUtil( DBrs.getInt ("M_HDD_UTIL") );
		setMActivity( DBrs.getInt ("M_ACTIVITY") );

	}

	
}
