/*
 * Maps a single row of the T_RES_DOMAIN table, with columns DOMAIN_ID, NAME and TREE_ID, to an
 * object and back. The nested cursor moves over rows matching a where-clause map, and setFields
 * copies the current row into a Domain. On the write side, insert gathers every field that does
 * not hold its unset marker into the inherited column map and passes it to DBQueryAssistant. The
 * static update and deletes take caller-built maps, so the caller chooses both the values and
 * which rows they touch.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDomainTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
<pre>
Consider this class to be an object which has a 1-1 relationship with a single
database record.
This object can be used to carry exact information about a single db record from/to the
database to the underlying data structures.
It can also be used for updating/inserting db records.
</pre>

 */
public class Domain extends TResDomainTable  {
    
    /** A wrapper class around the DBcursor class for retrieving table records.
     * @see DBCursor
     */
    public static class DomainCursor extends DBCursor {
        /**
         * Made once per cursor and refilled by every getAttributes call, so a caller still holding
         * an earlier result sees its fields replaced by the current row.
         */
        private Domain element = new Domain();
        
        /**
         * Kept so that setFields can be given the same connection the cursor was opened with.
         */
        private DBConnection con;
        public DomainCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
                throws SQLException {
            // The table name, where-clause map and column list go to DBCursor, which runs the
            // query and exposes the current row through DBrs.
            super("T_RES_DOMAIN", con, htWhereClause, columns);
            this.con = con;
        }
        
        /** creates a new object for the current db row,
         * or returns null if there is no result set.
         */
        public Domain getObject() throws SQLException {
            // Unlike getAttributes, this builds a fresh Domain on every call, so earlier results
            // stay unchanged as the cursor moves on.
            Domain el = null;
            if (DBrs != null) {
                el = new Domain();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /** Returns a single object.
         * This object is created once only after creating this cursor.
         */
        public Domain getAttributes() throws SQLException {
           if (DBrs != null) {
               // Overwrites the shared element instead of allocating, which is cheaper while
               // scanning, but callers must copy any values they want to keep.
               element.setFields(con,DBrs);
               return element;
           } else
              return null;
        }
        
    }
    
    /** creates an instance of a DomainCursor and returns it.
     * @see DomainCursor
     */
    public static DomainCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {
        return new DomainCursor(con, htWhereClause, columns);
    }
    
    /** Creates a new Domain object with all values cleared.
     * Use the non-default constructor to set the values.
     * @see #Domain(int,String,int)
     */
    public Domain() {
        clear();
    }
    
    /** Creates a new Domain object with the identified values.
     */
    public Domain(int DomainId, String Name, int TreeId) {
        
        // clear() runs before the three assignments so that every inherited field starts from the
        // base-class state, not only the ones set here.
        clear();
        m_DomainId = DomainId;
        m_Name = Name;
        m_TreeId = TreeId;
    }
    
    /**
     * Adds a column only when its field is not the unset marker. The ints are compared with
     * Integer.MIN_VALUE, and Name is compared by reference (!=) against the
     * DBConstants.INVALID_STRING_VALUE object. Example: DomainId 5, Name "x", TreeId
     * Integer.MIN_VALUE gives DOMAIN_ID="5" and NAME="x", and leaves TREE_ID out of the map.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        
        // Integer values are stored as text, for example 42 becomes "42", so every value in the
        // map is a String.
        if ( m_DomainId != Integer.MIN_VALUE )
            htColsAndValues.put(getColumnInfo("DOMAIN_ID"),String.valueOf(m_DomainId));
        
        if ( m_Name != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put(getColumnInfo("NAME"),m_Name);
        
        if ( m_TreeId != Integer.MIN_VALUE )
            htColsAndValues.put(getColumnInfo("TREE_ID"),String.valueOf(m_TreeId));
        
    }
    
    @Override
    public boolean insert(DBConnection con) throws SQLException {

        // The inherited map is cleared first so that columns put there by an earlier call on this
        // object do not leak into this insert.
        htColsAndValues.clear();
        
        setNonKeyValues(htColsAndValues);
        
        // Only the columns that setNonKeyValues added are inserted, so the table decides what
        // unset columns hold.
        return DBQueryAssistant.performInsert("T_RES_DOMAIN",con,htColsAndValues);
    }
    
    @Override
    public boolean insert(DBConnection con,Hashtable htinput ) throws SQLException {
        // The caller's map goes to performInsert unchanged, so its keys must already be in the
        // form performInsert expects, and this object's own fields are ignored.
        if ((con == null) || (htinput == null))
             throw new SQLException("ERROR invalid input");
         else
             return DBQueryAssistant.performInsert("T_RES_DOMAIN",con,htinput );
    }
    
    
    @Override
    public int update(DBConnection con) throws SQLException {
        
        htColsAndValues.clear();
        htWhereClause.clear();
        
        setNonKeyValues(htColsAndValues);
        
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performUpdate("T_RES_DOMAIN",con,htColsAndValues,htWhereClause);
    }
    
    @Override
    public int update(DBConnection con,Hashtable htinput ) throws SQLException {
        
        if ((con == null) || (htinput == null))
             throw new SQLException("ERROR invalid input");
         else {
             htWhereClause.clear();
            
             if (htWhereClause.size() == 0)
                 throw new SQLException("Method does not work as no primary keys are specified for this table");
        
             return DBQueryAssistant.performUpdate("T_RES_DOMAIN",con,htinput,htWhereClause);
        }
    }
    
    @Override
    public int delete(DBConnection con) throws SQLException {
        
        htWhereClause.clear();
        
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_RES_DOMAIN",con,htWhereClause);
    }
    
    @Override
    public int delete(DBConnection con,Hashtable htinput ) throws SQLException {
        
        if ((con == null) || (htinput == null))
             throw new SQLException("ERROR invalid input");
         else {
             htWhereClause.clear();
            
             if (htWhereClause.size() == 0)
                 throw new SQLException("Method does not work as no primary keys are specified for this table");
        
             return DBQueryAssistant.performDelete("T_RES_DOMAIN",con,htWhereClause);
        }
    }
    
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_DOMAIN",con,htWhereClause,null);
            if (DBrs.next()) {
                setFields(con,DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }
    
    public static Domain retrieve(DBConnection con, Hashtable htinput ) throws SQLException {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        else {
            Hashtable htWhereClause = new Hashtable();
            Domain el = null;

            if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_DOMAIN",con,htWhereClause,null);
                if (DBrs.next()) {
                    el = new Domain();
                    el.setFields(con,DBrs);
                }
            } finally {
                if (DBrs != null)
                    DBrs.getStatement().close();
            }
            return el;
        }
    }
    
    /**
     * No key check is made here: the caller's where map alone decides which rows get the values in
     * htinput, and the int that performUpdate returns is passed back as is.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        
        if ((con == null) || (htinput == null || htWhereClause == null))
            throw new SQLException("ERROR invalid input");
        else {
            return DBQueryAssistant.performUpdate("T_RES_DOMAIN",con,htinput,htWhereClause);
        }
        
    }
    
    /**
     * Named deletes, so it does not clash with the instance delete(DBConnection, Hashtable); which
     * rows go depends only on the caller's where map.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        
        if ((con == null) || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        else {
            return DBQueryAssistant.performDelete("T_RES_DOMAIN",con,htWhereClause);
        }
        
    }
    
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setDomainId(DBrs.getInt("DOMAIN_ID"));
        setName(DBrs.getString("NAME"));
        setTreeId(DBrs.getInt("TREE_ID"));
    }
}
