package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXSvcSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Model an object from table T_PRF_X_SVC_SYSTEM
 */
public class XSvcSystem extends TPrfXSvcSystemTable {
	
	/**
	 * Database cursor for table T_PRF_X_SVC_SYSTEM
	 */
	public static class XSvcSystemCursor extends DBCursor {
	
		/**
		 * Shared by every getAttributes call, so each call overwrites the same instance that
		 * earlier calls returned.
		 */
		private XSvcSystem element = new XSvcSystem();
		private DBConnection con;
	
		/**
		 * Constructor, opens a database cursor for table T_PRF_X_SVC_SYSTEM
		 * 
		 * @param con <code>DBConnection</code> object of database session
		 * @param htWhereClause <code>Hashtable</code>
		 * @param columns <code>Vector</code> containing desired columns
		 * @throws <code>SQLException</code>
		 */
		public XSvcSystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // The table name fixes which table the cursor reads; the where clause and column list
            // go to the base cursor as given.
            super("T_PRF_X_SVC_SYSTEM", con, htWhereClause, columns);
	
			// Kept so that setFields receives the same connection the cursor was opened with.
			this.con = con;
		}
	
		/**
		 * Reads a single tuple from the result set which contains all defined fields for table T_PRF_X_SVC_SYSTEM
		 * 
		 * @return <code>XSvcSystem</code> instance  
		 * @throws <code>SQLException</code>
		 */		
		public XSvcSystem getObject() throws SQLException {
			// Stays null when the cursor has no result set, so callers get null instead of an
			// exception.
			XSvcSystem el = null;
	
			if (DBrs != null) {
				// A new instance on each call, so returned objects stay independent of later
				// reads, unlike getAttributes.
				el = new XSvcSystem();
                el.setFields(con, DBrs);
			}
			return el;
		}
	
		/**
		 * Reads all available fields of the current tuple from result set
		 * 
		 * @return <code>XSvcSystem</code> instance  
		 * @throws <code>SQLException</code>
		 */		
		public XSvcSystem getAttributes() throws SQLException {
			// Refills the shared element in place; copy its values before the next call if they
			// must be kept.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Get a database cursor for table T_PRF_X_SVC_SYSTEM
	 * 
	 * @param con <code>DBConnection</code>, database connection object.
	 * @param htWhereClause <code>Hashtable</code>, where clause.
	 * @param columns <code>Vector</code>, names of the desired columns.
	 * @return <code>XSvcSystemCursor</code>, a database cursor.
	 * @throws <code>SQLException</code>
	 */
	public static XSvcSystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new XSvcSystemCursor(con, htWhereClause, columns);
	}
    
    /**
     * Constructor.
     */
	public XSvcSystem() {
        // Resets the fields, which insert, update, delete and retrieve then check against the
        // MIN_VALUE markers for unset values.
        clear();
	}

	/**
	 * Constructor for attributes of T_PRF_X_SVC_SYSTEM
	 *
	 * @param RecId attribute REC_ID
	 * @param Type attribute TYPE
	 * @param Min attribute MIN
	 * @param Max attribute MAX
	 * @param Idle attribute IDLE
	 * @param Stress attribute STRESS
	 */
	public XSvcSystem(int RecId, short Type, double Min, double Max, double Idle, double Stress) {
	
		// Resets first so that any state not covered by the six arguments starts from the cleared
		// values.
		clear();
		m_RecId = RecId;
		m_Type = Type;
		m_Min = Min;
		m_Max = Max;
		m_Idle = Idle;
		m_Stress = Stress;
	}
	
    /**
     * A non-key column goes into the map only when its field differs from Double.MIN_VALUE, so
     * that value marks "leave this column out". A real column value equal to Double.MIN_VALUE can
     * never be written.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_Min != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MIN"), String.valueOf(m_Min));
        }
        if (m_Max != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX"), String.valueOf(m_Max));
        }
        if (m_Idle != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IDLE"), String.valueOf(m_Idle));
        }
        if (m_Stress != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("STRESS"), String.valueOf(m_Stress));
        }
    }

	/**
	 * Writes the object to the database.
	 *
	 * @param con <code>DBConnection</code>, database connection object.
	 * @return <code>true/false</code> whether the insert was successfull or not.
	 * @throws <code>SQLException</code>
	 */
	public boolean insert(DBConnection con) throws SQLException {
	
		// The map is reused by this object, so it is emptied to drop columns from an earlier call.
		htColsAndValues.clear();
        // Integer.MIN_VALUE marks REC_ID as unset; inserting without the key is refused before any
        // database call.
        if (m_RecId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key REC_ID not found");
        } 
        htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        // Short.MIN_VALUE marks TYPE as unset; both REC_ID and TYPE are needed to insert.
        if (m_Type == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key TYPE not found");
        } 
        htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
        // Only the non-key columns that are set are added, so unset ones are left out of the
        // insert.
        setNonKeyValues(htColsAndValues);
	
		return DBQueryAssistant.performInsert("T_PRF_X_SVC_SYSTEM", con,  htColsAndValues);
	}

	/**
	 * Writes the content of the hashtable htinput to the database in one tupel - column names are the keys
	 *
	 * @param con <code>DBConnection</code>, database connection object.
	 * @param htinput <code>Hashtable</code>, a hashtable which contains the columns and tupel values to be inserted into the table
	 * @return <code>true/false</code> whether the insert was successfull or not.
	 * @throws <code>SQLException</code>
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
	
		// Only the presence of both key columns is checked; all other entries of htinput are
		// passed through unchanged.
		if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
		}
        if (htinput.get(getColumnInfo("REC_ID")) == null){
            throw new SQLException(" ERROR: key REC_ID not found");
        } 
        if (htinput.get(getColumnInfo("TYPE")) == null){
            throw new SQLException(" ERROR: key TYPE not found");
        } 	
		return DBQueryAssistant.performInsert("T_PRF_X_SVC_SYSTEM", con,  htinput);
	}

	/**
	 * Updates the object in the database.
	 *
	 * @param con <code>DBConnection</code>, database connection object.
	 * @return number of updated tuples.
	 * @throws <code>SQLException</code>
	 */
	public int update(DBConnection con) throws SQLException {
	
		// Both reused maps are emptied, so nothing left from an earlier call reaches the SET or
		// WHERE part.
		htColsAndValues.clear();
		htWhereClause.clear();
        if (m_RecId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key REC_ID not found");
        } 
        // The key columns go only into the where clause, so this update never changes REC_ID or
        // TYPE.
        htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        if (m_Type == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key TYPE not found");
        } 
        htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
        // If every non-key field is unset, the SET map is empty and is still passed on.
        setNonKeyValues(htColsAndValues);
	
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

		return DBQueryAssistant.performUpdate("T_PRF_X_SVC_SYSTEM", con,  htColsAndValues, htWhereClause);
	}

	/**
	 * Update columns of the hashtable htinput  values to the database. column names are the keys
	 *
	 * @param con <code>DBConnection</code>, database connection object.
	 * @param htinput <code>Hashtable</code>, a hashtable which contains the colums and values to update the table	 
	 * @return number of updated tuples.
	 * @throws <code>SQLException</code>
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
	
		if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        } 
		// Only the where clause is rebuilt; htinput is used as the SET map as it stands, key
		// columns included.
		htWhereClause.clear();
        if (htinput.get(getColumnInfo("REC_ID")) == null){
            throw new SQLException(" ERROR: key REC_ID not found");
        } 
		// The key value is copied from htinput as is, with no conversion to a string.
		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
        if (htinput.get(getColumnInfo("TYPE")) == null){
            throw new SQLException(" ERROR: key TYPE not found");
        } 
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		
		if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Because htinput still holds REC_ID and TYPE, those columns are set again to the values
		// they are matched on.
		return DBQueryAssistant.performUpdate("T_PRF_X_SVC_SYSTEM", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the object from the database.
	 *
	 * @param con <code>DBConnection</code>, database connection object.
	 * @return number of deleted tuples.
	 * @throws <code>SQLException</code>
	 */
	public int delete(DBConnection con) throws SQLException {
	
		// The shared where map is emptied so the delete matches only this object's REC_ID and
		// TYPE.
		htWhereClause.clear();
        if (m_RecId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key REC_ID not found");
        } 
        htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        if (m_Type == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key TYPE not found");
        } 
        htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
	
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

		return DBQueryAssistant.performDelete("T_PRF_X_SVC_SYSTEM", con, htWhereClause);
	}

	/**
	 * Deletes the content of the hashtable htinput from the database. column names are the keys
	 *
	 * @param con <code>DBConnection</code>, database connection object.
	 * @param htinput <code>Hashtable</code>, a hashtable which contains the columns and values
	 *            of the criteria to delete the table
	 *
	 * @return number of deleted tuples.
	 * @throws <code>SQLException</code>
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	
		if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
		}
		
		// Columns in htinput other than REC_ID and TYPE are ignored; the delete always matches on
		// the full key.
		htWhereClause.clear();
        if (htinput.get(getColumnInfo("REC_ID")) == null){
            throw new SQLException(" ERROR: key REC_ID not found");
        } 
		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
        if (htinput.get(getColumnInfo("TYPE")) == null){
            throw new SQLException(" ERROR: key TYPE not found");
        } 
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

		return DBQueryAssistant.performDelete("T_PRF_X_SVC_SYSTEM", con, htWhereClause);
	}

	/**
	 * Reads the object from the database.
	 *
	 * @param con <code>DBConnection</code>, database connection object.
	 * @return <code>true/false</code> whether the retrieval was successful or not.
	 * @throws <code>SQLException</code>
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
	
		// The lookup key comes from the current REC_ID and TYPE fields, which must be set first.
		htWhereClause.clear();
        if (m_RecId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key REC_ID not found");
        } 
        htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        if (m_Type == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key TYPE not found");
        } 
        htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
	
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // The column list is null; setFields reads all six columns by name.
        DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_SVC_SYSTEM", con, htWhereClause, null);
        try {
	
		// Only the first row is read, and the fields are overwritten only when a row exists, so
		// they stay unchanged on false.
		if (DBrs.next()) {
            setFields(con, DBrs);
			return true;
		}
		
		return false;
        } finally {
          DBrs.close();
        }
	}
	
	/**
	 * return an instance of the object which was retrieved from the table T_PRF_X_SVC_SYSTEM.
	 *
	 * @param con <code>DBConnection</code>, database connection object.
	 * @param htinput <code>Hashtable</code>, a hashtable which contains the columns and values
	 *            of the criteria to retrieve the table
	 * @return <code>XSvcSystem</code> instance, null if no tupel found
	 * @throws <code>SQLException</code>
	 */
	public static XSvcSystem retrieve(DBConnection con, Hashtable htinput) throws SQLException {
	
		if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
		}
		
		// A local map is used, since a static method has no instance where-clause map.
		Hashtable htWhereClause = new Hashtable();
        if (htinput.get(getColumnInfo("REC_ID")) == null){
            throw new SQLException(" ERROR: key REC_ID not found");
        } 
		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
        if (htinput.get(getColumnInfo("TYPE")) == null){
            throw new SQLException(" ERROR: key TYPE not found");
        } 
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		
		if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
		
        DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_SVC_SYSTEM", con, htWhereClause, null);
        try {
		
		// Null is returned, not an exception, when no row matches the key.
		if (DBrs.next()) {
			XSvcSystem el = new XSvcSystem();
            el.setFields(con, DBrs);
			return el;
		}
		
		return null;
        } finally {
          DBrs.close();
        }
	}

    /**
     * Updates tuple in table T_PRF_X_SVC_SYSTEM and returns the number of affected tuples.
     * 
     * @param con <code>DBConnection</code>, database connection object.
     * @param htinput <code>Hashtable</code> with column/value pairs to update
     * @param htWhereClause filter condition
     * 
     * @return number of affected tuples
     * @throws <code>SQLException</code> 
     */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// The where clause is passed through as given, so it may match any number of rows, or rows
		// without either key column.
		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        } 
		return DBQueryAssistant.performUpdate("T_PRF_X_SVC_SYSTEM", con, htinput, htWhereClause);
	}

    /**
     * Deletes tupels from table T_PRF_X_SVC_SYSTEM and returns the number of affected tuples.
     * 
     * @param con <code>DBConnection</code>, database connection object.
     * @param htWhereClause filter condition
     * 
     * @return number of affected tuples
     * @throws <code>SQLException</code>
     */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// Unlike delete, no key column is required here, so the where clause decides how many rows
		// are removed.
		if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        } 
		return DBQueryAssistant.performDelete("T_PRF_X_SVC_SYSTEM", con, htWhereClause);
	}	
	
    /**
     * Read all columns from a result set
     * 
     * @param con database connection object
     * @param DBrs result set
     * 
     * @throws <code>SQLException</code>
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Reads by column name, so the result set must contain all six columns; a narrower cursor
        // column list makes these reads fail.
        setRecId(DBrs.getInt("REC_ID"));
        setType(DBrs.getShort("TYPE"));
        setMin(DBrs.getDouble("MIN"));
        setMax(DBrs.getDouble("MAX"));
        setIdle(DBrs.getDouble("IDLE"));
        setStress(DBrs.getDouble("STRESS"));
    }
}
