package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXDsvolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the T_PRF_X_DSVOL table
 */
public class XDsvol extends TPrfXDsvolTable {

	/**
	 * Cursor implementation which allows iteration over table rows
	 * <p>Standar use:<ul><code>
	 * XDsvol.XDsvolCursor curs= XDsvol.getCursor(con, null, null);<br>
	 * while (curs.next()) {<br>
	 * XDsvol el= curs.getObject();<br>
	 * // do whith the element <br>
	 * }
	 * </ul></code>
	 * <br>
	 * The cursor is read only
	 */
	public static class XDsvolCursor extends DBCursor {
		/**
		 * Reused by every getAttributes call, so each call overwrites the object returned by the
		 * one before it.
		 */
		private XDsvol element= new XDsvol();
		private DBConnection con = null;

		public XDsvolCursor(DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
			super("T_PRF_X_DSVOL", con, htWhereClause, columns);
			this.con= con;
		}

		/**
		 *  Construct a new XDsvol with data from the curretn element
		 */
		public XDsvol getObject() throws SQLException {
			// Stays null when the cursor holds no result set, so callers must check the return
			// value.
			XDsvol el= null;
			if (DBrs!=null) {
				el= new XDsvol();
				// Each call builds a fresh object, so results can be kept across next() calls,
				// unlike getAttributes.
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fill the current instance with the current element  
		 */
		public XDsvol getAttributes() throws SQLException {
			if (DBrs!=null) {
				// Copies the current row into the shared element; keep it only until the next
				// call.
				element.setFields(con, DBrs);
				return element;
			} 
			else return null;
		}
	}
	
	/**
	 * Get a XDsvolCursor
	 * @param con the database connection
	 */
	public static XDsvolCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
		return new XDsvolCursor(con, htWhereClause, columns);
	}		
		
	/**
	 * Default contructor
	 */
	public XDsvol() {
		super();
		// clear() runs after super() so that every field starts as its unset MIN_VALUE sentinel
		// before any value is assigned.
		clear();
	}

	/**
	 * Construct with all column values
	 */
	public XDsvol(
		int RecId,
		short Type,
		double Min,
		double Max,
		double Idle,
		double Stress) {
		super();
		// Resets the sentinels first; the assignments that follow then overwrite every column, so
		// nothing is left unset.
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

		// Double.MIN_VALUE is the smallest positive double, not the most negative one, so it works
		// here only as an "unset" marker; a column that really holds that value is skipped.
		if (m_Min!=Double.MIN_VALUE) 
			htColsAndValues.put(TPrfXDsvolTable.getColumnInfo("MIN"),String.valueOf(m_Min));
		if (m_Max!=Double.MIN_VALUE) 
			htColsAndValues.put(TPrfXDsvolTable.getColumnInfo("MAX"),String.valueOf(m_Max));
		if (m_Idle!=Double.MIN_VALUE) 
			htColsAndValues.put(TPrfXDsvolTable.getColumnInfo("IDLE"),String.valueOf(m_Idle));
		if (m_Stress!=Double.MIN_VALUE) 
			htColsAndValues.put(TPrfXDsvolTable.getColumnInfo("STRESS"),String.valueOf(m_Stress));
	}

	/**
	 * Insert the new element with data from the current instance
	  */
	public boolean insert(DBConnection con) throws SQLException {

		// The map is an inherited field shared by the instance methods, so it is cleared first to
		// drop columns left over from an earlier call.
		htColsAndValues.clear();

		// Integer.MIN_VALUE marks an unset key; the insert is refused before any SQL runs.
		if (m_RecId==Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key REC_ID not found");
		htColsAndValues.put(TPrfXDsvolTable.getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if (m_Type==Short.MIN_VALUE) 
			throw new SQLException("ERROR: key TYPE not found");
		htColsAndValues.put(TPrfXDsvolTable.getColumnInfo("TYPE"), String.valueOf(m_Type));
		// Only non-key columns that differ from the sentinel are added, so unset ones are left out
		// of the insert.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_X_DSVOL",con,htColsAndValues );
	}
	/**
	 * Insert a new element with the values in htinput
	 * The keys are mandatory
	  */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con!=null) && (htinput != null)) {
		
			// Only the presence of the keys is checked; htinput goes to the insert as given, with
			// no further filtering.
			if (htinput.get(TPrfXDsvolTable.getColumnInfo("REC_ID"))==null) 
				throw new SQLException(" ERROR: key REC_ID not found");

			if (htinput.get(TPrfXDsvolTable.getColumnInfo("TYPE"))==null) 
				throw new SQLException(" ERROR: key TYPE not found");

			return DBQueryAssistant.performInsert("T_PRF_X_DSVOL", con, htinput);
		}
		// Also reached when con is null, so a missing connection shows up as an SQLException.
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Update the new element with data from the current instance
	 * The key is mandatory
	 */
	public int update( DBConnection con ) throws SQLException {

		// Both shared maps are cleared so that keys or values from an earlier call do not end up
		// in this update.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_RecId==Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key REC_ID not found");
		htWhereClause.put( TPrfXDsvolTable.getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if (m_Type==Short.MIN_VALUE) 
			throw new SQLException("ERROR: key TYPE not found");
		htWhereClause.put( TPrfXDsvolTable.getColumnInfo("TYPE"), String.valueOf(m_Type));
		// Non-key values go into the SET map and the keys only into the WHERE map, so an update
		// never changes REC_ID or TYPE.
		setNonKeyValues(htColsAndValues);

		// Both keys were put in above or an exception was thrown, so this check never fires here.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_X_DSVOL",con,htColsAndValues,htWhereClause);
	}

	/**
	 * Update the element identified by the keys in htinput with the values in htinput
	 * The keys are mandatory
	 */
	public int update( DBConnection con, Hashtable htinput ) throws SQLException {
		if ((con!=null) && (htinput != null)) {
			htWhereClause.clear();

			if (htinput.get(TPrfXDsvolTable.getColumnInfo("REC_ID"))==null) 
				throw new SQLException(" ERROR: key REC_ID not found");
			htWhereClause.put(TPrfXDsvolTable.getColumnInfo("REC_ID"), htinput.get(TPrfXDsvolTable.getColumnInfo("REC_ID")));

			if (htinput.get(TPrfXDsvolTable.getColumnInfo("TYPE"))==null) 
				throw new SQLException(" ERROR: key TYPE not found");
			htWhereClause.put(TPrfXDsvolTable.getColumnInfo("TYPE"), htinput.get(TPrfXDsvolTable.getColumnInfo("TYPE")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
				
			// htinput is passed whole as the SET values, keys included, so REC_ID and TYPE are set
			// to the same values the WHERE clause matches.
			return DBQueryAssistant.performUpdate("T_PRF_X_DSVOL", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Delete the new element with data from the current instance
	 * The key is mandatory
	 */
	public int delete( DBConnection con ) throws SQLException {
		
		// Only the WHERE map is used here; htColsAndValues is left as it was.
		htWhereClause.clear();

		if (m_RecId==Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key REC_ID not found");
		htWhereClause.put( TPrfXDsvolTable.getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if (m_Type==Short.MIN_VALUE) 
			throw new SQLException("ERROR: key TYPE not found");
		htWhereClause.put( TPrfXDsvolTable.getColumnInfo("TYPE"), String.valueOf(m_Type));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_X_DSVOL",con,htWhereClause);
	}

	/**
	 * Delete the element identified by the keys in htinput
	 * The keys are mandatory
	 */
	public int delete( DBConnection con, Hashtable htinput ) throws SQLException {
		if ((con!=null) && (htinput != null)) {
			htWhereClause.clear();

			if (htinput.get(TPrfXDsvolTable.getColumnInfo("REC_ID"))==null) 
				throw new SQLException(" ERROR: key REC_ID not found");
			htWhereClause.put(TPrfXDsvolTable.getColumnInfo("REC_ID"), htinput.get(TPrfXDsvolTable.getColumnInfo("REC_ID")));

			if (htinput.get(TPrfXDsvolTable.getColumnInfo("TYPE"))==null) 
				throw new SQLException(" ERROR: key TYPE not found");
			htWhereClause.put(TPrfXDsvolTable.getColumnInfo("TYPE"), htinput.get(TPrfXDsvolTable.getColumnInfo("TYPE")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
				
			return DBQueryAssistant.performDelete("T_PRF_X_DSVOL", con, htWhereClause);
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Retrieve the element specified by the key
	 * and assign it to the curretn instance
	 * The key is mandatory
	 */
	public boolean retrieve( DBConnection con ) throws SQLException {

		// Stale where-clause entries from an earlier call would narrow the lookup, so the map is
		// cleared first.
		htWhereClause.clear();

		if (m_RecId==Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key REC_ID not found");
		htWhereClause.put( TPrfXDsvolTable.getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if (m_Type==Short.MIN_VALUE) 
			throw new SQLException("ERROR: key TYPE not found");
		htWhereClause.put( TPrfXDsvolTable.getColumnInfo("TYPE"), String.valueOf(m_Type));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs= null;
		boolean res= false;
		try {
			// The fourth argument is null; the shown code selects no column list of its own.
			DBrs= DBQueryAssistant.performRetrieve("T_PRF_X_DSVOL",con,htWhereClause, null); 
			// Only the first row is read; with both keys given at most one row is expected to
			// match.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res= true;
			}
		} finally {
			// Closing the statement in finally frees it even when setFields throws.
			if (DBrs!=null) DBrs.getStatement().close();
		}
		// False means no row matched and the instance keeps its previous values.
		return res;
	}

	/**
	 * Retrieve the element identified by the keys in htinput, or null if none is found
	 * The keys are mandatory
	 */
	public static XDsvol retrieve( DBConnection con, Hashtable htinput ) throws SQLException {
		if ((con != null) && (htinput != null)) {
			// A local map is used because a static method cannot reach the inherited instance map.
			Hashtable htWhereClause = new Hashtable();
			XDsvol el= null;

			if (htinput.get(TPrfXDsvolTable.getColumnInfo("REC_ID"))==null) 
				throw new SQLException(" ERROR: key REC_ID not found");
			htWhereClause.put(TPrfXDsvolTable.getColumnInfo("REC_ID"), htinput.get(TPrfXDsvolTable.getColumnInfo("REC_ID")));

			if (htinput.get(TPrfXDsvolTable.getColumnInfo("TYPE"))==null) 
				throw new SQLException(" ERROR: key TYPE not found");
			htWhereClause.put(TPrfXDsvolTable.getColumnInfo("TYPE"), htinput.get(TPrfXDsvolTable.getColumnInfo("TYPE")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
				
			DBResultSet DBrs= null;
			try {
				DBrs= DBQueryAssistant.performRetrieve("T_PRF_X_DSVOL", con, htWhereClause, null); 
				if (DBrs.next()) {
					el= new XDsvol();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs!=null) DBrs.getStatement().close();
			}
			// Null when no row matches, unlike the instance retrieve, which returns false.
			return el;
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Update according to a where clause
	 */
	public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException {

		// No key check here: an empty where clause is passed on as is, so its effect depends on
		// performUpdate.
		if ((con!=null) && (htinput !=null) && (htWhereClause !=null) ) 
			return DBQueryAssistant.performUpdate("T_PRF_X_DSVOL",con,htinput,htWhereClause);
		else 
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Delete according to a where clause
	 */
	public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException {

		// No key check either; the width of the delete depends only on what htWhereClause holds.
		if ((con!=null) && (htWhereClause !=null)) 
			return DBQueryAssistant.performDelete("T_PRF_X_DSVOL",con,htWhereClause);
		else 
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Set fields from a DBResultSet into this object
	 */
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException {
		// Each column is read through its setter, so a row fully overwrites this object, including
		// the keys.
		setRecId(DBrs.getInt("REC_ID"));
		setType(DBrs.getShort("TYPE"));
		setMin(DBrs.getDouble("MIN"));
		setMax(DBrs.getDouble("MAX"));
		setIdle(DBrs.getDouble("IDLE"));
		setStress(DBrs.getDouble("STRESS"));

	}

}
