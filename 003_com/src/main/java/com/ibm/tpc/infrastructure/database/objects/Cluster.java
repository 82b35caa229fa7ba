package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResClusterTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_CLUSTER. Unset fields hold sentinel values (Integer.MIN_VALUE,
 * Short.MIN_VALUE or the DBConstants invalid values), and every write or lookup skips fields that
 * still hold them.
 */
public class Cluster extends TResClusterTable {

		/**
		 * Cursor over T_RES_CLUSTER rows that hands each current row back as a Cluster.
		 */
		public static class ClusterCursor extends DBCursor {
			/**
			 * One shared instance that getAttributes refills for every row, so callers must not
			 * keep it across rows.
			 */
			private Cluster element = new Cluster();
			
			private DBConnection con;
			public ClusterCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
				super("T_RES_CLUSTER",con, htWhereClause, columns);
				this.con = con;
			}
			/**
			 * Returns a new Cluster for the current row, so it is safe to keep after the cursor
			 * moves; returns null when there is no result set.
			 */
			public Cluster getObject() throws SQLException {
				Cluster el = null;
				if (DBrs !=  null) {
					el = new Cluster();
					el.setFields(con, DBrs);
				}
				return el;
			}

			/**
			 * Overwrites and returns the shared element, which allocates less than getObject;
			 * every earlier return value changes when the cursor moves on.
			 */
			public Cluster getAttributes() throws SQLException {
				if (DBrs != null) {
					element.setFields(con, DBrs);
					return element;
				} else {
					return null;
				}
			}

		}

		public static ClusterCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
			return new ClusterCursor(con,htWhereClause, columns);
		}

		/**
		 * This is a constructor which clears all the values stored in the attributes.
		 * 
		 */
		public Cluster() {
			// Sets every field to its sentinel, so insert and update leave out columns that were
			// never set.
			clear();
		}

		/**
		 * This is constructor which sets given values for all the attribute fields corresponding to table columns
		 */
		public Cluster( int ClusterId
						, String ClusterName
						, String DomainName
						, String IpAddress
						, int DomainId
						, short ClusterType
						, Timestamp DiscoveredTime
						, String ClusterUID) {
			// Clears first so any field this constructor does not assign still holds its sentinel.
			clear();
			m_ClusterId = ClusterId;
			m_ClusterName = ClusterName;
			m_DomainName = DomainName;
			m_IpAddress = IpAddress;
			m_DomainId = DomainId;
			m_ClusterType = ClusterType;
			m_DiscoveredTime = DiscoveredTime;
			m_ClusterUID = ClusterUID;
		}

		/**
		 * Adds only the columns whose fields were set. String and timestamp sentinels are compared
		 * by reference, so only the sentinel instance itself is skipped, not an equal value. A
		 * null field is also skipped, since the map cannot hold null values.
		 */
		private void setNonKeyValues(Hashtable htColsAndValues) {
			if (m_ClusterName != null && m_ClusterName != DBConstants.INVALID_STRING_VALUE) {
				htColsAndValues.put(getColumnInfo("CLUSTER_NAME"), m_ClusterName);
			}
			if (m_DomainName != null && m_DomainName != DBConstants.INVALID_STRING_VALUE) {
				htColsAndValues.put(getColumnInfo("DOMAIN_NAME"), m_DomainName);
			}
			if (m_IpAddress != null && m_IpAddress != DBConstants.INVALID_STRING_VALUE) {
				htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
			}
			if (m_DomainId != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("DOMAIN_ID"), String.valueOf(m_DomainId));
			}
			if (m_ClusterType != Short.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("CLUSTER_TYPE"), String.valueOf(m_ClusterType));
			}
			if (m_DiscoveredTime != null && m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
				htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
			}
			if (m_ClusterUID != null && m_ClusterUID != DBConstants.INVALID_STRING_VALUE) {
				htColsAndValues.put(getColumnInfo("CLUSTER_UID"), m_ClusterUID);
			}
		}
		
		/**
		 * This method inserts a single record in the table with the input values as attribute fields.
		 * This method will fail if corresponding record exists in the table.
		 */
		@Override
		public boolean insert(DBConnection con) throws SQLException {
			// The map is a shared member, so it is cleared to drop columns left over from an
			// earlier call.
			htColsAndValues.clear();
			// CLUSTER_ID is the key; an unset key fails here before any SQL runs.
			if (m_ClusterId == Integer.MIN_VALUE) {
				throw new SQLException ( "ERROR: key CLUSTER_ID not found");
			}
			htColsAndValues.put(getColumnInfo("CLUSTER_ID"), m_ClusterId);

			setNonKeyValues(htColsAndValues);
			return DBQueryAssistant.performInsert("T_RES_CLUSTER",con, htColsAndValues);
		}
		
		@Override
		public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
			if (con == null || htinput == null) {
				throw new SQLException ("ERROR invalid input");
			}
			boolean res = false;
			// Only the key is checked; every other entry in htinput goes to the insert as given.
			if (htinput.get(getColumnInfo("CLUSTER_ID")) == null) {
				throw new SQLException (" ERROR: key CLUSTER_ID not found");
			}
			res = DBQueryAssistant.performInsert("T_RES_CLUSTER", con,htinput);
			return res;
		}

		/**
		 * This method updates values based upon attributes set if a corresponding record exists in the table 
		 * otherwise returns 0
		 */

		@Override
		public int update(DBConnection con) throws SQLException {
			htColsAndValues.clear();
			htWhereClause.clear();
			int result = 0;
			if (m_ClusterId == Integer.MIN_VALUE) {
				throw new SQLException ("ERROR: key CLUSTER_ID not found");
			}

			// Key columns go only into the where clause, so the key is never rewritten. With no
			// non-key fields set, the value map is empty.
			setNonKeyValues(htColsAndValues);
			htWhereClause.put(getColumnInfo("CLUSTER_ID"), String.valueOf(m_ClusterId));

			result = DBQueryAssistant.performUpdate("T_RES_CLUSTER", con, htColsAndValues, htWhereClause);
			return result;
		}
		
		@Override
		public int update(DBConnection con, Hashtable htinput) throws SQLException {
			if (con == null || htinput == null) {
				throw new SQLException ("ERROR invalid input");
			}
			htWhereClause.clear();
			int result = 0;
			if (htinput.get(getColumnInfo("CLUSTER_ID")) == null) {
				throw new SQLException (" ERROR: key CLUSTER_ID not found");
			}
			// non key column entries come from user
			// primary keys must be used from object
			//since there are primary keys table update will update for that specific key
			htWhereClause.put(getColumnInfo("CLUSTER_ID"), String.valueOf(m_ClusterId));

			result = DBQueryAssistant.performUpdate("T_RES_CLUSTER", con, htinput, htWhereClause);
			return result;
		}

		/**
		 * Delete the rows which match with primary keys stored in object
		 */
		@Override
		public int delete(DBConnection con) throws SQLException {
			// Reusing the member map means two deletes on the same object must not run at once.
			htWhereClause.clear();
			int result = 0;
			if (m_ClusterId== Integer.MIN_VALUE) {
				throw new SQLException ( "ERROR: key CLUSTER_ID not found");
			}
			htWhereClause.put(getColumnInfo("CLUSTER_ID"), String.valueOf(m_ClusterId));
		
			result = DBQueryAssistant.performDelete("T_RES_CLUSTER", con, htWhereClause);
			return result;
		}
		
		@Override
		public int delete(DBConnection con, Hashtable htinput) throws SQLException {
			if (con == null || htinput == null) {
				throw new SQLException ("ERROR invalid input");
			}
			htWhereClause.clear();
			int result = 0;
			// The input must name a CLUSTER_ID, yet the delete always targets m_ClusterId.
			if (htinput.get(getColumnInfo("CLUSTER_ID")) == null) {
				throw new SQLException (" ERROR: key CLUSTER_ID not found");
			}
			// the key is taken from the object, not from the input
			htWhereClause.put(getColumnInfo("CLUSTER_ID"), String.valueOf(m_ClusterId));
		
			result = DBQueryAssistant.performDelete("T_RES_CLUSTER", con, htWhereClause);
			return result;
		}
		/**
		 * Retrieve the row which match with primary keys stored in object and sets
		 * values in corresponding object attributes
		 */
		@Override
		public boolean retrieve(DBConnection con) throws SQLException {
			htWhereClause.clear();
			boolean res = false;
			if (m_ClusterId == Integer.MIN_VALUE) {
				throw new SQLException ( "ERROR: key CLUSTER_ID not found");
			}
			htWhereClause.put(getColumnInfo("CLUSTER_ID"), String.valueOf(m_ClusterId));
			
			DBResultSet DBrs = null;
			try {
				// Only the first matching row is read; the object's fields change only when a row
				// is found.
				DBrs = DBQueryAssistant.performRetrieve("T_RES_CLUSTER", con, htWhereClause,null);
				if (DBrs.next() ){
					setFields(con,DBrs);
					res = true;
				}
			} finally {
				 if (DBrs != null) {
						// Closes the statement in finally so it is released even when next or
						// setFields throws.
						DBrs.getStatement().close();
					}
			}
			return res;
		}
		
		/**
		 * Retrieves a single row(object of the table ) corresponding to the input. 
		 * Returns null if no corresponding row found.
		 */
		public static Cluster retrieve(DBConnection con,Hashtable htinput) throws SQLException {
			if (con == null || htinput == null) {
				throw new SQLException ("ERROR invalid input");
			}
			Hashtable htWhereClause = new Hashtable();
			Cluster el = null;
			if (htinput.get(getColumnInfo("CLUSTER_ID")) != null) {
				htWhereClause.put(getColumnInfo("CLUSTER_ID"),htinput.get(getColumnInfo("CLUSTER_ID")));
			} else {
				throw new SQLException (" ERROR: key CLUSTER_ID not found");
			}
			
			DBResultSet DBrs = null;
			try {
			 	DBrs = DBQueryAssistant.performRetrieve("T_RES_CLUSTER",con, htWhereClause, null);
			 	if (DBrs.next() ){
			 		el = new Cluster();
			 		el.setFields(con,DBrs);
				}
			}
			finally {
				 if (DBrs != null) {
						DBrs.getStatement().close();
					}
			}
			return el;
		}

		/**
		 * This method updates values based upon input if a corresponding record exists in the table 
		 * otherwise returns 0
		 */

		public static int update(DBConnection con, Hashtable htinput,Hashtable htWhereClause) throws SQLException {
			if (con == null || htinput == null || htWhereClause == null) {
				throw new SQLException ("ERROR invalid input");
			}
			int result = DBQueryAssistant.performUpdate("T_RES_CLUSTER", con, htinput, htWhereClause);
			return result;
		}

		/**
		 * Delete the rows which match with input htWhereClause
		 */
		public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
			if (con == null || htWhereClause == null) {
				throw new SQLException ("ERROR invalid input");
			}
			int result = DBQueryAssistant.performDelete("T_RES_CLUSTER", con, htWhereClause);
			return result;
		}

		@Override
		protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
			setClusterId(DBrs.getInt("CLUSTER_ID"));
			setClusterName(DBrs.getString("CLUSTER_NAME"));
			setDomainName(DBrs.getString("DOMAIN_NAME"));
			setIpAddress(DBrs.getString("IP_ADDRESS"));
			setDomainId(DBrs.getInt("DOMAIN_ID"));
			setClusterType(DBrs.getShort("CLUSTER_TYPE"));
			setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
			setClusterUID(DBrs.getString("CLUSTER_UID"));
		}
	}
