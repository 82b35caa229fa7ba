package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredClientTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Persistent Object For Table : T_RES_REGISTERED_CLIENT
 */

public class RegisteredClient extends TResRegisteredClientTable {
    
    /**
     * This will be used for iterating a recordset of RegisteredClient
     */
    public static class RegisteredClientCursor extends DBCursor {
        /**
         * This single instance is reused by getAttributes, so every call overwrites the object
         * returned by the previous call.
         */
        private RegisteredClient element = new RegisteredClient();
        private DBConnection con;
        
        /**
         * @param con         the connection
         * @param htWhereClause a map of the table column name to a value
         * @param columns   the columns to be retrieved 
         * @throws SQLException when fetching the stream cursor
         */
        public RegisteredClientCursor(DBConnection con, Hashtable htWhereClause,Vector columns)throws SQLException{
            // The table name is fixed here, so this cursor only ever reads T_RES_REGISTERED_CLIENT
            // rows filtered by htWhereClause.
            super("T_RES_REGISTERED_CLIENT", con, htWhereClause,columns);
            this.con = con;
        }
        
        /**
         * Retrieves the current item in the recordset.
         * @return the item
         */
        public RegisteredClient getObject() throws SQLException{
            // Returns null when there is no current record; otherwise a new object, so callers may
            // keep it after the cursor moves on.
            RegisteredClient el = null;
            if (DBrs != null) {
                el = new RegisteredClient();
                el.setFields(con,DBrs);
            }
            return el;
        }
        
        /**
         * Retrieves the current item in the recordset. The attributes are positioned on the fields
         * of the current item.
         * @return the item
         */
        public RegisteredClient getAttributes() throws SQLException{
            // Unlike getObject, this refills the shared element, so a caller that keeps the
            // returned reference sees it change on the next call.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
        
    }
    
    /**
     * Opens a streaming cursor for traversing a recordset of RegisteredClient
     * @param con         the connection
     * @param htWhereClause a map of the table column name to a value
     * @param columns   the columns to be retrieved
     */
    static public RegisteredClientCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new RegisteredClientCursor(con, htWhereClause, columns);
    }
    
    /**
     * Constructor
     */
    public RegisteredClient(){
        // clear() puts every field into its "unset" marker, so a freshly built object contributes
        // no columns until setters are called.
        clear();
    }
    /**
     * Constructor initializing all the required values
     * @param argClientIp String value
     * @param argClientPort int value
     * @param argIdentifier String value
     * @param argProtocol String value
     * @param argAlertLevel String value
     * @param argLastSend Timestamp value
     * @param argUpdateTimestamp Timestamp value
     */
    public RegisteredClient(String argClientIp,int argClientPort,String argIdentifier,String argProtocol,String argAlertLevel,Timestamp argLastSend,Timestamp argUpdateTimestamp ){
        // clear() runs first so any field not listed here still holds its unset marker.
        clear();
        m_ClientIp  =  argClientIp;
        m_ClientPort  =  argClientPort;
        m_Identifier  =  argIdentifier;
        m_Protocol  =  argProtocol;
        m_AlertLevel  =  argAlertLevel;
        m_LastSend  =  argLastSend;
        m_UpdateTimestamp  =  argUpdateTimestamp;
    }
        
    /**
     * Only fields that differ from their unset marker are written, so an update leaves untouched
     * columns as they are in the database. The comparison is by reference against
     * DBConstants.INVALID_STRING_VALUE and INVALID_TIMESTAMP_VALUE, so only that exact marker
     * object counts as unset.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
                    if ( m_Identifier != DBConstants.INVALID_STRING_VALUE) {
                        htColsAndValues.put(getColumnInfo("IDENTIFIER"), m_Identifier); 
                    }
                    if ( m_Protocol != DBConstants.INVALID_STRING_VALUE) {
                        htColsAndValues.put(getColumnInfo("PROTOCOL"), m_Protocol); 
                    }
                    if ( m_AlertLevel != DBConstants.INVALID_STRING_VALUE) {
                        htColsAndValues.put(getColumnInfo("ALERT_LEVEL"), m_AlertLevel); 
                    }
                    if ( m_LastSend != DBConstants.INVALID_TIMESTAMP_VALUE) {
                        htColsAndValues.put(getColumnInfo("LAST_SEND"), m_LastSend); 
                    }
                    if ( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
                        htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp); 
                    }
            }
    
    /**
     * Inserts a record for this object into the Db represented by this object
     * @param con DBConnection
     * @throws SQLException
     * @return boolean
     */
    public  boolean insert(DBConnection con) throws SQLException {
        // htColsAndValues is an instance field reused by every call, so it is cleared to drop
        // columns from an earlier insert or update.
        htColsAndValues.clear();
        // CLIENT_IP and CLIENT_PORT together form the key; both must be set or the insert is
        // refused before any database call.
        if ( m_ClientIp == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key CLIENT_IP not found");
        } 
        htColsAndValues.put(getColumnInfo("CLIENT_IP"), m_ClientIp);
        // Integer.MIN_VALUE is the unset marker for the port, so a real port can never hold that
        // value.
        if ( m_ClientPort == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key CLIENT_PORT not found");
        } 
        // The port is passed as a String, as the other numeric columns are.
        htColsAndValues.put(getColumnInfo("CLIENT_PORT"), String.valueOf(m_ClientPort));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_REGISTERED_CLIENT", con, htColsAndValues);
    }
        
    /**
     * Inserts a record for this object into the Db represented by this object
     * @param con DBConnection
     * @param htinput Hashtable
     * @throws SQLException
     * @return boolean
     */
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
        // The caller's map is inserted as given, so it must already hold both key columns under
        // the names getColumnInfo returns.
        if ( con  ==  null  ||  htinput  ==  null )    {            throw new SQLException("ERROR invalid input");        }        
        if ( htinput.get(getColumnInfo("CLIENT_IP")) == null) {
            throw new SQLException(" ERROR: key CLIENT_IP not found");
        }                if ( htinput.get(getColumnInfo("CLIENT_PORT")) == null) {
            throw new SQLException(" ERROR: key CLIENT_PORT not found");
        }                        
        return DBQueryAssistant.performInsert("T_RES_REGISTERED_CLIENT", con, htinput);
    }
        
    /**
     * Updates a record for this object into the Db represented by this object
     * @param con DBConnection
     * @throws SQLException
     * @return int
     */
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are cleared so keys or values left by another call cannot leak into
        // this update.
        htColsAndValues.clear();
        htWhereClause.clear();
        if ( m_ClientIp == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key CLIENT_IP not found");
        } 
        htWhereClause.put(getColumnInfo("CLIENT_IP"), m_ClientIp);
        if ( m_ClientPort == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key CLIENT_PORT not found");
        } 
        htWhereClause.put(getColumnInfo("CLIENT_PORT"), String.valueOf(m_ClientPort));
        // The key columns go only into the WHERE clause and are never in the SET list, so this
        // method cannot change a row's key.
        setNonKeyValues(htColsAndValues);
        // Both keys were just put above, so this size check cannot fail here.
        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CLIENT", con, htColsAndValues, htWhereClause);
    }
        
    /**
     * Updates a record for this object into the Db represented by this object
     * @param con DBConnection
     * @param htinput Hashtable
     * @throws SQLException
     * @return int
     */
    public int update(DBConnection con,Hashtable htinput) throws SQLException {
        // Here htinput serves as the SET list and also supplies the key values, so the key columns
        // are written back with the same values.
        if ( con  ==  null  ||  htinput  ==  null )    {            throw new SQLException("ERROR invalid input");        }
        htWhereClause.clear();        
        if ( htinput.get(getColumnInfo("CLIENT_IP")) == null) {
            throw new SQLException(" ERROR: key CLIENT_IP not found");
        }
        htWhereClause.put(getColumnInfo("CLIENT_IP"), htinput.get(getColumnInfo("CLIENT_IP")));        if ( htinput.get(getColumnInfo("CLIENT_PORT")) == null) {
            throw new SQLException(" ERROR: key CLIENT_PORT not found");
        }
        htWhereClause.put(getColumnInfo("CLIENT_PORT"), htinput.get(getColumnInfo("CLIENT_PORT")));        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CLIENT", con, htinput, htWhereClause);
    }
        
    /**
     * Deletes any records for this object into the Db represented by this object
     * @param con DBConnection
     * @throws SQLException
     * @return int
     */
    public int delete(DBConnection con) throws SQLException {
        // Deletes at most the row matching both key columns; an unset key throws before anything
        // is deleted.
        htWhereClause.clear();
        if ( m_ClientIp == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key CLIENT_IP not found");
        } 
        htWhereClause.put(getColumnInfo("CLIENT_IP"), m_ClientIp);
        if ( m_ClientPort == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key CLIENT_PORT not found");
        } 
        htWhereClause.put(getColumnInfo("CLIENT_PORT"), String.valueOf(m_ClientPort));
        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        return DBQueryAssistant.performDelete("T_RES_REGISTERED_CLIENT", con, htWhereClause);
    }
        
    /**
     * Deletes any records for this object into the Db represented by this object
     * @param con DBConnection
     * @param htinput Hashtable
     * @throws SQLException
     * @return int
     */
    public int delete(DBConnection con,Hashtable htinput) throws SQLException {
        if ( con  ==  null  ||  htinput  ==  null )    {            throw new SQLException("ERROR invalid input");        }
        htWhereClause.clear();        
        if ( htinput.get(getColumnInfo("CLIENT_IP")) == null) {
            throw new SQLException(" ERROR: key CLIENT_IP not found");
        }
        htWhereClause.put(getColumnInfo("CLIENT_IP"), htinput.get(getColumnInfo("CLIENT_IP")));        if ( htinput.get(getColumnInfo("CLIENT_PORT")) == null) {
            throw new SQLException(" ERROR: key CLIENT_PORT not found");
        }
        htWhereClause.put(getColumnInfo("CLIENT_PORT"), htinput.get(getColumnInfo("CLIENT_PORT")));        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        return DBQueryAssistant.performDelete("T_RES_REGISTERED_CLIENT", con, htWhereClause);
    }
        
    /**
     * Fetches the values for the object from DB
     * @param con DBConnection
     * @throws SQLException
     * @return boolean
     */
    public  boolean retrieve(DBConnection con) throws SQLException {
        // Returns false and leaves the fields unchanged when no row matches; on a match every
        // column is overwritten from the row.
        htWhereClause.clear();
        if ( m_ClientIp == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key CLIENT_IP not found");
        } 
        htWhereClause.put(getColumnInfo("CLIENT_IP"), m_ClientIp);
        if ( m_ClientPort == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key CLIENT_PORT not found");
        } 
        htWhereClause.put(getColumnInfo("CLIENT_PORT"), String.valueOf(m_ClientPort));
        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_CLIENT",con, htWhereClause,null);
             // Only the first row is read; the two key columns select a single record.
             if (DBrs.next()) {
                    setFields(con,DBrs);            
                    res = true;
                }
        }
        finally {
            // Closing the statement in finally releases it even when setFields throws.
            if (DBrs != null) {
                    DBrs.getStatement().close();
            }
        }
        return res;
    }
        
    /**
     * Fetch values  for the object from DB
     * @param con DBConnection
     * @param htinput Hashtable
     * @throws SQLException
     * @return RegisteredClient
     */
    public static RegisteredClient retrieve(DBConnection con,Hashtable htinput) throws SQLException {
        // Static form: builds a local WHERE map, so it touches no instance state, and returns null
        // when no row matches.
        if ( con  ==  null  ||  htinput  ==  null )    {            throw new SQLException("ERROR invalid input");        }
	Hashtable htWhereClause = new Hashtable();        
        RegisteredClient el = null;
        if ( htinput.get(getColumnInfo("CLIENT_IP")) == null) {
            throw new SQLException(" ERROR: key CLIENT_IP not found");
        }
        htWhereClause.put(getColumnInfo("CLIENT_IP"), htinput.get(getColumnInfo("CLIENT_IP")));        if ( htinput.get(getColumnInfo("CLIENT_PORT")) == null) {
            throw new SQLException(" ERROR: key CLIENT_PORT not found");
        }
        htWhereClause.put(getColumnInfo("CLIENT_PORT"), htinput.get(getColumnInfo("CLIENT_PORT")));        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_CLIENT",con, htWhereClause,null);
             if (DBrs.next()) {
                    el = new RegisteredClient();
                    el.setFields(con,DBrs);            
                }
        }
        finally {
            if (DBrs != null) {
                    DBrs.getStatement().close();
            }
        }
        return el;
    }
    
    /**
     * Updates a set of records from T_RES_REGISTERED_CLIENT table with the specified htinput and htWhereClause
     * @param con DBConnection
     * @param htinput Hashtable
     * @param htWhereClause Hashtable
     * @throws SQLException
     * @return int
     */
    public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException {        
        // No key check is made: the WHERE map is passed as given, so its contents alone decide
        // which rows are updated.
        if ( con  ==  null  ||  htinput  ==  null ||  htWhereClause  ==  null )    {            throw new SQLException("ERROR invalid input");        }
        return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CLIENT", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes a set of records from T_RES_REGISTERED_CLIENT table with the specified htWhereClause
     * @param con DBConnection
     * @param htWhereClause Hashtable
     * @throws SQLException
     * @return int
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {        
        // As with update, htWhereClause alone decides which rows are removed; no key check is
        // made.
        if ( con  ==  null  ||  htWhereClause  ==  null )    {            throw new SQLException("ERROR invalid input");        }
        return DBQueryAssistant.performDelete("T_RES_REGISTERED_CLIENT", con, htWhereClause);
    }
        
    /**
     * set all the fields of this object from db record
     * @param con DBConnection
     * @param DBrs DBResultSet
     * @throws SQLException
     */
    protected void setFields(DBConnection con,DBResultSet  DBrs) throws SQLException {
        // Each value goes through its setter, so the setters' handling of SQL NULL decides which
        // fields end up unset.
        setClientIp(DBrs.getString("CLIENT_IP"));
        setClientPort(DBrs.getInt("CLIENT_PORT"));
        setIdentifier(DBrs.getString("IDENTIFIER"));
        setProtocol(DBrs.getString("PROTOCOL"));
        setAlertLevel(DBrs.getString("ALERT_LEVEL"));
        setLastSend(DBrs.getTimestamp("LAST_SEND"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));    
    }
        
}    // End of Class
