/*
 * Maps rows of table T_RES_CIMKEY_SUBSYSTEM to objects and runs insert, update, delete and
 * retrieve against it, either from the object's own fields or from caller-supplied hashtables
 * keyed by getColumnInfo column entries. SUBSYSTEM_ID and CIM_NAMESPACE_ID serve as the row key:
 * the instance-based operations throw SQLException when either still holds Integer.MIN_VALUE, and
 * the single-row hashtable operations throw when either entry is absent. Creation class names
 * travel as text in the object and hashtables but are turned into numeric ids through Normalizer
 * before writing or filtering, and setFields turns the stored id back into a name after reading.
 * The nested cursor applies the same name-to-id step to its where clause before handing it to
 * DBCursor, and builds objects from its current result-set row. Instance operations reuse the
 * inherited htColsAndValues and htWhereClause tables, clearing them at the start of each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class CimkeySubsystem extends TResCimkeySubsystemTable {

    /**
     * Textual creation class name. When non-null, insert, update, delete and retrieve resolve it
     * through Normalizer and overwrite m_CreationClassNameId with the result, so it wins over an
     * id set directly; setFields fills it from the id read from the row.
     */
    private String m_CreationClassNameId_str;

    // CreationClassNameId methods
    // -------------------------
    public void setCreationClassName(String el) {
        m_CreationClassNameId_str = el;
    }

    public String getCreationClassName() {
        return m_CreationClassNameId_str;
    }

    /**
     * Cursor to traverse and fetch records from a specified set of columns.
     *
     */
    static public class CimkeySubsystemCursor extends DBCursor {

        /**
         * Single instance reused by getAttributes: each call overwrites its fields and returns the
         * same object, so a reference kept from an earlier row changes when the cursor moves on.
         */
        private CimkeySubsystem element         = new CimkeySubsystem();
        private DBConnection        con;

        /**
         * Replaces a creation class name in the where clause with its numeric id as a string,
         * editing the caller's table in place. For example, if Normalizer maps the given name to
         * 5, the entry becomes "5". A null table is passed through unchanged, and a table without
         * that column is returned untouched.
         */
        static private Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
            if (htWhereClause == null) {
                return null;
            }
            if (htWhereClause.get(TResCimkeySubsystemTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(TResCimkeySubsystemTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
                                      Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeySubsystemTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            return htWhereClause;
        }


        /**
         *  <pre>
         *  A cursor is returned on the objects that matches the given where clause<BR>
         *  @param con  The database connection.<BR>
         *  @param htWhereClause  A hashtable of name/value pairs of column names and their values to select (select where)
         *  @param columns    The column names that need to be selected (select p1,p2...)
         *  @return
         *  A CimkeySubsystemCursor is returned.
         *  @throws
         *  SQLException                  If the database query could not be executed.
         *  </pre>
         */
        public CimkeySubsystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // normalize is static so it can run inside the super call, which must come first; the
            // where clause therefore already holds ids when DBCursor builds its query.
            super("T_RES_CIMKEY_SUBSYSTEM", con, normalize(con, htWhereClause), columns);
            // Kept because setFields needs the connection to look up the creation class name for
            // each row the cursor returns.
            this.con = con;
        }


        /**
         *  <pre>
         *  Return the current object in the cursor<BR>
         *  @param N/A
         *  @return
         *  A CimkeySubsystem object of the current element (with all columns populated) is returned. If NULL no more objects of that
         *  description are found.
         *  @throws
         *  SQLException If the database query could not be executed.
         *  </pre>
         */
        public CimkeySubsystem getObject() throws SQLException {
            CimkeySubsystem el = null;
            // Builds a fresh object on each call, so results from different rows stay independent,
            // unlike getAttributes, which refills the shared element; a null inherited result set
            // yields null.
            if (DBrs != null) {
                el = new CimkeySubsystem();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         *  <pre>
         *  Return the attributes present in the current object of the cursor<BR>
         *  @param N/A
         *  @return
         *  A CimkeySubsystem object containing the attributes of the current element is returned. If NULL no more objects of that
         *  description are found.
         *  @throws
         *  SQLException If the database query could not be executed.
         *  </pre>
         */
        public CimkeySubsystem getAttributes() throws SQLException {
            // Cheaper than getObject because no object is allocated, but the returned element is
            // the same instance on every call.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }

    }

    /**
     *  <pre>
     *  A Cursor is returned on the CimkeySubsystems that matches the given where clause<BR>
     *  @param con  The database connection.<BR>
     *  @param htWhereClause  A hashtable of name/value pairs of column names and their values to select (select where)
     *  @param columns    The column names that need to be selected (select p1,p2...)
     *  @return
     *  A CimkeySubsystemCursor is returned.
     *  @throws
     *  SQLException                  If the database query could not be executed.
     *  </pre>
     */
    public static CimkeySubsystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException {
        // Convenience factory; the where clause is normalized in place by the cursor constructor,
        // so the caller's hashtable changes after this call.
        return new CimkeySubsystemCursor(con, htWhereClause, columns);

    }

    public CimkeySubsystem() {
        clear();
    }

    /**
     * Sets every column field directly but leaves m_CreationClassNameId_str untouched, so the
     * given CreationClassNameId is used as is unless setCreationClassName is called later.
     */
    public CimkeySubsystem(int CimkeySubsystemId , int SubsystemId , int CimNamespaceId , String Name , short NameFormat , short CreationClassNameId , int CapabilityDataId , short Active , Timestamp UpdateTimestamp) {
        clear();
        m_CimkeySubsystemId = CimkeySubsystemId;
        m_SubsystemId = SubsystemId;
        m_CimNamespaceId = CimNamespaceId;
        m_Name = Name;
        m_NameFormat = NameFormat;
        m_CreationClassNameId = CreationClassNameId;
        m_CapabilityDataId = CapabilityDataId;
        m_Active = Active;
        m_UpdateTimestamp = UpdateTimestamp;
    }


    /**
     * Adds to the given table each field that differs from its unset marker: Integer.MIN_VALUE or
     * Short.MIN_VALUE for numbers, the DBConstants invalid values for the name and timestamp.
     * Numbers are stored as strings and the timestamp as a Timestamp object. The String and
     * Timestamp checks use != and so compare references: only those exact constant objects count
     * as unset. SUBSYSTEM_ID and CIM_NAMESPACE_ID are not written here; each caller adds them to
     * the table it needs.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_CimkeySubsystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CIMKEY_SUBSYSTEM_ID"), String.valueOf(m_CimkeySubsystemId));
        }
        if (m_Name != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        if (m_NameFormat != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
        }
        if (m_CreationClassNameId != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
        }
        if (m_CapabilityDataId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CAPABILITY_DATA_ID"), String.valueOf(m_CapabilityDataId));
        }
        if (m_Active != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
    }

    /**
     * Builds one column/value table holding the two key columns plus every set field, then inserts
     * it. The name is resolved before the key checks, so a missing key still costs one Normalizer
     * lookup before the exception.
     */
    public boolean insert(DBConnection con) throws SQLException {
        //
        // First process all attributes (pks and non-pks))
        //
        htColsAndValues.clear();

        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SubsystemId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        // For an insert the key values go into the column list, not a where clause, because they
        // are part of the new row.
        htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_CimNamespaceId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        }
        htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_CIMKEY_SUBSYSTEM", con, htColsAndValues);
    }

    /**
     * Inserts straight from a caller map. A creation class name in it is replaced by its id in
     * place, both key columns must be present, and all other values are passed to performInsert as
     * given.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // creationclassnameid is the mapped value from creationClassName
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
            throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_CIMKEY_SUBSYSTEM", con, htinput);
    }


    /**
     * Key fields go into the where clause and the other set fields into the SET columns, so this
     * call never changes SUBSYSTEM_ID or CIM_NAMESPACE_ID. The return value is the count from
     * performUpdate.
     */
    public int update(DBConnection con) throws SQLException {
        //
        // First process all attributes (pks and non-pks)
        //
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SubsystemId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_CimNamespaceId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        }
        htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SUBSYSTEM", con, htColsAndValues, htWhereClause);
    }

    /**
     * Copies the two key values from htinput into the where clause but leaves them in htinput too,
     * so they also appear among the SET columns with their existing values. The name-to-id step
     * rewrites the caller's map.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
        if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
            throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        }
        htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SUBSYSTEM", con, htinput, htWhereClause);

    }

    /**
     * Only the two key fields form the where clause; every other field of this object is ignored
     * when choosing what to delete.
     */
    public int delete(DBConnection con) throws SQLException {
        //
        // First process only key attributes
        //
        htWhereClause.clear();

        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SubsystemId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_CimNamespaceId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        }
        htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_CIMKEY_SUBSYSTEM", con, htWhereClause);
    }

    /**
     * Only SUBSYSTEM_ID and CIM_NAMESPACE_ID from htinput select the rows; other entries in the
     * map do not narrow the delete.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
        if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
            throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        }
        htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_CIMKEY_SUBSYSTEM", con, htWhereClause);


    }

    /**
     * Looks up the row by the two key fields and, on a match, overwrites this object's fields with
     * the stored values. It returns false and leaves the fields as they were when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException {

        //
        // First process only key attributes
        //
        htWhereClause.clear();

        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SubsystemId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_CimNamespaceId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        }
        htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_SUBSYSTEM", con, htWhereClause, null);
            // next is called once, so if several rows share the keys, only the first returned is
            // loaded.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;

            }
        } finally {
            if (DBrs != null) {
                // The statement is closed in finally even when setFields throws. If
                // performRetrieve itself throws, DBrs is still null and nothing is closed.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * A local where table is used because a static method has no inherited htWhereClause. It
     * returns a new object for the first matching row, or null when none matches.
     */
    public static CimkeySubsystem retrieve(DBConnection con, Hashtable htinput) throws SQLException {

        Hashtable htWhereClause = new Hashtable();
        CimkeySubsystem el = null;

        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
        }
        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
        if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
            throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        }
        htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_SUBSYSTEM", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new CimkeySubsystem();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * Updates every row matching an arbitrary where clause; unlike the instance update, no key
     * column is required, so one call can change many rows. Creation class names in both tables
     * are replaced by ids in place before the update runs.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        // normalize where clause key(s)
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SUBSYSTEM", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching the given where clause, with no check that any key column is
     * present. A creation class name in it is swapped for its id first.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // normalize where clause key
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        return DBQueryAssistant.performDelete("T_RES_CIMKEY_SUBSYSTEM", con, htWhereClause);
    }

    /**
     * Copies each column of the current result-set row into this object by column name. It costs
     * one extra Normalizer lookup per row to fill the textual creation class name.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setCimkeySubsystemId(DBrs.getInt("CIMKEY_SUBSYSTEM_ID"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
        setName(DBrs.getString("NAME"));
        setNameFormat(DBrs.getShort("NAME_FORMAT"));
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        // Must follow setCreationClassNameId, because it reads the id just stored to find the
        // matching name.
        setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
        setCapabilityDataId(DBrs.getInt("CAPABILITY_DATA_ID"));
        setActive(DBrs.getShort("ACTIVE"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }

}
