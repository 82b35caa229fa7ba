package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVsubsystem2portTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements the interface to database.
 */
//Class that maps to the table T_VIEW_VSUBSYSTEM2PORT.
public class Vsubsystem2port extends TViewVsubsystem2portTable {
	//Used to navigate over multiple instances of this type.	
	//Delegates to DBCursor for client interface.      
	public static class Vsubsystem2portCursor extends DBCursor {
		
		/**
		 * One instance shared by every getAttributes call. Its fields are replaced on each row, so
		 * copy what you need before advancing.
		 */
		private Vsubsystem2port element = new Vsubsystem2port();
		private DBConnection con;
		
		//Instantiate a cursor over T_VIEW_VSUBSYSTEM2PORT.
		public Vsubsystem2portCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_VIEW_VSUBSYSTEM2PORT", con, htWhereClause, columns);
			this.con = con;
		}
				
		/**
		 * Returns a new object per row, which is safe to keep after the cursor moves. Returns null
		 * when there is no current row.
		 */
		public Vsubsystem2port getObject() throws SQLException {
			Vsubsystem2port el = null;
			if (DBrs != null) {
				el = new Vsubsystem2port();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		public Vsubsystem2port getAttributes() throws SQLException {
			//Returns single row DBrs represented by the reused Vsubsystem2port object
			if (DBrs != null) {
				// Refills the shared element, so earlier returned references now show this row.
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
	}
	
	//Call when you want to open a cursor that is over multiple rows.
	public static Vsubsystem2portCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new Vsubsystem2portCursor(con, htWhereClause, columns);
	}

	//Default constructor.
	public Vsubsystem2port() { super(); clear(); }
			
	/**
	 * Constructor.
	 * @param PortId
	 * @param PrefixId
	 * @param SubsystemId
	 */
	public Vsubsystem2port(int PortId , String PrefixId , int SubsystemId) {
		// clear() first resets every field, then the three given values are set.
		super();
		clear();
		m_PortId = PortId;
		m_PrefixId = PrefixId;
		m_SubsystemId = SubsystemId;
	}
	
	/**
	 * Set nonkeys values into the hashtable for insert and update operations.
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Each field still equal to its unset marker (Integer.MIN_VALUE for ints,
		// INVALID_STRING_VALUE for the string) is left out of the column map. A genuine
		// Integer.MIN_VALUE can't be written this way.
		if (m_PortId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf( m_PortId));
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		// Integers are stored as strings, for example 7 becomes "7".
		if (m_SubsystemId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf( m_SubsystemId));
	}
	
	/**
	 * Insert using this objects values for portId , prefixId , subsystemId.
	 * @param con
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_VSUBSYSTEM2PORT", con, htColsAndValues);
	}
	
	/**
	 * Insert using entries in the hashtable.
	 * @param con
	 * @param htinput
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			return DBQueryAssistant.performInsert("T_VIEW_VSUBSYSTEM2PORT", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}
	
	/**
	 * Update by passing only objects primary key values.
	 * The table has no primary keys, so this always throws.
	 * @param con
	 * @return number of rows updated
	 * @throws SQLException
	 */
	//********    UPDATE   ***********\\
	@Override
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);

				
		// The where clause was cleared above and nothing adds to it, so this always throws before
		// performUpdate.
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_VIEW_VSUBSYSTEM2PORT", con, htColsAndValues, htWhereClause);
	}
	/**
	 * Update using the hashtable to set values and
	 * htWhereClause to specify the particular row.
	 * @param con
	 * @param htinput
	 * @return number of rows updated
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
				
			// htWhereClause is cleared and left empty, so this always throws.
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_VIEW_VSUBSYSTEM2PORT", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}
	
	/**
	 * Delete by specifying objects primary key values.
	 * @param con
	 * @return delete count
	 * @throws SQLException
	 */
	//********    DELETE   ***********\\
	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

				
		// Always throws, since nothing refills the where clause after the clear.
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_VIEW_VSUBSYSTEM2PORT", con, htWhereClause);
	}
	/**
	 * Delete by using entries in htinput to generate where clause.
	 * @param con
	 * @param htinput
	 * @return delete count.
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
			
			// Always throws, so performDelete below never runs.
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_VIEW_VSUBSYSTEM2PORT", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}
	
	/**
	 * Retrieve using primary key by passing only objects primary key values.
	 * @param con
	 * @return boolean
	 * @throws SQLException
	 */
	//********    RETRIEVE   ***********\\
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();
				
		// Always throws, so the retrieve and cleanup below are never reached.
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSUBSYSTEM2PORT", con, htWhereClause, null);
			// Only the first row fills this object; later rows are ignored.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closes the statement, and with it the result set, even if reading the row throws. It
			// is skipped if performRetrieve itself failed.
			if (DBrs != null) DBrs.getStatement().close();
		}
		
		return res;
	}
	
	/**
	 * Returns retrieved Vsubsystem2port object.
	 * @param con
	 * @param htinput
	 * @return result
	 * @throws SQLException
	 */
	public static Vsubsystem2port retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			Hashtable htWhereClause = new Hashtable();
			Vsubsystem2port el = null;
			// A freshly created, empty where table always fails this check, so the method always
			// throws.
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSUBSYSTEM2PORT", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new Vsubsystem2port();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) DBrs.getStatement().close();
			}
			
			return el;
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}
	
	/**
	 * Static method to perform updates.
	 * @param con
	 * @param htinput
	 * @param htWhereClause
	 * @return number of rows updated.
	 * @throws SQLException
	 */
	//********    STATIC UPDATE   ***********\\
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// Each of the three arguments must be non-null, or SQLException is thrown before any
		// database call.
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_VIEW_VSUBSYSTEM2PORT", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}
	/**
	 * Static method to perform deletes.
	 * @param con
	 * @param htWhereClause
	 * @return delete count.
	 * @throws SQLException
	 */
	//********    STATIC DELETE   ***********\\
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// Both arguments must be non-null. The where table's contents are passed on unchecked.
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_VIEW_VSUBSYSTEM2PORT", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Sets fields based on the resultset for the table.
	 * @param con
	 * @param DBrs
	 * @throws SQLException
	 */
	//********    set FIELDS   ***********\\
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		//con can be used to retrieve objects related to this.
		setPortId(DBrs.getInt("PORT_ID"));
		// Values are read by column name, so the select order does not matter.
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
	}
}
