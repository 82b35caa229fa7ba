/*
 * Maps rows of the T_PRF_SVC_NODE_VCOPY table to objects whose fields are inherited from the table
 * class, and writes those objects back through DBQueryAssistant. The instance insert, update,
 * delete and retrieve methods build column maps from the fields and require the three key columns
 * TIME_ID, ELEMENT_ID and VCOPY_ID. The Hashtable overloads check the same keys in a map the
 * caller builds instead. A field holding its type's MIN_VALUE counts as unset: an unset key raises
 * SQLException, while an unset non-key column is left out of the map. Rows read back are copied
 * into fields by setFields, called from retrieve or from the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcNodeVcopyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SvcNodeVcopy extends TPrfSvcNodeVcopyTable{
/**
 * Cursor over the rows of this table that match the given where map, returning only the listed
 * columns; the connection is kept because setFields takes it as an argument.
 */
public static class SvcNodeVcopyCursor extends DBCursor {

	/**
	 * Single instance reused by getAttributes for every row, so its contents change each time that
	 * method is called.
	 */
	private SvcNodeVcopy element = new SvcNodeVcopy();
        private DBConnection con;

	public SvcNodeVcopyCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		super("T_PRF_SVC_NODE_VCOPY", con, htWhereClause, columns);
                this.con = con;
	}

	/**
	 * Builds a new object for the current row on each call, so objects returned for earlier rows
	 * keep their values; returns null when the cursor holds no result set.
	 */
	public SvcNodeVcopy getObject() throws SQLException {
		SvcNodeVcopy el = null;
		if (DBrs != null) {
			el = new SvcNodeVcopy();
			el.setFields(con, DBrs);
		}
		return el;
	}

	/**
	 * Refills the one shared element instead of allocating, so a reference kept from an earlier
	 * call will show the latest row's values; returns null when there is no result set.
	 */
	public SvcNodeVcopy getAttributes() throws SQLException {
		if (DBrs != null) {
			element.setFields(con, DBrs);
			return element;
		}
		return null;
	}
}
/**
 * Opens a cursor for the given where map and column list; callers get rows through getObject or
 * getAttributes.
 */
public static SvcNodeVcopyCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
	return new SvcNodeVcopyCursor(con, htWhereClause, columns);
	}
/**
 * Starts from clear() so the fields begin in the state the key checks below compare against
 * MIN_VALUE.
 */
public SvcNodeVcopy() {
	clear();
}
/**
 * Sets every column after clear(); passing a type's MIN_VALUE marks that field unset, e.g.
 * LcReadSec = Long.MIN_VALUE keeps LC_READ_SEC out of the maps built by insert and update.
 */
public SvcNodeVcopy(int TimeId, int DevId, int ElementId, int IntervalLen, long LcReadSec, long LcWriteSec, long LcWriteFastSec, long LcWriteFlshSec, long LcWriteThruSec, long LcPrestageSec, long LcDestageSec, long LcReadHitSec, long LcPrestageHitSec, long LcDirtyWriteHitSec, long LcReadIo, long LcWriteIo, long LcPrestageIo, long LcStageIo, long LcDestageIo, long LcPrestageTime, long LcStageTime, long LcDestageTime, int LcReadCacheSz, int LcWriteCacheSz, short LcReadFullness, short LcWriteFullness, short LcPinnedPerc, int LcExTrkLkRt, int LcShTrkLkRt, int VcopyId) {
  	clear();
  	m_TimeId = TimeId;
  	m_DevId = DevId;
  	m_ElementId = ElementId;
  	m_IntervalLen = IntervalLen;
  	m_LcReadSec = LcReadSec;
  	m_LcWriteSec = LcWriteSec;
  	m_LcWriteFastSec = LcWriteFastSec;
  	m_LcWriteFlshSec = LcWriteFlshSec;
  	m_LcWriteThruSec = LcWriteThruSec;
  	m_LcPrestageSec = LcPrestageSec;
  	m_LcDestageSec = LcDestageSec;
  	m_LcReadHitSec = LcReadHitSec;
  	m_LcPrestageHitSec = LcPrestageHitSec;
  	m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
  	m_LcReadIo = LcReadIo;
  	m_LcWriteIo = LcWriteIo;
  	m_LcPrestageIo = LcPrestageIo;
  	m_LcStageIo = LcStageIo;
  	m_LcDestageIo = LcDestageIo;
  	m_LcPrestageTime = LcPrestageTime;
  	m_LcStageTime = LcStageTime;
  	m_LcDestageTime = LcDestageTime;
  	m_LcReadCacheSz = LcReadCacheSz;
  	m_LcWriteCacheSz = LcWriteCacheSz;
  	m_LcReadFullness = LcReadFullness;
  	m_LcWriteFullness = LcWriteFullness;
  	m_LcPinnedPerc = LcPinnedPerc;
  	m_LcExTrkLkRt = LcExTrkLkRt;
  	m_LcShTrkLkRt = LcShTrkLkRt;
  	m_VcopyId = VcopyId;
}
/**
 * Adds each non-key column whose field isn't its type's MIN_VALUE, stored as a String via
 * String.valueOf; e.g. m_DevId = 12 adds DEV_ID -> "12", while m_DevId = Integer.MIN_VALUE adds
 * nothing, so that column isn't written. The caller supplies the map and is responsible for
 * clearing it first.
 */
private void setNonKeyValues(Hashtable htColsAndValues) {
	if (m_DevId!=Integer.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
  	if (m_IntervalLen!=Integer.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
  	if (m_LcReadSec!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_READ_SEC"), String.valueOf(m_LcReadSec));
  	if (m_LcWriteSec!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"), String.valueOf(m_LcWriteSec));
  	if (m_LcWriteFastSec!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"), String.valueOf(m_LcWriteFastSec));
  	if (m_LcWriteFlshSec!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"), String.valueOf(m_LcWriteFlshSec));
  	if (m_LcWriteThruSec!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"), String.valueOf(m_LcWriteThruSec));
  	if (m_LcPrestageSec!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_PRESTAGE_SEC"), String.valueOf(m_LcPrestageSec));
  	if (m_LcDestageSec!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"), String.valueOf(m_LcDestageSec));
  	if (m_LcReadHitSec!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"), String.valueOf(m_LcReadHitSec));
  	if (m_LcPrestageHitSec!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_PRESTAGE_HIT_SEC"), String.valueOf(m_LcPrestageHitSec));
  	if (m_LcDirtyWriteHitSec!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"), String.valueOf(m_LcDirtyWriteHitSec));
  	if (m_LcReadIo!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_READ_IO"), String.valueOf(m_LcReadIo));
  	if (m_LcWriteIo!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_WRITE_IO"), String.valueOf(m_LcWriteIo));
  	if (m_LcPrestageIo!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"), String.valueOf(m_LcPrestageIo));
  	if (m_LcStageIo!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_STAGE_IO"), String.valueOf(m_LcStageIo));
  	if (m_LcDestageIo!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"), String.valueOf(m_LcDestageIo));
  	if (m_LcPrestageTime!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"), String.valueOf(m_LcPrestageTime));
  	if (m_LcStageTime!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"), String.valueOf(m_LcStageTime));
  	if (m_LcDestageTime!=Long.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"), String.valueOf(m_LcDestageTime));
  	if (m_LcReadCacheSz!=Integer.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_READ_CACHE_SZ"), String.valueOf(m_LcReadCacheSz));
  	if (m_LcWriteCacheSz!=Integer.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_WRITE_CACHE_SZ"), String.valueOf(m_LcWriteCacheSz));
  	// The short columns use Short.MIN_VALUE as their unset marker, matching their field type
  	// rather than Integer.MIN_VALUE.
  	if (m_LcReadFullness!=Short.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_READ_FULLNESS"), String.valueOf(m_LcReadFullness));
  	if (m_LcWriteFullness!=Short.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_WRITE_FULLNESS"), String.valueOf(m_LcWriteFullness));
  	if (m_LcPinnedPerc!=Short.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_PINNED_PERC"), String.valueOf(m_LcPinnedPerc));
  	if (m_LcExTrkLkRt!=Integer.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_EX_TRK_LK_RT"), String.valueOf(m_LcExTrkLkRt));
  	if (m_LcShTrkLkRt!=Integer.MIN_VALUE)
  		htColsAndValues.put(getColumnInfo("LC_SH_TRK_LK_RT"), String.valueOf(m_LcShTrkLkRt));
}
/**
 * Builds the inherited htColsAndValues from the fields and inserts one row; the map is cleared
 * first so values from a previous call on this object don't leak into this insert.
 */
public boolean insert(DBConnection con) throws SQLException {
	htColsAndValues.clear();
  	// Keys are checked in the order TIME_ID, ELEMENT_ID, VCOPY_ID, so with several unset the
  	// exception names the first; no insert is attempted on any failure.
  	if (m_TimeId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key TIME_ID not found");
  	htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
  	if (m_ElementId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key ELEMENT_ID not found");
  	htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
  	if (m_VcopyId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key VCOPY_ID not found");
  	htColsAndValues.put(getColumnInfo("VCOPY_ID"), String.valueOf(m_VcopyId));
	// Non-key columns go in after the three keys, so an object with only keys set inserts a row
	// holding just TIME_ID, ELEMENT_ID and VCOPY_ID.
	setNonKeyValues(htColsAndValues);
  	return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_VCOPY", con, htColsAndValues);
}
/**
 * Inserts the caller's map as given; only the presence of the three key entries is checked, and
 * the object's own fields and shared maps are not used.
 */
public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
	if(con==null||htinput==null) throw new SQLException("ERROR invalid input");
	if (htinput.get(getColumnInfo("TIME_ID")) == null)
		throw new SQLException(" ERROR: key TIME_ID not found");
	if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		throw new SQLException(" ERROR: key ELEMENT_ID not found");
	if (htinput.get(getColumnInfo("VCOPY_ID")) == null)
		throw new SQLException(" ERROR: key VCOPY_ID not found");
	return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_VCOPY", con, htinput);
}
/**
 * Updates the single row named by the object's keys: e.g. m_TimeId = 42, m_ElementId = 7,
 * m_VcopyId = 1 gives the where map TIME_ID -> "42", ELEMENT_ID -> "7", VCOPY_ID -> "1".
 */
public int update(DBConnection con) throws SQLException
{
  htColsAndValues.clear();
  htWhereClause.clear();
  if (m_TimeId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key TIME_ID not found");
  htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
  if (m_ElementId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key ELEMENT_ID not found");
  htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
  if (m_VcopyId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key VCOPY_ID not found");
  htWhereClause.put(getColumnInfo("VCOPY_ID"), String.valueOf(m_VcopyId));
  // Only set non-key fields go into the value map, so columns whose fields hold MIN_VALUE aren't
  // part of the update.
  setNonKeyValues(htColsAndValues);
  if (htWhereClause.size() == 0)
    throw new SQLException("Method does not work as no primary keys are specified for this table" );
  return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_VCOPY", con, htColsAndValues, htWhereClause);
}
/**
 * Takes both the new values and the keys from htinput; the keys are copied into the cleared shared
 * where map to select the row.
 */
public int update(DBConnection con, Hashtable htinput) throws SQLException
{
  if(con==null||htinput==null) throw new SQLException("ERROR invalid input");
  htWhereClause.clear();
  if (htinput.get(getColumnInfo("TIME_ID")) == null)
    throw new SQLException(" ERROR: key TIME_ID not found");
  htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
  if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
    throw new SQLException(" ERROR: key ELEMENT_ID not found");
  htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
  if (htinput.get(getColumnInfo("VCOPY_ID")) == null)
    throw new SQLException(" ERROR: key VCOPY_ID not found");
  htWhereClause.put(getColumnInfo("VCOPY_ID"), htinput.get(getColumnInfo("VCOPY_ID")));
  if (htWhereClause.size() == 0)
    throw new SQLException("Method does not work as no primary keys are specified for this table" );
  // htinput is passed whole as the value map, so the key columns are also in the values, set to
  // the same values they are matched on.
  return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_VCOPY", con, htinput, htWhereClause);
}
/**
 * Deletes the row named by the object's three key fields; an unset key throws before any delete is
 * attempted.
 */
public int delete(DBConnection con) throws SQLException {
	htWhereClause.clear();
  	if (m_TimeId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key TIME_ID not found");
  	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
  	if (m_ElementId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key ELEMENT_ID not found");
  	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
  	if (m_VcopyId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key VCOPY_ID not found");
  	htWhereClause.put(getColumnInfo("VCOPY_ID"), String.valueOf(m_VcopyId));
  	if (htWhereClause.size() == 0) 
		throw new SQLException("Method does not work as no primary keys are specified for this table" );
	return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_VCOPY", con, htWhereClause);
}
/**
 * Like delete(con) but reads the three keys from htinput; other entries in htinput are ignored.
 */
public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	if(con==null||htinput==null) throw new SQLException("ERROR invalid input");
	htWhereClause.clear();
	if (htinput.get(getColumnInfo("TIME_ID")) == null)
		throw new SQLException(" ERROR: key TIME_ID not found");
	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		throw new SQLException(" ERROR: key ELEMENT_ID not found");
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	if (htinput.get(getColumnInfo("VCOPY_ID")) == null)
		throw new SQLException(" ERROR: key VCOPY_ID not found");
	htWhereClause.put(getColumnInfo("VCOPY_ID"), htinput.get(getColumnInfo("VCOPY_ID")));
  	if (htWhereClause.size() == 0) 
		throw new SQLException("Method does not work as no primary keys are specified for this table" );
	return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_VCOPY", con, htWhereClause);
}
/**
 * Loads this object from the row matching its keys, returning true if one was found; when none
 * matches it returns false and leaves the fields unchanged.
 */
public boolean retrieve(DBConnection con) throws SQLException {
	DBResultSet DBrs = null;
	htWhereClause.clear();
	if (m_TimeId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key TIME_ID not found");
  	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	if (m_ElementId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key ELEMENT_ID not found");
  	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	if (m_VcopyId==Integer.MIN_VALUE)
		throw new SQLException("ERROR: key VCOPY_ID not found");
  	htWhereClause.put(getColumnInfo("VCOPY_ID"), String.valueOf(m_VcopyId));
  	if (htWhereClause.size() == 0) 
		throw new SQLException("Method does not work as no primary keys are specified for this table" );
	boolean res = false;
	try {
		DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_VCOPY", con, htWhereClause, null);
		// Only the first row is read; with all three keys in the where map at most one row is
		// expected.
		if (DBrs.next()) 
			{
			setFields(con, DBrs);
			res = true;
			}
		return res;
		} finally {
			// Closes the statement whether or not a row was found or setFields threw; if
			// performRetrieve itself threw, DBrs is still null and nothing is closed.
			if (DBrs != null) DBrs.getStatement().close();
		}
}
/**
 * Returns a new object for the row matching the keys in htinput, or null when no row matches.
 */
public static SvcNodeVcopy retrieve(DBConnection con, Hashtable htinput) throws SQLException {
	if(con==null||htinput==null) throw new SQLException("ERROR invalid input");
	// A local where map is used because this static method has no instance whose shared maps it
	// could use.
	Hashtable htWhereClause = new Hashtable();
	DBResultSet DBrs = null;
	SvcNodeVcopy el = null;
	if (htinput.get(getColumnInfo("TIME_ID")) == null)
		throw new SQLException(" ERROR: key TIME_ID not found");
	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		throw new SQLException(" ERROR: key ELEMENT_ID not found");
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	if (htinput.get(getColumnInfo("VCOPY_ID")) == null)
		throw new SQLException(" ERROR: key VCOPY_ID not found");
	htWhereClause.put(getColumnInfo("VCOPY_ID"), htinput.get(getColumnInfo("VCOPY_ID")));
  	if (htWhereClause.size() == 0) 
		throw new SQLException("Method does not work as no primary keys are specified for this table" );
	try {
		DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_VCOPY", con, htWhereClause, null);
		if (DBrs.next()) 
			{
			el = new SvcNodeVcopy();
			el.setFields(con, DBrs);
			}
		return el;
		} finally 	{
			if (DBrs != null) DBrs.getStatement().close();
			}
}
/**
 * Passes both maps to performUpdate with no key check, so the where map alone decides which rows
 * change and may match many.
 */
public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
	if (con==null||htinput==null||htWhereClause==null) throw new SQLException("ERROR invalid input");
	return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_VCOPY", con, htinput, htWhereClause);
}
/**
 * Deletes every row matching the caller's where map; unlike delete, no key columns are required.
 */
public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
	if( con==null||htWhereClause==null ) throw new SQLException("ERROR invalid input");
	return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_VCOPY", con, htWhereClause);
}
/**
 * Copies every column of the current row into the fields by name through the setters; the caller
 * must already have positioned the result set on a row, as retrieve does with next().
 */
protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
{
        setTimeId(DBrs.getInt("TIME_ID"));
        setDevId(DBrs.getInt("DEV_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setLcReadSec(DBrs.getLong("LC_READ_SEC"));
        setLcWriteSec(DBrs.getLong("LC_WRITE_SEC"));
        setLcWriteFastSec(DBrs.getLong("LC_WRITE_FAST_SEC"));
        setLcWriteFlshSec(DBrs.getLong("LC_WRITE_FLSH_SEC"));
        setLcWriteThruSec(DBrs.getLong("LC_WRITE_THRU_SEC"));
        setLcPrestageSec(DBrs.getLong("LC_PRESTAGE_SEC"));
        setLcDestageSec(DBrs.getLong("LC_DESTAGE_SEC"));
        setLcReadHitSec(DBrs.getLong("LC_READ_HIT_SEC"));
        setLcPrestageHitSec(DBrs.getLong("LC_PRESTAGE_HIT_SEC"));
        setLcDirtyWriteHitSec(DBrs.getLong("LC_DIRTY_WRITE_HIT_SEC"));
        setLcReadIo(DBrs.getLong("LC_READ_IO"));
        setLcWriteIo(DBrs.getLong("LC_WRITE_IO"));
        setLcPrestageIo(DBrs.getLong("LC_PRESTAGE_IO"));
        setLcStageIo(DBrs.getLong("LC_STAGE_IO"));
        setLcDestageIo(DBrs.getLong("LC_DESTAGE_IO"));
        setLcPrestageTime(DBrs.getLong("LC_PRESTAGE_TIME"));
        setLcStageTime(DBrs.getLong("LC_STAGE_TIME"));
        setLcDestageTime(DBrs.getLong("LC_DESTAGE_TIME"));
        setLcReadCacheSz(DBrs.getInt("LC_READ_CACHE_SZ"));
        setLcWriteCacheSz(DBrs.getInt("LC_WRITE_CACHE_SZ"));
        setLcReadFullness(DBrs.getShort("LC_READ_FULLNESS"));
        setLcWriteFullness(DBrs.getShort("LC_WRITE_FULLNESS"));
        setLcPinnedPerc(DBrs.getShort("LC_PINNED_PERC"));
        setLcExTrkLkRt(DBrs.getInt("LC_EX_TRK_LK_RT"));
        setLcShTrkLkRt(DBrs.getInt("LC_SH_TRK_LK_RT"));
        setVcopyId(DBrs.getInt("VCOPY_ID"));
}
}
