package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewPort2parentTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class to store, insert, update, delete, and get T_VIEW_PORT2PARENT table records.
 */
 @SuppressWarnings({ "unchecked", "rawtypes" })
 public class Port2parent extends TViewPort2parentTable {

	public static class Port2parentCursor extends DBCursor {

		private Port2parent element = new Port2parent();
		private DBConnection con;

		public Port2parentCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			super("T_VIEW_PORT2PARENT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new object for each call, so results stay valid after the cursor moves. Returns
		 * null when no result set is open.
		 */
		public Port2parent getObject() throws SQLException {
			Port2parent el = null;
			if (DBrs != null) {

				el = new Port2parent();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		

		/**
		 * Reuses one object for the whole cursor. Each call overwrites the values from the
		 * previous row, so copy anything that has to outlive the next move.
		 */
		public Port2parent getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static Port2parentCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new Port2parentCursor(con, htWhereClause, columns);
	}

	/**
	 * Constructor that clears all fields
	 */
	public Port2parent() {
		clear();
	}


    /**
     * Constructor setting all column values
     */

public Port2parent(int PortId
, short Detectable
,int OperationalStatus
,int SubsystemId
,String SwitchWwn
,int HostId
,int PhyPeId
) {
// clear() runs first so any field not passed here still holds its unset value.
clear();
m_PortId = PortId;
m_Detectable = Detectable;
m_OperationalStatus = OperationalStatus;
m_SubsystemId = SubsystemId;
m_SwitchWwn = SwitchWwn;
m_HostId = HostId;
m_PhyPeId = PhyPeId;
}
/**
 * Gets all non key column data and insert them into Hashtable
 * to be consumed by the calling method
 */
	 
	 private void setNonKeyValues(Hashtable htColsAndValues){
	 	// A field equal to its type's MIN_VALUE counts as unset and is left out of the map, so the
	 	// column gets no value from this object. Port2parent has no key columns, so every column,
	 	// PORT_ID included, goes through here.
	 	if(m_PortId != Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("PORT_ID"),String.valueOf(m_PortId));
		if(m_Detectable != Short.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
		if(m_OperationalStatus != Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
		if(m_SubsystemId != Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
		// This compares references, not contents. A string read from the database is a different
		// object from DBConstants.INVALID_STRING_VALUE, so it is always written, even when its
		// text is the same.
		if(m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
		htColsAndValues.put(getColumnInfo("SWITCH_WWN"),m_SwitchWwn);
		if(m_HostId != Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId));
		if(m_PhyPeId != Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("PHY_PE_ID"),String.valueOf(m_PhyPeId));
		 }
	 
	/**
	 * Inserts a row into the table.
	 * @param con database connection on which to issue the query
	 * @throws SQLException If not successful.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
 		htColsAndValues.clear();
 		setNonKeyValues(htColsAndValues);
		 return DBQueryAssistant.performInsert("T_VIEW_PORT2PARENT", con, htColsAndValues);
		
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
		return DBQueryAssistant.performInsert("T_VIEW_PORT2PARENT", con, htinput);
		
	}

	/**
	 * Updates the row in the table corresponding to the primary keys set in
	 * this object with the remaining values in the calling object.
	 * This table has no primary keys, so this always throws.
	 * @param con database connection on which to issue the query
	 * @throws SQLException If not successful.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
 		htWhereClause.clear();
 		setNonKeyValues(htColsAndValues);
		// The where clause was just cleared and nothing puts a key into it, so this check always
		// throws and performUpdate is never reached.
		if (htWhereClause.size() == 0) {
			 throw new SQLException(
			 "Method does not work as no primary keys are specified for this table");
			}
		return DBQueryAssistant.performUpdate("T_VIEW_PORT2PARENT", con, htColsAndValues,
			htWhereClause);
	}

	/**
	 * Updates the row in the table with the values in htinput.
	 * This table has no primary keys, so this always throws.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} 
		htWhereClause.clear();
		// Nothing is added after the clear, so any call with non-null inputs ends in this
		// exception.
		if (htWhereClause.size() == 0) {
			 throw new SQLException(
			 "Method does not work as no primary keys are specified for this table");
			}
		return DBQueryAssistant.performUpdate("T_VIEW_PORT2PARENT", con, htinput,
				htWhereClause);
	}

	/**
	 * Deletes the row in the table using the primary keys set in this object.
	 * This table has no primary keys, so this always throws.
	 * @throws SQLException failed
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		// With no key columns the where clause stays empty and this always throws. That stops
		// performDelete from getting an empty where clause.
		if (htWhereClause.size() == 0) {
			 throw new SQLException(
			 "Method does not work as no primary keys are specified for this table");
			}
		return DBQueryAssistant.performDelete("T_VIEW_PORT2PARENT", con, htWhereClause);
	}

	/**
	 * Delete the row from the table.
	 * This table has no primary keys, so this always throws.
	 * @throws SQLException failed
	*/
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} 
		htWhereClause.clear();
		// htinput is checked for null but is never read. The where clause stays empty and this
		// always throws.
		if (htWhereClause.size() == 0) {
			 throw new SQLException(
			 "Method does not work as no primary keys are specified for this table");
			}
		return DBQueryAssistant.performDelete("T_VIEW_PORT2PARENT", con, htWhereClause);
	}

	/**
	 * Retrieves the row in the table corresponding to the primary keys set in this object, and set the field values.
	 * This table has no primary keys, so this always throws.
	 * @throws SQLException If not successful.
	 * @return boolean true if successful
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
DBResultSet DBrs = null;
 boolean res = false;
 
			htWhereClause.clear();
			// This always throws because the cleared where clause has no key columns. The try
			// block below never runs, so no statement is opened.
			if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
			}
			 try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORT2PARENT", con, htWhereClause, null);
			if (DBrs.next() ) {
			setFields(con, DBrs);
			res = true;
			} 
			} finally {
			// The statement behind the result set is closed even when setFields throws. Without
			// this close, each call would leave a statement open on the connection.
			if (DBrs != null) {
			DBrs.getStatement().close();
			}
			}
			return res;
}

	/**
	 * Retrieve the row from the table.
	 * This table has no primary keys, so this always throws.
	 * @return null if the row does not exist
	*/
	public static Port2parent retrieve(DBConnection con, Hashtable htinput)
		throws SQLException {
if (con == null || htinput == null) {
	throw new SQLException("ERROR invalid input");
} 
Hashtable htWhereClause = new Hashtable();
Port2parent el = null;
// The where clause is a new, empty table, so this always throws. The static lookup cannot find a
// row in a table that has no key.
if (htWhereClause.size() == 0) {
throw new SQLException(
"Method does not work as no primary keys are specified for this table");
}
DBResultSet DBrs = null;
					 try {
DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORT2PARENT", con, htWhereClause, null);
if (DBrs.next() ) {
el = new  Port2parent();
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
		// The caller supplies the where clause. It is checked only for null, so an empty table can
		// reach performUpdate, and how that is handled rests with DBQueryAssistant.
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_VIEW_PORT2PARENT", con, htinput, htWhereClause);
	}
	
	/**
	 * Deletes the rows from the table using the given keys for the where clause
	 * Call this method with extreme caution!!
*/

	public static int deletes(DBConnection con,  Hashtable htWhereClause)
			throws SQLException {
		// Only null is rejected. The matching rows are chosen entirely by the caller's where
		// clause.
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		} 
		return DBQueryAssistant.performDelete("T_VIEW_PORT2PARENT", con, htWhereClause);
	}

	/**
	* setFields of this element from the DBResultSet
	*/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws SQLException {
				// A SQL NULL comes back from getInt and getShort as 0, not MIN_VALUE. A NULL
				// column read here is therefore treated as set when this object is written back.
				setPortId( DBrs.getInt("PORT_ID") );
		setDetectable( DBrs.getShort("DETECTABLE") );
		setOperationalStatus( DBrs.getInt("OPERATIONAL_STATUS") );
		setSubsystemId( DBrs.getInt("SUBSYSTEM_ID") );
		setSwitchWwn( DBrs.getString("SWITCH_WWN") );
		setHostId( DBrs.getInt("HOST_ID") );
		setPhyPeId( DBrs.getInt("PHY_PE_ID") );
	}
}
