/*
 * Maps rows of the T_RES_SLP_ATTRIBUTES table, each an attribute name, a value and a REG_CIMOM_ID,
 * to objects, and runs inserts, updates, deletes and selects through DBQueryAssistant.
 * setNonKeyValues turns the fields into a column map for inserts, and setFields fills them from a
 * DBResultSet for the nested cursor and the retrieve methods. The inherited htColsAndValues and
 * htWhereClause maps are shared instance state cleared at the start of each method. No key columns
 * are added to the where clause, so the instance update, delete and retrieve methods throw,
 * leaving the static update and deletes for changes by condition.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSlpAttributesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SlpAttributes extends TResSlpAttributesTable {

        /**
         * Walks the T_RES_SLP_ATTRIBUTES rows picked by the given where clause and columns, and
         * hands out the current row as an SlpAttributes.
         */
        public static class SlpAttributesCursor extends DBCursor {
            
            /**
             * Reused by getAttributes, so its contents change on every call; use getObject for a
             * copy that stays fixed.
             */
            private SlpAttributes element = new SlpAttributes();
            private DBConnection con = null;
            
            public SlpAttributesCursor(DBConnection con, Hashtable htWhereClause,
                Vector columns) throws SQLException {
                super("T_RES_SLP_ATTRIBUTES", con, htWhereClause, columns);
                this.con = con;
            }
            
            /**
             * Allocates a new object for the current row on each call, and returns null when the
             * inherited result set is null.
             */
            public SlpAttributes getObject() throws SQLException {
                SlpAttributes el = null;
                if (DBrs != null) {
                    el = new SlpAttributes();
                    el.setFields(con, DBrs);
                }
                return el;
            }
            
            public SlpAttributes getAttributes() throws SQLException {
                if (DBrs != null) {
                    element.setFields(con, DBrs);
                    return element;
                }
                return null;
            }
        }
        
        public static SlpAttributesCursor getCursor(DBConnection con,
            Hashtable htWhereClause, Vector columns) throws SQLException {
            return new SlpAttributesCursor(con, htWhereClause, columns);
        }
    
    
    /**
     * Constructor
     *
     */
    public SlpAttributes() {
        clear();
    }

    /**
     * Calls clear() and then sets all three fields from the arguments, so a null AttributeName or
     * Value is stored as null.
     */
    public SlpAttributes(String AttributeName, String Value, int RegCimomId) {
        
        clear();
        m_AttributeName = AttributeName;
        m_Value = Value;
        m_RegCimomId = RegCimomId;
        
    }
    /**
     * A string field is left out only when it is the very object DBConstants.INVALID_STRING_VALUE,
     * because != compares references; an equal string built elsewhere is still written.
     * REG_CIMOM_ID is skipped when it equals Integer.MIN_VALUE and is otherwise stored as text, so
     * 7 becomes "7".
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        
        if (m_AttributeName!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put (getColumnInfo("ATTRIBUTE_NAME"), m_AttributeName);
        }
        if (m_Value!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put (getColumnInfo("VALUE"), m_Value);
        }
        if (m_RegCimomId!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("REG_CIMOM_ID"), String.valueOf (m_RegCimomId));
        }
        
    }
    
    public boolean insert(DBConnection con) throws SQLException {
        // The map is emptied first because it is an inherited field shared by insert and update on
        // this instance.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert ("T_RES_SLP_ATTRIBUTES", con, htColsAndValues);
    }
    
    /**
     * Inserts the caller's map unchanged, ignoring this object's fields.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        
        if ((con==null) || (htinput==null)) {
            throw new SQLException ("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert ("T_RES_SLP_ATTRIBUTES", con, htinput);
    }
    
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);

        // The where clause was cleared just above and nothing adds to it, so this throws and no
        // update is issued.
        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performUpdate ("T_RES_SLP_ATTRIBUTES", con, htColsAndValues, htWhereClause);
    }
    
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        
        if ((con==null) || (htinput==null)) {
            throw new SQLException ("ERROR invalid input");
        }
        htWhereClause.clear();

        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performUpdate ("T_RES_SLP_ATTRIBUTES", con, htinput, htWhereClause);
    }
    
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();

        // With the where clause just emptied, this check throws before any delete is sent.
        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete ("T_RES_SLP_ATTRIBUTES", con, htWhereClause);
    }
    
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        
        if ((con==null) || (htinput==null)) {
            throw new SQLException ("ERROR invalid input");
        }
        htWhereClause.clear();

        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete ("T_RES_SLP_ATTRIBUTES", con, htWhereClause);    
    }
    
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        DBResultSet DBrs = null;
        boolean res = false;
        
        // Closing the statement in finally releases it even if next() or setFields fails; only the
        // first matching row is copied.
        try {
            DBrs = DBQueryAssistant.performRetrieve ("T_RES_SLP_ATTRIBUTES", con, htWhereClause, null);
            
            if (DBrs.next() )
            {
                setFields (con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }
    
    public static SlpAttributes retrieve (DBConnection con, Hashtable htinput) throws SQLException {
        
        if ((con==null) || (htinput==null)) {
            throw new SQLException ("ERROR invalid input");
        }
        // A new, empty local map, so the check below throws and htinput is never used.
        Hashtable htWhereClause = new Hashtable();
        SlpAttributes el = null;
        
        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve ("T_RES_SLP_ATTRIBUTES", con, htWhereClause, null);
            
            if (DBrs.next() )
            {
                el = new SlpAttributes();
                el.setFields (con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }
    
    /**
     * This static form has no key check: the caller's where clause picks the rows, and the return
     * value is performUpdate's count.
     */
    public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if ((con==null) || (htinput==null) || (htWhereClause==null)) {
            throw new SQLException ("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate ("T_RES_SLP_ATTRIBUTES", con, htinput, htWhereClause);
    }
    
    /**
     * Only null arguments are rejected; an empty where clause goes to performDelete as given.
     */
    public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException {
        if ((con==null) || (htWhereClause==null)) {
            throw new SQLException ("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete ("T_RES_SLP_ATTRIBUTES", con, htWhereClause);    
    }
    
    /**
     * Reads the three columns by name. The cursor and both retrieve methods rely on it, so it must
     * stay in step with setNonKeyValues.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setAttributeName(DBrs.getString("ATTRIBUTE_NAME"));
        setValue(DBrs.getString("VALUE"));
        setRegCimomId(DBrs.getInt("REG_CIMOM_ID"));
    }
}
