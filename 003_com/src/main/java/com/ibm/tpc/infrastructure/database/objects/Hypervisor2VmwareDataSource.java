/*
 * Maps rows of T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE, which pair a VMware data source id with a
 * hypervisor id, to objects, and runs insert, update, delete and retrieve on that table through
 * DBQueryAssistant. Instance methods build their column and where maps from the m_ fields and
 * treat Integer.MIN_VALUE in an id field as not set. VMWARE_DATA_SOURCE_ID and HYPERVISOR_ID act
 * as the key: if either is missing, an SQLException is thrown before any database call. The
 * hashtable variants take maps keyed by getColumnInfo results instead of fields. Rows read back
 * pass through setFields, which both retrieve methods and the nested cursor use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHypervisor2VmwareDataSourceTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Hypervisor2VmwareDataSource extends TResHypervisor2VmwareDataSourceTable {
	
	/**
	 * clear() comes from the base table class; calling it first puts the fields in their reset
	 * state before any setter or setFields runs.
	 */
	public Hypervisor2VmwareDataSource() {
		clear();
	}

/**
 * Walks the rows matching a where clause, limited to the given columns. getObject builds a new
 * object on each call, while getAttributes refills and returns the same element each time, so a
 * result kept from an earlier getAttributes call is overwritten by the next one. Both return null
 * when the inherited DBrs is null.
 */
public static class Hypervisor2VmwareDataSourceCursor extends DBCursor {

			private Hypervisor2VmwareDataSource element = new Hypervisor2VmwareDataSource();
			/**
			 * Kept so setFields can be given the same connection the cursor was opened with.
			 */
			private DBConnection con;

			public Hypervisor2VmwareDataSourceCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
							throws SQLException {
					super("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htWhereClause, columns);
					this.con = con;
			}

			public Hypervisor2VmwareDataSource getObject() throws SQLException {
					Hypervisor2VmwareDataSource el = null;
					if (DBrs != null) {
							el = new Hypervisor2VmwareDataSource();
							el.setFields(con, DBrs);
					}
					return el;
			}

			public Hypervisor2VmwareDataSource getAttributes() throws SQLException {
					if (DBrs != null) {
							element.setFields(con, DBrs);
							return element;
					} else {
							return null;
					}
			}
	}

	/**
	 * Returns a cursor over the rows of this table matching the where clause,
	 * restricted to the given columns. Never returns a NULL pointer.
	 */
	public static Hypervisor2VmwareDataSourceCursor getCursor(DBConnection con, Hashtable htWhereClause,
					Vector columns) throws SQLException {
		return new Hypervisor2VmwareDataSourceCursor(con, htWhereClause, columns);
	}

	/**
	 * Integer.MIN_VALUE for an id, or DBConstants.INVALID_TIMESTAMP_VALUE for the timestamp, makes
	 * insert and update skip that column, or reject it when it is a key.
	 */
	public Hypervisor2VmwareDataSource(int Hypervisor2VmwDataSourceId, int VmwareDataSourceId, int HypervisorId, Timestamp UpdateTimestamp) {
		clear();
		
		m_Hypervisor2VmwDataSourceId = Hypervisor2VmwDataSourceId;
		m_VmwareDataSourceId = VmwareDataSourceId;
		m_HypervisorId = HypervisorId;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	
	/**
	 * Adds the row id and the timestamp only when they are set, so update leaves unset columns
	 * unchanged in the table. The timestamp is compared against the DBConstants value with !=.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_Hypervisor2VmwDataSourceId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("HYPERVISOR2_VMW_DATA_SOURCE_ID"), String.valueOf(m_Hypervisor2VmwDataSourceId));
		}
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
	}


	/**
	 * Inserts the element into the DataBase.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is an instance field shared by insert and update, so entries left from
		// an earlier call must be cleared or they would be written again. Example: with
		// VmwareDataSourceId 7, HypervisorId 3, the row id at Integer.MIN_VALUE and a timestamp
		// set, the insert carries "7", "3" and the timestamp, and it leaves out
		// HYPERVISOR2_VMW_DATA_SOURCE_ID.
		htColsAndValues.clear();
		if (m_VmwareDataSourceId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VMWARE_DATA_SOURCE_ID"), String.valueOf(m_VmwareDataSourceId));
		} else {
			throw new SQLException("ERROR: key VMWARE_DATA_SOURCE_ID not found");
		}
		if (m_HypervisorId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
		} else {
			throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		}

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htColsAndValues);
	}

	/**
	 * Inserts the values of the input hashtable into the DataBase.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// htinput goes to performInsert as given. Only the two key columns are checked for
		// presence; all other entries are written without checks.
		if(con != null && htinput != null) {
			if (htinput.get(getColumnInfo("VMWARE_DATA_SOURCE_ID")) == null) {
				throw new SQLException(" ERROR: key VMWARE_DATA_SOURCE_ID not found");
			}
			if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null) {
				throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
			}
			return DBQueryAssistant.performInsert("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}


	/**
	 * Updates the element in the DataBase based on the primary key specified 
	 * in the table.
	 */
	public int update(DBConnection con) throws SQLException {
		// Only the two keys go into the where clause, and only setNonKeyValues fills the SET map,
		// so this method never changes the key columns themselves.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_VmwareDataSourceId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("VMWARE_DATA_SOURCE_ID"), String.valueOf(m_VmwareDataSourceId));
		} else {
			throw new SQLException("ERROR: key VMWARE_DATA_SOURCE_ID not found");
		}
		if (m_HypervisorId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
		} else {
			throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		}

		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Update the elements in the DataBase based on the hashtable specified. It is up to the client that
	 * it provides the hashtable with the primary key values present.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		// htinput is both the SET map and the source of the where clause, so the key columns are
		// set to the same values they are matched on, and every other entry in htinput is written
		// too.
		if(con != null && htinput != null) {
			htWhereClause.clear();
			
			if (htinput.get(getColumnInfo("VMWARE_DATA_SOURCE_ID")) == null) {
				throw new SQLException(" ERROR: key VMWARE_DATA_SOURCE_ID not found");
			}
			htWhereClause.put(getColumnInfo("VMWARE_DATA_SOURCE_ID"), htinput.get(getColumnInfo("VMWARE_DATA_SOURCE_ID")));
			if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null) {
				throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
			}
			htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			return DBQueryAssistant.performUpdate("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}


	/**
	 * Deletes the element from the database based on the primary key.
	 */
	public int delete(DBConnection con) throws SQLException {
		// Clears the shared where map so keys from an earlier retrieve or update do not narrow
		// this delete.
		htWhereClause.clear();
		if (m_VmwareDataSourceId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("VMWARE_DATA_SOURCE_ID"), String.valueOf(m_VmwareDataSourceId));
		} else {
			throw new SQLException("ERROR: key VMWARE_DATA_SOURCE_ID not found");
		}
		if (m_HypervisorId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
		} else {
			throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		}


		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performDelete("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htWhereClause);
	}


	/**
	 * Deletes the element present in the database for the parameters specified
	 * in the input hashtable.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		// Only the two key entries of htinput are copied into the where clause, so any other
		// entries have no effect on which rows are deleted.
		if(con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("VMWARE_DATA_SOURCE_ID")) == null) {
				throw new SQLException(" ERROR: key VMWARE_DATA_SOURCE_ID not found");
			}
			htWhereClause.put(getColumnInfo("VMWARE_DATA_SOURCE_ID"), htinput.get(getColumnInfo("VMWARE_DATA_SOURCE_ID")));
			if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null) {
				throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
			}
			htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));


			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			return DBQueryAssistant.performDelete("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}


	// InstanceRetrieve
	/**
	 * Retrieves the elements from the database based on the primary key. If 
	 * the values of the primary keys are not known any one of the retrieve methods taking 
	 * hashtable should be used.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		// On a match, fills this object from the first row returned and gives true. When no row
		// matches, it gives false and leaves the fields as they were.
		htWhereClause.clear();
		if (m_VmwareDataSourceId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("VMWARE_DATA_SOURCE_ID"), String.valueOf(m_VmwareDataSourceId));
		} else {
			throw new SQLException("ERROR: key VMWARE_DATA_SOURCE_ID not found");
		}
		if (m_HypervisorId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
		} else {
			throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		}


		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		
		try {
			// A null column list is passed here, while setFields reads all four columns by name.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htWhereClause, null);
			
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			} 
		} finally {
			// Closing the statement in finally releases it even if next or setFields throws. DBrs
			// stays null when performRetrieve itself throws, so nothing is closed in that case.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		
		// res is true only if a row was found and copied in.
		return res;
	}

	// Retrieve with hashtable
	/**
	 * Retrieves the elements from the database based on the primary key's value specified 
	 * in the input hashtable
	 */
	public static Hypervisor2VmwareDataSource retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if(con != null && htinput != null) {
			// A local map is used because a static method cannot reach the inherited instance
			// htWhereClause, and it also keeps concurrent callers from sharing one map.
			Hashtable htWhereClause = new Hashtable();
			Hypervisor2VmwareDataSource el = null;
			
			if (htinput.get(getColumnInfo("VMWARE_DATA_SOURCE_ID")) == null) {
				throw new SQLException(" ERROR: key VMWARE_DATA_SOURCE_ID not found");
			}
			htWhereClause.put(getColumnInfo("VMWARE_DATA_SOURCE_ID"), htinput.get(getColumnInfo("VMWARE_DATA_SOURCE_ID")));
			if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null) {
				throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
			}
			htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			DBResultSet DBrs = null;
			
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htWhereClause, null);
				
				if (DBrs.next()) {
					el = new Hypervisor2VmwareDataSource();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();   
			}
			
			// null means no row matched the two keys. Any error throws instead.
			return el;
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}
	

	/**
	 * Updates the elements in the DataBase based on the hashtable specified.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
					throws SQLException {
		// No key check is made here, so the where clause can match many rows, or every row if it
		// is empty. The value returned is whatever performUpdate reports.
		if(con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}


	/**
	 * Deletes the elements in the DataBase matching the where clause specified.
	 */

	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
	 	// Like the static update, this accepts any where clause without a key check, so it can
	 	// remove several rows at once.
	 	if(con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}


	/**
	 * Copies the four columns by name from the current row into the fields through their setters.
	 * The cursor and both retrieve methods call it only after confirming a row is there.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setHypervisor2VmwDataSourceId(DBrs.getInt("HYPERVISOR2_VMW_DATA_SOURCE_ID"));
		setVmwareDataSourceId(DBrs.getInt("VMWARE_DATA_SOURCE_ID"));
		setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}

}
