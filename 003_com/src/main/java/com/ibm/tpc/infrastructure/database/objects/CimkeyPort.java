/*
 * Maps rows of the T_RES_CIMKEY_PORT table to objects and back, and offers insert, update, delete
 * and retrieve both on an object's own fields and on column-keyed Hashtables. Three short ID
 * columns (system creation class name, system names, creation class name) are stored as numbers
 * but handled by callers as text. Normalizer turns text into an ID before every write or filter
 * and turns the ID back into text when a row is read. Key checks use PORT_ID and CIM_NAMESPACE_ID,
 * and numeric fields equal to the type's minimum value count as unset. The instance-level
 * htColsAndValues and htWhereClause maps are cleared and refilled on each call, so one object
 * should not run two operations at once.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds one row; the numeric column fields and the column maps are used here but declared outside
 * this class, while the three text name fields below belong to this class alone.
 */
public  class CimkeyPort extends TResCimkeyPortTable {



    /**
     * Text form of SYSTEM_CREATION_CLASS_NAME_ID; when not null, every instance write, delete or
     * retrieve replaces the numeric ID with Normalizer's lookup of this text, so it takes priority
     * over a number passed to the full constructor.
     */
    private String m_SystemCreationClassNameId_str;
    public void setSystemCreationClassName(String el) {
        m_SystemCreationClassNameId_str = el;
    }
    public String getSystemCreationClassName() {
        return m_SystemCreationClassNameId_str;
    }
    private String m_SystemNamesId_str;
    public void setSystemNames(String el) {
        m_SystemNamesId_str = el;
    }
    public String getSystemNames() {
        return m_SystemNamesId_str;
    }
    private String m_CreationClassNameId_str;
    public void setCreationClassName(String el) {
        m_CreationClassNameId_str = el;
    }
    public String getCreationClassName() {
        return m_CreationClassNameId_str;
    }
    

    /**
     * Iterates over rows matching a filter; the text name values in the filter are translated to
     * numeric IDs before the base cursor builds its query.
     */
    public static class CimkeyPortCursor extends DBCursor {
        private CimkeyPort element = new CimkeyPort();
        /**
         * Static so it can run inside the super(...) argument list, before the instance exists;
         * changes the caller's Hashtable in place and returns the same object, or null for a null
         * filter.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause)  throws SQLException {
            if (htWhereClause == null) {
                return null;
            }
            // Each name column's value must be a String, given the cast, and is replaced by the
            // decimal text of its ID; for example a SYSTEM_NAMES_ID entry whose name maps to 7
            // becomes "7".
            if ( htWhereClause.get(TResCimkeyPortTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(TResCimkeyPortTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyPortTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            if ( htWhereClause.get(TResCimkeyPortTable.getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                htWhereClause.put(TResCimkeyPortTable.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htWhereClause.get(TResCimkeyPortTable.getColumnInfo("SYSTEM_NAMES_ID")))));
            }
            if ( htWhereClause.get(TResCimkeyPortTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(TResCimkeyPortTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyPortTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            return htWhereClause;
        }
        /**
         * Kept so getObject and getAttributes can resolve IDs back to names; assigned only after
         * super(...) returns, because Java allows no field access before that call.
         */
        private DBConnection con;
        public CimkeyPortCursor( DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException {
            super("T_RES_CIMKEY_PORT", con, normalize(con, htWhereClause), columns);
            this.con = con;
        }
        /**
         * Builds a new CimkeyPort from the current row on every call, so results can be kept;
         * returns null when the cursor has no result set.
         */
        public CimkeyPort getObject()  throws SQLException {
            CimkeyPort el = null;
            if (DBrs != null) {
                el = new CimkeyPort();
                el.setFields(con, DBrs);
            }
            return el; 
        }
        /**
         * Reuses the single element held by the cursor, so each call overwrites the object
         * returned by the previous call; copy it before advancing if it must be kept.
         */
        public CimkeyPort getAttributes()  throws SQLException {
            if (DBrs != null) {

                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    /**
     * Thin factory over the cursor constructor; the filter Hashtable passed in is changed in place
     * by normalize.
     */
    public static CimkeyPortCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException {
        return new CimkeyPortCursor(con, htWhereClause, columns);
    }
    
    /**
     * Fields not set afterwards keep what clear() leaves; the write methods need PORT_ID and
     * CIM_NAMESPACE_ID set to something other than Integer.MIN_VALUE.
     */
    public CimkeyPort() {
        clear();
    }
    /**
     * Takes numeric IDs as given and leaves the three text name fields unset, so write methods use
     * these numbers unless a name setter is called later.
     */
    public  CimkeyPort(int CimkeyPortId, int PortId, int CimNamespaceId, short SystemCreationClassNameId, short SystemNamesId, short CreationClassNameId, String DeviceId, short Active, Timestamp UpdateTimestamp) {
        clear();
        m_CimkeyPortId = CimkeyPortId;
        m_PortId = PortId;
        m_CimNamespaceId = CimNamespaceId;
        m_SystemCreationClassNameId = SystemCreationClassNameId;
        m_SystemNamesId = SystemNamesId;
        m_CreationClassNameId = CreationClassNameId;
        m_DeviceId = DeviceId;
        m_Active = Active;
        m_UpdateTimestamp = UpdateTimestamp;
    }
    /**
     * Adds to the given map every non-key column whose field is not at its "unset" value, with
     * ints and shorts turned to decimal strings; the timestamp is stored as an object.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        
        // Integer.MIN_VALUE marks an unset int and Short.MIN_VALUE an unset short; for example an
        // object with only m_Active = 1 set adds just ACTIVE -> "1".
        if (m_CimkeyPortId != -2147483648) {
            htColsAndValues.put(getColumnInfo("CIMKEY_PORT_ID"), String.valueOf(m_CimkeyPortId));
        
        } 
        if (m_SystemCreationClassNameId != -32768) {
            htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(m_SystemCreationClassNameId));
        
        } 
        if (m_SystemNamesId != -32768) {
            htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
        
        } 
        if (m_CreationClassNameId != -32768) {
            htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
        
        } 
        // DEVICE_ID is skipped only when it is the DBConstants.INVALID_STRING_VALUE constant; a
        // null DeviceId does not match that test.
        if (m_DeviceId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
        
        } 
        if (m_Active != -32768) {
            htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
        
        } 
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        
        } 
    }
    
    /**
     * Inserts this object as a new row; fails with SQLException before touching the database if
     * either key is unset, and returns the result of performInsert.
     */
    public boolean insert(DBConnection con)  throws SQLException {
        htColsAndValues.clear();
        // Text names are resolved first, so the numeric IDs placed in the column map by
        // setNonKeyValues reflect the current text.
        if (m_SystemCreationClassNameId_str != null) {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }
        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        // Keys are written into the column map itself, because an insert has no where clause.
        if (m_PortId == -2147483648) {
            throw new SQLException("ERROR: key PORT_ID not found");
        } else {
            htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
        }
        if (m_CimNamespaceId == -2147483648) {
            throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        } else {
            htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        }
        // Called after the keys go in; CIMKEY_PORT_ID is handled here as an ordinary column and is
        // left out when unset.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_CIMKEY_PORT", con, htColsAndValues);
    }
    /**
     * Inserts the caller's map as-is after replacing any text names with IDs in place; keys are
     * only checked for presence, not for type or value.
     */
    public boolean insert(DBConnection con, Hashtable htinput)  throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // Runs before the key checks, so a failed key check still leaves the caller's map already
        // changed.
        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
            // Needs both key columns present in the map; a missing one throws, but an empty string
            // passes.
            if (htinput.get(getColumnInfo("PORT_ID")) == null) {
                throw new SQLException(" ERROR: key PORT_ID not found");
            }
            if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
                throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
            }
        return DBQueryAssistant.performInsert("T_RES_CIMKEY_PORT", con, htinput);
    }
    /**
     * Updates the row found by PORT_ID and CIM_NAMESPACE_ID with every set non-key field; unset
     * fields are left out and keep their stored values.
     */
    public int update(DBConnection con)  throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_SystemCreationClassNameId_str != null) {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }
        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        // Keys go only into the where clause here, never into the set clause, so this method
        // cannot change a row's key.
        if (m_PortId == -2147483648) {
            throw new SQLException("ERROR: key PORT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
        }
        if (m_CimNamespaceId == -2147483648) {
            throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        }
        // CIMKEY_PORT_ID is part of the set values; when it is not unset it is overwritten in the
        // matched row.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_PORT", con, htColsAndValues, htWhereClause);
    }

    /**
     * Uses the caller's map as the set clause and copies both key values from it into the instance
     * where clause; the keys stay in the set map too, written back with the same values.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // Only the where map is cleared; the column map is not used by this overload.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
            // Key values are copied unchanged (not normalized, no String.valueOf), so they reach
            // the query in whatever type the caller stored.
            if (htinput.get(getColumnInfo("PORT_ID")) == null) {
                throw new SQLException(" ERROR: key PORT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("PORT_ID"), htinput.get(getColumnInfo("PORT_ID")));
            }
            if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
                throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Returns performUpdate's int result.
        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_PORT", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes the row matched by both keys; name lookups run first, though only the keys reach the
     * where clause.
     */
    public int delete(DBConnection con)  throws SQLException  {
        htWhereClause.clear();
        if (m_SystemCreationClassNameId_str != null) {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }
        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_PortId == -2147483648) {
            throw new SQLException("ERROR: key PORT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
        }
        if (m_CimNamespaceId == -2147483648) {
            throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_CIMKEY_PORT", con, htWhereClause);
    }
    /**
     * Same key rules as the map-based update; only PORT_ID and CIM_NAMESPACE_ID filter the delete,
     * other map entries are normalized but then ignored.
     */
    public int delete(DBConnection con, Hashtable htinput)  throws SQLException  {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();
        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
            if (htinput.get(getColumnInfo("PORT_ID")) == null) {
                throw new SQLException(" ERROR: key PORT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("PORT_ID"), htinput.get(getColumnInfo("PORT_ID")));
            }
            if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
                throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_CIMKEY_PORT", con, htWhereClause);
    }
    
    /**
     * Reloads this object from the row matching its keys; returns true and overwrites every column
     * field on a hit, and returns false leaving fields unchanged when no row matches.
     */
    public boolean retrieve(DBConnection con)  throws SQLException   {
        htWhereClause.clear();
        if (m_SystemCreationClassNameId_str != null) {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }
        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_PortId == -2147483648) {
            throw new SQLException("ERROR: key PORT_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
        }
        if (m_CimNamespaceId == -2147483648) {
            throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Local result set hides the name of the cursor's field; only the first matching row is
        // read.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_PORT", con, htWhereClause, null);
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally releases it whether setFields succeeds or throws.
            if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static lookup by key map; returns a new object for the first matching row, or null when none
     * matches.
     */
    public static CimkeyPort retrieve(DBConnection con, Hashtable htinput)  throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // A fresh local where map is used because a static method cannot reach the instance maps.
        Hashtable htWhereClause = new Hashtable();
        CimkeyPort el = null;
        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
            if (htinput.get(getColumnInfo("PORT_ID")) == null) {
                throw new SQLException(" ERROR: key PORT_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("PORT_ID"), htinput.get(getColumnInfo("PORT_ID")));
            }
            if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
                throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
            } else {
                htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_PORT", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new CimkeyPort();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Updates every row matching an arbitrary where map with the values in htinput; unlike the
     * instance overloads it needs no key columns, so one call can change many rows.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)  throws SQLException {
        if (con == null || htinput == null  || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }

        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }

        // The where map gets the same text-to-ID translation, so callers filter by name text, not
        // by number.
        if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_PORT", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching an arbitrary where map with no key requirement; both Hashtable
     * arguments to these static methods are changed in place.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)  throws SQLException {
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }

        if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String) htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        return DBQueryAssistant.performDelete("T_RES_CIMKEY_PORT", con, htWhereClause);
    }

    /**
     * Copies one result row into this object; each ID setter runs before its name lookup because
     * the lookup reads the field just set.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)  throws SQLException  {
        

        setCimkeyPortId(DBrs.getInt("CIMKEY_PORT_ID"));
        setPortId(DBrs.getInt("PORT_ID"));
        setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
        setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
        // Resolves the stored ID back to text, so after a read both the numeric and the text form
        // are filled and a later write uses the text.
        setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con, m_SystemCreationClassNameId));
        setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
        setSystemNames(Normalizer.SystemNamesGetName(con, m_SystemNamesId));
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
        setDeviceId(DBrs.getString("DEVICE_ID"));
        setActive(DBrs.getShort("ACTIVE"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
