/*
 * Maps one row of the T_PRF_T_FLSH_MODULE table to an object and runs insert, update, delete and
 * retrieve against it through DBQueryAssistant. A row is identified by five key columns: TIME_ID,
 * ELEMENT_ID, DEV_ID, INTERVAL_LEN and ZONE. Instance methods read these keys from the m_ fields
 * and throw SQLException when one still holds its unset marker, while the Hashtable overloads only
 * check that the caller's map has an entry for each key. Non-key fields are sent only when they
 * differ from their unset marker. The inherited maps htColsAndValues and htWhereClause are cleared
 * and refilled on every call, so concurrent calls on one object would mix their entries.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTFlshModuleTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The m_ fields, getColumnInfo, clear and the two shared maps are not declared here, so they come
 * from the base class chain; this class adds the SQL operations and the row-to-field copy.
 */
public class TFlshModule extends TPrfTFlshModuleTable {
	/**
	 * Walks a filtered query over the same table; DBrs, the current row, is inherited from
	 * DBCursor and is read here only when it is non-null.
	 */
	public static class TFlshModuleCursor extends DBCursor {
		/**
		 * One instance reused by getAttributes, so every call to getAttributes overwrites the
		 * object that the previous call returned.
		 */
		private TFlshModule element = new TFlshModule();
		/**
		 * Kept because setFields takes the connection together with the row.
		 */
		private DBConnection con;
	
		public TFlshModuleCursor(DBConnection con,  Hashtable htWhereClause, Vector columns) throws SQLException {
			// The where map and column list go straight to DBCursor with the fixed table name;
			// this class does not check them.
			super ("T_PRF_T_FLSH_MODULE", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Builds a new object from the current row on each call, so callers may keep the results;
		 * returns null when DBrs is null.
		 */
		public TFlshModule getObject() throws SQLException {
			TFlshModule el = null;
			if (DBrs != null) {
				el = new TFlshModule();
				el.setFields(con, DBrs);
			} 
			return el;
		}
		/**
		 * Returns the shared element filled from the current row, which avoids an allocation per
		 * row; callers must copy any values they need before the next call, because that call
		 * rewrites the same object.
		 */
		public TFlshModule getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	/**
	 * Factory that only forwards to the cursor constructor; the where map keys should be values
	 * from getColumnInfo, as in the rest of this class.
	 */
	public static TFlshModuleCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new TFlshModuleCursor( con, htWhereClause, columns);
	}
	
	 /**
	  * clear() from the base class sets the starting field values; key checks elsewhere treat a
	  * key as missing while it equals its unset marker.
	  */
	 public TFlshModule () {
		 clear();
		
	 }
	 
	 /**
	  * Sets every column field in one call after clear(). Passing Integer.MIN_VALUE for an int
	  * key, or -32768 for ZONE, leaves that key looking unset, and insert, update, delete and
	  * retrieve then throw.
	  */
	 public TFlshModule ( int TimeId,  int SnapshotId,  int DevId,  int ElementId,  int IntervalLen,  short Zone,  short SampleTime,  short SampleNum,  int RecId,  double ReadHost,  double ReadRaid5,  double ReadRaidv,  double ReadRmw,  double ReadGc,  double ReadHc,  double WriteHost,  double WriteRaid5,  double WriteRaidv,  double WriteGc,  double WriteCoalesce,  double ReadCorrSucc,  double ReadCorrFail,  short HealthPerc,  short LbaHotPerc,  short LbaWrmPerc,  short LbaCldPerc,  short WriteAmpPerc,  short BlkWearAvg,  short BlkWearMin,  short BlkWearMax,  double BadBlks,  double HcCalibrtn,  double HcLeveling,  short TempMax) {
		 clear();
		 
	 	this.m_TimeId = TimeId;
		this.m_SnapshotId = SnapshotId;
		this.m_DevId = DevId;
		this.m_ElementId = ElementId;
		this.m_IntervalLen = IntervalLen;
		this.m_Zone = Zone;
		this.m_SampleTime = SampleTime;
		this.m_SampleNum = SampleNum;
		this.m_RecId = RecId;
		this.m_ReadHost = ReadHost;
		this.m_ReadRaid5 = ReadRaid5;
		this.m_ReadRaidv = ReadRaidv;
		this.m_ReadRmw = ReadRmw;
		this.m_ReadGc = ReadGc;
		this.m_ReadHc = ReadHc;
		this.m_WriteHost = WriteHost;
		this.m_WriteRaid5 = WriteRaid5;
		this.m_WriteRaidv = WriteRaidv;
		this.m_WriteGc = WriteGc;
		this.m_WriteCoalesce = WriteCoalesce;
		this.m_ReadCorrSucc = ReadCorrSucc;
		this.m_ReadCorrFail = ReadCorrFail;
		this.m_HealthPerc = HealthPerc;
		this.m_LbaHotPerc = LbaHotPerc;
		this.m_LbaWrmPerc = LbaWrmPerc;
		this.m_LbaCldPerc = LbaCldPerc;
		this.m_WriteAmpPerc = WriteAmpPerc;
		this.m_BlkWearAvg = BlkWearAvg;
		this.m_BlkWearMin = BlkWearMin;
		this.m_BlkWearMax = BlkWearMax;
		this.m_BadBlks = BadBlks;
		this.m_HcCalibrtn = HcCalibrtn;
		this.m_HcLeveling = HcLeveling;
		this.m_TempMax = TempMax;
		 
	 }
	 
	
	 
	 
	
	/**
	 * Adds each non-key column whose field is not at its unset marker, formatted with
	 * String.valueOf. Key columns are never added here, so update cannot change a key.
	 */
	private  void setNonKeyValues ( Hashtable htColsAndValues) {
	
	
      	// SNAPSHOT_ID is an int but not part of the key, so an unset value is skipped instead of
      	// raising an error.
      	if (m_SnapshotId != Integer.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      	}
      	
	
	
      	// -32768 is Short.MIN_VALUE, the unset marker for short columns. For example, m_SampleTime
      	// = 5 puts "5" under SAMPLE_TIME, and m_SampleTime = -32768 leaves the column out of the
      	// insert or update.
      	if (m_SampleTime != -32768) {
      		htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
      	}
      	
      	if (m_SampleNum != -32768) {
      		htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
      	}
      	
      	// REC_ID uses the int marker, Integer.MIN_VALUE, like SNAPSHOT_ID.
      	if (m_RecId != Integer.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
      	}
      	
      	// Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
      	// one. Therefore 0.0 and negative readings are always sent, and only a field holding
      	// exactly that tiny value is skipped.
      	if (m_ReadHost != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("READ_HOST"), String.valueOf(m_ReadHost));
      	}
      	
      	if (m_ReadRaid5 != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("READ_RAID5"), String.valueOf(m_ReadRaid5));
      	}
      	
      	if (m_ReadRaidv != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("READ_RAIDV"), String.valueOf(m_ReadRaidv));
      	}
      	
      	if (m_ReadRmw != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("READ_RMW"), String.valueOf(m_ReadRmw));
      	}
      	
      	if (m_ReadGc != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("READ_GC"), String.valueOf(m_ReadGc));
      	}
      	
      	if (m_ReadHc != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("READ_HC"), String.valueOf(m_ReadHc));
      	}
      	
      	if (m_WriteHost != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("WRITE_HOST"), String.valueOf(m_WriteHost));
      	}
      	
      	if (m_WriteRaid5 != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("WRITE_RAID5"), String.valueOf(m_WriteRaid5));
      	}
      	
      	if (m_WriteRaidv != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("WRITE_RAIDV"), String.valueOf(m_WriteRaidv));
      	}
      	
      	if (m_WriteGc != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("WRITE_GC"), String.valueOf(m_WriteGc));
      	}
      	
      	if (m_WriteCoalesce != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("WRITE_COALESCE"), String.valueOf(m_WriteCoalesce));
      	}
      	
      	if (m_ReadCorrSucc != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("READ_CORR_SUCC"), String.valueOf(m_ReadCorrSucc));
      	}
      	
      	if (m_ReadCorrFail != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("READ_CORR_FAIL"), String.valueOf(m_ReadCorrFail));
      	}
      	
      	// The percentage, wear and temperature columns are shorts and use the same -32768 test as
      	// SAMPLE_TIME.
      	if (m_HealthPerc != -32768) {
      		htColsAndValues.put(getColumnInfo("HEALTH_PERC"), String.valueOf(m_HealthPerc));
      	}
      	
      	if (m_LbaHotPerc != -32768) {
      		htColsAndValues.put(getColumnInfo("LBA_HOT_PERC"), String.valueOf(m_LbaHotPerc));
      	}
      	
      	if (m_LbaWrmPerc != -32768) {
      		htColsAndValues.put(getColumnInfo("LBA_WRM_PERC"), String.valueOf(m_LbaWrmPerc));
      	}
      	
      	if (m_LbaCldPerc != -32768) {
      		htColsAndValues.put(getColumnInfo("LBA_CLD_PERC"), String.valueOf(m_LbaCldPerc));
      	}
      	
      	if (m_WriteAmpPerc != -32768) {
      		htColsAndValues.put(getColumnInfo("WRITE_AMP_PERC"), String.valueOf(m_WriteAmpPerc));
      	}
      	
      	if (m_BlkWearAvg != -32768) {
      		htColsAndValues.put(getColumnInfo("BLK_WEAR_AVG"), String.valueOf(m_BlkWearAvg));
      	}
      	
      	if (m_BlkWearMin != -32768) {
      		htColsAndValues.put(getColumnInfo("BLK_WEAR_MIN"), String.valueOf(m_BlkWearMin));
      	}
      	
      	if (m_BlkWearMax != -32768) {
      		htColsAndValues.put(getColumnInfo("BLK_WEAR_MAX"), String.valueOf(m_BlkWearMax));
      	}
      	
      	// The last three double columns use the same Double.MIN_VALUE test as the read and write
      	// counters.
      	if (m_BadBlks != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("BAD_BLKS"), String.valueOf(m_BadBlks));
      	}
      	
      	if (m_HcCalibrtn != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("HC_CALIBRTN"), String.valueOf(m_HcCalibrtn));
      	}
      	
      	if (m_HcLeveling != Double.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("HC_LEVELING"), String.valueOf(m_HcLeveling));
      	}
      	
      	// TEMP_MAX is the last column checked; a new column must be added here, in setFields and
      	// in the constructor to be persisted.
      	if (m_TempMax != -32768) {
      		htColsAndValues.put(getColumnInfo("TEMP_MAX"), String.valueOf(m_TempMax));
      	}
      	
		
	}
	
	/**
	 * Builds the full column map from the fields and returns performInsert's boolean result.
	 */
	public boolean insert (DBConnection con) throws SQLException {

		// The map is shared instance state, so entries from an earlier update or a failed insert
		// must be removed first.
		htColsAndValues.clear();
	
          	
      	// Keys are checked in the order TIME_ID, ELEMENT_ID, DEV_ID, INTERVAL_LEN, ZONE. If m_Zone
      	// is -32768, the first four keys are already in the map when the exception is thrown;
      	// those leftovers stay until the next call clears them.
      	if (m_TimeId == Integer.MIN_VALUE) {
      		throw new SQLException("ERROR: key TIME_ID not found");
      	}
      	htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      	
      	if (m_ElementId == Integer.MIN_VALUE) {
      		throw new SQLException("ERROR: key ELEMENT_ID not found");
      	}
      	htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      	
      	if (m_DevId == Integer.MIN_VALUE) {
      		throw new SQLException("ERROR: key DEV_ID not found");
      	}
      	htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
      	
      	if (m_IntervalLen == Integer.MIN_VALUE) {
      		throw new SQLException("ERROR: key INTERVAL_LEN not found");
      	}
      	htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
      	
      	if (m_Zone == -32768) {
      		throw new SQLException("ERROR: key ZONE not found");
      	}
      	htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
      	

	
		// Non-key values are added only after every key has passed its check, so a missing key
		// aborts before any optional column is considered.
		setNonKeyValues (htColsAndValues);
		return (DBQueryAssistant.performInsert ("T_PRF_T_FLSH_MODULE", con, htColsAndValues));
	}
	/**
	 * Inserts a caller-built map instead of the fields. The map's keys must be getColumnInfo
	 * results, or the presence checks will not find them.
	 */
	public  boolean insert (DBConnection con, Hashtable htinput)  throws SQLException {
		if ((con != null) && (htinput != null)) {
		
			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			if (htinput.get(getColumnInfo("DEV_ID")) == null) {
				throw new SQLException(" ERROR: key DEV_ID not found");
			}
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			}
			if (htinput.get(getColumnInfo("ZONE")) == null) {
				throw new SQLException(" ERROR: key ZONE not found");
			}
		
			// The map is sent exactly as given, including any non-key entries, which are not
			// inspected here.
			return (DBQueryAssistant.performInsert ("T_PRF_T_FLSH_MODULE", con, htinput));
		}
		else {
			// A null connection or null map is reported as SQLException, not as
			// NullPointerException.
			throw new SQLException ("ERROR invalid input");
		}
	}
	
	/**
	 * Updates the row matched by the five key fields, setting every non-key column that is not at
	 * its unset marker.
	 */
	public int update (DBConnection con) throws SQLException {

		// Both shared maps are reset, because keys go to the where map and other values go to the
		// column map.
		htColsAndValues.clear();
		htWhereClause.clear();
	
	
      	
      	if (m_TimeId == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key TIME_ID not found");
      	}
      	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      	
      	
      	if (m_ElementId == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key ELEMENT_ID not found");
      	}
      	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      	
      	
      	if (m_DevId == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key DEV_ID not found");
      	}
      	htWhereClause.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
      	
      	
      	if (m_IntervalLen == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key INTERVAL_LEN not found");
      	}
      	htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
      	
      	
      	if (m_Zone == -32768 ) 
      	{
      		throw new SQLException("ERROR: key ZONE not found");
      	}
      	htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
      	

	
		// Only non-key columns are SET, so the key fields select the row and are never changed by
		// this method.
		setNonKeyValues (htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		
		// Returns performUpdate's int result unchanged.
		return (DBQueryAssistant.performUpdate ("T_PRF_T_FLSH_MODULE", con, htColsAndValues, htWhereClause));
	}
	/**
	 * Update driven by a caller map: the five key entries are copied from it into the where map,
	 * and then the whole map is used as the SET list.
	 */
	public  int update (DBConnection con, Hashtable htinput)  throws SQLException {
		if ((con != null) && (htinput != null)) {
		
			// Only the where map is reset; htColsAndValues is not used by this overload and keeps
			// whatever it held.
			htWhereClause.clear();
			
			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htinput.get(getColumnInfo("DEV_ID")) == null) {
				throw new SQLException(" ERROR: key DEV_ID not found");
			}
			htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			}
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
			if (htinput.get(getColumnInfo("ZONE")) == null) {
				throw new SQLException(" ERROR: key ZONE not found");
			}
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
			if (htWhereClause.size() == 0) {
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
		
			// Because htinput is also the SET map, its key entries are written back with the same
			// values the row is matched on.
			return (DBQueryAssistant.performUpdate ("T_PRF_T_FLSH_MODULE", con, htinput, htWhereClause));
		}
		else {
			throw new SQLException ("ERROR invalid input");
		}
	}
	/**
	 * Deletes the single row matched by the five key fields; non-key fields are ignored.
	 */
	public  int delete (DBConnection con)  throws SQLException {

		// Only the where map is needed, so htColsAndValues is left as it was.
		htWhereClause.clear();
	
	
      	
      	if (m_TimeId == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key TIME_ID not found");
      	}
      	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      	
      	
      	if (m_ElementId == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key ELEMENT_ID not found");
      	}
      	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      	
      	
      	if (m_DevId == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key DEV_ID not found");
      	}
      	htWhereClause.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
      	
      	
      	if (m_IntervalLen == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key INTERVAL_LEN not found");
      	}
      	htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
      	
      	
      	if (m_Zone == -32768 ) 
      	{
      		throw new SQLException("ERROR: key ZONE not found");
      	}
      	htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
      	


		
		if (htWhereClause.size() == 0) {
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		
		// Returns performDelete's int result unchanged.
		return (DBQueryAssistant.performDelete ("T_PRF_T_FLSH_MODULE", con, htWhereClause));
	}
	/**
	 * Same key checks as the map-based update, but only the five key entries are used; any other
	 * entries in htinput are ignored.
	 */
	public  int delete (DBConnection con, Hashtable htinput)  throws SQLException {
		if ((con != null) && (htinput != null)) {
		
			htWhereClause.clear();
			
			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htinput.get(getColumnInfo("DEV_ID")) == null) {
				throw new SQLException(" ERROR: key DEV_ID not found");
			}
			htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			}
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
			if (htinput.get(getColumnInfo("ZONE")) == null) {
				throw new SQLException(" ERROR: key ZONE not found");
			}
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
			if (htWhereClause.size() == 0) {
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
			
			return (DBQueryAssistant.performDelete ("T_PRF_T_FLSH_MODULE", con, htWhereClause));
		}
		else {		
			throw new SQLException ("ERROR invalid input");
		}
	}
	/**
	 * Loads this object from the row matched by its key fields. It returns true and overwrites
	 * every field when a row is found, and returns false while leaving the fields unchanged when
	 * none is found.
	 */
	public  boolean retrieve (DBConnection con)  throws SQLException {

		htWhereClause.clear();
		
		
      	if (m_TimeId == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key TIME_ID not found");
      	}
      	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
         	
      	if (m_ElementId == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key ELEMENT_ID not found");
      	}
      	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
         	
      	if (m_DevId == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key DEV_ID not found");
      	}
      	htWhereClause.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
         	
      	if (m_IntervalLen == Integer.MIN_VALUE ) 
      	{
      		throw new SQLException("ERROR: key INTERVAL_LEN not found");
      	}
      	htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
         	
      	if (m_Zone == -32768 ) 
      	{
      		throw new SQLException("ERROR: key ZONE not found");
      	}
      	htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
         	

	
		if (htWhereClause.size() == 0) {
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		}
		// Declared outside the try block so the finally block can see whether the query ran; if
		// performRetrieve throws, DBrs stays null and nothing is closed.
		DBResultSet DBrs = null; 
		
		boolean res = false; 
		try {
			DBrs = DBQueryAssistant.performRetrieve ("T_PRF_T_FLSH_MODULE", con, htWhereClause, null);
			// Only the first row is read; any further matches are ignored.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true; 
			}
		}
		finally {
			if (DBrs != null) { 
				// The statement behind the result set is closed on both success and failure, so
				// the cursor does not outlive the call.
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	/**
	 * Static lookup that returns a new object for the matching row, or null when there is none.
	 */
	public static  TFlshModule retrieve (DBConnection con, Hashtable htinput)  throws SQLException {
		if ((con != null) && (htinput != null)) {
		
			// A static method cannot use the inherited instance maps, so it builds its own where
			// map.
			Hashtable htWhereClause = new Hashtable();
			TFlshModule el = null;
			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htinput.get(getColumnInfo("DEV_ID")) == null) {
				throw new SQLException(" ERROR: key DEV_ID not found");
			}
			htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			}
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
			if (htinput.get(getColumnInfo("ZONE")) == null) {
				throw new SQLException(" ERROR: key ZONE not found");
			}
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
			if (htWhereClause.size() == 0) {
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
			
			DBResultSet DBrs =null;
			try {
				DBrs = DBQueryAssistant.performRetrieve ("T_PRF_T_FLSH_MODULE", con, htWhereClause, null);
				// As in the instance retrieve, at most one row is turned into an object.
				if (DBrs.next()) {
					el = new TFlshModule();
					el.setFields(con, DBrs);
				} 
			}
			finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			return el;
		}
		else {
			throw new SQLException ("ERROR invalid input");
		}
	}
	/**
	 * Runs an update with any caller-supplied where map and does no key checks, so it can change
	 * many rows or key columns.
	 */
	public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause)  throws SQLException {
		if ((con != null) && (htinput != null) && (htWhereClause != null)) {
			return (DBQueryAssistant.performUpdate ("T_PRF_T_FLSH_MODULE", con, htinput, htWhereClause));
		}
		else {
			throw new SQLException ("ERROR invalid input");
		}
	}
	/**
	 * Deletes every row matching the caller's where map, with no key checks; the plural name
	 * distinguishes it from the key-based delete.
	 */
	public static int deletes (DBConnection con, Hashtable htWhereClause)  throws SQLException {
		if ((con != null) && (htWhereClause != null)) {
			return (DBQueryAssistant.performDelete ("T_PRF_T_FLSH_MODULE", con, htWhereClause));
		}
		else {
			throw new SQLException ("ERROR invalid input");
		}
	}
	/**
	 * Copies each column of the current row into its field through the setters, reading by column
	 * name with a getter that matches the field's Java type.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// TIME_ID through INTERVAL_LEN and ZONE are read here like any other column; setFields
		// does not check keys.
		setTimeId (DBrs.getInt("TIME_ID"));
		
		setSnapshotId (DBrs.getInt("SNAPSHOT_ID"));
		
		setDevId (DBrs.getInt("DEV_ID"));
		
		setElementId (DBrs.getInt("ELEMENT_ID"));
		
		setIntervalLen (DBrs.getInt("INTERVAL_LEN"));
		
		setZone (DBrs.getShort("ZONE"));
		
		setSampleTime (DBrs.getShort("SAMPLE_TIME"));
		
		setSampleNum (DBrs.getShort("SAMPLE_NUM"));
		
		setRecId (DBrs.getInt("REC_ID"));
		
		setReadHost (DBrs.getDouble("READ_HOST"));
		
		setReadRaid5 (DBrs.getDouble("READ_RAID5"));
		
		setReadRaidv (DBrs.getDouble("READ_RAIDV"));
		
		setReadRmw (DBrs.getDouble("READ_RMW"));
		
		setReadGc (DBrs.getDouble("READ_GC"));
		
		setReadHc (DBrs.getDouble("READ_HC"));
		
		setWriteHost (DBrs.getDouble("WRITE_HOST"));
		
		setWriteRaid5 (DBrs.getDouble("WRITE_RAID5"));
		
		setWriteRaidv (DBrs.getDouble("WRITE_RAIDV"));
		
		setWriteGc (DBrs.getDouble("WRITE_GC"));
		
		setWriteCoalesce (DBrs.getDouble("WRITE_COALESCE"));
		
		setReadCorrSucc (DBrs.getDouble("READ_CORR_SUCC"));
		
		setReadCorrFail (DBrs.getDouble("READ_CORR_FAIL"));
		
		setHealthPerc (DBrs.getShort("HEALTH_PERC"));
		
		setLbaHotPerc (DBrs.getShort("LBA_HOT_PERC"));
		
		setLbaWrmPerc (DBrs.getShort("LBA_WRM_PERC"));
		
		setLbaCldPerc (DBrs.getShort("LBA_CLD_PERC"));
		
		setWriteAmpPerc (DBrs.getShort("WRITE_AMP_PERC"));
		
		setBlkWearAvg (DBrs.getShort("BLK_WEAR_AVG"));
		
		setBlkWearMin (DBrs.getShort("BLK_WEAR_MIN"));
		
		setBlkWearMax (DBrs.getShort("BLK_WEAR_MAX"));
		
		setBadBlks (DBrs.getDouble("BAD_BLKS"));
		
		setHcCalibrtn (DBrs.getDouble("HC_CALIBRTN"));
		
		setHcLeveling (DBrs.getDouble("HC_LEVELING"));
		
		// TEMP_MAX is read last; the column list here matches the one in setNonKeyValues plus the
		// five keys.
		setTempMax (DBrs.getShort("TEMP_MAX"));
		
	}
	
	
}
