package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVcPolicyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_VC_POLICY, keyed on VC_POLICY_ID. Short.MIN_VALUE marks an unset short
 * field, so that value can never be used as a real id.
 */
public class VcPolicy extends TResVcPolicyTable {


	/**
	 * Cursor over the rows of T_RES_VC_POLICY that match a where clause.
	 */
	public static class VcPolicyCursor extends DBCursor {
		
		/**
		 * This instance is reused by getAttributes() for every row, so each call overwrites what
		 * the previous call returned.
		 */
		private VcPolicy element = new VcPolicy();
		private DBConnection con;
		
		public VcPolicyCursor(DBConnection con, Hashtable htWhereClause, 
                Vector columns) throws SQLException {
			super("T_RES_VC_POLICY", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Returns a new object per row, or null when there is no result set.
		 */
		public VcPolicy getObject() throws SQLException {
			VcPolicy el = null;
						
			if (DBrs != null) {
				el = new VcPolicy();
			    el.setFields( con, DBrs );
			}
			
			return el;	
		}
		
		/**
		 * Returns the shared instance refilled from the current row, or null when there is no
		 * result set.
		 */
		public VcPolicy getAttributes() throws SQLException {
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
	public static VcPolicyCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException  {
		return new VcPolicyCursor (con, htWhereClause, columns);
	}
		



	/* constructor */	
	/**  create a new VcPolicy object */
	public VcPolicy() {
		// All members start unset, so a no-argument object has no key and its insert, update,
		// delete and retrieve throw.
		clear();
	}
	
	/**  create a new VcPolicy object and initialize it with the given parameter */
	public VcPolicy(	short VcPolicyId,
						short SpcPolicyId,
						short ZoningPolicyId,
						String Description) {
		// clear() runs first so that fields not set here keep their unset values.
		clear();
		
		m_VcPolicyId = VcPolicyId;
		m_SpcPolicyId = SpcPolicyId;
		m_ZoningPolicyId = ZoningPolicyId;
		m_Description = Description;
	}
	
	

    /** set class members in collection htColsAndValues */	
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// The key VC_POLICY_ID is left out on purpose: callers put it into the value map for
		// insert or the where clause for update. Short values are sent as strings, so 3 goes in as
		// "3".
		if (m_SpcPolicyId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SPC_POLICY_ID"), String.valueOf(m_SpcPolicyId));

		if (m_ZoningPolicyId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZONING_POLICY_ID"), String.valueOf(m_ZoningPolicyId));

		if (m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);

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
		htColsAndValues.clear();
		// The key is required on insert. An unset key throws before anything is sent, and the key
		// is placed first, then the non-key columns.
		if (m_VcPolicyId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VC_POLICY_ID"), String.valueOf(m_VcPolicyId));
		else	
			throw new SQLException("ERROR: key VC_POLICY_ID not found");

		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_VC_POLICY", con, htColsAndValues);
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

     if ( ((con!= null) && (htinput!= null) )  ) {
			// The key is looked up by its column-info object, so a map keyed by the plain column
			// name string would not find it and would throw.
			if (htinput.get(getColumnInfo("VC_POLICY_ID")) == null) 
				throw new SQLException(" ERROR: key VC_POLICY_ID not found");

		      return DBQueryAssistant.performInsert("T_RES_VC_POLICY", con, htinput);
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
		htColsAndValues.clear();
		htWhereClause.clear();

		// The key goes only into the where clause, so an update can never change VC_POLICY_ID.
		if (m_VcPolicyId != Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VC_POLICY_ID"), String.valueOf(m_VcPolicyId));
		else	
			throw new SQLException("ERROR: key VC_POLICY_ID not found");

		setNonKeyValues(htColsAndValues);


		// Cannot be reached after the key check above, but it keeps the same guard as the other
		// methods.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return  DBQueryAssistant.performUpdate("T_RES_VC_POLICY", con, htColsAndValues, htWhereClause);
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

			// The key is copied from the input into the where clause. The input map itself is
			// still used as the set list, so it also includes the key column.
			if (htinput.get(getColumnInfo("VC_POLICY_ID")) == null) 
				throw new SQLException(" ERROR: key VC_POLICY_ID not found");
			else	
				htWhereClause.put(getColumnInfo("VC_POLICY_ID"), htinput.get(getColumnInfo("VC_POLICY_ID")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performUpdate("T_RES_VC_POLICY", con, htinput, htWhereClause);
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

		// Deletes at most the row with this object's key. An unset key throws instead of deleting
		// without a constraint.
		if (m_VcPolicyId != Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VC_POLICY_ID"), String.valueOf(m_VcPolicyId));
		else	
			throw new SQLException("ERROR: key VC_POLICY_ID not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_VC_POLICY", con, htWhereClause);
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

			// An input map without the key throws, so this method never deletes unconstrained.
			// Other entries in the map are ignored.
			if (htinput.get(getColumnInfo("VC_POLICY_ID")) == null) 
				throw new SQLException(" ERROR: key VC_POLICY_ID not found");
			else	
				htWhereClause.put(getColumnInfo("VC_POLICY_ID"), htinput.get(getColumnInfo("VC_POLICY_ID")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");


			return DBQueryAssistant.performDelete("T_RES_VC_POLICY", con, htWhereClause);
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

		// Builds the where clause from the key alone. Any other fields currently set on the object
		// do not narrow the search.
		if (m_VcPolicyId != Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VC_POLICY_ID"), String.valueOf(m_VcPolicyId));
		else	
			throw new SQLException("ERROR: key VC_POLICY_ID not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// Declared before the try block so the finally clause can close the statement on any
		// failure.
		DBResultSet DBrs = null;
		boolean res = false;
		
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VC_POLICY", con, htWhereClause, null);	
						
			// Only the first row is read. Since the key identifies one row, at most one is
			// expected.
			if (DBrs.next()) {
	  	  		setFields(con, DBrs);
		    	res = true;		
			}
		} finally {
			// Closing the statement also releases its result set. This is skipped when the
			// retrieve never returned one.
			if (DBrs != null) 
				DBrs.getStatement().close();
		}
		return res;
	}
	
	
	/**
	* retrieve
	* This function is used to retrieve an object by associated primary key(s)
	* @param htinput - must contain the primary key(s)
	* @return object VcPolicy
	* @exception SQLException is thrown if an SQL error occures otherwise
	*/
	public  static VcPolicy retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		 if ( ((con!= null) && (htinput!= null) )  ) {

			// A local map keeps this static lookup independent of any instance's where clause.
			Hashtable htWhereClause = new Hashtable();
			VcPolicy el = null;
			// The key value is passed through unchanged, so its type must be one that
			// DBQueryAssistant accepts.
			if (htinput.get(getColumnInfo("VC_POLICY_ID")) == null) 
				throw new SQLException(" ERROR: key VC_POLICY_ID not found");
			else	
				htWhereClause.put(getColumnInfo("VC_POLICY_ID"), htinput.get(getColumnInfo("VC_POLICY_ID")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			DBResultSet DBrs = null;
			try {
	    		DBrs = DBQueryAssistant.performRetrieve("T_RES_VC_POLICY", con , htWhereClause, null);	


   				if (DBrs.next()) {
					el = new VcPolicy();
			    	el.setFields( con, DBrs );
   				}
			} finally {
				if (DBrs != null) 
					DBrs.getStatement().close();
			}
		
			// Null means no row has the given key.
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
 	     // Updates every row that matches the caller's constraints. An empty constraint map is
 	     // passed straight through and is not rejected here.
 	     if ( ((con!= null) && (htinput!= null) && (htWhereClause!= null))  ) {
	      return DBQueryAssistant.performUpdate("T_RES_VC_POLICY", con, htinput, htWhereClause);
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


 	     // Deletes every matching row. Only a null map or a null connection is rejected, so an
 	     // empty map is passed on to performDelete.
 	     if ( ((con!= null) && (htWhereClause!= null)  ) ) {
	      return  DBQueryAssistant.performDelete("T_RES_VC_POLICY", con, htWhereClause);		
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
		// getShort returns the database NULL as the value defined by DBResultSet, not as
		// Short.MIN_VALUE, so a row read in always counts as having its key and policy ids set.
		setVcPolicyId( DBrs.getShort("VC_POLICY_ID") );
		setSpcPolicyId( DBrs.getShort("SPC_POLICY_ID") );
		setZoningPolicyId( DBrs.getShort("ZONING_POLICY_ID") );
		setDescription( DBrs.getString("DESCRIPTION") );
	}	
		
}
