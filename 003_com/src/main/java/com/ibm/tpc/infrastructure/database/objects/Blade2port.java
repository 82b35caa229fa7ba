package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResBlade2portTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * class: 	Blade2port.java
 * purpose:	Class for wrapping results from DB.
 * Table: 	T_RES_BLADE2PORT
 */

public class Blade2port extends TResBlade2portTable {

    /**
     * Cursor over T_RES_BLADE2PORT rows that turns the current row into a Blade2port. It keeps the
     * connection for setFields.
     */
    public static class Blade2portCursor extends DBCursor {
    	private Blade2port element = new Blade2port();
    	private DBConnection con;
    	
    	public Blade2portCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    		throws SQLException {
    		super("T_RES_BLADE2PORT", con, htWhereClause, columns);
    		this.con = con;
    	}
    
    	/**
    	 * A new object is built per row. Returns null without a result set.
    	 */
    	public Blade2port getObject() throws SQLException {
    		Blade2port el = null;
    		if (DBrs != null) {
    			el = new Blade2port();
    			el.setFields(con, DBrs);
    		}
    		return el;
    	}

    	/**
    	 * One shared instance is refilled per row. Keep a copy if you need an earlier row.
    	 */
    	public Blade2port getAttributes() throws SQLException {
    		if (DBrs != null) {
    			element.setFields(con, DBrs);
    			return element;
    		}
    		return null;
    	}
    }

    public static Blade2portCursor getCursor(DBConnection con,
            		                                Hashtable htWhereClause,
            		                                Vector columns) throws SQLException {
    	return new Blade2portCursor(con, htWhereClause, columns);
    }

    /**
     * Creates an empty instance of the class.
     */
    public Blade2port() {
        super();
        clear();
    }
    
    /**
     * Creates an instance of the class using specified values.
     */
    public Blade2port(int Blade2portId, int SwitchBladeId, int PortId, short Detectable, Timestamp UpdateTimestamp) {
        super();
        // The fields are reset before the given values are set. The timestamp reference is stored
        // as passed in.
        clear();
        m_Blade2portId = Blade2portId;
        m_SwitchBladeId = SwitchBladeId;
        m_PortId = PortId;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Puts every field holding a valid value into the given table, keyed by its column.
     * @param htColsAndValues Hashtable
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
    	if (m_Blade2portId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BLADE2PORT_ID"), 
				String.valueOf(m_Blade2portId));
    	}
    	 
    	if (m_SwitchBladeId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SWITCH_BLADE_ID"), 
				String.valueOf(m_SwitchBladeId));
    	}
    	 
    	if (m_PortId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_ID"), 
				String.valueOf(m_PortId));
    	}
    	 
    	// -32768 is Short.MIN_VALUE and marks an unset Detectable, so that value cannot be stored.
    	if (m_Detectable != -32768) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"), 
				String.valueOf(m_Detectable));
    	}
    	 
    	// The timestamp is put into the map as a Timestamp object, not as text, unlike the numeric
    	// columns.
    	if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), 
				m_UpdateTimestamp);
    	}
    	 
    }

    /**
     * Copies the value stored under the given key, if any, from one table to another.
     */
    private static void putKey(Hashtable htFrom, Hashtable htTo, Object key) {
        Object value = htFrom.get(key);
        if (value != null) {
            htTo.put(key, value);
        }
    }

    /**
     * Inserts fields in the class into the database as a single row.
     * The parameters are defaulted to the attributes of this instantiated
     * class.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_BLADE2PORT", con, htColsAndValues);
    }
    
    /**
     * Inserts fields in the class into the database as a single row.
     * The parameters specify which fields to use.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert("T_RES_BLADE2PORT", con,htinput);
    }

    /**
    * Updates the field values of the current row with the class attrbute values.
    * The attribute values in the class are first set. Then this method is called.
    * update(DBConnection con)
    */
    @Override
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();

        // SWITCH_BLADE_ID and PORT_ID together select the row. They are written even when unset,
        // so an unset id becomes the text "-2147483648" in the where clause and matches no normal
        // row.
        htWhereClause.put(getColumnInfo("SWITCH_BLADE_ID"),  "" + m_SwitchBladeId);
        htWhereClause.put(getColumnInfo("PORT_ID"),  "" + m_PortId);
        // The key columns also pass through setNonKeyValues, so the update sets them to the same
        // values they are matched on.
        setNonKeyValues(htColsAndValues);
        
        // Note: if there is no key for the current table, 
	        // this is an exception because we will not allow an update
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else {
            return DBQueryAssistant.performUpdate("T_RES_BLADE2PORT",con,htColsAndValues,htWhereClause);
        }
    }

    /**
     * Updates the row identified by the primary key with the given values.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        htWhereClause.clear();
        // The key comes from this instance's fields, while the new values come from htinput.
        htWhereClause.put(getColumnInfo("SWITCH_BLADE_ID"),  "" + m_SwitchBladeId);
        htWhereClause.put(getColumnInfo("PORT_ID"),  "" + m_PortId);
        
        // Note: if there is no key for the current table, 
	        // this is an exception because we will not allow an update
        if (htWhereClause.size()==0) {
	            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else {
            return DBQueryAssistant.performUpdate("T_RES_BLADE2PORT",con,htinput,htWhereClause);
        }
    }

    /**
     * deletes the field values of the current row with the class attrbute values.
     * delete(DBConnection con)
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        htWhereClause.put(getColumnInfo("SWITCH_BLADE_ID"),  "" + m_SwitchBladeId);
        htWhereClause.put(getColumnInfo("PORT_ID"),  "" + m_PortId);

            // Note: if there is no key for the current table, 
	        // this is an exception because we will not allow an update
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else {
            return DBQueryAssistant.performDelete("T_RES_BLADE2PORT",con,htWhereClause);
        }
    }
    
    /**
     * This allows users to delete by primary key
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        htWhereClause.clear();
        putKey(htinput, htWhereClause, getColumnInfo("SWITCH_BLADE_ID"));
        putKey(htinput, htWhereClause, getColumnInfo("PORT_ID"));
        
        // Note: if there is no key for the current table, 
	        // this is an exception because we will not allow an update
        if (htWhereClause.size()==0) {
	            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else {
            return DBQueryAssistant.performDelete("T_RES_BLADE2PORT",con,htWhereClause);
        }
    }

    /**
     * This retrieves the field values of the referenced row into the clas application.
     * retrieve(DBConnection con)
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        // The row is found by this instance's SWITCH_BLADE_ID and PORT_ID. Set both before
        // calling.
        htWhereClause.put(getColumnInfo("SWITCH_BLADE_ID"),  "" + m_SwitchBladeId);
        htWhereClause.put(getColumnInfo("PORT_ID"),  "" + m_PortId);
        
        // check if there is a key specified in the element
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_BLADE2PORT",con,htWhereClause,null);
            // Only the first match is loaded. No match returns false and leaves the fields as they
            // were.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // The statement is closed in finally so it is freed on every path.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * This retrieves the field values of the referenced row into a
     * new object instantiation.
     * retrieve(DBConnection con, Hashtable htinput)
     */
    public static Blade2port retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        // A local table keeps this static method from touching shared instance state.
        Hashtable htWhereClause = new Hashtable();
        Blade2port el = null;
        Blade2port keys = new Blade2port();
        putKey(htinput, htWhereClause, keys.getColumnInfo("SWITCH_BLADE_ID"));
        putKey(htinput, htWhereClause, keys.getColumnInfo("PORT_ID"));

        // check if there is a key specified in the element
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_BLADE2PORT",con,htWhereClause,null);
            if (DBrs.next()) {
        		    el = new Blade2port();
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
     * update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
     * This will update the referenced table with values specified with the
     * where clause values passed in by the user.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        // The caller's where clause decides which rows change.
        return DBQueryAssistant.performUpdate("T_RES_BLADE2PORT",con,htinput,htWhereClause);
    }
    
    /**
     * This will delete the referenced row with the given
     * where clause values passed in by the user.
     * deletes(DBConnection con, Hashtable htWhereClause)
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Every row matching the caller's where clause is deleted.
        return DBQueryAssistant.performDelete("T_RES_BLADE2PORT",con,htWhereClause);
    }
    
    /**
     * Sets the class attributes with the retrieve results from the table.
     */
     @Override
     protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setBlade2portId(DBrs.getInt("BLADE2PORT_ID"));
        setSwitchBladeId(DBrs.getInt("SWITCH_BLADE_ID"));
        setPortId(DBrs.getInt("PORT_ID"));
        // DETECTABLE is read as a short, matching the -32768 unset marker used when writing.
        setDetectable(DBrs.getShort("DETECTABLE"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
     }
}
