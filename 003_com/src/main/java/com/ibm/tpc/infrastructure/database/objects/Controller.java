/*
 * Maps rows of table T_RES_CONTROLLER to Controller objects and back, building Hashtables of
 * columns and values that DBQueryAssistant turns into insert, update, delete and select
 * statements. Instance methods read the five key fields inherited from TResControllerTable and
 * throw on any key still at its MIN_VALUE marker. They then fill the inherited htColsAndValues and
 * htWhereClause maps, clearing them first because every call on the same object shares them. The
 * overloads that take a Hashtable check the same five key columns in the caller's map instead of
 * the fields. Rows come back through setFields, which the two retrieve methods and
 * ControllerCursor use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResControllerTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * COMPUTER_ID, CONTROLLER_ID, INSTANCE_NUMBER, CONTROLLER_TYPE and WWN form the key of every
 * single-row insert, update, delete and retrieve here; the other columns are optional and are sent
 * only when set.
 */
public class Controller extends TResControllerTable {
    
    /**
     * Walks a result of many rows from the table; DBrs is the current result set held by DBCursor,
     * and both readers return null while it is null.
     */
    public static class ControllerCursor extends DBCursor {
        /**
         * Reused by getAttributes, so each call overwrites the same object instead of allocating a
         * new one.
         */
        private Controller element = new Controller();
        /**
         * Kept only so it can be handed on to setFields for each row.
         */
        private DBConnection con;
        
        public ControllerCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // The table name, filter map and column list go straight to DBCursor, which builds and
            // runs the query.
            super ("T_RES_CONTROLLER", con, htWhereClause, columns);
            this.con = con;
        }
        
        public Controller getObject() throws SQLException {
            Controller el = null;
            
            if (DBrs != null) {
                // A new Controller is made on each call, so objects from earlier rows stay as they
                // were when the cursor moves on.
                el = new Controller();
                el.setFields(con, DBrs);
            }   
            
            return el;
        }

        public Controller getAttributes() throws SQLException {
            if (DBrs != null)
            {
                // Overwrites the shared element, so a reference kept from an earlier call now
                // shows the current row.
                element.setFields(con, DBrs);
                return element;
            }
            
            return null;
        }
    }

    /*==================================    
     *   Cursor and constructors 
     *==================================*/    
    public static ControllerCursor getCursor(DBConnection con, Hashtable htWhereClause, 
                                    Vector columns) throws SQLException {
        return new ControllerCursor (con, htWhereClause, columns);
    }
    
    public Controller() {
        // Runs the inherited clear() before anything else, so the MIN_VALUE and DBConstants marker
        // checks further down see the state that clear() sets.
        clear();
    }
    
    public Controller(int ControllerId, int ComputerId, short InstanceNumber, short BusNumber, String DriverName, 
	 String DriverDescription, short Target, short ControllerType, String Loop, String AdapterPair, 
	 String Array, long Wwn, String WwnStr, Timestamp UpdateTimestamp) {
        // clear() runs first, but all fourteen fields are assigned right after it, so every column
        // takes the value passed in, markers included.
        clear();
        m_ControllerId = ControllerId;
	m_ComputerId = ComputerId;
	m_InstanceNumber = InstanceNumber;
	m_BusNumber = BusNumber;
	m_DriverName = DriverName;
	m_DriverDescription = DriverDescription;
	m_Target = Target;
	m_ControllerType = ControllerType;
	m_Loop = Loop;
	m_AdapterPair = AdapterPair;
	m_Array = Array;
	m_Wwn = Wwn;
	m_WwnStr = WwnStr;
	m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Adds only the non-key columns that are set. Short fields count as unset at Short.MIN_VALUE
     * and go in as text, so a bus number of 3 is stored as "3". Strings and the timestamp are
     * compared with != against the DBConstants markers, so a value is skipped only when it is that
     * same object. A null field that is not the marker object makes Hashtable.put throw
     * NullPointerException.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
	if (m_BusNumber != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("BUS_NUMBER"), String.valueOf(m_BusNumber));
	if (m_DriverName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("DRIVER_NAME"), m_DriverName);
	if (m_DriverDescription != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("DRIVER_DESCRIPTION"), m_DriverDescription);
	if (m_Target != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TARGET"), String.valueOf(m_Target));
	if (m_Loop != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("LOOP"), m_Loop);
	if (m_AdapterPair != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("ADAPTER_PAIR"), m_AdapterPair);
	if (m_Array != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("ARRAY"), m_Array);
	if (m_WwnStr != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("WWN_STR"), m_WwnStr);
	if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }
    
    /*==================================    
     *   Insert
     *==================================*/
    public boolean insert(DBConnection con) throws SQLException {
        // The shared map may still hold columns from an earlier call on this object, and those
        // would otherwise leak into this insert.
        htColsAndValues.clear();
	
	//key
	if (m_ComputerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key COMPUTER_ID not found");
	// The int is boxed to an Integer here, unlike the non-key shorts, which setNonKeyValues turns
	// into strings.
	htColsAndValues.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
	//key
	if (m_ControllerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key CONTROLLER_ID not found");
	htColsAndValues.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
	//key
	if (m_InstanceNumber == Short.MIN_VALUE) throw new SQLException("ERROR: key INSTANCE_NUMBER not found");
	htColsAndValues.put(getColumnInfo("INSTANCE_NUMBER"), m_InstanceNumber);
	//key
	if (m_ControllerType == Short.MIN_VALUE) throw new SQLException("ERROR: key CONTROLLER_TYPE not found");
	htColsAndValues.put(getColumnInfo("CONTROLLER_TYPE"), m_ControllerType);
	//key
	if (m_Wwn == Long.MIN_VALUE) throw new SQLException("ERROR: key WWN not found");
	htColsAndValues.put(getColumnInfo("WWN"), m_Wwn);
        // Non-key columns are added only after all five keys have passed their checks.
        setNonKeyValues(htColsAndValues);
        return (DBQueryAssistant.performInsert("T_RES_CONTROLLER", con, htColsAndValues));
    }

    /**
     * Inserts the caller's map as it stands, without copying it; only the five key columns are
     * required, and any other entries become columns of the new row.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
	
	if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) throw new SQLException(" ERROR: key COMPUTER_ID not found");
	if (htinput.get(getColumnInfo("CONTROLLER_ID")) == null) throw new SQLException(" ERROR: key CONTROLLER_ID not found");
	if (htinput.get(getColumnInfo("INSTANCE_NUMBER")) == null) throw new SQLException(" ERROR: key INSTANCE_NUMBER not found");
	if (htinput.get(getColumnInfo("CONTROLLER_TYPE")) == null) throw new SQLException(" ERROR: key CONTROLLER_TYPE not found");
	if (htinput.get(getColumnInfo("WWN")) == null) throw new SQLException(" ERROR: key WWN not found");
        
        return (DBQueryAssistant.performInsert("T_RES_CONTROLLER", con, htinput));
    }
    
    /*==================================    
     *   Update
     *==================================*/
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are reset, because the keys go into the WHERE map and the non-key
        // values into the SET map.
        htColsAndValues.clear();
        htWhereClause.clear();
        
	//key
	if (m_ComputerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key COMPUTER_ID not found");
	htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
	//key
	if (m_ControllerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key CONTROLLER_ID not found");
	htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
	//key
	if (m_InstanceNumber == Short.MIN_VALUE) throw new SQLException("ERROR: key INSTANCE_NUMBER not found");
	htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), m_InstanceNumber);
	//key
	if (m_ControllerType == Short.MIN_VALUE) throw new SQLException("ERROR: key CONTROLLER_TYPE not found");
	htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), m_ControllerType);
	//key
	if (m_Wwn == Long.MIN_VALUE) throw new SQLException("ERROR: key WWN not found");
	htWhereClause.put(getColumnInfo("WWN"), m_Wwn);
        // Only non-key columns reach the SET map, so this update never changes the key columns of
        // the row it matches.
        setNonKeyValues(htColsAndValues);
        
        // Five entries were put above, so the map cannot be empty here and this branch never
        // throws.
        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        else
            return (DBQueryAssistant.performUpdate("T_RES_CONTROLLER", con, htColsAndValues, htWhereClause));
    }

    /**
     * The caller's map is the SET list as given, so its key columns are also written back with
     * their own values; they are copied into the WHERE map as well.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // Only the WHERE map is reset; htColsAndValues is not used by this overload.
        htWhereClause.clear();
	
	if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) throw new SQLException(" ERROR: key COMPUTER_ID not found");
	else htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
	if (htinput.get(getColumnInfo("CONTROLLER_ID")) == null) throw new SQLException(" ERROR: key CONTROLLER_ID not found");
	else htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID")));
	if (htinput.get(getColumnInfo("INSTANCE_NUMBER")) == null) throw new SQLException(" ERROR: key INSTANCE_NUMBER not found");
	else htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), htinput.get(getColumnInfo("INSTANCE_NUMBER")));
	if (htinput.get(getColumnInfo("CONTROLLER_TYPE")) == null) throw new SQLException(" ERROR: key CONTROLLER_TYPE not found");
	else htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), htinput.get(getColumnInfo("CONTROLLER_TYPE")));
	if (htinput.get(getColumnInfo("WWN")) == null) throw new SQLException(" ERROR: key WWN not found");
	else htWhereClause.put(getColumnInfo("WWN"), htinput.get(getColumnInfo("WWN")));
        
        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        else
            return (DBQueryAssistant.performUpdate("T_RES_CONTROLLER", con, htinput, htWhereClause));
    }

    /*==================================    
     *   Delete
     *==================================*/
    public int delete(DBConnection con) throws SQLException {
        // Same key checks as update(con), but the SET map is neither built nor changed.
        htWhereClause.clear();
	if (m_ComputerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key COMPUTER_ID not found");
	htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
	if (m_ControllerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key CONTROLLER_ID not found");
	htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
	if (m_InstanceNumber == Short.MIN_VALUE) throw new SQLException("ERROR: key INSTANCE_NUMBER not found");
	htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), m_InstanceNumber);
	if (m_ControllerType == Short.MIN_VALUE) throw new SQLException("ERROR: key CONTROLLER_TYPE not found");
	htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), m_ControllerType);
	if (m_Wwn == Long.MIN_VALUE) throw new SQLException("ERROR: key WWN not found");
	htWhereClause.put(getColumnInfo("WWN"), m_Wwn);
        
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return (DBQueryAssistant.performDelete("T_RES_CONTROLLER", con, htWhereClause));
    }

    /**
     * Takes only the key values out of htinput to match the row; any other entries in the map are
     * ignored.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
	
	if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) throw new SQLException(" ERROR: key COMPUTER_ID not found");
	else htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
	if (htinput.get(getColumnInfo("CONTROLLER_ID")) == null) throw new SQLException(" ERROR: key CONTROLLER_ID not found");
	else htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID")));
	if (htinput.get(getColumnInfo("INSTANCE_NUMBER")) == null) throw new SQLException(" ERROR: key INSTANCE_NUMBER not found");
	else htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), htinput.get(getColumnInfo("INSTANCE_NUMBER")));
	if (htinput.get(getColumnInfo("CONTROLLER_TYPE")) == null) throw new SQLException(" ERROR: key CONTROLLER_TYPE not found");
	else htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), htinput.get(getColumnInfo("CONTROLLER_TYPE")));
	if (htinput.get(getColumnInfo("WWN")) == null) throw new SQLException(" ERROR: key WWN not found");
	else htWhereClause.put(getColumnInfo("WWN"), htinput.get(getColumnInfo("WWN")));
        
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return (DBQueryAssistant.performDelete("T_RES_CONTROLLER", con, htWhereClause));
    }

    /*==================================    
     *   Retrieve
     *==================================*/
    public boolean retrieve(DBConnection con) throws SQLException {
        // On a match the whole object is overwritten from the row and true is returned; with no
        // match the fields stay as they were and false is returned.
        htWhereClause.clear();
	
        if (m_ComputerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key COMPUTER_ID not found");
	htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
	  if (m_ControllerId == Integer.MIN_VALUE) throw new SQLException("ERROR: key CONTROLLER_ID not found");
	htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
	  if (m_InstanceNumber == Short.MIN_VALUE) throw new SQLException("ERROR: key INSTANCE_NUMBER not found");
	htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), m_InstanceNumber);
	  if (m_ControllerType == Short.MIN_VALUE) throw new SQLException("ERROR: key CONTROLLER_TYPE not found");
	htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), m_ControllerType);
	  if (m_Wwn == Long.MIN_VALUE) throw new SQLException("ERROR: key WWN not found");
	htWhereClause.put(getColumnInfo("WWN"), m_Wwn);
        
         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else             
        {
            DBResultSet DBrs = null;
            boolean res = false;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_CONTROLLER", con, htWhereClause, null);
                // Only the first row is read, and any further rows are left unread.
                if (DBrs.next()) {
                    this.setFields(con, DBrs);
                    res = true;
                }
            }
            finally {
                // Closing the statement in finally also runs when setFields throws; if
                // performRetrieve itself throws, DBrs is still null and nothing is closed.
                if (DBrs != null) {DBrs.getStatement().close();}
            }
            return res;    	
            
        }
    }

    /**
     * Static, so it works on a local WHERE map instead of the shared inherited one; returns null
     * when no row matches.
     */
    public static Controller retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
	// A new local map, so calls to this static method share no state.
	Hashtable htWhereClause = new Hashtable();
	Controller el = null;
	if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) throw new SQLException(" ERROR: key COMPUTER_ID not found");
	else htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
	if (htinput.get(getColumnInfo("CONTROLLER_ID")) == null) throw new SQLException(" ERROR: key CONTROLLER_ID not found");
	else htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID")));
	if (htinput.get(getColumnInfo("INSTANCE_NUMBER")) == null) throw new SQLException(" ERROR: key INSTANCE_NUMBER not found");
	else htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), htinput.get(getColumnInfo("INSTANCE_NUMBER")));
	if (htinput.get(getColumnInfo("CONTROLLER_TYPE")) == null) throw new SQLException(" ERROR: key CONTROLLER_TYPE not found");
	else htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), htinput.get(getColumnInfo("CONTROLLER_TYPE")));
	if (htinput.get(getColumnInfo("WWN")) == null) throw new SQLException(" ERROR: key WWN not found");
	else htWhereClause.put(getColumnInfo("WWN"), htinput.get(getColumnInfo("WWN")));
        
       if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else 
        {            
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_CONTROLLER", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new Controller();
                    el.setFields(con, DBrs);
                }
            }
            finally {
                if (DBrs != null) {DBrs.getStatement().close();}
            }
            return el;
        }
    }

    /*===========================================
     *  Update, Delete with an explicit where clause
     ===========================================*/    
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // No key checks: the caller's WHERE map is used as given, so it can match any number of
        // rows, and the count comes from performUpdate.
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate("T_RES_CONTROLLER", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes every row that matches the caller's map, with no check on which columns it holds.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return (DBQueryAssistant.performDelete("T_RES_CONTROLLER", con, htWhereClause));
    }
    
    /*===========================================
     *  Common methods
     ===========================================*/
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
	setControllerId(DBrs.getInt("CONTROLLER_ID"));
	setComputerId(DBrs.getInt("COMPUTER_ID"));
	setInstanceNumber(DBrs.getShort("INSTANCE_NUMBER"));
	setBusNumber(DBrs.getShort("BUS_NUMBER"));
	setDriverName(DBrs.getString("DRIVER_NAME"));
	setDriverDescription(DBrs.getString("DRIVER_DESCRIPTION"));
	setTarget(DBrs.getShort("TARGET"));
	setControllerType(DBrs.getShort("CONTROLLER_TYPE"));
	setLoop(DBrs.getString("LOOP"));
	setAdapterPair(DBrs.getString("ADAPTER_PAIR"));
	setArray(DBrs.getString("ARRAY"));
	setWwn(DBrs.getLong("WWN"));
	setWwnStr(DBrs.getString("WWN_STR"));
	setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	
    }
}
