package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TUserPreferencesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_USER_PREFERENCES. Each field starts at the unset value from clear(), and only
 * fields that differ from it are written on insert.
 */
public class UserPreferences extends TUserPreferencesTable {


	/**
	 * Iterates over the rows of T_USER_PREFERENCES that match a where clause, returning either
	 * fresh objects or one reused object.
	 */
	public static class UserPreferencesCursor extends DBCursor {
		
		/**
		 * This single instance is refilled by getAttributes() for every row, so callers that keep
		 * references will see each one change on the next call.
		 */
		private UserPreferences element = new UserPreferences();
		/**
		 * Kept because setFields needs the connection, and the superclass field is not used here.
		 */
		private DBConnection con;
		
		public UserPreferencesCursor(DBConnection con, Hashtable htWhereClause, 
                Vector columns) throws SQLException {
			super("T_USER_PREFERENCES", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Returns a new object for the current row, so it is safe to hold across iterations.
		 * Returns null when there is no result set.
		 */
		public UserPreferences getObject() throws SQLException {
			UserPreferences el = null;
						
			if (DBrs != null) {
				el = new UserPreferences();
			    el.setFields( con, DBrs );
			}
			
			return el;	
		}
		
		/**
		 * Cheaper than getObject() because it allocates nothing. The returned object is
		 * overwritten by the next call, and null means there is no result set.
		 */
		public UserPreferences getAttributes() throws SQLException {
			if (DBrs != null) {
			    element.setFields(con, DBrs);			
			    return element;	
			}
			return null;	
		}


	}


	/**
	 * @param htWhereClause
	 * @param columns ( a vector of string )
	 * @return ref to a cursor object
	 */
	public static UserPreferencesCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException  {
		// Each call opens a new cursor on the given connection.
		return new UserPreferencesCursor (con, htWhereClause, columns);
	}
		



	/* constructor */	
	/**  create a new UserPreferences object */
	public UserPreferences() {
		// Resets every member to its unset value, so any field not assigned afterwards is left out
		// of inserts and updates.
		clear();
	}
	
	/**  create a new UserPreferences object and initialize it with the given parameter */
	public UserPreferences(	String UserId,
							String LookAndFeel,
							int MaxPanelChain,
							int MaxPanels,
							String ShowLoginAlerts,
							String TabToDisplay,							
							String ExportPath,
							String SpaceUnits) {
		// clear() runs first so that any fields this constructor does not set still hold their
		// unset values.
		clear();
		
		m_UserId = UserId;
		m_LookAndFeel = LookAndFeel;
		m_MaxPanelChain = MaxPanelChain;
		m_MaxPanels = MaxPanels;
		m_ShowLoginAlerts = ShowLoginAlerts;
		m_TabToDisplay = TabToDisplay;
		m_ExportPath = ExportPath;
		m_SpaceUnits = SpaceUnits;
	}
	
	

    /** set class members in collection htColsAndValues */	
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Only fields that differ from their unset value are added: INVALID_STRING_VALUE for
		// strings and Integer.MIN_VALUE for ints. Unset columns are left out of the statement
		// rather than written as values.
		if (m_UserId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ID"), m_UserId);

		if (m_LookAndFeel != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LOOK_AND_FEEL"), m_LookAndFeel);

		// Integer values are sent as strings, so 25 goes in as "25". Integer.MIN_VALUE means unset
		// and can never be stored through this path.
		if (m_MaxPanelChain != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MAX_PANEL_CHAIN"), String.valueOf(m_MaxPanelChain));

		if (m_MaxPanels != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MAX_PANELS"), String.valueOf(m_MaxPanels));

		if (m_ShowLoginAlerts != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SHOW_LOGIN_ALERTS"), m_ShowLoginAlerts);

		if (m_TabToDisplay != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TAB_TO_DISPLAY"), m_TabToDisplay);

		if (m_ExportPath != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("EXPORT_PATH"), m_ExportPath);
		
		if (m_SpaceUnits != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SPACE_UNITS"), m_SpaceUnits);
	}
	

	
	/**
	* insert
	* @param con - the connection to use
	* @return <b>true</b> if the insert succeeded
	*         <b>false</b> otherwise
	* @exception SQLException is thrown if an SQL error occures otherwise
	*/

	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The shared map is cleared first so that values from an earlier call on this object do
		// not leak into this insert.
		htColsAndValues.clear();
		// USER_ID is written here as an ordinary column, because this table has no key column
		// checked by insert.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_USER_PREFERENCES", con, htColsAndValues);
	}

	/**
	* insert
	* @param con - the connection to use
	* @param htinput - a has table containing the fields to insert
	* @return <b>true</b> if the insert succeeded
	*         <b>false</b> otherwise
	* @exception SQLException is thrown if an SQL error occures otherwise
	*/
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

     // A null connection or a null input map is reported as an SQLException, not as a
     // NullPointerException.
     if ( ((con!= null) && (htinput!= null) )  ) {
		      // The caller's map is used exactly as given, with no check for required columns.
		      return DBQueryAssistant.performInsert("T_USER_PREFERENCES", con, htinput);
     } else {
	 	throw new SQLException("ERROR invalid input");
	 }
	}
		
	/**
	* update
	* @param con - the connection to use
	* @return row count if the update succeeded
	* @exception SQLException is thrown if an SQL error occures otherwise
	*/
	@Override
	public int update(DBConnection con)  throws SQLException {
		// Both shared maps are reset, so repeated calls on the same object never reuse columns or
		// constraints from a previous call.
		htColsAndValues.clear();
		htWhereClause.clear();

		setNonKeyValues(htColsAndValues);


		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Uses the instance's where-clause map, so the statement is limited to the constraints
		// collected in it.
		return  DBQueryAssistant.performUpdate("T_USER_PREFERENCES", con, htColsAndValues, htWhereClause);
	}
		
		
	/**
	* update
	* @param con - the connection to use
	* @param htinput - a has table containing the fields to update
	* @return row count if the update succeeded
	* @exception SQLException is thrown if an SQL error occures otherwise
	*/
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {

	    if ( ((con!= null) && (htinput!= null) )  ) {
			htWhereClause.clear();

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performUpdate("T_USER_PREFERENCES", con, htinput, htWhereClause);
	    } else {
	 		throw new SQLException("ERROR invalid input");
	 	}
	
	}
		
		

		
	/**
	* delete
	* This function is used to delete an entry by associated primary key(s)
	* @param con - the connection to use
    * @return row count if the delete succeeded
	* @exception SQLException is thrown if an SQL error occures otherwise
	*/
	@Override
	public int delete(DBConnection con)  throws SQLException {
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_USER_PREFERENCES", con, htWhereClause);
	}
		
	/**
	 * delete
	 * This function is used to delete an entry by associated primary key(s)
 	* @param con - the connection to use
 	* @param htinput - a has table containing the primary key(s)
	 * @return row count if the delete succeeded
	 * @exception SQLException is thrown if an SQL error occures otherwise
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	     if ( ((con!= null) && (htinput!= null) )  ) {
			htWhereClause.clear();


			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");


			return DBQueryAssistant.performDelete("T_USER_PREFERENCES", con, htWhereClause);
	    } else {
	 	throw new SQLException("ERROR invalid input");
	 }
    }
		
		
	/**
	* retrieve
	* This function is used to retrieve an entry of a object by associated primary key(s)
	* @param con - the connection to use
	* @return <b>true</b> if there is raw whith associated with the primary key(s)
	*         <b>false</b> otherwise
	* @exception SQLException is thrown if an SQL error occures otherwise
	*/
	@Override
	public   boolean retrieve(DBConnection con) throws SQLException {
    
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// Kept outside the try block so the finally clause can close the statement even when
		// next() or setFields throws.
		DBResultSet DBrs = null;
		boolean res = false;
		
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_USER_PREFERENCES", con, htWhereClause, null);	
						
			// Only the first matching row is read, and any further rows are ignored.
			if (DBrs.next()) {
	  	  		// Overwrites every field of this object with the column values of the row.
	  	  		setFields(con, DBrs);
		    	res = true;		
			}
		} finally {
			// The statement is closed in finally so a failing read does not leak it. It is only
			// closed if the retrieve returned a result set.
			if (DBrs != null) 
				DBrs.getStatement().close();
		}
		return res;
	}
	
	
	/**
	* retrieve
	* This function is used to retrieve an object by associated primary key(s)
	* @param htinput - must contain the primary key(s)
	* @return object UserPreferences
	* @exception SQLException is thrown if an SQL error occures otherwise
	*/
	public  static UserPreferences retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		 if ( ((con!= null) && (htinput!= null) )  ) {

			// A local map is used so this static method does not touch any instance state.
			Hashtable htWhereClause = new Hashtable();
			UserPreferences el = null;

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			DBResultSet DBrs = null;
			try {
	    		DBrs = DBQueryAssistant.performRetrieve("T_USER_PREFERENCES", con , htWhereClause, null);	


   				// Returns null when no row matches, and a new object for the first row otherwise.
   				if (DBrs.next()) {
					el = new UserPreferences();
			    	el.setFields( con, DBrs );
   				}
			} finally {
				if (DBrs != null) 
					DBrs.getStatement().close();
			}
		
			return el;
		} else {
			throw new SQLException("ERROR invalid input");
		}	
    }


		
			
	/**
	* update
	* This function is used to update the entries matching the given constraints
	* @param htinput - a has table containing the fields to update
	* @param htWhereClause - constraints of the update
	* @return row count if the update succeeded
	* @exception SQLException is thrown if an SQL error occures otherwise
	*/

	public static int update(DBConnection con, Hashtable htinput, 
                             Hashtable htWhereClause ) throws SQLException {
 	     // Updates every row matching the caller's constraints, which may be several. All three
 	     // arguments must be non-null, or an SQLException is thrown.
 	     if ( ((con!= null) && (htinput!= null) && (htWhereClause!= null))  ) {
	      return DBQueryAssistant.performUpdate("T_USER_PREFERENCES", con, htinput, htWhereClause);
	    } else {
	 	throw new SQLException("ERROR invalid input");
		}	

	}
		


	/**
	* deletes
	* This function is used to delete the entries matching the given constraints
	* @param con - the connection to use
	* @param htWhereClause - constraints of the delete
	* @return if the delete succeeded the number of deleted rows will be returned otherwise a SQLException is thrown
	* @exception SQLException is thrown if an SQL error occures otherwise
	*/
	public static int deletes(DBConnection con, Hashtable htWhereClause ) throws SQLException {


 	     // Deletes every row that matches. A null connection or a null map throws an SQLException
 	     // before any statement is run.
 	     if ( ((con!= null) && (htWhereClause!= null)  ) ) {
	      return  DBQueryAssistant.performDelete("T_USER_PREFERENCES", con, htWhereClause);		
	    } else {
	 	throw new SQLException("ERROR invalid input");
		}	
		
	}
	
	/**
	 * Set the class members in accordance to the given DBResultSet
	 * @param con - connection
	 * @param DBrs - set the attributes of this object in accordance to the given DBResultSet 
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Column names must match the table exactly. Every column is read, so a cursor created
		// with only some of the columns will fail here.
		setUserId( DBrs.getString("USER_ID") );
		setLookAndFeel( DBrs.getString("LOOK_AND_FEEL") );
		// getInt converts a database NULL to the value defined by DBResultSet, not to
		// Integer.MIN_VALUE, so a NULL read in is written back on the next update.
		setMaxPanelChain( DBrs.getInt("MAX_PANEL_CHAIN") );
		setMaxPanels( DBrs.getInt("MAX_PANELS") );
		setShowLoginAlerts( DBrs.getString("SHOW_LOGIN_ALERTS") );
		setTabToDisplay( DBrs.getString("TAB_TO_DISPLAY") );
		setExportPath( DBrs.getString("EXPORT_PATH") );
		setSpaceUnits( DBrs.getString("SPACE_UNITS") );
	}	
		
}
