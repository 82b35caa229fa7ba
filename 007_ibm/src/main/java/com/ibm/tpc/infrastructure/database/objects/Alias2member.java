/*
 * Maps rows of T_RES_ALIAS2MEMBER to objects and runs insert, update, delete and retrieve against
 * that table through DBQueryAssistant. ALIAS_ID and ZONE_MEMBER_ID act as the key: each key-based
 * method checks that both are present and puts them in the where clause, and ALIAS2MEMBER_ID is
 * the only other column written. The instance methods take the key from the object's fields,
 * treating Integer.MIN_VALUE as unset, and refill the inherited htColsAndValues and htWhereClause
 * maps on every call. The Hashtable overloads take the same columns from a caller's map instead.
 * Reads fill an object through setFields, either once via retrieve or row by row through the
 * nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Alias2member extends TResAlias2memberTable {
    
    /**
     * Passes the table name, where clause and column list to DBCursor and turns the cursor's
     * current row into an Alias2member.
     */
    public static class Alias2memberCursor extends DBCursor {
        
        /**
         * One instance that getAttributes overwrites for every row, so reading a row does not
         * allocate.
         */
        private Alias2member element=new Alias2member();
        /**
         * Kept only so that it can be handed to setFields for each row.
         */
        private DBConnection con;
    
        public Alias2memberCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) 
            throws SQLException {
        
            super("T_RES_ALIAS2MEMBER", con, htWhereClause, columns);
            this.con = con;
        }
    
        /**
         * Builds a fresh object for each call, so a caller can keep the results from several rows;
         * returns null when the cursor has no result set.
         */
        public Alias2member getObject() throws SQLException {
        
            Alias2member el = null;
            if (DBrs != null) {
                el = new Alias2member();
                el.setFields(con,DBrs);
            }
            return el;
        }
    
        /**
         * Refills the shared element, so a reference kept from an earlier row changes on the next
         * call; use getObject when rows must be kept.
         */
        public Alias2member getAttributes() throws SQLException {
        
            if (DBrs != null) {
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }
        
    }
    
    public static Alias2memberCursor getCursor(DBConnection con,
                                    Hashtable<ColumnInfo,Object> htWhereClause,
                                    Vector<String> columns) 
    throws SQLException {
    
        return (new Alias2memberCursor(con,htWhereClause,columns));
    
    }
    
    public Alias2member(){
        clear();
    }
    
    /**
     * The ids are set after clear(), so an id passed as Integer.MIN_VALUE still counts as unset
     * and makes the key methods throw.
     */
    public Alias2member(int Alias2memberId, int AliasId, int ZoneMemberId){
        clear();
        m_Alias2memberId = Alias2memberId;
        m_AliasId = AliasId;
        m_ZoneMemberId = ZoneMemberId;
    }
    
    /**
     * Adds ALIAS2MEMBER_ID as a string only when it is set, for example 42 becomes "42"; an unset
     * id adds nothing, so that column is left out of the statement.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues) {
        
        if (m_Alias2memberId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ALIAS2MEMBER_ID"),String.valueOf(m_Alias2memberId));
        }
    }
    
    @Override
    public boolean insert(DBConnection con) throws SQLException{
        
        // The map is an inherited field reused by every call, so it is cleared first to keep
        // columns from an earlier call out of this insert.
        htColsAndValues.clear();
        
        if (m_AliasId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ALIAS_ID not found");
        }
        htColsAndValues.put(getColumnInfo("ALIAS_ID"),String.valueOf(m_AliasId));
        
        if (m_ZoneMemberId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
        }
        htColsAndValues.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
        
        // Runs after both key checks, so a missing key throws before any value reaches the
        // database.
        setNonKeyValues(htColsAndValues);
        
        return DBQueryAssistant.performInsert("T_RES_ALIAS2MEMBER",con,htColsAndValues);
    }
    
    /**
     * Only checks that both key columns are in the map; the map is passed on unchanged, so every
     * other column in it is inserted as well.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
        
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        if (htinput.get(getColumnInfo("ALIAS_ID")) == null) {
            throw new SQLException(" ERROR: key ALIAS_ID not found");
        }
        
        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null) {
            throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
        }
        
        return DBQueryAssistant.performInsert("T_RES_ALIAS2MEMBER",con,htinput);
    }
    
    @Override
    public int update(DBConnection con) throws SQLException{
        
        htColsAndValues.clear();
        htWhereClause.clear();
        
        if (m_AliasId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ALIAS_ID not found");
        }
        // With m_AliasId 7 and m_ZoneMemberId 12, the where clause becomes ALIAS_ID "7" and
        // ZONE_MEMBER_ID "12".
        htWhereClause.put(getColumnInfo("ALIAS_ID"),String.valueOf(m_AliasId));
        
        if (m_ZoneMemberId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
        }
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
        
        // The key columns go only into the where clause, so this update can change ALIAS2MEMBER_ID
        // but never the key of the row.
        setNonKeyValues(htColsAndValues);
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performUpdate("T_RES_ALIAS2MEMBER",con, htColsAndValues, htWhereClause);
    }
    
    @Override
    public int update(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException{
        
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("ALIAS_ID")) == null) {
            throw new SQLException(" ERROR: key ALIAS_ID not found");
        }
        htWhereClause.put(getColumnInfo("ALIAS_ID"),htinput.get(getColumnInfo("ALIAS_ID")));
        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null) {
            throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
        }
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_ALIAS2MEMBER",con,htinput, htWhereClause);
    }
    
    @Override
    public int delete(DBConnection con) throws SQLException{
        
        htWhereClause.clear();
        
        if (m_AliasId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ALIAS_ID not found");
        }
        htWhereClause.put(getColumnInfo("ALIAS_ID"),String.valueOf(m_AliasId));
        
        if (m_ZoneMemberId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
        }
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete("T_RES_ALIAS2MEMBER",con,htWhereClause);
    }
    
    /**
     * Only the two key entries of htinput are used; any other entries in the map are ignored.
     */
    @Override
    public int delete(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException{
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("ALIAS_ID")) == null) {
            throw new SQLException(" ERROR: key ALIAS_ID not found");
        }
        htWhereClause.put(getColumnInfo("ALIAS_ID"),htinput.get(getColumnInfo("ALIAS_ID")));
        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null) {
            throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
        }
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_ALIAS2MEMBER",con,htWhereClause);
    }
    
    /**
     * Loads the first matching row into this object and returns true; with no match it returns
     * false and leaves the fields as they were.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException{
        
        htWhereClause.clear();
        
        if (m_AliasId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ALIAS_ID not found");
        }
        htWhereClause.put(getColumnInfo("ALIAS_ID"),String.valueOf(m_AliasId));
        
        if (m_ZoneMemberId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
        }
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        // Declared outside the try so that the finally block can close the statement even when
        // reading the row throws.
        DBResultSet DBrs = null;
        boolean res=false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS2MEMBER", con,htWhereClause, null);
        
            if (DBrs.next()){
                setFields(con,DBrs);
                res=true;
            }
        }finally {
            if (DBrs != null) {
                // Closes the statement behind the result set on both the success path and the
                // error path; if performRetrieve threw, DBrs is still null and nothing is closed.
                DBrs.getStatement().close();
            }
        }
        return res;
    }
    
    /**
     * Static, so it builds a local where clause instead of using the inherited map; returns a new
     * object for the first matching row, or null when none matches.
     */
    public static Alias2member retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException{
        if ( con == null || htinput == null ) {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
        Alias2member el=null;
        if (htinput.get(getColumnInfo("ALIAS_ID")) == null) {
            throw new SQLException(" ERROR: key ALIAS_ID not found");
        }
        htWhereClause.put(getColumnInfo("ALIAS_ID"),htinput.get(getColumnInfo("ALIAS_ID")));
        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null) {
            throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
        }
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS2MEMBER", con,htWhereClause, null);
            
            if (DBrs.next()) {
                el = new Alias2member();
                el.setFields(con,DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }
    
    /**
     * No key columns are checked, so the caller's where clause alone decides which rows change.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException {
        
        if ((con == null || htinput == null) || htWhereClause==null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_ALIAS2MEMBER", con,htinput, htWhereClause);
    }
    
    /**
     * Like the static update, this checks only for nulls; the given where clause decides which
     * rows are removed.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_ALIAS2MEMBER", con,htWhereClause);
    }
    
    /**
     * Copies the three columns of the current row into the fields through their setters; retrieve
     * and both cursor methods rely on it.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        
        setAlias2memberId(DBrs.getInt("ALIAS2MEMBER_ID"));
        setAliasId(DBrs.getInt("ALIAS_ID"));
        setZoneMemberId(DBrs.getInt("ZONE_MEMBER_ID"));
    }
}
