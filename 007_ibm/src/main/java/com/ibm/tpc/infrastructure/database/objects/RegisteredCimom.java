/*
 * Maps one row of the T_RES_REGISTERED_CIMOM table to an object and back, with SERVICE_URL serving
 * as the only key for the single-row insert, update, delete and retrieve methods. The field values
 * and the shared htColsAndValues and htWhereClause maps come from the parent table class. Each
 * instance method clears the maps it uses, fills them from fields or from a caller's map, and
 * passes them to DBQueryAssistant along with the table name. Reads go the other way: setFields
 * copies a result-set row into the fields, called from retrieve or from the nested cursor. When
 * writing, setNonKeyValues skips fields still holding their sentinel values, so a partly filled
 * object writes only the columns that were set.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class RegisteredCimom extends TResRegisteredCimomTable {
    
	
   /**
    * Cursor over this table, filtered by the where map and limited to the given columns. getObject
    * builds a new object for each call, while getAttributes refills one shared instance, so a
    * caller keeping getAttributes results must copy them before the next call overwrites them.
    */
   public static class RegisteredCimomCursor extends DBCursor {
	   /**
	    * The one instance that getAttributes refills and returns on every call; it is never
	    * replaced.
	    */
	   private RegisteredCimom   element = new RegisteredCimom();
       /**
        * Kept so that setFields can be given the connection for each row it reads.
        */
       private DBConnection con;
       
       public RegisteredCimomCursor(DBConnection con,
                                    Hashtable<ColumnInfo,Object> htWhereClause,
                                    Vector<String> columns
                                   ) throws SQLException {
           super("T_RES_REGISTERED_CIMOM", con, htWhereClause, columns);
           this.con = con;
       }

       public RegisteredCimom getObject() throws SQLException 
       {
    	   RegisteredCimom el = null;
           // DBrs is inherited from DBCursor; when it is null there is no row to copy, and the
           // method returns null.
           if (DBrs != null) {
        	   el = new RegisteredCimom();
        	   el.setFields(con, DBrs);
           }
           return el;
       }     
       
       public RegisteredCimom getAttributes() throws SQLException 
       {
           if (DBrs != null) {
               element.setFields(con, DBrs);
               return element;
           }
           return null;
       }
   }

   public static RegisteredCimomCursor getCursor(DBConnection con,
                                                 Hashtable<ColumnInfo,Object> htWhereClause,
                                                 Vector<String> columns
                                                ) throws SQLException 
   {
       return new RegisteredCimomCursor(con, htWhereClause, columns);
   }
    

    /**
     * clear(), from the parent class, sets the starting field values; fields left that way count
     * as unset when their value equals the sentinels tested in setNonKeyValues and the key checks.
     */
    public RegisteredCimom() {
        clear();
    }
    /**
     * RegisteredCimom Allocator. 
     * Allocates all fields.
     *
     * Here is a complete list of all fields, which can be filled via the parameters:
     * @param RegCimomId
     * @param ServiceUrl
     * @param HiName
     * @param Description
     * @param SoftwareLevel
     * @param ProtocolVersion
     * @param AuthenticationMechanism
     * @param UserId
     * @param Password
     * @param TrustStoreLocation
     * @param TrustStorePassphrase
     * @param InteropSchemaNamespace
     * @param Protocol
     * @param DisplayName
     * @param Status
     * @param StatusTimestamp
     * @param DeviceType
     */
    public RegisteredCimom(int RegCimomId, String ServiceUrl, String HiName, String Description, 
                String SoftwareLevel, String ProtocolVersion, String AuthenticationMechanism, 
                String UserId, String Password, String TrustStoreLocation, String TrustStorePassphrase, 
                String InteropSchemaNamespace, String Protocol, String DisplayName, short Status, 
                Timestamp StatusTimestamp, String DeviceType) {
        // clear() runs first so parent state outside these parameters starts fresh; each listed
        // field is then overwritten.
        clear();
        m_RegCimomId = RegCimomId;
        m_ServiceUrl = ServiceUrl;
        m_HiName = HiName;
        m_Description = Description;
        m_SoftwareLevel = SoftwareLevel;
        m_ProtocolVersion = ProtocolVersion;
        m_AuthenticationMechanism = AuthenticationMechanism;
        m_UserId = UserId;
        m_Password = Password;
        m_TrustStoreLocation = TrustStoreLocation;
        m_TrustStorePassphrase = TrustStorePassphrase;
        m_InteropSchemaNamespace = InteropSchemaNamespace;
        m_Protocol = Protocol;
        m_DisplayName = DisplayName;
        m_Status = Status;
        m_StatusTimestamp = StatusTimestamp;
        m_DeviceType = DeviceType;
    }
    // Only fields that differ from their "invalid" sentinel value are written.
    private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues) 
    {
        // REG_CIMOM_ID is written as a plain value here rather than used as a key, so update can
        // change it; Integer.MIN_VALUE marks it unset, and a set value such as 0 is written as the
        // string "0".
        if (m_RegCimomId != Integer.MIN_VALUE) { htColsAndValues.put(getColumnInfo("REG_CIMOM_ID"), String.valueOf(m_RegCimomId)); }
        // The string tests compare references, so a field counts as unset only when it holds the
        // INVALID_STRING_VALUE object itself.
        if (m_HiName != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("HI_NAME"), m_HiName); }
        if (m_Description != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description); }
        if (m_SoftwareLevel != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("SOFTWARE_LEVEL"), m_SoftwareLevel); }
        if (m_ProtocolVersion != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("PROTOCOL_VERSION"), m_ProtocolVersion); }
        if (m_AuthenticationMechanism != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("AUTHENTICATION_MECHANISM"), m_AuthenticationMechanism); }
        if (m_UserId != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("USER_ID"), m_UserId); }
        if (m_Password != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("PASSWORD"), m_Password); }
        if (m_TrustStoreLocation != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("TRUST_STORE_LOCATION"), m_TrustStoreLocation); }
        if (m_TrustStorePassphrase != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("TRUST_STORE_PASSPHRASE"), m_TrustStorePassphrase); }
        if (m_InteropSchemaNamespace != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("INTEROP_SCHEMA_NAMESPACE"), m_InteropSchemaNamespace); }
        if (m_Protocol != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("PROTOCOL"), m_Protocol); }
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName); }
        // -32768 is Short.MIN_VALUE and marks STATUS as unset; a set status such as 3 is written
        // as the string "3".
        if (m_Status != -32768) { htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status)); }
        if (m_StatusTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) { htColsAndValues.put(getColumnInfo("STATUS_TIMESTAMP"), m_StatusTimestamp); }
        if (m_DeviceType != DBConstants.INVALID_STRING_VALUE)  { htColsAndValues.put(getColumnInfo("DEVICE_TYPE"), m_DeviceType); }
    }
    public boolean insert(DBConnection con) throws SQLException 
    {
        // The map is an inherited field shared by insert and update on this object, so it is
        // cleared first to drop entries left by an earlier call.
        htColsAndValues.clear();
  
        // The key is checked before any columns are collected, so a missing SERVICE_URL throws
        // before performInsert is reached.
        if (m_ServiceUrl == DBConstants.INVALID_STRING_VALUE) { throw new SQLException("ERROR: key SERVICE_URL not found"); }
        htColsAndValues.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);

        setNonKeyValues(htColsAndValues); 
        
        return DBQueryAssistant.performInsert("T_RES_REGISTERED_CIMOM", con, htColsAndValues);
    }
    /**
     * The caller's map is passed through unchanged; only the presence of SERVICE_URL is checked,
     * and this object's fields are neither read nor changed.
     */
    public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
       
        if ( (con == null) || (htinput == null) )
            throw new SQLException ("ERROR invalid input");

        if ( htinput.get(getColumnInfo("SERVICE_URL")) == null)    { 
        	throw new SQLException (" ERROR: key SERVICE_URL not found");
		}
            	
              	
        return DBQueryAssistant.performInsert("T_RES_REGISTERED_CIMOM", con, htinput);
    }
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear(); 
        
        // setNonKeyValues never writes SERVICE_URL, so this update matches rows on the key but
        // cannot change it; changing the key needs the static update with a separate where map.
        if (m_ServiceUrl == DBConstants.INVALID_STRING_VALUE) { throw new SQLException("ERROR: key SERVICE_URL not found"); }
        htWhereClause.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);
        setNonKeyValues(htColsAndValues); 
        if (htWhereClause.size() == 0) { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
        else {
            return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CIMOM", con, htColsAndValues, htWhereClause);
        }
    }

    /**
     * htinput serves both as the SET values and as the source of the key, so SERVICE_URL, if
     * present among the values, is set to the same value it is matched on.
     */
    public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {

        if ( (con == null) || (htinput == null) ) {
            throw new SQLException ("ERROR invalid input");
        }
        // Only the where map is cleared here, because the SET values come straight from htinput
        // rather than from htColsAndValues.
        htWhereClause.clear();

        if ( htinput.get(getColumnInfo("SERVICE_URL")) == null)    { 
        	throw new SQLException (" ERROR: key SERVICE_URL not found");
		}
            	
        htWhereClause.put(getColumnInfo("SERVICE_URL"),
                          htinput.get(getColumnInfo("SERVICE_URL")));
            
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
	    else {
	        
            return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CIMOM", con, htinput, htWhereClause);
	       
	     }
    }

    
    /**
     * Deletes by the SERVICE_URL held in this object; all other fields are ignored.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (m_ServiceUrl == DBConstants.INVALID_STRING_VALUE) { throw new SQLException("ERROR: key SERVICE_URL not found"); }
        htWhereClause.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);
        
        if (htWhereClause.size() == 0) { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
        else {
            return DBQueryAssistant.performDelete("T_RES_REGISTERED_CIMOM", con, htWhereClause);
        }
    }

    /**
     * Only SERVICE_URL is taken from htinput for the delete; any other entries in the map are
     * ignored.
     */
    public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {

        if ( (con == null) || (htinput == null) ) {
            throw new SQLException ("ERROR invalid input");
        }
        htWhereClause.clear();

        if ( htinput.get(getColumnInfo("SERVICE_URL")) == null)    { 
        	throw new SQLException (" ERROR: key SERVICE_URL not found");
		}
            	
        htWhereClause.put(getColumnInfo("SERVICE_URL"),
                          htinput.get(getColumnInfo("SERVICE_URL")));
            
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
	    else {
	        
	        return DBQueryAssistant.performDelete("T_RES_REGISTERED_CIMOM", con, htWhereClause);
	     }
    }


    /**
     * Fills this object from the row whose SERVICE_URL matches the field and returns true; when no
     * row matches, it returns false and leaves the fields as they were.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (m_ServiceUrl == DBConstants.INVALID_STRING_VALUE) { throw new SQLException("ERROR: key SERVICE_URL not found"); }
        htWhereClause.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);

        if (htWhereClause.size() == 0) { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
        else {
            DBResultSet DBrs = null;
	    boolean res = false;
            try {
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_CIMOM", con, htWhereClause, null);
            
			    // Only the first row is read; any further matching rows are not examined.
			    if (DBrs.next()) {
			    	setFields(con, DBrs);
			    	res = true;
			    }
            } finally {
                if (DBrs != null) {
                    // Closing in finally releases the statement even when next or setFields
                    // throws; if performRetrieve itself throws, DBrs stays null and there is
                    // nothing to close.
                    DBrs.getStatement().close();
                }
            }
            return res;
        }
    }
    
    /**
     * Static form of retrieve: returns a new object filled from the first row that matches
     * htinput's SERVICE_URL, or null when none matches.
     */
    public static RegisteredCimom retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {

        if ( (con == null) || (htinput == null) )
            throw new SQLException("ERROR invalid input");

        // A local map is needed because a static method cannot reach the inherited instance map;
        // this also means separate calls share no where-clause state.
        Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
        RegisteredCimom el = null;

        if ( htinput.get(getColumnInfo("SERVICE_URL")) == null)    { 
        	throw new SQLException (" ERROR: key SERVICE_URL not found");
            	}
            	
        htWhereClause.put(getColumnInfo("SERVICE_URL"), htinput.get(getColumnInfo("SERVICE_URL")));
            
                
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
	    else {
	        DBResultSet DBrs = null;
                try {
            		DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_CIMOM", con, htWhereClause, null);
            
				    if (DBrs.next()) {
				    	el = new RegisteredCimom();
						el.setFields(con, DBrs);
				    }
                } finally {
                    if (DBrs != null) {
                        DBrs.getStatement().close();
                    }
                }
	        return el;
	     }
    }
    /**
     * Unlike the instance updates, this form does not require SERVICE_URL in the where map, so it
     * can touch any set of rows the map selects, including rows whose key it changes through
     * htinput.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object>  htWhereClause) throws SQLException {
        if ( (con == null) || (htinput == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CIMOM", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row the caller's where map selects; SERVICE_URL is not required, and the map's
     * contents are passed on unchecked.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object>  htWhereClause) throws SQLException {
        if ( (con == null) || ( htWhereClause == null))
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_REGISTERED_CIMOM", con, htWhereClause);
    }
    /**
     * Copies every column of the current row into the fields through their setters; the cursor and
     * both retrieve methods call it only once a row is positioned. The column names here must
     * match the ones written by setNonKeyValues and insert.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setRegCimomId(DBrs.getInt("REG_CIMOM_ID"));
        setServiceUrl(DBrs.getString("SERVICE_URL"));
        setHiName(DBrs.getString("HI_NAME"));
        setDescription(DBrs.getString("DESCRIPTION"));
        setSoftwareLevel(DBrs.getString("SOFTWARE_LEVEL"));
        setProtocolVersion(DBrs.getString("PROTOCOL_VERSION"));
        setAuthenticationMechanism(DBrs.getString("AUTHENTICATION_MECHANISM"));
        setUserId(DBrs.getString("USER_ID"));
        setPassword(DBrs.getString("PASSWORD"));
        setTrustStoreLocation(DBrs.getString("TRUST_STORE_LOCATION"));
        setTrustStorePassphrase(DBrs.getString("TRUST_STORE_PASSPHRASE"));
        setInteropSchemaNamespace(DBrs.getString("INTEROP_SCHEMA_NAMESPACE"));
        setProtocol(DBrs.getString("PROTOCOL"));
        setDisplayName(DBrs.getString("DISPLAY_NAME"));
        setStatus(DBrs.getShort("STATUS"));
        setStatusTimestamp(DBrs.getTimestamp("STATUS_TIMESTAMP"));
        setDeviceType(DBrs.getString("DEVICE_TYPE"));
    }
    
}
