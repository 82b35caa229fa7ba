/*
 * Maps one row of T_PRF_XIV_MODULE, identified by TIME_ID and ELEMENT_ID, to an object whose int,
 * long and short fields hold the row's values, and moves it to and from the database through
 * DBQueryAssistant. The instance methods build column-to-value maps from the object's own fields,
 * in the inherited htColsAndValues and htWhereClause, and clear those maps at the start of each
 * call. The Hashtable overloads take such maps from the caller instead and check only that both
 * key columns are present. Reads go the other way: retrieve and the nested cursor hand a
 * DBResultSet row to setFields, which copies every column into the fields through the inherited
 * setters. A field equal to its type's MIN_VALUE counts as unset: an unset key makes the instance
 * insert, update, delete and retrieve throw SQLException, and an unset non-key value is left out
 * of the written columns.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXivModuleTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class XivModule extends TPrfXivModuleTable {

	/**
	 * Opens a cursor over T_PRF_XIV_MODULE rows matching the given where clause.
	 */
	public static XivModuleCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		// Only builds the cursor; the table name, where map and column list go unchanged to
		// DBCursor.
		return new XivModuleCursor(con, htWhereClause, columns);
	}

	/**
	 * Walks rows of T_PRF_XIV_MODULE chosen by the where map and offers two ways to read the
	 * current row: a fresh object on each call, or one reused object.
	 */
	public static class XivModuleCursor extends DBCursor {
        /**
         * Reused by getAttributes for every row, so each later getAttributes call overwrites it;
         * callers that keep several rows must use getObject or copy the values.
         */
        private XivModule element = new XivModule();
        /**
         * Kept so each row can be handed to setFields with the same connection the cursor was
         * opened on.
         */
        private DBConnection con;

        public XivModuleCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_PRF_XIV_MODULE", con, htWhereClause, columns);
            this.con = con;
        }
		/** Returns a new object filled from the current row. */
		public XivModule getObject() throws SQLException {
			// Stays null when the inherited result set is null, so callers must check the result
			// before using it.
			XivModule el = null;
			if (DBrs != null) {
				el = new XivModule();
				// Copies every column of the current row into the new object; setFields only reads
				// the row and does not move the cursor.
				el.setFields(con, DBrs);
			}
			return el;
		}
		/** Fills and returns the same reused object for the current row. */
		public XivModule getAttributes() throws SQLException {
			if (DBrs != null) {
				// Overwrites all fields of the shared instance, so a reference kept from an
				// earlier call now shows this row too.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public XivModule() {
		// Any field that is not set after this keeps whatever clear() leaves in it. The
		// persistence methods below throw unless m_TimeId and m_ElementId differ from
		// Integer.MIN_VALUE.
		clear();
	}
	/**
	 * Parameters follow the same column order that setFields reads, so a value passed one position
	 * off lands silently in the neighbouring column of the same type. Passing a type's MIN_VALUE
	 * for any field makes setNonKeyValues treat that field as unset.
	 */
	public  XivModule( int TimeId,                           int DevId,                           int ElementId,                      
				int IntervalLen,
                int NumVols,
                long ReadIo,
                long WriteIo,
                long ReadHits,
                long WriteHits,
                long ReadKb,
                long WriteKb,
                long ReadTime,
                long WriteTime,
                short IoRdHitSml,
                short IoRdHitMed, 
				short IoRdHitLrg,
                short IoRdHitHug,
                short IoRdMisSml,
                short IoRdMisMed,
                short IoRdMisLrg,    
                short IoRdMisHug,
                short IoWrHitSml, 
				short IoWrHitMed, 
				short IoWrHitLrg, 
				short IoWrHitHug, 
				short IoWrMisSml, 
				short IoWrMisMed,
				short IoWrMisLrg, 
				short  IoWrMisHug, 
				short KbRdHitSml, 
				short KbRdHitMed, 
				short KbRdHitLrg,
				short KbRdHitHug, 
				short KbRdMisSml, 
				short KbRdMisMed, 
				short KbRdMisLrg, 
				short KbRdMisHug, 
				short KbWrHitSml, 
				short KbWrHitMed, 
				short KbWrHitLrg, 
				short KbWrHitHug, 
				short KbWrMisSml, 
				short KbWrMisMed, 
				short KbWrMisLrg, 
				short KbWrMisHug, 
				short TmRdHitSml, 
				short TmRdHitMed, 
				short TmRdHitLrg, 
				short TmRdHitHug, 
				short TmRdMisSml, 
				short TmRdMisMed,
					short TmRdMisLrg,
					short TmRdMisHug,
					short TmWrHitSml,
					short TmWrHitMed,
					short TmWrHitLrg,
					short TmWrHitHug,
					short TmWrMisSml,
					short TmWrMisMed,
					short TmWrMisLrg,
					short TmWrMisHug,
					long ReadSsdHits,
					short IoRdSsdhitSml,
					short IoRdSsdhitMed,
					short IoRdSsdhitLrg,
					short IoRdSsdhitHug,
					short KbRdSsdhitSml,
					short KbRdSsdhitMed,
					short KbRdSsdhitLrg,
					short KbRdSsdhitHug,
					short TmRdSsdhitSml,
					short TmRdSsdhitMed,
					short TmRdSsdhitLrg,
					short TmRdSsdhitHug,
					
					short MCpuUtil)
	{
		// Resets inherited state first; every parameter is then assigned below, so for all listed
		// fields the later assignments are what remain.
		clear();	
		// TIME_ID and ELEMENT_ID are the key columns used by every lookup below; DEV_ID, assigned
		// between them, is an ordinary column that setNonKeyValues writes.
		m_TimeId = TimeId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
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
		m_MCpuUtil = MCpuUtil;
	}
	
	// Fields still holding their type's MIN_VALUE are treated as unset and skipped.
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Each block follows the same pattern: compare the field to its sentinel, turn it into
		// text with String.valueOf, and store it under the descriptor from getColumnInfo. For
		// example, m_DevId = 3 puts "3", while m_DevId = Integer.MIN_VALUE adds nothing, so DEV_ID
		// is missing from the map. A real value equal to the sentinel is treated the same way as
		// unset.
		if (m_DevId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEV_ID"), String
					.valueOf(m_DevId));
		}
		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String
					.valueOf(m_IntervalLen));
		}
		if (m_NumVols != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NUM_VOLS"), String
					.valueOf(m_NumVols));
		}
		// Long columns compare against Long.MIN_VALUE; every other long value, including zero and
		// other negatives, is written.
		if (m_ReadIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_IO"), String
					.valueOf(m_ReadIo));
		}
		if (m_WriteIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String
					.valueOf(m_WriteIo));
		}
		if (m_ReadHits != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_HITS"), String
					.valueOf(m_ReadHits));
		}
		if (m_WriteHits != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_HITS"), String
					.valueOf(m_WriteHits));
		}
		if (m_ReadKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_KB"), String
					.valueOf(m_ReadKb));
		}
		if (m_WriteKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_KB"), String
					.valueOf(m_WriteKb));
		}
		if (m_ReadTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_TIME"), String
					.valueOf(m_ReadTime));
		}
		if (m_WriteTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_TIME"), String
					.valueOf(m_WriteTime));
		}
		// The short columns compare against Short.MIN_VALUE (-32768). Every value from -32767 to
		// 32767 is written, so zero and the other negative values still reach the map.
		if (m_IoRdHitSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"), String
					.valueOf(m_IoRdHitSml));
		}
		if (m_IoRdHitMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"), String
					.valueOf(m_IoRdHitMed));
		} 
		if (m_IoRdHitLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"), String
					.valueOf(m_IoRdHitLrg));
		}
		if (m_IoRdHitHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"), String
					.valueOf(m_IoRdHitHug));
		}
		if (m_IoRdMisSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"), String
					.valueOf(m_IoRdMisSml));
		}		
		if (m_IoRdMisMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"), String
					.valueOf(m_IoRdMisMed));
		}		
		if (m_IoRdMisLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"), String
					.valueOf(m_IoRdMisLrg));
		}
		if (m_IoRdMisHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"), String
					.valueOf(m_IoRdMisHug));
		}
		if (m_IoWrHitSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"), String
					.valueOf(m_IoWrHitSml));
		}
		if (m_IoWrHitMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"), String
					.valueOf(m_IoWrHitMed));
		}
		if (m_IoWrHitLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"), String
					.valueOf(m_IoWrHitLrg));
		}		
		if (m_IoWrHitHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"), String
					.valueOf(m_IoWrHitHug));
		}		
		if (m_IoWrMisSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"), String
					.valueOf(m_IoWrMisSml));
		}
		if (m_IoWrMisMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"), String
					.valueOf(m_IoWrMisMed));
		}
		if (m_IoWrMisLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"), String
					.valueOf(m_IoWrMisLrg));
		}
		if (m_IoWrMisHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"), String
					.valueOf(m_IoWrMisHug));
		}
		if (m_KbRdHitSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"), String
					.valueOf(m_KbRdHitSml));
		}	
		if (m_KbRdHitMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"), String
					.valueOf(m_KbRdHitMed));
		}
		if (m_KbRdHitLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"), String
					.valueOf(m_KbRdHitLrg));
		}
		if (m_KbRdHitHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"), String
					.valueOf(m_KbRdHitHug));
		}		
		if (m_KbRdMisSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"), String
					.valueOf(m_KbRdMisSml));
		}	
		if (m_KbRdMisMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"), String
					.valueOf(m_KbRdMisMed));
		}
		if (m_KbRdMisLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"), String
					.valueOf(m_KbRdMisLrg));
		}	
		if (m_KbRdMisHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"), String
					.valueOf(m_KbRdMisHug));
		}
		if (m_KbWrHitSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"), String
					.valueOf(m_KbWrHitSml));
		}
		if (m_KbWrHitMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"), String
					.valueOf(m_KbWrHitMed));
		}
		if (m_KbWrHitLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"), String
					.valueOf(m_KbWrHitLrg));
		}	
		if (m_KbWrHitHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"), String
					.valueOf(m_KbWrHitHug));
		}
		if (m_KbWrMisSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"), String
					.valueOf(m_KbWrMisSml));
		}
		if (m_KbWrMisMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"), String
					.valueOf(m_KbWrMisMed));
		}
		if (m_KbWrMisLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"), String
					.valueOf(m_KbWrMisLrg));
		}
		if (m_KbWrMisHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"), String
					.valueOf(m_KbWrMisHug));
		}
		if (m_TmRdHitSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"), String
					.valueOf(m_TmRdHitSml));
		}	
		if (m_TmRdHitMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"), String
					.valueOf(m_TmRdHitMed));
		}		
		if (m_TmRdHitLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"), String
					.valueOf(m_TmRdHitLrg));
		}		
		if (m_TmRdHitHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"), String
					.valueOf(m_TmRdHitHug));
		}
		if (m_TmRdMisSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"), String
					.valueOf(m_TmRdMisSml));
		}
		if (m_TmRdMisMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"), String
					.valueOf(m_TmRdMisMed));
		}
		if (m_TmRdMisLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"), String
					.valueOf(m_TmRdMisLrg));
		}		
		if (m_TmRdMisHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"), String
					.valueOf(m_TmRdMisHug));
		}		
		if (m_TmWrHitSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"), String
					.valueOf(m_TmWrHitSml));
		}
		if (m_TmWrHitMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"), String
					.valueOf(m_TmWrHitMed));
		}
		if (m_TmWrHitLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"), String
					.valueOf(m_TmWrHitLrg));
		}
		if (m_TmWrHitHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"), String
					.valueOf(m_TmWrHitHug));
		}
		if (m_TmWrMisSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"), String
					.valueOf(m_TmWrMisSml));
		}
		if (m_TmWrMisMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"), String
					.valueOf(m_TmWrMisMed));
		}
		if (m_TmWrMisLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"), String
					.valueOf(m_TmWrMisLrg));			
		}		
		if (m_TmWrMisHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"), String
					.valueOf(m_TmWrMisHug));
		}
		// READ_SSD_HITS is a long, unlike the short SSD columns around it, so its sentinel is
		// Long.MIN_VALUE.
		if (m_ReadSsdHits != Long.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("READ_SSD_HITS"), String
					.valueOf(m_ReadSsdHits));
		}
		if (m_IoRdSsdhitSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"), String
					.valueOf(m_IoRdSsdhitSml));
		}
		if (m_IoRdSsdhitMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"), String
					.valueOf(m_IoRdSsdhitMed));
		}
		if (m_IoRdSsdhitLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"), String
					.valueOf(m_IoRdSsdhitLrg));
		}		
		if (m_IoRdSsdhitHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"), String
					.valueOf(m_IoRdSsdhitHug));
		}
		if (m_KbRdSsdhitSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"), String
					.valueOf(m_KbRdSsdhitSml));
		}	
		if (m_KbRdSsdhitMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"), String
					.valueOf(m_KbRdSsdhitMed));
		}
		if (m_KbRdSsdhitLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"), String
					.valueOf(m_KbRdSsdhitLrg));
		}
		if (m_KbRdSsdhitHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"), String
					.valueOf(m_KbRdSsdhitHug));
		}	
		if (m_TmRdSsdhitSml != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"), String
					.valueOf(m_TmRdSsdhitSml));
		}		
		if (m_TmRdSsdhitMed != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"), String
					.valueOf(m_TmRdSsdhitMed));
		}		
		if (m_TmRdSsdhitLrg != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"), String
					.valueOf(m_TmRdSsdhitLrg));
		}	
		if (m_TmRdSsdhitHug != Short.MIN_VALUE ) {
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"), String
					.valueOf(m_TmRdSsdhitHug));
		}
		// The key columns are never added here, because the callers place them themselves: insert
		// puts them into the value map and update puts them into the where map.
		if (m_MCpuUtil !=Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("M_CPU_UTIL"), String
					.valueOf(m_MCpuUtil));
		}
	 }

	/**
	 * Builds an insert map from this object's fields and returns what performInsert reports. For
	 * example, m_TimeId = 100, m_ElementId = 7, m_ReadIo = 500 and every other field at its
	 * MIN_VALUE give {TIME_ID:"100", ELEMENT_ID:"7", READ_IO:"500"}.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// The map is shared with update on this object; clearing it drops columns left over from
		// an earlier call, which would otherwise be inserted again.
		htColsAndValues.clear();
		
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException(
					"ERROR: key TIME_ID not found");
		}
		// Both keys go into the value map, since an insert has to supply them as column values.
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException(
					"ERROR: key ELEMENT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		
		// Non-key columns are added after both key checks pass, so a missing key throws before
		// they are gathered.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_XIV_MODULE", con,
				htColsAndValues);
	}
	
	/**
	 * Takes a ready map keyed by getColumnInfo descriptors and passes it on unchanged. Only the
	 * presence of the two keys is checked, not their values or the other entries, and this
	 * object's fields and shared maps are not used.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new java.sql.SQLException(
                    " ERROR: key TIME_ID not found");
		}
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new java.sql.SQLException(
                    " ERROR: key ELEMENT_ID not found");
		}
		return DBQueryAssistant.performInsert("T_PRF_XIV_MODULE", con,htinput);
	}

	/**
	 * Updates the row matching this object's keys and sets only the non-key fields that are not at
	 * MIN_VALUE; it returns performUpdate's count. Both shared maps are cleared because both are
	 * filled below.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException(
					"ERROR: key TIME_ID not found");
		}
		// Keys go only into the where map here, so this update never changes TIME_ID or
		// ELEMENT_ID.
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException(
					"ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		
		// If every non-key field is unset, htColsAndValues reaches performUpdate empty.
		setNonKeyValues(htColsAndValues);
		
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_PRF_XIV_MODULE", con,
				htColsAndValues, htWhereClause);
		
	}

	/**
	 * Copies the two key values from htinput into the where map but also leaves them in htinput,
	 * so they are passed as update values too. For example, htinput {TIME_ID:"100",
	 * ELEMENT_ID:"7", READ_IO:"9"} targets the row with TIME_ID 100 and ELEMENT_ID 7 and sends all
	 * three entries as new values.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// Only the where map is cleared; this overload does not use htColsAndValues.
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new java.sql.SQLException(
                    " ERROR: key TIME_ID not found");
		}
		// The value object from htinput is stored as it is, without the String.valueOf conversion
		// the field-based methods apply.
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput
				.get(getColumnInfo("TIME_ID")));
		
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new java.sql.SQLException(
                    " ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput
				.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_PRF_XIV_MODULE", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the rows matching this object's two key values and returns performDelete's result;
	 * non-key fields play no part.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException(
					"ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException(
					"ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_XIV_MODULE", con,
				htWhereClause);
	}

	/**
	 * Same key checks as the other Hashtable overloads. Every other entry of htinput is ignored,
	 * because only the two keys are copied into the where map.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new java.sql.SQLException(
                    " ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput
				.get(getColumnInfo("TIME_ID")));
		
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new java.sql.SQLException(
                    " ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput
				.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_XIV_MODULE", con,
				htWhereClause);
	}

	/**
	 * Looks up the row with this object's keys and, if one is found, overwrites every field from
	 * it and returns true. When no row matches it returns false and leaves the fields untouched.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException(
					"ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		
		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException(
					"ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		// Declared outside the try so the finally block can reach it. If performRetrieve throws,
		// it stays null and nothing is closed.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant
					.performRetrieve("T_PRF_XIV_MODULE", con, htWhereClause, null);
			// Only the first returned row is read; any further rows are ignored.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				// Runs whether or not a row was found or setFields threw, so the statement behind
				// the result set is closed on every path after a successful query.
				DBrs.getStatement().close();
			}
		}
		return res;

	}

	/**
	 * Static lookup that returns a new object for the first matching row, or null when none
	 * matches. The caller's htinput is only read, never changed.
	 */
	public static XivModule retrieve(DBConnection con, Hashtable htinput)
	throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
	
		// A local map, since a static method has no instance fields to use; it also means this
		// call cannot disturb any object's shared maps.
		Hashtable htWhereClause = new Hashtable();
		XivModule el = null;
		
		if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new java.sql.SQLException(
                    " ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new java.sql.SQLException(
                    " ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant
					.performRetrieve("T_PRF_XIV_MODULE", con, htWhereClause, null);
			// The object is created only when a row exists, which is how the null result for "not
			// found" arises.
			if (DBrs.next()) {
				el = new XivModule();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Passes both maps straight to performUpdate without any key check, so the where map can
	 * select any set of rows and htinput may also carry key columns.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_PRF_XIV_MODULE", con, htinput,
				htWhereClause);
	}

	/**
	 * Passes the where map straight to performDelete. Unlike delete, it does not require TIME_ID
	 * or ELEMENT_ID, so a map holding only DEV_ID is the whole condition.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		if (con == null || htWhereClause == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_PRF_XIV_MODULE", con,
				htWhereClause);
	}

	/**
	 * Reads each column of the current row by name and stores it through the inherited setters.
	 * The getter for each column (getInt, getLong or getShort) matches the type of its field. Both
	 * retrieve methods and the cursor rely on it, and it does not advance the row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		// The keys are read along with the other columns, so after a retrieve they hold the values
		// the database returned.
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setNumVols(DBrs.getInt("NUM_VOLS"));
		setReadIo(DBrs.getLong("READ_IO"));
		setWriteIo(DBrs.getLong("WRITE_IO"));
		setReadHits(DBrs.getLong("READ_HITS"));
		setWriteHits(DBrs.getLong("WRITE_HITS"));
		setReadKb(DBrs.getLong("READ_KB"));
		setWriteKb(DBrs.getLong("WRITE_KB"));
		setReadTime(DBrs.getLong("READ_TIME"));
		setWriteTime(DBrs.getLong("WRITE_TIME"));
		setIoRdHitSml(DBrs.getShort("IO_RD_HIT_SML"));
		setIoRdHitMed(DBrs.getShort("IO_RD_HIT_MED"));
		setIoRdHitLrg(DBrs.getShort("IO_RD_HIT_LRG"));
		setIoRdHitHug(DBrs.getShort("IO_RD_HIT_HUG"));
		setIoRdMisSml(DBrs.getShort("IO_RD_MIS_SML"));
		setIoRdMisMed(DBrs.getShort("IO_RD_MIS_MED"));
		setIoRdMisLrg(DBrs.getShort("IO_RD_MIS_LRG"));
		setIoRdMisHug(DBrs.getShort("IO_RD_MIS_HUG"));
		setIoWrHitSml(DBrs.getShort("IO_WR_HIT_SML"));
		setIoWrHitMed(DBrs.getShort("IO_WR_HIT_MED"));
		setIoWrHitLrg(DBrs.getShort("IO_WR_HIT_LRG"));
		setIoWrHitHug(DBrs.getShort("IO_WR_HIT_HUG"));
		setIoWrMisSml(DBrs.getShort("IO_WR_MIS_SML"));
		setIoWrMisMed(DBrs.getShort("IO_WR_MIS_MED"));
		setIoWrMisLrg(DBrs.getShort("IO_WR_MIS_LRG"));
		setIoWrMisHug(DBrs.getShort("IO_WR_MIS_HUG"));
		setKbRdHitSml(DBrs.getShort("KB_RD_HIT_SML"));
		setKbRdHitMed(DBrs.getShort("KB_RD_HIT_MED"));
		setKbRdHitLrg(DBrs.getShort("KB_RD_HIT_LRG"));
		setKbRdHitHug(DBrs.getShort("KB_RD_HIT_HUG"));
		setKbRdMisSml(DBrs.getShort("KB_RD_MIS_SML"));
		setKbRdMisMed(DBrs.getShort("KB_RD_MIS_MED"));
		setKbRdMisLrg(DBrs.getShort("KB_RD_MIS_LRG"));
		setKbRdMisHug(DBrs.getShort("KB_RD_MIS_HUG"));
		setKbWrHitSml(DBrs.getShort("KB_WR_HIT_SML"));
		setKbWrHitMed(DBrs.getShort("KB_WR_HIT_MED"));
		setKbWrHitLrg(DBrs.getShort("KB_WR_HIT_LRG"));
		setKbWrHitHug(DBrs.getShort("KB_WR_HIT_HUG"));
		setKbWrMisSml(DBrs.getShort("KB_WR_MIS_SML"));
		setKbWrMisMed(DBrs.getShort("KB_WR_MIS_MED"));
		setKbWrMisLrg(DBrs.getShort("KB_WR_MIS_LRG"));
		setKbWrMisHug(DBrs.getShort("KB_WR_MIS_HUG"));
		setTmRdHitSml(DBrs.getShort("TM_RD_HIT_SML"));
		setTmRdHitMed(DBrs.getShort("TM_RD_HIT_MED"));
		setTmRdHitLrg(DBrs.getShort("TM_RD_HIT_LRG"));
		setTmRdHitHug(DBrs.getShort("TM_RD_HIT_HUG"));
		setTmRdMisSml(DBrs.getShort("TM_RD_MIS_SML"));
		setTmRdMisMed(DBrs.getShort("TM_RD_MIS_MED"));
		setTmRdMisLrg(DBrs.getShort("TM_RD_MIS_LRG"));
		setTmRdMisHug(DBrs.getShort("TM_RD_MIS_HUG"));
		setTmWrHitSml(DBrs.getShort("TM_WR_HIT_SML"));
		setTmWrHitMed(DBrs.getShort("TM_WR_HIT_MED"));
		setTmWrHitLrg(DBrs.getShort("TM_WR_HIT_LRG"));
		setTmWrHitHug(DBrs.getShort("TM_WR_HIT_HUG"));
		setTmWrMisSml(DBrs.getShort("TM_WR_MIS_SML"));
		setTmWrMisMed(DBrs.getShort("TM_WR_MIS_MED"));
		setTmWrMisLrg(DBrs.getShort("TM_WR_MIS_LRG"));
		setTmWrMisHug(DBrs.getShort("TM_WR_MIS_HUG"));
		// READ_SSD_HITS is read with getLong, matching its long field, even though the columns
		// around it are read with getShort.
		setReadSsdHits(DBrs.getLong("READ_SSD_HITS"));
		setIoRdSsdhitSml(DBrs.getShort("IO_RD_SSDHIT_SML"));
		setIoRdSsdhitMed(DBrs.getShort("IO_RD_SSDHIT_MED"));
		setIoRdSsdhitLrg(DBrs.getShort("IO_RD_SSDHIT_LRG"));
		setIoRdSsdhitHug(DBrs.getShort("IO_RD_SSDHIT_HUG"));
		setKbRdSsdhitSml(DBrs.getShort("KB_RD_SSDHIT_SML"));
		setKbRdSsdhitMed(DBrs.getShort("KB_RD_SSDHIT_MED"));
		setKbRdSsdhitLrg(DBrs.getShort("KB_RD_SSDHIT_LRG"));
		setKbRdSsdhitHug(DBrs.getShort("KB_RD_SSDHIT_HUG"));
		setTmRdSsdhitSml(DBrs.getShort("TM_RD_SSDHIT_SML"));
		setTmRdSsdhitMed(DBrs.getShort("TM_RD_SSDHIT_MED"));
		setTmRdSsdhitLrg(DBrs.getShort("TM_RD_SSDHIT_LRG"));
		setTmRdSsdhitHug(DBrs.getShort("TM_RD_SSDHIT_HUG"));
		setMCpuUtil(DBrs.getShort("M_CPU_UTIL"));
	}
}
