/*
 * Maps rows of table T_PRF_T_DSDEV_ADAPTER to objects and back: each field mirrors one column, and
 * a field still holding its type's MIN_VALUE counts as unset. The instance insert, update, delete
 * and retrieve read the four key fields TIME_ID, ELEMENT_ID, INTERVAL_LEN and ZONE and throw when
 * any of them is unset. They build column-to-string maps in the inherited htColsAndValues and
 * htWhereClause and hand them to DBQueryAssistant. The Hashtable overloads take those maps from
 * the caller instead. setFields fills an object from the current result-set row, and both retrieve
 * methods and the nested cursor rely on it.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTDsdevAdapterTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the rows in the table T_PRF_T_DSDEV_ADAPTER
 */
public class TDsdevAdapter extends TPrfTDsdevAdapterTable {
	/**
	 * Walks the rows that match a where clause and column list over T_PRF_T_DSDEV_ADAPTER;
	 * DBCursor supplies the query and the current row in DBrs, and this subclass only turns that
	 * row into a TDsdevAdapter.
	 */
	public static class TDsdevAdapterCursor extends DBCursor {
		/**
		 * One object reused by getAttributes for every row, so a caller that keeps the reference
		 * sees it change on the next call.
		 */
		private TDsdevAdapter element = new TDsdevAdapter();
		/**
		 * Kept so both row converters can pass the same connection on to setFields.
		 */
		private DBConnection con;
		public TDsdevAdapterCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
			// The table name is fixed here, so callers supply only the connection, the where
			// clause and the column list.
			super("T_PRF_T_DSDEV_ADAPTER", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Builds a fresh object on each call, so every returned row stays independent of later
		 * ones; returns null when DBrs is null.
		 */
		public TDsdevAdapter getObject() throws SQLException {
			TDsdevAdapter el = null;
			if (DBrs != null) {
				el = new TDsdevAdapter();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Refills and returns the shared element instead of allocating per row; returns null when
		 * DBrs is null. Copy the values out first if they must outlive the next row.
		 */
		public TDsdevAdapter getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else
		return null;
		}
	}
	
	/**
	 * Factory that does nothing beyond calling the cursor constructor with the same arguments.
	 */
	public static TDsdevAdapterCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
	throws SQLException {
		return new TDsdevAdapterCursor(con, htWhereClause, columns);
	}
	
	/**
	 * Starts from clear(); any key still at Integer.MIN_VALUE or Short.MIN_VALUE afterwards makes
	 * insert, update, delete and retrieve throw until it is set.
	 */
	public TDsdevAdapter() {
		clear();
	}
	/**
	 * Sets every column field at once; passing a type's MIN_VALUE leaves that column unset, so
	 * setNonKeyValues skips it, or, for a key, makes the instance operations throw.
	 */
	public TDsdevAdapter(
		int TimeId,
		int SnapshotId,
		int ElementId,
		int IntervalLen,
		short Zone,
		short SampleTime,
		short SampleNum,
		int RecId,
		short NumArrays,
		int NumVols,
		double BackReadIo,
		double BackWriteIo,
		double BackReadKb,
		double BackWriteKb,
		double BackReadTime,
		double BackWriteTime,
		double FrntReadNrmIo,
		double FrntWriteNrmIo,
		double FrntReadSeqIo,
		double FrntWriteSeqIo,
		double FrntReadNrmHits,
		double FrntWriteNrmHits,
		double FrntReadSeqHits,
		double FrntWriteSeqHits,
		double FrntReadKb,
		double FrntWriteKb,
		double FrntReadTime,
		double FrntWriteTime,
		double FrntD2cNrm,
		double FrntD2cSeq,
		double FrntC2d,
		double FrntDfwNrmIo,
		double FrntDfwSeqIo,
		double FrntDelayIo,
		double FrntRmr,
		double FrntRmrHits,
		double FrntQwp,
		short MUtilPerc,
		double FrntXrcXfrTrks,
		double FrntHpfReadIo,
		double FrntHpfWriteIo,
		int DevId) {
		// clear() runs before the assignments below, which then overwrite every column field it
		// may have reset.
		clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_RecId = RecId;
		m_NumArrays = NumArrays;
		m_NumVols = NumVols;
		m_BackReadIo = BackReadIo;
		m_BackWriteIo = BackWriteIo;
		m_BackReadKb = BackReadKb;
		m_BackWriteKb = BackWriteKb;
		m_BackReadTime = BackReadTime;
		m_BackWriteTime = BackWriteTime;
		m_FrntReadNrmIo = FrntReadNrmIo;
		m_FrntWriteNrmIo = FrntWriteNrmIo;
		m_FrntReadSeqIo = FrntReadSeqIo;
		m_FrntWriteSeqIo = FrntWriteSeqIo;
		m_FrntReadNrmHits = FrntReadNrmHits;
		m_FrntWriteNrmHits = FrntWriteNrmHits;
		m_FrntReadSeqHits = FrntReadSeqHits;
		m_FrntWriteSeqHits = FrntWriteSeqHits;
		m_FrntReadKb = FrntReadKb;
		m_FrntWriteKb = FrntWriteKb;
		m_FrntReadTime = FrntReadTime;
		m_FrntWriteTime = FrntWriteTime;
		m_FrntD2cNrm = FrntD2cNrm;
		m_FrntD2cSeq = FrntD2cSeq;
		m_FrntC2d = FrntC2d;
		m_FrntDfwNrmIo = FrntDfwNrmIo;
		m_FrntDfwSeqIo = FrntDfwSeqIo;
		m_FrntDelayIo = FrntDelayIo;
		m_FrntRmr = FrntRmr;
		m_FrntRmrHits = FrntRmrHits;
		m_FrntQwp = FrntQwp;
		m_MUtilPerc = MUtilPerc;
		m_FrntXrcXfrTrks = FrntXrcXfrTrks;
		m_FrntHpfReadIo = FrntHpfReadIo;
		m_FrntHpfWriteIo = FrntHpfWriteIo;
		m_DevId = DevId;
	}
	/**
	 * Adds each non-key field that differs from its MIN_VALUE marker to the given map, keyed by
	 * column info, with the value converted by String.valueOf. Unset fields are left out, so
	 * insert omits those columns and update leaves them out of the SET values. For example,
	 * m_SampleNum = 3 gives SAMPLE_NUM -> "3", while m_NumVols = Integer.MIN_VALUE adds nothing.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		if (m_SampleTime != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime));
		if (m_SampleNum != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum));
		if (m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(m_RecId));
		if (m_NumArrays != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_ARRAYS"),String.valueOf(m_NumArrays));
		if (m_NumVols != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_VOLS"),String.valueOf(m_NumVols));
		// Double.MIN_VALUE is the smallest positive double, not the most negative one, so a double
		// column holding exactly 4.9E-324 is treated as unset; 0.0 and negative values are still
		// written.
		if (m_BackReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_READ_IO"),String.valueOf(m_BackReadIo));
		if (m_BackWriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_WRITE_IO"),String.valueOf(m_BackWriteIo));
		if (m_BackReadKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_READ_KB"),String.valueOf(m_BackReadKb));
		if (m_BackWriteKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"),String.valueOf(m_BackWriteKb));
		if (m_BackReadTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_READ_TIME"),String.valueOf(m_BackReadTime));
		if (m_BackWriteTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_WRITE_TIME"),String.valueOf(m_BackWriteTime));
		if (m_FrntReadNrmIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_IO"),String.valueOf(m_FrntReadNrmIo));
		if (m_FrntWriteNrmIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_IO"),String.valueOf(m_FrntWriteNrmIo));
		if (m_FrntReadSeqIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_IO"),String.valueOf(m_FrntReadSeqIo));
		if (m_FrntWriteSeqIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_IO"),String.valueOf(m_FrntWriteSeqIo));
		if (m_FrntReadNrmHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_HITS"),String.valueOf(m_FrntReadNrmHits));
		if (m_FrntWriteNrmHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_HITS"),String.valueOf(m_FrntWriteNrmHits));
		if (m_FrntReadSeqHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_HITS"),String.valueOf(m_FrntReadSeqHits));
		if (m_FrntWriteSeqHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_HITS"),String.valueOf(m_FrntWriteSeqHits));
		if (m_FrntReadKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_KB"),String.valueOf(m_FrntReadKb));
		if (m_FrntWriteKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_KB"),String.valueOf(m_FrntWriteKb));
		if (m_FrntReadTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_TIME"),String.valueOf(m_FrntReadTime));
		if (m_FrntWriteTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_TIME"),String.valueOf(m_FrntWriteTime));
		if (m_FrntD2cNrm != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_D2C_NRM"),String.valueOf(m_FrntD2cNrm));
		if (m_FrntD2cSeq != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_D2C_SEQ"),String.valueOf(m_FrntD2cSeq));
		if (m_FrntC2d != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_C2D"),String.valueOf(m_FrntC2d));
		if (m_FrntDfwNrmIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_DFW_NRM_IO"),String.valueOf(m_FrntDfwNrmIo));
		if (m_FrntDfwSeqIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_DFW_SEQ_IO"),String.valueOf(m_FrntDfwSeqIo));
		if (m_FrntDelayIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_DELAY_IO"),String.valueOf(m_FrntDelayIo));
		if (m_FrntRmr != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_RMR"),String.valueOf(m_FrntRmr));
		if (m_FrntRmrHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_RMR_HITS"),String.valueOf(m_FrntRmrHits));
		if (m_FrntQwp != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_QWP"),String.valueOf(m_FrntQwp));
		// M_UTIL_PERC is a short, so its marker is Short.MIN_VALUE, like the other short columns.
		if (m_MUtilPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("M_UTIL_PERC"),String.valueOf(m_MUtilPerc));
		if (m_FrntXrcXfrTrks != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_XRC_XFR_TRKS"),String.valueOf(m_FrntXrcXfrTrks));
		if (m_FrntHpfReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_HPF_READ_IO"),String.valueOf(m_FrntHpfReadIo));
		if (m_FrntHpfWriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_HPF_WRITE_IO"),String.valueOf(m_FrntHpfWriteIo));
		if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
	}
	/**
	 * Performs insert of this object into table T_PRF_T_DSDEV_ADAPTER using the given SQL connection.
	 * Throws an SQLException in case of configuration problems/illegal null values     */
	@Override
	public boolean insert(DBConnection con) throws SQLException {	
		// htColsAndValues is shared by insert and update on this instance, so it is emptied first.
		// The key columns go in first, and any unset key throws before setNonKeyValues runs.
		htColsAndValues.clear();
		// check primary keys
		if (m_TimeId == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if (m_ElementId == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
	
		if (m_IntervalLen == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
	
		// Example: a ZONE of -32768 (Short.MIN_VALUE) throws here after TIME_ID, ELEMENT_ID and
		// INTERVAL_LEN are already in the map; the map stays that way until the next call clears
		// it.
		if (m_Zone == Short.MIN_VALUE) 
			throw new SQLException("ERROR: key ZONE not found");
		else
			htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
	
		// Non-key columns are added only after all four keys have passed, so an insert never goes
		// out without its full key.
		setNonKeyValues(htColsAndValues);
		// The boolean result comes straight from DBQueryAssistant.performInsert.
		return DBQueryAssistant.performInsert("T_PRF_T_DSDEV_ADAPTER",con,htColsAndValues);
	}
	/**
	 * Performs insert into table T_PRF_T_DSDEV_ADAPTER using the given SQL connection
	 * and the given input.
	 * Throws an SQLException in case of configuration problems/illegal null values     */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput)
		throws SQLException {
		// Uses the caller's map as the whole row; a null connection or map throws instead of
		// reaching the query.
		if (con != null && htinput != null) {
			// check if primary keys are specified
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			if (htinput.get(getColumnInfo("ZONE")) == null)
				throw new SQLException(" ERROR: key ZONE not found");
			// htinput is passed unchanged, so its keys must be the column info objects
			// getColumnInfo returns. Only the presence of the four keys is checked, not their
			// values.
			return DBQueryAssistant.performInsert("T_PRF_T_DSDEV_ADAPTER",con,htinput);
		} else
			throw new SQLException("ERROR invalid input");
	}
	/** Performs updates in the table T_PRF_T_DSDEV_ADAPTER using the given SQL connection.
	 * Throws an SQLException in case of configuration problems/illegal null values     */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared here: keys go only into htWhereClause and non-key values
		// only into htColsAndValues.
		htColsAndValues.clear();
		htWhereClause.clear();
		// check primary keys
		if (m_TimeId == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if (m_ElementId == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
	
		if (m_IntervalLen == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
	
		if (m_Zone == Short.MIN_VALUE) 
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
	
		// The SET values hold only the non-key fields that are set. The four keys appear only in
		// the where clause, so they are matched on and are not sent as new values.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Returns the int that performUpdate reports.
		return DBQueryAssistant.performUpdate("T_PRF_T_DSDEV_ADAPTER",con,htColsAndValues,htWhereClause);
	}
	/**
	 * Performs update on table T_PRF_T_DSDEV_ADAPTER using the given connection and the  given input for both the 
	 * SET values and where clause. The input must contain all primary keys
	 * Throws an SQLException in case of configuration problems/illegal null values     */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		// A null connection or map throws before any key is looked at.
		if (con != null && htinput != null) {
			// Only the where clause is rebuilt; htColsAndValues is left alone because htinput
			// itself supplies the SET values.
			htWhereClause.clear();
			// check primary keys
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			else
				htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			else
				htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			else
				htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
	
			if (htinput.get(getColumnInfo("ZONE")) == null)
				throw new SQLException(" ERROR: key ZONE not found");
			else
				htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
	
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			// The whole htinput, key entries included, goes to performUpdate as the SET values,
			// while only the four key entries are copied into the where clause. Values are used as
			// given, not converted with String.valueOf.
			return DBQueryAssistant.performUpdate("T_PRF_T_DSDEV_ADAPTER",con,htinput,htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}
	/**
	 * Performs deletes in the table T_PRF_T_DSDEV_ADAPTER using the given SQL connection.
	 * Throws an SQLException in case of configuration problems/illegal null values     */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Needs only the four keys; non-key fields play no part in choosing the row to delete.
		htWhereClause.clear();
		// check primary keys
		if (m_TimeId == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if (m_ElementId == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
	
		if (m_IntervalLen == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
	
		if (m_Zone == Short.MIN_VALUE) 
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
	
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Passes the where clause built above; the int returned comes from performDelete.
		return DBQueryAssistant.performDelete("T_PRF_T_DSDEV_ADAPTER",con,htWhereClause);
	}
	/**
	 * Performs delete from the table T_PRF_T_DSDEV_ADAPTER using the given connection and the
	 * primary keys taken from the given input.
	 * Throws an SQLException in case of configuration problems/illegal null values     */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		// Checks the four keys in the same order as the instance delete and throws on the first
		// one missing.
		if (con != null && htinput != null) {
			// Key values are copied from htinput as they are; any other entries in htinput are
			// ignored.
			htWhereClause.clear();
			// check if primary keys are specified
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			else
				htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			else
				htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			else
				htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
	
			if (htinput.get(getColumnInfo("ZONE")) == null)
				throw new SQLException(" ERROR: key ZONE not found");
			else
				htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
	
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_PRF_T_DSDEV_ADAPTER",con,htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}
	/**
	 * Retrieves TDsdevAdapter  with the given 
	 * primary keys. The attributes of the current object are filled from the
	 *  first row of the resultset obtained                                               
	 * Throws an SQLException in case of configuration problems/illegal null values     */
	@Override
	public boolean retrieve(DBConnection con)throws SQLException {
		// Looks up a row by the four key fields and, on a hit, overwrites every field of this
		// object from that row, keys included.
		htWhereClause.clear();
		// check primary keys
		if (m_TimeId == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if (m_ElementId == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
	
		if (m_IntervalLen == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
	
		if (m_Zone == Short.MIN_VALUE) 
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
	
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// Passes a null column list; setFields then reads every column by name.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSDEV_ADAPTER",con,htWhereClause,null);
			// Only the first row is read. When there is none, res stays false and this object's
			// fields are left as they were.
			if (DBrs.next()) {
					setFields(con,DBrs);
					res = true;			
			} 
		} finally {
			// Closing the statement in finally releases it on a hit, on no row and when setFields
			// throws. If performRetrieve itself throws, DBrs is still null and nothing is closed.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}
	/**
	 * Returns a TDsdevAdapter  object using the given 
	 * primary keys and the connection, filled from the first row of the resultset
	 *  obtained, or null if there is none
	 * Throws an SQLException in case of configuration problems/illegal null values     */
	public static TDsdevAdapter retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		// Unlike the instance retrieve, this works on a local where clause, so no instance state
		// is touched and no object is needed to call it.
		if (con != null && htinput != null) {
			// A new map on each call, holding the key values exactly as htinput gives them.
			Hashtable htWhereClause = new Hashtable();
			TDsdevAdapter el = null;
			// check if primary keys are specified
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			else
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
	
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			else
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
	
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
				throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			else
				htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
	
			if (htinput.get(getColumnInfo("ZONE")) == null)
				throw new SQLException(" ERROR: key ZONE not found");
			else
				htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
	
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSDEV_ADAPTER",con,htWhereClause,null);
				if (DBrs.next()) {
						// A new object is built only when a row exists; otherwise el stays null
						// and null is returned.
						el = new TDsdevAdapter();
						el.setFields(con,DBrs);					
				} 
			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		} else 
		throw new SQLException("ERROR invalid input");
	}
	/**
	 * Performs update on table T_PRF_T_DSDEV_ADAPTER using the given connection, the given input for the SET values
	 * and the given where clause.
	 * Throws an SQLException in case of configuration problems/illegal null values
	 */
	public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) 
	throws SQLException {
		// No key check is made: whatever htWhereClause holds selects the rows, so it need not name
		// the full key and may match many rows. All three arguments must be non-null.
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_PRF_T_DSDEV_ADAPTER",con,htinput,htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}	
	/**
	 * Performs deletes from the table T_PRF_T_DSDEV_ADAPTER using the given connection and given 
	 * where clause hashtable.
	 * Throws an SQLException in case of configuration problems/illegal null values
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause) 
	throws SQLException {
		// Like the static update, the caller's where clause is used as given without a key check,
		// so it may match several rows.
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_PRF_T_DSDEV_ADAPTER",con,htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Set the fields of this object using the given resultset
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Reads each column by name through its setter: getShort for ZONE, SAMPLE_TIME,
		// SAMPLE_NUM, NUM_ARRAYS and M_UTIL_PERC, getInt for the int columns, and getDouble for
		// the rest. Every column named here is read on each call, so a cursor's column list should
		// include them all.
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setRecId(DBrs.getInt("REC_ID"));
		setNumArrays(DBrs.getShort("NUM_ARRAYS"));
		setNumVols(DBrs.getInt("NUM_VOLS"));
		setBackReadIo(DBrs.getDouble("BACK_READ_IO"));
		setBackWriteIo(DBrs.getDouble("BACK_WRITE_IO"));
		setBackReadKb(DBrs.getDouble("BACK_READ_KB"));
		setBackWriteKb(DBrs.getDouble("BACK_WRITE_KB"));
		setBackReadTime(DBrs.getDouble("BACK_READ_TIME"));
		setBackWriteTime(DBrs.getDouble("BACK_WRITE_TIME"));
		setFrntReadNrmIo(DBrs.getDouble("FRNT_READ_NRM_IO"));
		setFrntWriteNrmIo(DBrs.getDouble("FRNT_WRITE_NRM_IO"));
		setFrntReadSeqIo(DBrs.getDouble("FRNT_READ_SEQ_IO"));
		setFrntWriteSeqIo(DBrs.getDouble("FRNT_WRITE_SEQ_IO"));
		setFrntReadNrmHits(DBrs.getDouble("FRNT_READ_NRM_HITS"));
		setFrntWriteNrmHits(DBrs.getDouble("FRNT_WRITE_NRM_HITS"));
		setFrntReadSeqHits(DBrs.getDouble("FRNT_READ_SEQ_HITS"));
		setFrntWriteSeqHits(DBrs.getDouble("FRNT_WRITE_SEQ_HITS"));
		setFrntReadKb(DBrs.getDouble("FRNT_READ_KB"));
		setFrntWriteKb(DBrs.getDouble("FRNT_WRITE_KB"));
		setFrntReadTime(DBrs.getDouble("FRNT_READ_TIME"));
		setFrntWriteTime(DBrs.getDouble("FRNT_WRITE_TIME"));
		setFrntD2cNrm(DBrs.getDouble("FRNT_D2C_NRM"));
		setFrntD2cSeq(DBrs.getDouble("FRNT_D2C_SEQ"));
		setFrntC2d(DBrs.getDouble("FRNT_C2D"));
		setFrntDfwNrmIo(DBrs.getDouble("FRNT_DFW_NRM_IO"));
		setFrntDfwSeqIo(DBrs.getDouble("FRNT_DFW_SEQ_IO"));
		setFrntDelayIo(DBrs.getDouble("FRNT_DELAY_IO"));
		setFrntRmr(DBrs.getDouble("FRNT_RMR"));
		setFrntRmrHits(DBrs.getDouble("FRNT_RMR_HITS"));
		setFrntQwp(DBrs.getDouble("FRNT_QWP"));
		setMUtilPerc(DBrs.getShort("M_UTIL_PERC"));
		setFrntXrcXfrTrks(DBrs.getDouble("FRNT_XRC_XFR_TRKS"));
		setFrntHpfReadIo(DBrs.getDouble("FRNT_HPF_READ_IO"));
		setFrntHpfWriteIo(DBrs.getDouble("FRNT_HPF_WRITE_IO"));
		// Keys and non-keys alike are set from the row, so a retrieved object can go straight into
		// the instance update or delete.
		setDevId(DBrs.getInt("DEV_ID"));
	}
}
