package com.syrerio.itsrm.server.nativeagent;

import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The NativeAgentPropertyManager class is used to set properties for devices that use agents installed on the native operating systems.
 *
 * The properties are stored per computer in the T_RES_SRA_CONFIG_DATA table.
 */
public class NativeAgentPropertyManager {

    /**
     * The connection is supplied by the caller and is never closed here; each method only closes
     * the statements and result sets it opens.
     */
    private final Connection dbc;
    private static final String SELECT_PROPERTY = "select VALUE from T_RES_SRA_CONFIG_DATA where SRA_PROPERTY_KEY = ? and COMPUTER_ID = ?";
    private static final String DELETE_PROPERTY = "delete from T_RES_SRA_CONFIG_DATA where SRA_PROPERTY_KEY = ? and COMPUTER_ID = ?";
    private static final String INSERT_PROPERTY = "insert into T_RES_SRA_CONFIG_DATA ( SRA_PROPERTY_KEY, VALUE, COMPUTER_ID) values (?,?,?)";
    private static final String GET_ALL_PROPERTIES_FOR_COMP_ID = "select SRA_PROPERTY_KEY, VALUE from T_RES_SRA_CONFIG_DATA where COMPUTER_ID = ?";

    private static final String VALUE_COL = "VALUE";
    private static final String SRA_PROPERTY_KEY_COL = "SRA_PROPERTY_KEY";
    private final String classname;

    // Disallow creation of NativeAgentPropertyManager objects without a Connection
    private NativeAgentPropertyManager() {
        dbc = null;
        classname = null;
    }

    /**
     * Create a new NativeAgentPropertyManager and set the java.sql.Connection it will use for it SQL statements
     *
     * @param dbc The java.sql.Connection that will be used when this NativeAgentPropertyManager has to execute sql commands
     *
     */
    public NativeAgentPropertyManager(Connection dbc) {
        // Calls getClass() so trace entries carry the runtime class name, which differs from this
        // class's name when it is subclassed.
        this.classname = this.getClass().getName();
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(classname, "NativeAgentPropertyManager", new String[] { "dbc" }, new Object[] { dbc });
        }

        this.dbc = dbc;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(classname, "NativeAgentPropertyManager");
        }
    }

    /**
     * Get a property for the given computerId.
     *
     * @param property The NativeAgentProperty enum representing the property key to retrieve
     * @param computerID An integer to search on
     *
     * @return The String value associated with the property key or null if the key does not exists or an error occurred
     */
    public String getProperty(NativeAgentProperty property, int computerID) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(classname, "getProperty", new String[] { "property", "computerID" }, new Object[] { property, computerID });
        }

        // The result stays null both when no row matches and when a SQLException occurs, so a null
        // return cannot tell the two cases apart.
        String ret = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;

        try {
            stmt = dbc.prepareStatement(SELECT_PROPERTY);
            // Keys are stored as the enum constant name, so renaming a constant leaves any rows
            // already stored under the old name unreachable.
            stmt.setString(1, property.name());
            stmt.setInt(2, computerID);

            rs = stmt.executeQuery();
            // Only the first matching row is read. If duplicate rows exist for the key and
            // computer, whichever row the database returns first wins.
            if (rs.next()) {
                ret = rs.getString(VALUE_COL);
            }
            // Commit the statement
            if (!dbc.getAutoCommit()) {
                dbc.commit();
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, this.getClass().getName(), "getProperty",
                                         "Error occurred when attempting to get property " + property + " for computer with id of "
                                                 + computerID);
                TraceLogger.exception(this.getClass().getName(), "getProperty", e);
            }
            // Any SQLException is turned into a null return and is logged only when tracing is
            // enabled.
            ret = null;
        } finally {
            closeResultSet(rs);
            closeStatment(stmt);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(classname, "getProperty", ret);
        }
        return ret;

    }

    /**
     * Set a property for the given computerId.
     *
     * @param property The NativeAgentProperty enum representing the property key to store
     * @param computerID An integer used to associate the property key with a computer
     * @param value The String value to associate with the property key
     *
     * @return True if the property is successfully set, otherwise false
     */
    public boolean setProperty(NativeAgentProperty property, int computerID, String value) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(classname, "setProperty", new String[] { "property", "computerID", "value" }, new Object[] { property, computerID,
                    value });
        }

        boolean ret = false;
        PreparedStatement stmt = null;
        try {
            // The update is done as delete then insert, each with its own commit. If the insert
            // fails after the delete has committed, the property is left with no value at all, not
            // its old one.
            if (deleteProperty(property, computerID)) {
                stmt = dbc.prepareStatement(INSERT_PROPERTY);
                stmt.setString(1, property.name());
                // A null value is bound as is, so whether it can be stored depends on the column
                // definition.
                stmt.setString(2, value);
                stmt.setInt(3, computerID);

                int changed;
                changed = stmt.executeUpdate();
                // Succeeds only when exactly one row was inserted.
                if (changed == 1) {
                    ret = true;
                } else {
                    ret = false;
                }

                // Commit the statement
                if (!dbc.getAutoCommit()) {
                    dbc.commit();
                }
            } else {
                ret = false;
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, this.getClass().getName(), "setProperty",
                                         "Error occurred when attempting to set property " + property + " for computer with id of " + computerID);
                TraceLogger.exception(this.getClass().getName(), "getProperty", e);
            }
            ret = false;
        } finally {

            closeStatment(stmt);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(classname, "setProperty", ret);
        }

        return ret;

    }

    /**
     * Delete a property for the given computerId.
     *
     * @param property The NativeAgentProperty enum representing the property key to delete
     * @param computerID An integer used to associate the property key with a computer
     *
     * @return True if the property is successfully deleted, otherwise false
     */
    public boolean deleteProperty(NativeAgentProperty property, int computerID) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(classname, "deleteProperty", new String[] { "property", "computerID" }, new Object[] { property, computerID });
        }

        // Starts as true and turns false only on a SQLException. Deleting a key that does not
        // exist therefore still reports success.
        boolean ret = true;
        PreparedStatement stmt = null;
        try {
            stmt = dbc.prepareStatement(DELETE_PROPERTY);
            stmt.setString(1, property.name());
            stmt.setInt(2, computerID);

            // The affected row count is ignored, so zero rows deleted is not treated as a failure.
            stmt.executeUpdate();

            // Commit the statement
            if (!dbc.getAutoCommit()) {
                dbc.commit();
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, this.getClass().getName(), "deleteProperty",
                                         "Error occurred when attempting to delete property " + property + " for computer with id of "
                                                 + computerID);
                TraceLogger.exception(this.getClass().getName(), "getProperty", e);
            }
            ret = false;
        } finally {

            closeStatment(stmt);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(classname, "deleteProperty", ret);
        }

        return ret;
    }

    /**
     * Set a property for the given computerId(s).
     *
     * @param property The NativeAgentProperty enum representing the property type to store
     * @param computerIDs An array integers used to associate the property type with a computer
     * @param value The String value to associate with the property type
     *
     * @return True if the property is successfully set on all the computerIds, otherwise false
     */
    public boolean setProperty(NativeAgentProperty property, int[] computerIDs, String value) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(classname, "setProperty", new String[] { "property", "computerIDs", "value" }, new Object[] { property, computerIDs,
                    value });
        }

        // Every id is tried even after one fails, so the method reports overall success but not
        // which ids failed. An empty array returns true, and a null array throws
        // NullPointerException.
        boolean ret = true;

        for (int compId : computerIDs) {
            boolean set = setProperty(property, compId, value);
            if (!set) {
                ret = false;
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(classname, "setProperty", ret);
        }

        return ret;
    }

    /**
     * Delete a property for the given computerId(s).
     *
     * @param property The NativeAgentProperty enum representing the property type delete
     * @param computerIDs An array integers used to associate the property type with a computer
     *
     * @return True if the property is successfully deleted from all the computerIds, otherwise false
     */
    public boolean deleteProperty(NativeAgentProperty property, int[] computerIDs) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(classname, "deleteProperty", new String[] { "property", "computerIDs" }, new Object[] { property, computerIDs });
        }

        boolean ret = true;

        // Like the array form of setProperty, this keeps going after a failure and returns false
        // if any single delete failed. An empty array returns true.
        for (int compId : computerIDs) {
            boolean set = deleteProperty(property, compId);
            if (!set) {
                ret = false;
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(classname, "deleteProperty", ret);
        }

        return ret;

    }

    /**
     * Get all the properties associated with the given computerId.
     *
     * @param computerID An integer used in the search for the proerty keys
     *
     * @return A map containing the NativeAgentProperty enums representing the property keys and associated values for the computerId,
     *         or null if an error occurred
     */
    public Map<NativeAgentProperty, String> getAllProperties(int computerID) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(classname, "getAllProperties", new String[] { "computerIDs" }, new Object[] { computerID });
        }

        // Keys are unique in the map, so if several rows share a key, the last row read wins.
        Map<NativeAgentProperty, String> map = new HashMap<NativeAgentProperty, String>();
        ResultSet rs = null;
        PreparedStatement stmt = null;

        try {
            stmt = dbc.prepareStatement(GET_ALL_PROPERTIES_FOR_COMP_ID);
            stmt.setInt(1, computerID);

            rs = stmt.executeQuery();
            while (rs.next()) {
                String keyString = rs.getString(SRA_PROPERTY_KEY_COL);
                // An unknown key string throws IllegalArgumentException and a null key throws
                // NullPointerException. Neither is a SQLException, so both propagate to the caller
                // instead of producing a null return; the finally block still closes the
                // resources.
                NativeAgentProperty key = Enum.valueOf(NativeAgentProperty.class, keyString);
                String value = rs.getString(VALUE_COL);
                map.put(key, value);
            }
            // Commit the statement
            if (!dbc.getAutoCommit()) {
                dbc.commit();
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, this.getClass().getName(), "getAllProperties",
                                         "Error occurred when attempting to retrieve properties for computer with id of " + computerID);
                TraceLogger.exception(this.getClass().getName(), "getProperty", e);
            }
            // A null return signals a database error, while an empty map means the computer simply
            // has no rows.
            map = null;
        } finally {
            closeResultSet(rs);
            closeStatment(stmt);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(classname, "getAllProperties", map);
        }

        return map;
    }

    /**
     * Failures while closing are swallowed so that cleanup in the finally blocks never replaces
     * the method's result or throws past it.
     */
    private void closeStatment(PreparedStatement stmt) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(classname, "closeStatment", new String[] { "stmt" }, new Object[] { stmt });
        }

        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException e) {
                // do nothing
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(classname, "closeStatment");
        }
    }

    private void closeResultSet(ResultSet rs) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(classname, "closeResultSet", new String[] { "rs" }, new Object[] { rs });
        }

        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                // do nothing
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(classname, "closeResultSet");
        }
    }

}
