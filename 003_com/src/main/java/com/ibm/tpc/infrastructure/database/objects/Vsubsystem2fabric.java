package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVsubsystem2fabricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements the interface to database.
 */
//Class that maps to the table T_VIEW_VSUBSYSTEM2FABRIC.
public class Vsubsystem2fabric extends TViewVsubsystem2fabricTable {
	//Used to navigate over multiple instances of this type.	
	//Delegates to DBCursor for client interface.      
	public static class Vsubsystem2fabricCursor extends DBCursor {
		
		/**
		 * One reused instance that getAttributes refills for each row. Callers must copy its
		 * values before moving the cursor, or they will see the next row's data.
		 */
		private Vsubsystem2fabric element = new Vsubsystem2fabric();
		private DBConnection con;
		
		//Instantiate a cursor over T_VIEW_VSUBSYSTEM2FABRIC.
		public Vsubsystem2fabricCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_VIEW_VSUBSYSTEM2FABRIC", con, htWhereClause, columns);
			this.con = con;
		}
				
		/**
		 * Builds a fresh object for each row, so results can be kept after the cursor moves on.
		 * Returns null when there is no current row.
		 */
		public Vsubsystem2fabric getObject() throws SQLException {
			Vsubsystem2fabric el = null;
			if (DBrs != null) {
				el = new Vsubsystem2fabric();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		public Vsubsystem2fabric getAttributes() throws SQLException {
			//Returns single row DBrs represented by the reused Vsubsystem2fabric object
			if (DBrs != null) {
				// Overwrites every field of the shared element, so any object returned earlier
				// changes too.
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
	}
	
	//Call when you want to open a cursor that is over multiple rows.
	public static Vsubsystem2fabricCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new Vsubsystem2fabricCursor(con, htWhereClause, columns);
	}

	//Default constructor.
	public Vsubsystem2fabric() { super(); clear(); }
			
	/**
	 * Constructor.
	 * @param PrefixId
	 * @param SubsystemId
	 * @param FabricId
	 */
	public Vsubsystem2fabric(String PrefixId , int SubsystemId , int FabricId) {
		// clear() runs before the fields are set, so the given values are not overwritten by the
		// reset.
		super();
		clear();
		m_PrefixId = PrefixId;
		m_SubsystemId = SubsystemId;
		m_FabricId = FabricId;
	}
	
	/**
	 * Set nonkeys values into the hashtable for insert and update operations.
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// A field still holding its unset marker (INVALID_STRING_VALUE, or Integer.MIN_VALUE for
		// ints) is left out, so the insert or update never writes that column. A real value of
		// Integer.MIN_VALUE is skipped as well.
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		// Integer values are passed as strings, for example 42 becomes "42"; the string field
		// above goes in unchanged.
		if (m_SubsystemId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf( m_SubsystemId));
		if (m_FabricId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("FABRIC_ID"), String.valueOf( m_FabricId));
	}
	
	/**
	 * Insert using this objects values for prefixId , subsystemId , fabricId.
	 * @param con
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_VSUBSYSTEM2FABRIC", con, htColsAndValues);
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
			return DBQueryAssistant.performInsert("T_VIEW_VSUBSYSTEM2FABRIC", con, htinput);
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

				
		// The where clause is cleared just above and nothing refills it, so this check always
		// throws and performUpdate below is never reached.
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_VIEW_VSUBSYSTEM2FABRIC", con, htColsAndValues, htWhereClause);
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
				
			// htWhereClause is emptied and never filled from htinput, so this always throws.
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_VIEW_VSUBSYSTEM2FABRIC", con, htinput, htWhereClause);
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

				
		// Always throws, since the where clause stays empty after the clear above.
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_VIEW_VSUBSYSTEM2FABRIC", con, htWhereClause);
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
			
			// Always throws for the same reason, so performDelete below is never reached.
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_VIEW_VSUBSYSTEM2FABRIC", con, htWhereClause);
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
				
		// Always throws, so the query and the finally block below never run.
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSUBSYSTEM2FABRIC", con, htWhereClause, null);
			// Only the first matching row is read; any others are ignored.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement also frees its result set. This runs even when next() or
			// setFields throws, but only once performRetrieve has returned.
			if (DBrs != null) DBrs.getStatement().close();
		}
		
		return res;
	}
	
	/**
	 * Returns retrieved Vsubsystem2fabric object.
	 * @param con
	 * @param htinput
	 * @return result
	 * @throws SQLException
	 */
	public static Vsubsystem2fabric retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			Hashtable htWhereClause = new Hashtable();
			Vsubsystem2fabric el = null;
			// The new where-clause table is always empty, so this always throws and the method
			// never returns an object.
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VSUBSYSTEM2FABRIC", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new Vsubsystem2fabric();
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
		// All three tables must be non-null. An empty where table is still passed on as it is.
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_VIEW_VSUBSYSTEM2FABRIC", con, htinput, htWhereClause);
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
		// Both arguments must be non-null. What an empty where table deletes is decided by
		// performDelete.
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_VIEW_VSUBSYSTEM2FABRIC", con, htWhereClause);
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
		setPrefixId(DBrs.getString("PREFIX_ID"));
		// Columns are read by name, so their order in the result set does not matter.
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setFabricId(DBrs.getInt("FABRIC_ID"));
	}
}
