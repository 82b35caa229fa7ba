/*
 * Maps one row of the T_PRF_T_XIV_SYSTEM table onto an object whose fields, column lookup, setters
 * and shared column/where hashtables come from TPrfTXivSystemTable. Instance methods take the
 * composite key TIME_ID, ZONE and ELEMENT_ID from the object's own fields, while the Hashtable
 * overloads take keys and values from the caller's table; all of them hand the finished hashtables
 * to DBQueryAssistant for the SQL work. Reading goes the other way: retrieve or the nested cursor
 * get a DBResultSet row, and setFields copies each column into the object. A field equal to its
 * type's MIN_VALUE counts as unset, so keys must be set before insert, update, delete or retrieve.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTXivSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The instance methods reuse the inherited htColsAndValues and htWhereClause, so one object must
 * not run two of these calls at once from different threads.
 */
public class TXivSystem extends TPrfTXivSystemTable
{

	/**
	 * Wraps a DBCursor over T_PRF_T_XIV_SYSTEM and turns the cursor's current row into TXivSystem
	 * objects; moving between rows is handled by DBCursor.
	 */
	public static class TXivSystemCursor extends DBCursor
	{
		/**
		 * One instance reused by getAttributes for every row, so each call overwrites what the
		 * last call returned.
		 */
		private TXivSystem element = new TXivSystem();
		/**
		 * Kept because setFields needs the connection along with the row.
		 */
		private DBConnection con;

		/**
		 * The where clause and the return column list go straight to DBCursor, which builds and
		 * runs the query on con.
		 */
		public TXivSystemCursor(DBConnection con, Hashtable htWhereClause,Vector vecReturnColumns) throws SQLException 
		{
			// The table name here must match the one used by insert, update, delete and retrieve
			// below.
			super("T_PRF_T_XIV_SYSTEM", con, htWhereClause,vecReturnColumns); 
			this.con = con;
		}
		/**
		 * Builds a new object from the current row on each call, so objects from earlier rows stay
		 * as they were; returns null when the cursor has no result set.
		 */
		public TXivSystem getObject() throws SQLException
		{
			TXivSystem el = null;
			// DBrs is the inherited result set; when it is null there is no row to read and the
			// method returns null instead of throwing.
			if(DBrs!=null)
			{
				el = new TXivSystem();
				el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * Cheaper than getObject since no object is created, but the returned reference is the
		 * same on every call: a caller that keeps it from row one will see row two's values after
		 * the next call.
		 */
		public TXivSystem getAttributes() throws SQLException
		{
			if(DBrs!=null)
			{
				// setFields reads every column by name, so the cursor's return column list must
				// include all columns that setFields reads, or the read will fail.
				element.setFields(con,DBrs);	
				return element;
			}
			return null;
		}
	}
	
	/**
	* Cursor w/ Object & Attributes
	* @param con A connected DBConnection
	* @param htWhereClause A Hashtable with WHERE and parameters to be filled (e.g. <i>COL_A=? AND COL_B=? ...</i>
	* needs two entries <i>COL_A</i> and <i>COL_B</i> and their values)
	* @throws SQLException Database error
	* @return Cursor
	*/
	public static TXivSystemCursor getCursor(DBConnection con, Hashtable htWhereClause,Vector vecReturnColumns) throws SQLException 
	{
		// Each call opens its own cursor over the table; the caller owns it and closes it through
		// DBCursor.
		return new TXivSystemCursor(con, htWhereClause,vecReturnColumns);
	}
	/**
	* Constructor
	*/
  public TXivSystem()
  {
  	// clear is inherited and runs before anything else, so a new object starts from whatever state
  	// clear sets for all fields.
  	clear();
  }

	/**
	* Constructor w/ all values set
	*/
  public TXivSystem(int TimeId, int SnapshotId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, int NumVols, double ReadIo, double WriteIo, double ReadHits, double WriteHits, double ReadKb, double WriteKb, double ReadTime, double WriteTime, short IoRdHitSml, short IoRdHitMed, short IoRdHitLrg, short IoRdHitHug, short IoRdMisSml, short IoRdMisMed, short IoRdMisLrg, short IoRdMisHug, short IoWrHitSml, short IoWrHitMed, short IoWrHitLrg, short IoWrHitHug, short IoWrMisSml, short IoWrMisMed, short IoWrMisLrg, short IoWrMisHug, short KbRdHitSml, short KbRdHitMed, short KbRdHitLrg, short KbRdHitHug, short KbRdMisSml, short KbRdMisMed, short KbRdMisLrg, short KbRdMisHug, short KbWrHitSml, short KbWrHitMed, short KbWrHitLrg, short KbWrHitHug, short KbWrMisSml, short KbWrMisMed, short KbWrMisLrg, short KbWrMisHug, short TmRdHitSml, short TmRdHitMed, short TmRdHitLrg, short TmRdHitHug, short TmRdMisSml, short TmRdMisMed, short TmRdMisLrg, short TmRdMisHug, short TmWrHitSml, short TmWrHitMed, short TmWrHitLrg, short TmWrHitHug, short TmWrMisSml, short TmWrMisMed, short TmWrMisLrg, short TmWrMisHug, double ReadSsdHits, short IoRdSsdhitSml, short IoRdSsdhitMed, short IoRdSsdhitLrg, short IoRdSsdhitHug, short KbRdSsdhitSml, short KbRdSsdhitMed, short KbRdSsdhitLrg, short KbRdSsdhitHug, short TmRdSsdhitSml, short TmRdSsdhitMed, short TmRdSsdhitLrg, short TmRdSsdhitHug, short MCpuUtil)
  {
    // clear runs first so any field the assignments below leave alone still gets the state clear
    // gives it; every parameter is then copied into its field as given, including a MIN_VALUE,
    // which later methods treat as unset.
    clear();    
    	// Parameter order here follows the table's column order in setFields, not the key order;
    	// TimeId, ElementId and Zone are the key columns checked by insert, update and delete.
    	this.m_TimeId = TimeId; 
	this.m_SnapshotId = SnapshotId; 
	this.m_ElementId = ElementId; 
	this.m_IntervalLen = IntervalLen; 
	this.m_Zone = Zone; 
	this.m_SampleTime = SampleTime; 
	this.m_SampleNum = SampleNum; 
	this.m_RecId = RecId; 
	this.m_NumVols = NumVols; 
	this.m_ReadIo = ReadIo; 
	this.m_WriteIo = WriteIo; 
	this.m_ReadHits = ReadHits; 
	this.m_WriteHits = WriteHits; 
	this.m_ReadKb = ReadKb; 
	this.m_WriteKb = WriteKb; 
	this.m_ReadTime = ReadTime; 
	this.m_WriteTime = WriteTime; 
	this.m_IoRdHitSml = IoRdHitSml; 
	this.m_IoRdHitMed = IoRdHitMed; 
	this.m_IoRdHitLrg = IoRdHitLrg; 
	this.m_IoRdHitHug = IoRdHitHug; 
	this.m_IoRdMisSml = IoRdMisSml; 
	this.m_IoRdMisMed = IoRdMisMed; 
	this.m_IoRdMisLrg = IoRdMisLrg; 
	this.m_IoRdMisHug = IoRdMisHug; 
	this.m_IoWrHitSml = IoWrHitSml; 
	this.m_IoWrHitMed = IoWrHitMed; 
	this.m_IoWrHitLrg = IoWrHitLrg; 
	this.m_IoWrHitHug = IoWrHitHug; 
	this.m_IoWrMisSml = IoWrMisSml; 
	this.m_IoWrMisMed = IoWrMisMed; 
	this.m_IoWrMisLrg = IoWrMisLrg; 
	this.m_IoWrMisHug = IoWrMisHug; 
	this.m_KbRdHitSml = KbRdHitSml; 
	this.m_KbRdHitMed = KbRdHitMed; 
	this.m_KbRdHitLrg = KbRdHitLrg; 
	this.m_KbRdHitHug = KbRdHitHug; 
	this.m_KbRdMisSml = KbRdMisSml; 
	this.m_KbRdMisMed = KbRdMisMed; 
	this.m_KbRdMisLrg = KbRdMisLrg; 
	this.m_KbRdMisHug = KbRdMisHug; 
	this.m_KbWrHitSml = KbWrHitSml; 
	this.m_KbWrHitMed = KbWrHitMed; 
	this.m_KbWrHitLrg = KbWrHitLrg; 
	this.m_KbWrHitHug = KbWrHitHug; 
	this.m_KbWrMisSml = KbWrMisSml; 
	this.m_KbWrMisMed = KbWrMisMed; 
	this.m_KbWrMisLrg = KbWrMisLrg; 
	this.m_KbWrMisHug = KbWrMisHug; 
	this.m_TmRdHitSml = TmRdHitSml; 
	this.m_TmRdHitMed = TmRdHitMed; 
	this.m_TmRdHitLrg = TmRdHitLrg; 
	this.m_TmRdHitHug = TmRdHitHug; 
	this.m_TmRdMisSml = TmRdMisSml; 
	this.m_TmRdMisMed = TmRdMisMed; 
	this.m_TmRdMisLrg = TmRdMisLrg; 
	this.m_TmRdMisHug = TmRdMisHug; 
	this.m_TmWrHitSml = TmWrHitSml; 
	this.m_TmWrHitMed = TmWrHitMed; 
	this.m_TmWrHitLrg = TmWrHitLrg; 
	this.m_TmWrHitHug = TmWrHitHug; 
	this.m_TmWrMisSml = TmWrMisSml; 
	this.m_TmWrMisMed = TmWrMisMed; 
	this.m_TmWrMisLrg = TmWrMisLrg; 
	this.m_TmWrMisHug = TmWrMisHug; 
	this.m_ReadSsdHits = ReadSsdHits; 
	this.m_IoRdSsdhitSml = IoRdSsdhitSml; 
	this.m_IoRdSsdhitMed = IoRdSsdhitMed; 
	this.m_IoRdSsdhitLrg = IoRdSsdhitLrg; 
	this.m_IoRdSsdhitHug = IoRdSsdhitHug; 
	this.m_KbRdSsdhitSml = KbRdSsdhitSml; 
	this.m_KbRdSsdhitMed = KbRdSsdhitMed; 
	this.m_KbRdSsdhitLrg = KbRdSsdhitLrg; 
	this.m_KbRdSsdhitHug = KbRdSsdhitHug; 
	this.m_TmRdSsdhitSml = TmRdSsdhitSml; 
	this.m_TmRdSsdhitMed = TmRdSsdhitMed; 
	this.m_TmRdSsdhitLrg = TmRdSsdhitLrg; 
	this.m_TmRdSsdhitHug = TmRdSsdhitHug; 
	this.m_MCpuUtil = MCpuUtil; 

    
  }

	/**
	 * Puts each non-key field that is set into the given table, keyed by getColumnInfo for the
	 * column and stored as text via String.valueOf. An unset field is skipped, so its column is
	 * left out of the statement entirely. For example, with m_NumVols = 12 and m_ReadIo unset, the
	 * table gains NUM_VOLS mapped to "12" and no READ_IO entry.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Int columns use Integer.MIN_VALUE as their unset marker, matching the key checks in
		// insert and update.
		if(this.m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));
		if(this.m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(this.m_IntervalLen));
		// Short columns such as SAMPLE_TIME compare against Short.MIN_VALUE; a field set to
		// exactly that value is treated as unset and dropped.
		if(this.m_SampleTime != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(this.m_SampleTime));
		if(this.m_SampleNum != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(this.m_SampleNum));
		if(this.m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(this.m_RecId));
		if(this.m_NumVols != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(this.m_NumVols));
		// Double columns compare against Double.MIN_VALUE; any other value, such as 1.5, is
		// written as the text "1.5".
		if(this.m_ReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(this.m_ReadIo));
		if(this.m_WriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(this.m_WriteIo));
		if(this.m_ReadHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_HITS"), String.valueOf(this.m_ReadHits));
		if(this.m_WriteHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_HITS"), String.valueOf(this.m_WriteHits));
		if(this.m_ReadKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(this.m_ReadKb));
		if(this.m_WriteKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(this.m_WriteKb));
		if(this.m_ReadTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(this.m_ReadTime));
		if(this.m_WriteTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(this.m_WriteTime));
		if(this.m_IoRdHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"), String.valueOf(this.m_IoRdHitSml));
		if(this.m_IoRdHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"), String.valueOf(this.m_IoRdHitMed));
		if(this.m_IoRdHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"), String.valueOf(this.m_IoRdHitLrg));
		if(this.m_IoRdHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"), String.valueOf(this.m_IoRdHitHug));
		if(this.m_IoRdMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"), String.valueOf(this.m_IoRdMisSml));
		if(this.m_IoRdMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"), String.valueOf(this.m_IoRdMisMed));
		if(this.m_IoRdMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"), String.valueOf(this.m_IoRdMisLrg));
		if(this.m_IoRdMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"), String.valueOf(this.m_IoRdMisHug));
		if(this.m_IoWrHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"), String.valueOf(this.m_IoWrHitSml));
		if(this.m_IoWrHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"), String.valueOf(this.m_IoWrHitMed));
		if(this.m_IoWrHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"), String.valueOf(this.m_IoWrHitLrg));
		if(this.m_IoWrHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"), String.valueOf(this.m_IoWrHitHug));
		if(this.m_IoWrMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"), String.valueOf(this.m_IoWrMisSml));
		if(this.m_IoWrMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"), String.valueOf(this.m_IoWrMisMed));
		if(this.m_IoWrMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"), String.valueOf(this.m_IoWrMisLrg));
		if(this.m_IoWrMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"), String.valueOf(this.m_IoWrMisHug));
		if(this.m_KbRdHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"), String.valueOf(this.m_KbRdHitSml));
		if(this.m_KbRdHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"), String.valueOf(this.m_KbRdHitMed));
		if(this.m_KbRdHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"), String.valueOf(this.m_KbRdHitLrg));
		if(this.m_KbRdHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"), String.valueOf(this.m_KbRdHitHug));
		if(this.m_KbRdMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"), String.valueOf(this.m_KbRdMisSml));
		if(this.m_KbRdMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"), String.valueOf(this.m_KbRdMisMed));
		if(this.m_KbRdMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"), String.valueOf(this.m_KbRdMisLrg));
		if(this.m_KbRdMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"), String.valueOf(this.m_KbRdMisHug));
		if(this.m_KbWrHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"), String.valueOf(this.m_KbWrHitSml));
		if(this.m_KbWrHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"), String.valueOf(this.m_KbWrHitMed));
		if(this.m_KbWrHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"), String.valueOf(this.m_KbWrHitLrg));
		if(this.m_KbWrHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"), String.valueOf(this.m_KbWrHitHug));
		if(this.m_KbWrMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"), String.valueOf(this.m_KbWrMisSml));
		if(this.m_KbWrMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"), String.valueOf(this.m_KbWrMisMed));
		if(this.m_KbWrMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"), String.valueOf(this.m_KbWrMisLrg));
		if(this.m_KbWrMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"), String.valueOf(this.m_KbWrMisHug));
		if(this.m_TmRdHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"), String.valueOf(this.m_TmRdHitSml));
		if(this.m_TmRdHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"), String.valueOf(this.m_TmRdHitMed));
		if(this.m_TmRdHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"), String.valueOf(this.m_TmRdHitLrg));
		if(this.m_TmRdHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"), String.valueOf(this.m_TmRdHitHug));
		if(this.m_TmRdMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"), String.valueOf(this.m_TmRdMisSml));
		if(this.m_TmRdMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"), String.valueOf(this.m_TmRdMisMed));
		if(this.m_TmRdMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"), String.valueOf(this.m_TmRdMisLrg));
		if(this.m_TmRdMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"), String.valueOf(this.m_TmRdMisHug));
		if(this.m_TmWrHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"), String.valueOf(this.m_TmWrHitSml));
		if(this.m_TmWrHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"), String.valueOf(this.m_TmWrHitMed));
		if(this.m_TmWrHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"), String.valueOf(this.m_TmWrHitLrg));
		if(this.m_TmWrHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"), String.valueOf(this.m_TmWrHitHug));
		if(this.m_TmWrMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"), String.valueOf(this.m_TmWrMisSml));
		if(this.m_TmWrMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"), String.valueOf(this.m_TmWrMisMed));
		if(this.m_TmWrMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"), String.valueOf(this.m_TmWrMisLrg));
		if(this.m_TmWrMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"), String.valueOf(this.m_TmWrMisHug));
		// READ_SSD_HITS is a double, unlike the short SSD hit columns that follow it.
		if(this.m_ReadSsdHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_SSD_HITS"), String.valueOf(this.m_ReadSsdHits));
		if(this.m_IoRdSsdhitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"), String.valueOf(this.m_IoRdSsdhitSml));
		if(this.m_IoRdSsdhitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"), String.valueOf(this.m_IoRdSsdhitMed));
		if(this.m_IoRdSsdhitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"), String.valueOf(this.m_IoRdSsdhitLrg));
		if(this.m_IoRdSsdhitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"), String.valueOf(this.m_IoRdSsdhitHug));
		if(this.m_KbRdSsdhitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"), String.valueOf(this.m_KbRdSsdhitSml));
		if(this.m_KbRdSsdhitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"), String.valueOf(this.m_KbRdSsdhitMed));
		if(this.m_KbRdSsdhitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"), String.valueOf(this.m_KbRdSsdhitLrg));
		if(this.m_KbRdSsdhitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"), String.valueOf(this.m_KbRdSsdhitHug));
		if(this.m_TmRdSsdhitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"), String.valueOf(this.m_TmRdSsdhitSml));
		if(this.m_TmRdSsdhitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"), String.valueOf(this.m_TmRdSsdhitMed));
		if(this.m_TmRdSsdhitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"), String.valueOf(this.m_TmRdSsdhitLrg));
		if(this.m_TmRdSsdhitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"), String.valueOf(this.m_TmRdSsdhitHug));
		// Last column; the key columns TIME_ID, ZONE and ELEMENT_ID are never added here, since
		// the callers place them in the statement themselves.
		if(this.m_MCpuUtil != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("M_CPU_UTIL"), String.valueOf(this.m_MCpuUtil));
 
	}
	

	/**
	 * Inserts this object as a new row: the three keys are required, the other columns come from
	 * setNonKeyValues, and the return value is whatever DBQueryAssistant.performInsert reports.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// The column table is an inherited field shared by all calls on this object, so it is
		// emptied first to keep values from an earlier insert or update out of this statement.
		htColsAndValues.clear();
		
		// Keys are checked in the order TIME_ID, ZONE, ELEMENT_ID, so when several are unset the
		// message names TIME_ID; the throw happens before any database call, leaving the table
		// untouched.
		if(this.m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		// For example, m_TimeId = 42, m_Zone = 3 and m_ElementId = 7 put TIME_ID, ZONE and
		// ELEMENT_ID mapped to "42", "3" and "7" into the column table.
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(this.m_TimeId));
		
		if(this.m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(this.m_Zone));
		
		if(this.m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
		

		// Non-key columns are added after the keys, into the same table, so the insert carries
		// both.
		setNonKeyValues(htColsAndValues);

		// performInsert receives the table name and the column table; how it builds the SQL is its
		// own concern.
		return DBQueryAssistant.performInsert("T_PRF_T_XIV_SYSTEM", con, htColsAndValues);
	}
	/**
	* Insert element given in input hashtable
	* @param con DBConnection to be used
	* @param htinput Hashtable with input data of element
	* @throws SQLException Database error
	* @return <b>true</b> successful
	*/
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
	{
		// Inserts a row straight from the caller's column table without reading or changing this
		// object's fields; a null connection or table fails before any key check.
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		// Only the presence of the three keys is checked, using the same getColumnInfo keys the
		// table is looked up with; other entries, and the form of each value, pass through
		// unchecked.
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		if(htinput.get(getColumnInfo("ZONE"))==null)
			throw new SQLException(" ERROR: key ZONE not found");
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");

		// The caller's table is passed as is, so every entry in it becomes part of the insert.
		return DBQueryAssistant.performInsert("T_PRF_T_XIV_SYSTEM", con, htinput);
	}	
	/**
	* Update this element/object
	* @param con DBConnection to be used
	* @throws SQLException Database error
	* @return number of rows updated
	*/
	public int update(DBConnection con) throws SQLException
	{
		// Both shared tables are emptied first, since update fills the where clause with the keys
		// and the column table with the other fields.
		htColsAndValues.clear();
		// Without this, keys left from an earlier call on this object would remain in the where
		// clause.
		htWhereClause.clear();
		
		if(this.m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		// The keys go into the where clause, not the column table, so this method can change only
		// non-key columns and never moves a row to a new key.
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(this.m_TimeId));
		
		if(this.m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(this.m_Zone));
		
		if(this.m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
		

		// Only set fields are written; an unset field leaves its column unchanged in the database.
		setNonKeyValues(htColsAndValues);

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Returns the row count from performUpdate; 0 means no row matched the key, and no
		// exception is raised for that.
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_SYSTEM", con, htColsAndValues, htWhereClause);
	}
	/**
	* Update element/object with primary keys given in input hashtable
	* @param con DBConnection to be used
	* @param htinput Hashtable with primary keys of element/object to be updated
	* @throws SQLException Database error
	* @return number of rows updated
	*/
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Unlike update(con), the caller's table is used as the column list, so any key entries in
		// it are also written back to the row, with the values used to find it.
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		
		// Only the where clause is reset here; the shared column table is not used by this
		// overload.
		htWhereClause.clear();

		
			// The where clause is built from the same htinput entries as the new values, so a row
			// is matched and rewritten using one set of key values.
			if(htinput.get(getColumnInfo("TIME_ID"))==null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"),
				htinput.get(getColumnInfo("TIME_ID")));
			
			if(htinput.get(getColumnInfo("ZONE"))==null)
				throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"),
				htinput.get(getColumnInfo("ZONE")));
			
			if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),
				htinput.get(getColumnInfo("ELEMENT_ID")));
			

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// htinput goes in as the values to set and htWhereClause as the filter, both under the
		// table name shared with the other methods.
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_SYSTEM", con, htinput, htWhereClause);
	}
	/**
	* Delete this element (primary keys) from database
	* @param con DBConnection to be used
	* @throws SQLException Database error
	* @return number of rows deleted
	*/
	public int delete(DBConnection con) throws SQLException
	{
		// Cleared first so the delete matches only on this object's current keys; an earlier
		// call's keys would otherwise narrow or change the match.
		htWhereClause.clear();
		if(this.m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(this.m_TimeId));
		
		if(this.m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(this.m_Zone));
		
		if(this.m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
		
		
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// Deletes by the full composite key, so at most the rows with exactly these three values
		// are removed; the count comes from performDelete.
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_SYSTEM", con, htWhereClause);
	}
	/**
	* Delete element/object (primary keys) which are given in input hashtable from database 
	* @param con DBConnection to be used
	* @param htinput Hashtable with primary keys of element/object to be deleted
	* @throws SQLException Database error
	* @return number of rows deleted
	*/
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Deletes by keys read from the caller's table; entries in htinput other than the three
		// keys are ignored.
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		// The shared where clause is reused, so this overload must not run at the same time as
		// another instance method on this object.
		htWhereClause.clear();

			if(htinput.get(getColumnInfo("TIME_ID"))==null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"),
				htinput.get(getColumnInfo("TIME_ID")));
			
			if(htinput.get(getColumnInfo("ZONE"))==null)
				throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"),
				htinput.get(getColumnInfo("ZONE")));
			
			if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),
				htinput.get(getColumnInfo("ELEMENT_ID")));
			
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Only the three key columns are in the where clause, whatever else htinput holds.
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_SYSTEM", con, htWhereClause);
	}

	/**
	* Retrieve this element from the database. 
	* Specify primary keys (set above) for element/object to be retrieved.
	* @param con DBConnection to be used
	* @throws SQLException Database error
	* @return true: element retrieved, false: element not retrieved (not found) 
	*/
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Loads this object's fields from the row whose keys are already set on it; the keys must
		// be set first or the checks below throw.
		htWhereClause.clear();

		if(this.m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(this.m_TimeId));
		
		if(this.m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(this.m_Zone));
		
		if(this.m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
		

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Kept outside the try so the finally block can reach it and close its statement.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			// The null return column list is passed because setFields below reads every column.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_SYSTEM", con, htWhereClause,null);	
			// Only the first row is read; the full composite key is expected to match at most one
			// row.
			if(DBrs.next())
			{
				// Overwrites every field on this object, keys included, with the row's values;
				// when no row matches, the fields keep the values they had before the call.
				this.setFields(con,DBrs);
				res = true;
			}
		}
    finally
    {
      // The statement is closed even when reading fails; if performRetrieve itself threw, DBrs is
      // still null and there is nothing to close.
      if(DBrs!=null)
      	DBrs.getStatement().close();
    }
		
		// true means a row was found and copied in, false means none matched.
		return res;
	}

	/**
	* Retrieve element (primary keys) given in input hashtable from database.
	* @param con DBConnection to be used
	* @param htinput Hashtable with primary keys
	* @throws SQLException Database error
	* @return element retrieved, null: element not found 
	*/
	public static TXivSystem retrieve(DBConnection con,Hashtable htinput) throws SQLException
	{
		// Static variant: it needs no object up front and returns a new one, or null when no row
		// has these keys.
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		// A local where clause is used because a static method cannot reach the inherited instance
		// tables; this also keeps it apart from any object in use.
		Hashtable htWhereClause = new Hashtable();
		TXivSystem el = null;

			if(htinput.get(getColumnInfo("TIME_ID"))==null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"),
				htinput.get(getColumnInfo("TIME_ID")));
			
			if(htinput.get(getColumnInfo("ZONE"))==null)
				throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"),
				htinput.get(getColumnInfo("ZONE")));
			
			if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),
				htinput.get(getColumnInfo("ELEMENT_ID")));
			
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_SYSTEM", con, htWhereClause,null);	
			// As in the instance retrieve, only the first matching row is used.
			if(DBrs.next())
			{
				// The object is created only when a row exists, so a miss returns null rather than
				// an empty object.
				el = new TXivSystem();
				el.setFields(con,DBrs);
			}
		}
    finally
    {
      if(DBrs!=null)
      	DBrs.getStatement().close();
    }

		// null here means not found; database errors come out as SQLException instead.
		return el;
	}

	/**
	* Update given rows, using a ?.
	* @param con DBConnection to be used
	* @param htinput Hashtable with values to be updated.
	* @param htWhereClause Hashtable with whereclause to identify element. Value must contain "collumn operator ?", e.g. "ZONE >= ?"
	* @throws SQLException Database error
	* @return number of rows updated
	*/
	public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException
	{
		// Applies the caller's values to every row that the caller's where clause matches, with no
		// check that keys are present, so one call can change many rows.
		if(con==null || htinput==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");

		// Both tables are passed through unchanged; their entries must follow the "column operator
		// ?" form described above.
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_SYSTEM", con, htinput, htWhereClause);  
	}

	/**
	* Delete rows, using a ?.
	* @param con DBConnection to be used
	* @param htWhereClause Hashtable with whereclause to identify element. Value must contain "collumn operator ?", e.g. "ZONE >= ?"
	* @throws SQLException Database error
	* @return number of rows deleted
	*/
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
	{
		// Like the static update, this deletes every row the where clause matches; an empty where
		// clause is passed on as is.
		if(con==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");

		// Returns the count of rows removed as given by performDelete.
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_SYSTEM", con, htWhereClause);
	}


	/**
	 * Copies the result set's current row into this object by column name through the inherited
	 * setters; the caller must already have moved to a row, as retrieve and the cursor do.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
	{
		// Each column is read with the getter that matches its field type: getInt for int fields,
		// getShort for short ones and getDouble for double ones.
		this.setTimeId(DBrs.getInt("TIME_ID"));
		this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		this.setElementId(DBrs.getInt("ELEMENT_ID"));
		this.setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		// ZONE is a key column but is stored as a short, unlike the int keys TIME_ID and
		// ELEMENT_ID.
		this.setZone(DBrs.getShort("ZONE"));
		this.setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		this.setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		this.setRecId(DBrs.getInt("REC_ID"));
		this.setNumVols(DBrs.getInt("NUM_VOLS"));
		// The read and write totals from READ_IO to WRITE_TIME are doubles, while the
		// size-bucketed columns after them are shorts.
		this.setReadIo(DBrs.getDouble("READ_IO"));
		this.setWriteIo(DBrs.getDouble("WRITE_IO"));
		this.setReadHits(DBrs.getDouble("READ_HITS"));
		this.setWriteHits(DBrs.getDouble("WRITE_HITS"));
		this.setReadKb(DBrs.getDouble("READ_KB"));
		this.setWriteKb(DBrs.getDouble("WRITE_KB"));
		this.setReadTime(DBrs.getDouble("READ_TIME"));
		this.setWriteTime(DBrs.getDouble("WRITE_TIME"));
		this.setIoRdHitSml(DBrs.getShort("IO_RD_HIT_SML"));
		this.setIoRdHitMed(DBrs.getShort("IO_RD_HIT_MED"));
		this.setIoRdHitLrg(DBrs.getShort("IO_RD_HIT_LRG"));
		this.setIoRdHitHug(DBrs.getShort("IO_RD_HIT_HUG"));
		this.setIoRdMisSml(DBrs.getShort("IO_RD_MIS_SML"));
		this.setIoRdMisMed(DBrs.getShort("IO_RD_MIS_MED"));
		this.setIoRdMisLrg(DBrs.getShort("IO_RD_MIS_LRG"));
		this.setIoRdMisHug(DBrs.getShort("IO_RD_MIS_HUG"));
		this.setIoWrHitSml(DBrs.getShort("IO_WR_HIT_SML"));
		this.setIoWrHitMed(DBrs.getShort("IO_WR_HIT_MED"));
		this.setIoWrHitLrg(DBrs.getShort("IO_WR_HIT_LRG"));
		this.setIoWrHitHug(DBrs.getShort("IO_WR_HIT_HUG"));
		this.setIoWrMisSml(DBrs.getShort("IO_WR_MIS_SML"));
		this.setIoWrMisMed(DBrs.getShort("IO_WR_MIS_MED"));
		this.setIoWrMisLrg(DBrs.getShort("IO_WR_MIS_LRG"));
		this.setIoWrMisHug(DBrs.getShort("IO_WR_MIS_HUG"));
		this.setKbRdHitSml(DBrs.getShort("KB_RD_HIT_SML"));
		this.setKbRdHitMed(DBrs.getShort("KB_RD_HIT_MED"));
		this.setKbRdHitLrg(DBrs.getShort("KB_RD_HIT_LRG"));
		this.setKbRdHitHug(DBrs.getShort("KB_RD_HIT_HUG"));
		this.setKbRdMisSml(DBrs.getShort("KB_RD_MIS_SML"));
		this.setKbRdMisMed(DBrs.getShort("KB_RD_MIS_MED"));
		this.setKbRdMisLrg(DBrs.getShort("KB_RD_MIS_LRG"));
		this.setKbRdMisHug(DBrs.getShort("KB_RD_MIS_HUG"));
		this.setKbWrHitSml(DBrs.getShort("KB_WR_HIT_SML"));
		this.setKbWrHitMed(DBrs.getShort("KB_WR_HIT_MED"));
		this.setKbWrHitLrg(DBrs.getShort("KB_WR_HIT_LRG"));
		this.setKbWrHitHug(DBrs.getShort("KB_WR_HIT_HUG"));
		this.setKbWrMisSml(DBrs.getShort("KB_WR_MIS_SML"));
		this.setKbWrMisMed(DBrs.getShort("KB_WR_MIS_MED"));
		this.setKbWrMisLrg(DBrs.getShort("KB_WR_MIS_LRG"));
		this.setKbWrMisHug(DBrs.getShort("KB_WR_MIS_HUG"));
		this.setTmRdHitSml(DBrs.getShort("TM_RD_HIT_SML"));
		this.setTmRdHitMed(DBrs.getShort("TM_RD_HIT_MED"));
		this.setTmRdHitLrg(DBrs.getShort("TM_RD_HIT_LRG"));
		this.setTmRdHitHug(DBrs.getShort("TM_RD_HIT_HUG"));
		this.setTmRdMisSml(DBrs.getShort("TM_RD_MIS_SML"));
		this.setTmRdMisMed(DBrs.getShort("TM_RD_MIS_MED"));
		this.setTmRdMisLrg(DBrs.getShort("TM_RD_MIS_LRG"));
		this.setTmRdMisHug(DBrs.getShort("TM_RD_MIS_HUG"));
		this.setTmWrHitSml(DBrs.getShort("TM_WR_HIT_SML"));
		this.setTmWrHitMed(DBrs.getShort("TM_WR_HIT_MED"));
		this.setTmWrHitLrg(DBrs.getShort("TM_WR_HIT_LRG"));
		this.setTmWrHitHug(DBrs.getShort("TM_WR_HIT_HUG"));
		this.setTmWrMisSml(DBrs.getShort("TM_WR_MIS_SML"));
		this.setTmWrMisMed(DBrs.getShort("TM_WR_MIS_MED"));
		this.setTmWrMisLrg(DBrs.getShort("TM_WR_MIS_LRG"));
		this.setTmWrMisHug(DBrs.getShort("TM_WR_MIS_HUG"));
		this.setReadSsdHits(DBrs.getDouble("READ_SSD_HITS"));
		this.setIoRdSsdhitSml(DBrs.getShort("IO_RD_SSDHIT_SML"));
		this.setIoRdSsdhitMed(DBrs.getShort("IO_RD_SSDHIT_MED"));
		this.setIoRdSsdhitLrg(DBrs.getShort("IO_RD_SSDHIT_LRG"));
		this.setIoRdSsdhitHug(DBrs.getShort("IO_RD_SSDHIT_HUG"));
		this.setKbRdSsdhitSml(DBrs.getShort("KB_RD_SSDHIT_SML"));
		this.setKbRdSsdhitMed(DBrs.getShort("KB_RD_SSDHIT_MED"));
		this.setKbRdSsdhitLrg(DBrs.getShort("KB_RD_SSDHIT_LRG"));
		this.setKbRdSsdhitHug(DBrs.getShort("KB_RD_SSDHIT_HUG"));
		this.setTmRdSsdhitSml(DBrs.getShort("TM_RD_SSDHIT_SML"));
		this.setTmRdSsdhitMed(DBrs.getShort("TM_RD_SSDHIT_MED"));
		this.setTmRdSsdhitLrg(DBrs.getShort("TM_RD_SSDHIT_LRG"));
		this.setTmRdSsdhitHug(DBrs.getShort("TM_RD_SSDHIT_HUG"));
		// Last column; a row that lacks any column read above makes the call throw, and fields set
		// before that point keep their new values.
		this.setMCpuUtil(DBrs.getShort("M_CPU_UTIL"));
	}
}
