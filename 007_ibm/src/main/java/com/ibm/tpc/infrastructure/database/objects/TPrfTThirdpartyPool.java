/*
 * Maps rows of the T_PRF_T_THIRDPARTY_POOL table to objects and back, with TIME_ID, ELEMENT_ID,
 * ZONE and INTERVAL_LEN as the composite key that every key-based operation demands. Instance
 * methods read the object's fields and turn them into column-to-string hashtables, treating a
 * field equal to its type's MIN_VALUE as unset. They hand these tables to DBQueryAssistant for
 * insert, update, delete or retrieve. The hashtable overloads check that the caller's map holds
 * all four keys and then pass it through, while the static update and deletes take any where
 * clause unchecked. Reads always end in setFields, which retrieve and the nested cursor both use
 * to copy a result row into an object. Instance methods reuse the inherited htColsAndValues and
 * htWhereClause and clear them at the start of each call, so concurrent calls on one instance
 * would overwrite each other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTThirdpartyPoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfTThirdpartyPool extends TPrfTThirdpartyPoolTable
{
	/**
	 * Cursor over rows matching a where clause, limited to the given columns; the superclass opens
	 * the query and exposes the current row as DBrs.
	 */
	public static class TPrfTThirdpartyPoolCursor extends DBCursor
	{
		/**
		 * Reused holder returned by getAttributes: each call overwrites its fields with the
		 * current row, so a caller keeping the reference sees it change on the next call.
		 */
		private TPrfTThirdpartyPool element = new TPrfTThirdpartyPool();
		/**
		 * Kept because setFields takes the connection as well as the result set when a row is
		 * turned into an object.
		 */
		private DBConnection con;

		public TPrfTThirdpartyPoolCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
			throws SQLException {
			super("T_PRF_T_THIRDPARTY_POOL", con, htWhereClause, columns);
			this.con = con;

		}

		/**
		 * Builds a fresh object for the current row on every call, so callers may keep each
		 * result; returns null when the cursor has no result set.
		 */
		public TPrfTThirdpartyPool getObject() throws SQLException
		{
			TPrfTThirdpartyPool el = null;
			if(DBrs != null)
			{
				el = new TPrfTThirdpartyPool();
				el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * Fills and returns the one shared element instead of allocating, which is cheaper for
		 * scans that only read each row once; returns null when there is no result set.
		 */
		public TPrfTThirdpartyPool getAttributes() throws SQLException
		{
			if(DBrs != null)
			{
				element.setFields(con,DBrs);
				return element;
			}
			else
				return null;
		}
	}

	/**
	 * Factory that only forwards to the cursor constructor; the caller must close the cursor
	 * through whatever DBCursor provides.
	 */
	public static TPrfTThirdpartyPoolCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new TPrfTThirdpartyPoolCursor(con, htWhereClause, columns);
	}

	//Blank Constructor
public TPrfTThirdpartyPool(){
		// Starts from the state clear() sets; the key checks later reject any key field still
		// holding its type's MIN_VALUE, so set all four keys before calling insert, update, delete
		// or retrieve.
		clear();
	}


	//Constructor with all attributes
	public TPrfTThirdpartyPool(int TimeId,int SnapshotId,int DevId,int ElementId,int IntervalLen,short Zone,short SampleTime,short SampleNum,double VolReadIo,double VolWriteIo,double VolTotalIo,double VolKbytesRead,double VolKbytesWritten,double VolKbytesTransferred,double VolReadResponse,double VolWriteResponse,double VolTotalResponse,double VolReadTransfer,double VolWriteTransfer,double VolTotalTransfer,double DiskReadIo,double DiskWriteIo,double DiskTotalIo,double DiskKbytesRead,double DiskKbytesWritten,double DiskKbytesTransferred,double DiskReadResponse,double DiskWriteResponse,double DiskTotalResponse,double DiskReadTransfer,double DiskWriteTransfer,double DiskTotalTransfer,double FsReadIo,double FsWriteIo,double FsTotalIo,double FsKbytesRead,double FsKbytesWritten,double FsKbytesTransferred,double FsReadResponse,double FsWriteResponse,double FsTotalResponse,double FsReadTransfer,double FsWriteTransfer,double FsTotalTransfer){
		// clear() runs first and every field is then assigned, so nothing from clear() survives
		// here; note that IntervalLen comes before Zone in the parameter list, an order that
		// differs from the key checks.
		clear();

		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_VolReadIo = VolReadIo;
		m_VolWriteIo = VolWriteIo;
		m_VolTotalIo = VolTotalIo;
		m_VolKbytesRead = VolKbytesRead;
		m_VolKbytesWritten = VolKbytesWritten;
		m_VolKbytesTransferred = VolKbytesTransferred;
		m_VolReadResponse = VolReadResponse;
		m_VolWriteResponse = VolWriteResponse;
		m_VolTotalResponse = VolTotalResponse;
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
	}

	/**
	 * Adds every non-key column whose field is not at its sentinel, as a string, to the given map.
	 * The four key columns are left out so that update can use this for the SET part. Int and
	 * short fields are skipped only at Integer.MIN_VALUE or Short.MIN_VALUE, for example a
	 * SampleNum of -32768. Double fields are skipped only when exactly equal to Double.MIN_VALUE,
	 * the smallest positive double, so 0.0 or a negative value is still written. A VolReadIo of
	 * 12.5 goes in as "12.5".
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){

		if(m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		if(m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		if(m_SampleTime != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime));
		if(m_SampleNum != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum));
		if(m_VolReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_READ_IO"),String.valueOf(m_VolReadIo));
		if(m_VolWriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_WRITE_IO"),String.valueOf(m_VolWriteIo));
		if(m_VolTotalIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_IO"),String.valueOf(m_VolTotalIo));
		if(m_VolKbytesRead != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_KBYTES_READ"),String.valueOf(m_VolKbytesRead));
		if(m_VolKbytesWritten != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_KBYTES_WRITTEN"),String.valueOf(m_VolKbytesWritten));
		if(m_VolKbytesTransferred != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_KBYTES_TRANSFERRED"),String.valueOf(m_VolKbytesTransferred));
		if(m_VolReadResponse != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_READ_RESPONSE"),String.valueOf(m_VolReadResponse));
		if(m_VolWriteResponse != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_WRITE_RESPONSE"),String.valueOf(m_VolWriteResponse));
		if(m_VolTotalResponse != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_RESPONSE"),String.valueOf(m_VolTotalResponse));
		if(m_VolReadTransfer != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_READ_TRANSFER"),String.valueOf(m_VolReadTransfer));
		if(m_VolWriteTransfer != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_WRITE_TRANSFER"),String.valueOf(m_VolWriteTransfer));
		if(m_VolTotalTransfer != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VOL_TOTAL_TRANSFER"),String.valueOf(m_VolTotalTransfer));
		if(m_DiskReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_READ_IO"),String.valueOf(m_DiskReadIo));
		if(m_DiskWriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_WRITE_IO"),String.valueOf(m_DiskWriteIo));
		if(m_DiskTotalIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_TOTAL_IO"),String.valueOf(m_DiskTotalIo));
		if(m_DiskKbytesRead != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_KBYTES_READ"),String.valueOf(m_DiskKbytesRead));
		if(m_DiskKbytesWritten != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_KBYTES_WRITTEN"),String.valueOf(m_DiskKbytesWritten));
		if(m_DiskKbytesTransferred != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_KBYTES_TRANSFERRED"),String.valueOf(m_DiskKbytesTransferred));
		if(m_DiskReadResponse != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_READ_RESPONSE"),String.valueOf(m_DiskReadResponse));
		if(m_DiskWriteResponse != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_WRITE_RESPONSE"),String.valueOf(m_DiskWriteResponse));
		if(m_DiskTotalResponse != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_TOTAL_RESPONSE"),String.valueOf(m_DiskTotalResponse));
		if(m_DiskReadTransfer != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_READ_TRANSFER"),String.valueOf(m_DiskReadTransfer));
		if(m_DiskWriteTransfer != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_WRITE_TRANSFER"),String.valueOf(m_DiskWriteTransfer));
		if(m_DiskTotalTransfer != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_TOTAL_TRANSFER"),String.valueOf(m_DiskTotalTransfer));
		if(m_FsReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_READ_IO"),String.valueOf(m_FsReadIo));
		if(m_FsWriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_WRITE_IO"),String.valueOf(m_FsWriteIo));
		if(m_FsTotalIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_TOTAL_IO"),String.valueOf(m_FsTotalIo));
		if(m_FsKbytesRead != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_KBYTES_READ"),String.valueOf(m_FsKbytesRead));
		if(m_FsKbytesWritten != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_KBYTES_WRITTEN"),String.valueOf(m_FsKbytesWritten));
		if(m_FsKbytesTransferred != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_KBYTES_TRANSFERRED"),String.valueOf(m_FsKbytesTransferred));
		if(m_FsReadResponse != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_READ_RESPONSE"),String.valueOf(m_FsReadResponse));
		if(m_FsWriteResponse != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_WRITE_RESPONSE"),String.valueOf(m_FsWriteResponse));
		if(m_FsTotalResponse != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_TOTAL_RESPONSE"),String.valueOf(m_FsTotalResponse));
		if(m_FsReadTransfer != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_READ_TRANSFER"),String.valueOf(m_FsReadTransfer));
		if(m_FsWriteTransfer != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_WRITE_TRANSFER"),String.valueOf(m_FsWriteTransfer));
		if(m_FsTotalTransfer != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_TOTAL_TRANSFER"),String.valueOf(m_FsTotalTransfer));
	}

	/**
	 * Builds the full column map from the fields and inserts one row, returning performInsert's
	 * result.
	 */
	public boolean insert(DBConnection con) throws SQLException{
		// Clearing first stops columns from an earlier call on this instance from leaking into
		// this insert.
		htColsAndValues.clear();

		// Keys are checked in the order TIME_ID, ELEMENT_ID, ZONE, INTERVAL_LEN and the first
		// unset one is reported; keys already added stay in the map until the next call clears it.
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));

		// Non-key columns are added after the keys, so unset measurements are left out of the
		// INSERT and get whatever the database supplies for missing columns.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_POOL", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map as given: values are passed as objects, not converted to strings,
	 * and any extra entries besides the four keys go into the insert as well.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// A key counts as missing only when its entry is absent, since a Hashtable cannot hold
		// null values; any value present, of any type, passes.
		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");

		return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_POOL", con, htinput);

	}

	/**
	 * Updates the row identified by the four key fields, setting only the non-key columns whose
	 * fields are not at their sentinel; returns performUpdate's result.
	 */
	public int update(DBConnection con) throws SQLException{
		// Both shared maps are cleared because this method fills both of them: values from the
		// fields and the where clause from the keys.
		htColsAndValues.clear();
		htWhereClause.clear();

		// For example, keys 7, 3, 1 and 900 give the where clause {TIME_ID:"7", ELEMENT_ID:"3",
		// ZONE:"1", INTERVAL_LEN:"900"}.
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));

		// Key columns are not in the SET list, so this method cannot change a row's key; to change
		// it, use the static update with an explicit where clause.
		setNonKeyValues(htColsAndValues);

		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_POOL", con, htColsAndValues, htWhereClause);
		}
	}

	/**
	 * Takes the where clause from the four key entries of htinput, but passes all of htinput as
	 * the new values, so the key columns are also set to those same values.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// Only the where map is cleared; htColsAndValues is not used by this overload.
		htWhereClause.clear();

		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
		if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));

		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			// htinput goes to performUpdate as given, including the key entries copied into the
			// where clause above.
			return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_POOL", con, htinput, htWhereClause);
		}
	}

	/**
	 * Deletes the one row whose composite key matches the four key fields; non-key fields have no
	 * effect.
	 */
	public int delete(DBConnection con) throws SQLException{
		htWhereClause.clear();

		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));

		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_POOL", con, htWhereClause);
		}
	}

	/**
	 * Only the four key entries of htinput are used to choose the row; any other entries in the
	 * map are ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
		if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));

		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_POOL", con, htWhereClause);
		}
	}

	/**
	 * Loads the row matching the four key fields into this object and returns true. If no row
	 * matches it returns false and the fields keep their previous values.
	 */
	public boolean retrieve(DBConnection con) throws SQLException{
		htWhereClause.clear();

		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));

		if(m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		if(m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));

		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			DBResultSet DBrs = null;
			boolean res = false;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_POOL", con, htWhereClause, null);
				// Only the first row is read; under the composite key at most one row is expected.
				if (DBrs.next()){
					setFields(con,DBrs);
					res =  true;
				}
			}
			finally {
				// The statement behind the result set is closed even when next() or setFields
				// throws, so a failed read does not leave it open.
				if(DBrs != null)
					DBrs.getStatement().close();
			}
			return res;
		}
	}

	/**
	 * Static lookup that builds a new object from the first matching row, or returns null when
	 * none matches. It uses a local where map because a static method cannot reach the instance
	 * htWhereClause.
	 */
	public static TPrfTThirdpartyPool retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

		TPrfTThirdpartyPool el = null;
		// Key values are copied into the where clause as the caller gave them, without converting
		// them to strings.
		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		else
			htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
		if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		else
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));

		if(htWhereClause.size() == 0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_POOL", con, htWhereClause, null);
				if (DBrs.next()){
					el = new TPrfTThirdpartyPool();
					el.setFields(con,DBrs);
				}
			}
			finally {
				// Closing the statement in finally frees it whether or not a row was found or
				// setFields threw.
				if(DBrs != null)
					DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Bulk update with a caller-built where clause: no key columns are required, so a broad where
	 * clause can change many rows; returns performUpdate's result.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_POOL", con, htinput, htWhereClause);
	}

	/**
	 * Bulk delete with a caller-built where clause and no key checks; only null arguments are
	 * rejected before performDelete runs.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_POOL", con, htWhereClause);
	}

	
	/**
	 * Copies every column of the current row into the fields through the setters, reading each by
	 * name. Int columns are read with getInt, the three short columns with getShort and the
	 * measurement columns with getDouble. Both retrieve methods and the cursor depend on this, so
	 * a new column must be added here as well as in setNonKeyValues and the full constructor.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		// ZONE is read as a short to match the short field that the key checks compare against
		// Short.MIN_VALUE.
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setVolReadIo(DBrs.getDouble("VOL_READ_IO"));
		setVolWriteIo(DBrs.getDouble("VOL_WRITE_IO"));
		setVolTotalIo(DBrs.getDouble("VOL_TOTAL_IO"));
		setVolKbytesRead(DBrs.getDouble("VOL_KBYTES_READ"));
		setVolKbytesWritten(DBrs.getDouble("VOL_KBYTES_WRITTEN"));
		setVolKbytesTransferred(DBrs.getDouble("VOL_KBYTES_TRANSFERRED"));
		setVolReadResponse(DBrs.getDouble("VOL_READ_RESPONSE"));
		setVolWriteResponse(DBrs.getDouble("VOL_WRITE_RESPONSE"));
		setVolTotalResponse(DBrs.getDouble("VOL_TOTAL_RESPONSE"));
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
	}

}
