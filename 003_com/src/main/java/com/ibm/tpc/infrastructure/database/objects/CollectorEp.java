/*
 * Maps rows of the T_RES_COLLECTOR_EP table, keyed by the pair JOB_ID and PROCESS_ID, to and from
 * objects. Instance methods read the object's fields, check both key fields against their "unset"
 * sentinels, and fill the inherited column and where maps before handing them to DBQueryAssistant.
 * The Hashtable overloads take key values from the caller's map instead. The static methods need
 * no object. The nested cursor turns each result row back into an object through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCollectorEpTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CollectorEp extends TResCollectorEpTable {

		/**
		 * Cursor over T_RES_COLLECTOR_EP rows matching a where map; the DBrs it reads is the
		 * current row held by DBCursor, or null when there is none.
		 */
		public static class CollectorEpCursor extends DBCursor {
			/**
			 * One instance shared by every getAttributes call on this cursor.
			 */
			private CollectorEp element = new CollectorEp();
			
			private DBConnection con;
			public CollectorEpCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
				super("T_RES_COLLECTOR_EP",con, htWhereClause, columns);
				this.con = con;
			}
			/**
			 * Builds a fresh object for the current row, so objects from earlier rows stay valid
			 * after the cursor moves on.
			 */
			public CollectorEp getObject() throws SQLException {
				CollectorEp el = null;
				if (DBrs !=  null) {
					el = new CollectorEp();
					el.setFields(con, DBrs);
				}
				return el;
			}

			/**
			 * Overwrites and returns the same shared element each time, so a caller that keeps the
			 * result across rows must copy it first; it avoids one allocation per row.
			 */
			public CollectorEp getAttributes() throws SQLException {
				if (DBrs != null) {
					element.setFields(con, DBrs);
					return element;
				} else {
					return null;
				}
			}

		}

		/**
		 * Convenience factory; the cursor starts reading from the table as soon as it is built.
		 */
		public static CollectorEpCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
			return new CollectorEpCursor(con,htWhereClause, columns);
		}

		/**
		 * This is a constructor which clears all the values stored in the attributes.
		 * 
		 */
		public CollectorEp() {
			clear();
		}

		/**
		 * This is constructor which sets given values for all the attribute fields corresponding to table columns
		 */
		public CollectorEp( String JobId
						, int ProcessId
						, long QueuedTime
						, long DequeuedTime
						, long CompletionTime
						, short Status
						, int Rc
						, int CollectorId) {
			// clear() runs before the assignments, so all eight fields end up exactly as passed,
			// sentinels included; passing Integer.MIN_VALUE as ProcessId makes insert and the
			// other key-based methods throw.
			clear();
			m_JobId = JobId;
			m_ProcessId = ProcessId;
			m_QueuedTime = QueuedTime;
			m_DequeuedTime = DequeuedTime;
			m_CompletionTime = CompletionTime;
			m_Status = Status;
			m_Rc = Rc;
			m_CollectorId = CollectorId;
		}

		/**
		 * Adds only the non-key columns whose fields differ from their sentinels, each converted
		 * with String.valueOf; for example a Status of 3 is stored as "3", while Short.MIN_VALUE
		 * leaves STATUS out. JOB_ID and PROCESS_ID are never added here, so an update built from
		 * this map never rewrites the key.
		 */
		private void setNonKeyValues(Hashtable htColsAndValues) {
			if (m_QueuedTime != Long.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("QUEUED_TIME"), String.valueOf(m_QueuedTime));
			}
			if (m_DequeuedTime != Long.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("DEQUEUED_TIME"), String.valueOf(m_DequeuedTime));
			}
			if (m_CompletionTime != Long.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("COMPLETION_TIME"), String.valueOf(m_CompletionTime));
			}
			if (m_Status != Short.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));
			}
			if (m_Rc != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("RC"), String.valueOf(m_Rc));
			}
			if (m_CollectorId != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("COLLECTOR_ID"), String.valueOf(m_CollectorId));
			}
		}
		
		/**
		 * This method inserts a single record in the table with the input values as attribute fields.
		 * This method will fail if corresponding record exists in the table.
		 */
		@Override
		public boolean insert(DBConnection con) throws SQLException {
			// The map is an inherited field reused by every call, so it is emptied first to keep
			// columns from an earlier call out of this insert.
			htColsAndValues.clear();
			// Compared by reference, so only the sentinel instance itself counts as unset; an
			// equal string built elsewhere passes.
			if (m_JobId == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException ( "ERROR: key JOB_ID not found");
			}
			htColsAndValues.put(getColumnInfo("JOB_ID"), m_JobId);

			if (m_ProcessId == Integer.MIN_VALUE) {
				throw new SQLException ( "ERROR: key PROCESS_ID not found");
			}
			// The numeric key goes in as a string, e.g. 42 becomes "42", matching how
			// setNonKeyValues stores the other numbers.
			htColsAndValues.put(getColumnInfo("PROCESS_ID"), String.valueOf(m_ProcessId));

			setNonKeyValues(htColsAndValues);
			return DBQueryAssistant.performInsert("T_RES_COLLECTOR_EP",con, htColsAndValues);
		}
		
		@Override
		public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
			if (con == null || htinput == null) {
				throw new SQLException ("ERROR invalid input");
			}
			boolean res = false;
			// Only the presence of both keys in the caller's map is checked; the map, including
			// any other columns, is passed through unchanged.
			if (htinput.get(getColumnInfo("JOB_ID")) == null) {
				throw new SQLException (" ERROR: key JOB_ID not found");
			}
			if (htinput.get(getColumnInfo("PROCESS_ID")) == null) {
				throw new SQLException (" ERROR: key PROCESS_ID not found");
			}
			res = DBQueryAssistant.performInsert("T_RES_COLLECTOR_EP", con,htinput);
			return res;
		}

		/**
		 * This method updates values based upon attributes set if a corresponding record exists in the table 
		 * otherwise returns 0
		 */

		@Override
		public int update(DBConnection con) throws SQLException {
			htColsAndValues.clear();
			// Both inherited maps are reused between calls and must be emptied before this update
			// builds them again.
			htWhereClause.clear();
			int result = 0;
			if (m_JobId == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException ("ERROR: key JOB_ID not found");
			}
			// Key fields go into the where map only; the set map comes from setNonKeyValues, which
			// skips them.
			htWhereClause.put(getColumnInfo("JOB_ID"), m_JobId);
			if (m_ProcessId == Integer.MIN_VALUE) {
				throw new SQLException ("ERROR: key PROCESS_ID not found");
			}
			htWhereClause.put(getColumnInfo("PROCESS_ID"), String.valueOf(m_ProcessId));

			// If every non-key field is still at its sentinel, the set map stays empty and that
			// empty map is what performUpdate receives.
			setNonKeyValues(htColsAndValues);
			
			if (htWhereClause.size() != 0) {
				result = DBQueryAssistant.performUpdate("T_RES_COLLECTOR_EP", con, htColsAndValues, htWhereClause);
			}
			else {
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
			return result;
		}
		
		@Override
		public int update(DBConnection con, Hashtable htinput) throws SQLException {
			if (con == null || htinput == null) {
				throw new SQLException ("ERROR invalid input");
			}
			htWhereClause.clear();
			int result = 0;
			// Here the key values come from the caller's map, not from this object's fields.
			if (htinput.get(getColumnInfo("JOB_ID")) != null) {
				htWhereClause.put(getColumnInfo("JOB_ID"),htinput.get(getColumnInfo("JOB_ID")));
			} else {
				throw new SQLException (" ERROR: key JOB_ID not found");
			}
			if (htinput.get(getColumnInfo("PROCESS_ID")) != null) {
				htWhereClause.put(getColumnInfo("PROCESS_ID"),htinput.get(getColumnInfo("PROCESS_ID")));
			} else {
				throw new SQLException (" ERROR: key PROCESS_ID not found");
			}
			if (htWhereClause.size() != 0) {
				// The caller's whole map serves as the set map, so its key entries are also
				// written back with the same values they are matched on.
				result = DBQueryAssistant.performUpdate("T_RES_COLLECTOR_EP", con, htinput, htWhereClause);
			}
			else {
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
			return result;
		}

		/**
		 * Delete the rows which match with primary keys stored in object
		 */
		@Override
		public int delete(DBConnection con) throws SQLException {
			// Only the inherited where map is used here; it is cleared so keys from an earlier
			// call don't narrow or widen this delete.
			htWhereClause.clear();
			int result = 0;
			if (m_JobId== DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException ( "ERROR: key JOB_ID not found");
			}
			htWhereClause.put(getColumnInfo("JOB_ID"),m_JobId);
			if (m_ProcessId== Integer.MIN_VALUE) {
				throw new SQLException ( "ERROR: key PROCESS_ID not found");
			}
			htWhereClause.put(getColumnInfo("PROCESS_ID"), String.valueOf(m_ProcessId));

			if (htWhereClause.size() != 0) {
				result = DBQueryAssistant.performDelete("T_RES_COLLECTOR_EP", con, htWhereClause);
			}
			else {
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
			return result;
		}
		
		@Override
		public int delete(DBConnection con, Hashtable htinput) throws SQLException {
			if (con == null || htinput == null) {
				throw new SQLException ("ERROR invalid input");
			}
			htWhereClause.clear();
			int result = 0;
			// Key values come from the input map, so this deletes the row the input names,
			// whatever keys this object holds.
			if (htinput.get(getColumnInfo("JOB_ID")) != null) {
				htWhereClause.put(getColumnInfo("JOB_ID"),htinput.get(getColumnInfo("JOB_ID")));
			} else {
				throw new SQLException (" ERROR: key JOB_ID not found");
			}
			if (htinput.get(getColumnInfo("PROCESS_ID")) != null) {
				htWhereClause.put(getColumnInfo("PROCESS_ID"),htinput.get(getColumnInfo("PROCESS_ID")));
			} else {
				throw new SQLException (" ERROR: key PROCESS_ID not found");
			}
			if (htWhereClause.size() != 0) {
				result = DBQueryAssistant.performDelete("T_RES_COLLECTOR_EP", con, htWhereClause);
			}
			else {
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
			return result;
		}
		/**
		 * Retrieve the row which match with primary keys stored in object and sets
		 * values in corresponding object attributes
		 */
		@Override
		public boolean retrieve(DBConnection con) throws SQLException {
			// The where map holds exactly the two key columns, so at most one row is expected
			// back.
			htWhereClause.clear();
			boolean res = false;
			if (m_JobId == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException ( "ERROR: key JOB_ID not found");
			}
			htWhereClause.put(getColumnInfo("JOB_ID"), m_JobId);
			if (m_ProcessId == Integer.MIN_VALUE) {
				throw new SQLException ( "ERROR: key PROCESS_ID not found");
			}
			htWhereClause.put(getColumnInfo("PROCESS_ID"),String.valueOf(m_ProcessId));

			if (htWhereClause.size() != 0) {
				DBResultSet DBrs = null;
				try {
					DBrs = DBQueryAssistant.performRetrieve("T_RES_COLLECTOR_EP", con, htWhereClause,null);
					// Only the first row is read; when none matches, res stays false and this
					// object's fields keep their earlier values.
					if (DBrs.next() ){
						setFields(con,DBrs);
						res = true;
					}
				} finally {
					 // The statement is closed in finally, so it is released both when the read
					 // succeeds and when next or setFields throws.
					 if (DBrs != null) {
							DBrs.getStatement().close();
						}
				}
				return res;
			}
			else {
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
		}
		
		/**
		 * Retrieves a single row(object of the table ) corresponding to the input. 
		 * Returns null if no corresponding row found.
		 */
		public static CollectorEp retrieve(DBConnection con,Hashtable htinput) throws SQLException {
			if (con == null || htinput == null) {
				throw new SQLException ("ERROR invalid input");
			}
			// A local where map keeps this static method free of any instance's shared state.
			Hashtable htWhereClause = new Hashtable();
			CollectorEp el = null;
			if (htinput.get(getColumnInfo("JOB_ID")) != null) {
				htWhereClause.put(getColumnInfo("JOB_ID"),htinput.get(getColumnInfo("JOB_ID")));
			} else {
				throw new SQLException (" ERROR: key JOB_ID not found");
			}
			if (htinput.get(getColumnInfo("PROCESS_ID")) != null) {
				htWhereClause.put(getColumnInfo("PROCESS_ID"),htinput.get(getColumnInfo("PROCESS_ID")));
			} else {
				throw new SQLException (" ERROR: key PROCESS_ID not found");
			}
			if (htWhereClause.size() != 0) {
				DBResultSet DBrs = null;
				try {
				 	DBrs = DBQueryAssistant.performRetrieve("T_RES_COLLECTOR_EP",con, htWhereClause, null);
				 	if (DBrs.next() ){
				 		// A new object is created only when a row exists; otherwise null is
				 		// returned to mark "not found".
				 		el = new CollectorEp();
				 		el.setFields(con,DBrs);
					}
				}
				finally {
					 if (DBrs != null) {
							DBrs.getStatement().close();
						}
				}
			}
			else {
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
			}
			return el;
		}

		/**
		 * This method updates values based upon input if a corresponding record exists in the table 
		 * otherwise returns 0
		 */

		public static int update(DBConnection con, Hashtable htinput,Hashtable htWhereClause) throws SQLException {
			// Unlike the instance overloads, no key column is required; the caller's where map
			// decides which rows change, so more than one row can be updated.
			if (con == null || htinput == null || htWhereClause == null) {
				throw new SQLException ("ERROR invalid input");
			}
			int result = DBQueryAssistant.performUpdate("T_RES_COLLECTOR_EP", con, htinput, htWhereClause);
			return result;
		}

		/**
		 * Delete the rows which match with input htWhereClause
		 */
		public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
			if (con == null || htWhereClause == null) {
				throw new SQLException ("ERROR invalid input");
			}
			// No key is required here either, so every row matching the caller's where map is
			// deleted and the count of those rows is returned.
			int result = DBQueryAssistant.performDelete("T_RES_COLLECTOR_EP", con, htWhereClause);
			return result;
		}

		@Override
		protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
			// Every field, keys included, is overwritten from the current row by column name, so a
			// cursor or retrieve fully replaces what the object held before.
			setJobId(DBrs.getString("JOB_ID"));
			setProcessId(DBrs.getInt("PROCESS_ID"));
			setQueuedTime(DBrs.getLong("QUEUED_TIME"));
			setDequeuedTime(DBrs.getLong("DEQUEUED_TIME"));
			setCompletionTime(DBrs.getLong("COMPLETION_TIME"));
			setStatus(DBrs.getShort("STATUS"));
			setRc(DBrs.getInt("RC"));
			setCollectorId(DBrs.getInt("COLLECTOR_ID"));
		}
	}
