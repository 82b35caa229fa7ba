package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewPort2parentAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class to store, insert, update, delete, and get T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT table records.
 */
 @SuppressWarnings({ "unchecked", "rawtypes" })
 public class Port2parentAttributeSnapshot extends TViewPort2parentAttributeSnapshotTable {

	public static class Port2parentAttributeSnapshotCursor extends DBCursor {

		private Port2parentAttributeSnapshot element = new Port2parentAttributeSnapshot();
		private DBConnection con;

		public Port2parentAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			super("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a fresh object per row, or null when no result set is open.
		 */
		public Port2parentAttributeSnapshot getObject() throws SQLException {
			Port2parentAttributeSnapshot el = null;
			if (DBrs != null) {

				el = new Port2parentAttributeSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		

		/**
		 * Hands back the same shared object each time, refilled with the current row.
		 */
		public Port2parentAttributeSnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static Port2parentAttributeSnapshotCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new Port2parentAttributeSnapshotCursor(con, htWhereClause, columns);
	}

	/**
	 * Constructor that clears all fields
	 */
	public Port2parentAttributeSnapshot() {
		clear();
	}


    /**
     * Constructor setting all column values
     */

public Port2parentAttributeSnapshot(int PortId
, short Detectable
,int OperationalStatus
,int TrunkId
) {
clear();
m_PortId = PortId;
m_Detectable = Detectable;
m_OperationalStatus = OperationalStatus;
m_TrunkId = TrunkId;
}
/**
 * Gets all non key column data and insert them into Hashtable
 * to be consumed by the calling method
 */
	 
	 private void setNonKeyValues(Hashtable htColsAndValues){
	 	// PORT_ID is the key, so it is left out here and each caller adds it where it belongs: to
	 	// the values for insert, to the where clause for update.
	 	if(m_Detectable != Short.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
		if(m_OperationalStatus != Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
		if(m_TrunkId != Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("TRUNK_ID"),String.valueOf(m_TrunkId));
		 }
	 
	/**
	 * Inserts a row into the table. The key PORT_ID must be set in this object.
	 * @param con database connection on which to issue the query
	 * @throws SQLException If not successful.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
 		htColsAndValues.clear();
                
                // An insert needs the key. A MIN_VALUE key means it was never set, and this throws
                // before any SQL is built.
                if(m_PortId == Integer.MIN_VALUE)
  				  throw new SQLException("ERROR: key PORT_ID not found");
		htColsAndValues.put(getColumnInfo("PORT_ID"),String.valueOf(m_PortId));
 		setNonKeyValues(htColsAndValues);
		 return DBQueryAssistant.performInsert("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
		
	}

	/**
	 * Inserts a row into the table using the values from the input hashtable.
	 * This method does not generate sequence or autoincrement keys
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} 

// Only checks that the key is present in htinput. The value is passed on unchecked, and sequence
// keys are not generated.
if( (htinput.get(getColumnInfo("PORT_ID"))) == null) 
				  throw new SQLException(" ERROR: key PORT_ID not found");
		return DBQueryAssistant.performInsert("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htinput);
		
	}

	/**
	 * Updates the row in the table corresponding to the primary keys set in
	 * this object with the remaining values in the calling object
	 * @param con database connection on which to issue the query
	 * @throws SQLException If not successful.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
 		htWhereClause.clear();
		// The where clause holds only PORT_ID, so at most one row is changed. The key is not added
		// to the SET values.
		if(m_PortId == Integer.MIN_VALUE)
					throw new SQLException("ERROR: key PORT_ID not found");
			htWhereClause.put(getColumnInfo("PORT_ID"),String.valueOf(m_PortId));
 		setNonKeyValues(htColsAndValues);
		// The key was put in just above, so this only throws if getColumnInfo returns null, which
		// makes put throw first.
		if (htWhereClause.size() == 0) {
			 throw new SQLException(
			 "Method does not work as no primary keys are specified for this table");
			}
		return DBQueryAssistant.performUpdate("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htColsAndValues,
			htWhereClause);
	}

	/**
	 * Updates the row in the table, with the values in htinput, using the primary key from htinput.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} 
		htWhereClause.clear();
			// The key taken from htinput stays in htinput too, so it also appears among the SET
			// values, which assigns the key its own value.
			if((htinput.get(getColumnInfo("PORT_ID"))) == null) 
				  throw new SQLException(" ERROR: key PORT_ID not found");
			htWhereClause.put(getColumnInfo("PORT_ID"),htinput.get(getColumnInfo("PORT_ID")));
		if (htWhereClause.size() == 0) {
			 throw new SQLException(
			 "Method does not work as no primary keys are specified for this table");
			}
		return DBQueryAssistant.performUpdate("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htinput,
				htWhereClause);
	}

	/**
	 * Deletes the row in the table using the primary keys set in this object
	 * @throws SQLException failed
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// Needs a set key. Without this check an unset object would delete by PORT_ID = MIN_VALUE.
		if(m_PortId == Integer.MIN_VALUE)
					throw new SQLException("ERROR: key PORT_ID not found");
			htWhereClause.put(getColumnInfo("PORT_ID"),String.valueOf(m_PortId));
		if (htWhereClause.size() == 0) {
			 throw new SQLException(
			 "Method does not work as no primary keys are specified for this table");
			}
		return DBQueryAssistant.performDelete("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Delete the row from the table, using primary keys from htinput
	 * @throws SQLException failed
	*/
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} 
		htWhereClause.clear();
			// Only PORT_ID from htinput is used. Any other entries are ignored for the delete.
			if((htinput.get(getColumnInfo("PORT_ID"))) == null) 
				  throw new SQLException(" ERROR: key PORT_ID not found");
			htWhereClause.put(getColumnInfo("PORT_ID"),htinput.get(getColumnInfo("PORT_ID")));
		if (htWhereClause.size() == 0) {
			 throw new SQLException(
			 "Method does not work as no primary keys are specified for this table");
			}
		return DBQueryAssistant.performDelete("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Retrieves the row in the table corresponding to the primary keys set in this object, and set the field values.
	 * @throws SQLException If not successful.
	 * @return boolean true if successful
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
DBResultSet DBrs = null;
 boolean res = false;
 
			htWhereClause.clear();
			// An unset key throws before any query runs, so fields are never loaded from a missing
			// key.
			if(m_PortId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key PORT_ID not found");
			htWhereClause.put(getColumnInfo("PORT_ID"),String.valueOf(m_PortId));
			if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
			}
			 try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
			// When no row matches, the fields keep their current values and false is returned.
			if (DBrs.next() ) {
			setFields(con, DBrs);
			res = true;
			} 
			} finally {
			// The statement is closed in every case, including when setFields throws partway
			// through.
			if (DBrs != null) {
			DBrs.getStatement().close();
			}
			}
			return res;
}

	/**
	 * Retrieve the row from the table using the primary keys in htinput
	 * @return null if the row does not exist
	*/
	public static Port2parentAttributeSnapshot retrieve(DBConnection con, Hashtable htinput)
		throws SQLException {
if (con == null || htinput == null) {
	throw new SQLException("ERROR invalid input");
} 
Hashtable htWhereClause = new Hashtable();
Port2parentAttributeSnapshot el = null;
// getColumnInfo is called from a static context here, so it is a static lookup by column name.
if((htinput.get(getColumnInfo("PORT_ID"))) == null) 
				  throw new SQLException(" ERROR: key PORT_ID not found");
			htWhereClause.put(getColumnInfo("PORT_ID"),htinput.get(getColumnInfo("PORT_ID")));
if (htWhereClause.size() == 0) {
throw new SQLException(
"Method does not work as no primary keys are specified for this table");
}
DBResultSet DBrs = null;
					 try {
DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
// Only the first matching row is read. PORT_ID is the key, so at most one row is expected.
if (DBrs.next() ) {
el = new  Port2parentAttributeSnapshot();
el.setFields(con, DBrs);
} 
} finally {
if (DBrs != null) {
DBrs.getStatement().close();
}
}
return el;
	}

	/**
	 * Updates the rows in the table, with the values in htinput, using the given keys for the where clause
	 * Call this method with extreme caution!!
*/
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
			throws SQLException {
		// The where clause comes from the caller. An empty one is not rejected here and goes
		// straight to performUpdate.
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
	}
	
	/**
	 * Deletes the rows from the table using the given keys for the where clause
	 * Call this method with extreme caution!!
*/

	public static int deletes(DBConnection con,  Hashtable htWhereClause)
			throws SQLException {
		// Only null is rejected. Every row matched by the caller's where clause is deleted.
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		} 
		return DBQueryAssistant.performDelete("T_VIEW_PORT2PARENT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
	}

	/**
	* setFields of this element from the DBResultSet
	*/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws SQLException {
				// A SQL NULL is read as 0, not MIN_VALUE, so after a load the fields always count
				// as set.
				setPortId( DBrs.getInt("PORT_ID") );
		setDetectable( DBrs.getShort("DETECTABLE") );
		setOperationalStatus( DBrs.getInt("OPERATIONAL_STATUS") );
		setTrunkId( DBrs.getInt("TRUNK_ID") );
	}
}
