package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXFabricPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the T_PRF_X_FABRIC_PORT table
 */
public class XFabricPort extends TPrfXFabricPortTable {

	/**
	 * Cursor implementation which allows iteration over table rows
	 * <p>Standar use:<ul><code>
	 * XFabricPort.XFabricPortCursor curs= XFabricPort.getCursor(con, null, null);<br>
	 * while (curs.next()) {<br>
	 * XFabricPort el= curs.getObject();<br>
	 * // do whith the element <br>
	 * }
	 * </ul></code>
	 * <br>
	 * The cursor is read only
	 */
	public static class XFabricPortCursor extends DBCursor {
		/**
		 * One shared instance that getAttributes refills for each row; any reference handed out
		 * earlier changes with it.
		 */
		private XFabricPort element= new XFabricPort();
		private DBConnection con = null;

		public XFabricPortCursor(DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
			super("T_PRF_X_FABRIC_PORT", con, htWhereClause, columns);
			this.con= con;
		}

		/**
		 *  Construct a new XFabricPort with data from the curretn element
		 */
		public XFabricPort getObject() throws SQLException {
			// Null when the cursor has no result set behind it.
			XFabricPort el= null;
			if (DBrs!=null) {
				el= new XFabricPort();
				// A new object for each call, so rows read earlier stay as they were.
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fill the current instance with the current element  
		 */
		public XFabricPort getAttributes() throws SQLException {
			if (DBrs!=null) {
				// The current row is copied into the shared element, replacing the values from the
				// previous row.
				element.setFields(con, DBrs);
				return element;
			} 
			else return null;
		}
	}
	
	/**
	 * Get a XFabricPortCursor
	 * @param con the database connection
	 */
	public static XFabricPortCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
		return new XFabricPortCursor(con, htWhereClause, columns);
	}		
		
	/**
	 * Default contructor
	 */
	public XFabricPort() {
		super();
		// clear() sets the MIN_VALUE sentinels that insert, update and delete test to tell whether
		// a field is set.
		clear();
	}

	/**
	 * Construct with all column values
	 */
	public XFabricPort(
		int RecId,
		short Type,
		double Min,
		double Max,
		double Idle,
		double Stress) {
		super();
		// The sentinels are set first; every column is then overwritten by the arguments.
		clear();
		m_RecId= RecId;
		m_Type= Type;
		m_Min= Min;
		m_Max= Max;
		m_Idle= Idle;
		m_Stress= Stress;
	}	

	// Only values that are set (not Double.MIN_VALUE) are added
  private void setNonKeyValues( Hashtable htColsAndValues ) {

		// Double.MIN_VALUE is the smallest positive double, used as the "not set" marker; a real
		// value equal to it is never written.
		if (m_Min!=Double.MIN_VALUE) 
			htColsAndValues.put(TPrfXFabricPortTable.getColumnInfo("MIN"),String.valueOf(m_Min));
		if (m_Max!=Double.MIN_VALUE) 
			htColsAndValues.put(TPrfXFabricPortTable.getColumnInfo("MAX"),String.valueOf(m_Max));
		if (m_Idle!=Double.MIN_VALUE) 
			htColsAndValues.put(TPrfXFabricPortTable.getColumnInfo("IDLE"),String.valueOf(m_Idle));
		if (m_Stress!=Double.MIN_VALUE) 
			htColsAndValues.put(TPrfXFabricPortTable.getColumnInfo("STRESS"),String.valueOf(m_Stress));
	}

	/**
	 * Insert the new element with data from the current instance
	  */
	public boolean insert(DBConnection con) throws SQLException {

		// The shared inherited map is emptied first so no column from a previous call is sent
		// along.
		htColsAndValues.clear();

		// Both keys must be set before anything is written; an unset key ends the insert with an
		// exception.
		if (m_RecId==Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key REC_ID not found");
		htColsAndValues.put(TPrfXFabricPortTable.getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if (m_Type==Short.MIN_VALUE) 
			throw new SQLException("ERROR: key TYPE not found");
		htColsAndValues.put(TPrfXFabricPortTable.getColumnInfo("TYPE"), String.valueOf(m_Type));
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_X_FABRIC_PORT",con,htColsAndValues );
	}
	/**
	 * Insert a new element with the values in htinput
	 * The keys are mandatory
	  */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con!=null) && (htinput != null)) {
		
			// Only key presence is checked; every other entry in htinput is inserted as given.
			if (htinput.get(TPrfXFabricPortTable.getColumnInfo("REC_ID"))==null) 
				throw new SQLException(" ERROR: key REC_ID not found");

			if (htinput.get(TPrfXFabricPortTable.getColumnInfo("TYPE"))==null) 
				throw new SQLException(" ERROR: key TYPE not found");

			return DBQueryAssistant.performInsert("T_PRF_X_FABRIC_PORT", con, htinput);
		}
		// Reached when con or htinput is null.
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Update the new element with data from the current instance
	 * The key is mandatory
	 */
	public int update( DBConnection con ) throws SQLException {

		// Both shared maps are cleared so no entries left over from earlier calls leak into this
		// update.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_RecId==Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key REC_ID not found");
		htWhereClause.put( TPrfXFabricPortTable.getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if (m_Type==Short.MIN_VALUE) 
			throw new SQLException("ERROR: key TYPE not found");
		htWhereClause.put( TPrfXFabricPortTable.getColumnInfo("TYPE"), String.valueOf(m_Type));
		// Keys go only into the WHERE map, so the SET part holds just the non-key columns that
		// differ from the sentinel.
		setNonKeyValues(htColsAndValues);

		// This check cannot fire after the two puts above; it stays only as a guard.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_X_FABRIC_PORT",con,htColsAndValues,htWhereClause);
	}

	/**
	 * Update the element identified by the keys in htinput with the values in htinput
	 * The keys are mandatory
	 */
	public int update( DBConnection con, Hashtable htinput ) throws SQLException {
		if ((con!=null) && (htinput != null)) {
			htWhereClause.clear();

			if (htinput.get(TPrfXFabricPortTable.getColumnInfo("REC_ID"))==null) 
				throw new SQLException(" ERROR: key REC_ID not found");
			htWhereClause.put(TPrfXFabricPortTable.getColumnInfo("REC_ID"), htinput.get(TPrfXFabricPortTable.getColumnInfo("REC_ID")));

			if (htinput.get(TPrfXFabricPortTable.getColumnInfo("TYPE"))==null) 
				throw new SQLException(" ERROR: key TYPE not found");
			htWhereClause.put(TPrfXFabricPortTable.getColumnInfo("TYPE"), htinput.get(TPrfXFabricPortTable.getColumnInfo("TYPE")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
				
			// All of htinput is used as SET values, keys included, matched against those same
			// keys.
			return DBQueryAssistant.performUpdate("T_PRF_X_FABRIC_PORT", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Delete the new element with data from the current instance
	 * The key is mandatory
	 */
	public int delete( DBConnection con ) throws SQLException {
		
		// Only the WHERE map matters for a delete, so only it is cleared.
		htWhereClause.clear();

		if (m_RecId==Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key REC_ID not found");
		htWhereClause.put( TPrfXFabricPortTable.getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if (m_Type==Short.MIN_VALUE) 
			throw new SQLException("ERROR: key TYPE not found");
		htWhereClause.put( TPrfXFabricPortTable.getColumnInfo("TYPE"), String.valueOf(m_Type));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_X_FABRIC_PORT",con,htWhereClause);
	}

	/**
	 * Delete the element identified by the keys in htinput
	 * The keys are mandatory
	 */
	public int delete( DBConnection con, Hashtable htinput ) throws SQLException {
		if ((con!=null) && (htinput != null)) {
			htWhereClause.clear();

			if (htinput.get(TPrfXFabricPortTable.getColumnInfo("REC_ID"))==null) 
				throw new SQLException(" ERROR: key REC_ID not found");
			htWhereClause.put(TPrfXFabricPortTable.getColumnInfo("REC_ID"), htinput.get(TPrfXFabricPortTable.getColumnInfo("REC_ID")));

			if (htinput.get(TPrfXFabricPortTable.getColumnInfo("TYPE"))==null) 
				throw new SQLException(" ERROR: key TYPE not found");
			htWhereClause.put(TPrfXFabricPortTable.getColumnInfo("TYPE"), htinput.get(TPrfXFabricPortTable.getColumnInfo("TYPE")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
				
			return DBQueryAssistant.performDelete("T_PRF_X_FABRIC_PORT", con, htWhereClause);
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Retrieve the element specified by the key
	 * and assign it to the curretn instance
	 * The key is mandatory
	 */
	public boolean retrieve( DBConnection con ) throws SQLException {

		htWhereClause.clear();

		// An unset key stops the lookup before any query is run.
		if (m_RecId==Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key REC_ID not found");
		htWhereClause.put( TPrfXFabricPortTable.getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if (m_Type==Short.MIN_VALUE) 
			throw new SQLException("ERROR: key TYPE not found");
		htWhereClause.put( TPrfXFabricPortTable.getColumnInfo("TYPE"), String.valueOf(m_Type));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs= null;
		boolean res= false;
		try {
			DBrs= DBQueryAssistant.performRetrieve("T_PRF_X_FABRIC_PORT",con,htWhereClause, null); 
			// Only the first matching row is loaded into this instance.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res= true;
			}
		} finally {
			// The statement is closed in finally so it is freed when reading fails.
			if (DBrs!=null) DBrs.getStatement().close();
		}
		// False when nothing matched; the fields then keep their earlier values.
		return res;
	}

	/**
	 * Retrieve the element identified by the keys in htinput, or null if none is found
	 * The keys are mandatory
	 */
	public static XFabricPort retrieve( DBConnection con, Hashtable htinput ) throws SQLException {
		if ((con != null) && (htinput != null)) {
			// A fresh local map is needed because static code cannot use the inherited instance
			// maps.
			Hashtable htWhereClause = new Hashtable();
			XFabricPort el= null;

			if (htinput.get(TPrfXFabricPortTable.getColumnInfo("REC_ID"))==null) 
				throw new SQLException(" ERROR: key REC_ID not found");
			htWhereClause.put(TPrfXFabricPortTable.getColumnInfo("REC_ID"), htinput.get(TPrfXFabricPortTable.getColumnInfo("REC_ID")));

			if (htinput.get(TPrfXFabricPortTable.getColumnInfo("TYPE"))==null) 
				throw new SQLException(" ERROR: key TYPE not found");
			htWhereClause.put(TPrfXFabricPortTable.getColumnInfo("TYPE"), htinput.get(TPrfXFabricPortTable.getColumnInfo("TYPE")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
				
			DBResultSet DBrs= null;
			try {
				DBrs= DBQueryAssistant.performRetrieve("T_PRF_X_FABRIC_PORT", con, htWhereClause, null); 
				if (DBrs.next()) {
					el= new XFabricPort();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs!=null) DBrs.getStatement().close();
			}
			// Null when no row matches the keys.
			return el;
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Update according to a where clause
	 */
	public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException {

		// No key is required; the where clause given decides how many rows change.
		if ((con!=null) && (htinput !=null) && (htWhereClause !=null) ) 
			return DBQueryAssistant.performUpdate("T_PRF_X_FABRIC_PORT",con,htinput,htWhereClause);
		else 
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Delete according to a where clause
	 */
	public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException {

		// Whatever htWhereClause holds is passed straight to performDelete; the shown code does
		// not reject an empty map.
		if ((con!=null) && (htWhereClause !=null)) 
			return DBQueryAssistant.performDelete("T_PRF_X_FABRIC_PORT",con,htWhereClause);
		else 
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Set fields from a DBResultSet into this object
	 */
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException {
		// Keys are loaded too, so later update, delete or retrieve calls act on the row that was
		// read.
		setRecId(DBrs.getInt("REC_ID"));
		setType(DBrs.getShort("TYPE"));
		setMin(DBrs.getDouble("MIN"));
		setMax(DBrs.getDouble("MAX"));
		setIdle(DBrs.getDouble("IDLE"));
		setStress(DBrs.getDouble("STRESS"));

	}

}
