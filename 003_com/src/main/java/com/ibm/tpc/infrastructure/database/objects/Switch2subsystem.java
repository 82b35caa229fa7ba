package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewSwitch2subsystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the results of a query on the T_VIEW_SWITCH2SUBSYSTEM table.
 */
public class Switch2subsystem extends TViewSwitch2subsystemTable {
    /**
     * This class encapsulates the cursor, which allows
     * the client to iterate over the results of a table query.
     */
    public static class Switch2subsystemCursor extends DBCursor {
        /**
         * One instance is reused for every row, so each getAttributes call overwrites the object
         * returned by the previous call.
         */
        private Switch2subsystem element = new Switch2subsystem();
        private DBConnection con;

        /**
         * Create a cursor on the current selected table using the
         * specified where clause and select columns.
         */
        public Switch2subsystemCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException {
            // This cursor always reads T_VIEW_SWITCH2SUBSYSTEM whatever the where clause holds.
            super("T_VIEW_SWITCH2SUBSYSTEM",con,htWhereClause,columns);
            this.con=con;
        }

        /**
         * Build a new object from the current row of this cursor.
         */
        public Switch2subsystem getObject() throws SQLException {
            Switch2subsystem el = null;
            // DBrs stays null until a row is fetched, so this returns null before the first
            // next().
            if(DBrs != null)
            {
                el = new Switch2subsystem();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Get the attributes of the last object that was fetched
         * with next().
         */
        public Switch2subsystem getAttributes() throws SQLException {
            // This refills the shared element instead of building a new object, so earlier
            // returned references change too.
            if(DBrs != null)
            {
                element.setFields(con,DBrs);
                return element;
            } else {
                return null;
            }
        }
    }

    /**
     * Get a cursor on the current selected table with the
     * matching where clause and select columns.
     */
    public static Switch2subsystemCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
        return new Switch2subsystemCursor(con,htWhereClause,columns);
    }

    /**
     * Default constructor.
     */
    public Switch2subsystem() {
        clear();
    }

    /**
     * Constructor.
     */
    public Switch2subsystem(int SubsystemId, int SubsystemPortId, int SwitchPortId, int SwitchId, short Detectable, int Port2portId) {
        clear();
        this.m_SubsystemId = SubsystemId;
        this.m_SubsystemPortId = SubsystemPortId;
        this.m_SwitchPortId = SwitchPortId;
        this.m_SwitchId = SwitchId;
        this.m_Detectable = Detectable;
        this.m_Port2portId = Port2portId;
    }

    /**
     * Helper routine which puts the column values
     * that are set into the given table.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // With no primary key on this table, every column is treated as a plain value and written
        // only when set.
        if (this.m_SubsystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        }
        if (this.m_SubsystemPortId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_PORT_ID"), String.valueOf(m_SubsystemPortId));
        }
        if (this.m_SwitchPortId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SWITCH_PORT_ID"), String.valueOf(m_SwitchPortId));
        }
        if (this.m_SwitchId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SWITCH_ID"), String.valueOf(m_SwitchId));
        }
        // -32768 is Short.MIN_VALUE, the unset marker for the short DETECTABLE column, matching
        // Integer.MIN_VALUE for the int columns.
        if (this.m_Detectable != -32768) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        if (this.m_Port2portId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT2PORT_ID"), String.valueOf(m_Port2portId));
        }
    }

    /**
     * Insert the current data in this object into the 
     * current selected table.  This insert 
     * will use the column values that are set.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        // With no keys to check, an object with nothing set gives an empty column map, and what
        // that insert does is left to performInsert.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_SWITCH2SUBSYSTEM", con, htColsAndValues);
    }
    
    /**
     * Insert into DB the input data.
     */
    @Override
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
        if  ((con != null) && (htinput != null)) {

            return DBQueryAssistant.performInsert("T_VIEW_SWITCH2SUBSYSTEM", con, htinput);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Update the current selected table from the current data.
     * This table has no primary keys, so this always fails.
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();

        setNonKeyValues(htColsAndValues);
        // Nothing ever adds to htWhereClause here, so its size is always zero and the method
        // always throws.
        if (htWhereClause.size() != 0) {
            return DBQueryAssistant.performUpdate("T_VIEW_SWITCH2SUBSYSTEM", con, htColsAndValues, htWhereClause);
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    }

    /** 
     * Update using the inputs.  This table has no primary keys,
     * so this always fails for valid input.
     */
    @Override
    public int update(DBConnection con,Hashtable htinput) throws SQLException {
        if  ((con != null) && (htinput != null)) {
            htWhereClause.clear();


            // The where map stays empty after the clear, so this call always throws whatever
            // htinput holds.
            if (htWhereClause.size() != 0) {
                return DBQueryAssistant.performUpdate("T_VIEW_SWITCH2SUBSYSTEM", con, htinput, htWhereClause);
            } else {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Delete the data from current selected table.
     * This table has no primary keys, so this always fails.
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();

        // The where map is empty just after the clear, so every call throws and nothing is
        // deleted.
        if (htWhereClause.size() != 0) {
            return DBQueryAssistant.performDelete("T_VIEW_SWITCH2SUBSYSTEM", con, htWhereClause);
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    }

    /**
     * Delete the data from current selected table using the key 
     * of the inputs.  This table has no primary keys, so this
     * always fails for valid input.
     */
    @Override
    public int delete(DBConnection con,Hashtable htinput) throws SQLException {
        if  ((con != null) && (htinput != null)) {
            htWhereClause.clear();


            // No keys are copied from htinput, so the size is always zero and this call always
            // throws.
            if (htWhereClause.size() != 0) {
                return DBQueryAssistant.performDelete("T_VIEW_SWITCH2SUBSYSTEM", con, htWhereClause);
            } else {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Retrieve the data for the current selected table and 
     * stores the values in this object.  This table has no
     * primary keys, so this always fails.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        // The where map is always empty here, so the query branch never runs and the method always
        // throws.
        if (htWhereClause.size() != 0) {
            DBResultSet DBrs = null;
            boolean res = false;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SWITCH2SUBSYSTEM",con,htWhereClause,null);
                if (DBrs.next()) {
                    setFields(con,DBrs);
                    res = true;
                }
            } finally {
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }
            return res;
        } else {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

    }

    /**
     * Retrieve the data from current table using the input data 
     * for the key.  This table has no primary keys, so this
     * always fails for valid input.
     */
    public static Switch2subsystem retrieve(DBConnection con,Hashtable htinput) throws SQLException {
        if  ((con != null) && (htinput != null)) {
            Hashtable htWhereClause = new Hashtable();
            Switch2subsystem el = null;


            // The fresh map is never filled, so this always throws for non-null input and never
            // returns el.
            if (htWhereClause.size() != 0) {
                DBResultSet DBrs = null;
                try {
                    DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SWITCH2SUBSYSTEM",con,htWhereClause,null);
                    if (DBrs.next()) {
                        el = new Switch2subsystem();
                        el.setFields(con,DBrs);
                    }
                } finally {
                    if (DBrs != null) {
                        DBrs.getStatement().close();
                    }
                }
                return el;
            } else {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Update table T_VIEW_SWITCH2SUBSYSTEM using the specified input data and where
     * clause.  Unlike the other update methods, this method will 
     * not use an implicit where clause of the primary keys.
     */
    public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // Rows in this table can only be changed through this method and deletes, because the
        // caller supplies the where clause that the key-based methods cannot build.
        if  ((con != null) && (htinput != null) && (htWhereClause != null)) {
            return DBQueryAssistant.performUpdate("T_VIEW_SWITCH2SUBSYSTEM", con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Delete all rows from T_VIEW_SWITCH2SUBSYSTEM using the specified  where
     * clause.  Unlike the other delete methods, this method will 
     * not use an implicit where clause of the primary keys.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // The where clause is used as given, with no check that it is non-empty, so how many rows
        // are deleted depends on the caller.
        if (con != null && htWhereClause != null) {
            return DBQueryAssistant.performDelete("T_VIEW_SWITCH2SUBSYSTEM", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Helper routine which sets the values
     * of this object.  Note that it will not check
     * to see if the data returned is from table
     * T_VIEW_SWITCH2SUBSYSTEM    
     * This also does not close the rs.
     */
    @Override
    protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {

        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setSubsystemPortId(DBrs.getInt("SUBSYSTEM_PORT_ID"));
        setSwitchPortId(DBrs.getInt("SWITCH_PORT_ID"));
        setSwitchId(DBrs.getInt("SWITCH_ID"));
        // DETECTABLE is read as a short here, while Switch2portSnapshot reads its DETECTABLE as an
        // int.
        setDetectable(DBrs.getShort("DETECTABLE"));
        setPort2portId(DBrs.getInt("PORT2PORT_ID"));

    }

}
