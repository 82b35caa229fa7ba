/*
 * Maps rows of T_RES_ENTITY_WWPN, which link an entity id and type to a WWPN held both as a long
 * and as a string, to objects, and routes insert, update, delete and lookup calls for that table
 * through DBQueryAssistant. setNonKeyValues builds a column map from the fields that are set, and
 * setFields copies a result row back into them. Instance writes reuse the inherited
 * htColsAndValues and htWhereClause maps after clearing them, while the static update and deletes
 * take the caller's maps. EntityWwpnCursor reads matching rows one at a time, either as new
 * objects or by refilling one shared object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResEntityWwpnTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class EntityWwpn extends TResEntityWwpnTable {	

	/**
	 * Cursor over T_RES_ENTITY_WWPN rows; it stores the connection because setFields takes it as
	 * an argument.
	 */
	public static class EntityWwpnCursor extends DBCursor {
		/**
		 * Shared instance that getAttributes refills on each call.
		 */
		private EntityWwpn element = new EntityWwpn();
		private DBConnection con = null;
		
		public EntityWwpnCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_ENTITY_WWPN", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Returns a new EntityWwpn per call, or null if the inherited DBrs is null, so each result
		 * can be kept after the cursor moves on.
		 */
		public EntityWwpn getObject() throws SQLException {
			EntityWwpn el = null;
			if (DBrs != null) {
				el = new EntityWwpn();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Returns the same element every time, updated to the current row; keep a copy, or use
		 * getObject, when earlier rows are still needed.
		 */
		public EntityWwpn getAttributes() throws SQLException {
			if (DBrs != null) {
				this.element.setFields(con, DBrs);
				return this.element;
			}
			return null;
		}
	}		

	public static EntityWwpnCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new EntityWwpnCursor(con, htWhereClause, columns);
	}
	
	public EntityWwpn() {
		clear();
	}
	
	/**
	 * All four fields are assigned after clear(), so the passed values are not overwritten by it.
	 */
	public EntityWwpn(int EntityId, String EntityType, long Wwpn, String Swwpn ) {
		
		clear();
		m_EntityId = EntityId;
		m_EntityType = EntityType;
		m_Wwpn = Wwpn;
		m_Swwpn = Swwpn;
	}

	/**
	 * sets only the non key columns. fill the htColsAndValues with columnname and new value
	 * column name has to be the column name with proper table prefix
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
	        // Skips fields still at their unset marker: Integer.MIN_VALUE for EntityId,
	        // Long.MIN_VALUE for Wwpn and DBConstants.INVALID_STRING_VALUE for the two strings.
	        // With EntityId 12, Wwpn 7 and both strings unset, the map holds two entries whose
	        // values are "12" and "7".
	        if (m_EntityId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
        if (m_EntityType != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("ENTITY_TYPE"), m_EntityType);
        if (m_Wwpn != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("WWPN"), String.valueOf(m_Wwpn));
        if (m_Swwpn != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SWWPN"), m_Swwpn);
		
	}

	/**
	 * Inserts the set column values of this object
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {

		// Emptying the shared map first means only this object's current fields are inserted.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_ENTITY_WWPN", con, htColsAndValues);
	}
	
	/**
	 * Inserts the column values of the given Hashtable
	 * @param htinput
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
	    
		// The null checks come first, so neither argument reaches performInsert as null.
		if((con == null) || (htinput == null)){      
			throw new SQLException("ERROR invalid input");
		}

		return (DBQueryAssistant.performInsert("T_RES_ENTITY_WWPN", con, htinput));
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

		return DBQueryAssistant.performUpdate("T_RES_ENTITY_WWPN", con, htColsAndValues, htWhereClause);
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

		return DBQueryAssistant.performUpdate("T_RES_ENTITY_WWPN", con, htinput, htWhereClause);
	}
	
	@Override
	public int delete(DBConnection con) throws SQLException {
		
		// initialise the Where clause
		htWhereClause.clear();

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_ENTITY_WWPN", con, htWhereClause);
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
	    return DBQueryAssistant.performDelete("T_RES_ENTITY_WWPN", con, htWhereClause);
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

		// At most one row is taken from the result, even if the where clause matches more.
		try {
			DBrs = DBQueryAssistant
					.performRetrieve("T_RES_ENTITY_WWPN", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}

		} finally {

			// Closing the statement in finally releases it on both the success path and the
			// exception path.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}

		return (res);
	}
	
	public static EntityWwpn retrieve(DBConnection con, Hashtable htinput) throws SQLException {
	
	    if((con == null) || (htinput == null)){      
			throw new SQLException("ERROR invalid input");
		}
	    Hashtable htWhereClause = new Hashtable();
		// initialise the Where clause
		EntityWwpn el = null;

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys"
					+ " are specified for this table");
		}

		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant
					.performRetrieve("T_RES_ENTITY_WWPN", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new EntityWwpn();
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
	 * Static form that needs no instance: the caller supplies both the new column values and the
	 * row filter, and a null among the three arguments is rejected before the database is touched.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
	    if(con == null || htinput == null || htWhereClause == null){
	        throw new SQLException("ERROR invalid input");
	    }
	    else{
	        return DBQueryAssistant.performUpdate("T_RES_ENTITY_WWPN", con, htinput, htWhereClause);
	    }
	}

	/**
	 * Removes the rows chosen by the caller's where clause, which is passed unchanged to
	 * performDelete; a null connection or clause gives an SQLException.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
	    if(con == null || htWhereClause == null){
	        throw new SQLException("ERROR invalid input");
	    }
	    else{
	        return DBQueryAssistant.performDelete("T_RES_ENTITY_WWPN", con, htWhereClause);
	    }
	}

	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException {
	    
		// Copies the four columns of the current row into the fields; WWPN is read with getLong so
		// its full 64-bit range is kept.
		setEntityId(DBrs.getInt("ENTITY_ID"));
		setEntityType(DBrs.getString("ENTITY_TYPE"));
		setWwpn(DBrs.getLong("WWPN"));
		setSwwpn(DBrs.getString("SWWPN"));

	}

}
