package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacCapacityPoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents a CapacityPool, stored in T_SMAC_CAPACITY_POOL.
 * The attributes are:
 *   GROUP_ID
 */
public class CapacityPool extends TSmacCapacityPoolTable {
	/**
	 * Cursor over T_SMAC_CAPACITY_POOL rows; DBrs is the current row held by DBCursor and is null
	 * when there is no row to read.
	 */
	static public class CapacityPoolCursor extends DBCursor{
		private CapacityPool element = new CapacityPool();
		private DBConnection con = null;

		public CapacityPoolCursor(DBConnection conn,Hashtable whereClause,Vector columns)
			throws SQLException{
			super("T_SMAC_CAPACITY_POOL",conn,whereClause,columns);
			con = conn;
		}
		/**
		 * Builds a new CapacityPool for each call, so callers may keep the returned objects while
		 * the cursor advances.
		 */
		public CapacityPool getObject() throws SQLException{
			CapacityPool el = null;
			if (DBrs != null) {
				el = new CapacityPool();
				el.setFields(con,DBrs);
			}
			return el;
		}
		/**
		 * Reuses one element instance for every row, so the returned object is overwritten by the
		 * next call; copy it if it must outlive the current row.
		 */
		public CapacityPool getAttributes() throws SQLException{
			if (DBrs != null) {
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}
	/**
	 * The where clause and column list go straight to the cursor; this method adds no key check,
	 * so a where clause that matches many rows yields many rows.
	 */
	static public CapacityPoolCursor getCursor(DBConnection conn,Hashtable htWhereClause,Vector columns)
		throws SQLException{
		CapacityPoolCursor result = new CapacityPoolCursor(conn,htWhereClause, columns);
		return result;
	}

	// CONSTRUCTOR
	public CapacityPool() { clear(); }

	/**
	 * Only the key is set; every other field keeps the value clear() gave it.
	 */
	public CapacityPool(int GroupId) {
		clear();
		m_GroupId = GroupId;
	}

	// This method sets all columns which are NOT key columns
	// into htColsAndValues
	private void setNonKeyValues(Hashtable htColsAndValues){

	}
	/**
     * Inserts an entry into T_SMAC_CAPACITY_POOL using the 
     * attributes modified using the setter methods.
     * Must be invoked after setter methods are used to set the valid attributes
     * @param con DBConnection Object
     * @return result of the insert
     * @exception SQLException
     */
	public boolean insert(DBConnection con )throws SQLException{
		// htColsAndValues is instance state shared with earlier calls, so it is emptied first to
		// keep columns from a previous insert out of this one.
		htColsAndValues.clear();
		//key columns
		if(m_GroupId == Integer.MIN_VALUE ){
			throw new SQLException("ERROR: key GROUP_ID not found");
		}
		htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		// non-key columns
		setNonKeyValues(htColsAndValues);
		// GROUP_ID is the only column written, since setNonKeyValues adds nothing for this table.
		return DBQueryAssistant.performInsert("T_SMAC_CAPACITY_POOL", con, htColsAndValues);
	}

	/**
	 * Inserts an entry into T_SMAC_CAPACITY_POOL using the values specfied in htinput.
	 * @param con DBConnection Object
	 * @param htinput Hashtable containing the column name and their respective 
	 * values of the object to be inserted.
	 * @return result of the insert
	 * @exception Throws SQLException
	 */
	public boolean insert(DBConnection con,Hashtable htinput )throws SQLException{
		// Unlike insert(con), this reads the values from htinput, so setters on this object have
		// no effect here.
		if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");
		// check for key values being non-null
		if(htinput.get(getColumnInfo("GROUP_ID"))== null){
			throw new SQLException(" ERROR: key GROUP_ID not found");
		}
		// htinput is passed through as given, so any extra columns it carries are inserted too.
		return DBQueryAssistant.performInsert("T_SMAC_CAPACITY_POOL", con, htinput);
	}
	/**
	 * Updates a single row in the table from the values of the attributes of the
	 * object. Update is performed using primary keys as
	 *  part of where clause
	 * @param con DBConnection object
	 * @return Returns the number of rows affected
	 * @exception SQLException
	 */	
	public int update( DBConnection con) throws SQLException{
		// Both shared tables are emptied so that no column or condition left by an earlier call
		// reaches this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		// key columns are added to the htWhereClause Hashtable
		if(m_GroupId == Integer.MIN_VALUE ){
			throw new SQLException("ERROR: key GROUP_ID not found");
		}
		htWhereClause.put(getColumnInfo("GROUP_ID"),String.valueOf(m_GroupId));
		// non-key columns
		setNonKeyValues(htColsAndValues);
		// The key was just put in, so this check cannot fire while GROUP_ID is the key.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// setNonKeyValues adds nothing here, so the SET list is empty; what performUpdate does
		// with an empty list is up to it.
		return DBQueryAssistant.performUpdate("T_SMAC_CAPACITY_POOL", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates a single row in the table from htinput. Update is performed using primary keys as
	 *  part of where clause
	 * @param con DBConnection object
	 * @param htinput Hashtable containing the column names as keys and their respective data as values.
	 * @return Returns the number of rows affected
	 * @exception SQLException
	 */	
	public int update(DBConnection con,Hashtable htinput) throws SQLException{
			if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");
			// Only the where clause is built here; htinput, which also holds GROUP_ID, is used as
			// the SET list.
			htWhereClause.clear();
			// key columns are added to the htWhereClause Hashtable
			// check for key values being non-null
			if(htinput.get(getColumnInfo("GROUP_ID"))== null){
				throw new SQLException(" ERROR: key GROUP_ID not found");
			}
			// The key value is copied as given from htinput, without converting it to a String.
			htWhereClause.put(getColumnInfo("GROUP_ID"),htinput.get(getColumnInfo("GROUP_ID")));
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_SMAC_CAPACITY_POOL", con, htinput, htWhereClause);
    }

    /**
     * Deletes a single row in the table from the values of the attributes of the
	 * object. Delete is performed using primary keys as
	 * part of where clause
     * @param con DBConnection object
     * @return Returns the number of rows that got deleted
     * @exception SQLException
     */	
    public int delete( DBConnection con) throws SQLException{
		// The where clause is emptied first so that a key left by an earlier call cannot widen or
		// change the delete.
		htWhereClause.clear();
		//key columns
		if(m_GroupId == Integer.MIN_VALUE ){
			throw new SQLException("ERROR: key GROUP_ID not found");
		}
		// Deletes by key alone; other fields on this object do not narrow the delete.
		htWhereClause.put(getColumnInfo("GROUP_ID"),String.valueOf(m_GroupId));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_SMAC_CAPACITY_POOL", con, htWhereClause);
	}

    /**
     * Deletes a single row in the table from htinput. 
	 * Delete is performed using primary keys as part of where clause.
     * @param con DBConnection object
     * @param htinput Hashtable containing the column names as keys and their respective data as values.
     * @return Returns the number of rows that got deleted
     * @exception SQLException
     */	
    public int delete(DBConnection con, Hashtable htinput)throws SQLException{
			// A null connection or table is rejected before any shared state is touched.
			if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");
        	htWhereClause.clear();
		// check for key values being non-null
		if(htinput.get(getColumnInfo("GROUP_ID"))== null){
			throw new SQLException(" ERROR: key GROUP_ID not found");
		}
		htWhereClause.put(getColumnInfo("GROUP_ID"),htinput.get(getColumnInfo("GROUP_ID")));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_SMAC_CAPACITY_POOL", con, htWhereClause);
    }
    /**
     * Retrieves a single row in the table into the object attributes.
     * Retrieval is performed using primary keys as part of where clause.
     * Must be invoked after key attributes are set;
     * attributes are set with the corresponding data from the retrieved row.
     * @param con DBConnection object
     * @return true if successful retrieval
     * @exception SQLException
     */	
    public boolean retrieve( DBConnection con) throws SQLException{
        
		// The lookup uses only GROUP_ID; this object's other fields are overwritten from the row
		// if one is found.
		htWhereClause.clear();
		//key columns
		if(m_GroupId == Integer.MIN_VALUE ){
			throw new SQLException("ERROR: key GROUP_ID not found");
		}
		htWhereClause.put(getColumnInfo("GROUP_ID"),String.valueOf(m_GroupId));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Declared outside the try so the finally block can close the statement when next() or
		// setFields throws.
		DBResultSet DBrs = null;	
		boolean res = false;
		try{
			
				DBrs = DBQueryAssistant.performRetrieve("T_SMAC_CAPACITY_POOL", con, htWhereClause, null);
				// Only the first row is read; with GROUP_ID as key at most one is expected.
				if (DBrs.next()) {
						setFields(con,DBrs);
					res = true;
				}
		}
		finally{
			// Closing the statement also releases its result set; DBrs stays null if
			// performRetrieve threw.
			if(DBrs!=null)
				DBrs.getStatement().close();		
		}
		return res;
    }

    /**
     * Returns the object representing a single row in the table returned
     * by the corresponding key in the passed hashtable.
     * @param con DBConnection object
     * @return CapacityPool object, or null if no row matches
     * @exception SQLException
     */	
    static public CapacityPool retrieve( DBConnection con, Hashtable htinput) throws SQLException{
		// Static, so it works on a local where clause rather than on instance state.
		if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable();
		CapacityPool el = null;
		//key columns
		if(htinput.get(getColumnInfo("GROUP_ID"))== null){
			throw new SQLException(" ERROR: key GROUP_ID not found");
		}
		htWhereClause.put(getColumnInfo("GROUP_ID"),htinput.get(getColumnInfo("GROUP_ID")));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;	
		try{
			
				DBrs = DBQueryAssistant.performRetrieve("T_SMAC_CAPACITY_POOL", con, htWhereClause, null);
				if (DBrs.next()) {
					// A new object is created only when a row is found, so null means no match,
					// not an error.
					el = new CapacityPool();
					el.setFields(con,DBrs);
				}
		}
		finally{
			if(DBrs!=null)
				DBrs.getStatement().close();		
		}
		return el;
    }

	/**
	 * Updates the multiple rows in the table from the set values. Modifies for the rows meeting the where clause defined in htWhereClause
	 * @param con DBConnection object
	 * @param htinput Hashtable containing column names and their corresponding values that need to be modified.
	 * @param htWhereClause Hashtable containing column names and their corresponding values that need to be satisfied for the entry to be modified in the database.
	 * @return Returns the number of rows actually modified.
	 * @exception SQLException
	 */
	static public int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException{
			// No key check is made: an empty htWhereClause is handed on as it is, and how many
			// rows it affects is up to performUpdate.
			if((con==null)||(htinput==null)||(htWhereClause==null))
				throw new SQLException("ERROR invalid input");
			return DBQueryAssistant.performUpdate("T_SMAC_CAPACITY_POOL", con, htinput, htWhereClause);
	}


	/**
	 * Deletes the multiple rows in the table. Deletes for the rows meeting the where clause defined in htWhereClause.
	 * @param con DBConnection object
	 * @param htWhereClause Hashtable containing column names and their corresponding values that need to be satisfied 
	 * for the entry to be deleted from the database.
	 * @return Returns the number of rows actually deleted.
	 * @exception SQLException
	 */
	static public int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException{
			// As with update, the conditions are not checked here, so one call may delete many
			// rows.
			if((con==null)||(htWhereClause==null))
				throw new SQLException("ERROR invalid input");
			return DBQueryAssistant.performDelete("T_SMAC_CAPACITY_POOL", con, htWhereClause);
	}
	/**
	 * Fills this object from the current row of DBrs; the caller must already have moved to a row.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException{
		setGroupId(DBrs.getInt("GROUP_ID"));

	}
}
