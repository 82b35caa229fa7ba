/*
 * Maps rows of the T_PRF_THIRDPARTY_NODE table to and from objects of this class: one instance
 * holds one row, with node performance counters grouped by volume, disk, file system and port,
 * plus CPU utilisation. Instance methods take the key columns TIME_ID and ELEMENT_ID from the
 * object's own fields. Static methods and the Hashtable overloads instead take column-to-value
 * maps that callers build against getColumnInfo. Every write or read is delegated to
 * DBQueryAssistant, which takes the table name, the column/value map and a where-clause map. The
 * inherited htColsAndValues and htWhereClause maps are per-instance scratch state, cleared at the
 * start of each instance call, so one object should not be used by two threads at once.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfThirdpartyNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfThirdpartyNode extends TPrfThirdpartyNodeTable {

	/**
	 * Walks a result set over T_PRF_THIRDPARTY_NODE filtered by a where clause and a column list,
	 * turning the current row into a TPrfThirdpartyNode; advancing the cursor and holding DBrs are
	 * left to DBCursor.
	 */
	public static class TPrfThirdpartyNodeCursor extends DBCursor {
	
		/**
		 * Single reusable row holder handed out by getAttributes; every call overwrites it, so
		 * callers that keep rows must copy them or use getObject.
		 */
		private TPrfThirdpartyNode element = new TPrfThirdpartyNode();
		/**
		 * Kept because setFields needs the connection, although the row mapping in this class
		 * reads only from the result set.
		 */
		private DBConnection con;
		/**
		 * Passes the table name, filter and column list to DBCursor; htWhereClause maps columns to
		 * the values they must equal, and columns chooses which columns are fetched.
		 */
		public TPrfThirdpartyNodeCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_PRF_THIRDPARTY_NODE", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a fresh object per call, so results stay valid after the cursor moves on; returns
		 * null when DBrs is null.
		 */
		public TPrfThirdpartyNode getObject() throws SQLException {
			TPrfThirdpartyNode el = null;
			// setFields reads every mapped column, so a cursor opened with a narrower column list
			// may fail here when an unselected column is read.
			if (DBrs != null) {
				el = new TPrfThirdpartyNode();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Cheaper than getObject because no allocation happens, but the returned reference is the
		 * same shared element each time: reading row 1 and then row 2 leaves both references
		 * showing row 2.
		 */
		public TPrfThirdpartyNode getAttributes() throws SQLException {
			// Null DBrs means there is no current row, and null is returned instead of stale data.
			if (DBrs != null) {				
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory that opens a cursor; the filter and column conventions are those of the cursor
	 * constructor.
	 */
	public static TPrfThirdpartyNodeCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new TPrfThirdpartyNodeCursor(con, htWhereClause, columns);
	}

	/**
	 * Produces an empty row object whose field values come from clear(); the key checks in the
	 * write methods compare TIME_ID and ELEMENT_ID against Integer.MIN_VALUE.
	 */
	public TPrfThirdpartyNode() {
		clear();
	}

	/**
	 * Full-row constructor whose arguments follow the table's column order, with the two key
	 * columns TIME_ID and ELEMENT_ID among the first four ints.
	 */
	public TPrfThirdpartyNode(	int TimeId, 
			int DevId, 
			int ElementId, 
			int IntervalLen, 
			double VolReadIo, 
			double VolWriteIo, 
			double VolTotalIo, 
			double VolKbytesRead, 
			double VolKbytesWritten, 
			double VolKbytesTransferred, 
			double VolReadResponse, 
			double VolWriteResponse, 
			double VolTotalResponse, 
			double VolReadHitIo, 
			double VolWriteHitIo, 
			double VolTotalHitIo, 
			double VolReadTransfer, 
			double VolWriteTransfer, 
			double VolTotalTransfer, 
			double DiskReadIo, 
			double DiskWriteIo, 
			double DiskTotalIo, 
			double DiskKbytesRead, 
			double DiskKbytesWritten, 
			double DiskKbytesTransferred, 
			double DiskReadResponse, 
			double DiskWriteResponse, 
			double DiskTotalResponse, 
			double DiskReadTransfer, 
			double DiskWriteTransfer, 
			double DiskTotalTransfer, 
			double FsReadIo, 
			double FsWriteIo, 
			double FsTotalIo, 
			double FsKbytesRead, 
			double FsKbytesWritten, 
			double FsKbytesTransferred, 
			double FsReadResponse, 
			double FsWriteResponse, 
			double FsTotalResponse, 
			double FsReadTransfer, 
			double FsWriteTransfer, 
			double FsTotalTransfer, 
			double PortReadIo, 
			double PortWriteIo, 
			double PortTotalIo, 
			double PortKbytesRead, 
			double PortKbytesWritten, 
			double PortKbytesTransferred, 
			double PortReadResponse, 
			double PortWriteResponse, 
			double PortTotalResponse, 
			double PortReadTransfer, 
			double PortWriteTransfer, 
			double PortTotalTransfer, 
			double CpuUtilPerc)
	{

		// clear() runs first so inherited scratch state starts from its reset form; every field is
		// then overwritten by the arguments below.
		clear();
		m_TimeId = TimeId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_VolReadIo = VolReadIo;
		m_VolWriteIo = VolWriteIo;
		m_VolTotalIo = VolTotalIo;
		m_VolKbytesRead = VolKbytesRead;
		m_VolKbytesWritten = VolKbytesWritten;
		m_VolKbytesTransferred = VolKbytesTransferred;
		m_VolReadResponse = VolReadResponse;
		m_VolWriteResponse = VolWriteResponse;
		m_VolTotalResponse = VolTotalResponse;
		m_VolReadHitIo = VolReadHitIo;
		m_VolWriteHitIo = VolWriteHitIo;
		m_VolTotalHitIo = VolTotalHitIo;
		m_VolReadTransfer = VolReadTransfer;
		m_VolWriteTransfer = VolWriteTransfer;
		m_VolTotalTransfer = VolTotalTransfer;
		m_DiskReadIo = DiskReadIo;
		m_DiskWriteIo = DiskWriteIo;
		m_DiskTotalIo = DiskTotalIo;
		m_DiskKbytesRead = DiskKbytesRead;
		m_DiskKbytesWritten = DiskKbytesWritten;
		m_DiskKbytesTransferred = DiskKbytesTransferred;
		m_DiskReadResponse = DiskReadResponse;
		m_DiskWriteResponse = DiskWriteResponse;
		m_DiskTotalResponse = DiskTotalResponse;
		m_DiskReadTransfer = DiskReadTransfer;
		m_DiskWriteTransfer = DiskWriteTransfer;
		m_DiskTotalTransfer = DiskTotalTransfer;
		m_FsReadIo = FsReadIo;
		m_FsWriteIo = FsWriteIo;
		m_FsTotalIo = FsTotalIo;
		m_FsKbytesRead = FsKbytesRead;
		m_FsKbytesWritten = FsKbytesWritten;
		m_FsKbytesTransferred = FsKbytesTransferred;
		m_FsReadResponse = FsReadResponse;
		m_FsWriteResponse = FsWriteResponse;
		m_FsTotalResponse = FsTotalResponse;
		m_FsReadTransfer = FsReadTransfer;
		m_FsWriteTransfer = FsWriteTransfer;
		m_FsTotalTransfer = FsTotalTransfer;
		m_PortReadIo = PortReadIo;
		m_PortWriteIo = PortWriteIo;
		m_PortTotalIo = PortTotalIo;
		m_PortKbytesRead = PortKbytesRead;
		m_PortKbytesWritten = PortKbytesWritten;
		m_PortKbytesTransferred = PortKbytesTransferred;
		m_PortReadResponse = PortReadResponse;
		m_PortWriteResponse = PortWriteResponse;
		m_PortTotalResponse = PortTotalResponse;
		m_PortReadTransfer = PortReadTransfer;
		m_PortWriteTransfer = PortWriteTransfer;
		m_PortTotalTransfer = PortTotalTransfer;
		m_CpuUtilPerc = CpuUtilPerc;
	}
	/**
	 * Copies each non-key field into htColsAndValues as a string, skipping any field that still
	 * equals the unset marker. Integers use Integer.MIN_VALUE as the marker. Doubles use
	 * Double.MIN_VALUE, the smallest positive double (about 4.9E-324), not the most negative one.
	 * Only exactly that value is skipped, so 0.0 and negative values are written. Example: a DevId
	 * of 42 becomes "42", and a VolReadIo of 1.0E7 becomes "1.0E7", following String.valueOf
	 * formatting.
	 */
	private void setNonKeyValues( Hashtable<ColumnInfo, Object> htColsAndValues) {

		// DEV_ID sits among the key columns in the constructor, but here it is treated as a
		// non-key value that an update may change.
		if (m_DevId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}
		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		// From here on every double column follows the same skip-if-Double.MIN_VALUE pattern, so a
		// row with only a few set counters writes only those columns.
		if (m_VolReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_READ_IO"), String.valueOf(m_VolReadIo));
		}
		if (m_VolWriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_WRITE_IO"), String.valueOf(m_VolWriteIo));
		}
		if (m_VolTotalIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_IO"), String.valueOf(m_VolTotalIo));
		}
		if (m_VolKbytesRead != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_KBYTES_READ"), String.valueOf(m_VolKbytesRead));
		}
		if (m_VolKbytesWritten != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_KBYTES_WRITTEN"), String.valueOf(m_VolKbytesWritten));
		}
		if (m_VolKbytesTransferred != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_KBYTES_TRANSFERRED"), String.valueOf(m_VolKbytesTransferred));
		}
		if (m_VolReadResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_READ_RESPONSE"), String.valueOf(m_VolReadResponse));
		}
		if (m_VolWriteResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_WRITE_RESPONSE"), String.valueOf(m_VolWriteResponse));
		}
		if (m_VolTotalResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_RESPONSE"), String.valueOf(m_VolTotalResponse));
		}
		if (m_VolReadHitIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_READ_HIT_IO"), String.valueOf(m_VolReadHitIo));
		}
		if (m_VolWriteHitIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_WRITE_HIT_IO"), String.valueOf(m_VolWriteHitIo));
		}
		if (m_VolTotalHitIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_HIT_IO"), String.valueOf(m_VolTotalHitIo));
		}
		if (m_VolReadTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_READ_TRANSFER"), String.valueOf(m_VolReadTransfer));
		}
		if (m_VolWriteTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_WRITE_TRANSFER"), String.valueOf(m_VolWriteTransfer));
		}
		if (m_VolTotalTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_TRANSFER"), String.valueOf(m_VolTotalTransfer));
		}
		if (m_DiskReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_READ_IO"), String.valueOf(m_DiskReadIo));
		}
		if (m_DiskWriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_WRITE_IO"), String.valueOf(m_DiskWriteIo));
		}
		if (m_DiskTotalIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_TOTAL_IO"), String.valueOf(m_DiskTotalIo));
		}
		if (m_DiskKbytesRead != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_KBYTES_READ"), String.valueOf(m_DiskKbytesRead));
		}
		if (m_DiskKbytesWritten != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_KBYTES_WRITTEN"), String.valueOf(m_DiskKbytesWritten));
		}
		if (m_DiskKbytesTransferred != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_KBYTES_TRANSFERRED"), String.valueOf(m_DiskKbytesTransferred));
		}
		if (m_DiskReadResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_READ_RESPONSE"), String.valueOf(m_DiskReadResponse));
		}
		if (m_DiskWriteResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_WRITE_RESPONSE"), String.valueOf(m_DiskWriteResponse));
		}
		if (m_DiskTotalResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_TOTAL_RESPONSE"), String.valueOf(m_DiskTotalResponse));
		}
		if (m_DiskReadTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_READ_TRANSFER"), String.valueOf(m_DiskReadTransfer));
		}
		if (m_DiskWriteTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_WRITE_TRANSFER"), String.valueOf(m_DiskWriteTransfer));
		}
		if (m_DiskTotalTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DISK_TOTAL_TRANSFER"), String.valueOf(m_DiskTotalTransfer));
		}
		if (m_FsReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_READ_IO"), String.valueOf(m_FsReadIo));
		}
		if (m_FsWriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_WRITE_IO"), String.valueOf(m_FsWriteIo));
		}
		if (m_FsTotalIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_TOTAL_IO"), String.valueOf(m_FsTotalIo));
		}
		if (m_FsKbytesRead != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_KBYTES_READ"), String.valueOf(m_FsKbytesRead));
		}
		if (m_FsKbytesWritten != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_KBYTES_WRITTEN"), String.valueOf(m_FsKbytesWritten));
		}
		if (m_FsKbytesTransferred != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_KBYTES_TRANSFERRED"), String.valueOf(m_FsKbytesTransferred));
		}
		if (m_FsReadResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_READ_RESPONSE"), String.valueOf(m_FsReadResponse));
		}
		if (m_FsWriteResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_WRITE_RESPONSE"), String.valueOf(m_FsWriteResponse));
		}
		if (m_FsTotalResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_TOTAL_RESPONSE"), String.valueOf(m_FsTotalResponse));
		}
		if (m_FsReadTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_READ_TRANSFER"), String.valueOf(m_FsReadTransfer));
		}
		if (m_FsWriteTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_WRITE_TRANSFER"), String.valueOf(m_FsWriteTransfer));
		}
		if (m_FsTotalTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FS_TOTAL_TRANSFER"), String.valueOf(m_FsTotalTransfer));
		}
		if (m_PortReadIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_READ_IO"), String.valueOf(m_PortReadIo));
		}
		if (m_PortWriteIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_WRITE_IO"), String.valueOf(m_PortWriteIo));
		}
		if (m_PortTotalIo != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO"), String.valueOf(m_PortTotalIo));
		}
		if (m_PortKbytesRead != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_KBYTES_READ"), String.valueOf(m_PortKbytesRead));
		}
		if (m_PortKbytesWritten != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_KBYTES_WRITTEN"), String.valueOf(m_PortKbytesWritten));
		}
		if (m_PortKbytesTransferred != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_KBYTES_TRANSFERRED"), String.valueOf(m_PortKbytesTransferred));
		}
		if (m_PortReadResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_READ_RESPONSE"), String.valueOf(m_PortReadResponse));
		}
		if (m_PortWriteResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_WRITE_RESPONSE"), String.valueOf(m_PortWriteResponse));
		}
		if (m_PortTotalResponse != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_RESPONSE"), String.valueOf(m_PortTotalResponse));
		}
		if (m_PortReadTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_READ_TRANSFER"), String.valueOf(m_PortReadTransfer));
		}
		if (m_PortWriteTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_WRITE_TRANSFER"), String.valueOf(m_PortWriteTransfer));
		}
		if (m_PortTotalTransfer != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_TOTAL_TRANSFER"), String.valueOf(m_PortTotalTransfer));
		}
		// The last mapped column; a new column added to the table needs a matching block here, a
		// parameter in the full constructor and a line in setFields.
		if (m_CpuUtilPerc != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
		}
	}

	/**
	 * Inserts this object as a new row. Both key fields are required, and non-key fields are
	 * written only when set; columns left out of the map are left to the database. The boolean
	 * comes straight from DBQueryAssistant.performInsert.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// Clearing drops values left from an earlier insert or update on this object; without it,
		// old columns could leak into this row.
		htColsAndValues.clear();
		// Each key is checked before it is put in the map, so a missing TIME_ID fails before
		// ELEMENT_ID is even looked at.
		if (m_TimeId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Keys go in first and non-key columns after; both share one map, so the key columns are
		// part of the inserted values.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_NODE", con, htColsAndValues);
	}

	/**
	 * Inserts a caller-built map as is. Only the presence of both key columns is checked; the
	 * object's own fields and htColsAndValues are neither read nor changed. A null connection or
	 * map throws instead of reaching the database.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con != null) && (htinput != null)) {
			// A key counts as missing only if its map entry is absent; Hashtable cannot hold null
			// values, so any present entry passes, whatever its type or content.
			if (htinput.get(getColumnInfo("TIME_ID")) == null) { throw new SQLException(" ERROR: key TIME_ID not found"); }
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) { throw new SQLException(" ERROR: key ELEMENT_ID not found"); }

			return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_NODE", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Updates the row whose TIME_ID and ELEMENT_ID equal this object's key fields, setting only
	 * the non-key columns that hold a value. It returns the count from performUpdate, so 0 means
	 * no row matched.
	 */
	public int update(DBConnection con) throws SQLException {
		// Both scratch maps are cleared so columns from earlier calls do not enter the SET list or
		// the filter.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Keys go only into the where clause here, not into the SET values, so this method never
		// changes a row's key.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
		return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_NODE", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates from a caller map: the keys are copied from htinput into the filter, and the whole
	 * of htinput, keys included, is sent as the SET values. The keys are therefore rewritten to
	 * the same values. This overload uses the inherited htWhereClause but leaves htColsAndValues
	 * untouched.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con != null) && (htinput != null)) {
			// The filter is rebuilt from scratch so keys from an earlier call on this object
			// cannot narrow the match.
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null) { throw new SQLException(" ERROR: key TIME_ID not found"); }
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) { throw new SQLException(" ERROR: key ELEMENT_ID not found"); }
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htWhereClause.size() == 0) { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
			return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_NODE", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes the single row that matches this object's two key fields and returns how many rows
	 * performDelete reports removed. The object's fields remain unchanged afterwards.
	 */
	public int delete(DBConnection con) throws SQLException {
		// Only the where clause is needed for a delete, so htColsAndValues is left as it was.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (htWhereClause.size() == 0) { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
		return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_NODE", con, htWhereClause);
	}

	/**
	 * Same as the instance delete, but the key values are copied as objects from htinput instead
	 * of being converted from the int fields; any other entries in htinput are ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con != null) && (htinput != null)) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null) { throw new SQLException(" ERROR: key TIME_ID not found"); }
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) { throw new SQLException(" ERROR: key ELEMENT_ID not found"); }
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htWhereClause.size() == 0) { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
			return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_NODE", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Loads the row with this object's keys into its own fields and returns true if one was found.
	 * On false, the fields keep the values they had before the call.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (htWhereClause.size() == 0) { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
		// Declared outside the try so the finally block can reach it; it stays null if
		// performRetrieve throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_NODE", con, htWhereClause, null);
				// Only the first row is read; the two key columns together pick out the row to
				// load.
				if (DBrs.next()) {
					setFields(con, DBrs);
					res = true;
				}
		} finally {
			// Closing the statement in finally releases it on both the found and the not-found
			// path, and also when setFields throws.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		
		return res;
	}

	/**
	 * Static lookup by the two key values in htinput; returns a new object for the matching row,
	 * or null when none matches. It uses a local where-clause map, so no shared instance state is
	 * touched.
	 */
	public static TPrfThirdpartyNode retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if ((con != null) && (htinput != null)) {
			// A local map is needed because a static method has no access to the inherited
			// instance htWhereClause.
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			TPrfThirdpartyNode el = null;
			if (htinput.get(getColumnInfo("TIME_ID")) == null) { throw new SQLException(" ERROR: key TIME_ID not found"); }
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) { throw new SQLException(" ERROR: key ELEMENT_ID not found"); }
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htWhereClause.size() == 0) { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_NODE", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new TPrfThirdpartyNode();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			// Null here means the query ran but returned no row, which differs from the
			// SQLException thrown for bad input.
			return el;
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * General bulk update with any caller-built filter: no key columns are required, so a broad
	 * filter may change many rows. It returns the count reported by performUpdate.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if ((con != null) && (htinput != null) && (htWhereClause != null)) {
			return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_NODE", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Bulk delete of every row matching the caller's filter; no key columns are required, and the
	 * count comes from performDelete.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if ((con != null) && (htWhereClause != null)) {
			return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_NODE", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Copies every mapped column of the result set's current row into this object through the
	 * setters. It is called only after next() has placed the cursor on a row, as retrieve does,
	 * and the cursor methods rely on DBrs being on a row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Columns are read by name, not by position, so the order of columns in the query does not
		// matter, but each named column must be present in the result.
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setVolReadIo(DBrs.getDouble("VOL_READ_IO"));
		setVolWriteIo(DBrs.getDouble("VOL_WRITE_IO"));
		setVolTotalIo(DBrs.getDouble("VOL_TOTAL_IO"));
		setVolKbytesRead(DBrs.getDouble("VOL_KBYTES_READ"));
		setVolKbytesWritten(DBrs.getDouble("VOL_KBYTES_WRITTEN"));
		setVolKbytesTransferred(DBrs.getDouble("VOL_KBYTES_TRANSFERRED"));
		setVolReadResponse(DBrs.getDouble("VOL_READ_RESPONSE"));
		setVolWriteResponse(DBrs.getDouble("VOL_WRITE_RESPONSE"));
		setVolTotalResponse(DBrs.getDouble("VOL_TOTAL_RESPONSE"));
		setVolReadHitIo(DBrs.getDouble("VOL_READ_HIT_IO"));
		setVolWriteHitIo(DBrs.getDouble("VOL_WRITE_HIT_IO"));
		setVolTotalHitIo(DBrs.getDouble("VOL_TOTAL_HIT_IO"));
		setVolReadTransfer(DBrs.getDouble("VOL_READ_TRANSFER"));
		setVolWriteTransfer(DBrs.getDouble("VOL_WRITE_TRANSFER"));
		setVolTotalTransfer(DBrs.getDouble("VOL_TOTAL_TRANSFER"));
		setDiskReadIo(DBrs.getDouble("DISK_READ_IO"));
		setDiskWriteIo(DBrs.getDouble("DISK_WRITE_IO"));
		setDiskTotalIo(DBrs.getDouble("DISK_TOTAL_IO"));
		setDiskKbytesRead(DBrs.getDouble("DISK_KBYTES_READ"));
		setDiskKbytesWritten(DBrs.getDouble("DISK_KBYTES_WRITTEN"));
		setDiskKbytesTransferred(DBrs.getDouble("DISK_KBYTES_TRANSFERRED"));
		setDiskReadResponse(DBrs.getDouble("DISK_READ_RESPONSE"));
		setDiskWriteResponse(DBrs.getDouble("DISK_WRITE_RESPONSE"));
		setDiskTotalResponse(DBrs.getDouble("DISK_TOTAL_RESPONSE"));
		setDiskReadTransfer(DBrs.getDouble("DISK_READ_TRANSFER"));
		setDiskWriteTransfer(DBrs.getDouble("DISK_WRITE_TRANSFER"));
		setDiskTotalTransfer(DBrs.getDouble("DISK_TOTAL_TRANSFER"));
		setFsReadIo(DBrs.getDouble("FS_READ_IO"));
		setFsWriteIo(DBrs.getDouble("FS_WRITE_IO"));
		setFsTotalIo(DBrs.getDouble("FS_TOTAL_IO"));
		setFsKbytesRead(DBrs.getDouble("FS_KBYTES_READ"));
		setFsKbytesWritten(DBrs.getDouble("FS_KBYTES_WRITTEN"));
		setFsKbytesTransferred(DBrs.getDouble("FS_KBYTES_TRANSFERRED"));
		setFsReadResponse(DBrs.getDouble("FS_READ_RESPONSE"));
		setFsWriteResponse(DBrs.getDouble("FS_WRITE_RESPONSE"));
		setFsTotalResponse(DBrs.getDouble("FS_TOTAL_RESPONSE"));
		setFsReadTransfer(DBrs.getDouble("FS_READ_TRANSFER"));
		setFsWriteTransfer(DBrs.getDouble("FS_WRITE_TRANSFER"));
		setFsTotalTransfer(DBrs.getDouble("FS_TOTAL_TRANSFER"));
		setPortReadIo(DBrs.getDouble("PORT_READ_IO"));
		setPortWriteIo(DBrs.getDouble("PORT_WRITE_IO"));
		setPortTotalIo(DBrs.getDouble("PORT_TOTAL_IO"));
		setPortKbytesRead(DBrs.getDouble("PORT_KBYTES_READ"));
		setPortKbytesWritten(DBrs.getDouble("PORT_KBYTES_WRITTEN"));
		setPortKbytesTransferred(DBrs.getDouble("PORT_KBYTES_TRANSFERRED"));
		setPortReadResponse(DBrs.getDouble("PORT_READ_RESPONSE"));
		setPortWriteResponse(DBrs.getDouble("PORT_WRITE_RESPONSE"));
		setPortTotalResponse(DBrs.getDouble("PORT_TOTAL_RESPONSE"));
		setPortReadTransfer(DBrs.getDouble("PORT_READ_TRANSFER"));
		setPortWriteTransfer(DBrs.getDouble("PORT_WRITE_TRANSFER"));
		setPortTotalTransfer(DBrs.getDouble("PORT_TOTAL_TRANSFER"));
		// Reading CPU_UTIL_PERC completes the mapping; each column written by setNonKeyValues,
		// plus the two keys, is read back here.
		setCpuUtilPerc(DBrs.getDouble("CPU_UTIL_PERC"));
	}
}
