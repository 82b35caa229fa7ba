package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZone2memberTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * CimkeyZone2member table object class.
 *
 */
public class CimkeyZone2member extends TResCimkeyZone2memberTable {

    /**
     * This name string is the readable form of CreationClassNameId. When it is non-null, insert,
     * update, delete and retrieve resolve it to the numeric id.
     */
    private String m_CreationClassNameId_str;

    /**
     * User-convenient setter for CreationClassNameId.
     * 
     * @param el CreationClassNameId to set
     */
    public void setCreationClassName(String el) {
        this.m_CreationClassNameId_str = el;
    }

    /**
     * User-convenient getter for CreationClassNameId.
     * 
     * @return CreationClassNameId
     */
    public String getCreationClassName() {
        return this.m_CreationClassNameId_str;
    }

    /**
     * DBCursor CimkeyZone2member which adds normalization
     * for CimkeyZone2member values.
     *
     */
    public static class CimkeyZone2memberCursor extends DBCursor {

        /**
         * This single instance is shared by every getAttributes call on this cursor.
         */
        private CimkeyZone2member element= new CimkeyZone2member();
        /**
         * The connection is kept so that each row read can look up its class name from the id.
         */
        private DBConnection con;
        
        /**
         * Normalize htWhereClause key/value pairs.
         *
         * @param con Given DB connection
         * @param htWhereClause Given key/value pairs
         * @return Hashtable with normalized key/value pairs
         * @throws SQLException
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause)
            throws SQLException {
            
            // A null where clause is passed through unchanged as null.
            if (htWhereClause == null)
                return null;
            
            if (htWhereClause.get(TResCimkeyZone2memberTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                
                // The caller's Hashtable is changed in place: the class name string under
                // CREATION_CLASS_NAME_ID is replaced by the string form of its numeric id, because
                // the table stores the id.
                htWhereClause.put(TResCimkeyZone2memberTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                                  String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                                   (String)htWhereClause.get(TResCimkeyZone2memberTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }

            return htWhereClause;
        }

        /**
         * DBCursor for CimkeyZone2member
         * 
         *
         * @param con :Given DB connection
         * @param htWhereClause :key/value pairs for SQL statement
         * @param columns :Name of columns to be selected
         * @exception SQLException
         */
        public CimkeyZone2memberCursor(DBConnection con,
                                       Hashtable htWhereClause,
                                       Vector columns) throws SQLException {
            
            // The where clause is normalized before it reaches the DBCursor constructor, so the
            // class name has already become its id when the cursor receives it.
            super("T_RES_CIMKEY_ZONE2MEMBER",
                  con,
                  normalize(con, htWhereClause),
                  columns);
            
            this.con= con;
        }
    
        /**
         * Fetches next CimkeyZone2member attributes, see call of next()
         *
         * @return CimkeyZone2member Value object reference
         * @exception SQLException
         */
        public CimkeyZone2member getObject() throws SQLException {
            
            CimkeyZone2member el= null;
            // DBrs null means there is no current row, and null is returned.
            if (DBrs != null) {

                // Each call builds a new instance, so objects returned for earlier rows stay
                // unchanged as the cursor moves on.
                el= new CimkeyZone2member();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Update current CimkeyZone2member attributes, see call of next()
         *
         * @return CimkeyZone2member Self reference
         * @exception SQLException
         */
        public CimkeyZone2member getAttributes() throws SQLException {
            
            if (DBrs != null) {

                // This reuses the one element held by the cursor, so every call overwrites the
                // object returned by the previous call. Use getObject when earlier rows must be
                // kept.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Returns CimkeyZone2memberCursor using given DB connection and
     * key/value pairs for SQL statement and selected columns.
     *
     * @param con :Given DB connection
     * @param htWhereClause :key/value pairs for SQL statement
     * @param columns :Name of columns to be selected
     * @return CimkeyZone2memberCursor
     * @exception SQLException
     */
    public static CimkeyZone2memberCursor getCursor(DBConnection con,
                                                    Hashtable htWhereClause,
                                                    Vector columns) throws SQLException {
        // The where clause is normalized in place by the cursor, so the caller's map holds class
        // name ids after this call.
        return new CimkeyZone2memberCursor(con, htWhereClause, columns);
    }

    /**
     * Standard constructor.
     *
     */
    public CimkeyZone2member() {
        // clear() sets the starting state that the unset checks elsewhere rely on.
        clear();
    }

    /**
     * Parameterized constructor.
     *
     */
    public CimkeyZone2member(int CimkeyZone2memberId, int CimNamespaceId, int CimkeyZoneId,
                             int CimkeyZoneMemberId, short CreationClassNameId) {
        
        // clear() runs first so that any field not covered by the parameters starts in its cleared
        // state.
        clear();
        m_CimkeyZone2memberId= CimkeyZone2memberId;
        m_CimNamespaceId= CimNamespaceId;
        m_CimkeyZoneId= CimkeyZoneId;
        m_CimkeyZoneMemberId= CimkeyZoneMemberId;
        m_CreationClassNameId= CreationClassNameId;
    }
    
    /**
     * Set Non key values on hashtable.
     *
     * @param htColsAndValues Given hashtable
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        
        // Integer.MIN_VALUE and Short.MIN_VALUE mark a field as unset, so unset fields are left
        // out of the map rather than written as that number. The two key columns are never added
        // here, so update can put them in the where clause only.
        if (m_CimkeyZone2memberId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CIMKEY_ZONE2MEMBER_ID"), String.valueOf(m_CimkeyZone2memberId));
        if (m_CimNamespaceId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        if (m_CreationClassNameId != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
    }

    /**
     * <code>insert()</code> inserts CimkeyZone2member objects
     * into DB repository.
     *
     * @param con :Active DB connection
     * @return true if insertion succeeded
     * @exception SQLException
     */
    public boolean insert(DBConnection con) throws SQLException {
        
        // htColsAndValues is an instance field shared across calls, so it is cleared first to drop
        // values left from an earlier operation.
        htColsAndValues.clear();

        // A non-null class name string takes precedence over any numeric CreationClassNameId
        // already set, and it is resolved to its id before the map is built.
        if (m_CreationClassNameId_str != null)
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
    
        // Both key columns must be set, or the insert fails before any database call.
        if (m_CimkeyZoneId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(m_CimkeyZoneId));
        else
            throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");

        if (m_CimkeyZoneMemberId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String.valueOf(m_CimkeyZoneMemberId));
        else
            throw new SQLException("ERROR: key CIMKEY_ZONE_MEMBER_ID not found");

        // Non-key columns are added only if they hold a value other than the unset marker.
        setNonKeyValues(htColsAndValues);
        
        return DBQueryAssistant.performInsert("T_RES_CIMKEY_ZONE2MEMBER", con, htColsAndValues);
    }

    /**
     * <code>insert()</code> inserts CimkeyZone2member objects
     * into DB repository.
     *
     * @param con :Active DB connection
     * @param htinput :Partially completed Hashtable containing required fields for insert.
     *                 example,Hashtable(column name, value)
     * @return true if insertion succeeded
     * @exception SQLException
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        
        if ( con==null || htinput==null ) {
            throw new SQLException("ERROR invalid input");
        }
        
        // As in the cursor, htinput is changed in place, so after this call the caller's map holds
        // the numeric id instead of the class name.
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                         (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        // Both key columns must be present. The remaining columns are optional and are inserted
        // exactly as given.
        if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null) {
            throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
        }
        if (htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")) == null) {
            throw new SQLException(" ERROR: key CIMKEY_ZONE_MEMBER_ID not found");
        }
        
        return DBQueryAssistant.performInsert("T_RES_CIMKEY_ZONE2MEMBER", con, htinput);
    }

    /**
     * Update CimkeyZone2member attributes.
     *
     * @param con :Given DB connection
     * @return int update affected rows
     * @exception SQLException
     */
    public int update(DBConnection con) throws SQLException {
        
        // Both instance maps are cleared, so no column or key from an earlier call leaks into this
        // statement.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_CreationClassNameId_str != null)
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
    
        // The key columns go only into the where clause, which limits the update to the row with
        // this zone and member pair.
        if (m_CimkeyZoneId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(m_CimkeyZoneId));
        else
            throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");

        if (m_CimkeyZoneMemberId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String.valueOf(m_CimkeyZoneMemberId));
        else
            throw new SQLException("ERROR: key CIMKEY_ZONE_MEMBER_ID not found");

        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE2MEMBER", con, htColsAndValues, htWhereClause);
    }

    /**
     * Update CimkeyZone2member attributes.
     *
     * @param con :Given DB connection
     * @param htinput :htinput is the modified Hashtable.
     *                 example,Hashtable(column name, value)
     * @return int update affected rows
     * @exception SQLException
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
       
        if ( con==null || htinput==null ) {
            throw new SQLException("ERROR invalid input");
        }
        
        // htinput is used as the column/value set for the update, so it still contains the key
        // columns and they are written back with the same values.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                         (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        // The key values are copied into the where clause as given, with no conversion.
        if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null) {
            throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_ID")));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")) == null) {
            throw new SQLException(" ERROR: key CIMKEY_ZONE_MEMBER_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")));
        }

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");          
        
        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE2MEMBER", con, htinput, htWhereClause);
    }

    /**
     * Delete this CimkeyZone2member object from DB repository.
     *
     * @param con :Given DB connection
     * @return int delete affected rows
     * @exception SQLException
     */
    public int delete(DBConnection con) throws SQLException {
        
        // The where clause is built only from the two key columns, so at most the row with this
        // zone and member pair is deleted.
        htWhereClause.clear();
 
        if (m_CreationClassNameId_str != null)
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
    
        if (m_CimkeyZoneId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(m_CimkeyZoneId));
        else
            throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");

        if (m_CimkeyZoneMemberId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String.valueOf(m_CimkeyZoneMemberId));
        else
            throw new SQLException("ERROR: key CIMKEY_ZONE_MEMBER_ID not found");
 
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE2MEMBER", con, htWhereClause);
    }

    /**
     * Delete the CimkeyZone2member object with the given keys from DB repository.
     *
     * @param con :Given DB connection
     * @param htinput :Partially completed Hashtable containing required fields for delete.
     *                 example,Hashtable(column name, value)
     * @return int delete affected rows
     * @exception SQLException
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

        if ( con==null || htinput==null ) 
            throw new SQLException("ERROR invalid input");
        
        // Only the key columns from htinput go into the where clause. The other entries are
        // ignored, apart from the in-place class name conversion above.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                         (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null) {
            throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_ID")));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")) == null) {
            throw new SQLException(" ERROR: key CIMKEY_ZONE_MEMBER_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")));
        }
        
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");          
        
        return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE2MEMBER", con, htWhereClause);
    }

    /**
     * Get CimkeyZone2member object from DB repository
     * and set fields for DB.
     *
     * @param con :Active DB connection
     * @return true if a matching row was found
     * @exception SQLException wrong WHERE clause
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        
        htWhereClause.clear();

        // The class name is resolved even though it plays no part in the where clause, so
        // m_CreationClassNameId holds the id before setFields replaces it with the stored value.
        if (m_CreationClassNameId_str != null)
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
    
        if (m_CimkeyZoneId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(m_CimkeyZoneId));
        else
            throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");

        if (m_CimkeyZoneMemberId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String.valueOf(m_CimkeyZoneMemberId));
        else
            throw new SQLException("ERROR: key CIMKEY_ZONE_MEMBER_ID not found");
 
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        DBResultSet DBrs= null;
        boolean res= false;
        try {
            
            DBrs= DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZONE2MEMBER", con, htWhereClause, null);
            // Only the first matching row is read. If no row matches, the object keeps its current
            // field values and false is returned.
            if (DBrs.next() == true) {
                setFields(con, DBrs);
                res= true;
            }
            
        } finally {
            // The statement is closed in finally, so it is released even when next() or setFields
            // throws.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    } 

    /**
     * Get CimkeyZone2member object from DB repository using the key/value pairs in the htinput Hashtable.
     *
     * @param con :Active DB connection.
     * @param htinput :Hashtable(String colName, Object colValue).
     * @return the matching CimkeyZone2member, or null if none was found
     * @exception SQLException wrong WHERE clause
     */
    public static CimkeyZone2member retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        
        if ( con==null || htinput==null ) 
            throw new SQLException("ERROR invalid input");

        // A fresh local map is used because this method is static and cannot touch the instance
        // where clause.
        Hashtable htWhereClause = new Hashtable();
        CimkeyZone2member el= null;
        
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                         (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null) {
            throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_ID")));
        }

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")) == null) {
            throw new SQLException(" ERROR: key CIMKEY_ZONE_MEMBER_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_MEMBER_ID")));
        }

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
 
        DBResultSet DBrs= null;
        try {
            
            DBrs= DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZONE2MEMBER", con, htWhereClause, null);
            // el stays null when no row matches, which is how the caller tells that the key pair
            // was not found.
            if (DBrs.next() == true) {
                
                el= new CimkeyZone2member();
                el.setFields(con, DBrs);
            }
            
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    } 

    /**
     * Update CimkeyZone2member attributes using the key/value pairs in the htWhereClause Hashtable.
     *
     * @param con :Active DB connection
     * @param htinput :Hashtable(String colName, Object colValue).
     * @param htWhereClause :Hashtable(String colName, Object colValue).
     * @return int update affected rows
     * @exception SQLException
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        
        if ( con==null || htinput==null || htWhereClause==null ) 
            throw new SQLException("ERROR invalid input");

        // The class name is converted in both maps, so a name can be used both as a new value and
        // as a filter. Both caller maps are changed in place.
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                         (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                              String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                               (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        
        // No key columns are required here; whatever pairs htWhereClause holds become the filter
        // for the update, and every matching row is updated.
        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE2MEMBER", con, htinput, htWhereClause);
    }

    /**
     * <code>deletes()</code> Deletes all CimkeyZone2member objects
     * from DB repository using the key/value pairs in the htWhereClause Hashtable.
     *
     * @param con :Given DB connection
     * @param htWhereClause :Hashtable(String colName, Object colValue).
     * @return int delete affected rows
     * @exception SQLException
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        
        if ( con==null || htWhereClause==null ) 
            throw new SQLException("ERROR invalid input");

        // No key columns are required here; every row that matches the given pairs is deleted.
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                         (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        // The returned count covers every deleted row and can be more than one.
        return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE2MEMBER", con, htWhereClause);
    }

    /**
     * Set fields for DBResultSet row.
     *
     * @param con :Given DB connection
     * @param DBrs :DBResultSet positioned on the row to read
     * @exception SQLException
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        
        setCimkeyZone2memberId(DBrs.getInt("CIMKEY_ZONE2MEMBER_ID"));
        setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
        setCimkeyZoneId(DBrs.getInt("CIMKEY_ZONE_ID"));
        setCimkeyZoneMemberId(DBrs.getInt("CIMKEY_ZONE_MEMBER_ID"));
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        // This must stay after setCreationClassNameId, because the name lookup reads
        // m_CreationClassNameId, which the line above has just set from the row.
        setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
    }
}
