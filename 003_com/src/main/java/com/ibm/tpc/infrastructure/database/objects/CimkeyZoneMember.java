/*
 * Maps one row of T_RES_CIMKEY_ZONE_MEMBER to an object and provides insert, update, delete and
 * retrieve operations, either from this object's fields or from caller-supplied column/value
 * hashtables. The row is addressed by three key columns: CIM namespace id, zone member id and
 * fabric WWN. The creation class is stored as a numeric id but can be handled as a name.
 * Normalizer converts the name to the id before any write or lookup, and converts the id back to
 * the name when a row is read. A nested cursor walks multi-row results and turns each current row
 * into an object the same way.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZoneMemberTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * Row object for the T_RES_CIMKEY_ZONE_MEMBER table, keyed by CIM namespace,
 * zone member and fabric WWN.
 * 
 *
 */
public class CimkeyZoneMember extends TResCimkeyZoneMemberTable
{
	/**
	 * Holds the creation class name. When it is non-null, every instance insert, update, delete
	 * and retrieve first resolves it to an id and overwrites m_CreationClassNameId, so a name set
	 * here takes precedence over any numeric id set directly.
	 */
	private String m_CreationClassNameId_str;
	   
    public void setCreationClassName(String creationClassName) {
    	m_CreationClassNameId_str = creationClassName;
    }
    
    public String getCreationClassName() {
    	return m_CreationClassNameId_str;
    }

    /**
     * Wraps a result set over the table. getObject returns a new object for each call, while
     * getAttributes refills and returns the single shared element, so a caller keeping references
     * from getAttributes will see them change on the next row.
     */
    public static class CimkeyZoneMemberCursor extends DBCursor
	{
    	/**
    	 * Reused by getAttributes for every row instead of allocating a new object each time.
    	 */
    	private CimkeyZoneMember element=new CimkeyZoneMember();
    	/**
    	 * Kept so that setFields can resolve the creation class id back to a name on the same
    	 * connection.
    	 */
    	private DBConnection con;
    	/**
    	 * Static because it runs inside the super(...) argument list, before the cursor instance
    	 * exists. It rewrites the caller's table in place, replacing a creation class name with
    	 * its id as a string; a null table passes through as null.
    	 */
    	private static Hashtable normalize(DBConnection con,Hashtable htWhereClause) throws SQLException{
    		if (htWhereClause==null){
    			return null;
    		}else{
    			if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null){
    				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    			}
    		}
    		return htWhereClause;
    	}
		public CimkeyZoneMemberCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException
		{
			// The where clause is normalized before DBCursor builds its query, so the query sees
			// the numeric id rather than the name.
			super("T_RES_CIMKEY_ZONE_MEMBER", con, normalize(con,htWhereClause),columns);
			this.con=con;
		}
		public CimkeyZoneMember getObject() throws SQLException
		{
			CimkeyZoneMember el=null;
			// DBrs comes from DBCursor; while it is null there is no current row, and null is
			// returned instead of an empty object.
			if (DBrs!=null){
				el=new CimkeyZoneMember();
				el.setFields(con,DBrs);
			}
			return el;
		}
		public CimkeyZoneMember getAttributes() throws SQLException{
			if (DBrs!=null){
				element.setFields(con,DBrs);
				return element;
			}else{
				return null;
			}
		}

	}	

	public static CimkeyZoneMemberCursor getCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException
	{
		return new CimkeyZoneMemberCursor(con,htWhereClause,columns);
	}	
	
	/**
	 * clear() from the superclass runs before any field is used, so a default object starts from
	 * whatever state clear() sets.
	 */
	public CimkeyZoneMember()
	{
		super();
		clear();
	}

	/**
	 * Leaves the creation class name null, so the given numeric CreationClassNameId is the one
	 * written unless setCreationClassName is called later.
	 */
	public CimkeyZoneMember( 
			int CimkeyZoneMemberId,
			int CimNamespaceId,
			int ZoneMemberId,
			String FabricWwn,
			String InstanceId,
			short CreationClassNameId
			)
	{
		super();
		clear();
		m_CimkeyZoneMemberId = CimkeyZoneMemberId;
		m_CimNamespaceId = CimNamespaceId;
		m_ZoneMemberId = ZoneMemberId;
		m_FabricWwn = FabricWwn;
		m_InstanceId = InstanceId;
		m_CreationClassNameId = CreationClassNameId;
	}

	/**
	 * for internal use only, does not normalize primary keys
	 * 
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE marks an unset int field; unset fields are left out of the column map
		// instead of being written.
		if(m_CimkeyZoneMemberId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String.valueOf(m_CimkeyZoneMemberId));
		}
		// Compared with != against DBConstants.INVALID_STRING_VALUE, so only that exact constant
		// counts as unset.
		if(m_InstanceId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("INSTANCE_ID"), m_InstanceId);
		}
		// -32768 is Short.MIN_VALUE, the unset marker for the short creation class id.
		if(m_CreationClassNameId != -32768) {
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
		}
	}
	
	/**
	 * Inserts this object
	 * 
	 * @param con - a database connection
	 * 
	 *
	 */
	@Override
	public boolean insert(DBConnection con)
			throws SQLException
		{
			// htColsAndValues is inherited and shared by insert and update, so it is cleared first
			// to drop columns left over from an earlier call.
			htColsAndValues.clear();
			if(m_CreationClassNameId_str!=null){
				// Resolves the name before the key checks, so the id that is written is the one
				// matching the current name.
				m_CreationClassNameId=Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
			}
		    
		    // All three key columns are required. The first one found unset throws an SQLException
		    // and no insert is attempted; for example, an object built with the default
		    // constructor and given only a fabric WWN fails on CIM_NAMESPACE_ID.
		    if(m_CimNamespaceId != Integer.MIN_VALUE) {
			    htColsAndValues.put(  getColumnInfo("CIM_NAMESPACE_ID"),String.valueOf(m_CimNamespaceId));
		    } else {
		    	throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		    }
		    if(m_ZoneMemberId != Integer.MIN_VALUE) {
			    htColsAndValues.put(  getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
		    } else {
		    	throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
		    }
		    if(m_FabricWwn != DBConstants.INVALID_STRING_VALUE) {
			    htColsAndValues.put(  getColumnInfo("FABRIC_WWN"),m_FabricWwn);
		    } else {
		    	throw new SQLException("ERROR: key FABRIC_WWN not found");
		    }
		    // Adds the row id, instance id and creation class id only when each one is set, so a
		    // column left unset is simply absent from the insert.
		    setNonKeyValues(htColsAndValues);
			return DBQueryAssistant.performInsert("T_RES_CIMKEY_ZONE_MEMBER",con, htColsAndValues);
		}


	/**
	 * Inserts the values given in htinput
	 * @param con
	 * @param htinput
	 * @throws SQLException
	 *
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// Works directly on the caller's hashtable: it is changed in place and passed to the
		// insert unchanged apart from the creation class conversion.
		if ((con==null) || (htinput==null)) {	
			throw new SQLException("ERROR invalid input");
		}else{
			// The value under this column must be a creation class name on entry. After this call
			// it holds the id as a string, so passing the same table in again would look up that
			// id string as a name.
			if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(Normalizer.CreationClassNameGetID(
								con,
								(String) htinput
										.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		    }
		    // Only checks that each key is present; the key values themselves are not converted or
		    // validated here.
		    if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) != null) {

		    } else {
		    	throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
		    }
		    if(htinput.get(getColumnInfo("ZONE_MEMBER_ID")) != null) {

		    } else {
		    	throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
		    }
		    if(htinput.get(getColumnInfo("FABRIC_WWN")) != null) {

		    } else {
		    	throw new SQLException(" ERROR: key FABRIC_WWN not found");
		    }
			return DBQueryAssistant.performInsert(
					"T_RES_CIMKEY_ZONE_MEMBER", 
					con,
					htinput);
		}
	}

	/**
	 * updates this object in the database based on its primary key columns
	 * 
	 * @param con - a database connection
	 * 
	 * 
	 *
	 */
	@Override
	public int update(DBConnection con)
			throws SQLException
		{
			// Both inherited maps are cleared so that neither the SET list nor the WHERE list
			// keeps entries from a previous call.
			htColsAndValues.clear();
			htWhereClause.clear();
			if(m_CreationClassNameId_str!=null){
				m_CreationClassNameId=Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
			}
			// The key fields go only into the WHERE clause and are not updated; the row to change
			// is found by namespace, zone member and WWN.
			if(m_CimNamespaceId != Integer.MIN_VALUE) {
			    htWhereClause.put(  getColumnInfo("CIM_NAMESPACE_ID"),String.valueOf(m_CimNamespaceId));
		    } else {
		    	throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		    }
		    if(m_ZoneMemberId != Integer.MIN_VALUE) {
			    htWhereClause.put(  getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
		    } else {
		    	throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
		    }
		    if(m_FabricWwn != DBConstants.INVALID_STRING_VALUE) {
			    htWhereClause.put(  getColumnInfo("FABRIC_WWN"),m_FabricWwn);
		    } else {
		    	throw new SQLException("ERROR: key FABRIC_WWN not found");
		    }
		    // The SET list holds the row id, instance id and creation class id, each only if set.
		    // If none of them is set the map is empty, and performUpdate gets no columns to
		    // change.
		    setNonKeyValues(htColsAndValues);
			if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE_MEMBER", con, htColsAndValues,htWhereClause);
		}
	/**
	 * updates the record identified by the primary key columns in htinput
	 * with the values in htinput
	 * 
	 * @param con - a database connection
	 * 
	 * 
	 *
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput)
			throws SQLException
		{
			if ((con==null) || (htinput==null)) {	
				throw new SQLException("ERROR invalid input");
			}else{
				// Reuses the inherited htWhereClause, so this instance's stored where clause is
				// replaced by the keys taken from htinput.
				htWhereClause.clear();
				if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
					htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			    }
				if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) != null) {
					htWhereClause.put(  getColumnInfo("CIM_NAMESPACE_ID"),htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
			    } else {
			    	throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
			    }
			    if(htinput.get(getColumnInfo("ZONE_MEMBER_ID")) != null) {
					htWhereClause.put(  getColumnInfo("ZONE_MEMBER_ID"),htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
			    } else {
			    	throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
			    }
			    if(htinput.get(getColumnInfo("FABRIC_WWN")) != null) {
					htWhereClause.put(  getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
			    } else {
			    	throw new SQLException(" ERROR: key FABRIC_WWN not found");
			    }
				if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
				// htinput is passed whole as the SET list, so the key columns are also written
				// with their current values alongside the other columns.
				return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE_MEMBER", con, htinput,htWhereClause);
			}
		}
	/**
	 * deletes the attributes from the database where the primary
	 * key = that of this object
	 * @param con DBConnection
	 * @throws SQLException
	 * 
	 *
	 */
	@Override
	public int delete(DBConnection con)
		throws SQLException
	{
		// Resolving the creation class name has no effect on the delete, because only the three
		// key columns go into the WHERE clause.
		htWhereClause.clear();
		if(m_CreationClassNameId_str!=null){
			m_CreationClassNameId=Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		
		if(m_CimNamespaceId != Integer.MIN_VALUE) {
		    htWhereClause.put(  getColumnInfo("CIM_NAMESPACE_ID"),String.valueOf(m_CimNamespaceId));
	    } else {
	    	throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
	    }
	    if(m_ZoneMemberId != Integer.MIN_VALUE) {
		    htWhereClause.put(  getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
	    } else {
	    	throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
	    }
	    if(m_FabricWwn != DBConstants.INVALID_STRING_VALUE) {
		    htWhereClause.put(  getColumnInfo("FABRIC_WWN"),m_FabricWwn);
	    } else {
	    	throw new SQLException("ERROR: key FABRIC_WWN not found");
	    }
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE_MEMBER", con, htWhereClause);
	}
	/**
	 * deletes the record from the database where the primary
	 * key = the key columns given in htinput
	 * @param con DBConnection
	 * @param htinput
	 * @throws SQLException
	 * 
	 *
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput)
		throws SQLException
	{
		if ((con==null) || (htinput==null)) {	
			throw new SQLException("ERROR invalid input");
		}else{
			// The creation class conversion still changes the caller's table, even though only the
			// key columns are used to pick the row to delete.
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		    }
			if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) != null) {
				htWhereClause.put(  getColumnInfo("CIM_NAMESPACE_ID"),htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
		    } else {
		    	throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
		    }
		    if(htinput.get(getColumnInfo("ZONE_MEMBER_ID")) != null) {
				htWhereClause.put(  getColumnInfo("ZONE_MEMBER_ID"),htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
		    } else {
		    	throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
		    }
		    if(htinput.get(getColumnInfo("FABRIC_WWN")) != null) {
				htWhereClause.put(  getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
		    } else {
		    	throw new SQLException(" ERROR: key FABRIC_WWN not found");
		    }
			if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE_MEMBER", con, htWhereClause);
		}
	}
	
	/**
	 * retrieves the record for primary key = that of this object
	 * and sets the fields for this object. If the primary keys are set, then
	 * this method can be used before updation to get the existing values
	 * @param con DBConnection
	 * @return true if the retrieval succeeded, false otherwise
	 * @throws SQLException
	 * 
	 *
	 */
	@Override
	public boolean retrieve(DBConnection con)
		throws SQLException
	{
		// Rebuilds the WHERE clause from this object's key fields, so those keys must be set
		// before calling; the other fields are overwritten when a row is found.
		htWhereClause.clear();
		if(m_CreationClassNameId_str!=null){
			m_CreationClassNameId=Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		
		if(m_CimNamespaceId != Integer.MIN_VALUE) {
		    htWhereClause.put(  getColumnInfo("CIM_NAMESPACE_ID"),String.valueOf(m_CimNamespaceId));
	    } else {
	    	throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
	    }
	    if(m_ZoneMemberId != Integer.MIN_VALUE) {
		    htWhereClause.put(  getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
	    } else {
	    	throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
	    }
	    if(m_FabricWwn != DBConstants.INVALID_STRING_VALUE) {
		    htWhereClause.put(  getColumnInfo("FABRIC_WWN"),m_FabricWwn);
	    } else {
	    	throw new SQLException("ERROR: key FABRIC_WWN not found");
	    }
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs=null;
		boolean res=false;
			// Only the first matching row is used. When no row matches, the fields stay as they
			// were and the method returns false.
			try{
				DBrs=DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZONE_MEMBER", con, htWhereClause, null);
				if(DBrs.next())
				{
					setFields(con,DBrs);
					res=true;
				}
			}finally{
			// Closes the statement whether or not a row was read or setFields threw; DBrs is null
			// only if performRetrieve itself failed.
			if(DBrs!=null) DBrs.getStatement().close();
			}
		return res;	
	}
	/**
	 * retrieves the record whose primary key columns match those in htinput
	 * @param con DBConnection
	 * @param htinput
	 * @return the matching object, or null if none was found
	 * @throws SQLException
	 * 
	 *
	 */
	public static CimkeyZoneMember retrieve(DBConnection con, Hashtable htinput )
		throws SQLException
	{
		if ((con==null) || (htinput==null)) {	
			throw new SQLException("ERROR invalid input");
		}else{
			// Static, so it builds a local where clause instead of using the inherited instance
			// field.
			Hashtable htWhereClause=new Hashtable();
			CimkeyZoneMember el=null;
			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		    }
			if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) != null) {
				htWhereClause.put(  getColumnInfo("CIM_NAMESPACE_ID"),htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
		    } else {
		    	throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
		    }
		    if(htinput.get(getColumnInfo("ZONE_MEMBER_ID")) != null) {
				htWhereClause.put(  getColumnInfo("ZONE_MEMBER_ID"),htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
		    } else {
		    	throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
		    }
		    if(htinput.get(getColumnInfo("FABRIC_WWN")) != null) {
				htWhereClause.put(  getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
		    } else {
		    	throw new SQLException(" ERROR: key FABRIC_WWN not found");
		    }
			if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs=null;
				try{
					DBrs=DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZONE_MEMBER", con, htWhereClause, null);
					// A new object is created only when a row exists, so a caller gets either a
					// fully populated object or null.
					if(DBrs.next())
					{
						el=new CimkeyZoneMember();
						el.setFields(con,DBrs);
					}
				}finally{
				if(DBrs!=null) DBrs.getStatement().close();
				}
			return el;
		}			

	}
	/**
	 * Updates the table according to htWhereClause
	 * with the values in htinput
	 * 
	 * @param con
	 * @param htinput
	 * @param htWhereClause
	 * @throws SQLException
	 * 
	 *
	 */
	public static int update(
			DBConnection con, 
			Hashtable htinput, 
			Hashtable htWhereClause)
			throws SQLException
		{
			// Unlike the instance overloads, no key columns are required here: the caller's where
			// clause can name any columns, and every row it matches is updated.
			if ((con==null) || (htinput==null) || (htWhereClause==null)) {	
				throw new SQLException("ERROR invalid input");
			}else{
				if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
					htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			    }
				// The where clause is converted too, so a caller can filter by creation class
				// name; for example, a name maps to its id before the condition is built.
				if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
						htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
				}
				return DBQueryAssistant.performUpdate(
					"T_RES_CIMKEY_ZONE_MEMBER",
					con,
					htinput,
					htWhereClause
				);
			}
		}

	/**
	 * deletes the records matching htWhereClause and returns
	 * the number of records affected
	 * @param con
	 * @param htWhereClause
	 * @throws SQLException
	 * 
	 *
	 */
	public static int deletes(
			DBConnection con, 
			Hashtable htWhereClause)
			throws SQLException
		{
			// Deletes every row matching htWhereClause; like the static update, it does not
			// require the key columns.
			if ((con==null) || (htWhereClause==null)) {
				throw new SQLException("ERROR invalid input");
			}else{
				if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
						htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
				}
				return DBQueryAssistant.performDelete(
					"T_RES_CIMKEY_ZONE_MEMBER", 
					con,
					htWhereClause
				);
			}
		}



	/**
	 * Fills every column field from the current row of DBrs. It is shared by the cursor and both
	 * retrieve methods, and it must run with the cursor already positioned on a row.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
		{
		setCimkeyZoneMemberId( DBrs.getInt("CIMKEY_ZONE_MEMBER_ID") );
		setCimNamespaceId( DBrs.getInt("CIM_NAMESPACE_ID") );
		setZoneMemberId( DBrs.getInt("ZONE_MEMBER_ID") );
		setFabricWwn( DBrs.getString("FABRIC_WWN") );
		setInstanceId( DBrs.getString("INSTANCE_ID") );
		setCreationClassNameId( DBrs.getShort("CREATION_CLASS_NAME_ID") );
		// Runs after the numeric id is set, since the name is looked up from that id. Because the
		// name is then non-null, a later instance update or delete resolves it back to an id
		// before use.
		setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
		}
}
