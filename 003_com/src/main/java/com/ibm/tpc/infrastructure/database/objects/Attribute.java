package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAttributeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Main class representing the database table T_RES_ATTRIBUTE.
 *  The primary key of this table is T_RES_ATTRIBUTE_ID.
 */

public class Attribute extends TResAttributeTable {
    
    /**
     * Cursor for performing operation on results returned from queries.
     */
    public static class AttributeCursor extends DBCursor {
        /**
         * This single instance is overwritten on every getAttributes call. Copy its values before
         * moving the cursor if they must be kept.
         */
        private Attribute element = new Attribute();
        /**
         * Stored so each row object can be filled using the cursor's own connection.
         */
        private DBConnection con;
        /** 
         * Creates a new read only cursor which will return the results as objects. This cursor will also allow users to
         * access the exact information requested in a query.
         *
         * @param con valid database connection must be specified.
      	 * @param htWhereClause the Hashtable corresponded to the WHERE clause of SQL.
         * @param columns the columns to return only the columns in this vector. If null or if the
         * vector is empty, then all the columns in that table/view will be returned.
         *
         * @exception SQLException if the cursor can not be created or if atleast the DBConnection
         * object and table name is not specified..
         */
        public AttributeCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException {
            // The table name is fixed, so this cursor reads only T_RES_ATTRIBUTE rows.
            super("T_RES_ATTRIBUTE",con,htWhereClause,columns);
			this.con=con;
            
        }

        /**
         * Returns the object representing the the current cursor position in result set.
         *
         * @return Attribute the
         *
         * @exception SQLException if there is any error.
         */
        public Attribute getObject() throws SQLException {
            Attribute el=null;
            if(DBrs!=null) {
                // A new object per row, so it stays valid after the cursor advances, unlike
                // getAttributes.
                el=new Attribute();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Returns the Attribute which returns the Attribute object corresponding to the 
         * current position in cursor.
         *
         * @return Attribute  object.
         *
         * @exception SQLException if there is any error.
         */
        public Attribute getAttributes() throws SQLException {
            // Returns null when no result set is open, rather than throwing.
            if(DBrs!=null) {
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }
        
    }
    
    /** 
     * Returns a new read only cursor for performing operations on the corresponding Object.
     *
     * @param con valid database connection must be specified.
  	 * @param htWhereClause the Hashtable corresponded to the WHERE clause of SQL.
     * @param columns the columns to return only the columns in this vector. If null or if the
     * vector is empty, then all the columns in that table/view will be returned.
     *
     * @exception SQLException if the cursor can not be created or if atleast the DBConnection
     * object and table name is not specified..
     */
    public static AttributeCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns)throws SQLException {
        // The returned cursor is owned by the caller, who must close it.
        return new AttributeCursor(con,htWhereClause,columns);
    }
        

    /////////////////////////////////////////////////////////////////////
    //
    // CONSTRUCTOR(s) for Attribute class
    //
    /////////////////////////////////////////////////////////////////////

    /**
     * Constructs and initializes a new <code>Attribute</code> . 
     * Urgent: MUST be used when initializing an object to make sure that all flags are initialized properly!
     */

    public Attribute() {
		super();
        // clear() sets every field to its "unset" sentinel. The key and non-key checks below
        // depend on those sentinels.
        clear();
    }

    /**
     * Constructs and initializes a new <code>Attribute</code> .
     * Urgent: MAY be used ONLY when inserting a row specifying all the necessary fields.
     *
     * @param ResourceId the corresponding <code>m_ResourceId</code> for this object.
     * @param ResourceType the corresponding <code>m_ResourceType</code> for this object.
     * @param AttributeId the corresponding <code>m_AttributeId</code> for this object.
     * @param AttributeType the corresponding <code>m_AttributeType</code> for this object.
     * @param Exclude the corresponding <code>m_Exclude</code> for this object.
     * @param Snapshotted the corresponding <code>m_Snapshotted</code> for this object.
     * @param TpcServerId the corresponding <code>m_TpcServerId</code> for this object.
     * @param TResAttributeId the corresponding <code>m_TResAttributeId</code> for this object.
     */

    public Attribute(int ResourceId,short ResourceType,int AttributeId,short AttributeType,
                 	 String Exclude,short Snapshotted,int TpcServerId,int TResAttributeId) {
        
        super();
        // A value passed in that equals a sentinel (Integer.MIN_VALUE, or -32768 for shorts) is
        // later treated as unset.
        clear();
        m_ResourceId=ResourceId;
        m_ResourceType=ResourceType;
        m_AttributeId=AttributeId;
        m_AttributeType=AttributeType;
        m_Exclude=Exclude;
        m_Snapshotted=Snapshotted;
        m_TpcServerId=TpcServerId;
        m_TResAttributeId=TResAttributeId;
    }

    //////////////////////////////////////////////////////////////////////
    //
    // public method(s) implemented for Attribute
    //
    //////////////////////////////////////////////////////////////////////

    /**
     * Sets values explicitly set by the user in the Hashtable.
     *
     * @param htColsAndValues the Hashtable to be used to insert data in the DB.
     */

    private void setNonKeyValues(Hashtable htColsAndValues) {
        // The key T_RES_ATTRIBUTE_ID is never placed in this map, so inserts and updates built
        // from it send only non-key columns.
        if(m_ResourceId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RESOURCE_ID"),String.valueOf(m_ResourceId));
        }
        
        // -32768 equals Short.MIN_VALUE and serves as the "unset" sentinel for the short fields.
        if(m_ResourceType!=-32768) {
            htColsAndValues.put(getColumnInfo("RESOURCE_TYPE"),String.valueOf(m_ResourceType));
        }
        
        if(m_AttributeId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ATTRIBUTE_ID"),String.valueOf(m_AttributeId));
        }
        
        if(m_AttributeType!=-32768) {
            htColsAndValues.put(getColumnInfo("ATTRIBUTE_TYPE"),String.valueOf(m_AttributeType));
        }
        
        // A reference comparison: only the exact sentinel string instance is skipped, and any
        // other string is sent.
        if(m_Exclude!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("EXCLUDE"),m_Exclude);
        }
        
        if(m_Snapshotted!=-32768) {
            htColsAndValues.put(getColumnInfo("SNAPSHOTTED"),String.valueOf(m_Snapshotted));
        }
        
        if(m_TpcServerId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TPC_SERVER_ID"),String.valueOf(m_TpcServerId));
        }
    }

    /**
     * Method to insert a new row using the object.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public boolean insert(DBConnection con)throws SQLException {
        // The shared map is cleared so columns from an earlier call on this object are not sent
        // again.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        // The key column is not included, because setNonKeyValues never adds it.
        return(DBQueryAssistant
               .performInsert("T_RES_ATTRIBUTE",con,htColsAndValues));
    }

    /**
     * Inserts a new Object in DB with the value as specified in the Hashtable.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     * @param htinput the Hashtable to be used to insert data in the database.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
        // Only null inputs are rejected. The map's contents, including any key, are passed through
        // unchanged.
        if(con==null ||htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
        return(DBQueryAssistant.performInsert("T_RES_ATTRIBUTE",con,htinput));
    }

    /**
     * Method to update a row queried from table.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public int update(DBConnection con)throws SQLException {
        int numRows=0;
        htColsAndValues.clear();
        htWhereClause.clear();
        // The key must be set before anything is written. Otherwise the UPDATE would have no row
        // to target.
        if(m_TResAttributeId==Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key T_RES_ATTRIBUTE_ID not found");
        }
        // The key goes only into the WHERE map, so the key value itself is never updated.
        htWhereClause.put(getColumnInfo("T_RES_ATTRIBUTE_ID"),String.valueOf(m_TResAttributeId));
        setNonKeyValues(htColsAndValues);
        // The key was just added, so this check cannot fail here.
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                   +"specified for this table");
        }
        numRows=DBQueryAssistant.performUpdate("T_RES_ATTRIBUTE",con,htColsAndValues,htWhereClause);
        return numRows;
    }

    /**
     * Updates the database for the Attribute with the values specified 
     * in the Hashtable passed. Only the non primary keys should be specified in the Hashtable
     * as values which need to be updated.
     * Users are not required to call the retrieve method explicitly if using this method.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     * @param htinput the Hashtable to be used to update data in the database.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public int update(DBConnection con,Hashtable htinput) throws SQLException {
        if(con==null ||htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        // The key is looked up by its column-info object, so the caller must use
        // getColumnInfo("T_RES_ATTRIBUTE_ID") as the map key.
        if(htinput.get(getColumnInfo("T_RES_ATTRIBUTE_ID"))==null) {
            throw new SQLException(" ERROR: key T_RES_ATTRIBUTE_ID not found");
        }
        // The key stays in htinput too, so it also appears in the SET columns passed to
        // performUpdate.
        htWhereClause.put(getColumnInfo("T_RES_ATTRIBUTE_ID"),htinput.get(getColumnInfo("T_RES_ATTRIBUTE_ID")));
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                    +"specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_ATTRIBUTE",con,htinput,htWhereClause);
    }
    
    /**
     * Method to delete row from table.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public int delete(DBConnection con)throws SQLException {
        int numRows=0;
        htWhereClause.clear();
        // Refuses to delete without a key, which would otherwise remove every row.
        if(m_TResAttributeId==Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key T_RES_ATTRIBUTE_ID not found");
        }
        // The key is sent as its decimal string, e.g. 42 becomes "42".
        htWhereClause.put(getColumnInfo("T_RES_ATTRIBUTE_ID"),String.valueOf(m_TResAttributeId));
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                   +"specified for this table");
        }
        numRows=DBQueryAssistant.performDelete("T_RES_ATTRIBUTE",con,htWhereClause);
        return numRows;
    }

    /**
     * Deletes corresponding entries in the database.
     * User has to specify all the primary keys of this class in the Hashtable and
     * all the primary keys must have valid values. Users are not required to call 
     * the retrieve method explicitly if using this method.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     * @param htinput the Hashtable to be used to query for the values.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public int delete(DBConnection con,Hashtable htinput) throws SQLException {
        if(con==null ||htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        // Deletion needs the key in htinput. Any other entries in htinput are ignored.
        if(htinput.get(getColumnInfo("T_RES_ATTRIBUTE_ID"))==null) {
            throw new SQLException(" ERROR: key T_RES_ATTRIBUTE_ID not found");
        }
        htWhereClause.put(getColumnInfo("T_RES_ATTRIBUTE_ID"),htinput.get(getColumnInfo("T_RES_ATTRIBUTE_ID")));
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                    +"specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_ATTRIBUTE",con,htWhereClause);
    }
    
    /**
     * Method to return all the information for a given row in Attribute.
     * All primary keys of the object must have a valid values.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     *
     * @exception SQLException if there is any error.
     * @returns boolean true if the results were found else false.
     */
    @Override
    public boolean retrieve(DBConnection con)throws SQLException {
        htWhereClause.clear();
        // The key must be set so that at most one row is matched.
        if(m_TResAttributeId==Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key T_RES_ATTRIBUTE_ID not found");
        }
        htWhereClause.put(getColumnInfo("T_RES_ATTRIBUTE_ID"),String.valueOf(m_TResAttributeId));
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                   +"specified for this table");
        }
        DBResultSet DBrs=null;
        boolean res=false;
        try {
            DBrs=DBQueryAssistant.performRetrieve("T_RES_ATTRIBUTE",con,htWhereClause,null);
            // Only the first row is used. If none match, the fields are left as they were and
            // false is returned.
            if(DBrs.next()) {
                setFields(con,DBrs);
                res=true;
            }
        } finally {
            if(DBrs!=null) {
                DBrs.getStatement().close();
            }
        }   
        return res;
    }

    /**
     * Queries the corresponding table for entries and returns an object corresponding to that 
     * entry representing this table. 
     * User has to specify all the primary keys of this class in the Hashtable and
     * all the primary keys must have valid values. Users are not required to call 
     * the retrieve method of object explicitly if using this method.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     * @param htinput the Hashtable to be used to query for the values.
     *
     * @exception SQLException if there is any error.
     * @return the retrieved <code>Attribute</code> object.
     */
    public static Attribute retrieve(DBConnection con,Hashtable htinput) throws SQLException {
        if(con==null ||htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
        // This method is static, so it uses a local WHERE map instead of an instance's shared one.
        Hashtable htWhereClause= new Hashtable();
        Attribute el=null;
        // Returns null when no row matches, but throws when the key is missing from htinput.
        if(htinput.get(getColumnInfo("T_RES_ATTRIBUTE_ID"))==null) {
            throw new SQLException(" ERROR: key T_RES_ATTRIBUTE_ID not found");
        }
        htWhereClause.put(getColumnInfo("T_RES_ATTRIBUTE_ID"),
                          htinput.get(getColumnInfo("T_RES_ATTRIBUTE_ID")));
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                   +"specified for this table");
        }
        DBResultSet DBrs=null;
        try {
            DBrs=DBQueryAssistant.performRetrieve("T_RES_ATTRIBUTE",con,htWhereClause,null);
            if(DBrs.next()) {
                el=new Attribute();
                el.setFields(con,DBrs);
            }
        } finally {
            if(DBrs!=null) {
                DBrs.getStatement().close();
            }
        }   
        return el;
    }
        
     /**
      * Updates the database for the Attribute with the values specified 
      * in the Hashtable passed. The primary key should be specified in the Hashtable
      * as the where clause.
      * Users are not required to call the retrieve method explicitly if using this method.
      *
      * @param con the valid DBConnection that needs to be used for the operation.
      * @param htWhereClause the Hashtable to be used for the where clause condition
      * @param htinput the Hashtable to be used to update data in the database.
      *
      * @exception SQLException if there is any error.
      */
     public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException {
         // No key check is made. Whatever is in htWhereClause, even an empty map, becomes the
         // condition.
         if(con==null ||htinput==null || htWhereClause==null) {
             throw new SQLException("ERROR invalid input");
         }
         return DBQueryAssistant.performUpdate("T_RES_ATTRIBUTE",con,htinput,htWhereClause);
     }

     /**
      * Deletes corresponding entries in the database.
      * table. 
      * User has to specify the primary key of this class in the Hashtable and 
      * no checks are made to see if this key has a valid value or not.
      *
      * @param con the valid DBConnection that needs to be used for the operation.
      * @param htWhereClause the Hashtable to be used for the where clause condition
      *
      * @exception SQLException if there is any error.
      */
     public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
         // The conditions are used exactly as given. An empty map is not rejected here.
         if(con==null || htWhereClause==null) {
             throw new SQLException("ERROR invalid input");
         }
         return DBQueryAssistant.performDelete("T_RES_ATTRIBUTE",con,htWhereClause);
     }

    /**
     * Sets the corresponding variables using the values obtained from the result set.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     * @param DBrs DBResultSet to retrieve values.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    protected void setFields(DBConnection con,DBResultSet DBrs)throws SQLException {
        // All eight columns, including the key, are read by name, so the result set must contain
        // each of them.
        setResourceId(DBrs.getInt("RESOURCE_ID"));
        setResourceType(DBrs.getShort("RESOURCE_TYPE"));
        setAttributeId(DBrs.getInt("ATTRIBUTE_ID"));
        setAttributeType(DBrs.getShort("ATTRIBUTE_TYPE"));
        setExclude(DBrs.getString("EXCLUDE"));
        setSnapshotted(DBrs.getShort("SNAPSHOTTED"));
        setTpcServerId(DBrs.getInt("TPC_SERVER_ID"));
        setTResAttributeId(DBrs.getInt("T_RES_ATTRIBUTE_ID"));
        
    }
}
