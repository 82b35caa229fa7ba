package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCollectorTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Persistent Object For Table : T_RES_REGISTERED_COLLECTOR
 */

public class RegisteredCollector extends TResRegisteredCollectorTable {
    
    /**
     * This will be used for iterating a recordset of RegisteredCollector
     */
    public static class RegisteredCollectorCursor extends DBCursor {
        /**
         * This single instance is reused by getAttributes, so every call overwrites the object
         * returned by the previous call.
         */
        private RegisteredCollector element = new RegisteredCollector();
        private DBConnection con;
        
        /**
         * @param con         the connection
         * @param htWhereClause a map of the table column name to a value
         * @param columns   the columns to be retrieved 
         * @throws SQLException when fetching the stream cursor
         */
        public RegisteredCollectorCursor(DBConnection con, Hashtable htWhereClause,Vector columns)throws SQLException{
            // The table name is fixed here, so this cursor only reads T_RES_REGISTERED_COLLECTOR
            // rows matching htWhereClause.
            super("T_RES_REGISTERED_COLLECTOR", con, htWhereClause,columns);
            this.con = con;
        }
        
        /**
         * Retrieves the current item in the recordset.
         * @return the item
         */
        public RegisteredCollector getObject() throws SQLException{
            // Returns null when there is no current record; otherwise a new object that stays
            // valid after the cursor moves on.
            RegisteredCollector el = null;
            if (DBrs != null) {
                el = new RegisteredCollector();
                el.setFields(con,DBrs);
            }
            return el;
        }
        
        /**
         * Retrieves the current item in the recordset. The attributes are positioned on the fields
         * of the current item.
         * @return the item
         */
        public RegisteredCollector getAttributes() throws SQLException{
            // Refills the shared element, so a caller that keeps the returned reference sees it
            // change on the next call.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
        
    }
    
    /**
     * Opens a streaming cursor for traversing a recordset of RegisteredCollector
     * @param con         the connection
     * @param htWhereClause a map of the table column name to a value
     * @param columns   the columns to be retrieved
     */
    static public RegisteredCollectorCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new RegisteredCollectorCursor(con, htWhereClause, columns);
    }
    
    /**
     * Constructor
     */
    public RegisteredCollector(){
        // clear() puts every field into its unset marker, so a new object writes no columns until
        // setters run.
        clear();
    }
    /**
     * Constructor initializing all the required values
     * @param argCollectorId int value
     * @param argIdentificationName String value
     * @param argIsEmbedded short value
     * @param argHostName String value
     * @param argIpAddress String value
     * @param argMacAddress String value
     * @param argBuildVersion String value
     * @param argTimeZone String value
     * @param argLastStartTime long value
     * @param argLastContact long value
     * @param argHealth short value
     */
    public RegisteredCollector(int argCollectorId,String argIdentificationName,short argIsEmbedded,String argHostName,String argIpAddress,String argMacAddress,String argBuildVersion,String argTimeZone,long argLastStartTime,long argLastContact,short argHealth ){
        // clear() runs first, though every field is then assigned from the arguments.
        clear();
        m_CollectorId  =  argCollectorId;
        m_IdentificationName  =  argIdentificationName;
        m_IsEmbedded  =  argIsEmbedded;
        m_HostName  =  argHostName;
        m_IpAddress  =  argIpAddress;
        m_MacAddress  =  argMacAddress;
        m_BuildVersion  =  argBuildVersion;
        m_TimeZone  =  argTimeZone;
        m_LastStartTime  =  argLastStartTime;
        m_LastContact  =  argLastContact;
        m_Health  =  argHealth;
    }
        
    /**
     * Unset markers are Integer.MIN_VALUE, Long.MIN_VALUE, -32768 for shorts (Short.MIN_VALUE) and
     * the INVALID_STRING_VALUE reference. Fields holding those values are skipped, so such values
     * can never be stored. COLLECTOR_ID is handled as an ordinary column here because the key is
     * IDENTIFICATION_NAME.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
                    if ( m_CollectorId != Integer.MIN_VALUE) {
                        htColsAndValues.put(getColumnInfo("COLLECTOR_ID"), String.valueOf(m_CollectorId));
                    }
                    // -32768 is Short.MIN_VALUE and marks an unset short field.
                    if ( m_IsEmbedded != -32768) {
                        htColsAndValues.put(getColumnInfo("IS_EMBEDDED"), String.valueOf(m_IsEmbedded));
                    }
                    if ( m_HostName != DBConstants.INVALID_STRING_VALUE) {
                        htColsAndValues.put(getColumnInfo("HOST_NAME"), m_HostName); 
                    }
                    if ( m_IpAddress != DBConstants.INVALID_STRING_VALUE) {
                        htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress); 
                    }
                    if ( m_MacAddress != DBConstants.INVALID_STRING_VALUE) {
                        htColsAndValues.put(getColumnInfo("MAC_ADDRESS"), m_MacAddress); 
                    }
                    if ( m_BuildVersion != DBConstants.INVALID_STRING_VALUE) {
                        htColsAndValues.put(getColumnInfo("BUILD_VERSION"), m_BuildVersion); 
                    }
                    if ( m_TimeZone != DBConstants.INVALID_STRING_VALUE) {
                        htColsAndValues.put(getColumnInfo("TIME_ZONE"), m_TimeZone); 
                    }
                    if ( m_LastStartTime != Long.MIN_VALUE) {
                        htColsAndValues.put(getColumnInfo("LAST_START_TIME"), String.valueOf(m_LastStartTime));
                    }
                    if ( m_LastContact != Long.MIN_VALUE) {
                        htColsAndValues.put(getColumnInfo("LAST_CONTACT"), String.valueOf(m_LastContact));
                    }
                    if ( m_Health != -32768) {
                        htColsAndValues.put(getColumnInfo("HEALTH"), String.valueOf(m_Health));
                    }
            }
    
    /**
     * Inserts a record for this object into the Db represented by this object
     * @param con DBConnection
     * @throws SQLException
     * @return boolean
     */
    public  boolean insert(DBConnection con) throws SQLException {
        // IDENTIFICATION_NAME is the only key column; without it the insert is refused before any
        // database call.
        htColsAndValues.clear();
        if ( m_IdentificationName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key IDENTIFICATION_NAME not found");
        } 
        htColsAndValues.put(getColumnInfo("IDENTIFICATION_NAME"), m_IdentificationName);
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_REGISTERED_COLLECTOR", con, htColsAndValues);
    }
        
    /**
     * Inserts a record for this object into the Db represented by this object
     * @param con DBConnection
     * @param htinput Hashtable
     * @throws SQLException
     * @return boolean
     */
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
        // The caller's map is inserted as given; only the key column is checked for.
        if ( con  ==  null  ||  htinput  ==  null )    {            throw new SQLException("ERROR invalid input");        }        
        if ( htinput.get(getColumnInfo("IDENTIFICATION_NAME")) == null) {
            throw new SQLException(" ERROR: key IDENTIFICATION_NAME not found");
        }                        
        return DBQueryAssistant.performInsert("T_RES_REGISTERED_COLLECTOR", con, htinput);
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
        if ( m_IdentificationName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key IDENTIFICATION_NAME not found");
        } 
        htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), m_IdentificationName);
        // A set COLLECTOR_ID is written in the SET list, so an update can change it. The key
        // IDENTIFICATION_NAME stays only in the WHERE clause.
        setNonKeyValues(htColsAndValues);
        // The key was just put above, so this size check cannot fail here.
        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        return DBQueryAssistant.performUpdate("T_RES_REGISTERED_COLLECTOR", con, htColsAndValues, htWhereClause);
    }
        
    /**
     * Updates a record for this object into the Db represented by this object
     * @param con DBConnection
     * @param htinput Hashtable
     * @throws SQLException
     * @return int
     */
    public int update(DBConnection con,Hashtable htinput) throws SQLException {
        // htInput is both the SET list and the source of the key, so its IDENTIFICATION_NAME is
        // written back unchanged.
        if ( con  ==  null  ||  htinput  ==  null )    {            throw new SQLException("ERROR invalid input");        }
        htWhereClause.clear();        
        if ( htinput.get(getColumnInfo("IDENTIFICATION_NAME")) == null) {
            throw new SQLException(" ERROR: key IDENTIFICATION_NAME not found");
        }
        htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), htinput.get(getColumnInfo("IDENTIFICATION_NAME")));        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        return DBQueryAssistant.performUpdate("T_RES_REGISTERED_COLLECTOR", con, htinput, htWhereClause);
    }
        
    /**
     * Deletes any records for this object into the Db represented by this object
     * @param con DBConnection
     * @throws SQLException
     * @return int
     */
    public int delete(DBConnection con) throws SQLException {
        // Deletes only rows whose IDENTIFICATION_NAME matches; an unset name throws before
        // anything is deleted.
        htWhereClause.clear();
        if ( m_IdentificationName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key IDENTIFICATION_NAME not found");
        } 
        htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), m_IdentificationName);
        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        return DBQueryAssistant.performDelete("T_RES_REGISTERED_COLLECTOR", con, htWhereClause);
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
        if ( htinput.get(getColumnInfo("IDENTIFICATION_NAME")) == null) {
            throw new SQLException(" ERROR: key IDENTIFICATION_NAME not found");
        }
        htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), htinput.get(getColumnInfo("IDENTIFICATION_NAME")));        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        return DBQueryAssistant.performDelete("T_RES_REGISTERED_COLLECTOR", con, htWhereClause);
    }
        
    /**
     * Fetches the values for the object from DB
     * @param con DBConnection
     * @throws SQLException
     * @return boolean
     */
    public  boolean retrieve(DBConnection con) throws SQLException {
        // Returns false and leaves the fields unchanged when no row matches; on a match every
        // column is overwritten.
        htWhereClause.clear();
        if ( m_IdentificationName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key IDENTIFICATION_NAME not found");
        } 
        htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), m_IdentificationName);
        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_COLLECTOR",con, htWhereClause,null);
             // Only the first matching row is read.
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
     * @return RegisteredCollector
     */
    public static RegisteredCollector retrieve(DBConnection con,Hashtable htinput) throws SQLException {
        // Static form with a local WHERE map; it touches no instance state and returns null when
        // no row matches.
        if ( con  ==  null  ||  htinput  ==  null )    {            throw new SQLException("ERROR invalid input");        }
	Hashtable htWhereClause = new Hashtable();        
        RegisteredCollector el = null;
        if ( htinput.get(getColumnInfo("IDENTIFICATION_NAME")) == null) {
            throw new SQLException(" ERROR: key IDENTIFICATION_NAME not found");
        }
        htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), htinput.get(getColumnInfo("IDENTIFICATION_NAME")));        if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
                }                   
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_COLLECTOR",con, htWhereClause,null);
             if (DBrs.next()) {
                    el = new RegisteredCollector();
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
     * Updates a set of records from T_RES_REGISTERED_COLLECTOR table with the specified htinput and htWhereClause
     * @param con DBConnection
     * @param htinput Hashtable
     * @param htWhereClause Hashtable
     * @throws SQLException
     * @return int
     */
    public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException {        
        // No key check is made: the given WHERE map alone decides which rows are updated.
        if ( con  ==  null  ||  htinput  ==  null ||  htWhereClause  ==  null )    {            throw new SQLException("ERROR invalid input");        }
        return DBQueryAssistant.performUpdate("T_RES_REGISTERED_COLLECTOR", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes a set of records from T_RES_REGISTERED_COLLECTOR table with the specified htWhereClause
     * @param con DBConnection
     * @param htWhereClause Hashtable
     * @throws SQLException
     * @return int
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {        
        // The given WHERE map alone decides which rows are removed; no key check is made.
        if ( con  ==  null  ||  htWhereClause  ==  null )    {            throw new SQLException("ERROR invalid input");        }
        return DBQueryAssistant.performDelete("T_RES_REGISTERED_COLLECTOR", con, htWhereClause);
    }
        
    /**
     * set all the fields of this object from db record
     * @param con DBConnection
     * @param DBrs DBResultSet
     * @throws SQLException
     */
    protected void setFields(DBConnection con,DBResultSet  DBrs) throws SQLException {
        // Numeric columns come through getInt, getShort and getLong, so how SQL NULL arrives
        // depends on DBResultSet and the setters rather than on the unset markers.
        setCollectorId(DBrs.getInt("COLLECTOR_ID"));
        setIdentificationName(DBrs.getString("IDENTIFICATION_NAME"));
        setIsEmbedded(DBrs.getShort("IS_EMBEDDED"));
        setHostName(DBrs.getString("HOST_NAME"));
        setIpAddress(DBrs.getString("IP_ADDRESS"));
        setMacAddress(DBrs.getString("MAC_ADDRESS"));
        setBuildVersion(DBrs.getString("BUILD_VERSION"));
        setTimeZone(DBrs.getString("TIME_ZONE"));
        setLastStartTime(DBrs.getLong("LAST_START_TIME"));
        setLastContact(DBrs.getLong("LAST_CONTACT"));
        setHealth(DBrs.getShort("HEALTH"));    
    }
        
}    // End of Class
