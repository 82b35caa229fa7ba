/*
 * Maps rows of table T_PRF_THIRDPARTY_POOL, keyed by TIME_ID and ELEMENT_ID, to objects whose
 * integer and double fields hold one row's columns. Single-row insert, update, delete and retrieve
 * read those fields, check that both keys are set (not Integer.MIN_VALUE), and hand
 * column-to-value hashtables to DBQueryAssistant. The instance methods reuse the object's
 * htColsAndValues and htWhereClause tables and clear them at the start of each call, so calls on
 * one object must not overlap. Static variants take caller-built hashtables instead of fields.
 * setFields is the one path from a result row back into the fields, used by both the cursor and
 * the retrieve methods.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfThirdpartyPoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/*************************************************************************/
/* Data object for the table "T_PRF_THIRDPARTY_POOL".
   It allows you to either insert/update/delete/retrieve a single row
   in this table OR create a cursor over rows of the table OR directly
   manipulate the table through where clauses given as hashtables.
   The column attributes are inherited from TPrfThirdpartyPoolTable.*/

public class TPrfThirdpartyPool extends TPrfThirdpartyPoolTable {
	/*************************************************************************/
	/* Cursor Class TPrfThirdpartyPoolCursor
	   This class retrieves TPrfThirdpartyPool elements from the database and allows you
	   to handle them as elements. Close the cursor when you are done with it.*/
	public static class TPrfThirdpartyPoolCursor extends DBCursor {
		/**
		 * One element reused for every row by getAttributes; each call overwrites its fields, so a
		 * caller that keeps the returned reference sees the values of whatever row was loaded
		 * last.
		 */
		private TPrfThirdpartyPool element = new TPrfThirdpartyPool();
		/**
		 * Kept only because setFields takes a connection argument and the cursor's row-loading
		 * methods must pass one.
		 */
		private DBConnection con;

		/**
		 * Table name, where clause and column list go to DBCursor unchanged. A where clause maps
		 * each ColumnInfo to the value that column must equal in every returned row.
		 */
		public TPrfThirdpartyPoolCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_PRF_THIRDPARTY_POOL", con, htWhereClause, columns);
			//store the connection this cursor is built on for later
			this.con = con;
		}

		/**
		 * Return the current row of this cursor as a new element
		 */
		public TPrfThirdpartyPool getObject() throws SQLException {
			// Stays null when no result set is held, so callers must check the result before using
			// it.
			TPrfThirdpartyPool el = null;

			// Unlike getAttributes, a fresh element is built per call, so returned objects stay
			// independent across rows and can be kept after the cursor moves on.
			if (DBrs != null) {
				el = new TPrfThirdpartyPool();

				// Fills all columns from the current row of the cursor's result set, the same
				// mapping retrieve uses.
				el.setFields(con, DBrs);
			}

			return el;
		}

		/* Load the current row into the element reused by this cursor and return it.
		 */
		public TPrfThirdpartyPool getAttributes() throws SQLException {
			// Without a result set this returns null, matching getObject, and leaves the shared
			// element as it was.
			if (DBrs != null) {
				element.setFields(con, DBrs);

				return element;
			} else {
				return null;
			}
		}

	}


	/*************************************************************************/

	/* A cursor in the database for this table.
			 *@param Hashtable htWhereClause the set of entries to constrain the cursor with
			 *e.g. CompanyName -> "IBM" would make sure only elements in TPrfThirdpartyPoolTable with
			 *company name of IBM would be returned.
			 *@param columns the columns passed to the cursor.
	 */
	public static TPrfThirdpartyPoolCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		// Static factory; the returned cursor holds a database result and the caller must close it
		// once done, as the class comment requires.
		return new TPrfThirdpartyPoolCursor(con, htWhereClause, columns);
	}


	/*Constructors*/
	public TPrfThirdpartyPool() {
		// Starts from the state clear() sets up. Insert, update, delete and retrieve treat a key
		// left at Integer.MIN_VALUE as missing, so both keys must be set before calling them.
		clear();
	}

	/************************************/

	/*Constructor to allow user to construct object with values passed as parameters.*/
	public TPrfThirdpartyPool(
			int TimeId
		,
		int DevId
		,
		int ElementId
		,
		int IntervalLen
		,
		double VolReadIo
		,
		double VolWriteIo
		,
		double VolTotalIo
		,
		double VolKbytesRead
		,
		double VolKbytesWritten
		,
		double VolKbytesTransferred
		,
		double VolReadResponse
		,
		double VolWriteResponse
		,
		double VolTotalResponse
		,
		double VolReadTransfer
		,
		double VolWriteTransfer
		,
		double VolTotalTransfer
		,
		double DiskReadIo
		,
		double DiskWriteIo
		,
		double DiskTotalIo
		,
		double DiskKbytesRead
		,
		double DiskKbytesWritten
		,
		double DiskKbytesTransferred
		,
		double DiskReadResponse
		,
		double DiskWriteResponse
		,
		double DiskTotalResponse
		,
		double DiskReadTransfer
		,
		double DiskWriteTransfer
		,
		double DiskTotalTransfer
		,
		double FsReadIo
		,
		double FsWriteIo
		,
		double FsTotalIo
		,
		double FsKbytesRead
		,
		double FsKbytesWritten
		,
		double FsKbytesTransferred
		,
		double FsReadResponse
		,
		double FsWriteResponse
		,
		double FsTotalResponse
		,
		double FsReadTransfer
		,
		double FsWriteTransfer
		,
		double FsTotalTransfer
	) {
		// clear() runs first so whatever it resets is in place; every listed column field is then
		// assigned, so an object built here carries a full row, keys included.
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
		/**************************************************************************/

		/* Internal method to set NON-key values in hashtable; MIN_VALUE marks an unset attribute*/
		private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
			// Only set attributes go into the hashtable, so an update touches just those columns.
			// Every value is turned into its String form, e.g. DEV_ID 7 becomes "7".
			if(m_DevId != Integer.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
			if(m_IntervalLen != Integer.MIN_VALUE)  htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
			// Double.MIN_VALUE is the smallest positive double, not a negative number, so zero and
			// negative measurements are still written; only a field holding exactly that tiny
			// positive value is skipped.
			if(m_VolReadIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_READ_IO"), String.valueOf(m_VolReadIo));
			if(m_VolWriteIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_WRITE_IO"), String.valueOf(m_VolWriteIo));
			if(m_VolTotalIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_TOTAL_IO"), String.valueOf(m_VolTotalIo));
			if(m_VolKbytesRead != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_KBYTES_READ"), String.valueOf(m_VolKbytesRead));
			if(m_VolKbytesWritten != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_KBYTES_WRITTEN"), String.valueOf(m_VolKbytesWritten));
			if(m_VolKbytesTransferred != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_KBYTES_TRANSFERRED"), String.valueOf(m_VolKbytesTransferred));
			if(m_VolReadResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_READ_RESPONSE"), String.valueOf(m_VolReadResponse));
			if(m_VolWriteResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_WRITE_RESPONSE"), String.valueOf(m_VolWriteResponse));
			if(m_VolTotalResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_TOTAL_RESPONSE"), String.valueOf(m_VolTotalResponse));
			if(m_VolReadTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_READ_TRANSFER"), String.valueOf(m_VolReadTransfer));
			if(m_VolWriteTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_WRITE_TRANSFER"), String.valueOf(m_VolWriteTransfer));
			if(m_VolTotalTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("VOL_TOTAL_TRANSFER"), String.valueOf(m_VolTotalTransfer));
			if(m_DiskReadIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_READ_IO"), String.valueOf(m_DiskReadIo));
			if(m_DiskWriteIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_WRITE_IO"), String.valueOf(m_DiskWriteIo));
			if(m_DiskTotalIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_TOTAL_IO"), String.valueOf(m_DiskTotalIo));
			if(m_DiskKbytesRead != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_KBYTES_READ"), String.valueOf(m_DiskKbytesRead));
			if(m_DiskKbytesWritten != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_KBYTES_WRITTEN"), String.valueOf(m_DiskKbytesWritten));
			if(m_DiskKbytesTransferred != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_KBYTES_TRANSFERRED"), String.valueOf(m_DiskKbytesTransferred));
			if(m_DiskReadResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_READ_RESPONSE"), String.valueOf(m_DiskReadResponse));
			if(m_DiskWriteResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_WRITE_RESPONSE"), String.valueOf(m_DiskWriteResponse));
			if(m_DiskTotalResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_TOTAL_RESPONSE"), String.valueOf(m_DiskTotalResponse));
			if(m_DiskReadTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_READ_TRANSFER"), String.valueOf(m_DiskReadTransfer));
			if(m_DiskWriteTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_WRITE_TRANSFER"), String.valueOf(m_DiskWriteTransfer));
			if(m_DiskTotalTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("DISK_TOTAL_TRANSFER"), String.valueOf(m_DiskTotalTransfer));
			if(m_FsReadIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_READ_IO"), String.valueOf(m_FsReadIo));
			if(m_FsWriteIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_WRITE_IO"), String.valueOf(m_FsWriteIo));
			if(m_FsTotalIo != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_TOTAL_IO"), String.valueOf(m_FsTotalIo));
			if(m_FsKbytesRead != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_KBYTES_READ"), String.valueOf(m_FsKbytesRead));
			if(m_FsKbytesWritten != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_KBYTES_WRITTEN"), String.valueOf(m_FsKbytesWritten));
			if(m_FsKbytesTransferred != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_KBYTES_TRANSFERRED"), String.valueOf(m_FsKbytesTransferred));
			if(m_FsReadResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_READ_RESPONSE"), String.valueOf(m_FsReadResponse));
			if(m_FsWriteResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_WRITE_RESPONSE"), String.valueOf(m_FsWriteResponse));
			if(m_FsTotalResponse != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_TOTAL_RESPONSE"), String.valueOf(m_FsTotalResponse));
			if(m_FsReadTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_READ_TRANSFER"), String.valueOf(m_FsReadTransfer));
			if(m_FsWriteTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_WRITE_TRANSFER"), String.valueOf(m_FsWriteTransfer));
			if(m_FsTotalTransfer != Double.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FS_TOTAL_TRANSFER"), String.valueOf(m_FsTotalTransfer));

		}
		/***************************************************************************************/

		/* Insert a row built from the attribute values. The keys TIME_ID and ELEMENT_ID must be set.*/
		@Override
		public boolean insert(DBConnection con) throws SQLException {
	
			// Empties the shared table so column values from an earlier call on this object are
			// not inserted again.
			htColsAndValues.clear();
			// The keys are checked in order, so with both missing the TIME_ID error is the one
			// thrown, and nothing has been sent to the database.
			if (m_TimeId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key TIME_ID not found");
			
			// Key values are sent as Strings, e.g. TIME_ID 1200 becomes "1200", the same form
			// setNonKeyValues uses.
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId ));
			
			if (m_ElementId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key ELEMENT_ID not found");
			
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId ));
			
			// DEV_ID is not a key here; it is written only if set, through the same non-key path
			// as the measurement columns.
			setNonKeyValues(htColsAndValues);
			// The insert carries both keys plus every non-key attribute that is set; unset ones
			// are left out of the statement.
			return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_POOL", con, htColsAndValues);
		}
	
		/***************************************************************************************/

		/* Insert method which allows user to specify their own Hashtable. You MUST have set the keys!
		 */
		@Override
		public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
			// Unlike insert(con), nothing is copied from this object's fields; the caller's
			// hashtable is the whole row.
			if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
	
			/* enumerate the mandatory columns in the table */
	
			if (htinput.get(getColumnInfo("TIME_ID")) == null)  throw new SQLException(" ERROR: key TIME_ID not found");
			// Only presence is checked: a key present under its ColumnInfo passes whatever its
			// value or type.
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)  throw new SQLException(" ERROR: key ELEMENT_ID not found");
			// The caller's table is passed as given, so any non-key columns in it are inserted
			// with their values unchanged.
			return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_POOL", con, htinput);
		}

		/***************************************************************************************/

		/* Update the row identified by the key attributes with the non-key attribute values that are set.
		 */
		@Override
		public int update(DBConnection con) throws SQLException {
	
	
			// Both shared tables are emptied so values from earlier calls do not leak into this
			// statement's SET or WHERE part.
			htColsAndValues.clear();
			htWhereClause.clear();
			/* enumerate the mandatory columns in the table */
	
			if (m_TimeId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key TIME_ID not found");
			
			// Keys go only into the where clause, so this update changes the row they identify and
			// never rewrites the key columns themselves.
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId ));
			
			if (m_ElementId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key ELEMENT_ID not found");
			
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId ));
			
			// Non-key attributes left unset are omitted and keep their stored values; only set
			// ones go into the SET part.
			setNonKeyValues(htColsAndValues);
		
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			// Returns the row count from DBQueryAssistant; with both keys in the where clause this
			// identifies at most the one row those keys name.
			return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_POOL", con, htColsAndValues, htWhereClause);
		}

		/***************************************************************************************/

		/*Update method which allows user to specify their own Hashtable. 
		 */
		@Override
		public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
			// Both keys are required in htinput and copied into the where clause with their
			// original objects, not converted to Strings.
			if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
	
			/* enumerate the mandatory columns in the table */
			htWhereClause.clear();
			
	
			// The key objects are taken from htinput and used as the where clause, while htinput
			// as a whole, keys included, becomes the set of columns to write.
			if (htinput.get(getColumnInfo("TIME_ID")) == null)  throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)  throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		
			// Passing htinput as the values means the key columns are also assigned, to the same
			// values they are matched on.
			return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_POOL", con, htinput, htWhereClause);
		}


		/***************************************************************************************/

		/* Method to delete the row identified by the key attributes.
		 */
		@Override
		public int delete(DBConnection con) throws SQLException {
			// Only the where clause is needed for a delete, so htColsAndValues is left untouched
			// here.
			htWhereClause.clear();
			/* enumerate the mandatory columns in the table */
	
			if (m_TimeId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key TIME_ID not found");
			
			// Both keys must be set; the delete then matches on TIME_ID and ELEMENT_ID together.
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId ));
			
			if (m_ElementId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key ELEMENT_ID not found");
			
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId ));
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_POOL", con, htWhereClause);
		}

		/***************************************************************************************/

		/*Method to delete the row identified by the keys in the given Hashtable */
		@Override
		public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

			// Other entries in htinput are ignored; only the two keys are copied into the where
			// clause that decides what is deleted.
			if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
	
			/* enumerate the mandatory columns in the table */
	
			htWhereClause.clear();
			// A missing TIME_ID stops the call before the shared where clause gets any entry.
			if (htinput.get(getColumnInfo("TIME_ID")) == null)  throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)  throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			// Returns the row count reported by DBQueryAssistant for the two-key match.
			return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_POOL", con, htWhereClause);
	
		}
		/***************************************************************************************/

		/* Retrieve the specified values from the table into the attribute values
		 */
		@Override
		public boolean retrieve(DBConnection con) throws SQLException {
			// Reads the row named by this object's two keys and, if found, overwrites all fields
			// with its values.
			htWhereClause.clear();
	
			/* enumerate the mandatory columns in the table */
			if (m_TimeId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key TIME_ID not found");
			
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId ));
			
			if (m_ElementId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key ELEMENT_ID not found");
			
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId ));
			
			// Starts null so the finally block can tell whether a result set was ever obtained.
			DBResultSet DBrs = null;
			boolean res = false;
			
	
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		
			try{
				// Keys are matched as Strings built from the int fields, e.g. ELEMENT_ID 5 is sent
				// as "5".
				DBrs= DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_POOL", con, htWhereClause, null);
		
				// Only the first matching row is read; with no match the fields stay as they were
				// and false is returned.
				if (DBrs.next())
				{
					setFields(con, DBrs);
					res = true;
				}
			}finally {
		
				// Closing the statement in finally releases it even when next() or setFields
				// throws. If performRetrieve itself throws, DBrs is still null and nothing is
				// closed.
				if (DBrs != null) DBrs.getStatement().close();
			}
		
			// True only when a row was found and loaded into this object.
			return res;
		}
		
		/**********************************************************************/
		
		/* A static retrieve method which builds its where clause from the keys
		 * provided in the Hashtable.
		 */
		public static com.ibm.tpc.infrastructure.database.objects.TPrfThirdpartyPool retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
			// Static counterpart of retrieve(con): it builds a new object rather than filling this
			// one, and takes its keys from the caller's hashtable.
			if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
			// A local where clause is used because a static method has no shared instance table,
			// so concurrent calls do not interfere.
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			com.ibm.tpc.infrastructure.database.objects.TPrfThirdpartyPool el = null;
			
			/* enumerate the mandatory columns in the table */
	
			if (htinput.get(getColumnInfo("TIME_ID")) == null)  throw new SQLException(" ERROR: key TIME_ID not found");
			// The key objects are passed as given, without the String conversion the instance
			// methods apply.
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			
			
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)  throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			DBResultSet DBrs = null;
		
		
			try{
				DBrs= DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_POOL", con, htWhereClause, null);
		
				// Null is returned when no row matches; otherwise only the first matching row is
				// turned into an object.
				if (DBrs.next())
				{
					el = new TPrfThirdpartyPool();
					el.setFields(con, DBrs);
				}
			}finally {
		
				// Same cleanup as the instance retrieve: the statement is closed whether or not a
				// row was found or an exception occurred.
				if (DBrs != null) DBrs.getStatement().close();
			}
		
			// Callers must check for null, which means no row had both given keys.
			return el;
		}
	
	/***************************************************************************************/

		/*A static update operation which both allows you to pick the attributes to update
	  and also allows you to set your own where clause:

	  1. htinput contains pairs of values col_name->'new_val'
	  2. htWhereClause contains pairs of values col_name->'old_val'
		 */
		public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
			// No key check is made here, so the caller's where clause alone decides how many rows
			// change, from none to many.
			if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
	
	
			// Returns the number of rows DBQueryAssistant reports as updated.
			return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_POOL", con, htinput, htWhereClause);
		}

		/***************************************************************************************/

		/* A static delete method which deletes the rows matching the given where clause;
	  htWhereClause contains pairs of values col_name->'old_val' */
		public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

			// Like the static update, this skips the key check and deletes every row that matches
			// the given column values.
			if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

			// Returns the number of rows DBQueryAssistant reports as deleted.
			return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_POOL", con, htWhereClause);
		}

		/***************************************************************************************/

		@Override
		protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
			// Every column is read by name from the current row, so the result set must have been
			// built with all these columns; the keys are filled too, so a retrieved object can be
			// passed straight to update or delete.
			setTimeId(DBrs.getInt("TIME_ID"));
			setDevId(DBrs.getInt("DEV_ID"));
			// ELEMENT_ID is read in table column order, after DEV_ID, not next to TIME_ID; the
			// order of the set calls does not affect the result.
			setElementId(DBrs.getInt("ELEMENT_ID"));
			setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
			// The measurement columns are read as doubles through setters, so any logic in those
			// setters applies to loaded values as well.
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
