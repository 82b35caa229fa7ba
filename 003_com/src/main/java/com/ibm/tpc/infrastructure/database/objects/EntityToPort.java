/*
 * Maps rows of the T_VIEW_ENTITY_TO_PORT table to objects holding type, port, prefix, entity, zone
 * and display-name values, and sends inserts, updates, deletes and lookups for that table through
 * DBQueryAssistant. The field values live in the inherited table class: setNonKeyValues turns the
 * set ones into a column map for writes, and setFields copies a result row back into them.
 * Instance writes reuse the inherited htColsAndValues and htWhereClause maps after clearing them,
 * so one object should not be shared across threads. The nested cursor and the static helpers let
 * callers walk matching rows or act on rows chosen by their own where clause.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewEntityToPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class EntityToPort extends TViewEntityToPortTable {	

	/**
	 * Walks the rows that DBCursor selects from T_VIEW_ENTITY_TO_PORT and turns the current row
	 * into an EntityToPort; the connection is kept so it can be passed on to setFields.
	 */
	public static class EntityToPortCursor extends DBCursor {
		/**
		 * Single object reused by getAttributes; each call overwrites it with the current row, so
		 * a reference kept from an earlier call changes too.
		 */
		private EntityToPort element = new EntityToPort();
		private DBConnection con = null;
		
		public EntityToPortCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			// The superclass runs the query from the table name, where clause and column list;
			// this class only keeps con for converting rows later.
			super("T_VIEW_ENTITY_TO_PORT", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Builds a fresh object from the current row on every call, so results stay independent of
		 * later rows; gives null when the inherited DBrs result set is null.
		 */
		public EntityToPort getObject() throws SQLException {
			EntityToPort el = null;
			if (DBrs != null) {
				el = new EntityToPort();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Refills the shared element instead of allocating, which saves objects when scanning many
		 * rows but means the caller must copy any values it wants to keep before moving on.
		 */
		public EntityToPort getAttributes() throws SQLException {
			if (DBrs != null) {
				this.element.setFields(con, DBrs);
				return this.element;
			}
			return null;
		}
	}		

	/**
	 * Factory that opens a cursor; htWhereClause limits the rows and columns chooses what is read,
	 * both handed unchanged to DBCursor.
	 */
	public static EntityToPortCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new EntityToPortCursor(con, htWhereClause, columns);
	}
	
	public EntityToPort() {
		clear();
	}
	
	/**
	 * clear() runs before the assignments, so the given values are what remain in the seven
	 * fields.
	 */
	public EntityToPort(String Type, int PortId, String PrefixId, int EntityId, String DisplayName, int ZoneId, String PortDisplayName ) {
		
		clear();
		m_Type = Type;
		m_PortId = PortId;
		m_PrefixId = PrefixId;
		m_EntityId = EntityId;
		m_DisplayName = DisplayName;
		m_ZoneId = ZoneId;
		m_PortDisplayName = PortDisplayName;
	}

	/**
	 * sets only the non key columns. fill the htColsAndValues with columnname and new value
	 * column name has to be the column name with proper table prefix
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
	        // Each field is added only when it no longer holds its unset marker, Integer.MIN_VALUE
	        // for numbers and DBConstants.INVALID_STRING_VALUE for strings, and integers are
	        // stored as decimal text. For example, with only PortId set to 5, the map gets one
	        // entry: the PORT_ID column key mapped to "5".
	        if (m_Type != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("TYPE"), m_Type);
        if (m_PortId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
        if (m_PrefixId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
        if (m_EntityId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        if (m_ZoneId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
        if (m_PortDisplayName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_DISPLAY_NAME"), m_PortDisplayName);
		
	}

	/**
	 * Inserts the set column values of this object
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {

		// Clearing first keeps columns from an earlier insert or update on this object out of this
		// statement.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_VIEW_ENTITY_TO_PORT", con, htColsAndValues);
	}
	
	/**
	 * Inserts the column values of the given Hashtable
	 * @param htinput
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
	    
		// Both arguments are checked for null up front; the caller's map then goes to
		// performInsert unchanged.
		if((con == null) || (htinput == null)){      
			throw new SQLException("ERROR invalid input");
		}

		return (DBQueryAssistant.performInsert("T_VIEW_ENTITY_TO_PORT", con, htinput));
	}

	@Override
	public int update(DBConnection con) throws SQLException {
		
		htColsAndValues.clear();

		// initialise the Where clause
		htWhereClause.clear();

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_VIEW_ENTITY_TO_PORT", con, htColsAndValues, htWhereClause);
	}

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
	    
		if((con == null) || (htinput == null)){      
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_VIEW_ENTITY_TO_PORT", con, htinput, htWhereClause);
	}
	
	@Override
	public int delete(DBConnection con) throws SQLException {
		
		// initialise the Where clause
		htWhereClause.clear();

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_VIEW_ENTITY_TO_PORT", con, htWhereClause);
	}

	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	    
	    if((con == null) || (htinput == null)){      
			throw new SQLException("ERROR invalid input");
		}

	    // initialise the Where clause
	    htWhereClause.clear();

	    if (htWhereClause.size() == 0) {
	        throw new SQLException("Method does not work as no primary keys"
	                + " are specified for this table");
	    }
	    return DBQueryAssistant.performDelete("T_VIEW_ENTITY_TO_PORT", con, htWhereClause);
	}

	
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		
		// initialise the Where clause
		htWhereClause.clear();

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;

		// Only the first row is read; res stays false when no row matches.
		try {
			DBrs = DBQueryAssistant
					.performRetrieve("T_VIEW_ENTITY_TO_PORT", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}

		} finally {

			// The finally block closes the statement behind the result set whether a row was found
			// or an exception was thrown, so it is not left open on the connection.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}

		return (res);
	}
	
	public static EntityToPort retrieve(DBConnection con, Hashtable htinput) throws SQLException {
	
	    if((con == null) || (htinput == null)){      
			throw new SQLException("ERROR invalid input");
		}
	    Hashtable htWhereClause = new Hashtable();
		// initialise the Where clause
		EntityToPort el = null;

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		}

		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant
					.performRetrieve("T_VIEW_ENTITY_TO_PORT", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new EntityToPort();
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
	 * Updates the rows matched by the caller's where clause with the caller's column map; both
	 * maps go to performUpdate unchanged, and a null argument gives an SQLException before any
	 * database call.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
	    if(con == null || htinput == null || htWhereClause == null){
	        throw new SQLException("ERROR invalid input");
	    }
	    else{
	        return DBQueryAssistant.performUpdate("T_VIEW_ENTITY_TO_PORT", con, htinput, htWhereClause);
	    }
	}

	/**
	 * Deletes the rows matched by the given where clause; a null connection or clause is rejected
	 * with an SQLException.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
	    if(con == null || htWhereClause == null){
	        throw new SQLException("ERROR invalid input");
	    }
	    else{
	        return DBQueryAssistant.performDelete("T_VIEW_ENTITY_TO_PORT", con, htWhereClause);
	    }
	}

	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException {
	    
		// Reads each of the seven columns by name from the current row and stores it through its
		// setter.
		setType(DBrs.getString("TYPE"));
		setPortId(DBrs.getInt("PORT_ID"));
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setEntityId(DBrs.getInt("ENTITY_ID"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setZoneId(DBrs.getInt("ZONE_ID"));
		setPortDisplayName(DBrs.getString("PORT_DISPLAY_NAME"));

	}

}
